/*
 * Package-private holder for one request: a group id, a graph id, a vector or vector pattern, a
 * pattern flag, an optional derived formula and a list of pattern graph keys, with getters,
 * setters and two text forms.
 */
package pac1.Bean.dashboard.data.tool.utils;

import java.util.List;

import pac1.Bean.GraphUniqueKeyDTO;

class RTGToolInputs {
	private int groupId;
	private int graphId;
	private String vector;
	private boolean isPattern;
	private String derivedFormula;
	private List<GraphUniqueKeyDTO> arrPatternGraphs = null;

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public int getGraphId() {
		return graphId;
	}

	public void setGraphId(int graphId) {
		this.graphId = graphId;
	}

	public String getVector() {
		return vector;
	}

	public void setVector(String vector) {
		this.vector = vector;
	}

	public boolean isPattern() {
		return isPattern;
	}

	public void setPattern(boolean isPattern) {
		this.isPattern = isPattern;
	}

	public String getDerivedFormula() {
		return derivedFormula;
	}

	public void setDerivedFormula(String derivedFormula) {
		this.derivedFormula = derivedFormula;
	}

	public List<GraphUniqueKeyDTO> getArrPatternGraphs() {
		return arrPatternGraphs;
	}

	public void setArrPatternGraphs(List<GraphUniqueKeyDTO> arrPatternGraphs) {
		this.arrPatternGraphs = arrPatternGraphs;
	}

	/**
	 * arrPatternGraphs is left out of this text.
	 */
	@Override
	public String toString() {
		return "RTGToolInputs [groupId=" + groupId + ", graphId=" + graphId + ", vector=" + vector + ", isPattern=" + isPattern
				+ ", derivedFormula=" + derivedFormula + "]";
	}

	/**
	 * The derived formula is appended only when it is non-null: group 10, graph 2, vector "A" and
	 * no formula give "[ Group ID = 10, Graph ID = 2, Vector Pattern = A ]".
	 */
	public String getInputString() {
		String inputString = "[ Group ID = " + groupId + ", Graph ID = " + graphId + ", Vector Pattern = " + vector;
		if (derivedFormula != null)
			inputString = inputString + " derived formula = " + derivedFormula;
		inputString += " ]";
		return inputString;
	}

}
