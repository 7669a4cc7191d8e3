/*
 * Deletes one page from a recorded script flow from the command line, then brings the script's
 * dump files back in line with the shorter flow. main calls parseOption, createBakFileNames,
 * isValidArgs and modifyFiles in that order, and each call depends on fields filled by the one
 * before: first the option values, then the backup names, then strScriptPath, flowName and
 * scriptFlowUtils. modifyFiles backs up the flow file (and the dump index and pagesList.html when
 * they exist), rewrites the flow without the page, and restores the flow file and exits if that
 * rewrite fails. The later steps (index, header files, url info list, pages list, run logic) only
 * log or warn when they fail, and modifyFiles ends the process itself instead of returning a
 * status to main.
 */
package pac1.Bean;

import gnu.getopt.Getopt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.Calendar;
import java.util.Vector;

/**
 * One instance holds all state for a run in its fields, so the methods cannot be called in any
 * order: the readers, vectors and paths they use are set by earlier calls.
 */
class DeleteFlowPage
{
  private String className = "DeleteFlowPage"; // Used in debug logging
  private String debugFlag = "off";

  /**
   * Reader for whichever file is being parsed. It is a field so that delBakFile can close it when
   * a method left it open after an exception.
   */
  BufferedReader br = null;
  FileOutputStream fos = null;

  String strPgName = "";
  String strScriptName = "";
  /**
   * Page to delete, from -p. It is matched against page names in the flow file, the dump index and
   * url_info.list.
   */
  String origPageName = "";
  String projName = "";
  String subprojName = "";
  /**
   * Flow that holds the page, set by isValidArgs. Without its extension it is the dump sub-folder
   * name; with the script-type extension added it is the flow file name.
   */
  String flowName = "";
  String scriptName = "";
  String workspaceProfilePath = "";

  /**
   * Output lines, each ending in a newline, that modifyFlowFile and modifyIndexFile pass to
   * writeToFile. Both methods reset it at their start.
   */
  Vector vecFileData = null;
  /**
   * Flow lines that come before the deleted page. removeStartTrans and removeCommentsAndBlankLines
   * trim its tail before it is copied into vecFileData.
   */
  Vector vecBeforePage = null;

  /**
   * Field initializers run before the constructor body, so this value is read before
   * loadConfigFile runs. isValidArgs replaces it with the workspace path, and every file path
   * below is built from that replacement.
   */
  String strScriptPath = Config.getValueWithPath("sessionPath");

  ScriptFlowUtils scriptFlowUtils;

  /**
   * Backup paths relative to the script directory, built by createBakFileNames. They stay empty
   * until that method runs.
   */
  private String FLOW_BAK = "";
  private String PAGES_LIST_BAK = "";
  private String INDEX_BAK = "";
  private String userName = "";

  /**
   * Set by modifyFiles from the files on disk. creBakFiles and modifyFiles read them to skip files
   * that do not exist.
   */
  private boolean isPagesListExist = false;
  private boolean isIndexExist = false;
  private boolean isTreePathExist = false;

  public DeleteFlowPage()
  {
    // Sets the prefix that Config uses for log file names in this run.
    Config.loadConfigFile();
    Config.logFilePrefix = "nsu_delete_page";
  }

  // ------------------------------------------------------------------------------
  // Method: Name: parseOption()
  // Description: This method will parse the options
  // Input: args: Arguments. These are the options given at the command line by the user
  //        s: script name, p: page name, u: user name, w: workspace/profile, D: enable debug log
  // Output: true if options are parsed, false on error
  // ------------------------------------------------------------------------------
  boolean parseOption(String[] args)
  {
    // Each of -s, -p, -u and -w may appear once with an argument, and -D turns debug output on.
    // Any error goes through usage, which exits, so a normal return always comes with the
    // mandatory options set.
    debugLog(className, "parseOption", "", "", "Method Start.");
    int opt;
    boolean is_s_option_set = false;
    boolean is_p_option_set = false;
    boolean is_u_option_set = false;
    boolean is_w_option_set = false;

    try
    {
      // The spec "s:p:u:w:D" makes s, p, u and w take an argument, while D is a bare flag.
      Getopt g = new Getopt(className, args, "s:p:u:w:D");

      while ((opt = g.getopt()) != -1)
      {
        switch (opt)
        {
          case 's':
            strScriptName = getAndCheckOptArg(is_s_option_set, opt, g);
            is_s_option_set = true;
            break;

          case 'p':
            origPageName = getAndCheckOptArg(is_p_option_set, opt, g);
            is_p_option_set = true;
            break;

          case 'u':
            userName = getAndCheckOptArg(is_u_option_set, opt, g);
            is_u_option_set = true;
            debugLog(className, "getAndCheckOptArg", "", "", "Setting the userName = " + userName);
            break;

          case 'w':
            workspaceProfilePath = getAndCheckOptArg(is_w_option_set, opt, g);
            is_w_option_set = true;
            break;

          case 'D':
            debugFlag = "on";
            debugLog(className, "getAndCheckOptArg", "", "", "Setting the debug on");
            break;

          case '?':
            debugLog(className, "getAndCheckOptArg", "", "", "Invalid option");
            usage("Invalid option " + (char) g.getOptopt() + " option.");
            break;
        }
      }

      // If mandatory arguments are not set, then show usage
      if (!is_s_option_set || !is_p_option_set || !is_w_option_set)
        usage("Mandatory option is missing");

      return true;
    }
    catch(Exception e)
    {
      e.printStackTrace();
      return false;
    }
  }

