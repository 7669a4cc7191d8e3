package pac1.Bean;

import gnu.getopt.Getopt;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Vector;

/**
 * Splits a flow script in two at the first call of page strPgName. Lines before it stay in the old
 * flow file; the page and everything after go to a new file named newflowName.flowType. The same
 * split is applied to dump/<flow>/url_info.list and the header files, and other dump entries are
 * linked. A failure after backups restores the old files.
 */
public class SplitFlowFile
{
  private  String className = "SplitFlowFile";
  private  String scriptPath = "";
  private  String oldFlowName = "flow";
  private  String strPgName = "";
  private  String newflowName = "";
  /**
   * 1-based position of the split page among the url_info.list "Main" pages. 0 means not found and
   * stops all dump changes.
   */
  private  int pgIndex = 0;
  private  String flowType = "c";
  private  String debugFlag = "off";
  
  /**
   * Set by any failing step. Once true, modifyFile's finally block restores the backups and
   * removes the new script.
   */
  private  boolean rollbackStatus = false;
  
  /**
   * Lines of the old flow up to its function or class declaration. modifyFile fills them and
   * createFlowTemplate reuses them as the new flow's header.
   */
  private Vector <String> flowTemplateDetails = new Vector<String>();
  private  String userName = "appuser";

  /**
   * Empty until createBakFileNames runs; main calls it before modifyFile.
   */
  private String FLOW_BAK = "";
  private String URL_INFO_BAK = "";
  private String PG_LIST_BAK = "";
  private String PG_HTML_BAK = "";
  
  
  
  /**
   * All of -s, -p, -f, -n and -t are required, and -D turns on debug output. Every error path goes
   * through usage, which exits the process, so true comes back only with all five set. False comes
   * back only when an exception is caught.
   */
  private boolean parseOption(String args[])
  {
    try
    {
      boolean isScriptOptionSet = false;
      boolean isPgNameOptionSet = false;
      boolean isOldFlowNameOptionSet = false;
      boolean isNewFlowNameOptionSet = false;
      boolean isTypeOptionSet = false;
      
      String opts = "s:p:f:n:t:D";
      // ':' means argument is mandatory for option
    
      Getopt g = new Getopt(className, args, opts);
    
      int c1;
      while ( (c1 = g.getopt()) != -1) 
      {
        switch (c1) 
        {
          case 's':
          scriptPath = getAndCheckOptArg(isScriptOptionSet, c1, g);
          isScriptOptionSet = true;
          break;

          case 'p':
          strPgName = getAndCheckOptArg(isPgNameOptionSet, c1, g);
          isPgNameOptionSet = true;
          break;
          
          case 'f':
          oldFlowName = getAndCheckOptArg(isOldFlowNameOptionSet, c1, g);
          isOldFlowNameOptionSet = true;
          break;
          
          case 'n':
          newflowName = getAndCheckOptArg(isNewFlowNameOptionSet, c1, g);
          isNewFlowNameOptionSet = true;
          break;

          case 't':
          flowType = getAndCheckOptArg(isTypeOptionSet, c1, g);
          isTypeOptionSet = true;
          break;
          
          case 'D':
          debugFlag = "on";
          debugLog(className, "getAndCheckOptArg", "", "", "Setting the debug on");
          break;
                  
          case '?':
          debugLog(className, "getAndCheckOptArg", "", "", "Invalid option");
          usage("Invalid option " + (char) g.getOptopt() + " option.");
          break;
          
          default: break;
        }
      }
      
      debugLog(className, "getAndCheckOptArg", "", "", "PageNameFormFlowSplit - " + strPgName +
                                                       ", FlowNameToBeSplit - " + oldFlowName + 
                                                       ", NewFlowName - " + newflowName + 
                                                       ", flowType - " + flowType + 
                                                       ", scriptPath - " + scriptPath);      
      if(!isScriptOptionSet || !isPgNameOptionSet || !isOldFlowNameOptionSet || !isNewFlowNameOptionSet || !isTypeOptionSet)
        usage("Mandatory option is missing");      
      return true;
    }
    catch(Exception e)
    {
      debugErrorLog(className, "parseOption", "", "", "Exception in parsing command arguments. - " + e);
      return false;
    }
  }
  
  /**
   * Repeating an option, or giving a value that starts with "-", exits via usage. For example, "-s
   * -p Home" stops on "-p" instead of reading it as the script name.
   */
  private String getAndCheckOptArg (boolean optSet, int c, Getopt g)
  {
    debugLog(className, "getAndCheckOptArg", "", "", "Method called. opt = " + c);
    String optArg = null;
  
    if (optSet == true)
      usage("Duplicate " + (char) c + " option.");
    optArg = g.getOptarg();
    if ((optArg == null) || optArg.startsWith("-"))
      usage("Invalid option argument - " + optArg + ", for option " + (char) c);
    debugLog(className, "getAndCheckOptArg", "", "", "Argument for option " + c + " is " + optArg);
    return optArg;
  }
  
