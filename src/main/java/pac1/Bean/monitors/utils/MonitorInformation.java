/*
 * Builds static, in-memory catalogues of monitor metadata that the getters hand out. A
 * pipe-delimited standard monitor file is split into three maps by its tech column: APM techs,
 * cloud techs and all others. Two colon-delimited error files fill reason and step maps, and
 * hard-coded entries fill the other and custom monitor maps. All state is static; getInstance
 * loads everything once on first call, and reload clears the maps in place and runs the same
 * sequence again. The tech maps must be filled before allTech merges them, so the load order
 * matters.
 */
package pac1.Bean.monitors.utils;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.monitors.constants.MonInfoConstants;
import pac1.Bean.monitors.dto.MonConfiguredInfoDTO;
import pac1.Bean.monitors.dto.MonTRConfiguredInfoDTO;
import pac1.Bean.monitors.dto.MonitorInfoDTO;
import pac1.Bean.monitors.dto.MonitorUIInfoDTO;
import pac1.Bean.monitors.dto.TechInfoDTO;
import pac1.Bean.rptUtilsBean;

/**
 * Initial this class take information from error code files and standard monitor filr 
 * to create list which are store in memory.
 */
public class MonitorInformation {
	/**
	 * Used as the class label in every Log.errorLog call here.
	 */
	private static String className = "MonitorInformation";
	/**
	 * Singleton holder, assigned only inside the synchronized getInstance.
	 */
	private static MonitorInformation monitorInformation = null;
	
	/**
	 * Read once at class initialisation; reload does not re-read it, so the custom monitor list
	 * keeps following the value read at class load.
	 */
	private static String securityEnableMode = Config.getValue("securityEnableMode");
	
	/**
	 * Keyed by the TECH_JSON_NAME_INDEX field of standard monitor lines whose tech is neither APM
	 * nor cloud, plus the fixed "logMon" entry.
	 */
	private static LinkedHashMap<String, TechInfoDTO> monInfoMap = new LinkedHashMap<>();
	/**
	 * Holds the New Relic and DynaTrace lines, with the same keying as monInfoMap.
	 */
	private static LinkedHashMap<String, TechInfoDTO> apmInfoMap = new LinkedHashMap<>();
	/**
	 * Holds the AWS, GCP_Ex, Azure and Snowflake lines.
	 */
	private static LinkedHashMap<String, TechInfoDTO> cloudInfoMap = new LinkedHashMap<>();
	private static LinkedHashMap<String, MonConfiguredInfoDTO> otherMonInfoMap = new LinkedHashMap<>();
	private static LinkedHashMap<String, MonitorUIInfoDTO> customMonInfoMap = new LinkedHashMap<>();
	/**
	 * No loader in this class adds entries; it is cleared on reload and read by monitor name.
	 */
	private static ConcurrentHashMap<String, MonTRConfiguredInfoDTO> configuredMonInfo = new ConcurrentHashMap<>();
	/**
	 * Union of the three tech maps; if a key appears in more than one, putAll order makes the
	 * cloud entry win over APM, and APM over standard.
	 */
	private static LinkedHashMap<String, TechInfoDTO> allTech = new LinkedHashMap<>();
	
	/**
	 * Both error maps are keyed by the text before the first colon of each line.
	 */
	private static ConcurrentHashMap<String, String> errCodeReason = new ConcurrentHashMap<>();
	private static ConcurrentHashMap<String, String> errCodeSteps = new ConcurrentHashMap<>();
	
	//monitor information singalton clss
	public static synchronized MonitorInformation getInstance() {
		// First call creates the instance and loads every map; later calls return the same
		// instance without reloading.
		if(monitorInformation == null) {
			monitorInformation = new MonitorInformation();
			loadMonInformation();
			otherMonInformation();
			customMonInformation();
	        loadErrorCodes();
	        // Runs after the loaders, since putAll copies only the entries present at this moment.
	        allTech.putAll(monInfoMap);
	        allTech.putAll(apmInfoMap);
	        allTech.putAll(cloudInfoMap);
       	}
		return monitorInformation;
	}
	
