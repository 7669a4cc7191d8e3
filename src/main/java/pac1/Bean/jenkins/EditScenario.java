/*
 * Applies settings from a JSON request to a load-test scenario on disk, and optionally to its
 * check profile and baseline test run. getScenarioPath resolves the scenario file from a scenario
 * name or a test suite; in test-suite mode it also records the scenario name, check profile and
 * test case directory in fields that later steps read. updateScenarioAndCheckProfileSlA is the
 * main entry. It either passes the values to ScenarioFileUtility for a scenario.json, or rewrites
 * the keyword lines of a .conf scenario after saving a backup. The SLA and baseline updates depend
 * on that earlier path resolution. Each file that is written is then handed to chown.
 */
package pac1.Bean.jenkins;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Set;
import java.util.Vector;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.CmdExec;
import pac1.Bean.Log;
import pac1.Bean.TestAssetUtility;
import pac1.Bean.scenario.ScenarioFileUtility;

public class EditScenario {

  public static final String className = "EditScenario";
  /**
   * Raw lines of the .conf scenario as read by setScenarioAsVector, kept unchanged so the backup
   * copy holds the pre-edit content.
   */
  private Vector<String> vecOrigScenario = null;
  /**
   * Last resolved scenario file; reassigned during an update, so later writes and the ownership
   * change target whatever it holds at that point.
   */
  private String scenarioPath = null;
  /**
   * Set only by getScenarioPath in test-suite mode; otherwise keeps this empty string, and
   * updateBaselineTR builds its file path from it.
   */
  private String testCaseDirPath = "";
  private ScenarioFileUtility scenFileUtil = new ScenarioFileUtility();
  /**
   * Scenario as "project/subproject/name"; filled from SCENARIO_NAME in test-suite mode, otherwise
   * built by the update method only when still null or empty.
   */
  private String scnarioName;
  /**
   * Check profile reference read from CHECK_STATUS in test-suite mode; updateCheckProfile expects
   * "project/subproject/file" and overwrites it with just the file part.
   */
  public String checkProfile;

  // Reads the scenario file into vecOrigScenario
  public boolean setScenarioAsVector(JSONObject inputJson, String userName, String workProfile, StringBuffer message){

    Log.debugLogAlways(className, "setScenarioAsVector", "", "", "method started.");
    try {
      String testMode = (String) inputJson.get(JenkinsUtilities.JSONKeys.TESTMODE.getValue());
      String scenarioName = (String) inputJson.get(JenkinsUtilities.JSONKeys.SCENARIO.getValue());

      // getScenarioPath may also set scnarioName, checkProfile and testCaseDirPath as a side
      // effect; a null return means errors were already appended to message.
      scenarioPath = getScenarioPath(testMode, (String) inputJson.get(JenkinsUtilities.JSONKeys.PROJECT.getValue()), (String) inputJson.get(JenkinsUtilities.JSONKeys.SUBPROJECT.getValue()), scenarioName, userName, workProfile, message);
      if (scenarioPath == null)
        return false;

      File fd = new File(scenarioPath);
      // A directory at the resolved path is rejected the same way as a missing file, because it
      // cannot be read line by line.
      if (!fd.exists() || fd.isDirectory()) {
        message.append("Scenario file (" + fd + ")does not exist.");
        Log.errorLog(className, "setScenarioAsVector", "", "", "Scenario file (" + fd + ")does not exist.");
        return false;
      }

      FileReader fr = new FileReader(fd);
      BufferedReader br = new BufferedReader(fr);
      String line = null;
      // Replaced on every call, so a previous read never leaks into the next update.
      vecOrigScenario = new Vector();

      while((line = br.readLine()) != null)
        vecOrigScenario.add(line);

      br.close();
      fr.close();

      return true;
    } catch (Exception e) {
      message.append("Caught Exception in reading scenario");
      Log.stackTraceLog(className, "setScenarioAsVector", "", "", "Caught Exception in reading scenario ", e);
      return false;
    }
  }

