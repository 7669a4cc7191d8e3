/*
 * Turns the topology and graph data held by an ExtendedTierInfo into the JSON behind a dashboard
 * flow-map drill-down: node metrics, backend call figures, alert percentages, icons, coordinates,
 * per-tier server and instance trees, and chart series. A request names an entity by a
 * ">"-separated vector. That vector is resolved by walking nested EntityDataKey maps, one
 * component per level, using the labels in strMetaInfo. The full constructors run init to choose
 * the mapping and coordinate properties files; getEntityFlowMapJSON reloads them, adds JMS name
 * merges, then builds call data before node data, because the call step registers the backends
 * that become nodes. Values come from a TimeBasedTestRunData as averages or last samples depending
 * on requestType, and missing or NaN samples become 0, -1 or a default value.
 */
package pac1.Bean.execDashboard;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Properties;
import java.util.TimeZone;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.Config;
import pac1.Bean.Entity.EntityDataKey;
import pac1.Bean.Entity.TopologyEntity;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.KPI.constants.KPIConstants;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

public class ExtendedTierInfoDrilldown {

	private static final Logger logger = LogManager.getLogger(ExtendedTierInfoDrilldown.class);
	String className = "ExtendedTierInfoDrilldown";
	/**
	 * Labels paired with vector components by position to build EntityDataKey objects, so
	 * component i is keyed with strMetaInfo[i] and lookups reach at most four levels. init may
	 * replace the first label with the first component of the business transaction or access log
	 * hierarchy.
	 */
	String[] strMetaInfo = { "Tier", "Server", "Instance", "Backend" };
	protected String tierMapFileName = null;
	protected String tierCoordinatesFileName = null;
	protected String userName = null;
	protected String flowMapName = null;
	/**
	 * Selects which topology snapshot getTopologyEntityDataCenterMap returns for alert lookups; it
	 * stays null until setGraphTimeKey is called.
	 */
	private String graphTimeKey = null;
	private String dcName = null;
	private boolean isSaveFlowMap = false;
	public ExtendedTierInfo extendedTierInfo = null;
	private Properties tierMappingProperites = null;
	private Properties tierCoordinateProperites = null;
	private Properties configEDPropObj = null;
	/**
	 * "average" makes metric reads use the graph average; any other value makes them use the last
	 * sample.
	 */
	String requestType = "average";
	int debugLevel = 0;
	private boolean isNonNDInfo = false;
	/**
	 * When true, generateBackendsForTier leaves out any backend whose summed call rate comes out
	 * as zero.
	 */
	private boolean nonZeroIP = true;
	/**
	 * Read only in the save-flow-map path: true keeps the default mapping file, false looks for
	 * one in the flow map's top folder first.
	 */
	private boolean isMappingShared = true;
	/**
	 * Components of the last vector passed to getEntityFlowMapJSON; getNodeInfoData and
	 * getTierCoordinatesFromFile read it to spot the requested instance, so it is null until that
	 * method has run.
	 */
	String[] arrReqVecName = null;
	/**
	 * Static, so every instance sees the database name prefixes parsed from configED.ini; it is
	 * replaced only when that file yields a non-empty value.
	 */
	private static List<String> dbIPNamesList = null;
	private static String configEDFileName = Config.getWorkPath() + "/webapps/dashboard/config/configED.ini";
	/**
	 * Last-modified time of configED.ini at its last parse. Starting at -1 makes the first
	 * existing file count as newer, and because it is static, other instances do not reparse an
	 * unchanged file.
	 */
	private static long configEDFileLMD = -1l;

	/**
	 * Skips init and leaves extendedTierInfo unset, so the file paths, properties and
	 * extendedTierInfo stay null with this constructor.
	 */
	public ExtendedTierInfoDrilldown(String flowMapName) {
		this.flowMapName = flowMapName;
	}

	/**
	 * debugLevel is copied once from KPIDataContainer here, so later changes to that value do not
	 * reach this instance.
	 */
	public ExtendedTierInfoDrilldown(ExtendedTierInfo extendedTierInfo, String userName, String flowMapName, boolean isSaveFlowMap) {
		this.extendedTierInfo = extendedTierInfo;
		this.userName = userName;
		this.debugLevel = KPIDataContainer.debugLevel;
		this.isSaveFlowMap = isSaveFlowMap;
		this.flowMapName = flowMapName;
		init();
	}

	/**
	 * Same as the four-argument constructor but also sets isMappingShared and isNonNDInfo; these
	 * are assigned before init because init and loadPropertieFiles read them.
	 */
	public ExtendedTierInfoDrilldown(ExtendedTierInfo extendedTierInfo, String userName, String flowMapName, boolean isSaveFlowMap, boolean isMappingShared,
																	 boolean isNonNDInfo) {
		this.extendedTierInfo = extendedTierInfo;
		this.userName = userName;
		this.debugLevel = KPIDataContainer.debugLevel;
		this.isSaveFlowMap = isSaveFlowMap;
		this.flowMapName = flowMapName;
		this.isMappingShared = isMappingShared;
		this.isNonNDInfo = isNonNDInfo;
		init();
	}

	/**
	 * Runs from the full constructors. It takes the entity-level label from the graph hierarchy,
	 * then fixes tierMapFileName and tierCoordinatesFileName; the files themselves are read later
	 * by loadPropertieFiles.
	 */
	private void init() {
		try {
			String metaDataInfo = extendedTierInfo.graphNames.getHirarchicalComponentByGroupId(ExtendedTierInfo.BUSINESS_TRANS_GROUPID);
			// Access-log data takes its hierarchy from a different group, overriding the business
			// transaction lookup just made.
			if(extendedTierInfo.isDataFromAccessLog)
				metaDataInfo = extendedTierInfo.graphNames.getHirarchicalComponentByGroupId(ExtendedTierInfo.ACCESSLOG_STATS_GROUP_ID);
			logger.debug("ExtendedTierInfoDrillDown : init method metaDataInfo = {} ", metaDataInfo);
			// A null, blank, "NA" or "-" hierarchy leaves strMetaInfo[0] at "Tier".
			if (metaDataInfo == null || metaDataInfo.trim().equals("NA") || metaDataInfo.trim().equals("") || metaDataInfo.trim().equals("-")) {
				logger.error("metaDataInfo is coming blank. metaDataInfo = {}", metaDataInfo);
			} else {
				// Only the first component of the hierarchy is kept, as the top-level label for
				// every EntityDataKey built from it.
				String arr[] = rptUtilsBean.strToArrayData(metaDataInfo, ExtendedTierInfo.VECTOR_SEPERATOR);
				strMetaInfo[0] = arr[0];
			}
			// The mapping starts as the shared default file; only initSaveFlowMapPropFiles may
			// point it elsewhere.
			tierMapFileName = Config.getWorkPath() + "/webapps/.flowmaps/default/TierMapping.properties";
			tierCoordinatesFileName = Config.getWorkPath() + "/webapps/.flowmaps/" + flowMapName + "/TierCoordinates.properties";
			// Outside the save path, the coordinates file is searched in the flow map folder, then
			// the user's subfolder of it, then the default folder. The default path is kept even
			// when that file does not exist, in which case loadPropertieFiles just loads nothing.
			if (isSaveFlowMap) {
				initSaveFlowMapPropFiles();
			} else {
				if (!new File(tierCoordinatesFileName).exists()) {
					tierCoordinatesFileName = Config.getWorkPath() + "/webapps/.flowmaps/" + flowMapName + "/" + userName + "/TierCoordinates.properties";
					if (!new File(tierCoordinatesFileName).exists()) {
						tierCoordinatesFileName = Config.getWorkPath() + "/webapps/.flowmaps/default/TierCoordinates.properties";
					}
				}
				logger.debug("Method initialized with tierCoordinatesFileName = {}, tierMapFileName = {}", tierCoordinatesFileName, tierMapFileName);
			}
		} catch (Exception ex) {
			// Exceptions are only logged, so the paths remain as set up to that point, possibly
			// null.
			logger.error("printStackTrace -> ", ex);
		}

	}

	/**
	 * Called from init once tierCoordinatesFileName holds the flow map folder path. If that file
	 * is missing, it falls back to the folder named by the part of flowMapName before the first
	 * "/"; for example, "sales/user1" tries .flowmaps/sales/TierCoordinates.properties, then the
	 * default file.
	 */
	private void initSaveFlowMapPropFiles() {

		try {
			if (!new File(tierCoordinatesFileName).exists()) {
				String arr[] = flowMapName.split("/");
				tierCoordinatesFileName = Config.getWorkPath() + "/webapps/.flowmaps/" + arr[0] + "/TierCoordinates.properties";
				if (!new File(tierCoordinatesFileName).exists()) {
					tierCoordinatesFileName = Config.getWorkPath() + "/webapps/.flowmaps/default/TierCoordinates.properties";
				}
			}
			// A shared mapping uses the default file; otherwise the top folder's
			// TierMapping.properties is used when it exists, else the default.
			if (isMappingShared) {
				tierMapFileName = Config.getWorkPath() + "/webapps/.flowmaps/default/TierMapping.properties";
			} else {
				String arr[] = flowMapName.split("/");
				tierMapFileName = Config.getWorkPath() + "/webapps/.flowmaps/" + arr[0] + "/TierMapping.properties";
				if (!new File(tierMapFileName).exists()) {
					tierMapFileName = Config.getWorkPath() + "/webapps/.flowmaps/default/TierMapping.properties";
				}
			}
			logger.debug("Method initialized with tierCoordinatesFileName = {}, tierMapFileName = {}, isMappingShared {}, flowMapName {}", tierCoordinatesFileName,
					tierMapFileName, isMappingShared, flowMapName);
		} catch (Exception e) {
			logger.error("Exception -> ", e);
		}
	}

	/**
	 * Returns the display name mapped for an entity, or the name itself when no mapping exists;
	 * with "A,B" only "A" is looked up, and "A" is what comes back when it has no mapping.
	 */
	public String getTierMappedName(String entityName) {
		try {
			if (entityName.contains(",")) {
				String arr[] = entityName.split(",");
				entityName = arr[0];
			}
			// tierMappingProperites is null until loadPropertieFiles runs, so earlier calls return
			// the unmapped name.
			if (tierMappingProperites != null && tierMappingProperites.containsKey(entityName)) {
				return tierMappingProperites.getProperty(entityName);
			}
		} catch (Exception e) {
			logger.error("Exception -> ", e);
		}
		return entityName;
	}

	/**
	 * Reloads both properties objects on every call by clearing the existing ones, so entries that
	 * mergeJMSProducerConsumer put in an earlier request are dropped before this request adds them
	 * again.
	 */
	private void loadPropertieFiles() {
		// load default Backend mapping

		try {
			// Empty objects are created even in the non-ND case, so later get and put calls find a
			// non-null object.
			if (tierMappingProperites == null)
				tierMappingProperites = new Properties();
			else {
				tierMappingProperites.clear();
			}
			if (tierCoordinateProperites == null)
				tierCoordinateProperites = new Properties();
			else {
				tierCoordinateProperites.clear();
			}

			// Nothing is loaded from files in the integrated (non-ND) case
			if (isNonNDInfo) {
				return;
			}

			// A missing file leaves its Properties empty, so names stay unmapped and coordinates
			// fall through to the other sources in getTierCoordinatesFromFile.
			File tierMappingPropertiesFile = new File(tierMapFileName);
			if (tierMappingPropertiesFile.exists()) {
				try (InputStream in = FileUtils.openInputStream(tierMappingPropertiesFile)) {
					tierMappingProperites.load(in);
				}
			}

			File propFile1 = new File(tierCoordinatesFileName);
			if (propFile1.exists()) {
				try (InputStream in = FileUtils.openInputStream(propFile1)) {
					tierCoordinateProperites.load(in);
				}
			}
			File configEDFile = new File(configEDFileName);
			if (configEDPropObj == null) {
				configEDPropObj = new Properties();
			}
			// configED.ini is parsed only when its modification time is newer than the static
			// stamp, so an unchanged file is read once per process rather than once per request.
			if (configEDFile.exists() && configEDFile.lastModified() > configEDFileLMD) {
				configEDPropObj.clear();
				try (InputStream in = new FileInputStream(configEDFileName)) {
					configEDPropObj.load(in);
				}
				readDBNamesFromConfig();
				// The stamp is written only after a successful parse and readDBNamesFromConfig, so
				// an exception above leaves it old and the next call retries.
				configEDFileLMD = configEDFile.lastModified();
			}

		} catch (Exception e) {

			logger.error("Exception -> ", e);
		}

	}

	/**
	 * Reads the pipe-separated database name prefixes from configED.ini into the static
	 * dbIPNamesList; an absent key counts as empty.
	 */
	private void readDBNamesFromConfig() {
		String configEDKey = "netstorm.executivedashboard.tierstatus.dbIPNames";
		String dbNames = "";

		try {
			if (configEDPropObj.containsKey(configEDKey)) {
				dbNames = configEDPropObj.getProperty(configEDKey);
			}
			// Whitespace is removed before splitting, e.g. " db1 | db2 " gives ["db1", "db2"].
			dbNames = dbNames.replaceAll("\\s", "");
			// An empty value returns without touching dbIPNamesList, so a list parsed earlier
			// stays in effect.
			if (dbNames.equals("")) {
				return;
			}
			// Arrays.asList gives a fixed-size list; getNodeInfoData only iterates it, matching
			// each entry as a name prefix.
			dbIPNamesList = Arrays.asList(dbNames.split("\\|"));
		} catch (Exception e) {
			logger.error("Exception ", e);
		}
	}

