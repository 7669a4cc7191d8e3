/*
 * Gives each user-activity kind a fixed display label and turns labels back into constants. Each
 * constant passes a string literal to the constructor, which stores it in activityName;
 * getActivityName returns it. fromValue goes the other way: it scans values() in declaration order
 * and returns the first constant whose label equals the given string exactly. It throws a
 * RuntimeException when nothing matches. Several constants share one label, so declaration order
 * decides which constant a lookup returns. That makes the order of the constants part of the
 * behaviour.
 */
package pac1.Bean;

public enum ActivityName {
	
	/**
	 * values() lists constants in the order they are declared, starting here, and fromValue scans
	 * them in that order. A constant's position therefore decides which one wins when labels are
	 * shared. Moving a constant also changes its ordinal().
	 */
	ACTIVE_ALERT_CLEARED ("Active Alert Cleared"),
	ACTIVE_EVENT_CLEARED ("Active Event Cleared"),
	ACTIVE_EVENT_ACK ("Active Event Acknowladge"),
	ACTIVE_EVENT_LOAD ("Active Event Load"),
	EVENT_DOWNLOAD ("Event Download"),
	EVENT_GRAPH_LOAD ("Event Graph Load"),
	EVENT_HISTORY_LOAD ("Event History Load"),
	EVENT_HISTORY_FILTER ("Event History Filtered"),
	ALERT_HISTORY_DELETION ("Alert History Deletion"),
	ALERT_BASELINE_CREATION ("Alert Baseline Creation"),
	ALERT_BASELINE_DELETION ("Alert Baseline Deletion"),
	ALERT_BASELINE_MODIFICATION ("Alert Baseline Modification"),
	ALERT_BASELINE_IMPORTED ("Alert Baseline Imported"),
	ALERT_BASELINE_EXPORTED ("Alert Baseline Exported"),
	ALERT_DEFAULT_BASELINE ("Alert Default Baseline"),
	ALERT_LOAD_CREATION ("Alert Load Creation"),
	ALERT_LOAD_DELETION ("Alert Load Deletion"),
	ALERT_LOAD_MODIFICATION ("Alert Load Modification"),
	ALERT_RULE_LOAD ("Alert Rule Load"),
	ALERT_RULE_COPY ("Alert Rule Copy"),
	ALERT_RULE_CREATION ("Alert Rule Creation"),
	ALERT_RULE_DELETION ("Alert Rule Deletion"),
	ALERT_RULE_MODIFICATION ("Alert Rule Modification"),
	ALERT_RULE_ENABLED ("Alert Rule Enabled"),
	ALERT_RULE_DISABLED ("Alert Rule Disabled"),
	ALERT_RULE_IMPORTED ("Alert Rule Imported"),
	ALERT_RULE_EXPORTED ("Alert Rule Exported"),
	ALERT_RULE_DOWNLOAD ("Alert Rule Download"),
	ALERT_ACTION_LOAD ("Alert Action Load"),
	ALERT_ACTION_COPY ("Alert Action Copy"),
	ALERT_ACTION_CREATION ("Alert Action Creation"),
	ALERT_ACTION_DELETION ("Alert Action Deletion"),
	ALERT_ACTION_MODIFICATION ("Alert Action Modification"),
	ALERT_ACTION_IMPORTED ("Alert Action Imported"),
	ALERT_ACTION_EXPORTED ("Alert Action Exported"),
	ALERT_ACTION_DOWNLOAD ("Alert Action Download"),
	ALERT_PRED_RULE_CREATION ("Alert Prediction Rule Creation"),
	ALERT_PRED_RULE_DELETION ("Alert Prediction Rule Deletion"),
	ALERT_PRED_RULE_MODIFICATION ("Alert Prediction Rule Modification"),
	ALERT_PRED_RULE_ENABLED ("Alert Prediction Rule Enabled"),
	ALERT_PRED_RULE_DISABLED ("Alert Prediction Rule Disabled"),
	ALERT_PRED_RULE_IMPORTED ("Alert Prediction Rule Imported"),
	ALERT_PREED_RULE_EXPORTED ("Alert Prediction Rule Exported"),
	ALERT_POLICY_CREATION ("Alert Policy Creation"),
	ALERT_POLICY_DELETION ("Alert Policy Deletion"),
	ALERT_POLICY_MODIFICATION ("Alert Policy Modification"),
	ALERT_POLICY_ENABLED ("Alert Policy Enabled"),
	ALERT_POLICY_DISABLED ("Alert Policy Disabled"),
	ALERT_POLICY_IMPORTED ("Alert Policy Imported"),
	ALERT_POLICY_EXPORTED ("Alert Policy Exported"),
	ALERT_MAINTENANCE_LOAD ("Alert Maintenance Load"),
	ALERT_MAINTENANCE_CREATION ("Alert Maintenance Creation"),
	ALERT_MAINTENANCE_DELETION ("Alert Maintenance Deletion"),
	ALERT_MAINTENANCE_MODIFICATION ("Alert Maintenance Modification"),
	ALERT_MAINTENANCE_IMPORTED ("Alert Maintenance Imported"),
	ALERT_MAINTENANCE_EXPORTED ("Alert Maintenance Exported"),
	ALERT_MAINTENANCE_DOWNLOAD ("Alert Maintenance Download"),
	ALERT_CONFIGURATION_LOAD ("Alert Configuration Load"),
	ALERT_CONFIGURATION_MODIFICATION ("Alert Configuration Modification"),
	ALERT_CONFIGURATION_IMPORTED ("Alert Configuration Imported"),
	ALERT_CONFIGURATION_EXPORTED ("Alert Configuration Exported"),
	ALERT_SETTING_MODIFICATION ("Alert Setting Modification"),
	ALERT_SETTING_IMPORTED ("Alert Setting Imported"),
	ALERT_SETTING_EXPORTED ("Alert Setting Exported"),
	ALERT_EMAILSMS_SETTING_LOAD ("Alert Email/SMS Setting Load"),
	ALERT_EMAILSMS_SETTING_MODIFICATION ("Alert Email/SMS Setting Modification"),
	ALERT_EMAILSMS_SETTING_TEST ("Alert Email/SMS Setting Test"),
	ALERT_STAT_REPORT ("Alert Stat Report Generated"),
	ALERT_SYSTEM_STATUS ("Alert System Status"),
	/**
	 * These three labels use underscores, as in "Alert_Save", not spaces. The string compare in
	 * fromValue is exact, so fromValue("Alert Save") finds no match and throws, while
	 * fromValue("Alert_Save") returns ALERT_RULE_SAVE.
	 */
	ALERT_RULE_SAVE ("Alert_Save"),
	ALERT_RULE_APPLY ("Alert_Appy"),
	ALERT_RULE_OPEN ("Alert_Open"),
	ALERT_ACTION_HISTORY_LOAD ("Alert Action History Load"),
	/**
	 * The label "Alert Action History" is the start of the load and download labels around it.
	 * equals compares whole strings, though, so fromValue("Alert Action History") returns only
	 * ALERT_ACTION_HISTORY_UPLOAD, and the longer labels return their own constants.
	 */
	ALERT_ACTION_HISTORY_UPLOAD ("Alert Action History"),
	ALERT_ACTION_HISTORY_DOWNLOAD ("Alert Action History Download"),

