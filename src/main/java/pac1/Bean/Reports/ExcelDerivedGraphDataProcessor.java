/*
 * Rewrites the derived-graph formulas for an Excel report into parsed form, using the graph names
 * of one test run. The constructor stores its inputs and builds a ReportDerivedExpParser that
 * carries the privileges. It then takes the given GraphNames or builds one, rewrites the formulas
 * held in the DerivedDataDTO, and fills PanelDataInfo with the time window, phase, data key, run
 * start timestamp and its own parsed formula list. Both passes share one cache of parsed results
 * keyed by raw formula, and one flag that switches on name-based parsing. Each step catches and
 * logs its own exceptions, so a failure can leave the object partly filled.
 */
package pac1.Bean.Reports;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;

import pac1.Bean.DeepCopy;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNameRequestHandler;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.ParseDerivedExp;
import pac1.Bean.Percentile.PanelDataInfo;
import pac1.Bean.ReportData;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunDataType;
import pac1.Bean.dashboard.data.DiscontinuedGraphDataHandler;
import pac1.Bean.dashboard.data.TestRunPacketCache;
import pac1.Bean.rptUtilsBean;

public class ExcelDerivedGraphDataProcessor {
	
	public static String className = "ExcelDerivedGraphDataProcessor";
	private int numTestRun = -1;
	private ReportData reportData = null;
	private GraphNames graphNames = null;
	private DerivedDataDTO derivedDataDTO = null;
	private PanelDataInfo panelDataInfo = null; //derived data info
	private TestRunDataType testRunDataTypeObj = null;
	/**
	 * When true, createGraphNames also removes the graph names of vectors deleted between
	 * startTime and lastTime, so both strings must then parse as longs.
	 */
	private boolean isDiscontinued = false;
	private HashMap<String, Integer> privilages = null;
	
	private String startTime = null;
	private String lastTime = null;
	private String phaseName = null;
	/**
	 * Set the first time a non-blank formula containing both "{" and "}" is seen, and never reset;
	 * from then on every uncached formula first goes through ParseDerivedExp.
	 */
	private boolean isFormulaWithName = false;
	 
	ReportDerivedExpParser reportDerivedExpParser = null; 
	
	/**
	 * Maps each raw formula to its parsed result across both passes and is exposed by
	 * getParsedFormulas. A stored null reads the same as a miss, so such a formula is parsed again
	 * on each call.
	 */
	HashMap<String,String> parsedFormula = new HashMap<String, String>();
	
	
	/**
	 * Passes a null packet cache and, through the next constructor, null graph names, so names are
	 * built from the run's own data.
	 */
	public ExcelDerivedGraphDataProcessor(TestRunDataType testRunDataTypeObj, String startTime, String lastTime, String phaseName, int numTestRun,
			DerivedDataDTO derivedDataDTO, PanelDataInfo panelDataInfo, boolean isDiscontinued, HashMap<String, Integer> privilages){
		this(testRunDataTypeObj, startTime, lastTime, phaseName, numTestRun, derivedDataDTO, panelDataInfo, isDiscontinued, privilages, null);
	}
	
	public ExcelDerivedGraphDataProcessor(TestRunDataType testRunDataTypeObj, String startTime, String lastTime, String phaseName, int numTestRun,
			DerivedDataDTO derivedDataDTO, PanelDataInfo panelDataInfo, boolean isDiscontinued, HashMap<String, Integer> privilages, TestRunPacketCache testRunPacketCache) {
		this(testRunDataTypeObj, startTime, lastTime, phaseName, numTestRun, derivedDataDTO, panelDataInfo, isDiscontinued, privilages, testRunPacketCache, null);
	} 
 
	public ExcelDerivedGraphDataProcessor(TestRunDataType testRunDataTypeObj, String startTime, String lastTime, String phaseName, int numTestRun, 
			DerivedDataDTO derivedDataDTO, PanelDataInfo panelDataInfo, boolean isDiscontinued, HashMap<String, Integer> privilages, TestRunPacketCache testRunPacketCache, GraphNames graphNames) {
		super();
		final String methodName = "XLSDerivedGraphDataProcessor";
		try{
			this.startTime = startTime;
			this.lastTime = lastTime;
			this.phaseName = phaseName;
			this.testRunDataTypeObj = testRunDataTypeObj;
			this.numTestRun = numTestRun;
			this.derivedDataDTO = derivedDataDTO;
			this.panelDataInfo = panelDataInfo;
			this.isDiscontinued = isDiscontinued;
			this.privilages = privilages;
			

			reportDerivedExpParser = new ReportDerivedExpParser((byte) 1);
			// Privileges must reach the parser before any formula is parsed in the steps below.
			reportDerivedExpParser.setPrivilages(privilages);
			// Supplied graph names skip the discontinued-run lookup entirely.
			if(graphNames != null) {
				this.graphNames = graphNames;
			} else {
				createGraphNames(testRunPacketCache);
			}
			// Graph names must exist before either pass, and the DTO pass runs first so braces
			// seen there already set isFormulaWithName for the panel formulas.
			replaceDerivedExp();
			updatePanelDataInfo();
		}catch(Exception e){
			Log.stackTraceLog(className, methodName, "", "", "Exception - ",e);
		}
	}
	
