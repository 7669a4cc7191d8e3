/*
 * Carries one rule's outcome from evaluation to reporting. The evaluator fills it through setters,
 * the object is serialized within a list, and readers such as CheckProfileHTML use the status, the
 * value list, the expression value and the baseline expression value. Baseline, previous and
 * initial runs each keep a pair: a list of raw values and one expression value, with -1 marking a
 * value never set. Trend runs use a list of value lists alongside a list of expression values.
 */
package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Result of one check rule instance over the current run and the runs it is compared with: pass
 * status, graph values and expression value of the current run, the same of the baseline, previous
 * and initial runs (-1 when a run is missing) and of the trend runs in order. CheckProfileEvaluator
 * writes the list of a profile serialized into the run's checkprofile/<project>/<profile>.result.
 */
public class CheckRuleResultInstance implements Serializable {
  /**
   * A fixed serial version lets saved result files deserialize after the class is recompiled.
   * Changing this number, or changing fields in an incompatible way, can make files written
   * earlier fail to read back.
   */
  private static final long serialVersionUID = 4027731568233610L;

  private String ruleName;
  private String message;
  private String displayName;
  private String vectorName;
  private String condition;
  private byte ruleType;
  private double productionVal;
  private double stressVal;
  private boolean derived;
  private boolean status;
  /**
   * value, graphDetails and the trend lists start empty. baseLineArr, previousTestRunArr,
   * initialTestRunArr, transSuccPct and failureCode start null, so readers must check those for
   * null.
   */
  private ArrayList<Double> value = new ArrayList<Double>();
  private double expressionValue;
  private ArrayList<String> graphDetails = new ArrayList<String>();
  private String ggv;
  /**
   * This field is not transient, so TransactionStatus objects in the list must be Serializable for
   * the result to serialize. A null list serializes without trouble.
   */
  private ArrayList<TransactionStatus> transSuccPct;
  /**
   * Null until setFailureCode is called. The getter hands back the builder itself, so appending to
   * it changes this result.
   */
  private StringBuilder failureCode;
  private double arrTrans;
  /**
   * -1 means no baseline run was set. A result that keeps it also keeps expValForbaseLine at -1,
   * which CheckProfileHTML shows as NA.
   */
  private int baseLineTR = -1;
  private ArrayList<Double> baseLineArr;
  /**
   * CheckProfileHTML rates the change only when this is above 0 and prints NA in the baseline cell
   * when it is below 0.
   */
  private double expValForbaseLine = -1;
  private ArrayList<Double> previousTestRunArr;
  private double expValForPreviousTest = -1;
  /**
   * initialTR and expValForInitialTest start at -1 in the same way as the baseline fields, while
   * previousTestRunArr has no run number field of its own.
   */
  private int initialTR = -1;
  private ArrayList<Double> initialTestRunArr;
  private double expValForInitialTest = -1;
  /**
   * Neither trend list is given a size here, so nothing keeps the value lists and the expression
   * values the same length.
   */
  private ArrayList<ArrayList<Double>> trendTestRunArr = new ArrayList<ArrayList<Double>>();
  private ArrayList<Double> expValForTrendTest = new ArrayList<Double>();

  public String getRuleName() {
    return ruleName;
  }

