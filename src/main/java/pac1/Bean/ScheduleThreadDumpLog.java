/*
 * Keeps a pipe-delimited schedule file of thread dump requests under each test run's logs
 * directory: one method appends a record, one reads and filters records, and one rewrites a single
 * record in place. All three build the path from Config.getWorkPath(), the test run and
 * td/td_schedule.conf, and refuse it unless its canonical form lies under the logs directory.
 * Reading also rebuilds the two shared maps (tier to servers, tier_server to instances), so the
 * getters reflect the last read. The file methods are synchronized on the instance, so calls
 * through one object do not interleave.
 */
package pac1.Bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.apache.commons.io.FileUtils;

public class ScheduleThreadDumpLog 
{  
  /**
   * Column names in the order every record is written; the reader maps these names to positions,
   * so a new column must go in the same place here and in both record builders.
   */
  public final String HEADER ="tierName|serverName|instanceName|agentType|pid|userName|SchdueleStartTime|ScheduleEndDateTime|interval|count|isNDcase|iscompressed|Status|CompletionStatus";
  /**
   * Tier name to its distinct server names, refilled on each read from every row, not only
   * matching ones; null until the first read or set.
   */
  HashMap<String,ArrayList<String>> tierWithServerMap = null;
  /**
   * Keyed by tier and server joined with an underscore, e.g. "T1_S1", holding the distinct
   * instance names seen for that pair.
   */
  HashMap<String,ArrayList<String>> serverWithAppMap = null;

  //this method is used for getting tierWithServerMap
  public HashMap<String,ArrayList<String>> getTierWithServerMap()
  {
    return tierWithServerMap;
  }

  //this method is used for setting tierWithServerMap
  public void setTierWithServerMap(HashMap<String,ArrayList<String>> tierWithServerMap) 
  { 
   this.tierWithServerMap =  tierWithServerMap;
  }

  //this method is used for getting serverWithAppMap
  public HashMap<String,ArrayList<String>> getServerWithAppMap()
  {
   return serverWithAppMap;
  }

  //this method is used for setting serverWithAppMap
  public void setServerWithAppMap(HashMap<String,ArrayList<String>> serverWithAppMap) 
  { 
    this.serverWithAppMap =  serverWithAppMap;
  }

 //this method is used for create and append record in file
 public synchronized void createschduleThreadDumpLog(ScheduleThreadDumpDTO schduleObject)
  {
   String msgStr = "";
   FileWriter writer = null;
   File posFile = null;
   boolean fileIsNew = false;
   try {
       
        // The result of mkdirs is only logged; if the directory still does not exist,
        // createNewFile throws and the catch logs it.
        String dirPath = Config.getWorkPath() + "/logs/TR" + schduleObject.getTestRun() + "/td";
        String filePath = dirPath + "/td_schedule.conf" ;
        File file = new File(dirPath);
        // Checked before any directory is created, so a test run value containing ".." cannot
        // create directories outside logs.
        if (!isUnderLogsDir(file))
          throw new IOException("Test run path is outside logs directory: " + dirPath);

         if (!file.exists())
         {
            if (file.mkdirs())
            {
              Log.debugLog("ScheduleThreadDumpLog", "appendScheduleThreadDumpFile", "", "", "Directories created successfully");
            }
         }
        StringBuilder bufferStr = new StringBuilder();
        // Fields are joined in HEADER order; values must not contain "|", since the reader splits
        // on it.
        bufferStr.append(schduleObject.getTierName()).append("|").append(schduleObject.getServerName()).append("|").append(schduleObject.getInstanceName()).append("|").append(schduleObject.getAgentType()).append("|").append(schduleObject.getProcessId()).append("|").append(schduleObject.getUserName()).append("|").append(schduleObject.getScheduleStartTime()).append("|").append(schduleObject.getScheduleEndTime()).append("|").append(schduleObject.getInterval()).append("|").append(schduleObject.getScheduledCount()).append("|").append(schduleObject.getIsNDCase()).append("|").append(schduleObject.getIsCompressed()).append("|").append(schduleObject.getStatus()).append("|").append(schduleObject.getCompletionStatus()).append("\n");
        msgStr = bufferStr.toString(); 

            posFile = new File(filePath);

            // fileIsNew records whether this call created the file, so the header is written once,
            // as the first line.
            if (!posFile.exists()) 
            {
              posFile.createNewFile();
              fileIsNew = true;
            }

            // Append mode keeps earlier records; the finally block closes the writer even when a
            // write fails.
            writer = new FileWriter(posFile.getAbsoluteFile(), true);
            if (fileIsNew)
            {
              writer.write(HEADER);
              writer.write("\n");
            }
            writer.write(msgStr);
            writer.flush();
          
        } catch (IOException e)
         {
          // Failures are logged, not thrown, so the caller is not told whether the record was
          // stored.
          Log.stackTraceLog("ScheduleThreadDump", "appendScheduleThreadDumpFile", "", "", "", e);
         } finally
         {
          try {
              if (writer != null)
                writer.close();
            } catch (IOException e) {
             Log.stackTraceLog("ScheduleThreadDump", "appendInThreadDumpLogFile", "", "", "", e);
            }
         }
  }
/*--------------------------------------- View list of threaddump--------------------------------------------------------*/

