package pac1.Bean.GraphName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Pattern;

import pac1.Bean.DeepCopy;
import pac1.Bean.GDFInfoBean;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.PartitionInfoUtils;

/**
 * Graph layout of one GDF of a test run (one partition and GDF version), with the lookups the
 * data readers use. Parsing and the index tables are done by GraphNameProcessor.
 */
public class GraphNames extends GraphNameProcessor {
  private static final long serialVersionUID = -5103373561826472339L;
  private static String className = "GraphNames";
  /**
   * Every value of a packet header and of the plain graph types is an 8-byte double.
   */
  private static final int DATA_ELEMENT_SIZE = 8;

  public GraphNames(boolean isCallFromTool, int numTestRun, String[][] gdfData, Vector<String> pdfData, String aggrDirName,
      String partitionDirName, String gdfVersion, boolean callFromMergeTestRun, boolean isTransposed) {
    super(numTestRun, gdfData, pdfData, partitionDirName, aggrDirName, gdfVersion, callFromMergeTestRun, isTransposed);
  }

  public GraphNames(int numTestRun, String[][] gdfData, Vector<String> pdfData, String partitionDirName, String gdfVersion,
      boolean callFromMergeTestRun) {
    super(numTestRun, gdfData, pdfData, partitionDirName, null, gdfVersion, callFromMergeTestRun, false);
  }

  public GraphNames(int numTestRun, String[][] gdfData, Vector<String> pdfData, String partitionDirName,
      boolean callFromMergeTestRun) {
    this(numTestRun, gdfData, pdfData, partitionDirName, "", callFromMergeTestRun);
  }

  /**
   * Latest GDF of the current partition of the test run (the test run directory itself when the
   * run has no partitions).
   */
  public GraphNames(int numTestRun) {
    this(numTestRun, null, null, currentPartition(numTestRun), latestGDF(numTestRun), false);
  }

  /**
   * Empty object to which groups are added by the caller.
   */
  public GraphNames(int numTestRun, boolean empty) {
    super(numTestRun);
    arrGroupId = new int[0];
  }

  private static String currentPartition(int numTestRun) {
    String partition = new PartitionInfoUtils().getCurrentPartitionNameByTestRunNumber(numTestRun);
    return partition == null ? "" : partition;
  }

  private static String latestGDF(int numTestRun) {
    PartitionInfoUtils utils = new PartitionInfoUtils();
    String partition = currentPartition(numTestRun);
    String version = utils.getLatestGDFVersion(partition, utils.getPartitionDirPath(partition, numTestRun));
    return version == null ? "" : version;
  }

  public LinkedHashMap<Integer, GroupGraphInfo> getGroupGraphMap() {
    return hmGroupGraphInfo;
  }

  public void setGroupGraphInfo(LinkedHashMap<Integer, GroupGraphInfo> hmGroupGraphInfo) {
    this.hmGroupGraphInfo = hmGroupGraphInfo;
  }

  public GraphVectorNameMapping getGraphVectorNameMapping() {
    return graphVectorNameMapping;
  }

  public Map<String, Integer> getVectorMappingIndxMap() {
    return graphVectorNameMapping.getVectorMappingIndxMap();
  }

  public Map<Integer, String> getVectorMappingMap() {
    return graphVectorNameMapping.getVectorMappingMap();
  }

  /**
   * Next free vector id.
   */
  public int getVectorMapCounter() {
    return Math.max(vectorMapCounter, getVectorMappingIndxMap().size() + 1);
  }

  public void addVectorMapCounter() {
    vectorMapCounter = getVectorMapCounter() + 1;
  }

  public void addVectorNameIdx(int vectorIdx, String vectorName) {
    graphVectorNameMapping.addVectorNameIdx(vectorIdx, vectorName);
    graphVectorNameMapping.addVectorName(vectorName, vectorIdx);
  }

  public int getTestRun() {
    return numTestRun;
  }

  public String getPartitionName() {
    return partitionDirName;
  }

  public void setPartitionName(String partitionName) {
    this.partitionDirName = partitionName;
  }

  public String getGDFVersion() {
    return gdfVersion;
  }

