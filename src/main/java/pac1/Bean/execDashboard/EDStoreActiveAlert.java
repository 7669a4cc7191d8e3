/*
 * Keeps live counts of active alerts per tier, split by severity: one map counts every alert and a
 * second counts only business-health alerts. A single instance is created when the class loads and
 * registers itself with ActiveAlertDataClient as an observer. updateActiveAlert applies each event
 * it receives to the counts of the tier named in the alert's vector. processEnded copies both maps
 * into the snapshot fields, and the two getters return those snapshots.
 */
package pac1.Bean.execDashboard;

import java.util.Arrays;
import java.util.HashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ActiveAlert;
import pac1.Bean.AlertEx.ActiveAlertDataClient;
import pac1.Bean.AlertEx.ActiveAlertDataDTO;
import pac1.Bean.AlertEx.ActiveAlertDataObserver;

public class EDStoreActiveAlert implements ActiveAlertDataObserver, ActiveAlert {

    private static final Logger logger = LogManager.getLogger(EDStoreActiveAlert.class);

    /**
     * Created eagerly when the class loads, so the instance registers with the client once.
     */
    private static volatile EDStoreActiveAlert alertObserver = new EDStoreActiveAlert();
    public static EDStoreActiveAlert getInstance(){
        return alertObserver;
    }

    /**
     * Private, so alertObserver is the only instance; it registers under the name
     * "EDStoreActiveAlert".
     */
    private EDStoreActiveAlert(){
        ActiveAlertDataClient.getInstance().registerClient("EDStoreActiveAlert",this);
    }

    /**
     * Key is the tier name, value three counts in the order severity 3, 2, 1. The arrays are
     * changed in place, so updating an existing tier needs no put.
     */
    private HashMap<String,Integer[]> infraStrAlertMap = new HashMap<>();
    private HashMap<String,Integer[]> btAlertMap = new HashMap<>();
    /**
     * Snapshots set by processEnded and returned by the getters; both are null until processEnded
     * first runs.
     */
    HashMap<String,Integer[]> infraStrAlertMapClone= null;
    HashMap<String,Integer[]> btAlertMapClone = null;


