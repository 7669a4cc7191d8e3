/*
 * Carries one session failure row, copying four named columns as text with "-" for any header
 * missing from the mapping.
 */
package pac1.Bean;

import java.util.HashMap;

public class SessionFailureDTO {
	/**
	 * The constructor always overwrites this empty-string initializer, so "" never survives
	 * construction.
	 */
	String failureType = "";
	String numberOfFailure;
	String status;
	String scriptName;
	
	public SessionFailureDTO(String[] columnData, HashMap<String, Integer> columnMapping) {
		this.failureType 	  =  columnMapping.get("failureType")==null ? "-" : columnData[columnMapping.get("failureType")] ;
		this.numberOfFailure  =  columnMapping.get("numberOfFailure")==null ? "-" : columnData[columnMapping.get("numberOfFailure")] ;
		this.status 		  =  columnMapping.get("status")==null ? "-" : columnData[columnMapping.get("status")] ;
		this.scriptName 	  =  columnMapping.get("scriptName")==null ? "-" : columnData[columnMapping.get("scriptName")] ;
	}
}
