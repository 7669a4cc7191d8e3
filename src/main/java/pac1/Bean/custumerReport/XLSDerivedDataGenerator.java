/*
 * Builds a customer Excel report by copying a template into a test run's report folder and filling
 * its data cells with derived graph statistics for a time range. The constructor runs the whole
 * pipeline: it resolves the time range and settings, copies the template, splits the range into
 * report periods, and parses the template into per-sheet cell maps. It then gathers each data
 * center's derived expressions, fetches time-based run data per data center on a thread pool, and
 * writes values period by period. The steps share state through instance fields, so their order
 * matters. The parser needs the period list, and the writer needs both the fetched data and the
 * parser. Formulas are finally replaced by their values, either in the original sheets or in one
 * cloned sheet per period.
 */
package pac1.Bean.custumerReport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.commons.io.FileUtils;
import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

import pac1.Bean.Config;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphStats;
import pac1.Bean.Log;
import pac1.Bean.NDPublicInfo;
import pac1.Bean.Reports.ExcelCellInfo;
import pac1.Bean.Reports.ExcelGraphUtils;
import pac1.Bean.Reports.ExcelReportDataDTO;
import pac1.Bean.Reports.ExcelReportUtils;
import pac1.Bean.Reports.ExcelTemplateParser;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunData;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

import pacServletClient.NDSystemStatusHttpClient;

public class XLSDerivedDataGenerator {
	public static String className = "XLSDerivedDataGenerator";
	private NDPublicInfo ndPublicInfoObj = null;
	/**
	 * Keyed by the data center string from each template cell; each value collects the derived
	 * expressions that data center needs, and the map's size sets the thread-pool size in
	 * createTBTRD.
	 */
	private HashMap<String, XLSDerivedDataDTO> xlsDerivedDataDTOMap = new HashMap<String, XLSDerivedDataDTO>();
	/**
	 * Key 0 holds the run data for the main range; key 1 exists only when the last week is split
	 * into days. Each value maps a data center name to its fetched data.
	 */
	private LinkedHashMap<Integer, HashMap<String, TimeBasedTestRunData>> likedHashMapTBTRD = new LinkedHashMap<Integer, HashMap<String, TimeBasedTestRunData> >();
	private XLSTimeBasedDataUtils xlsTimeBasedDataUtils = null;
	private String reportName = null;
	private String templateName = null;
	/**
	 * Comes from the request but is replaced by the NDE test number when setInitConfig finds one.
	 */
	private int numTestRun = -1; 
	/**
	 * Start and end are held as epoch-millisecond strings once setTimeRange has run.
	 */
	private String startDateTime = null;
	private String endDateTime = null;
	private String phaseName = null;
	private int reportDuration = -1;
	private boolean isElapsed = false; 	
	private String currentDC = null;
	private int debugLevel = 0;
	private boolean useSecureConnection = true;
	private StringBuffer errMsg = null;
	private ExcelTemplateParser xlsParser = null;
	private TestRunData testRunData = null;
	private boolean isAggTimePeriod = true;
	private String userName = null; 
	private boolean isNDEMode = false; 
	private String templateExtension = ".xls";
	private boolean isTab = false;
	private String aggBy = null;
	/**
	 * Set false in generateReport when the report is neither tabbed nor aggregated over the time
	 * period; passed to the template parser.
	 */
	private boolean isOneColoumn = true;
	/**
	 * Each entry is a "start|end" pair of millisecond strings, one per report period; the list
	 * index is the sequence that updateData matches against a cell's value index.
	 */
	private ArrayList<String> startEndTimeList = null;
	private ArrayList<String> dayWiseTimeList = null;
	private boolean showDayWiseDataInWeeklyReport = true;

	/**
	 * Runs the full generation during construction and only logs failures, so a caller learns of
	 * success solely through the status flag set on the DTO.
	 */
	public XLSDerivedDataGenerator(GenerateReportDTO generateReportDTO, TestRunData testRunData) {
		try {
			Log.debugLogAlways(className, "XLSDerivedDataGenerator", "", "", "construstor called.");
			long currentTime = System.currentTimeMillis();

			generateReport(generateReportDTO, testRunData);
			long totalTime = System.currentTimeMillis() - currentTime;
			Log.debugLogAlways(className, "XLSDerivedDataGenerator", "", "", "Total Time Taken in creating derived graph data = " + totalTime/1000 +" seconds/"+totalTime+" miliseconds.");
		}
		catch(Exception e) {
			Log.stackTraceLog(className, "XLSDerivedDataGenerator:constructor", "", "", "Exception - ", e);
		}
	}


	/**
	 * Steps run in a fixed order because each fills fields the next reads;
	 * generateReportDTO.setStatus(true) is reached only if no step throws out of this method.
	 */
	private void generateReport(GenerateReportDTO generateReportDTO, TestRunData testRunData) {
		try {
			Log.debugLogAlways(className, "generateReport", "", "", "Method Called, generateReportDTO = "+generateReportDTO);
			// Runs before debugLevel is assigned below, so the debug checks inside setTimeRange
			// see the field's earlier value (0 on a new instance).
			setTimeRange(generateReportDTO);
			debugLevel = generateReportDTO.getDebugLevel();
			reportName = generateReportDTO.getReportName();
			aggBy = generateReportDTO.getAggBy();
			isTab = generateReportDTO.isTab();
			showDayWiseDataInWeeklyReport = generateReportDTO.isShowDayWiseDataInWeeklyReport();
			if(!isTab && !isAggTimePeriod)
				isOneColoumn = false;

			// Splits at the last dot: "Weekly.xls" gives name "Weekly" and extension ".xls"; a
			// name with no dot keeps the default ".xls" extension.
			String templateNameWithExtention = generateReportDTO.getTemplateName();
		
			int index = templateNameWithExtention.lastIndexOf('.');
			if (index != -1){
				templateExtension = templateNameWithExtention.substring(index, templateNameWithExtention.length());
				templateName = templateNameWithExtention.substring(0, index);
			}
			else 
				templateName = templateNameWithExtention;
			this.testRunData = testRunData;
			errMsg = new StringBuffer();
			setInitConfig();
			String templateDir = ExcelReportUtils.getCustomerTemplatePath();
			// Both directory checks need numTestRun, which setInitConfig may have just replaced
			// with the NDE test number.
			String reportDir = ExcelReportUtils.getAutomationReportPath(numTestRun);
			// Each path is checked after canonicalisation, so a template or report name containing
			// ".." that resolves outside its folder stops generation before any file is copied.
			if(!isWithinDir(templateDir, templateDir + "/" + templateName + templateExtension)
					|| !isWithinDir(reportDir, reportDir + "/" + reportName + templateExtension)
					|| !isWithinDir(reportDir, reportDir + reportName + templateExtension)) {
				Log.errorLog(className, "generateReport", "", "", "Invalid template or report name. templateName = " + templateName + ", reportName = " + reportName);
				return;
			}
			copyXLS(templateName, reportName, templateExtension, numTestRun);
			processStartAndEndTime();
			init();
			generateTBTRD();
			updateDataAndRemoveFormulaFromReport(reportName);
			generateReportDTO.setStatus(true);
		} 
		catch (Exception e) {
			Log.stackTraceLog(className, "generateReport", "", "", "Exception - ", e);
		}
	}	
	
