/*
 * Holds the counts of active Critical, Major and Minor alerts, which AlertGenerator raises and
 * lowers as alerts appear, change and clear.
 */
package pac1.Bean.Alert;

import java.io.Serializable;

import pac1.Bean.Log;

public class AlertMetaInfo implements Serializable {

	private static final long serialVersionUID = 6840752854345285708L;
	private int criticalCount = 0;
	private int majorCount = 0;
	private int minCount = 0;

	public int getCriticalCount() {
		return criticalCount;
	}
	public void setCriticalCount(int criticalCount) {
		this.criticalCount = criticalCount;
	}
	public int getMajorCount() {
		return majorCount;
	}
	public void setMajorCount(int majorCount) {
		this.majorCount = majorCount;
	}
	public int getMinCount() {
		return minCount;
	}
	public void setMinCount(int minCount) {
		this.minCount = minCount;
	}

	/**
	 * Copies this object's three counts into ami, not the other way round; a null argument is
	 * logged and nothing changes.
	 */
	public void setAlertMetaInfo(AlertMetaInfo ami) {
		if(ami == null){
			Log.errorLog("AlertMetaInfo", "setAlertMetaInfo", "", "", "ami is null so returning...");
			return;
		}
		ami.criticalCount = criticalCount;
		ami.majorCount = majorCount;
		ami.minCount = minCount;
	}

	@Override
	public String toString() {
		return "Critical = "+criticalCount + ", Major = "+majorCount + ", Minor = "+minCount;
	}
}
