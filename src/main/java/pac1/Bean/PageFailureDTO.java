/*
 * Holds one page failure row for display. The failure code and count are read from a row through a
 * map of column names to indexes, and the code is turned into a failure type label.
 */
package pac1.Bean;

import java.util.HashMap;

public class PageFailureDTO {
	private final transient String className = "NSPageInstanceDTO";
	private String noOfFailures;
	private String failureCode;
	private String failureType = "-";
	
	public PageFailureDTO(String[] row, HashMap<String, Integer> mapCol, HashMap<String, String> hmapFailureCodeValue) {
		Log.debugLog(className, "call Page Failure DTO", "", "", "");		
		try{		
			// A column name missing from the map gives NA. An index past the row's end is caught
			// and printed, and the affected fields stay null.
			failureCode = mapCol.get("Failure Type") == null?"NA":row[mapCol.get("Failure Type")];
			
			// When a map is given, a code it lacks sets failureType to null, replacing the default
			// dash.
			if(hmapFailureCodeValue != null)
				failureType = hmapFailureCodeValue.get(failureCode);
			
			noOfFailures = mapCol.get("Number Of Failures") == null?"NA":row[mapCol.get("Number Of Failures")];			
		} catch(Exception e){
			e.printStackTrace();
		}
	}	
	
	public String getNoOfFailures() {
		return noOfFailures;
	}

	public void setNoOfFailures(String noOfFailures) {
		this.noOfFailures = noOfFailures;
	}
}