	/**
	 * The maps are cleared rather than replaced, so references already handed out by the getters
	 * see the new content, and are empty while the reload runs.
	 */
	public void reload() {
		monInfoMap.clear();
		apmInfoMap.clear();
		cloudInfoMap.clear();
		otherMonInfoMap.clear();
		customMonInfoMap.clear();
		configuredMonInfo.clear();
		errCodeReason.clear();
		errCodeSteps.clear();
		allTech.clear();
		
		loadMonInformation();
		otherMonInformation();
		customMonInformation();
		loadErrorCodes();
		allTech.putAll(monInfoMap);
		allTech.putAll(apmInfoMap);
		allTech.putAll(cloudInfoMap);
	}
	
	/**
	 * Splits each line at its first colon only, so a line such as "E1:see port:80" gives key "E1"
	 * and value "see port:80". Lines without a colon are skipped, and a later duplicate key
	 * overwrites an earlier one.
	 */
	private static void loadErrorCodes() {
        String errorStepFilePath = MonInfoConstants.ERROR_STEP_FILE_PATH;
        
        File file = new File(errorStepFilePath);
		if (!file.exists()) {
			Log.errorLog(className, "loadErrorCodes", "", "", "Error steps does not exists = " + errorStepFilePath);
		} else {
			Vector vec = rptUtilsBean.readFileInVector(errorStepFilePath);
	        for(int i=0; i<vec.size(); i++){
	            String line = ((String) vec.get(i)).toString();
	            int index = line.indexOf(":");
	            if(index != -1){
		            String key = line.substring(0, index);
		            String value = line.substring(index+1);
		            errCodeSteps.put(key, value);
	            }
	        }
		}
        
        // Handled independently, so a missing steps file does not stop the reason file from
        // loading.
        String errorReasonFilePath = MonInfoConstants.ERROR_REASON_FILE_PATH;
        
        File errReasonFile = new File(errorReasonFilePath);
		if (!errReasonFile.exists()) {
			Log.errorLog(className, "loadErrorCodes", "", "", "Error reason does not exists = " + errorReasonFilePath);
		} else {
			Vector vec = rptUtilsBean.readFileInVector(errorReasonFilePath);
	        for(int i=0; i<vec.size(); i++){
	            String line = ((String) vec.get(i)).toString();
	        	int index = line.indexOf(":");
	            if(index != -1){
		            String key = line.substring(0, index);
		            String value = line.substring(index+1);
		            errCodeReason.put(key, value);
	            }	            
	        }
		}
	}

	
	/**
	 * Returns the live map, not a copy.
	 */
	public static LinkedHashMap<String, TechInfoDTO> getAllTech() {
		return allTech;
	}

	public static String getSecurityEnableMode() {
		return securityEnableMode;
	}

	public static ConcurrentHashMap<String, String> getErrCodeReason() {
		return errCodeReason;
	}

	public static ConcurrentHashMap<String, String> getErrCodeSteps() {
		return errCodeSteps;
	}

	

	public LinkedHashMap<String, TechInfoDTO> getMonInfoMap() {
		return monInfoMap;
	}
	
	public LinkedHashMap<String, TechInfoDTO> getCloudMonInfoMap() {
		return cloudInfoMap;
	}
	
	public static LinkedHashMap<String, TechInfoDTO> getApmInfoMap() {
		return apmInfoMap;
	}

	public static void setApmInfoMap(LinkedHashMap<String, TechInfoDTO> apmInfoMap) {
		MonitorInformation.apmInfoMap = apmInfoMap;
	}

	public LinkedHashMap<String, MonConfiguredInfoDTO> getOtherMonInfoMap() {
		return otherMonInfoMap;
	}

	public LinkedHashMap<String, MonitorUIInfoDTO> getCustomMonInfoMap() {
		return customMonInfoMap;
	}

	/**
	 * Returns a new empty list when the monitor name has no entry, so callers never get null.
	 */
	public ArrayList<MonConfiguredInfoDTO> getConfiguredMonInfoMap(String monName) {
		
		if(configuredMonInfo.get(monName) != null) {
			return configuredMonInfo.get(monName).getConfiguredInfoDTOs();
		} else {
			return new ArrayList<MonConfiguredInfoDTO>();
		}
	}

