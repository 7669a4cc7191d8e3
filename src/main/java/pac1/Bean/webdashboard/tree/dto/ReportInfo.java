/*
 * Last map-holding tree level: one report with its nodes, derived flag, node type, original report
 * name and formula, chart type and description. Its nodes sit in a LinkedHashMap, so iteration
 * follows insertion order. getGenricMap returns that map typed as HashMap, which works because
 * LinkedHashMap extends HashMap.
 */
package pac1.Bean.webdashboard.tree.dto;

import java.util.HashMap;
import java.util.LinkedHashMap;

import pac1.Bean.WebDashboardCustomTreeInterface;

public class ReportInfo implements WebDashboardCustomTreeInterface {
	
	LinkedHashMap<String, CommonNodeInfo> hmNodes;
	/**
	 * Stored as a primitive but exposed as Boolean, so setIsDerived(null) throws
	 * NullPointerException on unboxing, and an unset flag reads false rather than null.
	 */
	boolean isDerived;
	String nodeType;
	String origRptName;
	String origFormula;
	byte chartType = -1;
	String reportDescription;
	
	public byte getChartType() {
		return chartType;
	}

	public void setChartType(byte chartType) {
		this.chartType = chartType;
	}

	public LinkedHashMap<String, CommonNodeInfo> getHmNodes() {
		return hmNodes;
	}

	public void setHmNodes(LinkedHashMap<String, CommonNodeInfo> hmNodes) {
		this.hmNodes = hmNodes;
	}

	public Boolean getIsDerived() {
		return isDerived;
	}

	public void setIsDerived(Boolean isDerived) {
		this.isDerived = isDerived;
	}

	public String getNodeType() {
		return nodeType;
	}

	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	public String getOrigRptName() {
		return origRptName;
	}

	public void setOrigRptName(String origRptName) {
		this.origRptName = origRptName;
	}

	public String getOrigFormula() {
		return origFormula;
	}

	public void setOrigFormula(String origFormula) {
		this.origFormula = origFormula;
	}
	
	public void setReportDescription(String reportDescription)
	{
		this.reportDescription=reportDescription;
	}
	
	public String getReportDescription()
	{
	return this.reportDescription;
	}

	@Override
	public String toString() {
		return "ReportInfo [hmNodes=" + hmNodes + ", isDerived=" + isDerived + ", nodeType=" + nodeType
				+ ", origRptName=" + origRptName + ", origFormula=" + origFormula + ", reportDescription="+reportDescription+"]";
	}

	@Override
	public HashMap<String, ?> getGenricMap() {
		
		// The returned map keeps its insertion order even though the declared return type is
		// HashMap.
		return hmNodes;
	}
	
	

}
