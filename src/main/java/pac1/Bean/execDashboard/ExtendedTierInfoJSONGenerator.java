package pac1.Bean.execDashboard;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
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

/**
 * Builds the ExtendedTierJSONData for one time window and, for non-ND tiers, attaches pvs,
 * response, cpu and count values.
 */
public class ExtendedTierInfoJSONGenerator implements Serializable {

	private static final Logger logger = LogManager.getLogger(ExtendedTierInfoJSONGenerator.class);
	private static final long serialVersionUID = 1L;


	private ExtendedTierInfo extendedTierInfo = null;
	
	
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
	public String requestType = "average";
	
	
	public static String DEFAULT_VALUE = "-1";
	public static int DEFAULT_BTVALUE = -1;
	
	
	public TimeBasedTestRunData timeBasedTestRunData=null;
	private String tierMapFileName = null;
	private String bciToCmonIPMapFileName = null;
	private String tierGroupMapFileName = null;
	private String tierCoordinatesFileName = null;
	private static String configEDFileName = Config.getWorkPath() + "/webapps/dashboard/config/configED.ini";
	private static long configEDFileLMD = -1;

	private String userName = null;
	private String flowMapName=null;
	private String graphTimeKey = null;
	private boolean nonZeroIP = true;
	private boolean isNonNDInfo = false;

	private String dcName = null;
	private boolean isRunning = false;

	private Properties tierMappingProperites = null;
	private Properties tierGroupMappingProperites = null;
	private Properties tierCoordinateProperites = null;
	private Properties bciCMONMapPropObj =null;
	private Properties configEDPropObj = null;

	

	private Gson gson = new com.google.gson.Gson();

	private static TopologyBackendMapping backendNameMapping = null;
	private static long ndIntLastModTime = -1;
	private static HashMap<Integer, TopologyBackendTRDTO> tpBackendTRMap =new HashMap<Integer, TopologyBackendTRDTO>();
	int debugLevel = 0; 
	private HashMap<String, ArrayList<String>> zeroClsBackEndsMap = new HashMap<String, ArrayList<String>>();


	/**
	 * Parallel to arrBTGraphNames: the color at index i belongs to the graph name at index i, so
	 * both arrays must keep the same order and length.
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
	
	protected static List<String> dbIPNamesList=null;
	
	
	public ExtendedTierInfoJSONGenerator(ExtendedTierInfo extendedTierInfo, String userName, String flowMapName, 
											boolean isSaveFlowMap) 
	{
		this.extendedTierInfo = extendedTierInfo;
		this.userName = userName;
		debugLevel = EDConfig.getDebugLevel();
		this.isSaveFlowMap = isSaveFlowMap;
		this.flowMapName=flowMapName;
	}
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
	 * Returns null when JSON data could not be generated.
	 */
	public String generateJSON(TimeBasedTestRunData timeBasedTestRunData) {

		String json = null;
		ExtendedTierJSONData jsonData = generateJSON(timeBasedTestRunData, true);
		json = jsonData == null ? null : jsonData.convertTOJSONString();
		
		return json;
	}
	
