/*
 * Builds store health data for a dashboard from three sources: the store!tier keys of the
 * ExtendedTierInfo map, the per-key severity arrays held by an ActiveAlert instance, and the KPI
 * statistics in TimeBasedTestRunData. Each tier is matched against the application front tiers
 * loaded into appTierMap, and only keys whose tier is some app's front tier are reported. Results
 * come back either as a map from dcName to a set of store-tier keys, or as a GeoStoreDTO carrying
 * StoreInfo, AppInfo or StoreDBStats lists. The constructors set the shared state, pick the alert
 * source through initActiveAlert and then call initConfig to load the location and app-tier maps.
 * The second constructor sets neither extInfo nor tbtrd, so on such an object every gen and
 * generate method returns null at its first check, and only the lookup helpers give results.
 */
package pac1.Bean.execDashboard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ActiveAlert;
import pac1.Bean.Config;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

public class StoreHealthStatus {
	private static final Logger logger = LogManager.getLogger(StoreHealthStatus.class);
	/**
	 * Source of the store!tier keys through getExtendedTierMap and of the DB transaction map;
	 * while it is null, every generator returns null.
	 */
	ExtendedTierInfo extInfo = null;
	/**
	 * Time-series data that the KPI statistics and the time window are read from; a
	 * getDataItemCount() of zero or less is treated the same as null.
	 */
	TimeBasedTestRunData tbtrd = null;
	/**
	 * Picks the alert map: bhAlertType (0) selects getBtAlertMapClone, and any other value selects
	 * getInfraStrAlertMapClone.
	 */
	protected byte alertType = 0;
	/**
	 * App name mapped to AppTierDetails, whose front tier decides which store keys belong to an
	 * app; it is filled by initConfig according to isAll.
	 */
	protected Map<String, AppTierDetails> appTierMap = null;
	/**
	 * Keyed by store name, which is the part of a store!tier key before the '!'; it supplies
	 * latitude, longitude, city and state.
	 */
	protected Map<String, GeoMapStoreLocationInfo> storeLoacationInfoMap = null;
	/**
	 * Stays null when the first constructor skips alert loading; the methods then either return
	 * null or count every store as good, depending on the method.
	 */
	protected ActiveAlert activeAlert = null;
	
	protected boolean isAll;
	/**
	 * Becomes the key of every returned store map and is copied onto StoreInfo and the DTO; a null
	 * or empty value is stored under the null key.
	 */
	protected String dcName;
		
	//Alert Types	
	protected static final byte bhAlertType	= 0;
	/**
	 * Only bhAlertType is compared against alertType, so this value, like any other non-zero
	 * value, selects the infra map.
	 */
	protected static final byte infraStrAlertType = 1;
	
	/**
	 * Index positions inside each Integer[] severity array, ordered critical, major, minor; the
	 * same numbers are used as the codes in the severityType string, so "0,2" asks for critical
	 * and minor.
	 */
	protected static final byte alertTypeCritical = 0;
	protected static final byte alertTypeMajor = 1;
	protected static final byte alertTypeMinor = 2;

	
	/**
	 * Alerts load only when the data type object is non-null, its type is not 2, and isTrendBased
	 * is true; in any other case activeAlert stays null, but initConfig still runs.
	 */
	public StoreHealthStatus(ExtendedTierInfo extendedTierInfo, TimeBasedTestRunData tbtrd, boolean isTrendBased , byte alertType, String dcName, boolean isAll){
		logger.debug("method called, isOnline = {}, alertType = {}, dcName = {}, isAll = {}", isTrendBased, alertType, dcName, isAll);
		
		extInfo = extendedTierInfo;
		this.tbtrd = tbtrd;
		this.isAll = isAll;
		this.dcName = dcName;
		this.alertType = alertType;
		
		// active alerts are not loaded for data type 2
		if(tbtrd.getTestRunDataTypeObj() != null && tbtrd.getTestRunDataTypeObj().getType() != 2 && isTrendBased){
			this.initActiveAlert();
		}
		
		logger.debug("activeAlert = {}", this.activeAlert);	
		// Runs after isAll has been assigned, because initConfig passes isAll on to load
		// appTierMap.
		initConfig();
	}
	
	

	/**
	 * Unlike the first constructor, this one always loads the alert source, whatever isTrendBased
	 * is; extInfo and tbtrd stay null.
	 */
	public StoreHealthStatus(boolean isTrendBased, byte alertType, String dcName, boolean isAll){
		logger.debug("method called, isOnline = {}, alertType = {}, dcName = {}, isAll = {}", isTrendBased, alertType, dcName, isAll);
		this.isAll = isAll;
		this.dcName = dcName;
		
		this.alertType = alertType;
		this.initActiveAlert();
		logger.debug("activeAlert = {}", this.activeAlert);	
		initConfig();
	}
	
	public void initActiveAlert(){
		// The setting defaults to "1" and goes through Integer.parseInt, so a non-numeric value
		// throws NumberFormatException out of the constructor.
		int enableActiveMultiAlert = Integer.parseInt(Config.getIntValue("netstorm.alert.enableMultiConditionAlert", "1"));
		// 0 selects the single-condition alert singleton, and any other number selects the
		// multi-condition one.
		if(enableActiveMultiAlert == 0){
			this.activeAlert = EDStoreActiveAlert.getInstance();
		}else{
			this.activeAlert = EDStoreActiveMultiConditionAlert.getInstance();
		}
		
		logger.debug("enableActiveMultiAlert = {}", enableActiveMultiAlert);
		
	}
	
