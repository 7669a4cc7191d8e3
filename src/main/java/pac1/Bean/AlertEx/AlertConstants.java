/*
 * Holds the constants shared by the alert code: numeric codes, display labels, file names, paths,
 * mail placeholders and configuration keys. Every field is implicitly public static final because
 * it is declared in an interface. Nested interfaces group related values and must be named in
 * full, so OTHER_CHANGES.TYPE_RULE (82) is a different value from the outer TYPE_RULE (1).
 * Primitive values and literal strings are compile-time constants that are copied into the classes
 * that use them, so changing one means rebuilding those classes. Only the path strings built from
 * Config.getWorkPath() are computed at run time, once, when the interface is first initialized.
 */
package pac1.Bean.AlertEx;

import pac1.Bean.Config;

public interface AlertConstants {

  /**
   * Seconds per unit: HR_IN_SEC is 60 * 60 and DAY_IN_SEC is 24 * 3600.
   */
  int MIN_IN_SEC = 60;
  int HR_IN_SEC = 3600;
  int DAY_IN_SEC = 86400;

  int MIN_IN_MILI_SEC = 60 * 1000;
  int HR_IN_MILI_SEC = 3600 * 1000;
  /**
   * 86400 * 1000 is 86,400,000, which fits in an int, but int arithmetic on it overflows past 24
   * days. For example, 25 * DAY_IN_MILI_SEC would be 2,160,000,000, which is more than
   * 2,147,483,647, so widen to long before multiplying by a day count.
   */
  int DAY_IN_MILI_SEC = 86400 * 1000;


  int EXTERNAL_ALERT_CLEAR_TIME = 30;

  String DEFAULT_STRING_VAL = "NA";
  /**
   * Negative marker for an unset number. It differs from nanThreshValue (-2), NaN_ERR_CODE (-10)
   * and nanAvgValue (-20), so each marker can be told apart.
   */
  int DEFAULT_INT_VAL = -50;
  String DEFAULT_USER_NAME = "Netstorm";

  byte NO_TREND = 0;
  byte DAILY_TREND = 1;
  byte WEEKLY_TREND_WITH_OVERIDES = 2;
  byte GOLD_BASELINE_DAYS = 3;
  byte LOAD_BASE = 4;
  /**
   * Alert kinds restart at 0, separately from the trend codes above, so a stored 1 means
   * DAILY_TREND or BEHAVIORAL_ALERT depending on which set the field belongs to.
   */
  byte CAPACITY_ALERT = 0;
  byte BEHAVIORAL_ALERT = 1;
  byte ALL_ALERT = 2;

  /**
   * Threshold types run from 0 to 4, with each value used once.
   */
  byte AVERAGE_THRESH_TYPE = 0;
  byte MOVING_AVERAGE_THRESH_TYPE = 1;
  byte FIXED_TIME_THRESH_TYPE = 2;
  // Threshold type for multiple thresholds
  byte MOVING_AVERAGE_ALL_THRESH_TYPE = 3;

  byte MOVING_AVERAGE_ADVANCE_THRESH_TYPE = 4;

  //Constants of TIERDATA
  byte RULE_LEVEL_ON_TIER = 0;
  byte RULE_LEVEL_ON_INDIVIDUAL = 1;

  // Constant For rule operator type
  byte RULE_OPERATOR_TYPE_ANY = 0;
  byte RULE_OPERATOR_TYPE_EVERY = 1;

  // Severity Decision based on For Server Constants
  byte SEVERIRTY_DECISION_ON_PERCENTAGE_OF_SERVER = 0;
  byte SEVERIRTY_DECISION_ON_NUMBER_OF_SERVER = 1;
  byte SEVERIRTY_DECISION_ON_AGGRIGATE_OF_SERVER = 2;
  byte SEVERIRTY_DECISION_ON_INDIVIDUAL_SERVER = 3;

  // Constant For check data point
  byte CHECK_DATA_POINT_TYPE_LAST = 0;
  byte CHECK_DATA_POINT_TYPE_ANY = 1;

  //Constants of RuleConditionTrendContainer
  byte AVERAGE_DATA_TYPE = 0;
  byte COUNT_DATA_TYPE = 1;
  byte SUM_DATA_TYPE = 2;
  byte MINIMUM_DATA_TYPE = 3;
  byte MAXIMUM_DATA_TYPE = 4;
  byte VECTOR_COUNT_DATA_TYPE = 5;

