/*
 * Builds graph keys for vectors whose names fully match a regular expression, either within one
 * group or across every group in GraphNames. It also selects business vectors by their level
 * names. getMatchingGraphs picks the vector names and hands them to getGraphListByMatchingPattern,
 * which makes one key per matching vector and graph. The last two methods read derived graph data
 * directly from a DBStatsCellInfo.
 */
package pac1.Bean.execDashboard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.DBStatsCellInfo;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.rptUtilsBean;

public class ExtendedKPIUtils {
	private static final Logger logger = LogManager.getLogger(ExtendedKPIUtils.class);
	/**
	 * With a specific groupId, only that group's map entry is used and the result returns at once;
	 * if the id is not in the map, the list comes back empty. With -1, results from all groups are
	 * concatenated, and groups that yield null are skipped. Any exception returns null.
	 */
	public static ArrayList<GraphUniqueKeyDTO> getMatchingGraphs(GraphNames gnames, int groupId, int graphId, String regex, boolean isVertical){
		try{
			ArrayList<GraphUniqueKeyDTO> graphList = new ArrayList<GraphUniqueKeyDTO>();
			for(Map.Entry<?, ?> entry:gnames.getGroupGraphMap().entrySet()){
				/**
				 * groupId = -1 means search the vectors of every group
				 */
				if(groupId != -1){
					if(groupId == (Integer)entry.getKey()){						
						List<String> value = gnames.getAvailableGroupVectorList(groupId, isVertical);
						graphList = getGraphListByMatchingPattern((Integer)groupId, graphId, value.toArray(new String[value.size()]), gnames, regex);
						if(graphList == null){	
							return null;
						}
						return graphList;
					}
				}else{
					String[] vectorNames = gnames.getVectorNamesArrByGroupId((Integer)entry.getKey());
					ArrayList<GraphUniqueKeyDTO> temp = getGraphListByMatchingPattern((Integer)entry.getKey(), graphId, vectorNames, gnames, regex);
					if(temp != null)
						graphList.addAll(temp);
				}
			}
			return graphList;
		}catch(Exception ex){
			logger.error("printStackTrace -> ",ex);
			return null;
		}
	}
	
	/*********************************************************************************************************
	 *  Returns the vectors of the group whose first level equals value, whose second and third levels
	 *  are not Overall and whose fourth level is AllTransactions.
	 *********************************************************************************************************/
	public static ArrayList<String> getMatchingVectors(GraphNames gnames, String value, int groupId, boolean isDynamic){
		ArrayList<String> matchingVectorList = new ArrayList<String>();
		try {
			List<String> list = gnames.getAvailableGroupVectorList(groupId, isDynamic);
			if(list != null) {
			for(String vecNames : list) {
				String vecNamesArr[] = rptUtilsBean.split(vecNames, ">");
				// Names with three or fewer levels are skipped before the level checks. On an
				// exception, the list collected so far is still returned, so the result is never
				// null.
				if(vecNamesArr.length > 3 && vecNamesArr[0].equals(value) && !vecNamesArr[1].equals("Overall") && !vecNamesArr[2].equals("Overall") && vecNamesArr[3].equals("AllTransactions")) {
					matchingVectorList.add(vecNames);
				}
			}
			logger.debug("MatchingVectorList = {}", matchingVectorList);
			}
		} catch (Exception e) {
				logger.error("getMatchingVectors printStackTrace -> ",e);
		}
		return matchingVectorList;
	}

	/**
	 * Returns null when there are no vector names, when the group has no graph ids, or on error.
	 * matches() requires the whole name to fit the regex. With graphId above zero, each matching
	 * vector gets one key. Otherwise it gets one key per graph of the group, so 3 matching vectors
	 * and 4 graph ids yield 12 keys.
	 */
	public static ArrayList<GraphUniqueKeyDTO> getGraphListByMatchingPattern(int groupId, int graphId, String[] vecNamesArr, GraphNames gnames, String regex){
		try{
			if(vecNamesArr == null || vecNamesArr.length == 0)
				return null;
			Pattern pattern = Pattern.compile(regex);
			ArrayList<GraphUniqueKeyDTO> graphList = new ArrayList<GraphUniqueKeyDTO>();
			if(graphId>0){
				for(int idx=0;idx<vecNamesArr.length;idx++){
					if(pattern.matcher(vecNamesArr[idx]).matches()){
						GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(groupId,graphId,vecNamesArr[idx],null);
						graphList.add(graphUniqueKeyDTO);
					}
				}
			}else{
				short[] graphIdArray = gnames.getGraphIdArrayByGroupId(groupId);
				if(graphIdArray != null){
					for(int idx=0;idx<vecNamesArr.length;idx++){
						if(pattern.matcher(vecNamesArr[idx]).matches()){
							for(int idx1=0;idx1<graphIdArray.length;idx1++){
								GraphUniqueKeyDTO gDTO = new GraphUniqueKeyDTO(groupId, graphIdArray[idx1], vecNamesArr[idx], null);
								graphList.add(gDTO);
							}
						}
					}
				} else
					return null;
			}
			return graphList;
		}catch(Exception ex){
			logger.error("printStackTrace -> ",ex);
		}
		return null;
	}

	public static int getDerivedGraphNumberUsingHashCode(DBStatsCellInfo dbStatsCellInfo){
		return dbStatsCellInfo.getHashCodeForGraphName();
	}
	public static String getDerivedGraphName(DBStatsCellInfo dbStatsCellInfo){
		return dbStatsCellInfo.getDerivedGraphName();
	}
}
