/*
 * Wraps one alert's severity, graph key, time, id and time window so that alerts can be sorted by
 * severity.
 */
package pac1.Bean.AlertEx;

import pac1.Bean.GraphUniqueKeyDTO;

public class AlertSorter implements Comparable {

	private byte severity = 0;
	private GraphUniqueKeyDTO graphUniqueKeyDTO = null;
	private long alert_time = 0; // Start Time
	private long alert_id = 0; // Alert Id
	private int timeWindow = 0;

	public byte getSeverity() {
		return severity;
	}

	public void setSeverity(byte severity) {
		this.severity = severity;
	}

	public GraphUniqueKeyDTO getGraphUniqueKeyDTO() {
		return graphUniqueKeyDTO;
	}

	public void setGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO) {
		this.graphUniqueKeyDTO = graphUniqueKeyDTO;
	}

	public long getAlert_time() {
		return alert_time;
	}

	public void setAlert_time(long alert_time) {
		this.alert_time = alert_time;
	}

	public long getAlert_id() {
		return alert_id;
	}

	public void setAlert_id(long alert_id) {
		this.alert_id = alert_id;
	}
	
	public int getTimeWindow() {
		return timeWindow;
	}

	public void setTimeWindow(int timeWindow) {
		this.timeWindow = timeWindow;
	}

	/**
	 * The argument is cast without a check, so passing a non-AlertSorter throws
	 * ClassCastException. Severities are compared as signed bytes; for example, 3 against 1
	 * returns 1.
	 */
	public int compareTo(Object obj) {
		AlertSorter newAS = (AlertSorter) obj;
		int greater = 0;

		// Equal severities give 0. Otherwise the higher severity compares as greater.
		if (severity > newAS.severity) {
			greater = 1;
		} else if (severity < newAS.severity) {
			greater = -1;
		}
		// Severity alone decides the order, so the ordering stays symmetric and transitive.
		return greater;
	}

	/**
	 * The value is constant, so any two instances that equals accepts always share a hash code.
	 */
	public int hashCode() {
		return 4;
	}

	public boolean equals(Object obj) { //NOPMD
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;

		// Identity here is alert id, graph key and severity. Alert time and time window play no
		// part.
		AlertSorter other = (AlertSorter) obj;
		if (alert_id != other.alert_id)
			return false;
		if (graphUniqueKeyDTO == null) {
			if (other.graphUniqueKeyDTO != null)
				return false;
		} else if (!graphUniqueKeyDTO.equals(other.graphUniqueKeyDTO))
			return false;
		if (severity != other.severity)
			return false;
		return true;
	}

	/**
	 * Only the severity and the graph key are printed, under the label "AlertFilter".
	 */
	public String toString() {
		return "AlertFilter [severity=" + severity + ", graphUniqueKeyDTO="
				+ graphUniqueKeyDTO + "]";

	}

}
