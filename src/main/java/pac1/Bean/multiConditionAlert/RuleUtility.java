/*
 * Resolves the vector names of a metric group into hierarchy paths that match per-level rule
 * patterns, and answers the related checks for alert rules. getTierServerInstancePerGroupId reads
 * a group's vector names into the static nested map hMap, stores the level names in
 * hierarchicalCompon, and seeds the static result list arrVecList with tier choices.
 * validatePattern then compiles one pattern per level and walks hMap through validateExp,
 * checkServerList, checkInstanceList, checkPoolList and checkLevel5, adding every surviving path
 * to arrVecList. The serverList, instanceList, poolList and level5 listings read the same static
 * state, so hMap and hierarchicalCompon must be built before any of them run. Other helpers expand
 * wildcard patterns against a group's vectors, check rules against load-baseline tiers, read
 * scenario keywords and map byte codes to labels.
 */
package pac1.Bean.multiConditionAlert;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize;

import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.Config;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphName.GroupGraphInfo;
import pac1.Bean.Scenario;
import pac1.Bean.rptUtilsBean;

/**
 * All hierarchy state is held in static fields shared by every caller, so two groups cannot be
 * resolved at the same time; each call to getTierServerInstancePerGroupId or validatePattern
 * replaces what the previous call left.
 */
public class RuleUtility implements Serializable{
	private static final Logger logger = LogManager.getLogger(RuleUtility.class);
	private static final long serialVersionUID = 6890778954901871789L;
	/**
	 * Set only through setAlertRuleManageDTO, which also gives the instance a new message buffer.
	 */
	private AlertExRuleManageDTO alertRuleManageDTO;
	/**
	 * Replaced with an empty buffer each time a DTO is set, so text appended for one DTO does not
	 * carry over to the next.
	 */
	private StringBuffer strBuff = null;
	/**
	 * Raw pattern text for each level, index 0 being the tier. It is consulted when the compiled
	 * pattern for that level is null, either to accept every name when it reads "All" or to
	 * require an exact name.
	 */
	private static String arrPatternList[];

	/**
	 * Compiled pattern for each level, parallel to arrPatternList. A null entry means the level is
	 * compared literally instead of by regex.
	 */
	private static Pattern expression[];
	/**
	 * Tier, then server, then instance, then pool, mapped to the fifth-level names. Levels below
	 * the deepest level seen for a path stay null, so every reader checks for null before
	 * descending.
	 */
	private static HashMap <String, HashMap <String, HashMap <String, HashMap <String, Vector <String>>>>> hMap = new HashMap <String, HashMap <String, HashMap <String, HashMap <String, Vector <String>>>>>();

	/**
	 * Output list returned by getTierServerInstanceListByPattern. It holds either the tier choices
	 * from getTierServerInstancePerGroupId or the matched paths from validatePattern, whichever
	 * ran last.
	 */
	private static ArrayList <String> arrVecList =  new ArrayList <String> ();
	/**
	 * Level names from the group topology split on ">". Index 2 and above are used to build the
	 * "-- Select ... --" placeholder labels, so the deeper listings need a topology with that many
	 * levels.
	 */
	private static String hierarchicalCompon [];

	/**
	 * Used as a StringTokenizer delimiter set in getVectorListForAdvance and as a regex in
	 * getVectorsForGroupTiers. It is public and not final, so a value assigned elsewhere changes
	 * how both of them split names.
	 */
	public static String vectorSeperator = ">"; 

	public void setAlertRuleManageDTO(AlertExRuleManageDTO alertRuleManageDTO)
	{
		this.alertRuleManageDTO = alertRuleManageDTO;
		strBuff = new StringBuffer();
	}

	/**
	 * Creates the rules file under ALERT_WORK_PATH on first use and gives it the owner appuser.
	 * The object is then written as pretty-printed JSON with null fields left out, overwriting the
	 * previous content. Any exception, from file creation, the ownership change or serialization,
	 * is logged and returns false.
	 */
	public static boolean writeRuleInFile(Object rulesTemplateDTO)
	{
		String alertRulefileName = AlertConstants.ALERT_WORK_PATH + "alertRules.json";
		try
		{
			File file1 = new File(alertRulefileName);
      if(!file1.exists())
      {
        file1.createNewFile();
        AlertUtility.changeOwnerOfFile(alertRulefileName, "appuser.appuser");
      }

			ObjectMapper mapper = new ObjectMapper();
			// Do not add NULL values to JSON
			mapper.setSerializationInclusion(JsonSerialize.Inclusion.NON_NULL);
			mapper.writerWithDefaultPrettyPrinter().writeValue(file1, rulesTemplateDTO);
			return true;
		}
		catch(Exception e)
		{
			logger.error("Exception in writing to file:{}", alertRulefileName, e);
			return false;
		}
	}

	/**
	 * Copies the tier keys of hMap in HashMap iteration order, so the order of tiers is not
	 * defined. Returns null if the copy fails.
	 */
	private static String [] tierArr()
	{
		try
		{
			String arrTier [] = new String[hMap.size()];
			Iterator <String> it =  hMap.keySet().iterator();

			for(int i = 0; it.hasNext(); i++)
				arrTier[i] =  it.next();

			logger.trace("Total Tiers : {}", arrTier.length);
			return arrTier;
		}
		catch(Exception e)
		{
			logger.error("Exception - " , e);
			return null;
		}
	}
	
