/*
 * Keeps one shared registry of observers keyed by string and fans alert events out to them.
 * updateAlert copies the fields of an ActiveAlerts into a new ActiveAlertDataDTO and hands that
 * single instance to every registered observer, while notifyAlertEnded calls processEnded on each
 * one. Observers are reached in HashMap key order, which is unspecified.
 */
package pac1.Bean.AlertEx;

import java.util.HashMap;
import java.util.Iterator;

import pac1.Bean.Log;

public class ActiveAlertDataClient {
	private static String className = "ActiveAlertDataClient";
	private HashMap<String, ActiveAlertDataObserver> clientLists = new HashMap<String, ActiveAlertDataObserver>();
	
	/**
	 * Created eagerly when the class loads; the private constructor leaves getInstance as the only
	 * way to reach it.
	 */
	private static volatile ActiveAlertDataClient activeAlertDataClient = new ActiveAlertDataClient();

	private ActiveAlertDataClient() {
		
	}

	public static ActiveAlertDataClient getInstance() {
		return activeAlertDataClient;
	}

	public void registerClient(String clientKey, ActiveAlertDataObserver client) {

		if (AlertSetting.alertDebugLevel > 0) {
			Log.debugLogAlways(className, "register", "", "", "Method called. going to register client with key = " + clientKey);
		}

		// A null or empty key is ignored.
		if (clientKey == null || clientKey.equals(""))
			return;

		// The first client for a key stays. A second registration under the same key is dropped,
		// unless the stored value was null.
		if (clientLists.get(clientKey)==null) {
			clientLists.put(clientKey, client);
		}
	}

	public void unregisterClient(String clientKey) {
		if (AlertSetting.alertDebugLevel > 0) {
			Log.debugLogAlways(className, "unregister", "", "", "Method called. going to register client with key = " + clientKey);
		}

		if (clientKey == null || clientKey.equals(""))
			return;
		
		if (clientLists.get(clientKey) != null) {
			clientLists.remove(clientKey);
			Log.debugLogAlways(className, "unregister", "", "", "Client with key = " + clientKey + " unregister successfylly.");
		} else {
			// An unknown key only logs an error listing the current keys.
			Log.errorLog(className, "unregister", "", "", "Provided key = " + clientKey + " is not present in client list = " + clientLists.keySet());
		}
	}

	/**
	 * A null activeAlerts throws NullPointerException before any observer is notified.
	 */
	public void updateAlert(ActiveAlerts activeAlerts) {
		ActiveAlertDataDTO activeAlertDataDTO = new ActiveAlertDataDTO();
		activeAlertDataDTO.setGroupId(activeAlerts.getGroupId());
		activeAlertDataDTO.setGraphId(activeAlerts.getGraphId());
		activeAlertDataDTO.setVectorName(activeAlerts.getVectorName());
		activeAlertDataDTO.setAlertTime(activeAlerts.getAlertTime());
		activeAlertDataDTO.setAlertTimeLong(activeAlerts.getAlertTimeLong());
		activeAlertDataDTO.setAlertValue(activeAlerts.getAlertGenValue());
		activeAlertDataDTO.setCurrentSeverity(activeAlerts.getSeverity());
		activeAlertDataDTO.setPreviousSeverity(activeAlerts.getPreviousSeverity());
		activeAlertDataDTO.setEventStatus(activeAlerts.getEventStatus());
		activeAlertDataDTO.setBusinessHealthRule(activeAlerts.isBusinessHealthGeoMap());
		activeAlertDataDTO.setMetaInfo(activeAlerts.getMetaData());
		notifyAlert(activeAlertDataDTO);
	}

	private void notifyAlert(ActiveAlertDataDTO activeAlertDataDTO) {
		// The keySet iterator is fail-fast, so an observer that registers or unregisters from
		// inside its callback makes the next call to next() throw ConcurrentModificationException.
		Iterator<String> iterator = clientLists.keySet().iterator();

		if (AlertSetting.alertDebugLevel > 0) {
			Log.debugLogAlways(className, "notifyAlert", "", "", "activeAlertDataDTO = " + activeAlertDataDTO + ", hey set = " + clientLists.keySet());
		}

		while (iterator.hasNext()) {
			String key = iterator.next();
			ActiveAlertDataObserver client = clientLists.get(key);
			// A null client can be stored through registerClient and is skipped here.
			if (client != null) {
				client.updateActiveAlert(activeAlertDataDTO);
			}
		}
	}

	public void notifyAlertEnded() {
		Iterator<String> iterator = clientLists.keySet().iterator();

		if (AlertSetting.alertDebugLevel > 0 ) {	
			Log.debugLogAlways(className, "notifyAlertEnded", "", "", "Method called. client keyset = " + clientLists.keySet());
		}

		while (iterator.hasNext()) {
			String key = iterator.next();
			ActiveAlertDataObserver client = clientLists.get(key);
			if (client != null) {
				client.processEnded();
			}
		}
	}
}
