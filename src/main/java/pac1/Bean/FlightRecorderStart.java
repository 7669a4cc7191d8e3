/*
 * Runs Java Flight Recorder actions (start, show, stop, remove) against a monitored process and
 * turns the command output into either a bracketed "Pass:pid:msg"/"Fail:pid:msg" string or a Gson
 * JSON document. takeFlightRecording builds the argument string, then sends it either as a request
 * over the NDC socket (agent path, through ndi_communicate_with_ndc) or through nsu_server_admin
 * (Cmon path). Each successful start appends a pipe-separated line to a per-test-run
 * jfrDumpInfo.log, and updateAndRemoveLine later rewrites one line of that log by index.
 * getJFRFile serves a recording as a download, fetching it through TakeThreadDumpProcessor first
 * when it is not already under the server_logs/jfr_dumps area that isDownloadedJFR checks. The
 * log-writing public methods are synchronized on the instance, and tdProcessor is created lazily
 * and then reused.
 */
package pac1.Bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.ws.rs.core.Response;

import org.apache.commons.io.FileUtils;

import pac1.Bean.AuditLog.main.CavAuditLogger;

public class FlightRecorderStart {

  private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
  /**
   * Formats the log's timestamp column as month/day/year then time. SimpleDateFormat is not thread
   * safe, but its only use is inside the synchronized takeFlightRecording.
   */
  private final SimpleDateFormat dfo = new SimpleDateFormat("MM/dd/yyyy' 'HH:mm:ss");    
  private static final String className = "FlightRecoderStart";
  /**
   * Column name whose presence in the command output makes getResult treat the output as a
   * recording table.
   */
  private static final String SUCCESS_CASE = "RecordingId";
  private static final String FLIGHT_START = "start";
  private static final String FLIGHT_STOP = "stop";
  private static final String FLIGHT_REMOVE = "remove";
  private static final String FLIGHT_SHOW = "show";
  public final String JFR_HEADER = "tierName|serverName|instanceName|pid|partition|timestamp|filePath|userName|mode|isFrom|location";
  /**
   * Created on first use by takeFlightRecording or getJFRFile and shared afterwards; it supplies
   * the agent type and performs file downloads.
   */
  TakeThreadDumpProcessor tdProcessor = null;
  public synchronized String takeFlightRecording(String testRun, String tierName, String serverName, String instanceName, String ipPort,
                                        String pid, String userName, String filePath, String cmdArgs, String action, String isFromAgent, String recordingInfo,
                                        String mode, String timeoutMinutes) {
    DrillDownLogger.logDebugLog(className, "", "", "", "inside class=====FlightRecoderStart");

    if (null == tdProcessor) {
      tdProcessor = new TakeThreadDumpProcessor();
    }
    // Looked up before the action is known. Only the agent path uses it: a value starting with
    // "Error" makes that path return a Fail message carrying the URL-decoded reason.
    String agentType = tdProcessor.getAgentType(testRun, tierName, serverName, instanceName);

    CmdExec cmdExec = new CmdExec();
    StringBuffer result = new StringBuffer();
    String binary = "ndi_communicate_with_ndc";
    String user = "netstorm";
    String strNDCAddr = "127.0.0.1";
    String strNDCPort = "7892";
    String disk = "";
    String strCustomProcessName = "";
    String recordingId = "";
    String recordingName = "";
    String recordingState = "";
    String location = "-";
    // Despite the name, this value goes out as both -w and TimeOut. A valid timeoutMinutes
    // replaces it with minutes * 60 * 1000, so "5" becomes 300000. A non-numeric value throws
    // NumberFormatException out of the method.
    int intNumMillSeconds = 10;
    // testRun must be a decimal integer; anything else throws before any command runs.
    String partition = new PartitionInfoUtils().getCurrentPartitionNameByTestRunNumber(Integer.parseInt(testRun));
    if (validateField(timeoutMinutes)) {
      intNumMillSeconds = Integer.decode(timeoutMinutes) * 60 * 1000;
    }
    Vector tempvect = null;
    Timestamp timestamp = new Timestamp(System.currentTimeMillis());
    // "host:7892" sets both address and port. ":7892" or "7892:" sets only the port and keeps
    // 127.0.0.1. A bare "7892" is treated as the port.
    if (ipPort.indexOf(":") != -1) {
      if (ipPort.startsWith(":") || ipPort.endsWith(":")) {
        strNDCPort = ipPort.replaceAll(":", "");
      } else {
        String tempAddr[] = ipPort.split(":");
        strNDCAddr = tempAddr[0];
        strNDCPort = tempAddr[1];
      }
    } else {
      strNDCPort = ipPort;
    }

    // recordingInfo is "id:name:state". With fewer parts, the index error is caught and logged,
    // and the fields already read are kept. For example, "12:rec1" sets the id and name and leaves
    // the state empty.
    if (validateField(recordingInfo)) {
      try {
        String info[] = recordingInfo.split(":");
        recordingId = info[0];
        recordingName = info[1];
        recordingState = info[2];
      } catch (Exception e) {
        DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
      }
    }

    // With pid 4321, filePath /tmp/a.jfr and a 5-minute timeout, start appends " -o start -p 4321
    // -l /tmp/a.jfr -w 300000". An unrecognised action leaves cmdArgs unchanged.
    if (FLIGHT_START.equals(action.trim())) {
      // Now adding required(specified filepath) and optional params
      cmdArgs = cmdArgs + " -o start -p " + pid + " -l " + filePath + " -w " + intNumMillSeconds;
    } else if (FLIGHT_SHOW.equals(action.trim())) {
      cmdArgs = cmdArgs + " -o show -p " + pid;
    } else if (FLIGHT_STOP.equals(action.trim())) {
      cmdArgs = cmdArgs + " -o stop -p " + pid + " -r " + recordingId + " -l " + recordingName;
    } else if (FLIGHT_REMOVE.equals(action.trim())) {
      // Removing a running recording passes its id as well as its name. Any other state passes
      // only the name.
      if ("running".equalsIgnoreCase(recordingState.trim())) {
        cmdArgs = cmdArgs + " -o remove -p " + pid + " -r " + recordingId + " -l " + recordingName;
      } else {
        cmdArgs = cmdArgs + " -o remove -p " + pid + " -l " + recordingName;
      }
    }

    // An isFromAgent of "true" (any case) selects the NDC path. The location chosen here ends up
    // in the log's isFrom column.
    if ("true".equalsIgnoreCase(isFromAgent.trim())) {
      location = "Agent";
      if (agentType.startsWith("Error")) {
        return "Fail:" + pid + ":Not able to get Agent type due to " + URLDecoder.decode(agentType);
      }
      // Request fields are separated by ';', and the trailing newline ends the request. The same
      // cmdArgs built above travel in the Arguments field.
      String strArgs = "run_async_command_req:Command=nsi_flight_recorder_int;AgentType=" + agentType + ";Arguments=" + cmdArgs + ";Tier=" + tierName + ";Server=" + serverName + ";Instance=" + instanceName + ";TestRun=" + testRun + ";TimeOut=" + intNumMillSeconds + ";Path=" + filePath + ";\n";
      DrillDownLogger.logDebugLog(className, "", "", "", " -- ********strArgs " + strArgs.toString());
      // The command's output lines come back as a Vector; a null result is reported below as a
      // command execution error.
      tempvect = cmdExec.getResultByCommand(binary, Arrays.asList(strNDCAddr, strNDCPort, strArgs), 0, user, "root");

    } else {
      // Cmon path: nsu_server_admin runs nsi_flight_recorder_int on serverName with the same
      // cmdArgs.
      binary = "nsu_server_admin";
      List<String> strArgs = new ArrayList<String>(Arrays.asList("-g", "-s", serverName, "-c", "nsi_flight_recorder_int " + cmdArgs));
      location = "Cmon";
      // if outbound is socket then pass the NDC address and port
      if (NDMetaData.getOutboundValue(testRun)) {
        // Inserting at index 0 places -H addr -N port ahead of the -g -s ... arguments.
        strArgs.addAll(0, Arrays.asList("-H", strNDCAddr, "-N", strNDCPort));
      }

      DrillDownLogger.logDebugLog(className, "", "", "", binary + strArgs);
      tempvect = cmdExec.getResultByCommand(binary, strArgs, 0, user, "root");
    }

    DrillDownLogger.logDebugLog(className, "", "", "", "tempvect=================" + tempvect);
    if (tempvect == null) {
      return "[\"Fail:" + pid + ":Command execution Error\"]";
    }

    // Failure detection is a case-insensitive substring search over the whole joined vector text
    // for "timeout", "already exists", "error" or "permission denied".
    if ((tempvect.size() > 0 && tempvect.toString().toLowerCase().indexOf("timeout") != -1) || tempvect.toString().toLowerCase().indexOf("already exists") != -1 || tempvect.toString().toLowerCase().indexOf("error") != -1 || tempvect.toString().toLowerCase().indexOf("permission denied") != -1) {
      DrillDownLogger.logDebugLog(className, "", "", "", "vecCmdOutput.toString().toLowerCase().indexOf(  " + tempvect.toString().toLowerCase());
      // Splits on the reply prefix so that the last piece is the responder's message. For example,
      // "[run_async_command_rep:Result=Error%3A+x]" yields "Error%3A+x]", which decodes to "Error:
      // x]" and becomes "Fail:pid:Error  x" once the bracket is dropped and the colon is turned
      // into a space.
      String[] str = tempvect.toString().split("run_async_command_rep\\:Result\\=".trim(), -1);

      try {

        // A refused connection is checked before message extraction, so it is reported as
        // NDCollector not running rather than as the raw reply.
        if (tempvect.toString().toLowerCase().indexOf("connection refused") != -1) {
          return "[\"Fail:" + pid + ":NDCollector is not running\"]";
        } else if (str.length > 1) {
          if (str[str.length - 1].indexOf("]") != -1) {
            // Colons in the message are replaced with spaces, which keeps the message from adding
            // fields to the colon-separated Fail:pid:message form.
            return "[\"Fail:" + pid + ":" + URLDecoder.decode(str[str.length - 1]).replace("]", "").replaceAll("\n", " ").replace(":", " ") + "\"]";
          } else {
            return "[\"Fail:" + pid + ":" + URLDecoder.decode(str[str.length - 1]).replaceAll("\n", " ").replace(":", " ") + "\"]";
          }
        } else {
          return "[\"Fail:" + pid + ":" + URLDecoder.decode(tempvect.toString()).replaceAll("\n", " ").replace(":", " ").replace("run_async_command_rep:Result=", " ") + "\"]";
        }
      } catch (Exception e) {
        DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
        return "[\"Fail:" + pid + ":" + URLDecoder.decode(tempvect.toString()).replaceAll("\n", " ").replace(":", " ") + "\"]";
      }
    } else {
      // Successful show, stop and remove calls return getResult's JSON instead of a bracketed Pass
      // string. Only start falls through to the message below.
      if (FLIGHT_SHOW.equals(action.trim()) || FLIGHT_REMOVE.equalsIgnoreCase(action.trim()) || FLIGHT_STOP.equalsIgnoreCase(action.trim())) {
        DrillDownLogger.logDebugLog(className, "", "", "", "SUCCESS_CASE " + tempvect.size());
        return getResult(tempvect, isFromAgent, action.trim());
      } else if (tempvect.toString().toLowerCase().indexOf("recording completed") != -1) {
        // The message names the instance when instanceName is non-blank and the process id
        // otherwise.
        if (!instanceName.trim().equals("")) {
          result.append("Recording started successfully for instance '" + instanceName + "' on server '" + serverName + "' in the file " + filePath);
        } else {
          result.append("Recording started successfully for process ID '" + pid + "' on server '" + serverName + "' in the file " + filePath);
        }
      } else {
        if (!instanceName.trim().equals("")) {
          result.append("Recording started successfully for instance '" + instanceName + "' on server '" + serverName + "' in the file " + filePath);
        } else {
          result.append("Recording started successfully for process ID '" + pid + "' on server '" + serverName + "' in the file " + filePath);
        }
      }
      DrillDownLogger.logDebugLog(className, "", "", "", "result=======" + result);

      // Only a start is logged. The location ("Agent" or "Cmon") fills the isFrom column, and "-"
      // fills the location column until getJFRFile records a download directory there.
      if (FLIGHT_START.equals(action.trim())) {
        appendInJFRLogFile(testRun, tierName, serverName, instanceName, pid, partition, dfo.format(timestamp), filePath, userName, mode, location, "-");
      }
      return "[\"Pass:" + pid + ":" + result.toString() + "\"]";
    }
  }