	/**
	 * Turns wildcard text into a regex: each "*" becomes ".*", each "+" becomes ".+" and "ALL"
	 * becomes ".*". It then keeps the group index names that isVectorMachesPattern accepts level
	 * by level. For example, "T1>*" becomes "T1>.*" and keeps "T1>S1" but not "T2>S1". Returns
	 * null if anything throws, for example when the group has no index names.
	 */
	public static Vector <String> calcDataForTableWrapper(String pattern, int groupID, GraphNames gName)
	{
		Vector <String> vecIndices = new Vector<String>();
		try
		{
			logger.trace("Method Called.groupId : {}, pattern : {}", groupID, pattern);
			String groupIndices[] = gName.getNameOfGroupIndicesByGroupId(groupID);
			
			// Stars are replaced first, so the dots added here are not touched by the later
			// replacements.
			if(pattern.contains("*"))
				pattern = pattern.replace("*", ".*");
			if(pattern.contains("+"))
				pattern = pattern.replace("+", ".+");
			if(pattern.contains("ALL"))
				pattern = pattern.replace("ALL", ".*");
	
			Pattern p1 = Pattern.compile(pattern);
			for(int cnt1=0; cnt1<groupIndices.length; cnt1++)
			{
				String grpIndiceName = groupIndices[cnt1];
				if(isVectorMachesPattern(grpIndiceName, p1))
				{
					vecIndices.add(grpIndiceName);
					logger.trace("vectorName : {}, Show1 :{}" , grpIndiceName, vecIndices);
				}
			}
			return vecIndices;
		}catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Matches each non-deleted vector of the group level by level against the entries of
	 * alVectorName. The entries are rewritten in the caller's list, with "*" becoming ".*" and "+"
	 * becoming ".+". Returns the matching full vector names in GDF order. The result is empty when
	 * the group has no vectors or no GroupGraphInfo. If an exception occurs, it returns whatever
	 * had been collected up to that point.
	 */
	public static Vector <String> getVectorListForAdvance(ArrayList<String> alVectorName, int groupID, GraphNames gName)
	{
		logger.debug("method called. levelVectorList : {}" , alVectorName);
		// This local array hides the static expression field, so advanced matching leaves the
		// validatePattern state untouched.
		Pattern[] expression=null;							
		Vector <String> vecStr = new Vector<String>();		
		try{
			expression=new Pattern[alVectorName.size()];
			for(int i=0;i<alVectorName.size();i++)
			{
				alVectorName.set(i, alVectorName.get(i).replace("*", ".*"));
				alVectorName.set(i, alVectorName.get(i).replace("+", ".+"));
				expression[i] = Pattern.compile(alVectorName.get(i));
			}
			
			String arrVecName[] = gName.getVectorNamesArrByGroupId(groupID);
			if(arrVecName==null) return vecStr;
	
			GroupGraphInfo ggInfo = gName.getGroupGraphMap().get(groupID);
			if(ggInfo == null)
				return vecStr;
			// Vectors flagged as deleted in the group's status array are dropped before matching.
			String tmpArrVector[] = getVectorsPresentInGDF(arrVecName, ggInfo.getGraphNameCommonInfo().getArrVectorStatus());
			for(int i=0;i<tmpArrVector.length;i++)
			{
				boolean valid=true;
				StringTokenizer st = new StringTokenizer(tmpArrVector[i],vectorSeperator);
				String vectTokens[]=new String[st.countTokens()];
				
				for (int cnt1=0; cnt1<vectTokens.length; cnt1++)
					vectTokens[cnt1] = st.nextToken();
				
				// tot is the index of the vector's last level. When j reaches it, that level's
				// match decides the result and matching stops, so pattern levels deeper than the
				// vector are ignored. For example, patterns [T1, .*, .*] against "T1>S1" accept it
				// after comparing "S1" with ".*".
				int tot=vectTokens.length-1;
				for(int j=0;j<alVectorName.size();j++)
				{
					if(tot==j)
					{
						if(isVectorMatchesPatternNew(vectTokens[j] , expression[j]))
							valid=true;
						else
							valid=false;
						break;
					}
					// Any earlier level that fails rejects the vector at once. When the vector is
					// deeper than the patterns, only the first alVectorName.size() levels are
					// compared, so [T1, .*] accepts "T1>S1>I1".
					if(!isVectorMatchesPatternNew(vectTokens[j] , expression[j]))
					{
						valid=false;
						break;
					}
				}
				if(valid)
					vecStr.add(tmpArrVector[i]);
				
			}
		}catch(Exception e){
			return vecStr;
		}
		return vecStr;
	}
	
	
	
	/**
	 * Requires the whole name to match, as Matcher.matches does, not just a part of it. Any
	 * exception, such as a null name, gives false.
	 */
	public static boolean isVectorMatchesPatternNew(String vectorName, Pattern patternString)
	{
		try{
			Matcher m = patternString.matcher(vectorName);
			if(!m.matches())
				return false;
			
			return true;
		}catch(Exception e){
			return false;
		}
	}
	
	/**
	 * Splits both the vector name and the pattern text on ">" and compares level j of the name
	 * with level j of the pattern. It returns true only when every level of the name matched. For
	 * example, "T1>S1" against "T1>.*" counts 2 matches for 2 levels and returns true. "T1>S1>I1"
	 * against the same pattern runs past the two pattern levels, and the resulting exception gives
	 * false.
	 */
	public static boolean isVectorMachesPattern(String vectorName, Pattern patternString)
	{
		try
		{
			logger.debug("Method Called. vectorName : {}, patternString : {}" , vectorName, patternString);
			boolean validFlag = false;
			Pattern p = null;
			Matcher m = null;
			int counter = 0, i;
			String [] arrVector = Pattern.compile(">").split(vectorName);
			String [] patternSplit = patternString.toString().split(">");

			String patternNewValue = null;

			//Matching value with patterns for remove pattern contain "..*"
			for(i=0; i<patternSplit.length;i++)
			{
				// Pattern segments are joined with "~" and split again on "~" below, which gives
				// one regex per level.
				if(!patternSplit[i].equals(">..*"))
				{
					if(patternNewValue == null )
						patternNewValue = patternSplit[i];
					else
						patternNewValue = patternNewValue + "~" + patternSplit[i] ;
				}
			}

			//Creating arrayValues on the basis of Vector Seperator and matching with pattern Values.
			String arrPAttern [] = patternNewValue.split("~");
			String pattr = null;
			int maxCount=0;
			if(0 < patternString.toString().toCharArray().length)
			{
				for(int j=0, l=0; j< arrVector.length ; j++, l++)
				{
					pattr = arrVector[j];
					//Matching Pattern Value
					maxCount++;
					// maxCount is always j + 1 here, so this inner loop runs exactly once, with q
					// equal to j.
					for(int q=j; q< maxCount; q++)
					{
						p = Pattern.compile(arrPAttern[q]);
						m = p.matcher(pattr);
						validFlag = m.matches();
						if(validFlag)
							counter = counter + 1;
					}
				}
			}

			//Matching Counter and array Length
			if(counter != arrVector.length)
				return false;

			if(validFlag) 
				return true;

			return true;
		}catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Delegates to calcDataForTableWrapper unchanged.
	 */
	public static Vector <String> calcDataForTable(String pattern, int groupID, GraphNames gName)
	{
		return calcDataForTableWrapper(pattern, groupID, gName);
	}

	/**
	 * Takes the raw pattern per level and a flag per level. Flag 0 keeps a level literal, with a
	 * null regex. Any other value trims the text, turns "*" into ".*" and compiles it. The method
	 * clears arrVecList and walks the hMap built by getTierServerInstancePerGroupId, returning the
	 * matching paths such as "T1>S1>I1". The flag array must be at least as long as the pattern
	 * array. Any failure, such as a null pattern with a nonzero flag, is logged and returns null.
	 */
	public static String [] validatePattern(String arrPatternList1[], byte [] arrPattr)
	{
		long startTime = System.currentTimeMillis(); 
		logger.trace("method called. \n arrPatternList1 : {}, arrPattr : {}", arrPatternList1.length, arrPattr.length);
		// Clearing here also removes the tier choices seeded by getTierServerInstancePerGroupId,
		// so the result holds only matched paths.
		arrVecList.clear();
		arrPatternList = arrPatternList1;
		expression = new Pattern[arrPatternList.length];
		String [] tACPattern = new String [arrPatternList.length];

		try
		{
			for(int i=0; i<tACPattern.length; i++)
			{
				logger.trace("arrPatternList : {}, arrPattr : {}",arrPatternList[i],arrPattr[i]);
				if(arrPatternList[i] != null)
					tACPattern[i] = arrPatternList[i] .trim();
			}

			for(int arrSize=0; arrSize<arrPatternList.length; arrSize++)
			{
				if (tACPattern[arrSize] !=null)
					tACPattern[arrSize] = tACPattern[arrSize].replace("*", ".*");

				if(arrPattr[arrSize] == 0)
					expression[arrSize]=null;
				else	
					expression[arrSize] = Pattern.compile(tACPattern[arrSize]);
			}
			// Fills arrVecList through the checkServerList chain. It must run after the expression
			// array is complete, because the deeper checks read expression[1] to expression[4].
			validateExp();
			logger.trace("Total Time Taken : {}", System.currentTimeMillis()-startTime);
			return getTierServerInstanceListByPattern();
		}catch (Exception e) {
			logger.error("Exception - ",e);
			return null;
		}
	}

	/**
	 * Chooses the tiers to descend into. With a regex at level 0, a tier must match it fully. With
	 * a literal level 0, the text "All" accepts every tier, and any other text accepts only the
	 * tier with exactly that name.
	 */
	private static void validateExp() 
	{
		String [] arrTier1 = tierArr();
		for(int i=0; i< arrTier1.length ; i++)
		{
			boolean valid=false;
			if((expression[0] == null || expression[0].matcher(arrTier1[i]).matches()) && (expression[0] != null ||  arrPatternList[0].equals("All") || arrTier1[i].equals(arrPatternList[0])))
				valid=true;
			if(valid)
				checkServerList(arrTier1[i]);
		} 
	}

	/**
	 * Builds a server dropdown: "-- Select Server --", "All" and "Select Pattern", then "overall"
	 * if present, then the other names. "-- Select Tier --" yields only the server placeholder.
	 * "All" or "Select Pattern" merges the servers of every tier without duplicates. An unknown or
	 * null tier gives an empty array, and so does any exception.
	 */
	public static String[] serverList(String selectedTier) 
	{
		try
		{
			logger.trace("Selected Tier : {}", selectedTier);
			HashMap <String, HashMap <String, HashMap <String, Vector <String>>>> serverMap = null;
			Set <String> arr = null;
			Set <String> allSrvList = null;
			int cnt1 = 0;
			if(selectedTier != null)
			{
				if (selectedTier.equals("-- Select Tier --"))
				{
					String serverArr[] = {"-- Select Server --"};
					return serverArr;
				}
				else if (selectedTier.equals("All") || selectedTier.equals("Select Pattern"))
				{
					Iterator <String> it =  hMap.keySet().iterator();
					Vector <String> vecStr = new Vector<String>();

					//For All
					while(it.hasNext())
					{
						String tmpTier = it.next();
						serverMap = hMap.get(tmpTier);
						allSrvList = serverMap.keySet();
						Iterator <String> srvListItr =  allSrvList.iterator();
						//Adding All Server list.
						for(int i=0; srvListItr.hasNext(); i++)
						{
							String tmpSrv = srvListItr.next();
							//Adding one time.
							if(!vecStr.contains(tmpSrv))
								vecStr.add(tmpSrv);
						}
					}
					// The three extra slots hold the fixed header entries; the names start at
					// index 3.
					String[] arrSrvAll = new String[vecStr.size()+3];
					arrSrvAll[cnt1] = "-- Select Server --";
					cnt1++;
					arrSrvAll[cnt1] = "All";
					cnt1++;
					arrSrvAll[cnt1] = "Select Pattern";

					//Added for overall always contain first serial number
					for(int i=0; i<vecStr.size(); i++)
					{
						if(vecStr.get(i).equalsIgnoreCase("overall"))
						{
							cnt1++;
							arrSrvAll[cnt1] = vecStr.get(i);
						}
					}
					// After "overall" is placed at index 3, cnt1 is lowered at the point where
					// "overall" is found, so the remaining names close the gap. For example, [A,
					// overall, B] gives A at index 4 (0+3+1) and B at index 5 (2+2+1), so the
					// result is headers, overall, A, B.
					for(int i=0; i<vecStr.size(); i++)
					{
						if(vecStr.get(i).equalsIgnoreCase("overall"))
							cnt1--;
						else
							arrSrvAll[i+cnt1+1] = vecStr.get(i);
					}
					return arrSrvAll;
				}

				serverMap = hMap.get(selectedTier);
				if(serverMap != null)
				{
					// The size is the server count of this tier plus the three header entries.
					String[] arrServer = new String[serverMap.size()+3];
					arr = serverMap.keySet();
					Iterator <String> itr =  arr.iterator();

					arrServer[cnt1] = "-- Select Server --";
					cnt1++;
					arrServer[cnt1] = "All";
					cnt1++;
					arrServer[cnt1] = "Select Pattern";
					
					//Added for overall always contain first serial number
					while(itr.hasNext())
					{
						String tmpSrc = itr.next();
						if(tmpSrc.equalsIgnoreCase("overall"))
						{
							cnt1++;
							arrServer[cnt1] = tmpSrc;
						}
					}

					// A second pass over the same key set. cnt1 advances for every key and steps
					// back for "overall", because that name was already placed at index 3.
					itr =  arr.iterator();
					while(itr.hasNext())
					{
						cnt1++;
						String tmpSrc = itr.next();
						if(tmpSrc.equalsIgnoreCase("overall"))
							cnt1--;
						else 
							arrServer[cnt1] = tmpSrc;
					}

					return arrServer;
				}
			}
			return new String[0];
		}catch (Exception e) {
			logger.error("Exception - " , e);
			return new String[0];
		}
	}


	/**
	 * Lists the instance names (third level) under the chosen tier and server, in the same
	 * header-then-"overall" layout as serverList. "All" or "Select Pattern" at either level merges
	 * every entry of that level. There is no catch here, so selectedTier must not be null and
	 * hierarchicalCompon must have at least three entries, or the exception reaches the caller.
	 */
	public static String[] instanceList(String selectedTier, String selectedServer) 
	{	
		logger.trace("Tier : {}, Server : {}", selectedTier, selectedServer);
		HashMap <String, HashMap <String, HashMap <String, Vector <String>>>> serverMap = null;
		HashMap <String, HashMap <String, Vector <String>>> sMap = null;
		int cnt1 = 0;
		if(selectedServer != null)
		{
			if (selectedServer != null)
			{
				if (selectedServer.equals("-- Select Server --"))
				{
					// The placeholder label comes from the third topology level name.
					String serverArr[] = {"-- Select " +hierarchicalCompon[2]+ " --"};
					return serverArr;
				}
				else
				{
					Iterator <String> it =  hMap.keySet().iterator();
					Vector <String> vecStr = new Vector<String>();
					while(it.hasNext())
					{
						String tierStr = it.next();
						// With a specific tier, every pass of the outer loop reads that same tier.
						// The contains check below keeps the repeated names from being added
						// twice.
						if(!selectedTier.equals("All") && !selectedTier.equals("Select Pattern"))
							tierStr = selectedTier;

						serverMap = hMap.get(tierStr);
						if(serverMap != null)
						{
							Set <String> srvSet = serverMap.keySet();
							Iterator <String> itr1 =  srvSet.iterator();
							for(int i=0; itr1.hasNext(); i++)
							{
								String serverStr = itr1.next();
								//For All or selected Server
								if(!selectedServer.equals("All") && !selectedServer.equals("Select Pattern"))
									serverStr = selectedServer;

								sMap = serverMap.get(serverStr);
								if(sMap != null)
								{
									Set <String>  instanceSet = sMap.keySet();
									Iterator <String> it2 =  instanceSet.iterator();
									for(int j=0; it2.hasNext(); j++)
									{
										String instnaceName = it2.next();
										if(!vecStr.contains(instnaceName))
											vecStr.add(instnaceName);
									}
								}
							}
						}
					}
					String[] instanceArr = new String[vecStr.size()+3];
					instanceArr[cnt1] = "-- Select " +hierarchicalCompon[2]+ " --";
					cnt1++;
					instanceArr[cnt1] = "All";
					cnt1++;
					instanceArr[cnt1] = "Select Pattern";
					
					//Instance name always first is overall
					for(int i=0; i<vecStr.size(); i++)
					{
						if(vecStr.get(i).equalsIgnoreCase("overall"))
						{
							cnt1++;
							instanceArr[cnt1] = vecStr.get(i);	
						}
					}
					// Same index arithmetic as in serverList: "overall" sits at index 3 and the
					// other names fill the slots after it in order.
					for(int i=0; i<vecStr.size(); i++)
					{
						if(vecStr.get(i).equalsIgnoreCase("overall"))
							cnt1--;
						else
							instanceArr[cnt1+i+1] = vecStr.get(i);
					}
					return instanceArr;

				}
			}
		}
		return new String[0];
	}

	/**
	 * Rebuilds hMap and arrVecList from the vector names of one group. It returns null when the
	 * group topology is null, "-" or "NA", or when the group has no vector names. On success, it
	 * returns the tier choices: the three headers, any "overall" vectors, then each distinct first
	 * level in the order first seen. The graphID argument is not read. Exceptions while building
	 * are logged, and the list collected so far is returned.
	 */
	public static String [] getTierServerInstancePerGroupId(int groupID, int graphID, GraphNames gNames)
	{
		try
		{
			String arrVecName[] = null;
			// Clearing first means the later listings and validatePattern only see this group's
			// hierarchy.
			hMap.clear();
			arrVecList.clear();
			String groupTopology = gNames.getHirarchicalComponentByGroupId(groupID);
			if( groupTopology == null || groupTopology.equals("-") || groupTopology.equals("NA"))
				return null;
			// Sets the level names used by the listing placeholders and by the depth checks in
			// checkServerList, checkPoolList and checkLevel5.
			hierarchicalCompon = groupTopology.split(">");
			arrVecName = gNames.getVectorNamesArrByGroupId(groupID);
			if(arrVecName == null)
			{
				logger.error("May be invalid graph.");
				return null;
			}
			arrVecList.add("-- Select Tier --");
			arrVecList.add("All");
			arrVecList.add("Select Pattern");
			
			int cnt = 0;
			for(String vectorName : arrVecName)
			{
				if(vectorName.equalsIgnoreCase("overall"))
					arrVecList.add(vectorName);
			}

			//Avoid repeting Manage tier
			for(int i = 0; i<arrVecName.length; i++)
			{
				String tmpArrVecName = arrVecName[i];
				if(tmpArrVecName.equalsIgnoreCase("overall"))
					continue;
				// Each vector adds its path to hMap as deep as it goes. "T1>S1>I1" stores T1 → {S1
				// → {I1 → null}}, and "T1>S1>I1>P1>M1" fills every level down to the vector entry
				// M1. A single-level name such as "T1" is stored with a null server map.
				String tmpArr[] = tmpArrVecName.split(">");
				if(!arrVecList.contains(tmpArr[0]))
					arrVecList.add(tmpArr[0]);

				HashMap <String, Vector <String>> vectMap = null;
				HashMap <String, HashMap <String, Vector<String>>> tempServerMap = null;
				HashMap <String, HashMap <String, HashMap <String, Vector<String>>>> nHashMap =  null;
				Vector <String> vec = null;
				// Each deeper level reuses the map already stored for its parent key when one
				// exists. Because of this, vectors that share a prefix fill one branch instead of
				// replacing it.
				if (tmpArr.length >= 2) 
				{
					if (!hMap.containsKey(tmpArr[0]))
						nHashMap = new HashMap<String, HashMap<String, HashMap <String, Vector<String>>>>();
					else
						nHashMap = hMap.get(tmpArr[0]);

					if (tmpArr.length >= 3) 
					{
						if (!nHashMap.containsKey(tmpArr[1]))
							tempServerMap = new HashMap<String, HashMap<String, Vector<String>>>();
						else
							tempServerMap = nHashMap.get(tmpArr[1]);

						if (tmpArr.length >= 4) 
						{
							if (!tempServerMap.containsKey(tmpArr[2]))
								vectMap = new HashMap<String, Vector<String>>();
							else
								vectMap = tempServerMap.get(tmpArr[2]);

							if (tmpArr.length >= 5) 
							{
								if (!vectMap.containsKey(tmpArr[3]))
									vec = new Vector<String>();
								else
									vec = vectMap.get(tmpArr[3]);

								if (!vec.contains(tmpArr[4]))
									vec.add(tmpArr[4]);
							}
							vectMap.put(tmpArr[3], vec);
						}
						tempServerMap.put(tmpArr[2], vectMap);
					}
					nHashMap.put(tmpArr[1], tempServerMap);		
				}
				// cnt is always 0, so every entry is keyed by the tier name.
				hMap.put(tmpArr[cnt], nHashMap);
			}
			logger.trace("Hash Map for Tier>Server>Instance : {}", hMap);
		}catch (Exception e) {
			logger.error("Exception - " , e);
		}
		return getTierServerInstanceListByPattern();
	}
	
	/**
	 * If the topology has only one level, or the tier has no real servers (just the three
	 * headers), the bare tier name is recorded as a result. Otherwise each server accepted at
	 * level 1 is passed on to checkInstanceList. With a regex, the server must match it fully.
	 * With a literal, "All" or "-- Select Server --" accepts every server, and any other text
	 * needs an exact name.
	 */
	private static void checkServerList(String tierName)
	{
		String [] arrSrv = null;
		if (hierarchicalCompon.length > 1)
		{
			arrSrv = serverList(tierName);
			logger.trace("For Tier :  {}, Total Server : {}", tierName, arrSrv.length);
			if(arrSrv.length > 3)
			{
				for(int j=0; j<arrSrv.length; j++)
				{
					boolean valid=false;
					if((expression[1] == null || expression[1].matcher(arrSrv[j]).matches()))
						valid=true;
					
					if(valid)
					{
						if (expression[1] != null)
						{
							// The header entries are skipped because a pattern such as ".*" would
							// otherwise match them as if they were servers.
							if(arrSrv[j].equals("All") || arrSrv[j].equals("Select Pattern") || arrSrv[j].equals("-- Select Server --"))
								continue;
							else
								checkInstanceList(tierName, arrSrv[j]);
						}
						else
						{
							if(arrPatternList[1].equals("All") || arrPatternList[1].equals("-- Select Server --"))
							{
								if(arrSrv[j].equals("All") || arrSrv[j].equals("Select Pattern") || arrSrv[j].equals("-- Select Server --"))
									continue;
								else
									checkInstanceList(tierName, arrSrv[j]);
							}
							else if(arrSrv[j].equals(arrPatternList[1]))
								checkInstanceList(tierName, arrSrv[j]);
						}
					}
				}
			}
			else
				arrVecList.add(tierName);
		}
		else
			arrVecList.add(tierName);
	}

	
	/**
	 * Converts the shared result list into an array using a helper from rptUtilsBean.
	 */
	private static String[] getTierServerInstanceListByPattern()
	{
		return rptUtilsBean.convertArrayListToStrArray(arrVecList);
	}
	
	/**
	 * Needs five levels in hierarchicalCompon, and selectedTier, selectedServer and selectedInstance
	 * must be non-null.
	 */
	public static String [] level5(String selectedTier, String selectedServer, String selectedInstance, String selectedPool)
	{
		// Gathers the fifth-level names below the chosen tier, server, instance and pool, in the
		// same layout as the other listings. A pool equal to the fourth-level placeholder returns
		// only the fifth-level placeholder. Only "All" widens the tier level, whereas the lower
		// levels also widen on "Select Pattern". A null pool gives an empty array, and exceptions
		// give an empty array too.
		try
		{
			HashMap <String, HashMap <String, HashMap <String, Vector <String>>>> subCompMap = null;
			HashMap <String, HashMap <String, Vector <String>>> poolMap = null;
			HashMap <String, Vector <String>> metricMap = null;
			Vector <String> metricVec = null;

			int cntStr = 0;
			if(selectedPool != null)
			{
				if (selectedPool.equals("-- Select " +hierarchicalCompon[3]+ " --"))
				{
					String arrStr[] = {"-- Select " +hierarchicalCompon[4]+ " --"};
					return arrStr;
				}

				Iterator <String> it =  hMap.keySet().iterator();
				Vector <String> vecStr = new Vector<String>();
				while(it.hasNext())
				{  
					String tier = it.next();
					if(!selectedTier.equals("All"))
						tier = selectedTier;
					subCompMap = hMap.get(tier);
					if(subCompMap != null)
					{
						Iterator <String> itST =  subCompMap.keySet().iterator();
						while(itST.hasNext())
						{
							String subCompName = itST.next();
							if(!selectedServer.equals("All") && !selectedServer.equals("Select Pattern"))
								subCompName = selectedServer;
							poolMap = subCompMap.get(subCompName);

							if(poolMap != null)
							{
								Iterator <String> itPool =  poolMap.keySet().iterator();
								while(itPool.hasNext())
								{
									String poolName = itPool.next();
									if(!selectedInstance.equals("All") && !selectedInstance.equals("Select Pattern"))
										poolName = selectedInstance;
									metricMap =  poolMap.get(poolName);

									if(metricMap != null)
									{
										Set <String> set = metricMap.keySet();
										Iterator <String> it1 = set.iterator();
										while (it1.hasNext())
										{
											String grpName = it1.next();
											if(!selectedPool.equals("All") && !selectedPool.equals("Select Pattern"))
												grpName = selectedPool;
											metricVec = metricMap.get(grpName);

											if(metricVec != null)
											{
												for(int k=0; k<metricVec.size(); k++)
												{
													if(!vecStr.contains(metricVec.get(k)))
														vecStr.add(metricVec.get(k));
												}
											}
										}
									}

								}
							}
						}
					}
				}
				String [] arrStr = new String [vecStr.size()+3];
				arrStr[cntStr] = "-- Select " +hierarchicalCompon[4]+ " --";
				cntStr++;
				arrStr[cntStr] = "All";
				cntStr++;
				arrStr[cntStr] = "Select Pattern";

				//For Put overall first
				for(int i=0; i<vecStr.size(); i++)
				{
					if(vecStr.get(i).equalsIgnoreCase("overall"))
					{
						cntStr++;	
						arrStr[cntStr] = vecStr.get(i);
					}
				}
				// The same index arithmetic as the other listings moves "overall" to index 3, just
				// after the headers.
				for(int i=0; i<vecStr.size(); i++)
				{
					if(vecStr.get(i).equalsIgnoreCase("overall"))
						cntStr--;
					else
						arrStr[cntStr+i+1] = vecStr.get(i);
				}
				return arrStr;

			}
			return new String[0];
		}catch (Exception e) {
			logger.error("Exception - " , e);
			return new String[0];
		}
	}

	/**
	 * Gathers the fourth-level (pool) names below the chosen tier, server and instance, in the
	 * header-then-"overall" layout. An instance equal to the third-level placeholder returns only
	 * the fourth-level placeholder. A null instance gives an empty array. Exceptions are logged
	 * and give an empty array.
	 */
	public static String [] poolList(String selectedTier, String selectedServer, String selectedInstance)
	{
		try
		{
			logger.trace("Tier : {}, Server : {}, Instance : {}", selectedTier, selectedServer, selectedInstance);
			HashMap <String, HashMap <String, HashMap <String, Vector <String>>>> sMap = null;
			HashMap <String, HashMap <String, Vector <String>>> iMap = null;
			HashMap <String, Vector <String>> poolMap = null;
			int cnt = 0;

			if(selectedInstance != null)
			{
				if (selectedInstance.equals("-- Select " +hierarchicalCompon[2]+ " --"))
				{
					String arrStr[] = {"-- Select " +hierarchicalCompon[3]+ " --"};
					return arrStr;
				}

				Iterator <String> it =  hMap.keySet().iterator();
				Vector <String> vecStr = new Vector<String>();

				while(it.hasNext())
				{
					String tier = it.next();
					if(!selectedTier.equals("All") && !selectedTier.equals("Select Pattern"))
						tier = selectedTier;

					sMap = hMap.get(tier);
					if(sMap != null)
					{
						Iterator <String> itServer = sMap.keySet().iterator();

						while(itServer.hasNext())
						{
							String serverName = itServer.next();

							if(!selectedServer.equals("All") && !selectedServer.equals("Select Pattern"))
								serverName = selectedServer;

							iMap = sMap.get(serverName);
							if(iMap != null)
							{
								Iterator <String> itInString = iMap.keySet().iterator();

								while(itInString.hasNext())
								{
									String instanceName = itInString.next();
									//For Updated Data
									if(!(selectedInstance.equals("All")) && !(selectedInstance.equals("Select Pattern")))
										instanceName = selectedInstance;

									poolMap =  iMap.get(instanceName);
									if(poolMap != null)
									{
										Iterator <String> itIn = poolMap.keySet().iterator();
										while(itIn.hasNext())
										{  
											String pool = itIn.next();
											if(!vecStr.contains(pool))
												vecStr.add(pool);
										}
									}
								}
							}
						}
					}
				}
				String [] arrStr = new String [vecStr.size()+ 3];
				arrStr[cnt] = "-- Select " +hierarchicalCompon[3]+ " --";
				cnt++;
				arrStr[cnt] = "All";
				cnt++;
				arrStr[cnt] = "Select Pattern";

				//For overall always first
				for(int i=0; i<vecStr.size(); i++)
				{	
					if(vecStr.get(i).equalsIgnoreCase("overall"))
					{
						cnt++;
						arrStr[cnt] = vecStr.get(i);
					}
				}
				for(int i=0; i<vecStr.size(); i++ )
				{
					if(vecStr.get(i).equalsIgnoreCase("overall"))
						cnt--;
					else
						arrStr[i+cnt+1] = vecStr.get(i);
				}
				return arrStr;
			}
			return  new String[0];
		}catch (Exception e) {
			logger.error("Exception - " , e);
			return new String[0];
		}
	}

	/**
	 * This is the deepest step of the walk. If the topology has fewer than five levels, or the
	 * pool has no fifth-level names, the four-level path is recorded. Otherwise each fifth-level
	 * name accepted by expression[4], or by arrPatternList[4] when that entry is literal, is
	 * recorded as a five-part path. Exceptions, for example when fewer than five patterns were
	 * given, are logged, and the walk continues with the next pool.
	 */
	private static void checkLevel5(String tierName, String serverName, String instanceName, String subCompName)
	{
		try
		{	
			String arrSubCom [];
			if(hierarchicalCompon.length > 4) 
			{
				arrSubCom = level5(tierName, serverName, instanceName, subCompName);
				if(arrSubCom.length > 3)
				{
					for(int j=0; j<arrSubCom.length; j++)
					{
						boolean valid=false;
						if((expression[4] == null || expression[4].matcher(arrSubCom[j]).matches()))
							valid=true;
						
						if(valid)
						{	
							if (expression[4] != null)
							{
								if (arrSubCom[j].equals("Select Pattern") || arrSubCom[j].equals("All") || arrSubCom[j].equals("-- Select " +hierarchicalCompon[4]+ " --"))
									continue;
								else
									arrVecList.add(tierName + ">" + serverName + ">" + instanceName + ">" + subCompName + ">"+arrSubCom[j]);
							}
							else
							{
								// A literal fifth level accepts every real name only for "All";
								// any other text must equal the name exactly.
								if (arrPatternList[4].equals("All"))
								{
									if (arrSubCom[j].equals("Select Pattern") || arrSubCom[j].equals("All") || arrSubCom[j].equals("-- Select " +hierarchicalCompon[4]+ " --"))
										continue;
									else
										arrVecList.add(tierName + ">" + serverName + ">" + instanceName + ">" + subCompName + ">" + arrSubCom[j]);
								}
								else if (arrSubCom[j].equals(arrPatternList[4]))
									arrVecList.add(tierName + ">" + serverName + ">" + instanceName + ">" + subCompName + ">" + arrSubCom[j]);
							}
						}
					}
				}
				else
					arrVecList.add(tierName + ">" + serverName + ">" + instanceName + ">" + subCompName);
			}
			else
				arrVecList.add(tierName + ">" + serverName + ">" + instanceName + ">" + subCompName);
		}catch (Exception e) {
			logger.error("Exception - ",e);
		}
	}

	/**
	 * If the topology has more than three levels and the instance has pools, each pool accepted by
	 * expression[3], or by arrPatternList[3] when that entry is literal, is passed to checkLevel5.
	 * Otherwise the three-part path is recorded. Exceptions are logged here, so one failing
	 * instance does not stop the rest.
	 */
	private static void checkPoolList(String tierName, String serverName, String instanceName)
	{
		try
		{
			String arrPool [];
			if(hierarchicalCompon.length > 3) 
			{
				arrPool = poolList(tierName, serverName, instanceName);
				if(arrPool.length > 3)
				{
					for(int j=0; j<arrPool.length; j++)
					{
						boolean valid=false;
						if((expression[3] == null || expression[3].matcher(arrPool[j]).matches()))
							valid=true;
						
						if(valid)
						{
							if (expression[3] != null)
							{
								if (arrPool[j].equals("Select Pattern") || arrPool[j].equals("All") || arrPool[j].equals("-- Select " +hierarchicalCompon[3]+ " --"))
									continue;
								else
									checkLevel5(tierName, serverName, instanceName, arrPool[j]);	
							}
							else
							{
								if (arrPatternList[3].equals("All"))
								{
									if (arrPool[j].equals("Select Pattern") || arrPool[j].equals("All") || arrPool[j].equals("-- Select " +hierarchicalCompon[3]+ " --"))
										continue;
									else
										checkLevel5(tierName, serverName, instanceName, arrPool[j]);
								}
								else if (arrPool[j].equals(arrPatternList[3]))
									checkLevel5(tierName, serverName, instanceName, arrPool[j]);
							}
						}
					}
				}
				else
					arrVecList.add(tierName + ">" + serverName + ">" + instanceName);
			}
			else
				arrVecList.add(tierName + ">" + serverName + ">" + instanceName);
		}catch (Exception e) {
			logger.error("Exception - ",e);
		}
	}
	
	/**
	 * The depth test here uses the number of patterns given, not the topology. With only two
	 * patterns, every server becomes a two-part result. Otherwise each instance accepted at level
	 * 2 goes on to checkPoolList. There is no catch here, so an exception ends the whole walk in
	 * validatePattern, which then returns null.
	 */
	private static void checkInstanceList(String tierName, String serverName)
	{
		String [] arrInst = null;
		if (arrPatternList.length > 2)
		{
			arrInst = instanceList(tierName, serverName);
			logger.trace("for Tier : {}, Server : {}, Total Instances : {}" , tierName, serverName, arrInst.length);
			if(arrInst.length > 3)
			{
				for( int k=0; k<arrInst.length; k++)
				{
					boolean valid=false;
					if((expression[2] == null || expression[2].matcher(arrInst[k]).matches()))
						valid=true;

					if(valid) 
					{
						if (expression[2] != null)
						{	
							if (arrInst[k].equals("Select Pattern") || arrInst[k].equals("All") || arrInst[k].equals("-- Select " +hierarchicalCompon[2]+ " --"))
								continue;
							else
								checkPoolList(tierName, serverName, arrInst[k]);
						}
						else
						{
							if (arrPatternList[2].equals("All"))
							{
								if (arrInst[k].equals("Select Pattern") || arrInst[k].equals("All") || arrInst[k].equals("-- Select " +hierarchicalCompon[2]+ " --"))
									continue;
								else
									checkPoolList(tierName, serverName, arrInst[k]);
							}
							else if (arrInst[k].equals(arrPatternList[2]))
								checkPoolList(tierName, serverName, arrInst[k]);
						}
					}
				}
			}
			else
				arrVecList.add(tierName + ">" + serverName);
		}
		else
			arrVecList.add(tierName + ">" + serverName);		
	}
	
	
	/**
	 * Decides whether a rule condition can use a load-index baseline. It returns false when the
	 * graph is derived (graph type other than 1), when the group has no topology, when no baseline
	 * tiers are configured, or when none of the rule's tiers is among them. Each failure reason is
	 * appended to the caller's strBuff. On success, the rule type is set to 2. Condition type 2
	 * reads its group, graph and vectors from the nested threshold DTO.
	 */
	public static boolean isTierAvailableInLoadBaselineTiers (RuleDataDTO ruleDataDTO, ConditionDTO condDTO, StringBuffer strBuff, GraphNames gNames, BaselineContainer baselineContainer)
	{
		long startTime = System.currentTimeMillis();
		String metaData = null;

		if(condDTO.getConditionType() == 2)
		{
			if(condDTO.getThresholdConditionDTO().getGraphType() != 1)
			{
				strBuff.append("Derived Metrics not applicable for Load Index-Based Baseline in rule(s). Please choose another type of baseline.");
				return false;
			}	
			int groupId = gNames.getGroupIdByGroupName(condDTO.getThresholdConditionDTO().getGroupInfo().getName());
			metaData = gNames.getHirarchicalComponentByGroupId(groupId);
		}
		else
		{
			if(condDTO.getGraphType() != 1)
			{
				strBuff.append("Derived Metrics not applicable for Load Index-Based Baseline in rule(s). Please choose another type of baseline.");
				return false;
			}
			metaData = gNames.getHirarchicalComponentByGroupId(gNames.getGroupIdByGroupName(condDTO.getGroupInfo().getName()));
		}	

			if (metaData == null || metaData.equals("-") || metaData.equals("NA")) 
			{
					strBuff.append("Rule must have Meta data and first level should be a Tier.");
				return false;
			}
			
			String[] loadBaseline_tierArr = baselineContainer.getLoadBaselineTierArr(true);
			
			if(loadBaseline_tierArr == null || (loadBaseline_tierArr.length == 0))
			{	
					strBuff.append("No one Tier configure in Load Index Based Baseline. Please add Tier in Load configuration or choose other type of baseline.");

				return false;
			}	
			
			
			// At level 1, the tiers are the ";"-separated vector names, taken only when the vector
			// mode is 2 or 3; any other mode leaves the list empty. At other levels, the rule's
			// own tier list is used.
			ArrayList <String> tiers = new ArrayList<String>(); 
			if(ruleDataDTO.getLevel() == 1)  
			{ 
				if(condDTO.getConditionType() == 2)  
				{ 
					if(condDTO.getThresholdConditionDTO().getGraphType() == 1)  
					{ 
						if(condDTO.getVectorMode() == 2)  
						{ 
							String[] vectors = condDTO.getThresholdConditionDTO().getVectorName().split(";"); 
							for(int i=0; i <vectors.length; i++)  
							tiers.add(vectors[i]); 
						}  
						else if(condDTO.getVectorMode() == 3)  
						{ 
							String[] vectors = condDTO.getThresholdConditionDTO().getVectorName().split(";"); 
							for(int i=0; i <vectors.length; i++)  
							tiers.add(vectors[i]); 
						}  
					}  

				} 
				else 
				{
					if(condDTO.getVectorMode() == 2)  
					{ 
						String[] vectors = condDTO.getVectorName().split(";"); 
						for(int i=0; i < vectors.length; i++)  
						tiers.add(vectors[i]); 
					}  
					else if(condDTO.getVectorMode() == 3)  
					{  
						String[] vectors = condDTO.getVectorName().split(";"); 
						for(int i=0; i < vectors.length; i++)  
						tiers.add(vectors[i]); 
					}	
				}	
			} 
			else 
			{ 
				tiers = ruleDataDTO.getTiers(); 
			}

				if(condDTO.getConditionType() == 2) 
					{ 
					if(condDTO.getThresholdConditionDTO().getGraphType() == 1)   
						{ 
						if(!isRuleTierMatched(loadBaseline_tierArr, condDTO.getThresholdConditionDTO().getGroupInfo().getId(), condDTO.getThresholdConditionDTO().getGraphInfo().getId(), tiers, condDTO.getThresholdConditionDTO().getVectorMode(), gNames,ruleDataDTO.getLevel()))
							{
									strBuff.append("The Load index based baseline can only be configured for the rules containing Tier in Topology, Please either select a Tier based rule or choose other type of baseline.");
								return false; 
							}
						}		
					}
				else {
					if(!isRuleTierMatched(loadBaseline_tierArr, condDTO.getGroupInfo().getId(), condDTO.getGraphInfo().getId(), tiers, condDTO.getVectorMode(), gNames,ruleDataDTO.getLevel()))
					{	
							strBuff.append("The Load index based baseline can only be configured for the rules containing Tier in Topology, Please either select a Tier based rule or choose other type of baseline.");
						return false;
					}
					
				}

			// Setting the rule type is the only change this method makes to the rule, and it
			// happens only once every check has passed.
			ruleDataDTO.setRuleType((byte)2);
			logger.trace("Total Time take to checkLoadIdxBasedTier : {}", System.currentTimeMillis()-startTime);
			return true;
	}
	
	/**
	 * At rule level 1, expands the vectors with getVectorListByGroupGraphID and returns true as
	 * soon as the first level of any vector equals a baseline tier. At other levels, the list
	 * entries are compared directly with the baseline tiers. Any exception gives false, including
	 * a null expansion.
	 */
	public static boolean isRuleTierMatched(String[] loadBasedBaselineTiers, int groupId, int graphId, ArrayList <String> vectorList, byte vectorMode, GraphNames gNames,byte ruleLevel)
	{
		logger.trace("method called. Size of loadBaselineConfigTiers : {}, groupId : {}, graphID : {}", loadBasedBaselineTiers.length, groupId, graphId);
		
		try
		{ 
			if(ruleLevel == 1) 
			{ 
			String ruleARRVec_LIST[] = RuleUtility.getVectorListByGroupGraphID(groupId, graphId, vectorList, vectorMode, gNames);
		
			for(int ruleTiercnt = 0; ruleTiercnt < ruleARRVec_LIST.length ; ruleTiercnt++)
		{
				String ruleTier_SUB_Str[] = ruleARRVec_LIST[ruleTiercnt].split(">");

				for(int loadTierCnt=0; loadTierCnt<loadBasedBaselineTiers.length; loadTierCnt++)
				{
					logger.trace("Load Based Tier : {}, Rule Tier : {}", loadBasedBaselineTiers[loadTierCnt], ruleTier_SUB_Str[0]);
					if(loadBasedBaselineTiers[loadTierCnt].equals(ruleTier_SUB_Str[0]) )
						return true;
				}
			} 
			
			return false;
		} 
		else 
		{ 
		for(int i=0; i < vectorList.size() ; i++){ 
			for(int j=0; j<loadBasedBaselineTiers.length; j++){ 

				logger.debug("Load Based Tier : {}, Rule Tier : {}", loadBasedBaselineTiers[j], vectorList);   
				if(loadBasedBaselineTiers[j].equals(vectorList.get(i))) 
					return true; 
			} 
		} 
		} 
		return false; 
		}
		catch (Exception e) { 
			return false; 
		}
		
	}
	
	
	/**
	 * Resolves the vectors a condition applies to from its index type. Type 1 returns every
	 * non-null vector name of the group, including those flagged as deleted. Type 3 joins the
	 * per-level values with ">", turning "*" or "ALL" into ".*", and matches the result with
	 * calcDataForTable; for example, ["T1", "*"] becomes "T1>.*". Any other type returns the given
	 * names as they are. Returns null when gNames is null or nothing matches, and null or partial
	 * output after an exception.
	 */
	public static String [] getVectorListByGroupGraphID(int grpId, int grphID, ArrayList<String> alVectorName, byte indexType, GraphNames gNames)
	{
		logger.debug("Method Called. Metric : {},.{},.{}", grpId, grphID,indexType);
		String arrVector [] = null;
		try
		{
			if(gNames == null)
			{
				logger.error("Graph names object is null so return null for array list");
				return null;
			} 
			else if(indexType == 1)  //for all  indices 
			{ 
			
		logger.trace("Vector List For All");
	     String arrVecName[] = gNames.getVectorNamesArrByGroupId(grpId);
				 if(arrVecName == null)
				 {
					logger.debug("Group Id:{}, Graph Id:{}", grpId, grphID);
					return null;
				 }
				 ArrayList <String> arryList = new ArrayList <String> ();
				 for(int arrIndx=0; arrIndx<arrVecName.length; arrIndx++)
				 {
				   if(arrVecName[arrIndx] != null)
					   arryList.add(arrVecName[arrIndx]);
				 }
				 arrVector = arryList.toArray(new String[arryList.size()]);
				
		      	logger.debug("Number of vectors : {}", arrVector.length);
			}
			else if(indexType == 3) //for advanced
			{
				logger.debug("alVectorName.size() : {}", alVectorName.size());
				String groupTopology = "";
				for(int index = 0; index < alVectorName.size(); index++)
				{
					String tmpStr = alVectorName.get(index);
					if(tmpStr.trim().equals("*") || tmpStr.trim().equalsIgnoreCase("ALL")) 
						tmpStr = ".*";
					if(index == 0)
						groupTopology = tmpStr;
					else
						groupTopology = groupTopology + ">" + tmpStr;
				}
				Vector <String> vecStr = calcDataForTable(groupTopology, grpId, gNames);
				logger.trace("vecStr : {}", vecStr);
				if(vecStr == null || vecStr.size() == 0)
				{
					logger.debug("Group Id:{}, Graph Id:{}", grpId, grphID);
					return null;
				}
				arrVector = new String[vecStr.size()];
				for (int i = 0; i < vecStr.size(); i++)
				{
					arrVector[i] = vecStr.get(i);	
				}
			}
			else 
			{
				logger.debug("getting specified vectors");
				arrVector = new String[alVectorName.size()];
				for(int i=0; i<alVectorName.size(); i++)
					arrVector[i] = alVectorName.get(i);
			}
		}catch (Exception e) {
			logger.error("Exception - " ,e );
		}
		return arrVector;
	}
	
	
	
	/**
	 * Returns the zero-based position of the level named exactly "Tier" in the group topology
	 * split by the given regex. For example, "Tier>Server>Instance" split on ">" gives 0. Returns
	 * -1 when the topology is null or has no "Tier" level. The parameter hides the static
	 * separator of the same name.
	 */
	public static int getTierIndexInMetaData(int groupId, GraphNames gNames, String vectorSeperator) {
		String metaData = gNames.getHirarchicalComponentByGroupId(groupId);
		logger.debug("Method called. groupId : {}, metaData : {}, vectorSeperator : {}", groupId, metaData, vectorSeperator);
	    
	    int tierIndex = -1;
	    if(metaData == null)
	    {
	      logger.error("MetaData is comming null so continueing");	  
	      return tierIndex;
	    }
	    String compArr [] = metaData.split(vectorSeperator);
	    for(int cnt=0; cnt < compArr.length; cnt++)
	    {
	      if(compArr[cnt].equals("Tier"))
	      {
	        tierIndex = cnt;
	        break;
	      }
	    }
	    return tierIndex;
	}
	
	/**
	 * Reads the HIERARCHICAL_VIEW keyword of the test run. The third value is used as the
	 * separator only when the first value parses to 1 and at least three values exist; in every
	 * other case the result is ">". A first value that is not a number is logged, and the default
	 * is kept.
	 */
	public static String getVectorSeparator(int currentTestRun) 
	{
		String vectorSeperator = ">";
		try
		{
			String grpTopology[] = Scenario.getKeywordValues("HIERARCHICAL_VIEW", currentTestRun);
			if (grpTopology != null) 
			{ 
				if((grpTopology.length != 0) && Integer.parseInt(grpTopology[0]) == 1) 
				{ 
					if(grpTopology.length > 2) 
						vectorSeperator = grpTopology[2]; 
					else 
						vectorSeperator = ">"; 
				} 
			} else {		
			logger.error("HIERARCHICAL_VIEW keyword is not present in scenario.");
			} 
		}catch (Exception e) 
		{
			logger.error("Exception : ", e );
		}
		return vectorSeperator;
	}
	
	
	/**
	 * Parses the first NET_DIAGNOSTICS_SERVER value of the test run. Zero or negative values give
	 * 0, and a value that is not a number is logged and also gives 0.
	 */
	public static int getNDCollectorMode(int currentTestRun){ 
		String[] arrgrpTopology = null;
		int ndCollectorMode = 0;
	try{ 
		arrgrpTopology = Scenario.getKeywordValues("NET_DIAGNOSTICS_SERVER", currentTestRun);
		logger.debug("Method called. NDCollectorMode : {}", Arrays.toString(arrgrpTopology));
	 if ((arrgrpTopology != null)) 
	   { 
	      if (arrgrpTopology.length != 0) 
	      { 
	    	 int tmpMode = Integer.parseInt(arrgrpTopology[0]);
	    	 //If failed then by default set to zero only
	    			ndCollectorMode =  (tmpMode > 0)? tmpMode : 0;
	      }
	   }
	   else
	   {
	    		 	logger.error("NET_DIAGNOSTICS_SERVER keyword is not present in scenario.");
	   }
	 }catch (Exception e) 
		{
			logger.error("Exception : ", e );
		}
	return ndCollectorMode;
	}

	/**
	 * A change of graph type always counts. A null new expression is never treated as changed,
	 * even when a saved expression exists.
	 */
	public static boolean isAnyChangeDerivedExpression(byte savedDGtype, byte newDGtype, String newDGExp, String savedDGExp)
	{
		if(savedDGtype != newDGtype)
		{
			logger.debug("Graph type is changed so returning TRUE.");
			return true;
		}
		if(newDGExp != null)
		{
			if(!newDGExp.equals(savedDGExp))
			{
				logger.debug("Derived graph expression is changed so returning TRUE.");
				return true;
			}
		}
		return false;
	}	
	
	/**
	 * Returns true at once on Windows. Otherwise it returns true when nde.testRunNum is a
	 * non-blank integer of at least 0, and false for a missing, blank or negative value. A failure
	 * to read os.name is ignored. A failure to parse the value is logged and also returns true.
	 */
	public static boolean isNDE_Continuous_Mode() 
	{
	  try
	  {
	    try
	    {
	      if (System.getProperty("os.name").trim().toLowerCase().startsWith("win")) {
	        logger.info("This Method only executed with Linux/Unix.");
	        return true;
	      }
	    } catch (Exception ex) {
	    }
	    String nDTestRunVar = Config.getValue("nde.testRunNum");
	    if ((nDTestRunVar != null) && (!nDTestRunVar.trim().equals("")) && (Integer.parseInt(nDTestRunVar) >= 0)) {
	      return true;
	    }
	    return false;
	  }
	  catch (Exception ex)
	  {
	    logger.error("Error in Checking NDE Continuous Mode.");
	  }return true;
	}

	 
	 public static String getProductName()
	 {
	   String nSProductTag = "NDE";

	   return nSProductTag;
	 }
	 /**
	  * A true status counts as deleted. The result is false only when every entry is deleted,
	  * which includes an empty array, and true for a null array.
	  */
	 public static boolean isGroupPresentInGDF(boolean[] arrVectorStatus)
	 {
	   int numDeletedVectors = 0;
	   if (arrVectorStatus == null) {
	     return true;
	   }
	   for (boolean status: arrVectorStatus) 
		   if (status) 
			numDeletedVectors++;
		
	   logger.info("numDeletedVectors : {}, arrVectorStatus length : {}", numDeletedVectors, arrVectorStatus.length);
	   
	   if (numDeletedVectors == arrVectorStatus.length) {
	     return false;
	   }
	   return true;
	 }
	 
	
	 /**
	  * Keeps the names that are not null and not flagged deleted, preserving their order. Both
	  * arrays are read at the same index, so the status array must be at least as long as the name
	  * array.
	  */
	 public static String[] getVectorsPresentInGDF(String[] arrVectorName, boolean[] arrVectorDeletedStatus)
	   {
	     logger.trace("vectorNames : {}, arrVectorDeletedStatus : {}", Arrays.toString(arrVectorName), Arrays.toString(arrVectorDeletedStatus));
	     ArrayList <String> vectorsAftrGDFChangeList = new ArrayList <String>();
	     for (int cnt = 0; cnt < arrVectorName.length; cnt++)
	     {
	       if ((arrVectorName[cnt] == null) || arrVectorDeletedStatus[cnt]) {
	         continue;
	       }
	       vectorsAftrGDFChangeList.add(arrVectorName[cnt]);
	     }
	     logger.trace("vectorsAftrGDFChangeList : {}", vectorsAftrGDFChangeList);
	     String[] arrCurrentVectorInGDF = vectorsAftrGDFChangeList.toArray(new String[vectorsAftrGDFChangeList.size()]);
	     return arrCurrentVectorInGDF;
	}
	 
	 /**
	  * Returns the distinct entries at level hierarchyLevel + 1 of the non-deleted group index
	  * names that match selectedPattern, in no fixed order. For example, level 0 and "T1>S1>I1"
	  * give "S1". The pattern is compiled as given, without any wildcard conversion. Names with
	  * one level are skipped. Names with more than one level but fewer than hierarchyLevel + 2
	  * levels throw, because nothing here catches the exception.
	  */
	 public static String[] getArrNextLevelEntity(String selectedPattern, byte hierarchyLevel, GraphNames gNames, int grpId) {
		    logger.debug("selectedPattern : {}, hierarchyLevel : {}, groupId : {}", selectedPattern, hierarchyLevel, grpId);
		    GroupGraphInfo ggInfo = gNames.getGroupGraphMap().get(grpId);
			boolean[] arrVectorDeletedStatus = ggInfo.getGraphNameCommonInfo().getArrVectorStatus();

		    String arrVectorName[] = gNames.getNameOfGroupIndicesByGroupId(grpId);

		    HashSet<String> next_hierarchy_entities_list = new HashSet ();
		    logger.trace("arrVectorName : {}", Arrays.toString(arrVectorName)); 
		    Pattern p1 = Pattern.compile(selectedPattern);

		    for(int cnt=0; cnt<arrVectorName.length; cnt++)
		      {
		        boolean tmpFlag = gNames.isVectorMachesPattern(arrVectorName[cnt], p1);
		        boolean isDeleted = arrVectorDeletedStatus[cnt];
		        //set only not deleted indices

		        if(tmpFlag && !isDeleted) 
		        {
		          String sub_hierarchy[] = arrVectorName[cnt].split(">");
		          //Ignore indices without any hierarchy
		          if(sub_hierarchy.length == 1) continue;
		          
		          next_hierarchy_entities_list.add(sub_hierarchy[(hierarchyLevel+1)]);
		        }
		      }


		      String [] next_hierarchy_entities_array = next_hierarchy_entities_list.toArray(new String[next_hierarchy_entities_list.size()]);
		    		  
		    return next_hierarchy_entities_array;
		}
	 
	 /**
	  * Creates the work directory and any missing parents. The result of mkdirs is not checked, so
	  * the method returns true unless an exception is thrown.
	  */
	 public static boolean isAlertConfDirExist() {
			try
			{  
				File f = new File(AlertConstants.ALERT_WORK_PATH);
				if(!f.exists())
				{  
					logger.info("Directory not exist so creating dir.");
					f.mkdirs();
				}
			} 
			catch(Exception e) 
			{
				logger.error("Exception - ", e);
				return false;
			}
			logger.info("Rules Dir Path :  {}", AlertConstants.ALERT_WORK_PATH);
			return true;
	 }
	
	 /**
	  * Behavior codes 0, 1 and 2 count as behavior types.
	  */
	 public static boolean isBehaviorType(byte behaviorType)
	    {
	    	return (behaviorType == 0 || behaviorType == 1 || behaviorType == 2);
	    }
	    
	    /**
	     * Operator codes 3, 4 and 5 give true; every other code gives false.
	     */
	    public static boolean isOperatorChangesOtherThanBehavior(byte behaviorType)
	    {
	    	return (behaviorType == 3 || behaviorType == 4 || behaviorType == 5);
	    }
	    
	    /**
	     * True only when the percentage type is 2 and the behavior code is between 6 and 11
	     * inclusive.
	     */
	    public static boolean isPercentageOfAppliedForCapacity(byte behaviorType, byte behaviorPercentageType)
	    {
	    	if(behaviorPercentageType == 2)
	    	{
	    		if(behaviorType == 6 || behaviorType == 7 || behaviorType == 8 || behaviorType == 9 || behaviorType == 10 || behaviorType == 11)
	    			return true;
	    	}
	    	
	    	return false;
	    }
	
		/**
		 * Collects the non-deleted vectors of the group whose first level equals one of the given
		 * tier names. The first level is taken by splitting on vectorSeperator as a regex. The
		 * result comes from a HashSet, so its order is not defined. It is empty when the group has
		 * no GroupGraphInfo.
		 */
		public static String[] getVectorsForGroupTiers(ArrayList<String> alVectorName,  int grpId, GraphNames gNames) 
		{
			logger.debug("Method Called. Metric groupId : {}, tiers : {}", grpId, alVectorName);
			GroupGraphInfo ggInfo = null;
			Set  <String> vectorSet = new HashSet <String> ();

			ggInfo = gNames.getGroupGraphMap().get(grpId);
			if(ggInfo == null)
				 return vectorSet.toArray(new String[vectorSet.size()]);
			String gettmpArrVector[] = gNames.getVectorNamesArrByGroupId(grpId);
			String arrVecName[] = RuleUtility.getVectorsPresentInGDF(gettmpArrVector, ggInfo.getGraphNameCommonInfo().getArrVectorStatus());
		
			if(arrVecName == null)
				 return vectorSet.toArray(new String[vectorSet.size()]);
			
			logger.debug("all vectors: tmpArrVector  : {}", Arrays.toString(arrVecName));
			
			for (String grpVect : arrVecName) 
			{
				String arr1[] = grpVect.split(vectorSeperator);
				for(String tier : alVectorName) 
				{
					if (arr1[0].equals(tier))
					{
						vectorSet.add(grpVect);
						break;
					}
				}
			}
				 
			logger.debug("vectorSet : {}", vectorSet);
			return vectorSet.toArray(new String[vectorSet.size()]);
		}
		/**
		 * Chooses the vectors for an individual rule by index type. Type 0 is a scalar graph and
		 * returns the first selected name. Type 1 returns every non-deleted vector of the group.
		 * Type 3 matches the selected levels with getVectorListForAdvance. Any other type returns
		 * the caller's own array. Returns null when gNames is null or nothing matches. After an
		 * exception, it logs and returns whatever was set so far.
		 */
		public static String[] getVectorsForIndividual(int grpId, String arrSelectedVector[], byte indexType, GraphNames gNames)
		{
			logger.trace("partition name {}, GDF version : {}, Method Called. Metric groupID : {}, vectorMode : {}, arrSelectedVector : {}", (gNames == null ? null : gNames.getPartitionDirName()), (gNames == null ? null : gNames.getGDFVersion()), grpId, indexType, Arrays.toString(arrSelectedVector));
			String arrVector [] = null;
			GroupGraphInfo ggInfo = null;
			long startTime = System.currentTimeMillis();
			try
			{
				if(gNames == null)
				{
					logger.info("Graph names object is null so return null");
					return null;
				} 
				else if(indexType == 0)
				{
					logger.debug("Scalar Graph . Vector name : {}", arrSelectedVector[0]);
					arrVector = new String [1];
					arrVector[0] = arrSelectedVector[0];
				
				}
				else if(indexType == 1)  //for all  indices 
				{ 
				
					logger.debug("Vector List For All");
		       arrVector = gNames.getVectorNamesArrByGroupId(grpId);
					if(arrVector == null)
					{
						logger.debug("arrVectorName is null for all indices vectorMode");
						return null;
					} 

					ggInfo = gNames.getGroupGraphMap().get(grpId);
					if(ggInfo == null)
						return null;
					 //Excluding deleted vectors from GDF.
					arrVector = getVectorsPresentInGDF(arrVector, ggInfo.getGraphNameCommonInfo().getArrVectorStatus());
			      //Used To print thie value when only All is being selected.
			      logger.info("Number of vectors : {}", arrVector.length);
				}
				else if(indexType == 3) //for advanced
				{
					ArrayList <String> tmpALSelectedVector = new ArrayList <String>();

					for(int i=0; i<arrSelectedVector.length; i++)
					{
						String tmpSelectedVect = arrSelectedVector[i];
						// "ALL" becomes "*" here, and getVectorListForAdvance then turns "*" into
						// ".*", so the level matches every name.
						if(tmpSelectedVect.trim().equals("ALL"))
								tmpSelectedVect = "*";
						tmpALSelectedVector.add(tmpSelectedVect);

						}
					Vector <String> vecStr = getVectorListForAdvance(tmpALSelectedVector, grpId, gNames);
					logger.trace("strVector : {}", vecStr);
					if(vecStr == null || vecStr.size() == 0)
					{
						logger.debug("Vector list for Group Id: {}, is not available.", grpId);
						return null;
					}
					arrVector = vecStr.toArray(new String[vecStr.size()]);
				}
				else
				{
					logger.debug("Getting specified vectors");
					arrVector = arrSelectedVector;
				}
			}catch (Exception e)
			{
				logger.error("Exception: ", e);
			}
			logger.trace("Total time taken to getVectorListByGroupGraphId is - {}, ms.", (System.currentTimeMillis() - startTime));
			return arrVector;
		}
		
		
		/**
		 * 0 is Tier, 1 is Individual and 3 is Prediction; 2 and every other code map to Custom.
		 */
		public static String getRuleLevel(byte level){
			if(0 == level)
				return "Tier";
			else if(1 == level)
				return "Individual";
			else if(3 == level)
				return "Prediction";
			else
				return "Custom";
		}
		
		/**
		 * Only 1 maps to "Any"; every other value maps to "Last".
		 */
		public static String checkDataPointTypeStr(byte dpValue){
			if(dpValue == 1)
				return "Any";
			else
				return "Last";
		}
		
		/**
		 * Adds to the caller's vecStr every vector from AlertUtility.getAllVectorList that has at
		 * least as many levels as the pattern and passes each level. A level with mode 1 needs a
		 * full regex match. Other modes need an exact name or the value ".*". Returns the greatest
		 * depth among the added vectors, or 0 if none match. The mode list needs one entry per
		 * pattern level. Exceptions are logged, and the depth found so far is returned.
		 */
		public static int getAllIndicesForMaintenenceTest(String levelVectorList, GraphNames gNames, Vector <String> vecStr, ArrayList<Byte> globalAlVectorModeLevel)
		  {
		    int hierLevelInGrp=0;
		    try{
		    logger.debug("method called. levelVectorList : {}", levelVectorList);
		    levelVectorList = levelVectorList.replace("*", ".*");
		    levelVectorList = levelVectorList.replace("+", ".+");
		    String[] levelVectorArr = levelVectorList.split(">");
		   
		    String[] arrAllVector = AlertUtility.getAllVectorList(gNames);
		    
		    Pattern expression[] =  new Pattern[levelVectorArr.length];
		    for(int i=0; i < levelVectorArr.length; i++)
		     expression[i] = Pattern.compile(levelVectorArr[i]);

		    for(int i=0; i< arrAllVector.length; i++)
		    {
		      boolean valid=false;
		      String inner_hierarchyStr[]= arrAllVector[i].trim().split(">");

		      if(inner_hierarchyStr.length >= levelVectorArr.length )
		      {
		        for(int j=0; j<levelVectorArr.length; j++)
		        {
		          // A literal level was already rewritten from "*" to ".*" above, so the ".*" test
		          // lets a star match any name. For example, "T1>*" with modes [0, 0] accepts
		          // "T1>S1>I1", and the method returns depth 3.
		          if(globalAlVectorModeLevel.get(j) == 1)
		            valid = expression[j].matcher(inner_hierarchyStr[j]).matches();
		          else if(levelVectorArr[j].equals(inner_hierarchyStr[j]) || levelVectorArr[j].equals(".*"))
		            valid = true;
		          else
		            valid = false;

		          if(!valid)
		            break;
		        }
		        if(valid) 
		         {
		           vecStr.add(arrAllVector[i]);
		           int len = inner_hierarchyStr.length;
		           if(hierLevelInGrp < len)
		             hierLevelInGrp = len;
		        }
		      }
		    }
		    logger.trace("vectorList : {}", vecStr);
		    
		    }catch(Exception e){
		    logger.error("Exception: ",e);
		    }
		    return hierLevelInGrp;
		  }
}
