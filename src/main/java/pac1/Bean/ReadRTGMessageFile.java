/*
 * A command-line utility that inspects test-run data under
 * Config.getWorkPath()/webapps/logs/TR<n>. It can dump the binary RTG records of one graph across
 * partitions and GDF versions, report a graph's data index in each GDF, check that GDF group,
 * graph and vector line counts agree, dump percentile (PCT) packets, and pack a date range of
 * partitions into a tar archive. main picks a mode from args or stdin and calls one static method
 * for it. The static paths write through printOutput, which goes to stdout or, once fileOutputMode
 * is set, to a writer opened on first use that main closes at the end. A separate instance path,
 * findAndCreateGraphData followed by printGraphData or the getters, collects per-graph series into
 * lists that stay aligned by position.
 */
package pac1.Bean;

import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;

import pac1.Bean.GraphName.GraphNameRequestHandler;
import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Percentile.PctPartitionInfo;

public class ReadRTGMessageFile {

	  /**
	   * Shared by every static printer. It stays null until the first printOutput call in file
	   * mode opens it through getValidFile. main closes it, and in mode 9 main first replaces it
	   * with DevCommonUtility's writer.
	   */
	  static FileWriter fileWriter = null;
	  /**
	   * Set by main when args[0] is "1" or when the user answers "yes" to the export prompt. It is
	   * read on every printOutput call, so it must be set before the first line is printed.
	   */
	  static boolean fileOutputMode = false;
	  /**
	   * Starts as a bare file name. getValidFile overwrites it with the absolute path of the file
	   * it picks, so main's final "Output successfully write in" message shows the full path.
	   */
	  static String outputFileName = "output.txt";
	  
	  /**
	   * StringTokenizer treats each character of aDelim as its own delimiter and skips empty
	   * tokens, so "aggr_7/5000" and "aggr_7\\5000" both give [aggr_7, 5000]. Null or empty input
	   * returns null rather than an empty list, and callers test for that.
	   */
	  public static ArrayList<String> getTokens(String aStr, String aDelim) {
			if(aStr != null && !aStr.isEmpty()) {
				StringTokenizer st = new StringTokenizer(aStr, aDelim);
				ArrayList<String> tokens = new ArrayList<String>();
				while (st.hasMoreTokens()) {
					tokens.add(st.nextToken());                  
				}
				return tokens;
			} else {
				return null;
			}
		}
	  
	  /* ---- Method call --- Mode 1 ---- Read RTGFile Data ----*/
	  public static void readRTGFileFromCommandLine(int testRunNumber, String startPartition, String endPartition, int partitionVersion, int groupId, int graphId, String vectorName, int fileMode) {
		// Mode 1 reads the RTG records of one graph. It resolves the start and end partitions to
		// positions in the session list, then walks every partition between them and every GDF
		// version of each. For each version it builds a GraphNames so the data index matches that
		// version's layout, and it passes the matching rtgMessage.dat file to readRTGFile. Any
		// exception ends the whole run with a single message.
		try{  	  
		    String aggrDirName = "";
			SessionReportData sessionReportData;
			// An aggregate partition is given as "<aggrDir>/<partition>". Exactly two tokens are
			// required: the first becomes aggrDirName, which goes into SessionReportData and every
			// file path, and the second is the numeric partition. Any other token count aborts
			// before anything is read.
			if(startPartition.startsWith("aggr_")) {
				printOutput("Processing Aggregate RTG files ...");
				ArrayList<String> tokens = getTokens(startPartition, "/\\");
			    if (tokens != null && tokens.size() == 2){
			    	startPartition = tokens.get(1); // now start partition
			    	aggrDirName = tokens.get(0); // now aggr directory
			    	sessionReportData = new SessionReportData(testRunNumber, tokens.get(0));
			 
			    	// Only the second token of the end name is kept. If the end name does not
			    	// split into two tokens, it becomes "NA", which the range step below treats as
			    	// "read only the start partition".
			    	if(endPartition !=null && !endPartition.isEmpty()) {
			    		tokens = getTokens(endPartition, "/\\");
			    		if (tokens != null && tokens.size() == 2) {
			    			endPartition = tokens.get(1); // now end partition
			    		} else {
			    			printOutput("End Partition Name is not valid. Reading only Start Partition.");
			    			endPartition = "NA";
			    		}
			    	}
			    } else {
			    	printOutput("Partition Name is not valid. Please enter valid partition name.");
			    	return;
			    }
			} else {
				sessionReportData = new SessionReportData(testRunNumber);
			}
				
		    printOutput("Note: Min, Max, Count only available for Time/Times STD Graphs.");
	       	GraphNames graphNames = null;
	       	printOutput("testRun = "+testRunNumber +", Partition Name = "+ startPartition + ", groupId = " + groupId + ", graphId = "+ graphId + ", vectorName = " + vectorName + ", partitionVersion = "+partitionVersion + ", aggregate directory = "+aggrDirName);
	       	printOutput("");
			String graphUniqueName = groupId + "." + graphId + "." + vectorName; 
			boolean gdfDiffApplied = false;
			boolean transposeFileProcessing = false;
			CavTransposeFileProcessor transFileProcessor = null;
			// fileMode 1 selects the transposed files. In every other case transFileProcessor
			// stays null, and readRTGFile uses that null to choose the plain rtgMessage.dat
			// branch.
			if(fileMode == 1) {
				transposeFileProcessing = true;
				transFileProcessor = new CavTransposeFileProcessor(0);
			}

			// One key object serves every version. setGraphDataIndex below rewrites its index,
			// formula and data type for each GDF, because a graph's position can differ between
			// versions.
			GraphUniqueKeyDTO gDTO = new GraphUniqueKeyDTO(groupId, graphId, vectorName, null);
			int pCurPartition = -1;
			int pLastPartition = -1;
			// Partitions are found by their position in the available session list after
			// Long.parseLong. A non-numeric name throws and lands in the outer catch. A name
			// missing from the list gives -1.
			pCurPartition = sessionReportData.getAvailableSessionList().indexOf(Long.parseLong(startPartition));
			if(endPartition != null && !endPartition.trim().equals("NA")) {
				pLastPartition = sessionReportData.getAvailableSessionList().indexOf(Long.parseLong(endPartition));
			}
			
			if(pCurPartition < 0) {
				printOutput("Start Partition not available in Test Run. Start Partition = "+ startPartition +", TestRun = "+ testRunNumber);
				return;
			}
			
			// An end partition that is absent, "NA", or not in the list all leave pLastPartition
			// at -1, so the range collapses to the start partition alone. For example, start
			// position 4 with a missing end reads only position 4.
			if(pLastPartition < 0) {
				pLastPartition = pCurPartition;
				printOutput("End Partition not provided. Reading from only start partition.");
			} else if(pCurPartition > pLastPartition) {
				printOutput("Start Partition cann't be greater than End Partition. Start Partition = "+ startPartition +" End Partition = "+ endPartition +", TestRun = "+ testRunNumber);
				return;
			}
		
			// The range is inclusive at both ends, so start position 2 and end position 5 read
			// four partitions in session-list order.
			for (int pIndex = pCurPartition ; pIndex <= pLastPartition; pIndex++) {
				String partitionDirName = sessionReportData.getAvailableSessionList().get(pIndex)+"";
				PartitionDataProperties partitionDataProperties;

				if(transposeFileProcessing) {
					partitionDataProperties = sessionReportData.getPartitionDataPropertiesOfPartition(partitionDirName, true);
				} else {
					partitionDataProperties = sessionReportData.getPartitionDataPropertiesOfPartition(partitionDirName);
				}
				ArrayList<Integer> arrPartitionSequenceFileList = partitionDataProperties == null ? null : partitionDataProperties.getArrPartitionSequenceFileList();

				// A partition with no properties or no GDF sequence list is reported and skipped,
				// not treated as an error, so the remaining partitions in the range are still
				// read.
				if(partitionDataProperties == null || arrPartitionSequenceFileList == null || arrPartitionSequenceFileList.size() == 0) {
					printOutput("Partition does't have any GDF files. Skipping Partition = "+partitionDirName);
					continue;
				}
				
				printOutput("Processing partition = " + partitionDirName +", with GDF total files = " + arrPartitionSequenceFileList.size());
				int totalRTG = arrPartitionSequenceFileList.size();
				printOutput("Total Available RTG = "+ totalRTG);
				
				for(int rtgIndex = 0; rtgIndex < partitionDataProperties.getArrPartitionSequenceFileList().size(); rtgIndex++) {
					int gdfVersionNumber = partitionDataProperties.getArrPartitionSequenceFileList().get(rtgIndex);
					// A GraphNames is built before the version filter below, so versions skipped
					// by partitionVersion still pay the cost of loading their GDF.
					graphNames = new GraphNames(true, testRunNumber, (String[][]) null, null, aggrDirName, partitionDirName, gdfVersionNumber + "", gdfDiffApplied, transposeFileProcessing);
					// graphArrIndex is the record offset used to read the RTG data. diffIndex
					// comes from the GDF key lookup. A non-negative graphArrIndex together with a
					// negative diffIndex is reported below as a graph marked deleted.
					int graphArrIndex = graphNames.getRTGGraphDataIndexByGraphDTO(gDTO);
					int diffIndex = graphNames.getGraphDataIndexByGraphUniqueKeyDTO(gDTO);
					gDTO.setGraphDataIndex(graphArrIndex, graphNames.getGraphFormula(gDTO.getGroupId(), gDTO.getGraphId()), graphNames.getDataTypeNum(gDTO.getGroupId(), gDTO.getGraphId()));
					String rtgFilePath = "";
					String rtgDirName = "";
					
					// Any negative partitionVersion, such as the -1 offered by the prompt, reads
					// every version. Otherwise only the version whose number equals it is read.
					// For example, 2 reads only rtgMessage.dat.2.
					if(partitionVersion >= 0 && gdfVersionNumber != partitionVersion) {
						// we need to process the records of only give partition version.
						continue;
					}
					
					
					if(transposeFileProcessing) {
						// If init fails, this GDF version is skipped. The loop continues with the
						// next version instead of aborting the partition.
						boolean initializationSuccess = transFileProcessor.init(sessionReportData, partitionDirName, gdfVersionNumber);
						if(!initializationSuccess) {
							printOutput("Error in Reading Transposed RTG Version "+ gdfVersionNumber + " of Partition "+partitionDirName +". Skipping to next version.");
							continue;
						}
						
						transFileProcessor.setInterval(graphNames.getInterval());
						transFileProcessor.setStartTSIndexOfTransRTG(0);
						// Covers every sample in the transposed file, from slot 0 to the last slot
						// (the end index is inclusive).
						transFileProcessor.setEndTSIndexOfTransRTGdex(transFileProcessor.getNumOfSamplesInTransFile() - 1);
						// This call runs after the interval and the sample index range are set.
						// readRTGFile later iterates between the start and end indexes held by the
						// resulting getTransRTGInfo().
						transFileProcessor.initTransRTGInfo(partitionDirName, gdfVersionNumber);
					}
					
					// Version 0 is the file with no suffix, and version N appends ".N". For a
					// non-aggregate partition aggrDirName is empty, so test run 12, partition
					// 5000, version 3 gives "/TR12//5000/rtgMessage.dat.3".
					if(gdfVersionNumber == 0) {
						rtgDirName = "/TR"+testRunNumber +"/"+aggrDirName+"/"+partitionDirName +"/rtgMessage.dat";
					} else {
						rtgDirName = "/TR"+testRunNumber +"/"+aggrDirName+"/"+partitionDirName+"/rtgMessage.dat"+"."+gdfVersionNumber;
					}
					
					
					rtgFilePath = Config.getWorkPath()+"/webapps/logs/"+rtgDirName;
					printOutput("");
					printOutput("Reading RTG Version "+ gdfVersionNumber + " of Partition "+partitionDirName +". Reading data with data Index = "+graphArrIndex+".");
					
					// A negative data index means this GDF has no such graph. The file is then
					// only reported, never opened.
					if(graphArrIndex >= 0) {
						// graph present. now check whether it is present in TestRun.gdf.
						if(diffIndex < 0) {
							printOutput("Graph "+ graphUniqueName +" is present in the testrun.gdf, but marked(#-) as deleted(data can be NaN or junk/repeated). Graph Data Index = "+graphArrIndex+". Partition RTG File = " + rtgFilePath +". Index Modified = "+diffIndex+".");
						}
						// read data from RTG file.
						readRTGFile(rtgFilePath, graphNames.getSizeOfMsgData(), graphArrIndex, partitionDirName + "", graphNames, gDTO, transFileProcessor);
					} else {
						printOutput("Graph "+ graphUniqueName +" is not present in the testrun.gdf. Graph Data Index = "+graphArrIndex+". Partition RTG File = " + rtgFilePath);
					}
				} 
			}
	    } catch (Exception e) {
			printOutput("Error in Reading Partition File Data. Please check guiError.log file in netstorm/logs.");
	    	e.printStackTrace();
		}
	  }

