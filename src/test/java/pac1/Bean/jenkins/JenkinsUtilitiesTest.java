/*
 * Checks three JenkinsUtilities behaviours against files written under the asset path ta. A check
 * status file without a check status line must stay as it was written. An auto script must get a
 * URL with ? and & as one argument. trustManager must leave host name checking on. cleanUp deletes
 * the parent folder of ta after each test.
 */
package pac1.Bean.jenkins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;

import org.apache.commons.io.FileUtils;
import org.json.simple.JSONObject;
import org.junit.After;
import org.junit.Test;

import pac1.Bean.TestAssetUtility;

public class JenkinsUtilitiesTest {
  private final String ta = TestAssetUtility.getTAPath("admin", "default", "jenkins", "checkstatus");

  private File write(String path, String text) throws Exception {
    File f = new File(ta + path);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes());
    return f;
  }

  @After
  public void cleanUp() throws Exception {
    FileUtils.deleteDirectory(new File(ta).getParentFile());
  }

  @Test
  public void checkStatusFileWithoutCheckStatusLineStaysAsItIs() throws Exception {
    write("testsuites/suite.conf", "TEST_CASE_NAME tc\n");
    File status = write("testcases/tc/check_status_using_profile", "BASELINE_TR 1040\n");
    assertTrue(new JenkinsUtilities().getCheckProfileNameFromTestCase("jenkins/checkstatus/suite", "jenkins/checkstatus/new.cprof", "default", "admin"));
    // The file only gains the platform line separator after its single line.
    assertEquals("BASELINE_TR 1040" + System.lineSeparator(), new String(Files.readAllBytes(status.toPath())));
  }

  @Test
  public void autoScriptGetsItsArgumentAsWritten() throws Exception {
    File out = new File(ta + "autoscript.out");
    // The script writes each argument on its own line, so a single output line shows that the URL
    // arrived as one argument.
    File script = write("autoscript.sh", "#!/bin/sh\nprintf '%s\\n' \"$@\" > " + out + "\n");
    script.setExecutable(true);
    JSONObject request = new JSONObject();
    request.put("AUTOSCRIPT", script + " http://127.0.0.1:8080/shop/cart?page=1&items=20");
    request.put("testmode", "S");
    assertTrue(new JenkinsUtilities().parameterizeScenario(request, "admin", "default", 0, "autoscript"));
    assertEquals(Arrays.asList("http://127.0.0.1:8080/shop/cart?page=1&items=20"), Files.readAllLines(out.toPath()));
  }

  @Test
  public void trustManagerLeavesTheHostNameCheckOn() {
    JenkinsUtilities.trustManager();
    // With a null session, the default verifier must still refuse this address after trustManager
    // has run.
    assertFalse(HttpsURLConnection.getDefaultHostnameVerifier().verify("203.0.113.10", null));
  }
}
