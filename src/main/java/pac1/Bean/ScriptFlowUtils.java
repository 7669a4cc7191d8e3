package pac1.Bean;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Vector;

public class ScriptFlowUtils implements Serializable, ScriptConstants
{
  public static int indent = 4;

  private static String className = "ScriptFlowUtils";


  private String userName = "netstorm";
  private String protocol = null;

  public ScriptFlowData scriptFlowData = null;

  Boolean isRunningOnServer = true;

  public static int SUCCESS = 1;
  public static int ERROR = -1;
  public static int EXIT = 0;

  private static String debugFlag = "off";

  private boolean isFileRead = false;

  private String flowName = null;
  private String newFlowName = null;

  private boolean isForTR = false;

  /**
   * For script runlogic
   */
  private String pageName = null;
  boolean pageDataRequired = true;
  boolean txDataRequired = true;
  boolean syncPtDataRequired = true;
  boolean flowDataRequired = true;

  public static final String LINE_SPERATOR = "\n";

  private String workspaceProfilePath = "admin/default";

  private ArrayList<String> optionList = new ArrayList<String>();

  private ArrayList<ScriptFlowData> flowDataList = new ArrayList<ScriptFlowData>();

  private String[] runlogicArr;

  private String option = null;

  private String pageData = null;


  private static boolean logForTool = false;

  private static String rbuTipsTxt =  "\r\n/* Notes :\r\n"
      + "    There are few additional arguments in all click and script APIs which can be used based on the need:\r\n"
      + "    \r\n" + "    #NetworkIdleTimeout=<network_idle_timeout_ms>\r\n"
      + "    The network idle timeout, measured in milliseconds (ms), has a default value of 1500 ms. \r\n"
      + "    If the onLoad event is triggered, and there is no network activity for this duration, the page will be considered as fully loaded. \r\n"
      + "    It may be necessary to adjust this setting when the expected time gap between two calls exceeds the default value of 1500 ms.\r\n\r\n"
      + "    #PageLoadTimeout=<page_load_timeout_sec>\r\n"
      + "    This defines the maximum waiting time in seconds for a VUser (Virtual User) to wait for a page to load.\r\n"
      + "    If the page doesn't load within this duration, the page loading will be aborted, and any captured requests up to that point will be saved. \r\n"
      + "    This feature is particularly useful when a specific page's load time exceeds the configured limit in the scenario. \r\n"
      + "    The default value in the scenario is 60 seconds, which can be adjusted, but it will apply to all steps and pages.\r\n\r\n"
      + "    #VisualIdleTimeout=<visual_idle_timeout_ms>\r\n"
      + "    This parameter sets the visual idle timeout in milliseconds, with a default value of 1500 ms. After the network becomes idle, the VUser will wait for visual changes to stabilize.\r\n"
      + "    If there are no visual changes within this window of time after the network becomes idle, the page will be marked as visually complete. \r\n"
      + "    This functionality proves valuable when a specific page's load time exceeds the configured limit in the scenario. \r\n"
      + "    The default value in the scenario is 60 seconds, which can be adjusted, though it will apply to all steps and pages.\r\n\r\n"
      + "    #AuthCredential=<username>:<password>\r\n"
      + "    Provide authentication credentials in the format <username>:<password>. AuthCredential is used to supply authentication credentials for websites that require login. \r\n"
      + "    The credentials (username and password) are passed in the first API request, either in ns_browser or ns_web_url.\r\n\r\n"
      + "    #Optional=<0 or 1>\r\n"
      + "    Optional is a flag used to prevent a specific transaction from affecting the rest of the transactions. \r\n"
      + "    For instance, in cases involving popups, if the popup doesn't appear, the transaction could fail, disrupting the entire test. By setting Optional to 1, the test will continue even if the transaction fails.\r\n\r\n"
      + "    #heroElementID=<element id selector>\r\n"
      + "    #heroElementXPATH=<element xpath selector>\t\r\n"
      + "    #heroElementXPATH1=<alternative element xpath selector>\r\n"
      + "    #heroElementCSSPATH=<csspath selector>\t\r\n"
      + "    #heroElementDOMSTRING=<domstring>\r\n"
      + "    #heroElementMark=<value>\r\n"
      + "    #heroElementMeasure=<value>\r\n"
      + "    Visual progress is considered complete when the HeroElement becomes visible on the screen. Users can specify any element as the hero element using the above arguments.\r\n"
      + "-----------------------------------------------------------------------------*/\r\n";


