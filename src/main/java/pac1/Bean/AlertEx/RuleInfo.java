/*
 * Tracks per-rule state: the rule id, load metric indexes, a baseline tier index, a load tier
 * name, a bucket index, an average load value and six sample counters. The counters form a Cap
 * group and a Beh group, each with Cri, Maj and Min counts. Counter methods raise counts with no
 * upper bound, lower them but never below zero, or reset them to zero, one at a time, in pairs or
 * as a whole group. Identity rests on ruleID alone in both equals and hashCode.
 */
package pac1.Bean.AlertEx;

import java.util.ArrayList;

public class RuleInfo implements Cloneable
{	
	public static final String className = "RuleInfo";

	private int ruleID;
	
	/**
	 * resetDefaultValue clears this list in place rather than replacing it.
	 */
	private ArrayList<Integer> alLoadMetricIndex = new ArrayList<>();
	private byte baselineDataTierIndex = 0;
	private String loadTierName = null;
		
	/**
	 * -1 is both the initial value and the value resetDefaultValue restores.
	 */
	private byte bucketIndex = -1;
	/**
	 * Starts at -1, but resetDefaultValue does not restore it.
	 */
	private double loadAvgValue = -1d;
		
	private int numCapCriThreshReachSample = 0;
	private int numCapMajThreshReachSample = 0;
	private int numCapMinThreshReachSample = 0;
	
	private int numBehCriThreshReachSample = 0;
	private int numBehMajThreshReachSample = 0;
	private int numBehMinThreshReachSample = 0;
	
	/**
	 * @return the bucketIndex
	 */
	public int getBucketIndex()
	{
		// The byte is widened to int, so -1 stays -1.
		return bucketIndex;
	}
	/**
	 * @param bucketIndex the bucketIndex to set
	 */
	public void setBucketIndex(byte bucketIndex)
	{
		this.bucketIndex = bucketIndex;
	}
	
	
	
	/**
	 * @return the ruleID
	 */
	public int getRuleID()
	{
		return ruleID;
	}
	
	/**
	 * @param ruleID the ruleID to set
	 */
	public RuleInfo setRuleID(int ruleID)
	{
		// Returning this lets calls chain, e.g. new
		// RuleInfo().setRuleID(7).addLoadMetricIndexInList(2).
		this.ruleID = ruleID;
		return this;
	}
	
	/**
	 * @return the alLoadMetricIndex
	 */
	public ArrayList<Integer> getAlIoadMetricIndex()
	{
		return alLoadMetricIndex;
	}
	
	/**
	 * @param loadMetricIndex the load metric index to add to alLoadMetricIndex
	 */
	public RuleInfo addLoadMetricIndexInList(int loadMetricIndex)
	{
		// Duplicates are kept, so adding 3 twice stores it twice.
		alLoadMetricIndex.add(loadMetricIndex);
		return this;
	}
	
	/**
	 * @return the baselineDataTierIndex
	 */
	public byte getBaselineDataTierIndex()
	{
		return baselineDataTierIndex;
	}
	
	/**
	 * @param baselineDataTierIndex the baselineDataTierIndex to set
	 */
	public RuleInfo setBaselineDataTierIndex(byte baselineDataTierIndex)
	{
		this.baselineDataTierIndex = baselineDataTierIndex;
		return this;
	}
	
	/**
	 * @return the loadTierName
	 */
	public String getLoadTierName()
	{
		return loadTierName;
	}
	
	/**
	 * @param loadTierName the loadTierName to set
	 */
	public RuleInfo setLoadTierName(String loadTierName)
	{
		this.loadTierName = loadTierName;
		return this;
	}
	
	/**
	 * @return the loadAvgValue
	 */
	public double getLoadAvgValue()
	{
		return loadAvgValue;
	}
	
	/**
	 * @param loadAvgValue the loadAvgValue to set
	 */
	public void setLoadAvgValue(double loadAvgValue)
	{
		this.loadAvgValue = loadAvgValue;
	}
	
	/**
	 * @return the numCapCriThreshReachSample
	 */
	public int getNumCapCriThreshReachSample()
	{
		return numCapCriThreshReachSample;
	}
	
	public void increNumCapCriThreshReachSample()
	{
		// No upper check here; past Integer.MAX_VALUE the int wraps to a negative value.
		numCapCriThreshReachSample++;
	}
	public void resetNumCapCriThreshReachSample()
	{
		this.numCapCriThreshReachSample = 0;
	}

	
	/**
	 * @return the numCapMajThreshReachSample
	 */
	public int getNumCapMajThreshReachSample()
	{
		return numCapMajThreshReachSample;
	}
	
