package pac1.Bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import pac1.Bean.GraphName.GraphNames;

/**
 * Turns the "Rule" lines of a check profile into one CheckRuleInstance per rule, graph line and
 * common vector, evaluates them against a list of test runs and serializes the results. The graph
 * key lists grow on every createCheckRuleArray call, because nothing here clears them.
 */
public class CheckProfileEvaluator
{
  /**
   * Field positions in a pipe-split rule line. Positions 0 and 10 to 14 are not read here.
   */
  private static byte RULE_ID_INDEX = 1;
  private static byte RULE_NAME_INDEX = 2;
  private static byte RULE_TYPE_INDEX = 3;
  private static byte GRAPH_DEFINITION_INDEX = 4;
  private static byte PERCENTAGE_CHANGE_INDEX = 5;
  private static byte EXPECTED_RESULT_INDEX = 6;
  private static byte STATE_INDEX = 7;
  private static byte LAST_UPDATED_BY_INDEX = 8;
  private static byte LAST_UPDATED_ON_INDEX = 9;
  private static byte RULE_DESC_INDEX = 15;
  private static byte PRODUCTION_VALUE_INDEX = 16;
  private static byte STRESS_VALUE_INDEX = 17;

  private static int debugLevel = 0;
  private static String className = "CheckProfileEvaluator";

  private int testRunNum = -1;

  private GraphNames currentGraphNamesObj = null;

  private ArrayList<HashMap<String, TestRunDataObject>> expressionData = new ArrayList<HashMap<String, TestRunDataObject>>();

  private TransactionStatus transStatus;
  private boolean isNDE = false;

  private String selectedProfile = "";
  private String username = "";
  TestAssetUtility testAssetUtil = new TestAssetUtility();
  ArrayList<GraphUniqueKeyDTO> curGrpahDto    = new ArrayList<GraphUniqueKeyDTO>();
  ArrayList<GraphUniqueKeyDTO> percentileGrpahDto    = new ArrayList<GraphUniqueKeyDTO>();

  private class OuterAttribute
  {
    String attribute;
    String attributeKey;
    ArrayList<InnerObjectNew> arrInnerObjects;
    public ArrayList<InnerObjectNew> getArrInnerObjects()
    {
      return arrInnerObjects;
    }
    public String getAttributeKey()
    {
      return attributeKey;
    }
    public void setAttributeKey(String attributeKey)
    {
      this.attributeKey = attributeKey;
    }
    public void setArrInnerObjects(ArrayList<InnerObjectNew> arrInnerObjects)
    {
      this.arrInnerObjects = arrInnerObjects;
    }
    public String getAttribute()
    {
      return attribute;
    }
    public void setAttribute(String attribute)
    {
      this.attribute = attribute;
    }
    @Override
    public String toString()
    {
      return "OuterAttribute [attribute=" + attribute + ", attributeKey=" + attributeKey + ", arrInnerObjects=" + arrInnerObjects + "]";
    }

  }
  private class VectExp
  {
    String expression;
    String strVecName;

    public String getExpression()
    {
      return expression;
    }

    public void setExpression(String expression)
    {
      this.expression = expression;
    }

    public String getStrVecName()
    {
      return strVecName;
    }

    public void setStrVecName(String strVecName)
    {
      this.strVecName = strVecName;
    }
  }