  /**
   * Writes the optional new-flow header, then the given lines, then closing text. For java and js
   * the old flow (addTemplate false) gets "return status;" and "}" to end execute, since its tail
   * went to the new flow.
   */
  private boolean createFile(String filePath, Vector<String> vecContant, boolean addTemplate, String flowName)
  {
    debugLog(className, "createFile", "", "", "Method called. FilePath - " + filePath);
    BufferedWriter  bwr = null;
    try
    {
      //Write contents of StringBuffer to a file
      bwr = new BufferedWriter(new FileWriter(new File(filePath)));
      
      StringBuffer sbConntents = new StringBuffer();
      
      if(addTemplate)
      {
        sbConntents.append(createFlowTemplate(flowName));
      }
      
      for(int i=0; i < vecContant.size(); i++)
      {
        //create string of lines to add last in file
        sbConntents.append(vecContant.get(i) + "\n");
      }

      if(flowType.equals("java") ||flowType.equals("js"))
      {
        if(!addTemplate)
        {
          sbConntents.append("        return status;\n");
          sbConntents.append("    }\n");
        }
      }
    
      // With a non-empty flowName a "}" is added unless the last line already is one. An empty
      // vecContant then gives index -1, the get throws, and the method returns false. The url_info
      // lists pass "", so the check is skipped and empty lists are still written.
      int lastIndex = vecContant.size() - 1;
      //for adding this last line in file - '}' described below.
      if(!flowName.equals("") && !vecContant.get(lastIndex).trim().equals("}"))
        sbConntents.append("}\n");

     
      //Writing into file.
      bwr.write(sbConntents.toString());
      bwr.close();

      return true;
    }
    catch(Exception e)
    {
      try
      {
        if(bwr != null)
          bwr.close();
      }
      catch (IOException e1)
      {
        debugErrorLog(className, "createFile", "", "", "Exception in creating file - " + e1);
      }
      debugErrorLog(className, "createFile", "", "", "Exception in creating file - " + e);
      return false;
    }
  }
  
  /**
   * Rebuilds the old flow's header for the new flow: the name, author and date lines are replaced
   * and the declaration is renamed. For java, a template ending in "public class Flow1", "    {",
   * "        int status = 0;" becomes "public class Flow2", "{", the execute signature, "    {"
   * and the status line.
   */
  private String createFlowTemplate(String flowName)
  {
    debugLog(className, "createFlowTemplate", "", "", "Method Called.");
    
    StringBuffer sbFlowTemplate = null;
    
    try
    {
      sbFlowTemplate = new StringBuffer();
      
      for(int i=0; i < flowTemplateDetails.size(); i++)
      {
        if(flowTemplateDetails.get(i).trim().startsWith("Name:"))
          sbFlowTemplate.append("    Name:" + flowName + "\n");
        else if(flowTemplateDetails.get(i).trim().startsWith("Recorded By"))
          sbFlowTemplate.append("    Splitted By:" + userName + "\n");
        else if(flowTemplateDetails.get(i).trim().startsWith("Date of recording"))
          sbFlowTemplate.append("    Date of splitting:" + getDateTime() + "\n");
        else if(flowTemplateDetails.get(i).trim().startsWith("void"))
        {
          // No newline here, so the "{" entry that modifyFile adds after the void line lands on
          // the same line, giving "void Flow2(){".
          sbFlowTemplate.append("void " + newflowName + "()");
        }
        else if(flowTemplateDetails.get(i).trim().startsWith("public class"))
        {
          // This is a plain substring replace of every occurrence in the line. With old flow
          // "Flow1.java" and -n Flow2, "public class Flow1 extends Base" becomes "public class
          // Flow2 extends Base".
          String str = flowTemplateDetails.get(i).replace(getFileNameWithoutExtention(oldFlowName), newflowName);
          sbFlowTemplate.append(str + "\n");
          sbFlowTemplate.append("{" + "\n");
          sbFlowTemplate.append("    public int execute(NSApi nsApi) throws Exception" + "\n");
        }
        else if(flowTemplateDetails.get(i).trim().startsWith("export class"))
        {
          String str = flowTemplateDetails.get(i).replace(getFileNameWithoutExtention(oldFlowName), newflowName);
          sbFlowTemplate.append(str + "\n");
          sbFlowTemplate.append("    async execute(nsApi)" + "\n");
        }
        else if(true)
          sbFlowTemplate.append(flowTemplateDetails.get(i) + "\n");
      }
    }
    catch(Exception e)
    {
      debugErrorLog(className, "createFlowTemplate", "", "", "Exception in creating flow template. " + e);
    }
    // On an exception, the header built so far is still returned.
    return sbFlowTemplate.toString();
  }
  
  /**
   * Returns the lines without line terminators, or null when the file is missing or reading fails.
   */
  private Vector <String> readFile(String filePath)
  {
    debugLog(className, "readFile", "", "", "Method Called. filePath - " + filePath);
    
    try
    {
      Vector <String> vecFileContents = new Vector<String>();
      String line = "";
      
      File ftemp = new File(filePath);

      if (!ftemp.exists())
      {
        debugErrorLog(className, "readFile", "", "", "Error: File does not exists - " + filePath);
        return null;
      }
      
      BufferedReader bReader = new BufferedReader(new InputStreamReader(new FileInputStream(ftemp)));
      
      while ((line = bReader.readLine()) != null)
      {
        vecFileContents.add(line);
      }
      bReader.close();
      
      return vecFileContents;
    }
    catch(Exception e)
    {
      debugErrorLog(className, "readFile", "", "", "Exception in read file - " + e);
      return null;
    }
  }
  