	private void updatePanelDataInfo(){
		final String methodName = "updatePanelDataInfo";
		try{
			if(ModuleDebugLevel.reportLogs > 1){
				Log.debugLogAlways(className, methodName, "", "", "method called.");
			}
			// The panel is left untouched here, but the DTO formulas were already rewritten by
			// replaceDerivedExp.
			if(panelDataInfo == null){
				Log.errorLog(className, methodName, "", "", "panelDataInfo is null. This is bcs either percentile graphs are not present or report is generating for aggregate time.");
				return;
			}
			// The run start string is split on tab, space and backspace; the first two tokens are
			// joined and read as MM/dd/yy HH:mm:ss in the system time zone.
			String date_time[] = rptUtilsBean.split(Scenario.getTestRunStartTime(numTestRun) + "", "\t \t\b");

			TimeZone timeZone = ExecutionDateTime.getSystemTimeZone();
			long testRunStartTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(date_time[0] + " " + date_time[1], "MM/dd/yy HH:mm:ss", timeZone);
			
			panelDataInfo.setStartTime(startTime);
			panelDataInfo.setEndTime(lastTime);
			panelDataInfo.setPhaseName(phaseName);
			panelDataInfo.setTestRunDataType(testRunDataTypeObj);
			panelDataInfo.setDataKey(testRunDataTypeObj.getHMapKey());
			panelDataInfo.setTestRunStartTimeStamp(testRunStartTimeStamp);
			
			//Update Parsed Derived Grapname, 
			ArrayList<String> derivedFormula = panelDataInfo.getDerivedExpList();
			
			ArrayList<String> arrDerivedGraphFormula = new ArrayList<String>();
			String tempDerivedFormula;
			if(derivedFormula != null){
				for(int i=0;i<derivedFormula.size();i++){
					String formula = derivedFormula.get(i);
					
					// A formula without the brace check passing does not clear the flag; only a
					// later match can set it.
					if(!isFormulaWithName && formula != null && !formula.trim().equals("") && formula.contains("{") && formula.contains("}")){
						isFormulaWithName = true;
					}
					tempDerivedFormula = getParsedDerivedFormula(formula);
					// Failed parses are dropped, so the new list can be shorter than the input and
					// later indexes shift.
					if(tempDerivedFormula != null){
						arrDerivedGraphFormula.add(tempDerivedFormula);
					}
				}
			}
			// The panel's list is replaced by the new one rather than edited in place.
			panelDataInfo.setDerivedExpList(arrDerivedGraphFormula);
			
		}catch(Exception e){
			Log.stackTraceLog(className, methodName, "", "", "Exception - ",e);
		}
	}
	
	private void replaceDerivedExp(){
		final String methodName = "replaceDerivedExp";
		try{
			String arrDerivedGraphFormula[] = derivedDataDTO.getArrDerivedGraphFormula();
			
			//Replace Parsed derived formula
			String tempDerivedFormula;
			// A null array throws here; the exception is logged and the DTO keeps its formulas
			// unchanged.
			for(int i=0;i<arrDerivedGraphFormula.length;i++){
				String formula = arrDerivedGraphFormula[i];
				
				if(!isFormulaWithName && formula != null && !formula.trim().equals("") && formula.contains("{") && formula.contains("}")){
					isFormulaWithName = true;
				}
				//get parsed derived formula 
				tempDerivedFormula = getParsedDerivedFormula(formula);
				// Unlike the panel pass, a failed parse keeps the original formula at its index,
				// so positions still match the DTO's other per-formula data.
				if(tempDerivedFormula != null){
					arrDerivedGraphFormula[i] = tempDerivedFormula;
				} 
			}
			
			derivedDataDTO.setArrDerivedGraphFormula(arrDerivedGraphFormula);
			
		}catch(Exception e){
			Log.stackTraceLog(className, methodName, "", "", "Exception - ",e);
		}
	}
	
