/*
 * Drives the /webddr endpoints through DumpJobs.get against the JVM that DumpJobs runs, reading
 * each answer as a string. Answers are either data, such as a path or JSON, or a status-prefixed
 * message such as "200:…" or "404:…". The GC log tests cover downloading, listing, removing and
 * analyzing gc.log files, and check that paths outside the test runs' logs are refused. The memory
 * leak tests call the analyzer twice to get a class histogram and then its growth. The schedule
 * tests feed ScheduleDumpManager proxied servlet objects and poll the listing and thread dump
 * endpoints, so they depend on real sleeps and the scheduler keeping time.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

/**
 * The /webddr GC log, memory leak and scheduled thread dump jobs against the JVM of DumpJobs (test runs 8101-8199).
 */
public class WebDDRHandlerDumpJobsTest {
  /**
   * The endpoints take this as "PID:Target"; the part after the colon is the instance name that
   * the thread dump listing reports back.
   */
  static final String PID = DumpJobs.PID;

  /** The GC log that the JVM writes, fetched from its agent (location) into the test run: its directory. */
  static String downloadGcLog(int tr) throws Exception {
    String file = DumpJobs.get("/webddr/downloadGCFile?testRun=" + tr + "&tierName=T&serverName=S&startTime=-&endTime=-&timestamp="
        + "&fileName=gc.log&filePath=-&userName=u&location=" + DumpJobs.DIR);
    // The assertion message is the response itself, so a failed download shows the endpoint's
    // error text instead of a path.
    assertTrue(file, file.endsWith("/gc.log") && new File(file).length() > 0);
    return new File(file).getParent();
  }

  @Test
  public void gcLogDownloadListAndRemoval() throws Exception {
    String dir = downloadGcLog(8101);
    String list = DumpJobs.get("/webddr/getGcDumpList?testRun=8101&tierName=T&server=S");
    assertTrue(list, list.contains("\"fileName\":\"gc.log\"") && list.contains("\"filePath\":\"" + dir + "\""));
    // Removal must both answer with the 200 message and delete the file from disk.
    assertEquals("200:Successfully updated", DumpJobs.get("/webddr/removeGcLogFile?testRun=8101&filePath=" + dir + "/gc.log&index=1&userName=u"));
    assertFalse(new File(dir, "gc.log").exists());
    // A run that never downloaded a log gets an explanatory message instead of an empty list.
    assertTrue(DumpJobs.get("/webddr/getGcDumpList?testRun=8199&tierName=T&server=S").contains("GC file is not Downloaded yet"));
  }

  /** A GC log already downloaded into the test run is served from there; one outside the test runs' logs is not found. */
  @Test
  public void downloadGCFileServesOnlyTheTestRunsLogs() throws Exception {
    String dir = downloadGcLog(8106);
    // location is "-", so no agent location is given and only filePath decides which file is
    // served.
    String query = "/webddr/downloadGCFile?testRun=8106&tierName=T&serverName=S&startTime=-&endTime=-&timestamp=&fileName=gc.log&userName=u&location=-&filePath=";
    // Pointing filePath at the run's own gc directory returns the copy that is already there.
    assertEquals(dir + "/gc.log", DumpJobs.get(query + dir));
    File outside = new File(DumpJobs.DIR, "out8106");
    outside.mkdirs();
    Files.write(new File(outside, "gc.log").toPath(), Arrays.asList("outside"));
    // The same file name under DumpJobs.DIR, outside the test runs' logs, gets a 404 answer.
    assertTrue(DumpJobs.get(query + outside).startsWith("404:"));
  }