  /**
   * Codes 0 to 5 follow the same increase, decrease, change order as the PCT_ and ABSOLUTE_
   * baseline operators below, so the first six values of the two sets line up. Codes 6 and 7 add
   * absolute bounds.
   */
  byte OPERATOR_INCREASE_FROM_BASELINE = 0;
  byte OPERATOR_DECREASE_FROM_BASELINE = 1;
  byte OPERATOR_CHANGE_FROM_BASELINE = 2;
  byte OPERATOR_ABSOLUTE_INCREASE = 3;
  byte OPERATOR_ABSOLUTE_DECREASE = 4;
  byte OPERATOR_ABSOLUTE_CHANGE = 5;
  byte OPERATOR_ABSOLUTE_GREATERTHEN_EQUAL = 6;
  byte OPERATOR_ABSOLUTE_LESSTHEN_EQUAL = 7;

  byte OPERATOR_DEFINITION_TYPE_PERCENTAGE = 0;
  byte OPERATOR_DEFINITION_TYPE_ABSOLUTE = 1;

  /*****Constants of RuleMultiCriteriaCondition*******************************/

  // Thresholds Constants and No Data Available
  byte lessThan = 0;
  /**
   * The comparison operators (0 to 6) and the trend operators (7 to 12) share one numbering
   * without overlap, so a single byte can hold either kind unambiguously.
   */
  byte greaterThan = 1;
  byte lessThanEqual = 2;
  byte greaterThanEqual = 3;
  byte equalTo = 4;
  byte equalToNoDataAvailable = 5;
  byte notEqual = 6;

  //Trend type + Thresholds
  byte absoluteIncrease = 7;
  byte absoluteDecrease = 8;
  byte absoluteChange = 9;
  byte percentIncrease = 10;
  byte percentDecrease = 11;
  byte percentChange = 12;

  byte CAPACITY_BASELINE_PREV_MOVING_AVG = 0;
  byte CAPACITY_BASELINE_CUSTOM = 1;

  /**
   * The two numeric markers differ, so a missing threshold is not mistaken for missing average
   * data. nanStrValue is the matching text.
   */
  byte nanThreshValue = -2;
  byte nanAvgValue = -20; // No data available
  String nanStrValue = "No Data";

  /***Constants of ForAlerts***************************************************/
  byte MGD_NOT_READY = 0;
  /**
   * The readiness states are ordered 0, 1, 2, so a check such as state >= AT_MGD_READY covers both
   * ready states.
   */
  byte AT_MGD_READY = 1;
  byte AFTER_MGD_READY = 2;

  //don't change the sequence of the following operators
  byte PCT_INCREASE_FROM_BASELINE = 0;
  /**
   * The nine codes form three families of three. value / 3 gives the family (0 percent, 1
   * absolute, 2 standard deviation) and value % 3 gives the direction (0 increase, 1 decrease, 2
   * change). For example, 7 gives family 2 and direction 1, which is SD_DECREASE_FROM_BASELINE.
   */
  byte PCT_DECREASE_FROM_BASELINE = 1;
  byte PCT_CHANGE_FROM_BASELINE = 2;
  byte ABSOLUTE_INCREASE_FROM_BASELINE = 3;
  byte ABSOLUTE_DECREASE_FROM_BASELINE = 4;
  byte ABSOLUTE_CHANGE_FROM_BASELINE = 5;
  byte SD_INCREASE_FROM_BASELINE = 6;
  byte SD_DECREASE_FROM_BASELINE = 7;
  byte SD_CHANGE_FROM_BASELINE = 8;
  /*****Constants of Rule condition tier**********************************/
  byte MOVING_TIME_WINDOW_PERIOD = 0;

  byte SPECIFIED_TIME_RANGE_PERIOD = 1;
  /**
   * The schedule codes restart at 0 and run to EVERY_DAY (7), separately from the two period kinds
   * above.
   */
  byte DAY_OF_MONTH = 0;
  byte LAST_DAY_OF_EVERY_MONTH = 1;
  byte WEEKDAY_OF_MONTH = 2;
  byte DAY_OF_A_YEAR = 3;
  byte WEEKDAY_OF_YEAR = 4;
  byte EVENT_DAY = 5;

  byte CUSTOM_EVENT_DAY = 6;
  byte EVERY_DAY = 7;

