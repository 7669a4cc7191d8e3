/*
 * Reads a tier status JSON file with Gson and, for each tier group listed in it, finds the tier
 * names present in the test run's vectors and adds one ExtendedOneToOneTierInfo per new tier to a
 * map the caller supplies. For each tier, graph entries are resolved in two steps. First, the
 * entity info is picked whose group has a vector containing that tier. Then one or more vectors
 * are chosen by regex patterns whose {Name} tokens are filled with the quoted tier name. Static
 * backend definitions whose mappedTo regex matches a tier name become TierBackendInfo entries with
 * their own graphs and property maps. Group ids and per-group entity strings are kept in instance
 * fields, so their getters only return data after parseEDTierJSON has run.
 */
package pac1.Bean.execDashboard;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.rptUtilsBean;

public class TierInfoJSONParser {
	private static final Logger logger = LogManager.getLogger(TierInfoJSONParser.class);
	public final static String className = "TierInfoJSONParser";// Class Name
	/**
	 * Built once when the class loads; being static, any reassignment in parseEDTierJSON affects
	 * every instance and every later call.
	 */
	private static String jsonFilePath = Config.getWorkPath() + "/webapps/sys/tierStatus.json";
	/**
	 * When true, parseEDTierJSON overwrites the static path with a fixed local one, and that path
	 * stays in effect even after DEBUG is set back to false.
	 */
	public static boolean DEBUG = false;

	/**
	 * Holds the grpId of every tier group in the file, in file order, including groups skipped
	 * later; null until parseEDTierJSON reaches its group loop.
	 */
	private int[] nonNdGrpList = null;
	/**
	 * Keyed by group id as a decimal string, with "entity:grpId,gphId" strings as values; written
	 * once per new tier, so with several tiers in one group the last tier handled wins.
	 */
	private Map<String, List<String>> nonNdGrpGrph = new HashMap<String, List<String>>();

	public static void main(String[] args) {
	}

