/*
 * Builds two hourly value maps: last year's comparable day, read from stored time-based graph
 * data, and a forward projection for today. The constructor takes today's hourly targets from
 * KPIDataContainer.applicationCache and computes the last-year map straight away. Callers fill the
 * live map returned by getArrCurrActualValue and set the latest hour:minute reading through
 * setArrHourMinCalue. getRequiredArray then scales the targets not yet reached by a weighted mix
 * of recent actual-to-target deviations. Failures are logged and show up as null maps.
 */
package pac1.Bean.execDashboard;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Event_Days;
import pac1.Bean.GraphDataProvider;
import pac1.Bean.GraphTimeWindowUtils;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

public class ExpectedTargetDTO implements Serializable {

	private final static Logger logger = LogManager.getLogger(ExpectedTargetDTO.class);
	String className = "ExpectedTargetDTO";
	long nextDayTimeStamp = 0l;

	/**
	 * Refreshed from the application cache in the constructor and again at the start of
	 * getRequiredArray, so cache changes between calls are picked up.
	 */
	private LinkedHashMap<Long, Double> arrCurrTargetValue = null;
	/**
	 * Last year's hourly totals; replaced by null when no stored data is found for the window or
	 * loading fails.
	 */
	private LinkedHashMap<Long, Double> arrLastTargetValue = new LinkedHashMap<>();
	/**
	 * Filled by callers through the getter; its entry count decides which deviation formula
	 * getRequiredArray uses and how many targets it replaces.
	 */
	private LinkedHashMap<Long, Double> arrCurrActualValue = new LinkedHashMap<>();
	/**
	 * Only the last entry in iteration order is ever read; if the map is empty when
	 * getRequiredArray needs that entry, the lookup throws and the method returns null.
	 */
	private LinkedHashMap<Long, Double> arrHourMinValue = new LinkedHashMap<Long, Double>();

	/**
	 * The samples of these graph keys are summed per time slot to form each last-year value; a key
	 * absent from the stored data adds nothing.
	 */
	GraphUniqueKeyDTO[] revenueGraphs = {
			new GraphUniqueKeyDTO(10227, 11, "NA", null),
			new GraphUniqueKeyDTO(10227, 12, "NA", null),
			new GraphUniqueKeyDTO(10227, 14, "NA", null),
			new GraphUniqueKeyDTO(10227, 15, "NA", null), };

	public LinkedHashMap<Long, Double> getArrHourMinValue() {
		return arrHourMinValue;
	}

	/**
	 * Keeps the caller's map by reference, so later changes to it are seen by getRequiredArray.
	 */
	public void setArrHourMinCalue(LinkedHashMap<Long, Double> arrHourMinValue) {
		this.arrHourMinValue = arrHourMinValue;
	}

	/**
	 * Reads the cache directly rather than the field, so the result does not depend on whether
	 * getRequiredArray has run.
	 */
	public LinkedHashMap<Long, Double> getArrCurrTargetValue() {
		return KPIDataContainer.applicationCache.getArrCurrTargetValue();
	}

	public LinkedHashMap<Long, Double> getArrLastTargetValue() {
		return arrLastTargetValue;
	}

	public LinkedHashMap<Long, Double> getArrCurrActualValue() {
		return arrCurrActualValue;
	}

	String seperator = ",";

	public ExpectedTargetDTO() {
		// load the current and last year target values from the application cache
		initializeFileValue();

	}

	private void initializeFileValue() {
		logger.trace("Method Called");

		arrCurrTargetValue = KPIDataContainer.applicationCache.getArrCurrTargetValue();
		// The stored-data lookup runs inside the constructor, and a failure leaves this field
		// null.
		arrLastTargetValue = getLastYearProjectedValues();

		logger.trace("Method Ended");
	}

