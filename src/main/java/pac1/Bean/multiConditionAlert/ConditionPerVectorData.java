/*
 * Holds one vector's evaluation state for a condition: load, current and previous values, a NaN
 * status code and whether the condition is satisfied, plus a map of threshold data per key.
 * copyConditonPerVectorData builds an independent copy, including a fresh copy of each threshold
 * entry, and reset returns the scalar fields to their starting values.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ConditionPerVectorData implements Serializable {
    private static final long serialVersionUID = 765432133887715L;
    /**
     * loadValue starts at -1, the value reset restores; currentValue and prevValue start at 0.0
     * and satisfied at false by Java defaults.
     */
    private double loadValue = -1;
    private boolean satisfied;
    private double currentValue;
    private double prevValue;
    private byte nanStatus = 0;
    
    /**
     * Starts empty rather than null, and is not transient, so Java serialization includes it.
     */
    private HashMap<String, ConditionThresholdPerVectorData> thresholdPerVectorMap = new HashMap<>();
    
    public ConditionPerVectorData() {
    	
    }
    
    /**
     * The copy's threshold map is a new HashMap whose values are copied one by one, so changing an
     * entry in either object leaves the other alone; a null map here becomes an empty map in the
     * copy.
     */
    public ConditionPerVectorData copyConditonPerVectorData() {
    	ConditionPerVectorData destData = new ConditionPerVectorData();
    	
    	destData.setCurrentValue(currentValue);
    	destData.setLoadValue(loadValue);
    	destData.setSatisfied(satisfied);
    	destData.setPrevValue(prevValue);
    	destData.setNanStatus(nanStatus);
    	
    	HashMap<String, ConditionThresholdPerVectorData> conditionThresholdPerVectorMap = new HashMap<>();    	
    	if(thresholdPerVectorMap != null) {
    		for(Map.Entry<String, ConditionThresholdPerVectorData> entry : thresholdPerVectorMap.entrySet()) {
    			conditionThresholdPerVectorMap.put(entry.getKey(), entry.getValue().copyConditionThresholdPerVectorData());
    		}
    	}
    	destData.setThresholdPerVectorMap(conditionThresholdPerVectorMap);
    	
    	return destData;
    }
    
    public double getLoadValue() {
        return loadValue;
    }

    public void setLoadValue(double loadValue) {
        this.loadValue = loadValue;
    }

    public boolean isSatisfied() {
        return satisfied;
    }

    public void setSatisfied(boolean satisfied) {
        this.satisfied = satisfied;
    }

    public double getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(double currentValue) {
        this.currentValue = currentValue;
    }

    public double getPrevValue() {
        return prevValue;
    }

    public void setPrevValue(double prevValue) {
        this.prevValue = prevValue;
    }
    
    public HashMap<String, ConditionThresholdPerVectorData> getThresholdPerVectorMap() {
		return thresholdPerVectorMap;
	}

	public void setThresholdPerVectorMap(HashMap<String, ConditionThresholdPerVectorData> thresholdPerVectorMap) {
		this.thresholdPerVectorMap = thresholdPerVectorMap;
	}

	public byte getNanStatus() {
        return nanStatus;
    }

    public void setNanStatus(byte nanStatus) {
        this.nanStatus = nanStatus;
    }

    /**
     * thresholdPerVectorMap is left untouched, so its entries keep their values after a reset.
     */
    public void reset() {
        loadValue = -1;
        currentValue = 0;
        satisfied = false;
        prevValue = 0;
        nanStatus = 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ConditionPerVectorData [loadValue=");
        builder.append(loadValue);
        builder.append(", satisfied=");
        builder.append(satisfied);
        builder.append(", currentValue=");
        builder.append(currentValue);
        builder.append(", prevValue=");
        builder.append(prevValue);
        builder.append(", nanStatus=");
        builder.append(nanStatus);
        builder.append(", thresholdPerVectorMap = ");
        builder.append(thresholdPerVectorMap);
        builder.append("]");
        return builder.toString();
    }
}
