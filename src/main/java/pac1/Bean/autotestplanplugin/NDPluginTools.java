/*
 * Gathers, for each test case id carried in a request header cookie, the methods its flowpaths ran
 * and keeps a test-case-to-method mapping table up to date. main reads settings from Config and
 * command-line options, records the run time in the test run's .auto.dat file, and reads matching
 * flowpath instances from ndcustomdata grouped by the cookie's integer value. It splits that map
 * into at most one slice per processor and starts a thread per slice. Each thread runs
 * ndu_get_seq_blob_tool per flowpath instance to collect method ids, filters them by package
 * through the metadata table, then inserts or refreshes rows keyed by tcid and fqmid.
 */
package pac1.Bean.autotestplanplugin;

import WelreRex.operationBean.MibeLix_2;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import gnu.getopt.Getopt;

import java.io.File;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.Vector;

import jdbq.velocity.VTStart;
import jdbq.velocity.utils.VTQueryUtils;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.Scenario;

/**
 * The no-argument instance only holds settings and helpers for main; instances made with the
 * six-argument constructor each run Process_ND on their own slice.
 */
public class NDPluginTools extends Thread
{
  private static final String className="NDPluginTools";
  
  Gson gson = new Gson();
  JsonParser parser = new JsonParser();

  /**
   * Positions of fields in a '|'-separated flowpath detail row; getMethodInfoAndFilter reads the
   * same positions 0, 2, 4, 7, 12 and 13 as literals.
   */
  private static final int INDEX_TIER_ID      = 0;
  private static final int INDEX_TIER_NAME    = 1;
  private static final int INDEX_SERVER_ID    = 2;
  private static final int INDEX_SERVER_NAME  = 3;
  private static final int INDEX_INSTANCE_ID  = 4;
  private static final int INDEX_INSTANCE_NAME= 5;

  private static final int INDEX_FP_ID        = 7;
  private static final int INDEX_SEQ_NUM      = 8;

  private static final int INDEX_THREAD_ID    = 10;
  private static final int INDEX_THREAD_NAME  = 11;
  
  private static final int INDEX_START_TIME   = 12;
  private static final int INDEX_END_TIME     = 13;
  
  private static final int INDEX_INSTANCE_TYPE= 14;
  
  /**
   * Appended to the ndi_db_get_fp_data arguments built in getMethodInfoAndFilter.
   */
  private static final String COMMAND_POST_FIX = " --outputmode 3";
  
  /**
   * One mapping table per client id, fixed when the class loads and shared by every thread.
   */
  static final String tableName  = "nttestcasefqm_" + Config.getClientId(); 
  
  /**
   * Static, so a value found by one thread is reused by all threads and every later flowpath
   * instance; -1 means no lookup has found a row yet.
   */
  private static int appIndex = -1;
  
  String packageFilter = "";
  int NDTestNum = 0;
  String cookieName = "NT_TCID";
  long starttime;
  long endtime;
  
  /**
   * Bounds both the number of worker threads and, through rounding up, the size of each slice.
   */
  int cores = Runtime.getRuntime().availableProcessors(); 
  /**
   * Slice of test case id to flowpath instances that this thread processes.
   */
  public HashMap<Integer,ArrayList<Long>> TCID_LISTOfFPInst = null;
  
  public static final String JDBQ_VELOCITY_TEMP_PATH = "/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";
  
  /**
   * Keeps the caller's map itself, not a copy; main builds a new map per slice, so threads never
   * share one.
   */
  public NDPluginTools(String packageFilter,int NDTestNum, String cookieName,long starttime,long endtime,HashMap<Integer,ArrayList<Long>> TCID_LISTOfFPInst)
  {
    this.packageFilter = packageFilter;
    this.NDTestNum = NDTestNum;
    this.cookieName = cookieName;
    this.starttime=starttime;
    this.endtime=endtime;
    
    this.TCID_LISTOfFPInst = TCID_LISTOfFPInst;
  }
  
  public void run()
  {
    // Prints the settings and slice size to stdout before working; a null slice would throw here.
    System.out.println(this.NDTestNum + "|" + this.cookieName+ "|" + this.packageFilter+ "|" +this.starttime+"|" +this.endtime+"|" +this.TCID_LISTOfFPInst.size());
    Process_ND(NDTestNum,cookieName,packageFilter,starttime,endtime,TCID_LISTOfFPInst);
  }
  
