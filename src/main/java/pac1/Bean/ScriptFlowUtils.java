/*
 * Inspects and edits test-script directories for a command-line tool and for callers that use it
 * as a library. It works out a script's type (C, JAVA, JS or LEGACY) from its .script.type file or
 * from marker files, and lists flows, pages, transactions and sync points by scanning source text
 * line by line. It also finds which flows the runlogic files use, and creates, renames and deletes
 * flows and whole scripts. All per-script state sits in scriptFlowData, which also caches the flow
 * and page lists so that later getters reuse them instead of rescanning. From the command line,
 * main calls parseOption to fill the fields from Getopt, then listOutput runs getOutput for each
 * ScriptFlowData in flowDataList. Paths come from getAbsoluteScriptPath when a project name is
 * set; otherwise the script name itself is used as the directory path.
 */
package pac1.Bean;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Vector;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.HashMap;
import java.util.Iterator;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Optional;
import pacRunlogic.RunLogic;
import java.io.FileInputStream;
import java.net.MalformedURLException;
import java.io.FileWriter;
import gnu.getopt.Getopt;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.StringTokenizer;
import javax.swing.JOptionPane;
import java.io.InputStreamReader;
import java.util.Arrays;

/**
 * The static fields indent, debugFlag and logForTool are shared by every instance in the process.
 * Setting one through any instance, for example the test-run constructor switching debugFlag on,
 * changes logging and layout for all the others.
 */
public class ScriptFlowUtils implements Serializable, ScriptConstants
{
  /**
   * Base width of generated indentation: appendIndent(n) returns indent + n spaces, so
   * appendIndent(4) gives 8 spaces. The static FN_NAME templates are built once at class load from
   * the value at that moment, so changing indent later does not change them.
   */
  public static int indent = 4;

  private static String className = "ScriptFlowUtils";


  /**
   * Written into generated headers as the author and passed to getBuildVersion; the -U option
   * overrides it.
   */
  private String userName = "netstorm";
  /**
   * Set by -l; the CreateScript operation maps WebJava, WebC and WebJavascript to the types JAVA,
   * C and JS.
   */
  private String protocol = null;

	/**
	 * ScriptflowData attribute data member of the class
	 */
  public ScriptFlowData scriptFlowData = null;

  Boolean isRunningOnServer = true;

  public static int SUCCESS = 1;
  public static int ERROR = -1;
  public static int EXIT = 0;

  /**
   * debugLog writes only while this holds "on". It is set by -D or by the test-run constructor,
   * and being static it then applies to every instance.
   */
  private static String debugFlag = "off";

  /**
   * When true, initData loads registrations.spec, or script.capture for non C/JAVA/JS scripts,
   * into scriptFlowData as text.
   */
  private boolean isFileRead = false;

  /**
   * Target flow from -f for ValidateFlow, CreateFlow, RenameFlow, DeleteFlow, UpdateDump and
   * ShowTxListFromFlow.
   */
  private String flowName = null;
  private String newFlowName = null;

  /**
   * When true the script name is a test-run identifier rather than a script path, and listOutput
   * walks the scripts kept under that test run's logs directory.
   */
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

  /**
   * Default workspace/profile, replaced by -w; each ScriptFlowData that -s creates afterwards
   * copies the current value.
   */
  private String workspaceProfilePath = "admin/default";

  /**
   * Every -o value is appended here, but only the last one, held in option, drives getOutput.
   */
  private ArrayList<String> optionList = new ArrayList<String>();

  /**
   * One ScriptFlowData per -s or -t occurrence, in command-line order. listOutput makes each entry
   * the current scriptFlowData in turn before dispatching.
   */
  private ArrayList<ScriptFlowData> flowDataList = new ArrayList<ScriptFlowData>();

  /**
   * Runlogic names from -r, split on commas, for example "main,alt" gives two names. When empty,
   * getFlowListUsed reads the top-level runlogic file and then fills this array from the runlogic
   * directory, so later calls skip the top-level file.
   */
  private String[] runlogicArr;

  /**
   * Operation name from -o. getOutput matches it case-insensitively against its list of
   * operations.
   */
  private String option = null;

  private String pageData = null;


  private static boolean logForTool = false;

  /**
   * Notes block that getFlowHeadersTemplate appends after the file header when isRbu is true; it
   * documents optional arguments for generated API calls.
   */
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

  /**
   * Template from -T. When set, createFlow and createScript copy templates/<name><extension> into
   * the body of the new flow.
   */
  private String templateName = null;

  /**
   * Four %s slots filled by String.format in order: flow name, author, creation date, build
   * details.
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
   * package.json written for new JS scripts; its one %s takes the script name, and the entry point
   * is runlogic/runlogic.js.
   */
  public static String JSON_DATA_FOR_JS = "{\n  \"name\": \"%s\",\n  \"version\": \"1.0.0\",\n  \"main\": \"runlogic/runlogic.js\",\n"
      + "  \"type\": \"module\",\n  \"scripts\": {\n    \"test\": \"echo \\\"Error: no test specified\\\" && exit 1\"\n  },\n"
      + "  \"keywords\": [],\n  \"author\": \"\",\n  \"license\": \"ISC\",\n  \"description\": \"\"\n}";

  public static String IMPORT_HEADER_FOR_C = "#include <stdio.h>\n#include <stdlib.h> \n#include <string.h>\n#include \"ns_string.h\"\n\n";

  /**
   * Built once at class load from the NS_WDIR environment variable; if the variable is unset,
   * StringBuilder appends the text "null" in its place.
   */
  public static String IMPORT_HEADER_FOR_Js = new StringBuilder().append("import {NsFlow, NS_AUTO_STATUS} from '")
      .append(System.getenv("NS_WDIR")).append("/libs/node_modules/jsnvm/bundle.js';").append("\n").append("\n")
      .toString();

  // Function templates; these use appendIndent(), so they must come after indent
  static String FN_NAME_FOR_C = new StringBuilder().append("int %s ()\n{\n").append(appendIndent())
      .append("return 0;").append("\n").append("}").append("\n").toString();

  /**
   * One %s takes the class name. appendIndent() plus the literal leading space indents the return
   * by five, e.g. "export class init_script {\n  static async execute(nsApi) {\n     return 0;\n
   * }\n}".
   */
  static String FN_NAME_FOR_Js = new StringBuilder().append("export class %s {\n  static async execute(nsApi) {\n")
      .append(appendIndent()).append(" return 0;").append("\n").append("  }").append("\n").append("}").toString();



  /**
   * Used by main and by createScript's helper instance. It loads the configuration and log prefix,
   * and leaves scriptFlowData empty until parseOption fills flowDataList. errMsg stays null with
   * this constructor.
   */
  public ScriptFlowUtils()
  {
    Config.loadConfigFile();
    Config.logFilePrefix = "nsu_script_tool";

    scriptFlowData = new ScriptFlowData();
    setScriptFlowData(scriptFlowData);
  }

  /**
   * Takes only the error buffer and does not load the configuration; project and script names must
   * be set on scriptFlowData before any path-based method runs.
   */
  public ScriptFlowUtils(StringBuffer errMsg)
  {
    scriptFlowData = new ScriptFlowData();
    this.errMsg = errMsg;
    setScriptFlowData(scriptFlowData);
  }


  /**
   * Same as the four-argument form with isForTR false.
   */
  public ScriptFlowUtils(String workspaceProfilePath, String relativePath, StringBuffer errMsg)
  {
    this(workspaceProfilePath, relativePath, false, errMsg);
    Log.debugLogAlways(className, "ScriptFlowUtils", "", "", " Constructor Called = " + relativePath);

    relativePath.split("/");
  }

  /**
   * Builds scriptFlowData from a relative path, or from a test-run id when isForTR is true. For a
   * test run the project names stay empty, so later methods treat the script name as a directory
   * path.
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
      // debugFlag is static, so this turns debug output on for every instance in the process.
      debugFlag = "on";
      Log.debugLogAlways(className, "ScriptFlowUtils", "", "", " Constructor Called for getting testrun data = " + relativePath);
      // relativePath is the test run id here
      scriptName = Config.getWorkPath() + "/logs/" + relativePath;
      // The trailing slash is needed because later code appends flow and file names to this path
      // without adding a separator.
      if(!scriptName.endsWith("/"))
        scriptName = scriptName + "/";
    }
    else
    {
      Log.debugLogAlways(className, "ScriptFlowUtils", "", "", " Constructor Called for script name = " + relativePath);

      String [] tempInfo = relativePath.split("/");


      // Names are taken counting from the end: for "proj/sub/scripts/login" the fourth-last,
      // third-last and last segments give proj, sub and login, and the "scripts" segment is
      // ignored. Paths of three or fewer segments leave all three names empty.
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

  public ScriptFlowUtils(String relativePath, boolean forTR, StringBuffer errMsg)
  {
    this("", relativePath, forTR, errMsg);
  }

  /**
   * The relative path always gets the form proj/sub/scripts/script, for example
   * "p/s/scripts/login".
   */
  public ScriptFlowUtils(String workspaceProfilePath, String projName, String subProjName, String scriptName, StringBuffer errMsg)
  {
    Log.debugLogAlways(className, "ScriptFlowUtils", "", "", " Constructor Called = " + projName + ", " + subProjName + ", " + scriptName);

    scriptFlowData = new ScriptFlowData();
    setScriptFlowData(scriptFlowData);
    scriptFlowData.setWorkspaceProfilePath(workspaceProfilePath);
    scriptFlowData.setRelativeScriptPath(projName + "/" + subProjName + "/scripts/" + scriptName);
    scriptFlowData.setProjName(projName);
    scriptFlowData.setSubProjName(subProjName);
    scriptFlowData.setScriptName(scriptName);

    this.errMsg = errMsg;
  }

  /**
   * Same as the five-argument form, but also records the page name used by getFlowNameByPage() and
   * whether initData should load registrations.spec.
   */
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
    this.isFileRead = isFileRead;