  /**
   * Text labels for schedule kinds, kept apart from the byte codes above. CUSTOM has the same text
   * as PRESETS.CUSTOM.
   */
  interface SCHEDULE_TYPE_STR {
    String EVERY_DAY_OF_EVERY_MONTH = "Every Day of Every Month";
    String DAY_OF_EVERY_MONTH = "Day of Every Month";
    String LAST_DAY_OF_EVERY_MONTH = "Last Day of Every Month";
    String WEEKDAY_OF_EVERY_MONTH = "Weekday of Every Month";
    String DAY_OF_EVERY_YEAR = "Day of Every Year";
    String WEEKDAY_OF_EVERY_YEAR = "Weekday of Every Year";
    String CUSTOM = "Custom";
  }

  /*******END of constants of RuleConditon tier*********************************/

  /*************Constants of AlertInterfaceClass*********************************************/
  byte NORMAL = 0;
  /**
   * Severity numbers rise with seriousness: NORMAL 0, MINOR 1, MAJOR 2, CRITICAL 3, even though
   * MINOR is declared last. Comparing the numbers therefore ranks severities. ALL_SEVERITY and
   * ALL_INCREASING_CRITICALLY sit above that range.
   */
  byte MAJOR = 2;
  byte CRITICAL = 3;
  byte MINOR = 1;
  byte ALL_SEVERITY = 4;
  byte ALL_INCREASING_CRITICALLY = 5;

  /**
   * Request codes for rule, alert, baseline, policy and maintenance operations, declared as bytes,
   * so any new code must stay within -128 to 127.
   */
  byte ADD_RULE = 0;
  byte EDIT_RULE = 1;
  byte DELETE_RULE = 2;
  byte ACTIVE_RULE = 3;
  byte INACTIVE_RULE = 4;
  byte UPDATE_RULE = 5;
  byte GET_RULES = 6;
  byte GET_INDICES_LIST = 7;
  byte GET_METRIC_GROUP_LIST = 8;
  byte GET_METRIC_NAME_LIST = 9;
  byte GET_SPECIFIED_VECTORS = 10;
  byte GET_ADVANCE_VECTORS_ON_TEST = 11;
  /**
   * Index selection modes 1 to 3. They form their own set and are not request codes.
   */
  byte ALL_INDICES = 1;
  byte SPECIFIED_INDICES = 2;
  byte ADVANCED_INDICES = 3;
  /**
   * The request numbers repeat here: GET_ALERTS and GET_INDICES_LIST are both 7, FORCE_CLEAR and
   * GET_METRIC_GROUP_LIST are both 8, and 9, 10 and 11 also appear twice. The number alone
   * therefore does not say which request is meant, and Java rejects two case labels with the same
   * value in one switch.
   */
  byte GET_ALERTS = 7;
  byte FORCE_CLEAR = 8;
  byte FORCE_CLEAR_GDF_CHANGE = 9;
  byte GET_CONFIG_SETTING = 10;
  byte APPLY_CONFIG_SETTING = 11;
  byte GET_BASELINE_SETTING = 12;
  byte ADD_BASELINE_SETTING = 13;
  byte UPDATE_BASELINE_SETTING = 14;
  byte DELETE_BASELINE_SETTING = 15;
  byte GET_BASELINE_LIST = 16;
  byte SEND_TEST_MAIL = 17;
  byte SEND_TEST_SMS = 40;
  byte SET_DEFAULT_BASELINE = 18;
  byte GET_RULE_BY_RULEID = 19;
  byte APPLY_SNMP_SETTING = 20;
  byte GET_HISTORY = 21;
  byte DELETE_HISTORY = 22;
  byte DETAIL_HISTORY = 36;
  byte GET_BASELINE_DATA = 23;

  byte GET_ALERT_POLICIES = 24;
  byte GET_ALERT_ACTIONS = 25;
  byte REMOVE_ALERT_POLICIES = 26;
  byte EDIT_ALERT_ACTION = 27;
  byte ADD_ALERT_POLICY = 28;
  byte ADD_ALERT_ACTION = 29;
  byte EDIT_ALERT_POLICY = 30;
  byte ENABLE_ALERT_POLICIES = 31;
  byte DISABLE_ALERT_POLICIES = 32;
  byte DELETE_ALERT_ACTIONS = 33;
  byte GET_RULES_AND_POLICY = 34;

  byte GET_ALERT_ACTION_AND_POLICIES = 35;
  byte ADD_LOAD_SETTING = 37;
  byte DELETE_LOAD_SETTING = 38;
  byte EDIT_LOAD_SETTING = 39;

