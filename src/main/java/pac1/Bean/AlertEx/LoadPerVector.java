/*
 * Accumulates measurements for one graph vector, identified by a GraphUniqueKeyDTO: addCurrValue
 * and addCurrCount add to running totals, while the set methods overwrite them. A reference count
 * is raised and lowered by one step per call, and resetWithDefaultValues returns the accumulators
 * to their starting values. Two instances are equal, and hash alike, when their keys match on
 * group ID, graph ID and vector name, so instances can serve as keys in hash-based collections.
 */
package pac1.Bean.AlertEx;

import pac1.Bean.GraphUniqueKeyDTO;

public class LoadPerVector {
	
	public static final String className = "LoadPerVector";
	/**
	 * Starts at -1, as does prevValue; resetWithDefaultValues restores -1 here but leaves
	 * prevValue as it is.
	 */
	private double loadMetricValue = -1;
	private GraphUniqueKeyDTO graphUniqueDTO = null;
	private double currValue = 0.0;
	private long currCount = 0;
	private int refCount = 0;
	private byte metricMode = 0;
	private double prevValue = -1;

	public double getLoadMetricValue() {
		return loadMetricValue;
	}

	public void setLoadMetricValue(double loadMetricValue) {
		this.loadMetricValue = loadMetricValue;
	}

	public GraphUniqueKeyDTO getGraphUniqueDTO() {
		return graphUniqueDTO;
	}

	public void setGraphUniqueDTO(GraphUniqueKeyDTO graphUniqueDTO) {
		this.graphUniqueDTO = graphUniqueDTO;
	}

	public double getCurrValue() {
		return currValue;
	}

	public void setCurrValue(double currValue) {
		this.currValue = currValue;
	}
	
	public void addCurrValue(double currValue) {
		this.currValue += currValue;		
	}

	public long getCurrCount() {
		return currCount;
	}

	public void setCurrCount(long currCount) {
		this.currCount = currCount;
	}
	
	public void addCurrCount(long currCount) {
		this.currCount += currCount;		
	}


	public int getRefCount() {
		return refCount;
	}
	
	public void addRefCount() {
		this.refCount++;		
	}

	public void decRefCount() {
		this.refCount--;		
	}

	public byte getMetricMode() {
		return metricMode;
	}

	public void setMetricMode(byte metricMode) {
		this.metricMode = metricMode;
	}

	/**
	 * Leaves the key, refCount, metricMode and prevValue unchanged.
	 */
	public void resetWithDefaultValues()
	{
		this.currValue = 0;
		this.currCount = 0;
		this.loadMetricValue = -1;
	}

	public double getPrevValue()
	{
		return prevValue;
	}

	public void setPrevValue(double prevValue)
	{
		this.prevValue = prevValue;
	}
	

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		LoadPerVector other = (LoadPerVector) obj;
		// Two instances that both lack a key count as equal.
		if (graphUniqueDTO == null) {
			if (other.graphUniqueDTO != null)
				return false;
			// both keys are null
			return true;
		} else if (!graphUniqueDTO.equals(other.graphUniqueDTO))
			return false;
		
		// After the key's own equals check passes, group ID, graph ID and vector name must also
		// match.
		int currGroupID=graphUniqueDTO.getGroupId();
		short currGraphID=graphUniqueDTO.getGraphId();
		String currVectorName=graphUniqueDTO.getVectorName();
		
		int prdGroupID=other.graphUniqueDTO.getGroupId();
		short prdGraphID=other.graphUniqueDTO.getGraphId();
		String prdVectorName=other.graphUniqueDTO.getVectorName();
		
		if(currGroupID == prdGroupID)
		{
			if(currGraphID == prdGraphID)
			{
				return currVectorName.equals(prdVectorName);
			}
			else
				return false;
		}
		else
			return false;
	}

	@Override
	public int hashCode() {
		if (graphUniqueDTO == null)
			return 0;
		String vectorName = graphUniqueDTO.getVectorName();
		// For example, group 10, graph 2 and a null vector name give 31+10=41, then 41*31+2=1273,
		// then 1273*31+0=39463.
		int result = 31 + graphUniqueDTO.getGroupId();
		result = 31 * result + graphUniqueDTO.getGraphId();
		result = 31 * result + (vectorName == null ? 0 : vectorName.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "LoadPerVector [loadMetricValue=" + loadMetricValue + ", graphUniqueDTO=" + graphUniqueDTO
				+ ", currValue=" + currValue + ", currCount=" + currCount + ", refCount=" + refCount + ", metricMode="
				+ metricMode + ", prevValue= "+prevValue+"]";
	}
}
