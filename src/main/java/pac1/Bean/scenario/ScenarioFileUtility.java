/*
 * Turns a flat scenario `.conf` file into a per-scenario directory holding a generated
 * `scenario.json`, then edits and re-converts that JSON later. `createScenarioJsonFile` drives the
 * conversion. It reads keyword names from the conf, has `getKeywordDataList` (through `FileBean`
 * and `openScenByMode`) load each keyword's records and metadata, and reshapes them into
 * configuration, scenario, scripts and schedule sections. It then writes the JSON and runs the
 * external `nsu_json_to_cav_script` converter. For later edits, `updateScenarioJsonAndConf` loads
 * the JSON into a `ScenarioJsonDTO`, patches selected values, writes it back and converts again.
 * The `userName` field is shared state: one overload of `getScenarioConfPath` sets it, and later
 * conversions and JSON writes read it.
 */
package pac1.Bean.scenario;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.FileBean;
import pac1.Bean.KeywordDefinition;
import pac1.Bean.Log;
import pac1.Bean.TestAssetUtility;
import pac1.Bean.rptUtilsBean;

/**
 * Holds no per-scenario state apart from the user name, so a single instance can serve several
 * scenarios as long as callers set the user they want before converting or writing.
 */
public class ScenarioFileUtility
{

  /**
   * Tag passed as the first argument of every log call made here.
   */
  String className = "ScenarioFileUtility";
  /**
   * Starts with a fixed default and is replaced only by the five-argument `getScenarioConfPath`.
   * The value persists for the life of the instance and is read by `createScenarioJsonFile`
   * (converter `-u` and `-s` arguments) and by `writeJSONDataInFile` (`lastModifedBy`).
   */
  String userName = "appuser";

  public ScenarioFileUtility()
  {

  }
  /**
   * Returns the `scenario.conf` path inside the scenario directory when that directory form
   * exists, and never converts.
   */
  public String getScenarioConfPath(String scenDirPath, String scenarioName)
  {
    return getScenarioConfPath(scenDirPath, scenarioName, true);
  }

  /**
   * Same lookup with no conversion; the flag chooses between the `scenario.conf` file path and the
   * bare directory path.
   */
  public String getScenarioConfPath(String scenDirPath, String scenarioName, boolean getScenarioConfPath)
  {
    return getScenarioConfPath(scenDirPath, scenarioName, getScenarioConfPath, false);
  }

  /**
   * Records the user on the instance before resolving, so a conversion triggered here runs for
   * that user, and so does any later call on this object.
   */
  public String getScenarioConfPath(String scenDirPath, String scenarioName, boolean getScenarioConfPath, boolean isConvert, String userName)
  {
    this.userName = userName;
    return getScenarioConfPath(scenDirPath, scenarioName, getScenarioConfPath, isConvert);
  }

  /**
   * Resolves a scenario to either its directory form or its flat `.conf` file, and can convert the
   * flat file on the way. Any exception gives an empty string rather than a path.
   */
  public String getScenarioConfPath(String scenDirPath, String scenarioName, boolean getScenarioConfPath, boolean isConvert)
  {
    String filePath = "";
    try {
      // Appends a slash and `.conf` only when they are missing. For example, `/a/b` and `s` give
      // `/a/b/s.conf`, and `/a/b/` with `s.conf` gives the same path.
      filePath = scenDirPath.endsWith("/") ? scenDirPath : scenDirPath + "/";
      filePath = filePath + (scenarioName.endsWith(".conf")? scenarioName : (scenarioName + ".conf"));
      Log.debugLog(className, "getScenarioConfPath", "", "", "filePath = " + filePath + ", isScenarioConf = " + getScenarioConfPath + ", isConvert = " + isConvert);
      // The directory form wins when `/a/b/s/` holds `scenario.conf` or `scenario.json`. With the
      // flag set the result is `/a/b/s/scenario.conf`, otherwise `/a/b/s/`. The cut is made at the
      // first `.conf` anywhere in the path.
      if(isScenarioConfExists(filePath))
      {
        if(getScenarioConfPath)
          filePath = filePath.substring(0, filePath.indexOf(".conf")) + "/scenario.conf";
        else
          filePath = filePath.substring(0, filePath.indexOf(".conf")) + "/";   
      }
      else if(isConvert)
      {
        Log.debugLog(className, "getScenarioConfPath", "", "", "going to convert scenario");
        // After a successful conversion the directory path with a trailing slash is returned even
        // when the caller asked for the `scenario.conf` path. A failed conversion falls through
        // and returns the flat `.conf` path.
        if(createScenarioJsonFile(filePath))
          return (scenDirPath.endsWith("/") ? scenDirPath : scenDirPath + "/") + (scenarioName.endsWith(".conf")? scenarioName.substring(0, scenarioName.indexOf(".conf")) : scenarioName) + "/";   
      }
    }
    catch(Exception e)
    {
      Log.errorLog(className, "getScenarioConfPath", "", "", "Exception = " + e.getMessage());
      return "";
    }    
    Log.debugLog(className, "getScenarioConfPath", "", "", "returning filePath = " + filePath);
    return filePath;
  }

  /**
   * Picks the hidden note file for a scenario: `.scenario.note` inside the scenario directory when
   * that exists, else a dot-prefixed `.note` file beside the flat conf.
   */
  public String getScenarioNotePath(String scenDirPath, String scenarioName)
  {
    String filePath = "";
    try {
      filePath = scenDirPath.endsWith("/") ? scenDirPath : scenDirPath +  "/";
      filePath = filePath + (scenarioName.endsWith(".conf")? scenarioName : (scenarioName + ".conf"));
      
      // For `/a/b` and `s`, the note path is `/a/b/s/.scenario.note` when the directory form
      // exists, else `/a/b/.s.note`. The fallback uses `scenarioName` and `scenDirPath` exactly as
      // passed, so a name that already ends in `.conf` keeps that suffix.
      if(isScenarioConfExists(filePath))
      {
        filePath = filePath.substring(0, filePath.indexOf(".conf")) + "/.scenario.note";
      }
      else
        filePath = scenDirPath + "/." + scenarioName + ".note";
    
    }catch(Exception e){
      Log.errorLog(className, "getScenarioFilePath", "", "", "Exception = " + e.getMessage());
      return "";
    }
    return filePath;
  }
  
  //filePath will be full Path of scenario
  public boolean isScenarioConfExists(String filePath)
  {
    try {
      // A path with no `.conf` makes `indexOf` return -1, so `substring` throws and the catch
      // reports false. A bare directory with neither `scenario.conf` nor `scenario.json` inside it
      // also counts as not existing.
      String dirPath = filePath.substring(0,filePath.indexOf(".conf"));
      
      //checking directory exist
      File f = new File(dirPath);
      if (!f.isDirectory())
      {
        return false;
      }
      //check newly created scenario json and conf file
      if(new File(dirPath + "/scenario.conf").exists() || new File(dirPath + "/scenario.json").exists())
      {
        return true;
      }
      else
        return false;
    }
    catch(Exception e)
    {
      Log.errorLog(className, "isScenarioConfExists", "", "", "Exception = " + e.getMessage());
      return false;
    }
  }