  /** For error */
  private StringBuffer errMsg;

  private String templateName = null;

  /**
   * Takes four %s values in order: name, creator, date and build details. String.format throws if
   * fewer are given.
   */
  public static String HEADER_TEMPLATE = "/*-----------------------------------------------------------------------------\n"
      + "    Name: %s\n"
      + "    Created By: %s\n"
      + "    Date of creation: %s\n"
      + "    Flow details:\n"
      + "    Build details: %s\n"
      + "    Modification History:\n"
      + "-----------------------------------------------------------------------------*/\n";

  /**
   * "type": "module" makes Node treat runlogic.js as an ES module, which the import syntax in
   * IMPORT_HEADER_FOR_Js relies on. The single %s is the package name.
   */
  public static String JSON_DATA_FOR_JS = "{\n  \"name\": \"%s\",\n  \"version\": \"1.0.0\",\n  \"main\": \"runlogic/runlogic.js\",\n"
      + "  \"type\": \"module\",\n  \"scripts\": {\n    \"test\": \"echo \\\"Error: no test specified\\\" && exit 1\"\n  },\n"
      + "  \"keywords\": [],\n  \"author\": \"\",\n  \"license\": \"ISC\",\n  \"description\": \"\"\n}";

  public static String IMPORT_HEADER_FOR_C = "#include <stdio.h>\n#include <stdlib.h> \n#include <string.h>\n#include \"ns_string.h\"\n\n";

  /**
   * NS_WDIR is read once, when the class loads. If it is unset, StringBuilder appends the text
   * "null" into the import path.
   */
  public static String IMPORT_HEADER_FOR_Js = new StringBuilder().append("import {NsFlow, NS_AUTO_STATUS} from '")
      .append(System.getenv("NS_WDIR")).append("/libs/node_modules/jsnvm/bundle.js';").append("\n").append("\n")
      .toString();

  // Function templates; these use appendIndent(), so they must come after indent
  static String FN_NAME_FOR_C = new StringBuilder().append("int %s ()\n{\n").append(appendIndent())
      .append("return 0;").append("\n").append("}").append("\n").toString();

  /**
   * The %s is the flow class name; each flow exposes a static async execute(nsApi).
   */
  static String FN_NAME_FOR_Js = new StringBuilder().append("export class %s {\n  static async execute(nsApi) {\n")
      .append(appendIndent()).append(" return 0;").append("\n").append("  }").append("\n").append("}").toString();



  /**
   * Only this constructor loads the config file and sets the log prefix; the others rely on that
   * having been done already.
   */
  public ScriptFlowUtils()
  {
    Config.loadConfigFile();
    Config.logFilePrefix = "nsu_script_tool";

    scriptFlowData = new ScriptFlowData();
    setScriptFlowData(scriptFlowData);
  }

  public ScriptFlowUtils(StringBuffer errMsg)
  {
    scriptFlowData = new ScriptFlowData();
    this.errMsg = errMsg;
    setScriptFlowData(scriptFlowData);
  }


  /**
   * Delegates with isForTR false.
   */
  public ScriptFlowUtils(String workspaceProfilePath, String relativePath, StringBuffer errMsg)
  {
    this(workspaceProfilePath, relativePath, false, errMsg);
    Log.debugLogAlways(className, "ScriptFlowUtils", "", "", " Constructor Called = " + relativePath);

    relativePath.split("/");
  }