  byte ADD_MAINTENANCE_CONFIG_SETTING = 41;
  byte DELETE_MAINTENANCE_CONFIG_SETTING = 42;
  byte GET_ACTIVE_MAINTENANCE_WITH_INDICES = 43;
  byte GET_ACTIVE_MAINTENANCE = 44;
  byte GET_ALL_MAINTENANCE = 45;

  /**
   * Byte codes for the secure connection kinds. SECURE_CONN_TYPE holds their text labels under the
   * same names and in the same 0, 1, 2 order.
   */
  byte TLS_IF_AVAIL = 0;
  byte TLS = 1;
  byte SSL = 2;

  byte STD_SMS_CARRIER = 0;
  byte CUSTOM_SMS_CARRIER = 1;

  String RULE_FILE_NAME = "alertRules.obj";
  String ALERT_SETTINGS_FILE_NAME = "alertSettings.obj";

  String ALERT_SETTINGS_JSON_FILE_NAME = "alertSettings.json";
  String MAIL_SMS_CONF_FILE_NAME = "cavMailSms.json";
  String BASELINE_FILE_NAME = "baselineConfig.obj";

  String ALERT_POLICY_FILE_NAME = "alertPolicy.obj";
  String ALERT_ACTION_FILE_NAME = "alertAction.obj";
  /**
   * A leading dot marks a hidden file on Unix-like systems.
   */
  String ACTIVE_ALERT_FILE_NAME = ".activeAlerts.obj";
  String HISTORY_ALERT_FILE_NAME = "alertHistory.csv";

  String HISTORY_ACTION_ALERT_FILE_NAME = "alertAction.csv";
  String ONDEMAND_ALERT_FILE_NAME = ".onDemandAlerts.obj";
  String BASELINECONTAINER_FILE_NAME = ".baselineContainer.obj";
  String BASELINECONTAINER_OFFLINE_FILE_NAME = ".baselineContainer.obj_Offline";

  String SNMP_MAPPING_FILE_NAME = ".snmpMIBMapping.conf";
  String MAINTENANCE_FILE_NAME = "maintenanceSetting.json";

  /**
   * Computed from Config.getWorkPath() when the interface is initialized, so a later change to the
   * work path is not picked up. An exception thrown there surfaces as ExceptionInInitializerError
   * on first use. The trailing slash lets a file name be appended directly.
   */
  String ALERT_WORK_PATH = Config.getWorkPath() + "/webapps/.alert/config/";
  /**
   * Unlike ALERT_WORK_PATH, this has no trailing slash, so a separator is needed before a file
   * name. ALERT_LOG_FILE_PATH has the same value.
   */
  String TEST_RUN_PATH = Config.getWorkPath() + "/webapps/logs/TR";

  String ALERT_LOG_FILE_PATH = Config.getWorkPath() + "/webapps/logs/TR";
  /**
   * Contains $, which is an anchor in regular expressions. String.split needs Pattern.quote on
   * this separator, while indexOf and replace treat it literally.
   */
  String ALERT_LOG_TEXT_SAPERATOR = "$#$";
  String ALERT_LOG_FILE_NAME = "activealert.log";

  /**
   * Because ALERT_WORK_PATH ends in a slash, this gives the work path followed by
   * /webapps/.alert/config/baselines/.
   */
  String BASELINE_WORK_PATH = ALERT_WORK_PATH + "baselines/";

  String RULE_DEFAULT_BASELINE = "Default Baseline";
  String LOAD_BASE_NAME = "Load Index Based Baseline";

  String ALERT_ID_FILE_NAME = ".alert_id";

  String ALERT_FAV_CONFIG_FILE = "alertFavConfig.properties";
  String ALERT_EXTENSIONS_CONFIG_FILE = "alertExtensionsConfig.json";

  /**********************Constant of related to FTPConstratiner***************************/
  /***************AAF means AlertActionFlag******************************/
  int AAF_EMAIL = 0x01;
  int AAF_THREAD_DUMP = 0x02;
  int AAF_SNMP = 0x04;

  /**********END of FTPConstratiner Constant*************************/

  /****************Alert Mail Configration****************************************************************************************************************/
  String MAIL_METRIC_GROUP = "$METRIC_GROUP";
  /**
   * Placeholders start with $, so String.replace matches them literally while replaceAll would
   * read the $ as an anchor.
   */
  String MAIL_METRIC_GRAPH = "$METRIC_GRAPH";
  String MAIL_TIER = "$TIER";
  String MAIL_SERVER = "$SERVER";
  String MAIL_INSTANCE = "$INSTANCE";
  String MAIL_INDICES_LEVEL_1 = "$INDICES_LEVEL_1"; //user will use $INDICES_LEVEL_1 for getting LEVEL_1 indices name.
  String MAIL_INDICES_LEVEL_2 = "$INDICES_LEVEL_2";
  String MAIL_INDICES_LEVEL_3 = "$INDICES_LEVEL_3";