  public void setRuleName(String ruleName) {
    this.ruleName = ruleName;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public String getVectorName() {
    return vectorName;
  }

  public void setVectorName(String vectorName) {
    this.vectorName = vectorName;
  }

  public String getCondition() {
    return condition;
  }

  public void setCondition(String condition) {
    this.condition = condition;
  }

  public byte getRuleType() {
    return ruleType;
  }

  public void setRuleType(byte ruleType) {
    this.ruleType = ruleType;
  }

  public double getProductionVal() {
    return productionVal;
  }

  public void setProductionVal(double productionVal) {
    this.productionVal = productionVal;
  }

  public double getStressVal() {
    return stressVal;
  }

  public void setStressVal(double stressVal) {
    this.stressVal = stressVal;
  }

  public boolean isDerived() {
    return derived;
  }

  public void setDerived(boolean derived) {
    this.derived = derived;
  }

  /**
   * True means the rule passed. CheckProfileHTML counts each false toward the failed share that
   * can set FAIL.
   */
  public boolean isStatus() {
    return status;
  }

  public void setStatus(boolean status) {
    this.status = status;
  }

  public ArrayList<Double> getValue() {
    return value;
  }

  /**
   * The list is stored as given. Passing null makes getValue return null, which the check profile
   * report then prints as "null".
   */
  public void setValue(ArrayList<Double> value) {
    this.value = value;
  }

  public double getExpressionValue() {
    return expressionValue;
  }

  public void setExpressionValue(double expressionValue) {
    this.expressionValue = expressionValue;
  }

  public ArrayList<String> getGraphDetails() {
    return graphDetails;
  }

  public void setGraphDetails(ArrayList<String> graphDetails) {
    this.graphDetails = graphDetails;
  }

  public String getGgv() {
    return ggv;
  }

  public void setGgv(String ggv) {
    this.ggv = ggv;
  }

  public ArrayList<TransactionStatus> getTransSuccPct() {
    return transSuccPct;
  }

  public void setTransSuccPct(ArrayList<TransactionStatus> transSuccPct) {
    this.transSuccPct = transSuccPct;
  }

  public StringBuilder getFailureCode() {
    return failureCode;
  }

  public void setFailureCode(StringBuilder failureCode) {
    this.failureCode = failureCode;
  }

  public double getArrTrans() {
    return arrTrans;
  }

  public void setArrTrans(double arrTrans) {
    this.arrTrans = arrTrans;
  }

  public int getBaseLineTR() {
    return baseLineTR;
  }

  public void setBaseLineTR(int baseLineTR) {
    this.baseLineTR = baseLineTR;
  }

  public ArrayList<Double> getBaseLineArr() {
    return baseLineArr;
  }

  public void setBaseLineArr(ArrayList<Double> baseLineArr) {
    this.baseLineArr = baseLineArr;
  }

  public double getExpValForbaseLine() {
    return expValForbaseLine;
  }

  public void setExpValForbaseLine(double expValForbaseLine) {
    this.expValForbaseLine = expValForbaseLine;
  }

  public ArrayList<Double> getPreviousTestRunArr() {
    return previousTestRunArr;
  }

  public void setPreviousTestRunArr(ArrayList<Double> previousTestRunArr) {
    this.previousTestRunArr = previousTestRunArr;
  }

  public double getExpValForPreviousTest() {
    return expValForPreviousTest;
  }

  public void setExpValForPreviousTest(double expValForPreviousTest) {
    this.expValForPreviousTest = expValForPreviousTest;
  }

  public int getInitialTR() {
    return initialTR;
  }

  public void setInitialTR(int initialTR) {
    this.initialTR = initialTR;
  }

  public ArrayList<Double> getInitialTestRunArr() {
    return initialTestRunArr;
  }

  public void setInitialTestRunArr(ArrayList<Double> initialTestRunArr) {
    this.initialTestRunArr = initialTestRunArr;
  }

  public double getExpValForInitialTest() {
    return expValForInitialTest;
  }

  public void setExpValForInitialTest(double expValForInitialTest) {
    this.expValForInitialTest = expValForInitialTest;
  }

  public ArrayList<ArrayList<Double>> getTrendTestRunArr() {
    return trendTestRunArr;
  }

  public void setTrendTestRunArr(ArrayList<ArrayList<Double>> trendTestRunArr) {
    this.trendTestRunArr = trendTestRunArr;
  }

  public ArrayList<Double> getExpValForTrendTest() {
    return expValForTrendTest;
  }

  public void setExpValForTrendTest(ArrayList<Double> expValForTrendTest) {
    this.expValForTrendTest = expValForTrendTest;
  }

  /**
   * Shows only the name, vector, condition, status, current values and baseline. The previous,
   * initial and trend data are left out of the text.
   */
  @Override
  public String toString() {
    return "CheckRuleResultInstance [ruleName=" + ruleName + ", vectorName=" + vectorName + ", condition=" + condition + ", status=" + status
        + ", value=" + value + ", expressionValue=" + expressionValue + ", baseLineTR=" + baseLineTR + ", baseLineArr=" + baseLineArr
        + ", expValForbaseLine=" + expValForbaseLine + "]";
  }
}
