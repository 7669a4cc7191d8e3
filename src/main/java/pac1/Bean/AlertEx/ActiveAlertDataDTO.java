/*
 * Plain value holder that ActiveAlertDataClient.updateAlert fills from an ActiveAlerts and passes,
 * as one shared instance, to every registered observer. The defaults below apply only to fields a
 * caller leaves unset.
 */
package pac1.Bean.AlertEx;

public class ActiveAlertDataDTO {
	/**
	 * Ids of -1 and "-" as the vector name stand for "not set".
	 */
	private int groupId = -1;
	private int graphId = -1;
	private String vectorName = "-";
	private double alertValue = 0;
	private byte currentSeverity = 0; 
	private byte previousSeverity = 0; 
	private long alertTimeLong = 0;
	/**
	 * Has no default, so it is null until set.
	 */
	private String alertTime;
	/**
	 * Starts at 3 and is overwritten by updateAlert with the alert's event status.
	 */
	private byte eventStatus = 3;
	/**
	 * Defaults to false; updateAlert copies it from isBusinessHealthGeoMap.
	 */
	private boolean businessHealthRule;
	/**
	 * Starts as an empty string; setMetaInfo may replace it with whatever the alert returns.
	 */
	private String metaInfo = "";
	
	public boolean isBusinessHealthRule() {
		return businessHealthRule;
	}

	public void setBusinessHealthRule(boolean businessHealthRule) {
		this.businessHealthRule = businessHealthRule;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public int getGraphId() {
		return graphId;
	}

	public void setGraphId(int graphId) {
		this.graphId = graphId;
	}

	public String getVectorName() {
		return vectorName;
	}

	public void setVectorName(String vectorName) {
		this.vectorName = vectorName;
	}
	
	public double getAlertValue() {
		return alertValue;
	}

	public void setAlertValue(double alertValue) {
		this.alertValue = alertValue;
	}

	public byte getCurrentSeverity() {
		return currentSeverity;
	}

	public void setCurrentSeverity(byte currentSeverity) {
		this.currentSeverity = currentSeverity;
	}

	public byte getPreviousSeverity() {
		return previousSeverity;
	}

	public void setPreviousSeverity(byte previousSeverity) {
		this.previousSeverity = previousSeverity;
	}

	public long getAlertTimeLong() {
		return alertTimeLong;
	}

	public void setAlertTimeLong(long alertTimeLong) {
		this.alertTimeLong = alertTimeLong;
	}

	public String getAlertTime() {
		return alertTime;
	}

	public void setAlertTime(String alertTime) {
		this.alertTime = alertTime;
	}
	
	public byte getEventStatus() {
		return eventStatus;
	}

	public void setEventStatus(byte eventStatus) {
		this.eventStatus = eventStatus;
	}
	
	
	public String getMetaInfo() {
		return metaInfo;
	}

	public void setMetaInfo(String metaInfo) {
		this.metaInfo = metaInfo;
	}
	

	/**
	 * Leaves out metaInfo, so two DTOs that differ only there print the same.
	 */
	@Override
	public String toString() {
		return "ActiveAlertDataDTO [groupId=" + groupId + ", graphId=" + graphId + ", vectorName=" + vectorName
				+ ", alertValue=" + alertValue + ", currentSeverity=" + currentSeverity + ", previousSeverity=" + previousSeverity
				+ ", alertTimeLong=" + alertTimeLong + ", alertTime=" + alertTime + ", eventStatus=" + eventStatus + ", businessHealthRule=" + businessHealthRule
				+ "]";
	}
	
}