  // This method is used to append the info about the JFR to a log file. 
  private void appendInJFRLogFile(String testRun, String tierName, String serverName, String instanceName, String pid, String partition, String timestamp, String filePath, String userName, String mode, String isFrom, String location) {
    // The file is <work>/logs/TR<testRun>/jfr/jfrDumpInfo.log, the same file that
    // updateAndRemoveLine rewrites.
    String filename = "";
    FileWriter fw = null;
    boolean headerFlag = false;
    try {
      filename = Config.getWorkPath() + "/logs/TR" + testRun + "/jfr";
      String fileFullName = filename + "/" + "jfrDumpInfo.log";

      File dirCreate = new File(filename);
      // If mkdirs fails, createNewFile below throws an IOException, which is caught and logged.
      if (!dirCreate.exists()) {
        if (dirCreate.mkdirs()) {
          DrillDownLogger.logDebugLog("FlightRecorderStart", "appendInJFRLogFile", "", "", "Directories created successfully");
        }
      }

      String existingFileInfo = tierName + "|" + serverName + "|" + instanceName + "|"
              + pid + "|" + partition + "|" + timestamp + "|" + filePath + "|" + userName + "|" + mode + "|" + isFrom + "|" + location + "\n";
      //BEFORE OPENING CREATE FILE
      File fileUncompress = new File(fileFullName);
      if (!fileUncompress.exists()) {
        fileUncompress.createNewFile();
        headerFlag = true;
      }
      // Opened in append mode, so earlier entries are kept.
      fw = new FileWriter(fileUncompress.getAbsoluteFile(), true);

      if (headerFlag) {
        fw.write(JFR_HEADER);
        fw.write("\n");
      }

      fw.write(existingFileInfo);
      fw.flush();
    } catch (IOException e) {
      DrillDownLogger.logExceptionLog("FlightRecorderStart", "appendInJFRLogFile", "", "", "", e);
    } finally {
      try {
        if (fw != null) {
          fw.close();
        }
      } catch (IOException ex) {
        DrillDownLogger.logExceptionLog("FlightRecorderStart", "appendInJFRLogFile", "", "", "", ex);
      }
    }
  }