  // This method will update the scenraio
  public boolean updateScenarioAndCheckProfileSlA(JSONObject inputJson, String userName, String workProfile, StringBuffer message){

    Log.debugLogAlways(className, "updateScenarioAndCheckProfileSlA", "", "", "method started.");
    try 
    {

      // Only the seven recognised keys are copied; these are the values handed to the JSON
      // scenario updater, while the .conf path reads the request directly.
      HashMap keyValueHash = new HashMap();


      for(String keyword : (Set<String>) inputJson.keySet())
      {
	if( keyword.equals("VUSERS") || keyword.equals("DURATION") || keyword.equals("SERVER_HOST") || keyword.equals("DataDir") || keyword.equals("TNAME") || keyword.equals("RAMP_UP") || keyword.equals("RAMP_UP_DURATION"))
	{
	  Log.debugLog(className, "updateScenarioAndCheckProfileSlA", "", "", "Updating key = " + keyword + "|Value = " + (inputJson.get(keyword)));
	  keyValueHash.put(keyword, inputJson.get(keyword));
	}
      }

      ScenarioFileUtility scenFileUtil = new ScenarioFileUtility();
      String testMode = (String) inputJson.get(JenkinsUtilities.JSONKeys.TESTMODE.getValue());
      String scenarioName = (String) inputJson.get(JenkinsUtilities.JSONKeys.SCENARIO.getValue());
      // Resolving the path first is what fills scnarioName and checkProfile in test-suite mode, so
      // it must run before the name check below and before the SLA step.
      String      scenPath = getScenarioPath(testMode, (String) inputJson.get(JenkinsUtilities.JSONKeys.PROJECT.getValue()), 
                                                       (String) inputJson.get(JenkinsUtilities.JSONKeys.SUBPROJECT.getValue()),
			    		    	       scenarioName, userName, workProfile, message);
      if (scenPath == null)
        return false;
      // For example project "P", subproject "S", scenario "sc1" gives "P/S/sc1"; a value set by
      // test-suite resolution takes priority.
      if (this.scnarioName == null || this.scnarioName.isEmpty())
        this.scnarioName = inputJson.get(JenkinsUtilities.JSONKeys.PROJECT.getValue()) + "/" + inputJson.get(JenkinsUtilities.JSONKeys.SUBPROJECT.getValue()) + "/" + scenarioName;

      Log.debugLog(className, "getScenarioPath", "", "", "Scenario name ===> " + scenarioName);

      String[] tokenScenName = this.scnarioName.split("/");
      TestAssetUtility testUtility = new TestAssetUtility();
      // Expects exactly three "/"-separated parts; the scenario.json candidate sits under the
      // subproject's scenarios directory in a folder named after the scenario.
      scenarioPath = testUtility.getTAPath(userName, workProfile, tokenScenName[0], tokenScenName[1]) + "scenarios/" + tokenScenName[2] + "/scenario.json";

      Log.debugLog(className, "getScenarioPath", "", "", "Scenario directory ===> " + scenarioPath);

      // A scenario.json takes precedence; the line-based .conf rewrite below runs only when it is
      // absent.
      if(new File(scenarioPath).exists())//If scenarion is in json form
      {
	Log.debugLog(className, "getScenarioPath", "", "", "Scenario json exists... ");
	boolean jsonAndConfUpdateFlag = scenFileUtil.updateScenarioJsonAndConf(scenarioPath, keyValueHash, userName, workProfile);

	if(!jsonAndConfUpdateFlag)
        {
          return false;
        }

      }
      else
      {
      	// This call reassigns the scenarioPath field to the .conf file, which is the file backed
      	// up and overwritten at the end of this branch.
      	if (!setScenarioAsVector(inputJson, userName, workProfile, message))
      		return false;
      
      	Vector<String> newDataLines = new Vector<String>();
      	boolean fuTypeFlag = false;
      
      	if(vecOrigScenario == null) 
      	{
      		return false;
      	}
      
      	String dataLine;
      	int count = 0;
      	// First pass: with VUSERS present, detect percentage-mode scenarios and count SGRP lines
      	// so users can be shared among them.
      	for(int i=0 ;i < vecOrigScenario.size() ;i++){
      		dataLine = vecOrigScenario.get(i);
      		if (inputJson.get("VUSERS") != null) 
      		{
      			if (dataLine.startsWith("PROF_PCT_MODE PCT"))
      				fuTypeFlag = true;

      			if (dataLine.startsWith("SGRP"))
      				count++;
      		}  
      	}

      	Log.debugLogAlways(className, "updateScenarioAndCheckProfileSlA", "", "", "number of scripts.."+count);


      	String[] splitLine = null;
      	String dataValue = "" ;

      	// To calculate per user users users .

      	int[] perUsers = new int[count];
      	if(count > 0)
      	{
      		// VUSERS must be a decimal integer string; a non-numeric value throws and is reported
      		// through the outer catch.
      		dataValue = (String) inputJson.get("VUSERS");
      		Log.debugLogAlways(className, "updateScenarioAndCheckProfileSlA", "", "", "total users."+dataValue);
      		int vusers = Integer.parseInt(dataValue);
      		int perScriptUser =  vusers / count;
      		int reminderCnt = vusers % count;

      		Log.debugLogAlways(className, "updateScenarioAndCheckProfileSlA", "", "", "quotient = " + perScriptUser + ", reminder = " + reminderCnt);
      		if(count == 1)
      		{
      			perUsers[0] = vusers;
      			Log.debugLogAlways(className, "updateScenarioAndCheckProfileSlA", "", "", "number of scripts 1 = " + perUsers[0]);
      		}
      		else
      		{
      			// Uneven split: the remainder goes to the last SGRP. For 10 users over 3 groups
      			// the quotient is 3 and the remainder 1, so the array becomes 3, 3, 4; with no
      			// remainder every group gets the quotient.
      			if(reminderCnt > 0)
      			{
      				count = count - 1;
      			}
      			for(int i = 0; i < count; i++)
      			{
      				perUsers[i] = perScriptUser;
      				Log.debugLogAlways(className, "updateScenarioAndCheckProfileSlA", "", "", "inside fofr loop = " + perUsers[i]);
      			}

      			if(reminderCnt > 0)
      			{
      				perUsers[count] = perScriptUser + reminderCnt;
      			}
      		}
      	}

      	//modify the SGRP users count ..
      	int remainderLoop = 0;
      	// Second pass: each line is rewritten by the first rule that matches and then skips to the
      	// next line; a line matching none is copied unchanged by the final else.
      	for(int i=0 ;i < vecOrigScenario.size() ;i++){
      		dataLine = vecOrigScenario.get(i);
      		if (inputJson.get("VUSERS") != null) 
      		{
      			// In percentage mode the total user count goes on the NUM_USERS line and SGRP
      			// lines are left as they are; otherwise each SGRP gets its own share.
      			if (fuTypeFlag) 
      			{
      				dataValue = (String) inputJson.get("VUSERS");
      				if (dataLine.startsWith("NUM_USERS")) 
      				{
      					String strOfCntOfUser = (String) inputJson.get("VUSERS");
      					dataLine = "NUM_USERS" + " " + strOfCntOfUser;
      					newDataLines.add(dataLine);
      					continue;
      				}
      			}  
      			else 
      			{
      				// remainderLoop walks perUsers in the order SGRP lines appear, matching the
      				// order in which they were counted in the first pass.
      				if (dataLine.startsWith("SGRP")) 
      				{
      					splitLine = dataLine.split(" ");
      					Log.debugLogAlways(className, "updateScenarioAndCheckProfileSlA", "", "", "inside fofr loop = " + perUsers[remainderLoop]);
      					// Token 7 of a space-separated SGRP line holds the user count; shorter
      					// lines are rejoined without change.
      					if ( splitLine.length > 7)
      						splitLine[7] = String.valueOf(perUsers[remainderLoop]); // modify VUSERS count
      					String newKeyword = "";
      					for(int j=0; j < splitLine.length; j++) 
      					{
      						if(j == 0)
      							newKeyword = splitLine[j];
      						else
      							newKeyword = newKeyword + " " + splitLine[j];
      					}
      					dataLine = newKeyword;
      					newDataLines.add(dataLine);
      					remainderLoop++;
      					continue;
      				}  
      			}  
      		}  

      		if (inputJson.get("DURATION") != null) 
      		{
      			// Only SCHEDULE ALL lines mentioning DURATION are changed; token 5 is replaced
      			// with the request value as given.
      			if((dataLine.startsWith("SCHEDULE ALL")) && (dataLine.contains("DURATION")))
      			{
      				splitLine = dataLine.split(" ");
      				dataValue = (String) inputJson.get("DURATION");
      				if ( splitLine.length > 5)
      				{
      					splitLine[5] = dataValue; // modify DURATION count
      				}

      				String newKeyword = "";
      				for(int j=0; j < splitLine.length; j++) 
      				{
      					if(j == 0)
      						newKeyword = splitLine[j];
      					else
      						newKeyword = newKeyword + " " + splitLine[j];
      				}
      				dataLine = newKeyword;
      				newDataLines.add(dataLine);

      				continue;
      			}  
      		}  

      		if (inputJson.get("SERVER_HOST") != null) 
      		{
      			dataValue = (String) inputJson.get("SERVER_HOST");
      			if(dataLine.startsWith("G_SERVER_HOST"))
      			{
      				splitLine = dataLine.split(" ");

      				// A value of the form "ip-host" targets only the G_SERVER_HOST lines whose
      				// token 2 equals the ip, and puts host into token 3; a value without "-"
      				// replaces token 3 on every such line.
      				String serverHost[] = dataValue.split("-");
      				String newKeyword = null; 

      				if ( splitLine.length > 3)
      				{
      					if(serverHost.length > 1)
      					{
      						//if server ip is not same then continue
      						if(!serverHost[0].equals(splitLine[2]))
      						{
      							newDataLines.add(dataLine);
      							continue;
      						}
      						splitLine[3] = serverHost[1];
      					}
      					else
      					{
      						splitLine[3] = dataValue; // modify SERVER_HOST count
      					}

      					// The rebuilt line keeps tokens 0 to 3 plus, when more exist, only the
      					// last token; for "G_SERVER_HOST a b c d e" the result is "G_SERVER_HOST a
      					// b new e".
      					for(int j=0; j < 4; j++) 
      					{
      						if(j == 0)
      							newKeyword = splitLine[j];
      						else
      							newKeyword = newKeyword + " " + splitLine[j];
      					}

      					// Lines with four or fewer tokens fall through to the remaining rules and
      					// are normally copied unchanged.
      					if (splitLine.length > 4)
      						newKeyword += " " + splitLine[splitLine.length-1];
      					dataLine = newKeyword;
      					newDataLines.add(dataLine);
      					continue;
      				}  
      			}  
      		}  

      		if (inputJson.get("DataDir") != null) 
      		{
      			dataValue = (String) inputJson.get("DataDir");
      			if(dataLine.startsWith("G_DATADIR"))
      			{
      				splitLine = dataLine.split(" ");

      				String newKeyword = null; 

      				// Token 3 of a G_DATADIR line receives the new data directory; lines with four
      				// or fewer tokens are passed on unchanged.
      				if ( splitLine.length > 3)
      				{    
      					splitLine[3] = dataValue; // modify data dir

      					for(int j=0; j < splitLine.length; j++) 
      					{
      						if(j == 0)
      							newKeyword = splitLine[j];
      						else
      							newKeyword = newKeyword + " " + splitLine[j];
      					}

      					dataLine = newKeyword;
      					newDataLines.add(dataLine);
      					continue;
      				}
      			}
      		}

      		// The whole TNAME line is replaced with the keyword and the new value, whatever it
      		// held before.
      		if (inputJson.get("TNAME") != null && dataLine.startsWith("TNAME")) 
      		{
      			dataValue = (String) inputJson.get("TNAME");
      			dataLine ="TNAME" + " " + dataValue;
      			newDataLines.add(dataLine);
      		}  
      		else if ((inputJson.get("RAMP_UP") != null) && (dataLine.startsWith("SCHEDULE ALL")) && (dataLine.contains("RAMP_UP ALL RATE"))) // logic to update ramp up parsing
      		{
                            splitLine = dataLine.split(" ");
                            dataValue = (String) inputJson.get("RAMP_UP");
                            // RAMP_UP is "count_UNIT": for "5_MIN", token 6 becomes "5" and token
                            // 7 "M"; SEC maps to "S" and HR to "H", and any other unit keeps token
                            // 7.
                            String rampUp[] = dataValue.split("_");

                            // Nothing changes unless the value has an underscore part and the line
                            // has more than eight tokens; the line is still rejoined and kept.
                            if((rampUp.length > 1) && (splitLine.length > 8))
                            {    
                              splitLine[6] = rampUp[0]; // modify ramp up count
                              if (rampUp[1].equals("MIN"))
                                splitLine[7] = "M";
                              else if (rampUp[1].equals("SEC"))
                                splitLine[7] = "S";
                              else if (rampUp[1].equals("HR"))
                                splitLine[7] = "H";
                            }        

                            String newKeyword = "";
                            for(int j=0; j < splitLine.length; j++) 
                            {
                              if(j == 0)
                                newKeyword = splitLine[j];
                              else
                                newKeyword = newKeyword + " " + splitLine[j];
                            }
                            dataLine = newKeyword;
                            newDataLines.add(dataLine);
                }
                else
                {
                     if (inputJson.get("RAMP_UP_DURATION") != null)// logic to update ramp up parsing
                     {
               	       Log.debugLogAlways(className, "updateScenarioAndCheckProfileSlA", "", "", "FIRST CHECK ..."+inputJson.get("RAMP_UP_DURATION") + ",dataLine =" + dataLine);
                       // Only SCHEDULE ALL lines with "RAMP_UP ALL TIME" are touched; token 6
                       // takes the RAMP_UP_DURATION text as is.
                       if((dataLine.startsWith("SCHEDULE ALL")) && (dataLine.contains("RAMP_UP ALL TIME")))
               	       {
               	  	  try
               	  	  {
               	  		Log.debugLogAlways(className, "updateScenarioAndCheckProfileSlA", "", "", "inside RAMP_UP_DURATION check ...");
               	  		splitLine = dataLine.split(" ");
               	  		dataValue = (String) inputJson.get("RAMP_UP_DURATION");

               	  		// dataValue is written as it is
               	  		if((dataValue.length() > 0) && (splitLine.length > 7))
               	  		{    
               	  			splitLine[6] = dataValue; // modify ramp up count
               	  		}  

               	  		for(int j=0; j < splitLine.length; j++)
               	  		{
                                     Log.debugLogAlways(className, "updateScenarioAndCheckProfileSlA", "", "", "RAMP_UP_DURATION final =" + splitLine[j]);
               	  	        }
               	  		String newKeyword = "";
               	  		for(int j=0; j < splitLine.length; j++) 
               	  		{
               	  			if(j == 0)
               	  				newKeyword = splitLine[j];
               	  			else
               	  				newKeyword = newKeyword + " " + splitLine[j];
               	  		}

               	  		Log.debugLogAlways(className, "updateScenarioAndCheckProfileSlA", "", "", " RAMP_UP_DURATION newKeyword =" + newKeyword);
               	  		dataLine = newKeyword;
               	  		newDataLines.add(dataLine);
               	  		continue;
               	  	   }
               	  	   catch (Exception et) 
               	  	   {
                              Log.debugLogAlways(className, "updateScenarioAndCheckProfileSlA", "", "", "RAMP_UP_DURATION errorrrrrrr =" + et);
                              // A failure here stops the whole update before anything is written,
                              // so the scenario file stays unchanged.
                              message.append("Error in updating ramp up duration");
                              return false;
               	  	   }
               	       }
                     }
               	     newDataLines.add(dataLine);
                 }

              }
      
                   
              // create the backup file of original scenario file.
              createBkpScen(scenarioPath, vecOrigScenario);
      	   
              // The backup must be written before this point; FileWriter truncates the scenario
              // file, and the new lines are written with "\n" endings.
              FileWriter fw = new FileWriter(scenarioPath);
              BufferedWriter bw = new BufferedWriter(fw);
              for(String dataLine1: newDataLines) 
              {
                dataLine1 += "\n";
                bw.write(dataLine1);
              }

              bw.close();
              fw.close();
         }
      
         // Runs for both branches, so it applies to scenario.json or to the rewritten .conf,
         // whichever scenarioPath now names.
         ChangeOwnerOfFile(scenarioPath, "netstorm");
         
         //Check for SLA changes
         if(inputJson.get("SLA_CHANGES") != null){            
            // checkProfile is only filled during test-suite resolution, so SLA changes cannot be
            // applied when the scenario was named directly.
            if (checkProfile == null || checkProfile.trim().equals("")){
               message.append("Check profile is not found, so not able to update SLA values");
               Log.errorLog(className, "updateScenarioAndCheckProfileSlA", "", "", "Check profile is not found, so not able to update SLA values");
               return false;
            }
            
            if (!updateCheckProfile(inputJson, userName, workProfile, message))
              return false;
         }

      // to update Basline Test Run..
      if((inputJson.get("BASELINE_TR") != null) && (!inputJson.get("BASELINE_TR").equals(0)) && (!inputJson.get("BASELINE_TR").equals("-1")))
      {
     	   Log.debugLog(className, "updateScenarioAndCheckProfileSlA", "", "", "update the baseline test run.");
           updateBaselineTR(inputJson, message);
      }
       
      return true;
      
    } catch (Exception e) {
      message.append("Caught Exception in updating scenario");
      Log.stackTraceLog(className, "updateScenarioAndCheckProfileSlA", "", "", "Caught Exception in updating scenario ", e);
      return false;
    }
  }
  
