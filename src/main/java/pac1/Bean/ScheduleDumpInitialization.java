package pac1.Bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * This class has methods:
 * contextInitialized(ServletContextEvent event): called when application servers start, it initialize this class object and call scheduleThreadDumpsFromFile() from run method
 * scheduleThreadDumpsFromFile(): This method is used to get list of @ScheduleThreadDumpDTO which is scheduled through ScheduleThreadDump UI. In this getTestRun() method is called for getting testrun and call getLatestTestRunNumber() for testrun
 * schedulingThreadDump(ScheduleThreadDumpDTO dto, ScheduledExecutorService service, ScheduleThreadDumpLog log, Long l): This is used to schedule Runnable task which is ScheduleThreadDumpExecutor
 */
public class ScheduleDumpInitialization implements ServletContextListener {

  private ScheduleThreadDumpLog scheduledTDLog;

  public ScheduleDumpInitialization() 
  {  }

  public void contextDestroyed (ServletContextEvent event) 
  {    }

  public void contextInitialized (ServletContextEvent event) 
  {
    System.out.println("........... ScheduleDumpInitialization object Initialized and Start Thread for Getting Machine Config...............");
    // Created before the thread starts because scheduleThreadDumpsFromFile reads and updates
    // schedules through it.
    scheduledTDLog = new ScheduleThreadDumpLog();
    // Scheduling runs on its own thread, so startup does not wait for the external command and the
    // schedule file read.
    new Thread(new       Runnable(){
                                   @Override
                                   public void run()
                                   {
                                     scheduleThreadDumpsFromFile();
                                   }
                                  }).start();
  }
  /**
   * This method is used to get list of @ScheduleThreadDumpDTO which is scheduled through ScheduleThreadDump UI. 
   * For getting ScheduleThreadDumpDTO it calls readScheduleThreadDumpList method from log ScheduleThreadDumpLog for the test run.
   * Then it iterates ScheduleThreadDumpDTO and if present time is less than scheduled start time then it calls schedulingThreadDump() method for scheduling take Thread Dump,
   * else if the schedule is still 'InProgress' it marks it as 'Failed : Not able to take Thread Dump at Scheduled Time' using updateScheduledThreadDump() method. 
   */
  private void scheduleThreadDumpsFromFile() {
    String testRun = null;
    testRun = getTestRun();
    // Without a test run nothing is scheduled.
    if (testRun == null) {
      Log.debugLog("ScheduleDumpInitialization", "No test run for Scheduling", "", "", testRun);
      return;
    }

    ArrayList<ScheduleThreadDumpDTO> scheduledTDList = scheduledTDLog.readScheduleThreadDumpList( testRun, null, null, null, null);
    if (scheduledTDList.size() == 0) {
      Log.debugLog("ScheduleDumpInitialization", "Scheduled file is not present", "", "", scheduledTDList.size() + "");
      return;
    }

    long currentTime = System.currentTimeMillis();
    ScheduledExecutorService scheduledExecutorService = null;
    ScheduledFuture<?> scheduledFuture = null;
    Long startSchedule = 0L, endSchedule =0L;
    Long prevStartSch = 0L, prevEndSch = 0L;
    Long diff = 0L;
    ArrayList<ScheduledFuture<?>> scheduledFutureList = new ArrayList<ScheduledFuture<?>>();

    for (int i = 0; i < scheduledTDList.size(); i++) {
      ScheduleThreadDumpDTO dto = scheduledTDList.get(i);
      // The run count starts from the entry's stored index.
      dto.setCount(dto.getIndex());
      dto.setTestRun(testRun);
      
      // Only schedules starting in the future are scheduled. Past entries still "InProgress" are
      // marked failed and written back.
      if( dto.getScheduleStartTime() > currentTime) {
        // Each future schedule gets its own single-thread executor, so its dumps and its cancel
        // task run one at a time.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        //create scheduler
        try {
          diff = 0L;
          diff = dto.getScheduleEndTime() - dto.getScheduleStartTime();
          // Both delays are measured from now, not from the time taken before the loop. For
          // example, a start 60000 ms ahead and an end 300000 ms ahead give a first dump after 60
          // s and a cancel task after 300 s.
          Long delay = dto.getScheduleStartTime() - System.currentTimeMillis();
          Long cancelDelay = dto.getScheduleEndTime() - System.currentTimeMillis();
          scheduledFuture = schedulingThreadDump(dto, scheduledExecutorService, scheduledTDLog, delay);
          if(prevStartSch != dto.getScheduleStartTime() || prevEndSch != dto.getScheduleEndTime()) {
            scheduledFutureList = new ArrayList<ScheduledFuture<?>>(); 
          }
          // The cancel task receives this shared list, so it is handed every future collected in
          // it.
          scheduledFutureList.add(scheduledFuture);
          scheduledExecutorService.schedule(new ScheduleTDCancel(scheduledFutureList, scheduledExecutorService), cancelDelay, TimeUnit.MILLISECONDS);
          prevStartSch = dto.getScheduleStartTime();
          prevEndSch = dto.getScheduleEndTime();
        } catch (ExecutionException e) {
          System.out.println("Execution Exception--------------" + e);
        }
      } else if(dto.getCompletionStatus().equals("InProgress")) {
        dto.setCompletionStatus("Failed : Not able to take Thread Dump at Scheduled Time");
        scheduledTDLog.updateScheduledThreadDump(dto, testRun);
      }
    }
  }
  
