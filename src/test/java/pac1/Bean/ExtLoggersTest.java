/*
 * Sends one message through each of the extension loggers and then reads the log files they write
 * under webapps/netstorm/logs. It checks the bar-separated fields of the DB monitoring line, the
 * level filter of the sync point logger and the comma-separated line of the dashboard server log.
 */
package pac1.Bean;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class ExtLoggersTest {
  private static String read(String name) throws Exception {
    return new String(Files.readAllBytes(new File(Config.getWorkPath() + "/webapps/netstorm/logs/" + name).toPath()));
  }

  @Test
  public void eachLoggerWritesItsOwnFile() throws Exception {
    DBMonitoringExtLogger.log(DBMonitoringExtLogger.INFO, "Ext13", "run", "db up");
    NetHavocExtLogger.log(NetHavocExtLogger.INFO, "Ext13", "run", "havoc on");
    NetOceanExtLogger.log(NetOceanExtLogger.WARN, "Ext13", "run", "service slow");
    ServiceStatsExtLogger.log(ServiceStatsExtLogger.INFO, "Ext13", "run", "stats");
    SyncPointExtLogger.log(SyncPointExtLogger.INFO, "Ext13", "release", "done");
    // This DEBUG message is logged before the level is raised, so it must not reach syncpoint.log.
    // The one after setLogLevel("DEBUG") must.
    SyncPointExtLogger.log(SyncPointExtLogger.DEBUG, "Ext13", "hidden", "debug");
    SyncPointExtLogger.setLogLevel("DEBUG");
    SyncPointExtLogger.log(SyncPointExtLogger.DEBUG, "Ext13", "shown", "debug");
    CavLogger.log(CavLogger.INFO, "Ext13", "run", "action");

    assertTrue(read("dbmonitoring.log").contains("|INFO|-|Ext13|run|-|db up|-|-|"));
    assertTrue(read("nethavoc.log").contains("Ext13") && read("nethavoc.log").contains("havoc on"));
    assertTrue(read("netocean.log").contains("|WARN") && read("netocean.log").contains("service slow"));
    assertTrue(read("ServiceStats.log").contains("stats"));
    String sync = read("syncpoint.log");
    assertTrue(sync, sync.contains("shown") && !sync.contains("hidden"));
    // CavLogger writes to a hidden CSV under .serverActionLogs, not to a .log file of its own.
    assertTrue(read(".serverActionLogs/.dashboardserverlog.csv").contains(", INFO, -, -, -, -, Ext13, run, -, action, -, -"));
  }
}