	/** Parses the tier status JSON file and fills the extended tier map with tier information. */
	public void parseEDTierJSON(GraphNames graphNames, LinkedHashMap<String, ExtendedOneToOneTierInfo> extendedTierMap,
			boolean enableNonNDTiers) {

		logger.debug("Parsing JSON file.");
		try {

			if (DEBUG) {
				jsonFilePath = "D:\\NDE\\ED\\EndToEnd\\tierStatus.json";
			}
			File JsonFile = new File(jsonFilePath);
			// A missing file ends the call before the map or either field is touched.
			if (!JsonFile.exists()) {
				logger.debug("jsonFilePath = {}", jsonFilePath);
				logger.error("Json file doesn't exists.Not going for further processing.");
				return;
			}
			Gson gson = new Gson();
			TierInfoJSON tierInfoObj;
			// try-with-resources closes the reader even when Gson throws; that exception then
			// reaches the outer catch.
			try (JsonReader reader = new JsonReader(new FileReader(JsonFile))) {
				tierInfoObj = gson.fromJson(reader, TierInfoJSON.class);
			}

			if (null == tierInfoObj) {
				logger.error("Error in parsing json file. Path = {}", jsonFilePath);
				return;
			}

			logger.debug("TierInfoJSON  = {}", tierInfoObj.toString());
			String type, grpN, icon;
			int grpId, ver;
			GraphInfo graphInfo;
			String iPgrpType;
			List<IPgrphDef> iPgrpDef;
			List<GraphInfo> iPgrphList;

			// Filled before any skip check, so groups skipped below still appear in this array.
			nonNdGrpList = new int[tierInfoObj.getTierGraphs().size()];

			for (int i = 0; i < tierInfoObj.getTierGraphs().size(); i++) {
				TierGraph tierGraphObj = tierInfoObj.getTierGraphs().get(i);
				nonNdGrpList[i] = tierGraphObj.getGrpId();
				type = tierGraphObj.getType();
				grpN = tierGraphObj.getGrpN();
				grpId = tierGraphObj.getGrpId();
				icon = tierGraphObj.getIcon();
				iPgrpType = tierGraphObj.getIPgrpType();
				iPgrpDef = tierGraphObj.getIPgrphDef();
				iPgrphList = tierGraphObj.getIPGraphs();
				ver = tierGraphObj.getVer();

				if (type.equals("NonND") && enableNonNDTiers == false) {
					logger.debug("NON ND tier found in JSON but enableNonNDETiers flag not enabled. Group ID={} Group Name={}", grpId,
							grpN);
					continue;
				}

				if (graphNames.isGroupIdExist(grpId) == false) {
					logger.error("Group {} not available in TestRun. Skipping Group.", grpId);
					continue;
				}

				// Each vector is a multi-level name; the tier name is the level at tierIndex.
				String vectors[] = graphNames.getNameOfGroupIndicesByGroupId(grpId);

				// Get the index of Tier in vector
				int tierIndex = getHierarchyIndex(grpId, graphNames, "Tier");
				// The tier level is the position of a level named Tier, or else Store!Tier, in the
				// group's hierarchy string; e.g. hierarchy levels [Tier, Server, Instance] give
				// index 0, so vector levels [T1, S1, I1] yield tier T1.
				if (tierIndex == -1) {
					tierIndex = getHierarchyIndex(grpId, graphNames, "Store!Tier");
				}

				if (tierIndex == -1) {
					logger.error("Tier not present in the vector for group = {}", grpId);
					continue;
				}

				// A HashSet, so the order in which tiers are visited is not defined, and neither
				// is which tier writes nonNdGrpGrph last.
				HashSet<String> uniqueTiersOfGroup = getUniqueTiersOfGroup(grpId, vectors, tierIndex);

				if (uniqueTiersOfGroup == null || uniqueTiersOfGroup.isEmpty()) {
					logger.error("Vectors not available for groupId = {}", grpId);
					continue;
				}

				List<GraphInfo> grArr = null;
				grArr = tierInfoObj.getTierGraphs().get(i).getGrArr();

				Iterator<String> gitr = uniqueTiersOfGroup.iterator();
				while (gitr.hasNext()) {
					String tier = gitr.next();
					// The first group that yields a tier owns it; later groups listing the same
					// tier leave the entry alone, so group order in the file matters.
					if (extendedTierMap.containsKey(tier)) {
						ExtendedOneToOneTierInfo extendedOneToOneTierInfo = extendedTierMap.get(tier);
						logger.debug("Tier {} already exists in extendedTierMapTier. = {}", tier,
								extendedOneToOneTierInfo);
						continue;
					}

					ExtendedOneToOneTierInfo extendedOneToOneTierInfoObj = new ExtendedOneToOneTierInfo();
					extendedOneToOneTierInfoObj.setGroupID(grpId);
					extendedOneToOneTierInfoObj.setAcutalNodeName(tier);
					extendedOneToOneTierInfoObj.setIcon(icon);
					extendedOneToOneTierInfoObj.getTierGraphDTOMap().clear();
					
					// Whatever version the file gives, every tier is stored with version 1.
					if(ver != 1){
						ver = 1 ;
					}
					extendedOneToOneTierInfoObj.setVer(ver);

					// ND maps to 0 and NonND to 1; any other type leaves the entity type as the
					// constructor set it.
					if (type.equals("ND")) {
						extendedOneToOneTierInfoObj.setEntityType(0);
					} else if (type.equals("NonND")) {
						extendedOneToOneTierInfoObj.setEntityType(1);
					}

					if (grArr != null) {
						List<String> entityList = new ArrayList<String>();
						for (int j = 0; j < grArr.size(); j++) {
							graphInfo = grArr.get(j);
							// Picks the first EntInfo whose group has a vector carrying this tier
							// at its tier level; without one the graph is skipped for this tier.
							EntInfo entityInfo = getValidGraphInfo(graphInfo, tier, graphNames); // check for matching vector
							if (entityInfo == null) {
								logger.error("entityInfo is NULL for  = {}", tier);
								continue;
							}
							int grpId1 = entityInfo.getGrpId();
							int gphId = entityInfo.getGphId();
							String entity = graphInfo.getEntity();

							// Only these three entities are recorded for nonNdGrpGrph; e.g. entity
							// pvs with grpId1 10 and gphId 3 gives "pvs:10,3".
							if(entity.equals("pvs")||entity.equals("res")||entity.equals("count") ) { 
								String entityString=entity+":"+grpId1+","+gphId;
								entityList.add(entityString);
							}

							String type1 = entityInfo.getType();
							String dFormula = entityInfo.getDformula();
							String vector = entityInfo.getVector();
							// The third argument is true only for derived type D.
							TierGraphInfo tierGraphInfo = new TierGraphInfo(grpId1, gphId, type1.equals("D"));
							tierGraphInfo.setEntity(entity);
							tierGraphInfo.setTierGraphName(entity);
							tierGraphInfo.setType(type1);

							// Here any type with a formula gets it, not only S.
							if (dFormula != null) {
								tierGraphInfo.setAddStrToDerivedFrmula(dFormula);
							}

							String[] vectorOfEntity = graphNames.getNameOfGroupIndicesByGroupId(grpId1);

							// G resolves to a single vector: the first, in group order, that fully
							// matches the pattern with the tier filled in. If none matches, the
							// graph is left out of the map.
							if (type1.equals("G")) {
								String vectorName = getTierVectorByVectorPattern(vector, tier, vectorOfEntity);
								if (vectorName == null) {
									logger.error("Error in getting vector for tier = {} based on vectorPattern = {} and groupId = {}",
											tier, vector, grpId1);
									continue;
								}
								tierGraphInfo.addGraphUniqueKeyDTO(vectorName, graphNames);
							} else if (type1.equals("D")) {
								List<String> tierNameList = new ArrayList<String>(1);
								tierNameList.add(tier);
								String vectorPattern = replacePatternBraces(entityInfo.getVector(), tierNameList);
								List<String> tierVectorList = getVectorListByVectorPattern(entityInfo.getGrpId(), vectorPattern, graphNames);
								tierGraphInfo.setDerivedGraph(true);
								int dType = getDerivedGraphType(entityInfo.getdType());
								tierGraphInfo.setDerivedGraphType(dType);
								String derivedGraphName = tier + "_" + entity + "_" + dType;
								tierGraphInfo.setDerivedGraphName(derivedGraphName);
								tierGraphInfo.setDerivedGraphNumber(derivedGraphName.hashCode());
								for (String vectorName : tierVectorList) {
									tierGraphInfo.addGraphUniqueKeyDTO(vectorName, graphNames);
								}
								if (tierVectorList.size() == 0) {
									logger.debug("No vector matches for Derived graph, vectorPattern={} for tier={} entity={}",
											vectorPattern, tier, entity);
								}
								logger.debug("Derived formula={} for tier={} entity={}", tierGraphInfo.getDerivedFormula(), tier, entity);
							} else if (type1.equals("S")) {
							}
							// Keyed by entity, so a later graph with the same entity replaces an
							// earlier one.
							extendedOneToOneTierInfoObj.getTierGraphDTOMap().put(entity, tierGraphInfo);
						} 
						// Stored even when entityList is empty.
						nonNdGrpGrph.put(grpId + "", entityList);
					} else {
						logger.debug("Graph Array is null for groupId={}", grpId);
					}

					// Backends are built only for the static type; each is keyed by tier name plus
					// "_" plus the definition's gName.
					if (iPgrpType != null && iPgrpType.equals("static") && iPgrpDef != null) {
						for (int j = 0; j < iPgrpDef.size(); j++) {
							IPgrphDef def = iPgrpDef.get(j);
							TierBackendInfo tierBackendObj = getTierBackend(def, extendedOneToOneTierInfoObj, iPgrphList,
									graphNames);
							if (tierBackendObj != null) {
								extendedOneToOneTierInfoObj.getBackendTiers().put(
										extendedOneToOneTierInfoObj.getAcutalNodeName() + "_" + def.getGName(), tierBackendObj);
							}
						}
					}
					logger.debug("Tier = {} in extendedTierMap for group={}, extendedOneToOneTierInfoObj = {}",
							tier, grpN, extendedOneToOneTierInfoObj);
					// The tier is added even when none of its graphs resolved.
					extendedTierMap.put(tier, extendedOneToOneTierInfoObj);
				}
			}

			logger.debug("extendedTierMap={}", extendedTierMap);
		} catch (Exception e) {
			logger.error("Exception = ", e);
		}
	}