	/**
	 * FAV_LOAD, further down, has the same label "Dashboard load". This constant is declared
	 * earlier, so fromValue("Dashboard load") always returns ACTIVE_ALERT_GRAPH_LOAD_FAVOURITE and
	 * never FAV_LOAD.
	 */
	ACTIVE_ALERT_GRAPH_LOAD_FAVOURITE ("Dashboard load"),
	
	/**
	 * String compares are case-sensitive. REPORT_TEMPLATE_CREATION's "Template creation" and
	 * TEMPLATE_CREATION's "Template Creation" are different keys, and each lookup returns its own
	 * constant. The same holds for TASK_CREATION's "Task creation" and CREATE_RUNCOMMAND_TASK's
	 * "Task Created".
	 */
	REPORT_CREATION ("Report creation"),
	REPORT_DELETION ("Report deletion"),
	REPORT_TEMPLATE_CREATION ("Template creation"),
	REPORT_TEMPLATE_MODIFICATION ("Template modification"),
	REPORT_TEMPLATE_DELETION ("Template deletion"),
	TASK_CREATION ("Task creation"),
	TASK_DELETION ("Task deletion"),
	TASK_UPDATION ("Task Updation"),
	TASK_ENABLE ("Task enable"),
	TASK_DISABLE ("Task disable"),
	TASK_SCHEDULE ("Task schedule"),
	
	SERVICE_OPEN("Service Open"),
	SERVICE_CREATION("Service Creation"),
	SERVICE_MODIFICATION("Service Modification"),
	SERVICE_DELETION("Service Deletion"),
	SERVICE_COPY("Service Copy"),
	SERVICE_ENABLE("Service Enable"),
	SERVICE_DISABLE("Service Disable"),
	SERVICE_RECORDING("Service Recording"),

	TEMPLATE_OPEN("Template Open"),
	TEMPLATE_CREATION("Template Creation"),
	TEMPLATE_MODIFICATION("Template Modification"),
	TEMPLATE_ACTIVATE("Template Activate"),
	TEMPLATE_DELETION("Template Deletion"),
	
	PARAMETER_OPEN( "Parameter Open"),
	PARAMETER_CREATION( "Parameter Creation"),
	PARAMETER_MODIFICATION( "Parameter Modification"),
	PARAMETER_DELETION( "Parameter Deletion"),
	PARAMETER_ENABLE( "Parameter Enable"),
	PARAMETER_DISABLE( "Parameter Disable"),
	HPD_RESTART( "HPD Restart"),
	GLOBAL_CONFIGURATION_OPEN("Global Configuration Open"),
	/**
	 * fromValue matches the label, not the constant name. Looking up "Configuration Modification"
	 * returns GLOBAL_CONFIGURATION, while "Global Configuration" is no constant's label and
	 * throws. Only "Global Configuration Open", which belongs to the constant above, partly
	 * overlaps it.
	 */
	GLOBAL_CONFIGURATION("Configuration Modification"),
	CONTROLLER_CREATION("Controller Creation"),
	CONTROLLER_DELETION("Controller Deletion"),
	HPD_STOP("HPD Stopped"),

