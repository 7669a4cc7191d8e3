/*
 * Builds, for a dashboard request, the graph and derived-graph definitions for a set of tiers and,
 * optionally, transactions. Construction reads two tier mapping property files.
 * createTierMappingMap then uses them, with the tier map of a MappedGroupGraphInfo, to map each
 * requested name to a TierMap, and must run before createTierTransInfoMap. That second call walks
 * each mapped tier's actual tiers and splits its graphs into BT and non-BT handling. That handling
 * filters ">"-separated vector names and groups BT vectors per transaction. Results go to shared
 * instance state: plain graph keys to normalGraphUniqueDTOs, and derived graphs to four
 * index-aligned lists numbered by one running counter.
 */
package pac1.Bean.execDashboard;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphName.GroupGraphInfo;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.KPI.dto.MappedGraphsInfo;
import pac1.Bean.KPI.dto.MappedTierInfo;
import pac1.Bean.KPI.dto.TransInfoJSONDataDTO;
import pac1.Bean.MappedGroupGraphInfo;
import pac1.Bean.SubGraphEntity;
import pac1.Bean.TierMap;
import pac1.Bean.TierTransGraphEntity;
import pac1.Bean.TierTransactionInfo;

public class TierMappingInfo implements Serializable
{
	private static final Logger logger = LogManager.getLogger(TierMappingInfo.class);
	/**
	 * Keyed by requested tier or group name; each value's tier list names the actual tiers that
	 * the name covers. Replaced by every createTierMappingMap call.
	 */
	private ConcurrentHashMap<String, TierMap> tierMappingMap = new ConcurrentHashMap<String, TierMap>();
	/**
	 * Keyed by actual tier name, so an actual tier reached through several mapped names shares one
	 * entry and collects graphs from each.
	 */
	private HashMap<String, TierTransactionInfo> hmTierTransactionInfo = new HashMap<String, TierTransactionInfo>();
	private String kpiMapFileName = null;
	private String kpiGroupMapFileName = null;
	private Properties kpiMappingProperites = null;
	private Properties kpiGroupMappingProperites = null;
	/**
	 * Vector names are levels joined by this separator, for example "App>Overall>Overall>Login",
	 * with the tier name as the first level.
	 */
	private String vectorSeparator = ">";
	/**
	 * Comma-separated transaction names, "all", or null; null limits BT processing to tier-level
	 * vectors with no per-transaction grouping.
	 */
	private String transactions;
	private ArrayList<GraphUniqueKeyDTO> normalGraphUniqueDTOs = new ArrayList<GraphUniqueKeyDTO>();

	/**
	 * This list, derivedGraphUniqueKey, derivedGraphNameList and derivedGraphNumberList each gain
	 * one entry per derived graph, in the same call and the same order, so one index describes one
	 * derived graph across all four.
	 */
	private ArrayList<String> derivedGraphFormulaList = new ArrayList<String>();
	private ArrayList<String> derivedGraphUniqueKey = new ArrayList<String>();
	private ArrayList<String> derivedGraphNameList = new ArrayList<String>();

	private ArrayList<Integer> derivedGraphNumberList = new ArrayList<Integer>();
	/**
	 * Running derived graph number, incremented before each use, so the first derived graph
	 * recorded by an instance is numbered 250001.
	 */
	private int derivedGraphNum = 250000;
	/**
	 * Key of the most recently recorded derived graph; callers read it, together with
	 * derivedGraphNum, right after each setDerivedInfoInDerivedDataDTO call to tag a
	 * SubGraphEntity.
	 */
	private String derivedKey = null;
	/**
	 * Vector filter in which "*" becomes ".*" before compiling; other characters keep their
	 * regular expression meaning.
	 */
	private String pattern = null;
	/**
	 * One-based index, as text, of the vector level used as the transaction name; a value that
	 * does not parse or falls outside the vector leaves the last level in use.
	 */
	private String level = null;
	/**
	 * Group ids whose transaction name is always the last vector level, whatever level says.
	 */
	private ArrayList<Integer> overallTxGroupsList = null;
	
	/**
	 * Stores the transaction and pattern filters, then loads the property files at once, so the
	 * mapping methods work on a fully built instance.
	 */
	public TierMappingInfo(final TransInfoJSONDataDTO transInfoJSONDataDTO, final String passedTier, final String transactions, String pattern)
	{
		logger.debug("called.");
		this.transactions = transactions;
		this.pattern = pattern;
		init(transInfoJSONDataDTO);
	}

	/**
	 * File paths must be set before loading, since loadPropertieFiles builds File objects from
	 * them. Calling init again reloads both files into the same, cleared Properties objects.
	 */
	public void init(TransInfoJSONDataDTO transInfoJSONDataDTO)
	{
		logger.debug("method called.");
		initPropertieFiles();
		loadPropertieFiles(transInfoJSONDataDTO);
	}