	public static ConcurrentHashMap<String, MonTRConfiguredInfoDTO> getConfiguredMonInfo() {
		return configuredMonInfo;
	}

	/**
	 * Keys match each entry's N value; put overwrites, so calling this again leaves the same three
	 * entries.
	 */
	public static void otherMonInformation() {
		MonConfiguredInfoDTO otherMonInfoDTO = new MonConfiguredInfoDTO();
		otherMonInfoDTO.setAsset("check.svg");
		otherMonInfoDTO.setDn("Check Monitor");
		otherMonInfoDTO.setN("checkMon");
		otherMonInfoMap.put("checkMon", otherMonInfoDTO);

		otherMonInfoDTO = new MonConfiguredInfoDTO();
		otherMonInfoDTO.setAsset("signature.svg");
		otherMonInfoDTO.setDn("Server Signature");
		otherMonInfoDTO.setN("serverSignature");
		otherMonInfoMap.put("serverSignature", otherMonInfoDTO);

		otherMonInfoDTO = new MonConfiguredInfoDTO();
		otherMonInfoDTO.setAsset("batch.svg");
		otherMonInfoDTO.setDn("Batch Jobs");
		otherMonInfoDTO.setN("batchJob");
		otherMonInfoMap.put("batchJob", otherMonInfoDTO);
	}

	/**
	 * Entries are keyed by their N value except SNMP, and insertion order is the order the map
	 * iterates in.
	 */
	public static void customMonInformation() {
		MonitorUIInfoDTO monitorUIInfoDTO = new MonitorUIInfoDTO();
		monitorUIInfoDTO.setAsset("LogPattern.svg");
		monitorUIInfoDTO.setL("logpattern");
		monitorUIInfoDTO.setDn("CustomLogPattern");
		monitorUIInfoDTO.setN("Log Pattern");
		customMonInfoMap.put("Log Pattern", monitorUIInfoDTO);

		monitorUIInfoDTO = new MonitorUIInfoDTO();
		monitorUIInfoDTO.setAsset("LogData.svg");
		monitorUIInfoDTO.setL("logdata");
		monitorUIInfoDTO.setDn("CustomLogData");
		monitorUIInfoDTO.setN("Log Data");
		customMonInfoMap.put("Log Data", monitorUIInfoDTO);

		monitorUIInfoDTO = new MonitorUIInfoDTO();
		monitorUIInfoDTO.setAsset("custmnf.svg");
		monitorUIInfoDTO.setL("nf");
		monitorUIInfoDTO.setDn("CustomLogMetric");
		monitorUIInfoDTO.setN("Log Metric");
		customMonInfoMap.put("Log Metric", monitorUIInfoDTO);
		
		// With the mode set to "1", the Database entry is left out and only a log line is written;
		// the Command entry below follows the same rule.
		if(securityEnableMode != null && securityEnableMode.trim().equals("1")) {
			Log.errorLog(className, "saveCmdMonConfiguration", "", "", "Security keyword is enabled");
		} else {
			monitorUIInfoDTO = new MonitorUIInfoDTO();
			monitorUIInfoDTO.setAsset("custmdb.svg");
			monitorUIInfoDTO.setL("db");
			monitorUIInfoDTO.setDn("CustomDB");
			monitorUIInfoDTO.setN("Database");
			customMonInfoMap.put("Database", monitorUIInfoDTO);
		}

		monitorUIInfoDTO = new MonitorUIInfoDTO();
		monitorUIInfoDTO.setAsset("custmjmx.svg");
		monitorUIInfoDTO.setL("jmx");
		monitorUIInfoDTO.setDn("CustomJMX");
		monitorUIInfoDTO.setN("JMX");
		customMonInfoMap.put("JMX", monitorUIInfoDTO);

		if(securityEnableMode != null && securityEnableMode.trim().equals("1")) {
			Log.errorLog(className, "saveCmdMonConfiguration", "", "", "Security keyword is enabled");
		} else {
			monitorUIInfoDTO = new MonitorUIInfoDTO();
			monitorUIInfoDTO.setAsset("custmcmd.svg");
			monitorUIInfoDTO.setL("cmd");
			monitorUIInfoDTO.setDn("CustomCMD");
			monitorUIInfoDTO.setN("Command");
			customMonInfoMap.put("Command", monitorUIInfoDTO);
		}
		
		//To add statsD in custom monitor
		monitorUIInfoDTO = new MonitorUIInfoDTO();
		monitorUIInfoDTO.setAsset("customstatsd.svg");
		monitorUIInfoDTO.setL("statsd");
		monitorUIInfoDTO.setDn("CustomStatsD");
		monitorUIInfoDTO.setN("StatsD");
		customMonInfoMap.put("StatsD", monitorUIInfoDTO);
		
		//To add REST in custom monitor
		monitorUIInfoDTO = new MonitorUIInfoDTO();
		monitorUIInfoDTO.setAsset("rest.svg");
		monitorUIInfoDTO.setL("rest");
		monitorUIInfoDTO.setDn("CustomGenRest");
		monitorUIInfoDTO.setN("REST");
		customMonInfoMap.put("REST", monitorUIInfoDTO);
		
		//To add SNMP in custom monitor
		monitorUIInfoDTO = new MonitorUIInfoDTO();
		monitorUIInfoDTO.setAsset("snmp.svg");
		monitorUIInfoDTO.setL("customsnmp");
		monitorUIInfoDTO.setDn("SNMP");
		monitorUIInfoDTO.setN("SNMP");
		// Keyed by its L value rather than by N, unlike the other custom entries.
		customMonInfoMap.put("customsnmp", monitorUIInfoDTO);
	}

