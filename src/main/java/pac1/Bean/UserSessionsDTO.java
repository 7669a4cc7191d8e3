/*
 * Holds one user session as text fields taken from a split row, where a header map gives each
 * named column's position. Values are stored as raw strings with no parsing or trimming, and the
 * setters let callers replace them after construction.
 */
package pac1.Bean;

import java.util.HashMap;

public class UserSessionsDTO {
	private String scriptName;
	private String location;
	private String access;
	private String browser;
	private String childIndex;
	private String sessionId;
	private String startTime;
	private String abStarTime;
	private String totalTime;
	private String status;
	private String statusName;

	// Columns missing from the header map are filled with "-"
	public UserSessionsDTO(String[] line, HashMap<String, Integer> header, String statusName) {
		// Each field looks up its column name twice: a null result selects "-", and otherwise the
		// index reads from line, so an index at or past line.length throws
		// ArrayIndexOutOfBoundsException. For header {"Script Name"=0, "Status"=3} and line
		// {"login","a","b","Passed"}, scriptName becomes "login", status becomes "Passed" and the
		// other row fields become "-".
		this.scriptName = header.get("Script Name") == null ? "-" : line[header.get("Script Name")];
		this.location = header.get("Location") == null ? "-" : line[header.get("Location")];
		this.access = header.get("Access") == null ? "-" : line[header.get("Access")];
		this.browser = header.get("Browser") == null ? "-" : line[header.get("Browser")];
		this.childIndex = header.get("Child Index") == null ? "-" : line[header.get("Child Index")];
		this.sessionId = header.get("Session Id") == null ? "-" : line[header.get("Session Id")];
		this.startTime = header.get("Start Time") == null ? "-" : line[header.get("Start Time")];
		this.abStarTime = header.get("Absolute Start Time") == null ? "-" : line[header.get("Absolute Start Time")];
		this.totalTime = header.get("Total Time") == null ? "-" : line[header.get("Total Time")];
		this.status = header.get("Status") == null ? "-" : line[header.get("Status")];
		// statusName comes from the caller rather than from the row, so it never gets the "-"
		// default and keeps whatever value is passed, null included.
		this.statusName = statusName;
	}

	public String getScriptName() {
		return scriptName;
	}

	public void setScriptName(String scriptName) {
		this.scriptName = scriptName;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getAccess() {
		return access;
	}

	public void setAccess(String access) {
		this.access = access;
	}

	public String getBrowser() {
		return browser;
	}

	public void setBrowser(String browser) {
		this.browser = browser;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getChildIndex() {
		return childIndex;
	}

	public void setChildIndex(String childIndex) {
		this.childIndex = childIndex;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(String totalTime) {
		this.totalTime = totalTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