  /**
   * Returns two lists: the url_info lines before the line starting with "strPgName|", and that
   * line with all lines after it. Also sets pgIndex. Any exception, such as a short line or a
   * non-numeric third field, gives null.
   */
  private ArrayList <Vector <String>> parseUrl_info_list(String filePath)
  {
    debugLog(className, "parseUrl_info_list", "", "", "method called. Filepath - " + filePath);
    
    ArrayList <Vector <String>> payLoad = null; 
    try
    {
      File f = new File(filePath);
     
      if(!f.exists())
      {
        debugLog(className, "parseUrl_info_list", "", "", "Error : File does not exists. File path -" + filePath);
        return null;
      }

      Vector <String> vecLines = readFile(filePath);
      Vector <String> vecFileContents = new Vector<String>();
      Vector <String> vecFileContentsForNewScript = new Vector<String>();
      
      boolean isPageFound = false;
      boolean isPgIndexFound = false;
      int i=0;
      int pgCount = 0;
      // The trailing "|" keeps a page named "Home" from matching a line for "Home2".
      String pgNameAppendedWithPipe = strPgName + "|";
      for(i=0; i < vecLines.size(); i++)
      {
        if(vecLines.get(i).trim().startsWith(pgNameAppendedWithPipe))
          isPageFound = true;
        
        // A line starting with "#" within the first two lines is a header and is copied into both
        // lists. Later "#" lines are split like any other line.
        if(!vecLines.get(i).trim().startsWith("#") || (i > 1))
        {
          if(!isPageFound)
            vecFileContents.add(vecLines.get(i));
          else
            vecFileContentsForNewScript.add(vecLines.get(i));

          if(!isPgIndexFound && !vecLines.get(i).trim().startsWith("#") && vecLines.get(i).trim().length() != 0)
          {
            String[] fieldValArr = rptUtilsBean.split(vecLines.get(i).trim(), "|");
            
            debugLog(className, "parseUrl_info_list", "", "", "page name in file = " + fieldValArr[0] + ", pagename need to match = " + strPgName);
            // Only lines whose second field is "Main" and third field is 0 are counted. If the
            // page's line is the third such line, pgIndex becomes 3 and header page_3.txt onward
            // is moved.
            if(Integer.parseInt(fieldValArr[2]) == 0 && fieldValArr[1].equals("Main"))
            {
              pgCount++;
              if(fieldValArr[0].equals(strPgName))
              {
                debugLog(className, "parseUrl_info_list", "", "", "Page = " + strPgName + " found in line = " + vecLines.get(i));
                pgIndex = pgCount; // This is page index
                isPgIndexFound = true;
              }
            }
          }
        }
        else
        {
          vecFileContents.add(vecLines.get(i));
          vecFileContentsForNewScript.add(vecLines.get(i));
        }
      }
      
      payLoad = new ArrayList <Vector <String>>();
      payLoad.add(vecFileContents);
      payLoad.add(vecFileContentsForNewScript);
      
      return payLoad;
    }
    catch(Exception e)
    {
      debugErrorLog(className, "parseUrl_info_list", "", "", "Exception in parsing urlInfo file - " + e);
      return payLoad;
    }
  }
  
  /**
   * Returns false both when the file is absent and when the delete fails, so a missing flow file
   * counts as an error at the first call.
   */
  private boolean deleteExistingFile(String fileName)
  {
    debugLog(className, "deleteExistingFile", "", "", "Method called for file - " + fileName);
    File file = new File(fileName);

    if (!file.exists()) 
    {             
      return false;
    }
    else 
    {
      boolean bsuccess = file.delete();
      return bsuccess;
    }
  }
  