	// load standard Monitor in LinkedHashmap
	public static void loadMonInformation() {
		// Each line is split on "|", and only lines with more than 17 fields are used; shorter
		// lines are skipped without a log. The tech column is compared case-insensitively to route
		// the line to the APM map, the cloud map, or monInfoMap.
		String line = "";
		try {
			if (monInfoMap == null) {
				monInfoMap = new LinkedHashMap<String, TechInfoDTO>();
			}
			
	        String monitorFilePath = MonInfoConstants.STANDARD_MONITOR_FILE_PATH;
	        
			File file = new File(monitorFilePath);
			if (!file.exists()) {
				Log.errorLog(className, "loadMonInformation", "", "", "Standard Monitor does not exists = " + monitorFilePath);
				// Returning here also skips the logMon entry and setCloudLink.
				return;
			}
			Vector vec = rptUtilsBean.readFileInVector(monitorFilePath);
			for (int i = 0; i < vec.size(); i++) {
				// An index error is caught per line, so one malformed line is logged and the loop
				// continues. Any other exception reaches the outer catch and abandons the
				// remaining lines.
				try {
	                          line = ((String) vec.get(i)).toString();
	                          String monDetail[]  = rptUtilsBean.split(line, "|");
	                          if(monDetail.length > 17) {
	                                    if(monDetail[MonInfoConstants.TECH_INDEX].equalsIgnoreCase("New Relic") || monDetail[MonInfoConstants.TECH_INDEX].equalsIgnoreCase("DynaTrace")) {
	                                    	updateCloudMonMap(monDetail, true);
	                                    } else if(monDetail[MonInfoConstants.TECH_INDEX].equalsIgnoreCase("AWS") || monDetail[MonInfoConstants.TECH_INDEX].equalsIgnoreCase("GCP_Ex") || monDetail[MonInfoConstants.TECH_INDEX].equalsIgnoreCase("Azure") || monDetail[MonInfoConstants.TECH_INDEX].equalsIgnoreCase("Snowflake")) {
	                                    	updateCloudMonMap(monDetail, false);
	                                    } else {
	                                    	// A line whose INGUI column is "NO" (any case) is
	                                    	// dropped from the standard map.
	                                    	if(!monDetail[MonInfoConstants.INGUI_INDEX].equalsIgnoreCase("NO"))
	                                    		addMonInfo(monDetail, monInfoMap, null);
	                                    }
	                          }
                        }catch(ArrayIndexOutOfBoundsException e){
                           Log.errorLog(className, "", "", "","Error in reading standard monitor file for Monitor = \n" + line);
                        }

			}
			
			// Added after the loop, so it is inserted after the entries read from the file and
			// carries only a display name and icon.
			TechInfoDTO m = new TechInfoDTO();
			m.setDisplayTechName("Log Monitors");
			m.setIcon("nf.svg");
			
			monInfoMap.put("logMon", m);
			
			// Replaces the display names taken from the file for these tech keys.
			if(monInfoMap.get("kubernetescontrolplane") !=null)
                          {
                            TechInfoDTO k1 = monInfoMap.get("kubernetescontrolplane");
                            k1.setDisplayTechName("Control Plane");
                            k1.setIcon("kubernets.svg");
                          }
			
			if(monInfoMap.get("kubernetesex") !=null)
                          {
                            TechInfoDTO k1 = monInfoMap.get("kubernetesex");
                            k1.setDisplayTechName("Cluster(Obsolete)");
                          }

			//Adding kubeCluster same as kubernetesex
			if(monInfoMap.get("kubecluster") !=null)
	        {
	          TechInfoDTO k1 = monInfoMap.get("kubecluster");
	          k1.setDisplayTechName("Cluster");
	        }
			
			// Runs last because it only updates entries the loop has created.
			setCloudLink();    
		} catch (Exception e) {
			Log.errorLog(className, "", "", "", "Error in reading standard monitor file for Monitor = \n" + line);
		}
	}
	
