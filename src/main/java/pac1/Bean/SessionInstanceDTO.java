/*
 * Carries one session instance row, copying eleven named columns verbatim as text with no parsing
 * of times or durations. Any header absent from the mapping yields "-".
 */
package pac1.Bean;

import java.util.HashMap;

public class SessionInstanceDTO {
	String scriptName;
	String location;
	String access;
	String browser;
	String userid;
	String sessionid;
	String childindex;
	String starttime;
	String absstarttime;
	String duration;
	String status;
	public SessionInstanceDTO(String[] columnData, HashMap<String, Integer> columnMapping) {
		// Mapping keys are lowercase and must match exactly; "sessionid" and "sessionId" are
		// different keys. Each lookup is done twice and then unboxed, and an index at or past the
		// row length throws ArrayIndexOutOfBoundsException, which is not caught here.
		this.scriptName 	  =  columnMapping.get("scriptName")==null ? "-" : columnData[columnMapping.get("scriptName")] ;
		this.location 		  =  columnMapping.get("location")==null ? "-" : columnData[columnMapping.get("location")] ;
		this.access 		  =  columnMapping.get("access")==null ? "-" : columnData[columnMapping.get("access")] ;
		this.browser 		  =  columnMapping.get("browser")==null ? "-" : columnData[columnMapping.get("browser")] ;
		this.userid 		  =  columnMapping.get("userid")==null ? "-" : columnData[columnMapping.get("userid")] ;
		this.sessionid 		  =  columnMapping.get("sessionid")==null ? "-" : columnData[columnMapping.get("sessionid")] ;
		this.childindex 	  =  columnMapping.get("childindex")==null ? "-" : columnData[columnMapping.get("childindex")] ;
		this.starttime		  =  columnMapping.get("starttime")==null ? "-" : columnData[columnMapping.get("starttime")] ;
		this.absstarttime 	  =  columnMapping.get("absstarttime")==null ? "-" : columnData[columnMapping.get("absstarttime")] ;
		this.duration 		  =  columnMapping.get("duration")==null ? "-" : columnData[columnMapping.get("duration")] ;
		this.status 		  =  columnMapping.get("status")==null ? "-" : columnData[columnMapping.get("status")] ;
	}
	
	

}
