/*
 * Shared constants for the KPI code: mostly short key names, a few fixed values and messages, plus
 * two parallel sets naming channels by number and by name. Most String fields outside the GeoMap
 * and channel blocks, TSDB_FLAG included, are static but not final, so any code can reassign them
 * and every reader then sees the new value; the GeoMap keys, alert severity key and channel
 * constants are final.
 */
package pac1.Bean.KPI.constants;

public class KPIConstants
{
	public static String GRAPH_TIME_KEY = "GRAPH_KEY";
	public static String TR_NUM = "reqTestRunNum";
	public static String RESOLUTION = "resolution";
	public static String USERNAME = "sessLoginName";
	
	public static String GRAPH_VALUE_TYPE = "valueType";
	public static String FLOWMAP_NAME = "flowMapName";
	public static String REQUEST_TYPE = "requestType";
	public static String SAVE_CONFIG_COLOR = "saveConfigColor";
	public static String CRITICAL_VALUE = "criticalValue";
	public static String MAJORMINOR_VALUE = "majorMinorValue";
	public static String TIER_NAME = "tierName";
	public static String REQ_VEC_NAME = "reqVecName";
	
	public static String NON_ZERO_IP = "nonZeroIP";
	public static String GLOBAL_RENAMING = "globalRenaming";
	public static String SERVER_INSTANCES = "serverInstance";
	public static String INSTANCE_FLOWMAP = "instanceFlowMap";
	public static String BT = "BT";
	public static String BT_CATAGORY = "btCategory";
	public static String CHART_DATA = "chartData";
	public static String ALERT_DETAIL = "getAlertDetail";
	public static String DONUT_CHART_DATA = "donutChartData";
	public static String ED_RELATED_TABLEDATA = "edRelatedTableData";
	public static String TIER_LIST = "getTierList";
	public static String BT_TABLE_DATA = "BTTableData";
	public static String CORRELATE_DATA = "getCorrelateData";
	public static String LAST_SAMPLE_TIME = "LAST_SAMPLE_TIME";
	public static String AVG_COUNT = "AVG_COUNT";
	public static String GRAPH_AXIS = "graphAxis";
	public static String DC_NAME = "dcName";
	public static String IS_ALL = "isAll";
	public static String CALL_BACK = "callback";
	public static String SERVER_TYPE = "serverType";
	/**
	 * A one-character separator, unlike the key names around it.
	 */
	public static String DC_NAME_DELIMITER = ".";
	/**
	 * TIER_NAME and CHK_TIER_NAME hold the same text, so a lookup keyed by either one reaches the
	 * same entry.
	 */
	public static String CHK_TIER_NAME = "tierName";
	public static String TABS = "tabs";
	public static String FILTER_KEYS = "filterKeys";

	public static String SAVE_CONFIG_COLOR_MSG = "Saved Sucessfully...";
	/**
	 * CACHE_ENABLE holds a value, the text 1, rather than a key name; compare it with equals, not
	 * ==, since strings built at runtime are separate objects.
	 */
	public static String CACHE_ENABLE = "1";
	public static String IS_ENABLE_CACHE="enableCache";
	public static String IS_CLEAR_CACHE="clearCache";
	public static String EDCONFIG_DEBUGLEVEL = "EDConfigDebug";		
	public static String EDCONFIG_LOAD= "EDConfigLoad";
	public static String ISONLINE = "isonline";
	public static String GROUPID = "groupid";
	public static String GRAPHID = "graphid";
	public static String DERIVED_NUMBER = "derivednumber";
	public static String MODULE_DEBUG_LEVEL = "moduledebuglevel";
	
	public static String INC_DISCONTINOUS_GRAPH = "isIncDisGraph";
	public static String APPLIED_TIME_PERIOD = "appliedTimePeriodStr";
	public static String APPLIED_START_TIME = "appliedStartTime";
	public static String APPLIED_END_TIME = "appliedEndTime";
	public static String APPLIED_EVENT_DAY = "appliedEventDay";
	
	// GeoMap 
	public static final String GEO_MAP_ALERT_TYPE = "storeAlertType";
	public static final String STORE_NAME = "storeName";
	public static final String APP_NAME = "appName";
	public static final String GEO_MAP = "geoMap";
	public static final String GOOD_STORE = "isGoodStore";
	
	public static final String ALERT_SEVERITY_TYPE = "alertSevType";
	
	/*
	 * Constants defining the configured channel numbers
	 */
	public static final int ALL_CHANNELS=0;
	/**
	 * Channel numbers run from 0 for all channels up to 7; as compile-time constants they are
	 * copied into code that uses them, so changing one here needs that code recompiled.
	 */
	public static final int WEBSTORE_CHANNEL=1;
	public static final int MOBILE_CHANNEL=2;
	public static final int TABLET_CHANNEL=3;
	public static final int IPHONE_CHANNEL=4;
	public static final int ANDROID_CHANNEL=5;
	public static final int KIOSK_CHANNEL=6;
	public static final int CSC_CHANNEL=7;
	
	/*
	 * Constants defining the configured channel names
	 */
	public static final String all="all";
	/**
	 * The names list tablet after android while the numbers put tablet at 3, so a number and a
	 * name cannot be paired by their position in this file.
	 */
	public static final String webstore="webstore";
	public static final String mobile="mobile";
	public static final String iphone="iphone";
	public static final String android="android";
	public static final String tablet="tablet";
	public static final String kiosk="kiosk";
	public static final String csc="csc";
	
	/**
	 * Not final, like the keys near the top.
	 */
	public static String TSDB_FLAG = "TSDB_FLAG";
}