	private void createGraphNames(TestRunPacketCache testRunPacketCache){
		final String methodName = "createGraphNames";
		try{
			//get graphName Object
			if(ModuleDebugLevel.reportLogs > 1){
				Log.debugLogAlways(className, methodName, "", "", "PhaseName : "+phaseName+" , endDateTime : "+lastTime);
			}
			
			// Names come from the latest partition of the run, read through the optional packet
			// cache.
			DiscontinuedGraphDataHandler discontinuedGraphDataHandler = new DiscontinuedGraphDataHandler(numTestRun, testRunPacketCache);
			graphNames = discontinuedGraphDataHandler.getLastestPartitionGraphNamesObject();
			GraphNames deletedGraphNames = null; 
			//if run was Discontinued run then apply diff with deleted graph names
			if(isDiscontinued) {
				// A non-numeric startTime or lastTime throws here, and graphNames stays the
				// latest-partition object.
				deletedGraphNames = discontinuedGraphDataHandler.getGraphNamesObjectForDeletedVectors(Long.parseLong(startTime), Long.parseLong(lastTime));
			}
			
			if(deletedGraphNames != null){
				Log.debugLogAlways(className, "getGraphNameObjFromCache", "", "", "Applying diff for Discontinued graphs...");
				// The diff result replaces graphNames; when no deleted names are found, the
				// latest-partition names are used as they are.
				graphNames = GraphNameRequestHandler.applyDiff(2, graphNames,DeepCopy.copy(deletedGraphNames,"deletedGraphNames"),true);
			}
		}catch(Exception e){
			Log.stackTraceLog(className, methodName, "", "", "Exception - ",e);
		}
	}
	
	private String getParsedDerivedFormula(String formula){
 		final String methodName = "getParsedDerivedFormula";
		try{
			String tempDerivedFormula;
			// The lookup uses the untrimmed formula, so formulas that differ only in spacing are
			// parsed and cached separately.
			tempDerivedFormula = parsedFormula.get(formula);
			
			if(tempDerivedFormula != null){
				return tempDerivedFormula;
			}else {
				// The original text is kept as the cache key because formula may be replaced by
				// the name-resolved form below.
				String backupFormula = formula;
				
				if(isFormulaWithName){
					StringBuffer lastExceptionMsg = new StringBuffer();
					// The formula is trimmed, and only the first element of the returned list is
					// used for the second parse.
					ArrayList formulaList = ParseDerivedExp.getParsedDerivedExpList(formula.trim(), lastExceptionMsg, graphNames, true);
					formula = (String) formulaList.get(0);
				}
				
				// The result is cached even when null; for example, a formula that parses to null
				// is looked up, missed and parsed again on the next call.
				tempDerivedFormula = reportDerivedExpParser.parseDerivedExp(formula, graphNames, false);
				parsedFormula.put(backupFormula, tempDerivedFormula);
			}
			return tempDerivedFormula;
		}catch(Exception e){
			Log.stackTraceLog(className, methodName, "", "", "Exception - ",e);
		}
		// Reached only after an exception, such as a null formula while isFormulaWithName is set;
		// callers treat null as failure.
		return null;
	}
	
	public int getNumTestRun() {
		return numTestRun;
	}

	public void setNumTestRun(int numTestRun) {
		this.numTestRun = numTestRun;
	}

	public ReportData getReportData() {
		return reportData;
	}

	public void setReportData(ReportData reportData) {
		this.reportData = reportData;
	}

	public GraphNames getGraphNames() {
		return graphNames;
	}

	public void setGraphNames(GraphNames graphNames) {
		this.graphNames = graphNames;
	}

	public DerivedDataDTO getDerivedDataDTO() {
		return derivedDataDTO;
	}

	public void setDerivedDataDTO(DerivedDataDTO derivedDataDTO) {
		this.derivedDataDTO = derivedDataDTO;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getLastTime() {
		return lastTime;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	public String getPhaseName() {
		return phaseName;
	}

	public void setPhaseName(String phaseName) {
		this.phaseName = phaseName;
	}

	public PanelDataInfo getPanelDataInfo() {
		return panelDataInfo;
	}

	public void setPanelDataInfo(PanelDataInfo panelDataInfo) {
		this.panelDataInfo = panelDataInfo;
	}

	/**
	 * Returns the live cache, so changes by a caller affect later lookups.
	 */
	public HashMap<String, String> getParsedFormulas() {
		return parsedFormula;
	}

	public HashMap<String, Integer> getPrivilages() {
		return privilages;
	}

	public void setPrivilages(HashMap<String, Integer> privilages) {
		this.privilages = privilages;
	}
	
	
	
	

}
