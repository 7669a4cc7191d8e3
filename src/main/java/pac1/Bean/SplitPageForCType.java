/*
 * Splits one page of a recorded script into two at a chosen embedded URL, which becomes the main
 * request of a new page placed right after the original. main runs parseOption, createBakFileNames
 * and isValidArgs, then modifyFiles, which copies the flow, index and pages-list files to per-user
 * backups and rebuilds files from them: the flow file, the dump index, url_info.list, header
 * files, the pages list, the dump's embedded URLs and any split run logic. Scanning and writing
 * share instance fields: createEmbURL2MainURLInFlowFile fills dataLine, spiltEmbedUrl,
 * splitPgEmbedUrl and the body buffers that modifyFlowFile then emits, and modifyFlowFile sets
 * newPageUrl for modifyIndexFile. modifyFiles always ends the process with System.exit.
 */
package pac1.Bean;

import gnu.getopt.Getopt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each instance handles one run: none of the text fields or buffers filled by the scan is ever
 * reset, so a second split on the same object would carry text over from the first.
 */
public class SplitPageForCType
{
  private String className = "SplitPageForCType";
  /**
   * Value of -s, a slash-separated script path relative to strScriptPath; joined to it, it names
   * the script directory whose flow, dump and backup files are edited.
   */
  private String ProSubScriptPath = "";
  private String projName="";
  private String subprojName="";
  /**
   * Value of -o, the page to split; isValidArgs requires it to be in the script's page list.
   */
  private String strPgName = " ";			 // Original Page Name
  private String flowName = " ";
  /**
   * Value of -p; isValidArgs rejects it if it is invalid or already names a page of the script.
   */
  private String newPageName = "";
  private String scriptName = "";
  private BufferedReader br = null;
  /**
   * Value of -i: the 1-based position, among the page's END_INLINE entries, of the embedded URL
   * that becomes the new page's main URL. parseOption rejects zero or less and modifyFlowFile
   * rejects values above the count.
   */
  private int startEmbURLNum = 0;
  /**
   * Any value other than "off" turns debugLog output on; -D sets it to "on".
   */
  private String debugFlag = "off";
  /**
   * Backup file names inside the script directory, built by createBakFileNames; they stay empty
   * until then, so it must run before any backup is taken or read.
   */
  private String FLOW_BAK = "";
  private String INDEX_BAK = "";
  private String PAGES_LIST_BAK = "";
  /**
   * Default user, replaced by -u; it is part of each backup name, so different users keep separate
   * backups.
   */
  private String userName = "netstorm";
  /**
   * Set from the chosen embedded URL's URL= attribute in modifyFlowFile and read by
   * modifyIndexFile and getRequestLine, so both need modifyFlowFile to have run first.
   */
  private URL newPageUrl = null;
  /**
   * Base indent unit passed to ScriptFlowUtils.appendIndent for non-C output; nested attribute
   * lines use two or three times this value.
   */
  private int indent = 4;
  private String workspaceProfilepath="";
  
  /**
   * The original page's call as rebuilt by the scan: its own attributes plus the embedded URLs
   * before the chosen one.
   */
  String dataLine = "";
  String Url = null;
  private String strScriptPath = "";
  /**
   * Raw lines of the embedded URLs after the chosen one, up to and including the original closing
   * ");" line; they become the new page's INLINE_URLS.
   */
  String splitPgEmbedUrl = "";
  /**
   * Trimmed attribute lines of the chosen embedded URL joined without separators; modifyFlowFile
   * splits them on commas again.
   */
  String spiltEmbedUrl = "";
  /**
   * ITEMDATA or BODY_BEGIN blocks of the chosen URL, already indented for the new page's call.
   */
  StringBuffer nameValuePairBuffer= new StringBuffer();
  /**
   * Multipart block of the chosen URL, from MULTIPART_BODY_BEGIN through the text before the first
   * comma of the MULTIPART_BODY_END line.
   */
  StringBuffer multiPartStrBuf = new StringBuffer();
  /**
   * The chosen URL's BODY line without its last comma, followed by its continuation lines.
   */
  StringBuffer bodyBuffer = new StringBuffer();
  /**
   * Shared error buffer handed to each ScriptFlowUtils built with it.
   */
  StringBuffer errMsg= new StringBuffer();
  Vector vecEmbeddedURL = new Vector();
  //following variables we are getting from NS_URL options in flow file 
  private String method = "GET"; //By default get method of url 
  private String requestType = "";
  /**
   * Recorded by modifyFiles before url_info.list is touched; it later decides whether the split
   * run logic file is updated.
   */
  private boolean isTreePathExist = false;
  private ScriptFlowUtils scriptFlowUtils = null;

  /**
   * The configuration must be loaded before isValidArgs, which builds the script root from
   * Config.getWorkPath().
   */
  public SplitPageForCType()
  {
    getAndSetScriptPath();
  }

  private void getAndSetScriptPath()
  {
    Config.loadConfigFile();

    Config.logFilePrefix = "nsu_split_page";
  }
  
  public URL getNewPageUrl() {
    return newPageUrl;
  }

