package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SeqBlobResourceTest {
  @Test
  public void sqbInfoListsTheFlowpathAndItsChildCalls() throws Exception {
    String json = DDRServer.get("/ddrsqb/getSQBInfo/" + DDRServer.TR + "?childFlowpath=5001&absStarttime=1797501600000&absEndtime=1797501610000&userName=ddruser");
    assertTrue("got " + json, json.contains("\"flowPathInstance\":\"5001\"") && json.contains("\"flowPathInstance\":\"5003\""));
    assertFalse(json, json.contains("\"flowPathInstance\":\"5002\""));
  }

  @Test
  public void requestWithoutSignInIsRefused() throws Exception {
    int[] status = new int[1];
    DDRServer.getAnonymous("/ddrsqb/getSQBInfo/" + DDRServer.TR + "?childFlowpath=5001", status);
    assertEquals(401, status[0]);
  }
}
