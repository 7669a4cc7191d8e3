/*
 * Reads partially aggregated, transposed data for one aggregation partition.
 * initTransposedDirectory must run first: it builds and checks the partial-partition transposed
 * path, and loads its partition properties, which getOldTransposedGraphs and the getters rely on.
 * getTransposedRTGFile opens an RTG message file through the shared reader, keeps its mapped
 * buffer in transBuffer, and derives the packet count and start and end times; closeAllResources
 * releases that reader. Failures are logged and reported as false or null rather than thrown.
 */
package pac1.Bean.dashboard.data.tool;

import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.Map;

import pac1.Bean.BinaryFileReader;
import pac1.Bean.Config;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionDataProperties;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.dashboard.data.tool.utils.AggregationDataUtils;

public class AggregateTransposedDataProcessor 
{
  private static final String className = "AggregateTransposedDataProcessor";
  private byte debug = 0;
  
  private int testRun = -1;
  private String aggrDirPath = null; // Full path of aggregated directory, Eg- .../<TR>/aggr_monthly(or any aggr_month or aggr_quarter)
  private long aggrPartition;
  private String aggrType;
  private PartitionDataProperties partitionProps = null;
  private String aggrPartialPartitionTransDir = null; // Full path of transposed directory partial partition directory of .partial_aggr_temp_dir , Eg- .../.partial_aggr_temp_dir/.../transposed
  /**
   * Final transposed directory of the partition; it is set only after the partial directory has
   * been found.
   */
  private String transAggrDir = null;
 private PartitionInfoUtils partitionInfoUtils = null;
  
 /**
  * One reader is reused by every getTransposedRTGFile call, so the buffer always belongs to the
  * most recently opened file.
  */
 private BinaryFileReader transFileReader = new BinaryFileReader();
 private MappedByteBuffer transBuffer = null;
 
  public AggregateTransposedDataProcessor(byte debug, int testRun, String aggrDirPath, String aggrType, long aggrPartition,PartitionInfoUtils partitionInfoUtils)
  {
    this.debug = debug;
    this.testRun = testRun;
    this.aggrPartition = aggrPartition;
    this.aggrType = aggrType;
    this.aggrDirPath = aggrDirPath;
    this.partitionInfoUtils = partitionInfoUtils;
  }
  
  public boolean initTransposedDirectory()
  {
    try
    {
      // For example, ".../aggr_monthly" and partition 20200801000000 give
      // ".../aggr_monthly/.partial_aggr_temp_dir/20200801000000/transposed".
      aggrPartialPartitionTransDir = aggrDirPath + "/" + ".partial_aggr_temp_dir" + "/" + aggrPartition + "/" + "transposed";
      
      if(!RTGFileUtils.isFileOrFolderExist(aggrPartialPartitionTransDir))
      {
       ADTLogger.errorLog(className, "initTransposedDirectory", "Partial aggregated data folder not exist. aggrPartialPartition = " + aggrPartialPartitionTransDir);
        return false;
      }
      transAggrDir = aggrDirPath + "/" + aggrPartition + "/" + "transposed";
          
      partitionProps = partitionInfoUtils.getPartitionDataPropertiesFromPartitionDir(aggrPartialPartitionTransDir);
      
      // Succeeds only when properties were found and list at least one sequence file; a null or
      // empty list fails the same way as missing properties.
      if(partitionProps == null || (partitionProps.getArrPartitionSequenceFileList() == null || partitionProps.getArrPartitionSequenceFileList().isEmpty()))
      {
        ADTLogger.errorLog(className, "initTransposedDirectory", "Partial aggregated data folder has no RTG/GDF. aggrPartialPartition = " + aggrPartialPartitionTransDir);
        return false;
      }  
      
      return true;
    }
    catch(Exception e)
    {
      ADTLogger.exceptionLog(className, "initTransposedDirectory", "Exception - ", e);
      return false;
    }
  }
  
  /**
   * The file opens with a run of 8-byte doubles equal to 1.0, one per packet; their count N then
   * locates the time block. Returns null, without logging, when the file is empty or its first
   * double is not the marker.
   */
  public TransposeRTGFile getTransposedRTGFile(String rtgMessageFilePath)
  {
    try
    {  
      if(!RTGFileUtils.isFileOrFolderExist(rtgMessageFilePath))
      {
        ADTLogger.errorLog(className, "getTransposedRTGFile", "RTG file not exist on path = " + rtgMessageFilePath);
        return null;
      }
      transFileReader.openFileStream(rtgMessageFilePath);
      transBuffer = transFileReader.getBuffer();
      double pktMarker = 1.0;
      double startPktTime = 0;
      double endPktTime = 0;
     
      int pktOffset = 0;
      int totalPkt = 0;

      // Count the leading packet markers at the start of the file
      while(pktOffset < transBuffer.limit())
      {
        // Markers are read in the buffer's current byte order, before the switch to little-endian
        // below.
        double pkt = transBuffer.getDouble(pktOffset);
        if(pkt != pktMarker)
          break;
        totalPkt++;
        pktOffset += 8;
      }
      
      if(totalPkt <= 0)
      {
        return null;
      }
      
      // The order change stays on transBuffer, so callers of getTransBuffer see little-endian
      // reads.
      transBuffer.order(ByteOrder.LITTLE_ENDIAN);
      // With N = 3, the start time is read at byte 3*5*8 = 120 and the end time at 120 + 2*8 =
      // 136, i.e. the first and last of N consecutive doubles.
      startPktTime = transBuffer.getDouble(totalPkt*5*8);
      endPktTime = transBuffer.getDouble((totalPkt*5*8) + (totalPkt - 1)*8);
      
      TransposeRTGFile rtgMsgFIle = new TransposeRTGFile();
      
      rtgMsgFIle.setTotalPKT(totalPkt);
      // Fractional parts of the times are truncated by the cast to long.
      rtgMsgFIle.setStartPKTTime((long)startPktTime);
      rtgMsgFIle.setEndPKTTime((long)endPktTime);
     
      return rtgMsgFIle;
      
    }
    catch(Exception e)
    {
      ADTLogger.exceptionLog(className, "getTransposedRTGFile", "Exception - ", e);
      return null;
    }
    
  }
  
