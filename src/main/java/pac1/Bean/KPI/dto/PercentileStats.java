/*
 * One computed percentile: the percentile number used as an index, and its value after any type
 * conversion in BTStats.postProcess.
 */
package pac1.Bean.KPI.dto;

public class PercentileStats {
	int pctIndex;
	double pctValue;
	
	
	public int getPctIndex() {
		return pctIndex;
	}
	public void setPctIndex(int pctIndex) {
		this.pctIndex = pctIndex;
	}
	public double getPctValue() {
		return pctValue;
	}
	public void setPctValue(double pctValue) {
		this.pctValue = pctValue;
	}	
	
	

}
