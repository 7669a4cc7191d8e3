/*
 * Fills six fields from one row of column data, using columnIndexes to find each field's column by
 * name. A name missing from the map gives "-".
 */
package pac1.Bean;

import java.util.HashMap;

public class HttpReqResDTO {
	
	String HTTPObjType;
	String HTTPHeaderName;
	String HTTPHeaderValue;
	String TierName;
	String ServerName;
	String AppName;

	private final transient String className = "HttpReqResDTO";

	/**
	 * Fields are set in order, so if an index falls outside data or data is null, the fields
	 * already set keep their values and the rest stay null. The error is both logged and printed.
	 */
	public HttpReqResDTO(String data[], HashMap<String,Integer> columnIndexes){
		try{
			HTTPObjType = columnIndexes.get("HTTPObjType") == null ? "-" :data[columnIndexes.get("HTTPObjType")];
			HTTPHeaderName = columnIndexes.get("HTTPHeaderName") == null ? "-" :data[columnIndexes.get("HTTPHeaderName")];
			HTTPHeaderValue = columnIndexes.get("HTTPHeaderValue") == null ? "-" :data[columnIndexes.get("HTTPHeaderValue")];
			TierName = columnIndexes.get("TierName") == null ? "-" :data[columnIndexes.get("TierName")];
			ServerName = columnIndexes.get("ServerName") == null ? "-" :data[columnIndexes.get("ServerName")];
			AppName = columnIndexes.get("AppName") == null ? "-" :data[columnIndexes.get("AppName")];		
	}catch(Exception e){
		Log.errorLog(className, "HttpReqResDTO", "", "", "Error in HttpReqResDTO" +e);
		e.printStackTrace();
	}
	}
}
