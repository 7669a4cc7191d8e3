/*
 * Reads a test run's GDF lines, fetched through GraphNameUtils, into a TestRunGDF made of a header
 * and groups keyed by group id. Each group holds its graphs and vectors as map keys, and every
 * value in those maps is true. mergeGDF folds more parsed GDFs into a base GDF, adding the groups,
 * graphs and vectors it lacks and refreshing the count fields. generateAggregateGDF then rewrites
 * data types and recomputes every data index and the packet size, and writeGDFFile writes the
 * result back to a testrun.gdf file. main runs these steps in order: read, merge, aggregate,
 * write. Merge and aggregate change the header, group, graph and vector line arrays in place, so
 * the written file carries those edits.
 */
package pac1.Bean.dashboard.data.tool.utils;

import java.io.BufferedWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

import pac1.Bean.Config;
import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.SessionReportData;
import pac1.Bean.dashboard.data.tool.ADTLogger;
import pac1.Bean.dashboard.data.tool.gdf.Graph;
import pac1.Bean.dashboard.data.tool.gdf.Group;
import pac1.Bean.dashboard.data.tool.gdf.Header;
import pac1.Bean.dashboard.data.tool.gdf.TestRunGDF;
import pac1.Bean.dashboard.data.tool.gdf.Vector;
import pac1.Bean.rptUtilsBean;

public class GDFDataUtils {

	private static final String className = "GDFDataUtils";

	/**
	 * Copied from ModuleDebugLevel.gdfUpdateLogs once, when the instance is built, so
	 * ModuleDebugLevel must be initialised before construction, and later changes to that level do
	 * not reach this object; any value above zero turns on debug logging.
	 */
	private byte debugLevel = (byte) ModuleDebugLevel.gdfUpdateLogs;

	/**
	 * Data type prefixes that aggregation keeps rather than turning into "times"; they are tried
	 * in this order, the first prefix match wins, and the matched entry itself becomes the new
	 * data type.
	 */
	private String[] skipDataTypeList = { "sum", "timesStd", "tdigest", "cumulative" };
	/**
	 * Formula prefixes tested by checkInFormulaSkipList, which lowercases each entry before
	 * comparing.
	 */
	private String[] skipFormulaList = { "CumToPM", "CumToPS" };

	/**
	 * Returns the first row of the two-dimensional array from GraphNameUtils.getTestRunGdf, which
	 * getTestRunGDF treats as the GDF file's lines, or null when that array is null or empty.
	 */
	public String[] getGDF(int gdfNumber, String partitionName, String partitionType) {
		if (debugLevel > 0) {
			ADTLogger.debugLog(className, "getGDF",
					"partitionName = " + partitionName + ", gdfVersion = " + partitionType + ", testRun = " + gdfNumber);
		}

		String[][] tempGDF = GraphNameUtils.getTestRunGdf(debugLevel, gdfNumber, partitionName, partitionType);
		if (tempGDF != null && tempGDF.length > 0)
			return tempGDF[0];
		else
			return null;
	}

