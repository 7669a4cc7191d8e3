/*
 * Builds, for one test run, maps from tier names, instance names and tier>server>instance keys to
 * agent types read from the run's topology files, and turns a type into an icon file name. The
 * constructor first resolves the topology name from the scenario. setTierInstanceTypeMap then
 * reads Tier.conf and Server.conf into id-to-name maps and uses them to label each Instance.conf
 * row. That order is required because the directory path depends on topologyName. getTierIcon and
 * getInstanceIcon are static and work on whichever map the caller passes. returnInstanceTypeMap
 * reads Instance.conf from a run-specific log directory instead and keys rows by host and numeric
 * ids.
 */
package pac1.Bean.execDashboard;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.Scenario;

public class EDChangeIcon {

	private static final Logger logger = LogManager.getLogger(EDChangeIcon.class);
	
	/**
	 * Stays -1 until the constructor sets it; it feeds both the scenario keyword lookup and the
	 * path built in returnInstanceTypeMap.
	 */
	private int testRunNum = -1;
	
	/**
	 * Column positions in Tier.conf rows split on "|": the name is at 0 and the id at 1. The
	 * server pair below applies to Server.conf, with the id at 2 and the name at 1.
	 */
	private final int TIER_NAME_INDEX = 0;
	private final int TIER_ID_INDEX = 1;
	
	private final int SERVER_ID_INDEX = 2;
	private final int SERVER_NAME_INDEX = 1;
	
	
	/**
	 * getTopologyDirPath compares against this exact "NA" literal to return null, so any fallback
	 * value must match it.
	 */
	private String topologyName = "NA";
	/**
	 * Tier names and instance names share this one map as keys, each mapped to a type or
	 * "mixmode". It stays null until setTierInstanceTypeMap gets past its checks.
	 */
	private HashMap<String, String> tierTypeMap = null;
	/**
	 * Keys have the form "tier>server>instance" and values are the type field of the Instance.conf
	 * row.
	 */
	private HashMap<String, String> instanceTypeMap = null;
	/**
	 * Filled lazily by returnInstanceTypeMap and never cleared, so repeated calls add to and
	 * overwrite the same map.
	 */
	private HashMap<String, String> mapInstanceType = null;
	
	
	
	/**
	 * getTopologyName must run first because setTierInstanceTypeMap locates its files through
	 * topologyName. If the name ends up "NA", both type maps stay null.
	 */
	public EDChangeIcon(int testRunNum, int frequency ) {
		this.testRunNum = testRunNum;
		getTopologyName();
		setTierInstanceTypeMap();
	}
	
	private String getTopologyName() {
		try {
			// The second value of the HIERARCHICAL_VIEW keyword is taken as the topology name. A
			// missing keyword or a shorter array throws into the catch, which falls back to "NA".
			this.topologyName = Scenario.getKeywordValues("HIERARCHICAL_VIEW", testRunNum)[1];
			logger.debug("Topology Name = {}", topologyName );
		} catch (Exception e) {
			logger.error("Exception {}", e );
			this.topologyName = "NA";
		}
		return this.topologyName;
	}
	
	public static String getTierIcon(final String entityName, final HashMap<String, String> iconMap) {
		
		logger.trace("Entity Name = {}", entityName);
		
		// A null map, an absent name, or a type outside the list below all fall through to
		// JavaInstance.png. Matching is case-insensitive, so "JAVA" matches "java", and "unknown"
		// shares the mixmode icon.
		if ( iconMap != null && iconMap.containsKey(entityName)) {
			String tierType = iconMap.get(entityName);
			
			if (tierType.toLowerCase().equals("java")) {
				return "JavaInstance.png";
			} else if ( tierType.toLowerCase().equals("dotnet") || tierType.toLowerCase().equals("dotnetc") ) {
				return "dotnet.png";
			} else if ( tierType.toLowerCase().equals("mixmode") || tierType.toLowerCase().equals("unknown") ) {
				return "mixmode.png";
			}  else if (tierType.toLowerCase().equals("nodejs")) {
				return "nodejs.png";
			} else if (tierType.toLowerCase().equals("php")) {
				return "php.png";
			} else if (tierType.toLowerCase().equals("binary")) {
				return "binary.png";
			} else if (tierType.toLowerCase().equals("python")) {
				return "python.png";
			} else if (tierType.toLowerCase().equals("go")) {
				return "go.png";
			} else if (tierType.toLowerCase().equals("cppagent")) {
				return "cppAgent.png";
			}
		}
		return "JavaInstance.png";
	}
	