	NETHAVOC_CREATION ( "NetHavoc Creation"),
    NETHAVOC_OPEN ( "NetHavoc Open"),
    NETHAVOC_MODIFICATION ( "NetHavoc Modification"),
    NETHAVOC_DELETION ( "NetHavoc Deletion"),
    NETHAVOC_ACTIVATE ( "NetHavoc Activate"),
    NETHAVOC_STOP ( "NetHavoc Stop"),
    NETHAVOC_APPLY ( "NetHavoc Apply"),
    /**
     * From here the labels spell the prefix "Nethavoc", unlike the "NetHavoc" used just above.
     * Because the compare is exact, a caller must use the same capitalisation stored in each
     * constant. For example, "NetHavoc State" throws, while "Nethavoc State" returns
     * NETHAVOC_STATE.
     */
    NETHAVOC_STATE( "Nethavoc State"),

	NETHAVOC_CONFIGURE( "Nethavoc Configure"),
	NETHAVOC_DELETE( "Nethavoc Delete"),
	NETHAVOC_UPDATE( "Nethavoc Update"),
	NETHAVOC_REAPPLY( "Nethavoc Reapply"),
	NETHAVOC_SCENARIO( "Nethavoc Scenario"),
	NETHAVOC_STOP_SCENARIO ( "Nethavoc stop scenario"),
	NETHAVOC_REORDER_SCENARIO ( "NetHavoc ReOrder Scenario"),
	NETHAVOC_RESTORE_SCENARIO ( "NetHavoc Restore Scenario"),
	NETHAVOC_EXPORT_SCENARIO ( "NetHavoc Export Scenario"),
	NETHAVOC_IMPORT_SCENARIO ( "NetHavoc Import Scenario"),
	NETHAVOC_COPY_SCENARIO ( "Nethavoc Copy scenario"),
	NETHAVOC_DELETE_SCENARIO ( "Nethavoc Delete scenario"),
	
	NETHAVOC_ARCHIEVED_SCENARIO( "Nethavoc Archieved scenario"),
	NETHAVOC_CHANGE_STATE( "Nethavoc Change State"),
	
	NETHAVOC_RUN_SCENARIO( "NetHavoc Run Scenario"),
	
	LDAP_SETTING("Ldap Settings"),
	
	TESTRUN_PAUSE("Test Run Pause"),
	TESTRUN_RESUME("Test Run Resume"),
	
	DASHBOARD_SETTING( "Dashboard Settings"),
    SCENARIO_CREATION( "Scenario Creation" ),
    SCENARIO_DELETION( "Scenario Deletion" ),
    /**
     * RTC_APPLY's label "RTC Apply" is different from the "RTC changes on ..." labels of the RTC
     * level constants further down. Each form resolves only to its own constants.
     */
    RTC_APPLY("RTC Apply"),
    SCENARIO_MODIFICATION( "Scenario Modification" ),
    START_TEST( "Start Test" ),
    
    // Flow-Map
    FLOWMAP_CREATION ( "Flowmap Creation"),
    FLOWMAP_DELETION ( "Flowmap Deletion"),
    FLOWMAP_MODIFICATION ( "Flowmap Modification"),
    FLOWMAP_SAVE( "Flowmap Save"),
    GROUP_DELETION ( "Group Deletion"),
    GROUP_CREATION ( "Group Creation"),
    GROUP_MODIFICATION( "Group Modification"),
    NODES_MODIFICATION( "Nodes Modification"),
    DEFAULT_FLOWMAP_SET( "Default Flowmap Set"),
    
    //graphs
    TIERSTATUS_OPEN( "Tier Status Open" ),
    KPI_OPEN( "KPI Open" ),
    GEOMAP_OPEN( "Geomap Open" ),
    GOODBAD_OPEN( "Good-Bad store Open" ),
    TOP10TRANSACTIONS_OPEN( "Top 10 transactions Open" ),
    DBSTATS_OPEN( "DBStats Open" ),
    TIERINFO_OPEN( "Tier Info Open" ),
    INSTANCEFLOWMAP_OPEN( "Instance Flowmap Open" ),
    DASHBOARD_OPEN( "Dashboard Open" ),
    GRAPHICALKPI_OPEN( "GraphicalKPI Open" ),
    APPLICATION_CREATION( "Application Creation" ),
    GEOINFO_OPENS("Geo Info Open" ),
    STOREAPPS_OPEN("Storeapps Open"),
    /**
     * SAVEAPPTIERJSON's label "App Configured" has no words in common with its name. Code that
     * writes or reads this label must use the stored text, not the constant name.
     */
    SAVEAPPTIERJSON ("App Configured" ),
    
    RENAME_TIER("Rename Tier"),
    
    DELETE_GROUP_TIER("Delete Group Tier"),
    
    TIER_GROUP_LIST("Tier Group List"),
    
    ADD_GROUP_NAME("Group Name Added"),
    ONLINE_FLOWMAP_INFO ( "Online Flowmap Info Opens" ),
     
    GC_LOG_DELETION("Gc Log File Deletion"),
    THREAD_DUMP_DELETION("Thread Dump Deletion"),
    HEAP_DUMP_DELETION("Heap Dump Deletion"),
    JFR_DELETION("Java Flight Recording Deletion"),
    PROCESS_DUMP_DELETION("Process Dump Deletion"),
    