  public NDPluginTools()
  {
    
  }
  //Arguments Optional:-
  /* (1) -p<packagefilter> (2) -t<testRunNum> (3) -s<starttime> (4) -e<endtime> (5) -c<cookieName> & testRunNum is mandatory field */
  public static void main(String[] args)
  {
    NDPluginTools NDCobj = new NDPluginTools();
    long flowPathInstance = 0;
    
    // Each of t, c, p, s and e takes an argument; an unknown option comes back as '?' and is
    // ignored.
    Getopt getOpt=new Getopt(className,args,"t:c:p:s:e:");
    int c;
    try 
    {
      //  deriving Parameter
      // Without nde.testRunNum the test run must come from -t (checked after the options).
      if (!Config.getValue("nde.testRunNum").equals("")) 
        NDCobj.NDTestNum = Integer.parseInt(Config.getValue("nde.testRunNum"));
      if (!Config.getValue("nde.pkg.filter").equals(""))
      {
        NDCobj.packageFilter = Config.getValue("nde.pkg.filter");
      }
      
      if (NDCobj.NDTestNum != 0)
      {
        // Window start is the last recorded run time from .auto.dat, or one day ago, shifted by
        // the same constant as the end time so both match the timestamp base used in the query.
        NDCobj.starttime=NDCobj.getAutoStartTime(NDCobj.NDTestNum)-1388534400;
      }
      
      // Window end is the current time in seconds, shifted by the same constant.
      NDCobj.endtime=(System.currentTimeMillis()/1000-1388534400);
      while ((c = getOpt.getopt()) != -1) 
      {
        switch (c) 
        {
          case 't':
            if(getOpt.getOptarg() != null && !getOpt.getOptarg().equals(""))
              NDCobj.NDTestNum = Integer.parseInt(getOpt.getOptarg());
            break;
            
          case 'p':
            if(getOpt.getOptarg() != null && !getOpt.getOptarg().equals(""))
              NDCobj.packageFilter = getOpt.getOptarg();
            break;
            
          case 'c':
            if(getOpt.getOptarg() != null && !getOpt.getOptarg().equals(""))
              NDCobj.cookieName = getOpt.getOptarg();
            break;
            
          case 's':
            if(getOpt.getOptarg() != null && !getOpt.getOptarg().equals(""))
              NDCobj.starttime=Long.parseLong(getOpt.getOptarg())-1388534400;
            break;
            
          case 'e':
            if(getOpt.getOptarg() != null && !getOpt.getOptarg().equals(""))
              NDCobj.endtime=Long.parseLong(getOpt.getOptarg())-1388534400;
            break;
            
          case '?':
            break;
        }
      }
      // Covers a test run given only through -t, for which no start time could be computed before
      // the loop.
      if (NDCobj.starttime == 0 && NDCobj.NDTestNum != 0)
        NDCobj.starttime=NDCobj.getAutoStartTime(NDCobj.NDTestNum)-1388534400;
    } 
    catch (NumberFormatException e) 
    {
      // A bad number ends option parsing; values read so far are kept and the test run check below
      // still runs.
      Log.stackTraceLog(className, "main", "", "","NumberFormatException in reading arguments ", e);
    } 
    catch (IllegalArgumentException e) 
    {
      Log.stackTraceLog(className, "main", "", "",  "IllegalArgumentException in reading arguments ", e);
    } 
    catch (Exception e) 
    {
      Log.stackTraceLog(className, "main", "", "", "Exception in reading arguments ", e);
    }  
    
    try
    {  
      if (NDCobj.NDTestNum == 0) 
      {
        System.out.print("nde.testRunNum not found in Config.ini");
        System.out.println("Please mention TestRun eg. command -t 22222 ");
        return;
      }
      Log.debugLog(className, "Process_ND", "", "", " flowpathinstance:-  "+ flowPathInstance + "  NDTestNum:- " + NDCobj.NDTestNum +"   packageFilter:-  "+ NDCobj.packageFilter);
      // The current time is written to .auto.dat before any flowpath is read, so the next run's
      // window starts here even if this run's threads fail.
      NDCobj.updateLastRun(NDCobj.NDTestNum); 
      
      HashMap<Integer,ArrayList<Long>> TCID_LIST = new HashMap<Integer,ArrayList<Long>>();
      // Map of cookie value to flowpath instances whose custom data timestamp lies after starttime
      // and at or before endtime.
      TCID_LIST = NDCobj.getFlowPathInstanceWithCustomData(NDCobj.NDTestNum, NDCobj.cookieName, NDCobj.starttime, NDCobj.endtime);

      int totalNOOfMap = NDCobj.cores;
      System.out.println("totalNOOfMap:" + totalNOOfMap);
      System.out.println("TCID_LISTOfFPInst:" +TCID_LIST.size()); 
      
      // At most one map per core: 10 ids on 4 cores give maps of 3, 3, 3 and 1.
      int max_tcid_per_map=(TCID_LIST.size()+NDCobj.cores-1)/NDCobj.cores; 

      System.out.println("max_tcid_per_map:" + max_tcid_per_map); 

      int tcid_index=0;
      ArrayList<HashMap<Integer, ArrayList<Long>>> TCID_LISTOfFPInst = new ArrayList<HashMap<Integer,ArrayList<Long>>>();
      HashMap<Integer, ArrayList<Long>> TCIDPerCoreMap = new HashMap<Integer, ArrayList<Long>>();

      // Each map fills until it holds max_tcid_per_map ids, then a new one starts; an empty
      // TCID_LIST gives a size of 0, no maps and no threads.
      for (Integer TCID : TCID_LIST.keySet())
      {
        TCIDPerCoreMap.put(TCID, TCID_LIST.get(TCID));
        tcid_index++;
        if(tcid_index==max_tcid_per_map)
        {
          TCID_LISTOfFPInst.add(TCIDPerCoreMap);
          TCIDPerCoreMap = new HashMap<Integer,ArrayList<Long>>();
          tcid_index=0;
        }
      }
      if(!TCIDPerCoreMap.isEmpty())
        TCID_LISTOfFPInst.add(TCIDPerCoreMap);
      Thread[] threadNO = null;    

      // Because the slice size is rounded up, the map count never exceeds the core count, so one
      // thread starts per map.
      for (int i = 0; (i < NDCobj.cores && i != TCID_LISTOfFPInst.size()); i++) 
      {
        Thread tcc = new NDPluginTools(NDCobj.packageFilter,NDCobj.NDTestNum, NDCobj.cookieName,NDCobj.starttime,NDCobj.endtime,TCID_LISTOfFPInst.get(i));
        tcc.start();
        tcc.setName("threadNo_" + i);
        // Pauses five seconds after each start; main returns after the last pause while the
        // threads keep running.
        Thread.sleep(5000);
      }

    }
    catch (Exception e) 
    {
      Log.stackTraceLog(className, "main", "", "", "Exception", e);
    } 
  }
  
