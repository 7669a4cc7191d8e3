/*
 * Carries the result of one custom-alert operation: a status code, error text gathered in a
 * buffer, a message, and the rule, alert ID, value and previous and current severity. Callers fill
 * all of these through setters; the class does no work of its own.
 */
package pac1.Bean.multiConditionAlert;

public class CustomAlertResponse {

  /**
   * Starts at 400, so a response that no code path updates still reports 400.
   */
  private int statusCode = 400;
  /**
   * Created empty so callers can append to the buffer from getErrorMessage without a null check.
   * setErrorMessage replaces the buffer object itself.
   */
  private StringBuffer errorMessage = new StringBuffer();
  private String message;
  private int ruleID;
  private String ruleName;
  private long alertID;
  private double alertVal;
  /**
   * Both severities are bytes, so only values from -128 to 127 fit.
   */
  private byte prevSeverity;
  private byte severity;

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

  public int getRuleID() {
    return ruleID;
  }

  public void setRuleID(int ruleID) {
    this.ruleID = ruleID;
  }

  public String getRuleName() {
    return ruleName;
  }

  public void setRuleName(String ruleName) {
    this.ruleName = ruleName;
  }

  public long getAlertID() {
    return alertID;
  }

  public void setAlertID(long alertID) {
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

  @Override
  public String toString() {
    // Leaves out message. The error buffer prints its current contents.
    return "CustomAlertResponse [statusCode=" + statusCode + ", errorMessage=" + errorMessage + ", ruleID=" + ruleID + ", ruleName=" + ruleName + ", alertID=" + alertID + ", alertVal=" + alertVal + ", prevSeverity=" + prevSeverity + ", severity=" + severity + "]";
  }


}