    TCP_DUMP_TAKEN("TCP Dump Taken"),
    TCP_DUMP_DELETION("TCP Dump Deletion"),
    
    //Derived Metric

    OPEN_MERGE_APPLY( "Open Merge Apply" ),
    DROP_GRAPH( "Drop Graph" ),
    OPEN_RELATED_APPLY( "Open Related Apply" ),
    DERIVED_GRAPH_CREATION( "Derived Graph Creation" ),
    DERIVED_GRAPH_MODIFICATION( "Derived Graph Modification" ),
    DERIVED_GRAPH_DELETION( "Derived Graph Deletion" ),
    MULTI_NODE_SAVE( "Multi Node Save" ),
    MULTI_NODE_APPLY( "Multi Node Apply" ),
    PATTERN_MATCHING_APPLY( "Pattern Matching Apply" ),
    /**
     * COMPARE_APPLY's label is "Compare Enable", without the final "d". COMPARE_ENABLED near the
     * end uses "Compare Enabled". The two strings differ, so each lookup lands on its own
     * constant.
     */
    COMPARE_APPLY( "Compare Enable" ),
    COMPARE_UPDATE( "Compare Update" ),
    COMPARE_DISABLE( "Compare Disable" ),
    
    //Custom tree
    CUSTOM_TREE_OPEN( "Custom Tree Open" ),
    /**
     * This label starts with a space. fromValue(" Add Custom Group") returns CUSTOM_TREE_ADD,
     * while "Add Custom Group" without the space finds nothing and throws.
     */
    CUSTOM_TREE_ADD( " Add Custom Group" ),
    
    MONITOR_UI_OPEN( "Monitor UI Open" ),
    CUSTOM_MONITOR_OPEN( "Available Custom Monitor UI Open" ),
    MONITOR_COUNTER_OPEN( "Monitor Counter UI Open" ),
    MONITOR_DEPLOYMENT_OPEN( "Monitor Deployment UI Open" ),

    //System Infra Monitor
    HEALTH_CHECK_MONITOR_OPEN( "Health Check Monitor UI Open" ),
    

    CUSTOM_CMD_MON_OPEN( "Custom Command Monitor Configuration UI Open" ),
    CUSTOM_JMX_MON_OPEN( "Custom JMX Monitor Configuration UI Open" ),
    CUSTOM_SNMP_MON_OPEN( "Custom SNMP Monitor Configuration UI Open" ),
    CUSTOM_DB_MON_OPEN( "Custom Database Monitor Configuration UI Open" ),
    CUSTOM_STATSD_MON_OPEN( "Custom StatsD Monitor Configuration UI Open" ),
    CUSTOM_LOG_METRIC_MON_OPEN( "Custom Log Metric Monitor Configuration UI Open" ),
    CLOUD_MON_CONF( "Cloud Monitor Profile Configuration UI" ),
    TOPOLOGY_LIST_OPEN( "Topology list Open" ),
    MONITOR_CONFIGURATION_OPEN( "Monitor configuration Open" ),
    METRIC_PRIORITY_OPEN("Metric priority Open" ),
    HEALTH_CHECK_MONITOR_CONFIGURATION("Health check monitor Configuration"),
    MONITOR_CONFIGURATION( "Monitor Configuration" ),
    MONITOR_DELETION("Monitor Deletion"),
    MONITOR_MODIFICATION( "Monitor Modification" ),
    MONITOR_RUNTIME_APPLY("Run time changes Apply"),
    MONITOR_GROUP_DELETION( "Monitor group Deletion" ),
    /**
     * "Time period" and "Widget wise time period" are separate labels. Matching is on the whole
     * string, so one never returns the other. "View by" and "Widget wise view by" work the same
     * way.
     */
    TIME_PERIOD_APPLY("Time period"),
    DELETE_EVENT("Delete Event"),
    WIDGET_WISE_VIEW_BY_APPLY ("Widget wise view by"),
    VIEW_BY_APPLY ("View by"),
    WIDGET_WISE_TIME_PERIOD_APPLY ("Widget wise time period"),
          
    //Custom Trending Dashboard
    FAV_LOAD("Dashboard load"),
    FAV_ADD("Dashboard add"),
    FAV_MAPPING_ENTRY("Dashboard Mapping Entry"),
    FAV_UPDATE("Dashboard update"),
    FAV_COPY("Dashboard copy"),
    FAV_EDIT("Dashboard edit"),
    FAV_DELETE("Dashboard delete"),
    FAV_DIR_DELETE("Dashboard directory delete"),
    FAV_FILE_DIR_DELETE("Dashboard files and directory delete"),
    FAV_SET_USER_DEFAULT("Dashboard set as user default"),
    FAV_SET_PROJECT_DEFAULT("Dashboard set as project default"), 
    LAYOUT_SAVE("Layout save"),
    LAYOUT_DELETE("Layout delete"),
    ADD_NEW_LAYOUT("Add new layout"),
    FAV_PARAMETERIZATION("Dashboard parameterization"),
    FAV_FILTER("Dashboard Filter"),    
    CHANGE_WIDGET_SETTINGS("Change widget settings"),
    SHOW_GRAPH_DATA("Show graph data"),
    TRANSACTION_DETAILS("Transaction Details"),
    TRANSACTION_ERROR("Transaction Errors"),
    LAYOUT_MODIFICATION("Layout modification"),
          