	/**
	 * Errors other than the reported missing files are only logged, which leaves the affected
	 * Properties empty.
	 */
	private void loadPropertieFiles(TransInfoJSONDataDTO transInfoJSONDataDTO)
	{
		try
		{
			logger.debug("method called.");
			// Reuses an existing Properties object but clears it, so keys removed from a file do
			// not survive a reload.
			if(kpiMappingProperites == null)
			{
				kpiMappingProperites = new Properties();
			}
			else
			{
				kpiMappingProperites.clear();
			}
			if(kpiGroupMappingProperites == null)
			{
				kpiGroupMappingProperites = new Properties();
			}
			else
			{
				kpiGroupMappingProperites.clear();
			}
			File fileKPIMap = new File(kpiMapFileName);
			if(fileKPIMap.exists())
			{
				loadProperties(kpiMappingProperites, fileKPIMap);
			}
			else
			{//fetching properties from old KPI file to REST API file
				// When the REST file is missing, the older default file is copied to the REST
				// path, so later loads find it, and is loaded directly now. If the copy throws,
				// nothing is loaded and the properties stay empty.
				String fileName = Config.getWorkPath() + "/webapps/.flowmaps/default/KPITierMapping.properties";
				File file = new File(fileName);
				if(file.exists())
				{
					File destinationFile = new File(kpiMapFileName);
					try
					{
						DashboardConfigProperties.copyFileUsingStream(file, destinationFile);
						loadProperties(kpiMappingProperites, file);
					}
					catch (IOException exception)
					{
						logger.error("");
						logger.error("Config Error.PLease check properties file.");
					}
				}
			}
			File fileKPIGroupMap = new File(kpiGroupMapFileName);
			if(fileKPIGroupMap.exists())
			{
				loadProperties(kpiGroupMappingProperites, fileKPIGroupMap);
			}
			else
			{//fetching properties from old KPI group file to REST API group file
				String fileName = Config.getWorkPath() + "/webapps/.flowmaps/default/KPITierGroupMapping.properties";
				File file = new File(fileName);
				if(file.exists())
				{
					File destinationFile = new File(kpiGroupMapFileName);
					try
					{
						DashboardConfigProperties.copyFileUsingStream(file, destinationFile);
						loadProperties(kpiGroupMappingProperites, file);
					}
					catch (IOException exception)
					{
						logger.error("");
					}
				}
				else
				{
					// The error is set on the DTO only when both group mapping files are absent; a
					// missing tier mapping file with no fallback leaves its properties empty
					// without an error code.
					transInfoJSONDataDTO.setError("KpiTierMApping files doesn't exists.");
					transInfoJSONDataDTO.setErrorCode(1);
					logger.error("Config Error.PLease check properties file.");
				}
			}
		}
		catch (Exception exception)
		{
			logger.error("Exception : ", exception);
		}
	}

	/**
	 * The finally block closes the stream even when load throws; the IOException itself propagates
	 * to the caller.
	 */
	private static void loadProperties(Properties properties, File file) throws IOException
	{
		FileInputStream inputStream = new FileInputStream(file);
		try
		{
			properties.load(inputStream);
		}
		finally
		{
			inputStream.close();
		}
	}

	private void initPropertieFiles()
	{
		try
		{
			// Both paths sit under the work path from Config and are fixed for every instance.
			kpiMapFileName = Config.getWorkPath() + "/webapps/.flowmaps/default/REST_API_TierMapping.properties";
			kpiGroupMapFileName = Config.getWorkPath() + "/webapps/.flowmaps/default/REST_API_TierGroupMapping.properties";
			logger.debug("Method initialized with tierGroupMapFileName = {}, tierMapFileName = {}", kpiGroupMapFileName, kpiMapFileName);
		}
		catch (Exception exception)
		{
			logger.error("Exception : ", exception);
		}
	}
	/*
	  Maps each passed tier (or every tier for "all") to its TierMap using the
	  tier group mapping and tier mapping properties.
	*/
	public ConcurrentHashMap<String, TierMap> createTierMappingMap(String passedTiers, MappedGroupGraphInfo mappedGroupGraphInfo)
	{
		try {
			// A fresh map per call, so tiers from an earlier request never leak into this result.
			tierMappingMap = new ConcurrentHashMap<String, TierMap>();
			logger.debug("method called. origPassedTier = {}", passedTiers);
			// Names are split on commas without trimming, so "A, B" yields " B", which matches no
			// property value or tier name.
			String[] arrPassedTier = passedTiers.split(",");
			ArrayList<String> listPassedTier = new ArrayList<String>(Arrays.asList(arrPassedTier));
			// Gathers every key from both property files, used afterwards with "all" to find tiers
			// that no mapping mentions.
			ArrayList<String> listAllKeys = new ArrayList<String>();
			for (int i = 0; i < listPassedTier.size(); i++)
			{
				String tempPassedTierName = listPassedTier.get(i);
				// Each property is read as actual tier = mapped name. For example, with T1=Web and
				// T2=Web and passed tier "Web", T1's TierMap is stored under "Web" and T2 is then
				// added to its tier list. The warning is logged once per non-matching entry, not
				// once per passed tier.
				for(Map.Entry<Object,Object> iterator : kpiGroupMappingProperites.entrySet())
				{
					String key = (String)iterator.getKey();
					String value = (String)iterator.getValue();
					if(!listAllKeys.contains(key))
					{
						listAllKeys.add(key);
					}
					// For "all", every actual tier is grouped under its mapped name rather than
					// under the passed name.
					if(tempPassedTierName.equalsIgnoreCase("all"))
					{
						chkAndPutEntryInMap(mappedGroupGraphInfo, key, value);
						continue;
					}
					// Value matching is case-sensitive, unlike the "all" check.
					if(  value.equals( tempPassedTierName) )
					{
						chkAndPutEntryInMap(mappedGroupGraphInfo, key, tempPassedTierName);
					}
					else if(mappedGroupGraphInfo.getTierMap().get(tempPassedTierName) != null)
					{
						chkAndPutEntryInMap( mappedGroupGraphInfo, tempPassedTierName, tempPassedTierName);
					}
					else
					{
						logger.warn("{} Key not available in map", tempPassedTierName);
					}
				}
				//for kpiTier mapping
				for(Map.Entry<Object,Object> iterator : kpiMappingProperites.entrySet())
				{
					String key = (String)iterator.getKey();
					String value = (String)iterator.getValue();
					if(!listAllKeys.contains(key))
					{
						listAllKeys.add(key);
					}
					if(tempPassedTierName.equalsIgnoreCase("all"))
					{
						chkAndPutEntryInMap(mappedGroupGraphInfo, key, value);
						continue;
					}
					if(  value.equals( tempPassedTierName) )
					{
						chkAndPutEntryInMap(mappedGroupGraphInfo, key, tempPassedTierName);
					}
					else if(mappedGroupGraphInfo.getTierMap().get(tempPassedTierName) != null)
					{
						chkAndPutEntryInMap( mappedGroupGraphInfo, tempPassedTierName, tempPassedTierName);
					}
					else
					{
						logger.warn("{} Key not available in map", tempPassedTierName);
					}
				}
			}
			// Only the first passed name is checked, so "all" in a later position groups mapped
			// tiers but does not add unmapped ones.
			if(arrPassedTier[0].equalsIgnoreCase("all"))
			{
				chkAndAddTierInTierMappingMap(mappedGroupGraphInfo, listAllKeys);
			}
			logger.debug("Mapped Tiers ={}", tierMappingMap);
			return tierMappingMap;
		}
		catch (Exception exception)
		{
			logger.error("Exception : ", exception);
			return null;
		}
	}

