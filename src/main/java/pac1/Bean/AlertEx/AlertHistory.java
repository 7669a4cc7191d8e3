/*
 * Keeps a bounded, oldest-first list of alert snapshots. The cap is 10 unless the constructor
 * reads a value from configuration, and each add drops entries from the front until there is room.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;
import java.util.ArrayList;

import pac1.Bean.Config;
import pac1.Bean.Log;

public class AlertHistory implements Serializable {
	private static final long serialVersionUID = 223597113252473400L;
	private ArrayList<AlertExInfo> arrAlertInfo = new ArrayList<AlertExInfo>();
	private int MAX_SIZE = 10;
	private String className = "AlertHistory";
	
	public AlertHistory()
	{
		Log.debugLogAlways(className, "AlertHistory", "", "", "Default Constructor Called.");
		// Runs once at construction, so a later configuration change has no effect on an existing
		// instance.
		setHistorySize();
	}
	
	public ArrayList<AlertExInfo> getArrAlertInfo(){
		return arrAlertInfo;
	}

	private void setHistorySize() {
		try
		{
			String tmpStr = Config.getValue("netstorm.executivedashboard.changecolor.size");
			if(tmpStr == null || tmpStr.length() == 0)
			{
				Log.errorLog(className, "setHistorySize", "", "", "netstorm.executivedashboard.changecolor.size is not given.");
				return;
			}
			// A non-numeric value throws here, is caught below, and leaves MAX_SIZE at 10.
			MAX_SIZE = Integer.parseInt(tmpStr);
			Log.debugLogAlways(className, "setHistorySize", "", "", "MAX_SIZE = " + MAX_SIZE);
		}
		catch(Exception e)
		{
			Log.errorLog(className, "setHistorySize", "", "", "Exception - " + e);
		}		
	}
	
	/**
	 * Replaces the list outright; a list longer than MAX_SIZE is only trimmed on the next
	 * addAlert.
	 */
	public void setArrAlertInfo(ArrayList<AlertExInfo> al){
		this.arrAlertInfo = al;
	}
	
	public void addAlert(AlertExInfo al)
	{
		try
		{
			if(AlertSetting.alertDebugLevel > 0)
			{
				Log.debugLogAlways(className, "addAlert", "", "", "Adding info = "+ al);
			}
			// Drops oldest entries until there is room for the add. With MAX_SIZE 10 and 10 entries, index 0 goes and
			// the list is back to 10 after the add.
			while(arrAlertInfo.size() >= MAX_SIZE)
				arrAlertInfo.remove(0);
			// Stores the given object itself, so later changes made to it also show in the
			// history.
			arrAlertInfo.add(al);
		}
		catch(Exception e)
		{
			// Any failure is logged and the alert is not added, for example remove(0) on an empty
			// list when MAX_SIZE is 0 or less.
			Log.stackTraceLog(className, "addAlert", "", "", "Exception - ", e);
		}
	}
}