	private LinkedHashMap<Long, Double> getLastYearProjectedValues() {

		String currMMDDYYYY = "";
		String lastYearMMDDYYYY = "";
		String specialDay = "NA";
		String reqStartDateTime = "NA";
		String reqEndDateTime = "NA";
		String eventDateTime = "NA";
		int currYear = 0;
		try {

			SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
			Calendar cal = Calendar.getInstance();
			currMMDDYYYY = df.format(cal.getTime());
			// Uses Calendar year arithmetic in the default time zone, so a leap day maps to the
			// 28th of February of the previous year.
			cal.add(Calendar.YEAR, -1);
			lastYearMMDDYYYY = df.format(cal.getTime());
			// The special-day label comes from today's date, not last year's, so the comparison
			// window follows today's event.
			specialDay = Event_Days.getSpecialDay(currMMDDYYYY);
			logger.debug("currMMDDYYYY = {}, lastYearMMDDYYYY = {}, specialDay = {}", currMMDDYYYY, lastYearMMDDYYYY,
					specialDay);

			reqStartDateTime = lastYearMMDDYYYY + " 00:00:00";
			reqEndDateTime = lastYearMMDDYYYY + " 23:59:59";

			// For an event day the window moves to that event's date in the previous year; if that
			// lookup answers "NA", the same calendar date last year is kept.
			if (!specialDay.equals("Normal Day")) {
				currYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
				eventDateTime = GraphTimeWindowUtils.getDateForEvent(currYear, specialDay);
				if (!eventDateTime.equals("NA")) {
					reqStartDateTime = eventDateTime + " 00:00:00";
					reqEndDateTime = eventDateTime + " 23:59:59";
				}
				logger
						.debug("previousYear = {}, eventDateTime = {}, reqStartDateTime = {}, reqEndDateTime = {}",
								currYear, eventDateTime, reqStartDateTime, reqEndDateTime);

			}
			// Both bounds are parsed with the same MM/dd/yyyy HH:mm:ss pattern used to build them,
			// covering 00:00:00 to 23:59:59 of the chosen day.
			String graphTimeKey = GraphTimeWindowUtils.chkAndCreateReqTBTRD(-1, "",
					GraphTimeWindowUtils.getDateObject(reqStartDateTime, "MM/dd/yyyy HH:mm:ss"),
					GraphTimeWindowUtils.getDateObject(reqEndDateTime, "MM/dd/yyyy HH:mm:ss"), "-1",
					specialDay, null, false, new StringBuffer());

			GraphDataProvider graphDataProvider = new GraphDataProvider();
			graphDataProvider.initStart();
			TimeBasedTestRunData tbtrd = graphDataProvider.getTimeBasedTestRunData(GraphDataProvider.scsKey,
					graphTimeKey);
			logger.debug("graphTimeKey = {}, tbtrd = {}", graphTimeKey, tbtrd);

			// No stored data for the window leaves the last-year map null rather than empty.
			if (tbtrd == null) {
				return null;
			}

			return getLastYearFilteredMap(tbtrd);

		} catch (Exception e) {
			logger.error("printStackTrace -> ", e);
		}

		return null;

	}

