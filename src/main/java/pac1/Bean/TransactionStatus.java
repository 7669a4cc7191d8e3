package pac1.Bean;

import java.util.ArrayList;

/**
 * Success percentage and failure text of a transaction series of a check rule, with the per-vector
 * success percentages when the rule covers all vectors (CheckProfileEvaluator.getTransData).
 */
public class TransactionStatus implements java.io.Serializable {
  private static final long serialVersionUID = 3518840230817723L;

  private double successPct;
  private StringBuilder failure;
  private ArrayList<Double> arrSuccessPct = new ArrayList<Double>();

  public double getSuccessPct() {
    return successPct;
  }

  public void setSuccessPct(double successPct) {
    this.successPct = successPct;
  }

  public StringBuilder getFailure() {
    return failure;
  }

  public void setFailure(StringBuilder failure) {
    this.failure = failure;
  }

  public ArrayList<Double> getArrSuccessPct() {
    return arrSuccessPct;
  }

  public void setArrSuccessPct(ArrayList<Double> arrSuccessPct) {
    this.arrSuccessPct = arrSuccessPct;
  }

}
