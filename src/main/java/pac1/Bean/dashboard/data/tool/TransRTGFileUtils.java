/*
 * Static helpers that manage a "transposed" subdirectory inside test run partitions, laid out as
 * <workPath>/webapps/logs/TR<n>[/aggr_<h>h]/<partition>/transposed; the aggr_<h>h level is added
 * only in MODE_AGG. A transposed partition counts as valid when its status properties file has
 * Status equal to TRANS_FILE_STATUS_CODE and CreatedVia equal to "Transposed", which is what
 * createTransPartitionStatusFile writes when given that code. The check methods read these files
 * and may delete or relocate directories. The create methods build paths and pass them to
 * ChangeOwnerOfFile and ChangePermissionOfFile, which run the external chown and chmod commands.
 * Errors are logged and turned into false, null or no action rather than thrown.
 */
package pac1.Bean.dashboard.data.tool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

import org.apache.commons.io.FileUtils;

import pac1.Bean.Config;
import pac1.Bean.Log;

public class TransRTGFileUtils
{
  /**
   * Tag passed to every Log call in this class.
   */
  public static String className = "TransRTGFileUtils";
  /**
   * Status value that marks a finished partition; both check methods compare the trimmed Status
   * property against it.
   */
  public static final String TRANS_FILE_STATUS_CODE = "0";
  /**
   * Mode values compared with ==. MODE_AGG inserts an aggr_<hour>h directory between the test run
   * directory and the partition, and MODE_NORMAL uses the test run directory directly.
   */
  public static byte MODE_AGG = 1;
  public static byte MODE_NORMAL = 0;
  /**
   * Mode value that makes checkAndGetStatusOfAggTransPartition call copyFiles on a valid
   * transposed partition. It holds the same value as MODE_AGG, so passing MODE_AGG there triggers
   * the copy as well.
   */
  public static byte REPLACE_AGG_RTG = 1;
  public static final String TRANS_PARTITION_STATUS_FILE_NAME = ".status"; // For Transposed Files
  
  /**
   * Returns false when the status file is missing or invalid, or an exception occurs. An invalid
   * status file also removes the transposed directory.
   */
  public static boolean checkAndGetStatusOfTransPartition(int debugLevel, String testRunPath, String partitionName, String statusFileName)
  {
    try {
      if(debugLevel > 0) {
        Log.debugLogAlways(className, "checkAndGetStatusOfTransPartition", "", "", "Method Called. testRunPath = " + testRunPath + ", partitionName = " + partitionName);
      }
      // For testRunPath /x and partition P, the status file is /x/P/transposed/<statusFileName>.
      String tansPartitionPath = testRunPath + "/" + partitionName + "/" + "transposed";
      String statusFilePath = tansPartitionPath + "/" + statusFileName;
      File file = new File(statusFilePath);
      Properties pros = null;
      // With no status file, the transposed directory is treated as incomplete and false is
      // returned whatever the directory holds.
      if(!file.exists()){
        file = new File(tansPartitionPath);
        if(file.isDirectory() && file.exists()){
          file.delete();
        }
        Log.errorLog(className, "checkAndGetStatusOfTransPartition", "", "", "Status File Not available on following path = " + statusFilePath);
        return false;
        
      } else {
        pros = new Properties();
        FileInputStream stream = new FileInputStream(statusFilePath);
        pros.load(stream);
        stream.close();
        // Success needs every condition: a non-empty file whose Status trims to "0" and whose
        // CreatedVia trims to "Transposed". Otherwise the whole transposed directory is removed
        // recursively. For example, Status=1 with CreatedVia=Transposed fails and is deleted.
        if(pros == null || pros.size() == 0 || !pros.containsKey("Status") || !pros.get("Status").toString().trim().equals(TRANS_FILE_STATUS_CODE) || !pros.get("CreatedVia").toString().trim().equals("Transposed")) {
          file = new File(tansPartitionPath);
          if(file.isDirectory() && file.exists()) {
            FileUtils.deleteDirectory(file);
          }
          Log.errorLog(className, "checkAndGetStatusOfTransPartition", "", "", "Status File is not vaild on path = " + statusFilePath + ", deleting file from this path.");
          return false;
        } else {
          if(debugLevel > 0) {
            Log.debugLogAlways(className, "checkAndGetStatusOfTransPartition", "", "", "Valid Transposed partition found at following path = " + statusFilePath + ", value = " + pros.containsKey(TRANS_FILE_STATUS_CODE));
          }
          return true;
        }
      }
    } catch(Exception e) {
      Log.errorLog(className, "checkAndGetStatusOfTransPartition", "", "", "Exception while Checking status file.testRunPath = " + testRunPath + ", partitionName = " + partitionName);
      Log.stackTraceLog(className, "checkAndGetStatusOfTransPartition", "", "", "Exception - ", e);
      return false;
    }
  }
  