	public void initConfig(){
		logger.debug("method called");
		
		// Both maps are replaced on every call, so calling it again reloads the current location
		// and app-tier data.
		storeLoacationInfoMap = GeoMapStoreUtility.retriveStoreLocationInfoMap();
		appTierMap = GeoMapStoreUtility.retriveAppTierMap(isAll);

	}
	
	
	/**
	 * Gathers the store-tier keys whose front tier carries a non-zero count in any requested
	 * severity, and returns them as {dcName: set}. Trace for app "Web" with front tier "WebTier",
	 * key "S1!WebTier" with severity [2,0,0] and severityType "0": the buffer becomes
	 * "Web:S1!WebTier,", is trimmed to "Web:S1!WebTier", and gives {dc:{S1!WebTier}}. When no key
	 * matches, null is returned rather than an empty set. Exceptions are logged and also give
	 * null.
	 */
	public Map<String, Set<String>> genStoreTierList(String appName, String severityType){
		logger.debug("method called. input APP = {} , severity Type = {}", appName, severityType);
		Map<String, Set<String>> table = null;
		StringBuffer reqBuf = null;
		String groupInfoData = null;
		String [] storeName = null;
		HashMap <String, Integer[]> btAlertMap = null;
		try{
			// Any one of these missing inputs ends the method with null before the buffer is
			// built.
			if(extInfo == null){
				logger.error("ExtendedTierInfo is null");
				return null;
			}

			if (tbtrd == null || tbtrd.getDataItemCount() <= 0) {
				logger.error("TimeBasedTestRunData is null");
				return null;
			}

			LinkedHashMap<String, ExtendedOneToOneTierInfo> extendedTierMap = extInfo.getExtendedTierMap();
			
			if(extendedTierMap == null || extendedTierMap.size() == 0){
				logger.error("extendedTierMap is null");
				return null;
			}
			
			if(activeAlert == null){
				logger.error("activeAlert alert object is null{}", activeAlert);
				return null;
			}
			
			// Whichever map is chosen, it is keyed by the full store!tier key and holds [critical,
			// major, minor] counts.
			if(alertType == bhAlertType){
				btAlertMap = activeAlert.getBtAlertMapClone();
				logger.debug("btAlertMapClone = {}", btAlertMap);
			}else{
				btAlertMap = activeAlert.getInfraStrAlertMapClone();
				logger.debug("infraStrAlertMapClone = {}", btAlertMap);
			}

			Iterator <String> i = extendedTierMap.keySet().iterator();
			
			List<String> frontEndTierList = null;
			byte [] severityArr = null;
			String frontEndTierName = "";
			
			// A null app is handled as "All" here, but it still gets the "All:" prefix at 155; a
			// named app only looks up its single front tier.
			if(appName == null || appName.equalsIgnoreCase("All")){
				frontEndTierList = getFronTierListForAll();
			}else{
				frontEndTierName = getFrontTierByAppName(appName);
			}
			
			if(severityType != null && ! severityType.equals("")){
				// "0, 1" becomes {0,1}, since each part is trimmed before Byte.parseByte; a part
				// that is not a number throws, and the catch below then returns null.
				severityArr = strArrayToByteArray(severityType.split(","));
			}
			
			reqBuf = new StringBuffer();
			
			
			// The prefix puts a segment before ':' so that split(":")[1] picks up the comma list
			// later on.
			if (appName == null) {
				reqBuf.append("All:");
			} else {
				reqBuf.append(appName + ":");
			}
				
				
			 while(i.hasNext()){
				String storeTierName = i.next();
				String storeTierKey = storeTierName;
				// keys without a tier part fall back to the POCApp tier
				if(! storeTierName.contains("!")){
					storeTierKey = storeTierKey + "!POCApp";
				}
				// "S1!WebTier" yields the tier "WebTier", and a bare key "S1" yields "POCApp";
				// alert lookups still use the original storeTierName, not storeTierKey.
				String tierName = storeTierKey.split("!")[1];
				
				logger.debug("storeTierName = {} , severityArr = {}", storeTierName, severityArr);
				
				// A null or empty alert map appends nothing, so the method ends up returning null.
				if(btAlertMap != null && btAlertMap.size() > 0){
					
					Integer [] severity = null;
					
					if(appName != null && ! appName.equalsIgnoreCase("All")){
						// isFrontTierOfSpecifiedApp compares case-sensitively and the check at 181
						// compares ignoring case, so both pass only when the tier equals the front
						// tier exactly.
						if(isFrontTierOfSpecifiedApp(appName, tierName)){
							severity = btAlertMap.get(storeTierName);
							logger.debug("severity = {}, storeTierName = {}", Arrays.toString(severity), storeTierName);
							if(severity != null && frontEndTierName != null && frontEndTierName.equalsIgnoreCase(tierName)){
								// Each requested code whose count is non-zero appends the key
								// once. With "0,1" and [3,1,0] the key is appended twice, and the
								// HashSet built at 251 removes the duplicate.
								for(byte idx = 0;idx < severityArr.length;idx++){
									if(severityArr[idx] == alertTypeCritical && severity[alertTypeCritical] != 0){
										reqBuf.append(storeTierName);
										reqBuf.append(",");
										
									}
									if(severityArr[idx] == alertTypeMajor && severity[alertTypeMajor] != 0){
										reqBuf.append(storeTierName);
										reqBuf.append(",");
									}

									if(severityArr[idx] == alertTypeMinor && severity[alertTypeMinor] != 0){
										reqBuf.append(storeTierName);
										reqBuf.append(",");
									}		
								}
							}
						}
					}else{
						logger.debug("storeTierName = {} , severityType = {}", storeTierName, severityType);
						/**The alerts are required for all the apps in ALL case */
						if(frontEndTierList != null && frontEndTierList.size() > 0){
							// In the All case the key qualifies when its tier is any app's front
							// tier; an empty or null front-tier list leaves severity null, so the
							// key is skipped.
							int tierIdx = frontEndTierList.indexOf(tierName);
							if(tierIdx > -1){
								if(btAlertMap != null){
									severity = btAlertMap.get(storeTierName);
								}

							}
						}
						if(severity != null && frontEndTierList != null && frontEndTierList.indexOf(tierName) > -1){
							for(byte idx = 0;idx < severityArr.length;idx++){
								if(severityArr[idx] == alertTypeCritical && severity[alertTypeCritical] != 0){
									reqBuf.append(storeTierName);
									reqBuf.append(",");
									
								}
								if(severityArr[idx] == alertTypeMajor && severity[alertTypeMajor] != 0){
									reqBuf.append(storeTierName);
									reqBuf.append(",");
								}

								if(severityArr[idx] == alertTypeMinor && severity[alertTypeMinor] != 0){
									reqBuf.append(storeTierName);
									reqBuf.append(",");
								}		
							}			

						}
					
					}
					

				}
			}
			
			// Only the trailing comma is removed, because lastIndexOf finds the final separator:
			// "All:A,B," becomes "All:A,B".
			groupInfoData = reqBuf.toString();
			/**Remove Last Comma*/
			if(! groupInfoData.equals("")){
				int lastIdx = groupInfoData.lastIndexOf(",");
				if(lastIdx > -1){
					groupInfoData = groupInfoData.substring(0, lastIdx);
				}
			}
			
			logger.debug("groupInfodata = {}", groupInfoData);

			// "Web:" splits into a single element, since trailing empty strings are dropped, so an
			// empty match leaves table null.
			if (groupInfoData != null && groupInfoData.split(":").length > 1) {
				// The comma list after the ':' is split by rptUtilsBean.split with "," as the
				// separator and put into a set.
				storeName = rptUtilsBean.split(groupInfoData.split(":")[1], ",");
				Set<String> storeSet = new HashSet<String>(Arrays.asList(storeName));
				table = new HashMap<String, Set<String>>();
				
				// HashMap accepts a null key, which lets callers without a data center read the
				// set with get(null).
				if (dcName == null || dcName.equals("")) {
					table.put(null, storeSet);
				} else {
					table.put(dcName, storeSet);
				}

			}
	
		}catch(Exception e){
			logger.error("printStackTrace -> ", e);
		}
		
		return table;

	}