    this.errMsg = errMsg;
  }

  /**
   * Sets the script type; exits the process if the script is not of C, JAVA or JS type.
   */
  public void initAllData()
  {
    Log.debugLogAlways(className, "initAllData", "", "", " Method Called.");

    // Every type other than C, JAVA or JS, LEGACY included, ends the whole process with status -1
    // instead of returning an error.
    String scriptType = getScriptType();
    if(!scriptType.equals("C") && !scriptType.equals("JAVA") && !scriptType.equals("JS")) {
      Log.errorLog(className, "", "", "", "Operation can be done only on C and JAVA type scripts");
      System.exit(-1);
    }
    scriptFlowData.setScriptType(scriptType);
  }

  /**
   * Fills the scriptFlowData caches in this order: all flows, used flows, all pages, used pages,
   * then the runlogic flags. The order matters because getAllPageList and getPageListUsed reuse
   * the flow lists cached just before them instead of rescanning. Non C/JAVA/JS scripts only get
   * page lists and the script.capture text.
   */
  public void initData()
  {
    Log.debugLogAlways(className, "initData", "", "", " Method Called.");

    Vector tempVec = null;
    int index = 0;
    int linefeed = 0;
    setScriptFlowData(scriptFlowData);

    /* Checking the type of script*/

    String scriptType = getScriptType();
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

    // Both runlogic checks also fill per-runlogic maps in scriptFlowData when a runlogic directory
    // exists.
    boolean isRunLogicModified = isRunLogicModified();
    scriptFlowData.setRunLogicModified(isRunLogicModified);

    boolean isRunLogicDataPresent = isRunLogicDataPresent();
    scriptFlowData.setRunLogicDataPresent(isRunLogicDataPresent);
  }

  /**
   * Path of registrations.spec. With a project name it is under the resolved script path;
   * otherwise the script name is used directly as the directory, which is the form test-run paths
   * take.
   */
  public File getFilePath()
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

    file = new File(scriptPath + "/registrations.spec");
    return file;
  }

  /**
   * Same path rule as getFilePath, pointing at script.capture, the source file read for LEGACY
   * scripts.
   */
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
   * Overwrites the project, subproject and script names in scriptFlowData as a side effect.
   * Passing empty project names makes getScriptType treat scriptName as a full directory path.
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

    if(file.exists()) {
      return true;
    }

    return false;
  }

  /**
   * Returns .script.type as Properties, or null when the script path is missing, is not a
   * directory, or cannot be read. A missing file, or one with no SCRIPT_TYPE key, is created or
   * rewritten by initScriptType before returning.
   */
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

    // Joined directly with no separator added, so a base of "/x/login/" gives
    // "/x/login/.script.type".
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
        // Properties.load parses key=value lines, so SCRIPT_TYPE, SCRIPT_SUBTYPE and RUNLOGIC all
        // become entries.
        sProperties.load(new FileReader(scriptTypePath));
      }
      else
      {
        initScriptType(scriptTypePath, sProperties);
        debugLog(className, "getScriptTypeInfo", "", "", "Method called and .script.type file is not present");
      }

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
   * Guesses the type from which init_script file sits next to the type file, trying .c, .java, .js
   * in that order, so the first match wins and "c" is used when none exists. It then writes the
   * whole Properties object, including any keys already loaded, back over the type file, with
   * SCRIPT_TYPE in upper case.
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

  /**
   * Returns C, JAVA, JS or LEGACY, or null when the script path is missing or not a directory,
   * with an error left in scriptFlowData. The type is not stored here; initData and initAllData
   * store it. While reading the type file it also records the sub type and the default runlogic
   * name.
   */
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


    // A type already stored is returned through getScriptFileExtension, which maps anything other
    // than java or js to C. Because of this early return, SCRIPT_SUBTYPE and RUNLOGIC are not
    // re-read once the type is known.
    if (scriptFlowData.getScriptType() != null)
    {
      return getScriptFileExtension(scriptFlowData.getScriptType());
    }

    // now it we have a valid path/dir.
    boolean fileFlag = isFileExist(scriptTypePath);

    Vector runlogicVec = new Vector();
    if(fileFlag)
    {
      // readFileInVector trims lines and drops blank and # lines, so only // lines need skipping
      // below.
      runlogicVec = readFileInVector(scriptTypePath);
      for(int i = 0; i < runlogicVec.size(); i++)
      {
        String line = runlogicVec.get(i).toString();
        debugLog(className, "getScriptType", "", "", "Reading File. Line = " + line);

        if(!line.startsWith("//"))
        {
          // Uses contains rather than startsWith, and "SCRIPT_SUBTYPE=" does not contain
          // "SCRIPT_TYPE=", so each key reaches its own branch. For example "SCRIPT_TYPE=java"
          // gives "java", which getScriptFileExtension turns into JAVA.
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
            // A bare "RUNLOGIC=" splits into a single element, so the default runlogic name is
            // left unchanged.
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
      // With no type file, a runlogic.java joined straight onto the path means JAVA, a
      // script.capture means LEGACY, and otherwise the initial "C" is returned.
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
   * Returns a type label, not an extension: "java" gives JAVA, "js" gives JS, and any other text,
   * in any case, gives C.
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
	
	/**
	 * Filename filter built from a glob: each * is replaced by a character class with a repeat,
	 * and the result is matched against the whole name without regard to case. The dot before the
	 * extension stays unescaped, so getAllFlowList adds its own endsWith check for the real
	 * extension.
	 */
	class CustomFileFilter implements FilenameFilter 
	{
		String fileNamePattern = "";
		public CustomFileFilter(String filePattern)
		{
			this.fileNamePattern = filePattern.replace("*", "[a-zA-z0-9\\s\\W.]*");
		}
	    public boolean accept(File dir, String name) 
	    {
	        return (Pattern.compile(fileNamePattern, Pattern.CASE_INSENSITIVE).matcher(name).matches());
	    }
    }
	
	/*******************************************************************
	 * GETTER METHODS
	 *******************************************************************/

	/**
	 * Below method is used to get all flow names list and set in class
	 * variable.
	 */
	public Vector<String> getAllFlowList() 
	{
		debugLog(className, "getAllFlowList", "", "", "Method Start. Script Name = " + scriptFlowData.getScriptName());
		Vector<String>	vtFlowList	= null;

		try 
		{
			if (scriptFlowData.getAllFlowNames() != null) 
			{
				vtFlowList = scriptFlowData.getAllFlowNames();
				return vtFlowList;
			}

			String scriptType = getScriptType();

			if (scriptType == null)
			{
				return null;
			}
			else if (scriptType.equals("LEGACY")) 
			{
				scriptFlowData.setErrMsg("Error: Script name is a LEGACY type script, which is not supported.");
				return null;
			}
			

			File 	fileScriptPath 	= null;
			String	path 			= "";
			
			if(scriptFlowData.getProjName() != null && !scriptFlowData.getProjName().equals(""))
				path = getAbsoluteScriptPath();
			else
				path = scriptFlowData.getScriptName();
			
			fileScriptPath = new File(path);

			if (!fileScriptPath.exists()) 
			{
				debugLog(className, "getAllFlowList", "", "", "Path not found - '" + path + "Given Path for file does not exist. Path - " + path);
				return null;
			}
			
			if (!fileScriptPath.isDirectory()) 
			{
				debugLog(className, "getAllFlowList", "", "", "Given path is not a directory. Path - " + path);
				return null;
			}
			
			String[] acctualFileList = null;
			
		
				// The type is lowered here so the filter and the reserved-name checks below use
				// file extensions such as "java".
				scriptType = scriptType.toLowerCase();
			if( scriptType != null)
			{
				CustomFileFilter fileFilter 	 = new CustomFileFilter("*." + scriptType);
				acctualFileList					 = fileScriptPath.list(fileFilter);
				vtFlowList = new Vector<String>();
			
				for (int i = 0; i < acctualFileList.length; i++) 
				{
					// Skips files that are part of every script rather than flows: the init and
					// exit scripts, the user test init and exit files, runlogic, hidden dot files
					// and registrations.spec.
					if (acctualFileList[i].equals("init_script." + scriptType) || acctualFileList[i].equals("exit_script." + scriptType) || acctualFileList[i].equals("user_test_init." + scriptType)
							|| acctualFileList[i].equals("user_test_exit." + scriptType) || acctualFileList[i].equals("runlogic." + scriptType) || acctualFileList[i].startsWith(".") || acctualFileList[i].equals("registrations.spec"))
						continue;
					if(acctualFileList[i].endsWith("." + scriptType))
					{
						// Splitting on the escaped extension keeps the base name, so "Login.java"
						// gives "Login".
						vtFlowList.add((acctualFileList[i].split("\\." + scriptType))[0]);
						debugLog(className, "getAllFlowList", "", "", "flow file found : " + acctualFileList[i]);
					}
				}
			}else
				debugLog(className, "getAllFlowList", "", "", "Unknown type script.");
			
			scriptFlowData.setAllFlowNames(vtFlowList);

			if (vtFlowList.size() <= 0)
				debugLog(className, "getAllFlowList", "", "", "No flow file found with given specific script(" + scriptFlowData.getScriptName() + ") in the path - " + path);
			Collections.sort(vtFlowList);
		} 
		catch (Exception e) 
		{
			scriptFlowData.setErrMsg("Error: " + e.getMessage());
			System.err.println("Error: " + e.getMessage());
			e.printStackTrace(System.err);
		}
		return vtFlowList;
	}
	
	
	/**
	 * Below method verifies the given flow file is for JAVA TYPE SCRIPT or not
	 * @param configFileName name of the flow file
	 * @param filePath			 path of the file
	 * @return boolean 			 true if given is java type script mains test case
	 */
	private boolean isFlowFileForJavaTypeScript(String configFileName, String filePath)
	{
		Log.debugLog(className, "isFlowFileForJavaTypeScript", "", "", "method called");
		File			fileName		 = new File(filePath + configFileName);
		BufferedReader 	bufferedReader	 = null;
		String			pageNameRegExp	 = "";
		String			regExpression	 = "( *)public( +)class( +)[A-Za-z][A-Za-z0-9_]*( +)(extends( +)[A-Za-z][A-Za-z0-9_]*( +))?implements( +)NsFlow(( *)[,]( *)[A-Za-z][A-Za-z0-9_]*)*( *)[{]*";
		String[]		words			 = null;
		Pattern			pattern			 = null;
		Matcher			matcher			 = null;
		
		try 
		{
			bufferedReader = new BufferedReader(new FileReader(fileName));
			
			String line = null;
			while ((line = bufferedReader.readLine()) != null)
			{
				line = line.trim();
				if(line.equals(" ") ||line.startsWith("//")||line.startsWith("/*"))
					continue;
				
				line = line.trim();
				if(line.startsWith("public") || (line.startsWith("class") && line.contains("NsFlow")))
				{
					words = null;
					words = configFileName.split("\\.java");
					String tStr = null;
					
					if(line.contains("{"))
					{
						tStr = line.substring(0, line.indexOf("{"));
					}else
					{
						tStr = line.substring(0, line.indexOf("NsFlow") + 6);
					}
					
					pattern = Pattern.compile(regExpression);
					
					matcher = pattern.matcher(tStr);
					
					if(matcher.matches() && line.contains(words[0]))
						return true;
					Log.errorLog(className, "isFlowFileForJavaTypeScript", "", "", "Error in class name");
					return false;
				}
			
			}
			
			return false;
		}
		catch(IOException e)
		{
			Log.stackTraceLog(className, "isFlowFileForJavaTypeScript", "", "", "Execption in reading flow in java type script", e);
			return false;
		}
		
	}

	/**
	 * Below method is used to get page name list used in flow
	 * 
	 * @param flowFile
	 *            name of the flow file
	 * @return vector data type have list of page names in given flow file
	 */
	public Vector<String> getPageListFromFlow(String flowFile)
	{
		debugLog(className, "getPageListFromFlow", "", "", "Method Start.");
		String projectName 			= scriptFlowData.getProjName();
		String productVersionName	= scriptFlowData.getSubProjName();
		String	PS_NAME				= scriptFlowData.getScriptName();
		String absoluteProductPath 	= projectName+"/"+productVersionName;
		
		if(projectName.equals("") || productVersionName.equals(""))
			absoluteProductPath = "";
		
		return getPageListFromFlow(PS_NAME , absoluteProductPath, flowFile, true);
	}
	
	/**
	 * Below method is used to get page name list used in flow
	 * 
	 * @param flowFile
	 *            name of the flow file
	 * @return vector data type have list of page names in given flow file
	 */
	public Vector<String> getPageListFromFlow(String flowFile, boolean ifSort)
	{
		debugLog(className, "getPageListFromFlow", "", "", "Method Start.");
		String projectName 			= scriptFlowData.getProjName();
		String productVersionName	= scriptFlowData.getSubProjName();
		String	PS_NAME				= scriptFlowData.getScriptName();
		String absoluteProductPath 	= projectName+"/"+productVersionName;
		
		if(projectName.equals("") || productVersionName.equals(""))
			absoluteProductPath = "";
		
		return getPageListFromFlow(PS_NAME , absoluteProductPath, flowFile, ifSort);
	}
	
	/**
	 * Below method is used to get page name list used in flow
	 * 
	 * @param PS_NAME
	 * @param PROJECT
	 * @param flowFile
	 *            name of the flow file
	 * @return vector data type have list of page names in given flow file
	 */
	public Vector<String> getPageListFromFlow(String PS_NAME, String PROJECT, String flowFile, boolean ifSort)
	{
		debugLog(className, "getPageListFromFlow", "", "", " method called. Script Name = " + PS_NAME);

		String scriptAbsolPath 	= "";
		File flowPtr 			= null;
		String line 			= "";
		String[] nsApiList 		= scriptFlowData.getNsApiList();
		String scriptType 		= "";
		
		if(!PROJECT.equals(""))
			scriptType = getScriptType();
		else
			scriptType = getScriptType("", "", PS_NAME);	
		
		if (scriptType == null)
			return null;
		else if (scriptType.equals("LEGACY")) 
		{
			scriptFlowData.setErrMsg("Error: Script name is a LEGACY type script, which is not supported.");
			return null;
		}
		
		try
		{
			if (flowFile == null) 
			{
				scriptFlowData.setErrMsg("Error: No flow file found with given specific script(" + PS_NAME + ") in the path - " + PROJECT);
				debugLog(className, "getPageListFromFlow", "", "", "No flow file found with given specific script(" + PS_NAME + ") in the path - " + PROJECT);
				return null;
			}
		
			String typeFileName 	= getFileExtensionOnBasisOfScriptType(scriptType);
			
			Vector<String> listAdd 	= new Vector<String>();
			BufferedReader buffer 	= null;
			
			String pageName 	= "";
			boolean commentFound= false;
			
			// With a project the flow file sits directly under the resolved script path; otherwise
			// it is script-name/flow plus the extension.
			if(!PROJECT.equals(""))
				scriptAbsolPath = getAbsoluteScriptPath() + flowFile + typeFileName;
			else
				scriptAbsolPath = PS_NAME + "/" + flowFile + typeFileName;

			flowPtr = new File(scriptAbsolPath);

			if (!flowPtr.exists()) 
			{
				Log.errorLog(className, "getPageListFromFlow", "", "", "flow file not found."+ flowFile+" Script Name = " + PS_NAME + ", " + scriptAbsolPath);
			} 
			else 
			{
				buffer = new BufferedReader(new FileReader(flowPtr));
				while ((line = buffer.readLine()) != null) 
				{
					debugLog(className, "getPageListFromFlow", "", "", "Searching page name Line = " + line + " Script Name = " + PS_NAME);
					line = line.trim();

					// commentFound tracks whether scanning is inside a block comment; // lines are
					// skipped only outside one.
					if(line.equals(" ") || (line.startsWith("//") && !commentFound))
						continue;

					if(line.startsWith("\"") && commentFound)//in case of java ns_web_url will have /* in it.
					{
						if(line.endsWith("*/"))
							commentFound = false;
						continue;
					}
					
					if(!line.startsWith("\""))
					{
						if(line.startsWith("/*"))
							commentFound	= true;
						// Request bodies between BODY_BEGIN and BODY_END are handled like a
						// comment, so text in a body cannot be taken for an API call.
						if(line.startsWith("BODY_BEGIN"))
							commentFound	= true;
						if(line.startsWith("BODY_END"))
							commentFound	= false;
						
						if(commentFound && !line.contains("*/"))
							continue;
						
						// A closing marker ends the comment; the line is dropped if nothing
						// follows the marker, otherwise scanning continues from the marker
						// position onward.
						if(line.contains("*/"))
						{
							commentFound = false;
							
							if(line.endsWith("*/"))
								continue;
								
							line = line.substring(line.indexOf("*/") + 1);
						}
							
						// An opening marker in a line with no quotes cuts the line there and
						// starts a comment; lines with quotes are left to the unquoted check at
						// the end of the loop.
						if(line.contains("/*") && !line.contains("\""))
						{
							line	= line.substring(0, line.indexOf("/*"));
							commentFound =  true;
						}
					}

					
					if(!commentFound) //in case of java comment will be /*...*/ so we can not make decision based on there.
					{
						pageName				= null;
						debugLog(className, "getPageListFromFlow" , "", "", "page name found."+ pageName+" Script Name = " + PS_NAME);
						// The first API name contained in the line wins, so the order of
						// getNsApiList decides which name is used when a line holds several.
						for(int nsApiCount = 0; nsApiCount < nsApiList.length ; nsApiCount++)
						{
							if(line.contains(nsApiList[nsApiCount]))
							{
								pageName = getPageNameFromRegix(line, nsApiList[nsApiCount]);
								break;
							}
						}
						
						// A line with no API name records an error message in scriptFlowData but
						// does not stop the scan.
						if(pageName == null)
						{
							debugLog(className, "getPageListFromFlow", "", "", "Error in getting page name invalid " + pageName + " value is given.");
							scriptFlowData.setErrMsg("Error in getting page name, invalid " + pageName + " value is given.");
						}
						else if (!listAdd.contains(pageName)) 
						{
							debugLog(className, "getPageListFromFlow", "", "", "Adding page name."+ pageName+" Script Name = " + PS_NAME);
							listAdd.add(pageName);
						}
					}

					line = getLineWithoutCodes(line);
					
					if(line.indexOf("/*") != -1)
						commentFound = true;
					
					if(line.indexOf("*/") != -1)
						commentFound = false;
				}
				
				if(ifSort)
					Collections.sort(listAdd);
			}
			return listAdd;
		}
		catch (Exception e)
		{
			System.err.println("Error: " + e.getMessage());
			scriptFlowData.setErrMsg("Error: " + e.getMessage());
			e.printStackTrace(System.err);
		}
		return null;
	}
	
	/**
	 * Below method is used to get the line which does
	 * not contain any code in inside double codes
	 * @param str
	 * @return string which have value without inside double codes
	 */
	private static String getLineWithoutCodes(String str)
	{
		try
		{
			str = str.replace("\\\"", "");
			String[] slice = str.split("\"");
			if(slice.length <= 1)
				return str;
			
			str = "";
			
			for(int i = 0; i < slice.length; i = i + 2)
			{
				str = str + slice[i];
			}
			return str;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return str;
	}
	
	/**
	 * Below method is used to get list of all page names in all the flow files
	 * @return vector containing page names in all flow files
	 */
	@SuppressWarnings("unchecked")
	public Vector<String> getAllPageList()
	{
		debugLog(className, "getAllPageList", "", "", " method called. Script Name = " + this.getAbsoluteScriptPath());
		
		Vector<String>	vctPageName 	= null;
		Vector<String> 	vtFlowList 		= null;
	
		
		if (scriptFlowData.getAllPageNames() != null)
			return scriptFlowData.getAllPageNames();
		
		if (getScriptType() == null)
			return null;
		
		try
		{
			if(scriptFlowData.getAllFlowNames() != null)
				vtFlowList = scriptFlowData.getAllFlowNames();
			else
				vtFlowList	= getAllFlowList();

			if (vtFlowList == null) 
			{
				scriptFlowData.setErrMsg("Error: No flow file found with given script in the path - " + this.getAbsoluteScriptPath());
				debugLog(className, "getAllPageList", "", "", "No flow file found with given script in the path - " + this.getAbsoluteScriptPath());
				return null;
			}
			
			vctPageName 	= new Vector<String>();
			
			for (int i = 0; i < vtFlowList.size(); i++) 
			{
				Vector<String> pageList =  getPageListFromFlow(vtFlowList.get(i));
				
				// The first occurrence of each name is kept before the final sort, so a page used
				// in several flows appears once.
				for(int j = 0; j < pageList.size(); j++)
				{
					String pageName = pageList.get(j).toString();
					
					if (!vctPageName.contains(pageName))
						vctPageName.add(pageName);
				}
			}
				
			
			Collections.sort(vctPageName);
			return vctPageName;

		} 
		catch (Exception e) 
		{
			System.err.println("Error: " + e.getMessage());
			scriptFlowData.setErrMsg("Error: " + e.getMessage());
			e.printStackTrace(System.err);
		}
		return null;
	}
	
	/**
	 * Below method is used to get flow file name using given page name
	 * @return flow file name
	 */
	public String getFlowNameByPage() 
	{
		debugLog(className, "getFlowNameByPage", "", "", "Method Start.");
		return this.getFlowNameByPage(this.pageName);
	}
	
	/**
	 * Below method is used to get flow file name in which
	 * given page is used
	 * @param pageName
	 * @return flow name file which have the page
	 */
	public String getFlowNameByPage(String pageName) 
	{
		debugLog(className, "getFlowNameByPage", "", "", "Method Start. Script Name = " + this.getAbsoluteScriptPath() + ", Page Name = " + pageName);
		
		Vector<String>	vtFlowList		= null;
		BufferedReader 	bfrReader 		= null;
		boolean 		bFound	 		= false;
		File 			flowPtr 		= null;
		
		String 			line 			= "";
		String 			scrAbsPath 		= "";
		String			flowName 		= "";
		String[]		arrNSAPIs		= null;
		
		try 
		{
			String scriptType = getScriptType();
			
			if (scriptType == null)
				return null;
			else if (scriptType.equals("LEGACY")) 
			{
				scriptFlowData.setErrMsg("Error: Script name is a LEGACY type script, which is not supported.");
				return null;
			}
			
			String typeFileName = getFileExtensionOnBasisOfScriptType(scriptType);
			
			if(scriptFlowData.getAllFlowNames() != null)
				vtFlowList = scriptFlowData.getAllFlowNames();
			else
				vtFlowList = getAllFlowList();
			
			arrNSAPIs		= scriptFlowData.getNsApiList();

			for (int counter = 0; counter < vtFlowList.size(); counter++) 
			{
				flowName = vtFlowList.get(counter).toString();

				scrAbsPath = getAbsoluteScriptPath() + flowName + typeFileName;

				flowPtr = new File(scrAbsPath);

				if (flowPtr.exists()) 
				{
					bfrReader = new BufferedReader(new FileReader(flowPtr));
					boolean isCommentFound = false;
					
					while ((line = bfrReader.readLine()) != null) 
					{
						line = line.trim();
						if (line.equals("") || line.startsWith("//"))
							continue;
						
						if (line.trim().startsWith("/*") || line.trim().endsWith("/*")) 
						{
							isCommentFound = true;
						}
						if (line.trim().endsWith("*/")) 
						{
							isCommentFound = false;
						}
	
						if (isCommentFound == true)
							continue;
						
						for(int nCounter = 0; nCounter < arrNSAPIs.length; nCounter++)
						{
							if (line.contains(arrNSAPIs[nCounter] + " (\"" + pageName + "\"") || line.trim().contains(arrNSAPIs[nCounter] + "(\"" + pageName + "\"")) 
							{
								bFound = true;
								break;
							}
							else if ((nCounter + 1) == arrNSAPIs.length)
								break;
						}
						if (bFound == true)
							break;
					}
					if (bFound) 
					{
						return flowName;
					}
				} 
				else 
				{
					debugLog(className, "getFlowNameByPage", "", "", "file not found. Script Name = " + this.getAbsoluteScriptPath());
					scriptFlowData.setErrMsg("Error: Flow File not exist - " + flowName);
				}

			}
		} 
		catch (Exception e) 
		{
			System.err.println("Error: " + e.getMessage());
			Log.errorLog(className, "getFlowNameByPage", "", "", "Error in modifying flow file");
			e.printStackTrace(System.err);
			return flowName;
		}
		return null;
	}
	
	/**
	 * Below method is used to get vector of used flow files in runlogic
	 * @param scriptName
	 * @param absoluteScriptPath
	 * @return vector containing the list of all the used flow files
	 */
	public Vector<String> getFlowListUsed(String scriptName, String absoluteScriptPath) 
	{
		scriptFlowData.setScriptName(scriptName);
		scriptFlowData.setScriptAbsolPath(absoluteScriptPath);
		return getFlowListUsed();
	}
	
	/**
	 * Below method is used to get vector for list of all the used flow files
	 * in the runlogic
	 * @return vector containing the list of all the used flow files in runlogic
	 */
	public Vector<String> getFlowListUsed() 
	{
		String scriptType = "";
		
		Vector<String> vctFlowNames = new Vector<String>();
		
		String typeFileName 		= "";
		String absoluteProductPath	= "";
		try 
		{
			debugLog(className, "getFlowListUsed", "", "", "Method Start. Script Name = " + this.getAbsoluteScriptPath());
		
			if(scriptFlowData.getProjName() != null && !scriptFlowData.getProjName().equals(""))
				scriptType = getScriptType();
			else
				scriptType = getScriptType("", "", scriptFlowData.getScriptName());
			
			if (scriptType == null)
				return null;
		
			else if (scriptType.equals("LEGACY")) 
			{
				scriptFlowData.setErrMsg("Error: Script name is a LEGACY type script, which is not supported.");
				return null;
			}
		
			if (scriptFlowData.getUsedFlowNames() != null) 
			{
				vctFlowNames = scriptFlowData.getUsedFlowNames();
				return vctFlowNames;
			}

			typeFileName = getFileExtensionOnBasisOfScriptType(scriptType);

			if(scriptFlowData.getProjName() != null && !scriptFlowData.getProjName().equals(""))
				absoluteProductPath = getAbsoluteScriptPath();
			else
				absoluteProductPath = scriptFlowData.getScriptName();
		
			String runlogicFlowFileName = null;
			File runlogicPtr = null;
		
			// With no -r list, the top-level runlogic<extension> file is read first, and then
			// runlogicArr is filled from the runlogic directory. Because the field keeps those
			// names, a second call on the same instance reads only the runlogic directory files.
			if (runlogicArr == null || runlogicArr.length == 0) 
			{
				if (true) 
				{
					runlogicFlowFileName = absoluteProductPath + "/runlogic" + typeFileName;

					runlogicPtr = new File(runlogicFlowFileName);
					debugLog(className, "getFlowListUsed", "", "", "ScriptPath = " + absoluteProductPath + ",  file = runlogic" + typeFileName);
				} 
				// C runlogic files name flows in extern declarations; JAVA and JS files list them
				// in a marked block of object creations.
				if (scriptType.equals("C"))
				{
					setUsedFlowFromRunlogicForCtypeScript(runlogicPtr, vctFlowNames);
				} 
				else if (scriptType.equals("JAVA") || scriptType.equals("JS"))
				{ 
					setUsedFlowFromRunlogicForJavatypeScript(runlogicPtr, vctFlowNames);
				}
				else
				{
					debugLog(className, "getFlowListUsed", "", "", "unknown type script");
				}
			
				Vector<String> runlogicVect = getRunlogicList();

				if (runlogicVect != null)
					runlogicArr = runlogicVect.toArray(new String[runlogicVect.size()]);
			}

			if (runlogicArr != null) 
			{
				for (String element : runlogicArr)
				{
					// Each named runlogic is read from runlogic/<name><extension>, for example
					// runlogic/main.java, adding to the same vector so flows shared between
					// runlogic files appear once.
					runlogicFlowFileName = absoluteProductPath + "/runlogic/" + element + typeFileName;

					runlogicPtr = new File(runlogicFlowFileName);

					debugLog(className, "getFlowListUsed", "", "", "ScriptPath = " + absoluteProductPath + ",  file = runlogic" + typeFileName);

					if (scriptType.equals("C")) 
					{
						setUsedFlowFromRunlogicForCtypeScript(runlogicPtr, vctFlowNames);
					} 
					else if (scriptType.equals("JAVA") || scriptType.equals("JS")) 
					{
						setUsedFlowFromRunlogicForJavatypeScript(runlogicPtr, vctFlowNames);
					}
					else 
					{
						debugLog(className, "getFlowListUsed", "", "", "unknown type script");
					}
					
				}
			}
		} 
		catch (Exception e) 
		{
			scriptFlowData.setErrMsg("Error: " + e.getMessage());
			System.err.println("Error: " + e.getMessage());
			e.printStackTrace(System.err);
		}

		return vctFlowNames;
	}
	
	
	/**
	 * Below method is used to get and set list of all the
	 * used flow created using java type script
	 * @param runlogicFile
	 * @param vctFlow
	 */
	private void setUsedFlowFromRunlogicForJavatypeScript(File runlogicFile, Vector<String> vctFlow) 
	{
		debugLog(className, "setUsedFlowFromRunlogicForJavatypeScript", "", "", "Method Start. Script Name = " + runlogicFile.getAbsolutePath());
		
		String line = "";

		if (runlogicFile.exists()) 
		{
			BufferedReader bReader 	= null;
			try 
			{
				bReader = new BufferedReader(new FileReader(runlogicFile));
			} 
			catch (FileNotFoundException e)
			{
				scriptFlowData.setErrMsg("Error: " + e.getMessage());
				System.err.println("Error: " + e.getMessage());
				e.printStackTrace(System.err);
			}

			try 
			{
				boolean startString = false;
				int firstNew		= -1;
				
				while ((line = bReader.readLine()) != null) 
				{
					line = line.trim();

					if(line.equals("//Start - List of used flows in the runlogic")) 
					{
						startString = true;
					}
					
					if(startString && line.equals("//End - List of used flows in the runlogic"))
					{
						firstNew = 0;
						break;
					}
					if(startString == true)
					{
						firstNew = line.indexOf("new");
						
						if(firstNew != -1)
						{
							String flowName 		= line.substring(firstNew + 3).trim();
							String flow 			= flowName.substring(0, flowName.indexOf("("));

							debugLog(className, "getUsedFlowFromRunlogicForCtypeScript", "", "", "flow name found."+ flow+" Script Name = " + runlogicFile.getAbsolutePath());
							if(!vctFlow.contains(flow))
								vctFlow.add(flow);
					
						}
					}
				}
			}
			catch (IOException e) 
			{
				scriptFlowData.setErrMsg("Error: " + e.getMessage());
				System.err.println("Error: " + e.getMessage());
				e.printStackTrace(System.err);

			}
		} 
		else 
		{
			debugLog(className, "setUsedFlowFromRunlogicForJavatypeScript", "", "", "runlogic file not exists. Script Name = " + runlogicFile.getAbsolutePath());
			scriptFlowData.setErrMsg("Error: runlogic file not exists. Script Name = " + runlogicFile.getAbsolutePath());
		}
	}

	/**
	 * Each line starting with "extern FlowReturn" is split on single spaces, and the third token
	 * up to "(" is the flow name. For example "extern FlowReturn Login();" gives Login. Lines with
	 * fewer than three tokens are skipped.
	 */
	private void setUsedFlowFromRunlogicForCtypeScript(File runlogicFile, Vector<String> a_usedFlow) {
		debugLog(className, "setUsedFlowFromRunlogicForCtypeScript", "", "", "Method Start. Script Name = " + runlogicFile.getAbsolutePath());
		String line = "";
		if (!runlogicFile.exists()) {
			debugLog(className, "setUsedFlowFromRunlogicForCtypeScript", "", "", "runlogic file not exists. Script Name = " + runlogicFile.getAbsolutePath());
			scriptFlowData.setErrMsg("Error: runlogic file not exists. Script Name = " + runlogicFile.getAbsolutePath());
			return;
		}
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader(runlogicFile));
		} 
		catch (FileNotFoundException e) {
			scriptFlowData.setErrMsg("Error: " + e.getMessage());
			System.err.println("Error: " + e.getMessage());
			e.printStackTrace(System.err);
		}
		try {
			while ((line = br.readLine()) != null) {
				line = line.trim();
				if (line.equals(" ") || line.equals("//"))
					continue;
				if (line.startsWith("extern FlowReturn")) {
					line = line.trim();
					String parts[] = line.split(" ");
					if (parts.length < 3) {
						debugLog(className, "setUsedFlowFromRunlogicForCtypeScript", "", "", "Error in getting the page name invalid page value is given.");
						continue;
					}
					line = (parts[2]).trim();
					line = line.substring(0, parts[2].indexOf("("));
					if (!a_usedFlow.contains(line))
						a_usedFlow.add(line);
					debugLog(className, "setUsedFlowFromRunlogicForCtypeScript", "", "", "flow name found." + a_usedFlow + " Script Name = " + runlogicFile.getAbsolutePath());
				}
			}
		} catch (IOException e) {
			scriptFlowData.setErrMsg("Error: " + e.getMessage());
			System.err.println("Error: " + e.getMessage());
			e.printStackTrace(System.err);
		}
	}

	/**
	 * Returns the sorted union of page names from the used flows, or the cached list; null when
	 * the type is unknown. Like getFlowListUsed, it leaves caching of the result to initData.
	 */
	public Vector<String> getPageListUsed() {
		Vector<String> usedPage = null;
		Vector<String> usedFlow = null;
		String pageName = "";
		String scriptType = "";
		try {
			debugLog(className, "getPageListUsed", "", "", "Method Start. Script Name = " + scriptFlowData.getScriptName());
			if (scriptFlowData.getUsedPageNames() != null) {
				return scriptFlowData.getUsedPageNames();
			}
			scriptType = getScriptType();
			if (scriptType ==  null) {
				return null;
			}
			if (scriptFlowData.getUsedFlowNames() == null) {
				usedFlow = getFlowListUsed();
			}
			else {
				usedFlow = scriptFlowData.getUsedFlowNames();
			}
			usedPage = new Vector<String>();
			for (int i = 0; i < usedFlow.size(); i++) {
				Vector<String> usedPageInFlow = getPageListFromFlow(usedFlow.get(i));
				for (int j = 0; j < usedPageInFlow.size(); j++) {
					pageName =  usedPageInFlow.get(j).toString();
					if (!usedPage.contains(pageName))
						usedPage.add(pageName);
				}
			}
			Collections.sort(usedPage);
		}
		
		catch (Exception e) {
			scriptFlowData.setErrMsg("Error: " + e.getMessage());
			System.err.println("Error: " + e.getMessage());
			e.printStackTrace(System.err);
		}
		return usedPage;
	}
	
	/**
	 * Concatenates the transaction lists of every used flow and sorts them. Names that occur in
	 * several flows stay duplicated, and one missing flow file makes the whole call return null.
	 * With a script directory the file is script path + "/" + flow; otherwise it is scriptName +
	 * flow with no separator, so scriptName must end in "/".
	 */
	public Vector<String> getTransListFromUsedFlow(String scriptName, String scriptDir) {
		debugLog(className, "getTransListUsedFlow", "", "", " method called. Script Name = " + scriptName);
		String transaction = "";
		String flowName = "";
		Vector<String> usedPage = new Vector<String>();
		Vector<String> transList = new Vector<String>();
		File flowFile = null;
		try {
			usedPage = getFlowListUsed();
			String scriptType = getScriptType();
			if (scriptType == null)
				return null;
			String fileExtension = getFileExtensionOnBasisOfScriptType(scriptType);
			for (int i = 0; i < usedPage.size(); i++) {
				flowName = usedPage.get(i);
				flowFile = null;
				if (!scriptDir.equals(""))
					flowFile = new File(this.getAbsoluteScriptPath() + "/" + flowName + fileExtension);
				else
					flowFile = new File(scriptName + flowName + fileExtension);
				if (!flowFile.exists()) {
					debugLog(className, "getTransListUsedFlow", "", "", "Flow file not found." + flowName + " Script Name = " + scriptName);
					scriptFlowData.setErrMsg("Error: Flow file " + flowName + " not found for Script Name = " + scriptName);
					return null;
				}
				debugLog(className, "getTransListUsedFlow", "", "", "flow file found." + flowName + " Script Name = " + scriptName);
				transList.addAll(getTransListFromFlow(scriptName, scriptDir, flowName));
			}
			Collections.sort(transList);
		} 
		catch (Exception e) {
			scriptFlowData.setErrMsg("Error: " + e.getMessage());
			System.err.println("Error: " + e.getMessage());
			e.printStackTrace(System.err);
		}
		return transList;
	}
	
	/**
	 * C and LEGACY give ".c"; any other type gives a dot plus the lowered type, so JAVA gives
	 * ".java" and JS gives ".js".
	 */
	private String getFileExtensionOnBasisOfScriptType(String scriptType) {
		debugLog(className, "getFileExtensionOnBasisOfScriptType", "", "", " method called.");
		String fileExtension = ".c";
		if (!scriptType.equals("C") && !scriptType.equals("LEGACY")) {
			fileExtension = "." + scriptType.toLowerCase();
		}
		return fileExtension;
	}
	
	/**
	 * Lists the transaction names started or defined in one flow, sorted, with no duplicates. A
	 * missing file gives an empty list, and a quoted call with fewer than two quotes gives null.
	 * Only lines that consist exactly of a comment marker are skipped.
	 */
	public Vector<String> getTransListFromFlow(String scriptName, String scriptDir, String flowName) {
		debugLog(className, "getTransListFromFlow", "", "", " method called. Script Name = " + scriptName);
		String line = "";
		String lineContent = "";
		String flowFileName = "";
		Vector<String> transList = new Vector<String>();
		String fileExtension = "";
		try {
			String scriptType = getScriptType();
			if (scriptType == null)
				return null;
			fileExtension = getFileExtensionOnBasisOfScriptType(scriptType);
			File flowFile = null;	
			if (!scriptDir.equals(""))
				flowFile = new File(this.getAbsoluteScriptPath()  + flowName + fileExtension);
			else
				flowFile = new File(scriptName + flowName + fileExtension);
			if (!flowFile.exists()) {
				scriptFlowData.setErrMsg("Error: Flow file not found." + flowFileName + " Script Name = " + scriptName);
				debugLog(className, "getTransListFromFlow", "", "", "flow file not found." + flowFileName + " Script Name = " + scriptName);
				return transList;
			}
			debugLog(className, "getTransListFromFlow", "", "", "flow file found." + flowFileName + " Script Name = " + scriptName);
			BufferedReader br = new BufferedReader(new FileReader(flowFile));
			while ((line = br.readLine()) != null) {
				line = line.trim();
				if (line.equals(" ") || line.equals("//") || line.equals("/*") || line.equals("*/"))
					continue;
				if (line.contains("ns_start_transaction") || line.contains("ns_define_transaction")) {
					debugLog(className, "getTransListFromFlow", "", "", "transaction found. line=" + line + " Script Name = " + scriptName);
					lineContent = "";
					// A quoted name is the second piece of a split on quotes:
					// ns_start_transaction("Login"); splits into ns_start_transaction(, Login and
					// ); and gives Login. An unquoted argument is the text between the first "("
					// and the last ")", so ns_start_transaction(txName); gives txName.
					if (line.contains("\"")) {
						lineContent = line.substring(line.indexOf("\""), line.lastIndexOf("\""));
						String tempLine[] = line.split("\"");
						if (tempLine.length < 3) {
							scriptFlowData.setErrMsg("Error: Error in getting the Transaction invalid Transaction value is given.");
							debugLog(className, "getTransListFromFlow", "", "", "Error in getting the Transaction invalid Transaction value is given.");
							return null;
						}
						lineContent = (tempLine[1]).trim();
						lineContent = lineContent.substring(0, tempLine[1].length());
					}
					else {
						lineContent = line.substring(line.indexOf("(") + 1, line.lastIndexOf(")"));
					}
					debugLog(className, "getTransListFromFlow", "", "", "Transaction name found." + lineContent + " Script Name = " + scriptName);
					if (!transList.contains(lineContent))
						transList.add(lineContent);
				}				
			}
			Collections.sort(transList);
		} 
		catch (Exception e) {
			scriptFlowData.setErrMsg("Error: " + e.getMessage());
			System.err.println("Error: " + e.getMessage());
			e.printStackTrace(System.err);
		}
		return transList;
	}
	
	/**
	 * Same as getTransListFromUsedFlow but over every flow in the script; a missing flow file
	 * returns null for the whole call.
	 */
	public Vector<String> getTransListForAllFlow(String scriptName, String scriptDir) {
		debugLog(className, "getTransListForAllFlow", "", "", " method called. Script Name = " + scriptName);
		String transaction = "";
		String flowName = "";
		Vector<String> allFlow = new Vector<String>();
		Vector<String> transList = new Vector<String>();
		File flowFile = null;
		try {
			allFlow = getAllFlowList();
			String scriptType = getScriptType();
			if (scriptType == null)
				return null;
			String fileExtension = getFileExtensionOnBasisOfScriptType(scriptType);
			debugLog(className, "getTransListForAllFlow", "", "", "flow list file found." + allFlow);
			for (int i = 0; i < allFlow.size(); i++) {
				flowName = allFlow.get(i);
				debugLog(className, "getTransListForAllFlow", "", "", "flow = " + flowName + " file found. Script Name = " + scriptName);
				flowFile = null;
				if (!scriptDir.equals(""))
					flowFile = new File(this.getAbsoluteScriptPath() + flowName + fileExtension);
				else
					flowFile = new File(scriptName + flowName + fileExtension);
				if (!flowFile.exists()) {
					debugLog(className, "getTransListForAllFlow", "", "", "flow file not found." + flowName + " Script Name = " + scriptName);
					scriptFlowData.setErrMsg("Error: Flow file not found." + flowName + " Script Name = " + scriptName);
					return null;
				}
				debugLog(className, "getTransListForAllFlow", "", "", "getting list of transaction from flow=" + flowName + " Script Name = " + scriptName);
				transList.addAll(getTransListFromFlow(scriptName, scriptDir,flowName));
			}
			Collections.sort(transList);
		} 
		catch (Exception e) {
			scriptFlowData.setErrMsg("Error: " + e.getMessage());
			System.err.println("Error: " + e.getMessage());
			e.printStackTrace(System.err);
		}
		return transList;
	}
	
	/**
	 * Collects the component records of every flow in flow-list order, without sorting; a missing
	 * flow file returns null for the whole call.
	 */
	public Vector<String> getScriptComponentsFromAllFlow(String scriptName, String scriptDir) {
		debugLog(className, "getScriptComponentsForAllFlow", "", "", " method called. Script Name = " + scriptName);
		String transaction = "";
		String flowName = "";
		Vector<String> allFlow = new Vector<String>();
		Vector<String> transList = new Vector<String>();
		File flowFile = null;
		try {
			allFlow = getAllFlowList();
			String scriptType = getScriptType();
			if (scriptType == null)
				return null;
			String fileExtension = getFileExtensionOnBasisOfScriptType(scriptType);
			debugLog(className, "getScriptComponentsForAllFlow", "", "", "flow list file found." + allFlow);
			for (int i = 0; i < allFlow.size(); i++) {
				flowName = allFlow.get(i);
				debugLog(className, "getScriptComponentsForAllFlow", "", "", "flow = " + flowName + " file found. Script Name = " + scriptName);
				flowFile = null;
				if (!scriptDir.equals(""))
					flowFile = new File(this.getAbsoluteScriptPath() + flowName + fileExtension);
				else
					flowFile = new File(scriptName + flowName + fileExtension);
				if (!flowFile.exists()) {
					debugLog(className, "getScriptComponentsForAllFlow", "", "", "flow file not found." + flowName + " Script Name = " + scriptName);
					scriptFlowData.setErrMsg("Error: Flow file not found." + flowName + " Script Name = " + scriptName);
					return null;
				}
				debugLog(className, "getScriptComponentsForAllFlow", "", "", "getting list of transaction from flow=" + flowName + " Script Name = " + scriptName);
				transList.addAll(getScriptComponentsFromFlow(scriptName, scriptDir,flowName));
			}
		} 
		catch (Exception e) {
			scriptFlowData.setErrMsg("Error: " + e.getMessage());
			System.err.println("Error: " + e.getMessage());
			e.printStackTrace(System.err);
		}
		return transList;
	}

	/**
	 * Collects the component records of the flows used by runlogic. Here the script-name path gets
	 * an explicit "/" before the flow name.
	 */
	public Vector<String> getScriptComponentsFromUsedFlow(String scriptName, String scriptDir) {
		debugLog(className, "getScriptComponentsFromUsedFlow", "", "", " method called. Script Name = " + scriptName);
		String transaction = "";
		String flowName = "";
		Vector<String> usedPage = new Vector<String>();
		Vector<String> transList = new Vector<String>();
		File flowFile = null;
		try {
			usedPage = getFlowListUsed();
			String scriptType = getScriptType();
			if (scriptType == null)
				return null;
			String fileExtension = getFileExtensionOnBasisOfScriptType(scriptType);
			for (int i = 0; i < usedPage.size(); i++) {
				flowName = usedPage.get(i);
				flowFile = null;
				if (!scriptDir.equals(""))
					flowFile = new File(this.getAbsoluteScriptPath() + flowName + fileExtension);
				else
					flowFile = new File(scriptName +"/"+ flowName + fileExtension);
				if (!flowFile.exists()) {
					debugLog(className, "getScriptComponentsFromUsedFlow", "", "", "Flow file not found." + flowName + " Script Name = " + scriptName);
					scriptFlowData.setErrMsg("Error: Flow file " + flowName + " not found for Script Name = " + scriptName);
					return null;
				}
				debugLog(className, "getScriptComponentsFromUsedFlow", "", "", "flow file found." + flowName + " Script Name = " + scriptName);
				transList.addAll( getScriptComponentsFromFlow(scriptName, scriptDir, flowName));
			}
		} 
		catch (Exception e) {
			scriptFlowData.setErrMsg("Error: " + e.getMessage());
			System.err.println("Error: " + e.getMessage());
			e.printStackTrace(System.err);
		}
		return transList;
	}

	/**
	 * Returns one record per page, transaction and sync point in the flow, in the form
	 * script|type|flow|Kind|name, pages first and then transactions and sync points. A missing
	 * file gives an empty list; a quoted transaction or sync-point call with fewer than two quotes
	 * gives null.
	 */
	public Vector<String> getScriptComponentsFromFlow(String scriptName, String scriptDir, String flowName) {
		debugLog(className, "getScriptComponentsFromFlow", "", "", " method called. Script Name = " + scriptName);
		String line = "";
		String lineContent = "";
		String flowFileName = "";
		Vector<String> transList = new Vector<String>();
		Vector<String> syncPointList = new Vector<String>();
		Vector<String> showComponent = new Vector<String>();
		String fileExtension = "";
		try {
			File flowFile = null;
			String scriptType = getScriptType();
			if (scriptType == null)
				return null;
			fileExtension = getFileExtensionOnBasisOfScriptType(scriptType);
			if (!scriptDir.equals(""))
				flowFile = new File(this.getAbsoluteScriptPath()  + flowName + fileExtension);
			else{
				flowFile = new File(scriptName +"/"+ flowName + fileExtension);
				// Without a script directory, scriptName is a path with a trailing slash, and this
				// keeps its last segment: "/w/logs/TR12/scripts/login/" gives "login".
				scriptName = scriptName.substring(scriptName.substring(0,scriptName.length()-1).lastIndexOf("/")+1, scriptName.length()-1);
			}

			String scriptInfo = "";
			scriptInfo = scriptName +"|"+ scriptType + "|" +flowName ;
			if (!flowFile.exists()) {
				scriptFlowData.setErrMsg("Error: Flow file not found." + flowFileName + " Script Name = " + scriptName);
				debugLog(className, "getScriptComponentsFromFlow", "", "", "flow file not found." + flowFileName + " Script Name = " + scriptName);
				return showComponent;
			}
			debugLog(className, "getScriptComponentsFromFlow", "", "", "flow file found." + flowFileName + " Script Name = " + scriptName);
			BufferedReader br = new BufferedReader(new FileReader(flowFile));
			// true while inside a /* ... */ block comment
			boolean isComment = false;
			while ((line = br.readLine()) != null) {
				line = line.trim();
				if ( line.equals(" ") || (line.startsWith("//") && (!isComment)) )
					continue;
				// Same block-comment tracking as getPageListFromFlow, but without the special
				// handling of quoted continuation lines or request bodies.
				if (line.startsWith("/*")) {
					isComment = true;
				}	
				if (isComment && !line.contains("*/")) {
					continue;
				}	
				if (line.contains("*/")) {
					isComment = false;
					if(line.endsWith("*/")) {
						line = "";
						continue;
					}
					else {
						line = line.substring(line.indexOf("*/") + 1);
					}	
				}
				if (line.contains("/*")) {
					line = line.substring(0 , line.indexOf("/*"));
					isComment = true;
				}
				if (line.contains("ns_start_transaction") || line.contains("ns_define_transaction")) {
					debugLog(className, "getScriptComponentsFromFlow", "", "", "transaction found. line=" + line + " Script Name = " + scriptName);
					lineContent = "";
					if (line.contains("\"")) {
						lineContent = line.substring(line.indexOf("\""), line.lastIndexOf("\""));
						String tempLine[] = line.split("\"");
						if (tempLine.length < 3) {
							scriptFlowData.setErrMsg("Error: Error in getting the Transaction invalid Transaction value is given.");
							debugLog(className, "getTransListFromFlow", "", "", "Error in getting the Transaction invalid Transaction value is given.");
							return null;
						}
						lineContent = (tempLine[1]).trim();
						lineContent = lineContent.substring(0, tempLine[1].length());
					}
					else {
						lineContent = line.substring(line.indexOf("(") + 1, line.lastIndexOf(")"));
					}
					debugLog(className, "getScriptComponentsFromFlow", "", "", "Transaction name found." + lineContent + " Script Name = " + scriptName);
					if (!transList.contains(lineContent))
						transList.add(scriptInfo + "|Transaction|" +lineContent);
				}

				// Sync points come from ns_sync_point or ns_define_sync_point calls and take their
				// name with the same quote or parenthesis rule as transactions.
				if (line.contains("ns_sync_point") || line.contains("ns_define_sync_point")) {
					debugLog(className, "getScriptComponentsFromFlow", "", "", "transaction found. line=" + line + " Script Name = " + scriptName);
					lineContent = "";
					if (line.contains("\"")) {
						lineContent = line.substring(line.indexOf("\""), line.lastIndexOf("\""));
						String tempLine[] = line.split("\"");
						if (tempLine.length < 3) {
							scriptFlowData.setErrMsg("Error: Error in getting the Transaction invalid Transaction value is given.");
							debugLog(className, "getScriptComponentsFromFlow", "", "", "Error in getting the Transaction invalid Transaction value is given.");
							return null;
						}
						lineContent = (tempLine[1]).trim();
						lineContent = lineContent.substring(0, tempLine[1].length());
					}
					else {
						lineContent = line.substring(line.indexOf("(") + 1, line.lastIndexOf(")"));
					}
					debugLog(className, "getScriptComponentsFromFlow", "", "", "Transaction name found." + lineContent + " Script Name = " + scriptName);
					if (!syncPointList.contains(lineContent))
						syncPointList.add(scriptInfo + "|SyncPoint|" +lineContent);
				}

				lineContent  = null;
				String allNsApi[] = scriptFlowData.getNsApiList();
				lineContent = null;
				debugLog(className, "getScriptComponentsFromFlow", "", "", "page name found." + lineContent + " Script Name = " + scriptName);
				for (int k=0; k<allNsApi.length; k++) {
					if (line.contains(allNsApi[k])) {
						lineContent = getPageNameFromRegix(line, allNsApi[k]);
						break;
					}
				}
				if (lineContent == null) {
					debugLog(className, "getScriptComponentsFromFlow", "", "", "Error in getting page name invalid " + lineContent + " value is given.");
					scriptFlowData.setErrMsg("Error in getting page name, invalid " + lineContent + " value is given.");
					// Lines with no API name skip only the page step; any transaction or sync
					// point on the line has already been recorded.
					continue;
				}
				if (!showComponent.contains(lineContent)) {
					debugLog(className, "getScriptComponentsFromFlow", "", "", "Adding page name." + lineContent + " Script Name = " + scriptName);
					showComponent.add( scriptInfo + "|Page|"+ lineContent );
				}
			}
		    showComponent.addAll(transList);
			showComponent.addAll(syncPointList);
		}catch (Exception e) {
			scriptFlowData.setErrMsg("Error: " + e.getMessage());
			System.err.println("Error: " + e.getMessage());
			e.printStackTrace(System.err);
		}
		return showComponent;
	}
	
	/**
	 * With no runlogic directory, or an empty one, the result is whether the top-level runlogic
	 * data exists. Otherwise a map from runlogic name to whether runlogic/.<name>.obj exists is
	 * stored in scriptFlowData, and true is returned; the per-runlogic answers are in that map.
	 */
	public boolean isRunLogicDataPresent() {
		try{
			Vector<String> runlogicList = getRunlogicList();
			if (null == runlogicList || runlogicList.size() < 1) {
				return isRunLogicDataPresent("/.runlogic.obj");
			}
			HashMap<String, Object> runLogicDataPresentMap = new HashMap<String, Object>();
			if (null == scriptFlowData) {
				return false;
			}
			scriptFlowData.setrLDataPresentMap(runLogicDataPresentMap);
			String rlName = null;
			boolean isExist = false;
			for (Iterator iterator = runlogicList.iterator(); iterator.hasNext();) {
				rlName = (String) iterator.next();
				isExist = isRunLogicDataPresent("/runlogic/." + rlName + ".obj");
				runLogicDataPresentMap.put(rlName, isExist);
			}
			return true;
		}
		catch (Exception e) {
			scriptFlowData.setErrMsg("Error: " + e.getMessage());
			System.err.println("Error: " + e.getMessage());
			e.printStackTrace(System.err);
			return false;
		}	
	}

	/**
	 * This function is used for verifying whether runlogic file exists for the
	 * specified flow or not.
	 * 
	 * @param strFlowName
	 *            name of the flow for which runlogic file is to be verified.
	 * 
	 * @return true if runlogic file exists, false otherwise
	 */
	public boolean isRunLogicDataPresent(String strFlowName) {

		String strScriptName = scriptFlowData.getScriptName();
		String strProjName = scriptFlowData.getProjName();
		String strSubProjName = scriptFlowData.getSubProjName();

		try {

			debugLog(className, "isRunLogicDataPresent", "", "",
					"Method Start. Script Name = " + strScriptName);
			String strScrpitType = getScriptType();
			if (strScrpitType == null) {
				return false;
			}
			if (strScrpitType.equals("LEGACY")) {
				debugLog(className, "isRunLogicDataPresent","","", " Script type is LEGACY. " +"strScriptPath = " + strProjName + "/"
						+ strSubProjName + ",  strScriptName = " + strScriptName
						+ ",  file = runlogic.c");

				scriptFlowData.setErrMsg("Script name is a LEGACY type script, which is not supported.");
				return false;

			}

			String strScriptPath = null;

			if (!strProjName.equals(""))
				strScriptPath = getAbsoluteScriptPath();
			else {
				strScriptPath = strScriptName;
			}

			File file = new File(strScriptPath + "/.runlogic."
					+ strScrpitType.toLowerCase());
			File RunlogicFile = new File(strScriptPath + strFlowName);
			debugLog(className, "isRunLogicDataPresent","","", "strScriptPath = " + strProjName + "/"
					+ strSubProjName + ",  strScriptName = " + strScriptName
					+ ",  file = runlogic.c");
			if (file.exists() || RunlogicFile.exists()) {
				return true;
			} else {
				debugLog(className, "isRunLogicDataPresent","","", ".runlogic.c file not exists. Script Name = "
						+ strScriptName);

				scriptFlowData
						.setErrMsg(".runlogic.c file not exists. Script Name = "
								+ strScriptName);
				return false;
			}
		} catch (Exception e) {
			scriptFlowData.setErrMsg("Error: " + e.getMessage());
			System.err.println("Error: " + e.getMessage());
			e.printStackTrace(System.err);
			return true;
		}

	}// end of isRunLogicDataPresent method

	/**
	 * This function is used to verify whether RunLogic file(s) have been
	 * modified or not. Verification of modification can be done by comparing
	 * contents of runlogic<extension> with .mirror.runlogic<extension> file
	 * 
	 * @return for a single runlogic file, true if it has been modified;
	 *         otherwise false. With a runlogic list the result of each flow
	 *         is stored in the modified map and false is returned.
	 */
	public boolean isRunLogicModified() {

		if (scriptFlowData == null) {
			return false;
		}
		HashMap<String, Boolean> map = new HashMap<String, Boolean>();
		scriptFlowData.setrLModifiedMap(map);

		Vector<String> vctRunlogicList = Optional.ofNullable(
				getRunlogicList()).orElse(new Vector<String>());
		if (vctRunlogicList.isEmpty()) {
			return isRunLogicModified("runlogic", true);
		}

		for (String flowName : vctRunlogicList) {
			map.put(flowName, isRunLogicModified(flowName, false));
		}

		return false;
	}

	/**
	 * This function is used to verify whether RunLogic file(s) have been
	 * modified or not. Verification of modification can be done by comparing
	 * contents of runlogic<extension> with .mirror.runlogic<extension> file
	 * 
	 * @return true if the runlogic file has been modified after last save or
	 *         one of its companion files is missing, otherwise false
	 */
	public boolean isRunLogicModified(String fileName, boolean isOldRunLogic) {

		String strScriptName = scriptFlowData.getScriptName();
		String strProjName = scriptFlowData.getProjName();
		String strSubProjName = scriptFlowData.getSubProjName();
		boolean res = false;

		try {

			debugLog(className, "isRunLogicModified", "", "",
					"Method Start. Script Name = " + strScriptName);
			String strScrpitType = getScriptType();
			if (strScrpitType == null) {
				return false;
			}
			if (strScrpitType.equals("LEGACY")) {
				debugLog(className, "isRunLogicModified","","", " Script type is LEGACY. " +"strScriptPath = " + strProjName + "/"
						+ strSubProjName + ",  strScriptName = " + strScriptName
						+ ",  file = runlogic.c");

				scriptFlowData.setErrMsg("Script name is a LEGACY type script, which is not supported.");
				return false;

			}
			String fileExtension = getFileExtensionOnBasisOfScriptType(strScrpitType);

			/**
			 * Script path in which runlogic file exists
			 */

			String strScriptPath = null;
			if (!strProjName.equals(""))
				strScriptPath = getAbsoluteScriptPath();
			else {
				strScriptPath = strScriptName;
			}

			if (!isOldRunLogic) {
				strScriptPath = strScriptPath + "/runlogic/";
			}

			/**
			 * .mirror.runlogic<extension> file object
			 */
			File mirrorFile = new File(strScriptPath + "/.mirror." + fileName
					+ fileExtension);

			/**
			 * .runlogic.c file object
			 */
			File runLogicCFile = new File(strScriptPath +
					"/." + fileName
					+ ".c");

			/**
			 * runlogic<extension> file object
			 */
			File runlogicFile = new File(strScriptPath + "/" + fileName
					+ fileExtension);

			File mirrorFileDotCObj = new File(strScriptPath + "/.mirror."
					+ fileName);

			File oldObjFile = new File(strScriptPath + "/."
					+ fileName + ".obj");
			// For handling existing scripts with mirror file
			if (mirrorFile.exists()) {
				// Older scripts kept the mirror with the source extension; it is renamed to the
				// extension-less .mirror.<name> before the checks, so both layouts are compared
				// the same way.
				mirrorFile.renameTo(mirrorFileDotCObj);
			}

			debugLog(className, "isRunLogicModified", "", "", "strScriptPath = " + strScriptPath
					+ ",  file = runlogic" + fileExtension);
			// Both branches run the same checks; the .<name>.c file only decides the result when
			// the source file is missing.
			if (runLogicCFile.exists()) {
				if (runlogicFile.exists()) {
					if (mirrorFileDotCObj.exists()) {
						if (oldObjFile.exists()) {
							debugLog(className, "isRunLogicModified", "", "", "runlogic"
									+ fileExtension + " and .mirror.runlogic"
									+ fileExtension
									+ " files found. Script Name = "
									+ strScriptName);
							debugLog(className, "isRunLogicModified","","", " Going to compare contents. "
									+ " Script Name = " + strScriptName);
							if (!(getContents(runlogicFile)
									.equals(getContents(mirrorFileDotCObj)))) {
								res = true;
							}
							return res;
						} else {
							debugLog(className, "isRunLogicModified", "", "", oldObjFile
									.getName()
									+ " file not exists. Script Name = "
									+ strScriptName);

							scriptFlowData.setErrMsg(oldObjFile.getName()
									+ " file not exists. Script Name = "
									+ strScriptName);
							return true;
						}
					} else {

						debugLog(className, "isRunLogicModified","","", ".mirror.runlogic"
								+ fileExtension + " file not exists. Script Name = "
								+ strScriptName);

						scriptFlowData.setErrMsg(".mirror.runlogic"
								+ fileExtension + " file not exists. Script Name = "
								+ strScriptName);
						return true;
					}
				} else {

					debugLog(className, "isRunLogicModified", "", "",
							"runlogic" + fileExtension
									+ " file not exists. Script Name = "
									+ strScriptName);

					scriptFlowData.setErrMsg("runlogic" + fileExtension
							+ " file not exists. Script Name = "
							+ strScriptName);
					return true;
				}
			} else {
				if (runlogicFile.exists()) {
					if (mirrorFileDotCObj.exists()) {
						if (oldObjFile.exists()) {
							debugLog(className, "isRunLogicModified", "", "", "runlogic"
									+ fileExtension + " and .mirror.runlogic"
									+ fileExtension
									+ " files found. Script Name = "
									+ strScriptName);
							debugLog(className, "isRunLogicModified","","", " Going to compare contents. "
									+ " Script Name = " + strScriptName);
							if (!(getContents(runlogicFile)
									.equals(getContents(mirrorFileDotCObj)))) {
								res = true;
							}
							return res;
						} else {
							debugLog(className, "isRunLogicModified", "", "", oldObjFile
									.getName()
									+ " file not exists. Script Name = "
									+ strScriptName);

							scriptFlowData.setErrMsg(oldObjFile.getName()
									+ " file not exists. Script Name = "
									+ strScriptName);
							return true;
						}
					} else {

						debugLog(className, "isRunLogicModified","","", ".mirror.runlogic"
								+ fileExtension + " file not exists. Script Name = "
								+ strScriptName);

						scriptFlowData.setErrMsg(".mirror.runlogic" + fileExtension
								+ " file not exists. Script Name = "
								+ strScriptName);
						return true;
					}
				} else {

					debugLog(className, "isRunLogicModified","","", "runlogic" + fileExtension
							+ " file not exists. Script Name = "
							+ strScriptName);

					scriptFlowData.setErrMsg("runlogic" + fileExtension
							+ " file not exists. Script Name = "
							+ strScriptName);
					return false;
				}

			}

		} catch (Exception e) {
			scriptFlowData.setErrMsg("Error: " + e.getMessage());
			System.err.println("Error: " + e.getMessage());
			e.printStackTrace(System.err);
			return false;
		}

	}

	// Fetch the content of file and return the same
	public static String getContents(File aFile) {
		StringBuilder contents = new StringBuilder();

		try {
			// use buffering, reading one line at a time
			// FileReader always assumes default encoding is OK!
			BufferedReader input = new BufferedReader(new FileReader(aFile));
			try {
				String line = null; // not declared within while loop
				/*
				 * readLine is a bit quirky : it returns the content of a line
				 * MINUS the newline. it returns null only for the END of the
				 * stream. it returns an empty String if two newlines appear in
				 * a row.
				 */
				while ((line = input.readLine()) != null) {
					contents.append(line);
					contents.append(System.getProperty("line.separator"));
				}
			} finally {
				input.close();
			}
		} catch (IOException ex) {
			ex.printStackTrace();

		}

		return contents.toString();
	}

	/**
	 * This function creates a flow in the specified script.
	 * 
	 * @param flowName
	 *            : Name of the flow to be added
	 * @param scriptPath
	 *            : Path on which script is located
	 * @param strTrSelected
	 *            : Build details written in the file header
	 * @return true if flow created without any error, otherwise false
	 */
	public boolean createFlow(String flowName, String scriptPath,
			String strTrSelected) {

		debugLog(className, "createFlow", "", "", "Method called.");

		String strScriptType = getScriptType();
		if (strScriptType == null) {
			return false;
		}

		if (strScriptType.equals("LEGACY")) {
			debugLog(className, "isRunLogicModified","","", " Script type is LEGACY. " + "strScriptPath = " + scriptPath);
			scriptFlowData.setErrMsg("Script name is a LEGACY type script, which is not supported.");
			return false;
		}
		String scriptExt = getFileExtensionOnBasisOfScriptType(strScriptType);
		PrintStream fileStream = createPrintStream(getAbsoluteScriptPath()
				+ flowName + scriptExt);

		if (strScriptType.equals("C")) {
			fileStream.print(getHeaders(flowName, false, userName, strTrSelected));
			fileStream.println("\nvoid " + flowName + "()\n{");
			if (templateName != null && !templateName.equals("")) {
				writeTemplateDataInFlowPs(fileStream, scriptExt);
			}
			fileStream.print("\n}");
		} else if (strScriptType.equals("JAVA")) {
			// With no runlogic directory the package gets a fixed prefix before the script name,
			// taken as the last segment of scriptPath; with one, the bare script name is the
			// package.
			if(getRunlogicList() == null){
				fileStream.print(getHeadersForJavaType(flowName, scriptPath
						.substring(scriptPath.lastIndexOf("/") + 1), false,
						userName, strTrSelected, "", true));
			}else{
				fileStream.print(getHeadersForJavaType(flowName, scriptPath
						.substring(scriptPath.lastIndexOf("/") + 1), false,
						userName, strTrSelected, ""));
			}
			fileStream.print("\npublic class " + flowName + " implements NsFlow"	+ "\n{" + "\n" + appendIndent() + "public int execute(NSApi nsApi) throws Exception" + "\n"
					+ appendIndent()+"{"
					+ "\n" + appendIndent(4) + "int status = 0;"+"\n");
			if (templateName != null && !templateName.equals("")) {
				writeTemplateDataInFlowPs(fileStream, scriptExt);
			}
			fileStream.print("\n" + appendIndent(4) + "return status;"
					+ "\n" + appendIndent() + "}"
					+ "\n}");
		} else if (strScriptType.equals("JS")) {
			fileStream.print(String.format(HEADER_TEMPLATE, flowName, userName,
					getDateTime(), strTrSelected));
			debugLog(className, "CreateFlow", "", "", "Creating the file");
			fileStream.print(getImportHeaders("js", flowName));
			fileStream.print("export class " + flowName + " extends NsFlow {"
					+ "\n" + "  async execute(nsApi) {" + "\n"
					+ appendIndent(2) + "let status = 0;" + "\n" + "\n");
			if (templateName != null && !templateName.equals("")) {
				writeTemplateDataInFlowPs(fileStream, ".js");
			}
			fileStream.println("\n" + appendIndent(4) + "return status;"
					+ "\n" + appendIndent() + "}"
					+ "\n}");
		} else {
			debugLog(className, "createFlow", "", "", "Unknown type of script.");
		}
		return true;
	}

	/**
	 * Copies the lines of <work>/webapps/help/script/templates/<templateName><extension> into the
	 * stream, for example "login" with ".java" reads templates/login.java. Errors are only logged,
	 * so the flow is still written without the template.
	 */
	private void writeTemplateDataInFlowPs(PrintStream printStream,
			String scriptExt) {
		try {
			Path templateDir = Paths.get(Config.getWorkPath(), "webapps", "help",
					"script", "templates").toAbsolutePath().normalize();
			Path filePath = templateDir.resolve(templateName + scriptExt)
					.normalize();
			// After normalizing, a name such as "../x" would point outside the template directory;
			// such names are refused and nothing is copied.
			if (!filePath.startsWith(templateDir)) {
				debugLog(className, "createFlow", "",
						"",
						"Template file is not inside template directory : "
								+ templateName);
				return;
			}
			debugLog(className, "createFlow", "",
					"",
					"template file path : " + filePath.toString());
			List<String> lines = Files.readAllLines(filePath);
			for (String line : lines) {
				printStream.println(line);
			}
		} catch (Exception e) {
			debugLog(className, "createFlow", "",
					"",
					"Error in create flow with template " + e
							.getMessage());
		}
		
	}

	/**
	 * This function returns the print stream for file name passed in the
	 * argument.
	 * 
	 * @param strFileName
	 *            : Name of the file for which print stream is required
	 * @return print stream of file.
	 */
	public PrintStream createPrintStream(String strFileName) {

		PrintStream fileStream = null;
		FileOutputStream file = null;
		File objFile = null;

		objFile = new File(strFileName);
		try {
			objFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();

			return null;
		}
		try
		{
			file = new FileOutputStream(objFile);
		}
		catch(FileNotFoundException e)
		{
			e.printStackTrace();
			return null;
		}	
		
		fileStream = new PrintStream(file);

		return fileStream;
	}

	/**
	 * This function creates a script of specified type
	 * 
	 * @param strProjName
	 *            : Name of the project
	 * @param strSubProjName
	 *            : Name of the subproject
	 * @param strScriptName
	 *            : Name of the Script to be created
	 * @param strFlowName
	 *            : Flow name
	 * @param strScriptType
	 *            : Script type
	 * @return true if create script sucusessfully, otherwise false
	 */
	public boolean createScript(String strProjName, String strSubProjName,
			String strScriptName, String strFlowName, String strScriptType) {

		String prjNamePath = "";
		prjNamePath = getAbsoluteScriptPath();

		try {
			debugLog(className, "CreateScript", "", "", "Creating the file");

			File theScriptDir = new File(prjNamePath);
			PrintStream fileStream;
			// The flow name must resolve to a path strictly inside the script directory, so names
			// such as "../x" or "." are refused before anything is created.
			if (!isInsideDir(prjNamePath, strFlowName)) {
				debugLog(className, "CreateScript", "", "",
						"Invalid flow name = " + strFlowName);
				System.err.println("Error: Invalid flow name");
				errMsg.append("Error: Invalid flow name");
				return false;
			}
			// An existing directory is refused, so a script is never created over another one.
			if (theScriptDir.exists()) {
				debugLog(className, "CreateScript", "", "",
						"Script already exists");
				System.err.println("Error: Script already exists");
				errMsg.append("Error: Script already exists");
				return false;
			}
			boolean result = theScriptDir.mkdirs();
			if (!result) {
				debugLog(className, "CreateScript", "", "",
						"Could not create all directories");
				if (!theScriptDir.exists()) {
					debugLog(className, "CreateScript", "", "",
							"Script directory does not exists");
					Log.errorLog(className, "CreateScript", "", "",
							"Error in the creating script directory");

					System.err.println("Error: Error in the creating Script.");
					errMsg.append("Error: Error in the creating Script");
					return false;
				}
			}
			String strTrSelected = ScriptUtilsBean.getBuildVersion(userName);
			ScriptFlowUtils flowUtils = new ScriptFlowUtils();
			ScriptFlowData sflowData = new ScriptFlowData();

			fileStream = flowUtils.createPrintStream(prjNamePath + "/" + strFlowName + "."+ strScriptType.toLowerCase());
			PrintStream script_file_stream = flowUtils.createPrintStream(prjNamePath + "/.script.type");
			PrintStream init_script_file_stream = flowUtils.createPrintStream(prjNamePath + "/init_script." + strScriptType.toLowerCase());
			PrintStream exit_script_file_stream = flowUtils.createPrintStream(prjNamePath + "/exit_script." + strScriptType.toLowerCase());
			PrintStream registration_file_stream = flowUtils.createPrintStream(prjNamePath + "/registrations.spec");
			debugLog(className, "CreateScript", "", "","Creating registrations.spec file");
			// Write an empty registrations file
			registration_file_stream.print("\n\n");

			// The type is compared without regard to case: c and java have their own branches, and
			// any other value takes the JS branch, which also writes package.json.
			if (strScriptType.equalsIgnoreCase("c")) {
				fileStream.print(getHeaders(strFlowName, false, userName,strTrSelected));
				debugLog(className, "CreateScript", "", "",	"Creating the file");
				fileStream.println("\nvoid " + strFlowName + "()\n{\n");
				// if a template name is set then write
				// template file data in flow file
				if (templateName != null && !templateName.equals("")) {
					writeTemplateDataInFlowPs(fileStream, ".c");
				}
				fileStream.println("\n}");

				debugLog(className, "CreateScript", "", "",	"Creating .script.type file");
				script_file_stream.println("SCRIPT_TYPE=C" + "\nSCRIPT_VERSION=1.0"+ "\nRUNLOGIC=runlogic");

				debugLog(className, "CreateScript", "", "",	"Creating init_script file");
				init_script_file_stream.print(getDataForFile("init_script",	false, userName, strTrSelected));

				debugLog(className, "CreateScript", "", "",	"Creating exit_script file");
				exit_script_file_stream.print(getDataForFile("exit_script",	false, userName, strTrSelected));

				sflowData.setScriptType("C");

			} else if (strScriptType.equalsIgnoreCase("java")) {
				fileStream.print(getHeadersForJavaType(strFlowName, strScriptName, false, userName, strTrSelected, ""));
				debugLog(className, "CreateScript", "", "", "Creating the file");
				fileStream.println("public class " + strFlowName + " implements NsFlow"
						+ "\n{" + "\n" + appendIndent() + "public int execute(NSApi nsApi) throws Exception" + "\n"
						+ appendIndent()+"{"
						+ "\n" + appendIndent(4) + "int status = 0;");
				// if a template name is set then write
				// template file data in flow file
				if (templateName != null && !templateName.equals("")) {
					writeTemplateDataInFlowPs(fileStream, ".java");
				}
				fileStream.println("\n" + appendIndent(4) + "return status;"
						+ "\n" + appendIndent() + "}"
						+ "\n}");

				debugLog(className, "CreateScript", "", "",
						"Creating .script.type file");
				script_file_stream.println("SCRIPT_TYPE=JAVA"
						+ "\nSCRIPT_VERSION=1.0" + "\nRUNLOGIC=runlogic");

				debugLog(className, "CreateScript", "", "",
						"Creating init_script file");
				init_script_file_stream
						.print(getDataForJavaTypeFile("init_script",
								strScriptName, false, userName, strTrSelected));

				debugLog(className, "CreateScript", "", "",
						"Creating exit_script file");
				exit_script_file_stream
						.print(getDataForJavaTypeFile("exit_script",
								strScriptName, false, userName, strTrSelected));

				sflowData.setScriptType("JAVA");

			} else {
				fileStream.print(String.format(HEADER_TEMPLATE, strFlowName, userName,
						getDateTime(), strTrSelected));
				debugLog(className, "CreateScript", "", "","Creating the file");
				fileStream.print(getImportHeaders("js", strFlowName));
				fileStream.print("export class " + strFlowName
						+ " extends NsFlow {" + "\n" + "  async execute(nsApi) {" + "\n"
						+ appendIndent(3) + "let status = 0;" + "\n");
				// if a template name is set then write template file data in flow file
				if (templateName != null && !templateName.equals("")) {
					writeTemplateDataInFlowPs(fileStream, ".js");
				}
				fileStream.println("\n" + appendIndent(4) + "return status;"
						+ "\n" + appendIndent() + "}"
						+ "\n}");

				debugLog(className, "CreateScript", "", "",
						"Creating .script.type file");
				script_file_stream.println("SCRIPT_TYPE=JS" + "\nSCRIPT_VERSION=1.0"
						+ "\nRUNLOGIC=runlogic");

				debugLog(className, "CreateScript", "", "",
						"Creating init_script file");
				init_script_file_stream
						.print(getDataForFileWithType("js", "init_script",
								false, userName, strTrSelected));

				debugLog(className, "CreateScript", "", "",
						"Creating exit_script file");
				exit_script_file_stream
						.print(getDataForFileWithType("js", "exit_script",
								false, userName, strTrSelected));

				flowUtils.createPrintStream(prjNamePath + "/package.json").print(String.format(JSON_DATA_FOR_JS, strScriptName));
				sflowData.setScriptType("JS");
			}

			sflowData.setProjName(strProjName);
			sflowData.setSubProjName(strSubProjName);
			sflowData.setScriptName(strScriptName);

			Vector<String> allFlowNames = new Vector<String>();
			allFlowNames.add(strFlowName);

			sflowData.setAllFlowNames(allFlowNames);
			sflowData.setScriptAbsolPath(prjNamePath);
			debugLog(className, "CreateScript", "", "", "Creating Runlogic files");
			// The helper ScriptFlowData carries the new script's names, type, path and single flow
			// so that RunLogic can write the default runlogic file for it.
			RunLogic runLogic = new RunLogic("runlogic");
			runLogic.createDefaultRunLogicFile(sflowData);

			// Create dump directory along with header directory
			File dumpFile = new File(prjNamePath + "/dump/" + strFlowName
					+ "/headers");
			result = dumpFile.mkdirs();
			if (!result) {
				debugLog(className, "CreateScript", "", "",
						"Could not create dump directories");
				if (!dumpFile.exists()) {
					debugLog(className, "CreateScript", "", "",
							"Script/Dump directory does not exists");

					errMsg.append("Error: Script/Dump directory does not exists");
					Log.errorLog(className, "CreateScript", "", "",
							"Error in the creating Script/Dump directory");
					return false;
				}
			}

			debugLog(className, "CreateScript", "", "", "Creating url_info.list.");
			ScriptUrlBean.writeToFile(prjNamePath + "/dump/" + strFlowName + "/url_info.list",	new Vector<String>());

			return true;
		} catch (Exception e) {
			scriptFlowData.setErrMsg("Error: " + e.getMessage());
			errMsg.append("Error: Error in the creating Script");
			e.printStackTrace();
			Log.stackTraceLog(className, "CreateScript", "", "",
					"Exception in the creating the script files:", e);
			return false;
		}
	}

	/**
	 * This function prints each element of the vector to standard output
	 * 
	 * @param scrlDataStr
	 *            vector whose elements are printed
	 */
	public void IterateVector(Vector scrlDataStr) {
		Iterator it = scrlDataStr.iterator();

		while (it.hasNext()) {
			System.out.println(it.next());
		}

	}

	/**
	 * Resolves name against the normalized base and requires the result to be below the base. With
	 * base /a/s, "Login" gives /a/s/Login and passes; "../x" gives /a/x and ".." gives /a, which
	 * both fail; "." gives the base itself and fails.
	 */
	private static boolean isInsideDir(String baseDir, String name) {
		Path base = Paths.get(baseDir).toAbsolutePath().normalize();
		Path target = base.resolve(name).normalize();
		return target.startsWith(base) && !target.equals(base);
	}
	
	/**
	 * This method will delete the file(flow) and along with its dump and temp files/directory
	 * @param flowname
	 * @param strTestCaseFile
	 * @param script
	 * @return
	 */
	public boolean deleteFlow(String flowname, String strTestCaseFile, String script)
	{
		debugLog(className, "deleteFlow", "", "", "Method called. page = "+flowname);

		boolean deleteFlow = false;
		boolean deleteDir = true;
		String scriptType = getScriptType();  
		if (scriptType == null) 
			return false;
	              
		if(scriptType.equals("LEGACY")) {
			debugLog(className, "isRunLogicModified", "", "", " Script type is LEGACY. strScriptPath = " + script);
			scriptFlowData.setErrMsg("Script name is a LEGACY type script, which is not supported.");
			return false;
		}
		String fileExtension = getFileExtensionOnBasisOfScriptType(scriptType);
	
		try
		{
			File fd = new File(getAbsoluteScriptPath()+ flowname + fileExtension);
			if(fd.exists())
			{
				// getFlowListUsed returns names without extension, matching the bare flow name
				// passed in here.
				if(!getFlowListUsed().contains(flowname)){
					deleteFlow = fd.delete();
					if(deleteFlow)
					{
						if(new File((getAbsoluteScriptPath()) + "/dump/"+ flowname).exists()){
							deleteDir = deleteDirectory((getAbsoluteScriptPath()) + "/dump/"+ flowname);
							if(deleteDir)
							debugLog(className, "modifyDumpForRename", "", "", "Dump deleted.");
							else
							debugLog(className, "modifyDumpForRename", "", "", "Dump cannot be deleted.");
						}
						
						if(new File((getAbsoluteScriptPath()) + "/temp/"+ flowname).exists()){
							deleteDir = deleteDirectory((getAbsoluteScriptPath()) + "/temp/"+ flowname);
							if(deleteDir)
							debugLog(className, "modifyDumpForRename", "", "", "Temp deleted.");
							else
							debugLog(className, "modifyDumpForRename", "", "", "Temp cannot be deleted.");
						}
	
						return true;
					}
				}
				else
				{
					Log.errorLog(className,"deleteFlow","","","Cannot delete Specified file. File is being used in Runlogic" );
				}
				
			}else
			{	
				Log.errorLog(className,"deleteFlow","","","Cannot delete Specified file. File does not exists.");
			}
		
		}catch(Exception e){
		scriptFlowData.setErrMsg("Error: "+e.getMessage());
		System.err.println("Error: "+e.getMessage());			
		return false;
		}
		return false;
	}

	/**
	 * Deletes the tree depth-first: files first, then each subdirectory after its own contents,
	 * and finally the directory itself. It stops with false at the first file or directory that
	 * cannot be deleted. A path that does not exist gives false.
	 */
	public boolean deleteDirectory(String path) {
		debugLog(className, "deleteDirectory", "", "", "Method called. path = "+path);
		boolean del = false;
		try {
			File dir = new File(path);
			String []flist = dir.list();
	  		File temp = null;
	  		if(flist!=null)	{
	   			for(int i=0; i<flist.length; i++) {
	    				temp = new File(path+"/"+flist[i]);
	    				if(temp.isFile()) {
	     					del = temp.delete();
	     					if(!del)
	      						return false;
	    				}
	    				if(temp.isDirectory()) {
	     					deleteDirectory(path+"/"+flist[i]);
	    				}
	    				// This second check sees whether the subdirectory still exists after the
	    				// recursive call, since that call may already have removed it.
	    				if(temp.isDirectory()) {
		     			del = temp.delete();
		     			if(!del)
		      			return false;
	    				}
	   			}
	  		}
			if( new File(path).delete() ) return true;
	  		return false;
		} 
		catch(Exception ex) {
  			scriptFlowData.setErrMsg("Error: "+ex.getMessage());
  			Log.stackTraceLog(className,"deleteRptSetDir","","","Exception in deletion of Report Set Dir or report/file ("+path+") - ",ex);
	  		return false;
		}
	}
	
	/**
	 * Checks that the flow file declares a function or class of the same name as the file. For C,
	 * "void Login()" in Login.c matches; for JAVA, the first word after "class" must equal the
	 * base name of Login.java. JS and any other type return false, as does a missing file.
	 */
	public boolean validateFlowName(String page, String strTestCaseFile, String flow)
	{
		debugLog(className, "validateFlowName", "", "", "Method called....");
		boolean found = false;
		String scriptType = getScriptType();  
		if (scriptType == null) 
			return false;
	              
		if(scriptType.equals("LEGACY")) {
			debugLog(className, "validateFlowName", "", "", " Script type is LEGACY. strScriptPath = " + strTestCaseFile);
			scriptFlowData.setErrMsg("Script name is a LEGACY type script, which is not supported.");
			return false;
		}
		String fileExtension = getFileExtensionOnBasisOfScriptType(scriptType);
		
		// readFileInVector trims lines, and when the file is missing it creates the parent
		// directory before returning null.
		Vector flowName = readFileInVector(getAbsoluteScriptPath() + "/" + flow+ fileExtension);
		File source = null;	
		// Only the last path segment, flow plus extension, is used from this path.
		source = new File((strTestCaseFile) + "/"+ page+ "/"+flow+ fileExtension);
		String strFlow = source.getName();
	
		try {
			if(scriptType.equals("C")) {
				for(int i=0; i<flowName.size(); i++) {
					String strFlowName = flowName.get(i).toString();
					if(strFlowName.startsWith("void")) {
						strFlowName=strFlowName.substring(strFlowName.indexOf("void")+4,strFlowName.indexOf("()")).trim();
						if(strFlow.contains(".c")){
							strFlowName = strFlowName + ".c";
						}
						if(strFlowName.equals(strFlow)) {
							found = true;
							break;
						}else	{
							found = false;
							continue; }
					}
				}
			} else if(scriptType.equals("JAVA")) {
					for(int i=0; i<flowName.size(); i++) {
							String strFlowName = flowName.get(i).toString();
							if(strFlowName.startsWith("public class")){
								// The first word after "class" must equal the name, so
								// "public class Login implements NsFlow" matches "Login.java".
								strFlowName=strFlowName.substring(strFlowName.indexOf("class")+5).trim().split("[\\s{]")[0];
								if(strFlow.contains(".java")){
									strFlowName = strFlowName + ".java";
								}
								if(strFlowName.equals(strFlow)) {
									found = true;
									break;
								}else {
									found = false;
									continue;
								}
						}
					}
			} else {
				debugLog(className, "validateFlowName", "", "", "Unknown type script.");
				return false;
			}
			return found;
		} catch(Exception e) {
			scriptFlowData.setErrMsg("Error: "+e.getMessage());
			System.err.println("Error : "+ strFlow + " File not found" );
			return false;
		}
	}
	
	/**
	 * Renames a flow file and updates its content, dump, runlogic and breakpoint references.
	 * @param oldFlowName
	 * @param newFlowName
	 * @return true if the flow file was renamed
	 */
	public boolean renameScriptFlow(String oldFlowName, String newFlowName)
	{
		Log.debugLog(className, "renameScriptFlow", "", "", "Method called... ");
		String strScriptPath = getAbsoluteScriptPath();
		Vector pageDATA = null;
		boolean renamed = false;
		File oldFlowfile;
		boolean exists = true;
		File newFlowfile;

		String scriptType = getScriptType();
		if (scriptType == null) 
			return false;
		
		if(scriptType.equals("LEGACY")) {
			Log.debugLog(className, "renameScriptFlow", "", "", " Script type is LEGACY. strScriptPath = " + getAbsoluteScriptPath());
			scriptFlowData.setErrMsg("Script name is a LEGACY type script, which is not supported.");
			return false;
		}
		String fileExtension = getFileExtensionOnBasisOfScriptType(scriptType);
		pageDATA=ScriptUrlBean.readFileInVector(strScriptPath+ "/" + oldFlowName + fileExtension, false);
	
		exists = checkFlowExistence(oldFlowName, fileExtension);
		if (exists) {
			Log.debugLog(className, "renameScriptFlow", "", "", "flow="+oldFlowName+ " exists.");

			exists = checkFlowExistence(newFlowName, fileExtension);
			if (!exists) {
				Log.debugLog(className, "renameScriptFlow", "", "", "Checking if flow is being used by runlogic.");
				
				if(!getFlowListUsed().contains(oldFlowName + fileExtension)){
					String oldFlowName_filepath = strScriptPath + "/" + oldFlowName + fileExtension;
					String newFlowName_filepath = strScriptPath + "/" + newFlowName + fileExtension;
					oldFlowfile = new File(oldFlowName_filepath);
					newFlowfile = new File(newFlowName_filepath);
					Log.debugLog(className, "renameScriptFlow", "", "", "oldFlowName file path = " + oldFlowName_filepath +
							" newFlowName file path= " + newFlowName_filepath);
					try {
						Log.debugLog(className, "renameScriptFlow", "", "", "coming to rename flow");
						renamed = oldFlowfile.renameTo(newFlowfile);
					} catch (Exception ex) {
						Log.debugLog(className, "renameScriptFlow", "", "", "Exception occurs in renaming flow.");
					}

					if(renamed) {
						Log.debugLog(className, "renameScriptFlow", "", "", "renaming flow file");

						// The rewritten content is written into the file under its new name,
						// replacing the bytes the rename moved there.
						writeToFile(modifyFlowForRename(newFlowName, pageDATA, scriptType),strScriptPath ,newFlowName + fileExtension);
						Log.debugLog(className, "renameScriptFlow", "", "", "Modifying dump and temp of flow");
						
						modifyDumpForRename(strScriptPath, oldFlowName, newFlowName, fileExtension);

						modifyRunlogicObjFile(strScriptPath, oldFlowName, newFlowName);

						modifyFlowNameInBreakPointFile(strScriptPath, oldFlowName, newFlowName, fileExtension);

					} 
				} 				
				else
				{
					Log.debugLog(className, "renameScriptFlow", "", "", "Cannot Rename Specific file.File is being used by RunLogic");
					Log.errorLog(className, "renameScriptFlow", "", "", "Cannot Rename Specific file.File is being used by RunLogic");
				}
			}else{
				Log.debugLog(className, "renameScriptFlow", "", "", "flow="+newFlowName+" already exists.");
				Log.errorLog(className, "renameScriptFlow", "", "", "Flow name already exists. Give another file name");
				System.exit(-1);
			}
		}
	  return renamed;	
	}
	
	
	/**
	 * Renames a flow in the runlogic object files and runlogic sources; when a runlogic list
	 * exists, each listed runlogic under the runlogic directory is updated.
	 * @param strScriptPath
	 * @param oldFlowName
	 * @param newFlowName
	 */
	private void modifyRunlogicObjFile(String strScriptPath, String oldFlowName, String newFlowName)
	{
	   Log.debugLog(className, "modifyRunlogicObjFile", "", "", "Method called. workPath : "+strScriptPath+" oldflowName : "+oldFlowName+" newFlowName : "+newFlowName);

	   Vector rlList = getRunlogicList();
	   String scriptType = getScriptType();
   	   Log.debugLog(className, "rlList ", "", "", "Method called. rlList : "+rlList);
  	   RunLogic runLogicObj = new RunLogic();

  	   if(rlList != null && rlList.size() >= 1)
  	   {
 		for(String rlName :(Vector<String>)rlList)		
		{	
		  modifyRunlogicFiles(strScriptPath+"/runlogic", oldFlowName, newFlowName, "."+rlName+".obj"); 
		  renameFlowInRunlogic(strScriptPath+"/runlogic/", oldFlowName, newFlowName, scriptType, runLogicObj, rlName, ".mirror."+rlName);
		}
  	   } else {

	     modifyRunlogicFiles(strScriptPath, oldFlowName, newFlowName, ".runlogic.obj");
	     renameFlowInRunlogic(strScriptPath, oldFlowName, newFlowName, scriptType, runLogicObj, "runlogic", ".mirror.runlogic");
  	   }
	}
	
	/**
	 * Renames a flow in the runlogic source file and in its mirror file.
	 * @param strScriptPath
	 * @param oldFlowName
	 * @param newFlowName
	 * @param scriptType
	 * @param runLogicObj
	 * @param rlName
	 * @param mirroredRlName
	 */
	public void renameFlowInRunlogic(String strScriptPath, String oldFlowName, String newFlowName, String scriptType, RunLogic runLogicObj, String rlName, String mirroredRlName)
	{
		Log.debugLog(className, "custom_renameFlowInRunlogic ", "", "", "Method called. "
				+"workPath : "+strScriptPath+" oldFlowName : "+oldFlowName+" newFlowName : "+newFlowName
				+" scriptType: " + scriptType+ 
				" rlName: "+rlName+" mirrorRlName: "+mirroredRlName);
		try {
	     		renameFlowNameInRunLogicFiles(strScriptPath, oldFlowName, newFlowName, rlName+"."+ scriptType.toLowerCase());
		        renameFlowNameInRunLogicFiles(strScriptPath, oldFlowName, newFlowName,  mirroredRlName);
		} catch (Exception ex) {
			Log.errorLog(className,"Error renameFlowNameInRunLogicFiles","","",ex.getMessage());
		}
	}
	
	// Rewrites the runlogic file, replacing the old flow name in flow calls and flow log lines; comment lines are kept as they are.
	public boolean renameFlowNameInRunLogicFiles(String strScriptPath1,String flowname ,String newFlowName, String rlfileName ) 
	{

		String content = null;
		StringBuffer modifiedRunLogicFile = new StringBuffer();
		String fileName = strScriptPath1 + "/" + rlfileName;
	try {
		Log.debugLog(className, "renameFlowNameInRunLogicFiles", "", "", "filepath"+fileName);
		File modifyFile = new File(fileName);
		FileReader fr = new FileReader(modifyFile);
		BufferedReader br = new BufferedReader(fr);
		String line = null;
		String stringToReplace = "";
		while((line = br.readLine())!=null) 
		{
			if(line.startsWith("/*") || line.startsWith("#") || line.startsWith("//")) {
				modifiedRunLogicFile.append(line + "\n");
				}
			else if(line.contains(" " + flowname+ "()") || line.contains("{ " + flowname + " }") || line.contains(" " + flowname + "Obj.execute(nsApi)") || line.contains("this." + flowname + "Obj.execute(nsApi)"))
			{
				stringToReplace = ScriptUtilsBean.replace(line, flowname, newFlowName);
				modifiedRunLogicFile.append((stringToReplace) + "\n");
			}
			else if(line.contains("NSDL2_RUNLOGIC") && line.substring(line.indexOf("-") + 1, line.lastIndexOf("\"")).equals(" " + flowname))
			{
				stringToReplace = line.substring(0, line.indexOf("-")) + "- " + newFlowName + "\");";
				modifiedRunLogicFile.append((stringToReplace) + "\n");
			}
			else if(line.contains("Executing flow") && line.substring(line.indexOf("-") + 1).equals(" " + flowname))
			{
				stringToReplace = line.substring(0, line.indexOf("-")) + "- " + newFlowName;
				modifiedRunLogicFile.append((stringToReplace) + "\n");
			}
			else
			{
				modifiedRunLogicFile.append(line + "\n");
			}
		}
		// The file is rewritten with "\n" line endings and one extra trailing newline; a file that
		// cannot be read is left untouched.
		content = modifiedRunLogicFile.toString() + "\n";
		
		Log.debugLog(className, "renameFlowNameInRunLogicFiles modifiedRunLogicFile", "", "", "file name : " +fileName);
		writeDataInFile(fileName, content.getBytes());
		
	} catch (MalformedURLException me) {
		Log.stackTraceLog(className,"renameFlowNameInRunLogicFiles","","","Error in url format = ", me);
		return false;
	} catch (IOException e) {
		Log.stackTraceLog(className,"renameFlowNameInRunLogicFiles","","","Error in Reading File = ", e);
		return false;
	}
	return false;
	}
	
	/**
	 * Creates missing parent directories, then overwrites the file with the given bytes. Returns
	 * false on any write error; a failure to create the directories is ignored here and shows up
	 * when the file is opened.
	 */
	public boolean writeDataInFile(String fileName, byte[] data) 
	{
		try 
		{
			try{if(!(new File(fileName).getParentFile().exists())) new File(fileName).getParentFile().mkdirs();}catch(Exception e){}
			FileOutputStream fos = new FileOutputStream(fileName,false);
			fos.write(data);
			fos.close();
		} 
		catch (Exception e) 
		{
			return false;
		}
		return true;
	}
	
	  public void modifyRunlogicFiles(String strScriptPath, String oldflowName, String newFlowName, String fileName)
	 {
	    byte[] byteData  =null;
	    String[] strData = null;
	    String newXml = null;

	    // The .obj file is converted to XML lines, edited as text, and converted back before it is
	    // overwritten. A missing or unreadable file, or XML that does not convert back, makes this
	    // return without writing anything.
	    strData = getXMLFromObj(strScriptPath, fileName);
	    if(strData == null)
	    {
		Log.debugLog(className, "modifyRunlogicObjFile", "", "", "objDataInXml getting null so returning.");
		return;
	    }
	    // Only lines naming the old flow in a string or name element change, so other XML text is
	    // kept as it was.
	    newXml = getXMLWithNewFlow(strData, oldflowName, newFlowName);
	    byteData = getObjectFromXml(newXml);
	    if(byteData == null)
		return;
	    try
	    {
		FileOutputStream fs = new FileOutputStream(strScriptPath + "/" + fileName);
		fs.write(byteData);
		fs.close();
	    }
	    catch(Exception e)
	    {
		Log.stackTraceLog(className, "modifyRunlogicObjFile", "", "", "Exception in renaming flow in .runlogic.obj file", e);
	    }
	}

	/**
	 * Replaces every occurrence of old flow name + extension in each trimmed record of
	 * .BreakPoint.dat, for example Login.java becoming NewName.java, and rewrites the file.
	 * Nothing happens when the file is absent.
	 */
	private void modifyFlowNameInBreakPointFile(String strScriptPath, String oldFlowName, String newFlowName, String fileExtension)
	{
		debugLog(className, "modifyFlowNameInBreakPointFile", "", "", "oldFlowName file path = " + strScriptPath+"/"+oldFlowName + " newFlowName file path= " + newFlowName + ", fileExtension = " + fileExtension);

		try 
		{
			if(new File(strScriptPath + "/" + ".BreakPoint.dat").exists())
			{
				Vector breakPointData = ScriptUrlBean.readFileInVector(strScriptPath + "/.BreakPoint.dat", false);
                            Vector newBreakPointRecord = new Vector();
				for(int cnt = 0; cnt < breakPointData.size(); cnt++) {
					String record = ((String)breakPointData.get(cnt)).trim();
					if(record.contains(oldFlowName + fileExtension)) record = record.replace(oldFlowName + fileExtension, newFlowName + fileExtension);
                        	
					newBreakPointRecord.add(record+"\n");
				}
			writeToFile(newBreakPointRecord, strScriptPath, "/.BreakPoint.dat");
		}
		
		} 
		catch(Exception e){
			Log.stackTraceLog(className,"modifyFlowNameInBreakPointFile","","","Exception in renaming flow in .BreakPoint.dat",e);
		}
	}
	
	/**
	 * Reads the whole .obj file into a byte array sized from the file length, converts it with
	 * RunlogicObjectUtility, and splits the XML text into lines. Null is returned when the file is
	 * missing, unreadable or not convertible.
	 */
	private String[] getXMLFromObj(String workPath, String runlogicFileName) 
	{
		Log.debugLog(className, "getXMLFromObj","",""," Method called.");

		byte[] bytes = null;
		byte[] byteData = null;
		String [] xml = null;
		File runlogicObjectFile = new File(workPath + "/" + runlogicFileName);
		bytes = new byte[(int)runlogicObjectFile.length()];
		try
		{
			FileInputStream fin = new FileInputStream(runlogicObjectFile);
			fin.read(bytes);
			fin.close();
		}
		catch(FileNotFoundException fe) {
			Log.debugLog(className, "modifyRunlogicObjFile", "", "", " The runlogic object file is not found.");
			return null;
		}
		catch(IOException ie) {
			Log.debugLog(className, "modifyRunlogicObjFile", "", "", "Exception occurs while reading file.");
			return null;
		}

		try
		{
			RunlogicObjectUtility runlogicObjectUtility = new  RunlogicObjectUtility(2);
			StringBuffer errorMessage = new StringBuffer();
			// Called with 2 here and with 1 in getObjectFromXml; the log text marks 2 as giving
			// XML and 1 as turning XML back into the object.
			byteData =runlogicObjectUtility.getObjectBasedType(2, bytes,errorMessage);
			String strXml = new String(byteData);
			Log.debugLog(className, "modifyRunlogicObjFile", "", "", "Object successfully converted to XML." + strXml);
			xml = strXml.split("\n");
		}
		catch(Exception e)
		{
			return null;
		}
		return xml;
	}
	
	/**
	 * Converts the edited XML back to object bytes; null on failure, so modifyRunlogicFiles leaves
	 * the file untouched.
	 */
	private byte[] getObjectFromXml(String xml) {
		Log.debugLog(className, "getObjectFromXml", "", "", " Method called. The changed xml file = "+xml);		
		byte[] objectData = null;
		try{
			RunlogicObjectUtility runlogicObjectUtility = new  RunlogicObjectUtility(2);
			StringBuffer errorMessage = new StringBuffer();
			objectData = runlogicObjectUtility.getObjectBasedType(1, xml.getBytes(),errorMessage);
		}catch(Exception e){
			Log.debugLog(className, "getObjectFromXml", "", "", " Exception occurs while serializing to object. ");
			return null;
		}
		return objectData;
	}

	/**
	 * Rebuilds the XML text line by line with "\n" endings. In lines that name the old flow inside
	 * string or name elements, whole-word matches between the first ">" and the last "<" are
	 * replaced. So "<name>Login (x)</name>" becomes "<name>NewName (x)</name>", while a longer
	 * name such as LoginPage is left alone.
	 */
	private String getXMLWithNewFlow(String[] xml, String oldflowName , String newFlowName) 
	{
		Log.debugLog(className, "modifyRunlogicObjFile", "", "", "Method called. oldflowName : "+oldflowName+" newFlowName : "+newFlowName);
		String strNewXml = "";
		for(int inc=0; inc < xml.length; inc++) {
			String strString = xml[inc];
			if(strString.contains("<string>" + oldflowName + "</string>") || 
					strString.contains("<name>" + oldflowName + "</name>") || 
					strString.contains("<string>" + oldflowName + " (") || 
					strString.contains("<string>" + oldflowName + "(") || 
					strString.contains("<name>" + oldflowName + "(") || 
					strString.contains("<name>" + oldflowName + " (") || 
					strString.contains(oldflowName + "</string") || 
					strString.contains(oldflowName + "</name")) {
				String tempxml = xml[inc];
				int string_first = tempxml.indexOf(">");
				int last_string = tempxml.lastIndexOf("<");
				if(string_first>=0 && last_string>=0) {
					String first_part = tempxml.substring(0, string_first+1);
					String third_part = tempxml.substring(last_string, tempxml.length());
					String changed_string = tempxml.substring(string_first+1, last_string).replaceAll("\\b"+oldflowName + "\\b",newFlowName);
					tempxml = first_part + changed_string + third_part;
					strNewXml += tempxml + "\n";
				}else{
					strNewXml += xml[inc] + "\n";
				}
			} else {
				strNewXml += xml[inc] + "\n";
			}
		}
		return strNewXml;
	}
  
  
  
    /**
     * Returns the flow file's lines, each ending in "\n", with the header name and the function or
     * class name changed to the new flow name. Lines containing "Name:" have the text after
     * "Name:" replaced. Lines starting with void, public, or class with NsFlow are handled
     * according to the script type, and every other line is copied as it is.
     */
    public Vector<String> modifyFlowForRename(String newflowName, Vector vtFile, String scripttype)
    {
      
      Log.debugLog(className, "modifyFlowForRename", "", "", "Method called... ");

      String strPrevFlowname = "";
      String strPrevFlowName = "";
      Vector<String> vtFileNew = new Vector();

      Log.debugLog(className, "modifyFlowForRename", "", "", "vector size = " + vtFile.size());
      for (int intindex = 0; intindex < vtFile.size(); intindex++)
      {
        String strTempLine = vtFile.get(intindex).toString();
        String strFlowName = strTempLine;
        if (vtFile.get(intindex).toString().contains("Name:"))
        {
          Log.debugLog(className, "modifyFlowForRename", "", "", "Modifying Name of flow file");
          strPrevFlowname = strTempLine.substring(strTempLine.indexOf("Name:") + 5);
          if (vtFile.get(intindex).toString().indexOf(strPrevFlowname) > -1)
          {
            String strPrevLine = vtFile.get(intindex).toString().replace(strPrevFlowname, newflowName);
            vtFileNew.add(strPrevLine + "\n");
          }
        }
        else if (vtFile.get(intindex).toString().startsWith("void") || vtFile.get(intindex).toString().startsWith("public") || (vtFile.get(intindex).toString().startsWith("class") && vtFile.get(intindex).toString().contains("NsFlow")))
        {
          Log.debugLog(className, "modifyFlowForRename", "", "", "Modifying function name in flow file");
          if (scripttype.equals("C"))
          {
            // For C the name lies between "void " and "()", so "void Login()" becomes "void
            // NewName()".
            strFlowName = strFlowName.substring(strFlowName.indexOf("void") + 5, strFlowName.indexOf("()"));
          }
          else if (scripttype.equals("JAVA"))
          {
            strFlowName = strFlowName.substring(strFlowName.indexOf("class") + 6);
          }
          else
          {
            Log.debugLog(className, "modifyFlowForRename", "", "", "method called.");
          }
          if (vtFile.get(intindex).toString().indexOf(strTempLine) > -1)
          {
            if(scripttype.equals("JAVA"))
            {
              // For JAVA the text after "class " is replaced as a whole and the part after its
              // first space is appended again. "public class Login implements NsFlow" becomes
              // "public class NewName" + " implements NsFlow".
              String strParts[] = strFlowName.trim().split(" ", 2);
              
              String strPrevLine = vtFile.get(intindex).toString().replace(strFlowName, newflowName);
              vtFileNew.add(strPrevLine + " " + strParts[1] + "\n");
            }
            else
            {
            String strPrevLine = vtFile.get(intindex).toString().replace(strFlowName, newflowName);
            vtFileNew.add(strPrevLine + "\n");
            }
          }
        }
        else if (vtFile.get(intindex).toString().startsWith("export class ") && getScriptType().equalsIgnoreCase("js"))
        {
          debugLog(className, "modifyFlowFile", "", "", "Modifying flow name in flow file");
          String strline = vtFile.get(intindex).toString();
          String strScriptFlowName = strline.substring(strline.indexOf("class") + 6, strline.length());
          if (strline.indexOf(strScriptFlowName) > -1) {
            String strPrevLine = strline.replace(strScriptFlowName, newFlowName);
            strPrevLine = strPrevLine += " extends NsFlow {";
            vtFileNew.add(strPrevLine + "\n");
          }
        }
        else
        {
          vtFileNew.add(vtFile.get(intindex).toString() + "\n");
        }
      }
      return (vtFileNew);
      
    }
  /**
   * Renames dump/<old> to dump/<new> and then temp/<old> to temp/<new>, stopping at the first
   * rename that fails. After both succeed, each "|old" in temp/<new>/changed_url.txt becomes
   * "|new". Any extension on the old name is dropped first, so "Login.java" and "Login" both refer
   * to the directory Login.
   */
  public boolean modifyDumpForRename(String strMainPath, String flowName, String newflowName, String strScriptType)
  {
    debugLog(className,"modifyDumpForRename","","","Method called... ");
    
    debugLog(className,"modifyDumpForRename","","","oldFlowName = "+fileNameWithoutExtention(flowName)+"newFlowName = "+newflowName);

    if(!(new File(strMainPath + "/" + "dump" + "/" + fileNameWithoutExtention(flowName)).renameTo(new File(strMainPath + "/" + "dump" + "/" + newflowName))))
    {
      debugLog(className,"modifyDumpForRename","","","Dump cannot be renamed.");
      
      return(false);
    }
    else if (!(new File(strMainPath + "/" + "temp" + "/" + fileNameWithoutExtention(flowName)).renameTo(new File(strMainPath + "/" + "temp" + "/" + newflowName))))
    {
      debugLog(className,"modifyDumpForRename","","","Temp cannot be renamed.");
      return false;
    } 
    else if (new File(strMainPath + "/" + "temp"  + "/" + newflowName + "/"+"changed_url.txt").exists())
    {
      debugLog(className,"modifyDumpForRename","","","modifying change_url.txt file.");
  
      Vector vecTemp = readFileInVector(strMainPath + "/" + "temp"  + "/" + newflowName + "/"+"changed_url.txt");
      
      Vector vecFileModified = new Vector();
      for (int newIndex = 0; newIndex < vecTemp.size(); newIndex++)
      {
        //Replace the old flow name with the new one in each line
        String strPrevLine = ((String)vecTemp.get(newIndex)).toString().replace("|" + flowName, "|" + newflowName);
        
        vecFileModified.add(strPrevLine + "\n");
      }
      writeToFile(vecFileModified, strMainPath + "/" + "temp" + "/" +newflowName, "changed_url.txt");
    }
    else
    {
      debugLog(className,"modifyDumpForRename","","","Temp cannot be renamed.");
    }
    return(false);
  } 
  /**
   * Builds the path as getAbsoluteScriptPath() + name + extension with no separator, the same form
   * used when flows are created; strFlowName is the extension despite its name.
   */
  public boolean checkFlowExistence(String strPageName, String strFlowName)
  {
    Log.debugLog(className,"checkFlowExistence","","","Method called. page = "+strPageName);
    try
    {
      if (new File(getAbsoluteScriptPath() + strPageName + strFlowName).exists())
        return true;
      else
      {
        Log.errorLog(className,"checkFlowExistence","","","Cannot rename Specified file. File does not exists.");
        return(false);
      }
    }
    catch(Exception e)
    {
      System.err.println("Error: " + e.getMessage());
      return false;
    }
  }

  //Function to write the vector data to the given file.
  public int writeToFile(Vector vecData, String path, String strFlowName)
  {
    FileOutputStream fos;
    debugLog(className, "writeToFile", "", "", "Method Starts. File name = " + strFlowName);
    try
    {  
      fos = new FileOutputStream(path + "/" + strFlowName); 
      PrintStream ps = new PrintStream(fos);
      for(int i = 0; i < vecData.size(); i++)
      {
        ps.print(vecData.elementAt(i));
      }
      ps.close();
      fos.close();
    }
    catch(Exception e)
    {
      Log.errorLog(className, "writeToFile", "", "", "Error in writing file " + strFlowName);
      e.printStackTrace();
      return -1;
    }  
    return 0;
  }

  public static String appendIndent()
  {
    return appendIndent(0);
  }

  /**
   * Returns indent + in spaces; with the default indent of 4, appendIndent(0) gives 4 spaces and
   * appendIndent(2) gives 6.
   */
  public static String appendIndent(int in)
  {
    String strIndent = "";
    for (int fi = 0; fi < indent + in; fi++)
    {
      strIndent += " ";
    }
    return (strIndent);
  }

  /**
   * Builds the C flow header: a comment block with name, author and time, with labels chosen by
   * isRecording (Recorded/Generated), followed by the standard include lines.
   */
  public static String getHeaders(String flowName, boolean isRecording, String user,String buildDetail)
  {
    debugLog(className, "getHeaders", "", "", "Method called.");
    StringBuffer strBuff = new StringBuffer();
    strBuff.append("/*-----------------------------------------------------------------------------\n");

    strBuff.append(appendIndent());
    strBuff.append("Name: " + flowName + "\n");
    strBuff.append(appendIndent());
    if (isRecording)
    {
      strBuff.append("Recorded By: " + user + "\n");
      strBuff.append(appendIndent());
      strBuff.append("Date of recording: " + getDateTime() + "\n");
    }
    else
    {
      strBuff.append("Generated By: " + user + "\n");
      strBuff.append(appendIndent());
      strBuff.append("Date of generation: " + getDateTime() + "\n");
    }
    strBuff.append(appendIndent());
    strBuff.append("Flow details:" + "\n");
    strBuff.append(appendIndent());
    strBuff.append("Build details: " + buildDetail + "\n");
    strBuff.append(appendIndent());
    strBuff.append("Modification History:" + "\n");
    strBuff.append("-----------------------------------------------------------------------------*/" + "\n\n");
    strBuff.append("#include <stdio.h>\n" +
                    "#include <stdlib.h>\n"+
                    "#include <string.h>\n"+
                    "#include \"ns_string.h\"\n\n");
    return strBuff.toString();
  }

  /**
   * Same as the four-argument header plus a "Protocol:" line with the protocol in upper case.
   */
  public static String getHeaders(String flowName, boolean isRecording, String user,String buildDetail, String strProtocol)
  {
    debugLog(className, "getHeaders", "", "", "Method called.");
    StringBuffer strBuff = new StringBuffer();
    strBuff.append("/*-----------------------------------------------------------------------------\n");

    strBuff.append(appendIndent());
    strBuff.append("Name: " + flowName + "\n");
    strBuff.append(appendIndent());
    if (isRecording)
    {
      strBuff.append("Recorded By: " + user + "\n");
      strBuff.append(appendIndent());
      strBuff.append("Date of recording: " + getDateTime() + "\n");
    }
    else
    {
      strBuff.append("Generated By: " + user + "\n");
      strBuff.append(appendIndent());
      strBuff.append("Date of generation: " + getDateTime() + "\n");
    }
    strBuff.append(appendIndent());
    strBuff.append("Flow details:" + "\n");
    strBuff.append(appendIndent());
    strBuff.append("Build details: " + buildDetail + "\n");
    strBuff.append(appendIndent());
    strBuff.append("Protocol: " + strProtocol.toUpperCase() + "\n");
    strBuff.append(appendIndent());
    strBuff.append("Modification History:" + "\n");
    strBuff.append("-----------------------------------------------------------------------------*/" + "\n\n");
    strBuff.append("#include <stdio.h>\n" +
                    "#include <stdlib.h>\n"+
                    "#include <string.h>\n"+
                    "#include \"ns_string.h\"\n\n");
    return strBuff.toString();
  }

  /**
   * Header, imports and a one-function body for a C or JS file. For type "c" and name
   * "init_script" the body is "int init_script ()\n{\n    return 0;\n}\n". For JS, init_script and
   * exit_script get no import line. Any other type gets only the header.
   */
  public static String getDataForFileWithType(String type, String flowName, boolean isRecording, String user,
      String buildDetail)
  {
    debugLog(className, "getDataForFileWithType", "", "",
          String.format("Method called. with args = %s, %s, %s, %s, %s", type, flowName, isRecording, user, buildDetail));
    StringBuffer strBuff = new StringBuffer();

      strBuff.append(String.format(HEADER_TEMPLATE, flowName, user, getDateTime(), buildDetail));
      strBuff.append(getImportHeaders(type, flowName));
      strBuff.append(String.format(addFunctionName(type), flowName));
    return strBuff.toString();
  }

    /**
     * Same header and imports as getDataForFileWithType but without a body, with the notes block
     * inserted between them when isRbu is true.
     */
    public static String getFlowHeadersTemplate(String type, String flowName, boolean isRecording, String user,
                                                String buildDetail, boolean isRbu) {
        debugLog(className, "getDataForFileWithType", "", "",
                String.format("Method called. with args = %s, %s, %s, %s, %s", type, flowName, isRecording, user, buildDetail));
        StringBuffer strBuff = new StringBuffer();

        strBuff.append(String.format(HEADER_TEMPLATE, flowName, user, getDateTime(), buildDetail));
        if (isRbu) {
            strBuff.append(rbuTipsTxt);
        }
        strBuff.append(getImportHeaders(type, flowName));

        return strBuff.toString();
    }
  
  /**
   * C always gets the include lines. JS gets the import line except for init_script and
   * exit_script, with a ".js" suffix ignored, because those files are not flows. Other types get
   * nothing.
   */
  private static String getImportHeaders(String type, String flowName)
  {
    if(type.equalsIgnoreCase("c"))
    {
      return(IMPORT_HEADER_FOR_C);
    }
    else if(type.equalsIgnoreCase("js"))
    {
       flowName = flowName.replace(".js", "");
       if(flowName.equals("init_script") || flowName.equals("exit_script")) {
         return("");
       } else {
        return(IMPORT_HEADER_FOR_Js);
       }
    }
    else
    {
      return("");
    }
  }
  
  private static String addFunctionName(String type)
  {
    if(type.equalsIgnoreCase("c"))
    {
      return(FN_NAME_FOR_C);
    }
    else if(type.equalsIgnoreCase("js")) {
      return(FN_NAME_FOR_Js);
    } else
    {
      return("");
    }
  }

  /**
   * Generates a C init or exit script: the C header, then a function of that name returning 0.
   */
  public static String getDataForFile(String flowName, boolean isRecording, String user,String buildDetail)
  {
    debugLog(className, "getDataForFile", "", "", "Method called.");
    StringBuffer strBuff = new StringBuffer();
    
    
    strBuff.append(getHeaders(flowName, isRecording, user,buildDetail));
    strBuff.append("int " + flowName + "()" + "\n{\n" + appendIndent() + "return 0;\n}\n");
    return strBuff.toString();
  }
  
  /**
   * For ("java", "") this gives "SCRIPT_TYPE=JAVA\nSCRIPT_VERSION=1.0\nRUNLOGIC=runlogic\n"; a
   * non-empty sub type adds a SCRIPT_SUBTYPE line before RUNLOGIC.
   */
  public static String getDataForScriptTypeFile(String scriptType, String scriptSubType)
  {
    String strData = "SCRIPT_TYPE=" + scriptType.toUpperCase()+"\n"+"SCRIPT_VERSION="+"1.0";
    
    if(!scriptSubType.equals("")) {
      strData += "\n" + "SCRIPT_SUBTYPE="+scriptSubType;
    }
    
    strData += "\n"+ "RUNLOGIC=runlogic" + "\n";
    
    return strData;
  }

  public static String getHeadersForJavaType(String flowName, String PackageName, boolean isRecording, String user, String buildDetail, String strProtocol)
  {
    return getHeadersForJavaType (flowName, PackageName, isRecording, user, buildDetail, strProtocol, false);
  }  

  /**
   * Builds the Java file header: a comment block, then a package line, then imports. isRunlogic
   * adds a fixed package prefix before PackageName. Any non-empty strProtocol adds a fixed Java
   * RMI protocol line and extra imports whatever its value. The NSApi and NsFlow imports are
   * always added.
   */
  public static String getHeadersForJavaType(String flowName, String PackageName, boolean isRecording, String user, String buildDetail, String strProtocol, boolean isRunlogic)
  {
    debugLog(className, "getHeaders", "", "", "Method called.");
    StringBuffer strBuff = new StringBuffer();
    strBuff.append("/*-----------------------------------------------------------------------------\n");

    strBuff.append(appendIndent());
    strBuff.append("Name: " + flowName + "\n");
    strBuff.append(appendIndent());
    if (isRecording)
    {
      strBuff.append("Recorded By: " + user + "\n");
      strBuff.append(appendIndent());
      strBuff.append("Date of recording: " + getDateTime() + "\n");
    }
    else
    {
      strBuff.append("Generated By: " + user + "\n");
      strBuff.append(appendIndent());
      strBuff.append("Date of generation: " + getDateTime() + "\n");
    }
    strBuff.append(appendIndent());
    strBuff.append("Flow details:" + "\n");
    strBuff.append(appendIndent());
    strBuff.append("Build details: " + buildDetail + "\n");
    strBuff.append(appendIndent());
    strBuff.append("Modification History:" + "\n");
    if(!strProtocol.equals(""))
    {
      strBuff.append(appendIndent());
      strBuff.append("Protocol: Java RMI" + "\n");
    }
    strBuff.append("-----------------------------------------------------------------------------*/" + "\n\n");
    strBuff.append("package " + ((isRunlogic)?("com.dorrerio.scripts."):("")) + PackageName + ";\n");
    if(!strProtocol.equals(""))
    {
      strBuff.append("import com.dorrerio.rmi.*;\n");
      strBuff.append("import java.rmi.*;\n");
      strBuff.append("import java.rmi.server.*; \n");
      strBuff.append("import java.lang.reflect.*;\n");
      strBuff.append("import com.censhare.server.rmi.*;\n");
      strBuff.append("import com.censhare.support.transaction.*;\n");
      strBuff.append("import com.censhare.support.xml.*;\n");
      strBuff.append("import com.thoughtworks.xstream.*;\n");
      strBuff.append("import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;\n");
      strBuff.append("import com.fasterxml.jackson.annotation.JsonAutoDetect;\n");
      strBuff.append("import com.fasterxml.jackson.annotation.PropertyAccessor;\n");
      strBuff.append("import com.fasterxml.jackson.databind.ObjectMapper;\n");
      strBuff.append("import com.fasterxml.jackson.databind.SerializationFeature;\n");
      strBuff.append("import com.fasterxml.jackson.core.JsonParser;\n");
      strBuff.append("import com.thoughtworks.xstream.*;\n");
      strBuff.append("import com.censhare.support.io.*;\n");
      strBuff.append("import com.censhare.support.rmi.*;\n");
      strBuff.append("import com.dorrerio.json.*;\n");
      strBuff.append("import java.io.*;\n");
    }
    strBuff.append("import pacJnvmApi.NSApi;\n");
    strBuff.append("import pacJnvmApi.NsFlow;\n\n");
    return strBuff.toString();
  }
  
  /**
   * init_script and exit_script get a class with a static execute returning 0. Any other name gets
   * the NsFlow interface body from writeDataToNsFlowFile.
   */
  public static String getDataForJavaTypeFile(String name, String PackageName, boolean isRecording, String user, String buildDetail)
  {
    debugLog(className, "getDataForFile", "", "", "Method called.");
    StringBuffer strBuff = new StringBuffer();
    
    
    strBuff.append(getHeadersForJavaType(name, PackageName, isRecording, user, buildDetail, ""));
    if(name.equals("init_script"))
    {
        strBuff.append("public class " + name + "\n"+"{\n");
        strBuff.append(appendIndent()+"public static int execute(NSApi nsApi)\n"+appendIndent()+"{\n");
        strBuff.append(appendIndent(4)+"return 0;\n"+appendIndent()+"}\n}\n");
    }
    else if(name.equals("exit_script"))
    {
        strBuff.append("public class " + name + "\n"+"{\n");
        strBuff.append(appendIndent()+"public static int execute(NSApi nsApi)\n"+appendIndent()+"{\n");
        strBuff.append(appendIndent(4)+"return 0;\n"+appendIndent()+"}\n}\n");
    }
    else
    {
      writeDataToNsFlowFile(strBuff, name);
    }
    return strBuff.toString();
  }
  
  /**
   * Rewrites package and import lines after a Java script is renamed. It covers every .java and
   * .mirror.* file in the script directory, then every .java and .mirror* file in its runlogic
   * directory when that directory exists.
   */
  public void changeScriptNameInFile(String strFlowPath, String newScriptName)
  {
    Log.debugLog(className, "changeScriptNameInFile", "", "", "Method called. The scriptType is java");
  
    final File fileMain = new File(strFlowPath);
    String[] strFileFlowName = null;
    if (fileMain.isDirectory())
    {
      strFileFlowName = fileMain.list();
    }
    for (int iFlowSize = 0; strFileFlowName != null && iFlowSize < strFileFlowName.length; iFlowSize++)
    {
      if (strFileFlowName[iFlowSize].endsWith(".java") || strFileFlowName[iFlowSize].startsWith(".mirror."))
      {
        final String strFlowFilePath = strFlowPath + "/" + strFileFlowName[iFlowSize];
        
        modifyAllFiles(new File(strFlowFilePath), newScriptName);
      }
    }
    //This code is for iterating runlogic directory of Java Script.
    File fileRunlogicDir = new File(strFlowPath, "runlogic");
    if(!fileRunlogicDir.exists() || !fileRunlogicDir.isDirectory())
    {
      return;
    }
    
    String[] strRunlogicFiles = fileRunlogicDir.list(new FilenameFilter()
    {
      public boolean accept(File dir, String name)
      {
        return name.endsWith(".java") || name.startsWith(".mirror");
      }
    });
    
    if(strRunlogicFiles==null || strRunlogicFiles.length < 1)
    {
      return;
    }
    else
    {
      for(String strFile: strRunlogicFiles)
      {
        modifyAllFiles(new File(fileRunlogicDir, strFile), newScriptName);
      }
    }
  }

  /**
   * Reads the whole file into memory before reopening it for writing, because the same file is
   * read and overwritten. A package line ending in ".runlogic" keeps that suffix, so "package
   * a.old.runlogic;" becomes "package new.runlogic;" and "package old;" becomes "package new;". In
   * runlogic files, every wildcard import becomes "import new.*;".
   */
  private void modifyAllFiles(File actualFile, String newScriptName)
  {
    Log.debugLog(className, "modifyAllFiles", "", "", "Method called. The file path = " + actualFile);
    FileWriter fstream = null;
    BufferedReader br = null;
    String strLine;
    Vector vecFileData = new Vector();
    try
    {
      br = new BufferedReader(new FileReader(actualFile));
      while((strLine = br.readLine()) != null)
      {
        if(strLine.trim().startsWith("package "))
        {
          String strSubLine[] = strLine.trim().split("package ");
          Log.debugLog(className, "modifyAllFiles", "", "", " strScriptToEnd  = " + strSubLine[1]);
          if(strSubLine[1].contains(".runlogic"))
          {
            strLine = strLine.replace(strSubLine[1], newScriptName+".runlogic;");
          }
          else
          {
            strLine = strLine.replace(strSubLine[1], newScriptName+";");
          }
          Log.debugLog(className, "modifyAllFiles", "", "", "strLine = " + strLine);
        }
       
        if(actualFile.getParentFile().getName().equals("runlogic") && strLine.trim().startsWith("import") && strLine.trim().endsWith(".*;")) 
        {
          strLine = strLine.replace(strLine, "import "+newScriptName+".*;");
          Log.debugLog(className, "modifyAllFiles", "", "", "strLine = " + strLine);
        }
        vecFileData.add(strLine + "\n");
      }
      
      fstream = new FileWriter(actualFile);
      
      for(int iFor=0;iFor < vecFileData.size();iFor++)
      {
        fstream.write(vecFileData.get(iFor).toString());
      }
      Log.debugLog(className, "modifyAllFiles", "", "", "vecFileData.size() = " + vecFileData.size());
      fstream.close();
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "modifyAllFiles", "", "", "Exception in rename script", e);
    }
  }

  /**
   * Appends a Java interface of that name declaring status, error-code, body-marker and mode
   * constants plus the execute signature; getDataForJavaTypeFile uses it for names other than the
   * init and exit scripts.
   */
  public static void writeDataToNsFlowFile(StringBuffer flowDumpData, String flowName) {
    flowDumpData.append("public interface " + flowName + "\n{\n");
    flowDumpData.append(appendIndent() + "public final int NS_AUTO_STATUS = -1;\n");
    flowDumpData.append(appendIndent() + "public final int NS_REQUEST_OK = 0;\n");
    flowDumpData.append(appendIndent() + "public final int NS_BAD_RESP = 22;\n");
    flowDumpData.append(appendIndent() + "public final int SUCCESS = 0;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr64 = 64;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr65 = 65;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr66 = 66;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr67 = 67;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr68 = 68;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr69 = 69;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr70 = 70;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr71 = 71;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr72 = 72;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr73 = 73;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr74 = 74;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr75 = 75;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr76 = 76;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr77 = 77;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr78 = 78;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr79 = 79;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr80 = 80;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr81 = 81;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr82 = 82;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr83 = 83;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr84 = 84;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr85 = 85;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr86 = 86;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr87 = 87;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr88 = 88;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr89 = 89;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr90 = 90;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr91 = 91;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr92 = 92;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr93 = 93;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr94 = 94;\n");
    flowDumpData.append(appendIndent() + "public final byte NS_TX_CODE_RMI_CALL_EXCEPTION = 95;\n");

    flowDumpData.append(appendIndent() + "public final String INLINE_URLS = \"INLINE_URLS\";\n");
    // end of the INLINE_URLS section
    flowDumpData.append(appendIndent() + "public final String END_INLINE = \"END_INLINE\";\n");
    // beginning of body txt;
    flowDumpData.append(appendIndent() + "public final String BODY_BEGIN = \"BODY_BEGIN\";\n");

    // end of the body txt
    flowDumpData.append(appendIndent() + "public final String BODY_END = \"BODY_END\";\n");

    flowDumpData.append(appendIndent() + "public final String MULTIPART_BOUNDARY = \"MULTIPART_BOUNDARY\";\n");
    flowDumpData.append(appendIndent() + "public final String MULTIPART_BODY_BEGIN = \"MULTIPART_BODY_BEGIN\";\n");
    flowDumpData.append(appendIndent() + "public final String MULTIPART_BODY_END = \"MULTIPART_BODY_END\";\n");

    flowDumpData.append(appendIndent() + "public final int AUTO_MODE = 0;\n");
    flowDumpData.append(appendIndent() + "public final int BROWSER_MODE = 1;\n");
    flowDumpData.append(appendIndent() + "public final int LIGHTHOUSE_MODE = 2;\n");

    flowDumpData.append(appendIndent() + "public int execute(NSApi nsApi) throws Exception;\n}" + "\n");
  }

  /**
   * "dir/Login.java" gives "Login". A name with no dot, or whose only dot is its first character,
   * is returned unchanged, directory part included.
   */
  public String fileNameWithoutExtention(String filename) {
    File f = new File(filename);
    int dot = f.getName().lastIndexOf('.');
    if (dot > 0)
      filename = f.getName().substring(0, dot);
    return filename;
  }

  /**
   * Returns the text between the first two quotes, trimmed: ns_web_url ("Home", ... gives Home.
   * Fewer than two quotes gives null.
   */
  public static String getPageName(String getPageStatement, String pageType) {
    String pageName = "";
    String pageData[] = getPageStatement.split("\"");
    if (pageData.length < 3) {
      debugLog(className, "getAllPageList", "", "", "Error in getting the page name invalid page value is given.");
      return null;
    }

    pageName = pageData[1].trim();
    return pageName;
  }

  public static String getPageNameFromRegix(String pageData, String pageType) {
    debugLog(className, "getPageName", "", "", " Method called." + pageData + " for page type = " + pageType);
    // For JRMI page types the first quoted value is the page. For other types the first "("
    // directly followed by a quoted name is used, so ns_web_url ("Home", gives Home. A line with
    // no such pattern, or an exception, gives null.
    try {
      // JRMI pages take the first quoted value as page name
      if (pageType.equals("ns_jrmi_page") || pageType.equals("ns_jrmi_sub_step_start"))
        return pageData.split("\"")[1];
      else {
        Pattern startTxPattern = Pattern.compile("\\(\"([^\"]+)\"");
        Matcher pageMatcher = startTxPattern.matcher(pageData);
        if (!pageMatcher.find())
          return null;

        if (pageMatcher.groupCount() > 0)
          return pageMatcher.group(1);
        // else inside no group
        String foundPage = pageMatcher.group(0);
        return foundPage.substring(2, foundPage.length() - 1);
      }
    } catch (Exception e) {
      return null;
    }
  }

  public ScriptFlowData getScriptFlowData() {
    return scriptFlowData;
  }

  public void setScriptFlowData(ScriptFlowData scriptFlowData) {
    this.scriptFlowData = scriptFlowData;
  }

  /**
   * Hours come in 12-hour form with no AM/PM marker, so afternoon and morning times print the same
   * hour.
   */
  public static String getDateTime() {
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss");
    Calendar cal = Calendar.getInstance();
    return dateFormat.format(cal.getTime()).toString();
  }

  /**
   * Rejects ".", then any name that the listed characters split into more than one token, then
   * anything that does not match a letter followed by up to 63 letters, digits, "_" or "-".
   * "Home_1" passes; "1Home" and "a/b" fail.
   */
  public static boolean isValidPageName(String name) {
    debugLog(className, "isValidPageName", "", "", "Method called. pageName = " + name);

    try {
      String type = "newPage";
      String firstChar = type.substring(0, 1).toUpperCase();
      String restChar = new String(type.substring(1, type.length()));
      restChar = restChar.replace(type.substring(1, type.length()), type.substring(1, type.length()));
      String capital = firstChar + restChar;
      String validPageMessage = "Please enter valid " + type + "  name." + "\r\n" + capital +
              " name is of maximum 64 characters.\r\n" +
              "Invalid character are - %,\\,/,:,?,\",<,>,|,',^,#,;,$,&,*,!,(,)";
      if (name.equals(".")) {
        debugLog(className, "isValidPageName", "", "", "Please enter valid " + type + "  name, only '.' not allowed." +
                "\r\n" + capital + " name is of maximum 64 characters.\r\n" +
                "Invalid character are - %,\\,/,:,?,\",<,>,|,',^,#,;,$,&,*,!");
        return false;
      }
      StringTokenizer st = new StringTokenizer(name, "!~`%/\\:?\"<>|'^#;\\$&*()");
      int nCount = st.countTokens();
      if (nCount > 1) {
        debugLog(className, "isValidPageName", "", "", validPageMessage);
        return false;
      }

      Pattern pattern = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_-]{0,63}$");
      Matcher matcher = pattern.matcher(name);
      if (matcher.matches()) {
        return true;
      } else {
        validPageMessage = "Please enter valid " + type + " name." + "\r\n" + capital +
                " name is of maximum 64 characters." + "\r\n" +
                "First character must be Alpha." + "\r\n" +
                "Other characters are Alpha, Numeric or Underscore";
        debugLog(className, "isValidPageName", "", "", validPageMessage);
        return false;
      }
    } catch (Exception exec) {
      debugLog(className, "isValidPageName", "", "", "Exception in validaing new  name" + exec);
      return false;
    }
  }

  /**
   * "5" gives "05"; strings of two or more characters are returned as they are, and "" gives "0".
   */
  public static String getTwoDigitFmt(String strg) {
    if (strg.length() >= 2)
      return strg + "";
    else
      return "0" + strg;
  }

  /**
   * For the listed values a modal Swing error dialog is shown and false is returned, so this needs
   * a display; any other value returns true.
   */
  public static boolean validateFileName(int compareValue) {
    if (compareValue == 1 || compareValue == 4 || compareValue == 2 || compareValue == 3 || compareValue == 7 ||
            compareValue == 8 || compareValue == 5 || compareValue == 10) {
      JOptionPane
              .showMessageDialog(null, "This file name is reserved, use another file name.", "ERROR",
                      JOptionPane.ERROR_MESSAGE);
      return false;
    }
    return true;

  }

  /**
   * Returns the current option's argument. Exits through usage when the option repeats, or when
   * the argument is missing or starts with "-", as in "-s -o", where "-o" would be taken as the
   * script.
   */
  public String getAndCheckOptArg(boolean duplicate, int opt, Getopt option) {
    debugLog(className, "getAndCheckOptArg", "", "", "Method called. opt = " + opt);
    if (duplicate)
      usage("Duplicate " + opt + " option.");
    String str = option.getOptarg();
    if (str == null || str.startsWith("-"))
      usage("Invalid option argument - " + str + ", for option " + opt);
    debugLog(className, "getAndCheckOptArg", "", "", "Argument for option " + opt + " is " + str);
    return str;
  }

  /**
   * Prints the message and the command syntax, then ends the process with status -1, so callers
   * never get control back.
   */
  public void usage(String msg) {
    System.out.println("Error: " + msg);
    System.out.println("Error: Usage - nsu_script_tool " +
            "[-s proj/subProject/script Name]" +
            " [-o GetScriptType|GetScriptSubType|AllFlowList|AllPageList|ValidateFlow|CreateFlow|UsedFlowList|" +
            "FindFlowNameByPage|ShowTxListFromFlow|ShowTxListAllFlow|ShowTxListFromUsedFlow|" +
            "ShowScriptComponentsFromUsedFlow|ShowScriptComponentsFromAllFlow|RenameFlow|DeleteFlow|" +
            "CreateScript|UpdateDump]" + " [-w workspace/profile]" + " [-r runlogic1,runlogic2, ..]" +
            "[-D to enable debug log]");

    System.exit(-1);
  }

  /**
   * Does nothing unless debugFlag is "on". When running as the tool, lines go to stdout as
   * time|class|method|message; otherwise they go to Log.
   */
  private static void debugLog(String ClassName, String Method, String File_Name,
                               String Tx_Name,
                               String message) {
    if (!debugFlag.equals("on"))
      return;

    if (logForTool)
      System.out.println(getDateTime() + "|" + ClassName + "|" + Method + "|" + message);
    else
      Log.debugLog(ClassName, Method, File_Name, Tx_Name, message);
  }

  /**
   * Makes each flowDataList entry the current scriptFlowData and runs getOutput for it, returning
   * only the last result. For a test run it looks under <work>/logs/TR<name>/scripts/, so -t 1234
   * reads logs/TR1234/scripts/, and treats each subdirectory as a script with an empty project. A
   * missing test-run folder returns the output gathered so far.
   */
  public Object listOutput() {
    debugLog(className, "listOutput", "", "", "Method called for " + scriptFlowData.getScriptName());

    int i = 0,
            j = 0;

    String str = "";
    File trFolder = null,
            trFolderScripts = null;
    File listOfFiles[] = null;
    // Project Data
    String pName = "",
            scriptPath = "";
    Object output = null;
    for (i = 0; i < flowDataList.size(); i++) {
      scriptFlowData = flowDataList.get(i);
      pName = "";
      str = "";
      if (isForTR) {
        String scriptName = scriptFlowData.getScriptName();
        String path = Config.getWorkPath() + "/logs/TR" + scriptName + "/";
        trFolder = new File(path);
        if (!trFolder.exists()) {
          System.out.println("TR " + scriptName + " does not exists at path = " + trFolder.getPath());
          return output;
        }
        trFolderScripts = new File(path + "scripts/");

        if (!trFolderScripts.exists()) {
          Log.errorLog(className, "getScriptList", "", "", path + "scripts/" + " path not exists");
          return output;
        }
        // In scripts folder, run all scripts.
        debugLog(className, "listOutput", "", "", "Iterating scripts inside testrun.");
        listOfFiles = trFolderScripts.listFiles();
        for (j = 0; j < listOfFiles.length; j++) {
          if (listOfFiles[j].isDirectory()) {
            debugLog(className, "getScriptList", "", "", "listOfFiles[" + j + "] = " + listOfFiles[j].getName());
            pName = "";
            scriptPath = path + "scripts/" + listOfFiles[j].getName() + "/";
            // A fresh ScriptFlowData with no project makes every path method use the full script
            // path held in the script name.
            scriptFlowData = new ScriptFlowData();
            scriptFlowData.setProjName(pName);
            scriptFlowData.setSubProjName(str);
            scriptFlowData.setScriptName(scriptPath);

            output = getOutput(scriptPath, pName);
          }
        }
      } else {
        pName = scriptFlowData.getProjName() + "/" + scriptFlowData.getSubProjName();

        output = getOutput(scriptFlowData.getScriptName(), pName);
      }
    }
    return output;
  }

  /**
   * Runs the operation named by option against the current scriptFlowData and prints its result.
   * scriptPath holds "proj/sub" here, and tempScriptName the script name. AllParams and Info
   * return their result without printing. Unknown names set and print an error message.
   */
  public Object getOutput(String tempScriptName, String scriptPath) {
    debugLog(className, "getOutput", "", "", "Method called. opt = " + option);

    Object output = null;
    String str = "";

    debugLog(className, "getOutput", "", "", "Method called. scriptPath = " + scriptPath + "/" + tempScriptName);

    if (option != null) {
      if (option.equalsIgnoreCase("GetScriptType")) {
        debugLog(className, "GetScriptType", "", "", "Method called. opt = " + option);
        output = getScriptType();
        // With several scripts the type is not printed per script; the caller gets only the
        // returned value.
        if (flowDataList.size() == 1)
          System.out.println(validateOutput(output, false));
      } else if (option.equalsIgnoreCase("GetScriptSubType")) {
        debugLog(className, "getAllFlowList", "", "", "Method called. opt = " + option);
        getScriptType();
        String subType = scriptFlowData.getSubScriptType();
        System.out.println(validateOutput(subType, false));
        output = subType;
      } else if (option.equalsIgnoreCase("AllFlowList")) {
        debugLog(className, "getAllFlowList", "", "", "Method called. opt = " + option);
        output = getAllFlowList();

        IterateVector((Vector) validateOutput(output, true));
      } else if (option.equalsIgnoreCase("AllPageList")) {
        debugLog(className, "getAllPageList", "", "", "Method called. opt = " + option);
        output = getAllPageList();

        IterateVector((Vector) validateOutput(output, true));
      } else if (option.equalsIgnoreCase("GetPageListFromFlow")) {
        debugLog(className, "getPageListFromFlow", "", "", "Method called. opt = " + option);
        output = getPageListFromFlow(scriptFlowData.getScriptName(), scriptPath, flowName, true);

        IterateVector((Vector) validateOutput(output, true));
      } else if (option.equalsIgnoreCase("ValidateFlow")) {
        debugLog(className, "ValidateFlow", "", "", "Method called. opt = " + option);
        boolean result = validateFlowName(scriptFlowData.getScriptName(), scriptPath, flowName);
        System.out.println(result + "");
        output = result;
      } else if (option.equalsIgnoreCase("CreateFlow")) {
        debugLog(className, "CreateFlow", "", "", "Method called. opt = " + option);
        // Get build version
        str = ScriptUtilsBean.getBuildVersion(userName);
        boolean result = createFlow(flowName, scriptPath + "/" + tempScriptName, str);
        System.out.println(result + "");
        output = result;
      } else if (option.equalsIgnoreCase("UsedFlowList")) {
        debugLog(className, "UsedFlowList", "", "", "Method called. opt = " + option);
        output = getFlowListUsed();
        System.out.println("UsedFlowList");
        IterateVector((Vector) validateOutput(output, true));
      } else if (option.equalsIgnoreCase("FindFlowNameByPage")) {
        debugLog(className, "FindFlowNameByPage", "", "", "Method called. opt = " + option);
        output = getFlowNameByPage();
        System.out.println(validateOutput(output, false));
      } else if (option.equalsIgnoreCase("ShowTxListFromFlow")) {
        debugLog(className, "ShowTxListFromFlow", "", "", "Method called. opt = " + option);
        output = getTransListFromFlow(tempScriptName, scriptPath, flowName);
        IterateVector((Vector) validateOutput(output, true));
      } else if (option.equalsIgnoreCase("ShowTxListAllFlow")) {
        debugLog(className, "ShowTxListAllFlow", "", "", "Method called. opt = " + option);
        output = getTransListForAllFlow(tempScriptName, scriptPath);
        IterateVector((Vector) validateOutput(output, true));
      } else if (option.equalsIgnoreCase("ShowTxListFromUsedFlow")) {
        debugLog(className, "ShowTListFromUsedFlow", "", "", "Method called. opt = " + option);
        output = getTransListFromUsedFlow(tempScriptName, scriptPath);
        IterateVector((Vector) validateOutput(output, true));
      } else if (option.equalsIgnoreCase("ShowScriptComponentsFromAllFlow")) {
        debugLog(className, "ShowScriptComponentsFromAllFlow", "", "", "Method called. opt = " + option);
        output = getScriptComponentsFromAllFlow(tempScriptName, scriptPath);
        IterateVector((Vector) validateOutput(output, true));
      } else if (option.equalsIgnoreCase("ShowScriptComponentsFromUsedFlow")) {
        debugLog(className, "ShowScriptComponentsFromUsedFlow", "", "", "Method called. opt = " + option);
        output = getScriptComponentsFromUsedFlow(tempScriptName, scriptPath);
        IterateVector((Vector) validateOutput(output, true));
      } else if (option.equalsIgnoreCase("RenameFlow")) {
        debugLog(className, "RenameFlow", "", "", "Method called. opt = " + option);
        // Any extension given with -f is dropped, so "Login.java" renames the flow Login.
        if (flowName.contains("."))
          flowName = flowName.substring(0, flowName.indexOf("."));
        boolean result = renameScriptFlow(flowName, newFlowName);
        System.out.println(result + "");
        output = result;
      } else if (option.equalsIgnoreCase("DeleteFlow")) {
        debugLog(className, "DeleteFlow", "", "", "Method called. opt = " + option);
        boolean result = deleteFlow(flowName, tempScriptName, scriptPath);
        System.out.println(result + "");
        output = result;
      } else if (option.equalsIgnoreCase("CreateScript")) {
        debugLog(className, "CreateScript", "", "", "Method called. opt = " + option);
        String scriptType = null;

        // Other -l values leave the type null, which createScript does not accept.
        if (protocol.equals("WebJava"))
          scriptType = "JAVA";
        else if (protocol.equals("WebC"))
          scriptType = "C";
        else if (protocol.equals("WebJavascript"))
          scriptType = "JS";
        else
          debugLog(className, "CreateScript", "", "", "unknown type script.");
        boolean result = createScript(scriptFlowData.getProjName(), scriptFlowData.getSubProjName(),
                scriptFlowData.getScriptName(), flowName, scriptType);
        System.out.println(result + "");
        output = result;
      } else if (option.equalsIgnoreCase("UpdateDump")) {
        debugLog(className, "UpdateDump", "", "", "Method called. opt = " + option);
        // UpdateDump takes the script path under workspace/
        boolean result = ScriptUrlBean.UpdateDump(
                scriptFlowData.getWorkspaceProfilePath() + "/" + TestAssetUtility.DEFAULT_DIR + "/" +
                        scriptFlowData.getRelativeScriptPath(),
                flowName, pageData);
        System.out.println(result + "");
        output = result;
      } else if (option.equalsIgnoreCase("AllParams")) {
        debugLog(className, "AllParams", "", "", "Method called. opt = " + option);
        output = getParameterList();
      } else if (option.equalsIgnoreCase("Info")) {
        debugLog(className, "Info", "", "", "Method called. opt = " + option);
        output = getScriptTypeInfo();
      } else {
        scriptFlowData.setErrMsg("Error: Please give correct option for Script tool.");
        System.out.println(scriptFlowData.getErrMsg());
        output = scriptFlowData.getErrMsg();
      }

    }
    return output;
  }

  /**
   * Returns the output unchanged when it is present. A null output is replaced by the error
   * message held in scriptFlowData, wrapped in a one-element vector when the caller prints a list.
   */
  public Object validateOutput(Object output, boolean asList) {
    debugLog(className, "validateOutput", "", "", "Method called. For object = " + output);
    Vector<String> vList = null;
    if (output != null) {
      return output;
    } else {
      if (asList) {
        vList = new Vector<String>();
        vList.add(scriptFlowData.getErrMsg());
        return vList;
      } else {
        return scriptFlowData.getErrMsg();
      }
    }
  }
	
	/* D-Debug will be always at last option */
	public boolean parseOption(String [] args) {
		debugLog(className, "parseOption", "", "", "Method called. with arguments = "+Arrays.toString(args));
		try {
			boolean isWPPGiven = false;
			boolean isScriptGiven = false;
			boolean isNewFN = false;
			boolean isFN = false; 
			boolean isPageName = false;
			boolean isOption = false;
			boolean isPGData = false;
			boolean isUserNamePresent = false;
			boolean isProtocolPresent = false;
			boolean isRLP = false;
			boolean isTemplateGiven = false;
			int arg;

			// In the Getopt spec every letter followed by ":" takes an argument and D takes none;
			// an unknown option makes getopt return '?'.
			Getopt getOpt = new Getopt(className, args, "w:s:t:l:n:f:p:o:P:U:r:T:D");
			
			 while ((arg= getOpt.getopt()) != -1) {
				 debugLog(className, "parseOption", "", "", "Method called. with arguments : "+arg);
				 switch(arg) {
				 case 'w':
					workspaceProfilePath = getAndCheckOptArg(isWPPGiven, arg, getOpt);
					isWPPGiven = true;
					if (scriptFlowData == null)
						scriptFlowData = new ScriptFlowData();
					scriptFlowData.setWorkspaceProfilePath(workspaceProfilePath);
					// Scripts given before -w are in that workspace too.
					for (ScriptFlowData data : flowDataList)
						data.setWorkspaceProfilePath(workspaceProfilePath);
					break;

				case 's':
					// false is passed so -s may repeat; every occurrence appends its own entry to
					// flowDataList, which the multi-script check below counts.
					String scriptPath = getAndCheckOptArg(false, arg, getOpt);
					isScriptGiven = true;
					// The ScriptFlowData made by the constructor is reused for the first -s; once
					// it is in the list, each later -s gets a fresh one carrying the current
					// workspace.
					if (scriptFlowData == null || flowDataList.contains(scriptFlowData)) {
						scriptFlowData = new ScriptFlowData();
						scriptFlowData.setWorkspaceProfilePath(workspaceProfilePath);
					}
					scriptFlowData.setRelativeScriptPath(scriptPath);
					
					String[] paths = scriptPath.split("/");
					// Here names are taken from the start of the path: "proj/sub/scripts/login"
					// gives indices 0, 1 and 3. Paths with three or fewer segments leave the names
					// unset.
					if (paths.length > 3) {
						scriptFlowData.setProjName(paths[0]);
						scriptFlowData.setSubProjName(paths[1]);
						scriptFlowData.setScriptName(paths[3]);
					}
					
					flowDataList.add(scriptFlowData);
					break;
					
				case 't':
					// isForTR doubles as the duplicate flag, so a second -t exits through usage.
					String trRecScriptName = getAndCheckOptArg(isForTR, arg, getOpt);
					scriptFlowData = new ScriptFlowData();
					scriptFlowData.setProjName("");
					scriptFlowData.setSubProjName("");
					scriptFlowData.setScriptName(trRecScriptName);
					flowDataList.add(scriptFlowData);
					isForTR = true;
					break;
					
				case 'o':
				    option = getAndCheckOptArg(isOption, arg, getOpt);
                    isOption = true;
                    optionList.add(option);
					break;
					
				case 'P':
					pageData = getAndCheckOptArg(isPGData, arg, getOpt);
					isPGData = true;
					break;

				case 'f':
					flowName = getAndCheckOptArg(isFN, arg, getOpt);
					isFN = true;
					break;
					
				case 'p':
					pageName = getAndCheckOptArg(isPageName, arg, getOpt);
					isPageName = true;
					break;
				case 'l':
					protocol = getAndCheckOptArg(isProtocolPresent, arg, getOpt);
					isProtocolPresent = true;
					break;
					
				case 'n':
					newFlowName = getAndCheckOptArg(isNewFN, arg, getOpt);
					isNewFN = true;
					break;
					
				case 'r':
					// isRLP is never set, so -r may repeat and the last list replaces the earlier
					// ones.
					String runlogicPara = getAndCheckOptArg(isRLP, arg, getOpt);
					if(runlogicPara != null){
						runlogicArr = runlogicPara.split(",");
					}
					break;
					
				case 'U':
					userName = getAndCheckOptArg(isUserNamePresent, arg, getOpt);
					isUserNamePresent = true;
					break;
        
				case 'T':
					templateName = getAndCheckOptArg(isTemplateGiven, arg, getOpt);
					isTemplateGiven = true;
					break;

				case '?':
					debugLog(className, "getAndCheckOptArg", "", "", "Invalid option");
					usage("Invalid option " + arg + " option.");
					break;
					
				case 'D':
					debugFlag = "on";
					debugLog(className, "getAndCheckOptArg", "", "", "Setting the debug on");
					break;

				default:
					break;
				}
			}
			
			// Each failed check calls usage, which exits the process, so true is returned only
			// when every required option for the chosen operation is present.
			if(!isWPPGiven){
				debugLog(className, "parseOption", "", "", "Mandatory option [-w] is missing");
				usage("Mandatory option [-w] is missing");
			}
			
			if((!isScriptGiven && !isForTR) || !isOption){
				debugLog(className, "parseOption", "", "", "Mandatory option [-s], [-t] or [-o] is missing");
				usage("Mandatory option [-s], [-t] or [-o] is missing");
			}
			
			// Several -s or -t scripts are accepted only for the two component-listing operations,
			// which listOutput can run per script.
			if(flowDataList.size() > 1 && !(option.equals("ShowScriptComponentsFromUsedFlow") || option.equals("ShowScriptComponentsFromAllFlow"))){
				debugLog(className, "parseOption", "", "", "Multiple scripts input are only valid for operations: ShowScriptComponentsFromUsedFlow|ShowScriptComponentsFromAllFlow.");
				usage("Multiple scripts input are valid for operations: ShowScriptComponentsFromUsedFlow|ShowScriptComponentsFromAllFlow.");
			}
			
			if((option.equals("ValidateFlow") || option.equals("CreateFlow") || option.equals("DeleteFlow") || option.equals("UpdateDump")
						||option.equals("ShowTxListFromFlow") || option.equals("CreateScript")) 
						&& !isFN){
				debugLog(className, "parseOption", "", "", "Mandatory option for [-f] is missing");
				usage("Mandatory option [-f] is missing");
			}
			if(option.equals("FindFlowNameByPage") && !isPageName){
				debugLog(className, "parseOption", "", "", "Mandatory option for [-p] is missing");
				usage("Mandatory option [-p] is missing");
			}
			
			if(option.equals("CreateScript") && !isProtocolPresent){
				debugLog(className, "parseOption", "", "", "Mandatory option for [-l] is missing");
				usage("Mandatory option [-l] is missing");
			}
			
			if(option.equals("RenameFlow") && (!isFN || !isNewFN) ){
				debugLog(className, "parseOption", "", "", "Mandatory option for [-f or -n] is missing");
				usage("Mandatory option [-f or -n] is missing");
			}
			
			if(option.equals("UpdateDump") && !isPGData){
				debugLog(className, "parseOption", "", "", "Mandatory option for [-P] is missing");
				usage("Mandatory option [-P] is missing");
			}
			return true;
		}
		catch(Exception e) {
			usage("Invalid Syntax");
			e.printStackTrace();
			return false;
		}
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public ArrayList<Integer> searchHeadersByPageId(int pageIdMax, String flowName, String searchStr, ArrayList<String> transactionUrlList){
		return searchHeadersByPageId(pageIdMax, flowName, searchStr, transactionUrlList, null, null);
	}
	
	/**
	 * Searches the header dumps of pages 1 to pageIdMax - 1 of a flow for searchStr and returns
	 * the page ids with a match. Only text after a "--Response" marker counts, and scanning of a
	 * file stops at its second "--Request". A missing page file ends the search with an empty
	 * list, and matches found before it are dropped.
	 */
	public ArrayList<Integer> searchHeadersByPageId(int pageIdMax, String flowName, String searchStr, ArrayList<String> transactionUrlList, HashMap<String, HashMap<String, Object>> transactionURLMap, Vector pageList){
		try{
			Log.debugLogAlways(className, "searchHeadersByPageId", "", "","Method called with args-- flow:" + flowName + "search String:" + searchStr + "maxPageId:" + pageIdMax);
			ArrayList<Integer> searchResultPageId = new ArrayList<Integer>();
			for(int curPageId = 1; curPageId < pageIdMax; curPageId++){
				String scriptAbsPath = getAbsoluteScriptPath();
				Log.debugLogAlways(className, "searchHeadersByPageId", "", "","Reading file to search header in page_"+curPageId+".txt");
				String headerFileName = scriptAbsPath + "/dump/"+flowName+"/headers/page_"+curPageId+".txt";
				File headerFile = new File(headerFileName);
				BufferedReader br = new BufferedReader(new FileReader(headerFile));
				int request = 0;
				int lineNo = 0;
				String strline;
				boolean isOnlyResponse = false;
				String url = "";
				while ((strline = br.readLine()) != null) {
					if (strline.equals(""))
						continue;
					if (strline.startsWith("--Request") && request == 1) 
						break;
					 else if (strline.startsWith("--Request")) {
						request = 1;
						lineNo++;
					} else if (strline.startsWith("--Response")) {
						isOnlyResponse = true;
						lineNo++;
					} else {
						// The first content line after the first "--Request" is the request line;
						// the URL is taken from its "http" to the end of the line.
						if(lineNo == 1){
							if(strline.indexOf("http") != -1){
								url = strline.substring(strline.indexOf("http"), strline.length());
							}
						}
						if (strline.contains(searchStr) && isOnlyResponse) {
							Log.debugLogAlways(className, "searchHeadersByPageId", "", "","Match Found in page_"+curPageId+".txt");
							// Each page records at most one match, since the scan of that file
							// stops here; "|" in the URL becomes "_" so it cannot be read as a
							// field separator.
							searchResultPageId.add(curPageId);
							url = url.replace('|','_');
							transactionUrlList.add(url);
							if(transactionURLMap != null){
								// Page ids start at 1 while pageList starts at 0, so page 3 takes
								// pageList.get(2). An existing entry only gains a URL if its list
								// is empty, and gets headerFlag set.
								String pageName = pageList.get(curPageId-1).toString();
								if(transactionURLMap.get(pageName) != null) {
									ArrayList<String> tmpurlList = (ArrayList<String>)transactionURLMap.get(pageName).get("urlList");
									if(tmpurlList.size() < 1){
										tmpurlList.add(url);
									}
						    	   ((HashMap)transactionURLMap.get(pageName)).put("headerFlag", true); 
						        }else{
						        	ArrayList<String> dnm = new ArrayList<String>();
						        	dnm.add(url);
						        	HashMap transData = new HashMap();
					            	transData.put("urlList" , dnm);
					            	transData.put("dumpList", (new ArrayList<String>()));
					            	transData.put("urlIdList", (new ArrayList<String>()));
					            	transData.put("headerFlag", true);
					            	transactionURLMap.put(pageName, transData);
						        }
					        }
							break;
						}
						lineNo++;
					}
				}
				br.close();
			}
			Log.debugLogAlways(className, "searchHeadersByPageId", "", "","return pageList --" + searchResultPageId);
			return searchResultPageId;
		} catch(Exception e){
			e.printStackTrace();
		}
		return new ArrayList<Integer>();
	}
	/**
	 * logForTool is set after construction, so the constructor's log lines still go to Log;
	 * parsing must come before listOutput because it fills flowDataList.
	 */
	public static void main (String [] args) {
		
		ScriptFlowUtils scriptFlowUtils = new ScriptFlowUtils();
		logForTool = true;
		scriptFlowUtils.parseOption(args);
		
		scriptFlowUtils.listOutput();
		
	}
	
	public String getAbsoluteScriptPath(){
		debugLog(className, "getAbsoluteScriptPath", "", "", "Method called for WorkspaceProfilePath= "+scriptFlowData.getWorkspaceProfilePath()+",RelativeScriptPath= "+scriptFlowData.getRelativeScriptPath());
		// Resolves the script directory from the workspace/profile and the proj/sub/scripts/name
		// relative path held in scriptFlowData.
		return TestAssetUtility.getAbsoluteFilePath(scriptFlowData.getWorkspaceProfilePath(), scriptFlowData.getRelativeScriptPath());
	}
	
	public String getDefaultRunlogic() {
		
		// getScriptType records the name only when it actually reads .script.type, so the result
		// stays null if the type is already stored or the file has no RUNLOGIC value.
		if(scriptFlowData.getDefaultRunlogicName() == null){
			/* Calling getScriptType() method to set 
			 * Default Runlogic name in ScriptFlowUtils object. 
			 */
			getScriptType();
		}
		return scriptFlowData.getDefaultRunlogicName();
	}

	/**
	 * Returns the base names of the non-hidden .c, .java and .js files in the script's runlogic
	 * directory, for example "main.java" gives "main", in the order the file system lists them.
	 * Null is returned when the directory is absent.
	 */
	public Vector<String> getRunlogicList() {
		
		Vector<String> rlList = new Vector<String>();
		String scriptPath = "";
		if (scriptFlowData.getProjName() !=null && !scriptFlowData.getProjName().equals("")) {
			scriptPath = getAbsoluteScriptPath();
		} else {
			scriptPath = scriptFlowData.getScriptName();
		}
		Log.debugLog("ScriptFlowUtils", "getRunlogicList", "", "", "script path :" + scriptPath);
		String runlogicPath = scriptPath + "/" + "runlogic";
		File runlogicDir = new File(runlogicPath);
		
		if (!runlogicDir.exists()) {
			return null;
		}
		
		File [] rlFiles = runlogicDir.listFiles(new FilenameFilter() {
			public boolean accept(File dir, String fileName) {
				if (!fileName.startsWith(".") && (fileName.toLowerCase().endsWith(".c") ||
														fileName.toLowerCase().endsWith(".java")||
														fileName.toLowerCase().endsWith(".js") ) ) 
					return true;
				return false;
			};
		});		
		
		for (File rlFile : rlFiles) {
			String rlName = rlFile.getName();
			rlName = rlName.substring(0, rlName.lastIndexOf("."));
			rlList.add(rlName);
		}
		
		return rlList;
	}

	/**
	 * Returns the trimmed non-blank lines that do not start with "#". When the file is missing it
	 * creates the parent directory, one level only, and returns null; a path with no "/" also ends
	 * in null.
	 */
	public static Vector readFileInVector(String file_path_and_name) {
		Log.debugLog(className, "readFileInVector", "", "", "Method called. File Name = " +file_path_and_name );
		try {
			FileInputStream fin;
			BufferedReader br;
			String	strline;
			Vector<String> vec=new Vector<String>();
			File file = new File(file_path_and_name);
			if (!file.exists()) {
				Log.debugLog(className, "readFileInVector", "", "", "File "+ file_path_and_name + " does not exist.");
				String dir_path=file_path_and_name.substring(0, file_path_and_name.lastIndexOf("/"));
				File fdir = new File(dir_path);
				if (!fdir.exists()) {
					boolean rc = fdir.mkdir();
					if(rc)
						Log.debugLog(className, "readFileInVector", "", "", "dir " + dir_path+ " created.");
				}
				return null;
			}
			fin = new FileInputStream(file_path_and_name);
			br = new BufferedReader(new InputStreamReader(fin));
			while ((strline = br.readLine()) != null) {
				strline = strline.trim();
				if(strline.length() == 0)
					continue;
				if(strline.startsWith("#"))
					continue;
				Log.debugLog(className, "readFileInVector", "", "", "Adding line in vector. Line = " +strline);
				vec.add(strline);
			}
			br.close();
			fin.close();
			return vec;
		} catch (Exception e) {
			Log.stackTraceLog(className, "readFileInVector", "", "", "Exception - ", e);
			return null;
		}
	}
	
	/**
	 * Feeds each non-blank line of registrations.spec, except // lines and nsl_web_find lines, to
	 * getArrayForAllParamType; null on a read error.
	 */
	private Object[][] getParameterList() {
        ArrayList<String> allParamList = new ArrayList<String>();
		HashMap<String,String> nslParamMap = createParameterMap();
		FileInputStream fin = null;
		BufferedReader br = null;
        try
        {	File f=null;
        	f = getFilePath();
            String strline;
            fin = new FileInputStream(f);
            br = new BufferedReader(new InputStreamReader(fin));
            String title[] = null;
            while((strline = br.readLine()) != null){
            	strline=strline.trim();
            	if(strline.startsWith("//") || strline.equals("") || strline.startsWith("nsl_web_find") || strline.equals(""))
                continue;
            	allParamList.add(strline.trim());
            }
            return getArrayForAllParamType(allParamList, nslParamMap);

        }
        catch(Exception e)
        {
              e.printStackTrace();
        }
        finally{
        	try{
        	if(fin != null)
        		fin.close();
        	if(br != null)
        		br.close();
        	}catch(Exception e){
        		
        	}
        }
        return null;
  	}
	
	/**
	 * Keys are the declaration words that follow "nsl_", with "_" read as a space, and values are
	 * the labels shown for each parameter type.
	 */
	private HashMap<String,String> createParameterMap(){
		HashMap<String,String> nlsParam = new HashMap<String,String> ();
		
		nlsParam.put("static", "File");
		nlsParam.put("search", "Search");
		nlsParam.put("declare", "Declare");
		nlsParam.put("xml", "XML");
		nlsParam.put("index", "Index File");
		nlsParam.put("date", "DateTime");
		nlsParam.put("random string", "Random String");
		nlsParam.put("random number", "Random Number");
		nlsParam.put("unique", "Unique Number");
		nlsParam.put("declare array", "Declare Array");
		nlsParam.put("json", "Json");
		nlsParam.put("unique range", "Unique Range");
		nlsParam.put("sql", "SQL");

		return nlsParam;
	}
	
	/**
	 * Returns one row per input line: [Boolean false, parameter name, type label, remaining
	 * arguments]. For nsl_random_number_var(num, MIN=1, MAX=9); the row is num, Random Number and
	 * " MIN=1, MAX=9". A line of any form not handled below keeps only the Boolean in its row. Any
	 * parse exception gives an empty array.
	 */
	private static Object[][] getArrayForAllParamType(ArrayList allParamList, HashMap nslParamMap){
		try{
		Object [][] paramArr =  new Object [allParamList.size()][4];	
		
		for(int i = 0; i< allParamList.size(); i++){
			String param = allParamList.get(i).toString().trim();
			if(param.isEmpty())
				continue;
			paramArr[i][0] = new Boolean(false);
			
			if(param.startsWith("nsl_random_number_var") || param.startsWith("nsl_random_string_var")){
				
				paramArr[i][1] = param.substring(param.indexOf("(")+1,param.indexOf(","));
				String paramName = param.substring(param.indexOf("_")+1, param.indexOf("(")); //random_number_var or random_string_var
				String paramType = paramName.substring(0, paramName.lastIndexOf("_"));
				paramArr[i][2] = nslParamMap.get(paramType.replace("_", " "));
				paramArr[i][3] = param.substring(param.indexOf(",")+1,param.indexOf(")"));
				
			}else if(param.startsWith("nsl_static_var") || param.startsWith("nsl_index_file_var")){
				
				// The name list ends one character before the first space, dropping its trailing
				// comma. nsl_static_var(user,pass, FILE=data.txt, REFRESH=SESSION); gives "user,
				// pass", File and "FILE=data.txt, REFRESH=SESSION".
				String val = param.substring(param.indexOf("(") + 1, param.indexOf(" ") -1);
					if(param.startsWith("nsl_static_var")) {
					String[] valueArr = val.split(",");
					val = valueArr[0];
					for(int j = 1; j<valueArr.length; j++) {
						val  = val +", "+ valueArr[j]; 
					}
				}
				paramArr[i][1] = val;
				String paramName = param.substring(param.indexOf("_")+1, param.indexOf("("));
				paramArr[i][2] = nslParamMap.get(paramName.substring(0, paramName.indexOf("_")));
				paramArr[i][3] = param.substring(param.indexOf(" ")+1,param.indexOf(")"));
				
				/*
				 * Portion for 'nsl_decl_var()' option
				 */
			}else if(param.startsWith("nsl_decl_var")){
				// Without a comma the whole argument is the name and the value shows "-", so
				// nsl_decl_var(token); gives token, Scratch and -.
				paramArr[i][1] = (param.indexOf(",") != -1) ? param.substring(param.indexOf("(")+1,param.indexOf(",")) : param.substring(param.indexOf("(")+1,param.lastIndexOf(")"));
				paramArr[i][2] = "Scratch";
				paramArr[i][3] = (param.indexOf(",") != -1) ? param.substring(param.indexOf(",")+1,param.lastIndexOf(")")) : "-";
				
			}else if(param.startsWith("nsl_search_var")){
				paramArr[i][1] = param.substring(param.indexOf("(")+1,param.indexOf(","));
				paramArr[i][2] = "Search";
				paramArr[i][3] = param.substring(param.indexOf(" ")+1,param.indexOf(")"));
			}else if(param.startsWith("nsl_xml_var")){
				paramArr[i][1] = param.substring(param.indexOf("(")+1,param.indexOf(","));
				paramArr[i][2] = "XML";
				paramArr[i][3] = param.substring(param.indexOf(" ")+1,param.indexOf(")"));
				
			}else if(param.startsWith("nsl_date_var")){
				paramArr[i][1] = param.substring(param.indexOf("(")+1,param.indexOf(","));
				paramArr[i][2] = "Date Time";
				paramArr[i][3] = param.substring(param.indexOf(" ")+1,param.indexOf(")"));
			
			}else if(param.startsWith("nsl_unique_number_var")){
				paramArr[i][1] = param.substring(param.indexOf("(")+1,param.indexOf(","));
				paramArr[i][2] = "Unique Number";
				paramArr[i][3] = param.substring(param.indexOf(" ")+1,param.indexOf(")"));
				
			}else if(param.startsWith("nsl_decl_array")){
				String col = param.substring(param.indexOf("(")+1,param.indexOf(","));
				paramArr[i][1] = col;
				paramArr[i][2] = "Scratch Array";
				paramArr[i][3] = param.substring(param.indexOf(",")+1,param.indexOf(")"));
			
			}else if(param.startsWith("nsl_json_var")){
				String obj_json = param.substring(param.indexOf("(")+1,param.indexOf(","));
				paramArr[i][1] = obj_json;
				paramArr[i][2] = "Json";
				String obj_path=param.substring(param.indexOf(",")+1,param.indexOf(")"));
				// The "root." prefix is removed from the object path so the value shown starts
				// below the root.
				obj_path = obj_path.replace("OBJECT_PATH=\"root.", "OBJECT_PATH=\"");
				paramArr[i][3] = obj_path;
			}else if(param.startsWith("nsl_unique_range_var")){
				String unique_range = param.substring(param.indexOf("(")+1,param.indexOf(","));
				paramArr[i][1] = unique_range;
				paramArr[i][2] = "Unique Range";
				paramArr[i][3] = param.substring(param.indexOf(",")+1,param.indexOf(")"));
			
			}else if(param.startsWith("nsl_sql_var")){
				// Same name-list rule as static variables: the text up to one character before the
				// first space, split on commas and rejoined with ", ".
				String col = param.substring(param.indexOf("(")+1,param.indexOf(" ")-1);
				String[] valueArr = col.split(",");
				col = valueArr[0];
				for(int j = 1; j<valueArr.length; j++) {
					col  = col +", "+ valueArr[j]; 
				}
				paramArr[i][1] = col;
				String paramName = param.substring(param.indexOf("_")+1, param.indexOf("("));
				paramArr[i][2] = "Dataset using Query";
				paramArr[i][3] = param.substring(param.indexOf(" ")+1,param.indexOf(")"));

			}else if(param.startsWith("nsl_web_find") || param.startsWith(""))
				continue;
			
			else{
				paramArr[i][1] = param.substring(param.indexOf("(")+1,param.indexOf(","));
				String paramName = param.substring(param.indexOf("_")+1, param.indexOf("("));
				paramArr[i][2] = nslParamMap.get(paramName.substring(0, paramName.indexOf("_")));
				paramArr[i][3] = param.substring(param.indexOf(",")+1,param.indexOf(")"));
			}
			
		}
		

		
		return paramArr;
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return new Object[0][4];
	}

}
