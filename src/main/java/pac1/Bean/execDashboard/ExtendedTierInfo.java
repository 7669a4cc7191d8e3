/*
 * Builds, for one test run, the tier model behind a KPI dashboard: vector names from the run's
 * GraphNames are split on ">" into levels, and each tier, backend and instance records which
 * graphs and derived graphs must be fetched. The constructors run a fixed chain in which init
 * fills businessTransactionMap, then extendedTierMap and sysStatusTierMap, and the later steps
 * read those maps. Callers take the cached results of chkGetAllGraphDTOFromTiersAndBackends and
 * checkAndGetDerivedDataDTO to request data, then render it through ExtendedTierInfoJSONGenerator.
 * Many IDs and flags are static and partly overwritten from configuration, so all instances share
 * them; failures are logged and swallowed.
 */
package pac1.Bean.execDashboard;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.Config;
import pac1.Bean.DeepCopy;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.Entity.EntityDataKey;
import pac1.Bean.Entity.TopologyEntity;
import pac1.Bean.Favorite.Core.DerivedInfo;
import pac1.Bean.Favorite.Core.FavoriteDTO;
import pac1.Bean.Favorite.Core.PanelGraphInfo;
import pac1.Bean.Favorite.Core.PanelInfo;
import pac1.Bean.Favorite.Utils.FavoriteUtils;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphTimeWindowUtils;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.ParseDerivedExp;
import pac1.Bean.ReportData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.multiConditionAlert.AlertExInfo;
import pac1.Bean.rptUtilsBean;

/**
 * Every instance reads the static IDs and flags as last written by whichever instance was built
 * most recently, because the constructor resets DERIVED_GRAPH_INDEX and reloads enableNonNDETiers,
 * pvsThreshold, profileDebug, enableDerivedGraphs and several group and graph IDs from
 * configuration.
 */
public class ExtendedTierInfo
{
	private static final Logger logger = LogManager.getLogger(ExtendedTierInfo.class);
	/**
	 * Parsed from the pvsthreshold setting in init, with -1 as both the initial value and the
	 * default; a non-numeric setting throws there and aborts the rest of init.
	 */
	public static double pvsThreshold = -1;
	/**
	 * Chosen once per construction; when true, init builds tier PVS, response and count from the
	 * access-log group, and createNONNDETierInfoMap and chkGetAllGraphDTOFromTiersAndBackends also
	 * take access-log graphs.
	 */
	boolean isDataFromAccessLog = false;
	/**
	 * Static and overwritten by every constructor; when true, init creates jsonParser and
	 * initEntityInfo builds nonNdeTierInfoMap from the groups that parser reports.
	 */
	public static boolean enableNonNDETiers = false;

	private static HashMap<String, String> tierTypeMap = null;
	private HashMap<String, String> instanceTypeMap = null;

	/**
	 * Tier name to its graph set, in insertion order; that order sets the angle each tier gets in
	 * getPositionForTier and the order of derived entries in checkAndGetDerivedDataDTO.
	 */
	private LinkedHashMap<String, ExtendedOneToOneTierInfo> extendedTierMap = null;
	/**
	 * Tiers found through system-stats, access-log and other non-business-transaction groups in
	 * createNONNDETierInfoMap; a name may also be in extendedTierMap, and initNONNDETiersList
	 * keeps only the names that are not.
	 */
	private LinkedHashMap<String, ExtendedOneToOneTierInfo> sysStatusTierMap = null;
	/**
	 * Each entity map is copied from its own ExtendedTierInfoEntityProcessor run: the ND backend
	 * group here, the business-transaction group in btTierInfoMap and the parser's groups in
	 * nonNdeTierInfoMap.
	 */
	private HashMap<EntityDataKey, ExtendedTierInfoEntity> ndeTierInfoMap = null;
	private HashMap<EntityDataKey, ExtendedTierInfoEntity> btTierInfoMap = null;
	private HashMap<EntityDataKey, ExtendedTierInfoEntity> nonNdeTierInfoMap = null;
	/**
	 * Node name to an "x,y" string produced by getPositionForTier for tiers and their backends.
	 */
	private HashMap<String, String> entityCoordinatesMap = null;
	/**
	 * Group ID to its vector names in the order GraphNames returns them; groups absent from the
	 * run have no key, so get returns null for them.
	 */
	private HashMap<Integer, ArrayList<String>> groupSortedVectorsMap = null;
	/**
	 * Tier name to its business-transaction vectors split into tier-level, per-instance and
	 * per-server lists; its key set is the tier list every findTierUsing method walks.
	 */
	private HashMap<String, BusinessTransactionEntity> businessTransactionMap = null;
	/**
	 * Tier name to instance name to the vectors of the database monitoring group found under that
	 * instance.
	 */
	private HashMap<String, HashMap<String, ArrayList<String>>> dbTransactionMap = null;



	/**
	 * Built once by chkGetAllGraphDTOFromTiersAndBackends with graph data indexes reset to -1;
	 * callers only receive deep copies, so their changes do not reach the cache.
	 */
	private GraphUniqueKeyDTO[] allGraphDTOForTiersAndBackends = null;
	/**
	 * Built on the first checkAndGetDerivedDataDTO call and reused afterwards, so tiers or KPI
	 * lists changed later are not reflected in it.
	 */
	private DerivedDataDTO derivedDataDTO = null;
	/**
	 * Created lazily by getChartJSONData and reused for every later chart request;
	 * getTiersJSONData builds its own generator instead.
	 */
	private ExtendedTierInfoJSONGenerator jsonGenerator = null;

	/**
	 * AccessLog StatsGropuId is GroupId in metaData of executive Dashboard.
	 * These IDs are declared as constant for referencing them from multiple source.
	 * 
	 */
	public static int ACCESSLOG_STATS_GROUP_ID = 10134;
	/**
	 * Graph IDs inside ACCESSLOG_STATS_GROUP_ID; init uses the response graph twice, once averaged
	 * for tier response and once counted for tier count.
	 */
	public static int ACCESSLOG_PVS_GRAPH_ID = 1 ;
	public static int ACCESSLOG_RES_GRAPH_ID = 2; 
	/**
	 * Replaced by initAccessLogStateExtended from configuration before any tier lookup runs.
	 */
	public static int ACCESSLOG_STATS_EXTENDED_V5_GROUP_ID = 10584;
	public static int ACCESSLOG_STATS_EXTENDED_V5_PVS_GRAPH_ID = 1 ; 
	public static int ACCESSLOG_STATS_EXTENDED_V5_RES_GRAPH_ID = 2;
	/**
	 * Used as the fallback source of hierarchy component names in setMetaDataInfo and as an extra
	 * access-log group in the activated graph list.
	 */
	public static int ACCESSLOG_STATS_EXTENDED_V6_GROUP_ID = 10588;


	/**
	 * Creating constant for group id of ND Backend group : BackEnd Call Stats (VectorMetrics)
	 * which  will have information for each backend call like, Error, Average Response Time,Total calls.
	 */
	public static int ND_BACKEND_CALL_GROUP_ID = 10242;
	/**
	 * Several backend graph IDs share the value 3; in chkGetAllGraphDTOFromTiersAndBackends they
	 * only feed a membership test, so the repeats still request a single graph.
	 */
	public static int ND_BACKEND_TOTAL_CALLS_GRAPHID = 3;
	public static int ND_BACKEND_CALLS_PER_SEC_GRAPHID = 2;
	public static int ND_BACKEND_AVG_RES_TIME_GRAPHID = 3;
	public static int ND_BACKEND_COUNT_GRAPHID = 3;
	public static int ND_BACKEND_ERRORS_GRAPHID = 5;
	public static int ND_BACKEND_TOTAL_ERRORS_GRAPHID = 4;
	/**
	 * Starting number for derived graphs taken from the Compare_KPI favorite; both constructors
	 * reset it and generateDTO advances it by one per derived graph, e.g. three derived graphs get
	 * 280001 to 280003 and leave it at 280004.
	 */
	public static int DERIVED_GRAPH_INDEX = 280001;
	public static int TIER_PVS_RES_COUNT_GROUPID = 10150;

	/**
	 * TIER_SYSTEMSTATS_GROUPID and TIER_CPUPCT_GRAPHID are overwritten from configuration by
	 * initSystemStatusGraphInfo, so all later code reads the configured values.
	 */
	public static int TIER_SYSTEMSTATS_GROUPID = 10108;
	public static int TIER_PVS_GRAPHID = 2;
	public static int TIER_RES_GRAPHID= 3;
	public static int TIER_COUNT_GRAPHID= 3;
	public static int TIER_EXCEPTION_GRAPHID= 21;
	public static int TIER_CPUPCT_GRAPHID= 18;
	/**
	 * Windows system stats: createNONNDETierInfoMap takes CPU only from vectors containing
	 * "_Total", while findTiers skips those whose last level is "CPU_Total".
	 */
	private static int TIER_WIN_SYSTEMSTATS_GROUPID = 10033;
	private static int TIER_WIN_CPUPCT_GRAPHID = 8;

	/**
	 * Container tier names are split on "_" and compared on their first and third parts, so they
	 * need at least three parts.
	 */
	private static int TIER_CONTAINER_GROUPID = 10489;
	private static int TIER_CONTAINER_CPUPCT_GRAPHID = 19;

	public static int TIER_ENDICA_GROUPID = 10074;
	public static int TIER_ENDICA_PVS_GRAPHID = 1;
	public static int TIER_ENDICA_RES_GRAPHID = 5;
	public static int TIER_ENDICA_COUNT_GRAPHID = 5;

	/**
	 * OfferGrid PVS and response live in two separate groups, each read through graph ID 1.
	 */
	public static int TIER_OFFERGRID_GROUPID_PVS = 20018;
	public static int TIER_OFFERGRID_GROUPID_RESPONSE = 20017;
	public static int TIER_OFFERGIRD_PVS_GRAPHID = 1;
	public static int TIER_OFFERGRID_RES_GRAPHID = 1;
	public static int TIER_OFFERGRID_COUNT_GRAPHID = 1;

	/**
	 * The ATG DB group supplies response only; the activity group below supplies PVS.
	 */
	public static int TIER_ATG_DB_GROUPID = 10131;
	public static int TIER_ATG_DB_PVS_GRAPHID = 29;
	public static int TIER_ATG_DB_RES_GRAPHID = 35;
	public static int TIER_ATG_DB_COUNT_GRAPHID = 35;
	private static int TIER_ATG_DB_ACTIVITY_GROUPID = 10410;
	private static int TIER_ATG_DB_ACTIVITY_PVS_GRAPHID = 9;

	public static int TIER_TYPEAHEAD_GROUPID = 20074;
	public static int TIER_TYPEAHEAD_PVS_GRAPHID = 1;
	public static int TIER_TYPEAHEAD_RES_GRAPHID = 5;

	/**
	 * Aggregation codes paired by position with graph IDs in the arrays handed to
	 * addVectorInGraphDTOList; only the names are used here and the values do not form an ordered
	 * range.
	 */
	public static int DERIVED_SUM_TYPE = 3;
	public static int DERIVED_MIN_TYPE = 0;
	public static int DERIVED_MAX_TYPE = 1;
	public static int DERIVED_AVG_TYPE = 9;
	public static int DERIVED_COUNT_TYPE = 5;

	public static int DERIVED_NORMAL_TYPE = 8;
	/**
	 * Business-transaction group: the main source of tiers, servers and instances, and the group
	 * used to test whether a built tier vector exists.
	 */
	public static int BUSINESS_TRANS_GROUPID = 10245;
	public static int BUSINESS_PVS_GRAPHID = 1;
	public static int BUSINESS_TOTALCOUNT_GRAPHID = 2;
	public static int BUSINESS_ERROR_SEC_GRAPHID = 4;
	public static int BUSINESS_NORMAL_GRAPHID = 5;
	public static int BUSINESS_SLOW_GRAPHID = 6;
	public static int BUSINESS_VERYSLOW_GRAPHID = 7;
	public static int BUSINESS_ERROR_GRAPHID = 8;
	public static int BUSINESS_PERCENTAGE_GRAPHID = 9;

	/**
	 * Graph IDs of the business-transaction group; the same seven IDs that
	 * chkGetAllGraphDTOFromTiersAndBackends requests for that group.
	 */
	public static int btGraphNames[] = { BUSINESS_PVS_GRAPHID, BUSINESS_TOTALCOUNT_GRAPHID, BUSINESS_NORMAL_GRAPHID, BUSINESS_SLOW_GRAPHID, BUSINESS_VERYSLOW_GRAPHID, BUSINESS_ERROR_GRAPHID, BUSINESS_ERROR_SEC_GRAPHID} ;
	public static int DB_TRANS_GROUPID = 10724;
	/**
	 * Defaults to DB_TRANS_GROUPID and is replaced by the DB_MON_GROUPID setting in
	 * initDataBaseTransactionMap, falling back to the default when that value does not parse.
	 */
	private static int DB_MON_GROUPID = DB_TRANS_GROUPID;
	public static int MSSQL_CACHE_HIT_RATIO = 16;
	public static int MSSQL_TOTAL_TRANSACTIONS = 141;
	public static int MSSQL_PAGE_READ_PER_SEC = 101;
	public static int MSSQL_PAGE_WRITE_PER_SEC = 103;
	public static int MSSQL_TOTAL_SERVER_MEMORY = 140;

	public static int dbGraphNames[] = { MSSQL_CACHE_HIT_RATIO, MSSQL_TOTAL_TRANSACTIONS, MSSQL_PAGE_READ_PER_SEC, MSSQL_PAGE_WRITE_PER_SEC, MSSQL_TOTAL_SERVER_MEMORY} ;


	//IP - ThreadStats
	public static int IP_GROUPID = 10270;
	/**
	 * initIPlist collects this group's vector names, and isIPActive reads the last sample of graph
	 * 1 for one of them.
	 */
	public static int IP_ACESS_GRAPHID = 1;
	/**
	 * Thread stats vectors are grouped by genIPInfoMap, and every graph of the group is requested.
	 */
	public static int IP_THREAD_STATS_GROUPID = 10281;
	public static int IP_THREAD_STATS_TCL = 1;
	public static int IP_THREAD_STATS_NAT = 2;

	//For Redis Tables
	public static int REDIS_KEYSPACE_GROUPID = 10306;
	public static int REDIS_CONN_CLIENTS_GROUPID = 10305;
	public static int REDIS_CMD_PROC_GROUPID = 10303;
	public static int REDIS_DB_OP_GROUPID = 10467;
	public static int REDIS_MEM_GROUPID = 10304;
	
	//For MongoDB Tables
	public static int MONGO_DB_GROUPID = 10449;
	
	//For MYSQL Tables
	public static int MYSQL_REQ_QUERY_STATS_GROUPID = 10349;
	public static int MYSQL_CONN_GROUPID = 10351;
	//For APIGEE Tables
	public static int APIGEE_GROUPID = 10770;
	public static int AKAMAI_GROUPID = 10770;



	/**
	 * Built once at class load from the initial values, so later configuration overrides of group
	 * IDs do not change it; APIGEE_GROUPID and AKAMAI_GROUPID share one value, which therefore
	 * appears twice.
	 */
	public static Integer edGroupArr[] = { ACCESSLOG_STATS_GROUP_ID, ACCESSLOG_STATS_EXTENDED_V5_GROUP_ID, ND_BACKEND_CALL_GROUP_ID, TIER_PVS_RES_COUNT_GROUPID, TIER_SYSTEMSTATS_GROUPID,TIER_WIN_SYSTEMSTATS_GROUPID,TIER_CONTAINER_GROUPID,TIER_ENDICA_GROUPID, TIER_OFFERGRID_GROUPID_PVS,TIER_OFFERGRID_GROUPID_RESPONSE, TIER_ATG_DB_GROUPID,TIER_ATG_DB_ACTIVITY_GROUPID,TIER_TYPEAHEAD_GROUPID,BUSINESS_TRANS_GROUPID,IP_THREAD_STATS_GROUPID,
		REDIS_KEYSPACE_GROUPID, REDIS_CONN_CLIENTS_GROUPID, REDIS_CMD_PROC_GROUPID, REDIS_DB_OP_GROUPID, REDIS_MEM_GROUPID,
		MONGO_DB_GROUPID, MYSQL_REQ_QUERY_STATS_GROUPID, MYSQL_CONN_GROUPID, APIGEE_GROUPID, AKAMAI_GROUPID
	};

	public static String arrColors[] = {"#7BB6FF", "#A7B41E", "#DF3D82", "#6B609A", "#EB3DEE", "#4BA614", "#FFA443", "#E13552", "#ECECEA", "#404040", "#6DBDD6",  "#FFE658", "#B71427", "#118C4E", "#FF9009", "#C2C2C2", "#E5E696", "#FFFF88", "#F3FAB6", "#C1E1A6", "#ECECEA"};

	/**
	 * Replaced by the constructor argument before any use.
	 */
	int testRunNum = 11127;
	/**
	 * Separator between hierarchy levels in every vector name, e.g. "TierA>Server1>Inst1" splits
	 * into three levels; which level is the tier is looked up per group.
	 */
	public static String VECTOR_SEPERATOR = ">";

	public String className = "ExtendedTierInfo";

	public GraphNames graphNames = null;
	public String logFileName = "/tmp/tierInfoLog.log";
	/**
	 * Overwritten in init from the profile-mode setting; the value is cast to byte, so a
	 * configured 300 becomes 44.
	 */
	public static byte profileDebug = 1;

	/**
	 * Overwritten in init; 0 makes findTiers and addSysStatusMetricsInMap pass false for derived
	 * graphs and makes every checkAndGetDerivedDataDTO call after the first return null.
	 */
	public static byte enableDerivedGraphs = 1;

	/**
	 * Text file read by initOrderRevDTOList; its graph keys end up in the activated graph list.
	 */
	public String scsKpiFav = Config.getWorkPath() + "/webapps/dashboard/profiles/SCS_kpi_data.fav";

	/**
	 * Replaced through setTopologyEntityDataCenterMap, which also creates or updates the KPI alert
	 * processor.
	 */
	LinkedHashMap<EntityDataKey, TopologyEntity> topologyEntityDataCenterMap = new LinkedHashMap<EntityDataKey, TopologyEntity>();
	AlertExInfo allExAlerts = null;

	/**
	 * Read only by loadEDConfigPropFile, which loads it into edConfigObj.
	 */
	String edConfigFileName = Config.getWorkPath() + "/webapps/sys/edConfig.ini";
	Properties edConfigObj = new Properties();
	/**
	 * Graph keys from scsKpiFav, grouped by "Break" lines; every group is added to the cached
	 * graph list built by chkGetAllGraphDTOFromTiersAndBackends.
	 */
	public ArrayList<ArrayList<GraphUniqueKeyDTO>> orderRevnueDTOList = new ArrayList<ArrayList<GraphUniqueKeyDTO>>();

	/**
	 * Vector names of IP_GROUPID; stays null when the group is absent, which makes isIPActive
	 * answer "-1" for every name.
	 */
	HashSet<String> ipList = null;

	/**
	 * Compare_KPI favorite after generateDTO has numbered its derived graphs and collected its
	 * graph keys; its graphs and derived definitions are appended to both cached lists.
	 */
	private FavoriteDTO compareFavDTO = null;
	KPIAlertMapProcessor kpiAlertMapProObj = null;

	/**
	 * Alert snapshots keyed by graph time key; the time-keyed getters consult it only for keys not
	 * starting with "Last".
	 */
	HashMap<String, KPIAlertDTO> hmSpecifiedTimeAlerts = new HashMap<String, KPIAlertDTO>();
	ArrayList<String> nonNDETiersList = new ArrayList<String>();
	/**
	 * Facility (last vector level) to tier to vector names, filled by genIPInfoMap from the ND
	 * backend group; ipThreadInfoMap has the same shape for thread stats.
	 */
	HashMap<String, HashMap<String,ArrayList<String>>> ipInfoMap =  new HashMap<String, HashMap<String,ArrayList<String>>>();
	HashMap<String, HashMap<String,ArrayList<String>>> ipThreadInfoMap =  new HashMap<String, HashMap<String,ArrayList<String>>>();
	/**
	 * Business-transaction total-count graph keys for tier-level AllTransactions vectors, set by
	 * fetchBTTierForPercentile.
	 */
	private ArrayList<GraphUniqueKeyDTO> arrBTVectors = null;

	//KPI table for Redis,MongoDB,MySQL,Common
	//DS to hold Redis Table Stats on Cluster Level.
	private ArrayList<TierGraphInfo> redisStatsList = null;
	//DS to hold MongoDB Table Stats on Cluster Level.
	private ArrayList<TierGraphInfo> mongoDBStatsList = null;
	//DS to hold MySQL Table Stats on Cluster Level.
	private ArrayList<TierGraphInfo> mySqlDBStatsList = null;
	//DS to hold Common Table Stats on Cluster Level.
	private ArrayList<TierGraphInfo> commonTblStatsList = null;
	
	//DS to hold Common Table Stats on Cluster Level.
	private ArrayList<TierGraphInfo> commonStatsList = null;
	
	//DS to hold Redis Stats on instance level .
	private HashMap<String,ArrayList<KPITableCellInfo>> redisTblStatsMap = null;
	//DS to hold MongoDB Stats on instance level .
	private HashMap<String,ArrayList<KPITableCellInfo>>mongoDBTblStatsMap = null;
	//DS to hold MYSQL Stats on instance level
	private HashMap<String,ArrayList<KPITableCellInfo>> mySqlTblStatsMap = null; 	
	//DS to hold Common Stats on instance level .<TierInstance,<graphName,TableInfo>>
	private HashMap<String,HashMap<String,ArrayList<KPITableCellInfo>>> commonTblStatsMap = null;
	//DS to hold Common Stats On Instance Level .
	private HashMap<String,ArrayList<KPITableCellInfo>> commonTierInfoMap = null;
	
	/**
	 * Top-level key of the stats JSON object to that key's tier-to-cells map; commonTblStatsMap
	 * has the same shape for the common table file.
	 */
	private HashMap<String,HashMap<String,ArrayList<KPITableCellInfo>>> commonStatsMap = null;
	/**
	 * Scratch tier-to-cells map rebuilt by each array pass of createDataForKPIDBStats and then
	 * stored under its JSON key.
	 */
	private HashMap<String,ArrayList<KPITableCellInfo>> commonStatsInfoMap = null;
	
	/**
	 * KPI table definitions; a missing file only logs and leaves its list and map null.
	 */
	private String REDIS_JSON_FILE_PATH =  Config.getWorkPath() + "/webapps/sys/KPI/redisTableInfo.json";
	private String MONGO_DB_JSON_FILE_PATH = Config.getWorkPath() + "/webapps/sys/KPI/mongoDbTableInfo.json";
	private String MYSQL_JSON_FILE_PATH =  Config.getWorkPath() + "/webapps/sys/KPI/mySqlTableInfo.json";
	private String COMMON_JSON_FILE_PATH = Config.getWorkPath() + "/webapps/sys/KPI/commonTableInfo.json";
	
	private String STATS_JSON_FILE_PATH = Config.getWorkPath() + "/webapps/sys/KPI/statsTableInfo.json";

