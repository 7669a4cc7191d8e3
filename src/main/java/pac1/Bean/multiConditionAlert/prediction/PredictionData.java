/*
 * Keeps a fixed-size ring buffer of recent metric values and their timestamps for one prediction
 * config, with the latest prediction outcome. setNumSample must be called before init, which sizes
 * both arrays and fills them with NaN and zero. addSample then writes each sample at currentIdx
 * and wraps to zero at the end. dataReadyState records how far the buffer has filled, and the
 * start and end timestamp getters read the oldest and newest slots relative to currentIdx.
 * Identity rests on configId alone.
 */
package pac1.Bean.multiConditionAlert.prediction;

import java.io.Serializable;
import java.util.Arrays;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.multiConditionAlert.ActiveAlerts;

public class PredictionData implements Serializable
{
	private static final long serialVersionUID = 32353236576868885l;
	private static final Logger logger = LogManager.getLogger(PredictionData.class);
	
	private int configId;
	private ActiveAlerts activeAlert = null;
	private double[] arrDataValues = null;
	private long[] arrDataPktTS = null;	
	private boolean satisfied = false;
	private byte dataType = 0;
	/**
	 * Capacity of both arrays; a value of zero leaves them empty, and the first addSample then
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private short numSample;
	/**
	 * Next slot to write, kept in 0..numSample-1; once the buffer has wrapped it also points at
	 * the oldest sample.
	 */
	private short currentIdx;
	private long predictiveEta = 0;
	private double predictiveValue;
	private byte severity = 0;
	private byte dataReadyState = 0;
	
	public void init() 
	{
		arrDataValues = new double[numSample];
		arrDataPktTS = new long[numSample];
		resetData();
	}
	
	/**
	 * Clears values to NaN and timestamps to 0 but leaves currentIdx and dataReadyState unchanged,
	 * so writing resumes at the same slot. The timestamp array must be at least as long as the
	 * value array.
	 */
	public void resetData() 
	{
		for (int i = 0; i < arrDataValues.length; i++) {
			arrDataValues[i] = Double.NaN;
			arrDataPktTS[i] = 0;
		}
	}
	
	/**
	 * Example with numSample 3: the first two samples leave state 0, the third moves currentIdx to
	 * 3, which sets state 1 and wraps the index to 0, and the fourth moves the state to 2. The
	 * state-1 check runs before the wrap check, so the call that fills the buffer never jumps
	 * straight to 2.
	 */
	public void addSample(double data, long timeStamp) 
	{
		logger.trace("Method called. data : {}, timeStamp : {}, currentIdx : {}, arrDataValues : {}, arrDataPktTS : {}"
				, data, timeStamp, currentIdx, Arrays.toString(arrDataValues), Arrays.toString(arrDataPktTS));
		
		arrDataValues[currentIdx] = data;
		arrDataPktTS[currentIdx] = timeStamp;
		currentIdx++;
		if(dataReadyState == 1) //a sample added after the buffer has wrapped once moves state 1 to 2
			dataReadyState = 2;
			
		if (currentIdx == numSample) {
			if(dataReadyState == 0) //buffer filled for the first time
				dataReadyState = 1;
			currentIdx = 0;
		}
		
		logger.trace("Method end. currentIdx :{}, arrDataValues : {}, arrDataPktTS : {}"
				, currentIdx, Arrays.toString(arrDataValues), Arrays.toString(arrDataPktTS));
	}

	public int getConfigId() {
		return configId;
	}

	public void setConfigId(int configId) {
		this.configId = configId;
	}

	public ActiveAlerts getActiveAlert() {
		return activeAlert;
	}

	public void setActiveAlert(ActiveAlerts activeAlert) {
		this.activeAlert = activeAlert;
	}

	public double[] getArrDataValues() {
		return arrDataValues;
	}

	public void setArrDataValues(double[] arrDataValues) {
		this.arrDataValues = arrDataValues;
	}

	public long[] getArrDataPktTS() {
		return arrDataPktTS;
	}

	public void setArrDataPktTS(long[] arrDataPktTS) {
		this.arrDataPktTS = arrDataPktTS;
	}

	public boolean isSatisfied() {
		return satisfied;
	}

	public void setSatisfied(boolean satisfied) {
		this.satisfied = satisfied;
	}

	public byte getDataType() {
		return dataType;
	}

	public void setDataType(byte dataType) {
		this.dataType = dataType;
	}

	public short getNumSample() {
		return numSample;
	}

	public void setNumSample(short numSample) {
		this.numSample = numSample;
	}

	public short getCurrentIdx() {
		return currentIdx;
	}
	
	public long getPredictiveEta() {
		return predictiveEta;
	}

	public void setPredictiveEta(long predictiveEta) {
		this.predictiveEta = predictiveEta;
	}

	public double getPredictiveValue() {
		return predictiveValue;
	}

	public void setPredictiveValue(double predictiveValue) {
		this.predictiveValue = predictiveValue;
	}

	public byte getSeverity() {
		return severity;
	}

	public void setSeverity(byte severity) {
		this.severity = severity;
	}
	
	/**
	 * Before the first wrap this slot still holds 0 from resetData, so the start timestamp reads 0
	 * until the buffer fills.
	 */
	public long getStartTSLong()
	{
		return arrDataPktTS[currentIdx];
	}
	
	public byte getDataReadyState() {
		return dataReadyState;
	}

	/**
	 * The newest timestamp sits just behind currentIdx; with numSample 5 and currentIdx 0 the
	 * index wraps to 4.
	 */
	public long getEndTSLong()
	{
		int endTSIdx = (currentIdx == 0 ) ? (numSample - 1) : (currentIdx - 1) ;
		return arrDataPktTS[endTSIdx];
	}
	
	@Override
	public int hashCode() 
	{
		//Only configId is used, matching equals.
		return this.configId;
	}

	@Override
	public boolean equals(Object obj) 
	{
		if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        PredictionData other = (PredictionData) obj;
        if (this.configId != other.configId) {
            return false;
        }
        return true;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("PredictionData [configId=");
		builder.append(configId);
		builder.append(", activeAlert=");
		builder.append(activeAlert);
		builder.append(", arrDataValues=");
		builder.append(Arrays.toString(arrDataValues));
		builder.append(", arrDataPktTS=");
		builder.append(Arrays.toString(arrDataPktTS));
		builder.append(", satisfied=");
		builder.append(satisfied);
		builder.append(", dataType=");
		builder.append(dataType);
		builder.append(", numSample=");
		builder.append(numSample);
		builder.append(", currentIdx=");
		builder.append(currentIdx);
		builder.append(", predictiveEta=");
		builder.append(predictiveEta);
		builder.append(", predictiveValue=");
		builder.append(predictiveValue);
		builder.append(", severity=");
		builder.append(severity);
		builder.append("]");
		return builder.toString();
	}
	
}
