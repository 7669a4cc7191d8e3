package pac1.Bean.nhUtil;

import static org.junit.Assert.assertFalse;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class nhBeanUtilityTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void kuberOperationHandsTheClusterNameToTheScriptAsOneArgument() {
    File made = new File(tmp.getRoot(), "made");
    RequestNH nh = new RequestNH();
    nh.setKubeOperation("2");
    nh.setKubeClusterName("c1;touch " + made);
    nhBeanUtility.kuberOperation(nh);
    assertFalse(made.exists());
  }
}