  String MAIL_SEVERITY = "$SEVERITY";
  String MAIL_ALERT_MSG = "$ALERT_MSG";
  String MAIL_PRODUCT_NAME = "$PRODUCT_NAME";
  String MAIL_RULE_NAME = "$RULE_NAME";
  String MAIL_ALERT_VALUE = "$ALERT_VALUE";
  String MAIL_THRESH_VALUE = "$THRESH_VALUE";
  String MAIL_ALERT_TYPE = "$ALERT_TYPE";

  /**
   * $SERVER is a prefix of $SERVER_IP and $SERVER_NAME, just as $INSTANCE is of $INSTANCE_NAME.
   * Replacing the shorter token first would turn $SERVER_IP into the server value followed by _IP,
   * so the longer tokens must be replaced first.
   */
  String SERVER_IP_TYPE = "$SERVER_IP"; // Server IP address
  String SERVER_NAME_TYPE = "$SERVER_NAME"; //Server Name
  String INSTANCE_NAME_TYPE = "$INSTANCE_NAME"; // Instance Name

  /**
   * These keys name configuration properties, and all of them from here to
   * KEYWORD_ENABLE_MULTI_CONDITION_ALERT start with the same prefix.
   */
  String ALERT_MAIL_LINK_IP_PORT_KEYWORD = "netstorm.alert.mailLinkIPPort";
  String KEYWORD_APPEND_TEXT_AT_BOTTOM_IN_MAIL = "netstorm.alert.msgAppend";

  String KEYWORD_ALERT_LOG_FILE_SIZE = "netstorm.alert.maxAlertLogSize";
  /*End of Alert Mail Configuration*********************************************************************************************************************/

  // Start KEYWORD configuration parameters for Capacity alerting
  String KEYWORD_GOOD_SAMPLE_PCT = "netstorm.alert.goodSamplePct";
  String KEYWORD_READ_FROM_NORMAL_RTG = "netstorm.alert.readFromRTG";
  String KEYWORD_READ_FROM_AGGRIGATE_RTG = "netstorm.alert.readFromAggregateRTG";
  String KEYWORD_AUTO_CLEAR_EXT_ALERT = "netstorm.alert.autoClearExtAlert";
  String KEYWORD_AUTO_CLEAR_EXT_ALERT_INTERVAL = "netstorm.alert.autoClearExtAlertInterval";
  // keyword configuration parameter for Clear Alert on Source
  String KEYWORD_CLEAR_ALERT_ON_SOURCE_SERVER = "netstorm.alert.clearAlertOnSource";
  // Get Alert Report data according to old Alert and Rule changes
  String KEYWORD_ENABLE_OLD_ALERT_SETTING_OPTION = "netstorm.alert.enableOldAlertSettingOption";
  // End KEYWORD configuration parameters for Capacity alerting

  //Enable multicondition alert
  String KEYWORD_ENABLE_MULTI_CONDITION_ALERT = "netstorm.alert.enableMultiConditionAlert";

  /**************************type of rules*****************************/

  byte TYPE_ALERT = 0;
  /**
   * Change-type codes run from 0 to 7. OTHER_CHANGES reuses several of these names with the values
   * 80 to 86.
   */
  byte TYPE_RULE = 1;
  byte TYPE_BASELINE = 2;
  byte TYPE_ALERT_SETTING = 3;

  byte TYPE_NONE = 4;
  byte TYPE_TOMCAT = 5;
  byte TYPE_MAINTENANCE = 6;
  byte TYPE_TEST = 7;

  /***************************end of type of rules *****************************/

  /**************************Rule ohters Changes severity data*****************************/

  // Constants for Status of status
  String COL_INDICES = "Indices Level";
  /**
   * Status codes from Started to ClearDueToRuleChange run 1 to 7. The rule, baseline and setting
   * action sets that follow each restart at 1, so the same number means something different in
   * each set.
   */
  byte Started = 1;
  byte Continues = 2;
  byte Ended = 3;
  byte Upgraded = 4;
  byte Downgraded = 5;
  byte ForceClear = 6;
  byte ClearDueToRuleChange = 7;
  byte AddRule = 1;
  byte EditRule = 2;
  byte DeleteRule = 3;
  byte ActivateRule = 4;
  byte InActivateRule = 5;
  byte AddBaseline = 1;
  byte UpdateBaseline = 2;
  byte DeleteBaseline = 3;
  byte DefaultBaseline = 4;
  byte AddLoadTier = 5;
  byte EditLoadTier = 6;

