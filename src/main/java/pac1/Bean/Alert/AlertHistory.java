/*
 * Keeps a bounded, oldest-first list of AlertInfo snapshots. The bound is read from configuration
 * when the object is built and defaults to 10.
 */
package pac1.Bean.Alert;

import java.io.Serializable;
import java.util.ArrayList;

import pac1.Bean.Config;
import pac1.Bean.Log;

public class AlertHistory implements Serializable {

	private static final long serialVersionUID = 223597113252473400L;
	private ArrayList<AlertInfo> arrAlertInfo = new ArrayList<AlertInfo>();
	/**
	 * Default bound, replaced by the configured value when the key is present and parses as an
	 * integer; otherwise the problem is logged and 10 stays.
	 */
	private int MAX_SIZE = 10;
	private String className = "AlertHistory";
	public AlertHistory() {
		Log.debugLogAlways(className, "AlertHistory", "", "", "Default Constructor Called.");
		setHistorySize();
	}
	public ArrayList<AlertInfo> getArrAlertInfo() {
		return arrAlertInfo;
	}
	private void setHistorySize(){
		try{
			String maxSizeStr = Config.getValue("netstorm.executivedashboard.changecolor.size");

			if(maxSizeStr != null && maxSizeStr.length() != 0){
				MAX_SIZE = Integer.parseInt(maxSizeStr);
				Log.debugLogAlways(className, "setHistorySize", "", "", "MAX_SIZE = " + MAX_SIZE);
			}else {
				Log.errorLog(className, "setHistorySize", "", "", "netstorm.executivedashboard.changecolor.size is not given.");
			}
		}catch(Exception e){
			Log.errorLog(className, "setHistorySize", "", "", "Exception - " + e);
		}
	}
	public void setArrAlertInfo(ArrayList<AlertInfo> arrAlertInfo) {
		this.arrAlertInfo = arrAlertInfo;
	}

	public void addAlert(AlertInfo alertInfo){

		try{ 
			Log.debugLogAlways(className, "addAlert", "", "", "Adding info = " + alertInfo);

			// Evicts the oldest entry once the list is full; with a bound of 10, the eleventh add
			// drops index 0 and the size stays 10.
			if(arrAlertInfo.size() == MAX_SIZE){
				arrAlertInfo.remove(0);
			}
			arrAlertInfo.add(alertInfo);
		}catch(Exception e){
			Log.stackTraceLog(className, "addAlert", "", "", "Exception - ", e);
		}
	}

}
