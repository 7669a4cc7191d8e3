/*
 * Writes a two-line compare favourite whose first line ends in "avg" instead of a number.
 * KPICompareFavDTO must still read the second line's graph name, value decimals and aggregate type
 * for panel 1.
 */
package pac1.Bean.execDashboard;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import pac1.Bean.Config;

public class KPICompareFavDTOTest {
  @Test
  public void aLineWithAnUnreadableAggregateTypeKeepsTheLaterPanelsDecimals() throws Exception {
    File fav = new File(Config.getWorkPath() + "/webapps/dashboard/profiles/compare_fav.fav");
    fav.getParentFile().mkdirs();
    Files.write(fav.toPath(), ("1|CPU|10|1|2|Tier1|PKY|2|avg\n"
        + "2|Memory|10|2|3|Tier1|PKY|1|1\n").getBytes());
    KPICompareFavDTO dto = new KPICompareFavDTO(0);
    assertEquals("Memory", dto.getGraphNameByPanelNum(1));
    assertEquals(Integer.valueOf(1), dto.getValueDecimalsByPanelNum(1));
    assertEquals(1, dto.getAggFormulaTypeByPanelNum(1));
  }
}