  /**
   * Needs output containing "RecordingId" and more than two lines for the agent path, or more than
   * one for Cmon. The header columns map to their positions, so "RecordingId|Name|FileSize" gives
   * {RecordingId=0, Name=1, FileSize=2}, and FlightRecorderInfoDTO reads each row through that
   * map.
   */
  private String getResult(Vector tempvect, String isFromAgent, String action) {
    String res = "";
    String head = "";
    String[] str = null;
    List<FlightRecorderInfoDTO> frData = new ArrayList<FlightRecorderInfoDTO>();
    if (tempvect.toString().indexOf(SUCCESS_CASE) != -1 && tempvect.size() > ("true".equalsIgnoreCase(isFromAgent.trim()) ? 2 : 1)) {
      HashMap<String, Integer> map = new HashMap<String, Integer>();
      if ("true".equalsIgnoreCase(isFromAgent.trim())) {
        // On the agent path, the table arrives URL-encoded in the third vector element and is
        // split into lines, keeping the trailing empty piece.
        str = URLDecoder.decode(tempvect.get(2).toString()).split("\\\n", -1);
      }
      int i = 0;
      // Header line with the column names of the recording table
      String[] head1 = null;

      if ("true".equalsIgnoreCase(isFromAgent.trim())) {
        // The agent header line looks like "key=col|col|...", and the column list is the text
        // after the first '='.
        head1 = str[0].toString().split("=")[1].split("\\|", -1);
      } else {
        head1 = tempvect.get(0).toString().split("\\|", -1);
      }
      try {
        for (String x : head1) {
          map.put(x, i++);
        }

        if (tempvect.size() == 3 && "true".equalsIgnoreCase(isFromAgent.trim())) {
          for (int j = 1; j < str.length - 1; j++) {
            String dataInfo[] = str[j].toString().split("\\|", -1);
            FlightRecorderInfoDTO newfrInfoDTO = new FlightRecorderInfoDTO(dataInfo, map);
            DrillDownLogger.logDebugLog(className, "", "", "", "frInfoDTO.getFileSize() ===== " + newfrInfoDTO.getFileSize());
            // Rows whose file size is "NA" are left out of the result.
            if (!"NA".equalsIgnoreCase(newfrInfoDTO.getFileSize().trim())) {
              frData.add(newfrInfoDTO);
            }
          }
        } else if (tempvect.size() >= 1) {
          for (int j = 1; j < tempvect.size(); j++) {
            String dataInfo[] = tempvect.get(j).toString().split("\\|", -1);
            FlightRecorderInfoDTO frInfoDTO = new FlightRecorderInfoDTO(dataInfo, map);
            if (!"NA".equalsIgnoreCase(frInfoDTO.getFileSize().trim())) {
              frData.add(frInfoDTO);
            }
          }
        }

        DrillDownLogger.logDebugLog(className, "", "", "", "str is equal " + frData);
      } catch (Exception e) {
        DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
        res = "Fail:-:Operation execution Failed ";
      }
      HashMap<String, Object> data = new HashMap<String, Object>();
      data.put("frData", frData);
      // The Pass text is chosen by action only when no parse error set res. The JSON shape is
      // {"frData":[...],"status":"..."}.
      if (res.isEmpty() && FLIGHT_SHOW.equals(action.trim())) {
        res = "Pass:-:Show Recording window is open successfully";
      }
      if (res.isEmpty() && FLIGHT_REMOVE.equals(action.trim())) {
        res = "Pass:-:Recording is deleted successfully";
      }
      if (res.isEmpty() && FLIGHT_STOP.equals(action.trim())) {
        res = "Pass:-:Recording is stopped successfully";
      }
      data.put("status", res);
      Gson gson = new GsonBuilder().create();
      res = gson.toJson(data);
    } else {
      HashMap<String, Object> data = new HashMap<String, Object>();
      data.put("frData", "");
      data.put("status", "Fail:-:No records found ");
      Gson gson = new GsonBuilder().create();
      res = gson.toJson(data);
    }
    DrillDownLogger.logDebugLog(className, "", "", "", "Show recording json data= " + res.toString());
    return res;
  }

