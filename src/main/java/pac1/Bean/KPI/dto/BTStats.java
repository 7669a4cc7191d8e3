/*
 * Holds summary statistics for one graph on one mapped tier: average, max, min, sample count,
 * per-interval values and raw samples. merge folds another record into this one, and postProcess
 * then finalizes the combined numbers, so postProcess must run only after all merges are done.
 * merge picks how averages and per-interval values combine from the derived formula of the first
 * tier mapped to the other record's graph in the TierMap, and it keeps a running sample total in
 * totalCount. postProcess turns accumulated sums back into averages, applies the type conversion
 * formula through a JavaScript script engine, computes the requested percentiles from the raw
 * samples, and rounds avg, max and min to three decimals.
 */
package pac1.Bean.KPI.dto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.Percentile.PercentileDataUtils;
import pac1.Bean.TierMap;
import pac1.Bean.rptUtilsBean;

public class BTStats {
	private static final Logger logger = LogManager.getLogger(BTStats.class);
	Double avg;
	Double max;
	Double min;
	Double lastSample;
	/**
	 * Transient fields are skipped by serializers that honour the keyword, such as Gson by
	 * default, so only avg, max, min, lastSample, graphDataValues, graphName and percentileStats
	 * are written out.
	 */
	transient Long sampleCount;
	/**
	 * merge adds per-interval values into this array index by index; for summed graphs,
	 * postProcess sorts a copy of it to find max and min.
	 */
	transient Double[] arrMaxGraphData;

	double[] graphDataValues;

	transient ArrayList<Double> rawDataList;

	/**
	 * Zero means no merge has happened yet. On the first merge, merge folds in this record's own
	 * sampleCount and first multiplies its own avg by that count.
	 */
	transient Long totalCount = 0l;
	transient String mappedTierName;
	String graphName;
	transient String derFormula;
	transient String typeConvFormula;
	private ArrayList<PercentileStats> percentileStats = null;
	/**
	 * Comma-separated percentile numbers such as "95,99". Each one is parsed and used directly as
	 * an index into the percentile array.
	 */
	transient String pctIndex = null;

	public Double getLastSample() {
		return lastSample;
	}

	public void setLastSample(Double lastSample) {
		this.lastSample = lastSample;
	}

	public ArrayList<Double> getRawDataList() {
		return rawDataList;
	}

	public void setRawDataList(ArrayList<Double> rawDataList) {
		this.rawDataList = rawDataList;
	}

	public String getPctIndex() {
		return pctIndex;
	}

	public void setPctIndex(String pctIndex) {
		this.pctIndex = pctIndex;
	}

	public ArrayList<PercentileStats> getPercentileStats() {
		return percentileStats;
	}

	public void setPercentileStats(ArrayList<PercentileStats> percentileStats) {
		this.percentileStats = percentileStats;
	}

	public String getDerFormula() {
		return derFormula;
	}

	public void setDerFormula(String derFormula) {
		this.derFormula = derFormula;
	}

	public String getTypeConvFormula() {
		return typeConvFormula;
	}

	public void setTypeConvFormula(String typeConvFormula) {
		this.typeConvFormula = typeConvFormula;
	}

	public String getGraphName() {
		return graphName;
	}

	public void setGraphName(String graphName) {
		this.graphName = graphName;
	}

	public Double getAvg() {
		return avg;
	}

	public void setAvg(Double avg) {
		this.avg = avg;
	}

	public Double getMax() {
		return max;
	}

	public void setMax(Double max) {
		this.max = max;
	}

	public Double getMin() {
		return min;
	}

	public void setMin(Double min) {
		this.min = min;
	}

	public Long getSampleCount() {
		return sampleCount;
	}

	public void setSampleCount(Long sampleCount) {
		this.sampleCount = sampleCount;
	}

	public Double[] getArrMaxGraphData() {
		return arrMaxGraphData;
	}

	public void setArrMaxGraphData(Double[] arrMaxGraphData) {
		this.arrMaxGraphData = arrMaxGraphData;
	}

	public String getMappedTierName() {
		return mappedTierName;
	}

	public void setMappedTierName(String mappedTierName) {
		this.mappedTierName = mappedTierName;
	}

