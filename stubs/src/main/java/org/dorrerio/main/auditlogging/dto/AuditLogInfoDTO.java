// Stand-in for the maker's audit logging library (org.dorrerio.main.auditlogging.dto.AuditLogInfoDTO):
// one audit entry. toString gives the line that pac1.Bean.AuditLog.main.AuditLogProcessor reads:
// time|priority|user|session key|module|activity|URL-encoded description|response time (ms).
package org.dorrerio.main.auditlogging.dto;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AuditLogInfoDTO {
  /** Entries buffered by the current thread until they are written. */
  public static final ThreadLocal<ArrayList<AuditLogInfoDTO>> threadLocalLog = new ThreadLocal<ArrayList<AuditLogInfoDTO>>();

  private final String time = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss SSS").format(new Date());
  private final String userName, sessionKey, module, activityName, description;
  private long responseTime = -1;

  public AuditLogInfoDTO(String userName, String sessionKey, String module, String activityName, String description) {
    this.userName = userName;
    this.sessionKey = sessionKey;
    this.module = module;
    this.activityName = activityName;
    this.description = description;
  }

  public void setResponseTime(long responseTime) {
    this.responseTime = responseTime;
  }

  @Override
  public String toString() {
    String desc = description == null ? "NA" : URLEncoder.encode(description, StandardCharsets.UTF_8);
    return time + "|INFO|" + userName + "|" + sessionKey + "|" + module + "|" + activityName + "|" + desc + "|" + (responseTime < 0 ? "NA" : responseTime);
  }
}