  /**
   * Order matters: parse, collect the header, back up, rewrite the old flow, write the new one,
   * then change the dump. Returning early after the scripts are written keeps the split without
   * rollback. The finally block always removes the backups.
   */
  private void modifyFile() 
  {
    debugLog(className, "modifyFiles", "", "", "Method called. FlowType - " + flowType);
    try
    {
      String sCmd = "";
      
      String oldFlowPath = scriptPath + "/" + oldFlowName;
      // The new flow must not replace a script that is already there.
      String newFlowPath = scriptPath + "/" + newflowName + "." + flowType;
      if(new File(newFlowPath).exists())
      {
        debugErrorLog(className, "modifyFiles", "", "", "Error: File already exists - " + newFlowPath);
        return;
      }
      ArrayList<Vector<String>> arrVecContents = new ArrayList<Vector<String>>();
      // Only "c", "java" and "js" fill arrVecContents. Any other type leaves it empty, so the
      // get(0) below throws and everything rolls back.
      if(flowType.equals("c"))
      {
        arrVecContents = parseFlowFile(oldFlowPath);  
        
        for(int i=0; i < arrVecContents.get(0).size(); i++)
        {
          // The template is the old part up to and including the "void <base>()" line, plus "{".
          // For example, flow "flow.c" looks for "void flow()".
          if(arrVecContents.get(0).get(i).trim().startsWith("void " + getFileNameWithoutExtention(oldFlowName) + "()"))
          {
            // adding '{' as last line of template.
            flowTemplateDetails.add(arrVecContents.get(0).get(i));
            flowTemplateDetails.add("{");
            break;
          }
          flowTemplateDetails.add(arrVecContents.get(0).get(i));
        }
      }
      else if(flowType.equals("java"))
      {
        arrVecContents = parseFlowFileForJava(oldFlowPath);
        
        for(int i=0; i < arrVecContents.get(0).size(); i++)
        {
          if(arrVecContents.get(0).get(i).trim().startsWith("public class " + getFileNameWithoutExtention(oldFlowName)))
          {
            // adding '{' as last line of template.
            flowTemplateDetails.add(arrVecContents.get(0).get(i));
            flowTemplateDetails.add("    {");
            flowTemplateDetails.add("        int status = 0;\n");
            break;
          }
          flowTemplateDetails.add(arrVecContents.get(0).get(i));
        }
      }
      else if(flowType.equals("js"))
      {
        arrVecContents = parseFlowFileForJava(oldFlowPath);
        
        for(int i=0; i < arrVecContents.get(0).size(); i++)
        {
          if(arrVecContents.get(0).get(i).trim().startsWith("export class " + getFileNameWithoutExtention(oldFlowName)))
          {
            // adding '{' as last line of template.
            flowTemplateDetails.add(arrVecContents.get(0).get(i));
            flowTemplateDetails.add("    {");
            flowTemplateDetails.add("        let status = 0;\n");
            break;
          }
          flowTemplateDetails.add(arrVecContents.get(0).get(i));
        }
      }
      
      if(arrVecContents.get(0).get(arrVecContents.get(0).size() - 1).trim().startsWith("//"))
      {
        // to add comment line, after split page comment will be move to new flow.
        arrVecContents.get(1).add(0, arrVecContents.get(0).get((arrVecContents.get(0)).size() - 1 ));
        // removing this comment from old script.
        arrVecContents.get(0).remove(arrVecContents.get(0).size() - 1);
      }
      
      // created back up files before updating.
      // Keeping name of backup file same for all, One addvantage is that to delete files at the end.
      creBakFiles(scriptPath, "FLOW");
      // Nothing has been changed yet when this backup cannot be made, so the old flow is left as it is.
      if(rollbackStatus)
      {
        debugErrorLog(className, "modifyFiles", "", "", "Error in creating backup of - " + oldFlowPath);
        rollbackStatus = false;
        return;
      }
      
      if(!deleteExistingFile(oldFlowPath))
      {
        debugErrorLog(className, "modifyFiles", "", "", "Error in deleting file - " + oldFlowPath);
        rollbackStatus = true;
        return;
      }
      
      if(!createFile(scriptPath + "/" + oldFlowName, arrVecContents.get(0), false, oldFlowName))
      {
        debugErrorLog(className, "modifyFiles", "", "", "Error in creating file - " + scriptPath + "/" + oldFlowName);
        rollbackStatus = true;
        return;
      }
      
      // For example, -n Flow2 -t java writes scriptPath/Flow2.java.
      if(!createFile(scriptPath + "/" + newflowName + "." + flowType, arrVecContents.get(1), true, newflowName))
      {
        debugErrorLog(className, "modifyFiles", "", "", "Error in creating file - " + scriptPath + "/" + newflowName + "." + flowType);
        rollbackStatus = true;
        return;
      }
      
      String dumpPath = scriptPath + "/dump/"; 
      // The dump folder uses the base name: "flow.c" gives dump/flow/url_info.list.
      String urlInfoListFile = dumpPath + getFileNameWithoutExtention(oldFlowName) + "/url_info.list";
      
      File f = new File(dumpPath + getFileNameWithoutExtention(oldFlowName));
      // Without a dump folder the split ends here with only the scripts changed; this is not a
      // failure.
      if(!f.exists())
      {
        debugLog(className, "modifyFiles", "", "", "dump is not does not exists for " + oldFlowName + ".");
        return;
      }
      
      if(new File(urlInfoListFile).exists())
      {
        ArrayList <Vector<String>> arrURLInfoListVecs = parseUrl_info_list(urlInfoListFile);

        
        // Page not found in url_info.list: nothing in the dump is changed, but the scripts stay
        // split.
        if(pgIndex == 0)
        {
          debugLog(className, "modifyFiles", "", "", "Page index from which pages are to move in new flow is not found.");
          return; 
        }
        
        creBakFiles(dumpPath + getFileNameWithoutExtention(oldFlowName), "URL_INFO");
        
        // The old list is rewritten only when the delete succeeded. Otherwise it is left as is,
        // without rollback.
        if(deleteExistingFile(urlInfoListFile))
        {
          if(!createFile(urlInfoListFile, arrURLInfoListVecs.get(0), false, ""))
          {
            debugErrorLog(className, "modifyFiles", "", "", "Error in creating file - " + urlInfoListFile);
            rollbackStatus = true;
            return;
          }
        }
        
        // mkdirs returns false when the folder already exists. The new list is then not written
        // and no rollback follows.
        if(new File(dumpPath + newflowName).mkdirs())
      {
        if(!createFile(dumpPath + newflowName + "/url_info.list", arrURLInfoListVecs.get(1), false, ""))
        {
          debugErrorLog(className, "modifyFiles", "", "", "Error in creating file - " + dumpPath + newflowName + "/url_info.list");
          rollbackStatus = true;
          return;
        }     
      }
      }
      /// *********** pagelist_html related changes  ************////
      if (new File(dumpPath + getFileNameWithoutExtention(oldFlowName) + "/pagesList.html").exists())
          creBakFiles(dumpPath + getFileNameWithoutExtention(oldFlowName), "PG_LIST");
      if (new File(dumpPath + getFileNameWithoutExtention(oldFlowName) + "/pages.html").exists())
          creBakFiles(dumpPath + getFileNameWithoutExtention(oldFlowName), "PG_HTML");
      
      
      /// *********** header related changes  ************////
      String headersFilePath = dumpPath + getFileNameWithoutExtention(oldFlowName)+ "/headers";
      File headersFileDir = new File(headersFilePath);
      if(!headersFileDir.exists())
      {
        debugLog(className, "modifyFiles", "", "", "headers file does not exists.");
        return;
      }
      
      // Also fails, and rolls back, when the new headers folder already exists.
      if(!(new File(dumpPath + newflowName + "/headers").mkdirs()))
      {
        debugErrorLog(className, "modifyFiles", "", "", "Error: Unable to create dir - " + dumpPath + newflowName + "/headers");
        rollbackStatus = true;
        return;
      }
      CmdExec cmdExec = new CmdExec();

      File[] headerfiles = headersFileDir.listFiles(); 
      // Header files are addressed by position as page_N.txt, with N counted from 1 up to the
      // number of entries in the folder. Files from pgIndex on are moved and renumbered from 1:
      // with pgIndex 3 and five files, page_3 to page_5 become page_1 to page_3 in the new dump.
      for(int i=0,j=0; i < headerfiles.length; i++)
      {
        if((i+1) >= pgIndex)
        {
          j++;
          sCmd = headersFilePath + "/page_" + (i+1) + ".txt  " + dumpPath + newflowName + "/headers/page_" + j + ".txt";
          cmdExec.getResultByCommand("mv", sCmd, 1, "appuser", "appuser");
        }
      }

      // Removing old pageHtml page and list page as after script update these will be created again.
      if (!new File(dumpPath + getFileNameWithoutExtention(oldFlowName) + "/pagesList.html").exists() || !new File(dumpPath + getFileNameWithoutExtention(oldFlowName) + "/pages.html").exists()) 
      {
        debugLog(className, "modifyFiles", "", "", "pagesList.html / pages.html  file does not exists.");
        return;
      }
      
      // Every remaining entry of the old dump is linked into the new dump so both flows share it.
      // Excluded are headers, url_info.list, the two html pages and names containing ".bak"; the
      // two html pages are deleted here.
      File[] bgFiles = new File(dumpPath + getFileNameWithoutExtention(oldFlowName)).listFiles(); 
      for(int i=0; i < bgFiles.length; i++)
      {
        String fileName = bgFiles[i].getName();
        //removing bk, headers, pagesList.html , url_info.list and *.bk files. 
        //Symbolic link will be created for remaining content which are background files/stats.
        if(fileName.equals("headers") || fileName.equals("url_info.list") ||fileName.equals("pages.html") || fileName.equals("pagesList.html") || fileName.contains(".bak"))
        {  
           if(fileName.equals("pages.html") || fileName.equals("pagesList.html"))
                bgFiles[i].delete();
             continue;
        }
        
        //Create symbolic links of each dir to other script, these are store data of stats.
        sCmd =  dumpPath + getFileNameWithoutExtention(oldFlowName) + "/" + fileName + "/ " + dumpPath + newflowName + "/";
        cmdExec.getResultByCommand("ln", "-s " + sCmd, 1, "appuser", "appuser");
      }
      
      
      //createHtml for backgorund Flow....
      if (new File(dumpPath + getFileNameWithoutExtention(oldFlowName) + "/" + PG_LIST_BAK).exists()) 
      {
        sCmd = dumpPath + File.separator + getFileNameWithoutExtention(oldFlowName) + File.separator ;
  
        ScriptPagesHtml scriptPgHtml = new ScriptPagesHtml(sCmd,"");
        scriptPgHtml.writeDataToNsBrowserPage();

        sCmd = dumpPath + File.separator + newflowName + File.separator ;
        
        ScriptPagesHtml newscriptPgHtml = new ScriptPagesHtml(sCmd,"");
        newscriptPgHtml.writeDataToNsBrowserPage();
      }
    }
    catch(Exception e)
    {
      debugErrorLog(className, "modifyFiles", "", "", "Exception in splitting flow file - " + e);
      rollbackStatus = true; 
    }
    finally
    {
      debugLog(className, "modifyFiles", "", "", "In finally block.");
      // Restores the flow and dump files from their backups, moves header files back and deletes
      // the new script. The backups are deleted afterwards by delBakFile.
      if(rollbackStatus)
      {
        // rollback old files
        rollbackFiles();
        //move pg to headers here
        mvPgToHeaderNdelDump();
        
        //delete new srcipt created
        File f1 = new File(scriptPath + "/" + newflowName + "." + flowType);
        if(f1.exists())
          f1.delete();
      }
      delBakFile();
    }
  }
  
