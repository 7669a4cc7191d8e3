package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TimeBasedDataUtils;

/**
 * This Class is used for Holding Details for all Samples of a TimeWindow which
 * Used to Calculate Threshold Value.
 * Purpose of Using Moving Graph Data is will get all those data which needs to
 * calculate threshold value before Checking that condition.
 * So, This Details will not be static details which are designed form Rule.
 * This will give added flexibility to calculate threshold details,
 * without constraint of calculating Rules Threshold Value
 * at the time of condition checking.
 * Also, Helps to calculate Exceedance Time for Each Individual Rule of
 * Condition and total exceedance time Accurate.
 * Also, More helpful to deal with NaN Samples, Before trigger any condition
 * will know Total NaN samples are present with particular combination.
 * Which decision makers to take decision to lower threat level of this
 * TIME WINDOW COMBINATION OF BASLINE, THRESHOLD TYPE.
 * By Default will check more conservative things like
 * Gain Area, Area, Count > Actual value ? GainArea : Area, MAX (Samples).
 *
 */
public class MovingGraphData implements Serializable {
    private static final long serialVersionUID = 455176124329857621L;
    private static final Logger logger =
    LogManager.getLogger(MovingGraphData.class);
    private int timeWindow = 300;
    private byte threshType = -1;
    private GraphUniqueKeyDTO graphUniqueKeyDTO = null;
    private int numSamples; // Number of samples needs to hold for this type
    // of Time Window
    private int currIndex = 0;
    private double currValue = 0.0;
    /**
     * -1 means no previous cumulative reading is held, and addSampleForCum tests for exactly this
     * value. For other graphs it trails currValue by one sample.
     */
    private double prevValue = -1.0;
    /**
     * sumOfNSamples and countOfNSamples are running totals over all slots. They are kept by
     * subtracting the outgoing slot and adding the incoming one, never by rescanning.
     */
    private double sumOfNSamples = 0.0;
    private long countOfNSamples = 0;
    private double outSampleValue = 0.0;
    private long outSampleCount = 0;
    private double prevMovingAvg = 0.0;
    private int goodSampleCount = 0;
    private int lastNANSampleCount = 0;
    /**
     * The three arrays are parallel circular buffers of numSamples slots indexed by currIndex. A
     * slot holds a value total and its count, so its average is value / count, and count 0 marks a
     * NaN or empty slot.
     */
    private double[] arrLastNSamples;
    private long[] arrCountLastNSamples;
    private long[] arrSampleTimeStamp;
    /**
     * The state moves from 0 to 1 on the call where currIndex first wraps, and from 1 to 2 on the
     * following addSample.
     */
    private byte mgdReadyState = 0; // 0:Not Ready, 1:Circular Buffer is filled
    // for first time, 2:Circular buffer is Ready
    private ArrayList<RuleInfo> ruleInfoList = new ArrayList<RuleInfo>();
    private int tierID = -1;
    private DerivedGraphInfo derivedGraphInfo = null;
    /**
     * Min and max of per-slot averages over slots with a positive count. Double.MAX_VALUE and -1
     * mean none has been seen yet.
     */
    double minValue = Double.MAX_VALUE;
    double maxValue = -1;
    double prevMinValue = Double.MAX_VALUE;
    double prevMaxValue = -1;
    double prevMovingSumValue = 0;
    long prevMovingSumCount = 0;
    // To know how many samples are good (non NAN) in Last N samples
    private int prevMovingGoodSampleCount = 0;
    // This will keep info of count of samples whose value is good or bad
    // otherwise
    long count = 0;
    // This will keep info of previous sample count
    long prevCount = 0;
    byte fixedMovingUpdated = 0;
    // Flag to check Validation of current sample in case of derivation of
    // cum_to_PS and cum_to_PM
    // if this is 0 means it is valid, if 1 then it is invalid for current
    // sample.
    byte isInvalidSampleForCumulativeGraph = 0;
    short totalSkipSampleForAutoScale = 0;
    short noOfSampleSkipedOfAutoScaled = 0;
    // Note : this is the part of how a particular MGD is created means if came
    // from Autoscale rule
    // then have to process only those samples which is > totalSkipSampleForAutoScale
    // otherwise consider all samples.
    byte skipSampleOnAutoScale = 0;

