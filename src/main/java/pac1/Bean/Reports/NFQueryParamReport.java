/*
 * Carries the parameters of one report query as a serializable bean: index pattern, environment,
 * query text, aggregation fields, stats type, connection key, time range, view setting, graph
 * count and host-port value. It has no logic, and every field is set and read through its
 * accessor.
 */
package pac1.Bean.Reports;

import java.io.Serializable;

public class NFQueryParamReport implements Serializable{
	/**
	 * Changing serialVersionUID makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String indexPattern;
	private String environment;
	private String query;
	private String metricAggregationField;
	/**
	 * Under bean naming rules, isNetforestWidget and setNetforestWidget expose this field as the
	 * property netforestWidget.
	 */
	private boolean isNetforestWidget;
	private String groupAggregationFields;
	private String graphStatsType;
	private String clientconnectionkey;
	/**
	 * startTime and endTime are kept as plain strings, and this class does no format check on
	 * them.
	 */
	private String startTime;
	private String endTime;
	private String viewBy;
	/**
	 * Defaults to 0 until set, while every String field defaults to null.
	 */
	private int numOfGraph;
	private String hostPortValue;
	
	public String getIndexPattern() {
		return indexPattern;
	}
	public void setIndexPattern(String indexPattern) {
		this.indexPattern = indexPattern;
	}
	public String getEnvironment() {
		return environment;
	}
	public void setEnvironment(String environment) {
		this.environment = environment;
	}
	public String getQuery() {
		return query;
	}
	public void setQuery(String query) {
		this.query = query;
	}
	public String getMetricAggregationField() {
		return metricAggregationField;
	}
	public void setMetricAggregationField(String metricAggregationField) {
		this.metricAggregationField = metricAggregationField;
	}
	public boolean isNetforestWidget() {
		return isNetforestWidget;
	}
	public void setNetforestWidget(boolean isNetforestWidget) {
		this.isNetforestWidget = isNetforestWidget;
	}
	public String getGroupAggregationFields() {
		return groupAggregationFields;
	}
	public void setGroupAggregationFields(String groupAggregationFields) {
		this.groupAggregationFields = groupAggregationFields;
	}
	public String getGraphStatsType() {
		return graphStatsType;
	}
	public void setGraphStatsType(String graphStatsType) {
		this.graphStatsType = graphStatsType;
	}
	public String getClientconnectionkey() {
		return clientconnectionkey;
	}
	public void setClientconnectionkey(String clientconnectionkey) {
		this.clientconnectionkey = clientconnectionkey;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getViewBy() {
		return viewBy;
	}
	public void setViewBy(String viewBy) {
		this.viewBy = viewBy;
	}
	public int getNumOfGraph() {
		return numOfGraph;
	}
	public void setNumOfGraph(int numOfGraph) {
		this.numOfGraph = numOfGraph;
	}
	public String getHostPortValue() {
		return hostPortValue;
	}
	public void setHostPortValue(String hostPortValue) {
		this.hostPortValue = hostPortValue;
	}
	
	
}