	/**
	 * Uses the same lookup as tiers; the icon depends only on the type stored under instanceName.
	 */
	public static String getInstanceIcon(final String instanceName, final HashMap<String, String> iconMap) {
		logger.trace("Entity Name = {}", instanceName);
		return getTierIcon(instanceName, iconMap);
	}
	
	public HashMap<String,String> returnInstanceTypeMap() {
		
		try {
			logger.trace("Method Called for TestRun Number {}", testRunNum);
			
			// This path is not the one getTopologyDirPath builds; it points into the run's
			// logs/TR<n>/nd/conf/topology directory.
			String topologyPath = Config.getWorkPath() + "/logs/TR" + testRunNum +"/nd/conf/topology/" + topologyName + "/" ;
			
			File fileTopologyPath = new File(topologyPath);
			// Both existence checks only log. A missing file still reaches the FileReader, and the
			// FileNotFoundException it throws is caught below.
			if ( !fileTopologyPath.exists() ) {
				logger.debug("Topology does not exist. Topology Name = {}", topologyName);
			}
			
			String tierFilePath = topologyPath + "Instance.conf";
			File file = new File(tierFilePath);
			if ( !file.exists() ) {
				logger.debug("Tier.conf does not exist in {} topology.", topologyName ); 
			}
			
			BufferedReader br = null;
			
			try {	
				br = new BufferedReader(new FileReader(file));
				
				String strLine = null;
				String[] lineTokens = null;
				// The map is created only after the reader opens, so if Instance.conf cannot be
				// opened on the first call, the method returns null.
				if(mapInstanceType == null) {
					mapInstanceType = new HashMap<String, String>();
				}
				while ((strLine = br.readLine()) != null) {
					if (!(strLine.equals("")) && !(strLine.startsWith("#")) && !(strLine.startsWith("//")) 
							&& (strLine.length() != 0)) {
						lineTokens = strLine.split("\\|");
						// Fields 4 to 6 must parse as integers. A bad value throws out of the
						// whole loop and keeps only the rows read before it.
						if(lineTokens.length > 6) {
							int index6 = Integer.parseInt(lineTokens[6]);
							int index5 = Integer.parseInt(lineTokens[5]);
							int index4 = Integer.parseInt(lineTokens[4]);
							String ip = lineTokens[1];
							String value = lineTokens[3];
							// For example, row "a|host1|b|java|4|3|2" gives key "host1_2_3_4" with
							// value "java". Parsing also normalises the numbers, so "05" becomes 5
							// in the key.
							String aggregator = ip + "_" + index6 + "_" + index5 + "_" + index4;
							mapInstanceType.put(aggregator, value);
						}
					}
				}
				
			} catch (Exception e) {
				logger.error("Exception {}", e);
			} finally {
				try {
					if (br != null) {
						br.close();
					}
				} catch (Exception e) {
					logger.error("Exception in closing bufferedReader", e);
				}
			}
		} catch (Exception e) {
			logger.error("Exception {}", e);
		}
		logger.trace("mapInstanceType  = {}", mapInstanceType);
		return mapInstanceType;
	}
	
