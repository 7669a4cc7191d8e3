package pac1.Bean;

/** Small string helpers. */
public class CommonStringUtils
{
  /** The digits at the start of str ("99th Percentile" gives "99"); null when it does not start with a digit. */
  public static String extractStringNumFromStart(String str)
  {
    if (str == null)
      return null;
    str = str.trim();
    int end = 0;
    while (end < str.length() && Character.isDigit(str.charAt(end)))
      end++;
    return (end == 0) ? null : str.substring(0, end);
  }
}