  /**
   * Treats null, "null", "undefined", "NA" and blank values (after trimming) as absent, so "  NA "
   * returns false.
   */
  private boolean validateField(String fieldVal) {
    if (fieldVal == null) {
      return false;
    } else if (fieldVal.trim().equals("null")) {
      return false;
    } else if (fieldVal.trim().equals("undefined")) {
      return false;
    } else if (fieldVal.trim().equals("NA")) {
      return false;
    } else if (fieldVal.trim().equals("")) {
      return false;
    } else {
      return true;
    }
  }

    /**
     * Replaces the line at a zero-based index and rewrites the whole file. Index 0 is the header,
     * so the first recording is index 1. An out-of-range or non-numeric index makes the method
     * return the exception message instead.
     */
    public synchronized String updateAndRemoveLine(String testRun, String newLine, String lineIndex){
      String filename = "";
      try {
        filename = Config.getWorkPath() + "/logs/TR" + testRun + "/jfr";
        String fileFullName = filename + "/" + "jfrDumpInfo.log";
        File inputFile = new File(fileFullName);

          // replace the line at lineIndex with the new line
          List<String> allLines = FileUtils.readLines(inputFile);
          allLines.set(Integer.parseInt(lineIndex), newLine);
          FileUtils.writeLines(inputFile, allLines);
        return "Successfully updated";
      } catch (Exception e) {
          DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
        return e.getMessage();
      }
    }