 public synchronized ArrayList<ScheduleThreadDumpDTO> readScheduleThreadDumpList (String testRun,String type,String tierName,String serverName,String instanceName)
  {
    String str = null;  
    BufferedReader in = null;
    Vector<String> list = new Vector<String>();
    HashMap<String, Integer> indexOfFields = new HashMap<String, Integer>();

    int parentStatus = 0;
    String unitCPUClipping= "";
    int isCPULimitUsed =0; 
    int isProcessIdAvailable=0;
    int isBtDataAvailable =0;
    int isRunTimeAvailable =0;
    String arr[] = null;
    // Both maps are replaced on every call, even when the file is missing, in which case they stay
    // empty.
    tierWithServerMap= new HashMap<String,ArrayList<String>>();
    serverWithAppMap= new HashMap<String,ArrayList<String>>();
 
    String schduleTDFile = Config.getWorkPath() + "/logs/TR" + testRun + "/td/td_schedule.conf";  
    // Returned on every path: a missing file gives an empty list, and an exception gives the rows
    // matched before it.
    ArrayList scheduleThred = new ArrayList();
    try {
          File file = new File(schduleTDFile);
          if (!isUnderLogsDir(file))
            throw new IOException("Test run path is outside logs directory: " + schduleTDFile);
          if (file.exists())
          { 
            in = new BufferedReader(new FileReader(schduleTDFile));
            int count=0;
            String header = "";
            String line = null;

            while ((line = in.readLine()) != null)
              list.add(line);
          
            in.close();

           // first line is the header; map each field name to its column index
           arr=list.get(0).toString().split("\\|", -1);
           int k=0;
           for (String s : arr) {
           indexOfFields.put(s, k);
           k++;
          }

           // i is the line's position in the file with the header at 0, the numbering
           // updateScheduledThreadDump uses in list.set; blank lines are skipped but still
           // counted.
           for (int i = 1; i < list.size(); i++) {
              if(!(list.get(i).toString().trim()).equals(""))
              {
                arr = list.get(i).toString().split("\\|", -1);

                String thisTierName = arr[0];
                String thisserverName = arr[1];
                String thisinstanceName = arr[2];

                // The lists are filled before filtering, so the maps describe every schedule in
                // the file.
                ArrayList allServerList = tierWithServerMap.get(thisTierName);
                ArrayList allAppList = serverWithAppMap.get(thisTierName+"_"+thisserverName);

                if(allServerList == null)
                {
                  allServerList = new ArrayList<String>();
                  allServerList.add(thisserverName);
                }else if (!allServerList.contains(thisserverName))
                      {
                        allServerList.add(thisserverName);
                      }

                if(allAppList == null)
                {
                  allAppList = new ArrayList<String>();
                  allAppList.add(thisinstanceName);
                }else if (!allAppList.contains(thisinstanceName))
                      {
                          allAppList.add(thisinstanceName);
                      }

                tierWithServerMap.put(thisTierName,allServerList);
                serverWithAppMap.put(thisTierName+"_"+thisserverName,allAppList);
          
                // An empty or placeholder filter matches all rows; e.g. tierName "T1,T2" keeps
                // rows whose tier is T1 or T2.
                boolean isTierNameExist = getSplittedValues(thisTierName,tierName);
                boolean isServerNameExist = getSplittedValues(thisserverName,serverName);
                boolean isInstanceNameExist = getSplittedValues(thisinstanceName,instanceName);
              
                if(isTierNameExist && isServerNameExist && isInstanceNameExist)
                { 
                   ScheduleThreadDumpDTO tdSchduleObj = new ScheduleThreadDumpDTO(arr, indexOfFields,i);
                  scheduleThred.add(tdSchduleObj);
                }
              }
            }
          }
          return scheduleThred;
        } catch (Exception e)
            {
              Log.stackTraceLog("ScheduleThreadDump", "View ScheduleThreadDump", "", "", "FileNotFound- ", e);
              return scheduleThred;
            }

     
  }

//this method is used for update Scheduled ThreadDump
  public synchronized boolean updateScheduledThreadDump(ScheduleThreadDumpDTO scheduleThdObj,String testRunNo)
  {
    boolean fileIsUpdated = false;
    try
    {
      String dirPath = Config.getWorkPath() + "/logs/TR" + testRunNo + "/td";
      String filePath = dirPath + "/td_schedule.conf" ;
      File scheduleFile = new File(filePath);
      if (!isUnderLogsDir(scheduleFile))
        throw new IOException("Test run path is outside logs directory: " + filePath);
      // The whole file is read and rewritten; list entry 0 is the header, so the index must be at
      // least 1 to replace a record.
      List<String> list = FileUtils.readLines(scheduleFile);
    
      StringBuilder bufferStr = new StringBuilder();

      bufferStr.append(scheduleThdObj.getTierName()).append("|").append(scheduleThdObj.getServerName()).append("|").append(scheduleThdObj.getInstanceName()).append("|").append(scheduleThdObj.getAgentType()).append("|").append(scheduleThdObj.getProcessId()).append("|").append(scheduleThdObj.getUserName()).append("|").append(scheduleThdObj.getScheduleStartTime()).append("|").append(scheduleThdObj.getScheduleEndTime()).append("|").append(scheduleThdObj.getInterval()).append("|").append(scheduleThdObj.getScheduledCount()).append("|").append(scheduleThdObj.getIsNDCase()).append("|").append(scheduleThdObj.getIsCompressed()).append("|").append(scheduleThdObj.getStatus()).append("|").append(scheduleThdObj.getCompletionStatus());

      // An index past the last line throws, and the method returns false. No newline is appended,
      // because writeLines ends every line with the platform line separator.
      list.set(scheduleThdObj.getIndex(), bufferStr.toString() );
      FileUtils.writeLines(scheduleFile,list);
      fileIsUpdated = true;
    }catch(Exception ex)
    {
      ex.printStackTrace();
      fileIsUpdated = false;
    }
    return fileIsUpdated;

  }