	/**
	 * Returns null if any step throws, and logs the exception.
	 */
	public ExtendedTierJSONData generateJSON(TimeBasedTestRunData timeBasedTestRunData, boolean bcloseFlowPaths) {

		logger.trace("Method Called.");
		ExtendedTierJSONData data = new ExtendedTierJSONData();
		try {

			long nStartTime = System.currentTimeMillis();
			this.timeBasedTestRunData = timeBasedTestRunData;
			
			// The instance can be reused across calls, so per-call backend data is reset first.
			this.zeroClsBackEndsMap.clear();
			 
			HashMap<String, ArrayList<String>> clsNodeMap = new HashMap<String, ArrayList<String>>();
			logger.debug("zeroClsBackEndsMap = {}", zeroClsBackEndsMap);
			
			long startTimeStamp = 0;
			long endTimeStamp = 0;
			if(timeBasedTestRunData != null)
				timeBasedTestRunData.logInfo();
			if(timeBasedTestRunData != null && timeBasedTestRunData.getDataItemCount() > 0)
			{
				endTimeStamp = (long) timeBasedTestRunData.getAbsTimeStamp();
				startTimeStamp = timeBasedTestRunData.getTimeStampArray()[0];
				if(endTimeStamp == 0)
					endTimeStamp = timeBasedTestRunData.getTimeStampArray()[timeBasedTestRunData.getDataItemCount()-1];
				
				// type 2: the run data covers a partial (start/end bounded) period
				if(timeBasedTestRunData.getTestRunDataTypeObj().getType() == 2)
				{
					// Both bounds are parsed from strings. A non-numeric value throws, and
					// generateJSON then returns null.
					endTimeStamp = Long.parseLong(timeBasedTestRunData.getTestRunDataTypeObj().getEndDateTime());
					startTimeStamp = Long.parseLong(timeBasedTestRunData.getTestRunDataTypeObj().getStartDateTime());
				}
			}else if(timeBasedTestRunData != null)
			{
				// With no samples, only the end time is known and the start stays 0.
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
	 * Any exception stops the remaining tiers, but the tiers already added stay in data.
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
				String strTiers[]={ExecDashboardConstants.STR_TIER_PVS,ExecDashboardConstants.STR_TIER_RES,ExecDashboardConstants.STR_TIER_CPU,ExecDashboardConstants.STR_TIER_COUNT};
				ExtendedOneToOneTierInfo nonNDConnectionInfo=tierMap.get(tierName);
				
				// The sys-status map is used only when the tier is absent from the extended tier
				// map.
				if(!tierMap.containsKey(tierName) && this.extendedTierInfo.getSysStatusTierMap().containsKey(tierName)) 
				{
					nonNDConnectionInfo = (ExtendedOneToOneTierInfo) this.extendedTierInfo.getSysStatusTierMap().get(tierName);
				}		
				HashMap<String, TierGraphInfo> tierGraphInfo = nonNDConnectionInfo.getTierGraphDTOMap();
				logger.debug("strTiers = {}" + "tierGraphDTOMap = {}", strTiers.length, tierGraphInfo.keySet());
				TierGraphInfo teirInfo = null;
				for (int j = 0; j < strTiers.length; j++) { 
					teirInfo = tierGraphInfo.get(strTiers[j]);
					// the count is taken from the response graph
					if(strTiers[j].equals(ExecDashboardConstants.STR_TIER_COUNT))
						teirInfo = tierGraphInfo.get(ExecDashboardConstants.STR_TIER_RES);
					if(teirInfo == null) 
					{
						logger.error("setNonNdTierInfo tierName = {}, graphType = {}, teirInfo = {}", tierName, strTiers[j], teirInfo);
						// A tier with no graph info gets -1 for that value, while a graph with no
						// stats gets 0. This keeps "not configured" apart from "no data".
						setPvsResCpu(tierNodeInfo, strTiers[j], -1.0);
						continue;
					}
					// The first type (pvs) reads the BT PVS graph key, and every other type reads
					// the BT response graph key. Derived graphs ignore both keys.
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
					double val = Double.NaN;
					if(strTiers[j].equals(ExecDashboardConstants.STR_TIER_COUNT)) 
					{
						val = graphStats.getCount();
					}
					else if(requestType.equals("average"))
						val = graphStats.getAvgData();
					else
						val = graphStats.getLastSample();
					// Empty or NaN samples are stored as 0 so the JSON carries a number.
					if(TimeBasedDataUtils.isEmptyORNaNSample(val))
						val = 0;
					
					setPvsResCpu(tierNodeInfo, strTiers[j], val);
					// The name is set only after a value is stored, so a tier whose four lookups
					// all hit a continue is added without a name.
					tierNodeInfo.setName(tierName);
					
				}
				data.addNonNdTierInfo(tierNodeInfo);
			}
		} catch (Exception e) 
		{
			logger.error("Exception " , e);
		}
	}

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
	 * Returns NaN when building or evaluating the expression throws. Callers must handle NaN
	 * themselves, because this method does not map it to 0.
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
					// String.replace swaps every occurrence of the matched placeholder text, not
					// only the first one found. For example, "{res}*2+{res}" with tVal 1.5 becomes
					// "1.5*2+1.5" and evaluates to 4.5. The loop stops after that first matching
					// name.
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
	 * "count" returns the sample count. Otherwise the field requestType chooses the average or the
	 * last sample, and empty or NaN becomes 0.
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
	 * Same as getTierGraphValue, but the caller's requestType is used instead of the field.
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
	 * Stores the value under the graph name on the TierNodeInfo, and logs instead of throwing on
	 * failure.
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
	 
	 
	 public static void genTransactionScoreCardJSON(HashMap<String, TierGraphInfo> tierGraphDTOMap,
			 TimeBasedTestRunData timeBasedTestRunData, TierNodeInfo tierNodeData) 
	 {
		logger.debug("tierGraphDTOMap = {}", tierGraphDTOMap.keySet());
		 
		try
		{
			long totalCount = getTotalCount(tierGraphDTOMap, timeBasedTestRunData);
			logger.debug("totalCount = {}", totalCount);
			TierNodeInfo.TransactionScorecard transCard = tierNodeData.getTransactionScorecard();
			GraphStats graphStats = new GraphStats();
			for (int i=0; i<arrBTGraphNames.length; i++) 
			{
				 TierGraphInfo graphInfo = tierGraphDTOMap.get(arrBTGraphNames[i]);
				 TierNodeInfo.Alerts alerts = new TierNodeInfo.Alerts(); 
				 if(graphInfo == null)
				 {
					 
					 // A missing graph still writes an entry with zeros, so the card always
					 // carries all four BT buckets plus stalls.
					 getTransInfoObject(null, totalCount, arrBTColors[i],alerts);
					 setBTTransCardData(transCard, arrBTGraphNames[i], alerts);
					 continue;
				 }
				 if(graphInfo.isDerivedGraph())
					 graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(graphInfo.getDerivedGraphNumber(),
							 															graphStats);
				 else
					 graphStats =timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO((GraphUniqueKeyDTO) graphInfo.getGraphUniqueKeyDTOList().get(0),
						 															graphStats);
				
				 getTransInfoObject(graphStats, totalCount, arrBTColors[i],alerts);
				 setBTTransCardData(transCard, arrBTGraphNames[i], alerts);
				
			}
			TierNodeInfo.Alerts alerts = new TierNodeInfo.Alerts(); 
			// Stalls always gets data 0, avg 0 and 0%, because no graph is read for it.
			getTransInfoObject(null,totalCount, "#E32525",alerts);
			setBTTransCardData(transCard, "Stalls",alerts);
		}catch(Exception e)
		{
			logger.error("Exception " , e);
		}
	}
	 
	 
	 /**
	  * Names are matched case-insensitively, and a name matching none of the five buckets is
	  * ignored.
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
	  * Sums the counts of the four BT graphs, skipping graphs that are missing or have no stats.
	  * Returns 0 if anything throws.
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
					graphStats =timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO((GraphUniqueKeyDTO) graphInfo.getGraphUniqueKeyDTOList().get(0),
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
	  * Fills alerts in place. A null graphStats gives count 0 and avg 0.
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
				// This is the same invalid marker as the count, written as a double
				// (-123456789.0).
				if(avgData == -1.23456789E08)
					avgData = 0;
			} 
			
			alerts.setColor(color);
			// The share is taken against the sum of all four BT counts, so 25 of 200 gives 12.5. A
			// zero total yields 0 rather than dividing by zero.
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

}
