package pac1.Bean;

import java.util.HashMap;

/**
 * One line of logs/TR<n>/gc/gcInfo.log (a GC log kept for a server), read by the column names of the
 * file's header; index is the line number in the file. A column missing from the header gives "-".
 */
public class GcInfoDTO
{
  private String tierName;
  private String serverName;
  private String startTime;
  private String endTime;
  private String timestamp;
  private String fileName;
  private String filePath;
  private String userName;
  private String location;
  private String partition;
  private int index;

  public GcInfoDTO(String[] data, HashMap<String, Integer> columnIndex, int index)
  {
    tierName = column(data, columnIndex, "tierName");
    serverName = column(data, columnIndex, "serverName");
    startTime = column(data, columnIndex, "startTime");
    endTime = column(data, columnIndex, "endTime");
    timestamp = column(data, columnIndex, "timestamp");
    fileName = column(data, columnIndex, "fileName");
    filePath = column(data, columnIndex, "filePath");
    userName = column(data, columnIndex, "userName");
    location = column(data, columnIndex, "location");
    partition = column(data, columnIndex, "partition");
    this.index = index;
  }

  private static String column(String[] data, HashMap<String, Integer> columnIndex, String name)
  {
    Integer idx = columnIndex.get(name);
    return (idx == null || idx >= data.length) ? "-" : data[idx];
  }
}