	/**
	 * Adds, under their own names, the tiers in mappedGroupGraphInfo that appear as keys in
	 * neither property file.
	 */
	private void chkAndAddTierInTierMappingMap(MappedGroupGraphInfo mappedGroupGraphInfo,ArrayList<String> listAllKeys)
	{
		try
		{
			HashMap<String, TierMap> tierMap = mappedGroupGraphInfo.getTierMap();
			// A copy of the key set, so removing mapped names does not alter the source map.
			ArrayList<String> tierNames = new ArrayList<String>(tierMap.keySet());
			for (int i = 0; i < listAllKeys.size(); i++)
			{
				String tierName = listAllKeys.get(i);
				if(tierNames.contains(tierName))
				{
					tierNames.remove(tierName);
				}
			}
			if(tierNames.size() > 0)
			{
				for (int i = 0; i < tierNames.size(); i++)
				{
					String key = tierNames.get(i);
					tierMappingMap.put(key, tierMap.get(key));
				}
			}
		}
		catch (Exception exception)
		{
			logger.error("Exception :-", exception);
		}
	}

	/**
	 * Groups actual tier key under tempPassedTierName. The first call for a name stores key's
	 * TierMap under that name. Later calls add key to that stored TierMap's tier list without
	 * duplicates.
	 */
	private void chkAndPutEntryInMap(MappedGroupGraphInfo mappedGroupGraphInfo, String key, String tempPassedTierName)
	{
		try
		{
			logger.debug("method called.Key ={}, passedTier ={}", key, tempPassedTierName);
			TierMap value = mappedGroupGraphInfo.getTierMap().get(key);
			TierMap tierMap = tierMappingMap.get( tempPassedTierName);
			if(tierMap == null)
			{
				logger.debug("No entry available for key {} in HashMap.So Putting new TeirMap obj in map.", tempPassedTierName);
				// An unknown key (no TierMap) creates no entry, so a later call for the same name
				// can still create it.
				if( tempPassedTierName != null && value != null)
				{
					tierMappingMap.put( tempPassedTierName, value);
				}
			}
			else
			{
				logger.debug("Already an entry available for key {} in HashMap.So adding tier list in map.", tempPassedTierName);
				ArrayList<String> listActualTiers = tierMap.getTierList();
				if(!listActualTiers.contains(key))
				{
					listActualTiers.add(key);
				}
				tierMap.setTierList(listActualTiers);
				tierMappingMap.put( tempPassedTierName, tierMap);
			}
		}
		catch (Exception exception)
		{
			logger.error("Exception : ", exception);
		}
	}

	/*
	  Mapped tiers are stored in tierMappingMap.
	  Loops through the actual tiers of each mapped tier and stores the graph information available in each tier.
	*/
	public HashMap<String, TierTransactionInfo> createTierTransInfoMap(GraphNames graphNames)
	{
		try
		{
			logger.debug("Method called.");
			if(tierMappingMap == null || tierMappingMap.size() == 0)
			{
				logger.error("Getting tierMappingMap null or of zero size.");
				return null;
			}
			// Rebuilt per call so results from an earlier request are dropped.
			hmTierTransactionInfo = new HashMap<String, TierTransactionInfo>();
			for(Map.Entry<String, TierMap> tierMap : tierMappingMap.entrySet())
			{
				String key = tierMap.getKey();
				TierMap value = tierMap.getValue();
				logger.debug("creating TierTransactionMap for key ={}", key);
				if(value == null)
				{
					logger.error("Getting TierMap null for key ={} .So continuing the loop.", key);
					continue;
				}
				ArrayList<String> listActualTiers = value.getTierList();
				if(listActualTiers == null || listActualTiers.size() == 0)
				{
					logger.error("Getting Actual Tier List null or of size zero for key ={} .So continuing the loop.", key);
					continue;
				}
				for (int i = 0; i < listActualTiers.size(); i++)
				{
					String tierName = listActualTiers.get(i);
					logger.debug("creating TierTransactionMap for tierName = {}", tierName);
					// An actual tier met again under another mapped name reuses its
					// TierTransactionInfo, so graph entities merge by display name.
					TierTransactionInfo tierTransactionInfo = hmTierTransactionInfo.get(tierName);
					if(tierTransactionInfo == null)
					{
						tierTransactionInfo = new TierTransactionInfo();
					}
					createTierTransInfo(graphNames, value, tierName, tierTransactionInfo);
					hmTierTransactionInfo.put(tierName, tierTransactionInfo);
				}
			}
			logger.debug("hmTierTransactionInfo ={}", hmTierTransactionInfo);
			return hmTierTransactionInfo;
		}
		catch (Exception exception)
		{
			logger.error("Exception : ", exception);
			return null;
		}
	}

