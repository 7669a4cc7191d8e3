/*
 * Gathers the alert engine's shared constants: configuration keys, file names and paths, text
 * separators and placeholders, time conversions, and many small byte codes for severities,
 * operators, requests, history events, schedules and settings. Most fields are compile-time
 * constants, which the compiler copies into each class that reads them, so changing a value means
 * recompiling those readers. The path fields, the boxed Byte fields and the array are not; they
 * are set once, top to bottom, when the interface is first initialized. Many groups reuse the same
 * numbers, so a code has meaning only within the group it came from.
 */
package pac1.Bean.multiConditionAlert;

import pac1.Bean.Config;

/**
 * Interface fields are implicitly public, static and final, and nested interfaces and enums are
 * implicitly static. A class implementing AlertConstants can therefore name every top-level
 * constant without a prefix, while nested ones still need theirs, for example STATUS_CODE.OK.
 */
public interface AlertConstants {
    //Property For Mail Link	
    public static final String  ALERT_MAIL_LINK_IP_PORT_KEYWORD = "netstorm.alert.mailLinkIPPort";
    public static final String KEYWORD_APPEND_TEXT_AT_BOTTOM_IN_MAIL="netstorm.alert.msgAppend";
    public static final String KEYWORD_ALERT_LOG_FILE_SIZE="netstorm.alert.maxAlertLogSize";
    public static final String KEYWORD_GOOD_SAMPLE_PCT="netstorm.alert.goodSamplePct";
    public static final String KEYWORD_READ_FROM_NORMAL_RTG="netstorm.alert.readFromRTG";
    public static final String KEYWORD_READ_FROM_AGGRIGATE_RTG="netstorm.alert.readFromAggregateRTG";
    public static final String KEYWORD_AUTO_CLEAR_EXT_ALERT="netstorm.alert.autoClearExtAlert";
    public static final String KEYWORD_AUTO_CLEAR_EXT_ALERT_INTERVAL="netstorm.alert.autoClearExtAlertInterval";
    public static final String KEYWORD_CUSTOM_ALERT_SAVE_INTERVAL="netstorm.alert.customAlertSaveInterval";
    public static final String KEYWORD_CLEAR_ALERT_ON_SOURCE_SERVER="netstorm.alert.clearAlertOnSource";
    public static final String KEYWORD_ENABLE_OLD_ALERT_SETTING_OPTION="netstorm.alert.enableOldAlertSettingOption";
    // If it is false, multiCondition Engine is not started and no execution happens.
    // If it is true, multi condition engine will start and go for execution.
    public static final String KEYWORD_ENABLE_MULTI_CONDITION_ALERT="netstorm.alert.enableMultiConditionAlert";
    //For using rule level Trap Receiver.
    public static final String ENABLE_RULE_LEVEL_TRAP_KEYWORD = "netstorm.alert.enableRuleLevelTrap";

    public static final String KEYWORD_TREND_WISE_NUM_DAYS_FOR_INCREMENTAL_BD="netstorm.alert.trendWiseNumDaysForIncrementalBD";
    /**
     * Five comma-separated numbers; splitting on ',' and parsing gives [1, 1, 7, 1, 1], the same
     * count as the five trend codes NO_TREND to LOAD_BASE further down.
     */
    public static final String DEFAULT_VALUES_TREND_WISE_NUM_DAYS_FOR_INCREMENTAL_BD="1,1,7,1,1";
    public static final String KEYWORD_CONSOLIDATE_CONTINUES_ALERT = "netstorm.alert.consolidateContinuesAlert";
    /**
     * Bare file names with no directory. Because ALERT_WORK_PATH ends in '/', concatenating it
     * with this name yields .../webapps/.multiConditionAlert/config/alertRules.json with no extra
     * separator needed.
     */
    public static final String RULE_FILE_NAME = "alertRules.json";
    public static final String ALERT_SETTINGS_FILE_NAME = "alertSettings.obj";
    public static final String ALERT_SETTINGS_JSON_FILE_NAME = "alertSettings.json";
    public static final String MAIL_SMS_CONF_FILE_NAME = "cavMailSms.json";
    public static final String BASELINE_FILE_NAME = "baselineConfig.obj";
    public static final String BASELINE_JSON_FILE_NAME="baselineConfig.json";
    public static final String ALERT_POLICY_FILE_NAME="alertPolicy.json";
    public static final String ALERT_ACTION_FILE_NAME="alertAction.json";
    /**
     * Names beginning with a dot, like this one and the other dotted names below, are hidden from
     * default directory listings on Unix-like systems.
     */
    public static final String ACTIVE_ALERT_FILE_NAME = ".activeAlerts.obj";
    public static final String HISTORY_ALERT_FILE_NAME = "alertHistory.csv";
    public static final String HISTORY_ACTION_ALERT_FILE_NAME = "alertAction.csv";
    public static final String ONDEMAND_ALERT_FILE_NAME=".onDemandAlerts.obj";
    public static final String BASELINECONTAINER_FILE_NAME=".baselineContainer.obj";
    /**
     * Equals BASELINECONTAINER_FILE_NAME with "_Offline" appended.
     */
    public static final String BASELINECONTAINER_OFFLINE_FILE_NAME=".baselineContainer.obj_Offline";
    public static final String SNMP_MAPPING_FILE_NAME = ".snmpMIBMapping.conf";
    public static final String SNMP_MC_MAPPING_FILE_NAME=".snmpMcMIBMapping.conf";
    public static final String MAINTENANCE_FILE_NAME="maintenanceSetting.json";
    public static final String PREDICTION_CONFIG_FILE_NAME="predictionConfig.json";

    /**
     * String.split takes a regular expression in which '$' is an end anchor, so splitting on this
     * separator needs Pattern.quote or an indexOf loop; the same holds for every other separator
     * here that contains '$'.
     */
    public static final String OPEN_GRAPH_VECTOR_SEPERATOR = "$!";
    /**
     * '@' and '!' have no regular-expression meaning, so this separator and DB_GGV_DATA_SEPERATOR
     * can be passed to String.split unchanged.
     */
    public static final String DB_GGV_SEPERATOR = "@@";
    public static final String DB_THRESH_GGV_SEPERATOR = "%69";
    public static final String DB_NORMALTHRESH_GGV_SEPERATOR = "!@!";
    public static final String DB_GGV_DATA_SEPERATOR = "@!@";
    /**
     * Plain-text tokens of the same '%'-plus-two-characters form as DB_THRESH_GGV_SEPERATOR; '%'
     * has no regular-expression meaning, so they work unescaped with both String.replace and
     * replaceAll.
     */
    public static final String DB_COMMA_REPLACEMENT = "%2C";
    public static final String DB_NEXT_LINE_REPLACEMENT = "%09";
    public static final String DB_SEMI_COLON_REPLACEMENT = "%59";
    public static final String INDICES_GGV_SAPERATOR = "$@@";
    /**
     * The prefix length is 9, so startsWith(DERIVED_PRE_TEXT) detects it and
     * substring(DERIVED_PRE_TEXT.length()) recovers the rest; TREATED_AS_TRUE_PRE_TEXT works the
     * same way with length 5.
     */
    public static final String DERIVED_PRE_TEXT = "$DERIVED_";
    public static final String TREATED_AS_TRUE_PRE_TEXT = "$TAT_";
    public static final String INDICES_NOT_AVAILABLE = "Indices_Not_Available";
    public static final String INDICES_NOT_AVAILABLE_ALWAYS_TRUE = "Always True";

