/*
 * Reads a related-graph collection file from the work path's related_graphs folder and turns each
 * entry into a group id, graph id and vector name. It then keeps the graphs whose vectors match a
 * given '>'-separated vector path. getCollectionGraphList reads the file's entries through
 * getCollectionGraphData and builds one GraphUniqueKeyDTO per entry. It then hands them to
 * filterGraphs, which calls getListOfVectors for each DTO. Matches are appended to the instance
 * field finalistDTO, which is never cleared, so repeated calls on one instance add to the same
 * list.
 */
package pac1.Bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import pac1.Bean.GraphName.GraphNames;

public class ReadCollectionAndShowRelatedGraphs {

	/**
	 * 0 disables the optional debug logs; above 0 logs the lists read and filtered, above 1 also
	 * logs every single entry.
	 */
	int debugLevel = 0;
	public ReadCollectionAndShowRelatedGraphs() {
		
	}
	
	public ReadCollectionAndShowRelatedGraphs(int debugLevel) {
		this.debugLevel = debugLevel;
	}

	private static String className = "ReadCollectionAndShowRelatedGraphs";
	/**
	 * Shared result list filled by getListOfVectors and returned as is by getCollectionGraphList,
	 * so callers get this instance's live list.
	 */
	public ArrayList<GraphUniqueKeyDTO> finalistDTO = new ArrayList<GraphUniqueKeyDTO>();
	
