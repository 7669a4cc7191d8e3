package pac1.Bean;

/**
 * Splitting of derived formulas into graph terms (see DerivedGraphReportUtils).
 */
public class DerivedData {
  private static final DerivedGraphReportUtils utils = new DerivedGraphReportUtils();

  /**
   * Graph terms and constants of the formula, e.g. "SUM(1.2.[A])+3" gives "SUM1.2.[A]" and "3".
   */
  public static String[] getTokens(String formula) {
    return utils.getTokens(formula);
  }

  /**
   * "group.graph.vector" as its three parts.
   */
  public static String[] convertStringToStrinArray(String term) {
    return utils.getStringArray(term);
  }
}