  /**
   * Converts a flat `.conf` scenario in default mode 0 with test run `-1`, so `getKeywordDataList`
   * opens the plain scenario file rather than a test-run copy.
   */
  public boolean createScenarioJsonFile(String scenarioPath)
  {
    return createScenarioJsonFile(scenarioPath, 0 , "-1" , "");
  }

  /**
   * In mode 2, `scenarioPath` is a directory whose file `scenario` is read; the JSON is written
   * there and no converter runs. In any other mode, `scenarioPath` must be a flat `.conf` path
   * whose `/`-separated parts follow a fixed layout. The profile and scenario name are taken from
   * those parts, and the converter plus backup-and-link steps run after the JSON is written. Any
   * failure returns false.
   */
  public boolean createScenarioJsonFile(String scenarioPath, int scenMode, String testRunNum, String cliScenName)
  {
    try { 
      //scenario file path, in mode 2 the scenario file inside the given directory
      String scenarioConfPath = scenarioPath + (scenMode == 2 ? "/scenario" : "");
      // Collects the first word of each non-comment line; these names decide which keywords are
      // looked up and copied into the scenario section.
      ArrayList<String> keywordList = getKeywordFromScenarioConf(scenarioConfPath);
      ScenRequestParam scenRequest = new ScenRequestParam(); 
      scenRequest.setScenMode(scenMode + "");
      scenRequest.setKeyword(keywordList);
      // Fixed positions after splitting on `/`. For `/a/b/c/d/e/P/g/J/S/k/T.conf`, part 6 is `P`
      // (the profile) and parts 8, 9 and the last give the scenario name `J/S/T`. Shorter paths
      // throw and return false.
      String[] scenarioPathData = scenarioPath.split("/");
      //setting profile name, empty in mode 2
      String sProfName = scenMode == 2 ? "" : scenarioPathData[6];
      //setting scenario name
      String sScenName = "";
      if(scenMode == 2)
        sScenName = cliScenName;
      else
        sScenName = scenarioPathData[8] + "/" + scenarioPathData[9] + "/" + (scenarioPathData[scenarioPathData.length -1].endsWith(".conf") ? scenarioPathData[scenarioPathData.length - 1].substring(0, scenarioPathData[scenarioPathData.length - 1].indexOf(".conf")) : scenarioPathData[scenarioPathData.length - 1]);
      
      Log.debugLog(className, "createScenarioJsonFile", "", "", "username= " + userName + ", profile = " + sProfName + ", scenario = " + sScenName);
      
      scenRequest.setUserName(userName);
      scenRequest.setTestRunNum(testRunNum);
      scenRequest.setScenName(sScenName);


      //getting keyword data from the scenario.conf
      JSONParser parser = new JSONParser();
      // Holds one entry per defined keyword, each with metadata and a `data` object keyed by group
      // name or `_G`. The `data` objects are shared by reference with the `scenario` map built
      // below, so later edits to them also reach the written JSON.
      JSONObject scenarioJson = (JSONObject)parser.parse(getKeywordDataList(scenRequest)); 
      JSONObject mainScenarioJson = new JSONObject();
      Log.debugLog(className, "createScenarioJsonFile", "", "", "scenarioJson = " + scenarioJson);

      // The output has four top-level sections. `configuration` carries only the test name;
      // `scenario`, `scripts` and `schedule` are filled in below.
      HashMap<String, Object> configuration = new HashMap<String, Object>();
      configuration.put("testname", sScenName);
      mainScenarioJson.put("configuration", configuration);
      HashMap<String, Object> scenario = new HashMap<String, Object>();
      Log.debugLog(className, "createScenarioJsonFile", "", "", "keywordList = " + keywordList.size());
      // Chrome is checked first, so when both browser keywords are present only the Chrome line is
      // used.
      if(keywordList.contains("ENABLE_NS_CHROME") || keywordList.contains("ENABLE_NS_FIREFOX"))
      {
        String keyword = "";
        if(keywordList.contains("ENABLE_NS_CHROME"))
          keyword = "ENABLE_NS_CHROME";
        else
          keyword = "ENABLE_NS_FIREFOX";

        // Re-reads the conf, this time keeping whole lines that start with the chosen keyword, so
        // the fields of its first such line can be inspected.
        ArrayList<String> browserSettingList = getKeywordFromScenarioConf(scenarioConfPath, keyword);
        if(browserSettingList != null && browserSettingList.size() > 0)
        {
          // Field 1 is the enable flag and field 2 the browser path. A line with fewer than three
          // space-separated fields throws and makes the conversion return false.
          String chromeSetting[] = browserSettingList.get(0).split(" ");
          if(chromeSetting[1].equals("1"))  //checking if browser is enabled
          {
            JSONObject chromeSettingJSON = new JSONObject();
            chromeSettingJSON.put("InSP", "Yes");
            chromeSettingJSON.put("defVal", "ALL 1 /home/appuser/thirdparty/chrome/chrome_93");
            chromeSettingJSON.put("isGB", true);
            chromeSettingJSON.put("isRTC", false);
            chromeSettingJSON.put("kFields", "-");
            chromeSettingJSON.put("kType", 0);
            chromeSettingJSON.put("data", scenario);
            JSONObject dataJSON = new JSONObject();
            JSONArray gbJSON = new JSONArray();
            JSONArray dataJSONArr = new JSONArray();
            String browser = "";
            // A browser path ending in `chrome_60` is replaced by the fixed path used in `defVal`;
            // any other path is kept unchanged.
            if(chromeSetting[2].endsWith("chrome_60"))
              browser = "/home/appuser/thirdparty/chrome/chrome_93";
            else
              browser = chromeSetting[2];
            // The synthetic browser setting record has the shape `{"ALL": [[flag, browserPath]]}`,
            // matching the group-keyed layout that `getKeywordDataList` produces for group-based
            // keywords.
            gbJSON.add(chromeSetting[1]);
            gbJSON.add(browser);
            dataJSONArr.add(gbJSON);
            dataJSON.put("ALL", dataJSONArr);
            chromeSettingJSON.put("data", dataJSON);
            scenarioJson.put("G_RBU_BROWSER_SETTING", chromeSettingJSON);
            // The name is appended to the keyword list so that the copy loop below also picks up
            // this synthetic entry.
            keywordList.add("G_RBU_BROWSER_SETTING");
          }  
        }
      }
      Log.debugLog(className, "createScenarioJsonFile", "", "", "scenarioJson = " + scenarioJson);
      // Keywords without a definition, and so without an entry in `scenarioJson`, are skipped.
      // Only each keyword's `data` object reaches the scenario section; the metadata is dropped.
      for(String keyword : keywordList)
      {
        Log.debugLog(className, "createScenarioJsonFile", "", "", "keyword = " + keyword);
        if(scenarioJson.get(keyword) != null)
          scenario.put(keyword, ((JSONObject)scenarioJson.get(keyword)).get("data"));
      }
      
      mainScenarioJson.put("scenario", scenario);
      // Assumes SGRP is present and non-group-based, so its records sit under `_G`. If it is
      // missing, the null dereference is caught and the conversion returns false before anything
      // is written.
      JSONArray arrayList = (JSONArray)((JSONObject) ((JSONObject)scenarioJson.get("SGRP")).get("data")).get("_G");
      
      ArrayList<HashMap<String, Object>> array2 = new ArrayList<HashMap<String, Object>>();
      HashMap<String, Object> associativeArray = new HashMap<String, Object>();
     
      // Each SGRP record becomes one schedule entry and one script entry. The record's position
      // `i` is stored as the script's `order`, and the record's first field is used as the script
      // key.
      for(int i =0; i < arrayList.size(); i++)
      {
        JSONArray subArray = (JSONArray)arrayList.get(i);
        HashMap<String, Object> scheduleMap = new HashMap<String, Object>();
        // Every script gets the same default schedule, whatever the SGRP record says: one
        // concurrent user for one minute.
        scheduleMap.put("concurrency", 1);
        scheduleMap.put("duration", "00:01:00");      //setting DURATION 1 minute
        scheduleMap.put("script", (String)subArray.get(0));
        array2.add(scheduleMap);
        if(subArray.get(4).equals("1"))         //field 5 holds protocol:label:url
        {
          String scriptId = (String)subArray.get(5);
          String scriptArray[] = scriptId.split(":");
          String protocol = scriptArray[0];
          String checkPoint = scriptArray[1];
          String filePath = scriptId.substring((protocol + ":" + checkPoint + ":").length());
          //from required info, creating structure for scripts
          HashMap<String, Object> scripts1 = new HashMap<String, Object>();
          HashMap<String, Object> flows = new HashMap<String, Object>();
          HashMap<String, Object> flow = new HashMap<String, Object>();
          ArrayList<HashMap<String, Object>> requests = new ArrayList<HashMap<String, Object>>();
          HashMap<String, Object> request = new HashMap<String, Object>();
          // Each such script gets a one-request flow: a GET to the URL with the label as its name,
          // an empty think time and empty headers.
          request.put("method", "GET");
          request.put("thinkTime", "");
          request.put("label", checkPoint);
          request.put("url", filePath);
          // `getHeaders` returns a new empty map on each call, so the request and the script each
          // hold their own header map.
          request.put("headers", getHeaders());
          requests.add(request);
          flow.put("requests", requests);

          flows.put("flow", flow);
          scripts1.put("flows", flows);
          scripts1.put("headers", getHeaders());
          scripts1.put("order", i);
          associativeArray.put((String)subArray.get(0), scripts1);
          // This array belongs to the parsed SGRP data, which the `scenario` map also references.
          // Replacing field 5 here therefore changes the SGRP value that is written. In the
          // flat-file case the replacement is `J/S/T_<script>` (parts 8, 9 and 11 of the path),
          // and in mode 2 it is `<cliScenName>_<script>`.
          subArray.remove(5);
          //replacing 6th element with scenario name and script name
          if(scenMode == 2)
            subArray.add(5, sScenName + "_" + (String)subArray.get(0));
          else
            subArray.add(5, scenarioPathData[8] + "/" + scenarioPathData[9] + "/" + (scenarioPathData[11].endsWith(".conf") ? scenarioPathData[11].substring(0, scenarioPathData[11].indexOf(".conf")) : scenarioPathData[11]) + "_" + (String)subArray.get(0));
        }
        else
        {
          // Scripts whose field 4 is not "1" still get a `scripts` entry with their order, but no
          // flows and no headers.
          HashMap<String, Object> scripts1 = new HashMap<String, Object>();
          HashMap<String, Object> flows = new HashMap<String, Object>();
          scripts1.put("flows", flows);
          scripts1.put("order", i);
          associativeArray.put((String)subArray.get(0), scripts1);
        }
      }
      mainScenarioJson.put("scripts", associativeArray);
      mainScenarioJson.put("schedule", array2);

      // The JSON is written before the converter runs. A later failure therefore leaves
      // `scenario.json` in place, and because `createAndWriteJson` refuses an existing file, a
      // second attempt on the same scenario fails at the write.
      Log.debugLog(className, "createScenarioJsonFile", "", "", "scenObject = " + mainScenarioJson);
      Log.debugLog(className, "createScenarioJsonFile", "", "", "keyValueData = " + scenario);
      //writing scenario json to file
      if(!createAndWriteJson(scenarioPath, mainScenarioJson))
        return false;

      if(scenMode == 2)
        return true;

      //conversion code
      CmdExec cmdExec = new CmdExec();
      // Mode 2 returns before this point, so only the other modes run the converter and then take
      // the backup and link. A failed conversion is logged and returns before the backup and link.
      String args = " -p " + sScenName + " -u " + userName + " -s " + userName + "/" + sProfName;
      Vector vector = new Vector();
      // Command output lines are collected into `vector` and are used only for logging.
      boolean status = cmdExec.getResultByCommand(vector, "nsu_json_to_cav_script", args, 0, userName, null);
      Log.debugLog(className, "createScenarioJsonFile", "", "", "nsu_json_to_cav_script status = " + status + "vector command output = " + vector.toString());
      // On failure the flat `.conf` is left untouched, so no backup or link is made.
      if(!status)
      {
        Log.errorLog(className, "createScenarioJsonFile", "", "", "Error in creating file: " + vector.toString());
        return false;
      }

      //creating hard link and taking backup
      createLinkAndTempFile(scenarioPath);      
      // Returns the converter status, which is true at this point; the backup-and-link result is
      // not checked.
      return status;
    }catch(Exception e)
    {
      Log.errorLog(className, "createScenarioJsonFile", "", "", "Exception = " + e);
      return false;
    }
  }