	/**
	 * Resolves both paths with getCanonicalPath so ".." segments and symbolic links are followed
	 * first. A separator is appended to the base before the prefix test, so a base of "reports"
	 * does not accept a target in "reports2"; the base itself also counts as inside.
	 */
	private boolean isWithinDir(String baseDir, String filePath) throws IOException {
		String base = new File(baseDir).getCanonicalPath();
		String target = new File(filePath).getCanonicalPath();
		String basePrefix = base.endsWith(File.separator) ? base : base + File.separator;
		return target.equals(base) || target.startsWith(basePrefix);
	}

	/**
	 * Overwrites any existing report of the same name; the false flag tells FileUtils.copyFile not
	 * to keep the source's modification date. Failures are logged only, so later steps then work
	 * on whatever file is present.
	 */
	private void copyXLS(String templateName_p, String reportName_p, String extension_p, int numTestRun_p){
		try {
			String fileFrom = ExcelReportUtils.getCustomerTemplatePath() + "/" + templateName_p + extension_p;
			File file_from = new File(fileFrom);
			String fileTo = ExcelReportUtils.getAutomationReportPath(numTestRun_p) + "/" + reportName_p + extension_p; 
			FileUtils.copyFile(file_from , new File(fileTo), false);
			rptUtilsBean.changeFilePerm(fileTo, "netstorm", "netstorm", "775");
		}
		catch (Exception e) {
			Log.stackTraceLog(className, "copyXLS", "", "", "Exception - ", e);
		}
	}

