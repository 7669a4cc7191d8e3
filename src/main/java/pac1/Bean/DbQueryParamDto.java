package pac1.Bean;

import java.util.HashMap;

public class DbQueryParamDto{
 
        String SQLid;
		String SeqNum;   
		String StartTime;
		String ResponseTime;
		String QueryParameter;
		/**
		 * A column missing from headerIndexMap becomes "NA"; the indexes that are present must lie
		 * within line.
		 */
		public DbQueryParamDto(String line[],HashMap<String,Integer> headerIndexMap) {
			 
				SQLid = headerIndexMap.get("SQLid")==null?"NA":line[headerIndexMap.get("SQLid")];
			  	SeqNum = headerIndexMap.get("SeqNum")==null?"NA":line[headerIndexMap.get("SeqNum")];
			  	StartTime = headerIndexMap.get("StartTime")==null?"NA":line[headerIndexMap.get("StartTime")];
			  	ResponseTime = headerIndexMap.get("ResponseTime")==null?"NA":line[headerIndexMap.get("ResponseTime")];
			  	// Order matters here. The "&#123;" to "&#126;" codes are replaced before the bare
			  	// "&#12" is removed, which would otherwise eat their prefix. "&#038;" runs last so
			  	// that a decoded "&" is not read again as a code.
			  	QueryParameter = headerIndexMap.get("QueryParameter")==null?"NA":line[headerIndexMap.get("QueryParameter")].replaceAll("&#044;", ",").replaceAll("&#58;", ":").replaceAll("&#46;", ".").replaceAll("&#010;", "\n").replaceAll("&#039;", "'").replaceAll("&#034;", "\"").replaceAll("&#092;", "\\\\").replaceAll("&#124;", "|").replaceAll("&#123;", "{").replaceAll("&#125;", "}").replaceAll("&#126;", "~").replaceAll("&#11", "").replaceAll("&#12", "").replaceAll("&#58;", ":").replaceAll("&#032;", " ").replaceAll("&#13", "\r").replaceAll("&#95;", "_").replaceAll("&#094;", "^").replaceAll("&#038;", "&");
			  	
		}
          
		
		
}