  /**
   * Prints the message and a usage line, then exits with status -1. Callers therefore never
   * continue past a call to usage.
   */
  private void usage(String msg)
  {
    System.out.println("Error: " + msg);
    System.out.println("Error: Usage - nsu_Delete_page [-s Script Name] [-p Page Name] [-D to enable debug log] [-w worspace/profile]");
    System.exit(-1);
  }

  private String getAndCheckOptArg(boolean is_opt_set, int opt, Getopt g)
  {
    debugLog(className, "getAndCheckOptArg", "", "", "Method called. opt = " + opt);

    // usage exits, so a repeated option never overwrites the first value.
    if (is_opt_set)
      usage("Duplicate " + (char) opt + " option.");

    String optarg = g.getOptarg();
    // An argument that starts with "-" counts as a missing argument. For example, "-s -p Home"
    // makes "-p" the script name, and that value is rejected here.
    if (optarg == null || optarg.startsWith("-"))
      usage("Invalid option argument - " + optarg + ", for option " + (char) opt);
    debugLog(className, "getAndCheckOptArg", "", "", "Argument for option " + opt + " is " + optarg);

    return optarg;
  }

  //------------------------------------------------------------------------------------------------------
  public void debugLog(String className, String methodName, String writeToDatFile, String writeToSessionLog, String msg)
  //-----------------------------------------------------------------------------------------------------
  {
    // Prints only after -D has been parsed, so messages from before that point stay silent. The
    // writeToDatFile and writeToSessionLog arguments are ignored.
    if(!debugFlag.trim().equals("on"))
      return;
      String timestamp = getDateTime();
      msg =  timestamp + "|" + className + "|"  + methodName + "|" + msg;
      System.out.println(msg);
  }
//-------------------------------------------------------------------------------------------------------
  private String getDateTime()
  {
    Calendar currentDate = Calendar.getInstance();
    // The timestamp has no year and no zero padding, and it uses the 12-hour HOUR field. For
    // example, 7 March 14:05:09 prints as "3/7 2:5:9".
    return ( (currentDate.get(Calendar.MONTH) + 1) + "/" + currentDate.get(Calendar.DAY_OF_MONTH) + " " + currentDate.get(Calendar.HOUR) + ":" + currentDate.get(Calendar.MINUTE) + ":" + currentDate.get(Calendar.SECOND));
  }

  //-------------------------------------------------------------------------------------------
  public void extractScriptProjectSubProject(String strScriptName)
  //-------------------------------------------------------------------------------------------
  {
      debugLog(className, "extractScriptProjectSubProject", "", "", "Method Starts ");

    // Expects at least four "/" segments: project, sub-project, an unused third segment, then the
    // script. For example, "P1/S1/scripts/Login" gives P1, S1 and Login. Fewer segments throw
    // ArrayIndexOutOfBoundsException, which isValidArgs catches and turns into false.
    String[] splitScriptPath = strScriptName.split("/");

    projName = splitScriptPath[0];
    subprojName = splitScriptPath[1];
    scriptName = splitScriptPath[3];
  }

  //-------------------------------------------------------------------------------------------
  public boolean isValidArgs()
  //-------------------------------------------------------------------------------------------
  {
      // Returns true only when the script directory exists, a flow for the page is found, its flow
      // file exists and it yields at least one page name. Each failure prints a message, and any
      // exception also gives false.
      debugLog(className, "isValidArgs", "", "", "Method Start.");
    String strPageName = null;

    Vector vecPageNames = null;
    try
    {
      extractScriptProjectSubProject(strScriptName);
      StringBuffer sbOrigFlowContents = null;
      // Rebuilds strScriptPath as the work path, then "workspace", the -w value and a fixed
      // directory name. Every later file path depends on this assignment.
      strScriptPath = Config.getWorkPath() + "/" + "workspace" + "/" + workspaceProfilePath + "/" + "dorrerio";
      if(!new File(strScriptPath + "/" + strScriptName).exists())
      {
        System.out.println("Script - '" + strScriptName + "' does not exist.");
        return false;
      }

      scriptFlowUtils = new ScriptFlowUtils(workspaceProfilePath, projName, subprojName, scriptName, "", "", strPgName, sbOrigFlowContents, false);
      // The lower-cased script type is used as the flow file extension. For example, a type of "C"
      // makes the flow file "<flowName>.c".
      String strScriptTypeAndRtsFlag = scriptFlowUtils.getScriptType();

      // Finds which flow holds the page. The existence check below relies on this name to report a
      // page that is not in the script.
      flowName = scriptFlowUtils.getFlowNameByPage(origPageName);

      if(!new File(strScriptPath + "/" + strScriptName + "/" + flowName + "." + strScriptTypeAndRtsFlag.toLowerCase()).exists())
      {
        System.out.println("Script - '" + strScriptName + "' doesnot have the '" + origPageName + "' page.");
        return false;
      }

      vecPageNames = scriptFlowUtils.getPageListFromFlow(scriptName, projName + "/" + subprojName, flowName,  false);
      if(vecPageNames == null || vecPageNames.size() <= 0)
      {
        System.out.println("Can not get page name(s) for the flow - '" + strScriptName + "'");
        return false;
      }
      else
        return true;
    }
    catch(Exception e)
    {
      System.out.println("Error in getting page name(s) for the flow - '" + strScriptName + "'");
      return false;
    }
  }

