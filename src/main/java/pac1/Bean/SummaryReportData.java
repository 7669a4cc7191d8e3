/*
 * Holds a comparison report made of the SummaryData rows plus the heading labels for the baseline
 * column, the current column and the percentile column. Each label starts as fixed text that a
 * setter may replace.
 */
package pac1.Bean;

import java.util.List;

/**
 * This is a Bean for SummaryReportData
 */

public class SummaryReportData {
	
	private String baseLineId = "Baseline TSR";
	private String currentId = "Current TSR";
	private String pctString = "90th Percentile (s)";
	
	/**
	 * Null until set; the getter returns the stored list itself.
	 */
	private List<SummaryData> summaryDatas;
	
	public SummaryReportData() {
		
	}

	public String getBaseLineId() {
		return baseLineId;
	}

	public void setBaseLineId(String baseLineId) {
		this.baseLineId = baseLineId;
	}

	public String getCurrentId() {
		return currentId;
	}

	public void setCurrentId(String currentId) {
		this.currentId = currentId;
	}

	public String getPctString() {
		return pctString;
	}

	public void setPctString(String pctString) {
		this.pctString = pctString;
	}

	public List<SummaryData> getSummaryDatas() {
		return summaryDatas;
	}

	public void setSummaryDatas(List<SummaryData> summaryDatas) {
		this.summaryDatas = summaryDatas;
	}


}
