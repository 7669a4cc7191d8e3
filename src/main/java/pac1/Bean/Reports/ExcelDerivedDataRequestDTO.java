package pac1.Bean.Reports;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Percentile.PanelDataInfo;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.TimeBasedTestRunData;

/**
 * A serializable bundle of everything needed to build derived-data Excel output for one test run.
 */
public class ExcelDerivedDataRequestDTO implements Serializable{

	private static final long serialVersionUID = 7261378055106011177L;

	private DerivedDataDTO derivedDataDTO = null;
	private ArrayList <GraphUniqueKeyDTO> graphUniqueKeyDTOs = null;
	private PanelDataInfo panelDataInfo = null;
	
	private String startTime = null;
	private String lastTime = null;
	/**
	 * The constructor always overwrites this default, even with null. The same holds for testNum,
	 * the times and isAggTimePeriod.
	 */
	private String phaseName = "NA";
	private int testNum = -1;
	private TimeBasedTestRunData timeBasedTestRunData = null;
	private PercentileDataDTO [] arrPercentileDataDTO = null;
	/**
	 * This is filled from the constructor's reportTimePeriod argument; the names differ but the
	 * value is the same.
	 */
	private int reportDuration = -1;
	private boolean isElapsed = false;
	private boolean isAggTimePeriod = true;
	private String viewBy = null;
	private int viewByValue = -1;
	/**
	 * This is the only collection created non-null by default; the others stay null until
	 * assigned.
	 */
	private HashMap <String , String> parsedFormula = new HashMap<String , String>();
	private boolean isDiscontinued = false;
	private HashMap <String, Integer> privilages = null;
	private String excelReportView = null;
	private boolean showDayWiseDataInWeeklyReport = false;
	
	private String aggTimeUnit = null;
	/**
	 * -1 stays unless setAggTimeVal is called; the constructor sets neither this field nor
	 * aggTimeUnit.
	 */
	private int aggTimeVal = -1; 
	
	
	/**
	 * The constructor leaves timeBasedTestRunData, arrPercentileDataDTO, parsedFormula and the
	 * aggregation fields at their defaults. Supply those through their setters.
	 */
	public ExcelDerivedDataRequestDTO(int testNum , String startTime , String lastTime, String phaseName, DerivedDataDTO derivedDataDTO, ArrayList <GraphUniqueKeyDTO> graphUniqueKeyDTOs,
			PanelDataInfo panelDataInfo, int reportTimePeriod , boolean isElapsed , boolean isAggTimePeriod , String viewBy , int viewByValue , 
			boolean isDiscontinued, HashMap <String, Integer> privilages, String excelReportView, boolean showDayWiseDataInWeeklyReport) {
		
		this.testNum = testNum;
		this.startTime = startTime;
		this.lastTime = lastTime;
		this.phaseName = phaseName;
		this.derivedDataDTO = derivedDataDTO;
		// The list, panel and privilege map are stored by reference, so later changes the caller
		// makes to them show up here.
		this.graphUniqueKeyDTOs = graphUniqueKeyDTOs;
		// The setter only assigns, so calling it here has the same effect as a direct field write.
		this.setPanelDataInfo(panelDataInfo);
		this.reportDuration = reportTimePeriod;
		this.isElapsed = isElapsed;
		this.isAggTimePeriod = isAggTimePeriod;
		this.viewBy = viewBy;
		this.viewByValue = viewByValue;
		this.isDiscontinued = isDiscontinued;
		this.privilages = privilages;
		this.excelReportView = excelReportView;
		this.showDayWiseDataInWeeklyReport = showDayWiseDataInWeeklyReport;
	}

	/**
	 * @return the testNum
	 */
	public int getTestNum() {
		return testNum;
	}

	/**
	 * @param testNum the testNum to set
	 */
	public void setTestNum(int testNum) {
		this.testNum = testNum;
	}

	/**
	 * @return the startTime
	 */
	public String getStartTime() {
		return startTime;
	}

	/**
	 * @param startTime the startTime to set
	 */
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	/**
	 * @return the lastTime
	 */
	public String getLastTime() {
		return lastTime;
	}

	/**
	 * @param lastTime the lastTime to set
	 */
	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	/**
	 * @return the derivedDataDTO
	 */
	public DerivedDataDTO getDerivedDataDTO() {
		return derivedDataDTO;
	}

	/**
	 * @param derivedDataDTO the derivedDataDTO to set
	 */
	public void setDerivedDataDTO(DerivedDataDTO derivedDataDTO) {
		this.derivedDataDTO = derivedDataDTO;
	}

	/**
	 * @return the phaseName
	 */
	public String getPhaseName() {
		return phaseName;
	}

	/**
	 * @param phaseName the phaseName to set
	 */
	public void setPhaseName(String phaseName) {
		this.phaseName = phaseName;
	}


	public int getReportDuration() {
		return reportDuration;
	}

	public void setReportDuration(int reportDuration) {
		this.reportDuration = reportDuration;
	}

