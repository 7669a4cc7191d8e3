/*
 * Reads one command per line from a file, splits the list into contiguous ranges handed to RunCmd
 * workers on separate threads, waits for them, then prints each command's recorded time and status
 * with min, max and average. main sets the order: parseOption fills the public option fields,
 * readFile fills cmdList, initThreadArray builds threadArr, startThread starts it, a one-second
 * polling loop waits for the thread group to drain or the -t limit to pass, and then stopThread
 * and printResult run. configProp holds the debugFlag setting read by debugLog. cmdList is shared
 * with every RunCmd, each of which receives this instance.
 */
package pac1.Bean;

import gnu.getopt.Getopt;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Properties;

public class CmdPerfMonitor
{
  /**
   * Used as the program name in the usage text and as the class argument to the log calls.
   */
  private String className = "CmdPerfMonitor";
  
  /**
   * threadNo, interval and fileName come from the mandatory -n, -i and -f options; timeOut comes
   * from -t and keeps -1, meaning no limit, when -t is absent.
   */
  public int threadNo = 0;
  public long interval = 0;
  public String fileName = "";
  public long timeOut = -1;

  /**
   * The constructor seeds debugFlag as off, so debugLog can compare it without a null check until
   * -D switches it on.
   */
  public Properties configProp = null;

  /**
   * Holds CmdData objects in file order; each thread's share is a range of indexes into this list.
   */
  public ArrayList cmdList = new ArrayList();
  
  /**
   * Filled by initThreadArray in the same order as the RunCmd array; startThread and stopThread
   * need that call to have run first.
   */
  public Thread threadArr[] = null;
  
  public CmdPerfMonitor()
  {
    configProp = new Properties();
    addConfigParam("debugFlag", "off");
  }
  
  /**
   * Thread 1 gets the quotient plus the remainder and every other thread gets the quotient, so the
   * ranges are contiguous and cover all commands: with 10 commands and 3 threads, thread 1 gets
   * indexes 0-3, thread 2 gets 4-6 and thread 3 gets 7-9. The caller must pass an array no longer
   * than cmdList, as main ensures; a zero-length array only allocates an empty threadArr.
   */
  public void initThreadArray(RunCmd [] runCmdArr)
  {
    threadArr = new Thread[runCmdArr.length];
    if(runCmdArr.length == 0)
      return;
    int totalCmd = cmdList.size();
    int threadCmdNo = totalCmd/runCmdArr.length + totalCmd%runCmdArr.length;
    
    // This equals (threads - 1) times the quotient, so it divides evenly among the remaining
    // threads and the loop below fills exactly slots 1 to the last. The quotient is at least 1
    // because there are no more threads than commands, which keeps the loop step positive.
    int commonCmdNo = totalCmd - threadCmdNo;
    
    String threadPrefixName = "Thread-";
   
    runCmdArr[0] = new RunCmd(0, threadCmdNo, this); // 0 is used to indiacte that assign first cmd to thread
    // The same name is given to the matching Thread below, so the table in printResult shows which
    // worker had each command.
    setThreadNameToCmd(0, threadCmdNo, threadPrefixName + 1);
    
    if((runCmdArr.length) > 1)
    {
      int noOftimes = (runCmdArr.length) - 1; //  As we have already fillup runCmdArr[0]
      int commonThreadCmdNo = commonCmdNo/noOftimes;
      
      int i = 1;
      // Allocating threads among rest of the elements
      for(int start = threadCmdNo; start < totalCmd; start += commonThreadCmdNo)
      {
        runCmdArr[i] = new RunCmd(start, commonThreadCmdNo, this);
        setThreadNameToCmd(start, commonThreadCmdNo, threadPrefixName + (i+1));
        i++;
      }
    }
    
    // The threads are created only after every RunCmd exists, and they are not started here.
    for(int i = 0; i < runCmdArr.length; i++)
    {
      threadArr[i] = new Thread(runCmdArr[i], threadPrefixName + (i+1));
    } 
    
  }
  