  /**
   * In test-run mode relativePath is a test run id, and scriptName becomes "<work
   * path>/logs/<id>/" with a trailing slash. projName stays "", so later lookups use scriptName
   * directly as the script directory.
   */
  public ScriptFlowUtils(String workspaceProfilePath, String relativePath, boolean isForTR, StringBuffer errMsg)
  {
    Log.debugLogAlways(className, "ScriptFlowUtils", "", "", " Constructor Called = " + relativePath);

    String projName = "";
    String subProjName = "";
    String scriptName = "";

    this.isForTR = isForTR;
    this.errMsg = errMsg;

    if(isForTR)
    {
      // debugFlag is static, so switching it on here affects every instance in the process, not
      // just this one.
      debugFlag = "on";
      Log.debugLogAlways(className, "ScriptFlowUtils", "", "", " Constructor Called for getting testrun data = " + relativePath);
      // relativePath is the test run id here
      scriptName = Config.getWorkPath() + "/logs/" + relativePath;
      if(!scriptName.endsWith("/"))
        scriptName = scriptName + "/";
    }
    else
    {
      Log.debugLogAlways(className, "ScriptFlowUtils", "", "", " Constructor Called for script name = " + relativePath);

      String [] tempInfo = relativePath.split("/");


      // Paths with three or fewer segments leave all three names "". For
      // "ws/proj1/sub1/scripts/s1", projName = "proj1", subProjName = "sub1" and scriptName =
      // "s1"; the next-to-last segment is skipped.
      if(tempInfo.length > 3)
      {
        projName = tempInfo[tempInfo.length - 4];
        subProjName = tempInfo[tempInfo.length - 3];
        scriptName = tempInfo[tempInfo.length - 1];
      }
    }

    Log.debugLogAlways(className, "ScriptFlowUtils", "", "", " Constructor Called for = " + scriptName);
    scriptFlowData = new ScriptFlowData();
    setScriptFlowData(scriptFlowData);
    scriptFlowData.setWorkspaceProfilePath(workspaceProfilePath);
    scriptFlowData.setRelativeScriptPath(relativePath);
    scriptFlowData.setProjName(projName);
    scriptFlowData.setSubProjName(subProjName);
    scriptFlowData.setScriptName(scriptName);

  }

  /**
   * Uses an empty workspace profile path.
   */
  public ScriptFlowUtils(String relativePath, boolean forTR, StringBuffer errMsg)
  {
    this("", relativePath, forTR, errMsg);
  }

  public ScriptFlowUtils(String workspaceProfilePath, String projName, String subProjName, String scriptName, StringBuffer errMsg)
  {
    Log.debugLogAlways(className, "ScriptFlowUtils", "", "", " Constructor Called = " + projName + ", " + subProjName + ", " + scriptName);

    scriptFlowData = new ScriptFlowData();
    setScriptFlowData(scriptFlowData);
    scriptFlowData.setWorkspaceProfilePath(workspaceProfilePath);
    // The relative path is always built as "<proj>/<sub>/scripts/<script>", matching the layout
    // the path-splitting constructor expects.
    scriptFlowData.setRelativeScriptPath(projName + "/" + subProjName + "/scripts/" + scriptName);
    scriptFlowData.setProjName(projName);
    scriptFlowData.setSubProjName(subProjName);
    scriptFlowData.setScriptName(scriptName);

    this.errMsg = errMsg;
  }

  public ScriptFlowUtils(String workspaceProfilePath, String projName, String subProjName, String scriptName, String advanceOption, String test, String pageName, StringBuffer errMsg, boolean isFileRead)
  {
    Log.debugLogAlways(className, "ScriptFlowUtils", "", "", " Constructor Called = " + projName + ", " + subProjName + ", "
                                + scriptName + ", " + advanceOption + ", " + test + ", " + pageName);

    scriptFlowData = new ScriptFlowData();
    setScriptFlowData(scriptFlowData);
    scriptFlowData.setWorkspaceProfilePath(workspaceProfilePath);
    scriptFlowData.setRelativeScriptPath(projName + "/" + subProjName + "/scripts/" + scriptName);
    scriptFlowData.setProjName(projName);
    scriptFlowData.setSubProjName(subProjName);
    scriptFlowData.setScriptName(scriptName);

    this.pageName = pageName;
    // Only this constructor can set isFileRead, so only it makes initData load the registrations
    // or capture file.
    this.isFileRead = isFileRead;

    this.errMsg = errMsg;
  }