	public void increNumCapMajThreshReachSample()
	{
		numCapMajThreshReachSample++;
	}
	public void resetNumCapMajThreshReachSample()
	{
		this.numCapMajThreshReachSample = 0;
	}
	
	/**
	 * @return the numCapMinThreshReachSample
	 */
	public int getNumCapMinThreshReachSample()
	{
		return numCapMinThreshReachSample;
	}
	
	public void increNumCapMinThreshReachSample()
	{
		numCapMinThreshReachSample++;
	}
	
	
	public void decreNumCapMinThreshReachSample()
	{
		// The zero check floors the count: at 0 a call does nothing, and at 2 it leaves 1. Each of
		// the decre methods follows this rule.
		if(numCapMinThreshReachSample!=0)
		{
			numCapMinThreshReachSample--;
		}
		
	}
	
	public void decreNumCapMajThreshReachSample()
	{
		if(numCapMajThreshReachSample!=0)
		{
			numCapMajThreshReachSample--;
		}
		
	}
	
	public void decreNumCapCriThreshReachSample()
	{
		if(numCapCriThreshReachSample!=0)
		{
			numCapCriThreshReachSample--;
		}
		
	}
	
	public void resetNumCapMinThreshReachSample()
	{
		this.numCapMinThreshReachSample = 0;
	}
	
	
	/**
	 * @return the numBehCriThreshReachSample
	 */
	public int getNumBehCriThreshReachSample()
	{
		return numBehCriThreshReachSample;
	}
	
	public void increNumBehCriThreshReachSample()
	{
		numBehCriThreshReachSample++;
	}
	public void resetNumBehCriThreshReachSample()
	{
		this.numBehCriThreshReachSample = 0;
	}
	
	/**
	 * @return the numBehMajThreshReachSample
	 */
	public int getNumBehMajThreshReachSample()
	{
		return numBehMajThreshReachSample;
	}
	
	public void increNumBehMajThreshReachSample()
	{
		numBehMajThreshReachSample++;
	}
	
	public void resetNumBehMajThreshReachSample()
	{
		this.numBehMajThreshReachSample = 0;
	}
	
	
	/**
	 * @return the numBehMinThreshReachSample
	 */
	public int getNumBehMinThreshReachSample()
	{
		return numBehMinThreshReachSample;
	}
	
	public void increNumBehMinThreshReachSample()
	{
		numBehMinThreshReachSample++;
	}
	
	public void resetNumBehMinThreshReachSample()
	{
		this.numBehMinThreshReachSample = 0;
	}
	
	
	public void decreNumBehCriThreshReachSample()
	{
		if(numBehCriThreshReachSample!=0)
		{
			numBehCriThreshReachSample--;
		}
		
	}
	public void decreNumBehMajThreshReachSample()
	{
		if(numBehMajThreshReachSample!=0)
		{
			numBehMajThreshReachSample--;
		}
		
	}
	public void decreNumBehMinThreshReachSample()
	{
		if(numBehMinThreshReachSample!=0)
		{
			numBehMinThreshReachSample--;
		}
		
	}
	
	/**
	 * Raises all three Cap counters together, so counts 0, 2 and 5 become 1, 3 and 6.
	 */
	public void incAllCapCount()
	{
		numCapCriThreshReachSample++;
		numCapMajThreshReachSample++;
		numCapMinThreshReachSample++;
	}
	
	public void incAllBehCount()
	{
		numBehCriThreshReachSample++;
		numBehMajThreshReachSample++;
		numBehMinThreshReachSample++;
	}
	
	/**
	 * The Cri counter is left unchanged.
	 */
	public void incMajMinCapCount()
	{
		numCapMajThreshReachSample++;
		numCapMinThreshReachSample++;
	}
	
	public void incMajMinBehCount()
	{
		numBehMajThreshReachSample++;
		numBehMinThreshReachSample++;
	}
	
	/**
	 * The Min counter is left unchanged.
	 */
	public void incCriMajBehCount()
	{
		numBehCriThreshReachSample++;
		numBehMajThreshReachSample++;
	}
	
	public void decCriMajBehCount()
	{
		// Each counter is checked on its own, so Cri 0 and Maj 3 become 0 and 2.
		if(numBehCriThreshReachSample!=0)
		{
			numBehCriThreshReachSample--;
		}
		
		if(numBehMajThreshReachSample!=0)
		{
			numBehMajThreshReachSample--;
		}
		
	}
	
	/**
	 * The Maj counter is left unchanged.
	 */
	public void incMinCriBehCount()
	{
		numBehMinThreshReachSample++;
		numBehCriThreshReachSample++;
	}
	
	
	