  public void addConfigParam(String name, String val) 
  {
    configProp.setProperty(name, val);
  }
  
  private void usage(String errMsg) 
  {
    System.out.println("Error: " + errMsg);
    System.out.println("Error: Usage - " + className + " <-n Number of threads>\n<-i Interval in milli-seconds> <-f File name with path> [-D - To enable debug log] [-t Time-out in milli-seconds]");
    System.out.flush();
    System.exit(-1);
  }
  
  /**
   * -n, -t, -i and -f each take a value, as the colons in the option string require; -D takes none
   * and turns debugFlag on. Missing mandatory options are reported in the order -f, -i, -n, and
   * every usage call exits the JVM with status -1. A non-numeric value for -n, -t or -i throws
   * NumberFormatException, which main turns into a usage error.
   */
  public void parseOption(String[] args) 
  {
    int opt;
    boolean nFlag = false;
    boolean nfFlag = false;
    boolean iFlag = false;
    boolean tFlag = false;
    
    Getopt g = new Getopt("CmdPerfMonitor", args, "t:n:i:f:D"); // all option getting value except -Debug

    String optarg = null;
    
    while ((opt = g.getopt()) != -1)
    {
      switch (opt) 
      {
        case 'n':
          optarg = getAndCheckOptArg(nFlag, opt, g);
          nFlag = true;
          threadNo = Integer.parseInt(optarg);
          break;
          
       case 't':
          optarg = getAndCheckOptArg(tFlag, opt, g);
          tFlag = true;
          timeOut = Long.parseLong(optarg);
         break;
          
        case 'i':
          optarg = getAndCheckOptArg(iFlag, opt, g);
          iFlag = true;
          interval = Long.parseLong(optarg);
          break;
          
        case 'f':
          optarg = getAndCheckOptArg(nfFlag, opt, g);
          nfFlag = true;
          fileName = optarg;
          break;
          
        case 'D':
          addConfigParam("debugFlag", "on");
          break;
          
        case '?':
          usage("Invalid option");
          break; // getopt() already printed an error
         
        default:
          break;
      }
    }
    if(!nfFlag)
    {
      usage("Mandatory option [-f] is missing");
    }
    if(!iFlag)
    {
      usage("Mandatory option [-i] is missing");
    }
    if(!nFlag)
    {
      usage("Mandatory option [-n] is missing");
    }
    
    // A zero or negative thread count is rejected here.
    if(threadNo <= 0)
    {
      usage("Number of thread must be one OR more");
    }
  }
  
  /**
   * flag records whether the option was already seen, so a repeat such as -n 2 -n 3 ends in usage.
   * A value starting with a dash is refused, which also excludes negative numbers such as -t -1.
   */
  private String getAndCheckOptArg(boolean flag, int opt, Getopt g)
  {
    if(flag)
    {  
      usage("Duplicate " + (char) opt + " option.");
    }  
    
    String optArg = g.getOptarg();
    
    if(optArg == null || (optArg.startsWith("-")))
    {
      usage("Invalid option argument - " + optArg + ", for option " + (char) opt);
    }
    
    return optArg;
  }
  
  public String getValue(String name)
  {
    return configProp.getProperty(name);
  }
  
  /**
   * Prints only when -D turned debugFlag on; the class, method, controller and study arguments are
   * ignored, since debugLogAlways prints only the message.
   */
  public void debugLog (String className, String methodName,
                String controllerName, String studyName, String logMessage) 
  { 
    if (!getValue("debugFlag").equals("on")) // if debugFlag not on then return
    {
      return;
    }
    debugLogAlways(className, methodName, controllerName, studyName, logMessage);
  }
  
  public void debugLogAlways (String className, String methodName,
                              String controllerName, String studyName, String logMessage) 
  { 
    System.out.println(logMessage);
  }
  
