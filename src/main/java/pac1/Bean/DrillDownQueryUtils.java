package pac1.Bean;

/**
 * Encodes the characters that separate query arguments and fields (, | : . ' " \ newline) as the
 * HTML entities that the query programs decode, and back.
 */
public class DrillDownQueryUtils {
  private static final String[][] ENTITIES = {{"&", "&#038;"}, {",", "&#044;"}, {"|", "&#124;"}, {":", "&#58;"},
      {".", "&#46;"}, {"'", "&#039;"}, {"\"", "&#034;"}, {"\\", "&#092;"}, {"\n", "&#010;"}};

  public static String encodeHTMLEncoding(String value) {
    if (value == null)
      return null;
    for (String[] e : ENTITIES)
      value = value.replace(e[0], e[1]);
    return value;
  }

  public static String decodeHTMLEncoding(String value) {
    if (value == null)
      return null;
    for (int i = ENTITIES.length - 1; i >= 0; i--)
      value = value.replace(ENTITIES[i][1], ENTITIES[i][0]);
    return value;
  }
}
