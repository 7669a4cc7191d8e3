/*
 * Accumulates one graph's samples over an aggregation interval and derives an average, min, max,
 * count and sum of squares from them. Callers feed values through the update methods, read results
 * through getAvgGraphSampleData and the getters, then call reset before the next interval. The
 * key's data type and formula choose the merge and averaging rules. Formulas 1 and 2 scale by
 * psPMFactor. For formulas 5 and 6 every sample is also kept, and getAvgGraphSampleData rewrites
 * count, minData and maxData from them, so getter results depend on whether it ran first.
 */
package pac1.Bean.dashboard.data.tool;

import java.util.ArrayList;
import java.util.List;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.TimeBasedDataUtils;

public class RTGGraphData {

	private static String className 		= "RTGGraphData";
	private double   graphSampleData   	= 0.0;
    /**
     * Double.MAX_VALUE marks "no minimum yet", so the first reported value always replaces it;
     * getMinData reports 0.0 while the marker stands.
     */
    private double   minData        	= Double.MAX_VALUE;
    /**
     * Starting at 0.0 means the maximum stays 0.0 when every reported maximum is zero or negative.
     */
    private double   maxData        	= 0.0;
    private long     count          	= 0;
    private double   sumSquare      	= 0.0;
    private GraphUniqueKeyDTO graphUniqueKeyDTO = null;
    private int		 psPMFactor			= 1;//psPerMinute adjustment.
    private byte     vecPCTNumber           = -1;
    
    // samples kept only for formulas 6 and 5
    private List<Double> arrSamples = null;
	
    /**
     * A null key is accepted and leaves arrSamples null, but getMinData, getMaxData and
     * getSumSquare read the key's formula without a null check.
     */
    public RTGGraphData(GraphUniqueKeyDTO guidDTO, int psPerMinute){
    	graphUniqueKeyDTO = guidDTO;
		psPMFactor = psPerMinute;
		if(guidDTO != null && (guidDTO.getGraphFormula() == 6 || guidDTO.getGraphFormula() == 5)){
			arrSamples = new ArrayList<Double>();
		}
    }
	
	public double getGraphSampleData() {
		return graphSampleData;
	}

	public void setGraphSampleData(double graphSampleData) {
		this.graphSampleData = graphSampleData;
	}

	/**
	 * Example: formula 2, minData 3.5, psPMFactor 4 gives 14.0; formulas 5 and 6 return the stored
	 * value, which getAvgGraphSampleData has already scaled when it ran with two or more samples.
	 */
	public double getMinData() {
		if(minData == Double.MAX_VALUE ){
			return 0.0;
		}else if(graphUniqueKeyDTO.getGraphFormula() == 2 || graphUniqueKeyDTO.getGraphFormula() == 1){
			return (minData * psPMFactor);
		}else{
			return minData;
		}
	}

	public void setMinData(double minData) {
		this.minData = minData;
	}

	public double getMaxData() {
		if(graphUniqueKeyDTO.getGraphFormula() == 2 || graphUniqueKeyDTO.getGraphFormula() == 1){
			return (maxData * psPMFactor);
		}else{
			return maxData;
		}
	}

	public void setMaxData(double maxData) {
		this.maxData = maxData;
	}

	public long getCount() {
		return count;
	}

	public void setCount(long count) {
		this.count = count;
	}

	/**
	 * Only formulas 1 and 2 are scaled here; other formulas return the summed value as stored.
	 */
	public double getSumSquare() {
		if(graphUniqueKeyDTO.getGraphFormula() == 2 || graphUniqueKeyDTO.getGraphFormula() == 1){
			return (sumSquare * psPMFactor);
		}else{
			return sumSquare;
		}
	}

	public void setSumSquare(double sumSquare) {
		this.sumSquare = sumSquare;
	}

	public GraphUniqueKeyDTO getGraphUniqueKeyDTO() {
		return graphUniqueKeyDTO;
	}