    /**
     * Streams a recording as an attachment. If the path is not a regular file, or lies outside the
     * downloaded area, the method first asks TakeThreadDumpProcessor to fetch it and then records
     * the new directory in the log line at lineIndex.
     */
    public Response getJFRFile (String testRun, String tierName, String serverName, String instanceName, String pid, 
            String partition, String timestamp, String filePath, String userName, String mode, String isFrom, String location, String lineIndex) {
      String uri = null;
      Response.ResponseBuilder response = null;
      try {
        String fileName = "";
        String srcFile = "";
        DrillDownLogger.logInfoLog(className, "getFile ", "", "", "Method called. The fullFilePath- " + filePath);
        //Create new file with the pathname specified by the full Path
        File file = new File(filePath);
        //Check if file is exist in the recordings folder or not, if not exist then download from agent to server
        if (!file.isFile() || !isDownloadedJFR(testRun, file)) {
          DrillDownLogger.logDebugLog(className, "", "", "", filePath + " is not Exist, Send Request to ndc to DownLoad file From Agent");
          DrillDownLogger.logInfoLog(className, "getFile ", "", "", filePath + " , is not Exist, Send Request to ndc to DownLoad file From Agent");
          // "-" means no path was recorded, so there is nothing to fetch.
          if (filePath.trim().equals("-")) {
            response = Response.status(Response.Status.NOT_FOUND).entity("File not found and doesn't exist on server");
            return response.build();
          }
          // The port comes from ndc.conf and is empty when the file lacks a PORT line.
          String ndcPort = getNDCPort();
       
          // fileName stays empty for a path without '/'; the substring call below then throws, and
          // that ends as a 500 response.
          if (filePath.lastIndexOf("/") != -1) {
            fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
          }
          if (null == tdProcessor) {
            tdProcessor = new TakeThreadDumpProcessor();
          }
          String resultPath = tdProcessor.downLoadFileFromServer(fileName, testRun, tierName, serverName, instanceName, ndcPort, filePath.substring(0, filePath.lastIndexOf("/")), partition, mode, isFrom, "jfr");
          DrillDownLogger.logDebugLog(className, "", "", "", "Result file Path  " + resultPath);

          // A result starting with "Error" is the processor's failure text and is passed back with
          // a 404.
          if (resultPath.trim().startsWith("Error")) {
            response = Response.status(Response.Status.NOT_FOUND).entity(resultPath);
            return response.build();
          }
          // Same column order as JFR_HEADER, with the download directory in the location column.
          String updatedLine = tierName + "|" + serverName + "|" + instanceName + "|"
                + pid + "|" + partition + "|" + timestamp + "|" + filePath + "|" + userName + "|" + mode + "|" + isFrom + "|" + resultPath;

               // record the download location in the log once the file is on the server
               file = new File(resultPath + "/" + fileName);
              // The log line is rewritten only when the downloaded file is actually present.
              if (file.exists()) {
                updateAndRemoveLine ( testRun, updatedLine, lineIndex) ; 
              }

            DrillDownLogger.logDebugLog(className, "", "", "", "File Path after Download " + file.getAbsolutePath() + " , and updated Line= " + updatedLine);
        }

        // Checked again after any download, so only files inside server_logs/jfr_dumps under this
        // test run are ever streamed.
        if (!isDownloadedJFR(testRun, file)) {
          response = Response.status(Response.Status.NOT_FOUND).entity("File not found and doesn't exist on server");
          return response.build();
        }
        fileName = file.getName();
        response = Response.ok(file);
        response.header("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
      } catch (Exception e) {
        DrillDownLogger.logErrorLog(className, "getFile ", "", "", "Exception occured while downloading file ..");
        DrillDownLogger.logExceptionLog(className, "getFile ", "", "", "Exception - ", e);
        response = Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(e.getMessage());
        return response.build();
      }
      return response.build();
    }

    // The recordings on this server are the copies downloaded from the agents into
    // <work>/logs/TR<testRun>/<partition>/server_logs/jfr_dumps/... (TakeThreadDumpProcessor.downLoadFileFromServer).
    private boolean isDownloadedJFR(String testRun, File file) throws IOException {
      // Both paths are made canonical and then relativized. For root /w/logs/TR5, the file
      // /w/logs/TR5/p1/server_logs/jfr_dumps/x.jfr gives p1/server_logs/jfr_dumps/x.jfr: four
      // names, with names 1-2 equal to server_logs/jfr_dumps, so the result is true. A file
      // outside the root relativizes to a path starting with "..".
      Path path = new File(Config.getWorkPath() + "/logs/TR" + testRun).getCanonicalFile().toPath().relativize(file.getCanonicalFile().toPath());
      return !path.startsWith("..") && path.getNameCount() > 3 && path.subpath(1, 3).equals(Paths.get("server_logs", "jfr_dumps"));
    }

    /**
     * Lines containing '#' anywhere are skipped. A line starting with PORT yields its second
     * space-separated token, so "PORT 7892" gives "7892", while two spaces between them give an
     * empty token. When several lines match, the last one wins. A missing file is logged and
     * returns "".
     */
    public String getNDCPort() {
      DrillDownLogger.logDebugLog(className, "getNDCPort", "", "", "getNDCPort method called...");
      String port = "";
      File ndcFile = new File(Config.getWorkPath() + "/ndc/conf/ndc.conf");
      FileInputStream fInput = null;
      BufferedInputStream bInput = null;
      DataInputStream dInput = null;
      try {
        fInput = new FileInputStream(ndcFile);
        bInput = new BufferedInputStream(fInput);
        dInput = new DataInputStream(bInput);
        while (dInput.available() != 0) {
          String line = dInput.readLine();
          if (!line.contains("#")) {
            if (line.toString().trim().startsWith("PORT")) {
              port = line.toString().trim().split(" ")[1];
              DrillDownLogger.logDebugLog(className, "getNDCPort", "", "", "NDC PORT IS = " + port);
            }
          }
        }
      } catch (IOException ex) {
        DrillDownLogger.logExceptionLog(className, "getNDCPort", "", "", "Exception - ", ex);
        DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex);
      } finally {
        try {
          if (fInput != null) fInput.close();
          if (bInput != null) bInput.close();
          if (dInput != null) dInput.close();
        } catch (IOException ex) {
          DrillDownLogger.logExceptionLog(className, "getNDCPort", "", "", "Exception - ", ex);
          DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex);
        }
      }
      return port;
    }
    
    /**
     * The file is deleted and audited only when it exists inside the downloaded area; its
     * permissions are changed before the delete. The log line is rewritten in every case, and any
     * exception's message is returned instead.
     */
    public synchronized String updateAndRemoveJFR(String testRun, String filePath, String lineIndex,String newLine, String loggedInUserName, String loggedInGroupName){ 
        File fd = new File(filePath);
        try {
            if(fd.exists() && isDownloadedJFR(testRun, fd)) { 
                rptUtilsBean.changeFilePerm(fd.getAbsolutePath(), "appowner", "appowner", "775");
                fd.delete(); 
                CavAuditLogger.log(20000, loggedInUserName, loggedInGroupName, "AppMonitoring::JFR", ActivityName.JFR_DELETION.getActivityName(), "Deleted JFR: " + filePath);
            }   
            return updateAndRemoveLine(testRun, newLine, lineIndex);
        } catch (Exception ex) { 
          return ex.getMessage();
        }
    }
}
