/*
 * Keeps one test run's live state: its graph names, its sample interval and a packet cache, with
 * any number of time based views registered by key. initForNewTestRun must build the cache before
 * it is used; checkForNewSample calls it itself when the cache is still null. Each call to
 * checkForNewSample loads the session packets written since the last cached one into the cache,
 * then hands every new packet to each registered view. getTBTRDFromCache instead rebuilds a single
 * view from whatever the cache already holds for a time range.
 */
package pac1.Bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.dashboard.data.AggregatePartition;
import pac1.Bean.dashboard.data.TestRunPacketCache;

/**
 * Data of one test run that the dashboard keeps: the GDF of the current partition, the packet
 * caches (normal and aggregate), and the time based data by key; new packets go to every one.
 */
public class TestRunData {
  private static String className = "TestRunData";
  public GraphNames graphNames = null;
  public int interval = 0;
  public int testNum = -1;
  public boolean isEnableAutoActivate = false;
  public TimeZone trTimeZone = null;
  public long trStartTimeStamp = 0;
  public HashMap<String, TimeBasedTestRunData> hMapTimeBasedTestRunData = new HashMap<String, TimeBasedTestRunData>();
  /**
   * Keys in the order they were first registered, one entry per distinct key, since
   * insertDataInHashMap adds a key only when the map lacks it.
   */
  public ArrayList<String> timeBasedTestRunDataHashMapKeys = new ArrayList<String>();
  public String strTimeBasedTestRunDataKey = null;
  public DashboardConfig dashboardConfig = new DashboardConfig();
  private TestRunDataType testRunDataType = null;
  private int testRunPartitionType = 1;
  private TestRunPacketCache testRunPacketCacheObj = null;
  private TestRunPacketCache aggrTestRunPacketCacheObj = null;
  private Map<String, AggregatePartition> aggrPartitionMap = null;
  private String[] availAggrDirs = null;
  private String aggrDirName = "aggr_1h";
  private boolean aggregateCacheAvailable = false;
  private long aggrCacheLastDayTime = 0;
  private long transLastDayTime = 0;
  private boolean dependencyUpdateFlag = true;
  private TransInfoTbtrdDAO transinfoTbtrdDAO = new TransInfoTbtrdDAO();

  public TestRunData() {
  }

  public TestRunData(TestRunDataType testRunDataType) {
    this.testRunDataType = testRunDataType;
    // The default view is looked up by this key, so a view is found by
    // getDefaultTimeBasedTestRunData only if it was inserted under the same getHMapKey string.
    this.strTimeBasedTestRunDataKey = testRunDataType.getHMapKey();
  }

  /**
   * Takes the GDF of the current partition and a packet cache of one hour of samples.
   */
  public void initForNewTestRun() {
    graphNames = new GraphNames(testNum);
    interval = graphNames.getInterval();
    testRunPacketCacheObj = new TestRunPacketCache(dashboardConfig.isCacheAllGDF());
    // The slot count covers one hour of samples plus two spare. For example, an interval of 10000
    // ms gives 3600000 / 10000 + 2 = 362 slots. An interval of 0 also falls back to 362, which
    // avoids dividing by zero.
    testRunPacketCacheObj.init(1, interval > 0 ? 3600000 / interval + 2 : 362);
  }

  public GraphNames createGraphNamesObjectFromFiles(String partitionName, String gdfVersion, int testRun) {
    GraphNames names = new PartitionInfoUtils().createGraphNamesObj(testRun, partitionName, gdfVersion);
    // The names are pushed into the cache only when a cache exists; before initForNewTestRun they
    // are just returned.
    if (names != null && testRunPacketCacheObj != null)
      testRunPacketCacheObj.putGraphNamesObject(names);
    return names;
  }

  /**
   * Reads the packets written since the last cached one into the cache and the time based data;
   * waits one sample interval when there are none.
   */
  public void checkForNewSample() {
    try {
      if (testRunPacketCacheObj == null)
        initForNewTestRun();
      data last = testRunPacketCacheObj.getLastDataPacket();
      // An empty cache reads from the run start. Otherwise reading starts one millisecond after
      // the last cached packet, so that packet is not read and handed out again.
      long from = last == null ? trStartTimeStamp : (long) last.getAbsTimeStamp() + 1;
      long now = System.currentTimeMillis();
      SessionReportData sessionReportData = new SessionReportData(testNum);
      SessionDataInfo info = sessionReportData.getSessionInfoForSpecifiedDates(from, now);
      // With no session info nothing is loaded, but the cache is still queried below for the same
      // range.
      if (info != null)
        sessionReportData.getDataPacketsOfSpecifiedTimeRange(info, testRunPacketCacheObj);
      ArrayList<data> packets = testRunPacketCacheObj.getPacketsOfSpecifiedRange(from, now);
      if (packets != null)
        for (data packet : packets)
          putTestRunData(packet);
      // When nothing new arrived, the thread waits one sample interval (1000 ms when the interval
      // is 0) so a polling loop does not spin.
      if (packets == null || packets.isEmpty())
        Thread.sleep(interval > 0 ? interval : 1000);
    } catch (InterruptedException e) {
      // Restores the interrupt flag that sleep cleared, so a caller's loop can see it and stop.
      Thread.currentThread().interrupt();
    } catch (Exception e) {
      // Other failures are only logged. The next call starts again from the same last cached
      // packet, so the range is retried.
      Log.stackTraceLog(className, "checkForNewSample", "", "", "Exception - ", e);
    }
  }

