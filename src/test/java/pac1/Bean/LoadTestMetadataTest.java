/*
 * Queries the DDR server's metadata endpoints for load-test run 7001 and compares the returned
 * JSON or text with the rows and files written by LoadTestFixture. The exact-string checks depend
 * on the key order of the returned JSON. The multiDC, reloadMultiDC and fetchAllMetaData tests
 * check prefixes or contained fragments instead.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** Object names, topology and data centres of run 7001 (/ddr/metadata, /webddr/fetchAllMetaData ...), through the server. */
public class LoadTestMetadataTest
{
  @BeforeClass
  public static void fixture() throws Exception
  {
    // make is synchronized and returns at once after its first call, so several test classes can
    // share one fixture.
    LoadTestFixture.make();
  }

  @Test
  public void metadata() throws Exception
  {
    assertEquals("{\"1\":\"Login\",\"2\":\"Checkout\"}", DDRServer.get("/ddr/metadata/script?testRun=7001"));
    // get_count=1 returns a count of 3 instead of a map of names.
    assertEquals("{\"Count\":\"3\"}", DDRServer.get("/ddr/metadata/page?testRun=7001&get_count=1"));
    assertEquals("{\"Web:web1:shopApp\":\"1\",\"Db:db1:dbApp\":\"2\"}", DDRServer.get("/ddr/metadata/app?testRun=7001"));
    assertEquals("{\"cart is null\":\"1\",\"item is null\":\"2\"}", DDRServer.get("/ddr/metadata/exceptionmsg?testRun=7001"));
    assertEquals("{\"London\":\"0\",\"Mumbai\":\"1\"}", DDRServer.get("/ddr/metadata/location?testRun=7001"));
    assertEquals("{\"StartPhase\":\"0\",\"RampUpPhase\":\"1\"}", DDRServer.get("/ddr/metadata/phaseList?testRun=7001"));
  }

  @Test
  public void tierServerListFromTopology() throws Exception
  {
    assertEquals("{\"Web\":{\"web1\":\"web1\"},\"Db\":{\"db1\":\"db1\"}}", DDRServer.get("/ddr/getTierServerListFromTopology?testRun=7001"));
  }

  @Test
  public void multiDC() throws Exception
  {
    String json = DDRServer.get("/ddr/multiDC?testRun=7001");
    // The first data centre comes from nd/csv/NDE.csv, which the fixture writes; the sidebar
    // endpoint must return the same JSON.
    assertTrue(json, json.startsWith("[{\"displayName\":\"DC1\",\"ndeId\":0,\"ndeIPAddr\":\"127.0.0.1\",\"ndeTomcatPort\":\"8070\",\"ndeCtrlrName\":\"Ctrl1\""));
    assertEquals(json, DDRServer.get("/ddr/multiDCForSidebar?testRun=7001"));
  }

  @Test
  public void reloadMultiDC() throws Exception
  {
    String text = DDRServer.get("/webddr/reloadMultiDC?testRun=7001");
    assertTrue(text, text.startsWith("No need to restart tomcat multidc property has been updated\n[{\"displayName\":\"DC1\""));
    // Without a testRun parameter the endpoint answers with this text.
    assertEquals("invalid testRun: null", DDRServer.get("/webddr/reloadMultiDC"));
  }

  @Test
  public void getAgent() throws Exception
  {
    assertEquals("DotNet", DDRServer.get("/ddr/getAgent?testRun=7001&tierId=2&serverId=2&appId=2"));
    // A non-numeric appId yields an empty body.
    assertEquals("", DDRServer.get("/ddr/getAgent?testRun=7001&tierId=2&serverId=2&appId=x"));
  }

  @Test
  public void fetchAllMetaData() throws Exception
  {
    String json = DDRServer.get("/webddr/fetchAllMetaData/7001?flag=1");
    for (String part : new String[] {"\"tiers\":{\"Web\":1,\"Db\":2}", "\"instances\":{", "\"shopApp\":1", "\"methods\":{\"com.shop.Cart.add(I)V\":10}",
        "\"bt\":{\"1\":\"http://shop/home\"", "\"pagerecord_7001\":6"})
      assertTrue(json, json.contains(part));
    // flag=10 returns only the key metadata count, 0 here.
    assertEquals("{\"keymetadata\":0}", DDRServer.get("/webddr/fetchAllMetaData/7001?flag=10"));
    // the drill-down run 6001, made by ddr_create_tr_tables alone
    json = DDRServer.get("/webddr/fetchAllMetaData/6001?flag=1");
    assertTrue(json, json.contains("\"1073741825\":\"/shop/checkout\"") && json.contains("\"WebTier\":1"));
  }

  @Test
  public void getServerInstance() throws Exception
  {
    // tier=Web narrows the list to that tier's server:instance pairs.
    assertEquals("[\"web1:shopApp\"]", DDRServer.get("/webddr/getServerInstance?testRun=7001&tier=Web"));
  }
}
