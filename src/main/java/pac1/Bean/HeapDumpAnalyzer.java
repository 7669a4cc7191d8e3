/*
 * Analyzes a heap dump file and returns either JSON text, a relative path to generated HTML
 * reports, or a message starting with "Error". analyzeHeapDump is the entry point: it optionally
 * gunzips the dump, reads its first line to choose an analyzer, then either runs the dump viewer
 * tool under thirdparty through runphdanalyzer, or runs MAT through runMatAnalyzer. All external
 * tools run through /bin/sh, with file paths single-quoted by shellQuote. The static resultBuffer
 * is shared by the shell helpers and modifyFile; each run clears it, so it only holds text from
 * the most recent call.
 */
package pac1.Bean;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Vector;

public class HeapDumpAnalyzer {
  /**
   * Passed as the logger's class argument by most log calls in this class.
   */
  private static final String className = "HeapDumpAnalyzer";
  /**
   * Holds the error text captured by the last runCommandOnShell, runCommandOnShelloutput or
   * failing modifyFile call; runMatAnalyzer reads it to build error messages, so it must not be
   * cleared between a failing command and that read.
   */
  static StringBuffer resultBuffer = null;

  /**
   * Synchronized, so that concurrent requests cannot interleave on the shared resultBuffer or on
   * one dump's output directory through this entry point.
   */
  public static synchronized String analyzeHeapDump(String path, String hprofFileName, String matCommand, String phdCommand) {
    String fullPath =  path + "/" + hprofFileName;
    File file = new File(fullPath);

    if (!file.exists()) {
      String error = "Error: " + fullPath + " doesn't exist";
      return error;
    }

    // A ".gz" name is unpacked first, and the dump's first line decides the analyzer; every path
    // inside this branch returns.
    if (hprofFileName.endsWith(".gz")) {
      String unzippFile = hprofFileName.substring(0, hprofFileName.lastIndexOf(".gz"));
      boolean flag = decompressGzFile(fullPath, path, unzippFile);

      if (flag) {
        // Must match the directory decompressGzFile writes to: "a.hprof.gz" gives unzippFile
        // "a.hprof" and directory "a", while "a.phd.gz" has no ".hprof", so the directory is
        // "a.phd".
        String mainDirName = hprofFileName.lastIndexOf(".hprof") < 0 ? unzippFile : hprofFileName.substring(0, hprofFileName.lastIndexOf(".hprof"));
        fullPath = path + "/" + mainDirName;
        BufferedReader br = null;
        try {
          br = new BufferedReader(new FileReader(fullPath  + "/" + unzippFile));

          // An empty file gives a null line, so contains throws NullPointerException, which the
          // catch turns into an "Error : ..." string.
          String line = br.readLine();

          DrillDownLogger.logDebugLog(className, "", "", "", line);
          if (line.contains("portable heap dump")) { // phd dump file
            DrillDownLogger.logDebugLog(className, "", "", "", "running phd");
            return runphdanalyzer(fullPath + "/" + unzippFile, phdCommand);
          } else {
            DrillDownLogger.logDebugLog(className, "", "", "", "running mat on " + unzippFile);
            return runMatAnalyzer(fullPath, unzippFile, matCommand);
          }
        } catch (Exception e) {
          DrillDownLogger.logExceptionLog(className, "", "", "", "Exception = ", e);
          String error = "Error : " + e;
          return error;
        } finally {
          if(br != null){
            try{
              br.close();
            }catch(Exception e)
            {}
          }
        }
      } else {
        String error = "Error: " + path + " while decompressing heap dump";
        return error;
      }
    } else if(!hprofFileName.endsWith(".hprof")){
      return runphdanalyzer(fullPath, phdCommand);
    } else {
      BufferedReader br = null;
      try {
        br = new BufferedReader(new FileReader(fullPath));

        String line = br.readLine();

        DrillDownLogger.logDebugLog(className, "", "", "", line);
        // Only a header mentioning a portable heap dump leaves this branch early; any other
        // ".hprof" falls through to the MAT steps below.
        if (line.contains("portable heap dump")) {//phd dump file
          DrillDownLogger.logDebugLog(className, "", "", "", "running phd");
          return runphdanalyzer(fullPath, phdCommand);
        }
      } catch (Exception e) {
        DrillDownLogger.logExceptionLog(className, "", "", "", "Exception = ", e);
        String error = "Error : " + e;
        return error;
      } finally {
        if(br != null){
          try{
            br.close();
          }catch(Exception e)
          {}
        }
      }
    }

    // Only plain ".hprof" names reach this point, so lastIndexOf never returns -1 here.
    String matDumpdirName = hprofFileName.substring(0, hprofFileName.lastIndexOf(".hprof"));
    String matDumpPath = path + "/" + matDumpdirName;

    // A finished SystemOverview report means the dump was analyzed before, so its path is returned
    // without running MAT again.
    File systemOvFile = new File(matDumpPath + "/" + "SystemOverview" + "/index.html");
    if (systemOvFile.exists()) {
      // Turns the absolute directory into a path relative to the web side: "/w/logs/heapDump/x"
      // gives "../logs/heapDump/x". matDumpPath must contain "/logs/", or substring(-1) throws.
      int index = matDumpPath.indexOf("/logs/");
      String absolutePath = matDumpPath.substring(index);
      String returnPath = ".." + absolutePath;
      return returnPath;
    }

    checkAndMakeDirectory(matDumpPath);

    // Creates a link named after the dump inside its output directory, pointing at the dump beside
    // that directory, so MAT parses it in place, without a copy.
    if (makeSoftLinks(matDumpPath + "/" + hprofFileName, matDumpPath + ".hprof")) {
    String heapResult = runMatAnalyzer(matDumpPath, hprofFileName, matCommand);
    return heapResult;
    } else {
      return "Error: While copying heap file from backend";
    }
  }

