/*
 * Drives the /ddr endpoints through DumpJobs against the JVM whose process id is PID and whose
 * instance is Target. Answers are compared as "status:body" strings alongside the files and
 * per-run index logs on disk. threadDump is the helper most tests build on: it takes one dump and
 * returns the file path parsed from its Pass:: answer. index reads a run's index log; its first
 * line is a header, followed by one line per dump. Removal endpoints empty a dump's line rather
 * than delete it, which keeps the later index numbers valid.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

/**
 * The /ddr thread dump, heap dump, process dump, flight recording, GC log and source jobs against the JVM of DumpJobs;
 * each test its own test run (8001-8099).
 */
public class RestResourceDumpJobsTest {
  /**
   * The process id of the target JVM, shared with DumpJobs.
   */
  static final String PID = DumpJobs.PID;

  static String get(String uri) throws Exception {
    return DumpJobs.get(uri);
  }

  /** A thread dump through the monitor agent (cmon): "Pass::<file>". */
  static String threadDump(int tr) throws Exception {
    String answer = get("/ddr/takeThreadDump?testRun=" + tr + "&tierName=T&serverName=S&dumpType=1&isFromND=false&isCompressed=0"
        + "&loginUserName=u&agentType=Java&processIdWithInstance=" + PID + ":Target");
    assertTrue(answer, answer.startsWith("200:[\"Pass::"));
    // The path lies between "Pass::" (6 characters) and the first '|'.
    return answer.substring(answer.indexOf("Pass::") + 6, answer.indexOf("|"));
  }

  static String index(int tr, String dir) throws Exception {
    return new String(Files.readAllBytes(new File(Config.getWorkPath() + "/logs/TR" + tr + "/" + dir).toPath()));
  }

  @Test
  public void takeThreadDumpThroughMonitorAgentKeepsDumpAndIndexLine() throws Exception {
    String file = threadDump(8001);
    assertTrue(new String(Files.readAllBytes(new File(file).toPath())).contains("\"main\""));
    // Each index line begins tier|server|instance|pid|.
    assertTrue(index(8001, "td/threadDumpInfo.log").contains("T|S|Target|" + PID + "|"));
  }

  @Test
  public void takeThreadDumpThroughCollector() throws Exception {
    // Through the collector, the process is given as "-p <pid>" (the space is encoded as %20) and
    // the instance is passed separately.
    String answer = get("/ddr/takeThreadDump?testRun=8002&tierName=T&serverName=S&instanceName=Target&dumpType=1&isFromND=true&isCompressed=0&agentType=Java"
        + "&loginUserName=u&processIdWithInstance=-p%20" + PID);
    assertTrue(answer, answer.startsWith("200:[\"Pass::") && answer.contains("/thread_dumps/T/S/"));
  }

  @Test
  public void mergedThreadDumpTakesCountDumpsOfEachInstance() throws Exception {
    DumpJobs.topology(8003);
    // The vector "T>S>Target" is URL-encoded with %3E. count=2 asks for two dumps, one second
    // apart.
    String answer = get("/ddr/handleMergeThreadDump?testRun=8003&vecArrForGraph=a-b-T%3ES%3ETarget&dumpType=1&count=2&interval=1&isCompressed=0");
    // Splitting on "Pass::" yields one more piece than the number of matches, so 2 means two
    // dumps.
    assertEquals(answer, 2, answer.split("Pass::").length - 1);
    // Three lines are the header plus the two dumps.
    assertEquals(3, index(8003, "td/threadDumpInfo.log").split("\n").length);
  }

  @Test
  public void viewThreadDumpListsTheDumpsOfTheServer() throws Exception {
    threadDump(8004);
    assertTrue(get("/ddr/viewThreadDump?testRun=8004&tierName=T&serverName=S").contains("\"instanceName\":\"Target\""));
    // Run 8999 has no dumps.
    assertTrue(get("/ddr/viewThreadDump?testRun=8999").contains("Thread Dump is not taken yet"));
  }

  @Test
  public void downloadThreadDumpGivesTheFile() throws Exception {
    String file = threadDump(8005);
    assertEquals(file, get("/ddr/downloadThreadDump?filePath=" + file));
    assertTrue(get("/ddr/downloadThreadDump?filePath=/no/such").startsWith("404:"));
  }