	/**
	 * Returns null only for missing arguments; otherwise returns finalistDTO, even when reading or
	 * parsing stopped early on an exception.
	 */
	public ArrayList<GraphUniqueKeyDTO> getCollectionGraphList(GraphNames graphNamesObj, String pvName, String collectionName) {
		if (graphNamesObj == null || pvName == null || pvName.equals("") || collectionName == null
				|| collectionName.equals("")) {
			Log.errorLog(className, "getCollectionGraphList", "", "", "Error in Getting Required parameters.");
			return null;
		}
		GraphUniqueKeyDTO dtoObject;

		long time = System.currentTimeMillis();

		ArrayList<String> graphDataList;

		try {
			graphDataList = getCollectionGraphData(collectionName);
			// An empty list is only logged; when the list is null, the size() call in the loop
			// throws and the catch below ends processing, leaving finalistDTO unchanged.
			if (graphDataList == null || graphDataList.size() == 0) {
				if (debugLevel > 0)
					Log.debugLogAlways(className, "", "", "collectionGraphsList",
						"Getting Collection List null.");
			}

			String graphDataArr[];
			String tmpGraphData;
			ArrayList<GraphUniqueKeyDTO> listOfDTOs = new ArrayList<GraphUniqueKeyDTO>();

			if (debugLevel > 0)
				Log.debugLogAlways(className, "", "", "collectionGraphsList",
						"List read from Collection  " + collectionName + " =" + graphDataList);

			for (int j = 0; j < graphDataList.size(); j++) {

				tmpGraphData = graphDataList.get(j);

				if (debugLevel > 1)
					Log.debugLogAlways(className, "correlateGraphPanel:actionPerformed", "", "",
							"tmpGraphData = " + tmpGraphData);

				// Entries are split at "."; for example "GRAPH12.3.[A>B]" gives group "12" after
				// removing "GRAPH", graph id 3 and vector "A>B" after stripping the brackets.
				graphDataArr = rptUtilsBean.strToArrayData(tmpGraphData, ".");

				String grpId = graphDataArr[0].trim();

				if (graphDataArr[0].startsWith("GRAPH"))
					grpId = graphDataArr[0].replace("GRAPH", "").trim();

				String vectorName = graphDataArr[2].trim();
				vectorName = vectorName.replace("[", "");
				vectorName = vectorName.replace("]", "");

				// A non-numeric id throws NumberFormatException; the outer catch then skips
				// filterGraphs, so none of this call's entries reach finalistDTO.
				int groupId = Integer.parseInt(grpId);
				int graphId = Integer.parseInt(graphDataArr[1].trim());

				if (debugLevel > 1)
					Log.debugLogAlways(className, "getCollectionGraphList", "", "", "groupId = " + groupId
							+ ", graphId = " + graphId + ", vectorName = " + vectorName);

				// One DTO per graph entry of the collection
				dtoObject = new GraphUniqueKeyDTO(groupId, graphId, vectorName, graphNamesObj);
				listOfDTOs.add(dtoObject);
			}

			if (debugLevel > 1)
				Log.debugLogAlways(className, "getCollectionGraphList", "", "", "List of DTOs got from Collection = " + listOfDTOs +
						" ,Size got = " + listOfDTOs.size());

			// Uses the overload with baseline group -1.
			filterGraphs(listOfDTOs, graphNamesObj, pvName);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Elapsed time is logged in both milliseconds and whole seconds, whether or not an
		// exception occurred.
		Log.debugLogAlways(className, "getCollectionGraphList", "", "", "Total Time taken to get FIltered list = "
				+ (System.currentTimeMillis() - time) + " ms, " + (System.currentTimeMillis() - time) / 1000 + " sec.");

		return finalistDTO;
	}

	// Reads the second space separated field of each non-empty line of the collection file
	private ArrayList<String> getCollectionGraphData(String relatedGraphFile) {
		ArrayList<String> dataList = null;
		try {
			if (debugLevel > 0)
				Log.debugLogAlways(className, "", "getCollectionGraphData", "", "Method method");

			// Collection files are looked up by name directly under this folder; the doubled slash
			// is harmless in a path.
			String relatedGraphDirPath = Config.getWorkPath() + "//webapps/related_graphs/";
			String relatedGraphTestRunPath = relatedGraphDirPath + relatedGraphFile;
			File relatedGrpFile = new File(relatedGraphTestRunPath);

			// The canonical-path check rejects names such as "../x" that resolve outside the
			// folder before the file is opened.
			if (!isInsideFolder(new File(relatedGraphDirPath), relatedGrpFile)) {
				Log.errorLog(className, "getCollectionGraphData", "", "", "Collection File is outside the collection folder.");
				return null;
			}

			if (!relatedGrpFile.exists()) {
				Log.errorLog(className, "getCollectionGraphData", "", "", "Collection File Not Present.");
				return null;
			}
			StringBuffer strBuf = new StringBuffer();

			if (relatedGrpFile.exists()) {
				BufferedReader reader = new BufferedReader(new FileReader(relatedGrpFile));
				try {
				String line = "";
				dataList = new ArrayList<String>();
				while ((line = reader.readLine()) != null) {
					try {
						// Empty lines are logged and skipped.
						if (line == null || line.length() == 0) {
							Log.errorLog(className, "getCollectionGraphData", "", "", "strData - " + line);
							continue;
						}
						// Only the second single-space-separated field is kept; for "1
						// GRAPH12.3.[A>B]" that is "GRAPH12.3.[A>B]", and lines without a space
						// are dropped.
						String[] split = line.split(" ");

						if (split.length > 1) {
							dataList.add(split[1]);
						}
					} catch (Exception e) {
						Log.errorLog(className, "getCollectionGraphData", "", "", "Exception - " + e);
					}
				}
				} finally {
					// The reader is closed even when reading throws.
					reader.close();
				}
			}
		} catch (Exception e) {
			// Any exception, including one from resolving canonical paths, is logged, and dataList
			// stays null or holds the lines read so far.
			Log.stackTraceLog(className, "getCollectionGraphData", "", "", "Exception detail = ", e);
		}
		if (debugLevel > 0)
			Log.debugLogAlways(className, "getCollectionGraphData", "", "", "List read from collection = " + dataList +
					" ,Size of List =" + dataList.size());
		return dataList;
	}

	/**
	 * A separator is appended before the prefix test so a sibling such as "related_graphs2" does
	 * not count as inside "related_graphs".
	 */
	private static boolean isInsideFolder(File baseDir, File file) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
	}

	/**
	 * With -1 as the baseline group, the baseline branch in getListOfVectors is taken only for a
	 * DTO whose group id is -1.
	 */
	public void filterGraphs(ArrayList<GraphUniqueKeyDTO> listOfGraphs, GraphNames graphNamesObj, String pvname) {
		filterGraphs(listOfGraphs, graphNamesObj, pvname, -1);
	}

