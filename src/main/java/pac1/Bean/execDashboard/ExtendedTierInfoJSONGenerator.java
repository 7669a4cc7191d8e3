/*
 * Builds dashboard view objects and JSON strings from an ExtendedTierInfo topology and a
 * TimeBasedTestRunData sample set. It covers tier summaries, non-ND tier metrics,
 * business-transaction tables, charts and donuts, alert lists, integration-point rows and thread
 * statistics. Most methods follow one path: find a TierGraphInfo or build a GraphUniqueKeyDTO,
 * point it at a vector, and pull GraphStats from the run data (derived graphs by number, others by
 * key). They then replace empty or NaN samples with 0 and copy the figures into a DTO that is
 * serialized with Gson or its own toJSONString. Instance settings that change what every generator
 * reads are requestType, graphTimeKey, dcName, nonZeroIP and isNonNDInfo. Static maps cache
 * backend mappings per test run.
 */
package pac1.Bean.execDashboard;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;
import net.objecthunter.exp4j.function.DerivedCustomFunction;
import net.objecthunter.exp4j.function.Function;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.Config;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import pac1.Bean.Entity.EntityDataKey;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.rptUtilsBean;
import com.google.gson.GsonBuilder;
import org.json.simple.JSONObject;
import java.util.TimeZone;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.Entity.TopologyEntity;
import com.google.gson.stream.JsonReader;
import java.io.FileReader;
import java.net.URLDecoder;
import pac1.Bean.AlertDetails;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertExInfo;
import java.util.TreeSet;
import pac1.Bean.BTHealthDTO;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.io.FileInputStream;
import java.util.Iterator;
import pac1.Bean.DeepCopy;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.ReportData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.execDashboard.ExtendedIPThreadStats.ExtendedIPIndividualThreadStats;
import pac1.Bean.execDashboard.ExtendedIPThreadStats.TierThreadStats;
import pac1.Bean.execDashboard.IntergrationPointDTO.IntegrationData;
import pac1.Bean.execDashboard.KPIAlertMapProcessor.KPITierAlert;

/**
 * Each instance carries per-request settings that steer every generator, so set requestType,
 * graphTimeKey, dcName and the nonZeroIP/isNonNDInfo flags before calling the generators.
 * ExtendedTierInfo is supplied once at construction and is never replaced afterwards.
 */
public class ExtendedTierInfoJSONGenerator implements Serializable {

	private static final Logger logger = LogManager.getLogger(ExtendedTierInfoJSONGenerator.class);
	private static final long serialVersionUID = 1L;


	/**
	 * Source of the tier maps, business-transaction vector lists, topology snapshots, alerts and
	 * graph names. Every generator reads it, and it is only assigned in the constructors.
	 */
	private ExtendedTierInfo extendedTierInfo = null;
	
	
	/**
	 * JSON key names for tier properties. They are public static and not final, so any code can
	 * reassign them, and the change is seen by every instance.
	 */
	public static String STR_TIER_NAME = "name";
	public static String STR_ACTUAL_TIER_NAME = "actualTierName";
	public static String STR_TIER_TYPE = "type";
	public static String STR_TIER_ICON = "icon";
	public static String STR_TIER_CORDINATE = "cordinate";
	
	
	public static String STR_SERVERS = "servers";
	public static String STR_INSTANCES = "instances";
	public static String STR_TIERS = "tiers";
	
	
	public static String STR_TIER_COLOR_PCT = "tierColorPct";
	public static String STR_SERVER_COLOR_PCT = "serverColorPct";
	public static String STR_INSTANCE_COLOR_PCT = "instanceColorPct";
	public static String STR_BACKEND_NAME = "backEnd"; 
	/**
	 * Chooses which GraphStats figure the tier and backend methods read: "average" uses getAvgData
	 * and any other text uses getLastSample. Count graphs always use getCount whatever this holds.
	 * setRequestType ignores null, so the field is never null unless assigned directly.
	 */
	public String requestType = "average";
	
	
	public static String DEFAULT_VALUE = "-1";
	public static int DEFAULT_BTVALUE = -1;
	
	
	/**
	 * Assigned by generateJSON. getStaticGraphValue reads this field instead of a parameter, so it
	 * works on the data from the most recent generateJSON call.
	 */
	public TimeBasedTestRunData timeBasedTestRunData=null;
	/**
	 * Paths of mapping files. bciToCmonIPMapFileName is read by the lazy load of
	 * bciCMONMapPropObj. While it is null that properties object is created empty, and every
	 * backend then has no IP names.
	 */
	private String tierMapFileName = null;
	private String bciToCmonIPMapFileName = null;
	private String tierGroupMapFileName = null;
	private String tierCoordinatesFileName = null;
	/**
	 * Computed once at class load from the work path and shared by all instances, as is its
	 * last-modified marker, which starts at -1.
	 */
	private static String configEDFileName = Config.getWorkPath() + "/webapps/dashboard/config/configED.ini";
	private static long configEDFileLMD = -1;

	private String userName = null;
	private String flowMapName=null;
	/**
	 * Key handed to getTopologyEntityDataCenterMap and getAllExAlerts. Donuts, event alerts, alert
	 * lists and integration-point health all read the snapshot it selects, so set it through
	 * setGraphTimeKey before calling them.
	 */
	private String graphTimeKey = null;
	/**
	 * When true, getIntegrationData drops integration points whose cps value is 0. Defaults to
	 * true.
	 */
	private boolean nonZeroIP = true;
	/**
	 * When true, generateJSON appends non-ND tier rows through setNonNdTierInfo after the node and
	 * call post-processing.
	 */
	private boolean isNonNDInfo = false;

	private String dcName = null;
	/**
	 * Written into the JSON as the text "true" or "false".
	 */
	private boolean isRunning = false;

	/**
	 * Mapping tables. tierMappingProperites receives merged JMS names. tierGroupMappingProperites
	 * feeds getGroupName, tierCoordinateProperites feeds getTierCoordinatesFromFile,
	 * bciCMONMapPropObj maps backends to IP names, and configEDPropObj supplies the DB IP names
	 * property.
	 */
	private Properties tierMappingProperites = null;
	private Properties tierGroupMappingProperites = null;
	private Properties tierCoordinateProperites = null;
	private Properties bciCMONMapPropObj =null;
	private Properties configEDPropObj = null;

	

	private Gson gson = new com.google.gson.Gson();

	/**
	 * Static caches shared by every instance. tpBackendTRMap holds, per test run number, the
	 * parsed ndIntegrationPoint.conf with its modification time. backendNameMapping is the mapping
	 * most recently loaded or fetched from that cache.
	 */
	private static TopologyBackendMapping backendNameMapping = null;
	private static long ndIntLastModTime = -1;
	private static HashMap<Integer, TopologyBackendTRDTO> tpBackendTRMap =new HashMap<Integer, TopologyBackendTRDTO>();
	int debugLevel = 0; 
	/**
	 * Backend lists keyed by name. They are cleared at the start of every generateJSON call so
	 * results from an earlier call do not carry over.
	 */
	private HashMap<String, ArrayList<String>> zeroClsBackEndsMap = new HashMap<String, ArrayList<String>>();


	/**
	 * Parallel arrays: index i of arrBTColors is the color used for the category name at index i
	 * of arrBTGraphNames when the transaction scorecard is built.
	 */
	public static String[] arrBTColors = { "#9ADE32","#F29224","#F5DE31","#ED0C0C" };
	public static String[] arrBTGraphNames ={ExecDashboardConstants.STR_TIER_NORMAL,ExecDashboardConstants.STR_TIER_VERYSLOW,ExecDashboardConstants.STR_TIER_SLOW,ExecDashboardConstants.STR_TIER_ERRORS};
	boolean isSaveFlowMap = false;
	boolean isMappingShared = true;
	String storeName;
	String appName;
	
	
	Map<String, AppTierDetails> appTierMap=null;
	List<String> appTierList=null;
	Set<String> dirSet=null;
	
	/**
	 * Static list filled by readDBNamesFromConfig from a pipe-separated property. It stays null
	 * until a non-blank property is read and keeps its previous value when a later read finds
	 * nothing.
	 */
	protected static List<String> dbIPNamesList=null;
	
	
	/**
	 * Reads the debug level from EDConfig at construction. isMappingShared keeps its default of
	 * true with this constructor.
	 */
	public ExtendedTierInfoJSONGenerator(ExtendedTierInfo extendedTierInfo, String userName, String flowMapName, 
											boolean isSaveFlowMap) 
	{
		this.extendedTierInfo = extendedTierInfo;
		this.userName = userName;
		debugLevel = EDConfig.getDebugLevel();
		this.isSaveFlowMap = isSaveFlowMap;
		this.flowMapName=flowMapName;
	}
	/**
	 * Same as the four-argument constructor but also sets isMappingShared.
	 */
	public ExtendedTierInfoJSONGenerator(ExtendedTierInfo extendedTierInfo, String userName, String flowMapName, 
			boolean isSaveFlowMap, boolean isMappingShared) 
	{
		this.extendedTierInfo = extendedTierInfo;
		this.userName = userName;
			debugLevel = EDConfig.getDebugLevel();
		this.isSaveFlowMap = isSaveFlowMap;
		this.flowMapName=flowMapName;
		this.isMappingShared = isMappingShared;
	}

	
	/**
	 * Returns null when the object form returns null, which happens on any exception inside it.
	 */
	public String generateJSON(TimeBasedTestRunData timeBasedTestRunData) {

		String json = null;
		ExtendedTierJSONData jsonData = generateJSON(timeBasedTestRunData, true);
		json = jsonData == null ? null : jsonData.convertTOJSONString();
		
		return json;
	}
	
	/**
	 * Assembles the top-level tier JSON object: running flag, data-center name, the covered time
	 * range, post-processing of node and call data and, when enabled, the non-ND tier rows.
	 */
	public ExtendedTierJSONData generateJSON(TimeBasedTestRunData timeBasedTestRunData, boolean bcloseFlowPaths) {

		logger.trace("Method Called.");
		ExtendedTierJSONData data = new ExtendedTierJSONData();
		try {

			long nStartTime = System.currentTimeMillis();
			this.timeBasedTestRunData = timeBasedTestRunData;
			
			// Cleared per call so backend entries from a previous generation are not reported
			// again.
			this.zeroClsBackEndsMap.clear();
			 
			HashMap<String, ArrayList<String>> clsNodeMap = new HashMap<String, ArrayList<String>>();
			logger.debug("zeroClsBackEndsMap = {}", zeroClsBackEndsMap);
			
			long startTimeStamp = 0;
			long endTimeStamp = 0;
			if(timeBasedTestRunData != null)
				timeBasedTestRunData.logInfo();
			if(timeBasedTestRunData != null && timeBasedTestRunData.getDataItemCount() > 0)
			{
				// End time is the run's absolute timestamp and start is the first sample's
				// timestamp. When the absolute timestamp is 0, the last sample's timestamp is used
				// instead. Example: samples at 1000, 2000 and 3000 with absolute 0 give start 1000
				// and end 3000.
				endTimeStamp = (long) timeBasedTestRunData.getAbsTimeStamp();
				startTimeStamp = timeBasedTestRunData.getTimeStampArray()[0];
				if(endTimeStamp == 0)
					endTimeStamp = timeBasedTestRunData.getTimeStampArray()[timeBasedTestRunData.getDataItemCount()-1];
				
				// type 2: the run data covers a partial (start/end bounded) period
				if(timeBasedTestRunData.getTestRunDataTypeObj().getType() == 2)
				{
					// Start and end text are parsed as epoch numbers. A non-numeric value throws,
					// and the method then returns null.
					endTimeStamp = Long.parseLong(timeBasedTestRunData.getTestRunDataTypeObj().getEndDateTime());
					startTimeStamp = Long.parseLong(timeBasedTestRunData.getTestRunDataTypeObj().getStartDateTime());
				}
			}else if(timeBasedTestRunData != null)
			{
				// With data but no samples only the end time is known, and start stays 0.
				endTimeStamp = (long) timeBasedTestRunData.getAbsTimeStamp();
			}else
			{
				logger.error("Method called. TimeBasedTestRunData is null.");
			}
			logger.debug("startTimeStamp = {}, endTimeStamp = {}", startTimeStamp, endTimeStamp);
			data.setRunning("" + isRunning);
			data.setDcName(dcName);
			data.setStartTimeStamp(startTimeStamp);
			data.setEndTimeStamp(endTimeStamp);
			// Both post-processing steps run before the non-ND rows are appended, so those rows
			// are not part of what these calls process.
			data.postProcessNodeInfo();
			data.postProcessCallData();
			if (isNonNDInfo()) {
				setNonNdTierInfo(data, timeBasedTestRunData);
			}
			
			logger.debug("Total Time taken = {}", System.currentTimeMillis() - nStartTime);
			return data;
		} catch (Exception ex) {
			logger.error("Exception: ", ex);
			return null;
		}
	}

	/**
	 * Appends one NonNDTierNodeInfo per non-ND tier holding pvs, response, cpu and count. The tier
	 * is looked up in the extended tier map first and in the system-status map only when it is
	 * absent there. An exception ends the loop, but rows already appended stay in data.
	 */
	private void setNonNdTierInfo(ExtendedTierJSONData data, TimeBasedTestRunData timeBasedTestRunData) 
	{
		logger.debug("Method called.");
		try
		{	
			ArrayList<String> tiersList=this.extendedTierInfo.getNonNDETiersList();
			logger.debug("Method called for tiersList = {}", tiersList);
			for (int i = 0; i < tiersList.size(); i++) 
			{
				String tierName = tiersList.get(i);
				LinkedHashMap<String, ExtendedOneToOneTierInfo> tierMap = this.extendedTierInfo.getExtendedTierMap();
				NonNDTierNodeInfo tierNodeInfo = new NonNDTierNodeInfo();
				GraphStats graphStats = new GraphStats();
				// Metric order matters. Index 0 (pvs) reads the tier's BT pvs key, and every later
				// index reads the BT response key when the graph is not derived.
				String strTiers[]={ExecDashboardConstants.STR_TIER_PVS,ExecDashboardConstants.STR_TIER_RES,ExecDashboardConstants.STR_TIER_CPU,ExecDashboardConstants.STR_TIER_COUNT};
				ExtendedOneToOneTierInfo nonNDConnectionInfo=tierMap.get(tierName);
				
				if(!tierMap.containsKey(tierName) && this.extendedTierInfo.getSysStatusTierMap().containsKey(tierName)) 
				{
					nonNDConnectionInfo = this.extendedTierInfo.getSysStatusTierMap().get(tierName);
				}		
				// If the tier is in neither map the lookup result is null. The resulting exception
				// stops the remaining tiers.
				HashMap<String, TierGraphInfo> tierGraphInfo = nonNDConnectionInfo.getTierGraphDTOMap();
				logger.debug("strTiers = {}" + "tierGraphDTOMap = {}", strTiers.length, tierGraphInfo.keySet());
				TierGraphInfo teirInfo = null;
				for (int j = 0; j < strTiers.length; j++) { 
					teirInfo = tierGraphInfo.get(strTiers[j]);
					// the count is taken from the response graph
					if(strTiers[j].equals(ExecDashboardConstants.STR_TIER_COUNT))
						teirInfo = tierGraphInfo.get(ExecDashboardConstants.STR_TIER_RES);
					// A missing graph definition records -1 for that metric, while a graph whose
					// stats lookup returns null records 0.
					if(teirInfo == null) 
					{
						logger.error("setNonNdTierInfo tierName = {}, graphType = {}, teirInfo = {}", tierName, strTiers[j], teirInfo);
						setPvsResCpu(tierNodeInfo, strTiers[j], -1.0);
						continue;
					}
					if(j==0)
					{
						if(teirInfo.isDerivedGraph())
							graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(teirInfo.getDerivedGraphNumber(), graphStats);
						else
							graphStats=timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(nonNDConnectionInfo.getBtPVSGraphDTO(), graphStats);
					} else
					{
						if(teirInfo.isDerivedGraph())
							graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(teirInfo.getDerivedGraphNumber(), graphStats);
						else
							graphStats =timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(nonNDConnectionInfo.getBtResGraphDTO(),graphStats);
					}
					if(graphStats == null)
					{
						setPvsResCpu(tierNodeInfo, strTiers[j], 0);
						logger.error("setNonNdTierInfo tierName = {}, graphType = {}, teirInfo = {}, graphStats = {}",
								tierName, strTiers[j], teirInfo,  null);
						continue;
					}
					logger.debug("setNonNdTierInfo tierName = {}, graphType = {}, teirInfo = {}, graphStats avg = {}, lastSample = {}",
							tierName, strTiers[j], teirInfo,  graphStats.getAvgData(), graphStats.getLastSample());
					// Count uses the sample count. Other metrics use the average or the last
					// sample according to requestType.
					double val = Double.NaN;
					if(strTiers[j].equals(ExecDashboardConstants.STR_TIER_COUNT)) 
					{
						val = graphStats.getCount();
					}
					else if(requestType.equals("average"))
						val = graphStats.getAvgData();
					else
						val = graphStats.getLastSample();
					// Empty or NaN values are reported as 0, so 0 here cannot be told apart from
					// no data.
					if(TimeBasedDataUtils.isEmptyORNaNSample(val))
						val = 0;
					
					setPvsResCpu(tierNodeInfo, strTiers[j], val);
					// The name is set only on a successful metric. A tier whose four graphs are
					// all missing or null is appended without a name.
					tierNodeInfo.setName(tierName);
					
				}
				data.addNonNdTierInfo(tierNodeInfo);
			}
		} catch (Exception e) 
		{
			logger.error("Exception " , e);
		}
	}

	/**
	 * Stores one metric by name. pvs is rounded to the nearest int, count is truncated, and res
	 * and cpu are rounded to three decimals. Example: pvs 12.6 becomes 13, count 7.9 becomes 7,
	 * and res 0.12345 becomes 0.123. A -1 marker stays -1 in every field.
	 */
	public void setPvsResCpu(NonNDTierNodeInfo tierNodeInfo, String strGraphName, double tVal) {
		
		logger.debug("Method called.Graph Name - {}, value - {}",strGraphName,tVal);
		try 
		{
			
				if(strGraphName.equals(ExecDashboardConstants.STR_TIER_PVS))
					tierNodeInfo.setPvs((int)Math.round(tVal));
				if(strGraphName.equals(ExecDashboardConstants.STR_TIER_COUNT))
					tierNodeInfo.setCount((int)tVal);
				if(strGraphName.equals(ExecDashboardConstants.STR_TIER_RES))
					tierNodeInfo.setRes(roundUp(tVal,3));
				if(strGraphName.equals(ExecDashboardConstants.STR_TIER_CPU))
					tierNodeInfo.setCpu(roundUp(tVal,3));
				
		} catch (Exception e) 
		{
			logger.error("Exception ",e);
		}
		
		
		
	}
	

	/**
	 * Replaces a placeholder with tVal and evaluates the text with exp4j, registering the
	 * CusFunction custom function. String.replace substitutes every occurrence of that same
	 * placeholder text. Example: "{calls}*2" with entity "calls" and value 5.0 becomes "5.0*2",
	 * which evaluates to 10.0. Placeholders may contain only letters. Any parse or evaluation
	 * error is logged and NaN is returned.
	 */
	protected double getValueUsingFormula(String strFormula, String strTierName, double tVal) {
		
		logger.debug("formula = {}" + "entity = {}, oldvalue={}", strFormula, strTierName, tVal);
		double value = Double.NaN;
		try
		{	
			// replace the first {name} placeholder that matches the entity with its value
			Pattern pattern = Pattern.compile("\\{[a-zA-Z]*\\}");
			Matcher matcher = pattern.matcher(strFormula);
			String str="";
			while(matcher.find())
			{
				str = matcher.group();
				if(str.substring(1, str.length()-1).equals(strTierName))
				{
					strFormula = strFormula.replace(str, String.valueOf(tVal));
					break;
				}
				
			}
			logger.debug("Formula = {}for entity={}", strFormula, strTierName);
			Function customFunction = new DerivedCustomFunction("CusFunction");
			Expression e1 = new ExpressionBuilder(strFormula).functions(customFunction).build();
			value = e1.evaluate();
			
		} catch (Exception e) {
			
			logger.error("Exception ",e);
		}
		return value;
	}
	/**
	 * Graph name "count" returns the sample count. Other names use the average or the last sample
	 * per the requestType field, and empty or NaN becomes 0. A null graphStats throws inside the
	 * try and the method returns NaN.
	 */
	protected double getTierGraphValue(String strGraphName, GraphStats graphStats) {
		
		double value = Double.NaN;
		try 
		{
			if(strGraphName.equals("count"))
				value = graphStats.getCount();
			else if(requestType.equals("average"))
				value = graphStats.getAvgData();
			else
				value = graphStats.getLastSample();
			
			if(TimeBasedDataUtils.isEmptyORNaNSample(value))
				value = 0;
		} catch (Exception e) 
		{
			logger.error("Exception ",e);
		}
		return value;
		
	}
	
	/**
	 * Same selection as getTierGraphValue, except that the request type comes from the parameter
	 * instead of the field, so callers can override it per call.
	 */
	protected double getTierGraphValuePvsResCpu(String strGraphName, GraphStats graphStats, String requestType) {
		
		double value = Double.NaN;
		try 
		{
			if(strGraphName.equals("count"))
				value = graphStats.getCount();
			else if(requestType.equals("average"))
				value = graphStats.getAvgData();
			else
				value = graphStats.getLastSample();
			
			if(TimeBasedDataUtils.isEmptyORNaNSample(value))
				value = 0;
		} catch (Exception e) 
		{
			logger.error("Exception ",e);
		}
		return value;
		
	}