  /**
   * Sets SLA thresholds in a check profile file. SLA_CHANGES is an array of objects mapping rule
   * name to new value; each Rule line whose name matches gets the last word of its value field
   * replaced. The original lines are backed up before the file is overwritten.
   */
  public boolean updateCheckProfile(JSONObject inputJson, String userName, String wrkldProfile, StringBuffer message) {
    try {
      Log.debugLog(className, "updateCheckProfile", "", "", "method called");

      JSONArray slaRules = (JSONArray) inputJson.get("SLA_CHANGES");
      HashMap<String, String> ruleCmpHash = new HashMap();
      for (int i = 0; i < slaRules.size(); i++) 
      {
        JSONObject slaRule = (JSONObject) slaRules.get(i);

        // Values are cast to String, so non-string SLA values throw and end in the catch; a rule
        // named twice keeps the later value.
        for(String keyword : (Set<String>) slaRule.keySet())
        {
          // rule name and rule value mapping
          ruleCmpHash.put(keyword, (String)slaRule.get(keyword));
        }
      }
      
      Log.debugLog(className, "updateCheckProfile", "", "", "Following Rule need to be updated with respective SLA value : " + ruleCmpHash);
      if (ruleCmpHash.size() == 0) {
        message.append("No SLA Rules are find in request");
        Log.errorLog(className, "updateCheckProfile", "", "", "No SLA Rules are find in request");
        return false;
      }

      // Needs at least "project/subproject"; indexes 0 and 1 are read below, so a bare file name
      // throws and is reported by the catch.
      String[] fullProPath = checkProfile.split("\\/");
      if(fullProPath.length > 2)
      {
         checkProfile = fullProPath[2];
      }

      String       checkProfPath;
      String       prjName = fullProPath[0];
      String       subPrjName = fullProPath[1];
      String       checkRuleFullPath = "";
      FileReader   fr;
      BufferedReader br;

      String tempUSer = "";

      // One specific account is mapped to admin when building the test asset path; every other
      // user maps to itself.
      if(userName.equals("dorrerio"))
      {
         tempUSer = "admin";
      }
      else
      {
         tempUSer = userName; 
      }

      // The work profile here comes from the user's active profile rather than the wrkldProfile
      // argument.
      checkProfPath = TestAssetUtility.getTAPath(tempUSer, TestAssetUtility.getActiveWorkProfile(userName), prjName, subPrjName) + "checkprofile/" + checkProfile;
      Log.debugLogAlways(className, "updateScenarioAndCheckProfileSlA", "", "", "checkRuleProfilePath =" + checkProfPath);

      File ruleFullProfile = new File(checkProfPath);
      if (!ruleFullProfile.exists()) 
      {
        message.append("Unable to find the check rule file : " + ruleFullProfile);
        Log.errorLog(className, "updateCheckProfile", "", "", "Unable to find the check rule file : " + ruleFullProfile);
        return false;
      }

      fr = new FileReader(ruleFullProfile);
      br = new BufferedReader(fr);
      String dataLine, splitLine = "";
      Vector<String> oldProfilerules = new Vector<String>();
      Vector<String> updatedProfilerules = new Vector<String>();
      while ((dataLine = br.readLine()) != null) {
        oldProfilerules.add(dataLine);
      }    
      br.close();
      fr.close();
      
      for(int i = 0; i < oldProfilerules.size(); i++){
        dataLine = oldProfilerules.get(i);
        
        if(dataLine.startsWith("Rule")){
          
          splitLine = dataLine;
          // Rule lines are "|"-separated with the rule name in field 2 and the value expression in
          // field 4; at least three fields are assumed.
          String[] ruleToken = splitLine.split("\\|");
          if(ruleCmpHash.containsKey(ruleToken[2])){
            
            if(ruleToken.length > 4){
              String[] ruleVal = ruleToken[4].split(" ");
              // The last space-separated word is the threshold: "GT 2 100" with new value "250"
              // becomes "GT 2 250"; expressions of two words or fewer are kept.
              if(ruleVal.length > 2){
                ruleVal[ruleVal.length - 1] = ruleCmpHash.get(ruleToken[2]);
              }
              String newRuleVal = "";
              
              for(int j = 0; j < ruleVal.length; j++){
                
                if(j == 0)
                  newRuleVal = ruleVal[j];
                else
                  newRuleVal = newRuleVal +" "+ ruleVal[j];
              }
              ruleToken[4] = newRuleVal;
            }
            String newKeyword = "";
            // Matched lines are rejoined with "|" even when field 4 was absent, which gives back
            // the same fields.
            for(int j = 0; j < ruleToken.length; j++){
              
              if(j == 0)
                newKeyword = ruleToken[j];
              else
                newKeyword = newKeyword +"|"+ ruleToken[j];
            }
            updatedProfilerules.add(newKeyword);
          }
          else{
            updatedProfilerules.add(dataLine);
          }
        }
        else{
          updatedProfilerules.add(dataLine);
        }
      }

      //create the backup file of check profile before updating sla values.
      createBkpScen(checkProfPath, oldProfilerules);

      // The new content fully replaces the check profile; the backup above holds the old lines.
      FileWriter fw = new FileWriter(checkProfPath);
      BufferedWriter bw = new BufferedWriter(fw);
      for(String newRuleVal: updatedProfilerules) {
        newRuleVal += "\n";
        bw.write(newRuleVal);
      }
      bw.close();
      fw.close();

      //Changing the owner of check profile to netstorm.
      ChangeOwnerOfFile(checkProfPath , "netstorm");
      return true;
      
    } catch (Exception e) {
      message.append("Caught error in update check profile");
      Log.stackTraceLog(className, "updateCheckProfile", "", "", "Caught Exception in update check profile", e);
      return false;
    }
  }
  