  //-----------------------------------------------------------------------------------------------------
  private String getFileNameWithoutExtention(String fileName)
  //-----------------------------------------------------------------------------------------------------
  {
    // Strips everything from the last dot onward. "flow.c" gives "flow", "a.b.c" gives "a.b", and
    // a name with no dot is returned unchanged.
    int index = fileName.lastIndexOf(".");
    if(index == -1)
      return fileName;
    else
      return fileName.substring(0, index);
  }

  //-----------------------------------------------------------------------------------------------------
  public boolean closeFIS(FileInputStream fis){
    // Returns false rather than throwing when close fails, including when fis is null, because the
    // resulting NullPointerException is caught here.
    try{
      fis.close();
      return true;
    }catch(Exception ex) {
      ex.printStackTrace();
    }
    return false;
  }

  //--------------------------------------------------------------------------------------------------------
  public static String getTwoDigitFmt(String val)
  //--------------------------------------------------------------------------------------------------------
  {
    // Pads a single-character value with a leading zero: "7" becomes "07" and "12" stays "12". An
    // empty string becomes "0".
    if(val.length() >= 2)
      return val + "";
    else
      return "0" + val;
  }

  //-----------------------------------------------------------------------------------------------------
  public int modifyIndexFile(String scriptName, String strPageName, String flowName)
  // This method will remove the page from dump/<flow>/index file. Returns 1 if the page is not found, -1 on error.
  //-----------------------------------------------------------------------------------------------------
   {
      // Returns 0 only through writeToFile's result, 1 when no line names the page, and -1 when
      // the file cannot be read or a line does not split as expected.
      debugLog(className, "modifyIndexFile", "", "", "Method Start. ScriptName = " + scriptName + ", strPageName = " + strPageName + " ");
    try
    {
      String strLine = "";
      String strURL = "";
      boolean isPageFound = false;
      int srNumber = 0;
      vecFileData = new Vector();

      // read from the backup copy of the index file
      br = new BufferedReader(new FileReader(strScriptPath + "/" + scriptName + "/" + INDEX_BAK));
      while((strLine = br.readLine()) != null)
      {
        // Comment and blank lines are skipped entirely, so they do not appear in the rewritten
        // index.
        if(strLine.startsWith("/*") || strLine.startsWith("#") || strLine.startsWith("//") || strLine.trim().equals(""))
          continue;

        String field[] = strLine.split(",");
        if (field.length == 5) {
          srNumber = 1;
        }
        // Only the first line whose trimmed second field equals the page name is dropped.
        // A line with fewer than two fields, or fewer than three after the page, throws, and the
        // method returns -1.
        if(!isPageFound && field[1].trim().equals(strPageName)) {
          debugLog(className, "modifyIndexFile", "", "", "Page = " + strPageName + " found in line = "  + strLine );
          isPageFound = true;
          continue;
        }
        if(isPageFound)
        {
          debugLog(className, "modifyIndexFile", "", "", "strLine = " + strLine);

          // Only lines after the deleted page whose third field starts with "/" are renumbered.
          // For example, with "2,Home,..." deleted, "3,Cart,/cart.html,..." becomes
          // "2,Cart,/cart.html,...". Other lines keep their number.
          if(field[2].trim().startsWith("/"))    // decrement the serial number of the pages after the deleted page by 1
          {
            int intTemp = Integer.parseInt(field[0]);
            intTemp--;
            debugLog(className, "modifyIndexFile", "", "", "Going to replace = " + intTemp + 1 + "| with = " + intTemp + "| in line  = " + strLine);
            // replaceFirst replaces the first occurrence of the old serial text, and that
            // occurrence is the leading field.
            strLine = strLine.replaceFirst("" + field[0] + "", "" + intTemp + ""); // update serial number by 1
          }
        }
        vecFileData.addElement(strLine + "\n");
      }
      br.close();
      br = null;
      if(!isPageFound)
      {
        System.out.println("Warning: Page not found in dump/index file.");
        return 1;
      }

      // writing to file
      return (scriptFlowUtils.writeToFile(vecFileData, strScriptPath + "/" + scriptName + "/dump/" + flowName, "index"));
    }
    catch(FileNotFoundException e)
    {
      System.out.println("Error in modifying index file - file not found");
      return -1;
    }
    catch(Exception e)
    {
      System.out.println("Error in modifying index file");
      System.out.println(e);
      return -1;
    }
  }

