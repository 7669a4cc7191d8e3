package pac1.Bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

//This class is used to run any command on multiple server parallel for example: copy.tar, archive files, run commands on servers etc
public final class ServerUtils
{
	static final String  className = "ServerUtils";
	
	//num of Executor is used to set how many number of commands can be fired parallel
	private static final int numOFExecutor = 20;
	
	//default time out value is used when no time out is sent from caller , so that if any command hanged there then after timeout we can release that thread
	private static final long defaultTimeOut = 100000;
	
	private static ServerUtils instance = null;
	
	protected ServerUtils() { }
	
	//creating single instance of this class
	public static ServerUtils getInstance() 
	{
		if (instance == null) 
		{
			instance = new ServerUtils();
		}
		return instance;
	}
	
	//this method is used to run any command on multiple server
	//we are maintaining total time for all commands accordingly
	public boolean runNsuServerCommand(Vector<String> ip, Vector<StringBuffer> buffer, final ServerUtilsInterface serverUtilsInterfaceObj)
	{
		try
		{
			Log.debugLogAlways(className, "runNsuServeCommand", "", "", "Method Called.");
			final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
			
			lock.writeLock();
			
			long before = System.currentTimeMillis();
			
			ExecutorService executor = null;
			
			// The pool size is the smaller of the ip count and 20. An empty ip vector asks for a
			// pool of 0 threads, which throws, so the method returns false.
			if(ip.size() < numOFExecutor)
				executor = Executors.newFixedThreadPool(ip.size());
			else
				executor = Executors.newFixedThreadPool(numOFExecutor);
			
			//we are maintaining future object for every request
			List<Future<?>> futures = new ArrayList<Future<?>>();
			
			//we are creating vector for monitoring success or failure of every command while execution, otherwise this method will return always true
			final Vector<Boolean> flagList = new Vector<Boolean>();  
			
			for (int i=0; i < ip.size(); i++)
			{
				final String tempControllerData = ip.get(i);
				// buffer must hold at least as many entries as ip. Entry i collects the errors for
				// ip i.
				final StringBuffer tempErr = buffer.get(i);
				
				Future<?> future = executor.submit(new Runnable() 
				{
					@Override
					public void run() 
					{
						serverUtilsInterfaceObj.executeCommand(tempControllerData, tempErr, flagList);
					}
       			});
				
				futures.add(future);
			}
			
			// Futures are awaited one after another, each with the full per-command timeout, so
			// the total wait can reach count × timeout. For example, 3 hosts with the default
			// gives up to 300000 ms. A timed-out future is logged and is not cancelled.
			for (Future<?> future : futures)
			{
				try
				{
					if(serverUtilsInterfaceObj.getTimeOut() > 0)
						future.get(serverUtilsInterfaceObj.getTimeOut(), TimeUnit.MILLISECONDS);
					else
						future.get(defaultTimeOut, TimeUnit.MILLISECONDS);
				}
				catch(Exception e)
				{
					Log.errorLog(className, "getDataForOnGoingProjects", "", "", "waiting for every thread " +e);
					flagList.add(false);
				}
		    }
			
			// shutdown does not interrupt tasks that are still running.
			executor.shutdown();
			
			long after = System.currentTimeMillis();
			
			if(lock.getWriteHoldCount()  > 0) 
		       lock.writeLock().unlock();

			Log.debugLogAlways(className, "runNsuServeCommand", "", "", "Method Called end. total time in prosessing =" + (after-before));
			
			// flagList is a Vector, so the concurrent adds are synchronized. A command that timed
			// out or threw is recorded as false while waiting above, so it makes this return false.
			for(int i = 0; i < flagList.size(); i++)
				if(!flagList.get(i))
					return false;
			
			return true;
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "runNsuServeCommand", "", "", "Error in executing command ---" ,e);
			e.printStackTrace();
			
			return false;
		}
	}
	
	public static void main(String[] args) 
	{
		ServerUtils sUtils = new ServerUtils();
		System.out.println("service start");
		
		Vector<String> ip = new Vector<String>();
		ip.add("10.10.50.4");
		
		String path = "C:\\Users\\exampleuser\\Desktop\\temp";
		String cmd = "tcpdump -i eth0 -G 180 -W 1 -c 64000 -C 10 port 80 -w /tmp/tcpdump_20161026042849_eth0.pcap";
		Vector<StringBuffer> buff = new Vector<StringBuffer>();
		buff.add(new StringBuffer());
		
		StringBuffer tempSb = new StringBuffer();
		long before = System.currentTimeMillis();
		
		long after = System.currentTimeMillis();
		
		System.out.println("total time in process ==" + (after-before));
		System.out.println("error" + tempSb);
	}
}
