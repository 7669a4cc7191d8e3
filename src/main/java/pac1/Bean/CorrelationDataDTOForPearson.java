/*
 * Carries one graph series for Pearson correlation: its key, display name, sample values and the
 * computed coefficient kept as text. The fields are plain get/set pairs with no checks, and
 * toString prints the data array element by element.
 */
package pac1.Bean;

import java.util.Arrays;

public class CorrelationDataDTOForPearson {
	
	private String gGV = null; // to store the group--graphId--vectorName
	private String graphName = null;
	private double [] graphData = null;
	/**
	 * Stored as a String, so callers format or parse the coefficient themselves.
	 */
	private String pearsonValue = null;
	
	
	
	public String getgGV() {
		return gGV;
	}
	public void setgGV(String gGV) {
		this.gGV = gGV;
	}
	public String getGraphName() {
		return graphName;
	}
	public void setGraphName(String graphName) {
		this.graphName = graphName;
	}
	public double[] getGraphData() {
		return graphData;
	}
	public void setGraphData(double[] graphData) {
		this.graphData = graphData;
	}
	public String getPearsonValue() {
		return pearsonValue;
	}
	public void setPearsonValue(String pearsonValue) {
		this.pearsonValue = pearsonValue;
	}
	@Override
	public String toString() {
		return "CorrelationDataDTOForPearson [gGV=" + gGV + ", graphName="
				+ graphName + ", graphData=" + Arrays.toString(graphData)
				+ ", pearsonValue=" + pearsonValue + "]";
	}
	
	
	

}