   //-----------------------------------------------------------------------------------------------------
  public int modifyDumpHeaderFile(String scriptName, String strPageName)
  //-----------------------------------------------------------------------------------------------------
  {
      // Looks up the page's position in url_info.list and uses it as the page number in the header
      // file names. It returns 1 when the page is absent and 0 once renaming has been attempted,
      // whatever renamePageFiles returned.
      debugLog(className, "modifyDumpHeaderFile", "", "", "Method Start.");
    try
    {
      String strLine = "";
      FileInputStream fis = null;
      int count = 1;
      int index = -1;
      boolean isPageFound = false;

      File headerFiles = new File(strScriptPath + "/" + scriptName + "/dump/" + flowName + "/Snapshots");
      index = ScriptUrlBean.getIndexOfPageFormUrlInfoList(strScriptPath + "/" + scriptName + "/dump/" + flowName + "/url_info.list", strPageName);
      debugLog(className, "modifyDumpHeaderFile", "", "", "index = " + index);
      if(index != -1)
        isPageFound = true;

        if(!isPageFound)
        {
          System.out.println("Page not found in header file.");
          return 1;
        }
        renamePageFiles(index, scriptName);
        return 0;    // all went fine
    }
    catch(Exception e)
    {
      System.out.println("Error in modifying header file");
      System.out.println(e);
      return -1;
    }
  }

  //---------------------------------------------------------------------------------------------------------
  private boolean renamePageFiles(int index, String scriptName)
  //---------------------------------------------------------------------------------------------------------
  {
    debugLog(className, "renamePageFiles", "", "", "Method called. index =" + index);
    boolean isRenamed = false;
    File headerFiles = null;
    File destHeaderFiles = null;
    String[] headerFilesName;

    // Uses the flow name without its extension as the dump folder name.
    headerFiles = new File(strScriptPath + "/" + scriptName + "/dump/" + getFileNameWithoutExtention(flowName) + "/headers/");

    if(!headerFiles.exists())
    {
      System.out.println("Script - '" + scriptName + "/dump/" + getFileNameWithoutExtention(flowName) + "/headers/' not exist.");
      return false;
    }else {
      //remove the header file of the deleted page

      boolean isFwkDirectryDeleted = delIndexPage(index, scriptName);
      if(isFwkDirectryDeleted)
        debugLog(className, "renamePageFiles", "", "", "header file deleted for index = " + index);
   }


    // The directory is listed after the deletion, so the loop bound counts the remaining files.
    // For example, with page_1 to page_4 and index 2, page_2 is deleted, three files remain,
    // page_3 becomes page_2 and page_4 becomes page_3, and the loop ends at i = 3.
    headerFilesName = headerFiles.list();
    for(int i=index; i <= headerFilesName.length; i++)   // shift the header files of the following pages down by one
    {
      int j = i + 1;
      destHeaderFiles = new File(strScriptPath + "/" + scriptName + "/dump/" + getFileNameWithoutExtention(flowName) + "/headers/page_" + j +".txt");

      // The shift stops at the first missing successor file, and renaming assumes the files are
      // numbered without gaps from the deleted index upward.
      if(!destHeaderFiles.exists())
      {
        System.out.println("Script - '" + scriptName + "/dump/" + getFileNameWithoutExtention(flowName) + "/headers/page_" + j +".txt' not exist.");
        return false;
      }

      debugLog(className, "renamePageFiles", "", "", "Going to rename " + strScriptPath + "/" + scriptName + "/dump/" + getFileNameWithoutExtention(flowName) + "/headers/page_" + j +".txt" +  " by " + strScriptPath + "/" + scriptName + "/dump/" + getFileNameWithoutExtention(flowName) + "/headers/page_" + i +".txt");
      isRenamed = destHeaderFiles.renameTo(new File(strScriptPath + "/" + scriptName + "/dump/" + getFileNameWithoutExtention(flowName) + "/headers/page_" + i +".txt"));
      if(!isRenamed)
      {
        debugLog(className, "renamePageFiles", "", "", "File cannot be renamed to " + getFileNameWithoutExtention(flowName) + "/headers/page_" + i + ".txt");
        return false;
      }
      debugLog(className, "renamePageFiles", "", "", "File renamed to " + getFileNameWithoutExtention(flowName) + "/headers/page_" + i + ".txt");
    }
    return isRenamed;
  }

  //-----------------------------------------------------------------------------------------------------
  private boolean delIndexPage(int index, String scriptName)
  //-----------------------------------------------------------------------------------------------------
{
    debugLog(className, "delIndexPage", "", "", "Method called.");
    boolean isDeleted = false;
    File delHeaderFile = null;

    // Returns false, and deletes nothing, when page_<index>.txt does not exist.
    delHeaderFile = new File(strScriptPath + "/" + scriptName + "/dump/" + flowName + "/headers/page_" + index + ".txt");

    try
    {
      if(delHeaderFile.delete()) { // delete file
          delHeaderFile = null;
          isDeleted = true;
      }
      return isDeleted;
    }catch (Exception ex)
    {
      debugLog(className, "genIndexPage", "", "", "Exception in deleting stream for files." + ex);
      ex.printStackTrace();
    }
    return false;
}


