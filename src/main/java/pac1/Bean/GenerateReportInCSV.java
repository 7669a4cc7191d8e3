/*
 * Builds per-panel CSV and chart-image reports for the graphs saved in favorite files under the
 * work path's "_GenerateReports/.favorites" folder. main reads the data kind, debug level and
 * resolution key from its arguments and the start and end times from standard input, then calls
 * generateReport. generateReport makes a timestamped output folder and calls
 * getAllGraphUniqueKeyDTOForTool, which walks every favorite to collect the distinct graph keys
 * (including graphs that derived formulas reference) and to fill a DerivedDataDTO. It then fetches
 * time-based data for those keys through ReportData. genImageAndCSVFile walks the same favorites a
 * second time, matches each panel's graphs to the fetched series, and hands them to
 * dumpDataInFiles. The outputFilePath field links the two passes, so generateReport must set it
 * before genImageAndCSVFile runs.
 */
package pac1.Bean;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

import pac1.Bean.Favorite.Core.DerivedInfo;
import pac1.Bean.Favorite.Core.FavoriteDTO;
import pac1.Bean.Favorite.Core.NormalGraphInfo;
import pac1.Bean.Favorite.Core.PanelGraphInfo;
import pac1.Bean.Favorite.Core.PanelInfo;
import pac1.Bean.Favorite.Utils.FavoriteUtils;
import pac1.Bean.GraphName.GraphNames;

public class GenerateReportInCSV {

	/**
	 * Passed as the class tag on every Log call in this class.
	 */
	public static String className = "GenerateReportInCSV";
	/**
	 * Empty until generateReport sets it to the timestamped output folder; genImageAndCSVFile puts
	 * every favorite folder under this path.
	 */
	String outputFilePath = "";
	
	/**
	 * Runs the whole report and stops early, printing the reason, when the favorites folder is
	 * missing, the output folder already exists, no graph resolves, or the data fetch returns
	 * null. Exceptions are printed and not rethrown, so callers get no failure signal.
	 */
	public void generateReport(int debuglevel, int dataKind, long fromTime, long toTime, int resHours) {
		try {
			System.out.println("--> Checking Debug Level.");
			setLogLevel(debuglevel);
			String afterFormat = "yyyyy.MMM.dd-h.mm";
			// The output folder is named after the current time; the pattern stops at minutes, so
			// a second run in the same minute maps to the same folder and is refused below.
			String afterFormatTS = ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), afterFormat, null);

			String workPath = Config.getWorkPath() + "/_GenerateReports";
			outputFilePath = workPath + "/" + afterFormatTS;
			String favPath = workPath + "/.favorites";
			System.out.println("Report Path = " + workPath + ", Output File Path = " + outputFilePath +", Graph Definition File Path = " + favPath);
			File file = new File(workPath);

			// mkdir creates only the last folder level, so the work path itself must already
			// exist.
			if (!file.exists()) {
				file.mkdir();
			}
			File inputPathFile = new File(favPath);
			
			if (!inputPathFile.exists()) {
				System.out.println("Favorites for reports not exist.Exiting ...");
				return;
			}
			File outputFile = new File(outputFilePath);

			// An existing folder is refused rather than reused, so an earlier report is never
			// mixed with or overwritten by a new one.
			if (!outputFile.exists()) {
				outputFile.mkdir();
			} else {
				System.out.println("Output File already Exist. Delete OR Move it first.");
				return;
			}
			ReportData reportData = new ReportData(dataKind);
			GraphNames graphNames = reportData.createGraphNamesObj();
			
			// Filled as a side effect of the next call with the names, formulas and numbers of
			// derived graphs; it is attached to reportData before the fetch so that the derived
			// series are computed with the normal data.
			DerivedDataDTO derivedDataDTO = new DerivedDataDTO();
			GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = getAllGraphUniqueKeyDTOForTool(graphNames, derivedDataDTO, debuglevel);
			// Both null (an exception during collection) and an empty array mean there is nothing
			// to fetch.
			if (arrGraphUniqueKeyDTO == null || arrGraphUniqueKeyDTO.length == 0) {
				System.out.println("Graphs not available or Invalid in File. Exiting ...");
				return;
			}
			System.out.println("Total Active Graphs = " + arrGraphUniqueKeyDTO.length);
			reportData.setDerivedDataDTO(derivedDataDTO);
			
