/*
 * Builds one thread dump record from a row of strings, using a map from column name to position to
 * pick each field, so the column order of the row can vary. String fields whose column is missing
 * from the map default to "-". The timestamp column is converted by ExecutionDateTime using the
 * pattern "MM/dd/yyyy HH:mm:ss" and the JVM's default time zone.
 */
package pac1.Bean;

import java.util.HashMap;
import java.util.TimeZone;

public class ThreadDumpInfoDTO 
{
  private String tierName;
  private String serverName;
  private String instanceName;
  private String pid;
  private String partition;
  private String startTime;
  private String endTime;
  /**
   * Null, not "-", when no timestamp column is mapped.
   */
  private Long timestamp;
  private String filePath;
  private String userName;
  private String userNote;
  /**
   * Set from the constructor argument, not read from the row.
   */
  private int index;
  private String agentType;

  /**
   * For example, the map {"pid"->2} and the row ["a","b","1234"] give pid "1234", and every other
   * string field gets "-".
   */
  public ThreadDumpInfoDTO(String[] strArray, HashMap<String, Integer> columnNameVsIndexMap, int index)
  {
    try
    {
      tierName = columnNameVsIndexMap.get("tierName") == null ? "-" : strArray[columnNameVsIndexMap.get("tierName")];
      serverName = columnNameVsIndexMap.get("serverName") == null ? "-" : strArray[columnNameVsIndexMap.get("serverName")];
      instanceName = columnNameVsIndexMap.get("instanceName") == null ? "-" : strArray[columnNameVsIndexMap.get("instanceName")];
      pid = columnNameVsIndexMap.get("pid") == null ? "-" : strArray[columnNameVsIndexMap.get("pid")];
      partition = columnNameVsIndexMap.get("partition") == null ? "-" : strArray[columnNameVsIndexMap.get("partition")];
      startTime = columnNameVsIndexMap.get("startTime") == null ? "-" : strArray[columnNameVsIndexMap.get("startTime")];
      endTime = columnNameVsIndexMap.get("endTime") == null ? "-" : strArray[columnNameVsIndexMap.get("endTime")];
      timestamp = columnNameVsIndexMap.get("timestamp") == null ? null : Long.valueOf(ExecutionDateTime.convertFormattedDateToMilliscond(strArray[columnNameVsIndexMap.get("timestamp")], "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault()));
      filePath = columnNameVsIndexMap.get("filePath") == null ? "-" : strArray[columnNameVsIndexMap.get("filePath")];
      userName = columnNameVsIndexMap.get("userName") == null ? "-" : strArray[columnNameVsIndexMap.get("userName")];
      this.index = index;
      userNote = columnNameVsIndexMap.get("userNote") == null ? "-" : strArray[columnNameVsIndexMap.get("userNote")];
      agentType = columnNameVsIndexMap.get("agentType") == null ? "-" : strArray[columnNameVsIndexMap.get("agentType")];
    }
    catch(Exception e)
    {
      // Any exception, such as a mapped index past the end of the row, stops assignment midway.
      // Fields already set keep their values and later ones stay unset, while userNote and
      // agentType are set to empty strings.
      userNote = "";
      agentType = "";
    }
  }

}
