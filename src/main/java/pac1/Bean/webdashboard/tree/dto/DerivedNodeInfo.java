/*
 * Serializable settings for one derived graph: name, id, description, formulas, pattern, color,
 * chart type, metadata and group-by data. It is not a tree level itself; CommonNodeInfo holds a
 * reference to it beside MergedNodeInfo. All fields are package-private with plain getters and
 * setters and no checks, so any value, including null for the boxed ones, is stored as given.
 */
package pac1.Bean.webdashboard.tree.dto;

import java.io.Serializable;

public class DerivedNodeInfo implements Serializable {
	/**
	 * Boxed Boolean, so an unset flag reads null rather than false.
	 */
	Boolean isDerived;
	String derivedGraphName;
	/**
	 * Boxed Integer, like derivedNumber and color, so each reads null until its setter runs;
	 * auto-unboxing any of them to int before that throws NullPointerException.
	 */
	Integer derivedGraphId;
	String derivedGraphDesc;
	String derivedFormula;
	Integer derivedNumber;
	String patternFormula;
	String pattern;
	Integer color;
	/**
	 * Starts at -1 instead of the byte default of 0; MergedNodeInfo, ReportGroupInfo and
	 * ReportInfo use the same starting value.
	 */
	byte chartType = -1;
	String metaDataInfo;
	String derivedGroupName;
	String derivedReportName;
	/**
	 * Primitive, so it defaults to false, while groupByMetaData beside it defaults to null.
	 */
	boolean groupBy;
	String groupByMetaData;
	/**
	 * The explicit null matches the default for a field; this value is kept apart from
	 * derivedFormula, and toString prints both.
	 */
	String originalFormula = null;
	public String getOriginalFormula() {
		return originalFormula;
	}

	public void setOriginalFormula(String originalFormula) {
		this.originalFormula = originalFormula;
	}

	public String getDerivedGroupName() {
		return derivedGroupName;
	}

	public void setDerivedGroupName(String derivedGroupName) {
		this.derivedGroupName = derivedGroupName;
	}

	public String getDerivedReportName() {
		return derivedReportName;
	}

	public void setDerivedReportName(String derivedReportName) {
		this.derivedReportName = derivedReportName;
	}

	public byte getChartType() {
		return chartType;
	}

	public void setChartType(byte chartType) {
		this.chartType = chartType;
	}

	public Integer getColor() {
		return color;
	}

	public void setColor(Integer color) {
		this.color = color;
	}

	public Boolean getIsDerived() {
		return isDerived;
	}

	public void setIsDerived(Boolean isDerived) {
		this.isDerived = isDerived;
	}

	public String getDerivedGraphName() {
		return derivedGraphName;
	}

	public void setDerivedGraphName(String derivedGraphName) {
		this.derivedGraphName = derivedGraphName;
	}

	public Integer getDerivedGraphId() {
		return derivedGraphId;
	}

	public void setDerivedGraphId(Integer derivedGraphId) {
		this.derivedGraphId = derivedGraphId;
	}

	public String getDerivedFormula() {
		return derivedFormula;
	}

	public void setDerivedFormula(String derivedFormula) {
		this.derivedFormula = derivedFormula;
	}

	public Integer getDerivedNumber() {
		return derivedNumber;
	}

	public void setDerivedNumber(Integer derivedNumber) {
		this.derivedNumber = derivedNumber;
	}

	public String getPatternFormula() {
		return patternFormula;
	}

	public void setPatternFormula(String patternFormula) {
		this.patternFormula = patternFormula;
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	public String getMetaDataInfo() {
		return metaDataInfo;
	}

	public void setMetaDataInfo(String metaDataInfo) {
		this.metaDataInfo = metaDataInfo;
	}

	public boolean isGroupBy() {
		return groupBy;
	}

	public void setGroupBy(boolean groupBy) {
		this.groupBy = groupBy;
	}

	public String getGroupByMetaData() {
		return groupByMetaData;
	}

	public void setGroupByMetaData(String groupByMetaData) {
		this.groupByMetaData = groupByMetaData;
	}

	public String getDerivedGraphDesc() {
		return derivedGraphDesc;
	}

	public void setDerivedGraphDesc(String derivedGraphDesc) {
		this.derivedGraphDesc = derivedGraphDesc;
	}

	@Override
	public String toString() {
		// Prints all sixteen fields in declaration order; string concatenation shows each null
		// field as the word null.
		return "DerivedNodeInfo [isDerived=" + isDerived + ", derivedGraphName=" + derivedGraphName
				+ ", derivedGraphId=" + derivedGraphId + ", derivedGraphDesc=" + derivedGraphDesc + ", derivedFormula="
				+ derivedFormula + ", derivedNumber=" + derivedNumber + ", patternFormula=" + patternFormula
				+ ", pattern=" + pattern + ", color=" + color + ", chartType=" + chartType + ", metaDataInfo="
				+ metaDataInfo + ", derivedGroupName=" + derivedGroupName + ", derivedReportName=" + derivedReportName
				+ ", groupBy=" + groupBy + ", groupByMetaData=" + groupByMetaData + ", originalFormula="
				+ originalFormula + "]";
	}
	
	
}