  /**
   * Sets the script type; exits the process if the script is not of C, JAVA or JS type.
   */
  public void initAllData()
  {
    Log.debugLogAlways(className, "initAllData", "", "", " Method Called.");

    String scriptType = getScriptType();
    if(!scriptType.equals("C") && !scriptType.equals("JAVA") && !scriptType.equals("JS")) {
      Log.errorLog(className, "", "", "", "Operation can be done only on C and JAVA type scripts");
      System.exit(-1);
    }
    scriptFlowData.setScriptType(scriptType);
  }

  public void initData()
  {
    Log.debugLogAlways(className, "initData", "", "", " Method Called.");

    Vector tempVec = null;
    int index = 0;
    int linefeed = 0;
    setScriptFlowData(scriptFlowData);

    /* Checking the type of script*/

    String scriptType = getScriptType();
    // Storing the type here makes later getScriptType calls return the cached value.
    scriptFlowData.setScriptType(scriptType);

    if(scriptType.equals("C") || scriptType.equals("JAVA") || scriptType.equals("JS")) {
      // Getting all flow names
      Vector allFlowNames = getAllFlowList();
      scriptFlowData.setAllFlowNames(allFlowNames);

      // Getting used flow names
      Vector usedFlowNames = getFlowListUsed();
      scriptFlowData.setUsedFlowNames(usedFlowNames);

      // Getting all page names
      Vector allPageNames = getAllPageList();
      scriptFlowData.setAllPageNames(allPageNames);

      // Getting used page names
      Vector usedPageNames = getPageListUsed();
      scriptFlowData.setUsedPageNames(usedPageNames);

      // C, JAVA and JS scripts keep their contents in registrations.spec, while the legacy branch
      // reads script.capture instead.
      if (isFileRead) {
        StringBuffer sb = new StringBuffer();
        scriptFlowData.setRegistrationsSpecFile(sb.append(getContents(getFilePath())));
      }
    }
    else
    {
      Log.errorLog(className, "", "", "", "Operation can be done for on Legacy type scripts");

      // Getting all page names
      Vector allPageNames = getAllPageList();
      scriptFlowData.setAllPageNames(allPageNames);

      // Getting used page names
      Vector usedPageNames = getPageListUsed();
      scriptFlowData.setUsedPageNames(usedPageNames);

      if (isFileRead) {
        StringBuffer sb = new StringBuffer();
        scriptFlowData.setRegistrationsSpecFile(sb.append(getContents(getScriptCFilePath())));
      }
    }

    boolean isRunLogicModified = isRunLogicModified();
    scriptFlowData.setRunLogicModified(isRunLogicModified);

    boolean isRunLogicDataPresent = isRunLogicDataPresent();
    scriptFlowData.setRunLogicDataPresent(isRunLogicDataPresent);
  }

  public File getFilePath()
  {
    String scriptPath = null;

    File file = null;

    // With no project, scriptName is the directory itself. In test-run mode it ends with "/", and
    // File collapses the doubled separator.
    if(scriptFlowData.getProjName() != null && !scriptFlowData.getProjName().equals(""))
    {
      scriptPath = getAbsoluteScriptPath();
    }
    else
    {
      // no project given, script name holds the path
      scriptPath = scriptFlowData.getScriptName();
    }

    file = new File(scriptPath + "/registrations.spec");
    return file;
  }

  public File getScriptCFilePath()
  {
    String scriptPath = null;

    File file = null;

    if(scriptFlowData.getProjName() != null && !scriptFlowData.getProjName().equals(""))
    {
      scriptPath = getAbsoluteScriptPath();
    }
    else
    {
      // no project given, script name holds the path
      scriptPath = scriptFlowData.getScriptName();
    }

    file = new File(scriptPath + "/script.capture");
    return file;
  }

  /**
   * Overwrites the names held in the shared scriptFlowData before resolving, so later calls on
   * this instance see the new script.
   */
  public String getScriptType(String projName, String subProjName, String scriptName) {
    scriptFlowData.setProjName(projName);
    scriptFlowData.setSubProjName(subProjName);
    scriptFlowData.setScriptName(scriptName);
    return getScriptType();
  }

  public static boolean isFileExist(String fileName)
  {
    Log.debugLog(className, "isFileExist", "", "", "Method Called. File Path = " + fileName);

    File file = new File(fileName);

    // Also true for directories, since File.exists does not tell files from directories.
    if(file.exists()) {
      return true;
    }

    return false;
  }