  /**
   * Returns false for null, non-numeric text, and values beyond int range, such as "2147483648".
   */
  public static boolean isInteger(String s) {
    try {
        Integer.parseInt(s);
    } catch(NumberFormatException e) { 
        return false; 
    } catch(NullPointerException e) {
        return false;
    }
    return true;
  }

  /**
   * Wraps the text in single quotes and turns each inner quote into '"'"' (close, quoted quote,
   * reopen): it's becomes 'it'"'"'s', so /bin/sh passes it on as one literal word.
   */
  private static String shellQuote(String s) {
    return "'" + s.replace("'", "'\"'\"'") + "'";
  }

  /**
   * Quotes each whitespace-separated word on its own, so a command such as "info heap ALL "
   * becomes 'info' 'heap' 'ALL'; blank input yields an empty string.
   */
  private static String shellQuoteWords(String s) {
    StringBuilder sb = new StringBuilder();
    for (String word : s.trim().split("\\s+")) {
      if (word.isEmpty()) {
        continue;
      }
      if (sb.length() > 0) {
        sb.append(' ');
      }
      sb.append(shellQuote(word));
    }
    return sb.toString();
  }


  /**
   * A given command yields JSON with that command as the single key; a null command builds the
   * default report, from the class table plus each command in the commands file.
   */
  private static String runphdanalyzer(String filePhd, String command) {
    HashMap<String, Object> jsonMap = new HashMap<String, Object>();
    if (command != null) {
      String runresult = runphdanalyzerCmd(filePhd, command);
      jsonMap.put(command, runresult);
      Gson gson = new Gson();
      String jsondata = gson.toJson(jsonMap);
      return jsondata;
    } else {
      ArrayList runresult = runphdanalyzerCmdClassInfo(filePhd, "info class");
      jsonMap.put("Heap Objects Information", runresult);

      Vector<String> hDumpCommands = getDefaultCmdsFromFile();
 
      // Starts at 1 to skip the "command|description" header; every later line needs a "|", or
      // reading command1[1] throws.
      for (int i = 1; i < hDumpCommands.size(); i++) {
        String CommandLine = hDumpCommands.get(i);
        DrillDownLogger.logDebugLog(className, "", "", "", CommandLine);
        String[] command1 = CommandLine.split("\\|");
        String cmd = command1[0];
        String cmdname = command1[1];
        DrillDownLogger.logDebugLog(className, "", "", "", "command :::::::" + i + ":::" + cmd + ":::::::" + cmdname);
        String runinfres = runphdanalyzerCmd(filePhd, cmd);
        jsonMap.put(cmdname, runinfres);
      }

      Gson gson = new Gson();

      String jsondata = gson.toJson(jsonMap);

      return jsondata;
    }
  }

