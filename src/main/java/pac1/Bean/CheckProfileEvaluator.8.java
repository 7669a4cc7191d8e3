package pac1.Bean;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import pac1.Bean.GraphName.GraphNames;

public class CheckProfileEvaluator {
	private static int GROUP_ID_FOR_TRANSFAILURE = 10;//failure panel
	private static int GROUP_ID_FOR_TRANSACTION = 6;
	private static int GRAPH_ID_FOR_COMPLETE = 5;//completed graph for left panel
	private static int GRAPH_ID_FOR_SUCCESS = 6;
	private static int GRAPH_ID_FOR_FAILURE_XX = 2;
	private static int GROUP_ID_FOR_TRANSACTION_STAT=102;
	private static int GRAPH_ID_FOR_COMPLTED_GRAPH=1;
	private static int debugLevel = 0;
	private static String className = "CheckProfileEvaluator";
	private int testRunNum = -1;  //current Test run number
	private int baseLineTestRunNum = -1;
	private int previousTestRunNum = -1;
	private int initialTestRunNum = -1;

	public static int CURRENT_TBTRD_INDEX = 0;
	public static int BASELINE_TBTRD_INDEX = 1;
	public static int INITIAL_TBTRD_INDEX = 2;
	public static int PREVIOUS_TBTRD_INDEX = 3;

	private String reportJSONData = null;
	
	private LinkedHashMap<Integer, String> trendTestRunNumArr = new LinkedHashMap<>();
	
	private String phaseName = "NA";
	private String startTime = "NA";
	private String endTime = "NA";
	private String checkStatusFile = "";
	private String checkStatusFileNDE = "";
	private TimeBasedTestRunData currentTBTRD = null;
	private TimeBasedTestRunData baseLineTBTRD = null;
    private TimeBasedTestRunData initialTBTRD = null;
	private TimeBasedTestRunData previousTBTRD = null;
	private GraphNames currentGraphNamesObj = null;
	private String normalThreshold = "";
	private String criticalThreshold = "";
	private String trendTR = "NA";
	private String trendDateTime = "NA";
	private String trendEnvName = "NA";
	private String ipAddress = "";
	private float failPercentage = 10;
	private int slValue = 0;
	private int failValue = 0;
	private int rangeThreshold = 0;
	private String successCol = "0";
	private String unexecutedTrans = "0";
	private String transactionCount = "0";
	
