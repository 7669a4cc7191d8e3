/*
 * Lists the page names of a script, either from the command line through main or for callers that
 * build an instance and call listPages. parseOption fills in the script name, workspace/profile,
 * flow name, testrun flag and debug switch, and handling -t recomputes the script directory
 * through getAndSetScriptPath. listPages asks ScriptFlowUtils for the script type. C, JAVA and JS
 * scripts get their pages from ScriptFlowUtils, for one flow when a flow name is set and for all
 * flows otherwise, and any other type falls back to reading #define lines from the script's
 * script.h. The static isFromTool switch decides whether the constructors load config and whether
 * usage errors end the process.
 */
package pac1.Bean;

import gnu.getopt.Getopt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Calendar;
import java.util.Vector;

public class GetPageList implements ScriptConstants
{
  private String className = "GetPageList";
  //script name with project and subproject
  private String strScriptName = "";
  
  private String flowName = "";
  
  //script file path in work directory 
  private String strScriptPath = "";
  //debug log is off by default
  private String debugFlag = "off";
  //workspace/profile => workProfile
  private String workspaceProfilePath = ""; 
  
  //testrun flag
  boolean trFlag = false;
  
  Vector<String> flowList;
  /**
   * Shared by all instances and set through setFromTool before construction, since both
   * constructors read it to load config and usage reads it to decide whether to exit.
   */
  private static boolean isFromTool = true;
  
  ScriptFlowUtils scriptFlowUtils= null;

  
  /**
   * Sets neither the testrun flag nor the script path, so strScriptPath stays empty until
   * parseOption handles -t; main uses this constructor.
   */
  public GetPageList(boolean testRunFlag)
  {
    if(isFromTool)
    {
      Config.loadConfigFile();
      Config.logFilePrefix = "nsu_get_page";
    }
  }  

  /**
   * For callers outside the command line: stores the flow that listPages filters on and computes
   * the script directory at once.
   */
  public GetPageList(boolean testRunFlag, String flowName)
  {
    this.trFlag = testRunFlag;
    this.flowName = flowName;
    if(isFromTool)
    {
      Config.loadConfigFile();
      Config.logFilePrefix = "nsu_get_page";
    }

    getAndSetScriptPath(testRunFlag);
  }
  
  /**
   * In testrun mode the directory is empty, so script names are used as paths relative to the
   * current directory. Otherwise the directory is built under NS_WDIR, or under a fixed work path
   * chosen by OS when that property is absent.
   */
  private void getAndSetScriptPath(boolean testRunFlag)
  {
    String strOsName = System.getProperty("os.name").trim().toLowerCase();
    String nsWorkPath = System.getProperty("NS_WDIR");
    if(!testRunFlag) {
	    //create the script file path
	    if(nsWorkPath == null)
	    {
	      if(strOsName.startsWith("win"))
	        nsWorkPath = "C:/home/dorrerio/work";
	      else 
	        nsWorkPath = "/home/dorrerio/work";
	    }
      // workspaceProfilePath is read at call time. From the constructor it is still empty, and
      // from parseOption it is set only if -w came before -t. Example: NS_WDIR=/a with -w ws/p
      // gives "/a/workspace/ws/p/dorrerio".
      strScriptPath = nsWorkPath + "/" + "workspace" + "/" + workspaceProfilePath + "/dorrerio"; 
    } else {
      strScriptPath = "";
    }
  }
  
  //If the debugFlag is on then write logs    
  private void debugLog(String className, String fn, String sessionId, String userId, String op_data) 
  {
    // Any value other than exactly "on" suppresses logging, and only -D sets it.
    if(!debugFlag.equals("on"))
      return; 
    Log.debugLog(className, fn, sessionId, userId, op_data);
  }
  
  private String getDateTime()
  {
    Calendar cal = Calendar.getInstance();
    return((cal.get(cal.MONTH) + 1) + "/" + cal.get(cal.DAY_OF_MONTH) + " " +
           cal.get(cal.HOUR) + ":" + cal.get(cal.MINUTE) + ":" + cal.get(cal.SECOND)); 
  }
  
  /**
   * Fetches the argument for an option that takes one. A repeated option, or an argument that is
   * missing or starts with a dash, goes to usage. When usage does not exit the argument is still
   * returned, so a repeat overwrites the earlier value.
   */
  private String getAndCheckOptArg(boolean chk, int c, Getopt g)
  {
    debugLog(className, "getAndCheckOptArg", "", "", "Method called. opt = " + c);
    if(chk)
      usage("Duplicate " + c + " option.");
    String arg = g.getOptarg();
    if(arg == null || arg.startsWith("-"))
      usage("Invalid option argument - " + arg  + ", for option " + c);
    debugLog(className, "getAndCheckOptArg", "", "", "Argument for option " + c + " is " + arg); 
    return arg;     
  }
  
