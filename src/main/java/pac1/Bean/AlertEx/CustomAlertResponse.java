/*
 * Carries a status code, an error text buffer, a message, rule and alert identifiers, a numeric
 * value, previous and current severity bytes, and group, vector and graph names. Each field is
 * read and written only through its own getter and setter, with no validation or derived values,
 * and toString renders every field except message.
 */
package pac1.Bean.AlertEx;

public class CustomAlertResponse {
		/**
		 * Starts at 400, so a response whose code is never set reports that value rather than 0.
		 */
		private int statusCode = 400;
		/**
		 * Starts as an empty buffer, and the getter hands out this same object, so text appended
		 * through it lands in this response without a setter call.
		 */
		private StringBuffer errorMessage = new StringBuffer();
		private String message;
		private String ruleID;
		private String ruleName;
		private int alertID;
		private double alertVal;
		/**
		 * Both severity bytes stay 0 until set.
		 */
		private byte  prevSeverity;
		private byte severity;
		private String groupName;
		private String vecName;
		private String graphName;
		public int getStatusCode() {
			return statusCode;
		}
		public void setStatusCode(int statusCode) {
			this.statusCode = statusCode;
		}
		public StringBuffer getErrorMessage() {
			return errorMessage;
		}
		public void setErrorMessage(StringBuffer errorMessage) {
			this.errorMessage = errorMessage;
		}
		public String getMessage() {
			return message;
		}
		public void setMessage(String message) {
			this.message = message;
		}
		public String getRuleID() {
			return ruleID;
		}
		public void setRuleID(String ruleID) {
			this.ruleID = ruleID;
		}
		public String getRuleName() {
			return ruleName;
		}
		public void setRuleName(String ruleName) {
			this.ruleName = ruleName;
		}
		public int getAlertID() {
			return alertID;
		}
		public void setAlertID(int alertID) {
			this.alertID = alertID;
		}
		public double getAlertVal() {
			return alertVal;
		}
		public void setAlertVal(double alertVal) {
			this.alertVal = alertVal;
		}
		public byte getPrevSeverity() {
			return prevSeverity;
		}
		public void setPrevSeverity(byte prevSeverity) {
			this.prevSeverity = prevSeverity;
		}
		public byte getSeverity() {
			return severity;
		}
		public void setSeverity(byte severity) {
			this.severity = severity;
		}
		public String getGroupName() {
			return groupName;
		}
		public void setGroupName(String groupName) {
			this.groupName = groupName;
		}
		public String getVecName() {
			return vecName;
		}
		public void setVecName(String vecName) {
			this.vecName = vecName;
		}
		public String getGraphName() {
			return graphName;
		}
		public void setGraphName(String graphName) {
			this.graphName = graphName;
		}
		@Override
		public String toString() {
			return "CustomAlertResponse [statusCode=" + statusCode + ", errorMessage=" + errorMessage + ", ruleID="
					+ ruleID + ", ruleName=" + ruleName + ", alertID=" + alertID + ", alertVal=" + alertVal
					+ ", prevSeverity=" + prevSeverity + ", severity=" + severity + ", groupName=" + groupName
					+ ", vecName=" + vecName + ", graphName=" + graphName + "]";
		}
		
		
}
