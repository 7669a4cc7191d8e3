/*
 * Keeps the derived graphs of time based data by graph number and turns each formula into an exp4j
 * expression over the variables g0, g1 and so on, one variable per distinct graph the formula
 * reads. computeDerivedSamples fills in one sample index at a time. It looks up each graph's
 * TimeBasedDTO in the TimeBasedTestRunData, sets the variables, evaluates, and writes the result
 * into the DerivedGraphInfo's sample and count arrays. Compiled expressions are cached per graph
 * number in a transient map and rebuilt on first use after deserialization. Re-parsing a formula
 * drops its cached entry, so the next computation uses the new formula.
 */
package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;

import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;
import net.objecthunter.exp4j.function.DerivedCustomFunction;
import pac1.Bean.GraphName.GraphNames;

/**
 * Derived graphs of time based data, by derived graph number, and the computing of their samples
 * from the samples of the graphs their formulas read.
 */
public class DerivedDataProcessor implements Serializable {
  /**
   * A fixed serialVersionUID keeps serialized processors readable across builds of this class.
   */
  private static final long serialVersionUID = 1816520981738416290L;
  private static String className = "DerivedDataProcessor";
  /**
   * A LinkedHashMap keeps graphs in the order they were added. Putting the same number again
   * replaces the info object but keeps its original position.
   */
  private LinkedHashMap<Integer, DerivedGraphInfo> hmDerivedGraphs = new LinkedHashMap<Integer, DerivedGraphInfo>();
  /**
   * This map is transient, so it is null after deserialization; expressions() recreates it. Each
   * cached Expression is reused for every index, and computeDerivedSamples resets its variables on
   * each call.
   */
  private transient LinkedHashMap<Integer, Expression> hmExpressions = new LinkedHashMap<Integer, Expression>();
  /**
   * The tokenizer is transient too; tokenizer() recreates it when it is null.
   */
  private transient DerivedGraphReportUtils tokenizer = new DerivedGraphReportUtils();

  public DerivedDataProcessor() {
  }

  /**
   * A missing name becomes "", and a missing data key leaves uniqueVal null. A repeated graph
   * number replaces the earlier graph.
   */
  public DerivedDataProcessor(DerivedDataDTO derivedDataDTO, GraphNames graphNames) {
    for (int i = 0; i < derivedDataDTO.getArrDerivedGraphNumber().length; i++) {
      String name = derivedDataDTO.getArrDerivedGraphName().length > i ? derivedDataDTO.getArrDerivedGraphName()[i] : "";
      DerivedGraphInfo info = createDerivedGraphInfoObj(name, derivedDataDTO.getArrDerivedGraphNumber()[i],
          derivedDataDTO.getArrDerivedGraphFormula()[i], graphNames);
      if (derivedDataDTO.getArrDerivedDataKey().length > i)
        info.setUniqueVal(derivedDataDTO.getArrDerivedDataKey()[i]);
      hmDerivedGraphs.put(info.getDerivedGraphNumber(), info);
    }
  }

  /**
   * Parses the formula: every groupId.graphId.[vector] term becomes a variable and function names
   * are dropped (SUM(a+b) is a+b); the function found first gives the type of all its graphs.
   */
  public DerivedGraphInfo createDerivedGraphInfoObj(String name, int number, String formula, GraphNames graphNames) {
    DerivedGraphInfo info = new DerivedGraphInfo(number, name, formula);
    // A formula parsed on creation has no pattern or pattern formula.
    updateDerivedGraphInfoObj(info, formula, null, null, graphNames);
    return info;
  }

  public void updateDerivedGraphInfoObj(DerivedGraphInfo info, String formula, String pattern, String patternFormula) {
    // This overload passes no graph names to the GraphUniqueKeyDTO objects it creates.
    updateDerivedGraphInfoObj(info, formula, pattern, patternFormula, null);
  }