	/**
	 * Lookups are case-sensitive on lowercase keys such as "aws", so an entry is updated only when
	 * its key field in the file is exactly that text. The set path replaces the driven JSON value
	 * read from the file.
	 */
	private static void setCloudLink() {
		if(cloudInfoMap.get("AWS".toLowerCase()) != null)
			cloudInfoMap.get("AWS".toLowerCase()).setDrivenJson("/aws-monitoring");
		
		if(cloudInfoMap.get("Azure".toLowerCase()) != null)
			cloudInfoMap.get("Azure".toLowerCase()).setDrivenJson("/azure-monitoring");
		
		if(cloudInfoMap.get("gcp".toLowerCase()) != null)
			cloudInfoMap.get("gcp".toLowerCase()).setDrivenJson("/gcp-monitoring");
		
		if(cloudInfoMap.get("Snowflake".toLowerCase()) != null)
			cloudInfoMap.get("Snowflake".toLowerCase()).setDrivenJson("/snowflake-monitoring");

		if(apmInfoMap.get("NewRelic".toLowerCase()) != null)
			apmInfoMap.get("NewRelic".toLowerCase()).setDrivenJson("/newRelic-monitoring");
		
		if(apmInfoMap.get("DynaTrace".toLowerCase()) != null)
			apmInfoMap.get("DynaTrace".toLowerCase()).setDrivenJson("/dynaTrace-monitoring");
		
		if(apmInfoMap.get("AppD".toLowerCase()) != null)
			apmInfoMap.get("AppD".toLowerCase()).setDrivenJson("/appD-monitoring");
	}