  /** Create check rule Array */
  public  ArrayList<CheckRuleInstance> createCheckRuleArray(String strProfileName)
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "createCheckRuleArray", "", "", "Method Called, profileName = " + strProfileName);

      // For "proj/sub/prof", strPath becomes "proj/sub" and the profile name becomes "prof". With
      // no "/", the whole string is the name and the path stays default/default.
      int lastIndex = strProfileName.lastIndexOf("/");

      String strPath = "default/default";
      if (lastIndex != -1)
        strPath = strProfileName.substring(0, lastIndex);
      strProfileName = strProfileName.substring(lastIndex + 1);
      String strCheckProfileName = getCheckProfilePathWithProjectSubProject(strPath) + "/" + strProfileName;

      if(debugLevel > 0)
        Log.debugLogAlways(className, "createCheckRuleArray", "", "", "Method Called. projectSubproject = " +strPath+ ", profileName = " + strProfileName+ ", profilePath = " + strCheckProfileName);

      BufferedReader br = new BufferedReader(new FileReader(strCheckProfileName));

      String line = "";
      //ArrayList of CheckRuleInstance
      ArrayList<CheckRuleInstance> arrRuleList = new ArrayList<CheckRuleInstance>();

      //reading check profile line by line
      while ((line = br.readLine()) != null)
      {
        // Only lines whose trimmed text starts with "Rule" get past this check.
        if (!line.trim().startsWith("Rule") || line.startsWith("#") || line.startsWith("//") || line.length() == 0)
          continue;

        //validate the line
        checkRule(line);

        if(debugLevel > 0)
          Log.debugLogAlways(className, "createCheckRuleArray", "", "", "line = " + line);

        //split this line by '|'
        String[] arrSpecificRule = convertStringToArrayByPipeSeparator(line);

        //skip rules whose state is "No"
        if (arrSpecificRule[STATE_INDEX].equals("No"))
        {
          continue;
        }

        try
        {//converting the graph definition of the rule to array
          String[] arrTempRuleLine = convertStringToArray(arrSpecificRule[GRAPH_DEFINITION_INDEX]);
          if(arrTempRuleLine == null || arrTempRuleLine.length == 0)
          {
            Log.errorLog(className, "createCheckRuleArray", "", "", "arrTempRuleLine is null or zero length for string = " + arrSpecificRule[GRAPH_DEFINITION_INDEX]);
            continue;
          }
          for (int i = 0; i < arrTempRuleLine.length; i++)
          {
            String ruleLine = arrTempRuleLine[i];

            if(debugLevel > 0)
              Log.debugLogAlways(className, "createCheckRuleArray", "", "", "ruleLine = " + ruleLine);

            InnerObject innerObject                      = replaceExpression(ruleLine);
            InnerObject commonInnerObj                   = retainCommonGraphValues(innerObject);
            String   replacedExpression                  = commonInnerObj.getExpression();
            OuterAttribute outerAttribute                = commonInnerObj.getOuterAttribute();

            if(debugLevel > 0)
              Log.debugLogAlways(className, "createCheckRuleArray", "", "", "replacedExpression = " + replacedExpression);

            HashMap<String, InnerObjectNew> hdObjectAndInnerObj = commonInnerObj.getGraphsMap();
            ArrayList<String> commonStrVectName         = commonInnerObj.getCommonStrVecName();

            Set<String> keySet = hdObjectAndInnerObj.keySet();

            // One rule instance is built per common vector name. An empty name list adds nothing
            // for this graph line.
            for(int index = 0; index < commonStrVectName.size(); index++)
            {
              HashMap<String, TestRunDataObject> expressionDataTemp = new HashMap<String, TestRunDataObject>();
              //create check rule instance object
              CheckRuleInstance checkRuleInstance = new CheckRuleInstance();
              //VectExp will give vector name and graph definition
              VectExp vectExp = new VectExp();

              // A fresh iterator is created for each vector because every vector walks all graph
              // keys again.
              Iterator iterator = keySet.iterator();

              // Restarts from the unreplaced expression so that each vector gets its own
              // substitutions.
              String exp = replacedExpression;
              if(outerAttribute.getAttribute() != null)
              {
                //replacedExpression have A1 and attribute have Min and hdObjectAndInnerObj A1 & object
                exp = exp.replaceAll(outerAttribute.getAttributeKey(), outerAttribute.getAttribute());
                TestRunDataObject trdObj = new TestRunDataObject();
                trdObj.setAttribute(outerAttribute.getAttribute());
                trdObj.setOuter(true);
                // Oper 1 with outer=true marks the wrapping attribute. Its expression is the
                // attribute name plus "(". Graph entries below use oper 0.
                trdObj.setOper((byte)1);
                trdObj.setExpression(outerAttribute.getAttribute() + "(");
                expressionDataTemp.put(outerAttribute.getAttributeKey(), trdObj );
              }

              if(debugLevel > 0)
                Log.debugLogAlways(className, "createCheckRuleArray", "", "", "exp =" +exp);

              //replace each graph key in the expression with its parsed expression
              while (iterator.hasNext())
              {
                //create object for each vectors
                TestRunDataObject trdObj = new TestRunDataObject();

                String key = (String) iterator.next();
                        // vectExp is reassigned for every key, so the vector name set below comes
                        // from the last key iterated. If there are no keys, that name stays null.
                        vectExp          = replaceExpParsingMap(key, hdObjectAndInnerObj, commonStrVectName.get(index), trdObj);

                trdObj.setOper((byte)0);
                trdObj.setOuter(false);
                trdObj.setExpression(vectExp.getExpression());

                expressionDataTemp.put(key, trdObj);
                exp = exp.replaceAll(key, vectExp.getExpression());
              }

              checkRuleInstance.setVectorName(vectExp.getStrVecName());
              checkRuleInstance.setGraphDefinition(exp);
              checkRuleInstance.setExpression(innerObject.getExp());
              // A non-numeric rule ID throws, and the inner catch skips the rest of this rule.
              checkRuleInstance.setRuleId(Integer.parseInt(arrSpecificRule[RULE_ID_INDEX]));
              checkRuleInstance.setRuleName(arrSpecificRule[RULE_NAME_INDEX]);

              //RULE_TYPE_INDEX=3
              if(arrSpecificRule[RULE_TYPE_INDEX].equalsIgnoreCase("Check Rules"))
                checkRuleInstance.setRuleType((byte)0);
              else
                checkRuleInstance.setRuleType((byte)1);

              //PERCENTAGE_CHANGE_INDEX=5
              int percentChange = 0;
              try
              {
                // A non-integer percent change is logged and kept at 0.
                percentChange = Integer.parseInt(arrSpecificRule[PERCENTAGE_CHANGE_INDEX]);
              }
              catch(Exception ex)
              {
                Log.errorLog(className, "createCheckRuleArray", "", "", " Exception percentChange can not calculate as "+ arrSpecificRule[PERCENTAGE_CHANGE_INDEX]+" not an integer.");
              }
              checkRuleInstance.setPercentChange(percentChange);

              checkRuleInstance.setExpectedResult(Boolean.parseBoolean(arrSpecificRule[EXPECTED_RESULT_INDEX]));
              // Boolean.parseBoolean gives true only for "true" in any case, so a state such as
              // "Yes" is stored as false.
              checkRuleInstance.setState(Boolean.parseBoolean(arrSpecificRule[STATE_INDEX]));
              checkRuleInstance.setLastUpdatedBy(arrSpecificRule[LAST_UPDATED_BY_INDEX]);
              checkRuleInstance.setLastUpdatedOn(arrSpecificRule[LAST_UPDATED_ON_INDEX]);
              // Position 15 is read unconditionally, so a rule line needs at least 16 fields. A
              // shorter line throws here, and the inner catch drops the rest of this rule's graph
              // lines.
              checkRuleInstance.setRuleDescription(arrSpecificRule[RULE_DESC_INDEX]);

              // The second test implies the first, so both values need at least 18 fields. When
              // they are absent both default to 0. When a value is not numeric the rule is dropped
              // through the inner catch.
              if(arrSpecificRule.length > PRODUCTION_VALUE_INDEX && arrSpecificRule.length > STRESS_VALUE_INDEX)
              {
                checkRuleInstance.setProductionValue(Double.parseDouble(arrSpecificRule[PRODUCTION_VALUE_INDEX]));
                checkRuleInstance.setStressValue(Double.parseDouble(arrSpecificRule[STRESS_VALUE_INDEX]));
              }
              else
              {
                checkRuleInstance.setProductionValue(0);
                checkRuleInstance.setStressValue(0);
              }
              //take the first graph of the rule to register its unique key
              Map.Entry<String, TestRunDataObject> entry = expressionDataTemp.entrySet().iterator().next();
              String key = entry.getKey();
              TestRunDataObject trdObj = entry.getValue();
              // Unique keys are collected only when a test run number is set.
              if(testRunNum != -1)
              {
                GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(Integer.parseInt(trdObj.getStrGroupId()), Integer.parseInt(trdObj.getStrGraphId()), trdObj.getStrVecName(), currentGraphNamesObj);
                curGrpahDto.add(graphUniqueKeyDTO);
                //if percentile graph then add into percentileGrpahDto
                if(trdObj.getPercentValue() != null && !trdObj.getPercentValue().isEmpty())
                {
                  percentileGrpahDto.add(graphUniqueKeyDTO);
                }
              }

              arrRuleList.add(checkRuleInstance);
            }
          }
        }catch (Exception e)
        {
          Log.stackTraceLog(className, "createCheckRuleArray", "", "", "Error in check profile parsing - ", e);
        }
      }
      return arrRuleList;
    }catch(Exception ex)
    {
      Log.stackTraceLog(strProfileName, "createCheckRuleArray", "", "", "Exception in getting CheckRuleInstance - ", ex);
      // A failure to find or open the profile file ends here, so callers get null rather than an
      // empty list.
      return null;
    }
  }


  /**
   * projectSubProject must contain at least "project/subproject". A single segment throws on
   * strSplit[1].
   */
  private String getCheckProfilePathWithProjectSubProject(String projectSubProject)
  {
    String[] strSplit = projectSubProject.split("/");
    String project = strSplit[0];
    String subproject = strSplit[1];
    
    String strLoggedInUser = "";
    //get user profile
    if(username.equals("vendoradmin"))
      strLoggedInUser = "admin";
    else
      strLoggedInUser = username;

    String checkProfilePath = TestAssetUtility.getTAPath(strLoggedInUser, selectedProfile, project, subproject)+"checkprofile/";
    if(debugLevel > 0)
      Log.debugLogAlways(className, "getCheckProfilePathWithProjectSubProject", "", "", "CheckProfilePath = " + checkProfilePath);
    
    return checkProfilePath;
  }


  /*** Getting the value of the series operator from the graph stats ***/

  private double getValuesFromSeries(int seriesInd,String seriesOperator, String percentileValue, TestRunData tstRD,GraphStats gs)
  {
    if(debugLevel > 0)
     Log.debugLogAlways(className, "getValuesFromSeries", "", "", "method attrOper : " + seriesOperator+ ", dataIndex = " + seriesInd);
   
    int seriesOperPointer = getAttributeOperators(seriesOperator);

    if(debugLevel > 0)
      Log.debugLogAlways(className, "getValuesFromSeries", "", "", "seriesOperPointer : " + seriesOperPointer);

    switch(seriesOperPointer)
    {
      case 0: //min
        if(gs.getMinData()==0)
        {
          if(debugLevel > 0)
          Log.debugLogAlways(className, "getValuesFromSeries", "", "", " method returns 0 because gs.getMinData()  is null");
          return 0;
        }
        else
        {
          if(debugLevel > 0)
            Log.debugLogAlways(className, "getValuesFromSeries", "", "", " method.called value for gs.getMinData() : " + gs.getMinData());
          return gs.getMinData();
        }
      case 1: //max
        if(gs.getMaxData()==0)
        {
          if(debugLevel > 0)
          Log.debugLogAlways(className, "getValuesFromSeries", "", "", " method returns 0 because gs.getMaxData()  is null");
          return 0;
        }
        else
        {
          if(debugLevel > 0)
            Log.debugLogAlways(className, "getValuesFromSeries", "", "", " method.called value for gs.getMaxData() : " + gs.getMaxData());
          return gs.getMaxData();
        }
      case 2: //avg
        if(gs.getAvgData()==0)
        {
          if(debugLevel > 0)
          Log.debugLogAlways(className, "getValuesFromSeries", "", "", " method returns 0 because gs.getAvgData()  is null");
          return 0;
        }
        else
        {
          if(debugLevel > 0)
            Log.debugLogAlways(className, "getValuesFromSeries", "", "", " method.called value for gs.getAvgData() : " + gs.getAvgData());
          return gs.getAvgData();
        }
      case 3: //stddev
        if(gs.getStdDev()==0)
        {
          if(debugLevel > 0)
          Log.debugLogAlways(className, "getValuesFromSeries", "", "", " method returns 0 because gs.getStdDev()  is null");
          return 0;
        }
        else
        {
          if(debugLevel > 0)
            Log.debugLogAlways(className, "getValuesFromSeries", "", "", " method.called value for gs.getStdDev() : " + gs.getStdDev());
          return gs.getStdDev();
        }
      case 4: //SUM , not able to use this part
        return 0;
      // percentileValue is still parsed, so a null or non-integer value throws even though
      // getPercentile returns 0.
      case 5: //percentile
        return getPercentile(seriesInd,Integer.parseInt(percentileValue.trim()), tstRD);
      case 6: //median
        // Median is requested as the 50th percentile.
        return getPercentile(seriesInd,50, tstRD);
      case 7: //count
        if(gs.getCount()==0)
        {
          if(debugLevel > 0)
          Log.debugLogAlways(className, "getValuesFromSeries", "", "", " method returns 0 because gs.getCount()  is null ="+ gs.getCount());
          return 0;
        }
        else
        {
          if(debugLevel > 0)
            Log.debugLogAlways(className, "getValuesFromSeries", "", "", " method.called value for gs.getCount() : " + gs.getCount());
          return gs.getCount();
        }
    }
    return 0;
  }

  /*** calculate percentile ***/
  //percentile calculation is not supported, always returns 0
  private double getPercentile(int seriesInd, int percentile, TestRunData tstRD)
  {
    return 0;
  }

  /** Writes the check rule results of the profile to the test run's checkprofile directory **/
  public void writeCheckRuleResult(ArrayList<CheckRuleResultInstance> checkRuleResultInstance, String groupName, String profileName)
  {
    if(debugLevel > 0)
    Log.debugLogAlways(className, "writeCheckRuleResult", "", "", "profileName: "+profileName);
    try
    {
      // Output goes to <work>/webapps/logs/TR<run>/checkprofile/<group>/<profile>.result, for
      // example TR1234/checkprofile/g1/p1.result. An existing file is overwritten.
      File f = new File(Config.getWorkPath()+"/webapps/logs/TR"+testRunNum+"/checkprofile/"+groupName+"/");
      if(f.exists() == false)
      {
        // The result of mkdirs is not checked. If the directory is missing, FileOutputStream
        // throws and the catch logs it.
        f.mkdirs();
      }

      FileOutputStream fos= new FileOutputStream(Config.getWorkPath()+"/webapps/logs/TR"+testRunNum+"/checkprofile/"+groupName+"/"+profileName+".result");
      ObjectOutputStream oos= new ObjectOutputStream(fos);
      // Java serialization writes the whole list, so every element must be Serializable. Readers
      // must use ObjectInputStream.
      oos.writeObject(checkRuleResultInstance);
      oos.flush();
      oos.close();
    }catch (IOException e)
    {
      Log.stackTraceLog(className, "writeCheckRuleResult", "", "", "", e);
    }
  }

  
