/*
 * Looks up the two data-center KPI consumers in the shared KPIDataContainer map under the static
 * SCS and PKY keys, keeps their test run data and one GraphNames object, and serves and builds
 * time-based test run data from them. initStart must run first, because applyGraphTime,
 * processGraphTimeRequest and the getters read the consumers and test run data it sets. For each
 * consumer that is present, applyGraphTime picks a cache key from the request and, only when that
 * key is not stored yet, builds the data through a new GraphTimeDataLayer and puts it on the
 * consumer. Exceptions in these steps are logged, and the apply methods then return false.
 */
package pac1.Bean;

import java.io.Serializable;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.execDashboard.KPIDataConsumer;
import pac1.Bean.execDashboard.KPIDataContainer;

public class GraphDataProvider implements Serializable 
{
	private TimeBasedTestRunData timeBasedTestRunData = null;
	/**
	 * Filled once by the init step, from the PKY test run data if present and otherwise from SCS;
	 * every GraphTimeDataLayer request built here receives it.
	 */
	private GraphNames graphNames = null;
	private TestRunData scsTestRunData = null;
	private TestRunData pkyTestRunData = null;
	private KPIDataConsumer kpiDataConsumerSCS = null;
	private KPIDataConsumer kpiDataConsumerPKY = null;
	/**
	 * Passed to each GraphTimeDataLayer; the init step replaces it with
	 * KPIDataContainer.debugLevel.
	 */
	private int debugLevel = 0;
	/**
	 * Static, so setScsKey or setPkyKey on any instance changes the lookup key for all instances.
	 */
	public static String scsKey = "SCS";// TODO : get to make it a bean
	public static String pkyKey = "PKY"; // TODO :get to make it a bean
	/**
	 * Time range key read by the one-argument getTimeBasedTestRunData.
	 */
	private String defaultTbtrdKey = "Last_240_Minutes";// TODO : get to make it
														// a bean

	private static String className = "GraphDataProvider";// class name is used
															// for logging.

	public void initStart() {
		// The value 1 holds only until the init step copies KPIDataContainer.debugLevel.
		debugLevel = 1;

		initDataCentersTestRunData();
	}

	public KPIDataConsumer getKpiDataConsumerSCS() {
		return kpiDataConsumerSCS;
	}

	public KPIDataConsumer getKpiDataConsumerPKY() {
		return kpiDataConsumerPKY;
	}

	/**
	 * Consumers are resolved independently, so a missing PKY entry still lets SCS load, and a null
	 * consumer leaves its TestRunData null.
	 */
	private void initDataCentersTestRunData() {
		String methodName = "initDataCentersTestRunData";

		try {
			Log.debugLogAlways(className, methodName, "", "", "Method Called.");

			debugLevel = KPIDataContainer.debugLevel;
			// Returning here leaves both consumers null, so applyGraphTime later skips both data
			// centers and still returns true.
			if(KPIDataContainer.hMapKPIDataConsumer == null)
			{
				Log.errorLog(className, methodName, "", "", "hMapKPIDataConsumer was null.");
				return;
			}
			
			kpiDataConsumerPKY = KPIDataContainer.hMapKPIDataConsumer.get(pkyKey);
			if (kpiDataConsumerPKY == null) 
			{
				Log.errorLog(
						className,
						methodName,
						"",
						"",
						"KPIDataConsumer was comming null for PKY = "
								+ pkyKey);

			} else {
				pkyTestRunData = kpiDataConsumerPKY.getTestRunData();
			}

			kpiDataConsumerSCS = KPIDataContainer.hMapKPIDataConsumer.get(scsKey);
			if (kpiDataConsumerSCS == null) 
			{
				Log.errorLog(
						className,
						methodName,
						"",
						"",
						"KPIDataConsumer was comming null for SCS = "
								+ scsKey);
			} else 
			{
				scsTestRunData = kpiDataConsumerSCS.getTestRunData();
			}
			
			// Once graphNames is set it is kept on later calls; if neither data center has test
			// run data it stays null.
			if(graphNames == null)
			{
				if(pkyTestRunData != null)
				{
					graphNames = pkyTestRunData.graphNames;
				}
				else if(scsTestRunData != null)
				{
					graphNames = scsTestRunData.graphNames;
				}
			}

		} catch (Exception e) {
			Log.stackTraceLog(className, methodName, "", "",
					"Exception - ", e);
		}
	}

