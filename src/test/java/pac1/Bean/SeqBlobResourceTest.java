/*
 * Calls the sequence blob endpoints under /ddrsqb through DDRServer and checks the JSON they
 * return for flowpaths 5001, 5002 and 5003. It covers a call with a time window and one without.
 * It checks segments, callouts and aggregated callouts of blob 6001. It also checks that a request
 * without a user, or with a product key that cannot get a session, is answered with 401.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SeqBlobResourceTest {
  @Test
  public void sqbInfoListsTheFlowpathAndItsChildCalls() throws Exception {
    // The window is 1797501610000 - 1797501600000 = 10000 ms. Flowpath 5001 must list itself and
    // child 5003 but not 5002.
    String json = DDRServer.get("/ddrsqb/getSQBInfo/" + DDRServer.TR + "?childFlowpath=5001&absStarttime=1797501600000&absEndtime=1797501610000&userName=ddruser");
    assertTrue("got " + json, json.contains("\"flowPathInstance\":\"5001\"") && json.contains("\"flowPathInstance\":\"5003\""));
    assertFalse(json, json.contains("\"flowPathInstance\":\"5002\""));
  }

  @Test
  public void sqbInfoWithoutATimeWindow() throws Exception {
    // Without absStarttime and absEndtime the same two flowpaths are still returned.
    String json = DDRServer.get("/ddrsqb/getSQBInfo/" + DDRServer.TR + "?childFlowpath=5001&userName=ddruser");
    assertTrue("got " + json, json.contains("\"flowPathInstance\":\"5001\"") && json.contains("\"flowPathInstance\":\"5003\""));
  }

  @Test
  public void segmentsAndCalloutsOfTheSequenceBlob() throws Exception {
    // The string starts with the blob id 6001, so the same window can be appended directly to the
    // endpoints that take one path id.
    String window = "6001?childFlowpath=5001&absStarttime=1797501600000&absEndtime=1797501610000&userName=ddruser";
    String segments = DDRServer.get("/ddrsqb/getFPSegments/" + window);
    assertTrue(segments, segments.contains("\"segFPI\":\"5001\"") && segments.contains("\"threadName\":\"http-nio-1\""));
    // Flowpath 5003 is reported in the segments map with an old-format message instead of segment
    // data.
    assertTrue(segments, segments.contains("\"backendID\":\"100\",\"backendType\":\"1\"") && segments.contains("\"5003\":[\"Sequence blob is in old format.\"]"));
    String callouts = DDRServer.get("/ddrsqb/getCallOutInfo/" + window);
    assertTrue(callouts, callouts.contains("\"absoluteStartTime\":1797501601000") && callouts.contains("\"duration\":\"20\""));
    // listAPIS must return exactly the callout JSON for the same blob and window.
    assertEquals(callouts, DDRServer.get("/ddrsqb/listAPIS/" + window));
    // substring(4) drops "6001" and keeps the query string, so the flowpath id 5001 is added to
    // the path before the window.
    String segment = DDRServer.get("/ddrsqb/getFlowpathInfo/6001/5001" + window.substring(4));
    assertTrue(segment, segment.startsWith("{\"depth\":0,\"segFPI\":\"5001\"") && segment.contains("\"threadName\":\"http-nio-1\"") && segment.contains("\"backendID\":\"100\""));
    // The blob of flowpath 5001 is looked up in DDRServer.sequenceBlobs and placed in the path.
    String agg = DDRServer.get("/ddrsqb/getAllAggCallouts/6001/" + DDRServer.sequenceBlobs.get("5001") + "/5001/111");
    assertTrue(agg, agg.startsWith("{\"100\":{") && agg.contains("\"startTime\":[\"12/17/26 10:00:01\""));
  }

  @Test
  public void requestWithoutSignInIsRefused() throws Exception {
    int[] status = new int[1];
    // No userName and no productKey are sent; getAnonymous writes the HTTP status into status[0].
    DDRServer.getAnonymous("/ddrsqb/getSQBInfo/" + DDRServer.TR + "?childFlowpath=5001", status);
    assertEquals(401, status[0]);
  }

  @Test
  public void keyOfAnotherDataCenterThatCannotRegisterIsRefused() throws Exception {
    int[] status = new int[1];
    // ddrtest is signed in already, so the one session ALLOWED_SESSIONS gives leaves no room to register this key
    DDRServer.getAnonymous("/ddrsqb/getSQBInfo/" + DDRServer.TR + "?childFlowpath=5001&productKey="
        + DDRServer.enc("ddrtest:127.0.0.1:12-17-2026 10-00-00.000:dc2.8080:MDC"), status);
    assertEquals(401, status[0]);
  }
}