	/**
	 * Gson serialises TierMetaInfo objects by their fields, so the JSON keys are the field names
	 * icon, name, dcName, servers and so on.
	 */
	public String getTierMetaInfoJSON(String tierNameList) {
		Gson gson = new GsonBuilder().create();
		ArrayList<TierMetaInfo> list = getTierMetaInfoJSON(tierNameList, true);
		return gson.toJson(list);
	}

	/**
	 * Builds one TierMetaInfo per comma-separated tier name, in input order. A tier found in the
	 * BT map is read from there, and any other tier from the non-NDE map. A null input throws
	 * inside the try and yields an empty list.
	 */
	public ArrayList<TierMetaInfo> getTierMetaInfoJSON(String tierNameList, boolean success) {
		ArrayList<TierMetaInfo> list = new ArrayList<ExtendedTierInfoDrilldown.TierMetaInfo>();
		try {
			String tierNames[] = tierNameList.split(",");
			for (int i = 0; i < tierNames.length; i++) {
				String entityLevel = tierNames[i];
				// The key pairs the tier name with the top-level label from strMetaInfo, matching
				// how the topology maps are keyed.
				EntityDataKey tierEntityDataKey = new EntityDataKey(entityLevel, strMetaInfo[0]);
				logger.debug("TierDrillDown Method called tierEntityDataKey = {}, isNDEEnabled = {}", tierEntityDataKey, isNDEEnabledEntity(tierEntityDataKey));
				if (isBTEnabledEntity(tierEntityDataKey)) {
					list.add(getTierMetaInfo(extendedTierInfo.getBtTierInfoMap(), tierEntityDataKey));
				} else {
					list.add(getTierMetaInfo(extendedTierInfo.getNonNdeTierInfoMap(), tierEntityDataKey));
				}

			}
		} catch (Exception e) {
			logger.error("Exception ", e);
		}
		return list;
	}

	/**
	 * Tier node sent to the client: icon, name, data centre and a list of servers, each with alert
	 * counts and instances.
	 */
	public static class TierMetaInfo {

		String icon = null;
		String name = null;
		String dcName = null;
		ArrayList<ServerMetaInfo> servers = new ArrayList<TierMetaInfo.ServerMetaInfo>();

		/**
		 * Copies into the given object, building new server, instance and alert objects so the
		 * copy's lists can change without affecting this one; the strings are shared.
		 */
		public TierMetaInfo copyObject(TierMetaInfo tierMetaInfo) {
			tierMetaInfo.setIcon(this.icon);
			tierMetaInfo.setName(name);
			tierMetaInfo.setDcName(dcName);
			if (servers != null) {
				ArrayList<ServerMetaInfo> serverList = new ArrayList<TierMetaInfo.ServerMetaInfo>();
				for (ServerMetaInfo serverInfo : servers) {
					serverList.add(serverInfo.copyObject(new ServerMetaInfo()));
				}
				tierMetaInfo.setServers(serverList);
			}
			return tierMetaInfo;
		}

		/**
		 * Sorts the servers in place by name via ServerMetaInfo.compareTo.
		 */
		public void sort() {
			ArrayList<TierMetaInfo.ServerMetaInfo> list = servers;
			Collections.sort(list);
		}

		public void setDcName(String dcName) {
			this.dcName = dcName;
		}

		/**
		 * Returns the argument it is given, not the stored dcName.
		 */
		public String getDcName(String dcName) {
			return dcName;
		}

		/**
		 * Server entry ordered by name, used by TierMetaInfo.sort.
		 */
		public static class ServerMetaInfo implements Comparable<ServerMetaInfo> {
			String icon = null;
			String name = null;
			AlertMetaInfo alerts = new AlertMetaInfo();
			ArrayList<InstanceMetaInfo> instances = new ArrayList<TierMetaInfo.ServerMetaInfo.InstanceMetaInfo>();

			/**
			 * Instance entry with its own alert counts.
			 */
			public static class InstanceMetaInfo {
				String icon = null;
				String name = null;
				AlertMetaInfo alerts = new AlertMetaInfo();

				/**
				 * Alerts are copied into a new object so the copy does not share counters with the
				 * source.
				 */
				public InstanceMetaInfo copyObject(InstanceMetaInfo instanceMetaInfo) {
					instanceMetaInfo.setIcon(this.icon);
					instanceMetaInfo.setName(name);
					instanceMetaInfo.setAlerts(alerts.copyObject(new AlertMetaInfo()));
					return instanceMetaInfo;
				}

				public String getIcon() {
					return icon;
				}

				public void setIcon(String icon) {
					this.icon = icon;
				}

				public String getName() {
					return name;
				}

				public void setName(String name) {
					this.name = name;
				}

				public AlertMetaInfo getAlerts() {
					return alerts;
				}

				public void setAlerts(AlertMetaInfo alerts) {
					this.alerts = alerts;
				}

			}

			public ServerMetaInfo copyObject(ServerMetaInfo serverMetaInfo) {
				serverMetaInfo.setIcon(this.icon);
				serverMetaInfo.setName(name);
				serverMetaInfo.setAlerts(alerts.copyObject(new AlertMetaInfo()));
				if (instances != null) {
					ArrayList<InstanceMetaInfo> instanceList = new ArrayList<TierMetaInfo.ServerMetaInfo.InstanceMetaInfo>();
					for (InstanceMetaInfo instanceInfo : instances) {
						instanceList.add(instanceInfo.copyObject(new InstanceMetaInfo()));
					}
					serverMetaInfo.setInstances(instanceList);
				}
				return serverMetaInfo;
			}

			public String getIcon() {
				return icon;
			}

			public void setIcon(String icon) {
				this.icon = icon;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

			public AlertMetaInfo getAlerts() {
				return alerts;
			}

			public void setAlerts(AlertMetaInfo alerts) {
				this.alerts = alerts;
			}

			public ArrayList<InstanceMetaInfo> getInstances() {
				return instances;
			}

			public void setInstances(ArrayList<InstanceMetaInfo> instances) {
				this.instances = instances;
			}

			@Override
			public int compareTo(ServerMetaInfo o) {
				return this.getName().compareTo(o.getName());
			}
		}

		/**
		 * Six counters filled from the keys of getAlertInfo's JSON: critical, major, normal and
		 * their prop variants.
		 */
		public static class AlertMetaInfo {
			int critical = 0;
			int propNormal = 0;
			int normal = 0;
			int propCritical = 0;
			int propMajor = 0;
			int major = 0;

			/**
			 * Copies all six counters into the given object and returns it.
			 */
			public AlertMetaInfo copyObject(AlertMetaInfo AlertMetaInfo) {
				AlertMetaInfo.setCritical(this.critical);
				AlertMetaInfo.setPropNormal(this.propNormal);
				AlertMetaInfo.setNormal(this.normal);
				AlertMetaInfo.setPropCritical(this.propCritical);
				AlertMetaInfo.setPropMajor(this.propMajor);
				AlertMetaInfo.setMajor(this.major);
				return AlertMetaInfo;
			}

			public int getCritical() {
				return critical;
			}

			public void setCritical(int critical) {
				this.critical = critical;
			}

			public int getPropNormal() {
				return propNormal;
			}

			public void setPropNormal(int propNormal) {
				this.propNormal = propNormal;
			}

			public int getNormal() {
				return normal;
			}

			public void setNormal(int normal) {
				this.normal = normal;
			}

			public int getPropCritical() {
				return propCritical;
			}

			public void setPropCritical(int propCritical) {
				this.propCritical = propCritical;
			}

			public int getPropMajor() {
				return propMajor;
			}

			public void setPropMajor(int propMajor) {
				this.propMajor = propMajor;
			}

			public int getMajor() {
				return major;
			}

			public void setMajor(int major) {
				this.major = major;
			}

		}

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public ArrayList<ServerMetaInfo> getServers() {
			return servers;
		}

		public void setServers(ArrayList<ServerMetaInfo> servers) {
			this.servers = servers;
		}

		/**
		 * Prefixes name with dcName and the delimiter. Calling it twice adds the prefix twice, and
		 * a null dcName adds the text "null".
		 */
		public void setDCNameInNode() {
			this.name = this.dcName + KPIConstants.DC_NAME_DELIMITER + this.name;
		}

	}

	/**
	 * Builds a tier node. It picks the icon, then, if the tier key is in the given map, adds one
	 * server per child and one instance per grandchild, each with alert counts from getAlertInfo
	 * along its key path.
	 */
	private TierMetaInfo getTierMetaInfo(HashMap<EntityDataKey, ExtendedTierInfoEntity> btTierInfoMap, EntityDataKey tierEntityDataKey) {
		TierMetaInfo tierMetaInfo = new TierMetaInfo();
		try {

			logger.debug("TierDrillDown Method called tierEntityDataKey = {}", tierEntityDataKey);
			String entityLevel = tierEntityDataKey.getEntityLevel();
			tierMetaInfo.setName(entityLevel);
			tierMetaInfo.setDcName(dcName);
			String mappedTierName = getTierMappedName(entityLevel);
			// entityType is taken from the extended tier map, is 3 for names starting with JMS,
			// and is 2 otherwise; only 0 and 1 pick icons here.
			int entityType = getEntityTypeByEntityName(entityLevel, mappedTierName);
			String parentPath = new String(Config.getWorkPath() + "/webapps/dashboard/images");
			// An image named after the tier in the dashboard images folder wins. Otherwise the
			// substring tests run in order and the first match decides, e.g. "HTTP_DB" gets
			// HTTPDefault.png. The "HTTP", "RMI" and "DB" tests are case-sensitive; the rest use
			// the lower-cased name.
			if (!new File(parentPath + "/" + entityLevel + ".png").exists()) {
				if (entityLevel.indexOf("HTTP") > -1) {
					tierMetaInfo.setIcon("HTTPDefault.png");
				} else if (entityLevel.indexOf("RMI") > -1) {
					tierMetaInfo.setIcon("RMIDefault.jpg");
				} else if (entityLevel.indexOf("DB") > -1 || entityLevel.toLowerCase().indexOf("jdbc") > -1 || entityLevel.toLowerCase().indexOf("postgresql") > -1
						|| entityLevel.toLowerCase().indexOf("ado.net") > -1 || entityLevel.toLowerCase().indexOf("mongo") > -1 || entityLevel.toLowerCase().indexOf("redis") > -1
						|| entityLevel.toLowerCase().indexOf("memcache") > -1) {
					tierMetaInfo.setIcon("DB.png");
				} else if (entityLevel.toLowerCase().indexOf("cassandra") > -1) {
					tierMetaInfo.setIcon("cassandra.png");
				} else if (entityType == 0) {
					tierMetaInfo.setIcon("JavaInstance.png");
				} else if (entityType == 1) {
					tierMetaInfo.setIcon("NonND.png");
				} else if (entityLevel.startsWith("EHCache")) {
					tierMetaInfo.setIcon("cache.png");
				} else if (entityLevel.startsWith("LDAP")) {
					tierMetaInfo.setIcon("ldap.png");
				} else {
					tierMetaInfo.setIcon("Default__Image.png");
				}

			} else {
				tierMetaInfo.setIcon(entityLevel + ".png");
			}

			// A tier missing from the map still comes back, with a name and icon but no servers.
			if (btTierInfoMap.containsKey(tierEntityDataKey)) {
				ExtendedTierInfoEntity extendedTierInfoEntity = null;
				extendedTierInfoEntity = btTierInfoMap.get(tierEntityDataKey);
				HashMap<EntityDataKey, ExtendedTierInfoEntity> serverMap = extendedTierInfoEntity.getTopologyEntityMap();
				for (EntityDataKey entityDataKeyServer : serverMap.keySet()) {

					ExtendedTierInfoEntity extendedTierInfoEntityServer = serverMap.get(entityDataKeyServer);
					TierMetaInfo.ServerMetaInfo serverMetaInfo = new TierMetaInfo.ServerMetaInfo();
					// Alert counts for the path tier > server. The Integer casts rely on every key
					// being present: a missing key unboxes null and throws, and the outer catch
					// then ends the walk, keeping the servers added so far.
					JSONObject jsonObject = getAlertInfo(tierEntityDataKey, entityDataKeyServer);
					serverMetaInfo.setName(entityDataKeyServer.getEntityLevel());

					// The server icon name is formed without checking that the image exists.
					serverMetaInfo.setIcon(entityDataKeyServer.getEntityLevel() + ".png");
					serverMetaInfo.getAlerts().setCritical((Integer) jsonObject.get("critical"));
					serverMetaInfo.getAlerts().setMajor((Integer) jsonObject.get("major"));
					serverMetaInfo.getAlerts().setNormal((Integer) jsonObject.get("normal"));
					serverMetaInfo.getAlerts().setPropCritical((Integer) jsonObject.get("propCritical"));
					serverMetaInfo.getAlerts().setPropMajor((Integer) jsonObject.get("propMajor"));
					serverMetaInfo.getAlerts().setPropNormal((Integer) jsonObject.get("propNormal"));

					HashMap<EntityDataKey, ExtendedTierInfoEntity> instanceMap = extendedTierInfoEntityServer.getTopologyEntityMap();
					for (EntityDataKey entityDataKeyInstance : instanceMap.keySet()) {
						TierMetaInfo.ServerMetaInfo.InstanceMetaInfo instanceMetaInfo = new TierMetaInfo.ServerMetaInfo.InstanceMetaInfo();
						String entityName = entityDataKeyInstance.getEntityType();
						// Children whose entity type is not "instance" (in any case) get "$$" and
						// the type appended, e.g. level "Q1" with type "Backend" becomes
						// "Q1$$Backend".
						if (!entityName.toLowerCase().equals("instance")) {
							instanceMetaInfo.setName(entityDataKeyInstance.getEntityLevel() + "$$" + entityDataKeyInstance.getEntityType());
						} else {
							instanceMetaInfo.setName(entityDataKeyInstance.getEntityLevel());
						}
						// The icon is looked up by the full tier>server>instance path in the
						// instance type map.
						String icon = EDChangeIcon.getTierIcon((entityLevel + ">" + entityDataKeyServer.getEntityLevel() + ">" + entityDataKeyInstance.getEntityLevel()),
								extendedTierInfo.getInstanceTypeMap());
						instanceMetaInfo.setIcon(icon);
						JSONObject instanceJsonObject = getAlertInfo(tierEntityDataKey, entityDataKeyServer, entityDataKeyInstance);
						instanceMetaInfo.getAlerts().setCritical((Integer) instanceJsonObject.get("critical"));
						instanceMetaInfo.getAlerts().setMajor((Integer) instanceJsonObject.get("major"));
						instanceMetaInfo.getAlerts().setNormal((Integer) instanceJsonObject.get("normal"));
						instanceMetaInfo.getAlerts().setPropCritical((Integer) instanceJsonObject.get("propCritical"));
						instanceMetaInfo.getAlerts().setPropMajor((Integer) instanceJsonObject.get("propMajor"));
						instanceMetaInfo.getAlerts().setPropNormal((Integer) instanceJsonObject.get("propNormal"));
						serverMetaInfo.getInstances().add(instanceMetaInfo);
					}
					tierMetaInfo.getServers().add(serverMetaInfo);
				}
			} else {
				logger.error("TierDrillDown tierEntityDataKey not exists in given MAP.");
			}

		} catch (Exception ex) {
			logger.error("Exception ", ex);
		}
		// Sorting runs outside the try, so servers are ordered by name even after a partial build.
		tierMetaInfo.sort();
		return tierMetaInfo;
	}

