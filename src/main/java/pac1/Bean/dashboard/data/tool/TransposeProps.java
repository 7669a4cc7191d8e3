/*
 * Holds the values read from a partition directory's .status file, together with the partition
 * path. Every value, including version and partial, is kept as a string, so callers compare or
 * parse them themselves.
 */
package pac1.Bean.dashboard.data.tool;

/**
 * Keys of the .status file of a transposed/aggregate partition directory and its path.
 */
public class TransposeProps {
  private String partitionPath;
  private String version;
  private String status;
  private String partial;

  public String getPartitionPath() { return partitionPath; }
  public void setPartitionPath(String partitionPath) { this.partitionPath = partitionPath; }
  public String getVersion() { return version; }
  public void setVersion(String version) { this.version = version; }
  public String getStatus() { return status; }
  public void setStatus(String status) { this.status = status; }
  public String getPartial() { return partial; }
  public void setPartial(String partial) { this.partial = partial; }
}