	public void resetAllCapCount()
	{
		numCapCriThreshReachSample = 0;
		numCapMajThreshReachSample = 0;
		numCapMinThreshReachSample = 0;
	}
	
	public void resetAllBehCount()
	{
		numBehCriThreshReachSample=0;
		numBehMajThreshReachSample=0;
		numBehMinThreshReachSample=0;
	}
	
	
	public void decAllCapCount()
	{
		// Each counter floors at zero separately, so 0, 1 and 4 become 0, 0 and 3.
		if(numCapCriThreshReachSample!=0)
		{
			numCapCriThreshReachSample--;
		}
		if(numCapMajThreshReachSample!=0)
		{
			numCapMajThreshReachSample--;
		}
		
		if(numCapMinThreshReachSample!=0)
		{
			numCapMinThreshReachSample--;
		}
	}
	
	public void decAllBehCount()
	{
		if(numBehCriThreshReachSample!=0)
		{
			numBehCriThreshReachSample--;
		}
		
		
		if(numBehMajThreshReachSample!=0)
		{
			numBehMajThreshReachSample--;
		}
		
		if(numBehMinThreshReachSample!=0)
		{
			numBehMinThreshReachSample--;
		}
	}
	
	public void decMajMinCapCount()
	{
		if(numCapMajThreshReachSample!=0)
		{
			numCapMajThreshReachSample--;
		}
		
		if(numCapMinThreshReachSample!=0)
		{
			numCapMinThreshReachSample--;
		}
	}
	
	public void decMajMinBehCount()
	{
		if(numBehMajThreshReachSample!=0)
		{
			numBehMajThreshReachSample--;
		}
		
		if(numBehMinThreshReachSample!=0)
		{
			numBehMinThreshReachSample--;
		}
	}
	
	
	public void resetCriMajCapCount()
	{
		// Zeroes Cri and Maj but keeps the Min count.
		numCapCriThreshReachSample = 0;
		numCapMajThreshReachSample = 0;
	}
	
	public void resetCriMajBehCount()
	{
		numBehCriThreshReachSample=0;
		numBehMajThreshReachSample=0;
	}
	
	public void resetMajMinCapCount()
	{
		numCapMajThreshReachSample = 0;
		numCapMinThreshReachSample = 0;
	}
	
	public void resetMajMinBehCount()
	{
		numBehMajThreshReachSample = 0;
		numBehMinThreshReachSample = 0;
	}
	
	public void resetMinCriCapCount()
	{
		// Zeroes Min and Cri but keeps the Maj count.
		numCapMinThreshReachSample = 0;
		numCapCriThreshReachSample = 0;
	}
	
	public void resetMinCriBehCount()
	{
		numBehMinThreshReachSample = 0;
		numBehCriThreshReachSample = 0;
	}
	
		
	public void resetDefaultValue()
	{
		// Clears only the load and tier fields. ruleID, loadAvgValue and all six counters keep
		// their values.
		alLoadMetricIndex.clear();
		baselineDataTierIndex = 0;
		loadTierName = null;
		bucketIndex = -1;
	}
	
	@Override
	public boolean equals(Object object)
	{
		// Only ruleID is compared, so two objects with id 5 are equal even when every other field
		// differs.
		int ruleID = ((RuleInfo) object).getRuleID();
		if(this.getRuleID()==ruleID)
		{
			return true;
		}
		return false;
	}
	
	@Override
	public int hashCode()
	{
		// Hashes ruleID alone to match equals, so equal objects always get equal hashes.
		return ruleID;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// Object.clone copies fields shallowly, so the copy shares the alLoadMetricIndex list with
		// the original; adding to or clearing it in one shows in both.
		return super.clone();
	}
	
	@Override
	public String toString()
	{
		return "RuleInfo [ruleID=" + ruleID + ", alLoadMetricIndex=" + alLoadMetricIndex + ", baselineDataTierIndex="
				+ baselineDataTierIndex + ", loadTierName=" + loadTierName + ", bucketIndex=" + bucketIndex + ", loadAvgValue=" + loadAvgValue
				+ ", numCapCriThreshReachSample=" + numCapCriThreshReachSample + ", numCapMajThreshReachSample=" + numCapMajThreshReachSample
				+ ", numCapMinThreshReachSample=" + numCapMinThreshReachSample + ", numBehCriThreshReachSample=" + numBehCriThreshReachSample
				+ ", numBehMajThreshReachSample=" + numBehMajThreshReachSample + ", numBehMinThreshReachSample=" + numBehMinThreshReachSample + "]";
	}

	
}