  /**
   * Returns the epoch seconds stored in .auto.dat for the test run, or one day (86400 seconds)
   * before now when the file is missing or cannot be read or parsed.
   */
  private long getAutoStartTime(int NDTestNum)
  {
    Log.debugLog(className, "getAutoStartTime", "", "method start","");
    String data;
    long timestampToContinue=0;
    try 
    {
      String datFileName =  Config.getWorkPath() + "/logs/TR"+NDTestNum+"/.auto.dat";
      if(new File(datFileName).exists())
      {
        //get value from autoTest.dat
        data = AutoTestPlanGeneration.readDataFromFile(datFileName).trim();
        timestampToContinue = Long.parseLong(data);
      }
      else
        timestampToContinue =(System.currentTimeMillis()/1000-86400);

    } 
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getAutoStartTime", "", "", "Exception", e);
      return (System.currentTimeMillis()/1000-86400);
    }  
    return timestampToContinue;
  }
  
  /**
   * For each test case id in the slice, turns its flowpath instances into a deduplicated method id
   * list and writes the filtered methods to the mapping table.
   */
  private void Process_ND(int NDTestNum,String cookieName,String packageFilter,long starttime,long endtime,HashMap<Integer,ArrayList<Long>> TCID_LISTOfFPInst)
  {
    Log.debugLog(className, "Process_ND", "", "method start","");
    
    try 
    { 
      // DBCheck creates the mapping table when it is missing; if it throws, nothing is written for
      // this slice.
      if(TCID_LISTOfFPInst.size() != 0 && DBCheck())
      {
        String methodIdList = "";
        HashMap<Integer,Long> TCID_List = new HashMap<Integer,Long>();
        for(Integer TCID : TCID_LISTOfFPInst.keySet())
        {
          
          long TCID_value=TCID;
          ArrayList<Long> FPIList = TCID_LISTOfFPInst.get(TCID);
          if(FPIList==null || FPIList.size()==0)
            continue;
          methodIdList= "";
          // Reset per test case id so method-to-flowpath entries from one id are not written for
          // another.
          TCID_List = new HashMap<Integer,Long>();
          for(long FlowPAthInstance : FPIList)
          {
            // Each call returns the list extended with ids not seen before for this test case id.
            methodIdList = MakeSTRMethodIdList(FlowPAthInstance, methodIdList, NDTestNum,TCID_List);
          }
          if(methodIdList.equals(""))
            continue;
         // For example, test case 7 with list "12,15" has ids 12 and 15 looked up,
         // package-filtered and stored under tcid 7.
         insertAndUpdateMappingData((int)TCID_value, methodIdList, packageFilter, NDTestNum, TCID_List);
        }
        Log.debugLog(className, "Process_ND", "", "","finished");
      }
    } 
    catch (Exception e)
    {
      Log.stackTraceLog(className, "Process_ND", "", "", "Exception:", e);
      e.printStackTrace();  
    } 
  }

  /**
   * Runs the sequence blob tool for one flowpath instance and appends each new method id to
   * methodIdList, recording in TCID_List which flowpath instance supplied it; returns the extended
   * list.
   */
  private String MakeSTRMethodIdList(Long FlowPAthInstance,String methodIdList,int NDTestNum, HashMap<Integer,Long> TCID_List)
  {
    Log.debugLog(className, "MakeSTRMethodIdList", "", "method start","");
    
    try
    {
      Vector result = new Vector();
      CmdExec CmdExec_obj = new CmdExec();
      String command = "ndu_get_seq_blob_tool";
      // The appindex comes from getAppIndex, which returns its cached value after the first lookup
      // that finds a row.
      String arguments = "--testrun " + NDTestNum + " --flowpathinstance " + FlowPAthInstance + " --appindex " + getAppIndex(FlowPAthInstance,NDTestNum) +" --file_directory_type sqb";

      // On failure the tool's output lines are joined into the log message and the list is
      // returned unchanged.
      if (!CmdExec_obj.getResultByCommand(result, command, arguments, 0, "dorrerio" , null))
      { 
        String err = "Unable to get Data " + command + " " + arguments;
        for(int i=0;i<result.size();i++)
        {
          err = err.concat(result.get(i).toString().trim().replace("'", "\"") + "\\n");
        }
        Log.debugLog(className, "getMethodInfoAndFilter", "", "", "err: " + err);
        return methodIdList;
      }
      String STR="";

      for(int i=0;i<result.size();i++)
      {
        // STR accumulates every output line, and each pass re-splits the whole text on ':'; the
        // duplicate check below keeps tokens already handled from being added again.
        STR += result.get(i).toString().trim();
        if(STR!=null && STR.contains(":"))
        {
          String[] STRArray=STR.split(":");
          
          for (int LastIndex=0;LastIndex<STRArray.length; LastIndex++)
          { 
            String methodId=STRArray[LastIndex].trim();
            // keep only the part after the last '_'
            if(methodId.contains("_"))
              methodId=methodId.split("_")[methodId.split("_").length-1];
                  
           // For token "x_T12" the part after the last '_' is "T12", checked as ",12," inside
           // ",list,"; the surrounding commas keep "2" from matching inside "12".
           if(methodId!=null && !methodId.equals("") && !("," + methodIdList + ",").contains("," + methodId.replace("T", "") + ","))
           {
             if(methodIdList.equals(""))
               methodIdList = methodId;
             else  
               methodIdList += ","+ methodId;
             // Every 'T' is stripped from the whole list after each append. Only ids not seen
             // before reach TCID_List, so an id keeps the first flowpath instance it appeared in
             // for this test case id.
             methodIdList=methodIdList.replace("T", "");
             TCID_List.put(Integer.parseInt(methodId.replace("T", "")),FlowPAthInstance);
           }             
          }
        }
      }
      Log.debugLog(className, "MakeSTRMethodIdList", "", "", "STR:"+STR);     
    }
    catch (Exception e)
    {
      // Any exception, such as a token that is not a number, returns the list as built up to that
      // point.
      Log.stackTraceLog(className, "MakeSTRMethodIdList", "", "", "Exception:", e);  
    }
    return methodIdList;
  }
  
  
  /**
   * Looks up the appindex of a flowpath instance in flowpath_<test run>, consulting the static
   * cache first.
   */
  private int getAppIndex(Long FlowPAthInstance, int NDTestNum)
  {
    Log.debugLog(className, "getAppIndex", "", "method start","");
    int appInd=-1;
    ResultSet resultSet = null;
    String query = "";

    try
    {
      // cached after the first lookup
      if(appIndex!=-1)
        return appIndex;
      query = "select appindex from flowpath_"+NDTestNum+" where flowpathinstance="+FlowPAthInstance;

      Log.debugLog(className, "getAppIndex", "", "", "query:-"+query);
      resultSet = DBConnectionManager.executeQuery(query);
      // With several rows the last one wins; with none the method returns -1 and the cache stays
      // unset.
      while(resultSet.next())
      {
        appInd=resultSet.getInt("appindex");
        appIndex=appInd;
      } 
    } 
    catch (Exception e) 
    {
      Log.stackTraceLog(className, "getAppIndex", "", "", "Exception:", e);
    }
    finally
    {
      AutoTestPlanGeneration.closeDBResources(null,null,resultSet);
    }
    return appInd;
  }
  
  /**
   * Overwrites .auto.dat with the current epoch seconds; getAutoStartTime and getLastRunTime read
   * this value back.
   */
  private void updateLastRun(int NDTestRun)
  {
    Log.debugLog(className, "updateLastRun", "", "method start","");

    try
    {
      String datFileName =  Config.getWorkPath() + "/logs/TR"+ NDTestRun +"/.auto.dat";
      File journalFile = new File(datFileName);
      long lastRun=(System.currentTimeMillis()/1000);
      AutoTestPlanGeneration.writeDataInFile(journalFile,lastRun+"" , false, false);
    } 
    catch(Exception e)
    {
      Log.stackTraceLog(className, "updateLastRun", "", "", "Exception:", e);  
    }     
  }
  
  /**
   * Deletes mapping rows whose lastrun lies 45 days or more before the last recorded run.
   */
  private void cleanupOldMapping(int NDTestRun)
  {
    Log.debugLog(className, "cleanupOldMapping", "", "method start","");

    Connection connection = null;
    PreparedStatement praparestmt = null;
    ResultSet rs=null;
    try
    {  
      String query="";
      // remove mappings older than 45 days
      long treshhold = getLastRunTime(NDTestRun) - (45*24*3600); 
      // Example: last run 10,000,000 gives threshold 6,112,000 (45 × 86,400 = 3,888,000
      // subtracted); when getLastRunTime returns 0 the threshold is -3,888,000.
      query = "delete from "+ tableName + " where lastrun <=" + treshhold;

      connection = AutoTestPlanGeneration.getRemoteConnection();
      praparestmt = connection.prepareStatement(query);
      praparestmt.execute();
      
    } 
    catch(Exception e)
    {
      Log.stackTraceLog(className, "cleanupOldMapping", "", "", "Exception:", e);  
      e.printStackTrace();
    }
    finally 
    {
      AutoTestPlanGeneration.closeDBResources(connection,praparestmt,rs);
    }
  }
  
  /**
   * Returns the epoch seconds in .auto.dat, or without that file the smallest lastrun in the
   * mapping table; empty values, "0" and errors give 0.
   */
  private long getLastRunTime(int NDTestRun)
  {
    Log.debugLog(className, "getLastRunTime", "", "method start","");
    try
    {
      String datFileName =  Config.getWorkPath() + "/logs/TR"+ NDTestRun +"/.auto.dat";
      File journalFile = new File(datFileName);
      if (journalFile.exists())
      {
        String value = AutoTestPlanGeneration.readDataFromFile(datFileName);
        if(value == null || value.equals(""))
          return 0;
        long lastRun=Long.parseLong(value.trim());
        return lastRun; 
      }
      else
      {
        // The result is read by the column label "min".
        String query = "select min(lastrun) from " + tableName;
        ResultSet rs = DBConnectionManager.executeQuery(query);
        if (!rs.next())
          return 0;

        String min = rs.getString("min");
        if ((min == null) || (min.equals("")) || (min.equals("0")))
          return 0;
        else
          return Long.parseLong(min);
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getLastRunTime", "", "", "Exception:", e);  
      e.printStackTrace();
    }
    return 0;      
  }
   
  /**
   * Writes one test case id's methods: pairs already in the table get a new lastrun and fpi,
   * others are inserted.
   */
  private void insertAndUpdateMappingData(int TCID, String methodIdList,String packageFilter,int NDTestRun, HashMap<Integer,Long> TCID_List)
  {
    Connection connection = null;
    PreparedStatement praparestmt = null;
    ResultSet rs=null;
    String query="";
    try
    {
      long timestamp = System.currentTimeMillis()/1000;
 
      //get already present methodIds from database
      HashMap<Integer, String> list = getfqmidList(TCID);
      // Only ids found in the metadata table under the package filter are written; the rest of
      // methodIdList is dropped.
      HashMap<Integer, String> methodseq_list = getMethodMap(methodIdList,packageFilter,NDTestRun);

      for(Integer methodIds : methodseq_list.keySet())
      {
        if (list.containsKey(methodIds))
        {
          // Refreshes lastrun to this run's timestamp and fpi to the flowpath instance recorded
          // for the id.
          query = "update "+ tableName + " set lastrun =" + timestamp + " , fpi=" + TCID_List.get(methodIds)  + " where tcid=" + TCID + " and fqmid=" + methodIds;
          DBConnectionManager.updateQuery(query); 
        }
        else
        {
          query = "insert into " + tableName + " (tcid,fqmid,fqm,lastrun,fpi) values (?,?,?,?,?)";
          // A connection opens only when the first insert is needed; updates go through
          // DBConnectionManager, and the statement is closed after each insert.
          if (connection == null)
            connection = AutoTestPlanGeneration.getRemoteConnection();
          praparestmt = connection.prepareStatement(query);
          praparestmt.setInt(1, TCID);
          praparestmt.setInt(2, methodIds);
          praparestmt.setString(3, methodseq_list.get(methodIds));
          praparestmt.setLong(4, timestamp);
          Long fpi = TCID_List.get(methodIds);
          // The id may be missing from TCID_List, in which case the column is written as SQL NULL.
          if (fpi == null)
            praparestmt.setNull(5, Types.BIGINT);
          else
            praparestmt.setLong(5, fpi);
          praparestmt.executeUpdate();
          praparestmt.close();
          praparestmt = null;
        }
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "insertAndUpdateMappingData", "", "", "query:==" + query, e);  
      e.printStackTrace();
    }
    finally
    {
      AutoTestPlanGeneration.closeDBResources(connection,praparestmt,rs);
    }
  }

  /**
   * Returns method id to entity name for the ids in the comma-separated list that exist as methods
   * in metadata_<test run> with names starting with the filter.
   */
  private HashMap<Integer,String> getMethodMap(String methodList,String packageFilter,int NDTestRun)
  {
    Log.debugLog(className, "getMethodMap", "", "method start","");

    HashMap<Integer,String> map = new HashMap<Integer,String>();  
    Connection connection = null;
    PreparedStatement praparestmt = null;
    ResultSet resultSet = null;
    try
    { 
      // Example: "12,15" builds "?,?", and the package pattern becomes the third parameter. An id
      // that is not a number throws, and an empty map is returned.
      String[] methodIds = methodList.split(",");
      StringBuilder placeholders = new StringBuilder();
      for (int i = 0; i < methodIds.length; i++)
      {
        if (i > 0)
          placeholders.append(",");
        placeholders.append("?");
      }
      // Keeps only metatype 0 entries (methods) whose name starts with the package filter.
      String query = "select distinct entityid , entityname from metadata_" + NDTestRun + " where entityid in (" + placeholders + ") and metatype=0 and entityname like ?";
      Log.debugLog(className, "getMethodMap", "", "", "query:-"+query);
      connection = AutoTestPlanGeneration.getRemoteConnection();
      praparestmt = connection.prepareStatement(query);
      int paramIndex = 1;
      for (String methodId : methodIds)
      {
        praparestmt.setInt(paramIndex++, Integer.parseInt(methodId.trim()));
      }
      // With filter "com.x" the pattern is "com.x%"; an empty filter gives "%", which matches any
      // name.
      praparestmt.setString(paramIndex, packageFilter + "%");
      resultSet = praparestmt.executeQuery();
      int entity_id;
      String entity_name;
      while (resultSet.next())
      {
        entity_id=resultSet.getInt("entityid");
        entity_name=resultSet.getString("entityname");
        map.put(entity_id, entity_name);
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getMethodMap", "", "", "", e);  
    }
    finally
    {
      AutoTestPlanGeneration.closeDBResources(connection,praparestmt,resultSet);
    }
    return map;
  }

  /**
   * Returns fqmid to fqm for every row of this test case id; an error gives an empty map, so
   * insertAndUpdateMappingData then inserts every method.
   */
  private HashMap<Integer,String> getfqmidList(int TCID)
  {
    Connection connection = null;
    PreparedStatement praparestmt = null;
    ResultSet resultSet = null;
    HashMap<Integer,String> list = new HashMap<Integer,String>();

    try
    {
      String query = "select fqmid,fqm from "+ tableName +" where tcid=" + TCID;
      Log.debugLog(className, "getfqmidList", "", "", "query:= " + query);
      resultSet = DBConnectionManager.executeQuery(query);

      while(resultSet.next())
      {
        int fqmid = 0;
        String fqm = null;
        fqmid = resultSet.getInt("fqmid");
        fqm = resultSet.getString("fqm");
        list.put(fqmid, fqm);
      }
    } 
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getfqmidList", "", "", "Exception", e);
      e.printStackTrace();
    }
    finally
    {
      AutoTestPlanGeneration.closeDBResources(connection,praparestmt,resultSet);
    }
    return list;
  }
  
  /**
   * Returns true once the mapping table exists, creating it when metadata lists no table of that
   * name; any exception returns false.
   */
  private boolean DBCheck()
  {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try
    {
      conn = AutoTestPlanGeneration.getRemoteConnection();
      DatabaseMetaData meta = conn.getMetaData();
      rs = meta.getTables(null, null, tableName, null);

      if(rs.next())
      {
        String tn = rs.getString("TABLE_NAME");
        if(tn != null)
        {
          if (tn.equals(tableName))
            Log.debugLog(className, "DBCheck", "", "", tableName + " table exist");
        }
        rs.close();
      }
      else
      {
        // IF NOT EXISTS keeps this from failing when another thread creates the table between the
        // check and this statement.
        pstmt = conn.prepareStatement("CREATE TABLE IF NOT EXISTS "+tableName+"(tcid int,fqm text,fqmid int,lastrun bigint,fpi bigint)");
        pstmt.executeUpdate();
        pstmt.close();
        Log.debugLog(className, "DBCheck", "", "", tableName +" table checked");
      }
    }
    catch (Exception e) 
    {
      Log.stackTraceLog(className, "DBCheck", "", "","Exception:",e);  
      e.printStackTrace();
      return false;
    }
    finally
    {
      AutoTestPlanGeneration.closeDBResources(conn,pstmt,rs);
    }
    return true;
  }
  
  /**
   * Adds to methodIDMap, and returns that same map, the method ids and names of one flowpath
   * instance, optionally limited to packages matching the comma-separated filter.
   */
  public HashMap<Integer,String> getMethodInfoAndFilter(long FlowPAthInstance,int NDTestNum,String packageFilter,int totalContextLinkCounter,HashMap<Integer,String> methodIDMap)
  {  
    try
    {
      boolean packageFilterFlag;
      if(packageFilter != null && !packageFilter.equals(""))
        packageFilterFlag=true;
      else
        packageFilterFlag=false;
      
      String VelocityTemplateName="SingleFPDetails";
   
      Vector dataVector;
      
      String parametersVectorForFP;
      
      // start and end times are passed empty
      String abs_endTime  = "";
      String abs_startTime = "";
      String parameters  ="";
      parameters=" --testrun "+ NDTestNum +" --abs_startTime " + abs_startTime + "  --abs_endTime " + abs_endTime + " --fpinstance "+FlowPAthInstance;
      
      String path=VTQueryUtils.getWorkPath()+JDBQ_VELOCITY_TEMP_PATH;
      
      VTStart start =new VTStart("dorrerio");
      MibeLix_2.setAPIInfoForPattern();
      // Runs the SingleFPDetails template query; row 1 of its result holds the flowpath details
      // separated by '|'.
      dataVector=start.getQueryDataInVector(parameters,VelocityTemplateName,path).getResult();
    
      String [] strList=dataVector.get(1).toString().trim().split("\\|");
      // Positions 0, 2, 4 and 7 supply tier, server, app and flowpath instance; positions 12 and
      // 13 are turned into absolute start and end times.
      parametersVectorForFP=" --testrun "+NDTestNum+" --tierid "+ strList[0]+ " --serverid "+ strList [2]+" --appid "+strList[4]+" --fpinstance "+strList[7]+" --abs_starttime "+getStartTime(strList[12], NDTestNum)+" --abs_endtime "+getEndTime(strList[13],NDTestNum,strList[12])+COMMAND_POST_FIX+" --get_fp_seg_bsn 1";
      String FP_command="ndi_db_get_fp_data";
    
      Vector result1 = new Vector();
      CmdExec CmdExec_obj1 = new CmdExec();
      // On failure the output is logged and the map is returned unchanged.
      if (!CmdExec_obj1.getResultByCommand(result1, FP_command, parametersVectorForFP, 0, "dorrerio" , null)) { 
        String err1 = "Unable to get Data From Database: " + FP_command + " " + parametersVectorForFP;
        for(int i=0;i<result1.size();i++)
        {
         err1 = err1.concat(result1.get(i).toString().trim().replace("'", "\"") + "\\n");
        }
        Log.debugLog(className, "getMethodInfoAndFilter", "", "", "err: " + err1);
        return methodIDMap;
      }
     
      // column indexes in the flowpath data rows
      int index_method_id=1,index_use_sess_id=5,index_class_nm=6,index_method_nm=7,index_package_id = 15;
      String method_id,method_nm,package_nm;
      
      // Row 0 is skipped, and rows too short to hold the package field are ignored.
      for (int i=1;i<result1.size();i++)
      {
        // Rows are split on ',': method id at 1, method name at 7, package at 15; an empty or "-"
        // value skips the row.
        strList=result1.get(i).toString().split(",");
        if(strList.length>index_package_id)
        {         
          method_id = strList[index_method_id];  
          method_nm = strList[index_method_nm];  
          package_nm = strList[index_package_id];  
      
          if (method_nm !=null && method_id !=null && !method_nm.equals("-") && !method_id.equals("-") && !method_nm.equals("") && !method_id.equals(""))
          {               
            if (package_nm != null && !package_nm.equals("") && !package_nm.equals("-"))
            {
              // With a filter a method is added only when its package begins with one of the
              // listed prefixes.
              if(!methodIDMap.containsKey(method_id))
              
              	if (packageFilterFlag)
                {
                  //add records
                  if(isPkgExists(package_nm,packageFilter)) 
                    methodIDMap.put(Integer.parseInt(method_id), method_nm);
                }
                else //no package filter: add every method
                  methodIDMap.put(Integer.parseInt(method_id), method_nm);
            }
          }
        }
      }   
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getMethodInfoAndFilter", "", "","Exception:",e);
    }
    return methodIDMap;
  }
  
  /**
   * Prefix match against each comma-separated entry, e.g. package "org.b.c" against "com.a,org.b"
   * is true at the second entry.
   */
  private boolean isPkgExists(String package_nm, String packageFilter)
  {
    try
    {
      String [] strList;
      strList=packageFilter.split(",");
      for(int i=0;i<strList.length;i++)
      {
        if(package_nm.startsWith(strList[i]))
          return true;
      }
    }     
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getTCMethodCalls", "", "", "Exception:", e);  
    }
    return false;
  }
  
  /**
   * Long.decode takes decimal or 0x/#-prefixed hex; "500" with a test run start of 1,000,000 ms
   * gives "1000500".
   */
  private static String getStartTime(String startTime, int tr)
	{
    return (Long.decode(startTime)+getTRStartTimeInMS(tr))+"";
	}

	/**
	 * The end value is relative to the start value: end "200", start "500" and test run start
	 * 1,000,000 give "1000700".
	 */
	private static String getEndTime(String endTime, int tr, String startTime)
	{
    return (Long.decode(endTime)+Long.decode(startTime)+ getTRStartTimeInMS(tr)) + "";
	}
  
	/**
	 * Parses the scenario's test run start text as "MM/dd/yy HH:mm:ss" in the default time zone
	 * into milliseconds.
	 */
	private static long getTRStartTimeInMS(int tr)
	{
    return Long.valueOf(ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(tr), "MM/dd/yy HH:mm:ss", TimeZone.getDefault()));
	}
  
  /**
   * Reads flowpath instances from ndcustomdata_<test run> whose header contains the cookie name
   * and groups them by the cookie's integer value; errors leave what was gathered so far.
   */
  private HashMap<Integer, ArrayList<Long>> getFlowPathInstanceWithCustomData(int NDTestRun, String cookieName, long starttime, long endtime)
  { 
    Log.debugLog(className, "getFlowPathInstanceWithCustomData", "", "method start","");
    Connection connection=null;
    PreparedStatement praparestmt=null;
    ResultSet resultSet = null;
    HashMap<Integer,ArrayList<Long>> list = new HashMap<Integer,ArrayList<Long>>();
    String err="",cookieName_full="";
    int id = 0;
    try
    {
      if(cookieName == null || cookieName.equals(""))
      {
        cookieName = "NT_TCID";
      }  
      String query = "select flowpathinstance, httpheadervalue from ndcustomdata_" + NDTestRun + " where httpheadervalue like ?  and timestamp>" + starttime + " and timestamp<=" + endtime;
      Log.debugLog(className, "getFlowPathInstanceWithCustomData", "", "", "query:--- " + query);

      int testRunNumber;  
      connection = AutoTestPlanGeneration.getRemoteConnection();
      praparestmt = connection.prepareStatement(query);
      praparestmt.setString(1, "%" + cookieName + "%");
      resultSet = praparestmt.executeQuery();
      while (resultSet.next())
      {
        long flowPathInstance = resultSet.getLong("flowpathinstance");
        String httpHeaderValue = resultSet.getString("httpheadervalue");

        if(httpHeaderValue == null || httpHeaderValue.equals(""))
        {         
          continue;
        }
        // Rows whose header holds no usable integer value for the cookie return -1 and are
        // skipped.
        testRunNumber=parseAndGetTestRunN(httpHeaderValue,cookieName);

        if(testRunNumber==-1)
          continue;
      
        if(list.containsKey(testRunNumber))
        {
          ArrayList<Long> TCIDList = list.get(testRunNumber);
          TCIDList.add(flowPathInstance);
          list.put(testRunNumber,TCIDList);
        }
        else
        {
          ArrayList<Long> TCIDList = new ArrayList<Long>();
          TCIDList.add(flowPathInstance);
          list.put(testRunNumber, TCIDList);
        }
      }
    }
    catch (Exception e) 
    {
      Log.stackTraceLog(className, "getFlowPathInstanceWithCustomData", "", "", "Exception:", e);  
      e.printStackTrace();
    }
    finally
    {
      AutoTestPlanGeneration.closeDBResources(connection,praparestmt,resultSet);
    }
    return list;
  }
  
   
 
  /**
   * Returns the integer after "<cookie>=" in a URL-decoded header, or -1; e.g. "a=1; NT_TCID=42"
   * becomes "a=1; NT_TCID=42;", then "NT_TCID=42", then 42.
   */
  private int parseAndGetTestRunN(String httpHeaderValue, String cookieName)
  {
    String value="";
    int index;
    
    try
    {
      value = URLDecoder.decode(httpHeaderValue) + ";";
      index = value.indexOf(cookieName+"=");
      // When the cookie name is absent, indexOf gives -1 and substring throws, which the catch
      // turns into -1.
      value = value.substring(index);
      value = value.substring(0,value.indexOf(";"));
      
      if (value.contains("=")== false) 
      {
      return -1;
      }
      // "NT_TCID=" splits into one part and "NT_TCID=a=b" into three, so both return -1.
      if(value.split("=").length!=2)
        return -1;
      return Integer.parseInt(value.split("=")[1]); 
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "parseAndGetTestRunN", "", "", "Exception:", ex);
    }
    return -1;
  }
}