	/**
	 * get and set Time based data on all data centers.
	 * 
	 * @param graphTimeRequestHandler
	 */
	public boolean applyGraphTime(
			GraphTimeRequestHandler graphTimeRequestHandler) 
	{
		// The key comes from the request's TestRunDataType unless isIsForCurrentDay is set: with
		// granularity 0 it becomes LAST_DAY, and with granularity 5 the second check makes it
		// LAST_DAY_120.
		String methodName = "applyGraphTime";

		try 
		{
			Log.debugLogAlways(className, methodName, "", "",
					"Method Called.");

			if (graphTimeRequestHandler == null) 
			{
				Log.errorLog(
						className,
						methodName,
						"",
						"",
						"Invalid Graph Time Request. GraphTimeRequestHandler object must not be null.");
				return false;
			}

			String key = graphTimeRequestHandler.getTestRunDataTypeObj()
					.getHMapKey();

			if (graphTimeRequestHandler.isIsForCurrentDay()) {
				key = "LAST_DAY";// key for Today data
			}

			// this is for Last Day (i.e. 24 hrs data) with granularity
			if (graphTimeRequestHandler.isIsForCurrentDay()
					&& graphTimeRequestHandler.getGranularity() > 0) {
				key = "LAST_DAY_120";
			}

			// The same handler is reused for both data centers, so setTestRun is called just
			// before each processing step to give the layer that center's run number.
			if (kpiDataConsumerSCS != null)
			{
				Log.debugLogAlways(
						className,
						methodName,
						"",
						"",
						"Processing Graph Time Request for SCS Data Center. key = "
								+ key);

				// only fetch the time range data when it is not available yet
				if (kpiDataConsumerSCS.getTestRunData()
						.getAllAvailableTestRunData().containsKey(key)) 
				{
					Log.debugLogAlways(
							className,
							methodName,
							"",
							"",
							"Time Based Data Already Available for key = "
									+ key);

				} else 
				{
					graphTimeRequestHandler.setTestRun(kpiDataConsumerSCS.getTestRunNum());

					Log.debugLogAlways(
							className,
							methodName,
							"",
							"",
							"Going to get Time Based data for key = " + key);

					processGraphTimeRequest(kpiDataConsumerSCS,
							graphTimeRequestHandler, key);
				}
			}

			if (kpiDataConsumerPKY != null) 
			{
				Log.debugLogAlways(
						className,
						methodName,
						"",
						"",
						"Processing Graph Time Request for PKY Data Center. key = "
								+ key);

				// only fetch the time range data when it is not available yet
				if (kpiDataConsumerPKY.getTestRunData()
						.getAllAvailableTestRunData().containsKey(key)) 
				{
					Log.debugLogAlways(
							className,
							methodName,
							"",
							"",
							"Time Based Data Already Available for key = "
									+ key);

				} else {
					Log.debugLogAlways(
							className,
							methodName,
							"",
							"",
							"Going to get Time Based data for key = " + key);

					graphTimeRequestHandler.setTestRun(kpiDataConsumerPKY
							.getTestRunNum());
					processGraphTimeRequest(kpiDataConsumerPKY,
							graphTimeRequestHandler, key);
				}
			}

			// Reached as well when no consumer exists or when processGraphTimeRequest reported
			// failure, since that method's result is not checked here.
			return true;
		} catch (Exception e) 
		{
			Log.stackTraceLog(className, methodName, "", "",
					"Exception - ", e);
			return false;
		}
	}

	/**
	 * Runs the SCS branch of applyGraphTime with a key the caller supplies; it returns false only
	 * when there is no SCS consumer or an exception is caught.
	 */
	public boolean applyGraphTimeOnSCSDataCenter(String key, GraphTimeRequestHandler graphTimeRequestHandler) 
	{
		String methodName = "applyGraphTime";

		try 
		{
			if (kpiDataConsumerSCS == null) return false;
				
			Log.debugLogAlways(className, methodName, "", "","Processing Graph Time Request for SCS Data Center. key = "+ key);

			if (kpiDataConsumerSCS.getTestRunData().getAllAvailableTestRunData().containsKey(key)) 
			{
				Log.debugLogAlways(className, methodName, "","","Time Based Data Already Available for key = "+ key);
			} else 
			{
				graphTimeRequestHandler.setTestRun(kpiDataConsumerSCS.getTestRunNum());

				Log.debugLogAlways(className, methodName, "", "","Going to get Time Based data for key = " + key);
				processGraphTimeRequest(kpiDataConsumerSCS,graphTimeRequestHandler, key);
			}

			return true;
		} catch (Exception e) 
		{
			Log.stackTraceLog(className, "applyGraphTimeOnSCSDataCenter", "", "","Exception - ", e);
			return false;
		}
	}

