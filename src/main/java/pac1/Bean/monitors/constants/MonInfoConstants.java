/*
 * Holds shared constants for monitor configuration: file and directory paths under the work path
 * from Config, mode codes, field position indices, type strings, technology, display and JSON
 * names, program names with argument templates, audit texts and Kubernetes settings. The interface
 * has no methods, so there is no call order to follow. Classes read these values by implementing
 * it or by referring to them directly.
 */
package pac1.Bean.monitors.constants;

import pac1.Bean.Config;

public interface MonInfoConstants
{
  public final static int DEBUG_LEVEL = 4;
  /**
   * Each path built from Config.getWorkPath() is computed once, when this interface is first
   * initialized, so a later change to the value that call returns does not alter these fields.
   */
  public static final String STANDARD_MONITOR_FILE_PATH = Config.getWorkPath() + "/etc/standard_monitors.dat";
  /**
   * Directory constants that end in a slash, such as this one, take a file name appended directly,
   * e.g. MONITOR_CONFIGURATION_PATH + name + MONITOR_CONFIGURATION_EXTENSION.
   */
  public static final String MONITOR_CONFIGURATION_PATH = Config.getWorkPath() + "/mprof/";
  public static final String TOPOLOGY_PATH = Config.getWorkPath() + "/topology/";
  public static final String TEST_RUN_PATH = Config.getWorkPath() + "/webapps/logs/";

  /**
   * Unlike the paths above, this and MONITOR_CONFIGURATION_PATH_FOR_JSON carry no work-path
   * prefix, so callers must join them to a base path. The leading slash suits a base that has no
   * trailing slash.
   */
  public static final String TEST_RUN_PROF_PATH = "/common_files/ns_files/monitor.json";
  public static final String MONITOR_CONFIGURATION_EXTENSION = ".json";
  public static final String GDF_FILE_PATH = Config.getWorkPath() + "/sys/";
  public static final String MONITOR_CONFIGURATION_PATH_FOR_JSON = "/json/";
  public static final String DATA_DRIVEN_FILE_PATH = Config.getWorkPath() + "/webapps/sys/generic_ui_config/";
  public static final String ERROR_STEP_FILE_PATH = Config.getWorkPath() + "/webapps/sys/new_generic_ui_config/error_code_steps.dat";
  public static final String ERROR_REASON_FILE_PATH = Config.getWorkPath() + "/webapps/sys/new_generic_ui_config/error_code_reason.dat";
  /**
   * This directory has no trailing slash, which is why DEFAULT_MON_FILE_PATH inserts one before
   * the file name.
   */
  public static final String DEFAULT_MON_FILE_DIR = Config.getWorkPath() + "/sys/JSON";
  public static final String DEFAULT_MON_FILE_PATH = DEFAULT_MON_FILE_DIR + "/cav_mon.json";

  /**
   * The mode codes are distinct byte values from 0 to 3, so a mode fits in one byte and can be
   * switched on directly.
   */
  public static final byte EDIT_MODE = 0;
  public static final byte VIEW_MODE = 1;
  public static final byte TEST_RUN_MODE = 2;
  public static final byte RUN_TIME_MODE = 3;

  /**
   * The position indices are not contiguous: 2, 4, 7, 12 and 13 have no constant, MON_CONF_INDEX
   * is declared out of order, and LOWER_LENGTH has the same value as TECH_JSON_NAME_INDEX.
   * MIN_FREQUENCY_INDEX, declared further down, adds position 18. Changing any of these numbers
   * changes which field every user reads.
   */
  public static final int MON_NAME_INDEX = 0;
  public static final int GDF_INDEX = 1;
  public static final int PRG_NAME_INDEX = 3;

  public static final int FIXED_AGRS_INDEX = 5;
  public static final int OS_TYPE_INDEX = 6;
  public static final int DESC_INDEX = 8;
  public static final int INGUI_INDEX = 9;
  public static final int TECH_INDEX = 10;
  public static final int DRIVEN_JSON_INDEX = 11;
  public static final int MON_DISP_NAME_INDEX = 15;
  public static final int ICON_INDEX = 16;
  public static final int TECH_JSON_NAME_INDEX = 17;
  public static final int MON_CONF_INDEX = 14;
  public static final int LOWER_LENGTH = 17;