			TestRunDataType testRunDataType = new TestRunDataType(2, resHours, -1, fromTime + "", toTime + "", true, false);
			
			reportData.setDebugLevel(debuglevel);
			reportData.reporting = true; // enabling it as the request is generated from report generation.

			// Fetches samples for every collected key over the given range; later code reads, per
			// key, a sample array of getDataItemCount entries, the shared arrTimeStamp array and
			// the derived data processor from this result.
			TimeBasedTestRunData timeBasedTestRunData = reportData.getReqTimeBasedTestRunData(true, fromTime + "", toTime + "", "NA",
					resHours, 1, true, graphNames.getInterval(), 9, "netstorm", 
					arrGraphUniqueKeyDTO, testRunDataType, null);

			if (timeBasedTestRunData == null) {
				System.out.println("Error in Generating Time Based Data. Exiting...");		
				return;
			}

			// Above debug level 3, every normal series, every derived series and the timestamp
			// axis are printed to the console before any file is written.
			if (debuglevel > 3) {
				System.out.println("----------------> Normal Graphs **********************************");
				for (int index = 0; index < timeBasedTestRunData.getArrGraphUniqueKeyDTO().length; index++) {
					System.out.println("Graph ==> " + timeBasedTestRunData.getArrGraphUniqueKeyDTO()[index]);
					TimeBasedDTO timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(timeBasedTestRunData.getArrGraphUniqueKeyDTO()[index]);
					for (int count = 0; count < timeBasedTestRunData.getDataItemCount(); count++) {
						System.out.print(timeBasedDTO.getArrGraphSamplesData()[count] + ", " );
					}
					System.out.println();
				}

				System.out.println();
				System.out.println();

				System.out.println("---------------> Derived Graphs ************************************");
				for (int index = 0; index < timeBasedTestRunData.getDerivedDataProcessor().getArrDerivedGraphInfo().size(); index++) {
					DerivedGraphInfo derivedGraphInfo = timeBasedTestRunData.getDerivedDataProcessor().getArrDerivedGraphInfo().get(index);
					System.out.println("Derived Graph ==> " + derivedGraphInfo.getDerivedGraphName() + ", Number == " + derivedGraphInfo.getDerivedGraphNumber() + ", Formula = " + derivedGraphInfo.getDerivedGraphFormula());
					System.out.println();
					for (int count = 0; count < timeBasedTestRunData.getDataItemCount(); count++) {
						System.out.print(derivedGraphInfo.getArrDerivedSampleData()[count] + ", ");
					}
					System.out.println();
				}

				System.out.println("********************** TimeStamp Array ------------------------------");
				for (int index = 0; index < timeBasedTestRunData.getDataItemCount(); index++) {						
					System.out.print(ExecutionDateTime.getDateInFormattedString(timeBasedTestRunData.arrTimeStamp[index]) + ", ");
				}
				System.out.println();
			}

			// Till here all DATA processed using Time Based Test Run DTO. 
			System.out.println();
			System.out.println("Generating CSV and Image File Based on Favorites. Please wait .............................");
			// Second pass over the favorites; it only reads timeBasedTestRunData and writes under
			// outputFilePath.
			genImageAndCSVFile(graphNames, timeBasedTestRunData, debuglevel);
			System.out.println("Reports CSV Generated Successfully! Please check report at following Path = " + outputFilePath);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Linear search that returns the first entry whose name equals derivedGraphName exactly. It
	 * returns null when there is no match, and also when the search throws (for example on a null
	 * list), so callers cannot tell the two cases apart.
	 */
	public DerivedGraphInfo getDerivedGraphInfoByDerivedGraphName(String derivedGraphName, ArrayList<DerivedGraphInfo> arrDerivedGraphInfo) {
		try {
			Log.debugLogAlways(className, "getDerivedGraphInfoByDerivedGraphName", "" , "", "derivedGraphName = " + derivedGraphName);
			for (int index = 0; index < arrDerivedGraphInfo.size(); index++) {
				if (arrDerivedGraphInfo.get(index).getDerivedGraphName().equals(derivedGraphName)) {
					return arrDerivedGraphInfo.get(index);
				}
			}
			
			Log.debugLogAlways(className, "getDerivedGraphInfoByDerivedGraphName", "" , "", "Derived Data is Not Available For Derived Graph Name = " + derivedGraphName);
			return null;
			
		} catch (Exception e) {
			e.printStackTrace();
			Log.stackTraceLog(className, "getDerivedGraphInfoByDerivedGraphName", "" , "", "Exception - " , e);
			return null;
		}
	}

