/*
 * Reads the generators of run 7001 into a map keyed by generator id, each value holding the
 * generator's run, name and IP, and checks the WAN flag read from summary.top lines.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import org.junit.BeforeClass;
import org.junit.Test;

/** The generators of run 7001 that the load-test reports map names to ids with (RestResource.getGeneratorId). */
public class NetCloudDataTest
{
  @BeforeClass
  public static void fixture() throws Exception
  {
    LoadTestFixture.make();
  }

  @Test
  public void generatorsById()
  {
    LinkedHashMap<String, ArrayList<String>> map = NetCloudData.getGeneratorDetailsWithTR(NetCloudData.getNetCloudData(7001), 7001);
    // Keys keep their insertion order, 1 before 0.
    assertEquals("[1, 0]", map.keySet().toString());
    assertEquals(Arrays.asList("7002", "Gen1", "127.0.0.1"), map.get("1"));
  }

  @Test
  public void runWithoutNetCloudFile()
  {
    // A run without a NetCloud file yields null.
    assertNull(NetCloudData.getNetCloudData(7999));
  }

  @Test
  public void wanEnvOfSummary()
  {
    assertEquals(1, TestRunDataUtils.getWanEnv(TestRunDataUtils.getTestRunSummary_Top(7001)));
    // A summary line whose later fields are NA gives a WAN flag of 0.
    assertEquals(0, TestRunDataUtils.getWanEnv("7001|s|12/17/26 10:00:00|NA|NA"));
  }
}