	public void setGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO) {
		this.graphUniqueKeyDTO = graphUniqueKeyDTO;
	}
	
	public byte getVecPCTNumber() {
		return vecPCTNumber;
	}
	public void setVecPCTNumber(byte vecPCTNumber) {
		this.vecPCTNumber = vecPCTNumber;
	}
	
	public void updateGraphSampleData(double graphSampleData) {
		try {
			if(ModuleDebugLevel.testRunDataLog > 4) {
				ADTLogger.traceLog(this.className, "updateGraphSampleData", "Method Called. Sample = "
				 + graphSampleData + ", graphSampleData = " + this.graphSampleData + ", graphUniqueKeyDTO = " + graphUniqueKeyDTO);
			}
			
			// Rejected samples are stored as 0.0 rather than skipped, keeping one entry per call
			// for the rise scan in getAvgGraphSampleData.
			if(arrSamples != null) {
				if(! TimeBasedDataUtils.isEmptyORNaNSample(graphSampleData)) { 
					arrSamples.add(graphSampleData);
				}else{
					arrSamples.add(0.0);
				}
			}
			
			// When both values are valid, data types 2, 16, 17 and 18 keep only the latest sample
			// and other types add it: running 10 with sample 5 becomes 15, or 5 for type 2.
			if ((TimeBasedDataUtils.isEmptyORNaNSample(this.graphSampleData) == false)
				&& (TimeBasedDataUtils.isEmptyORNaNSample(graphSampleData) == false)) {
				if((graphUniqueKeyDTO.getGraphDataType() == 2) ||
					(graphUniqueKeyDTO.getGraphDataType() == 16) ||
					(graphUniqueKeyDTO.getGraphDataType() == 17) ||
					(graphUniqueKeyDTO.getGraphDataType() == 18)){
					this.graphSampleData = graphSampleData;
				}else{
					this.graphSampleData += graphSampleData;
				}
			} else if (TimeBasedDataUtils.isEmptyORNaNSample(graphSampleData) == false) {
				this.graphSampleData = graphSampleData;
			}
		}catch(Exception exp){
			if(ModuleDebugLevel.testRunDataLog > 3) {
				ADTLogger.errorLog(className, "updateGraphSampleData", "Exception while updating Sample of Graph = " + graphUniqueKeyDTO);
				ADTLogger.exceptionLog(className, "updateGraphSampleData", "Exception = ", exp);
			}
		}
	}
	
	public void updateGraphCountData(long sampleCount){
		try{
			if(ModuleDebugLevel.testRunDataLog > 4) {
				ADTLogger.traceLog(this.className, "updateGraphCountData", "Method Called. count = "
				 + this.count + ", sampleCount = " + sampleCount + ", graphUniqueKeyDTO = " + graphUniqueKeyDTO);
			}
			// For formulas 5 and 6, getAvgGraphSampleData replaces this total whenever two or more
			// samples are held.
			this.count += sampleCount;
		}catch(Exception exp){
			if(ModuleDebugLevel.testRunDataLog > 3) {
				ADTLogger.errorLog(className, "updateGraphCountData", "Exception while updating Sample Count of Graph = " + graphUniqueKeyDTO);
				ADTLogger.exceptionLog(className, "updateGraphCountData", "Exception = ", exp);
			}
		}
	}

	public void updateGraphMinData(double graphMinData, int slotIndex) {
		try{
			if(ModuleDebugLevel.testRunDataLog > 4) {
				ADTLogger.traceLog(this.className, "updateGraphMinData", "Method Called. minData = "
				 + this.minData + ", graphMinData = " + graphMinData + ", graphUniqueKeyDTO = " + graphUniqueKeyDTO);
			}
			// A NaN argument never compares smaller, so it is ignored.
			if (this.minData > graphMinData) {
				this.minData = graphMinData;
			}
		}catch(Exception exp){
			if(ModuleDebugLevel.testRunDataLog > 3) {
				ADTLogger.errorLog(className, "updateGraphMinData", "Exception while updating Min Sample of Graph = " + graphUniqueKeyDTO);
				ADTLogger.exceptionLog(className, "updateGraphMinData", "Exception = ", exp);
			}
		}
	}

	public void updateGraphMaxData(double graphMaxData, int slotIndex) {
		try{
			if(ModuleDebugLevel.testRunDataLog > 4) {
				ADTLogger.traceLog(this.className, "updateGraphMaxData", "Method Called. minData = "
				 + this.minData + ", graphMaxData = " + graphMaxData + ", graphUniqueKeyDTO = " + graphUniqueKeyDTO);
			}
			if (this.maxData < graphMaxData) {
				this.maxData = graphMaxData;
			}
		}catch(Exception exp){
			if(ModuleDebugLevel.testRunDataLog > 3) {
				ADTLogger.errorLog(className, "updateGraphMaxData", "Exception while updating Max Sample of Graph = " + graphUniqueKeyDTO);
				ADTLogger.exceptionLog(className, "updateGraphMaxData", "Exception = ", exp);
			}
		}
	}
	
	public void updateGraphSumSquareData(double graphSumSquare){
		try{
			if(ModuleDebugLevel.testRunDataLog > 4) {
				ADTLogger.traceLog(this.className, "updateGraphSumSquareData", "Method Called. sumSquare = "
				 + this.sumSquare + ", graphSumSquare = " + graphSumSquare + ", graphUniqueKeyDTO = " + graphUniqueKeyDTO);
			}
			// Same merge as updateGraphSampleData, except valid values are always added, never
			// replaced.
			if ((TimeBasedDataUtils.isEmptyORNaNSample(this.sumSquare) == false)
				&& (TimeBasedDataUtils.isEmptyORNaNSample(graphSumSquare) == false)) {
				this.sumSquare += graphSumSquare;
			} else if (TimeBasedDataUtils.isEmptyORNaNSample(graphSumSquare) == false) {
				this.sumSquare = graphSumSquare;
			}
		}catch(Exception exp){
			if(ModuleDebugLevel.testRunDataLog > 3) {
				ADTLogger.errorLog(className, "updateGraphSumSquareData", "Exception while updating Sum Square Sample of Graph = " + graphUniqueKeyDTO);
				ADTLogger.exceptionLog(className, "updateGraphSumSquareData", "Exception = ", exp);
			}
		}
	}
	
	/**
	 * The checks run in order: an empty/NaN running value or a listed data type returns before any
	 * formula or count is applied.
	 */
	public double getAvgGraphSampleData(int slotIndex){
		try{
			if(ModuleDebugLevel.testRunDataLog > 4) {
				ADTLogger.traceLog(this.className, "getAvgGraphSampleData", "Method Called. graphSampleData = "
				 + graphSampleData + ", Count = " + count + ", graphUniqueKeyDTO = " + graphUniqueKeyDTO);
			}

			if (TimeBasedDataUtils.isEmptyORNaNSample(this.graphSampleData)) {
				return this.graphSampleData;
			} 
			// These data types report the running value with no division by count and no scaling.
			if( graphUniqueKeyDTO.getGraphDataType() == 5 ||
					graphUniqueKeyDTO.getGraphDataType() == 10 ||
					graphUniqueKeyDTO.getGraphDataType() == 2 ||
					graphUniqueKeyDTO.getGraphDataType() == 16 ||
					graphUniqueKeyDTO.getGraphDataType() == 17 ||
					graphUniqueKeyDTO.getGraphDataType() == 18){
				return this.graphSampleData;
			}
			// Example: running 120, count 4, psPMFactor 2 gives 60.0; with count 0 it gives 240.0.
			if(graphUniqueKeyDTO.getGraphFormula() == 2 ||
					graphUniqueKeyDTO.getGraphFormula() == 1){//for sum multiply with psPMFactor i.e. aggregation interval.
				if(count > 0){
					return ((this.graphSampleData / this.count)*psPMFactor);
				}else{
					return this.graphSampleData * psPMFactor;
				}
			}else if(graphUniqueKeyDTO.getGraphFormula() == 6 ||
					graphUniqueKeyDTO.getGraphFormula() == 5){
				// With two or more samples, the average covers the stretch between the first rise
				// and the last rise, and min/max become the samples bounding it.
				if(arrSamples != null){
					int samplesListSize = arrSamples.size();
					if(samplesListSize > 1){
						int startIndex = 0;
						int endIndex = 0;
						
						// Values set earlier by updateGraphMinData and updateGraphMaxData are
						// discarded; maxData stays NaN if the backward scan over three or more
						// samples finds no rise.
						minData = Double.NaN;
						maxData = Double.NaN;
						
						count = 1;//count stays 1 unless a valid startIndex/endIndex range is found.
						double previousSampleData = 0.0;
						
						previousSampleData = arrSamples.get(0);
						minData = previousSampleData;
						
						// scan forward for the first increasing sample
						for(int slotCount = 1; slotCount < samplesListSize; slotCount++){
							double tempSampleData = arrSamples.get(slotCount);
							double sampleDataDiff = tempSampleData - previousSampleData;
							
							if(sampleDataDiff <= 0.0){
								previousSampleData = tempSampleData;
							}else{
								startIndex = slotCount;
								minData = tempSampleData;
								break;
							}
						}
						
						previousSampleData = arrSamples.get(samplesListSize - 1);
						
						if(samplesListSize > 2){
							// scan backward for the last increasing sample
							for(int slotCount = samplesListSize - 2; slotCount >= 0; slotCount--){
								double tempSampleData = arrSamples.get(slotCount);
								double sampleDataDiff = previousSampleData - tempSampleData;
								
								if(sampleDataDiff <= 0.0){
									previousSampleData = tempSampleData;
								}else{
									endIndex = slotCount + 1;//as current is not valid.
									maxData = previousSampleData;
									break;
								}
							}
						}else{
							// With exactly two samples the last one is taken as the maximum.
							maxData = previousSampleData;
						}
						
						// The example gives count 4 - 2 = 2; otherwise count stays 1, so the whole
						// running value is used.
						if(endIndex > startIndex){
							count = endIndex - startIndex;
						}
						// The stored fields themselves are scaled, and a repeat call recomputes
						// them from arrSamples, so they are never scaled twice.
						maxData = maxData * psPMFactor;
						minData = minData * psPMFactor;
					}
				}
				if(count > 0){
					return ((this.graphSampleData / this.count)*psPMFactor);
				}else{
					return this.graphSampleData * psPMFactor;
				}
			}else{
				// Plain average, e.g. 120 over count 4 gives 30.0; count 0 returns the running
				// value.
				if(count > 0){
					return (this.graphSampleData / this.count);
				} else{
					return this.graphSampleData;
				}
			}
		}catch(Exception exp){
			// Any exception, including one from a null key, ends in a return of 0.0.
			if(ModuleDebugLevel.testRunDataLog > 3) {
				ADTLogger.traceLog(className, "getAvgGraphSampleData", "Exception while getting average sample value of Graph = " + graphUniqueKeyDTO);
				ADTLogger.exceptionLog(className, "getAvgGraphSampleData", "Exception = ", exp);
			}
		}
		return 0.0;
	}
	
	/**
	 * psPMFactor, vecPCTNumber and the key itself survive a reset.
	 */
	public void reset() {
		this.graphSampleData   = 0.0;
		this.minData           = Double.MAX_VALUE;
		this.maxData           = 0.0;
		this.count             = 0;
		this.sumSquare         = 0.0;
		if(arrSamples != null){
			arrSamples = new ArrayList<Double>();
		}
		if(graphUniqueKeyDTO != null) {
			// The key is changed in place, so any other holder of the same key sees the -1 index.
			graphUniqueKeyDTO.setGraphDataIndex(-1, (byte)-1, (byte)-1);
		}		
	}

	@Override
	public String toString() {
		return "RTGGraphData [graphSampleData=" + graphSampleData
				+ ", minData=" + minData + ", maxData=" + maxData + ", count="
				+ count + ", sumSquare=" + sumSquare + "]";
	}
}