    /**
     * Not a compile-time constant: getWorkPath() is called once, when the interface is
     * initialized. Whatever it returns then stays in this string for the life of the loaded class,
     * even if the work path changes later. The result ends with '/', unlike TEST_RUN_PATH and
     * ALERT_CHART_PATH.
     */
    public static final String ALERT_WORK_PATH = (pac1.Bean.Config.getWorkPath() + "/webapps/.multiConditionAlert/config/");
    /**
     * One directory below ALERT_WORK_PATH, in its vendor_default subfolder, and built the same way
     * at initialization.
     */
    public static final String VENDOR_DEFAULT_ALERT_WORK_PATH = (Config.getWorkPath() + "/webapps/.multiConditionAlert/config/vendor_default/");
    /**
     * Same text as ALERT_LOG_FILE_PATH. It has no trailing '/', so appending a suffix directly
     * continues the last segment: TEST_RUN_PATH + "5" gives .../webapps/logs/TR5, while a file
     * name needs its own leading '/'.
     */
    public static final String TEST_RUN_PATH = pac1.Bean.Config.getWorkPath() + "/webapps/logs/TR";
    public static final String ALERT_LOG_FILE_PATH = pac1.Bean.Config.getWorkPath()+"/webapps/logs/TR";
    /**
     * Contains '$', so, as with the other '$' separators, a regex-based split must quote it.
     */
    public static final String ALERT_LOG_TEXT_SAPERATOR = "$#$";
    public static final String ALERT_LOG_FILE_NAME = "activealert.log";
    /**
     * Java runs these initializers in declaration order, and this one reads ALERT_WORK_PATH after
     * that field is set, giving .../config/baselines/ with a trailing '/'. A simple-name reference
     * placed above ALERT_WORK_PATH's declaration would not compile.
     */
    public static final String BASELINE_WORK_PATH = ALERT_WORK_PATH+"baselines/";
    /**
     * No trailing '/', like TEST_RUN_PATH.
     */
    public static final String ALERT_CHART_PATH = pac1.Bean.Config.getWorkPath()+ "/webapps/common/Alert";
    public static final String RULE_DEFAULT_BASELINE="Default Baseline";
    public static final String LOAD_BASE_NAME = "Load Index Based Baseline";
    public static final String ALERT_ID_FILE_NAME = ".alert_id";
    public static final String ALERT_FAV_CONFIG_FILE = "alertFavConfig.properties";
    public static final String ALERT_EXTENSIONS_CONFIG_FILE = "alertExtensionsConfig.json";
    /**
     * Packet kinds numbered 0 to 4 without gaps.
     */
    public static final int START_PKT = 0;
    public static final int DATA_PKT = 1;
    public static final int END_PKT = 2;
    public static final int PRE_TEST_PKT = 3;
    public static final int POST_TEST_PKT = 4;
    /**
     * Constant expressions that the compiler folds: HR_IN_SEC becomes 3600 and DAY_IN_SEC becomes
     * 86400.
     */
    public static final int MIN_IN_SEC = 60;
    public static final int HR_IN_SEC =  60 * 60;
    public static final int DAY_IN_SEC = 24 * 60 * 60;
    public static final int MIN_IN_MILI_SEC = 60 * 1000;
    public static final int SEC_IN_MILI_SEC = 1000;
    public static final int HR_IN_MILI_SEC = 60 * 60 * 1000;
    /**
     * 86,400,000 fits in an int, but int arithmetic wraps past Integer.MAX_VALUE (2,147,483,647).
     * 24 * DAY_IN_MILI_SEC is 2,073,600,000 and still fits, while 25 * DAY_IN_MILI_SEC wraps to a
     * negative number. Multiply in long instead, for example days * (long) DAY_IN_MILI_SEC.
     */
    public static final int DAY_IN_MILI_SEC = 24 * 60 * 60 * 1000;
    public static final int PRECISION_ACCURACY = 100000;
    public static final int EXTERNAL_ALERT_CLEAR_TIME = 30;

    public static final String DEFAULT_STRING_VAL = "NA";
    /**
     * A negative int. The bytes nanThreshValue, nanAvgValue and NaN_ERR_CODE below hold -2, -20
     * and -10, so none of these markers equals another.
     */
    public static final int DEFAULT_INT_VAL = -50;
    public static final String DEFAULT_USER_NAME = "Netstorm";

    /**
     * Trend codes 0 to 4. CAPACITY_ALERT to ALL_ALERT reuse 0 to 2 with a separate meaning, so
     * compare a value only against its own group.
     */
    public static final byte NO_TREND = (byte)0;
    public static final byte DAILY_TREND = (byte)1;
    public static final byte WEEKLY_TREND_WITH_OVERIDES = (byte)2;
    public static final byte GOLD_BASELINE_DAYS = (byte)3;
    public static final byte LOAD_BASE = (byte)4;
    public static final byte CAPACITY_ALERT = (byte)0;
    public static final byte BEHAVIORAL_ALERT = (byte)1;
    public static final byte ALL_ALERT = (byte)2;

    /**
     * This Object is for tooltip optional field to identify which type of tooltip need to show on table GUI.
     */
    public static final byte ACTIVE_ALERT_TOOL_TIP = 1;
    /**
     * Tooltip codes start at 1, so 0 matches neither.
     */
    public static final byte ALERT_HISTORY_TOOL_TIP = 2;

    /**
     * Seven threshold types, numbered 0 to 6 in declaration order.
     */
    public static final byte AVERAGE_THRESH_TYPE=(byte)0;
    public static final byte MOVING_AVERAGE_THRESH_TYPE=(byte)1;
    public static final byte FIXED_TIME_THRESH_TYPE=(byte)2;
    public static final byte MOVING_AVERAGE_ALL_THRESH_TYPE=(byte)3;
    public static final byte MOVING_AVERAGE_ADVANCE_THRESH_TYPE=(byte)4;
    public static final byte FIXED_TIME_THRESH_TYPE_WITH_SYNC=(byte)5;
    public static final byte FIXED_TIME_THRESH_TYPE_WITHOUT_SYNC=(byte)6;

    public static final byte FIXED_PREV_MOVING_AVG_NOT_UPDATE=(byte)0;
    public static final byte FIXED_PREV_MOVING_AVG_NEEDED_TO_SET=(byte)1;

    /**
     * Rule level codes 0 to 3.
     */
    public static final byte RULE_LEVEL_ON_TIER = (byte)0;
    public static final byte RULE_LEVEL_ON_INDIVIDUAL = (byte)1;
    public static final byte RULE_LEVEL_NOT_APPLICABLE = (byte)2;
    public static final byte RULE_LEVEL_ON_PREDICTIVE_ALERT = (byte)3;

    public static final byte RULE_OPERATOR_TYPE_ANY = (byte)0;
    public static final byte RULE_OPERATOR_TYPE_EVERY = (byte)1;

    /**
     * Severity decision codes 0 to 3.
     */
    public static final byte SEVERIRTY_DECISION_ON_PERCENTAGE_OF_SERVER = (byte)0;
    public static final byte SEVERIRTY_DECISION_ON_NUMBER_OF_SERVER = (byte)1;
    public static final byte SEVERIRTY_DECISION_ON_AGGRIGATE_OF_SERVER = (byte)2;
    public static final byte SEVERIRTY_DECISION_ON_INDIVIDUAL_SERVER = (byte)3;

    //This constant are same as checkType in Rule Object
    public static final byte CHECK_DATA_POINT_TYPE_LAST = (byte)0;
    public static final byte CHECK_DATA_POINT_TYPE_ANY = (byte)1;

    /**
     * Six data types, numbered 0 to 5.
     */
    public static final byte AVERAGE_DATA_TYPE = (byte)0;
    public static final byte COUNT_DATA_TYPE = (byte)1;
    public static final byte SUM_DATA_TYPE = (byte)2;
    public static final byte MINIMUM_DATA_TYPE = (byte)3;
    public static final byte MAXIMUM_DATA_TYPE = (byte)4;
    public static final byte VECTOR_COUNT_DATA_TYPE = (byte)5;

