package pac1.Bean;

import WelreRex.jdbc.MibeLixExecuteQuery;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RestResourceProcessor {

  private static final Logger logger = LogManager.getLogger(RestResourceProcessor.class);
  private final String className = "RestResourceProcessor";
  /**
   * Static, so this value is shared by every instance, unlike the per-instance map below.
   */
  public static long trStartTime;
  public static long cav_epoch_diff;
  private ConcurrentHashMap<Integer, Long> testRunCavEpochDiffMap = new ConcurrentHashMap<>();
  MibeLixExecuteQuery tracingExecuteQuery = null;
  String userName = "appuser";

  public RestResourceProcessor() {
    // Replaces the "appuser" set at the field with the value Config returns for "nd.ddr.user".
    this.userName = Config.getIntValue("nd.ddr.user", "appuser");
  }

}
