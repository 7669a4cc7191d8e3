/*
 * Holds the alerts collected for one entity tooltip, plus a flag telling whether the GUI should
 * refresh. Callers create it with a debug level and append entries through addToolTip, which logs
 * each entry when the level is above zero. getToolTipInfoList hands back the same live list, not a
 * copy.
 */
package pac1.Bean.Entity;

import java.io.Serializable;
import java.util.ArrayList;

import pac1.Bean.Log;

public class AlertDataDTO implements Serializable {

	private static final long serialVersionUID = 4803623781998647460L;
	public static String className = "AlertDataDTO";

	private int debugLevel = 0; 

	private ArrayList<EntityToolTipInfo> entityToolTipInfoList = new ArrayList<EntityToolTipInfo>();

	/**
	 * Starts false; only setIsNeedToRefresh changes it.
	 */
	private boolean isNeedToRefresh = false;

	public AlertDataDTO(int debugLevel) {
		this.debugLevel = debugLevel;
	}

	public ArrayList<EntityToolTipInfo> getToolTipInfoList() {
		return entityToolTipInfoList;
	}

	public boolean isNeedToRefreshGUI() {
		return isNeedToRefresh;
	}

	public void setIsNeedToRefresh(boolean isNeedToRefresh) {
		this.isNeedToRefresh = isNeedToRefresh;
	}

	public void addToolTip(EntityToolTipInfo ettInfo) {

		if (debugLevel > 0) {
			Log.debugLogAlways(className, "addToolTip", "", "", "Adding alert = " + ettInfo);				
		}
		entityToolTipInfoList.add(ettInfo);
	}

	public int getDebugLevel() {
		return debugLevel;
	}

	public void setDebugLevel(int debugLevel) {
		this.debugLevel = debugLevel;
	}

	@Override
	public String toString() {
		return "entityToolTipInfoList = " + entityToolTipInfoList;
	}
}
