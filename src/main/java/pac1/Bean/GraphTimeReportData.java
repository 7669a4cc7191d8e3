/*
 * Builds the JSON payloads for an executive dashboard from time-based test-run data that the
 * shared KPIDataContainer holds per data center. createJSONObject drives the main path. For each
 * configured table it calls generateTableData, which maps every cell to a data center, a graph and
 * a data key, reads the matching TimeBasedTestRunData for graphTimeKey, and writes either a
 * formatted value or the NO DATA marker. It then adds the start dates recorded during that pass,
 * tier-to-tier connection figures merged across the PKY and SCS data centers, and threshold
 * settings. A separate path, generateTierInfoData, resolves a time window and builds a tier health
 * and transaction scorecard object. Lookup misses are logged and replaced by defaults, and
 * exceptions are caught inside these methods rather than thrown.
 */
package pac1.Bean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.execDashboard.ExecutiveDashBoardTableInfo;
import pac1.Bean.execDashboard.ExecutiveFavDTO;
import pac1.Bean.execDashboard.KPIDataConsumer;
import pac1.Bean.execDashboard.KPIDataContainer;
import pac1.Bean.execDashboard.TierConnectionDataDTO;

/**
 * pkyStartDate and scsStartDate are set once per instance and never reset, so they reflect the
 * first table pass made by this instance.
 */
public class GraphTimeReportData {

	String className = "GraphTimeReportData";
	LinkedHashMap<String, TimeBasedTestRunData> hmTBTRDMap = null;
	ExecutiveFavDTO executiveFavDTO = null;
	/**
	 * With "average", table and tier-connection values come from graph statistics averages; any
	 * other string uses the last sample of each graph.
	 */
	private String valueType = "average";
	/**
	 * Key into TestRunData's time-based data; the table, tier-info and tier-connection paths fall
	 * back to defaultGraphTimeKey when it is empty or null.
	 */
	private String graphTimeKey = "Last_60_Minutes";
	private String defaultGraphTimeKey = "Last_60_Minutes";
	private boolean isTodayKey = true;

	/**
	 * Cell text written when data for a cell is missing, or when the derived value is -0.0 or NaN.
	 */
	String defaultValue = "NO DATA";
	/**
	 * Regular expression for String.split; the backslashes escape the pipe so threshold lines
	 * split on a literal | character.
	 */
	String seperator = "\\|";
	int debugLevel = 0;
	/**
	 * Target values handed out in order to table cells with data key Target whose graph has no
	 * data; see cntTaregt in generateTableData.
	 */
	ArrayList<String> arrTargetValue = null;
	/**
	 * Both stay "NA" until generateTableData records the first absolute timestamp seen for each
	 * data center, formatted as MM/dd/yy HH:mm:ss; createJSONObject reports them under Info.
	 */
	private String pkyStartDate = "NA";
	private String scsStartDate = "NA";

	/**
	 * Keeps the default time key and value type and loads the current target values from the DTO;
	 * the DTO must not be null here, unlike in the other constructor.
	 */
	public GraphTimeReportData(ExecutiveFavDTO executiveFavDTO) {
		this.executiveFavDTO = executiveFavDTO;
		debugLevel = KPIDataContainer.debugLevel;
		arrTargetValue = executiveFavDTO.getTargetData();
	}

	/**
	 * Chooses target values by the time selection: none for a null DTO, the current targets when
	 * date is null, a date range for SPECIFIED keys, and otherwise the targets of the given date.
	 */
	public GraphTimeReportData(ExecutiveFavDTO executiveFavDTO, String graphTimeKey, String date, String valueType) {
		if (debugLevel > 2)
			Log.debugLogAlways(className, "GraphTimeReportData:Constructor", "", "",
					"graphTimeKey = " + graphTimeKey + ", otherDate = " + date + ", valueType = " + valueType);

		this.executiveFavDTO = executiveFavDTO;
		this.graphTimeKey = graphTimeKey;
		debugLevel = KPIDataContainer.debugLevel;
		this.valueType = valueType;
		if (executiveFavDTO == null) {
			this.arrTargetValue = new ArrayList(0);
		} else if (date == null) {
			this.isTodayKey = true;
			this.arrTargetValue = executiveFavDTO.getTargetData();
		} else if (graphTimeKey.startsWith("SPECIFIED")) {
			String[] arrTimes = graphTimeKey.split("_");
			long fromTime = Long.parseLong(arrTimes[2].trim());
			long toTime = Long.parseLong(arrTimes[3].trim());
			this.arrTargetValue = executiveFavDTO.getTargetValueByDateRange(
					ExecutionDateTime.convertDateTimeStampToFormattedString(fromTime, "MM/dd/yy HH:mm:ss", null),
					ExecutionDateTime.convertDateTimeStampToFormattedString(toTime, "MM/dd/yy HH:mm:ss", null));
		} else {
			this.arrTargetValue = executiveFavDTO.getTargetValueByDate(date);
		}
	}

