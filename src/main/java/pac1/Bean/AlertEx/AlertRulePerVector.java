/*
 * Holds the alert state kept for one vector of a rule: its graph key, the rule, tier, server and
 * instance it belongs to, and a moving index. It also pairs each setting with a capacity copy and
 * a behavioural copy, for both thread dump settings and active alerts. Every field is read and
 * written only through plain getters and setters, with no checks, so callers own consistency.
 * Fields that are never set keep their defaults: null objects, an empty rule name, "-" for the
 * location fields, and -1 for the moving index.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;

import pac1.Bean.GraphUniqueKeyDTO;

public class AlertRulePerVector implements Serializable {

	
	private GraphUniqueKeyDTO graphUniqueKeyDTO = null;
	private AlertThreadDumpDTO alertThreadDumpDTOCapacity = null;
	private AlertThreadDumpDTO alertThreadDumpDTOBehavior = null;
	
	private String vectorName;
	/**
	 * Stays -1 until a caller sets it, so -1 marks a vector with no index assigned yet.
	 */
	private int movingIndex = -1;
	
	private String ruleName = "";
	/**
	 * Tier, server and instance start as "-" rather than null, so string building and comparisons
	 * on them work before they are set.
	 */
	private String tier = "-";
	private String server = "-";
	private String instance = "-";
	/**
	 * The capacity and behavioural alert objects are kept apart, and each stays null until its
	 * setter is called.
	 */
	private ActiveAlerts activeAlertsCapacity = null;
	private ActiveAlerts activeAlertsBehavioural = null;
	/**
	 * Package-private with no initializer, so it is null until set, and other classes in this
	 * package can also read or write it directly.
	 */
	String parsedDerivedExpression;
	
	public GraphUniqueKeyDTO getGraphUniqueKeyDTO() {
		return graphUniqueKeyDTO;
	}
	public void setGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO) {
		this.graphUniqueKeyDTO = graphUniqueKeyDTO;
	}
	public String getVectorName() {
		return vectorName;
	}
	public void setVectorName(String vectorName) {
		this.vectorName = vectorName;
	}
	public int getMovingIndex() {
		return movingIndex;
	}
	public void setMovingIndex(int movingIndex) {
		this.movingIndex = movingIndex;
	}
	
	public ActiveAlerts getActiveAlertsCapacity() {
		return activeAlertsCapacity;
	}
	public void setActiveAlertsCapacity(ActiveAlerts activeAlertsCapacity) {
		this.activeAlertsCapacity = activeAlertsCapacity;
	}
	public ActiveAlerts getActiveAlertsBehavioural() {
		return activeAlertsBehavioural;
	}
	public void setActiveAlertsBehavioural(ActiveAlerts activeAlertsBehavioural) {
		this.activeAlertsBehavioural = activeAlertsBehavioural;
	}
	public String getRuleName() {
		return ruleName;
	}
	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
	}
	public String getTier() {
		return tier;
	}
	public void setTier(String tier) {
		this.tier = tier;
	}
	public String getServer() {
		return server;
	}
	public void setServer(String server) {
		this.server = server;
	}
	public String getInstance() {
		return instance;
	}
	public void setInstance(String instance) {
		this.instance = instance;
	}
	public AlertThreadDumpDTO getAlertThreadDumpDTOCapacity() {
		return alertThreadDumpDTOCapacity;
	}
	public void setAlertThreadDumpDTOCapacity(AlertThreadDumpDTO alertThreadDumpDTOCapacity) {
		this.alertThreadDumpDTOCapacity = alertThreadDumpDTOCapacity;
	}
	public AlertThreadDumpDTO getAlertThreadDumpDTOBehavior() {
		return alertThreadDumpDTOBehavior;
	}
	public void setAlertThreadDumpDTOBehavior(
			AlertThreadDumpDTO alertThreadDumpDTOBehavior) {
		this.alertThreadDumpDTOBehavior = alertThreadDumpDTOBehavior;
	}
	public String getParsedDerivedExpression() {
		return parsedDerivedExpression;
	}
	public void setParsedDerivedExpression(String parsedDerivedExpression) {
		this.parsedDerivedExpression = parsedDerivedExpression;
	}
	@Override
	public String toString() {
		// Every field is concatenated here, so null members print as "null", and nested objects
		// appear in whatever form their own toString gives.
		return "AlertRulePerVector [graphUniqueKeyDTO=" + graphUniqueKeyDTO
				+ ", alertThreadDumpDTOCapacity="
				+ alertThreadDumpDTOCapacity + ", alertThreadDumpDTOBehavior="
				+ alertThreadDumpDTOBehavior + ", vectorName=" + vectorName
				+ ", movingIndex=" + movingIndex + ", ruleName=" + ruleName
				+ ", tier=" + tier + ", server=" + server + ", instance="
				+ instance + ", activeAlertsCapacity=" + activeAlertsCapacity
				+ ", activeAlertsBehavioural=" + activeAlertsBehavioural
				+ ", parsedDerivedExpression = "+ parsedDerivedExpression
				+ "]";
	}

}
