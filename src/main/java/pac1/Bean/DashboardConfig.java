package pac1.Bean;

/**
 * Dashboard settings of config.ini: aggregation resolutions
 * (netstorm.execution.aggregateSampleInterval, comma separated, default "1"), whether the packet
 * cache keeps whole GDFs (netstorm.execution.cacheAllGDF), the transaction info data
 * (netstorm.dashboard.enableTransInfoTBTRD, netstorm.dashboard.transInfoGDFChangeDelay in ms,
 * default 60000) and graph scaling in reports (netstorm.dashboard.enableScale).
 */
public class DashboardConfig {
  private String[] aggSampleIntevalArr = null;

  private static boolean isTrue(String key) {
    return Boolean.parseBoolean(Config.getValue(key).trim());
  }

  public String[] getAggSampleIntevalArr() {
    if (aggSampleIntevalArr == null)
      aggSampleIntevalArr = rptUtilsBean.split(Config.getIntValue("netstorm.execution.aggregateSampleInterval", "1"), ",");
    return aggSampleIntevalArr;
  }

  public void setAggSampleIntevalArr(String[] aggSampleIntevalArr) {
    this.aggSampleIntevalArr = aggSampleIntevalArr;
  }

  public boolean isCacheAllGDF() {
    return isTrue("netstorm.execution.cacheAllGDF");
  }

  public boolean isEnableTransInfoTBTRD() {
    return isTrue("netstorm.dashboard.enableTransInfoTBTRD");
  }

  public long getTransInfoGDFChangeDelay() {
    return Long.parseLong(Config.getIntValue("netstorm.dashboard.transInfoGDFChangeDelay", "60000").trim());
  }

  public boolean isEnableScale() {
    return isTrue("netstorm.dashboard.enableScale");
  }
}
