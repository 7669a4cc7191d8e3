/*
 * Holds the load value, current value and NaN status code recorded for one threshold entry of a
 * vector; ConditionPerVectorData stores these in its threshold map and copies each one through
 * copyConditionThresholdPerVectorData.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

public class ConditionThresholdPerVectorData implements Serializable {
    private static final long serialVersionUID = 7654321338854862L;
    /**
     * Starts at -1, the value reset restores; currentValue starts at 0.0.
     */
    private double loadValue = -1;
    private double currentValue;    
    private byte nanStatus = 0;
    
    public ConditionThresholdPerVectorData() {
    	
    }
    
    /**
     * All fields are primitives, so setting them one by one gives a fully independent copy.
     */
    public ConditionThresholdPerVectorData copyConditionThresholdPerVectorData() {
    	ConditionThresholdPerVectorData destData = new ConditionThresholdPerVectorData();

    	destData.setCurrentValue(currentValue);
    	destData.setLoadValue(loadValue);
    	destData.setNanStatus(nanStatus);

    	return destData;
    }
    
    public double getLoadValue() {
        return loadValue;
    }

    public void setLoadValue(double loadValue) {
        this.loadValue = loadValue;
    }

    public double getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(double currentValue) {
        this.currentValue = currentValue;
    }

    public byte getNanStatus() {
        return nanStatus;
    }

    public void setNanStatus(byte nanStatus) {
        this.nanStatus = nanStatus;
    }

    /**
     * Puts every field back to its starting value: -1, 0 and 0.
     */
    public void reset() {
        loadValue = -1;
        currentValue = 0;
        nanStatus = 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ConditionThresholdPerVectorData [loadValue=");
        builder.append(loadValue);        
        builder.append(", currentValue=");
        builder.append(currentValue);
        builder.append(", nanStatus=");
        builder.append(nanStatus);
        builder.append("]");
        return builder.toString();
    }
}
