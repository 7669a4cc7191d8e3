/*
 * Copies a script directory inside a workspace/profile to a new name, then edits the copy so it
 * refers to its new name. main creates the object, which loads configuration. It then calls
 * parseOption, isValidArgs, copyScriptDir, removeModeFile and modifyFiles in that order. The
 * fields act as shared state: parseOption and extractScriptProjectSubProject fill them, and every
 * later step reads them, so the steps cannot be reordered. Command-line errors end the process
 * through usage, and failed validation or copying exits with -1.
 */
package pac1.Bean;

import gnu.getopt.Getopt;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Vector;

public class ScriptCopyUtils {

  /**
   * Passed to Getopt as the program name and used as the tag on every log call.
   */
  private String className = "ScriptCopy";
  private String debugFlag = "off";

  /**
   * The project, subproject and script name are taken from the destination path by
   * extractScriptProjectSubProject and checked in isValidArgs; scriptName is also the new name
   * written into java package and import lines.
   */
  private String projName = "";
  private String subProjName = "";
  private String scriptName = "";
  /**
   * Relative names exactly as given with -s and -d; they are split on "/" and compared as plain
   * strings.
   */
  private String srcScriptNameWithPath = "";
  private String destiScriptNameWithPath = "";
  private BufferedReader br = null;

  /**
   * Built for the destination script, first in isValidArgs and again in modifyFiles once the copy
   * exists, so the script type and flow list come from the copied files.
   */
  private ScriptFlowUtils scriptFlowUtils = null;
  
  private String workspaceProfilePath = "";

  /**
   * Passed to CmdExec as the user that runs cp; -u replaces this default.
   */
  private String userName = "netstorm";

  /**
   * Resolved from the workspace/profile and the relative names in parseOption; later steps append
   * "dump/", "runlogic" and "." straight onto these strings, so they serve as directory prefixes.
   */
  private String absoluteSrcScriptPath = "";
  private String absoluteDesScriptPath = "";


  /**
   * Configuration is loaded before any option parsing, so Config and Log are ready for the debug
   * logging done while parsing.
   */
  public ScriptCopyUtils() {
    getAndSetScriptPath();
  }

