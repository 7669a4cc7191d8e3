/*
 * Builds tooltip alert data for a requested entity and formats how long ago an alert happened.
 * getAlertDataDTO scans capacity alerts first and behavioural alerts second. It keeps those whose
 * vector name lies under the requested entity label and tags each "Capacity" or "Behavioral", so
 * capacity entries always come before behavioural ones in the result. getAlertTimeAgo turns an
 * alert timestamp into time elapsed until now. Both public methods catch exceptions and log them
 * rather than throwing.
 */
package pac1.Bean.Entity;

import java.text.DecimalFormat;
import java.util.ArrayList;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.rptUtilsBean;

public class AlertDataUtils {

	private int debugLevel = 0; 
	public static String className = "AlertDataUtils";

	public AlertDataUtils(int debugLevel) {
		this.debugLevel = debugLevel; 
	}

	/**
	 * A null or empty list is only logged and skipped. A null alertRequestParam, label or vector
	 * name throws inside the try, which logs it and ends the scan early, so the DTO returned holds
	 * only the entries added so far.
	 */
	public AlertDataDTO getAlertDataDTO(AlertRequestParam alertRequestParam, ArrayList<ActiveAlerts> capacityAlertInfoList, ArrayList<ActiveAlerts> behaviourAlertInfoList, String SEP) {

		AlertDataDTO alertDataDTO = new AlertDataDTO(debugLevel);

		try {

			if (debugLevel > 1) {
				Log.debugLogAlways(className, "getAlertDataDTO", "", "", "Method Called. alertRequestParam = " + alertRequestParam + ", separator = " + SEP);
			}			

			if (debugLevel > 1) {
				Log.debugLogAlways(className, "getAlertDataDTO", "", "", "Total capacity Alerts In Memory = " + (capacityAlertInfoList == null ? 0 : capacityAlertInfoList.size()));
			}

			if (debugLevel > 2) {
				Log.debugLogAlways(className, "getAlertDataDTO", "", "", "capacity alertInfoList = " + capacityAlertInfoList);
			}

			String reqMetaData = alertRequestParam.getMetaData();
			String reqEntityLbl = alertRequestParam.getEntityLbl();

			if (capacityAlertInfoList != null && capacityAlertInfoList.size() != 0) {

				for (int i = 0; i < capacityAlertInfoList.size(); i++) {

					ActiveAlerts activeAlerts = capacityAlertInfoList.get(i);

					// The match test below needs the vector to start with the label and either
					// have a different count of SEP-split parts or equal the label exactly. SEP is
					// used as a regex by split. With SEP ">" and label "A>B", the vectors "A>B"
					// and "A>B>C" match, "A>BX" is rejected (two parts, not equal), and "A>BX>C"
					// passes because the prefix test is on raw text.
					String vectorName = activeAlerts.getVectorName();

					if (debugLevel > 2) {
						Log.debugLogAlways(className, "getAlertDataDTO", "", "", ", vectorName = " + vectorName 
								+ ", reqMetaData = " + reqMetaData 
								+ ", reqEntityLbl = " + reqEntityLbl
									);
					}

					//Checking if requestEntity falls under the entities of "vector" or not.
					if (vectorName.startsWith(reqEntityLbl) && ((vectorName.split(SEP).length != reqEntityLbl.split(SEP).length) || reqEntityLbl.equals(vectorName))) {

						String alertMsg = activeAlerts.getAlertMsg();
						String severity = String.valueOf(activeAlerts.getSeverity());
						String alertGenValue = activeAlerts.getAlertGenValueStr();
						String alertTime = activeAlerts.getAlertTime();				

						alertDataDTO.addToolTip(new EntityToolTipInfo(alertMsg, severity, alertGenValue, alertTime, vectorName, "Capacity") );
					}
				}

			} else {
				Log.debugLogAlways(className, "getAlertDataDTO", "", "", "capacity alertInfoList is null.");
			}

			// Same filter as the capacity loop; matches are tagged "Behavioral" instead.
			if (behaviourAlertInfoList != null && behaviourAlertInfoList.size() != 0) {
				for (int i = 0; i < behaviourAlertInfoList.size(); i++) {

					ActiveAlerts activeAlerts = behaviourAlertInfoList.get(i);

					String vectorName = activeAlerts.getVectorName();			  

					if (debugLevel > 2) {
						Log.debugLogAlways(className, "getAlertDataDTO", "", "", "vectorName = " + vectorName 
								+ ", reqMetaData = " + reqMetaData 
								+ ", reqEntityLbl = " + reqEntityLbl
									);
					}

					//Checking if requestEntity falls under the entities of "vector" or not.
					if (vectorName.startsWith(reqEntityLbl) && ((vectorName.split(SEP).length != reqEntityLbl.split(SEP).length) || reqEntityLbl.equals(vectorName)) ) {

						String alertMsg = activeAlerts.getAlertMsg();
						String severity = String.valueOf(activeAlerts.getSeverity());
						String alertGenValue = activeAlerts.getAlertGenValueStr(); 		            				
						String alertTime = activeAlerts.getAlertTime();				

						alertDataDTO.addToolTip(new EntityToolTipInfo(alertMsg, severity, alertGenValue, alertTime, vectorName, "Behavioral"));
					}
				}

			} else {
				Log.debugLogAlways(className, "getAlertDataDTO", "", "", "behavoiur alertInfoList is null.");
			}

		} catch (Exception e) {
			Log.stackTraceLog(className, "getAlertDataDTO", "", "", "Exception - ", e);			
		}

		// Runs even after an exception, so the count and contents logged here describe the partial
		// result that is returned.
		ArrayList tooltipInfoList = alertDataDTO.getToolTipInfoList();
		if (debugLevel > 0) {
			Log.debugLogAlways(className, "getAlertDataDTO", "", "", "Total alerts to show in tooltip = " + tooltipInfoList.size());				
		}

		if (debugLevel > 2) {
			Log.debugLogAlways(className, "getAlertDataDTO", "", "", "Tooltip alerts = " + tooltipInfoList);				
		}
		return alertDataDTO;
	}

