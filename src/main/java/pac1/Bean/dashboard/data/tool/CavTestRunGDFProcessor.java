/*
 * Rewrites a test run's GDF for an aggregate partition so that graph lines and vector lines carry
 * byte offsets into the aggregated data packet, then writes the result out as testrun.gdf.
 * initFieldsAndProcessGDFFile drives the flow: it takes the partition, version and interval from
 * an RTG packet header, and copies the GDF into the aggregate partition unless a testrun.gdf is
 * already there. It then loads the copied lines into gdfData and lets processGDFFile walk them in
 * order. Offsets build up in curGraphDataIdx, which after the walk becomes the packet size written
 * into the header line. After the file is written, createGraphNamesObj loads it back to fill the
 * packet-size and graph-key fields that the getters return.
 */
package pac1.Bean.dashboard.data.tool;

import java.io.BufferedWriter;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pac1.Bean.Config;
import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.rptUtilsBean;

public class CavTestRunGDFProcessor {
	
	/**
	 * Tag passed as the first argument of every ADTLogger call in this class.
	 */
	public String className = "CavTestRunGDFProcessor";	
	
	/**
	 * Threshold for the optional logging below: higher values log more detail, and above 3 every
	 * GDF line is traced. It is also passed to RTGFileUtils and GraphNameUtils.
	 */
	private int debugLevel = ModuleDebugLevel.gdfUpdateLogs;
	
	/**
	 * Base number of extra bytes added to each graph's data-type size in processGDFFile; some data
	 * types then raise or lower it.
	 */
	public static byte BYTES_TO_ADD = 24;
	public static byte BYTE_SIZE = 8;
	
	private int numTestRun = -1;	
	private String partitionName = null;
	
	private int gdfVersion = 0;

	private String aggrDirName = null;
	/**
	 * Parsed GDF content. Only row 0 is used; it holds the file's lines in order, with the header
	 * line at index 0. processGDFFile and the update methods rewrite its entries in place.
	 */
	private transient String gdfData[][] = null;
	
	/**
	 * Running byte offset handed to each scalar graph and vector line. It starts at 112, and after
	 * processGDFFile its value is written as the packet size in the header line.
	 */
	private int curGraphDataIdx = 112;
	private int totalExtraBytes = 0;
	
	private String aggPartitionName = null;
	private int aggGDFVersion = 0;
	
	private RTGFileUtils rtgFileUtilsObj = null;
	private int aggrResolutionInMillies = 0;
	private int resolutionInHours = 0;
	
	private long pcktIntevalInMillies = 0;
	
	private GraphNames graphNames = null;
	
	/**
	 * Set by checkAndCopyGDFFileBeforeAggregation; true means the aggregate testrun.gdf was
	 * already present and graph names were loaded from it.
	 */
	private boolean isTestRunGDFExists = false;
	
	/**
	 * These four fields are filled by createGraphNamesObj; the two raw sizes are counts of data
	 * elements, not bytes.
	 */
	private long packetSize = 0;	
	private int rawDataSize = 0;
	private int rawDataHeaderSize = 0;
	private GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = null;
	
	public CavTestRunGDFProcessor(int numTestRun) {
		this.numTestRun = numTestRun;
	}
	
	/**
	 * Lets the same instance process another GDF; processGDFFile never resets the offset itself.
	 */
	public void resetFields() {
		curGraphDataIdx = 112;
		totalExtraBytes = 0;
	}
	