  //-----------------------------------------------------------------------------------------------------
  public int modifyPagesListFile(String scriptName, String strPageName)
  // This method will regenerate the pagesList.html file
  //-----------------------------------------------------------------------------------------------------
  {
    // Rebuilds pagesList.html from the dump folder instead of editing it. It returns 0 when the
    // page was written, 1 when it was not, and -1 on an exception.
    debugLog(className, "modifyPagesListFile", "", "", "path " + strScriptPath + "/" + scriptName + "/dump" + " scriptName " + scriptName);
    try
    {
      debugLog(className, "modifyPagesListFile", "", "", "path " + strScriptPath + "scriptName " + scriptName);
      int index = 0;
      boolean file_created = false;
      // The second argument is the last "/" segment of the script name; for example,
      // "P1/S1/scripts/Login" gives "Login".
      ScriptPagesHtml htmlContent = new ScriptPagesHtml(strScriptPath + "/" + scriptName + "/dump/" + flowName, scriptName.substring(scriptName.lastIndexOf("/") + 1));

      // The writer is chosen by whether the flow's dump folder has a Snapshots directory.
      if(!(new File(strScriptPath + File.separator + scriptName + File.separator + "dump"+ File.separator + getFileNameWithoutExtention(flowName) + File.separator + "Snapshots").exists()))
        file_created = htmlContent.writeDataToPage();
      else
        file_created = htmlContent.writeDataToNsBrowserPage();

      if(file_created)
        return 0;    // all went fine
      else
      {
        debugLog(className, "modifyPagesListFile", "", "", "dump/Page.html file can not be created");
        return 1;
      }
    }
    catch(Exception e)
    {
      System.out.println("Error in modifying pagesList.html file");
      System.out.println(e);
      e.printStackTrace();
      return -1;
    }
  }

  // -----------------------------------------------------------------------------------------------------
  public int modifyFlowFile(String scriptName, String strPageName, String flowName)
  // This method will remove the page from script/<flow> file. Returns 1 if the page is not found, -1 on error.
  //-----------------------------------------------------------------------------------------------------
   {
      // Returns 1 when no API call names the page, -1 on an exception, and otherwise writeToFile's
      // status for the rewritten flow file.
      debugLog(className, "modifyFlowFile", "", "", "Method Start. strScriptName = " + scriptName + ", strPageName = " + strPageName);
    String strLine = "";
    vecFileData = new Vector();
    vecBeforePage = new Vector();

    Vector vecPagePlusApi = new Vector();
    Vector vecNextPageData = new Vector();
    boolean pageFound = false;
    boolean isPageStarted = false;
    boolean isFirstApi = false;
    String strScriptTypeAndRtsFlag = scriptFlowUtils.getScriptType();

    try
    {
       debugLog(className, "modifyFlowFile", "", "", strScriptPath + "/" + scriptName + "/" + flowName + "." + strScriptTypeAndRtsFlag.toLowerCase());
       br = new BufferedReader(new FileReader(strScriptPath + "/" + scriptName + "/" + flowName + "." + strScriptTypeAndRtsFlag.toLowerCase()));

      while((strLine = br.readLine()) != null)
      {

        // A page starts at a line with an API call whose first argument is the quoted page name.
        // It runs through the first line whose trimmed text ends with ");", so a one-line call
        // both starts and ends it, and every line of it is dropped.
        if(checkForApiWithPage(strLine, strPageName) || isPageStarted == true)
        {
          pageFound = true;
          if(strLine.trim().endsWith(");"))
          {
            debugLog(className, "modifyFlowFile", "", "", "strLine end of page = " + strLine);
            isPageStarted = false;
          }
          else
          {
            debugLog(className, "modifyFlowFile", "", "", "strLine = " + strLine);
            isPageStarted = true;
            pageFound = true;
          }
        }
        else
        {
          // Lines before the page go to vecBeforePage. Lines after it, up to the first API line,
          // go to vecNextPageData. That API line and everything after it go to vecPagePlusApi
          // unchanged.
          if(pageFound == false)
            vecBeforePage.add(strLine  + "\n");
          else if(isPageStarted != true && pageFound != false)
          {
            if(isFirstApi == false && !checkForApi(strLine))
            {
              vecNextPageData.add(strLine + "\n");
              debugLog(className, "modifyFlowFile", "", "", "Method Start.");
            }
            else
            {
              isFirstApi = true;
              vecPagePlusApi.add(strLine + "\n");
            }
          }
        }
      }

      // This call fills vecFileData with the trimmed before-page lines and the non-blank leftovers
      // of vecNextPageData. The untouched remainder is appended after them, which keeps the
      // original order.
      removeStartEndTransaction(vecNextPageData);
      for(int i = 0; i < vecPagePlusApi.size(); i++)
        vecFileData.add((vecPagePlusApi.get(i)).toString());

      br.close();
      br = null;

      if(!pageFound)
      {
        System.out.println("page not found in flow.c file.");
        return 1;
      }

    //writing to file
    return (scriptFlowUtils.writeToFile(vecFileData, strScriptPath + "/" + scriptName + "/", flowName + "." + strScriptTypeAndRtsFlag.toLowerCase()));
  }
  catch(Exception e)
  {
    System.out.println("Error in modifying flow.c file");
    System.out.println(e);
    return -1;
  }
}

