package pac1.Bean;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import pac1.Bean.AuditLog.main.CavAuditLogger;

/** /ddr/setCavAuditLog's entry reaches the audit log file that AuditLogProcessor reads (log4j2.xml). */
public class AuditLogFileTest
{
  @Test
  public void entryIsWrittenToAuditLog() throws Exception
  {
    CavAuditLogger.logServerMessages(20000, "alice", "alice:127.0.0.1:12-17-2026 04-11-38", "DDR", "Page Summary Open", "opened 7001", System.currentTimeMillis());
    String log = new String(Files.readAllBytes(new File(Config.getWorkPath() + "/.productLogs/.auditLogs/.auditLog").toPath()));
    assertTrue(log, log.contains("|INFO|alice|alice:127.0.0.1:12-17-2026 04-11-38|DDR|Page Summary Open|opened+7001|"));
  }
}