	  /**
	   * Tries output.txt, then output.txt.1, output.txt.2 and so on in /tmp, or in java.io.tmpdir
	   * on Windows, and returns the first name that does not exist yet. It is called only when
	   * fileWriter is null, so it runs once per writer. If anything throws, it falls back to
	   * outputFileName relative to the working directory and deletes any existing file there
	   * first.
	   */
	  private static File getValidFile() {
		try {
			String filePath = null; 
			int lastCount = 0;
			String osName = System.getProperty("os.name").toLowerCase();
			String path = "/tmp/";
			if(osName.indexOf("win") >= 0) {
				path = System.getProperty("java.io.tmpdir") + File.separator;
			}
			while(true) {
				File file = null;
				if(lastCount == 0) {
					file = new File(path + outputFileName);
				} else {
					file = new File(path + outputFileName + "." + lastCount);
				}
				
				if(!file.exists()) {
					filePath = file.getAbsolutePath();
					outputFileName = filePath;
					return file;
				}
				lastCount = lastCount + 1;
			}
		} catch(Exception e) {
			e.printStackTrace();
			File file = new File(outputFileName);
			if(file.exists())
				file.delete();
			return file;
		}
	  }
	  
	  /**
	   * Null objects print nothing at all, not even an empty line. Any other object prints its
	   * toString as one line.
	   */
	  private static void printObject(Object e) {
		  if(e != null) {
			printOutput(e.toString());
		  }
	  }
	  
	  private static void printOutput(String text) {
		  printOutput(text, false);
	  }
	  
	  /**
	   * When formated is true, no line break follows the text. Callers use this to build one line
	   * from "Header: [ ", the body and " ]", then end it with printOutput(""), since null or
	   * empty text always writes a bare line separator. In file mode the first call opens the
	   * writer and writes a leading blank line. Write failures are printed and swallowed, so
	   * output stops without interrupting the caller.
	   */
	  private static void printOutput(String text, boolean formated) {
		  try {
			  if(fileOutputMode) {
				  if(fileWriter == null) {
					  fileWriter = new FileWriter(getValidFile());
					  fileWriter.write(System.lineSeparator());
				  }
				  if(text != null && text.length() != 0) {
					  fileWriter.write(text);
					  if(!formated)
						  fileWriter.write(System.lineSeparator());
				  } else { 
					  fileWriter.write(System.lineSeparator());
				  }
			  } else { 
				  if(text == null || text.length() == 0) {
					  System.out.println();
				  } else {
					  if(!formated)
						  System.out.println(text);
					  else 
						  System.out.print(text);
				  }
			  }
		} catch (Exception e) {
			e.printStackTrace();
		}
	  }
	 
	  /**
	   * Prints each sample's header and the graph's stats, using one of two branches. When
	   * transFileProcessor is non-null, it reads the transposed file through the processor's
	   * mapped buffer and ignores rtgFilePath and recordSize. Otherwise it reads rtgFilePath as
	   * fixed-size records of recordSize bytes. Errors are printed and the method returns
	   * normally, so the caller moves on to the next version.
	   */
	  private static void readRTGFile(String rtgFilePath, int recordSize, int rtgGraphDataIndex, String prtitionDirName, GraphNames graphNames, GraphUniqueKeyDTO gDTO, CavTransposeFileProcessor transFileProcessor) {
		  try{
			    // A single GraphStats is refilled for every record. Its values are printed right
			    // after each fill, before the next record overwrites them.
			    GraphStats graphStats = new GraphStats();
			
			    if(transFileProcessor != null) {
			    	CavTransRTGInfo transRTGInfo = transFileProcessor.getTransRTGInfo();
			    	printOutput("Reading Transposed RTG of partition "+ transRTGInfo.getPartitionName() + " , and GDF Version "+ transRTGInfo.getGdfFileVersion());
					// The loop steps 8 bytes, one double, per sample. A range from 0 to 80
					// therefore makes ten passes. The reads use the positions held in transRTGInfo
					// rather than the loop variable, and incrementTransRTGInfoPosition at the end
					// of each pass moves them forward.
					for(int index = transRTGInfo.getStartIndexofTS(); index < transRTGInfo.getEndIndexOfTs(); index = index + 8) {
						// The sequence number and opcode go through convertByteOrder with the
						// native order before being narrowed to long and int. The test run and the
						// timestamp are taken from the buffer as they are.
						long seqNum = (long)transFileProcessor.convertByteOrder(transFileProcessor.getMappedByteBuffer().getDouble(transRTGInfo.getStartIndexOfSeqNum()), ByteOrder.nativeOrder());
						int opcode = (int)transFileProcessor.convertByteOrder(transFileProcessor.getMappedByteBuffer().getDouble(transRTGInfo.getStartIndexOfOpCode()), ByteOrder.nativeOrder());
						int tr = (int)transFileProcessor.getMappedByteBuffer().getDouble(transRTGInfo.getStartIndexOfTR());
						double ts = transFileProcessor.getMappedByteBuffer().getDouble(transRTGInfo.getStartIndexofTS());
						transFileProcessor.getGraphStatsWithActualData(gDTO, graphStats);
						printOutput("");
						printOutput("Header: [ ", true);
						printOutput("Sequence Number = "+seqNum + ", Opcode = "+ opcode + ", Test Run = "+ tr + ", Time = "+ ExecutionDateTime.getDateInFormattedString((long)ts), true);
						printOutput(" ]", true);
						printOutput("");
						printOutput("Data: [ ", true);
						printOutput("Graph Sample(AVG) = "+ graphStats.getGraphValue() +", Count = "+ graphStats.getCount() + ", Min = "+ graphStats.getMinData() + ", Max = "+ graphStats.getMaxData() + ", sumSquare = "+ graphStats.getSumSquare(), true);
						printOutput(" ]", true);
						printOutput("");
						transFileProcessor.incrementTransRTGInfoPosition();
					}
			    } else {
			       	// The record count is the file length divided by recordSize, with the
			       	// remainder dropped. A 10,250-byte file with 1,024-byte records gives 10
			       	// records, and the last 10 bytes are never read. A recordSize of 0 throws
			       	// ArithmeticException into the catch below.
			       	int numOfRecords = (int)(new File(rtgFilePath).length()/recordSize);
			       	FileInputStream fis = new FileInputStream(rtgFilePath);
					DataInputStream dis = new DataInputStream(fis);
					
					try {
						// read graph data from RTG file.
					for(int i = 0; i < numOfRecords ; i++) {
					   	byte[] record = new byte[recordSize];
					    dis.read(record);
					    // The double at byte offset 32 of the record is read little-endian and
					    // cast to long. It is printed below under the label "Partition Name".
					    long fileVersion = (long)ByteBuffer.wrap(record).order(ByteOrder.LITTLE_ENDIAN).getDouble(32);
					    // Each record gets a fresh data object initialised from this version's
					    // GraphNames. genRawData then decodes the raw bytes before the stats for
					    // gDTO are extracted.
					    data rtgMesage = new data();
						rtgMesage.initForNewTimeBasedData(graphNames);
						rtgMesage.genRawData(record, new data());
						rtgMesage.getGraphStatsWithActualData(gDTO, graphStats);
						printOutput("");
						printOutput("Header: [ ", true);
						printOutput("Sequence Number = "+ rtgMesage.getSeqNum() + ", Opcode = "+ rtgMesage.getOpcode() + ", Test Run = "+rtgMesage.getTestRun() + ", Interval = "+rtgMesage.getInterval() +", Time = "+ ExecutionDateTime.getDateInFormattedString((long)rtgMesage.getAbsTimeStamp()) + ", Partition Name = " + fileVersion + ", GDF Version = " + rtgMesage.getPartitionFileVersion(), true);
						printOutput(" ]", true);
						printOutput("");
						printOutput("Data: [ ", true);
						printOutput("Graph Sample(AVG) = "+ graphStats.getGraphValue() +", Count = "+ graphStats.getCount() + ", Min = "+ graphStats.getMinData() + ", Max = "+ graphStats.getMaxData() + ", sumSquare = "+ graphStats.getSumSquare(), true);
						printOutput(" ]", true);
						printOutput("");
					}
					} finally {
					// Both streams are closed in finally, so the file is released even when
					// decoding a record throws.
					fis.close();
					dis.close();
					}
			    }
			} catch (Exception e) {
				e.printStackTrace();
			}
	  }

