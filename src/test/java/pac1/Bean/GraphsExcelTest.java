/*
 * Checks that building the same-named Excel graphs report twice into the common directory gives
 * two distinct files that both exist, so the second build does not overwrite the first.
 */
package pac1.Bean;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class GraphsExcelTest {
  @Test
  public void keepsTheEarlierReportOfTheSameName() throws Exception {
    File common = new File(Config.getValueWithPath("commonFilePath", "webapps/common"));
    common.mkdirs();
    File first = new File(common, GraphsExcel.generateExcel("Test run 1", "Summary", "", "graphsReport"));
    File second = new File(common, GraphsExcel.generateExcel("Test run 1", "Summary", "", "graphsReport"));
    try {
      assertNotEquals(first, second);
      assertTrue(second.getName(), second.isFile());
      assertTrue(first.getName(), first.isFile());
    } finally {
      // Both reports are deleted even when an assertion fails, so a rerun starts without leftover
      // files.
      first.delete();
      second.delete();
    }
  }
}
