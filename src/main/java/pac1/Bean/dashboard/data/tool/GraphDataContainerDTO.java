/*
 * Collects per-sample statistics from GraphStats objects into five parallel lists, one list per
 * statistic. Each putGraphDataInDTO call appends one entry to every list, so index i in all five
 * lists describes the same GraphStats. The getters return these live lists, not copies.
 */
package pac1.Bean.dashboard.data.tool;

import java.util.ArrayList;

import pac1.Bean.GraphStats;

public class GraphDataContainerDTO {
	
	private ArrayList<Double> arrGraphSamplesData 	= null;
	private ArrayList<Double> arrMinData 			= null;
	private ArrayList<Double> arrMaxData 			= null;
	private ArrayList<Long>	  arrCountData 			= null;
	private ArrayList<Double> arrSumSqrData 		= null;
	
	public GraphDataContainerDTO(){
		arrGraphSamplesData = new ArrayList<Double>();
		arrMinData = new ArrayList<Double>();
		arrMaxData = new ArrayList<Double>();
		arrCountData = new ArrayList<Long>();
		arrSumSqrData = new ArrayList<Double>();
	}

	/**
	 * All five values are appended together, which keeps the lists the same length; a null
	 * argument throws before any list changes.
	 */
	public void putGraphDataInDTO(GraphStats objGraphStats) {
		arrGraphSamplesData.add(objGraphStats.getGraphValue());
    	arrMinData.add(objGraphStats.getMinData());
    	arrMaxData.add(objGraphStats.getMaxData());
    	arrCountData.add(objGraphStats.getCount());
    	arrSumSqrData.add(objGraphStats.getSumSquare());
    }
	
	public ArrayList<Double> getArrGraphSamplesData() {
		return arrGraphSamplesData;
	}

	public ArrayList<Double> getArrMinData() {
		return arrMinData;
	}

	public ArrayList<Double> getArrMaxData() {
		return arrMaxData;
	}

	public ArrayList<Long> getArrCountData() {
		return arrCountData;
	}

	public ArrayList<Double> getArrSumSqrData() {
		return arrSumSqrData;
	}
	
	@Override
	public String toString() {
		return "GraphDataContainerDTO [arrGraphSamplesData="
				+ arrGraphSamplesData + ", arrMinData=" + arrMinData
				+ ", arrMaxData=" + arrMaxData + ", arrCountData="
				+ arrCountData + ", arrSumSqrData=" + arrSumSqrData + "]";
	}
}