	/**
	 * @return the timeBasedTestRunData
	 */
	public TimeBasedTestRunData getTimeBasedTestRunData() {
		return timeBasedTestRunData;
	}

	/**
	 * @param timeBasedTestRunData the timeBasedTestRunData to set
	 */
	public void setTimeBasedTestRunData(TimeBasedTestRunData timeBasedTestRunData) {
		this.timeBasedTestRunData = timeBasedTestRunData;
	}

	/**
	 * @return the isElapsed
	 */
	public boolean isElapsed() {
		return isElapsed;
	}

	/**
	 * @param isElapsed the isElapsed to set
	 */
	public void setElapsed(boolean isElapsed) {
		this.isElapsed = isElapsed;
	}

	/**
	 * @return the isAggTimePeriod
	 */
	public boolean isAggTimePeriod() {
		return isAggTimePeriod;
	}

	/**
	 * @param isAggTimePeriod the isAggTimePeriod to set
	 */
	public void setAggTimePeriod(boolean isAggTimePeriod) {
		this.isAggTimePeriod = isAggTimePeriod;
	}

	/**
	 * @return the viewBy
	 */
	public String getViewBy() {
		return viewBy;
	}

	/**
	 * @param viewBy the viewBy to set
	 */
	public void setViewBy(String viewBy) {
		this.viewBy = viewBy;
	}

	/**
	 * @return the viewByValue
	 */
	public int getViewByValue() {
		return viewByValue;
	}

	/**
	 * @param viewByValue the viewByValue to set
	 */
	public void setViewByValue(int viewByValue) {
		this.viewByValue = viewByValue;
	}

	/**
	 * @return the graphUniqueKeyDTOs
	 */
	public ArrayList<GraphUniqueKeyDTO> getGraphUniqueKeyDTOs() {
		return graphUniqueKeyDTOs;
	}

	/**
	 * @param graphUniqueKeyDTOs the graphUniqueKeyDTOs to set
	 */
	public void setGraphUniqueKeyDTOs(ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOs) {
		this.graphUniqueKeyDTOs = graphUniqueKeyDTOs;
	}

	/**
	 * @return the panelDataInfo
	 */
	public PanelDataInfo getPanelDataInfo() {
		return panelDataInfo;
	}

	/**
	 * @param panelDataInfo the panelDataInfo to set
	 */
	public void setPanelDataInfo(PanelDataInfo panelDataInfo) {
		this.panelDataInfo = panelDataInfo;
	}

	/**
	 * @return the arrPercentileDataDTO
	 */
	public PercentileDataDTO[] getArrPercentileDataDTO() {
		return arrPercentileDataDTO;
	}

	/**
	 * @param arrPercentileDataDTO the arrPercentileDataDTO to set
	 */
	public void setArrPercentileDataDTO(PercentileDataDTO[] arrPercentileDataDTO) {
		this.arrPercentileDataDTO = arrPercentileDataDTO;
	}

	
	/**
	 * @return the parsedFormula
	 */
	public HashMap<String, String> getParsedFormula () {
		// Returns the live map; entries put by callers change this request.
		return parsedFormula;
	}

	/**
	 * @param parsedFormula the parsedFormula to set
	 */
	public void setParsedFormula (HashMap<String, String> parsedFormula) {
		this.parsedFormula = parsedFormula;
	}

	/**
	 * @return the isDiscontinued
	 */
	public boolean isDiscontinued() {
		return isDiscontinued;
	}

	/**
	 * @param isDiscontinued the isDiscontinued to set
	 */
	public void setDiscontinued(boolean isDiscontinued) {
		this.isDiscontinued = isDiscontinued;
	}

	/**
	 * @return the privilages
	 */
	public HashMap<String, Integer> getPrivilages() {
		return privilages;
	}

	/**
	 * @param privilages the privilages to set
	 */
	public void setPrivilages(HashMap<String, Integer> privilages) {
		this.privilages = privilages;
	}

	/**
	 * @return the excelReportView
	 */
	public String getExcelReportView() {
		return excelReportView;
	}

	/**
	 * @param excelReportView the excelReportView to set
	 */
	public void setExcelReportView(String excelReportView) {
		this.excelReportView = excelReportView;
	}

	/**
	 * @return the showDayWiseDataInWeeklyReport
	 */
	public boolean isShowDayWiseDataInWeeklyReport() {
		return showDayWiseDataInWeeklyReport;
	}

	/**
	 * @param showDayWiseDataInWeeklyReport the showDayWiseDataInWeeklyReport to set
	 */
	public void setShowDayWiseDataInWeeklyReport(boolean showDayWiseDataInWeeklyReport) {
		this.showDayWiseDataInWeeklyReport = showDayWiseDataInWeeklyReport;
	}

	public String getAggTimeUnit() {
		return aggTimeUnit;
	}

	public void setAggTimeUnit(String aggTimeUnit) {
		this.aggTimeUnit = aggTimeUnit;
	}

	public int getAggTimeVal() {
		return aggTimeVal;
	}

	public void setAggTimeVal(int aggTimeVal) {
		this.aggTimeVal = aggTimeVal;
	}
	
	
}
