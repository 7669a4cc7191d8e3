package pac1.Bean.execDashboard;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileReader;
import java.io.Serializable;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.AlertDetails;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertExInfo;

public class ExtendedTierInfoJSONGenerator implements Serializable {
	
	private static final Logger logger = LogManager.getLogger(ExtendedTierInfoJSONGenerator.class);
	
	private ExtendedTierInfo extendedTierInfo = null;	
	public String requestType = "average";
	private String userName = null;
	private String flowMapName = null;
	private String graphTimeKey = null;
	private boolean nonZeroIP = true;
	private boolean isNonNDInfo = false;
	private String dcName = null;
	private Properties tierCoordinateProperites = null;
	private Gson gson = new Gson();


	private static TopologyBackendMapping backendNameMapping = null;
	private static long ndIntLastModTime = -1l;

	private static HashMap<Integer,TopologyBackendTRDTO> tpBackendTRMap = new HashMap<Integer,TopologyBackendTRDTO>();
	
	boolean isSaveFlowMap = false;

	protected String getSrcTierMappedName(String srcTier, String backendName, int trId) {

		String destTierStr = backendName;

		try {
			// For a comma list only the first name is used. For example, "db1,db2" is looked up as
			// "db1".
			if (backendName.contains(",") )  {
				backendName = backendName.split(",")[0];
				destTierStr = backendName;
			}
			String wpath = Config.getWorkPath();
			// The mapping file is read per test run; if it is absent, the backend name is returned
			// unchanged as the destination tier.
			String ndIntPath = wpath + "/webapps/logs/TR" + trId + "/topology/ndIntegrationPoint.conf";
			File nIntf = new File(ndIntPath);
			if (nIntf.exists() == false) {
				return destTierStr;
			}
			
			// tpBackendTRMap is static, so the cache is shared by all instances and keyed by test
			// run id. Each entry keeps the parsed mapping together with the file's modification
			// time.
			TopologyBackendTRDTO topologyBackendTRDTO = tpBackendTRMap.get(trId);
			long lastTime = -1l;
			if (topologyBackendTRDTO != null) {
				lastTime = topologyBackendTRDTO.getNdIntLastModTime();
				backendNameMapping = topologyBackendTRDTO.getBackendMapping();
			}
			
			// The file is parsed again when this run has no cache entry or the file is newer than
			// the cached time. Otherwise the cached mapping set on the line above is used.
			if ((topologyBackendTRDTO == null) || (nIntf.lastModified() > lastTime)) {	
				JsonReader jr = new JsonReader(new FileReader(nIntf));						
				backendNameMapping = gson.fromJson(jr, TopologyBackendMapping.class);
				ndIntLastModTime = nIntf.lastModified();
				TopologyBackendTRDTO topologyBackendTRDTONew = new TopologyBackendTRDTO();
				topologyBackendTRDTONew.setBackendMapping(backendNameMapping);
				topologyBackendTRDTONew.setNdIntLastModTime(ndIntLastModTime);
				tpBackendTRMap.put(trId, topologyBackendTRDTONew);
			}

			ArrayList<E2ESrcDestBackendData> backendNamesMappings = backendNameMapping.getBackendNamesMappings();
			// The first source tier and backend pair that matches wins, and the labelled break
			// leaves both loops. With no match, or after any exception, the (first-part) backend
			// name is returned.
			loop1: for (E2ESrcDestBackendData e2eSrcDestBackendData : backendNamesMappings) {
				String srcTierName = e2eSrcDestBackendData.getSrcTier();
				if (srcTierName.equals(srcTier)) {
					ArrayList<E2ESrcDestMapping> backendData = e2eSrcDestBackendData.getBackendData();
					for (E2ESrcDestMapping e2eSrcDestMapping : backendData) {
						String backendNameMap = e2eSrcDestMapping.getBackendName();
						// Mapped names are stored URL-encoded, so they are decoded before
						// comparison. For example, "a%2Cb" is compared as "a,b".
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
	
	private String getTierCoordinatesFromFile(String tierName) {
		String coordinates = "0,0";
		try {
			if (tierName.contains(",") )  {
				tierName = tierName.split(",")[0];
			}
			// The coordinate properties take precedence over the entity coordinate map. Anything
			// not found in either, and any exception, gives "0,0".
			if (tierCoordinateProperites.containsKey(tierName)) {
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

	protected int getEntityTypeByEntityName(String name, String backendName) {
		int entityType = 0;
		try {
			if( extendedTierInfo.getExtendedTierMap().containsKey(name) ) {
				entityType = ((ExtendedOneToOneTierInfo)(extendedTierInfo.getExtendedTierMap().get(name))).getEntityType();
			}		
		} catch( Exception e ) {
			logger.error( "Exception ", e);
		}
		return entityType;
	}

	public int getEntityTypeForBE(String name, String backendName) {
	
		int entityType = 2;
		try {
			if( extendedTierInfo.getExtendedTierMap().containsKey(backendName) ) {
				entityType = ((ExtendedOneToOneTierInfo)(extendedTierInfo.getExtendedTierMap().get(backendName))).getEntityType();
			}	
			
			// This applies only when the backend is not in the tier map, or its mapped type is 2.
			// A name starting with "JMS" then moves from 2 to 3.
			if( entityType == 2 && name.startsWith("JMS") ) {
				entityType = 3;
			}	
			
		} catch( Exception e ) {
			logger.error( "Exception ", e);
		}
		return entityType;

	}
	
	protected String getEntityTypeIcon(String name, int mode, Set<String> iconSet) {
		String entityType = "Default__Image.png";

		// An icon file named exactly after the entity takes precedence over every rule below.
		if(iconSet.contains(name+".png")) {
			return name+".png";
		}
		// Checks run in order and the first match wins. For example, "HTTP-redis" gets the HTTP
		// icon. "HTTP", "RMI" and "DB" are case-sensitive, while the other tests compare in lower
		// case.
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

	protected String getIcon(String name, int mode, HashMap<String, String> iconName, HashMap<String,String> TIERTYPE_MAP_S ) {
		// A name with an entry in iconName always uses that icon. Otherwise the rules below run in
		// order, and each returns its own icon.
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

	protected String getEntityType( String name, HashMap<String,String> TIERTYPE_MAP_S ) {
		String entityType = "Java";
		// If the map is null or has no entry for the name, the type is "Java".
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
		// A null request type is ignored, so the previous value (initially "average") is kept.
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
			
			// Each part is parsed as an int in order. "120,45" gives [120, 45]. If a part such as
			// "x" in "120,x" fails to parse, parsing stops and only the earlier values come back,
			// here [120].
			String teirCoord = getTierCoordinatesFromFile(tierName);
			coIn = teirCoord.split(",");
			for(int co = 0; co < coIn.length; co++) {
				coordArray.add( Integer.parseInt( coIn[co] )) ;
			}

		} catch( Exception e ) {
			logger.error( "Exception ", e);
		}			
		// May hold fewer than two values when parsing fails; callers should not assume both x and
		// y are present.
		return coordArray;
	}

	
	
	public String getAllAlertDetail(String instance, String alertInstance) {
		
		// If there are no alerts for graphTimeKey, the list is null and Gson writes the text
		// "null".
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
		String[] coIn = new String[3];
		ArrayList<ActiveAlerts> alertDetailArr = null;
		int noOfAlerts = 0;

		AlertExInfo alertExInfo = extendedTierInfo.getAllExAlerts( graphTimeKey );		
		if( alertExInfo == null ) {
			logger.debug( "alertExInfo = {}", alertExInfo );
			return null;
		}
			
		// An instance in the form "Tier>Server>Instance" must have at least three parts, or
		// reading coIn[2] throws. For plain and comma forms, coIn holds only nulls, so the
		// tier/server/instance branch below can never match.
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
			
		// Each comma-separated target is matched on its own. An alert that matches more than one
		// target is added once for each target it matches.
		for(int i=0;i<arrTargetTier.length;i++){

		if (alertInstance.equals("Capacity")) {
			alertDetailArr = alertExInfo.getActiveCapacityAlerts();

			for (int index = 0; index < alertDetailArr.size(); index++) {
				AlertDetails alertExDetail = new AlertDetails();

				ActiveAlerts activeAlerts = alertDetailArr.get(index);
				byte tmpSeveritybyte = activeAlerts.getSeverity();
				// Only the first matching branch adds the alert, so within one target an alert
				// appears at most once.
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
				// Severity is compared as a raw byte, so an alert appears only when its level
				// equals the requested one exactly.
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

	private AlertDetails getAlertDetailsObj(byte tempSeveritybyte, AlertDetails alertExDetail, ActiveAlerts activeAlerts) {

		logger.debug( "Method Called.tempSeverity - {}", tempSeveritybyte);
		String icon="normal.png";
		// Severity 0, and any value outside 0-3, keeps normal.png and sets no threshold. Levels
		// 1-3 take the threshold for their own level.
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
	
	private String getTimeAgo(long longTime) {
		
		String returnStr = "";
		logger.debug( "endTime={}", longTime );
		try {			
			// A time in the future is clamped to zero, so the result never shows a negative age.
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
		return getEDRelatedTableData(mode, keysList, testRunData, startTime, endTime, userwidth, userheight, true).getJSONObject();
	}


}
