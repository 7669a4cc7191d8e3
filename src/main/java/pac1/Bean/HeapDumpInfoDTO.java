/*
 * Holds one row describing a heap dump, with its tier, server, instance, process, time range, file
 * location and origin, built from a split text line. A header map gives the column position of
 * each field by name. Absent columns become "-".
 */
package pac1.Bean;

import java.util.HashMap;

public class HeapDumpInfoDTO {
  private String tierName;
  private String serverName;
  private String instanceName;
  private String pid;
  private String partition;
  private String startTime;
  private String endTime;
  private String timestamp;
  private String filePath;
  private String fileName;
  private String userName;
  private String mode;
  private String isFrom;
  private String location;
  /**
   * Row position supplied by the caller, stored as given.
   */
  private int index;
  
  /**
   * A negative column position throws inside getField; the catch prints it, leaving that field and
   * all fields after it null.
   */
  public HeapDumpInfoDTO(String[] splitLine, HashMap<String, Integer> hashMap, int index){ 
    try {
      this.tierName = getField(splitLine, hashMap, "tierName");
      this.serverName = getField(splitLine, hashMap, "serverName");
      this.instanceName = getField(splitLine, hashMap, "instanceName");
      this.pid = getField(splitLine, hashMap, "pid");
      this.partition = getField(splitLine, hashMap, "partition");
      this.startTime = getField(splitLine, hashMap, "startTime");
      this.endTime = getField(splitLine, hashMap, "endTime");
      this.timestamp = getField(splitLine, hashMap, "timestamp");
      this.fileName = getField(splitLine, hashMap, "fileName");
      this.filePath = getField(splitLine, hashMap, "filePath");
      this.userName = getField(splitLine, hashMap, "userName");
      this.mode = getField(splitLine, hashMap, "mode");
      this.isFrom = getField(splitLine, hashMap, "isFrom");
      this.location = getField(splitLine, hashMap, "location");
      this.index = index;
    } catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Returns the column named by key, or "-" when the map has no entry or the position lies past
   * the row's end: with {"pid": 2}, row ["t","s","1234"] gives "1234", and a missing "mode" gives
   * "-".
   */
  private static String getField(String[] splitLine, HashMap<String, Integer> hashMap, String key) {
    Integer pos = hashMap.get(key);
    return (pos == null || pos >= splitLine.length) ? "-" : splitLine[pos];
  }

}
