/*
 * Holds one generator's four text fields, set once by the constructor and only read back through
 * getters; NetCloudData builds one per valid line of NetCloud.data, with each field already
 * trimmed.
 */
package pac1.Bean;

/** One generator of a NetCloud test run, as TR<n>/NetCloud/NetCloud.data lists it (see NetCloudData). */
public class LifeCycleGeneratorIndividual
{
  private String generatorId;
  private String generatorName;
  private String generatorTestRun;
  private String generatorIP;

  /**
   * Arguments follow the file's column order (id, name, test run, IP); nothing is checked, so
   * empty values are stored as given.
   */
  public LifeCycleGeneratorIndividual(String generatorId, String generatorName, String generatorTestRun, String generatorIP)
  {
    this.generatorId = generatorId;
    this.generatorName = generatorName;
    this.generatorTestRun = generatorTestRun;
    this.generatorIP = generatorIP;
  }

  public String getGeneratorId() { return generatorId; }
  public String getGeneratorName() { return generatorName; }
  public String getGeneratorTestRun() { return generatorTestRun; }
  public String getGeneratorIP() { return generatorIP; }
}