  /**
   * These strings are compile-time constants, so Java copies their values into each class that
   * uses them. After changing a value, every user must be recompiled or it keeps the old text.
   */
  public static final String STD_TYPE = "std";
  public static final String LOG_TYPE = "log";
  public static final String CHECK_TYPE = "check";

  public static final String STD_G_S_CMD_TYPE = "std_g_s_cmd";
  public static final String CMD_TYPE = "cmd";
  public static final String STD_G_S_JMX_TYPE = "std_g_s_jmx";
  public static final String JMX_TYPE = "jmx";
  public static final String STD_G_S_DB_TYPE = "std_g_s_db";
  public static final String DB_TYPE = "db";
  public static final String STD_G_S_STATSD_TYPE = "std_g_s_statsd";
  public static final String STATSD_TYPE = "statsd";

  /**
   * NETFOREST below has the same value as NF_TYPE, so a comparison against either one matches the
   * same string.
   */
  public static final String NF_TYPE = "nf";
  public static final String REST_TYPE = "rest";
  public static final String LOG_PATTERN_TYPE = "logpattern";
  public static final String LOG_DATA_TYPE = "logdata";

  // profile
  public static final String PROF_DESC = "Desc";
  public static final String PROF_CREATEDBY = "CreatedBy";
  public static final String PROF_LAST_MOD_BY = "LastModifiedBy";
  // tech name
  public static final String AWS = "AWS";
  public static final String AZURE = "Azure";
  public static final String GCP = "GCP_Ex";
  public static final String SNOWFLAKE = "Snowflake";
  public static final String TECH_GCP = "gcp";
  public static final String NEW_RELIC = "New Relic";
  public static final String TECH_NEW_RELIC = "NewRelic";
  public static final String DYNATRACE = "DynaTrace";
  public static final String APPDYNAMICS = "AppD";
  public static final String NETFOREST = "nf";

  // monitor display name
  public static final String CHECK_MONITOR = "Check Monitor";
  public static final String SERVER_SIGNATURE = "Server Signature";
  public static final String LOG_MONITOR = "Log Monitor";
  public static final String HEALTH_CHECK = "Health Check";
  public static final String BATCH_JOBS = "Batch Jobs";
  public static final String CUSTOM_DB = "Database";
  public static final String CUSTOM_JMX = "JMX";
  public static final String CUSTOM_CMD = "Command";
  public static final String CUSTOM_STATSD = "StatsD";
  public static final String CUSTOM_GEN_REST = "REST";
  public static final String CUSTOM_LOG_METRIC = "Log Metric";
  public static final String CUSTOM_LOG_PATTERN = "Log Pattern";
  public static final String CUSTOM_LOG_DATA = "Log Data";

  // monitor name
  public static final String CHECK_MONITOR_JSON = "checkMon";
  public static final String SERVER_SIGNATURE_JSON = "serverSignature";
  public static final String LOG_MONITOR_JSON = "logMon";
  public static final String HEALTH_CHECK_JSON = "HealthCheck";
  public static final String BATCH_JOBS_JSON = "batchJob";
  public static final String CUSTOM_DB_JSON = "CustomDB";
  public static final String CUSTOM_JMX_JSON = "CustomJMX";
  public static final String CUSTOM_CMD_JSON = "CustomCMD";
  public static final String CUSTOM_STATSD_JSON = "CustomStatsD";
  public static final String CUSTOM_GEN_REST_JSON = "CustomGenRest";
  public static final String CUSTOM_LOG_METRIC_JSON = "CustomLogMetric";
  public static final String CUSTOM_LOG_PATTERN_JSON = "CustomLogPattern";
  public static final String CUSTOM_LOG_DATA_JSON = "CustomLogData";

  // db monitor
  public static final String DB_PGR_NAME = "cm_db_monitor_stats";
  /**
   * The five *_PGR_OPTIONS templates are identical: ten ${name} placeholders in the same order,
   * separated by runs of spaces, so the same placeholder values fill any of them.
   */
  public final static String DB_PGR_OPTIONS = "${host}  ${port}   ${user}   ${pwd}   ${connParams}   ${authMode}  ${proxyHost}  ${proxyPort}   ${proxyUser}   ${proxyPwd}";
  // JMX monitor
  public static final String JMX_PGR_NAME = "cm_generic_jmx_monitor";
  public final static String JMX_PGR_OPTIONS = "${host}  ${port}   ${user}   ${pwd}   ${connParams}   ${authMode}  ${proxyHost}  ${proxyPort}   ${proxyUser}   ${proxyPwd}";
  // STATSD monitor
  public static final String STATSD_PGR_NAME = "cm_statsd_monitor";
  public final static String STATSD_PGR_OPTIONS = "${host}  ${port}   ${user}   ${pwd}   ${connParams}   ${authMode}  ${proxyHost}  ${proxyPort}   ${proxyUser}   ${proxyPwd}";