  /**
   * Writes the given lines beside the original with "_copy" before the extension, for example
   * "/x/sc.conf" becomes "/x/sc_copy.conf" and "a.cprof" becomes "a_copy.cprof". Returns the
   * backup path, or null after logging when writing fails. A path containing neither extension
   * makes substring throw, which also yields null.
   */
  public String createBkpScen(String scenPath, Vector<String> oldDataLines){
    
    try{
      Log.debugLog(className, "createBkpScen", "", "", "method called");
      FileReader fr = null;
      String bkpPath;
      if(scenPath.lastIndexOf(".cprof") != -1)
       bkpPath = scenPath.substring(0, scenPath.lastIndexOf(".cprof"))+"_copy.cprof";
      else
       bkpPath = scenPath.substring(0, scenPath.lastIndexOf(".conf"))+"_copy.conf";

      Log.debugLog(className, "createBkpScen", "", "", "Back up scenario file name = " + bkpPath);
      File scenario = new File(bkpPath);
      FileWriter fw = new FileWriter(scenario);
      BufferedWriter bw = new BufferedWriter(fw);
      for(String dataLine: oldDataLines) {
        dataLine += "\n";
        bw.write(dataLine);
      }
      bw.close();
      fw.close();
      
      //Changing the owner of backup file to netstorm.
      ChangeOwnerOfFile(bkpPath , "netstorm");
        
      return bkpPath;
      
    } catch (Exception e) {
      Log.stackTraceLog(className, "createBkpScen", "", "", "Caught Exception in creating backup of "+ scenPath, e);
      return null;
    }
  }