  @Test
  public void downloadThreadDumpRefusesAFileOutsideTheTestRunsLogs() throws Exception {
    File outside = new File(DumpJobs.DIR, "td8019.txt");
    Files.write(outside.toPath(), "outside".getBytes(StandardCharsets.UTF_8));
    // The file sits in DumpJobs.DIR rather than under a run's logs, so it is answered as not
    // found.
    assertTrue(get("/ddr/downloadThreadDump?filePath=" + outside).startsWith("404:"));
  }

  @Test
  public void removeThreadDumpFileDeletesFileAndEmptiesItsLine() throws Exception {
    String file = threadDump(8006);
    // Index 1 is the first dump line after the header. Once it is emptied, trim drops it and only
    // the header remains.
    assertEquals("200:Successfully updated", get("/ddr/removeThreadDumpFile?testRun=8006&filePath=" + file + "&index=1&userName=u"));
    assertFalse(new File(file).exists());
    assertEquals(1, index(8006, "td/threadDumpInfo.log").trim().split("\n").length);
  }

  @Test
  public void updateUserNoteKeepsTheNoteInItsColumn() throws Exception {
    String file = threadDump(8007);
    get("/ddr/updateUserNoteTDLog?testRun=8007&tierName=T&serverName=S&appName=Target&pid=" + PID + "&partition=-&startTime=-&endTime=-"
        + "&timestamp=01/02/2026%2010:00:00&filePath=" + file + "&userName=u&userNote=slow&index=1&agentType=Java");
    String view = get("/ddr/viewThreadDump?testRun=8007");
    assertTrue(view, view.contains("\"userNote\":\"slow\"") && view.contains("\"agentType\":\"Java\""));
  }

  @Test
  public void javaInstancesOfAServer() throws Exception {
    assertTrue(get("/ddr/getJavaInstances?server=localhost&testRun=8008").contains("{\"pid\":\"" + PID + "\",\"appName\":\"Target\""));
  }

  @Test
  public void ndInstancesFromCollector() throws Exception {
    assertTrue(get("/ddr/getNDInstances?tier=T&server=S").contains("\"pid\":\"" + PID + "\""));
  }

  @Test
  public void threadDumpAnalysis() throws Exception {
    String a = threadDump(8009), b = threadDump(8009);
    assertTrue(get("/ddr/parseThreadDumpFile?filePath=" + a).contains("\"daemonOrNonDaemonCount\""));
    assertTrue(get("/ddr/ThreadDumpStatistics?filePath=" + a + "," + b).contains("\"threadName\":\"main\""));
    assertTrue(get("/ddr/getCommonMethods?agentType=Java&filePath=" + a).startsWith("200:{\"hotstack\":{"));
    assertTrue(get("/ddr/getHotstackBasedTopFrames?agentType=Java&topFrames=3&filePath=" + a).startsWith("200:{\"hotstack\":{"));
    String summary = DumpJobs.call("POST", "/ddr/getSummaryOfThreadDumps", "{\"filePaths\":\"" + a + "|" + b + "\",\"topFrames\":\"3\"}");
    assertTrue(summary, summary.contains("\"totalThreads\":[{"));
  }

  @Test
  public void threadDumpStatisticsSkipsAMissingFile() throws Exception {
    // A missing file in the comma-separated list is passed over, and the statistics of the dump
    // that exists are still returned.
    assertTrue(get("/ddr/ThreadDumpStatistics?filePath=" + threadDump(8018) + ",/no/such").contains("\"threadName\":\"main\""));
  }

  @Test
  public void heapDumpListDownloadAndRemoval() throws Exception {
    File hprof = new File(DumpJobs.DIR, "h8010.hprof");
    String answer = get("/ddr/takeHeapDump?testRun=8010&tierName=T&serverName=S&dumpType=0&isFromND=false&loginUserName=u&agentType=Java"
        + "&heapFilePath=" + hprof + "&processIdWithInstance=" + PID + ":Target");
    assertTrue(answer, answer.contains("Pass:: Dumping heap to") && hprof.length() > 0);
    String list = get("/ddr/getHeapDumpList?testRun=8010&tierName=T&server=S");
    assertTrue(list, list.contains("\"fileName\":\"h8010.hprof\""));
    assertTrue(get("/ddr/migrateHeapDumpList?testRun=8010&tierName=T&server=S").contains("\"fileName\":\"h8010.hprof\""));
    // split with -1 keeps trailing empty fields, so the first dump line has exactly 14 fields.
    assertEquals(14, index(8010, "hd/heapDumpInfo.log").split("\n")[1].split("\\|", -1).length);
    assertEquals(hprof.getPath(), get("/ddr/downloadHeapFile?testRun=8010&fileName=h8010.hprof&filePath=" + DumpJobs.DIR + "&location=-&mode=0"));
    assertEquals("200:Successfully updated", get("/ddr/removeHeapDump?testRun=8010&removeFile=" + hprof + "&fileName=h8010.hprof&index=1&location=-&mode=0&userName=u"));
    assertFalse(hprof.exists());
    // Run 8998 has no heap dumps.
    assertTrue(get("/ddr/getHeapDumpList?testRun=8998&tierName=T&server=S").contains("Heap Dump is not taken yet"));
  }