  /**
   * Returns a new, empty map on every call.
   */
  public HashMap<String, Object> getHeaders()
  {
    HashMap<String, Object> headers = new HashMap<String, Object>();
    return headers;
  }

  /**
   * Returns keyword names only, one per non-comment, non-blank line, with duplicates kept in file
   * order.
   */
  public ArrayList<String> getKeywordFromScenarioConf(String scenarioPath)
  {
    return getKeywordFromScenarioConf(scenarioPath, null);
  }

  /**
   * With a null `key`, each kept line contributes its first space-separated word. Otherwise whole
   * lines that start with `key` are kept; this is a prefix match, so longer keyword names sharing
   * that prefix match too. A missing or unreadable file is logged and yields whatever was read so
   * far, which may be an empty list.
   */
  public ArrayList<String> getKeywordFromScenarioConf(String scenarioPath, String key)
  {
    BufferedReader br =  null;
    FileInputStream finr = null;
    ArrayList<String> keywordList = new ArrayList<String>();
      String line1 = "";
    try {
      Log.debugLog(className, "getKeywordFromScenarioConf", "", "", "filePath = " + scenarioPath);

      File fileName = new File(scenarioPath);
      FileInputStream finFileInputStream = new FileInputStream(fileName);
      finr = finFileInputStream;
      BufferedReader br1 = new BufferedReader(new InputStreamReader(finFileInputStream));
      br = br1;
      while ((line1 = br1.readLine()) != null)
      {
        // Only lines whose very first character is `#` count as comments; indented comments are
        // kept.
        if (line1.startsWith("#") || line1.equals(""))
          continue;
        // In filtered mode the line is stored whole so callers can split its fields themselves.
        if(key != null)
        {
          if(line1.startsWith(key))
            keywordList.add(line1);
          continue;
        }  
        // For `SGRP g1 script ...` the stored keyword is `SGRP`.
        keywordList.add(line1.split(" ")[0]);
      }
      if(finr != null)
        finr.close();
      if(br != null)
        br.close();
      finr = null;
      br = null;
    }catch(Exception e){
      Log.errorLog(className, "getKeywordFromScenarioConf", "", "", "Exception = " + e.getMessage());
    }
    return keywordList;
  }