  /**
   * Returns false when the transposed status file is invalid, when the partition-level status
   * shows aggregate data (Status "0" and no CreatedVia), or on any exception. It returns true when
   * a valid transposed status exists or when no usable partition-level status is found.
   */
  public static boolean checkAndGetStatusOfAggTransPartition(int debugLevel, String testRunPath, byte mode, String partitionName, String statusFileName)
  {
    try {
      if(debugLevel > 0) {
        Log.debugLogAlways(className, "checkAndGetStatusOfAggTransPartition", "", "", "Method Called. testRunPath = " + testRunPath + ", partitionName = " + partitionName);
      }
      String tansPartitionPath = testRunPath + "/" + partitionName + "/" + "transposed";
      String statusFilePath = tansPartitionPath + "/" + statusFileName;
      File file = new File(statusFilePath);
      Properties pros = null;
      FileInputStream stream = null;
      if(file.exists()){
        pros = new Properties();
        stream = new FileInputStream(statusFilePath);
        pros.load(stream);
        stream.close();
        if(pros == null || pros.size() == 0 || !pros.containsKey("Status") || !pros.get("Status").toString().trim().equals(TRANS_FILE_STATUS_CODE) || !pros.get("CreatedVia").toString().trim().equals("Transposed")) {
          file = new File(tansPartitionPath);
          if(file.isDirectory() && file.exists()) {
            file.delete();
          }
          Log.errorLog(className, "checkAndGetStatusOfAggTransPartition", "", "", "Status File is not vaild on path = " + statusFilePath + ", deleting file from this path.");
          return false;
        } else {
            // Only for REPLACE_AGG_RTG: the partition directory is replaced by the contents of its
            // transposed subdirectory through copyFiles, and true is still returned afterwards.
            if(mode == REPLACE_AGG_RTG) {
              copyFiles(testRunPath, partitionName);
            }
          return true;
        }
      } else {
        // With no transposed status, the method falls back to the status file placed directly in
        // the partition directory.
        statusFilePath = testRunPath + "/" + partitionName + "/" + statusFileName;
        file = new File(statusFilePath);
        // A missing or empty partition status is logged as an error but returns true, the same
        // result as a valid transposed partition.
        if(!file.exists()){
          Log.errorLog(className, "checkAndGetStatusOfAggTransPartition", "", "", ".status file is not present for partitionName "+ partitionName +" May be Aggreagated data is not there. So cant generate transppsed data");
          return true;
        } else {
          pros = new Properties();
          stream = new FileInputStream(statusFilePath);
          pros.load(stream);
          stream.close();
            if(pros == null || pros.size() == 0) {
              Log.errorLog(className, "checkAndGetStatusOfAggTransPartition", "", "", "Bad status file. May be status file for Aggregate partition data is not write properly.So can't transpose data. statusFilePath = " + statusFilePath);
              return true;
            } else {
              // Aggregate output is recognised by Status "0" with no CreatedVia key, since files
              // from createTransPartitionStatusFile always carry CreatedVia. For example, Status=0
              // alone returns false, while Status=0 with CreatedVia=Transposed returns true.
              if(pros.containsKey("Status") && pros.get("Status").toString().trim().equals(TRANS_FILE_STATUS_CODE) && ( pros.get("CreatedVia") == null )) {
                Log.errorLog(className, "checkAndGetStatusOfAggTransPartition", "", "", "Aggregate RTGs are present , we can transposed it. statusFilePath = " + statusFilePath);
                return false;
              } else {
                return true;
              }
            }   
        }
      }
    } catch(Exception e) {
      Log.errorLog(className, "checkAndGetStatusOfAggTransPartition", "", "", "Exception while Checking status file.testRunPath = " + testRunPath + ", partitionName = " + partitionName);
      Log.stackTraceLog(className, "checkAndGetStatusOfAggTransPartition", "", "", "Exception - ", e);
      return false;
    }
  }
  
