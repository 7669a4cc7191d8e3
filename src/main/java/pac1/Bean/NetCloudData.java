package pac1.Bean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * The generators of a NetCloud test run, from TR<n>/NetCloud/NetCloud.data under the work directory:
 * one generator a line, "<generator id>|<generator name>|<generator's test run>|<generator IP>"
 * ('#' starts a comment). A run without that file is not a NetCloud run.
 */
public class NetCloudData
{
  private static String className = "NetCloudData";

  /** The run's generators in file order; null when the run has no NetCloud.data. */
  public static Vector<LifeCycleGeneratorIndividual> getNetCloudData(int testRun)
  {
    Vector<String> lines = rptUtilsBean.readFileInVector(Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/NetCloud/NetCloud.data");
    if (lines == null)
      return null;
    Vector<LifeCycleGeneratorIndividual> generators = new Vector<LifeCycleGeneratorIndividual>();
    for (String line : lines)
    {
      if (line.trim().equals("") || line.trim().startsWith("#"))
        continue;
      String[] fields = line.split("\\|", -1);
      if (fields.length < 4)
      {
        Log.errorLog(className, "getNetCloudData", "", "", "Bad generator line in NetCloud.data of TR" + testRun + ": " + line);
        continue;
      }
      generators.add(new LifeCycleGeneratorIndividual(fields[0].trim(), fields[1].trim(), fields[2].trim(), fields[3].trim()));
    }
    return generators;
  }

  /** Generator id -> [generator's test run, generator name, generator IP], in the order of the list. */
  public static LinkedHashMap<String, ArrayList<String>> getGeneratorDetailsWithTR(Vector<LifeCycleGeneratorIndividual> generators, int testRun)
  {
    LinkedHashMap<String, ArrayList<String>> details = new LinkedHashMap<String, ArrayList<String>>();
    for (LifeCycleGeneratorIndividual generator : generators)
    {
      ArrayList<String> info = new ArrayList<String>();
      info.add(generator.getGeneratorTestRun());
      info.add(generator.getGeneratorName());
      info.add(generator.getGeneratorIP());
      details.put(generator.getGeneratorId(), info);
    }
    return details;
  }
}