  /**
   * Writes `scenario.json` into the scenario directory, creating that directory first when needed.
   * Returns false if the directory cannot be made or the file already exists.
   */
  public boolean createAndWriteJson(String scenarioPath, HashMap<String, Object> data)
  {
    try {
      Log.debugLog(className, "createAndWriteJson", "", "", "filePath = " + scenarioPath);
      String filePath = "";
      String scenarioDirPath = "";
      // For `/a/b/s.conf` the target is `/a/b/s/scenario.json`; for a path without `.conf`, such
      // as the mode 2 directory, the path itself is the directory.
      if(scenarioPath.endsWith(".conf")){
      scenarioDirPath = scenarioPath.substring(0, scenarioPath.indexOf(".conf"));
      filePath = scenarioDirPath + "/scenario.json";
      }
      else{
        scenarioDirPath = scenarioPath;
        filePath = scenarioPath + "/scenario.json";
      }
      
      File file = new File(scenarioDirPath);
      if(!file.exists())
      {
        // `mkdir` creates only the last directory level, so the parent must already exist.
        if(!file.mkdir())
          return false;
      }
      file = new File(filePath);
      // `createNewFile` returns false for an existing file, so an existing `scenario.json` is
      // never overwritten here.
      if(!file.createNewFile())
        return false;
      return writeJSONDataInFile(filePath, data);
    }
    catch(Exception e)
    {
      Log.errorLog(className, "createAndWriteJson", "", "", "Exception = " + e.getMessage());
      return false;
    }
  }    

  /**
   * Replaces the flat `.conf` with a hard link to the converted `scenario.conf` inside the
   * scenario directory, after keeping a copy of the original.
   */
  public boolean createLinkAndTempFile(String scenarioPath)
  {
    try {
      Log.debugLog(className, "createLinkAndTempFile", "", "", "filePath = " + scenarioPath);
      // The order is copy, delete, link. The original is first copied to
      // `scenario.conf.pre_migration` in the directory; the copy fails if that backup already
      // exists. Then the original is deleted, and a hard link is made at its old path to the
      // directory's `scenario.conf`. If `scenario.conf` is absent, the link step throws after the
      // delete, and only the backup remains.
      String scenarioDirPath = "", filePath = "";
      
      //getting directory path

      if(scenarioPath.endsWith(".conf"))
      {
        scenarioDirPath = scenarioPath.substring(0, scenarioPath.indexOf(".conf"));
        filePath = scenarioDirPath + "/scenario.conf";
      }
      else
      {
        scenarioDirPath = scenarioPath;
        filePath = scenarioDirPath + "/scenario.conf";
      }      
      //taking bkp of file - copying .conf file to .pre_migration file
      Files.copy(Paths.get(scenarioPath), Paths.get(scenarioDirPath + "/scenario.conf.pre_migration"));
      //deleting old conf file
      Files.delete(Paths.get(scenarioPath));
      //creating hard link
      Files.createLink(Paths.get(scenarioPath), Paths.get(filePath));
      return true;
    }
    catch(Exception e)
    {
      // Any failure in the three steps is logged and reported as false, with no undo of steps
      // already done.
      Log.errorLog(className, "createLinkAndTempFile", "", "", "Exception = " + e);
      return false;
    }
  }

  /**
   * Writes the whole string through `FileWriter`, which truncates an existing file and uses the
   * platform default charset.
   */
  public boolean writeDataInFile(String filePath, String data)
  {
    BufferedWriter writer = null;
    try {
      // If `write` throws, the catch returns false without closing the writer.
      writer = new BufferedWriter(new FileWriter(filePath));
      writer.write(data);
      writer.close();
      writer = null;
      return true;
    }
    catch(Exception e)
    {
      Log.errorLog(className, "writeDataInFile", "", "", "Exception = " + e.getMessage());
      return false;
    }
  }    

  //this method will write map in json file
  public boolean writeJSONDataInFile(String filePath, Object data)
  {
    // Accepts either a `ScenarioJsonDTO` or a `HashMap`. The four DTO sections, or all map
    // entries, are written together with fixed metadata as pretty-printed JSON. Any other type
    // fails the cast and returns false.
    try {
      // Builds a new map, so the caller's map is never modified by the metadata added below.
      HashMap<String, Object> map = new HashMap<String, Object>();
      if(data instanceof ScenarioJsonDTO)
      {
        map.put("configuration", ((ScenarioJsonDTO)data).getConfiguration());
        map.put("scripts", ((ScenarioJsonDTO)data).getScripts());
        map.put("scenario", ((ScenarioJsonDTO)data).getScenario());
        map.put("schedule", ((ScenarioJsonDTO)data).getSchedule());
      }
      else
        map.putAll((HashMap<String, Object>)data);
      // The metadata keys are put after the data, so they replace any entries of the same name in
      // the input.
      String msg = "This is auto generated scenario configuration JSON created by UI. You should not manually edit this file as any syntax error may result in loss of complete configuration. If you make any changes, you must run following program to validate and convert to scenario file used for the running test: nsu_json_to_cav_script  -p <project>/<sub-project>/<scenario_name> -u <username> -s <work space> (e.g admin/system or <username>/<profile>)";
      map.put("info", msg);
      // The timestamp uses the pattern day/month/year then 24-hour time, in the JVM default time
      // zone.
      SimpleDateFormat formatter= new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
      String lastModifiedTime = formatter.format(new Date());
      // The key spellings `lastModifedTime` and `lastModifedBy` are written exactly as they appear
      // here, so readers must use the same spelling. The user comes from the instance field, not
      // from any method parameter.
      map.put("lastModifedTime", lastModifiedTime);
      map.put("lastModifedBy", userName);
      map.put("version", "1.0");

      // HTML escaping is turned off so characters such as `<`, `>` and `=` in the info text and in
      // values are written literally.
      final Gson gson = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();
      return writeDataInFile(filePath, gson.toJson(map));
    }
    catch(Exception e)
    {
      Log.errorLog(className, "writeDataInFile", "", "", "Exception = " + e.getMessage());
      return false;
    }
  }
  
  //this method read scenario json from disk, remove comments from json(if available) and return json string
  public String readScenarioJSON(String scenarioPath)
  {
    // Returns the file text without `#`-prefixed or blank lines, each kept line ending in the
    // platform line separator. Returns null when the file cannot be read.
    BufferedReader br =  null;
    FileInputStream finr = null;
    StringBuffer jsonData = null;
    String line1 = "";
    try {
      Log.debugLog(className, "readScenarioJSON", "", "", "scenarioPath = " + scenarioPath);

      File fileName = new File(scenarioPath);
      FileInputStream finFileInputStream = new FileInputStream(fileName);
      finr = finFileInputStream;
      BufferedReader br1 = new BufferedReader(new InputStreamReader(finFileInputStream));
      br = br1;
      StringBuffer tmpBuff = new StringBuffer();
      while ((line1 = br1.readLine()) != null)
      {
        // Dropping `#` lines lets comment lines sit in the file even though JSON has no comment
        // syntax; a line is removed only when `#` is its first character.
        if (line1.startsWith("#") || line1.equals(""))
          continue;
        tmpBuff.append(line1);
        tmpBuff.append(System.lineSeparator());
      }
      if(finr != null)
        finr.close();
      if(br != null)
        br.close();
      finr = null;
      br = null;
      jsonData = tmpBuff;
    }catch(Exception e){
      Log.errorLog(className, "readScenarioJSON", "", "", "Exception = " + e.getMessage());
      return null;
    }
    return jsonData.toString();
  }

