/*
 * Mutable holder for projected-graph state. It holds a last time stamp, an item count, a time key,
 * a marker, a last six-minute value, an array of GraphUniqueKeyDTO and five maps from Long keys to
 * Double values. Each map is a LinkedHashMap, so iteration follows the order in which entries were
 * put, not the order of their keys. The getters return the live maps and array, so callers change
 * the stored state directly, and the setters replace the references. No method here computes
 * anything; all values come from the code that fills the object.
 */
package pac1.Bean.execDashboard;

import java.util.LinkedHashMap;

import pac1.Bean.GraphUniqueKeyDTO;

public class KPIProjectedGraphDTO 
{
	private long lastTimeStamp;
	
	private int dataItemCount;
	
	/**
	 * Starts as "today" until another key is set.
	 */
	private String graphTimeKey = "today";
	
	private long marker;
	
	/**
	 * A boxed Double that stays null until set, unlike the primitive fields, which start at 0.
	 */
	private Double lastSixMinData;
	
	/**
	 * Null until set; the getter returns this same array.
	 */
	private GraphUniqueKeyDTO[] revenueGraphs;
	
	/**
	 * All five maps start empty and non-null, but their setters accept any reference, including
	 * null.
	 */
	private LinkedHashMap<Long, Double> projectedData = new LinkedHashMap<Long, Double>();
	
	private LinkedHashMap<Long, Double> lastYearData = new LinkedHashMap<Long, Double>();
	
	private LinkedHashMap<Long, Double> plannedData = new LinkedHashMap<Long, Double>();

	private LinkedHashMap<Long, Double> hourData = new LinkedHashMap<Long, Double>();
	
	private LinkedHashMap<Long, Double> deletedProjected = new LinkedHashMap<Long, Double>();

	
	public LinkedHashMap<Long, Double> getDeletedProjected() {
		return deletedProjected;
	}

	public void setDeletedProjected(LinkedHashMap<Long, Double> deletedProjected) {
		this.deletedProjected = deletedProjected;
	}

	public LinkedHashMap<Long, Double> getProjectedData() {
		return projectedData;
	}

	public void setProjectedData(LinkedHashMap<Long, Double> projectedData) {
		this.projectedData = projectedData;
	}

	public LinkedHashMap<Long, Double> getLastYearData() {
		return lastYearData;
	}

	public void setLastYearData(LinkedHashMap<Long, Double> lastYearData) {
		this.lastYearData = lastYearData;
	}

	public LinkedHashMap<Long, Double> getPlannedData() {
		return plannedData;
	}

	public void setPlannedData(LinkedHashMap<Long, Double> plannedData) {
		this.plannedData = plannedData;
	}

	public LinkedHashMap<Long, Double> getHourData() {
		return hourData;
	}

	public void setHourData(LinkedHashMap<Long, Double> hourData) {
		this.hourData = hourData;
	}

	public long getLastTimeStamp() {
		return lastTimeStamp;
	}

	public void setLastTimeStamp(long lastTimeStamp) {
		this.lastTimeStamp = lastTimeStamp;
	}

	public int getDataItemCount() {
		return dataItemCount;
	}

	public void setDataItemCount(int dataItemCount) {
		this.dataItemCount = dataItemCount;
	}
	
	public String getGraphTimeKey() {
		return graphTimeKey;
	}

	public void setGraphTimeKey(String graphTimeKey) {
		this.graphTimeKey = graphTimeKey;
	}

	public long getMarker() {
		return marker;
	}

	public void setMarker(long marker) {
		this.marker = marker;
	}
	public Double getLastSixMinData() {
		return lastSixMinData;
	}

	public void setLastSixMinData(Double lastSixMinData) {
		this.lastSixMinData = lastSixMinData;
	}

	public GraphUniqueKeyDTO[] getRevenueGraphs() {
		return revenueGraphs;
	}

	public void setRevenueGraphs(GraphUniqueKeyDTO[] revenueGraphs) {
		this.revenueGraphs = revenueGraphs;
	}
}
