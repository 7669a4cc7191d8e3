/*
 * Carries the eight string fields of one audit activity. Its compare method orders two activities
 * by parsing their activityTime strings into milliseconds.
 */
package pac1.Bean.AuditLog.dto;

import java.text.SimpleDateFormat;
import java.util.Comparator;

/**
 * One line of the audit log as the audit-log reader hands it to the GUI. As a Comparator it
 * orders a session's activities by their time ("MM-dd-yyyy HH:mm:ss SSS", as the audit lines carry it).
 */
public class UserActivityLogs implements Comparator<UserActivityLogs> {
	private String activityTime;
	private String userName;
	private String sessionId;
	private String moduleName;
	private String activityName;
	private String ip;
	private String responseTime;
	private String description;

	public String getActivityTime() { return activityTime; }
	public void setActivityTime(String activityTime) { this.activityTime = activityTime; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public String getSessionId() { return sessionId; }
	public void setSessionId(String sessionId) { this.sessionId = sessionId; }
	public String getModuleName() { return moduleName; }
	public void setModuleName(String moduleName) { this.moduleName = moduleName; }
	public String getActivityName() { return activityName; }
	public void setActivityName(String activityName) { this.activityName = activityName; }
	public String getIp() { return ip; }
	public void setIp(String ip) { this.ip = ip; }
	public String getResponseTime() { return responseTime; }
	public void setResponseTime(String responseTime) { this.responseTime = responseTime; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }

	/**
	 * The fields of the instance doing the comparing are never used, so any instance can serve as
	 * the comparator, as in list.sort(new UserActivityLogs()). Long.compare avoids the overflow
	 * that subtracting two millisecond values could cause.
	 */
	public int compare(UserActivityLogs a, UserActivityLogs b) {
		return Long.compare(toMillis(a.activityTime), toMillis(b.activityTime));
	}

	private static long toMillis(String time) {
		try {
			// A new SimpleDateFormat is built on each call because that class is not thread-safe,
			// which costs one object per comparison.
			return new SimpleDateFormat("MM-dd-yyyy HH:mm:ss SSS").parse(time).getTime();
		} catch (Exception e) {
			// Null or unparsable times become 0, so such entries sort before every valid time and
			// compare equal to each other.
			return 0;
		}
	}
}
