package pac1.Bean;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

public class CheckProfileEvaluator {

  private static int debugLevel = 0;
  private static String className = "CheckProfileEvaluator";
  
  private int testRunNum = -1;
  private int baseLineTestRunNum = -1;
  private String checkStatusFile = "";
  private String selectedProfile = "";
  private String username = "";
  
  TestAssetUtility testAssetUtil = new TestAssetUtility();
  
  private LinkedHashMap<Integer, String> getTestRunNumListBetweenCurrentAndBaseline() {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "getTestRunNumListBetweenCurrentAndBaseline", "", "", "method called");
    
    LinkedHashMap<Integer, String> testRunList = new LinkedHashMap<Integer, String>();
    
    try {
      String projSubProj = "", project = "", subProject = "", testCaseName = "";
      
      project = checkStatusFile.substring(0, checkStatusFile.lastIndexOf("/"));
      
      String arr[] = project.split("/");
      project = arr[0];
      subProject = arr[1];
      testCaseName = arr[2];
      
      String un = "";
      if (this.username.equals("dorrerio"))
        un = "admin";
      else
        un = this.username;
      
      String baselineFile = testAssetUtil.getTAPath(un, this.selectedProfile, project, subProject) + "testcases/" + testCaseName + "/FilterTestRun.conf";
      
      File baseLineFile = new File(baselineFile);
      
      if (!baseLineFile.exists()) {
        
        Log.errorLog(className, "getTestRunNumListBetweenCurrentAndBaseline", "", "", "JSON Favorite  not exist in path = " + baselineFile);
        
        String scenario = Scenario.getScenarioName(this.testRunNum);
        int index = scenario.lastIndexOf("/");

        if (index > 0)
          scenario = scenario.substring(index + 1);

        String cmd = "nsu_show_test_logs", options = " -c " + scenario + " -r";

        Vector vecCmdOut = (new CmdExec()).getResultByCommand(cmd, options, 0, "netstorm", "root"); 

        if ((vecCmdOut != null) && (vecCmdOut.size() != 1)) {

          String[][] arrDataValues = rptUtilsBean.getRecFlds(vecCmdOut, "", "", "-");

          int TestRunNum;
          for (int i = 1; i < arrDataValues.length; i++) {

            TestRunNum = Integer.parseInt(arrDataValues[i][2]);
            
            if (baseLineTestRunNum == -1) {
              if (debugLevel > 1)
                Log.debugLogAlways(className, "getTestRunNumListBetweenCurrentAndBaseline", "", "", "baseLineTestRunNum " + baseLineTestRunNum + ", TestRunNum = " + testRunNum + " ,arrDataValues[i][3] = " + arrDataValues[i][3]);
              
              if (TestRunNum < testRunNum)
                testRunList.put(TestRunNum,  arrDataValues[i][3]);
            }
            else if(TestRunNum > baseLineTestRunNum && TestRunNum < testRunNum) {
              if (debugLevel > 1)
                Log.debugLogAlways(className, "getTestRunNumListBetweenCurrentAndBaseline", "", "", "TR: " + TestRunNum);
              
              testRunList.put(TestRunNum, arrDataValues[i][3]);
            }
          }

          LinkedHashMap<Long, Integer> timestampTruMap = new LinkedHashMap<Long, Integer>();

          List<Integer> trNumList = new ArrayList<Integer>(testRunList.keySet());
          List<Long> timeStampList = new ArrayList<Long>();

          long timestamp;
          String startTs; 

          int length = trNumList.size();
          for (int i = 0; i < length; i++) {

            startTs = Scenario.getTestRunStartTime(trNumList.get(i));
            timestamp = ExecutionDateTime.convertFormattedDateToMilliscond(startTs, "MM/dd/yy HH:mm:ss", null);

            timestampTruMap.put(timestamp, trNumList.get(i));
            timeStampList.add(timestamp);
          }

          Collections.sort(timeStampList);
          Collections.reverse(timeStampList);

          LinkedHashMap<Integer, String> tempTestRunList = new LinkedHashMap<Integer, String>();

          length = timeStampList.size(); 
          int newSize = 10;
          int size = (newSize < length) ? newSize : length;

          for (int i = size-1; i >= 0; i--)
            tempTestRunList.put(timestampTruMap.get(timeStampList.get(i)), testRunList.get(timestampTruMap.get(timeStampList.get(i))));

          return tempTestRunList;
        }

        return testRunList;
      } 
      else
        testRunList = getTestRunForTrend(project, subProject, testCaseName);
    } catch(Exception e) {
      e.printStackTrace();
      Log.stackTraceLog(className, "getTestRunNumListBetweenCurrentAndBaseline", "", "", "", e);
    }
    