  /**
   * Writes Status, CreatedVia=Transposed and Message as a properties file inside
   * <filePath>/<partitionName>/transposed. That directory must already exist, or the stream
   * constructor throws and false is returned. The owner and permission results are not checked, so
   * true means only that the file was written.
   */
  public static boolean createTransPartitionStatusFile(int debugLevel, String filePath, String partitionName, String statusFileName, String statusCode, String message)
  {
    try {
      if(debugLevel > 0) {
        Log.debugLogAlways(className, "createTransPartitionStatusFile", "", "", "Method Called. filePath = " + filePath + ", partitionName = " + partitionName + ", statusCode = " + statusCode + ", message = " + message + ", statusFileName = " + statusFileName);
      }
      
      String statusFilePath = filePath + "/" + partitionName + "/" + "transposed" + "/" + statusFileName;
      
      Properties pro = new Properties();
      pro.put("Status", statusCode);
      pro.put("CreatedVia", "Transposed");
      pro.put("Message", message);
      FileOutputStream stream = new FileOutputStream(statusFilePath);
      pro.store(stream, "Property File of Transposed Partition");
      stream.close();
      ChangeOwnerOfFile(debugLevel, statusFilePath,"appuser", "appuser");
      ChangePermissionOfFile(debugLevel, statusFilePath, "");
      return true;
    } catch(Exception e) {
      Log.errorLog(className, "createTransPartitionStatusFile", "", "", "Exception while creating status file.filePath = " + filePath + ", partitionName = " + partitionName + ", statusCode = " + statusCode + ", message = " + message);
      Log.stackTraceLog(className, "createTransPartitionStatusFile", "", "", "Exception - ", e);
      return false;
    }
  }
  
  /**
   * Runs chown with an "owner.group" argument and waits for it; the argument array goes to exec
   * without a shell. Returns true only on exit code 0, and false when the command cannot be
   * started or the wait is interrupted.
   */
  public static boolean ChangeOwnerOfFile (int debugLevel, String filePath,String owner,String group)
  {
    Runtime rt = Runtime.getRuntime();
    Process chown;
    try {
      if (debugLevel> 1 )
        Log.debugLogAlways(className, "ChangeOwnerOfFile", "", "", "method called. filePath = " + filePath + ", owner = " + owner + ", group = " + group);
      chown = rt.exec(new String[] {"chown", owner + "." + group, filePath});
      int exitCode = chown.waitFor();
      if (exitCode != 0)
        return false;
    } catch (Exception e) {
    Log.stackTraceLog(className, "ChangeOwnerOfFile", "", "", "Exception = ", e);
      return false;
    }
    
    return true;
  }
  
  public static boolean ChangePermissionOfFile (int debugLevel, String filePath, String cmdVal)
  {
    Runtime rt = Runtime.getRuntime();
    Process chmod;
    try {
      if (debugLevel > 1 )
        Log.debugLogAlways(className, "ChangePermissionOfFile", "", "", "method called. filePath = " + filePath + ", cmdVal = " + cmdVal);
      // Mode 775 is used unless cmdVal is non-empty, in which case cmdVal is passed to chmod as
      // given. A null cmdVal throws, which is caught and gives false.
      String permission = "775";
      // A null or empty path returns false without running chmod.
      if (filePath == null || filePath.equals(""))
        return false;
      if (!cmdVal.equals(""))
        permission = cmdVal;
      chmod = rt.exec(new String[] {"chmod", permission, filePath});
      int exitCode = chmod.waitFor();
      if (exitCode != 0) 
        return false;
    } catch (Exception e) {
      Log.stackTraceLog(className, "ChangePermissionOfFile", "", "", "method called", e);
      return false;
    }
    return true;
  }
  