	/**
	 * Checks whether the given tier is the front end tier configured for the given app.
	 * @param appName
	 * @param tierName
	 * @return
	 */
	public boolean isFrontTierOfSpecifiedApp(String appName, String tierName){
		// Unknown apps give a null front tier and therefore false; the comparison is
		// case-sensitive, and any exception is ignored and also yields false.
		boolean status = false;
		try{
			String frontTierName = getFrontTierByAppName(appName);
			if(frontTierName != null && frontTierName.equals(tierName)){
				status = true;
			}
		}catch(Exception e){
			
		}
		
		return status;
	}

	
	/**
	 * Lists every store-tier key whose tier is a front tier, with no alert filtering. A null app
	 * or "All" matches the tier against every app's front tier; a named app matches only its own
	 * front tier, ignoring case. The result is {dcName: set}, or null when nothing matched, when
	 * an input is missing or when an exception occurs.
	 */
	public Map<String, Set<String>> genStoreTierList(String appName){
		logger.debug("method called. input APP = {}", appName);
		Map<String, Set<String>> table = null;
		StringBuffer reqBuf = null;
		String groupInfoData = null;
		String [] storeName = null;

		try{
			if(extInfo == null){
				logger.error("ExtendedTierInfo is null");
				return null;
			}

			if (tbtrd == null || tbtrd.getDataItemCount() <= 0) {
				logger.error("TimeBasedTestRunData is null");
				return null;
			}

			LinkedHashMap<String, ExtendedOneToOneTierInfo> extendedTierMap = extInfo.getExtendedTierMap();
			
			if(extendedTierMap == null || extendedTierMap.size() == 0){
				logger.error("extendedTierMap is null");
				return null;
			}
			
			Iterator <String> i = extendedTierMap.keySet().iterator();
			
			List<String> frontEndTierList = null;
			if(appName == null || appName.equalsIgnoreCase("All")){
				frontEndTierList = getFronTierListForAll();
			}
			
			reqBuf = new StringBuffer();
			
			
			if (appName == null) {
				reqBuf.append("All:");
			} else {
				reqBuf.append(appName + ":");
			}
				
				
			 while(i.hasNext()){
				String storeTierName = i.next();
				String storeTierKey = storeTierName;
				// keys without a tier part fall back to the POCApp tier
				if(! storeTierName.contains("!")){
					storeTierKey = storeTierKey + "!POCApp";
				}
				String tierName = storeTierKey.split("!")[1];
				
				logger.debug("storeTierName = {} , frontEndTierList = {}", storeTierName, frontEndTierList);
						
				// If the front-tier list is null or empty, even in the All case, the else branch
				// runs and looks up an app literally named appName; a null appName matches no key.
				if(frontEndTierList != null && frontEndTierList.size() > 0){
					int tierIdx = frontEndTierList.indexOf(tierName);
					if(tierIdx > -1){
						reqBuf.append(storeTierName);
						reqBuf.append(",");
					}
				}else{
					// The lookup runs once per key because it sits inside the loop; the result is
					// the same on every pass for a given appName.
					String frontEndTierName = getFrontTierByAppName(appName);
					if(frontEndTierName != null && frontEndTierName.equalsIgnoreCase(tierName)){
						reqBuf.append(storeTierName);
						reqBuf.append(",");
					}
				}
					
			}
			
			groupInfoData = reqBuf.toString();
			/**Remove Last Comma*/
			if(! groupInfoData.equals("")){
				int lastIdx = groupInfoData.lastIndexOf(",");
				if(lastIdx > -1){
					groupInfoData = groupInfoData.substring(0, lastIdx);
				}
			}
			
			logger.debug("groupInfodata = {}", groupInfoData);
	
			// As in the severity overload, "App:" with nothing after it gives no table, and null
			// is returned.
			if (groupInfoData != null && groupInfoData.split(":").length > 1) {
				storeName = rptUtilsBean.split(groupInfoData.split(":")[1], ",");
				Set<String> storeSet = new HashSet<String>(Arrays.asList(storeName));
				table = new HashMap<String, Set<String>>();
				
				logger.debug("dcName = {}", dcName);
				if (dcName == null || dcName.equals("")) {
					table.put(null, storeSet);
				} else {
					table.put(dcName, storeSet);
				}

			}
	
		}catch(Exception e){
			logger.error("Exception is = ", e);
		}
		
		return table;

	}

	
	/**
	 * Collects store-tier keys from the alert map itself rather than the tier map, so a key counts
	 * as soon as it is present, whatever its counts. Example: alert keys
	 * {"S1!WebTier","S2!DbTier"} with only WebTier a front tier give {dc:{S1!WebTier}}. Unlike
	 * genStoreTierList, an empty match still returns {dc: empty set}. tbtrd is not checked here.
	 */
	public Map<String, Set<String>> genStoreTierListFromAlertMap(String appName){
		
		Map<String, Set<String>> storeTierListMap = null; 
		
		HashMap <String, Integer[]> btAlertMap = null;
		try{
			if (extInfo == null) {
				logger.error("ExtendedTierInfo is null");
				return null;
			}
			
			if(activeAlert == null){
				logger.error("activeAlert alert object is null{}", activeAlert);
				return null;
			}
			
			if(alertType == bhAlertType){
				btAlertMap = activeAlert.getBtAlertMapClone();
				logger.debug("btAlertMapClone = {}", btAlertMap);
			}else{
				btAlertMap = activeAlert.getInfraStrAlertMapClone();
				logger.debug("infraStrAlertMapClone = {}", btAlertMap);
			}

			
			List<String> frontEndTierList = null;
			String frontEndTierName = "";
			
			if(appName == null || appName.equalsIgnoreCase("All")){
				frontEndTierList = getFronTierListForAll();
			}else{
				frontEndTierName = getFrontTierByAppName(appName);
			}
			
			logger.debug("frontTierName = {} , frontEndTierList size = {} , inputApp = {}", frontEndTierName, frontEndTierList == null ? 0 : frontEndTierList.size(), appName);
			
			// The map is created before the alert keys are read, so if the chosen alert map is
			// null the keySet call throws, the error is logged, and this empty map is returned
			// without a dc entry.
			Set<String> storeNameSet = new HashSet<>();
				
			storeTierListMap = new HashMap<>();
			
			Iterator<String> it = btAlertMap.keySet().iterator();
			
			while(it.hasNext()){
				String storeTierName = it.next();
				String storeTierKey = storeTierName;
				// keys without a tier part fall back to the POCApp tier
				if(! storeTierName.contains("!")){
					storeTierKey = storeTierKey + "!POCApp";
				}
				String tierName = storeTierKey.split("!")[1];
				logger.debug("storeTierName = {}", storeTierName);
				
				// Tiers that are no app's front tier are dropped before any app filtering takes
				// place.
				if(getAppNameBaseOnFrontTier(tierName) == null){
					continue;
				}
				/**For ALL case the tier list will be retrieved from the alert map and need to match with the available front end tier for an application*/
				if(frontEndTierList != null && frontEndTierList.size() > 0){
					int tierIndex = frontEndTierList.indexOf(tierName);
					if(tierIndex > -1){
						storeNameSet.add(storeTierName);
					}
				}else{
					
					if(frontEndTierName != null && frontEndTierName.equalsIgnoreCase(tierName)){
						storeNameSet.add(storeTierName);
					}
				}
			}
				
			if (dcName == null || dcName.equals("")) {
				storeTierListMap.put(null, storeNameSet);
			}else{
				storeTierListMap.put(dcName, storeNameSet);
			}
			
		}catch(Exception e){
			logger.error("printStackTrace -> ", e);
		}
		return storeTierListMap;

	}