    /**
     * @return the totalSkipSampleForAutoScale
     */
    public short getTotalSkipSampleForAutoScale() {
        return totalSkipSampleForAutoScale;
    }

    /**
     * @param totalSkipSampleForAutoScale the totalSkipSampleForAutoScale to set
     */
    public void setTotalSkipSampleForAutoScale
    (short totalSkipSampleForAutoScale) {
        this.totalSkipSampleForAutoScale = totalSkipSampleForAutoScale;
    }

    /**
     * @return the noOfSampleSkipedOfAutoScaled
     */
    public short getNoOfSampleSkipedOfAutoScaled() {
        return noOfSampleSkipedOfAutoScaled;
    }

    /**
     * @param noOfSampleSkipedOfAutoScaled the noOfSampleSkipedOfAutoScaled to set
     */
    public void setNoOfSampleSkipedOfAutoScaled
    (short noOfSampleSkipedOfAutoScaled) {
        this.noOfSampleSkipedOfAutoScaled = noOfSampleSkipedOfAutoScaled;
    }

    /**
     * @return the skipSampleOnAutoScale
     */
    public byte getSkipSampleOnAutoScale() {
        return skipSampleOnAutoScale;
    }

    /**
     * @param skipSampleOnAutoScale the skipSampleOnAutoScale to set
     */
    public void setSkipSampleOnAutoScale(byte skipSampleOnAutoScale) {
        this.skipSampleOnAutoScale = skipSampleOnAutoScale;
    }

    public ArrayList<RuleInfo> getRuleInfoList() {
        return ruleInfoList;
    }

    public int getTierID() {
        return tierID;
    }

    public void setTierID(int tierID) {
        this.tierID = tierID;
    }

    public void addRuleInfoInList(RuleInfo ruleInfo) {
        ruleInfoList.add(ruleInfo);
    }

    /**
     * Resets only the cursor and the current value. Buffers, totals and counters are left as they
     * are.
     */
    public void init() {
        this.currIndex = 0;
        this.currValue = 0;
    }

    /**
     * Must run before addSample, initByZero or resetMGD, which index or fill these arrays. New
     * Java arrays start at zero, so every slot begins empty with count 0.
     */
    public void init(int numSamples) {
        this.numSamples = numSamples;
        this.arrLastNSamples = new double[numSamples];
        this.arrCountLastNSamples = new long[numSamples];
        this.arrSampleTimeStamp = new long[numSamples];

    }

    public void initByZero() {
        Arrays.fill(arrLastNSamples, 0);
        Arrays.fill(arrCountLastNSamples, 0);
        Arrays.fill(arrSampleTimeStamp, 0);
    }

    /**
     * @return the timeWindow
     */
    public int getTimeWindow() {
        return timeWindow;
    }

    /**
     * @param timeWindow the timeWindow to set
     */
    public void setTimeWindow(int timeWindow) {
        this.timeWindow = timeWindow;
    }

    /**
     * @return the prevValue
     */
    public double getPrevValue() {
        return prevValue;
    }

    /**
     * @param prevValue the prevValue to set
     */
    public void setPrevValue(double prevValue) {
        this.prevValue = prevValue;
    }

    /**
     * @return the graphUniqueKeyDTO
     */
    public GraphUniqueKeyDTO getGraphUniqueKeyDTO() {
        return graphUniqueKeyDTO;
    }

