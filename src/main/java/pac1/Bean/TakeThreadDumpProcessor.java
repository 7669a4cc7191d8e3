package pac1.Bean;

import WelreRex.jdbc.DBConnectionManager;

import com.dorrerio.cavmon.client.AdminServer;
import com.dorrerio.cavmon.client.AdminServerInterf;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.io.FileUtils;

import pac1.Bean.AuditLog.main.CavAuditLogger;

public class TakeThreadDumpProcessor 
{
  /**
   * Builds the timestamp part of generated dump file names; the fields run year first, separated
   * by underscores, so names made from it sort in time order.
   */
  private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
  /**
   * Formats the capture-time column that every catalog record carries, as month/day/year then
   * hour:minute:second.
   */
  private final SimpleDateFormat dfo = new SimpleDateFormat("MM/dd/yyyy' 'HH:mm:ss");
  /**
   * Header row of gcInfo.log; its ten names line up with the ten fields appendInGCLogFile writes
   * before the closing "-".
   */
  public final String GC_HEADER = "tierName|serverName|startTime|endTime|timestamp|fileName|filePath|userName|location|partition";
  /**
   * Header row of threadDumpInfo.log. Records from appendInThreadDumpLogFile fill the first twelve
   * columns, with "-" in the userNote slot, and do not write a machineType value.
   */
  public final String HEADER = "tierName|serverName|instanceName|pid|partition|startTime|endTime|timestamp|filePath|userName|userNote|agentType|machineType";
  /**
   * Header row shared by the heap catalog and the process-dump catalog. Heap records add a
   * heap-size value after the location column, and both kinds end with "-".
   */
  public final String HEAP_HEADER = "tierName|serverName|instanceName|pid|partition|startTime|endTime|timestamp|fileName|filePath|userName|mode|isFrom|location";
  
  /**
   * Static, so the constructor's reassignment changes the connection user that getAgentType uses
   * for every instance.
   */
  public static String dbUserName = "dorrerio";
  
  private static final String className = "TakeThreadDumpProcessor";
  /**
   * A thType or regX value equal to this selects the heap-dump branch of the capture methods; any
   * other value takes the thread-dump branch.
   */
  private static final String HEAP_DUMP_TYPE = "0";
  /**
   * These values match the field positions read from each '|'-separated agent record in the
   * instance parsing methods: pid 8, app name 2, state 10, home 3, agent type 9 and machine type
   * 12. Those methods index the arrays with literals.
   */
  private static final int THREADPROCESSID = 8, THREADAPPNAME = 2, THREADSTATE = 10, NDHOME = 3, AGENT_TYPE = 9, MACHINE_TYPE = 12;
  
  /**
   * Reloads the shared database user from configuration, falling back to the built-in default when
   * the key is missing.
   */
  public TakeThreadDumpProcessor()
  {
    dbUserName = Config.getIntValue("nd.ddr.user", "dorrerio");
  }