  /** The code's cause table knows the GC names of JDK 8 logs (this JVM writes JDK 17 ones): a small JDK 8 log. */
  @Test
  public void analyzeGcFileSummarizesTheLog() throws Exception {
    // The log is written under logs/TR8102/gc in the work path, which is where test run GC logs
    // are accepted.
    File dir = new File(Config.getWorkPath() + "/logs/TR8102/gc");
    dir.mkdirs();
    Files.write(new File(dir, "gc.log").toPath(), Arrays.asList(
        "CommandLine flags: -XX:MaxHeapSize=268435456 -XX:+PrintGCDetails -XX:+PrintGCTimeStamps -XX:+UseParallelGC",
        "1.000: [GC (Allocation Failure) [PSYoungGen: 65536K->8192K(76288K)] 65536K->8200K(251392K), 0.0100000 secs] [Times: user=0.02 sys=0.00, real=0.01 secs]",
        "3.000: [GC (Allocation Failure) [PSYoungGen: 73728K->9000K(76288K)] 73736K->17000K(251392K), 0.0200000 secs] [Times: user=0.03 sys=0.00, real=0.02 secs]",
        "6.000: [Full GC (Ergonomics) [PSYoungGen: 9000K->0K(76288K)] [ParOldGen: 8000K->12000K(175104K)] 17000K->12000K(251392K), [Metaspace: 3000K->3000K(1056768K)], 0.0500000 secs] [Times: user=0.10 sys=0.00, real=0.05 secs]"));
    String analysis = DumpJobs.get("/webddr/analyzeGcFile?fileName=gc.log&filePath=" + dir);
    // Worked numbers: the two Young GC pauses of 0.01 and 0.02 s give count 2 and average 0.015,
    // and the Full GC pause of 0.05 s is the maximum.
    assertTrue(analysis, analysis.contains("{\"gcCause\":\"Young GC\",\"count\":\"2\",\"avgTime\":\"0.015\"") && analysis.contains("\"Max Pause Time\":0.05"));
    assertTrue(analysis, analysis.contains("-XX:+UseParallelGC"));
    // A missing file is reported as a 200-prefixed error message, not as an HTTP failure.
    assertEquals("200:Error: /no/gc.log doesn't exist", DumpJobs.get("/webddr/analyzeGcFile?fileName=gc.log&filePath=/no"));
    File outside = new File(DumpJobs.DIR, "gc8102");
    FileUtils.copyDirectory(dir, outside);
    // The same valid log copied outside the logs tree is reported as missing, so analysis is
    // confined to test run logs.
    assertEquals("200:Error: " + outside + "/gc.log doesn't exist", DumpJobs.get("/webddr/analyzeGcFile?fileName=gc.log&filePath=" + outside));
  }

  /** Pauses of 0.05 ms (5.0E-5 in the CSV) and 80 ms: both count in the average, the 80 ms one in the 71-80 row. */
  @Test
  public void analyzeGcFileCountsTinyPausesAndPausesAbove70Ms() throws Exception {
    File dir = new File(Config.getWorkPath() + "/logs/TR2580/gc");
    dir.mkdirs();
    Files.write(new File(dir, "gc.log").toPath(), Arrays.asList(
        "1.000: [GC (Allocation Failure) [PSYoungGen: 65536K->8192K(76288K)] 65536K->8200K(251392K), 0.0000500 secs] [Times: user=0.02 sys=0.00, real=0.01 secs]",
        "3.000: [GC (Allocation Failure) [PSYoungGen: 73728K->9000K(76288K)] 73736K->17000K(251392K), 0.0800000 secs] [Times: user=0.03 sys=0.00, real=0.08 secs]"));
    String analysis = DumpJobs.get("/webddr/analyzeGcFile?fileName=gc.log&filePath=" + dir);
    // Worked average: (0.00005 + 0.08) / 2 = 0.040025, so the tiny pause is not dropped, and 80 ms
    // lands in the 71-80 bucket.
    assertTrue(analysis, analysis.contains("71-80") && analysis.contains("\"gcCause\":\"Young GC\",\"count\":\"2\",\"avgTime\":\"0.040025\""));
  }

  /** A GC tool command that ends with exit code 0: the method returns to its caller. */
  @Test
  public void readCmdGcLogReturnsAfterASuccessfulCommand() throws Exception {
    Process process = new ProcessBuilder("echo", "done").start();
    new GCAnalyseFileRead().readCmdGcLog(process);
    // exitValue throws IllegalThreadStateException while the process is still running, so this
    // also proves that readCmdGcLog waited for it to end.
    assertEquals(0, process.exitValue());
  }

  @Test
  public void memoryLeakAnalyzerGivesClassHistogramAndGrowth() throws Exception {
    String first = DumpJobs.get("/webddr/getMemoryLeakAnalyzerData?serverName=localhost&testRun=8103&pidwithapp=" + PID + ":Target&userName=u");
    // "[B" is the JVM's name for byte[], a class every JVM holds instances of.
    assertTrue(first, first.contains("\"objectName\":\"[B\""));
    // Both regexes capture a value from the first response; passing them back makes the second
    // call compare against the first snapshot.
    String file = first.replaceAll(".*\"fileName\":\"([^\"]*)\".*", "$1");
    String time = first.replaceAll(".*\"firstExecutionTime\":\"([^\"]*)\".*", "$1");
    // Sleeping more than a second keeps the two snapshots at least a second apart.
    Thread.sleep(1100);
    String second = DumpJobs.get("/webddr/getMemoryLeakAnalyzerData?serverName=localhost&testRun=8103&pidwithapp=" + PID + ":Target&userName=u"
        + "&fileName=" + file + "&firstExecutionTime=" + time);
    assertTrue(second, second.contains("\"growthRate\""));
  }