	private LinkedHashMap<Long, Double> getLastYearFilteredMap(TimeBasedTestRunData tbtrd) {
		LinkedHashMap<Long, Double> map = null;
		try {
			map = new LinkedHashMap<>();

			// Buckets are hour-long and start from the first timestamp, so the first one ends one
			// hour after it.
			long lastHour = tbtrd.getTimeStampArray()[0] + (60 * 60 * 1000L);
			logger.debug("tbtrd = {}, PPPPPppppppp = {}", tbtrd.getDataItemCount(),
					rptUtilsBean.longArrayToStr(tbtrd.getTimeStampArray(), ","));

			// A sample closes the current bucket when it lies at most two minutes before the
			// bucket end, or anywhere after it. Its sum is stored under the bucket end, not the
			// sample time, and the next end is one hour after that sample. E.g. first sample at 0
			// ms gives an end of 3,600,000; a sample at 3,480,000 is 120,000 short, so it is
			// stored under 3,600,000 and the next end becomes 7,080,000.
			for (int i = 0; i < tbtrd.getDataItemCount(); i++) {

				double revenue = 0.0d;
				// Each series' sample array is read at the same position i as the shared timestamp
				// array.
				for (int j = 0; j < revenueGraphs.length; j++) {
					TimeBasedDTO dto = tbtrd.getTimeBasedDTO(revenueGraphs[j]);
					if (dto != null) {
						revenue += dto.getArrGraphSamplesData()[i];
					}
				}
				// keep one sample per hour
				if (lastHour - tbtrd.getTimeStampArray()[i] <= 2 * 60 * 1000) {
					map.put(lastHour, revenue);
					lastHour = tbtrd.getTimeStampArray()[i] + (60 * 60 * 1000L);
				}
			}

		} catch (Exception e) {
			logger.error("printStackTrace -> ", e);
			return null;
		}

		return map;
	}

	// returns the projected array for today year Projection as per the current
	// data