  /*
   * 1. find pgs.
   * 2. parse txn in flow and place the txn which is started before specifed pg and end after that pg to new flow. 
   */
  private ArrayList <Vector <String>> parseFlowFile(String filePath)
  {
    // Splits at the first ns_web_url call for strPgName, written with or without a space before
    // the parenthesis. Lines are compared after trim, so indentation does not matter. Index 0
    // holds the old part and index 1 the new part; null is returned on any exception.
    debugLog(className, "parseFlowFile", "", "", "Method called.");
    ArrayList <Vector <String>> payLoad = null; 
    
    try
    {
      boolean isPgFound = false;
      int itxnIndex = 0;
      String secondTxnLine = "";
      ArrayList<String> arrFileLines = new ArrayList <String> ();
      Vector <String> vecOpenTxns = new Vector<String> ();
      Vector <String> vecFileLines = readFile(filePath);
      
      Vector <String> vecFileContents = new Vector<String>();
      Vector <String> vaFileContentsForNewScript = new Vector<String>();
      
      for(int i=0; i < vecFileLines.size(); i++)
      {
        //txn's pair created in order to find txns which is started at other pages but end in pgName specified and thus move these to new script in split.
        if(vecFileLines.get(i).trim().startsWith("ns_start_transaction"))
        {
          vecOpenTxns.add(vecFileLines.get(i));
        }
        //isPgFound = false --> In case more than one pg url is there with same name. First pg url will be parsed.
        if((vecFileLines.get(i).trim().startsWith("ns_web_url (\"" + strPgName + "\"") || vecFileLines.get(i).trim().startsWith("ns_web_url(\"" + strPgName + "\"")) && !isPgFound)
        {
          //adding the line just before the pg line to new script.
          vaFileContentsForNewScript.add(vecFileLines.elementAt(i-1));
          
          // The line just before the page call is copied to the new script above and also stays in
          // the old part. It is dropped from the old part only when it starts a transaction, so
          // that transaction opens only in the new flow. A page call on the very first line has no
          // previous line, throws, and the whole parse returns null.
          if(vecFileContents.lastElement().trim().startsWith("ns_start_transaction"))
          {
            //removing last the tnx line record as it is desired to be moved to new script. 
            vecFileContents.remove(vecFileContents.size() - 1);
          }
          isPgFound = true;
        }
        // Ends are paired with the most recently opened start, like a stack: start A, start B,
        // end, end gives pairs B and A. An end with no open start reads index 0 of an empty
        // vector, which throws and makes the whole parse return null.
        if(vecFileLines.get(i).trim().startsWith("ns_end_transaction"))
        {
          if(vecOpenTxns.size() > 0)
          {
            itxnIndex = vecOpenTxns.size() - 1;
          }
          else
            itxnIndex = vecOpenTxns.size();
          //txn can be continued, but that diff txn is considered below.
          arrFileLines.add(vecOpenTxns.get(itxnIndex) + "|" + vecFileLines.get(i));
          //Getting last startTxn pair with respective endTxn
          vecOpenTxns.remove(itxnIndex);
        }
        //Lines before pg line.
        if(!isPgFound)
          vecFileContents.add(vecFileLines.get(i));
        else
          //Lines after pg line including new line of ns_web_url/ns_page_think_time begig with pg.
          vaFileContentsForNewScript.add(vecFileLines.get(i));
      }
      
      
      // Finds the first transaction that starts in the old part but ends in the new part, that is,
      // one left open across the split. Its end line is put back into the old part just before
      // that part's last line and removed from the new part. Pairs are joined and split on "|", so
      // the lines must not contain it.
      for(int i=0; i < arrFileLines.size(); i++)
      {
        String[] fieldValArr = arrFileLines.get(i).split("\\|");
        
        if(vecFileContents.contains(fieldValArr[0]) && !vecFileContents.contains(fieldValArr[1]))
        {
          // Need to move respective txn which is just above the pg line.
          secondTxnLine = fieldValArr[1];
          break;// break because in between more txn can started and not ended in given pg.
        }
      }

      // Moving the end txn line of that pair back to the old flow, just before its last line.
      if(vaFileContentsForNewScript.contains(secondTxnLine) & !secondTxnLine.equals(""))
      {
        vecFileContents.add(vecFileContents.size() - 1, secondTxnLine);
        vaFileContentsForNewScript.remove(secondTxnLine);
      }
      
      //**************************************
      //Moving comments. What : Moving comments which are placed just before the page in which script is to be split. 
      //                  -- Moving comments till );
      
      // Why removing at last than removing line by line ?
      // Reason: as comments can be put anywhere, so may logic break. Like: nsApi.ns_think_time (10);
      //          comment
      //              Page_1();
      
      //**************************************
      for(int i= vecFileContents.size() - 1; i > 0; i--)
      {
        // Walking back from the end, "//" lines after the last line ending in ");" move to the top
        // of the new part in their original order. Line 0 is never checked.
        if(vecFileContents.get(i).trim().endsWith(");"))
          break;
        
        if(vecFileContents.get(i).trim().startsWith("//"))
        {
          vaFileContentsForNewScript.add(0, vecFileContents.get(i));
          vecFileContents.remove(i);
        }
      }

      payLoad = new ArrayList <Vector <String>>();
      payLoad.add(vecFileContents);
      payLoad.add(vaFileContentsForNewScript);

      return payLoad;
    }
    catch(Exception e)
    {
      debugErrorLog(className, "parseFlowFile", "", "", "Exception in parsing flow file - " + e);
    }
    
    return payLoad;
  }