	/**
	 * Resolves the time window for a tier health report and delegates to createTierInfoData. Each
	 * missing link in the chain (consumer map, data center, TestRunData or time-based data) still
	 * returns a scorecard built from the caller's dates, which may be null; only an exception
	 * yields the empty object.
	 */
	public JSONObject generateTierInfoData(String dataCenterName, String selectedServer, String selectedTier,
			String selectedInstanceName, String selectedTierName, String selectedInstTier, String poolType_Nm,
			String startDate, String endDate) {
		JSONObject jsonObject = new JSONObject();
		try {
			// Creating an empty map here means later calls skip this branch and log the
			// per-data-center miss instead.
			if (KPIDataContainer.hMapKPIDataConsumer == null) {
				Log.errorLog(className, "generateTierInfoData", "", "",
						"There is no data available for dataCenters.");
				KPIDataContainer.hMapKPIDataConsumer = new HashMap<String, KPIDataConsumer>();
				return createTierInfoData(selectedTierName, selectedServer, selectedTier, selectedInstanceName,
						selectedInstTier, poolType_Nm, startDate, endDate);
			}

			String tbtrdKey = graphTimeKey;
			if (tbtrdKey == null || tbtrdKey.isEmpty()) {
				Log.errorLog(className, "generateTierInfoData", "", "",
						"Graph Time Key not available. Taking Default Key.");
				tbtrdKey = defaultGraphTimeKey;
			}

			KPIDataConsumer kpiDataConsumer = KPIDataContainer.hMapKPIDataConsumer.get(dataCenterName);
			if (kpiDataConsumer == null) {
				Log.errorLog(className, "generateTierInfoData", "", "",
						"kpiDataConsumer comming null for dataCenterName = " + dataCenterName);
				return createTierInfoData(selectedTierName, selectedServer, selectedTier, selectedInstanceName,
						selectedInstTier, poolType_Nm, startDate, endDate);
			}

			TestRunData tdr = kpiDataConsumer.getTestRunData();
			if (tdr == null) {
				Log.errorLog(className, "generateTierInfoData", "", "",
						"TestRunData comming null for dataCenterName = " + dataCenterName);
				return createTierInfoData(selectedTierName, selectedServer, selectedTier, selectedInstanceName,
						selectedInstTier, poolType_Nm, startDate, endDate);
			}

			TimeBasedTestRunData tbtrd = null;

			tbtrd = tdr.getTimeBasedTestRunDataByKey(tbtrdKey);
			if (tbtrd == null) {
				Log.errorLog(className, "generateTierInfoData", "", "",
						"TimeBasedTestRunData comming null for dataCenterName = " + dataCenterName + ", tbtrdKey = "
								+ tbtrdKey);
				return createTierInfoData(selectedTierName, selectedServer, selectedTier, selectedInstanceName,
						selectedInstTier, poolType_Nm, startDate, endDate);
			}

			// Dates are filled only when the caller left one open, and then both are replaced
			// together even if only one was null.
			if (startDate == null || endDate == null) {
				// Type 1 is a sliding last-N-minutes window ending at the absolute timestamp. With
				// a timestamp of 10,000,000 and N = 60, start becomes 10,000,000 - 3,600,000 =
				// 6,400,000, and both are passed as epoch millisecond strings. Other types use the
				// stored start and end date strings.
				if (tbtrd.getTestRunDataTypeObj().getType() == 1) {
					long endTimeStamp = (long) tbtrd.getAbsTimeStamp();
					long startTimeStamp = endTimeStamp
							- tbtrd.getTestRunDataTypeObj().getLastNMinutesValue() * 60 * 1000;
					startDate = startTimeStamp + "";
					endDate = endTimeStamp + "";
				} else {
					startDate = tbtrd.getTestRunDataTypeObj().getStartDateTime();
					endDate = tbtrd.getTestRunDataTypeObj().getEndDateTime();
				}
			}

			return createTierInfoData(selectedTierName, selectedServer, selectedTier, selectedInstanceName,
					selectedInstTier, poolType_Nm, startDate, endDate);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * Static lookup of the window for graphTimeKey in one data center, returned as a two-element
	 * start and end array. Both elements stay "NA" when a lookup fails, when the key is empty or
	 * null, or when an exception is swallowed; unlike the instance methods, no default key is
	 * used.
	 */
	public static String[] getTBTRDStartEndTime(String graphTimeKey, String dataCenterName) {
		String[] arrTimes = new String[2];
		arrTimes[0] = "NA";
		arrTimes[1] = "NA";
		String className = "GraphTimeReportData";
		try {
			if (KPIDataContainer.hMapKPIDataConsumer == null) {
				Log.errorLog(className, "getTBTRDStartEndTime", "", "",
						"There is no data available for dataCenters.");
				KPIDataContainer.hMapKPIDataConsumer = new HashMap<String, KPIDataConsumer>();
				return arrTimes;
			}

			String tbtrdKey = graphTimeKey;
			if (tbtrdKey == null || tbtrdKey.isEmpty()) {
				Log.errorLog(className, "getTBTRDStartEndTime", "", "",
						"Graph Time Key not available. Taking Default Key.");
				return arrTimes;
			}

			KPIDataConsumer kpiDataConsumer = KPIDataContainer.hMapKPIDataConsumer.get(dataCenterName);
			if (kpiDataConsumer == null) {
				Log.errorLog(className, "getTBTRDStartEndTime", "", "",
						"kpiDataConsumer comming null for dataCenterName = " + dataCenterName);
				return arrTimes;
			}

			TestRunData tdr = kpiDataConsumer.getTestRunData();
			if (tdr == null) {
				Log.errorLog(className, "getTBTRDStartEndTime", "", "",
						"TestRunData comming null for dataCenterName = " + dataCenterName);
				return arrTimes;
			}

			TimeBasedTestRunData tbtrd = null;
			tbtrd = tdr.getTimeBasedTestRunDataByKey(tbtrdKey);

			if (tbtrd == null) {
				Log.errorLog(className, "getTBTRDStartEndTime", "", "",
						"TimeBasedTestRunData comming null for dataCenterName = " + dataCenterName + ", tbtrdKey = "
								+ tbtrdKey);
				return arrTimes;
			}
			String startDate = null;
			String endDate = null;
			if (tbtrd.getTestRunDataTypeObj().getType() == 1) {
				long endTimeStamp = (long) tbtrd.getAbsTimeStamp();
				// Any data center name other than PKY borrows its end time from PKY, and PKY
				// borrows from SCS. If the borrowed timestamp is also not positive, the current
				// clock time is used.
				if (endTimeStamp <= 0) {
					// No time stamp yet, take it from the other data center
					String dc = "";
					if (dataCenterName.equals("PKY")) {
						dc = "SCS";
					} else {
						dc = "PKY";
					}
					kpiDataConsumer = KPIDataContainer.hMapKPIDataConsumer.get(dc);
					if (kpiDataConsumer == null) {
						Log.errorLog(className, "getTBTRDStartEndTime", "", "",
								"kpiDataConsumer comming null for dataCenterName = " + dc);
						return arrTimes;
					}

					tdr = kpiDataConsumer.getTestRunData();
					if (tdr == null) {
						Log.errorLog(className, "getTBTRDStartEndTime", "", "",
								"TestRunData comming null for dataCenterName = " + dc);
						return arrTimes;
					}

					TimeBasedTestRunData otherTbtrd = null;
					otherTbtrd = tdr.getTimeBasedTestRunDataByKey(tbtrdKey);
					if (otherTbtrd == null) {
						Log.errorLog(className, "getTBTRDStartEndTime", "", "",
								"TimeBasedTestRunData comming null for dataCenterName = " + dataCenterName
										+ ", tbtrdKey = " + tbtrdKey);
						return arrTimes;
					}

					endTimeStamp = (long) otherTbtrd.getAbsTimeStamp();
					if (endTimeStamp <= 0) {
						endTimeStamp = System.currentTimeMillis();
					}
				}
				// The window length still comes from this data center's own N, even when the end
				// time was borrowed.
				long startTimeStamp = endTimeStamp - tbtrd.getTestRunDataTypeObj().getLastNMinutesValue() * 60 * 1000;
				startDate = startTimeStamp + "";
				endDate = endTimeStamp + "";
			} else {
				startDate = tbtrd.getTestRunDataTypeObj().getStartDateTime();
				endDate = tbtrd.getTestRunDataTypeObj().getEndDateTime();
				// For the two day keys, the end is the latest absolute timestamp instead of the
				// stored end date, so the window stops at the newest data.
				if (graphTimeKey.equals("LAST_DAY") || graphTimeKey.equals("LAST_DAY_120")) {
					endDate = tbtrd.getAbsTimeStamp() + "";
				}

			}
			arrTimes[0] = startDate;
			arrTimes[1] = endDate;

		} catch (Exception ex) {

		}
		return arrTimes;
	}

	/**
	 * Builds one table as rows of strings: column 0 holds the row name and columns 1..col hold
	 * values. Cell settings come from parallel lists in ExecutiveDashBoardTableInfo, read with one
	 * running index in row-major order, so each list needs rows × columns entries in that order.
	 * Returns null when the table is unknown or an exception escapes a cell.
	 */
	public String[][] generateTableData(String tableId) {
		try {
			if (debugLevel > 3)
				Log.debugLogAlways(className, "generateTableData", "", "", "Method Called. tableId = " + tableId);

			if (KPIDataContainer.hMapKPIDataConsumer == null) {
				Log.errorLog(className, "generateTableData", "", "",
						"There is no data available for dataCenters.");
				// An empty map makes the per-cell lookups below return null instead of throwing,
				// so each cell falls to NO DATA.
				KPIDataContainer.hMapKPIDataConsumer = new HashMap<String, KPIDataConsumer>();
			}

			ExecutiveDashBoardTableInfo edt = executiveFavDTO.getTableInfoHashMap()
					.get(tableId);
			// An unknown table id returns null, and createJSONObject then leaves that table as an
			// empty object.
			if (edt == null) {
				Log.errorLog(className, "generateTableData", "", "",
						"There is no data available for table = " + tableId + ".");
				return null;
			}

			String tbtrdKey = graphTimeKey;
			if (tbtrdKey == null || tbtrdKey.isEmpty()) {
				Log.errorLog(className, "generateTableData", "", "",
						"Graph Time Key not available. Taking Default Key.");
				tbtrdKey = defaultGraphTimeKey;
			}

			int row = edt.getTableRows();
			int col = edt.getTableColumns();

			// count starts at -1 because it is incremented before use; cntTaregt counts the target
			// values already consumed.
			int count = -1;
			int cntTaregt = 0;
			String[][] arr2 = new String[row][col + 1];

			if (arrTargetValue == null) {
				arrTargetValue = new ArrayList<String>();
			}

			for (int i = 0; i < arr2.length; i++) {
				ArrayList<String> list = edt.getTableRowNames();

				arr2[i][0] = list.get(i);
				for (int j = 1; j < arr2[i].length; j++) {
					// In a table with 3 value columns, the cell at row 1 and column 2 uses count =
					// 1 × 3 + 1 = 4.
					count++;
					int rowIndex = edt.getRows().get(count).intValue();
					int columnIndex = edt.getColumns().get(count).intValue();
					int derivedGraphNum = edt.getGraphNumbers().get(count).intValue();
					// A data center of NA is read from SCS.
					String dataCenterName = edt.getDataCenterNamesList().get(count).equals("NA") ? "SCS"
							: edt.getDataCenterNamesList().get(count);

					String dataKey = edt.getDataKeyList().get(count);
					KPIDataConsumer kpiDataConsumer = KPIDataContainer.hMapKPIDataConsumer.get(dataCenterName);
					if (kpiDataConsumer == null) {
						Log.errorLog(className, "generateTableData", "", "",
								"kpiDataConsumer comming null for rowIndex = " + rowIndex + ", columnIndex = "
										+ columnIndex + ", dataCenterName = " + dataCenterName + ", kpiDataConsumer = "
										+ kpiDataConsumer + ", index = " + count + ", derivedGraphNum = "
										+ derivedGraphNum);
						arr2[i][j] = defaultValue;
						continue;
					}

					TestRunData tdr = kpiDataConsumer.getTestRunData();
					if (tdr == null) {
						Log.errorLog(className, "generateTableData", "", "",
								"TestRunData comming null for rowIndex = " + rowIndex + ", columnIndex = "
										+ columnIndex + ", dataCenterName = " + dataCenterName + ", kpiDataConsumer = "
										+ kpiDataConsumer + ", index = " + count + ", derivedGraphNum = "
										+ derivedGraphNum);
						arr2[i][j] = defaultValue;
						continue;
					}

					TimeBasedTestRunData tbtrd = null;

					tbtrd = tdr.getTimeBasedTestRunDataByKey(tbtrdKey);

					if (tbtrd == null) {
						Log.errorLog(className, "generateTableData", "", "",
								"TimeBasedTestRunData comming null for rowIndex = " + rowIndex + ", columnIndex = "
										+ columnIndex + ", dataCenterName = " + dataCenterName + ", kpiDataConsumer = "
										+ kpiDataConsumer + ", index = " + count + ", derivedGraphNum = "
										+ derivedGraphNum);
						arr2[i][j] = defaultValue;
						continue;
					}

					// Only the first cell seen for each data center sets its start date; every
					// name other than SCS is recorded as PKY's.
					if (dataCenterName.trim().equals("SCS")) {
						if (scsStartDate.trim().equals("NA")) {
							scsStartDate = ExecutionDateTime.convertDateTimeStampToFormattedString(
									(long) tbtrd.getAbsTimeStamp(), "MM/dd/yy HH:mm:ss", null);
						}
					} else {
						if (pkyStartDate.trim().equals("NA")) {
							pkyStartDate = ExecutionDateTime.convertDateTimeStampToFormattedString(
									(long) tbtrd.getAbsTimeStamp(), "MM/dd/yy HH:mm:ss", null);
						}
					}

					int groupID = edt.getGroupIdList().get(count).intValue();
					int graphID = edt.getGraphIdList().get(count).intValue();
					int uptoDecimal = edt.getUptoDecimal().get(count).intValue();

					// Identifies the graph by group and graph id within this time-based data's
					// graph names; the "NA" argument is passed as is.
					GraphUniqueKeyDTO grahDto = new GraphUniqueKeyDTO(groupID, graphID, "NA",
							tbtrd.getGraphNamesObj());

					int dataItemCount = tbtrd.getDataItemCount();
					// Links the derived data processor to this time-based data before the derived
					// graph lookup below.
					tbtrd.getDerivedDataProcessor().setTimeBasedTestRunData(tbtrd);

					TimeBasedDTO derivedGraphInfo = tbtrd.getTimeBasedDTO(grahDto);
					if (derivedGraphInfo == null) {
						Log.errorLog(className, "generateTableData", "", "",
								"derivedGraphInfo comming null for rowIndex = " + rowIndex + ", columnIndex = "
										+ columnIndex + ", dataCenterName = " + dataCenterName + ", kpiDataConsumer = "
										+ kpiDataConsumer + ", index = " + count + ", derivedGraphNum = "
										+ derivedGraphNum + ", grahDto = " + grahDto);
						// Target cells with no graph data take the next stored target value; the
						// counter advances only here, so targets are matched to such cells in
						// table order. If the list has fewer entries than such cells, get throws
						// and the whole table returns null.
						if (arrTargetValue.size() > 0 && dataKey.equals("Target")) {
							arr2[i][j] = arrTargetValue.get(cntTaregt);
							cntTaregt++;
						} else {
							arr2[i][j] = defaultValue;
						}
						continue;
					}

					double currentSampleData = derivedGraphInfo.getLastSampleData();

					// In average mode the base value is the average from graph statistics, and
					// missing statistics make the cell NO DATA; otherwise the base is the last
					// sample.
					if (this.valueType.equals("average")) {
						GraphStats graphStats = tbtrd.getGraphStatByGraphUniqueKeyDTO(grahDto);
						if (graphStats == null) {
							Log.errorLog(className, "generateTableData", "", "",
									"graphStats comming null for average value, grahDto = " + grahDto
											+ ", dataCenterName = " + dataCenterName + ", index = " + count);
							arr2[i][j] = defaultValue;
							continue;
						}
						currentSampleData = graphStats.getAvgData();
						if (debugLevel > 3)
							Log.debugLogAlways(className, "generateTableData", "", "", " value Type ="
									+ this.valueType + ", Graph for avg value = " + grahDto + " = " + currentSampleData);
					} else {
						if (debugLevel > 3)
							Log.debugLogAlways(className, "generateTableData", "", "", "value Type = " + this.valueType
									+ ", for current = " + currentSampleData);
					}

					double derivedSampleData = currentSampleData;

					// Last5Minute scales the base value by five, so 12 becomes 60.
					if (dataKey.equals("Last5Minute")) {
						derivedSampleData = currentSampleData * 5;

					} else if (dataKey.equals("Target")) {
						// Target cells that do have graph data are set to the -0.0 marker and
						// therefore show NO DATA below.
						derivedSampleData = -0.0;
					} else if (dataKey.equals("LAST1HOUR")) {
						GraphStats graphStats = tbtrd.getGraphStatByGraphUniqueKeyDTO(grahDto);
						if (graphStats == null) {
							Log.errorLog(className, "generateTableData", "", "",
									"graphStats comming null for rowIndex = " + rowIndex + ", columnIndex = "
											+ columnIndex + ", dataCenterName = " + dataCenterName
											+ ", kpiDataConsumer = " + kpiDataConsumer + ", index = " + count
											+ ", derivedGraphNum = " + derivedGraphNum + ", grahDto = " + grahDto);

							arr2[i][j] = defaultValue;
							continue;
						}
						derivedSampleData = graphStats.getAvgData();
					} else if (dataKey.trim().equals("MAX")) {

						GraphStats graphStats = tbtrd.getGraphStatByGraphUniqueKeyDTO(grahDto);
						if (graphStats == null) {
							Log.errorLog(className, "generateTableData", "", "",
									"graphStats comming null for rowIndex = " + rowIndex + ", columnIndex = "
											+ columnIndex + ", dataCenterName = " + dataCenterName
											+ ", kpiDataConsumer = " + kpiDataConsumer + ", index = " + count
											+ ", derivedGraphNum = " + derivedGraphNum + ", grahDto = " + grahDto
											+ ", dataKey = " + dataKey + ", isTodayKey = " + isTodayKey);
							arr2[i][j] = defaultValue;
							continue;
						}
						derivedSampleData = graphStats.getMaxData();
						if (debugLevel > 2)
							Log.debugLogAlways(className, "generateTableData", "", "",
									"Last Day Max of Graph = " + grahDto + " = " + derivedSampleData);
					} else if (dataKey.equalsIgnoreCase("Last1HourOrders")
							|| dataKey.equalsIgnoreCase("Last1HourRevenue")) {
						// The hourly order and revenue keys take the rise of the graph over the
						// last hour from getLast1HourDataFromTBTRD. An empty or null sample array
						// keeps the base value, and an exception keeps the value set so far, which
						// may be 0.
						try {
							if (debugLevel > 2)
								Log.debugLogAlways(className, "generateTableData", "", "",
										"Data Key = " + dataKey + ", Total Samples = " + dataItemCount
												+ ", dataCenterName = " + dataCenterName + ", grahDto = " + grahDto);

							double[] dataVal = derivedGraphInfo.getArrGraphSamplesData();
							if (dataVal != null && dataVal.length != 0) {
								derivedSampleData = 0;

								if (debugLevel > 3) {
									StringBuffer strBuffer = new StringBuffer();
									StringBuffer timeStampDate = new StringBuffer();
									long[] timeStampArray = tbtrd.getTimeStampArray();
									// Debug only: dumps each sample with its timestamp, using
									// dataItemCount as the length.
									for (int b = 0; b < dataItemCount; b++) {
										strBuffer.append(dataVal[b] + ",");
										long ts = timeStampArray[b];
										Date date = new Date(ts);
										timeStampDate.append(date.toString() + ",");
									}
									Log.debugLogAlways(className, "generateTableData", "", "",
											"TBTRD Sample Data Array = " + strBuffer);

									Log.debugLogAlways(className, "generateTableData", "", "",
											"TBTRD Average Time Stamp Array = " + timeStampDate);
								}
								double firstSampleValue = dataVal[0];
								double lastSampleValue = dataVal[dataItemCount - 1];

								if (debugLevel > 2)
									Log.debugLogAlways(className, "generateTableData", "", "",
											"for Data Key = " + dataKey + ", lastSampleValue = " + lastSampleValue
													+ ", firstSampleValue = " + firstSampleValue + ", dataCenterName = "
													+ dataCenterName + ", grahDto = " + grahDto);

								// dif from last 1 hrs
								derivedSampleData = getLast1HourDataFromTBTRD(tbtrd, grahDto);
								if (debugLevel > 2)
									Log.debugLogAlways(className, "generateTableData", "", "",
											"for Data Key = " + dataKey + ", derivedSampleData = " + derivedSampleData
													+ ", grahDto = " + grahDto + ", dataCenterName = "
													+ dataCenterName);

							} else {
								Log.errorLog(className, "generateTableData", "", "",
										"Bug: rawData is null. So cannot create the data for key = " + dataKey);
							}
						} catch (Exception e) {
							Log.stackTraceLog(className, "generateTableData", "", "", "Exception - ", e);
						}
					} else if (dataKey.equalsIgnoreCase("Today")) {
					}

					// -0.0 is the no-value marker: its string form is "-0.0", while a real 0.0
					// prints as "0.0", so only the marker and NaN become NO DATA. Every other
					// value is formatted to the cell's decimal places.
					if ((derivedSampleData + "").equals("-0.0") || Double.isNaN(derivedSampleData)) {
						arr2[i][j] = defaultValue;
					} else {
						arr2[i][j] = TimeBasedDataUtils.formatValue(derivedSampleData, uptoDecimal);
					}

				}

			}
			return arr2;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Walks the samples with a reference value that starts at the first sample and changes only
	 * when a later sample is lower; each such drop adds the reference to the total. For samples 5,
	 * 8, 3 the total is 5. With one sample or fewer the last sample is returned, and an exception
	 * yields -0.0.
	 */
	private double getTotalDataOfMultipleDays(TimeBasedDTO timeBasedDTO, int dataItemCount) {
		try {
			if (debugLevel > 3)
				Log.debugLogAlways(className, "getTotalDataOfMultipleDays", "", "",
						"Method Called. dataItemCount = " + dataItemCount);
			double total = 0.0;
			double tempData = 0;

			if (dataItemCount <= 1) {
				return timeBasedDTO.getLastSampleData();
			}
			tempData = timeBasedDTO.getArrGraphSamplesData()[0];
			for (int index = 1; index < dataItemCount; index++) {
				if (tempData > timeBasedDTO.getArrGraphSamplesData()[index]) {
					total += tempData;
					tempData = timeBasedDTO.getArrGraphSamplesData()[index];

				}
			}
			return total;

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return -0.0;
	}

	/**
	 * Returns the difference between the last sample and the sample about one hour earlier. It
	 * returns the -0.0 marker when the window is under 60 minutes, the graph is missing, or an
	 * exception occurs.
	 */
	private double getLast1HourDataFromTBTRD(TimeBasedTestRunData tbtrd, GraphUniqueKeyDTO grahDto) {
		double derivedSampleData = -0.0;
		try {
			// Swaps in the _120 version of the data when one can be found or loaded; see
			// getTBTRDWithGranularity.
			tbtrd = this.getTBTRDWithGranularity(graphTimeKey, tbtrd);
			if (debugLevel > 2)
				Log.debugLogAlways(className, "getLast1HourDataFromTBTRD", "", "", "Method called.");

			long duration = 0;

			// The window length in minutes comes from the map key. For type 1 it is the second
			// underscore field, so a second field of 60 gives 60. For type 2 the third and fourth
			// fields are epoch milliseconds, so 0 and 7,200,000 give 120. Other types leave the
			// duration at 0.
			if (tbtrd.getTestRunDataTypeObj().getType() == 1) {
				String[] nMinutes = tbtrd.getTestRunDataTypeObj().getHMapKey().split("_");
				duration = Integer.parseInt(nMinutes[1].trim());

			} else if (tbtrd.getTestRunDataTypeObj().getType() == 2) {
				String[] nMinutes = tbtrd.getTestRunDataTypeObj().getHMapKey().split("_");
				long startStamp = Long.parseLong((nMinutes[2].trim()));
				long endStamp = Long.parseLong((nMinutes[3].trim()));
				duration = (endStamp - startStamp) / (1000 * 60);

			}
			if (debugLevel > 2)
				Log.debugLogAlways(className, "getLast1HourDataFromTBTRD", "", "", "duration = " + duration);
			int indexBefore1Hour = 0;
			int indexLast1Hour = tbtrd.getDataItemCount() - 1;

			// Windows shorter than an hour return the -0.0 marker.
			if (duration < 60) {
				return derivedSampleData;
			} else if (duration >= 60) {
				long endTimeStamp = tbtrd.getTimeStampArray()[tbtrd.getDataItemCount() - 1];
				long startTimeStamp = endTimeStamp - (3600 * 1000); // 1 hr back

				long[] timeStampArray = tbtrd.getTimeStampArray();

				// Searches backwards from the newest sample for the latest one at or before an
				// hour earlier. Index 0 is never tested and is the result when no later sample
				// qualifies.
				for (int i = indexLast1Hour; i > indexBefore1Hour; i--) {
					if (timeStampArray[i] <= startTimeStamp) {
						indexBefore1Hour = i;
						break;
					}
				}
				if (debugLevel > 2)
					Log.debugLogAlways(className, "getLast1HourDataFromTBTRD", "", "",
							"startTimeStamp = "
									+ ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeStamp,
											"MM/dd/yyyy HH:mm:ss", null)
									+ ", endTimeStamp = " + ExecutionDateTime
											.convertDateTimeStampToFormattedString(endTimeStamp, "MM/dd/yyyy HH:mm:ss", null)
									+ ", startIndex = " + indexBefore1Hour + ", endIndex = " + indexLast1Hour);
			}

			if (debugLevel > 2)
				Log.debugLogAlways(className, "getLast1HourDataFromTBTRD", "", "",
						"getLast1HourDataFromTBTRD startIndex = " + indexBefore1Hour + ", endIndex = " + indexLast1Hour
								+ ", duration = " + duration + ", graphUniqueKeyDTO = " + grahDto);

			TimeBasedDTO derivedGraphInfo = tbtrd.getTimeBasedDTO(grahDto);

			if (derivedGraphInfo == null) {
				return -0.0;
			}

			double[] dataVal = derivedGraphInfo.getArrGraphSamplesData();
			double previousValue = -0.0;
			double firstSampleValue = dataVal[indexBefore1Hour];
			double lastSampleValue = dataVal[indexLast1Hour];
			// A first value above the last is treated as a reset during the hour, so the last
			// value alone is the rise: 500 to 800 gives 300, while 900 to 200 gives 200.
			if (firstSampleValue > lastSampleValue) {
				if (debugLevel > 0)
					Log.debugLogAlways(className, "generateTableData", "", "", "Day Change in last 1 hr.");
				derivedSampleData = lastSampleValue;
			} else {
				derivedSampleData = lastSampleValue - firstSampleValue;
			}

			if (debugLevel > 2)
				Log.debugLogAlways(className, "getLast1HourDataFromTBTRD", "", "",
						"derivedSampleData = " + derivedSampleData);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return derivedSampleData;
	}

	/**
	 * Returns a version of the data keyed with the _120 suffix, looked up in or loaded into the
	 * SCS data center whichever data center the input came from. A null key or one already ending
	 * in _120 returns the input unchanged; an exception returns the input, or whatever was
	 * assigned before the exception.
	 */
	private TimeBasedTestRunData getTBTRDWithGranularity(String graphTimeKey, TimeBasedTestRunData tbtrd) {
		try {
			if (debugLevel > 3)
				Log.debugLogAlways(className, "getTBTRDWithGranularity", "", "",
						"Method Called graphTimeKey = " + graphTimeKey);
			if (graphTimeKey == null) {

				return tbtrd;
			}
			if (graphTimeKey.trim().endsWith("_120")) {
				return tbtrd;
			}

			KPIDataConsumer kpiDataConsumer = KPIDataContainer.hMapKPIDataConsumer.get("SCS");
			String key = tbtrd.getTestRunDataTypeObj().getHMapKey();
			// Last-day keys map to LAST_DAY_120; other keys append _120 to the data's own map key,
			// so a map key of Last_60_Minutes looks for Last_60_Minutes_120.
			if (graphTimeKey.toLowerCase().startsWith("last_day")) {
				key = "LAST_DAY";
			}
			key += ("_" + 120);
			if (kpiDataConsumer.getTestRunData().getAllAvailableTestRunData().containsKey(key)) {
				return kpiDataConsumer.getTestRunData().getAllAvailableTestRunData().get(key);
			}

			// When nothing is cached, a request is built from the data's own type, window and
			// times, using the provider interval divided by 1000.
			GraphDataProvider graphDataProvider = new GraphDataProvider();
			graphDataProvider.initStart();

			int type = tbtrd.getTestRunDataTypeObj().getType();
			int interVal = graphDataProvider.getGraphNames().getInterval() / 1000;
			int totalMinute = tbtrd.getTestRunDataTypeObj().getLastNMinutesValue();
			String startTime = tbtrd.getTestRunDataTypeObj().getStartDateTime();
			String endTime = tbtrd.getTestRunDataTypeObj().getEndDateTime();

			TestRunDataType dataType = new TestRunDataType(type, interVal, totalMinute, startTime, endTime, false,
					false);

			GraphTimeRequestHandler requestHandler = new GraphTimeRequestHandler(-1);
			GraphUniqueKeyDTO[] graphUniqueDTOs = graphDataProvider.getGraphNames().getGraphUniqueKeyDTO();

			requestHandler.initRequest(dataType, dataType.getStartDateTime(), dataType.getEndDateTime(),
					dataType.getPhaseName(), dataType.getGranularity(), graphDataProvider.getGraphNames().getInterval(),
					graphUniqueDTOs);

			if (graphTimeKey.toLowerCase().startsWith("last_day")) {
				requestHandler.setIsForCurrentDay(true);
			}

			// The storage key depends on the request: the current-day flag turns it into LAST_DAY,
			// or into LAST_DAY_120 when the request has a positive granularity.
			String fetchingKey = requestHandler.getTestRunDataTypeObj().getHMapKey();

			if (requestHandler.isIsForCurrentDay()) {
				fetchingKey = "LAST_DAY";
			}

			if (requestHandler.isIsForCurrentDay() && requestHandler.getGranularity() > 0) {
				fetchingKey = "LAST_DAY_120";
			}

			if (kpiDataConsumer.getTestRunData().getAllAvailableTestRunData().containsKey(fetchingKey)) {
				return kpiDataConsumer.getTestRunData().getAllAvailableTestRunData()
						.get(fetchingKey);
			}

			// Loads the data into the SCS consumer under fetchingKey and reads it back from there.
			graphDataProvider.applyGraphTimeOnSCSDataCenter(fetchingKey, requestHandler);
			tbtrd = kpiDataConsumer.getTestRunData().getTimeBasedTestRunDataByKey(fetchingKey);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return tbtrd;
	}

	/**
	 * Builds the full dashboard JSON: one object per table id that maps each row name to its value
	 * array, followed by Info, TierConnection and Threshold. Tables must be generated first,
	 * because that pass fills the start dates written to Info. A null DTO gives an empty object,
	 * and an exception gives null.
	 */
	public JSONObject createJSONObject() {
		try {
			if (debugLevel > 3)
				Log.debugLogAlways(className, "createJSONObject", "", "", "Method called.");
			JSONObject jsonObject = new JSONObject();
			if (executiveFavDTO == null) {
				return jsonObject;
			}
			if (debugLevel > 3)
				Log.debugLogAlways(className, "createJSONObject", "", "", "size =" + executiveFavDTO.tableIds.size());

			for (int index = 0; index < executiveFavDTO.tableIds.size(); index++) {
				String table = executiveFavDTO.tableIds.get(index);
				JSONObject objTable = new JSONObject();
				jsonObject.put(table, objTable);

				String[][] array2D = this.generateTableData(table);

				if (array2D != null) {
					for (int i = 0; i < array2D.length; i++) {
						JSONArray objArray = new JSONArray();
						objTable.put(array2D[i][0], objArray);
						for (int j = 1; j < array2D[i].length; j++) {
							objArray.add(array2D[i][j]);
						}
					}
				}
			}

			JSONObject jsonObjectDate = new JSONObject();
			jsonObjectDate.put("PKY", pkyStartDate);
			jsonObjectDate.put("SCS", scsStartDate);

			jsonObject.put("Info", jsonObjectDate);
			jsonObject.put("TierConnection", getTierConnectionObject());
			jsonObject.put("Threshold", getThreshodJsonObject());
			return jsonObject;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Groups threshold lines of the form name|key|value1|value2 into {name: {key: [value1,
	 * value2]}}. The line G|Critical|80|90 adds Critical: ["80","90"] under G. Blank lines and
	 * lines starting with # are skipped.
	 */
	private JSONObject getThreshodJsonObject() {
		JSONObject jsonObj = new JSONObject();
		JSONObject data = new JSONObject();
		try {
			Vector vect = KPIDataContainer.applicationCache.getThresholdVector();
			JSONArray arr = null;
			String preGraphName = "";
			for (int index = 0; index < vect.size(); index++) {
				String buffer = (String) vect.get(index);
				buffer = buffer.trim();
				boolean isChanged = false;
				if (buffer.startsWith("#")) {
					continue;
				}
				if (buffer.length() == 0) {
					continue;
				}
				String thersHoldStr[] = buffer.split(seperator);
				// Lines are grouped only while the name repeats on consecutive lines. A name that
				// returns after a different one starts a new object, which replaces the earlier
				// one in the result.
				if (!preGraphName.equals(thersHoldStr[0])) {
					preGraphName = thersHoldStr[0];
					data = new JSONObject();
					isChanged = true;
				}
				arr = new JSONArray();
				arr.add(thersHoldStr[2]);
				arr.add(thersHoldStr[3]);
				data.put(thersHoldStr[1], arr);
				// The group object is put into the result once, on its first line; later lines
				// with the same name add to that same object, which is already in the result.
				if (isChanged) {
					jsonObj.put(preGraphName, data);
				}
			}

		} catch (Exception e) {
			// On an exception the groups built so far are still returned.
			Log.stackTraceLog(className, " getThreshodJsonObject ", "", " Exception occurs Thershold ", null, e);
		}
		return jsonObj;
	}

	/**
	 * Debug helper that prints every cell joined by the separator, with no break between rows.
	 */
	private void print2DArrayData(String[][] array2D, String seperator) {
		try {
			if (debugLevel > 3)
				Log.debugLogAlways(className, "print2DArrayData", "", "", "Method called.");
			for (int i = 0; i < array2D.length; i++) {
				for (int j = 0; j < array2D[i].length; j++) {
					if (j < array2D[i].length - 1) {
						System.out.print(array2D[i][j] + seperator);
					} else {
						System.out.print(array2D[i][j]);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * For each target tier, lists its connections as [connection name, requests, response time].
	 * Request rates from PKY and SCS are added together, and response times are weighted by those
	 * rates. Both data centers must have data for the key; any failure, including a missing data
	 * center, returns an empty object and drops the tiers already built.
	 */
	private JSONObject getTierConnectionObject() {
		try {
			if (debugLevel > 3)
				Log.debugLogAlways(className, "getTierConnectionObject", "", "",
						"Method Called. Value Type " + valueType);

			// The tier map comes from the container's shared DTO, not from this instance's
			// executiveFavDTO.
			HashMap<String, TierConnectionDataDTO> hmTierConnection = KPIDataContainer.executiveFavDTO
					.getTierConnectionHMap();

			String tbtrdKey = graphTimeKey;
			if (tbtrdKey == null || tbtrdKey.isEmpty()) {
				Log.errorLog(className, "getTierConnectionObject", "", "",
						"Graph Time Key not available. Taking Default Key.");
				tbtrdKey = defaultGraphTimeKey;
			}

			TimeBasedTestRunData tbtrd_PKY = KPIDataContainer.hMapKPIDataConsumer.get("PKY").getTestRunData()
					.getTimeBasedTestRunDataByKey(tbtrdKey);
			TimeBasedTestRunData tbtrd_SCS = KPIDataContainer.hMapKPIDataConsumer.get("SCS").getTestRunData()
					.getTimeBasedTestRunDataByKey(tbtrdKey);

			JSONObject tierWiseNode = new JSONObject();

			for (String tierKey : hmTierConnection.keySet()) {

				JSONArray arrForTier = new JSONArray();

				TierConnectionDataDTO tierConnectionData = hmTierConnection.get(tierKey);
				if (tierConnectionData == null) {
					continue;
				}

				String toTierName = tierConnectionData.getTierName();

				Iterator mapIterator = tierConnectionData.getHmTierConnection().entrySet().iterator();
				while (mapIterator.hasNext()) {
					JSONArray innerArr = new JSONArray();

					Map.Entry mapElement = (Map.Entry) mapIterator.next();

					String fromToTierName = (String) mapElement.getKey();

					OneToOneTierData oneToOne = (OneToOneTierData) mapElement.getValue();

					GraphUniqueKeyDTO reqestPerSecGraphDTO = oneToOne.getReqestPerSecGraphDTO();
					GraphUniqueKeyDTO responseTimeGraphDTO = oneToOne.getResponseTimeGraphDTO();
					// Both values stay "0.0" when the connection has no graph for them.
					String requestStr = "0.0";
					String rspnTime = "0.0";
					GraphStats graph_Stats_PKY = null;
					GraphStats graph_Stats_SCS = null;
					TimeBasedDTO derivedGraphInfo_PKY = null;
					TimeBasedDTO derivedGraphInfo_SCS = null;
					double currentSampleData_PKY = 0;
					double currentSampleData_SCS = 0;
					double totalRequest = 0;
					double rspnInMilis = 0;
					if (reqestPerSecGraphDTO != null) {

						graph_Stats_PKY = tbtrd_PKY.getGraphStatByGraphUniqueKeyDTO(reqestPerSecGraphDTO);
						graph_Stats_SCS = tbtrd_SCS.getGraphStatByGraphUniqueKeyDTO(reqestPerSecGraphDTO);

						if (valueType.equals("average")) {
							currentSampleData_PKY = graph_Stats_PKY.getAvgData();
							currentSampleData_SCS = graph_Stats_SCS.getAvgData();
						} else {
							currentSampleData_PKY = tbtrd_PKY.getTimeBasedDTO(reqestPerSecGraphDTO).getLastSampleData();
							currentSampleData_SCS = tbtrd_SCS.getTimeBasedDTO(reqestPerSecGraphDTO).getLastSampleData();
						}

						// NaN counts as zero, so a data center without a value does not turn the
						// sum into NaN.
						if (Double.isNaN(currentSampleData_PKY)) {
							currentSampleData_PKY = 0;
						}

						if (Double.isNaN(currentSampleData_SCS)) {
							currentSampleData_SCS = 0;
						}
						// The summed rate is rounded to one decimal and comma-grouped.
						totalRequest = currentSampleData_PKY + currentSampleData_SCS;
						requestStr = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(totalRequest, 1));

					}

					if (responseTimeGraphDTO != null) {
						graph_Stats_PKY = tbtrd_PKY.getGraphStatByGraphUniqueKeyDTO(responseTimeGraphDTO);
						graph_Stats_SCS = tbtrd_SCS.getGraphStatByGraphUniqueKeyDTO(responseTimeGraphDTO);

						double rspnData_PKY;
						double rspnData_SCS;
						if (valueType.equals("average")) {
							// Response values from both data centers are divided by 1000 before
							// weighting.
							rspnData_PKY = graph_Stats_PKY.getAvgData() / (1000);
							rspnData_SCS = graph_Stats_SCS.getAvgData() / (1000);
						} else {
							rspnData_PKY = tbtrd_PKY.getTimeBasedDTO(responseTimeGraphDTO).getLastSampleData()
									/ (1000);
							rspnData_SCS = tbtrd_SCS.getTimeBasedDTO(responseTimeGraphDTO).getLastSampleData()
									/ (1000);
						}
						if (Double.isNaN(rspnData_PKY)) {
							rspnData_PKY = 0;
						}

						if (Double.isNaN(rspnData_SCS)) {
							rspnData_SCS = 0;
						}

						// response time weighted by the request count of each data center
						rspnInMilis = 0;
						// PKY with 10 requests at 2 and SCS with 30 at 1 give (2 × 10 + 1 × 30) /
						// 40 = 1.25. With no requests the value stays 0 and no division takes
						// place.
						if (totalRequest > 0)
							rspnInMilis = (rspnData_PKY * currentSampleData_PKY + rspnData_SCS * currentSampleData_SCS)
									/ (totalRequest);

						// The weighted value is rounded to three decimals and comma-grouped.
						rspnTime = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(rspnInMilis, 3));

					}

					innerArr.add(fromToTierName);
					innerArr.add(requestStr);
					innerArr.add(rspnTime);
					arrForTier.add(innerArr);

				} // end of inner while loop

				// Entries are keyed by the target tier name, so two map entries with the same tier
				// name overwrite each other.
				tierWiseNode.put(toTierName, arrForTier);
			}
			return tierWiseNode;

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return new JSONObject();
	}

	/**
	 * Builds the tier info object with fixed zero health counters and a transaction scorecard from
	 * the filtered tier rows. Rows are matched by their first column for Normal, Slow and Very
	 * Slow, while errors come from row 0. An exception returns the parts already added.
	 */
	private JSONObject createTierInfoData(String selectedTierName, String selectedServer, String selectedTier,
			String selectedInstanceName, String selectedInstTier, String selectedPool, String startDate,
			String endDate) {
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonEvents = new JSONObject();
			JSONObject jsonBTHealth = new JSONObject();
			JSONObject jsonServerHealth = new JSONObject();
			JSONObject jsonScoreCard = new JSONObject();
			JSONObject jsonExceptions = new JSONObject();

			jsonObject.put("Events", jsonEvents);
			jsonObject.put("BusinessTransactionHealth", jsonBTHealth);
			jsonObject.put("ServerHealth", jsonServerHealth);
			jsonObject.put("TransactionScorecard", jsonScoreCard);
			jsonObject.put("Exceptions", jsonExceptions);

			jsonBTHealth.put("color", "#9ADE32");
			jsonBTHealth.put("critical", 0);
			jsonBTHealth.put("warning", 0);
			jsonBTHealth.put("normal", 0);

			jsonServerHealth.put("color", "#FF9D00");
			jsonServerHealth.put("critical", 0);
			jsonServerHealth.put("warning", 0);
			jsonServerHealth.put("normal", 0);

			String[][] arrTierInfo = TierStatusTransaction.getFilteredTierData(selectedServer, selectedTier,
					selectedInstanceName, selectedTierName, selectedInstTier, selectedPool, startDate, endDate);

			jsonScoreCard.put("Normal", this.getTransInfoObject("Normal", arrTierInfo));
			jsonScoreCard.put("Slow", this.getTransInfoObject("Slow", arrTierInfo));
			// The Very Slow row label is published under the key VerySlow.
			jsonScoreCard.put("VerySlow", this.getTransInfoObject("Very Slow", arrTierInfo));
			jsonScoreCard.put("Stalls", this.getTransInfoObject("Stalls", arrTierInfo));
			jsonScoreCard.put("Errors", this.getTransInfoObject("Errors", arrTierInfo));

			// Exceptions Total is the first cell of the fourth row when there is one, otherwise
			// empty; PerMin is always empty.
			if (arrTierInfo.length > 3) {

				jsonExceptions.put("Total", arrTierInfo[3][0]);
				jsonExceptions.put("PerMin", "");
			} else {
				jsonExceptions.put("Total", "");
				jsonExceptions.put("PerMin", "");
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * Percentage of one cell within its column total from getSum, to one decimal. With column
	 * values 30, 50 and 20 and a row-0 fourth cell of 0 the sum is 100, so 30 gives 30.0. A zero
	 * sum or any parse failure gives "0.0".
	 */
	public String calculateTierInfoper(String[][] arrTierInfo, int row, int column) {
		try {
			double sum = getSum(arrTierInfo, column);
			if (sum == 0)
				return "0.0";
			return TimeBasedDataUtils.formatValue((Integer.parseInt(arrTierInfo[row][column].trim()) / sum) * 100, 1);
		} catch (Exception e) {
			return "0.0";
		}
	}

	/**
	 * Works like calculateTierInfoper, but the numerator is tempV instead of a table cell.
	 */
	public String calculateErrorper(String[][] arrTierInfo, int row, int column, String tempV) {
		try {
			double sum = getSum(arrTierInfo, column);
			if (sum == 0)
				return "0.0";
			return TimeBasedDataUtils.formatValue((Integer.parseInt(tempV.trim()) / sum) * 100, 1);
		} catch (Exception e) {
			return "0.0";
		}
	}

	/**
	 * Adds every non-null numeric cell of the column, then the fourth cell of row 0. If that cell
	 * does not parse, the exception is printed and the column sum alone is returned.
	 */
	private double getSum(String[][] arrTierInfo, int column) {
		double total = 0;
		try {
			for (int index = 0; index < arrTierInfo.length; index++) {
				if (arrTierInfo[index][column] != null
						&& PartitionInfoUtils.isNumeric(arrTierInfo[index][column].trim())) {
					total += Double.parseDouble(arrTierInfo[index][column].trim());
				}
			}
			total += Double.parseDouble(arrTierInfo[0][3]);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return total;

	}

	/**
	 * Builds color, percentage, call count and average for one category. Normal, Slow and Very
	 * Slow read the average from column 1 and the count from column 2 of the row whose first cell
	 * matches, and the last match wins. Errors reads columns 4 and 3 of row 0 when that row has
	 * more than four cells. Stalls only sets its color and keeps zeros.
	 */
	private JSONObject getTransInfoObject(String serverHealthName, String[][] arrTierInfo) {
		try {
			JSONObject jsonObject = new JSONObject();
			String color = "#000";
			String percentage = "0.0";
			long cnt = 0;
			double avg = 0;
			long totalCall = 0;

			if (serverHealthName.equals("Stalls")) {
				color = "#E32525";
			} else if (serverHealthName.equals("Errors")) {
				color = "#8E1ACC";
				if (arrTierInfo.length > 0 && arrTierInfo[0].length > 4) {
					avg = Double.parseDouble(arrTierInfo[0][4]);
					totalCall = Long.parseLong(arrTierInfo[0][3]);
					percentage = this.calculateErrorper(arrTierInfo, 0, 2, arrTierInfo[0][3]);
				}

			}

			for (int index = 0; index < arrTierInfo.length; index++) {
				if (arrTierInfo[index][0] != null && serverHealthName.equals(arrTierInfo[index][0])) {
					if (serverHealthName.equals("Normal")) {
						avg = Double.parseDouble(arrTierInfo[index][1]);
						totalCall = Long.parseLong(arrTierInfo[index][2]);
						color = "#51B500";
						percentage = this.calculateTierInfoper(arrTierInfo, index, 2);
					} else if (serverHealthName.equals("Slow")) {
						avg = Double.parseDouble(arrTierInfo[index][1]);
						totalCall = Long.parseLong(arrTierInfo[index][2]);
						color = "#FAA000";
						percentage = this.calculateTierInfoper(arrTierInfo, index, 2);
					} else if (serverHealthName.equals("Very Slow")) {
						avg = Double.parseDouble(arrTierInfo[index][1]);
						totalCall = Long.parseLong(arrTierInfo[index][2]);
						color = "#F0DE00";
						percentage = this.calculateTierInfoper(arrTierInfo, index, 2);
					}
				}
			}

			// The average is divided by 1000 before it is formatted to three decimals, so 2500
			// becomes 2.5.
			avg = avg / 1000;

			String avgDecimal = TimeBasedDataUtils.formatValue(avg, 3);
			jsonObject.put("color", color);
			jsonObject.put("percentage", percentage);
			jsonObject.put("data", totalCall);
			jsonObject.put("avg", avgDecimal);
			return jsonObject;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;

	}

	/**
	 * Command-line entry that builds one tier info object from eight arguments, in
	 * createTierInfoData's parameter order, and prints it; fewer than eight arguments throw.
	 */
	public static void main(String[] args) {

		ExecutiveFavDTO executiveFavDTO = new ExecutiveFavDTO("");
		GraphTimeReportData gv = new GraphTimeReportData(executiveFavDTO);

		JSONObject jsonObject = gv.createTierInfoData(args[0], args[1], args[2], args[3], args[4], args[5], args[6],
				args[7]);
		System.out.println(jsonObject);
	}

}
