package pac1.Bean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/** Number helpers of the reports. */
public class MathFunctions {
  /** Two decimals, '.' as separator, so the text parses back with Double.parseDouble. */
  public static final DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

  /** Population variance (index 0) and standard deviation (index 1) of the values, as text. */
  public static ArrayList<String> calVarianceAndStdDev(double[] values) {
    double mean = 0, variance = 0;
    for (double v : values)
      mean += v / values.length;
    for (double v : values)
      variance += (v - mean) * (v - mean) / values.length;
    ArrayList<String> result = new ArrayList<String>();
    result.add(df.format(variance));
    result.add(df.format(Math.sqrt(variance)));
    return result;
  }
}