    //Synthetic   
    
    SYNCPOINT_OPEN("SyncPoint Open"),
    SYNCPOINT_CREATION("SyncPoint Creation"),
    SYNCPOINT_MODIFICATION("SyncPoint Modification"),
    SYNCPOINT_DELETION("SyncPoint Deletion"),    
    SYNCPOINT_RELEASE("SyncPoint Release"),
    SYNCPOINT_ACTIVATE("SyncPoint Active"),
    SYNCPOINT_DEACTIVATE("SyncPoint DeActivate"),
    
    //Enterprize
    ENTERPRISE_OPEN("Enterprise Open"),
    ACCOUNT_CREATION("Account Creation"),
    ACCOUNT_MODIFICATION("Account Modification"),  
    PROJECT_CREATION("Project Creation"),
    PROJECT_MODIFICATION("Project Modification"),
    PROJECT_ACTIVATE("Project Active"),
    PROJECT_DEACTIVATE("Project DeActivate"),
    ACCOUNT_ACTIVATE("Account Active"),
    ACCOUNT_DEACTIVATE("Account DeActivate"),
    ACCOUNT_DELETION("Account Deleted"),
    PROJECT_DELETION("Project Deleted"),
    
    SAAS_OPERATION("SAAS Operation"),
    
    //DB monitoring
	DBMONITORING_OPEN("DBMonitoring Open"),

    //ACL
    ACL_GROUP_DELETION("ACL Group Deletion"),
    /**
     * The labels of these ACL modification constants read "addition". A lookup must pass that
     * text: "ACL Group addition" returns ACL_GROUP_MODIFICATION, and "ACL Group Modification"
     * throws.
     */
    ACL_GROUP_MODIFICATION("ACL Group addition"),
    ACL_USER_MODIFICATION("ACL User addition"),
    ACL_USER_DELETION("ACL User Deletion"),
    LOGIN("Login"),
    LOGOUT("Logout"),  
    ACL_CAPABILITY_DELETION ("ACL Capability Deletion"),
    ACL_CAPABILITY_CREATION ("ACL Capability creation"),
    ACL_CAPABILITY_MODIFICATION("ACL capability addition"),
    AUDIT_LOG("Audit Log Open"),  
    //NDE Controller
    
    ADD_APPLICATION( "New application addition" ),
    EDIT_APPLICATION( "Application edition" ),
    DELETE_APPLICATION( "Application deletion" ),

    ADD_EXCEPTION_FILTER( "New Exception filter addition" ),
    UPDATE_EXCEPTION_FILTER( "Exception filter edition" ),
    DELETE_EXCEPTION_FILTER( "Exception filter deletion" ),
    UPLOAD_EXCEPTION_FILTER( "Exception filter upload" ),

    //Auto Discover
    GET_AUTO_DISCOVER( "Start Auto Discover" ),
    /**
     * This label has a lowercase "xml", unlike "XML" in CREATED_XML_AUTO_INSTRUMENTATION further
     * down. The case-sensitive compare keeps the two apart. The "txt"/"TXT" pair behaves the same
     * way.
     */
    CREATED_XML_AUTO_DISCOVER_INSTRUMENTATION_FILE("Auto Instrumentation xml file is created"),
    CREATED_TXT_AUTO_DISCOVER_INSTRUMENTATION_FILE( "Auto Instrumentation txt file is created" ),
    CREATED_JSON_AUTO_DISCOVER_INSTRUMENTATION_FILE("Auto Instrumentation json file is created"),

    //NVND Auto Injection Policy
    ADD_NVND_AUTOINJECTION_POLICY_RULE( "NV ND Policy rule addition" ),
    UPDATE_NVND_AUTOINJECTION_POLICY_RULE( "NV ND Policy rule edition" ),
    DELETE_NVND_AUTOINJECTION_POLICY_RULE( "NV ND Policy rule deletion" ),

    //NVND Auto Injection Tag
    ADD_NVND_AUTOINJECTION_TAG_RULE( "NV ND Tag rule addition" ),
    UPDATE_NVND_AUTOINJECTION_TAG_RULE( "NV ND Tag rule edition" ),
    DELETE_NVND_AUTOINJECTION_TAG_RULE( "NV ND Tag rule deletion" ),


    //NDE Auto Injection
    UPLOAD_NVND_AUTOINJECTION_DATA( "NV ND Auto Injection data upload" ),
    START_AUTO_INSTRUMENTATION( "Start Auto Instrumentation" ),
    STOP_AUTO_INSTRUMENTATION( "Stop Auto Instrumentation" ),
    DOWNLOAD_AUTO_INSTRUMENTATION_FILE( "Download Auto Instrumentation Files" ),
    CREATED_XML_AUTO_INSTRUMENTATION( "Auto Instrumentation XML file is created" ),
    CREATED_TXT_AUTO_INSTRUMENTATION( "Auto Instrumentation TXT file is created" ),
    DELETED_AI_TXT_AUTO_INSTRUMENTATION( "Auto Instrumentation AI.txt file is deleted" ),

