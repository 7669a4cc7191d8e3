/*
 * Holds one row of a session summary table, copying counts, failure percentage and response
 * statistics as text by column header. Missing headers give "-". The status name comes from the
 * criteria argument, not from the row.
 */
package pac1.Bean;

import java.util.HashMap;

public class SessionSummaryDTO {
	String scriptName;
	String sessionIndex;
	String status;
	String tried;
	String success;
	String fail;
	String percentFail;
	String min;
	String average;
	String max;
	String median;
	String percent80;
	String percent90;
	String percent95;
	String percent99;
	String statusName;
	String generatorName;

	public SessionSummaryDTO(String[] columnData, HashMap<String, Integer> columnMapping, String criteria,
			boolean isTime) {
		// Any exception is printed and swallowed, so the object is still built. Fields assigned
		// before the failing column keep their values and the rest stay null. Example: if "Min"
		// maps past the row's end, min through percent99, statusName and generatorName remain
		// null.
		try {
			// Header keys mix styles ("Script Name", "sessionindex", "%Fail", "generatorname") and
			// must match the mapping exactly.
			scriptName = columnMapping.get("Script Name") == null ? "-"
					: columnData[columnMapping.get("Script Name")];
			sessionIndex = columnMapping.get("sessionindex") == null ? "-"
					: columnData[columnMapping.get("sessionindex")];
			status = columnMapping.get("Status") == null ? "-"
					: columnData[columnMapping.get("Status")];
			tried = columnMapping.get("Tried") == null ? "-"
					: columnData[columnMapping.get("Tried")];
			success = columnMapping.get("Success") == null ? "-"
					: columnData[columnMapping.get("Success")];
			fail = columnMapping.get("Fail") == null ? "-"
					: columnData[columnMapping.get("Fail")];
			percentFail = columnMapping.get("%Fail") == null ? "-"
					: columnData[columnMapping.get("%Fail")];
			min = columnMapping.get("Min") == null ? "-"
					: columnData[columnMapping.get("Min")];
			average = columnMapping.get("Average") == null ? "-"
					: columnData[columnMapping.get("Average")];
			max = columnMapping.get("Max") == null ? "-"
					: columnData[columnMapping.get("Max")];
			median = columnMapping.get("Median") == null ? "-"
					: columnData[columnMapping.get("Median")];
			percent80 = columnMapping.get("80%") == null ? "-"
					: columnData[columnMapping.get("80%")];
			percent90 = columnMapping.get("90%") == null ? "-"
					: columnData[columnMapping.get("90%")];
			percent95 = columnMapping.get("95%") == null ? "-"
					: columnData[columnMapping.get("95%")];
			percent99 = columnMapping.get("99%") == null ? "-"
					: columnData[columnMapping.get("99%")];
			statusName=criteria;
			generatorName = columnMapping.get("generatorname") == null ? "-"
					: columnData[columnMapping.get("generatorname")];
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Replaces the text taken from the "Status" column. toString reports it, but statusName never
	 * appears there.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "SessionSummaryDTO [scriptName=" + scriptName + ", sessionIndex=" + sessionIndex + ", status=" + status
				+ ", tried=" + tried + ", success=" + success + ", fail=" + fail + ", percentFail=" + percentFail
				+ ", min=" + min + ", average=" + average + ", max=" + max + ", median=" + median + ", percent80="
				+ percent80 + ", percent90=" + percent90 + ", percent95=" + percent95 + ", percent99=" + percent99
				+ ", generatorname="+generatorName+"]";
	}
	
	
}
