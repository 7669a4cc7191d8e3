/*
 * Checks that a 10-minute request at a 60000 ms granularity stores 60 seconds and puts 60 at the
 * end of its request key.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ReportTimeBasedRequestTest {
  @Test
  public void lastNMinutesRequestKeysItsDataByTheNewGranularity() {
    ReportTimeBasedRequest request = new ReportTimeBasedRequest(1);
    request.initLastNMinutesRequest(10, 60000);
    assertEquals(60, request.getTestRunDataTypeObj().getGranularity());
    assertEquals("1_10_NA_NA_60", request.getRequestKey());
  }
}