  public void errorLog (String className, String methodName, String controllerName, String studyName, String logMessage)
  {
    System.out.println("Error - " + logMessage);
  }
  
  /**
   * If e is null, printStackTrace throws a NullPointerException, which is caught so that the
   * message and that exception's trace are printed instead.
   */
  public void stackTraceLog(String className, String methodName, String controllerName, String studyName, String logMessage, Exception e)
  {
    try
    { 
      System.out.println(logMessage + "Following is the stack Trace - ");
      
      e.printStackTrace();
      
    } 
    catch(Exception e1) 
    {
      System.out.println(logMessage);
      e1.printStackTrace();
    } 
  }
  
  
  /**
   * Every line, blank ones included, becomes a trimmed CmdData appended to cmdList in file order.
   * If opening fails, cmdList stays unchanged; if reading fails part way, the lines already read
   * stay in the list.
   */
  private void readFile(String fmName)
  {
    FileInputStream fstream = null;
    try
    {
      fstream = new FileInputStream(fmName);
    }
    catch(Exception e)
    {
      stackTraceLog( className, "readFile", "", "", "Exception in creating FileInputStream for the file = " + fmName, e);
      closeStream(fstream);
      return;
    }
    
    //Get the object of DataInputStream
    try
    {
      DataInputStream in = new DataInputStream (fstream);
      String strLine = "";
      
      while((strLine = in.readLine()) != null) 
      {
        CmdData cmdObj = new CmdData(strLine.trim());
        cmdList.add(cmdObj);
      }
    }
    catch(Exception e)
    {
      stackTraceLog(className, "readFile", "", "", "Exception in reading the file to get the command name", e);
    }
    closeStream(fstream);
    
  }
  
  public void closeStream(FileInputStream fstream)
  {
    try
    {
      fstream.close();
    }
    catch(Exception e)
    {
      stackTraceLog(className, "closeStream", "", "", "Exception in closeing the stream", e);
    }
  }
  
  public void startThread()
  {
    for(int i = 0; i < threadArr.length; i++)
    {
      threadArr[i].start();
    }
    
  }
  
  /**
   * Only threads still running are interrupted, and then every slot is cleared; interrupt does not
   * wait for a worker to end.
   */
  public void stopThread()
  {
    for(int i = 0; i < threadArr.length; i++)
    {
      if(threadArr[i].isAlive())
        threadArr[i].interrupt();
      
      threadArr[i] = null;
    }
    
  }
  
  /**
   * Every command is listed, but only those with a non-negative time feed the statistics; result 1
   * prints Success and any other value prints Fail. The first counted time seeds both min and max.
   * Example: times 5, -1 and 3 print three rows and give min 3, max 5 and average 4 over 2
   * commands.
   */
  public void printResult()
  {
    String cmdName = "", status = "", threadName = "";
    int result = 0, validCmdNo = 0;
    double timeTaken = 0.0, maxTimeTaken = 0.0, minTimeTaken = 0.0, totalTime = 0.0, avgTime = 0;
    
    System.out.println("\n\nThread Name" + "\t\t\tCommand Name" + "\t\t\tTime Taken(Milli-Seconds)"  + "\t\tStatus");
    
    System.out.print("---------------------------------------------");
    System.out.println("-----------------------------------------------------------------------");
    for(int i=0; i < cmdList.size(); i++)
    {
      CmdData cmdObj = (CmdData) cmdList.get(i);
      cmdName = cmdObj.getCmdName();
      threadName = cmdObj.getThreadName();
      timeTaken = cmdObj.getTimeTaken();
      result = cmdObj.getResult();
      
      status = "";
      
      if(result == 1)
         status = "Success";
      else
         status = "Fail";
      
      System.out.println(threadName + "\t\t\t" + cmdName + "\t\t\t\t\t" + timeTaken + "\t\t\t\t" + status);
      
      if(timeTaken < 0)
        continue;
      
      if(validCmdNo == 0)
        minTimeTaken = maxTimeTaken = timeTaken;
      
      if(timeTaken < minTimeTaken)
        minTimeTaken = timeTaken;
      
      if(timeTaken > maxTimeTaken)
        maxTimeTaken = timeTaken;
      
      totalTime += timeTaken;
      validCmdNo++;
    }
    
    // With no counted commands this is 0.0/0, so the average prints as NaN and min and max stay
    // 0.0.
    avgTime = totalTime/validCmdNo;
    
    System.out.print("---------------------------------------------");
    System.out.println("-----------------------------------------------------------------------");
    String str = "MIN Value = " + minTimeTaken + "\n" +  
                 "MAX Value = " + maxTimeTaken + "\n" + 
                 "Average = " + avgTime + "\n" +
                 "Total no of commands = " + validCmdNo + "\n\n";
    System.out.print(str);
    
    System.out.flush();
  }
  