	/**
	 * The order matters: the aggregate path, file names and copy depend on the fields set first,
	 * and graph names can only be loaded once processGDFFile has written testrun.gdf. When the
	 * file already existed, graph names were loaded during the check and nothing is rewritten.
	 */
	public void initFieldsAndProcessGDFFile(RTGPacket rtgPacket, int resolutionInHours) {
		// The header stores the partition name as a double; formatting with pattern "#" prints it
		// as whole digits with no exponent or decimal point, e.g. 20191202160000.0 becomes
		// "20191202160000".
		aggPartitionName = convertDoubleAsString(rtgPacket.getRtgPacketHeader().getPartitionName());
		aggGDFVersion = rtgPacket.getRtgPacketHeader().getPartitionFileVersion();
		this.resolutionInHours = resolutionInHours;
		pcktIntevalInMillies = rtgPacket.getRtgPacketHeader().getInterval();
		aggrDirName = "aggr_" + this.resolutionInHours +"h";
		rtgFileUtilsObj = new RTGFileUtils(debugLevel);
		// e.g. resolutionInHours = 2 gives 2*60*60*1000 = 7,200,000 ms.
		aggrResolutionInMillies = this.resolutionInHours*60*60*1000;
		ADTLogger.debugLog(className, "initFieldsAndProcessGDFFile", "", "", "partitionName = " + partitionName
				+ ", gdfVersion = " + gdfVersion + ", aggPartitionName = " + aggPartitionName + ", aggGDFVersion = " + aggGDFVersion +
				", resolutionInHours = " + this.resolutionInHours);
		
		// False covers three cases: the aggregate GDF already exists, the copy failed, or the
		// copied GDF could not be read. Only the first case has loaded graph names.
		if(!checkAndCopyGDFFileBeforeAggregation()) {
			ADTLogger.debugLog(className, "initFieldsAndProcessGDFFile", "", "", "GDF is already processed. So returning..");
			return;
		}
		
		this.processGDFFile();
		
		if(!isTestRunGDFExists) {
			createGraphNamesObj();
		}
	}
	
	/**
	 * Returns true only when a fresh copy of the GDF has been placed in the aggregate partition
	 * and read into gdfData, which is when processGDFFile must run next.
	 */
	public boolean checkAndCopyGDFFileBeforeAggregation() {
		// The returned aggregate test run directory is the base for both the existence check and
		// the copy.
		String destAggrTestRunPath = rtgFileUtilsObj.checkAndCreateAggregateDirectory(numTestRun, resolutionInHours+"", "aggr_");		
		
		isTestRunGDFExists = isAggrTestRunGDFExists(destAggrTestRunPath);
		if(isTestRunGDFExists) {
			createGraphNamesObj();
			return false;
		}
		
		if(!rtgFileUtilsObj.copyTestRunGDFInAggregatePartition(numTestRun, destAggrTestRunPath, 
				partitionName, aggPartitionName, aggrResolutionInMillies, gdfVersion, aggGDFVersion)) {
			ADTLogger.errorLog(className, "checkAndCopyGDFFileBeforeAggregation", "Error in copying GDF file for partitionName = " +
					 partitionName + ", gdfVersion " + gdfVersion);
			return false;
		} else {
			readGDFFile(); 				
			if(gdfData == null) {
				return false;
			}
		}
		
		if(debugLevel > 1) {
			ADTLogger.debugLog(className, "checkAndCopyGDFFileBeforeAggregation", "", "", "partitionName = " +
					 partitionName + ", aggPartitionName = " + aggPartitionName + ", gdfVersion - " + gdfVersion + ", aggGDFVersion = " + aggGDFVersion);
		}
		
		return true;
	}
	
	
	
