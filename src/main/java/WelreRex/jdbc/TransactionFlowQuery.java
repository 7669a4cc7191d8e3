/*
 * Loads one flow path and its direct children for a test run from per-run SQL tables, turns each
 * row into a MibeLixDTO, and parses each row's sequence blob into callout records. The result is a
 * map of DTOs and backend names, or that map serialized to JSON by Gson. Callers build an instance
 * with either constructor and then call getFlowMapData or getTrxnFlowMapData. That picks
 * executeQueryNew when the enableNewSQB argument is above zero, and executeQuery otherwise. Rows
 * share the con/statement/rs fields, uniqueDTOList, the per-type callout index fields and
 * uniqCallOutList. The static cav_epoch_diff turns stored relative seconds into epoch seconds.
 */
package WelreRex.jdbc;

import WelreRex.dto.BackendCalloutData;
import WelreRex.dto.CallOutInfo;
import WelreRex.dto.MibeLixDTO;
import WelreRex.operationBean.MibeLix_2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.DrillDownLogger;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.FPSegmentsInfo;
import pac1.Bean.RestResource;
import pac1.Bean.RestResourceProcessor;
import pac1.Bean.Scenario;
import pac1.Bean.rptUtilsBean;

/**
 * An instance carries the query arguments plus parsing state that the row loop resets or rebuilds,
 * so the methods below depend on these fields more than on their parameters. uniqueDTOList only
 * grows and is never cleared, so a second query run on the same instance adds its rows after the
 * rows of the first.
 */
public class TransactionFlowQuery
{
  private static final Logger logger = LogManager.getLogger(TransactionFlowQuery.class);

  private int testRun;
  private int status  ;
  private int btCategory;
  private int object;
  /**
   * Window bounds are epoch milliseconds, and -1 means the bound is not set. The query builders
   * divide them by 1000 and shift them into the stored relative-seconds scale.
   */
  private long absStartTime = -1;
  private long absEndTime = -1;
  /**
   * Flow path instance id to look up. The queries return the row with this id and every row whose
   * PrevFlowpathInstance equals it.
   */
  private long childFlowpath;
  /**
   * Debug verbosity read from the enableDDRDebug argument. Higher values unlock more logging:
   * above 0 logs timings, above 2 logs blob handling, and the detailed segment and callout logs
   * need values from 3 to 7.
   */
  private long enableDebug = -1;
  /**
   * Read from the enableNewSQB argument. Any value above zero sends getTrxnFlowMapData to
   * executeQueryNew and its segment-aware parsing.
   */
  private long newSQBFormat = 0;
  /**
   * Set by makeNewFormatSQBQuery only when the flow path table has the garagecollectionover
   * column. executeQueryNew reads the GCPause column only while this is true, because that column
   * is selected only in that case.
   */
  private boolean gcPause = false;
  /**
   * Seconds added to stored relative timestamps to get epoch seconds. For example, a stored
   * 211465600 plus a diff of 1388534400 gives 1600000000, which is 1600000000000 ms. The field is
   * static, so every assignment from any instance is seen by all instances.
   */
  private static long cav_epoch_diff ;
  /**
   * Test run start in the same relative-seconds scale as the stored timestamps. Only
   * setTestRunStartTimeRelative fills it.
   */
  private long testRunStartTimeEpochRelative ;
  private static transient String className = TransactionFlowQuery.class.getSimpleName();
  /**
   * Appended by geturlName as a lower bound on urlindex, so a lookup for an index below this value
   * finds no row and returns "-".
   */
  private static final String NS_URL_MAX_ID = "1073741824";
  
  
  //Collection of test runs and their cav epoch diffs
  private ConcurrentHashMap<Integer, Long> testRunCavEpocDiffColl = new ConcurrentHashMap<Integer, Long>();
  
  private int erCount =0;
  
  private  HashMap<String, String> instanceTypeMap = null;
  /**
   * Read once when the class loads, with a default of "300". It is passed to
   * Statement.setQueryTimeout through Integer.decode, so a value with a leading zero would be read
   * as octal.
   */
  static String queryTimeOut = Config.getIntValue("nd.ddr.queryTimeout", "300");
  /**
   * Position in the current row's callout list of the aggregate entry for DB types 2, 10 and 22;
   * -1 means none exists yet. This field and the index fields after it are reset to -1 for every
   * row, so an index always points into that row's own list.
   */
  private int dbCallOutIndex = -1;
  private int coherenceCallOutIndex = -1;
  private int cassandraDBCallOutIndex = -1;
  private int mongoDBCallOutIndex = -1;
  private int redisCallOutIndex = -1;
  private int neo4jDBCallOutIndex = -1;
  private int cloudantDBCallOutIndex = -1;
  /**
   * Holds CallOutInfo objects from records of type "a", keyed by the last dotted component of
   * their sequence number. A later "A" record whose field 3 matches a key reuses that object
   * instead of a new one. The map is never cleared, so entries carry over across rows.
   */
  HashMap<String,Object> asyncCallMap = new HashMap<String, Object>();
  
  /**
   * Seconds added on both sides of the query window so rows just outside the requested range are
   * still matched.
   */
  private int tolerance=300;
  private static int convertToMs=1;
  /**
   * JDBC handles kept in fields so closeDBResources can close them in the finally block of each
   * query method.
   */
  ResultSet rs;
  Statement statement;
  Connection con;
  /**
   * One DTO per result row, in the order the rows arrive. processCallOutData addresses entries by
   * index and assumes a parent comes before its children.
   */
  ArrayList<MibeLixDTO> uniqueDTOList = new ArrayList<MibeLixDTO>();
  /**
   * Static, so the second constructor's user argument changes the connection user for every
   * instance that connects afterwards.
   */
  private  static String userName = "dbuser";
  /**
   * Maps a backend id (as a string) to one merged DB callout for types 2, 10, 22 and 25 in the
   * new-format path. handleOldFormattedSQB and parseSQBCallOutsInfo replace it before
   * handleNormalDBCallouts reads it.
   */
  HashMap<String, CallOutInfo> uniqCallOutList = null;

  
  /**
   * Stores the query arguments directly. setCavEpochDiff runs first so the epoch diff cache
   * already holds this test run when setTestRunStartTimeRelative calls findCavEpocTime.
   * newSQBFormat keeps its default of 0 here, so this instance follows the executeQuery path.
   */
  public TransactionFlowQuery(int testRun,int status,int object, long abs_starttime, long abs_endtime,long childFlowpath)
  {
    logger.debug("Constructor called, testRun = :{},status :{},object :{},absStartTime:{},absEndTime:{},childFlowpath:{}",testRun,status,object,abs_starttime,abs_endtime,childFlowpath);
    this.testRun = testRun;
    this.status = status;
    this.absStartTime = abs_starttime;
    this.absEndTime = abs_endtime;
    this.childFlowpath = childFlowpath;
    setCavEpochDiff(); 
    setTestRunStartTimeRelative();
  
  }
  
  
  /**
   * Takes args[0] as the whole "--"-separated argument string and passes ndeId -1. The resulting
   * JSON is written only at debug level.
   */
  public static void main(String[] args)
  {
    String jsonData;
    TransactionFlowQuery dataQ = new TransactionFlowQuery(args[0], -1, TransactionFlowQuery.userName);
    jsonData = dataQ.getFlowMapData(-1);
    logger.debug("jsonData :{}", jsonData);
  }
  
  /**
   * Builds the flat, pre-order callout tree for uniqueDTOList[i]. A depth-1 DTO becomes root level
   * "1". For each of its callouts, the method looks for a later DTO one level deeper whose
   * BeginSeqNum is the callout's prefix plus ".1", and marks that DTO as the child the callout
   * started. Each matched child or placeholder gets level parent + "." + n in callout order, and
   * the method recurses into matched children before the next callout.
   */
  private void processCallOutData(int i, ArrayList callOutList)
  {
    logger.debug("processCallOutData called");
    String levelId="";
    int levelCounter = 1;
    MibeLixDTO dto = uniqueDTOList.get(i);
    if(dto.getDepth()==1)
    {
      dto.setLevel("1");
      dto.setBackEndID(-1);
      dto.setBackEndDuration(0.0f);
      dto.setBackendType(0);
      dto.setBackendSubType(-1);
      callOutList.add(dto);
    }
    // Drops the last dotted component of the parent's BeginSeqNum. For example, "1.1" gives "1". A
    // number with no dot, such as "1", is kept whole.
    int lastIndex = dto.getBeginSeqNum().lastIndexOf(".");
    String seq = "";
    if(lastIndex == -1) 
      seq = dto.getBeginSeqNum();
    else
      seq = dto.getBeginSeqNum().substring(0,dto.getBeginSeqNum().lastIndexOf("."));
    
    for(int j=0;j<dto.getCallOutList().size();j++)
    {
      CallOutInfo calloutInfo = dto.getCallOutList().get(j);
          // Callouts with a null, empty or "0" sequence number are skipped completely and get
          // neither a child nor a placeholder.
          if(calloutInfo.getseqNum()!=null && calloutInfo.getseqNum().length()!=0 && !calloutInfo.getseqNum().trim().equals("0")){
          String partial="";
          int endLabel = calloutInfo.getseqNum().lastIndexOf(".");
          // Callout sequence numbers are usually already reduced to their last component by the
          // parsers, so partial is normally seq + "." + seqNum. For example, with seq "1" and
          // callout "3" the child searched for has BeginSeqNum "1.3.1".
          if(endLabel==-1) 
            partial = seq+"."+calloutInfo.getseqNum();
          else
            partial = seq+"."+calloutInfo.getseqNum().substring(0, endLabel);
          // Scans forward from the parent. Because uniqueDTOList is assumed ordered by
          // BeginSeqNum, candidate children follow it directly.
          for(int k=i+1;k<uniqueDTOList.size();k++)
          {  
            MibeLixDTO childDto = uniqueDTOList.get(k);
            // A DTO more than one level deeper ends the scan. Anything past it is taken to belong
            // to a deeper branch.
            if(childDto.getDepth()>dto.getDepth() + 1)
              break;
            // After the break above, this admits only unused DTOs exactly one level deeper. A DTO
            // already claimed by an earlier callout cannot be matched twice.
            if(childDto.getDepth()>=dto.getDepth() + 1 && !childDto.isAlreadyUsed()){
              if(childDto.getBeginSeqNum().equals(partial+".1")) // child flow path started by this callout
              {
                childDto.setCallOutType(calloutInfo.getcallOutType());
                childDto.setBackEndID(calloutInfo.getBackendId());
                childDto.setBackEndDuration(calloutInfo.getbackEndDuration());
                childDto.setBackendType(calloutInfo.getbackEndType());
                childDto.setBackendSubType(calloutInfo.getbackEndSubType());
                // levelCounter is shared between matched children and placeholders, so siblings
                // are numbered 1.1, 1.2, and so on in callout order whatever kind each one is.
                levelId = dto.getLevel()+"."+levelCounter++;
                childDto.setLevel(levelId);
                calloutInfo.setAlreadyUsed(true);
                childDto.setAlreadyUsed(true);
                callOutList.add(childDto);
                // Recursing at once puts the child's own callouts right after the child in
                // callOutList, which gives a depth-first, pre-order list.
                processCallOutData(k,callOutList);
                break;
              }
            }
          }
          // No DTO matched this callout, so a placeholder row one level deeper is added. It
          // carries the callout's backend data, "-" names and -1 ids so the caller can still show
          // the callout.
          if(!calloutInfo.isAlreadyUsed())
          {
            MibeLixDTO calloutDto = new MibeLixDTO();
            calloutDto.setTierName("-");
            calloutDto.setTierId(-1);
            calloutDto.setServerName("-");
            calloutDto.setServerId(-1);
            calloutDto.setAppName("-");
            calloutDto.setAppId(-1);
            calloutDto.setUrlName("-");
            calloutDto.setUrlIndex(-1);
            calloutDto.setUrlQueryParmStr("-");
            calloutDto.setBeginSeqNum("-1");
            calloutDto.setFlowPathInstance("-1");
            calloutDto.setPreviousFlowPathInstance("-1");
            calloutDto.setStartTime("0");
            calloutDto.setFpDuration(0);
            calloutDto.setMethodscount(-1);
            calloutDto.setStatusCode(-1);
            calloutDto.setThreadID(-1);
            calloutDto.setDepth(dto.getDepth()+1);
            calloutDto.setCallOutType(calloutInfo.getcallOutType());
            calloutDto.setBackEndID(calloutInfo.getBackendId());
            calloutDto.setBackEndDuration(calloutInfo.getbackEndDuration());
            calloutDto.setBackendType(calloutInfo.getbackEndType());
            calloutDto.setBackendSubType(calloutInfo.getbackEndSubType());
            levelId = dto.getLevel()+"."+levelCounter++;
            calloutDto.setLevel(levelId);
            dto.setAlreadyUsed(true);
            callOutList.add(calloutDto);
          }
        }
     } 
  } 
  /**
   * Reads the per-instance cache first and goes to checkAndSetCavEpocTime only on a miss. Either
   * way the result lands in the static cav_epoch_diff.
   */
  private void findCavEpocTime()
  {
    Long cavEpoch=0L;
    cavEpoch = testRunCavEpocDiffColl.get(testRun);
    
    if(null == cavEpoch)
       cav_epoch_diff = checkAndSetCavEpocTime();
    else
       cav_epoch_diff = cavEpoch;
  }
  