  // command monitor
  public static final String CMD_PGR_NAME = "cm_generic_monitor";
  public final static String CMD_PGR_OPTIONS = "${host}  ${port}   ${user}   ${pwd}   ${connParams}   ${authMode}  ${proxyHost}  ${proxyPort}   ${proxyUser}   ${proxyPwd}";

  // NF monitor
  public static final String NF_PGR_NAME = "cm_generic_rest_monitor";
  public final static String NF_PGR_OPTIONS = "${host}  ${port}   ${user}   ${pwd}   ${connParams}   ${authMode}  ${proxyHost}  ${proxyPort}   ${proxyUser}   ${proxyPwd}";
  
  public static final String REST_PGR_NAME = "cm_generic_rest_monitor_extended";

  // tech profile for tiers
  public static final String ALL_TIERS = "All Tiers";
  /**
   * ALL_TIERS and ALL_TIERS_SAVE are different strings, so a comparison against one never matches
   * the other.
   */
  public static final String ALL_TIERS_SAVE = "ALLtier";

  // Audit module
  public static final String AUDIT_MODULE = "Monitor Configuration";
  public static final String AUDIT_MONITOR_NAME = "App Monitoring";

  /**
   * These two audit texts end in a space so a name can be appended directly, e.g.
   * AUDIT_DELETE_MON_GROUP + "T1" gives "Monitor Group(s) deleted for topology T1". AUDIT_ADD has
   * the same value as AUDIT_MODULE.
   */
  public static final String AUDIT_LOAD_MON_UI = "Monitor UI loaded all technology ";
  public static final String AUDIT_DELETE_MON_GROUP = "Monitor Group(s) deleted for topology ";
  public static final String AUDIT_ADD = "Monitor Configuration";
  public static final String AUDIT_DELETE = "Monitor Deletion";

  // Min Frequency
  public final static int MIN_FREQUENCY_INDEX = 18;

  // kubernetes monitoring
  public final static String KUB_CONF_PATH = Config.getWorkPath() + "/netHavoc/kubernetes/conf/";
  /**
   * KUB_CONF_PATH ends in a slash, so this resolves to a file named .cluster_list inside that
   * directory; the leading dot hides it from a plain Unix listing.
   */
  public final static String KUB_CLUSTER_LIST_PATH = KUB_CONF_PATH + ".cluster_list";
  public final static String KUB_CONFIG_FILE_EXTENSION = "_config";
  public final static String KUBERNETES_CLUSTER_TECH = "kubernetesex";
  public final static String KUBERNETES_CLUSTER_ARG = "--cluster";
  public final static String KUBERNETES_REMOTE_PROCESS_STATS_MONITOR = "KubernetesRemoteProcessStats";
  public final static String CUSTOM_SNMP_TYPE = "customsnmp";
  /**
   * CUSTOM_GENERIC_REST_TYPE and CUSTOM_STATSD_TYPE share their values with CUSTOM_GEN_REST_JSON
   * and CUSTOM_STATSD_JSON, and both SNMP display names are the same string.
   */
  public final static String CUSTOM_GENERIC_REST_TYPE = "CustomGenRest";
  public final static String CUSTOM_LOG_DATA_TYPE = "logDataMon";
  public final static String CUSTOM_LOG_PATTERN_TYPE = "logPatternMon";
  public final static String CUSTOM_STATSD_TYPE = "CustomStatsD";
  public final static String DORRERIO_INFRA_MONITORING = "DorrerioMonitoring";
  public final static String CUSTOM_SNMP_DISPLAY_NAME = "SNMP";
  public final static String SNMP_DISPLAY_NAME = "SNMP";
  
  public final static String CUSTOM_SNMP_MONITOR_PGR_NAME = "cm_snmp_monitor";
}
