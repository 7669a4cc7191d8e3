/*
 * Merges a second list of chart series into the first in place: entries found by indexOf, which
 * uses equals, are combined through group, and the rest are appended.
 */
package pac1.Bean.KPI.bean;

import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.execDashboard.JSONGraphData;

public class TierInfoUtils {

	private static final Logger logger = LogManager
			.getLogger(TierInfoUtils.class);

	public static ArrayList<JSONGraphData> groupTierInfoChartData(
			ArrayList<JSONGraphData> tierData1,
			ArrayList<JSONGraphData> tierData2) {
		try {
			int index;
			for (int i = 0; i < tierData2.size(); i++) {
				index = tierData1.indexOf(tierData2.get(i));
				if (index == -1)
					tierData1.add(tierData2.get(i));
				else
					tierData1.get(index).group(tierData2.get(i));
			}
			return tierData1;
		} catch (Exception e) {
			logger.error("Exception ", e);
		}
		// Reached only after an exception, such as one from a null list, was caught and logged.
		return null;
	}

}