    //NDE Backend Detection
    ADD_CUSTOM_BACKEND_POINT( "Custom backend point addition" ),
    UPDATE_CUSTOM_BACKEND_POINT( "Custom backend point edition" ),
    DELETE_CUSTOM_BACKEND_POINT( "Custom backend point deletion" ),
    UPDATE_BACKEND_DETECTION_INTERFACE_FILE( "Update Backend detection interface" ),
    DOWNLOAD_BCI_LOGS( "Download BCI logs" ),

    //NDE BT Configuration
    SAVE_BT_DATA( "BT Data addition" ),
    ADD_BT_HTTP_BODY( "BT HTTP body addition" ),
    EDIT_BT_HTTP_BODY( "BT HTTP body edition" ),
    DELTE_HTTP_BODY_COND( "BT HTTP body deletion" ),

    DELETE_BT_HTTP_BODY_RULE( "BT HTTP body rule deletion" ),

    /**
     * ADD_BT_HTTP_HEADER_RULE's label is "BT HTTP body rule addition", which no other constant
     * uses. A lookup of that text returns this constant, not one of the body constants above.
     */
    ADD_BT_HTTP_HEADER_RULE( "BT HTTP body rule addition" ),
    DELETE_BT_HTTP_HEADER_RULE( "BT HTTP body header rule deletion" ),
    DELETE_BT_HTTP_HEADER_RULE_COND( "BT HTTP body header rule condition deletion" ),
    EDIT_BT_HTTP_HEADER_RULE( "BT HTTP body header rule edition" ),

    ADD_BT_METHOD( "BT Method addition" ),
    ADD_BT_METHOD_RULE( "BT Method addition rule" ),
    EDIT_BT_METHOD( "BT Method edition" ),

    DELETE_BT_METHOD_RULES( "BT Method rule deletion" ),
    DELETE_BT_METHOD( "BT Method deletion" ),

    ADD_BT_PATTERN( "BT Pattern addition" ),
    EDIT_BT_PATTERN( "BT Pattern edition" ),
    DEL_BT_PATTERN( "BT Pattern deletion" ),
    UPLOAD_BT_PATTERN_FILE( "BT Pattern uploaded" ),

    SAVE_GLOBAL_THRESHOLD_VALUE( "Save Global threshold value" ),
    UPDATE_GLOBAL_THRESHOLD_VALUE("update Global threshold value"),

    ADD_BT_RESPONSE_HEADER( "BT Response header addition" ),
    EDIT_BT_RESPONSE_HEADER( "BT Response header edition" ),
    DELETE_BT_RESPONSE_HEADER( "BT Response header deletion" ),
    DELETE_BT_RESPONSE_HEADER_COND( "BT Response header condition deletion" ),

    SAVE_INSTRUMENTED_DATA_IN_FILE( "Save instrumentation data in file" ),
    DELETE_INSTRUMENT_FILE( "Delete instrumentation profile" ),
    EDIT_INSTRUMENT_FILE( "Edit instrumentation profile" ),
    SAVE_USER_CONFIGURED_SETTINGS( "User Configured settings addition" ),
    EDIT_USER_CONFIGURED_SETTINGS( "User Configured settings edition" ),
    DELETE_USER_CONFIGURED_SETTINGS( "User Configured settings deletion" ),

    SAVE_USER_CONFIGURED_NDC_SETTINGS( "User Configured NDC settings addition" ),
    EDIT_USER_CONFIGURED_NDC_SETTINGS( "User Configured NDC settings edition" ),
    DELETE_USER_CONFIGURED_NDC_SETTINGS("User Configured NDC settings deletion"),
    START_DD_AI_SESSION( "Start DD AI Session" ),

    //NDE Error Detection
    ADD_ERROR_DETECTION_RULE( "Error detection rule addition" ),
    EDIT_ERROR_DETECTION_RULE( "Error detection rule edition" ),
    DELETE_ERROR_DETECTION_RULE( "Error detection rule deletion" ),
    ADD_EXCEPTION_MONITOR_RULE( "Exception monitor rule addition" ),
    EDIT_EXCEPTION_MONITOR_RULE( "Exception monitor rule edition" ),
    DELETE_EXCEPTION_MONITOR_RULE( "Exception monitor rule deletion" ),
    UPLOAD_EXCEPTION_MONITOR_RULE( "Exception monitor rule(s) uploaded" ),

    //NDE HTTP Stats
    ADD_HTTP_RES_HEADER( "HTTP Response header addition" ),
    EDIT_HTTP_RES_HEADER( "HTTP Response header edition" ),
    DELETE_HTTP_RES_HEADER( "HTTP Response header deletion" ),
    ADD_HTTP_RES_HEADER_RULE( "HTTP Response header rule addition" ),
    EDIT_HTTP_RES_HEADER_RULE( "HTTP Response header rule edition" ),
    DELETE_HTTP_RES_HEADER_RULE( "HTTP Response header rule deletion" ),

    ADD_HTTP_REQ_HEADER( "HTTP Request header addition" ),
    EDIT_HTTP_REQ_HEADER( "HTTP Request header edition" ),
    DELETE_HTTP_REQ_HEADER( "HTTP Request header deletion" ),