	public double[] getGraphDataValues() {
		return graphDataValues;
	}

	public void setGraphDataValues(double[] graphDataValues) {
		this.graphDataValues = graphDataValues;
	}

	/**
	 * Two records are equal when graphName and mappedTierName match, both possibly null; the
	 * statistics are not compared.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (getClass() != o.getClass())
			return false;
		BTStats other = (BTStats) o;
		if (graphName == null) {
			if (other.graphName != null)
				return false;
		} else if (!graphName.equals(other.graphName))
			return false;
		if (mappedTierName == null) {
			if (other.mappedTierName != null)
				return false;
		} else if (!mappedTierName.equals(other.mappedTierName))
			return false;
		return true;
	}

	/**
	 * Combines stats into this record. Max and min follow the larger and smaller values. Averages,
	 * per-interval values, totalCount and raw samples follow the derived formula of the graph's
	 * first mapped tier. Failures are logged and swallowed, so the record can be left partly
	 * merged.
	 */
	public void merge(BTStats stats, TierMap tierMap) {
		try {
			logger.debug("method called.");
			
			if (stats == null) {
				logger.error("getting btstats null.");
				return;
			}

			// These comparisons unbox both Doubles, so max and min must be set on both records.
			if (this.max < stats.getMax())
				this.max = stats.getMax();

			if (stats.getMin() < this.min)
				this.min = stats.getMin();
			
			// If the graph is unknown, max and min are already merged, but avg, the arrays,
			// totalCount and raw samples stay unchanged.
			if(tierMap.getHmGraphsInfo().get(stats.graphName) == null) {
				logger.error("getting graphsInfo null for graph ={}", stats.graphName);
				return;
			}
			
			// Only the first mapped tier decides the combining rule, so that list must not be
			// empty.
			MappedTierInfo mappedTier = tierMap.getHmGraphsInfo().get(stats.graphName).getListMappedTierInfo().get(0);
			
			// Sum and plain-average graphs both add averages here. For the plain-average case,
			// postProcess later divides the result by shrinkFactor.
			if(mappedTier.getDerivedFormula().equals(DerivedGraphInfo.DERIVED_SUM_NAME)) {
				this.avg = this.avg + stats.getAvg();
			} else if(mappedTier.getDerivedFormula().equals(DerivedGraphInfo.DERIVED_AVG_NORMAL_NAME)) {
				this.avg = this.avg + stats.getAvg();
			} else if(mappedTier.getDerivedFormula().equals(DerivedGraphInfo.DERIVED_AVG_NAME)) {
				// Builds a count-weighted sum. For example, avg 10 with 4 samples merged with avg
				// 20 with 6 samples gives 10*4+20*6=160, and totalCount becomes 10. postProcess
				// later divides this to get 16.
				this.avg = (this.totalCount == 0l ? this.avg * this.sampleCount : this.avg) + (stats.getAvg() * stats.getSampleCount());
			}

			// The loop runs over the other array's length, so this array must be at least that
			// long.
			if (this.arrMaxGraphData != null && stats.getArrMaxGraphData() != null) {

				Double[] arr = stats.getArrMaxGraphData();

				for (int i = 0; i < arr.length; i++) {
					this.arrMaxGraphData[i] += arr[i];
				}

				logger.debug("GraphData array before sort ={}", Arrays.toString(arrMaxGraphData));
			}

			// Per-interval values are combined only when both arrays have equal length; otherwise
			// this record keeps its own values.
			if (this.graphDataValues != null && stats.getGraphDataValues() != null && this.graphDataValues.length == stats.getGraphDataValues().length) {

				for (int i = 0; i < this.graphDataValues.length; i++) {
					if(mappedTier.getDerivedFormula().equals(DerivedGraphInfo.DERIVED_SUM_NAME)) {
						this.graphDataValues[i] = this.graphDataValues[i] + stats.getGraphDataValues()[i];
					} else if(mappedTier.getDerivedFormula().equals(DerivedGraphInfo.DERIVED_AVG_NORMAL_NAME)) {
						this.graphDataValues[i] = this.graphDataValues[i] + stats.getGraphDataValues()[i];
					} else if(mappedTier.getDerivedFormula().equals(DerivedGraphInfo.DERIVED_AVG_NAME)) {
						this.graphDataValues[i] = (this.totalCount == 0l ? this.graphDataValues[i] * this.sampleCount : this.graphDataValues[i]) + (stats.getGraphDataValues()[i] * stats.getSampleCount());
					}
				}
			}
			
			// The first merge counts both records' samples; later merges add only the incoming
			// count to the running total.
			if (this.totalCount == 0l) {
				this.totalCount = stats.getSampleCount() + this.sampleCount;
			} else {
				this.totalCount = stats.getSampleCount() + this.totalCount;
			}
			
			// Raw samples are gathered for postProcess to compute percentiles, so rawDataList must
			// already be set on this record.
			this.rawDataList.addAll(stats.rawDataList);
		}catch(Exception e) {
            logger.error("Exception :-", e);
        }
		
	}