    /**
     * The first six operators form a grid. value / 3 gives 0 for the baseline forms and 1 for the
     * absolute forms, and value % 3 gives 0 for increase, 1 for decrease and 2 for change. For
     * example, OPERATOR_ABSOLUTE_DECREASE is 4: 4 / 3 = 1 and 4 % 3 = 1. Codes 6 to 11 are single
     * comparisons outside that grid.
     */
    public static final byte OPERATOR_INCREASE_FROM_BASELINE = (byte)0;
    public static final byte OPERATOR_DECREASE_FROM_BASELINE = (byte)1;
    public static final byte OPERATOR_CHANGE_FROM_BASELINE = (byte)2;
    public static final byte OPERATOR_ABSOLUTE_INCREASE = (byte)3;
    public static final byte OPERATOR_ABSOLUTE_DECREASE = (byte)4;
    public static final byte OPERATOR_ABSOLUTE_CHANGE = (byte)5;
    public static final byte OPERATOR_ABSOLUTE_GREATERTHEN_EQUAL = (byte)6;
    public static final byte OPERATOR_ABSOLUTE_LESSTHEN_EQUAL = (byte)7;
    public static final byte OPERATOR_ABSOLUTE_GREATERTHAN = (byte)8;
    public static final byte OPERATOR_ABSOLUTE_LESSTHAN = (byte)9;
    public static final byte OPERATOR_ABSOLUTE_EQUALTO = (byte)10;
    public static final byte OPERATOR_ABSOLUTE_NOT_EQUALTO = (byte)11;

    /**
     * Definition types 0 to 2.
     */
    public static final byte OPERATOR_DEFINITION_TYPE_PERCENTAGE = (byte)0;
    public static final byte OPERATOR_DEFINITION_TYPE_ABSOLUTE = (byte)1;
    public static final byte OPERATOR_DEFINITION_TYPE_PERCENTAGE_OF = (byte)2;
    /**
     * A separate numbering from the OPERATOR_ codes. lessThan is 0, like
     * OPERATOR_INCREASE_FROM_BASELINE, and percentChange is 12, one past the highest OPERATOR_
     * value. A stored operator byte must therefore be read with the set it was written from.
     */
    public static final byte lessThan = (byte)0;
    public static final byte greaterThan = (byte)1;
    public static final byte lessThanEqual = (byte)2;
    public static final byte greaterThanEqual = (byte)3;
    public static final byte equalTo = (byte)4;
    public static final byte equalToNoDataAvailable = (byte)5;
    public static final byte notEqual = (byte)6;
    public static final byte absoluteIncrease = (byte)7;
    public static final byte absoluteDecrease = (byte)8;
    public static final byte absoluteChange = (byte)9;
    public static final byte percentIncrease = (byte)10;
    public static final byte percentDecrease = (byte)11;
    public static final byte percentChange = (byte)12;
    /**
     * Two capacity baseline codes, 0 and 1.
     */
    public static final byte CAPACITY_BASELINE_PREV_MOVING_AVG = (byte)0;
    public static final byte CAPACITY_BASELINE_CUSTOM = (byte)1;

    /**
     * Both markers are negative bytes. Widened to int or double they stay exactly -2 and -20, so a
     * comparison such as value == nanThreshValue is exact.
     */
    public static final byte nanThreshValue = (byte) -2;
    public static final byte nanAvgValue = (byte) -20;
    /**
     * Same text as ALL_POINTED_THRESH_INDICES_NAN_STR further down.
     */
    public static final String nanStrValue = "No Data";

    /**
     * Three states, 0 to 2, in declaration order.
     */
    public static final byte MGD_NOT_READY=(byte)0;
    public static final byte AT_MGD_READY=(byte)1;
    public static final byte AFTER_MGD_READY=(byte)2;

    // These are database table constants
    public static final byte PCT_INCREASE_FROM_BASELINE = (byte) 0;
    // Do not change the sequence of bellow four values
    public static final byte PCT_DECREASE_FROM_BASELINE = (byte) 1;
    public static final byte PCT_CHANGE_FROM_BASELINE = (byte) 2;
    /**
     * With the PCT_ codes above, these nine codes form the same grid as the operators. value / 3
     * picks percent (0), absolute (1) or SD (2), and value % 3 picks increase (0), decrease (1) or
     * change (2). SD_DECREASE_FROM_BASELINE is 7: 7 / 3 = 2 and 7 % 3 = 1. Codes 0 to 5 also equal
     * OPERATOR_INCREASE_FROM_BASELINE through OPERATOR_ABSOLUTE_CHANGE.
     */
    public static final byte ABSOLUTE_INCREASE_FROM_BASELINE = (byte) 3;
    public static final byte ABSOLUTE_DECREASE_FROM_BASELINE = (byte) 4;
    public static final byte ABSOLUTE_CHANGE_FROM_BASELINE = (byte) 5;
    public static final byte SD_INCREASE_FROM_BASELINE = (byte) 6;
    public static final byte SD_DECREASE_FROM_BASELINE = (byte) 7;
    public static final byte SD_CHANGE_FROM_BASELINE = (byte) 8;

    /**
     * Period kinds 0 and 1.
     */
    public static final byte MOVING_TIME_WINDOW_PERIOD = (byte) 0;
    public static final byte SPECIFIED_TIME_RANGE_PERIOD = (byte) 1;

    /**
     * Schedule day kinds 0 to 9.
     */
    public static final byte DAY_OF_MONTH = (byte) 0;
    public static final byte LAST_DAY_OF_EVERY_MONTH = (byte) 1;
    public static final byte WEEKDAY_OF_MONTH = (byte) 2;
    public static final byte DAY_OF_A_YEAR = (byte) 3;
    public static final byte WEEKDAY_OF_YEAR = (byte) 4;
    public static final byte EVENT_DAY = (byte) 5;
    public static final byte CUSTOM_EVENT_DAY = (byte) 6;
    public static final byte EVERY_DAY = (byte) 7;
    public static final byte WEEKDAY_OF_EVERY_WEEK = (byte) 8;
    public static final byte ALL_TIME = (byte)9;
    /**
     * Custom scheduler codes start at 1 and overlap values such as LAST_DAY_OF_EVERY_MONTH, which
     * is also 1.
     */
    public static final byte CUSTOM_SCHEDULER_PREVIOUS_DAY = (byte)1;
    public static final byte CUSTOM_SCHEDULER_PRESENT_DAY = (byte)2;
    public static final byte CUSTOM_SCHEDULER_FUTURE_DAY = (byte)3;