    /**
     * These three rule constants have the same labels as ADD_HTTP_REQ_HEADER, EDIT_HTTP_REQ_HEADER
     * and DELETE_HTTP_REQ_HEADER, which are declared just before them. fromValue returns those
     * earlier constants for each shared string, so it never returns any of these three.
     */
    ADD_HTTP_REQ_HEADER_RULE( "HTTP Request header addition" ),
    EDIT_HTTP_REQ_HEADER_RULE( "HTTP Request header edition" ),
    DELETE_HTTP_REQ_HEADER_RULE( "HTTP Request header deletion" ),

    ADD_HTTP_STATS_COND( "HTTP Stats condition addition" ),
    EDIT_HTTP_STATS_COND( "HTTP Stats condition edition" ),
    DELETE_HTTP_STATS_COND( "HTTP Stats condition deletion" ),
    UPLOAD_HTTP_STATS_COND( "HTTP Stats rule(s) uploaded" ),

    //NDE Import Export Profile
    IMPORT_PROFILE( "Import Profile" ),
    EXPORT_PROFILE( "Export Profile" ),

    //NDE Custom Data Method
    ADD_CUSTOMDATA_METHODBASED( "Custom data method based addition" ),
    ADD_RETURN_CUSTOMDATA_METHODBASED( "Custom data return method based addition" ),
    ADD_ARG_CUSTOMDATA_METHODBASED( "Custom data argument method based addition" ),
    DELETE_CUSTOMDATA_METHODBASED( "Custom data method based deletion" ),
    DELETE_RETURN_CUSTOMDATA_METHODBASED( "Custom data return method based deletion" ),
    DELETE_ARG_CUSTOMDATA_METHODBASED( "Custom data argument method based deletion" ),
    EDIT_CUSTOMDATA_METHODBASED( "Custom data method based edition" ),

    // NDE Method Monitor
    ADD_METHODMONITOR( "Method monitor rule addition" ),
    EDIT_METHODMONITOR( "Method monitor rule edition" ),
    DELETE_METHODMONITOR( "Method monitor rule deletion" ),
    UPLOAD_METHODMONITOR_FILE( "Method monitor rule file upload" ),
    CREATE_FQM_FOR_METHODMONITOR_FROM_AD( "Create FQM for method monitor rule from AD" ),
    ADD_METHODMONITOR_FROM_AD( "Method monitor from AD addition" ),
    ADD_METHODMONITOR_FROM_AI( "Method monitor from AI addition" ),
    CREATE_FQM_FOR_METHODMONITOR_FROM_AI( "Create FQM for method monitor rule from AI" ),

    // NDE CMON enable
    UPDATE_CMON_AGENT( "CMON details update" ),
    VIEW_CMON_AGENT( "CMON details view" ),
    RESTART_CMON_AGENT("Restart CMON agent"),

    //NDE NDC Keywords

    SAVE_NDC_KEYWORDS( "NDC keywords save operation" ),
    DEL_NDC_KEYWORDS( "NDC keywords deletion" ),

    // NDE NDC Settings
    ADD_NDE_SERVER_DATA( "NDE Server data addition" ),
    DELETE_NDE_SERVER_DATA( "NDE Server data deletion" ),
    EDIT_NDE_SERVER_DATA( "NDE Server data edition" ),

    ADD_NDE_ROUTING_RULES( "NDE routing rules addition" ),
    EDIT_NDE_ROUTING_RULES( "NDE routing rules edition" ),
    DELETE_NDE_ROUTING_RULES( "NDE routing rules deletion" ),

    TOGGLE_ASYNCHRONOUS_RULE( "Asynchronous rule toggle operation" ),

    // NDE Profile
    ADD_NEW_PROFILE( "New profile addition" ),
    DELETE_NEW_PROFILE( "Profile deletion" ),

    // NDE SEP
    DELETE_SEP_DETAILS( "Service entry points deletion" ),
    UPDATE__SEP_DETAILS( "Service entry points edition" ),
    TOGGLE_SEP( "Service entry points toggle operation" ),

    // NDE RTC
    RTC_TOPOLOGY_LEVEL( "RTC changes on Topo level" ),
    RTC_TIERGROUP_LEVEL( "RTC changes on Tier grp level" ),
    RTC_TIER_LEVEL( "RTC changes on Topo level" ),
    RTC_SERVER_LEVEL( "RTC changes on Topo level" ),
    RTC_INSTANCE_LEVEL("RTC changes on Topo level"),

    // Session attributes
    ADD_SESSION_ATTRIBUTE( "Session attribute addition" ),
    DEL_SESSION_ATTR( "Session attribute deletion" ),
    EDIT_SESSION_ATTR( "Session attribute edition" ),

    // Tier groups
    ADD__TIERGROUP( "Tier group addition" ),
    CHANGE_PROFILE_TIERGROUP( "Change profile on Tier grp level" ),
    DELETED_LIST_TIERGROUP( "Tier grp list deleted" ),
    ADD_TIERGROUP( "Tier group addition" ),
    /**
     * DEL_SESSION_ATTRIBUTE ("Session Attribute rule deletion") and DEL_SESSION_ATTR ("Session
     * attribute deletion") have different labels. Each resolves to its own constant, despite the
     * similar names.
     */
    DEL_SESSION_ATTRIBUTE( "Session Attribute rule deletion" ),