  /**
   * Runs a command through CmdExec and reads its "|"-separated output. For "testsuit" it returns
   * field 0 of the second line; otherwise it returns field 3 of the first line whose field 2
   * equals resultType. Returns null on an ERROR last line or when there is no match.
   */
  private String getCmdResult(String userName, String wrkldProfile, String cmd, String resultType) {
    Log.debugLogAlways(className, "getCmdResult", "", "", "method started.");
    // run the command and parse its result.
    CmdExec cmdExec = new CmdExec();
    Vector<String> cmdResult = null;

    cmdResult = cmdExec.getResultByCommand(userName, wrkldProfile, 0, cmd, null);
    // Only the last line is checked for an ERROR prefix; earlier lines are treated as data.
    if ((cmdResult.size() > 0) && cmdResult.lastElement().startsWith("ERROR")) {
      Log.debugLogAlways(className, "getCmdResult", "", "", "Error in getting scenario path of test suite: " + cmdResult);
      return null;
    }

    // A single line of output is never searched, so the lookup needs at least two lines.
    if (cmdResult.size() > 1) {
      for (int i = 0; i < cmdResult.size(); i++) {
        if (resultType.equals("testsuit")) {
          String data[] = cmdResult.get(1).trim().split("\\|");
          Log.debugLogAlways(className, "getCmdResult", "", "", "Case Name is going to set : "+ data[0]);
          return data[0];
        } else {
          String data1[] = cmdResult.get(i).trim().split("\\|");
          if (resultType.equals(data1[2])) {
            Log.debugLogAlways(className, "getCmdResult", "", "", "Senario path for test case: "+ resultType + "is: "+data1[3]);
            return data1[3];
          }
        }
      }
    }

    return null;
  }

