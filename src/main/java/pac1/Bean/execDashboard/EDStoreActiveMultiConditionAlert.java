/*
 * Keeps per-tier counts of active alerts at each severity, fed by alert events pushed from
 * ActiveAlertDataClient to the single instance, which registers itself when it is built.
 * updateActiveAlert works out a tier name from the event's vector name, then adjusts one
 * three-slot counter array in infraStrAlertMap for every event, and another in btAlertMap when the
 * event is a business-health rule. processEnded copies both maps into the clone fields, and the
 * two getters return those copies, so readers see only the state as of the last processEnded call.
 */
package pac1.Bean.execDashboard;

import java.util.Arrays;
import java.util.HashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ActiveAlert;
import pac1.Bean.multiConditionAlert.ActiveAlertDataClient;
import pac1.Bean.multiConditionAlert.ActiveAlertDataDTO;
import pac1.Bean.multiConditionAlert.ActiveAlertDataObserver;
import pac1.Bean.multiConditionAlert.ConditionDTO;

public class EDStoreActiveMultiConditionAlert implements ActiveAlertDataObserver,ActiveAlert
{

	private static final Logger logger = LogManager.getLogger(EDStoreActiveMultiConditionAlert.class);
	/**
	 * Created eagerly when the class loads, so registration with ActiveAlertDataClient happens
	 * then, before any caller asks for the instance.
	 */
	private static volatile EDStoreActiveMultiConditionAlert alertObserver = new EDStoreActiveMultiConditionAlert();
	
	public static EDStoreActiveMultiConditionAlert getInstance()
	{
		return alertObserver;
	}
	
	private EDStoreActiveMultiConditionAlert()
	{
		ActiveAlertDataClient.getInstance().registerClient("EDStoreActiveMultiConditionAlert", this);
	}

	private HashMap<String,Integer[]> infraStrAlertMap = new HashMap<String,Integer[]>();
	private HashMap<String,Integer[]> btAlertMap = new HashMap<String,Integer[]>();
	