    // Additional NDE Changes
    UPDATE_SEP_DETAILS( "SEP details upadation" ),
    CHANGE_PROFILE_AT_INSTANCE( "Change profile at Instance level" ),
    ADD_SEP_DETAILS( "Service entry point addition" ),
    CHANGE_PROFILE_AT_SERVER( "Change profile at Server level" ),
    CHANGE_PROFILE_AT_TIER( "Change profile at Tier level" ),
    CHANGE_PROFILE_AT_TIERGRP( "Change profile at Tier Group level" ),
    SAVE_AGENT_SETTINGS( "Save Agent Settings" ),
	/**
	 * APPLY_RUNTIME_CHANGE_CONF ("Run Time Changes") and MONITOR_RUNTIME_APPLY ("Run time changes
	 * Apply") have different strings. Neither lookup returns the other.
	 */
	APPLY_RUNTIME_CHANGE_CONF( "Run Time Changes" ),

	  // Application Configuration
    ADD_CATALOGUE("Catalogue Add"),
    DELETE_CATALOGUE("Catalogue Delete"),
    EDIT_CATALOGUE("Catalogue Edit"),
    
    CREATE_SCRIPT( "Script Create" ),
    DELETE_SCRIPT( "Script Delete" ),
    MODIFY_SCRIPT("Script Update"),
    RUN_COMMAND("Run Command"),
    SAVE_COMMAND("Save Command"),
    UPDATE_COMMAND("Update Command"),
    DELETE_COMMAND("Delete Command"),
    CREATE_RUNCOMMAND_TASK("Task Created"),
    DELETE_RUNCOMMAND_TASK( "Task Deleted"),
    DISABLE_RUNCOMMAND_SCHEDULER( "Disable Scheduler"),
	ENABLE_RUNCOMMAND_SCHEDULER("Enable Scheduler"),
	UPDATE_RUNCOMMAND_SCHEDULER_INFO("Update Scheduler Info"),
    

    
    /**
     * DDR_REPORTS is stored as "Report Load". That differs in both words and case from "Report
     * creation" and "Report deletion" above.
     */
    DDR_REPORTS("Report Load"),
	
	EVENT_VIEW_ALL_LOAD("Event View All Load"),
	
	EVENT_VIEW_ALL_ERROR("Event View All Error"),
	
	MONITOR_VIEW_ALL_LOAD("Monitor View All Load"),
	    	
	MONITOR_VIEW_ALL_ERROR("Monitor View All Error"),
	
	FAV_LIST("Dashboard List"),
	
	GLOBAL_TIME_BAR("Global Time Bar Load"),
	
	GLOBAL_TIME_BAR_TIME("Global Time Bar Time Update"),
	
	FILE_MANAGER ("File Manager Files"),
	
	FILE_MANAGER_NEW ("File Manager New Folder"),

	/**
	 * COMPARE_GET is stored as "Get Compare Data Info" and COMPARE_GET_DATA as "Get Compare Info".
	 * Callers must pair each constant with the exact label given here.
	 */
	COMPARE_GET ("Get Compare Data Info"),
	COMPARE_GET_DATA ("Get Compare Info"),
	COMPARE_SAVE ("Save Compare"),
	DELETE_COMPARE ( "Delete Compare"),
	COMPARE_ENABLED("Compare Enabled"),
	COMPARE_DISABLED("Compare Disabled"),
	/**
	 * The semicolon ends the constant list, so any new constant goes before it. A constant added
	 * at the end is scanned last. If it reuses an existing label, fromValue keeps returning the
	 * earlier constant.
	 */
	TREND_COMPARE("Trend Compare Enabled");
	
	
   
    /**
     * Holds the label passed by the constant's declaration. The null initializer is overwritten as
     * soon as the constructor body runs. Every constant passes a non-null literal, so the value is
     * never null after construction.
     */
    private String activityName = null;
    /**
     * Enum constructors are implicitly private and run once per constant while the enum class
     * initialises. The stored label can therefore only come from the declarations above.
     */
    ActivityName(String activityName){
        this.activityName = activityName;
    }
    /**
     * Returns the stored label unchanged, including any case or spacing. fromValue compares
     * against this value, so what this returns is exactly what fromValue accepts back.
     */
    public String getActivityName(){
        return activityName;
    }
    
    /**
     * This is an instance method, so it has to be called on some constant, for example
     * ActivityName.LOGIN.fromValue("Logout"). The constant it is called on plays no part in the
     * result; that call returns LOGOUT.
     */
    public ActivityName fromValue(String s) {
		// values() returns a fresh array in declaration order on each call, and the loop returns
		// at the first equal label. The call is made on the stored label with s as the argument. A
		// null s therefore just compares false for every constant and ends in the exception below.
		for(ActivityName p: ActivityName.values()) if(p.getActivityName().equals(s)) return p;
		// Reached when no label equals s: a null, an empty string, a case variant or an unknown
		// text. The exception is unchecked, so callers have to catch it if a miss must not end the
		// request.
		throw new RuntimeException("Enum value not found");
	}
    
    
}
