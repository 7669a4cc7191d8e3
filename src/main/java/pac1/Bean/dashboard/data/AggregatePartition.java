/*
 * Describes one aggregate directory with its partition list, graph names and the per-file
 * partition properties gathered for it. The constructor stamps the current time in milliseconds,
 * which setTimestamp may overwrite; lastCreationTS is kept separately and starts at 0. The file
 * map is read and merged under the instance's lock.
 */
package pac1.Bean.dashboard.data;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.PartitionDataProperties;

public class AggregatePartition
{
	private String aggrDir = null;
	private List<Long> arrPartitions = null;
	private long timestamp = 0;
	
	/**
	 * Created once as a LinkedHashMap and never reassigned, so entries keep insertion order and
	 * the cast in the getter holds.
	 */
	private Map<String , PartitionDataProperties> partitionFileMap = null;
	private GraphNames graphNames = null;
	private long lastCreationTS = 0;
	
	public AggregatePartition(String aggrDir, List<Long> arrPartitions)
	{
		super();
		this.aggrDir = aggrDir;
		this.arrPartitions = arrPartitions;
		timestamp = System.currentTimeMillis();
		
		partitionFileMap = new LinkedHashMap<>();
	}
	public String getAggrDir() {
		return aggrDir;
	}
	public void setAggrDir(String aggrDir) {
		this.aggrDir = aggrDir;
	}
	public List<Long> getArrPartitions() {
		return arrPartitions;
	}
	public void setArrPartitions(List<Long> arrPartitions) {
		this.arrPartitions = arrPartitions;
	}
	public long getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	
	public GraphNames getGraphNames() {
		return graphNames;
	}
	public void setGraphNames(GraphNames graphNames) {
		this.graphNames = graphNames;
	}
	
	public long getLastCreationTS() {
		return lastCreationTS;
	}
	public void setLastCreationTS(long lastCreationTS) {
		this.lastCreationTS = lastCreationTS;
	}
	
	/**
	 * Returns the live map, not a copy; changes made through it after return happen outside the
	 * lock.
	 */
	public synchronized LinkedHashMap<String , PartitionDataProperties> getPartitionFileMap()
	{
		return (LinkedHashMap<String, PartitionDataProperties>) partitionFileMap  ;
	}
	/**
	 * Merges into the existing map instead of replacing it: matching keys are overwritten, other
	 * entries stay, and null is ignored.
	 */
	public synchronized void setPartitionMap(LinkedHashMap<String , PartitionDataProperties> partitionFileMap)
	{
		if(partitionFileMap != null)
			this.partitionFileMap.putAll(partitionFileMap);
	}
	
	@Override
	public String toString()
	{
		return "AggregatePartition [aggrDir=" + aggrDir + ", arrPartitions=" + arrPartitions + ", timestamp="
				+ timestamp + ", lastCreationTS = " + lastCreationTS+"]";
	}
	
	
	
}