	private String serverName = "";
	private String strReleaseVersion = "";
	private ArrayList<CheckRuleResultInstance> arrListCheckRuleResultInstance = new ArrayList<CheckRuleResultInstance>();
	private String[] derivedOperator = {")+" ,")-" ,"*" ,"/", "AVG", "SUM", "&&", "||"};
	private ArrayList<HashMap<String, TestRunDataObject>> expressionData = new ArrayList<HashMap<String, TestRunDataObject>>();
	private String testNameOfCurrentTest;
	private String testNameOfBaseLine = "";
	private String serverVersion = "NA";
	private String baseLineWarVersion = "NA";
	private String releaseVersion = "NA";
	private String baseLineReleaseVersion = "NA";
	private String curEndTime = "NA";
	private boolean isNDE = false;
	private ArrayList<CheckRuleResultInstance> transactionGrp = new ArrayList<>();
	private ArrayList<CheckRuleResultInstance> vectorGrp = new ArrayList<>();
	private ArrayList<CheckRuleResultInstance> scalarGrp = new ArrayList<>();
	private ArrayList<CheckRuleResultInstance> derivedRule = new ArrayList<>();
	// Format keyword value
	int cicdFormatKeyword = 0;
	private String selectedProfile = "";
	private String username = "";
	private String testCycleNo = "";
	private String testCaseId="";
	private String testSuiteName="";
	private String controllerName = ""; 
	private String baselineMSR = "";
	private String initialMSR = "";
	private String previousMSR = "";
	private String uniqueId = "";
	ArrayList<GraphUniqueKeyDTO> curGrpahDto = new ArrayList<GraphUniqueKeyDTO>();

	
	/**
	 * This method is to get the time based test run data of a test run.
	 * @param  TestRunNum - test run number (used when not in NDE mode)
	 * @param  curRtn - test run index (used in NDE mode)
	 * @return the time based test run data
	 */
	private TimeBasedTestRunData getTimeBaseTestRunData(int TestRunNum, int curRtn) {
		try{
			ReportData reportDataObj = null;
			TimeBasedTestRunData curTBTRD = null;
			//In NDE mode the data is selected by test run index
			if(isNDE){
				// In NDE mode any index other than current, baseline and initial yields the
				// previous run.
				if(curRtn == CURRENT_TBTRD_INDEX){
					curTBTRD = currentTBTRD;
				}else if(curRtn == BASELINE_TBTRD_INDEX){
					curTBTRD = baseLineTBTRD;
				}else if(curRtn == INITIAL_TBTRD_INDEX){
					curTBTRD = initialTBTRD;
				}else{
					curTBTRD = previousTBTRD;
				}
				
			}else {
				// Numbers are matched in this order, so when two runs share a number the current
				// run wins over baseline, initial and previous. An unknown number loads its data
				// afresh on every call.
				if(TestRunNum == testRunNum){
					curTBTRD = currentTBTRD;
				}else if(TestRunNum == baseLineTestRunNum){
					curTBTRD = baseLineTBTRD;
				}else if(TestRunNum == initialTestRunNum){
					curTBTRD = initialTBTRD;
				}else if(TestRunNum == previousTestRunNum){
					curTBTRD = previousTBTRD;
				}else{
					reportDataObj = new ReportData(TestRunNum);
					reportDataObj.reporting = true;
					GraphNames graphNamesObj = reportDataObj.createGraphNamesObj();
					TestRunDataType testRunDataType = new TestRunDataType(0, -1, -1, "NA", "NA", false, false);
					curTBTRD = reportDataObj.getReqTimeBasedTestRunData(true, startTime, endTime, phaseName, -1, 1, true, graphNamesObj.getInterval(), 9, "netstorm", graphNamesObj.getGraphUniqueKeyDTO(), testRunDataType);
				}
			}
			return curTBTRD;
		}catch(Exception e){
			Log.stackTraceLog(className, "getTimeBaseTestRunData", "", "", "Exception - ", e);
			// Callers get null on any failure.
			return null;
		}
	}
	
	private int getTestRunNumber(int curTbtrdIndex){
		// Any index outside 0 to 2 maps to the previous run.
		if (curTbtrdIndex == CURRENT_TBTRD_INDEX)
			return testRunNum;
		else if (curTbtrdIndex == BASELINE_TBTRD_INDEX)
			return baseLineTestRunNum;
		else if(curTbtrdIndex == INITIAL_TBTRD_INDEX)
			return initialTestRunNum;
		else
			return previousTestRunNum;
	}
	
	/**
	 * This method is to get the list of test run index.
	 * @return the test run index list.
	 */
	private ArrayList<Integer> createTestRunIdxList() {
		try{
			ArrayList<Integer> returnList = new ArrayList<Integer>();
			// The order is current, baseline, previous, initial, which differs from the index
			// values (previous is 3, initial is 2).
			returnList.add(CURRENT_TBTRD_INDEX);
			returnList.add(BASELINE_TBTRD_INDEX);
			returnList.add(PREVIOUS_TBTRD_INDEX);
			returnList.add(INITIAL_TBTRD_INDEX);
			return returnList;
		}catch(Exception e){
			Log.stackTraceLog(className, "createTestRunIdxList", "", "", "Exception - ", e);
		}
		return null;
	}
	