  public void setNewPageUrl(URL newPageUrl) {
    this.newPageUrl = newPageUrl;
  }

  
  /**
   * Creating a File does not touch the disk; a null name makes the constructor throw, which yields
   * null here.
   */
  private File openFile(String filename)
  {
    try{
      return new File(filename);
    }catch(Exception e){
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Returns the file's lines without terminators, or null when the file does not exist or reading
   * fails; an empty file gives an empty Vector.
   */
  private Vector<String> readFile(String filename){
    debugLog(className, "readFile", "", "", "Method called. FIle name with path = " + filename);
    try{
      FileInputStream fis;
      BufferedReader stdInput;
      Vector data = new Vector();

      if(openFile(filename).exists() == false)
      {
        debugLog(className, "readFile", "", "", "Method called. FIle not found, filename - " + filename);
        return null;
      } else {
        fis = new FileInputStream(filename);
        //open the stream
        stdInput = new BufferedReader(new InputStreamReader(fis));
        String str = "";
        //read all lines of the file
        while ((str = stdInput.readLine()) != null) {
          data.add(str);
        }

        stdInput.close();
        fis.close();
        return data;
      }
    }catch(Exception e){
      e.printStackTrace();
    }
    return null;
  }
  
  /**
   * keywordName and scriptName are accepted but never printed.
   */
  public void debugLog(String className, String methodName, String keywordName, String scriptName, String msg)
  {
    if(debugFlag.equals("off"))return;

    System.out.println(getDateTime() + "|"+className+"|"+methodName+"|" + msg);

  }
  /**
   * Calendar months are zero-based, hence the +1; HOUR is the 12-hour field and nothing is
   * zero-padded, so 7 March at 14:05:09 prints as 3/7 2:5:9.
   */
  private String getDateTime()
  {
    Calendar cal = Calendar.getInstance();
    return (cal.get(Calendar.MONTH)+1) + "/" + cal.get(Calendar.DAY_OF_MONTH) + " " + cal.get(Calendar.HOUR) + ":" + cal.get(Calendar.MINUTE) + ":" + cal.get(Calendar.SECOND);
  }

  /**
   * Prints the message and usage text, then ends the process with -1, so callers never continue
   * past it.
   */
  private void usage(String msg)
  {
    System.out.println("Error: " + msg);		
    System.out.println("Error: Usage - nsu_split_page [-s Script Name] [-o Original Page Name] [-p New Page Name] [-i Start Embeded URL number] [-D to enable debug log] [-w workProfilePath]");
    System.exit(-1);
  }

  /**
   * opt is the option character held as an int, so messages show its code, e.g. 115 for -s. An
   * argument starting with "-" is taken for a following option and rejected, which also rules out
   * negative numbers for -i.
   */
  private String getAndCheckOptArg(boolean flag, int opt, Getopt g) 
  {
    debugLog(className, "getAndCheckOptArg", "", "", "Method called. opt = " + opt);
    if(flag) {
      usage("Duplicate " + opt + " option."); 
    } 
    String optArg = g.getOptarg(); 
    if (optArg == null || optArg.startsWith("-")) { 
      usage("Invalid option argument - " + optArg + ", for option " + opt); 
    } 
    debugLog(className, "getAndCheckOptArg", "", "", "Argument for option " + opt + " is " + optArg); 
    return optArg;
  }

  /**
   * Returns false only when an exception escapes, such as a non-numeric -i argument failing
   * Integer.parseInt; every other problem goes through usage and exits.
   */
  private boolean parseOption(String[] args)
  {
    try{
      int opt;
      String optArg;
      Getopt g;

      boolean seenScript = false;
      boolean seenPgName = false;
      boolean seenNewPgName = false;
      boolean seenStartURLNum = false;
      boolean seenUser = false;
      boolean seenWorP = false;

      // Every option except D takes an argument, marked by the colon after its letter.
      g = new Getopt(className, args, "s:o:p:i:u:w:D");

      while ((opt = g.getopt()) != -1) {
        switch (opt) {
          case 's':
            optArg = getAndCheckOptArg(seenScript, opt, g);
            seenScript = true;
            ProSubScriptPath = optArg;
            break;

          case 'o':
            optArg = getAndCheckOptArg(seenPgName, opt, g);
            seenPgName = true;
            strPgName = optArg;
            break;

          case 'p':
            optArg = getAndCheckOptArg(seenNewPgName, opt, g);
            seenNewPgName = true;
            newPageName = optArg;
            break;
          case 'u':
            optArg = getAndCheckOptArg(seenUser, opt, g);
            seenUser = true;
            userName = optArg;
            debugLog(className, "getAndCheckOptArg", "", "", "Setting the userName = " + this.userName);
            break;  

          case 'i':
            optArg = getAndCheckOptArg(seenStartURLNum, opt, g);
            seenStartURLNum = true;
            startEmbURLNum = Integer.parseInt(optArg);
            break;
            
          case 'w':
            optArg = getAndCheckOptArg(seenWorP, opt, g);
            seenWorP = true;
            workspaceProfilepath = optArg;
            break;  
            
          case 'D':
            debugFlag = "on";
            debugLog(className, "getAndCheckOptArg", "", "", "Setting the debug on");
            break;
          // Getopt returns '?' for an unknown option or one missing its argument.
          case '?':
            debugLog(className, "getAndCheckOptArg", "", "", "Invalid option");
            usage("Invalid option " + opt + " option.");
            break;
        }
      }
      
     // -u and -D are optional; -s, -o, -p, -i and -w are all required.
     if( (!seenScript) || (!seenPgName) || (!seenNewPgName) || (!seenStartURLNum) ||(!seenWorP))
      {
       usage("Mandatory option is missing"); 
      }
      if (startEmbURLNum <=0)
      {
        usage("URL index must be more than zero"); 
      }
    }catch(Exception e){
      e.printStackTrace();
      return false;
    }
    return true;
  }
  
  /**
   * Resolves the script directory, then checks that the original page is among the script's pages
   * and that the new name is valid and unused, printing a message and returning false at the first
   * failure. It also sets strScriptPath, which every later file path starts from.
   */
  public boolean isValidArgs()
  {
    Vector vecAllPage = null;
    // Fills projName, subprojName and scriptName, which the ScriptFlowUtils built below needs.
    extractScriptProjectSubProject(ProSubScriptPath);
    // Scripts are found under <work path>/workspace/<profile>/dorrerio.
    strScriptPath = Config.getWorkPath() + "/" + "workspace" + "/" + workspaceProfilepath + "/"+"dorrerio";
      if(new File(strScriptPath + "/" + ProSubScriptPath).exists() == false)
      {
        System.out.println("Script - '" + ProSubScriptPath + "' not exist.");
        return false;
      }
    
    try
    {
      // An exception anywhere in this block, including from building ScriptFlowUtils, is reported
      // as a page name failure.
      scriptFlowUtils = new ScriptFlowUtils(workspaceProfilepath, projName, subprojName, scriptName,"","", strPgName, errMsg, false);
      vecAllPage = scriptFlowUtils.getAllPageList();
              
      if(vecAllPage == null || vecAllPage.size() <= 0)
      {
        System.out.println("Can not get page name(s) for the script - '" + scriptName +"'");
        return false;
      }
      if (!vecAllPage.contains(strPgName)){
      System.out.println("Can not get page name(s) for the script - '" + scriptName +"'");
      return false;
      }
    }
    catch(Exception e)
    {
      System.out.println("Error in getting page name(s) for the script - '" + scriptName + "'");
      return false;
    }
    
    if(!ScriptFlowUtils.isValidPageName(newPageName)){
      System.out.println("Given new page name is not valid name.Give another name and it should be maximum upto 32 characters.");
      return false;
    }
    
		
    // The name is trimmed for this check, but the untrimmed value is what later gets written.
    if(vecAllPage.contains(newPageName.trim())){
      System.out.println("Given new page name(" + newPageName + ") already exist in the script - " + scriptName + ".\nPlease specify another page name.");
      return false;
    }

    return true;
  }

  /**
   * Example: "proj/sub/x/login" gives proj, sub and login, ignoring the third element. A path with
   * fewer than four elements throws ArrayIndexOutOfBoundsException. The fields are overwritten on
   * each call, so repeating it with the same path leaves them unchanged.
   */
  public void extractScriptProjectSubProject(String ProSubScriptPath)
  {
    debugLog( className,  "extractScriptProjectSubProject", "", "", "Method Starts = " );
    //project, sub project and script name are the 1st, 2nd and 4th path elements
    String path = ProSubScriptPath;
    String[] pathSplitTemp = path.split("/");
    projName=pathSplitTemp[0];
    subprojName=pathSplitTemp[1];
    scriptName=pathSplitTemp[3];
   }
  

  /**
   * scriptName here is the full relative script path, not the field of the same name. Only a
   * failed copy of the flow file stops the run; for the index and pages list a failed copy is only
   * logged, and modifyFiles checks those files exist before using them.
   */
  public void creBakFiles(String scriptName, String strScriptPath)
  {
    debugLog(className, "creBakFiles", "", "", "Method called. Script Name = " + scriptName);
    try{
      String ext = "";
      StringBuffer errMsg = new StringBuffer();
      extractScriptProjectSubProject(scriptName);
      // this.scriptName, set by the call above, is the last path element.
      ScriptFlowUtils fu = new ScriptFlowUtils(workspaceProfilepath, projName, subprojName, this.scriptName, "", "", strPgName, errMsg, false);
      ext = fu.getScriptType();
      String flowName = fu.getFlowNameByPage(); //IMP flowName will be get in case page is given call this method after setting page name.

      //create backup file for flow file

      if(rptUtilsBean.copyToFile(strScriptPath + "/" + scriptName + "/" + flowName + "." + ext.toLowerCase(), strScriptPath + "/" + scriptName + "/" + FLOW_BAK) == false)
      {
        debugLog(className, "creBakFiles", "", "", "Error in creating" + flowName + ".bak file");
        
        // Exiting here leaves the live flow file untouched, since modifyFiles calls this before
        // any file is rewritten.
        System.out.println("ERROR - page cannot be splitted due to file permission");
        System.exit(-1);
      }

      //create backup file for index file

      if(rptUtilsBean.copyToFile(strScriptPath + "/" + scriptName + "/dump/" +flowName +"/index", strScriptPath + "/" + scriptName + "/" + INDEX_BAK) == false)
      {
        debugLog(className, "creBakFiles", "", "", "Error in creating .pagesList.html.bak file");
      }

      //create backup file for pageList.html file
      if(rptUtilsBean.copyToFile(strScriptPath + "/" + scriptName + "/dump/" + flowName +"/pagesList.html", strScriptPath + "/" + scriptName + "/" + PAGES_LIST_BAK) == false)
      {
        debugLog(className, "creBakFiles", "", "", "Error in creating .pagesList.html.bak file");
      }
    }catch(Exception e){
      System.out.println("Error in creating backup files");
      System.exit(-1);
    }
  }

  /**
   * Copies all three backups back over their sources; the copy results are ignored and numExitVal
   * is only logged.
   */
  public void rollback(int numExitVal)
  {
    debugLog(className, "rollback", "", "", "Method called. Script Name = " + ProSubScriptPath + ", numExitVal = " + numExitVal);
    try{
      ScriptFlowUtils fu = new ScriptFlowUtils(workspaceProfilepath, projName, subprojName, scriptName, "", "", strPgName, errMsg, false);
      String flowName = fu.getFlowNameByPage();

      // The flow backup is restored to <flow>.<script type>, the file it was taken from.
      rptUtilsBean.copyToFile(strScriptPath + "/" + ProSubScriptPath + "/" + FLOW_BAK, strScriptPath + "/" + ProSubScriptPath + "/" + flowName + "." + fu.getScriptType().toLowerCase());
      rptUtilsBean.copyToFile(strScriptPath + "/" + ProSubScriptPath + "/" + INDEX_BAK, strScriptPath + "/" + ProSubScriptPath + "/dump/" +flowName +"/index");
      rptUtilsBean.copyToFile(strScriptPath + "/" + ProSubScriptPath + "/" + PAGES_LIST_BAK, strScriptPath + "/" + ProSubScriptPath + "/dump/" + flowName +"/pagesList.html");
    }catch(Exception e){
      System.out.println("Error in rollback");
      System.exit(-1);
    }
  }

  /**
   * Removes only the flow backup; the index and pages-list backups are overwritten by the next
   * creBakFiles. Returns true even when there was nothing to delete.
   */
  public boolean delBakFile(String scriptPara, String strScriptPath)
  {
    debugLog(className, "delBakFile", "", "", "Method called. Script Name = " + scriptPara);
    try{
      File bakFile = new File (strScriptPath + "/" + scriptPara + "/" + FLOW_BAK);
      bakFile.delete();
      return true;
    }catch(Exception e){
      return false;
    }
  }
  
  /**
   * Runs the whole split in order: the flow file is rewritten first from fresh backups, and only
   * its failure rolls everything back. The later steps (index, url_info.list, headers, pages list,
   * dump URLs, split run logic) just warn or log and carry on. The method never returns: it exits
   * with 0, or with -1 after a rollback.
   */
  public void modifyFiles(String scriptName, String strScriptPath, String pageName)
  {
    debugLog(className, "modifyFiles", "", "", "Method called. Script Name = " + scriptName + ",  pageName = " + pageName);
    int num = 0;

    extractScriptProjectSubProject(scriptName);
    // Sets the flowName field that the index, header and pages-list methods below build their
    // paths from.
    flowName = new ScriptFlowUtils(workspaceProfilepath, projName, subprojName, this.scriptName, "", "", pageName, errMsg, false).getFlowNameByPage();
    // The old flow backup goes before fresh copies are taken, because modifyFlowFile,
    // modifyIndexFile and modifyDumpHeaderFile read the backups, not the live files.
    delBakFile(scriptName, strScriptPath);
    creBakFiles(scriptName, strScriptPath);

    //modify the flow file     
    if((num = modifyFlowFile(scriptName, pageName, strScriptPath)) != 0){
      rollback(num);
      System.exit(-1);
    }

    //modify the index file          
    if((new File(strScriptPath + "/" + scriptName + "/dump/" + flowName + "/index")).exists() == true)
    {
      debugLog(className, "modifyFiles", "", "", "File dump/" + flowName + "/index found");
      if((num = modifyIndexFile(scriptName, strScriptPath, pageName)) != 0){
        debugLog(className, "modifyFiles", "", "", "File dump/" + flowName + "/index can not be modified.");
      }

    } else 
    {
      debugLog(className, "modifyFiles", "", "", "File dump/" + flowName + "/index can not be found.");
    }

    //check whether the split run logic exists

    if(ScriptPageUtility.isTreePathExist(strScriptPath + "/" + scriptName)){
      debugLog(className, "modifyFiles", "", "", "File .tree.path exist");
      isTreePathExist = true;

    } else {
      isTreePathExist = false;
    }
    //modify thr url_info.list file

    if(ScriptUrlBean.splitPage(flowName, strScriptPath + "/" + scriptName, pageName, newPageName, startEmbURLNum).equalsIgnoreCase("Success"))
      System.out.println("Updating UrlInfo.list file in dump file is successful.");
    else
      System.out.println("Warning: Error in updaing UrlInfo.list file in dump file -" + strScriptPath + "/" + scriptName);


    //dump file related changes
    if((new File(strScriptPath + "/" + scriptName + "/dump/" +flowName + "/pagesList.html")).exists() == true){
      if((num = modifyDumpHeaderFile(scriptName, pageName)) != 0){
        debugLog(className, "modifyDumpHeaderFile", "", "", "File dump/header can not be modified.");
      }

      if((num = modifyPagesListFile()) != 0){
        debugLog(className, "modifyFiles", "", "", "File dump/" + flowName + "/pagesList.html can not be modified.");
      }

    }else{
         debugLog(className, "modifyFiles", "", "", "File dump/" + flowName + "/pagesList.html can not be found.");
    }

    //update the urls of embedded urls in the main url dump file

    String dumpFileName = ScriptUtilsBean.dumpFileName;
      dumpFileName = rptUtilsBean.decode(dumpFileName);

    String hostName = ScriptUtilsBean.hostName;
      hostName = ScriptUtilsBean.getParsedPath(hostName, true);

    String rootPath = ScriptUtilsBean.rootPath;

    debugLog(className, "modifyFiles", "", "", "HOSTNAME " + hostName + ", dumpFileName " + dumpFileName + ", rootPath " + rootPath);
    
    ScriptParseMainFile spmf = new ScriptParseMainFile(strScriptPath + "/" + scriptName + "/" +"dump"+ "/" + flowName, dumpFileName, hostName, "", rootPath);
    if(false == spmf.updateUrlOfEmbeddedUrlsOfMainURLDumpFile())
      System.out.println("Warning: Error in updaing embedded urls in dump file " + dumpFileName);

    //modify the split run logic if exists

    if(isTreePathExist){

      ScriptPageUtility spu = new ScriptPageUtility(debugFlag);
      spu.modifySplitRunLogicFile(strScriptPath + "/" + scriptName, pageName, newPageName);
    }

    // num holds the result of the last step that assigned it: modifyPagesListFile when
    // pagesList.html exists, else modifyIndexFile when the index exists, else the flow step's 0.
    if(num != -1){
      System.out.println("Page(s) of script " + scriptName + " have been splited .");
    }
    System.exit(0);
  }

  /**
   * Rebuilds the flow file from its backup. Lines are copied unchanged except the page's
   * ns_web_url call, which becomes the closed original call, a zero think time, and a new
   * ns_web_url call for newPageName built from the chosen embedded URL. Returns -1 on error,
   * otherwise the writeToFile result.
   */
  public int modifyFlowFile(String scriptName, String pageName, String strScriptPath)
  {
    Vector vec = null;
    Vector vecLine = new Vector();
    String onlyLine = "";
    int indexgotcha = 0;
    int x = 0;
    String flowName=" ";

    try{
      extractScriptProjectSubProject(scriptName);
      ScriptFlowUtils fu = new ScriptFlowUtils(workspaceProfilepath, projName, subprojName, this.scriptName, "", "", pageName, errMsg, false);

      flowName = fu.getFlowNameByPage();
      String ext =fu.getScriptType();		  
      // Reading the backup rather than the live file is why creBakFiles must run first.
      vec = readFile(strScriptPath + "/" + scriptName + "/" + FLOW_BAK);
      // Example: a page with three uncommented END_INLINE entries accepts -i 1 to 3; -i 4, or a
      // page with none, prints the error and returns -1.
      int countURL = countEmbeddedUrlFromFlowFile(vec, pageName);
      if((countURL < startEmbURLNum) || (countURL == 0)){
        System.out.println("ERROR: Page " +pageName+ " does not have given specific embedded Url. Please select any other URL/Page.");
        return -1;
      }
      
      // The page's header line is copied as is; the rest of its call is rebuilt below.
      for(int i = 0; i < vec.size(); i++)
      {
        onlyLine = ((String)vec.get(i)).toString();
        vecLine.add(onlyLine +"\n");

        if(onlyLine.contains("ns_web_url (\"" + pageName + "\",") || onlyLine.contains("ns_web_url(\"" + pageName + "\","))
        {
          indexgotcha = 1;
          //count the embedded URLs
          i = createEmbURL2MainURLInFlowFile(vecLine, vec, i, ext);
          if(startEmbURLNum == 1)
          {
            vecLine.add(dataLine.substring(0, dataLine.lastIndexOf(",")) + "\n");
            // C flow files get the plain C calls; Java and JS files get the nsApi forms with the
            // status assignment.
            if(ext.equalsIgnoreCase("c")){
              vecLine.add(ScriptFlowUtils.appendIndent() + ");\n");
                vecLine.add("\n" + ScriptFlowUtils.appendIndent() + "ns_page_think_time(0);\n");
              }else{
                vecLine.add(ScriptFlowUtils.appendIndent(indent) + ");\n");
                vecLine.add("\n" + ScriptFlowUtils.appendIndent(indent) + "status = nsApi.ns_page_think_time(0);\n" );
              }
          }else{
              // For -i above 1, dataLine already carries the entries before the chosen URL, the
              // last END_INLINE without its comma, so it only needs closing.
              vecLine.add(dataLine  + "\n");
              if(ext.equalsIgnoreCase("java") || ext.equalsIgnoreCase("js")){
                vecLine.add(ScriptFlowUtils.appendIndent(indent) + ");\n");
                vecLine.add("\n" + ScriptFlowUtils.appendIndent(indent) + "status = nsApi.ns_page_think_time(0);\n" );
              }else{
                vecLine.add(ScriptFlowUtils.appendIndent() + ");\n");
                vecLine.add("\n" + ScriptFlowUtils.appendIndent() + "ns_page_think_time(0);\n" );
              }
            }

          // Opening the new call right after the think time places the new page directly after the
          // original.
          if(ext.equalsIgnoreCase("c")){
            vecLine.add("\n" + ScriptFlowUtils.appendIndent() + "ns_web_url(\"" + newPageName +"\",\n" );
          }else{
            vecLine.add("\n" + ScriptFlowUtils.appendIndent(indent) + "status = nsApi.ns_web_url(\"" + newPageName +"\",\n" );
          }

          String[] pageUrlUtils = splitStringIgnoringCommasInQuotes(spiltEmbedUrl.trim());
         
          for(x = 0; x < pageUrlUtils.length-1; x++)
          {
            
            if(pageUrlUtils[x].contains("URL=")){
              // Takes everything after the first '=', less a closing quote; the result must be a
              // valid URL, or MalformedURLException sends the method into its catch and it returns -1.
              Url = pageUrlUtils[x].substring(pageUrlUtils[x].indexOf("=")+1, pageUrlUtils[x].length()).replaceAll("\"$", "");
              setNewPageUrl(new URL(Url));
            }
            // Same extraction as for URL=; the result replaces the default GET that getRequestLine
            // uses.
            if(pageUrlUtils[x].contains("METHOD=")){
              method = pageUrlUtils[x].substring(pageUrlUtils[x].indexOf("=")+1, pageUrlUtils[x].length()).replaceAll("\"$", "");
            }
            if(!pageUrlUtils[x].trim().startsWith("END_INLINE")){
              // The final attribute goes out without a trailing comma only when the chosen URL is
              // the page's last and no item or multipart data follows it.
              if((startEmbURLNum == countURL) && (x == pageUrlUtils.length -2) && nameValuePairBuffer.toString().equals("") && multiPartStrBuf.toString().equals("")){
                if (ext.equalsIgnoreCase("java")){
                  vecLine.add(ScriptFlowUtils.appendIndent(indent*2) + pageUrlUtils[x].trim() + "\n");         
                }else{
                  vecLine.add(ScriptFlowUtils.appendIndent(indent) + pageUrlUtils[x].trim() + "\n");
                  }
              }else{
                if (ext.equalsIgnoreCase("java")){
                  vecLine.add(ScriptFlowUtils.appendIndent(indent*2) + pageUrlUtils[x].trim() + ",\n");             
                }else{
                  vecLine.add(ScriptFlowUtils.appendIndent(indent) + pageUrlUtils[x].trim() + ",\n");
                }
              }
            }
          }

          // Each buffered block gets a trailing comma unless the chosen URL was the page's last,
          // since otherwise INLINE_URLS follows.
          if(!nameValuePairBuffer.toString().equals("")){
          
            if(startEmbURLNum == countURL){
              vecLine.add(nameValuePairBuffer.toString() + "\n");
            }else{
                vecLine.add(nameValuePairBuffer.toString() + ",\n");
              }
          }
          
          if(!bodyBuffer.toString().equals("")){
          
            if(startEmbURLNum == countURL){
              vecLine.add(bodyBuffer.toString() + "\n");
            }else{
                vecLine.add(bodyBuffer.toString() + ",\n");
              }
          } 

          if(!multiPartStrBuf.toString().equals("")){

            if(startEmbURLNum == countURL){
              vecLine.add(multiPartStrBuf.toString() + "\n");
            }else{
                vecLine.add(multiPartStrBuf.toString() + ",\n");
              }
          }
          // An empty or ");"-only splitPgEmbedUrl means no embedded URL followed the chosen one,
          // so the new call is closed directly; otherwise the remaining entries, which already end
          // with the original ");", become its INLINE_URLS.
          if((splitPgEmbedUrl.equals(null)) || ((splitPgEmbedUrl).trim()).equals(");") || (splitPgEmbedUrl).equals("")){
            if (ext.equalsIgnoreCase("java")){
              vecLine.add(ScriptFlowUtils.appendIndent(indent) + ");\n");
            }else{
              vecLine.add(ScriptFlowUtils.appendIndent() + ");\n");
                }
            }else{
              if (ext.equalsIgnoreCase("java")){

                vecLine.add(ScriptFlowUtils.appendIndent(indent*2) + "INLINE_URLS,\n");
                vecLine.add(splitPgEmbedUrl);
              }else{
                vecLine.add(ScriptFlowUtils.appendIndent(indent) + "INLINE_URLS,\n");
                  vecLine.add(splitPgEmbedUrl);
                }
            }
          

          // -1 from the scan fails the whole method, and modifyFiles answers it with a rollback.
          if(i == -1){
            return -1;
          }			
        }
      }

      // The page header never matched, so nothing was split and the flow file is not rewritten.
      if(indexgotcha == 0){
        System.out.println("ERROR: Page not found in " +flowName + "file.");
        return -1;
      }

      // Adds the script type as extension when the flow name lacks it, e.g. flow main with script
      // type C is written as main.c.
      if(! flowName.contains("." + ext.toLowerCase())){
        flowName = flowName + "." + ext.toLowerCase();
      }
      return fu.writeToFile(vecLine, strScriptPath + "/" + scriptName,flowName);

    }catch(Exception e){
      System.out.println("ERROR cannot modify " +flowName + "file");
      e.printStackTrace();
      return -1;
    }
  }

  /**
   * Counts END_INLINE lines, skipping lines starting with //, between each header of the page and
   * the next ns_web_url header or the end of the file. The closing quote makes the name match
   * exactly: with header ns_web_url("Home", and two END_INLINE lines before the next page, the
   * result is 2.
   */
  private int countEmbeddedUrlFromFlowFile(Vector vec,String pageName) 
  {
    int totalEmb = 0;      
    for(int i = 0; i < vec.size(); i++){
      if(vec.get(i).toString().trim().contains("ns_web_url (\"" + pageName + "\"") || vec.get(i).toString().trim().contains("ns_web_url(\"" + pageName + "\"")){
        for(int j = (i+1); (j < vec.size()) && !(vec.get(j).toString().trim().contains("ns_web_url (\"") || vec.get(j).toString().trim().contains("ns_web_url(\"")); j++){
          if(!vec.get(j).toString().trim().startsWith("//")){ 
            if(vec.get(j).toString().trim().contains("END_INLINE")){
              totalEmb = totalEmb + 1;
            }
          }
        }
      }
    }
    return totalEmb;
  }	

  /**
   * Rewrites dump/<flow>/index from its backup. The page's own line is kept, a line for the new
   * page from ScriptUtilsBean.getIndexStrFromUrl is inserted after it with the next number, and
   * each later line whose third field starts with "/" has its leading number raised by one.
   * Returns 1 if the page is missing, -1 on error, otherwise the writeToFile result.
   */
  public int modifyIndexFile(String scriptName, String strScriptPath, String strPageName)
  {

    debugLog(className, "modifyIndexFile", "", "", "Method Start. ScriptName = " + scriptName + ", strPageName = " + strPageName);
    try{
      String str = "";
      boolean headerFlag = false;
      String indexStr = null;
      Vector vec = new Vector();
      BufferedReader in = new BufferedReader(new FileReader(strScriptPath + "/" + scriptName + "/" + INDEX_BAK) );
      boolean flag = false;
      try {

      while((str = in.readLine()) != null) 
      {
        //check for old format of index file without embedded flag

        String[] line = str.split(",");
        // headerFlag turns true once any line read so far has exactly five fields, and then stays
        // true.
        for(int i = 0; i < line.length; i++)
          if(line.length == 5) {
            headerFlag = true;
          }

        // Only the first line whose trimmed second field equals the page name is taken.
        // Every line needs at least two fields and, after the match, three, or an index exception
        // ends in the catch.
        if((flag == false) && (line[1].trim().equals(strPageName)))
        {
          debugLog(className, "modifyIndexFile", "", "", "Page = " + strPageName + " found in line = " + str);
          flag = true;
          vec.addElement(str + "\n");
          int lineNum = Integer.parseInt(line[0]);
          // Needs newPageUrl, which modifyFlowFile set from the chosen URL.
          indexStr = ScriptUtilsBean.getIndexStrFromUrl(getNewPageUrl(), lineNum + 1, newPageName, headerFlag, workspaceProfilepath + "/dorrerio/" + scriptName, strPageName, startEmbURLNum,flowName);
          vec.addElement(indexStr + "\n");
        } 
        else if(flag == true)
        {
          if(line[2].trim().startsWith("/"))
          {
            int lineNum = Integer.parseInt(line[0]);
            lineNum = lineNum + 1;
            debugLog(className, "modifyIndexFile", "", "", "Going to replace = " + lineNum + 1 + "| with = " + lineNum + "| in line  = " +str);
            // replaceFirst treats the old number as a regular expression; plain digits match
            // literally, and the leading field is their first occurrence.
            str = str.replaceFirst(line[0], lineNum + "");
          }
          vec.addElement(str + "\n");
        } else
        {
            vec.addElement(str + "\n");
        }
      }
      } finally {
        in.close();
      }
      in = null;

      if(flag == false)
      {
        System.out.println("Page " + strPageName + " not found in index file.");
        return 1;
      } else {
        ScriptFlowUtils sfu = new ScriptFlowUtils(new StringBuffer());
        
        return sfu.writeToFile(vec, strScriptPath + "/" + scriptName,  "/dump/" + flowName +"/index");
      }
    }catch(FileNotFoundException fne){
      System.out.println("Error in modifying index file - file not found");
      return -1;
    }catch(Exception e){
      System.out.println("Error in modifying index file");
      e.printStackTrace();
      return -1;
    } 
  }
  
  /**
   * A comma with any following whitespace splits the input only when an even number of double
   * quotes follows it, that is, outside quotes. Example: "\"A=1,2\", B," gives "\"A=1,2\"", "B"
   * and "". Each part is trimmed, and input with no such comma comes back as one element.
   */
  public static String[] splitStringIgnoringCommasInQuotes(String input) {
    List<String> result = new ArrayList<>();
    
		// Regular expression to match commas not inside quotes
    String regex = ",\\s*(?![^\"]*\"(?:(?:[^\"]*\"){2})*[^\"]*$)";
    
		// Use Pattern and Matcher to find matches
    Pattern pattern = Pattern.compile(regex);
    Matcher matcher = pattern.matcher(input);

    int lastMatchEnd = 0;

		// Iterate through the string and split at matched commas
    while (matcher.find()) {
  		// Add the part before the comma (trimmed)
      result.add(input.substring(lastMatchEnd, matcher.start()).trim());
  		// Update the end position of the last match
      lastMatchEnd = matcher.end();
    }

		// Add the last part after the final comma (or the whole input if no commas were found)
    result.add(input.substring(lastMatchEnd).trim());
    
    
    return result.toArray(new String[0]);
  }

  /**
   * Finds the page's position and shifts header files from there. Without a Snapshots directory it
   * counts table rows in the pages-list backup, the first row giving 2; with one it takes the
   * url_info.list index plus one. Returns 1 if the page is not found, -1 on error, and otherwise
   * 0, whatever renamePageFiles reports.
   */
  public int modifyDumpHeaderFile(String scriptName, String strPageName)
  {
    debugLog(className, "modifyDumpHeaderFile", "", "", "Method Start. ScriptName = ");
    try{
      String str = "";

      int index = 1;
      int page_index = -1;
      boolean flag = false;

      if((new File(strScriptPath + "/" + scriptName + "/dump/" + flowName + "/Snapshots")).exists() == false){
        BufferedReader in = new BufferedReader(new FileReader(strScriptPath + "/" + scriptName + "/" + PAGES_LIST_BAK) );

        while((str = in.readLine()) != null) 
        {
          // Counting stops at the first matching row, so the position is that of the page's first
          // row.
          if(str.trim().startsWith("<td valign =\" middle\"") && (flag == false))
          {
            index = index + 1;
            if(str.indexOf(">" + strPageName + "<") != -1)
            {
              debugLog(className, "modifyDumpHeaderFile", "", "", "Page = " + strPageName + " found in line = " + str);
              flag = true;
              page_index = index;
            }
          }
        }
        in.close();
        in = null;
      }
      else
      {
        page_index = ScriptUrlBean.getIndexOfPageFormUrlInfoList(strScriptPath + "/" + scriptName + "/dump/" + flowName +"/url_info.list", strPageName);
        if(page_index != -1)
        {
          page_index = page_index + 1;
          flag = true;
        }
      }

      if(flag == false)
      {
        System.out.println("Page not found in header file.");
        return 1;
      } else {
        if(renamePageFiles(page_index) == false)
          return 0;
        else
          return 0;
      }
    }catch(FileNotFoundException fne){
      System.out.println("Error in modifying header file - file not found");
      return -1;
    }catch(Exception e){
      System.out.println("Error in modifying header file");
      System.out.println(e);
      return -1;
    } 
  }

  /**
   * Regenerates the pages list from the dump directory, with the plain writer when there is no
   * Snapshots directory and the browser writer when there is. Returns 0 on success, 1 when the
   * writer reports failure, -1 on an exception.
   */
  public int modifyPagesListFile()
  {
    debugLog(className, "modifyPagesListFile", "", "", "Method Start. ScriptName = ");

    debugLog(className, "modifyPagesListFile", "", "", "path " + strScriptPath + "/" + ProSubScriptPath + "/dump/" + flowName + " scriptName " + ProSubScriptPath);
    try{
      ScriptPagesHtml spt = new ScriptPagesHtml(strScriptPath + "/" + ProSubScriptPath + "/dump/" + flowName, ProSubScriptPath);
      boolean flag  = false;
      if((new File(strScriptPath + "/" + ProSubScriptPath + "/dump/" + flowName + "/Snapshots")).exists() == false){
        flag = spt.writeDataToPage(); 
      } else {
        flag = spt.writeDataToNsBrowserPage();
      }
      if(flag == true){
        return 0;
      }else{
        debugLog(className, "modifyPagesListFile", "", "", "dump/Page.html file can not be created"); 
        return 1;
      }
    }catch(Exception e){
      System.out.println("Error in modifying pagesList.html file");
      System.out.println(e);
      return -1;
    }
  }

  /**
   * Moves page_i.txt to page_(i+1).txt for each i from the number of entries in the headers
   * directory down to pageIndex, highest first so no rename overwrites a file still to move: five
   * files and pageIndex 3 give 5→6, 4→5, 3→4. genIndexPage then fills page_(pageIndex).txt. A
   * missing file or failed rename stops it, keeping the renames already made.
   */
  private boolean renamePageFiles(int pageIndex)
  {
    debugLog(className, "renamePageFiles", "", "", "Method called. index " + pageIndex);
    boolean b = false;
    
    int numtoRename = 0;
    File f = new File(strScriptPath + "/" + ProSubScriptPath + "/dump/" + flowName + "/headers/");
    if( f.exists() == false){
    System.out.println("Script - '" + ProSubScriptPath + "/dump/" + flowName + "/headers/" + "' not exist.");
      return false;
    }
    
    // The count covers every entry in the directory, so it equals the highest page number only if
    // the directory holds just consecutive page_N.txt files from 1.
    numtoRename = f.list().length;
    
    for (int i=numtoRename; i>=pageIndex; i--){ 
       f = new File(strScriptPath + "/" + ProSubScriptPath + "/dump/" + flowName + "/headers/" + "page_" +i+".txt");
       if( f.exists() == false){
         System.out.println("Script - '" + ProSubScriptPath + "/dump/" + flowName + "/headers/" + "page_" + i +  ".txt' not exist.");
         return false;
       }
       int newi = i+1;
       debugLog(className, "renamePageFiles", "", "", "Going to rename " + strScriptPath + "/" + ProSubScriptPath + "/dump/" + flowName + "/headers/" + "page_" + i +".txt" +" by " + strScriptPath + "/" + ProSubScriptPath + "/dump/" + flowName + "/headers/" + "page_" + newi +".txt" );
       b = f.renameTo(new File(strScriptPath + "/" + ProSubScriptPath + "/dump/" + flowName + "/headers/" + "page_" + newi +".txt"));
       if(b == false){
         debugLog(className, "renamePageFiles", "", "", "File cannot be renamed to /headers/" + "page_" + newi +".txt");         
         return b;
       }else{
         debugLog(className, "renamePageFiles", "", "", "File renamed to /headers/" + "page_" + newi +".txt");
       }
    }
    // A successful genIndexPage leads to false here; modifyDumpHeaderFile returns 0 either way.
    if(genIndexPage(pageIndex) == true){
        debugLog(className, "renamePageFiles", "", "", "header file generated for index = " + pageIndex );
        return false;
      }    
    return b;  
  }

  /**
   * Splits page_(i-1).txt at the chosen embedded request: lines before the first "--Request"
   * marker and blocks numbered below startEmbURLNum stay, the rest move to page_i.txt. Blocks
   * count from 0, so with -i 2 blocks 0 and 1 stay and block 2 onward moves. Returns false if the
   * source is missing or on any exception.
   */
  private boolean genIndexPage(int i){
    try{
    int x = i;
    String val="";
    File f = new File(strScriptPath + "/" + ProSubScriptPath + "/dump/" + flowName + "/headers/" + "page_" + (x-1) +".txt");
    File f1 = new File(strScriptPath + "/" + ProSubScriptPath + "/dump/" + flowName + "/headers/" + "page_" + x +".txt");
    StringBuilder strBuild = new StringBuilder();
    StringBuilder strBuild1 = new StringBuilder();
    
    if( f.exists() == false){
          System.out.println(f.getName() + "does not exist.");
          return false;
        }
    
    BufferedReader in = new BufferedReader(new FileReader(f) );
    int reqNum = -1;
   while ( (val = in.readLine()) != null ){
        if (val.startsWith("--Request")){
         reqNum += 1;
         }
	 if (startEmbURLNum > reqNum){
          strBuild.append(val + "\n");
         }else{
          strBuild1.append(val + "\n");
          }
        }
        /*writing to first file*/
        in.close();
        // The source is overwritten only after it has been read completely.
        FileOutputStream out = new FileOutputStream(f);
        PrintStream p = new PrintStream(out);
        p.print(strBuild.toString());
        p.close();
        out.close();
        
        /*writing to second file*/
        if ( f1.exists() == false){
          f1.createNewFile();
        }  
        out = new FileOutputStream(f1);
        p = new PrintStream(out);
        p.print(strBuild1.toString());
        p.close();
        out.close();
        return true;
        }catch(Exception ex){
          debugLog(className, "genIndexPage", "", "", "Exception in copying previous data" + ex);
          System.out.println("Error in creating new Header page file.");
          return false;
        }
  }

  public String getRequestLine()
  {
    String requestLine = getMethod() + 
                         " " + 
                         getNewPageUrl().getFile() +
                         " " + 
                         "HTTP/1.1";
    return requestLine;
  }

                    
  /**
   * Scans the flow lines after the page header at index i. Lines up to INLINE_URLS go into
   * dataLine; after it, sum is the 1-based number of the embedded URL being read: earlier entries
   * join dataLine, the chosen one fills spiltEmbedUrl and the buffers, later ones fill
   * splitPgEmbedUrl. After the inline scan, t holds the index of the ");" line, which is returned;
   * an exception gives -1.
   */
  private int createEmbURL2MainURLInFlowFile(Vector vec, Vector vecFlow, int i, String ext)
  {
    debugLog(className, "createEmbURL2MainURLInFlowFile", "", "", "Method called. index" + i);
    try{
      int t = 0;
      int z = i+1;
      boolean embedFlag = false;
      boolean firtRunFlag = false;
      boolean bodyClosingFlag = false;
      boolean multipartFlag = false;
      ScriptFlowUtils sfu = new ScriptFlowUtils();
      String line1 = "";
      int sum = 1;
      boolean endInline = false;

      for(int k = z; k < vecFlow.size(); k++)
      {
        // The next page's header ends the scan.
        if(vecFlow.get(k).toString().contains("ns_web_url (\"") || vecFlow.get(k).toString().contains("ns_web_url(\""))
        {
          return t;
        }
        
        if(endInline == false){
          if(startEmbURLNum == 1 ) {
            if(vecFlow.get(k).toString().contains("INLINE_URLS,")){
              // With -i 1 the original page keeps no inline URLs, so INLINE_URLS, becomes a
              // closing ");" that modifyFlowFile later cuts off.
              dataLine = dataLine + ScriptFlowUtils.appendIndent() + (vecFlow.get(k).toString().trim()).replace("INLINE_URLS,", ");");
            }else {
              dataLine = dataLine + vecFlow.get(k).toString() + "\n";
              }
          }else{
              dataLine = dataLine + vecFlow.get(k).toString() + "\n";
            }
        }

        if(vecFlow.get(k).toString().contains("INLINE_URLS,")){ 
          
          endInline = true;
          for(t = k+1; t < vecFlow.size(); t++)
          { //here we need to maintain the headers and all the details
            line1 = vecFlow.get(t).toString();
             
            if( sum < startEmbURLNum)
            {
              if(line1.trim().startsWith("//")){
                dataLine = dataLine + line1 + "\n";
              }else if(line1.contains("END_INLINE,") || line1.contains("END_INLINE")){
                  // The END_INLINE right before the chosen URL loses its comma and newline,
                  // because it now ends the original page's list.
                  if((sum + 1) == startEmbURLNum)
                  { //we need to take the last END_INLINE with ; with removing ','
                    if(line1.contains("END_INLINE,"))
                    { //removing comma from end for start emb url END_INLINE
                      int endPos= line1.lastIndexOf(",");
                      line1 = line1.substring(0, endPos);
                      dataLine = dataLine + line1;
                    }else {
                      dataLine = dataLine + line1 + "\n";
                    }
                  }else {
                      dataLine = dataLine + line1 + "\n";
                    }
                  sum = sum + 1;
                }else {
                  dataLine = dataLine + line1 + "\n";
                }
            }else if( sum == startEmbURLNum)
            { //here we will prepare data for next part 
              // Comments and blank lines outside a multipart block stay with the original page.
              if((line1.trim().startsWith("//") || line1.trim().equals("")) && (multipartFlag == false)){
                dataLine = dataLine + "\n" + line1;
              }else if(line1.trim().startsWith("/*")) {
                   embedFlag = true;
                   continue;
              }else if((embedFlag != false) && !(line1.trim().endsWith("*/"))){
                continue;
              }else if((embedFlag != false) && (line1.trim().endsWith("*/"))){
                embedFlag = false;
                continue;
              }else if((line1.contains("\"URL")) && ((line1.contains("END_INLINE,")) || (line1.contains("END_INLINE")))  ){
                  // A URL attribute and END_INLINE on one line form the whole chosen entry.
                  spiltEmbedUrl = spiltEmbedUrl + line1;
                  sum = sum + 1;
                }else if((line1.contains("\"BODY")) || (line1.contains("\"Body"))  ){
                    // bodyClosingFlag routes the following lines into bodyBuffer until the entry's
                    // END_INLINE.
                    bodyClosingFlag = true;
                    String line2 = line1.substring(0, line1.lastIndexOf(","));
                    String multiTabs = "";
                    if (ext.equalsIgnoreCase("java")){
                      multiTabs = ScriptFlowUtils.appendIndent(indent*2);
                    }else{
                       multiTabs = ScriptFlowUtils.appendIndent(indent);
                    }
                    bodyBuffer.append(multiTabs  + line2.trim());
                  }else if((line1.contains("MULTIPART_BODY_END"))) //here handling for multipart data file
                    {
                      // Only text before the end line's first comma is kept, and multipart mode
                      // ends.
                      String line2 = line1.substring(0, line1.indexOf(","));
                      multiPartStrBuf.append(line2);
                      multipartFlag = false;
                    }else if (line1.contains("MULTIPART_BODY_BEGIN") || (multipartFlag != false)){
                        multiPartStrBuf.append(line1 + "\n");
                        multipartFlag = true;
                      }else if((line1.contains("ITEMDATA_END,")) || (line1.contains("BODY_END,")) && multipartFlag == false)
                        {
                          // && binds tighter than || in the test above, so the multipartFlag check
                          // applies only to BODY_END,. The end marker is cut at its first comma
                          // and closes a block opened by ITEMDATA, or BODY_BEGIN,.
                          String line2 = line1.substring(0, line1.indexOf(","));
                          String multiTabs = "";
                          if (ext.equalsIgnoreCase("java")){
                            multiTabs = ScriptFlowUtils.appendIndent(indent*2);
                          }else{
                            multiTabs = ScriptFlowUtils.appendIndent(indent);
                          }
                          nameValuePairBuffer.append(multiTabs  + line2.trim());
                          firtRunFlag = false;
                        }else if((line1.contains("ITEMDATA,")) || (line1.contains("BODY_BEGIN,")) || firtRunFlag != false && multipartFlag == false)
                          {
                            // The opening marker gets the attribute indent; lines between it and
                            // its end marker, reached through firtRunFlag, get one level more.
                            if(line1.contains("ITEMDATA,") || line1.contains("BODY_BEGIN,")){
                              String multiTabs = "";
                              if (ext.equalsIgnoreCase("java")){
                                multiTabs = ScriptFlowUtils.appendIndent(indent*2);
                              }else{
                                multiTabs = ScriptFlowUtils.appendIndent(indent);
                              }
                              nameValuePairBuffer.append( multiTabs  + line1.trim() + "\n");
                            }else  {
                                String multiTabs = "";
                                if (ext.equalsIgnoreCase("java")){
                                  multiTabs = ScriptFlowUtils.appendIndent(indent*3);
                                }else{
                                  multiTabs = ScriptFlowUtils.appendIndent(2*indent);
                                }
                                nameValuePairBuffer.append(multiTabs  + line1.trim() + "\n");
                              }
                            firtRunFlag = true;
                        }else if((bodyClosingFlag != false) && (!line1.trim().equals("END_INLINE,")) && (!line1.trim().equals("END_INLINE")))
                          {
                            bodyClosingFlag = true;
                            bodyBuffer.append(line1 + "\n");
                          }else if(bodyClosingFlag != false && ((line1.trim().equals("END_INLINE,")) || (line1.trim().equals("END_INLINE")))) 
                            {
                              // END_INLINE after a BODY ends the chosen entry, so sum moves past
                              // it.
                              bodyClosingFlag = false;
                              spiltEmbedUrl = spiltEmbedUrl + "\n" + line1;
                              sum = sum + 1;
                             }else  if((line1.contains("END_INLINE,")) && (line1.contains("END_INLINE"))){
                                // The first test already implies the second, so any line holding
                                // END_INLINE, ends the chosen entry here.
                                spiltEmbedUrl = spiltEmbedUrl + line1.trim();
                                sum = sum + 1;
                              }else if((!line1.contains("\"BODY") && !line1.contains("ITEMDATA,") && !line1.contains("END_INLINE,") && !line1.contains("END_INLINE"))  ){
                                  // Other attribute lines, and the closing ");" when the chosen
                                  // URL is the last, are appended trimmed; a bare END_INLINE
                                  // outside body or item data matches no branch.
                                  spiltEmbedUrl = spiltEmbedUrl + line1.trim();
                                }
              }else if(sum > startEmbURLNum)
                { //here that selected url will proceed it will collect all url from here
                  // Every line after the chosen entry, the final ");" included, is kept raw for
                  // the new page's INLINE_URLS.
                  splitPgEmbedUrl = splitPgEmbedUrl + line1 + "\n"; 
                }
            // The call's closing line ends the inline scan in every phase.
            if(line1.trim().equals(");")) {   
              break; 
            }
          }
        }
      }
     return t;
    }catch(Exception e){
      e.printStackTrace();
    }
    return -1;  
  }  

  /**
   * Returns false, after printing the stack trace, when closing throws, including for a null
   * stream.
   */
  public boolean closeFIS(FileInputStream fis)
  {
    try{
      fis.close();
      return true;
    }catch(Exception e){
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Names start with a dot and include the user, e.g. -u qa gives .qa.script.flow.bak; main calls
   * this after parseOption so -u takes effect.
   */
  private void createBakFileNames()
  {
    FLOW_BAK = "." + userName +".script.flow.bak";
    INDEX_BAK = "." + userName +".script.index.bak";
    PAGES_LIST_BAK = "." + userName +".script.pageList.bak";
  }

  /**
   * Options are parsed before backup names are built, and validation must pass before modifyFiles,
   * which ends the process itself.
   */
  public static void main(String args[])
  {
    SplitPageForCType splitPage = new SplitPageForCType();
    if (!splitPage.parseOption(args))
      System.exit(-1);
    splitPage.createBakFileNames();
    if (splitPage.isValidArgs())
      splitPage.modifyFiles(splitPage.ProSubScriptPath, splitPage.strScriptPath, splitPage.strPgName);
    else
    {
      System.exit(-1);
    }
  }
  
  /**
   * GET unless modifyFlowFile found a METHOD= attribute on the chosen URL.
   */
  public String getMethod() {
    return method;
  }

  public void setMethod(String method) {
    this.method = method;
  }
  
  
  public String getRequestType() {
    return requestType;
  }

  public void setRequestType(String requestType) {
    this.requestType = requestType;
  }

}