	/**
	 * Case-sensitive name match; unknown names give -1.
	 */
	private int getDerivedGraphType(String dType) {
		if (dType.equals("MIN")) {
			return DerivedGraphInfo.DERIVED_MIN_TYPE_GRAPH;
		} else if (dType.equals("MAX")) {
			return DerivedGraphInfo.DERIVED_MAX_TYPE_GRAPH;
		} else if (dType.equals("AVG")) {
			return DerivedGraphInfo.DERIVED_NORMAL_AVG_TYPE_GRAPH;
		} else if (dType.equals("SUM")) {
			return DerivedGraphInfo.DERIVED_SUM_TYPE_GRAPH;
		} else if (dType.equals("COUNT")) {
			return DerivedGraphInfo.DERIVED_COUNT_TYPE_GRAPH;
		} else {
			return -1;
		}
	}

	/**
	 * Patterns are case-insensitive and must match a whole vector, not part of it; results keep
	 * the group's vector order.
	 */
	private List<String> getVectorListByVectorPattern(int groupId, String vectorPattern, GraphNames graphNames)
			throws Exception {
		List<String> listOfVectors = new ArrayList<String>();
		Pattern vPattern = Pattern.compile(vectorPattern, Pattern.CASE_INSENSITIVE);// compile pattern
		String[] vectorArr = graphNames.getNameOfGroupIndicesByGroupId(groupId);

		for (int i = 0; i < vectorArr.length; i++) {
			Matcher vMatcher = vPattern.matcher(vectorArr[i]);
			if (vMatcher.matches() == true) {
				listOfVectors.add(vectorArr[i]);
			}
		}
		return listOfVectors;
	}

