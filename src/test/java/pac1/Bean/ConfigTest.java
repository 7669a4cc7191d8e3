/*
 * Checks Config lookups against the shipped configuration under the NS_WDIR work path, and checks
 * that Log.debugLog writes only while debugFlag is on.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class ConfigTest {
  private final String workPath = System.getProperty("NS_WDIR");

  @Test
  public void readsShippedKeysAndFallsBackToCallerDefault() {
    assertEquals(workPath, Config.getWorkPath());
    // getIntValue gives the configured value when the key exists and the caller's default
    // otherwise; getValue of a missing key gives an empty string.
    assertEquals("10240000", Config.getIntValue("maxLogSize", "1"));
    assertEquals("300", Config.getIntValue("nd.ddr.queryTimeout", "300"));
    assertEquals("", Config.getValue("nd.ddr.queryTimeout"));
    assertEquals(workPath + "/webapps/scripts", Config.getValueWithPath("sessionPath"));
    assertEquals(workPath + "/webapps/common", Config.getValueWithPath("commonFilePath", "webapps/common"));
  }

  @Test
  public void debugLogWritesOnlyWhileDebugFlagIsOn() throws Exception {
    File debugLog = new File(workPath + "/webapps/netstorm/logs/gui_debug.log");
    // Deleted first so only lines from this test can be found; debugFlag is set back to off in
    // finally so the tests that follow run with it off.
    debugLog.delete();
    Log.debugLog("ConfigTest", "test", "", "", "hidden");
    Config.addConfigParam("debugFlag", "on");
    try {
      Log.debugLog("ConfigTest", "test", "", "", "shown");
    } finally {
      Config.addConfigParam("debugFlag", "off");
    }
    String text = new String(Files.readAllBytes(debugLog.toPath()));
    assertTrue(text.contains("|ConfigTest|test|shown"));
    assertFalse(text.contains("hidden"));
  }
}