	/**
	 * For each favorite and each panel, builds one value list per graph (samples followed by the
	 * average) plus a parallel list of row labels, then writes them through dumpDataInFiles.
	 * Graphs whose data cannot be found are skipped, so a panel can write fewer rows than it has
	 * graphs.
	 */
	public void genImageAndCSVFile(GraphNames graphNames, TimeBasedTestRunData timeBasedTestRunData, int debugLevel) {

		try {
			Log.debugLogAlways(className, "genImageAndCSVFile", "" , "", "Method Called.");
			long startTime = System.currentTimeMillis();
			// Boxed copy of the first getDataItemCount timestamps, shared by every panel as the
			// CSV header and the chart's time axis.
			ArrayList<Long> timeStampArray = new ArrayList<>();
			for (int index = 0; index < timeBasedTestRunData.getDataItemCount(); index++) {
				timeStampArray.add(timeBasedTestRunData.arrTimeStamp[index]);
			}
			System.out.println("Total Item in TimeStamp  = " + timeStampArray.size());

			String favPath = Config.getWorkPath() + "/_GenerateReports/.favorites";
			// Recursive listing of all ".fav" files, including those in subfolders; this is the
			// same folder and filter that getAllGraphUniqueKeyDTOForTool used, so both passes see
			// the same favorites.
			List<File> fileList = (List<File>)  FileUtils.listFiles(new File(favPath), new String[] {"fav"}, true);
			int derivedGraphStartNumber = 5000000;
			// Read only when a panel added at least one graph, and each added graph sets it to
			// that panel's caption first, so a caption from an earlier panel never reaches the
			// output.
			String panelName = "PANEL" ;
			for (File favFileObj : fileList) {
				
				String fileName = favFileObj.getAbsolutePath();
				Log.debugLogAlways(className, "genImageAndCSVFile", "" , "", "Deserializing favorite = " + fileName);
				FavoriteDTO favoriteDTO = FavoriteUtils.deSerializeFavorite(fileName, (byte)debugLevel, (byte)0);

				if (favoriteDTO == null) {
					Log.errorLog(className, "genImageAndCSVFile", "" , "", "favoriteDTO is null for " + fileName);
					continue;
				}
				
				String favoriteName = favoriteDTO.getFavoriteName();
				PanelInfo[] arrPanelInfos = favoriteDTO.getArrPanelInfo();

				if (arrPanelInfos == null) {
					Log.errorLog(className, "genImageAndCSVFile", "" , "", "arrPanelInfos is null for Favorite " + favoriteName);
					continue;
				}

				for (int panelNumber = 0; panelNumber < arrPanelInfos.length; panelNumber++) {
					
					// A per-panel try block, so a panel that throws (for example a null graph
					// entry) is logged and the remaining panels and favorites still run.
					try {
						if (arrPanelInfos[panelNumber] == null) {
							Log.errorLog(className, "genImageAndCSVFile", "" , "", "arrPanelInfos is null for Favorite " + favoriteName);
							continue;
						}

						PanelGraphInfo[] arrPanelGraphInfo = arrPanelInfos[panelNumber].getArrPanelGraphInfo();

						if (arrPanelGraphInfo == null) {
							Log.errorLog(className, "genImageAndCSVFile", "" , "", "arrPanelGraphInfo is null for Favorite " + favoriteName);
							continue;
						}
						
						System.out.println("Processing Favorite " + favoriteName + " of Panel = " + panelNumber + ".");
						
						ArrayList<ArrayList<Double>> arrListOfGraphDataArray = new ArrayList<>();
						ArrayList<String> arrGraphNames = new ArrayList<String>();

						// Each graph that resolves adds getDataItemCount samples plus one average,
						// so with 3 samples its list holds 4 values, which lines up with the CSV
						// header Time,t1,t2,t3,Average.
						for (int count = 0; count < arrPanelGraphInfo.length; count++) {
							ArrayList<Double> graphDataList = new ArrayList<Double>();
							DerivedGraphInfo derivedGraphInfo;				
							if (arrPanelGraphInfo[count].isDerivedGraph()) {
								// add this for derived graphs.
								DerivedInfo derivedInfo = arrPanelGraphInfo[count].getDerivedInfo();
								
								if (derivedInfo == null) {
									Log.errorLog(className, "genImageAndCSVFile", "" , "", "derivedInfo is null for Favorite " + favoriteName);
									continue;
								}
								// The lookup key is the derived name plus "_" plus the derived
								// number, the same string getAllGraphUniqueKeyDTOForTool
								// registered; if nothing matches, the graph is dropped with only a
								// debug log.
								derivedGraphInfo = getDerivedGraphInfoByDerivedGraphName(derivedInfo.getDerivedGraphName() + "_" + derivedInfo.getDerivedNumber(), 
										timeBasedTestRunData.getDerivedDataProcessor().getArrDerivedGraphInfo());
								if (derivedGraphInfo != null) {
									for (int sampleNo = 0; sampleNo < timeBasedTestRunData.getDataItemCount(); sampleNo++) {
										graphDataList.add(derivedGraphInfo.getArrDerivedSampleData()[sampleNo]);
									}
									// Adding Average.
									graphDataList.add(timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(derivedGraphInfo.getDerivedGraphNumber()).getAvgData());
									arrListOfGraphDataArray.add(graphDataList);
									// The row label is the derived name without the number suffix,
									// so two derived graphs with the same base name in one panel
									// get identical labels.
									arrGraphNames.add(derivedInfo.getDerivedGraphName());
									panelName = arrPanelInfos[panelNumber].getPanelCaption();
								}
								derivedGraphStartNumber ++;
							} else {
								// add this for normal graphs.
								NormalGraphInfo normalGraphInfo = arrPanelGraphInfo[count].getNormalGraphInfo();

								if (normalGraphInfo == null) {
									Log.errorLog(className, "genImageAndCSVFile", "" , "", "normalGraphInfo is null for Favorite " + favoriteName);
									continue;
								}
								
								GraphUniqueKeyDTO graphUniqueKeyDTO = normalGraphInfo.getGraphUniqueKeyDTO(graphNames);
								if (graphUniqueKeyDTO == null) {
									Log.errorLog(className, "genImageAndCSVFile", "" , "", "graphUniqueKeyDTO is null for Favorite " + favoriteName);
									continue;
								}

								String graphName = graphUniqueKeyDTO.getVectorName();
								// A vector-name index of zero or below is filled in from the name,
								// as the first pass also did, so the key matches the one the data
								// was fetched under.
								if (graphUniqueKeyDTO.getVectorNameIdx() <= 0) {
									graphUniqueKeyDTO.setVectorName(graphNames, graphName);
								}
								
								// Null here means the key was not part of the fetch (for example,
								// its graph index was -1 in the first pass), and the graph is
								// skipped.
								TimeBasedDTO timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(graphUniqueKeyDTO);
								
								if (timeBasedDTO == null) {
									System.out.println("Time Based DTO not available for Graph = " + graphUniqueKeyDTO + ", Fav = " + favoriteName);
									continue;
								}
								
								for (int sampleNo = 0; sampleNo < timeBasedTestRunData.getDataItemCount(); sampleNo++) {
									graphDataList.add(timeBasedDTO.getArrGraphSamplesData()[sampleNo]);
								}
								// The row label is the display name that GraphNames derives from
								// the key, not the raw vector name.
								graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
								// Adding average in this.
								graphDataList.add(timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO).getAvgData());
								arrListOfGraphDataArray.add(graphDataList);
								arrGraphNames.add(graphName);
								panelName = arrPanelInfos[panelNumber].getPanelCaption();
							} // end else
						} // end for loop which traverse over graph present in Panel.

						// Favorites are grouped by their trimmed name, and each panel goes in a
						// "PANEL_n" subfolder; if two favorites share a name and a panel number,
						// the second one hits the existing-folder check in dumpDataInFiles and is
						// not written.
						favoriteName = favoriteName.trim();
						String imageFileName = outputFilePath  + "/" + favoriteName;
						// Creating a directory	with Fav name. This directory contain number of favorite having same name.
						File imageFileObj = new File(imageFileName);
						if (!imageFileObj.exists()) {
							imageFileObj.mkdir();
						}
						
						String newFilePath = imageFileName  + "/PANEL_" + panelNumber;
						// A panel in which no graph resolved gets no PANEL folder, only a message
						// on standard error.
						if (arrListOfGraphDataArray.size() == 0) {
							System.err.println("Data Not available for Panel == " + panelNumber + ", and fav = " + favoriteName);
						} else {
							dumpDataInFiles(arrListOfGraphDataArray, arrGraphNames, timeStampArray, newFilePath, panelName);
						}
					} catch (Exception e) {
						// If there is data is not available or graph is deleted still genImageAndCSV will continue.
						Log.stackTraceLog(className, "genImageAndCSVFile", "" , "", "Exception - ", e);
					}
				}				// end for loop where number of panel are present in favorite.					  				
			} // end for loop which traverse over all favorite for report.

			long endTime = System.currentTimeMillis();
			Log.debugLogAlways(className, "genImageAndCSVFile", "" , "", "Total Time: " + (endTime - startTime) / 1000 + " ms. to make GraphUniqueKetDTO[] for all Graphs saved in number of favorites: "+ fileList.size());
		} catch (Exception e) {
			Log.stackTraceLog(className, "getAllGraphUniqueKeyDTOForTool", "" , "", "Exception - ", e);
		}

	}

	/**
	 * Copies the list in order into a new array; an empty list gives a zero-length array.
	 */
	public static String[] stringListToArray(ArrayList<String> daysName) {
		String[] DayOfTheWeek = new String[daysName.size()];
		for (int index = 0; index < daysName.size(); index++) {
			DayOfTheWeek[index] = daysName.get(index);
		}
		return DayOfTheWeek;
	}
	
	/**
	 * Unboxes each element in order; a null element would throw NullPointerException.
	 */
	public static int[] intListToArray(ArrayList<Integer> arrDerivedNumber) {
		int[] arrDerivedNameToReturn = new int[arrDerivedNumber.size()];
		for (int index = 0; index < arrDerivedNumber.size(); index++) {
			arrDerivedNameToReturn[index] = arrDerivedNumber.get(index);
		}
		return arrDerivedNameToReturn;
	}
	
	/**
	 * First pass over the favorites: it collects each distinct graph key, whether used directly or
	 * referenced inside a derived formula, and records each derived graph's name, formula and
	 * number. It returns null on an outer exception; failures inside a panel or token are logged
	 * and skipped.
	 */
	public static GraphUniqueKeyDTO[] getAllGraphUniqueKeyDTOForTool(GraphNames graphNames, DerivedDataDTO derivedDataDTO, int debugLevel) {
		try {
			Log.debugLogAlways(className, "getAllGraphUniqueKeyDTOForTool", "" , "", "Method Called.");
			long startTime = System.currentTimeMillis();
			ArrayList<GraphUniqueKeyDTO> graphUKeyDTOList = new ArrayList<GraphUniqueKeyDTO>();
			GraphUniqueKeyDTO graphUniqueKeyDTO = null;

			String favPath = Config.getWorkPath() + "/_GenerateReports/.favorites";
			List<File> fileList = (List<File>)  FileUtils.listFiles(new File(favPath), new String[] {"fav"}, true);
			// Derived numbers start at 5000000 and go up by one for each derived graph across all
			// favorites in listing order; the three lists below are filled together, so index i in
			// each describes the same derived graph.
			int derivedGraphStartNumber = 5000000;
			ArrayList<String> arrDerivedNameToReturn = new ArrayList<String>();
			ArrayList<Integer> arrDerivedNumber = new ArrayList<Integer>();
			ArrayList<String> arrDerivedFormula = new ArrayList<String>();
			
			for (File favFileObj : fileList) {
				String fileName = favFileObj.getAbsolutePath();
				Log.debugLogAlways(className, "getAllGraphUniqueKeyDTOForTool", "" , "", "Deserializing favorite = " + fileName);

				FavoriteDTO favoriteDTO = FavoriteUtils.deSerializeFavorite(fileName, (byte)debugLevel, (byte)0);
				if (favoriteDTO == null) {
					Log.errorLog(className, "getAllGraphUniqueKeyDTOForTool", "" , "", "favoriteDTO is null for " + fileName);
					continue;
				}

				String favoriteName = favoriteDTO.getFavoriteName();
				PanelInfo[] arrPanelInfos = favoriteDTO.getArrPanelInfo();

				if (arrPanelInfos == null) {
					Log.errorLog(className, "getAllGraphUniqueKeyDTOForTool", "" , "", "arrPanelInfos is null for Favorite " + favoriteName);
					continue;
				}

				for (int panelNumber = 0; panelNumber < arrPanelInfos.length; panelNumber++) {
					try {
						if (arrPanelInfos[panelNumber] == null) {
							Log.errorLog(className, "getAllGraphUniqueKeyDTOForTool", "" , "", "arrPanelInfos is null for Favorite " + favoriteName);
							continue;
						}

						PanelGraphInfo[] arrPanelGraphInfo = arrPanelInfos[panelNumber].getArrPanelGraphInfo();

						if (arrPanelGraphInfo == null) {
							Log.errorLog(className, "getAllGraphUniqueKeyDTOForTool", "" , "", "arrPanelGraphInfo is null for Favorite " + favoriteName);
							continue;
						}

						for (int count = 0; count < arrPanelGraphInfo.length; count++) {
							if (arrPanelGraphInfo[count].isDerivedGraph()) {
								DerivedInfo derivedInfo = arrPanelGraphInfo[count].getDerivedInfo();
								if (derivedInfo == null) {
									Log.errorLog(className, "getAllGraphUniqueKeyDTOForTool", "" , "", "derivedInfo is null for Favorite " + favoriteName);
									continue;
								}
								
								String derivedFormula = derivedInfo.getDerivedFormula();
								
								// Add this to derived graph formula array.
								String tokens [] = DerivedData.getTokens(derivedFormula);
								String derivedGraphName = derivedInfo.getDerivedGraphName() + "_" + derivedInfo.getDerivedNumber();
								int derivedGraphNumber = derivedGraphStartNumber;
								derivedGraphStartNumber ++;

								arrDerivedNameToReturn.add(derivedGraphName);
								arrDerivedFormula.add(derivedFormula);
								arrDerivedNumber.add(derivedGraphNumber);
								
								// The graphs a formula depends on are added to the fetch list, so
								// their samples exist when the derived series is computed.
								for (int index = 0; index < tokens.length; index++) {
									String tok = tokens[index];
									
									try {
										// Integer constants in the formula are skipped.
										Integer.parseInt(tok);
									} catch (Exception e) {
										try {
											// Strip brackets from the token and resolve its graph mapping.
											String s [] = DerivedData.convertStringToStrinArray(ParseDerivedExp.replaceDerivedFunName(tok.replace("{", "").replace("}", "").replace("(", "").replace(")", "").replace("[", "").replace("]", "")));
											int groupID = Integer.parseInt(s[0]);
											int graphID = Integer.parseInt(s[1]);
											String vectorName = s[2].trim();
											int graphIndex = graphNames.getGraphDataIdxByGrpIdGraphIdVecName(groupID, graphID, vectorName);
											// An index of -1 means GraphNames has no such graph,
											// and the reference is ignored.
											if (graphIndex != -1) {
												GraphUniqueKeyDTO dto = new GraphUniqueKeyDTO(groupID, graphID, vectorName, graphNames);
												dto.setGraphDataIndex(graphIndex, graphNames.getGraphFormula(dto.getGroupId(), dto.getGraphId()), 
														graphNames.getDataTypeNum(dto.getGroupId(), dto.getGraphId()));
												// contains relies on GraphUniqueKeyDTO equality, so
												// a graph used by several panels, favorites or
												// formulas is fetched only once.
												if (!graphUKeyDTOList.contains(dto)) {
													graphUKeyDTOList.add(dto);
												}
											}
										} catch (Exception e1) {
											Log.errorLog(className, "getAllGraphUniqueKeyDTOForTool", "" , "", "Exception - " + e1);
										}
									}
								}
							} else {
								// add this for normal graphs.
								NormalGraphInfo normalGraphInfo = arrPanelGraphInfo[count].getNormalGraphInfo();

								if (normalGraphInfo == null) {
									Log.errorLog(className, "getAllGraphUniqueKeyDTOForTool", "" , "", "normalGraphInfo is null for Favorite " + favoriteName);
									continue;
								}

								graphUniqueKeyDTO = normalGraphInfo.getGraphUniqueKeyDTO(graphNames);
								if (graphUniqueKeyDTO == null) {
									Log.errorLog(className, "getAllGraphUniqueKeyDTOForTool", "" , "", "graphUniqueKeyDTO is null for Favorite " + favoriteName);
									continue;
								}

								int groupId = graphUniqueKeyDTO.getGroupId();
								short graphId = graphUniqueKeyDTO.getGraphId();
								String vectorName = graphUniqueKeyDTO.getVectorName();
								if (graphUniqueKeyDTO.getVectorNameIdx() <= 0) {
									graphUniqueKeyDTO.setVectorName(graphNames, vectorName);
								}
								// Only the lookup decodes "%2C" to a comma; the key keeps the
								// vector name as stored.
								int graphDataIdx = graphNames.getGraphDataIdxByGrpIdGraphIdVecName(groupId, graphId, vectorName.replaceAll("%2C", ","));

								if (graphDataIdx != -1) {
									graphUniqueKeyDTO.setGraphDataIndex(graphDataIdx, graphNames.getGraphFormula(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId()), 
													graphNames.getDataTypeNum(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId()));
									if (!graphUKeyDTOList.contains(graphUniqueKeyDTO)) {
										graphUKeyDTOList.add(graphUniqueKeyDTO);
									}
								}
							}
						}
					} catch (Exception e) {
						Log.stackTraceLog(className, "getAllGraphUniqueKeyDTOForTool", "" , "", "Exception - ", e);
					}
				}
				
			}

			// With no derived graphs, derivedDataDTO is left as the caller passed it.
			if (arrDerivedNumber.size() > 0) {
				Log.debugLogAlways(className, "getAllGraphUniqueKeyDTOForTool", "" , "", "Derived Graph available in Fav. Total Derived Graphs = " + arrDerivedNumber.size());
				derivedDataDTO.setArrDerivedGraphName(stringListToArray(arrDerivedNameToReturn));
				derivedDataDTO.setArrDerivedGraphFormula(stringListToArray(arrDerivedFormula));
				derivedDataDTO.setArrDerivedGraphNumber(intListToArray(arrDerivedNumber));
			}
			
			Log.debugLogAlways(className, "getAllGraphUniqueKeyDTOForTool", "" , "", "Total Activate Graphs = " + graphUKeyDTOList.size());
			// Keys keep their first-seen order across favorites, panels and formula tokens.
			GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(graphUKeyDTOList);
			Log.debugLogAlways(className, "getAllGraphUniqueKeyDTOForTool", "" , "", "graphUKeyDTOList = " + graphUKeyDTOList);
			long endTime = System.currentTimeMillis();
			Log.debugLogAlways(className, "getAllGraphUniqueKeyDTOForTool", "" , "", "Total Time: " + (endTime - startTime) / 1000 + " ms. to make GraphUniqueKetDTO[] for all Graphs saved in number of favorites: "+ fileList.size());
			return arrGraphUniqueKeyDTO;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getAllGraphUniqueKeyDTOForTool", "" , "", "Exception - ", e);
			return null;
		}
	}


	/**
	 * Reads lines of the form group;graph;vector and builds one key per line. A line without
	 * exactly three fields is logged and skipped, but a field that fails to parse ends the whole
	 * read with null.
	 */
	private ArrayList<GraphUniqueKeyDTO> getGraphListFromFile(String fileName) {

		try {
			ArrayList<GraphUniqueKeyDTO> list = new ArrayList<GraphUniqueKeyDTO>();
			FileInputStream fstream = new FileInputStream(fileName);
			BufferedReader br = new BufferedReader(new InputStreamReader(fstream));
			String line = "";
			while ((line = br.readLine()) != null) {
				Log.debugLogAlways(className, "getGraphListFromFile", "" , "", "Graph Line = " + line);
				String s[] = rptUtilsBean.split(line, ";");

				if (s.length != 3) {
					Log.errorLog(className, "getGraphListFromFile", "" , "", "Invalid Entry = " + line);
					continue;
				}

				int grpId = Integer.parseInt(s[0]);
				short grpData = Short.parseShort(s[1]);
				String vectorName = s[2];

				GraphUniqueKeyDTO graphNumDTO = new GraphUniqueKeyDTO(grpId, grpData, vectorName, 0, (byte) -1, (byte) -1);

				list.add(graphNumDTO);
			}

			br.close();
			fstream.close();

			return list;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private void setLogLevel(int debuglevel) {
	}

	/**
	 * Writes one panel: a new folder holding a JPEG chart and a CSV whose header row is Time, each
	 * formatted timestamp, then Average, followed by one row per graph with its label and values.
	 * If the folder already exists, nothing is written.
	 */
	@SuppressWarnings("resource")
	private void dumpDataInFiles(ArrayList<ArrayList<Double>> arrListOfGraphDataArray, ArrayList<String> arrGraphName, 
			ArrayList<Long> timeStampArray, String newFilePath, String reportGraphName) {

		try {

			Log.debugLogAlways(className, "dumpDataInFiles", "" , "", "Method Called. Total Day Sample = " + timeStampArray.size() 
						+ ", newFilePath = " + newFilePath + ", reportGraphName = " + reportGraphName);

			File file = new File(newFilePath);

			if (file.exists()) {
				System.out.println("File is already exist. Error. File Name = " + newFilePath);
				return;
			} else {
				file.mkdir();
			}

			String imageFilePath = newFilePath + "/Image.jpeg";

			// The chart is drawn before the CSV loop because that loop clears each value list once
			// its row is written.
			new ReportGenerate().createDataSetForReports(arrGraphName, 
							arrListOfGraphDataArray, timeStampArray, reportGraphName, imageFilePath);

			String dataFilePath = newFilePath + "/RawDaia.csv";
			File neFile = new File(dataFilePath);
			neFile.createNewFile();
			FileWriter fileWriter = new FileWriter(neFile);
			BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
			String data = "Time";
			String timeStampToDate;
			// Timestamps are written month/day/year with a 24-hour clock; minutes are the finest
			// field in each header cell.
			String datePattren = "MM/dd/yyyy HH:mm";
			for (int index = 0; index < timeStampArray.size(); index++) {
				timeStampToDate = ExecutionDateTime.convertDateTimeStampToFormattedString(timeStampArray.get(index), datePattren, null);
				data = data + "," + timeStampToDate;
			}
			data = data + ",Average";
			bufferedWriter.write(data);
			bufferedWriter.write("\n");

			for (int index = 0; index < arrGraphName.size(); index++) {
				String graphName = arrGraphName.get(index);
				ArrayList<Double> graphData = arrListOfGraphDataArray.get(index);
				// The last value in each list is the average, so it falls under the Average
				// header.
				for (int count = 0; count < graphData.size(); count++) {
					graphName = graphName + "," + graphData.get(count);
				}
				bufferedWriter.write(graphName);
				bufferedWriter.write("\n");
				// Clearing empties the caller's list as well, so arrListOfGraphDataArray holds no
				// values once this method returns.
				graphData.clear();
			}
			bufferedWriter.flush();
			bufferedWriter.close();
			fileWriter.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Needs three arguments; if one is missing or not a number, the exception is caught and
	 * printed and no report is made.
	 */
	public static void main(String arg[]) {
		try {
			System.out.println("****************************** Generating Day Wise Reports ***********************");
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(System.in));
			// first argument is the data kind, second the debug level, third the resolution key.
			int dataKind = Integer.parseInt(arg[0]);
			int debugLevel = Integer.parseInt(arg[1]);
			// Converts the resolution key from the command line into the value passed to
			// generateReport as resHours.
			int reschours = TestRunDataType.getResolutionValueFromKey(arg[2]);
			System.out
					.println("Please Enter the Start time in MM/dd/yy HH:mm:ss format.");
			// The start and end times are each read as one line from standard input in MM/dd/yy
			// HH:mm:ss form and converted to milliseconds.
			long frm = ExecutionDateTime.convertFormattedDateToMilliscond(
					bufferedReader.readLine(), "MM/dd/yy HH:mm:ss", null);
			System.out.println("Please Enter the End time  in MM/dd/yy HH:mm:ss format.");
			long to = ExecutionDateTime.convertFormattedDateToMilliscond(
					bufferedReader.readLine(), "MM/dd/yy HH:mm:ss", null);
			
			System.out.println("<--> Starting Report Data Generation. It may take time. Please wait <-->");
			new GenerateReportInCSV().generateReport(debugLevel, dataKind, frm, to, reschours);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