  byte deleteLoadTier = 7;
  byte AlertOnOff = 1;
  byte MailSetting = 2;
  byte MaintenanceTime = 3;

  byte SNMP = 4;
  /**
   * Maintenance period operations run 0 to 3, separately from the numbering above.
   */
  byte ADDED_MAINTENANCE_PERIOD = 0;
  byte DELETE_AND_CREATE_DATA_FOR_MAINTENANCE_PERIOD = 1;
  byte DELETE_WITHOUT_CREATE_DATA_FOR_MAINTENANCE_PERIOD = 2;
  byte PURGE_MAINTENANCE_PERIOD = 3;

  interface OTHER_CHANGES {
    /**
     * Values 80 to 86 lie above the STATUS_SEVERITY range of 49 to 64 and above the small codes in
     * the outer interface, so a single byte field can hold any of them without a clash.
     */
    byte FORCE_CLEAR = 80;
    byte CLEARDUETO_RULECHANGES = 81;
    byte TYPE_RULE = 82;
    byte TYPE_BASELINE = 83;
    byte TYPE_ALERT_SETTING = 84;
    byte TYPE_TOMCAT = 85;
    byte TYPE_MAINTENANCE = 86;
  }

  /****************************end of Rule ohters Changes severity data*****************************/

  /************************Status of Severity********************************************/

  interface STATUS_SEVERITY {
    /**
     * Each severity transition has its own code in the unbroken range 49 to 64, with no repeats.
     */
    byte STARTED_NORMAL = 49;
    byte STARTED_MINOR = 50;
    byte STARTED_MAJOR = 51;
    byte STARTED_CRITICAL = 52;
    byte CONTINUES_MINOR = 53;
    byte CONTINUES_MAJOR = 54;
    byte CONTINUES_CRITICAL = 55;
    byte ENDED_MINOR = 56;
    byte ENDED_MAJOR = 57;
    byte ENDED_CRITICAL = 58;
    byte UPGRADED_MINORTOMAJOR = 59;
    byte UPGRADED_MINORTOCRITICAL = 60;
    byte UPGRADED_MAJORTOCRTICAL = 61;
    byte DOWNGRADED_CRTICALTOMAJOR = 62;
    byte DOWNGRADED_CRTICALTOMINOR = 63;
    byte DOWNGRADED_MAJORTOMINOR = 64;

  }

  /***********************End of Status of Severity********************************************/

  interface HISTORY_STRING_FILTERS_NUM {
    /**
     * Filter numbers start at 1.
     */
    byte RULE_NAME = 1;
    byte BASELINE_NAME = 2;
    byte MESSAGE = 3;
  }
  /*********************Start of Rules Status*******************************************/

  byte Opened = 1;
  byte Resolved = 2;

  /*********************End of Rules Status****************************************/


  /**************************Action************************************/

  // For alert Policy Constants
  byte ALL_RULE_TYPE_POLICY = 0;
  byte SPECIFIED_RULE_TYPE_POLICY = 1;
  // End  alert Policy Constants

  // For alert action Constants
  byte ALERT_ACTION_NO = 0;
  /**
   * Action codes are not in declaration order: THREAD_DUMP is 4, RUN_SCRIPT 5, TCP_DUMP 6,
   * SNMPTRAP 7, HEAP_DUMP 8, CPU_PROFILING 9 and SEND_ALERT_TO 10, with each value used once and
   * ALERT_ACTION_NO as 0.
   */
  byte ALERT_ACTION_EMAIL = 1;
  byte ALERT_ACTION_SMS = 2;
  byte ALERT_ACTION_SNAPSHORT = 3;
  byte ALERT_ACTION_THREAD_DUMP = 4;
  byte ALERT_ACTION_HEAP_DUMP = 8;
  byte ALERT_ACTION_CPU_PROFILING = 9;

  byte ALERT_ACTION_RUN_SCRIPT = 5;
  byte ALERT_ACTION_TCP_DUMP = 6;
  byte ALERT_ACTION_SNMPTRAP = 7;
  byte ALERT_ACTION_SEND_ALERT_TO = 10;
  // Ended alert action constants

