/*
 * Runs FileDiff on small files in a temporary folder and compares the report it prints to a
 * stream. It also checks the boolean doDiff returns for matching, differing and missing files.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileDiffTest {
  @Rule
  public TemporaryFolder dir = new TemporaryFolder();

  private String file(String name, String text) throws Exception {
    File f = dir.newFile(name);
    Files.write(f.toPath(), text.getBytes());
    return f.getPath();
  }

  @Test
  public void reportsDeletesInsertsAndMoves() throws Exception {
    String old = file("old", "a\nb\nc\nd\ne\n"), changed = file("new", "d\ne\na\nc\nX\n");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    assertFalse(new FileDiff(new PrintStream(out)).doDiff(old, changed));
    // The temporary paths change on every run, so they are swapped for fixed names before the text
    // is compared.
    String report = out.toString().replace(old, "OLD").replace(changed, "NEW");
    assertEquals(">>>> Difference of file \"OLD\" and file \"NEW\".\n\n"
        + ">>>> DELETE AT 2\nb\n>>>> 1 THRU 1 MOVED TO BEFORE 6\na\n>>>> 3 THRU 3 MOVED TO BEFORE 6\nc\n"
        + ">>>> INSERT BEFORE 6\nX\n"
        + ">>>> End of differences.\n-----------------------------------\n\n\n\n", report);
  }

  @Test
  public void missingFileIsNoMatch() throws Exception {
    String old = file("old", "a\n");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // A missing second file gives false, while a file diffed against itself gives true.
    assertFalse(new FileDiff(new PrintStream(out)).doDiff(old, dir.getRoot() + "/none"));
    assertTrue(new FileDiff(new PrintStream(out)).doDiff(old, old));
  }
}