    if (debugLevel > 1)
      Log.debugLogAlways(className, "getTestRunNumListBetweenCurrentAndBaseline", "", "", "testRunList " + testRunList.size());
    
    return testRunList;
  }
  
  //NS Json method
  private LinkedHashMap<Integer, String> getTestRunForTrend(String project, String subProject, String testCaseName) {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "getTestRunForTrend", "", "", "method called - project = " + project + ", sub- project = " + subProject + ", test case name =" + testCaseName);
    
    try {
      
      LinkedHashMap<Integer, String> testRunList = new LinkedHashMap<Integer, String>();
      JsonArray deleteTestRun = null;
      
      String startDuration = "", endDuration = "", operationForValue = "", showLastRecord = "", filterProject = "", filterSubProject = "", scenario = "", keyword = "";
        
      String un = "";
      if (this.username.equals("dorrerio"))
        un = "admin";
      else
        un = this.username;
      
      String favoritePath = testAssetUtil.getTAPath(un, TestAssetUtility.getActiveWorkProfile(this.username), project, subProject) + "testcases/" + testCaseName + "/FilterTestRun.conf";
      
      File favorite = new File(favoritePath);
      
      if (favorite.exists()) {
      
        JsonParser parser = new JsonParser();
    
        FileReader fr = new FileReader(favoritePath);
        JsonObject jsonFavorite = parser.parse(fr).getAsJsonObject();
    
        JsonObject FilterObj = jsonFavorite.get("Filter").getAsJsonObject();
    
        JsonArray addTestRun = new JsonArray();
        deleteTestRun = new JsonArray(); 
    
        JsonElement jeValue;
        if ((jeValue = FilterObj.get("showLastRecord")) != null)
          showLastRecord = jeValue.getAsString();
      
        if ((jeValue = FilterObj.get("project")) != null)
          filterProject = jeValue.getAsString();
    
        if ((jeValue = FilterObj.get("subProject")) != null)
          filterSubProject = jeValue.getAsString();
    
        if ((jeValue = FilterObj.get("scenario")) != null)
          scenario = jeValue.getAsString();
    
        if ((jeValue = FilterObj.get("keyword")) != null)
          keyword = jeValue.getAsString();
          
        if ((jeValue = FilterObj.get("startDuration")) != null)
          startDuration = jeValue.getAsString();
          
        if ((jeValue = FilterObj.get("endDuration")) != null)
          endDuration = jeValue.getAsString();
       
        if ((jeValue = FilterObj.get("addnewitem")) != null)
          addTestRun = jeValue.getAsJsonArray();
       
        if ((jeValue = FilterObj.get("remove")) != null)
          deleteTestRun = jeValue.getAsJsonArray();
       
        String[][] arrDataValues = getFilteredTestrunOutput(showLastRecord, filterProject, filterSubProject, scenario, keyword, startDuration, endDuration);
        
        if (debugLevel > 0)
          Log.debugLogAlways(className, "getTestRunForTrend", "", "", " arrDataValues.size() = " + arrDataValues.length);
        
        for(int i = 1; i < arrDataValues.length; i++) {
          if (debugLevel > 0)
            Log.debugLogAlways(className, "getTestRunForTrend", "", "", " TestRun added in test run list = " + arrDataValues[i][2] + ", Test Name of the test run =  " + arrDataValues[i][3]);
    
          testRunList.put(Integer.parseInt(arrDataValues[i][2]), arrDataValues[i][3]);
        }
        
        if (debugLevel > 0)
          Log.debugLogAlways(className, "getTestRunForTrend", "", "", " addTestRun.size() = " + addTestRun.size() + ", deleteTestRun.size() =  " + deleteTestRun.size());
    
        for(int i = 0; i < addTestRun.size(); i++) {
          String arrStr[] = addTestRun.get(i).getAsString().split("@"); 
       
          testRunList.put(Integer.parseInt(arrStr[0]), arrStr[1]);
        }
    
        for(int i = 0; i < deleteTestRun.size(); i++) {
          if (testRunList.containsKey(deleteTestRun.get(i).getAsInt()))
            testRunList.remove(deleteTestRun.get(i).getAsInt());
        }
      }
      
      if (debugLevel > 0)
        Log.debugLogAlways(className, "getTestRunForTrend", "", "", " testRunList.size() = " + testRunList.size());
        
      return testRunList;
    } catch(Exception e) {
      e.printStackTrace();
      
      return null;
    }
  }
  
  public String[][] getFilteredTestrunOutput(String filterBy, String project, String subProject, String scenario, String keyword, String startDuration, String endDurations) {
    try {
      String arrDataValues[][];
      if(debugLevel > 0)
        Log.debugLog(className, "getFilteredTestrunOutput", "", "", "project = " + project + ", subProject = " + subProject + ", keyword = " + keyword + " , startDuration = " + startDuration + " , endDuration = " + endDurations);
 
      String duration = "", scenarioFile = "", cmd = "nsu_show_test_logs", cmdOptions = "";
      
      String projectPattern = "";
      String subProjectPattern = "";
      String scenarioPattern = "";
      String keywordPattern = "";
      String durationPattern = "";
      if(!project.equals(""))
        projectPattern = " -p " + project +"/" + subProject; 
  
      if(startDuration.trim().equals("NA") && endDurations.trim().equals("NA")) {
        duration = "NA";
      }
      else if(startDuration.trim().equals("NA") && !endDurations.trim().equals("NA")) {
        long endDuration = Long.parseLong(endDurations);
        endDuration = endDuration * 60 * 1000 ; 
        String endDurationStr = ExecutionDateTime.convertTimeToFormattedString(endDuration, ":");
             
        duration = "00:00:00" + "-" + endDurationStr;
      } else if(endDurations.trim().equals("NA") && !startDuration.trim().equals("NA")) {
       
        long startDur = Long.parseLong(startDuration);
        startDur = startDur * 60 * 1000 ;
        startDuration = ExecutionDateTime.convertTimeToFormattedString(startDur, ":");
      
        duration = startDuration + "-" + "NA";
      } else {
             
        long startDur = Long.parseLong(startDuration);
        startDur = startDur * 60 * 1000 ;
        startDuration = ExecutionDateTime.convertTimeToFormattedString(startDur, ":");
  
        long endDur = Long.parseLong(endDurations);
        endDur = endDur * 60 * 1000 ; 
        endDurations = ExecutionDateTime.convertTimeToFormattedString(endDur, ":");
    
        duration = startDuration + "-" + endDurations;
      }
        
      if(!scenario.equals(""))
        scenarioPattern = " -c " + scenario;
      

      String cmdOptOne = "", cmdOptTwo = "", cmdOptThree = "";
      CmdExec cmdExec = new CmdExec();
  
      if(!duration.equals("NA"))
        durationPattern = " -d \"" + duration + "\" ";
  
      if(!durationPattern.equals("")) {
        cmdOptOne = projectPattern;
        cmdOptTwo = durationPattern + scenarioPattern + " -r";
  
        cmdOptions = cmdOptOne + cmdOptTwo;
      } else {
        cmdOptThree = projectPattern + " " + scenarioPattern + " -r";
  
        cmdOptions = cmdOptThree;
      }
  
      if(debugLevel > 0)
        Log.debugLog(className, "getFilteredTestrunOutput", "", "", "strCmdArgs = " + cmdOptions);
      
      Vector vecCmdOut =  cmdExec.getResultByCommand(cmd, cmdOptions, 0, "root", null);
      if(debugLevel > 0)
        Log.debugLog(className, "getFilteredTestrunOutput", "", "", "vecCmdOut = " + vecCmdOut);
  
      arrDataValues = rptUtilsBean.getRecFlds(vecCmdOut, "", "", "-");

      //Filtering testruns on the keyword
      ArrayList<String[]> filteredArrValues = new ArrayList<String[]>();
      int testRunNumFromArr; 
      if (!keyword.equals("")) {
        filteredArrValues.add(arrDataValues[0]);
        for(int i = 1; i < arrDataValues.length; i++) { 
          testRunNumFromArr = Integer.parseInt(arrDataValues[i][2]);
          File scenarioFileName = new File(Config.getWorkPath() + "/logs/TR" + testRunNumFromArr + "/" + arrDataValues[i][4] + ".conf");
          if (scenarioFileName.exists()) { 
            if(debugLevel > 0)
              Log.debugLog(className, "getFilteredTestrunOutput", "", "", "in search for keyword, = " + keyword + ", found in scenario file = " + arrDataValues[i][4]);

            if (rptUtilsBean.isKeywordAvailableInFile(scenarioFileName, keyword)) { 
              filteredArrValues.add(arrDataValues[i]);
            }
          }
        }
      }
      
      if (!filteredArrValues.isEmpty())
        arrDataValues = rptUtilsBean.convertArrayListToArray(filteredArrValues);

      //filtering last n testruns
      if (isNumeric(filterBy)) {
        LinkedHashMap<Long, String[]> timestampTruMap = new LinkedHashMap<Long, String[]>();
        
        long timestamp;
        String startTs; 

        int length = arrDataValues.length; 
        for (int i = 0; i < length; i++) {
          if (i == 0) {
            timestampTruMap.put((long) 0, arrDataValues[i]);
          } else {
            startTs = arrDataValues[i][5];
            timestamp = ExecutionDateTime.convertFormattedDateToMilliscond(startTs, "MM/dd/yy HH:mm:ss", null);

            timestampTruMap.put(timestamp, arrDataValues[i]);
          }
        }
      
        List<Long> timeStampList = new ArrayList<Long>(timestampTruMap.keySet());
        Long head = timeStampList.remove(0);

        Collections.sort(timeStampList);
        Collections.reverse(timeStampList);

        timeStampList.add(0, head);

        String[][] tempArrDataValues;
        
        int newSize = Integer.parseInt(filterBy) + 1;
        int size = (newSize < timeStampList.size()) ? newSize : timeStampList.size();
        
        if(debugLevel > 0)
          Log.debugLog(className, "getFilteredTestrunOutput", "", "", "to get last n elements, n  = " + newSize);
        
        tempArrDataValues = new String[size][];
        for (int i = 1; i < size; i++)
          tempArrDataValues[i] = timestampTruMap.get(timeStampList.get(i));

        arrDataValues = tempArrDataValues;
      }
           
      return arrDataValues;
    } catch (Exception e) {
      e.printStackTrace();
      Log.stackTraceLog(className, "getFilteredTestrunOutput", "", "", "", e);
      
      return null;
    }
  }
  
  public JsonArray getJsonFromStringArr(String arrTestRun[][], JsonArray deleteTestRun) {
    try {
      if (debugLevel > 0)
        Log.debugLog(className, "getJsonFromStringArr", "", "", "delete elements from test run list  = " + deleteTestRun);
  
      JsonArray jsonArr = new JsonArray();
      
      if (deleteTestRun.isJsonNull() || deleteTestRun.size() <= 0) {
        if (debugLevel > 0)
          Log.debugLog(className, "getJsonFromStringArr", "", "", "delete elements list is empty.");
        
        for (int i = 1; i < arrTestRun.length; i++) {
          JsonObject jsonObj = new JsonObject();
          jsonArr.add(getJsonElementValue(arrTestRun[i]));  
        }
      } else {
        // Serialize the JSONObject
        for (int i = 1; i < arrTestRun.length; i++) {
          
          boolean isToBeExcluded = false;
          for (int j = 0; j < deleteTestRun.size(); j++) {
            if (debugLevel > 0)
              Log.debugLog(className, "getJsonFromStringArr", "", "", "element to be deleted = " + deleteTestRun.get(j).getAsString());

            if (deleteTestRun.get(j).getAsString().equals(arrTestRun[i][2])) {
              isToBeExcluded = true;
    
              break;
            } 
          }
    
          if (!isToBeExcluded) { 
            JsonObject jsonObj = new JsonObject();
            jsonArr.add(getJsonElementValue(arrTestRun[i])); 
          } 
        }
      }
      
      return jsonArr;
    } catch (Exception e) {
      e.printStackTrace();
      Log.stackTraceLog(className, "getJsonFromStringArr", "", "", "", e);
      
      return null;
    }
  }

  private JsonObject getJsonElementValue(String obj[]) {
    try {
      JsonObject jsonObj = new JsonObject();
      
      JsonElement project = new JsonParser().parse(rptUtilsBean.encodeURIComponent(obj[0]));
      JsonElement subProject = new JsonParser().parse(rptUtilsBean.encodeURIComponent(obj[1]));
      JsonElement trNo = new JsonParser().parse(obj[2]);
      JsonElement testName = new JsonParser().parse(rptUtilsBean.encodeURIComponent(obj[3]));
      JsonElement scenario = new JsonParser().parse(rptUtilsBean.encodeURIComponent(obj[4]));
      JsonElement startTime = new JsonParser().parse(rptUtilsBean.encodeURIComponent(obj[5]));
      JsonElement duration = new JsonParser().parse(obj[6].replaceAll(":", "_"));
      
      jsonObj.add("project", project);
      jsonObj.add("subProject", subProject);
      jsonObj.add("trno", trNo);
      jsonObj.add("testname", testName);
      jsonObj.add("scenario", scenario);
      jsonObj.add("starttime", startTime);
      jsonObj.add("duration", duration);
      
      return jsonObj;
    } catch(Exception e) {
      e.printStackTrace();
      Log.stackTraceLog(className, "", "", "", "", e);
      
      return null;
    }
  }
}
