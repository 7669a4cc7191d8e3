/*
 * Builds the series for a projected KPI graph, all kept in a shared KPIProjectedGraphDTO: planned
 * targets from the application cache, last year's summed revenue per hour, and a projection of the
 * remaining hours. The projection scales each later planned hour by a weighted percent change
 * between recent actual hours and their planned values. The DTO must be set before initializeValue
 * runs, and lastYearTbtrd should be set before it too. getProjectedData reads the hour, planned,
 * projected and deleted-projected maps from the DTO, changes them in place, and stores the new
 * projection back through setProjectedData. getLastYearGraphTimeKey builds the graph time key for
 * the matching day one year earlier.
 */
package pac1.Bean.execDashboard;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Event_Days;
import pac1.Bean.GraphTimeWindowUtils;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

public class KPIProjectedGraphProcessor {
	
	private static final Logger logger = LogManager.getLogger(KPIProjectedGraphProcessor.class);
	
	String className = "KPIProjectedGraphProcessor";
	
	/**
	 * Shared by every method; initializeValue and getLastYearFilteredMap use it without a null
	 * check, while getProjectedData returns null when it is unset.
	 */
	KPIProjectedGraphDTO kpiProjectedGraphDTO = null;
	
	TimeBasedTestRunData lastYearTbtrd = null;
	
	TimeBasedTestRunData currYearTbtrd = null;
	
	/**
	 * Fills the DTO's planned map from the cached current targets and its last-year map from
	 * lastYearTbtrd; a null lastYearTbtrd yields an empty last-year map.
	 */
	public void initializeValue(){
		logger.debug("method called");
		
		kpiProjectedGraphDTO.setPlannedData(ExtendedGraphicalInfo.appCache.getArrCurrTargetValue());
		
		kpiProjectedGraphDTO.setLastYearData(getLastYearFilteredMap(lastYearTbtrd));
	}
	
	/**
	 * Returns the key for a whole day, 00:00:00 to 23:59:59, on today's date one year back, or on
	 * last year's date of today's special event; returns null if any step throws.
	 */
	public String getLastYearGraphTimeKey(){
		try {	
			SimpleDateFormat sdFormat = new SimpleDateFormat("MM/dd/yyyy");
			Calendar cal = Calendar.getInstance();
			String currMMDDYYYY = sdFormat.format(cal.getTime());
	
			// Calendar.add keeps the day of month where it can, so Feb 29 becomes Feb 28 in a
			// non-leap year.
			cal.add(Calendar.YEAR , -1);
			String lastYearMMDDYYYY = sdFormat.format(cal.getTime());
			
			String specialDay =	Event_Days.getSpecialDay(currMMDDYYYY);
			
			logger.debug("currMMDDYYYY = {}, lastYearMMDDYYYY = {}, specialDay = {}", currMMDDYYYY, lastYearMMDDYYYY, specialDay);
			
			String reqStartDateTime = lastYearMMDDYYYY + " 00:00:00";
			String reqEndDateTime = lastYearMMDDYYYY + " 23:59:59";
			
			// The event lookup uses today's date, but the window moves to that event's date in the
			// previous year, unless the lookup answers "NA".
			if ( !specialDay.equals("Normal Day") ) {
				int previousYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
				String eventDateTime = GraphTimeWindowUtils.getDateForEvent(previousYear, specialDay);
				if ( !eventDateTime.equals("NA") ) {
					reqStartDateTime = eventDateTime + " 00:00:00";
					reqEndDateTime = eventDateTime + " 23:59:59";
				}
				logger.debug("previousYear = {}, eventDateTime = {}, reqStartDateTime = {}, reqEndDateTime = {}", previousYear, eventDateTime, reqStartDateTime, reqEndDateTime);				
			}

			// Both bounds are parsed with the same pattern that formatted them, so the strings
			// built above must keep the MM/dd/yyyy HH:mm:ss layout.
			return  GraphTimeWindowUtils.getTBTRDGraphTimeKey("" , GraphTimeWindowUtils.getDateObject(reqStartDateTime, "MM/dd/yyyy HH:mm:ss"), GraphTimeWindowUtils.getDateObject(reqEndDateTime, "MM/dd/yyyy HH:mm:ss"));
		}catch (Exception e) {
			logger.error("Exception = ", e);
		}
		
		return null;
		
	}
	
		
	/**
	 * For each sample index, sums the samples of every DTO revenue graph present in tbtrd, then
	 * keeps about one sum per hour; on an exception the entries added so far are returned.
	 */
	private LinkedHashMap<Long, Double> getLastYearFilteredMap(TimeBasedTestRunData tbtrd){
		LinkedHashMap<Long, Double> hmRequestedData = new LinkedHashMap<Long, Double>();
		try {
			GraphUniqueKeyDTO graphUniqueKeyDTOArr[] = kpiProjectedGraphDTO.getRevenueGraphs();
			if ( tbtrd == null) {
				logger.debug("tbtrd is null so returning blanks hashMap");
				return hmRequestedData;
			}
			
			// The first kept point is about one hour after the first timestamp; the array must be
			// non-empty or the exception path returns an empty map.
			long hourlyMarker = (tbtrd.getTimeStampArray()[0] + 60 * 60 * 1000L );
			
			logger.debug("tbtrd = {}, timeStampArray = {}", tbtrd.getDataItemCount(), rptUtilsBean.longArrayToStr(tbtrd.getTimeStampArray(), ","));
			for ( int i = 0; i < tbtrd.getDataItemCount(); i++) {
				
				double value = 0.0;
				for ( int j =0; j < graphUniqueKeyDTOArr.length; j++ ) {			
					TimeBasedDTO timeBasedDTO = tbtrd.getTimeBasedDTO(graphUniqueKeyDTOArr[j]);
					if ( timeBasedDTO != null ) {
						// A revenue graph missing from tbtrd adds nothing to the sum, so a sum of
						// 0 can mean no graphs matched.
						value = value + timeBasedDTO.getArrGraphSamplesData()[i];
					}
				}
				
				// keep one sample per hour, allowing a two minute tolerance
				if ((hourlyMarker - tbtrd.getTimeStampArray()[i]) <= (60 * 1000 * 2)) {
					// The value is stored under the marker and not under the sample's own time:
					// with a first timestamp of 0 the marker is 3,600,000, and the first sample at
					// 3,480,000 or later is kept under 3,600,000.
					hmRequestedData.put(hourlyMarker, value);
					// The next marker counts one hour from the kept sample, not from the old
					// marker, so kept points can drift from exact hour steps.
					hourlyMarker = tbtrd.getTimeStampArray()[i] + (60 * 60 * 1000);
				}
				
			}
		}catch (Exception e) {
			logger.error("Exception = ", e);
		}
		return hmRequestedData;
	}
	