	/**
	 * Returns alert colour figures for the entity reached by following the keys in order through
	 * the nested topology map of the current graphTimeKey. A missing map, a null key array or any
	 * key not found at its level gives all six values as 0.
	 */
	public JSONObject getAlertInfo(EntityDataKey... entityDataKey) {

		JSONObject jsonObject = new JSONObject();
		logger.debug("TierDrillDown Method called.");
		// A zero-length key array passes this check; the loop then leaves topologyEntity null,
		// getEntityLevel throws, and the catch returns an object without the six keys.
		if (extendedTierInfo == null || extendedTierInfo.getTopologyEntityDataCenterMap(graphTimeKey) == null || extendedTierInfo.getTopologyEntityDataCenterMap(graphTimeKey).size() == 0 || entityDataKey == null) {
			logger.debug("TierDrillDown Method called getTopologyEntityDataCenterMap was empty.");
			jsonObject.put("critical", 0);
			jsonObject.put("major", 0);
			jsonObject.put("normal", 0);
			jsonObject.put("propCritical", 0);
			jsonObject.put("propMajor", 0);
			jsonObject.put("propNormal", 0);
			return jsonObject;
		}
		try {
			LinkedHashMap<EntityDataKey, TopologyEntity> map = extendedTierInfo.getTopologyEntityDataCenterMap(graphTimeKey);
			TopologyEntity topologyEntity = null;
			for (int i = 0; i < entityDataKey.length; i++) {
				logger.debug("TierDrillDown checking entityDataKey[{}] = {}, contains = {}", i, entityDataKey[i], map.containsKey(entityDataKey[i]));
				if (!map.containsKey(entityDataKey[i])) {
					jsonObject.put("critical", 0);
					jsonObject.put("major", 0);
					jsonObject.put("normal", 0);
					jsonObject.put("propCritical", 0);
					jsonObject.put("propMajor", 0);
					jsonObject.put("propNormal", 0);
					return jsonObject;
				}
				topologyEntity = map.get(entityDataKey[i]);
				// Each key is looked up only among the children of the entity matched by the
				// previous key, e.g. (tier, server) finds the server under that tier alone.
				map = map.get(entityDataKey[i]).getTopologyEntityMap();
			}
			ArrayList<TopologyEntity> entityList = new ArrayList<TopologyEntity>();
			entityList.add(topologyEntity);
			logger.debug("topologyEntity = {}", topologyEntity.getEntityLevel());
			logger.debug("entityList = {}", entityList);
			logger.debug("TierDrillDown got entityList = {}", entityList.size());
			// The generator takes a list, so the single matched entity is wrapped. Its result
			// indexes are 0 normal, 1 major, 2 critical, 3 propNormal, 4 propMajor and 5
			// propCritical, as mapped below.
			int[] arrColorCunter = ExtendedTierInfoJSONGenerator.getAlertColorPCT(entityList);
			logger.debug("TierDrillDown claculated color PCT = {}", rptUtilsBean.intArrayToList(arrColorCunter));
			jsonObject.put("critical", arrColorCunter[2]);
			jsonObject.put("major", arrColorCunter[1]);
			jsonObject.put("normal", arrColorCunter[0]);
			jsonObject.put("propNormal", arrColorCunter[3]);
			jsonObject.put("propMajor", arrColorCunter[4]);
			jsonObject.put("propCritical", arrColorCunter[5]);
		} catch (Exception e) {
			logger.error("Exception = ", e);
		}
		return jsonObject;
	}

	/**
	 * Entry point for one flow-map view of reqVecName. It reloads the mapping files, merges JMS
	 * names, resolves the entity, then fills call data, node data and the time range. A null
	 * argument or an unresolvable vector returns an empty ExtendedTierJSONData; exceptions are
	 * logged and whatever was set so far is returned.
	 */
	public ExtendedTierJSONData getEntityFlowMapJSON(String reqVecName, TimeBasedTestRunData timeBasedTestRunData) {
		ExtendedTierJSONData extendedTierJSONData = new ExtendedTierJSONData();
		try {
			if (debugLevel > 0)
				logger.debug("FlowMapJSON Method called reqVecName = {}", reqVecName);

			// If name or object is null the return empty object.
			if (reqVecName == null || timeBasedTestRunData == null) {
				return extendedTierJSONData;
			}
			// Must run before the JMS merge below, which writes into the properties this call
			// recreates or clears.
			loadPropertieFiles();
			// The merged names are put into tierMappingProperites and the return values are
			// dropped; this lets getTierMappedName later show producer and consumer queues under
			// one name.
			for (String tierName : extendedTierInfo.getIpInfoMap().keySet()) {
				mergeJMSProducerConsumer(tierName);
			}
			// The NDE or non-NDE maps are tried first; the BT map is tried only if the vector is
			// missing there, and in that case the reply carries an empty backend list.
			ExtendedTierInfoEntity extendedTierInfoEntity = getTierInfoEntityByVecName(reqVecName);
			boolean isBTEnabled = false;
			if (extendedTierInfoEntity == null) {
				extendedTierInfoEntity = getTierInfoEntityByVecNameFromBT(reqVecName);
				if (extendedTierInfoEntity == null) {
					return extendedTierJSONData;
				}
				isBTEnabled = true;
			}
			// Kept in a field because getNodeInfoData and getTierCoordinatesFromFile read it later
			// in this call.
			arrReqVecName = reqVecName.split(">");
			HashMap<String, ArrayList<ExtendedTierInfoEntity>> tierMap = new HashMap<String, ArrayList<ExtendedTierInfoEntity>>();
			extendedTierJSONData.setName(extendedTierInfoEntity.getEntityName());
			extendedTierJSONData.setDcName(dcName);
			extendedTierJSONData.setReqVectorName(reqVecName);
			if (isBTEnabled) {
				ArrayList<ExtendedTierInfoEntity> objlist = new ArrayList<ExtendedTierInfoEntity>();
				objlist.add(extendedTierInfoEntity);
				tierMap.put(extendedTierInfoEntity.getEntityName(), objlist);
				JSONObject root = new JSONObject();
				root.put(ExtendedTierInfoJSONGenerator.STR_TIER_NAME, getTierMappedName(extendedTierInfoEntity.getEntityName()));
				root.put(ExtendedTierInfoJSONGenerator.STR_ACTUAL_TIER_NAME, extendedTierInfoEntity.getEntityName());
				JSONArray backEndArray = new JSONArray();
				root.put(ExtendedTierInfoJSONGenerator.STR_BACKEND_NAME, backEndArray);
				JSONArray callDtaList = new JSONArray();
				callDtaList.add(root);
				extendedTierJSONData.setCallData(callDtaList);
				// incoming Requests call
				extendedTierJSONData.setNodeInfo(ExtendedTierInfo.convertStringToObject(getNodeInfoData(timeBasedTestRunData, tierMap).toString(), ArrayList.class));
			} else {
				ArrayList<ExtendedTierInfoEntity> objlist = new ArrayList<ExtendedTierInfoEntity>();
				objlist.add(extendedTierInfoEntity);
				tierMap.put(extendedTierInfoEntity.getEntityName(), objlist);
				// getCallData adds each backend to tierMap, so getNodeInfoData, which runs next,
				// emits a node for the requested entity and one per backend; running it first
				// would leave out the backend nodes.
				extendedTierJSONData.setCallData(getCallData(extendedTierInfoEntity, timeBasedTestRunData, tierMap));
				extendedTierJSONData.setNodeInfo(ExtendedTierInfo.convertStringToObject(getNodeInfoData(timeBasedTestRunData, tierMap).toString(), ArrayList.class));
			}
			// The window runs from the first sample to the absolute time stamp, or to the last
			// sample when that stamp is 0. For a run-data type of 2, both ends are parsed from the
			// type's start and end strings instead; a non-numeric string throws, and the catch
			// returns without the timestamps set. With no samples both stay 0.
			long StartTimeStamp = 0;
			long endTimeStamp = 0;
			if (timeBasedTestRunData != null && timeBasedTestRunData.getDataItemCount() > 0) {
				endTimeStamp = (long) timeBasedTestRunData.getAbsTimeStamp();
				StartTimeStamp = timeBasedTestRunData.getTimeStampArray()[0];
				if (timeBasedTestRunData.getAbsTimeStamp() == 0) {
					endTimeStamp = timeBasedTestRunData.getTimeStampArray()[timeBasedTestRunData.getDataItemCount() - 1];
				}
				if (timeBasedTestRunData.getTestRunDataTypeObj().getType() == 2) {
					endTimeStamp = Long.parseLong(timeBasedTestRunData.getTestRunDataTypeObj().getEndDateTime());
					StartTimeStamp = Long.parseLong(timeBasedTestRunData.getTestRunDataTypeObj().getStartDateTime());
				}
			}

			extendedTierJSONData.setStartTimeStamp(StartTimeStamp);
			extendedTierJSONData.setEndTimeStamp(endTimeStamp);
			// If we enabled Non-ND(integrated) info, then add it.
			if (isNonNDInfo) {
				setNonNdTierInfo(extendedTierJSONData, timeBasedTestRunData);
			}

		} catch (Exception e) {
			logger.error("Exception ", e);
		}
		return extendedTierJSONData;
	}

	/**
	 * Builds a NonNDTierNodeInfo for each non-NDE tier, with pvs, res, cpu and count read from
	 * that tier's graph map; the list is then set on the reply.
	 */
	private void setNonNdTierInfo(ExtendedTierJSONData extendedTierJSONData, TimeBasedTestRunData timeBasedTestRunData) {
		try {
			logger.debug("Method called from Integrated Server.");
			ArrayList<String> tierNamesList = extendedTierInfo.getNonNDETiersList();
			ArrayList<NonNDTierNodeInfo> nodeList = new ArrayList<NonNDTierNodeInfo>();
			logger.debug("Method called for tiersList = {}", tierNamesList);
			for (int i = 0; i < tierNamesList.size(); i++) {

				String tierName = tierNamesList.get(i);
				// Let's prepare normal JAVA TIER INFO
				LinkedHashMap<String, ExtendedOneToOneTierInfo> extendedTierInfoOneToOneMap = extendedTierInfo.getExtendedTierMap();
				NonNDTierNodeInfo nonNDTierNodeInfo = new NonNDTierNodeInfo();
				GraphStats gStats = new GraphStats();
				String reqType = ExecDashboardConstants.STR_TIER_PVS + "," + ExecDashboardConstants.STR_TIER_RES + "," + ExecDashboardConstants.STR_TIER_CPU + ","
						+ ExecDashboardConstants.STR_TIER_COUNT;
				String arrReqType[] = reqType.split(",");
				ExtendedOneToOneTierInfo extendedOneToOneTierInfo = extendedTierInfoOneToOneMap.get(tierName);
				// If system status tier exists then get from system status map
				if (extendedTierInfoOneToOneMap.containsKey(tierName) || !extendedTierInfo.getSysStatusTierMap().containsKey(tierName)) {
					extendedOneToOneTierInfo = extendedTierInfoOneToOneMap.get(tierName);
				} else if (extendedTierInfo.getSysStatusTierMap().containsKey(tierName)) {
					extendedOneToOneTierInfo = extendedTierInfo.getSysStatusTierMap().get(tierName);
				}
				HashMap<String, TierGraphInfo> graphMap = extendedOneToOneTierInfo.getTierGraphDTOMap();
				for (int kk = 0; kk < arrReqType.length; kk++) {

					TierGraphInfo teirInfo = graphMap.get(arrReqType[kk]);
					// Count has no graph entry of its own: it reuses the res entry and later takes
					// that entry's sample count.
					if (arrReqType[kk].equals(ExecDashboardConstants.STR_TIER_COUNT)) {
						teirInfo = graphMap.get(ExecDashboardConstants.STR_TIER_RES);
					}
					if (teirInfo == null) {
						logger.error("setNonNdTierInfo tierName = {}, graphType = {}, teirInfo = {}", tierName, arrReqType[kk], teirInfo);
						// A missing graph entry is stored as -1 and a null statistic as 0, so the
						// client can tell the two cases apart.
						setPvsResCpu(nonNDTierNodeInfo, arrReqType[kk], -1.0);
						continue;
					}

					// Non-derived graphs are read from the BT PVS key for the first type and from
					// the BT res key for every later type, cpu included; gStats is passed in to be
					// refilled.
					if (kk == 0) {
						if (teirInfo.isDerivedGraph()) {
							int derivedGraphNumber = teirInfo.getDerivedGraphNumber();
							gStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(derivedGraphNumber, gStats);
						} else {
							gStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(extendedOneToOneTierInfo.getBtPVSGraphDTO(), gStats);
						}
					} else {
						if (teirInfo.isDerivedGraph()) {
							int derivedGraphNumber = teirInfo.getDerivedGraphNumber();
							gStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(derivedGraphNumber, gStats);
						} else {
							gStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(extendedOneToOneTierInfo.getBtResGraphDTO(), gStats);
						}
					}
					if (gStats == null) {
						setPvsResCpu(nonNDTierNodeInfo, arrReqType[kk], 0.0);
						logger.error("setNonNdTierInfo tierName = {}, graphType = {}, teirInfo = {}, graphStats = {}", tierName, arrReqType[kk], teirInfo, gStats);
						continue;
					}

					logger.debug("setNonNdTierInfo tierName = {}, graphType = {}, teirInfo = {}, graphStats avg = {}, lastSample = {}", tierName, arrReqType[kk], teirInfo,
							gStats.getAvgData(), gStats.getLastSample());
					double arg = Double.NaN;
					if (arrReqType[kk].equals("count")) {
						arg = gStats.getCount();
					} else if (requestType.equals("average")) {
						arg = gStats.getAvgData();
					} else {
						arg = gStats.getLastSample();
					}
					// Empty or NaN samples are shown as 0.
					if (TimeBasedDataUtils.isEmptyORNaNSample(arg)) {
						arg = 0d;
					}
					setPvsResCpu(nonNDTierNodeInfo, arrReqType[kk], arg);
					// The name is set only after a value is stored, so a tier whose every graph
					// lookup ends in a continue is added without a name.
					nonNDTierNodeInfo.setName(tierName);
				}
				nodeList.add(nonNDTierNodeInfo);
			}
			extendedTierJSONData.setNonNDTierInfo(nodeList);
		} catch (Exception ex) {
			logger.error("Exception ", ex);
		}
	}