	/**
	 * Hands each mapped graph to the BT or non-BT builder according to its flag; a null graph map
	 * adds nothing.
	 */
	public void createTierTransInfo(GraphNames graphNames, TierMap tierMap, String tierName, TierTransactionInfo tierTransactionInfo)
	{
		try
		{
			logger.debug("method called.tierName ={}", tierName);
			HashMap<String, MappedGraphsInfo> graphMap = tierMap.getHmGraphsInfo();
			if(graphMap == null)
			{
				logger.error("getting graphs map null so returning.");
				return;
			}
			for(Map.Entry<String, MappedGraphsInfo> iterator : graphMap.entrySet() )
			{
				MappedGraphsInfo mappedGraphInfo = iterator.getValue();
				if(mappedGraphInfo.getIsBTTier())
				{
					createAndFillInfoInBTGraphEntity(mappedGraphInfo, graphNames,tierTransactionInfo, tierName);
				}
				else
				{
					createAndFillInfoInNonBTGraphEntity(mappedGraphInfo, graphNames,tierTransactionInfo, tierName);
				}
			}
		}
		catch (Exception exception)
		{
			logger.error("Exception : ", exception);
		}
	}

	/**
	 * Builds a derived-graph entity from the tier's vectors in the graph's group, keyed by graph
	 * display name in tierTransactionInfo. Only the first MappedTierInfo of the graph is read.
	 */
	private void createAndFillInfoInNonBTGraphEntity(MappedGraphsInfo mappedGraphsInfo, GraphNames graphNames, TierTransactionInfo tierTransactionInfo, String tierName)
	{
		try
		{
			logger.debug("method called.");
			MappedTierInfo mappedTierInfo = mappedGraphsInfo.getListMappedTierInfo().get(0);
			int groupId = mappedTierInfo.getGroupId();
			String graphName2 = mappedGraphsInfo.getDisplayName();
			String[] arrVector = graphNames.getNameOfGroupIndicesByGroupId(groupId);
			if(pattern != null)
			{
				ArrayList<String> listMatchVectors = new ArrayList<String>();
				// For example, pattern "App*" compiles to "App.*"; matching itself is done by
				// graphNames.
				Pattern vectorPattern = Pattern.compile(pattern.replace("*", ".*"));
				for (int i = 0; i < arrVector.length; i++)
				{
					if(graphNames.isVectorMachesPattern(arrVector[i], vectorPattern))
					{
						listMatchVectors.add(arrVector[i]);
					}
				}
				arrVector = listMatchVectors.toArray(new String[listMatchVectors.size()]);
			}
			if(arrVector == null)
			{
				return ;
			}
			HashMap<String, TierTransGraphEntity> hmGraphEntity = tierTransactionInfo.getHmGraphEntity();
			if(hmGraphEntity == null)
			{
				hmGraphEntity = new HashMap<String, TierTransGraphEntity>();
				tierTransactionInfo.setHmGraphEntity(hmGraphEntity);
			}
			// An existing entity under the same display name is reused, so vectors from repeated
			// calls accumulate in it.
			TierTransGraphEntity tierTransGraphEntity =  hmGraphEntity.get(graphName2);
			if(tierTransGraphEntity == null)
			{
				tierTransGraphEntity = new TierTransGraphEntity();
				hmGraphEntity.put(graphName2, tierTransGraphEntity);
			}
			ArrayList<String> listNonBTVectors = tierTransGraphEntity.getListNonBTVectors();
			for (int i = 0; i < arrVector.length; i++)
			{
				String vector = arrVector[i];
				// A vector belongs to the tier only when its first level equals tierName exactly:
				// for tier "App", "App>x" has its separator at index 3, equal to the length, while
				// "App2>x" has it at 4 and is skipped.
				if(vector.startsWith(tierName) && vector.indexOf(vectorSeparator) == tierName.length() )
				{
					//only overall vectors are returned for ENDECA.
					if(groupId == 10074)
					{
						try
						{
							// For this group id only, vectors whose third level does not start
							// with "Overall" are skipped; a vector with fewer than three levels
							// throws, is logged, and is still added.
							String tempArr[] = vector.split(">");
							if(!tempArr[2].startsWith("Overall"))
							{
								continue;
							}
						}
						catch (Exception exception)
						{
							logger.error("Exception in accessing vector index of ENDECA.",exception);
						}
						logger.debug("Adding vector ={}", vector);
					}
					if(listNonBTVectors == null)
					{
						listNonBTVectors = new ArrayList<String>();
						tierTransGraphEntity.setListNonBTVectors(listNonBTVectors);
					}
					listNonBTVectors.add(vector);
				}
			}
			// Non-BT graphs are always treated as derived, whatever vectors were found.
			tierTransGraphEntity.setDerived(true);
			String dervationFormula = mappedTierInfo.getDerivedFormula();
			generateDerivedGraphDTOsForNonBTVectors(tierTransGraphEntity, mappedTierInfo, dervationFormula, graphNames, tierName);
		}
		catch (Exception exception)
		{
			logger.error("Exception :-", exception);
		}
	}

