package pac1.Bean;

import java.util.HashMap;

/**
 * A running test run as nsu_show_netstorm lists it (/ddr/getTestRunStatus): one line of
 * blank-separated fields read by the column names of the output's first line
 * (TestRun Owner Pid Scenario StartTime Status). A column that the output lacks reads "-".
 */
public class TRInfoDTO
{
  private String trNo;
  private String owner;
  private String pid;
  private String scenario;
  private String startTime;
  private String status;

  public TRInfoDTO(String[] fields, HashMap<String, Integer> keys)
  {
    trNo = get(fields, keys, "TestRun");
    owner = get(fields, keys, "Owner");
    pid = get(fields, keys, "Pid");
    scenario = get(fields, keys, "Scenario");
    startTime = get(fields, keys, "StartTime");
    status = get(fields, keys, "Status");
  }

  private static String get(String[] fields, HashMap<String, Integer> keys, String name)
  {
    Integer idx = keys.get(name);
    return (idx == null || idx >= fields.length) ? "-" : fields[idx];
  }

  public String getTrNo()
  {
    return trNo;
  }
}