	/**
	 * Builds the map view: one StoreInfo per store and one AppInfo per app, each carrying KPIs,
	 * location and severity, plus zeroed entries for stores that are known only from the location
	 * file. Equal entries are merged through indexOf, which relies on the classes' equals,
	 * followed by group. It needs a non-empty location map and, unlike the list methods, has no
	 * catch, so exceptions reach the caller. A missing activeAlert is only logged, and every store
	 * is then counted as good.
	 */
	public GeoStoreDTO generateStoreGeoData(String appName){
		
		if (extInfo == null) {
			logger.error("ExtendedTierInfo is null");
			return null;
		}

		if (tbtrd == null || tbtrd.getDataItemCount() <= 0) {
			logger.error("TimeBasedTestRunData is null");
			return null;
		}

		LinkedHashMap<String, ExtendedOneToOneTierInfo> extendedTierMap = extInfo.getExtendedTierMap();

		if (extendedTierMap == null || extendedTierMap.size() == 0) {
			logger.error("extendedTierMap is null");
			return null;
		}

		if(storeLoacationInfoMap == null || storeLoacationInfoMap.size() == 0){
			logger.error("storeLoacationInfoMap is null");
			return null;
		}
		
		HashMap <String, Integer[]> btAlertMap = null;
		
		if(activeAlert != null){
			if(alertType == bhAlertType){
				btAlertMap = activeAlert.getBtAlertMapClone();
				
				logger.debug("btAlertMapClone = {}", btAlertMap);
			}else{
				btAlertMap =  activeAlert.getInfraStrAlertMapClone();
				
				logger.debug("infraStrAlertMapClone = {}", btAlertMap);
			}
		}else{
			logger.error("activeAlert alert object is null{}", activeAlert);
		}
				
		long tps = 0;
		long curMilliSec 	= 0;
		// The window normally runs from the first sample to absTimeStamp; an absTimeStamp of 0
		// falls back to the last sample, and data type 2 replaces both ends with the parsed start
		// and end strings, where a non-numeric string throws NumberFormatException.
		long endTime = (long)tbtrd.getAbsTimeStamp();
		long startTime = tbtrd.getTimeStampArray()[0];
		
		if(endTime == 0){
			endTime = tbtrd.getTimeStampArray()[tbtrd.getDataItemCount() - 1];
		}

		if (tbtrd.getTestRunDataTypeObj().getType() == 2) {
			endTime = Long.parseLong(tbtrd.getTestRunDataTypeObj().getEndDateTime());
			startTime = Long.parseLong(tbtrd.getTestRunDataTypeObj().getStartDateTime());
		}
		
		Iterator <String> i = extendedTierMap.keySet().iterator();
				
		ArrayList<StoreInfo> storeInfoList = new ArrayList<>();
		ArrayList<AppInfo> appInfoListFrmStore = new ArrayList<>();
		GeoStoreDTO strDTO = new GeoStoreDTO();
		
		strDTO.setDcName(dcName);
		
		Set <String> storeNameSet = new HashSet<>();
		Set <String> tierNameSet = new HashSet<>();
		
		strDTO.setTierList(tierNameSet);
		
		while(i.hasNext()){
			String storeTierName = i.next();
			String storeTierKey = storeTierName;
			
			// keys without a tier part fall back to the POCApp tier
			if(! storeTierName.contains("!")){
				storeTierKey = storeTierKey + "!POCApp";
			}

			String [] storeTierNaeSplitData = storeTierKey.split("!");
			String storeName = storeTierNaeSplitData[0];
			String tierName =  storeTierNaeSplitData[1];
			
			// Every key is recorded here, including keys skipped at 566; as a result their stores
			// are not added again later as location-only entries.
			tierNameSet.add(tierName);
			
			storeNameSet.add(storeName);
			
			logger.debug("storeTierName = {}", storeTierName);
			
			String appNameBasedOnTier = getAppNameBaseOnFrontTier(tierName);
			
			if(appNameBasedOnTier == null){
				continue;
			}
			
			// The key is looked up with the original storeTierName, because storeTierKey may carry
			// the added "!POCApp" that the map does not contain.
			HashMap<String, TierGraphInfo> tierGraphDTOMap = extendedTierMap.get(storeTierName).getTierGraphDTOMap();
			
			AppInfo appInfoFrmStore = new AppInfo();
	
			StoreInfo storeInfo = new StoreInfo();
			
			// Each key contributes exactly 1 to either the good or the bad count, or contributes
			// nothing, and group then combines these per-key counts for equal AppInfo entries.
			int goodStoreCount = 0;
			int badStoreCount = 0;
			
			appInfoFrmStore.setAppName(appNameBasedOnTier);
			appInfoFrmStore.setTierName(tierName);
			
			// Fills tps, res, count, error count and eps into both objects before the identity
			// fields are set.
			setBtDataInStore(tierGraphDTOMap, appInfoFrmStore, storeInfo);
			
			storeInfo.setStoreName(storeName);
			storeInfo.setTierName(tierName);
			storeInfo.setDc(dcName);
			GeoMapStoreLocationInfo objStoreInfo = this.storeLoacationInfoMap.get(storeName);
			// A store missing from the location file keeps its latitude, longitude, city and state
			// unset.
			if(objStoreInfo != null){
				storeInfo.setLat(objStoreInfo.getLat());
				storeInfo.setLon(objStoreInfo.getLog());
				storeInfo.setCityName(objStoreInfo.getCity());
				storeInfo.setStateName(objStoreInfo.getState());
			}
			
			if(btAlertMap != null && btAlertMap.size() > 0){
				
				Integer [] severity = null;
				
				// For a named app, only its own front tier receives severities and counts; keys of
				// other apps' front tiers are listed with both counts at 0.
				if(appName != null && ! appName.equalsIgnoreCase("All")){
					if(isFrontTierOfSpecifiedApp(appName, tierName)){
						severity = btAlertMap.get(storeTierName);
						logger.debug("severity = {}, storeTierName = {}", Arrays.toString(severity), storeTierName);
						if(severity != null){
							storeInfo.setCritical(severity[alertTypeCritical]);
							storeInfo.setMajor(severity[alertTypeMajor]);
							storeInfo.setMinor(severity[alertTypeMinor]);
							
							appInfoFrmStore.setCritical(severity[alertTypeCritical]);
							appInfoFrmStore.setMajor(severity[alertTypeMajor]);
							appInfoFrmStore.setMinor(severity[alertTypeMinor]);
							
							// A store is good only when all three counts are 0: [0,0,0] counts as
							// good, while [0,1,0] counts as bad. A key absent from the alert map
							// is also counted good at 617.
							if(((severity[alertTypeCritical] == 0 && (severity[alertTypeMajor] == 0) && (severity[alertTypeMinor] == 0)))){
								goodStoreCount++;
							}else{
								badStoreCount++;
							}
						}else{
							goodStoreCount++; /**Action is not required to be performed. Only a good store need to be increased.*/ 
						}

					}
				}else{
					/**The alert are required for all the apps in ALL case */
					severity = btAlertMap.get(storeTierName);
					logger.debug("severity = {}, storeTierName = {}", Arrays.toString(severity), storeTierName);
					if(severity != null){
						storeInfo.setCritical(severity[alertTypeCritical]);
						storeInfo.setMajor(severity[alertTypeMajor]);
						storeInfo.setMinor(severity[alertTypeMinor]);
						
						appInfoFrmStore.setCritical(severity[alertTypeCritical]);
						appInfoFrmStore.setMajor(severity[alertTypeMajor]);
						appInfoFrmStore.setMinor(severity[alertTypeMinor]);
						
						if(((severity[alertTypeCritical] == 0) && (severity[alertTypeMajor] == 0) && (severity[alertTypeMinor] == 0))){
							goodStoreCount++;

						}else{
							badStoreCount++;
						}
					}else{
						goodStoreCount++; /**Action is not required to be performed. Only a good store need to be increased.*/ 
					}
				
				}
				
				
			}else{
				// With no alert data at all, each front-tier key is counted as good.
				goodStoreCount++; 
			}	
			
			appInfoFrmStore.setBadStore(badStoreCount);
			appInfoFrmStore.setGoodStore(goodStoreCount);
			
			// Keys that produce an equal StoreInfo, for example one store with several tiers, are
			// merged into the first entry instead of being listed twice.
			int idx = storeInfoList.indexOf(storeInfo);
			
			if(idx < 0){
				storeInfoList.add(storeInfo);
			}else{
				storeInfoList.get(idx).group(storeInfo);
			}

			/**Group list will be used to match the App info from a store*/
			int appInfoIdx = appInfoListFrmStore.indexOf(appInfoFrmStore);
			
			if(appInfoIdx < 0){
				appInfoListFrmStore.add(appInfoFrmStore);
			}else{
				appInfoListFrmStore.get(appInfoIdx).group(appInfoFrmStore);
			}
			
		 }//End of While loop for extendedTierInfoMap-->(for locationWise data)
		
		logger.debug("Stores in ExtInfo = {}", storeNameSet);
		
		Set <String> strSet = new HashSet<String>();
		// Location-only stores are the location keys minus every store name found in the tier map;
		// each one is added with zero severities and with an empty dc and tier, and entries with
		// an empty name are skipped.
		Set <String> geoStoreSet = storeLoacationInfoMap.keySet();
		strSet.addAll(geoStoreSet);
		
		strSet.removeAll(storeNameSet);
		logger.debug("Stores in strGeoList = {}", storeNameSet);
			for (String fileStrName : strSet) {
				GeoMapStoreLocationInfo objStoreInfo = this.storeLoacationInfoMap.get(fileStrName);
				StoreInfo storeInfo = new StoreInfo();
				if(objStoreInfo != null && ! fileStrName.equals("")){
					
					storeInfo.setStoreName(fileStrName);
						storeInfo.setLat(objStoreInfo.getLat());
						storeInfo.setLon(objStoreInfo.getLog());
						storeInfo.setCityName(objStoreInfo.getCity());
						storeInfo.setStateName(objStoreInfo.getState());
	
						storeInfo.setCritical(0);
						storeInfo.setMajor(0);
						storeInfo.setMinor(0);
						storeInfo.setDc("");
						storeInfo.setTierName("");
						
						storeInfoList.add(storeInfo);
				}
			}
	
			// The store list is set before postProcessStoreInfoList, and appTierMap and the app
			// list are set before postProcessAppInfoList, so each post-process step runs on data
			// that is already in place.
			strDTO.setStoreInfoList(storeInfoList);
		strDTO.postProcessStoreInfoList();
		
		strDTO.setAppTierMap(appTierMap);
		strDTO.setAppInfoList(appInfoListFrmStore);
		strDTO.postProcessAppInfoList();
		
		// Timestamps are sent as decimal strings of the longs computed at 519 through 528.
		strDTO.setStartTimeStamp(startTime+"");
		strDTO.setEndTimeStamp(endTime+"");
			
		return strDTO;
		
	}