	/**
	 * The first line for a tech key creates its TechInfoDTO from that line's tech name, driven
	 * JSON and icon; later lines reuse it. Returns the tech entry, or null if an exception occurs
	 * before it is looked up.
	 */
	private static TechInfoDTO addMonInfo(String[] monDetail, LinkedHashMap<String, TechInfoDTO> monInfoMap, String name) {
		TechInfoDTO ti = null;
		try {
		
			if(monInfoMap.get(monDetail[MonInfoConstants.TECH_JSON_NAME_INDEX]) == null) {
				ti = new TechInfoDTO();
				ti.setDisplayTechName(monDetail[MonInfoConstants.TECH_INDEX]);
				ti.setDrivenJson(monDetail[MonInfoConstants.DRIVEN_JSON_INDEX]);
				ti.setIcon(monDetail[MonInfoConstants.ICON_INDEX]);

				monInfoMap.put(monDetail[MonInfoConstants.TECH_JSON_NAME_INDEX], ti);
			}
	
			ti = monInfoMap.get(monDetail[MonInfoConstants.TECH_JSON_NAME_INDEX]);
			MonitorInfoDTO mi = new MonitorInfoDTO();
			mi.setMonName(monDetail[MonInfoConstants.MON_NAME_INDEX]);
			
			// The minimum frequency column exists only when the line has more than 18 fields. The
			// tech's value is overwritten by every later line that sets it.
			if(monDetail.length > 18) {
				if(!monDetail[MonInfoConstants.MIN_FREQUENCY_INDEX].equalsIgnoreCase("NA")) {
					ti.setMinFrequency(Integer.parseInt(monDetail[MonInfoConstants.MIN_FREQUENCY_INDEX]));
					mi.setMinFrequency(Integer.parseInt(monDetail[MonInfoConstants.MIN_FREQUENCY_INDEX]));
				}
			}
			
			// Matching uses MonitorInfoDTO.equals. On a match the stored monitor is used, so its
			// display name and program stay as set by the first line, and a frequency set on the
			// new object is dropped.
			int index = ti.getMonInfoList().indexOf(mi);
			if(index > -1) {
				mi = ti.getMonInfoList().get(index);
			}else {
				if(name != null) {
					mi.setMonDisplayName(name);
				}else{
					mi.setMonDisplayName(monDetail[MonInfoConstants.MON_DISP_NAME_INDEX]);
				}
				mi.setProgram(monDetail[MonInfoConstants.PRG_NAME_INDEX]);
				ti.addMonInfoList(mi);
			}
			
			// Overwritten by every line of the same monitor, while the GDF call adds to a list per
			// line.
			mi.setmConf(monDetail[MonInfoConstants.MON_CONF_INDEX]);
			
			mi.addInGdfList(monDetail[MonInfoConstants.GDF_INDEX], monDetail[MonInfoConstants.DESC_INDEX], monDetail[MonInfoConstants.OS_TYPE_INDEX]);
		} catch(Exception e) {
			Log.errorLog(className, "addMonInfo", "", "", "Error in adding list= " + e);
		}
		return ti;
	}

	/**
	 * Finds the monitor display name and passes it to addMonInfo; a line with no display name is
	 * dropped.
	 */
	private static void updateCloudMonMap(String[] monDetail, boolean isApm) {

		String displayName = null;
		// Snowflake takes the display-name column when it is non-empty; otherwise, and for every
		// other tech, the fixed arguments are scanned.
		if(monDetail[MonInfoConstants.TECH_INDEX].equalsIgnoreCase("Snowflake") && (monDetail[MonInfoConstants.MON_DISP_NAME_INDEX] != null && !monDetail[MonInfoConstants.MON_DISP_NAME_INDEX].equals(""))) {
			displayName = monDetail[MonInfoConstants.MON_DISP_NAME_INDEX];
		} else {
			if(monDetail[MonInfoConstants.FIXED_AGRS_INDEX] != null && !monDetail[MonInfoConstants.FIXED_AGRS_INDEX].equals("")) {
				// The token after the first "-N" or "-s" wins: "-s east -N prod" gives "east". A
				// trailing flag throws an index error, which the caller's per-line catch logs.
				String[] args = rptUtilsBean.split(monDetail[MonInfoConstants.FIXED_AGRS_INDEX].trim(), " ");
				for(int i = 0; i < args.length ; i++) {
					if(args[i].equals("-N") || args[i].equals("-s")) {
						displayName = args[i + 1];
						break;
					}
				}
			}
		}

		if(displayName == null) return;
		if(isApm) {
			addMonInfo(monDetail, apmInfoMap, displayName);
		} else {
			addMonInfo(monDetail, cloudInfoMap, displayName);
		}
	}

	//Test methods
	public static void main(String[] args) {
		// Triggers the full load through getInstance and prints the reason map.
		Gson gs = new Gson();
		
		System.out.println(getInstance().getErrCodeReason());
	}
}