  // this method return path for scenario file
  public String getScenarioPath(String testMode, String project, String subProject, String profile, String userName, String wrkldProfile, StringBuffer errorMsg) 
  {
    try {
      String      scenarioDirPath;
      Log.debugLog(className, "getScenarioPath", "", "", "method called, Test Mode = " + testMode + ", project = " + project
          + ", subProject = " + subProject + ", profile = " + profile + ", workprofile ="+wrkldProfile+", username = "+userName);
      String      scenarioFilePath = "";
      String TADir;
      // Blocks separators and "." or ".." so that project and subproject cannot step outside the
      // test asset tree; a null name passes this check.
      if (!isSinglePathElement(project) || !isSinglePathElement(subProject)) {
        errorMsg.append("Invalid project (" + project + ") or subproject (" + subProject + ") name");
        Log.errorLog(className, "getScenarioPath", "", "", "Invalid project (" + project + ") or subproject (" + subProject + ") name");
        return null;
      }
      TestAssetUtility tstAssetUtil = new TestAssetUtility();
      TADir = tstAssetUtil.getTAPath(userName, wrkldProfile, project, subProject);
      if(testMode.equals("T"))
      {
        String testCaseName = "";
        String testCaseScenario =null;
        String testCaseDirPath = null;
        File fl = null;
        String testSuitePath=null;
        // The ".conf" suffix is optional: "suite1" and "suite1.conf" both resolve to
        // testsuites/suite1.conf.
        if(!profile.endsWith(".conf"))
        {
          testSuitePath = TADir + "testsuites/" +profile + ".conf";
        }
        else {  
          testSuitePath = TADir+"testsuites/"+profile;
        }

        // Compares canonical paths so a profile such as "../x" that resolves outside testsuites is
        // refused.
        if (!isInsideDir(TADir + "testsuites/", testSuitePath)) {
          errorMsg.append("Test Suite (" + profile + ") is not valid");
          Log.errorLog(className, "getScenarioPath", "", "", "Test Suite (" + profile + ") is not valid");
          return null;
        }

        File fd = new File(testSuitePath);
        if (!fd.exists()) {
          errorMsg.append("Test Suite (" + testSuitePath + ") is not exist");
          Log.errorLog(className, "getScenarioPath", "", "", "Test Suite (" + testSuitePath + ") is not exist");
          return null;
        }

        FileReader fr = new FileReader(fd);
        BufferedReader br = new BufferedReader(fr);
        String dataLine = "", splitLine[] = null;
        while ((dataLine = br.readLine()) != null) {
          // Only the first TEST_CASE_NAME line is used; a qualified "proj/sub/case" value switches
          // TADir to that project before looking up the case.
          if (dataLine.startsWith("TEST_CASE_NAME")) {
            splitLine = dataLine.split(" ");
            if (splitLine.length > 1)
              testCaseName = splitLine[1];

            if(testCaseName.contains("/"))
            {
              String[] data = testCaseName.split("/");
              if(data.length > 2)
              {
                testCaseName = data[2];
                project = data[0];
                subProject = data[1];
                TADir = tstAssetUtil.getTAPath(userName, wrkldProfile, project, subProject);
              }
            }               
            br.close();
            fr.close();
            break;
          }
        }
        br.close();
        fr.close();
        if (testCaseName == null || testCaseName.trim().equals("")) {
          errorMsg.append("Test Case is not found for Test Suite - " + testSuitePath);
          Log.errorLog(className, "getScenarioPath", "", "", "Test Case is not found for Test Suite - " + testSuitePath);
          return null;
        }

        Log.debugLog(className, "getScenarioPath", "", "", "Test Case = " + testCaseName);
        testCaseDirPath = TADir  +"/testcases/" + testCaseName;
        this.setTestCaseDirPath(testCaseDirPath);
        fl = new File(testCaseDirPath);

        String scenName = null;
        if(fl.isDirectory())
        {
          // Scans every file in the test case folder; if several .conf files carry SCENARIO_NAME,
          // the one listed last wins, and listFiles gives no fixed order.
          File[] input = fl.listFiles();
          for(int t=0; t < input.length; t++)
          {
              if(input[t].getName().endsWith(".conf"))
              {
                fr = new FileReader(input[t]);
                br = new BufferedReader(fr);
                while((dataLine = br.readLine()) != null)
                {
                  if(dataLine.startsWith("SCENARIO_NAME"))
                  {
                    splitLine = dataLine.split(" ");
                    if (splitLine.length > 1)
                    {
                      this.scnarioName = scenName = splitLine[1];
                      testCaseScenario = splitLine[1];

                      br.close();
                      fr.close();
                      break;
                    }
                  }
                }
                br.close();
                fr.close();
              }

              // The same file later read by updateBaselineTR provides the check profile name from
              // its CHECK_STATUS line.
              if ((input[t].getName()).equalsIgnoreCase("check_status_using_profile")) {
                  fr = new FileReader(input[t]);
                  br = new BufferedReader(fr);

                  while ((dataLine = br.readLine()) != null) {
                    if(dataLine.startsWith("CHECK_STATUS"))
                    {  
                      splitLine = dataLine.split(" ");
                      if (splitLine.length > 1)
                      {
                        this.checkProfile = splitLine[1];
                        Log.debugLog(className, "getScenarioPath", "", "", "Check Profile = " + checkProfile);
                        br.close();
                        fr.close();
                        break;
                      }
                    }
                  }
                  br.close();
                  fr.close();
               }
          }
        }

        if(testCaseScenario == null || testCaseScenario.equals("")){
          errorMsg.append("Test Case is not found for Test Suite - " + testSuitePath);
          Log.errorLog(className, "getScenarioPath", "", "", "Test Case is not found for Test Suite - " + testSuitePath);
          return null;
        }

        // SCENARIO_NAME must be "project/subproject/scenario"; fewer parts throw and are reported
        // through the catch.
        String[] scenNameArr = testCaseScenario.split("/");
        scenarioFilePath = TestAssetUtility.getTAPath(userName, wrkldProfile, scenNameArr[0], scenNameArr[1])+ "scenarios/";
        scenarioDirPath = scenNameArr[2];

        String scenarioPath = scenFileUtil.getScenarioConfPath(scenarioFilePath , scenarioDirPath);

        Log.debugLog(className, "getScenarioPath", "", "", "Scenario Path is " + scenarioPath);
        return scenarioPath;
      }else{
          scenarioFilePath = TADir + "scenarios/";
          scenarioDirPath = profile;

          // Rejects scenario names that resolve outside the scenarios directory, for example names
          // holding "..".
          if (!isInsideDir(scenarioFilePath, scenarioFilePath + scenarioDirPath)) {
            errorMsg.append("Scenario (" + profile + ") is not valid");
            Log.errorLog(className, "getScenarioPath", "", "", "Scenario (" + profile + ") is not valid");
            return null;
          }
      
          String scenarioPath = scenFileUtil.getScenarioConfPath(scenarioFilePath, scenarioDirPath);
          Log.debugLog(className, "getScenarioPath", "", "", "Scenario Path is " + scenarioPath);
          return scenarioPath;
        }
    } catch (Exception e) {
      // Both errorMsg and the log get the request inputs, so a failed lookup can be traced to the
      // exact arguments.
      errorMsg.append("Error in fetching scenario file, Test Mode = " + testMode + ", project = " + project
                      + ", subProject = " + subProject  + ", profile = " + profile);

      Log.stackTraceLog(className, "getScenarioPath", "", "", "Caught exceptioh in fetching scenario file, Test Mode = " + testMode + ", project = " + project
                                                     + ", subProject = " + subProject + ", profile = " + profile , e);

      return null;
    }
  }

