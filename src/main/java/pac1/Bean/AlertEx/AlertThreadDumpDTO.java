/*
 * Holds thread dump settings, a repeat count and an interval, plus an info string that has no
 * setter.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;

public class AlertThreadDumpDTO implements Serializable {
	private static final long serialVersionUID = 6840745854321285708L;

	/**
	 * Defaults: 2 executions and an interval of 10.
	 */
	private int numExecute = 2;
	private long interval = 10;
	/**
	 * No method here changes this field, so it always reads "NA" unless deserialization supplies
	 * another value.
	 */
	private String strThreadDumpInfo = "NA";

	@SuppressWarnings("unused")
	private void setThreadInfo() {/* NOPMD */
	}

	public String getStrThreadDumpInfo() {
		return strThreadDumpInfo;
	}

	@Override
	public String toString() {
		return "AlertThreadDumpDTO [numExecute=" + numExecute + ", interval="
				+ interval + ", strThreadDumpInfo=" + strThreadDumpInfo + "]";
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
}