	/**
	 * Selectors telling createDataForKPIDBStats which list and map receive parsed cells; only
	 * COMMON_STATS_TYPE and STATS_TYPE are stored per key when a file's top level is an object.
	 */
	private byte REDIS_STATS_TYPE = 0;
	private byte MONGO_DB_STATS_TYPE = 1;
	private byte MYSQL_STATS_TYPE = 2;
	private byte COMMON_STATS_TYPE = 3;
	private byte STATS_TYPE = 4;

	/**
	 * First hierarchy level name found in setMetaDataInfo; stays "Tier" when nothing else is
	 * found.
	 */
	private String tierMetaInfo = "Tier";
	/**
	 * Created in init only when enableNonNDETiers is true; initEntityInfo reads its group list.
	 */
	private TierInfoJSONParser jsonParser = null;

	
	/**
	 * Constructor without GraphNames, so init builds them from ReportData. The calls run in a set
	 * order because init creates graphNames, jsonParser and the tier maps that initEntityInfo,
	 * initNONNDETiersList, initIPInfoMap and fetchBTTierForPercentile then read.
	 */
	public ExtendedTierInfo(int testRunNum)
	{
		long startTiem = System.currentTimeMillis();
		this.testRunNum = testRunNum;
		// Restarts derived numbering so generateDTO numbers this run's favorite graphs from 280001
		// whatever earlier instances did.
		DERIVED_GRAPH_INDEX = 280001;

		// Both flags must be set before init, which picks the access-log or business-transaction
		// path and decides whether to create jsonParser.
		isDataFromAccessLog = isDataFromAccessLog();
		enableNonNDETiers = isNonNDETierEnabled();

		init();
		initEntityInfo();
		initOrderRevDTOList();
		initNONNDETiersList();
		initIPInfoMap();
		initTopology();
		
		//Initialize Struct for Redis,MongoDB MySQL, common
		initDBStats();

		fetchBTTierForPercentile();

		logger.debug("ExtendedTierInfo obj initiliazed with profileDebug = {}, enableDerivedGraphs = {}, ModuleDebugLevel.KPILogs = {}, testRunNum = {}", profileDebug, enableDerivedGraphs, ModuleDebugLevel.KPILogs, testRunNum);
		// Integer division gives whole seconds, e.g. 2500 ms logs 2; the other constructor logs
		// milliseconds.
		logger.debug("Total Time taken to init ExtendedTierInfoObject = {}", (System.currentTimeMillis() - startTiem)/1000);
	}

	/**
	 * Same chain as the other constructor but uses the given GraphNames; a null argument makes
	 * init build one from ReportData, as main and testJSP rely on.
	 */
	public ExtendedTierInfo(int testRunNum, GraphNames graphNames)
	{
		long startTiem = System.currentTimeMillis();
		this.testRunNum = testRunNum;
		this.graphNames = graphNames;
		DERIVED_GRAPH_INDEX = 280001;

		isDataFromAccessLog = isDataFromAccessLog();
		enableNonNDETiers = isNonNDETierEnabled();

		init();
		initEntityInfo();
		initOrderRevDTOList();
		initNONNDETiersList();
		initIPInfoMap();
		initTopology();
		//Initialize Struct for Redis,MongoDB MySQL, common
		initDBStats();

		fetchBTTierForPercentile();

		logger.debug("ExtendedTierInfo obj initiliazed with profileDebug = {}, enableDerivedGraphs = {}, ModuleDebugLevel.KPILogs = {}, testRunNum = {}", profileDebug, enableDerivedGraphs, ModuleDebugLevel.KPILogs, testRunNum);
		logger.debug("Total Time taken = {}", (System.currentTimeMillis() - startTiem));
	}

	/**
	 * Picks the business-transaction total-count graphs whose vector fits the pattern for a
	 * tier-level AllTransactions vector, such as "TierA>Overall>Overall>AllTransactions", into
	 * arrBTVectors; any missing input only logs and leaves the field as it was.
	 */
	private void fetchBTTierForPercentile() {

		try
		{
			logger.debug("Fetching overall graphs of business transaction for percentile.");
			String regEx = ".*>Overall>Overall>AllTransactions";

			if(graphNames == null){
				logger.error("Getting graphNames object null for testrun = {}", testRunNum);
				return;
			}

			String[] arrIndeces = graphNames.getNameOfGroupIndicesByGroupId(ExtendedTierInfo.BUSINESS_TRANS_GROUPID);

			if(arrIndeces == null || arrIndeces.length == 0)
			{
				logger.error("BT Vectors not available in testRun = {}", testRunNum);
				return;
			}

			arrBTVectors = ExtendedKPIUtils.getGraphListByMatchingPattern(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_TOTALCOUNT_GRAPHID, arrIndeces, graphNames, regEx);

			if(arrBTVectors == null || arrBTVectors.isEmpty())
			{
				logger.error("Overall Vectors not available in BT. testRun = {}", testRunNum);
				return;
			}

		} catch(Exception e)
		{
			logger.error("Exception - ", e);
		}
	}

	/**
	 * Only the number 1 gives true; any other number gives false, and a non-numeric value is
	 * logged and also gives false.
	 */
	private boolean isDataFromAccessLog() {

		try
		{
			String dataFromAccessLog = Config.getIntValue("netstorm.executivedashboard.enabledatafromaccesslog", "0");
			int key = Integer.parseInt(dataFromAccessLog);
			logger.debug("netstorm.executivedashboard.enabledatafromaccesslog = {}", key);
			if ( key == 1)
			{
				return true;
			} else
			{
				return false;
			}

		} catch(Exception e)
		{
			logger.error("Exception ", e);
		}

		return false;
	}

	/**
	 * Same parsing rule as isDataFromAccessLog: 1 is true, anything else or a parse failure is
	 * false.
	 */
	private boolean isNonNDETierEnabled() {

		try
		{
			String keyEnabledNonNDETiers= Config.getIntValue("netstorm.executivedashboard.enableNonNDETiers", "0");
			int key = Integer.parseInt(keyEnabledNonNDETiers);
			logger.debug("netstorm.executivedashboard.enableNonNDETiers = {}", key );
			if ( key == 1)
			{
				return true;
			} else
			{
				return false;
			}

		} catch(Exception e)
		{
			logger.error("Exception ", e);
		}

		return false;
	}

	/**
	 * Everything runs in one try, so the first exception skips every later step and leaves the
	 * remaining maps null or partial. Configured IDs are loaded before any group lookup,
	 * businessTransactionMap before the findTierUsing calls that walk it, and business-transaction
	 * tiers before findTiers, findBackends and createNONNDETierInfoMap, which test membership in
	 * extendedTierMap.
	 */
	private void init()
	{
		try
		{
			if (graphNames == null) {
				graphNames = createGraphNamesObj();
			}
			
			pvsThreshold = Double.parseDouble(Config.getIntValue("netstorm.executivedashboard.pvsthreshold", "-1"));
			setMetaDataInfo();

			//Read KPI Favorites
			String[] favNames = {"Compare_KPI"};
			// Loads the Compare_KPI favorite, then numbers its derived graphs and collects its
			// graph keys; generateDTO returns null when no favorite was found.
			readKPIFavrits(favNames);
			compareFavDTO = generateDTO(compareFavDTO);
			profileDebug = (byte) Integer.parseInt(Config.getIntValue("netstorm.execution.profileMode", "1"));
			enableDerivedGraphs = (byte) Integer.parseInt(Config.getIntValue("netstorm.dashboard.KPIClient.enableDerivedGraphs", "1"));

			
			//Read Server properties from properties file and update the corresponding constants.
			initSystemStatusGraphInfo();
			
			//Reading AccessLog Stats Extended groupID from config
			initAccessLogStateExtended();

			initGroupSortedVecotrs(graphNames);
			//DB tables
			initDataBaseTransactionMap(graphNames);

			// Must precede the findTierUsing calls, which take their tier list from this map's
			// keys.
			initBusinessTransactionMap(graphNames);

			logger.debug("isDataFromAccessLog = {}", isDataFromAccessLog);
			if ( extendedTierMap == null)
			{
				extendedTierMap = new LinkedHashMap<String, ExtendedOneToOneTierInfo>();
			}

			if ( isDataFromAccessLog)
			{

				// The arrays are parallel by index: the PVS graph is summed for STR_TIER_PVS, and
				// the response graph is used twice, averaged with "*1000" added to its formula for
				// STR_TIER_RES and counted for STR_TIER_COUNT.
				int graphIds[] = { ACCESSLOG_PVS_GRAPH_ID, ACCESSLOG_RES_GRAPH_ID, ACCESSLOG_RES_GRAPH_ID};
				int derivedGraphType[] = { DERIVED_SUM_TYPE, DERIVED_AVG_TYPE, DERIVED_COUNT_TYPE };
				String keys[] = { ExecDashboardConstants.STR_TIER_PVS,  ExecDashboardConstants.STR_TIER_RES, ExecDashboardConstants.STR_TIER_COUNT };
				String addStringsToDerivedFormula[] = { null,  "*1000", null};
				findTierUsingAccessLog(graphNames, graphIds, derivedGraphType, keys, addStringsToDerivedFormula,  0, 1, 3);

				int graphIdsForInstance[] = { ACCESSLOG_PVS_GRAPH_ID};
				int derivedGraphTypeInstance[] = { DERIVED_AVG_TYPE};
				String keysForInstance[] = { ExecDashboardConstants.STR_TIER_PVS_INSTANCE};
				// Per-instance PVS comes from business-transaction AllTransactions vectors in both
				// branches.
				findTierUsingBTForInstance(graphNames, graphIdsForInstance, derivedGraphTypeInstance, keysForInstance, null, 10);
			} else
			{
				// The total-count graph serves both tier response (averaged) and tier count, and
				// the errors-per-second graph gives the exception rate.
				int graphIds[] = { BUSINESS_PVS_GRAPHID, BUSINESS_TOTALCOUNT_GRAPHID, BUSINESS_TOTALCOUNT_GRAPHID, BUSINESS_ERROR_SEC_GRAPHID};
				int derivedGraphType[] = { DERIVED_SUM_TYPE, DERIVED_AVG_TYPE, DERIVED_COUNT_TYPE, DERIVED_AVG_TYPE};
				String keys[] = { ExecDashboardConstants.STR_TIER_PVS,  ExecDashboardConstants.STR_TIER_RES, ExecDashboardConstants.STR_TIER_COUNT, ExecDashboardConstants.STR_TIER_EXCEPTION };
				findTierUsingBT(graphNames, graphIds, derivedGraphType, keys, 0, 1, 3, 4);

				int graphIdsForInstance[] = { BUSINESS_PVS_GRAPHID};
				int derivedGraphTypeInstance[] = { DERIVED_AVG_TYPE};
				String keysForInstance[] = { ExecDashboardConstants.STR_TIER_PVS_INSTANCE};
				findTierUsingBTForInstance(graphNames, graphIdsForInstance, derivedGraphTypeInstance, keysForInstance, null, 10);
			}


			// Summed normal, very slow, slow and error counts per tier, taken from each tier's
			// overall business-transaction vector.
			int graphIds1[] = { BUSINESS_NORMAL_GRAPHID, BUSINESS_VERYSLOW_GRAPHID, BUSINESS_SLOW_GRAPHID, BUSINESS_ERROR_GRAPHID};
			int derivedGraphType1[] = { DERIVED_SUM_TYPE, DERIVED_SUM_TYPE, DERIVED_SUM_TYPE , DERIVED_SUM_TYPE};
			String keys1[] = { ExecDashboardConstants.STR_TIER_NORMAL,  ExecDashboardConstants.STR_TIER_VERYSLOW, ExecDashboardConstants.STR_TIER_SLOW, ExecDashboardConstants.STR_TIER_ERRORS };
			findTierUsingBT(graphNames, graphIds1, derivedGraphType1, keys1, 5, 6, 7, 8);

			// Both entries use the PVS graph summed; each pattern becomes the last level of the
			// tier's overall vector, e.g. "TierA>Overall>Overall>finalizeOrder" with a four-level
			// hierarchy.
			int graphIds2[] = { BUSINESS_PVS_GRAPHID, BUSINESS_PVS_GRAPHID};
			int derivedGraphType2[] = { DERIVED_SUM_TYPE, DERIVED_SUM_TYPE};
			String keys2[] = { ExecDashboardConstants.STR_TIER_SCAN,  ExecDashboardConstants.STR_TIER_ORDERS};
			String stringsForPattern[] = { "addItemForSales",  "finalizeOrder"} ;
			findTierUsingBTForGraph(graphNames, graphIds2, derivedGraphType2, keys2, stringsForPattern, 11, 12);


			// Row j of graphIds3 must line up with groupIds[j], because findTiers pairs groupId[j]
			// with graphId[j]; each row names the CPU graph twice, once averaged and once taking
			// the maximum.
			int graphIds3[][] = { { TIER_CPUPCT_GRAPHID, TIER_CPUPCT_GRAPHID},  { TIER_WIN_CPUPCT_GRAPHID, TIER_WIN_CPUPCT_GRAPHID}, {TIER_CONTAINER_CPUPCT_GRAPHID, TIER_CONTAINER_CPUPCT_GRAPHID}};
			int derivedGraphType3[] = { DERIVED_AVG_TYPE, DERIVED_MAX_TYPE};
			String keys3[] = { ExecDashboardConstants.STR_TIER_CPU, ExecDashboardConstants.STR_TIER_CPU};
			int groupIds[] = {TIER_SYSTEMSTATS_GROUPID, TIER_WIN_SYSTEMSTATS_GROUPID, TIER_CONTAINER_GROUPID};
			// With forceAdd false, CPU is attached only to tiers already in extendedTierMap; other
			// tiers get CPU through sysStatusTierMap instead.
			findTiers(graphNames, groupIds, graphIds3, derivedGraphType3, keys3, (String[][])null, 0 , false, 2, 9);

			int groupIdsForBackend[] = { ND_BACKEND_CALL_GROUP_ID };
			// Backends are likewise added only under existing tiers; the trailing numbers are
			// handed to TierBackendInfo as graph positions.
			findBackends(graphNames, groupIdsForBackend, false, 0, 1, 2, 3, 4, 5);

			// Runs after the business-transaction tiers exist, because several of its groups skip
			// tiers already in extendedTierMap.
			createNONNDETierInfoMap();

			if(enableNonNDETiers)
			{
				jsonParser = new TierInfoJSONParser();
				// The parser receives extendedTierMap and so runs before coordinates are computed
				// from it.
				jsonParser.parseEDTierJSON(graphNames, extendedTierMap, enableNonNDETiers);
			}

			// Coordinates are computed last so every tier and backend gathered above gets a
			// position.
			entityCoordinatesMap = getPositionForTier(extendedTierMap);
			initIPlist();

		} catch(Exception e)
		{
			logger.error("Exception = ", e);
		}
	}

	/**
	 * The object is not kept; any effect comes from its constructor.
	 */
	private void initTopology()
	{
		new EDChangeIcon(testRunNum, ModuleDebugLevel.KPILogs);
	}

	/**
	 * Returns without creating ipList when the IP group is absent; calling again adds to the
	 * existing set.
	 */
	private void initIPlist()
	{
		try
		{
			if(!graphNames.isGroupIdExist(IP_GROUPID))
			{
				return;
			}

			String[] ipArr = graphNames.getVectorNamesArrByGroupId(IP_GROUPID);
			if(ipList == null)
			{
				ipList = new HashSet<String>();
			}
			ipList.addAll(Arrays.asList(ipArr));
		} catch(Exception e)
		{
			logger.error("Exception ", e);
		}
	}

	/**
	 * Returns "1" when the last sample of the IP access graph for name equals 1, "0" for any other
	 * value, and "-1" when the IP list is missing, name is not in it or the lookup throws;
	 * graphStats is filled in place.
	 */
	public String isIPActive(String name, TimeBasedTestRunData trData, GraphStats graphStats)
	{
		try
		{
			if(ipList == null)
			{
				return "-1";
			}

			if(!ipList.contains(name))
			{
				return "-1";
			}
			//Get GraphUniqueKeyDTO
			GraphUniqueKeyDTO graphUniKeyDTO = new GraphUniqueKeyDTO(ExtendedTierInfo.IP_GROUPID,ExtendedTierInfo.IP_ACESS_GRAPHID,name,graphNames);
			trData.getGraphStatByGraphUniqueKeyDTO(graphUniKeyDTO, graphStats);
			if(graphStats.getLastSample() == 1)
			{
				return "1";
			}else
			{
				return "0";
			}
		}catch(Exception e)
		{
			logger.error("Exception ", e);
			return "-1";
		}
	}

	/**
	 * Each file is read in its own call that catches its own errors, so a missing or broken file
	 * only leaves its own list and map null.
	 */
	private void initDBStats()
	{
		logger.debug("Method called.");
		try
		{

			createAndReadJSONFileForDBInfo(REDIS_JSON_FILE_PATH, REDIS_STATS_TYPE);
			createAndReadJSONFileForDBInfo(MONGO_DB_JSON_FILE_PATH, MONGO_DB_STATS_TYPE);
			createAndReadJSONFileForDBInfo(MYSQL_JSON_FILE_PATH, MYSQL_STATS_TYPE);
			createAndReadJSONFileForDBInfo(COMMON_JSON_FILE_PATH, COMMON_STATS_TYPE);
			createAndReadJSONFileForDBInfo(STATS_JSON_FILE_PATH, STATS_TYPE);
		} catch(Exception e)
		{
			logger.error("Exception ",e);
		}
	}

	public GraphNames createGraphNamesObj()
	{
		ReportData reportDataObj = new ReportData(testRunNum);
		return reportDataObj.createGraphNamesObj();
	}

	/**
	 * Both values are parsed before either is assigned, so a non-numeric setting leaves both IDs
	 * unchanged; e.g. a configured group ID of 20000 makes every later system-stats lookup use
	 * 20000.
	 */
	private void initSystemStatusGraphInfo()
	{
		try
		{
			String sysStatusGroupIdProdName = "netstorm.execution.kpiSysStatusGroupID";
			String sysStatusGraphIdProdName = "netstorm.execution.kpiSysStatusGraphID";
			String sysStatusGroupIdStr = Config.getIntValue(sysStatusGroupIdProdName, TIER_SYSTEMSTATS_GROUPID+"");
			String sysStatusGraphIdStr = Config.getIntValue(sysStatusGraphIdProdName, TIER_CPUPCT_GRAPHID+"");
			int sysStatusGroupId = Integer.parseInt(sysStatusGroupIdStr);
			int sysStatusGraphId = Integer.parseInt(sysStatusGraphIdStr);

			TIER_SYSTEMSTATS_GROUPID = sysStatusGroupId;
			TIER_CPUPCT_GRAPHID = sysStatusGraphId;
			
			logger.debug("TIER_SYSTEMSTATS_GROUPID = {}, TIER_CPUPCT_GRAPHID = {}", TIER_SYSTEMSTATS_GROUPID, TIER_CPUPCT_GRAPHID);

		} catch(Exception e)
		{
			logger.error("Exception ", e);
		}
	}

	/**
	 * A non-numeric setting throws before the assignment and keeps the previous group ID.
	 */
	private void initAccessLogStateExtended()
	{
		try
		{
			String accessLogStatsExtendedGrpIdProdName = "netstorm.execution.kpiAccessLogStateExtendedGroupID";
			String accessLogStatsExtendedGrpIdStr = Config.getIntValue(accessLogStatsExtendedGrpIdProdName, ACCESSLOG_STATS_EXTENDED_V5_GROUP_ID + "");
			int accessLogStatsExtendedGrpId = Integer.parseInt(accessLogStatsExtendedGrpIdStr);
			ACCESSLOG_STATS_EXTENDED_V5_GROUP_ID = accessLogStatsExtendedGrpId;

			logger.debug("ACCESSLOG_STATS_EXTENDED_V5_GROUP_ID = {}", ACCESSLOG_STATS_EXTENDED_V5_GROUP_ID);
		} catch(Exception e)
		{
			logger.error("Exception ", e);
		}
	}

	/**
	 * Groups missing from the run or without a vector list get no entry in groupSortedVectorsMap.
	 */
	private void initGroupSortedVecotrs(GraphNames graphNames)
	{
		try
		{
			int groidArr[] = { ND_BACKEND_CALL_GROUP_ID, TIER_PVS_RES_COUNT_GROUPID, BUSINESS_TRANS_GROUPID, TIER_ENDICA_GROUPID};
			groupSortedVectorsMap = new HashMap<Integer, ArrayList<String>>();
			for ( int i = 0; i < groidArr.length; i++)
			{
				if ( !graphNames.isGroupIdExist(groidArr[i]) ||  !graphNames.isGroupIdExist(groidArr[i]))
				{
					continue;
				} else
				{
					String[] arrIndices = graphNames.getNameOfGroupIndicesByGroupId(groidArr[i]);//Array of Vectors.
					if(arrIndices == null)
					{
						logger.error("arrIndeces was null for groupId = {}", groidArr[i]);
						continue;
					}

					if(!groupSortedVectorsMap.containsKey(groidArr[i]))
					{
						ArrayList vectors = new ArrayList<String>(Arrays.asList(arrIndices));
						groupSortedVectorsMap.put(groidArr[i], vectors);
					}
				}
			}
		} catch (Exception e)
		{
			logger.error("Exception ", e);
		}
	}