  /**
   * Depends on initTransposedDirectory having set aggrPartialPartitionTransDir; otherwise the
   * checked path begins with "null/". The existence check uses that directory, but GraphNames is
   * built from the directory that AggregationDataUtils returns for aggrType.
   */
  public Map<GraphUniqueKeyDTO, GraphUniqueKeyDTO> getOldTransposedGraphs()
  {
    try
    {
      
      String gdfFileName = "testrun.gdf";
      String oldGdffilePath = aggrPartialPartitionTransDir + "/" + gdfFileName;
    
      if(!RTGFileUtils.isFileOrFolderExist(oldGdffilePath))
      {
        ADTLogger.errorLog(className, "getOldTransposedGraphs", "GDF file not exist on path = " + oldGdffilePath);
        return null;
      }
    
      String aggrTempPartitionDir = AggregationDataUtils.getAggrDirByAggrType(aggrType) + "/" + ".partial_aggr_temp_dir" + "/" + aggrPartition;
      GraphNames OldGraphNames = new GraphNames(false, testRun, (String[][]) null, null, null, aggrTempPartitionDir+"", "0", false, false);
      return OldGraphNames.getAllGraphsWithIndex();
    }
    catch(Exception e)
    {
      ADTLogger.exceptionLog(className, "getOldTransposedGraphs", "Exception - ", e);
      return null;
    }
    
  }
  
  /**
   * Call after the last getTransposedRTGFile; an exception is logged and swallowed, so the caller
   * gets no failure signal.
   */
  public void closeAllResources()
  {
    try
    {
      transFileReader.resetAndCloseStream();
    }
    catch(Exception e)
    {
      ADTLogger.exceptionLog(className, "closeAllResources", "Exception - ", e);
      return;
    }
  }
  
  //Getters
  public PartitionDataProperties getPartitionProps() {
    return partitionProps;
  }
  
  public String getAggrPartialPartitionTransDir() {
    return aggrPartialPartitionTransDir;
  }
  
  public String getTransAggrDir() {
    return transAggrDir;
  }
  
  /**
   * Null until getTransposedRTGFile has opened a file; afterwards it returns the mapped buffer of
   * the last file opened.
   */
  public MappedByteBuffer getTransBuffer() {
    return transBuffer;
  }
  
  /**
   * Manual entry point: the log-file system properties are set before ModuleDebugLevel.init so
   * that logging setup can resolve them.
   */
  public static void main(String[] args)
  {
    try
    {
      String homePath = Config.getWorkPath();
      System.setProperty("dashboardLogFilePath", homePath + ModuleDebugLevel.DASHBOARD_SERVER_LOGGER_FILE_PATH + ModuleDebugLevel.DASHBOARD_SERVER_LOGGER_FILE_NAME);
      System.setProperty("alertLogFilePath", homePath + ModuleDebugLevel.ALERT_LOGGER_FILE_PATH + ModuleDebugLevel.ALERT_LOGGER_FILE_NAME);
      System.setProperty("aclLogFilePath", homePath + ModuleDebugLevel.ACCESS_CONTROL_LOGGER_FILE_PATH + ModuleDebugLevel.ACCESS_CONTROL_LOGGER_FILE_NAME);
      System.setProperty("productUILogFilePath", homePath + ModuleDebugLevel.PRODUCT_UI_LOGGER_FILE_PATH + ModuleDebugLevel.PRODUCT_UI_LOGGER_FILE_NAME);
      System.setProperty("auditLogFilePath", homePath + ModuleDebugLevel.AUDIT_LOGGER_FILE_PATH + ModuleDebugLevel.AUDIT_LOGGER_FILE_NAME);
      
      System.setProperty("aggregateDataLogFilePath", homePath + "/webapps/netstorm/logs/.aggregateToolLogs/.aggregateDataLogs");
      
      ModuleDebugLevel.init();
      
      String aggrFolderPath = "D:\\Vendor\\home\\appuser\\work\\webapps\\logs\\TR11111\\aggr_monthly\\20200801000000\\transposed";
      
      long partition = 20200801000000L;
      PartitionInfoUtils partitionInfoUtils = new PartitionInfoUtils();
      AggregateTransposedDataProcessor transposedDataMapper = new AggregateTransposedDataProcessor((byte)0, 11111, aggrFolderPath, "monthly" ,partition, partitionInfoUtils);
      // Sets the partial directory directly instead of calling initTransposedDirectory, so no
      // existence or property checks run.
      transposedDataMapper.aggrPartialPartitionTransDir = aggrFolderPath;
      System.out.println("data == ");
      // Prints the TransposeRTGFile, or null when the file is missing or has no leading markers.
      System.out.println(transposedDataMapper.getTransposedRTGFile(aggrFolderPath+"/rtgMessage.dat"));
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
}