	/**
	 * This function will return a CheckRuleResultInstance list built from the CheckRuleInstance list
	 *
	 * @return  a list of CheckRuleResultInstance
	 * @param   arrListCheckRuleInstance
	 */
	private ArrayList<CheckRuleResultInstance> getCheckRuleResultInstanceList(ArrayList<CheckRuleInstance> arrListCheckRuleInstance) {
		if(debugLevel > 0)
			Log.debugLogAlways(className, "getCheckRuleResultInstanceList", "method called", "", "");
		
		ArrayList<CheckRuleResultInstance> arrListCheckRuleResultInstance = new ArrayList<CheckRuleResultInstance>();
		for(int i = 0; i < arrListCheckRuleInstance.size(); i++) {
			CheckRuleResultInstance checkRuleResultInstance = new CheckRuleResultInstance();
			CheckRuleInstance checkRuleInstance = arrListCheckRuleInstance.get(i);

			checkRuleResultInstance.setRuleName(checkRuleInstance.getRuleName());
			// The rule description serves as both message and display name.
			checkRuleResultInstance.setMessage(checkRuleInstance.getRuleDescription());
			checkRuleResultInstance.setVectorName(checkRuleInstance.getVectorName());
			checkRuleResultInstance.setCondition(checkRuleInstance.getGraphDefinition());
			checkRuleResultInstance.setRuleType(checkRuleInstance.getRuleType());
			checkRuleResultInstance.setDisplayName(checkRuleInstance.getRuleDescription());
			checkRuleResultInstance.setProductionVal(checkRuleInstance.getProductionValue());
			checkRuleResultInstance.setStressVal(checkRuleInstance.getStressValue());
			arrListCheckRuleResultInstance.add(checkRuleResultInstance);
		}
		return arrListCheckRuleResultInstance;
	}
	
	/**
	 * This method is to create a list of test run number
	 */
	private ArrayList<Integer> createTestRunList() {
		ArrayList<Integer> arrListTestRunNumber = new ArrayList<Integer>();
		arrListTestRunNumber.add(testRunNum);
		arrListTestRunNumber.add(baseLineTestRunNum);
		arrListTestRunNumber.add(previousTestRunNum);
		arrListTestRunNumber.add(initialTestRunNum);
		// Trend runs follow in insertion order; duplicates and unset runs (-1) are kept.
		arrListTestRunNumber.addAll(trendTestRunNumArr.keySet());
		return arrListTestRunNumber;
	}

	/**
	 * This method is to evaluate the profile's rule with respect to test suite name
	 * @param profileNameWithTestSuite
	 * @return
	 */
	private ArrayList<CheckRuleResultInstance> evaluateProfileRuleForTestSuite(String profileNameWithTestSuite) {
		if(debugLevel > 0)
			Log.debugLogAlways(className, "evaluateProfileRuleForTestSuite", "", "", "method called for profileName: "+ profileNameWithTestSuite);
		
		ArrayList<CheckRuleInstance> CheckRuleInstanceList = createCheckRuleArray(profileNameWithTestSuite);
		// Clears expression data
		expressionData.clear();
		// Called once per suite and only appends, so curGrpahDto grows by the same keys for every
		// suite evaluated.
		addingGraphsforLeftPanel();
		init(testRunNum, baseLineTestRunNum, previousTestRunNum, initialTestRunNum, phaseName, startTime, endTime);
		getPercentileData();
		ArrayList<CheckRuleResultInstance> checkRuleResultList = processCheckRule(CheckRuleInstanceList);

		// Same split as in the caller: with no "/" the path is "default/default" and the whole
		// name is the file.
		int seperatorIndex = profileNameWithTestSuite.lastIndexOf("/");
		String testSuiteFilePath="default/default";
		if(seperatorIndex>=0)
			testSuiteFilePath = profileNameWithTestSuite.substring(0, seperatorIndex);
		String checkStatusFile = profileNameWithTestSuite.substring(seperatorIndex+1);

		writeCheckRuleResult(checkRuleResultList, testSuiteFilePath, checkStatusFile);

		return checkRuleResultList;
	}
	
