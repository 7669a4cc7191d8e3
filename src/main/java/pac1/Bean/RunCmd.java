/*
 * Runnable worker that runs a contiguous slice of the command list of a CmdPerfMonitor, number
 * entries starting at start, writing each command's success flag and elapsed milliseconds back
 * into that shared list. Each command runs through "cmd /C" with its standard output collected,
 * and a null result counts as failure. Between commands the worker sleeps for a random 0.5 to 1.5
 * times the monitor's interval, and an interrupt during that sleep stops the remaining commands.
 */
package pac1.Bean;

import java.io.DataInputStream;
import java.util.Vector;

class RunCmd implements Runnable
{
	private String className = "RunCmd";
	/**
	 * Inclusive first index into cmdList; with start 4 and number 3 the worker runs indices 4, 5
	 * and 6.
	 */
	int start = 0;
	int number = 0;
	CmdPerfMonitor cmdPerfMon = null;
	
	public RunCmd(int start,int number,CmdPerfMonitor cmdPerfMon)
	{
		this.start = start;
		this.number = number;
		this.cmdPerfMon = cmdPerfMon;
	}
	public void run()
	{
		String threadName = Thread.currentThread().getName();
		cmdPerfMon.debugLog(className,"run","","","Thread = "+threadName);
		
		cmdPerfMon.debugLog(className,"run","","","start = "+start+", Thread = "+threadName);
		cmdPerfMon.debugLog(className,"run","","","number = "+number+", Thread = "+threadName);
		
		for( int i = start; i < ( (start) + (number) ); i++)
		{
			getResult(i);
			// Math.random is in [0, 1), so an interval of 1000 gives a sleep from 500 up to just
			// under 1500 ms.
			double sleeptime = cmdPerfMon.interval*(Math.random()+.5);
			try
			{
				cmdPerfMon.debugLog(className,"run","","","sleepTime = "+sleeptime);
				Thread.sleep( (long)sleeptime );
			}catch(InterruptedException ex)
			{
				cmdPerfMon.stackTraceLog(className,"run","","","Exception in sleep the thread",ex);
				// Restores the interrupt flag and skips the rest of the slice.
				Thread.currentThread().interrupt();
				return;
			}
		}
	}
	public void getResult(int j)
	{
		String name = Thread.currentThread().getName();
		// j must be a valid index of cmdList; the entry is updated in place and then set back.
		CmdData cmdObj = (CmdData)cmdPerfMon.cmdList.get(j);
		String command = cmdObj.getCmdName(); 
		long timeStart = System.currentTimeMillis();

		cmdPerfMon.debugLog(className,"run","","","command = "+command+", timeStart = "+timeStart+", Thread = "+name);

		cmdPerfMon.debugLog(className,"run","","","command = "+command+", Thread = "+name);
 
		Vector vectResult = getResultByCommand(command,"");
		long timeStop = System.currentTimeMillis();
		cmdPerfMon.debugLog(className,"run","","","command = "+command+", timeStop = "+timeStop+", Thread = "+name);

		// Elapsed milliseconds, including the time spent reading the command's output.
		double timeTaken = timeStop - timeStart;
		cmdPerfMon.debugLog(className,"run","","","command = "+command+", timeTaken = "+timeTaken+", Thread = "+name);
		
		// Result 0 marks failure and 1 marks success; the time is stored in both cases.
		if(vectResult == null)
		{
			cmdObj.setResult(0);
			cmdObj.setTimeTaken(timeTaken);
		}else
		{
			cmdPerfMon.debugLog(className,"run","","","Command executed successfully. cmd = "+command+", Thread = "+name);
			cmdObj.setResult(1);
			cmdObj.setTimeTaken(timeTaken);
		}
		cmdPerfMon.cmdList.set(j,cmdObj);
	}
	
	public Vector getResultByCommand(String command,String args)
	{
		DataInputStream dataInputStream = null;
		String readLine = null;
		Process process = null; 
		int exitCode = 0;
		Vector vectMessage  = null;

		Runtime runtime;
		String OSName = System.getProperty("os.name");
		OSName = OSName.trim().toLowerCase();

		vectMessage = new Vector();
		// e.g. command "dir" with empty args gives "cmd /C dir ".
		String fullCommand = "cmd /C "+command+" "+args;
		try
		{
			runtime = Runtime.getRuntime();
			process = runtime.exec(fullCommand);
			dataInputStream = new DataInputStream(process.getInputStream());

			// Standard output is read to the end before waiting; standard error is not read.
			while((readLine = dataInputStream.readLine()) != null)
			{
				vectMessage.add(readLine);
			}
			
			try 
			{
				// A nonzero exit gives null, which getResult records as failure. An interrupt or
				// other exception also gives null, which getResult records as failure.
				exitCode = process.waitFor();
				if(exitCode == 0)
				{
					exitCode = process.exitValue();
					if(exitCode != 0)
					{
						cmdPerfMon.errorLog(className,"getResultByCommand","","","Process is not excuted successfully. command = "+command);
						return null;
					}
					return vectMessage;
				}else
				{
					cmdPerfMon.errorLog(className,"getResultByCommand","","","Process is not excuted successfully. command = "+command);
					return null;
				}
				
			} catch (InterruptedException e) {
				cmdPerfMon.stackTraceLog(className,"getResultByCommand","","","Exception in excuting the command. command = "+command,e);
				Thread.currentThread().interrupt();
				vectMessage = null;
			}
		}catch(Exception e)
		{
			cmdPerfMon.stackTraceLog(className,"getResultByCommand","","","Exception Message  - " + e.getMessage()+ " Cause = "+ e.getCause(),e);
			vectMessage = null;
		}finally
		{
			// Runs on every path, so the process's three streams are closed after success, failure
			// or exception.
			if(process != null)
			{
				closeQuietly(process.getOutputStream());
				closeQuietly(process.getInputStream());
				closeQuietly(process.getErrorStream());
			}
		}
		// Reached only after an exception, because the success and exit-code checks return from
		// inside the try, so this logs a null result.
		cmdPerfMon.debugLog(className,"getResultByCommand","End","","Exit Value : "+exitCode);
		return vectMessage;
	}

	/**
	 * Ignores close failures so that one failing stream does not stop the others from closing.
	 */
	private void closeQuietly(java.io.Closeable stream)
	{
		try
		{
			if(stream != null)
				stream.close();
		}catch(Exception e)
		{
		}
	}
}