	  /* ---- Method call --- Mode 2 ---- Read check GraphData Index in testrun.gdf  ----*/
	  public static void getGraphIndexFromGDFFile(int testRunNumber, String partitionDirName,  int gdfFileVersion, int groupId, int graphId, String vectorName) {
		// Mode 2 builds a fresh GraphNames for each GDF version of the partition and prints the
		// graph's data index in each, one line per version. A negative index shows that the
		// version lacks the graph. A partition with no properties throws on the first size call
		// and only prints a stack trace.
		try{	     
			SessionReportData sessionReportData = new SessionReportData(testRunNumber);
			PartitionDataProperties partitionDataProperties = sessionReportData.getPartitionDataPropertiesOfPartition(partitionDirName);
			printOutput("Total Available GDF files = "+ partitionDataProperties.getArrPartitionSequenceFileList().size());
			printOutput("");
			
			for(int gdfIndex = 0; gdfIndex < partitionDataProperties.getArrPartitionSequenceFileList().size() ; gdfIndex++) {
				int gdfVersionNumber = partitionDataProperties.getArrPartitionSequenceFileList().get(gdfIndex);
				GraphNames graphNames = null;
				graphNames = sessionReportData.createGraphNamesObj(testRunNumber, partitionDirName, gdfVersionNumber + "");
				GraphUniqueKeyDTO gDTO = new GraphUniqueKeyDTO(groupId, graphId, vectorName, graphNames);
				int graphArrIndex = graphNames.getGraphDataIndexByGraphUniqueKeyDTO(gDTO);
				printOutput("Graph Data index = "+graphArrIndex + ", partition Name = " + partitionDirName + " gdf version = " + gdfVersionNumber + " , group id = " + groupId + " graph Id = " + graphId + " vector Name = " + vectorName + "." );
			}
	    } catch (Exception e) {
	    	e.printStackTrace();
		}
	  }
	  
	  /* ---- Method call --- Mode 3 ---- Read check GraphData Index in testrun.gdf.diff ----*/
	  public static void getGraphIndexFromGDFDiffFile(int testRunNumber, String partitionDirName,  int gdfFileDiffVersion, int groupId, int graphId, String vectorName) {
		// Mode 3 follows the same loop as mode 2, but getGraphNamesObj receives the GraphNames
		// from the previous pass (null on the first). Each version's object therefore builds on
		// its predecessor instead of being loaded alone.
		try{	     
			SessionReportData sessionReportData = new SessionReportData(testRunNumber);
	        PartitionDataProperties partitionDataProperties;
	        
			partitionDataProperties = sessionReportData.getPartitionDataPropertiesOfPartition(partitionDirName);
			printOutput("Total Available GDF files = "+ partitionDataProperties.getArrPartitionSequenceFileList().size());
			printOutput("");
			GraphNames graphNames = null;
			for(int gdfIndex = 0; gdfIndex < partitionDataProperties.getArrPartitionSequenceFileList().size() ; gdfIndex++) {
				int gdfVersionNumber = partitionDataProperties.getArrPartitionSequenceFileList().get(gdfIndex);
				graphNames = sessionReportData.getGraphNamesObj(graphNames, testRunNumber, partitionDirName, gdfVersionNumber + "");
				GraphUniqueKeyDTO gDTO = new GraphUniqueKeyDTO(groupId, graphId, vectorName, graphNames);
				int graphArrIndex = graphNames.getGraphDataIndexByGraphUniqueKeyDTO(gDTO);
				printOutput("Graph Data index = "+graphArrIndex + ", partition Name = " + partitionDirName + " gdf version = " + gdfVersionNumber + " , group id = " + groupId + " graph Id = " + graphId + " vector Name = " + vectorName + "." );
			}
	    } catch (Exception e) {
	    	e.printStackTrace();
		}
	  }

	  /* ---- Method call --- Mode 4/5 ---- Checks are Valid/Invalid  ----*/
	  public static void checkValidGDFFiles(int testRunNumber, String partitionDirName, boolean isDiffFileProcess) {
	    // Modes 4 and 5 read the partition's GDF sequence directly from its directory. For each
	    // version they run the line-count check in checkGDFData on the raw GDF lines, then build a
	    // GraphNames and report its group and graph totals and packet size, or report the version
	    // as invalid.
	    try{	     
	        PartitionInfoUtils partitionInfoUtils = new PartitionInfoUtils();
	        PartitionDataProperties partitionDataProperties;
			partitionDataProperties = partitionInfoUtils.getPartitionDataPropertiesFromPartitionDir(partitionInfoUtils.getPartitionDirPath(partitionDirName, testRunNumber));
			
			printOutput("Total Available GDF files = "+ partitionDataProperties.getArrPartitionSequenceFileList().size());
			printOutput("");

			GraphNames graphNames = null;
			for(int gdfIndex = 0; gdfIndex < partitionDataProperties.getArrPartitionSequenceFileList().size() ; gdfIndex++) {
				int gdfVersionNumber = partitionDataProperties.getArrPartitionSequenceFileList().get(gdfIndex);
				printOutput("");
				printOutput("Checkig GDF Version = "+ gdfVersionNumber);
				String[][] testrunGDFData = GraphNameUtils.getTestRunGdf(testRunNumber, partitionDirName, gdfVersionNumber+ "");
				// In diff mode the first version is built fresh, because graphNames is still null.
				// Each later version applies its diff onto the previous result, so an error in an
				// early version carries into every later one.
				if(isDiffFileProcess && graphNames != null) {
					graphNames = GraphNameRequestHandler.applyDiff(2, graphNames, GraphNameRequestHandler.createDiffGraphNames(0, testRunNumber, partitionDirName, gdfVersionNumber + "", false));
				} else {
					graphNames = partitionInfoUtils.createGraphNamesObj(testRunNumber, partitionDirName, gdfVersionNumber + "");
				}
				
				// Only the first element of the returned array is passed to the line check. A null
				// or empty result is reported, and the GraphNames check below still runs.
				if(testrunGDFData == null || testrunGDFData.length == 0) {
					printOutput("GDFF data not available for Partition = "+ partitionDirName +", GDF Version = "+ gdfVersionNumber);
				}  else {
					checkGDFData(testrunGDFData[0], gdfVersionNumber);
				}
				
				// A GDF counts as invalid when its GraphNames is null, has no header, or maps no
				// groups. Any one of these prints the invalid message instead of the totals.
				if(graphNames == null || graphNames.getGDFHeader() == null || graphNames.getGroupGraphMap().size() == 0) {
					printOutput("");
					printOutput("GDF is not valid For Partition = "+ partitionDirName +", GDF Version = "+ gdfVersionNumber);
					printOutput("");
				} else {
					printOutput("Total Available Graphs of GDF " + gdfVersionNumber + " is = " + graphNames.getTotalNumOfGraphs() +", Total Available Groups = " + graphNames.getTotalNumOfGroups() + ", Data Packet Size = " + graphNames.getSizeOfMsgData());
				}
			}
	    } catch (Exception e) {
	    	e.printStackTrace();
		}
	  }
	  
	  /**
	   * Lines before the first "Info|" line are ignored. After it, each Group line (with an
	   * optional leading space) starts a group: its fields 4 and 5, split on "|", give the
	   * declared graph and vector counts. Each later Graph line counts as a graph, and any other
	   * non-empty line counts as a vector. A group is checked only when the next Group line
	   * arrives, and only a shortfall is reported. For example, a group declaring 3 graphs and 2
	   * vectors followed by 2 Graph lines and 2 other lines reports "Found Only 2 Graphs".
	   */
	  public static void checkGDFData(String[] lines, int gdfVersionNumber) {
		  try {
				String groupLine = null;
				String gdfInfoLine = null;
				int declaredVectors = -1;
				int availableVectors = 0;
				int declaredGraphs = -1;
				int availableGraphs = 0;
				
	  			for(String line: lines) {
	  				// A bad line, such as a Group line with fewer than six fields or a non-numeric
	  				// count, prints that line and moves on. The counters were already reset before
	  				// parsing, so the declared counts stay -1 and that group is not checked.
	  				try {
	  					if(line == null || line.length() == 0) continue;
	  					if(gdfInfoLine == null) {
	  						if(line.startsWith("Info|") || line.startsWith("Info |")) {
	  							gdfInfoLine = line;
	  						}
	  					} else {
	  						if(line.startsWith("Group|") || line.startsWith(" Group|")) {
	  							//This is new group. Checking previous group is valid or not.
	  							if(declaredGraphs > 0) {
	  								if (availableGraphs < declaredGraphs) {
	  									printOutput("Error on processing GDF Graph Line on GDF version = "+ gdfVersionNumber +". Graph Lines must be " + declaredGraphs +". Found Only "+ availableGraphs +" Graphs . Check Graphs of Group = "+ groupLine);
	  								} 
	  							}
	  							
	  							if(declaredVectors > 0) {
	  								if (availableVectors < declaredVectors) {
	  									printOutput("Error on processing GDF Vector Line on GDF version = "+ gdfVersionNumber +". Vector Lines must be " + declaredVectors +". Found Only "+ availableVectors +" Vectors . Check Vectors of Group = "+ groupLine);
	  								}
	  							}
	  							groupLine = line;
	  							declaredVectors = -1;
	  							declaredGraphs = -1;
	  							availableVectors = 0;
	  							availableGraphs = 0;
	  							String[] groupInfo = rptUtilsBean.split(line, "|");
		  						declaredGraphs = Integer.parseInt(groupInfo[4]);
		  						declaredVectors = Integer.parseInt(groupInfo[5]);
	  						} else if(line.startsWith("Graph|") || line.startsWith(" Graph|")) {
	  							availableGraphs++;
	  						} else {
	  							availableVectors++;
	  						}
	  					}
	  				} catch (Exception e) {
	  					printOutput("Error in processing GDF line = " + line);
	  				}
	  			}
			} catch(Exception e) {
				e.printStackTrace();
			}
	  }

	  StringBuilder stringBuilder = new StringBuilder();
	  ArrayList<Integer> indexList = new ArrayList<Integer>();
	  BufferedWriter bufferedWriter = null;
	  /**
	   * When false, readRTGAndFillData stores the raw stats value divided by the count. When true,
	   * it stores the value from getGraphStatsWithActualData. No setter is shown, so it stays
	   * false unless set from the same package.
	   */
	  boolean graphDataWithoutFormula = false;
	  
	  /**
	   * Holds one entry per matched graph, in match order. findAndCreateGraphData appends to it
	   * without clearing, so a second call on the same instance adds to the earlier graphs.
	   */
	  private ArrayList<GraphDataDTO> arrGraphDataList = new ArrayList<GraphDataDTO>();
	  /**
	   * Holds one timestamp per opcode-1 record across all files read, in reading order. Position
	   * i here lines up with position i of every list in each GraphDataDTO.
	   */
	  private ArrayList<Long> arrTimestampList = new ArrayList<Long>();
	  
		/**
		 * An inner class, so each instance belongs to an enclosing ReadRTGMessageFile. Its four
		 * lists grow together, one element per opcode-1 record, and stay index-aligned with
		 * arrTimestampList.
		 */
		public class GraphDataDTO {
			ArrayList<Double> graphData = new ArrayList<Double>();
			ArrayList<Double> minData = new ArrayList<Double>();
			ArrayList<Double> maxData = new ArrayList<Double>();
			ArrayList<Long> countData = new ArrayList<Long>();
			GraphUniqueKeyDTO gDTO = null;
			String graphName;
			
