/*
 * Holds an application cache and a KPI projected-graph processor wired to its DTO, all in static
 * fields shared by every instance. The static block creates a first cache. Each constructor call
 * runs init, which replaces all three statics with new objects, so a new instance discards what
 * earlier ones set up.
 */
package pac1.Bean.execDashboard;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ExtendedGraphicalInfo {

	private final static Logger logger = LogManager
			.getLogger(ExtendedGraphicalInfo.class);

	public static ApplicationCache appCache = null;
	public static KPIProjectedGraphProcessor kpiProjectedGraphProcessor = null;
	public static KPIProjectedGraphDTO kpiProjectedGraphDTO = null;
	/**
	 * The only per-instance field, defaulting to 70.
	 */
	private int orderDevident = 70;

	static {
		appCache = new ApplicationCache();
	}

	public ExtendedGraphicalInfo() {

		init();
	}

	public void init() {
		try {
			appCache = new ApplicationCache();
			kpiProjectedGraphProcessor = new KPIProjectedGraphProcessor();
			kpiProjectedGraphDTO = new KPIProjectedGraphDTO();
			kpiProjectedGraphProcessor
					.setKpiProjectedGraphDTO(kpiProjectedGraphDTO);
		} catch (Exception e) {
			// A failure stops the wiring part-way; fields assigned before it keep their new
			// objects.
			logger.error("printStackTrace -> ", e);
		}

	}

	public ApplicationCache getAppCache() {
		return appCache;
	}

	/**
	 * Writes the static field, so the change is seen through every instance.
	 */
	public void setAppCache(ApplicationCache appCache) {
		ExtendedGraphicalInfo.appCache = appCache;
	}

	public int getOrderDevident() {
		return orderDevident;
	}

	public void setOrderDevident(int orderDevident) {
		this.orderDevident = orderDevident;
	}

	public KPIProjectedGraphProcessor getKpiProjectedGraphProcessor() {
		return kpiProjectedGraphProcessor;
	}

	public void setKpiProjectedGraphProcessor(
			KPIProjectedGraphProcessor kpiProjectedGraphProcessor) {
		ExtendedGraphicalInfo.kpiProjectedGraphProcessor = kpiProjectedGraphProcessor;
	}

	public KPIProjectedGraphDTO getKpiProjectedGraphDTO() {
		return kpiProjectedGraphDTO;
	}

	public void setKpiProjectedGraphDTO(
			KPIProjectedGraphDTO kpiProjectedGraphDTO) {
		ExtendedGraphicalInfo.kpiProjectedGraphDTO = kpiProjectedGraphDTO;
	}

}