    /**
     * @param graphUniqueKeyDTO the graphUniqueKeyDTO to set
     */
    public void setGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO) {
        this.graphUniqueKeyDTO = graphUniqueKeyDTO;
    }

    public int getGoodSampleCount() {
        return goodSampleCount;
    }

    /**
     * @return the prevMovingGoodSampleCount
     */
    public int getPrevMovingGoodSampleCount() {
        return prevMovingGoodSampleCount;
    }

    /**
     * @param prevMovingGoodSampleCount the prevMovingGoodSampleCount to set
     */
    public void setPrevMovingGoodSampleCount(int prevMovingGoodSampleCount) {
        this.prevMovingGoodSampleCount = prevMovingGoodSampleCount;
    }

    /**
     * @return the sumOfNSamples
     */
    public double getSumUp() {
        return sumOfNSamples;
    }

    /**
     * @param sumOfNSamples the sumOfNSamples to set
     */
    public void setSumUp(double sumOfNSamples) {
        this.sumOfNSamples = sumOfNSamples;
    }

    /**
     * @return the currIndex
     */
    public int getCurrIndex() {
        return currIndex;
    }

    /**
     * @param currIndex the currIndex to set
     */
    public void setCurrIndex(int currIndex) {
        this.currIndex = currIndex;
    }

    /**
     * @return the currValue
     */
    public double getCurrValue() {
        return currValue;
    }

    /**
     * @param currValue the currValue to set
     */
    public void setCurrValue(double currValue) {
        this.currValue = currValue;
    }

    /**
     * @return the sumOfNSamples
     */
    public double getSumOfNSamples() {
        return sumOfNSamples;
    }

    /**
     * @param sumOfNSamples the sumOfNSamples to set
     */
    public void setSumOfNSamples(double sumOfNSamples) {
        this.sumOfNSamples = sumOfNSamples;
    }

    /**
     * @return the countOfNSamples
     */
    public long getCountOfNSamples() {
        return countOfNSamples;
    }

    /**
     * @param countOfNSamples the countOfNSamples to set
     */
    public void setCountOfNSamples(long countOfNSamples) {
        this.countOfNSamples = countOfNSamples;
    }

    /**
     * @return the numSamples
     */
    public int getNumSamples() {
        return numSamples;
    }

    /**
     * @param numSamples the numSamples to set
     */
    public void setNumSamples(int numSamples) {
        this.numSamples = numSamples;
    }

    /**
     * @return the arrLastNSamples
     */
    public double[] getArrLastNSamples() {
        return arrLastNSamples;
    }

    /**
     * @param arrLastNSamples the arrLastNSamples to set
     */
    public void setArrLastNSamples(double[] arrLastNSamples) {
        this.arrLastNSamples = arrLastNSamples;
    }

    /**
     * @return the arrCountLastNSamples
     */
    public long[] getArrCountLastNSamples() {
        return arrCountLastNSamples;
    }

    /**
     * @param arrCountLastNSamples the arrCountLastNSamples to set
     */
    public void setArrCountLastNSamples(long[] arrCountLastNSamples) {
        this.arrCountLastNSamples = arrCountLastNSamples;
    }

    /**
     * @return the arrSampleTimeStamp
     */
    public long[] getArrSampleTimeStamp() {
        return arrSampleTimeStamp;
    }

    /**
     * @param arrSampleTimeStamp the arrSampleTimeStamp to set
     */
    public void setArrSampleTimeStamp(long[] arrSampleTimeStamp) {
        this.arrSampleTimeStamp = arrSampleTimeStamp;
    }

    public byte getMGDReadyState() {
        return this.mgdReadyState;
    }

    /**
     * @return the threshType
     */
    public byte getThreshType() {
        return threshType;
    }

    /**
     * @param threshType the threshType to set
     */
    public void setThreshType(byte threshType) {
        this.threshType = threshType;
    }

    /**
     * @return the outSampleValue
     */
    public double getOutSampleValue() {
        return outSampleValue;
    }

    /**
     * @param outSampleValue the outSampleValue to set
     */
    public void setOutSampleValue(double outSampleValue) {
        this.outSampleValue = outSampleValue;
    }

    /**
     * @return the outSampleCount
     */
    public long getOutSampleCount() {
        return outSampleCount;
    }

    /**
     * @param outSampleCount the outSampleCount to set
     */
    public void setOutSampleCount(long outSampleCount) {
        this.outSampleCount = outSampleCount;
    }

    /**
     * @return the prevMovingAvg
     */
    public double getPrevMovingAvg() {
        return prevMovingAvg;
    }

    /**
     * To set Previous Moving Avg Always Call this method
     * before Filling Bucket with Current Details
     */
    public void setPrevMovingAvg() {
        this.prevMovingAvg = getMovingAvg();
    }

    /**
     * @return the derivedGraphInfo
     */
    public DerivedGraphInfo getDerivedGraphInfo() {
        return derivedGraphInfo;
    }

    /**
     * @param derivedGraphInfo the derivedGraphInfo to set
     */
    public void setDerivedGraphInfo(DerivedGraphInfo derivedGraphInfo) {
        this.derivedGraphInfo = derivedGraphInfo;
    }

    /**
     * @return the movingSumValue
     */
    public double getMovingSumValue() {
        return sumOfNSamples;
    }

    public long getMovingSumCount() {
        return countOfNSamples;
    }

    /**
     * @return the prevMovingSumValue
     */
    public double getPrevMovingSumValue() {
        return prevMovingSumValue;
    }

    /**
     * To set Previous Moving Sum Value
     * Always Call this method before
     * Filling Bucket with Current Details
     */
    public void setPrevMovingSumValue() {
        this.prevMovingSumValue = getMovingSumValue();
    }

    public long getPrevMovingSumCount() {
        return prevMovingSumCount;
    }

    public void setPrevMovingSumCount() {
        this.prevMovingSumCount = getMovingSumCount();
    }

    /**
     * Average of the slot evicted by the last addSample, or 0 when that slot held no count.
     */
    public double getOutSampleAvg() {
        if (outSampleCount > 0) {
            return outSampleValue / outSampleCount;
        }
        return 0;

    }

    /**
     * @return the minValue
     */
    public double getMinValue() {
        return minValue;
    }

    /**
     * @return the maxValue
     */
    public double getMaxValue() {
        return maxValue;
    }

    /**
     * @return the prevMinValue
     */
    public double getPrevMinValue() {
        return prevMinValue;
    }

    /**
     * Sets prevMinValue from the current min value.
     */
    public void setPrevMinValue() {
        this.prevMinValue = getMinValue();
    }

    /**
     * @return the prevMaxValue
     */
    public double getPrevMaxValue() {
        return prevMaxValue;
    }

    /**
     * Sets prevMaxValue from the current max value.
     */
    public void setPrevMaxValue() {
        this.prevMaxValue = getMaxValue();
    }

    public long getStartTimeLong() {
        // currIndex is the next slot to be overwritten, which after the first wrap holds the
        // oldest sample. For threshType 5 a zero timestamp there means no wrap yet, so slot 0 is
        // taken as the oldest.
        if (threshType == 5
                && (arrSampleTimeStamp[currIndex]==0)) { // timestamp of current slot not filled yet
            return arrSampleTimeStamp[0];
        }
        return arrSampleTimeStamp[currIndex];
    }

    public int getLastNANSampleCount() {
        return lastNANSampleCount;
    }

    public long getEndTimeLong() {
        // For example, with 10 slots and currIndex 0, slot 9 holds the newest sample.
        int currentIndex = (currIndex == 0 ? numSamples - 1 : currIndex - 1); // To
        // get
        // previous
        // index
        // Note: here
        // numsamples = arrSample time stamps containts samples epoches in
        // seconds in
        // nearly current time window.
        logger.trace("currentIndex : {}, Idx : {}", currIndex, currentIndex);
        return arrSampleTimeStamp[currentIndex];
    }

    public boolean isCurrentSampleNAN() {
        // count comes from addSampleForCum, so a NaN value, a dropped cumulative reading and a new
        // cumulative baseline all read as NaN here.
        return count < 1;
    }

    /**
     * Pushes one sample into the circular buffer. The outgoing slot is read to adjust totals, good
     * and NaN counters and min/max before it is overwritten, and currIndex advances last.
     */
    public void addSample(GraphStats graphStats) {
        logger.trace("currIndex : {}, numSamples : {},"
                + " isInvalidSampleForCumulativeGraph:{}", currIndex, numSamples,
                isInvalidSampleForCumulativeGraph);
        // Written before the skip and validity checks, so a skipped sample's timestamp stays in
        // this slot until the next accepted sample overwrites it.
        this.arrSampleTimeStamp[currIndex] = (long) graphStats.getLastSample();
        prevCount = count;
        // This is an local method which will update X-Axis, Y-Axis values
        // according to Graphstat Object in case of derived graph.
        // By Overriding default behavior of considering it as NOT DERIVED
        // GRAPH
        count = addSampleForCum(graphStats);

        // addSampleForCum has already run, even for skipped samples, so the cumulative baseline
        // keeps advancing. With totalSkipSampleForAutoScale 3, the first three samples return here
        // and the fourth takes the equal branch and is processed. The counter then stays at 4, so
        // every later sample is processed.
        if(skipSampleOnAutoScale == 1){
        	if(noOfSampleSkipedOfAutoScaled < totalSkipSampleForAutoScale){
        		logger.trace("sample skiped for auto scaled indices in run time");                 
        		noOfSampleSkipedOfAutoScaled++;
        		return;
        		// since we have to skip currently added sample from current 
                // processing of thins moving graph data for particular baseline.
        	} else if(noOfSampleSkipedOfAutoScaled == totalSkipSampleForAutoScale){
        		// means this is current sample which is for auto scaling,
            	// must be processed for autoscaling(setAutoScaledThreshold)
            	// at the time setting Threshold.
        		// Now, for future reference,
        		// increment noOfSampleSkipedOfAutoScaled by 1.
        		// from next sample onwards, we will start checking.
        		noOfSampleSkipedOfAutoScaled++;
        	}
        }
        // The flag is 1 only on the call that just set a cumulative baseline. That value is not a
        // rate and must stay out of the window. The next call moves the flag to 2.
        if (isInvalidSampleForCumulativeGraph == 1) {
            logger.debug("Ignoring first sample for CumeToPs or CumToPM as it"
                    + " not a valid sample for calculating data of these graph types.");
            // This can be first sample after the baseline update/ created.
            return;
        }
        logger.trace("Before Calculating prevValue : {}, currValue : {},"
                + " prevCount : {}, sumOfNSamples : {}, countOfNSamples : {}, count : {}, currIndex : {},"
                + " arrCountLastNSamples[currIndex] : {}, prevMinValue : {},"
                + " prevMaxValue : {}, prevMovingSumValue : {}, prevMovingSumCount : {}", prevValue,
                currValue, prevCount, sumOfNSamples, countOfNSamples, count, currIndex, arrCountLastNSamples[currIndex],
                prevMinValue, prevMaxValue, prevMovingSumValue, prevMovingSumCount);
        // For threshType 5 and 6 the previous-window values are not taken here and are left to the
        // setPrev methods. For other types nothing is taken until the buffer has wrapped once.
        if (threshType != 5
                && threshType != 6 && mgdReadyState > 0) {
            this.prevMovingAvg = getMovingAvg();
            this.prevMinValue = this.minValue;
            this.prevMaxValue = this.maxValue;
            this.prevMovingSumValue = this.sumOfNSamples;
            this.prevMovingSumCount = this.countOfNSamples;
        }

        // For example, sum 50 with an outgoing slot of 10 and an incoming value of 25 gives 65.
        this.sumOfNSamples = this.sumOfNSamples
                - this.arrLastNSamples[currIndex] + this.currValue;
        this.countOfNSamples = this.countOfNSamples
                - this.arrCountLastNSamples[currIndex] + this.count;

        // A negative running sum is clamped to 0. countOfNSamples is not adjusted with it.
        if (sumOfNSamples < 0) {
            sumOfNSamples = 0;
        }

        // The evicted slot is captured here, before the overwrite below.
        this.outSampleValue = this.arrLastNSamples[currIndex];
        this.outSampleCount = this.arrCountLastNSamples[currIndex];

        // Change for Good Samples Counter and count for NaN samples for previous
        // 1 hour.
        if (count == 0) { // this is going to next sample with graph stat count 0.
            // means Increase Count for lastNANSampleCount.
            this.lastNANSampleCount++;
        }
        // Before the first wrap the outgoing slot was never written, so only a ready buffer can
        // evict a NaN slot.
        if (this.mgdReadyState > 0) {
            if (this.outSampleCount == 0) {
                // this means for previous
                // sample it was received
                // as NaN, So, decrease its
                // count.
                this.lastNANSampleCount--;
            }
        }
        // A good sample resets the NaN run to 0. Otherwise it rises by one per NaN sample and,
        // once the buffer is ready, falls by one per NaN slot evicted.
        if (count != 0) {
            this.goodSampleCount++;
            this.lastNANSampleCount = 0;
        }
        // This is checked before the slot is overwritten, so goodSampleCount stays equal to the
        // number of slots with a nonzero count.
        if (this.arrCountLastNSamples[currIndex] != 0) {
            // this means for previous sample it was received
            // as good sample, so decrease its count as it
            // has been filled with new sample.
            this.goodSampleCount--;
        }

        // The overwrite must stay after the counters above and before the min/max rescans, which
        // read the updated buffer.
        this.arrLastNSamples[currIndex] = this.currValue;
        this.arrCountLastNSamples[currIndex] = this.count; // handling for nan
        // sample case.

        // Setting Min and Max Value.
        double currSampleAvgValue = 0;
        currSampleAvgValue = getAvgValue(this.currValue, this.count);
        double outSampleAvgValue = 0;
        outSampleAvgValue = getAvgValue(this.outSampleValue, this.outSampleCount);

        /*****
         * Check for Min and Max values Update.
         * Note: Moving Sample Count is not considered.
         * ******/
        // Min Value Update
        if (this.minValue > currSampleAvgValue && this.count > 0) {
            this.minValue = currSampleAvgValue;
        }
        // A full rescan is needed only when the evicted slot may have held the minimum, meaning
        // its average equals minValue or it was empty. During the initial fill every evicted slot
        // is empty, so every sample rescans.
        if (outSampleAvgValue == this.minValue || this.outSampleCount == 0) {
            updateMinValue();
        }

        // Max Value Update
        if (this.maxValue < currSampleAvgValue && this.count > 0) {
            this.maxValue = currSampleAvgValue;
        }
        // Same rule as for the minimum.
        if (outSampleAvgValue == this.maxValue || this.outSampleCount == 0) {
            updateMaxValue();
        }

        logger.trace("After Calculating sumOfNSamples : {}, countOfNSamples : {}, "
                + "goodSampleCount : {},"
                + " prevValue : {}, prevCount : {}, prevMinValue : {}, prevMaxValue : {},"
                + " prevMovingSumValue : {}, prevMovingSumCount : {}, minValue : {}, maxValue : {},"
                + " currSampleAvgValue : {}", sumOfNSamples, countOfNSamples, goodSampleCount, prevValue, prevCount,
                prevMinValue, prevMaxValue, prevMovingSumValue, prevMovingSumCount, minValue, maxValue,
                currSampleAvgValue);
        // State 1 lasts for exactly one more call, because it is raised to 2 here before the wrap
        // check below can set it.
        this.currIndex++;
        if (this.mgdReadyState == 1) {
            this.mgdReadyState = 2;
        }
        if (currIndex == numSamples) {
            if (mgdReadyState == 0) {
                mgdReadyState = 1;
            }
            currIndex = 0;
        }

    }

    /**
     * Returns the count addSample should use, where 0 marks the sample as NaN. For non-derived
     * graphs with formula 5 or 6 it turns the cumulative reading into a rate and writes value and
     * count back into graphStat. graphUniqueKeyDTO must be set whenever derivedGraphInfo is null.
     */
    public long addSampleForCum(GraphStats graphStat) {
        long countFromGraphStat = graphStat.getCount();
        // Flag 1 was set on the previous call. Value 2 records that the one skip already happened,
        // so later samples go through.
        if (isInvalidSampleForCumulativeGraph == 1) {
            isInvalidSampleForCumulativeGraph = 2;
        }

        // Kept for the non-cumulative branch, where prevValue becomes the previous sample's value.
        double currSampleVal = currValue; // prev value
        currValue = graphStat.getGraphValue();

        // NaN or empty values become value 0 with count 0.
        if (TimeBasedDataUtils.isEmptyORNaNSample(currValue)) {
            logger.debug("Value of sample is NaN it is not valid. curr sample value : {}", currValue);
            currValue = 0;
            countFromGraphStat = 0;
        } else {
            // A good value with no baseline clears the flag, so the baseline branch below can set
            // it to 1 again.
            if (this.prevValue == -1) {
                isInvalidSampleForCumulativeGraph = 0;
            }
        }

        // Check for Zero Current Sample, Before Calculating
        if (this.derivedGraphInfo == null && (this.graphUniqueKeyDTO.getGraphFormula()
                == 5
                || this.graphUniqueKeyDTO.getGraphFormula() == 6)) {
            logger.trace("prevValue : {}", prevValue);
            if (prevValue != -1 && countFromGraphStat != 0) {
                // A drop in the cumulative reading restarts the baseline at the new raw value, and
                // this sample is reported as NaN.
                if (currValue < prevValue) {
                    // handle in case of adding sample.
                    logger.error("for Formula Type CumTOPM current value {}, is less than previous value {}, "
                            + "so setting previous Value to Zero.", currValue, prevValue);
                    this.prevValue = currValue;
                    // current value will be initiated as zero for assumption for
                    // every baseline update.
                    this.currValue = 0;
                    countFromGraphStat = 0; // it must be false, because it will be skipped in case of (CUm_TO_PM)
                } else {
                    if (this.graphUniqueKeyDTO.getGraphFormula() == 5) {
                        // For example, readings 1000 then 1600 give 600 divided by the interval
                        // constant.
                        this.currValue = (this.currValue
                                - this.prevValue) / BaselineUtility.PROGRESS_INTERVAL_MINUTE_PM;
                    } else { // in case of CUM_TO_PS
                        this.currValue = (this.currValue
                                - this.prevValue) / BaselineUtility.PROGRESS_INTERVAL_SEC_PS;
                    }
                    // we have to set the previous value to calculate difference form this.
                    this.prevValue = graphStat.getGraphValue();
                }
            } else {
                // Reached with no baseline or with a NaN sample. A good reading becomes the
                // baseline and yields no sample. A NaN drops the baseline, so the next good
                // reading starts over.
                if (countFromGraphStat != 0) {
                    // Requirement : Initial value of CumToPs will be zero so when it will reach first time
                    // it will supposes to
                    // have 0 is prev value.
                    prevValue = currValue;
                    currValue = 0;
                    countFromGraphStat = 0;
                } else {
                    prevValue = -1;
                }
                // Pause or Negative diff must be handled inside add sample
                // removing check for previous sample count here
                // because current sample's count is as per graphstat was not good
                if (isInvalidSampleForCumulativeGraph == 0) {
                    isInvalidSampleForCumulativeGraph = 1;
                }
            }

            // The caller's GraphStats is changed in place to the rate and count used here.
            graphStat.setGraphValue(currValue);
            graphStat.setCount(countFromGraphStat);
            logger.trace("After setting graphStat Value : {}, count : {}", currValue, countFromGraphStat);
        } else {
            prevValue = currSampleVal;
        }
        return countFromGraphStat;
    }

    /**
     * Empties the window and all derived statistics, and requires init(int) to have run. count,
     * prevCount, outSampleValue, outSampleCount, ruleInfoList and skipSampleOnAutoScale are kept.
     */
    public void resetMGD() {
        this.prevValue = -1;
        isInvalidSampleForCumulativeGraph = 0;
        this.sumOfNSamples = 0;
        this.countOfNSamples = 0;
        this.mgdReadyState = 0;
        this.goodSampleCount = 0;
        this.lastNANSampleCount = 0;
        this.prevMovingAvg = 0;
        this.minValue = Double.MAX_VALUE;
        this.maxValue = -1;
        this.prevMinValue = Double.MAX_VALUE;
        this.prevMaxValue = -1; // now kept same with max current value
        this.prevMovingSumValue = 0;
        this.prevMovingSumCount = 0;
        noOfSampleSkipedOfAutoScaled = 0;
        // With this back at 0, no further samples are skipped until the setter is called again.
        totalSkipSampleForAutoScale = 0;
        init();
        initByZero();
    }

    /**
     * This is a mean per count, not per slot. Slots holding 30 with count 3 and 20 with count 2
     * give 50 / 5 = 10. -1 means the window holds no count.
     */
    public double getMovingAvg() {
        if (countOfNSamples > 0) {
            return sumOfNSamples / countOfNSamples;
        }
        return -1;
    }

    /**
     * Returns 0 for an empty sample, so callers must check the count to tell it from a real zero.
     */
    public double getAvgValue(double sumValue, long count) {
        if (count > 0) {
            return sumValue / count;
        }
        return 0;
    }

    /**
     * Rescans every slot. The result stays Double.MAX_VALUE if no slot has a positive count.
     */
    public void updateMinValue() {
        double tempMin = Double.MAX_VALUE;
        double currentAvgValue = 0;
        // Only samples with count > 0 are considered.

        for (int i = 0; i < this.arrLastNSamples.length; i++) {
            currentAvgValue = getAvgValue(this.arrLastNSamples[i], this.arrCountLastNSamples[i]);
            if ((tempMin > currentAvgValue || tempMin == Double.MAX_VALUE) && this.arrCountLastNSamples[i] > 0) {
                tempMin = currentAvgValue;
            }
        }
        this.minValue = tempMin;
    }

    /**
     * With no good slot the result is Double.MIN_VALUE, the smallest positive double, not the -1
     * set by resetMGD. The first good slot is always taken, so a slot averaging 0 can become the
     * max.
     */
    public void updateMaxValue() {
        double tempMax = Double.MIN_VALUE;
        double currentAvgValue = 0;
        // Only samples with count > 0 are considered.

        for (int i = 0; i < this.arrLastNSamples.length; i++) {
            currentAvgValue = getAvgValue(this.arrLastNSamples[i], this.arrCountLastNSamples[i]);
            if ((tempMax < currentAvgValue || tempMax == Double.MIN_VALUE) && this.arrCountLastNSamples[i] > 0) {
                tempMax = currentAvgValue;
            }
        }
        this.maxValue = tempMax;
    }

    public int getPreviousIndex() {
        return (currIndex == 0 ? numSamples - 1 : currIndex - 1);
    }

    public double getCurrSampleValue() {
        return getAvgValue(currValue, count);
    }

    public double getPrevSampleValue() {
        return getAvgValue(prevValue, prevCount);
    }

    public long getPrevCount() {
        return prevCount;
    }

    public long getCount() {
        return count;
    }

    public byte getFixedMovingUpdated() {
        return fixedMovingUpdated;
    }

    public void setFixedMovingUpdated(byte fixedMovingUpdated) {
        this.fixedMovingUpdated = fixedMovingUpdated;
    }

    @Override
    public String toString() {
        StringBuilder mGDDetails = new StringBuilder().append("Current Index of Circular Buffer = ")
                .append(this.currIndex).append(", Current sample Value = ").append(this.currValue)
                .append(", Sum of ").append(this.numSamples).append(", samples = ").append(this.sumOfNSamples)
                .append(", outSampleValue = ").append(this.outSampleValue).append(", Sum of Counts in ")
                .append(this.numSamples).append(" samples = ").append(this.countOfNSamples).append(", prevMovingAvg = ")
                .append(this.prevMovingAvg).append(", current Moving Average of ").append(this.numSamples)
                .append(" samples = ").append(this.getMovingAvg()).append(", TierId = ").append(this.tierID)
                .append(", fixedMovingUpdated =").append(fixedMovingUpdated);
        if (this.derivedGraphInfo != null) {
            mGDDetails.append("derived graph type = ").append(this.derivedGraphInfo.getDerivedGraphType())
                    .append("derived formula = ").append(this.derivedGraphInfo.getDerivedGraphFormula());
        }
        return mGDDetails.toString();
    }

    /**
     * Non-derived instances compare graphUniqueKeyDTO, which must be non-null, plus timeWindow,
     * threshType and skipSampleOnAutoScale. Derived instances compare derived type, formula,
     * timeWindow and threshType joined into one string.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MovingGraphData) {
            MovingGraphData mgd = (MovingGraphData) obj;
            if (this.derivedGraphInfo == null) {
                if (this.graphUniqueKeyDTO.equals(mgd.graphUniqueKeyDTO) && this.timeWindow == mgd.timeWindow
                        && this.threshType == mgd.threshType
                        && this.skipSampleOnAutoScale == mgd.skipSampleOnAutoScale) {
                    return true;
                }
            } else {
                if (mgd.derivedGraphInfo == null) {
                    // a derived one never equals a non-derived one
                } else if (((this.derivedGraphInfo.getDerivedGraphType()) + ""
                        + (this.derivedGraphInfo.getDerivedGraphFormula()) + "" + this.timeWindow + ""
                        + this.threshType)
                        .equals((mgd.derivedGraphInfo.getDerivedGraphType()) + ""
                                + mgd.derivedGraphInfo.getDerivedGraphFormula() + "" + mgd.timeWindow + ""
                                + mgd.threshType)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (derivedGraphInfo == null)
            return 31 * timeWindow + threshType;
        return ((derivedGraphInfo.getDerivedGraphType()) + "" + (derivedGraphInfo.getDerivedGraphFormula()) + "" + timeWindow + "" + threshType).hashCode();
    }
}