  public static void createTransposedDirIfNotExist(int debugLevel,int testRunNum, String partitionName, byte mode, int hour)
  {
    try {
      if(debugLevel > 0){
        Log.debugLogAlways(className, "createTransposedDirIfNotExist", "", "", "Method Called. testRunNum = " + testRunNum + ", partitionName = " + partitionName + ", mode = " + mode + ", resolutionHour = " + hour);
      }
      
      String testRunDir = Config.getWorkPath() + "/webapps/logs/TR" + testRunNum;
      if(mode == MODE_AGG){
        testRunDir = testRunDir + "/" + "aggr_" + hour + "h";
      }
      
      // Example: testRunNum 5, MODE_AGG, hour 24 and partition P give
      // <workPath>/webapps/logs/TR5/aggr_24h/P/transposed.
      String filePath = testRunDir + '/' + partitionName + '/' + "transposed";
      File dir = new File(filePath);

      // mkdir creates only the last level, and it returns false without throwing when the
      // directory already exists, so repeated calls do no harm. The partition directory must
      // already exist.
      dir.mkdir();
      
      // Owner and permissions are applied whether or not mkdir created the directory, and their
      // results are ignored.
      ChangeOwnerOfFile(debugLevel, filePath,"netstorm", "netstorm");
      ChangePermissionOfFile(debugLevel, filePath, "");
      
      if(debugLevel > 2){
        Log.debugLogAlways(className, "createTransposedDirIfNotExist", "", "", "Transposed Directory has been created : path = " + filePath);
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "createTransposedDirIfNotExist", "", "", "Exception - ", e);
    }
  }
  
  /**
   * Returns the path of rtgMessage.dat inside the transposed directory, laid out as in
   * createTransposedDirIfNotExist, or null if an exception occurs.
   */
  public static String createRTGFileIfNotExist(int debugLevel, int testRunNum, String partitionName, int fileVersion, byte mode, int resolutionHour)
  {
    String fileName = "rtgMessage.dat";
    try {
      if(debugLevel > 0){
        Log.debugLogAlways(className, "createRTGFileIfNotExist", "", "", "Method Called. testRunNum = " + testRunNum + ", partitionName = " + partitionName + ", fileVersion = " + fileVersion + ", resolutionHour = " + resolutionHour);
      }
      
     String testRunDir = Config.getWorkPath() + "/webapps/logs/TR" + testRunNum;
     if(mode == MODE_AGG){
       testRunDir = testRunDir + "/" + "aggr_" + resolutionHour + "h";
     }
     
     String filePath = testRunDir + '/' + partitionName + '/' + "transposed" + '/' + fileName;
     
     // A positive version is appended as a suffix, so version 3 gives rtgMessage.dat.3; version 0
     // or a negative version keeps the plain name.
     if(fileVersion > 0) {
       filePath = filePath + "." + fileVersion;
     }
     
      new File(filePath);
      
      ChangeOwnerOfFile(debugLevel, filePath,"netstorm", "netstorm");
      ChangePermissionOfFile(debugLevel, filePath, "");
      
      if(debugLevel > 2){
        Log.debugLogAlways(className, "createRTGFileIfNotExist", "", "", "RTG file has been created path = " + filePath);
      }
      
      return filePath;
    } catch (Exception e) {
      Log.stackTraceLog(className, "createRTGFileIfNotExist", "", "", "Exception - ", e);
    }
    
    return null;
  }
  
  /**
   * Same path rules as createRTGFileIfNotExist but for testrun.gdf. For example, version 2 in
   * MODE_NORMAL gives .../TR<n>/<partition>/transposed/testrun.gdf.2, and null is returned on an
   * exception.
   */
  public static String createGDFFileIfNotExist(int debugLevel, int testRunNum, String partitionName, int fileVersion, byte mode,int resolutionHour)
  {
    String fileName = "testrun.gdf";
    try {
      if(debugLevel > 0){
        Log.debugLogAlways(className, "createGDFFileIfNotExist", "", "", "Method Called. testRunNum = " + testRunNum + ", partitionName = " + partitionName + ", fileVersion = " + fileVersion + ", mode = " + mode + ", resolutionHour = " + resolutionHour);
      }
      
     String testRunDir = Config.getWorkPath() + "/webapps/logs/TR" + testRunNum;
     if(mode == MODE_AGG){
       testRunDir = testRunDir + "/" + "aggr_" + resolutionHour + "h";
     }
     String filePath = testRunDir + '/' + partitionName + '/' + "transposed" + '/' + fileName;
     if(fileVersion > 0) {
       filePath = filePath + "." + fileVersion;
     }
     
      new File(filePath);
      
      ChangeOwnerOfFile(debugLevel, filePath,"netstorm", "netstorm");
      ChangePermissionOfFile(debugLevel, filePath, "");
      
      if(debugLevel > 2){
        Log.debugLogAlways(className, "createGDFFileIfNotExist", "", "", "GDF file has been created path = " + filePath);
      }
      
      return filePath;
    } catch (Exception e) {
      Log.stackTraceLog(className, "createGDFFileIfNotExist", "", "", "Exception - ", e);
    }
    return null;
  }
  