	/**
	 * This method is to set the graphs for left panel
	 */
	public void addingGraphsforLeftPanel(){
		try{
			//Adds the completed and success graphs of the Overall transaction vector
			String[] vectHavingOverallfortrans=currentGraphNamesObj.getVectorNamesArrByGroupId(GROUP_ID_FOR_TRANSACTION);
			String overallVector="NA";
			if(vectHavingOverallfortrans!=null){
				for(int i=0; i<vectHavingOverallfortrans.length; i++){
					boolean flag=false;
					String curvector=vectHavingOverallfortrans[i];
					int countNo=0;
					// A vector with ">" is the overall one only if every part after the first is
					// "Overall", e.g. "T>Overall>Overall" but not "T>Overall>Login". Without ">"
					// it must start with "Overall". The first match wins; with none the graphs are
					// keyed on "NA".
					if(curvector.indexOf(">") != -1){
						String[] curVect=curvector.split(">");
						for(int itr=1; itr<curVect.length; itr++){
							if(curVect[itr].equals("Overall")){
								countNo++;
							}
						}
						if(countNo==curVect.length-1){
							flag=true;
						}
					}else{
						if(curvector.startsWith("Overall")){
							flag=true;
						}else{
							flag=false;
						}
					}
					if(flag==true){
						overallVector=vectHavingOverallfortrans[i];
						break;
					}
				} //for
			}
			GraphUniqueKeyDTO curGDto=new GraphUniqueKeyDTO(GROUP_ID_FOR_TRANSACTION, GRAPH_ID_FOR_COMPLETE, overallVector, currentGraphNamesObj);
			curGrpahDto.add(curGDto);
			GraphUniqueKeyDTO curGDto2=new GraphUniqueKeyDTO(GROUP_ID_FOR_TRANSACTION, GRAPH_ID_FOR_SUCCESS, overallVector, currentGraphNamesObj);
			curGrpahDto.add(curGDto2);
			
			String[] vectHavingOverall=currentGraphNamesObj.getVectorNamesArrByGroupId(GROUP_ID_FOR_TRANSFAILURE);
			if(vectHavingOverall!=null){
				for(int ii=0; ii<vectHavingOverall.length; ii++){
					boolean nameFlag=false;
					String curvect=vectHavingOverall[ii];
				    String strTrans="";
					int countHisphen=0;
					// Accepted names are those starting with "Overall", those whose middle parts
					// are all "Overall" with at least one middle part (e.g. "T>Overall>404" but
					// not "T>404"), and those with no ">". The full vector name is used as the
					// key.
					if(curvect.indexOf(">") != -1){
						if(curvect.startsWith("Overall")){
							nameFlag=true;
							strTrans=curvect.substring(curvect.lastIndexOf(">")+1, curvect.length());
						}else{
							String[] curVect=curvect.split(">");
							for(int itr=1; itr<curVect.length-1; itr++){
								if(curVect[itr].equals("Overall")){
									countHisphen++;
								}
							}
							if(countHisphen==curVect.length-2 && countHisphen>0){
								nameFlag=true;
								strTrans=curvect.substring(curvect.lastIndexOf(">")+1, curvect.length());
							}
						}
					}else{
						nameFlag=true;
						strTrans=curvect;
					}
					if(nameFlag==true){
						String curvalue = "0";
						GraphUniqueKeyDTO curGFDto=new GraphUniqueKeyDTO(GROUP_ID_FOR_TRANSFAILURE, GRAPH_ID_FOR_FAILURE_XX, curvect, currentGraphNamesObj);
						curGrpahDto.add(curGFDto);
					}
				} //for	
			}
			//Graphs for Transaction statistics
			if(currentGraphNamesObj.getGraphNameArrayByGroupId(GROUP_ID_FOR_TRANSACTION_STAT).length>0){
				String[] completedTrans=currentGraphNamesObj.getVectorNamesArrByGroupId(GROUP_ID_FOR_TRANSACTION_STAT);
				for(int mg=0; mg<completedTrans.length; mg++){
					GraphUniqueKeyDTO curGCDto=new GraphUniqueKeyDTO(GROUP_ID_FOR_TRANSACTION_STAT, GRAPH_ID_FOR_COMPLTED_GRAPH, completedTrans[mg], currentGraphNamesObj);
					curGrpahDto.add(curGCDto);
				}	
			}
	}catch(Exception e){
		// An exception here leaves the keys already appended in curGrpahDto.
		Log.errorLog(className, "addingGraphsforLeftPanel", "", "", "Exception = "+e );
	}
  }
	