  private void updateDerivedGraphInfoObj(DerivedGraphInfo info, String formula, String pattern, String patternFormula, GraphNames graphNames) {
    info.setDerivedGraphFormula(formula);
    // Both lists are cleared first, so re-parsing a formula replaces its graphs instead of
    // appending to them.
    info.getArrGraphsList().clear();
    info.getDerivedGraphType().clear();
    Matcher functions = ParseDerivedExp.FUNCTION.matcher(formula);
    // Only the first function match sets the type, and every graph of the formula gets that same
    // type. A formula with no function is of the normal type.
    int type = functions.find() ? ParseDerivedExp.getDerivedFunTypeFromFormula(functions.group(1), "_") : DerivedGraphInfo.DERIVED_NORMAL_TYPE_GRAPH;
    Matcher terms = ParseDerivedExp.TERM.matcher(formula);
    StringBuffer expression = new StringBuffer();
    while (terms.find()) {
      GraphUniqueKeyDTO graph = new GraphUniqueKeyDTO(Integer.parseInt(terms.group(1)), Integer.parseInt(terms.group(2)), terms.group(3), graphNames);
      // indexOf compares with GraphUniqueKeyDTO.equals, so a term that equals an earlier one
      // reuses its variable. For example, terms A, B, A become g0+g1-g0 with two graphs. The type
      // list grows only with the graph list, so the two stay parallel.
      int index = info.getArrGraphsList().indexOf(graph);
      if (index < 0) {
        index = info.getArrGraphsList().size();
        info.getArrGraphsList().add(graph);
        info.getDerivedGraphType().add(type);
      }
      // The replacement text "g" + index has no $ or backslash, so appendReplacement needs no
      // escaping.
      terms.appendReplacement(expression, "g" + index);
    }
    terms.appendTail(expression);
    // Each FUNCTION match becomes an opening parenthesis, and braces become parentheses. Only
    // arithmetic on the g variables is left for exp4j.
    info.setExpression(ParseDerivedExp.FUNCTION.matcher(expression.toString()).replaceAll("(").replace('{', '(').replace('}', ')'));
    // This drops the compiled expression, so getExpression rebuilds it with the new text and
    // variable count.
    expressions().remove(info.getDerivedGraphNumber());
  }

  public void addDerivedGraphInfo(String name, int number, ArrayList<GraphUniqueKeyDTO> graphs, String patternFormula, String pattern,
      Integer type, String formula, String addedFormula) {
    // The graph is rebuilt from the formula alone, without graph names, and replaces any graph
    // with the same number.
    hmDerivedGraphs.put(number, createDerivedGraphInfoObj(name, number, formula, null));
  }

  public ArrayList<Integer> getDerivedGraphNumbers() {
    // The returned list is a copy, so changing it does not change the map; the same holds for
    // getArrDerivedGraphInfo.
    return new ArrayList<Integer>(hmDerivedGraphs.keySet());
  }

  /**
   * The derived graphs in the order they were added.
   */
  public ArrayList<DerivedGraphInfo> getArrDerivedGraphInfo() {
    return new ArrayList<DerivedGraphInfo>(hmDerivedGraphs.values());
  }

  /**
   * Computes the derived samples of all samples the time based data holds.
   */
  public void setTimeBasedTestRunData(TimeBasedTestRunData tbtrd) {
    // Covers every index from 0 to getDataItemCount() - 1.
    for (int index = 0; index < tbtrd.getDataItemCount(); index++)
      computeDerivedSamples(tbtrd, index);
  }

  public DerivedGraphInfo getDerivedGraphInfoByDerivedGraphNumber(int number) {
    return hmDerivedGraphs.get(number);
  }

  private LinkedHashMap<Integer, Expression> expressions() {
    if (hmExpressions == null)
      hmExpressions = new LinkedHashMap<Integer, Expression>();
    return hmExpressions;
  }

  private Expression getExpression(DerivedGraphInfo info) {
    Expression expression = expressions().get(info.getDerivedGraphNumber());
    if (expression == null) {
      String[] variables = new String[info.getArrGraphsList().size()];
      // The variable names must match those written by updateDerivedGraphInfoObj. A formula with
      // no graph terms declares no variables.
      for (int i = 0; i < variables.length; i++)
        variables[i] = "g" + i;
      // An unknown name in the expression makes build throw. computeDerivedSamples catches and
      // logs that.
      expression = new ExpressionBuilder(info.getExpression()).variables(variables).functions(new DerivedCustomFunction("CusFunction")).build();
      expressions().put(info.getDerivedGraphNumber(), expression);
    }
    return expression;
  }