	/**
	 * Stores a value by its type. pvs is rounded to int (12.5 becomes 13), count is truncated (7.9
	 * becomes 7), and res and cpu keep three decimals via roundUp; the -1 sentinel reaches pvs and
	 * count as -1.
	 */
	private void setPvsResCpu(NonNDTierNodeInfo nonNDTierNodeInfo, String reqName, double arg2) {
		try {
			if (reqName.equals(ExecDashboardConstants.STR_TIER_PVS)) {
				nonNDTierNodeInfo.setPvs((int) Math.round(arg2));
			}
			if (reqName.equals(ExecDashboardConstants.STR_TIER_COUNT)) {
				nonNDTierNodeInfo.setCount((int) arg2);
			}
			if (reqName.equals(ExecDashboardConstants.STR_TIER_RES)) {
				nonNDTierNodeInfo.setRes(ExtendedTierInfoJSONGenerator.roundUp(arg2, 3));
			}
			if (reqName.equals(ExecDashboardConstants.STR_TIER_CPU)) {
				nonNDTierNodeInfo.setCpu(ExtendedTierInfoJSONGenerator.roundUp(arg2, 3));
			}
		} catch (Exception e) {
			logger.error("Exception ", e);
		}
	}

	/**
	 * Gives JMS producer and consumer entries one shared display name and stores it in
	 * tierMappingProperites. "JMSP_q1_h1_x" and "JMSC_q1_h1_y" both become "JMS_q1_h1", because
	 * the part after the third is blanked. If the third part is "NA" (any case) or "null", that
	 * part is blanked instead, so "JMSP_q1_NA_x" becomes "JMS_q1_x". Non-JMS names come back
	 * unchanged.
	 */
	private String mergeJMSProducerConsumer(String entityName) {
		try {
			if (!(entityName.startsWith("JMS") || entityName.startsWith("jms"))) {
				return entityName;
			}

			String jmsTnArr[] = entityName.split("_");
			int len = jmsTnArr.length;
			if (jmsTnArr.length > 2) {
				if (!"NA".equals(jmsTnArr[2].toUpperCase()) && !"null".equals(jmsTnArr[2])) {
					if (jmsTnArr.length > 3) {
						jmsTnArr[3] = "";
						len = 3;
					}
				} else {

					jmsTnArr[2] = "";
				}
			}
			String entityNameCurrTemp = jmsTnArr[0];

			for (int i = 1; i < len; i++) {
				if (jmsTnArr[i].length() > 0) {
					entityNameCurrTemp = entityNameCurrTemp + "_" + jmsTnArr[i];
				}
			}
			// The first four characters, such as the JMSP or JMSC prefix, are replaced by "JMS"; a
			// name shorter than four characters throws, and the catch returns the original name.
			String entityNameCurr = "JMS" + entityNameCurrTemp.substring(4, entityNameCurrTemp.length());
			// Needs loadPropertieFiles to have run first; with a null properties object the put
			// throws and the name is returned unmapped.
			tierMappingProperites.put(entityName, entityNameCurr);
			return entityNameCurr;
		} catch (Exception e) {
			logger.error("Exception ", e);
			return entityName;
		}
	}

	/**
	 * Emits one node per entry of backendTierMap, keyed by actual name (comma-joined for merged
	 * backends). Each node carries names, type, alert colour figures, event alerts, icon,
	 * coordinates and metrics.
	 */
	private JSONArray getNodeInfoData(TimeBasedTestRunData timeBasedTestRunData, HashMap<String, ArrayList<ExtendedTierInfoEntity>> backendTierMap) {

		JSONArray resArray = new JSONArray();
		try {
			Iterator<String> keys = backendTierMap.keySet().iterator();
			ExtendedTierInfoEntity extendedTierInfoEntity = null;
			while (keys.hasNext()) {
				String entityName = keys.next();
				logger.debug("CHECK TierName Processing = {}", entityName);
				ArrayList<ExtendedTierInfoEntity> objlist = backendTierMap.get(entityName);
				JSONObject root = new JSONObject();

				String mappedTierName = getTierMappedName(entityName);
				logger.debug("entityName = {}, mappedTierName = {}, list = {}, TierName = {}", entityName, mappedTierName, objlist.size(), extendedTierInfo.getExtendedTierMap().entrySet());
				root.put(ExtendedTierInfoJSONGenerator.STR_ACTUAL_TIER_NAME, entityName);
				root.put(ExtendedTierInfoJSONGenerator.STR_TIER_NAME, mappedTierName);
				root.put(ExtendedTierInfoJSONGenerator.STR_TIER_TYPE, getEntityType(entityName, extendedTierInfo.getInstanceTypeMap()));
				// Server, tier and instance counts are fixed at 1 for drill-down nodes.
				root.put(ExtendedTierInfoJSONGenerator.STR_SERVERS, 1);
				root.put(ExtendedTierInfoJSONGenerator.STR_TIERS, 1);
				root.put(ExtendedTierInfoJSONGenerator.STR_INSTANCES, 1);
				root.put("entityType", getEntityTypeByEntityName(entityName, mappedTierName));
				root.put("dc", dcName);
				if (objlist != null && objlist.size() != 0) {
					extendedTierInfoEntity = objlist.get(0);
					ArrayList<TopologyEntity> entityList = null;
					String name = null;
					String name1 = null;
					name1 = getTierMappedName(extendedTierInfoEntity.getEntityName());
					JSONObject jsonObject = null;
					int entityTypeByEntityName = getEntityTypeByEntityName(extendedTierInfoEntity.getEntityName(), name1);
					// Type 2 entities are treated as backends. Their alerts use the three-level
					// key path from the entity's vector, and an entity name starting with a
					// configured database prefix is tagged with ipType "DB".
					if (entityTypeByEntityName == 2) {
						EntityDataKey[] entityDataKeyByVecName = getEntityDataKeyByVecName(extendedTierInfoEntity.getVectorName());
						jsonObject = getAlertInfo(entityDataKeyByVecName);
						root.put("eventAlerts", getEventAlert(entityDataKeyByVecName));
						logger.debug("DB names = {}", dbIPNamesList);
						if (null != dbIPNamesList) {
							Iterator<String> dbNames = dbIPNamesList.iterator();
							while (dbNames.hasNext()) {
								String dbName = dbNames.next();
								if (entityName.startsWith(dbName)) {
									logger.debug("setting ip type as DB for backend= {}", entityName);
									root.put("ipType", "DB");
									break;
								}
							}

						}

					} else {
						// Other types key their alerts by mapped name at the top level only.
						EntityDataKey tierEntityDataKey = new EntityDataKey(name1, strMetaInfo[0]);
						jsonObject = getAlertInfo(tierEntityDataKey);
						root.put("eventAlerts", getEventAlert(tierEntityDataKey));
					}
					root.put(ExtendedTierInfoJSONGenerator.STR_TIER_COLOR_PCT, jsonObject);
					root.put(ExtendedTierInfoJSONGenerator.STR_SERVER_COLOR_PCT, jsonObject);
					root.put(ExtendedTierInfoJSONGenerator.STR_INSTANCE_COLOR_PCT, jsonObject);
				} else {
					// With no entity list, the colour figures come from the generator's per-name
					// lookup.
					root.put(ExtendedTierInfoJSONGenerator.STR_TIER_COLOR_PCT, ExtendedTierInfoJSONGenerator.getColorPct(entityName));
					root.put(ExtendedTierInfoJSONGenerator.STR_SERVER_COLOR_PCT, ExtendedTierInfoJSONGenerator.getColorPct(entityName));
					root.put(ExtendedTierInfoJSONGenerator.STR_INSTANCE_COLOR_PCT, ExtendedTierInfoJSONGenerator.getColorPct(entityName));
					root.put("eventAlerts", getEventAlert(new EntityDataKey("", "")));
				}
				// For a vector of three or more parts, the node whose name equals the last part is
				// the requested entity, and its icon comes from the first three parts, e.g. node
				// "I1" of "T1>S1>I1".
				if (arrReqVecName.length > 2 && entityName.equals(arrReqVecName[arrReqVecName.length - 1])) {
					String reqVecName = arrReqVecName[0] + ">" + arrReqVecName[1] + ">" + arrReqVecName[2];
					root.put(ExtendedTierInfoJSONGenerator.STR_TIER_ICON, EDChangeIcon.getInstanceIcon(reqVecName, extendedTierInfo.getInstanceTypeMap()));
				} else {

					root.put(ExtendedTierInfoJSONGenerator.STR_TIER_ICON, getEntityTypeIcon(entityName, getEntityTypeByEntityName(entityName, mappedTierName)));

				}
				root.put(ExtendedTierInfoJSONGenerator.STR_TIER_CORDINATE, getTierCordinates(entityName));
				// Without run data, every metric is the generator's default value.
				if (timeBasedTestRunData == null) {
					root.put(ExecDashboardConstants.STR_TIER_PVS, ExtendedTierInfoJSONGenerator.DEFAULT_VALUE);
					root.put(ExecDashboardConstants.STR_TIER_RES, ExtendedTierInfoJSONGenerator.DEFAULT_VALUE);
					root.put(ExecDashboardConstants.STR_TIER_CPU, ExtendedTierInfoJSONGenerator.DEFAULT_VALUE);
					root.put(ExecDashboardConstants.STR_TIER_COUNT, ExtendedTierInfoJSONGenerator.DEFAULT_VALUE);
					root.put(ExecDashboardConstants.STR_TIER_EXCEPTION, ExtendedTierInfoJSONGenerator.DEFAULT_VALUE);
				} else {
					LinkedHashMap<String, ExtendedOneToOneTierInfo> extendedTierInfoOneToOneMap = extendedTierInfo.getExtendedTierMap();
					// A mapped name known as a tier reads its metrics from the tier graph map;
					// otherwise the metrics are summed over the entities in the list.
					if (extendedTierInfoOneToOneMap.containsKey(mappedTierName) || extendedTierInfo.getSysStatusTierMap().containsKey(mappedTierName)) {
						getTierInfoDataByDisplayName(mappedTierName, timeBasedTestRunData, root);

					} else {
						double totalPVS = 0d;
						double totalRes = 0d;
						double totalCPU = 0d;
						double totalCount = 0d;
						double totalExceptions = 0d;

						int totalInstances = 0;

						int totalNormalCount = 0;
						int totalVerySlowCount = 0;
						int totalSlowCount = 0;
						int totalErrorCount = 0;

						double totalNormalAverage = 0d;
						double totalVerySlowAverage = 0d;
						double totalSlowAverage = 0d;
						double totalErrorAverage = 0d;

						ExtendedTierInfoEntity infoEntity = null;
						for (int i = 0; i < objlist.size(); i++) {
							infoEntity = objlist.get(i);

							// Only Instance-level entities add metrics. Any other level sets the
							// five totals to NaN, and because NaN stays NaN under addition, those
							// totals then print as "-1" wherever that entity sits in the list.
							if (infoEntity.getEntityLevel().equals("Instance")) {
								GraphUniqueKeyDTO graphUniqueKeyPVSSecDTO = infoEntity.getPvsSecDTO();
								GraphUniqueKeyDTO graphUniqueKeyResponseDTO = infoEntity.getResponseDTO();
								GraphUniqueKeyDTO graphUniqueKeyTotalCountDTO = infoEntity.getTotalCountDTO();
								GraphUniqueKeyDTO graphUniqueKeyExceptionDTO = infoEntity.getExceptionDTO();
								GraphUniqueKeyDTO graphUniqueKeyCPUDTO = infoEntity.getCpuDTO();
								GraphUniqueKeyDTO graphUniqueKeyNormalDTO = infoEntity.getNormalDTO();
								GraphUniqueKeyDTO graphUniqueKeyVerySlowDTO = infoEntity.getVerySlowDTO();
								GraphUniqueKeyDTO graphUniqueKeySlowDTO = infoEntity.getSlowDTO();
								GraphUniqueKeyDTO graphUniqueKeyErrorDTO = infoEntity.getErrorDTO();
								GraphUniqueKeyDTO btPVSDTO = infoEntity.getBtPVSDTO();
								GraphUniqueKeyDTO btTotalCount = infoEntity.getBtTotalCountDTO();
								// For a BT entity whose normal graph is not in memory, the six BT
								// keys are repointed at the AllTransactions vector. Everything up
								// to the last '>' (char 62) is kept, so "T1>S1>I1>Tx" becomes
								// "T1>S1>I1>AllTransactions".
								if (infoEntity.getType().equalsIgnoreCase("bt")) {
									if (!timeBasedTestRunData.isGraphExistInMemory(graphUniqueKeyNormalDTO)) {
										String vectorName = graphUniqueKeyNormalDTO.getVectorName();
										String normalGraph = vectorName.substring(0, vectorName.lastIndexOf((char) 62)) + ">AllTransactions";
										graphUniqueKeyNormalDTO.setVectorName(extendedTierInfo.getGraphNames(), normalGraph);
										graphUniqueKeyVerySlowDTO.setVectorName(extendedTierInfo.getGraphNames(), normalGraph);
										graphUniqueKeySlowDTO.setVectorName(extendedTierInfo.getGraphNames(), normalGraph);
										graphUniqueKeyErrorDTO.setVectorName(extendedTierInfo.getGraphNames(), normalGraph);
										btPVSDTO.setVectorName(extendedTierInfo.getGraphNames(), normalGraph);
										btTotalCount.setVectorName(extendedTierInfo.getGraphNames(), normalGraph);
									}
								}

								// When the BT PVS graph is present, pvs reads it, and both res and
								// count read the BT total count graph.
								if (timeBasedTestRunData.isGraphExistInMemory(btPVSDTO)) {
									graphUniqueKeyPVSSecDTO = btPVSDTO;
									graphUniqueKeyResponseDTO = btTotalCount;
									graphUniqueKeyTotalCountDTO = btTotalCount;
								}
								// getValue gives NaN for a graph not in memory, so one missing
								// graph makes its total NaN and the output field "-1".
								double pvs = getValue(timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyPVSSecDTO), requestType, graphUniqueKeyPVSSecDTO,
										timeBasedTestRunData, null);
								double res = getValue(timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyResponseDTO), requestType, graphUniqueKeyResponseDTO,
										timeBasedTestRunData, null);
								double count = getValue(timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyTotalCountDTO), requestType, graphUniqueKeyTotalCountDTO,
										timeBasedTestRunData, "count");
								double excep = getValue(timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyExceptionDTO), requestType, graphUniqueKeyExceptionDTO,
										timeBasedTestRunData, null);
								double cpu = getValue(timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyCPUDTO), requestType, graphUniqueKeyCPUDTO, timeBasedTestRunData,
										null);

								// Each transaction class sums its counts and count-weighted
								// averages so the mean can be rebuilt later, e.g. counts 10 at avg
								// 200 and 30 at avg 100 give 5000 / 40 = 125.
								GraphStats graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyNormalDTO);
								totalNormalCount += (graphStats == null) ? 0 : graphStats.getCount();
								double temp = (graphStats == null) ? 0 : graphStats.getCount();
								if (graphStats != null && !TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getAvgData())) {
									totalNormalAverage += graphStats.getAvgData() * temp;
								}

								graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyVerySlowDTO);
								totalVerySlowCount += (graphStats == null) ? 0 : graphStats.getCount();
								temp = (graphStats == null) ? 0 : graphStats.getCount();
								if (graphStats != null && !TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getAvgData())) {
									totalVerySlowAverage += graphStats.getAvgData() * temp;
								}

								graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeySlowDTO);

								totalSlowCount += (graphStats == null) ? 0 : graphStats.getCount();
								temp = (graphStats == null) ? 0 : graphStats.getCount();
								if (graphStats != null && !TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getAvgData())) {
									totalSlowAverage += graphStats.getAvgData() * temp;
								}
								graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyErrorDTO);
								totalErrorCount += (graphStats == null) ? 0 : graphStats.getCount();
								temp = (graphStats == null) ? 0 : graphStats.getCount();
								if (graphStats != null && !TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getAvgData())) {
									totalErrorAverage += graphStats.getAvgData() * temp;
								}

								totalInstances += 1;
								totalPVS += pvs;
								totalRes += res;
								totalCPU += cpu;
								totalCount += count;
								totalExceptions += excep;

							} else {
								totalPVS = Double.NaN;
								totalRes = Double.NaN;
								totalCPU = Double.NaN;
								totalCount = Double.NaN;
								totalExceptions = Double.NaN;
							}
						}

						// Res and cpu become per-instance means unless the count total is 0, e.g.
						// res 100 and 300 over two instances give 200; a zero count total keeps
						// the sum.
						totalRes = (totalCount == 0) ? (totalRes) : (totalRes / totalInstances);
						totalCPU = (totalCount == 0) ? (totalCPU) : (totalCPU / totalInstances);

						// A class with count 0 gives 0/0 = NaN here; getTransInfoObject then
						// rounds it, and Math.round(NaN) is 0.
						totalNormalAverage /= totalNormalCount;
						totalVerySlowAverage /= totalVerySlowCount;
						totalSlowAverage /= totalSlowCount;
						totalErrorAverage /= totalErrorCount;
						// Sum of the four classes, used as the base for each class's percentage.
						int totalTranactionsCount = totalNormalCount + totalVerySlowCount + totalSlowCount + totalErrorCount;

						root.put(ExecDashboardConstants.STR_TIER_PVS, TimeBasedDataUtils.isEmptyORNaNSample(totalPVS) ? "-1" : TimeBasedDataUtils.formatValue(totalPVS, 0));
						root.put(ExecDashboardConstants.STR_TIER_RES, TimeBasedDataUtils.isEmptyORNaNSample(totalRes) ? "-1" : TimeBasedDataUtils.formatValue(Math.round(totalRes), 0));
						root.put(ExecDashboardConstants.STR_TIER_CPU, TimeBasedDataUtils.isEmptyORNaNSample(totalCPU) ? "-1" : TimeBasedDataUtils.formatValue(totalCPU, 0));
						root.put(ExecDashboardConstants.STR_TIER_COUNT, TimeBasedDataUtils.isEmptyORNaNSample(totalCount) ? "-1" : TimeBasedDataUtils.formatValue(totalCount, 0));
						root.put(ExecDashboardConstants.STR_TIER_EXCEPTION, TimeBasedDataUtils.isEmptyORNaNSample(totalExceptions) ? "-1" : TimeBasedDataUtils.formatValue(totalExceptions, 0));
						// The type of the last entity in the list decides whether the transaction
						// scorecard is added.
						if (infoEntity.getType() != null && infoEntity.getType().equalsIgnoreCase("bt")) {
							JsonObject jsonObject = new JsonObject();
							jsonObject.add("Normal", getTransInfoObject(totalNormalCount, totalNormalAverage, totalTranactionsCount, "#51B500"));
							jsonObject.add("Slow", getTransInfoObject(totalSlowCount, totalSlowAverage, totalTranactionsCount, "#FAA000"));
							jsonObject.add("VerySlow", getTransInfoObject(totalVerySlowCount, totalVerySlowAverage, totalTranactionsCount, "#F0DE00"));
							jsonObject.add("Errors", getTransInfoObject(totalErrorCount, totalErrorAverage, totalTranactionsCount, "#8E1ACC"));
							// Stalls are reported with zero count and zero total.
							jsonObject.add("Stalls", getTransInfoObject(0, 0, 0, "#E32525"));
							root.put("TransactionScorecard", jsonObject);
						}
					}
				}

				resArray.add(root);
			}
		} catch (Exception ex) {
			logger.error("Exception = ", ex);
		}
		return resArray;
	}

	/**
	 * Uses the same icon order as getTierMetaInfo, plus socket callout, queue/JMS and a type-0
	 * lookup in the tier type map; an image file named after the entity still wins.
	 */
	private String getEntityTypeIcon(String entityName, int entityType) {
		String parentPath = new String(Config.getWorkPath() + "/webapps/dashboard/images");
		if (!new File(parentPath + "/" + entityName + ".png").exists()) {
			String icon;
			if (entityName.indexOf("HTTP") > -1) {
				icon = "HTTPDefault.png";
			} else if (entityName.indexOf("RMI") > -1) {
				icon = "RMIDefault.jpg";
			} else if (entityName.indexOf("DB") > -1 || entityName.toLowerCase().indexOf("jdbc") > -1 || entityName.toLowerCase().indexOf("postgresql") > -1
					|| entityName.toLowerCase().indexOf("ado.net") > -1 || entityName.toLowerCase().indexOf("mongo") > -1 || entityName.toLowerCase().indexOf("redis") > -1
					|| entityName.toLowerCase().indexOf("memcache") > -1) {
				icon = "DB.png";
			} else if (entityName.toLowerCase().indexOf("socketcallout") > -1) {
				icon = "SocketCallout.png";
			} else if (entityName.toLowerCase().indexOf("cassandra") > -1) {
				icon = "cassandra.png";
			} else if (entityName.toLowerCase().indexOf("queue") > -1 || entityName.toUpperCase().startsWith("JMS")) {
				icon = "JMS.png";
			} else if (entityType == 0) {
				icon = EDChangeIcon.getTierIcon(entityName, extendedTierInfo.getTierTypeMap());
			} else if (entityType == 1) {
				icon = "NonND.png";
			} else if (entityName.startsWith("EHCache")) {
				icon = "cache.png";
			} else if (entityName.startsWith("LDAP")) {
				icon = "ldap.png";
			} else {
				icon = "Default__Image.png";
			}
			return icon;

		}
		return entityName + ".png";
	}

	/**
	 * Takes the type from the instance type map, or "Java" when the map or the entry is absent.
	 */
	private String getEntityType(String entityName, HashMap<String, String> infoMap) {
		String type = "Java";
		if (infoMap != null && infoMap.get(entityName) != null) {
			return infoMap.get(entityName);
		}
		return type;
	}

	/**
	 * Pairs the first three components of the vector, split on VECTOR_SEPERATOR, with the first
	 * three labels of strMetaInfo. A vector with fewer than three components throws inside the try
	 * and null is returned; getAlertInfo and getEventAlert then give zeros for that null array.
	 */
	private EntityDataKey[] getEntityDataKeyByVecName(String vecName) {
		try {
			EntityDataKey[] arrentityDataKeyObj = new EntityDataKey[3];
			String arg2[] = vecName.split(ExtendedTierInfo.VECTOR_SEPERATOR);
			for (int i = 0; i < arrentityDataKeyObj.length; i++) {
				arrentityDataKeyObj[i] = new EntityDataKey(arg2[i], strMetaInfo[i]);
			}
			return arrentityDataKeyObj;
		} catch (Exception e) {
			logger.error("Exception ", e);
		}
		return null;
	}

	/**
	 * Gson variant used by the instance aggregation. The percentage has one decimal, e.g. 30 of
	 * 120 gives 25.0, and the average is rounded to a whole number; a zero total gives 0.0.
	 * Exceptions are ignored.
	 */
	private static JsonObject getTransInfoObject(int count, double avg, int total, String color) {
		JsonObject jsonObject1 = new JsonObject();
		try {
			jsonObject1.addProperty("color", color);
			if (total != 0) {
				jsonObject1.addProperty("percentage", TimeBasedDataUtils.formatValue(((count / (double) total) * 100), 1));
			} else {
				jsonObject1.addProperty("percentage", 0.0d);
			}
			jsonObject1.addProperty("data", count);
			jsonObject1.addProperty("avg", TimeBasedDataUtils.formatValue(Math.round(avg), 0));

		} catch (Exception ex) {
		}
		return jsonObject1;
	}

	/**
	 * Returns the entity type from the extended tier map by exact name, then by mapped name.
	 * Otherwise it returns 3 for names starting with "JMS" and 2 for everything else, including
	 * lookups that throw before assignment.
	 */
	public int getEntityTypeByEntityName(String entityName, String mappedTierName) {

		int entityType = 2;
		try {

			if (extendedTierInfo.getExtendedTierMap().containsKey(entityName)) {
				entityType = extendedTierInfo.getExtendedTierMap().get(entityName).getEntityType();

			}
			// Let's check mapped name if entity is not exists in map.
			else if (extendedTierInfo.getExtendedTierMap().containsKey(mappedTierName)) {
				entityType = extendedTierInfo.getExtendedTierMap().get(mappedTierName).getEntityType();
			} else if (entityName.startsWith("JMS")) {
				entityType = 3;
			}
		} catch (Exception e) {
			logger.error("Exception ", e);
		}
		return entityType;
	}

	/**
	 * Fills root with pvs, res, cpu, count and exception for a tier found in the extended or
	 * system status map, plus a transaction scorecard. Each graph is read by its derived-graph
	 * number or by the first key in its list; a missing graph entry or statistic writes the
	 * default value.
	 */
	private void getTierInfoDataByDisplayName(String backEndMappedName, TimeBasedTestRunData timeBasedTestRunData, JSONObject root) {
		try {
			logger.debug("getTierInfoDataBy Method called for backEndMappedName = {}", backEndMappedName);
			GraphStats graphStats = null;
			LinkedHashMap<String, ExtendedOneToOneTierInfo> extendedTierInfoOneToOneMap = extendedTierInfo.getExtendedTierMap();

			String reqType = ExecDashboardConstants.STR_TIER_PVS + "," + ExecDashboardConstants.STR_TIER_RES + "," + ExecDashboardConstants.STR_TIER_CPU + ","
					+ ExecDashboardConstants.STR_TIER_COUNT + "," + ExecDashboardConstants.STR_TIER_EXCEPTION;
			String arrReqType[] = reqType.split(",");
			ExtendedOneToOneTierInfo extendedOneToOneTierInfo = extendedTierInfoOneToOneMap.get(backEndMappedName);
			// If system status tier exists then get from system status map
			if (extendedTierInfoOneToOneMap.containsKey(backEndMappedName) || !extendedTierInfo.getSysStatusTierMap().containsKey(backEndMappedName)) {
				extendedOneToOneTierInfo = extendedTierInfoOneToOneMap.get(backEndMappedName);
			} else if (extendedTierInfo.getSysStatusTierMap().containsKey(backEndMappedName)) {
				extendedOneToOneTierInfo = extendedTierInfo.getSysStatusTierMap().get(backEndMappedName);
			}
			HashMap<String, TierGraphInfo> graphMap = extendedOneToOneTierInfo.getTierGraphDTOMap();
			for (int kk = 0; kk < arrReqType.length; kk++) {
				TierGraphInfo teirInfo = graphMap.get(arrReqType[kk]);
				// Count reuses the res entry and takes its sample count.
				if (arrReqType[kk].equals(ExecDashboardConstants.STR_TIER_COUNT)) {
					teirInfo = graphMap.get(ExecDashboardConstants.STR_TIER_RES);
				}
				if (teirInfo == null) {
					logger.error("generateLayoutData tierName = {}, graphType = {}, teirInfo = {}", backEndMappedName, arrReqType[kk], teirInfo);
					root.put(arrReqType[kk], ExtendedTierInfoJSONGenerator.DEFAULT_VALUE);
					continue;
				}
				if (teirInfo.isDerivedGraph()) {
					int derivedGraphNumber = teirInfo.getDerivedGraphNumber();
					graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(derivedGraphNumber);
				} else {
					graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(teirInfo.getGraphUniqueKeyDTOList().get(0));
				}
				if (graphStats == null) {
					root.put(arrReqType[kk], ExtendedTierInfoJSONGenerator.DEFAULT_VALUE);
					logger.error("generateLayoutData tierName = {}, graphType = {}, teirInfo = {}, graphStats = {}", backEndMappedName, arrReqType[kk], teirInfo, graphStats);
					continue;
				}
				logger.debug("generateLayoutData tierName = {}, graphType = {}, teirInfo = {}, graphStats avg = {}, lastSample = {}", backEndMappedName, arrReqType[kk], teirInfo,
						graphStats.getAvgData(), graphStats.getLastSample());
				double arg = Double.NaN;
				if (arrReqType[kk].equals(ExecDashboardConstants.STR_TIER_COUNT)) {
					arg = graphStats.getCount();
				} else if (requestType.equals("average")) {
					arg = graphStats.getAvgData();
				} else {
					arg = graphStats.getLastSample();
				}
				if (TimeBasedDataUtils.isEmptyORNaNSample(arg)) {
					arg = 0;
				}
				// Index 1 is res, which is rounded to a whole number before formatting.
				if (kk == 1) {

					root.put(arrReqType[kk], TimeBasedDataUtils.formatValue(Math.round(arg), 0));
				} else {
					root.put(arrReqType[kk], TimeBasedDataUtils.formatValue(arg, 0));
				}
			}
			// The scorecard reads the BT graph names from the same tier graph map.
			root.put("TransactionScorecard", genTransactionScoreCardJSON(graphMap, timeBasedTestRunData));
		} catch (Exception e) {
			logger.error("Exception = ", e);
		}
	}

	/**
	 * Writes one entry per BT graph name, each with its count, its share of the total across those
	 * graphs, a rounded average and the paired colour. Missing graphs give zero entries, and a
	 * fixed zero "Stalls" entry is added last.
	 */
	public static JSONObject genTransactionScoreCardJSON(HashMap<String, TierGraphInfo> arrBTMap, TimeBasedTestRunData timeBasedTestRunData) {
		JSONObject jsonObject = new JSONObject();
		try {
			int total = getTotalCount(arrBTMap, timeBasedTestRunData);
			for (int k = 0; k < ExtendedTierInfoJSONGenerator.arrBTGraphNames.length; k++) {
				TierGraphInfo teirInfo = arrBTMap.get(ExtendedTierInfoJSONGenerator.arrBTGraphNames[k]);
				if (teirInfo == null) {
					jsonObject.put(ExtendedTierInfoJSONGenerator.arrBTGraphNames[k],
							getTransInfoObject(null, total, ExtendedTierInfoJSONGenerator.arrBTColors[k]));
					continue;
				}
				GraphStats graphStats = null;
				if (teirInfo.isDerivedGraph()) {
					int derivedGraphNumber = teirInfo.getDerivedGraphNumber();
					graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(derivedGraphNumber);
				} else {
					graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(teirInfo.getGraphUniqueKeyDTOList().get(0));
				}
				jsonObject.put(ExtendedTierInfoJSONGenerator.arrBTGraphNames[k], getTransInfoObject(graphStats, total, ExtendedTierInfoJSONGenerator.arrBTColors[k]));
			}

			jsonObject.put("Stalls", getTransInfoObject(null, 0, "#E32525"));

		} catch (Exception e) {
			logger.error("Exception = ", e);
		}
		return jsonObject;
	}

	/**
	 * avgData holds the sample count, not an average. The percentage is that count over total,
	 * e.g. 50 of 200 gives 25.0, and a null statistic gives count 0 and avg 0.
	 */
	private static JSONObject getTransInfoObject(GraphStats graphStats, int total, String color) {
		JSONObject jsonObject1 = new JSONObject();
		try {
			long avgData = 0;
			long avg = 0;
			double avgVal = 0d;
			String NaNStr = "0.0";
			if (graphStats != null) {
				avgData = graphStats.getCount();
				avgVal = graphStats.getAvgData();
			}

			jsonObject1.put("color", color);
			if (total != 0) {
				jsonObject1.put("percentage", TimeBasedDataUtils.formatValue(((avgData / (double) total) * 100), 1));
			} else {
				jsonObject1.put("percentage", 0.0d);
			}
			jsonObject1.put("data", avgData);
			jsonObject1.put("avg", TimeBasedDataUtils.formatValue(Math.round(avgVal), 0));

		} catch (Exception e) {
			logger.error("Exception = ", e);
		}
		return jsonObject1;
	}

	/**
	 * Sums the sample counts over the BT graphs that resolve to statistics; any exception gives 0.
	 */
	private static int getTotalCount(HashMap<String, TierGraphInfo> arrBTMap, TimeBasedTestRunData timeBasedTestRunData) {
		try {
			GraphStats graphStats = null;
			int total = 0;
			for (int k = 0; k < ExtendedTierInfoJSONGenerator.arrBTGraphNames.length; k++) {
				TierGraphInfo teirInfo = arrBTMap.get(ExtendedTierInfoJSONGenerator.arrBTGraphNames[k]);
				if (teirInfo == null)
					continue;
				if (teirInfo.isDerivedGraph()) {
					int derivedGraphNumber = teirInfo.getDerivedGraphNumber();
					graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(derivedGraphNumber);
				} else {
					graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(teirInfo.getGraphUniqueKeyDTOList().get(0));
				}
				if (graphStats == null)
					continue;
				total += graphStats.getCount();
			}
			return total;
		} catch (Exception e) {
			logger.error("Exception = ", e);
		}
		return 0;

	}

	/**
	 * Splits "x,y" into a JSON array of strings, e.g. "200,450" gives ["200","450"].
	 */
	private JSONArray getTierCordinates(String tierName) {
		JSONArray jsonArray = new JSONArray();
		try {
			String cordinates[] = getTierCoordinatesFromFile(tierName).split(",");

			for (int j = 0; j < cordinates.length; j++) {
				jsonArray.add(cordinates[j]);
			}

		} catch (Exception e) {
			logger.error("Exception = ", e);
		}
		return jsonArray;
	}

	/**
	 * Lookup order: the coordinates file by name (first comma part only); then, if the name is the
	 * third part of the requested vector, the file entry for its first part; then the topology
	 * coordinate map; then "200,450". Any exception gives "120,100".
	 */
	private String getTierCoordinatesFromFile(String entityName) {

		try {
			if (entityName.contains(",")) {
				String arr[] = entityName.split(",");
				entityName = arr[0];
			}
			Object obj = null;

			if (tierCoordinateProperites.containsKey(entityName))
				return tierCoordinateProperites.getProperty(entityName);
			if (arrReqVecName != null && arrReqVecName.length > 2 && arrReqVecName[2].equals(entityName)) {
				obj = tierCoordinateProperites.getProperty(arrReqVecName[0]);
				if (obj != null)
					return (String) obj;
			}
			obj = extendedTierInfo.getEntityCoordinatesMap().get(entityName);
			if (obj == null)
				return "200,450";
			return (String) obj;

		} catch (Exception ex) {
			logger.error("Exception = ", ex);
			return "120,100";
		}
	}

	/**
	 * Builds the call data list. An Instance-level entity gives one entry for itself, with its
	 * children as merged backends, and registers itself in backendTierMap so it gets a node. Any
	 * other level gives one entry per child tier, named by the child key.
	 */
	private JSONArray getCallData(ExtendedTierInfoEntity extendedTierInfoEntityMap, TimeBasedTestRunData timeBasedTestRunData,
																HashMap<String, ArrayList<ExtendedTierInfoEntity>> backendTierMap) {

		JSONArray resArray = new JSONArray();
		try {

			LinkedHashMap<EntityDataKey, ExtendedTierInfoEntity> topologyEntityMap = extendedTierInfoEntityMap.getTopologyEntityMap();
			Iterator<EntityDataKey> tierKeys = topologyEntityMap.keySet().iterator();
			JSONObject root = new JSONObject();
			EntityDataKey tierKey;
			String entityName = null;
			HashMap<String, ArrayList<ExtendedTierInfoEntity>> mapBackEnds = null;
			if (extendedTierInfoEntityMap.getEntityLevel().equals("Instance")) {
				entityName = extendedTierInfoEntityMap.getEntityName();
				root.put(ExtendedTierInfoJSONGenerator.STR_TIER_NAME, getTierMappedName(entityName));
				root.put(ExtendedTierInfoJSONGenerator.STR_ACTUAL_TIER_NAME, entityName);
				mapBackEnds = getMergeBackends(extendedTierInfoEntityMap);
				ArrayList<ExtendedTierInfoEntity> list = new ArrayList<ExtendedTierInfoEntity>();
				list.add(extendedTierInfoEntityMap);
				backendTierMap.put(entityName, list);
				JSONArray backEndArr = generateBackendsForTier(mapBackEnds, timeBasedTestRunData, backendTierMap);
				root.put(ExtendedTierInfoJSONGenerator.STR_BACKEND_NAME, backEndArr);

				resArray.add(root);
			} else {

				while (tierKeys.hasNext()) {
					root = new JSONObject();
					tierKey = tierKeys.next();
					ExtendedTierInfoEntity tierDTO = topologyEntityMap.get(tierKey);
					entityName = tierKey.getEntityLevel();
					root.put(ExtendedTierInfoJSONGenerator.STR_TIER_NAME, entityName);
					root.put(ExtendedTierInfoJSONGenerator.STR_ACTUAL_TIER_NAME, entityName);

					mapBackEnds = getMergeBackends(tierDTO);

					JSONArray backEndArr = generateBackendsForTier(mapBackEnds, timeBasedTestRunData, backendTierMap);
					root.put(ExtendedTierInfoJSONGenerator.STR_BACKEND_NAME, backEndArr);
					resArray.add(root);
				}
			}
		} catch (Exception e) {
			logger.error("Exception = ", e);
		}
		return resArray;

	}

	/**
	 * Builds one JSON entry per display name, holding the actual names joined by commas, the JMS
	 * producer and consumer summaries, and two call records. Each backend that is kept is added to
	 * backendTierMap under its joined name.
	 */
	private JSONArray generateBackendsForTier(HashMap<String, ArrayList<ExtendedTierInfoEntity>> mapBackEnds, TimeBasedTestRunData timeBasedTestRunData,
																						HashMap<String, ArrayList<ExtendedTierInfoEntity>> backendTierMap) {

		JSONArray backEndArr = new JSONArray();
		try {
			ArrayList<ExtendedTierInfoEntity> entityList = null;
			Iterator<String> backEnds = mapBackEnds.keySet().iterator();
			String displayName = null;
			while (backEnds.hasNext()) {
				JSONObject backendTier = new JSONObject();
				displayName = backEnds.next();
				entityList = mapBackEnds.get(displayName);
				backendTier.put(ExtendedTierInfoJSONGenerator.STR_TIER_NAME, displayName);
				String actualName = "";
				ExtendedTierInfoEntity extendedTierInfoEntity2 = null;
				/* JMS Producer and Consumer */
				Producer p = new Producer();
				// Producer and consumer summaries are filled only for actual names starting with
				// JMSP or JMSC. They are attached by reference, so the totals that
				// getBackendMergedData adds later appear in the output.
				Consumer c = new Consumer();
				for (int j = 0; j < entityList.size(); j++) {
					extendedTierInfoEntity2 = entityList.get(j);
					if (extendedTierInfoEntity2 != null) {
						// JMS Producer and Consumer Implementation..
						if (extendedTierInfoEntity2.getActualName().startsWith("JMSP")) {
							if (p.getActulName() == null) {
								p.setActulName(extendedTierInfoEntity2.getActualName());
							} else {
								p.setActulName(p.getActulName() + "," + extendedTierInfoEntity2.getActualName());
							}
							backendTier.put("producer", p);
						}
						if (extendedTierInfoEntity2.getActualName().startsWith("JMSC")) {
							if (c.getActualName() == null) {
								c.setActualName(extendedTierInfoEntity2.getActualName());
							} else {
								c.setActualName(c.getActualName() + "," + extendedTierInfoEntity2.getActualName());
							}
							backendTier.put("consumer", c);
						}
						// Names are joined with commas so that getTierMappedName, which keeps the
						// first comma part, can still map the merged key.
						if (j < entityList.size() - 1) {
							actualName += extendedTierInfoEntity2.getActualName() + ",";
						} else {
							actualName += extendedTierInfoEntity2.getActualName();
						}
					}
				}
				logger.debug("Got MergedBackEnds = {}, for displayName = {}", actualName, displayName);
				backendTier.put(ExtendedTierInfoJSONGenerator.STR_ACTUAL_TIER_NAME, actualName);
				JSONArray callData = new JSONArray();
				callData.add(getBackendMergedData(true, entityList, timeBasedTestRunData, p, c));
				if (isNonZeroIP()) {
					// "calls" is the rounded call-rate string or "0". When nonZeroIP is set, a
					// value that parses to 0 skips the backend, and because the skip comes before
					// the put below, no node is made for it.
					String strCalls = (String) (((JSONObject) callData.get(0)).get("calls"));
					if (strCalls != null && Double.parseDouble(strCalls) == 0) {
						continue;
					}
				}
				// The second record has the same totals with async false; passing null producer
				// and consumer stops the JMS sums from being added twice.
				callData.add(getBackendMergedData(false, entityList, timeBasedTestRunData, null, null));
				backendTier.put("data", callData);
				backEndArr.add(backendTier);
				backendTierMap.put(actualName, entityList);
			}
		} catch (Exception ex) {
			logger.error("Exception = ", ex);
		}
		return backEndArr;
	}

	/**
	 * Sums call rate, count, errors and count-weighted response time over the merged backends,
	 * e.g. 100 ms over 10 calls and 50 ms over 30 calls give 2500 / 40 = 62.5 ms. A backend with
	 * count 0 adds its raw average instead. Any NaN sum is written as "0".
	 */
	private JSONObject getBackendMergedData(boolean isAsync, ArrayList<ExtendedTierInfoEntity> backendEntityList, TimeBasedTestRunData timeBasedTestRunData, Producer p, Consumer c) {

		JSONObject backEndCallData = new JSONObject();
		ExtendedTierInfoEntity extendedTierInfoEntity = null;
		GraphUniqueKeyDTO callPerSecDTO = null;
		GraphUniqueKeyDTO avgResDTO = null;
		GraphUniqueKeyDTO countDTO = null;
		GraphUniqueKeyDTO errorsDTO = null;
		double totalCallPerSec = 0;
		double totalCount = 0;
		double totalErrors = 0;
		double avgResponseTime = 0;
		try {
			String mergedBackEndList = "";
			for (int i = 0; i < backendEntityList.size(); i++) {
				extendedTierInfoEntity = backendEntityList.get(i);
				if (extendedTierInfoEntity != null) {
					if (i < backendEntityList.size() - 1) {
						mergedBackEndList += extendedTierInfoEntity.getActualName() + ",";
					} else {
						mergedBackEndList += extendedTierInfoEntity.getActualName();
					}

					double callPerSec = 0f;
					double avgRes = 0f;
					double cCount = 0f;
					double errorCount = 0f;

					callPerSecDTO = extendedTierInfoEntity.getCallPerSecDTO();
					avgResDTO = extendedTierInfoEntity.getAvgResDTO();
					countDTO = extendedTierInfoEntity.getCountDTO();
					errorsDTO = extendedTierInfoEntity.getErrorsDTO();

					if (debugLevel > 1) {
						logger.debug("Processing backendName = {}, callPerSecDTO = {}, avgResDTO = {}, countDTO = {}", extendedTierInfoEntity.getActualName(), callPerSecDTO, avgResDTO,
								countDTO);
					}

					// getValue returns NaN for a graph not in memory; that makes the running
					// totals NaN and their outputs "0".
					callPerSec = getValue(timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(callPerSecDTO), requestType, callPerSecDTO, timeBasedTestRunData, null);
					avgRes = getValue(timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(avgResDTO), requestType, avgResDTO, timeBasedTestRunData, null);
					cCount = getValue(timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(countDTO), requestType, countDTO, timeBasedTestRunData, "count");
					errorCount = getValue(timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(errorsDTO), requestType, errorsDTO, timeBasedTestRunData,
							"totalErrors");
					// Producer and Consumer Implementation.
					if (extendedTierInfoEntity.getActualName().startsWith("JMSP") && p != null) {
						Producer.ProducerData JMSPData = p.getData();
						JMSPData.setTotalCalls(JMSPData.getTotalCalls() + callPerSec);
						JMSPData.setTotalCallCount(JMSPData.getTotalCallCount() + cCount);
						JMSPData.setTotalErrorsPerSec(JMSPData.getTotalErrorsPerSec() + errorCount);
						JMSPData.setTotalErrors(JMSPData.getTotalErrors() + errorCount);
						if (cCount == 0) {
							JMSPData.setTotalResTime(JMSPData.getTotalResTime() + avgRes);
						} else {
							JMSPData.setTotalResTime(JMSPData.getTotalResTime() + (avgRes * cCount));
						}
					}
					if (extendedTierInfoEntity.getActualName().startsWith("JMSC") && c != null) {
						Consumer.ConsumerData JMSCData = c.getData();
						JMSCData.setTotalCalls(JMSCData.getTotalCalls() + callPerSec);
						JMSCData.setTotalCallCount(JMSCData.getTotalCallCount() + cCount);
						JMSCData.setTotalErrorsPerSec(JMSCData.getTotalErrorsPerSec() + errorCount);
						JMSCData.setTotalErrors(JMSCData.getTotalErrors() + errorCount);
						if (cCount == 0) {
							JMSCData.setTotalResTime(JMSCData.getTotalResTime() + avgRes);
						} else {
							JMSCData.setTotalResTime(JMSCData.getTotalResTime() + (avgRes * cCount));
						}
					}
					logger.debug("\t\tcalls = {}, callCount = {}, resTime = {}, errors = {}", callPerSec, cCount, avgRes, errorCount);

					// Add result into single vector
					totalCallPerSec += callPerSec;
					totalCount += cCount;
					totalErrors += errorCount;
					// Weighting by count lets busier backends count for more in the mean computed
					// below.
					if (cCount == 0) {
						avgResponseTime += avgRes;
					} else {
						// Add proportional resposne time into it
						avgResponseTime += (avgRes * cCount);
					}
				}
			}
			logger.debug("*************Total******************");
			backEndCallData.put("async", isAsync);
			if (TimeBasedDataUtils.isEmptyORNaNSample(totalCallPerSec)) {
				backEndCallData.put("calls", "0");
			} else {
				backEndCallData.put("calls", String.valueOf(ExtendedTierInfoJSONGenerator.roundUp(totalCallPerSec, 3)));
			}
			if (TimeBasedDataUtils.isEmptyORNaNSample(avgResponseTime)) {
				backEndCallData.put("resCalls", "0");
			} else {
				// With no usable count, the summed response time is shown as it is.
				if ((totalCount != 0) && !TimeBasedDataUtils.isEmptyORNaNSample(totalCount))
					backEndCallData.put("resCalls", TimeBasedDataUtils.formatValue((avgResponseTime / totalCount), 3));
				else
					backEndCallData.put("resCalls", TimeBasedDataUtils.formatValue(avgResponseTime, 3));
			}
			if (TimeBasedDataUtils.isEmptyORNaNSample(totalCount)) {
				backEndCallData.put("callCount", "0");
			} else {
				backEndCallData.put("callCount", TimeBasedDataUtils.formatValue(totalCount, 0));
			}
			if (TimeBasedDataUtils.isEmptyORNaNSample(totalErrors)) {
				backEndCallData.put("errors", "0");
			} else {
				backEndCallData.put("errors", TimeBasedDataUtils.formatValue(Math.round(totalErrors), 0));
			}

			// The producer response time becomes a per-call mean truncated to int; the consumer's
			// below is divided but not truncated.
			if (p != null) {
				Producer.ProducerData JMSPData = p.getData();
				if (JMSPData.getTotalCallCount() != 0)
					JMSPData.setTotalResTime((int) (JMSPData.getTotalResTime() / JMSPData.getTotalCallCount()));
				JMSPData.setTotalErrors((int) JMSPData.getTotalErrors());
				JMSPData.setTotalCallCount((int) JMSPData.getTotalCallCount());
				JMSPData.setTotalErrorsPerSec((int) JMSPData.getTotalErrorsPerSec());
				JMSPData.setTotalCalls(ExtendedTierInfoJSONGenerator.roundUp(JMSPData.getTotalCalls(), 3));
			}
			if (c != null) {
				Consumer.ConsumerData JMSCData = c.getData();
				if (JMSCData.getTotalCallCount() != 0)
					JMSCData.setTotalResTime(JMSCData.getTotalResTime() / JMSCData.getTotalCallCount());
				JMSCData.setTotalErrors((int) JMSCData.getTotalErrors());
				JMSCData.setTotalCallCount((int) JMSCData.getTotalCallCount());
				JMSCData.setTotalErrorsPerSec((int) JMSCData.getTotalErrorsPerSec());
				JMSCData.setTotalCalls(ExtendedTierInfoJSONGenerator.roundUp(JMSCData.getTotalCalls(), 3));
			}
			logger.debug("totalCalls = {}, totalCallCount = {}, totalResTime = {}, totalErrors = {}", totalCallPerSec, totalCount, avgResponseTime, totalErrors);
		} catch (Exception ex) {
			logger.error("Exception = ", ex);
		}
		return backEndCallData;
	}

	/**
	 * Reads one figure from a graph's stats. It returns NaN when the stats are null or the graph
	 * is not in memory, the count for "count", the last sample for "totalErrors", and otherwise
	 * the average or last sample per requestType; an empty or NaN read becomes 0.
	 */
	private double getValue(GraphStats graphStats, String requestType, GraphUniqueKeyDTO callPerSecDTO, TimeBasedTestRunData timeBasedTestRunData, String strCount) {

		double arg = 0;
		try {
			if (graphStats == null || !timeBasedTestRunData.isGraphExistInMemory(callPerSecDTO)) {
				logger.error("DoesN't Exists graphUniqueKeyDTO = {}", callPerSecDTO);
				return Double.NaN;
			}

			if (strCount != null && strCount.equals("count"))
				arg = graphStats.getCount();
			else if (strCount != null && strCount.equals("totalErrors"))
				arg = graphStats.getLastSample();
			else if (requestType.equals("average"))
				arg = graphStats.getAvgData();
			else
				arg = graphStats.getLastSample();

			return (TimeBasedDataUtils.isEmptyORNaNSample(arg)) ? 0 : arg;
		} catch (Exception e) {
			logger.error("Exception = ", e);
		}
		return arg;
	}

	/**
	 * Groups a tier's children by mapped display name, so actual backends mapped to one name share
	 * one list, e.g. "JMSP_q1_h1_x" and "JMSC_q1_h1_y" both land under "JMS_q1_h1". Each child
	 * records its own key name as its actual name.
	 */
	private HashMap<String, ArrayList<ExtendedTierInfoEntity>> getMergeBackends(ExtendedTierInfoEntity backEndTierMap) {
		HashMap<String, ArrayList<ExtendedTierInfoEntity>> map = new HashMap<String, ArrayList<ExtendedTierInfoEntity>>();
		ArrayList<ExtendedTierInfoEntity> entityList = null;
		EntityDataKey entityDataKey = null;
		ExtendedTierInfoEntity extendedTierInfoEntity = null;
		try {
			Iterator<EntityDataKey> parentKey = backEndTierMap.getTopologyEntityMap().keySet().iterator();
			while (parentKey.hasNext()) {
				entityDataKey = parentKey.next();
				String tierName = entityDataKey.getEntityLevel();
				String mappedTierName = getTierMappedName(tierName);
				if (map.containsKey(mappedTierName)) {
					entityList = map.get(mappedTierName);
					extendedTierInfoEntity = backEndTierMap.getTopologyEntityMap().get(entityDataKey);
					extendedTierInfoEntity.setActualName(tierName);
					entityList.add(extendedTierInfoEntity);
				} else {
					entityList = new ArrayList<ExtendedTierInfoEntity>();
					extendedTierInfoEntity = backEndTierMap.getTopologyEntityMap().get(entityDataKey);
					extendedTierInfoEntity.setActualName(tierName);
					entityList.add(extendedTierInfoEntity);
					map.put(mappedTierName, entityList);
				}
			}
		} catch (Exception ex) {
			logger.error("Exception = ", ex);
		}
		return map;
	}

	/**
	 * Resolves a ">"-separated vector to its entity by walking one map level per component; a
	 * component missing at its level returns null. The NDE map is used when the first component is
	 * in the business transaction map, and the non-NDE map otherwise.
	 */
	private ExtendedTierInfoEntity getTierInfoEntityByVecName(String reqVecName) {
		ExtendedTierInfoEntity extendedTierInfoEntity = null;
		logger.debug("FlowMapJSON Method called reqVecName = {}", reqVecName);

		try {

			EntityDataKey tierEntityDataKey = null;

			// If name or object is null the return empty object.
			if (reqVecName == null) {
				return extendedTierInfoEntity;
			}
			HashMap<EntityDataKey, ExtendedTierInfoEntity> map = null;
			String tierDataKeyArray[] = reqVecName.split(">");
			String firstTierName = tierDataKeyArray[0];
			System.out.println("getTierInfoEntityByVecName before if else cases");

			if (extendedTierInfo.getBusinessTransactionMap().containsKey(firstTierName)) {
				logger.debug("getTierInfoEntityByVecName if case");
				map = extendedTierInfo.getNdeTierInfoMap();
			} else {
				logger.debug("getTierInfoEntityByVecName else case");
				map = extendedTierInfo.getNonNdeTierInfoMap();
			}

			// Labels come from strMetaInfo by position, so a fifth component throws and the catch
			// returns the entity reached so far.
			for (int i = 0; i < tierDataKeyArray.length; i++) {
				tierEntityDataKey = new EntityDataKey(tierDataKeyArray[i], strMetaInfo[i]);
				logger.debug("FlowMapJSON checking entityDataKey[{}] contains = {}, entityDataKey = {}", i, map.containsKey(tierEntityDataKey), tierEntityDataKey);
				if (!map.containsKey(tierEntityDataKey)) {
					return null;
				}
				extendedTierInfoEntity = map.get(tierEntityDataKey);
				map = extendedTierInfoEntity.getTopologyEntityMap();
			}
		} catch (Exception ex) {
			logger.error("Exception = ", ex);
		}
		return extendedTierInfoEntity;
	}

	/**
	 * Same walk as getTierInfoEntityByVecName, but always over the BT map.
	 */
	private ExtendedTierInfoEntity getTierInfoEntityByVecNameFromBT(String reqVecName) {
		ExtendedTierInfoEntity extendedTierInfoEntity = null;
		logger.debug("FlowMapJSON Method called reqVecName = {}", reqVecName);

		try {
			EntityDataKey tierEntityDataKey = null;
			// If name or object is null the return empty object.
			if (reqVecName == null) {
				return extendedTierInfoEntity;
			}
			HashMap<EntityDataKey, ExtendedTierInfoEntity> map = null;
			String tierDataKeyArray[] = reqVecName.split(">");
			map = extendedTierInfo.getBtTierInfoMap();
			for (int i = 0; i < tierDataKeyArray.length; i++) {
				tierEntityDataKey = new EntityDataKey(tierDataKeyArray[i], strMetaInfo[i]);
				logger.debug("FlowMapJSON checking entityDataKey[{}] contains = {}, entityDataKey = {}", i, map.containsKey(tierEntityDataKey), tierEntityDataKey);
				if (!map.containsKey(tierEntityDataKey)) {
					return null;
				}
				extendedTierInfoEntity = map.get(tierEntityDataKey);
				map = extendedTierInfoEntity.getTopologyEntityMap();
			}
		} catch (Exception ex) {
			logger.error("Exception = ", ex);
		}
		return extendedTierInfoEntity;
	}

	/**
	 * Returns PVS, RES, CPU and COUNT charts, in that order, for an NDE or non-NDE entity; an
	 * entry is null when its graph or statistics are missing. Null comes back for an unknown
	 * vector or an exception.
	 */
	public ArrayList<JSONGraphData> getChartJSONData(String reqVecName, TimeBasedTestRunData timeBasedTestRunData, long afterTimeStamp, boolean isRefreshReq) {
		ArrayList<JSONGraphData> chartGraphDataList = null;
		try {

			logger.debug("DRILLDOWN reqVecName = {}", reqVecName);
			JSONArray JSONArray = new JSONArray();
			ExtendedTierInfoEntity tierDTO = getTierInfoEntityByVecName(reqVecName);
			if (tierDTO == null) {
				logger.error("extendedTierInfoEntity coming empty/null.");
				return chartGraphDataList;
			}
			JSONGraphData graphData = new JSONGraphData();
			GraphUniqueKeyDTO pvsDTO = tierDTO.getPvsSecDTO();
			GraphUniqueKeyDTO avgDTO = tierDTO.getResponseDTO();
			GraphUniqueKeyDTO cpuDTO = tierDTO.getCpuDTO();
			GraphUniqueKeyDTO countDTO = tierDTO.getTotalCountDTO();
			GraphUniqueKeyDTO exceptionDTO = tierDTO.getExceptionDTO();

			GraphUniqueKeyDTO btPVSDTO = tierDTO.getBtPVSDTO();
			GraphUniqueKeyDTO btTotalCountDTO = tierDTO.getBtTotalCountDTO();

			// Same BT substitution as for node metrics: pvs comes from the BT PVS graph, and res
			// and count come from the BT total count graph.
			if (timeBasedTestRunData.isGraphExistInMemory(btPVSDTO)) {
				pvsDTO = btPVSDTO;
				avgDTO = btTotalCountDTO;
				countDTO = btTotalCountDTO;
			}

			logger.debug("DrillDown Chart pvsDTO = {}, avgDTO = {}, cpuDTO = {}, countDTO = {}, exceptionDTO = {}", pvsDTO, avgDTO, cpuDTO, countDTO, exceptionDTO);

			logger.debug("PVS = {}", pvsDTO);
			logger.debug("avgDTO = {}", avgDTO);
			logger.debug("cpuDTO = {}", cpuDTO);
			logger.debug("countDTO = {}", countDTO);
			logger.debug("exceptionDTO = {}", exceptionDTO);
			chartGraphDataList = new ArrayList<JSONGraphData>();

			chartGraphDataList.add(getGraphDataByDTO("PVS", timeBasedTestRunData, pvsDTO, reqVecName, afterTimeStamp));
			chartGraphDataList.add(getGraphDataByDTO("RES", timeBasedTestRunData, avgDTO, reqVecName, afterTimeStamp));
			chartGraphDataList.add(getGraphDataByDTO("CPU", timeBasedTestRunData, cpuDTO, reqVecName, afterTimeStamp));
			chartGraphDataList.add(getGraphDataByDTO("COUNT", timeBasedTestRunData, countDTO, reqVecName, afterTimeStamp));
		} catch (Exception e) {
			logger.error("Exception = ", e);
			return null;
		}
		return chartGraphDataList;
	}

	/**
	 * Returns critical, major and normal event-alert counts for the entity reached by the key path
	 * in the current snapshot; "normal" carries the minor counter. Missing data or a missing key
	 * gives zeros, and negative counters are clamped to 0.
	 */
	public JSONObject getEventAlert(EntityDataKey... entityDataKey) {
		final String logTag = "ExtendedTierInfoJSONGenerator";

		logger.debug("Method called tierName = {}", entityDataKey);
		JSONObject jsonObject = new JSONObject();
		int criticalAlertCounter = 0;
		int majorAlertCounter = 0;
		int minorAlertCounter = 0;
		try {

			if (extendedTierInfo.getTopologyEntityDataCenterMap(graphTimeKey) == null || entityDataKey == null) {
				int i = 0;
				logger.debug("ExtendedAlertInfo KpiDataGenerator comming null for entityDataKey = {}", entityDataKey);
			} else {
				TopologyEntity topologyEntity = null;
				LinkedHashMap<EntityDataKey, TopologyEntity> topologyEntityMap = extendedTierInfo.getTopologyEntityDataCenterMap(graphTimeKey);

				for (int i = 0; i < entityDataKey.length; i++) {
					if (!topologyEntityMap.containsKey(entityDataKey[i])) {
						jsonObject.put("critical", 0);
						jsonObject.put("major", 0);
						jsonObject.put("normal", 0);
						return jsonObject;
					}
					topologyEntity = topologyEntityMap.get(entityDataKey[i]);
					topologyEntityMap = topologyEntityMap.get(entityDataKey[i]).getTopologyEntityMap();
				}
				if (topologyEntity != null) {

					criticalAlertCounter = topologyEntity.getCriticalAlertCounter();
					majorAlertCounter = topologyEntity.getMajorAlertCounter();
					minorAlertCounter = topologyEntity.getMinorAlertCounter();
				}
			}
		} catch (Exception ex) {
			logger.error("Exception ", ex);
		}
		if (criticalAlertCounter < 0)
			criticalAlertCounter = 0;
		if (majorAlertCounter < 0)
			majorAlertCounter = 0;
		if (minorAlertCounter < 0)
			minorAlertCounter = 0;

		jsonObject.put("critical", criticalAlertCounter);
		jsonObject.put("major", majorAlertCounter);
		jsonObject.put("normal", minorAlertCounter);
		return jsonObject;
	}

	/**
	 * Builds one chart with name, data centre, count, rounded average (also used as the sum), a
	 * "groupId|graphId|vector" key, the JVM default time zone and one series of samples. Returns
	 * null when an input, the samples or the stats are missing.
	 */
	private JSONGraphData getGraphDataByDTO(String graphName, TimeBasedTestRunData timeBasedTestRunData, GraphUniqueKeyDTO graphUniqueKeyDTO, String reqVecName, long afterTimeStamp) {

		JSONGraphData graphData = new JSONGraphData();
		graphData.setName(graphName);
		graphData.setDcName(dcName);

		if (timeBasedTestRunData == null) {
			logger.debug("timeBasedTestRunData is null");
			return null;
		}

		if (graphUniqueKeyDTO == null) {
			logger.debug("graphUniqueKeyDTO is null");
			return null;
		}

		TimeBasedDTO timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(graphUniqueKeyDTO);
		if (timeBasedDTO == null) {
			logger.debug("timeBasedDTO is null");
			return null;
		}

		GraphStats graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
		if (graphStats == null) {
			logger.debug("graphStats is null");
			return null;
		}
		graphData.setCount(Math.round(graphStats.getCount()));
		if (!TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getAvgData())) {
			graphData.setAvg(Math.round(graphStats.getAvgData()));
			graphData.setSum(Math.round(graphStats.getAvgData()));
		} else
			graphData.setAvg(0);

		graphData.setGraphUniqueKeyDTO(graphUniqueKeyDTO.getGroupId() + "|" + graphUniqueKeyDTO.getGraphId() + "|" + graphUniqueKeyDTO.getVectorName());
		graphData.setTimeZone(TimeZone.getDefault().getID());
		ArrayList<JSONGraphData.Series> seriesList = graphData.getSeries();
		JSONGraphData.Series series = new JSONGraphData.Series();
		series.setName(reqVecName);
		series.setDcName(dcName);
		ArrayList<JSONGraphData.Series.Data> dataList = series.getData();
		long[] timeStampList = timeBasedTestRunData.getTimeStampArray();
		double dataArr[] = timeBasedDTO.getArrGraphSamplesData();
		for (int i = 0; i < timeBasedTestRunData.getDataItemCount(); i++) {
			JSONGraphData.Series.Data data = new JSONGraphData.Series.Data();
			// With afterTimeStamp 0 every sample is sent; otherwise only later ones are, e.g.
			// after 1000 with stamps 900, 1000 and 1100 only 1100 is kept. Empty or NaN samples
			// are sent as 0.
			if (afterTimeStamp == 0) {
				data.setX(timeBasedTestRunData.getTimeStampArray()[i]);
				if (!TimeBasedDataUtils.isEmptyORNaNSample(dataArr[i])) {
					data.setY(dataArr[i]);
				} else {
					data.setY(0d);
				}
			} else if (afterTimeStamp < (timeBasedTestRunData.getTimeStampArray()[i])) {
				data.setX(timeBasedTestRunData.getTimeStampArray()[i]);
				if (!TimeBasedDataUtils.isEmptyORNaNSample(dataArr[i])) {
					data.setY(dataArr[i]);
				} else {
					data.setY(0d);
				}
			} else {
				continue;
			}
			dataList.add(data);
		}
		seriesList.add(series);
		return graphData;
	}

	public String getRequestType() {
		return requestType;
	}

	/**
	 * "average" selects averages; any other value selects last samples for later reads.
	 */
	public void setRequestType(String requestType) {
		this.requestType = requestType;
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

	public String getGraphTimeKey() {
		return graphTimeKey;
	}

	/**
	 * Chooses the topology snapshot used for alert lookups, so set it before building JSON.
	 */
	public void setGraphTimeKey(String graphTimeKey) {
		this.graphTimeKey = graphTimeKey;
	}

	public boolean isNonZeroIP() {
		return nonZeroIP;
	}

	public void setNonZeroIP(boolean nonZeroIP) {
		this.nonZeroIP = nonZeroIP;
	}

	/**
	 * Reports whether the key is in the NDE map; an exception counts as true.
	 */
	private boolean isNDEEnabledEntity(EntityDataKey tierEntityDataKey) {
		try {
			if (!(extendedTierInfo.getNdeTierInfoMap().containsKey(tierEntityDataKey))) {
				return false;
			}
			return true;
		} catch (Exception ex) {
			logger.error("Exception = ", ex);
		}
		return true;
	}

	/**
	 * Reports whether the key is in the BT map; an exception counts as true.
	 */
	private boolean isBTEnabledEntity(EntityDataKey tierEntityDataKey) {
		try {
			if (!(extendedTierInfo.getBtTierInfoMap().containsKey(tierEntityDataKey))) {
				return false;
			}
			return true;
		} catch (Exception ex) {
			logger.error("Exception = ", ex);
		}
		return true;
	}

	public String getDcName() {
		return dcName;
	}

	/**
	 * Copied into nodes, tiers and charts as they are built, so set it before building them.
	 */
	public void setDcName(String dcName) {
		this.dcName = dcName;
	}

	public static void main(String args[]) {

	}
}