    // Severity levels
    public static final byte NORMAL = (byte) 0;
    /**
     * Declared out of order, but numerically NORMAL 0 < MINOR 1 < MAJOR 2 < CRITICAL 3. Among
     * these four, a test such as sev >= MAJOR selects MAJOR and CRITICAL.
     */
    public static final byte MAJOR = (byte) 2;
    public static final byte CRITICAL = (byte) 3;
    public static final byte MINOR = (byte) 1;
    /**
     * Values above 3 also pass a test such as sev >= MAJOR: ALL_SEVERITY is 4, INFO is 6, and
     * ALL_INCREASING_CRITICALLY and NO_DATA are both 5. The value 5 alone cannot tell those last
     * two apart.
     */
    public static final byte ALL_SEVERITY = (byte) 4;
    public static final byte ALL_INCREASING_CRITICALLY = (byte) 5;
    public static final byte INFO = (byte) 6;
    public static final byte NO_DATA = (byte) 5;
    /**
     * Rule kind, 0 or 1.
     */
    public static final byte NORMAL_RULE = (byte) 0;
    public static final byte PREDICTION_RULE = (byte) 1;
    // Rule request types
    public static final byte ADD_RULE = (byte) 0;
    /**
     * Request codes 0 to 15 without gaps.
     */
    public static final byte EDIT_RULE = (byte)1;
    public static final byte DELETE_RULE = (byte)2;
    public static final byte ACTIVE_RULE = (byte)3;
    public static final byte INACTIVE_RULE = (byte)4;
    public static final byte UPDATE_RULE = (byte)5;
    public static final byte GET_ALL_RULES = (byte)6;
    public static final byte GET_INDICES_LIST = (byte)7;
    public static final byte GET_METRIC_GROUP_LIST = (byte)8;
    public static final byte GET_METRIC_NAME_LIST = (byte)9;
    public static final byte GET_SPECIFIED_VECTORS = (byte)10;
    public static final byte GET_ADVANCE_VECTORS_ON_TEST = (byte)11;
    public static final byte GET_RULE_FROM_ACTIVE_ALERT = (byte)12;
    public static final byte GET_RULES = (byte) 13;
    public static final byte GET_PRED_RULES = (byte) 14;
    public static final byte ACTIVE_SCHEDULER = (byte) 15;
    //Prediction status
    public static final byte ADD_PREDICTION_RULE = (byte) 0;
    /**
     * The same numbers 0 to 4 as ADD_RULE to INACTIVE_RULE.
     */
    public static final byte EDIT_PREDICTION_RULE = (byte)1;
    public static final byte DELETE_PREDICTION_RULE = (byte)2;
    public static final byte ACTIVE_PREDICTION_RULE = (byte)3;
    public static final byte INACTIVE_PREDICTION_RULE = (byte)4;

    //option indices type.
    public static final byte ALL_INDICES = (byte) 1;
    /**
     * Indices options start at 1.
     */
    public static final byte SPECIFIED_INDICES = (byte)2;
    public static final byte ADVANCED_INDICES = (byte)3;
    //for baselineContainer.
    public static final byte GET_ALERTS = (byte)7;
    /**
     * Runs from GET_ALERTS at 7 up to 18 and overlaps the rule request codes: GET_ALERTS equals
     * GET_INDICES_LIST, and FORCE_CLEAR equals GET_METRIC_GROUP_LIST. These codes only make sense
     * within their own group.
     */
    public static final byte FORCE_CLEAR = (byte)8;
    public static final byte FORCE_CLEAR_GDF_CHANGE = (byte)9;
    public static final byte GET_CONFIG_SETTING = (byte)10;
    public static final byte APPLY_CONFIG_SETTING = (byte)11;
    public static final byte GET_BASELINE_SETTING = (byte)12;
    public static final byte ADD_BASELINE_SETTING = (byte)13;
    public static final byte UPDATE_BASELINE_SETTING = (byte)14;
    public static final byte DELETE_BASELINE_SETTING = (byte)15;
    public static final byte GET_BASELINE_LIST = (byte)16;
    public static final byte GET_BASELINE_SETTING_FROM_RULE = (byte)17;
    /**
     * Shares the value 17 with GET_BASELINE_SETTING_FROM_RULE, so a single switch cannot have both
     * as case labels.
     */
    public static final byte SEND_TEST_MAIL = (byte) 17;
    /**
     * Out of sequence at 40; the maintenance codes further down continue at 41.
     */
    public static final byte SEND_TEST_SMS = (byte) 40;
    public static final byte SET_DEFAULT_BASELINE = (byte)18;

    /*
     * For Webservices
     */
    public static final byte GET_RULE_BY_RULEID = (byte)19;

    /*
     * SNMP Settings
     */
    public static final byte APPLY_SNMP_SETTING = (byte)20;
    // for History
    public static final byte GET_HISTORY = (byte) 21;
    public static final byte DELETE_HISTORY = (byte) 22;
    /**
     * History codes run 21 to 23, with DETAIL_HISTORY at 36, the same value as
     * GET_SINGLE_ALERT_POLICIE.
     */
    public static final byte DETAIL_HISTORY = (byte) 36;
    public static final byte GET_BASELINE_DATA = (byte) 23;
    // for Alert Policy
    public static final byte GET_ALERT_POLICIES = (byte) 24;
    /**
     * Policy and action codes 24 to 36, carrying on from GET_BASELINE_DATA at 23.
     */
    public static final byte GET_ALERT_ACTIONS = (byte) 25;
    public static final byte REMOVE_ALERT_POLICIES = (byte) 26;
    public static final byte EDIT_ALERT_ACTION = (byte) 27;
    public static final byte ADD_ALERT_POLICY = (byte) 28;
    public static final byte ADD_ALERT_ACTION = (byte) 29;
    public static final byte EDIT_ALERT_POLICY= (byte) 30;
    public static final byte ENABLE_ALERT_POLICIES = (byte) 31;
    public static final byte DISABLE_ALERT_POLICIES = (byte) 32;
    public static final byte DELETE_ALERT_ACTIONS = (byte) 33;
    public static final byte GET_RULES_AND_POLICY = (byte) 34;
    public static final byte GET_ALERT_ACTION_AND_POLICIES = (byte) 35;
    /**
     * Same value as DETAIL_HISTORY; as with 17 above, the two cannot both be case labels in one
     * switch.
     */
    public static final byte GET_SINGLE_ALERT_POLICIE= (byte) 36;
    // for Load Setting
    public static final byte ADD_LOAD_SETTING = (byte) 37;
    /**
     * Load setting codes 37 to 39, ending just below SEND_TEST_SMS at 40.
     */
    public static final byte DELETE_LOAD_SETTING = (byte) 38;
    public static final byte EDIT_LOAD_SETTING  = (byte) 39;

    //For Maintenance Time
    public static final byte ADD_MAINTENANCE_CONFIG_SETTING  = (byte) 41;
    /**
     * Maintenance requests 41 to 46.
     */
    public static final byte DELETE_MAINTENANCE_CONFIG_SETTING  = (byte) 42;
    public static final byte GET_ACTIVE_MAINTENANCE_WITH_INDICES = (byte) 43;
    public static final byte GET_ACTIVE_MAINTENANCE  = (byte) 44;
    public static final byte GET_ALL_MAINTENANCE  = (byte) 45;
    public static final byte EDIT_MAINTENANCE_CONFIG_SETTING  = (byte) 46;

    /**
     * Byte codes for three connection choices. SECURE_CONN_TYPE below holds strings under the same
     * names, so TLS alone means this byte 1, while SECURE_CONN_TYPE.TLS is the string.
     */
    public static final byte TLS_IF_AVAIL = (byte) 0;
    public static final byte TLS = (byte) 1;
    public static final byte SSL = (byte) 2;

    public static final byte STD_SMS_CARRIER = (byte) 0;
    public static final byte CUSTOM_SMS_CARRIER = (byte) 1;

    /**
     * INFRA | BUSINESS is 1 | 2 = 3, which is INFRABUSINESS, so (value & INFRA) != 0 holds for
     * both INFRA and INFRABUSINESS.
     */
    public static final byte INFRA = (byte) 1;
    public static final byte BUSINESS = (byte) 2;
    public static final byte INFRABUSINESS = (byte) 3;

    public static final String INFRA_LEVEL = "Infra";
    public static final String BUSINESS_LEVEL = "Business";

    public static final byte ONRULE = (byte) 1;
    /**
     * Each is a distinct power of two, so they can be combined in one int: AAF_EMAIL | AAF_SNMP is
     * 5, and 5 & AAF_THREAD_DUMP is 0.
     */
    public static final int AAF_EMAIL = 0x0001;
    public static final int AAF_THREAD_DUMP = 0x0002;
    public static final int AAF_SNMP = 0x0004;