  // SNMP Trap for V1,V2 and V3
  byte SNMP_VERSION_V1 = 0;
  byte SNMP_VERSION_V2C = 1;
  /**
   * V3 is 3, not 2, so the version code cannot be used as a position in a three-item list.
   */
  byte SNMP_VERSION_V3 = 3;

  //Security Level
  byte SNMP_SECURITY_NO_AUTH_NO_PRIV = 1;
  byte SNMP_SECURITY_AUTH_NO_PRIV = 2;
  byte SNMP_SECURITY_AUTH_PRIV = 3;

  //Validation protocol
  byte SNMP_AUTH_PROTOCOL_MD5 = 0;
  byte SNMP_AUTH_PROTOCOL_SHA = 1;

  //Privacy Protocol
  byte SNMP_PRIVACY_PROTOCOL_DES = 0;
  byte SNMP_PRIVACY_PROTOCOL_3DES = 1;
  byte SNMP_PRIVACY_PROTOCOL_AES128 = 2;
  byte SNMP_PRIVACY_PROTOCOL_AES192 = 3;

  // Recommendation options for alert, like select command
  //Command Type
  byte COMMAND_TYPE_ARCHIVAL = 0;
  byte COMMAND_TYPE_CAVMON_CMD = 1;
  byte COMMAND_TYPE_FILE_SYSTEM = 2;
  byte COMMAND_TYPE_MEMORY_MGMT = 3;
  byte COMMAND_TYPE_NETWORK_MGMT = 4;
  byte COMMAND_TYPE_PROCESS_MGMT = 5;
  byte COMMAND_TYPE_SYS_CMD = 6;
  byte COMMAND_TYPE_RUN_CUSTOM_SCRIPT = 7;

  //Command Name

  //Archive Command
  byte CMDNAME__A_CTAR__CC_CMSTAT__FS_COMP__MM_DISK__NM_NETS__PM_PROLIST__SC_PWD = 0;
  byte CMDNAME__A_ETAR__CC_CMSTATUS__FS_CONC__MM_FILE__PM_SORTTIME__SC_WordC = 1;

  //Cavmon Command
  byte CMDNAME__CC_CMVERSION__FS_GREP__PM_TOP = 2;

  //File System Command
  byte CMDNAME__FS_LISTDIRCONTENT = 3;
  byte CMDNAME__FS_LISTOPENFILE = 4;
  byte CMDNAME__FS_LOCATE = 5;
  byte CMDNAME__FS_MAKEDIR = 6;

  // Tomcat start type
  byte TOMCAT_START = 0;
  byte TEST_RUN_START = 1;
  // End Tomcat start type

  // Grapgh type
  byte AVERAGE_GRAPH = 0;
  byte SIMPLE_GRAPH = 1;
  byte DERIVED_GRAPH = 2;

  String DERIVED_GRAPH_NAME_FOR_RULE = "Derived Graph - Rule";
  int DERIVED_GRAPH_START_NUMBER_FOR_RULE = 350000;

  byte NO_PATTERN_APPLIED = 0;
  byte PATTERN_APPLIED_AT_TIER = 1;
  byte PATTERN_APPLIED_AT_SERVER = 2;
  byte PATTERN_APPLIED_AT_INSTANCE = 3;
  byte PATTERN_APPLIED_AT_ALL = 4;

  byte NaN_ERR_CODE = -10;

  byte GET_RULE_TIER_LIST = 0;

  // constant for Custom Rule

  String CUSTOM_ALERT_RULE_ID = "-2";
  /**
   * The int and string forms must stay equal: String.valueOf(CUSTOM_ALERT_RULE_ID_IN_INT) gives
   * "-2", which matches CUSTOM_ALERT_RULE_ID.
   */
  int CUSTOM_ALERT_RULE_ID_IN_INT = -2;
  String CUSTOM_ALERT_RULE_NAME = "Custom Rule";
  String CUSTOM_ALERT_POLICY_NAME = "Custom Policy";

  //Maintance related Constants
  byte ADD_MAINTENANCE = 0;
  byte START_MAINTENANCE = 1;
  byte END_MAINTENANCE = 2;

  //Past hour and future Maintenance hour
  byte PAST_DATE_HOUR = 0;
  byte FUTURE_DATE_HOUR = 1;

  // For Vector or Graph is existing in Maintenance or not
  byte NO_VECTOR_UNDER_MAINTENANCE = 0;
  byte SOME_VECTOR_UNDER_MAINTENANCE = 1;
  byte ALL_VECTOR_UNDER_MAINTENANCE = 2;

