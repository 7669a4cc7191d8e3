package pac1.Bean.AlertEx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;

import org.junit.Test;

public class AlertDBHistoryTest {

  /** Two callers query one history object; the first is done and closes before the second reads. */
  @Test
  public void resultSetStaysReadableWhenAnotherCallerCloses() throws Exception {
    AlertDBHistory history = new AlertDBHistory();
    ResultSet first = history.getResultSetForAlertOverlay("select 1 as n");
    ResultSet second = history.getResultSetForAlertOverlay("select 2 as n");
    assertTrue(first.next());
    history.closeDBResources();
    assertTrue(second.next());
    assertEquals(2, second.getInt("n"));
    assertEquals(0, AlertDBHistory.bds.getNumActive());
  }
}