    // Mail Content related Code(Keyword):->
    public static final String MAIL_CONDITION = "$CONDITION_INFO";
    /**
     * Placeholder tokens begin with '$'. String.replaceAll treats '$' as an anchor in the pattern
     * and as a group reference in the replacement. Replacing these tokens therefore needs
     * String.replace, or quoting with Pattern.quote and Matcher.quoteReplacement.
     */
    public static final String MAIL_INDICES = "$INDICES";
    public static final String MAIL_SEVERITY = "$SEVERITY";
    public static final String MAIL_ALERT_MSG = "$ALERT_MSG";
    public static final String MAIL_PRODUCT_NAME = "$PRODUCT_NAME";
    public static final String MAIL_RULE_NAME = "$RULE_NAME";
    public static final String MAIL_ALERT_VALUE = "$ALERT_VALUE";
    public static final String MAIL_THRESH_VALUE = "$THRESH_VALUE";
    public static final String MAIL_ALERT_TYPE = "$ALERT_TYPE";
    public static final String FAV_LINK = "$FAV_LINK";
    public static final String SERVER_IP_TYPE = "$SERVER_IP";
    public static final String SERVER_NAME_TYPE = "$SERVER_NAME";
    public static final String INSTANCE_NAME_TYPE = "$INSTANCE_NAME";
    /**
     * "$INDICES" is a prefix of this token. Replacing MAIL_INDICES first would also rewrite
     * "$INDICES_ID" into the indices text followed by "_ID", so replace this token before
     * MAIL_INDICES.
     */
    public static final String INDICES_ID = "$INDICES_ID";
    public static final String INSTANCE_L3 ="$INSTANCE_L3";
    public static final String INSTANCE_L4 ="$INSTANCE_L4";
    public static final String INSTANCE_L5 ="$INSTANCE_L5";
    public static final String INSTANCE_L6 ="$INSTANCE_L6";
    public static final String INSTANCE_L7 ="$INSTANCE_L7";
    /**
     * A column label rather than a placeholder; it has no '$'.
     */
    public static final String COL_INDICES = "Indices Level";

// Content for History:
    public static final byte TYPE_ALERT = (byte)0;
    /**
     * History types 0 to 12; OTHER_CHANGES below reuses several of these names with values from 80
     * up.
     */
    public static final byte TYPE_RULE = (byte)1;
    public static final byte TYPE_BASELINE = (byte)2;
    public static final byte TYPE_ALERT_SETTING = (byte)3;
    public static final byte TYPE_NONE = (byte)4;
    public static final byte TYPE_TOMCAT = (byte)5;
    public static final byte TYPE_MAINTENANCE = (byte) 6;
    public static final byte TYPE_TEST = (byte) 7;
    public static final byte TYPE_MAIL_SETTING = (byte)8;
    public static final byte TYPE_POLICY = (byte)9;
    public static final byte TYPE_ACTION =(byte)10;
    public static final byte TYPE_PREDICTION_RULE = (byte)11;
    public static final byte TYPE_INFO = (byte) 12;

    /**
     * Lifecycle codes 1 to 7. Since 0 is unused, a byte field left at its default of 0 matches
     * none of them.
     */
    public static final byte Started = (byte)1;
    public static final byte Continues = (byte)2;
    public static final byte Ended = (byte)3;
    public static final byte Upgraded = (byte)4;
    public static final byte Downgraded = (byte)5;
    public static final byte ForceClear = (byte)6;
    public static final byte ClearDueToRuleChange = (byte)7;
    // For Rule in History
    public static final byte AddRule = (byte)1;
    /**
     * Rule history codes 1 to 10. Each prediction code is the matching rule code plus 5, for
     * example AddRule 1 and AddPredRule 6.
     */
    public static final byte EditRule = (byte)2;
    public static final byte DeleteRule = (byte)3;
    public static final byte ActivateRule = (byte)4;
    public static final byte InActivateRule = (byte)5;
    public static final byte AddPredRule = (byte)6;
    public static final byte EditPredRule = (byte)7;
    public static final byte DeletePredRule = (byte)8;
    public static final byte ActivatePredRule = (byte)9;
    public static final byte InActivatePredRule = (byte)10;
    // For Baseline in History
    public static final byte AddBaseline = (byte)1;
    /**
     * Baseline history codes 1 to 7.
     */
    public static final byte UpdateBaseline = (byte)2;
    public static final byte DeleteBaseline = (byte)3;
    public static final byte DefaultBaseline = (byte)4;
    public static final byte AddLoadTier = (byte)5;
    public static final byte EditLoadTier = (byte)6;
    public static final byte deleteLoadTier = (byte)7;
 // Type of alert setting in RTG_ALERT_HISTORY
    public static final byte AlertOnOff = (byte)1;
    /**
     * Setting kinds 1 to 4; SNMP here is a byte, separate from the SNMP_ prefixed constants.
     */
    public static final byte MailSetting = (byte)2;
    public static final byte MaintenanceTime = (byte)3;
    public static final byte SNMP = (byte)4;
    // Type of the Maintenance in RTG_ALERT_HISTORY
    public static final byte ADDED_MAINTENANCE_PERIOD  = (byte) 0;
    /**
     * Maintenance history kinds 0 to 4.
     */
    public static final byte DELETE_AND_CREATE_DATA_FOR_MAINTENANCE_PERIOD = (byte)1;
    public static final byte DELETE_WITHOUT_CREATE_DATA_FOR_MAINTENANCE_PERIOD = (byte)2;
    public static final byte PURGE_MAINTENANCE_PERIOD = (byte)3;
    public static final byte EDIT_MAINTENANCE_PERIOD = (byte)4;
    // Type of the Policy in RTG_ALERT_HISTORY  --> Write for  Policy
    public static final byte ADD_POLICY = (byte) 1;
    /**
     * Policy history kinds 1 to 5.
     */
    public static final byte EDIT_POLICY = (byte) 2;
    public static final byte DELETE_POLICY = (byte) 3;
    public static final byte ENABLE_POLICY = (byte) 4;
    public static final byte DISABLE_POLICY = (byte) 5;
    // Type of the Action in RTG_ALERT_HISTORY  --> Write for  Action
    public static final byte ADD_ACTION = (byte) 1;
    /**
     * Action history kinds 1 to 3, the same numbers as ADD_POLICY to DELETE_POLICY.
     */
    public static final byte EDIT_ACTION = (byte) 2;
    public static final byte DELETE_ACTION = (byte) 3;

    // Type of the Alert_action in Policy in RTG_ALERT_HISTORY  --> Write for  Action
    public static final byte Opened = (byte) 1;
    /**
     * Opened is 1 and Resolved is 2.
     */
    public static final byte Resolved = (byte) 2;

    /**
     * Policy scope, 0 or 1.
     */
    public static final byte ALL_RULE_TYPE_POLICY = (byte) 0;
    public static final byte SPECIFIED_RULE_TYPE_POLICY = (byte) 1;

    // For Action Action type 
    public static final byte ALERT_ACTION_NO = (byte) 0;
    /**
     * Action types cover 0 to 11 with each value used once, but declaration order differs from
     * numeric order: HEAP_DUMP 8 and CPU_PROFILING 9 appear before RUN_SCRIPT 5.
     */
    public static final byte ALERT_ACTION_EMAIL = (byte) 1;
    public static final byte ALERT_ACTION_SMS= (byte) 2;
    public static final byte ALERT_ACTION_SNAPSHORT= (byte) 3;
    public static final byte ALERT_ACTION_THREAD_DUMP = (byte) 4;
    public static final byte ALERT_ACTION_HEAP_DUMP = (byte) 8;
    public static final byte ALERT_ACTION_CPU_PROFILING = (byte) 9;
    public static final byte ALERT_ACTION_RUN_SCRIPT = (byte) 5;
    public static final byte ALERT_ACTION_TCP_DUMP = (byte) 6;
    public static final byte ALERT_ACTION_SNMPTRAP = (byte) 7;
    public static final byte ALERT_ACTION_SEND_ALERT_TO = (byte) 10;
    public static final byte ALERT_ACTION_JAVA_FLIGHT_RECORDER = (byte) 11;