  //this will return ScenarioJSON from scenario json 
  public ScenarioJsonDTO getScenarioJson(String scenarioPath)
  {
    // Parses the cleaned JSON into a `ScenarioJsonDTO`. A parse exception yields a new empty DTO
    // instead of propagating.
    try {
      Gson gson = new Gson();
      return gson.fromJson(readScenarioJSON(scenarioPath), ScenarioJsonDTO.class);
    }
    catch(Exception e)
    {
      Log.errorLog(className, "getScenarioJson", "", "", "Exception = " + e.getMessage());
      return new ScenarioJsonDTO();
    }
  }

  /**
   * Returns one of three things: null for an empty scenario name or when no properties are read,
   * an empty string when an exception escapes, or a JSON object string. The JSON maps each defined
   * keyword to its metadata (`isGB`, `isRTC`, `InSP`, `defVal`, `kFields`, `kType`) and its
   * `data`.
   */
  public String getKeywordDataList(ScenRequestParam scenRequest)
  {
    try
    {
      StringBuffer strErrorMsg = new StringBuffer("");

      // Missing request fields fall back to defaults: mode "0", a fixed user, and empty name, test
      // run and group.
      String mode = scenRequest.getScenMode() == null ? "0" : scenRequest.getScenMode();
      String user = scenRequest.getUserName() == null ? "appuser" : scenRequest.getUserName();
      String scenName = scenRequest.getScenName() == null ? "" : scenRequest.getScenName();
      String testRunNum = scenRequest.getTestRunNum() == null ? "" : scenRequest.getTestRunNum();
      String grpName = scenRequest.getGrpName() == null ? "" : scenRequest.getGrpName();

      //mode 4 is handled as mode 3
      if (mode.equals("4"))
        mode = "3";
      
      // The scenario name is required, because it names the file that `openScenByMode` opens.
      if(scenName.equals(""))
      {
        Log.errorLog(className,"getKeywordDataList","","","Scenario name is empty");
        return null;
      }
      // A null keyword list is treated as empty, which yields an empty JSON object `{}`.
      ArrayList<String> keywordList = scenRequest.getKeyword() == null ? new ArrayList<String>() : scenRequest.getKeyword();

      FileBean fileBean = new FileBean (mode, user, 156);
      
      // `openScenByMode` opens the scenario in `fileBean` and returns the name to read properties
      // from. In mode 3 that name is the template name rather than the requested one, and its
      // exceptions end up here as an empty-string result.
      Properties keyValue = fileBean.getKeyValues(openScenByMode(fileBean, mode, scenName, testRunNum, user), strErrorMsg);
      if(keyValue == null)
      {
        Log.errorLog(className,"getKeywordDataList","","","Error in get property");
        return null;
      }
     
      //merging run time changes into SCHEDULE for mode 2 and for mode 1 with a test run
      if(mode.equals("2") || (mode.equals("1") && !testRunNum.equals("") && !testRunNum.equals("-1")))
      {
        // Mode 2, or mode 1 with a real test run (neither "" nor "-1"), replaces SCHEDULE with the
        // merged run-time schedule; a null merge result becomes an empty SCHEDULE.
        String schedule = FileBean.mergeRTCChangesInScheduleKeyword(keyValue);  
        if(schedule == null)
          schedule = "";
        keyValue.setProperty("SCHEDULE", schedule);
      }
      HashMap<String, KeywordDefinition.Keywords>KeywordsHashMap = fileBean.getKeywordDefinition().getHashForKeywords();
      
      JSONObject keywordData = new JSONObject();
      // Blank names and names without a definition are skipped. A name listed twice is rebuilt and
      // stored again under the same key.
      for (int i = 0; i < keywordList.size(); i++) {
        if(!keywordList.get(i).trim().equals("")) {
            JSONObject keyword = new JSONObject();
            KeywordDefinition.Keywords kw = KeywordsHashMap.get(keywordList.get(i));
            if(kw!=null) {
              keyword.put("isGB", kw.getIsGroupBased());
              keyword.put("isRTC", kw.getIsRunTimeChangeable());
              keyword.put("InSP", kw.getFuture1());
              keyword.put("defVal", kw.getDefaultValue());
              keyword.put("kFields", kw.getKeyFields());
              keyword.put("kType", kw.getType());
            String[][] keyData = null;
            // With a group name set, records are requested with "0" and that group; otherwise
            // records for all groups are requested.
            if( !(grpName.equals("")) ){
              keyData = fileBean.getKeywordRecordFields(keyValue, keywordList.get(i), "0", grpName);
            }else
              keyData = fileBean.getKeywordRecordFields(keyValue, keywordList.get(i), "", "");
 
            JSONObject KeywordDataArray = new JSONObject();

            ArrayList<JSONArray> records = null;
            if(keyData != null)
            {
              // For group-based keywords, field 0 is the group and becomes the key, and the rest
              // form the record. Thus `["g1","a","b"]` adds `["a","b"]` under `g1`.
              // Non-group-based records keep every field and are stored under `_G`.
              for(int l=0; l < keyData.length; l++)
              {
                 JSONArray recordData = new JSONArray();
                 for(int f=0; f < keyData[l].length; f++)
                 {
                   if((f == 0) && (kw.getIsGroupBased()))
                     continue;
                   else
                     recordData.add(keyData[l][f]);
                }
                if(kw.getIsGroupBased()) 
                {
                  records = (ArrayList<JSONArray>) KeywordDataArray.get(keyData[l][0]);
                  if(records == null)
                  {
                    records = new ArrayList<JSONArray>();
                    records.add(recordData);
                    KeywordDataArray.put(keyData[l][0], records);
                  }
                  else
                  {
                    records.add(recordData);
                    KeywordDataArray.put(keyData[l][0], records);
                  }
                }
                else  //When not group based 
                {
                  records = (ArrayList<JSONArray>) KeywordDataArray.get("_G");
                  if(records == null)
                  {
                    records = new ArrayList<JSONArray>();
                    records.add(recordData);
                    KeywordDataArray.put("_G", records);
                  }
                  else
                  {
                    records.add(recordData);
                    KeywordDataArray.put("_G", records);
                 }
                }
              }
              // A keyword with no records still gets an empty `data` object, so consumers can read
              // `data` without a null check.
              keyword.put("data", KeywordDataArray);
            }else
              keyword.put("data", KeywordDataArray);
            keywordData.put(keywordList.get(i), keyword);
           }
        }
      }
      // The adjustment loop handles each listed name by its own rule, and a failure on one name is
      // logged without stopping the others.
      ArrayList<String> tracingKeywordList = new ArrayList<String>();
      tracingKeywordList.add("G_TRACING");
      //adjusting SCHEDULE_TYPE and G_TRACING keyword data
      for (int i = 0; i < tracingKeywordList.size(); i++)
      {
        try {
          String schedule = tracingKeywordList.get(i);
          if (schedule.equals("SCHEDULE_TYPE")) {
            if (keywordData.get(schedule) != null) {
              JSONObject scheduleArray = (JSONObject) ((JSONObject) keywordData.get(schedule)).get("data");
              ArrayList<ArrayList<String>> scheduleList = getKeywordData(keywordData, schedule);
              String scheduleType = scheduleList.get(0).get(0);
              // For SCHEDULE_TYPE, any value other than ADVANCED is replaced by a single
              // `[["ADVANCED"]]` record under `_G`.
              if (!scheduleType.equals("ADVANCED")) {
                ArrayList<ArrayList<String>> arrayList = new ArrayList<ArrayList<String>>();
                ArrayList<String> valueList = new ArrayList<String>();
                valueList.add("ADVANCED");
                arrayList.add(valueList);
                scheduleArray.put("_G", arrayList);
                putKeywordData(keywordData, schedule, arrayList);
              }
            } else {
              JSONObject scheduleData = new JSONObject();
              KeywordDefinition.Keywords kw = KeywordsHashMap.get(schedule);
              if (kw != null) {
                JSONObject keywordObj = new JSONObject();
                keywordObj.put("isGB", kw.getIsGroupBased());
                keywordObj.put("isRTC", kw.getIsRunTimeChangeable());
                keywordObj.put("InSP", kw.getFuture1());
                keywordObj.put("defVal", kw.getDefaultValue());
                keywordObj.put("kFields", kw.getKeyFields());
                keywordObj.put("kType", kw.getType());
                keywordData.put("SCHEDULE_TYPE", keywordObj);
                ArrayList<ArrayList<String>> arrayList = new ArrayList<ArrayList<String>>();
                ArrayList<String> valueList = new ArrayList<String>();
                valueList.add("ADVANCED");
                arrayList.add(valueList);
                putKeywordData(keywordData, schedule, arrayList);
                keywordObj.put("data", scheduleData);
                keywordData.put(schedule, keywordObj);
              }
            }
          } else if (schedule.equals("G_TRACING")) {
            // Each G_TRACING group's first record is adjusted in place; this works because `data`
            // holds the same list objects that `toJSONString` writes out below.
            if (keywordData.get(schedule) != null)
            {
              Log.debugLog(className, "getKeywordDataList", "", "", "Inside G_TRACING check");
              JSONObject scheduleArray = (JSONObject) ((JSONObject) keywordData.get(schedule)).get("data");
              Set<String> set = scheduleArray.keySet();
              for (String traceMethod : set) {
                Log.debugLog(className, "getKeywordDataList", "", "", "G_TRACING group = " + traceMethod);
                ArrayList<ArrayList<String>> dataList = (ArrayList<ArrayList<String>>) scheduleArray.get(traceMethod);
                ArrayList<String> dataList_individual = dataList.get(0);
                Log.debugLog(className, "getKeywordDataList", "", "", "G_TRACING dataList before modification = " + dataList_individual.toString());
                // Field 5 "0" becomes "1" and "100" is appended, so `[..,"0"]` becomes
                // `[..,"1","100"]`. Field 5 "2" becomes "1" and field 6 becomes "10". Any other
                // value is left as is. A record shorter than the index used throws, and that error
                // is logged.
                String everyNthTag = dataList_individual.get(5);  //getting 6th element from G_TRACING
                if(everyNthTag.equals("0"))
                {
                  dataList_individual.set(5, "1");
                  dataList_individual.add("100");
                }
                else if(everyNthTag.equals("2"))
                {
                  dataList_individual.set(5, "1");
                  dataList_individual.set(6, "10");
                }
                Log.debugLog(className, "getKeywordDataList", "", "", "G_TRACING dataList after modification = " + dataList_individual.toString());
              }
            }
          }
        }catch(Exception e){
          Log.errorLog(className,"getKeywordDataList","","","Error in method" + e.getMessage());
        }  
      }
      // Serialises the JSON object, including its `ArrayList` values, as JSON text for the caller
      // to parse.
      return keywordData.toJSONString();
    }   
    catch (Exception e)
    {
      Log.errorLog(className,"getKeywordDataList","","","Error in method" + e.getMessage());
    }   
    return "";
  }