  String MAIL_PASSWORD = "$*$*$*$";

  // Constants to determine that we encrypt or Decrypt data in watRequestHandler.
  byte ENCRYPT = 0;
  byte DECRYPT = 1;

  // Using for Maintenance period check
  byte VECTOR_GROUP = 0;
  byte VECTOR_GRAPH = 1;


  // Using In Alert Recommendation and Notification Action View
  byte NOT_AN_SPECIAL_CASE = -1;
  /**
   * NOT_AN_SPECIAL_CASE uses -1 so it stays apart from the special-case value 0.
   */
  byte INDIVIDUAL_SPECIAL_CASE = 0;

  // Flag for indicating if the period data has been deleted or not
  byte MAINTENANCE_DATA_IS_NOT_DELETED = 0;
  byte MAINTENANCE_DATA_IS_DELETED = 1;

  byte START_ALERT_ENGINE_IN_NORMAL_STATE = 0;
  byte START_ALERT_ENGINE_IN_MULTICONDITION_STATE = 1;

  /************Load Based Baseline Consants*******************************************/

  interface LoadBaseValidation {
    byte CONTINUOUS_LOAD_BASED = 0;
    byte NON_CONTINUOUS_LOAD_BASED = 1;
    byte NOT_LOAD_BASED = 2;
  }

  interface MaintenanceTimeRTGReadData {
    byte NON_MAINTENANCE_TIME_RTG_READ_DATA = 0;
    byte MAINTENANCE_TIME_RTG_READ_DATA = 1;
    byte MAINTENANCE_TIME_RTG_READ_DATA_THEN_DELETE_DATA = 2;
  }

  interface AlertSettingMode {
    byte TRANSFER_LOAD_BASED_CD_TO_BD_ON_EACH_SAMPLE = 1;
  }

  interface AlertMode {
    byte CAPACITY_MODE = 0;
    byte CAPACITY_BEHAVIOR_MODE = 1;
    byte CAPACITY_BEHAVIOR_LOAD_MODE = 2;
  }

  //************End of Load based baseline**************************************************/

  interface STATUS_CODE {
    /**
     * HTTP status numbers, declared as int because 200 and above do not fit in a byte.
     */
    int OK = 200;
    int CREATED = 201;
    int INTERNAL_SERVER_ERROR = 500;
    int BAD_REQUEST = 400;
  }

  interface SECURE_CONN_TYPE {
    String TLS_IF_AVAIL = "TLS, if Available";
    String TLS = "TLS";
    String SSL = "SSL";
  }

  interface PRESETS {
    /**
     * Text labels for time ranges. CUSTOM has the same text as SCHEDULE_TYPE_STR.CUSTOM.
     */
    String LAST_10_MINS = "Last 10 Minutes";
    String LAST_30_MINS = "Last 30 Minutes";
    String LAST_1_HOURS = "Last 1 Hour";
    String LAST_2_HOURS = "Last 2 Hours";
    String LAST_4_HOURS = "Last 4 Hours";
    String LAST_6_HOURS = "Last 6 Hours";
    String LAST_12_HOURS = "Last 12 Hours";
    String LAST_24_HOURS = "Last 24 Hours";
    String TODAY = "Today";
    String YESTERDAY = "Yesterday";
    String LAST_7_DAYS = "Last 7 Days";
    String LAST_30_DAYS = "Last 30 Days";
    String LAST_90_DAYS = "Last 90 Days";
    String THIS_WEEK = "This Week";
    String LAST_WEEK = "Last Week";
    String LAST_2_WEEKS = "Last 2 Weeks";
    String LAST_3_WEEKS = "Last 3 Weeks";
    String LAST_4_WEEKS = "Last 4 Weeks";
    String THIS_MONTH = "This Month";
    String LAST_MONTH = "Last Month";
    String LAST_2_MONTHS = "Last 2 Months";
    String LAST_3_MONTHS = "Last 3 Months";
    String LAST_6_MONTHS = "Last 6 Months";
    String THIS_YEAR = "This Year";
    String LAST_YEAR = "Last Year";
    String WHOLE_SCENARIO = "Whole Scenario";
    String CUSTOM = "Custom";
  }

  interface BaselineDataActiveModeStatus {
    /**
     * Here true means inactive and false means active, so compare against these names rather than
     * reading the flag as an on switch.
     */
    boolean BASELINE_DATA_INACTIVE = true;
    boolean BASELINE_DATA_ACTIVE = false;
  }
}
