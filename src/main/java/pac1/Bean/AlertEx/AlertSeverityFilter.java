/*
 * Holds a current and a previous alert severity, so that a change in severity can be detected
 * between evaluations.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;

public class AlertSeverityFilter implements Serializable{
	
	private static final long serialVersionUID = 6840752845353285708L;
	/**
	 * Both severities start at -1, which means no severity has been recorded yet.
	 */
	private int severity = -1;
	private int prevSeverity = -1;
	
	public int getSeverity() {
		return severity;
	}
	public void setSeverity(int severity) {
		this.severity = severity;
	}
	public int getPrevSeverity() {
		return prevSeverity;
	}
	public void setPrevSeverity(int prevSeverity) {
		this.prevSeverity = prevSeverity;
	}
	
	@Override
	public String toString() {
		return "AlertSeverityFilter [severity=" + severity + ", prevSeverity="
				+ prevSeverity + "]";
	}
}