  //this method is used for splitting values
  public boolean getSplittedValues(String fieldValue,String splittedValue )
  {
    boolean isExist = false;
   
    // Null, blank, "null", "undefined", "NA", "NaN" and "-" all mean no filter, so every field
    // value passes.
    if(!validateField(splittedValue))
    {
      isExist = true;
      return isExist;
    }
     // Matching is exact and case-sensitive with no trimming: for "T1, T2" the second entry is "
     // T2", which the value "T2" does not equal.
     String splitted[] = splittedValue.split(",");

    for(int i = 0 ;i < splitted.length;i++)
    {
      if(fieldValue.equals(splitted[i]))
       {
        isExist = true;
        break; 
       }
    }
    return isExist;
  }

  //this method checks that the given file lies inside the logs directory
  private boolean isUnderLogsDir(File target) throws IOException
  {
    // Both paths are made canonical so ".." and symbolic links are resolved first; requiring a
    // separator after base rejects the logs directory itself and siblings such as logs2.
    String base = new File(Config.getWorkPath() + "/logs").getCanonicalPath();
    String path = target.getCanonicalPath();
    return path.startsWith(base + File.separator);
  }

 //this method validate field is not null or empty
  private boolean validateField(String field)
   {
    // Only "null" is compared untrimmed, so " null " still counts as a real value.
    if(field == null)
        return false;
    else if (field.equals("null"))
            return false;
    else if (field.trim().equals("undefined"))
            return false;
    else if (field.trim().equals("NA"))
            return false;
    else if (field.trim().equals(""))
            return false;
    else if (field.trim().equals("NaN"))
            return false;
    else if (field.trim().equals("-"))
            return false;

    return true;  
  }


 }