	/**
	 * Evaluates typeConvFormula once per element with every letter n replaced by the value. For
	 * example, "n/1000" on 2500.0 becomes "2500.0/1000" and yields 2.5. A null formula or "NA"
	 * means no conversion.
	 */
	private void convertGraphDataValues() throws Exception {
		if (this.graphDataValues == null || typeConvFormula == null || typeConvFormula.equals("NA"))
			return;
		ScriptEngine engine = new ScriptEngineManager().getEngineByName("JavaScript");
		for (int i = 0; i < this.graphDataValues.length; i++)
			this.graphDataValues[i] = (Double) engine.eval(typeConvFormula.replace("n", this.graphDataValues[i] + ""));
	}

	@Override
	public String toString() {
		return "BTStats [avg=" + avg + ", max=" + max + ", min=" + min + ", sampleCount=" + sampleCount + ", graphDataValues=" + Arrays.toString(graphDataValues) + ", totalCount=" + totalCount + ", mappedTierName=" + mappedTierName + ", graphName=" + graphName + "]";
	}
	
	/**
	 * Finalizes the record according to derFormula, which must be set. shrinkFactor is the divisor
	 * for plain-average graphs. For weighted averages, a shrinkFactor above 1 only signals that
	 * merges happened. Any exception is logged and skips the remaining steps, including rounding.
	 */
	public void postProcess(int shrinkFactor) {
		try {
			logger.debug("inside postProcess.");
			
			if (derFormula.equals(DerivedGraphInfo.DERIVED_SUM_NAME)) {

				// Kept so that the max from arrMaxGraphData can never fall below the max gathered
				// during merges.
				double prevMax= this.max;
				
				if (this.arrMaxGraphData != null && this.arrMaxGraphData.length > 0) {
					// Sorting a copy leaves arrMaxGraphData in its interval order.
					Double[] cloneArrGraphData = Arrays.copyOf(this.arrMaxGraphData, this.arrMaxGraphData.length);
					Arrays.sort(cloneArrGraphData);
					this.max = cloneArrGraphData[(cloneArrGraphData.length - 1)];

					if (prevMax > this.max) {
						this.max = prevMax;
						logger.debug("max value changes from {}  to  {}", prevMax, max);
					}

					// A smallest value of -1 or below leaves min unchanged. For example, sorted
					// [-1, 3, 7] sets max to 7 but keeps the old min.
					if (cloneArrGraphData[0] > -1) {
						this.min = cloneArrGraphData[0];
					}
				}
				if (this.graphDataValues != null) {
					for (int i = 0; i < this.graphDataValues.length; i++) {
						if (typeConvFormula != null && !typeConvFormula.equals("NA")) {
							String express = typeConvFormula;
							ScriptEngine engine = new ScriptEngineManager().getEngineByName("JavaScript");
							// every "n" in the formula stands for the value being converted
							String newExpress = express.replace("n", this.graphDataValues[i] + "");
							this.graphDataValues[i] = (Double) engine.eval(newExpress);
						}
					}
				}

			} else if (derFormula.equals(DerivedGraphInfo.DERIVED_AVG_NORMAL_NAME)) {

				// Divides the summed averages back down. For example, 30 from three merged records
				// with shrinkFactor 3 gives 10. With shrinkFactor 1 or less, only the conversion
				// is applied.
				if (shrinkFactor > 1) {
					if (avg != 0d) {
						this.avg = this.avg / shrinkFactor;
					}
					if (this.graphDataValues != null) {
						for (int i = 0; i < this.graphDataValues.length; i++) {
							this.graphDataValues[i] = this.graphDataValues[i] / shrinkFactor;
							
							if (typeConvFormula != null && !typeConvFormula.equals("NA")) {
								String express = typeConvFormula;
								ScriptEngine engine = new ScriptEngineManager().getEngineByName("JavaScript");
								String newExpress = express.replace("n", this.graphDataValues[i] + "");
								this.graphDataValues[i] = (Double) engine.eval(newExpress);
							}
						}
					}
				} else {
					convertGraphDataValues();
				}
			} else if (derFormula.equals(DerivedGraphInfo.DERIVED_AVG_NAME)) {

				// Divides the weighted sums by totalCount. When totalCount is still zero, nothing
				// is divided or converted here.
				if (shrinkFactor > 1) {
					if (this.totalCount != 0) {
						if (avg != 0d) {
							this.avg = this.avg / this.totalCount;
						}

						if (this.graphDataValues != null) {
							for (int i = 0; i < this.graphDataValues.length; i++) {
								this.graphDataValues[i] = this.graphDataValues[i] / this.totalCount;
								
								if (typeConvFormula != null && !typeConvFormula.equals("NA")) {
									String express = typeConvFormula;
									ScriptEngine engine = new ScriptEngineManager().getEngineByName("JavaScript");
									String newExpress = express.replace("n", this.graphDataValues[i] + "");
									this.graphDataValues[i] = (Double) engine.eval(newExpress);
								}
							}
						}
					}
				} else {
					convertGraphDataValues();
				}
			}

			// Percentiles are computed only when both raw samples and requested indexes exist;
			// otherwise percentileStats keeps its previous value.
			if (rawDataList != null && this.pctIndex != null) {
				logger.debug("Calculating pct value for {}", this.mappedTierName);

				Collections.sort(rawDataList);
				double[] arr = new double[rawDataList.size()];

				for (int i = 0; i < arr.length; i++)
					arr[i] = rawDataList.get(i);

				// The samples are sorted first and passed as a primitive array. A null result
				// leaves percentileStats unchanged.
				double arr1[] = PercentileDataUtils.getPercentileData(0, arr);
				if (arr1 == null) {
					logger.debug("getting percentileStats null for tier ={}", this.mappedTierName);
				} else {
					String[] numPercentileList = this.pctIndex.split(",");
					percentileStats = new ArrayList<>();

					for (int i = 0; i < numPercentileList.length; i++) {
						PercentileStats obj = new PercentileStats();

						// A non-numeric entry such as " 95" throws here; the outer catch then ends
						// postProcess before rounding.
						obj.setPctIndex(Integer.parseInt(numPercentileList[i]));
						int index = obj.getPctIndex();
						double newDoubleValue = arr1[index];

						if (typeConvFormula != null && !typeConvFormula.equals("NA")) {
							String express = typeConvFormula;
							ScriptEngine engine = new ScriptEngineManager().getEngineByName("JavaScript");
							String newExpress = express.replace("n", newDoubleValue + "");
							newDoubleValue = (Double) engine.eval(newExpress);
						}

						obj.setPctValue(newDoubleValue);
						this.percentileStats.add(obj);
					}
				}
			} 
			
			// avg, max and min are converted only after the percentiles, because the percentile
			// values are converted on their own.
			if (typeConvFormula != null && !typeConvFormula.equals("NA")) {
				String express = typeConvFormula;
				ScriptEngine engine = new ScriptEngineManager().getEngineByName("JavaScript");
				avg = (Double) engine.eval(express.replace("n", avg + ""));
				max = (Double) engine.eval(express.replace("n", max + ""));
				min = (Double) engine.eval(express.replace("n", min + ""));
			}

			// Rounding is the last step, so it applies to the converted values.
			avg = rptUtilsBean.convNumberTo3DigitDecimal(avg);
			max = rptUtilsBean.convNumberTo3DigitDecimal(max);
			min = rptUtilsBean.convNumberTo3DigitDecimal(min);
		} catch (Exception e) {
			logger.error("Exception:-", e);
		}
	}
}