  private ArrayList <Vector <String>> parseFlowFileForJava(String filePath)
  {
    // Same split as parseFlowFile, but it matches "nsApi." calls anywhere in a line, so a call
    // such as status = nsApi.ns_web_url("Home"... is found too.
    debugLog(className, "parseFlowFileForJava", "", "", "Method called.");
    ArrayList <Vector <String>> payLoad = null; 
    
    try
    {
      boolean isPgFound = false;
      int itxnIndex = 0;
      String secondTxnLine = "";
      ArrayList<String> arrFileLines = new ArrayList <String> ();
      Vector <String> vecOpenTxns = new Vector<String> ();
      
      Vector <String> vecFileLines = readFile(filePath);
      Vector <String> vecFileContents = new Vector<String>();
      Vector <String> vaFileContentsForNewScript = new Vector<String>();
      
      for(int i=0; i < vecFileLines.size(); i++)
      {
        //txns' pair created in order to find txns which is started at other pages but end in pgName specified and thus move these to new script in split.
        if(vecFileLines.get(i).trim().contains("nsApi.ns_start_transaction"))
        {
          vecOpenTxns.add(vecFileLines.get(i));
        }
        //isPgFound = false --> In case more than one pg url is there with same name. First pg url will be parsed.
        if((vecFileLines.get(i).trim().contains("nsApi.ns_web_url (\"" + strPgName + "\"") || vecFileLines.get(i).trim().contains("nsApi.ns_web_url(\"" + strPgName + "\"")) && !isPgFound)
        {
          //adding the line just before the pg line to new script.
          vaFileContentsForNewScript.add(vecFileLines.elementAt(i-1));
          
          if(vecFileContents.lastElement().trim().contains("nsApi.ns_start_transaction"))
          {
            //removing last the txn line record as it is desired to be moved to new script. 
            vecFileContents.remove(vecFileContents.size() - 1);
          }
          isPgFound = true;
        }
        if(vecFileLines.get(i).trim().contains("nsApi.ns_end_transaction"))
        {
          if(vecOpenTxns.size() > 0)
          {
            itxnIndex = vecOpenTxns.size() - 1;
          }
          else
            itxnIndex = vecOpenTxns.size();
          //txn can be continued, but that diff txn is considered below.
          arrFileLines.add(vecOpenTxns.get(itxnIndex) + "|" + vecFileLines.get(i));
          //Getting last startTxn pair with respective endTxn
          vecOpenTxns.remove(itxnIndex);
        }
        //Lines before pg line.
        if(!isPgFound)
          vecFileContents.add(vecFileLines.get(i));
        else
          //Lines after pg line including new line of ns_web_url/ns_page_think_time begig with pg.
          vaFileContentsForNewScript.add(vecFileLines.get(i));
      }
      
      
      for(int i=0; i < arrFileLines.size(); i++)
      {
        String[] fieldValArr = arrFileLines.get(i).split("\\|");
        
        if(vecFileContents.contains(fieldValArr[0]) && !vecFileContents.contains(fieldValArr[1]))
        {
          // Need to move respective txn which is just above the pg line.
          secondTxnLine = fieldValArr[1];
          break;// break ferom loop as only one pair is need to move.
        }
      }

      // Moving the end txn line of that pair back to the old flow, just before its last line.
      if(vaFileContentsForNewScript.contains(secondTxnLine) & !secondTxnLine.equals(""))
      {
        vecFileContents.add(vecFileContents.size() - 1, secondTxnLine);
        vaFileContentsForNewScript.remove(secondTxnLine);
      }

      
      //**************************************
      //Moving comments only. 
      
      
      // Why removing at last than removing line by line ?
      // Reason: as comments can be put anywhere, so may logic break. Like: nsApi.ns_think_time (10);
      //          comment
      //              Page_1();
      //**************************************
      for(int i= vecFileContents.size() - 1; i > 0; i--)
      {
        //end of ns_web_url.
        if(vecFileContents.get(i).trim().endsWith(");"))
          break;
        
        if(vecFileContents.get(i).trim().startsWith("//"))
        {
          vaFileContentsForNewScript.add(0, vecFileContents.get(i));
          vecFileContents.remove(i);
        }
      }

      payLoad = new ArrayList <Vector <String>>();
      payLoad.add(vecFileContents);
      payLoad.add(vaFileContentsForNewScript);

      return payLoad;
    }
    catch(Exception e)
    {
      debugErrorLog(className, "parseFlowFileForJava", "", "", "Exception in parsing flow file - " + e);
    }
    
    return payLoad;
  }
  
