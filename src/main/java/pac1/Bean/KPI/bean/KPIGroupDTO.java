package pac1.Bean.KPI.bean;

/**
 * One group of the KPI group view of kpiViewInfo.json (read with Gson).
 */
public class KPIGroupDTO {
}
