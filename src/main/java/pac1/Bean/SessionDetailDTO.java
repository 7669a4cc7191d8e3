/*
 * Carries one page row of a session detail table, taking each column by header from the row or "-"
 * when the header is unmapped. The response percentage comes from the caller, not from the row.
 */
package pac1.Bean;

import java.util.HashMap;

public class SessionDetailDTO {
	String pageName;
	String pageIndex;
	String total;
	String avgPageResp;
	String avgPageRespPercent;
	
	public SessionDetailDTO(String[] columnData, HashMap<String, Integer> columnMapping,String avgRPagePercent) {
		// The Integer index is auto-unboxed. An index outside the row throws
		// ArrayIndexOutOfBoundsException.
		this.pageName 			= columnMapping.get("pageName")==null ? "-" : columnData[columnMapping.get("pageName")];
		this.pageIndex 			= columnMapping.get("pageIndex")==null ? "-" : columnData[columnMapping.get("pageIndex")];
		this.total 				= columnMapping.get("total")==null ? "-" : columnData[columnMapping.get("total")];
		this.avgPageResp 		= columnMapping.get("avgPageResp")==null ? "-" : columnData[columnMapping.get("avgPageResp")];
		this.avgPageRespPercent	= avgRPagePercent;
		
	}
}