  private ScheduledFuture<?> schedulingThreadDump(ScheduleThreadDumpDTO dto, ScheduledExecutorService scheduledExecutorService, ScheduleThreadDumpLog ScheduledTDLog, Long delay) throws ExecutionException {
      // The first dump runs after the delay, then every interval milliseconds. A non-positive
      // interval makes scheduleAtFixedRate throw IllegalArgumentException.
      return scheduledExecutorService.scheduleAtFixedRate(new ScheduleThreadDumpExecutor(dto, new TakeThreadDumpProcessor(), ScheduledTDLog), delay, dto.getInterval(), TimeUnit.MILLISECONDS);
  }

  /**
   * This method is used to get Test Run number. If set in the config file it get value from that otherwise it calls getLatestTestRunNumber()
   * @return Test Run
   */
  private String getTestRun() {
    String testRun = Config.getValue("nde.testRunNum");
    // A missing or empty config value falls back to the latest run in the command output.
    if (testRun == null || testRun.equals("")) {
      testRun = getLatestTestRunNumber();
    }
    return testRun;
  }
  
  /**
   * This method used to get Latest Test Run Number. For getting it get list of test run log using nsu_show_test_logs script and splits each line of the result.
   * First line is desc and parse it and store it into HashMap, then it compares the start time of each test run and
   * marks the test run with the latest start time as latest test run.
   * @return Latest Test Run Number
   */
  private String getLatestTestRunNumber() {
    Vector vectorResult = new Vector();
    CmdExec cmdExec = new CmdExec();
    String queryRun = "nsu_show_test_logs";
    cmdExec.getResultByCommand(vectorResult, queryRun, " -l -r".toString(), 0, "Acmesoft", null);
    // The first output line is the header. Columns are mapped by name, so their order in the
    // output does not matter.
    String[] desc = vectorResult.get(0).toString().split("\\|");
    HashMap<String, Integer> descMap = new HashMap<String, Integer>();
    for (int i = 0; i < desc.length; i ++) {
      descMap.put(desc[i], i);          
    }
        
    //Start Time|Run Time|Test Run|Scenario|Group | Status | Logs | NVM | Generator | Script | Test Name | Comments
    //08/06/14 09:33:55|00d00h00m00s|7|demo_scenario_small|DemoSite |COMPLETED_SUCCESS_RUN
    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
    Date latestRunDate = null;
    String latestTestRun = null;
        
    // Starts at 1 to skip the header line.
    for (int line = 1; line < vectorResult.size(); line++) {
      String[] fields = vectorResult.get(line).toString().split("\\|");
      String startTime = fields[descMap.get("Start Time")];
      String runTime = fields[descMap.get("Run Time")];
      String testRun = fields[descMap.get("Test Run")];

      Date currRunDate = null;
      try {
        currRunDate = sdf.parse(startTime);
        // The baseline is set once, on the first parsed row, so any parsed start time can replace
        // it. Rows that fail to parse are skipped.
        if (null == latestRunDate) {
          latestRunDate = sdf.parse("01/01/00 00:00:00");//Set to 01/01/00 00:00:00 if null 
        }
      } catch (ParseException e) {
        e.printStackTrace();
      } catch (Exception ex) {
        ex.printStackTrace();
      }

      // Only a strictly later start replaces the current choice, so on equal times the
      // earlier-listed run wins.
      if (currRunDate != null && latestRunDate.compareTo(currRunDate) < 0) {//compare
        latestRunDate = currRunDate;
        latestTestRun = testRun;
      }
    }
    // Null when no row parsed.
    return latestTestRun;
  }
}