    //For SNMP Settings
    public static final byte SNMP_VERSION_V1 = (byte) 0;
    /**
     * Versions are not consecutive: V3 is 3 and no constant holds 2, so a version code cannot be
     * computed from a list index.
     */
    public static final byte SNMP_VERSION_V2C = (byte) 1;
    public static final byte SNMP_VERSION_V3 = (byte) 3;

    //For SNMP V3 Security Settings
    public static final byte SNMP_SECURITY_NO_AUTH_NO_PRIV = (byte) 1;
    /**
     * Security levels start at 1, while the protocol codes below start at 0.
     */
    public static final byte SNMP_SECURITY_AUTH_NO_PRIV = (byte) 2;
    public static final byte SNMP_SECURITY_AUTH_PRIV = (byte) 3;


    //SNMP Authentication Protocol Settings
    public static final byte SNMP_AUTH_PROTOCOL_MD5 = (byte) 0;
    public static final byte SNMP_AUTH_PROTOCOL_SHA = (byte) 1;

    //SNMP Privacy Protocol settings
    public static final byte SNMP_PRIVACY_PROTOCOL_DES = (byte)0;
    /**
     * Privacy protocol codes 0 to 3.
     */
    public static final byte SNMP_PRIVACY_PROTOCOL_3DES = (byte)1;
    public static final byte SNMP_PRIVACY_PROTOCOL_AES128 = (byte)2;
    public static final byte SNMP_PRIVACY_PROTOCOL_AES192 = (byte)3;

    // Object for Linux Command
    public static final byte COMMAND_TYPE_ARCHIVAL = (byte)0;
    /**
     * Command types 0 to 7.
     */
    public static final byte COMMAND_TYPE_CAVMON_CMD = (byte)1;
    public static final byte COMMAND_TYPE_FILE_SYSTEM = (byte)2;
    public static final byte COMMAND_TYPE_MEMORY_MGMT = (byte)3;
    public static final byte COMMAND_TYPE_NETWORK_MGMT = (byte)4;
    public static final byte COMMAND_TYPE_PROCESS_MGMT = (byte)5;
    public static final byte COMMAND_TYPE_SYS_CMD = (byte)6;
    public static final byte COMMAND_TYPE_RUN_CUSTOM_SCRIPT = (byte)7;

    // For Command Name
    public static final byte CMDNAME__A_CTAR__CC_CMSTAT__FS_COMP__MM_DISK__NM_NETS__PM_PROLIST__SC_PWD = (byte)0;
    public static final byte CMDNAME__A_ETAR__CC_CMSTATUS__FS_CONC__MM_FILE__PM_SORTTIME__SC_WordC = (byte)1;
    public static final byte CMDNAME__CC_CMVERSION__FS_GREP__PM_TOP = (byte)2;
    public static final byte CMDNAME__FS_LISTDIRCONTENT = (byte)3;
    public static final byte CMDNAME__FS_LISTOPENFILE = (byte)4;
    public static final byte CMDNAME__FS_LOCATE = (byte)5;
    public static final byte CMDNAME__FS_MAKEDIR = (byte)6;

    //Start and end packet mode for Tomcat and TR started normally
    public static final byte TOMCAT_START = (byte)0;
    public static final byte TEST_RUN_START = (byte)1;

    //Graph Type Code
    public static final byte AVERAGE_GRAPH = (byte)0;
    public static final byte SIMPLE_GRAPH = (byte)1;
    public static final byte DERIVED_GRAPH = (byte)2;
    public static final String AVERAGE_GRAPH_STR = "Average";
    public static final String SIMPLE_GRAPH_STR = "Normal";
    public static final String DERIVED_GRAPH_STR = "Derived";
    public static final String DERIVED_GRAPH_NAME_FOR_RULE = "Derived Graph - Rule";
    public static final int DERIVED_GRAPH_START_NUMBER_FOR_RULE = 350000;

    //Group Pattern Condition
    public static final byte NO_PATTERN_APPLIED = (byte)0;
    public static final byte PATTERN_APPLIED_AT_TIER = (byte)1;
    public static final byte PATTERN_APPLIED_AT_SERVER = (byte)2;
    public static final byte PATTERN_APPLIED_AT_INSTANCE = (byte)3;
    public static final byte PATTERN_APPLIED_AT_ALL = (byte)4;

    /**
     * Negative like the NaN markers above, and distinct from -2 and -20.
     */
    public static final byte NaN_ERR_CODE = (byte)-10;

    // For Tier List
    public static final byte GET_RULE_TIER_LIST = (byte)0;

    // For Continues Planned Alert. <CUSTOM ALERT>
    public static final String CUSTOM_ALERT_RULE_ID = "-2";
    /**
     * The int form of CUSTOM_ALERT_RULE_ID: Integer.parseInt("-2") gives -2, so changing one value
     * means changing the other. nanThreshValue is also -2, with a separate meaning.
     */
    public static final int CUSTOM_ALERT_RULE_ID_IN_INT = -2;
    public static final String CUSTOM_ALERT_RULE_NAME = "Custom Rule";
    public static final String CUSTOM_ALERT_POLICY_NAME = "Custom Policy";
    // Maintenance
    public static final byte ADD_MAINTENANCE = (byte) 0;
    /**
     * Maintenance events 0 to 2; the date-hour and vector codes below restart at 0.
     */
    public static final byte START_MAINTENANCE = (byte) 1;
    public static final byte END_MAINTENANCE = (byte) 2;
    public static final byte PAST_DATE_HOUR = (byte) 0;
    public static final byte FUTURE_DATE_HOUR = (byte) 1;
    /**
     * Three coverage levels, 0 to 2, in rising order.
     */
    public static final byte NO_VECTOR_UNDER_MAINTENANCE = (byte) 0;
    public static final byte SOME_VECTOR_UNDER_MAINTENANCE = (byte) 1;
    public static final byte ALL_VECTOR_UNDER_MAINTENANCE = (byte) 2;

    // Mail Password
    public static final String MAIL_PASSWORD = "$*$*$*$*$";

    // For Encryption and Decryption
    public static final byte ENCRYPT = (byte)0;
    /**
     * ENCRYPT is 0 and DECRYPT is 1.
     */
    public static final byte DECRYPT = (byte)1;
    // for get all vector
    public static final byte VECTOR_GROUP = (byte)0;
    public static final byte VECTOR_GRAPH = (byte)1;
    /**
     * NOT_AN_SPECIAL_CASE is -1 and the individual case is 0.
     */
    public static final byte NOT_AN_SPECIAL_CASE = (byte)-1;
    public static final byte INDIVIDUAL_SPECIAL_CASE = (byte)0;

    public static final byte MAINTENANCE_DATA_IS_NOT_DELETED = (byte) 0;
    public static final byte MAINTENANCE_DATA_IS_DELETED = (byte) 1;

    // Alert state Collection.
    public static final byte START_ALERT_ENGINE_IN_NORMAL_STATE = (byte) 0;
    public static final byte START_ALERT_ENGINE_IN_MULTICONDITION_STATE = (byte) 1;