	/**
	 * Pattern "###.###" keeps up to three fraction digits, drops trailing zeros and has no minimum
	 * integer digits. For example, 1.23456 gives "1.235" and 0.5 gives ".5". Any exception yields
	 * "0.000".
	 */
	private String getValue3Decimal(double value) {
		try {
			if (debugLevel > 0) {
				Log.debugLogAlways(className, "getValue3Decimal", "", "", "Method Called. value = " + value);				
			}
			return new DecimalFormat("###.###").format(value);

		} catch(Exception e) {
			Log.errorLog(className, "getValue3Decimal", "", "", "Exception - " + e);					
			return "0.000";
		}
	}

	/**
	 * Parses prevAlertTime as MM/dd/yy HH:mm:ss, subtracts it from the current clock and formats
	 * the difference with rptUtilsBean.convMilliSecToStr. A timestamp later than now gives
	 * "00:00:00". If any step throws, the input string is returned unchanged.
	 */
	public String getAlertTimeAgo(String prevAlertTime) {
		try {			
			if (debugLevel > 0) {
				Log.debugLogAlways(className, "getAlertTimeAgo", "", "", "Method Called. alertTime = " + prevAlertTime);				
			}

			long timeInMillisecond = ExecutionDateTime.convertFormattedDateToMilliscond(prevAlertTime, "MM/dd/yy HH:mm:ss", null);
			long currentTimeInMilisecond = System.currentTimeMillis();
			if(currentTimeInMilisecond<timeInMillisecond){
				return "00:00:00";
			}
			String timeAgo = rptUtilsBean.convMilliSecToStr(currentTimeInMilisecond - timeInMillisecond);
			if (debugLevel > 0) {
				Log.debugLogAlways(className, "getAlertTimeAgo", "", "", "timeAgo = " + timeAgo);				
			}
			return timeAgo;
			
		} catch (Exception e) {
			Log.stackTraceLog(className, "getAlertTimeAgo", "", "", "Exception - ", e);				
			return prevAlertTime;
		}
	}
	
	/**
	 * Manual check that prints the elapsed time since a fixed timestamp, with debug logging on.
	 */
	public static void main(String[] args) {
		AlertDataUtils aa = new AlertDataUtils(1);
		
		String timeAgo = aa.getAlertTimeAgo("11/16/14 12:40:43");
		System.out.println("aa = " + timeAgo);
	}
}
