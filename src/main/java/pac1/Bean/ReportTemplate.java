package pac1.Bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

import pac1.Bean.GraphName.GraphNames;

/**
 * Vector lists of report templates.
 */
public class ReportTemplate
{
  private static String className = "ReportTemplate";

  /**
   * Expands a vector pattern of a template (levels separated by '>', each a regular expression or
   * ALL for any name; "ALL" alone for every vector) into the names of the group's vectors that match
   * it, and adds them, comma separated and without repeats, to vectorList ("" for a new list).
   */
  public static String createModifiedList(String vectorPattern, GraphNames graphNames, int groupId, String vectorList, int debugLevel)
  {
    ArrayList<String> names = new ArrayList<String>();
    if(vectorList != null && vectorList.trim().length() > 0)
      names.addAll(Arrays.asList(vectorList.split(",")));
    String[] vectors = graphNames.getVectorNamesArrByGroupId(groupId);
    String pattern = vectorPattern.trim().replaceAll("(?i)(^|>)ALL(?=>|$)", "$1.*");
    Pattern compiled = Pattern.compile(pattern);
    for(int i = 0; vectors != null && i < vectors.length; i++)
    {
      if(vectors[i] == null || names.contains(vectors[i]))
        continue;
      if(pattern.equals(".*") || graphNames.isVectorMachesPattern(vectors[i], compiled))
        names.add(vectors[i]);
    }
    if(debugLevel > 0)
      Log.debugLogAlways(className, "createModifiedList", "", "", "groupId = " + groupId + ", pattern = " + vectorPattern + ", vectors = " + names);
    return String.join(",", names);
  }
}
