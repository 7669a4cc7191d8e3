/*
 * Holds the running load state for one vector of a multi-condition alert, keyed by a
 * GraphUniqueKeyDTO. The state is a computed load value, an accumulated sum and sample count, a
 * count of references, a metric mode and a previous value. Callers add to the sum and count with
 * addCurrValue and addCurrCount, read the totals, and clear them with resetWithDefaultValues or
 * reset; reset also drops the reference count. Equality and hashing depend only on the key, so
 * instances can stay in sets or maps while their numbers change.
 */
package pac1.Bean.multiConditionAlert;

import pac1.Bean.GraphUniqueKeyDTO;

@SuppressWarnings("PMD.AvoidConstantsInterfaceCheck")
public class LoadPerVector {
	
	public static final String className = "LoadPerVector";
	/**
	 * -1 marks a load value that is not computed yet; resetWithDefaultValues puts it back to -1.
	 */
	private double loadMetricValue=-1.0;
	private GraphUniqueKeyDTO graphUniqueDTO = null;
	private double currValue=0.0;
	private long currCount=0;
	/**
	 * Both decrement methods keep this at zero or above.
	 */
	private int refCount=0;
	private byte metricMode=0;
	/**
	 * Starts at -1, and neither reset method clears it, so it carries over between cycles.
	 */
	private double prevValue=-1;
	
	public double getLoadMetricValue() {
		return loadMetricValue;
	}
	public void setLoadMetricValue(double load) {
		this.loadMetricValue = load;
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
	public void addRefCount(int number) {
		this.refCount += number;
	}
	public void decRefCount(){
		if(this.refCount > 0) this.refCount--;
	}
	/**
	 * Subtracts, then clamps at zero: a count of 2 minus 5 becomes 0, not -3.
	 */
	public void decRefCount(int number){
		this.refCount -= number;
		if(this.refCount < 0) this.refCount=0;
	}

	/**
	 * Clears the reference count and the accumulated values; metricMode, prevValue and the key
	 * stay as they are.
	 */
	public void reset(){
		refCount = 0;
		resetWithDefaultValues();
	}
	
	public byte getMetricMode() {
		return metricMode;
	}
	public void setMetricMode(byte metricMode) {
		this.metricMode = metricMode;
	}
	
	public void resetWithDefaultValues(){
		currValue = 0;
		currCount = 0;
		loadMetricValue = -1;
	}
	public double getPrevValue() {
		return prevValue;
	}
	public void setPrevValue(double prevValue) {
		this.prevValue = prevValue;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;

		LoadPerVector that = (LoadPerVector) obj;
		// Two null keys count as equal. Otherwise the DTOs must be equal, and the two objects must
		// also match on group id, graph id and vector name.
		if(this.graphUniqueDTO == null){
			return that.graphUniqueDTO == null;
		}else if(!this.graphUniqueDTO.equals(that.graphUniqueDTO)) return false;

		int groupId = this.graphUniqueDTO.getGroupId();
		short graphId = this.graphUniqueDTO.getGraphId();
		String vectorName = this.graphUniqueDTO.getVectorName();

		int compGroupId = that.graphUniqueDTO.getGroupId();
		short compGraphId = that.graphUniqueDTO.getGraphId();
		String compVectorName = that.graphUniqueDTO.getVectorName();

		if(groupId == compGroupId){
			if(graphId == compGraphId){
				return vectorName.equals(compVectorName);
			}
			return false;
		}
		return false;
	}

	@Override
	public int hashCode() {
		if (graphUniqueDTO == null) return 0;
		String vectorName = graphUniqueDTO.getVectorName();
		// Example: group 2 and graph 5 give 31*(31+2)+5 = 1028, then 31*1028 plus the vector name
		// hash. These are the fields equals checks, so equal objects hash alike.
		int result = 31 * (31 + graphUniqueDTO.getGroupId()) + graphUniqueDTO.getGraphId();
		return 31 * result + (vectorName == null ? 0 : vectorName.hashCode());
	}
	
	@Override
	public String toString() {
		return "LoadPerVector [loadMetricValue=" + loadMetricValue + ", graphUniqueDTO=" + graphUniqueDTO + ", currValue="
				+ currValue + ", currCount=" + currCount + ", refCount=" + refCount + ", metricMode=" + metricMode +
				", prevValue= " + prevValue + "]";
	}


}