  //---------------------------------------------------------------------------------------------------------
  private void removeStartEndTransaction(Vector vecNextPageData)
  //---------------------------------------------------------------------------------------------------------
  {
      // Strips the transaction and think-time lines that belonged to the deleted page from the
      // lines between that page and the next API call. It then assembles the first part of
      // vecFileData.
      debugLog(className, "removeStartEndTransaction", "", "", "Method Start.");

    try{
        debugLog(className, "removeStartEndTransaction", "", "", "vecNextPageData = "+ vecNextPageData);
      int iCnt = vecNextPageData.size();
      int endTrans = -1;
      int thinkTime = -1;
      boolean endTransDone = false;
      boolean thinkTimeDone = false;
      // These positions come from the string form of the whole vector and are taken once, before
      // any removal. They are used only to tell whether the end-transaction or the think-time call
      // comes first.
      int end1 = vecNextPageData.toString().indexOf("ns_end_transaction");
      int think1 = vecNextPageData.toString().indexOf("ns_page_think_time");

      for(int i = 0; i < iCnt; i++)
      {
        String strLine = vecNextPageData.get(i).toString();

        // For example, "ns_end_transaction(Login, NS_AUTO_STATUS);" gives the name "Login", which
        // removeStartTrans then looks for as "ns_start_transaction(Login);".
        if(strLine.contains("ns_end_transaction") && strLine.indexOf(",") > strLine.indexOf("("))
        {
            debugLog(className, "removeStartEndTransaction", "", "", "strLine of end trans = " + strLine);
          String endTransName = strLine.substring(strLine.indexOf("(") + 1, strLine.indexOf(","));
            debugLog(className, "removeStartEndTransaction", "", "", "endTrans = " + endTransName);

          // If no matching start is found, continue skips the think-time and comment checks for
          // this line, so the end call stays in the flow.
          if(removeStartTrans(endTransName))
          {
            endTransDone = true;
            vecNextPageData.remove(strLine);
            iCnt--;
            // Decrementing i and iCnt after a removal makes the loop look at the element that
            // moved into the removed slot.
            i--;
              debugLog(className, "removeStartEndTransaction", "", "", "vecNextPageData = " + vecNextPageData);
          }
          else
            continue;
        }

        if(strLine.contains("ns_page_think_time("))
        {
          thinkTimeDone = true;
            debugLog(className, "removeStartEndTransaction", "", "", "strLine of think time = " + strLine);
          vecNextPageData.remove(strLine);
          iCnt--;
          i--;
        }

        if(strLine.trim().startsWith("//"))
        {
          // A comment line is removed when either call appeared in the data. It is kept when the
          // end-transaction came after the think-time and was removed, or when the think-time came
          // after the end-transaction and was removed.
          if((end1 != -1 || think1 != -1) && (!(end1 > think1 && endTransDone) && !(end1 < think1 && thinkTimeDone)))
          {
            vecNextPageData.remove(strLine);
            iCnt--;
            i--;
          }
        }
      }

    // Trailing comments and blank lines before the page are dropped, so the text left in front of
    // the next page holds no comments that described the deleted page.
    removeCommentsAndBlankLines(vecBeforePage);
    for(int i = 0; i < vecBeforePage.size(); i++)
      vecFileData.add((vecBeforePage.get(i)).toString());
      for(int i = 0; i < vecNextPageData.size(); i++)
      if(!(vecNextPageData.get(i)).toString().trim().equals(""))
        vecFileData.add((vecNextPageData.get(i)).toString());
      
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  //-----------------------------------------------------------------------------------------------------------
  private boolean removeStartTrans(String trName)
  //-----------------------------------------------------------------------------------------------------------
  {
      // Returns true only after removing the matching start line. Comment and blank lines it
      // passes on the way back are removed even when it returns false.
      debugLog(className, "removeStartTrans", "", "", "Method starts");
    try{
      int iCnt = 0;
        debugLog(className, "removeStartTrans", "", "", "vecBeforePage.size() = " + vecBeforePage.size());

      // Scans backward from the last line down to index 1, so index 0 is never examined. It gives
      // up at the first API line, which means only a transaction opened right before the page is
      // removed.
      for(int i = vecBeforePage.size() - 1; i > 0; i--){
        String strLine = vecBeforePage.get(i).toString();
          debugLog(className, "removeStartTrans", "", "", "strLine ofdvdg trans = " + strLine);

        if(strLine.trim().contains("ns_start_transaction(" + trName + ");"))
        {
            debugLog(className, "removeStartTrans", "", "", "strLine of start trans = " + strLine);
          vecBeforePage.remove(i);
          removeCommentsAndBlankLines(vecBeforePage);
          return true;
        }
        if(checkForApi(strLine))
          return false;

        if(strLine.trim().startsWith("//") || strLine.trim().equals(""))
          vecBeforePage.remove(i);
      }
    } catch(Exception e){
      e.printStackTrace();
    }
    return false;
  }

    //----------------------------------------------------------------------------------------------------------
    private void removeCommentsAndBlankLines(Vector vecBeforePage)
    //----------------------------------------------------------------------------------------------------------
    {
        debugLog(className, "removeCommentsAndBlankLines", "", "", "MethodStarts");
        try{
            int iCnt = vecBeforePage.size();
            debugLog(className, "removeCommentsAndBlankLines", "", "", "lineCount = " + iCnt);
            // Removes trailing comment and blank lines and stops at the first other line. Index 0
            // is never removed, so a vector of only comments keeps its first line.
            for(int i = iCnt - 1; i > 0; i--)
            {
                String strLine = vecBeforePage.get(i).toString();
                if (strLine.trim().startsWith("//") || strLine.trim().equals(""))
                {
                    debugLog(className, "removeCommentsAndBlankLines", "", "", "strLine  = " + strLine);
                    vecBeforePage.remove(i);
                }
                else
                    break;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

  //-----------------------------------------------------------------------------------------------------------
  private boolean checkForApi(String strLine)
  //-----------------------------------------------------------------------------------------------------------
  {
      debugLog(className, "checkForApi", "", "", "Method starts");
    try{

        ScriptFlowData scriptFlowData = new ScriptFlowData();
        String[] nsApiList = scriptFlowData.getNsApiList();

        // Returns true as soon as the trimmed line contains any name from the API list, and false
        // after checking the last name. With an empty list the loop does not run and the method
        // returns true.
        for(int i = 0; i < nsApiList.length; i++){
        if(strLine.trim().contains(nsApiList[i]))
            {
                debugLog(className, "checkForApi", "", "", "strLine for api = " + strLine);
                return true;
            }
            if(i + 1 == nsApiList.length)
                return false;
        }
    } catch(Exception e){
      e.printStackTrace();
      return false;
    }
    return true;
  }

  //-----------------------------------------------------------------------------------------------------------
  private boolean checkForApiWithPage(String strLine, String strPageName)
  //-----------------------------------------------------------------------------------------------------------
  {
    debugLog(className, "checkForApiWithPage", "", "", "Method Starts strPgName = " + strPageName);

    try
    {
      ScriptFlowData scriptFlowData = new ScriptFlowData();
      String[] nsApiList = scriptFlowData.getNsApiList();
      for(int i = 0; i < nsApiList.length; i++)
      {
        // Matches the API name followed by an optional single space, then an opening parenthesis
        // and the quoted page name with a comma. For example, <api>("Home", and <api> ("Home",
        // both match page Home.
        if(strLine.trim().contains(nsApiList[i] + " (\"" + strPageName + "\",") || strLine.trim().contains(nsApiList[i] + "(\"" + strPageName + "\","))
        {
          debugLog(className, "checkForApiWithPage", "", "", "strLine for api with page = " + strLine);
          return true;
        }
        if(i + 1 == nsApiList.length)
          return false;
      }
    } catch (Exception e)
    {
      e.printStackTrace();
      return false;
    }

    return true;
  }

  //----------------------------------------------------------------------------------------------------------
  public void creBakFiles(String strScriptName)
  //----------------------------------------------------------------------------------------------------------
  {
    // The flow file backup is required: if it fails, the run exits before any file is changed. The
    // pages-list and index backups are made only when the files exist, and a failure there is only
    // logged.
    String strScriptTypeAndRtsFlag = scriptFlowUtils.getScriptType();
    try
    {
      //to create flow.c.bak file
      if( !rptUtilsBean.copyToFile(strScriptPath + "/" + strScriptName + "/" + flowName + "." + strScriptTypeAndRtsFlag.toLowerCase(), strScriptPath + "/" + strScriptName + "/" + FLOW_BAK) )
      {
         debugLog(className, "creBakFiles", "", "", "Error in creating flow.c.bak file");
        System.out.println("ERROR - page can not be deleted due to file permission");
        System.exit(-1);
      }

      //to create pagesList.html.bak file
      if(isPagesListExist) if(!rptUtilsBean.copyToFile(strScriptPath + "/" + strScriptName + "/dump" + "/" + flowName + "/" + "pagesList.html", strScriptPath + "/" + strScriptName + "/" + PAGES_LIST_BAK))
        debugLog(className, "creBakFiles", "", "", "Error in creating " + PAGES_LIST_BAK);

      //to create index.bak file
      if(isIndexExist) if(!rptUtilsBean.copyToFile(strScriptPath + "/" + strScriptName + "/dump" + "/" + flowName + "/" + "index", strScriptPath + "/" + strScriptName + "/" + INDEX_BAK))
        debugLog(className, "creBakFiles", "", "", "Error in creating " + INDEX_BAK);
    }
    catch(Exception e)
    {
      System.out.println("Error in creating backup files");
      System.exit(-1);
    }
  }

  //----------------------------------------------------------------------------------------------------------
  public void rollback(String strScriptName, int numExitVal)
  //----------------------------------------------------------------------------------------------------------
  {
    debugLog(className, "rollback", "", "", "Method called. Script Name = " + strScriptName + ", numExitVal = " + numExitVal);
    try
    {
      //Overwrite the  original files with backup file.
      rptUtilsBean.copyToFile(strScriptPath + "/" + strScriptName + "/" + FLOW_BAK, strScriptPath + "/" + strScriptName + "/" + flowName + "." + scriptFlowUtils.getScriptType().toLowerCase());

      //delete backup files
      delBakFile(strScriptName);

      System.exit(numExitVal);
    }catch(Exception e){
      System.out.println("Error in rollback");
      System.exit(-1);
    }
  }

  //---------------------------------------------------------------------------------------------------------
  public boolean delBakFile(String strScriptName)
  //---------------------------------------------------------------------------------------------------------
  {
    debugLog(className, "delBakFile", "", "", "Method called. Script Name = " + strScriptName);
    try
    {
      // Closes a reader left open by a failed parse, so that the backup files are released before
      // deletion.
      if(br != null)
        br.close();

      // The results of File.delete are ignored, so backups that were never made do not count as an
      // error.
      File flowBakFile = new File(strScriptPath + "/" + strScriptName + "/" + FLOW_BAK);
      flowBakFile.delete();

      File pagesListBakFile = new File(strScriptPath + "/" + strScriptName + "/" + PAGES_LIST_BAK);
      pagesListBakFile.delete();

      File indexBakFile = new File(strScriptPath + "/" + strScriptName + "/" + INDEX_BAK);
      indexBakFile.delete();

      return true;
    }
    catch(Exception e){
      return false;
    }
  }

  //----------------------------------------------------------------------------------------------------------
  public void modifyFiles(String strScriptName, String origPageName)
  //----------------------------------------------------------------------------------------------------------
  {
      // Records which optional files exist, makes backups, and then changes the files in a fixed
      // order. It always finishes by exiting with status 0 unless an earlier step exits first.
      debugLog(className, "modifyFiles", "", "", "Method called. Script Name = " + strScriptName + ", Orignal Page Name = " + origPageName);

    if(new File(strScriptPath + "/" + strScriptName + "/dump/" + flowName + "/index").exists())
    {
      debugLog(className, "modifyFiles", "", "", "File dump/index found");
      isIndexExist = true;
    }
    else
    {
      isIndexExist = false;
    }

    if(new File(strScriptPath + "/" + strScriptName + "/dump/" + getFileNameWithoutExtention(flowName) + "/pagesList.html").exists())
    {
      debugLog(className, "modifyFiles", "", "", "File dump/pagesList.html found");
      isPagesListExist = true;
    }
    else
    {
      isPagesListExist = false;
    }

    if(ScriptPageUtility.isTreePathExist(strScriptPath + "/" + strScriptName)) {
      debugLog(className, "modifyFiles", "", "", "File .tree.path exist");
      isTreePathExist = true;
    }else {
      isTreePathExist = false;
    }

    // Clears any backups left by an earlier run under the same user name before new copies are
    // made.
    delBakFile(strScriptName);

    //To creBakFiles flow.c.bak, pagesList.html.bak and index.bak temporarily
    creBakFiles(strScriptName);

    //To modify script/flow.c.
    int result;
    // rollback exits, so every step below runs only when the flow rewrite returned 0.
    if((result = modifyFlowFile(strScriptName, origPageName, flowName)) != 0)
      rollback(strScriptName, result); //rollback if script/flow.c can not be modified.

    //To modify script/dump/index.
    if(isIndexExist) if((result = modifyIndexFile(strScriptName, origPageName, flowName)) != 0)
      debugLog(className, "modifyFiles","", "", "File index can not be modified.");

    // Runs whether or not the index exists. It must come before ScriptUrlBean.deletePage, which
    // reports updating the url info list, because it looks up the page's position in
    // url_info.list.
    if((result = modifyDumpHeaderFile(strScriptName, origPageName)) != 0)
      debugLog(className, "modifyDumpHeaderFile","", "", "File dump/header can not be modified.");

    // The status string is compared to "Success" ignoring case, and any other result only prints a
    // warning.
    if((ScriptUrlBean.deletePage(getFileNameWithoutExtention(flowName), workspaceProfilePath, strScriptName, origPageName)).equalsIgnoreCase("Success") )
      System.out.println("updating UrlInfo.list file in dump file is successful for page = " + origPageName);
    else
      System.out.println("Warning: Error in updating UrlInfo.list file in dump file ");

    //To modify script/dump/pagesList.html.
    if(isPagesListExist)   {
      if((result = modifyPagesListFile(strScriptName, origPageName)) != 0)
        debugLog(className, "modifyFiles","", "", "File pagesList.html can not be modified.");
    }

    // The run-logic update happens only when ScriptPageUtility finds a tree path file in the
    // script directory.
    if(isTreePathExist)
      new ScriptPageUtility(debugFlag).modifyRunlogicFile(strScriptPath + "/" + strScriptName, origPageName);

    System.out.println("Page " + origPageName + " have been deleted " + strScriptName + " script");
    System.exit(0);
  }

  /**
   * The user name in each backup name keeps different users' backups apart. For example, user u1
   * gives ".u1.script.flow.bak" in the script directory and "/dump/.u1.index.bak" under its dump
   * folder. With no -u these become ".script.flow.bak" and "/dump/.index.bak".
   */
  void createBakFileNames()
  {
    debugLog(className, "creBakFiles", "", "", "Method called. Script Name = " + strScriptName);

    FLOW_BAK = "." + userName + ".script.flow.bak";
    INDEX_BAK = "/dump/" + "." + userName + ".index.bak";
    PAGES_LIST_BAK = "/dump/" + "." + userName + ".pageList.html.bak";
  }


  public static void main(String args[])
  {
    DeleteFlowPage instanceOfDeleteFlowPage = new DeleteFlowPage();

    // Invalid or missing options end the process inside parseOption, so the calls below run only
    // with the mandatory options set.
    instanceOfDeleteFlowPage.parseOption(args);

    //To create the backup file names.
    instanceOfDeleteFlowPage.createBakFileNames();
    String strScriptName = instanceOfDeleteFlowPage.strScriptName;
    String origPageName = instanceOfDeleteFlowPage.origPageName;

    // The exit status is -1 when validation fails. Otherwise modifyFiles decides the exit status
    // itself.
    if(instanceOfDeleteFlowPage.isValidArgs())
    {
      instanceOfDeleteFlowPage.modifyFiles(strScriptName, origPageName);
    }
    else
      System.exit(-1);
  }
}
