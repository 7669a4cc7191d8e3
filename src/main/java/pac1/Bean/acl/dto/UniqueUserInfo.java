/*
 * A plain holder for one session. The user, address and all three times are kept as strings, so no
 * time format is checked here. The lists group and logs have no initialiser and are null until a
 * caller sets them. A new object starts with markedDel false.
 */
package pac1.Bean.acl.dto;

import java.util.ArrayList;

import pac1.Bean.AuditLog.dto.UserActivityLogs;

/**
 * One signed-in session, keyed by its product key (user:ip:login time) in UserSessionInfo; the
 * audit-log reader also collects a session's activities here.
 */
public class UniqueUserInfo {
	private String name;
	private String ip;
	private String loginTime;
	private String logoutTime;
	private String lastAccessTime;
	private String productKey;
	private ArrayList<String> group;
	/**
	 * Starts false on every new object; within this class, only setMarkedDel changes it.
	 */
	private boolean markedDel = false;
	private ArrayList<UserActivityLogs> logs;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getIp() { return ip; }
	public void setIp(String ip) { this.ip = ip; }
	public String getLoginTime() { return loginTime; }
	public void setLoginTime(String loginTime) { this.loginTime = loginTime; }
	public String getLogoutTime() { return logoutTime; }
	public void setLogoutTime(String logoutTime) { this.logoutTime = logoutTime; }
	public String getLastAccessTime() { return lastAccessTime; }
	public void setLastAccessTime(String lastAccessTime) { this.lastAccessTime = lastAccessTime; }
	public String getProductKey() { return productKey; }
	public void setProductKey(String productKey) { this.productKey = productKey; }
	/**
	 * Returns the stored list itself, not a copy, so a caller that adds or removes groups changes
	 * this session's list; getLogs behaves the same way for logs.
	 */
	public ArrayList<String> getGroup() { return group; }
	public void setGroup(ArrayList<String> group) { this.group = group; }
	public boolean isMarkedDel() { return markedDel; }
	public void setMarkedDel(boolean markedDel) { this.markedDel = markedDel; }
	public ArrayList<UserActivityLogs> getLogs() { return logs; }
	public void setLogs(ArrayList<UserActivityLogs> logs) { this.logs = logs; }

	@Override
	public String toString() {
		// Leaves out logoutTime, group and logs, so two sessions that differ only in those fields
		// print the same text.
		return "UniqueUserInfo [name=" + name + ", ip=" + ip + ", loginTime=" + loginTime + ", lastAccessTime=" + lastAccessTime
				+ ", productKey=" + productKey + ", markedDel=" + markedDel + "]";
	}
}