	/**
	 * Sums the sample counts of the given tier graphs.
	 * @param tierGraphMap
	 * @param forWhichType
	 * @return
	 */
	private long getTotlCount(HashMap<String, TierGraphInfo> tierGraphMap, String[] forWhichType){
		// Sums the sample counts of the named graphs. Normal 100, very slow 5, slow 20 and errors
		// 3 give 128, while missing names add nothing. Any exception resets the total to 0, so
		// callers see 0 both for no traffic and for a failure.
		long count = 0;

		try{
			GraphStats totCntObj = new GraphStats();
			for(int i = 0;i < forWhichType.length;i++){
				TierGraphInfo teirInfo = tierGraphMap.get(forWhichType[i]);
				if(teirInfo != null){
					if(teirInfo.isDerivedGraph()){
						// Each lookup's return value replaces totCntObj and is read for the count;
						// a null return adds nothing, and the next lookup then receives null as
						// its second argument.
						totCntObj = tbtrd.getGraphStatsForDerivedGraphNumber(teirInfo.getDerivedGraphNumber(), totCntObj);
					}else{
						totCntObj = tbtrd.getGraphStatByGraphUniqueKeyDTO(teirInfo.getGraphUniqueKeyDTOList().get(0), totCntObj);
					}
					if(totCntObj != null){
						count += totCntObj.getCount();
					}
				}

			}

		}catch(Exception e){
			count = 0;
			logger.error("Exception in calculating total count", e);
		}

		return count;

	}
	
	
	/**
	 * Reverse lookup that returns the first app whose front tier equals the given tier exactly,
	 * case-sensitively; when no app matches, or appTierMap is null, it returns null, which callers
	 * use to skip tiers that are not front tiers.
	 */
	public String getAppNameBaseOnFrontTier(String frontTierNameFromTSDB){

		String appNmae = null;
		String frontTierName = null;
		if (appTierMap != null) {
			Iterator<Map.Entry<String, AppTierDetails>> it = appTierMap.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, AppTierDetails> entry = it.next();

				AppTierDetails appTierDetails = entry.getValue();
				if (appTierDetails != null) {
					frontTierName = appTierDetails.getFrontTier();
					
					if (frontTierName.equals(frontTierNameFromTSDB)) {
						appNmae = entry.getKey();
						break;
					}
					
				}

			}
		}
		logger.debug("appName = {}", appNmae);

