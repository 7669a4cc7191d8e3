/*
 * Describes one KPI table column by a header name and a round-off flag, both kept as strings. Gson
 * maps them to the keys hName and isRoundOff.
 */
package pac1.Bean.KPI.dto;

import com.google.gson.annotations.SerializedName;

public class KPIColumnDefDTO {

	@SerializedName("hName")
	String headerName;
	
	@SerializedName("isRoundOff")
	String toRoundOff;
	

	

	public String getHeaderName() {
		return headerName;
	}

	public void setHeaderName(String headerName) {
		this.headerName = headerName;
	}

	public String getToRoundOff() {
		return toRoundOff;
	}

	public void setToRoundOff(String toRoundOff) {
		this.toRoundOff = toRoundOff;
	}

	

	

	

}