  /**
   * Reads Config.getWorkPath()/logs/TR<testRun>/.cav_epoch.diff when the cache has no entry for
   * testRun. Every line is processed and the last one wins: a numeric line sets the diff and a
   * line starting with # sets the default. A missing file or a line that does not parse as a long,
   * including an empty line or one with spaces around the number, goes to the catch and sets the
   * same default.
   */
  private long checkAndSetCavEpocTime()
  {
      BufferedReader br  = null;
      Long cavEpoch=0L;
      
      try
      {                                    
        cavEpoch = testRunCavEpocDiffColl.get(testRun);
      
        if(null == cavEpoch)
        {
           String workLogs = Config.getWorkPath() + "/logs";
           String cavEpochFile = workLogs+ "/TR"+ testRun + "/.cav_epoch.diff";
           File file =  new File(cavEpochFile);
      
           // FileReader decodes with the platform default charset, which does not affect a file
           // holding digits and # lines.
           br = new BufferedReader(new FileReader(file));
           String line;
           while ((line = br.readLine()) != null)
           {
             if(!line.trim().startsWith("#"))
               cav_epoch_diff=Long.parseLong(line);
             else
               cav_epoch_diff = 1388534400L;  // Jan 1, 2014 00:00:00 UTC
            }
    
          }
          else
            cav_epoch_diff = cavEpoch;
        }catch(Exception ex){
          cav_epoch_diff = 1388534400L;  // Jan 1, 2014 00:00:00 UTC
          DrillDownLogger.logExceptionLog(className, "executeQuery", "", "", "Exception - ", ex);
          }
        finally{
          try{
            // The reader is closed whether reading succeeded or failed. A close failure is only
            // logged and does not change the returned value.
            if (br != null)br.close();
          }catch (IOException ex){

            DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex);
          }
        }
        // The result is cached even when it came from the fallback, so a test run whose file could
        // not be read is not read again by this instance.
        testRunCavEpocDiffColl.put(testRun, cav_epoch_diff);
        return cav_epoch_diff;
  }
  
 /**
  * Builds the legacy flow path query. The inner select joins each flow path row to its exception
  * count, and the outer select joins tier, server, app instance and URL tables to get names. Every
  * table name carries the test run suffix, for example FlowPath_1234.
  */
 private String makeQuery()
  {
    logger.debug("makeQuery called");
    //check cav epoch
    
    cav_epoch_diff = new RestResourceProcessor().getCavEpochDiff(testRun);
    
    long absTSmin = 0L;
    long absTSMax = 0L;
    String timeFilter  = "";
    String flowFilterCondition = "";
    
    // The window is converted only when both bounds are set and in order. For example, a start of
    // 1600000000000 ms with a diff of 1388534400 gives 1600000000 - 1388534400 - 300 = 211465300.
    // When the condition fails, both values stay 0.
    if ((absStartTime != -1) && (absEndTime != -1) && (absEndTime >= absStartTime))
    {
      absTSmin = (absStartTime / 1000) - cav_epoch_diff-tolerance;
      absTSMax = (absEndTime / 1000)   - cav_epoch_diff+tolerance;
      timeFilter = " where \n timestamp >= " + absTSmin + "\n AND  timestamp <= "+ absTSMax ;
      // The string ends with "flowpathinstance=" and the child id is concatenated after it below.
      // With a window present, exception counting is limited to that one flow path within the
      // window.
      flowFilterCondition = "\n AND (flowpathinstance,timestamp) >= (flowpathinstance," + absTSmin + ")\n AND  (flowpathinstance,timestamp) <= (flowpathinstance," + absTSMax + ")\n AND flowpathinstance=";
        
    }
    StringBuilder sb = new StringBuilder();
    sb.append("select NDTier_"+testRun+".TierName as \"TierName\",\n");
    sb.append("NDAppServer_"+testRun+".ServerName as \"ServerName\",\n");
    sb.append(" NDAppInstance_"+testRun+".AppName as \"AppName\",\n");
    sb.append("URLTable_"+testRun+".UrlName as \"URLName\",\n");
    sb.append("inn.*,\n");
    sb.append("NDAppInstance_"+testRun+".instance_type as \"InstanceType\"\n");
    sb.append("FROM\n");
    sb.append("URLTable_"+testRun+", NDAppInstance_"+testRun+", NDAppServer_"+testRun+", NDTier_"+testRun+"\n");
    sb.append(",(SELECT\n");
    sb.append("FlowPath_"+testRun+".Tierindex as \"Tierid\",\n");
    sb.append("FlowPath_"+testRun+".Serverindex as \"Serverid\",\n");
    sb.append("FlowPath_"+testRun+".Appindex as \"Appid\",\n");
    sb.append("FlowPath_"+testRun+".URLIndex as \"URLIndex\",\n");
    sb.append("FlowPath_"+testRun+".FlowPathInstance as \"FlowPathInstance\",\n");
    sb.append("FlowPath_"+testRun+".PrevFlowpathInstance as \"PreviousFlowPathInstance\",\n");
    sb.append("(FlowPath_"+testRun+".FlowPathBeginTimeStamp) as \"StartTime\",\n");
    sb.append("FlowPath_"+testRun+".responsetime as \"FPDuration\",\n");
    sb.append("FlowPath_"+testRun+".methodscount as \"Methodscount\",\n");
    sb.append("FlowPath_"+testRun+".URLQueryParmStr as \"URLQueryParmStr\",\n");
    sb.append(" FlowPath_"+testRun+".StatusCode as \"StatusCode\",\n");
    sb.append("FlowPath_"+testRun+".FlowPathSegmentTier as \"ThreadID\",\n");
    sb.append("FlowPath_"+testRun+".BeginSeqNum as \"BeginSeqNum\",\n");
    sb.append("FlowPath_"+testRun+".FlowPathSequenceBlob as \"FlowPathSequenceBlob\",\n");
    sb.append("FlowPath_"+testRun+".correlationid as \"correlationid\",\n");
    sb.append("FlowPath_"+testRun+".btcputime as \"btcputime\",\n");
    sb.append("FlowPath_"+testRun+".flowpathtype as \"flowpathtype\",\n");
    sb.append("INQ.\"exceptionCount\" as \"exceptionCount\" \n");
    sb.append("FROM\n");
    // LEFT JOIN keeps flow paths that have no exceptions. Their exceptionCount is SQL NULL, which
    // ResultSet.getInt returns as 0.
    sb.append("FlowPath_"+testRun+" left join (select flowpathinstance, count(*) as \"exceptionCount\"   from ndexceptions_"+testRun+timeFilter + flowFilterCondition + (flowFilterCondition.isEmpty() ? "" : ""+childFlowpath) +"\n group by flowpathinstance) as INQ on  FlowPath_"+testRun+".flowpathinstance = INQ.flowpathinstance\n");
    sb.append("WHERE\n");
    // Selects the requested flow path and its direct children only; grandchildren are not fetched.
    sb.append("(FlowPath_"+testRun+".PrevFlowpathInstance = "+childFlowpath+"\n");
    sb.append("OR  FlowPath_"+testRun+".FlowpathInstance = "+childFlowpath+")\n");
    // Each bound is appended on its own test. If only one is set, the appended bound uses the
    // value 0 because the conversion above did not run.
    if (absStartTime != -1)
    {
      // The row-value comparison keeps the same FlowPathInstance on both sides, so for non-null
      // rows it reduces to the plain end-timestamp comparison appended after it.
      sb.append("AND  (FlowPath_"+testRun+".FlowPathInstance, FlowPath_"+testRun+".flowpathendtimestamp) >= (FlowPath_"+testRun+".FlowPathInstance, " + absTSmin + ")\n");
      sb.append("AND  FlowPath_"+testRun+".flowpathendtimestamp >= "+absTSmin+"\n");
    }

    if (absEndTime != -1) 
    {
      sb.append("AND  (FlowPath_"+testRun+".FlowPathInstance, FlowPath_"+testRun+".flowpathendtimestamp) <= (FlowPath_"+testRun+".FlowPathInstance, " + absTSMax + ")\n");
      sb.append("AND  FlowPath_"+testRun+".flowpathendtimestamp <= "+absTSMax+"\n"); 
    }
    // Only the inner select is ordered. The outer join adds no ORDER BY of its own.
    sb.append("ORDER BY\n");
    sb.append("BeginSeqNum) AS inn \n");
    sb.append("WHERE\n");
    // These joins act as inner joins, so a flow path whose URL, app, server or tier row is missing
    // is dropped from the result.
    sb.append("inn.\"URLIndex\" = URLTable_"+testRun+".UrlIndex\n");
    sb.append("AND  inn.\"Appid\" = NDAppInstance_"+testRun+".Appid\n");
    sb.append("AND  inn.\"Serverid\" = NDAppInstance_"+testRun+".Serverid\n");
    sb.append("AND  inn.\"Serverid\" = NDAppServer_"+testRun+".Serverid\n");
    sb.append("AND  inn.\"Tierid\" = NDAppInstance_"+testRun+".Tierid\n");
    sb.append("AND  inn.\"Tierid\" = NDAppServer_"+testRun+".Tierid\n");
    sb.append("AND  inn.\"Tierid\" = NDTier_"+testRun+".Tierid\n");
    return sb.toString();
 }
  /**
   * Builds the same query as makeQuery, adding SelfResponseTime, ParentFlowPathInstance as
   * JustParent, and totalerror as errorCount. It also selects GCPause when the table has that
   * column. On any exception it logs and returns whatever text was built so far, which may be
   * empty.
   */
  public  String makeNewFormatSQBQuery(Connection con) throws SQLException
  {
    // Reset first, so a true value from an earlier call does not make executeQueryNew read a
    // column this query does not select.
    gcPause = false;
    StringBuilder sb = new StringBuilder();
    try
    {
      //check cav epoch
      
      cav_epoch_diff = new RestResourceProcessor().getCavEpochDiff(testRun);
      
      long absTSmin = 0L;
      long absTSMax = 0L;
      String timeFilter = "";
      String flowFilterCondition = "";

      if ((absStartTime != -1) && (absEndTime != -1) && (absEndTime >= absStartTime))
      {
        absTSmin = (absStartTime / 1000) - cav_epoch_diff-tolerance;
        absTSMax = (absEndTime / 1000)   - cav_epoch_diff+tolerance;
        timeFilter = " where \n timestamp >= " + absTSmin + "\n AND  timestamp <= "+ absTSMax ;
        flowFilterCondition = "\n AND (flowpathinstance,timestamp) >= (flowpathinstance," + absTSmin + ")\n AND  (flowpathinstance,timestamp) <= (flowpathinstance," + absTSMax + ")\n AND flowpathinstance=";
      }
      // DatabaseMetaData.getColumns returns one row per matching column, so next() is true only
      // when garagecollectionover exists in flowpath_<testRun>. The lowercase name is passed as
      // written.
      if(con.getMetaData().getColumns(null, null, "flowpath_"+Integer.toString(testRun),"garagecollectionover").next())
      {
        gcPause = true;
        DrillDownLogger.logDebugLog(className, "",  "", "", "   If condition true ");
          sb.append("select NDTier_"+testRun+".TierName as \"TierName\",\n");
          sb.append("NDAppServer_"+testRun+".ServerName as \"ServerName\",\n");
          sb.append(" NDAppInstance_"+testRun+".AppName as \"AppName\",\n");
          sb.append("URLTable_"+testRun+".UrlName as \"URLName\",\n");
          sb.append("inn.*,\n");
          sb.append("NDAppInstance_"+testRun+".instance_type as \"InstanceType\"\n");
          sb.append("FROM\n");
          sb.append("URLTable_"+testRun+", NDAppInstance_"+testRun+", NDAppServer_"+testRun+", NDTier_"+testRun+"\n");
          sb.append(",(SELECT\n");
          sb.append("FlowPath_"+testRun+".Tierindex as \"Tierid\",\n");
          sb.append("FlowPath_"+testRun+".Serverindex as \"Serverid\",\n");
          sb.append("FlowPath_"+testRun+".Appindex as \"Appid\",\n");
          sb.append("FlowPath_"+testRun+".URLIndex as \"URLIndex\",\n");
          sb.append("FlowPath_"+testRun+".FlowPathInstance as \"FlowPathInstance\",\n");
          sb.append("FlowPath_"+testRun+".PrevFlowpathInstance as \"PreviousFlowPathInstance\",\n");
          sb.append("(FlowPath_"+testRun+".FlowPathBeginTimeStamp) as \"StartTime\",\n");
          sb.append("FlowPath_"+testRun+".responsetime as \"FPDuration\",\n");
          sb.append("FlowPath_"+testRun+".methodscount as \"Methodscount\",\n");
          sb.append("FlowPath_"+testRun+".URLQueryParmStr as \"URLQueryParmStr\",\n");
          sb.append(" FlowPath_"+testRun+".StatusCode as \"StatusCode\",\n");
          sb.append("FlowPath_"+testRun+".FlowPathSegmentTier as \"ThreadID\",\n");
          sb.append("FlowPath_"+testRun+".BeginSeqNum as \"BeginSeqNum\",\n");
          sb.append("FlowPath_"+testRun+".FlowPathSequenceBlob as \"FlowPathSequenceBlob\",\n");
          sb.append("FlowPath_"+testRun+".correlationid as \"correlationid\",\n");
          sb.append("FlowPath_"+testRun+".btcputime as \"btcputime\",\n");
          sb.append("FlowPath_"+testRun+".flowpathtype as \"flowpathtype\",\n");
          sb.append("INQ.\"exceptionCount\" as \"exceptionCount\", \n");
          sb.append("FlowPath_"+testRun+".SelfResponseTime as \"SelfResponseTime\",\n");
          sb.append("FlowPath_"+testRun+".ParentFlowPathInstance as \"JustParent\" ,\n");
          sb.append("FlowPath_"+testRun+".garagecollectionover as \"GCPause\", \n");
          sb.append("FlowPath_"+testRun+".totalerror as \"errorCount\" \n");
          sb.append("FROM\n");
          sb.append("FlowPath_"+testRun+" left join (select flowpathinstance, count(*) as \"exceptionCount\"   from ndexceptions_"+testRun+timeFilter + flowFilterCondition + (flowFilterCondition.isEmpty() ? "" : ""+childFlowpath) +"\n group by flowpathinstance) as INQ on  FlowPath_"+testRun+".flowpathinstance = INQ.flowpathinstance\n");
          sb.append("WHERE\n");
          sb.append("(FlowPath_"+testRun+".PrevFlowpathInstance = "+childFlowpath+"\n");
          sb.append("OR  FlowPath_"+testRun+".FlowpathInstance = "+childFlowpath+")\n");
          if (absStartTime != -1)
          {
            sb.append("AND  (FlowPath_"+testRun+".FlowPathInstance, FlowPath_"+testRun+".flowpathendtimestamp) >= (FlowPath_"+testRun+".FlowPathInstance, " + absTSmin + ")\n");
            sb.append("AND  FlowPath_"+testRun+".flowpathendtimestamp >= "+absTSmin+"\n");
          }

          if (absEndTime != -1)
          {
            sb.append("AND  (FlowPath_"+testRun+".FlowPathInstance, FlowPath_"+testRun+".flowpathendtimestamp) <= (FlowPath_"+testRun+".FlowPathInstance, " + absTSMax + ")\n");
            sb.append("AND  FlowPath_"+testRun+".flowpathendtimestamp <= "+absTSMax+"\n"); 
          }
          sb.append("ORDER BY\n");
          sb.append("BeginSeqNum) AS inn \n");
          sb.append("WHERE\n");
          sb.append("inn.\"URLIndex\" = URLTable_"+testRun+".UrlIndex\n");
          sb.append("AND  inn.\"Appid\" = NDAppInstance_"+testRun+".Appid\n");
          sb.append("AND  inn.\"Serverid\" = NDAppInstance_"+testRun+".Serverid\n");
          sb.append("AND  inn.\"Serverid\" = NDAppServer_"+testRun+".Serverid\n");
          sb.append("AND  inn.\"Tierid\" = NDAppInstance_"+testRun+".Tierid\n");
          sb.append("AND  inn.\"Tierid\" = NDAppServer_"+testRun+".Tierid\n");
          sb.append("AND  inn.\"Tierid\" = NDTier_"+testRun+".Tierid\n");
       }
       else
       {
          sb.append("select NDTier_"+testRun+".TierName as \"TierName\",\n");
          sb.append("NDAppServer_"+testRun+".ServerName as \"ServerName\",\n");
          sb.append(" NDAppInstance_"+testRun+".AppName as \"AppName\",\n");
          sb.append("URLTable_"+testRun+".UrlName as \"URLName\",\n");
          sb.append("inn.*,\n");
          sb.append("NDAppInstance_"+testRun+".instance_type as \"InstanceType\"\n");
          sb.append("FROM\n");
          sb.append("URLTable_"+testRun+", NDAppInstance_"+testRun+", NDAppServer_"+testRun+", NDTier_"+testRun+"\n");
          sb.append(",(SELECT\n");
          sb.append("FlowPath_"+testRun+".Tierindex as \"Tierid\",\n");
          sb.append("FlowPath_"+testRun+".Serverindex as \"Serverid\",\n");
          sb.append("FlowPath_"+testRun+".Appindex as \"Appid\",\n");
          sb.append("FlowPath_"+testRun+".URLIndex as \"URLIndex\",\n");
          sb.append("FlowPath_"+testRun+".FlowPathInstance as \"FlowPathInstance\",\n");
          sb.append("FlowPath_"+testRun+".PrevFlowpathInstance as \"PreviousFlowPathInstance\",\n");
          sb.append("(FlowPath_"+testRun+".FlowPathBeginTimeStamp) as \"StartTime\",\n");
          sb.append("FlowPath_"+testRun+".responsetime as \"FPDuration\",\n");
          sb.append("FlowPath_"+testRun+".methodscount as \"Methodscount\",\n");
          sb.append("FlowPath_"+testRun+".URLQueryParmStr as \"URLQueryParmStr\",\n");
          sb.append(" FlowPath_"+testRun+".StatusCode as \"StatusCode\",\n");
          sb.append("FlowPath_"+testRun+".FlowPathSegmentTier as \"ThreadID\",\n");
          sb.append("FlowPath_"+testRun+".BeginSeqNum as \"BeginSeqNum\",\n");
          sb.append("FlowPath_"+testRun+".FlowPathSequenceBlob as \"FlowPathSequenceBlob\",\n");
          sb.append("FlowPath_"+testRun+".correlationid as \"correlationid\",\n");
          sb.append("FlowPath_"+testRun+".btcputime as \"btcputime\",\n");
          sb.append("FlowPath_"+testRun+".flowpathtype as \"flowpathtype\",\n");
          sb.append("INQ.\"exceptionCount\" as \"exceptionCount\", \n");
          sb.append("FlowPath_"+testRun+".SelfResponseTime as \"SelfResponseTime\",\n");
          sb.append("FlowPath_"+testRun+".ParentFlowPathInstance as \"JustParent\", \n");
          sb.append("FlowPath_"+testRun+".totalerror as \"errorCount\" \n");
          sb.append("FROM\n");
          sb.append("FlowPath_"+testRun+" left join (select flowpathinstance, count(*) as \"exceptionCount\"   from ndexceptions_"+testRun+timeFilter + flowFilterCondition + (flowFilterCondition.isEmpty() ? "" : ""+childFlowpath) +"\n group by flowpathinstance) as INQ on  FlowPath_"+testRun+".flowpathinstance = INQ.flowpathinstance\n");
          sb.append("WHERE\n");
          sb.append("(FlowPath_"+testRun+".PrevFlowpathInstance = "+childFlowpath+"\n");
          sb.append("OR  FlowPath_"+testRun+".FlowpathInstance = "+childFlowpath+")\n");
          if (absStartTime != -1)
          {
            sb.append("AND  (FlowPath_"+testRun+".FlowPathInstance, FlowPath_"+testRun+".flowpathendtimestamp) >= (FlowPath_"+testRun+".FlowPathInstance, " + absTSmin + ")\n");
            sb.append("AND  FlowPath_"+testRun+".flowpathendtimestamp >= "+absTSmin+"\n");
          }

          if (absEndTime != -1)
          {
            sb.append("AND  (FlowPath_"+testRun+".FlowPathInstance, FlowPath_"+testRun+".flowpathendtimestamp) <= (FlowPath_"+testRun+".FlowPathInstance, " + absTSMax + ")\n");
            sb.append("AND  FlowPath_"+testRun+".flowpathendtimestamp <= "+absTSMax+"\n"); 
          }
          sb.append("ORDER BY\n");
          sb.append("BeginSeqNum) AS inn \n");
          sb.append("WHERE\n");
          sb.append("inn.\"URLIndex\" = URLTable_"+testRun+".UrlIndex\n");
          sb.append("AND  inn.\"Appid\" = NDAppInstance_"+testRun+".Appid\n");
          sb.append("AND  inn.\"Serverid\" = NDAppInstance_"+testRun+".Serverid\n");
          sb.append("AND  inn.\"Serverid\" = NDAppServer_"+testRun+".Serverid\n");
          sb.append("AND  inn.\"Tierid\" = NDAppInstance_"+testRun+".Tierid\n");
          sb.append("AND  inn.\"Tierid\" = NDAppServer_"+testRun+".Tierid\n");
          sb.append("AND  inn.\"Tierid\" = NDTier_"+testRun+".Tierid\n");
       } 
    }catch(Exception ex){
      if(null != rs)
        rs.close();
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex);
    }
    finally{
      if(null != rs)
        rs.close();
    }
   return sb.toString();
 }
  
  /**
   * Builds a light query returning only FlowPathInstance and PreviousFlowPathInstance for the
   * requested flow path and its children, used by checkAndProvideInfo. Unlike makeQuery, it takes
   * the epoch diff from the file cache through findCavEpocTime.
   */
  public String makeQueryForFPCheck()
  {
    logger.debug("makeQuery called");
    //check cav epoch
    findCavEpocTime();
    long absTSmin = 0L;
    long absTSMax = 0L;
    String timeFilter  = "";
    
    // Uses the same conversion as makeQuery: milliseconds to seconds, minus the epoch diff,
    // widened by tolerance on each side.
    if ((absStartTime != -1) && (absEndTime != -1) && (absEndTime >= absStartTime))
    {
      absTSmin = (absStartTime / 1000) - cav_epoch_diff-tolerance;
      absTSMax = (absEndTime / 1000)   - cav_epoch_diff+tolerance;
      timeFilter = " where " + "timestamp >= " + absTSmin + " AND  timestamp <= "+ absTSMax ;
       
    }
    StringBuilder sb = new StringBuilder();
  
    sb.append("select \n");
    sb.append("FlowPath_"+testRun+".FlowPathInstance as \"FlowPathInstance\",\n");
    sb.append("FlowPath_"+testRun+".PrevFlowpathInstance as \"PreviousFlowPathInstance\"\n");
    sb.append("FROM\n");
    sb.append("FlowPath_"+testRun+"\n");
    sb.append("WHERE\n");
    sb.append("(FlowPath_"+testRun+".PrevFlowpathInstance = "+childFlowpath+"\n");
    sb.append("OR  FlowPath_"+testRun+".FlowpathInstance = "+childFlowpath+")\n");
    if (absStartTime != -1)
    {
      sb.append("AND  (FlowPath_"+testRun+".FlowPathInstance, FlowPath_"+testRun+".flowpathendtimestamp) >= (FlowPath_"+testRun+".FlowPathInstance, " + absTSmin + ")\n");
      sb.append("AND  FlowPath_"+testRun+".flowpathendtimestamp >= "+absTSmin+"\n");
    }

    if (absEndTime != -1)
    {
      sb.append("AND  (FlowPath_"+testRun+".FlowPathInstance, FlowPath_"+testRun+".flowpathendtimestamp) <= (FlowPath_"+testRun+".FlowPathInstance, " + absTSMax + ")\n");
      sb.append("AND  FlowPath_"+testRun+".flowpathendtimestamp <= "+absTSMax+"\n"); 
    }
   return sb.toString();
 }
  
  /**
   * Counts occurrences of ch. Callers pass a BeginSeqNum and '.' to get a depth: "1.2.3" gives 2
   * and "1" gives 0. A null string throws NullPointerException.
   */
  public static int getCountForSameChar(String str,char ch)
  {  // get all chars that matched with seqNum to find depth
  int cnt=0;
  for(int i=0; i<str.length();i++)
    if(str.charAt(i)==ch)
      cnt++;
  
  return cnt;
  }
  /**
   * Legacy row loop. It runs makeQuery with the configured timeout and fills one DTO per row. Each
   * DTO's sequence blob is turned into CallOutInfo entries, and backend names are resolved in one
   * batch at the end. The returned map holds dtoList, backends, ndeId, testRun and
   * backendsActualName. Any exception outside the inner catches returns an empty map, and the
   * finally block always closes the JDBC resources.
   */
  @SuppressWarnings("unchecked")
  private HashMap executeQuery(int ndeId)
  {
    logger.debug("executeQuery method called to execute query");
    
    try
    {
      con = DBConnectionManager.getConnection(TransactionFlowQuery.userName);
      String query = makeQuery();
      String seqBlob = "";
      logger.debug("makeQuery is called .....:{}", query);
      Set<Integer> backendIds = new HashSet<Integer>();
      HashMap<Integer,String> backendsName = new HashMap<Integer,String>();  // only actual monitor name
      HashMap<Integer,String> backends = new HashMap<Integer,String>();  // properties file monitor name
      
      statement = con.createStatement();
      // Integer.decode reads the configured text, so "300" gives 300 seconds. A non-numeric
      // setting throws and leads to the empty result.
      statement.setQueryTimeout(Integer.decode(queryTimeOut));
      rs = statement.executeQuery(query);
      while (rs.next())
        {
          MibeLixDTO dto = new MibeLixDTO();
          dto.setTierName(rs.getString("TierName"));
          dto.setTierId(rs.getInt("Tierid"));
          dto.setServerName(rs.getString("ServerName"));
          dto.setServerId(rs.getInt("Serverid"));
          dto.setAppName(rs.getString("AppName"));
          dto.setAppId(rs.getInt("Appid"));
          dto.setUrlName(rs.getString("URLName"));
          dto.setUrlIndex(rs.getInt("URLIndex"));
          dto.setFlowPathInstance(rs.getString("FlowPathInstance"));
          dto.setPreviousFlowPathInstance(rs.getString("PreviousFlowPathInstance"));
          // StartTime is stored in relative seconds. getStartTime formats it as a local date
          // string and getStartTimeInMs returns epoch milliseconds as text.
          dto.setStartTime(getStartTime(rs.getLong("StartTime")));
          dto.setFpDuration(rs.getLong("FPDuration"));
          dto.setMethodscount(rs.getInt("Methodscount"));
          dto.setUrlQueryParmStr(rs.getString("URLQueryParmStr"));
          dto.setStatusCode(rs.getInt("StatusCode"));
          dto.setThreadID(rs.getInt("ThreadID"));
          dto.setBeginSeqNum(rs.getString("BeginSeqNum"));
          dto.setNdeId(ndeId);
          dto.setStartTimeInMs(getStartTimeInMs(rs.getLong("StartTime")));
          dto.setCorrelationid(rs.getString("correlationid"));
          String bTcpuTime = rs.getString("btcputime");
          dto.setFlowpathType(rs.getString("flowpathtype"));
          dto.setExceptionCount(rs.getInt("exceptionCount"));
          
          // A missing instance_type is reported as "java".
          if(rs.getString("InstanceType")==null)
            dto.setInstanceType("java");
          else
            dto.setInstanceType(rs.getString("InstanceType"));
             
           // The stored CPU time is divided by 1,000,000 and formatted with 3 decimals, so
           // "2500000" becomes 2.5. "", "0" and NULL are kept as they are.
           if(bTcpuTime != null && !bTcpuTime.equals("") && !bTcpuTime.equals("0"))
              bTcpuTime = rptUtilsBean.convertTodecimal(Double.parseDouble(bTcpuTime)/1000000, 3);
             
          dto.setBtcputime(bTcpuTime) ;
          dto.setCallOutType("-");
          ArrayList callOutList = dto.getCallOutList();
          
          // Depth comes from the dots in BeginSeqNum: "1.2" has depth 1. processCallOutData relies
          // on this value.
          int depthCount = getCountForSameChar(dto.getBeginSeqNum(),'.');
          // Aggregate indices belong to one row's callout list, so they are cleared before each
          // row's tokens are parsed.
          dbCallOutIndex = -1;
          coherenceCallOutIndex = -1;
          cassandraDBCallOutIndex = -1;
          mongoDBCallOutIndex = -1;
          redisCallOutIndex = -1;
          neo4jDBCallOutIndex = -1;
          cloudantDBCallOutIndex = -1;
          if(uniqCallOutList!=null && uniqCallOutList.size()>0)
            uniqCallOutList.clear();
          
          String seqFile="",offset="",len="";
          dto.setFlowPathSequenceBlob(rs.getString("FlowPathSequenceBlob"));
          
          seqBlob = dto.getFlowPathSequenceBlob();
          
          if(seqBlob!= null && !seqBlob.equals(""))
          {  
            try{
              if(MibeLix_2.transactionDebugFlag>1)
              {
              logger.debug("Seq blob before parsing :{}", seqBlob);
              }
              // The stored column is a pointer whose fields 1 to 3 are the partition directory,
              // byte offset and byte length. If it has fewer fields or non-numeric values, the
              // catch below leaves seqBlob as the raw column text, and that text is still
              // tokenized.
              String seqBlobVals[]=seqBlob.split(":");
              seqFile = seqBlobVals[1];
              offset = seqBlobVals[2];
              len = seqBlobVals[3];
              long seek_position = Long.parseLong(offset);
              int numbOfByte = Integer.parseInt(len);
              
              // Prefix "A" means plain text is read straight from the file. Prefix "B" means a
              // gzip block is inflated and only its first line is kept. Any other prefix leaves
              // seqBlob as the column text.
              if(seqBlob.startsWith("A")){
                // The file is <work>/logs/TR<testRun>/<partition>/nd/sqb/<appId>, so each app
                // instance has its own sequence file for each partition.
                String compressedFile = Config.getWorkPath()+"/logs/TR"+testRun+"/"+seqFile+"/nd/sqb/"+dto.getAppId();
                logger.debug("File Path for compress File :{}", compressedFile);
                seqBlob = getDataFromFile(compressedFile,seek_position,numbOfByte);
                if(MibeLix_2.transactionDebugFlag>1)
                {
                logger.debug("seqBlob for compressing mode: {}", seqBlob);
                }
              }else if (seqBlob.startsWith("B")){
                String compressedFile = Config.getWorkPath()+"/logs/TR"+testRun+"/"+seqFile+"/nd/sqb/"+dto.getAppId();
                DrillDownLogger.logInfoLog(className, "executeQuery", "", "", "File Path for decompress File: "+compressedFile);
                logger.debug("File Path for decompress File: {}", compressedFile);
                seqBlob = decompressFile(compressedFile,seek_position,numbOfByte).trim();
                if(MibeLix_2.transactionDebugFlag>1)
                {
                  logger.debug("seqBlob for decompress mode :{}",seqBlob);
                }
              }
            }catch(Exception ex){
              if(MibeLix_2.transactionDebugFlag>1)
              {
                logger.debug("Error in compress decompress of seqBlob :{}", seqBlob);
              }
            }
            try{
            // Tokens are separated by "_". The first character of each token picks its kind: T or
            // E backend callout, t thread callout, c or C coherence entry. Any other token is
            // ignored.
            String temp[]  = seqBlob.split("_");
         
            for(int it=0;it<temp.length;it++)
            {
              // A bare "T" or "E" with nothing after it is not a callout and falls through to the
              // branches below.
              if((temp[it].startsWith("T") || temp[it].startsWith("E")) && temp[it].length()>1)
              {  
                try{  
                CallOutInfo calloutInfo = new CallOutInfo();
                // Token layout: tag and sequence, backend id, duration in ms, type, subtype, then
                // tag-specific fields. For example, "T1.2.3:5:12.5:1:0:x:7" gives seqNum "3",
                // backend 5, 12.5 ms, type 1, subtype 0 and resource 7.
                String url[] = temp[it].split(":");
                String seqNum = url[0].substring(1);
                calloutInfo.setseqNum(seqNum.substring(seqNum.lastIndexOf(".")+1,seqNum.length()));
                calloutInfo.setcallOutType("T");
                int bId = Integer.parseInt(url[1]);
                calloutInfo.setBackendId(bId);
                // A backend id of -1 is kept on the callout but left out of the name lookup.
                if(bId!=-1)
                  backendIds.add(bId);
                calloutInfo.setbackEndDuration(Float.parseFloat(url[2]));  // in millisecond
                int bType = Integer.parseInt(url[3]);
                int bSubType = Integer.parseInt(url[4]);
                calloutInfo.setbackEndSubType(bSubType);
                calloutInfo.setbackEndType(bType);
               if(temp[it].startsWith("E")){  // for errors
                  calloutInfo.setErrorCount(1);
                  calloutInfo.setStatusCODE(url[6]);
                  calloutInfo.setResourceId(Integer.parseInt(url[7]));
                  // E tokens carry status in field 6 and resource in field 7, then two network
                  // parts in fields 8 and 9 that are added together. If either part is missing or
                  // not a number, the delay becomes -1.
                  if(url.length>7+1)
                    {  try{
                        double networStart = Double.parseDouble(url[8]);
                        double networkEnd = Double.parseDouble(url[9]);
                        calloutInfo.setTotalNetworkDelay(networStart+networkEnd);
                        }catch(Exception ex){
                          calloutInfo.setTotalNetworkDelay(-1);
                      }
                    }
                  }
                  if(temp[it].startsWith("T")){
                    calloutInfo.setResourceId(Integer.parseInt(url[6]));
                    // For T tokens the network parts are fields 7 and 8. A token with field 7 but
                    // no field 8 fails the parse and gets -1.
                    if(url.length>6+1)
                    {   try{
                        double networStart = Double.parseDouble(url[7]);
                        double networkEnd = Double.parseDouble(url[8]);
                        calloutInfo.setTotalNetworkDelay(networStart+networkEnd);
                        }catch(Exception ex){
                          calloutInfo.setTotalNetworkDelay(-1);
                    }  
                  }
                  if(url.length > 9) // for http callouts
                    calloutInfo.setStatusCODE(url[9]);
                }
                // Types 2, 9, 10, 15, 16, 18, 19 and 22 are merged into aggregate entries. Every
                // other type is appended as its own callout in token order.
                if(bType != 2 && bType != 9 && bType !=10 && bType !=15 && bType !=16 && bType !=18 && bType !=19 && bType !=22){
                  callOutList.add(calloutInfo);
                }else{
                  // Types 2, 10 and 22 share one entry, at dbCallOutIndex. The first such callout
                  // becomes that entry with type "D" and a subtype-to-BackendCalloutData map, and
                  // later callouts add to the map by subtype. For example, type 2 sub 1 then type
                  // 10 sub 1 merge under key 1, while type 22 sub 3 adds key 3.
                  if(bType==2 || bType==10 || bType == 22){
                    if(dbCallOutIndex == -1){
                      dbCallOutIndex = callOutList.size();
                      if(MibeLix_2.transactionDebugFlag>1)
                      {
                      logger.debug("dbCallOutIndex size :{}", callOutList.size());
                      }  
                      HashMap <Integer,BackendCalloutData> mapDBCallouts = new HashMap<Integer,BackendCalloutData>();
                      mapDBCallouts.put(bSubType,new BackendCalloutData(calloutInfo)); //SubType,callout Data
                      if(MibeLix_2.transactionDebugFlag>1)
                      {
                      logger.debug("mapDBCallouts size :{}", mapDBCallouts.size());
                      }
                      calloutInfo.setMapDBCallouts(mapDBCallouts);
                      calloutInfo.setcallOutType("D");
                      callOutList.add(calloutInfo);
                    }else{
                      HashMap<Integer, BackendCalloutData> mapDBCallouts = ((CallOutInfo)callOutList.get(dbCallOutIndex)).getMapDBCallouts();
                      if(mapDBCallouts!=null && mapDBCallouts.get(bSubType)==null){
                        mapDBCallouts.put(bSubType,new BackendCalloutData(calloutInfo));
                      }else
                        mapDBCallouts.get(bSubType).addBackendCalloutData(calloutInfo); 
                    }
                  }
                  // Types 9, 16, 15, 18 and 19 each repeat that scheme with their own index field,
                  // so callouts of different types in this group never share an entry.
                  if(bType==9){
                    if(cassandraDBCallOutIndex == -1){
                      cassandraDBCallOutIndex = callOutList.size();
                      if(MibeLix_2.transactionDebugFlag>1)
                      {
                      logger.debug("cassandraDBCallOutIndex size: {}", callOutList.size());
                      }
                      HashMap <Integer,BackendCalloutData> mapDBCallouts = new HashMap<Integer,BackendCalloutData>();
                      mapDBCallouts.put(bSubType,new BackendCalloutData(calloutInfo));
                      if(MibeLix_2.transactionDebugFlag>1)
                      {
                      logger.debug("mapDBCallouts size: {}", mapDBCallouts.size());
                     }
                      calloutInfo.setMapDBCallouts(mapDBCallouts);
                      calloutInfo.setcallOutType("D");
                      callOutList.add(calloutInfo);
                    }else{
                      HashMap<Integer, BackendCalloutData> mapDBCallouts = ((CallOutInfo)callOutList.get(cassandraDBCallOutIndex)).getMapDBCallouts();
                      if(mapDBCallouts!=null && mapDBCallouts.get(bSubType)==null){
                        mapDBCallouts.put(bSubType,new BackendCalloutData(calloutInfo));
                      }else
                        mapDBCallouts.get(bSubType).addBackendCalloutData(calloutInfo); 
                    }
                    
                  }
                  if(bType==16){
                    if(redisCallOutIndex == -1){
                      redisCallOutIndex = callOutList.size();
                     if(MibeLix_2.transactionDebugFlag>1)
                      {
                      logger.debug("redisCallOutIndex size: {}", callOutList.size());
                      }	
                      HashMap <Integer,BackendCalloutData> mapDBCallouts = new HashMap<Integer,BackendCalloutData>();
                      mapDBCallouts.put(bSubType,new BackendCalloutData(calloutInfo));
                      if(MibeLix_2.transactionDebugFlag>1)
                      {
                      logger.debug("mapDBCallouts size: {}", mapDBCallouts.size());
                      }  
                      calloutInfo.setMapDBCallouts(mapDBCallouts);
                      calloutInfo.setcallOutType("D");
                      callOutList.add(calloutInfo);
                    }else{
                      HashMap<Integer, BackendCalloutData> mapDBCallouts = ((CallOutInfo)callOutList.get(redisCallOutIndex)).getMapDBCallouts();
                      if(mapDBCallouts!=null && mapDBCallouts.get(bSubType)==null){
                        mapDBCallouts.put(bSubType,new BackendCalloutData(calloutInfo));
                      }else
                        mapDBCallouts.get(bSubType).addBackendCalloutData(calloutInfo); 
                    }
                  }

                  if(bType==15){
                    if(mongoDBCallOutIndex == -1){
                      mongoDBCallOutIndex = callOutList.size();
                      if(MibeLix_2.transactionDebugFlag>1)
                      {
                      logger.debug("mongoDBCallOutIndex size: {}", callOutList.size());
                     }
                      HashMap <Integer,BackendCalloutData> mapDBCallouts = new HashMap<Integer,BackendCalloutData>();
                      mapDBCallouts.put(bSubType,new BackendCalloutData(calloutInfo)); 
                      if(MibeLix_2.transactionDebugFlag>1)
                      {
                      logger.debug("mapDBCallouts size: {}", mapDBCallouts.size());
                      }	
                      calloutInfo.setMapDBCallouts(mapDBCallouts);
                      calloutInfo.setcallOutType("D");
                      callOutList.add(calloutInfo);
                    }else{
                      HashMap<Integer, BackendCalloutData> mapDBCallouts = ((CallOutInfo)callOutList.get(mongoDBCallOutIndex)).getMapDBCallouts();
                      if(mapDBCallouts!=null && mapDBCallouts.get(bSubType)==null){
                        mapDBCallouts.put(bSubType,new BackendCalloutData(calloutInfo));
                      }else
                        mapDBCallouts.get(bSubType).addBackendCalloutData(calloutInfo); 
                    }
                  }
                  if(bType==18){
                    if(neo4jDBCallOutIndex == -1){
                      neo4jDBCallOutIndex = callOutList.size();
                      if(MibeLix_2.transactionDebugFlag>1)
                      {
                      logger.debug("neo4jDBCallOutIndex size: {}", callOutList.size());
                      }
                      HashMap <Integer,BackendCalloutData> mapDBCallouts = new HashMap<Integer,BackendCalloutData>();
                      mapDBCallouts.put(bSubType,new BackendCalloutData(calloutInfo)); 
                      if(MibeLix_2.transactionDebugFlag>1)
                      {
                      logger.debug("mapDBCallouts size: {}", mapDBCallouts.size());
                      }	
                      calloutInfo.setMapDBCallouts(mapDBCallouts);
                      calloutInfo.setcallOutType("D");
                      callOutList.add(calloutInfo);
                    }else{
                      HashMap<Integer, BackendCalloutData> mapDBCallouts = ((CallOutInfo)callOutList.get(neo4jDBCallOutIndex)).getMapDBCallouts();
                      if(mapDBCallouts!=null && mapDBCallouts.get(bSubType)==null){
                        mapDBCallouts.put(bSubType,new BackendCalloutData(calloutInfo));
                      }else
                        mapDBCallouts.get(bSubType).addBackendCalloutData(calloutInfo); 
                      }
                  }

                  if(bType==19){
                    if(cloudantDBCallOutIndex == -1){
                      cloudantDBCallOutIndex = callOutList.size();
                      if(MibeLix_2.transactionDebugFlag>1)
                      {
                      logger.debug("cloudantDBCallOutIndex size: {}", callOutList.size());
                      }
                      HashMap <Integer,BackendCalloutData> mapDBCallouts = new HashMap<Integer,BackendCalloutData>();
                      mapDBCallouts.put(bSubType,new BackendCalloutData(calloutInfo)); 
                      if(MibeLix_2.transactionDebugFlag>1)
                      {
                       logger.debug("mapDBCallouts size: {}", mapDBCallouts.size());
                      }  
                      calloutInfo.setMapDBCallouts(mapDBCallouts);
                      calloutInfo.setcallOutType("D");
                      callOutList.add(calloutInfo);
                    }else{
                      HashMap<Integer, BackendCalloutData> mapDBCallouts = ((CallOutInfo)callOutList.get(cloudantDBCallOutIndex)).getMapDBCallouts();
                      if(mapDBCallouts!=null && mapDBCallouts.get(bSubType)==null){
                        mapDBCallouts.put(bSubType,new BackendCalloutData(calloutInfo));
                      }else
                        mapDBCallouts.get(bSubType).addBackendCalloutData(calloutInfo); 
                    }
                  }
               }
                }catch(Exception ex){
                  DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex);
                  DrillDownLogger.logExceptionLog(className, "executeQuery", "", "", "Exception - ", ex);
                  // Rethrowing sends the failure to the outer catch, which stops the remaining
                  // tokens of this row. The DTO is still added with the callouts parsed up to that
                  // point.
                  throw ex;
                }
              }
              else if(temp[it].startsWith("t")){
                // thread callout
                CallOutInfo calloutInfo = new CallOutInfo();
                // Thread callouts have no backend: id -1, type 0, subtype -1 and zero duration.
                // Only the last component of the sequence number is kept.
                calloutInfo.setcallOutType("t");
                String seqNum = temp[it].substring(1);
                calloutInfo.setseqNum(seqNum.substring(seqNum.lastIndexOf(".")+1,seqNum.length()));
                calloutInfo.setBackendId(-1);
                calloutInfo.setbackEndDuration(0);  // 0 ms
                calloutInfo.setbackEndType(0);  
                calloutInfo.setbackEndSubType(-1);  
                callOutList.add(calloutInfo);	
              }
              else if(temp[it].startsWith("c") || temp[it].startsWith("C")){
                // The first c/C token becomes the coherence entry, taking its backend id from [1]
                // and type from [3]. Later tokens add stats from [2]..[6] (subtype, count, min,
                // max, cumulative average) to that entry's list. A token with fewer than 5 fields
                // adds an empty record so it is still counted.
                String url[] = temp[it].split(":");
                // The first coherence token in the row creates the entry and records its position,
                // and only that token's id is added to the name lookup.
                if(coherenceCallOutIndex == -1){
                  CallOutInfo calloutInfo = new CallOutInfo();
                  calloutInfo.setcallOutType("C");
                  String seqNum = url[0].substring(1);
                  calloutInfo.setseqNum(seqNum.substring(seqNum.lastIndexOf(".")+1,seqNum.length()));
                  calloutInfo.setBackendId(Integer.parseInt(url[1]));
                  calloutInfo.setbackEndType(Integer.parseInt(url[3]));  
                  backendIds.add(Integer.parseInt(url[1]));
                    coherenceCallOutIndex = callOutList.size();
                    calloutInfo.setCoherenceCallOuts(new ArrayList());
                  callOutList.add(calloutInfo);
                }else{
                  ArrayList coherenceCalloutList = ((CallOutInfo)callOutList.get(coherenceCallOutIndex)).getCoherenceCallOuts();
                  if(url.length<5)
                  {
                    DrillDownLogger.logInfoLog(className, "", "", "", "WARNING :  Invalid format :-  "+url);
                    logger.debug("WARNING  Invalid format -: {}", url);
                    coherenceCalloutList.add(new BackendCalloutData());
                  }else 
                  {
                    BackendCalloutData cohCalloutData = new BackendCalloutData();
                    cohCalloutData.setBackendSubType(Integer.parseInt(url[2]));
                    cohCalloutData.setCount(Integer.parseInt(url[3]));
                    cohCalloutData.setMin(Float.parseFloat(url[4]));
                    if(url.length > 5)
                      cohCalloutData.setMax(Float.parseFloat(url[5]));
                    if(url.length > 6)
                    cohCalloutData.setCumAvg(Double.parseDouble(url[6]));
                    coherenceCalloutList.add(cohCalloutData);
                  }
                }
              }
              else{
                // Unrecognized tokens are skipped, so new token kinds do not break parsing of
                // known ones.
                if(MibeLix_2.transactionDebugFlag>1)
                  logger.debug("Continuing as sequence does not have callouts ");
              }
            }

       } catch(Exception ex){
         DrillDownLogger.logExceptionLog(className, "executeQuery", "", "", "Exception - ", ex);
         DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex);
       }     
           
      }
      // Depth and the callout list are set even when blob parsing failed, so every row still
      // produces a DTO.
      dto.setDepth(depthCount);
      dto.setCallOutList(callOutList);
      uniqueDTOList.add(dto);
      
    }
    // All collected ids go to one lookup as a comma list. For example, the set [3, 5] is sent as
    // "3, 5", and an empty set is sent as "".
    ConcurrentHashMap<Integer,String> backendNameWithType = new MibeLixExecuteQuery(testRun +"").getBackendName(testRun,backendIds.toString().replace("[", "").replace("]", ""));
    try{
    for(int id:backendIds){
      String bname = backendNameWithType.get(id); 
      
      // Ids with no name are shown as "--" in both maps, so the output has one entry per collected
      // id.
      if(null ==bname)
      {
        backendsName.put(id, "--");
        backends.put(id, "--");
      }else{
        backendsName.put(id, bname);
        
        // backends holds the display name mapped from the properties file, while backendsName
        // keeps the raw name from the lookup.
        String bname1 = MibeLix_2.getNameFromPropertiesFile(bname);
        backends.put(id, bname1);

      }
    }
    } catch (Exception ex){
      DrillDownLogger.logExceptionLog(className, "executeQuery", "", "", "Exception - ", ex);
    }
   
    HashMap dataMap = new HashMap();
    dataMap.put("dtoList", uniqueDTOList);
    dataMap.put("backends",backends);
    dataMap.put("ndeId", ndeId);
    dataMap.put("testRun", testRun);
    dataMap.put("backendsActualName", backendsName);
    return dataMap;

    }catch (Exception e){
      DrillDownLogger.logExceptionLog(className, "executeQuery", "", "", "Exception - ", e);
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
      return new HashMap();
    }finally{
      closeDBResources();
    }
   

  }	  

  /**
   * New-format row loop. It matches executeQuery, but it also fills trace id, error count, self
   * response time, parent and GC pause. It sends blobs to helper methods by prefix and gathers
   * FPSegmentsInfo lists per flow path under "segments". On failure it returns a map with a single
   * "Error" message instead of an empty map.
   */
  @SuppressWarnings({ "unused", "unchecked" })
  private HashMap executeQueryNew(int ndeId)
  {
    if(enableDebug>1) logger.debug("executeQueryNew method called to execute query");
    
    try
    {
      con = DBConnectionManager.getConnection(TransactionFlowQuery.userName);
      String query = makeNewFormatSQBQuery(con);
      String seqBlob = "";
      if(enableDebug>1) logger.debug("makeQuery is called .....:{}", query);
      Set<Integer> backendIds = new HashSet<Integer>();
      HashMap<Integer,String> backendsName = new HashMap<Integer,String>();  // only actual monitor name
      HashMap<Integer,String> backends = new HashMap<Integer,String>();  // properties file monitor name
      
      statement = con.createStatement();
      statement.setQueryTimeout(Integer.decode(queryTimeOut));
      rs = statement.executeQuery(query);
      HashMap <String, ArrayList> allSegments = new HashMap <String, ArrayList>(); 
      while (rs.next())
        {
          MibeLixDTO dto = new MibeLixDTO();
          // Trace id is the previous instance when that is not "0", and otherwise the row's own
          // instance. For example, Prev "34" gives "34", and Prev "0" with JustParent "12" gives
          // the row's own id. A NULL in either column throws here and ends the whole call with the
          // error map.
          if(rs.getString("JustParent").equals("0") && rs.getString("PreviousFlowPathInstance").equals("0"))
          {
            dto.setTraceId(rs.getString("FlowPathInstance"));
          }
          else if(!rs.getString("PreviousFlowPathInstance").equals("0"))
          {
            dto.setTraceId(rs.getString("PreviousFlowPathInstance"));
          }
          else
            dto.setTraceId(rs.getString("FlowPathInstance"));
          dto.setTierName(rs.getString("TierName"));
          dto.setTierId(rs.getInt("Tierid"));
          dto.setServerName(rs.getString("ServerName"));
          dto.setServerId(rs.getInt("Serverid"));
          dto.setAppName(rs.getString("AppName"));
          dto.setAppId(rs.getInt("Appid"));
          dto.setUrlName(rs.getString("URLName"));
          dto.setUrlIndex(rs.getInt("URLIndex"));
          String FlowPAthName = rs.getString("FlowPathInstance");
          dto.setFlowPathInstance(FlowPAthName);
          dto.setErrorCount(rs.getInt("errorCount"));
          dto.setPreviousFlowPathInstance(rs.getString("PreviousFlowPathInstance"));
          dto.setStartTime(getStartTime(rs.getLong("StartTime")));
          dto.setFpDuration(rs.getLong("FPDuration"));
          dto.setMethodscount(rs.getInt("Methodscount"));
          dto.setUrlQueryParmStr(rs.getString("URLQueryParmStr"));
          dto.setStatusCode(rs.getInt("StatusCode"));
          dto.setThreadID(rs.getInt("ThreadID"));
          dto.setBeginSeqNum(rs.getString("BeginSeqNum"));
          dto.setNdeId(ndeId);
          dto.setStartTimeInMs(getStartTimeInMs(rs.getLong("StartTime")));
          dto.setCorrelationid(rs.getString("correlationid"));
          String bTcpuTime = rs.getString("btcputime");
          dto.setFlowpathType(rs.getString("flowpathtype"));
          dto.setExceptionCount(rs.getInt("exceptionCount"));
          dto.setSelfResponseTime(rs.getString("SelfResponseTime"));
          dto.setJustParent(rs.getString("JustParent"));
          // GCPause is read only when makeNewFormatSQBQuery selected it; reading an absent column
          // would throw.
          if(gcPause)
            dto.setGcpause(rs.getString("GCPause"));
          if(rs.getString("InstanceType")==null)
            dto.setInstanceType("java");
          else
            dto.setInstanceType(rs.getString("InstanceType"));
          
           // Same conversion as the legacy path: a value of "2500000" becomes 2.5, while null, ""
           // and "0" are kept as they are.
           if(bTcpuTime != null && !bTcpuTime.equals("") && !bTcpuTime.equals("0"))
              bTcpuTime = rptUtilsBean.convertTodecimal(Double.parseDouble(bTcpuTime)/1000000, 3);
             
          
          dto.setBtcputime(bTcpuTime) ;
          dto.setCallOutType("-");
          ArrayList callOutList = dto.getCallOutList();
          // A new list per row collects this flow path's segments for the "segments" entry in the
          // result.
          ArrayList segments = new ArrayList();
          int depthCount = getCountForSameChar(dto.getBeginSeqNum(),'.');
          dbCallOutIndex = -1;
          coherenceCallOutIndex = -1;
          cassandraDBCallOutIndex = -1;
          mongoDBCallOutIndex = -1;
          redisCallOutIndex = -1;
          neo4jDBCallOutIndex = -1;
          cloudantDBCallOutIndex = -1;
          if(uniqCallOutList!=null && uniqCallOutList.size()>0)
            uniqCallOutList.clear();
          
          String seqFile="",offset="",len="";
          dto.setFlowPathSequenceBlob(rs.getString("FlowPathSequenceBlob"));
          
          seqBlob = dto.getFlowPathSequenceBlob();
          
          if(seqBlob!= null && !seqBlob.equals(""))
          {  
            try{
              if(enableDebug>2) logger.debug("Seq blob before parsing :{}", seqBlob);
              // These fields are parsed for every prefix before the dispatch. For a "C" blob they
              // are its partition and offset, so if the offset does not fit in an int, the C
              // handler is skipped as well.
              String seqBlobVals[]=seqBlob.split(":");
               seqFile = seqBlobVals[1];
               offset = seqBlobVals[2];
               len = seqBlobVals[3];
               long seek_position = Long.parseLong(offset);
               int numbOfByte = Integer.parseInt(len);
              if(seqBlob.startsWith("A")){
                if(enableDebug>2) logger.debug("old text format sqb Found.");
                String compressedFile = Config.getWorkPath()+"/logs/TR"+testRun+"/"+seqFile+"/nd/sqb/"+dto.getAppId();
                seqBlob = getDataFromFile(compressedFile,seek_position,numbOfByte);
                // Old formats go to handleOldFormattedSQB, which builds a fresh uniqCallOutList
                // and merges DB types by backend id instead of by index.
                handleOldFormattedSQB(callOutList, backendIds,  seqBlob);
              }else if (seqBlob.startsWith("B")){
                if(enableDebug>2) logger.debug("old compressed format sqb Found.");
                String compressedFile = Config.getWorkPath()+"/logs/TR"+testRun+"/"+seqFile+"/nd/sqb/"+dto.getAppId();
                seqBlob = decompressFile(compressedFile,seek_position,numbOfByte).trim();
                handleOldFormattedSQB(callOutList, backendIds,  seqBlob);
              }else if (seqBlob.startsWith("C")){
                if(enableDebug>2) logger.debug("New format sqb Found.");
                // New format: the helper reads the gzip index and fills segments, adding callouts
                // to the same list as it goes.
                handleNewFormatDataInSQB(seqBlob, dto, callOutList, backendIds, segments);
              }
              }catch(Exception ex){
                if(MibeLix_2.transactionDebugFlag>1)
                {
                  logger.debug("Error in compress decompress of seqBlob :{}", seqBlob);
                }
              }
          }
           dto.setDepth(depthCount);
           dto.setCallOutList(callOutList);
          // Keyed by flow path instance, so a repeated instance id in the result replaces the
          // earlier list.
          allSegments.put(FlowPAthName, segments); //HashMap<FPI,ArrayList(FPSegmentsInfo)
          uniqueDTOList.add(dto);
          
          }
    ConcurrentHashMap<Integer,String> backendNameWithType = new MibeLixExecuteQuery(testRun +"").getBackendName(testRun,backendIds.toString().replace("[", "").replace("]", ""));
    try{
    for(int id:backendIds){
      String bname = backendNameWithType.get(id); 
      
      if(null ==bname)
      {
        backendsName.put(id, "--");
        backends.put(id, "--");
      }else{
        backendsName.put(id, bname);
        
        String bname1 = MibeLix_2.getNameFromPropertiesFile(bname);
        backends.put(id, bname1);

      }
    }
    } catch (Exception ex){
      DrillDownLogger.logExceptionLog(className, "executeQuery", "", "", "Exception - ", ex);
    }
   
    HashMap dataMap = new HashMap();
    dataMap.put("dtoList", uniqueDTOList);
    dataMap.put("backends",backends);
    dataMap.put("ndeId", ndeId);
    dataMap.put("testRun", testRun);
    dataMap.put("segments", allSegments);
    dataMap.put("backendsActualName", backendsName);
    return dataMap;

    }catch (Exception e){
      DrillDownLogger.logExceptionLog(className, "executeQuery", "", "", "Exception - ", e);
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
      HashMap map = new HashMap();
      // Line breaks are turned into spaces so the message stays on one line in the JSON.
      map.put("Error", (e.getMessage() == null ? e.toString() : e.getMessage()).replace("\r", " ").replace("\n", " "));
      return map;
    }finally{
      closeDBResources();
    }
  }
  //Handle callouts for old format sqb (plain text).
  private void handleOldFormattedSQB(ArrayList callOutList,Set<Integer> backendIds,String seqBlob ){
    try{
      uniqCallOutList = new HashMap<String, CallOutInfo>();
      String seqBlobVals[]=seqBlob.split("_");
        for(int it=0;it<seqBlobVals.length;it++)
        {
          if((seqBlobVals[it].startsWith("T") || seqBlobVals[it].startsWith("E")) && seqBlobVals[it].length()>1){
            handleCallouts(callOutList, seqBlobVals[it], backendIds, dbCallOutIndex, cassandraDBCallOutIndex, redisCallOutIndex, mongoDBCallOutIndex, neo4jDBCallOutIndex, cloudantDBCallOutIndex);
          }else if((seqBlobVals[it].startsWith("t"))){
            handleThreadCallouts(callOutList, seqBlobVals[it]);
          }else if(seqBlobVals[it].startsWith("c") || seqBlobVals[it].startsWith("C")){
            handleCoherenceCallouts(callOutList, coherenceCallOutIndex, backendIds, seqBlobVals[it]);
          }
          else{
            if(enableDebug>7) logger.debug("Continuing as sequence does not have callouts ");
            continue;
          }
        }
        // Merged DB callouts go after the in-order callouts, in HashMap iteration order, with no
        // sort by sequence.
        callOutList.addAll(uniqCallOutList.values());
    }catch(Exception ex){
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex);
    }
  }
  
  //Handle data for new format sqb. 
  private void handleNewFormatDataInSQB(String seqBlob, MibeLixDTO dto,  ArrayList callOutList , Set<Integer> backendIds, ArrayList<FPSegmentsInfo> fpSegmentsList)
  {
    try{
      String seqBlobVals[]=seqBlob.split(":");
      String compressedFile;
      long seek_position;
      int numbOfByte;
      compressedFile = seqBlobVals[2];
      seek_position = Long.parseLong(seqBlobVals[3]);
      numbOfByte = Integer.parseInt(seqBlobVals[4]);
      compressedFile = Config.getWorkPath()+"/logs/TR"+testRun+"/"+compressedFile+"/nd/sqb/"+dto.getAppId();
      if(enableDebug>2) logger.debug("compressedFile :{},offset:{},length:{}",compressedFile, seek_position, numbOfByte);
      // handle data: Read from compressed file and set into object.
      String data = decompressFile(compressedFile, seek_position, numbOfByte).trim();
      String [] segmentsArray = data.split("\\|");
      int segmentsCount = Integer.parseInt(segmentsArray[0].trim());
        for(int i=0;i<segmentsCount;i++){
          handleEachSegments(segmentsArray, i, dto, fpSegmentsList, callOutList, backendIds);
        }
    }
    catch(Exception ex){
    DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex);      
    }
  }
  /**
   * Looks up a URL name by index on a separate connection opened as "dbuser", not the userName
   * field. Only indexes at or above NS_URL_MAX_ID can match; no match returns "-" and an error
   * returns "". If several rows match, the last name read is returned. The connection is closed in
   * the finally block.
   */
  static String geturlName(long urlIndex, String testRun) {

    String urlName = "-";
    Connection con = null;
    try {
      String query = (new StringBuilder())
	        .append("select urlName from URLTable_")
	            .append(testRun)
	            .append(" where urlindex = ")
	            .append(urlIndex)
	            .append(" AND urlindex >= ")
	            .append(NS_URL_MAX_ID).toString();
	    logger.trace(query);
	    try {
	      con = DBConnectionManager.getConnection("dbuser");
	      PreparedStatement stmnt = con.prepareStatement(query);
	      ResultSet rs = stmnt.executeQuery();
	      while (rs.next()) {
	        urlName = rs.getString("urlname");
	        logger.trace(urlName);
	      }
	    } catch (Exception e) {
	      e.printStackTrace();
	      return "";
	    } finally {
	      if (con != null && !con.isClosed()) {
	        con.close();
	      }
	    }
      return urlName;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }

  /**
   * Parses one comma-separated segment record into FPSegmentsInfo and appends it to
   * fpSegmentsList. Field 12 is the begin sequence number and is also passed as the callout owner.
   * Callouts are read before the later fields, so if a later field fails to parse, the segment is
   * dropped but its callouts stay in calloutList.
   */
  private void handleEachSegments(String sqbValue[], int segmentNo, MibeLixDTO dto, ArrayList<FPSegmentsInfo> fpSegmentsList, ArrayList calloutList, Set<Integer> backendIds)
  {
    try{
    String combineString = sqbValue[segmentNo+1];
    String[] segmentDetail = combineString.split(",");
    FPSegmentsInfo segObj = new FPSegmentsInfo();
    segObj.setSegFPI(segmentDetail[0]);
    segObj.setPrevFPI(segmentDetail[1]);
    segObj.setPartition(Long.parseLong(segmentDetail[2]));
    segObj.setOffset(Integer.parseInt(segmentDetail[4]));
    if(enableDebug>3) logger.debug("offset value------------:{}", segObj.getOffset());
    segObj.setCallOutSize(Integer.parseInt(segmentDetail[5]));
    if(enableDebug>3) logger.debug("Call ou size------------:{}",segObj.getCallOutSize());
    segObj.setSqbSize(Integer.parseInt(segmentDetail[6]));
    if(enableDebug>3) logger.debug("sqb size------------:{}",segObj.getSqbSize());
    segObj.setReqSize(Integer.parseInt(segmentDetail[7]));
    segObj.setCompressedCallOutSize(Integer.parseInt(segmentDetail[8]));
    if(enableDebug>3) logger.debug("compressed callout size------------:{}",segObj.getCompressedCallOutSize());
    segObj.setCompressedSqbSize(Integer.parseInt(segmentDetail[9]));
    if(enableDebug>3) logger.debug("compressed sqb size------------:{}",segObj.getCompressedSqbSize());
    segObj.setCompressedReqSize(Integer.parseInt(segmentDetail[10]));
    // Needs the partition, offset and compressed callout size parsed just above, because
    // decompressCallOutInfo reads exactly that byte range.
    segObj.setCallOutInfo(decompressCallOutInfo(testRun, segObj, dto, calloutList, backendIds, segmentDetail[12]));
    
    segObj.setThreadId(Long.parseLong(segmentDetail[11]));
    segObj.setBeginSeqNo(segmentDetail[12]);
    segObj.setDepth(getCountForSameChar(segObj.getBeginSeqNo(),'.')); 
    segObj.setBtCategory(segmentDetail[13]);
    segObj.setResponseTime(Long.parseLong(segmentDetail[14]));
    // Relative seconds become epoch milliseconds as text. For example, 211465600 with a diff of
    // 1388534400 gives "1600000000000".
    segObj.setBeginStartTime((Long.parseLong(segmentDetail[15]) + cav_epoch_diff)*1000 + "");
    segObj.setBeginTS(Long.parseLong(segmentDetail[15]));
    segObj.setEndTS(Long.parseLong(segmentDetail[16]));
    segObj.setCumCPUTime(Double.parseDouble(segmentDetail[17]));
    segObj.setUrlQueryParam(segmentDetail[18]);
    segObj.setMethodCount(Integer.parseInt(segmentDetail[19]));
    segObj.setStatusCode(Integer.parseInt(segmentDetail[20]));
    segObj.setCallOutCount(Integer.parseInt(segmentDetail[21]));
    // Field 3 is only logged; the count stored comes from field 21.
    if(enableDebug>3) logger.debug("callout count------------:{}",Integer.parseInt(segmentDetail[3]));
    segObj.setUrlIndex(Integer.parseInt(segmentDetail[22]));
    //resolve the name of the URL
    segObj.seturlName(geturlName(segObj.getUrlIndex(), testRun+""));
    segObj.setCorrID(segmentDetail[23]);
    segObj.setBtCPUTime(Double.parseDouble(segmentDetail[24]));
    segObj.setTotalError(Integer.parseInt(segmentDetail[25]));
    segObj.setEntryPointID(Integer.parseInt(segmentDetail[26]));
    segObj.setDbCount(Integer.parseInt(segmentDetail[27]));
    segObj.setHttpCount(Integer.parseInt(segmentDetail[28]));
    segObj.setJmsCount(Integer.parseInt(segmentDetail[29]));
    segObj.setCoherenceCount(Integer.parseInt(segmentDetail[30]));
    segObj.setNdSessionID(Long.parseLong(segmentDetail[31]));
    segObj.setNvSessionID(Long.parseLong(segmentDetail[32]));
    segObj.setNvPageID(Long.parseLong(segmentDetail[33]));
    segObj.setThreadName(segmentDetail[34]);
    segObj.setFlowPathType(Integer.parseInt(segmentDetail[35]));
    segObj.setWaitTime(Double.parseDouble(segmentDetail[36]));
    segObj.setSyncTime(Double.parseDouble(segmentDetail[37]));
    segObj.setIoTime(Double.parseDouble(segmentDetail[38]));
    segObj.setSuspensionTime(Double.parseDouble(segmentDetail[39]));
    segObj.setQueueWaitTime(Double.parseDouble(segmentDetail[40]));
    fpSegmentsList.add(segObj);
    }catch(Exception ex){
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex);
    }
  }
  
  /**
   * Reads the segment's compressed callout block from
   * <work>/logs/TR<testRun>/<partition>/nd/sqb/<appId> at its offset and passes the first inflated
   * line to parseSQBCallOutsInfo. A compressed size of 0 returns null, so such segments have no
   * callout info.
   */
  private ArrayList<Object> decompressCallOutInfo(int testRun,FPSegmentsInfo segObj,MibeLixDTO dto,ArrayList calloutList, Set<Integer> backendIds,String fpiName)
  {
    try{
      if(segObj.getCompressedCallOutSize()==0)return null;
        String compressedFile;
        long seek_position;
        int numbOfByte;
        compressedFile = Config.getWorkPath()+"/logs/TR"+testRun+"/"+segObj.getPartition()+"/nd/sqb/"+dto.getAppId();
        seek_position = segObj.getOffset();
        numbOfByte = (int)segObj.getCompressedCallOutSize();
        String calloutDetails = decompressFile(compressedFile,seek_position,numbOfByte);
        if(enableDebug>4) logger.debug("sqb size------------:{}",calloutDetails);
        return parseSQBCallOutsInfo(calloutDetails, dto, calloutList, backendIds, fpiName, testRun);
      
    }catch(Exception ex){
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex);
    }
    return null;
  }
  /**
   * Parses "|"-separated callout records whose fields are separated by ",". Field 0 is the
   * previous FPT, 1 the type, 2 the sequence, 3 the call sequence or async key, 4 to 6 the backend
   * id, type and subtype, 7 the start in relative seconds, and 8 the duration. Optional fields are
   * 9 status, 10 async flag, 11 resource, 14 to 16 min, max and total, and 17 count. Each record
   * adds a CallOutInfo to calloutList and an ExtendedCallOutInfo to the returned list.
   */
  private ArrayList<Object> parseSQBCallOutsInfo(String calleoutData,MibeLixDTO dto,ArrayList calloutList,Set<Integer> backendIds,String fpiName, int testRun)
  {
    if(calleoutData == null || calleoutData.trim().equals(""))
      return null;
    String[] callOutDataArray = calleoutData.split("\\|");
    ArrayList nwCallout = new ArrayList();
    // Replaced for every call, which means for every segment, so DB callouts of types 2, 10, 22
    // and 25 merge by backend id only within one segment.
    uniqCallOutList = new HashMap<String, CallOutInfo>();
    for(int i = 0; i<callOutDataArray.length;i++){
      try{
        MibeLixExecuteQuery gBackendName = new MibeLixExecuteQuery();
        ExtendedCallOutInfo exCallOut = new ExtendedCallOutInfo();
        int eCount = 0;
        CallOutInfo calloutInfo = new CallOutInfo();
        String calloutVals[] = callOutDataArray[i].split(",");
        exCallOut.setPrevFPT(calloutVals[0]);
       
          
           String callOutType  = calloutVals[1];
           String SeqNo = calloutVals[2];
           String newSeqNo="";
           // "x" and "t" become thread callouts. "E" becomes "T" with an error count of 1. "A"
           // reuses the CallOutInfo stored by an earlier "a" record and keeps the full sequence.
           // An "A" whose key was never stored has a null object, so the record fails below and is
           // skipped.
           switch(callOutType)
          {
          case "x":
          case "t":
           callOutType = "t";
           newSeqNo = SeqNo.substring(SeqNo.lastIndexOf(".")+1, SeqNo.length());
           break;
         case "E":
           eCount = 1;
           callOutType = "T";
           newSeqNo = SeqNo.substring(SeqNo.lastIndexOf(".")+1, SeqNo.length());
           break;
         case "A":
           calloutInfo = (CallOutInfo)asyncCallMap.get(calloutVals[3]);
           newSeqNo = SeqNo;
           break;
         case "T":
           newSeqNo = SeqNo.substring(SeqNo.lastIndexOf(".")+1, SeqNo.length());
           break;
         default:
           newSeqNo = SeqNo;
           break;
         }
           exCallOut.setCallOutType(callOutType);
           calloutInfo.setcallOutType(callOutType);
           calloutInfo.setThedtoSeqNum(fpiName);
           exCallOut.setThedtoSeqNum(fpiName);
           exCallOut.setSeqNum(newSeqNo);
           calloutInfo.setseqNum(newSeqNo);
           calloutInfo.setCompleteSqNum(SeqNo);
           exCallOut.setCompleteSqNum(SeqNo);
           calloutInfo.setEcount(eCount);
           exCallOut.setEcount(eCount);
           String duration = calloutVals[8];
           exCallOut.setDuration(duration);
           // Unparsable numeric fields are ignored one by one, so a record with a bad duration or
           // id still goes through with that field left at its default.
           try{
             calloutInfo.setbackEndDuration(Float.parseFloat(duration));
             exCallOut.setBackEndDuration((Float.parseFloat(duration)));             
           }catch(Exception ex){
           }   
           // Field 17 feeds both the error count here and the count stored further down.
           if(calloutVals.length>16 +1){
             String errvalue = calloutVals[16+1];
             exCallOut.setErrorCount(errvalue);
             try{
             calloutInfo.setErrorCount(Integer.decode(errvalue));
             }catch(Exception ex){
             }
           }
           if(calloutVals.length>8 +1)
           {
             String statusCodeValue = calloutVals[8+1];
             exCallOut.setStatusCODE(statusCodeValue);
             calloutInfo.setStatusCODE(statusCodeValue);
           }
           if(calloutVals.length>10 +1)
           {
             String resoucreIdValue = calloutVals[10+1];
             exCallOut.setResourceID(resoucreIdValue);
             try{
               calloutInfo.setResourceId(Integer.decode(resoucreIdValue));
               exCallOut.setResourceId(Integer.decode(resoucreIdValue));
             }catch(Exception ex){
              }
           }
                
             String backendIdValue = "-1";
             int backendId = -1;
             // Integer.decode also accepts hex with "0x" and treats a leading zero as octal. An id
             // that cannot be parsed stays -1 and is not added to the name lookup.
             backendIdValue = calloutVals[3+1];
             exCallOut.setBackendID(backendIdValue);
             try{
               backendId =Integer.decode(backendIdValue);
               calloutInfo.setBackendId(backendId);
               exCallOut.setBackendId(backendId);
               backendIds.add(Integer.decode(backendIdValue));
              }catch(Exception ex){
              }
             int backendType =-1;
             String backendTypeValue  = calloutVals[4+1];
             exCallOut.setBackendType(backendTypeValue);
             int subType =-1;
             String subTypeValue = calloutVals[5+1];
             exCallOut.setBackendSubType(subTypeValue);
             try{
               subType = Integer.decode(subTypeValue);
                calloutInfo.setbackEndSubType(subType);
                exCallOut.setBackEndSubType(subType);
              }catch(Exception ex){
              }
                
             try{
               calloutInfo.setbackEndType(Integer.decode(backendTypeValue));
               backendType = Integer.decode(backendTypeValue);
               exCallOut.setBackEndType(backendType);
             }catch(Exception ex){
             }
              // Makes one name lookup per record. A failure leaves the backend name unset without
              // stopping the record.
              try {
                String BNAME = gBackendName.getBackendName(testRun,Integer.parseInt(backendIdValue),callOutType,Integer.parseInt(backendTypeValue));
                calloutInfo.setBackendName(BNAME);
                exCallOut.setBackendName(BNAME);
				} catch (Exception e) {
				}
           
           // Field 7 is parsed outside any inner try, so a bad start time skips the whole record
           // through the outer catch.
           calloutInfo.setStartTimeInMs_CallOut(getStartTimeInMs(Long.parseLong(calloutVals[7])));
           exCallOut.setCallReSeqNo(calloutVals[3]);
           exCallOut.setStartTime((Long.parseLong(calloutVals[7]) + cav_epoch_diff)*1000 + "");
           if(calloutVals.length>9 +1)
           {
             exCallOut.setAsyncFlag(calloutVals[9+1]);
            }
            if(calloutVals.length>13 +1)
            {
              exCallOut.setMinDur(calloutVals[13+1]);
             }
            if(calloutVals.length>14 +1)
            {
              exCallOut.setMaxDur(calloutVals[14+1]);
             }
            if(calloutVals.length>15 +1)
            {
              exCallOut.setTotalDur(calloutVals[15+1]);
             }
            if(calloutVals.length>16 +1)
            {
              exCallOut.setCount(calloutVals[16+1]);
             }
            // "a" records are only stored for later "A" records, under the last dotted component
            // of their sequence, and are added to no list.
            if(callOutType.equals("a"))
            {
            	asyncCallMap.put(newSeqNo.substring(newSeqNo.lastIndexOf(".")+1,newSeqNo.length()), calloutInfo);
            } 
            else
            {
              if(callOutType.equalsIgnoreCase("c"))
              {
                handleCoherenceCalloutsNewFormat(exCallOut,calloutInfo,calloutList, backendIds);
                // From here on the returned list is the shared calloutList itself, so the merge
                // loop below adds entries to it only once.
                nwCallout = calloutList;
              }
              else{
                // Non-coherence callouts go through the type dispatch. Plain and first-of-type
                // callouts also add their ExtendedCallOutInfo to nwCallout.
                handleDBCallouts(calloutInfo, backendType, subType, backendId, calloutList, backendIds, nwCallout, exCallOut);
              }
              if(enableDebug>4) logger.debug("added in callout list .. size of calloutList:{}", calloutList.size());
            }
            
          }catch(Exception ex)
          {
            // A failing record is printed and skipped, and the loop moves on to the next record.
            ex.printStackTrace();
          }
        }
      
      // Merged per-backend DB entries are added after all records. The returned list can therefore
      // hold both ExtendedCallOutInfo and CallOutInfo objects.
      for( Map.Entry<String, CallOutInfo> entry : uniqCallOutList.entrySet() )
        {
        calloutList.add(entry.getValue());
        if(nwCallout != calloutList)
          nwCallout.add(entry.getValue());
      }
      
      return nwCallout;
    }
  
  /**
   * Builds a thread callout from a "t" token with no backend and zero duration, keeping the last
   * sequence component. For example, "t1.4" gives seqNum "4".
   */
  private void handleThreadCallouts(ArrayList callOutList,String sqbValue)
  {
    try{
      if(enableDebug>5)
        {
          logger.debug("Case ThreadCall :{}", callOutList.size());
          }
      CallOutInfo calloutInfo = new CallOutInfo();
      calloutInfo.setcallOutType("t");
      String seqNum = sqbValue.substring(1);
      calloutInfo.setseqNum(seqNum.substring(seqNum.lastIndexOf(".")+1,seqNum.length()));
      calloutInfo.setBackendId(-1);
      calloutInfo.setbackEndDuration(0);  // 0 ms
      calloutInfo.setbackEndType(0);  
      calloutInfo.setbackEndSubType(-1);  
      callOutList.add(calloutInfo);
    }
    catch(Exception ex){
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex);
    }
    
  }
  /**
   * Old-format coherence handling, split on ":". The first token creates the entry from fields 1
   * (id) and 3 (type). Later tokens add subtype, count, min and optional max and average from
   * fields 2 to 6, and a token with fewer than five fields adds an empty record.
   */
  private void handleCoherenceCallouts(ArrayList callOutList, int coherenceCallOutIndex, Set<Integer> backendIds,String sqbValue)
  {
    try{
      String url[] = sqbValue.split(":");
      if(coherenceCallOutIndex == -1){
        CallOutInfo calloutInfo = new CallOutInfo();
        calloutInfo.setcallOutType("C");
        String seqNum = url[0].substring(1);
        calloutInfo.setseqNum(seqNum.substring(seqNum.lastIndexOf(".")+1,seqNum.length()));
        calloutInfo.setBackendId(Integer.parseInt(url[1]));
        calloutInfo.setbackEndType(Integer.parseInt(url[3]));  
        backendIds.add(Integer.parseInt(url[1]));
          // Writes both the parameter and the field, so the next token passed in by
          // handleOldFormattedSQB sees the entry already exists.
          this.coherenceCallOutIndex = coherenceCallOutIndex = callOutList.size();
          calloutInfo.setCoherenceCallOuts(new ArrayList());
        callOutList.add(calloutInfo);
      }else{
        ArrayList coherenceCalloutList = ((CallOutInfo)callOutList.get(coherenceCallOutIndex)).getCoherenceCallOuts();
        if(url.length<5)
        {
          logger.debug("WARNING :  Invalid format:{}",url);
          coherenceCalloutList.add(new BackendCalloutData());
        }else 
        {
          BackendCalloutData cohCalloutData = new BackendCalloutData();
          cohCalloutData.setBackendSubType(Integer.parseInt(url[2]));
          cohCalloutData.setCount(Integer.parseInt(url[3]));
          cohCalloutData.setMin(Float.parseFloat(url[4]));
          if(url.length > 5)
            cohCalloutData.setMax(Float.parseFloat(url[5]));
          if(url.length > 6)
          cohCalloutData.setCumAvg(Double.parseDouble(url[6]));
          coherenceCalloutList.add(cohCalloutData);
        }
      }
    }
    catch(Exception ex){
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex);
    }
    
  }
  /**
   * The first coherence record of a row becomes the entry and keeps its own backend data. Later
   * records add a BackendCalloutData with count, min and max from the extended record. The subtype
   * is copied from the first entry, not from the current record, and fields that fail to parse
   * keep their defaults.
   */
  private void handleCoherenceCalloutsNewFormat(ExtendedCallOutInfo url, CallOutInfo calloutInfo,ArrayList callOutList, Set<Integer> backendIds)
  {
    try{
      if(coherenceCallOutIndex == -1)
       {
        calloutInfo.setcallOutType("C");
        backendIds.add(calloutInfo.getBackendId());
          coherenceCallOutIndex = callOutList.size();
          calloutInfo.setCoherenceCallOuts(new ArrayList());
          callOutList.add(calloutInfo);
          if(enableDebug>5)logger.debug("coherence callout list inititated, size :{}", callOutList.size());
      }else{
        CallOutInfo tempObj = (CallOutInfo)callOutList.get(coherenceCallOutIndex);
        ArrayList coherenceCalloutList = tempObj.getCoherenceCallOuts();
        
          BackendCalloutData cohCalloutData = new BackendCalloutData();
          cohCalloutData.setBackendSubType(tempObj.getbackEndSubType());
          try{
           cohCalloutData.setCount(Integer.decode(url.getCount()));
          }catch(Exception ex){
          }
          try{
          cohCalloutData.setMin(Float.parseFloat(url.getMinDur()));
          }catch(Exception ex){
          }
          try{
          cohCalloutData.setMax(Float.parseFloat(url.getMaxDur()));
          }catch(Exception ex){
          }
          coherenceCalloutList.add(cohCalloutData);
          if(enableDebug>5)logger.debug("coherence callout list updated, size :{}", coherenceCalloutList.size());
      }
    }
    catch(Exception ex){
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex);
    }
    
  }
  /**
   * Parses one old-format T or E token using the same field layout as the legacy loop, then sends
   * it to the type dispatch. tempEX and nwCallout are local, so whatever the dispatch adds to them
   * does not outlive this call.
   */
  private void  handleCallouts(ArrayList callOutList,String sqbValue, Set<Integer> backendIds, int dbCallOutIndex, int cassandraDBCallOutIndex, int redisCallOutIndex, int mongoDBCallOutIndex, int neo4jDBCallOutIndex, int cloudantDBCallOutIndex)
  {
    try{

      CallOutInfo calloutInfo = new CallOutInfo();
      ExtendedCallOutInfo tempEX = new ExtendedCallOutInfo();
      ArrayList nwCallout = new ArrayList();
      String url[] = sqbValue.split(":");
      String seqNum = url[0].substring(1);
      calloutInfo.setseqNum(seqNum.substring(seqNum.lastIndexOf(".")+1,seqNum.length()));
      calloutInfo.setcallOutType("T");
      int bId = Integer.parseInt(url[1]);
      calloutInfo.setBackendId(bId);
      if(bId!=-1)
        backendIds.add(bId);
      calloutInfo.setbackEndDuration(Float.parseFloat(url[2]));  // in millisecond
      int bType = Integer.parseInt(url[3]);
      int bSubType = Integer.parseInt(url[4]);
      calloutInfo.setbackEndSubType(bSubType);
      calloutInfo.setbackEndType(bType);
      // E tokens read status, resource and network parts from fields 6 to 9, and T tokens from
      // fields 6 to 9 with status last. The handlers return the same object after updating it.
      if(sqbValue.startsWith("E")){  // for errors
        calloutInfo = handleErrorCallouts(calloutInfo, url);
      }
      if(sqbValue.startsWith("T")){
        calloutInfo = handleSuccessCallouts(calloutInfo, url);
      }
      handleDBCallouts(calloutInfo, bType, bSubType, bId, callOutList, backendIds, nwCallout, tempEX);
      
    }
    catch(Exception ex)
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex);   
      DrillDownLogger.logExceptionLog(className, "executeQuery", "", "", "Exception - ", ex);
    }
  }
  /**
   * Sends types 2, 10, 22 and 25 to the per-backend-id merge in uniqCallOutList, which the caller
   * adds later. Types 9, 16, 15, 18 and 19 go to their per-type aggregate entries. Any other type
   * is appended directly, with tempEX added to nwCallout.
   */
  private CallOutInfo handleDBCallouts(CallOutInfo calloutInfo, int bType, int bSubType,int bId, ArrayList callOutList,Set<Integer> backendIds, ArrayList nwCallout, ExtendedCallOutInfo tempEX)
  {
    try{
      if(bType != 2 && bType !=10 && bType != 22 && bType != 25)
      {
        if(bType==9)//cassandra
        {
          calloutInfo = handleCassandraDBCallouts(calloutInfo, bType, bSubType, bId, callOutList, backendIds, tempEX, nwCallout);
          if(enableDebug>5) logger.debug("Case Cassandra DB :{}", callOutList.size());
        }
        else if(bType==16){ //redis
          calloutInfo = handleReddisDBCallouts(calloutInfo, bType, bSubType, bId, callOutList, backendIds, tempEX, nwCallout);
          if(enableDebug>5) logger.debug("Case Reddis DB :{}", callOutList.size());
        }
        else if(bType==15){//mongo
          calloutInfo = handleMongoDBCallouts(calloutInfo, bType, bSubType, bId, callOutList, backendIds, tempEX, nwCallout);
          if(enableDebug>5) logger.debug("Case Mongo DB :{}", callOutList.size());
        }
        else if(bType==18){  //neo4j
          calloutInfo = handleNio4JDBCallouts(calloutInfo, bType, bSubType, bId, callOutList, backendIds, tempEX, nwCallout);
          if(enableDebug>5) logger.debug("Case Nio4J DB :{}", callOutList.size());
        }
        else if(bType==19){  //cloudant
          calloutInfo = handleCloudantDBCallouts(calloutInfo, bType, bSubType, bId, callOutList, backendIds, tempEX, nwCallout);
          if(enableDebug>5) logger.debug("Case Cloudant DB :{}", callOutList.size());
        }
        else
        {
          callOutList.add(calloutInfo);
          nwCallout.add(tempEX);
          if(enableDebug>5) logger.debug("Case Normal HTTP callout :{}", callOutList.size());
        }
      }
      else
      {
        calloutInfo = handleNormalDBCallouts(calloutInfo, bType, bSubType, bId, callOutList, backendIds);
        if(enableDebug>5) logger.debug("Case Normal DB :{}", callOutList.size());
      }
    }
    catch(Exception ex)
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex);   
    }
    return calloutInfo;
  }
  /**
   * Same scheme as the other per-type handlers, for type 19. The first callout of this type in the
   * row records cloudantDBCallOutIndex, becomes a "D" entry with a subtype map, and is added to
   * both lists. Later ones only add to that map by subtype, so nwCallOut gets just the first.
   */
  private CallOutInfo handleCloudantDBCallouts(CallOutInfo calloutInfo, int bType, int bSubType,int bId, ArrayList callOutList,Set<Integer> backendIds, ExtendedCallOutInfo tempEX, ArrayList nwCallOut)
  {
    try{
    if(cloudantDBCallOutIndex == -1){
        cloudantDBCallOutIndex = callOutList.size();
        HashMap <Integer,BackendCalloutData> mapDBCallouts = new HashMap<Integer,BackendCalloutData>();
          mapDBCallouts.put(bSubType,new BackendCalloutData(calloutInfo)); 
          calloutInfo.setMapDBCallouts(mapDBCallouts);
          calloutInfo.setcallOutType("D");
          callOutList.add(calloutInfo);
          tempEX.setMapDBCallouts(mapDBCallouts);
          tempEX.setCallOutType("D");
          nwCallOut.add(tempEX);
        }else{
          HashMap<Integer, BackendCalloutData> mapDBCallouts = ((CallOutInfo)callOutList.get(cloudantDBCallOutIndex)).getMapDBCallouts();
          if(mapDBCallouts!=null && mapDBCallouts.get(bSubType)==null){
            mapDBCallouts.put(bSubType,new BackendCalloutData(calloutInfo));
          }
          else
            mapDBCallouts.get(bSubType).addBackendCalloutData(calloutInfo);  
      }
    }
    catch(Exception ex)
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex);   
   }
    return calloutInfo;
  }
  /**
   * Type 18 version of the same scheme, keyed by neo4jDBCallOutIndex.
   */
  private CallOutInfo handleNio4JDBCallouts(CallOutInfo calloutInfo, int bType, int bSubType,int bId, ArrayList callOutList,Set<Integer> backendIds, ExtendedCallOutInfo tempEX, ArrayList nwCallOut)
  { 
    try{
  if(neo4jDBCallOutIndex == -1){
    neo4jDBCallOutIndex = callOutList.size();
    HashMap <Integer,BackendCalloutData> mapDBCallouts = new HashMap<Integer,BackendCalloutData>();
      mapDBCallouts.put(bSubType,new BackendCalloutData(calloutInfo)); 
      calloutInfo.setMapDBCallouts(mapDBCallouts);
      calloutInfo.setcallOutType("D");
      callOutList.add(calloutInfo);
      tempEX.setMapDBCallouts(mapDBCallouts);
      tempEX.setCallOutType("D");
      nwCallOut.add(tempEX);
    }else{
      HashMap<Integer, BackendCalloutData> mapDBCallouts = ((CallOutInfo)callOutList.get(neo4jDBCallOutIndex)).getMapDBCallouts();
      if(mapDBCallouts!=null && mapDBCallouts.get(bSubType)==null){
        mapDBCallouts.put(bSubType,new BackendCalloutData(calloutInfo));
      }
      else
        mapDBCallouts.get(bSubType).addBackendCalloutData(calloutInfo);  
      }
    }
    catch(Exception ex)
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex);
   }
    return calloutInfo;

  }
  /**
   * Type 15 version of the same scheme, keyed by mongoDBCallOutIndex.
   */
  private CallOutInfo handleMongoDBCallouts(CallOutInfo calloutInfo, int bType, int bSubType,int bId, ArrayList callOutList,Set<Integer> backendIds, ExtendedCallOutInfo tempEX, ArrayList nwCallout)
  {
    try{
        if(mongoDBCallOutIndex == -1){
          mongoDBCallOutIndex = callOutList.size();
          HashMap <Integer,BackendCalloutData> mapDBCallouts = new HashMap<Integer,BackendCalloutData>();
            mapDBCallouts.put(bSubType,new BackendCalloutData(calloutInfo)); 
            calloutInfo.setMapDBCallouts(mapDBCallouts);
            calloutInfo.setcallOutType("D");
            callOutList.add(calloutInfo);
            tempEX.setMapDBCallouts(mapDBCallouts);
            tempEX.setCallOutType("D");
            nwCallout.add(tempEX);
          }else{
            HashMap<Integer, BackendCalloutData> mapDBCallouts = ((CallOutInfo)callOutList.get(mongoDBCallOutIndex)).getMapDBCallouts();
            if(mapDBCallouts!=null && mapDBCallouts.get(bSubType)==null){
              mapDBCallouts.put(bSubType,new BackendCalloutData(calloutInfo));
            }
            else
              mapDBCallouts.get(bSubType).addBackendCalloutData(calloutInfo);  
        }
    }
    catch(Exception ex)
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex);
   }
    return calloutInfo;
  }
  /**
   * Type 16 version of the same scheme, keyed by redisCallOutIndex.
   */
  private CallOutInfo handleReddisDBCallouts(CallOutInfo calloutInfo, int bType, int bSubType,int bId, ArrayList callOutList,Set<Integer> backendIds, ExtendedCallOutInfo tempEX, ArrayList nwCallout)
  {
    try{
      if(redisCallOutIndex == -1){
        redisCallOutIndex = callOutList.size();
        HashMap <Integer,BackendCalloutData> mapDBCallouts = new HashMap<Integer,BackendCalloutData>();
          mapDBCallouts.put(bSubType,new BackendCalloutData(calloutInfo));
          calloutInfo.setMapDBCallouts(mapDBCallouts);
          calloutInfo.setcallOutType("D");
          callOutList.add(calloutInfo);
          tempEX.setMapDBCallouts(mapDBCallouts);
          tempEX.setCallOutType("D");
          nwCallout.add(tempEX);
        }else{
          HashMap<Integer, BackendCalloutData> mapDBCallouts = ((CallOutInfo)callOutList.get(redisCallOutIndex)).getMapDBCallouts();
          if(mapDBCallouts!=null && mapDBCallouts.get(bSubType)==null){
            mapDBCallouts.put(bSubType,new BackendCalloutData(calloutInfo));
          }
          else
            mapDBCallouts.get(bSubType).addBackendCalloutData(calloutInfo); 
      }
    }
    catch(Exception ex)
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex);
   }
    return calloutInfo;
  }
  /**
   * Type 9 version of the same scheme, keyed by cassandraDBCallOutIndex.
   */
  private CallOutInfo handleCassandraDBCallouts(CallOutInfo calloutInfo, int bType, int bSubType,int bId, ArrayList callOutList,Set<Integer> backendIds, ExtendedCallOutInfo tempEX, ArrayList nwCallout)
  {
    try{
      if(cassandraDBCallOutIndex == -1){
        cassandraDBCallOutIndex = callOutList.size();
        HashMap <Integer,BackendCalloutData> mapDBCallouts = new HashMap<Integer,BackendCalloutData>();
        mapDBCallouts.put(bSubType,new BackendCalloutData(calloutInfo));
        calloutInfo.setMapDBCallouts(mapDBCallouts);
        calloutInfo.setcallOutType("D");
        callOutList.add(calloutInfo);
        tempEX.setMapDBCallouts(mapDBCallouts);
        tempEX.setCallOutType("D");
        nwCallout.add(tempEX);
      }else{
        HashMap<Integer, BackendCalloutData> mapDBCallouts = ((CallOutInfo)callOutList.get(cassandraDBCallOutIndex)).getMapDBCallouts();
        if(mapDBCallouts!=null && mapDBCallouts.get(bSubType)==null){
          mapDBCallouts.put(bSubType,new BackendCalloutData(calloutInfo));
        }
        else
          mapDBCallouts.get(bSubType).addBackendCalloutData(calloutInfo);
        
      }
    }
    catch(Exception ex)
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex);
   }
    return calloutInfo;
  }
  /**
   * Merges DB callouts by backend id: the first callout for an id becomes a "D" entry in
   * uniqCallOutList, and later ones add to its map by subtype. For example, ids 5, 5 and 7 give
   * two entries. Nothing is added to callOutList here, and if uniqCallOutList is null the
   * exception is logged and the callout is dropped.
   */
  private CallOutInfo handleNormalDBCallouts(CallOutInfo calloutInfo, int bType, int bSubType,int bId, ArrayList callOutList,Set<Integer> backendIds)
  {
    try{
      if(uniqCallOutList.get(calloutInfo.getBackendId()+"") == null){
        HashMap <Integer,BackendCalloutData> mapDBCallouts = new HashMap<Integer,BackendCalloutData>();
        mapDBCallouts.put(bSubType,new BackendCalloutData(calloutInfo));
        calloutInfo.setMapDBCallouts(mapDBCallouts);
        calloutInfo.setcallOutType("D");
        uniqCallOutList.put(calloutInfo.getBackendId()+"", calloutInfo);
        }else
          {
            HashMap<Integer, BackendCalloutData> mapDBCallouts = uniqCallOutList.get(calloutInfo.getBackendId()+"").getMapDBCallouts();
            if(mapDBCallouts!=null && mapDBCallouts.get(bSubType)==null){
              mapDBCallouts.put(bSubType,new BackendCalloutData(calloutInfo));
            }
            else
              {
               mapDBCallouts.get(bSubType).addBackendCalloutData(calloutInfo); 
              }
          }
    }
    catch(Exception ex)
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex);
   }
    return calloutInfo;
  }
  private CallOutInfo handleSuccessCallouts(CallOutInfo calloutInfo, String[] url)
  {
    try{
      calloutInfo.setResourceId(Integer.parseInt(url[6]));
      if(url.length>6+1)
      {   try{
          Double networStart = Double.parseDouble(url[7]);
          Double networkEnd = Double.parseDouble(url[8]);
          calloutInfo.setTotalNetworkDelay(networStart+networkEnd);
          }catch(Exception ex){
            calloutInfo.setTotalNetworkDelay(-1);
        }  
    }
    if(url.length > 9) // for http callouts
      calloutInfo.setStatusCODE(url[9]);
    }catch(Exception ex)
      {
        DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex);
     }
    return calloutInfo;

  }
  private CallOutInfo handleErrorCallouts(CallOutInfo calloutInfo, String[] url)
  {
    try{
      calloutInfo.setErrorCount(1);
      calloutInfo.setStatusCODE(url[6]);
      calloutInfo.setResourceId(Integer.parseInt(url[7]));
      if(url.length>7+1)
        {  try{
            double networStart = Double.parseDouble(url[8]);
            double networkEnd = Double.parseDouble(url[9]);
            calloutInfo.setTotalNetworkDelay(networStart+networkEnd);
            }catch(Exception ex){
              calloutInfo.setTotalNetworkDelay(-1);
          }
      }
    }
    catch(Exception ex1)
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex1);
   }
  return calloutInfo;
  }
  
  /**
   * Returns "true" as soon as a returned FlowPathInstance, trimmed, equals childFlowpath written
   * as a decimal string, and "false" otherwise. Any exception, including a NULL instance value,
   * also returns "false". No query timeout is set on this statement.
   */
  public String checkAndProvideInfo()
  {
    logger.debug("executeQuery method called to execute query");
   
    try
    {
      con = DBConnectionManager.getConnection(TransactionFlowQuery.userName);
      String query = makeQueryForFPCheck();
      
      logger.debug("makeQuery is called .....:{}", query);
      
      statement = con.createStatement();
      
      rs = statement.executeQuery(query);
      while (rs.next())
      {
         String curFlowPAth = rs.getString("FlowPathInstance");
         if(null !=curFlowPAth)
           curFlowPAth = curFlowPAth.trim(); // removing extra spaces.
         if(curFlowPAth.equals(childFlowpath+""))
         {
             logger.debug("Match found for fp:{}",curFlowPAth); 
            return "true";
         }
         else
         {
             logger.debug("Not Match found for fp:{},childfp :{}",curFlowPAth,childFlowpath);
         }
      }
      return "false";
    }catch (Exception e){
      return "false";
     }
    finally
     {
      closeDBResources();
   }
  }

  
  /**
   * Opens the file, inflates the gzip block at offset, and returns its first line. Any failure
   * returns "", and the stream is closed in every case.
   */
  public static String decompressFile(String compressedFileName, long offset, int bytelen)
	{
    InputStream in = null;
    try
    {
      in = new FileInputStream(compressedFileName);
      return shovelCompressedFileToString(in, offset, bytelen);
    } catch (Exception e)
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
      return "";
    } finally
    {
      if (in != null)
      {
          try
         {
            in.close();
         } catch (IOException ex)
          {
            DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex); 
         }
      }
     }
  }
  
  /**
   * Returns up to bytelen raw bytes at offset, decoded as text with the default charset, or "" on
   * any failure. The stream is closed in every case.
   */
  public static String getDataFromFile(String maxMonFileName, long offset, int bytelen) 
  {
    InputStream in = null;
    
    try  
    {
      in = new FileInputStream(maxMonFileName);

          return shovelUnCompressedFileToString(in,offset, bytelen);
    
    }
    catch (Exception e)
    {
      DrillDownLogger.logExceptionLog(className, "getDataFromFile", "", "", "Exception in getDataFromFile - ", e);
      return "";
    }
    finally{
        if (in != null)
        {
           try
            {
              in.close();
            } catch (IOException ex)
            {
              DrillDownLogger.logExceptionLog(className, "getDataFromFile", "", "", "Exception in getDataFromFile - ", ex);
            }
        }
    }
  }
  
  /**
   * Makes one skip and one read call, so the text holds whatever that read returned, up to length
   * bytes. The buffer has 50 spare bytes that are never read into. A negative length fails the
   * allocation and returns "".
   */
  private static String shovelUnCompressedFileToString(InputStream in, long offset, int length) 
  {
    String ln = "";
    
    try
    {
      
      byte[] bytes = new byte[length + 50];
      
      in.skip(offset);
      int numbtRead = in.read(bytes, 0, length);

      if(numbtRead > 0)
        ln = new String(bytes, 0, numbtRead);
      
    } catch(Exception ex)
    {
       DrillDownLogger.logExceptionLog(className, "shovelInToOut", "", "", "Exception in shovelInToOut - ", ex);
       DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex);
    }
    return ln;
    }
  /**
   * Converts relative seconds to a local date string in MM/dd/yy HH:mm:ss using the default time
   * zone. For example, 211465600 with a diff of 1388534400 gives epoch 1600000000 seconds.
   * findCavEpocTime runs first and replaces any diff set from RestResourceProcessor with the
   * cached value.
   */
  private String getStartTime(long flowPathBeginTime)
  {
    try
    {
    findCavEpocTime();
    return ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong((flowPathBeginTime + cav_epoch_diff) * 1000 + ""), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
    }catch(Exception ex)
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex);
      return "01/01/2014 00:00:00";
    }    
  }
  
  /**
   * Returns epoch milliseconds as text, for example "1600000000000" for the values above. On
   * failure it returns the same fallback date string as getStartTime.
   */
  private String getStartTimeInMs(long flowPathBeginTime)
  {
    try
    {
      findCavEpocTime();
      return (flowPathBeginTime + cav_epoch_diff) * 1000 + "";
    }catch(Exception ex)
    {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex);
      return "01/01/2014 00:00:00";
    }
  }

  /**
   * Reads length bytes at offset into a zero-padded buffer and inflates it as gzip, returning only
   * the first decoded line. If the inflated data holds no line, the method returns null rather
   * than "", and on an exception it returns "".
   */
  private static String shovelCompressedFileToString(InputStream in, long offset, int length)
  {
    ByteArrayInputStream byteArrayInputStream = null;
    GZIPInputStream gzipInputStream = null;
    BufferedReader reader = null;

    try
    {
      byte[] bytes = new byte[length + 50];
      
      in.skip(offset);
      in.read(bytes, 0, length);

      byteArrayInputStream = new ByteArrayInputStream(bytes);
      gzipInputStream = new GZIPInputStream(byteArrayInputStream);
      reader = new BufferedReader(new InputStreamReader(gzipInputStream));

      String ln = "";
      if ((ln = reader.readLine()) != null)
      {
        if(MibeLix_2.transactionDebugFlag>1)
        {
          logger.debug("After decomress file content- :{}", ln);
        }
        return ln;
      }
      return ln;
      
    } catch(Exception ex)
    {
       DrillDownLogger.logExceptionLog(className, "shovelInToOut", "", "", "Exception in shovelInToOut - ", ex);
       DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex);
    }
    finally
    {
      try
      {
        if(byteArrayInputStream != null) byteArrayInputStream.close();
        if(gzipInputStream != null) gzipInputStream.close();
        if(reader != null) reader.close();
      } catch (IOException e)
      {
        DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
      }
    }
    return "";
  }
  
  /**
   * Turns a result set into a Vector whose first element is the "|"-joined column labels, followed
   * by one "|"-joined string per row. SQL NULLs show as "null", and a result set with no columns
   * throws on the substring call.
   */
  private Vector<String> convertRSToCollection(ResultSet rs)
			  throws SQLException
			{
		logger.debug("Method starts");
		Vector<String> rsPlayWithCol = new Vector<String>();

		StringBuilder title = new StringBuilder();

		ResultSetMetaData metaData = rs.getMetaData();

		int totalCol = metaData.getColumnCount();
		int idx = 1;
		for (; idx <= totalCol; idx++)
		{
			title.append(metaData.getColumnLabel(idx) + "|");
		}

		rsPlayWithCol.add(title.toString().substring(0, title.toString().lastIndexOf("|")));

		StringBuilder valueNTitle = null;
		while (rs.next())
		{
			valueNTitle = new StringBuilder();
			for (idx = 1; idx <= totalCol; idx++)
			{
				valueNTitle.append(rs.getString(idx) + "|");
			}
			rsPlayWithCol.add(valueNTitle.toString().substring(0, valueNTitle.toString().lastIndexOf("|")));
		}

		return rsPlayWithCol;
	}
  
  /**
   * Closes statement, result set and connection in that order. The fields are not set to null
   * afterwards. An SQLException from an earlier close skips the later ones and is only logged.
   */
  private void closeDBResources()
  {
      try
    {
      
      logger.debug("Closing DB Connection Resource.");
      if(statement!=null){statement.close();}
      if(rs!=null){rs.close();}
      if(con!=null && (!con.isClosed())){
        con.close();
        logger.debug("DB connection closed:{}", con.isClosed());
      }
    } catch(SQLException ex)
    {
      DrillDownLogger.logExceptionLog(className, "closeDBResources", "", "", "DB Connection Closing Exception - ", ex);
   }
     }

  /**
   * Sets the static connection user for all instances and reads the remaining settings from the
   * "--" argument string. Unlike the other constructor it does not load the epoch diff, which is
   * read the first time findCavEpocTime runs.
   */
  public TransactionFlowQuery(String cmdArgs,int ndeId,String user)
  {
    logger.debug("TransactionFlowQuery Constructor called");
  
    TransactionFlowQuery.userName = user;
    setQueryArgs(cmdArgs,ndeId);
  }
  /**
   * Runs the query path chosen by newSQBFormat and serializes the map to JSON with Gson. On
   * failure that JSON is "{}" or an object with one "Error" key.
   */
  public String getFlowMapData(int ndeId)
  {
    String jsonData;
    long millis1 = System.currentTimeMillis();
    HashMap dataMap =null;
    dataMap = getTrxnFlowMapData(ndeId);
    Gson gson = new GsonBuilder().create();
    jsonData = gson.toJson(dataMap);
    long millis2 = System.currentTimeMillis();
    
    if(enableDebug>0) logger.debug("getFlowMapData ends, endTime =:{},Duration:{}",millis2, (millis2 - millis1));
      
    return jsonData;
  }
  /**
   * Chooses between the two loops: newSQBFormat above zero uses executeQueryNew, which adds
   * segments and error reporting. Any other value uses executeQuery.
   */
  public HashMap getTrxnFlowMapData(int ndeId)
  {
    long millis1 = System.currentTimeMillis();
    
    if(enableDebug>0) logger.debug("getFlowMapData starts, startTime =:{}",millis1);

    HashMap dataMap =null;     
    if(newSQBFormat>0)
      dataMap = executeQueryNew(ndeId);
    
    else
      dataMap = executeQuery(ndeId);
      
    return dataMap;
  }
  /**
   * Splits on "--" and matches each piece by substring in the order written, keeping only its
   * digits. For example, "--testrun=1234 --getchildflowpath=5678" sets testRun from 1234 and
   * childFlowpath to 5678. A minus sign is stripped along with every other non-digit. A piece with
   * no digits throws and stops parsing of all later pieces.
   */
  public void setQueryArgs(String strCmdArgs,int ndeId)
  {
    
    logger.debug("setQueryArgs(String strCmdArgs) called");
    try
    {
      RestResource testRun_Obj = new RestResource();
      
      String str[] = strCmdArgs.split("--");
      
      for (int idx = 0; idx < str.length; ++idx)
      {

        if ((str[idx] == null) || (str[idx].equals("")))
          continue;
          if (str[idx].contains("testrun")){
            testRun = Integer.parseInt(str[idx].replaceAll("[^0-9]", ""));
          // The parsed number is passed through RestResource.testRunNo and replaces the value set
          // just before it.
          testRun = Integer.parseInt(testRun_Obj.testRunNo(str[idx].replaceAll("[^0-9]", "")));
          }else if (str[idx].contains("object"))
          object = Integer.parseInt(str[idx].replaceAll("[^0-9]", ""));
          else if (str[idx].contains("status"))
          status = Integer.parseInt(str[idx].replaceAll("[^0-9]", ""));
          else if (str[idx].contains("getchildflowpath"))
            childFlowpath=Long.parseLong(str[idx].replaceAll("[^0-9]", ""));
          else if (str[idx].contains("enableDDRDebug"))
            enableDebug=Long.parseLong(str[idx].replaceAll("[^0-9]", ""));
          else if (str[idx].contains("enableNewSQB"))
            newSQBFormat=Long.parseLong(str[idx].replaceAll("[^0-9]", ""));
          else if(str[idx].contains("abs_starttime"))
            absStartTime = Long.parseLong(str[idx].replaceAll("[^0-9]", ""));
          else if(str[idx].contains("abs_endtime"))
            absEndTime = Long.parseLong(str[idx].replaceAll("[^0-9]", ""));
          
          
        }
      }
      catch (Exception ex){
        DrillDownLogger.logExceptionLog(className, "setQueryArgs", "", "", "Exception occured - ", ex);
     }
    }
    
  /**
   * Parses the test run start string as local time, converts it to seconds and subtracts the epoch
   * diff. For example, a start of 1600000000000 ms with a diff of 1388534400 gives 211465600. Any
   * failure sets 0.
   */
  private long setTestRunStartTimeRelative()
  {
    logger.debug("setTestRunStartTimeRelative called");
    try
    {
      long epochTestRunStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(testRun), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      findCavEpocTime();
      testRunStartTimeEpochRelative = (epochTestRunStartTime / 1000) - cav_epoch_diff;
      return testRunStartTimeEpochRelative;
    }catch (Exception ex){
      testRunStartTimeEpochRelative = 0;
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex);
    }
    return testRunStartTimeEpochRelative;
  }
  
  /**
   * Goes through checkAndSetCavEpocTime, which uses the cache when it has this test run and reads
   * the file only otherwise.
   */
  public long setCavEpochDiff()
  {
    logger.debug("getCavEpochDiff called");
                 
    long cavEpoch = checkAndSetCavEpocTime();
    
    return cavEpoch;
                                           
     }
  }
