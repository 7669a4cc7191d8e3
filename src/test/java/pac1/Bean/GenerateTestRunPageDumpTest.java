/*
 * Builds the directory of test run 13120, with a script, its URL list, a page log and a session
 * status log, then runs the GenerateTestRunPageDump steps. It checks the page_dump.txt rows, the
 * rewritten page bodies under docs, and that a second run carries on from where the first one
 * stopped. The run directory is deleted and Config.logFilePrefix restored after each test.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;

public class GenerateTestRunPageDumpTest {
  /**
   * Everything the tool reads or writes for test run 13120 lives under this directory.
   */
  private static final String TR = Config.getWorkPath() + "/logs/TR13120";
  /**
   * The value is saved before any test so cleanUp can put it back once the tool has changed it.
   */
  private final String logFilePrefix = Config.logFilePrefix;

  @After
  public void cleanUp() {
    FileUtils.deleteQuietly(new File(TR));
    // the tool names the log files of the whole program
    Config.logFilePrefix = logFilePrefix;
  }

  /**
   * CREATE together with APPEND or TRUNCATE_EXISTING lets one helper start a file afresh or add to
   * the end of the log.
   */
  private static void write(String path, String text, boolean append) throws Exception {
    File file = new File(TR + "/" + path);
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), text.getBytes(), java.nio.file.StandardOpenOption.CREATE,
        append ? StandardOpenOption.APPEND : StandardOpenOption.TRUNCATE_EXISTING);
  }

  private static String page(int session, String page, String sessStatus, String body) {
    // PageSize is set to the body's length, so the size field always matches the text between the
    // header and END_LOG.
    return "START_LOG 00:00:05:120 SessionId=" + session + ";SessionInstance=1;UserId=3;Group=g1;Script=s1:NA;Page=" + page
        + ";Error=1;PageSeq=1;PageSize=" + body.length() + ";TraceLevel=1;FileSuffix=x;PageStatus=1;SessStatus=" + sessStatus
        + ";user=alice\n" + body + "\nEND_LOG\n";
  }

  /** What main does, without its System.exit. */
  private static void run() throws Exception {
    GenerateTestRunPageDump tool = new GenerateTestRunPageDump();
    tool.parseOption(new String[] {"-t", "13120", "-s", "4096"});
    // isValidArgs is checked before initData, the same order main uses.
    if (!tool.isValidArgs())
      throw new AssertionError("invalid arguments");
    tool.initData();
    // The two private steps run in this order: genPageDumpFile writes the rows, then
    // setOffsetValues records how far the logs were read. The next run needs that record to
    // resume.
    for (String step : new String[] {"genPageDumpFile", "setOffsetValues"}) {
      Method method = GenerateTestRunPageDump.class.getDeclaredMethod(step);
      method.setAccessible(true);
      method.invoke(tool);
    }
  }

  @Test
  public void writesPageDumpRowsAndResumesAtTheSavedOffset() throws Exception {
    write("scripts/s1/script.capture", "", false);
    // This line maps the page named index to page_1.html on host shop.example. Pages missing from
    // it, like nopage below, are expected to get no row.
    write("scripts/s1/dump/url_info.list", "index|Main|1|http://shop.example/index.html|page_1.html|0|0|NA|shop.example|/|./\n", false);
    write("log", page(5, "index", "Success", "<html>\n<img src=\"/logo.png\">\n</html>") + page(6, "index", "NF", "<p>b</p>")
        + page(7, "nopage", "Success", "x"), false);
    write("sess_status_log", "", false);
    run();
    String row = "|g1|s1:NA|scripts/s1|index|scripts/s1/dump/page_1.html|docs/shop.example/";
    List<String> rows = Files.readAllLines(new File(TR + "/page_dump.txt").toPath());
    // Session 6, whose SessStatus is NF, gets no row until sess_status_log gives its status, so
    // this pass writes only two lines.
    assertEquals(2, rows.size());
    assertEquals("00:00:05|5:1|5:3" + row + "5:1:s1:index:1|MiscErr|Success|NA|NA|NA|1|user=alice", rows.get(1));
    // The root-relative src is rewritten as a path from docs/shop.example up into the script's
    // dump folder for that host.
    assertEquals("<html>\n<img  src=\"../../scripts/s1/dump/shop.example/logo.png\">\n</html>",
        new String(Files.readAllBytes(new File(TR + "/docs/shop.example/5:1:s1:index:1").toPath())));

    // The status file now gives 6:1 as Failure, and the log grows by one page of session 8 past
    // the saved offset.
    write("sess_status_log", "6:1|Failure\n", false);
    write("log", page(8, "index", "Success", "<p>c</p>"), true);
    run();
    rows = Files.readAllLines(new File(TR + "/page_dump.txt").toPath());
    // Only the new page and the now-settled session 6 are added, and session 8's row comes before
    // session 6's.
    assertEquals(4, rows.size());
    assertEquals("00:00:05|8:1|8:3" + row + "8:1:s1:index:1|MiscErr|Success|NA|NA|NA|1|user=alice", rows.get(2));
    assertEquals("00:00:05|6:1|6:3" + row + "6:1:s1:index:1|MiscErr|Failure|NA|NA|NA|1|user=alice", rows.get(3));
    // Once every pending session has a status, no page_dump_incomplete.txt is left behind.
    assertFalse(new File(TR + "/page_dump_incomplete.txt").exists());
  }

  @Test
  public void urlWithTheAttributeNameInItsPathIsRewrittenWhole() throws Exception {
    write("scripts/s1/script.capture", "", false);
    write("scripts/s1/dump/url_info.list", "index|Main|1|http://shop.example/index.html|page_1.html|0|0|NA|shop.example|/|./\n", false);
    // The URL path itself contains "src", the name of the attribute being rewritten.
    write("log", page(5, "index", "Success", "<img src=\"/src/logo.png?v=1\">\n<p/>"), false);
    write("sess_status_log", "", false);
    run();
    // The whole URL is rewritten in one piece, and the "?" of its query becomes "_" in the file
    // path.
    assertEquals("<img  src=\"../../scripts/s1/dump/shop.example/src/logo.png_v=1\">\n<p/>",
        new String(Files.readAllBytes(new File(TR + "/docs/shop.example/5:1:s1:index:1").toPath())));
  }
}
