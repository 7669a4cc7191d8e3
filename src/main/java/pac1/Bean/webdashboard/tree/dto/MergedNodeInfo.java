/*
 * Serializable settings for one merged graph entry referenced by CommonNodeInfo: graph name, group
 * id, graph id, a vector name, color, chart type, stats type and data source type. It holds no map
 * and does not implement the tree interface, so it is plain data reached only through its owner.
 */
package pac1.Bean.webdashboard.tree.dto;

import java.io.Serializable;

public class MergedNodeInfo implements Serializable {
	Boolean isDerived;
	String graphName;
	Integer groupId;
	/**
	 * Short rather than Integer, so only ids from -32768 to 32767 fit here.
	 */
	Short graphId;
	String veectorName;
	Integer color;
	/**
	 * Starts at -1; graphStatsType below keeps the byte default of 0, and dataSourceType is set to
	 * 0 explicitly, which is the same value.
	 */
	byte chartType = -1;
	byte graphStatsType;
	byte dataSourceType = 0;
	
	
	public byte getDataSourceType() {
		return dataSourceType;
	}

	public void setDataSourceType(byte dataSourceType) {
		this.dataSourceType = dataSourceType;
	}

	public byte getGraphStatsType() {
		return graphStatsType;
	}

	public void setGraphStatsType(byte graphStatsType) {
		this.graphStatsType = graphStatsType;
	}

	public byte getChartType() {
		return chartType;
	}

	public void setChartType(byte chartType) {
		this.chartType = chartType;
	}

	public Integer getColor() {
		return color;
	}

	public void setColor(Integer color) {
		this.color = color;
	}

	public Boolean getIsDerived() {
		return isDerived;
	}

	public void setIsDerived(Boolean isDerived) {
		this.isDerived = isDerived;
	}

	public String getGraphName() {
		return graphName;
	}

	public void setGraphName(String graphName) {
		this.graphName = graphName;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public Short getGraphId() {
		return graphId;
	}

	public void setGraphId(Short graphId) {
		this.graphId = graphId;
	}

	public String getVeectorName() {
		return veectorName;
	}

	public void setVeectorName(String veectorName) {
		this.veectorName = veectorName;
	}

	@Override
	public String toString() {
		return "MergeNodeInfo [isDerived=" + isDerived + ", graphName=" + graphName + ", groupId=" + groupId
				+ ", graphId=" + graphId + ", veectorName=" + veectorName + "]";
	}
	
	
}
