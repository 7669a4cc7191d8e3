/*
 * Loads every keyword definition line once, in the constructor, into a map keyed by the trimmed
 * keyword. Each Keywords entry reads its flags and values from the split fields when asked.
 */
package pac1.Bean;

import java.util.HashMap;
import java.util.Vector;

/**
 * Definitions of the scenario keywords, read from <work>/webapps/sys/keyword_definition.dat: one
 * keyword a line, "KEYWORD|groupBased(0/1)|runTimeChangeable(0/1)|inScenarioProfile|defaultValue|keyFields|type".
 */
public class KeywordDefinition
{
  private HashMap<String, Keywords> hashForKeywords = new HashMap<String, Keywords>();

  public KeywordDefinition()
  {
    Vector<String> lines = rptUtilsBean.readFileInVector(Config.getWorkPath() + "/webapps/sys/keyword_definition.dat");
    for (int i = 0; lines != null && i < lines.size(); i++)
    {
      // The -1 limit keeps trailing empty fields, so a line ending in an empty type still has
      // seven fields. Shorter lines are skipped, and a repeated keyword keeps its last line.
      String[] f = lines.get(i).split("\\|", -1);
      if (f.length >= 7)
        hashForKeywords.put(f[0].trim(), new Keywords(f));
    }
  }

  public HashMap<String, Keywords> getHashForKeywords()
  {
    return hashForKeywords;
  }

  public static class Keywords
  {
    private final String[] f;

    Keywords(String[] fields)
    {
      f = fields;
    }

    public boolean getIsGroupBased()
    {
      // True only for exactly 1 after trimming, so any other text, including true, reads as false.
      // The string getters below return their fields untrimmed.
      return f[1].trim().equals("1");
    }

    public boolean getIsRunTimeChangeable()
    {
      return f[2].trim().equals("1");
    }

    public String getFuture1()
    {
      return f[3];
    }

    public String getDefaultValue()
    {
      return f[4];
    }

    public String getKeyFields()
    {
      return f[5];
    }

    public String getType()
    {
      return f[6];
    }
  }
}