	/**
	 * tierIndex comes from a "tier" hierarchy component, else "Store!Tier"; the server and
	 * instance are the next two levels. A vector whose second level is "Overall" counts as tier
	 * level.
	 */
	private void initBusinessTransactionMap(GraphNames graphNames)
	{
		try
		{
			if (businessTransactionMap == null)
			{
				businessTransactionMap = new HashMap<String, BusinessTransactionEntity>();
			}
			if ( !graphNames.isGroupIdExist(BUSINESS_TRANS_GROUPID))
			{
				return;
			}

			String[] arrIndices = graphNames.getNameOfGroupIndicesByGroupId(BUSINESS_TRANS_GROUPID);//Array of Vectors.
			// Sorting fixes the order in which vectors enter each list.
			Arrays.sort(arrIndices, ExtendedTierInfoUtils.getOrderByBTComparator());
			String components = graphNames.getHirarchicalComponentByGroupId(BUSINESS_TRANS_GROUPID);
			if (components == null)
			{
				return;
			}
			int tierIndex = TierInfoJSONParser.getHierarchyIndex(BUSINESS_TRANS_GROUPID, graphNames, "tier");
			if (tierIndex == -1) {
				tierIndex = TierInfoJSONParser.getHierarchyIndex(BUSINESS_TRANS_GROUPID, graphNames, "Store!Tier");
			}

			for ( int i = 0; i < arrIndices.length; i++)
			{
				String[] moduleNames = rptUtilsBean.split(arrIndices[i], VECTOR_SEPERATOR);//Vector containing the hierarchical names of given vector.
				// Vectors ending in AllTransactions are excluded from every list here;
				// findTierUsingBTForInstance picks them up instead.
				if (moduleNames[moduleNames.length - 1].contains("AllTransactions")) continue;
				boolean isTierVector = false;

				if ( moduleNames[1].equals("Overall"))
				{
					isTierVector = true;
				}

				// Example with tierIndex 0: "TierA>Srv1>Inst1>Checkout" adds to instance Inst1 and
				// to server Srv1's Inst1 list, while "TierA>Overall>Overall>Checkout" goes to the
				// tier list. A vector too short for tierIndex + 2 throws, and the catch ends the
				// loop with the map partly filled.
				String tierName =  moduleNames[tierIndex];
				String instanceName = moduleNames[tierIndex + 2];
				String srvrName = moduleNames[tierIndex + 1];

				if (!businessTransactionMap.containsKey(tierName) )
				{
					BusinessTransactionEntity businessTransactionEntity = new BusinessTransactionEntity();
					businessTransactionEntity.setTierName(tierName);


					if ( isTierVector)
					{
						businessTransactionEntity.getTierVectorList().add(arrIndices[i]);
					} else
					{
						ArrayList vectorList = new ArrayList<String>();
						vectorList.add(arrIndices[i]);
						businessTransactionEntity.getInstanceVectorList().put(instanceName, vectorList);

						HashMap<String, ArrayList<String>> serverVector = new HashMap<String, ArrayList<String>>();
						ArrayList<String> serverVectors = new ArrayList<String>();
						serverVectors.add(arrIndices[i]);
						serverVector.put(instanceName, serverVectors);

						businessTransactionEntity.getServerInstanceList().put(srvrName, serverVector);
					}
					businessTransactionMap.put(tierName, businessTransactionEntity);
				} else
				{
					BusinessTransactionEntity businessTransactionEntity = businessTransactionMap.get(tierName);

					if(isTierVector)
					{
						businessTransactionEntity.getTierVectorList().add(arrIndices[i]);
					} else
					{
						if ( !businessTransactionEntity.getInstanceVectorList().containsKey(instanceName))
						{
							ArrayList vectorList = new ArrayList<String>();
							vectorList.add(arrIndices[i]);
							businessTransactionEntity.getInstanceVectorList().put(instanceName, vectorList);
						} else
						{
							ArrayList instanceVectorList = businessTransactionEntity.getInstanceVectorList().get(instanceName);
							instanceVectorList.add(arrIndices[i]);
						}


						if ( !businessTransactionEntity.getServerInstanceList().containsKey(srvrName))
						{
							HashMap<String, ArrayList<String>> serverVector = new HashMap<String, ArrayList<String>>();
							ArrayList<String> serverVectors = new ArrayList<String>();
							serverVectors.add(arrIndices[i]);
							serverVector.put(instanceName, serverVectors);

							businessTransactionEntity.getServerInstanceList().put(srvrName, serverVector);
						} else
						{
							HashMap<String, ArrayList<String>> serverVector = businessTransactionEntity.getServerInstanceList().get(srvrName);
							if ( !serverVector.containsKey(instanceName))
							{
								ArrayList<String> serverVectors = new ArrayList<String>();
								serverVectors.add(arrIndices[i]);
								serverVector.put(instanceName, serverVectors);
							} else
							{
								ArrayList<String> serverVectors = serverVector.get(instanceName);
								serverVectors.add(arrIndices[i]);
							}

						}
					}
				}
			}

		} catch (Exception e)
		{
			logger.error("Exception ", e);
		}
	}
	/**
	 * Builds tier to instance to vectors for the configured database group; the instance is two
	 * levels below the tier level, and vectors with fewer than three levels are skipped.
	 */
	private void initDataBaseTransactionMap(GraphNames graphNames )
	{
		logger.debug("method called. GraphNames = {}", graphNames);
		try
		{
			if (dbTransactionMap == null)
			{
				dbTransactionMap = new HashMap<String, HashMap<String, ArrayList<String>>>();
			}
			try {
				// The configured group replaces the static default for every later use in this
				// class.
				DB_MON_GROUPID = Integer.parseInt(Config.getIntValue("DB_MON_GROUPID", String.valueOf(DB_TRANS_GROUPID)));
			} catch (Exception e) {
				DB_MON_GROUPID = DB_TRANS_GROUPID;
			}

			if ( !graphNames.isGroupIdExist(DB_MON_GROUPID))
			{
				logger.error("Group doesn't exist : {}", DB_MON_GROUPID);
				return;
			}

			String[] arrIndices = graphNames.getNameOfGroupIndicesByGroupId(DB_MON_GROUPID);//Array of Vectors.
			Arrays.sort(arrIndices, ExtendedTierInfoUtils.getOrderByBTComparator());
			String components = graphNames.getHirarchicalComponentByGroupId(DB_MON_GROUPID);
			if (components == null)
			{
				logger.error("no meta Info ");
				return;
			}

			int tierIndex = TierInfoJSONParser.getHierarchyIndex(DB_MON_GROUPID, graphNames, "tier");
			if (tierIndex == -1) {
				tierIndex = TierInfoJSONParser.getHierarchyIndex(DB_MON_GROUPID, graphNames, "Store!Tier");
			}
			for ( int i = 0; i < arrIndices.length; i++)
			{
				String[] moduleNames = rptUtilsBean.split(arrIndices[i], VECTOR_SEPERATOR);//Vector containing the hierarchical names of given vector.
				if (moduleNames == null || moduleNames.length == 0 || moduleNames.length < 3) {
					logger.error("not a  vector : {}", arrIndices[i]);
					continue;
				}

				String tierName =  moduleNames[tierIndex];
				String instanceName = moduleNames[tierIndex + 2];

				if (!dbTransactionMap.containsKey(tierName) )
				{
					HashMap<String, ArrayList<String>> dbTranMap = new HashMap<String, ArrayList<String>>();
					ArrayList vectorList = new ArrayList<String>();
					vectorList.add(arrIndices[i]);
					dbTranMap.put(instanceName, vectorList);

					dbTransactionMap.put(tierName, dbTranMap);
				} else
				{
					HashMap<String, ArrayList<String>>  dbTranMap = dbTransactionMap.get(tierName);

					if ( !dbTranMap.containsKey(instanceName))
					{
						ArrayList vectorList = new ArrayList<String>();
						vectorList.add(arrIndices[i]);
						dbTranMap.put(instanceName, vectorList);
					} else
					{

						ArrayList instanceVectorList = dbTranMap.get(instanceName);
						// A vector already listed under an instance is not added again.
						if (!instanceVectorList.contains(arrIndices[i]))
							instanceVectorList.add(arrIndices[i]);
					}

				}

			}

		} catch (Exception e)
		{
			logger.error("Exception ", e);
		}
	}



	/**
	 * Each entity map comes from a fresh processor given this object, so the processor can read
	 * what init already filled. The non-NDE step uses jsonParser, which init only creates when the
	 * same flag is on.
	 */
	private void initEntityInfo()
	{
		try
		{

			int[] groupIdArrForEntity = new int[1];
			groupIdArrForEntity[0] = BUSINESS_TRANS_GROUPID;

			int[] groupIdArrForTierInfoEntity = new int[1];
			groupIdArrForTierInfoEntity[0] = BUSINESS_TRANS_GROUPID;

			ExtendedTierInfoEntityProcessor extTierInfoEntityProcessor = new ExtendedTierInfoEntityProcessor(this, graphNames, groupIdArrForEntity, groupIdArrForTierInfoEntity);
			btTierInfoMap = new HashMap<EntityDataKey, ExtendedTierInfoEntity>(extTierInfoEntityProcessor.getTierInfoEntityMap());

			groupIdArrForEntity = new int[1];
			groupIdArrForEntity[0] = ND_BACKEND_CALL_GROUP_ID;

			groupIdArrForTierInfoEntity = new int[1];
			groupIdArrForTierInfoEntity[0] = ND_BACKEND_CALL_GROUP_ID;


			extTierInfoEntityProcessor = new ExtendedTierInfoEntityProcessor(this, graphNames, groupIdArrForEntity, groupIdArrForTierInfoEntity);
			ndeTierInfoMap = new HashMap<EntityDataKey, ExtendedTierInfoEntity>(extTierInfoEntityProcessor.getTierInfoEntityMap());

			if (enableNonNDETiers)
			{
				int nonNdGrpArr[] = jsonParser.getNonNdGrpArr();

				groupIdArrForEntity = nonNdGrpArr;
				groupIdArrForTierInfoEntity = nonNdGrpArr;

				extTierInfoEntityProcessor = new ExtendedTierInfoEntityProcessor(this, graphNames, groupIdArrForEntity, groupIdArrForTierInfoEntity);
				nonNdeTierInfoMap = new HashMap<EntityDataKey, ExtendedTierInfoEntity>(extTierInfoEntityProcessor.getTierInfoEntityMap());

				// Runs after both maps exist, since it matches non-NDE servers against NDE tier
				// entities.
				setCPUVectorNameInNDETierInfoMap();
			}
		} catch (Exception e)
		{
			logger.error("Exception ", e);
		}

	}

	/**
	 * Lines starting with "#" and empty lines are skipped, "End" stops reading and "Break" closes
	 * the current group. Other lines take the last "|" field and split it on "." into group, graph
	 * and bracketed vector, e.g. "x|10245.1.[TierA>Overall]" gives group 10245, graph 1 and vector
	 * "TierA>Overall".
	 */
	public void initOrderRevDTOList()
	{
		logger.debug("scsKpiFav = {}", this.scsKpiFav);
		ArrayList<GraphUniqueKeyDTO> arrGraphDTOList = new ArrayList<GraphUniqueKeyDTO>();
		BufferedReader bufferedReader = null;
		try
		{
			File file = new File(this.scsKpiFav);
			if ( !file.exists())
			{
				logger.error("SCS_kpi_data.fav file does not exists{}", this.scsKpiFav);
				return;
			}
			bufferedReader = new BufferedReader(new FileReader(file));
			String inputLine = null;
			while ( (inputLine = bufferedReader.readLine()) != null)
			{
				if (!inputLine.startsWith("#") && !inputLine.equals("/n") && inputLine.length() != 0)
				{
					// Keys read after the last Break are dropped, since only a Break line moves
					// the current group into orderRevnueDTOList.
					if ( inputLine.startsWith("End"))break;
					else if ( inputLine.startsWith("Break"))
					{
						orderRevnueDTOList.add(arrGraphDTOList);
						arrGraphDTOList = new ArrayList<GraphUniqueKeyDTO>();
						continue;
					} 

					String[] pipeSeperatorLine = inputLine.split("\\|");
					String[] partsWithDot = pipeSeperatorLine[pipeSeperatorLine.length - 1].split("\\.");


					String vectorName = "";
					// A third part without "[" yields an empty vector name; a line with fewer than
					// three dot parts throws and stops the reading.
					if (partsWithDot[2].contains("["))
					{
						vectorName = partsWithDot[2].replace("[", "").replace("]", "");
					}
					arrGraphDTOList.add(new GraphUniqueKeyDTO(Integer.parseInt(partsWithDot[0]), Integer.parseInt(partsWithDot[1]) , vectorName, null));
				}
			}

			logger.debug("Find graphsList = {}, from file = {}", orderRevnueDTOList, file);
		} catch(Exception e)
		{
			e.printStackTrace();
			logger.error("Exception ", e);
		} finally {
			try {
				if(bufferedReader != null)
				{
					bufferedReader.close();
				}
			} catch (Exception e) {
				logger.error("Exception in closing bufferedReader" , e);
			}
		}
	}

	/**
	 * Tiers seen only through system stats: keys of sysStatusTierMap minus keys of
	 * extendedTierMap, in sysStatusTierMap order; if init failed before creating the maps, the
	 * exception is logged and the list stays empty.
	 */
	private void initNONNDETiersList()
	{
		try
		{
			nonNDETiersList.addAll(sysStatusTierMap.keySet());
			nonNDETiersList.removeAll(extendedTierMap.keySet());
		} catch(Exception e)
		{
			logger.error("Exception ", e);
		}
	}

	/**
	 * Union of both tier maps through a HashSet, so duplicates collapse and order is not kept;
	 * null if either map is missing.
	 */
	public ArrayList<String> getAllTiersList()
	{
		try
		{
			HashSet<String> tiers = new HashSet<String>();
			tiers.addAll(sysStatusTierMap.keySet());
			tiers.addAll(extendedTierMap.keySet());
			return new ArrayList<String>(tiers);
		} catch(Exception e)
		{
			logger.error("Exception ", e);
		}
		return null;
	}
	/**
	 * For each tier present in both entity maps, takes each non-NDE server level up to its first
	 * ">" as a server name, finds that Server entity under the NDE tier, and points every child's
	 * CPU DTO at the tier plus the full level. Example: tier TierA with level "host1>cpu0" looks
	 * up Server host1 and sets vector "TierA>host1>cpu0".
	 */
	private void setCPUVectorNameInNDETierInfoMap()
	{
		try
		{
			if (ndeTierInfoMap == null)
			{
				return;
			}

			for(EntityDataKey ndeTierKey : ndeTierInfoMap.keySet())
			{
				if(ndeTierKey == null){
					continue;
				}
				ExtendedTierInfoEntity ndeTierInstanceObj = ndeTierInfoMap.get(ndeTierKey);

				if(ndeTierInstanceObj == null){
					continue;
				}

				ExtendedTierInfoEntity nonNdeInstanceObj = nonNdeTierInfoMap.get(ndeTierKey);
				if(nonNdeInstanceObj == null){
					continue;
				}
				Set<EntityDataKey> nonNDEServerKeySet = nonNdeInstanceObj.getTopologyEntityMap().keySet();

				if(nonNDEServerKeySet == null ||nonNDEServerKeySet.size() == 0){
					continue;
				}

				for(EntityDataKey nonNDEServerKey : nonNDEServerKeySet)
				{

					String serverName = nonNDEServerKey.getEntityLevel();
					String[] arr = null;
					if(serverName.contains(">"))
					{
						arr =serverName.split(">");
					}

					EntityDataKey ndeInstanceKey = null;
					if(arr != null)
					{
						ndeInstanceKey = new EntityDataKey(arr[0].trim(),"Server");
					}else
					{
						ndeInstanceKey = new EntityDataKey(serverName,"Server");
					}
					logger.debug("Server = {}, ndeInstanceKey = {}", serverName, ndeInstanceKey);


					if(!ndeTierInstanceObj.getTopologyEntityMap().containsKey(ndeInstanceKey))
					{
						continue;
					}
					ExtendedTierInfoEntity modifiedNDEInstanceObj = ndeTierInstanceObj.getTopologyEntityMap().get(ndeInstanceKey);
					//If server Instance Object is not having server.
					if(modifiedNDEInstanceObj.getTopologyEntityMap() == null || modifiedNDEInstanceObj.getTopologyEntityMap().size() == 0){
						continue;
					}
					LinkedHashMap<EntityDataKey, ExtendedTierInfoEntity> modInsServerMap = modifiedNDEInstanceObj.getTopologyEntityMap();
					Set<EntityDataKey> modKeySet = modInsServerMap.keySet();
					for(EntityDataKey modKey : modKeySet)
					{
						if(!modInsServerMap.containsKey(modKey)){
							continue;
						}
						ExtendedTierInfoEntity modNDEInstanceObj=modInsServerMap.get(modKey);
						if(modNDEInstanceObj.getCpuDTO() != null)
						{
							modNDEInstanceObj.getCpuDTO().setVectorName(this.graphNames, ndeTierKey.getEntityLevel() + ">" + serverName);
						}
					}

				}
			}
		}catch(Exception e)
		{
			logger.error("Exception ", e);
		}
	}