  /**
   * Asks the collector to copy a remote process dump into the local tree
   * logs/TR<run>/<partition>/server_logs/process_dumps/<tier>/<server>/<instance>. It returns that
   * directory on success and "Error: " plus the cleaned reply otherwise. The request sets a
   * one-hour timeout (3600000 ms), no compression and no deletion of the remote file.
   */
  public synchronized String downLoadProcessDumpFileFromServer(String testRunNumber, String tierName, String serverName, String instanceName, String corDumpFileName ,String fileType, String jsonData, String ndAddr, String partitionName, String  ndIp , String  ndPort)
  {
    try
    {
      String fileData = "";
      int i = 0;
      
      CmdExec cmdexec = new CmdExec();
      String commandName = "ndi_communicate_with_ndc";
      String cmdUser = "dorrerio";
      String downloadDir  = Config.getWorkPath() + "/logs/TR" + testRunNumber + "/" +  partitionName + "/server_logs/process_dumps/"+tierName+"/"+serverName+"/"+instanceName;
      String fileArr = "FileName="+corDumpFileName+";Tier="+tierName+";Server="+serverName+";Instance="+instanceName+";FileType="+fileType+";TimeOut=3600000;CompressMode=0;DeleteFile=0;Path="+downloadDir+";";
      String  ndIp1 = "127.0.0.1";
      String  ndPort1 = "7892";

      if (ndAddr.indexOf(":") != -1)
      {
        if ((!ndAddr.startsWith(":")) && (!ndAddr.endsWith(":")))
        {
          String tempArr[] = ndAddr.split(":");
          ndIp1 = tempArr[0];
          ndPort1 = tempArr[1];
        }
        else
        {
          ndPort1 = ndAddr.replaceAll(":", "");
        }
      }
      else
      {
        ndPort1 = ndAddr;
      }

      // The request travels as one quoted argument after host and port. The newline inside the
      // quotes ends the message, and Id=1 is a fixed request id.
      String cmdArgs = " " + ndIp1 + " " + ndPort1 + " \"download_file_req:Id=1;" + fileArr + "\n" + "\"";
      DrillDownLogger.logDebugLog("ProcessDump", "downLoadFileFromServer",  "","", "cmdArgs = " + cmdArgs);
      DrillDownLogger.logDebugLog("TakeThreadDumpProcessor","","","","command args-------" + cmdArgs);
      Vector<String> result = cmdexec.getResultByCommand(commandName, cmdArgs, 0, cmdUser, "root");
      
      DrillDownLogger.logDebugLog("TakeThreadDumpProcessor", "","", "", "Query OutPut--"+result.toString());
      // Success is detected only by a case-insensitive "file downloaded;" anywhere in the joined
      // reply. Otherwise the reply is URL-decoded, flattened to one line and stripped of its
      // reply-key prefix.
      if (result.toString().toLowerCase().lastIndexOf("file downloaded;") != -1)
        return downloadDir;
      else
        return "Error: " + URLDecoder.decode(result.toString()).replaceAll("\n", " ").replace("download_file_rep:Result=", " ");
    }
    catch (Exception e)
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
      return "Error: " + e.getMessage();
    }
  }
  
  /**
   * Deletes one process dump file if it exists and then replaces its catalog line with
   * updatedInfo. Ownership and mode are set before the delete, and an audit entry is written for
   * it. A missing file still gets its catalog line rewritten, and any exception comes back as its
   * bare message.
   */
  public synchronized String updateAndRemoveProcessDump(String testRun, String filepath, String index, String updatedInfo, String userName, String userIpAddress)
  {
    File filePath = new File(filepath);
    try
    {
      if(filePath.exists())
      {
        rptUtilsBean.changeFilePerm(filePath.getAbsolutePath(), "dorrerio", "dorrerio", "775");
        CavAuditLogger.log(20000, userName, userIpAddress, "AppMonitoring::ProcessDump", ActivityName.PROCESS_DUMP_DELETION.getActivityName(), "Process Dump is Deleted: " + filepath);
        filePath.delete();
      }
      
      return updateAndRemoveProcessDumpLine(testRun, updatedInfo, index);
    }
    catch(Exception e)
    {
      return e.getMessage();
    }
  }
  
  /**
   * Rewrites the whole ProcessDumpInfo.log with the line at index replaced. A non-numeric or
   * out-of-range index throws before anything is written, so the file stays unchanged and the
   * exception message is returned.
   */
  public synchronized String updateAndRemoveProcessDumpLine(String testRun, String updatedInfo, String index)
  {
    try 
    {
      String profDir = Config.getWorkPath() + "/logs/TR" + testRun + "/pd";
      String profInfoPath = profDir + "/ProcessDumpInfo.log";
      File file = new File(profInfoPath);
      List<String> lines = FileUtils.readLines(file);
      lines.set(Integer.parseInt(index), updatedInfo);
      FileUtils.writeLines(file, lines);
    } 
    catch (Exception e) 
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
      return e.getMessage();
    }
    return "Successfully updated";
  } 
  
  /**
   * Captures a core dump of a NodeJS process through the collector and catalogs it under the name
   * coreDumpFileName.pid. It returns "Pass:<pid>: ..." on success, and "Fail:" with a reason when
   * the pid lookup, the command, the reply or parsing fails.
   */
  public String getprocessDumpData(String testRunNumber, String tierName, String serverName, String instance_str, String startTime, String endTime, String ndHomePath, String coreDumpCommandPath, String coreDumpFileName, String pid, String partition, String userName, String metaDataID, String ldType, String appName, String nodeIdStr, String serverId, String appId, String ndAddr)
  {
    try
    {
      String fileData = "";
      int i = 0;
      
      String commandName = "ndi_communicate_with_ndc";
      String cmdUser = "dorrerio";
      String cmdArgs = "coreDumpCommandPath=" + coreDumpCommandPath + ";coreDumpFileName=" + coreDumpFileName + ";Tier=" + tierName + ";Server=" + serverName + ";Instance=" + instance_str + ";";
      String ndIp1 = "127.0.0.1";
      String ndPort1 = "7892";
      
      // With no pid supplied, it looks one up by instance name. The lookup returns "pid:" or
      // "-1:reason", and the split below relies on that format.
      if(null == pid || "undefined".equalsIgnoreCase(pid))
      {
        pid = getPIDForGraphProcessDump(tierName, serverName, instance_str, ndAddr);
      }
      
      // "1234:" splits to ["1234"], so pid becomes 1234. "-1:Unable ..." makes pid "-1" and passes
      // the reason on, and a caller-given pid without a colon is kept whole.
      String[] pidStr = pid.split(":");
      pid = pidStr[0];
      if(pid.equals("-1"))
        return "Fail: " + pidStr[1];

      if (ndAddr.indexOf(":") != -1)
      {
        if ((!ndAddr.startsWith(":")) && (!ndAddr.endsWith(":")))
        {
          String tempArr[] = ndAddr.split(":");
          ndIp1 = tempArr[0];
          ndPort1 = tempArr[1];
        }
        else
        {
          ndPort1 = ndAddr.replaceAll(":", "");
        }
      }
      else
      {
        ndPort1 = ndAddr;
      }

      String cmdStrArgs = " " + ndIp1 + " " + ndPort1 + " \"nd_control_req:action=captureProcessCoreDump;" + cmdArgs + "\n\"";
      DrillDownLogger.logDebugLog("TakeThreadDumpProcessor", "","", "", "command args-------" + cmdStrArgs);
      Vector<String> result = new Vector<String>();
      CmdExec cmdexec = new CmdExec();
      // This overload fills result and reports whether the command ran; a false return is reported
      // to the caller as the collector not running.
      boolean success = cmdexec.getResultByCommand(result, commandName, cmdStrArgs, 0, cmdUser, null);
      if(!success)
      {
        DrillDownLogger.logDebugLog("TakeThreadDumpProcessor", "","", "", "getting ND instance error case hence returning ....cmdargs " + cmdStrArgs);
        return "Fail:Unable to take dump due to NDCollector is not running";
      }
      else
      {
        if(null!=result && result.size()==0){
          return "Fail: Not getting response from NDCollector"; 
        }else if (result.toString().contains("Error;")){
          // The error text runs from just after the last '^' up to the first ']', and that ']' is
          // the closing bracket Vector.toString adds. For example "[...Error;^agent busy]" yields
          // "agent busy".
          String errorMesssage = result.toString().substring(result.toString().lastIndexOf("^")+1, result.toString().indexOf("]"));  
          return "Fail:Unable to get instance due to " + errorMesssage;
        }
        DrillDownLogger.logDebugLog("TakeThreadDumpProcessor", "","", "", "Query OutPut--"+result.toString());
      }
      
     
     
      String currentPartShortName = new PartitionInfoUtils().getCurrentPartitionNameByTestRunNumber(Integer.parseInt(testRunNumber));
      Timestamp ts = new Timestamp(System.currentTimeMillis());
      
      String tempResult1 = "";
      StringBuilder str = new StringBuilder();
      // Brackets are removed and everything before the first "result" is dropped. If the reply
      // lacks "result", substring(-1) throws and the outer handler returns its Fail message.
      tempResult1 = result.toString().replaceAll("\\[", "").replaceAll("\\]", "");
      tempResult1 = tempResult1.substring(tempResult1.indexOf("result"));
      if(tempResult1.indexOf("Error") != -1)
      {
        str.append("Fail:" + tempResult1);
      }else{
               str.append("Pass:"+pid+": Dumping Process to " + coreDumpFileName +"." + pid + " ... Process dump created");
        // The catalog record uses "-" as the path, mode "0" and source "NodeJS", stores the
        // command path in the location column and puts the caller's userName in the userName
        // column.
        appendInProcessDumpLogFile(testRunNumber, tierName, serverName, instance_str, pid, currentPartShortName, startTime, endTime, dfo.format(ts), coreDumpFileName +"." + pid, "-", userName, "0", "NodeJS", coreDumpCommandPath);
      }
    return str.toString();
      }
    catch (Exception e)
    {
          DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
      return "Fail:Error while getting instance" + e.getMessage();
    }
  }
  
  /**
   * Appends one process-dump record to pd/ProcessDumpInfo.log and creates the directory and file
   * when absent. I/O errors are logged and not thrown, so callers still report success when the
   * catalog write fails.
   */
  public void appendInProcessDumpLogFile(String testRunNumber, String tierName, String serverName, String instanceName, String pid, String currentPartShortName, String startTime, String endTime, String time, String fileName, String path, String userName, String mode,String isFrom, String location) 
  {
    String file_content = "";
    FileWriter fileWriter = null;
    boolean firstLine = false;
    String agentType = "NodeJS";
    try
    {
      String prfDir = Config.getWorkPath() + "/logs/TR" + testRunNumber + "/pd";
      String prfInfoPath = prfDir + "/ProcessDumpInfo.log";
    
      File dir = new File(prfDir);
      // attempt to create the directory here
      if (!dir.exists()) 
      {
        if (dir.mkdirs()) 
        {
          DrillDownLogger.logDebugLog("CaptureProcessDump", "appendInProcessDumpLogFile", "", "", "Directories created successfully");
        }
      }
      // The field order follows HEAP_HEADER. The trailing "-" and newline close each record, so
      // every record holds exactly one line.
      String heapDumpLogInfo = tierName + "|" + serverName + "|" + instanceName + "|" + pid + "|" + currentPartShortName + "|" + startTime + "|" + endTime + "|" +  time + "|" + fileName + "|" + path + "|" + userName + "|" + mode + "|"+isFrom + "|" + location + "|-\n";

      File file = new File(prfInfoPath);
      // The header goes in only when this call creates the file. An existing file, even an empty
      // one, gets no header.
      if (!file.exists()) 
      {
        file.createNewFile();
        firstLine = true;
      }
      
      // Opens in append mode so earlier records and their zero-based line indexes stay unchanged.
      fileWriter = new FileWriter(file.getAbsoluteFile(), true);
      if(firstLine)
          {
        fileWriter.write(HEAP_HEADER);
        fileWriter.write("\n");
      }
      
      fileWriter.write(heapDumpLogInfo);
      fileWriter.flush();
    } 
    catch (IOException ex) 
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex);
      DrillDownLogger.logExceptionLog("CaptureProcessDump", "appendInProcessDumpLogFile", "", "", "", ex);
    }
    finally
    {
      try
      {
      if (fileWriter != null)
        fileWriter.close();
      }
      catch (IOException ex)
      {
        DrillDownLogger.logExceptionLog("CaptureProcessDump", "appendInProcessDumpLogFile", "", "", "", ex);
      }
    }
    
    return;
  }
  
  /**
   * Queries the collector for the agents of one tier and server and returns JSON {"data":[...]}
   * holding only the NodeJS instances. Failures return {"data":"message"}, so callers must check
   * whether data is a list or a string. The boolean argument is not read.
   */
  public static String getNDInstanceProcessID(String tierName, String serverName, String ndAddr, boolean sourceFromConfiguration)
  {
    try
    {
      String fileData = "";
      int i = 0;
      
      String commandName = "ndi_send_msg_ex";
      String cmdUser = "dorrerio";
      String cmdStrArgs = "Tier=" + tierName + ";Server="+serverName+";fromTD=1;";
      String ndIp1 = "127.0.0.1";
      String ndPort1 = "7892";
      
      if (ndAddr.indexOf(":") != -1)
      {
        if ((!ndAddr.startsWith(":")) && (!ndAddr.endsWith(":")))
        {
          String tempArr[] = ndAddr.split(":");
          ndIp1 = tempArr[0];
          ndPort1 = tempArr[1];
        }
        else
        {
          ndPort1 = ndAddr.replaceAll(":", "");
        }
      }
      else
      {
        ndPort1 = ndAddr;
      }

      String cmdArgs = " " + ndIp1 + " " + ndPort1 + " \"nd_control_req:action=get_bci_agents_info;" + cmdStrArgs + "\n" + "\"";
      
      Vector<String> result = new Vector<String>();
      CmdExec cmdexec = new CmdExec();
      List<NDInstanceDTO> instanceList = new ArrayList<>();
      Map<String, List<NDInstanceDTO>> data = new HashMap<>();
      boolean success = cmdexec.getResultByCommand(result, commandName, cmdArgs, 0, cmdUser, null);
      if(!success)
      {
        DrillDownLogger.logDebugLog("TakeThreadDumpProcessor", "","", "", "getting ND instance error case hence returning ....cmdargs " + cmdArgs);
        return "{\"data\":\"Unable to get instance due to NDCollector is not running\"}";
      }
      else
      {
        // An "Error;" reply returns the text after the last '^', taken the same way as in
        // getprocessDumpData.
        if (result.toString().contains("Error;"))
        {
          String errorMesssage = result.toString().substring(result.toString().lastIndexOf("^")+1, result.toString().indexOf("]"));  
          return "{\"data\":\"" + "Unable to get instance due to " + errorMesssage + "\"}"; 
        }
      }

      try
      {
        // The reply is split on "^^", and the first and last pieces are skipped as non-record text
        // around the records. With three pieces, for example, only the middle one is parsed.
        String temp[] = result.toString().split("\\^\\^");
        
        for(i = 1; i < temp.length - 1; i++)
        {
          // The -1 limit keeps empty trailing fields, so positions up to 12 exist even when the
          // last values are blank.
          String temp1[] = temp[i].split("\\|", -1);
          // The prefix test is case-insensitive, so "NodeJS" and "nodejs-..." both pass. A record
          // with fewer than 13 fields throws, is logged, and leaves the instances already
          // collected in the result.
          if(temp1[9].toLowerCase().startsWith("nodejs"))
            instanceList.add(new NDInstanceDTO(temp1[8], temp1[2], temp1[10], temp1[9],  temp1[12], temp1[3]));
        }
      }
      catch(Exception e)
      {
        DrillDownLogger.logExceptionLog("TakeThreadDumpProcessor", "getNDInstanceProcessID", "Exception occured during getNDInstanceProcessID", "", "", e);
        DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
      }
      data.put("data", instanceList);
        return new Gson().toJson(data);
      }
    catch (Exception e)
    {
      return "{\"error\":\"Error while getting instance" + e.getMessage() + "\";}";
    }
  }
  
  /**
   * Same query and parsing as the four-argument overload, but every agent record is returned
   * whatever its type.
   */
  public static String getNDInstanceProcessID(String tierName, String serverName, String ndAddr)
  {
    try
    {
      String fileData = "";
      int i = 0;
      
      String commandName = "ndi_send_msg_ex";
      String cmdUser = "dorrerio";
      String cmdStrArgs = "Tier=" + tierName + ";Server="+serverName+";fromTD=1;";
      String ndIp1 = "127.0.0.1";
      String ndPort1 = "7892";
      
      if (ndAddr.indexOf(":") != -1)
      {
        if ((!ndAddr.startsWith(":")) && (!ndAddr.endsWith(":")))
        {
          String tempArr[] = ndAddr.split(":");
          ndIp1 = tempArr[0];
          ndPort1 = tempArr[1];
        }
        else
        {
          ndPort1 = ndAddr.replaceAll(":", "");
        }
      }
      else
      {
        ndPort1 = ndAddr;
      }

      String cmdArgs = " " + ndIp1 + " " + ndPort1 + " \"nd_control_req:action=get_bci_agents_info;" + cmdStrArgs + "\n" + "\"";
      
      Vector<String> result = new Vector<String>();
      CmdExec cmdexec = new CmdExec();
      List<NDInstanceDTO> instanceList = new ArrayList<>();
      Map<String, List<NDInstanceDTO>> data = new HashMap<>();
      boolean success = cmdexec.getResultByCommand(result, commandName, cmdArgs, 0, cmdUser, null);
      if(!success)
      {
        DrillDownLogger.logDebugLog("TakeThreadDumpProcessor", "","", "", "getting ND instance error case hence returning ....cmdargs " + cmdArgs);
        return "{\"data\":\"Unable to get instance due to NDCollector is not running\"}";
      }
      else
      {
        if (result.toString().contains("Error;"))
        {
          String errorMesssage = result.toString().substring(result.toString().lastIndexOf("^")+1, result.toString().indexOf("]"));  
          return "{\"data\":\"" + "Unable to get instance due to " + errorMesssage + "\"}"; 
        }
      }

      try
      {
        String temp[] = result.toString().split("\\^\\^");
        
        // Each record gives the DTO pid (8), app name (2), state (10), agent type (9), machine
        // type (12) and home (3), in that order.
        for(i = 1; i < temp.length - 1; i++)
        {
          String temp1[] = temp[i].split("\\|", -1);
          instanceList.add(new NDInstanceDTO(temp1[8], temp1[2], temp1[10], temp1[9],  temp1[12], temp1[3]));
        }
      }
      catch(Exception e)
      {
        DrillDownLogger.logExceptionLog("TakeThreadDumpProcessor", "getNDInstanceProcessID", "Exception occured during getNDInstanceProcessID", "", "", e);
        DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
      }
      data.put("data", instanceList);
        return new Gson().toJson(data);
      }
    catch (Exception e)
    {
      return "{\"error\":\"Error while getting instance" + e.getMessage() + "\";}";
    }
  }

  /**
   * Lists the Java instances on a machine through the server-admin helper and returns
   * {"data":[...]}, or {"data":"message"} on failure. Each instance is built from named columns,
   * so the helper's column order may change without breaking parsing.
   */
  public static String getInstanceProcessID(String machine, String testRunNo)
  {
    String fileData = "";
    int i = 0;
    
    String command = "";
    String commandName = "nsu_server_admin";
    String cmdUser = "netstorm";

    command = "-g -s " + machine + "  -c nsi_get_java_instances";

    // When the run uses outbound mode, "-H ip -N port" taken from the configured collector address
    // is put in front of the helper arguments. The address is parsed by the same rules as
    // elsewhere.
    if(NDMetaData.getOutboundValue(testRunNo)){
      String ip = "127.0.0.1";
      String port = "7892";
      String ndcIpPort = RestResource.getNDCPort();
      if (ndcIpPort.indexOf(":") != -1)
      {
        if ((!ndcIpPort.startsWith(":")) && (!ndcIpPort.endsWith(":")))
        {
          String tempArr[] = ndcIpPort.split(":");
          ip = tempArr[0];
          port = tempArr[1];
        }
        else
        {
          port = ndcIpPort.replaceAll(":", "");
        } 
      }
      else
      {
        port = ndcIpPort;
      }
      command = " -H " + ip + " -N " + port + " " + command;  
    }


    Vector<String> result = new Vector<String>();
    CmdExec cmdexec = new CmdExec();
    List<NDInstanceDTO> instanceList = new ArrayList<>();
    Map<String, List<NDInstanceDTO>> data = new HashMap<>();


    boolean success = cmdexec.getResultByCommand(result, commandName, command, 0, cmdUser, null);
      // Both a failed run and an "ERROR:" reply land here. An empty reply means the agent did not
      // answer; otherwise the raw output, without the Vector brackets, becomes the message.
      if(!success || result.toString().contains("ERROR:"))
      {
        if(result.size() < 1)
          return "{\"data\":\"Unable to get instance due to Cavmon Agent is not running\"}";
        else
        {
          String errorMesssage = result.toString();
          return "{\"data\":\"" + errorMesssage.replace("[", "").replace("]", "") + "\"}"; 
        }
      }
      else
      {
        if(success && !result.toString().contains("Connection closed by NDCollector"))
        {
          try
          {
            HashMap<String, Integer> nameIndexMap = new HashMap<String, Integer>();
            // The first output line is a header whose names map to positions; "x|y|z" gives x→0,
            // y→1, z→2. The DTO looks up fields by these names.
            String fieldVector[] = result.get(0).toString().split("\\|");
            for(i = 0; i < fieldVector.length; i++)
                nameIndexMap.put(fieldVector[i], i);
            
            for(i = 1; i < result.size(); i++)
            {
              String temp1[] = result.get(i).toString().split("\\|", -1);
              instanceList.add(new NDInstanceDTO(temp1, nameIndexMap));
            }
          }
          catch(Exception ex)
          {
            DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex);
            return "{\"data\":\"Error While getting instance through Cavmon\"}";
          }
          data.put("data", instanceList);
          return new Gson().toJson(data);
        }
        else
        {
          return "{\"data\":\"" + "Unable to get instance due to Connection closed by NDCollector" + "\"}";
        }
      }
  }
  
  /**
   * Captures a heap dump (thType "0") or a thread dump through an AdminServer session to
   * serverName. The heap branch runs the remote heap-dump script and checks its captured output.
   * The thread branch downloads the remote dump into the local run tree and inspects its first
   * lines. It returns "Pass::..." or "Fail::..." with backslashes turned into forward slashes.
   */
  public synchronized String takeThreadDump(String testRunNumber, String tierName, String serverName, String instanceName, String pid, String startTime, String endTime, String thType, String fileName, String ldType, String agentType, String heapLimit, String isCompressed) 
  {  
    FileOutputStream fileOutputStram = null;
    FileInputStream fileInputStream = null;
    BufferedReader br = null;
    
    // An agent type that is null, "null", "undefined", "NA" or blank is recorded as "Java".
    if(!validateField(agentType))
      agentType = "Java";
    
    try 
    { 
      String filePath = "/tmp/dump.txt";
      String timeout = "3600000";
      String commandName = "";
      String cmdUser = "dorrerio";
      String commandArgs = "nsi_get_java_thread_dump";
      // The remote command runs for the given pid as the fixed user, with a one-hour wait in
      // milliseconds.
      String cmdArgs = " -p " + pid + " -u " + cmdUser + " -w " + timeout;

      CmdExec cmdexec = new CmdExec();
      StringBuilder tempResult1 = new StringBuilder();
      StringBuffer errbuff = new StringBuffer();
      boolean sampleFile = false;
      boolean success = false;
      
      PartitionInfoUtils partInfoUtils = new PartitionInfoUtils();

      int testRun = Integer.parseInt(testRunNumber);
      String currentPartitionNameByTestRunNumber = partInfoUtils.getCurrentPartitionNameByTestRunNumber(testRun);
      
      AdminServerInterf admin_inf = new AdminServer(testRun, null, null, null, serverName, AdminServer.DEFAULT_BOUND_MODE, null, -1, errbuff , sampleFile);
    
      commandName = commandArgs;
      Timestamp ts = new Timestamp(System.currentTimeMillis());

      if (thType.equals(HEAP_DUMP_TYPE)) 
      {
        commandName = "nsi_get_java_heap_dump";
        
        if(fileName.indexOf(".hprof") == -1)
        {
          fileName = fileName + tierName + "_" + serverName + "_" + instanceName + "_" + sdf.format(ts) + ".dmp";
        }
        
        // A colon marks a Windows drive path. URL-encoding turns it and any backslashes into plain
        // characters inside a single argument.
        if(fileName.indexOf(":") != -1)//When NDI is on windows machine
        {
          cmdArgs += " -l " + URLEncoder.encode(fileName);
        }else{
          cmdArgs += " -l " + fileName;
        }
        
        // This relative path resolves against the JVM's working directory and is overwritten by
        // each heap capture. The command output is written there and then read back below.
        String tempFileName = "heapDump.txt";
        
        commandArgs = commandName + cmdArgs;
        DrillDownLogger.logDebugLog("TakeThreadDumpProcessor","","","","Heap dump cmd : "+commandArgs);
        
        File heapDumpTempFile = new File(tempFileName);
        FileOutputStream fileOutputStream = new FileOutputStream(heapDumpTempFile);
        PrintStream stdHeapDunmp1 = new PrintStream(fileOutputStream);
        
        success = admin_inf.runCommand(commandArgs, stdHeapDunmp1);
        
        FileInputStream tempFileInputStream = new FileInputStream(heapDumpTempFile);
        BufferedReader brTemp = new BufferedReader(new InputStreamReader(tempFileInputStream));
        
        String strLineTemp = "";
        StringBuffer sbTemp = new StringBuffer();
        
        while ((strLineTemp = brTemp.readLine()) != null)
        { 
          sbTemp.append(strLineTemp);
        }
        
        DrillDownLogger.logDebugLog("TakeThreadDumpProcessor","","","","sbTemp.toString() == " + sbTemp.toString());
        
        // Success is judged only by the absence of these two phrases in the joined output, so any
        // other failure text counts as a pass.
        if(sbTemp.toString().indexOf("Error in getting heap dump") == -1 && sbTemp.toString().indexOf("Permission denied") == -1)
        {
          // Colons in the path become CAV_COLON, so the only colons left in the message are those
          // of the "Pass::" marker.
          String tempStr = "Pass:: Dumping heap to "+fileName.replace(":", "CAV_COLON")+" ... Heap dump created";
          // Backslashes are normalised so one split serves both platforms: "C:\d\a.hprof" gives
          // name "a.hprof" and directory "C:/d", which becomes "C:\d" again below. A path with no
          // separator makes substring(0, -1) throw, and the outer handler returns Fail.
          fileName = fileName.replaceAll("\\\\", "/");
          String hpNameFromPath = fileName.substring(fileName.lastIndexOf("/")+1);
          String hpDirFromFilePath = fileName.substring(0,fileName.lastIndexOf("/"));
          tempResult1.append(tempStr);
          
          if(hpDirFromFilePath.indexOf(":") != -1){
            hpDirFromFilePath = hpDirFromFilePath.replaceAll("/", "\\\\");
          }
          
          // The catalog record has "-" as the local path, mode "0" and source "Cmon", with the
          // remote directory as location. ldType goes in the userName column.
          appendInHeapDumpLogFile(testRunNumber, tierName, serverName, instanceName, pid, currentPartitionNameByTestRunNumber, startTime, endTime, dfo.format(ts), hpNameFromPath, "-", ldType, "0", "Cmon", hpDirFromFilePath, heapLimit);
        }
        else
        {
          tempResult1.append("Fail::" + sbTemp.toString());
          // The captured output file is removed only on failure; after a success it stays until
          // the next heap capture overwrites it.
          heapDumpTempFile.delete();
        }
        
        fileOutputStream.flush();
        fileOutputStream.close();
            
        stdHeapDunmp1.flush();
        stdHeapDunmp1.close();
        
        tempFileInputStream.close();
      } 
      else 
      {
        String threadTS = sdf.format(ts) + "";
        
        String threadFileName = sdf.format(ts) + "_td.txt";
        
        // The local copy goes to
        // logs/TR<run>/<partition>/server_logs/thread_dumps/<tier>/<server>/<instance>/<timestamp>_td.txt.
        // A compressed request adds ".gz" to the name and passes "-c 1" to the command.
        String threadPath = Config.getWorkPath() + "/logs/TR" + testRunNumber + "/" + currentPartitionNameByTestRunNumber +  "/server_logs/thread_dumps/" + tierName + "/" + serverName + "/" + instanceName + "/" + threadFileName ;
        
        if (isCompressed.trim().equals("1"))
        {
          cmdArgs = cmdArgs + " -c " + isCompressed;
          threadPath = threadPath + ".gz";
        }
        
        File threadDir = new File(Config.getWorkPath() + "/logs/TR" + testRunNumber + "/" + currentPartitionNameByTestRunNumber + "/server_logs/thread_dumps/" + tierName + "/" + serverName + "/" + instanceName + "/");
        File threadFile = new File(threadPath);
        // The remote command writes its dump to /tmp/dump.txt, and runCmdDownloadFile fetches it
        // into threadPath.
        cmdArgs = cmdArgs + " -l " + filePath;
        
        // attempt to create the directory here
        if (!threadDir.exists())
        {
          if (threadDir.mkdirs())
          {
            DrillDownLogger.logDebugLog("TakeThreadDumpProcessor","Take Thread Dump","","","Directories created successfully");
          }
        }
        
        // The local file is created before the stream opens it, so it exists even when the
        // download writes nothing.
        threadFile.createNewFile();
        commandName = commandArgs + cmdArgs;
        
        DrillDownLogger.logInfoLog("TakeThreadDumpProcessor", "takeThreadDump", "", "", commandName);
        fileOutputStram = new FileOutputStream(threadFile);
        PrintStream std1 = new PrintStream(fileOutputStram);
        success = admin_inf.runCmdDownloadFile(commandName, threadPath, std1, true);
        // Ownership and mode are set on the downloaded file before it is read back.
        rptUtilsBean.changeFilePerm(threadFile.getAbsolutePath(), "dorrerio", "dorrerio", "775");
        
        fileInputStream = new FileInputStream(threadFile);
        br = new BufferedReader(new InputStreamReader(fileInputStream));
        String strLine = "";
        StringBuilder filedata = new StringBuilder();
        int flageNo=0;

        // only the first five lines are checked
        while (((strLine = br.readLine()) != null)  && flageNo<5)
        { 
          filedata.append(strLine);
          flageNo=flageNo+1;
        } 
        // An error phrase in the first lines marks failure, and the local file is deleted so no
        // empty or error-only dump stays on disk.
        if(filedata.toString().contains("Error in getting thread dump")){
          tempResult1.append("Fail::" + filedata.toString());
          threadFile.delete();                
        }else{
          tempResult1.append("Pass::" + threadFile);
      
          // An empty download is still reported as Pass but is not catalogued.
          if(filedata.length() > 0){

            // non-printable characters mark a process dump instead of a text thread dump
            Boolean isChar = true;
            // The first lines are joined without newlines, and any character outside printable
            // ASCII 32–126 ends the scan. Such content is catalogued with a "_procdump" suffix on
            // its path, and plain text is catalogued as is.
            char[] Str = filedata.toString().toCharArray();
            for(int j = 0 ;  j < Str.length; j++)
            {
              char c = Str[j];
              if((c < 32) || (c > 126))
              {
                isChar = false;
                break;
              }
            }

           if(isChar){
             appendInThreadDumpLogFile(testRunNumber, tierName, serverName, instanceName, pid, currentPartitionNameByTestRunNumber, startTime, endTime, dfo.format(ts), threadFile + "", ldType, agentType);
            }else{
                appendInThreadDumpLogFile(testRunNumber, tierName, serverName, instanceName, pid, currentPartitionNameByTestRunNumber, startTime, endTime, dfo.format(ts), threadFile + "_procdump", ldType, agentType);
            } 
          }
        }
      }
        
      // Backslashes become forward slashes in the returned message, so Windows paths reach callers
      // in one form.
      return tempResult1.toString().replaceAll("\\\\", "/");        
    }
    catch (Exception e) 
    { 
      DrillDownLogger.logExceptionLog(className, "takeThreadDump", "Exception occured during takeThreadDump", "", "", e);
      return "Fail::Request is not completed due to Exception " + e.getMessage();
    }
    finally
    {
      // Closing the reader also closes the stream it wraps, so the stream is closed directly only
      // when the reader was never made.
      try
      {
        if (br != null)
          br.close();
        else if (fileInputStream != null)
          fileInputStream.close();
        if (fileOutputStram != null)
          fileOutputStram.close();
      }
      catch (IOException ex)
      {
        DrillDownLogger.logExceptionLog(className, "takeThreadDump", "", "", "", ex);
      }
    }
  }

  /**
   * Requests a heap or thread dump from an instrumented agent through the collector. With regX
   * "0", a usable download flag and a pid of the form "-p ..." it sends an asynchronous script run
   * through ndi_communicate_with_ndc. Any other heap request sends get_heap_dump, and thread
   * requests send get_thread_dump. The two reply formats are parsed separately below.
   */
  public synchronized String takeThreadDumpFromBCIAgent(String testRunNumber, String tierName, String serverName, String instance_str, String currentTime, String endTimeStamp, String ndDir, String destination, String regX, String pid, String ldType, String isCompressedStr,String downloadHeapDump,String timeOut,String operationType,String forced,String OsType, String agentType, String heapLimit)
  {
    String commandName = "ndi_send_msg_ex";
    String cmdUser = "dorrerio";
    String cmdArgs;
    String ndIp = "127.0.0.1";
    String ndPort = "7892";
    
    try
    {
      if(!validateField(agentType)){
        // Without a usable agent type it reads one from the database. The lookup returns "" when
        // ids are missing or a string starting with "Error" on failure, and that prefix aborts the
        // request below.
        agentType = getAgentType(testRunNumber, tierName, serverName, instance_str);
      }
      
      CmdExec cmdexec = new CmdExec();
      
      String currentPartShortName = new PartitionInfoUtils().getCurrentPartitionNameByTestRunNumber(Integer.parseInt(testRunNumber));
      Timestamp ts = new Timestamp(System.currentTimeMillis());
      
      String cmdCompress = "";
      
      if (ndDir.indexOf(":") != -1)
      {
        if ((!ndDir.startsWith(":")) && (!ndDir.endsWith(":")))
        {
          String tempArr[] = ndDir.split(":");
          ndIp = tempArr[0];
          ndPort = tempArr[1];
        }
        else
        {
          ndPort = ndDir.replaceAll(":", "");
        }
      }
      else
      {
        ndPort = ndDir;
      }
      
      if (regX.equals(HEAP_DUMP_TYPE)) 
      {
        String heapCmdStr = "nsi_get_java_heap_dump";
        String mainFolder = "server_logs/heap_dumps";
        cmdArgs = ";Tier=" + tierName + ";Server=" + serverName + ";Instance=" + instance_str + ";TestRun=" + testRunNumber;
        
        // "-p 1234" gives the script pid 1234. "-p pid" keeps the instance name as the recorded
        // pid and replaces "pid" in the argument with the literal placeholder {\$pid}.
        if(validateField(downloadHeapDump) && pid.startsWith("-p"))
        {
          commandName = "ndi_communicate_with_ndc";
          String instacePID  = instance_str;
          if(pid.indexOf("pid") == -1)
            instacePID = pid.split(" ")[1];
          
          // destination is a directory prefix: NodeJS dumps end in ".hd.heapsnapshot" and others
          // in ".hprof", after tier_server_instance_timestamp.
          if (agentType.trim().toLowerCase().equals("nodejs"))
          {
            destination = destination + tierName + "_" + serverName + "_" + instance_str + "_" + sdf.format(ts) + ".hd.heapsnapshot";
          }
          else
          {
            destination = destination + tierName + "_" + serverName + "_" + instance_str + "_" + sdf.format(ts) + ".hprof";
          }
          if(pid.indexOf("pid") != -1)
            pid = pid.replace("pid", "{\\$pid}");
          
          DrillDownLogger.logDebugLog("TakeThreadDumpProcessor", "", "", "", "pid is = " + pid);
          
          if (agentType.startsWith("Error"))
            return "Fail::Not able to get Agent type due to " + URLDecoder.decode(agentType);
          String arguments = "";
        // Windows agents run the ".bat" form with arguments "<pid> <path>" and backslash paths.
        // Other agents get "<pid argument> -l <path>".
        if (validateField(OsType) && OsType.toLowerCase().startsWith("win"))
        {
            destination = destination.replaceAll("/", "\\\\");
            heapCmdStr = heapCmdStr + ".bat";
            arguments = " " + instacePID + " " + destination;
          }
          else
          {
            arguments = " " + pid + " -l " + destination;
          }
          // operationType is the request key. The reply key is derived from it later, so both must
          // follow the "..._req" / "..._rep" pattern.
          cmdArgs = " " + ndIp + " " + ndPort + " \"" + operationType + ":Command=" + heapCmdStr + ";AgentType=" + agentType + ";Arguments=" + arguments + ";DownloadFile=" + downloadHeapDump + cmdArgs + ";Path=" + destination+ ";TimeOut=" + timeOut + ";ExecuteForceFully=" + forced + ";CompressMode=" + isCompressedStr + ";freeHeapPerc=" + heapLimit + ";PartitionIdx=" + currentPartShortName + ";NS_PATH=" + mainFolder + ";" + "\n" + "\"";
          DrillDownLogger.logDebugLog("TakeThreadDumpProcessor", "takeThreadDumpFromBCIAgent", "", "From Diagnostics menu in ND Case ", "cmdArgs | "+commandName +cmdArgs );
        }
        else
        {
          // live=0 is sent with every graph heap-dump request.
          String tempStr = "File=" + destination + ";live=0";
          if (agentType.startsWith("Error"))
            return "Fail:" + instance_str +":Not able to get Agent type due to " + URLDecoder.decode(agentType);
          
          cmdArgs = " " + ndIp + " " + ndPort + " \"nd_meta_data_req:action=get_heap_dump;" + tempStr + cmdArgs + ";agentType=" + agentType + ";" + "\n" + "\"";
          DrillDownLogger.logDebugLog("TakeThreadDumpProcessor", "takeThreadDumpFromBCIAgent", "", "Heap Dump from Graph in ND Case ", "cmdArgs | "+commandName +cmdArgs );
        }
      }
      else 
      {
        // Thread requests carry compression, run number and agent type as key=value pairs after
        // the action name.
        cmdArgs = ";Tier=" + tierName + ";Server=" + serverName + ";Instance=" + instance_str + ";CompressMode=" + isCompressedStr + ";TestNum=" + testRunNumber + ";agentType=" + agentType;
        
        if (agentType.startsWith("Error"))
          return "Fail:" + instance_str +":Not able to get Agent type due to " + URLDecoder.decode(agentType);
        
        cmdArgs = " " + ndIp + " " + ndPort + " \"nd_meta_data_req:action=get_thread_dump" + cmdArgs + ";" + "\n" + "\"";
        DrillDownLogger.logDebugLog("TakeThreadDumpProcessor", "takeThreadDumpFromBCIAgent", "", "Thread Dump from Graph in ND Case ", "cmdArgs | "+commandName +cmdArgs );
      }

      Vector result = cmdexec.getResultByCommand(commandName, cmdArgs, 0, cmdUser, "root"); 
      String result1 = "";
      DrillDownLogger.logDebugLog("TakeThreadDumpProcessor", "takeThreadDumpFromBCIAgent", "","", "Result of getResultByCommand | " + result.toString());
      // Same condition as the asynchronous heap branch above, so only that request shape takes
      // this reply parser.
      if(validateField(downloadHeapDump) && pid.startsWith("-p"))
      {
        String tempResult1 = "";
        String instacePID  = instance_str;
        if(pid.indexOf("pid") == -1)
          instacePID = pid.split(" ")[1];
        
        String hpFilePath = destination.replaceAll("\\\\", "/");
        String hpNameFromPath = hpFilePath.substring(hpFilePath.lastIndexOf("/")+1);
        String hpDirFromFilePath = hpFilePath.substring(0,hpFilePath.lastIndexOf("/"));
        
        try{
          // the reply key is the request key with "req" turned into "rep"
          String resultRegX = operationType.trim().replace("q", "p")+"\\:Result\\=";
          
          // Any of these phrases, after lowercasing the joined reply, sends it down the failure
          // path.
          if(result.toString().toLowerCase().indexOf("error") != -1 || result.toString().toLowerCase().indexOf("connection close") != -1 ||
             result.toString().toLowerCase().indexOf("connection refuse") != -1 || result.toString().toLowerCase().indexOf("timeout") != -1 
             || result.toString().toLowerCase().indexOf("permission denied") != -1 
             || result.toString().toLowerCase().indexOf("incomplete arguments") != -1)
          {
            // The text after the last reply key is URL-decoded, stripped of the Vector's ']', and
            // its newlines and semicolons become spaces. When no key or known phrase matches,
            // result1 stays empty and an empty string is returned.
            String tempVec[] = result.toString().split(resultRegX.trim(), -1);
            try{
              if(result.toString().toLowerCase().indexOf("connection refused") !=-1){
                result1 = "Fail::NDCollector is not running";
              }else{
               if(tempVec.length > 1){
                 if(tempVec[tempVec.length - 1].indexOf("]")!=-1){
                   result1 = "Fail::" + URLDecoder.decode(tempVec[tempVec.length - 1].replace("]", "")).replaceAll("\n", " ").replace(";", " ");
                 }else{
                   result1 = "Fail::" + URLDecoder.decode(tempVec[tempVec.length - 1].replaceAll("\n", " ").replace(";", " "));
                 } 
                }
               else if(result.toString().toLowerCase().indexOf("error in making connection")!=-1){
                  result1 = "Fail::NDCollector is not running";
                }
              }
            }catch(Exception e){
              DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
            }
                
             DrillDownLogger.logDebugLog("TakeThreadDumpProcessor", "", "","", "result = "+result1);
          }
          else
          {
            DrillDownLogger.logDebugLog("TakeThreadDumpProcessor", "", "","", "vector size = "+result.size());

            String destOfFile = "-";
            // Download flags "1" and "0" record the remote directory as location; any other value
            // leaves "-".
            if(downloadHeapDump.trim().equals("1"))
              destOfFile = hpDirFromFilePath;
            
            if(downloadHeapDump.trim().equals("0"))
              destOfFile = hpDirFromFilePath;
            
            String tempFileName = "nsi_get_java_heap_dump";
            if(validateField(OsType) && OsType.toLowerCase().startsWith("win"))
            {
              destOfFile = destOfFile.replaceAll("/", "\\\\");
              tempFileName =  tempFileName + ".bat";
            }
            
            String downloadDir;
            // A positive flag records the local heap_dumps directory where the collector stores
            // its copy, and zero records "-". A non-numeric flag throws into the handler below and
            // returns Fail.
            if(Integer.parseInt(downloadHeapDump.trim())> 0)
              downloadDir = Config.getWorkPath() + "/logs/TR" + testRunNumber + "/" + currentPartShortName +  "/server_logs/heap_dumps/" + tierName + "/" + serverName + "/" + instance_str + "/";
            else
              downloadDir = "-";

            // A compressed dump is catalogued under its name plus ".gz".
            if(isCompressedStr.trim().equals("1")){
              appendInHeapDumpLogFile(testRunNumber, tierName, serverName, instance_str, instacePID, currentPartShortName, currentTime, endTimeStamp, dfo.format(ts), hpNameFromPath + ".gz", downloadDir, ldType, isCompressedStr, agentType.trim(), destOfFile, heapLimit);
            }else{
              appendInHeapDumpLogFile(testRunNumber, tierName, serverName, instance_str, instacePID, currentPartShortName, currentTime, endTimeStamp, dfo.format(ts), hpNameFromPath, downloadDir, ldType, isCompressedStr, agentType.trim(), destOfFile, heapLimit);
            }
            if (agentType.trim().toLowerCase().equals("nodejs"))
            {
              // The third reply line carries the result, so a reply shorter than three lines
              // throws into the handler below. A NodeJS reply passes only if that line contains
              // "complete"; otherwise result1 stays empty.
              if(((String)result.get(2)).toString().toLowerCase().indexOf("complete") != -1)
                result1 = "Pass::" + "Heap Dump file created" + " " + hpFilePath;
            }
            else
            {
              // For other agents the decoded third line, without its reply key and with colons
              // turned into CAV_COLON, becomes the Pass text.
              result1 = "Pass::" + URLDecoder.decode(((String)result.get(2)).toString()).replace("run_async_command_rep:Result=", "").replaceAll("\n", " ").replace(";", " ").replace(":", "CAV_COLON").replaceAll("\\\\", "/");
            }
          }
        }catch(Exception e){
          DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
          if(result.size() > 0)
            result1 = "Fail::" + URLDecoder.decode(result.toString().replaceAll("\\[", "").replaceAll("\n", " ").replaceAll("]", ""));
          else
            result1 = "Fail::Response is not coming from NDCollector";
        }
        DrillDownLogger.logDebugLog("TakeThreadDumpProcessor", "takeThreadDumpFromBCIAgent", "", "", "Thread Dump and Heap Dump | " + result1);
        return result1;
      }
      else
      {
        StringBuilder result11;
        String cmdOutput = "";
        String fileNamreString = "";
        // The first reply line is read as ';'-separated key=value pairs. "File=/x/t.txt;result=Ok"
        // gives file "/x/t.txt" and output "Ok".
        String tempString[] = result.get(0).toString().split(";");
        for (String finalString : tempString)
        {
          String[] tempString1 = finalString.split("=");
          if (tempString1[0].equals("File"))
            fileNamreString = tempString1[1];
          else if (tempString1[0].equals("result"))
            cmdOutput = tempString1[1];
        }
        result11 = new StringBuilder();
        if (cmdOutput.startsWith("Ok"))
        {
          String destDir = "";
          // regX "1" catalogs the returned file and reports its path. Any other value, including
          // heap requests sent as get_heap_dump, reports the caller's destination and writes no
          // catalog entry.
          if (regX.equals("1"))
          {
            appendInThreadDumpLogFile(testRunNumber, tierName, serverName, instance_str, pid, currentPartShortName, currentTime, endTimeStamp, dfo.format(ts), fileNamreString, ldType, agentType);
            destDir = fileNamreString;
          }
          else
          {
            destDir = destination;
          }
          result11.append("Pass::" + destDir);
        }
        else
          result11.append("Fail::" + cmdOutput);
        DrillDownLogger.logDebugLog("TakeThreadDumpProcessor","takeThreadDumpFromBCIAgent", "","", "Result of cmdOutput of Heap and Thread Dump | "+result11.toString());
        return result11.toString();  
      }

    }
    catch(Exception e)
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
      // The bare exception message is returned with no Pass/Fail prefix.
      return e.getMessage();
    }
  }
  
  /**
   * Appends one heap-dump record to hd/heapDumpInfo.log and creates the directory and file when
   * absent. The header is written only by the call that creates the file, and I/O errors are
   * logged, not thrown.
   */
  public void appendInHeapDumpLogFile(String testRunNumber, String tierName, String serverName, String instanceName, String pid, String currentPartShortName, String startTime, String endTime, String time, String fileName, String path, String userName, String mode, String isFrom, String location, String heapSize) 
  {
    String file_content = "";
    FileWriter fileWriter = null;
    
    boolean firstLine = false;
    
    try
    {
      String heapDir = Config.getWorkPath() + "/logs/TR" + testRunNumber + "/hd";
      String heapInfoPath = heapDir + "/heapDumpInfo.log";
    
      File dir = new File(heapDir);
      // attempt to create the directory here
      if (!dir.exists()) 
      {
        if (dir.mkdirs()) 
        {
          DrillDownLogger.logDebugLog("TakeThreadDumpProcessor", "appendInHeapDumpLogFile", "", "", "Directories created successfully");
        }
      }
      
      // Columns follow HEAP_HEADER, then the heap-size value and a closing "-".
      String heapDumpLogInfo = tierName + "|" + serverName + "|" + instanceName + "|" + pid + "|" + currentPartShortName + "|" + startTime + "|" + endTime + "|" +  time + "|" + fileName + "|" + path + "|" + userName + "|" + mode + "|"+isFrom + "|" + location + "|" + heapSize + "|-\n";
      
      File file = new File(heapInfoPath);
      if (!file.exists()) 
      {
        file.createNewFile();
        firstLine = true;
      }

      fileWriter = new FileWriter(file.getAbsoluteFile(), true);
      
      if(firstLine)
          {
        fileWriter.write(HEAP_HEADER);
        fileWriter.write("\n");
      }
      
      fileWriter.write(heapDumpLogInfo);
      fileWriter.flush();
    } 
    catch (IOException ex) 
    {
      DrillDownLogger.logExceptionLog(className, "appendInHeapDumpLogFile", "", "", "", ex);
    }
    finally
    {
      try
      {
      if (fileWriter != null)
        fileWriter.close();
      }
      catch (IOException ex)
      {
        DrillDownLogger.logExceptionLog(className, "appendInHeapDumpLogFile", "", "", "", ex);
      }
    }
    
    return;
  }
  
  /**
   * Appends one thread-dump record to td/threadDumpInfo.log with the same create-then-header rule
   * as the other catalogs; I/O errors are only logged.
   */
  public synchronized void appendInThreadDumpLogFile(String testRunNumber, String tierName, String serverName, String instanceName, String pid, String currentPartShortName, String startTime, String endTime, String time, String path, String userName, String agentType) 
  {
    String file_content = "";
    FileWriter fileWriter = null;
    boolean firstLine = false;
    
    try
    {
      String threadDir = Config.getWorkPath() + "/logs/TR" + testRunNumber + "/td";
      String threadInfoPath = threadDir + "/threadDumpInfo.log";
      
      File dir = new File(threadDir);
      if (!dir.exists()) 
      {
        if (dir.mkdirs()) 
        {
          DrillDownLogger.logDebugLog("TakeThreadDumpProcessor", "appendInThreadDumpLogFile", "", "","Directories created successfully");
        }
      }
      
      String threadDumpLogInfo = tierName + "|" + serverName + "|" + instanceName + "|" + pid + "|" + currentPartShortName + "|" + startTime + "|" + endTime + "|" + time + "|" + path + "|" + userName + "|-|" + agentType + "\n";
    
      File file = new File(threadInfoPath);
      if (!file.exists()) 
      {
        file.createNewFile();
        firstLine = true;
      }
      
      
      fileWriter = new FileWriter(file.getAbsoluteFile(), true);
      if(firstLine)
      {
        fileWriter.write(HEADER);
        fileWriter.write("\n");
      }
      
      fileWriter.write(threadDumpLogInfo);
      fileWriter.flush();
    } 
    catch (IOException ex) 
    {
      DrillDownLogger.logExceptionLog(className, "appendInThreadDumpLogFile", "", "", "", ex);
    }
    finally
    {
      try
      {
      if (fileWriter != null)
        fileWriter.close();
      }
      catch (IOException ex)
      {
        DrillDownLogger.logExceptionLog(className, "appendInThreadDumpLogFile", "", "", "", ex);
      }
    }
    
    return;
  }
  
  /**
   * Reads an instance's agent type from the run's ndAppInstance table. The ids come as
   * "tierId:serverId:appId", and the three-part layout is required by the indexing below. Any "NA"
   * in them returns an "Error" string. Missing ids give "", and the last matching row wins.
   */
  public String getAgentType(String testRunNumber, String tierName, String serverName, String instanceName)
  {
    String tierId = "";
    String serverId = "";
    String appId = "";
    String agentType="";
    
    String tierServerAppIds = new GetTierServerAppId().getTierServerAppId(testRunNumber, tierName, serverName, instanceName);
    
    if(tierServerAppIds != null && !tierServerAppIds.equals("")) 
    {
      if(tierServerAppIds.indexOf("NA") == -1) 
      {
        String []ids = tierServerAppIds.split(":");
        if(ids.length > 0) 
        {
          tierId = ids[0];
          serverId = ids[1];
          appId = ids[2];
        }
      }else
        return "Error.: Not able to get tier,server,app id, Seems meta data couldn't store properly. Ensure it is store in DB after that need to restart tomcat";
    }
    
    String query;
    String strStatement;
    Connection dbConn=null;

    // If any id stayed empty, the database is not queried and "" is returned.
    if (!(validateField(tierId) && validateField(serverId) && validateField(appId)))
      return agentType;
    
    try 
    {
      query="select instance_type from ndAppInstance_" + testRunNumber + " where appid=" + appId + " and serverid=" + serverId + " and tierid=" + tierId;
      strStatement = query;

      dbConn = DBConnectionManager.getConnection(dbUserName);
      ResultSet rst = dbConn.prepareStatement(strStatement).executeQuery();
      
      while(rst.next()) 
        agentType = rst.getString("instance_type");
    } 
    catch (Exception ex) 
    {
      // Colons are removed from the message so the error string holds no colon-delimited fields.
      agentType = "Error: " + ex.getMessage().replace(":", "");
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex);
    } 
    finally 
    {
      try 
      {
       if (dbConn != null) 
         dbConn.close();
      } 
      catch (Exception e) 
      {
        DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
      }
    }
    
    return agentType;
  }
  
  /**
   * Replaces the heap-catalog line at a zero-based index, header included, and rewrites the file.
   * A bad index leaves the file unchanged and returns the exception message.
   */
  public synchronized String updateAndRemoveLine(String testRun, String updatedInfo, String index)
  {
    try 
    {
      String heapDir = Config.getWorkPath() + "/logs/TR" + testRun+ "/hd";
      String heapInfoPath = heapDir + "/heapDumpInfo.log";
      File file = new File(heapInfoPath);
      List<String> lines = FileUtils.readLines(file);
      lines.set(Integer.parseInt(index), updatedInfo);
      FileUtils.writeLines(file, lines);
    } 
    catch (Exception e) 
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
      return e.getMessage();
    }
    return "Successfully updated";
  }
  
  /**
   * Deletes a heap dump, any analyzer directory beside it and then updates the catalog line. For
   * "/d/a.hprof" the directory "/d/a" is removed recursively when it exists.
   */
  public synchronized String updateAndRemoveHeap(String testRun, String filepath, String index, String updatedInfo, String userName, String userIpAddress)
  {
    File filePath = new File(filepath);
    try
    {
      int hprofIndex = filepath.lastIndexOf(".hprof");
      
      if(hprofIndex != -1)
      {
        String filePathDMP = filepath.substring(0, hprofIndex);
        File dmpfilePath = new File(filePathDMP);
        if(dmpfilePath.isDirectory())
        {
          CavAuditLogger.log(20000, userName, userIpAddress, "AppMonitoring::HeapDump", ActivityName.HEAP_DUMP_DELETION.getActivityName(), "Java Heap Dump analyzer directory: " + filePathDMP);
          FileUtils.deleteDirectory(new File(filePathDMP));
        }
      }
      
      if(filePath.exists())
      {
        rptUtilsBean.changeFilePerm(filePath.getAbsolutePath(), "dorrerio", "dorrerio", "775");
        CavAuditLogger.log(20000, userName, userIpAddress, "AppMonitoring::HeapDump", ActivityName.HEAP_DUMP_DELETION.getActivityName(), "Heap Dump is Deleted: " + filepath);
        filePath.delete();
      }
      
      return updateAndRemoveLine(testRun, updatedInfo, index);
    }
    catch(Exception e)
    {
      return e.getMessage();
    }
  }
  
  /**
   * Thread-catalog counterpart of updateAndRemoveLine, with the same index rule and the same error
   * return.
   */
  public synchronized String updateAndRemoveLineTD(String testRun, String updatedInfo, String index)
  {
    try 
    {
      String threadDir = Config.getWorkPath() + "/logs/TR" + testRun+ "/td";
      String threadInfoPath = threadDir + "/threadDumpInfo.log";
      File file = new File(threadInfoPath);
      List<String> lines = FileUtils.readLines(file);
      lines.set(Integer.parseInt(index), updatedInfo);
      FileUtils.writeLines(file, lines);
    } 
    catch (Exception e) 
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
      return e.getMessage();
    }
    return "Successfully updated";
  } 
  
  /**
   * Takes parallel comma-separated lists of paths and catalog indexes and pairs them by position.
   * Each line is blanked rather than removed, so the indexes of the remaining records stay valid.
   * A shorter index list throws part-way, after earlier pairs are already applied.
   */
  public synchronized String RemoveSelectedThreadDump(String testRun, String filepaths, String index, String userName, String userIpAddress)
  {
    try 
    {
      List<String> paths = Arrays.asList(filepaths.split(","));
      List<String> indexs = Arrays.asList(index.split(","));

      if(paths == null || paths.size() == 0)
        return "Error Not able to delete the file(s)";
      
      for(int i =0; i < paths.size(); i++)
      {
        String path = paths.get(i);
        String index1 = indexs.get(i);
        File filePath = new File(path);
        if(filePath.exists())
        {
          rptUtilsBean.changeFilePerm(filePath.getAbsolutePath(), "dorrerio", "dorrerio", "775");
          CavAuditLogger.log(20000, userName, userIpAddress, "DDR", "Deleted Thread Dump: " + path);
          filePath.delete();
        }

        String threadDir = Config.getWorkPath() + "/logs/TR" + testRun + "/td";
        String threadInfoPath = threadDir + "/threadDumpInfo.log";
        File file = new File(threadInfoPath);
        // The catalog is read and rewritten once per pair, so each blanking sees the previous one.
        List<String> lines = FileUtils.readLines(file);
        lines.set(Integer.parseInt(index1), "");
        FileUtils.writeLines(file, lines);
      }
      return "Successfully updated";
    } 
    catch (Exception e) 
    {
      return e.getMessage();
    }
  } 
  
  /**
   * GC counterpart of RemoveSelectedThreadDump: positional path/index pairs, files deleted when
   * present and gcInfo.log lines blanked in place.
   */
  public synchronized String removeSelectedGcFile(String testRun, String filePaths , String indexs, String userName, String userIpAddress)
  {
    try 
    {
      File filePath = null;
      List<String> paths = Arrays.asList(filePaths.split(","));
      List<String> index = Arrays.asList(indexs.split(","));

      if(paths == null || paths.size() == 0)
        return "Error Not able to delete the file(s)";
      
      for(int i =0; i < paths.size(); i++)
      {
        String path = paths.get(i);
        String index1 = index.get(i);
        
        filePath = new File(path);
        if(filePath.exists())
        {
          rptUtilsBean.changeFilePerm(filePath.getAbsolutePath(), "dorrerio", "dorrerio", "775");
          CavAuditLogger.log(20000, userName, userIpAddress, "DDR", "Deleted GC File: " + path);
          filePath.delete();
        }

        String gcDir = Config.getWorkPath() + "/logs/TR" + testRun + "/gc";
        String gcInfoPath = gcDir + "/gcInfo.log";

        File file = new File(gcInfoPath);
        List<String> lines = FileUtils.readLines(file);
        lines.set(Integer.parseInt(index1), "");
        FileUtils.writeLines(file, lines);
      }
      return "Successfully updated";
    } 
    catch (Exception e) 
    {
      return e.getMessage();
    }
  } 
    
  /**
   * Deletes one thread dump and blanks its catalog line, so later indexes keep their positions.
   */
  public synchronized String updateAndRemoveThread(String testRun, String filepath, String index, String userName, String userIpAddress)
  {
    File filePath = new File(filepath);
    try
    {
      if(filePath.exists())
      {
        rptUtilsBean.changeFilePerm(filePath.getAbsolutePath(), "dorrerio", "dorrerio", "775");
        CavAuditLogger.log(20000, userName, userIpAddress, "AppMonitoring::ThreadDump", ActivityName.THREAD_DUMP_DELETION.getActivityName(), "Thread Dump is Deleted: " + filepath);
        filePath.delete();
      }
      return updateAndRemoveLineTD(testRun, "", index);
    }
    catch(Exception e)
    {
      return e.getMessage();
    }
  }

  /**
   * Rebuilds the whole catalog line from the arguments, with the note placed after agentType, and
   * writes it at the index. The existing line is not merged, so every field must be supplied.
   */
  public synchronized String updateUserNote(String testRunNumber, String tierName, String serverName, String instanceName, String pid, String currentPartShortName, String startTime, String endTime, String time, String path, String userName, String agentType, String index, String updatedUserNote)
  {
    try 
    {
      String threadDir = Config.getWorkPath() + "/logs/TR" + testRunNumber + "/td";
      String threadInfoPath = threadDir + "/threadDumpInfo.log";
      File file = new File(threadInfoPath);
      List<String> lines = FileUtils.readLines(file);
      String threadDumpLogInfo = tierName + "|" + serverName + "|" + instanceName + "|" + pid + "|" + currentPartShortName + "|" + startTime + "|" + endTime + "|" + time + "|" + path + "|" + userName + "|" + agentType + "|" + updatedUserNote ; 
      lines.set(Integer.parseInt(index), threadDumpLogInfo);
      FileUtils.writeLines(file, lines);
    } 
    catch (Exception e) 
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
      return "Error while updating UserNote.";
    }
    return "User Note has been updated succesfully.";
  }
  
  /**
   * Rejects null, "null", "undefined", "NA" and blank values. Only the last three are compared
   * after trimming, so " null" passes.
   */
  private boolean validateField(String fieldval)
  {
    if(fieldval == null)
      return false;
    
    if(fieldval.equals("null"))
      return false;
    
    if(fieldval.trim().equals("undefined"))
      return false;
    
    if(fieldval.trim().equals("NA"))
      return false;
    
    if(fieldval.trim().equals(""))
      return false;
    
    
    return true;
  }
  
  /**
   * Downloads a heap ("heapdump") or JFR ("jfr") file into the run's matching server_logs subtree
   * and returns that directory or an "Error: ..." string. Types other than "Cmon" go through a
   * collector download request, and "Cmon" runs the server-admin helper directly. Any other
   * downloadType leaves the target directory empty.
   */
  public synchronized String downLoadFileFromServer(String fileName, String testRunNumber, String tierName, String serverName, String instanceName, String ndAddr, String fileType, String partitionName, String isCompressedFile, String agentType, String downloadType)
  {
    String tempVec = null;
    
    getAgentType(testRunNumber, tierName, serverName, instanceName);
    
    CmdExec cmdexec = new CmdExec();
    String commandName = "ndi_communicate_with_ndc";
    String cmdUser = "dorrerio";
    String cmdArgs;
    String ndIp = "127.0.0.1";
    String ndPort = "7892";
    String downloadDir  = "";
    
    if(validateField(downloadType) && downloadType.toLowerCase().equals("heapdump"))//In ND, Heap Dump is stored in sub directory heap_dumps
      downloadDir  = Config.getWorkPath() + "/logs/TR" + testRunNumber + "/" +  partitionName + "/server_logs/heap_dumps/"+tierName+"/"+serverName+"/"+instanceName;
    else if(validateField(downloadType) && downloadType.toLowerCase().equals("jfr"))//In ND,JFR Dump is stored in sub directory jfr_dumps
      downloadDir  = Config.getWorkPath() + "/logs/TR" + testRunNumber + "/" +  partitionName + "/server_logs/jfr_dumps/"+tierName+"/"+serverName+"/"+instanceName;
      
    if (ndAddr.indexOf(":") != -1)
    {
      if ((!ndAddr.startsWith(":")) && (!ndAddr.endsWith(":")))
      {
        String tempArr[] = ndAddr.split(":");
        ndIp = tempArr[0];
        ndPort = tempArr[1];
      }
      else
      {
        ndPort = ndAddr.replaceAll(":", "");
      }
    }
    else
    {
      ndPort = ndAddr;
    }
    
    // The comparison is case-sensitive, so only exactly "Cmon" takes the direct-helper path.
    if(!agentType.equals("Cmon"))
    {
      // Compressed NodeJS dumps are stored remotely with ".gz", so the requested name gets the
      // suffix.
      if(agentType.equalsIgnoreCase("nodejs")&&isCompressedFile.equals("1")){
        fileName = fileName + ".gz";
      }
      cmdArgs = " " + ndIp + " " + ndPort + " \"download_file_req:FileName="+fileName+";Tier="+tierName+";Server="+serverName+";Instance="+instanceName+";TestRun="+testRunNumber+";FileType="+fileType+";TimeOut=60;CompressMode="+isCompressedFile+";Path="+downloadDir+";\n" + "\"";

      DrillDownLogger.logDebugLog("TakeThreadDumpProcessor", "downLoadFileFromServer",  "","", "cmdArgs = " + cmdArgs);
      Vector<String> result = cmdexec.getResultByCommand(commandName, cmdArgs, 0, cmdUser, "root");
        
      if (result.toString().toLowerCase().lastIndexOf("file downloaded;") != -1)
        return downloadDir;
      else
        return "Error: " + URLDecoder.decode(result.toString()).replaceAll("\n", " ").replace("download_file_rep:Result=", " ");
    }
    
    if(agentType.equals("Cmon"))
    {
      File pathOut = new File(downloadDir);
      if(!pathOut.isDirectory())
      {
        try {
          pathOut.mkdirs();
        }
        catch (SecurityException secExp) {
         return Config.getWorkPath();
        }
        catch (Exception exception) {
          DrillDownLogger.logExceptionLog(className, "downLoadFileFromServer ", "", "", "Exception - ", exception);
          return "Error: " + exception.getMessage();
        }
      }
      List<String> cmdList = new ArrayList<String>();
      cmdList.add("-s");
      cmdList.add(serverName);
      cmdList.add("-G");
      // Here fileType is the remote directory. A colon marks a Windows path, which is URL-encoded
      // and joined with a backslash.
      if(fileType.indexOf(":") != -1)  //WINDOWS  
      {
        cmdList.add(URLEncoder.encode(fileType) + "\\" + fileName);
      }
      else
      {
        cmdList.add(fileType + "/" + fileName);
      }
      cmdList.add("-f");
      cmdList.add(downloadDir + "/" + fileName);
      cmdList.add("-T");
      cmdList.add("50000");
      
      if(NDMetaData.getOutboundValue(testRunNumber)){
        String ndcIpPort = RestResource.getNDCPort();
        if (ndcIpPort.indexOf(":") != -1)
        {
          if ((!ndcIpPort.startsWith(":")) && (!ndcIpPort.endsWith(":")))
          {
            String tempArr[] = ndcIpPort.split(":");
            ndIp = tempArr[0];
            ndPort = tempArr[1];
          }
          else
          {
            ndPort = ndcIpPort.replaceAll(":", "");
          } 
        }
        else
        {
          ndPort = ndcIpPort;
        }
        // The -H/-N pair is inserted before the program name is added at index 0. The final order
        // is: program, -H, ip, -N, port, -s, ....
        cmdList.addAll(0, Arrays.asList("-H", ndIp, "-N", ndPort));
      } 
      cmdList.add(0, "nsu_server_admin");


      DrillDownLogger.logDebugLog("TakeThreadDumpProcessor", "", "", "", "strargs " + cmdList);
      String cmd[] = cmdList.toArray(new String[cmdList.size()]);
      DrillDownLogger.logDebugLog("TakeThreadDumpProcessor", "downLoadFileFromServer",  "","", "Download from Cmon cmdArgs = " + Arrays.toString(cmd));
      try 
      {
      Process process = Runtime.getRuntime().exec(cmd);
      BufferedReader brp = new BufferedReader(new InputStreamReader(process.getInputStream()));
      try
      {
      // Output is read until a line reports success or failure. If neither phrase appears, control
      // reaches the final agent-type error message.
      while ((tempVec = brp.readLine()) != null)
      {
        if(tempVec.contains("not downloaded"))
        {
          return "Error: " + tempVec;
        }
        else if(tempVec.contains("downloaded successfully"))
        {
          return downloadDir;
        } 
      }
      }
      finally
      {
        brp.close();
        process.destroy();
      }

      }
      catch (Exception exception) {
        DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", exception);
        return "Error: " + exception.getMessage();
      }
      
    }
    
    return "Error: Not Able to download as request is for incorrect agentType " + agentType;
  }

  /**
   * Finds the pid of a NodeJS instance among the collector's agent records and returns "pid:".
   * Failures return "-1:reason", and a search with no match returns "-1:".
   */
  public String getPIDForGraphProcessDump(String tierName, String serverName, String instanceName, String ndAddress)
  {
    String pidNo = "-1";

    try
    {
      int i = 0;
      
      String commandName = "ndi_send_msg_ex";
      String cmdUser = "dorrerio";
      String cmdStrArgs = "Tier=" + tierName + ";Server="+serverName+";fromTD=1;";
      String ndIp1 = "127.0.0.1";
      String ndPort1 = "7892";
      
      if (ndAddress.indexOf(":") != -1)
      {
        if ((!ndAddress.startsWith(":")) && (!ndAddress.endsWith(":")))
        {
          String tempArr[] = ndAddress.split(":");
          ndIp1 = tempArr[0];
          ndPort1 = tempArr[1];
        }
        else
        {
          ndPort1 = ndAddress.replaceAll(":", "");
        }
      }
      else
      {
        ndPort1 = ndAddress;
      }

      String cmdArgs = " " + ndIp1 + " " + ndPort1 + " \"nd_control_req:action=get_bci_agents_info;" + cmdStrArgs + "\n" + "\"";
      
      Vector<String> result = new Vector<String>();
      CmdExec cmdexec = new CmdExec();
      boolean success = cmdexec.getResultByCommand(result, commandName, cmdArgs, 0, cmdUser, null);
      if(!success)
      {
        DrillDownLogger.logDebugLog("TakeThreadDumpProcessor", "","", "", "getting ND instance error case hence returning ....cmdargs " + cmdArgs);
        return "-1: Unable to get pid for " + instanceName + " please check ndc is running or not.";
      }
      else
      {
        if (result.toString().contains("Error;"))
        {
          String errorMesssage = result.toString().substring(result.toString().lastIndexOf("^")+1, result.toString().indexOf("]"));  
          return "-1:" + "Unable to get pid for " + instanceName + " due to " + errorMesssage; 
        }
      }

      try
      {
        String temp[] = result.toString().split("\\^\\^");
        
        // The loop stops at the first NodeJS record whose app name (field 2) equals instanceName.
        // A non-NodeJS record sets the Java message only when it is the last record, and a later
        // match still overrides it.
        for(i = 1; i < temp.length - 1; i++)
        {
          String temp1[] = temp[i].split("\\|", -1);
          if(temp1[9].equalsIgnoreCase("nodejs"))
          {
            if(instanceName.equals(temp1[2]))
            {
              pidNo = temp1[8];
              break;
            }
          }
          else
          {
            if(i == temp.length -2)
            {
              pidNo = "-1:Unable to capture Process dump for Java instace for "+instanceName;
            }
          }
        }
      }
      catch(Exception e)
      {
        DrillDownLogger.logExceptionLog("TakeThreadDumpProcessor", "getNDInstanceProcessID", "Exception occured during getNDInstanceProcessID", "", "", e);
        return "-1:Unable to get pid for " + instanceName + " due to " + e.getMessage();
      }
      return pidNo+":";
      }
    catch (Exception e)
    {
      return "-1:Unable to get pid for " + instanceName + " due to " + e.getMessage();
    }
  
  }
  
  
  /**
   * Fetches a GC log with the server-admin helper into a new directory stamped yyyyMMddHHmmss, so
   * repeated downloads never overwrite each other. It returns that directory, "Error: " with the
   * helper's failure line, or a not-found message when neither phrase is seen.
   */
  public synchronized String downLoadGCFileFromServer(String fileName, String testRunNumber, String tierName, String serverName, String ndAddr, String remoteDir, String partitionName)
  {

    CmdExec cmdexec = new CmdExec();
    String ndIp = "127.0.0.1";
    String ndPort = "7892";
    
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    Date date = new Date();
    String time = dateFormat.format(date);
    String tempVec = null;
    
    String downloadDir  = Config.getWorkPath() + "/logs/TR" + testRunNumber + "/" +  partitionName + "/server_logs/GC_logs/"+tierName+"/"+serverName+"/"+time;

    if (ndAddr.indexOf(":") != -1)
    {
      if ((!ndAddr.startsWith(":")) && (!ndAddr.endsWith(":")))
      {
        String tempArr[] = ndAddr.split(":");
        ndIp = tempArr[0];
        ndPort = tempArr[1];
      }
      else
      {
        ndAddr.replaceAll(":", "");
      }
    }
    else
    {
      ndPort = ndAddr;
    }
    
    File pathOut = new File(downloadDir);
    if(!pathOut.isDirectory())
    {
      try {
        pathOut.mkdirs();
      }
      catch (SecurityException secExp) {
        return Config.getWorkPath();
      }
      catch (Exception exception) {
        Log.stackTraceLog(className, "downLoadGCFileFromServer ", "", "", "Exception - ", exception);
        return "Error: " + exception.getMessage();
      }
    }

    List<String> cmdList = new ArrayList<String>();
    cmdList.add("-s");
    cmdList.add(serverName);
    cmdList.add("-G");
    // A colon marks a Windows directory, which is URL-encoded and joined to the file name with a
    // backslash.
    if(remoteDir.indexOf(":") != -1)  
    {
      cmdList.add(URLEncoder.encode(remoteDir) + "\\" + fileName);
    }
    else
    {
      cmdList.add(remoteDir + "/" + fileName);
    }
    cmdList.add("-f");
    cmdList.add(downloadDir + "/" + fileName);
    cmdList.add("-T");
    cmdList.add("50000");
    
    if(NDMetaData.getOutboundValue(testRunNumber)){
      String ndcIpPort = RestResource.getNDCPort();
      if (ndcIpPort.indexOf(":") != -1)
      {
        if ((!ndcIpPort.startsWith(":")) && (!ndcIpPort.endsWith(":")))
        {
          String tempArr[] = ndcIpPort.split(":");
          ndIp = tempArr[0];
          ndPort = tempArr[1];
        }
        else
        {
          ndPort = ndcIpPort.replaceAll(":", "");
        } 
      }
      else
      {
        ndPort = ndcIpPort;
      }
      cmdList.addAll(0, Arrays.asList("-H", ndIp, "-N", ndPort));
    } 
    
    // "-z0" always goes last, after the optional outbound -H/-N pair has been inserted at the
    // front.
    cmdList.add("-z0");
    cmdList.add(0, "nsu_server_admin");
    System.out.println("strargs " + cmdList);
    
    String cmd[] = cmdList.toArray(new String[cmdList.size()]);
    DrillDownLogger.logDebugLog("TakeThreadDumpProcessor", "downLoadGCFileFromServer",  "","", "Download from Cmon cmdArgs = " + Arrays.toString(cmd));
    try 
    {
    Process process = Runtime.getRuntime().exec(cmd);
    BufferedReader brp = new BufferedReader(new InputStreamReader(process.getInputStream()));
    try
    {
    while ((tempVec = brp.readLine()) != null)
    {
      Log.debugLog("TakeThreadDumpProcessor", "downLoadGCFileFromServer",  "","", "cmon case tempVec =>>>>>>>>>> " + tempVec);
      if(tempVec.contains("not downloaded"))
        return "Error: " + tempVec;
      else if(tempVec.contains("downloaded successfully"))
        return downloadDir;
    }
    }
    finally
    {
      brp.close();
      process.destroy();
    }
    }
    catch (Exception exception) {
      Log.stackTraceLog(className, "downLoadGCFileFromServer ", "", "", "Exception - ", exception);
      return "Error: " + exception.getMessage();
    }
    return "Error: Not Able to download Or File not Exists ";
  }
  
  /**
   * Appends one GC record to gc/gcInfo.log with GC_HEADER written by the call that creates the
   * file; I/O errors are only logged.
   */
  public synchronized void appendInGCLogFile(String testRunNumber, String tierName, String serverName, String startTime, String endTime, String time, String fileName, String path, String userName, String location, String partition) 
  {
    String file_content = "";
    FileWriter fileWriter = null;
    boolean firstLine = false;
    
    try
    {
      String gcDir = Config.getWorkPath() + "/logs/TR" + testRunNumber + "/gc";
      String gcInfoPath = gcDir + "/gcInfo.log";
    
      File dir = new File(gcDir);
      if (!dir.exists()) 
      {
        if (dir.mkdirs()) 
        {
          Log.debugLog("TakeThreadDumpProcessor", "appendInGCLogFile", "", "", "Directories created successfully");
        }
      }
      
      String gcLogInfo = tierName + "|" + serverName + "|" +  startTime + "|" + endTime + "|" +  time + "|" + fileName + "|" + path + "|" + userName + "|" + location + "|" + partition + "|-\n";
      
      File file = new File(gcInfoPath);
      if (!file.exists()) 
      {
        file.createNewFile();
        firstLine = true;
      }

      fileWriter = new FileWriter(file.getAbsoluteFile(), true);
      if(firstLine)
          {
        fileWriter.write(GC_HEADER);
        fileWriter.write("\n");
      }
      
      fileWriter.write(gcLogInfo);
      fileWriter.flush();
    } 
    catch (IOException ex) 
    {
      Log.stackTraceLog(className, "appendInGCLogFile", "", "", "", ex);
    }
    finally
    {
      try
      {
      if (fileWriter != null)
        fileWriter.close();
      }
      catch (IOException ex)
      {
        Log.stackTraceLog(className, "appendInGCLogFile", "", "", "", ex);
      }
    }
    
    return;
  }
  
  /**
   * Deletes a GC log when present, audits the deletion and blanks its catalog line so other
   * indexes stay valid.
   */
  public synchronized String updateAndRemoveGcLog(String testRun, String filepath, String index, String userName, String userIpAddress)
  {
    File filePath = new File(filepath);
    try
    {
      if(filePath.exists())
      {
        rptUtilsBean.changeFilePerm(filePath.getAbsolutePath(), "dorrerio", "dorrerio", "775");
        CavAuditLogger.log(20000, userName, userIpAddress, "AppMonitoring::GcLogManager", ActivityName.GC_LOG_DELETION.getActivityName(), "Gc log is Deleted: " + filepath);
        filePath.delete();
      }
      return updateAndRemoveGcInfo(testRun, "", index);
    }
    catch(Exception e)
    {
      return e.getMessage();
    }
  }
    
  /**
   * Replaces the gcInfo.log line at a zero-based index, header included. A bad index leaves the
   * file unchanged and returns the exception message.
   */
  public synchronized String updateAndRemoveGcInfo(String testRun, String updatedInfo, String index)
  {
    try 
    {
      String gcDir = Config.getWorkPath() + "/logs/TR" + testRun+ "/gc";
      String gcInfoPath = gcDir + "/gcInfo.log";
      File file = new File(gcInfoPath);
      List<String> lines = FileUtils.readLines(file);
      lines.set(Integer.parseInt(index), updatedInfo);
      FileUtils.writeLines(file, lines);
    } 
    catch (Exception e) 
    {
      Log.stackTraceLog(className, "downLoadGCFileFromServer ", "", "", "Exception - ", e);
      return e.getMessage();
    }
    return "Successfully updated";
  } 
}