  /** A file outside the test runs' logs that the run's hd/heapDumpInfo.log does not list is not found. */
  @Test
  public void downloadHeapFileRefusesAFileTheRunDoesNotList() throws Exception {
    File outside = new File(DumpJobs.DIR, "x8020.hprof");
    Files.write(outside.toPath(), "outside".getBytes(StandardCharsets.UTF_8));
    // Run 8020's hd/heapDumpInfo.log does not list x8020.hprof.
    assertTrue(get("/ddr/downloadHeapFile?testRun=8020&fileName=x8020.hprof&filePath=" + DumpJobs.DIR + "&location=-&mode=0").startsWith("404:"));
  }

  @Test
  public void analyzeHeapWritesTheSystemOverviewOfTheDump() throws Exception {
    File hprof = new File(DumpJobs.DIR, "h8011.hprof"), out = new File(Config.getWorkPath() + "/logs/heapDump/h8011");
    // The dump, its copy and the analysis folder are cleared so the overview checked below comes
    // from this run.
    hprof.delete();
    new File(out + ".hprof").delete();
    FileUtils.deleteDirectory(out);
    get("/ddr/takeHeapDump?testRun=8011&tierName=T&serverName=S&dumpType=0&isFromND=false&agentType=Java&heapFilePath=" + hprof
        + "&processIdWithInstance=" + PID + ":Target");
    // The answer is a relative path to a folder named after the file without its .hprof extension.
    assertEquals("200:{\"path\":\"../logs/heapDump/h8011\"}", get("/ddr/analyzeHeap?fileName=h8011.hprof&isFromBackend=1&filePath=" + DumpJobs.DIR + "/"));
    String page = new String(Files.readAllBytes(new File(out, "SystemOverview/index.html").toPath()));
    assertTrue(page, page.contains("<td>h8011.hprof</td>") && page.contains("<td>byte[]</td>"));
  }

  @Test
  public void analyzeHeapDecompressesAGzippedDump() throws Exception {
    File dir = new File(Config.getWorkPath() + "/logs/heapDump"), hprof = new File(DumpJobs.DIR, "gz2731.hprof");
    FileUtils.deleteDirectory(new File(dir, "gz2731"));
    hprof.delete();
    dir.mkdirs();
    // jmap dumps the target JVM directly, and gzip -c writes the compressed copy into the heapDump
    // folder.
    new ProcessBuilder("jmap", "-dump:format=b,file=" + hprof, PID).start().waitFor();
    new ProcessBuilder("gzip", "-c", hprof.getPath()).redirectOutput(new File(dir, "gz2731.hprof.gz")).start().waitFor();
    // The output folder drops the whole .hprof.gz suffix.
    assertEquals("200:{\"path\":\"../logs/heapDump/gz2731\"}", get("/ddr/analyzeHeap?fileName=gz2731.hprof.gz&filePath=" + dir));
    assertTrue(new File(dir, "gz2731/SystemOverview/index.html").isFile());
  }