  public void putTestRunData(data packet) {
    for (TimeBasedTestRunData tbtrd : hMapTimeBasedTestRunData.values())
      tbtrd.putTimeBasedTestRunData(packet);
  }

  public void insertDataInHashMap(String key, TimeBasedTestRunData tbtrd) {
    if (!hMapTimeBasedTestRunData.containsKey(key))
      timeBasedTestRunDataHashMapKeys.add(key);
    // A repeated key replaces the earlier view in place and keeps its original position in the key
    // list.
    hMapTimeBasedTestRunData.put(key, tbtrd);
  }

  public HashMap<String, TimeBasedTestRunData> getAllAvailableTestRunData() {
    return hMapTimeBasedTestRunData;
  }

  public TimeBasedTestRunData getTimeBasedTestRunDataByKey(String key) {
    return hMapTimeBasedTestRunData.get(key);
  }

  public TimeBasedTestRunData getDefaultTimeBasedTestRunData() {
    // With no default key (the no-argument constructor) this returns null rather than looking up a
    // null key.
    return strTimeBasedTestRunDataKey == null ? null : hMapTimeBasedTestRunData.get(strTimeBasedTestRunDataKey);
  }

  /**
   * Fills the time based data with the cached packets of the range at the given granularity.
   */
  public void getTBTRDFromCache(TimeBasedTestRunData tbtrd, TestRunDataType type, int granularity, long startTime, long endTime,
      GraphUniqueKeyDTO[] graphs, DerivedDataDTO derivedDataDTO) {
    tbtrd.setGraphNamesObj(graphNames);
    // The view is reset for the new granularity and graphs before any packet is fed to it.
    tbtrd.initForNewTimeBasedTestRunData(granularity, graphs, true, interval);
    if (derivedDataDTO != null)
      tbtrd.setDerivedDataProcessor(new DerivedDataProcessor(derivedDataDTO, graphNames));
    // Without a cache the view stays initialized but empty.
    ArrayList<data> packets = testRunPacketCacheObj == null ? null : testRunPacketCacheObj.getPacketsOfSpecifiedRange(startTime, endTime);
    for (int i = 0; packets != null && i < packets.size(); i++)
      tbtrd.putTimeBasedTestRunData(packets.get(i));
  }

  public long getEpochTimeStamp() {
    return trStartTimeStamp;
  }

  public int getTestRun() { return testNum; }
  public void setTestNum(int testNum) { this.testNum = testNum; }
  public void setTestRun_Partition_Type(int type) { this.testRunPartitionType = type; }
  public int getTestRun_Partition_Type() { return testRunPartitionType; }
  public TestRunPacketCache getTestRunPacketCacheObj() { return testRunPacketCacheObj; }
  public void setTestRunPacketCacheObj(TestRunPacketCache cache) { this.testRunPacketCacheObj = cache; }
  public TestRunPacketCache getAggrTestRunPacketCacheObj() { return aggrTestRunPacketCacheObj; }
  public void setAggrTestRunPacketCacheObj(TestRunPacketCache cache) { this.aggrTestRunPacketCacheObj = cache; }
  public Map<String, AggregatePartition> getAggrPartitionMap() { return aggrPartitionMap; }
  public void setAggrPartitionMap(Map<String, AggregatePartition> aggrPartitionMap) { this.aggrPartitionMap = aggrPartitionMap; }
  public String[] getAvailAggrDirs() { return availAggrDirs; }
  public void setAvailAggrDirs(String[] availAggrDirs) { this.availAggrDirs = availAggrDirs; }
  public String getAggrDirName() { return aggrDirName; }
  public void setAggregateCacheAvailable(boolean available) { this.aggregateCacheAvailable = available; }
  public boolean isAggregateCacheAvailable() { return aggregateCacheAvailable; }
  public void setAggrCacheLastDayTime(long time) { this.aggrCacheLastDayTime = time; }
  public long getAggrCacheLastDayTime() { return aggrCacheLastDayTime; }
  public void setTransLastDayTime(long time) { this.transLastDayTime = time; }
  public long getTransLastDayTime() { return transLastDayTime; }
  public void setDependencyUpdateFlag(boolean flag) { this.dependencyUpdateFlag = flag; }
  public boolean getDependencyUpdateFlag() { return dependencyUpdateFlag; }
  public TransInfoTbtrdDAO getTransinfoTbtrdDAO() { return transinfoTbtrdDAO; }
  public TestRunDataType getTestRunDataType() { return testRunDataType; }
}
