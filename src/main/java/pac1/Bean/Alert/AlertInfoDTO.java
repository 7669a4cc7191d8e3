/*
 * Serializable carrier for one alert request or result. It holds a test run number, an AlertInfo,
 * a severity, an operation code, a file path and a success flag, all set and read by other code.
 */
package pac1.Bean.Alert;

import java.io.Serializable;

public class AlertInfoDTO implements Serializable {

	private static final long serialVersionUID = 6840752854775283428L;
	
	private int testRunNum;
	private AlertInfo info;
	private String severity ;
	private int operation;
	private String filePath;
	private boolean updateSuccessful;
	
	/**
	 * The success flag starts true and stays so until a caller sets it false; the other fields
	 * keep Java defaults, 0 or null.
	 */
	public AlertInfoDTO(){
		updateSuccessful = true;
	}

	public boolean isUpdateSuccessful() {
		return updateSuccessful;
	}
	public void setUpdateSuccessful(boolean updateSuccessful) {
		this.updateSuccessful = updateSuccessful;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public String getFilePath() {
		return filePath;
	}
	public int getOperation() {
		return operation;
	}
	public void setOperation(int operation) {
		this.operation = operation;
	}
	public String getSeverity() {
		return severity;
	}
	public void setSeverity(String severity) {
		this.severity = severity;
	}
	public int getTestRunNum() {
		return testRunNum;
	}
	public void setTestRunNum(int testRunNum) {
		this.testRunNum = testRunNum;
	}

	public AlertInfo getInfo() {
		return info;
	}

	public void setInfo(AlertInfo info) {
		this.info = info;
	}
}
