/*
 * Runs real commands through CmdExec and checks three things: the lines it returns, the exit value
 * and output of its boolean form, and the environment a command gets when run for a user that does
 * not exist.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CmdExecTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void runsProgramFromPathAndReturnsItsLines() throws Exception {
    File dir = tmp.newFolder("dump dir");
    new File(dir, "a b").createNewFile();
    new File(dir, "c").createNewFile();
    // The directory name holds a space, so it is wrapped in single quotes to reach ls as one
    // argument; the listing comes back one file per line.
    Vector<String> out = new CmdExec().getResultByCommand("ls", "'" + dir + "'", 1, System.getProperty("user.name"), null);
    assertEquals(Arrays.asList("a b", "c"), out);
  }

  @Test
  public void failureGivesErrorLinesAndExitValue() {
    CmdExec cmdExec = new CmdExec();
    Vector<String> out = new Vector<String>();
    assertFalse(cmdExec.getResultByCommand(out, "ls", "/no/such/dir", 1, null, null));
    assertEquals(2, cmdExec.getExitValue());
    assertTrue(out.get(0), out.get(0).contains("/no/such/dir"));
    Vector<String> lines = cmdExec.getResultByCommand("ls", "/no/such/dir", 1, null, null);
    assertTrue(lines.lastElement().startsWith("ERROR"));
  }

  @Test
  public void otherUserWithoutSudoRunsAsCurrentUserWithWorkPath() {
    Vector<String> out = new CmdExec().getResultByCommand("printenv", "NS_WDIR", 0, "no_such_user_x", null);
    assertEquals(Arrays.asList(Config.getWorkPath()), out);
  }
}