	/**
	 * Overload for TierNodeInfo that stores the value under the graph name through setGraphValue.
	 * Exceptions are logged and not rethrown.
	 */
	protected void setPvsResCpu(TierNodeInfo tierNodeInfo, String strGraphName, double tVal) {
		
		try 
		{
			tierNodeInfo.setGraphValue(strGraphName, tVal);
		} catch (Exception e) 
		{
			logger.error("Exception ",e);
		}
	
	}
	 
	 
	 /**
	  * Fills the scorecard with the four BT categories in arrBTGraphNames order, then a stalls
	  * entry. Each entry holds a count, a percentage of the total and an average. The total is the
	  * sum of the four category counts, so the percentages add up to 100 when all graphs exist.
	  * Example: counts 80, 5, 10 and 5 give total 100 and shares 80, 5, 10 and 5. The stalls entry
	  * always has zero data.
	  */
	 public static void genTransactionScoreCardJSON(HashMap<String, TierGraphInfo> tierGraphDTOMap,
			 TimeBasedTestRunData timeBasedTestRunData, TierNodeInfo tierNodeData) 
	 {
		logger.debug("tierGraphDTOMap = {}", tierGraphDTOMap.keySet());
		 
		try
		{
			long totalCount = getTotalCount(tierGraphDTOMap, timeBasedTestRunData);
			logger.debug("totalCount = {}", totalCount);
			TierNodeInfo.TransactionScorecard transCard = tierNodeData.getTransactionScorecard();
			// One GraphStats is passed into each lookup, and the object each lookup returns
			// replaces it.
			GraphStats graphStats = new GraphStats();
			for (int i=0; i<arrBTGraphNames.length; i++) 
			{
				 TierGraphInfo graphInfo = tierGraphDTOMap.get(arrBTGraphNames[i]);
				 TierNodeInfo.Alerts alerts = new TierNodeInfo.Alerts(); 
				 if(graphInfo == null)
				 {
					 
					 // A missing category still gets a zero entry with its color, so the scorecard
					 // always has all five slots.
					 getTransInfoObject(null, totalCount, arrBTColors[i],alerts);
					 setBTTransCardData(transCard, arrBTGraphNames[i], alerts);
					 continue;
				 }
				 if(graphInfo.isDerivedGraph())
					 graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(graphInfo.getDerivedGraphNumber(),
							 															graphStats);
				 else
					 graphStats =timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphInfo.getGraphUniqueKeyDTOList().get(0),
						 															graphStats);
				
				 // A null lookup result reaches getTransInfoObject as null and is reported as zero
				 // count and average.
				 getTransInfoObject(graphStats, totalCount, arrBTColors[i],alerts);
				 setBTTransCardData(transCard, arrBTGraphNames[i], alerts);
				
			}
			TierNodeInfo.Alerts alerts = new TierNodeInfo.Alerts(); 
			getTransInfoObject(null,totalCount, "#E32525",alerts);
			setBTTransCardData(transCard, "Stalls",alerts);
		}catch(Exception e)
		{
			logger.error("Exception " , e);
		}
	}
	 
	 
	 /**
	  * Routes an entry to its scorecard slot by case-insensitive category name. A name matching
	  * none of the five slots sets nothing.
	  */
	 public static void setBTTransCardData(TierNodeInfo.TransactionScorecard transCard, String grapName, TierNodeInfo.Alerts alerts) 
	 {
		try
		{ 
			if(grapName.equalsIgnoreCase(ExecDashboardConstants.STR_TIER_NORMAL))
			{
				transCard.setNormal(alerts);
				
			}
			if(grapName.equalsIgnoreCase(ExecDashboardConstants.STR_TIER_VERYSLOW)) 
			{
				transCard.setVerySlow(alerts);
			}
			if(grapName.equalsIgnoreCase(ExecDashboardConstants.STR_TIER_SLOW)) 
			{
				transCard.setSlow(alerts);
			}
			if(grapName.equalsIgnoreCase(ExecDashboardConstants.STR_TIER_ERRORS)) 
			{
				transCard.setErrors(alerts);
			}
			if(grapName.equalsIgnoreCase("stalls")) 
			{
				transCard.setStalls(alerts);
			}
		}catch(Exception e)
		{
			logger.error("Exception " , e);
		}
	}
	 
	 /**
	  * Sums the sample counts of the four BT category graphs found in the map, skipping missing
	  * definitions and null stats. Any exception returns 0, which makes every scorecard percentage
	  * 0.
	  */
	 private static long getTotalCount(HashMap<String, TierGraphInfo> tierGraphDTOMap,
								TimeBasedTestRunData timeBasedTestRunData) 
	 {
		try
		{
			long totalCount=0;
			GraphStats graphStats = new GraphStats();
			for (int i=0; i<arrBTGraphNames.length; i++) 
			{
				TierGraphInfo graphInfo = tierGraphDTOMap.get(arrBTGraphNames[i]);
				if(graphInfo == null) 
					continue;
				if(graphInfo.isDerivedGraph())
					graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(graphInfo.getDerivedGraphNumber(),
																						graphStats);
				else
					graphStats =timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphInfo.getGraphUniqueKeyDTOList().get(0),
																						graphStats);
				if(graphStats == null) continue;
				totalCount += graphStats.getCount();
			}
			return totalCount;
		}catch(Exception e)
		{
			logger.error("Exception " , e);
		}
		return 0;
	}
	 
	 /**
	  * Fills one scorecard entry. The percentage is count divided by totalCount times 100, and 0
	  * when totalCount is 0. Example: count 25 of total 200 gives 12.5. A null graphStats gives
	  * count 0 and average 0 but still sets the color.
	  */
	 public static void getTransInfoObject(GraphStats graphStats,long totalCount,String color,TierNodeInfo.Alerts alerts) 
	 {
		try
		{
			long count =0;
			double avgData = 0;
			if(graphStats != null) 
			{
				// -123456789 marks an invalid sample
				count = graphStats.getCount();
				if(count == -123456789L)
					count = 0;
				avgData = graphStats.getAvgData();
				if(avgData == -1.23456789E08)
					avgData = 0;
			} 
			
			alerts.setColor(color);
			if(totalCount != 0)
				alerts.setPercentage(((double)count/(double)totalCount)*100.0);
			else
				alerts.setPercentage(0.0);
			
			alerts.setData(count);
			alerts.setAvg(avgData);
		}catch(Exception e)
		{
			logger.error("Exception " , e);
		}
	}

	/**
	 * Get the count of vectors with Non-zero value (across all BTs/Internals)
	 * @param arrVectorList
	 * @param graphUniqueKeyDTO
	 * @param data
	 * @return
	 */
	private int getTotalNonZeroRowsCount(ArrayList<String> arrVectorList, GraphUniqueKeyDTO graphUniqueKeyDTO, TimeBasedTestRunData data){
		logger.debug("Method Called.arrVectorList - {}",arrVectorList);

		int vecCnt = 0;
		try {
			// The caller's key object is repointed at each vector in turn, so afterwards it refers
			// to the last vector. Any count other than 0 counts as a row.
			for (int i = 0; i < arrVectorList.size(); i++) {
				graphUniqueKeyDTO.setVectorName(this.extendedTierInfo.graphNames,arrVectorList.get(i));
				GraphStats graphUniqueKeyStatData = new GraphStats();
				data.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO, graphUniqueKeyStatData);
				
				long count = graphUniqueKeyStatData.getCount();
				if(count != 0){
					vecCnt++;
				}
			}
		} catch (Exception e) {
			logger.error("Exception ",e);
		}
		return vecCnt;
	}

	/**
	 * Get Business Transactions for the BT dashboard, resuming each tier from arrLastIndex
	 * and taking at most its share of btLimit rows per tier
	 * - Returns JSON string representation of data to be displayed
	 * @param data
	 * @param tierDto
	 * @param tierName - tier name as seperated by comma
	 * @param BTCategory - normal, slow, veryslow, errors (maps to Graph ID)
	 * @param btOffset
	 * @param btLimit
	 * @param arrLastIndex
	 * @return
	 */
	public String genBusinessTransactionJSON(TimeBasedTestRunData data, TierBusinessTransactionDTO tierDto, String tierName, String BTCategory, int btOffset, int btLimit, int[] arrLastIndex, ConcurrentHashMap<String,EDTierNodeBTDTO> nodeMap)
	{
		// Duration is logged in whole seconds, so runs under one second log 0.
		long checkTimeForComplete = System.currentTimeMillis();
		try{
			logger.debug("Method called entityName = {}, reqGraphName = {}, offset = {}, limit = {}", tierName, BTCategory, btOffset, btLimit);
			// Null data or tier name returns the DTO as it came in, serialized.
			if ((data == null) || (tierName == null)) {
				return tierDto.toJSONString();
			}
			int reqCnt = 0;

			// Entities are comma-separated, and each is a tier or tier>server>instance. Example:
			// "T1,T2>S1>I1" gives a tier-level entry and an instance-level entry. Positions in the
			// per-entity arrays follow this order.
			String[] inputVec =rptUtilsBean.split(tierName, ",");
			for (int i = 0; i < inputVec.length; i++) {
				String tierValue = inputVec[i].split(",")[0];
				String[] tierVector = null;
				boolean tierOnly = true;

				if (tierValue.contains(">"))
				{
					tierOnly = false;
				}
				tierVector = tierValue.split(">");
				String currentTier = tierVector[0];
				// An unknown tier, or an empty vector list below, returns immediately with the
				// rows gathered for earlier entities. Later entities are not processed.
				if (this.extendedTierInfo.getBusinessTransactionMap().get(tierVector[0]) == null)
				{
					return tierDto.toJSONString();
				}
				
				ArrayList<String> arrVectorList = null;
				if(tierOnly)
					arrVectorList = getVectorList(tierOnly, currentTier,null, null,nodeMap);
				else
					arrVectorList = getVectorList(tierOnly, currentTier,tierVector[1], tierVector[2],nodeMap);

				if (arrVectorList == null)
				{
					return tierDto.toJSONString();
				}
				
				//BT Category wise BT data
				int graphid = ExtendedTierInfo.BUSINESS_NORMAL_GRAPHID;//Default show NORMAL
				// Category names compare case-insensitively. Any text other than slow, veryslow or
				// errors uses the normal graph.
				if (BTCategory.equalsIgnoreCase("slow")) {
					graphid = ExtendedTierInfo.BUSINESS_SLOW_GRAPHID;
				}else if (BTCategory.equalsIgnoreCase("veryslow")) {
					graphid = ExtendedTierInfo.BUSINESS_VERYSLOW_GRAPHID;
				}else if (BTCategory.equalsIgnoreCase("errors")) {
					graphid = ExtendedTierInfo.BUSINESS_ERROR_GRAPHID;
				}

				GraphUniqueKeyDTO graphUniqueKeyDTO_BT_TotalCount = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_TOTALCOUNT_GRAPHID,	"",	this.extendedTierInfo.graphNames);
				GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, graphid, "",this.extendedTierInfo.graphNames);	
				GraphUniqueKeyDTO graphUniqueKeyDTO_BT_PVS = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_PERCENTAGE_GRAPHID, "",	this.extendedTierInfo.graphNames);
				int vecListLen = getTotalNonZeroRowsCount(arrVectorList, graphUniqueKeyDTO, data);
				
				// reqCnt accumulates across entities, so the DTO count is the running total of
				// non-zero vectors for every entity processed so far.
				reqCnt += vecListLen;

				tierDto.setCount(reqCnt);

				// Per-entity arrays are indexed by entity position, so the caller must size them
				// to at least the entity count.
				tierDto.getArrCount()[i] = vecListLen;
				tierDto.setBtCategory(BTCategory);

				double graphVal = 0.0D;
				double activeVal = 0.0D;

				//share of btLimit allowed for each tier
				int erecordLm = (int)Math.round(btLimit / (double)inputVec.length);

				// Resume position for this entity from the previous page. When it is at or past
				// the list end the entity adds no rows, and its saved last index is not updated.
				int startIndex = arrLastIndex[i];

				tierDto.getArrTotalVecListLen()[i] = arrVectorList.size();
				int k;
				if (startIndex < arrVectorList.size()) {
					// Only vectors with a non-zero count in the chosen category use the row
					// budget. Zero-count vectors are passed over without using it.
					for (k = startIndex; (k < arrVectorList.size()) && (erecordLm > 0); k++) {

						graphUniqueKeyDTO_BT_TotalCount.setVectorName(this.extendedTierInfo.graphNames, arrVectorList.get(k));
						graphUniqueKeyDTO.setVectorName(this.extendedTierInfo.graphNames, arrVectorList.get(k));
						graphUniqueKeyDTO_BT_PVS.setVectorName(this.extendedTierInfo.graphNames, arrVectorList.get(k));
						String arrVectorVal = arrVectorList.get(k);
						String[] vectorSplitVal = arrVectorVal.split(ExtendedTierInfo.VECTOR_SEPERATOR);
						TierBusinessTransactionDTO.RowData rowData = new TierBusinessTransactionDTO.RowData();

						double avgVal = 0.0D;
						GraphStats graphUniqueKeyStatData = new GraphStats();
						data.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO, graphUniqueKeyStatData);

						long count = graphUniqueKeyStatData.getCount();
						if (count != 0) {
							erecordLm--;
							rowData.setCount(count);
							rowData.setBt(vectorSplitVal[vectorSplitVal.length - 1]);
							rowData.setMin(graphUniqueKeyStatData.getMinData());
							rowData.setMax(graphUniqueKeyStatData.getMaxData());

							avgVal = TimeBasedDataUtils.isEmptyORNaNSample(graphUniqueKeyStatData.getAvgData()) ? 0.0D : graphUniqueKeyStatData.getAvgData();
							rowData.setAvg(avgVal);

							// The total-count stats are read into the same object. A row is added
							// only when that total is also non-zero, so a vector can use budget
							// without producing a row.
							graphUniqueKeyStatData = data.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO_BT_TotalCount, graphUniqueKeyStatData);
							if (graphUniqueKeyStatData.getCount() != 0)
							{
								rowData.setTotalCount(graphUniqueKeyStatData.getCount());
								rowData.setTier(vectorSplitVal[0]);
								tierDto.addRow(rowData);
								if(!tierOnly){
									rowData.setServer(vectorSplitVal[1]);
									rowData.setInstance(vectorSplitVal[2]);
								}
							}
						}
					}
					// k is the first vector not examined and is stored so the next page starts
					// there.
					tierDto.setLastIndex(k);
					tierDto.getArrLastIndex()[i] = k;
				}
			}
		} catch (Exception e){
			logger.error("Exception ",e);
		}
		long completeTime = System.currentTimeMillis();
		logger.debug("Total Time taken to init ExtendedTierInfoObject = {}" , (completeTime-checkTimeForComplete)/1000);
		return tierDto.toJSONString();
	}


	/**
	 * Method to generate the BT data for all vectors of the given tiers
	 * @param data
	 * @param tierDto
	 * @param tierName
	 * @param BTCategory
	 * @param nodeMap
	 * @return
	 */
	public String genBusinessTransactionJSON(TimeBasedTestRunData data, TierBusinessTransactionDTO tierDto, String tierName, String BTCategory,ConcurrentHashMap<String,EDTierNodeBTDTO> nodeMap)
	{
		// Unpaged variant: builds the same rows as the paged overload but over every vector of
		// each entity, with no budget and no resume index.
		long checkTimeForComplete = System.currentTimeMillis();
		try{
			logger.debug("Method called entityName = {}, reqGraphName = {}", tierName, BTCategory);
			if ((data == null) || (tierName == null)) {
				return tierDto.toJSONString();
			}


			int reqCnt = 0;

			String[] inputVec = rptUtilsBean.split(tierName,",");
			for (int i = 0; i < inputVec.length; i++) {
				String tierValue = inputVec[i].split(",")[0];
				String[] tierVector = null;
				boolean tierOnly = true;

				if (tierValue.contains(">"))
				{
					tierOnly = false;
				}
				tierVector = tierValue.split(">");
				String currentTier = tierVector[0];
				if (this.extendedTierInfo.getBusinessTransactionMap().get(tierVector[0]) == null)
				{
					return tierDto.toJSONString();
				}

				ArrayList<String> arrVectorList = null;
				if(tierOnly)
					arrVectorList = getVectorList(tierOnly, currentTier,null, null,nodeMap);
				else
					arrVectorList = getVectorList(tierOnly, currentTier,tierVector[1], tierVector[2],nodeMap);

				if (arrVectorList == null)
				{
					return tierDto.toJSONString();
				}

				int graphid = ExtendedTierInfo.BUSINESS_NORMAL_GRAPHID;
				if (BTCategory.equalsIgnoreCase("slow")) {
					graphid = ExtendedTierInfo.BUSINESS_SLOW_GRAPHID;
				}else if (BTCategory.equalsIgnoreCase("veryslow")) {
					graphid = ExtendedTierInfo.BUSINESS_VERYSLOW_GRAPHID;
				}else if (BTCategory.equalsIgnoreCase("errors")) {
					graphid = ExtendedTierInfo.BUSINESS_ERROR_GRAPHID;
				}

				GraphUniqueKeyDTO graphUniqueKeyDTO_BT_TotalCount = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_TOTALCOUNT_GRAPHID, "", this.extendedTierInfo.graphNames);
				GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, graphid, "", this.extendedTierInfo.graphNames);	
				GraphUniqueKeyDTO graphUniqueKeyDTO_BT_PVS = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_PERCENTAGE_GRAPHID, "", this.extendedTierInfo.graphNames);

				int vecListLen = getTotalNonZeroRowsCount(arrVectorList, graphUniqueKeyDTO, data);
				logger.debug("totalNonZeroCnt = {}, tierDto.getCount() = {}" ,vecListLen, tierDto.getCount());
				// The entity's non-zero rows are added to whatever count the DTO already carries,
				// so reusing a DTO across calls keeps increasing it.
				reqCnt = vecListLen + tierDto.getCount();
				tierDto.setCount(reqCnt);

				tierDto.getArrCount()[i] = vecListLen;
				tierDto.setBtCategory(BTCategory);

				double graphVal = 0.0D;
				double activeVal = 0.0D;

				tierDto.getArrTotalVecListLen()[i] = arrVectorList.size();

				for (int k = 0; k < arrVectorList.size(); k++) {
					graphUniqueKeyDTO_BT_TotalCount.setVectorName(this.extendedTierInfo.graphNames, arrVectorList.get(k));
					graphUniqueKeyDTO.setVectorName(this.extendedTierInfo.graphNames, arrVectorList.get(k));
					graphUniqueKeyDTO_BT_PVS.setVectorName(this.extendedTierInfo.graphNames, arrVectorList.get(k));
					String arrVectorVal = arrVectorList.get(k);
					String[] vectorSplitVal = arrVectorVal.split(ExtendedTierInfo.VECTOR_SEPERATOR);
					TierBusinessTransactionDTO.RowData rowData = new TierBusinessTransactionDTO.RowData();

					double avgVal = 0.0D;
					GraphStats graphUniqueKeyStatData = new GraphStats();
					data.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO, graphUniqueKeyStatData);
					long count = graphUniqueKeyStatData.getCount();
					if (count != 0) {
						rowData.setBt(vectorSplitVal[vectorSplitVal.length - 1]);
						rowData.setCount(count);
						rowData.setMin(graphUniqueKeyStatData.getMinData());
						rowData.setMax(graphUniqueKeyStatData.getMaxData());

						avgVal = TimeBasedDataUtils.isEmptyORNaNSample(graphUniqueKeyStatData.getAvgData()) ? 0.0D : graphUniqueKeyStatData.getAvgData();
						rowData.setAvg(avgVal);

						graphUniqueKeyStatData = data.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO_BT_TotalCount, graphUniqueKeyStatData);
						if (graphUniqueKeyStatData.getCount() != 0)
						{
							rowData.setTotalCount(graphUniqueKeyStatData.getCount());
							rowData.setTier(vectorSplitVal[0]);
							tierDto.addRow(rowData);
							if(!tierOnly){
								rowData.setServer(vectorSplitVal[1]);
								rowData.setInstance(vectorSplitVal[2]);
							}
						}
					}
				}
			}
		}catch(Exception e)
		{
			logger.error("Exception ",e);
		}
		long completeTime = System.currentTimeMillis();
		logger.debug("Total Time taken to init ExtendedTierInfoObject = {}" , (completeTime-checkTimeForComplete)/1000);
		return tierDto.toJSONString();
	}

	/**
	 * Method to generate JSON with normal, slow, very slow and error data of all BTs
	 * @param data
	 * @param tierName
	 * @param BTCategory
	 * @param offset
	 * @param limit
	 * @param startIndex
	 * @return
	 */
	public String genAllBusinessTransactionJSON(TimeBasedTestRunData data, String tierName, String BTCategory, int offset, int limit, int startIndex)
	{
		// Builds the all-category table for one entity. Only the first comma-separated entry of
		// tierName is used, and rows start at startIndex until limit rows with data are produced.
		long checkTimeForComplete = System.currentTimeMillis();
		TierBusinessTransactionDTO tierDto = new TierBusinessTransactionDTO();
		tierDto.setData(null);
		try{
			logger.debug("Method called entityName = {}, reqGraphName = {}, offset = {}, limit = {}", tierName, BTCategory, offset, limit);
			if ((data == null) || (tierName == null)) {
				return tierDto.toJSONString();
			}
			int erecordLm = limit;
			
			
			String[] inputVec = tierName.split(",");
			String tierValue = inputVec[0];
			String[] tierVector = null;
			boolean tierOnly = true;

			if (tierValue.contains(">"))
				tierOnly = false;
			
			tierVector = tierValue.split(">");
			String currentTier = tierVector[0];
			if (this.extendedTierInfo.getBusinessTransactionMap().get(tierVector[0]) == null)
				return tierDto.toJSONString();
			
			ArrayList<String> arrVectorList = null;
			if(tierOnly)
				arrVectorList = getVectorList(tierOnly, currentTier,null, null,null);
			else
				arrVectorList = getVectorList(tierOnly, currentTier,tierVector[1], tierVector[2],null);
			
			if (arrVectorList == null)
				return tierDto.toJSONString();

			GraphUniqueKeyDTO graphUniqueKeyDTO_BT_NormalCount = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_NORMAL_GRAPHID, "", this.extendedTierInfo.graphNames);
			GraphUniqueKeyDTO graphUniqueKeyDTO_BT_SlowCount = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_SLOW_GRAPHID, "", this.extendedTierInfo.graphNames);
			GraphUniqueKeyDTO graphUniqueKeyDTO_BT_VerySlowCount = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_VERYSLOW_GRAPHID, "", this.extendedTierInfo.graphNames);
			GraphUniqueKeyDTO graphUniqueKeyDTO_BT_ErrorCount = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_ERROR_GRAPHID, "", this.extendedTierInfo.graphNames);
			GraphUniqueKeyDTO graphUniqueKeyDTO_BT_TotalCount = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_TOTALCOUNT_GRAPHID, "", this.extendedTierInfo.graphNames);	
			GraphUniqueKeyDTO graphUniqueKeyDTO_BT_PVS = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_PVS_GRAPHID, "",	this.extendedTierInfo.graphNames);
			
			// The helper also writes the summed total count into tierDto. The returned value is
			// the number of vectors with a non-zero total.
			int vecListLen = getAllTotalNonZeroRowsCount(arrVectorList, graphUniqueKeyDTO_BT_TotalCount, graphUniqueKeyDTO_BT_NormalCount, graphUniqueKeyDTO_BT_SlowCount, graphUniqueKeyDTO_BT_VerySlowCount, graphUniqueKeyDTO_BT_ErrorCount, data, tierDto);
			
			tierDto.setCount(vecListLen);
			tierDto.setBtCategory(BTCategory);

			long normalCountVec = 0L;
			double normalAvgVec = 0.0D;
			long slowCountVec = 0L;
			double slowAvgVec = 0.0D;
			long veryslowCountVec = 0L;
			double veryslowAvgVec = 0.0D;
			long errorCountVec = 0L;
			double errorAvgVec = 0.0D;


			int k = 0;
			// A start index past the end restarts from 0 instead of returning an empty page.
			if (startIndex >= arrVectorList.size()){
				startIndex = 0;
			}
			for (k = startIndex; k < arrVectorList.size(); k++) 
			{
				if (erecordLm <= 0)
				{
					break;
				}

				graphUniqueKeyDTO_BT_TotalCount.setVectorName(this.extendedTierInfo.graphNames, arrVectorList.get(k));
				graphUniqueKeyDTO_BT_NormalCount.setVectorName(this.extendedTierInfo.graphNames, arrVectorList.get(k));
				graphUniqueKeyDTO_BT_SlowCount.setVectorName(this.extendedTierInfo.graphNames, arrVectorList.get(k));
				graphUniqueKeyDTO_BT_VerySlowCount.setVectorName(this.extendedTierInfo.graphNames, arrVectorList.get(k));
				graphUniqueKeyDTO_BT_ErrorCount.setVectorName(this.extendedTierInfo.graphNames, arrVectorList.get(k));
				graphUniqueKeyDTO_BT_PVS.setVectorName(this.extendedTierInfo.graphNames, arrVectorList.get(k));
				
				String arrVectorVal = arrVectorList.get(k);
				String[] vectorSplitVal = arrVectorVal.split(ExtendedTierInfo.VECTOR_SEPERATOR);
				TierBusinessTransactionDTO.AllRowData rowData = new TierBusinessTransactionDTO.AllRowData();

				long totalCount = 0L;
				double totalAvg = 0.0D;
				double pvs = 0.0D;


				normalCountVec = 0L;
				normalAvgVec = 0.0D;
				slowCountVec = 0L;
				slowAvgVec = 0.0D;
				veryslowCountVec = 0L;
				veryslowAvgVec = 0.0D;
				errorCountVec = 0L;
				errorAvgVec = 0.0D;

				GraphStats graphUniqueKeyStatData = new GraphStats();

				data.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO_BT_NormalCount, graphUniqueKeyStatData);
				normalCountVec = graphUniqueKeyStatData.getCount();
				normalAvgVec = graphUniqueKeyStatData.getAvgData();

				graphUniqueKeyStatData = data.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO_BT_SlowCount, graphUniqueKeyStatData);
				slowCountVec = graphUniqueKeyStatData.getCount();
				slowAvgVec = graphUniqueKeyStatData.getAvgData();

				graphUniqueKeyStatData = data.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO_BT_VerySlowCount, graphUniqueKeyStatData);
				veryslowCountVec = graphUniqueKeyStatData.getCount();
				veryslowAvgVec = graphUniqueKeyStatData.getAvgData();

				graphUniqueKeyStatData = data.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO_BT_ErrorCount, graphUniqueKeyStatData);
				errorCountVec = graphUniqueKeyStatData.getCount();
				errorAvgVec = graphUniqueKeyStatData.getAvgData();

				// A vector yields a row when any one of the four category counts is non-zero, and
				// each row uses one unit of the limit.
				if ((normalCountVec != 0L) || (slowCountVec != 0L) || (veryslowCountVec != 0L) || (errorCountVec != 0L))
				{
					erecordLm--;
					rowData.setBt(vectorSplitVal[vectorSplitVal.length - 1]);

					rowData.setNormalCount(normalCountVec);
					rowData.setSlowCount(slowCountVec);
					rowData.setVslowCount(veryslowCountVec);
					rowData.setErrorCount(errorCountVec);


					rowData.setNormalAvg(TimeBasedDataUtils.isEmptyORNaNSample(normalAvgVec) ? 0.0D : normalAvgVec);
					rowData.setSlowAvg(TimeBasedDataUtils.isEmptyORNaNSample(slowAvgVec) ? 0.0D : slowAvgVec);
					rowData.setVslowAvg(TimeBasedDataUtils.isEmptyORNaNSample(veryslowAvgVec) ? 0.0D : veryslowAvgVec);
					rowData.setErrorAvg(TimeBasedDataUtils.isEmptyORNaNSample(errorAvgVec) ? 0.0D : errorAvgVec);

					graphUniqueKeyStatData = data.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO_BT_TotalCount, graphUniqueKeyStatData);
					rowData.setTotalCount(graphUniqueKeyStatData.getCount());
					rowData.setTotalAvg(graphUniqueKeyStatData.getAvgData());
					graphUniqueKeyStatData = data.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO_BT_PVS, graphUniqueKeyStatData);
					// TPS is the pvs graph average rounded to the nearest whole number. Example:
					// 3.5 becomes 4.
					long pvsValue = Math.round(graphUniqueKeyStatData.getAvgData());
					rowData.setTotalTPS((int)pvsValue);
					rowData.setTier(vectorSplitVal[0]);
					tierDto.addAllRowData(rowData);
				}

			}
			// k is the index after the last vector examined and is used as the resume point.
			tierDto.setLastIndex(k);
		}catch(Exception e)
		{
			logger.error("Exception ",e);
		}
		// Runs after the main try, so it also runs when an exception stopped the loop. The early
		// returns above skip it.
		tierDto.postProcess();
		long completeTime = System.currentTimeMillis();
		logger.debug("Total Time taken to init ExtendedTierInfoObject = {}" , (completeTime-checkTimeForComplete)/1000);
		return tierDto.toJSONString();
	}

	/**
	 * - writes every graph dto of the tbtrd with its samples to tbtrdDump.txt and logs the tbtrd
	 */
	public void dumpTBTRD(TimeBasedTestRunData data,ExtendedTierInfo eti)
	{
		logger.debug("Method Called");
		try
		{
			File dumpFile = new File(Config.getWorkPath() +"/webapps/netstorm/logs/" + "tbtrdDump.txt");
			if (!dumpFile.exists()) {
				dumpFile.createNewFile();
			}
			// Opening with append false empties the file first. The finally block closes the
			// writer even when a write throws.
			FileWriter fwrite = new FileWriter(dumpFile, false);
			try {

			GraphUniqueKeyDTO graphUniqueKeyDTO = null;
			TimeBasedDTO timeBasedDTO = null;
			for(int i =0; i<data.getArrGraphUniqueKeyDTO().length; i++)
			{
				graphUniqueKeyDTO	= data.getArrGraphUniqueKeyDTO()[i];
				// A key with no TimeBasedDTO throws on the next line. The dump stops there, lines
				// already written stay, and the three logging calls are skipped.
				timeBasedDTO = data.getTimeBasedDTO(graphUniqueKeyDTO);

				fwrite.write("GraphDTO: " + graphUniqueKeyDTO + ", Data: " + rptUtilsBean.doubleArrayToList(timeBasedDTO.getArrGraphSamplesData()) + "\n");

			}
			} finally {
				fwrite.close();
			}
			data.logInfo();
			data.logLastAvgGraphSamples();
			data.logGraphSamples();
		} catch (Exception ex)
		{
			logger.error("Exception ",ex);
		}

	}

	/**
	 * - returns the count of vectors with non-zero total count and sets the summed total count on tierDto
	 * @param arrVectorList
	 * @param graphUniqueKeyDTO
	 * @param graphUniqueKeyDTO_Normal
	 * @param graphUniqueKeyDTO_Slow
	 * @param graphUniqueKeyDTO_VerySlow
	 * @param graphUniqueKeyDTO_Error
	 * @param data
	 * @param tierDto
	 * @return
	 */
	private int getAllTotalNonZeroRowsCount(ArrayList<String> arrVectorList, GraphUniqueKeyDTO graphUniqueKeyDTO, GraphUniqueKeyDTO graphUniqueKeyDTO_Normal, GraphUniqueKeyDTO graphUniqueKeyDTO_Slow, GraphUniqueKeyDTO graphUniqueKeyDTO_VerySlow,
			GraphUniqueKeyDTO graphUniqueKeyDTO_Error, TimeBasedTestRunData data, TierBusinessTransactionDTO tierDto){
		
		logger.debug("Method Called.arrVectorList - {}",arrVectorList);

		int currentCount = 0;
		int nonZeroCount = 0;
		long graphCount = 0L;
		try {
			// Example: vectors with total counts 40, 0 and 60 return 2 and set the DTO total to
			// 100. Counts are summed into an int.
			for (int i = 0; i < arrVectorList.size(); i++) {
				graphUniqueKeyDTO.setVectorName(this.extendedTierInfo.graphNames, arrVectorList.get(i));
				GraphStats graphUniqueKeyStatData = new GraphStats();
				data.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO, graphUniqueKeyStatData);
				
				long count = graphUniqueKeyStatData.getCount();
				if(count != 0){
					currentCount += count;
					nonZeroCount++;
				}
			}
			// The sum is written even when it is 0 and replaces any earlier total on tierDto.
			// Later row percentages divide by this value.
			tierDto.setTotalCount(currentCount);
		} catch (Exception e) {
			logger.error("Exception ",e);
		}
		
		return nonZeroCount;
	}

	/**
	 * - returns the count of vectors with non-zero total count and sets the summed total count on tierDto
	 * @param arrVectorList
	 * @param graphUniqueKeyDTO
	 * @param graphUniqueKeyDTO_Normal
	 * @param graphUniqueKeyDTO_Slow
	 * @param data
	 * @param tierDto
	 * @return
	 */
	private int getExtAllTotalNonZeroRowsCount(ArrayList<String> arrVectorList, GraphUniqueKeyDTO graphUniqueKeyDTO, GraphUniqueKeyDTO graphUniqueKeyDTO_Normal, GraphUniqueKeyDTO graphUniqueKeyDTO_Slow,
			 TimeBasedTestRunData data, TierBusinessTransactionDTO tierDto){
		
		logger.debug("Method Called.arrVectorList - {}",arrVectorList);

		int currentCount = 0;
		int nonZeroCount = 0;
		long graphCount = 0L;
		try {
			// Same computation as getAllTotalNonZeroRowsCount. The first key decides which graph's
			// count is summed and tested.
			for (int i = 0; i < arrVectorList.size(); i++) {
				graphUniqueKeyDTO.setVectorName(this.extendedTierInfo.graphNames, arrVectorList.get(i));
				GraphStats graphUniqueKeyStatData = new GraphStats();
				data.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO, graphUniqueKeyStatData);
				
				long count = graphUniqueKeyStatData.getCount();
				if(count != 0){
					currentCount += count;
					nonZeroCount++;
				}
			}
			tierDto.setTotalCount(currentCount);
		} catch (Exception e) {
			logger.error("Exception ",e);
		}
		
		return nonZeroCount;
	}
	
	protected HashSet<String> getDirectoryListings(String dirName)
	{
		File folder = new File(dirName);
		// File.list returns null for a missing or unreadable directory, and Arrays.asList then
		// throws.
		return new HashSet<String>(Arrays.asList(folder.list()));
	}
	
	protected EntityDataKey getEntityDataKey(String serverName, String testRun){
		EntityDataKey entityDataKey = new EntityDataKey(serverName, testRun);
		return entityDataKey;
	}
	
	//maps the part of each file name before '$' to the full file name
	protected HashMap<String,String> getDirectoryListingsFromServer(String dirName)
	{
		File folder = new File(dirName);
		String[] fileNames = folder.list(); 
		HashMap<String, String> fileAvailableMap = new HashMap<String,String>();
		for(String fileName : fileNames)
		{
			// The class [$$] matches a single '$'. Example: "abc$1.txt" maps "abc" to "abc$1.txt".
			// A later file with the same prefix overwrites the earlier entry.
			fileAvailableMap.put(fileName.split("[$$]")[0], fileName); 
		}
		return fileAvailableMap;
	}

	/**
	 * Backends whose actual name starts with JMSP feed the producer and those starting with JMSC
	 * feed the consumer. Each call appends the actual name to a comma-separated list and sets the
	 * display name through getGroupName. Example: producers "JMSPa" then "JMSPb" give actual name
	 * "JMSPa,JMSPb". Any other name leaves both untouched.
	 */
	public void prepareMergedBackendName(final TierBackendInfo backend, TierCallData.BackEnd be, Producer p, Consumer c,
			String mappedBackend) {
		if (backend == null)                     return;

		if(backend.getAcutalNodeName().startsWith("JMSP")) {
			if(p.getActulName() == null) {
				p.setActulName(backend.getAcutalNodeName());
			}else {
				p.setActulName(p.getActulName()+","+backend.getAcutalNodeName());
			}

		    p.setName(getGroupName(mappedBackend));
			be.setProducer(p);
		}

		if(backend.getAcutalNodeName().startsWith("JMSC")) {
			if(c.getActualName() == null) {
				c.setActualName(backend.getAcutalNodeName());
			}else {
				c.setActualName(c.getActualName()+","+backend.getAcutalNodeName());
			}
			c.setName(getGroupName(mappedBackend));
			be.setConsumer(c);
		}
	}

	/**
	 * Builds one name shared by a JMS producer and consumer. It splits on '_', blanks a third part
	 * equal to NA or null, or keeps only three parts when there are more. The non-empty parts are
	 * joined, and the first four characters are replaced by "JMS". Example: "JMSP_Q1_NA" gives
	 * "JMS_Q1" and "JMSC_Q1_x_y" gives "JMS_Q1_x". A first part shorter than four characters
	 * throws, and the original name is returned.
	 */
	protected String mergeJMSProducerConsumer(String backEndName) {
		try {
			if (!backEndName.startsWith("JMS") && !backEndName.startsWith("jms")) {
				return backEndName;
			}

			String result_destiantion = null;
			String temp = null;

			String[] arr = backEndName.split("_");
			int n = arr.length;
			if (arr.length > 2) {
				if (("NA".equals(arr[2].toUpperCase()))||("null".equals(arr[2]))) {
					arr[2] = "";
				}
				else if (arr.length > 3) {
					arr[3] = "";
					n = 3;
				}
			}
			temp = arr[0];
			for (int i = 1; i < n; i++) {
				if(arr[i].length()>0) {
					temp = temp + "_" + arr[i];
				}
			}
			 result_destiantion = "JMS" + temp.substring(4, temp.length());

			
			// The mapping is stored only when mapping properties exist. It is stored before
			// backEndName is reassigned, so a failure here still returns the original name.
			if (tierMappingProperites != null)
				tierMappingProperites.put(backEndName, result_destiantion);
			backEndName = result_destiantion; 
			return backEndName; 
		}
		catch(Exception ex) {
			logger.error("Exception ", ex);
		}
		return backEndName;
	}

	/**
	 * Returns the group mapped to the name, or the name itself when no group file is loaded or it
	 * has no entry. An exception also returns the name.
	 */
	protected String getGroupName(String oName) {
		try {
		if (tierGroupMappingProperites == null)                                                                    return oName; 

		if (!tierGroupMappingProperites.containsKey(oName))                                                        return oName;
		return (String) tierGroupMappingProperites.get(oName.trim());
	}catch(Exception e) { 
		logger.error("Exception ", e);
		return oName; 
	}

	}

	/**
	 * Convenience overload with no zero-call list, producer or consumer.
	 */
	private void getBackendMergedData(boolean flag, ArrayList<TierBackendInfo> result, TimeBasedTestRunData timeBasedTestRunData, TierCallData.BackEndData backEndData, ExtendedOneToOneTierInfo entityExtendedTierInfo) {   
		getBackendMergedData(flag, result, timeBasedTestRunData, backEndData, null, null, null, entityExtendedTierInfo);
	}

	/**
	 * Aggregates the metrics of several backends into one BackEndData. Calls, call counts and
	 * errors are summed. Response time is weighted by call count and then divided by the total
	 * count. Example: A at 100 ms with 10 calls and B at 200 ms with 30 calls give (1000 + 6000) /
	 * 40 = 175. A metric no backend supplied is reported as -1.
	 */
	private void getBackendMergedData(boolean flag, ArrayList<TierBackendInfo> result, TimeBasedTestRunData timeBasedTestRunData, TierCallData.BackEndData backEndData, ArrayList<String> zeroCallNodeList, Producer producer, Consumer consumer, ExtendedOneToOneTierInfo entityExtendedTierInfo) {
		// 0 = attribute not available, 1 = attribute found
		int statusCallsFoundOrNot = 0;
		int statusCallsCountFoundOrNot = 0;
		int statusResCallsFoundOrNot = 0;
		int statusErrorsFoundOrNot = 0;
		int statusTotalErrorsFoundOrNot = 0;

		// Running totals across all backends. totalCallsTmp only holds totalCalls for the rounding
		// step.
		double totalCalls = 0, totalCallCount = 0, totalErrorsPerSec = 0, totalErrors = 0 ,totalCallsTmp = 0, totalResTime = 0;

		String backendList = "";
		GraphStats statList = new GraphStats(); 
		try {
			logger.debug("Backend List Size = {}", result.size());

			for (int k = 0; k < result.size(); k++) {
				TierBackendInfo backendInfoObj = result.get(k);
				if (backendInfoObj == null) {
					continue;
				}


				ArrayList<TierGraphInfo> tierGraphInfoList = backendInfoObj.getTierGraphDTOList();
				logger.debug("TierGraphInfo List Size = {}", tierGraphInfoList.size());

				if (tierGraphInfoList == null || tierGraphInfoList.size() == 0)                                            continue;

				if (k < result.size() - 1) {
					backendList += backendInfoObj.getAcutalNodeName() + ",";
				} else {
					backendList += backendInfoObj.getAcutalNodeName();
				}

				double calls = 0, callCount = 0, resTime = 0, errors = 0, backendTotalErrors = 0;
				logger.debug("Processing backendName = {}", backendInfoObj.getAcutalNodeName());
				for (int i = 0; i < tierGraphInfoList.size(); i++) {
					TierGraphInfo tierGraphInfoObj = tierGraphInfoList.get(i);
					if(tierGraphInfoObj == null)               continue;
					if (timeBasedTestRunData != null) {
						double value = Double.NaN;

						// Graphs of type "S" have no samples of their own. Their value is computed
						// from a formula by getStaticGraphValue.
						if("S".equals(tierGraphInfoObj.getType())) {
							value = getStaticGraphValue(tierGraphInfoObj, backendInfoObj, entityExtendedTierInfo);
						} else {

							if (tierGraphInfoObj.isDerivedGraph()) {
								timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(tierGraphInfoObj.getDerivedGraphNumber(), statList);
							} else {
								timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(tierGraphInfoObj.getGraphUniqueKeyDTOList().get(0), statList);
								if ( statList == null ) {
									logger.error("graphStats coming null for tierGraphInfo = {}", tierGraphInfoObj);
									continue;
								}

								// Call-count graphs use the number of samples. A count of 0 or
								// less records the backend in zeroCallNodeList when one is
								// supplied.
								if (tierGraphInfoObj.getTierGraphName().equals("callCount")) {
									value = statList.getCount();
									if (value <= 0) {
										if (zeroCallNodeList != null) {
											zeroCallNodeList.add(backendInfoObj.getAcutalNodeName());
										}
									}
								} else if (tierGraphInfoObj.getTierGraphName().equals("totalErrors")) {
									// Total errors use the last sample, and the remaining graphs
									// use the average or the last sample per requestType.
									value = statList.getLastSample();
								} else {

									if (requestType.equals("average")) {
										value = statList.getAvgData();
									} else {
										value = statList.getLastSample();
									}
								}
							}


							// Version-1 entities may pass the value through a formula in which the
							// entity's own placeholder stands for the raw value.
							if (entityExtendedTierInfo.getVer() == 1) {
								logger.debug("graph value = {}for node:{} backend={} entity={}", value, entityExtendedTierInfo.getAcutalNodeName(), backendInfoObj.getAcutalNodeName(), tierGraphInfoObj.getEntity());
								String dFormula = tierGraphInfoObj.getAddStrToDerivedFrmula();
								if( dFormula!= null ) {
									value = getValueUsingFormula(dFormula, tierGraphInfoObj.getEntity(), value);
									logger.debug("setting graph value as = {}after apaplying formaula = {} for node:{} backend={} entity={}", value, dFormula, entityExtendedTierInfo.getAcutalNodeName(), backendInfoObj.getAcutalNodeName(), tierGraphInfoObj.getEntity());
								}
							}
						}

						// Missing data becomes 0 yet still marks the metric as found below, so the
						// output shows 0 rather than -1.
						if (TimeBasedDataUtils.isEmptyORNaNSample(value)) {		
							value = 0;
						}
						if (tierGraphInfoObj.getTierGraphName().equals("calls")) {
							calls = value;
							statusCallsFoundOrNot = 1;
						} else if (tierGraphInfoObj.getTierGraphName().equals("resCalls")) {
							resTime = value;
							statusResCallsFoundOrNot = 1;
						} else if (tierGraphInfoObj.getTierGraphName().equals("callCount")) {
							callCount = value;
							statusCallsCountFoundOrNot = 1;
						} else if (tierGraphInfoObj.getTierGraphName().equals("errors")) {
							errors = value;
							statusErrorsFoundOrNot = 1;
						} else if (tierGraphInfoObj.getTierGraphName().equals("totalErrors")) {
							backendTotalErrors = value;
							statusTotalErrorsFoundOrNot = 1;
						} else {
							logger.error("Unknown derivedGraphName type occured name = {}", tierGraphInfoObj.getTierGraphName());
						}
					}
				}

				logger.debug("\t\tcalls = {}, callCount = {}, resTime = {}, errors = {}", calls, callCount, resTime, errors);
				// Producer and consumer totals are built the same way as the overall totals, so
				// they can be finished and averaged separately later in this method.
				if(backendInfoObj.getAcutalNodeName().startsWith("JMSP")) {
					if(producer != null) {
						Producer.ProducerData tmpdata = producer.getData();
						tmpdata.setTotalCalls(tmpdata.getTotalCalls()+calls);
						tmpdata.setTotalCallCount(tmpdata.getTotalCallCount() + callCount);
						tmpdata.setTotalErrorsPerSec(tmpdata.getTotalErrorsPerSec() + errors);
						tmpdata.setTotalErrors(tmpdata.getTotalErrors() + backendTotalErrors);
						if(callCount == 0.0) {
							tmpdata.setTotalResTime(tmpdata.getTotalResTime() + resTime);	
						} else {
							tmpdata.setTotalResTime(tmpdata.getTotalResTime() +  resTime * callCount);
						}
					}
				}

				if(backendInfoObj.getAcutalNodeName().startsWith("JMSC")) {
					if(consumer != null) {
						Consumer.ConsumerData tmpdata = consumer.getData();
						tmpdata.setTotalCalls(tmpdata.getTotalCalls()+calls);
						tmpdata.setTotalCallCount(tmpdata.getTotalCallCount() + callCount);
						tmpdata.setTotalErrorsPerSec(tmpdata.getTotalErrorsPerSec() + errors);
						tmpdata.setTotalErrors(tmpdata.getTotalErrors() + backendTotalErrors);	
						if(callCount == 0.0) {
							tmpdata.setTotalResTime(tmpdata.getTotalResTime() + resTime);	
						} else {
							tmpdata.setTotalResTime(tmpdata.getTotalResTime() +  resTime * callCount);
						}
					}	
				}
				// A backend with a call count of 0 adds its response time unweighted.
				totalCalls += calls;
				totalCallCount += callCount;
				totalErrorsPerSec += errors;
				totalErrors += backendTotalErrors;
				// response time is weighted by call count so it can be averaged over all backends
				if(callCount == 0.0) {
					totalResTime += resTime;	
				} else {
					totalResTime += resTime * callCount;
				}
			}

			logger.debug("*************Total******************");
			backEndData.setAsync(flag);


			if (statusCallsFoundOrNot != 0) {
				totalCallsTmp = totalCalls;

				// Calls are rounded to two decimals. Example: 12.345 becomes 1234.5, which rounds
				// to 1235 and gives 12.35.
				backEndData.setCalls(Math.round(totalCallsTmp * 100) / 100.0);
			} else {
				backEndData.setCalls(-1);
			}


			if (statusResCallsFoundOrNot != 0) {
				// With a total call count of 0 the summed response times are reported as they are.
				if (totalCallCount != 0) {
					backEndData.setResCalls(totalResTime / totalCallCount);
				} else {
					backEndData.setResCalls(totalResTime);
				}
			} else {
				backEndData.setResCalls(-1.0);
			}

			if (statusCallsCountFoundOrNot != 0) {
				// Counts and error totals are truncated to int, so 7.9 is reported as 7.
				backEndData.setCallCount((int)totalCallCount);
			} else {
				backEndData.setCallCount(-1);
			}

			if (statusErrorsFoundOrNot != 0) {
				
				backEndData.setErrors((int)totalErrorsPerSec);
			} else {
				backEndData.setErrors(-1);
			}
			if (statusTotalErrorsFoundOrNot != 0) {
				backEndData.setTotalErrors((int)totalErrors);
			} else {
				backEndData.setTotalErrors(-1);
			}

			// Finishes the producer figures: the weighted response time is divided by its call
			// count, counts and errors are truncated, and calls are rounded to three decimals.
			if(producer != null) {
				Producer.ProducerData tmp = producer.getData();
				if(tmp.getTotalCallCount() != 0) {
					tmp.setTotalResTime( tmp.getTotalResTime() / tmp.getTotalCallCount());
				}
				tmp.setTotalErrors(((int)(tmp.getTotalErrors()))); 
				tmp.setTotalCallCount((int)(tmp.getTotalCallCount()));
				tmp.setTotalErrorsPerSec((int)(tmp.getTotalErrorsPerSec()));
				tmp.setTotalCalls(roundUp(tmp.getTotalCalls(), 3));
			}

			if(consumer != null) {
				Consumer.ConsumerData tmp = consumer.getData();
				if(tmp.getTotalCallCount() != 0) {
					tmp.setTotalResTime( tmp.getTotalResTime() / tmp.getTotalCallCount());
				}
				tmp.setTotalErrors(((int)(tmp.getTotalErrors()))); 
				tmp.setTotalCallCount((int)(tmp.getTotalCallCount()));
				tmp.setTotalErrorsPerSec((int)(tmp.getTotalErrorsPerSec()));
				tmp.setTotalCalls(roundUp(tmp.getTotalCalls(), 3));
			}

			logger.debug("totalCalls = {}, totalCallCount = {}, totalResTime = {}, totalErrorsPerSec = {}", totalCalls, totalCallCount, totalResTime, totalErrorsPerSec);
		} catch (Exception ex) {
			// An exception part-way leaves backEndData holding whatever was set before it.
			logger.error("Exception ", ex);
		}
	}

	/**
	 * Fills each {name} placeholder of the graph's formula and then evaluates it with exp4j. A
	 * placeholder takes the backend's property of that name if present. Otherwise it takes the
	 * entity's node graph of that name (count for "count" graphs, else average or last sample),
	 * and else 0. Example: "{maxConn}*{calls}" with property maxConn 10 and node calls average 2.5
	 * evaluates "10*2.5" to 25. A null formula or an evaluation error returns NaN.
	 */
	protected double getStaticGraphValue(TierGraphInfo tierGraphInfoObj, TierBackendInfo backendInfoObj,
			ExtendedOneToOneTierInfo entityExtendedTierInfo) {

		double retVal = Double.NaN;
		try {
			GraphStats graphStats = new GraphStats();
			Map<String, String> backEndPropMap = backendInfoObj.getPropMap();
			String derivedFrmula = tierGraphInfoObj.getAddStrToDerivedFrmula();
			if( derivedFrmula == null ) {
				logger.error("derived formula is null for node:{}backend = {} entity={}", entityExtendedTierInfo.getAcutalNodeName(), backendInfoObj.getAcutalNodeName(), tierGraphInfoObj.getEntity());
				return retVal;
			}

			// replace each {name} placeholder with a backend property or the current node graph value
			Pattern pattern = Pattern.compile("\\{[a-zA-Z]*\\}");
			Matcher matcher = pattern.matcher(derivedFrmula);
			while (matcher.find()) {
				String subStr = matcher.group();
				String str = subStr.substring(1,subStr.length()-1);
				// Default text, so an unresolved placeholder contributes 0 to the formula.
				String nodeValueStr = "0";
				if( backEndPropMap != null && backEndPropMap.containsKey(str) ) {
					logger.debug("found property in backend node params, value = {}",  backEndPropMap.get(str));
					nodeValueStr = backEndPropMap.get(str);
				} else {
					TierGraphInfo tierGraphInfo = entityExtendedTierInfo.getTierGraphDTOMap().get(str);
					if( tierGraphInfo != null ) {
						logger.debug("found property in node info graph = {}",  tierGraphInfo.getEntity());
						if (tierGraphInfo.isDerivedGraph()) {
							timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(tierGraphInfo.getDerivedGraphNumber(), graphStats);
						}else {
							timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(tierGraphInfo.getGraphUniqueKeyDTOList().get(0), graphStats);
						}
						if( graphStats != null ) {
							double nodeValue = Double.NaN;
							if( tierGraphInfo.getTierGraphName() != null && tierGraphInfo.getTierGraphName().equalsIgnoreCase("count") ) {
								nodeValue = graphStats.getCount();
							}
							else {
								if (requestType.equals("average")) {
									nodeValue = graphStats.getAvgData();
								} else {
									nodeValue = graphStats.getLastSample();
								}
							}
							if( TimeBasedDataUtils.isEmptyORNaNSample(nodeValue) ) {
								logger.error("nodevalue found isEmptyORNaNSample");
								nodeValue = 0;
							}

							logger.debug("found nodevalue = {}for node:{}backend = {} entity={}", nodeValue, entityExtendedTierInfo.getAcutalNodeName(), backendInfoObj.getAcutalNodeName(), tierGraphInfoObj.getEntity());
							nodeValueStr = String.valueOf(nodeValue);
						}
					}
					else {
						logger.error("pattern not found in backend info as well as nodeinfo graph, setting value as 0.0 for node={}",entityExtendedTierInfo.getAcutalNodeName());
					}
				}
				logger.debug("replacing pattern = {} with value={} for node:{}backend = {} entity={}", subStr, nodeValueStr, entityExtendedTierInfo.getAcutalNodeName(), backendInfoObj.getAcutalNodeName(), tierGraphInfoObj.getEntity());
				// Replaces every occurrence of this placeholder text, so a repeated name is
				// resolved once.
				derivedFrmula = derivedFrmula.replace(subStr, nodeValueStr);
			}
			logger.debug("getting value using formula = {}for node:{}backend = {} entity={}", derivedFrmula, entityExtendedTierInfo.getAcutalNodeName(), backendInfoObj.getAcutalNodeName(), tierGraphInfoObj.getEntity());
			Expression expression = new ExpressionBuilder(derivedFrmula)
					.functions(new DerivedCustomFunction("CusFunction"))
					.build();
			retVal = expression.evaluate();
			logger.debug("setting static graph value as = {}for node:{}backend = {} entity={}", retVal,entityExtendedTierInfo.getAcutalNodeName(), backendInfoObj.getAcutalNodeName(), tierGraphInfoObj.getEntity());
		}
		catch(Exception e) {
			logger.error("Exception ",e);
		}
		return retVal;
	}

	/**
	 * Reads the DB IP names property, strips all whitespace and splits on '|'. Example: " db1 |
	 * db2" gives db1 and db2. A missing or blank property leaves the static list as it was.
	 * configEDPropObj must be loaded first, otherwise the exception is logged and nothing changes.
	 */
	private void readDBNamesFromConfig() {
		logger.debug("Method Called.");
		final String ednvKeyForDBIPNames = "netstorm.executivedashboard.tierstatus.dbIPNames";
		String dbIPNameStr = "";

		try {
			if (configEDPropObj.containsKey(ednvKeyForDBIPNames)) {
				dbIPNameStr = configEDPropObj.getProperty(ednvKeyForDBIPNames);
			}
			String refinedDBName = dbIPNameStr.replaceAll("\\s", "");
			if (!refinedDBName.equals("")) {
				dbIPNamesList = Arrays.asList(refinedDBName.split("\\|"));
			}
		} catch (Exception ex) {
			logger.error("Exception ", ex);
		}
	}

	/**
	 * Sets all six color counters to 0.
	 */
	public static void getColorPct(String zeroCallNodes, TierNodeInfo.ColorPct colorPct) {
		colorPct.setCritical(0);
		colorPct.setMajor(0);
		colorPct.setNormal(0);
		colorPct.setPropCritical(0);
		colorPct.setPropMajor(0);
		colorPct.setPropNormal(0);
	}
	/**
	 * Array layout: 0 normal, 1 major, 2 critical, then 3 to 5 the prop counters in the same
	 * order. At least six entries are required.
	 */
	public static void getColorPct(int[] statusCountArr, TierNodeInfo.ColorPct colorPct) {
		colorPct.setNormal(statusCountArr[0]);
		colorPct.setMajor(statusCountArr[1]);
		colorPct.setCritical(statusCountArr[2]);
		colorPct.setPropNormal(statusCountArr[3]);
		colorPct.setPropMajor(statusCountArr[4]);
		colorPct.setPropCritical(statusCountArr[5]);
	}
	/**
	 * JSON form of the zeroed color counts.
	 */
	public static JSONObject getColorPct(String zeroCallNodes) {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("critical" , 0);
		jsonObject.put("major" , 0);
		jsonObject.put("normal" , 0);
		jsonObject.put("propNormal" , 0);
		jsonObject.put("propMajor" , 0);
		jsonObject.put("propCritical", 0);

		return jsonObject;
	}
	/**
	 * Only entries 0 to 2 are read. Each is rounded and formatted with no decimals, and the three
	 * prop fields are fixed at 0.
	 */
	public static JSONObject getColorPct(double[] statusCountArr) {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("normal" , TimeBasedDataUtils.formatValue(Math.round(statusCountArr[0]) , 0 ));
		jsonObject.put("major" , TimeBasedDataUtils.formatValue(Math.round(statusCountArr[1]) , 0 ));
		jsonObject.put("critical" , TimeBasedDataUtils.formatValue(Math.round(statusCountArr[2]) , 0 ));
		jsonObject.put("propNormal" , 0);
		jsonObject.put("propMajor" , 0);
		jsonObject.put("propCritical", 0);
		logger.debug("CHECK ExtendedAlertInfo jsonObject = {}", jsonObject);
		return jsonObject;
	}
	/**
	 * Serializes the chart list with Gson. A null list is written as the text "null", and a
	 * serialization error returns null.
	 */
	public String generateChartData( String pair,TimeBasedTestRunData currentTimeBasedTestRunData, long endTime) {
		String jsonStr = null;
		try {
			ArrayList<JSONGraphData> chartDataList = generateChartData(pair, currentTimeBasedTestRunData, endTime, true);
			Gson gsonObj = new GsonBuilder().create();
			jsonStr = gsonObj.toJson(chartDataList);
		}
		catch(Exception ex) {
			logger.error("Exception ",ex);
		}
		return jsonStr;
	}

	/**
	 * For each comma-separated tier present in the extended map, builds one chart per metric (pvs,
	 * response, cpu, count) that the tier defines. Each chart carries count, rounded average and
	 * sum, the default time zone, and a series named after the tier. When time is 0 every sample
	 * is included. Otherwise only samples with a timestamp strictly later than time are included.
	 */
	public ArrayList<JSONGraphData> generateChartData(String tierName, TimeBasedTestRunData timeBasedTestRunData,
			long time, boolean isGetObj) {

		long startTime = System.currentTimeMillis();
		
		try {
			
			HashMap<String, ExtendedOneToOneTierInfo> extOneToOneMap = extendedTierInfo.getExtendedTierMap();

			ArrayList<JSONGraphData> result = null;

			if (extOneToOneMap == null || extOneToOneMap.size() == 0) {
				logger.error("extOneToOneMap coming empty");
				return null;
			}

			String[] tiers = rptUtilsBean.split(tierName, ",");

			if (tiers != null && tiers.length != 0) {

				JSONGraphData jsonGraphData = null;

				String[] tiersMetricName = { ExecDashboardConstants.STR_TIER_PVS, ExecDashboardConstants.STR_TIER_RES,
						ExecDashboardConstants.STR_TIER_CPU, ExecDashboardConstants.STR_TIER_COUNT };

				GraphStats graphStats = new GraphStats();
				TimeBasedDTO timeBasedDTO = null;
				ArrayList<JSONGraphData.Series> listSeries = null;
				JSONGraphData.Series tempSeries = null;
				ArrayList<JSONGraphData.Series.Data> listData = null;
				JSONGraphData.Series.Data tempData = null;
				HashMap<String, TierGraphInfo> tierGraphDTOMap = null;
				result = new ArrayList<JSONGraphData>();
				TierGraphInfo tierInfo = null;
				double[] arrGraphSamplesData = null;
				DerivedGraphInfo derivedGraphInfo = null;

				for (int i = 0; i < tiers.length; i++) {

					String tier = tiers[i];

					if (extOneToOneMap.containsKey(tier) == false) {
						continue;
					}

					tierGraphDTOMap = extOneToOneMap.get(tier).getTierGraphDTOMap();

					for (int j = 0; j < tiersMetricName.length; j++) {

						jsonGraphData = new JSONGraphData();

						tierInfo = tierGraphDTOMap.get(tiersMetricName[j]);

						if (tierInfo == null) {
							logger.debug("tierInfo is null");
							continue;
						}

						jsonGraphData.setName(tierInfo.getTierGraphName());
						jsonGraphData.setDcName(dcName);

						if (timeBasedTestRunData == null) {
							logger.error("timeBasedTestRunData is null");
							continue;
						}

						timeBasedDTO = null;
						derivedGraphInfo = null;

						// Derived graphs take samples from the derived-graph info, and other
						// graphs from the TimeBasedDTO of their first key.
						if (tierInfo.isDerivedGraph()) {
							timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(tierInfo.getDerivedGraphNumber(),
									graphStats);
							derivedGraphInfo = timeBasedTestRunData.getDerivedDataProcessor()
									.getDerivedGraphInfoByDerivedGraphNumber(tierInfo.getDerivedGraphNumber());

							if (derivedGraphInfo == null) {
								logger.error("derivedGraphInfo is null");
								continue;
							}
						} else {
							timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(tierInfo.getGraphUniqueKeyDTOList()
									.get(0), graphStats);
							timeBasedDTO = timeBasedTestRunData
									.getTimeBasedDTO(tierInfo.getGraphUniqueKeyDTOList().get(0));
						}

						if (timeBasedDTO != null) {
							arrGraphSamplesData = timeBasedDTO.getArrGraphSamplesData();
						} else {
							arrGraphSamplesData = derivedGraphInfo.getArrDerivedSampleData();
						}

						if (graphStats != null) {

							// Count and average are rounded to whole numbers. Sum is set to the
							// rounded average, and an empty or NaN average gives avg 0 without
							// setting sum.
							jsonGraphData.setCount(Math.round(graphStats.getCount()));// pvCount

							if (TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getAvgData()) == false) {
								jsonGraphData.setAvg(Math.round(graphStats.getAvgData()));// tps

								jsonGraphData.setSum(Math.round(graphStats.getAvgData()));
								
							}else{
								jsonGraphData.setAvg(0L);
							}
						}

						jsonGraphData.setTimeZone(TimeZone.getDefault().getID());

						listSeries = jsonGraphData.getSeries();
						tempSeries = new JSONGraphData.Series();
						tempSeries.setName(tier);
						tempSeries.setDcName(dcName);
						listData = tempSeries.getData();

						for (int k = 0; k < timeBasedTestRunData.getDataItemCount(); k++) {
							tempData = new JSONGraphData.Series.Data();
							if (time == 0L) {
								tempData.setX(timeBasedTestRunData.getTimeStampArray()[k]);
								// Empty or NaN samples are plotted as 0, so a gap looks like a
								// zero reading.
								if (TimeBasedDataUtils.isEmptyORNaNSample(arrGraphSamplesData[k]) == false) {
									tempData.setY(arrGraphSamplesData[k]);
								} else {
									tempData.setY(0.0);
								}
							} else {
								if (time < timeBasedTestRunData.getTimeStampArray()[k]) {
									tempData.setX(timeBasedTestRunData.getTimeStampArray()[k]);
									if (TimeBasedDataUtils.isEmptyORNaNSample(arrGraphSamplesData[k]) == false) {
										tempData.setY(arrGraphSamplesData[k]);
									} else {
										tempData.setY(0.0);
									}
								} else {
									continue;
								}
							}

							listData.add(tempData);
						}

						listSeries.add(tempSeries);

							// indexOf uses JSONGraphData.equals to find an earlier chart. A match
							// absorbs the new chart through group, so several tiers can share one
							// chart.
							int indexOf = result.indexOf(jsonGraphData);

							/*
							 * Check result list already contains jsonGraphData
							 * object. If it's contain and then add jsonGraphData
							 * data objects in previous object.
							 */
							if (indexOf != -1) {
								result.get(indexOf).group(jsonGraphData);
							} else {
								result.add(jsonGraphData);
							}
					}
				}

				for (int i = 0; i < result.size(); i++) {
					result.get(i).postProcess();
				}

			}

			// Returns the list, which is empty when no tier matched. An empty tier map or any
			// exception returns null.
			return result;
		} catch (Exception e) {
			logger.error("Exception ", e);
		}

		logger.debug("Total Time taken = {}", ((System.currentTimeMillis() - startTime) / 1000L));

		return null;
	}
	
	/**
	 * An out-of-range index returns an empty string instead of throwing.
	 */
	public static String getColor(int index){
		try {
			return ExtendedTierInfo.arrColors[index];
		} catch (Exception e) {
			return "";
		}
	}
	
	/**
	 * Reads each tier's pvs average and reorders the given array in place, highest first. Equal
	 * values keep their input order. Tiers absent from the map count as 0 and move toward the end.
	 * A tier without a pvs graph throws before sorting starts, and the array is returned in its
	 * original order.
	 */
	private String[] getOrderdTiersByTPS(String[] tiers, TimeBasedTestRunData timeBasedTestRunData) {

		try {
			double[] arrTiersTps = new double[tiers.length];
			GraphStats graphStats = new GraphStats();

			for (int i = 0; i < tiers.length; i++) {

				HashMap<String, ExtendedOneToOneTierInfo> extOneToOneMap = extendedTierInfo.getExtendedTierMap();

				if (extOneToOneMap == null || extOneToOneMap.size() == 0) {
					logger.error("extOneToOneMap coming empty");
					continue;
				}

				String tier = tiers[i];

				if (extOneToOneMap.containsKey(tier) == false) {
					continue;
				}

				TierGraphInfo tierInfo = extOneToOneMap.get(tier).getTierGraphDTOMap().get(ExecDashboardConstants.STR_TIER_PVS);

				if (tierInfo.isDerivedGraph()) {
					timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(tierInfo.getDerivedGraphNumber(), graphStats);
				} else {
					timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(
							tierInfo.getGraphUniqueKeyDTOList().get(0), graphStats);
				}

				arrTiersTps[i] = graphStats.getAvgData();
			}

			// insertion sort, highest TPS first
			int len = arrTiersTps.length;
			for (int i = 1; i < len; i++) {
				double curr = arrTiersTps[i];
				String tierName = tiers[i];
				int j = i - 1;
				// Example: TPS 5, 9 and 7 for A, B and C give B, C, A.
				while (j > -1 && arrTiersTps[j] < curr) {
					arrTiersTps[j + 1] = arrTiersTps[j];
					tiers[j + 1] = tiers[j];
					j--;
				}
				arrTiersTps[j + 1] = curr;
				tiers[j + 1] = tierName;
			}
		} catch (Exception e) {
			logger.error("Exception ", e);
		}
		return tiers;
	}
	
	/**
	 * Serializes the donut list. When the object form returns null the text "null" is returned.
	 */
	public String generateDonutWithChartData(String tierName, TimeBasedTestRunData timeBasedTestRunData) {
		ArrayList<MainDonut> mainDonutList = generateDonutWithChartData(tierName, timeBasedTestRunData, true);

		return new GsonBuilder().create().toJson(mainDonutList);
	}
	
	/**
	 * Orders the tiers by TPS, then builds a three-slice donut and the metric charts for each tier
	 * present in the map. Slice percentages use the server count: critical = round(red / servers *
	 * 100), major = round((entries 0 + 1 of the color array) / servers * 100), and normal is the
	 * remainder. Example: 10 servers, 2 red and 3 orange give 20, 30 and 50. With no snapshot for
	 * the tier, normal is 100.
	 */
	public ArrayList<MainDonut> generateDonutWithChartData(String tierName, TimeBasedTestRunData timeBasedTestRunData,
			boolean isGetObj) {

		logger.debug("tierName={}, isGetObj={}", tierName, isGetObj);

		long startTime = System.currentTimeMillis();

		GraphStats graphStats = new GraphStats();
		ArrayList<MainDonut> mainDonutList = new ArrayList<MainDonut>();

		try {

			String[] tiers = tierName.split(",");

			tiers = getOrderdTiersByTPS(tiers, timeBasedTestRunData);

			for (int iCount = 0; iCount < tiers.length; iCount++) {

				MainDonut mainDonut = new MainDonut();

				ArrayList<ArrayList<Object>> donut = new ArrayList<ArrayList<Object>>();

				HashMap<String, ExtendedOneToOneTierInfo> extOneToOneMap = extendedTierInfo.getExtendedTierMap();

				if (extOneToOneMap == null || extOneToOneMap.size() == 0) {
					logger.error("extOneToOneMap coming empty");
					continue;
				}

				String tier = tiers[iCount];

				if (extOneToOneMap.containsKey(tier) == false) {
					continue;
				}

				ArrayList<Object> foo = new ArrayList<Object>();
				ArrayList<Object> foo1 = new ArrayList<Object>();
				ArrayList<Object> foo2 = new ArrayList<Object>();

				double normalPCT = 0.0;
				double majorPCT = 0.0;
				double criticalPCT = 0.0;
				mainDonut.setName(tier);

				try {
					ArrayList<TopologyEntity> topologyEntitiesList = null;
					LinkedHashMap<EntityDataKey, TopologyEntity> currentTopologyEntitiesList = null;
					ArrayList<TopologyEntity> childEntityMap = null;

					EntityDataKey entityDataKey = getEntityDataKey(tier, extendedTierInfo.getTierMetaInfo());
					logger.debug("ExtendedAlertInfo entityDataKey = {}", entityDataKey);

					if (extendedTierInfo.getTopologyEntityDataCenterMap(graphTimeKey) != null && extendedTierInfo
							.getTopologyEntityDataCenterMap(graphTimeKey).get(entityDataKey) != null) {
						logger.debug("ExtendedAlertInfo KpiDataGenerator comming something for entityDataKey = {}",
								entityDataKey);
						currentTopologyEntitiesList = extendedTierInfo.getTopologyEntityDataCenterMap(graphTimeKey)
								.get(entityDataKey).getTopologyEntityMap();
						childEntityMap = new ArrayList<TopologyEntity>();
						topologyEntitiesList = new ArrayList<TopologyEntity>();
						ArrayList<TopologyEntity> endTopologyEntityList = new ArrayList<TopologyEntity>();
						// Splits the tier's snapshot into first-level entities, their children and
						// integration points. The color counts come from the first-level list
						// only.
						getAlertsEntityList(currentTopologyEntitiesList, childEntityMap, topologyEntitiesList,
								endTopologyEntityList);

						int[] arrColorPCT = getAlertColorPCT(childEntityMap);

						// Server count comes from the system-stats group and instance count from
						// the BT group. Both are replaced by the entity list sizes when the
						// snapshot has entities.
						int[] nodeCountArr = extendedTierInfo.getServerAndInstanceCountByGroupIdAndTierName(
								ExtendedTierInfo.TIER_SYSTEMSTATS_GROUPID, tier);

						nodeCountArr[1] = extendedTierInfo.getServerAndInstanceCountByGroupIdAndTierName(
								ExtendedTierInfo.BUSINESS_TRANS_GROUPID, tier)[1];

						// set server and instance count.
						if (childEntityMap != null && childEntityMap.size() > 0) {
							nodeCountArr[0] = childEntityMap.size();
							nodeCountArr[1] = topologyEntitiesList.size();
						}

						if (arrColorPCT != null) {
							criticalPCT = (double) Math.round(
									((double) (arrColorPCT[2]) / (double) (nodeCountArr[0])) * 100.0);
							majorPCT = (double) Math
									.round(((double) (arrColorPCT[0] + arrColorPCT[1]) / (double) (nodeCountArr[0]))
											* 100.0);
							normalPCT = (double) Math
									.round(100.0 - (criticalPCT + majorPCT));
						} else {
							criticalPCT = 0.0;
							majorPCT = 0.0;
							normalPCT = 100.0;
						}

					} else {
						logger.debug("ExtendedAlertInfo KpiDataGenerator comming null for entityDataKey = {}",
								entityDataKey);
						criticalPCT = 0.0;
						majorPCT = 0.0;
						normalPCT = 100.0;
					}
				} catch (Exception e) {
					logger.error("Exception ", e);
				}

				foo.add("Normal");
				foo.add(normalPCT);
				foo1.add("Major");
				foo1.add(majorPCT);
				foo2.add("Critical");
				foo2.add(criticalPCT);
				donut.add(foo);
				donut.add(foo1);
				donut.add(foo2);

				mainDonut.setDonut(donut);

				// Charts are built like generateChartData, but always over every sample and
				// without sum or data-center name.
				HashMap<String, TierGraphInfo> tierGraphDTOMap = extOneToOneMap.get(tier).getTierGraphDTOMap();

				ArrayList<JSONGraphData> graphInfo = mainDonut.getGraphInfo();

				JSONGraphData jsonGraphData = null;

				String[] tiersMetricName = { ExecDashboardConstants.STR_TIER_PVS, ExecDashboardConstants.STR_TIER_RES,
						ExecDashboardConstants.STR_TIER_CPU, ExecDashboardConstants.STR_TIER_COUNT };

				TimeBasedDTO timeBasedDTO = null;
				DerivedGraphInfo derivedGraphInfo = null;
				long[] timestampr = null;
				ArrayList<JSONGraphData.Series> listSeries = null;
				JSONGraphData.Series tempSeries = null;
				ArrayList<JSONGraphData.Series.Data> listData = null;
				JSONGraphData.Series.Data tempData = null;
				TierGraphInfo tierInfo = null;
				double[] arrGraphSamplesData = null;
				for (int i = 0; i < tiersMetricName.length; i++) {

					jsonGraphData = new JSONGraphData();

					tierInfo = tierGraphDTOMap.get(tiersMetricName[i]);
					if (tierInfo == null) {
						logger.error("tierInfo is null");
						continue;
					}

					jsonGraphData.setName(tierInfo.getTierGraphName());

					if (timeBasedTestRunData == null) {
						logger.error("timeBasedTestRunData is null");
						continue;
					}

					timestampr = timeBasedTestRunData.getTimeStampArray();
					timeBasedDTO = null;
					derivedGraphInfo = null;

					if (tierInfo.isDerivedGraph()) {
						timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(tierInfo.getDerivedGraphNumber(),
								graphStats);
						derivedGraphInfo = timeBasedTestRunData.getDerivedDataProcessor()
								.getDerivedGraphInfoByDerivedGraphNumber(tierInfo.getDerivedGraphNumber());

						if (derivedGraphInfo == null) {
							logger.error("derivedGraphInfo is null");
							continue;
						}
					} else {
						timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(tierInfo.getGraphUniqueKeyDTOList()
								.get(0), graphStats);
						timeBasedDTO = timeBasedTestRunData
								.getTimeBasedDTO(tierInfo.getGraphUniqueKeyDTOList().get(0));
					}

					if (timeBasedDTO != null) {
						arrGraphSamplesData = timeBasedDTO.getArrGraphSamplesData();
					} else {
						arrGraphSamplesData = derivedGraphInfo.getArrDerivedSampleData();
					}

					if (graphStats == null) {
						logger.error("graphStats is null");
						continue;
					}

					jsonGraphData.setCount(Math.round(graphStats.getCount()));// pvCount

					if (TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getAvgData()) == false) {
						jsonGraphData.setAvg(Math.round(graphStats.getAvgData()));// tps
					}else{
						jsonGraphData.setAvg(0L);
					}

					jsonGraphData.setTimeZone(TimeZone.getDefault().getID());

					listSeries = jsonGraphData.getSeries();
					tempSeries = new JSONGraphData.Series();
					tempSeries.setName(tier);
					listData = tempSeries.getData();

					for (int j = 0; j < timeBasedTestRunData.getDataItemCount(); j++) {
						tempData = new JSONGraphData.Series.Data();
						tempData.setX(timestampr[j]);
						if (TimeBasedDataUtils.isEmptyORNaNSample(arrGraphSamplesData[j]) == false) {
							tempData.setY(arrGraphSamplesData[j]);
						} else {
							tempData.setY(0.0);
						}

						listData.add(tempData);
					}

					listSeries.add(tempSeries);

					graphInfo.add(jsonGraphData);
				}
				mainDonut.setGraphInfo(graphInfo);

				mainDonutList.add(mainDonut);
			}
			return mainDonutList;
		} catch (Exception e) {
			logger.error("Exception ", e);
			logger.debug("Total Time taken to init ExtendedTierInfoObject = {}",
					((System.currentTimeMillis() - startTime) / 1000L));
			// Any exception outside the per-tier alert block discards all donuts and returns null.
			return null;
		}
	}
	
	/**
	 * Gson output for one tier. donut holds [label, percent] pairs in Normal, Major, Critical
	 * order, and graphInfo holds the metric charts. entitytype and colorCode are not set by this
	 * file's generators.
	 */
	public static class MainDonut {
		ArrayList<JSONGraphData> graphInfo = new ArrayList<JSONGraphData>();
		ArrayList<ArrayList<Object>> donut;
		private String name;
		private int entitytype;
		ArrayList<String> colorCode;

		public ArrayList<JSONGraphData> getGraphInfo() {
			return graphInfo;
		}

		public void setGraphInfo(ArrayList<JSONGraphData> graphInfo) {
			this.graphInfo = graphInfo;
		}

		public ArrayList<ArrayList<Object>> getDonut() {
			return donut;
		}

		public void setDonut(ArrayList<ArrayList<Object>> donut) {
			this.donut = donut;
		}

		/**
		 * @return the name
		 */
		public String getName() {
			return name;
		}

		/**
		 * @param name
		 *            the name to set
		 */
		public void setName(String name) {
			this.name = name;
		}

		public int getEntityType() {
			return entitytype;
		}

		public void setEntityType(int entitytype) {
			this.entitytype = entitytype;
		}

		public ArrayList<String> getColorCode() {
			return colorCode;
		}

		public void setColorCode(ArrayList<String> colorCode) {
			this.colorCode = colorCode;
		}
	}
	
	/**
	 * Copies the tier entity's critical, major and minor alert counters from the snapshot chosen
	 * by graphTimeKey into alertNodeInfo. The minor counter goes into the normal field. A missing
	 * snapshot or entity gives zeros, and negative counters are clamped to 0.
	 */
	public void getEventAlert(String tierName, TierNodeInfo.ColorPct alertNodeInfo) {

		logger.debug("Method called tierName = {}", tierName);

		int critical = 0;
		int major = 0;
		int normal = 0;

		try {
			// entityDataKey is userdefined class for key in map
			EntityDataKey entityDataKey = getEntityDataKey(tierName, extendedTierInfo.getTierMetaInfo());
			logger.debug("EventAlertInfo entityDataKey = {}", entityDataKey);

			if (extendedTierInfo.getTopologyEntityDataCenterMap(graphTimeKey) != null && extendedTierInfo
					.getTopologyEntityDataCenterMap(graphTimeKey).get(entityDataKey) != null) {

				TopologyEntity temp = extendedTierInfo.getTopologyEntityDataCenterMap(graphTimeKey).get(entityDataKey);
				if (temp != null) {
					critical = temp.getCriticalAlertCounter();
					major = temp.getMajorAlertCounter();
					normal = temp.getMinorAlertCounter();
				}

			} else {
				logger.debug("ExtendedAlertInfo KpiDataGenerator comming null for entityDataKey = {}", entityDataKey);
				normal = 0;
			}

			if (critical < 0) {
				critical = 0;
			}

			if (major < 0) {
				major = 0;
			}

			if (normal < 0) {
				normal = 0;
			}

			logger.debug("critical = {}, major = {}, normal = {}", critical, major, normal);
			alertNodeInfo.setCritical(critical);
			alertNodeInfo.setMajor(major);
			alertNodeInfo.setNormal(normal);

		} catch (Exception e) {
			logger.error("Exception ", e);
		}
	}
	
	/**
	 * Returns six counts: index 0 normal, 1 entities colored "O", 2 entities colored "R"
	 * (case-insensitive), then 3 to 5 the sums of positive minor, major and critical alert
	 * counters. Example: colors R, O, R with critical counters 1, 0, 2 give [0, 1, 2, 0, 0, 3].
	 * The array is filled only after the loop, so an exception returns all zeros.
	 */
	public static int[] getAlertColorPCT(ArrayList<TopologyEntity> entityList) {

		logger.debug("Method called");

		int alertColorPCT[] = { 0, 0, 0, 0, 0, 0 };

		try {
			if ((entityList == null) || (entityList.size() == 0)) {

				logger.error("entityList was null/zeroSize.");
				return alertColorPCT;
			}

			int red = 0;
			int orange = 0;
			int normal = 0;

			int minor = 0;
			int major = 0;
			int critical = 0;
			TopologyEntity entityInfo = null;
			for (int i = 0; i < entityList.size(); i++) {
				entityInfo = entityList.get(i);
				if (entityInfo == null)
					continue;

				if (entityInfo.getEntityColor().equalsIgnoreCase("R")) {
					red++;
				}
				if (entityInfo.getEntityColor().equalsIgnoreCase("O")) {
					orange++;
				}
				if (entityInfo.getCriticalAlertCounter() > 0)
					critical += entityInfo.getCriticalAlertCounter();
				if (entityInfo.getMajorAlertCounter() > 0)
					major += entityInfo.getMajorAlertCounter();
				if (entityInfo.getMinorAlertCounter() > 0)
					minor += entityInfo.getMinorAlertCounter();
			}

			logger.debug("normal = {}, major = {}, critical = {}, size = {}", minor, major, critical, entityList.size());

			alertColorPCT[0] = normal;
			alertColorPCT[1] = orange;
			alertColorPCT[2] = red;

			alertColorPCT[3] = minor;
			alertColorPCT[4] = major;
			alertColorPCT[5] = critical;
		} catch (Exception e) {
			logger.error("Exception ", e);
		}

		return alertColorPCT;
	}
	
	/**
	 * Walks three levels of the topology map. First-level entities go to componentNodeList, their
	 * children to interFaceNodeList, and grandchildren of type "Integration Points" to
	 * transactionNodeList. Entries whose level is "Overall" are skipped at every level. The null
	 * checks replace only the local reference, so callers must pass non-null lists to see results.
	 */
	private static void getAlertsEntityList(LinkedHashMap<EntityDataKey, TopologyEntity> childEntity,
			ArrayList<TopologyEntity> componentNodeList, ArrayList<TopologyEntity> interFaceNodeList,
			ArrayList<TopologyEntity> transactionNodeList) {
		try {
			logger.debug("Method called");
			TopologyEntity childTopologyEntity = null,inTopologyEntity=null,jvmTopologyEntity=null;
			if (componentNodeList == null)
				componentNodeList = new ArrayList<TopologyEntity>();

			if (interFaceNodeList == null)
				interFaceNodeList = new ArrayList<TopologyEntity>();

			if (childEntity != null && childEntity.size() > 0) {
				for (Map.Entry<EntityDataKey, TopologyEntity> entitySet : childEntity.entrySet()) {
					childTopologyEntity = entitySet.getValue();
					if(childTopologyEntity.getEntityLevel().equals("Overall"))
						continue;
					componentNodeList.add(childTopologyEntity);
					
					for(Map.Entry<EntityDataKey, TopologyEntity> jvmEntitySet : childTopologyEntity.getTopologyEntityMap().entrySet()){
						jvmTopologyEntity = jvmEntitySet.getValue();
						if(jvmTopologyEntity.getEntityLevel().equals("Overall"))
							continue;
						
						interFaceNodeList.add(jvmTopologyEntity);
						for(Map.Entry<EntityDataKey, TopologyEntity> entrySet : jvmTopologyEntity.getTopologyEntityMap().entrySet()){
							if(entrySet == null)
								continue;
							
							inTopologyEntity = entrySet.getValue();
							if(inTopologyEntity == null)
								continue;
							
							if(inTopologyEntity.getEntityType().equals("Integration Points") && !inTopologyEntity.getEntityLevel().equals("Overall"))
								transactionNodeList.add(inTopologyEntity);
						}
					}
				}
			} else {
				logger.error("childTopology coming null/zeroSize.");
			}
		} catch (Exception e) {
			logger.error("Exception ", e);
		}
	}

	/**
	 * Finds the destination tier of a backend called from srcTier, using the test run's
	 * ndIntegrationPoint.conf. Only the first comma-separated backend name is used. Mapped names
	 * are URL-decoded before comparison. A missing file, no match or an error returns that backend
	 * name itself.
	 */
	protected String getSrcTierMappedName(String srcTier, String backendName, int trId) {

		String destTierStr = backendName;

		try {
			if (backendName.contains(",") )  {
				backendName = backendName.split(",")[0];
				destTierStr = backendName;
			}
			String wpath = Config.getWorkPath();
			String ndIntPath = wpath + "/webapps/logs/TR" + trId + "/topology/ndIntegrationPoint.conf";
			File nIntf = new File(ndIntPath);
			if (nIntf.exists() == false) {
				return destTierStr;
			}
			
			// The file is parsed with Gson only when the run has no cache entry or the file's
			// modification time is newer than the cached one. Otherwise the cached mapping is
			// reused.
			TopologyBackendTRDTO topologyBackendTRDTO = tpBackendTRMap.get(trId);
			long lastTime = -1l;
			if (topologyBackendTRDTO != null) {
				lastTime = topologyBackendTRDTO.getNdIntLastModTime();
				backendNameMapping = topologyBackendTRDTO.getBackendMapping();
			}
			
			if ((topologyBackendTRDTO == null) || (nIntf.lastModified() > lastTime)) {	
				JsonReader jr = new JsonReader(new FileReader(nIntf));						
				try {
					backendNameMapping = gson.fromJson(jr, TopologyBackendMapping.class);
				} finally {
					jr.close();
				}
				ndIntLastModTime = nIntf.lastModified();
				TopologyBackendTRDTO topologyBackendTRDTONew = new TopologyBackendTRDTO();
				topologyBackendTRDTONew.setBackendMapping(backendNameMapping);
				topologyBackendTRDTONew.setNdIntLastModTime(ndIntLastModTime);
				tpBackendTRMap.put(trId, topologyBackendTRDTONew);
			}

			List<E2ESrcDestBackendData> backendNamesMappings = backendNameMapping.getBackendNamesMappings();
			// The labeled break stops at the first matching backend across all source-tier
			// entries, so later duplicates are ignored.
			loop1: for (E2ESrcDestBackendData e2eSrcDestBackendData : backendNamesMappings) {
				String srcTierName = e2eSrcDestBackendData.getSrcTier();
				if (srcTierName.equals(srcTier)) {
					List<E2ESrcDestMapping> backendData = e2eSrcDestBackendData.getBackendData();
					for (E2ESrcDestMapping e2eSrcDestMapping : backendData) {
						String backendNameMap = e2eSrcDestMapping.getBackendName();
						backendNameMap = URLDecoder.decode(backendNameMap, "UTF-8");
						if (backendName.equals(backendNameMap)) {
							destTierStr = e2eSrcDestMapping.getDestTier();
							break loop1;
						}
					} //end for():backendData			
				}
			} //end for():backendNames
		} catch( Exception e ) {
			logger.error( "Exception ", e);
		}

		return destTierStr;
	}
	
	/**
	 * Returns "x,y" text. The coordinate properties win, then the entity coordinates map, and
	 * otherwise "0,0". Only the part of tierName before its first comma is looked up.
	 */
	private String getTierCoordinatesFromFile(String tierName) {
		String coordinates = "0,0";
		try {
			if (tierName.contains(",") )  {
				tierName = tierName.split(",")[0];
			}
			if (tierCoordinateProperites != null && tierCoordinateProperites.containsKey(tierName)) {
				coordinates = tierCoordinateProperites.getProperty(tierName);
			} else {
				coordinates = extendedTierInfo.getEntityCoordinatesMap().get(tierName);
				if (coordinates == null) {
					coordinates = "0,0";
				}
			}
		} catch (Exception e) {
			logger.error("Exception ", e);
		}
		return coordinates;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getFlowMapName() {
		return flowMapName;
	}

	public void setFlowMapName(String flowMapName) {
		this.flowMapName = flowMapName;
	}

	public boolean isSaveFlowMap() {
		return isSaveFlowMap;
	}

	public void setSaveFlowMap(boolean isSaveFlowMap) {
		this.isSaveFlowMap = isSaveFlowMap;
	}

	public boolean isNonZeroIP() {
		return nonZeroIP;
	}

	public void setNonZeroIP(boolean nonZeroIP) {
		this.nonZeroIP = nonZeroIP;
	}

	public boolean isNonNDInfo() {
		return isNonNDInfo;
	}

	public void setNonNDInfo(boolean isNonNDInfo) {
		this.isNonNDInfo = isNonNDInfo;
	}

	public String getDcName() {
		return dcName;
	}

	public void setDcName(String dcName) {
		this.dcName = dcName;
	}

	/**
	 * Returns 0 when the name is not in the extended tier map or the lookup throws.
	 */
	protected int getEntityTypeByEntityName(String name, String backendName) {
		int entityType = 0;
		try {
			if( extendedTierInfo.getExtendedTierMap().containsKey(name) ) {
				entityType = extendedTierInfo.getExtendedTierMap().get(name).getEntityType();
			}		
		} catch( Exception e ) {
			logger.error( "Exception ", e);
		}
		return entityType;
	}

	/**
	 * Defaults to 2 when backendName has no entry. A name starting with JMS and still typed 2
	 * becomes 3. Example: "JMS_Q1" with an unknown backend gives 3.
	 */
	public int getEntityTypeForBE(String name, String backendName) {
	
		int entityType = 2;
		try {
			if( extendedTierInfo.getExtendedTierMap().containsKey(backendName) ) {
				entityType = extendedTierInfo.getExtendedTierMap().get(backendName).getEntityType();
			}	
			
			if( entityType == 2 && name.startsWith("JMS") ) {
				entityType = 3;
			}	
			
		} catch( Exception e ) {
			logger.error( "Exception ", e);
		}
		return entityType;

	}
	
	/**
	 * Picks an icon file name. An exact "<name>.png" in iconSet wins. Then ordered substring rules
	 * apply (HTTP, RMI and DB match case-sensitively, the rest lower-cased), so "HTTPDB" gets the
	 * HTTP icon. Mode 0 asks EDChangeIcon using the tier type map, mode 1 gives NonND.png, and
	 * other modes check the EHCache and LDAP prefixes. The default is Default__Image.png.
	 */
	protected String getEntityTypeIcon(String name, int mode, Set<String> iconSet) {
		String entityType = "Default__Image.png";

		if(iconSet.contains(name+".png")) {
			return name+".png";
		}
		if (name.indexOf("HTTP") > -1) {
			return "HTTPDefault.png";
		} else if (name.indexOf("RMI") > -1) {
			return "RMIDefault.jpg";
		} else if (name.indexOf("DB") > -1 || name.toLowerCase().indexOf("jdbc") > -1 
				|| name.toLowerCase().indexOf("postgresql") > -1
				|| name.toLowerCase().indexOf("ado.net") > -1
				|| name.toLowerCase().indexOf("memcache") > -1
				) {
			return "DB.png";
		} else if (name.toLowerCase().indexOf("socketcallout") > -1) {
			return "SocketCallout.png";
		} else if (name.toLowerCase().indexOf("mongo") > -1) {
			return "mongodb.png";
		} else if (name.toLowerCase().indexOf("redis") > -1) {
			return "redis.png";
		} else if (name.toLowerCase().indexOf("dynamo") > -1) {
			return "dynamo.png";
		} else if (name.toLowerCase().indexOf("cloudant") > -1) {
			return "cloudant.png";
		} else if (name.toLowerCase().indexOf("couch") > -1) {
			return "couchbase.png";
		} else if (name.toLowerCase().indexOf("cassandra") > -1) {
			return "cassandra.png";
		} else if (name.toLowerCase().indexOf("queue") > -1 || name.toUpperCase().startsWith("JMS")) {
			return "JMS.png";
		} else if (mode == 0 ) {
			entityType = EDChangeIcon.getTierIcon( name, extendedTierInfo.getTierTypeMap() );
		}  else if (mode == 1 ) {
			entityType = "NonND.png";
		} else {
			if (name.startsWith("EHCache")) {
				entityType = "cache.png";
			}
			else if (name.startsWith("LDAP")) {
				entityType = "ldap.png";
			}
		}
		return entityType;
	}

	/**
	 * An entry in iconName wins. Otherwise ordered substring rules apply, with separate icons for
	 * postgresql, jdbc, ado.net, hazelcast, apachesolr and memcache, and a Queue icon checked
	 * after the JMS prefix. Names matching nothing in modes other than 0 and 1 get
	 * Default__Image.png.
	 */
	protected String getIcon(String name, int mode, HashMap<String, String> iconName, HashMap<String,String> TIERTYPE_MAP_S ) {
		if(iconName.get(name)==null){
			if (name.indexOf("HTTP") > -1) {
				return "HTTPDefault.png";
			} else if (name.indexOf("RMI") > -1) {
				return "RMIDefault.jpg";
			} else if (name.indexOf("DB") > -1 ) {
				return "DB.png";
			} else if (name.toLowerCase().indexOf("postgresql") > -1 ) {
				return "Postgresql.jpg";
			} else if (name.toLowerCase().indexOf("jdbc") > -1) {
				return "JDBC.jpg";
			} else if (name.toLowerCase().indexOf("ado.net") > -1) {
				return "Ado.net.jpg";
			} else if (name.toLowerCase().indexOf("socketcallout") > -1) {
				return "SocketCallout.png";
			} else if (name.toLowerCase().indexOf("mongo") > -1) {
				return "mongodb.png";
			} else if (name.toLowerCase().indexOf("redis") > -1) {
				return "redis.png";
			} else if (name.toLowerCase().indexOf("hazelcast") > -1) {
				return "hazelcast.png";
			} else if (name.toLowerCase().indexOf("apachesolr") > -1) {
				return "apachesolr.png";
			} else if (name.toLowerCase().indexOf("memcache") > -1) {
				return "memcache.png";
			} else if (name.toLowerCase().indexOf("dynamo") > -1) {
				return "dynamo.png";
			} else if (name.toLowerCase().indexOf("cloudant") > -1) {
				return "cloudant.png";
			} else if (name.toLowerCase().indexOf("couch") > -1) {
				return "couchbase.png";
			} else if (name.toLowerCase().indexOf("cassandra") > -1) {
				return "cassandra.png";
			} else if (name.toUpperCase().startsWith("JMS")) {
				return "JMS.png";
			} else if (name.toLowerCase().indexOf("queue") > -1 ) {
				return "Queue.jpg";
			} else if (mode == 0 ) {
				return EDChangeIcon.getTierIcon( name, TIERTYPE_MAP_S );
			}  else if (mode == 1 ) {
				return "NonND.png";
			} else {
				if (name.startsWith("EHCache")) {
					return "cache.png";
				}
				else if (name.startsWith("LDAP")) {
					return "ldap.png";
				}
			}
			return "Default__Image.png";

		}
		return iconName.get(name);
	}

	/**
	 * Returns the type mapped to the name, or "Java" when the map is null or has no entry.
	 */
	protected String getEntityType( String name, HashMap<String,String> TIERTYPE_MAP_S ) {
		String entityType = "Java";
		if( TIERTYPE_MAP_S != null ) {		
			if( TIERTYPE_MAP_S.get(name) != null ) {
				return  TIERTYPE_MAP_S.get(name);
			}
		}
		return entityType;
	}

	/**
	 * @return the requestType
	 */
	public String getRequestType() {
		return requestType;
	}

	/**
	 * @param requestType the requestType to set
	 */
	public void setRequestType(String requestType) {
		if( requestType != null ) {
			this.requestType = requestType;
		}
	}


	/**	
	 * Fetches the coordinates of the given tier as a list of integers.
	 */
	protected ArrayList<Integer> getTierCordinates(String tierName) {
		String[] coIn;
		ArrayList<Integer> coordArray = new ArrayList<Integer>(2);

		try {
			
			String teirCoord = getTierCoordinatesFromFile(tierName);
			coIn = teirCoord.split(",");
			for(int co = 0; co < coIn.length; co++) {
				coordArray.add( Integer.parseInt( coIn[co] )) ;
			}

		} catch( Exception e ) {
			logger.error( "Exception ", e);
		}			
		return coordArray;
	}

	
	
	/**
	 * Gson text of the object form, or "null" when that returns null.
	 */
	public String getAllAlertDetail(String instance, String alertInstance) {
		
		return new GsonBuilder().create().toJson(getAllAlertDetail(instance, alertInstance, true));		
	}
	
	/**
	 * Filters and returns the details of all alerts generated for a specific tier.
	 * @param instance - the name of the instance for which we need to filter alerts.(Tier1, Tier1>Server1>Instance1, etc. it can be summary node name.)
	 * @param alertInstance - the type of alert to filter. Either Behavioral or Capacity.
	 */
	public ArrayList<AlertDetails> getAllAlertDetail(String instance, String alertInstance, boolean loadIPTableData) {

		logger.debug( "Method called.");
				
		ArrayList<AlertDetails> arrAlertExDetail = new ArrayList<AlertDetails>();
		// For non-path forms these three entries stay null, so the path-form comparisons are false
		// instead of throwing.
		String[] coIn = new String[3];
		ArrayList<ActiveAlerts> alertDetailArr = null;
		int noOfAlerts = 0;

		AlertExInfo alertExInfo = extendedTierInfo.getAllExAlerts( graphTimeKey );		
		if( alertExInfo == null ) {
			logger.debug( "alertExInfo = {}", alertExInfo );
			return null;
		}
			
		boolean isSimpleTier = true;
		String[] arrTargetTier = null;
		if(instance.contains(",")){
			arrTargetTier = instance.split(",");
		}else if(instance.contains(">")){
			isSimpleTier = false;
			coIn = instance.split(">");
			arrTargetTier = new String[1];
			arrTargetTier[0] = coIn[2];
		}else{
			arrTargetTier = new String[1];
			arrTargetTier[0] = instance;
		}
			
		for(int i=0;i<arrTargetTier.length;i++){

		if (alertInstance.equals("Capacity")) {
			alertDetailArr = alertExInfo.getActiveCapacityAlerts();

			for (int index = 0; index < alertDetailArr.size(); index++) {
				AlertDetails alertExDetail = new AlertDetails();

				ActiveAlerts activeAlerts = alertDetailArr.get(index);
				byte tmpSeveritybyte = activeAlerts.getSeverity();
				if (isSimpleTier && activeAlerts.getTier().trim().equals(arrTargetTier[i])) {
					alertExDetail = this.getAlertDetailsObj(tmpSeveritybyte, alertExDetail, activeAlerts);
					alertExDetail.setType("Capacity");
					arrAlertExDetail.add(alertExDetail);
				} else if (activeAlerts.getTier().trim().equals(coIn[0])  && activeAlerts.getServer().trim().equals(coIn[1])  && activeAlerts.getInstance().trim().startsWith(coIn[2])) {
					alertExDetail = this.getAlertDetailsObj(tmpSeveritybyte, alertExDetail, activeAlerts);
					alertExDetail.setType("Capacity");
					arrAlertExDetail.add(alertExDetail);
				}else if (activeAlerts.getInstance().trim().contains(arrTargetTier[i])) {
					alertExDetail = this.getAlertDetailsObj(tmpSeveritybyte, alertExDetail, activeAlerts);
					alertExDetail.setType("Capacity");
					arrAlertExDetail.add(alertExDetail);
				}

			}
		}

		if (alertInstance.equals("Behavioral")) {
			alertDetailArr = alertExInfo.getActiveBehaviouralAlerts();

			for (int index = 0; index < alertDetailArr.size(); index++) {
				AlertDetails alertExDetail = new AlertDetails();

				ActiveAlerts activeAlerts = alertDetailArr.get(index);
				byte tmpSeveritybyte = activeAlerts.getSeverity();
				if (isSimpleTier && activeAlerts.getTier().trim().equals(arrTargetTier[i])) {
					alertExDetail = this.getAlertDetailsObj(tmpSeveritybyte, alertExDetail, activeAlerts);
					alertExDetail.setType("Behavioral");
					arrAlertExDetail.add(alertExDetail);
				} else if (activeAlerts.getTier().trim().equals(coIn[0])  && activeAlerts.getServer().trim().equals(coIn[1])  && activeAlerts.getInstance().trim().startsWith(coIn[2])) {
					alertExDetail = this.getAlertDetailsObj(tmpSeveritybyte, alertExDetail, activeAlerts);
					alertExDetail.setType("Behavioral");
					arrAlertExDetail.add(alertExDetail);
				}else if (activeAlerts.getInstance().trim().contains(arrTargetTier[i])) {
					alertExDetail = this.getAlertDetailsObj(tmpSeveritybyte, alertExDetail, activeAlerts);
					alertExDetail.setType("Behavioural");
					arrAlertExDetail.add(alertExDetail);
				}
			}
		}
		}
		logger.debug( "arrAlertExDetail = {}", arrAlertExDetail);
		return arrAlertExDetail;
	}

	
	/**
	 * Gson text of the severity-filtered alert list.
	 */
	public String getFilteredAlertDetail(String instance, byte severity, String alertInstance) {
		
		ArrayList<AlertDetails> returnList = getFilteredAlertDetail(instance, severity, alertInstance,true);		
		return new GsonBuilder().create().toJson(returnList);		
	}
		
	/**
	 * Filters and returns the details of specific alerts generated for a specific tier.
	 * @param instance - the name of the instance for which we need to filter alerts.(Tier1, Tier1>Server1>Instance1, etc. it can be summary node name.)
	 * @param severity - the severity of alerts we need to filter.0 - Normal, 1 - Minor, 2 - Major and 3 - Critical Severity.
	 * @param alertInstance - the type of alert to filter. Either Behavioral or Capacity.
	 */
	public ArrayList<AlertDetails> getFilteredAlertDetail(String instance, byte severity, String alertInstance, boolean loadIPTableData) {

		logger.debug( "Method called.");
				
		ArrayList<AlertDetails> arrAlertExDetail = new ArrayList<AlertDetails>();
		String[] coIn = new String[3];
		ArrayList<ActiveAlerts> alertDetailArr = null;
		int noOfAlerts = 0;

		AlertExInfo alertExInfo = extendedTierInfo.getAllExAlerts( graphTimeKey );		
		if( alertExInfo == null ) {
			logger.error( "alertExInfo = {}", alertExInfo );
			return null;
		}
			
		boolean isSimpleTier = true;
		String[] arrTargetTier = null;
		if(instance.contains(",")){
			arrTargetTier = instance.split(",");
		}else if(instance.contains(">")){
			isSimpleTier = false;
			coIn = instance.split(">");
			arrTargetTier = new String[1];
			arrTargetTier[0] = coIn[2];
		}else{
			arrTargetTier = new String[1];
			arrTargetTier[0] = instance;
		}
			
		for(int i=0;i<arrTargetTier.length;i++){

		if (alertInstance.equals("Capacity")) {
			alertDetailArr = alertExInfo.getActiveCapacityAlerts();

			for (int index = 0; index < alertDetailArr.size(); index++) {
				AlertDetails alertExDetail = new AlertDetails();

				ActiveAlerts activeAlerts = alertDetailArr.get(index);
				byte tmpSeveritybyte = activeAlerts.getSeverity();
				if (isSimpleTier && activeAlerts.getTier().trim().equals(arrTargetTier[i]) && tmpSeveritybyte == severity) {
					alertExDetail = this.getAlertDetailsObj(tmpSeveritybyte, alertExDetail, activeAlerts);
					alertExDetail.setType("Capacity");
					arrAlertExDetail.add(alertExDetail);
				} else if (activeAlerts.getTier().trim().equals(coIn[0])  && activeAlerts.getServer().trim().equals(coIn[1])  && activeAlerts.getInstance().trim().startsWith(coIn[2]) && tmpSeveritybyte == severity) {
					alertExDetail = this.getAlertDetailsObj(tmpSeveritybyte, alertExDetail, activeAlerts);
					alertExDetail.setType("Capacity");
					arrAlertExDetail.add(alertExDetail);
				}else if (activeAlerts.getInstance().trim().contains(arrTargetTier[i]) && tmpSeveritybyte == severity) {
					alertExDetail = this.getAlertDetailsObj(tmpSeveritybyte, alertExDetail, activeAlerts);
					alertExDetail.setType("Capacity");
					arrAlertExDetail.add(alertExDetail);
				}

			}
		}

		if (alertInstance.equals("Behavioral")) {
			alertDetailArr = alertExInfo.getActiveBehaviouralAlerts();

			for (int index = 0; index < alertDetailArr.size(); index++) {
				AlertDetails alertExDetail = new AlertDetails();

				ActiveAlerts activeAlerts = alertDetailArr.get(index);
				byte tmpSeveritybyte = activeAlerts.getSeverity();
				if (isSimpleTier && activeAlerts.getTier().trim().equals(arrTargetTier[i]) &&  tmpSeveritybyte == severity) {
					alertExDetail = this.getAlertDetailsObj(tmpSeveritybyte, alertExDetail, activeAlerts);
					alertExDetail.setType("Behavioural");
					arrAlertExDetail.add(alertExDetail);
				} else if (activeAlerts.getTier().trim().equals(coIn[0])  && activeAlerts.getServer().trim().equals(coIn[1])  && activeAlerts.getInstance().trim().startsWith(coIn[2]) && tmpSeveritybyte == severity) {
					alertExDetail = this.getAlertDetailsObj(tmpSeveritybyte, alertExDetail, activeAlerts);
					alertExDetail.setType("Behavioural");
					arrAlertExDetail.add(alertExDetail);
				}else if (activeAlerts.getInstance().trim().contains(arrTargetTier[i]) && tmpSeveritybyte == severity) {
					alertExDetail = this.getAlertDetailsObj(tmpSeveritybyte, alertExDetail, activeAlerts);
					alertExDetail.setType("Behavioural");
					arrAlertExDetail.add(alertExDetail);
				}

			}
		}
		}
		logger.debug( "arrAlertExDetail = {}", arrAlertExDetail);
		return arrAlertExDetail;
	}

	/**
	 * Severity 3, 2 or 1 picks the critical, major or minor icon and that level's threshold.
	 * Severity 0 and any other value get the normal icon and no threshold. The remaining fields
	 * are copied from the alert, and the same object passed in is returned.
	 */
	private AlertDetails getAlertDetailsObj(byte tempSeveritybyte, AlertDetails alertExDetail, ActiveAlerts activeAlerts) {

		logger.debug( "Method Called.tempSeverity - {}", tempSeveritybyte);
		String icon="normal.png";
		if(tempSeveritybyte == 0) {
			icon="normal.png";
		} else if (tempSeveritybyte == 3) {
			icon = "CriticalEvent.png";
			alertExDetail.setThreshold(activeAlerts.getCriticalThreshHold()+"");
		}else if (tempSeveritybyte == 2) {
			icon = "MajorEvent.png";
			alertExDetail.setThreshold(activeAlerts.getMajorThreshHold()+"");
		}else if (tempSeveritybyte == 1) {
			icon = "MinorEvent.png";
			alertExDetail.setThreshold(activeAlerts.getMinorThreshHold()+"");
		}

		alertExDetail.setIcon(icon);
		alertExDetail.setRuleName(activeAlerts.getRuleName());
		alertExDetail.setAlertMessage(activeAlerts.getAlertMsg());
		alertExDetail.setAlertTime(activeAlerts.getAlertTime());
		alertExDetail.setTimeAgo(getTimeAgo(activeAlerts.getAlertTimeLong()));
		alertExDetail.setTier(activeAlerts.getTier());
		alertExDetail.setServer(activeAlerts.getServer());
		alertExDetail.setInstance(activeAlerts.getInstance());
		alertExDetail.setAlertValue(activeAlerts.getAlertGenValueStr());
		return alertExDetail;
	}
	
	/**
	 * Elapsed time from longTime to now, clamped to 0 for future times and formatted by
	 * ExecutionDateTime with ':' separators. Returns an empty string on error.
	 */
	private String getTimeAgo(long longTime) {
		
		String returnStr = "";
		logger.debug( "endTime={}", longTime );
		try {			
			long diffMilli = System.currentTimeMillis() - longTime;
			if(diffMilli < 0) {
				diffMilli = 0;
			} 
			returnStr = ExecutionDateTime.convertTimeToFormattedString(diffMilli, ":");
		} catch( Exception e ) {
			returnStr = "";
			logger.error( "Exception ", e);
		}			
		return returnStr;
	}

	/**
	 * Returns the related table data as a JSON string.
	 */
	public String getEDRelatedTableData(int mode, ArrayList<GraphUniqueKeyDTO> keysList, TimeBasedTestRunData testRunData, long startTime, long endTime, int userwidth, int userheight) {
		EDRelatedGraphsData relatedData = getEDRelatedTableData(mode, keysList, testRunData, startTime, endTime, userwidth, userheight, true);
		return relatedData == null ? null : relatedData.getJSONObject();
	}
	
	// Extended Dashboard related graphs
	public EDRelatedGraphsData getEDRelatedTableData(int testRunNum,
			ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeyDTO,
			TimeBasedTestRunData sampleData, long tempStartTime,
			long tempEndTime, int preBuff, int mioInt, boolean isSmallImage) {
		
		logger.debug("getEDRelatedTableData method called testRunNum= {} arrGraphUniqueKeyDTO.size = {} TimeBasedTestRunData{}",
				testRunNum, arrGraphUniqueKeyDTO.size(),sampleData);
		
		if(arrGraphUniqueKeyDTO.size() == 0 || arrGraphUniqueKeyDTO == null) return null;
		if(sampleData == null) return null;
		
		long processStartTime = System.currentTimeMillis();
		
		EDRelatedGraphsData relatedTableGraphsData = new EDRelatedGraphsData();
		
		ArrayList<EDRelatedGraphsData.EDRelatedTableData> arrlEDRelTableData = new ArrayList<>();
		
		relatedTableGraphsData.setEdRelatedTableData(arrlEDRelTableData);
		
		ArrayList<EDRelatedGraphsData.EDRelatedGraphData> arrEdRelGraphData =  new ArrayList<>();
		
		relatedTableGraphsData.setEdRelatedGraphData(arrEdRelGraphData);
		
		long tempStartTime2 = tempStartTime;
		long tempEndTime2 = tempEndTime;
		
		// sample window widened by the requested number of samples on each side
		int intervalInSec = extendedTierInfo.graphNames.getInterval();
		long startTimeInj = tempStartTime - (long)(preBuff*intervalInSec);
		long endTimeInj = tempEndTime + (long)(mioInt*intervalInSec);
		
		
		logger.debug("tempStartTime= {} tempEndTime = {} interval= {} startSample= {} endSample = {} startTime={} endTime={}", tempStartTime2,  tempEndTime2,
		intervalInSec, preBuff, mioInt, startTimeInj, endTimeInj);
		
		relatedTableGraphsData.setTimeZone(TimeZone.getDefault().getID());
		relatedTableGraphsData.setStartTime(tempStartTime2);
		relatedTableGraphsData.setEndTime(tempEndTime2);

		relatedTableGraphsData.setStartTime(tempStartTime2);
		relatedTableGraphsData.setEndTime(tempEndTime2);
		
		for(int i = 0; i < arrGraphUniqueKeyDTO.size(); i++) {
			EDRelatedGraphsData.EDRelatedTableData tabData = new EDRelatedGraphsData.EDRelatedTableData();
			EDRelatedGraphsData.EDRelatedGraphData graphData = new EDRelatedGraphsData.EDRelatedGraphData();
			
			GraphStats gStats = new GraphStats();

			sampleData.getGraphStatByGraphUniqueKeyDTO(arrGraphUniqueKeyDTO.get(i), gStats);

			// Row key text is groupId|graphId|vectorName.
			tabData.setGraphUniqueKeyDTO(arrGraphUniqueKeyDTO.get(i).getGroupId() + "|" + arrGraphUniqueKeyDTO.get(i).getGraphId() + "|" + arrGraphUniqueKeyDTO.get(i).getVectorName());

			// set graphName
			tabData.setGraphName(sampleData.getGraphNamesObj().getGraphNameByGraphUniqueKeyDTO(arrGraphUniqueKeyDTO.get(i), true));

			// set min
			tabData.setMin(TimeBasedDataUtils.isEmptyORNaNSample(gStats.getMinData()) ? 0 : gStats.getMinData());

			// set max
			tabData.setMax(TimeBasedDataUtils.isEmptyORNaNSample(gStats.getMaxData()) ? 0 : gStats.getMaxData());

			// set avg
			tabData.setAvg(TimeBasedDataUtils.isEmptyORNaNSample(gStats.getAvgData()) ? 0 : gStats.getAvgData());

			// set stdv
			tabData.setStdev(TimeBasedDataUtils.isEmptyORNaNSample(gStats.getStdDev()) ? 0 : gStats.getStdDev());

			// set last
			tabData.setLast(TimeBasedDataUtils.isEmptyORNaNSample(gStats.getLastSample()) ? 0 : gStats.getLastSample());
			
			tabData.setCount(TimeBasedDataUtils.isEmptyORNaNSample(gStats
					.getCount()) ? 0 : gStats.getCount());

			tabData.roundUp();
			
			arrlEDRelTableData.add(tabData);

			// Generate sample data for graph.

			double[] arrSamplesData = sampleData
					.getTimeBasedDTO(arrGraphUniqueKeyDTO.get(i))
					.getArrGraphSamplesData();
			long timeStampArray[] = sampleData.getTimeStampArray();
			int sampleLen = sampleData.getDataItemCount();
			ArrayList arrData = new ArrayList<>();

			for (int idx = 0; idx < sampleLen; idx++) {

				long ts = timeStampArray[idx];
				if (ts < startTimeInj || ts > (endTimeInj)) {
					continue;
				}

				ArrayList<Object> arrObjData = new ArrayList<Object>();
				arrObjData.add(ts);
				// Samples are rounded to two decimals before the empty check, and empty or NaN
				// samples are plotted as 0.
				arrSamplesData[idx] = roundUp(arrSamplesData[idx]);
				arrObjData
						.add(TimeBasedDataUtils
								.isEmptyORNaNSample(arrSamplesData[idx]) ? 0
								: arrSamplesData[idx]);
				arrData.add(arrObjData);
			}

			graphData.setData(arrData);

			graphData.setName(extendedTierInfo.graphNames.getGraphNameByGraphUniqueKeyDTO(arrGraphUniqueKeyDTO.get(i), true));

			arrEdRelGraphData.add(graphData);
						
			logger.debug("Total Time Taken to generate related graphs date = {} ms.", (System.currentTimeMillis()-processStartTime));
		}
		return relatedTableGraphsData;
	}

	// round up to two decimal places.
	private double roundUp(double d) {
		if (d == 0)
			return d;

		try {
			double newValue = Math.round(d * 100.0) / 100.0;
			d = newValue;
		} catch (Exception e) {
		}

		return d;
	}

	/**
	 * Precision 0 rounds to a whole number. Otherwise the value is multiplied by 10^precision,
	 * rounded to the nearest integer and divided back. Example with precision 3: 2.71828 becomes
	 * 2718.28, then 2718, then 2.718. A negative precision leaves the multiplier at 1 and also
	 * rounds to a whole number.
	 */
	public static double roundUp(double d, int precision) {
		if (d == 0)
			return d;

		if (precision == 0)
			return Math.round(d);

		try {
			int precisionInt = 1;
			for (int idx = 1; idx <= precision; idx++) {
				precisionInt = precisionInt * 10;
			}
			double newValue = Math.round(d * precisionInt)
					/ (double) precisionInt;
			d = newValue;
		} catch (Exception e) {
		}

		return d;
	}



	/**
	 * Union of extended-map and system-status tier names. The TreeSet removes duplicates and sorts
	 * them in natural string order.
	 */
	public Object getAllTierName() 
	{		
		logger.debug("getAllTierName method called");
		
		ArrayList<Object> arrlTierName = new ArrayList<>();
		
		TreeSet<String> setTierName = new TreeSet<>();
		
		Set<String> setTierName1 = extendedTierInfo.getExtendedTierMap().keySet();
		
		Set<String> setTierName2 = extendedTierInfo.getSysStatusTierMap().keySet();
		
		setTierName.addAll(setTierName1);
		setTierName.addAll(setTierName2);
		
		for(Object o : setTierName) {
			arrlTierName.add(o);
		}
		
		return arrlTierName;
	}

	/**
	 * Overload with no comparison data set.
	 */
	public String genBTJSONForAll(TimeBasedTestRunData sampleData,
			String entityName, String reqGraphName, int index,
			int limit, String strLastIndex, ConcurrentHashMap<String, EDTierNodeBTDTO> tierMapForBT, BTHealthDTO btHealthObj, String fbtName, String fHealth, double hltCriticalPct, byte hltCriticalVal, double hltMajorPct, byte hltMajorVal, double hltIsMaturePct, byte hltMatureVal) {
		return genBTJSONForAll(sampleData, null, entityName, reqGraphName, index, limit, strLastIndex, tierMapForBT, btHealthObj, fbtName, fHealth, hltCriticalPct, hltCriticalVal, hltMajorPct, hltMajorVal, hltIsMaturePct, hltMatureVal);
	}
	
	/**
	 * Returns the DTO from the object form as JSON text.
	 */
	public String genBTJSONForAll(TimeBasedTestRunData sampleData, TimeBasedTestRunData ctxSampleData,
			String entityName, String reqGraphName, int index,
			int limit, String strLastIndex, ConcurrentHashMap<String, EDTierNodeBTDTO> dbTierMapBT, BTHealthDTO btHealthObj, String fbtName, String fHealth, double hltCriticalPct, byte hltCriticalVal, double hltMajorPct, byte hltMajorVal, double hltIsMaturePct, byte hltMatureVal) 
	{
		return genBTJSONForAll(sampleData, ctxSampleData, entityName, reqGraphName, index, limit, strLastIndex, dbTierMapBT, btHealthObj, fbtName, fHealth, hltCriticalPct, hltCriticalVal, hltMajorPct, hltMajorVal, hltIsMaturePct, hltMatureVal, true).toJSONString();
		
	}

	/**
	 * Dispatches on reqGraphName, case-insensitively. "all" builds the all-category table through
	 * the unpaged genAllBT, filtered by fbtName. "extbt" builds the extended table with sparkline
	 * arrays and optional comparison data. Anything else builds a single-category table over every
	 * vector. Per-entity arrays are sized to the entity count before any generator indexes them.
	 * Exceptions are logged and the partly filled DTO is returned.
	 */
	public TierBusinessTransactionDTO genBTJSONForAll(TimeBasedTestRunData sampleData, TimeBasedTestRunData ctxSampleData,
			String entityName, String reqGraphName, int index, int limit, String strLastIndex, ConcurrentHashMap<String, EDTierNodeBTDTO> dbTierMapBT, BTHealthDTO btHealthObj, String fbtName, String fHealth, double hltCriticalPct, byte hltCriticalVal, double hltMajorPct, byte hltMajorVal, double hltIsMaturePct, byte hltMatureVal, boolean useArray)
	{
		logger.debug("entityName={}, reqGraphName={}, limit={}, strLastIndex={}, fbtName={}, fHealth={}", entityName,reqGraphName, limit,strLastIndex,fbtName,fHealth);
		long timeTaken = System.currentTimeMillis();
		TierBusinessTransactionDTO tbDTO = new TierBusinessTransactionDTO();
		try
		{
		String[] tierNameList = rptUtilsBean.split(entityName, ",");
		
		int[] arrCount = new int[tierNameList.length];
		tbDTO.setArrTotalVecListLen(new int[tierNameList.length]);
		int[] lastIndex = this.getLastIndexArray(entityName, strLastIndex);
		// The copy keeps the incoming resume positions while the generators overwrite lastIndex.
		int[] prevLastIndex = Arrays.copyOf(lastIndex, lastIndex.length);
		tbDTO.setArrLastIndex(lastIndex);
		tbDTO.setArrPrevLastIndex(prevLastIndex);
		tbDTO.setArrCount(arrCount);

		long absTimeStamp = 0;
		long graphStTimeStamp = 0;
		
		// Same time-range rule as generateJSON: absolute or last sample timestamp for the end,
		// first sample for the start, and explicit values for data type 2.
		if(sampleData != null && sampleData.getDataItemCount() > 0)
		{
			absTimeStamp = (long) sampleData.getAbsTimeStamp();
			graphStTimeStamp = sampleData.getTimeStampArray()[0];
			
			if(absTimeStamp == 0)
				absTimeStamp = sampleData.getTimeStampArray()[sampleData.getDataItemCount()-1];
			
			// type 2 carries explicit start and end date times
			if(sampleData.getTestRunDataTypeObj().getType() == 2)
			{
				absTimeStamp = Long.parseLong(sampleData.getTestRunDataTypeObj().getEndDateTime());
				graphStTimeStamp = Long.parseLong(sampleData.getTestRunDataTypeObj().getStartDateTime());
			}
		}
			
		tbDTO.setStartTimeStamp(graphStTimeStamp);
		tbDTO.setEndTimeStamp(absTimeStamp);
		
		if(reqGraphName.equalsIgnoreCase("all"))
		{
			tbDTO.setAllrowdata(new ArrayList<>());
			this.genAllBT(sampleData, tbDTO, tierNameList, reqGraphName, fbtName);
			tbDTO.postProcess();
		}
		else if(reqGraphName.equalsIgnoreCase("extbt"))
		{
			// Health thresholds default to 50 and 10 percent unless btHealthObj supplies them.
			double hltCriti = 50;
			if(btHealthObj != null) hltCriti = btHealthObj.getHltCriticalPCT();
			double hltMaj = 10;
			if(btHealthObj != null) hltMaj = btHealthObj.getHltMajorPCT();
			tbDTO.setExtRowData(new ArrayList<>());
			tbDTO.setTsArray(getArrayWithSpeSize(sampleData.arrTimeStamp, sampleData.getDataItemCount()));
			if(ctxSampleData != null) tbDTO.setCtsArray(getArrayWithSpeSize(ctxSampleData.arrTimeStamp, ctxSampleData.getDataItemCount()));
			tbDTO.setTimeZone(TimeZone.getDefault().getID());
			// By position, the hlt* value and byte pairs reach genExtAllBT as the response, cps
			// and eps filter limits and operators, and fHealth becomes its health filter.
			this.genExtAllBT(sampleData, ctxSampleData, tbDTO, tierNameList, reqGraphName, hltCriti, hltMaj, dbTierMapBT, fbtName, fHealth, hltCriticalPct, hltCriticalVal, hltMajorPct, hltMajorVal, hltIsMaturePct, hltMatureVal);
			tbDTO.postProcess();
		}
		else
		{
			tbDTO.setData(new ArrayList<>());
			// Passes the full entity string, so the overload splits it again into the same entity
			// order.
			this.genBusinessTransactionJSON(sampleData, tbDTO, entityName, reqGraphName, dbTierMapBT);
			tbDTO.postProcess();
		}
		
		}
		catch(Exception e)
		{
			logger.error("Exception ", e);
		}
		timeTaken = System.currentTimeMillis() - timeTaken;
		logger.debug("Total time taken to process {}", timeTaken);
		return tbDTO;
	}
	
	/**
	 * Parses comma-separated resume indexes. Null or empty means one 0 per entity. Example:
	 * entities "A,B,C" with "" give [0, 0, 0]. A non-numeric entry returns the single-element
	 * array [0].
	 */
	private int[] getLastIndexArray(String entityName, String strLastIndex) {
	
		try
		{
			String[] arrLastIndex = null;
			
			if(strLastIndex == null || strLastIndex.equals(""))
			{
				String[] eNameList = entityName.split(",");
				strLastIndex = "";
				for(int i=0; i<eNameList.length; i++)
				{
					if(i<eNameList.length-1)
						strLastIndex += "0,";
					else
						strLastIndex += "0";
				}
			}
			
			arrLastIndex = strLastIndex.split(",");
			int[] lastIndex = new int[arrLastIndex.length];
			for(int i=0; i<arrLastIndex.length; i++)
				lastIndex[i] = Integer.parseInt(arrLastIndex[i]);
			
			return lastIndex;
		}
		catch(Exception ex)
		{
			logger.error("Exception ", ex);
		}
		return new int[]{0};
	}

	
	/**
	 * Paged all-category table. Each entity gets round(limit / entities) rows from its resume
	 * index, counting only vectors with any non-zero category count. An entity's non-zero total is
	 * added to the DTO count only when it differs from the value stored for that entity, so
	 * repeating a page does not add it twice. The helper overwrites the DTO total per entity, so
	 * row percentages are relative to the current entity's total.
	 */
	public void genAllBT(TimeBasedTestRunData sampleData, TierBusinessTransactionDTO tbDTO, String[] entityNameList,
			String btCategory, int limit, int[] strLastIndex, ConcurrentHashMap<String, EDTierNodeBTDTO> dbTierMapBT, String fltBT)
	{
		try
		{
			long startTime = System.currentTimeMillis();
			// Stop threshold: the rows already present plus this page's limit.
			int len = tbDTO.getAllrowdata().size() + limit;
			
		try
		{
		ArrayList<String> arrVecList = null;
		GraphUniqueKeyDTO entityCountDTO = null;
		GraphUniqueKeyDTO pvsDTO = null;
		logger.debug("Method called entityName = {}, reqGraphName = {}, limit = {}",rptUtilsBean.strArrayToStr(entityNameList, ","), btCategory, limit);
		for(int j=0; j<entityNameList.length; j++)
		{
			String entityName = entityNameList[j];
			
			// A null entity, an unknown tier or an empty vector list returns at once, so later
			// entities are not processed.
			if(sampleData == null || entityName == null)
			{
				logger.error("entityName was null for tierName = {}",entityName);
				return;
			}
			
			boolean isOnlyTierName = !entityName.contains(">");
			
			String[] eNameList = entityName.split(">");	
			if(extendedTierInfo.getBusinessTransactionMap().get(eNameList[0]) == null)
			{
				//No BT's are found
				logger.error("arrVectorList was null for tierName = {}",eNameList[0]);
				return;
			}
			
			if(isOnlyTierName == true)
			{
				arrVecList = getVectorList(isOnlyTierName, eNameList[0], null, null, null);
			}
			else
			{
				arrVecList = getVectorList(isOnlyTierName, eNameList[0], eNameList[1], eNameList[2], null);
			}
			
			if(arrVecList == null)
			{
				logger.error("arrVectorList was null for tierName = {}",eNameList[0]);
				return;
			}
			
			
			GraphUniqueKeyDTO normalCountDTO = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_NORMAL_GRAPHID, "", extendedTierInfo.graphNames);
			GraphUniqueKeyDTO slowCountDTO = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_SLOW_GRAPHID, "", extendedTierInfo.graphNames);
			GraphUniqueKeyDTO veryCountDTO = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_VERYSLOW_GRAPHID, "", extendedTierInfo.graphNames);
			GraphUniqueKeyDTO errorCountDTO = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_ERROR_GRAPHID, "", extendedTierInfo.graphNames);
			entityCountDTO = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_TOTALCOUNT_GRAPHID, "", extendedTierInfo.graphNames);
			pvsDTO = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_PVS_GRAPHID, "", extendedTierInfo.graphNames);
			
			//Check Non Zero rows count for each BT in All BT table.
			int totalNonZeroRowsCount = getAllTotalNonZeroRowsCount(arrVecList, entityCountDTO, normalCountDTO, slowCountDTO, veryCountDTO, errorCountDTO, sampleData, tbDTO);
			if(totalNonZeroRowsCount == 0)
				continue;
			
			if(tbDTO.getArrCount()[j] != totalNonZeroRowsCount)
			{
				tbDTO.setCount(tbDTO.getCount() + totalNonZeroRowsCount);
				tbDTO.getArrCount()[j] = totalNonZeroRowsCount;
			}
			
			tbDTO.setBtCategory(btCategory);
			String lastBT = null;
			String firstBT = null;
			
			int noOfTierSR = (int)Math.round((double)limit/entityNameList.length);
			// When limit is smaller than the entity count the share rounds to 0. It is raised to
			// 1, and processing stops once the rows reach the threshold. Example: limit 1 over 3
			// entities gives round(0.33) = 0, raised to 1.
			if(noOfTierSR == 0 && limit > 0)
			{
				noOfTierSR = 1;
				if(tbDTO.getAllrowdata().size() == len)
				break;	
			}				
			
			int lastIndex = strLastIndex[j];
			tbDTO.getArrTotalVecListLen()[j] = arrVecList.size();
			if(lastIndex < arrVecList.size())
			{
				int eCount = 0;
				int i=lastIndex;
				for(; i<arrVecList.size(); i++)
				{
					if(noOfTierSR<1)
						break;
					
					String fullBTName = arrVecList.get(i);
					
					entityCountDTO.setVectorName(extendedTierInfo.graphNames, fullBTName);
					normalCountDTO.setVectorName(extendedTierInfo.graphNames, fullBTName);
					slowCountDTO.setVectorName(extendedTierInfo.graphNames, fullBTName);
					veryCountDTO.setVectorName(extendedTierInfo.graphNames, fullBTName);
					errorCountDTO.setVectorName(extendedTierInfo.graphNames, fullBTName);
					pvsDTO.setVectorName(extendedTierInfo.graphNames, fullBTName);
									
					String[] tiersplit = fullBTName.split(ExtendedTierInfo.VECTOR_SEPERATOR);
					TierBusinessTransactionDTO.AllRowData allRowObj = new TierBusinessTransactionDTO.AllRowData();
					
					// One GraphStats object is reused for every category lookup. Each lookup
					// refills it before its count and average are read.
					long normalCount, slowCount, veryslowCount, totalCount, errorCount = 0;
					double normalAvg, slowAvg, veryslowAvg, totalAvg, errorAvg;
					normalAvg = slowAvg = veryslowAvg = totalAvg = errorAvg = 0;
					
					GraphStats gStatsNormalCountDTO = new GraphStats();
					
					sampleData.getGraphStatByGraphUniqueKeyDTO(entityCountDTO, gStatsNormalCountDTO);
					
					totalCount = gStatsNormalCountDTO.getCount();
					
					GraphStats gStatsResDTO = new GraphStats();
					
					sampleData.getGraphStatByGraphUniqueKeyDTO(normalCountDTO, gStatsResDTO);
					
					normalCount = gStatsResDTO.getCount();
					normalAvg = gStatsResDTO.getAvgData();
					
					sampleData.getGraphStatByGraphUniqueKeyDTO(slowCountDTO, gStatsResDTO);
					
					slowCount = gStatsResDTO.getCount();
					slowAvg = gStatsResDTO.getAvgData();
					
					sampleData.getGraphStatByGraphUniqueKeyDTO(veryCountDTO, gStatsResDTO);
					
					veryslowCount = gStatsResDTO.getCount();
					veryslowAvg = gStatsResDTO.getAvgData();
					
					sampleData.getGraphStatByGraphUniqueKeyDTO(errorCountDTO, gStatsResDTO);
					
					errorCount = gStatsResDTO.getCount();
					errorAvg = gStatsResDTO.getAvgData();
					
					//Only BTs with a non zero count are displayed
					if(normalCount != 0 || slowCount != 0 || veryslowCount != 0 || errorCount != 0)
					{
						if(tbDTO.getTotalCount() != 0)
						{
							// Example: a vector total of 30 against a DTO total of 120 gives 25.0.
							double oPct = roundUp((double)totalCount/(double)tbDTO.getTotalCount() * 100,2);
							allRowObj.setoPct(oPct);
						}
						
						noOfTierSR--;
						allRowObj.setBt(tiersplit[tiersplit.length-1]);
												
						allRowObj.setNormalCount(normalCount);
						allRowObj.setSlowCount(slowCount);
						allRowObj.setVslowCount(veryslowCount);
						allRowObj.setErrorCount(errorCount);
						
						allRowObj.setNormalAvg((TimeBasedDataUtils.isEmptyORNaNSample(normalAvg) ? 0 : normalAvg));
						allRowObj.setSlowAvg((TimeBasedDataUtils.isEmptyORNaNSample(slowAvg) ? 0 : slowAvg));
						allRowObj.setVslowAvg((TimeBasedDataUtils.isEmptyORNaNSample(veryslowAvg) ? 0 : veryslowAvg));
						allRowObj.setErrorAvg((TimeBasedDataUtils.isEmptyORNaNSample(errorAvg) ? 0 : errorAvg));
						
						sampleData.getGraphStatByGraphUniqueKeyDTO(entityCountDTO, gStatsResDTO);
						totalCount = gStatsResDTO.getCount();
						allRowObj.setTotalCount(totalCount);
						
						totalAvg = gStatsResDTO.getAvgData();
						allRowObj.setTotalAvg(totalAvg);					
						
						sampleData.getGraphStatByGraphUniqueKeyDTO(pvsDTO, gStatsResDTO);
						
						allRowObj.setTotalTPS((int)Math.round(gStatsResDTO.getAvgData()));
												
						allRowObj.setTier(tiersplit[0]);
						
						tbDTO.addAllRowData(allRowObj);
						
						if(!isOnlyTierName)
						{
							allRowObj.setServer(tiersplit[1]);
							allRowObj.setInstance(tiersplit[2]);
						}
					}
				}
				
				// i is the first vector not examined and is saved so the next page resumes there.
				tbDTO.setLastIndex(i);
				tbDTO.getArrLastIndex()[j] = i;
			}
												
		}
				
		}catch(Exception ex)
		{
			logger.error("Exception ", ex);
		}
			String msg = (System.currentTimeMillis()-startTime)/1000+"";
			logger.debug("Total Time taken to init ExtendedTierInfoObject = {}",msg);
		}
		catch(Exception ex)
		{
			logger.error("Exception ", ex);
		}
	}

    /**
     * Unpaged all-category table over every vector of each entity. A non-empty vecName keeps only
     * vectors whose last segment equals it and fixes the DTO count at 1. Null or the text "null"
     * means no filter. A null entity, unknown tier or empty vector list returns and stops later
     * entities.
     */
    public void genAllBT(TimeBasedTestRunData timeBasedTestRunData, TierBusinessTransactionDTO tierBusinessTransactionDTO, String[] entityNameArr,
        String graphName, String vecName) {
        //Declare Variables
        ArrayList<String> arrVectorList;
        long startTime=0;
        try {
            startTime = System.currentTimeMillis();
            String tierName;
            logger.debug("Method called entityName = {}, reqGraphName = {}", rptUtilsBean.strArrayToStr(entityNameArr, ","), graphName);
            //Filter name, empty when not given
            String tierVecName = "";
            if(vecName != null && !"null".equals(vecName)) {
                tierVecName = vecName.trim();
            }
            for(int i = 0; i < entityNameArr.length; i++) {
                String entityName = entityNameArr[i];
                if(timeBasedTestRunData == null || entityName == null) {
                    logger.error("entityName was null for tierName = {}", entityName);
                    return;
                }
                // Entity without '>' is a tier only, otherwise tier>server>instance
                boolean isTierLevel = !entityName.contains(">");
                String[] tierNameArr = entityName.split(">");
                tierName = tierNameArr[0];

                if(extendedTierInfo.getBusinessTransactionMap().get(tierName) == null) {
                    logger.error("arrVectorList was null for tierName = {}", tierName);
                    return;
                }
                if(isTierLevel) {
                    arrVectorList = getVectorList(isTierLevel, tierName, null, null, null);
                } else {
                    arrVectorList = getVectorList(isTierLevel, tierName, tierNameArr[1], tierNameArr[2], null);
                }
                if(arrVectorList == null) {
                    logger.error("arrVectorList was null for tierName = {}", tierName);
                    return;
                }
                GraphUniqueKeyDTO tierNormalGraphKey = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID,
                    ExtendedTierInfo.BUSINESS_NORMAL_GRAPHID, "", extendedTierInfo.graphNames);
                GraphUniqueKeyDTO tierSlowGraphKey = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID,
                    ExtendedTierInfo.BUSINESS_SLOW_GRAPHID, "", extendedTierInfo.graphNames);
                GraphUniqueKeyDTO tierVerySlowGraphKey = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID,
                    ExtendedTierInfo.BUSINESS_VERYSLOW_GRAPHID, "", extendedTierInfo.graphNames);
                GraphUniqueKeyDTO tierErrorGraphKey = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID,
                    ExtendedTierInfo.BUSINESS_ERROR_GRAPHID, "", extendedTierInfo.graphNames);
                GraphUniqueKeyDTO tierTotalCountGraphKey = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID,
                    ExtendedTierInfo.BUSINESS_TOTALCOUNT_GRAPHID, "", extendedTierInfo.graphNames);
                GraphUniqueKeyDTO tierPVSGraphKey = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID,
                    ExtendedTierInfo.BUSINESS_PVS_GRAPHID, "", extendedTierInfo.graphNames);
                int tierBTsTotalCount = getAllTotalNonZeroRowsCount(arrVectorList, tierTotalCountGraphKey,
                    tierNormalGraphKey, tierSlowGraphKey, tierVerySlowGraphKey, tierErrorGraphKey, timeBasedTestRunData, tierBusinessTransactionDTO);

                int rowVSize = 0;
                // Entities with no non-zero vectors add nothing and leave their per-entity slots
                // unchanged.
                if(tierBTsTotalCount != 0) {
                    if(tierVecName.length() != 0) {
                        tierBusinessTransactionDTO.setCount(1);
                    } else {
                        tierBusinessTransactionDTO.setCount(tierBusinessTransactionDTO.getCount() + tierBTsTotalCount);
                    }
                    tierBusinessTransactionDTO.getArrCount()[i] = tierBTsTotalCount;
                    tierBusinessTransactionDTO.setBtCategory(graphName);

                    rowVSize = arrVectorList.size();
                    tierBusinessTransactionDTO.getArrTotalVecListLen()[i] = rowVSize;
                    for(int j = 0; j < rowVSize; j++) {
                        String breakArr[] = null;
                        String vector = arrVectorList.get(j);
                        breakArr = vector.split(ExtendedTierInfo.VECTOR_SEPERATOR);
                        if(tierVecName.length() == 0 || tierVecName.equals(breakArr[breakArr.length - 1])) {
                            tierTotalCountGraphKey.setVectorName(extendedTierInfo.graphNames, vector);
                            tierNormalGraphKey.setVectorName(extendedTierInfo.graphNames, vector);
                            tierSlowGraphKey.setVectorName(extendedTierInfo.graphNames, vector);
                            tierVerySlowGraphKey.setVectorName(extendedTierInfo.graphNames, vector);
                            tierErrorGraphKey.setVectorName(extendedTierInfo.graphNames, vector);
                            tierPVSGraphKey.setVectorName(extendedTierInfo.graphNames, vector);
                            TierBusinessTransactionDTO.AllRowData tierBusinessTransactionAllRowData = new TierBusinessTransactionDTO.AllRowData();
                            long totalCount = 0;
                            long tierBTnormalCount = 0;
                            long tierBTslowCount = 0;
                            long tierBTVslowCount = 0;
                            long tierBTErrorCount = 0;
                            double tierBTnormalAvg = 0;
                            double tierBTslowAvg = 0;
                            double tierBTVslowAvg = 0;
                            double tierBTErrAvg = 0;

                            GraphStats tierGraphStats = new GraphStats();
                            timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(tierTotalCountGraphKey, tierGraphStats);
                            totalCount = tierGraphStats.getCount();

                            // The category lookups chain through one GraphStats. Each result is
                            // read before the next lookup refills the object.
                            GraphStats normalTimeRangeStat = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(tierNormalGraphKey, tierGraphStats);
                            tierBTnormalCount = normalTimeRangeStat.getCount();
                            tierBTnormalAvg = normalTimeRangeStat.getAvgData();

                            GraphStats slowTimeRangeStat = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(tierSlowGraphKey, normalTimeRangeStat);
                            tierBTslowCount = slowTimeRangeStat.getCount();
                            tierBTslowAvg = slowTimeRangeStat.getAvgData();

                            GraphStats veryslowTimeRangeStat = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(tierVerySlowGraphKey, slowTimeRangeStat);
                            tierBTVslowCount = veryslowTimeRangeStat.getCount();
                            tierBTVslowAvg = veryslowTimeRangeStat.getAvgData();

                            GraphStats errTimeRangeStat = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(tierErrorGraphKey, veryslowTimeRangeStat);
                            tierBTErrorCount = errTimeRangeStat.getCount();
                            tierBTErrAvg = errTimeRangeStat.getAvgData();

                            //Skip vectors that have no samples in any time range
                            if(tierBTnormalCount != 0 || tierBTslowCount != 0 || tierBTVslowCount != 0 || tierBTErrorCount != 0) {
                                if(tierBusinessTransactionDTO.getTotalCount() != 0) {
                                    tierBusinessTransactionAllRowData.setoPct(roundUp(((double) totalCount / tierBusinessTransactionDTO.getTotalCount()) *100, 2));
                                }
                                tierBusinessTransactionAllRowData.setBt(breakArr[breakArr.length - 1]);
                                tierBusinessTransactionAllRowData.setNormalCount(tierBTnormalCount);
                                tierBusinessTransactionAllRowData.setSlowCount(tierBTslowCount);
                                tierBusinessTransactionAllRowData.setVslowCount(tierBTVslowCount);
                                tierBusinessTransactionAllRowData.setErrorCount(tierBTErrorCount);
                                // if value is NaN or empty it sets 0
                                tierBusinessTransactionAllRowData.setNormalAvg(TimeBasedDataUtils.isEmptyORNaNSample(tierBTnormalAvg) ? 0.0 : tierBTnormalAvg);
                                tierBusinessTransactionAllRowData.setSlowAvg(TimeBasedDataUtils.isEmptyORNaNSample(tierBTslowAvg) ? 0.0 : tierBTslowAvg);
                                tierBusinessTransactionAllRowData.setVslowAvg(TimeBasedDataUtils.isEmptyORNaNSample(tierBTVslowAvg) ? 0.0 : tierBTVslowAvg);
                                tierBusinessTransactionAllRowData.setErrorAvg(TimeBasedDataUtils.isEmptyORNaNSample(tierBTErrAvg) ? 0.0 : tierBTErrAvg);
                                // The total-count stats are read again into the same object after
                                // the category lookups, for the row's total count and average.
                                timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(tierTotalCountGraphKey, errTimeRangeStat);
                                tierBusinessTransactionAllRowData.setTotalCount(errTimeRangeStat.getCount());
                                tierBusinessTransactionAllRowData.setTotalAvg(errTimeRangeStat.getAvgData());

                                timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(tierPVSGraphKey, errTimeRangeStat);
                                tierBusinessTransactionAllRowData.setTotalTPS((int) Math.round(errTimeRangeStat.getAvgData()));

                                tierBusinessTransactionAllRowData.setTier(breakArr[0]);
                                tierBusinessTransactionDTO.addAllRowData(tierBusinessTransactionAllRowData);
                                if(!isTierLevel) {
                                    tierBusinessTransactionAllRowData.setServer(breakArr[1]);
                                    tierBusinessTransactionAllRowData.setInstance(breakArr[2]);
                                }
                            }
                        }
                    }
                }
            }
        } catch(Exception ex) {
            logger.error("Exception ", ex);
        }
        logger.debug("Total Time taken to init ExtendedTierInfoObject in genAllBT method is = {}", System.currentTimeMillis()-startTime);
    }

    /**
     * Returns vector names for a tier or a tier>server>instance path. A non-empty node map
     * supplies names from its TPS top lists: the tier's list, or the list for instanceName alone
     * without consulting serverName. Otherwise the BT map supplies the tier's full list or the
     * server's per-instance list. Returns null for an unknown server or instance, or when a lookup
     * throws, for example for a tier missing from the node map.
     */
    private ArrayList<String> getVectorList(boolean isTierLevel, String tierName, String serverName, String instanceName,
        ConcurrentHashMap<String, EDTierNodeBTDTO> edTierNodeBTDTOMap) {
        ArrayList<String> arrVecList = null;
        try {
            if (edTierNodeBTDTOMap != null && edTierNodeBTDTOMap.size() != 0) {
                ArrayList<EDTierNodeBTDTO.TierBTTableData> arrayList;
                if (isTierLevel) {
                    arrayList = edTierNodeBTDTOMap.get(tierName).getTierTPSTopList();
                } else {
                    arrayList = edTierNodeBTDTOMap.get(tierName).getInstanceTPSTopList().get(instanceName);
                }
                // A new list of names in the top-list order, so the DTO's order stays unchanged.
                arrVecList = new ArrayList<String>();
                for (int i = 0; i < arrayList.size(); i++) {
                    arrVecList.add(arrayList.get(i).getVecName());
                }
            } else {
                if (isTierLevel) {
                    arrVecList = extendedTierInfo.getBusinessTransactionMap().get(tierName).getTierVectorList();
                } else {
                    HashMap<String, ArrayList<String>> instanceVectHashMap =
                        extendedTierInfo.getBusinessTransactionMap().get(tierName).getServerInstanceList()
                            .get(serverName);
                    if (instanceVectHashMap == null) {
                        logger.error("arrVecList was null for Server, tierName = {}, serverName = {}, instance = {}", tierName, serverName, instanceName);
                    } else if (instanceVectHashMap.containsKey(instanceName)) {
                        arrVecList = instanceVectHashMap.get(instanceName);
                    } else {
                        logger.error("arrVecList was null for Instance, tierName = {}, serverName = {}, instance = {}", tierName, serverName, instanceName);
                    }
                }
            }
        } catch(Exception ex) {
            logger.error("Exception ", ex);
        }
        return arrVecList;
    }
    
    /**
     * Paged extended table with health and filters. For each entity it walks vectors from
     * startIndex while the budget round(limit / entities) lasts. Vectors with a zero total count
     * and vectors rejected by filterationOnBTData are skipped without using the budget. The
     * non-zero total already excludes zero-count vectors, so only filter rejections are subtracted
     * from the entity's count.
     */
    public void genExtAllBT(TimeBasedTestRunData currentData
                                    ,TimeBasedTestRunData compareTimeBasedData
                                    ,TierBusinessTransactionDTO TierBusinessTransactionDTO
                                    ,String[] entityName,String reqGraphName
                                    ,int limit,int[] startIndex,double criticalPCT,double majorPCT
                                    ,ConcurrentHashMap<String, EDTierNodeBTDTO>  tierNodeMap
                                    ,String resFlt,String calFlt,double res,byte resOpe,double cal,byte calOpe,double err,byte errOpe){
        try{
            long l1 = System.currentTimeMillis();
            try{
                logger.debug("Method called entityName = {}, reqGraphName = {}, limit = {}",rptUtilsBean.strArrayToStr(entityName, ","),reqGraphName,limit);
                
                int count = 0;
                for(int i=0; i<entityName.length; i++){
                    String entityNameStr = entityName[i];
                    if(currentData == null || entityNameStr == null){
                        return;
                    }

                    boolean isTier = false;
                    String tierName = null;
                    if(entityNameStr.contains(">")){
                        tierName = entityNameStr.split(">")[0];
                    }else{
                        isTier = true;
                        tierName = entityNameStr.split(">")[0];
                    }
                    
                    if(extendedTierInfo.getBusinessTransactionMap().get(entityNameStr.split(">")[0]) == null){
                        return;
                    }
                    
                    ArrayList<String> istList = null;
                    if(isTier){
                        istList = getVectorList(isTier, tierName, null, null, tierNodeMap);
                    }else{
                        istList = getVectorList(isTier, tierName, entityNameStr.split(">")[1], entityNameStr.split(">")[2], tierNodeMap);
                    }

                    if(istList == null){
                        return;
                    }

                    GraphUniqueKeyDTO key = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_NORMAL_GRAPHID,"",extendedTierInfo.graphNames);
                    GraphUniqueKeyDTO slowKeys = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_SLOW_GRAPHID,"",extendedTierInfo.graphNames);
                    GraphUniqueKeyDTO vslowKeys = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_VERYSLOW_GRAPHID,"",extendedTierInfo.graphNames);
                    GraphUniqueKeyDTO eSecKey = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_ERROR_SEC_GRAPHID,"",extendedTierInfo.graphNames);
                    GraphUniqueKeyDTO eKeys = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_ERROR_GRAPHID,"",extendedTierInfo.graphNames);
                    GraphUniqueKeyDTO resKey = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_TOTALCOUNT_GRAPHID,"",extendedTierInfo.graphNames);
                    GraphUniqueKeyDTO calKey = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID, ExtendedTierInfo.BUSINESS_PVS_GRAPHID,"",extendedTierInfo.graphNames);

                    int totalNonZero = getExtAllTotalNonZeroRowsCount(istList,resKey,calKey,eSecKey, currentData,TierBusinessTransactionDTO);
                    if(totalNonZero == 0) {
                        continue;
                    }
                    int skipedCount = 0;
                    TierBusinessTransactionDTO.setHltCriticalPCT(criticalPCT);
                    TierBusinessTransactionDTO.setHltMajorPCT(majorPCT);
                    TierBusinessTransactionDTO.getArrCount()[i] = totalNonZero;
                    TierBusinessTransactionDTO.setBtCategory(reqGraphName);
                    double calAvg=0,calMin=0,calMax=0,resAvg=0,resMin=0,resMax=0,errAvg=0,errMin=0,errMax=0;
                    long cResCount =0;
                    double cresAvg=0,cresMin=0,cresMax=0,ccalAvg=0,ccalMin=0,ccalMax=0,cerrAvg=0,cerrMin=0,cerrMax=0;
                    double p1TXN=0,p1CPS=0,p1Res=0,p1gfCount=0,p1Err=0;
                    double sCount=0,vSCount=0;
                    // Example: limit 10 over 3 entities gives round(3.33) = 3 rows per entity.
                    int subListSize = (int)Math.round(((double)limit/(double)entityName.length));
                    int lastIndex = startIndex[i];
                    double avgCPS = 0;
                    double per5TXN = 0;
                    double per10TXN = 0;
                    
                    double savg = 0;
                    double vSavg = 0;
                    TierBusinessTransactionDTO.getArrTotalVecListLen()[i] = istList.size();
                    // Walks the vectors from the start index until the per-entity row limit is used up
                    int j;
                    for(j=lastIndex; j<istList.size() && subListSize > 0; j++){
                        String entityTypeStr = istList.get(j);
                        key.setVectorName(extendedTierInfo.graphNames, entityTypeStr);
                        slowKeys.setVectorName(extendedTierInfo.graphNames, entityTypeStr);
                        vslowKeys.setVectorName(extendedTierInfo.graphNames, entityTypeStr);
                        eKeys.setVectorName(extendedTierInfo.graphNames, entityTypeStr);
                        resKey.setVectorName(extendedTierInfo.graphNames, entityTypeStr);
                        eSecKey.setVectorName(extendedTierInfo.graphNames, entityTypeStr);
                        calKey.setVectorName(extendedTierInfo.graphNames, entityTypeStr);

                        String[] vectorNameDetailArr = entityTypeStr.split(ExtendedTierInfo.VECTOR_SEPERATOR);
                        TierBusinessTransactionDTO.ExtRowData tRowData = new TierBusinessTransactionDTO.ExtRowData();
                        p1Res = p1CPS = p1Err = p1TXN = 0;
                        avgCPS = 0;
                        per5TXN = per10TXN = 0;

                        sCount = vSCount = savg = vSavg = 0;

                        long calCount = 0;
                        cResCount=0;
                        calAvg=calMin=calMax=resAvg=resMin=resMax=errAvg=errMin=errMax=0;
                        cresAvg=cresMin=cresMax=ccalAvg=ccalMin=ccalMax=cerrAvg=cerrMin=cerrMax=0;
                        GraphStats  gs = new GraphStats();
                        // By key, the "res" figures come from the total-count graph, "cal" from
                        // the pvs graph and "err" from the errors-per-second graph.
                        currentData.getGraphStatByGraphUniqueKeyDTO(resKey,gs);
                        calCount = gs.getCount();
                        resAvg = TimeBasedDataUtils.isEmptyORNaNSample(gs.getAvgData()) ? 0 : gs.getAvgData();
                        resMin = TimeBasedDataUtils.isEmptyORNaNSample(gs.getMinData()) ? 0 : gs.getMinData();
                        resMax = TimeBasedDataUtils.isEmptyORNaNSample(gs.getMaxData()) ? 0 : gs.getMaxData();      
                        currentData.getGraphStatByGraphUniqueKeyDTO(calKey,gs);
                        calAvg = TimeBasedDataUtils.isEmptyORNaNSample(gs.getAvgData()) ? 0 : gs.getAvgData();
                        calMin = TimeBasedDataUtils.isEmptyORNaNSample(gs.getMinData()) ? 0 : gs.getMinData();
                        calMax = TimeBasedDataUtils.isEmptyORNaNSample(gs.getMaxData()) ? 0 : gs.getMaxData();
                        currentData.getGraphStatByGraphUniqueKeyDTO(eSecKey,gs);
                        errAvg = TimeBasedDataUtils.isEmptyORNaNSample(gs.getAvgData()) ? 0 :gs.getAvgData();
                        errMin = TimeBasedDataUtils.isEmptyORNaNSample(gs.getMinData()) ? 0 :gs.getMinData();
                        errMax = TimeBasedDataUtils.isEmptyORNaNSample(gs.getMaxData()) ? 0 :gs.getMaxData();
                        // Comparison figures use the same keys on the second data set with a fresh
                        // GraphStats. They stay 0 when there is no comparison data.
                        if(compareTimeBasedData != null){
                            gs = new GraphStats();
                            compareTimeBasedData.getGraphStatByGraphUniqueKeyDTO(resKey,gs);
                            cResCount = gs.getCount();
                            cresAvg = TimeBasedDataUtils.isEmptyORNaNSample(gs.getAvgData()) ? 0 :gs.getAvgData();
                            cresMin = TimeBasedDataUtils.isEmptyORNaNSample(gs.getMinData()) ? 0 :gs.getMinData();
                            cresMax = TimeBasedDataUtils.isEmptyORNaNSample(gs.getMaxData()) ? 0 :gs.getMaxData();      
                            compareTimeBasedData.getGraphStatByGraphUniqueKeyDTO(calKey,gs);
                            ccalAvg = TimeBasedDataUtils.isEmptyORNaNSample(gs.getAvgData()) ? 0 :gs.getAvgData();
                            ccalMin = TimeBasedDataUtils.isEmptyORNaNSample(gs.getMinData()) ? 0 :gs.getMinData();
                            ccalMax = TimeBasedDataUtils.isEmptyORNaNSample(gs.getMaxData()) ? 0 :gs.getMaxData();
                            compareTimeBasedData.getGraphStatByGraphUniqueKeyDTO(eSecKey,gs);
                            cerrAvg = TimeBasedDataUtils.isEmptyORNaNSample(gs.getAvgData()) ? 0 :gs.getAvgData();
                            cerrMin = TimeBasedDataUtils.isEmptyORNaNSample(gs.getMinData()) ? 0 :gs.getMinData();
                            cerrMax = TimeBasedDataUtils.isEmptyORNaNSample(gs.getMaxData()) ? 0 :gs.getMaxData();
                        }

                        if(calCount == 0){
                            continue;
                        }

                        currentData.getGraphStatByGraphUniqueKeyDTO(key,gs);
                        per5TXN = gs.getCount();
                        currentData.getGraphStatByGraphUniqueKeyDTO(slowKeys,gs);
                        per10TXN = gs.getCount();
                        currentData.getGraphStatByGraphUniqueKeyDTO(eKeys,gs);
                        p1gfCount = gs.getCount();
                        // Health uses the normal, slow and error counts against the critical and
                        // major percentages.
                        String health = getBTHealth(per5TXN,per10TXN,p1gfCount,criticalPCT,majorPCT);
                        String btName = vectorNameDetailArr[vectorNameDetailArr.length -1];
                        // The filter returns true to keep a row, so skipped is true when the row
                        // stays. resFlt is the name filter and calFlt the health filter.
                        boolean skipped = filterationOnBTData(btName,health,resAvg,calAvg,errAvg,resFlt,calFlt,res,resOpe,cal,calOpe,err,errOpe);
                        if(!skipped){
                            skipedCount++;
                            continue;
                        }
                        // Share of this vector's total count in the DTO total that the count
                        // helper set for this entity, rounded to two decimals.
                        if(TierBusinessTransactionDTO.getTotalCount()!= 0){
                            tRowData.setoPct(roundUp((((double)calCount/TierBusinessTransactionDTO.getTotalCount())*100), 2));
                        }
                        double npAvg = 0;
                        double spAvg = 0;
                        double vspAvg = 0;
                        double errCount = 0;
                        double errAvg2 = 0;
                        double errTotal = 0 ;
                        GraphStats gst = gs;
                        gst = currentData.getGraphStatByGraphUniqueKeyDTO(key,gst);
                        long tsctxCnt = gst.getCount();
                        npAvg = gst.getAvgData();

                        gst = currentData.getGraphStatByGraphUniqueKeyDTO(slowKeys,gst);
                        long tssctxCnt =  gst.getCount();
                        spAvg = gst.getAvgData();

                        gst = currentData.getGraphStatByGraphUniqueKeyDTO(vslowKeys,gst);
                        long tsvsctxCnt = gst.getCount();
                        vspAvg = gst.getAvgData();

                        gst = currentData.getGraphStatByGraphUniqueKeyDTO(eKeys,gst);
                        errCount = gst.getCount();
                        errAvg2 = gst.getAvgData();

                        errTotal = errCount + gst.getCount();

                        tRowData.setBt(btName);

                        tRowData.setRes(Math.round(resAvg));
                        tRowData.setResMin(roundUp(resMin, 3));
                        tRowData.setResMax(roundUp(resMax, 3));

                        tRowData.setCalls(calCount);
                        tRowData.setCps(roundUp(calAvg, 3));
                        tRowData.setCpsMin(roundUp(calMin, 3));
                        tRowData.setCpsMax(roundUp(calMax, 3));
                        tRowData.setEps(roundUp(errAvg, 2));
                        tRowData.setEpsMin(roundUp(errMin, 3));
                        tRowData.setEpsMax(roundUp(errMax, 3));
                        if(compareTimeBasedData != null){
                            tRowData.setCompareFlag(true);
                            tRowData.setcCalls(cResCount);
                            tRowData.setcRes(Math.round(cresAvg));
                            tRowData.setcResMin(roundUp(cresMin, 3));
                            tRowData.setcResMax(roundUp(cresMax, 3));
                            tRowData.setcCps(roundUp(ccalAvg, 3));
                            tRowData.setcCpsMin(roundUp(ccalMin, 3));
                            tRowData.setcCpsMax(roundUp(ccalMax, 3));
                            tRowData.setcEps(roundUp(cerrAvg, 2));
                            tRowData.setcEpsMin(roundUp(cerrMin, 3));
                            tRowData.setcEpsMax(roundUp(cerrMax, 3));
                        }

                        tRowData.setHealth(health);
                        tRowData.setNormalCount(tsctxCnt);
                        tRowData.setNormalAvg(npAvg);
                        tRowData.setSlowCount(tssctxCnt);
                        tRowData.setSlowAvg(spAvg);
                        tRowData.setVslowCount(tsvsctxCnt);
                        tRowData.setVslowAvg(vspAvg);
                        tRowData.setErrorCount((long)errCount);
                        tRowData.setErrorAvg(errAvg2);

                        // Sparkline arrays are trimmed to the item count, with NaN as 0 and values
                        // rounded to two decimals.
                        tRowData.setCallData(getArrayWithSpeSize(currentData.getTimeBasedDTO(calKey).getArrGraphSamplesData(),currentData.getDataItemCount(),4));
                        tRowData.setErrorData(getArrayWithSpeSize(currentData.getTimeBasedDTO(eSecKey).getArrGraphSamplesData(),currentData.getDataItemCount(),4));
                        tRowData.setResData(getArrayWithSpeSize(currentData.getTimeBasedDTO(resKey).getArrGraphSamplesData(),currentData.getDataItemCount(),4));
                        if(compareTimeBasedData != null){
                            tRowData.setcCallData(getArrayWithSpeSize(compareTimeBasedData.getTimeBasedDTO(calKey).getArrGraphSamplesData(),compareTimeBasedData.getDataItemCount(),4));
                            tRowData.setcErrorData(getArrayWithSpeSize(compareTimeBasedData.getTimeBasedDTO(eSecKey).getArrGraphSamplesData(),compareTimeBasedData.getDataItemCount(),4));
                            tRowData.setcResData(getArrayWithSpeSize(compareTimeBasedData.getTimeBasedDTO(resKey).getArrGraphSamplesData(),compareTimeBasedData.getDataItemCount(),4));
                        }

                        tRowData.setTier(vectorNameDetailArr[0]);
                        if(!isTier){
                            tRowData.setServer(vectorNameDetailArr[1]);
                            tRowData.setInstance(vectorNameDetailArr[2]);
                        }                
                        TierBusinessTransactionDTO.addExtAllRowData(tRowData);
                        --subListSize;
                    }
                    // j is the first vector not examined and is the resume point for this entity.
                    lastIndex = j;
                    // count accumulates across entities in this call and replaces the DTO count
                    // instead of adding to it.
                    count = count + (totalNonZero - skipedCount);
                    TierBusinessTransactionDTO.setCount(count);        
                    TierBusinessTransactionDTO.getArrCount()[i] = totalNonZero - skipedCount;
                    TierBusinessTransactionDTO.setLastIndex(lastIndex);
                    TierBusinessTransactionDTO.getArrLastIndex()[i] = lastIndex;

                }

            }catch(Exception e){
                logger.error("Exception ",e);
            }
            l1 = System.currentTimeMillis() - l1;
            logger.debug("Total Time taken to init ExtendedTierInfoObject = {} ms.",l1);
        }catch(Exception e){
            logger.error("Exception ",e);

        }
    }

	/**
	 * Unpaged extended table. It builds the same per-vector figures as the paged overload over
	 * every vector and adds the kept rows to the existing DTO count. Local names are positional:
	 * totalCallAVG/Min/Max hold total-count graph stats written as res. resAVG/Min/Max hold pvs
	 * graph stats written as cps, and errorAVG1 with errorMin/Max holds errors-per-second stats
	 * written as eps.
	 */
	public void genExtAllBT(TimeBasedTestRunData dataObj, TimeBasedTestRunData compareDataObj,
			TierBusinessTransactionDTO beanObj, String[] entityNameArr, String reqGraphName, double cridicalPCT,
			double majorPCT, ConcurrentHashMap<String, EDTierNodeBTDTO> tierNodeBTDTOMap, String btNameFilter,
			String health, double resValue, byte resGra, double cpsValue, byte cpsGra, double epsValue, byte epsGra) {
		try {
			long timeStamp = System.currentTimeMillis();

			try {
				logger.debug("Method called entityName = {}, reqGraphName = {}",
						rptUtilsBean.strArrayToStr(entityNameArr, ","), reqGraphName);

				for (int entityCount = 0; entityCount < entityNameArr.length; entityCount++) {
					String entityName = entityNameArr[entityCount];

					if (dataObj == null || entityName == null)
						return;

					boolean isTier = false;
					if (entityName.contains(">") == false) {
						isTier = true;
					}

					ArrayList<String> vectorList = null;

					String[] entityNameSplitArr = entityName.split(">");

					String tierName = entityNameSplitArr[0];
					String serverName = null;
					String instanceName = null;

					if (extendedTierInfo.getBusinessTransactionMap().get(entityNameSplitArr[0]) == null) {
						return;
					}

					// If only tier then list will build based on tier if Tier > Server > Instance
					// then list will build for selected tier > server > instance
					if (isTier) {
						vectorList = getVectorList(isTier, tierName, serverName, instanceName, tierNodeBTDTOMap);
					} else {
						serverName = entityNameSplitArr[1];
						instanceName = entityNameSplitArr[2];
						vectorList = getVectorList(isTier, tierName, serverName, instanceName, tierNodeBTDTOMap);
					}

					// if no list was built simply return without building data
					if (vectorList == null) {
						return;
					}

					GraphUniqueKeyDTO normalGukDTO = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID,
							ExtendedTierInfo.BUSINESS_NORMAL_GRAPHID, "", extendedTierInfo.graphNames);
					GraphUniqueKeyDTO slowGukDTO = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID,
							ExtendedTierInfo.BUSINESS_SLOW_GRAPHID, "", extendedTierInfo.graphNames);
					GraphUniqueKeyDTO verySlowGukDTO = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID,
							ExtendedTierInfo.BUSINESS_VERYSLOW_GRAPHID, "", extendedTierInfo.graphNames);
					GraphUniqueKeyDTO errorRespGukDTO = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID,
							ExtendedTierInfo.BUSINESS_ERROR_SEC_GRAPHID, "", extendedTierInfo.graphNames);
					GraphUniqueKeyDTO errorCountGukDTO = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID,
							ExtendedTierInfo.BUSINESS_ERROR_GRAPHID, "", extendedTierInfo.graphNames);
					GraphUniqueKeyDTO totalCountGukDTO = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID,
							ExtendedTierInfo.BUSINESS_TOTALCOUNT_GRAPHID, "", extendedTierInfo.graphNames);
					GraphUniqueKeyDTO pvsGukDTO = new GraphUniqueKeyDTO(ExtendedTierInfo.BUSINESS_TRANS_GROUPID,
							ExtendedTierInfo.BUSINESS_PVS_GRAPHID, "", extendedTierInfo.graphNames);

					// Counts vectors with a non-zero total-count graph and writes their summed
					// count as the DTO total.
					int totalNonZeroListLen = getExtAllTotalNonZeroRowsCount(vectorList, totalCountGukDTO, pvsGukDTO,
							errorRespGukDTO, dataObj, beanObj);

					if (totalNonZeroListLen != 0) {
						int filteredCount = 0;
						beanObj.setHltCriticalPCT(cridicalPCT);
						beanObj.setHltMajorPCT(majorPCT);
						beanObj.getArrCount()[entityCount] = totalNonZeroListLen;

						beanObj.setBtCategory(reqGraphName);

						beanObj.getArrTotalVecListLen()[entityCount] = vectorList.size();

						String vectorSplit[];
						// process for each vector
						for (int count = 0; count < vectorList.size(); count++) {
							String vector = vectorList.get(count);
							normalGukDTO.setVectorName(extendedTierInfo.graphNames, vector);
							slowGukDTO.setVectorName(extendedTierInfo.graphNames, vector);
							verySlowGukDTO.setVectorName(extendedTierInfo.graphNames, vector);
							errorCountGukDTO.setVectorName(extendedTierInfo.graphNames, vector);
							totalCountGukDTO.setVectorName(extendedTierInfo.graphNames, vector);
							errorRespGukDTO.setVectorName(extendedTierInfo.graphNames, vector);
							pvsGukDTO.setVectorName(extendedTierInfo.graphNames, vector);

							vectorSplit = vector.split(ExtendedTierInfo.VECTOR_SEPERATOR);

							TierBusinessTransactionDTO.ExtRowData extRowData = new TierBusinessTransactionDTO.ExtRowData();

							long normalCount = 0;
							long slowCount = 0;
							long errorCount = 0;
							long totalCount = 0;
							double resAVG;
							double resMin;
							double resMax;
							double oldResAVG = 0;

							long oldTotalCount = 0;
							double oldTotalCallAVG = 0;
							double oldTotalCallMin = 0;
							double oldTotalCallMax = 0;
							double oldErrorAVG = 0;
							double oldErrorMin = 0;
							double oldErrorMax = 0;
							double oldResMin = 0;
							double oldResMax = 0;
							double totalCallAVG = 0;
							double totalCallMin = 0;
							double totalCallMax = 0;
							double errorAVG1 = 0;
							double errorMin = 0;
							double errorMax = 0;

							GraphStats graphStats = new GraphStats();
							dataObj.getGraphStatByGraphUniqueKeyDTO(totalCountGukDTO, graphStats);
							totalCount = graphStats.getCount();

							double graphAVG = graphStats.getAvgData();
							double graphMin = graphStats.getMinData();
							double graphMax = graphStats.getMaxData();

							totalCallAVG = TimeBasedDataUtils.isEmptyORNaNSample(graphAVG) ? 0 : graphAVG;
							totalCallMin = TimeBasedDataUtils.isEmptyORNaNSample(graphMin) ? 0 : graphMin;
							totalCallMax = TimeBasedDataUtils.isEmptyORNaNSample(graphMax) ? 0 : graphMax;

							dataObj.getGraphStatByGraphUniqueKeyDTO(pvsGukDTO, graphStats);
							graphAVG = graphStats.getAvgData();
							graphMin = graphStats.getMinData();
							graphMax = graphStats.getMaxData();

							resAVG = TimeBasedDataUtils.isEmptyORNaNSample(graphAVG) ? 0 : graphAVG;
							resMin = TimeBasedDataUtils.isEmptyORNaNSample(graphMin) ? 0 : graphMin;
							resMax = TimeBasedDataUtils.isEmptyORNaNSample(graphMax) ? 0 : graphMax;

							dataObj.getGraphStatByGraphUniqueKeyDTO(errorRespGukDTO, graphStats);
							graphAVG = graphStats.getAvgData();
							graphMin = graphStats.getMinData();
							graphMax = graphStats.getMaxData();

							errorAVG1 = TimeBasedDataUtils.isEmptyORNaNSample(graphAVG) ? 0 : graphAVG;
							errorMin = TimeBasedDataUtils.isEmptyORNaNSample(graphMin) ? 0 : graphMin;
							errorMax = TimeBasedDataUtils.isEmptyORNaNSample(graphMax) ? 0 : graphMax;

							if (compareDataObj != null) {

								graphStats = new GraphStats();
								compareDataObj.getGraphStatByGraphUniqueKeyDTO(totalCountGukDTO, graphStats);
								oldTotalCount = graphStats.getCount();

								graphAVG = graphStats.getAvgData();
								graphMin = graphStats.getMinData();
								graphMax = graphStats.getMaxData();

								oldTotalCallAVG = TimeBasedDataUtils.isEmptyORNaNSample(graphAVG) ? 0 : graphAVG;
								oldTotalCallMin = TimeBasedDataUtils.isEmptyORNaNSample(graphMin) ? 0 : graphMin;
								oldTotalCallMax = TimeBasedDataUtils.isEmptyORNaNSample(graphMax) ? 0 : graphMax;

								compareDataObj.getGraphStatByGraphUniqueKeyDTO(pvsGukDTO, graphStats);
								graphAVG = graphStats.getAvgData();
								graphMin = graphStats.getMinData();
								graphMax = graphStats.getMaxData();

								oldResAVG = TimeBasedDataUtils.isEmptyORNaNSample(graphAVG) ? 0 : graphAVG;
								oldResMin = TimeBasedDataUtils.isEmptyORNaNSample(graphMin) ? 0 : graphMin;
								oldResMax = TimeBasedDataUtils.isEmptyORNaNSample(graphMax) ? 0 : graphMax;

								compareDataObj.getGraphStatByGraphUniqueKeyDTO(errorRespGukDTO, graphStats);
								graphAVG = graphStats.getAvgData();
								graphMin = graphStats.getMinData();
								graphMax = graphStats.getMaxData();

								oldErrorAVG = TimeBasedDataUtils.isEmptyORNaNSample(graphAVG) ? 0 : graphAVG;
								oldErrorMin = TimeBasedDataUtils.isEmptyORNaNSample(graphMin) ? 0 : graphMin;
								oldErrorMax = TimeBasedDataUtils.isEmptyORNaNSample(graphMax) ? 0 : graphMax;
							}

							// A zero total count skips the vector, and it is also absent from the
							// non-zero count.
							if (totalCount == 0) {
								continue;
							}

							if (true) {
								dataObj.getGraphStatByGraphUniqueKeyDTO(normalGukDTO, graphStats);
								normalCount = graphStats.getCount();
								dataObj.getGraphStatByGraphUniqueKeyDTO(slowGukDTO, graphStats);
								slowCount = graphStats.getCount();
								dataObj.getGraphStatByGraphUniqueKeyDTO(errorCountGukDTO, graphStats);
								errorCount = graphStats.getCount();
								String health1 = getBTHealth(normalCount, slowCount, errorCount, cridicalPCT,
										majorPCT);
								String btNameTemp1 = vectorSplit[vectorSplit.length - 1];
								// Rejected rows are counted in filteredCount and removed from the
								// entity's count below.
								if (!filterationOnBTData(btNameTemp1, health1, totalCallAVG, resAVG, errorAVG1,
										btNameFilter, health, resValue, resGra, cpsValue, cpsGra, epsValue, epsGra)) {
									filteredCount++;
									continue;
								}

								if (beanObj.getTotalCount() != 0) {
									// Example: a total of 45 against a DTO total of 300 gives
									// 15.0.
									double dblTemp = (totalCount / Double.valueOf(beanObj.getTotalCount()) * 100.0);
									extRowData.setoPct(roundUp(dblTemp, 2));
								}

								GraphStats normalGraphStats = dataObj.getGraphStatByGraphUniqueKeyDTO(normalGukDTO,
										graphStats);
								long normalGraphCount = normalGraphStats.getCount();
								double normalGraphAVG = normalGraphStats.getAvgData();

								GraphStats slowGraphStats = dataObj.getGraphStatByGraphUniqueKeyDTO(slowGukDTO,
										normalGraphStats);
								long slowGraphCount = slowGraphStats.getCount();
								double slowGraphAVG = slowGraphStats.getAvgData();

								GraphStats veryGraphStats = dataObj.getGraphStatByGraphUniqueKeyDTO(verySlowGukDTO,
										slowGraphStats);
								long verySlowGraphCount = veryGraphStats.getCount();
								double verySlowGraphAVG = veryGraphStats.getAvgData();

								GraphStats errorGraphStats = dataObj.getGraphStatByGraphUniqueKeyDTO(errorCountGukDTO,
										veryGraphStats);
								long errorGraphCount = errorGraphStats.getCount();
								double errorGraphAVG = errorGraphStats.getAvgData();

								extRowData.setBt(vectorSplit[vectorSplit.length - 1]);
								extRowData.setRes(Math.round(totalCallAVG));
								extRowData.setResMin(roundUp(totalCallMin, 3));
								extRowData.setResMax(roundUp(totalCallMax, 3));
								extRowData.setCalls(totalCount);

								extRowData.setCps(roundUp(resAVG, 3));
								extRowData.setCpsMin(roundUp(resMin, 3));
								extRowData.setCpsMax(roundUp(resMax, 3));

								extRowData.setEps(roundUp(errorAVG1, 2));
								extRowData.setEpsMin(roundUp(errorMin, 3));
								extRowData.setEpsMax(roundUp(errorMax, 3));

								if (compareDataObj != null) {
									extRowData.setCompareFlag(true);

									extRowData.setcCalls(oldTotalCount);
									extRowData.setcRes(Math.round(oldTotalCallAVG));
									extRowData.setcResMin(roundUp(oldTotalCallMin, 3));
									extRowData.setcResMax(roundUp(oldTotalCallMax, 3));

									extRowData.setcCps(roundUp(oldResAVG, 3));
									extRowData.setcCpsMin(roundUp(oldResMin, 3));
									extRowData.setcCpsMax(roundUp(oldResMax, 3));

									extRowData.setcEps(roundUp(oldErrorAVG, 2));
									extRowData.setcEpsMin(roundUp(oldErrorMin, 3));
									extRowData.setcEpsMax(roundUp(oldErrorMax, 3));
								}

								extRowData.setHealth(health1);
								extRowData.setNormalCount(normalGraphCount);
								extRowData.setNormalAvg(normalGraphAVG);
								extRowData.setSlowCount(slowGraphCount);
								extRowData.setSlowAvg(slowGraphAVG);
								extRowData.setVslowCount(verySlowGraphCount);
								extRowData.setVslowAvg(verySlowGraphAVG);
								extRowData.setErrorCount(errorGraphCount);
								extRowData.setErrorAvg(errorGraphAVG);

								extRowData.setCallData(getArrayWithSpeSize(
										dataObj.getTimeBasedDTO(pvsGukDTO).getArrGraphSamplesData(),
										dataObj.getDataItemCount(), 4));
								extRowData.setErrorData(getArrayWithSpeSize(
										dataObj.getTimeBasedDTO(errorRespGukDTO).getArrGraphSamplesData(),
										dataObj.getDataItemCount(), 4));
								extRowData.setResData(getArrayWithSpeSize(
										dataObj.getTimeBasedDTO(totalCountGukDTO).getArrGraphSamplesData(),
										dataObj.getDataItemCount(), 4));

								if (compareDataObj != null) {
									extRowData.setcCallData(getArrayWithSpeSize(compareDataObj
											.getTimeBasedDTO(pvsGukDTO).getArrGraphSamplesData(),
											compareDataObj.getDataItemCount(), 4));
									extRowData.setcErrorData(getArrayWithSpeSize(compareDataObj
											.getTimeBasedDTO(errorRespGukDTO).getArrGraphSamplesData(),
											compareDataObj.getDataItemCount(), 4));
									extRowData.setcResData(getArrayWithSpeSize(compareDataObj
											.getTimeBasedDTO(totalCountGukDTO).getArrGraphSamplesData(),
											compareDataObj.getDataItemCount(), 4));

								}

								extRowData.setTier(vectorSplit[0]);

								if (!isTier) {
									extRowData.setServer(vectorSplit[1]);
									extRowData.setInstance(vectorSplit[2]);
								}

								beanObj.addExtAllRowData(extRowData);
							}

						}

						// Adds this entity's kept rows to the count that the DTO already holds.
						beanObj.setCount(beanObj.getCount() + (totalNonZeroListLen - filteredCount));
						beanObj.getArrCount()[entityCount] = totalNonZeroListLen - filteredCount;
					}
				}

			} catch (Exception e) {
				logger.error("Exception ", e);
			}

			logger.debug("Total Time taken to init ExtendedTierInfoObject = {} ms.",
					(System.currentTimeMillis() - timeStamp));
		} catch (Exception e) {
			logger.error("Exception ", e);
		}
	}

	/**
	 * Returns false to drop a row. The name filter is a case-insensitive substring test. The
	 * health filter tests for a substring of the row's icon name, for example "crit" keeps
	 * "critical.png". For each metric, operator -1 disables the check, 0 keeps values above the
	 * limit, 1 keeps values below and 2 keeps equal values. The first value is formatted with "#."
	 * to a whole number and the others to two decimals, in the root locale. Example: operator 0,
	 * limit 100 and value 100.4 give "100.", which is not above 100, so the row is dropped. Errors
	 * keep the row.
	 */
	boolean filterationOnBTData(String vectorName, String health, double resAVG1, double resAVG2, double resAVG,
			String btNameFilter, String health1, double resValue, byte resGra, double cpsValue, byte cpsGra,
			double epsValue, byte epsGra) {
		try {
			if (btNameFilter.length() > 0) {
				if (vectorName.toLowerCase().indexOf(btNameFilter.toLowerCase()) == -1)
					return false;
			}

			if (health1.length() > 0) {
				if (health.indexOf(health1) == -1)
					return false;
			}

			if (resGra != -1) {
				if (resGra == 0 && Double.parseDouble(new DecimalFormat("#.", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(resAVG1)) <= resValue) {
					return false;
				} else if (resGra == 1 && Double.parseDouble(new DecimalFormat("#.", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(resAVG1)) >= resValue) {
					return false;
				} else if (resGra == 2 && Double.parseDouble(new DecimalFormat("#.", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(resAVG1)) != resValue) {
					return false;
				}

			}

			if (cpsGra != -1) {
				if (cpsGra == 0 && Double.parseDouble(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(resAVG2)) <= cpsValue) {
					return false;
				} else if (cpsGra == 1 && Double.parseDouble(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(resAVG2)) >= cpsValue) {
					return false;
				} else if (cpsGra == 2 && Double.parseDouble(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(resAVG2)) != cpsValue) {
					return false;
				}

			}

			if (epsGra != -1) {
				if (epsGra == 0 && Double.parseDouble(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(resAVG)) <= epsValue) {
					return false;
				} else if (epsGra == 1 && Double.parseDouble(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(resAVG)) >= epsValue) {
					return false;
				} else if (epsGra == 2 && Double.parseDouble(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(resAVG)) != epsValue) {
					return false;
				}
			}

		} catch (Exception e) {
			logger.error("Exception ", e);
		}

		return true;
	}

	/**
	 * Percentage of slow plus error counts in normal plus slow plus error. At or above the
	 * critical limit gives critical.png, at or above the major limit gives major.png, and
	 * otherwise normal.png. A zero total is normal. Example: 80, 15 and 5 give 20 percent, which
	 * is major with limits 50 and 10.
	 */
	private String getBTHealth(double normalCount, double slowCount, double errorCount, double cricticalPCT,
			double majorPCT) {
		try {
			double total = normalCount + slowCount + errorCount;

			if (total == 0)
				return "normal.png";

			double chkPct = (slowCount + errorCount) / total * 100.0;

			logger.debug("total = {}, chkPct = {}, cricticalPCT = {}, majorPCT = {}, isCric = {}, ismajor = {}",
					total, chkPct, cricticalPCT, majorPCT, chkPct >= cricticalPCT, chkPct >= majorPCT);

			if (chkPct >= cricticalPCT)
				return "critical.png";
			else if (chkPct >= majorPCT)
				return "major.png";
			else
				return "normal.png";
		} catch (Exception e) {
			logger.error("Exception ", e);
		}

		return "normal.png";
	}
	
	/**
	 * Copies the first spaceSize samples into a new array, turning NaN into 0. A decimalCount of
	 * -1 copies values as they are, and any other value rounds to two decimals through roundUp. A
	 * spaceSize larger than the source array throws.
	 */
	private double[] getArrayWithSpeSize(double[] samples, int spaceSize, int decimalCount) {

		double[] tempSamples = new double[spaceSize];

		for (int index = 0; index < tempSamples.length; index++) {
			// NaN check
			if (samples[index] != samples[index]) {
				tempSamples[index] = 0;
			} else {
				if (decimalCount != -1) {
					tempSamples[index] = roundUp(samples[index]);
				} else {
					tempSamples[index] = samples[index];
				}
			}
		}
		return tempSamples;
	}
	
	/**
	 * Copies the first spaceSize timestamps into a new array. A spaceSize larger than the source
	 * array throws.
	 */
	private long[] getArrayWithSpeSize(long[] samples, int spaceSize) {

		long[] tempSamples = new long[spaceSize];

		for (int index = 0; index < tempSamples.length; index++) {
			if (samples[index] != samples[index]) {
				tempSamples[index] = 0;
			} else {
				tempSamples[index] = samples[index];
			}
		}
		return tempSamples;
	}
	
	/**
	 * No filter key. Gson writes "null" when the object form returns null.
	 */
	public String getIntegrationData(String reqGraphName, TimeBasedTestRunData dataObj) {
		
		return new GsonBuilder().create().toJson(getIntegrationData(reqGraphName, dataObj, true, null));

	}
  
  /**
   * Builds one row per backend (integration point) of each listed tier. Each row has health from
   * the tier's KPI backend alerts, availability, cps, response, count and error figures with
   * sample series, and IP names from the BCI-to-CMON map. Rows equal by IntegrationData.equals are
   * merged through group. After all tiers, rows with IP names get active threads and thread limits
   * summed over their thread stats. Returns null when the data is null or on any exception.
   */
  public IntergrationPointDTO getIntegrationData(String tierList, TimeBasedTestRunData testRunData, boolean isIpData, String filterKey)
  {
    logger.debug("Method called tierList = {}, tbtrd = {}, actualBackendName = {}", tierList,
        testRunData, filterKey);
    long startTimeStamp, endTimeStamp;
    
    try
    {
      if(testRunData == null)
      {
        logger.error("timeBasedTestRunData is null");
        return null;
      }

      HashMap<String, IntegrationData> backendMap = new HashMap();
      endTimeStamp = 0;
      startTimeStamp = 0;
      IntergrationPointDTO intPointDTO = new IntergrationPointDTO();
      ArrayList<Long> tsArray=null;
      ArrayList<IntegrationData> intDataList = intPointDTO.getExtRowData();    
      
      // Same time-range rule as generateJSON.
      if ((testRunData != null) && (testRunData.getDataItemCount() > 0)) 
      {
        endTimeStamp = (long) testRunData.getAbsTimeStamp();
        startTimeStamp = testRunData.getTimeStampArray()[0];

        if(endTimeStamp == 0)
          endTimeStamp = testRunData.getTimeStampArray()[testRunData.getDataItemCount() - 1];

        if(testRunData.getTestRunDataTypeObj().getType() == 2)
        {
          endTimeStamp =  Long.parseLong(testRunData.getTestRunDataTypeObj().getEndDateTime());
          startTimeStamp =  Long.parseLong(testRunData.getTestRunDataTypeObj().getStartDateTime());
        }
      }

      intPointDTO.setDcName(dcName);
      intPointDTO.setTiersList(extendedTierInfo.getAllTiersList());
      intPointDTO.setStartTimeStamp(startTimeStamp);
      intPointDTO.setEndTimeStamp(endTimeStamp);
      
      tsArray= new ArrayList<Long>();
      for(int i = 0; i < testRunData.getDataItemCount(); i++)
         tsArray.add(testRunData.getTimeStampArray()[i]);
      
      intPointDTO.setTsArray(tsArray);
      intPointDTO.setTimeZone(TimeZone.getDefault().getID());
      

      // Loaded lazily once and then reused by genIPThreadStatsJSON. With no file name or no file
      // it stays empty.
      if(bciCMONMapPropObj == null)
      {
        bciCMONMapPropObj = new Properties();
        File obj = bciToCmonIPMapFileName == null ? null : new File(bciToCmonIPMapFileName);
        if (obj != null && obj.exists())
          bciCMONMapPropObj.load(new FileInputStream(obj));
      }

      logger.debug("derivedGraphInfo is startTimeStamp = {}, endTimeStamp = {}",
                    startTimeStamp, endTimeStamp);

      String arrTier[] = tierList.split(",");
      double epsAvg;
      double epsMin;
      double epsMax;
      double cpsAvg;
      double cpsMin;
      double cpsMax;
      double resAvg;
      double resMin;
      double resMax;
      double countAvg;
      double countMin;
      double countMax;
      KPIAlertMapProcessor kpiAlertMapProObj= extendedTierInfo.getKpiAlertMapProObj();      
      
      for(int index = 0; index < arrTier.length; index++)
      {
        //getting all backend tiers for a tier name
        String tierName = arrTier[index].trim();
        
        EntityDataKey entityDataKey = getEntityDataKey(tierName,extendedTierInfo.getTierMetaInfo());        
        
        KPITierAlert tierAlert=null;        
        
        // The tier's alert record is found by the same entity key used for the topology snapshot.
        if(kpiAlertMapProObj!=null)
          tierAlert=kpiAlertMapProObj.getTierAlert().get(entityDataKey);          
        
        ExtendedOneToOneTierInfo extInfo = extendedTierInfo.getExtendedTierMap().get(tierName);
        if(extInfo == null) 
        { 
          logger.error("ExtInfo was null for tierName = {}", tierName);
          continue;
        }
        HashMap<String, TierBackendInfo> dbTierMap = extInfo.getBackendTiers();
        
        Iterator<String> iterator=dbTierMap.keySet().iterator();
        ExtendedIPThreadStats extendedIPThreadStats=null;
        ArrayList<String> ipNameList=null;
        EntityDataKey key;
        while(iterator.hasNext())
        {
          extendedIPThreadStats=null;
          IntegrationData ipData = new IntegrationData();
          String backEndName = iterator.next();
          
          String displayName = null;

          //now here check for filter key
          if((filterKey != null) && (!filterKey.equals("null")) && (!filterKey.equals("")) && (!filterKey.equals("NA")))
          {
            if(!filterKey.equals(backEndName))
            {
              logger.debug("Skipping backEndName = {}",backEndName);
              continue;
            }
          }
          displayName = backEndName;

            if(testRunData != null)
            {     
              extendedIPThreadStats = new ExtendedIPThreadStats(); 
              // The backend's mapped names are split on ',' into the row's IP list, and a backend
              // with no entry keeps an empty list.
              String qualNames = bciCMONMapPropObj.getProperty(backEndName);
              String arrIP[] = null;
              
              if((qualNames != null) && (qualNames.length() > 0))
              {
                arrIP = qualNames.split(",");
                for(int i=0 ; i<arrIP.length ; i++)
                {
                  ipNameList = extendedIPThreadStats.getIpList();
                  ipNameList.add(arrIP[i]);
                }
              }
              
              ipData.setExtendedIPThreadStats(extendedIPThreadStats);       
            }
            else
              logger.error("timeBasedTestRunData is null.");
            
                      
            // Health needs the tier in the graphTimeKey snapshot and a KPI entry for the backend.
            // A critical counter above 0 gives critical, a warning counter above 0 gives major,
            // and otherwise the row is normal.
            if((extendedTierInfo.getTopologyEntityDataCenterMap(graphTimeKey)!=null) && extendedTierInfo.getTopologyEntityDataCenterMap(graphTimeKey).get(entityDataKey)!=null)
            {
              logger.debug("backEndName  = {}, backendMap = {}", backEndName, backendMap);
              key=new EntityDataKey(backEndName,"Integration Points");
              TopologyEntity topologyEntityObj=(tierAlert == null) ? null : tierAlert.getBackEndMap().get(key);
              
              if(topologyEntityObj!=null)
              {
                if(topologyEntityObj.getCriticalAlertCounter()>0)
                  ipData.setHealth("critical.png");
                else
                if(topologyEntityObj.getWarningAlertCounter()>0)
                  ipData.setHealth("major.png");
                else
                  ipData.setHealth("normal.png");

                ipData.setCriticalCount(topologyEntityObj.getCriticalAlertCounter());
                ipData.setMajorCount(topologyEntityObj.getWarningAlertCounter());
              }   
              else
                ipData.setHealth("normal.png");
            }      
            else
              ipData.setHealth("normal.png");    

            ipData.setDiscoverName(backEndName);
            ipData.setDispalyName(displayName);
            GraphStats graphStats = new GraphStats();
            {         
              logger.debug("intPointDTO = {}, is startTimeStamp = {}, endTimeStamp = {}", 
                        ipData, startTimeStamp, endTimeStamp);
              ipData.setAvailable(extendedTierInfo.isIPActive(backEndName, testRunData,graphStats));
              
              TierBackendInfo tierBackendInfo = dbTierMap.get(backEndName);

              if(tierBackendInfo == null)
              {
                logger.error("tierBackendInfo is null");
                // A backend with no backend info skips the rest of its processing, so no row is
                // added for it.
                continue;
              }
              ArrayList<TierGraphInfo> tierGraphInfoList = tierBackendInfo.getTierGraphDTOList();

              for(int j = 0; j < tierGraphInfoList.size(); j++)
              { 
                TierGraphInfo tierGraphInfo = tierGraphInfoList.get(j);
                if(tierGraphInfo != null)
                {
                  String entityName = tierGraphInfo.getEntity();
                  String tierGraphName = tierGraphInfo.getTierGraphName();
                  TimeBasedDTO timeBasedDTO=null;
                  DerivedGraphInfo derivedGraphInfo = null;
                  if(tierGraphInfo.isDerivedGraph())
                  {
                    graphStats = testRunData.getGraphStatsForDerivedGraphNumber(tierGraphInfo.getDerivedGraphNumber(), graphStats);
                    derivedGraphInfo = testRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(tierGraphInfo.getDerivedGraphNumber());
                  
                    if(derivedGraphInfo == null)
                    {
                      logger.error("derivedGraphInfo is null");
                      continue;
                    }
                  }
                  else {
                    graphStats = testRunData.getGraphStatByGraphUniqueKeyDTO(tierGraphInfo.getGraphUniqueKeyDTOList().get(0), graphStats);
                    timeBasedDTO = testRunData.getTimeBasedDTO(tierGraphInfo.getGraphUniqueKeyDTOList().get(0));
                    if(timeBasedDTO == null)
                    {
                      logger.error("timeBasedDTO coming null for tierGraphInfo = {}", timeBasedDTO);
                      continue;           
                    }
                  }

                  if(graphStats == null)
                  {
                    logger.error("graphStats coming null for tierGraphInfo = {}",tierGraphInfo);
                    continue;
                  }
                  //check whether entityName or display name is Total Calls
                  epsAvg = !TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getAvgData()) ? graphStats.getAvgData() : 0;
                  if(ExecDashboardConstants.STR_BE_TOTALCALLS.equals(entityName) || ExecDashboardConstants.STR_BE_TOTALCALLS.equals(tierGraphName))
                  {
                    epsAvg = (double)graphStats.getCount();
                  }
                  epsAvg = ExecDashboardConstants.STR_BE_TOTALERRORS.equals(entityName) || ExecDashboardConstants.STR_BE_TOTALERRORS.equals(tierGraphName) ? (!TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getAvgData()) ? graphStats.getAvgData() : 0) : epsAvg;
                  epsMin = !TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getMinData()) ? graphStats.getMinData() : 0;
                  epsMax = !TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getMaxData()) ? graphStats.getMaxData() : 0;
                  if(ExecDashboardConstants.STR_BE_CALLS.equals(entityName) || ExecDashboardConstants.STR_BE_CALLS.equals(tierGraphName))
                  {
                    cpsAvg = epsAvg;
                    cpsMin = epsMin;
                    cpsMax = epsMax;
                    ipData.setCps(roundUp(cpsAvg,3));
                    ipData.setCpsMin(cpsMin);
                    ipData.setCpsMax(cpsMax);
                  }
                  else
                  if(ExecDashboardConstants.STR_BE_RESCALLS.equals(entityName) || ExecDashboardConstants.STR_BE_RESCALLS.equals(tierGraphName))
                  {
                    resAvg = epsAvg;
                    resMin = epsMin;
                    resMax = epsMax;
                    ipData.setRes(roundUp(resAvg,3));
                    ipData.setResMin(roundUp(resMin,3));
                    ipData.setResMax(roundUp(resMax,3));
                  }else if(ExecDashboardConstants.STR_BE_CALLCOUNT.equals(entityName) || ExecDashboardConstants.STR_BE_CALLCOUNT.equals(tierGraphName))
                  {
                    
                    countAvg = epsAvg;
                    countMin = epsMin;
                    countMax = epsMax;
                    ipData.setCallCount(roundUp(countAvg,2));
                    ipData.setCountMin(countMin);
                    ipData.setCountMax(countMax);
                  }
                  else if(ExecDashboardConstants.STR_BE_TOTALERRORS.equals(entityName) || ExecDashboardConstants.STR_BE_TOTALERRORS.equals(tierGraphName))
                  {
                    // The error total is the last sample, and the error rate is the average
                    // rounded to two decimals.
                    double epsTotal = !TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getLastSample()) ? graphStats.getLastSample() : 0;
                    ipData.setEpsTotal(epsTotal);
                    ipData.setEps(roundUp(epsAvg,2));
                    ipData.setEpsMin(epsMin);
                    ipData.setEpsMax(epsMax);
                  }
                  double[] arrGraphSamplesData;
                  if(timeBasedDTO != null)
                    arrGraphSamplesData = timeBasedDTO.getArrGraphSamplesData();
                  else
                    arrGraphSamplesData = derivedGraphInfo.getArrDerivedSampleData();
                  
                  
                  double totalCounter = 0;
                  // Total calls sum the per-sample counts. Example: counts 3, 4 and 5 give 12.
                  if(ExecDashboardConstants.STR_BE_TOTALCALLS.equals(entityName) || ExecDashboardConstants.STR_BE_TOTALCALLS.equals(tierGraphName))
                  {
                    long arrGraphCountData[] = timeBasedDTO.getArrCountData();
                    for(int k =0; k < arrGraphCountData.length; k++)
                    {
                      totalCounter = totalCounter + arrGraphCountData[k];
                    }
                    totalCounter = TimeBasedDataUtils.isEmptyORNaNSample(totalCounter) ? 0 : totalCounter;
                    ipData.setTotalCps(roundUp(totalCounter,2));
                  }
                 
                  ArrayList<Double> dataList = new ArrayList<Double>();
                  for(int i = 0; i < testRunData.getDataItemCount(); i++)
                  {
                    if(TimeBasedDataUtils.isEmptyORNaNSample(arrGraphSamplesData[i]))
                        dataList.add(0D);
                    else
                      dataList.add(roundUp(arrGraphSamplesData[i],3));
                  }
                  if(ExecDashboardConstants.STR_BE_CALLS.equals(entityName) || ExecDashboardConstants.STR_BE_CALLS.equals(tierGraphName))
                    ipData.setCallData(dataList);
                  else
                  if(ExecDashboardConstants.STR_BE_RESCALLS.equals(entityName) || ExecDashboardConstants.STR_BE_RESCALLS.equals(tierGraphName))
                    ipData.setResData(dataList);
                  else
                  if(ExecDashboardConstants.STR_BE_TOTALERRORS.equals(entityName) || ExecDashboardConstants.STR_BE_TOTALERRORS.equals(tierGraphName))
                    ipData.setErrorData(dataList);
                }
              }
            }
          
          // With nonZeroIP on, rows whose cps is 0 are not added.
          if(isNonZeroIP() && (ipData.getCps()==0))
            continue;
          
          // Group the data of an integration point that is already in the list
          int index1 = intDataList.indexOf(ipData);
          if(index1 != -1)
            intDataList.get(index1).group(ipData);
          else{
            intDataList.add(ipData);
          }
        }
        // Updated after each tier, so it ends as the number of distinct rows across all tiers.
        intPointDTO.setCount(intDataList.size());
      }
      
      
     //To calculate out activeThreads and countLimit of all IPs
      intDataList=intPointDTO.getExtRowData();
     // The unique IP names are passed with isBCI true, so they are looked up directly rather than
     // through the mapping file. Example: tiers with active threads 3 and 5 and limits 10 and 20
     // give 8 and 30.
     for(int indx=0; indx<intDataList.size(); indx++)
     {
       IntegrationData intObj=intDataList.get(indx);
      
       if((intObj!=null) && (intObj.getExtendedIPThreadStats()!=null) && (intObj.getExtendedIPThreadStats().getIpList().size()!=0))
       {
        String arrIP=intObj.getUniqueNames(intObj.getExtendedIPThreadStats().getIpList());
        ExtendedIPThreadStats extendedIPThreadStats = genIPThreadStatsJSON(testRunData,arrIP,true,true);
        extendedIPThreadStats.setIpName(arrIP);
        // activeThread and countLimit values are being initialised here
        ArrayList<TierThreadStats> tierStatsObj=extendedIPThreadStats.getTierThreadStats();
        double counter=0;
        double totalThreadLimit=0;
        for(int cnt=0; cnt<tierStatsObj.size(); cnt++)
        {
          counter=counter+tierStatsObj.get(cnt).getActiveThread();
          totalThreadLimit+=tierStatsObj.get(cnt).getCountLimit();
        }
         intObj.setActiveThread(counter);
         intObj.setTotalThread(totalThreadLimit);
         intObj.setExtendedIPThreadStats(extendedIPThreadStats);
      }
        
     }//end for loop
     
     intPointDTO.postProcess();
      logger.debug("intergrationPointDTO = {}", intPointDTO);
      return intPointDTO;
    } 
    catch(Exception ex)
    {
    logger.error("Exception ",ex);
  }
  return null;
  }
  
  /**
   * Names are first mapped through the BCI-to-CMON properties, and the stats are serialized with
   * Gson.
   */
  public String genIPThreadStatsJSON(TimeBasedTestRunData testRunData, String arrIP)
  {
     ExtendedIPThreadStats extendedIPThreadStats = genIPThreadStatsJSON(testRunData,arrIP,true);
     Gson gson = new GsonBuilder().create();
     String json = gson.toJson(extendedIPThreadStats);
     return json;
  }

  /**
   * With isBCI false, each name is mapped through the BCI-to-CMON properties and falls back to
   * itself when it has no entry.
   */
  public ExtendedIPThreadStats genIPThreadStatsJSON(TimeBasedTestRunData testRunData, String arrIP, boolean isCmon)
  {
    return genIPThreadStatsJSON(testRunData, arrIP, false, isCmon);
  }
  
  /**
   * For each monitor name, reads the IP thread map of tier to connection-pool vectors. For each
   * tier it sums the pool averages of the two thread-stat graphs into a count limit and an
   * active-thread figure and adds a TierThreadStats. Each monitor's tiers are also collected into
   * a separate per-monitor list. A monitor with no entry is skipped, and each monitor name enters
   * the IP list once. Returns empty stats when the thread map is null.
   */
  public ExtendedIPThreadStats genIPThreadStatsJSON(TimeBasedTestRunData testRunData, String arrIP, boolean isBCI, boolean isCmon)
  {
    ExtendedIPThreadStats extendedIPThreadStats = new ExtendedIPThreadStats();
    try
    {
      if(extendedTierInfo.getIpThreadInfoMap() == null )
      {
        logger.error("getIpThreadInfoMap was null...");
        return extendedIPThreadStats;
      }
      
      String arrQualName[] = arrIP.split(",");
      HashMap<String, ArrayList<String>> tierMap;
      // Keys start with no vector and are repointed at each pool before its lookup.
      GraphUniqueKeyDTO guk = new GraphUniqueKeyDTO(extendedTierInfo.IP_THREAD_STATS_GROUPID, extendedTierInfo.IP_THREAD_STATS_TCL, null, null);
      GraphUniqueKeyDTO guk2 = new GraphUniqueKeyDTO(extendedTierInfo.IP_THREAD_STATS_GROUPID, extendedTierInfo.IP_THREAD_STATS_NAT, null, null);
  
      //This obj is resused everywhere so simply pass this obj
      GraphStats graphStats = new GraphStats();
    
      if(bciCMONMapPropObj == null)
      {
        bciCMONMapPropObj = new Properties();
        File obj = bciToCmonIPMapFileName == null ? null : new File(bciToCmonIPMapFileName);
        if (obj != null && obj.exists())
          bciCMONMapPropObj.load(new FileInputStream(obj));
      }
      String qualifiedName[];
      int threadStatsCount = 0;
      int totalCountLimit = 0;
      logger.debug("CHECK2: bciToCmonIPMapFileName = {}, bciCMONMapPropObj = {}", bciToCmonIPMapFileName, bciCMONMapPropObj.keySet());
      for(int i = 0; i < arrQualName.length; i++)
      {
        String qualNames;
        if(!isBCI)
        {
          qualNames = bciCMONMapPropObj.getProperty(arrQualName[i], arrQualName[i]);
        }
        else
        {
          qualNames = arrQualName[i];
        }
        qualifiedName = qualNames.split(",");
        logger.debug("CHECK: Test = {}, arrIP[i] = {}", qualNames, arrQualName[i]);
        for(int j = 0; j < qualifiedName.length; j++)
        {
          ArrayList<TierThreadStats> individualTierThreadStats = new ArrayList<TierThreadStats>();
          
          String qualifiedNameObj=qualifiedName[j];
          tierMap = extendedTierInfo.getIpThreadInfoMap().get(qualifiedNameObj);
          logger.debug("CHECK1:Tier HashMap = {}, arrIP[i] = {}, monitorName = {}", tierMap, arrQualName[i], qualifiedNameObj);
          if((tierMap != null) && (tierMap.size() != 0))
          {
            
            //this is done to avoid repeating the same name in the ip list
            if(!extendedIPThreadStats.getIpList().contains(qualifiedNameObj)){
              extendedIPThreadStats.getIpList().add(qualifiedNameObj);
            }
             
          }
          else
            continue;
          
          for(Map.Entry<String, ArrayList<String>> tierEntry : tierMap.entrySet()) 
          {
            TierThreadStats tierStatsObj = new TierThreadStats();
            
            tierStatsObj.setTierName(tierEntry.getKey());
           
            ArrayList<String> connectPoolNameList = tierEntry.getValue();
            ExtendedIPIndividualThreadStats eipitsObj=null;
            int countLimit=0;
            int activeThread=0;
            for(int i1=0;i1<connectPoolNameList.size();i1++)
            {
              guk.setVectorName(extendedTierInfo.getGraphNames(), connectPoolNameList.get(i1));
              guk2.setVectorName(extendedTierInfo.getGraphNames(), connectPoolNameList.get(i1));
              eipitsObj=new ExtendedIPIndividualThreadStats();
              try
              {
                // Pool vectors are split on '>' for server and instance names. A vector with fewer
                // parts leaves them unset, and that error is ignored.
                String str[]=connectPoolNameList.get(i1).split(">");
                eipitsObj.setServerName(str[1]);
                eipitsObj.setInstanceName(str[2]);
              }
              catch(Exception e){};
              
              testRunData.getGraphStatByGraphUniqueKeyDTO(guk, graphStats);
              // Compound assignment to an int truncates after each addition. Example: averages 2.7
              // and 3.6 give 2 and then 5.
              countLimit+=graphStats.getAvgData();
              eipitsObj.setCountLimit((int)graphStats.getAvgData());

              testRunData.getGraphStatByGraphUniqueKeyDTO(guk2, graphStats);
              activeThread+=graphStats.getAvgData();
              eipitsObj.setActiveThread((int)graphStats.getAvgData());
            }  
            tierStatsObj.setCountLimit(countLimit);
            tierStatsObj.setActiveThread(activeThread);
             
            extendedIPThreadStats.addTierStatsObj(tierStatsObj);
            // The tier object goes directly into the overall list and, through DeepCopy.copy, into
            // this monitor's list.
            individualTierThreadStats.add(DeepCopy.copy(tierStatsObj, "devuser"));
          }
          extendedIPThreadStats.addIndividualTierThreadStats(individualTierThreadStats);
        }
      }
    }
    catch(Exception ex)
    {
      logger.error("Exception ",ex);
    }
    
    return extendedIPThreadStats;
  }
  
   /**
    * Selects the topology and alert snapshot read by the donut, event-alert, alert-list and
    * integration-point methods.
    */
   public void setGraphTimeKey(String graphTimeKey)
   {
     this.graphTimeKey = graphTimeKey;
   }
   
   public String getGraphTimeKey()
  {
    return graphTimeKey;
  }
   
  public String getStoreName() {
    return storeName;
  }

  public void setStoreName(String storeName) {
    this.storeName = storeName;
  }

  public String getAppName() {
    return appName;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }
  
  public boolean isRunning() {
    return isRunning;
  }

  public void setRunning(boolean isRunning) {
    this.isRunning = isRunning;
  }
  
 
  /**
   * Stand-alone setup that builds graph names, tier info and a partial-period run request, then
   * creates a generator with nonZeroIP off. It produces no output.
   */
  public static void main(String args[])
  {
    try
    {
      int DEFAULT_NUM_PAGES = 2500;
      GraphNames graphNames = new GraphNames(false, DEFAULT_NUM_PAGES, (String[][])null, null, null, "20190716121649", "", false, false);
      TierInfoJSONParser.DEBUG = true;
      ExtendedTierInfo tierInfo = new ExtendedTierInfo(DEFAULT_NUM_PAGES, graphNames);
      Config.logFilePrefix = "";
      GraphUniqueKeyDTO[] allTierAndBackendGraphs = tierInfo.chkGetAllGraphDTOFromTiersAndBackends();
      DerivedDataDTO derivedDataDTO = tierInfo.checkAndGetDerivedDataDTO();
      String startDateTime = ExecutionDateTime.convertFormattedDateToMilliscond("07/16/19 11:00:00", "MM/dd/yy HH:mm:ss", TimeZone.getDefault()) + "";
      String endDateTime =   ExecutionDateTime.convertFormattedDateToMilliscond("07/16/19 13:00:00", "MM/dd/yy HH:mm:ss", TimeZone.getDefault()) + "";//7/16/19 13:00:00
      int   interval = graphNames.getInterval();
      int   timeInterval = interval/1000 ;
      ReportData reportData = new ReportData(DEFAULT_NUM_PAGES);
      reportData.setTestRun_Partition_Type(1);
      reportData.reporting = true;
      reportData.setDerivedDataDTO(derivedDataDTO);
      TestRunDataType testRunDataTypeObj = new TestRunDataType(2, timeInterval, 60, startDateTime+"", endDateTime+"", true, false);
      reportData.getReqTimeBasedTestRunData(true, startDateTime+"", endDateTime+"", "NA", timeInterval, 1, true, interval, 9, "demouser", allTierAndBackendGraphs, testRunDataTypeObj);
      
      ExtendedTierInfoJSONGenerator extTierJSONInfo = new ExtendedTierInfoJSONGenerator(tierInfo, "demouser", "default",false);
      extTierJSONInfo.setNonZeroIP(false);

    } 
    catch(Exception ex)
    {
      logger.error("Exception ",ex);
    }
  } 
  /**
   * Returns the live map, which the next generateJSON call clears.
   */
  public HashMap<String, ArrayList<String>> getZeroClsBackEndsMap() {
    return zeroClsBackEndsMap;
  }

  public List<String> getAppTierList() 
  {
    return appTierList;
  }
  
  public Properties getTierGroupMappingProperites()
  {
    return tierGroupMappingProperites;
  }
  
  public ExtendedTierInfo getExtendedTierInfo()
  {
    return extendedTierInfo;
  }

}