			public ArrayList<Double> getGraphData() {
				return graphData;
			}

			public void setGraphData(ArrayList<Double> graphData) {
				this.graphData = graphData;
			}

			public ArrayList<Double> getMinData() {
				return minData;
			}

			public void setMinData(ArrayList<Double> minData) {
				this.minData = minData;
			}

			public ArrayList<Double> getMaxData() {
				return maxData;
			}

			public void setMaxData(ArrayList<Double> maxData) {
				this.maxData = maxData;
			}

			public ArrayList<Long> getCountData() {
				return countData;
			}

			public void setCountData(ArrayList<Long> countData) {
				this.countData = countData;
			}

			public GraphUniqueKeyDTO getgDTO() {
				return gDTO;
			}

			public void setgDTO(GraphUniqueKeyDTO gDTO) {
				this.gDTO = gDTO;
			}

			public String getGraphName() {
				return graphName;
			}

			public void setGraphName(String graphName) {
				this.graphName = graphName;
			}
		}

	  /* Collects the data of all graphs whose vector matches the given levels, from start partition to end partition. */
	  public void findAndCreateGraphData(String vectorPrefix, String vectorLevel2, String vectorLevel3, int testRunNumber, String startPartition, String endPartition, int groupId, int graphId) {
		// The vector pattern is built from the given levels and later matched against the whole
		// vector name. Prefix "A" with level 2 "B" and no level 3 gives "A>B.*", which matches
		// "A>B>C". With all three levels the name must equal "A>B>C" exactly. The levels are
		// inserted unescaped, so regex metacharacters in them keep their regex meaning.
		try {
			String vectorPattern;
			if(vectorLevel2 != null && vectorLevel2.length() > 0) {
				if(vectorLevel3 != null && vectorLevel3.length() > 0) {
					vectorPattern = vectorPrefix + ">" + vectorLevel2 + ">" + vectorLevel3;
				} else {
					vectorPattern = vectorPrefix + ">" + vectorLevel2 + ".*";
				}
			} else {
				vectorPattern = vectorPrefix + ".*";
			}
			System.out.println("Going to find Graphs based on pattern = " + vectorPattern);
			if(startPartition == null || startPartition.length() == 0) {
				System.out.println("Start Partition must not be null or empty.");
				return;
			}
			if(endPartition == null || endPartition.length() == 0) {
				System.out.println("End Partition must not be null or empty.");
				return;
			}
			SessionReportData sessionReportData = new SessionReportData(testRunNumber);
			PartitionDataProperties endPartitionProperties = sessionReportData.getPartitionDataPropertiesOfPartition(endPartition);
			if(endPartitionProperties == null || endPartitionProperties.getArrPartitionSequenceFileList().size() == 0) {
				System.out.println("End Partition does't have any GDF files.");
				return;
			}
			// The last element of the end partition's sequence list is taken as its latest GDF
			// version. Its graph list fixes which graphs are collected for every earlier
			// partition.
			int lastGdfVersion = endPartitionProperties.getArrPartitionSequenceFileList().get(endPartitionProperties.getArrPartitionSequenceFileList().size() - 1);
			// graphs are searched in the latest GDF of the end partition
			GraphNames graphNames = sessionReportData.createGraphNamesObj(testRunNumber, endPartition, lastGdfVersion + "");
			if(graphNames == null) {
				System.out.println("GraphNames object is null for partition = " + endPartition + " and GDF = " + lastGdfVersion + " in testRun = " + testRunNumber);
				return;
			}
			// Both partitions must be present in the session list, and the start must not come
			// after the end. Unlike mode 1, a missing end partition stops the run here.
			int pStartIndex = sessionReportData.getAvailableSessionList().indexOf(Long.parseLong(startPartition));
			int pEndIndex = sessionReportData.getAvailableSessionList().indexOf(Long.parseLong(endPartition));
			if(pStartIndex < 0) {
				System.out.println("Start Partition not available in Test Run. Start Partition = " + startPartition + ", TestRun = " + testRunNumber);
				return;
			}
			if(pEndIndex < 0) {
				System.out.println("End Partition not available in Test Run. End Partition = " + endPartition + ", TestRun = " + testRunNumber);
				return;
			}
			if(pStartIndex > pEndIndex) {
				System.out.println("Start Partition cann't be greater than End Partition. Start Partition = " + startPartition + " End Partition = " + endPartition + ", TestRun = " + testRunNumber);
				return;
			}
			// A null result comes from an exception, or from a specific group with no matching
			// vector. A group id that does not occur in the GDF gives an empty list instead, and
			// the loop below then adds nothing.
			ArrayList<GraphUniqueKeyDTO> matchingGraphs = getMatchingGraphs(graphNames, groupId, graphId, vectorPattern);
			if(matchingGraphs == null) {
				System.out.println("No Matching vectors found based on provided vector pattern. Vector Pattern = " + vectorPattern);
				return;
			}
			System.out.println("Available Graphs based on vector pattern = " + matchingGraphs.size() + ", vector Pattern = " + vectorPattern);
			for(int index = 0; index < matchingGraphs.size(); index++) {
				GraphDataDTO graphDataDTO = new GraphDataDTO();
				GraphUniqueKeyDTO gDTO = matchingGraphs.get(index);
				graphDataDTO.gDTO = gDTO;
				String groupName = graphNames.getGroupNameByGroupId(gDTO.getGroupId());
				String graphName = graphNames.getGraphNameByGroupIdGraphId(gDTO.getGroupId(), gDTO.getGraphId());
				// The display name joins the group name, graph name and vector with ":", for
				// example "Tier:Response Time:A>B". printGraphData prints this name.
				graphDataDTO.graphName = groupName + ":" + graphName + ":" + gDTO.getVectorName();
				arrGraphDataList.add(graphDataDTO);
			}

			GraphNames partitionGraphNames = null;
			for(int pIndex = pStartIndex; pIndex <= pEndIndex; pIndex++) {
				String partitionDirName = sessionReportData.getAvailableSessionList().get(pIndex) + "";
				PartitionDataProperties partitionDataProperties = sessionReportData.getPartitionDataPropertiesOfPartition(partitionDirName);
				ArrayList<Integer> arrPartitionSequenceFileList = partitionDataProperties == null ? null : partitionDataProperties.getArrPartitionSequenceFileList();
				if(partitionDataProperties == null || arrPartitionSequenceFileList == null || arrPartitionSequenceFileList.size() == 0) {
					System.out.println("Partition does't have any GDF files. Skipping Partition = " + partitionDirName);
					continue;
				}
				System.out.println("Processing partition = " + partitionDirName + ", with GDF total files = " + arrPartitionSequenceFileList.size());
				for(int gdfIndex = 0; gdfIndex < arrPartitionSequenceFileList.size(); gdfIndex++) {
					int gdfVersionNumber = partitionDataProperties.getArrPartitionSequenceFileList().get(gdfIndex);
					String rtgFilePath;
					String gdfFilePath;
					// The file paths contain "//TR". Version 0 uses the unsuffixed testrun.gdf and
					// rtgMessage.dat, and version 2 uses testrun.gdf.2 and rtgMessage.dat.2. A
					// version missing either file is reported and adds no samples.
					if(gdfVersionNumber == 0) {
						rtgFilePath = Config.getWorkPath() + "/webapps/logs//TR" + testRunNumber + "/" + partitionDirName + "/rtgMessage.dat";
						gdfFilePath = Config.getWorkPath() + "/webapps/logs//TR" + testRunNumber + "/" + partitionDirName + "/testrun.gdf";
					} else {
						rtgFilePath = Config.getWorkPath() + "/webapps/logs//TR" + testRunNumber + "/" + partitionDirName + "/rtgMessage.dat." + gdfVersionNumber;
						gdfFilePath = Config.getWorkPath() + "/webapps/logs//TR" + testRunNumber + "/" + partitionDirName + "/testrun.gdf." + gdfVersionNumber;
					}
					if(!new File(gdfFilePath).exists()) {
						System.out.println("GDF File number " + gdfVersionNumber + " not exist in partition = " + partitionDirName);
					} else if(!new File(rtgFilePath).exists()) {
						System.out.println("RTG File number " + gdfVersionNumber + " not exist in partition = " + partitionDirName);
					} else {
						// The previous pass's GraphNames is passed in, the same way mode 3 does,
						// before this version's RTG file is read.
						partitionGraphNames = sessionReportData.getGraphNamesObj(partitionGraphNames, testRunNumber, partitionDirName, gdfVersionNumber + "");
						readRTGAndFillData(rtgFilePath, partitionGraphNames);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	  }

	  /**
	   * Appends to the shared lists one timestamp, and one sample per collected graph, for every
	   * opcode-1 record in the file. The record size comes from this version's GraphNames. A
	   * single data object is reused across records and refilled by genRawData each time.
	   */
	  private void readRTGAndFillData(String rtgFilePath, GraphNames graphNames) {
		try {
			int numOfRecords = (int)(new File(rtgFilePath).length() / graphNames.getSizeOfMsgData());
			FileInputStream fis = new FileInputStream(rtgFilePath);
			DataInputStream dis = new DataInputStream(fis);
			try {
			data rtgMessage = new data();
			rtgMessage.initForNewTimeBasedData(graphNames);
			GraphStats graphStats = new GraphStats();
			// data index of each graph is taken from the GDF version of this RTG file
			for(int index = 0; index < arrGraphDataList.size(); index++) {
				GraphUniqueKeyDTO gDTO = arrGraphDataList.get(index).gDTO;
				gDTO.setGraphDataIndex(graphNames.getRTGGraphDataIndexByGraphDTO(gDTO), graphNames.getGraphFormula(gDTO.getGroupId(), gDTO.getGraphId()), graphNames.getDataTypeNum(gDTO.getGroupId(), gDTO.getGraphId()));
			}
			for(int i = 0; i < numOfRecords; i++) {
				byte[] record = new byte[graphNames.getSizeOfMsgData()];
				dis.read(record);
				ByteBuffer.wrap(record).order(ByteOrder.LITTLE_ENDIAN);
				rtgMessage.genRawData(record, new data());
				// Records with any other opcode add nothing to any list. This keeps every graph's
				// lists and the timestamp list the same length.
				if(rtgMessage.getOpcode() == 1) {
					arrTimestampList.add(Long.valueOf((long) rtgMessage.getAbsTimeStamp()));
					for(int index = 0; index < arrGraphDataList.size(); index++) {
						GraphDataDTO graphDataDTO = arrGraphDataList.get(index);
						System.out.println("Reading data for Graph = " + graphDataDTO.gDTO.getGroupId() + "." + graphDataDTO.gDTO.getGraphId() + "." + graphDataDTO.gDTO.getVectorName() + ", with data Index = " + graphDataDTO.gDTO.getGraphDataIndex() + ". Partition = " + graphNames.getPartitionDirName() + ", GDF = " + graphNames.getGdfVersion());
						// A graph absent from this GDF version still gets a placeholder sample of
						// NaN, NaN, NaN and a count of 0, so its series stays aligned with the
						// timestamps.
						if(graphDataDTO.gDTO.getGraphDataIndex() < 0) {
							graphDataDTO.graphData.add(Double.valueOf(Double.NaN));
							graphDataDTO.maxData.add(Double.valueOf(Double.NaN));
							graphDataDTO.minData.add(Double.valueOf(Double.NaN));
							graphDataDTO.countData.add(Long.valueOf(0L));
						} else {
							if(graphDataWithoutFormula) {
								rtgMessage.getGraphStatsWithActualData(graphDataDTO.gDTO, graphStats);
								graphDataDTO.graphData.add(Double.valueOf(graphStats.getGraphValue()));
							} else {
								rtgMessage.getGraphStats(graphDataDTO.gDTO, graphStats);
								// The stored value is the stats value divided by its count. For
								// example, a value of 500 with a count of 4 stores 125. Max, min
								// and count are stored as returned.
								graphDataDTO.graphData.add(Double.valueOf(graphStats.getGraphValue() / graphStats.getCount()));
							}
							graphDataDTO.maxData.add(Double.valueOf(graphStats.getMaxData()));
							graphDataDTO.minData.add(Double.valueOf(graphStats.getMinData()));
							graphDataDTO.countData.add(Long.valueOf(graphStats.getCount()));
						}
					}
				}
			}
			} finally {
			// Closing the FileInputStream releases the file, which the DataInputStream only wraps.
			// After an exception, samples already appended from this file stay in the lists.
			fis.close();
			}
		} catch (Exception e) {
			System.out.println("Error in reading RTG file = " + rtgFilePath);
			e.printStackTrace();
		}
	  }

	  /**
	   * Prints every collected timestamp as formatted dates on one comma-separated line. It then
	   * prints each graph's name and its value, min, max and count lists, whose positions match
	   * those timestamps.
	   */
	  public void printGraphData() {
		try {
			System.out.println(" -------  Available Timestamp ---------");
			System.out.println();
			for(int index = 0; index < arrTimestampList.size(); index++) {
				System.out.print(ExecutionDateTime.getDateInFormattedString(arrTimestampList.get(index).longValue()) + ", ");
			}
			System.out.println();
			System.out.println();
			System.out.println("------------------------------------------------- Printing Data ----------------------------------------------------");
			System.out.println();
			for(int index = 0; index < arrGraphDataList.size(); index++) {
				GraphDataDTO graphDataDTO = arrGraphDataList.get(index);
				System.out.println("Index: " + index);
				System.out.println("Graph Name: " + graphDataDTO.graphName);
				System.out.println("Graph Data: " + graphDataDTO.graphData);
				System.out.println("Min Data: " + graphDataDTO.minData);
				System.out.println("Max Data: " + graphDataDTO.maxData);
				System.out.println("Count Data: " + graphDataDTO.countData);
				System.out.println();
			}
			System.out.println();
			System.out.println("---------------------------------------------- End -----------------------------------------------------------------");
		} catch (Exception e) {
			e.printStackTrace();
		}
	  }

	  public ArrayList<GraphDataDTO> getGraphDataDTO() {
		  return arrGraphDataList;
	  }

	  public ArrayList<Long> getTimeStampArray() {
		  return arrTimestampList;
	  }

	  /* groupId -1 searches all groups. */
	  private ArrayList<GraphUniqueKeyDTO> getMatchingGraphs(GraphNames graphNames, int groupId, int graphId, String vectorPattern) {
		// For a specific groupId, the map is scanned until that key is found, and that group's
		// list is returned directly, including null when no vector matches. If the key is never
		// found, the loop ends and the empty list is returned. For -1, every group is searched:
		// groups with no match are skipped and the rest are concatenated in map order.
		try {
			ArrayList<GraphUniqueKeyDTO> matchingGraphs = new ArrayList<GraphUniqueKeyDTO>();
			for(Map.Entry entry : graphNames.getGroupGraphMap().entrySet()) {
				int entryGroupId = (Integer) entry.getKey();
				if(groupId != -1) {
					if(groupId == entryGroupId) {
						ArrayList<GraphUniqueKeyDTO> groupGraphs = getGraphListByMatchingPattern(groupId, graphId, graphNames.getVectorNamesArrByGroupId(groupId), graphNames, vectorPattern);
						if(groupGraphs == null) {
							System.out.println("No matching vectors found for group Id = " + groupId + " based on provided vector pattern = " + vectorPattern);
							return null;
						}
						return groupGraphs;
					}
				} else {
					String[] vectorNames = graphNames.getVectorNamesArrByGroupId(entryGroupId);
					ArrayList<GraphUniqueKeyDTO> groupGraphs = getGraphListByMatchingPattern(entryGroupId, graphId, vectorNames, graphNames, vectorPattern);
					if(groupGraphs == null) {
						System.out.println("No matching vectors found for group Id = " + entryGroupId + " based on provided vector pattern = " + vectorPattern);
						continue;
					}
					System.out.println("Available Graphs based on vector pattern = " + groupGraphs.size() + " in group = " + entryGroupId + " with vector Pattern = " + vectorPattern);
					matchingGraphs.addAll(groupGraphs);
				}
			}
			return matchingGraphs;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	  }

	  /* graphId > 0 takes only that graph, otherwise all graphs of the group. */
	  private ArrayList<GraphUniqueKeyDTO> getGraphListByMatchingPattern(int groupId, int graphId, String[] vectorNames, GraphNames graphNames, String vectorPattern) {
		// Returns null when the group has no vectors, has no graph ids, or the pattern does not
		// compile. With graphId above 0, each matching vector pairs with that one graph id,
		// without checking that the group has it. Otherwise each matching vector pairs with every
		// graph id of the group. Vectors [A>x, A>y, B>z], pattern "A.*" and graph ids [1, 2] give
		// four keys: A>x with 1 and 2, and A>y with 1 and 2.
		try {
			if(vectorNames == null || vectorNames.length == 0) {
				System.out.println("Vector List is null for group Id = " + groupId);
				return null;
			}
			Pattern pattern = Pattern.compile(vectorPattern);
			ArrayList<GraphUniqueKeyDTO> graphList = new ArrayList<GraphUniqueKeyDTO>();
			if(graphId > 0) {
				for(int index = 0; index < vectorNames.length; index++) {
					if(pattern.matcher(vectorNames[index]).matches()) {
						graphList.add(new GraphUniqueKeyDTO(groupId, graphId, vectorNames[index], null));
					}
				}
				return graphList;
			}
			short[] graphIds = graphNames.getGraphIdArrayByGroupId(groupId);
			if(graphIds != null) {
				for(int index = 0; index < vectorNames.length; index++) {
					if(pattern.matcher(vectorNames[index]).matches()) {
						for(int graphIndex = 0; graphIndex < graphIds.length; graphIndex++) {
							graphList.add(new GraphUniqueKeyDTO(groupId, graphIds[graphIndex], vectorNames[index], null));
						}
					}
				}
				return graphList;
			}
			System.out.println("Unable to find graph Ids based on group Id = " + groupId);
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	  }
	
		
/* ------------- Mode 6 ---- Reads the PCT Message and Format the List Of Data of given Graph -------*/
	public static void readPCTMessageFile(int testRunNumber, String pPartitpnName, int partitionVersion, int groupId, int graphId, String vectorName) {
		// Mode 6 dumps, for one graph, the granule values of each packet in each pctMessage.dat
		// version of the partition. The graph's percentile index and granule count come only from
		// the partition's latest GDF, so partitionVersion is printed but selects nothing. The
		// stream is declared outside the loop so that finally closes whichever file was opened
		// last.
		PctPartitionInfo pctPartitionInfo = null;
		DataInputStream dis = null;
		try {
			String partitionFilePath = Config.getWorkPath() + "/webapps/logs/TR" + testRunNumber + "/" + pPartitpnName + "";
			String pctFilePath = partitionFilePath + "/pctMessage.dat";
			File partFile = new File(partitionFilePath);
			if (!partFile.exists()) {
				printOutput("Partiton with path  " + partitionFilePath + " not available. Please check your inputs.");
				return;
			}
			
			pctPartitionInfo = new PctPartitionInfo(pctFilePath, pPartitpnName);
			
			GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(groupId, graphId, vectorName, null);
			GraphNames graphNames = null;
			
			PartitionInfoUtils utils = new PartitionInfoUtils();
			utils.getPartitionAvailablePCTVersion(testRunNumber, partitionFilePath, pctPartitionInfo);
			
			String latestGDF = utils.getLatestGDFVersion(pPartitpnName, partitionFilePath);

			printOutput("Total Available PDF files = "+ pctPartitionInfo.getArrAvailablePCTVersionList().size() +", Current GDF Version = "+latestGDF);
			printOutput("");
			
			// One GraphNames from the latest GDF describes the layout of every PCT file version
			// read below.
			graphNames = utils.createGraphNamesObj(testRunNumber, pPartitpnName, latestGDF+"");
			
			int pctIndexInGDF = graphNames.getPDFDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO);
			short pdfId = graphNames.getPDFIdByGraphUniqueKeyDTO(graphUniqueKeyDTO);
			// The granule count defaults to 1001. It is replaced only when the graph's PDF id is
			// positive, the PDF names exist, and they report a positive count for that id.
			int numOfGranules = 1001;
			if(pctIndexInGDF < 0) {
				printOutput("Percentile Data Index not available in latest GDF version of partition.");
				return;
			} else {
				printOutput("Percentile graph information is available based latest version of GDF File.");
			}
			
			printOutput("[PCT Data index = " + pctIndexInGDF + ", pdfID = "+ pdfId +", partition Name = " + pPartitpnName + ", gdf version = " + partitionVersion + ", group id = " + groupId + ", graph Id = " + graphId + ", vector Name = " + vectorName + "]." );
			
			if(pdfId > 0) {
				PDFNames pdfNames = graphNames.getPdfNames();
				if(pdfNames != null) {
					printOutput("[PDF Graph Data Size = "+ pdfNames.getPDFDataSizeByPDFID(pdfId + "") + ", Mode Type = "+ pdfNames.getModeType() +", PCT Packet Size = " +pdfNames.getSizeOfPctMsgData() + ", PCT Packet Interval = "+ pdfNames.getInterval() +", Total PDF Graphs = "+ pdfNames.getTotalPDFs() + ", PDF File Name = "+ pdfNames.getPdfFileName() + ", GDF Timestamp = "+ graphNames.getGDFTimestamp() +"].");
					printObject(pdfNames.getPDFInfoByPDFId(pdfId));			
					if(pdfNames.getNumGranuleByPDFId(pdfId) > 0) {
						numOfGranules = pdfNames.getNumGranuleByPDFId(pdfId);
					}
				}
			}
			
			printOutput("");
			

			for(int pctIndex = 0 ; pctIndex < pctPartitionInfo.getArrAvailablePCTVersionList().size(); pctIndex++) {
				printOutput("");
				int partitionSequenceNumber = pctPartitionInfo.getArrAvailablePCTVersionList().get(pctIndex);
				String pctFile = pctPartitionInfo.getPctMessageFilePath();
				long pctFileSize = pctPartitionInfo.getArrPCTVersionSizeList().get(pctIndex);
				long pctPktSize = pctPartitionInfo.getPctPktSizeList().get(pctIndex);

				// Version 0 reads the unsuffixed pctMessage.dat, and version N reads
				// pctMessage.dat.N.
				if (partitionSequenceNumber > 0) {
					pctFile = pctFile + "." + partitionSequenceNumber;
				}

				printOutput("Reading PCT File " + pctFile + ". Packet Size = " + pctPktSize + ", PCT File Size = " + pctFileSize);

				if(pctFileSize <= 0) {
					printOutput("Packets not available in PCT " + pctFile + ". Skipping File.");
					continue;
				}

				if(pctPktSize <= 0) {
					printOutput("Invalid Packet size for PCT  " + pctFile + ". Skipping File.");
					continue;
				}


				// Packets are read as 8-byte longs. A packet size of 8,080 gives 1,010 longs, and
				// a file of 80,800 bytes gives 10 packets, with any partial trailing packet
				// ignored.
				int packetDataLength = (int) (pctPktSize / 8);
				File routeFile = new File(pctFile);
				int numOfPCTMessages = (int)(pctFileSize / pctPktSize);
				printOutput("Total Available Packets = " + numOfPCTMessages + ", Granule Size = " + numOfGranules + ".");
				// The previous version's stream is closed before the next file is opened, so only
				// one PCT file is held open at a time.
				if(dis != null) dis.close();
				FileInputStream fis = new FileInputStream(routeFile);
				dis = new DataInputStream(fis);
				
				
				// The GDF index is divided by 8 to turn it into a long index into the packet. An
				// index of 64 starts at long 8, and with 1001 granules the graph ends at long
				// 1009. A packet of 1,010 longs holds it, while a packet of 1,000 longs makes the
				// file be skipped.
				int indexInGranuleArray = pctIndexInGDF / 8;
				int numOfElementInEachMessage = indexInGranuleArray + numOfGranules;
				
				if(packetDataLength < indexInGranuleArray || packetDataLength < numOfElementInEachMessage) {
					printOutput("Graph data not available in PCT " + pctFile + ". Packet Size = " + pctPktSize + ", packetDataLength = "+packetDataLength+ ", Graph Start Index = "+indexInGranuleArray + ", End Index = "+ numOfElementInEachMessage +". Skipping File.");
					continue;
				} else {
					printOutput("Packet Size = " + pctPktSize + ", packetDataLength = "+packetDataLength+ ", Graph Start Index = "+indexInGranuleArray + ", End Index = "+ numOfElementInEachMessage +".");
				}
				
				for (int index = 0; index < numOfPCTMessages; index++) {
					byte[] record = new byte[(int) pctPktSize];
					dis.read(record);
					ByteBuffer bb = ByteBuffer.wrap(record).order(ByteOrder.LITTLE_ENDIAN);
					int destDummy = 0;
					long[] tempArr = new long[packetDataLength];
					// Every long of the packet is decoded little-endian, including the header
					// longs.
					for(int i = 0; i < tempArr.length; i++, destDummy += 8) tempArr[i] = bb.getLong(destDummy);
					
					double[] pctValues = new double[numOfGranules];
					// Long 0 is printed as the sequence number and long 2 as the timestamp.
					long seqNum = tempArr[0];
					long timeStamp = tempArr[2];
					
					int pctValuesIndex = 0;
					for (int startIndex = indexInGranuleArray; startIndex < numOfElementInEachMessage; startIndex++) {
						// Each long granule value is converted numerically to a double, not
						// reinterpreted bit by bit, so a stored count of 37 prints as 37.0.
						pctValues[pctValuesIndex++] = tempArr[startIndex];
					}
					printOutput("");
					printOutput("Header: [ ", true);
					printOutput("Sequence Number = " + seqNum + ", Time = "+ ExecutionDateTime.getDateInFormattedString(timeStamp), true);
					printOutput(" ]", true);
					printOutput("");
					printOutput("Data: [ ", true);
					printOutput("PCT Graph Sample(Cumulative) = [ "+ Arrays.toString(pctValues) +" ].", true);
					printOutput(" ]", true);
					printOutput("");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(dis != null)	try { 
				dis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
/* ------------- Mode 7 ---- Check Percentile Information of Graph in all GDF and PDF of partition -------*/
	  public static void getPCTDataIndexOfPCTEnabledGraph(int testRunNumber, String partitionDirName,  int gdfFileVersion, int groupId, int graphId, String vectorName) {
		// Mode 7 prints, for each GDF version of the partition, the graph's percentile data index
		// and PDF id. When the PDF id is positive and PDF names are available, it also prints the
		// PDF packet details and the PDF info of that id. Each version builds a fresh GraphNames.
		try{	     
			SessionReportData sessionReportData = new SessionReportData(testRunNumber);
			PartitionDataProperties partitionDataProperties;
			partitionDataProperties = sessionReportData.getPartitionDataPropertiesOfPartition(partitionDirName);
			printOutput("Total Available GDF files = "+ partitionDataProperties.getArrPartitionSequenceFileList().size());
			printOutput("");
			
			GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(groupId, graphId, vectorName, null);
			GraphNames graphNames = null;
			for(int gdfIndex = 0; gdfIndex < partitionDataProperties.getArrPartitionSequenceFileList().size() ; gdfIndex++) {
				int gdfVersionNumber = partitionDataProperties.getArrPartitionSequenceFileList().get(gdfIndex);
				graphNames = sessionReportData.createGraphNamesObj(testRunNumber, partitionDirName, gdfVersionNumber+"");
				
				int pctIndexInGDF = graphNames.getPDFDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO);
				short pdfId = graphNames.getPDFIdByGraphUniqueKeyDTO(graphUniqueKeyDTO);

				printOutput("[PCT Data index = " + pctIndexInGDF + ", pdfID = "+ pdfId +", partition Name = " + partitionDirName + ", gdf version = " + gdfVersionNumber + ", group id = " + groupId + ", graph Id = " + graphId + ", vector Name = " + vectorName + "]." );
				
				if(pdfId > 0) {
					PDFNames pdfNames = graphNames.getPdfNames();
					if(pdfNames != null) {
						printOutput("[PDF Graph Data Size = "+ pdfNames.getPDFDataSizeByPDFID(pdfId + "") + ", Mode Type = "+ pdfNames.getModeType() +", PCT Packet Size = " +pdfNames.getSizeOfPctMsgData() + ", PCT Packet Interval = "+ pdfNames.getInterval() +", Total PDF Graphs = "+ pdfNames.getTotalPDFs() + ", PDF File Name = "+ pdfNames.getPdfFileName() + ", GDF Timestamp = "+ graphNames.getGDFTimestamp() +"].");
						printObject(pdfNames.getPDFInfoByPDFId(pdfId));			
					}
				}
				
				printOutput("");				
			}
	    } catch (Exception e) {
	    	e.printStackTrace();
		}
	  }
	  
	  /* ---- Method call --- Mode 8 ---- Export TestRun partitions as archive ----*/
	  public static void exportTestRun(int testRunNumber, String startDate, String endDate, Scanner scanner, int mode, int level) {
		 // Mode 8 copies the selected partitions into /tmp/TR<n> and then runs tar on that
		 // directory. It checks in order: the test run directory exists, both dates parse, start
		 // is before end, and the test run has partitions. A directory or archive left from an
		 // earlier run must be confirmed for removal on the shared scanner, and any answer other
		 // than "y" stops the export.
		 try{	     
			 printOutput("Note: This utility exports the partitions with RTG/GDF between specified start date and end date.");
			 printOutput("Start Exporting TestRun. TestRun = "+ testRunNumber + ", Start Date = "+ startDate +", End Date = "+ endDate);
			 printOutput("Checking TestRun Directory.");
			 
			 String testRunDirPath = Config.getWorkPath()+"/webapps/logs/TR"+testRunNumber;
			 File testRunDir = new File(testRunDirPath);
			 
			 if(!testRunDir.exists()) {
				 printOutput("Test Run is not available in following path. "+ testRunDirPath);
				 return;
			 }
			 
			 // Dates use MM/dd/yyyy. convertDateToMillies returns 0 when parsing fails, and the
			 // check below rejects that along with any other non-positive value.
			 long startMills = convertDateToMillies(startDate);
			 long endMills = convertDateToMillies(endDate);
			 
			 if(startMills <= 0) {
				 printOutput("Start Date is not in valid format. Valid format is (MM/dd/yyyy).");
				 return;
			 }

			 if(endMills <= 0) {
				 printOutput("End Date is not in valid format. Valid format is (MM/dd/yyyy).");
				 return; 
			 }

			 // Equal dates are rejected as well, so the range must span at least one moment.
			 if(startMills >= endMills) {
				 printOutput("End Date must be greater than start date. Please check the timings.");
				 return; 
			 }
			 
			 SessionReportData sessionReportData = new SessionReportData(testRunNumber);
			 
			 ArrayList<Long> rtgSessionList = sessionReportData.getAvailableSessionList();
			 
			 if(rtgSessionList == null || rtgSessionList.size() == 0) {
				 printOutput("Test Run has no partitions. Path = "+ testRunDirPath);
				 return; 
			 }
			 
			 String tarDirPath = "/tmp/TR"+ testRunNumber;
			 String rtgTarPath = tarDirPath + ".tar.gz";
			 
			 File tarFile = new File(rtgTarPath);
			 if(tarFile.exists()) {
				 printOutput("Output TAR File "+rtgTarPath +" already exist with same TestRun. Do you want to remove it (Y/N).");
			     
			     String response = scanner.nextLine();
			     
			     if(response != null && response.trim().toLowerCase().equals("y")) {
			    	 printOutput("Removing tar file "+ tarDirPath + ".");
			    	 tarFile.delete();
			     } else {
			    	 printOutput("Terminating Program.");
			    	 return;
			     }
			 }
			 
			 // The dates are turned into a first and last session file. Both must be present in
			 // the session list, and every partition between their positions is exported.
			 SessionDataInfo rtgSessionDataPF = sessionReportData.getSessionInfoForSpecifiedDates(startMills, endMills);
			 
			 if(rtgSessionDataPF == null) {
				 printOutput("Partition Data not available between specified Start/End Date. Please provide valid timings." );
				 return; 
			 }
			 
			 int startFileIndex = rtgSessionList.indexOf(Long.parseLong(rtgSessionDataPF.getFirstSessionDataFile())); 
			 int endFileIndex = rtgSessionList.indexOf(Long.parseLong(rtgSessionDataPF.getLastSessionDataFile())); 
			 
			 if(startFileIndex == -1 || endFileIndex == -1) {
				 printOutput("Partition not found between specified Start/End Date. Please provide valid Start/End Date. startIdx = " + startFileIndex + " endFileIndex = " + endFileIndex);
				 return;
			 }
			 
			 File tarDir = new File(tarDirPath);
			 if(tarDir.exists()) {
				 printOutput("Output Directory File "+tarDirPath +" already exist with same TestRun. Do you want to remove it (Y/N).");
			     
			     String response = scanner.nextLine();
			     
			     if(response != null && response.trim().toLowerCase().equals("y")) {
			    	 printOutput("Removing output Directory "+ tarDirPath + ".");
			    	 FileUtils.deleteDirectory(tarDir);
			     } else {
			    	 printOutput("Terminating Program.");
			    	 return;
			     }
			 }
			 printOutput("Now creating the output directory " + tarDirPath);
			 tarDir.mkdirs();
			 // Run-level files are copied flat into the export directory. Each missing file is
			 // reported and skipped, so the export continues without it.
			 String[] logFiles = {"summary.top", "global.dat","scenario", "sorted_scenario.conf",".cav_epoch.diff", ".curPartition", ".cav_epoch.diff"};
			 for(int index = 0; index < logFiles.length ; index++) {
				 File file = new File(testRunDirPath+"/"+ logFiles[index]);
				 printOutput("Copying TestRun File " + testRunDirPath+"/"+ logFiles[index] + " to location "+tarDirPath+".");
				 if(!file.exists()) {
					 printOutput("Error in copying file "+ testRunDirPath+"/"+ logFiles[index] +". File is not available in TestRun Directory. Ignoring file.");
				 } else {
					 FileUtils.copyFileToDirectory(file, tarDir); //Copy TestRun files to TAR Directory.
					 printOutput("File successfully copied to "+ tarDirPath+".");
				 }
			 }
			 
			 boolean copyPdfPct = false;
			 printOutput("Do you want to copy PCT/PDF data files in partitions.(Required for percentile data only.) (Y/N).");
			 String response = scanner.nextLine();
			 if(response != null && response.trim().toLowerCase().equals("y")) {
				 copyPdfPct = true;
			 }

			 boolean copyTDigest = false;
			 printOutput("Do you want to copy t-digest percentile directory in partitions. (Y/N).");
			 response = scanner.nextLine();
			 if(response != null && response.trim().toLowerCase().equals("y")) {
				 copyTDigest = true;
			 }

			 // Each partition gets its own directory under the export directory. If mkdir fails,
			 // for example because the directory already exists, that partition is reported and
			 // skipped.
			 for(int index = startFileIndex; index <= endFileIndex; index++) {
				 long sessionDirName = rtgSessionList.get(index);
				 String sessionReportPath = testRunDirPath+"/"+sessionDirName;
				 String tarSessionDirPath = tarDirPath+"/"+sessionDirName;
				 File partitionDir = new File(testRunDirPath+"/"+sessionDirName);
				 File outPartitionDir = new File(tarDirPath+"/"+sessionDirName);
				 boolean dirCreated = outPartitionDir.mkdir();
				 if(dirCreated) {
					 // GDF files are copied first and RTG files second, each chosen by the filters
					 // declared below. The .partition_info.txt and testrun_all_gdf_info.txt files
					 // follow if present.
					 List<File> files = Arrays.asList(partitionDir.listFiles(partitionDirGDFFileFilter)) ;
					 
					 if(files != null) {
						 for(int i = 0; i < files.size(); i++) {
							 String filePath = files.get(i).getAbsolutePath();
							 printOutput("Copying GDF File "+ filePath + " to " + tarSessionDirPath); 
							 FileUtils.copyFileToDirectory(files.get(i), outPartitionDir); 
						 }
					 }

					 files = Arrays.asList(partitionDir.listFiles(partitionDirRTGFileFilter)) ;
					 
					 if(files != null) {
						 for(int i = 0; i < files.size(); i++) {
							 String filePath = files.get(i).getAbsolutePath();
							 printOutput("Copying RTG File "+ filePath + " to " + tarSessionDirPath); 
							 FileUtils.copyFileToDirectory(files.get(i), outPartitionDir); 
						 }
					 }
					 File partitionInfoFile = new File(sessionReportPath+"/.partition_info.txt");
					 if(partitionInfoFile.exists()) {
						 FileUtils.copyFileToDirectory(partitionInfoFile, outPartitionDir); 
						 printOutput("Copying  .partition_info.txt file of Partition " + partitionInfoFile.getAbsolutePath() + " to "+ tarSessionDirPath); 
					 } else {
						 printOutput(".partition_info.txt is not available at " + partitionInfoFile.getAbsolutePath());  
					 }
					 File gdfInfoFile = new File(sessionReportPath+"/testrun_all_gdf_info.txt");
					 if(gdfInfoFile.exists()) {
						 FileUtils.copyFileToDirectory(gdfInfoFile, outPartitionDir); 
						 printOutput("Copying testrun_all_gdf_info.txt file of Partition " + gdfInfoFile.getAbsolutePath() + " to "+ tarSessionDirPath); 
					 } else {
						 printOutput("testrun_all_gdf_info.txt is not available at " + gdfInfoFile.getAbsolutePath());  
					 }
					 
					 // PDF and PCT files are copied only when the user answered "y" to the
					 // percentile question. They are needed only for percentile data.
					 if(copyPdfPct) {
						 files = Arrays.asList(partitionDir.listFiles(partitionDirPDFFileFilter)) ;
						 
						 if(files != null) {
							 for(int i = 0; i < files.size(); i++) {
								 String filePath = files.get(i).getAbsolutePath();
								 printOutput("Copying PDF File "+ filePath + " to " + tarSessionDirPath); 
								 FileUtils.copyFileToDirectory(files.get(i), outPartitionDir); 
							 }
						 }
						 
						 files = Arrays.asList(partitionDir.listFiles(partitionDirPCTFileFilter)) ;
						 
						 if(files != null) {
							 for(int i = 0; i < files.size(); i++) {
								 String filePath = files.get(i).getAbsolutePath();
								 printOutput("Copying PCT File "+ filePath + " to " + tarSessionDirPath); 
								 FileUtils.copyFileToDirectory(files.get(i), outPartitionDir); 
							 }
						 }
					 }
					 // The t-digest percentile directory is copied recursively with its whole
					 // tree, but only when it exists in the partition.
					 if(copyTDigest) {
						File dir = new File(sessionReportPath+"/percentile");
						if(dir.exists()) {
							File dstDir = new File(tarSessionDirPath+"/percentile");
							if(!dstDir.exists()) {
								dstDir.mkdirs();
							}
							FileUtils.copyDirectory(dir, dstDir);
						}
					 }
				 } else {
					 printOutput("Error in creating directory file of path " + tarSessionDirPath + ". Skipping Partition.");
				 }
			 }

			 /* now creating the tar file of the directory */
			 String tarCommand = "tar ";
			 tarCommand += "-";

			 // The letter after cvf selects the compressor: z for gzip, j for bzip2, J for xz.
			 // Test run 42 with mode 1 builds "tar -cvjf /tmp/TR42.tar.gz -C /tmp TR42". The -C
			 // switch makes the archive entries start at TR42/.
			 if(mode == 0) tarCommand+= "cvzf ";
			 else if(mode == 1) tarCommand+= "cvjf ";
			 else if(mode == 2) tarCommand+= "cvJf ";

			 tarCommand += "/tmp/TR"+testRunNumber +".tar.gz";
			 tarCommand += " -C /tmp ";
			 tarCommand += "TR"+ testRunNumber;
			 printOutput("Creating archive. Running Command " + tarCommand);
			 printOutput("Processing ...");
			 // The command is split on whitespace; tar's listing is discarded and its errors go to
			 // this console. A level outside 1-9 keeps the compressor's default. waitFor blocks
			 // until tar ends, and an exit code of 0 means success.
			 ProcessBuilder tarBuilder = new ProcessBuilder(tarCommand.split("\\s+"));
			 if(level >= 1 && level <= 9) {
				 // The level reaches the compressor through the environment variable that matches
				 // the mode. Level 6 with mode 2, for example, sets XZ_OPT to "-6".
				 if(mode == 0) tarBuilder.environment().put("GZIP", "-" + level);
				 else if(mode == 1) tarBuilder.environment().put("BZIP2", "-" + level);
				 else if(mode == 2) tarBuilder.environment().put("XZ_OPT", "-" + level);
			 }
			 int tarRes = tarBuilder.redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.INHERIT).start().waitFor();

			 if(tarRes == 0) {
				 printOutput("Compressed TestRun Archive "+ "/tmp/TR"+testRunNumber +".tar.gz created successfully.");
			 } else {
				 printOutput("ERROR");
				 printOutput("Error in creating TAR Archieve. Please check the file permissions.");
			 }
			 
	    } catch (Exception e) {
	    	e.printStackTrace();
		}
	  }
	  
		/**
		 * Accepts a name that fully matches "testrun.gdf.*", where each unescaped "." matches any
		 * character. The name must then be exactly testrun.gdf, or rptUtilsBean.split on "." must
		 * return at most three pieces. The regex is compiled again on every call.
		 */
		static FileFilter partitionDirGDFFileFilter = new FileFilter() {
	        public boolean accept(File file) {
	            Pattern rtgPattern = Pattern.compile("testrun.gdf.*");
	            String fileName = file.getName();
	            Matcher matcherRTG = rtgPattern.matcher(fileName);
	            
	            if(matcherRTG.matches()) {
	            	String[] aStrList = rptUtilsBean.split(fileName, ".");
	            	if(fileName.equals("testrun.gdf") || aStrList.length <= 3) {
	            		return true;
	            	}
	            	return false;
	            }
	            return false;
	        }
	    };	  
	    
		/**
		 * Accepts any name fully matching "testrun.pdf.*", with no limit on the suffix.
		 */
		static FileFilter partitionDirPDFFileFilter = new FileFilter() {
	        public boolean accept(File file) {
	            Pattern pdfPattern = Pattern.compile("testrun.pdf.*");
	            String fileName = file.getName();
	            Matcher matcherPDF = pdfPattern.matcher(fileName);
	            
	            if(matcherPDF.matches()) {
	            	return true; 
	            }
	            return false;
	        }
	    };
	    
		/**
		 * Accepts any name fully matching "pctMessage.dat.*", so every PCT version of the
		 * partition is exported.
		 */
		static FileFilter partitionDirPCTFileFilter = new FileFilter() {
	        public boolean accept(File file) {
	            Pattern pctPattern = Pattern.compile("pctMessage.dat.*");
	            String fileName = file.getName();
	            Matcher matcherPCT = pctPattern.matcher(fileName);
	            if(matcherPCT.matches()) {
	            	return true;
	            }
	            return false;
	        }
	    };
	    
		/**
		 * Uses the same rule as the GDF filter for RTG files. The name must be exactly
		 * rtgMessage.dat, or split on "." into at most three pieces.
		 */
		static FileFilter partitionDirRTGFileFilter = new FileFilter() {
	        public boolean accept(File file) {
	            Pattern rtgPattern = Pattern.compile("rtgMessage.dat.*");
	            String fileName = file.getName();
	            Matcher matcherRTG = rtgPattern.matcher(fileName);
	            if(matcherRTG.matches()) {
		            	String[] aStrList = rptUtilsBean.split(fileName, ".");
		            	if(fileName.equals("rtgMessage.dat") || aStrList.length <= 3) {
		            		return true;
		            	}
		            	return false;
	            }
	            return false;
	        }
	    };	  
	    
		/**
		 * Parses pDate as MM/dd/yyyy. A parse failure prints its stack trace and returns 0, which
		 * exportTestRun treats as an invalid date.
		 */
		public static long convertDateToMillies(String pDate) {
			try{
				return ExecutionDateTime.convertFormattedDateToMilliscond(pDate, "MM/dd/yyyy", null);
			} catch(Exception e) {
				e.printStackTrace();
				return 0;
			}
		}

	  
	  /**
	   * When args[0] is "1", runs mode 1 without prompts, always writing to a file, and ends the
	   * JVM with System.exit. Any other arguments print help, which also exits. With no arguments,
	   * it prompts on stdin for the mode and its inputs, runs one mode, closes the writer if file
	   * output was chosen, and prints the elapsed time. Bad numeric input ends in the final catch.
	   */
	  public static void main(String args[]) throws NumberFormatException, IOException {
		try {
			long start = System.currentTimeMillis();
			Scanner sc =  new Scanner(System.in);
			if(args.length > 0 && args[0].equals("1")) {
				fileOutputMode = true;
				// args: 1 <testRun> <startPartition> <endPartition|NA> <gdfVersion> <groupId> <graphId> <vectorName> <fileMode>
				readRTGFileFromCommandLine(Integer.parseInt(args[1]), args[2], args[3], Integer.parseInt(args[4]), Integer.parseInt(args[5]), Integer.parseInt(args[6]), args[7], Integer.parseInt(args[8]));
				// The writer exists only after something was printed in file mode, hence the null
				// check. outputFileName by then holds the absolute path chosen by getValidFile.
				if(fileOutputMode){
					System.out.println("Output successfully write in " + outputFileName + " file.");
					if(fileWriter != null)
						fileWriter.close();
				}
				sc.close();
				long end = System.currentTimeMillis();
				long diff = end - start;
				System.out.println("Total Time Taken (HH:mm:ss) = "+ ExecutionDateTime.getTimeInFormattedString(diff) + ", In Mills = " + diff);
			    System.exit(0);
			} else if(args.length > 0) {
				printHelp();
			}
			
			System.out.println("Enter the mode of operation. Mode of operation can be:");
			System.out.println("1. Read RTG File.");
			System.out.println("2. Check Graph Data Index in Different testrun.gdf.x");
			System.out.println("3. Check Graph Data Index in Different testrun.gdf.x.diff");
			System.out.println("4. Check for valid testrun.gdf.x files of partition.");
			System.out.println("5. Check for valid testrun.gdf.x.diff files of partition.");
			System.out.println("6. Read PCT (pctMessage.dat) Data File(s).");
			System.out.println("7. Check Percentile Information of Graph in all GDF and PDF of partition.");
			System.out.println("8. Export TestRun As Archive of GDF/RTG files of Specified Duration. Command must be run with root permission, as it needs to create new folders.");
			System.out.println("9. Read t-digest file of partition.");

			// Every prompt reads a whole line, so each number must be entered on its own line. A
			// non-numeric answer throws NumberFormatException into the final catch.
			int mode = Integer.parseInt(sc.nextLine());
			int testRunNumber = -1;
			String startPartition = "NA";
			String endPartition = "NA";
			int partitionVersion = -1;
			int groupId = -1;
			int graphId = -1;
			String vectorName = "NA";

			System.out.println("Enter Test Run Number.");
			testRunNumber = Integer.parseInt(sc.nextLine());
			int fileMode = 0;
			
			// Mode 8 asks its own questions and returns before the shared prompts. fileOutputMode
			// is never set on this path, so the export log goes to stdout.
			if(mode == 8) {
				System.out.println("Enter Start Date from which partition to start Exporting. The Date Format must be in MM/dd/yyyy format.");
				String startDate = sc.nextLine();
				System.out.println("Enter End Date. The Date Format must be in MM/dd/yyyy format.");
				String endDate = sc.nextLine();
				System.out.println("Compression Mode (0 - gzip, 1 - bzip2, 2 - xz) ? (0/1/2)");
				int mode0 = Integer.parseInt(sc.nextLine());
				System.out.println("Compression Level (Low to High) ? (1-9)");
				int level = Integer.parseInt(sc.nextLine());
				exportTestRun(testRunNumber, startDate, endDate, sc, mode0, level);
				sc.close();
				return;
			}
			
			// Only mode 1 asks for a file mode and an end partition. Every other mode uses the
			// single partition name as startPartition.
			if(mode == 1) {
				System.out.println("Enter File Mode. 0/1 (0 - RTG files of partition, 1 - RTG files from transposed directory of partition).");
				fileMode = Integer.parseInt(sc.nextLine());
				System.out.println("Enter Start Partition Name of TestRun.");
				startPartition = sc.nextLine();
				System.out.println("Enter End Partition Name of TestRun. Provide NA if only read from start Partition.");
				endPartition = sc.nextLine();
			} else {
				System.out.println("Enter Partition Name of TestRun.");
				startPartition = sc.nextLine();
			}
			
			// Modes 1, 2, 3, 6, 7 and 9 need a graph key. Modes 4 and 5 need only the partition.
			if(mode <= 3 || mode > 5) {
				System.out.println("Enter Partition GDF file version. Use -1 to read all files.");
				partitionVersion = Integer.parseInt(sc.nextLine());
				System.out.println("Enter Group ID of Graph. It is available in testrun.gdf Group Line.");
				groupId = Integer.parseInt(sc.nextLine());
				System.out.println("Enter Graph ID of Graph. It is available in testrun.gdf Graph Line.");
				graphId = Integer.parseInt(sc.nextLine());
				System.out.println("Enter Vector Name of Graph. It is available in testrun.gdf After Group Line. It is NA for Scaler Groups.");
				vectorName = sc.nextLine();	
				System.out.println("Export Output In File ? (Yes/No)");
				String response = sc.nextLine();
				if(response != null && response.trim().equalsIgnoreCase("yes")) {
					fileOutputMode = true;
				}
			}
			long s = System.currentTimeMillis();
			switch(mode) {
				case 1:
					readRTGFileFromCommandLine(testRunNumber, startPartition, endPartition, partitionVersion, groupId, graphId, vectorName, fileMode);
					break; 
				case 2:
					getGraphIndexFromGDFFile(testRunNumber, startPartition, partitionVersion, groupId, graphId, vectorName);
					break;
				case 3:
					getGraphIndexFromGDFDiffFile(testRunNumber, startPartition, partitionVersion, groupId, graphId, vectorName);
					break;
				case 4: 
					checkValidGDFFiles(testRunNumber, startPartition, false);
					break;
				case 5: 
					checkValidGDFFiles(testRunNumber, startPartition, true);
					break;
				case 6: 
					readPCTMessageFile(testRunNumber, startPartition, partitionVersion, groupId, graphId, vectorName);
					break;
				case 7: 
					getPCTDataIndexOfPCTEnabledGraph(testRunNumber, startPartition, partitionVersion, groupId, graphId, vectorName);
					break;
				// Mode 9 delegates to DevCommonUtility after handing it the output choice. Its
				// writer and file name are copied back afterwards, so the closing step below
				// closes and names the file it actually wrote.
				case 9:
					System.out.println("Enter vector hierarchy. It is directory structure of percentile t-digest files like AppTier/Overall/Overall.");
					String vectorHierarchy = sc.nextLine();
					System.out.println("Enter BT Name(Entity on which percentile is enabled).");
					String btName = sc.nextLine();
					System.out.println("Enter percentile number (Use -1 to see all percentiles 1-100).");
					int percentile = Integer.parseInt(sc.nextLine());
					System.out.println("Enter Percentile Interval For Tier. (It can be 1m, 5m, 1h etc)");
					DevCommonUtility.fileOutputMode = fileOutputMode;
					DevCommonUtility.readPercentileDataUsingTDigest(testRunNumber, startPartition, "NA", groupId, graphId, vectorHierarchy, btName, percentile, sc.nextLine());
					fileWriter = DevCommonUtility.fileWriter;
					outputFileName = DevCommonUtility.outputFileName;
					break;
				// Mode 8 never reaches this switch because it returns earlier, so it falls into
				// this message only by being absent from the cases above.
				default:
					System.err.println("mode is not valid. mode can be 1, 2, 3, 4, 5, 6, 7, 8, 9.");
			}
			if(fileOutputMode){
				System.out.println("Output successfully write in " + outputFileName + " file.");
				if(fileWriter != null)
					fileWriter.close();
			}
			sc.close();
			long e = System.currentTimeMillis();
			long diff = e - s;
			System.out.println("Total Time Taken (HH:mm:ss) = "+ ExecutionDateTime.getTimeInFormattedString(diff) + ", In Mills = " + diff);
		} catch (Exception e) {
			System.err.println("Inputs are not valid. Please provide correct Inputs.");
			e.printStackTrace();
		}
	  }
	  
	  /**
	   * Prints the tool's description and the classpath command line, then ends the JVM. main
	   * therefore never reaches its prompts after calling this method.
	   */
	  public static void printHelp() {
		try{
			System.out.println("<<----------------------- RTG File Reader ------------------------------->>");
			System.out.println("This Tool helps you with ...");
			System.out.println("1. Read Partition RTG(rtgMessage.dat) Data File(s).");
			System.out.println("2. Check The Graph Data Index of Graph exist in testrun.gdf.x in All RTG of Partition.");
			System.out.println("3. Check The Graph Data Index of Graph exist in testrun.gdf.x.diff in All RTG of Partition.");
			System.out.println("4. Check for valid testrun.gdf.x files of partition.");
			System.out.println("5. Check for valid testrun.gdf.x.diff files of partition.");
			System.out.println("6. Read PCT (pctMessage.dat) Data File(s).");
			System.out.println("7. Check Percentile Information of Graph in all GDF and PDF of partition.");
			System.out.println("8. Copy RTG/GDF Files of partiton TestRun, and Export As TAR. This is helpful to export testrun with RTG and necessary data files in compressed format.");
			System.out.println();
			System.out.println("---->");
			System.out.println("For Running the tool, Run the File using the following command.");
			System.out.println("java -cp netstorm-bean.jar:common-io.jar:kryo.jar pac1.Bean.ReadRTGMessageFile and then press Enter key.");
			System.out.println();
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	  }
}
