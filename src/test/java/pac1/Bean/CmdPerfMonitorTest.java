/*
 * Drives CmdPerfMonitor through option parsing, file reading, thread set-up and start, in that
 * order, and checks which thread ran each command, its result and its time. A second test checks
 * the statistics it prints over only those commands that have a time.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.Test;

public class CmdPerfMonitorTest {

  @Test
  public void runsEachCommandOfTheFileOnItsThread() throws Exception {
    File commands = File.createTempFile("cmds", ".txt");
    Files.write(commands.toPath(), "sleep 0.2\necho hello\nls /no/such/dir\n".getBytes());
    CmdPerfMonitor monitor = new CmdPerfMonitor();
    monitor.parseOption(new String[] {"-n", "2", "-i", "10", "-f", commands.getPath()});
    Method readFile = CmdPerfMonitor.class.getDeclaredMethod("readFile", String.class);
    readFile.setAccessible(true);
    // readFile is private, so it is reached by reflection to fill cmdList from the file named by
    // -f.
    readFile.invoke(monitor, monitor.fileName);
    monitor.initThreadArray(new RunCmd[2]);
    monitor.startThread();
    for (Thread thread : monitor.threadArr)
      thread.join();
    // With -n 2 the first thread takes the first two commands and the second thread the last;
    // sleep and echo give 1, and the failing ls gives 0.
    String[] threads = {"Thread-1", "Thread-1", "Thread-2"};
    int[] results = {1, 1, 0};
    for (int i = 0; i < 3; i++) {
      CmdData command = (CmdData) monitor.cmdList.get(i);
      assertEquals(threads[i], command.getThreadName());
      assertEquals(command.getCmdName(), results[i], command.getResult());
    }
    assertTrue(((CmdData) monitor.cmdList.get(0)).getTimeTaken() >= 200);
    commands.delete();
  }

  @Test
  public void leavesCommandsThatNeverRanOutOfTheStatistics() throws Exception {
    CmdPerfMonitor monitor = new CmdPerfMonitor();
    CmdData ran = new CmdData("echo hello");
    ran.setTimeTaken(40);
    monitor.cmdList.add(ran);
    monitor.cmdList.add(new CmdData("sleep 100")); // cut off by the time-out
    java.io.PrintStream stdout = System.out;
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    System.setOut(new java.io.PrintStream(out));
    try {
      monitor.printResult();
    } finally {
      System.setOut(stdout);
    }
    // Only the 40 ms command counts, so minimum, maximum and average are all 40 and the total is
    // 1.
    assertTrue(out.toString(), out.toString().endsWith("MIN Value = 40.0\nMAX Value = 40.0\nAverage = 40.0\nTotal no of commands = 1\n\n"));
  }
}
