/*
 * Parses a thread-dump setting string once, in the constructor, into an enable flag, an execution
 * count, an interval and a severity threshold. The setters can later override each parsed value,
 * but strThreadDumpInfo keeps the original text.
 */
package pac1.Bean.Alert;

import java.io.Serializable;

import pac1.Bean.rptUtilsBean;

public class AlertThreadDumpDTO implements Serializable {
	private static final long serialVersionUID = 6840745854321285708L;
	private boolean isThreadDumpEnable = false;
	private int numExecute = 2;
	private long interval = 10;
	private int threadDumpOnSeverity = 2;
	private String strThreadDumpInfo = "NA";
	
	public AlertThreadDumpDTO(String threadInfo) {
		strThreadDumpInfo = threadInfo;
		setThreadInfo();
	}

	// Format: numExecute[,interval[,threadDumpOnSeverity]] or "NA" to disable
	private void setThreadInfo() {
		// "NA" disables dumps and leaves the field defaults of 2, 10 and 2 in place. A null string
		// throws NullPointerException here.
		if(strThreadDumpInfo.equals("NA")) {
			isThreadDumpEnable = false;
		}
		else {
			// Trailing tokens are optional: "3,5" gives numExecute 3 and interval 5, with severity
			// still 2. A non-numeric token throws NumberFormatException out of the constructor.
			String[] tokens = rptUtilsBean.split(strThreadDumpInfo, ",");
			if(tokens.length > 2) {
				threadDumpOnSeverity = Integer.parseInt(tokens[2]);
			}
			if(tokens.length > 1) {
				interval = Integer.parseInt(tokens[1]);
			}
			numExecute = Integer.parseInt(tokens[0]);
			isThreadDumpEnable = true;
		}
	}
	
	public String getStrThreadDumpInfo() {
		return strThreadDumpInfo;
	}

	public boolean isThreadDumpEnable() {
		return isThreadDumpEnable;
	}

	public void setThreadDumpEnable(boolean isThreadDumpEnable) {
		this.isThreadDumpEnable = isThreadDumpEnable;
	}

	public int getNumExecute() {
		return numExecute;
	}

	public void setNumExecute(int numExecute) {
		this.numExecute = numExecute;
	}

	public long getInterval() {
		return interval;
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public int getThreadDumpOnSeverity() {
		return threadDumpOnSeverity;
	}

	public void setThreadDumpOnSeverity(int threadDumpOnSeverity) {
		this.threadDumpOnSeverity = threadDumpOnSeverity;
	}	
}
