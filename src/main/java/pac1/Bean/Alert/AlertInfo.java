/*
 * Pairs the list of active alerts with their per-severity counters; AlertGenerator adds, replaces
 * and removes list entries and adjusts the counters as severities change.
 */
package pac1.Bean.Alert;

import java.io.Serializable;
import java.util.ArrayList;

import pac1.Bean.Log;

public class AlertInfo implements Serializable {

	private static final long serialVersionUID = 6840752852345285708L;
	private AlertMetaInfo alertMetaInfo = new AlertMetaInfo();
	private ArrayList<AdvisoryAlertStatus> arrAlertInfoList = new ArrayList<AdvisoryAlertStatus>();


	public AlertMetaInfo getAlertMetaInfo() {
		return alertMetaInfo;
	}

	public void setAlertMetaInfo(AlertMetaInfo alertMetaInfo) {
		this.alertMetaInfo = alertMetaInfo;
	}

	public ArrayList<AdvisoryAlertStatus> getArrAlertInfoList() {
		return arrAlertInfoList;
	}

	public void setArrAlertInfoList(ArrayList<AdvisoryAlertStatus> arrAlertInfoList) {
		this.arrAlertInfoList = arrAlertInfoList;
	}

	/**
	 * Empties the list and zeroes all three counters in place, so every holder of the same list or
	 * counter object sees the reset.
	 */
	public void reset(){
		Log.debugLogAlways("AlertInfo", "reset", "", "", "Reseting..");
		arrAlertInfoList.clear();
		alertMetaInfo.setCriticalCount(0);
		alertMetaInfo.setMajorCount(0);
		alertMetaInfo.setMinCount(0);
	}

	@Override
	public String toString() {
		return "AlertInfo [arrAlertInfoList=" + arrAlertInfoList + "]";
	}
}