	/**
	 * Emits three derived graphs over the tier's non-BT vectors: the mapped formula, then the max
	 * and min forms, each linked to the entity by a SubGraphEntity.
	 */
	private void generateDerivedGraphDTOsForNonBTVectors(TierTransGraphEntity tierTransGraphEntity, MappedTierInfo mappedTierInfo, String dervationFormula, GraphNames graphNames, String tierName)
	{
		try
		{
			ArrayList<String> listNonBTVectors = tierTransGraphEntity.getListNonBTVectors();
			ArrayList<GraphUniqueKeyDTO> derivedGraphDTOs = new ArrayList<GraphUniqueKeyDTO>();
			String graphDisplayName = "";
			if(listNonBTVectors == null)
			{
				logger.error("getting non Bt vectors null");
				return;
			}
			for (int i = 0; i < listNonBTVectors.size(); i++)
			{
				// graphDisplayName ends up holding the name resolved for the last vector and is
				// used for all three derived graphs.
				GraphUniqueKeyDTO tempGraphDTO = new GraphUniqueKeyDTO(mappedTierInfo.getGroupId(), mappedTierInfo.getGraphId().shortValue(), listNonBTVectors.get(i), graphNames);
				graphDisplayName = graphNames.getGraphNameByGraphUniqueKeyDTO(tempGraphDTO, false);
				derivedGraphDTOs.add(tempGraphDTO);
			}
			// The three passes equal three sequential calls. If derivedGraphNum is 250000 on
			// entry, the sub graphs get 250001, 250002 and 250003, each with the key recorded in
			// the same pass.
			for(int i = 0; i < 3; i++)
			{
				if( i == 0)
				{
					setDerivedInfoInDerivedDataDTO(derivedGraphDTOs, dervationFormula, graphDisplayName, tierName, mappedTierInfo.getGroupId(),mappedTierInfo.getGraphId().shortValue() );
					SubGraphEntity graphEntity = new SubGraphEntity();
					// Reads the counter and key just updated by setDerivedInfoInDerivedDataDTO;
					// moving these reads before that call would tag the sub graph with the
					// previous derived graph.
					graphEntity.setDerivedGraphNum(derivedGraphNum);
					graphEntity.setDervGraphKey(derivedKey);
					tierTransGraphEntity.getSubGraphEntityList().add(graphEntity);
				}
				else if( i == 1)
				{
					setDerivedInfoInDerivedDataDTO(derivedGraphDTOs, DerivedGraphInfo.DERIVED_MAX_NAME, graphDisplayName, tierName, mappedTierInfo.getGroupId(),mappedTierInfo.getGraphId().shortValue() );
					SubGraphEntity  graphEntity = new SubGraphEntity();
					graphEntity.setDerivedGraphNum(derivedGraphNum);
					graphEntity.setDervGraphKey(derivedKey);
					tierTransGraphEntity.getSubGraphEntityList().add(graphEntity);
				}
				else if( i == 2)
				{
					setDerivedInfoInDerivedDataDTO(derivedGraphDTOs, DerivedGraphInfo.DERIVED_MIN_NAME, graphDisplayName, tierName, mappedTierInfo.getGroupId(),mappedTierInfo.getGraphId().shortValue() );
					SubGraphEntity  graphEntity = new SubGraphEntity();
					graphEntity.setDerivedGraphNum(derivedGraphNum);
					graphEntity.setDervGraphKey(derivedKey);
					tierTransGraphEntity.getSubGraphEntityList().add(graphEntity);
				}
			}
		}
		catch (Exception exception)
		{
			logger.error("Exception :-", exception);
		}
	}