		return appNmae;
	}
	
	
	/**
	 * Finds the app by an exact, case-sensitive key match while iterating; a null input or an
	 * unknown app gives null.
	 */
	public String getFrontTierByAppName(String inputApp){
		String frontTier = null;
		if (appTierMap != null) {

			Iterator<Map.Entry<String, AppTierDetails>> it = appTierMap.entrySet().iterator();

			while (it.hasNext()) {
				Map.Entry<String, AppTierDetails> entry = it.next();

				AppTierDetails appTierDetails = entry.getValue();
				String appName = entry.getKey();
				if (appName != null && appName.equals(inputApp)) {
					frontTier = appTierDetails.getFrontTier();
					break;
				}

			}

		}

		logger.debug("frontTierName = {}", frontTier);
		return frontTier;
		
	}

	/**
	 * Collects one front tier per app in map iteration order, so two apps that share a front tier
	 * produce a duplicate, which indexOf handles fine; a null appTierMap gives null.
	 */
	public List<String> getFronTierListForAll(){
		logger.debug("method called.");
		List<String> frontEndTierList = null;
		
		try{
			logger.debug("appTierMap = {}", appTierMap);
			if(appTierMap != null){
				frontEndTierList = new ArrayList<>();
				
				for(Map.Entry<String, AppTierDetails> entry : appTierMap.entrySet()){
					frontEndTierList.add(entry.getValue().getFrontTier());
				}
			
				
			}
			
			
		}catch(Exception e){
			logger.error("printStackTrace -> ", e);
		}
		
		logger.debug("frontEndTierList = {}", frontEndTierList);
		return frontEndTierList;
		
	}

	/**
	 * Copies KPI averages from tbtrd into whichever of the two targets is non-null, since callers
	 * pass null for the one they do not need. One GraphStats object is reused for every KPI, and
	 * the stats for each KPI name are read from it right after its lookup. A missing graph for a
	 * KPI leaves that field unset, and any exception stops the remaining KPIs without reaching the
	 * caller.
	 */
	private void setBtDataInStore(HashMap<String, TierGraphInfo> tierGraphDTOMap, AppInfo appInfoFrmStore, StoreInfo storeInfo) {
		try {
			logger.debug("method called. appInfo = {} , storeInfo = {}", appInfoFrmStore, storeInfo);
			GraphStats avgObj = new GraphStats();
			// Total hits is the sample count of the normal, very slow, slow and error graphs
			// together, and it is the denominator of eps below.
			long totalHits = getTotlCount(tierGraphDTOMap,
					new String[] { ExecDashboardConstants.STR_TIER_NORMAL,
							ExecDashboardConstants.STR_TIER_VERYSLOW, ExecDashboardConstants.STR_TIER_SLOW,
							ExecDashboardConstants.STR_TIER_ERRORS });

			// Calculating TPS, RES, Requests, Errors, orders, Scan --
			String[] groupNamePSNameArr = { ExecDashboardConstants.STR_TIER_PVS, ExecDashboardConstants.STR_TIER_RES,
					ExecDashboardConstants.STR_TIER_COUNT, ExecDashboardConstants.STR_TIER_ERRORS,
					ExecDashboardConstants.STR_TIER_SCAN, ExecDashboardConstants.STR_TIER_ORDERS };
			for (int i = 0; i < groupNamePSNameArr.length; i++) {
				
				TierGraphInfo teirInfo = tierGraphDTOMap.get(groupNamePSNameArr[i]);
				if (teirInfo == null) {
					logger.error("teirInfo is null{}", teirInfo);
					continue;
				}
				// the stats are filled into avgObj
				if (teirInfo.isDerivedGraph()) {
					tbtrd.getGraphStatsForDerivedGraphNumber(teirInfo.getDerivedGraphNumber(), avgObj);
				}else{
					tbtrd.getGraphStatByGraphUniqueKeyDTO(teirInfo.getGraphUniqueKeyDTOList().get(0), avgObj);
				}
				if (avgObj == null) {
					logger.error("graphStats is null{}", avgObj);
					continue;
				}

				// Tps and response time take the average value, while request count and error
				// count take the sample count, truncated to int.
				if (groupNamePSNameArr[i].equals(ExecDashboardConstants.STR_TIER_PVS)) {
					double tpsData = avgObj.getAvgData();
					if (TimeBasedDataUtils.isEmptyORNaNSample(tpsData))
						tpsData = 0;

					if(storeInfo != null){
						storeInfo.setTps(tpsData);
					}
					
					if(appInfoFrmStore != null){
						appInfoFrmStore.setTps(tpsData);
					}
					
				} else if (groupNamePSNameArr[i].equals(ExecDashboardConstants.STR_TIER_SCAN)) {
					double scanOrders = avgObj.getAvgData();
					if (TimeBasedDataUtils.isEmptyORNaNSample(scanOrders))
						scanOrders = 0;

					if(appInfoFrmStore != null){
						// Scan and order averages are multiplied by 60, so an average of 2.5 is
						// stored as 150; NaN or empty samples are stored as 0.
						appInfoFrmStore.setScan(scanOrders * 60);
					}
					
				} else if (groupNamePSNameArr[i].equals(ExecDashboardConstants.STR_TIER_ORDERS)) {
					double ordersPerMin = avgObj.getAvgData();
					if (TimeBasedDataUtils.isEmptyORNaNSample(ordersPerMin))
						ordersPerMin = 0;

					if(appInfoFrmStore != null){
						appInfoFrmStore.setOrder(ordersPerMin * 60);
					}
					
				} else if (groupNamePSNameArr[i].equals(ExecDashboardConstants.STR_TIER_RES)) {
					double resData = avgObj.getAvgData();
					if (TimeBasedDataUtils.isEmptyORNaNSample(resData))
						resData = 0;

					if(storeInfo != null){
						storeInfo.setRes(resData);
					}
					
					if(appInfoFrmStore != null){
						appInfoFrmStore.setRes(resData);
					}
					
				} else if (groupNamePSNameArr[i].equals(ExecDashboardConstants.STR_TIER_COUNT)) {
					double count = avgObj.getCount();
					if (TimeBasedDataUtils.isEmptyORNaNSample(count))
						count = 0;
					if(storeInfo != null){
						storeInfo.setCount((int) count);
					}
					
					if(appInfoFrmStore != null){
						appInfoFrmStore.setCount((int) count);
					}
				} else if (groupNamePSNameArr[i].equals(ExecDashboardConstants.STR_TIER_ERRORS)) {
					double totErrCount = avgObj.getCount();
					if (TimeBasedDataUtils.isEmptyORNaNSample(totErrCount))
						totErrCount = 0;

					if(storeInfo != null){
						storeInfo.setErrCount((int) totErrCount);
						// The total passed to setTotErrCount is totalHits, the four-graph sum, not
						// the error count itself.
						storeInfo.setTotErrCount(totalHits);
					}
					
					if(appInfoFrmStore != null){
						appInfoFrmStore.setErrCount((int) totErrCount);
						appInfoFrmStore.setTotErrCount(totalHits);
					}
					
					
					// eps is errors divided by total hits, times 100, computed in double: 3 errors
					// out of 128 hits gives about 2.34. Zero hits sets eps to 0 instead of
					// dividing.
					if (totalHits != 0){
						if(storeInfo != null){
							storeInfo.setEps((totErrCount / totalHits) * 100);
						}
						
						if(appInfoFrmStore != null){
							appInfoFrmStore.setEps((totErrCount / totalHits) * 100);
						}
						
					} else {
						if(storeInfo != null){
							storeInfo.setEps(0);
						}
						
						if(appInfoFrmStore != null){
							appInfoFrmStore.setEps(0);
						}
						
					}

				} else {
					logger.error("some different KPI info{}", i);
				}

			}
			
		} catch (Exception e) {
			logger.error("printStackTrace -> ", e);
		}
	}

	


	
	/**
	 * Builds DB statistics for one tier: for each DB source of that tier and each vector name
	 * listed under it, five keys are built from dbGraphNames[0] to [4], and their averages go into
	 * a StoreDBStats. It returns null when inputs are missing or when the tier has no sources.
	 * After an exception it returns the DTO with no DB list set.
	 */
	public GeoStoreDTO generateDBData(String tierName){
		logger.debug("method called, Store Name = {}", tierName);
		
		GeoStoreDTO strDTO = null;
		
		try{
			if (extInfo == null) {
				logger.error("ExtendedTierInfo is null");
				return strDTO;
			}

			if (tbtrd == null || tbtrd.getDataItemCount() <= 0) {
				logger.error("TimeBasedTestRunData is null");
				return strDTO;
			}

			HashMap<String, HashMap<String, ArrayList<String>>> extendedDBTierMap = extInfo.getDbTransactionMap();

			if (extendedDBTierMap == null || extendedDBTierMap.size() == 0) {
				logger.error("extendedDBTierMap is null");
				return strDTO;
			}
				
			HashMap<String, ArrayList<String>> dbSourceMap = extendedDBTierMap.get(tierName);

			if(dbSourceMap == null || dbSourceMap.size() == 0){
				logger.error("dbSourceMap is null or empty. dbSourceMap = {}", dbSourceMap);
				return strDTO;
			}
			
			strDTO = new GeoStoreDTO();
				
			ArrayList<StoreDBStats> dbList = new ArrayList<>();
			
			Iterator<Map.Entry<String, ArrayList<String>>> itOne = dbSourceMap.entrySet().iterator();
			long absTimeStamp = 0;
			if ((long) tbtrd.getAbsTimeStamp() == 0) {
				long endTime = tbtrd.getTimeStampArray()[tbtrd.getDataItemCount() - 1];
			}
			if (tbtrd.getTestRunDataTypeObj().getType() == 2) {
				Long.parseLong(tbtrd.getTestRunDataTypeObj().getEndDateTime());
			}
			
			while (itOne.hasNext()) {
				Map.Entry<String, ArrayList<String>> entry = itOne.next();
				String dbSourceName = entry.getKey();
				// Null or empty source names and null vector lists are skipped one by one, so one
				// bad entry does not drop the rest.
				if (dbSourceName == null || dbSourceName.equals("")) {
					logger.error(" db Source name is null or empty. dbSourceName = {}", dbSourceName);
					continue;
				}
				
				ArrayList<String> vecList = entry.getValue();
				if (vecList == null) {
					logger.error(" Vector name is null ");
					continue;
				}
				
				for(int index2 = 0; index2 < vecList.size(); index2++){
					StoreDBStats storeDBStats = new StoreDBStats();
					storeDBStats.setTierName(tierName);
					storeDBStats.setDbSourceName(dbSourceName);
					//GraphUniqueKeyDTO for cacheHitRatio key
					GraphUniqueKeyDTO graphUniqueKeyDTOHitRatio = new GraphUniqueKeyDTO(ExtendedTierInfo.DB_TRANS_GROUPID, ExtendedTierInfo.dbGraphNames[0], vecList.get(index2), extInfo.graphNames);
					//GraphUniqueKeyDTO for totaltrans key
					GraphUniqueKeyDTO graphUniqueKeyDTOTotalTrans = new GraphUniqueKeyDTO(ExtendedTierInfo.DB_TRANS_GROUPID, ExtendedTierInfo.dbGraphNames[1], vecList.get(index2), extInfo.graphNames);
					//GraphUniqueKeyDTO for readperSecond key
					GraphUniqueKeyDTO graphUniqueKeyDTOReadPerSecond = new GraphUniqueKeyDTO(ExtendedTierInfo.DB_TRANS_GROUPID, ExtendedTierInfo.dbGraphNames[2], vecList.get(index2), extInfo.graphNames);
					//GraphUniqueKeyDTO for writePerSecond key
					GraphUniqueKeyDTO graphUniqueKeyDTOWritePerSecond = new GraphUniqueKeyDTO(ExtendedTierInfo.DB_TRANS_GROUPID, ExtendedTierInfo.dbGraphNames[3], vecList.get(index2), extInfo.graphNames);
					//GraphUniqueKeyDTO for Total Mem key
					GraphUniqueKeyDTO graphUniqueKeyDTOServerMem = new GraphUniqueKeyDTO(ExtendedTierInfo.DB_TRANS_GROUPID, ExtendedTierInfo.dbGraphNames[4], vecList.get(index2), extInfo.graphNames);
					
					GraphStats graphStats = null;
					GraphStats graphStats1 = null;
					GraphStats graphStats2 = null;
					GraphStats graphStats3 = null;
					GraphStats graphStats4 = null;
					
						// Each lookup passes the previous lookup's result as its second argument;
						// a null result leaves the matching field unset and only logs, and the
						// stats object is still added.
						graphStats = tbtrd.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTOHitRatio, null);
						
						if(graphStats != null){
							storeDBStats.setCacheHitRatio(graphStats.getAvgData());
						}else{
							logger.error("graphStats object is null for vec name = {}", vecList.get(index2));
						}
						
						
						graphStats1 = tbtrd.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTOTotalTrans, graphStats);
						if(graphStats1 != null){
							storeDBStats.setTotTransaction(graphStats1.getAvgData());
						} else {
							logger.error("graphStats object is null for vec name = {}", vecList.get(index2));
						}
						
						graphStats2 = tbtrd.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTOReadPerSecond, graphStats1);
						if(graphStats2 != null){
							storeDBStats.setReadPerSec(graphStats2.getAvgData());
						} else {
							logger.error("graphStats object is null for vec name = {}", vecList.get(index2));
						}
						
						graphStats3 = tbtrd.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTOWritePerSecond, graphStats2);
						if(graphStats3 != null){
							storeDBStats.setWritePerSec(graphStats3.getAvgData());
						} else {
							logger.error("graphStats object is null for vec name = {}", vecList.get(index2));
						}
						
						graphStats4 = tbtrd.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTOServerMem, graphStats3);
						if(graphStats4 != null){
							storeDBStats.setTotalServerMem(graphStats4.getAvgData());
						} else {
							logger.error("graphStats object is null for vec name = {}", vecList.get(index2));
						}
						
					dbList.add(storeDBStats);
				}
				
			}
			
			strDTO.setStoreDBInfoList(dbList);
			
		}catch(Exception e){
			logger.error("printStackTrace -> ", e);
		}
		return strDTO;
	}
	
	/**
	 * Turns severity codes into bytes, so {"0"," 2"} gives {0,2}; a null array gives null, and a
	 * non-numeric part or one outside -128..127 throws NumberFormatException to the caller.
	 */
	public byte [] strArrayToByteArray(String [] strData){
		byte [] byteArr = null;
		
		if(strData != null){
			byteArr = new byte[strData.length];
			for(int idx = 0;idx < strData.length;idx++){
				byteArr[idx] = Byte.parseByte(strData[idx].trim()); 
			}
			
		}
		
		logger.debug("byte Arr = {}", byteArr);
		
		return byteArr;
		
	}
	
	
	/**
	 * Joins the set in its iteration order with no trailing delimiter: {a,b} with "," gives "a,b".
	 * An empty set gives "" and a null set gives null.
	 */
	public String join(Set<String> set, String delim) {
		String str = null;
		logger.debug("set = {}Seperator = {}", set, delim);
		if (set != null) {
			StringBuilder sb = new StringBuilder();
			Iterator <String> iterator = set.iterator();
			if(iterator.hasNext()){
				sb.append(iterator.next());
			}
			
			while (iterator.hasNext()){
			  sb.append(delim).append(iterator.next()); 
			}
			str = sb.toString();
		}
		
		logger.debug("result = {}", str);

		return str;
	}
	
	/**
	 * Lists the applications of one store: for every key whose store part equals storeName
	 * exactly, it builds an AppInfo with severities and KPIs, merges equal entries through group
	 * and calls postProcess on each. The DTO is built first, but null is returned if any input
	 * check fails. If nothing matches, the DTO carries only the store and dc names.
	 */
	public GeoStoreDTO generateAppData(String storeName, String inputApp) {
		logger.debug("method called , inputStore = {}, inputApp = {}", storeName, inputApp);
		GeoStoreDTO strDTO = new GeoStoreDTO();
		strDTO.setStoreName(storeName);
		strDTO.setDcName(dcName);
		
		if (extInfo == null) {
			logger.error("extInfo is null or empty");
			return null;
		}

		if (tbtrd == null || tbtrd.getDataItemCount() <= 0) {
			logger.error("tbtrd is null or empty");
			return null;
		}

		LinkedHashMap<String, ExtendedOneToOneTierInfo> extendedTierMap = extInfo.getExtendedTierMap();

		if (extendedTierMap == null || extendedTierMap.size() == 0) {
			logger.error("extendedTierMap is null or empty");
			return null;
		}
		
		 HashMap <String, Integer[]> btAlertMap = null;
		
		if(activeAlert != null){
			if(alertType == bhAlertType){
				btAlertMap = activeAlert.getBtAlertMapClone();
			}else{
				btAlertMap = activeAlert.getInfraStrAlertMapClone();
			}
		}else{
			logger.error("activeAlert alert object is null");
		}
	
		Iterator <String> i = extendedTierMap.keySet().iterator();
		
		ArrayList<AppInfo> appInfoList = new ArrayList<>();
		
		while(i.hasNext()){
			String storeTiernamme = i.next();
			String storeTierKey = storeTiernamme;
			
			logger.debug("processing for {}", storeTiernamme);
			// keys without a tier part fall back to the POCApp tier
			if(! storeTiernamme.contains("!")){
				storeTierKey = storeTierKey + "!POCApp";
			}

			String [] storeTierData = storeTierKey.split("!");
			
			String storeNameFromTSDBName = storeTierData[0];
			String tierName              =  storeTierData[1];
			
			if(storeNameFromTSDBName.equals(storeName)){
				AppInfo appInfo = new AppInfo();
					
				String appNameBasedOnTier = null;
				/**if app based store will be requested*/
				if(appTierMap != null){
					appNameBasedOnTier = getAppNameBaseOnFrontTier(tierName);
					
					if(appNameBasedOnTier == null){
						continue;
					}
					
					if(inputApp == null || inputApp.equalsIgnoreCase("All") || inputApp.trim().equals(appNameBasedOnTier.trim()) ){
						// adding specific app details
					}else{
						logger.debug("inputApp = {}, appName = {}", inputApp, appNameBasedOnTier);
						continue;
					}
					
				/**if DC based store will be requested*/
				}else{
					appNameBasedOnTier = "defaultApp";
				}
			
				appInfo.setAppName(appNameBasedOnTier);
				appInfo.setTierName(tierName);
					
					// Checking Severity -
				if(btAlertMap != null && btAlertMap.size() > 0){
						
					// Keys missing from the alert map, or any key when there is no alert data,
					// leave the severity fields unset.
					Integer [] severity = btAlertMap.get(storeTiernamme);
					if(severity != null){
						appInfo.setCritical(severity[alertTypeCritical]);
						appInfo.setMajor(severity[alertTypeMajor]);
						appInfo.setMinor(severity[alertTypeMinor]);
					}
						
				}
				
				HashMap<String, TierGraphInfo> tierGraphDTOMap = extendedTierMap.get(storeTiernamme).getTierGraphDTOMap();

				setBtDataInStore(tierGraphDTOMap, appInfo, null);
				
				int index = appInfoList.indexOf(appInfo);
				if(index < 0){
					appInfoList.add(appInfo);
				}else{
					appInfoList.get(index).group(appInfo);
				}
				
			}//end of if(storeNameFromTSDBName.equals(storeName))
		
		}//end of While loop for extendedTierMap
		
		if(appInfoList == null || appInfoList.size() == 0){
			return strDTO;
		}
		
		for(int idx = 0;idx < appInfoList.size();idx++){
			appInfoList.get(idx).postProcess();
		}
		
		strDTO.setAppInfoList(appInfoList);
		return strDTO;
	
	}

	/**
	 * Lists either the good or the bad front-tier stores for one app, or for every app when
	 * inputApp is null or "All", and fills each StoreInfo with KPIs and location. Entries that
	 * compare equal are merged through group. When no alerts are loaded, every store counts as
	 * good, so the bad list comes back empty.
	 */
	public GeoStoreDTO generateGoodBadStoreData(String inputApp, boolean isGoodStore) {
		logger.debug("method called , inputApp = {} , isGoodStore = {}", inputApp, isGoodStore);
		GeoStoreDTO strDTO = new GeoStoreDTO();
		
		if (extInfo == null) {
			logger.error("extInfo is null or empty");
			return null;
		}

		if (tbtrd == null || tbtrd.getDataItemCount() <= 0) {
			logger.error("tbtrd is null or empty");
			return null;
		}

		LinkedHashMap<String, ExtendedOneToOneTierInfo> extendedTierMap = extInfo.getExtendedTierMap();

		if (extendedTierMap == null || extendedTierMap.size() == 0) {
			logger.error("extendedTierMap is null or empty");
			return null;
		}
		
		HashMap <String, Integer[]> btAlertMap = null;
		List<String> frontEndTierList = new ArrayList<>();
		
		// The front-tier list is built only for the All case, and it stays empty when appTierMap
		// is null, which then makes the loop skip every key at 1331.
		if((inputApp == null || inputApp.equalsIgnoreCase("All")) && appTierMap != null){
			for(Map.Entry<String, AppTierDetails> entry : appTierMap.entrySet()){
				frontEndTierList.add(entry.getValue().getFrontTier());
			}
		}
		
		if(activeAlert != null){
			if(alertType == bhAlertType){
				btAlertMap = activeAlert.getBtAlertMapClone();
			}else{
				btAlertMap = activeAlert.getInfraStrAlertMapClone();
			}
		}else{
			logger.error("activeAlert alert object is null");
		}
		
		Iterator <String> i = extendedTierMap.keySet().iterator();
		
		ArrayList<StoreInfo> storeInfoList = new ArrayList<>();
		
		while(i.hasNext()){
			String storeTierName = i.next();
			String storeTierKey = storeTierName;
			
			// keys without a tier part fall back to the POCApp tier
			if(! storeTierName.contains("!")){
				storeTierKey = storeTierKey + "!POCApp";
			}
			
			String [] storeTierData = storeTierKey.split("!");
			String storeName = storeTierData[0];
			String tierName = storeTierData[1];
			
			logger.debug("storeTierName = {}", storeTierName);
			
			if(getAppNameBaseOnFrontTier(tierName) == null){
				continue;
			}
			
			Integer [] severity = null;
			
			if(inputApp != null && ! inputApp.equalsIgnoreCase("All")){
				String frontTierName = getFrontTierByAppName(inputApp);
				// For a named app, the tier must equal its front tier ignoring case, and an
				// unknown app skips every key.
				if(frontTierName == null || ! tierName.equalsIgnoreCase(frontTierName)){
					continue;
				}
				
				if(tierName.equalsIgnoreCase(frontTierName) && btAlertMap != null){
					severity = btAlertMap.get(storeTierName);
				}
			}else{
				if(frontEndTierList.size() <= 0){
					logger.error("FrontEndTierList is found empty for the selected app is ALL. frontEndTierList = {}", frontEndTierList);
					continue;
				}
				
				int tierIdx = frontEndTierList.indexOf(tierName);
				if(tierIdx == -1){
					logger.error("tierIdx = {}", tierIdx);
					continue;
				}
				
				if(tierIdx > -1 && btAlertMap != null){
					severity = btAlertMap.get(storeTierName);
				}
			}
			
			StoreInfo storeInfo = new StoreInfo();
			logger.debug("severity = {}", Arrays.toString(severity));
			
			/**Bad stores need at least one alert, good stores must have none*/
			if(! isGoodStore){
				// Bad needs at least one non-zero count: [0,0,1] is bad, while [0,0,0] or a
				// missing entry is good. Only bad stores copy their counts onto StoreInfo.
				if(severity == null || (severity[alertTypeCritical] == 0 && severity[alertTypeMajor] == 0 && severity[alertTypeMinor] == 0)){
					continue;
				}
				storeInfo.setCritical(severity[alertTypeCritical]);
				storeInfo.setMajor(severity[alertTypeMajor]);
				storeInfo.setMinor(severity[alertTypeMinor]);
			}else if(severity != null && (severity[alertTypeCritical] != 0 || severity[alertTypeMajor] != 0 || severity[alertTypeMinor] != 0)){
				continue;
			}
			
			// KPIs are fetched only for stores that passed the good or bad filter, and the AppInfo
			// target is null because only StoreInfo is filled here.
			setBtDataInStore(extendedTierMap.get(storeTierName).getTierGraphDTOMap(), null, storeInfo);
			
			storeInfo.setStoreName(storeName);
			storeInfo.setTierName(tierName);
			storeInfo.setDc(dcName);
			
			// This reads the location map without a null check, unlike generateStoreGeoData, which
			// checks it first.
			GeoMapStoreLocationInfo objStoreInfo = this.storeLoacationInfoMap.get(storeName);
			if(objStoreInfo != null){
				storeInfo.setLat(objStoreInfo.getLat());
				storeInfo.setLon(objStoreInfo.getLog());
				storeInfo.setCityName(objStoreInfo.getCity());
				storeInfo.setStateName(objStoreInfo.getState());
			}
			
			int idx = storeInfoList.indexOf(storeInfo);
			if(idx < 0){
				storeInfoList.add(storeInfo);
			}else{
				storeInfoList.get(idx).group(storeInfo);
			}
			
		}//end of While loop for extendedTierMap
		
		strDTO.setStoreInfoList(storeInfoList);
		return strDTO;
	}

}