  public Properties getScriptTypeInfo()
  {
    debugLog(className, "getScriptTypeInfo", "", "", "Method Start. Script Name = " + scriptFlowData.getScriptName());

    StringBuffer fileData = new StringBuffer();

    String scriptTypePath;
    String scriptType = "C";
    String scriptSubType = "HTTP";
    String defaultRunlogicName = "";
    String scriptPath = null;

    File file = null;

    if(scriptFlowData.getProjName() != null && !scriptFlowData.getProjName().equals(""))
    {
      scriptPath = getAbsoluteScriptPath();
    }
    else
    {
      // no project given, script name holds the path
      scriptPath = scriptFlowData.getScriptName();
    }

    // Same separator rule as getScriptType: scriptPath needs a trailing "/".
    scriptTypePath = scriptPath + ".script.type";

    fileData = new StringBuffer();
    file = new File(scriptPath);

    // check if file or dir exists, if not set error and return null.
    if (file.exists() != true)
    {
      Log.errorLog(className, "getScriptTypeInfo", "", "", "Path not found - '"+ scriptPath + "Given Path for file does not exist. Path - " + scriptPath);
      scriptFlowData.setErrMsg("Error: Path not found - '"+ scriptPath + ". Given Path for file does not exist.");
      return null;
    }
    if (file.isDirectory() != true)
    {
      Log.errorLog(className, "getScriptTypeInfo", "", "", "Given path is not a directory. Path - " + scriptPath);
      scriptFlowData.setErrMsg("Error: Given path is not a directory. Path - " + scriptPath);
      return null;
    }

    // now it we have a valid path/dir.
    boolean fileFlag = isFileExist(scriptTypePath);

    Vector runlogicVec = new Vector();


    Properties sProperties = new Properties();
    try {
      if(fileFlag)
      {
        runlogicVec = readFileInVector(scriptTypePath);
        sProperties.load(new FileReader(scriptTypePath));
      }
      else
      {
        initScriptType(scriptTypePath, sProperties);
        debugLog(className, "getScriptTypeInfo", "", "", "Method called and .script.type file is not present");
      }

      // A missing file or one without SCRIPT_TYPE is filled in by initScriptType, which also
      // writes the file back. Returns null when the path is missing, is not a directory, or cannot
      // be read.
      if(sProperties.get("SCRIPT_TYPE") == null )
      {
        initScriptType(scriptTypePath, sProperties);
      }

    } catch (IOException e) {
      Log.debugLog(className, "getScriptTypeInfo", "", "", "Exception occurs while reading file.");
      return null;
    }

    return sProperties;
  }


  /**
   * Creates the type file if absent, then probes init_script.c, .java and .js in that order in its
   * parent directory. The first one found wins, and "C" is the fallback. The type is saved
   * upper-cased, e.g. "JAVA", together with any keys already in scriptTypeProp. Write failures are
   * recorded in the error message and not thrown.
   */
  private void initScriptType(String  scriptTypePath, Properties scriptTypeProp) {
    File scriptTypeFile = new File(scriptTypePath);
    String[] allData = {"c", "java", "js"};
    String scriptType = "c";

    if (!scriptTypeFile.exists()) {
      try {
        scriptTypeFile.createNewFile();
      } catch (IOException e) {
        e.printStackTrace(System.err);
      }
    }

    for(String fileName: allData) {
      File s = new File(scriptTypeFile.getParent()+"/init_script." + fileName);
      if(s.exists()) {
        System.out.println("found--");
        scriptType = fileName;
        break;
      }
    }

    scriptTypeProp.setProperty("SCRIPT_TYPE", scriptType.toUpperCase());
    try (FileOutputStream out = new FileOutputStream(scriptTypeFile)) {
      scriptTypeProp.save(out, null);
    } catch (Exception e) {
      scriptFlowData.setErrMsg("Error: "+ e.getMessage());
      System.err.println("Error: " + e.getMessage());
      e.printStackTrace(System.err);
    }
  }