  /**
   * Method will be used to parse the command line Arguments
   */
  private boolean parseOption(String[] args) {
    // Each boolean records whether an option was already seen; getAndCheckOptArg gets the flag
    // before it is set, which is how a repeated option is rejected.
    try {
      int option = 0;
      // flag for managing options (-w, -s, -d and -u)
      boolean srcScriptFlag = false;
      boolean destiScriptFlag = false;
      boolean userNameFlag = false;
      boolean workspaceProfileFlag = false;

      // In the Getopt spec a letter followed by ":" takes an argument (w, s, d, u), while D is a
      // bare switch.
      String str = "w:s:d:u:D";
      Getopt g = new Getopt(className, args, str);

      while ((option = g.getopt()) != -1) {
        switch (option) {
          case 'w':
            workspaceProfilePath = getAndCheckOptArg(workspaceProfileFlag, option, g);
            workspaceProfileFlag = true;
            break;
          // srcScriptName with option flag '-s'
          case 's':
            srcScriptNameWithPath = getAndCheckOptArg(srcScriptFlag, option, g);
            srcScriptFlag = true;
            break;

          // desScriptName with option flag '-d'
          case 'd':
            destiScriptNameWithPath = getAndCheckOptArg(destiScriptFlag, option, g);
            destiScriptFlag = true;
            break;

          case 'D':
            debugFlag = "on";
            Log.debugLog(className, "getAndCheckOptArg", "", "", "Setting the debug on");
            break;

          case 'u':
            userName = getAndCheckOptArg(userNameFlag, option, g);
            userNameFlag = true;
            Log.debugLog(className, "getAndCheckOptArg", "", "", "Setting the userName = " + userName);
            break;

          // Getopt returns '?' for an unknown option or a missing argument; usage exits, so
          // parsing never continues past it.
          case '?':
            Log.debugLog(className, "getAndCheckOptArg", "", "", "Invalid option");
            usage("Invalid option " + option + " option.");
            break;
        }
      }
      // -s, -d and -w are required, while -u and -D are optional.
      if (!srcScriptFlag || !destiScriptFlag || !workspaceProfileFlag) {
        usage("Mandatory option is missing");
      }
      
      // Resolved only after the loop because -w may appear after -s or -d on the command line.
      absoluteDesScriptPath = getAbsoluteScriptPath(workspaceProfilePath, destiScriptNameWithPath);
      absoluteSrcScriptPath = getAbsoluteScriptPath(workspaceProfilePath, srcScriptNameWithPath);
      
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }
  
  private void getAndSetScriptPath() {
    Config.loadConfigFile();
    // Sets the log file prefix so that this run's log output is named for the copy tool.
    Config.logFilePrefix = "nsu_copy_Script";
    Config.getWorkPath();
  }

  /**
   * This method will be used to check the args passed to the utility from commandline.
   */
  public boolean isValidArgs() {

    // Checks run in a fixed order: the source exists, the destination name splits and differs from
    // the source, each name part is valid, and the destination is absent. Any exception, for
    // example from a destination with fewer than four "/" parts, makes the method return false.
    Log.debugLog(className, "isValidArgs", "", "", "Method called");
    StringBuffer generalPropertiesConf = null;
    try {
      File srcdirName = new File(this.absoluteSrcScriptPath);
      Log.debugLog(className, "isValidArgs", "", "", "srcScriptNameWithPath  = " + srcScriptNameWithPath + " " + "destiScriptNameWithPath = " + destiScriptNameWithPath);

      // if source script name does not exist
      if (!srcdirName.exists()) {
        System.out.println("Script - '" + srcScriptNameWithPath + "' not exist.");
        return false;
      }
      
      // to extract project, subproject and scriptName from destiScriptNameWithPath
      extractScriptProjectSubProject(destiScriptNameWithPath);

      // both script can not be same.
      if (srcScriptNameWithPath.equals(destiScriptNameWithPath)) {
        System.out.println(srcScriptNameWithPath + " and " + destiScriptNameWithPath + " can not be same.");
        Log.errorLog(className, "isValidArgs", "", "", destiScriptNameWithPath + " and " + srcScriptNameWithPath + "can not be same");
        return false;
      }

      // check validation of the Project name
      scriptFlowUtils = new ScriptFlowUtils(workspaceProfilePath, destiScriptNameWithPath, generalPropertiesConf);
      // The same isValidPageName rule is applied to the project, subproject and script name in
      // turn; the first part that fails stops validation.
      if (!ScriptFlowUtils.isValidPageName(projName)) {
        System.out.println("Please enter valid project name.\r\n" + projName + " name is of maximum 32 characters.\r\n" + "First character must be Alpha.\r\n"
            + "Other characters are Alpha, Numeric or Underscore");
        Log.errorLog(className, "isValidArgs", "", "", "project name is not correct");
        return false;
      }

      // check validation of the SubProject name
      if (!ScriptFlowUtils.isValidPageName(subProjName)) {
        System.out.println("Please enter valid subproject name.\r\n" + subProjName + " name is of maximum 32 characters.\r\n" + "First character must be Alpha.\r\n"
            + "Other characters are Alpha, Numeric or Underscore");
        Log.errorLog(className, "isValidArgs", "", "", " sub project name is not correct");
        return false;
      }

      // check validation of the script name
      if (!ScriptFlowUtils.isValidPageName(scriptName)) {
        System.out.println("Please enter valid Script name.\r\n" + scriptName + " name is of maximum 32 characters.\r\n" + "First character must be Alpha.\r\n"
            + "Other characters are Alpha, Numeric or Underscore");
        Log.errorLog(className, "isValidArgs", "", "", "Script name is not correct");
        return false;
      }

      // if destination script already exists
      File desdirName = new File(this.absoluteDesScriptPath);
     
      // The destination must not exist yet; copyScriptDir also relies on mkdirs creating it fresh.
      if (desdirName.exists()) {
        System.out.println("Script - '" + destiScriptNameWithPath + "'exist. so please specify the another name of the script");
        return false;
      }

    } catch (Exception e) {
      return false;
    }
    return true;
  }

  /**
   * Utility will be used to extract project, subProject and script name form complete script name path
   */
  public void extractScriptProjectSubProject(String srcScriptNameWithPath) {
    Log.debugLog(className, "exctractScriptProjectSubProject", "", "", "Method Starts = ");
    // The path is expected to have the form project/subproject/x/script, for example
    // "P1/S1/scripts/Login" gives P1, S1 and Login, and index 2 is skipped. Fewer than four parts
    // throws ArrayIndexOutOfBoundsException.
    String[] testcaseStrArr = srcScriptNameWithPath.split("/");
    projName = testcaseStrArr[0];
    subProjName = testcaseStrArr[1];
    scriptName = testcaseStrArr[3];

  }


  /**
   * Will be used to check the validity of the command line Arguments
   */
  private String getAndCheckOptArg(boolean flag, int option, Getopt g) {
    Log.debugLog(className, "getAndCheckOptArg", "", "", "Method called. opt = " + option);
    // A second use of the same option ends the process here, because usage never returns.
    if (flag) {
      usage("Duplicate " + option + " option.");
    }

    String strTemp = g.getOptarg();
    // An argument that starts with "-" is rejected, so in "-s -d x" the "-d" is not taken as the
    // source name.
    if (strTemp == null || strTemp.startsWith("-")) {
      usage("Invalid option argument - " + strTemp + ", for option " + option);
    }
    Log.debugLog(className, "getAndCheckOptArg", "", "", "Argument for option " + option + " is " + strTemp);
    return strTemp;
  }


  /**
   * Prints the message and the usage line, then exits with -1, so callers can treat a call to it
   * as the end of the program.
   */
  private void usage(String msg) {
    System.out.println("Error: " + msg);
    System.out.println("Error: Usage - nsu_copy_script [-s Source Script Name] [-d desti Script Name] [-w workspace/profile]");
    System.exit(-1);
  }

  /**
   * Method will be used to copy all directories and file from srcScriptNmaeWithPath to destiScriptNameWithPath
   */
  private boolean copyScriptDir() {
    // The source is checked again before copying, and the destination is created with mkdirs.
    // mkdirs returns false if the directory already exists or cannot be made, and that counts as
    // failure.
    Log.debugLog(className, "copyScriptDir", "", "", "Method called.");
    String errCopying = "";
    String toStr = "";
    try {
      CmdExec executor = new CmdExec();
      Log.debugLog(className, "copyScriptDir", "", "", absoluteSrcScriptPath);
      File srcDir = new File(absoluteSrcScriptPath);
      if (!srcDir.exists()) {
        Log.errorLog(className, "copyScriptDir", "", "", "script dir not exists in " + srcScriptNameWithPath);
        return false;
      }

      Log.debugLog(className, "copyScriptDir", "", "", absoluteDesScriptPath);
      // Creating the desti dir
      File desdir = new File(absoluteDesScriptPath);
      boolean desb = desdir.mkdirs();
      if (!desb) {
        System.out.println("can not make" + destiScriptNameWithPath + "dir ");
        return false;
      }
      
      /* equivalent to : cp -rf srcDir. desDir*/
      toStr = String.join("\n", executor.getResultByCommand("cp", "-rf " + absoluteSrcScriptPath + ". " + absoluteDesScriptPath,1, userName, "root")).trim();
      // The cp call above puts "." after the source path, so the contents of the source directory,
      // hidden files included, are copied into the new destination instead of nesting a second
      // directory. Any output from the command is treated as failure.
      if (!toStr.equals("")) {
        return false;
      }
      return true;

    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }


  /**
   * Method will be used to modify the all java file which have the name of script 
   * and modify the pageslist.html which have the name of project and subProject
   */
  private void modifyFiles() {
    // For java scripts, package and import lines are rewritten in the top-level and runlogic java
    // files. Lock files are then deleted for every script type. After that, the page lists are
    // updated: one dump/pagesList.html for Legacy scripts, otherwise one
    // dump/<flow>/pagesList.html per flow. Exceptions are only logged, so main still reports
    // success.
    Log.debugLog(className, "modifyFiles", "", "", "Method called.");
    try {

      String pageListFilePath = "";
      File pageListFile = null;
      StringBuffer generalPropertiesConf = null;

      scriptFlowUtils = new ScriptFlowUtils(workspaceProfilePath, destiScriptNameWithPath, generalPropertiesConf);
      String scriptType = scriptFlowUtils.getScriptType();

      Vector<String> vecFlowpathsFileData = null;
      Vector flowPaths = null;

      if (scriptType.equalsIgnoreCase("java")) {
        // To change script name in all java files in script directory.
        changeScriptNameInFile();
        // To change script name in in all java files in script/runlogic directory.
        changeScriptNameInRunlogicFile();

      }

      // to delete the all lock file exist in the newly created script directory.
      rptUtilsBean.deleteAllLockFile(absoluteDesScriptPath);

      // A missing page list ends the Legacy case at once, while in the flow case below it only
      // skips that one flow.
      if (scriptType.trim().equalsIgnoreCase("Legacy")) {
        pageListFilePath = absoluteDesScriptPath + "dump/pagesList.html";
        pageListFile = new File(pageListFilePath);
        if (!pageListFile.exists()) {
          Log.errorLog(className, "modifyFiles", "", "", "pageList.html file not exist in the " + pageListFilePath);
          return;
        }
        modifyPageListFile(pageListFile, pageListFilePath);

      } else {
        vecFlowpathsFileData = new Vector<String>();
        flowPaths = scriptFlowUtils.getAllFlowList();

        // Each flow entry's toString() is used directly as a subdirectory name under dump/.
        for (int i = 0; i < flowPaths.size(); i++) {
          pageListFilePath = absoluteDesScriptPath + "dump/" + flowPaths.get(i).toString() + "/pagesList.html";
          pageListFile = new File(pageListFilePath);
          if (!pageListFile.exists()) {
            Log.errorLog(className, "modifyFiles", "", "", "pageList.html file not exist in the " + pageListFilePath);
            continue;
          }
          modifyPageListFile(pageListFile, pageListFilePath);
        }
      }
    } catch (Exception e) {
      Log.errorLog(className, "modifyFiles", "", "", "ERROR:in modify pagelist file");
      Log.stackTraceLog(className, "modifyFiles", "", "", "EXCEPTION : e = ", e);

    }
  }

  private void changeScriptNameInFile() {
    Log.debugLog(className, "changeScriptNameInFile", "", "", "Method called. The scriptType is java");
    try {
      String scripdDirPath;
      File scritpDir;
      String listOfFiles[] = null;
      scripdDirPath = absoluteDesScriptPath;
      scritpDir = new File(scripdDirPath);
      // If the path is not a directory, listOfFiles stays null and the loop below throws a
      // NullPointerException, which the catch logs.
      if (scritpDir.isDirectory()) {
        listOfFiles = scritpDir.list();
      }
      for (int i = 0; i < listOfFiles.length; i++) {
        // Because && binds tighter than ||, and any name ending in ".java" cannot equal
        // "registrations.spec", the condition selects only names ending in ".java" or starting
        // with ".mirror". For example, Main.java and .mirror_x are rewritten.
        if ((listOfFiles[i].equals(".script.type") || !listOfFiles[i].equals("registrations.spec")) && listOfFiles[i].endsWith(".java") || listOfFiles[i].startsWith(".mirror")) {
          String fileName = absoluteDesScriptPath + listOfFiles[i];
          File file = new File(fileName);
          modifyAllFiles(file, fileName);
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "changeScriptNameInFile", "", "", "EXCEPTION : e = ", e);
    }
  }

  private void changeScriptNameInRunlogicFile() {
    Log.debugLog(className, "changeScriptNameInRunlogicFile", "", "", "Method called. The scriptType is java");
    try {
      String scripdDirPath;
      File runlogicDir;
      String listOfFiles[] = null;
      // Same selection as changeScriptNameInFile, applied to the runlogic subdirectory of the
      // copied script.
      scripdDirPath = absoluteDesScriptPath + "runlogic";
      runlogicDir = new File(scripdDirPath);
      if (runlogicDir.isDirectory()) {
        listOfFiles = runlogicDir.list();
      }

      for (int i = 0; i < listOfFiles.length; i++) {
        if ((listOfFiles[i].equals(".script.type") || !listOfFiles[i].equals("registrations.spec")) && listOfFiles[i].endsWith(".java") || listOfFiles[i].startsWith(".mirror")) {
          String fileName = absoluteDesScriptPath + "runlogic/" + listOfFiles[i];
          File file = new File(fileName);
          modifyAllFiles(file, fileName);
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "changeScriptNameInRunlogicFile", "", "", "EXCEPTION : e = ", e);
    }
  }

  /******************
   * Method to modify the java file have the records with the name of the srcScriptNameWithPath
   *****
   * */
  private void modifyAllFiles(File file, String fileLoc) {

    // Reads the whole file into memory, rewrites package and import lines, and then overwrites the
    // same path, normalising every line ending to "\n".
    Log.debugLog(className, "modifyAllFiles", "", "", "Method called. The file path = " + file);
    BufferedReader reader = null;
    FileWriter writer = null;
    String line;
    Vector<String> vecFileData;
    vecFileData = new Vector<String>();

    try {

      reader = new BufferedReader(new FileReader(file));

      while ((line = reader.readLine()) != null) {

        if (line.trim().startsWith("package")) {
          // data[1] is the text after "package ", including its ";". Replacing it keeps exactly
          // one semicolon, for example "package Old.runlogic;" becomes "package New.runlogic;".
          String data[] = line.trim().split("package ");
          if (data[1].contains("com.dorrerio.scripts")) 
            line = line.replace(data[1], "com.dorrerio.scripts." + scriptName + ";");
          else if (data[1].contains(".runlogic")) 
            line = line.replace(data[1], scriptName + ".runlogic;");
          else 
            line = line.replace(data[1], scriptName + ";");
         
          Log.debugLog(className, "modifyAllFiles", "", "", "strLine = " + line);

        }
        // The old script name is the fourth "/" part of the -s path. Any import line containing it
        // becomes "import <new script>.*;", so an import of one class turns into a wildcard
        // import.
        String scriptNameData[] = this.srcScriptNameWithPath.split("/");
        if (line.trim().startsWith("import") && line.contains(scriptNameData[3])) {
          line =line.replace(line,"import "+scriptName+".*;");
        }
        
        vecFileData.add(line + "\n");
      }

      // The writer is opened only after reading has finished, because creating the FileWriter
      // truncates the file it then rewrites.
      writer = new FileWriter(fileLoc);

      for (int i = 0; i < vecFileData.size(); i++) {
        // add the data in the file.
        writer.write(vecFileData.get(i).toString());
      }

      Log.debugLog(className, "modifyPageListFile", "", "", "vecFileData.size() = " + vecFileData.size());
      // This explicit close flushes the data; the second close in finally has no further effect.
      writer.close();// close the file object.

    } catch (Exception e) {
      Log.stackTraceLog(className, "modifyAllScriptFiles", "", "", "ERROR in Modifying File. File name = " + file.toString(), e);
    } finally {
      closeQuietly(reader);
      closeQuietly(writer);
    }
  }



  /**
   * Rewrites the page-list heading, the line containing "Script Page Snapshots", so it names the
   * destination script, using the same read-all-then-overwrite pattern as modifyAllFiles.
   */
  private void modifyPageListFile(File file, String fileLoc) {

    Log.debugLog(className, "modifyPageListFile", "", "", "Method called.");
    BufferedReader reader = null;
    FileWriter writer = null;
    String line;
    Vector<String> vecFileData;
    vecFileData = new Vector<String>();

    try {
      reader = new BufferedReader(new FileReader(file));
      while ((line = reader.readLine()) != null) {

        if (line.trim().contains("Script Page Snapshots")) {
          // The phrase is 21 characters long, so +24 also skips the next three characters. For
          // "<b>Script Page Snapshots - P1/S1/Old</b>" this starts at "P1/S1/Old</b>".
          String strScriptToEnd = line.substring(line.indexOf("Script Page Snapshots") + 24, line.length());
          Log.debugLog(className, "modifyPageListFile", "", "", " strScriptToEnd  = " + strScriptToEnd);
          // The old name runs up to the first "<", giving "P1/S1/Old" in that example. If there is
          // no "<", indexOf returns -1, substring throws, and the file is left unwritten.
          String projSubProjScriptName = strScriptToEnd.substring(0, strScriptToEnd.indexOf("<"));
          Log.debugLog(className, "modifyPageListFile", "", "", "srcScriptNameWithPath = " + srcScriptNameWithPath + " destiScriptNameWithPath = " + destiScriptNameWithPath
              + " projSubProjScriptName = " + projSubProjScriptName);

          // Every occurrence of the old name on that line is replaced, not only the one after the
          // phrase.
          line = line.replace(projSubProjScriptName, destiScriptNameWithPath);
          Log.debugLog(className, "modifyPageListFile", "", "", "strLine = " + line);
        }

        vecFileData.add(line + "\n");
      }

      writer = new FileWriter(fileLoc);

      for (int i = 0; i < vecFileData.size(); i++) {
        writer.write(vecFileData.get(i).toString());
      }
      Log.debugLog(className, "modifyPageListFile", "", "", "vecFileData.size() = " + vecFileData.size());
      writer.close();// close the file object.

    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      closeQuietly(reader);
      closeQuietly(writer);
    }
  }

  /**
   * Skips null and swallows close failures, so both finally blocks can close reader and writer
   * whether or not they were opened.
   */
  private void closeQuietly(Closeable c) {
    try {
      if (c != null)
        c.close();
    } catch (Exception e) {
    }
  }
  
  /**
   * Method to remove .mode flag file from script.
   */
  public void removeModeFile() {
    // Deletes the ".mode" flag file from the copy only, never from the source; the result of
    // delete is ignored.
    File modeFile = new File(this.absoluteDesScriptPath + "/" + ".mode");
    if (modeFile.exists()) {
      modeFile.delete();
    }
  }
  
  public String getAbsoluteScriptPath(String pathProfileWorkspace, String scriptName) {
    // The scriptName parameter hides the field of the same name, so this resolves whichever
    // relative name is passed in.
    return TestAssetUtility.getAbsoluteFilePath(pathProfileWorkspace, scriptName);
  }

  public static void main(String args[]) {
    ScriptCopyUtils scu = new ScriptCopyUtils();
    // parseOption's boolean result is ignored; missing or bad options already end the process
    // inside usage.
    scu.parseOption(args);
    // Validate all Args.
    if (scu.isValidArgs()) {
      if (!scu.copyScriptDir()) {
        System.out.println("Error: script " + scu.srcScriptNameWithPath + " could not be copied to " + scu.destiScriptNameWithPath);
        System.exit(-1);
      }
      scu.removeModeFile();
      // To modify the pagesList.html file.
      scu.modifyFiles();
    } else {
      System.exit(-1);
    }
    // This is printed whenever the copy itself succeeded, even if modifyFiles logged errors while
    // editing the copied files.
    System.out.println("script :" + scu.srcScriptNameWithPath + " copied to " + scu.destiScriptNameWithPath + " successfully");
  }

}