	/**
	 * Null until processEnded runs for the first time, so the getters return null before that.
	 */
	HashMap<String,Integer[]> infraStrAlertMapClone = null, btAlertMapClone = null;
	@Override
	public synchronized void updateActiveAlert(ActiveAlertDataDTO activeAlertDataDTO) 
	{
		try
		{
			if(activeAlertDataDTO == null){
				logger.error("ActiveAlertDataDTO is null");
				return;
			}
			logger.debug("updateActiveAlert method called: {}",activeAlertDataDTO);
			int index=-1;
			String vestname="";
			// Picks which segment of the vector name is the tier: the metadata of the first
			// condition is looked up as "tier" and then as "Store!Tier". With a non-null but empty
			// list the lookup uses an empty name, and with a null list the first segment is used.
			if (activeAlertDataDTO.getConditionDTOList() != null) {
				if(activeAlertDataDTO.getConditionDTOList().size() > 0) {
					 vestname = activeAlertDataDTO.getConditionDTOList().get(0).getMetaData();					
				}
				// tier>businessName of hierarchy
				index = TierInfoJSONParser.getTierIndex(vestname, "tier");
				if (index == -1) {
					// Store>tier of hierarachy
					index = TierInfoJSONParser.getTierIndex(vestname, "Store!Tier");
				}
			} else {
				index = 0;
			}
			// For vector "A>B>C" and index 1 the tier is "B". If both lookups returned -1, this
			// split throws, the catch logs it and the event changes no counts.
			String tierName = activeAlertDataDTO.getVectorName().split(">")[index];
			// counts per severity: [0] = severity 3, [1] = severity 2, [2] = severity 1
			Integer[] arrayLength =  infraStrAlertMap.get(tierName);
			logger.debug("tierName = {}, getEventStatus = {}, current severity = {}, previous = {},  is BusinessHealth = {}",tierName,activeAlertDataDTO.getEventStatus(),activeAlertDataDTO.getCurrentSeverity(),activeAlertDataDTO.getPreviousSeverity(),activeAlertDataDTO.isBusinessHealthRule());
			// The first event seen for a tier seeds its array from the current severity whatever
			// the event status is, so even a first event with status 3 counts as one active alert.
			if(arrayLength == null) {
				Integer[] noOfCriticalEvts = {0,0,0};
				if(activeAlertDataDTO.getCurrentSeverity() == 3){
					noOfCriticalEvts[0]= noOfCriticalEvts[0]+1;
				}
				if(activeAlertDataDTO.getCurrentSeverity() == 2){
					noOfCriticalEvts[1]= noOfCriticalEvts[1]+1;
				}
				if(activeAlertDataDTO.getCurrentSeverity() == 1){
					noOfCriticalEvts[2]= noOfCriticalEvts[2]+1;
				}
				logger.debug("In arrayLength - {}",Arrays.toString(noOfCriticalEvts));
				infraStrAlertMap.put(tierName, noOfCriticalEvts);
			}else if(activeAlertDataDTO.getEventStatus()==3 || activeAlertDataDTO.getEventStatus()==6 || activeAlertDataDTO.getEventStatus()==7){
					if(activeAlertDataDTO.getPreviousSeverity() == 3 && arrayLength[0] != 0){
						arrayLength[0]= arrayLength[0]-1;
					}
					if(activeAlertDataDTO.getPreviousSeverity() == 2 && arrayLength[1] != 0){
						arrayLength[1]= arrayLength[1]-1;
					}
					if(activeAlertDataDTO.getPreviousSeverity() == 1 && arrayLength[2] != 0){
						arrayLength[2]= arrayLength[2]-1;
					}
				logger.debug("Ended || ForceClear || ClearDueToRuleChange  status In arrayLength - {}",Arrays.toString(arrayLength));
			}else if(activeAlertDataDTO.getEventStatus()==4 || activeAlertDataDTO.getEventStatus()==5 ){
					if(activeAlertDataDTO.getPreviousSeverity() == 3 && arrayLength[0] != 0){
						arrayLength[0]= arrayLength[0]-1;
					}else if(activeAlertDataDTO.getPreviousSeverity() == 2 && arrayLength[1] != 0){
						arrayLength[1]= arrayLength[1]-1;
					}else if(activeAlertDataDTO.getPreviousSeverity() == 1 && arrayLength[2] != 0){
						arrayLength[2]= arrayLength[2]-1;
					}
					if(activeAlertDataDTO.getCurrentSeverity() == 3){
						arrayLength[0]= arrayLength[0]+1;
					}else if(activeAlertDataDTO.getCurrentSeverity() == 2){
						arrayLength[1]= arrayLength[1]+1;
					}else if(activeAlertDataDTO.getCurrentSeverity() == 1){
						arrayLength[2]= arrayLength[2]+1;
					}
				logger.debug("Upgraded or Downgraded status In arrayLength - {}",Arrays.toString(arrayLength));
			}else if(activeAlertDataDTO.getEventStatus()==1){
				if(activeAlertDataDTO.getCurrentSeverity() == 3){
					arrayLength[0]= arrayLength[0]+1;
				}
				if(activeAlertDataDTO.getCurrentSeverity() == 2){
					arrayLength[1]= arrayLength[1]+1;
				}
				if(activeAlertDataDTO.getCurrentSeverity() == 1){
					arrayLength[2]= arrayLength[2]+1;
				}
				logger.debug("Started || Continues status In arrayLength - {}",Arrays.toString(arrayLength));
				
			}else {
				// Other statuses leave the counts unchanged, and a severity outside 1 to 3 changes
				// no slot in any branch.
				logger.debug("for infra stucture alert other than Ended Upgraded and Downgraded alert = {}",activeAlertDataDTO.getEventStatus());
			}
				// Business-health events are counted a second time in btAlertMap under the same
				// tier name, by the same per-status rules, after the infrastructure count above
				// has already been updated.
				if(activeAlertDataDTO.isBusinessHealthRule()){
					Integer[] btNoOfCriticalEvts =  btAlertMap.get(tierName);
					if(btNoOfCriticalEvts == null) {
						Integer[] noOfBtCriticalEvts = {0,0,0};
						if(activeAlertDataDTO.getCurrentSeverity() == 3){
							noOfBtCriticalEvts[0]= noOfBtCriticalEvts[0]+1;
						}
						if(activeAlertDataDTO.getCurrentSeverity() == 2){
							noOfBtCriticalEvts[1]= noOfBtCriticalEvts[1]+1;
						}
						if(activeAlertDataDTO.getCurrentSeverity() == 1){
							noOfBtCriticalEvts[2]= noOfBtCriticalEvts[2]+1;
						}
						btAlertMap.put(tierName, noOfBtCriticalEvts);
						logger.debug("Bussiness Health, In arrayLength - {}",Arrays.toString(noOfBtCriticalEvts));
					}else if(activeAlertDataDTO.getEventStatus()==3 || activeAlertDataDTO.getEventStatus()==6 || activeAlertDataDTO.getEventStatus()==7){
							if(activeAlertDataDTO.getPreviousSeverity() == 3 && btNoOfCriticalEvts[0] != 0){
								btNoOfCriticalEvts[0]= btNoOfCriticalEvts[0]-1;
							}
							if(activeAlertDataDTO.getPreviousSeverity() == 2 && btNoOfCriticalEvts[1] != 0){
								btNoOfCriticalEvts[1]= btNoOfCriticalEvts[1]-1;
							}
							if(activeAlertDataDTO.getPreviousSeverity() == 1 && btNoOfCriticalEvts[2] != 0){
								btNoOfCriticalEvts[2]= btNoOfCriticalEvts[2]-1;
							}
						logger.debug("Bt Ended || ForceClear || ClearDueToRuleChange status In arrayLength - {}",Arrays.toString(btNoOfCriticalEvts));
					}else if(activeAlertDataDTO.getEventStatus()==4 || activeAlertDataDTO.getEventStatus()==5 ){
							if(activeAlertDataDTO.getPreviousSeverity() == 3 && btNoOfCriticalEvts[0] != 0){
								btNoOfCriticalEvts[0]= btNoOfCriticalEvts[0]-1;
							}else if(activeAlertDataDTO.getPreviousSeverity() == 2 && btNoOfCriticalEvts[1] != 0){
								btNoOfCriticalEvts[1]= btNoOfCriticalEvts[1]-1;
							}else if(activeAlertDataDTO.getPreviousSeverity() == 1 && btNoOfCriticalEvts[2] != 0){
								btNoOfCriticalEvts[2]= btNoOfCriticalEvts[2]-1;
							}
							if(activeAlertDataDTO.getCurrentSeverity() == 3){
								btNoOfCriticalEvts[0]= btNoOfCriticalEvts[0]+1;
							}else if(activeAlertDataDTO.getCurrentSeverity() == 2){
								btNoOfCriticalEvts[1]= btNoOfCriticalEvts[1]+1;
							}else if(activeAlertDataDTO.getCurrentSeverity() == 1){
								btNoOfCriticalEvts[2]= btNoOfCriticalEvts[2]+1;
							}
						logger.debug("Bt Upgraded or Downgraded status In arrayLength - {}",Arrays.toString(btNoOfCriticalEvts));
					}else if(activeAlertDataDTO.getEventStatus()==1){
							if(activeAlertDataDTO.getCurrentSeverity() == 3){
								btNoOfCriticalEvts[0]= btNoOfCriticalEvts[0]+1;
							}
							if(activeAlertDataDTO.getCurrentSeverity() == 2){
								btNoOfCriticalEvts[1]= btNoOfCriticalEvts[1]+1;
							}
							if(activeAlertDataDTO.getCurrentSeverity() == 1){
								btNoOfCriticalEvts[2]= btNoOfCriticalEvts[2]+1;
							}
							logger.debug("Bt Started || Continues status In arrayLength - {}",Arrays.toString(btNoOfCriticalEvts));
							
					}else {
						logger.debug("for Business stucture alert other than Ended Upgraded and Downgraded alert = {}",activeAlertDataDTO.getEventStatus());
					}
				}
		}

		catch(Exception e)
		{
			logger.error("Exception: ",e);
		}
	}

	@Override
	public void processEnded() 
	{
		logger.debug("processEnded method called, infraStrAlertMap = {}, btAlertMap = {}",infraStrAlertMap.size(),btAlertMap.size());
		// HashMap.clone is shallow: the Integer[] arrays are shared, so in-place count changes
		// made after this call also show in the clones, while tiers first seen later do not.
		infraStrAlertMapClone = (HashMap)infraStrAlertMap.clone();
		btAlertMapClone = (HashMap)btAlertMap.clone();
		logger.debug(" infraStrAlertMapClone = {}, btAlertMapClone = {}",infraStrAlertMapClone.size(),btAlertMapClone.size());
	}

	@Override
	public HashMap<String, Integer[]> getInfraStrAlertMapClone() {
		return infraStrAlertMapClone;
	}
	@Override
	public HashMap<String, Integer[]> getBtAlertMapClone() {
		return btAlertMapClone;
	}
	
	
}