  /**
   * Tags indexes start to start+inCmdNo-1; the set call stores back the same object that was just
   * changed.
   */
  public void setThreadNameToCmd(int start, int inCmdNo, String threadName)
  {
    for(int i = start; i < (start + inCmdNo); i++)
    {
      CmdData cmdObj = (CmdData)cmdList.get(i);
      cmdObj.setThreadName(threadName);
      cmdList.set(i, cmdObj);
    }
    
  }
  
  public static void main(String [] args)
  {
    CmdPerfMonitor cpmObj = new CmdPerfMonitor();
    
    try
    {
      cpmObj.parseOption(args);
    }
    catch(Exception e)
    {
      cpmObj.usage("Invalid format of argument");
    }
    
    cpmObj.readFile(cpmObj.fileName);
    
    int totalCmd = cpmObj.cmdList.size();
    int totalThreadNo = cpmObj.threadNo;
    
    // Capping the thread count at the command count keeps each thread's share at one command or
    // more; an empty file gives zero threads.
    if(totalCmd < totalThreadNo)
    {
      System.out.print("Warning - given number of threads(" + cpmObj.threadNo + ") is more than number of commands"); 
      System.out.println("(" + totalCmd + ") in file(" + cpmObj.fileName + ").\nCreating only " + totalCmd + " threads.");
      totalThreadNo = totalCmd;
    }
    
    RunCmd [] runCmdArr = new RunCmd[totalThreadNo];
    
    cpmObj.initThreadArray(runCmdArr);
    
    cpmObj.startThread();
    
    ThreadGroup thGroup = Thread.currentThread().getThreadGroup();
    int countThread = 0;
    long startTime = 0;
   
    boolean toutFlag = false;
    while(true)
    {
      countThread = thGroup.activeCount();
      // activeCount includes the main thread, so a count of 1 or less means the workers in this
      // group have ended.
      if(countThread <= 1)
      {
        break;
      }
      cpmObj.debugLog("", "main", "", "", "activeCount = " + countThread);
      try
      {
        Thread.sleep(1000);
      }
      catch(InterruptedException e)
      {
        cpmObj.errorLog("", "main", "", "", "Exception in calling sleep");
      }
      
      // Elapsed time is counted in whole one-second sleeps, so the limit is checked in one-second
      // steps: -t 2500 stops after the third sleep, at 3000, and -t 0 stops after the first.
      startTime = startTime + 1000;
      
      if((startTime >= cpmObj.timeOut) && (cpmObj.timeOut != -1))
      {
        toutFlag = true;
        break;
      }
      
    }
    
    // The timeout message appears only in debug mode.
    if(toutFlag)
    {
      cpmObj.debugLog("", "main", "", "", "\n\nTime-Out in execution");
    }
    
    cpmObj.stopThread();
    
    cpmObj.printResult();
    
    // exit ends the JVM even if an interrupted worker has not yet returned.
    System.exit(0);
  }
  
}