	/**
	 * This method is to start processing of CheckStatusProfile in non NDE mode.
	 */
	public void evaluateCheckRulesUsingCheckStatusProfile() {
		evaluateCheckRulesUsingCheckStatusProfile(false);
	}
	
	/**
	 * This method is to start processing of CheckStatusProfile.
	 * @param  isNDE		true to evaluate the NDE check status profile
	 */
	public void evaluateCheckRulesUsingCheckStatusProfile(boolean isNDE) {
		if(debugLevel > 0)
			Log.debugLogAlways(className, "evaluteCheckRulesUsingCheckStatusProfile", "", "", "method called");
		
		try{
			if(isNDE){
				// In NDE mode the run number is replaced before its start time is looked up.
				testRunNum = getNDETest();
			}
			
			if(debugLevel > 0)
				Log.debugLogAlways(className, "evaluateCheckRulesUsingCheckStatusProfile", "", "", "testRunNum = "+ testRunNum);
			PartitionInfoUtils curPartUtils = new PartitionInfoUtils();
			String curStartTime = curPartUtils.getTestRunFirstPacketTimeStamp(testRunNum);
			if(debugLevel > 0)
				Log.debugLogAlways(className, "evaluateCheckRulesUsingCheckStatusProfile", "", "", "curStartTime = "+ curStartTime );
			// Without a first packet timestamp the method returns before this.isNDE is set, so the
			// field keeps its old value.
			if(curStartTime == null)
				return;
			
			// Must be set before the suite loop, since getTimeBaseTestRunData picks runs by index
			// or by number according to this field.
			this.isNDE = isNDE;
			if(this.isNDE){
				controllerName = rptUtilsBean.getControllerSpecificInfo();
				// An empty controller name falls back to "work".
				if(controllerName.equals(""))
					controllerName = "work";
			}
			ArrayList<String> arrCheckStatusFile = new ArrayList<String>();

			if(!isNDE){
				arrCheckStatusFile = readCheckStatusProfile(checkStatusFile);
			}else{
				arrCheckStatusFile.add(checkStatusFileNDE);
			}
			
			if(debugLevel > 0){
				Log.debugLogAlways(className, "evaluteCheckRulesUsingCheckStatusProfile", "", "", "testRunNum ="+testRunNum);
			}
			
			// Only NDE runs read the format keyword here.
			if(isNDE){
				//Added for CICD transaction stats
				setKeywordValueForReport();
			}

			ReportData ReportDatObj = new ReportData(testRunNum);
			ReportDatObj.reporting = true;
			// Must be set before the loop, because addingGraphsforLeftPanel and the grouping below
			// both read currentGraphNamesObj.
			currentGraphNamesObj = ReportDatObj.createGraphNamesObj();

			for(int i = 0; i < arrCheckStatusFile.size(); i++) {
				// "a/b/file" gives path "a/b" and file "file". With no "/" the index is -1, the
				// path falls back to "default/default" and the whole entry is the file name.
				int seperatorIndex = arrCheckStatusFile.get(i).lastIndexOf("/");
				String testSuiteFilePath="default/default";
				if(seperatorIndex!=-1)
					testSuiteFilePath = arrCheckStatusFile.get(i).substring(0, seperatorIndex);
				// This local shadows the field of the same name; the report constructor below
				// still gets the field.
				String checkStatusFile = arrCheckStatusFile.get(i).substring(seperatorIndex+1);


				String curtestSuitePath = getCheckProfilePathWithProjectSubProject(testSuiteFilePath) + "/" + checkStatusFile;
				File fullPathFile = new File(curtestSuitePath);
				// Profiles whose file does not exist are skipped without a message.
				if(!fullPathFile.exists()) 
					continue;

				ArrayList<CheckRuleResultInstance> checkRuleResultInstanceList = evaluateProfileRuleForTestSuite(arrCheckStatusFile.get(i));
				//Update the status passed from one test suite into main checkResultInstance
				arrListCheckRuleResultInstance.addAll(checkRuleResultInstanceList);
			}
			
			if(!isNDE){
				// Baseline version lookups need a baseline run other than 0 and a server name
				// other than "NA". The trim lets " NA " count as "NA".
				if(baseLineTestRunNum != 0 && (serverName != null && !serverName.trim().equals("NA"))){
					baseLineWarVersion = executeMethodBaseLine(baseLineTestRunNum);
				}
				
				
				//For getting war version on dashboard
				if(serverName != null && !serverName.trim().equals("NA"))
					serverVersion = executeCommand();
				else
					serverVersion = "NA";
			
				//get Release version form dashboard
				if(strReleaseVersion != null && !strReleaseVersion.trim().equals("NA"))
					releaseVersion = getReleaseVersion();
				else
					releaseVersion = "NA";
				//get base line release version from baseline (current from dashboard)
				if(baseLineTestRunNum != 0 && (serverName != null && !serverName.trim().equals("NA")))
					baseLineReleaseVersion = getReleaseVersionForBaseLine(baseLineTestRunNum);
			}
			if(!isNDE)
				writeTestCaseDescription();

			HashMap<String, ArrayList<CheckRuleResultInstance>> groupGraphMap = new HashMap<String, ArrayList<CheckRuleResultInstance>>();
			// Rules are grouped only for format 0; for other formats the group lists and map are
			// passed on as they stand.
			if(cicdFormatKeyword == 0) {
				String subtype = "";

				for(int rl = 0; rl < arrListCheckRuleResultInstance.size(); rl++){ 
					String condition = arrListCheckRuleResultInstance.get(rl).getCondition();
					// Derived rules are sorted out first, so a derived condition never reaches the
					// group parsing below, even if it names group 102.
					if(checkDerivedRule(condition)){
						derivedRule.add(arrListCheckRuleResultInstance.get(rl));
					} else {
						//condition holds <groupId>.<graphId>.<subtype> inside the parentheses
						String[] splitString = condition.split("\\(")[1].split("\\)")[0].split("\\.");
						// Rules with two or fewer parts join no group, but they stay in
						// arrListCheckRuleResultInstance and still reach the report.
						if(splitString.length>2) {
							String groupId = splitString[0];
							subtype = splitString[2];

							// The group id is compared as text, so this must stay in step with
							// GROUP_ID_FOR_TRANSACTION_STAT. Group 102 is tested before the "NA"
							// subtype, so transaction statistics rules are never scalar.
							if(groupId.equals("102")){
								transactionGrp.add(arrListCheckRuleResultInstance.get(rl));
							} else if(subtype.equals("NA")) {
								scalarGrp.add(arrListCheckRuleResultInstance.get(rl));
							} else{
								String[] vectorNames = currentGraphNamesObj.getVectorNamesArrByGroupId(Integer.parseInt(groupId));
								if(debugLevel > 0)
									Log.debugLogAlways(className, "evaluateRule", "", "", "vectorNames array = " + vectorNames);

								// A vector rule whose group has no vectors in the current test run
								// is reported as scalar.
								if(vectorNames==null || vectorNames.length == 0){ 
									scalarGrp.add(arrListCheckRuleResultInstance.get(rl));
								} else {

									
									vectorGrp.add(arrListCheckRuleResultInstance.get(rl));
									String groupName = currentGraphNamesObj.getGroupNameByGroupId(Integer.parseInt(groupId));

									CheckRuleResultInstance curCheckRuleResultInstance = arrListCheckRuleResultInstance.get(rl);
									ArrayList<CheckRuleResultInstance> graphElements = new ArrayList<>();
									// Net effect of the three branches: one list per group name,
									// with rules appended in order of arrival.
									if(groupGraphMap.isEmpty()) {
										graphElements.add(curCheckRuleResultInstance);
										groupGraphMap.put(groupName, graphElements);
									} else if(groupGraphMap.containsKey(groupName)) {
										groupGraphMap.get(groupName).add(curCheckRuleResultInstance);
									} else {
										graphElements.add(curCheckRuleResultInstance);
										groupGraphMap.put(groupName, graphElements);
									}
								}						
							}
						}
					}
				}
				
			}
			
			// normalThreshold and criticalThreshold start as "" and must be set to numbers first.
			// Otherwise parseFloat throws and the catch ends the method with no report.
			CheckProfileHTML checkProfileHTMLObj = new CheckProfileHTML(testRunNum + "", baseLineTestRunNum + "", initialTestRunNum+ "", previousTestRunNum + "", checkStatusFile + "", Float.parseFloat(normalThreshold),
					Float.parseFloat(criticalThreshold), failPercentage, ipAddress, arrListCheckRuleResultInstance, trendTestRunNumArr, testNameOfCurrentTest, testNameOfBaseLine, slValue, rangeThreshold, failValue, successCol, serverVersion, baseLineWarVersion, releaseVersion, baseLineReleaseVersion, trendTR, trendDateTime, trendEnvName, curStartTime, curEndTime, checkStatusFileNDE, currentTBTRD, baseLineTBTRD, transactionGrp, groupGraphMap,
					scalarGrp,derivedRule, cicdFormatKeyword, unexecutedTrans, transactionCount, testCaseId, testCycleNo, testSuiteName, controllerName, baselineMSR, initialMSR, previousMSR, initialTBTRD, previousTBTRD, username, selectedProfile, isNDE, uniqueId);
			
			reportJSONData = checkProfileHTMLObj.getJSONReportData();
			String status = checkProfileHTMLObj.getExitStaus();

			Log.debugLogAlways(className, "evaluteCheckRulesUsingCheckStatusProfile", "", "", "status = " + status );
			System.out.println(checkProfileHTMLObj.getHtmlLink());
		} catch(Exception e){
			e.printStackTrace();
			Log.stackTraceLog(className, "evaluteCheckRulesUsingCheckStatusProfile", "", "", "Exception - ",e);
		}
	}
	
	private boolean checkDerivedRule(String ruleText){
		if(debugLevel > 0)
			Log.debugLogAlways(className, "checkDerivedRule", "", "", "Method called. rule = " + ruleText);
		// This is a plain, case-sensitive substring search. Any "*" or "/" anywhere, or "AVG"
		// inside a longer word, marks the rule as derived. A null rule text throws.
		for(int a=0;a < derivedOperator.length;a++){
			if(ruleText.contains(derivedOperator[a])){
				return true;
			}
		}
		return false;
	}

	public void setKeywordValueForReport(){
		try{
			String occurence = Config.getValue("cicd_transaction_stats");
			// A missing or empty setting means 0. A non-numeric one throws, is logged, and leaves
			// the previous value.
			if(occurence == null || occurence.length() == 0) {
				cicdFormatKeyword = 0;
			} else {
				cicdFormatKeyword = Integer.parseInt(occurence);
			}
		} catch (Exception e) {
        	Log.stackTraceLog(className, "setKeywordValueForReport", "", "", "Exception - ",e);
    	}
	}
}