	/**
	 * Groups with no vectors or no tier level are passed over; the first remaining entity whose
	 * vectors contain the tier is returned, else null.
	 */
	private EntInfo getValidGraphInfo(GraphInfo graphInfoObj, String tierName, GraphNames graphNames) throws Exception {

		if (graphInfoObj == null || graphInfoObj.getEntInfo() == null) {
			return null;
		}

		List<EntInfo> entityList = graphInfoObj.getEntInfo();

		for (EntInfo entityInfo : entityList) {
			String vectorArr[] = graphNames.getNameOfGroupIndicesByGroupId(entityInfo.getGrpId());

			if (vectorArr == null) {
				continue;
			}

			// Get the index of Tier in vector
			int tierIndex = getHierarchyIndex(entityInfo.getGrpId(), graphNames, "Tier");
			if (tierIndex == -1) {
				tierIndex = getHierarchyIndex(entityInfo.getGrpId(), graphNames, "Store!Tier");
			}

			if (tierIndex == -1) {
				logger.error("Tier not present in the vector for group = {}", entityInfo.getGrpId());
				continue;
			}

			if (entityExistInGroupVectors(vectorArr, tierIndex, tierName) == true) {
				return entityInfo;
			}
		}

		return null;
	}

	/**
	 * An exact, case-sensitive match at tierIndex; vectors with too few levels are ignored.
	 */
	private boolean entityExistInGroupVectors(String[] vectorArr, int tierIndex, String tierName) throws Exception {

		for (int i = 0; i < vectorArr.length; i++) {
			String[] levels = rptUtilsBean.split(vectorArr[i], ExecDashboardConstants.VECTOR_SEPERATOR);
			if (levels != null && levels.length > tierIndex && levels[tierIndex].equals(tierName)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * A backend is built only when mappedTo, as a case-insensitive regex, matches the whole tier
	 * name; e.g. mappedTo "T.*" and tier T1 give a backend named T1_ plus gName. Otherwise null is
	 * returned.
	 */
	private TierBackendInfo getTierBackend(IPgrphDef backendInfo, ExtendedOneToOneTierInfo extendedOneToOneTierInfoObj,
			List<GraphInfo> iPgrphList, GraphNames graphNames) throws Exception {

		if (backendInfo == null) {
			return null;
		}

		Pattern backendPattern = Pattern.compile(backendInfo.getMappedTo(), Pattern.CASE_INSENSITIVE);
		Matcher backendMatcher = backendPattern.matcher(extendedOneToOneTierInfoObj.getAcutalNodeName());
		if (backendMatcher.matches()) {
			TierBackendInfo tierBackendObj = new TierBackendInfo("static");
			tierBackendObj.setAcutalNodeName(extendedOneToOneTierInfoObj.getAcutalNodeName() + "_" + backendInfo.getGName());

			Map<String, String> propertyMap = getBackendPropMap(backendInfo.getParams());
			tierBackendObj.setPropMap(propertyMap);

			if (iPgrphList != null) {
				for (int i = 0; i < iPgrphList.size(); i++) {
					GraphInfo graphInfo = iPgrphList.get(i);
					// Only the first EntInfo of each graph is used, with no check for which tier
					// it covers.
					EntInfo entityInfo = graphInfo.getEntInfo().get(0);

					TierGraphInfo tierGraphObj = new TierGraphInfo(entityInfo.getGrpId(), entityInfo.getGphId(),
							entityInfo.getType().equals("D"));
					tierGraphObj.setType(entityInfo.getType());
					tierGraphObj.setEntity(graphInfo.getEntity());
					tierGraphObj.setTierGraphName(graphInfo.getEntity());

					if (entityInfo.getType().equals("S")) {
						tierGraphObj.setAddStrToDerivedFrmula(entityInfo.getDformula());
					} else if (entityInfo.getType().equals("G")) {
						String[] vectorOfEntity = graphNames.getNameOfGroupIndicesByGroupId(tierGraphObj.getTierGroupId());
						String vectorName = getTierVectorByVectorPattern(entityInfo.getVector(),
								extendedOneToOneTierInfoObj.getAcutalNodeName(), vectorOfEntity);
						if (vectorName == null) {
							logger.error("Error in getting vector for tier = {} based on vectorPattern = {} and groupId = {}",
									extendedOneToOneTierInfoObj.getAcutalNodeName(), entityInfo.getVector(), entityInfo.getGrpId());
							// A G graph with no matching vector is dropped from this backend only.
							continue;
						}
						tierGraphObj.addGraphUniqueKeyDTO(vectorName, graphNames);
					} else if (entityInfo.getType().equals("D")) {
						// Unlike the tier path, the pattern is used as written, with no {Name}
						// tokens filled in.
						List<String> tierVectorList = getVectorListByVectorPattern(entityInfo.getGrpId(), entityInfo.getVector(), graphNames);
						tierGraphObj.setDerivedGraph(true);
						int dType = getDerivedGraphType(entityInfo.getdType());
						tierGraphObj.setDerivedGraphType(dType);
						String derivedGraphName = extendedOneToOneTierInfoObj.getAcutalNodeName() + "_" + graphInfo.getEntity()
								+ "_" + dType;
						tierGraphObj.setDerivedGraphName(derivedGraphName);
						tierGraphObj.setDerivedGraphNumber(derivedGraphName.hashCode());
						for (String vectorName : tierVectorList) {
							tierGraphObj.addGraphUniqueKeyDTO(vectorName, graphNames);
						}
						if (tierVectorList.size() == 0) {
							logger.debug(
									"No vector matches for Derived graph, vectorPattern={} for tier={} backend={} entity={}",
									entityInfo.getVector(), extendedOneToOneTierInfoObj.getAcutalNodeName(), backendInfo.getGName(),
									graphInfo.getEntity());
						}
						logger.debug("Derived formula={} for backend={} entity={}", tierGraphObj.getDerivedFormula(),
								backendInfo.getGName(), graphInfo.getEntity());
					}
					// Graphs of any other type are still added, carrying only the basic fields.
					tierBackendObj.getTierGraphDTOList().add(tierGraphObj);
				}
			}
			return tierBackendObj;
		} else {
			logger.error("Tier {} does not matches with the backend pattern={}", extendedOneToOneTierInfoObj.getAcutalNodeName(),
					backendInfo.getMappedTo());
		}

		return null;

	}

	/**
	 * Null params give a null map; on duplicate keys the last value wins.
	 */
	private Map<String, String> getBackendPropMap(List<Param> params) throws Exception {
		if (params == null) {
			return null;
		}
		Map<String, String> propertyMap = new HashMap<String, String>();
		for (int i = 0; i < params.size(); i++) {
			Param paramObj = params.get(i);
			propertyMap.put(paramObj.getKey(), paramObj.getValue());
		}
		return propertyMap;
	}
	
	/**
	 * The nth {letters} token found takes the nth name, quoted as a regex literal. String.replace
	 * swaps every copy of that exact token, so "a.{Tier}.{Tier}" with ["T1"] fills both tokens with
	 * the quoted T1. Digit quantifiers such as {2}
	 * do not match and stay as regex.
	 */
	private String replacePatternBraces(String vectorPattern, List<String> tierNameList) throws Exception {
		// Matches braces holding only letters, including an empty {}.
		String patternString = "\\{[a-zA-Z]*\\}";
		Pattern bPattern = Pattern.compile(patternString);
		Matcher bMatcher = bPattern.matcher(vectorPattern);
		int tierCount = 0;

		// The matcher scans the original string, so a repeated token is found again after its
		// copies were already replaced and still uses up a name slot. For "{A}.{A}.{B}" with
		// ["T1","T2"], both {A} become T1, the second find spends T2 on a no-op, and {B} stays as
		// written.
		while (bMatcher.find()) {
			String matchedString = bMatcher.group();
			if (tierCount < tierNameList.size()) {
				vectorPattern = vectorPattern.replace(matchedString, Pattern.quote(tierNameList.get(tierCount)));
			}
			tierCount++;
		}

		return vectorPattern;
	}

	/**
	 * Returns the first vector in array order that fully matches, ignoring case, or null if none
	 * does.
	 */
	private String getTierVectorByVectorPattern(String vectorPattern, String tierName, String[] vectors) throws Exception {
		logger.debug("Finding vector for tier = {}, vectorPattern = {}", tierName, vectorPattern);
		List<String> tierNameList = new ArrayList<String>(1);
		tierNameList.add(tierName);
		// The tier name goes into the regex quoted, so any regex metacharacters in it match
		// literally.
		Pattern vPattern = Pattern.compile(replacePatternBraces(vectorPattern, tierNameList), Pattern.CASE_INSENSITIVE);
		for (int i = 0; i < vectors.length; i++) {
			Matcher vMatcher = vPattern.matcher(vectors[i]);
			if (vMatcher.matches() == true) {
				return vectors[i];
			}
		}
		return null;
	}

	/**
	 * Returns an empty set, not null, when there are no vectors; vectors too short for tierIndex
	 * add nothing.
	 */
	private HashSet<String> getUniqueTiersOfGroup(int groupId, String[] vectors, int tierIndex) throws Exception {
		HashSet<String> uniqueTierSet = new HashSet<String>();
		if (vectors == null || vectors.length == 0) {
			return uniqueTierSet;
		}

		for (int i = 0; i < vectors.length; i++) {
			String[] levels = rptUtilsBean.split(vectors[i], ExecDashboardConstants.VECTOR_SEPERATOR);
			if (levels != null && levels.length > tierIndex) {
				uniqueTierSet.add(levels[tierIndex]);
			}
		}
		return uniqueTierSet;
	}

	/**
	 * Level names are compared ignoring case; the result is -1 when the group has no hierarchy
	 * string, no level matches, or an exception is logged.
	 */
	public static int getHierarchyIndex(int grpId, GraphNames graphNames, String searchString) {
		int index = -1;
		try {
			String tierStr = graphNames.getHirarchicalComponentByGroupId(grpId);
			if (tierStr == null) {
				return -1;
			}
			tierStr = tierStr.trim();
			// String.split takes the separator as a regex.
			String[] split = tierStr.split(ExecDashboardConstants.VECTOR_SEPERATOR);
			if (null != split) {
				for (int i = 0; i < split.length; i++) {
					if (split[i].equalsIgnoreCase(searchString)) {
						index = i;
						return index;
					}
				}
			}
		} catch (Exception ex) {
			logger.error("Exception = " + grpId, ex);
		}
		return index;
	}

	/**
	 * Position of tierName among the vector's levels, ignoring case; e.g. levels [T1, S1] with
	 * "t1" give 0. A null vector throws inside the try, is logged, and gives -1.
	 */
	public static int getTierIndex(String vector, String tierName) {
		int index = -1;
		try {
			vector = vector.trim();
			String[] split = vector.split(ExecDashboardConstants.VECTOR_SEPERATOR);
			if (null != split) {
				for (int i = 0; i < split.length; i++) {
					if (split[i].equalsIgnoreCase(tierName)) {
						index = i;
						return index;
					}
				}
			}
		} catch (Exception ex) {
			logger.error("Exception = ", ex);
		}
		return index;
	}

	/**
	 * Returns the field itself, which is null until a parse has reached the group loop.
	 */
	public int[] getNonNdGrpArr() {
		return nonNdGrpList;
	}

	public Map<String, List<String>> getNonNdGrpGrph() {
		return nonNdGrpGrph;
	}

	/**
	 * Later parses add to whichever map is set here.
	 */
	public void setNonNdGrpGrph(Map<String, List<String>> nonNdGrpGrph) {
		this.nonNdGrpGrph = nonNdGrpGrph;
	}

}