  public void setGDFVersion(String gdfVersion) {
    this.gdfVersion = gdfVersion;
  }

  public long getGDFTimestamp() {
    return gdfTimestamp;
  }

  public void setTotalNumberOfGraphs(int totalNumberOfGraphs) {
    this.totalNumberOfGraphs = totalNumberOfGraphs;
  }

  /**
   * Sample interval of the GDF in milliseconds.
   */
  public int getInterval() {
    return getProgressInterval();
  }

  /**
   * Byte offset of the first graph value in a packet (the header length).
   */
  public int getStartIndex() {
    return gdfHeader == null ? 0 : gdfHeader.getHeaderLength();
  }

  public int getDataElementSize() {
    return DATA_ELEMENT_SIZE;
  }

  public String getGDFHeaderInfo() {
    return String.valueOf(gdfHeader);
  }

  public boolean isGroupIdExist(int groupId) {
    return hmGroupGraphInfo.containsKey(groupId);
  }

  public int[] getGraphIdArray() {
    return arrGroupId;
  }

  public short[] getGraphIdArrayByGroupId(int groupId) {
    GroupGraphInfo info = hmGroupGraphInfo.get(groupId);
    return info == null || info.getGraphNameCommonInfo() == null ? null : info.getGraphNameCommonInfo().getArrGraphId();
  }

  public String getHirarchicalComponentByGroupId(int groupId) {
    return getHirarchicalComponent(groupId);
  }

  /**
   * All vector names of the group, deleted ones included; null for a group without vectors.
   */
  public String[] getVectorNamesArrByGroupId(int groupId) {
    GroupGraphInfo info = hmGroupGraphInfo.get(groupId);
    if (info == null || info.getGraphNameCommonInfo() == null || info.getGraphNameCommonInfo().getArrVectorNames() == null)
      return null;
    int[] indexes = info.getGraphNameCommonInfo().getArrVectorNames();
    String[] names = new String[indexes.length];
    for (int i = 0; i < indexes.length; i++)
      names[i] = getVectorMappingMap().get(indexes[i]);
    return names;
  }

  public String[] getNameOfGroupIndicesByGroupId(int groupId) {
    return getVectorNamesArrByGroupId(groupId);
  }

  public String[] getNameOfIndicesByGroupIdAndGraphId(int groupId, int graphId) {
    return getVectorNamesOfGraphByGroupId(groupId, (short) graphId);
  }

  /**
   * Names of the graphs of the group, in GDF order (empty when the group is unknown).
   */
  public String[] getGraphNameArrayByGroupId(int groupId) {
    String[] names = getAllGraphNamesByGroupId(groupId);
    return names == null ? new String[0] : names;
  }

  /**
   * "vector" or "scalar" for the group and for the graph, and the number of vectors, joined with "|".
   */
  public String getGroupTypeGraphTypeAndNumOfIndices(int groupId, int graphId) {
    GroupGraphInfo info = hmGroupGraphInfo.get(groupId);
    if (info == null)
      return "scalar|scalar|0";
    String[] vectors = getVectorNamesOfGraphByGroupId(groupId, (short) graphId);
    boolean graphVector = vectors != null;
    return (info.getGroupInfoBean().isGroupTypeVector() ? "vector" : "scalar") + "|" + (graphVector ? "vector" : "scalar")
        + "|" + (graphVector ? vectors.length : 0);
  }

  public int getGroupIdByGroupName(String groupName) {
    for (Map.Entry<Integer, GroupGraphInfo> entry : hmGroupGraphInfo.entrySet())
      if (entry.getValue().getGroupInfoBean() != null && entry.getValue().getGroupInfoBean().getGroupName().equals(groupName))
        return entry.getKey();
    return -1;
  }

  public ArrayList<String> getVectorComponentData(String hirarchicalComp) {
    return getVectorComponentData(hirarchicalComp, null);
  }

  /**
   * The graph name, followed by " - vector" when withVector is set and the graph has a vector.
   */
  public String getGraphNameByGraphUniqueKeyDTO(GraphUniqueKeyDTO gDTO, boolean withVector) {
    return appendVector(getGraphNameByGraphUniqueKeyDTO(gDTO), gDTO, withVector);
  }

