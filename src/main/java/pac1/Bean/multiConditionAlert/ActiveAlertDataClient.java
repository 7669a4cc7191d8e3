/*
 * Keeps one process-wide registry of observers keyed by string and fans alert data out to them.
 * updateAlert copies selected fields of an ActiveAlerts into a fresh ActiveAlertDataDTO and passes
 * that single DTO to every registered observer. notifyAlertEnded instead calls processEnded on
 * each observer. The observer map is the only shared state: registerClient adds entries to it and
 * unregisterClient removes them key by key.
 */
package pac1.Bean.multiConditionAlert;

import java.util.HashMap;
import java.util.Iterator;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ActiveAlertDataClient {
    private static final Logger logger= LogManager.getLogger(ActiveAlertDataClient.class);
    /**
     * Maps a client key to its observer. This is a HashMap, so the order in which observers are
     * notified follows hash order, not registration order.
     */
    private HashMap<String,ActiveAlertDataObserver > clientLists=new HashMap<>();
    /**
     * Built eagerly when the class loads, so getInstance never returns null and every caller
     * shares this one map.
     */
    private static volatile ActiveAlertDataClient activeAlertDataClient=new ActiveAlertDataClient();

    private ActiveAlertDataClient()
    {

    }
    public static ActiveAlertDataClient getInstance()
    {
        return activeAlertDataClient;
    }

    public void registerClient(String key,ActiveAlertDataObserver  obj)
    {
        logger.info("going to register client with key:{}",key);
        // Null or empty keys are logged and then dropped, so a client registered that way is never
        // notified.
        if ( null == key || key.equals("")) {
            return;
        }

        // The first registration for a key wins: registering "A" with obj1 and then with obj2
        // keeps obj1 until "A" is unregistered.
        if ( clientLists.get(key) == null){
            clientLists.put(key, obj);
        }
    }

    public void unregisterClient(String key)
    {
        logger.info("going to unregister client with key:{}",key);
        // Null or empty keys return early, matching the rule in registerClient.
        if(key == null || key.equals("") ){
            return;
        }
        // remove from clients list
        if(clientLists.get(key) != null){
            clientLists.remove(key);
            logger.info("Client with key:{} unregister successfylly.",key);
        }else{
            // An unknown key leaves the map unchanged and is only logged together with the keys
            // currently held.
            logger.error("Provided key:{} is not present in client list: {}",key,clientLists.keySet());
        }


    }

    public void updateAlert(ActiveAlerts activeAlerts)
    {
        // groupId and graphId are never set on this path, so observers always see their -1
        // defaults from updateAlert.
        ActiveAlertDataDTO activeAlertDataDTO=new ActiveAlertDataDTO();

        activeAlertDataDTO.setVectorName(activeAlerts.getVectorName());
        activeAlertDataDTO.setAlertTime(activeAlerts.getAlertTime());
        activeAlertDataDTO.setAlertTimeLong(activeAlerts.getAlertTimeLong());
        // Names differ between the two types: alertGenValue becomes alertValue, severity becomes
        // currentSeverity, and businessHealthGeoMap becomes businessHealthRule.
        activeAlertDataDTO.setAlertValue(activeAlerts.getAlertGenValue());
        activeAlertDataDTO.setAlertGenValueStr(activeAlerts.getAlertGenValueStr());
        activeAlertDataDTO.setCurrentSeverity(activeAlerts.getSeverity());
        activeAlertDataDTO.setPreviousSeverity(activeAlerts.getPreviousSeverity());
        activeAlertDataDTO.setEventStatus(activeAlerts.getEventStatus());
        // The list reference is shared, not copied, so the observers and the alert see the same
        // condition list object.
        activeAlertDataDTO.setConditionDTOList(activeAlerts.getConditionList());
        activeAlertDataDTO.setBusinessHealthRule(activeAlerts.isBusinessHealthGeoMap());
        notifyAlert(activeAlertDataDTO);
    }
    private void notifyAlert(ActiveAlertDataDTO activeAlertDataDTO)
    {
        // Every observer receives the same DTO instance, so a change one observer makes to it is
        // visible to observers notified after it.
        Iterator iterator=clientLists.keySet().iterator();
        logger.debug("activeAlertDataDTO:{}, hey set:{}",activeAlertDataDTO,clientLists.keySet());
        while(iterator.hasNext()){
            String key= (String) iterator.next();
            //notify client with latest alert
            ActiveAlertDataObserver observer=clientLists.get(key);
            // A key mapped to null is skipped instead of being called.
            if(observer!=null){
                observer.updateActiveAlert(activeAlertDataDTO);
            }
        }
    }

    public void notifyAlertEnded()
    {
        // Walks the same map as notifyAlert, so an observer registered at this point gets
        // processEnded even if it received no alerts.
        Iterator iterator=clientLists.keySet().iterator();
        logger.debug("client keyset:{}",clientLists.keySet());
        while(iterator.hasNext()){
            String key= (String) iterator.next();
            //notify client that processing has ended
            ActiveAlertDataObserver observer=clientLists.get(key);
            if(observer!=null){
                observer.processEnded();
            }
        }
    }

}