  private static String runphdanalyzerCmd(String phdFile, String command) {
    String result = "Error : parsing phd file";
    String jdmpviewPath = Config.getWorkPath() + "/thirdparty/ibmtools/bin/jdmpview";
    // When the viewer is absent, it is unpacked from the bundled zip under thirdparty; if neither
    // exists, or the unzip fails, null is returned instead of output.
    if (! new File(jdmpviewPath).exists()) {
      String ibmtool = Config.getWorkPath() + "/thirdparty/gui_signed_jars/ibmtools.zip";
      if (! new File(ibmtool).exists()) {
        return null;
      } else {
        if (! runCommandOnShell("unzip -d " + Config.getWorkPath() + "/thirdparty " + ibmtool, false)) {
          return null;
        }
      }
    }
    String runCommand = jdmpviewPath + " -core " + shellQuote(phdFile) + " " + shellQuoteWords(command) + "\n";
    DrillDownLogger.logDebugLog(className, "", "", "", runCommand);
    CmdExec obj = new CmdExec();
    String output = runCommandOnShelloutput(runCommand, true);
    // Keeps only the output after the last place the dump path appears in it.
    String[] resultString = output.split(phdFile);
    return resultString[resultString.length - 1];
  }

  private static ArrayList runphdanalyzerCmdClassInfo(String inputFile, String command) {
    String result = "Error : parsing phd file";
    String jdmpviewPath = Config.getWorkPath() + "/thirdparty/ibmtools/bin/jdmpview";
    if (! new File(jdmpviewPath).exists()) {
      String ibmtool = Config.getWorkPath() + "/thirdparty/gui_signed_jars/ibmtools.zip";
      if (! new File(ibmtool).exists()) {
        return null;
      } else {
        if (! runCommandOnShell("unzip -d " + Config.getWorkPath() + "/thirdparty " + ibmtool, false)) {
          return null;
        }
      }
    }
    String runCommand = jdmpviewPath + " -core " + shellQuote(inputFile) + " " + shellQuoteWords(command) + "\n";
    DrillDownLogger.logDebugLog(className, "", "", "", runCommand);
    CmdExec obj = new CmdExec();
    String output = runCommandOnShelloutput(runCommand, true);
    // Keeps the output after the last echo of the command text, then splits it into whitespace
    // tokens, for the table parse below.
    String[] resultString = output.split(command);
    DrillDownLogger.logDebugLog(className, "", "", "", output + "\n" + command);
    String[] finalOutputArr = resultString[resultString.length - 1].split("\\s+");
    ArrayList infoData = new ArrayList();
    infoclass obj1 = null;
    int startindx = 0;
    // Skips leading header words: the table starts at the first token that parses as an int.
    for(int l = 0; l < finalOutputArr.length; l++) {
      if (isInteger(finalOutputArr[l])) {
	      startindx = l;
	      break;
      }
    }
    // Reads rows as triples of count, size and class name until the "Total" token; "12 480
    // java/lang/String" becomes infoclass(12, 480.0, "java/lang/String"), and rows with size 0 are
    // dropped.
    for(int j = startindx; j < finalOutputArr.length; j += 3) {
      if(finalOutputArr[j].equals("Total")){
	      break;
      } else if(Double.parseDouble(finalOutputArr[j + 1]) > 0) {
	      obj1 = new infoclass(Integer.parseInt(finalOutputArr[j]), Double.parseDouble(finalOutputArr[j + 1]), finalOutputArr[j + 2]);
	      infoData.add(obj1);
      }
    } // finish data capture

    // Orders the entries by getSize, largest first.
    Collections.sort(infoData, new Comparator<infoclass>() {
      public int compare(infoclass o1, infoclass o2) {
	      return (int)(o2.getSize() - o1.getSize());
      }
    });
    return infoData;
  }