  public boolean parseOption(String[] argv) 
  {
    try
    {
        boolean scriptNameSet = false;
        boolean workspaceProfileSet = false;
        boolean testRunFlagSet = false;
        boolean flowNameSet = false;
        int c;
        
        // Getopt returns each option letter as its character code, so the cases below match f, s,
        // t, w, D and the '?' that Getopt returns for an unknown option or a missing argument.
        Getopt g = new Getopt(className, argv, "w:s:f:t:D");
        while ((c = g.getopt()) != -1) 
        {
          switch (c) 
          {
            case 63:
              debugLog(className, "parseOption", "", "", "Invalid option");
              usage("Invalid option " + c + " option.");
              continue;
            case 102:
              flowName = getAndCheckOptArg(flowNameSet, c, g);
              flowNameSet= true;
              continue;
            case 115:
              strScriptName = getAndCheckOptArg(scriptNameSet, c, g);
              scriptNameSet = true;
              continue;
            case 116:
              // Boolean.valueOf gives true only for "true" in any letter case; "1" or "yes" gives
              // false.
              trFlag = Boolean.valueOf(getAndCheckOptArg(testRunFlagSet, c, g));
              testRunFlagSet = true;
              getAndSetScriptPath(trFlag);
              debugLog(className, "parseOption", "", "", "Setting the testrun flag" + trFlag);
              continue;
            case 119:
              workspaceProfilePath = getAndCheckOptArg(workspaceProfileSet, c, g);
              workspaceProfileSet = true;
              continue;
            case 68:
              debugFlag = "on";  
              debugLog(className, "parseOption", "", "", "Setting the debug on");  
              continue;      
            default:
              continue;
          }
        }

        // Only -s and -w are required. If -t is absent, the testrun flag and script path stay as
        // the constructor left them.
        if((scriptNameSet == false) || (workspaceProfileSet == false)) 
            usage("Mandatory option is missing");
        // Also returns true when usage reported an error but did not exit; false comes only from
        // an exception.
        return true;

      } catch(Exception ex) {
        ex.printStackTrace();
        return false;
      }
    }

  
  /**
   * When isFromTool is false this only prints, and control returns to the caller.
   */
  private void usage(String message) 
  
  {
    System.out.println("Error: " + message);
    System.out.println("Error: Usage - " + className + " [-s Script Name][-f Flow Name] [-D to enable debug log] [-t to enable testrun flag] [-w workspace/profile]");
    if(isFromTool)
    System.exit(-1);
  }

  /**
   * On failure it prints the message and returns the empty vector created first.
   */
  private  Vector<String> getFlowList()
  {
    flowList = new Vector<String>();
    scriptFlowUtils = new ScriptFlowUtils(workspaceProfilePath, strScriptName,null);
    
    try
    {
        flowList = scriptFlowUtils.getAllFlowList();
    }
    catch(Exception ex)
    {
      System.err.println("Error: " + ex.getMessage());
    }
    return flowList;
    
  }

  
  
  /**
   * Reads <dir>/<script>/script.h, or <script>/script.h when the directory is empty, and collects
   * the second token of each #define line in file order without duplicates. A missing file gives
   * an empty vector, and a read error returns the pages gathered so far.
   */
  public  Vector<String> getPageList(String strScriptNameLocal, String strScriptPath)
  {
    Vector<String> pageList  = new Vector<String>();
    String strLine = "";
    String pageName ="";
    String flowData = "";
    BufferedReader br = null;
    try
    {
      
      debugLog(className, "getPageList", "", "",  "Method Start. Script Name = " +strScriptNameLocal);
      
      String scriptHFilePath = strScriptPath;
      if(!scriptHFilePath.equals(""))
        scriptHFilePath+="/" + strScriptNameLocal + "/script.h";
      else
        scriptHFilePath+= strScriptNameLocal + "/script.h";
     
      File f = new File(scriptHFilePath);
  
      if(!f.exists())
      {
        debugLog(className, "getPageList", "", "",  "script.h file not found. " + f.getAbsolutePath() +", Script Name = " +strScriptNameLocal);
        return pageList;
      }
      
      br = new BufferedReader (new FileReader(f));

      while((strLine = br.readLine()) != null)
      { 
        if(strLine.trim().startsWith("#define"))
        {
          // Splits on single spaces, so "#define home 1" yields "home". Two spaces after #define
          // give an empty token, and a bare #define throws and ends the read.
          String lineData[] = strLine.trim().split(" ");
          if(!pageList.contains(lineData[1])){
            pageList.add(lineData[1]);
            debugLog(className, "getPageList", "", "", "Page name." +lineData[1]);
          }
          else
          {
            debugLog(className, "getPageList", "", "", "Duplicate Page names in script.");
          }
        }
       }
      br.close();  
      return pageList;
      
    }
    catch(Exception ex)
    {
      System.err.println("Error: " + ex.getMessage());
      try { if(br != null) br.close(); } catch(Exception e) {}
      return pageList;
    }
  }
  