	/**
	 * Always returns null; the new projection goes into the DTO, and the hour, planned and
	 * projected maps must all be non-null in it.
	 */
	public LinkedHashMap<Long, Double> getProjectedData(){
		logger.debug("Method Called");
		try {
			if ( kpiProjectedGraphDTO == null){
				return null;
			}
			
			double weightedPct = 0;
			double ration = 0;
			LinkedHashMap<Long, Double> hmHourData = kpiProjectedGraphDTO.getHourData();
			LinkedHashMap<Long, Double> hmPlannedData = kpiProjectedGraphDTO.getPlannedData();
			LinkedHashMap<Long, Double> hmProjectedData = kpiProjectedGraphDTO.getProjectedData();
			LinkedHashMap<Long, Double> hmDeletedProjected = kpiProjectedGraphDTO.getDeletedProjected();
			
			logger.debug("hmPlannedData = {}, kpiProjectedGraphDTO = {}",hmPlannedData, kpiProjectedGraphDTO);
			
			ArrayList<Long> listProjectedDateTimes = new ArrayList<Long>(hmProjectedData.keySet());
			
			int hourSize = hmHourData.size();
			logger.debug("HOURSIZE:{}", hourSize);
	
			// The first call seeds the projection with the planned values.
			if(hmProjectedData.size()==0){
				hmProjectedData.putAll(hmPlannedData);
				listProjectedDateTimes = new ArrayList<Long>(hmProjectedData.keySet());
			}
			
			//Case 0: no hourly data received
			if(hmHourData.size() == 0){
				// With no actual hours the projection is reset to the plan, and the later scaling
				// step is skipped.
				weightedPct = 0;
				hmProjectedData.clear();
				hmProjectedData.putAll(hmPlannedData);
				listProjectedDateTimes = new ArrayList<Long>(hmProjectedData.keySet());
			}
			
			//Case 1: single hour data received
			else if(hmHourData.size() == 1){
				// Moves the first planned hour into the deleted map and halves its relative
				// change; for example actual 120 against planned 100 gives (120-100)/100 = 0.2, so
				// the weight is 0.1.
				ArrayList<Long> hmPlannedDataKeys = new ArrayList<Long>(hmPlannedData.keySet());
				hmDeletedProjected.put(hmPlannedDataKeys.get(0), hmPlannedData.get(hmPlannedDataKeys.get(0)));
				Double hourValue = hmHourData.get(hmHourData.keySet().iterator().next());
				Double plannedValue = hmPlannedData.get(hmDeletedProjected.keySet().iterator().next());
				weightedPct = (hourValue - plannedValue) / plannedValue;
				weightedPct = .5 * weightedPct;
			}
			//Case 2: 2 hours data received
			else if (hmHourData.size() == 2){
				int numberOfDeletion = hmDeletedProjected.size();
				// Adds projected hours in order until the deleted map holds one entry per actual
				// hour; the projected map needs at least that many keys.
				for(int i = 0; i < hourSize - numberOfDeletion; i++){
					hmDeletedProjected.put(listProjectedDateTimes.get(i), hmProjectedData.get(listProjectedDateTimes.get(i)));
				}
				Double hourValue, plannedValue, hourWeightedPct, deletedProjectedWeightedPct;
				Iterator it = hmHourData.keySet().iterator();
				hourValue = hmHourData.get(it.next());
				// Holds the second hour's raw value until it is turned into a relative change
				// below; the first hour is weighted 0.3 and the second 0.5, for example changes
				// 0.1 and 0.2 give 0.03 + 0.1 = 0.13.
				hourWeightedPct = hmHourData.get(it.next());
				it = hmDeletedProjected.keySet().iterator();
				plannedValue = hmDeletedProjected.get(it.next());
				deletedProjectedWeightedPct = hmDeletedProjected.get(it.next());
				hourValue = (hourValue - plannedValue)/plannedValue;
				hourWeightedPct = (hourWeightedPct - deletedProjectedWeightedPct)/deletedProjectedWeightedPct;
				weightedPct = (.3 * hourValue) +  (.5 * hourWeightedPct);
			}
			//Case 3: more than 2 hours data received
			else if(hmHourData.size() > 2){					
				int numberOfDeletion = hmDeletedProjected.size();
				for(int i = 0; i < hourSize - numberOfDeletion; i++){
					hmDeletedProjected.put(listProjectedDateTimes.get(i), hmProjectedData.get(listProjectedDateTimes.get(i)));
				}
				logger.debug("DeletedProjected1: {}", hmDeletedProjected);
				Double[] arrHourValues = new Double[3];
				Double[] tempDeletedProjectedValueList = new Double[3];
				Double[] arrProjectedValues = new Double[3];
				ArrayList<Long> hmHourDataKeys = new ArrayList<Long>(hmHourData.keySet());
				int i = 0;
				// Takes the last three actual hours, newest first.
				for(int j = hmHourDataKeys.size() ; j > hmHourDataKeys.size() - 3; j--){
					arrHourValues[i] = hmHourData.get(hmHourDataKeys.get(j-1));
					i++;
				}
				i = 0;
				ArrayList<Long> hmDeletedProjectedKeys = new ArrayList<Long>(hmDeletedProjected.keySet());
				if(hmDeletedProjectedKeys.size() != 0){
					// Pairs the three newest deleted entries with those hours; fewer than three
					// entries throws, and the exception is caught. Weights are 0.5, 0.3 and 0.2
					// from newest, so changes 0.1, 0.2 and -0.1 give 0.05 + 0.06 - 0.02 = 0.09.
					for(int u = 1; u < 4; u++){
						tempDeletedProjectedValueList[i] = hmDeletedProjected.get(hmDeletedProjectedKeys.get(hmDeletedProjectedKeys.size() - u));
						i++;
					}
					for (int k = 0; k < arrHourValues.length; k++){
						arrProjectedValues[k] = (arrHourValues[k] - tempDeletedProjectedValueList[k])/tempDeletedProjectedValueList[k];
					}				
					weightedPct = (.5 * arrProjectedValues[0]) + (.3 * arrProjectedValues[1]) + (.2 * arrProjectedValues[2]);
				}
			}
	
			long marker = kpiProjectedGraphDTO.getMarker() ;
			
			if(hmHourData.size() != 0){
				ArrayList<Long> plannedDataordering = new ArrayList<Long>(hmPlannedData.keySet());
				LinkedHashMap<Long, Double> projected = new LinkedHashMap<>();
				int occurence = 0; 
							
				// the weighted change fades out for hours further ahead
				for(int j = hmHourData.size(); j < plannedDataordering.size(); j++){
					// Values come from the current projected map, so each call scales the
					// projection left by the previous call.
					Double temp = hmProjectedData.get(plannedDataordering.get(j));
					ration = 1D/(1 + occurence);
					temp =  temp + (ration * weightedPct * temp);
					projected.put(plannedDataordering.get(j), temp);	
					
					occurence = occurence + 1;
				}			
				// The stored projection now holds only the future hours.
				kpiProjectedGraphDTO.setProjectedData(projected);
			}
			
			logger.debug("marker = {}, hmPlannedData = {}", marker, hmPlannedData);
		}catch (Exception e) {
			logger.error("Exception = ", e);
		}

		
		return null;
	}

	public KPIProjectedGraphDTO getKpiProjectedGraphDTO() {
		return kpiProjectedGraphDTO;
	}

	public void setKpiProjectedGraphDTO(
			KPIProjectedGraphDTO kpiProjectedGraphDTO) {
		this.kpiProjectedGraphDTO = kpiProjectedGraphDTO;
	}

	public TimeBasedTestRunData getLastYearTbtrd() {
		return lastYearTbtrd;
	}

	public void setLastYearTbtrd(TimeBasedTestRunData lastYearTbtrd) {
		this.lastYearTbtrd = lastYearTbtrd;
	}

	public TimeBasedTestRunData getCurrYearTbtrd() {
		return currYearTbtrd;
	}

	public void setCurrYearTbtrd(TimeBasedTestRunData currYearTbtrd) {
		this.currYearTbtrd = currYearTbtrd;
	}


}