  /**
   * Ensures the .nd directory exists, writes a default commands file when none is present, and
   * returns every line of that file, header included; a read failure returns the lines read so
   * far.
   */
  private static Vector getDefaultCmdsFromFile() {
    BufferedReader in = null;
    Vector<String> defaultCommand = new Vector<String>();
    File dir = null;
    String ibmPath = Config.getWorkPath() + "/.nd";
    String fileName = ibmPath + "/ibmCommands.conf";
    dir = new File(ibmPath);
    try{
      if (!dir.exists())
      {
        if( dir.mkdirs()){
          DrillDownLogger.logDebugLog("IBM Commands", "ibm commands  file", "", "", "Directory created successfully");
        }
      }
    }catch (Exception e) {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception = ", e);
    }     

    if (!(new File(fileName).exists())) {
      createIBMCommandsFile(fileName);
    }

    try {
      in = new BufferedReader(new FileReader(fileName));
      String line = null;
      while ((line = in.readLine()) != null) {
	      defaultCommand.add(line);
      }
      in.close();
    } catch (Exception e) {
    }
    return defaultCommand;
  }

  /**
   * Writes the header line and three default entries, each a viewer command and its display name,
   * separated by "|".
   */
  private static void createIBMCommandsFile(String fileName) {
    PrintWriter writer = null;
    try {
      writer = new PrintWriter(fileName, "UTF-8");
      writer.println("command|description");
      writer.println("info heap ALL |All heaps Information");
      writer.println("info System |System Information");
      writer.println("deadlock|Deadlock Information");
      writer.close();
    } catch (Exception e) {
      DrillDownLogger.logDebugLog(className, "", "", "", e.toString());
    }
  }


