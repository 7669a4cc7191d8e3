/*
 * Callbacks that ActiveAlertDataClient invokes: one per alert update, one when processing ends.
 */
package pac1.Bean.AlertEx;

public interface ActiveAlertDataObserver {
	public void updateActiveAlert(ActiveAlertDataDTO activeAlertDataDTO);
	public void processEnded();

}