	/**
	 * Picks the tier-level vectors for a BT graph, decides whether it is plain or derived, groups
	 * vectors by transaction when transactions are requested, and then emits graph keys.
	 */
	private void createAndFillInfoInBTGraphEntity(MappedGraphsInfo mappedGraphsInfo, GraphNames graphNames, TierTransactionInfo tierTransactionInfo, String tierName)
	{
		try
		{
			logger.debug("method called.");
			MappedTierInfo mappedTierInfo = mappedGraphsInfo.getListMappedTierInfo().get(0);
			int groupId = mappedTierInfo.getGroupId();
			String graphName2 = mappedGraphsInfo.getDisplayName();
			HashMap<String, TierTransGraphEntity> hmGraphEntity = tierTransactionInfo.getHmGraphEntity();
			if(hmGraphEntity == null)
			{
				hmGraphEntity = new HashMap<String, TierTransGraphEntity>();
				tierTransactionInfo.setHmGraphEntity(hmGraphEntity);
			}
			TierTransGraphEntity tierTransGraphEntity =  hmGraphEntity.get(graphName2);
			if(tierTransGraphEntity == null)
			{
				tierTransGraphEntity = new TierTransGraphEntity();
				hmGraphEntity.put(graphName2, tierTransGraphEntity);
			}
			// Tier-level totals; the AllTransactions form is preferred when both exist.
			String allTxVectorName = tierName + ">Overall>Overall>AllTransactions";
			String overAllVectorName = tierName + ">Overall>Overall>Overall";
			String[] arrVector = graphNames.getNameOfGroupIndicesByGroupId(groupId);
			// Keeps vectors whose status flag is false, reading arrVector at the same index as
			// each flag.
			boolean[] arrVectorStatus = graphNames.getGroupGraphMap().get(groupId).getGraphNameCommonInfo().getArrVectorStatus();
			ArrayList<String> listVectors = new ArrayList<String>();
			for (int i = 0; i < arrVectorStatus.length; i++)
			{
				if(!arrVectorStatus[i])
				{
					listVectors.add(arrVector[i]);
				}
			}
			if(pattern != null)
			{
				ArrayList<String> listMatchVectors = new ArrayList<String>();
				Pattern vectorPattern = Pattern.compile(pattern.replace("*", ".*"));
				Iterator<String> iterator = listVectors.iterator();
				while (iterator.hasNext()) 
				{
					String vector = iterator.next();
					if(graphNames.isVectorMachesPattern(vector, vectorPattern))
					{
						listMatchVectors.add(vector);
					}
				}
				listVectors = listMatchVectors;
			}
			ArrayList<String> listBTVectors =  tierTransGraphEntity.getListBTVectors();
			if(listBTVectors == null)
			{
				listBTVectors = new ArrayList<String>();
				tierTransGraphEntity.setListBTVectors(listBTVectors);
			}
			boolean bOverAllVectorAvailable = false;
			// A tier-level total makes the graph plain (not derived) and limits its BT vectors to
			// that one vector.
			if(listVectors.contains(allTxVectorName) || listVectors.contains(overAllVectorName))
			{
				logger.debug("OverAll vector is available so adding in overAllVectorslist.");
				if(listVectors.contains(allTxVectorName))
				{
					listBTVectors.add(allTxVectorName);
				}
				else
				{
					listBTVectors.add(overAllVectorName);
				}
				tierTransGraphEntity.setDerived(false);
				bOverAllVectorAvailable = true;
			}
			// Without a total, vectors of the tier ending in "Overall" or "AllTransactions" are
			// combined as a derived graph.
			if(!bOverAllVectorAvailable)
			{
				for (int i = 0; i < listVectors.size(); i++)
				{
					String vector = listVectors.get(i);
					if(vector.startsWith(tierName) && (vector.endsWith("Overall") || vector.endsWith("AllTransactions")))
					{
						listBTVectors.add(vector);
					}
				}
				if(listBTVectors.size() > 0)
				{
					tierTransGraphEntity.setDerived(true);
				}
			}
			// Last fallback: every vector starting with tierName. This is a prefix match only,
			// unlike the separator check used for non-BT vectors.
			if( listBTVectors == null || listBTVectors.size() == 0)
			{
				for (int i = 0; i < listVectors.size(); i++)
				{
					String vector = listVectors.get(i);
					if(vector.startsWith(tierName) )
					{
						listBTVectors.add(vector);
					}
				}
				if(listBTVectors.size() > 0)
				{
					tierTransGraphEntity.setDerived(true);
				}
			}
			HashMap<String, TierTransGraphEntity> hmTransactionVectors = tierTransGraphEntity.getHmTransactionVectors();
			if(hmTransactionVectors == null)
			{
				hmTransactionVectors = new HashMap<String, TierTransGraphEntity>();
				tierTransGraphEntity.setHmTransactionVectors(hmTransactionVectors);
			}
			// Transaction grouping happens only when transactions were requested; otherwise
			// hmTransactionVectors stays empty.
			if(transactions != null )
			{					
				for (int i = 0; i < listVectors.size(); i++)
				{
					String vector = listVectors.get(i);
					String txName = null;
					if(vector.startsWith(tierName))
					{
						String tempArr[] = vector.split(">");
						int txLevel = 0;
						// With level "4", "App>Srv>Inst>Login" gives "Login" (index 3). An
						// unparsable level leaves txLevel at 0, and an out-of-range index leaves
						// txName null; both fall back to the last level.
						if(level != null)
						{
							try
							{
								txLevel = Integer.parseInt(level);
								txName  = tempArr[txLevel-1];
							}
							catch (Exception exception)
							{
							}
						}
						// overallTxGroupsList is read only when a non-zero level produced a name,
						// because the earlier tests short-circuit.
						if(txLevel == 0 || txName == null || overallTxGroupsList.contains(mappedTierInfo.getGroupId()) )
						{
							txName = vector.substring(vector.lastIndexOf(vectorSeparator)+1, vector.length());
						}
						TierTransGraphEntity tierTransGraphEntity1 = hmTransactionVectors.get(txName);
						if(tierTransGraphEntity1 == null)
						{
							tierTransGraphEntity1 = new TierTransGraphEntity();
							hmTransactionVectors.put(txName, tierTransGraphEntity1);
						}
						ArrayList<String> listTransVectors = tierTransGraphEntity1.getListTransVectors();
						if( listTransVectors == null)
						{
							listTransVectors = new ArrayList<String>();
							tierTransGraphEntity1.setListTransVectors(listTransVectors);
						}
						// Example in a derived graph: with "App>Overall>Overall>Login" and
						// "App>Srv1>Inst1>Login" both present, both map to "Login", and the
						// else-if branch keeps only the Overall>Overall vector for that
						// transaction.
						String tempOverAllVectorName =  tierName + ">Overall>Overall";
						// A plain graph has a tier-level total, so only vectors under
						// tier>Overall>Overall are grouped per transaction.
						if(!tierTransGraphEntity.isDerived() && vector.startsWith(tempOverAllVectorName))
						{
							listTransVectors.add(vector);
							tierTransGraphEntity1.setListTransVectors(listTransVectors);
							hmTransactionVectors.put(txName, tierTransGraphEntity1);
						}
						else if(listVectors.contains(tempOverAllVectorName+vectorSeparator+txName))
						{
							if(vector.equals( tempOverAllVectorName + vectorSeparator + txName ))
							{
								listTransVectors.add(vector);
								tierTransGraphEntity1.setListTransVectors(listTransVectors);
								hmTransactionVectors.put(txName, tierTransGraphEntity1);
							}
						}
						else
						{
							// With no per-transaction total, every vector whose first level is
							// exactly tierName joins the group.
							if(vector.startsWith(tierName) && vector.indexOf(vectorSeparator) == tierName.length() )
							{
								if(!listTransVectors.contains(tempOverAllVectorName+vectorSeparator+txName) )
								{
									listTransVectors.add(vector);
									tierTransGraphEntity1.setListTransVectors(listTransVectors);
									hmTransactionVectors.put(txName, tierTransGraphEntity1);
								}
							}
						}
					}
				}
			}
			tierTransGraphEntity.setHmTransactionVectors(hmTransactionVectors);
			String dervationFormula = mappedTierInfo.getDerivedFormula();
			generateDerivedGraphDTOsForBTVectors(tierTransGraphEntity, mappedTierInfo, dervationFormula, hmTransactionVectors, graphNames, tierName);
		}
		catch (Exception exception)
		{
			logger.error("Exception :-", exception);
		}
	}