  /**
   * Returns the `_G` record list of a keyword's data, or a new empty list when the keyword is
   * absent. For a group-based keyword without `_G` it returns null.
   */
  public  ArrayList<ArrayList<String>> getKeywordData(JSONObject keywordData, String keywordName)
  {
    JSONObject KeywordObject = (JSONObject) keywordData.get(keywordName);
    if(KeywordObject == null)
      return new ArrayList<ArrayList<String>>(new ArrayList<ArrayList<String>>());
    JSONObject dataArray = (JSONObject) KeywordObject.get("data");
    ArrayList<ArrayList<String>> keywordDataArray =  (ArrayList<ArrayList<String>>) dataArray.get("_G");
    return keywordDataArray;
  }

  /**
   * Replaces the `_G` records of an existing keyword. The keyword and its `data` object must
   * already exist, otherwise a null dereference is thrown to the caller.
   */
  public void putKeywordData(JSONObject keywordData, String keywordName, ArrayList<ArrayList<String>> arrayList)
  {
    JSONObject KeywordObject = (JSONObject) keywordData.get(keywordName);
    JSONObject dataArray = (JSONObject) KeywordObject.get("data");
    dataArray.put("_G", arrayList); 
    keywordData.put(keywordName, KeywordObject);
  }

  /**
   * Opens the scenario in `filebean` according to mode and returns the file name that properties
   * should be read from. Any exception is logged and rethrown unchecked.
   */
  private String openScenByMode(FileBean filebean, String mode, String fileName, String testRun, String userName)
  {
    try
    {
      StringBuffer strErrorMsg = new StringBuffer("");
      // Mode 3 first copies a profile file into a hidden template scenario under default/default
      // and then opens that template. The template name is returned instead of the requested one.
      if (mode.equals("3")) {
        String TATemplateAsset = "";
        String TATestAsset = "";
        String strSrcFile = "";

        // For `J/S/T` the template name is `/default/default/.T`.
        String strTemplateFile = fileName.substring(fileName.lastIndexOf("/") + 1, fileName.length());
        String templateFileName = "/default/default/." + strTemplateFile;

        String profWorkPath = Config.getValue("scenarioProfilePath");

        TestAssetUtility ta = new TestAssetUtility();
        String tmpArr[] = fileName.split("/");

        Log.debugLog(className, " openScenFile", " scenName", fileName, " tmpArr" + fileName.split("/"));

        // The source directory comes from the first two name parts plus the configured profile
        // path. For `J/S/T` the source file is `<path for J,S><profile path>/T.ssp`, so the name
        // needs at least three parts.
        TATemplateAsset = ta.getTAPath(userName, ta.getActiveWorkProfile(userName), tmpArr[0], tmpArr[1]);

        strSrcFile = TATemplateAsset + profWorkPath + "/" + tmpArr[2] + ".ssp";

        // Splitting `/default/default/.T` gives an empty first part, so parts 1 and 2 are the two
        // `default`s and part 3 is `.T`.
        String tmpArrDestFolder[] = templateFileName.split("/");
        TATestAsset = ta.getTAPath(userName, ta.getActiveWorkProfile(userName), tmpArrDestFolder[1], tmpArrDestFolder[2]);

        String strDestFile = TATestAsset + tmpArrDestFolder[3];

        Log.debugLog(className, " openScenByMode", "", " strDestFile" , strDestFile);
        File strTestAssetFile = new File(strDestFile + ".conf");

        // The destination `.conf` is deleted and recreated empty before the copy, so an earlier
        // template is always replaced.
        strTestAssetFile.delete();
        strTestAssetFile.createNewFile();

        rptUtilsBean.copyToFile(strSrcFile, strDestFile + ".conf");
 
        filebean.openScenFile(templateFileName, false, strErrorMsg, true, fileName, userName);
        fileName = templateFileName;
      } else if (testRun.equals("") || testRun.equals("-1")) {
        // A test run of "" or "-1" opens the saved scenario; any other value opens that test run's
        // copy of the scenario.
        filebean.openScenFile(fileName, false, strErrorMsg, userName);
      } else {
        filebean.openTestRunScenFile(fileName, strErrorMsg);
      }
    }catch(Exception e){
      Log.errorLog(className, "openScenByMode", "", "", "Exception = " + e.getMessage());
      throw new RuntimeException(e);
    }
      return fileName;
  }