	/**
	 * process graph time request for given data center
	 * 
	 * @param kpiDataConsumer
	 * @param graphTimeRequestHandler
	 * @param timeBasedKey
	 */
	private boolean processGraphTimeRequest(KPIDataConsumer kpiDataConsumer,GraphTimeRequestHandler graphTimeRequestHandler, String timeBasedKey) 
	{
		String methodName = "processGraphTimeRequest";

		try 
		{
			Log.debugLogAlways(className, methodName, "", "","Method Called."+ "timeBasedKey = " + timeBasedKey);

			// A new layer per call; initRequest must come before processTimeBasedRequest so the
			// request, graph names and that consumer's report data are in place.
			GraphTimeDataLayer graphTimeDataLayer = new GraphTimeDataLayer(debugLevel);

			graphTimeDataLayer.initRequest(graphTimeRequestHandler, graphNames,kpiDataConsumer.getRptData());

			graphTimeDataLayer.processTimeBasedRequest();

			TimeBasedTestRunData timeBasedTestRunDataObj = graphTimeDataLayer
					.getTimeBasedTestRunDataObj();

			if (timeBasedTestRunDataObj == null) {
				Log.errorLog(
						className,
						methodName,
						"",
						"",
						"Error in Applying Graph Time Request for "
								+ kpiDataConsumer.getDataCenterName()
								+ " Data Center. Key = " + timeBasedKey);
				return false;
			}

			Log.debugLogAlways(
					className,
					methodName,
					"",
					"",
					"Putting Time Based Object on "
							+ kpiDataConsumer.getDataCenterName()
							+ " Data Center for key = " + timeBasedKey
							+ ", Today = "
							+ graphTimeRequestHandler.isIsForCurrentDay());

			// Stored under the same key that the callers check with containsKey before asking for
			// a build.
			kpiDataConsumer.putTimeBasedObject(timeBasedKey, timeBasedTestRunDataObj);
		} catch (Exception e) {
			Log.stackTraceLog(className, methodName, "", "",
					"Exception - ", e);
			return false;
		}

		return true;
	}

	public TimeBasedTestRunData getTimeBasedTestRunData(String key) {
		// Compares with the literal SCS rather than scsKey; any other value reads the PKY data,
		// always for defaultTbtrdKey.
		if (key.equals("SCS")) {
			return scsTestRunData
					.getTimeBasedTestRunDataByKey(defaultTbtrdKey);
		}

		return pkyTestRunData
				.getTimeBasedTestRunDataByKey(defaultTbtrdKey);
	}

	public TimeBasedTestRunData getTimeBasedTestRunData(String dataCenter,
			String key) {
		TimeBasedTestRunData retTimeBasedTestRunData = null;

		TestRunData testRunData = null;

		try {
			// Any data center name other than SCS selects the PKY test run data.
			if (dataCenter.equals("SCS")) {
				testRunData = scsTestRunData;
			} else {
				testRunData = pkyTestRunData;
			}

		} catch (Exception e) {
			Log.stackTraceLog(className, "getTimeBasedTestRunData", "", "",
					"Exception - ", e);
		}

		retTimeBasedTestRunData = testRunData
				.getTimeBasedTestRunDataByKey(key);

		return retTimeBasedTestRunData;
	}

	public GraphNames getGraphNames() {
		return graphNames;
	}

	public TestRunData getScsTestRunData() {
		return scsTestRunData;
	}

	public void setScsTestRunData(TestRunData scsTestRunData) {
		this.scsTestRunData = scsTestRunData;
	}

	public TestRunData getPkyTestRunData() {
		return pkyTestRunData;
	}

	public void setPkyTestRunData(TestRunData pkyTestRunData) {
		this.pkyTestRunData = pkyTestRunData;
	}

	public int getScsTestRun() {
		// Needs the SCS consumer resolved by initStart.
		return this.kpiDataConsumerSCS.getTestRunNum();
	}

	public String getScsKey() {
		return scsKey;
	}

	public void setScsKey(String scsKey) {
		GraphDataProvider.scsKey = scsKey;
	}

	public String getPkyKey() {
		return pkyKey;
	}

	public void setPkyKey(String pkyKey) {
		GraphDataProvider.pkyKey = pkyKey;
	}

	public String getDefaultTbtrdKey() {
		return defaultTbtrdKey;
	}

	public void setDefaultTbtrdKey(String defaultTbtrdKey) {
		this.defaultTbtrdKey = defaultTbtrdKey;
	}

}
