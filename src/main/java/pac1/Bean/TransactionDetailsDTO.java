/*
 * Builds one page row from a string array, using a column-name-to-index map to pick each cell.
 */
package pac1.Bean;

import java.util.HashMap;

public class TransactionDetailsDTO {
	private String pagename;
	private String pageindex;
	private String avgPageresponseTime;
	private String Total;
	String avgPageRespPercent;

	public TransactionDetailsDTO(String[] row_, HashMap<String, Integer> columns, String avgPageRespPercent) {
		// A column name absent from the map gives "-", so with columns {"Page Name"=0} and row
		// {"home"}, pagename is "home" and the other three cells are "-".
		pagename = columns.get("Page Name") == null ? "-"
				: row_[columns.get("Page Name")];
		avgPageresponseTime = columns.get("Avg Page Response Time") == null ? "-"
				: row_[columns.get("Avg Page Response Time")];
		pageindex = columns.get("pageindex") == null ? "-"
				: row_[columns.get("pageindex")];
		
		Total = columns.get("Total") == null ? "-"
				: row_[columns.get("Total")];
		this.avgPageRespPercent=avgPageRespPercent;
	}

}