  /**
   * Applies the given values to the scenario JSON at `scenPath`, writes it back to the same file,
   * and reruns the converter. The result is the converter's status.
   */
  public boolean updateScenarioJsonAndConf(String scenPath, HashMap<String, Object> keywordValMap, String userName, String sProfName)
  {
    try {
      Log.debugLog(className, "updateScenarioJsonAndConf", "", "", " scenPath = " + scenPath + "|keywordValMap = " + keywordValMap);
      // A parse exception yields an empty DTO here rather than an exception.
      ScenarioJsonDTO scenarioJson = getScenarioJson(scenPath);
      Log.debugLog(className, "updateScenarioJsonAndConf", " ", "", "scenarioJson = " + scenarioJson.toString());
      
      updateScenarioJson(scenarioJson, keywordValMap);
      //then write this json
      writeJSONDataInFile(scenPath, scenarioJson);
      //getting project path
      String[] scenTokens = scenPath.split("/");
      // Parts 8, 9 and 11 of the path form the converter's project path. A path like
      // `/a/b/c/d/e/P/g/J/S/k/T/scenario.json` gives `J/S/T`. The write result above is not
      // checked before converting.
      if(convertScenario(scenTokens[8] + "/" + scenTokens[9]+ "/" + scenTokens[11], userName, sProfName))
      {
        return true;
      }
      else
        return false;
    }catch(Exception e){
      Log.errorLog(className, "updateScenarioJsonAndConf", "", "", "Exception updateScenarioJsonAndConf = " + e.getMessage());
      return false;
    }
  }

  /**
   * Runs the converter for one project path and returns its status, discarding its output. An
   * exception returns false.
   */
  public boolean convertScenario(String projectPath, String userName, String profName)
  {
    try {
          CmdExec cmdExec = new CmdExec();
          //conversion command
          String args = " -p " + projectPath + " -u " + userName + " -s " + userName + "/" + profName;
          // With `J/S/T`, user `U` and profile `P`, the arguments are ` -p J/S/T -u U -s U/P`.
          return cmdExec.getResultByCommand(new Vector(), "nsu_json_to_cav_script", args.toString(), 0, userName, null);
      }catch(Exception e)
      {
        Log.errorLog(className, "convertScenario", "", "", "Exception convertScenario = " + e.getMessage());
    }
    return false;
  }

  /**
   * Applies each entry whose value is a String through `updateKeywordValForJenkins`; other value
   * types are only logged. The result is false only when an exception escapes this loop, as with a
   * null value or DTO. Failures inside a single update are caught there and do not change the
   * result.
   */
  public boolean updateScenarioJson(ScenarioJsonDTO scenarioJson, HashMap<String, Object> keywordValMap)
  {
    try {
      for (Map.Entry<String, Object> keyValMap : keywordValMap.entrySet()) {
        String keyword = keyValMap.getKey();
        Object value = keyValMap.getValue();
        Log.debugLog(className, "updateScenarioJson", " scenarioJson=", scenarioJson.toString(),  " tmpArr");
        if (value instanceof String) {
          Log.debugLog(className, "updateScenarioJson", "", "", "key = " + keyword + "|value=" + (String) value);
          updateKeywordValForJenkins(scenarioJson, keyword, (String) value);
          Log.debugLog(className, "updateScenarioJson", "", "", "scenarioJson=" + scenarioJson.toString() );
        } else {
          Log.debugLog(className, "updateScenarioJson", "", "", "value=" + value.toString());
        }
      }
      return true;
    }catch(Exception e)
    {
      Log.errorLog(className, "updateScenarioJson", "", "", "Exception updateScenarioJson = " + e.getMessage());
    }
    return false;
  }

