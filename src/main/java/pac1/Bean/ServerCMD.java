/*
 * Runs one command on one server through AdminServer and writes its output to a per-server .info
 * file. It implements ServerUtilsInterface, so ServerUtils can call executeCommand with many ips
 * in parallel on one shared instance; the fields are set by a constructor or setConnectionMode
 * before that and only read during execution.
 */
package pac1.Bean;

import com.dorrerio.cavmon.client.AdminServer;
import com.dorrerio.cavmon.client.AdminServerInterf;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import monitor.common.CmonConfig;

public class ServerCMD implements ServerUtilsInterface{
	
	private final String className = "ServerCMD";
	private String outPutPath = "";
	private String commandToExceute = "";
	private int timeOut = 0;
	private long fileCreationTimeStamp = 0;
	//ndc connection
	private String ndcIp = null;
	/**
	 * -1 with a null ndcIp when built by the four-argument constructor.
	 */
	private int ndcPort = -1;
	private int connMode = AdminServer.DEFAULT_BOUND_MODE;
	
	//constructor initialize all values
	public ServerCMD(String outPutPath, String commandToExceute, int timeOut, long fileCreationTimeStamp)
	{
		this.outPutPath = outPutPath;
		this.commandToExceute = commandToExceute;
		this.timeOut = timeOut;
		this.fileCreationTimeStamp = fileCreationTimeStamp;
	}
	
	public ServerCMD(String outPutPath, String commandToExceute, int timeOut, long fileCreationTimeStamp, String ndcIp, int ndcPort)
	{
		this.outPutPath = outPutPath;
		this.commandToExceute = commandToExceute;
		this.timeOut = timeOut;
		this.fileCreationTimeStamp = fileCreationTimeStamp;
		this.ndcIp = ndcIp;
		this.ndcPort = ndcPort;
	}
	
	/**
	 * Must be called before executeCommand to take effect.
	 */
	public void setConnectionMode(int connMode) {
		this.connMode = connMode;
	}
	
	public boolean executeCommand(String ip, StringBuffer buffer, Vector<Boolean> flagWaitingList) 
	{		
		Log.debugLogAlways(className, "runNsuServeCommand", "", "", "Method Call Start. command =" + commandToExceute +",outputPath =" + outPutPath);
		
		PrintStream myPrintStream = null;
		
		try
		{
			boolean isTrueStatus = false;
			int k = 0;
			
			long before = System.currentTimeMillis();
			
			boolean disableLog = false;
			// disableLog is true when ModuleDebugLevel.commonLogs is above zero.
			CmonConfig cmConfig = new CmonConfig();
			if(ModuleDebugLevel.commonLogs > 0)
				disableLog = true;
			
			Log.debugLogAlways(className, "runNsuServeCommand", "", "", "commonLog = "+ disableLog);
			AdminServerInterf server = new AdminServer(-1,null, null, ip, null, connMode, ndcIp, ndcPort, buffer, disableLog);
			
			// Zero or negative leaves the AdminServer timeout unchanged.
			if(timeOut > 0)
				server.setTimeout(timeOut);
			
			server.setIgnoreServer(true);
			
			// Example: outPutPath "/out", ip "hostA", timestamp 1700 gives
			// "/out/serverhostA1700.info".
			FileOutputStream output = null;
			//timestamp is appended to the output file name when one is given
			if (fileCreationTimeStamp > 0)
				output = new FileOutputStream(outPutPath + "/server" + ip + fileCreationTimeStamp + ".info");
			else
				output = new FileOutputStream(outPutPath + "/server" + ip + ".info");
			
			myPrintStream = new PrintStream(output);
			
			isTrueStatus = server.runCommand(commandToExceute,myPrintStream);
			
			output.flush();
			output.close();
			
			long after = System.currentTimeMillis();
			
			Log.debugLogAlways(className, "runNsuServeCommand", "", "", "Method Called end. total time in prosessing =" + (after-before) + ", status = " + isTrueStatus + " err = " + buffer.toString());
			
			// The status is added only on the success path; an exception returns false without
			// adding to the list.
			if(flagWaitingList != null)
				flagWaitingList.add(isTrueStatus);
			
			return isTrueStatus;
		}
		catch (Exception e) 
		{
			Log.stackTraceLog(className, "runNsuServeCommand", "", "", "Error in Getting Response Text from ip = " + ip + "---->" , e);
			return false;
		}
		finally
		{
			if(myPrintStream != null)
			{
				myPrintStream.flush();
				myPrintStream.close();
			}
			
			myPrintStream = null;
		}	
	}
	
	/**
	 * ServerUtils waits this many milliseconds per command, or its own default when this is not
	 * positive.
	 */
	public int getTimeOut() 
	{
		return timeOut;
	}
}
