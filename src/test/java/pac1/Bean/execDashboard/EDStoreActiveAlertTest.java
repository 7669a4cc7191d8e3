/*
 * Sends EDStoreActiveAlert one status 1 event and then two status 2 events for the same vector.
 * After processEnded, tier i42Tier must still count a single alert, in the first of its three
 * slots. The store comes from getInstance, so it may share state with other users of that
 * instance.
 */
package pac1.Bean.execDashboard;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import pac1.Bean.AlertEx.ActiveAlertDataDTO;

public class EDStoreActiveAlertTest {
  private static ActiveAlertDataDTO event(byte status) {
    ActiveAlertDataDTO dto = new ActiveAlertDataDTO();
    dto.setVectorName("i42Tier>Server1");
    dto.setMetaInfo("Tier>Server");
    dto.setCurrentSeverity((byte) 3);
    dto.setEventStatus(status);
    return dto;
  }

  @Test
  public void continueEventsOfAnActiveAlertKeepItsCount() {
    EDStoreActiveAlert store = EDStoreActiveAlert.getInstance();
    store.updateActiveAlert(event((byte) 1));
    store.updateActiveAlert(event((byte) 2));
    store.updateActiveAlert(event((byte) 2));
    store.processEnded();
    assertArrayEquals(new Integer[] {1, 0, 0}, store.getInfraStrAlertMapClone().get("i42Tier"));
  }
}
