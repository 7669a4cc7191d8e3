/*
 * Holds the result of an audit-log query: activity records, an error code, session and user
 * counts, module and active-user lists, line-of-business, environment and URL names, and a map of
 * nested name/value maps. Each field has a plain getter and setter with no checks. Collections are
 * stored as passed in and returned as the same references, so the caller and this object share
 * them and edits through either side are seen by both.
 */
package pac1.Bean.AuditLog.dto;

import java.util.ArrayList;
import java.util.HashMap;

public class AuditLogDTO {
	private ArrayList<UserActivityLogs> logs;
	/**
	 * Zero until a caller sets another code; nothing in this class reads or checks it.
	 */
	private int errorCode = 0; 
	private int numberOfActiveSessions = 0;
	private ArrayList<String> moduleList = null;
	private ArrayList<String> activeUserList = null;// List of Active users
	private String lobName = null;
	private String envName = null;
	private String appUrl = null;
	/**
	 * Outer key to an inner map of string name/value pairs; stays null until the setter is called.
	 */
	private HashMap<String, HashMap<String, String>> dcWiseEnvInfo = null;
	private int activeUsers = 0;
	
	public ArrayList<UserActivityLogs> getLogs() {
		return logs;
	}
	
	public void setLogs(ArrayList<UserActivityLogs> logs) {
		this.logs = logs;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getNumberOfActiveSessions() {
		return numberOfActiveSessions;
	}

	public void setNumberOfActiveSessions(int numberOfActiveSessions) {
		this.numberOfActiveSessions = numberOfActiveSessions;
	}

	public int getActiveUsers() {
		return activeUsers;
	}

	public void setActiveUsers(int activeUsers) {
		this.activeUsers = activeUsers;
	}

	public ArrayList<String> getActiveUserList() {
		return activeUserList;
	}

	public void setActiveUserList(ArrayList<String> activeUserList2) {
		this.activeUserList = activeUserList2;
	}

	public ArrayList<String> getModuleList() {
		return moduleList;
	}

	public void setModuleList(ArrayList<String> moduleList) {
		this.moduleList = moduleList;
	}

	@Override
	public String toString() {
		// Only logs, error code, session count and module list appear in this text; the names,
		// URL, user counts and the map are left out.
		return "AuditLogDTO [logs=" + logs + ", errorCode=" + errorCode + ", numberOfActiveSessions="
				+ numberOfActiveSessions + ", moduleList=" + moduleList + "]";
	}

	public String getLobName() {
		return lobName;
	}

	public void setLobName(String lobName) {
		this.lobName = lobName;
	}

	public String getEnvName() {
		return envName;
	}

	public void setEnvName(String envName) {
		this.envName = envName;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public HashMap<String, HashMap<String, String>> getDcWiseEnvInfo() {
		return dcWiseEnvInfo;
	}

	public void setDcWiseEnvInfo(HashMap<String, HashMap<String, String>> hmDcWiseEnvInfo) {
		this.dcWiseEnvInfo = hmDcWiseEnvInfo;
	}
}
