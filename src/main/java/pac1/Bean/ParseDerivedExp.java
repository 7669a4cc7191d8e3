package pac1.Bean;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pac1.Bean.GraphName.GraphNames;

/**
 * Parsing of derived graph formulas. A term is groupId.graphId.[vector]; the vector "ALL" means
 * every vector of the group and "PATTERN<regex>" (or a name with '*') the vectors matching it.
 * Terms may sit inside SUM, AVG, NORAVG, MIN, MAX or COUNT.
 */
public class ParseDerivedExp {
  private static String className = "ParseDerivedExp";
  static final Pattern TERM = Pattern.compile("(\\d+)\\.(\\d+)\\.\\[([^\\]]*)\\]");
  static final Pattern FUNCTION = Pattern.compile("\\b(NORAVG|SUM|AVG|MIN|MAX|COUNT)\\s*\\(");

  /**
   * Drops a function name and brackets before the group id: "SUM10" and "{SUM_10" give "10".
   */
  public static String replaceDerivedFunName(String groupPart) {
    return groupPart == null ? null : groupPart.replaceAll("^[^0-9]*", "");
  }

  /**
   * Type of the function name that starts the text (before the delimiter or the digits).
   */
  public static int getDerivedFunTypeFromFormula(String text, String delimiter) {
    String name = text.replaceAll("[^A-Za-z" + Pattern.quote(delimiter) + "].*$", "").replace(delimiter, "").toUpperCase();
    if (name.equals(DerivedGraphInfo.DERIVED_SUM_NAME))
      return DerivedGraphInfo.DERIVED_SUM_TYPE_GRAPH;
    if (name.equals(DerivedGraphInfo.DERIVED_AVG_NAME) || name.equals(DerivedGraphInfo.DERIVED_AVG_NORMAL_NAME))
      return DerivedGraphInfo.DERIVED_NORMAL_AVG_TYPE_GRAPH;
    if (name.equals(DerivedGraphInfo.DERIVED_MIN_NAME))
      return DerivedGraphInfo.DERIVED_MIN_TYPE_GRAPH;
    if (name.equals(DerivedGraphInfo.DERIVED_MAX_NAME))
      return DerivedGraphInfo.DERIVED_MAX_TYPE_GRAPH;
    if (name.equals("COUNT"))
      return DerivedGraphInfo.DERIVED_COUNT_TYPE_GRAPH;
    return DerivedGraphInfo.DERIVED_NORMAL_TYPE_GRAPH;
  }

  private static boolean isMultiVector(String vector) {
    return vector.equalsIgnoreCase("ALL") || vector.startsWith("PATTERN") || vector.contains("*");
  }

  /**
   * Vectors of the group that the vector part selects (see the class comment); a plain name
   * selects itself.
   */
  public static ArrayList<String> calcMatchedVectorList(String vectorPart, int groupId, GraphNames graphNames) {
    ArrayList<String> matched = new ArrayList<String>();
    if (!isMultiVector(vectorPart)) {
      matched.add(vectorPart);
      return matched;
    }
    String[] vectors = graphNames.getVectorNamesArrByGroupId(groupId);
    if (vectors == null)
      return matched;
    String regex = vectorPart.startsWith("PATTERN") ? vectorPart.substring(7) : vectorPart.replace("*", ".*");
    Pattern pattern = Pattern.compile(regex);
    for (String vector : vectors)
      if (vectorPart.equalsIgnoreCase("ALL") || pattern.matcher(vector).matches() || graphNames.isVectorMachesPattern(vector, pattern))
        matched.add(vector);
    return matched;
  }

  /**
   * One formula per vector selected by the multi-vector terms (each such term takes that vector),
   * or the formula itself when it has none. Null, with the reason in errMsg, when no vector matches.
   */
  public static ArrayList<String> getParsedDerivedExpList(String formula, StringBuffer errMsg, GraphNames graphNames, boolean onlyExisting) {
    ArrayList<String> formulas = new ArrayList<String>();
    LinkedHashSet<String> vectors = null;
    Matcher matcher = TERM.matcher(formula);
    while (matcher.find()) {
      if (!isMultiVector(matcher.group(3)))
        continue;
      List<String> list = calcMatchedVectorList(matcher.group(3), Integer.parseInt(matcher.group(1)), graphNames);
      if (vectors == null)
        vectors = new LinkedHashSet<String>(list);
      else
        vectors.retainAll(list);
    }
    if (vectors == null) {
      formulas.add(formula);
      return formulas;
    }
    for (String vector : vectors)
      formulas.add(replaceMultiVectorTerms(formula, vector));
    if (formulas.isEmpty()) {
      if (errMsg != null)
        errMsg.append("No vector matches formula ").append(formula);
      Log.errorLog(className, "getParsedDerivedExpList", "", "", "No vector matches formula = " + formula);
      return null;
    }
    return formulas;
  }

  public static ArrayList<String> getParsedDerivedExpListForDiscontinue(String formula, StringBuffer errMsg, GraphNames graphNames,
      boolean onlyExisting, boolean includeDeleted, boolean logError) {
    return getParsedDerivedExpList(formula, errMsg, graphNames, onlyExisting);
  }

  private static String replaceMultiVectorTerms(String formula, String vector) {
    Matcher matcher = TERM.matcher(formula);
    StringBuffer result = new StringBuffer();
    while (matcher.find())
      matcher.appendReplacement(result, Matcher.quoteReplacement(isMultiVector(matcher.group(3))
          ? matcher.group(1) + "." + matcher.group(2) + ".[" + vector + "]" : matcher.group()));
    matcher.appendTail(result);
    return result.toString();
  }

  /**
   * Replaces each multi-vector term by the sum of the terms of its vectors; "ERROR" when a term
   * selects no vector.
   */
  public static String replaceExpFromPartialEncodedToFullExp(String formula, GraphNames graphNames) {
    Matcher matcher = TERM.matcher(formula);
    StringBuffer result = new StringBuffer();
    while (matcher.find()) {
      if (!isMultiVector(matcher.group(3))) {
        matcher.appendReplacement(result, Matcher.quoteReplacement(matcher.group()));
        continue;
      }
      List<String> vectors = calcMatchedVectorList(matcher.group(3), Integer.parseInt(matcher.group(1)), graphNames);
      if (vectors.isEmpty())
        return "ERROR";
      StringBuilder sum = new StringBuilder("(");
      for (String vector : vectors)
        sum.append(sum.length() > 1 ? "+" : "").append(matcher.group(1)).append('.').append(matcher.group(2)).append(".[").append(vector).append(']');
      matcher.appendReplacement(result, Matcher.quoteReplacement(sum.append(')').toString()));
    }
    matcher.appendTail(result);
    return result.toString();
  }
}