  static byte[] multipart(String fileName, byte[] data) throws Exception {
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    // The boundary must match the one declared in the Content-Type at 662, and the closing
    // boundary adds a trailing "--".
    body.write(("--dumpjobs8017\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"\r\n\r\n").getBytes(StandardCharsets.UTF_8));
    body.write(data);
    body.write("\r\n--dumpjobs8017--\r\n".getBytes(StandardCharsets.UTF_8));
    return body.toByteArray();
  }

  /** The uploads through the started web application, past its sign-in filter: a heap dump of the JVM, a JDK 8 GC log. */
  @Test
  public void uploadedHeapDumpAndGcLogAreAnalyzed() throws Exception {
    File hprof = new File(DumpJobs.DIR, "up8017.hprof"), out = new File(Config.getWorkPath() + "/logs/heapDump/up8017");
    hprof.delete();
    new File(out + ".hprof").delete();
    FileUtils.deleteDirectory(out);
    new ProcessBuilder("jmap", "-dump:format=b,file=" + hprof, PID).start().waitFor();
    String type = "multipart/form-data; boundary=dumpjobs8017";
    // DDRServer.post answers with the body alone, without the "status:" prefix that get uses.
    assertEquals("{\"path\":\"../logs/heapDump/up8017\"}", DDRServer.post("/ddr/upload", type, multipart(hprof.getName(), Files.readAllBytes(hprof.toPath()))));
    assertTrue(new File(out, "SystemOverview/index.html").isFile());
    // The young GC pauses 0.01 s and the full GC 0.05 s, so the maximum pause is 0.05.
    String gc = DDRServer.post("/ddr/uploadgclog", type, multipart("gc8017.log", ("1.000: [GC (Allocation Failure) [PSYoungGen: 65536K->8192K(76288K)] 65536K->8200K(251392K), 0.0100000 secs]\n"
        + "6.000: [Full GC (Ergonomics) [PSYoungGen: 9000K->0K(76288K)] [ParOldGen: 8000K->12000K(175104K)] 17000K->12000K(251392K), 0.0500000 secs]\n").getBytes(StandardCharsets.UTF_8)));
    assertTrue(gc, gc.contains("\"Max Pause Time\":0.05"));
  }

  @Test
  public void removeSelectedThreadDumpDeletesTheChosenFilesAndEmptiesTheirLines() throws Exception {
    String[] files = new String[3];
    // Waiting 1.1 s after each dump puts the three dumps in different seconds.
    for (int i = 0; i < 3; i++, Thread.sleep(1100))
      files[i] = threadDump(8016);
    assertEquals("200:Successfully updated", DumpJobs.call("POST", "/ddr/removeSelectedThreadDump", "{\"testRun\":\"8016\",\"userName\":\"u\",\"filePathList\":[\""
        + files[0] + "\",\"" + files[2] + "\"],\"indexList\":[1,3]}"));
    assertTrue(!new File(files[0]).exists() && new File(files[1]).exists() && !new File(files[2]).exists());
    String[] lines = index(8016, "td/threadDumpInfo.log").split("\n", -1);
    assertTrue(lines[1].isEmpty() && lines[2].contains(files[1]) && lines[3].isEmpty());
  }

  @Test
  public void processDumpCaptureListDownloadAndRemoval() throws Exception {
    String answer = get("/ddr/captureProcessDump?testRun=8012&tierName=T&serverName=S&appName=Target&processFilePath=" + DumpJobs.DIR
        + "&processFileName=core8012&processIdWithInstance=" + PID + ":Target&loginUserName=u");
    // The core file gets the PID as its suffix.
    assertTrue(answer, answer.startsWith("200:[\"Pass:" + PID + ": Dumping Process to core8012." + PID));
    File core = new File(DumpJobs.DIR, "core8012." + PID);
    assertTrue(core.isFile());
    assertTrue(get("/ddr/getProcessDumpList?testRun=8012&tierName=T&server=S").contains("core8012." + PID));
    assertEquals(core.getPath(), get("/ddr/downloadProcessDumpFile?testRun=8012&fileName=core8012." + PID + "&filePath=" + DumpJobs.DIR));
    assertEquals("200:Successfully updated", get("/ddr/removeProcessDump?testRun=8012&removeFile=" + core + "&index=1"));
    assertFalse(core.exists());
  }

  @Test
  public void flightRecordingStartStopListDownloadAndRemoval() throws Exception {
    File jfr = new File(DumpJobs.DIR, "r8013.jfr");
    // The operation is appended last, so the same URL serves start, show and stop.
    String control = "/ddr/missionControl?testRun=8013&pidwithapp=" + PID + ":Target&tierName=T&serverName=S&userName=u&filePath=" + jfr
        + "&cmdArgs=&isNDCase=false&isCompress=0&timeout=1&operation=";
    String answer = get(control + "start");
    assertTrue(answer, answer.startsWith("200:[\"Pass:" + PID + ":Recording started successfully"));
    String shown = get(control + "show");
    // Pulls the recordingId of the recording whose name contains r8013.jfr out of the show answer.
    String id = shown.replaceAll(".*\"recordingId\":\"([0-9]+)\",\"recordingName\":\"[^\"]*r8013.jfr.*", "$1");
    // rowData is id:path:state.
    assertTrue(get(control + "stop&rowData=" + id + ":" + jfr + ":running").contains("Recording is stopped successfully"));
    String list = get("/ddr/getJFRList?testRun=8013&tierName=T&server=S");
    assertTrue(list, list.contains(jfr.getPath()));
    String copy = get("/ddr/downloadJFRFile?testRun=8013&tierName=T&serverName=S&instanceName=Target&partition=p&filePath=" + jfr
        + "&mode=0&isFrom=Cmon&location=-&index=1");
    // The download copies the recording into the run's jfr_dumps/<tier>/<server>/<instance> folder
    // and answers with that path.
    assertTrue(copy, copy.endsWith("/jfr_dumps/T/S/Target/r8013.jfr") && new File(copy).length() > 0);
    assertEquals("200:Successfully updated", get("/ddr/removeJFR?testRun=8013&removeFile=" + copy + "&index=1"));
    assertFalse(new File(copy).exists());
  }

  @Test
  public void flightRecordingOfAServerWithASpaceInItsName() throws Exception {
    // %20 makes the server name "S 1".
    String answer = get("/ddr/missionControl?testRun=8031&pidwithapp=" + PID + ":Target&tierName=T&serverName=S%201&userName=u&filePath="
        + new File(DumpJobs.DIR, "r8031.jfr") + "&cmdArgs=&isNDCase=false&isCompress=0&timeout=1&operation=start");
    assertTrue(answer, answer.startsWith("200:[\"Pass:" + PID + ":Recording started successfully"));
  }

  @Test
  public void jfrFileOutsideTheRecordingsFolderIsNeitherGivenNorRemoved() throws Exception {
    File other = new File(DumpJobs.DIR, "other8032.txt");
    Files.write(other.toPath(), "x".getBytes(StandardCharsets.UTF_8));
    // The answer points into the jfr_dumps folder rather than at the given path. Removing by the
    // original path then leaves the file in place.
    Object given = new FlightRecorderStart().getJFRFile("8032", "T", "S", "Target", PID, "p", "-", other.getPath(), "u", "0", "Cmon", "-", "1").getEntity();
    assertTrue(String.valueOf(given), given.toString().endsWith("/jfr_dumps/T/S/Target/other8032.txt"));
    get("/ddr/removeJFR?testRun=8032&removeFile=" + other + "&index=1");
    assertTrue(other.exists());
  }

  @Test
  public void removeSelectedGcFileDeletesTheFilesAndEmptiesTheirLines() throws Exception {
    File gc = new File(DumpJobs.DIR, "gc8014.log");
    Files.copy(DumpJobs.GC_LOG.toPath(), gc.toPath());
    // This adds gc8014.log to run 8014's index so that index 1 refers to it.
    new TakeThreadDumpProcessor().appendInGCLogFile("8014", "T", "S", "-", "-", "-", gc.getName(), DumpJobs.DIR.getPath(), "u", "-", "-");
    assertEquals("200:Successfully updated", get("/ddr/removeSelectedGcFile?testRun=8014&filePathList=" + gc + "&indexList=1"));
    assertFalse(gc.exists());
  }

  @Test
  public void sourceCodeAndMethodBodyOfAClassOfTheJVM() throws Exception {
    // Cached .java and .class files of dump.Target under .netdiagnostics are deleted, so the
    // source has to be produced again.
    for (String ext : new String[] {".java", ".class"})
      new File(Config.getWorkPath() + "/.netdiagnostics/dump/dump.Target" + ext).delete();
    String body = get("/ddr/readMethodBody?fqm=dump.Target.main(Target.java:1)&tierName=T&serverName=S&instanceName=Target&testRun=8015");
    assertTrue(body, body.startsWith("200:{\"methodBody\":\"public static void main(") && body.contains("\\u003cmark\\u003e"));
    String source = get("/ddr/readSourceCode?fqm=dump.Target.main(Target.java:1)&tierName=T&serverName=S&instanceName=Target&testRun=8015");
    assertTrue(source, source.contains("class Target"));
    String meta = get("/ddr/getResponseMsg?fqc=dump.Target&tierName=T&serverName=S&instanceName=Target");
    // getResponseMsg lists the class's method signatures with fully qualified parameter types.
    assertTrue(meta, meta.contains("public static void main(java.lang.String[])"));
  }
}