	/**
	 * Parses line by line: blank lines are skipped, the first "Info|" line becomes the header,
	 * "Group|" lines open a new group, "Graph|" lines attach a graph to the latest group, and
	 * every other line is read as a vector of that group. Graph and vector lines must come after a
	 * Group line, otherwise gdfGroup is still null and the put throws. Any exception, including a
	 * malformed number, is logged with the current line and gives null.
	 */
	public TestRunGDF getTestRunGDF(int gdfNumber, String partitionName, String partitionType) {

		// Declared outside the try so the catch can log the line that was being parsed when the
		// failure happened.
		String sLine = null;
		try {
			if (debugLevel > 0) {
				ADTLogger.debugLog(className, "getTestRunGDF",
						"partitionName = " + partitionName + ", gdfVersion = " + partitionType + ", testRun = " + gdfNumber);
			}

			// Insertion order keeps groups in file order, so the output of writeGDFFile and the
			// indexes assigned by generateAggregateGDF follow that order.
			Map<Integer, Group> arrGDFGroups = new LinkedHashMap<>();
			Header gdfHeader = null;
			String[] arrFileLines = getGDF(gdfNumber, partitionName, partitionType);
			if (arrFileLines == null || arrFileLines.length == 0) {
				ADTLogger.errorLog(className, "getTestRunGDF", "GDF data not available for partitionName = " + partitionName
						+ ", gdfVersion = " + partitionType + ", testRun = " + gdfNumber);
				return null;
			}

			Group gdfGroup = null;
			String[] gdfGroupLine = null;
			int nGroupId = 0;
			int nGraphs, nVectors;
			for (int i = 0; i < arrFileLines.length; i++) {
				sLine = arrFileLines[i];
				if ((sLine == null) || (sLine.trim().isEmpty()))
					continue;

				// Once the header is set, a later "Info|" line fails this test and falls through
				// to the vector branch.
				if ((gdfHeader == null) && sLine.startsWith("Info|")) {
					String[] tmp = rptUtilsBean.split(sLine, "|");
					gdfHeader = new Header(tmp);
				} else if (sLine.startsWith("Group|")) {
					String tempGn[] = rptUtilsBean.split(sLine, "|");
					// In a Group line, index 2 is the group id, 4 the graph count and 5 the vector
					// count; mergeGDF and generateAggregateGDF later overwrite 4 and 5. A repeated
					// group id replaces the earlier group in the map.
					nGroupId = Integer.parseInt(tempGn[2]);
					nGraphs = Integer.parseInt(tempGn[4]);
					nVectors = Integer.parseInt(tempGn[5]);
					if (debugLevel > 0)
						ADTLogger.traceLog(className, "getTestRunGDF", "Processing GDF group line. groupId = " + nGroupId
								+ ", numGraphs = " + nGraphs + ", numVectors = " + nVectors);
					gdfGroup = new Group(nGroupId, tempGn, nGraphs, nVectors);
					arrGDFGroups.put(nGroupId, gdfGroup);
				} else if (sLine.startsWith("Graph|")) {
					gdfGroupLine = rptUtilsBean.split(sLine, "|");
					// Index 2 of a Graph line is passed as the graph id; generateAggregateGDF
					// later reads index 4 (data type), 5 (data index) and 6 (formula) from this
					// same array.
					Graph gdfGraph = new Graph(Integer.parseInt(gdfGroupLine[2]), gdfGroupLine);
					gdfGroup.getGroupGraphMap().put(gdfGraph, true);
				} else {
					// Vector lines are split on spaces with the name first; when there are more
					// than two tokens, the name is built by GraphNameUtils.joinString with a count
					// of length - 1.
					gdfGroupLine = rptUtilsBean.split(sLine.trim(), " ");
					String vectorName = gdfGroupLine[0];
					boolean isHiddenVector = false;
					if (gdfGroupLine.length > 2) {
						vectorName = GraphNameUtils.joinString(" ", gdfGroupLine.length - 1, gdfGroupLine);
					}
					// A "#-" prefix marks a hidden vector: "#-Server1 120" gives the name
					// "Server1" with isHiddenVector true, and the stripped name is written back
					// into token 0.
					if (vectorName.startsWith("#-")) {
						vectorName = vectorName.substring(2);
						isHiddenVector = true;
					}
					gdfGroupLine[0] = vectorName;
					Vector gdfVector = new Vector(vectorName, gdfGroupLine, isHiddenVector);
					gdfGroup.getGroupVectorMap().put(gdfVector, true);
				}
			}

			TestRunGDF testRunGDF = new TestRunGDF(arrGDFGroups, gdfHeader, partitionName, partitionType);
			return testRunGDF;

		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "getGDF", "partitionName = " + partitionName + ", gdfVersion = " + partitionType
					+ ", testRun = " + gdfNumber + ", gdfLine = " + sLine, e);
		}
		return null;
	}

	/**
	 * Builds webapps/logs/TR<gdfNumber>/<partitionName>/testrun.gdf under the work path and adds
	 * ".<partitionType>" only when partitionType is positive: test run 1234, partition "testcase"
	 * and type 0 give .../TR1234/testcase/testrun.gdf, while type 2 gives testrun.gdf.2. The
	 * boolean from the path overload is not passed back, so a failure shows only in the log.
	 */
	public void writeGDFFile(int gdfNumber, String partitionName, int partitionType, TestRunGDF testRunGDF) {
		if (debugLevel > 0) {
			ADTLogger.debugLog(className, "writeGDFFile",
					"partitionName = " + partitionName + ", gdfVersion = " + partitionType + ", testRun = " + gdfNumber);
		}

		String gdfFile = Config.getWorkPath() + "/webapps/logs/TR" + gdfNumber + "/" + partitionName + "/testrun.gdf";
		if (partitionType > 0)
			gdfFile += "." + partitionType;

		writeGDFFile(gdfFile, testRunGDF);
	}

	/**
	 * Writes the header line, then for each group a blank line, its group line, its vector lines
	 * and its graph lines, each followed by the platform line separator, in UTF-8.
	 * Files.newBufferedWriter creates the file or truncates an existing one, and it throws if the
	 * parent directory is missing. Any exception, including a null header, is logged and returns
	 * false; true means every line was written and the writer closed.
	 */
	public boolean writeGDFFile(String gdfFile, TestRunGDF testRunGDF) {
		try {
			if (debugLevel > 0) {
				ADTLogger.debugLog(className, "writeGDFFile", "gdfFilePath = " + gdfFile);
			}

			if (testRunGDF == null) {
				ADTLogger.errorLog(className, "writeGDFFile", "TestRunGDF object must not be null for gdfFilePath = " + gdfFile);
				return false;
			}

			try (BufferedWriter writer = Files.newBufferedWriter(Paths.get(gdfFile), StandardCharsets.UTF_8);) {
				String lineSeperator = System.getProperty("line.separator");
				writer.write(testRunGDF.getGdfHeader().getGDFHeaderLine());
				writer.write(lineSeperator);

				for (Entry<Integer, Group> entryGroup : testRunGDF.getArrGDFGroups().entrySet()) {
					Group group = entryGroup.getValue();
					writer.write(lineSeperator);
					writer.write(group.getGDFGroupLine());
					writer.write(lineSeperator);
					Map<Vector, Boolean> vectorMap = group.getGroupVectorMap();
					// A null or empty vector or graph map writes nothing, so the group line stands
					// alone.
					if (vectorMap != null && vectorMap.isEmpty() == false)
						for (Entry<Vector, Boolean> entryVector : vectorMap.entrySet()) {
							Vector vector = entryVector.getKey();
							writer.write(vector.getGDFVectorLine());
							writer.write(lineSeperator);
						}

					Map<Graph, Boolean> graphMap = group.getGroupGraphMap();
					if (graphMap != null && graphMap.isEmpty() == false)
						for (Entry<Graph, Boolean> entryGraph : graphMap.entrySet()) {
							Graph graph = entryGraph.getKey();
							writer.write(graph.getGDFGraphLine());
							writer.write(lineSeperator);
						}

				}
			}
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "writeGDFFile", "gdfFilePath = " + gdfFile, e);
			return false;
		}

		return true;

	}

	/**
	 * Merge input TestRunGDF to Base TestRunGDF.
	 * <p>
	 * Base TestRunGDF object must not be null
	 * <p>
	 * If input/incoming TestRunGDF object found null, then just return base TestRunGDF
	 */
	public TestRunGDF mergeGDF(TestRunGDF baseTestRunGDF, TestRunGDF inputTestRunGDF) {
		// The base object is changed in place and also returned; if an exception happens partway,
		// the groups merged so far stay in base while null is returned.
		try {
			if (baseTestRunGDF == null) {
				ADTLogger.errorLog(className, "mergeGDF", "Base TestRunGDF object must not be null");
				return null;
			}

			if (inputTestRunGDF == null) {
				ADTLogger.errorLog(className, "mergeGDF", "Input TestRunGDF object found null. Returning Base GDF.");
				return baseTestRunGDF;
			}

			if (debugLevel > 0)
				ADTLogger.debugLog(className, "mergeGDF",
						"Merging Base GDF = " + baseTestRunGDF.getBasicInfo() + " To GDF " + inputTestRunGDF.getBasicInfo());

			for (Entry<Integer, Group> entryGroup : inputTestRunGDF.getArrGDFGroups().entrySet()) {
				Group inputGDFGroup = entryGroup.getValue();
				int groupId = entryGroup.getKey();
				Group baseGDFGroup = baseTestRunGDF.getArrGDFGroups().get(groupId);
				// A group id that base lacks is added as the same Group object the input holds.
				// The header's group count at index 2 goes up by one, e.g. "7" becomes "8", and it
				// must parse as an int or the merge fails.
				if (baseGDFGroup == null) {
					baseTestRunGDF.getArrGDFGroups().put(groupId, inputGDFGroup);
					String str = baseTestRunGDF.getGdfHeader().getHeaderLine()[2];
					int intVal = Integer.parseInt(str);
					intVal++;
					baseTestRunGDF.getGdfHeader().getHeaderLine()[2] = intVal + "";
					continue;
				}

				Map<Vector, Boolean> vectorMap = inputGDFGroup.getGroupVectorMap();

				if (vectorMap != null && vectorMap.isEmpty() == false) {
					for (Entry<Vector, Boolean> entryVector : vectorMap.entrySet()) {
						// Presence depends on Vector's equals and hashCode; only vectors that base
						// does not already contain are added, and for duplicates the base entry
						// stays.
						Boolean isPresentInBaseMap = baseGDFGroup.getGroupVectorMap().get(entryVector.getKey());
						if (isPresentInBaseMap == null)
							baseGDFGroup.getGroupVectorMap().put(entryVector.getKey(), true);
					}
					// Index 5 is reset to the merged vector count: 3 base vectors plus 4 input
					// vectors, 2 of them new, give "5". This happens only when the input group has
					// vectors.
					baseGDFGroup.getGroupLine()[5] = baseGDFGroup.getGroupVectorMap().size() + "";
				}

				Map<Graph, Boolean> graphMap = inputGDFGroup.getGroupGraphMap();
				if (graphMap != null && graphMap.isEmpty() == false) {
					for (Entry<Graph, Boolean> entryGraph : graphMap.entrySet()) {
						Boolean isPresentInBaseMap = baseGDFGroup.getGroupGraphMap().get(entryGraph.getKey());
						if (isPresentInBaseMap == null)
							baseGDFGroup.getGroupGraphMap().put(entryGraph.getKey(), true);
					}

					// Index 4 is reset to the merged graph count in the same way, and only when
					// the input group has graphs.
					baseGDFGroup.getGroupLine()[4] = baseGDFGroup.getGroupGraphMap().size() + "";
				}
			}
			return baseTestRunGDF;
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "mergeGDF", "Exception - ", e);
			return null;
		}
	}

	/**
	 * Change the Data Type of each graph to times, unless it starts with a data type of the skip list (sum, timesStd,
	 * tdigest, cumulative), which is kept
	 * <p>
	 * Update GDF Indexes
	 * <p>
	 * Update PartitionInterval in GDF Header with input value
	 */
	public TestRunGDF generateAggregateGDF(TestRunGDF gdf, long partitionInterval) {
		try {
			if (gdf == null) {
				ADTLogger.errorLog(className, "generateAggregateGDF", "Input TestRunGDF object found null..");
				return null;
			}

			if (debugLevel > 0)
				ADTLogger.debugLog(className, "generateAggregateGDF", "Input GDF = " + gdf.getBasicInfo());

			// Data indexes start at 112 and grow across all groups in map order. startIndex and
			// intialStartIndex are equal again after each graph or vector step, and endIndex ends
			// as the total packet size.
			int intialStartIndex = 112;
			int startIndex = intialStartIndex;
			int endIndex = intialStartIndex;
			int groupGraphSize = 0;
			int groupSize = 0;
			boolean isGroupVector = false;
			Map<Integer, Group> arrGDFGroups = gdf.getArrGDFGroups();
			for (Entry<Integer, Group> entryGroup : arrGDFGroups.entrySet()) {
				Group group = entryGroup.getValue();
				groupSize = 0;
				groupGraphSize = 0;
				int groupId = entryGroup.getKey();

				isGroupVector = false;
				Map<Vector, Boolean> vectorMap = group.getGroupVectorMap();
				if (vectorMap != null && vectorMap.isEmpty() == false) {
					isGroupVector = true;
					// The vector count at index 5 is refreshed from the map before the layout is
					// computed.
					group.getGroupLine()[5] = vectorMap.size() + "";
				}

				Map<Graph, Boolean> graphMap = group.getGroupGraphMap();
				if (graphMap != null && graphMap.isEmpty() == false) {
					for (Entry<Graph, Boolean> entryGraph : graphMap.entrySet()) {
						int graphSIze;
						Graph graph = entryGraph.getKey();
						String[] graphLine = graph.getGraphLine();
						String formula = graphLine[6];

						// Change the Data Type of each graph
						String newDatatype = getAggrGraphDataType(graphLine[4], formula);

						graphSIze = GraphNameUtils.getDataTypeSize(newDatatype);
						groupGraphSize += graphSIze;
						graph.getGraphLine()[4] = newDatatype;
						// Groups without vectors lay their graphs out back to back: with sizes 8
						// and 4 and the index at 112, the graphs get 112 and 120, and the next
						// free index is 124. In groups with vectors, each graph's index is set to
						// -1 and the offsets go on the vectors.
						if (isGroupVector == false) {
							graph.getGraphLine()[5] = intialStartIndex + "";
							startIndex += graphSIze;
							intialStartIndex = startIndex;
						} else
							graph.getGraphLine()[5] = -1 + "";
					}

					group.getGroupLine()[4] = graphMap.size() + "";
				}

				// Each vector takes one block of groupSize slots: with graph sizes 8 and 4
				// (groupSize 12), three vectors starting at 112 get 112, 124 and 136, and the next
				// group starts at 148. A group with vectors but no graphs gives every vector the
				// same index.
				if (isGroupVector == true) {
					groupSize = groupGraphSize; // group_size is sum of graph sizes, as all data in one sample is stored in sequence.
					for (Entry<Vector, Boolean> entryVector : vectorMap.entrySet()) {
						Vector vector = entryVector.getKey();
						String vectorLine[] = vector.getVectorLine();
						// A vector line that holds only the name is widened to two slots to make
						// room for the index; otherwise the last slot is overwritten.
						if (vectorLine.length == 1) {
							String[] newVectorLine = new String[2];
							newVectorLine[0] = vectorLine[0];
							vectorLine = newVectorLine;
						}
						vectorLine[vectorLine.length - 1] = "" + startIndex;
						vector.setVectorLine(vectorLine);
						startIndex = startIndex + groupSize;
						intialStartIndex = startIndex;
					}
				}

				endIndex = intialStartIndex;
				if (debugLevel > 0)
					ADTLogger.debugLog(className, "generateAggregateGDF",
							"Updated GDF Group with group Id = " + groupId + ". End Index = " + endIndex);
			}

			// Header index 5 gets the packet size, 6 the partition interval and 2 the number of
			// groups.
			gdf.getGdfHeader().getHeaderLine()[5] = endIndex + "";
			gdf.getGdfHeader().getHeaderLine()[6] = partitionInterval + "";
			gdf.getGdfHeader().getHeaderLine()[2] = arrGDFGroups.size() + "";
			ADTLogger.debugLog(className, "generateAggregateGDF", "Packet Size For GDF = " + gdf.getBasicInfo() + " = " + endIndex);

			return gdf;
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "generateAggregateGDF", "Exception - ", e);
		}
		return null;
	}

	/**
	 * Returns the matching skip prefix, or "times" when none matches: "avg" gives "times", and
	 * "cumulativeX" gives "cumulative".
	 */
	private String getAggrGraphDataType(String datatype, String formula) {

		String newDatatype = checkDataTypeInSkipList(datatype);

		if (newDatatype == null)
			newDatatype = "times";

		return newDatatype;
	}

	/**
	 * Check input formula value is present in skip list or not and the result would be checked using String.startsWith()
	 * 
	 * @return true if formula value is present in skip list, otherwise false.
	 */
	@SuppressWarnings("unused")
	private boolean checkInFormulaSkipList(String formula) {
		// Each skip entry is lowercased before the prefix test, while the formula is compared as
		// given.
		if ((skipFormulaList == null) || (formula == null))
			return false;

		String formulaSkipList[] = skipFormulaList;
		for (String skipFormula : formulaSkipList) {
			if (formula.startsWith(skipFormula.toLowerCase())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Check input datatype value is present in skip list or not and the result would be checked using String.startsWith()
	 * 
	 * @return if datatype value is present in skip list, then return skip item value, otherwise null.
	 */
	private String checkDataTypeInSkipList(String dataType) {
		// A null data type or list returns null, which getAggrGraphDataType turns into "times".
		if ((skipDataTypeList == null) || (dataType == null))
			return null;

		for (String skipDataType : skipDataTypeList) {
			if (dataType.startsWith(skipDataType)) {
				return skipDataType;
			}
		}

		return null;
	}

	/**
	 * Sets the log path system properties and calls ModuleDebugLevel.init() before building
	 * GDFDataUtils, so the debug level copied at construction is the initialised one.
	 */
	public static void main(String[] args) {

		try {

			Config.logFilePrefix = "";
			String workPath = Config.getWorkPath();
			System.setProperty("dashboardLogFilePath", workPath + ModuleDebugLevel.DASHBOARD_SERVER_LOGGER_FILE_PATH
					+ ModuleDebugLevel.DASHBOARD_SERVER_LOGGER_FILE_NAME);

			System.setProperty("alertLogFilePath",
					workPath + ModuleDebugLevel.ALERT_LOGGER_FILE_PATH + ModuleDebugLevel.ALERT_LOGGER_FILE_NAME);

			System.setProperty("aclLogFilePath", workPath + ModuleDebugLevel.ACCESS_CONTROL_LOGGER_FILE_PATH
					+ ModuleDebugLevel.ACCESS_CONTROL_LOGGER_FILE_NAME);

			System.setProperty("productUILogFilePath",
					workPath + ModuleDebugLevel.PRODUCT_UI_LOGGER_FILE_PATH + ModuleDebugLevel.PRODUCT_UI_LOGGER_FILE_NAME);

			System.setProperty("auditLogFilePath",
					workPath + ModuleDebugLevel.AUDIT_LOGGER_FILE_PATH + ModuleDebugLevel.AUDIT_LOGGER_FILE_NAME);

			System.setProperty("aggregateDataLogFilePath",
					workPath + "/webapps/netstorm/logs/.aggregateToolLogs/.aggregateDataLogs");

			ModuleDebugLevel.init();

			ModuleDebugLevel.testRunDataLog = 0;
			GDFDataUtils gdfDataUtils = new GDFDataUtils();

			TestRunGDF baseGDF = null;

			int testRun = 1234;
			SessionReportData testRunData = new SessionReportData(testRun);
			ArrayList<?> arrAvailableSessions = testRunData.getAvailableSessionList();

			int i = 0;
			// Each entry only labels a pass and its printed count; every pass reads and merges the
			// same partitions.
			int[] testCases = { 1 };
			long startTimeFull = 0;
			long startTime = 0;
			long endTimeFull = 0;
			for (i = 0; i < testCases.length; i++) {
				startTimeFull = System.currentTimeMillis();
				System.out.println("---------------------------------------------------");
				System.out.println("TestCase " + (i + 1) + ": Merging " + testCases[i] + " GDF with updating Indexes.");
				startTime = System.currentTimeMillis();
				// Base GDF reading
				baseGDF = gdfDataUtils.getTestRunGDF(testRun, arrAvailableSessions.get(arrAvailableSessions.size() - 1) + "", "0");
				System.out.println("Base GDF Reading Done.  EL Time = " + (System.currentTimeMillis() - startTime));

				for (int j = 0; j < arrAvailableSessions.size() - 1; j++) {
					startTime = System.currentTimeMillis();
					TestRunGDF testRunGDF = gdfDataUtils.getTestRunGDF(testRun, arrAvailableSessions.get(j) + "", "0");
					// A partition that fails to read is reported and skipped, and the merge goes
					// on with the rest.
					if (testRunGDF == null) {
						System.err.println("Error in reading partition = " + arrAvailableSessions.get(j));
					} else {
						System.out.println("Reading GDF " + (j + 1) + " of partition = " + arrAvailableSessions.get(j) + " with groups = "
								+ testRunGDF.getArrGDFGroups().size());

						System.out.println("GDF Reading Done.  EL Time = " + (System.currentTimeMillis() - startTime));

						startTime = System.currentTimeMillis();
						gdfDataUtils.mergeGDF(baseGDF, testRunGDF);
						System.out.println("Merging Done. EL Time = " + (System.currentTimeMillis() - startTime));
					}
				}
				startTime = System.currentTimeMillis();
				// One hour is 3600000 ms, which ends up in header index 6.
				long partitionInterval = 60 * 60 * 1000; // 1 Hour
				TestRunGDF aggrBaseGDF = gdfDataUtils.generateAggregateGDF(baseGDF, partitionInterval);
				// Writes to the "testcase" partition path with no suffix; that directory must
				// already exist.
				gdfDataUtils.writeGDFFile(testRun, "testcase", 0, aggrBaseGDF);
				System.out.println("Writing Aggregated GDF Done. EL Time = " + (System.currentTimeMillis() - startTime));
				endTimeFull = System.currentTimeMillis();
				System.out.println("TestCase " + (i + 1) + ": Executed successfully For aggregating " + testCases[i]
						+ " GDFs. Time Taken in ms = " + (endTimeFull - startTimeFull));
				System.out.println();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