  @Test
  public void memoryLeakAnalyzerNamesArraysInJavaForm() throws Exception {
    String data = DumpJobs.get("/webddr/getMemoryLeakAnalyzerData?serverName=localhost&testRun=2732&pidwithapp=" + PID + ":Target&userName=u");
    // "[J" is the JVM name for long[]; objectNameChanged carries the Java-language form.
    assertTrue(data, data.contains("\"objectName\":\"[J\",\"objectNameChanged\":\"long[]\""));
  }

  @Test
  public void scheduledThreadDumpsRunAndAreListed() throws Exception {
    SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    // The format has only second precision, so start is rounded down to a whole second and then
    // moved 2 s ahead, which keeps the formatted strDate equal to the millisecond value used for
    // the later wait.
    long start = System.currentTimeMillis() / 1000 * 1000 + 2000;
    Map<String, String> params = new HashMap<String, String>();
    params.put("testRun", "8104"); params.put("tierName", "T"); params.put("serverName", "S");
    params.put("processIdWithInstance", PID + ":Target"); params.put("isFromND", "false"); params.put("loginUserName", "u");
    params.put("isCompressed", "0"); params.put("count", "2"); params.put("interval", "1000"); params.put("action", "Scheduled");
    // The schedule asks for two dumps 1000 ms apart, inside a window that ends 4 s after start.
    params.put("strDate", format.format(new Date(start))); params.put("endDate", format.format(new Date(start + 4000)));
    params.put("zoneId", java.util.TimeZone.getDefault().getID());
    StringWriter out = new StringWriter();
    // Any request method other than getParameter returns null, so the parameters map is the only
    // input the servlet receives.
    HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {HttpServletRequest.class},
        (proxy, method, args) -> method.getName().equals("getParameter") ? params.get(args[0]) : null);
    // Each getWriter call wraps the same StringWriter with auto-flush, so whatever the servlet
    // prints ends up in out.
    HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {HttpServletResponse.class},
        (proxy, method, args) -> method.getName().equals("getWriter") ? new PrintWriter(out, true) : null);
    ScheduleDumpManager manager = new ScheduleDumpManager();
    manager.init();
    manager.doGet(request, response);
    assertEquals("Thread Dump Scheduled Successfully", out.toString().trim());
    assertTrue(DumpJobs.get("/webddr/getScheduleTDList?testRun=8104").contains("\"scheduleCount\":2"));
    // The wait runs until 3.5 s after start, which leaves 1.5 s after the second dump, due at
    // start + 1000, for it to complete.
    Thread.sleep(start + 3500 - System.currentTimeMillis());
    assertTrue(DumpJobs.get("/webddr/getScheduleTDList?testRun=8104").contains("\"completionStatus\":\"Completed\""));
    assertTrue(DumpJobs.get("/ddr/viewThreadDump?testRun=8104").contains("\"instanceName\":\"Target\""));
  }

  /** A schedule stopped before its first dump, then resumed: the dumps start at once. */
  @Test
  public void resumedScheduleTakesDumps() throws Exception {
    SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    // start is 3 s ahead so that the Stopped and Resumed calls are made before the first scheduled
    // dump time.
    long start = System.currentTimeMillis() / 1000 * 1000 + 3000;
    Map<String, String> params = new HashMap<String, String>();
    params.put("testRun", "8105"); params.put("tierName", "T"); params.put("serverName", "S"); params.put("index", "1");
    params.put("processIdWithInstance", PID + ":Target"); params.put("isFromND", "false"); params.put("loginUserName", "u");
    params.put("isCompressed", "0"); params.put("count", "2"); params.put("interval", "1000");
    params.put("strDate", format.format(new Date(start))); params.put("endDate", format.format(new Date(start + 2000)));
    params.put("zoneId", java.util.TimeZone.getDefault().getID());
    HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {HttpServletRequest.class},
        (proxy, method, args) -> method.getName().equals("getParameter") ? params.get(args[0]) : null);
    HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {HttpServletResponse.class},
        (proxy, method, args) -> method.getName().equals("getWriter") ? new PrintWriter(new StringWriter()) : null);
    ScheduleDumpManager manager = new ScheduleDumpManager();
    manager.init();
    // All three calls reuse one parameter map and one manager, changing only action, so they act
    // on the same schedule in order.
    for (String action : new String[] {"Scheduled", "Stopped", "Resumed"}) {
      params.put("action", action);
      manager.doGet(request, response);
    }
    // The 2 s wait is shorter than the 3 s offset of start, so the dump is expected to come from
    // the resume rather than from the original schedule.
    Thread.sleep(2000);
    assertTrue(DumpJobs.get("/ddr/viewThreadDump?testRun=8105").contains("\"instanceName\":\"Target\""));
  }
}
