package pac1.Bean.KPI.bean;

/**
 * One data center of the KPI view (kpiViewInfo.json, read with Gson).
 */
public class DataCenterInfo {
}
