package pac1.Bean;

import java.util.HashMap;

public class PageCompDetailDTO {
	private static final String className = "PageCompDetailDTO";
	private String component;
	private String avgDownloadTime;
	private double pageRespTimePercent;
	
	/**
	 * Builds a row from one parsed record, using fields to map column headers to their positions
	 * in the record array.
	 */
	public PageCompDetailDTO(String[] record, HashMap<String, Integer> fields) {
		try {
			// If the Component column is absent, parsing "NA" throws, and the catch leaves both
			// component and avgDownloadTime null.
			this.component = getComponentName(Integer.parseInt(fields.get("Component") == null ? "NA" : record[fields.get("Component")]));
			// Kept as raw text, with "NA" when no such column exists.
			this.avgDownloadTime = fields.get("Average Download Time") == null ? "NA" : record[fields.get("Average Download Time")];
			// Component codes: 1- Main URL, 2- Embedded URL(s), 3- Main Redirect URL(s)
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getComponentName(int compIdx) {
		String compVal = "";
		// Any code other than 1, 2 or 3 yields an empty string.
		if (compIdx == 1)
			compVal = "Main URL";
		else if (compIdx == 2)
			compVal = "Embedded URL(s)";
		else if (compIdx == 3)
			compVal = "Main Redirect URL(s)";
		return compVal;
	}

	public String getAvgDownloadTime() {
		return avgDownloadTime;
	}

	public void setAvgDownloadTime(String avgDownloadTime) {
		this.avgDownloadTime = avgDownloadTime;
	}

	public double getPageRespTimePercent() {
		return pageRespTimePercent;
	}

	/**
	 * The constructor never sets this, so it stays 0.0 until this setter is called.
	 */
	public void setPageRespTimePercent(double pageRespTimePercent) {
		this.pageRespTimePercent = pageRespTimePercent;
	}
}
