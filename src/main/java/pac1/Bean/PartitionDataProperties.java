package pac1.Bean;

import java.util.ArrayList;
import java.util.Map;

/**
 * Files of one partition: the RTG/GDF versions (0 for rtgMessage.dat, N for rtgMessage.dat.N),
 * the size of each version's RTG file and the creation timestamp carried by each versioned GDF
 * name (0 when none), in the same order, and the partition duration in ms.
 */
public class PartitionDataProperties {
  private ArrayList<Integer> arrPartitionSequenceFileList = new ArrayList<Integer>();
  private ArrayList<Long> arrPartitionSequenceFileSizeList = new ArrayList<Long>();
  private ArrayList<Long> availableGDFTimeStampList = new ArrayList<Long>();
  private long partitionDuration = 0;
  private Map<String, Map<String, String>> groupTierPerIntervalMap = null;

  public ArrayList<Integer> getArrPartitionSequenceFileList() { return arrPartitionSequenceFileList; }
  public void setArrPartitionSequenceFileList(ArrayList<Integer> list) { this.arrPartitionSequenceFileList = list; }
  public ArrayList<Long> getArrPartitionSequenceFileSizeList() { return arrPartitionSequenceFileSizeList; }
  public void setArrPartitionSequenceFileSizeList(ArrayList<Long> list) { this.arrPartitionSequenceFileSizeList = list; }
  public ArrayList<Long> getAvailableGDFTimeStampList() { return availableGDFTimeStampList; }
  public void setAvailableGDFTimeStampList(ArrayList<Long> list) { this.availableGDFTimeStampList = list; }
  public long getPartitionDuration() { return partitionDuration; }
  public void setPartitionDuration(long partitionDuration) { this.partitionDuration = partitionDuration; }
  public Map<String, Map<String, String>> getGroupTierPerIntervalMap() { return groupTierPerIntervalMap; }
  public void setGroupTierPerIntervalMap(Map<String, Map<String, String>> map) { this.groupTierPerIntervalMap = map; }

  @Override
  public String toString() {
    return "PartitionDataProperties [versions=" + arrPartitionSequenceFileList + ", sizes=" + arrPartitionSequenceFileSizeList
        + ", gdfTimestamps=" + availableGDFTimeStampList + ", duration=" + partitionDuration + "]";
  }
}