	/**
	 * Turns the collected BT vectors into graph keys: plain keys when no transactions are
	 * requested, otherwise per-transaction keys and, for derived graphs, three derived graphs per
	 * transaction.
	 */
	private void generateDerivedGraphDTOsForBTVectors(TierTransGraphEntity tierTransGraphEntity, MappedTierInfo mappedTierInfo, String dervationFormula, HashMap<String, TierTransGraphEntity> hmTransactionVectors, GraphNames graphNames, String tierName)
	{
		try
		{
			ArrayList<GraphUniqueKeyDTO> dtos;
			ArrayList<GraphUniqueKeyDTO> derivedGraphDTOs = new ArrayList<GraphUniqueKeyDTO>();
			dtos = new ArrayList<GraphUniqueKeyDTO>();
			boolean derivedGraph = tierTransGraphEntity.isDerived();
			ArrayList<String> listBTVectors = tierTransGraphEntity.getListBTVectors();
			String graphDisplayName = "";
			// An entity with no BT vectors adds nothing, even when transaction groups exist.
			if(listBTVectors == null || listBTVectors.size() == 0)
			{
				logger.error("getting BtVectors null.");
				return;
			}
			// With no transactions requested, each BT vector becomes a plain key, derived or not,
			// and no derived formulas are made.
			if(listBTVectors != null && transactions == null)
			{
				logger.debug("prcess overall vectors.");
				for (int i = 0; i < listBTVectors.size(); i++)
				{
					String vector = listBTVectors.get(i);
					GraphUniqueKeyDTO tempGraphDTO = new GraphUniqueKeyDTO(mappedTierInfo.getGroupId(),  mappedTierInfo.getGraphId().shortValue(), vector, graphNames);
					graphDisplayName = graphNames.getGraphNameByGraphUniqueKeyDTO(tempGraphDTO, false);
					dtos.add(tempGraphDTO);
					
				}
			}
			else
			{
				logger.debug("Processing for specified transaction.");
				ArrayList<String> listTx = new ArrayList<String>();
				// "all", in any case, uses every grouped transaction name; otherwise the
				// comma-separated names are used as given, and names with no group are skipped.
				if(transactions != null && !transactions.equalsIgnoreCase("all"))
				{
					logger.debug("Transaction got from url ={}", transactions);
					String tempTxArr[] = transactions.split(",");
					listTx = new ArrayList<String>(Arrays.asList(tempTxArr));
				}
				else
				{
					logger.debug("processing all transaction.");
					listTx = new ArrayList<String>(hmTransactionVectors.keySet());
				}
				logger.debug("tx size ={}",listTx.size());
				for (int i = 0; i < listTx.size(); i++)
				{
					if(hmTransactionVectors.containsKey(listTx.get(i)))
					{
						TierTransGraphEntity tierTransGraphEntity2 = hmTransactionVectors.get(listTx.get(i));
						ArrayList<String> listTransVectors = tierTransGraphEntity2.getListTransVectors();
						derivedGraphDTOs = new ArrayList<GraphUniqueKeyDTO>();
						for (int j = 0; j < listTransVectors.size(); j++)
						{
							String vector = listTransVectors.get(j);
							GraphUniqueKeyDTO tempGraphDTO = new GraphUniqueKeyDTO(mappedTierInfo.getGroupId(), mappedTierInfo.getGraphId().shortValue(), vector, graphNames);
							derivedGraphDTOs.add(tempGraphDTO);
							dtos.add(tempGraphDTO);
							// graphDisplayName is not reset per transaction, so a transaction with
							// no vectors reuses the name from the one before.
							graphDisplayName = graphNames.getGraphNameByGraphUniqueKeyDTO(tempGraphDTO, false);
						}
						// For example, graph name "Resp" and transaction "Login" give
						// "Resp_Login".
						String tempGraphDisplayName = graphDisplayName+ "_"+listTx.get(i);
						if(derivedGraph)
						{
							createDerivedGraphs(derivedGraphDTOs, dervationFormula, tempGraphDisplayName, tierName, hmTransactionVectors.get(listTx.get(i)),	listTx.get(i), mappedTierInfo.getGroupId(), mappedTierInfo.getGraphId().shortValue());
						}
					}
				}
			}
			// Derived graphs were already emitted through createDerivedGraphs, so only plain
			// graphs, and the BT vectors collected when no transactions are asked for, add their
			// keys here.
			if(!derivedGraph || transactions == null)
			{
				// These keys are added to a list that persists across calls and is never cleared
				// here, so repeated processing adds duplicates.
				normalGraphUniqueDTOs.addAll(dtos);
			}
		}
		catch (Exception exception)
		{
			logger.error("Exception:-", exception);
		}
	}

	/**
	 * Same three derived graphs as the non-BT path, but each SubGraphEntity also carries the
	 * transaction name and goes to that transaction's entity.
	 */
	private void createDerivedGraphs(ArrayList<GraphUniqueKeyDTO> derivedGraphDTOs, String dervationFormula, String tempGraphDisplayName, String tierName, TierTransGraphEntity tierTransGraphEntity2, String key, int groupId, int graphId)
	{
		try
		{
			for(int i = 0; i < 3; i++)
			{
				if( i == 0)
				{
					setDerivedInfoInDerivedDataDTO(derivedGraphDTOs, dervationFormula, tempGraphDisplayName, tierName, groupId, graphId);
					SubGraphEntity graphEntity = new SubGraphEntity();
					graphEntity.setDerivedGraphNum(derivedGraphNum);
					graphEntity.setDervGraphKey(derivedKey);
					graphEntity.setEntity(key);
					tierTransGraphEntity2.getSubGraphEntityList().add(graphEntity);
				}
				else if( i == 1)
				{
					setDerivedInfoInDerivedDataDTO(derivedGraphDTOs, DerivedGraphInfo.DERIVED_MAX_NAME, tempGraphDisplayName, tierName, groupId,graphId );
					SubGraphEntity graphEntity = new SubGraphEntity();
					graphEntity.setDerivedGraphNum(derivedGraphNum);
					graphEntity.setDervGraphKey(derivedKey);
					graphEntity.setEntity(key);
					tierTransGraphEntity2.getSubGraphEntityList().add(graphEntity);
				}
				else if( i == 2)
				{
					setDerivedInfoInDerivedDataDTO(derivedGraphDTOs, DerivedGraphInfo.DERIVED_MIN_NAME, tempGraphDisplayName, tierName, groupId, graphId); 
					SubGraphEntity graphEntity = new SubGraphEntity();
					graphEntity.setDerivedGraphNum(derivedGraphNum);
					graphEntity.setDervGraphKey(derivedKey);
					graphEntity.setEntity(key);
					tierTransGraphEntity2.getSubGraphEntityList().add(graphEntity);
				}
			}
		}
		catch (Exception exception)
		{
			logger.error("Exception:-", exception);
		}
	}

