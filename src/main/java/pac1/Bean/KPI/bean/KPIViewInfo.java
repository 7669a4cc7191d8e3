package pac1.Bean.KPI.bean;

/**
 * One KPI view of kpiViewInfo.json (read with Gson).
 */
public class KPIViewInfo {
}