  public String getScriptType()
  {
    debugLog(className, "getScriptType", "", "", "Method Start. Script Name = " + scriptFlowData.getScriptName());

    StringBuffer fileData = new StringBuffer();

    String scriptTypePath;
    String scriptType = "C";
    String scriptSubType = "HTTP";
    String defaultRunlogicName = "";
    String scriptPath = null;

    File file = null;

    if(scriptFlowData.getProjName() != null && !scriptFlowData.getProjName().equals(""))
    {
      scriptPath = getAbsoluteScriptPath();
    }
    else
    {
      // no project given, script name holds the path
      scriptPath = scriptFlowData.getScriptName();
    }

    // No separator is added here, so scriptPath must end with "/" for this to name a file inside
    // the script directory.
    scriptTypePath = scriptPath + ".script.type";

    fileData = new StringBuffer();
    file = new File(scriptPath);

    // check if file or dir exists, if not set error and return null.
    if (file.exists() != true)
    {
      Log.errorLog(className, "getScriptType", "", "", "Path not found - '"+ scriptPath + "Given Path for file does not exist. Path - " + scriptPath);
      scriptFlowData.setErrMsg("Error: Path not found - '"+ scriptPath + ". Given Path for file does not exist.");
      return null;
    }
    if (file.isDirectory() != true)
    {
      Log.errorLog(className, "getScriptType", "", "", "Given path is not a directory. Path - " + scriptPath);
      scriptFlowData.setErrMsg("Error: Given path is not a directory. Path - " + scriptPath);
      return null;
    }


    // A cached type is passed through getScriptFileExtension, so anything other than JAVA or JS
    // comes back as "C". A cached "LEGACY" is returned as "C" on later calls. The existence checks
    // above still run first, so a missing directory returns null even when a type is cached.
    if (scriptFlowData.getScriptType() != null)
    {
      return getScriptFileExtension(scriptFlowData.getScriptType());
    }

    // now it we have a valid path/dir.
    boolean fileFlag = isFileExist(scriptTypePath);

    Vector runlogicVec = new Vector();
    if(fileFlag)
    {
      runlogicVec = readFileInVector(scriptTypePath);
      for(int i = 0; i < runlogicVec.size(); i++)
      {
        String line = runlogicVec.get(i).toString();
        debugLog(className, "getScriptType", "", "", "Reading File. Line = " + line);

        // Lines are matched with contains, not startsWith, and later lines override earlier ones.
        // SCRIPT_TYPE and SCRIPT_SUBTYPE need a value after "=", because split drops an empty
        // trailing part. Only RUNLOGIC checks the length first. Text after a second "=" is
        // dropped.
        if(!line.startsWith("//"))
        {
          if(line.contains("SCRIPT_TYPE="))
          {
            scriptType = line.split("=")[1];
            scriptType = getScriptFileExtension(scriptType);
          }
          else if(line.contains("SCRIPT_SUBTYPE="))
          {
            scriptSubType = line.split("=")[1];
            scriptFlowData.setSubScriptType(scriptSubType);
          }
          else if(line.contains("RUNLOGIC="))
          {
            String scriptData[] = line.split("=");
            if (scriptData.length > 1)
            {
              scriptFlowData.setDefaultRunlogicName(scriptData[1]);
            }
          }
        }
      }
    }
    else
    {
      debugLog(className, "getScriptType", "", "", "Method called and .script.type file is not present");
      // With no .script.type file, the type comes from marker files: runlogic.java means JAVA,
      // otherwise script.capture means LEGACY, otherwise the default "C". The result is not cached
      // here; initData stores it.
      String javaRunLogic = scriptPath +"runlogic.java";
      if(isFileExist(javaRunLogic))
      {
        debugLog(className, "getScriptType", "", "", "method called. runlogic.java is present so scriptType =  JAVA");
        scriptType = "JAVA";
      } else if(isFileExist(scriptPath + "/script.capture")){
        scriptType = "LEGACY";
      }
    }

    return scriptType;
  }

  /**
   * Returns the type token, not a file extension. The match ignores case, any unknown value maps
   * to "C", and type must not be null.
   */
  public String getScriptFileExtension(String type) {
    if(type.equalsIgnoreCase("java")) {
      return "JAVA";
    } else if(type.equalsIgnoreCase("js")) {
      return "JS";
    } else{
      return "C";
    }
  }

}
