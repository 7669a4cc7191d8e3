/*
 * Carries one alert's data to ActiveAlertDataObserver implementations as plain get/set fields,
 * which ActiveAlertDataClient.updateAlert fills. Unset fields read as -1, "-", 0 or false. The
 * exceptions are alertTime and conditionDTOList, which stay null until set.
 */
package pac1.Bean.multiConditionAlert;

import java.util.ArrayList;

public class ActiveAlertDataDTO {

	/**
	 * Both ids start at -1 and keep that value unless a caller sets them; updateAlert does not set
	 * them.
	 */
	private int groupId=-1;
	private int graphId=-1;
	/**
	 * vectorName and alertGenValueStr start as "-" so that toString shows a placeholder rather
	 * than null.
	 */
	private String vectorName="-";
	private double alertValue=0;
	private String alertGenValueStr="-";
	/**
	 * Both severities start at 0; updateAlert fills them from the alert's severity and
	 * previousSeverity.
	 */
	private byte currentSeverity=0;
	private byte previousSeverity=0;
	private long alertTimeLong=0;
	private String alertTime;
	/**
	 * Starts at 3, unlike the default of 1 in ActiveAlerts; updateAlert overwrites it with the
	 * alert's eventStatus.
	 */
	private byte eventStatus=3;
	/**
	 * Null until set; the setter stores the given list reference itself and makes no copy.
	 */
	private ArrayList<ConditionDTO> conditionDTOList=null;
	private boolean businessHealthRule;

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

	public String getAlertGenValueStr() {
		return alertGenValueStr;
	}

	public void setAlertGenValueStr(String alertGenValueStr) {
		this.alertGenValueStr = alertGenValueStr;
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
	
    public ArrayList< ConditionDTO> getConditionDTOList() {
        return conditionDTOList;
    }

    public void setConditionDTOList(ArrayList< ConditionDTO> conditionDTOList) {
        this.conditionDTOList = conditionDTOList;
    }

	@Override
	public String toString() {
		// Leaves out conditionDTOList, so condition details never appear in text built from this
		// method.
		return "ActiveAlertDataDTO [groupId=" + groupId + ", graphId=" + graphId + ", vectorName=" + vectorName
				+ ", alertValue=" + alertValue + ", alertGenValueStr=" + alertGenValueStr + ", currentSeverity="
				+ currentSeverity + ", previousSeverity=" + previousSeverity + ", alertTimeLong=" + alertTimeLong
				+ ", alertTime=" + alertTime + ", eventStatus=" + eventStatus +", businessHealthRule=" + businessHealthRule +"]";
	}


	
}