	public LinkedHashMap<Long, Double> getRequiredArray() {
		logger.trace("Method Called");

		LinkedHashMap<Long, Double> finalMap = null;
		try {

			finalMap = new LinkedHashMap<>();
			// Stays 0.0 when there are no actual values, so in that case the targets are returned
			// unchanged.
			double weight3 = 0.0;

			double w1 = 0.5; // initial latest weightage
			double w2 = 0.3; // initial previous weightage
			double w3 = 0.2; // weightage of the one before previous

			// ratio of the deviation of actual from target values
			ArrayList<Double> arrRatio = new ArrayList<>();
			// actual values
			ArrayList<Double> arr1 = new ArrayList<>();
			// target values
			ArrayList<Double> arr2 = new ArrayList<>();

			arrCurrTargetValue = KPIDataContainer.applicationCache.getArrCurrTargetValue();
			// arrCurrActualValue : Real Values, arrCurrTargetValue : Projected
			// Values of CurrentYear

			if (arrCurrActualValue.size() == 0)
				weight3 = 0.0;
			else if (arrCurrActualValue.size() == 1) { // Single Entry
				// Actual and target entries are paired by position in iteration order, not by
				// timestamp key, so both maps need the same hourly order.
				Iterator<Entry<Long, Double>> itrNew = arrCurrActualValue.entrySet().iterator();
				Entry<Long, Double> eNew = itrNew.next();

				Iterator<Entry<Long, Double>> itrOld = arrCurrTargetValue.entrySet().iterator();
				Entry<Long, Double> eOld = itrOld.next();
				arr1.add(eNew.getValue());
				arr2.add(eOld.getValue());
				// ratio newValue
				arrRatio.add((arr1.get(0) - arr2.get(0)) / arr2.get(0)); // first
																			// ratio
																			// of
																			// new
																			// to
																			// old
				weight3 = w1 * arrRatio.get(0);

			} else if (arrCurrActualValue.size() == 2) {
				Iterator<Entry<Long, Double>> itrNew = arrCurrActualValue.entrySet().iterator();
				Entry<Long, Double> eNew1 = itrNew.next();
				Entry<Long, Double> eNew2 = itrNew.next();

				Iterator<Entry<Long, Double>> itrOld = arrCurrTargetValue.entrySet().iterator();
				Entry<Long, Double> eOld1 = itrOld.next();
				Entry<Long, Double> eOld2 = itrOld.next();
				arr1.add(eNew1.getValue());
				arr1.add(eNew2.getValue());

				arr2.add(eOld1.getValue());
				arr2.add(eOld2.getValue());
				// ratio newValue
				arrRatio.add((arr1.get(0) - arr2.get(0)) / arr2.get(0)); // first
																			// ratio
																			// of
																			// new
																			// to
																			// old
				arrRatio.add((arr1.get(1) - arr2.get(1)) / arr2.get(1));
				// The newer deviation weighs 0.5 and the older 0.3, e.g. ratios -0.1 and 0.2 give
				// 0.3 * -0.1 + 0.5 * 0.2 = 0.07.
				weight3 = w2 * (arrRatio.get(0)) + w1 * (arrRatio.get(1));

			} else if (arrCurrActualValue.size() > 2) {

				Set<Entry<Long, Double>> setNew = arrCurrActualValue.entrySet();
				Set<Entry<Long, Double>> setOld = arrCurrTargetValue.entrySet();

				Iterator<Entry<Long, Double>> itrNew = setNew.iterator();
				Iterator<Entry<Long, Double>> itrOld = setOld.iterator();

				// If the target map has fewer entries than the actual map, itrOld.next throws and
				// the catch below returns null.
				while (itrNew.hasNext()) {
					Entry<Long, Double> eNew = itrNew.next();
					Entry<Long, Double> eOld = itrOld.next();
					arr1.add(eNew.getValue());
					arr2.add(eOld.getValue());
				} // have the two needed array for arr comparision
				for (int i = 0; i < arr1.size(); i++) {
					arrRatio.add((arr1.get(i) - arr2.get(i)) / arr2.get(i));
				}
				// Only the three newest ratios count. Actuals 90, 110, 120 against targets of 100
				// give ratios -0.1, 0.1, 0.2 and a factor of 0.1 + 0.03 - 0.02 = 0.11.
				weight3 = w1 * (arrRatio.get(arr1.size() - 1)) + w2 * (arrRatio.get(arr1.size() - 2))
						+ w3 * (arrRatio.get(arr1.size() - 3));
			}

			int valNew = arrCurrActualValue.size();

			if (valNew == 0) { // put the last Hour:Min Value in the expected
				// values
				Iterator<Entry<Long, Double>> itrHrMin = arrHourMinValue.entrySet().iterator();
				// Advances to the last entry so the most recent reading is used.
				Entry<Long, Double> e = itrHrMin.next();

				while (itrHrMin.hasNext()) {
					e = itrHrMin.next();
				}
				finalMap.put(e.getKey(), e.getValue());
			}
			// Walks today's targets in order: the first valNew - 1 are dropped, the next is
			// replaced by the latest hour:minute reading, and each later one is projected.
			Iterator<Entry<Long, Double>> b2 = arrCurrTargetValue.entrySet().iterator();
			int i2 = 0;
			while (b2.hasNext()) {
				Entry<Long, Double> e = b2.next();

				if (valNew > 1) { // skip target entries already covered by
					// actual values
					valNew--;
					continue;
				} else if (valNew == 1) { // put the last Hour:Min Value in
					// place of the last actual value
					Iterator<Entry<Long, Double>> itrHrMin = arrHourMinValue.entrySet().iterator();
					Entry<Long, Double> eHr = itrHrMin.next();

					while (itrHrMin.hasNext()) {
						eHr = itrHrMin.next();
					}
					finalMap.put(eHr.getKey(), eHr.getValue());
					valNew--;
					continue;
				}

				double hourlyTarget = e.getValue();
				// The deviation fades with distance: projected hour n (from 0) gets weight3 / (n +
				// 1). With weight3 = 0.1 and targets of 100 the results are 110, 105 and 103.33.
				finalMap.put(e.getKey(), hourlyTarget + ((1.0 / (1.0 + i2)) * weight3 * hourlyTarget));
				i2++;

			}

		} catch (Exception e) {
			// Any failure discards the partial map and yields null.
			logger.error("printStackTrace -> ", e);
			return null;
		}

		return finalMap;
	}

	public static void main(String args[]) {

		// Runs one projection against the current cache; the result is discarded.
		ExpectedTargetDTO ex = new ExpectedTargetDTO();
		ex.getRequiredArray();
	}
}