  public Vector listPages()
  {
    return (listPages(strScriptName));
  }
  
  /**
   * Returns an empty vector when the script type cannot be found. It returns null on any
   * exception, including a name with fewer than three slash-separated parts.
   */
  public  Vector listPages(String scriptNameLocal)
  {
    String strLine = " ";
    String pageName = "";
    Vector pageList;
    Object scriptFlowData = null;
    
    try
    {
      debugLog(className, "listPages", "", "",  "Method Start. Script Name = " +scriptNameLocal);
      StringBuffer buffer = null;
      // In testrun mode the workspace/profile is not passed to ScriptFlowUtils.
      if(trFlag)
        scriptFlowUtils = new ScriptFlowUtils(scriptNameLocal, trFlag,buffer);
      else
        scriptFlowUtils = new ScriptFlowUtils(workspaceProfilePath, scriptNameLocal, trFlag,buffer);
      
      String scriptTypePath = strScriptPath + scriptNameLocal + "/.script.type";
      
      // Expects project/subproject/script; for example "p/sp/s" gives project p, subproject sp and
      // script s.
      String scriptNameData[] = scriptNameLocal.split("/");
      String project = scriptNameData[0];
      String subProject = scriptNameData[1];
      String scriptName = scriptNameData[2];
      
      File scriptTypeFile = new File(scriptTypePath);
      debugLog(className, "listPages", "", "",  "strScriptPath =" + strScriptPath +",  strScriptName =" + scriptNameLocal + 
              "file = .script.type");
      
      String scriptType = scriptFlowUtils.getScriptType();
      // null: the script path is missing; the reason is in the flow data's error message.
      if(scriptType == null)
      {
        System.out.println(scriptFlowUtils.getScriptFlowData().getErrMsg());
        return new Vector();
      }
      if( (scriptType.equals("C")) ||  (scriptType.equals("JAVA")) || (scriptType.equals("JS")) )
      {
        debugLog(className, "listPages", "", "", " .script.type file exists Script Name = " + scriptNameLocal);
        
        if(!flowName.equals(""))
        {
          debugLog(className, "listPages", "", "", " .script.type file exists Script Name = " + scriptNameLocal);
          // In testrun mode the script name comes from the loaded flow data and the project path
          // is empty; otherwise the split name parts are passed.
          pageList = scriptFlowUtils.getPageListFromFlow(trFlag? scriptFlowUtils.getScriptFlowData().getScriptName() :scriptName,
                                                       trFlag?"":project+"/"+subProject, flowName,false);
        }
        else
        {
          debugLog(className, "listPages", "", "", " .script.type file exists Script Name = " + scriptNameLocal);
          pageList = scriptFlowUtils.getAllPageList();
        }
        debugLog(className, "listPages", "", "",  " Script version C type Script Name = " +scriptNameLocal);
        
        return pageList;
        
      }
      else{
        // Any other type reads the pages from script.h under the same script directory.
        debugLog(className, "listPages", "", "",  " .script.type file not exists. Script type= LEGACY. Script Name = " + scriptNameLocal);
        return getPageList(scriptNameLocal, strScriptPath);
      }
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
    return null;
  }
  
  
  public static boolean isFromTool()
  {
    return isFromTool;
  }
  
  public static void setFromTool(boolean isFromTool)
  {
    GetPageList.isFromTool = isFromTool;
  }
  
  /**
   * Uses the one-argument constructor, so the script path is empty unless -t is given. Printing
   * relies on scriptFlowUtils, which listPages builds.
   */
  public static void main(String[] args)
  {
    GetPageList pageList= new GetPageList(false);
    pageList.parseOption(args);
    Vector pages = pageList.listPages(pageList.strScriptName);
    pageList.scriptFlowUtils.IterateVector(pages);
    
  }
  

}