  public String getGroupNameByGraphUniqueKeyDTO(GraphUniqueKeyDTO gDTO, boolean withVector) {
    return appendVector(getGroupNameByGroupId(gDTO.getGroupId()), gDTO, withVector);
  }

  private static String appendVector(String name, GraphUniqueKeyDTO gDTO, boolean withVector) {
    String vector = gDTO.getVectorName();
    return (!withVector || vector == null || vector.equals("NA")) ? name : name + " - " + vector;
  }

  public String getGraphNameByGroupIdGraphId(int groupId, int graphId) {
    return getGraphNameByGroupIdGraphId(groupId, (short) graphId);
  }

  public int getGraphDataIdxByGrpIdGraphIdVecName(int groupId, int graphId, String vectorName) {
    return getGraphDataIdxByGrpIdGraphIdVecName(groupId, (short) graphId, vectorName, false);
  }

  /**
   * Data index of the graph, or -1 when it is absent or its vector is marked deleted.
   */
  public int getGraphDataIndexByGraphUniqueKeyDTO(GraphUniqueKeyDTO gDTO) {
    return getGraphDataIdxByGrpIdGraphIdVecName(gDTO.getGroupId(), gDTO.getGraphId(), gDTO.getVectorName(), false);
  }

  public int getPDFDataIndexByGraphUniqueKeyDTO(GraphUniqueKeyDTO gDTO) {
    return getPDFDataIndexByGraphUniqueKeyDTO(gDTO.getGroupId(), gDTO.getGraphId(), gDTO.getVectorName());
  }

  /**
   * Sets the data index (deleted vectors included), formula and data type of this GDF on the key.
   */
  public void updateRTGGraphIndexFormulaAndType(GraphUniqueKeyDTO gDTO) {
    gDTO.setGraphDataIndex(getRTGGraphDataIndexByGraphDTO(gDTO), getGraphFormula(gDTO.getGroupId(), gDTO.getGraphId()),
        getDataTypeNum(gDTO.getGroupId(), gDTO.getGraphId()));
  }

  /**
   * One key per graph and vector of the GDF.
   */
  public GraphUniqueKeyDTO[] getGraphUniqueKeyDTO() {
    return getArrGraphUniqueKeyDTO();
  }

  /**
   * Each level of the vector (levels are separated by '>') must match the pattern level at the
   * same position.
   */
  public boolean isVectorMachesPattern(String vectorName, Pattern pattern) {
    try {
      String[] vectorLevels = vectorName.split(">");
      String[] patternLevels = pattern.toString().split(">");
      for (int i = 0; i < vectorLevels.length; i++)
        if (i >= patternLevels.length || !Pattern.matches(patternLevels[i], vectorLevels[i]))
          return false;
      return true;
    } catch (Exception e) {
      Log.stackTraceLog(className, "isVectorMachesPattern", "", "", "Exception - ", e);
      return false;
    }
  }

  /**
   * Copy sharing the group tables but with its own header, partition and version.
   */
  public GraphNames shallowCopy() {
    GraphNames copy = new GraphNames(numTestRun, true);
    copy.hmGroupGraphInfo = hmGroupGraphInfo;
    copy.hmTmpDuplicateGroupInfo = hmTmpDuplicateGroupInfo;
    copy.arrGroupId = arrGroupId;
    copy.pdfIdArray = pdfIdArray;
    copy.totalNumberOfGraphs = totalNumberOfGraphs;
    copy.partitionDirName = partitionDirName;
    copy.aggrDirName = aggrDirName;
    copy.gdfVersion = gdfVersion;
    copy.isTransposed = isTransposed;
    copy.pdfNames = pdfNames;
    copy.gdfTimestamp = gdfTimestamp;
    copy.isCloned = true;
    copy.gdfHeader = gdfHeader == null ? null : gdfHeader.getClone();
    return copy;
  }

  public GraphNames deepCopy() {
    return DeepCopy.copy(this, "GraphNames");
  }

}