    // Alert Import and Export
    public static final Byte ALERT_IMPORT  = 0;
    /**
     * Boxed Byte rather than byte, so these are not compile-time constants: reading one
     * initializes the interface, which runs getWorkPath() for the path fields. Byte.valueOf caches
     * every byte value, so == between these and autoboxed Bytes of the same number is true.
     */
    public static final Byte ALERT_EXPORT  = 1;
    public static final Byte IMPORT_EXPORT_IN_LOCAL = 0;
    public static final Byte IMPORT_EXPORT_TO_SERVER = 1;

    // Prediction
    public static final byte DATA_IS_NOT_YET_PROCESSED_BY_PREDICTION_ALGORITHM = (byte) 0;
    public static final byte DATA_IS_PROCESSED_BY_PREDICTION_ALGORITHM = (byte) 1;
    /**
     * Stored in a byte; widened to int it stays -3, one below CUSTOM_ALERT_RULE_ID_IN_INT at -2.
     */
    public static final byte PREDICTIVE_RULE_ID = -3;
    public static final String PREDICTIVE_RULE = "Predictive Rule";
    public static final String PREDICTIVE_CONDITION_NAME = "Predictive Condition";
    /**
     * Placeholders like the mail tokens above, so the same '$' caution for replaceAll applies.
     */
    public static final String P_MAX_VALUE = "$P_MAX_VALUE";
    public static final String P_ETA = "$P_ETA";


    // Enable/Disable Maintenance Status
    public static final byte SCHEDULE_EFFECTIVE = (byte) 1;
    public static final byte SCHEDULE_INEFFECTIVE = (byte) 2;
    public static final byte AUTO_SCALE_SKIP_SAMPLE_ENABLE = (byte) 1;
    public static final byte AUTO_SCALE_SKIP_SAMPLE_DISABLE = (byte) 0;

    /**
     * The labels differ in case: WORD and HTML are upper case and Tabular is not, so an equals
     * test must match case exactly or use equalsIgnoreCase.
     */
    public static final String WORD_REPORT = "WORD";
    public static final String Tabular_REPORT = "Tabular";
    public static final String HTML_REPORT = "HTML";

    // Here number > 0 => means it has NAN Indices.
    public static final byte NON_NAN_INDICES = (byte) 0;
    /**
     * With every status above 0, a test such as status > NON_NAN_INDICES also catches
     * UNDER_MAINTENANCE at 4 and TREATED_AS_TRUE at 7.
     */
    public static final byte NAN_INDICES = (byte) 1;
    public static final byte BASELINE_DATA_INSUFFICIENT = (byte) 2;
    public static final byte LOAD_INDICES_NAN = (byte) 3;
    public static final byte UNDER_MAINTENANCE = (byte) 4;
    public static final byte NO_THRESHOLD_INDICES_POINTED = (byte) 5;
    public static final byte ALL_POINTED_THRESH_INDICES_NAN = (byte) 6;
    public static final byte TREATED_AS_TRUE = (byte) 7;
    public static final byte PRE_VAL_NAN_INDICES = (byte) 8;

    // Indices Graph type
    public static final byte SIMPLE_SIMPLE_GRAPH = (byte) 0;
    /**
     * Each code is 2 * first + second, counting simple as 0 and derived as 1; DERIVED_SIMPLE_GRAPH
     * is 2 * 1 + 0 = 2. So value >> 1 gives the first part and value & 1 the second.
     */
    public static final byte SIMPLE_DERIVED_GRAPH = (byte) 1;
    public static final byte DERIVED_SIMPLE_GRAPH = (byte) 2;
    public static final byte DERIVED_DERIVED_GRAPH = (byte) 3;

    // Baseline Violation Status String.
    public static final String UNDER_MAINTENANCE_STR = "Under Maintenance";
    public static final String BASELINE_DATA_INSUFFICIENT_STR = "Baseline value insufficient";
    public static final String NO_THRESHOLD_INDICES_POINTED_STR = "No threshold indices pointed";
    public static final String ALL_POINTED_THRESH_INDICES_NAN_STR = "No Data"; // Value should be same as nanStrValue.

    /**
     * Another property key, under the execution prefix rather than the alert prefix used above.
     */
    public static final String KEYWORD_TO_SEND_V2_MAILS = "netstorm.execution.v2.alert.mails";
    /**
     * Begins with OPEN_GRAPH_VECTOR_SEPERATOR's "$!". Splitting text that holds this separator on
     * "$!" leaves a stray leading '$' in the next part, so split on the longer separator first.
     */
    public static final String HISTORY_MESSAGE_SEPARATOR = "$!$";

    /**
     * Five labels, with index 4 holding "last". An index computed from a count must stay within 0
     * to 4, or an ArrayIndexOutOfBoundsException follows.
     */
    public static final String[] WEEK_FOR_HISTORY_MESSAGE = {"1st", "2nd", "3rd", "4th", "last"};

    /**
     * ordinal() runs from 0 for Sunday to 6 for Saturday, and values() returns them in that order.
     * java.util.Calendar numbers SUNDAY as 1, so converting between the two needs a shift of one.
     */
    public enum DAYS_FOR_HISTORY_MESSAGE {
        Sunday, Monday, Tuesday, Wednesday, Thursday, Friday, Saturday
    }

    /**
     * ordinal() runs from 0 for January to 11 for December, the same numbering java.util.Calendar
     * uses for months; java.time.Month starts at 1.
     */
    public enum MONTH_FOR_HISTORY_MESSAGE {
        January, February, March, April, May, June, July, August, September, October, November, December
    }

    /**
     * EVERY_DAY here is a String, not the byte EVERY_DAY declared above, and is reached as
     * SCHEDULE_TYPE_STR_FOR_MESSAGE.EVERY_DAY.
     */
    public interface SCHEDULE_TYPE_STR_FOR_MESSAGE {
        public static final String EVERY_DAY = "Every day";
        public static final String EVERY_WEEK = "Every week";
        public static final String EVERY_MONTH = "Every month";
        public static final String WEEKDAY_OF_EVERY_MONTH = "Weekday of Every Month";
        public static final String EVERY_YEAR = "Every year";
        public static final String CUSTOM = "Custom";
    }

    /**
     * LAST_DAY_OF_EVERY_MONTH here is text, while the top-level constant of that name is the byte
     * 1. This group shares the Weekday of Every Month and Custom strings with the message group
     * above.
     */
    public interface SCHEDULE_TYPE_STR {
        public static final String EVERY_DAY_OF_EVERY_MONTH = "Every Day of Every Month";
        public static final String DAY_OF_EVERY_MONTH = "Day of Every Month";
        public static final String LAST_DAY_OF_EVERY_MONTH = "Last Day of Every Month";
        public static final String WEEKDAY_OF_EVERY_MONTH = "Weekday of Every Month";
        public static final String DAY_OF_EVERY_YEAR = "Day of Every Year";
        public static final String WEEKDAY_OF_EVERY_YEAR = "Weekday of Every Year";
        public static final String CUSTOM = "Custom";
    }

    /**
     * Display text for the byte codes TLS_IF_AVAIL, TLS and SSL declared above.
     */
    public interface SECURE_CONN_TYPE {
        public static final String TLS_IF_AVAIL = "TLS, if Available";
        public static final String TLS = "TLS";
        public static final String SSL = "SSL";
    }

    /**
     * The numbers are standard HTTP status codes: 200 OK, 201 Created, 202 Accepted, 400 Bad
     * Request and 500 Internal Server Error. Without modifiers they are still public static final,
     * as all interface fields are.
     */
    public interface STATUS_CODE {

        int OK = 200;
        int OK_V2 = 202;
        int CREATED = 201;
        int INTERNAL_SERVER_ERROR = 500;
        int BAD_REQUEST = 400;
    }