  /**
   * Computes the sample at index of every derived graph from the samples of its graphs. A graph
   * without a value at index makes the sample NaN, except in SUM formulas where it adds nothing
   * (NaN only when no graph has a value). The count is the largest count of the graphs.
   */
  public void computeDerivedSamples(TimeBasedTestRunData tbtrd, int index) {
    for (DerivedGraphInfo info : hmDerivedGraphs.values()) {
      if (info.getArrDerivedSampleData().length <= index) {
        // The arrays grow to at least the number of timestamps, so most calls do not grow them
        // again. For example, empty arrays, index 0 and 10 timestamps give a capacity of 10.
        int capacity = Math.max(index + 1, tbtrd.getTimeStampArray().length);
        double[] samples = Arrays.copyOf(info.getArrDerivedSampleData(), capacity);
        // New sample slots are filled with NaN, meaning no value. New count slots are zero,
        // because Arrays.copyOf pads long arrays with 0.
        Arrays.fill(samples, info.getArrDerivedSampleData().length, capacity, Double.NaN);
        info.setArrDerivedSampleData(samples);
        info.setArrDerivedCountData(Arrays.copyOf(info.getArrDerivedCountData(), capacity));
      }
      // If building or evaluating the expression throws, the sample stays NaN.
      double value = Double.NaN;
      long count = 0;
      try {
        Expression expression = getExpression(info);
        // Only the first type is checked, since every graph of a formula gets the same type.
        boolean sum = !info.getDerivedGraphType().isEmpty() && info.getDerivedGraphType().get(0) == DerivedGraphInfo.DERIVED_SUM_TYPE_GRAPH;
        boolean anyValue = false;
        for (int i = 0; i < info.getArrGraphsList().size(); i++) {
          TimeBasedDTO dto = tbtrd.getTimeBasedDTO(info.getArrGraphsList().get(i));
          // A graph missing from the data reads as NaN; index must lie within that graph's sample
          // array.
          double sample = dto == null ? Double.NaN : dto.getArrGraphSamplesData()[index];
          if (!TimeBasedDataUtils.isEmptyORNaNSample(sample)) {
            anyValue = true;
            count = Math.max(count, dto.getArrCountData()[index]);
          } else {
            // For example, SUM with g0=5 and g1 missing gives 5+0=5, and with both missing it
            // gives NaN. Without SUM, any missing graph makes the result NaN under exp4j
            // arithmetic.
            sample = sum ? 0 : Double.NaN;
          }
          expression.setVariable("g" + i, sample);
        }
        // A formula without graph terms, such as a constant, is still evaluated at every index.
        value = anyValue || info.getArrGraphsList().isEmpty() ? expression.evaluate() : Double.NaN;
      } catch (Exception e) {
        Log.errorLog(className, "computeDerivedSamples", "", "", "Error in formula = " + info.getDerivedGraphFormula() + " - " + e);
      }
      info.getArrDerivedSampleData()[index] = TimeBasedDataUtils.isEmptyORNaNSample(value) ? Double.NaN : value;
      info.getArrDerivedCountData()[index] = count;
    }
  }

  public String[] getTokens(String formula) {
    return tokenizer().getTokens(formula);
  }

  public String[] getStringArray(String term) {
    return tokenizer().getStringArray(term);
  }

  /**
   * As getStringArray, but null unless the term has a group, a graph and a vector.
   */
  public String[] getStringArrayEx(String term) {
    String[] parts = getStringArray(term);
    // This also returns null when getStringArray itself returns null.
    return parts == null || parts[0].isEmpty() || parts[1].isEmpty() || parts[2].isEmpty() ? null : parts;
  }

  private DerivedGraphReportUtils tokenizer() {
    if (tokenizer == null)
      tokenizer = new DerivedGraphReportUtils();
    return tokenizer;
  }
}