	/**
	 * Returns null when the topology is "NA", Tier.conf is missing, or any read fails. It returns
	 * an empty map when no row has five fields, and a repeated id keeps the name from its last
	 * row.
	 */
	private HashMap<String,String> getTierIdNameMap() {
		
		BufferedReader br = null;
		HashMap<String, String> returnMap = null;
		try {
			logger.trace("method is called");
			String topologyPath = getTopologyDirPath();
			
			if ( topologyPath == null ) {
				logger.error("Topology Path does not exist");
				return returnMap;
			}
			
			String tierFilePath = topologyPath + "Tier.conf";
			File file = new File(tierFilePath);
			if ( !file.exists() ) {
				logger.error("Tier.conf does not exist in {} topology.", topologyName ); 
				return returnMap;
			}
			
			returnMap = new HashMap<String, String>();
			br = new BufferedReader(new FileReader(file));
			
			String strLine = null;
			String[] lineTokens = null;
			int lineNo = -1;
			while ((strLine = br.readLine()) != null) {
				++lineNo;
				if (!(strLine.equals("")) && !(strLine.startsWith("#")) && !(strLine.startsWith("//")) 
						&& (strLine.length() != 0)) {
					lineTokens = strLine.split("\\|");
					
					// Only fields 0 and 1 are read, yet rows with fewer than five fields are
					// skipped.
					if ( lineTokens.length < 5) {
						logger.debug("length is less than 5 for line no {}", lineNo);
						continue;
					}
					returnMap.put(lineTokens[TIER_ID_INDEX], lineTokens[TIER_NAME_INDEX]);
				}
			}
		} catch (FileNotFoundException e) {
			logger.error("Exception in reading tier.conf file", e);
			returnMap = null;
		} catch (IOException e) {
			logger.error("Exception in reading tier.conf file", e);
			returnMap = null;
		}catch (Exception e) {
			logger.error("Exception in reading tier.conf file", e);
			returnMap = null;
		} finally {
			try {
				if ( br!=null ) {
					br.close();
				}
			} catch (Exception e) {
				logger.error("Exception in closing bufferedReader", e);
			}
		}
	
		return returnMap;
	}
	
	/**
	 * Follows the same contract as getTierIdNameMap, reading Server.conf and mapping field 2 (id)
	 * to field 1 (name).
	 */
	private HashMap<String,String> getServerIdNameMap() {
		
		BufferedReader br = null;
		HashMap<String, String> returnMap = null;
		try {
			logger.trace("method is called");
			String topologyPath = getTopologyDirPath();
			
			if ( topologyPath == null ) {
				logger.error("Topology Path does not exist");
				return returnMap;
			}
			
			String tierFilePath = topologyPath + "Server.conf";
			File file = new File(tierFilePath);
			if ( !file.exists() ) {
				logger.error("Server.conf does not exist in {} topology.", topologyName ); 
				return returnMap;
			}
			
			returnMap = new HashMap<String, String>();
			br = new BufferedReader(new FileReader(file));
			
			String strLine = null;
			String[] lineTokens = null;
			int lineNo = -1;
			while ((strLine = br.readLine()) != null) {
				++lineNo;
				if (!(strLine.equals("")) && !(strLine.startsWith("#")) && !(strLine.startsWith("//")) 
						&& (strLine.length() != 0)) {
					lineTokens = strLine.split("\\|");
					
					if ( lineTokens.length < 5) {
						logger.debug("length is less than 5 for line no {}", lineNo);
						continue;
					}
					returnMap.put(lineTokens[SERVER_ID_INDEX], lineTokens[SERVER_NAME_INDEX]);
				}
			}
		} catch (FileNotFoundException e) {
			logger.error("Exception in reading server.conf file", e);
			returnMap = null;
		} catch (IOException e) {
			logger.error("Exception in reading server.conf file", e);
			returnMap = null;
		}catch (Exception e) {
			logger.error("Exception in reading server.conf file", e);
			returnMap = null;
		} finally {
			try {
				if ( br!=null ) {
					br.close();
				}
			} catch (Exception e) {
				logger.error("Exception in closing bufferedReader", e);
			}
		}
	
		return returnMap;
	}
	
