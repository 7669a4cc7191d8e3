/*
 * Callbacks that ActiveAlertDataClient calls for each alert and when a run ends.
 */
package pac1.Bean.multiConditionAlert;

public interface ActiveAlertDataObserver {
	void updateActiveAlert(ActiveAlertDataDTO obj);
	void processEnded();


}
