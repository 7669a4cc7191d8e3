/*
 * Builds one page summary record from a single split row of a table, using a map from column
 * header to array position to pick each field from the row. A header missing from the map gives
 * "NA", or "-" for the generator and transaction names. The status code is turned into status text
 * through an optional lookup map. A failure while reading the row is logged rather than thrown, so
 * fields not yet assigned stay null.
 */
package pac1.Bean;

import java.util.HashMap;

public class PageSummaryDTO {

	/**
	 * Tag passed to the logger so error lines name this class; being transient, it is left out of
	 * any serialized form.
	 */
	private final transient String className = "PageSummaryDTO";
	private String pageName;
	private String pageIndex;
	private String scriptCount;
	private String tried;
	private String success;
	private String fail;
	private String failPercent;
	private String min;
	private String max;
	private String avg;
	private String median;
	private String percent80;
	private String percent90;
	private String percent95;
	private String percent99;
	private String status;
	private String scriptName;
	private String statusCode;
	private String generatorName;
	private String transactionName;
	
	/**
	 * Each field is read as columnValueArr[columnIndex.get(header)]; for example, if "Min" maps to
	 * 3, min takes the fourth cell of the row. A mapped index past the end of the row throws
	 * ArrayIndexOutOfBoundsException, which is caught below and stops all later assignments.
	 */
	public PageSummaryDTO(String[] columnValueArr, HashMap<String, Integer> columnIndex, String scenName, String testRunNum,HashMap<String, String> statusCodes) {
		try {
			
			pageName = (columnIndex.get("Page Name") == null) ? "NA": columnValueArr[columnIndex.get("Page Name")];
			pageIndex = (columnIndex.get("pageindex") == null) ? "NA": columnValueArr[columnIndex.get("pageindex")];
			scriptCount = (columnIndex.get("Session Count") == null) ? "NA": columnValueArr[columnIndex.get("Session Count")];
			tried = (columnIndex.get("Tried") == null) ? "NA": columnValueArr[columnIndex.get("Tried")];
			success = (columnIndex.get("Success") == null) ? "NA": columnValueArr[columnIndex.get("Success")];
			fail = (columnIndex.get("Fail") == null) ? "NA": columnValueArr[columnIndex.get("Fail")];
			min  = (columnIndex.get("Min") == null) ? "NA": columnValueArr[columnIndex.get("Min")];
			max = (columnIndex.get("Max") == null) ? "NA": columnValueArr[columnIndex.get("Max")];
			avg = (columnIndex.get("Average") == null) ? "NA": columnValueArr[columnIndex.get("Average")];
			median = (columnIndex.get("Median") == null) ? "NA": columnValueArr[columnIndex.get("Median")];
			percent80 = (columnIndex.get("80%") == null) ? "NA": columnValueArr[columnIndex.get("80%")];
			percent90 = (columnIndex.get("90%") == null) ? "NA": columnValueArr[columnIndex.get("90%")];
			percent95 = (columnIndex.get("95%") == null) ? "NA": columnValueArr[columnIndex.get("95%")];
			percent99 = (columnIndex.get("99%") == null) ? "NA": columnValueArr[columnIndex.get("99%")];
			generatorName = (columnIndex.get("generatorname") == null) ? "-": columnValueArr[columnIndex.get("generatorname")];
			transactionName = (columnIndex.get("Transaction Name") == null) ? "-": columnValueArr[columnIndex.get("Transaction Name")];
			statusCode = (columnIndex.get("Status") == null) ? "NA": columnValueArr[columnIndex.get("Status")];
			if(statusCodes != null){
				// status stays null when no lookup map is given or the map has no entry for the
				// code; a missing "Status" column looks up the key "NA".
				status = statusCodes.get(statusCode);
			}
			failPercent = (columnIndex.get("%Fail") == null) ? "NA" : columnValueArr[columnIndex.get("%Fail")];
			scriptName = (columnIndex.get("Script Name") == null) ? "NA" : columnValueArr[columnIndex.get("Script Name")];

		}catch(Exception ex) {
			// The object is still constructed after this, so callers get a partly filled record
			// instead of an exception.
			DrillDownLogger.logErrorLog(className, "PageSummaryDTO called ... ", "", "", "Error in PageSummaryDTO = "+ex);
			DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex);
		}

	}
}