	/**
	 * Fills one sheet for the period at sequence i_p. Header cells for user name, current time,
	 * report period and aggregation label are written on every call. Data cells are computed
	 * through createDerivedData from the xlsTimeBasedDataUtils object current at call time.
	 * stTimeEndTime_p must hold two millisecond values separated by "|".
	 */
	public void updateData(String filePath_p, int i_p, String stTimeEndTime_p, int tabCount_p, LinkedHashMap<ExcelCellInfo, ExcelReportDataDTO> xlsCellMap_p, HSSFSheet sheetAt_p) {

		try {
			if(debugLevel > 0) 
				Log.debugLogAlways(className, "updateData", "", "", "method called.");
			if(debugLevel > 1) 
				Log.debugLogAlways(className, "updateData", "", "", "dest = "+filePath_p+", sequence = "+i_p+", sheetIndex = " + tabCount_p);
			if(xlsCellMap_p == null || xlsCellMap_p.size() == 0) {
				Log.errorLog(className, "updateData", "", "", "xlsCellMap may be null or zero size.");
				return;
			}

			String stTimeEndTimeList[] = rptUtilsBean.strToArrayData(stTimeEndTime_p, "|");
			String stTime =stTimeEndTimeList[0];
			String edTime =stTimeEndTimeList[1];
			TimeZone timeZone = ExecutionDateTime.getSystemTimeZone();
			String stTimeStr = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(stTime), "MM/dd/yy HH:mm:ss", timeZone);
			String edTimeStr = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(edTime), "MM/dd/yy HH:mm:ss", timeZone);
			// Becomes the report-period text, e.g. "MM/dd/yy HH:mm:ss to MM/dd/yy HH:mm:ss" in the
			// system time zone.
			String stEdTime = stTimeStr + " to " + edTimeStr;
			if(debugLevel > 1) 
				Log.debugLogAlways(className, "updateData", "", "", "stEdTime = "+stEdTime);
			Iterator<Map.Entry<ExcelCellInfo, ExcelReportDataDTO>> it = xlsCellMap_p.entrySet().iterator();
			//getting cell position and serching for its data from hashmap.
			while(it.hasNext()) {
				try {
					Map.Entry<ExcelCellInfo, ExcelReportDataDTO> pairs = it.next();
					ExcelCellInfo xlsCellInfo = pairs.getKey();
					ExcelReportDataDTO rptDataDTO = pairs.getValue();
					Row row = sheetAt_p.getRow(xlsCellInfo.getRowNum());
					// A cell the template parser recorded but that is missing on the sheet makes
					// this row or cell null; the resulting exception is caught per cell, so the
					// other cells are still filled.
					Cell cell = row.getCell(xlsCellInfo.getColumnNum());
					try {
						//1. getting user name/current time/report tiem period/aggregate over
						if(rptDataDTO.getDATA_TYPE() == ExcelReportDataDTO.USER_NAME ) {
							cell.setCellValue(userName);
							continue;
						}
						else if(rptDataDTO.getDATA_TYPE() == ExcelReportDataDTO.CURRENT_DATE_TIME ) {
							cell.setCellValue(XLSGraphUtils.getCurrentTimePeriod());
							continue;
						}
						else if(rptDataDTO.getDATA_TYPE() == ExcelReportDataDTO.REPROT_TIME_PERIOD ) {
							cell.setCellValue(stEdTime);
							continue;
						}
						else if(rptDataDTO.getDATA_TYPE() == ExcelReportDataDTO.AGGRIGATE_OVER ) {
							cell.setCellValue(XLSGraphUtils.getAggrigateString(isAggTimePeriod, reportDuration, aggBy));
							continue;
						}
					} catch (Exception e) {
						Log.stackTraceLog(className, "updateData", "", "", "Exception - ", e);
						e.printStackTrace();
					}
					String dataCenterName = rptDataDTO.getDc();
					// In column mode each period fills only the cells whose value index equals
					// this sequence, so period 0 fills one set of cells and period 1 another. In
					// tab mode every data cell is rewritten for every period.
					if(!isTab) {// only cells whose value index matches the sequence are filled
						if(debugLevel > 0) 
							Log.debugLogAlways(className, "updateData", "", "", "isTab "+isTab+" , cell value index = "+rptDataDTO.getValueIndex() + ", sequence = "+i_p);
						if (rptDataDTO.getValueIndex() != i_p) 
							continue;
					}
					double dataValue = createDerivedData(dataCenterName, rptDataDTO.getDerivedGraphNum(), rptDataDTO.getTypeOfData(), rptDataDTO.getGraphType(), rptDataDTO.getPercentileNumber(), stTime, edTime);		
					Log.debugLogAlways(className, "updateData", "", "", "dataValue = "+dataValue);
					// Empty or NaN results, including the NaN createDerivedData returns on missing
					// stats, are written as 0.0 rather than left blank.
					if(XLSGraphUtils.isEmptyORNaNSample(dataValue)) {
						if(debugLevel > 1) Log.debugLogAlways(className, "updateData", "", "", "Data is NaN or Empty. So placing data 0.0 in report cell.");
						rptDataDTO.setOutPutValue(0.0);
						cell.setCellValue(0.0);
						continue;
					}
					// Rounds to the cell's decimal places through a string and parses it back, so
					// the stored number matches the rounded text; if formatting returns nothing,
					// the unrounded value is kept.
					String formattedData = rptUtilsBean.convertTodecimal(dataValue, rptDataDTO.getDecimalPlace());
					if(formattedData != null && !formattedData.equalsIgnoreCase("") && formattedData.length() != 0) {
						dataValue = Double.parseDouble(formattedData);
					}
					rptDataDTO.setOutPutValue(dataValue);
					cell.setCellValue(dataValue);
				}
				catch (Exception e) {
					Log.stackTraceLog(className, "updateData", "", "", "Exception - ", e);
				}
			}
		} 
		catch (Exception e) {
			Log.stackTraceLog(className, "updateData", "", "", "Exception - ", e);
		}
	}


	/**
	 * Turns the phase choice into absolute start and end times. "Total Run" uses the test's start
	 * plus its full duration. "Run Phase Only" uses the start plus the two offsets returned for
	 * the progress interval. Any other phase uses either absolute dates or, when elapsed, offsets
	 * added to the test start.
	 */
	private void setTimeRange(GenerateReportDTO generateReportDTO) {
		try
		{
			isElapsed  = generateReportDTO.isElapsed();
			phaseName = generateReportDTO.getPhaseName();
			reportDuration = generateReportDTO.getDuration();
			isAggTimePeriod = generateReportDTO.isAggPeriod();
			userName = generateReportDTO.getUserName(); 
			numTestRun = generateReportDTO.getTestNum();
			if(debugLevel > 0) 
				Log.debugLogAlways(className, "setTimeRange", "", "", "generateReportDTO = "+generateReportDTO.toString() +", phaseName = "+phaseName);
			if (phaseName.equalsIgnoreCase("Total Run")){
				startDateTime = Scenario.getTestRunStartTime(numTestRun);
				// The scenario start time is split on tab, space and backspace characters; the
				// first two pieces are rejoined as date and time for parsing.
				String dateTime[] = rptUtilsBean.split(startDateTime, "\t \t\b");
				String dt =  dateTime[0]+" "+dateTime[1];				
				TimeZone timeZone = ExecutionDateTime.getSystemTimeZone();
				long stDTime = ExecutionDateTime.convertFormattedDateToMilliscond(dt, "MM/dd/yy HH:mm:ss", timeZone);
				long edDTime = stDTime + rptUtilsBean.convStrToMilliSec(Scenario.getTestDuration(numTestRun));
				startDateTime = stDTime+"";
				endDateTime = edDTime+"";
			}
			else if (phaseName.equalsIgnoreCase("Run Phase Only")){
				TimeZone timeZone = ExecutionDateTime.getSystemTimeZone();
				String runPhaseODateDTime = Scenario.getTestRunStartTime(numTestRun)+"";
				String dateTime[] = rptUtilsBean.split(runPhaseODateDTime, "\t \t\b");
				String runPhaseODateStr =  dateTime[0]+" "+dateTime[1];
				long runPhaseOnlyStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(runPhaseODateStr, "MM/dd/yy HH:mm:ss", timeZone);
				int progressInterval = Scenario.getProgressInterval(numTestRun);
				ArrayList<String> progIntList = XLSGraphUtils.getStartTimeEndTimeByDuration(numTestRun, progressInterval);
				String runPhaseOnlyStartTime1 = "NA";
				String runPhaseOnlyEndTime1 = "NA";
				// Only a two-element list supplies both run-phase offsets; otherwise the end falls
				// back to the full test duration below.
				if(progIntList != null && progIntList.size() == 2){
					runPhaseOnlyStartTime1 = progIntList.get(0);
					runPhaseOnlyEndTime1 = progIntList.get(1);
				}
				if(runPhaseOnlyEndTime1 == "NA"){
					runPhaseOnlyEndTime1 = Scenario.getTestDuration(numTestRun);
				}
				long stDTime = runPhaseOnlyStartTime + rptUtilsBean.convStrToMilliSec(runPhaseOnlyStartTime1);
				
				long edDTime = runPhaseOnlyStartTime + rptUtilsBean.convStrToMilliSec(runPhaseOnlyEndTime1);
				startDateTime = stDTime+"";
				endDateTime = edDTime+"";
			}
			else{
				if(!isElapsed) {
					startDateTime = generateReportDTO.getStartDate()+" "+generateReportDTO.getStartTime();
					TimeZone timeZone = ExecutionDateTime.getSystemTimeZone();
					startDateTime = ""+ExecutionDateTime.convertFormattedDateToMilliscond(startDateTime, "MM/dd/yy HH:mm:ss", timeZone);
					endDateTime = generateReportDTO.getEndDate()+" "+generateReportDTO.getEndTime();
					endDateTime = ""+ExecutionDateTime.convertFormattedDateToMilliscond(endDateTime, "MM/dd/yy HH:mm:ss", timeZone);
				}else
				{
					// Elapsed mode reads the DTO's start and end times as durations from the test
					// start, e.g. a start of 10 minutes adds 600000 ms.
					String dateTime[] = rptUtilsBean.split(Scenario.getTestRunStartTime(numTestRun), "\t \t\b");
					String dt =  dateTime[0]+" "+dateTime[1];
					long stDTime = ExecutionDateTime.convertFormattedDateToMilliscond(dt, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
					startDateTime = stDTime + rptUtilsBean.convStrToMilliSec(generateReportDTO.getStartTime())+"";
					endDateTime = stDTime + rptUtilsBean.convStrToMilliSec(generateReportDTO.getEndTime())+"";
				}
			}
			if(debugLevel > 0) Log.debugLogAlways(className, "setTimeRange", "", "", "value for phaseName = "+ phaseName +", startDateTime = "+ startDateTime +", endDateTime = "+ endDateTime);
		}
		catch (Exception e) {
			Log.stackTraceLog(className, "setTimeRange", "", "", "Exception - ", e);
		}
	}

	
	/**
	 * A value other than -1 from getNDETest switches the generator to NDE mode and to that test
	 * number. useSecureConnection is true only when the config value parses to 1. A non-numeric
	 * value is caught here, and the NDPublicInfo object below is then not created.
	 */
	private void setInitConfig() {
		try
		{
			int testRunNum =  XLSGraphUtils.getNDETest();
			if(testRunNum != -1) {// NDE status
				numTestRun = testRunNum;
				setNDEMode(true);
			}
			currentDC = XLSGraphUtils.getDataCenterName(debugLevel);
			String idcTemp = Config.getIntValue("netstorm.dashboard.KPIClient.UseSecureConnection", "0");

			if(Integer.parseInt(idcTemp) == 1)
				useSecureConnection = true;
			else
				useSecureConnection = false;
			ndPublicInfoObj = new NDPublicInfo();
		}
		catch (NumberFormatException e) {
			Log.stackTraceLog(className, "setInitConfig", "", "", "NumberFormatException - ", e);
		}
	}


	/**
	 * Must run after processStartAndEndTime, because the parser is given startEndTimeList. Every
	 * cell of every sheet is passed on so that each data center's derived expressions are known
	 * before createTBTRD sizes its thread pool from the map.
	 */
	private void init() {
		try {
			long currentTime = System.currentTimeMillis();
			
			xlsParser = new ExcelTemplateParser(debugLevel, numTestRun, reportName, templateExtension, isOneColoumn, startEndTimeList, aggBy, null);
			HashMap<Integer, LinkedHashMap<ExcelCellInfo, ExcelReportDataDTO>> totalXLSCellMap = xlsParser.getTotalXLSCellMap();
			if(debugLevel > 1) 
				Log.debugLogAlways(className, "init", "", "", "size of totalXLSCellMap = "+totalXLSCellMap.size());
			Iterator<Map.Entry<Integer, LinkedHashMap<ExcelCellInfo, ExcelReportDataDTO>>> it = totalXLSCellMap.entrySet().iterator();
			//collecting derived data entries of every cell of every sheet
			while(it.hasNext()) {
				Map.Entry<Integer, LinkedHashMap<ExcelCellInfo, ExcelReportDataDTO>> entry = it.next();
				LinkedHashMap<ExcelCellInfo, ExcelReportDataDTO> xlsCellMap =  entry.getValue();
				Iterator<Map.Entry<ExcelCellInfo, ExcelReportDataDTO>> cellInfoIt = xlsCellMap.entrySet().iterator();
				while(cellInfoIt.hasNext()) {
					Map.Entry<ExcelCellInfo, ExcelReportDataDTO> pairs = cellInfoIt.next();
					ExcelReportDataDTO rptDataDTO = pairs.getValue();
					addDerivedDataDTO(rptDataDTO);
				}
			}
			long totalTime = System.currentTimeMillis() - currentTime;
			Log.debugLogAlways(className, "init", "", "", "Total Time Taken in parsing customer template = " + totalTime/1000 +" seconds/"+totalTime+" miliseconds.");
		}
		catch (Exception e) {
			Log.stackTraceLog(className, "init", "", "", "Exception - ", e);
		}
	}
	
	/**
	 * Creates the data center's entry on first sight and adds the cell's expression under its
	 * derived graph number as a string key. Cells with no expression still register their data
	 * center; a null data center is never stored.
	 */
	private void addDerivedDataDTO(ExcelReportDataDTO rptDataDTO_p) {
		try {
			String dcId = rptDataDTO_p.getDc();
			XLSDerivedDataDTO xlsDerivedDataDTO = null;
			if(!xlsDerivedDataDTOMap.containsKey(dcId)) {
				xlsDerivedDataDTO = new XLSDerivedDataDTO();
			}
			else {
				xlsDerivedDataDTO = xlsDerivedDataDTOMap.get(dcId);
			}
			String derivedExp = rptDataDTO_p.getDerivedExp();
			if(derivedExp != null && derivedExp.length() != 0 && !derivedExp.equalsIgnoreCase("")) {
				xlsDerivedDataDTO.addDerivedEntry(rptDataDTO_p.getDerivedGraphNum()+"", derivedExp, rptDataDTO_p.getDerivedGraphNum());
			} 
			if(dcId != null && xlsDerivedDataDTO != null) {
				xlsDerivedDataDTOMap.put(dcId, xlsDerivedDataDTO);
			}
		} 
		catch (Exception e) {
			Log.stackTraceLog(className, "addDerivedDataDTO", "", "", "Exception - ", e);
		}
	}

	/**
	 * Builds the period list from the time range and aggregation. For a weekly report with
	 * day-wise data, the last week is split into day entries. The 5 passed below is the value
	 * getAggregationConstant gives for Day.
	 */
	private void processStartAndEndTime() {
		try {
			if(debugLevel > 0 )
				Log.debugLogAlways(className, "processStartAndEndTime", "", "", "method called.");
			
			int reportDuraion = XLSGraphUtils.getReportDuraion(aggBy, reportDuration);
		    startEndTimeList = XLSGraphUtils.calculateTimeListBasedOnDuration(startDateTime, endDateTime, reportDuraion, isAggTimePeriod);
			if(debugLevel > 0) Log.debugLogAlways(className, "processStartAndEndTime", "", "", "startEndTimeList  size = " + startEndTimeList.size());
			if(debugLevel > 1) Log.debugLogAlways(className, "processStartAndEndTime", "", "", "startEndTimeList = " + startEndTimeList);
			if(aggBy.equalsIgnoreCase("Week") && showDayWiseDataInWeeklyReport) {
				String stEdTimeList[] = rptUtilsBean.strToArrayData(startEndTimeList.get(startEndTimeList.size() - 1), "|");
			    dayWiseTimeList = ExcelGraphUtils.calculateTimeListBasedOnDuration(stEdTimeList[0], stEdTimeList[1], false, 5, 1, null);
			}
			// the last week entry is replaced by its day-wise entries
			if(dayWiseTimeList != null && dayWiseTimeList.size() > 0) {
				if(debugLevel > 1) Log.debugLogAlways(className, "processStartAndEndTime", "", "", "dayWiseTimeList = " + dayWiseTimeList);
				startEndTimeList.remove(startEndTimeList.size() - 1);
				for(int i = 0;i < dayWiseTimeList.size(); i++) {
					startEndTimeList.add(dayWiseTimeList.get(i));
				}
			}
		} 
		catch (Exception e) {
			Log.stackTraceLog(className, "processStartAndEndTime", "", "", "Exception", e);
		}
	}
	
	/**
	 * Produces one data set per group of periods. When there are day-wise entries, entry 0 runs
	 * from the first aggregation slot's start to the end of the second-to-last slot, and entry 1
	 * covers only the last slot. Without them, one entry spans the whole range.
	 */
	public boolean generateTBTRD() {
		try {
			if(debugLevel > 0)
				Log.debugLogAlways(className, "generateTBTRD", "", "", "Method Called.");
			int loopCount = 1; //initially it will contain 1 data
			if(dayWiseTimeList != null && dayWiseTimeList.size() > 0) {//if dayWiseTimeList contains value than 2 entries will be created
				loopCount = 2;
			}
			int aggregationConstant = getAggregationConstant();
			ArrayList<String> timeList = ExcelGraphUtils.calculateTimeListBasedOnDuration(startDateTime, endDateTime, isAggTimePeriod, aggregationConstant, 1, null);
			for(int i = 0; i < loopCount; i++ ) {
				String stDT = startDateTime;
				String edDT = endDateTime;
				// With fewer than two slots the whole start-to-end range is kept even when
				// day-wise entries exist, except that the last loop pass below still narrows to
				// the final slot.
				if(timeList.size() >= 2 )
				{
					if(dayWiseTimeList != null && dayWiseTimeList.size() > 0) {
						String stDTEndDt[] = rptUtilsBean.strToArrayData(timeList.get(0), "|");
						stDT =  stDTEndDt[0];
						String stDTEndDt1[] =  rptUtilsBean.strToArrayData(timeList.get(timeList.size() - 2), "|");
						edDT = stDTEndDt1[1];
					}
				}
				if(dayWiseTimeList != null && dayWiseTimeList.size() > 0 && i == loopCount - 1) {
					String stEdTimeList[] =  rptUtilsBean.strToArrayData(timeList.get(timeList.size() - 1), "|");
					stDT = stEdTimeList[0];
					edDT = stEdTimeList[1];
				}
				Log.debugLogAlways(className, "generateTBTRD", "", "", "st = "+ stDT +", et = " + edDT + ", for i = "+i);
				HashMap<String, TimeBasedTestRunData> tbtrd = createTBTRD(stDT, edDT);
				likedHashMapTBTRD.put(i, tbtrd);
			}
			return true;
		}
		catch (Exception e) {
			Log.stackTraceLog(className, "generateTBTRD", "", "", "Exception - ", e);
		}
		return false;
	}

	/**
	 * Maps the aggregation unit to the constant passed to calculateTimeListBasedOnDuration. Hour
	 * gives 10, Day 5, Week 4, Month 2, Year 1, and any other value, or a null aggBy, gives 12.
	 */
	private int getAggregationConstant() {
		try {
			int aggregationConstant = 12;
			if(aggBy.equalsIgnoreCase("Hour(s)") || aggBy.equalsIgnoreCase("Hour"))
				aggregationConstant = 10;
			else if(aggBy.equalsIgnoreCase("Day(s)") || aggBy.equalsIgnoreCase("Day"))
				aggregationConstant = 5;
			else if(aggBy.equalsIgnoreCase("Week(s)") || aggBy.equalsIgnoreCase("Week"))
				aggregationConstant = 4;
			else if(aggBy.equalsIgnoreCase("Month(s)") || aggBy.equalsIgnoreCase("Month"))
				aggregationConstant = 2;
			else if(aggBy.equalsIgnoreCase("Year(s)") || aggBy.equalsIgnoreCase("Year"))
				aggregationConstant = 1;
			return aggregationConstant;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getDurationBasedOnAggBy","", "", "Exception - ",e);
			return 12;
		}
	}
	
	/**
	 * Runs one TBTRDTask per data center on a pool with one thread per data center. The flag marks
	 * the task for the local data center. Results are collected in submission order and keyed by
	 * the name each result reports; a task that fails is logged and left out of the map. With no
	 * data centers the pool size is zero, which the JDK rejects, and null is returned.
	 */
	private HashMap<String, TimeBasedTestRunData> createTBTRD(String stTime_p, String edTime_p) {
		try {
			if(debugLevel > 0)
				Log.debugLogAlways(className, "createTBTRD", "", "", "Method Called.");
			long currentTime = System.currentTimeMillis();
			ExecutorService executor = Executors.newFixedThreadPool(xlsDerivedDataDTOMap.size()); 
			HashMap<String, TimeBasedTestRunData> currentTBTRD = new HashMap<String, TimeBasedTestRunData>();  
			List<Future<TBTRDTaskResult> > taskResultList = new ArrayList<Future<TBTRDTaskResult> >();
			Iterator<Map.Entry<String, XLSDerivedDataDTO>> it = xlsDerivedDataDTOMap.entrySet().iterator();
			//submitting one task per data center
			while(it.hasNext()) {
				TBTRDTask tbtrdTask;
				try {
					Map.Entry<String, XLSDerivedDataDTO> entry = it.next();
					String derivedDataDTOMAPKEY = entry.getKey();
					Log.debugLogAlways(className, "createTBTRD", "", "", "Creating TBTRD for dc = "+derivedDataDTOMAPKEY);
					XLSDerivedDataDTO xlsDerivedDataDTO = entry.getValue();
					DerivedDataDTO derivedDataDTO = xlsDerivedDataDTO.createDerivedDataDTO();
					boolean flag = false;
					if(currentDC.equals(derivedDataDTOMAPKEY))
						flag = true;
					tbtrdTask = new TBTRDTask(this, numTestRun, flag, derivedDataDTOMAPKEY, isNDEMode, stTime_p, edTime_p, phaseName, derivedDataDTO, reportDuration, isElapsed, isAggTimePeriod, testRunData);
					Future<TBTRDTaskResult> futureResult = executor.submit(tbtrdTask);
					taskResultList.add(futureResult);
					
				} catch (Exception e) {
					Log.stackTraceLog(className, "createTBTRD", "", "", "Exception - ",e);
				}
			}
			Iterator<Future<TBTRDTaskResult> > taskResultListIt = taskResultList.iterator();
			while (taskResultListIt.hasNext()) {
				try {
					Future<TBTRDTaskResult> futureResult = taskResultListIt.next();
					// get() blocks until that task ends, so this method returns only after every
					// task has finished or failed.
					TBTRDTaskResult tbtrdTaskResult = futureResult.get();
					TimeBasedTestRunData timeBasedTestRunData = tbtrdTaskResult.getTimeBasedTestRunData();
					currentTBTRD.put(tbtrdTaskResult.getDcName(), timeBasedTestRunData);
				} catch(Exception e) {
					Log.stackTraceLog(className, "createTBTDList", "", "", "Exception", e);
				}
			}
			executor.shutdown();
			long totalTime = System.currentTimeMillis() - currentTime;
			if(debugLevel > 0) 
				Log.debugLogAlways(className, "createTBTRD", "", "", "Total Time Taken in creating all tbtrd = " + totalTime/1000 +" seconds/"+totalTime+" miliseconds.");
			
			return currentTBTRD;
		}
		catch (Exception e) {
			Log.stackTraceLog(className, "createTBTRD", "", "", "Exception - ", e);
			return null;
		}
	}
	
	/**
	 * Fetches run data for another data center from its dashboard servlet. The client goes through
	 * the configured HTTP proxy only when NDPublicInfo reports one, and uses https or http
	 * according to useSecureConnection. Any failure is logged and null returned. TBTRDTask
	 * receives this instance in its constructor.
	 */
	public TimeBasedTestRunData getTBTRDFromOtherDC(String derivedDataDTOMAPKEY, String stTime_p, String edTime_p, String phaseName, DerivedDataDTO derivedDataDTO) {
		try {
			long currentTime = System.currentTimeMillis();
			NDSystemStatusHttpClient httpClient  = null;
			Log.debugLogAlways(className, "getTBTRDFromOtherDC", "", "", "proxy = "+ndPublicInfoObj.isHttpProxyEnable()+", useSecureConnection = " + useSecureConnection +", ndPublicInfoObj = "+ndPublicInfoObj);
			if (!(ndPublicInfoObj.isHttpProxyEnable() == true)) 
				httpClient = new NDSystemStatusHttpClient(debugLevel);
			else
				httpClient = new NDSystemStatusHttpClient(debugLevel,ndPublicInfoObj.getNdPublicHttpProxyIP(),ndPublicInfoObj.getNdPublicHttpProxyPort(),ndPublicInfoObj.getUserName(),ndPublicInfoObj.getPassword());            	

			String ndIPPort = null;
			URL urlCodeBase = null;
			if (useSecureConnection == true) {
				ndIPPort = "https://" + ndPublicInfoObj.getNdPublicIP() + ":" + ndPublicInfoObj.getNdPublicPort() + "/DashboardServer";
				urlCodeBase = new URL(ndIPPort);
			} 
			else {
				ndIPPort = "http://" + ndPublicInfoObj.getNdPublicIP() + ":" + ndPublicInfoObj.getNdPublicPort() + "/DashboardServer";
				urlCodeBase = new URL(ndIPPort);
			}
			String servLet = "/DashBoardServerServlet";
			Log.debugLogAlways(className, "getTBTRDFromOtherDC", "", "", "ipPort = "+ndIPPort +", servletPath = "+servLet);
			Log.debugLogAlways(className, "getTBTRDFromOtherDC", "", "", "urlCodeBase= "+urlCodeBase+ ", numTestRun = "+numTestRun+", startTime ="+stTime_p+" , lastTime = "+edTime_p+", derivedDataDTO = "+derivedDataDTO);
			
			XLSDerivedDataRequestDTO inputParameter = new XLSDerivedDataRequestDTO(numTestRun, stTime_p, edTime_p, phaseName, derivedDataDTO, reportDuration, isElapsed, isAggTimePeriod);
			// The reply is cast to the same request DTO type, which carries the computed run data
			// back; errMsg is the instance-wide buffer.
			XLSDerivedDataRequestDTO tbtRDRequestDTO = (XLSDerivedDataRequestDTO)httpClient.getDataFromServlet(urlCodeBase, servLet, inputParameter, errMsg);
			TimeBasedTestRunData timeBasedTestRunData = tbtRDRequestDTO.getTimeBasedTestRunData(); 
			long totalTime = System.currentTimeMillis() - currentTime;
			if(debugLevel > 0) Log.debugLogAlways(className, "getTBTRDFromOtherDC", "", "", "Total Time Taken in creating tbtrd for "+derivedDataDTOMAPKEY+" = " + totalTime/1000 +" seconds/"+totalTime+" miliseconds.");
			return timeBasedTestRunData;
		} 
		catch (Exception e) {
			Log.stackTraceLog(className, "getTBTRDFromOtherDC", "", "", "Exception - ", e);
		}
		return null;
	}

	/**
	 * Reads one number from the stats for a data center, derived graph and time window. Graph type
	 * 1 returns the percentile value. Otherwise type of data 1 gives min, 2 max, 3 or 5 average,
	 * and any other value the sample count. Missing stats or an exception give NaN, which
	 * updateData writes as 0.0.
	 */
	private double createDerivedData(String dc, int derivedGraphNum, byte typeOfData, byte graphType, byte percentileNumber, String stTime, String edTime) {
		try {
			if(debugLevel > 0) 
				Log.debugLogAlways(className, "createDerivedData", "", "", "graphType = "+graphType + ", percentileNum = "+percentileNumber);
			XLSTimeBasedDataUtils.GraphDataStats graphDataStats = xlsTimeBasedDataUtils.getGraphStatsObjForDerivedGraphNum(dc, stTime, edTime, derivedGraphNum, graphType, percentileNumber);
			// check for graphDataStats is null
			if(graphDataStats ==  null) {
				Log.errorLog(className, "createDerivedData", "", "", "graphDataStats is null for DataCenter = "+ dc +", derivedGraphNum = "+derivedGraphNum);
				return Double.NaN;
			}
			Log.debugLogAlways(className, "createDerivedData", "", "", ", dc = "+dc+", graphDataStats = "+graphDataStats.getGraphStats());
			if(graphType == 1) {
					double percentileValue = graphDataStats.getPercentileValue();
					if(debugLevel > 1) Log.debugLogAlways(className, "createDerivedData", "", "", "percentileValue = "+percentileValue+" , for derivedGraphNum = "+derivedGraphNum);
					return percentileValue;
			}
			else {
				GraphStats graphStats = graphDataStats.getGraphStats();
				// check for graphStats is null
				if(graphStats ==  null) {
					Log.errorLog(className, "createDerivedData", "", "", "graphStats is null for derivedGraphNum = "+derivedGraphNum);
					return Double.NaN;
				}
				if(debugLevel > 1) Log.debugLogAlways(className, "createDerivedData", "", "", "For derivedGraphNum  = "+derivedGraphNum +", graphStats = "+graphStats);
				double data;
								
				if(typeOfData == 1) { // 1 = min data
					data = graphStats.getMinData();
					return data;
				}
				else if(typeOfData == 2) {  // 2 = max data
					data = graphStats.getMaxData();
					return data;
				}					
				else if(typeOfData == 3 || typeOfData == 5){// 3 =  average 
					data = graphStats.getAvgData();
					return data;
				}
				//4 = sample
				else {
					data = graphStats.getCount();
					return data;
				}
			}
		}
		catch (Exception e) {
			Log.stackTraceLog(className, "createDerivedData", "", "", "Exception - ", e);
			return Double.NaN;
		}
	}
	
	/**
	 * For each period it reopens the report file, fills every parsed sheet, recalculates all
	 * formulas and saves, so each pass sees the last pass's values. In tab mode sheet 0 is then
	 * cloned into a new named tab and frozen. At the end, column mode freezes formulas and drops
	 * the "Formula" sheets, while tab mode removes the first two sheets.
	 */
	public void updateDataAndRemoveFormulaFromReport(String filePath_p) {
		try {
			if(debugLevel > 0 )
				Log.debugLogAlways(className, "updateDataAndRemoveFormulaFromReport", "", "", "method called.");
			String reportFilePath = ExcelReportUtils.getAutomationReportPath(numTestRun) + filePath_p + templateExtension;
			HashMap<Integer, LinkedHashMap<ExcelCellInfo, ExcelReportDataDTO>> totalXLSCellMap = xlsParser.getTotalXLSCellMap();
			int dayWiseCount = -1;
			if(dayWiseTimeList != null && dayWiseTimeList.size() > 0) {
				dayWiseCount = dayWiseTimeList.size();
				Log.debugLogAlways(className, "updateDataAndRemoveFormulaFromReport", "", "", "dayWiseTimeList = "+dayWiseTimeList);
			}

			String stEdTime;
			for(int i = 0;i < startEndTimeList.size(); i++) {
				// the day-wise entries at the end of the list use the second TBTRD
				if(i == 0 || i == startEndTimeList.size() - dayWiseCount) {
					int k = 0;
					if(dayWiseCount != - 1 && i > 0) 
						k = 1;
					HashMap<String, TimeBasedTestRunData> tbtrd = likedHashMapTBTRD.get(k);
					Log.debugLogAlways(className, "updateDataAndRemoveFormulaFromReport", "", "", "key = " + k + ", i = "+i);
					if(tbtrd != null){
						TimeBasedTestRunData tbtrdItem = tbtrd.get(0);
						if(tbtrdItem != null)
							tbtrdItem.logInfo();
					}
					
				    xlsTimeBasedDataUtils = new XLSTimeBasedDataUtils(tbtrd, k);
				}

			    stEdTime = startEndTimeList.get(i);
				String stTimeEndTimeList[] = rptUtilsBean.strToArrayData(stEdTime, "|");
				String stTime =  stTimeEndTimeList[0];
				String edTime = stTimeEndTimeList[1];
				Iterator<Map.Entry<Integer, LinkedHashMap<ExcelCellInfo, ExcelReportDataDTO>>> it = totalXLSCellMap.entrySet().iterator();
				String absfilePathTo = ExcelReportUtils.getAutomationReportPath(numTestRun) + "/" + filePath_p + templateExtension;
				File fileFrom = new File(absfilePathTo);
				FileInputStream fis = new FileInputStream(fileFrom);
				HSSFWorkbook wb = new HSSFWorkbook(fis);
				while(it.hasNext()) {
					Map.Entry<Integer, LinkedHashMap<ExcelCellInfo, ExcelReportDataDTO>> entry = it.next();
					LinkedHashMap<ExcelCellInfo, ExcelReportDataDTO> xlsCellMap =  entry.getValue();
					int sheetIndex =  entry.getKey();
					updateData(filePath_p, i, stEdTime, sheetIndex, xlsCellMap, wb.getSheetAt(sheetIndex));
				}
				// Recalculates formulas after the cells are filled so their cached results hold
				// this period's values before the file is saved or cloned.
				HSSFFormulaEvaluator.evaluateAllFormulaCells(wb);
				FileOutputStream fileOut = new FileOutputStream(fileFrom);
				wb.write(fileOut);
				fileOut.close();
				
				if(isTab) {
					TimeZone timeZone = ExecutionDateTime.getSystemTimeZone();
					String stTimeStr = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(stTime), "MM/dd/yy HH:mm:ss", timeZone);
					String edTimeStr = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(edTime), "MM/dd/yy HH:mm:ss", timeZone);
					
					// Day and Week tabs keep only the date part. Colons and slashes are then
					// stripped, giving a name of the form MMddyy + "to" + MMddyy, or with the time
					// digits for other units.
					if(aggBy.equalsIgnoreCase("Day") || aggBy.equalsIgnoreCase("Week") ) {
						stTimeStr = stTimeStr.split(" ")[0];
						edTimeStr = edTimeStr.split(" ")[0];
					}
					stTimeStr = stTimeStr.replace(":", "");
					edTimeStr = edTimeStr.replace(":", "");
					stTimeStr = stTimeStr.replace("/", "");
					edTimeStr = edTimeStr.replace("/", "");
					String tabName = stTimeStr+"to"+edTimeStr;
					// cloneSheet appends at the end, so the i-th clone sits at index i + 2 when
					// the template starts with two sheets.
					int newSheetPos = i + 2;

					InputStream fileInputStream = new FileInputStream(new File(reportFilePath));
					HSSFWorkbook workbook = new HSSFWorkbook(fileInputStream);
					workbook.cloneSheet(0);// cloning sheet
					workbook.setSheetName(newSheetPos, tabName);
					// Freezing the clone's formulas keeps its values fixed while sheet 0 is
					// rewritten for later periods.
					removeFormulaFromWorkBook(workbook, newSheetPos);
					FileOutputStream fos = new FileOutputStream(reportFilePath);
					workbook.write(fos);
					fileInputStream.close();//closing input stream
					fos.flush();//flushing file output stream
					fos.close();//closing output stream					
				}
			}
			if(!isTab) {
				InputStream fileInputStream = new FileInputStream(new File(reportFilePath));
				HSSFWorkbook workbook = new HSSFWorkbook(fileInputStream);
			    // now remove formula from all tab. If tab name is startwith formula skip.
				for(int j = 0; j < workbook.getNumberOfSheets(); j++) {
			        if(!workbook.getSheetName(j).startsWith("Formula"))  {
    			        removeFormulaFromWorkBook(workbook, j);
			        }
			    }
				
			    //remove Formula tab..
				for(int j = 0; j < workbook.getNumberOfSheets(); j++) {
			        if(workbook.getSheetName(j).startsWith("Formula"))  {
			            workbook.removeSheetAt(j);
			            // Removing a sheet shifts later indexes down by one, so j steps back to
			            // check the sheet that moved into this slot.
			            j--;
			        }
			    }
				
				FileOutputStream fos = new FileOutputStream(reportFilePath);
				workbook.write(fos);
				fileInputStream.close();//closing input stream
				fos.flush();//flushing file output stream
				fos.close();//closing output stream					
			}
			if(isTab) {
				InputStream fileInputStream = new FileInputStream(new File(reportFilePath));
				HSSFWorkbook workbook = new HSSFWorkbook(fileInputStream);
				// Index 1 is removed before index 0 so that the first removal does not shift the
				// sheet at 0; the cloned period tabs remain.
				workbook.removeSheetAt(1);
				workbook.removeSheetAt(0);
				FileOutputStream fos = new FileOutputStream(reportFilePath);
				workbook.write(fos);
				fileInputStream.close();//closing input stream
				fos.flush();//flushing file output stream
				fos.close();//closing output stream					
			
			}
		}
		catch (Exception e) {
			Log.stackTraceLog(className, "updateDataAndRemoveFormulaFromReport", "", "", "Exception - ", e);
		}
	}
	
	// replaces formula cells of the sheet with their cached values
	private void removeFormulaFromWorkBook(HSSFWorkbook workbook, int sheetNum) {	    
		try {
			if(debugLevel > 0 )
				Log.debugLogAlways(className, "removeFormulaFromWorkBook", "", "", "method called for sheetnum = "+sheetNum);
			HSSFSheet sheet_tab = workbook.getSheetAt(sheetNum);
		    for (Row row : sheet_tab) {
		    	Iterator<Cell> cellIterator = row.cellIterator();
		          while (cellIterator.hasNext()) {
		        	  Cell cell = cellIterator.next();
		        	  switch (cell.getCellType()) { 
		        	  case Cell.CELL_TYPE_NUMERIC:
		        	        cell.setCellValue(cell.getNumericCellValue());
		        	        break;
		        	  case Cell.CELL_TYPE_STRING:
		        	        cell.setCellValue(cell.getStringCellValue());
		        	        break;
		        	  case Cell.CELL_TYPE_BOOLEAN:
		        	        cell.setCellValue(cell.getBooleanCellValue());
		        	        break;
		        	  case Cell.CELL_TYPE_FORMULA:
		        	    switch(cell.getCachedFormulaResultType()) {
		        	        case Cell.CELL_TYPE_NUMERIC:
		        	            double numBigDecimal = cell.getNumericCellValue();
		        	            cell.setCellType(Cell.CELL_TYPE_NUMERIC);
		        	            cell.setCellFormula(null);
		        	            cell.setCellValue(numBigDecimal);
		        	            break;
		        	        case Cell.CELL_TYPE_STRING:
		        	            String str = cell.getStringCellValue();
		        	            cell.setCellType(Cell.CELL_TYPE_STRING);
		        	            cell.setCellFormula(null);
		        	            cell.setCellValue(str);
		        	            break;
		        	         }
		        	    }
		        	}
		    }
		}
		catch (Exception e) {
			Log.stackTraceLog(className, "removeFormulaFromWorkBook", "", "", "Exception", e);
		}
	}


	public String getUserName() {
		return userName;
	}


	public void setUserName(String userName) {
		this.userName = userName;
	}


	public boolean isNDEMode() {
		return isNDEMode;
	}


	public void setNDEMode(boolean isNDEMode) {
		this.isNDEMode = isNDEMode;
	}


	public XLSTimeBasedDataUtils getXlsTimeBasedDataUtils() {
		return xlsTimeBasedDataUtils;
	}


	public void setXlsTimeBasedDataUtils(XLSTimeBasedDataUtils xlsTimeBasedDataUtils) {
		this.xlsTimeBasedDataUtils = xlsTimeBasedDataUtils;
	}

	public String getTemplateExtension() {
		return templateExtension;
	}


	public void setTemplateExtension(String templateExtension) {
		this.templateExtension = templateExtension;
	}


	public boolean isTab() {
		return isTab;
	}


	public void setTab(boolean isTab) {
		this.isTab = isTab;
	}


	public String getAggBy() {
		return aggBy;
	}


	public void setAggBy(String aggBy) {
		this.aggBy = aggBy;
	}


	public boolean isOneColoumn() {
		return isOneColoumn;
	}


	public void setOneColoumn(boolean isOneColoumn) {
		this.isOneColoumn = isOneColoumn;
	}
}