  /**
   * Edits the DTO's `scenario` map in place for a fixed set of keywords; other keywords are
   * ignored. Any failure, such as a missing keyword or a non-numeric count, is logged and stops
   * only the current update.
   */
  public void updateKeywordValForJenkins(ScenarioJsonDTO scenarioJson, String keyword, String value)
  {
    try {
      // The lists obtained below are the DTO's own objects, so setting their elements changes the
      // DTO directly.
      HashMap<String, LinkedHashMap<String, ArrayList<ArrayList<String>>>> scenario = scenarioJson.scenario;
      if(keyword.equals("VUSERS"))
      {
        boolean isPCTMode = false;
        // PCT mode applies only when PROF_PCT_MODE exists and its first field is "PCT"; otherwise
        // the users are spread over the SGRP groups.
        if(scenario.get("PROF_PCT_MODE") == null)
          isPCTMode = false;
        else if(((ArrayList<String>) getGlobalKeywordValue(scenario, "PROF_PCT_MODE", false)).get(0).equals("PCT"))
          isPCTMode = true;  
        if(isPCTMode)    //keyword = "NUM_USERS"
        {
          ArrayList<String> list = (ArrayList<String>)getGlobalKeywordValue(scenario, "NUM_USERS", false);
          list.set(0, value);
        }  
        else  //then need to update SGRP keyword
        {
          // Each SGRP row's field 6 holds its user count. The total is split evenly and the
          // remainder goes to the last row. For example, 10 users over 3 rows gives 3, 3 and 4,
          // and 10 over 2 gives 5 and 5.
          ArrayList<ArrayList<String>> arrList = (ArrayList<ArrayList<String>>)getGlobalKeywordValue(scenario, "SGRP", true);
          if(arrList.size() > 0)
          {
            int[] numberOfRow = new int[arrList.size()];
            int vUser = Integer.parseInt(value);
            int quotient = vUser / arrList.size();
            int remainder = vUser % arrList.size();
            //checking if size==1 then set to that, or this will be equal
            if(arrList.size() == 1)
              numberOfRow[0] = vUser;
            else 
            {
              int upto = arrList.size();
              if(remainder > 0)
                upto = arrList.size() - 1;
              for(int i = 0; i < upto; i++)
              {
                numberOfRow[i] = quotient;
              }
              if(remainder > 0)
                numberOfRow[upto] = quotient + remainder; 
            }

            // Rows with fewer than seven fields make `set(6)` throw. The catch then stops the
            // update, and rows already set keep their new counts.
            for(int i = 0; i < arrList.size(); i++)
            {
              ArrayList<String> list = arrList.get(i);
              list.set(6, numberOfRow[i] + "");
            }
          }
        } 
      }
      else if(keyword.equals("DURATION"))
      {
        // Only SCHEDULE rows whose field 0 is ALL and field 2 is DURATION get the new duration, in
        // field 4.
        ArrayList<ArrayList<String>> arrList = (ArrayList<ArrayList<String>>)getGlobalKeywordValue(scenario, "SCHEDULE", true);
        for(int counter = 0; counter < arrList.size(); counter++)
        {
          if(arrList.get(counter).get(0).equals("ALL") && arrList.get(counter).get(2).equals("DURATION"))
          {
            ArrayList<String> list = arrList.get(counter);
            list.set(4, value);
          }
        }
      }
      else if(keyword.equals("RAMP_UP"))
      {
        ArrayList<ArrayList<String>> arrList = (ArrayList<ArrayList<String>>)getGlobalKeywordValue(scenario, "SCHEDULE", true);
        for(int counter = 0; counter < arrList.size(); counter++)
        { 
          // Only ALL/RAMP_UP/ALL/RATE rows with more than eight fields are changed. A value like
          // `5_MIN` sets field 5 to "5" and field 6 to "M"; SEC gives "S" and HR gives "H". Any
          // other unit leaves field 6 unchanged, and a value without an underscore changes
          // nothing.
          if(arrList.get(counter).get(0).equals("ALL") && (arrList.get(counter).get(2).equals("RAMP_UP") && arrList.get(counter).get(3).equals("ALL") && arrList.get(counter).get(4).equals("RATE")))
          {
            String list[] = value.split("_");
            if(list.length > 1 && arrList.get(counter).size() > 7)
            {
              arrList.get(counter).set(5, list[0]);
              if(list[1].equals("MIN"))
                arrList.get(counter).set(6, "M");
              else if(list[1].equals("SEC"))
                arrList.get(counter).set(6, "S");
              else if(list[1].equals("HR"))
                arrList.get(counter).set(6, "H");
            }
          }
        }
      }
      else if(keyword.equals("RAMP_UP_DURATION"))
      {
        ArrayList<ArrayList<String>> arrList = (ArrayList<ArrayList<String>>)getGlobalKeywordValue(scenario, "SCHEDULE", true);
        for(int counter = 0; counter < arrList.size(); counter++)
        { 
          // Only ALL/RAMP_UP/ALL/TIME rows with more than six fields take the value in field 5; an
          // empty value changes nothing.
          if(arrList.get(counter).get(0).equals("ALL") && (arrList.get(counter).get(2).equals("RAMP_UP") && arrList.get(counter).get(3).equals("ALL") && arrList.get(counter).get(4).equals("TIME")))
          {
            if(value.length() > 0)
            {
              if(arrList.get(counter).size() > 6)
                arrList.get(counter).set(5, value);
            }
          }
        }
      }
      else if(keyword.equals("TNAME"))
      {
        // TNAME has a single global record, and its first field is replaced.
        ArrayList<String> arrList = (ArrayList<String>)getGlobalKeywordValue(scenario, "TNAME", false);
        arrList.set(0, value);
      }
      else if(keyword.equals("DataDir"))
      {
        // The whole group map is fetched (null group name). Each group's first record gets the
        // value in field 1, provided that record has at least two fields.
        LinkedHashMap<String, ArrayList<ArrayList<String>>> map = (LinkedHashMap<String, ArrayList<ArrayList<String>>>)getGroupBasedKeywordValue(scenario, null, "G_DATADIR", false);
        for(Map.Entry<String, ArrayList<ArrayList<String>>> entry : map.entrySet())
        {
          ArrayList<ArrayList<String>> arrList = entry.getValue();
          if(arrList.get(0).size() > 1)
          {
            arrList.get(0).set(1, value);
            map.put(entry.getKey(), arrList);
          }
        }
      }
      else if(keyword.equals("SERVER_HOST"))
      {
        //value is either <group>-<host> or just <host>
        LinkedHashMap<String, ArrayList<ArrayList<String>>> map = (LinkedHashMap<String, ArrayList<ArrayList<String>>>)getGroupBasedKeywordValue(scenario, null, "G_SERVER_HOST", false);
        for(Map.Entry<String, ArrayList<ArrayList<String>>> entry : map.entrySet())
        {
          // A value `g1-host` updates field 1 only in records whose field 0 is `g1`. A value
          // without a hyphen updates field 1 in every record with at least two fields. Only the
          // text between the first and second hyphen is used as the host.
          String countryValue[] = value.split("-");
          ArrayList<ArrayList<String>> arrList = entry.getValue();
          for(int l = 0; l < arrList.size(); l++)
          {
            ArrayList<String> subArrList = arrList.get(l);
            if(subArrList.size() > 1)
            {
              if(countryValue.length > 1)
              {
                if(countryValue[0].equals(subArrList.get(0)))
                  subArrList.set(1, countryValue[1]);
              }
              else  //if name of group is not propagated 
                subArrList.set(1, value);
            }
          }
        }
      }
    }
    catch(Exception e)
    {
      Log.errorLog(className, "updateKeywordValForJenkins", "", "", "Exception updateKeywordValForJenkins = " + e.getMessage());
    }
  }
  
  /**
   * Returns the whole `_G` list when `getFullList` is set, otherwise its first record. A missing
   * keyword or a missing `_G` is logged and gives null.
   */
  public Object getGlobalKeywordValue(HashMap<String, LinkedHashMap<String, ArrayList<ArrayList<String>>>> scenario, String keyword, boolean getFullList)
  {
    Object keywordValue = null;
    try { 
      LinkedHashMap<String, ArrayList<ArrayList<String>>> map = scenario.get(keyword);
      keywordValue = getFullList ? map.get("_G") : map.get("_G").get(0);
    }catch(Exception e){
      Log.errorLog(className, "getScalarGlobalKeywordValue", "", "", "Exception getScalarGlobalKeywordValue = " + e.getMessage());
    }
    return keywordValue;
  }

  /**
   * With a null group name the keyword's whole group map is returned. Otherwise the result is that
   * group's list when `otherList` is set, else its first record. Missing entries are logged and
   * give null.
   */
  public Object getGroupBasedKeywordValue(HashMap<String, LinkedHashMap<String, ArrayList<ArrayList<String>>>> scenario, String groupName, String keyword, boolean otherList)
  {
    Object keyMap = null;
    try {  
      LinkedHashMap<String, ArrayList<ArrayList<String>>> map = scenario.get(keyword);
      keyMap = groupName == null ? map : (otherList ? map.get(groupName) : map.get(groupName).get(0)); 
    }catch(Exception e){
      Log.errorLog(className, "getScalarGlobalKeywordValue", "", "", "Exception getScalarGlobalKeywordValue = " + e.getMessage());
    }
    return keyMap;
  }    
            
}