  /**
   * Calls the three-argument copyFiles with the partition's transposed subdirectory as source, a
   * shared staging directory under webapps/temp, and the partition directory itself as
   * destination. As a result, the partition ends up holding what its transposed subdirectory held.
   */
  public static void copyFiles(String partitionPath, String partitionName)
  {
    try {
      
       String partitionDir = partitionPath + "/" + partitionName;
       copyFiles(partitionDir + "/transposed" , Config.getWorkPath() + "/webapps/temp/transRTG",partitionDir);
      
    } catch(Exception e){
       Log.stackTraceLog(className, "copyFiles", "", "", "Exception - ", e);
    }
  }
  
  /**
   * Copies only when the source exists and the destination does not; an existing destination
   * returns true without copying. A new copy gets the fixed owner and 775 permissions, and those
   * results are not checked.
   */
  public static boolean copyFile(int debugLevel, String sourceFilePath, String destFilePath)
  {
   try {
      File file = new File(sourceFilePath);
      if(!file.exists()){
        Log.errorLog(className, "copyFile", "", "", "File not exist at path sourceFilePath " + sourceFilePath);
        return false;
      }
      file = new File(destFilePath);
      if(file.exists()){
        Log.debugLogAlways(className, "copyFile", "", "", "File is already exist at path " + destFilePath);
        return true;
      }
      Files.copy(Paths.get(sourceFilePath), Paths.get(destFilePath), StandardCopyOption.REPLACE_EXISTING);
      ChangeOwnerOfFile(debugLevel, destFilePath, "netstorm", "netstorm");
      ChangePermissionOfFile(debugLevel, destFilePath, "");
      return true;
   }catch(Exception e) {
      Log.stackTraceLog(className, "copyFile", "", "", "Exception - ", e);
   }
   
   return false;
  }
  
  /**
   * Moves the source into the staging directory, deletes and recreates the destination empty, then
   * moves the staged content into it. The source may lie inside the destination, as in the
   * two-argument copyFiles, so it must be moved out before that directory is deleted. Each move
   * targets a freshly created empty directory, which REPLACE_EXISTING allows to be replaced.
   * Exceptions are printed rather than logged, and nothing is returned.
   */
  public static void copyFiles(String sourceFilePath, String tansPartitionTemp, String tansPartitionPath)
  {
    try {
    File tempPath = new File(tansPartitionTemp);
    // The staging directory is cleared and recreated first, so content left by an earlier call
    // cannot mix in.
    FileUtils.deleteDirectory(tempPath);
    tempPath.mkdirs();
    Files.move(Paths.get(sourceFilePath), Paths.get(tansPartitionTemp),StandardCopyOption.REPLACE_EXISTING);
    FileUtils.deleteDirectory(new File(tansPartitionPath));
    new File(tansPartitionPath).mkdir();
    Files.move(Paths.get(tansPartitionTemp), Paths.get(tansPartitionPath),StandardCopyOption.REPLACE_EXISTING);
    FileUtils.deleteDirectory(tempPath);
    } catch (Exception e) {
      e.printStackTrace();
    } 
  }
  
  /*
   * This API checks existence the Aggregate directory with aggregation type.
   */
 
  public static boolean isAggregatedDirectoryExist(int debugLevel, int testRunNum, int aggregationType)
  {
    try{
      
      if(debugLevel > 1) {
        Log.debugLogAlways(className, "isAggregatedPartitionPresent", "", "", "testRunNum = " + testRunNum + ", resolutionHour = " + aggregationType);
      }
      
      // For aggregationType 24 this checks <workPath>/webapps/logs/TR<n>/aggr_24h. A regular file
      // with that name also returns false.
      String aggrTmpDir = Config.getWorkPath() + "/webapps/logs/TR" + testRunNum + "/" + "aggr_" + aggregationType + "h";
      
      File aggregatedDir = new File(aggrTmpDir);
      if(!aggregatedDir.isDirectory()){
        return false;
      }
      
     return true;
    } catch (Exception e) {
      Log.stackTraceLog(className, "isAggregatedDirectoryExist", "", "", "Exception - ", e);
    }
    
    return false;
  }
  
  /**
   * Does nothing when run.
   */
  public static void main(String[] args)
  {
  }
}