	public void filterGraphs(ArrayList<GraphUniqueKeyDTO> listOfGraphs, GraphNames graphNamesObj, String pvname,
			int baseGrpId) {
		try {
			if (debugLevel > 0)
				Log.debugLogAlways(className, "filterGraphs", "", "", "Method Called.No. of Graphs = " + listOfGraphs.size() +
						" ,Passed Vector = " + pvname + ", baselineGroupId = " + baseGrpId);

			// Each DTO is processed in list order, and results are appended to finalistDTO in that
			// order.
			GraphUniqueKeyDTO[] listOfUniqueGraphs = listOfGraphs
					.toArray(new GraphUniqueKeyDTO[listOfGraphs.size()]);

			for (int i = 0; i < listOfUniqueGraphs.length; i++) {
				getListOfVectors(listOfUniqueGraphs[i], graphNamesObj, pvname, baseGrpId);
			}
			if (debugLevel > 0)
				Log.debugLogAlways(className, "filterGraphs", "", "", "Final List of DTOs After filteration = " + finalistDTO);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Collects the group's vector names that lie on the same '>' path as pvName, either as
	 * ancestors or as descendants. When pvName has more levels, a vector is kept if pvName starts
	 * with it; otherwise a vector is kept if it starts with pvName. For pvName "A>B>C", both "A>B"
	 * and "A>B>C>D" are kept.
	 */
	private void getListOfVectors(GraphUniqueKeyDTO graphDTO, GraphNames graphNamesObj, String pvName, int baseGrpId) {

		String[] vectorNames;
		try {
			if (debugLevel > 0)
				Log.debugLogAlways(className, "getListOfVectors", "", "", "Method Called.");

			vectorNames = graphNamesObj.getNameOfGroupIndicesByGroupId(graphDTO.getGroupId());

			// A group with no vector names adds nothing for this DTO.
			if (vectorNames == null) {
				return;
			}

			ArrayList<String> list = new ArrayList<String>();

			String[] graphDTOTopVector = pvName.split(">");
			String[] vectorTopVector;
			for (int i = 0; i < vectorNames.length; i++) {
				vectorTopVector = vectorNames[i].split(">");

				if (graphDTOTopVector.length > vectorTopVector.length) {
					if (pvName.startsWith(vectorNames[i])) {
						list.add(vectorNames[i]);
					}
				} else {
					if (vectorNames[i].startsWith(pvName)) {
						list.add(vectorNames[i]);
					}
				}
			}

			// With exactly one match in the baseline group, the collection's own DTO is kept with
			// its original vector; all other cases add one new DTO per matched vector.
			if (list.size() == 1) {
				if (graphDTO.getGroupId() == baseGrpId) {
					if (!finalistDTO.contains(graphDTO)) {
						Log.debugLog( className, "getListOfVectors", "", "", "graphDTO == " + graphDTO);
						finalistDTO.add(graphDTO);
					}
				} else {

					for (int i = 0; i < list.size(); i++) {
						GraphUniqueKeyDTO obj = new GraphUniqueKeyDTO(graphDTO.getGroupId(), graphDTO.getGraphId(), list.get(i),
								graphNamesObj);
						// contains() relies on GraphUniqueKeyDTO's equals to avoid adding the same
						// graph and vector twice.
						if (!finalistDTO.contains(obj)) {
							finalistDTO.add(obj);
						}
					}
				}
			} else {
				// With no matches this loop adds nothing, so the graph is left out.
				for (int i = 0; i < list.size(); i++) {
					GraphUniqueKeyDTO obj = new GraphUniqueKeyDTO(graphDTO.getGroupId(), graphDTO.getGraphId(), list.get(i),
							graphNamesObj);
					if (!finalistDTO.contains(obj)) {
						finalistDTO.add(obj);
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	 /**
	  * Sample run with a fixed test run number, vector path and collection file name.
	  */
	 public static void main(String[] args) {
		
		 new ReadCollectionAndShowRelatedGraphs().getCollectionGraphList( new
		 GraphNames(11127), "ATG-APP-BURST>h121580vaps2158>kls-stf-35", "EDRelatedGraphs.rcg");
		}
}