	/**
	 * Both id maps must be non-empty, otherwise it returns and leaves the type maps as they were.
	 * Only FileNotFoundException and IOException are caught here; other exceptions reach the
	 * caller, including the constructor.
	 */
	public void setTierInstanceTypeMap()  {
		
		BufferedReader br = null;
		try {
			
			
			final HashMap<String,String> tierIdNameMap = this.getTierIdNameMap();
			final HashMap<String,String> serverIdNameMap = this.getServerIdNameMap();
			
			if ( (tierIdNameMap==null || tierIdNameMap.size()<=0) || (serverIdNameMap==null || serverIdNameMap.size()<=0) ) {
				logger.error("Either tierIDNameMap or ServerIDNameMap does not exits");
				return;
			}
			
			String topologyPath = getTopologyDirPath();
			
			String tierFilePath = topologyPath + "Instance.conf";
			File file = new File(tierFilePath);
			if ( !file.exists() ) {
				logger.error("Instance.conf does not exist in {} topology.", topologyName ); 
				return;
			}
			
			// Fresh maps replace earlier contents whenever a call gets this far, so a second call
			// rebuilds the maps rather than merging into them.
			this.instanceTypeMap = new HashMap<String, String>();
			this.tierTypeMap = new HashMap<String, String>();
			
			br = new BufferedReader(new FileReader(file));
			
			String strLine = null;
			String[] lineTokens = null;
			int lineNo = -1;
			while ((strLine = br.readLine()) != null) {
				++lineNo;
				if (!(strLine.equals("")) && !(strLine.startsWith("#")) && !(strLine.startsWith("//")) 
						&& (strLine.length() != 0)) {
					lineTokens = strLine.split("\\|");
					
					// index 6 (tier id) is read below, so at least 7 fields are needed
					if ( lineTokens.length < 7) {
						logger.debug("length is less than 5 for line no {}", lineNo);
						continue;
					}
			
					// Row layout as read here: field 1 is the instance name, 3 the type, 5 the
					// server id, and 6 the tier id.
					final String tierId = lineTokens[6];
					final String serverId = lineTokens[5];
					final String instanceName = lineTokens[1];
					final String instanceType = lineTokens[3];
					
					// An id absent from Tier.conf yields null, and that null tier name is still
					// used as a map key.
					final String tierName = tierIdNameMap.get(tierId);
					
					// The first row of a tier stores its type for both the tier and the instance.
					// After that, an unseen instance records only its own type. The tier turns
					// "mixmode" only when an already stored instance name reappears with a type
					// differing from the tier's. Example: rows (T,A,java) and (T,B,dotnet) leave T
					// as java, and a third row (T,A,dotnet) makes T mixmode.
					if (tierTypeMap.get(tierName)==null) {
						tierTypeMap.put(tierName, instanceType);
						tierTypeMap.put(instanceName, instanceType);
					} else if ( tierTypeMap.get(instanceName)==null ){
							tierTypeMap.put(instanceName, instanceType);
					} else if ( !tierTypeMap.get(tierName).equals(instanceType)) {
						tierTypeMap.put(tierName, "mixmode");
					}
					
					
					
					final String serverName = serverIdNameMap.get(serverId);
					
					// Unresolved names are concatenated as the text "null", giving keys such as
					// "null>Server1>Inst1".
					final String instanceKey = tierName + ">" + serverName + ">" + instanceName;
					
					instanceTypeMap.put(instanceKey, instanceType);
				}
			}
		} catch (FileNotFoundException e) {
			logger.error("Exception in reading Instance.conf file", e);
		} catch (IOException e) {
			logger.error("Exception in reading Instance.conf file", e);
		} finally {
			try {
				if ( br!=null ) {
					br.close();
				}
			} catch (Exception e) {
				logger.error("Exception in closing bufferedReader", e);
			}
		}
	
	}
	
	/**
	 * Builds the path under the work path's topology directory and ends it with "/" so callers can
	 * append file names directly. It returns null while the name is "NA".
	 */
	public String getTopologyDirPath() {
		String topologyPath = null;
		if (!topologyName.equals("NA")) {
			topologyPath = Config.getWorkPath() + "/topology/" + topologyName + "/";
		}
		return topologyPath;
	}
	
	public HashMap<String, String> getTierTypeMap() {
		return tierTypeMap;
	}

	public void setTierTypeMap(HashMap<String, String> tierTypeMap) {
		this.tierTypeMap = tierTypeMap;
	}

	public HashMap<String, String> getInstanceTypeMap() {
		return instanceTypeMap;
	}

	public void setInstanceTypeMap(HashMap<String, String> instanceTypeMap) {
		this.instanceTypeMap = instanceTypeMap;
	}

	public static void main(final String[] argv) {}
}