    // Counts per tier: index 0 = severity 3, index 1 = severity 2, index 2 = severity 1.
    // Event status 3/6/7 = ended/force clear/clear due to rule change, 4/5 = upgraded/downgraded, 1/2 = started/continue.
    // A continue event is an alert already counted, so it changes nothing.
    @Override
    public synchronized void updateActiveAlert(ActiveAlertDataDTO activeAlertDataDTOObj) {
        // The method is synchronized, so events update the maps one at a time. Each event is
        // applied to infraStrAlertMap, and a business-health event is applied again to btAlertMap,
        // so it is counted in both.
        logger.debug("updateActiveAlert method called");
        if(activeAlertDataDTOObj==null) {
            logger.error("ActiveAlertDataDTO is null{}", activeAlertDataDTOObj);
            return;
        }
         // The tier name is one '>'-separated part of the vector name, picked by the index found
         // in the meta info, e.g. vector "A>B>C" with index 1 gives "B". The "tier" key is tried
         // first, and "Store!Tier" only when that returns -1. The index must fall within the split
         // parts.
         String arrVectorName[] = activeAlertDataDTOObj.getVectorName().split(">");
         int tierIndex = TierInfoJSONParser.getTierIndex(activeAlertDataDTOObj.getMetaInfo(), "tier");
         if (tierIndex == -1)
             tierIndex = TierInfoJSONParser.getTierIndex(activeAlertDataDTOObj.getMetaInfo(), "Store!Tier");

         String tierName = arrVectorName[tierIndex];

        Integer[] arrayLength = infraStrAlertMap.get(tierName);
        logger.debug("tierName = {}, getEventStatus = {}, current severity = {}, previous = {},  is BusinessHealth = {}",
                tierName, activeAlertDataDTOObj.getEventStatus(), activeAlertDataDTOObj.getCurrentSeverity(),activeAlertDataDTOObj.getPreviousSeverity(),
                activeAlertDataDTOObj.isBusinessHealthRule());

            // The first event seen for a tier, whatever its status, creates the array and counts
            // its current severity, and takes no other branch. A first event with a severity
            // outside 1 to 3 creates an all-zero entry.
            if(arrayLength == null ){
                arrayLength = new Integer[]{0, 0, 0};
                if (activeAlertDataDTOObj.getCurrentSeverity() == 3)
                    arrayLength[0]++;
                if (activeAlertDataDTOObj.getCurrentSeverity() == 2)
                    arrayLength[1]++;
                if (activeAlertDataDTOObj.getCurrentSeverity() == 1)
                    arrayLength[2]++;

                logger.debug("In arrayLength - {}",Arrays.toString(arrayLength));
                infraStrAlertMap.put(tierName,arrayLength);
            }

        else if(activeAlertDataDTOObj.getEventStatus() == 3 || activeAlertDataDTOObj.getEventStatus() == 6 || activeAlertDataDTOObj.getEventStatus() == 7) {
            // An end-type status lowers the count for the previous severity by one, never below
            // zero, e.g. [2,0,1] with previous severity 3 becomes [1,0,1].
            if (activeAlertDataDTOObj.getPreviousSeverity() == 3 && arrayLength[0] != 0)
                arrayLength[0]--;
            if (activeAlertDataDTOObj.getPreviousSeverity() == 2 && arrayLength[1] != 0)
                arrayLength[1]--;
            if (activeAlertDataDTOObj.getPreviousSeverity() == 1 && arrayLength[2] != 0)
                arrayLength[2]--;

            logger.debug("Ended || ForceClear || ClearDueToRuleChange  status In arrayLength - {}", Arrays.toString(arrayLength));
        }
        else if(activeAlertDataDTOObj.getEventStatus() == 4 || activeAlertDataDTOObj.getEventStatus() == 5) {
            // A severity change moves one alert from the previous severity to the current one,
            // e.g. previous 2 and current 3 turn [0,1,0] into [1,0,0]. If the previous count is
            // already zero, nothing is removed, but the current severity is still added.
            if (activeAlertDataDTOObj.getPreviousSeverity() == 3 && arrayLength[0] != 0)
                arrayLength[0]--;
            else if (activeAlertDataDTOObj.getPreviousSeverity() == 2 && arrayLength[1] != 0)
                arrayLength[1]--;
            else if (activeAlertDataDTOObj.getPreviousSeverity() == 1 && arrayLength[2] != 0)
                arrayLength[2]--;

            if (activeAlertDataDTOObj.getCurrentSeverity() == 3) {
                arrayLength[0]++;
            } else if (activeAlertDataDTOObj.getCurrentSeverity() == 2) {
                arrayLength[1]++;
            } else if (activeAlertDataDTOObj.getCurrentSeverity() == 1) {
                arrayLength[2]++;
            }

            logger.debug("Upgraded or Downgraded status In arrayLength - {}",Arrays.toString(arrayLength));
        }
        else if(activeAlertDataDTOObj.getEventStatus() == 1){
        // Only a started alert adds one.
        if (activeAlertDataDTOObj.getCurrentSeverity() == 3) {
            arrayLength[0]++;
        }
        if (activeAlertDataDTOObj.getCurrentSeverity() == 2) {
            arrayLength[1]++;
        }
        if (activeAlertDataDTOObj.getCurrentSeverity() == 1) {
            arrayLength[2]++;
        }
            logger.debug("Started || Continues status In arrayLength - {}",Arrays.toString(arrayLength));
        }
        else {
            // Any other status, continue included, leaves the counts unchanged.
            logger.debug("for infra stucture alert other than Ended Upgraded and Downgraded alert = {}",activeAlertDataDTOObj.getEventStatus());
        }
        // Business-health alerts go through the same rules again on btAlertMap, keyed by the same
        // tier name.
        if (activeAlertDataDTOObj.isBusinessHealthRule()) {

            // Every branch ends in a break, so the loop body runs exactly once.
            while (true) {
                Integer arrayLengthBT[] = btAlertMap.get(tierName);
                // As in the first map, the first event for a tier only seeds its counts from the
                // current severity.
                if (arrayLengthBT == null) {
                    arrayLengthBT = new Integer[]{0, 0, 0};
                    if (activeAlertDataDTOObj.getCurrentSeverity() == 3)
                        arrayLengthBT[0]++;
                    if (activeAlertDataDTOObj.getCurrentSeverity() == 2)
                        arrayLengthBT[1]++;
                    if (activeAlertDataDTOObj.getCurrentSeverity() == 1)
                        arrayLengthBT[2]++;
                    btAlertMap.put(tierName, arrayLengthBT);
                    logger.debug("Bussiness Health, In arrayLength - {}",Arrays.toString(arrayLengthBT));
                    break;

                } else if (activeAlertDataDTOObj.getEventStatus() == 3 || activeAlertDataDTOObj.getEventStatus() == 6 || activeAlertDataDTOObj.getEventStatus() == 7) {
                    if (activeAlertDataDTOObj.getPreviousSeverity() == 3 && arrayLengthBT[0] != 0)
                        arrayLengthBT[0]--;
                    if (activeAlertDataDTOObj.getPreviousSeverity() == 2 && arrayLengthBT[1] != 0)
                        arrayLengthBT[1]--;
                    if (activeAlertDataDTOObj.getPreviousSeverity() == 1 && arrayLengthBT[2] != 0)
                        arrayLengthBT[2]--;

                    logger.debug("Bt Ended || ForceClear || ClearDueToRuleChange status In arrayLength - {}",Arrays.toString(arrayLengthBT));
                    break;

                } else if (activeAlertDataDTOObj.getEventStatus() == 4 || activeAlertDataDTOObj.getEventStatus() == 5) {
                    if (activeAlertDataDTOObj.getPreviousSeverity() == 3 && arrayLengthBT[0] != 0)
                        arrayLengthBT[0]--;
                    else if (activeAlertDataDTOObj.getPreviousSeverity() == 2 && arrayLengthBT[1] != 0)
                        arrayLengthBT[1]--;
                    else if (activeAlertDataDTOObj.getPreviousSeverity() == 1 && arrayLengthBT[2] != 0)
                        arrayLengthBT[2]--;

                    if (activeAlertDataDTOObj.getCurrentSeverity() == 3) {
                        arrayLengthBT[0]++;
                    } else if (activeAlertDataDTOObj.getCurrentSeverity() == 2) {
                        arrayLengthBT[1]++;
                    } else if (activeAlertDataDTOObj.getCurrentSeverity() == 1) {
                        arrayLengthBT[2]++;
                    }
                    logger.debug("Bt Upgraded or Downgraded status In arrayLength - {}",Arrays.toString(arrayLengthBT));
                    break;

                } else if (activeAlertDataDTOObj.getEventStatus() == 1) {
                    if (activeAlertDataDTOObj.getCurrentSeverity() == 3) {
                        arrayLengthBT[0]++;
                    }
                    if (activeAlertDataDTOObj.getCurrentSeverity() == 2) {
                        arrayLengthBT[1]++;
                    }
                    if (activeAlertDataDTOObj.getCurrentSeverity() == 1) {
                        arrayLengthBT[2]++;
                    }
                    logger.debug("Bt Started || Continues status In arrayLength - {}",Arrays.toString(arrayLengthBT));
                    break;

                } else {
                    logger.debug("for Business stucture alert other than Ended Upgraded and Downgraded alert = {}",activeAlertDataDTOObj.getEventStatus());
                    break;
                }
            }
        }
    }

    @Override
    public void processEnded() {
        logger.debug("processEnded method called, infraStrAlertMap = {}, btAlertMap = {}" ,Integer.valueOf(infraStrAlertMap.size()),Integer.valueOf(btAlertMap.size()));
        // HashMap.clone is shallow. The snapshot has its own key set, so tiers added later do not
        // appear in it, but it shares the Integer[] arrays with the live map, so later count
        // changes to existing tiers show through.
        infraStrAlertMapClone = (HashMap<String, Integer[]>)infraStrAlertMap.clone();
        btAlertMapClone = (HashMap<String,Integer[]>)btAlertMap.clone();
        logger.debug(" infraStrAlertMapClone = {}, btAlertMapClone = {}" ,infraStrAlertMapClone.size(),Integer.valueOf(btAlertMapClone.size()));
    }

    /**
     * Both getters return the snapshots from the latest processEnded, or null if it has not run
     * yet.
     */
    @Override
    public HashMap<String, Integer[]> getInfraStrAlertMapClone() {
        return infraStrAlertMapClone;
    }

    @Override
    public HashMap<String, Integer[]> getBtAlertMapClone() {
        return btAlertMapClone;
    }

}
