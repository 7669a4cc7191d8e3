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
  private int index;
  
  public HeapDumpInfoDTO(String[] splitLine, HashMap<String, Integer> hashMap, int index){ 
    try {
      this.tierName = (hashMap.get("tierName") == null) ? "-" : splitLine[hashMap.get("tierName")];
      this.serverName = (hashMap.get("serverName") == null) ? "-" : splitLine[hashMap.get("serverName")];
      this.instanceName = (hashMap.get("instanceName") == null) ? "-" : splitLine[hashMap.get("instanceName")];
      this.pid = (hashMap.get("pid") == null) ? "-" : splitLine[hashMap.get("pid")];
      this.partition = (hashMap.get("partition") == null) ? "-" : splitLine[hashMap.get("partition")];
      this.startTime = (hashMap.get("startTime") == null) ? "-" : splitLine[hashMap.get("startTime")];
      this.endTime = (hashMap.get("endTime") == null) ? "-" : splitLine[hashMap.get("endTime")];
      this.timestamp = (hashMap.get("timestamp") == null) ? "-" : splitLine[hashMap.get("timestamp")];
      this.fileName = (hashMap.get("fileName") == null) ? "-" : splitLine[hashMap.get("fileName")];
      this.filePath = (hashMap.get("filePath") == null) ? "-" : splitLine[hashMap.get("filePath")];
      this.userName = (hashMap.get("userName") == null) ? "-" : splitLine[hashMap.get("userName")];
      this.mode = (hashMap.get("mode") == null) ? "-" : splitLine[hashMap.get("mode")];
      this.isFrom = (hashMap.get("isFrom") == null) ? "-" : splitLine[hashMap.get("isFrom")];
      this.location = (hashMap.get("location") == null) ? "-" : splitLine[hashMap.get("location")];
      this.index = index;
    } catch(Exception e){
      e.printStackTrace();
    }
  }

}