  /**
   * Copies the named file to its hidden backup in the same folder; a missing source is skipped
   * without error. A failed copy only sets rollbackStatus, so the caller goes on and the restore
   * happens in modifyFile's finally.
   */
  public void creBakFiles(String filePath, String fileType)
  {
    debugLog(className, "creBakFiles", "", "", "Method called for filetype - " + fileType);
    try
    {
      String destFilePath = "";
      String srcFilePath = "";
      
      if(fileType.equals("FLOW"))
      {
        destFilePath = filePath + "/" + FLOW_BAK;
        srcFilePath = filePath + "/" + oldFlowName;
      }
      else if(fileType.equals("PG_LIST"))
      {
        destFilePath = filePath + "/" + PG_LIST_BAK;
        srcFilePath = filePath + "/pagesList.html";
      }
      else if(fileType.equals("PG_HTML"))
      {
        destFilePath = filePath + "/" + PG_HTML_BAK;
        srcFilePath = filePath + "/pages.html";
      }
      else if(fileType.equals("URL_INFO"))
      {
        destFilePath = filePath + "/" + URL_INFO_BAK;
        srcFilePath = filePath + "/url_info.list";
      }
      
      File file = new File(srcFilePath);
      if(!file.exists())
      {
        //when some file for script is not present then it may be for older one or may be as per user.
        return;
      }
        
      if(!rptUtilsBean.copyToFile(srcFilePath, destFilePath))
      {
        debugErrorLog(className, "creBakFiles", "", "", "Error in creating backup file, fileType - " + fileType);
        rollbackStatus = true;
      }
    }
    catch(Exception e)
    {
      rollbackStatus = true;
      debugErrorLog(className, "creBakFiles", "", "", "Exception in creating backup for file, for file type - " + fileType + 
                                                      "Exception - " + e);
    }
  }
  
  private void rollbackFiles()
  {
    debugLog(className, "rollbackFiles", "", "", "Method called.");
    
    try
    {
      //back from .bak file
      rptUtilsBean.copyToFile(scriptPath + "/" + FLOW_BAK, scriptPath + "/" + oldFlowName);
      rptUtilsBean.copyToFile(scriptPath + "/dump/" + getFileNameWithoutExtention(oldFlowName) + "/" + URL_INFO_BAK, scriptPath + "/dump/" + getFileNameWithoutExtention(oldFlowName) + "/url_info.list");
      rptUtilsBean.copyToFile(scriptPath + "/dump/" + getFileNameWithoutExtention(oldFlowName) + "/" + PG_LIST_BAK, scriptPath + "/dump/" + getFileNameWithoutExtention(oldFlowName) + "/pagesList.html");
      rptUtilsBean.copyToFile(scriptPath + "/dump/" + getFileNameWithoutExtention(oldFlowName) + "/" + PG_HTML_BAK, scriptPath + "/dump/" + getFileNameWithoutExtention(oldFlowName) + "/pages.html");
    }
    catch(Exception e)
    {
      debugErrorLog(className, "rollbackFiles", "", "", "Exception in rollback files - " + e);
    }
  }
  
  /**
   * For example, userName "appuser" gives ".appuser.script.flow.bak". Must run before modifyFile.
   */
  private void createBakFileNames()
  {
    FLOW_BAK = "."+userName+".script.flow.bak";
    URL_INFO_BAK = "."+userName+".script.url_info.bak";
    PG_LIST_BAK = "."+userName+".script.pgsList.bak";
    PG_HTML_BAK = "."+userName+".script.pgHtml.bak";
  }
  