    //    History Event
    public interface HISTORY_EVENT {
        /**
         * Event codes 0 to 4.
         */
        public static final byte GETALL = (byte) 0;
        public static final byte GETSINGLE = (byte) 1;
        public static final byte ADD = (byte) 2;
        public static final byte EDIT = (byte) 3;
        public static final byte DELETE = (byte) 4;
    }

    // Other Changes at Alert
    public interface OTHER_CHANGES {
        /**
         * Values 80 to 89 sit apart from the top-level TYPE_ codes 0 to 12. A class implementing
         * AlertConstants that writes TYPE_RULE gets 1, while OTHER_CHANGES.TYPE_RULE is 82.
         * Likewise, FORCE_CLEAR alone is 8 and POLICY_EVENT.FORCE_CLEAR is 6.
         */
        public static final byte FORCE_CLEAR = (byte) 80;
        public static final byte CLEARDUETO_RULECHANGES = (byte) 81;
        public static final byte TYPE_RULE = (byte) 82;
        public static final byte TYPE_BASELINE = (byte) 83;
        public static final byte TYPE_ALERT_SETTING = (byte) 84;
        public static final byte TYPE_TOMCAT = (byte) 85;
        public static final byte TYPE_MAINTENANCE = (byte) 86;
        public static final byte TYPE_POLICY = (byte) 87;
        public static final byte TYPE_ACTION = (byte) 88;
        public static final byte TYPE_INFO = (byte) 89;
    }

    /**
     * Alert Polocy Status
     */
    public interface POLICY_EVENT {
        /**
         * Events 0 to 13: three starts, three ends, force clear, continues, three upgrades and
         * three downgrades.
         */
        public static final byte STARTED_MINOR = 0;
        public static final byte STARTED_MAJOR = 1;
        public static final byte STARTED_CRITICAL = 2;
        public static final byte ENDED_MINOR = 3;
        public static final byte ENDED_MAJOR = 4;
        public static final byte ENDED_CRITICAL = 5;
        public static final byte FORCE_CLEAR = 6;
        public static final byte CONTINUES = 7;
        public static final byte UPGRADED_MINORTOMAJOR = 8;
        public static final byte UPGRADED_MINORTOCRITICAL = 9;
        public static final byte UPGRADED_MAJORTOCRTICAL = 10;
        public static final byte DOWNGRADED_CRTICALTOMAJOR = 11;
        public static final byte DOWNGRADED_CRTICALTOMINOR = 12;
        public static final byte DOWNGRADED_MAJORTOMINOR = 13;
    }

    /**
     * Alert Severiry Status Use in History
     */
    public interface STATUS_SEVERITY {
        /**
         * Char literals stored as bytes, so the values are character codes: '1' is 49, '9' is 57,
         * and the sequence continues with ':' 58 through '@' 64, giving sixteen consecutive codes.
         * STARTED_NORMAL - '1' is 0 and DOWNGRADED_MAJORTOMINOR - '1' is 15.
         */
        public static final byte STARTED_NORMAL = '1';
        public static final byte STARTED_MINOR = '2';
        public static final byte STARTED_MAJOR = '3';
        public static final byte STARTED_CRITICAL = '4';
        public static final byte CONTINUES_MINOR = '5';
        public static final byte CONTINUES_MAJOR = '6';
        public static final byte CONTINUES_CRITICAL = '7';
        public static final byte ENDED_MINOR = '8';
        public static final byte ENDED_MAJOR = '9';
        public static final byte ENDED_CRITICAL = ':';
        public static final byte UPGRADED_MINORTOMAJOR = ';';
        public static final byte UPGRADED_MINORTOCRITICAL = '<';
        public static final byte UPGRADED_MAJORTOCRTICAL = '=';
        public static final byte DOWNGRADED_CRTICALTOMAJOR = '>';
        public static final byte DOWNGRADED_CRTICALTOMINOR = '?';
        public static final byte DOWNGRADED_MAJORTOMINOR = '@';
    }

    /**
     * Filter numbers 1 to 3.
     */
    public interface HISTORY_STRING_FILTERS_NUM {
        public static final byte RULE_NAME = 1;
        public static final byte BASELINE_NAME = 2;
        public static final byte MESSAGE = 3;
    }

//   Define Presets Labels

    public interface PRESETS {
        public static final String LAST_10_MINS = "Last 10 Minutes";
        public static final String LAST_30_MINS = "Last 30 Minutes";
        public static final String LAST_1_HOURS = "Last 1 Hour";
        public static final String LAST_2_HOURS = "Last 2 Hours";
        public static final String LAST_4_HOURS = "Last 4 Hours";
        public static final String LAST_6_HOURS = "Last 6 Hours";
        public static final String LAST_12_HOURS = "Last 12 Hours";
        public static final String LAST_24_HOURS = "Last 24 Hours";
        public static final String TODAY = "Today";
        public static final String YESTERDAY = "Yesterday";
        public static final String LAST_7_DAYS = "Last 7 Days";
        public static final String LAST_30_DAYS = "Last 30 Days";
        public static final String LAST_90_DAYS = "Last 90 Days";
        public static final String THIS_WEEK = "This Week";
        public static final String LAST_WEEK = "Last Week";
        public static final String LAST_2_WEEKS = "Last 2 Weeks";
        public static final String LAST_3_WEEKS = "Last 3 Weeks";
        public static final String LAST_4_WEEKS = "Last 4 Weeks";
        public static final String THIS_MONTH = "This Month";
        public static final String LAST_MONTH = "Last Month";
        public static final String LAST_2_MONTHS = "Last 2 Months";
        public static final String LAST_3_MONTHS = "Last 3 Months";
        public static final String LAST_6_MONTHS = "Last 6 Months";
        public static final String THIS_YEAR = "This Year";
        public static final String LAST_YEAR = "Last Year";
        public static final String WHOLE_SCENARIO = "Whole Scenario";
        public static final String CUSTOM = "Custom";
        public static final String ELAPSED = "Elapsed";
    }

    public interface BaselineDataActiveModeStatus {
        /**
         * true stands for inactive and false for active, so if (flag) runs in the inactive case.
         */
        public static final boolean BASELINE_DATA_INACTIVE = true;
        public static final boolean BASELINE_DATA_ACTIVE = false;
    }

    public interface LoadBaseValidation {
        /**
         * Validation results 0 to 2.
         */
        public static final byte CONTINUOUS_LOAD_BASED = (byte) 0;
        public static final byte NON_CONTINUOUS_LOAD_BASED = (byte) 1;
        public static final byte NOT_LOAD_BASED = (byte) 2;
    }

    public interface MaintenanceTimeRTGReadData {
        /**
         * Read-data modes 0 to 3.
         */
        public static final byte NON_MAINTENANCE_TIME_RTG_READ_DATA = (byte) 0;
        public static final byte MAINTENANCE_TIME_RTG_READ_DATA = (byte) 1;
        public static final byte MAINTENANCE_TIME_RTG_READ_DATA_THEN_DELETE_DATA = (byte) 2;
        public static final byte MAINTENANCE_TIME_RTG_READ_DATA_FOR_LOAD_NOTREND = (byte) 3;
    }

    public interface AlertSettingMode {
        /**
         * A single mode with the value 1.
         */
        public static final byte TRANSFER_LOAD_BASED_CD_TO_BD_ON_EACH_SAMPLE = (byte) 1;
    }

    public interface AlertMode {
        /**
         * Modes 0 to 2, each name extending the previous one.
         */
        public static final byte CAPACITY_MODE = (byte) 0;
        public static final byte CAPACITY_BEHAVIOR_MODE = (byte) 1;
        public static final byte CAPACITY_BEHAVIOR_LOAD_MODE = (byte) 2;
    }
}
