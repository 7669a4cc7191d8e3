/*
 * Uploads one source file to a destination path on the server at a given IP through an AdminServer
 * client and reports whether the upload succeeded. Each call also creates a per-server .info file
 * under outPutPath, whose name includes the creation timestamp when that is positive.
 */
package pac1.Bean;

import com.dorrerio.cavmon.client.AdminServer;
import com.dorrerio.cavmon.client.AdminServerInterf;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import monitor.common.CmonConfig;

public class ServerFTP implements ServerUtilsInterface{

  private final String className = "ServerFTP";
  private String sourceFile = "";
  private String destinationPath = "";
  private int timeOut = 0;
  private long fileCreationTimeStamp = 0;
  private String outPutPath = "";
  private String commandToExceute = "";

  public ServerFTP(String outPutPath,String sourceFile,String destinationPath,int timeOut,long fileCreationTimeStamp){
    this.outPutPath = outPutPath;
    this.sourceFile = sourceFile;
    this.destinationPath = destinationPath;
    this.timeOut= timeOut;
    this.fileCreationTimeStamp = fileCreationTimeStamp;

  }

  @Override
  public boolean executeCommand(String ipAddress, StringBuffer sbError, Vector<Boolean> retStatus) {
    String methodName = "executeCommand";
    Log.debugLogAlways(className, methodName, "","", "Method Call Start. sourceFile =" + sourceFile + ",destinationPath =" + destinationPath);
    boolean status = false;
    PrintStream out = null;

    try
    {
      long startTime = System.currentTimeMillis();
      new CmonConfig();
      boolean commonLog = false;
      if (ModuleDebugLevel.commonLogs > 0) commonLog = true;
      Log.debugLogAlways(className, "runNsuServeCommand", "","", "commonLog = " + commonLog);
      AdminServerInterf obj = new AdminServer(-1, null, null, ipAddress, null, AdminServer.DEFAULT_BOUND_MODE, null, -1/*instance*/, sbError, commonLog);
      // A timeout of zero or less leaves the client's own timeout in place.
      if (timeOut > 0) obj.setTimeout(timeOut);
      obj.setIgnoreServer(true);

      FileOutputStream fos;
      if(fileCreationTimeStamp > 0){
        fos = new FileOutputStream(outPutPath + "/server" + ipAddress + "" + fileCreationTimeStamp + "" +".info");
      }
      else{
        fos = new FileOutputStream(outPutPath +"/server" + ipAddress + ".info");
      }
      out = new PrintStream(fos);
      status = obj.uploadFile(sourceFile, destinationPath);

      fos.flush();
      fos.close();
      long endTime = System.currentTimeMillis();
      Log.debugLogAlways(className, "runNsuServeCommand", "","", "Method Called end. total time in prosessing =" + (endTime-startTime)  + ", status = " + status + " err = " +sbError.toString());
      // The status is appended only when the upload call returns; on an exception nothing is
      // appended and false is returned.
      if(retStatus != null){
        retStatus.add(status);
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "runNsuServeCommand", "","", "Error in Getting Response Text from ip = " + ipAddress + "---->", ex);
      return false;
    }
    finally {
      // The PrintStream wrapping fos is closed here on every path, including after fos was already
      // closed above.
      if(out != null){
        out.flush();
        out.close();
      }
    }
    

    return status;
  }

  @Override
  public int getTimeOut() {
    return timeOut;
  }

}