  /**
   * Runs the command through /bin/sh -c and reads only standard output. With readErrorOnly, just a
   * java.io.FileNotFound line counts as failure; otherwise lines with "Error ", "error ", that
   * text or "permisson denied" do too. A nonzero exit code also fails the run.
   */
  private static boolean runCommandOnShell(String runCommand, boolean readErrorOnly)
  {
    boolean returnFlag = true;
    String[] cmd =
       {
           "/bin/sh",
           "-c",
           runCommand
       };
    DrillDownLogger.logDebugLog("TakeThreadDumpProcessor", "runCommandOnShell", "", "", "" + runCommand);
    Process process = null;
    BufferedReader reader = null;

    try
    {
      process = Runtime.getRuntime().exec(cmd);
      reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
      String line = null;


      // Clears the shared buffer, so that afterwards it holds at most the one matching line from
      // this run.
      if (null == resultBuffer)
        resultBuffer = new StringBuffer();

      resultBuffer.setLength(0);

      if(readErrorOnly)
      {
        while ((line = reader.readLine()) != null)
        {
          if(line.contains("java.io.FileNotFound"))
          {
            resultBuffer.append(line);
            DrillDownLogger.logDebugLog("TakeThreadDumpProcessor", "runCommandOnShell", "", "", "Error in running command = " + runCommand);
            returnFlag = false;
            break;
          }
        }
        // waitFor is only reached when no error line was seen, so the exit code is checked only
        // for runs that otherwise look successful.
        if (returnFlag && process.waitFor() != 0)
          returnFlag = false;
        reader.close();
        return returnFlag;
      }

      while ((line = reader.readLine()) != null)
      {
        if(line.contains("Error ") || line.contains("error ") || line.contains("java.io.FileNotFound") || line.contains("permisson denied"))
        {
          resultBuffer.append(line);
          DrillDownLogger.logDebugLog("TakeThreadDumpProcessor", "runCommandOnShell", "", "", "Error in running command = " + runCommand);
          returnFlag = false;
          break;
        }
      }
      if (returnFlag && process.waitFor() != 0)
        returnFlag = false;
      reader.close();
    }
    catch (Exception e)
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception = ", e);
      DrillDownLogger.logExceptionLog(className, "runCommandOnShell", "", "", "Exception in running command = " + runCommand, e);
      returnFlag = false;
    }
    return returnFlag;
  }


  /**
   * With readErrorOnly, it returns the captured standard output, one line per "\n", stopping at a
   * java.io.FileNotFound line, which is appended twice. Without it, it returns only "true" or
   * "false" as text.
   */
  private static String runCommandOnShelloutput(String runCommand, boolean readErrorOnly)
  {
    boolean returnFlag = true;
    String[] cmd =
       {
           "/bin/sh",
           "-c",
           runCommand
       };

    DrillDownLogger.logDebugLog("TakeThreadDumpProcessor", "runCommandOnShell", "", "", "" + runCommand);
    Process process = null;
    BufferedReader reader = null;

    try
    {
      process = Runtime.getRuntime().exec(cmd);
      reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
      String line = null;



      if (null == resultBuffer)
        resultBuffer = new StringBuffer();

      resultBuffer.setLength(0);

      if(readErrorOnly)
      {
        while ((line = reader.readLine()) != null)
        {
          resultBuffer.append(line + "\n");
          DrillDownLogger.logDebugLog(className, "", "", "", line);
          if(line.contains("java.io.FileNotFound"))
          {
            resultBuffer.append(line);
            DrillDownLogger.logDebugLog("TakeThreadDumpProcessor", "runCommandOnShell", "", "", "Error in running command = " + runCommand);
            returnFlag = false;
            break;
          }
        }
        DrillDownLogger.logDebugLog(className, "", "", "", "i m done");
        // Returning from inside the try still runs the finally block, which closes the reader and
        // destroys the process.
        return resultBuffer.toString();
      }

      while ((line = reader.readLine()) != null)
      {
        if(line.contains("Error ") || line.contains("error ") || line.contains("java.io.FileNotFound") || line.contains("permisson denied"))
        {
          resultBuffer.append(line);
          DrillDownLogger.logDebugLog("TakeThreadDumpProcessor", "runCommandOnShell", "", "", "Error in running command = " + runCommand);
          returnFlag = false;
          break;
        }
      }
      reader.close();
    }
    catch (Exception e)
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception = ", e);
      DrillDownLogger.logExceptionLog(className, "runCommandOnShell", "", "", "Exception in running command = " + runCommand, e);
      returnFlag = false;
    }
    finally
    {
      try
      {
        if (reader != null)
          reader.close();
      }
      catch (IOException e)
      {
      }
      if (process != null)
        process.destroy();
    }
    return returnFlag+"";
  }

  /**
   * Runs MAT's parse application on the dump with the suspects, overview and top_components
   * reports, unpacks the report zips into SystemOverview, LeakSuspects and TopComponents under
   * path, and returns the "../logs/..." relative path to path.
   */
  private static String runMatAnalyzer(String path, String hprofFileName, String command) {
    File dir = null;
    String heapDumpPath = path + "/" + "SystemOverview";
    dir = new File(heapDumpPath);
    // An existing SystemOverview directory counts as a finished analysis, and its path is returned
    // at once.
    if (dir.exists()) {
        int index = path.indexOf("/logs/");
        String absolutePath = path.substring(index);
        String returnPath = ".." + absolutePath;
        return returnPath;
    }
    String matPath = Config.getWorkPath() + "/thirdparty/mat/plugins/org.eclipse.equinox.launcher_1.5.0.v20180512-1130.jar";
    if (! new File(matPath).exists()) {
      String mat = Config.getWorkPath() + "/thirdparty/gui_signed_jars/MemoryAnalyzer-1.8.1.20180910-linux.gtk.x86.zip";
      if (! new File(mat).exists()) {
        return "Error: Unable to load " + mat;
      } else {
        if (! runCommandOnShell("unzip -d " + Config.getWorkPath() + "/thirdparty " + mat, false)) {
          return "Error: Unable to extract " + mat;
        }
      }
    }
    // Heap sizes come from Config, with "2g", "4g" and "7g" as fallbacks, and the dump path is
    // quoted as one shell word.
    command = " -XX:MaxNewSize=" + Config.getIntValue("maxNewSizeMat", "2g") + " -Xms" + Config.getIntValue("minMatHeap", "4g") + " -Xmx" + Config.getIntValue("maxMatHeap", "7g") + " -XX:-UseGCOverheadLimit -Djava.awt.headless=true -jar " + matPath + " -consoleLog -application org.eclipse.mat.api.parse " + shellQuote(path + "/" + hprofFileName) + " org.eclipse.mat.api:suspects org.eclipse.mat.api:overview org.eclipse.mat.api:top_components" + "\n";
    CmdExec obj = new CmdExec();
    String runCommand = "$JAVA_HOME/bin/java" + command;
    // Uses readErrorOnly mode, so only a FileNotFound line or a nonzero exit fails the parse, and
    // the buffer then holds that line, if any.
    if (!runCommandOnShell(runCommand, true)) {
      if (null != resultBuffer) {
        return  "Error: Command is Getting Failed due to " + resultBuffer.toString();
      } else {
        return  "Error: Command is Getting Failed";
      }

    } 
    else
    {
      String dirName = hprofFileName.substring(0, hprofFileName.lastIndexOf(".hprof"));
      heapDumpPath = path + "/" + "SystemOverview";
      dir = new File(heapDumpPath);
      if (dir.exists()) {
          int index = path.indexOf("/logs/");
          String absolutePath = path.substring(index);
          String returnPath = ".." + absolutePath;
          return returnPath;
      }
      // The report zips are expected beside the dump, named after it: dump "x.hprof" gives
      // "x_System_Overview.zip", "x_Leak_Suspects.zip" and "x_Top_Components.zip".
      String zipPath = path + "/" + dirName + "_System_Overview.zip";
      String unzipCommand = "unzip -d " + shellQuote(heapDumpPath) + " " + shellQuote(zipPath);
      // Each occurrence of these two colour codes is removed from every report's code.js.
      String[] modifyStr = {"#fff", "#eee"};
      if (runCommandOnShell(unzipCommand, false)) {
        DrillDownLogger.logDebugLog("TakeThreadDumpProcessor", "runMatAnalyzer", "", "", "Successfully  unzip System_Overview");
        try {
          modifyFile(heapDumpPath + "/code.js", modifyStr, "");
        } catch (Exception ex) {
          if (null != resultBuffer) {
            return  "Error: " + resultBuffer.toString();
          }
        }
        // Each report's own stylesheet is replaced by a link to the product's heap-style.css.
        runCommandOnShell("rm " + shellQuote(heapDumpPath + "/styles.css"), false);
        makeSoftLinks(heapDumpPath + "/styles.css", Config.getWorkPath() + "/webapps/ProductUI/resources/css/heap-style.css");

        heapDumpPath = path + "/" + "LeakSuspects";
        zipPath = path + "/" + dirName + "_Leak_Suspects.zip";
        unzipCommand = "unzip -d " + shellQuote(heapDumpPath) + " " + shellQuote(zipPath);

        if (runCommandOnShell(unzipCommand, false)) {
          DrillDownLogger.logDebugLog("TakeThreadDumpProcessor", "runMatAnalyzer", "", "", "Successfully  unzip Leak_Suspects");
          try {
            modifyFile(heapDumpPath + "/code.js", modifyStr, "");
          } catch (Exception ex) {
            if (null != resultBuffer) {
              return  "Error: " + resultBuffer.toString();
            }
          }
          runCommandOnShell("rm " + shellQuote(heapDumpPath + "/styles.css"), false);
          makeSoftLinks(heapDumpPath + "/styles.css", Config.getWorkPath() + "/webapps/ProductUI/resources/css/heap-style.css");

          heapDumpPath = path + "/" + "TopComponents";
          zipPath = path + "/" + dirName + "_Top_Components.zip";
          unzipCommand = "unzip -d " + shellQuote(heapDumpPath) + " " + shellQuote(zipPath);

          // Failure to unpack the leak or top-components report is only logged; only the overview
          // report is required for success.
          if (runCommandOnShell(unzipCommand, false)) {
            DrillDownLogger.logDebugLog("TakeThreadDumpProcessor", "runMatAnalyzer", "", "", "Successfully  unzip Top_Components");
            try {
              modifyFile(heapDumpPath + "/code.js", modifyStr, "");
            } catch (Exception ex) {
              if (null != resultBuffer) {
                return  "Error: " + resultBuffer.toString();
              }
            }
            runCommandOnShell("rm " + shellQuote(heapDumpPath + "/styles.css"), false);
            makeSoftLinks(heapDumpPath + "/styles.css", Config.getWorkPath() + "/webapps/ProductUI/resources/css/heap-style.css");
          } else {
            DrillDownLogger.logDebugLog("TakeThreadDumpProcessor", "runMatAnalyzer", "", "", "command got failled for Top_Components");
          }
        } else {
          DrillDownLogger.logDebugLog("TakeThreadDumpProcessor", "runMatAnalyzer", "", "", "command got failled for Leak_Suspects");
        }
      } else {
        return "Error: While analysing heap for System_Overview";
      }
    }
    // Reached after a successful parse, even when the leak or top-components reports were not
    // unpacked.
    int index = path.indexOf("/logs/");
    String absolutePath = path.substring(index);
    String returnPath = ".." + absolutePath;
    DrillDownLogger.logDebugLog(className, "", "", "", "returnPath= " + returnPath);
    return returnPath;
  }

  /**
   * Gunzips filePath into path/<name>/outputFile, where name is outputFile without ".hprof", and
   * returns true on success. It also returns true without unpacking when that directory already
   * holds SystemOverview/index.html.
   */
  public static synchronized boolean decompressGzFile(String filePath, String path, String outputFile) {
    DrillDownLogger.logDebugLog(className, "decompressGzFile", "", "", "Method Started.");
    boolean flag = false;
    String archiveFile = filePath;
    String fileName = outputFile.lastIndexOf(".hprof") < 0 ? outputFile : outputFile.substring(0, outputFile.lastIndexOf(".hprof"));
    try {
      File archive = new File(path + "/" + fileName + "/SystemOverview" + "/index.html");
      if (archive.exists()) {
        return true;
      }

      checkAndMakeDirectory(path + "/" + fileName);
      checkAndMakeDirectory(Config.getWorkPath() + "/tmp");

      // Decompresses into the work tmp directory first; the mv below moves the file into the dump
      // directory only after gzip succeeds.
      String unzipCommand = "gzip -dc " + shellQuote(archiveFile) + " > " + shellQuote(Config.getWorkPath() + "/tmp/" + outputFile + "_tmp");

      if (!runCommandOnShell(unzipCommand, false)) {
        return flag;
      } else {
        String outputFileTmp = Config.getWorkPath() + "/tmp/" + outputFile + "_tmp";
        String outputFile1 = path + "/" + fileName + "/" + outputFile;
        String cmd = "mv " + shellQuote(outputFileTmp) + " " + shellQuote(outputFile1) ;
        if (!runCommandOnShell(cmd, false)) {
          return flag;
        }
        flag = true;
      }
      return flag;
    } catch (Exception e) {
      DrillDownLogger.logExceptionLog(className, "decompressGzFile", "", "", "Exception in reading file = " + archiveFile, e);
    }
    return flag;
  }
  /**
   * Creates the directory and any missing parents; a failed mkdirs is not reported.
   */
  private static void checkAndMakeDirectory(String path) {
    File dir = new File(path);
  
    // attempt to create the directory here
    if (!dir.isDirectory()) {
      boolean result = dir.mkdirs();
      if (result)
        DrillDownLogger.logDebugLog("className", "checkAndMakeDirectory", "", "", path + " Directories created successfully");
    }
  }

  /**
   * The first argument is the link to create and the second is its target. The target's owner and
   * mode are set before linking. An existing link counts as success; any other IOException returns
   * false.
   */
  private static boolean makeSoftLinks(String linkPath, String srcPath) {

    Path src = Paths.get(srcPath);
    Path link = Paths.get(linkPath);
  
    try {
      rptUtilsBean.changeFilePerm(srcPath, "dorrerio", "dorrerio" , "775");
      Files.createSymbolicLink(link, src);
  
    } catch (FileAlreadyExistsException e) {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception = ", e);
      return true;
    } catch (IOException e) {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception = ", e);
      return false;
    }
    return true;
  }

  
  /**
   * Reads the whole file, joining lines with the platform line separator (which also adds one at
   * the end), replaces each old string by newString using replaceAll's regex matching, and writes
   * the file back. An IOException is recorded in resultBuffer in place of its earlier contents.
   */
  static synchronized void modifyFile(String filePath, String[] oldStrings, String newString) {
    File fileToBeModified = new File(filePath);
    String oldContent = "";
    BufferedReader reader = null;
    FileWriter writer = null;
    try {
      //Reading all the lines of input text file into oldContent
      reader = new BufferedReader(new FileReader(fileToBeModified));
      String line = reader.readLine();
      while (line != null) {
        oldContent = oldContent + line + System.lineSeparator();
        line = reader.readLine();
      }
      //Replacing each oldString with newString in the oldContent
      String newContent = oldContent;
      for (String oldString : oldStrings) {
        newContent = newContent.replaceAll(oldString, newString);
      }
      //Rewriting the input text file with newContent
      writer = new FileWriter(fileToBeModified);
      writer.write(newContent);
    } catch (IOException e) {
      if (null == resultBuffer)
        resultBuffer = new StringBuffer();
      resultBuffer.setLength(0);
      resultBuffer.append(e.getMessage());
    } finally {
      try {
        reader.close();
        writer.close();
      } catch (IOException e) {
        if (null == resultBuffer)
          resultBuffer = new StringBuffer();
        resultBuffer.setLength(0);
        resultBuffer.append(e.getMessage());
      }
    }
  }

/**
 * Links the dump into the work logs/heapDump directory and returns that directory; it lies under
 * "/logs/", which the relative paths built later by analyzeHeapDump depend on.
 */
public static String copyHeapFileFromBackend(String backendPath, String hprofFileName) {
  String heapFileDir = Config.getWorkPath() + "/logs/heapDump";
  File dir = new File(heapFileDir);
  // Joined without a separator, so backendPath must end with "/".
  String fullPath =  backendPath + hprofFileName;

  if(!dir.isDirectory()) {
    dir.mkdirs();
  }
  try {
  if (makeSoftLinks(heapFileDir  + "/" + hprofFileName, fullPath)) {
    return heapFileDir;
  } else {
    return "Error: Not able to get file from " + backendPath;
  }
  } catch(Exception e) {
    DrillDownLogger.logExceptionLog(className, "", "", "", "Exception = ", e);
    return ("Error: " + e.getMessage());
  }
}


}