/** Processes the Check-Rules specified in the Check-Rule Instance **/
private ArrayList<CheckRuleResultInstance> processCheckRule(ArrayList<CheckRuleInstance> checkRuleInstance)
{
 ArrayList<Integer>               testruns                 = createTestRunList();
 ArrayList<Integer> ndTestruns = createTestRunIdxList();
 ArrayList<CheckRuleResultInstance> checkRuleResultInstance = getCheckRuleResultInstanceList(checkRuleInstance);

 // Stays -1 outside NDE mode and is passed as such to getTimeBaseTestRunData.
 int iNDETestRunIndex = -1;
 int iTestRunNumber = 0;
 int size = 0;
 if(isNDE)
  size = ndTestruns.size();
 else
  size = testruns.size();
 
 for(int j = 0; j < size; j++)
 {
  if(isNDE)
  {
    /*If its a >>> NDE mode <<<< then we need to calculate TestRunNumber from iIndex of the TR
    and we checked iTestRunNumber == -1 because in case of NDE it can  be zero*/
    iTestRunNumber = getTestRunNumber(ndTestruns.get(j));
    iNDETestRunIndex = ndTestruns.get(j);
  }
  else
    iTestRunNumber = testruns.get(j);
  
  // -1 means the run at this position is unavailable. Placeholders are filled in below instead.
  if(iTestRunNumber != -1)
  {
    if(debugLevel > 0)
      Log.debugLogAlways(className, "processCheckRule", "", "", "testruns: " + testruns.get(j));
  TimeBasedTestRunData timeBasedTestRunData = getTimeBaseTestRunData(iTestRunNumber, iNDETestRunIndex);//created for regular and ND.

   if(timeBasedTestRunData == null)
   {
     Log.errorLog(className, "processCheckRule", "", "", "timeBasedTestRunData is null for test run number : " + testRunNum);
     continue;
   }

   for (int i = 0; i < checkRuleInstance.size(); i++)
   {
     CheckRuleInstance     CRI       = checkRuleInstance.get(i);
     CheckRuleResultInstance CRRI      = checkRuleResultInstance.get(i);
     
     StringBuffer errorMsgBuilder = new StringBuffer();

     ArrayList<String> expression = evaluateExpression(decodeSpecialChar(getParsedExp(encodeSpecialChar(CRI.getGraphDefinition()))) , errorMsgBuilder);

     if(debugLevel > 0)
       Log.debugLogAlways(className, "processCheckRule", "", "", "exp: " + expression + ", errMsg: " + errorMsgBuilder);

     // When parsing fails, this rule's result fields for this run keep their initial values.
     if(expression != null && errorMsgBuilder.toString().trim().equals(""))
     {
       ResultValue result = replaceVariableAndCreateExp(expression,timeBasedTestRunData,expressionData.get(i),  CRI.getExpectedResult(), iTestRunNumber);
       if(debugLevel > 0)
        Log.debugLogAlways(className, "processCheckRule", "", "", "value: "+ result.getValue() + " valueExp: " +result.getValueExp());

       CRRI.setGraphDetails(result.getGraphsList());
       CRRI.setGgv(result.getGgv());
       
       switch(j)
       {
         case 0:
         {
           //rule passes when the result matches the expected result
           if((CRI.getExpectedResult() && result.getResult()) || (!CRI.getExpectedResult() && !result.getResult()))
             CRRI.setStatus(true);
           else
             CRRI.setStatus(false);

           CRRI.setValue(result.getValue());
           CRRI.setExpressionValue(result.getValueExp());     
           CRRI.setTransSuccPct(result.getArrSuccessPct());
           // transStatus must be set before the current run is evaluated.
           CRRI.setFailureCode(transStatus.getFailure());
           CRRI.setArrTrans(result.getTransExecution());
           break;
         }
         case 1:
         {
           CRRI.setBaseLineArr(result.getValue());
           CRRI.setExpValForbaseLine(result.getValueExp());
           CRRI.setBaseLineTR(iTestRunNumber);
           break;
         }
         case 2:
         {
           CRRI.setPreviousTestRunArr(result.getValue());
           CRRI.setExpValForPreviousTest(result.getValueExp());
           break;
         }
         case 3:
         {
           CRRI.setInitialTestRunArr(result.getValue());
           CRRI.setExpValForInitialTest(result.getValueExp());
           CRRI.setInitialTR(iTestRunNumber);
           break;
         }
         default://test runs 4, 5, 6 ...
         {
           // Trend values are appended in run order, so the first trend entry comes from position
           // 4.
           CRRI.getExpValForTrendTest().add(Double.valueOf(result.getValueExp()));
           CRRI.getTrendTestRunArr().add(result.getValue());
           break;
         }
       }
     }
   }
  }
  else// regular testRunNumber == -1
  {
    // Each missing comparison run gets -1.0 for the expression value and one -1.0 per graph
    // detail. The current run and trend positions get nothing. Case 3 has no break but is the last
    // case, so there is no fall-through.
    for (int i = 0; i < checkRuleInstance.size(); i++)
    {
      CheckRuleResultInstance CRRI = checkRuleResultInstance.get(i);
      ArrayList<Double> arrayList = new ArrayList<Double>();

      Double d = -1.0d;
      for(int k = 0; k < CRRI.getGraphDetails().size(); k++)
      {
        arrayList.add(d);
      }
      
      switch(j)
      {
        case 1:
        {
          CRRI.setBaseLineArr(arrayList);
          CRRI.setExpValForbaseLine(d);
          CRRI.setBaseLineTR(-1);
          break;
        }
        case 2:
        {
          CRRI.setPreviousTestRunArr(arrayList);
          CRRI.setExpValForPreviousTest(d);
          break;
        }
        case 3:
        {
          CRRI.setInitialTestRunArr(arrayList);
          CRRI.setExpValForInitialTest(d);
          CRRI.setInitialTR(-1);
        }
      }
    }
  }
 }
 return checkRuleResultInstance;
}


}