  /**
   * Each delete has its own try, so one failure does not skip the others.
   */
  public void delBakFile()
  {
    debugLog(className, "delBakFile", "", "", "Method called.");
    
    try
    {
      // **** removing .bak files
      new File(scriptPath + "/" + FLOW_BAK).delete();
    }
    catch(Exception e) {}
    try
    {
      new File(scriptPath + "/dump/" + getFileNameWithoutExtention(oldFlowName) + "/" + URL_INFO_BAK).delete();
    }
    catch(Exception e) {}
    try
    {
      new File(scriptPath + "/dump/" + getFileNameWithoutExtention(oldFlowName) + "/" + PG_LIST_BAK).delete();
    }
    catch(Exception e) {}
    try
    {
      new File(scriptPath + "/dump/" + getFileNameWithoutExtention(oldFlowName) + "/" + PG_HTML_BAK).delete();
    }
    catch(Exception e) {}
  }
  
  /**
   * Used on rollback: moves header files from the new dump back into the old dump's headers
   * folder, then deletes the new dump folder.
   */
  private void mvPgToHeaderNdelDump()
  {
    debugLog(className, "mvPgToHeaderNdelDump", "", "", "Method Called.");
    try
    {
      //get new herders file path in dump.
      File dumpDir = new File(scriptPath + "/dump/" + newflowName);
      if(!dumpDir.exists())
        return;
      
      File f = new File(scriptPath + "/dump/" + newflowName + "/headers");
      if(!f.exists())
      {
        deleteDir(dumpDir);
        return;
      }
      
      CmdExec cmdExec = new CmdExec();
      File[] newHeaderFiles = f.listFiles();
      int offset = Math.max(pgIndex, 1) - 1;
      for(int j = 1; newHeaderFiles != null && j <= newHeaderFiles.length; j++)
        cmdExec.getResultByCommand("mv", scriptPath + "/dump/" + newflowName + "/headers/page_" + j + ".txt " + scriptPath + "/dump/" + getFileNameWithoutExtention(oldFlowName) + "/headers/page_" + (j + offset) + ".txt", 1, "appuser", "appuser");
      //Getting dump folder and deleting it.
      deleteDir(dumpDir);
    }
    catch(Exception e)
    {
      debugErrorLog(className, "mvPgToHeaderNdelDump", "", "", "Exception in moving and deleting pages from new dump to old dump. - " + e);
      return;
    }
  }
  
  // Deletes a folder with its contents; symbolic links are removed without following them.
  private void deleteDir(File file)
  {
    if(file.isDirectory() && !Files.isSymbolicLink(file.toPath()))
    {
      File[] children = file.listFiles();
      if(children != null)
        for(File child : children)
          deleteDir(child);
    }
    file.delete();
  }
  
  /*
   * Method Use : Use to getting flow name without extentsion.
   * Example : flow.java - it will return flow.  
   */
  private String getFileNameWithoutExtention(String fileName)
  {
    // Cuts at the last dot: "my.flow.js" gives "my.flow". A name with no dot is returned
    // unchanged.
    int pos = fileName.lastIndexOf(".");
    if(pos == -1)
      return fileName;
    return fileName.substring(0, pos);
  } 
  
  private String getDateTime()
  {
    Calendar calendar = Calendar.getInstance();
    // MONTH is 0-based, hence the +1. HOUR is the 12-hour value without AM/PM, and fields are not
    // zero-padded, e.g. "3/7 2:5:9".
    return (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH) + " " + 
                 calendar.get(Calendar.HOUR) + ":" + calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND);
  }
  
  /**
   * Prints the message and usage and ends the process with status -1, so callers never continue
   * after it.
   */
  private void usage(String msg)
  {
    System.out.println("Error: " + msg);
    System.out.println("Error: Usage - nsu_split_flow" +
                         " [-s Script Name] " + 
                         "[-p Page Name]  " +
                         "[-D to enable debug log]");
    
  
    System.exit (-1);
  }
  
  public  void debugLog(String className, String methodName, String imgName, String pName, String msg)
  {
    // Prints only with -D. Errors go through debugErrorLog, which always prints.
    if (!debugFlag.equals("on"))
      return;
    
    System.out.println(getDateTime() +"|" + className + "|" + methodName + "|" + msg);
  }
  
  public  void debugErrorLog(String className, String methodName, String imgName, String pName, String msg)
  {
    System.out.println("ERROR: " + getDateTime() +"|" + className + "|" + methodName + "|" + msg);
  }
  
  /**
   * The -s value needs at least five "/"-separated parts. The four before the last go to
   * TestAssetUtility.getTAPath and the last is the script folder under "scripts". "p1/p2/p3/p4/s1"
   * gives getTAPath("p1","p2","p3","p4") + "scripts/s1"; fewer parts throw out of main.
   */
  private void setFullScriptPath()
  {
    String[] temp;
    String delimiter = "/";
    temp = scriptPath.split(delimiter);
    scriptPath = TestAssetUtility.getTAPath(temp[temp.length-5], temp[temp.length-4], temp[temp.length-3], temp[temp.length-2]) + "scripts" + "/" + temp[temp.length-1];
  }
  
  /**
   * Order matters: backup names need userName, the full path needs -s, and modifyFile needs both.
   */
  public static void main (String args[])
  {
    System.out.println("coming in main of SplitFlowFile.");
    SplitFlowFile sff = new SplitFlowFile();
    sff.parseOption(args);
    sff.createBakFileNames();
    sff.setFullScriptPath();
    sff.modifyFile();
  }
}// end of class SplitFlowFile