	/**
	 * Records one derived graph. The name is "<formulaType>_<displayName>_<tierName>" and the key
	 * combines tier, formula type, group id and graph id. Transaction and display name are not in
	 * the key, so several transactions of one tier and graph share it.
	 */
	private void setDerivedInfoInDerivedDataDTO(ArrayList<GraphUniqueKeyDTO> derivedDtos, String derivedFormulaType, String tempGraphDisplayName, String tierName, int integer, int graphId)
	{
		try
		{
			StringBuilder derExp = getExpFromFormula(derivedDtos, derivedFormulaType);
			String derivedName = derivedFormulaType + "_" + tempGraphDisplayName + "_"+ tierName;
			derivedKey = null;
			logger.trace("derExp == {}" ,derExp);
			// For example, tier "App", formula type F, group 10 and graph 3 give "tiername
			// _App_formulaType_F_groupId_10_graphId_3".
			derivedKey = "tiername _" + tierName + "_formulaType_" + derivedFormulaType + "_groupId_"+integer+"_graphId_"+graphId;
			derivedGraphNameList.add(derivedName);
			derivedGraphFormulaList.add(derExp.toString());
			logger.trace("key is - {}", derivedKey);
			derivedGraphUniqueKey.add(derivedKey);
			// Incremented before it is stored, so the list and derivedGraphNum both hold the
			// number just assigned.
			derivedGraphNum++;
			derivedGraphNumberList.add(derivedGraphNum);
		}
		catch (Exception exception)
		{
			logger.error("Exception :-", exception);
		}
	}

	/**
	 * Joins one term per DTO with '+', each as "<type>_<group>.<graph>.[<vector>]". For example,
	 * type F, group 10 and graph 3 with vectors "App>A" and "App>B" give
	 * "F_10.3.[App>A]+F_10.3.[App>B]". An empty list gives an empty expression.
	 */
	private StringBuilder getExpFromFormula(ArrayList<GraphUniqueKeyDTO> dtos, String formulaType)
	{
		try
		{
			// The capacity of 100 characters per DTO is only an initial size; the builder grows as
			// needed.
			StringBuilder derFormula = new StringBuilder(dtos.size()*100);
			boolean first = true;
			for(GraphUniqueKeyDTO graphUniqueKeyDTO : dtos)
			{
				if( !first )
				{
					derFormula.append('+');
				}
				derFormula.append(formulaType).append('_');
				derFormula.append(graphUniqueKeyDTO.getGroupId()).append('.');
				derFormula.append(graphUniqueKeyDTO.getGraphId()).append('.');
				derFormula.append('[').append(graphUniqueKeyDTO.getVectorName()).append(']');
				first=false;
			}
			return derFormula ;
		}
		catch (Exception exception)
		{
			logger.error("Exception :", exception);
			return null;
		}
	}

	public HashMap<String, TierTransactionInfo> getHmTierTransactionInfo()
	{
		return hmTierTransactionInfo;
	}

	public void setHmTierTransactionInfo(HashMap<String, TierTransactionInfo> hmTierTransactionInfo)
	{
		this.hmTierTransactionInfo = hmTierTransactionInfo;
	}
	public ConcurrentHashMap<String, TierMap> getTierMappingMap()
	{
		return tierMappingMap;
	}
	public void setTierMappingMap(ConcurrentHashMap<String, TierMap> tierMappingMap)
	{
		this.tierMappingMap = tierMappingMap;
	}

	public ArrayList<GraphUniqueKeyDTO> getNormalGraphUniqueDTOs()
	{
		return normalGraphUniqueDTOs;
	}

	public void setNormalGraphUniqueDTOs(ArrayList<GraphUniqueKeyDTO> normalGraphUniqueDTOs)
	{
		this.normalGraphUniqueDTOs = normalGraphUniqueDTOs;
	}

	public ArrayList<String> getDerivedGraphFormulaList()
	{
		return derivedGraphFormulaList;
	}

	public void setDerivedGraphFormulaList(ArrayList<String> derivedGraphFormulaList)
	{
		this.derivedGraphFormulaList = derivedGraphFormulaList;
	}

	public ArrayList<Integer> getDerivedGraphNumberList()
	{
		return derivedGraphNumberList;
	}

	public void setDerivedGraphNumberList(ArrayList<Integer> derivedGraphNumberList)
	{
		this.derivedGraphNumberList = derivedGraphNumberList;
	}

	public ArrayList<String> getDerivedGraphNameList()
	{
		return derivedGraphNameList;
	}

	public void setDerivedGraphNameList(ArrayList<String> derivedGraphNameList)
	{
		this.derivedGraphNameList = derivedGraphNameList;
	}

	public ArrayList<String> getDerivedGraphUniqueKey()
	{
		return derivedGraphUniqueKey;
	}

	public void setDerivedGraphUniqueKey(ArrayList<String> derivedGraphUniqueKey)
	{
		this.derivedGraphUniqueKey = derivedGraphUniqueKey;
	}
	
	public String getLevel()
	{
		return level;
	}
	
	/**
	 * Read during BT grouping, so it must be set before createTierTransInfoMap to take effect.
	 */
	public void setLevel(String level)
	{
		this.level = level;
	}
	
	public ArrayList<Integer> getOverallTxGroupsList()
	{
		return overallTxGroupsList;
	}
	
	/**
	 * Needs to be set before BT grouping whenever level is set, because it is consulted once a
	 * level yields a transaction name.
	 */
	public void setOverallTxGroupsList(ArrayList<Integer> overallTxGroupsList)
	{
		this.overallTxGroupsList = overallTxGroupsList;
	}
	
	public String getTransactions()
	{
		return transactions;
	}
	
	public void setTransactions(String transactions)
	{
		this.transactions = transactions;
	}

	public String getPattern()
	{
		return pattern;
	}

	public void setPattern(String pattern)
	{
		this.pattern = pattern;
	}

	public static void main(String[] args)
	{
	}
}