  /**
   * True only when the name is a single path element: "proj" passes, while "a/b", "a\\b", "." and
   * ".." fail. The final check makes sure File reports the same string as its last element.
   */
  private static boolean isSinglePathElement(String name) {
    if (name == null)
      return true;
    if (name.equals(".") || name.equals("..") || name.indexOf('/') >= 0 || name.indexOf('\\') >= 0)
      return false;
    return new File(name).getName().equals(name);
  }

  /**
   * Treats path as inside baseDir when its canonical form equals the base or starts with the base
   * plus a separator, so "/a/bc" is not taken as inside "/a/b". Symbolic links are resolved before
   * comparing.
   */
  private static boolean isInsideDir(String baseDir, String path) throws IOException {
    String base = new File(baseDir).getCanonicalPath();
    String target = new File(path).getCanonicalPath();
    return target.equals(base) || target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
  }

  /**
   * Passes the path as a separate argument to chown with a fixed owner and group, and waits for
   * the process to end. Returns false on a nonzero exit status or an exception; the outcome is not
   * checked by any caller shown.
   */
  private boolean ChangeOwnerOfFile(String filePath, String userName) {
    try {
      Log.debugLog(className, "ChangeOwnerOfFile", "", "", "method called");
      // path passed as a single argument so spaces in it are not split
      String[] owner = {"chown", "netstorm.netstorm", filePath};

      Process process = Runtime.getRuntime().exec(owner);
      int status = process.waitFor();
      if (status != 0) {
        return false;
      }  
    } catch (Exception e) {
      Log.stackTraceLog(className, "ChangeOwnerOfFile", "", "", "Exception = ", e);
      return false;
    }
    return true;
  }