	/**
	 * Attaches each group's graphs to tiers found in its vectors: groupId[j] is paired with
	 * graphId[j] and graphNameForDerivedGraph[j], while derivedGraphType and graphNameForTier
	 * apply to every group. Returns extendedTierMap, or null when graphNameObj is null.
	 */
	private HashMap<String, ExtendedOneToOneTierInfo> findTiers(GraphNames graphNameObj, int[] groupId, int[][] graphId, int[] derivedGraphType, String[] graphNameForTier, String[][] graphNameForDerivedGraph, int type, boolean forceAdd, int... graphNos)
	{
		if ( extendedTierMap == null)
		{
			extendedTierMap = new LinkedHashMap<String, ExtendedOneToOneTierInfo>();
		}
		if ( sysStatusTierMap == null)
		{
			sysStatusTierMap = new LinkedHashMap<String, ExtendedOneToOneTierInfo>();
		}

		try
		{
			logger.debug("Method called groupId = {}, graphNameObj = {}", groupId, graphNameObj);
			if (graphNameObj == null) return null;

			for ( int j = 0; j < groupId.length; j++)
			{

				if ( !graphNameObj.isGroupIdExist(groupId[j]))
				{
					logger.error("groupId = {}, does not exists.", groupId[j]);
					continue;
				} else if ( !graphNameObj.isGroupTypeVector(groupId[j]) || !graphNameObj.isGroupIdExist(groupId[j]))
				{
					continue;
				}


				// Container vectors are matched to existing tiers by name parts: a tier "A_web_X"
				// gives key "A_X" and prefix "web", and a container vector matches when its tier
				// level also reduces to "A_X" and its levels 2 and 3 both start with "web". Names
				// with fewer than three "_" parts throw, and the outer catch ends findTiers.
				if(groupId[j] == TIER_CONTAINER_GROUPID)
				{
					Set<String> tierNameKey = extendedTierMap.keySet();

					for ( String tierName : tierNameKey)
					{
						String appName = tierName.trim();
						if(appName.equals("Overall")){
							continue;
						}
						String[] prefixArr = appName.split("_");
						String appKey = prefixArr[0] + "_" + prefixArr[2];
						String appPrefixStr = prefixArr[1];

						String[] vectorNames = graphNameObj.getNameOfGroupIndicesByGroupId(TIER_CONTAINER_GROUPID);
						int tierIndex = TierInfoJSONParser.getHierarchyIndex(TIER_CONTAINER_GROUPID, graphNames, "tier");
						if (tierIndex == -1)
						{
							tierIndex = TierInfoJSONParser.getHierarchyIndex(TIER_CONTAINER_GROUPID, graphNames, "Store!Tier");
						}

						for ( int k = 0; k < vectorNames.length; k++)
						{
							String[] moduleNames = rptUtilsBean.split(vectorNames[k], VECTOR_SEPERATOR);

							String tierVal = moduleNames[tierIndex].trim();
							if(tierVal.equals("Overall")){
								continue;
							}

							boolean addDerivedInVector = true;
							if ( enableDerivedGraphs == 0)
							{
								addDerivedInVector = false;
							}

							String[] keyArrforContainer = tierVal.split("_");
							String tierNameKeyContainer = keyArrforContainer[0] + "_" + keyArrforContainer[2];
							String key2 = moduleNames[2];

							if(tierNameKeyContainer.equals(appKey) && key2.startsWith(appPrefixStr) && moduleNames[3].startsWith(appPrefixStr)  ){
								extendedTierMap.get(appName).addVectorInGraphDTOList(vectorNames[k], groupId[j], graphId[j], derivedGraphType, graphNameForTier, addDerivedInVector, graphNameForDerivedGraph == null ? null : graphNameForDerivedGraph[j], graphNameObj);
							}
						}

					}

				}else{


					String[] vectorNames = graphNameObj.getNameOfGroupIndicesByGroupId(groupId[j]);



					if ( vectorNames == null || vectorNames.length == 0)
						continue;

					int tierIndex = TierInfoJSONParser.getHierarchyIndex(groupId[j], graphNames, "tier");
					if (tierIndex == -1)
					{
						tierIndex = TierInfoJSONParser.getHierarchyIndex(groupId[j], graphNames, "Store!Tier");
					}

					for ( int k = 0; k < vectorNames.length; k++)
					{
						String[] moduleNames = rptUtilsBean.split(vectorNames[k], VECTOR_SEPERATOR);

						String tierName = moduleNames[tierIndex].trim();
						// Tier levels equal to "Overall" are skipped here with case ignored,
						// whereas the container branch compares them exactly.
						if (tierName.equalsIgnoreCase("Overall"))continue;

						// Windows vectors whose last level is CPU_Total are skipped.
						if(moduleNames[moduleNames.length-1].equals("CPU_Total") && groupId[j] == TIER_WIN_SYSTEMSTATS_GROUPID)
						{
							continue;
						}

						boolean addDerivedInVector = true;
						if ( enableDerivedGraphs == 0)
						{
							addDerivedInVector = false;
						}

						// Unknown tiers are created only with forceAdd; the new entry also gets
						// business-transaction graphs for the overall vector built from this
						// vector's first level.
						if ( !extendedTierMap.containsKey(tierName))
						{
							if(!forceAdd)
							{
								continue;
							}

							ExtendedOneToOneTierInfo extendedOneToOneTierInfo = new ExtendedOneToOneTierInfo();
							extendedOneToOneTierInfo.setGroupID(groupId[j]);

							extendedOneToOneTierInfo.addVectorInGraphDTOList(vectorNames[k],
									groupId[j], graphId[j], derivedGraphType, graphNameForTier, addDerivedInVector, graphNameForDerivedGraph == null ? null : graphNameForDerivedGraph[j],
									graphNameObj);

							String tierComponents = graphNameObj.getHirarchicalComponentByGroupId(BUSINESS_TRANS_GROUPID);

							if ( tierComponents != null)
							{
								String tierValue = getBTOverallVectorName(moduleNames, tierComponents.split(VECTOR_SEPERATOR), graphNameObj);
								extendedOneToOneTierInfo.initBTGraphs(tierValue, graphNameObj);
							}

							extendedTierMap.put(tierName, extendedOneToOneTierInfo);
						} else
						{
							extendedTierMap.get(tierName).addVectorInGraphDTOList(vectorNames[k], groupId[j], graphId[j], derivedGraphType, graphNameForTier, addDerivedInVector, graphNameForDerivedGraph == null ? null : graphNameForDerivedGraph[j], graphNameObj);
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			logger.error("Exception ", e);
		}

		return extendedTierMap;
	}


	/**
	 * For each business-transaction tier, attaches access-log vectors whose tier level equals the
	 * tier name and whose level 3 is "overall", or "kiosk" for the tier named ATG-OPEN-API-KIOSK.
	 * A tier new to extendedTierMap is stored even if no vector matched, unless the group has no
	 * vectors at all.
	 */
	private void findTierUsingAccessLog(GraphNames graphNameObj, int graphId[], int graphDerivedType[], String graphNameForTier[], String addstringToDerivedFormula[], int... graphNos)
	{
		try
		{
			logger.debug("Method called");

			if ( extendedTierMap == null)
			{
				extendedTierMap = new LinkedHashMap<String, ExtendedOneToOneTierInfo>();
			}

			Set<String> businessTiersName = businessTransactionMap.keySet();
			for ( String businessTierName : businessTiersName)
			{
				ExtendedOneToOneTierInfo extendedOneToOneTierInfo = extendedTierMap.get(businessTierName);

				if ( extendedOneToOneTierInfo == null )
				{
					extendedOneToOneTierInfo = new ExtendedOneToOneTierInfo();

					logger.debug("Adding new Tier in map for access log = {}", businessTierName);
				}

				String[] vectorName = graphNameObj.getNameOfGroupIndicesByGroupId(ExtendedTierInfo.ACCESSLOG_STATS_GROUP_ID);

				extendedOneToOneTierInfo.setGroupID(ACCESSLOG_STATS_GROUP_ID);

				if ( vectorName == null || vectorName.length == 0)
					continue;
				int tierIndex = TierInfoJSONParser.getHierarchyIndex(ACCESSLOG_STATS_GROUP_ID, graphNames, "tier");
				if (tierIndex == -1)
				{
					tierIndex = TierInfoJSONParser.getHierarchyIndex(ACCESSLOG_STATS_GROUP_ID, graphNames, "Store!Tier");
				}

				for ( int i = 0; i < vectorName.length; i++)
				{
					String[] moduleNames = rptUtilsBean.split(vectorName[i], VECTOR_SEPERATOR);

					if ( moduleNames[tierIndex].equals(businessTierName))
					{
						if (moduleNames.length > 3 && ((!moduleNames[tierIndex].equals("ATG-OPEN-API-KIOSK") && moduleNames[3].equalsIgnoreCase("overall"))|| (moduleNames[tierIndex].equals("ATG-OPEN-API-KIOSK")&&  moduleNames[3].equalsIgnoreCase("kiosk"))))
						{

							extendedOneToOneTierInfo.addVectorInGraphDTOList(vectorName[i], ACCESSLOG_STATS_GROUP_ID, graphId, graphDerivedType, graphNameForTier, true, addstringToDerivedFormula == null ? null : addstringToDerivedFormula, graphNameObj);
						}
					}
				}

				extendedTierMap.put(businessTierName, extendedOneToOneTierInfo);
			}
		}
		catch (Exception e) {
			logger.error("Exception ", e);
		}
	}

	/**
	 * Attaches each business-transaction tier's overall vector with the given graphs, without
	 * derived graphs. The component array is reused: slot 0 is overwritten with the tier name, and
	 * its length sets how many "Overall" levels follow.
	 */
	private void findTierUsingBT(GraphNames graphNameObj, int[] graphId, int[] graphDerivedType, String[] graphNameForTier, int... graphNos)
	{
		try
		{
			if ( extendedTierMap == null)
			{
				extendedTierMap = new LinkedHashMap<String, ExtendedOneToOneTierInfo>();
			}
			Set<String> businessTiersName = businessTransactionMap.keySet();
			String bTTierStrComponent[] = graphNameObj.getHirarchicalComponentByGroupId(BUSINESS_TRANS_GROUPID).split(VECTOR_SEPERATOR);
			// Only a call whose graph IDs include the PVS graph records, per tier, how many
			// business-transaction vectors getMatchingVectors returns; in init that is the first
			// call.
			boolean forceCreate = contains(graphId, BUSINESS_PVS_GRAPHID);
			for ( String businessTierName : businessTiersName)
			{
				ExtendedOneToOneTierInfo extendedOneToOneTierInfo = extendedTierMap.get(businessTierName);
				if ( extendedOneToOneTierInfo == null)
				{
					extendedOneToOneTierInfo = new ExtendedOneToOneTierInfo();
				}
				extendedOneToOneTierInfo.setGroupID(BUSINESS_TRANS_GROUPID);


				bTTierStrComponent[0] = businessTierName;
				String vectorValue = getBTOverallVectorName(bTTierStrComponent, bTTierStrComponent, graphNameObj);
				extendedOneToOneTierInfo.addVectorInGraphDTOList(vectorValue, BUSINESS_TRANS_GROUPID, graphId, graphDerivedType, graphNameForTier, false, null, graphNameObj);


				if(forceCreate)
				{
					extendedOneToOneTierInfo.setDerivedVecGraphLen(ExtendedKPIUtils.getMatchingVectors(graphNames, businessTierName, BUSINESS_TRANS_GROUPID, false).size());
				}

				extendedTierMap.put(businessTierName, extendedOneToOneTierInfo);
			}
		}
		catch (Exception e) {
			logger.error("Exception ", e);
		}
	}

	/**
	 * Linear scan; false for an empty array.
	 */
	public static boolean contains(final int[] arr, final int key) {
		for (int i : arr) {
			if (key == i) return true;
		}
		return false;
	}

	/**
	 * For each pattern i, builds "tier>Overall>...>pattern" and registers it under
	 * graphNameForTier[i] alone while still passing the full graph ID and type arrays; the built
	 * vector is not checked for existence.
	 */
	private void findTierUsingBTForGraph(GraphNames graphNameObj, int[] graphId, int[] graphDerivedType, String[] graphNameForTier, String[] stringsForPattern, int... graphNos)
	{
		try
		{
			if ( extendedTierMap == null)
			{
				extendedTierMap = new LinkedHashMap<String, ExtendedOneToOneTierInfo>();
			}
			Set<String> businessTiersName = businessTransactionMap.keySet();
			String bTTierStrComponent[] = graphNameObj.getHirarchicalComponentByGroupId(BUSINESS_TRANS_GROUPID).split(VECTOR_SEPERATOR);

			for ( String businessTierName : businessTiersName)
			{
				ExtendedOneToOneTierInfo extendedOneToOneTierInfo = extendedTierMap.get(businessTierName);
				if ( extendedOneToOneTierInfo == null)
				{
					extendedOneToOneTierInfo = new ExtendedOneToOneTierInfo();
				} 
				extendedOneToOneTierInfo.setGroupID(BUSINESS_TRANS_GROUPID);


				bTTierStrComponent[0] = businessTierName;
				for ( int i = 0; i < stringsForPattern.length; i++)
				{
					String vectorValue = getBTVectorName(bTTierStrComponent, bTTierStrComponent, graphNameObj, stringsForPattern[i]);
					String graphToBeActivated[] = new String[1];
					graphToBeActivated[0] = graphNameForTier[i];
					extendedOneToOneTierInfo.addVectorInGraphDTOList(vectorValue, BUSINESS_TRANS_GROUPID, graphId, graphDerivedType, graphToBeActivated, false, null, graphNameObj);
				}

				extendedTierMap.put(businessTierName, extendedOneToOneTierInfo);
			}
		}
		catch (Exception e) {
			logger.error("Exception ", e);
		}
	}

	/**
	 * Attaches per-instance AllTransactions vectors: same tier level, more than three levels, last
	 * level AllTransactions and second level not "overall". Example:
	 * "TierA>Srv1>Inst1>AllTransactions" qualifies, "TierA>Overall>Overall>AllTransactions" does
	 * not; these are added with derived graphs enabled.
	 */
	private void findTierUsingBTForInstance(GraphNames graphNameObj, int[] graphId, int[] graphDerivedType, String[] graphNameForTier, String addstringToDerivedFormula[], int... graphNos)
	{
		try 
		{
			logger.debug("Method called");

			if ( extendedTierMap == null)
			{
				extendedTierMap = new LinkedHashMap<String, ExtendedOneToOneTierInfo>();
			}

			Set<String> businessTiersName = businessTransactionMap.keySet();
			String[] vectorName = graphNameObj.getNameOfGroupIndicesByGroupId(ExtendedTierInfo.BUSINESS_TRANS_GROUPID);
			if ( vectorName == null || vectorName.length == 0)
				return;

			for ( String businessTierName : businessTiersName)
			{

				ExtendedOneToOneTierInfo extendedOneToOneTierInfo = extendedTierMap.get(businessTierName);
				if ( extendedOneToOneTierInfo == null )
				{
					extendedOneToOneTierInfo = new ExtendedOneToOneTierInfo();
				} 
				extendedOneToOneTierInfo.setGroupID(BUSINESS_TRANS_GROUPID);


				int tierIndex = TierInfoJSONParser.getHierarchyIndex(BUSINESS_TRANS_GROUPID, graphNames, "tier");
				if (tierIndex == -1)
				{
					tierIndex = TierInfoJSONParser.getHierarchyIndex(BUSINESS_TRANS_GROUPID, graphNames, "Store!Tier");
				}

				for ( int i = 0; i < vectorName.length; i++)
				{
					String[] moduleNames = rptUtilsBean.split(vectorName[i], VECTOR_SEPERATOR);

					if ( moduleNames[tierIndex].equals(businessTierName) && moduleNames.length > 3 && moduleNames[moduleNames.length - 1].equals("AllTransactions") && !(moduleNames[1].equalsIgnoreCase("overall")))
					{
						extendedOneToOneTierInfo.addVectorInGraphDTOList(vectorName[i], BUSINESS_TRANS_GROUPID, graphId, graphDerivedType, graphNameForTier, true, null, graphNameObj);
					}
				}

				extendedTierMap.put(businessTierName, extendedOneToOneTierInfo);
			}
		}
		catch (Exception e)
		{
			logger.error("Exception ", e);
		}
	}


	/**
	 * Forms moduleNames[0] followed by "Overall" for every further hierarchy level and keeps it if
	 * the business-transaction normal graph has that vector; otherwise the last level becomes
	 * AllTransactions. Example with four levels: "TierA>Overall>Overall>Overall", or
	 * "TierA>Overall>Overall>AllTransactions" when the index lookup returns -1.
	 */
	private String getBTOverallVectorName(String moduleNames[], String[] hirarcy, GraphNames graphNameObj)
	{
		String vectorName = "";
		try
		{

			vectorName = moduleNames[0] + ">";

			for ( int i = 1; i < hirarcy.length; i++)
			{
				if ( i < hirarcy.length - 1)
					vectorName += "Overall>";
				else
					vectorName += "Overall";
			}

			int vectorIndex = graphNameObj.getGraphDataIdxByGrpIdGraphIdVecName(BUSINESS_TRANS_GROUPID, BUSINESS_NORMAL_GRAPHID, vectorName);
			if (vectorIndex != -1)
				return vectorName;
			else
			{
				return vectorName.substring(0, vectorName.lastIndexOf('>'))+">AllTransactions";
			}
		} catch (Exception e)
		{
			logger.error("Exception ", e);
		}

		return vectorName;
	}

	/**
	 * Same construction with name as the last level and no existence check.
	 */
	private String getBTVectorName(String moduleNames[], String[] hirarcy, GraphNames graphNameObj, String name)
	{
		String vectorName = "";
		try
		{
			vectorName = moduleNames[0] + ">";

			for ( int i = 1; i < hirarcy.length; i++)
			{
				if ( i < hirarcy.length - 1)
					vectorName += "Overall>";
				else
					vectorName += name;
			}
		} catch (Exception e)
		{
			logger.error("Exception ", e);
		}

		return vectorName;
	}

	/**
	 * Fills sysStatusTierMap group by group; each group has its own vector filter and its own
	 * graph, aggregation and name arrays, paired by index, and the trailing int arrays are passed
	 * as graph positions.
	 */
	private void createNONNDETierInfoMap()
	{
		if ( sysStatusTierMap == null)
		{
			sysStatusTierMap = new LinkedHashMap<String, ExtendedOneToOneTierInfo>();
		}
		try
		{
			logger.debug("Method called");
			if ( graphNames == null )
			{
				return;
			}

			int groupId[] = { TIER_OFFERGRID_GROUPID_PVS,  TIER_OFFERGRID_GROUPID_RESPONSE, ACCESSLOG_STATS_GROUP_ID, ACCESSLOG_STATS_EXTENDED_V5_GROUP_ID, TIER_CONTAINER_GROUPID, TIER_SYSTEMSTATS_GROUPID,TIER_WIN_SYSTEMSTATS_GROUPID, TIER_ENDICA_GROUPID, TIER_ATG_DB_GROUPID, TIER_ATG_DB_ACTIVITY_GROUPID, TIER_TYPEAHEAD_GROUPID};

			int graphIds1[] = { ACCESSLOG_PVS_GRAPH_ID, ACCESSLOG_RES_GRAPH_ID};
			int graphIds2[] = { ACCESSLOG_PVS_GRAPH_ID};

			int graphIds3[] = { TIER_CPUPCT_GRAPHID, TIER_CPUPCT_GRAPHID};
			int graphIds4[] = { TIER_WIN_CPUPCT_GRAPHID, TIER_WIN_CPUPCT_GRAPHID};
			int graphIds4_1[] = {TIER_CONTAINER_CPUPCT_GRAPHID, TIER_CONTAINER_CPUPCT_GRAPHID};

			int graphIds5[] = { ACCESSLOG_STATS_EXTENDED_V5_PVS_GRAPH_ID, ACCESSLOG_STATS_EXTENDED_V5_RES_GRAPH_ID};
			int graphIds7[] = { TIER_ENDICA_PVS_GRAPHID, TIER_ENDICA_RES_GRAPHID };
			int graphIds8[] = { TIER_ATG_DB_RES_GRAPHID };
			int graphIds9[] = { TIER_ATG_DB_ACTIVITY_PVS_GRAPHID };
			int graphIds10[] = { TIER_ATG_DB_ACTIVITY_PVS_GRAPHID };
			int graphIds11[] = { TIER_TYPEAHEAD_PVS_GRAPHID, TIER_TYPEAHEAD_RES_GRAPHID};
			int graphIds12[] = {TIER_OFFERGIRD_PVS_GRAPHID };

			String graphNames2[] = { ExecDashboardConstants.STR_TIER_PVS_INSTANCE };

			int graphType1[] = { DERIVED_SUM_TYPE};
			int graphType2[] = { DERIVED_AVG_TYPE};

			int graphType4[] = { DERIVED_SUM_TYPE , DERIVED_AVG_TYPE };
			int graphType5[] = { DERIVED_AVG_TYPE };



			int graphType7[] = { DERIVED_NORMAL_TYPE, DERIVED_NORMAL_TYPE };

			String graphNames10[] = {ExecDashboardConstants.STR_TIER_RES};
			String graphNames11[] = {ExecDashboardConstants.STR_TIER_PVS};

			int graphType9[] = { DERIVED_AVG_TYPE};

			String graphNames6[] = {ExecDashboardConstants.STR_TIER_PVS, ExecDashboardConstants.STR_TIER_RES };
			int graphType10[] = { DERIVED_NORMAL_TYPE, DERIVED_AVG_TYPE };
			// Strings added to derived formulas by position: ENDICA PVS gets "/60" and ENDICA
			// response "/n_*1000", while typeahead adds "/60" to PVS only.
			String addStrToDFormula1[] = { "/60", "/n_*1000"};
			String addStrToDFormula2[] = { "/60", null};
			String graphNames3[] = { ExecDashboardConstants.STR_TIER_CPU, ExecDashboardConstants.STR_TIER_CPU_MAX };
			int graphType11[] = { DERIVED_AVG_TYPE, DERIVED_MAX_TYPE };
			for (int i = 0 ; i < groupId.length; i++)
			{
				if ( !graphNames.isGroupIdExist(groupId[i]) || !graphNames.isGroupTypeVector(groupId[i]) || !graphNames.isGroupIdExist(groupId[i]))
				{
					continue;
				}

				String[] vectorNames = graphNames.getNameOfGroupIndicesByGroupId(groupId[i]);



				if ( vectorNames == null || vectorNames.length == 0)
					continue;

				int tierIndex = TierInfoJSONParser.getHierarchyIndex(groupId[i], graphNames, "tier");
				if (tierIndex == -1)
				{
					tierIndex = TierInfoJSONParser.getHierarchyIndex(groupId[i], graphNames, "Store!Tier");
				}

				for ( int k = 0; k < vectorNames.length; k++)
				{
					String[] moduleNames = rptUtilsBean.split(vectorNames[k], VECTOR_SEPERATOR);
					String tierName = moduleNames[tierIndex];

					if ( tierName.equals("Overall"))
						continue;

					// Access-log tiers come in only in access-log mode, only from vectors whose
					// level 3 is "Overall", and only for tiers findTierUsingAccessLog did not
					// already place in extendedTierMap.
					if ( this.isDataFromAccessLog && groupId[i] == ACCESSLOG_STATS_GROUP_ID)
					{
						if (moduleNames.length < 4 || !moduleNames[3].equals("Overall"))
							continue;

						if ( extendedTierMap.containsKey(tierName))
						{
							continue;
						}
						addSysStatusMetricsInMap(tierName, vectorNames[k], groupId[i], graphIds1, graphType4, graphNames6, new int[] { 0, 1 });
						addSysStatusMetricsInMap(tierName, vectorNames[k], groupId[i], graphIds2, graphType5, graphNames2, new int[] { 10 });
					} else if ( this.isDataFromAccessLog && groupId[i] == ACCESSLOG_STATS_EXTENDED_V5_GROUP_ID)
					{
						// In the extended access-log group, "Cluster_gke" tiers keep only ingress
						// vectors ending in OverAll, while other tiers keep any vector ending in
						// OverAll (case ignored), whether or not they are in extendedTierMap.
						if(moduleNames[tierIndex].startsWith("Cluster_gke")){
							String key2 = moduleNames[2];
							if(key2.startsWith("ingress") && moduleNames[moduleNames.length - 1].equalsIgnoreCase("OverAll"))
							{
								String key = tierName;
								addSysStatusMetricsInMap(key, vectorNames[k], groupId[i], graphIds5, graphType4, graphNames6, new int[] { 0, 1 });
								addSysStatusMetricsInMap(key, vectorNames[k], groupId[i], graphIds2, graphType5, graphNames2, new int[] { 10 });
							}
						}else if (moduleNames[moduleNames.length - 1].equalsIgnoreCase("OverAll"))
						{
							addSysStatusMetricsInMap(tierName, vectorNames[k], groupId[i], graphIds5, graphType4, graphNames6, new int[] { 0, 1 });
							addSysStatusMetricsInMap(tierName, vectorNames[k], groupId[i], graphIds2, graphType5, graphNames2, new int[] { 10 });
						}
					} else if (groupId[i] == TIER_ENDICA_GROUPID) {
						String key2 = moduleNames[2];

						if ( !key2.startsWith("Overall"))
							continue;

						if ( !extendedTierMap.containsKey(tierName))
						{
							addSysStatusMetricsInMap(tierName, vectorNames[k], groupId[i], graphIds7, graphType7, graphNames6, addStrToDFormula1, new int[] { 0, 1 });
						}
					} else if ( groupId[i] == TIER_OFFERGRID_GROUPID_PVS)
					{

						// Every OfferGrid PVS vector feeds both tier PVS (summed) and instance PVS
						// (averaged), with no level filter.
						addSysStatusMetricsInMap(tierName, vectorNames[k], groupId[i], graphIds12, graphType1, graphNames11, new int[] {0} );
						addSysStatusMetricsInMap(tierName, vectorNames[k], groupId[i], graphIds12, graphType2, graphNames2, new int[] { 10 });
					} else if ( groupId[i] == TIER_OFFERGRID_GROUPID_RESPONSE)
					{
						addSysStatusMetricsInMap(tierName, vectorNames[k], groupId[i], graphIds12, graphType5, graphNames10, new int[] {1} );
					} else if ( groupId[i] == TIER_ATG_DB_GROUPID )
					{
						if ( !extendedTierMap.containsKey(tierName))
						{
							addSysStatusMetricsInMap(tierName, vectorNames[k], groupId[i], graphIds8, graphType9, graphNames10, new int[] {1} );
						}
					} else if ( groupId[i] == TIER_ATG_DB_ACTIVITY_GROUPID )
					{
						if ( !extendedTierMap.containsKey(tierName))
						{
							addSysStatusMetricsInMap(tierName, vectorNames[k], groupId[i], graphIds9, graphType1, graphNames11, new int[] {0} );
							addSysStatusMetricsInMap(tierName, vectorNames[k], groupId[i], graphIds10, graphType2, graphNames2, new int[] {10} );
						}
					} else if ( groupId[i] == TIER_TYPEAHEAD_GROUPID)
					{
						// Typeahead follows the ENDICA rule but compares level 2 with case
						// ignored.
						String key2 = moduleNames[2];

						if ( !key2.toLowerCase().startsWith("overall"))
							continue;

						if ( !extendedTierMap.containsKey(tierName))
						{
							addSysStatusMetricsInMap(tierName, vectorNames[k], groupId[i], graphIds11, graphType10, graphNames6, addStrToDFormula2, new int[] { 0, 1 });
						}
					} else if ( groupId[i] == TIER_SYSTEMSTATS_GROUPID)
					{

						// Every non-Overall system-stats vector adds CPU average and maximum.
						addSysStatusMetricsInMap(tierName, vectorNames[k], groupId[i], graphIds3, graphType11, graphNames3, new int[] {2, 9});
					} else if ( groupId[i] == TIER_WIN_SYSTEMSTATS_GROUPID)
					{
						if(vectorNames[k].indexOf("_Total") != -1)
						{
							addSysStatusMetricsInMap(tierName, vectorNames[k], groupId[i], graphIds4, graphType11, graphNames3, new int[] {2, 9});
						}
					} else if(groupId[i] == TIER_CONTAINER_GROUPID)
					{

						// Container vectors are filed under one of two fixed names: the vector's
						// tier level, reduced to its first and third "_" parts, must equal the
						// fixed name's, and levels 2 and 3 must start with "ingress". Example:
						// tier "Cluster_x_USC1" with levels "ingress-a" and "ingress-b" is stored
						// under "Cluster_gke_USC1".
						String[] appNames = new String[2];
						appNames[0] =  "Cluster_gke_USC1";
						appNames[1] =  "Cluster_gke_USE1";
						int tierIndex1 = TierInfoJSONParser.getHierarchyIndex(groupId[i], graphNames, "tier");
						if (tierIndex1 == -1)
						{
							tierIndex1 = TierInfoJSONParser.getHierarchyIndex(groupId[i], graphNames, "Store!Tier");
						}
						for(int j = 0; j < appNames.length; j++)
						{
							String[] prefixArr = appNames[j].split("_");
							String tierNameKey = prefixArr[0] + "_" + prefixArr[2];

							String key2 = "ingress";

							String[] moduleNames1 = rptUtilsBean.split(vectorNames[k], VECTOR_SEPERATOR);
							String[] tierNameKeyArr = moduleNames1[tierIndex1].trim().split("_");
							String tierNameKeyContainer = tierNameKeyArr[0] + "_" + tierNameKeyArr[2];
							if(tierNameKeyContainer.equals(tierNameKey) && moduleNames1[2].startsWith(key2) && moduleNames1[3].startsWith(key2)  ){
								addSysStatusMetricsInMap(appNames[j], vectorNames[k], groupId[i], graphIds4_1, graphType11, graphNames3, new int[] {2, 9});
							}
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			logger.error("Exception ", e);
		}
	}

	/**
	 * Same as the overload below with no strings added to derived formulas.
	 */
	private void addSysStatusMetricsInMap( String tierName, String vectorName, int groupId, int[] graphId, int[] derivedGraphType, String[] graphNameForTier, int... graphNos)
	{
		addSysStatusMetricsInMap(tierName, vectorName, groupId, graphId, derivedGraphType, graphNameForTier, null, graphNos);
	}

	/**
	 * Creates the tier's entry on first use, tagged with the group that created it; later groups
	 * only append vectors and leave that group ID unchanged.
	 */
	private void addSysStatusMetricsInMap( String tierName, String vectorName, int groupId, int[] graphId, int[] derivedGraphType, String[] graphNameForTier, String[] addStrings, int... graphNos)
	{
		try
		{
			boolean addDerivedInVector = true;
			if ( enableDerivedGraphs == 0)
			{
				addDerivedInVector = false;
			}

			if ( !sysStatusTierMap.containsKey(tierName))
			{

				ExtendedOneToOneTierInfo extendedTierInfoObj = new ExtendedOneToOneTierInfo();
				extendedTierInfoObj.setGroupID(groupId);

				extendedTierInfoObj.addVectorInGraphDTOList(vectorName, groupId , graphId, derivedGraphType, graphNameForTier, addDerivedInVector, addStrings, graphNames);
				sysStatusTierMap.put(tierName, extendedTierInfoObj);
			} else
			{
				sysStatusTierMap.get(tierName).addVectorInGraphDTOList(vectorName, groupId, graphId, derivedGraphType, graphNameForTier, addDerivedInVector, addStrings, graphNames);
			}
		} catch (Exception e)
		{
			logger.error("Exception ", e);
		}
	}

	/**
	 * Keeps ND backend vectors whose server and instance levels are "Overall" and takes the last
	 * level as the backend name, e.g. "TierA>Overall>Overall>db1" adds backend db1 under TierA. A
	 * backend seen again gets the vector appended to its existing TierBackendInfo.
	 */
	private HashMap<String, ExtendedOneToOneTierInfo> findBackends(GraphNames graphNameObj, int[] groupId, boolean forceAdd, int... graphNos)
	{
		if ( extendedTierMap == null)
		{
			extendedTierMap = new LinkedHashMap<String, ExtendedOneToOneTierInfo>();
		}
		try
		{
			logger.debug("Method called groupId = {}, graphNameObj = {}", groupId, graphNameObj);
			if (graphNameObj == null) return null;

			for ( int j = 0; j < groupId.length; j++)
			{
				if ( !graphNameObj.isGroupIdExist(groupId[j]))
				{
					logger.error("groupId = {}, does not exists.", groupId[j]);
					continue;
				} else if ( !graphNameObj.isGroupTypeVector(groupId[j]) || !graphNameObj.isGroupIdExist(groupId[j]))
				{
					continue;
				}

				String[] vectorNames = graphNameObj.getNameOfGroupIndicesByGroupId(groupId[j]);
				String[] components = null;
				// The group may have no components, in which case filterBackendVectors falls back
				// to fixed positions.
				if (graphNameObj.getHirarchicalComponentByGroupId(groupId[j]) != null) {
					components = graphNameObj.getHirarchicalComponentByGroupId(groupId[j]).split(VECTOR_SEPERATOR);
				}

				if ( vectorNames == null || vectorNames.length == 0)
					continue;

				int tierIndex = TierInfoJSONParser.getHierarchyIndex(groupId[j], graphNames, "tier");
				if (tierIndex == -1)
				{
					tierIndex = TierInfoJSONParser.getHierarchyIndex(groupId[j], graphNames, "Store!Tier");
				}
				for ( int k = 0; k < vectorNames.length; k++)
				{
					String[] moduleNames = rptUtilsBean.split(vectorNames[k], VECTOR_SEPERATOR);
					String tierName = moduleNames[tierIndex].trim();

					if ( !filterBackendVectors(moduleNames, components))
						continue;
					String serverName = moduleNames[moduleNames.length - 1];

					if(serverName.trim().equals("Overall"))
						continue;

					if ( !extendedTierMap.containsKey(tierName))
					{
						if ( !forceAdd )
							continue;

						ExtendedOneToOneTierInfo extendedOneToOneTierInfo = new ExtendedOneToOneTierInfo();
						extendedOneToOneTierInfo.setGroupID(groupId[j]);

						extendedOneToOneTierInfo.setAcutalNodeName(tierName);
						HashMap<String, TierBackendInfo> backendTiers = new HashMap<String, TierBackendInfo>();

						TierBackendInfo tierBackendInfo = new TierBackendInfo();
						tierBackendInfo.addVectorInGraphDTOList(vectorNames[k], graphNameObj, graphNos);
						backendTiers.put(serverName, tierBackendInfo);

						extendedTierMap.put(tierName, extendedOneToOneTierInfo);
					} else
					{
						ExtendedOneToOneTierInfo extendedOneToOneTierInfo = extendedTierMap.get(tierName);
						HashMap<String, TierBackendInfo> backendTiers = extendedOneToOneTierInfo.getBackendTiers();

						if ( backendTiers.containsKey(serverName))
						{
							TierBackendInfo tierBackendInfo = backendTiers.get(serverName);
							tierBackendInfo.addVectorInGraphDTOList(vectorNames[k], graphNameObj, graphNos);
						} else
						{
							TierBackendInfo tierBackendInfo = new TierBackendInfo();
							tierBackendInfo.setAcutalNodeName(serverName);
							tierBackendInfo.addVectorInGraphDTOList(vectorNames[k], graphNameObj, graphNos);
							backendTiers.put(serverName, tierBackendInfo);
						}

					}
				}
			}
		}
		catch (Exception e)
		{
			logger.error("Exception = ", e);
		}

		return extendedTierMap;
	}

	/**
	 * True only when the vector's levels at the components named server and instance (case
	 * ignored) are both "Overall"; without components it needs at least three levels with levels 1
	 * and 2 "Overall". A null vector gives false, while an exception, such as a vector shorter
	 * than the component list, is logged and gives true.
	 */
	private boolean filterBackendVectors(String moduleNames[], String[] hieararchicalComponents)
	{
		try
		{
			if ( moduleNames == null)
			{
				return false;
			}

			boolean isServerFilter = false;
			boolean isInstanceFilter = false;

			if ( hieararchicalComponents != null)
			{
				for ( int i = 0; i < hieararchicalComponents.length; i++ )
				{
					if ( hieararchicalComponents[i].equalsIgnoreCase("server") && moduleNames[i].equals("Overall"))
					{
						isServerFilter = true;
					}
					if ( hieararchicalComponents[i].equalsIgnoreCase("instance") && moduleNames[i].equals("Overall"))
					{
						isInstanceFilter = true;
					}
				}
			} else
			{
				if ( moduleNames.length < 3)
				{
					return false;
				}
				if ( moduleNames[1].equals("Overall"))
				{
					isServerFilter = true;
				}
				if ( moduleNames[2].equals("Overall"))
				{
					isInstanceFilter = true;
				}
			}

			if ( isServerFilter == false || isInstanceFilter == false)
			{
				return false;
			}

		} catch (Exception e)
		{
			logger.error("Exception = ", e);
			return true;
		}

		return true;
	}

	/**
	 * Debug dump: for each tier the PVS, RES, CPU, CPU max, count and exception entries, then for
	 * each backend its first three graph entries, written to file. A backend list shorter than
	 * three throws, and the catch skips writing.
	 */
	public void printTierInfoMap(LinkedHashMap<String, ExtendedOneToOneTierInfo> customMap, File file)
	{
		try
		{

			Set<String> keySet = customMap.keySet();
			Iterator<String> it = keySet.iterator();
			StringBuffer outPut = new StringBuffer();
			for ( String tier : customMap.keySet())
			{
				outPut.append("Tier = " + tier);
				outPut.append("\n");
				ExtendedOneToOneTierInfo obj = customMap.get(tier);
				HashMap<String, TierGraphInfo> customMapPerTier = obj.getTierGraphDTOMap();

				TierGraphInfo tierGraphInfo = customMapPerTier.get(ExecDashboardConstants.STR_TIER_PVS);
				outPut.append("PVS:");
				outPut.append("\n");
				if ( tierGraphInfo != null )
				{
					outPut.append("\t\tGraphNum = " + tierGraphInfo.getDerivedGraphNumber() + "\n\t\tGraphName = " +  tierGraphInfo.getDerivedGraphName() + "\n\t\tFORMULA: " + tierGraphInfo.getDerivedFormula() + "\n\tAddToFormula: "  + tierGraphInfo.getAddStrToDerivedFrmula());
				} else
				{
					outPut.append("\t\tObject was null");
				}
				outPut.append("\n");

				tierGraphInfo = customMapPerTier.get(ExecDashboardConstants.STR_TIER_RES);
				outPut.append("RES:");
				outPut.append("\n");
				if ( tierGraphInfo != null )
				{

					outPut.append("\t\tGraphNum = " + tierGraphInfo.getDerivedGraphNumber() + "\n\t\tGraphName = " +  tierGraphInfo.getDerivedGraphName() + "\n\t\tFORMULA: " + tierGraphInfo.getDerivedFormula() + "\n\tAddToFormula: "  + tierGraphInfo.getAddStrToDerivedFrmula());
				} else
				{
					outPut.append("\t\tObject was null");
				}
				outPut.append("\n");

				tierGraphInfo = customMapPerTier.get(ExecDashboardConstants.STR_TIER_CPU);
				outPut.append("CPU:");
				outPut.append("\n");
				if ( tierGraphInfo != null )
				{
					outPut.append("\t\tGraphNum = " + tierGraphInfo.getDerivedGraphNumber() + "\n\t\tGraphName = " +  tierGraphInfo.getDerivedGraphName() + "\n\t\tFORMULA: " + tierGraphInfo.getDerivedFormula() + "\n\tAddToFormula: "  + tierGraphInfo.getAddStrToDerivedFrmula());
				} else
				{
					outPut.append("\t\tObject was null");
				}
				outPut.append("\n");

				tierGraphInfo = customMapPerTier.get(ExecDashboardConstants.STR_TIER_CPU_MAX);
				outPut.append("CPU MAX:");
				outPut.append("\n");
				if ( tierGraphInfo != null )
				{
					outPut.append("\t\tGraphNum = " + tierGraphInfo.getDerivedGraphNumber() + "\n\t\tGraphName = " +  tierGraphInfo.getDerivedGraphName() + "\n\t\tFORMULA: " + tierGraphInfo.getDerivedFormula() + "\n\tAddToFormula: "  + tierGraphInfo.getAddStrToDerivedFrmula());
				} else
				{
					outPut.append("\t\tObject was null");
				}
				outPut.append("\n");

				tierGraphInfo = customMapPerTier.get(ExecDashboardConstants.STR_TIER_COUNT);
				outPut.append("COUNT:");
				outPut.append("\n");
				if ( tierGraphInfo != null )
				{

					outPut.append("\t\tGraphNum = " + tierGraphInfo.getDerivedGraphNumber() + "\n\t\tGraphName = " +  tierGraphInfo.getDerivedGraphName() + "\n\t\tFORMULA: " + tierGraphInfo.getDerivedFormula() + "\n\tAddToFormula: "  + tierGraphInfo.getAddStrToDerivedFrmula());
				} else
				{
					outPut.append("\t\tObject was null");
				}
				outPut.append("\n");

				tierGraphInfo = customMapPerTier.get(ExecDashboardConstants.STR_TIER_EXCEPTION);
				outPut.append("EXCEPTIONRATE:");
				outPut.append("\n");
				if ( tierGraphInfo != null )
				{
					outPut.append("\t\tGraphNum = " + tierGraphInfo.getDerivedGraphNumber() + "\n\t\tGraphName = " +  tierGraphInfo.getDerivedGraphName() + "\n\t\tFORMULA: " + tierGraphInfo.getDerivedFormula() + "\n\tAddToFormula: "  + tierGraphInfo.getAddStrToDerivedFrmula());
				} else
				{
					outPut.append("\t\tObject was null");
				}

				outPut.append("\n");
			}

			outPut.append("\n\n******************BackEndInfor***********************");
			outPut.append("\n");
			while ( it.hasNext())
			{
				String key = it.next();

				outPut.append("Tier = " + key);
				outPut.append("\n");
				ExtendedOneToOneTierInfo oneToOneTierInfo = customMap.get(key);

				outPut.append("Backends");
				outPut.append("\n");
				HashMap<String,TierBackendInfo> backends = oneToOneTierInfo.getBackendTiers();
				for ( String backeEndKey : backends.keySet())
				{
					TierBackendInfo tierBackEndInfo = backends.get(backeEndKey);
					ArrayList<TierGraphInfo> tierGraphDTOList = tierBackEndInfo.getTierGraphDTOList();
					TierGraphInfo tierGraphInfo = tierGraphDTOList.get(0);
					outPut.append("\t Name:" + backeEndKey);
					outPut.append("\n");
					outPut.append("CALLS/SEC:");
					outPut.append("\n");
					outPut.append("\t\tGraphNum = " + tierGraphInfo.getDerivedGraphNumber() + "\n\t\tGraphName = " +  tierGraphInfo.getDerivedGraphName() + "\n\t\tFORMULA: " + tierGraphInfo.getDerivedFormula() + "\n\tAddToFormula: "  + tierGraphInfo.getAddStrToDerivedFrmula());
					outPut.append("\n");
					tierGraphInfo = tierGraphDTOList.get(1);
					outPut.append("AVG RES TIME:");
					outPut.append("\n");
					outPut.append("\t\tGraphNum = " + tierGraphInfo.getDerivedGraphNumber() + "\n\t\tGraphName = " +  tierGraphInfo.getDerivedGraphName() + "\n\t\tFORMULA: " + tierGraphInfo.getDerivedFormula() + "\n\tAddToFormula: "  + tierGraphInfo.getAddStrToDerivedFrmula());
					outPut.append("\n");
					tierGraphInfo = tierGraphDTOList.get(2);
					outPut.append("COUNT:");
					if ( tierGraphInfo != null)
					{
						outPut.append("\n");
						outPut.append("\t\tGraphNum = " + tierGraphInfo.getDerivedGraphNumber() + "\n\t\tGraphName = " +  tierGraphInfo.getDerivedGraphName() + "\n\t\tFORMULA: " + tierGraphInfo.getDerivedFormula() + "\n\tAddToFormula: "  + tierGraphInfo.getAddStrToDerivedFrmula());
					} else
					{
						outPut.append("\t\tObject was null.");
					}
					outPut.append("\n");
				}


			}
			logger.debug("OutPut: {}", outPut.toString());

			FileWriter fstream = new FileWriter(file);
			BufferedWriter out = new BufferedWriter(fstream);
			out.write(outPut.toString());
			out.close();

		} catch(Exception e)
		{
			logger.error("Exception ", e);
		}

	}

	/**
	 * Collects into a HashSet, so keys equal under GraphUniqueKeyDTO's equality are kept once:
	 * fixed graph lists per group, KPI table lists, order/revenue groups, then every tier's graph
	 * map and backend graphs. The favorite's graphs are appended after the set without that check.
	 * The array is built once and cached, and each call returns a deep copy.
	 */
	public GraphUniqueKeyDTO[] chkGetAllGraphDTOFromTiersAndBackends()
	{

		try
		{
			if ( allGraphDTOForTiersAndBackends != null)
			{
				return getDeepCopyofDTO(allGraphDTOForTiersAndBackends);
			}
			if(extendedTierMap == null)
			{
				logger.error("extendedTierInfo was null");
				// Returns null because nothing is cached yet, so the next call tries again.
				return allGraphDTOForTiersAndBackends;
			}
			HashSet<GraphUniqueKeyDTO> graphDTOs = new HashSet<GraphUniqueKeyDTO>();
			ArrayList<Integer> graphs = new ArrayList<Integer>();

			graphs.add(ND_BACKEND_TOTAL_CALLS_GRAPHID);
			graphs.add(ND_BACKEND_CALLS_PER_SEC_GRAPHID);
			graphs.add(ND_BACKEND_AVG_RES_TIME_GRAPHID);
			graphs.add(ND_BACKEND_ERRORS_GRAPHID);
			graphs.add(ND_BACKEND_TOTAL_ERRORS_GRAPHID);

			// Backend graphs are requested for every ND backend vector, not only those kept by
			// findBackends.
			ArrayList<GraphUniqueKeyDTO> arr = getGraphUniqueKeyDTOByGroupId(ND_BACKEND_CALL_GROUP_ID, graphs);
			if ( arr != null)
				graphDTOs.addAll(arr);

			graphs.clear();
			graphs.add(TIER_CPUPCT_GRAPHID);
			arr = getGraphUniqueKeyDTOByGroupId(TIER_SYSTEMSTATS_GROUPID, graphs);

			if ( arr != null)
			{
				graphDTOs.addAll(arr);
			}

			graphs.clear();
			graphs.add(TIER_CONTAINER_CPUPCT_GRAPHID);
			arr = getGraphUniqueKeyDTOByGroupId(TIER_CONTAINER_GROUPID, graphs);

			if ( arr != null)
			{
				graphDTOs.addAll(arr);
			}

			// Extended access-log graphs are requested only in access-log mode or with non-NDE
			// tiers on.
			if ( this.isDataFromAccessLog || enableNonNDETiers)
			{
				graphs.clear();

				graphs.add(ACCESSLOG_STATS_EXTENDED_V5_PVS_GRAPH_ID);
				graphs.add(ACCESSLOG_STATS_EXTENDED_V5_RES_GRAPH_ID);

				arr = getGraphUniqueKeyDTOByGroupId(ACCESSLOG_STATS_EXTENDED_V5_GROUP_ID, graphs);
				if ( arr != null)
				{
					graphDTOs.addAll(arr);
				}
			}
			graphs.clear();
			graphs.add(TIER_WIN_CPUPCT_GRAPHID);
			arr = getGraphUniqueKeyDTOByGroupId(TIER_WIN_SYSTEMSTATS_GROUPID, graphs);

			if ( arr != null)
			{
				graphDTOs.addAll(arr);
			}



			if ( this.isDataFromAccessLog || enableNonNDETiers)
			{
				graphs.clear();
				graphs.add(ACCESSLOG_PVS_GRAPH_ID);
				graphs.add(ACCESSLOG_RES_GRAPH_ID);


				arr = getGraphUniqueKeyDTOByGroupId(ACCESSLOG_STATS_GROUP_ID, graphs);
				if ( arr != null)
				{
					graphDTOs.addAll(arr);
				}

				arr = getGraphUniqueKeyDTOByGroupId(ACCESSLOG_STATS_EXTENDED_V6_GROUP_ID, graphs);
				if ( arr != null)
				{
					graphDTOs.addAll(arr);
				}
			}

			graphs.clear();
			graphs.add(TIER_ENDICA_PVS_GRAPHID);
			graphs.add(TIER_ENDICA_RES_GRAPHID);


			arr = getGraphUniqueKeyDTOByGroupId(TIER_ENDICA_GROUPID, graphs);
			if ( arr != null)
			{
				graphDTOs.addAll(arr);
			}

			graphs.clear();
			graphs.add(TIER_TYPEAHEAD_PVS_GRAPHID);
			graphs.add(TIER_TYPEAHEAD_RES_GRAPHID);


			arr = getGraphUniqueKeyDTOByGroupId(TIER_TYPEAHEAD_GROUPID, graphs);
			if ( arr != null)
			{
				graphDTOs.addAll(arr);
			}


			graphs.clear();
			graphs.add(TIER_OFFERGIRD_PVS_GRAPHID);

			arr = getGraphUniqueKeyDTOByGroupId(TIER_OFFERGRID_GROUPID_PVS, graphs);
			if ( arr != null)
			{
				graphDTOs.addAll(arr);
			}

			graphs.clear();
			graphs.add(TIER_OFFERGRID_RES_GRAPHID);

			arr = getGraphUniqueKeyDTOByGroupId(TIER_OFFERGRID_GROUPID_RESPONSE, graphs);
			if ( arr != null)
			{
				graphDTOs.addAll(arr);
			}

			graphs.clear();
			graphs.add(TIER_ATG_DB_RES_GRAPHID);

			arr = getGraphUniqueKeyDTOByGroupId(TIER_ATG_DB_GROUPID, graphs);
			if ( arr != null)
			{
				graphDTOs.addAll(arr);
			}

			graphs.clear();
			graphs.add(TIER_ATG_DB_ACTIVITY_PVS_GRAPHID);

			arr = getGraphUniqueKeyDTOByGroupId(TIER_ATG_DB_ACTIVITY_GROUPID, graphs);
			if ( arr != null)
			{
				graphDTOs.addAll(arr);
			}


			graphs.clear();
			graphs.add(IP_ACESS_GRAPHID);

			arr = getGraphUniqueKeyDTOByGroupId(IP_GROUPID, graphs);
			if ( arr != null)
			{
				graphDTOs.addAll(arr);
			}


			// An empty list means every graph of the thread-stats group.
			graphs.clear();

			arr = getGraphUniqueKeyDTOByGroupId(IP_THREAD_STATS_GROUPID, graphs);
			if ( arr != null)
			{
				graphDTOs.addAll(arr);
			}

			graphs.clear();
			graphs.add(BUSINESS_PVS_GRAPHID);
			graphs.add(BUSINESS_TOTALCOUNT_GRAPHID);
			graphs.add(BUSINESS_NORMAL_GRAPHID);
			graphs.add(BUSINESS_SLOW_GRAPHID);
			graphs.add(BUSINESS_VERYSLOW_GRAPHID);
			graphs.add(BUSINESS_ERROR_GRAPHID);
			graphs.add(BUSINESS_ERROR_SEC_GRAPHID);

			// For this group getGraphUniqueKeyDTOByGroupId keeps only overall AllTransactions
			// vectors.
			arr = getGraphUniqueKeyDTOByGroupId(BUSINESS_TRANS_GROUPID, graphs);
			if ( arr != null)
			{
				graphDTOs.addAll(arr);
			}

			//REDIS
			if ( redisStatsList != null)
			{
				for ( int h = 0 ; h  < redisStatsList.size(); h++)
				{
					TierGraphInfo tierGraphInfo = redisStatsList.get(h);
					arr = tierGraphInfo.getGraphUniqueKeyDTOList();
					if ( arr != null)
					{
						graphDTOs.addAll(arr);
					}
				}
			}
			
			//MONGO_DB
			if ( mongoDBStatsList != null )
			{
				for ( int h = 0 ; h  < mongoDBStatsList.size(); h++)
				{
					TierGraphInfo tierGraphInfo = mongoDBStatsList.get(h);
					arr = tierGraphInfo.getGraphUniqueKeyDTOList();
					if ( arr != null)
					{
						graphDTOs.addAll(arr);
					}
				}
			}
			
			//MYSQL
			if ( mySqlDBStatsList != null)
			{
				for ( int h = 0 ; h  < mySqlDBStatsList.size(); h++ )
				{
					TierGraphInfo tierGraphInfo = mySqlDBStatsList.get(h);
					arr = tierGraphInfo.getGraphUniqueKeyDTOList();
					if ( arr != null)
					{
						graphDTOs.addAll(arr);
					}
				}
			}
			
			//Add Common Stats
			if ( commonTblStatsList != null)
			{
				for ( int h = 0; h < commonTblStatsList.size(); h++ )
				{
					TierGraphInfo tierGraphInfo = commonTblStatsList.get(h);
					arr = tierGraphInfo.getGraphUniqueKeyDTOList();
					if ( arr != null )
					{
						graphDTOs.addAll(arr);
					}
				}
			}
			
			// Add commonStatsList
			if ( commonStatsList != null)
			{
				for ( int h = 0; h < commonStatsList.size(); h++ )
				{
					TierGraphInfo tierGraphInfo = commonStatsList.get(h);
					arr = tierGraphInfo.getGraphUniqueKeyDTOList();
					if ( arr != null )
					{
						graphDTOs.addAll(arr);
					}
				}
			}
		

			logger.debug("graph DTO = {}" , arr == null ? 0 : arr.size());

			if ( orderRevnueDTOList != null && orderRevnueDTOList.size() > 0)
			{
				for ( int n = 0; n < orderRevnueDTOList.size(); n++)
				{
					graphDTOs.addAll(orderRevnueDTOList.get(n));
				}
			}

			// Tier and backend graphs come last and merge with the group lists above through the
			// set.
			Iterator<Map.Entry<String, ExtendedOneToOneTierInfo>> it = extendedTierMap.entrySet().iterator();

			while ( it.hasNext())
			{

				Map.Entry<String, ExtendedOneToOneTierInfo> pair = it.next();
				ExtendedOneToOneTierInfo extendedOneToOneTierInfo = pair.getValue();

				HashMap<String, TierGraphInfo> tierGraphMap = extendedOneToOneTierInfo.getTierGraphDTOMap();

				if ( tierGraphMap != null)
				{
					Iterator it1 = tierGraphMap.entrySet().iterator();
					while ( it1.hasNext())
					{
						Map.Entry<String, TierGraphInfo> pair1 = (Map.Entry<String, TierGraphInfo>)it1.next();

						TierGraphInfo tierGraphInfo = pair1.getValue();

						if ( tierGraphInfo == null || tierGraphInfo.getGraphUniqueKeyDTOList() == null)
						{
							continue;
						}

						graphDTOs.addAll(tierGraphInfo.getGraphUniqueKeyDTOList());
					}
				}

				HashMap<String, TierBackendInfo> backendTiers = extendedOneToOneTierInfo.getBackendTiers();

				if ( backendTiers != null)
				{
					Iterator it1 = backendTiers.entrySet().iterator();
					while ( it1.hasNext())
					{
						Map.Entry<String, TierBackendInfo> pair1 = (Map.Entry<String, TierBackendInfo>)it1.next();
						if ( pair1 == null || pair1.getValue() == null )
						{
							continue;
						}
						ArrayList<TierGraphInfo> tierGraphList = pair1.getValue().getTierGraphDTOList();

						if ( tierGraphList == null)
						{
							continue;
						}

						for ( TierGraphInfo tierGraphInfo : tierGraphList)
						{
							if ( tierGraphInfo == null || tierGraphInfo.getGraphUniqueKeyDTOList() == null)
							{
								continue;
							}

							graphDTOs.addAll(tierGraphInfo.getGraphUniqueKeyDTOList());
						}
					}
				}
			}



			allGraphDTOForTiersAndBackends = graphDTOs.toArray(new GraphUniqueKeyDTO[graphDTOs.size()]);

			//Adding Derived Graphs of Fav.
			if ( compareFavDTO != null && compareFavDTO.getArrGraphDTO() != null)
			{
				// Grows the array and copies the favorite's keys into the new tail.
				allGraphDTOForTiersAndBackends = Arrays.copyOf(allGraphDTOForTiersAndBackends, allGraphDTOForTiersAndBackends.length + compareFavDTO.getArrGraphDTO().length);


				System.arraycopy(compareFavDTO.getArrGraphDTO(), 0, allGraphDTOForTiersAndBackends, allGraphDTOForTiersAndBackends.length - compareFavDTO.getArrGraphDTO().length, compareFavDTO.getArrGraphDTO().length);
			}
			// Resets graph data indexes on the cached array, so every deep copy starts unresolved.
			inValidateGraphDataIdx(allGraphDTOForTiersAndBackends);

			logger.debug("Total Number of graphs going to activate = {}", allGraphDTOForTiersAndBackends.length);
		}
		catch (Exception e)
		{
			logger.error("Exception ", e);
		}
		GraphUniqueKeyDTO[] arrGraphDTO = getDeepCopyofDTO(allGraphDTOForTiersAndBackends);
		return arrGraphDTO;
	}

	/**
	 * Falls back to the original array, with indexes reset, when copying fails; a null input also
	 * ends here and comes back null after two logged exceptions.
	 */
	private GraphUniqueKeyDTO[] getDeepCopyofDTO(GraphUniqueKeyDTO[] orgArr)
	{
		try
		{
			logger.debug("Original length = {}", orgArr.length );

			GraphUniqueKeyDTO[] arr = DeepCopy.copy(orgArr);
			logger.debug("Clone length = {}", arr.length );
			return arr;
		} catch(Exception e)
		{
			logger.error("Exception ", e);
		}

		inValidateGraphDataIdx( orgArr);
		return orgArr;
	}


	private void inValidateGraphDataIdx(GraphUniqueKeyDTO[] orgArr)
	{
		try
		{
			for ( int l = 0; l < orgArr.length; l++)
			{
				orgArr[l].setGraphDataIndex( -1, (byte)-1, (byte)-1);
			}
		} catch (Exception e)
		{
			logger.error("Exception ", e);
		}
	}

	/**
	 * Returns one key per vector and graph whose ID is in listGraphId (null or empty accepts all),
	 * e.g. 2 vectors and graphs {1,2,3} with list {1,3} give 4 keys. For the business-transaction
	 * group only vectors with levels 1 and 2 "overall" and AllTransactions in the last level
	 * qualify; a shorter vector throws and gives null, as does a missing group.
	 */
	private ArrayList<GraphUniqueKeyDTO> getGraphUniqueKeyDTOByGroupId(int groupId, ArrayList<Integer> listGraphId )
	{
		try
		{
			logger.debug("method called. groupId = {} , is group exist = {}", groupId, graphNames.isGroupIdExist(groupId));
			if ( !graphNames.isGroupIdExist(groupId))
			{
				return null;
			}

			short arr[] =  graphNames.getGraphIdArrayByGroupId(groupId);
			String vectorNames[] = graphNames.getNameOfGroupIndicesByGroupId(groupId);
			ArrayList<GraphUniqueKeyDTO> list = new ArrayList<GraphUniqueKeyDTO>();
			for ( int i = 0; i < vectorNames.length; i++ )
			{
				if ( groupId == BUSINESS_TRANS_GROUPID)
				{
					String[] moduleNames = rptUtilsBean.split(vectorNames[i], VECTOR_SEPERATOR);
					int lenght = moduleNames.length;
					if ( !moduleNames[1].equalsIgnoreCase("overall") || !moduleNames[2].equalsIgnoreCase("overall") || !moduleNames[lenght - 1].contains("AllTransactions"))
					{
						continue;
					}

				}
				for ( int j = 0; j < arr.length; j++ )
				{
					if ( listGraphId == null || listGraphId.size() == 0 || listGraphId.contains((int) arr[j]))
					{
						list.add(new GraphUniqueKeyDTO(groupId, arr[j], vectorNames[i], graphNames));
						logger.debug("group id = {} , graph id = {} , vector Name = {}", groupId, arr[j], vectorNames[i]);
					}

				}
			}

			return list;
		} catch(Exception e)
		{
			logger.error("Exception ", e);
		}
		return null;
	}

	/**
	 * Built once and cached. Derived entries are gathered as parallel lists from tier and backend
	 * graphs in extendedTierMap, then sysStatusTierMap and the KPI table lists, and the favorite's
	 * names, formulas and numbers are appended after. Once cached, enableDerivedGraphs 0 makes
	 * later calls return null, though the first call returns the DTO either way.
	 */
	public DerivedDataDTO checkAndGetDerivedDataDTO()
	{
		try
		{

			if ( derivedDataDTO != null)
			{
				if (enableDerivedGraphs == 0)
				{
					return null;
				} else {
					return derivedDataDTO;
				}
			}
			String[] derivedGraphName = null;
			int[] derivedGraphRef = null;
			String[] derivedGraphFormula = null;

			derivedDataDTO = new DerivedDataDTO();
			derivedDataDTO.setArrDerivedGraphName(derivedGraphName);
			derivedDataDTO.setArrDerivedGraphNumber(derivedGraphRef);
			derivedDataDTO.setArrDerivedGraphFormula(derivedGraphFormula);
			ArrayList<String> derivedGraphNameList = new ArrayList<String>();
			ArrayList<String> derivedGraphFrmulaList = new ArrayList<String>();
			ArrayList<Integer> derivedGraphRefList = new ArrayList<Integer>();
			ArrayList<Integer> derivedGraphTypeList = new ArrayList<Integer>();
			ArrayList<String> derivedGraphAddedformulaList = new ArrayList<String>();

			ArrayList<ArrayList<GraphUniqueKeyDTO>> derivedGraphList = new ArrayList<ArrayList<GraphUniqueKeyDTO>>();

			// With no tier map the DTO keeps null arrays and stays cached that way.
			if(extendedTierMap == null)
			{
				logger.error("extendedTierInfo was null");

				return derivedDataDTO;
			}
			Iterator it = extendedTierMap.keySet().iterator();
			String tierName = null;
			while ( it.hasNext())
			{
				tierName = (String)it.next();
				logger.debug("tierName in ExtendedTierMap Tier = {}", tierName);
				ExtendedOneToOneTierInfo extendedOneToOneTierInfo = extendedTierMap.get(tierName);
				if(extendedOneToOneTierInfo == null)
				{
					logger.error("extendedOneToOneTierInfo is null for tier Name = {}", tierName);
					continue;
				}

				ArrayList<TierGraphInfo> tierGraphList = extendedOneToOneTierInfo.getTierGraphList();
				setDerivedDataOnUpdate(tierGraphList, derivedGraphNameList, derivedGraphRefList, derivedGraphTypeList, derivedGraphAddedformulaList, derivedGraphList, derivedGraphFrmulaList);

				HashMap<String, TierBackendInfo> backendTiers = extendedOneToOneTierInfo.getBackendTiers();
				// Backend derived graphs follow their tier's own, so entries for one tier stay
				// together.
				Iterator it2 = backendTiers.keySet().iterator();
				String backendName = null;
				while ( it2.hasNext())
				{
					backendName = (String)it2.next();
					TierBackendInfo tierBackendInfo = backendTiers.get(backendName);
					tierGraphList = tierBackendInfo.getTierGraphDTOList();
					setDerivedDataOnUpdate(tierGraphList, derivedGraphNameList, derivedGraphRefList, derivedGraphTypeList, derivedGraphAddedformulaList, derivedGraphList, derivedGraphFrmulaList);
				}
			}

			// If sysStatusTierMap is null the exception leaves derivedDataDTO cached with its
			// initial null arrays.
			Set<String> sysTierKeySet = this.getSysStatusTierMap().keySet();
			for ( String tier : sysTierKeySet)
			{
				ExtendedOneToOneTierInfo obj = this.getSysStatusTierMap().get(tier);
				ArrayList<TierGraphInfo> tierGraphList = obj.getTierGraphList();
				setDerivedDataOnUpdate(tierGraphList, derivedGraphNameList, derivedGraphRefList, derivedGraphTypeList, derivedGraphAddedformulaList, derivedGraphList, derivedGraphFrmulaList);
			}

			//REDIS
			if ( redisStatsList != null)
			{
				setDerivedDataOnUpdate(redisStatsList, derivedGraphNameList, derivedGraphRefList, derivedGraphTypeList, derivedGraphAddedformulaList, derivedGraphList, derivedGraphFrmulaList);
			}
			
			//MONGO_DB
			if ( mongoDBStatsList != null )
			{
				setDerivedDataOnUpdate(mongoDBStatsList, derivedGraphNameList, derivedGraphRefList, derivedGraphTypeList, derivedGraphAddedformulaList, derivedGraphList, derivedGraphFrmulaList);

			}
			
			//MYSQL
			if ( mySqlDBStatsList != null)
			{
				setDerivedDataOnUpdate(mySqlDBStatsList, derivedGraphNameList, derivedGraphRefList, derivedGraphTypeList, derivedGraphAddedformulaList, derivedGraphList, derivedGraphFrmulaList);

			}

			//Common DB Stats.
			if ( commonTblStatsList != null)
			{
				setDerivedDataOnUpdate(commonTblStatsList, derivedGraphNameList, derivedGraphRefList, derivedGraphTypeList, derivedGraphAddedformulaList, derivedGraphList, derivedGraphFrmulaList);

			}
			
			if ( commonStatsList != null)
			{
				setDerivedDataOnUpdate(commonStatsList, derivedGraphNameList, derivedGraphRefList, derivedGraphTypeList, derivedGraphAddedformulaList, derivedGraphList, derivedGraphFrmulaList);

			}

			// Example: four tier derived graphs and two from the favorite give names, formulas and
			// numbers of length six, where the first four formulas are null and the last two are
			// the favorite's; the type, added-formula and graph lists cover only the four tier
			// entries.
			derivedGraphName = new String[derivedGraphNameList.size()];
			derivedGraphFormula = new String[derivedGraphFrmulaList.size()];
			derivedGraphFormula = derivedGraphFrmulaList.toArray(new String[derivedGraphFrmulaList.size()]);
			derivedGraphName = derivedGraphNameList.toArray(new String[derivedGraphNameList.size()]);
			derivedGraphRef = new int[derivedGraphRefList.size()];
			for ( int i = 0 ; i < derivedGraphFormula.length; i++)
			{
				derivedGraphRef[i] = derivedGraphRefList.get(i);
			}

			if ( derivedDataDTO == null)
			{
				derivedDataDTO =  new DerivedDataDTO();
			}



			int[] derivedGraphNumFromFav = new int[0];
			int[] arrDerivedGraphTypeFromFav = new int[0];
			if ( compareFavDTO != null && compareFavDTO.getDerivedDataDTO() != null)
			{
				final int derivedDataFromFavFormulaLength = compareFavDTO.getDerivedDataDTO().getArrDerivedGraphFormula().length;

				derivedGraphFormula = Arrays.copyOf(derivedGraphFormula, derivedGraphFormula.length + derivedDataFromFavFormulaLength);

				System.arraycopy(compareFavDTO.getDerivedDataDTO().getArrDerivedGraphFormula(), 0, derivedGraphFormula, derivedGraphFormula.length - derivedDataFromFavFormulaLength, derivedDataFromFavFormulaLength);
				final int derivedDataFromFavNameLength = compareFavDTO.getDerivedDataDTO().getArrDerivedGraphName().length;

				derivedGraphName = Arrays.copyOf(derivedGraphName, derivedGraphName.length + derivedDataFromFavNameLength);
				System.arraycopy(compareFavDTO.getDerivedDataDTO().getArrDerivedGraphName(), 0, derivedGraphName, derivedGraphName.length - derivedDataFromFavNameLength, derivedDataFromFavNameLength);

				int len1 = derivedGraphNumFromFav.length;
				int[] derivedNumArrFromFav = compareFavDTO.getDerivedDataDTO().getArrDerivedGraphNumber();
				int comJSONLength = len1 + derivedNumArrFromFav.length;
				derivedGraphNumFromFav = new int[comJSONLength];

				// len1 is 0, so this loop only copies the favorite's numbers.
				for ( int i = 0,j = 0; i < derivedGraphNumFromFav.length; i++)
				{
					if ( i < len1)
					{
						derivedGraphNumFromFav[i] = derivedGraphNumFromFav[i];
					} else
					{
						derivedGraphNumFromFav[i] = derivedNumArrFromFav[j++];
					}
				}
			}

			int len = derivedGraphRef.length;
			int[] derivedGraphRefCompleteArr = new int[len + derivedGraphNumFromFav.length];

			// Tier numbers first and favorite numbers after, matching the order of names and
			// formulas.
			for ( int i = 0,j = 0; i < derivedGraphRefCompleteArr.length; i++)
			{
				if ( i < len)
				{
					derivedGraphRefCompleteArr[i] = derivedGraphRef[i];
				} else
				{
					derivedGraphRefCompleteArr[i] = derivedGraphNumFromFav[j++];
				}
			}



			derivedDataDTO.setArrDerivedGraphFormula(derivedGraphFormula);
			derivedDataDTO.setArrDerivedGraphName(derivedGraphName);
			derivedDataDTO.setArrDerivedGraphNumber(derivedGraphRefCompleteArr);
			derivedDataDTO.setDerivedGraphAddedformulaList(derivedGraphAddedformulaList);
			derivedDataDTO.setDerivedGraphTypeList(derivedGraphTypeList);
			derivedDataDTO.setDerivedGraphList(derivedGraphList);
		} catch (Exception e)
		{
			logger.error("Exception ", e);
		}
		return derivedDataDTO;
	}

	/**
	 * Appends one entry to every list for each derived graph, skipping null and non-derived
	 * entries, so index i refers to the same graph in all lists; the formula list gets null for
	 * each.
	 */
	private void setDerivedDataOnUpdate(ArrayList<TierGraphInfo> tierGraphList, ArrayList<String> derivedGraphNameList, ArrayList<Integer> derivedGraphRefList, ArrayList<Integer> derivedGraphTypeList, ArrayList<String> derivedGraphAddedformulaList, ArrayList<ArrayList<GraphUniqueKeyDTO>> derivedGraphList, ArrayList<String> derivedGraphFrmulaList)
	{
		try
		{
			for ( int i = 0; i < tierGraphList.size(); i++)
			{
				TierGraphInfo obj = tierGraphList.get(i);

				if ( obj == null || !obj.isDerivedGraph())
				{
					continue;
				}

				derivedGraphNameList.add(obj.getDerivedGraphName());
				derivedGraphRefList.add(obj.getDerivedGraphNumber());
				derivedGraphTypeList.add(obj.getDerivedGraphType());

				derivedGraphAddedformulaList.add(obj.getAddStrToDerivedFrmula());
				derivedGraphList.add(obj.getGraphUniqueKeyDTOList());
				derivedGraphFrmulaList.add(null);
			}
		} catch (Exception e)
		{
			logger.error("Exception ", e);
		}
	}

	public LinkedHashMap<String, ExtendedOneToOneTierInfo> getExtendedTierMap() {
		return extendedTierMap;
	}


	public void setExtendedTierMap(
			LinkedHashMap<String, ExtendedOneToOneTierInfo> extendedTierMap) {
		this.extendedTierMap = extendedTierMap;
	}


	public HashMap<String, String> getTierTypeMap() {
		return tierTypeMap;
	}



	public HashMap<String, String> getInstanceTypeMap() {
		return instanceTypeMap;
	}


	public void testKPITable(TimeBasedTestRunData reqTimeBasedTestRunData) {
	}


	/**
	 * Loaded by initProp from the flow map directory named by flowmap.
	 */
	Properties tierMappingProp = null;
	Properties tierGroupingProp = null;
	Properties tierCordinateProp = new Properties();
	String flowmap = "default";

	/**
	 * Loads TierMapping.properties and TierGroupMapping.properties for the current flowmap; a
	 * missing file leaves its Properties null.
	 */
	void initProp(){
		InputStream inputStream = null;
		Properties prop = null;
		BufferedReader br = null;
		try{
			String propFilePath = Config.getWorkPath() + "/webapps/.flowmapsAll/" + flowmap + "/" + "TierMapping.properties";
			File f = new File(propFilePath);

			if(f.exists())
			{
				tierMappingProp = new Properties();
				try (FileInputStream in = new FileInputStream(f)) {
					tierMappingProp.load(in);
				}
			}

			propFilePath = Config.getWorkPath() + "/webapps/.flowmapsAll/" + flowmap + "/" + "TierGroupMapping.properties";
			f = new File(propFilePath);

			if(f.exists())
			{
				tierGroupingProp = new Properties();
				try (FileInputStream in = new FileInputStream(f)) {
					tierGroupingProp.load(in);
				}
			}

		}catch(Exception e)
		{
			logger.error("Exception ", e);
		}

	}

	/**
	 * Manual harness with a fixed run number: replaces graphNames, builds both cached lists,
	 * fetches data and then ends the whole process through System.exit.
	 */
	public void testWithData() {

		int testRun = 222333;
		try
		{
			ReportData testReportData = new ReportData(testRun);
			GraphNames tempGrpNames = testReportData.createGraphNamesObj();
			graphNames = tempGrpNames;
			DerivedDataDTO derivedDTO = checkAndGetDerivedDataDTO();
			GraphUniqueKeyDTO[] arrAllGraph = chkGetAllGraphDTOFromTiersAndBackends();
			testReportData.setDerivedDataDTO(derivedDTO);
			TestRunDataType testRunDataType = new TestRunDataType(0, -1, 3600, "NA", "NA", false, false);

			TimeBasedTestRunData reqTimeBasedTestRunData = testReportData.getReqTimeBasedTestRunData(true, "NA", "NA", "NA", 3600, 2, true, 120000, 9, "netstorm", arrAllGraph, testRunDataType);
			reqTimeBasedTestRunData.logInfo();
			reqTimeBasedTestRunData.setGraphNamesObj(tempGrpNames);


			ExtendedTierInfoJSONGenerator jsonGenerator = new ExtendedTierInfoJSONGenerator(this, null, "default", true, false);
			jsonGenerator.setNonNDInfo(false);
			jsonGenerator.setNonZeroIP(false);

			System.exit(0);
		}catch(Exception e)
		{
			logger.error("Exception ", e);
		}

	}

	/**
	 * Parses with Gson; any exception, such as malformed input, is logged and gives null.
	 */
	public static <T> T convertStringToObject(String s,Class<T> clazz ) {

		try
		{
			GsonBuilder gsonBuilder = new GsonBuilder();
			gsonBuilder.serializeSpecialFloatingPointValues();
			Gson gson = gsonBuilder.create();
			return gson.fromJson(s, clazz);
		} catch (Exception e)
		{
			logger.error("Exception ", e);
		}

		return null;
	}

	public String convertTOJSONString(Object obj)
	{
		try
		{
			Gson gson = new GsonBuilder().create();
			return gson.toJson(obj);
		} catch (Exception e)
		{
			logger.error("Exception ", e);
		}

		return null;
	}

	/**
	 * These overloads default graphTimeKey to null and both flags to true.
	 */
	public String getTiersJSONData(TimeBasedTestRunData reqTimeBasedTestRunData, String toDate, String type, String fMap, boolean timeWindow ) {
		return this.getTiersJSONData(reqTimeBasedTestRunData, toDate, type, fMap, timeWindow, null);
	}
	public String getTiersJSONData(TimeBasedTestRunData reqTimeBasedTestRunData, String toDate, String type, String fMap, boolean timeWindow, String graphTimeKey) {
		return this.getTiersJSONData(reqTimeBasedTestRunData, toDate, type, fMap, timeWindow, graphTimeKey, true, true);
	}
	/**
	 * toDate is the value passed as the user name. Any exception is logged and returns null.
	 */
	public String getTiersJSONData(TimeBasedTestRunData reqTimeBasedTestRunData, String toDate, String type, String fMap, boolean timeWindow, String graphTimeKey, boolean enableNonNDETiers, boolean enableNonzeroIP) {

		try
		{
			// A new generator per request; the enableNonNDETiers parameter shadows the static
			// field and is the value the generator receives.
			ExtendedTierInfoJSONGenerator extendedTierInfoJSONGenerator = new ExtendedTierInfoJSONGenerator(this, toDate, fMap, timeWindow, enableNonNDETiers);
			extendedTierInfoJSONGenerator.setUserName(toDate);
			extendedTierInfoJSONGenerator.setRequestType(type);
			extendedTierInfoJSONGenerator.setFlowMapName(fMap);
			extendedTierInfoJSONGenerator.setSaveFlowMap(timeWindow);
			extendedTierInfoJSONGenerator.setGraphTimeKey(graphTimeKey);
			extendedTierInfoJSONGenerator.setNonZeroIP(enableNonzeroIP);
			
			return extendedTierInfoJSONGenerator.generateJSON(reqTimeBasedTestRunData);

		} catch (Exception e)
		{
			logger.error("Exception ", e);
		}
		return null;

	}

	/**
	 * Reuses the generator made on the first call, so its toDate stays from that call while the
	 * flow map name and save flag are refreshed each time.
	 */
	public String getChartJSONData(String graphTime, TimeBasedTestRunData reqTimeBasedTestRunData, String toDate, String fMap, boolean timeWindow, long tId ) {
		try
		{
			if(this.jsonGenerator == null)
			{
				this.jsonGenerator = new ExtendedTierInfoJSONGenerator(this, toDate, fMap, timeWindow);
			}
			jsonGenerator.setFlowMapName(fMap);
			jsonGenerator.setSaveFlowMap(timeWindow);
			return jsonGenerator.generateChartData(graphTime, reqTimeBasedTestRunData, tId);
		}catch (Exception e)
		{
			logger.error("Exception ", e);
		}

		return null;
	}
	/**
	 * Manual harness that builds an instance, takes its graph and derived lists and requests data
	 * for the last hour.
	 */
	public static void testJSP()
	{
		int testRun = 11127;
		String graphTime = "Last_1_hour";
		try
		{
			ExtendedTierInfo extendedTiers = new ExtendedTierInfo(testRun, null);

			int trnum = Integer.parseInt(testRun + "");
			GraphUniqueKeyDTO[ ] arrKpiGraphDTO = extendedTiers.chkGetAllGraphDTOFromTiersAndBackends();
			DerivedDataDTO derivedDataDTOObj = extendedTiers.checkAndGetDerivedDataDTO();

			TimeBasedTestRunData reqTimeBasedTestRunData = GraphTimeWindowUtils.getTBTRDByGraphTimeRequestHandler(GraphTimeWindowUtils.getGraphTimeRequestHandlerByGraphTimeKey(graphTime,trnum, "auto", extendedTiers.graphNames.getInterval(), arrKpiGraphDTO, derivedDataDTOObj));
			reqTimeBasedTestRunData.logInfo();
		}catch(Exception e)
		{
			logger.error("Exception ", e);
		}
	}

	/**
	 * Counts distinct server (level 1) and instance (level 2) names among vectors whose level 0
	 * equals tierName, ignoring vectors with fewer than two levels or "Overall" in any of the
	 * first three. Example: "T>S1>I1", "T>S1>I2", "T>S2>I1" give {2, 2}, since I1 is counted once
	 * across servers. Returns {0, 0} for a null array.
	 */
	public int[] getServerAndInstanceCountByGroupIdAndTierName(String[] arrVectorIndeces, String tierName)
	{

		try
		{
			int[] arrServerInstanceCount = new int[2];

			if ( arrVectorIndeces == null )
			{
				return arrServerInstanceCount;
			}

			ArrayList<String> servers = new ArrayList<String>();
			ArrayList<String> instances = new ArrayList<String>();
			for ( int i = 0; i < arrVectorIndeces.length; i++ )
			{
				String[] parts = rptUtilsBean.split(arrVectorIndeces[i], ">");
				if ( parts.length < 2)
				{
					continue;
				}

				if ( parts.length == 2)
				{
					if ( parts[0].equals("Overall") || parts[1].equals("Overall"))
					{
						continue;
					}
				} else
				{
					if ( parts[0].equals("Overall") || parts[1].equals("Overall") || parts[2].equals("Overall"))
					{
						continue;
					}
				}

				if ( parts[0].equals(tierName))
				{
					if ( !servers.contains(parts[1]))
					{
						servers.add(parts[1]);
					}

					if (parts.length > 2)
					{
						if ( !instances.contains(parts[2]))
						{
							instances.add(parts[2]);
						}
					}
				}


			}

			arrServerInstanceCount[0] = servers.size();
			arrServerInstanceCount[1] = instances.size();

			return arrServerInstanceCount;

		} catch (Exception e)
		{
			logger.error("Exception ", e);
		}

		return null;
	}


	/**
	 * Without graphNames this reports one server and one instance.
	 */
	public int[] getServerAndInstanceCountByGroupIdAndTierName(int groupId, String tierName)
	{
		try
		{
			logger.debug("Group Id = {}, tierName = {}", groupId, tierName);
			if ( graphNames == null)
			{
				int[] arr = { 1, 1 };
				return arr;
			}
			return getServerAndInstanceCountByGroupIdAndTierName(graphNames.getNameOfGroupIndicesByGroupId(groupId), tierName);
		} catch (Exception e)
		{
			logger.error("Exception ", e);
		}
		return null;

	}
	
	/**
	 * Loads into the existing edConfigObj, so keys from earlier loads stay unless overwritten.
	 */
	public void loadEDConfigPropFile()
	{
		try
		{
			try (InputStream inputStream = new FileInputStream(this.edConfigFileName)) {
				edConfigObj.load(inputStream);
			}
		} catch (Exception e)
		{
			logger.error("Exception ", e);
		}
	}
	
	/**
	 * Places tiers evenly on an ellipse with radii 500/4-50 = 75 and 1000/4-100 = 150 around (230,
	 * 430), 360/n degrees apart; with four tiers the first sits at (230, 580) and the second at
	 * (305, 430). Backends of all tiers are merged into one map, so a shared backend name gets one
	 * position, and a backend named like a tier overwrites that tier's.
	 */
	public HashMap<String, String> getPositionForTier(HashMap<String, ExtendedOneToOneTierInfo> map1)
	{
		HashMap<String, TierBackendInfo> backendMap = new HashMap<String, TierBackendInfo>();
		HashMap<String, String> coordinaterMap = new HashMap<String, String>();
		
		Iterator<String> it = map1.keySet().iterator();
		
		int radiusWidth = 500;
		int radiusHeight  = 1000;

		int radiusX = (int) (radiusWidth/4 - radiusWidth * .1);
		int radiusY = (int) (radiusHeight/4 - radiusHeight * .1);

		int centerX = radiusWidth/2 - 20;
		int centerY = radiusHeight/2 - 70;
		
		double angleDifference = 360.0 / map1.size();
		float angle = 0;
		
		while (it.hasNext())
		{
			String tierName = it.next();
			ExtendedOneToOneTierInfo extendedOneToOneTierInfo = map1.get(tierName);
			backendMap.putAll(extendedOneToOneTierInfo.getBackendTiers());
			double angleInRadians = angle * Math.PI / 180;
			int x = (int) ( centerX  + radiusX * Math.sin(angleInRadians) );
			int y =  (int) ( centerY  + radiusY * Math.cos(angleInRadians) );
			coordinaterMap.put(tierName, x +"," +y);
			angle = angle + (float) angleDifference;
		}
		
		getPositionForBackEnd(backendMap, coordinaterMap);
		return coordinaterMap;
	}
	
	/**
	 * Larger ellipse for backends, radii 200 and 400 around (220, 400), so two backends land at
	 * (220, 800) and (220, 0); order follows HashMap iteration, not tier order.
	 */
	private void getPositionForBackEnd(HashMap<String, TierBackendInfo> map1, HashMap<String, String> coordinaterMap)
	{
		
		
		int radiusWidth = 500;
		int radiusHeight  = 1000;

		int radiusX = (int) (radiusWidth/2 - radiusWidth * .1);
		int radiusY = (int) (radiusHeight/2 - radiusHeight * .1);

		int centerX = radiusX + 20;
		int centerY = radiusY;
		
		double angleDifference = 360.0 / map1.size();
		float angle = 0;
		
		for (String key : map1.keySet())
		{
			double angleInRadians = angle * Math.PI / 180;
			int x = (int) ( centerX  + radiusX * Math.sin(angleInRadians) );
			int y =  (int) ( centerY  + radiusY * Math.cos(angleInRadians) );
			coordinaterMap.put(key, x +"," +y);
			angle = angle + (float) angleDifference;
		}
	}
	
	/**
	 * Tiers alternate 15 px either side of x 235 while y starts at 100 and grows by 60. Backends
	 * step by pi/4, or 2*pi/n from six up, even indexes turning down from pi and odd ones up; x is
	 * 235*sin+235, y is 80*cos plus the tier's y. Example: two backends of the first tier get
	 * "401,44" and "69,44"; a backend already placed keeps its first position.
	 */
	public HashMap<String, String> getPosition(HashMap<String, ExtendedOneToOneTierInfo> map1)
	{
		HashMap<String,String> map = new HashMap<String, String>();

		Iterator<String> it = map1.keySet().iterator();
		int X = 470, Start_Y = 100;
		int centerX = X/2;
		int centerY = X/2;

		boolean plusFlag = false;
		while (it.hasNext())
		{
			int up = 0, down = 0;
			double cosvalUp = Math.PI, cosValDown = Math.PI;
			String tierName = it.next();
			ExtendedOneToOneTierInfo extendedOneToOneTierInfo = map1.get(tierName);

			if ( plusFlag )
			{
				map.put(tierName, centerX + 15 + "," + Start_Y);
			} else
			{
				map.put(tierName, centerX - 15 + "," + Start_Y);
			}

			plusFlag = !plusFlag;

			HashMap<String, TierBackendInfo> backendTiers = extendedOneToOneTierInfo.getBackendTiers();

			Iterator<String> backendIt = backendTiers.keySet().iterator();

			int len = backendTiers.size();


			double increaseCosBy = 0;

			if ( len < 6)
			{
				increaseCosBy = Math.PI/4.0;
			} else
			{
				increaseCosBy = (2.0 * Math.PI)/(double)len;
			}
			int index = 0;
			while ( backendIt.hasNext())
			{
				String backend = backendIt.next();
				if ( index % 2 != 0)
				{
					cosvalUp = cosvalUp + increaseCosBy;
					up = (int) (80 * Math.cos(cosvalUp)) +  Start_Y;
					down = (int) (centerY * Math.sin(cosvalUp)) +  centerY;

				} else
				{
					if ( index % 2 == 0 )
					{
						cosValDown = cosValDown - increaseCosBy;
						up = (int) (80 * Math.cos(cosValDown)) +  Start_Y;
						down = (int) (centerY * Math.sin(cosValDown)) + centerY;
					}
				}

				if ( !map.containsKey(backend))
				{
					map.put(backend, down + "," +up);
				}
				index++;
			}

			Start_Y  = Start_Y + 60;
		}

		return map;
	}

	/**
	 * Vector names of the business-transaction group followed by the ND backend group; null if
	 * graphNames is missing or a lookup throws.
	 */
	public ArrayList<String> getNDEnabledVecList()
	{
		try
		{
			ArrayList<String> list = new ArrayList<>();
			String[] arrOnboardVec = graphNames.getVectorNamesArrByGroupId(ExtendedTierInfo.BUSINESS_TRANS_GROUPID);
			if(arrOnboardVec != null) list.addAll(Arrays.asList(arrOnboardVec));
			arrOnboardVec = graphNames.getVectorNamesArrByGroupId(ExtendedTierInfo.ND_BACKEND_CALL_GROUP_ID);
			if(arrOnboardVec != null) list.addAll(Arrays.asList(arrOnboardVec));
			return list;
		} catch(Exception e)
		{
			logger.error("not able to get vector list{}", e);
			return null;
		}
	}
	public HashMap<String, String> getEntityCoordinatesMap()
	{
		return entityCoordinatesMap;
	}


	public void setEntityCoordinatesMap(HashMap<String, String> entityCoordinatesMap)
	{
		this.entityCoordinatesMap = entityCoordinatesMap;
	}


	public LinkedHashMap<String, ExtendedOneToOneTierInfo> getSysStatusTierMap()
	{
		return sysStatusTierMap;
	}


	public void setSysStatusTierMap(LinkedHashMap<String, ExtendedOneToOneTierInfo> sysStatusTierMap)
	{
		this.sysStatusTierMap = sysStatusTierMap;
	}


	public LinkedHashMap<EntityDataKey, TopologyEntity> getTopologyEntityDataCenterMap() {
		return topologyEntityDataCenterMap;
	}

	/**
	 * A null key or one starting with "Last" gives the live map; any other key gives the snapshot
	 * stored for it in hmSpecifiedTimeAlerts, or null when none exists.
	 */
	public LinkedHashMap<EntityDataKey, TopologyEntity> getTopologyEntityDataCenterMap(String graphTimeKey) {
		logger.debug("Method called. graphTimeKey = {}", graphTimeKey);
		try
		{
			if(graphTimeKey == null){
				logger.error("graphTimeKey is null");
				return getTopologyEntityDataCenterMap();
			}
			if(graphTimeKey.startsWith("Last"))
			{
				return getTopologyEntityDataCenterMap();
			}

			if(!hmSpecifiedTimeAlerts.containsKey(graphTimeKey))
			{
				return null;
			}
			return hmSpecifiedTimeAlerts.get(graphTimeKey).getTopologyEntityDataCenterMap();
		} catch(Exception e)
		{
			logger.error("Exception ", e);
		}
		return null;
	}


	/**
	 * The map is assigned before the processor is created or updated, so a processor built from
	 * this object sees the new map.
	 */
	public void setTopologyEntityDataCenterMap(
			LinkedHashMap<EntityDataKey, TopologyEntity> topologyEntityDataCenterMap) {
		logger.trace("topologyEntityDataCenterMap = {}", topologyEntityDataCenterMap);
		this.topologyEntityDataCenterMap = topologyEntityDataCenterMap;


		if ( this.kpiAlertMapProObj == null)
		{
			this.kpiAlertMapProObj = new KPIAlertMapProcessor(this);
		} else
		{
			this.kpiAlertMapProObj.update(topologyEntityDataCenterMap);
		}
	}


	public HashMap<EntityDataKey, ExtendedTierInfoEntity> getNdeTierInfoMap() {
		return ndeTierInfoMap;
	}


	public void setNdeTierInfoMap(
			HashMap<EntityDataKey, ExtendedTierInfoEntity> ndeTierInfoMap) {
		this.ndeTierInfoMap = ndeTierInfoMap;
	}


	public HashMap<EntityDataKey, ExtendedTierInfoEntity> getNonNdeTierInfoMap() {
		return nonNdeTierInfoMap;
	}


	public void setNonNdeTierInfoMap(
			HashMap<EntityDataKey, ExtendedTierInfoEntity> nonNdeTierInfoMap) {
		this.nonNdeTierInfoMap = nonNdeTierInfoMap;
	}


	public HashMap<Integer, ArrayList<String>> getGroupSortedVectorsMap() {
		return groupSortedVectorsMap;
	}


	public void setGroupSortedVectorsMap(
			HashMap<Integer, ArrayList<String>> groupSortedVectorsMap) {
		this.groupSortedVectorsMap = groupSortedVectorsMap;
	}


	public HashMap<String, BusinessTransactionEntity> getBusinessTransactionMap() {
		return businessTransactionMap;
	}


	public void setBusinessTransactionMap(
			HashMap<String, BusinessTransactionEntity> businessTransactionMap) {
		this.businessTransactionMap = businessTransactionMap;
	}


	public ExtendedTierInfoJSONGenerator getJsonGenerator() {
		return jsonGenerator;
	}


	public void setJsonGenerator(ExtendedTierInfoJSONGenerator jsonGenerator) {
		this.jsonGenerator = jsonGenerator;
	}


	public AlertExInfo getAllExAlerts() {
		return allExAlerts;
	}
	/**
	 * Same key rule as getTopologyEntityDataCenterMap: null or "Last" keys give the live alerts,
	 * other keys their stored snapshot or null.
	 */
	public AlertExInfo getAllExAlerts(String graphTimeKey) {
		logger.debug("Method called. graphTimeKey = {}", graphTimeKey);
		try
		{
			if(graphTimeKey == null){
				logger.error("Method Called. graphTimeKey is null");
				return getAllExAlerts();
			}
			if(graphTimeKey.startsWith("Last"))
			{
				return getAllExAlerts();
			}
			if(!hmSpecifiedTimeAlerts.containsKey(graphTimeKey))
			{
				return null;
			}
			return hmSpecifiedTimeAlerts.get(graphTimeKey).getAllExAlerts();
		} catch(Exception e)
		{
			logger.error("Exception ", e);
		}
		return null;
	}


	public void setAllExAlerts(AlertExInfo allExAlerts) {
		this.allExAlerts = allExAlerts;
	}


	public int getTestRunNum() {
		return testRunNum;
	}


	public void setTestRunNum(int testRunNum) {
		this.testRunNum = testRunNum;
	}


	public GraphNames getGraphNames() {
		return graphNames;
	}


	public void setGraphNames(GraphNames graphNames) {
		this.graphNames = graphNames;
	}


	public String getEdConfigFileName() {
		return edConfigFileName;
	}


	public void setEdConfigFileName(String edConfigFileName) {
		this.edConfigFileName = edConfigFileName;
	}


	public Properties getEdConfigObj() {
		return edConfigObj;
	}


	public void setEdConfigObj(Properties edConfigObj) {
		this.edConfigObj = edConfigObj;
	}


	public FavoriteDTO getCompareFavDTO() {
		return compareFavDTO;
	}


	public void setCompareFavDTO(FavoriteDTO compareFavDTO) {
		this.compareFavDTO = compareFavDTO;
	}


	public HashMap<String, KPIAlertDTO> getHmSpecifiedTimeAlerts() {
		return hmSpecifiedTimeAlerts;
	}


	public void setHmSpecifiedTimeAlerts(
			HashMap<String, KPIAlertDTO> hmSpecifiedTimeAlerts) {
		this.hmSpecifiedTimeAlerts = hmSpecifiedTimeAlerts;
	}


	public HashMap<EntityDataKey, ExtendedTierInfoEntity> getBtTierInfoMap() {
		return btTierInfoMap;
	}




	public void setBtTierInfoMap(
			HashMap<EntityDataKey, ExtendedTierInfoEntity> btTierInfoMap) {
		this.btTierInfoMap = btTierInfoMap;
	}

	/**
	 * Only an existing file whose first part, when its name is split on ".", is Compare_KPI is
	 * deserialized, into compareFavDTO; other names are ignored and a missing file only logs.
	 */
	public void readKPIFavrits(String favNamesArr[])
	{
		try
		{
			logger.debug("Method called.");

			String filepath = Config.getWorkPath() + "/webapps/.favorites/KPI/";
			File tempFile;
			String tempname = null;
			String path = null;
			String extention = null;
			for(int i = 0; i < favNamesArr.length; i++)
			{
				tempFile = new File(filepath + favNamesArr[i] + ".fav");
				if(!tempFile.exists())
				{
					logger.debug("Favorite name = {}.fav is not present at Path{}", favNamesArr[i], filepath);
				}else
				{
					extention = rptUtilsBean.split(tempFile.getName(), ".")[0];
					path = tempFile.getAbsolutePath();
					if(extention.equals("Compare_KPI"))
					{
						compareFavDTO = FavoriteUtils.deSerializeFavorite(path, (byte)1, (byte)1);
					}
				}
			}
			logger.debug("compareFavDTO = {}",compareFavDTO);
		}catch(Exception e)
		{
			logger.error("Exception ", e);
		}
	}

	/**
	 * Derived panel graphs get consecutive numbers from DERIVED_GRAPH_INDEX, written into their
	 * DerivedInfo and the static; normal graphs become keys through graphNames. Example: derived
	 * D1, normal N, derived D2 from 280001 gives D1 280001, D2 280002 and leaves the counter at
	 * 280003. Keys named in derived formulas join the normal keys so their data is fetched;
	 * returns the same favorite, modified.
	 */
	public FavoriteDTO generateDTO(FavoriteDTO compareFavDTO)
	{
		try
		{
			if(compareFavDTO == null)
			{
				logger.error("Favourite is null");
				return null;
			}
			ArrayList<String> derivedFormulaArr = new ArrayList<String>();
			ArrayList<String> derivedGraphNameArr = new ArrayList<String>();
			ArrayList<Integer> derivedGraphNoArr = new ArrayList<Integer>();
			int refDynamicDerivedGraphNum = DERIVED_GRAPH_INDEX;
			ArrayList<GraphUniqueKeyDTO> normalGraphDTOList = new ArrayList<GraphUniqueKeyDTO>();
			GraphUniqueKeyDTO graphDTO = null;
			DerivedDataDTO tempDerivedDataDTO = new DerivedDataDTO();
			PanelInfo[] arrPanelInfo = null;
			PanelGraphInfo[] arrPanelGraphInfo = null;
			DerivedInfo derivedInfoObj = null;
			arrPanelInfo = compareFavDTO.getArrPanelInfo();
			if(arrPanelInfo == null)
			{
				logger.error("Compare graph information is not present in favirote. FavDTO = {}", compareFavDTO);
				return null;
			}
			for(int k = 0; k < arrPanelInfo.length; k++)
			{
				if(arrPanelInfo[k] == null)
				{
					logger.error("Compare graph information is not present for panel = {}, FavDTO = {}", k, compareFavDTO);
					continue;
				}
				arrPanelGraphInfo = arrPanelInfo[k].getArrPanelGraphInfo();
				if(arrPanelGraphInfo == null)
				{
					logger.error("Compare graph information is null for panel = {}", k);
					continue;
				}
				
				for(int l = 0; l < arrPanelGraphInfo.length; l++)
				{
					derivedInfoObj = arrPanelGraphInfo[l].getDerivedInfo();
					if(derivedInfoObj != null)
					{
						derivedFormulaArr.add(derivedInfoObj.getDerivedFormula());
						derivedGraphNameArr.add(derivedInfoObj.getDerivedGraphName());
						derivedInfoObj.setDerivedNumber(refDynamicDerivedGraphNum);
						derivedGraphNoArr.add(refDynamicDerivedGraphNum);
						refDynamicDerivedGraphNum++;
						DERIVED_GRAPH_INDEX = refDynamicDerivedGraphNum;
					}else
					{
						// Normal graphs resolve their key against this run's graphNames.
						graphDTO = arrPanelGraphInfo[l].getNormalGraphInfo().getGraphUniqueKeyDTO(graphNames);
						normalGraphDTOList.add(graphDTO);
					}
				}
			}

			logger.debug("No.of derived Formula = {} ,No.of derived graphs = {},Derived Graph no. arraylist size ={}",derivedFormulaArr.size(),derivedGraphNameArr.size(),derivedGraphNoArr.size());
			logger.debug("Derived Formula = {} ,Derived graphs = {}Derived Graph no. ={}",derivedFormulaArr,derivedGraphNameArr,derivedGraphNoArr);
			
			int[] arr = new int[derivedGraphNoArr.size()];
			for(int count = 0; count < arr.length; count++)
			{
				arr[count] = derivedGraphNoArr.get(count);
			}
			tempDerivedDataDTO.setArrDerivedGraphFormula(derivedFormulaArr.toArray(new String[derivedFormulaArr.size()]));
			tempDerivedDataDTO.setArrDerivedGraphName(derivedGraphNameArr.toArray(new String[derivedGraphNameArr.size()]));
			// Names, formulas and numbers stay parallel by index.
			tempDerivedDataDTO.setArrDerivedGraphNumber(arr);
			compareFavDTO.setDerivedDataDTO(tempDerivedDataDTO);


			GraphUniqueKeyDTO[] derivedArrGraphGDTO = getUniqueGraphNumbersFromExpressionList(derivedFormulaArr.toArray(new String[derivedFormulaArr.size()]));

			if(derivedArrGraphGDTO != null)
			{
				for(int j = 0; j < derivedArrGraphGDTO.length; j++)
				{
					normalGraphDTOList.add(derivedArrGraphGDTO[j]);
				}
			}
			// The favorite's graph keys: its normal graphs followed by those referenced in its
			// derived formulas.
			compareFavDTO.setArrGraphDTO(normalGraphDTOList.toArray(new GraphUniqueKeyDTO[normalGraphDTOList.size()]));
		}catch(Exception e)
		{
			logger.error("Exception ", e);
		}
		return compareFavDTO;
	}

	/**
	 * Union of the keys named in all expressions in first-seen order, de-duplicated with equals;
	 * null when no expression yields a key.
	 */
	public GraphUniqueKeyDTO[] getUniqueGraphNumbersFromExpressionList(String[] expressionList)
	{
		try
		{
			logger.debug("Method Called.");
			if(expressionList == null || expressionList.length == 0)
			{
				logger.debug("Derived Expression List must not be null.");
				return null;
			}

			final int size = expressionList.length;

			ArrayList<GraphUniqueKeyDTO> graphNumerList = new ArrayList<GraphUniqueKeyDTO>();

			ArrayList<GraphUniqueKeyDTO> numberList = null;
			GraphUniqueKeyDTO dto = null;

			for(int i = 0; i < size; i++)
			{
				numberList = getExpressionGraphNumbers(expressionList[i]);

				for(int j = 0; j < numberList.size(); j++)
				{
					dto = numberList.get(j);
					if(!graphNumerList.contains(dto))
					{
						graphNumerList.add(dto);
					}
				}
			}
			if(graphNumerList.size() == 0)
			{
				return null;
			}
			return graphNumerList.toArray(new GraphUniqueKeyDTO[graphNumerList.size()]);
		}catch(Exception e)
		{
			logger.error("Exception ", e);
		}
		return null;
	}

	/**
	 * Splits the expression into tokens with DerivedDataProcessor; each token's array gives group,
	 * graph and bracketed vector, with function wrappers stripped from the group through
	 * ParseDerivedExp. An unparsable token or empty group is skipped, and a non-numeric group or
	 * graph ends the loop with the keys found so far.
	 */
	public ArrayList<GraphUniqueKeyDTO> getExpressionGraphNumbers(String expression)
	{
		logger.debug("derivedGraphExpression = {}", expression);
		ArrayList<GraphUniqueKeyDTO> graphNumbersList = new ArrayList<GraphUniqueKeyDTO>();
		try
		{
			DerivedDataProcessor derivedDataProcess = new DerivedDataProcessor();
			//Split derived function into tokens
			String[] expressionTokens = derivedDataProcess.getTokens(expression);

			String[] nameArray = null;
			String groupID = null;
			String graphID = null;
			String strVectorName = null;
			for(int j = 0; j < expressionTokens.length; j++)
			{
				String strToken = expressionTokens[j];
				//Convert token function into array
				nameArray = derivedDataProcess.getStringArray(strToken);

				//If token array is null
				if ( nameArray == null)
				{
					logger.debug("Error in Parsing Expression Token = {}", strToken );
					continue;
				}

				groupID = nameArray[0].trim();
				groupID = ParseDerivedExp.replaceDerivedFunName(groupID);
				graphID = nameArray[1].trim();
				strVectorName = nameArray[2].trim().replace("[", "").replace("]", "");
				
				logger.debug("groupId = {}, graphId = {}, vector Name = {}",groupID, graphID, strVectorName);
				if ( groupID == null || groupID.trim().equals(""))
				{
					continue;
				}
				GraphUniqueKeyDTO dto = new GraphUniqueKeyDTO(Integer.parseInt(groupID), Integer.parseInt(graphID), strVectorName, null);
				graphNumbersList.add(dto);
			}
		}catch(Exception e)
		{
			logger.error("Exception ", e);
		}
		return graphNumbersList;
	}

	/**
	 * Both maps are recreated, so calling again discards earlier entries.
	 */
	public void initIPInfoMap()
	{
		try
		{
			ipInfoMap =  new HashMap<String, HashMap<String,ArrayList<String>>>();
			ipThreadInfoMap =  new HashMap<String, HashMap<String,ArrayList<String>>>();
			//For ND Group
			genIPInfoMap(ExtendedTierInfo.ND_BACKEND_CALL_GROUP_ID,graphNames, ipInfoMap);
			genIPInfoMap(ExtendedTierInfo.IP_THREAD_STATS_GROUPID,graphNames, ipThreadInfoMap);
		}catch(Exception e)
		{
			logger.error("Exception ", e);
		}
	}

	/**
	 * Groups vectors by facility (last level) and then tier (tierIndex level), e.g.
	 * "TierA>Srv1>FacX" with tierIndex 0 adds to map[FacX][TierA]. Missing or non-vector groups,
	 * and vectors with fewer than two levels, add nothing.
	 */
	public void genIPInfoMap(int groupId, GraphNames graphNames, HashMap<String, HashMap<String,ArrayList<String>>> map)
	{
		try
		{
			if(!graphNames.isGroupIdExist(groupId))
			{
				logger.error("groupId = {}, does not exists.", groupId);
				return;
			}

			if(!graphNames.isGroupTypeVector(groupId))
			{
				return;
			}
			String[] vectornames = graphNames.getNameOfGroupIndicesByGroupId(groupId);
			if(vectornames == null || vectornames.length == 0)
			{
				return;
			}
			int tierIndex = TierInfoJSONParser.getHierarchyIndex(groupId, this.graphNames, "tier");
			if(tierIndex == -1)
			{
				tierIndex = TierInfoJSONParser.getHierarchyIndex(groupId, this.graphNames, "Store!Tier");
			}
			for(int i = 0; i < vectornames.length; i++)
			{
				String[] arrIpName = vectornames[i].split(">");
				if(arrIpName.length < 2)
				{
					continue;
				}
				String tier = arrIpName[tierIndex];
				String facility = arrIpName[arrIpName.length-1];

				if(map.containsKey(facility))
				{
					HashMap<String, ArrayList<String>> facilityVal = map.get(facility);
					if(facilityVal.containsKey(tier))
					{
						facilityVal.get(tier).add(vectornames[i]);
					}else{
						ArrayList<String> ipNames = new ArrayList<String>();
						ipNames.add(vectornames[i]);
						facilityVal.put(tier, ipNames);
					}
				}else
				{
					HashMap<String,ArrayList<String>> facilityVal = new HashMap<String,ArrayList<String>>();
					ArrayList<String> ipNames = new ArrayList<String>();
					ipNames.add(vectornames[i]);
					facilityVal.put(tier, ipNames);
					map.put(facility, facilityVal);
				}
			}
		}catch(Exception e)
		{
			logger.error("Exception ", e);
		}
	}

	
	/**
	 * A top-level JSON array goes to the array overload; any other value is cast to an object, so
	 * a scalar file is logged as an exception and ignored.
	 */
	private void createAndReadJSONFileForDBInfo(String jsonPath, byte typeOfData)
	{
		logger.debug("method called. filePath = {} , statsType = {}", jsonPath, typeOfData);
		JSONParser parser = new JSONParser();
		Object obj = null;
		try
		{
			File fileObj = new File(jsonPath);

			if(!fileObj.exists())
			{
				logger.error("filePath = {} doesn't exist for statsType = {}", jsonPath, typeOfData);
				return;
			}
			try (FileReader fileReader = new FileReader(fileObj)) {
				obj = parser.parse(fileReader);
			}

			if(obj instanceof JSONArray)
			{
				createDataForKPIDBStats((JSONArray)obj, typeOfData);
			}else
			{
				createDataForKPIDBStats((JSONObject)obj, typeOfData);
			}
		}catch(Exception e)
		{
			logger.error("Exception ",e);
		}
	}

	/**
	 * For each top-level key, the array overload refills the scratch map for this type, which is
	 * then stored under that key. The per-type stats list is created only once, so it accumulates
	 * graphs from every key. A null object is logged and then fails on keySet.
	 */
	private void createDataForKPIDBStats(JSONObject mainDataObj, byte typeOfData)
	{	
		try
		{
			if(mainDataObj == null)
			{
				logger.error("mainDataObj is null for statsType = {}", typeOfData);
			}
			Set<String> keySet = mainDataObj.keySet();
			Iterator<String> it = keySet.iterator();
			if( typeOfData == this.COMMON_STATS_TYPE){
				this.commonTblStatsMap = new HashMap<String, HashMap<String,ArrayList<KPITableCellInfo>>>();
			}else if(typeOfData == this.STATS_TYPE){
				this.commonStatsMap = new HashMap<String, HashMap<String,ArrayList<KPITableCellInfo>>>();
			}else{
				logger.error("Stats type not supported for JSONObject = {}", typeOfData);
			}
			while ( it.hasNext())
			{
				String keyString = it.next();
				logger.debug("KpiDataType = {}",keyString);
				createDataForKPIDBStats((JSONArray)mainDataObj.get(keyString),typeOfData);

				if( typeOfData == this.COMMON_STATS_TYPE)
				{
					HashMap<String,ArrayList<KPITableCellInfo>> tempTblStatsMap  = getCommonTierInfoMap();
					this.commonTblStatsMap.put(keyString, tempTblStatsMap);

				}else if(typeOfData == this.STATS_TYPE){
					HashMap<String,ArrayList<KPITableCellInfo>> tempTblStatsMap  = getCommonStatsInfoMap();
					this.commonStatsMap.put(keyString, tempTblStatsMap);

				}else{
					logger.error("Stats type not supported for JSONObject = {}", typeOfData);
				}
			}
		}catch(Exception e)
		{
			logger.error("Exception ",e);
		}
	}

	/**
	 * Each element holds an optional "Tier" and one entry per column; each column becomes a
	 * KPITableCellInfo via Gson, named by its key. Non-derived cells get a graph key, derived
	 * cells a number from their hash and their matching graphs. Every cell adds a TierGraphInfo to
	 * the type's list; the row enters the type's map only when Tier is present, and a repeated
	 * tier replaces the earlier row.
	 */
	private void createDataForKPIDBStats(JSONArray mainDataStatsList, byte dbStatsType)
	{
		logger.debug("method called. dbStatsType = {}", dbStatsType);
		try
		{
			if(mainDataStatsList == null || mainDataStatsList.size() == 0)
			{
				logger.error("mainDataStatsList = {} , dbStatsType = {}", mainDataStatsList, dbStatsType);
				// An empty array still yields a fresh empty scratch map for the common and stats
				// types, so their JSON key maps to an empty map; the other types keep their
				// earlier values.
				if(dbStatsType == this.COMMON_STATS_TYPE){
					this.commonTierInfoMap = new HashMap<String,ArrayList<KPITableCellInfo>>();
				}else if(dbStatsType == this.STATS_TYPE){
					this.commonStatsInfoMap = new HashMap<String,ArrayList<KPITableCellInfo>>();
				}
				return;
			}

			if(dbStatsType == this.REDIS_STATS_TYPE)
			{
				// Redis, MongoDB and MySQL lists and maps are replaced on every call, while the
				// common and stats lists are reused once created.
				this.redisStatsList = new ArrayList<TierGraphInfo>();
				this.redisTblStatsMap = new HashMap<String, ArrayList<KPITableCellInfo>>();
			}else if(dbStatsType == this.MONGO_DB_STATS_TYPE){
				this.mongoDBStatsList = new ArrayList<TierGraphInfo>();
				this.mongoDBTblStatsMap = new HashMap<String,ArrayList<KPITableCellInfo>>();
			}
			else if(dbStatsType == this.MYSQL_STATS_TYPE){
				this.mySqlDBStatsList = new ArrayList<TierGraphInfo>();
				this.mySqlTblStatsMap = new HashMap<String,ArrayList<KPITableCellInfo>>();
			}else if(dbStatsType == this.COMMON_STATS_TYPE){
				if(this.commonTblStatsList == null){
					this.commonTblStatsList = new ArrayList<TierGraphInfo>();
				}
				this.commonTierInfoMap = new HashMap<String,ArrayList<KPITableCellInfo>>();
			}else if (dbStatsType == this.STATS_TYPE){
				if(this.commonStatsList == null){
					this.commonStatsList = new ArrayList<TierGraphInfo>();
				}
				this.commonStatsInfoMap = new HashMap<String,ArrayList<KPITableCellInfo>>();
			}
			
			for ( int i = 0; i < mainDataStatsList.size(); i++ )
			{
				JSONObject obj = (JSONObject)mainDataStatsList.get(i);
				logger.debug("Key set is = {}", obj.keySet());
				Iterator<String> keyIt = obj.keySet().iterator();
				Gson gson = new Gson();
				String tierName = null;
				ArrayList<KPITableCellInfo> kpiTableCellInfoArr = new ArrayList<KPITableCellInfo>();
				if(obj.get("Tier") != null)
				{
					tierName = obj.get("Tier").toString();
				}else
				{
					logger.debug("tierName = {}", tierName);
				}

				while ( keyIt.hasNext() )
				{
					String key = keyIt.next();
					if(key.equalsIgnoreCase("Tier"))
					{
						continue;
					}
					JSONObject mainData = (JSONObject)obj.get(key);
					if(mainData == null)
					{
						logger.error("maindata is null for the key = {}", key);
						continue;
					}

					KPITableCellInfo kpiInstId = gson.fromJson(mainData.toJSONString(), KPITableCellInfo.class);
					TierGraphInfo tempTierGraphInfo = new TierGraphInfo(kpiInstId.getGroupID(), kpiInstId.getGraphID() , kpiInstId.isDerivedGraph());

					kpiInstId.setHeaderName(key);
					kpiInstId.setTierName(tierName);
					
					if(!kpiInstId.isDerivedGraph())
					{
						kpiInstId.setGraphUniqueKeyDto(new GraphUniqueKeyDTO(kpiInstId.getGroupID(), kpiInstId.getGraphID(), kpiInstId.getVectorName(), graphNames));
					}else
					{
						kpiInstId.setDerivedGraphNumber(ExtendedKPIUtils.getDerivedGraphNumberUsingHashCode(kpiInstId));
					}
					kpiTableCellInfoArr.add(kpiInstId);

					if(kpiInstId.isDerivedGraph())
					{
						tempTierGraphInfo.setDerivedGraphType(kpiInstId.getDerivedGraphType());
						tempTierGraphInfo.setDerivedGraphNumber(kpiInstId.getDerivedGraphNumber());
						tempTierGraphInfo.setDerivedGraphName(ExtendedKPIUtils.getDerivedGraphName(kpiInstId));
						tempTierGraphInfo.setAddStrToDerivedFrmula(kpiInstId.getDerivedFromula());
						// Derived cells gather every graph of the cell's group and graph ID whose
						// vector matches its pattern.
						tempTierGraphInfo.setGraphUniqueKeyDTOList(ExtendedKPIUtils.getMatchingGraphs(this.graphNames, kpiInstId.getGroupID(), kpiInstId.getGraphID(), kpiInstId.getDerivedVecPattern(), true));
					}else
					{
						tempTierGraphInfo.addGraphUniqueKeyDTO(kpiInstId.getVectorName(), graphNames);
					}
					
					tempTierGraphInfo.setTierGraphName(kpiInstId.getTierGraphName());
					
				   if(dbStatsType == this.REDIS_STATS_TYPE)
				   {
					   this.redisStatsList.add(tempTierGraphInfo);
				   }else if(dbStatsType == this.MONGO_DB_STATS_TYPE){
					   this.mongoDBStatsList.add(tempTierGraphInfo);
				   }else if(dbStatsType == this.MYSQL_STATS_TYPE){
					   this.mySqlDBStatsList.add(tempTierGraphInfo);
				   }else if(dbStatsType == this.COMMON_STATS_TYPE){
					   this.commonTblStatsList.add(tempTierGraphInfo);
				   }else if(dbStatsType == this.STATS_TYPE){
					   this.commonStatsList.add(tempTierGraphInfo);
				   }
				}
				
				if(dbStatsType == this.REDIS_STATS_TYPE){
					if(tierName != null)
					{
						this.redisTblStatsMap.put(tierName, kpiTableCellInfoArr);
					}
				}else if(dbStatsType == this.MONGO_DB_STATS_TYPE){
					if(tierName != null)
					{
						this.mongoDBTblStatsMap.put(tierName, kpiTableCellInfoArr);
					}
				}else if(dbStatsType == this.MYSQL_STATS_TYPE){
					if(tierName != null)
					{
						this.mySqlTblStatsMap.put(tierName, kpiTableCellInfoArr);
					}
				}else if(dbStatsType == this.COMMON_STATS_TYPE){
					if(tierName != null)
					{
						this.commonTierInfoMap.put(tierName, kpiTableCellInfoArr);
					}
				}else if(dbStatsType == this.STATS_TYPE){
					if(tierName != null)
					{
						this.commonStatsInfoMap.put(tierName, kpiTableCellInfoArr);
					}
				}
			}

		}catch(Exception e)
		{
			logger.error("Exception ",e);
		}
	}

	public HashMap<String, ArrayList<KPITableCellInfo>> getRedisTblStatsMap() {
		return redisTblStatsMap;
	}


	public void setRedisTblStatsMap(
			HashMap<String, ArrayList<KPITableCellInfo>> redisTblStatsMap) {
		this.redisTblStatsMap = redisTblStatsMap;
	}


	public HashMap<String, ArrayList<KPITableCellInfo>> getMongoDBTblStatsMap() {
		return mongoDBTblStatsMap;
	}


	public void setMongoDBTblStatsMap(
			HashMap<String, ArrayList<KPITableCellInfo>> mongoDBTblStatsMap) {
		this.mongoDBTblStatsMap = mongoDBTblStatsMap;
	}


	public HashMap<String, ArrayList<KPITableCellInfo>> getMySqlTblStatsMap() {
		return mySqlTblStatsMap;
	}


	public void setMySqlTblStatsMap(
			HashMap<String, ArrayList<KPITableCellInfo>> mySqlTblStatsMap) {
		this.mySqlTblStatsMap = mySqlTblStatsMap;
	}


	public ArrayList<TierGraphInfo> getCommonTblStatsList() {
		return commonTblStatsList;
	}


	public void setCommonTblStatsList(ArrayList<TierGraphInfo> commonTblStatsList) {
		this.commonTblStatsList = commonTblStatsList;
	}


	public HashMap<String,HashMap<String, ArrayList<KPITableCellInfo>>> getCommonTblStatsMap() {
		return commonTblStatsMap;
	}


	public HashMap<String,HashMap<String, ArrayList<KPITableCellInfo>>> getCommonStatsMap() {
		return commonStatsMap;
	}
	
	public void setCommonTblStatsMap(
			HashMap<String,HashMap<String, ArrayList<KPITableCellInfo>>> commonTblStatsMap) {
		this.commonTblStatsMap = commonTblStatsMap;
	}


	private HashMap<String, ArrayList<KPITableCellInfo>> getCommonTierInfoMap() {
		return commonTierInfoMap;
	}
	
	private HashMap<String, ArrayList<KPITableCellInfo>> getCommonStatsInfoMap() {
		return commonStatsInfoMap;
	}


	public KPIAlertMapProcessor getKpiAlertMapProObj() {
		return kpiAlertMapProObj;
	}


	public void setKpiAlertMapProObj(KPIAlertMapProcessor kpiAlertMapProObj) {
		this.kpiAlertMapProObj = kpiAlertMapProObj;
	}


	public ArrayList<String> getNonNDETiersList() {
		return nonNDETiersList;
	}


	public void setNonNDETiersList(ArrayList<String> nonNDETiersList) {
		this.nonNDETiersList = nonNDETiersList;
	}


	public HashMap<String, HashMap<String, ArrayList<String>>> getIpInfoMap() {
		return ipInfoMap;
	}


	public void setIpInfoMap(HashMap<String, HashMap<String, ArrayList<String>>> ipInfoMap) {
		this.ipInfoMap = ipInfoMap;
	}


	public HashMap<String, HashMap<String, ArrayList<String>>> getIpThreadInfoMap() {
		return ipThreadInfoMap;
	}


	public void setIpThreadInfoMap(
			HashMap<String, HashMap<String, ArrayList<String>>> ipThreadInfoMap) {
		this.ipThreadInfoMap = ipThreadInfoMap;
	}


	public ArrayList<TierGraphInfo> getRedisStatsList() {
		return redisStatsList;
	}


	public void setRedisStatsList(ArrayList<TierGraphInfo> redisStatsList) {
		this.redisStatsList = redisStatsList;
	}


	public ArrayList<TierGraphInfo> getMongoDBStatsList() {
		return mongoDBStatsList;
	}


	public void setMongoDBStatsList(ArrayList<TierGraphInfo> mongoDBStatsList) {
		this.mongoDBStatsList = mongoDBStatsList;
	}


	public ArrayList<TierGraphInfo> getMySqlDBStatsList() {
		return mySqlDBStatsList;
	}


	public void setMySqlDBStatsList(ArrayList<TierGraphInfo> mySqlDBStatsList) {
		this.mySqlDBStatsList = mySqlDBStatsList;
	}


	public HashMap<String, HashMap<String, ArrayList<String>>> getDbTransactionMap() {
		return dbTransactionMap;
	}


	public void setDbTransactionMap(HashMap<String, HashMap<String, ArrayList<String>>> dbTransactionMap) {
		this.dbTransactionMap = dbTransactionMap;
	}


	public ArrayList<GraphUniqueKeyDTO> getArrBTVectors() {
		return arrBTVectors;
	}
	/**
	 * Manual entry point; with the flag at 1 it runs testWithData, which ends the process.
	 */
	public static void main(String[] args) {
		int  testRun = 2500;
		int testWithDataOrLogTier = 1;
		ExtendedTierInfo obj = new ExtendedTierInfo(testRun, null);
		if ( testWithDataOrLogTier == 1)
		{
			obj.testWithData();
		} else
		{
			obj.printTierInfoMap(obj.getExtendedTierMap(), null);
		}
	}
	
	/**
	 * Takes the first component of the business-transaction hierarchy, else of the V6 access-log
	 * group, else "Store!Tier" when geo-map mode is 1, else "Tier"; e.g. "Tier>Server>Instance"
	 * gives "Tier". A non-numeric geo-map setting throws and tierMetaInfo keeps its current value.
	 */
	private void setMetaDataInfo() {
		try {
			String components = graphNames.getHirarchicalComponentByGroupId(BUSINESS_TRANS_GROUPID);
			if (components == null) {
				components = graphNames.getHirarchicalComponentByGroupId(ACCESSLOG_STATS_EXTENDED_V6_GROUP_ID);
			}

			if (components == null && Integer.parseInt(Config.getIntValue("enableGeoMapMode", "0")) == 1) {
				components = "Store!Tier";
			}
			
			if (components == null) {
				components = "Tier";
			}
			
			String[] parsedComponents = rptUtilsBean.strToArrayData(components, VECTOR_SEPERATOR);
			if (parsedComponents != null && parsedComponents.length > 0) {
				this.tierMetaInfo = parsedComponents[0];
			}
			logger.debug("tierMetaInfo = {}", tierMetaInfo);

		} catch (Exception e) {
			logger.error("Exception ", e);
		}
	}
	public String getTierMetaInfo() {
		return tierMetaInfo;
	}
	public TierInfoJSONParser getJsonParser() {
		return jsonParser;
	}
}