	/**
	 * Builds <dir>/<aggPartitionName>/testrun.gdf, adding ".<version>" only for a non-zero version
	 * (e.g. version 3 gives testrun.gdf.3), and reports whether that file is on disk.
	 */
	private boolean isAggrTestRunGDFExists(String destAggrTestRunPath) {
		String gdfPath = destAggrTestRunPath + "/" + aggPartitionName + "/testrun.gdf";
		if(aggGDFVersion != 0) {
			gdfPath = gdfPath + "." + aggGDFVersion;
		}
		File file = new File(gdfPath);
		if(file.exists()) {
			ADTLogger.debugLog(className, "isAggrTestRunGDFExists", "", "", "testrun.gdf file already exist "
					+ "in aggregate partition. Ignoring Copying. Path = " + gdfPath);
			return true;
		}
		return false;		
	}
		
	
	/**
	 * Reads from the .backup directory under the aggregate partition. Exceptions are logged and
	 * gdfData is cleared.
	 */
	private void readGDFFile() {		
		try {			
			// Relative path aggr_<N>h/<partition>/.backup, which GraphNameUtils resolves together
			// with the test run number.
			String dirPath = aggrDirName + "/" + aggPartitionName + "/.backup";
			String version = aggGDFVersion + "";
			readRTG(dirPath, version);			
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "readGDFFile", "Exception - ", e);
			gdfData = null;
		}
	}
	
	/**
	 * Stores whatever GraphNameUtils returns, null included; readGDFFile's caller checks gdfData
	 * for null.
	 */
	private void readRTG(String dirPath, String version) {
		gdfData = GraphNameUtils.getTestRunGdf(debugLevel, numTestRun, dirPath, version);		
	}
	
	/**
	 * Single pass over the GDF lines. A group line resets the per-group counters, and each graph
	 * line adds its byte size to bytesFactorForGroup; a graph in a scalar group also takes the
	 * current offset. Other lines are vector lines, and each takes one slot of bytesFactorForGroup
	 * bytes, either at once after a vector graph or in a batch once the group's last graph is
	 * seen. Any exception is logged, and the file is then not written.
	 */
	public void processGDFFile() {

		String gdfLine = "";
		try {
			boolean groupComplete = false;
			boolean isGroupVector = false;
			boolean isGraphVector = false;
			// Per-group state, reset on every group line; vecDataIdx and curGraphDataIdx carry
			// over from one group to the next.
			int numOfVectorsForGroup = -1;
			int numOfGraphsInGroup = -1;
			int graphInGroup = 0;
			int bytesFactorForGroup = 0;
			int bytesTakenByGraph = 0;
			int totalGraphSize = 0;

			int vecDataIdx = -1;
			List<Integer> vecLineList = new ArrayList<Integer>();

			// A null gdfData throws here and ends up in the catch below.
			String[] gdfLineArray = gdfData[0];

			for (int currentLine = 0; currentLine < gdfLineArray.length; currentLine++) {
				gdfLine = gdfLineArray[currentLine];

				// Blank lines and lines starting with # are skipped, but lines starting with #- go
				// through the parsing below.
				if (gdfLine == null || gdfLine.trim().length() == 0 || (gdfLine.startsWith("#") && !gdfLine.startsWith("#-"))) {
					ADTLogger.traceLog(className, "processGDFFile", "gdfLine at line num " + (currentLine + 1)
							+ " may be empty line or commented. gdfLine = " + gdfLine);
				} else {
					String[] dataLineArray = rptUtilsBean.strToArrayData(gdfLine, GraphNameUtils.GDF_LINE_SEPARATOR);
					if (dataLineArray == null) {
						ADTLogger.traceLog(className, "processGDFFile", "Bad line in gdf at line number  = " + (currentLine + 1)
								+ ". gdfLine = " + gdfLine);
					} else {
						String lineType = dataLineArray[0];

						if (debugLevel > 3) {
							ADTLogger.traceLog(className, "processGDFFile", "GDF Line number is : " + (currentLine + 1) + " GDF Line is : "
									+ gdfLine);
						}

						if (lineType.equalsIgnoreCase("info")) {
							if (debugLevel > 0) {
								ADTLogger.debugLog(className, "", "", "", "No need to process information or header line so continue loop.");
							}
						} else {
						if (lineType.equalsIgnoreCase("group")) {
							// Group fields: index 4 is the graph count and index 5 the vector
							// count. A vector count of 0 together with a non-vector type makes the
							// group scalar.
							numOfVectorsForGroup = Integer.parseInt(dataLineArray[5]);
							numOfGraphsInGroup = Integer.parseInt(dataLineArray[4]);
							isGroupVector = isGroupTypeVector(dataLineArray);
							bytesFactorForGroup = 0;
							totalGraphSize = 0;
							graphInGroup = 0;
							groupComplete = false;
							isGraphVector = false;
							vecLineList.clear();

							ADTLogger.traceLog(className, "processGDFFile: Line Starts with Group", "numOfVectorsForGroup = "
									+ numOfVectorsForGroup);

						} else if (lineType.equalsIgnoreCase("graph")) {
							String graphDataType = "";
							String newGraphDataType = "";
							int graphDataTypeSize = 0;

							isGraphVector = isGraphTypeVector(dataLineArray);
							graphDataType = dataLineArray[4];

							String graphName = dataLineArray[1];
							String isCumulative = dataLineArray[6];

							// Size of the data type before conversion; the extra bytes below are
							// added on top of it.
							graphDataTypeSize = GraphNameUtils.getDataTypeSize(graphDataType);
							totalGraphSize += graphDataTypeSize;
							if (debugLevel > 2) {
								ADTLogger.traceLog(className, "processGDFFile : Graph Line", "Before updating graphDataType " + graphDataType
										+ " for graphName is " + graphName);
							}

							// Extra bytes per type, starting from the base 24: sample_4B,
							// sample_4B_1000 and rate_4B_1000 get 28, sample_2B_100_count_4B 26,
							// sample_2B_100 30, sample_1B 31, times_4B_1000 and times_4B_10 16,
							// Timesstd_4B_1000 20 and Sum_4B 4. All other types, and any CumToPM
							// or CumToPS graph, get 24.
							int additionalBytes = BYTES_TO_ADD;
							if (!isCumulative.equalsIgnoreCase("CumToPM") && !isCumulative.equalsIgnoreCase("CumToPS")) {

								if (graphDataType.equalsIgnoreCase("sample") || graphDataType.equalsIgnoreCase("rate")
										|| graphDataType.equalsIgnoreCase("rate_4B_1000") || graphDataType.equalsIgnoreCase("times_4B_1000")
										|| graphDataType.equalsIgnoreCase("sample_2B_100") || graphDataType.equalsIgnoreCase("sample_4B_1000")
										|| graphDataType.equalsIgnoreCase("sample_2B_100_count_4B")
										|| graphDataType.equalsIgnoreCase("Sum_4B")
										|| graphDataType.equalsIgnoreCase("Timesstd_4B_1000")
										|| graphDataType.equalsIgnoreCase("sample_4B") || graphDataType.equalsIgnoreCase("sample_1B")
										|| graphDataType.equalsIgnoreCase("times_4B_10")) {

									// Every listed type is rewritten as times, except Sum_4B,
									// which becomes sum, and Timesstd_4B_1000, which becomes
									// timesStd; unlisted and cumulative graphs keep their type.
									newGraphDataType = "times";

									if (graphDataType.equalsIgnoreCase("rate_4B_1000") || graphDataType.equalsIgnoreCase("sample_4B_1000")
											|| graphDataType.equalsIgnoreCase("sample_4B")) {
										additionalBytes += 4;
									} else if (graphDataType.equalsIgnoreCase("Sum_4B")) {
										newGraphDataType = "sum";
										additionalBytes = 4;
									} else if (graphDataType.equalsIgnoreCase("Timesstd_4B_1000")) {
										newGraphDataType = "timesStd";
										additionalBytes -= 4;
									} else if (graphDataType.equalsIgnoreCase("sample_2B_100_count_4B")) {
										additionalBytes += 2;
									} else if (graphDataType.equalsIgnoreCase("sample_2B_100")) {
										additionalBytes += 6;
									} else if (graphDataType.equalsIgnoreCase("sample_1B")) {
										additionalBytes += 7;
									} else if (graphDataType.equalsIgnoreCase("times_4B_1000")
											|| graphDataType.equalsIgnoreCase("times_4B_10")) {
										additionalBytes -= 8;
									}
								} else {
									newGraphDataType = graphDataType;
								}
							} else {
								newGraphDataType = graphDataType;
							}

							// e.g. if a times_4B_10 type has size 8, the graph takes 8 + 16 = 24
							// bytes.
							bytesTakenByGraph = graphDataTypeSize + additionalBytes;
							bytesFactorForGroup += bytesTakenByGraph;

							// Only graphs of a scalar group get a real offset and advance it.
							// Otherwise the graph index is written as -1 when no vector index has
							// been read yet or the group is a vector group; in the remaining case
							// the line is left unchanged.
							if ((!isGroupVector && numOfVectorsForGroup == 0)) {
								updateGDFGraphline(currentLine, curGraphDataIdx, newGraphDataType, dataLineArray);
								curGraphDataIdx += bytesTakenByGraph;
							} else if (vecDataIdx == -1) {
								updateGDFGraphline(currentLine, -1, newGraphDataType, dataLineArray);
							} else if (isGroupVector) { // Group is vector type
								updateGDFGraphline(currentLine, -1, newGraphDataType, dataLineArray);
							}
							graphInGroup++;
							// A group is complete once it has vectors and its graph count has been
							// reached. Groups with zero vectors never complete, so their held
							// vector lines are never placed.
							if (numOfVectorsForGroup == 0 || numOfGraphsInGroup > graphInGroup) {

							} else {
								groupComplete = true;
							}
							if (debugLevel > 2) {
								ADTLogger.traceLog(className, "processGDFFile : Graph Line", "After updating graphDataType " + newGraphDataType
										+ " for graphName is " + graphName + " and bytesFactorForGroup = " + bytesFactorForGroup
										+ ", bytesTakenByGraph = " + bytesTakenByGraph);
							}

						} else if (isGraphVector) {
							if (debugLevel > 2) {
								ADTLogger.traceLog(className, "processGDFFile : Graph type is vector", "lineNum = " + currentLine
										+ " gdfLine = " + gdfLine);
							}
							updateGDFVectorLine(currentLine, curGraphDataIdx, rptUtilsBean.strToArrayData(gdfLine, " "));
							curGraphDataIdx += bytesFactorForGroup;

							if (debugLevel > 2) {
								ADTLogger.traceLog(className, "processGDFFile : Graph type is vector", "curGraphDataIdx = " + curGraphDataIdx
										+ ", bytesTakenByGraph = " + bytesTakenByGraph + ", bytesFactorForGroup = " + bytesFactorForGroup);
							}
						} else {
							// Vector lines seen before the group's graphs are held by line number
							// until the group is complete, because only then is
							// bytesFactorForGroup known.
							vecLineList.add(currentLine);
						}
						// Places each held vector line in order; e.g. with bytesFactorForGroup =
						// 64 and the offset at 112, three lines get 112, 176 and 240.
						if (groupComplete) {
							if (vecLineList != null && vecLineList.size() != 0) {
								ADTLogger.traceLog(className, "processGDFFile: VecLine", "Size of vecLineList = " + vecLineList.size());

								for (int vecLineIdx = 0; vecLineIdx < vecLineList.size(); vecLineIdx++) {

									int lineNoTemp = vecLineList.get(vecLineIdx);
									gdfLine = gdfLineArray[lineNoTemp];
									String[] splittedLine = rptUtilsBean.strToArrayData(gdfLine, " ");

									if (splittedLine == null) {
										if (debugLevel > 1) {
											ADTLogger.traceLog(className, "processGDFFile : VecLine",
													"Bad vector line in gdf at line number  = " + (lineNoTemp + 1) + ". gdfLine = " + gdfLine);
										}
									} else {

										String vectorName = gdfLine;
										if (splittedLine.length > 1) {
											try {
												// The last space-separated token is the vector's
												// existing data index; it only decides how later
												// graph lines are indexed.
												vecDataIdx = Integer.parseInt(splittedLine[splittedLine.length - 1]);
												vectorName = GraphNameUtils.joinString(" ", (splittedLine.length - 1), splittedLine);
											} catch (Exception e) {
												ADTLogger.errorLog(className, "initGraphNames", "Error in getting data index from vectorName = "
														+ vectorName);
											}
										}
										if (debugLevel > 0) {
											ADTLogger.traceLog(className, "processGDFFile: Line is having vector name", "vecDataIdx = "
													+ vecDataIdx + ", vecName = " + vectorName);
										}

										updateGDFVectorLine(lineNoTemp, curGraphDataIdx, splittedLine);
										curGraphDataIdx += bytesFactorForGroup;
									}
								}
							}
						}
						}

					}
				}

			}
			// Runs only if the whole pass finished without an exception.
			createTestRunGDF();

		} catch (Exception e) {
			e.printStackTrace();
			ADTLogger.errorLog(className, "processGDFFile", "Exception on processing line = " + gdfLine);
			ADTLogger.exceptionLog(className, "processGDFFile", "Exception - ", e);
		}

	}

	/**
	 * A line counts as vector when field 3 is "vector" in any letter case.
	 */
	private boolean isGraphTypeVector(String[] dataLineArray) {
		boolean isGraphVector = false;
		if (dataLineArray[3].toLowerCase().equals("vector")) {
			isGraphVector = true;
		}
		return isGraphVector;
	}

	/**
	 * Replaces the last space-separated token with graphDataIdx when that token is an integer. A
	 * single-token line is stored back unchanged; so is a line whose last token is not numeric,
	 * which also logs an error.
	 */
	private void updateGDFVectorLine(int lineNum, int graphDataIdx, String[] arrGdfLine) {
		String gdfLineStr = null;
		String prevVecIdxStr = null;
		int prevVecIdx = -1;

		if (arrGdfLine.length > 1) {
			try {
				prevVecIdxStr = arrGdfLine[arrGdfLine.length - 1];
				prevVecIdx = Integer.parseInt(prevVecIdxStr);

				arrGdfLine[arrGdfLine.length - 1] = graphDataIdx + "";
			} catch (Exception e) {
				ADTLogger.errorLog(className, "updateGDFVectorLine", "Error in prcessing line = " + lineNum + " having line data = "
						+ Arrays.toString(arrGdfLine) + " and vector index = " + graphDataIdx);
			}
		}

		gdfLineStr = arrayToStr(arrGdfLine, " ");
		if(debugLevel > 3) {
			ADTLogger.traceLog(className, "updateGDFVectorLine", "Line num =  " + (lineNum + 1) + " gdfLine = " + gdfLineStr);
		}
		gdfData[0][lineNum] = gdfLineStr;		
	}

	/**
	 * Overwrites field 4 with the converted data type and field 5 with the offset (-1 for unplaced
	 * graphs), then stores the rejoined line back in gdfData.
	 */
	private void updateGDFGraphline(int lineNum, int graphDataIdx, String updatedGraphDataType, String[] arrGdfLine) {

		String gdfLineStr = null;

		String updatedGraphIndex = graphDataIdx + "";

		arrGdfLine[4] = updatedGraphDataType;
		arrGdfLine[5] = updatedGraphIndex;

		gdfLineStr = arrayToStr(arrGdfLine, GraphNameUtils.GDF_LINE_SEPARATOR);
		if(debugLevel > 2) {
			ADTLogger.traceLog(className, "updateGDFGraphline", "Line num =  " + (lineNum + 1) + " gdfLine = " + gdfLineStr);
		}
		
		gdfData[0][lineNum] = gdfLineStr;

	}

	private boolean isGroupTypeVector(String[] dataLineArray) {
		boolean isGraphVector = false;
		if (dataLineArray[3].toLowerCase().equals("vector")) {
			isGraphVector = true;
		}
		return isGraphVector;
	}

	/**
	 * Puts the separator between fields, e.g. [a, b, c] with "|" gives "a|b|c"; an empty array
	 * gives "".
	 */
	private String arrayToStr(String[] arrGdfLine, String separator) {
		int startIndex = 0;
		int lastIndex = arrGdfLine.length - 1;
		String gdfLineStr = "";

		for (int i = startIndex; i <= lastIndex; i++) {
			gdfLineStr = gdfLineStr + arrGdfLine[i];
			if (i != lastIndex) {
				gdfLineStr = gdfLineStr + separator;
			}
		}
		return gdfLineStr;
	}

	/**
	 * In the header line, field 5 becomes the final offset, which is the total packet size in
	 * bytes, and field 6 the packet interval from the RTG header. The file goes to <work
	 * path>/webapps/logs/TR<n>/<aggr dir>/<aggregate partition>/testrun.gdf, with ".<version>" for
	 * a non-zero version, and overwrites any existing file; errors are only logged.
	 */
	private void createTestRunGDF() {		
		try {
			String[] gdfLineArray = gdfData[0];
			// Setting packet size in (byte)
			String[] return_array = rptUtilsBean.split(gdfLineArray[0], "|");
			return_array[5] = curGraphDataIdx + ""; // packetSize
			return_array[6] = pcktIntevalInMillies + "";// packetInterval;
			gdfLineArray[0] = arrayToStr(return_array, GraphNameUtils.GDF_LINE_SEPARATOR);

			String partitionNameTemp = aggPartitionName;
			if(aggrDirName != null) {
				partitionNameTemp = aggrDirName + "/" + aggPartitionName;
			}
			String gdfFilePath = Config.getWorkPath() + "/webapps/logs/TR" + numTestRun
					+ "/" + partitionNameTemp + "/testrun.gdf";

			if(aggGDFVersion != 0) {
				gdfFilePath = gdfFilePath + "." + aggGDFVersion;
			}

			BufferedWriter writer = Files.newBufferedWriter(Paths.get(gdfFilePath), StandardCharsets.UTF_8);

			String lineSeperator = System.getProperty("line.separator"); // retrieving line separator

			for (String gdfLine : gdfLineArray) {
				writer.write(gdfLine);
				writer.write(lineSeperator);
			}
			writer.close();

		} catch (Exception e) {
			e.printStackTrace();
			ADTLogger.exceptionLog(className, "createTestRunGDF", "Exception - ", e);
		}
	}
	
	/**
	 * Loads GraphNames for the aggregate partition and derives sizes from it; e.g. a message size
	 * of 800 bytes with 8-byte elements gives rawDataSize = 100. Any exception, including a zero
	 * element size, is logged, and fields not yet assigned keep their earlier values.
	 */
	private void createGraphNamesObj() {
		try {
			PartitionInfoUtils partitionInfoUtils = new PartitionInfoUtils();
			graphNames = partitionInfoUtils.createGraphNamesObj(numTestRun, aggrDirName, aggPartitionName, aggGDFVersion + "", false);
			
			int numBytesGraph = graphNames.getDataElementSize();
			rawDataSize = graphNames.getSizeOfMsgData()/numBytesGraph;
			rawDataHeaderSize = graphNames.getStartIndex()/numBytesGraph;
			packetSize = graphNames.getSizeOfMsgData();
						
			arrGraphUniqueKeyDTO = graphNames.getGraphUniqueKeyDTO();			
			
		} catch (Exception e) {
			ADTLogger.exceptionLog(className, "createGraphNamesObj", "Exception - ", e);
		}		
	 
		
	}

	/**
	 * Manual run: reads the GDF straight from the given partition directory and processes it with
	 * aggrDirName unset and version 0, so createTestRunGDF writes
	 * TR33333/20191202160000/testrun.gdf with no version suffix.
	 */
	public static void main(String[] args) {
		try {
			int numTestRun = 33333;			
			String partitionName = "20191202160000";
			int gdfVersion = 127;
			
			CavTestRunGDFProcessor cavTestRunGDFProcessor = new CavTestRunGDFProcessor(numTestRun);
			String version = gdfVersion + "";
			cavTestRunGDFProcessor.readRTG(partitionName, version);
			cavTestRunGDFProcessor.setAggPartitionName(partitionName);
			cavTestRunGDFProcessor.processGDFFile();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Rounds to a whole number with no grouping or exponent; used for the partition name.
	 */
	private String convertDoubleAsString(double doubleVal) {
		return new DecimalFormat("#").format(doubleVal);
	}

	public int getDebugLevel() {
		return debugLevel;
	}

	public void setDebugLevel(int debugLevel) {
		this.debugLevel = debugLevel;
	}

	public int getNumTestRun() {
		return numTestRun;
	}

	public void setNumTestRun(int numTestRun) {
		this.numTestRun = numTestRun;
	}

	public String getPartitionDirName() {
		return partitionName;
	}

	public void setPartitionDirName(String partitionDirName) {
		this.partitionName = partitionDirName;
	}

	public String getAggrDirName() {
		return aggrDirName;
	}

	public void setAggrDirName(String aggrDirName) {
		this.aggrDirName = aggrDirName;
	}

	public String[][] getGdfData() {
		return gdfData;
	}

	public void setGdfData(String[][] gdfData) {
		this.gdfData = gdfData;
	}

	public int getTotalExtraBytes() {
		return totalExtraBytes;
	}

	public void setTotalExtraBytes(int totalExtraBytes) {
		this.totalExtraBytes = totalExtraBytes;
	}

	public String getAggPartitionName() {
		return aggPartitionName;
	}

	public void setAggPartitionName(String aggPartitionName) {
		this.aggPartitionName = aggPartitionName;
	}

	public int getAggGDFVersion() {
		return aggGDFVersion;
	}

	public void setAggGDFVersion(int aggGDFVersion) {
		this.aggGDFVersion = aggGDFVersion;
	}

	public int getResolutionInHours() {
		return resolutionInHours;
	}

	public void setResolutionInHours(int resolutionInHours) {
		this.resolutionInHours = resolutionInHours;
	}

	public GraphNames getGraphNames() {
		return graphNames;
	}

	public void setGraphNames(GraphNames graphNames) {
		this.graphNames = graphNames;
	}

	public long getPacketSize() {
		return packetSize;
	}

	public void setPacketSize(long packetSize) {
		this.packetSize = packetSize;
	}

	public int getRawDataSize() {
		return rawDataSize;
	}

	public void setRawDataSize(int rawDataSize) {
		this.rawDataSize = rawDataSize;
	}

	public int getRawDataHeaderSize() {
		return rawDataHeaderSize;
	}

	public void setRawDataHeaderSize(int rawDataHeaderSize) {
		this.rawDataHeaderSize = rawDataHeaderSize;
	}

	public GraphUniqueKeyDTO[] getArrGraphUniqueKeyDTO() {
		return arrGraphUniqueKeyDTO;
	}

	public void setArrGraphUniqueKeyDTO(GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO) {
		this.arrGraphUniqueKeyDTO = arrGraphUniqueKeyDTO;
	}
	
	
	public long getPcktIntevalInMillies() {
		return pcktIntevalInMillies;
	}

	public void setPcktIntevalInMillies(long pcktIntevalInMillies) {
		this.pcktIntevalInMillies = pcktIntevalInMillies;
	}
	
		
}