  public static void main(String arg[])
  {

  }

  public String getTestCaseDirPath() {
    return testCaseDirPath;
  }

  public void setTestCaseDirPath(String testCaseDirPath) {
    this.testCaseDirPath = testCaseDirPath;
  }

  /**
   * Sets BASELINE_TESTRUN in the test case's check_status_using_profile, mapping "0" to "-1".
   * Every existing BASELINE_TESTRUN line is replaced, or one is appended when none exists.
   * Failures are only logged, and message is never written.
   */
  public void updateBaselineTR( JSONObject inputJson, StringBuffer message)
  {
     try
     {

        Log.debugLogAlways(className, "updateBaselineTR", "", "", "Json Object from response = "+inputJson.toString());
        String baselineTR = "-1";
        // The cast requires a String; when the key is missing or holds a number, the cast or the
        // equals call below throws and only a log entry results.
        baselineTR= (String) inputJson.get("BASELINE_TR");

        String directoryPath= getTestCaseDirPath();
        Log.debugLogAlways(className, "updateBaselineTR", "", "", "directory path  = "+directoryPath);
        File checkProfile = null;
        String dataLine = "";
        checkProfile = new File(directoryPath+"/"+"check_status_using_profile");

        boolean present = false;
        Vector<String> vecforTR = new Vector<String>();

      // The 0 here is the string "0"; the numeric 0 is already filtered out by the caller.
      if(baselineTR.equals("0"))// when ui send 0, it will be baselineTestRun be -1
         baselineTR = "-1";
       
      FileReader fr = new FileReader(checkProfile);
      BufferedReader br = new BufferedReader(fr);
       
      while ((dataLine = br.readLine()) != null) 
      {  
         Log.debugLogAlways(className, "updateBaselineTR", "", "", "line = " + dataLine);
         if (dataLine.startsWith("BASELINE_TESTRUN"))
         {
            vecforTR.add("BASELINE_TESTRUN "+baselineTR);
            present = true;
            continue;
         }
         else 
         {
            vecforTR.add(dataLine);
         }
      }

      // The appended line goes at the end of the file, after every line that was already there.
      if (!present)
      {
         vecforTR.add("BASELINE_TESTRUN "+baselineTR);
      }

      br.close();
      fr.close();
      Log.debugLogAlways(className, "updateBaselineTR", "", "", "vecforTR = "+vecforTR.toString());
      // Overwritten without a backup, unlike the scenario and check profile files.
      FileWriter fw = new FileWriter(directoryPath+"/"+"check_status_using_profile");
      BufferedWriter bw = new BufferedWriter(fw);
         
      for(String p: vecforTR) 
      {
         Log.debugLogAlways(className, "updateBaselineTR", "", "", "dataLine = " + p);
         p += "\n";             
         bw.write(p);
       }
       bw.close();
       fw.close();
       ChangeOwnerOfFile(directoryPath+"/"+"check_status_using_profile", "netstorm");
    }
    catch(Exception e)
    {
      Log.errorLog(className, "updateBaselineTR", "", "", "Exception - "+e);
    }
  }
}
