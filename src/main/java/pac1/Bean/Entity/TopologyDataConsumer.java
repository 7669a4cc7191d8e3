/*
 * Stores the topology, color changes and alerts that a client pushes for each data center, and
 * serves them to a UI as JSON. All state sits in static maps keyed by EntityDataKey: the latest
 * topology, a bounded list of recent color-change maps, the last accepted timestamp, and current
 * and historical alerts and {critical, non-critical} counters split by alert type.
 * addNDClientDataDTO accepts a color change or new alerts for a data center only after a topology
 * has been stored for it. It accepts a color change only when the client's previous timestamp
 * matches the stored one. getCustomerData compares the UI's per-data-center timestamps with the
 * stored ones to choose the whole topology, a merged color map, or a container holding only alert
 * totals. The static block reads the debug level, the file-write flag and both size limits from
 * config once, when the class loads.
 */
package pac1.Bean.Entity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import pac1.Bean.Config;
import pac1.Bean.DeepCopy;
import pac1.Bean.Log;
import pac1.Bean.Entity.AlertTableDataDto.AlertData;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertExInfo;

public class TopologyDataConsumer
{
	/**
	 * Controls how much is logged. Every log call in this class is gated by comparing against this
	 * value, from 0 up to more than 3. Set from config in the static block, and 0 when no value is
	 * given.
	 */
	public static int debugLevel =0;
	private static String className = "TopologyDataConsumer";
	/**
	 * Upper bound on the color-change maps kept per data center in changeColorMap. It is a byte,
	 * so a configured value must parse within -128..127 or the default of 10 stays.
	 */
	private static byte MAX_SIZE = 10;
	/**
	 * Upper bound on the history entries kept per data center and per alert type in
	 * alertHistoryMap. The config value replaces it at class load.
	 */
	private static int MAX_ALERT_HISTORY_SIZE = 100;
	/**
	 * When true, pushes that bring a topology or a color map are also written to file, for replay
	 * by getReplayCustomerData and the replay alert readers.
	 */
	private static boolean isWriteToFile = false;
	/**
	 * Inner-map key for capacity alerts. It is used in currentAlerts, counterMap, alertHistoryMap
	 * and the totals built by getAllCentersCounters.
	 */
	private static byte CAPACITY_ALERT = 0;
	/**
	 * Inner-map key for behaviour alerts, in the same maps as CAPACITY_ALERT.
	 * getAllCentersCounters sums every other key as capacity.
	 */
	private static byte BEHAVIOUR_ALERT = 1;
	
	/**
	 * Latest topology per data center. A new topology push replaces the entry, and a color change
	 * swaps in an updated deep copy.
	 */
	private static LinkedHashMap<EntityDataKey, EntityDataCenter> topology = new LinkedHashMap<>();																		//This Map will store entity data keys mapped with their respective data centers
	/**
	 * Per data center and alert type, the list of alerts that are not cleared. A topology push
	 * replaces it as a whole, and new-alert pushes merge into it.
	 */
	private static LinkedHashMap<EntityDataKey, LinkedHashMap<Byte, ArrayList<ActiveAlerts>>> currentAlerts = new LinkedHashMap<>(); 										//This Map will store current alerts for each data center
	/**
	 * Per data center, the color-change maps received since the last topology, oldest first. Their
	 * count is capped at MAX_SIZE.
	 */
	private static LinkedHashMap<EntityDataKey, ArrayList<EntityDataCenter>> changeColorMap = new LinkedHashMap<>();										//Last MAX_SIZE changedTopology received from client will be stored in this map
	/**
	 * Each Integer[] is {critical, non-critical}. Critical means a severity byte of 3, and
	 * non-critical means any other non-zero severity. getAllCentersCounters sums these into the UI
	 * totals.
	 */
	private static LinkedHashMap<EntityDataKey, LinkedHashMap<Byte, Integer[]>> counterMap = new LinkedHashMap<>();										//This map will store data center wise counter number which houses total number of critical and major alerts in that data center whose severity is not clear
	/**
	 * Per data center, the timestamp a client must send as prevTS for its next color change to be
	 * accepted. A topology sets it, and each accepted color change moves it forward.
	 */
	private static LinkedHashMap<EntityDataKey, Long> changeColorMapTS = new LinkedHashMap<>();																//this will store topology time stamp or last change color map time stamp
	/**
	 * Shared response object. getLatestTopology, getLatestChageColorMap and getCustomerData
	 * overwrite its data-center map and alert counters before each serialization.
	 */
	public static CustomerData customerData = new CustomerData();																													//This object stores latest entity Data center List and customer name
	/**
	 * Read once at class load. The same name is used as the customer key of every response
	 * container.
	 */
	public static String customerName = EntityUtils.getCustomerName();
	/**
	 * Shared container that each JSON response is built from. The customer data is registered
	 * again under customerDataKey before every serialization.
	 */
	public static CustomerDataContainer customerDataContainer = new CustomerDataContainer();
	/**
	 * Outer key used when registering customerData in customerDataContainer, with level
	 * "Customer".
	 */
	public static EntityDataKey customerDataKey = new EntityDataKey(customerName, "Customer");
	/**
	 * Per data center and alert type, a bounded list of past alerts. getAlertsDetailsPerVector
	 * searches it.
	 */
	private static LinkedHashMap<EntityDataKey, LinkedHashMap<Byte, ArrayList<ActiveAlerts>>> alertHistoryMap = new LinkedHashMap<>();
	
	/**
	 * setDebugLevel runs before the other setters so that their debug checks see the configured
	 * level. The customer name is set before any response can be built.
	 */
	static
	{
		customerData.setCustomerName(customerName);
		setDebugLevel();
		setIsWriteToFile(); 
		setMaxChangeColorTopologySize();
		setMaxAlertHistorySize();
	}
	
	/**
	 * Stores a freshly pushed topology and resets the color-change sync point for that data
	 * center. Synchronized on the class, like addNDClientDataDTO, which is its only caller.
	 */
	private synchronized static void addTopology(EntityDataKey entityDataKey,EntityDataCenter changedTopology)
	{
		try
		{
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "addTopology", "", "", "Method Called. entityDataKey = "+entityDataKey);
			}
			
			// The topology timestamp becomes the expected prevTS. The client's first color change
			// after this topology must therefore carry exactly that value.
			synchronized(topology)
			{
				topology.put(entityDataKey, changedTopology);
				
				long topologyTS = changedTopology.getTopologyTS();
				
				changeColorMapTS.put(entityDataKey, topologyTS);
				
			}
			
			synchronized(changeColorMap)
			{
				if(debugLevel > 0)
				{
					Log.debugLogAlways(className, "addTopology", "", "", "Clearing color map for entityDataKey = "+entityDataKey);
				}
				
				//removing old change color map because new topology has arrived.
				ArrayList<EntityDataCenter> colorList= changeColorMap.get(entityDataKey);
				
				// Old color changes refer to the previous topology, so any stored list for this
				// key is emptied in place.
				if(colorList != null)
				{
					colorList.clear();
				}
				else
				{
					colorList = new ArrayList<EntityDataCenter>();
				}
			}
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "addTopology", "", "", "Exception - ", ex);
		}
	}

	/**
	 * This method will read the write to file flag from config.ini 
	 */
	private static void setIsWriteToFile()
	{
		try
		{
			String temp = Config.getValue("netstorm.executivedashboard.writeToFile");

			if (temp != null && !temp.equals(""))
			{
				// Only the exact number 1 turns file writing on, and any other number leaves it
				// off. A non-numeric value throws, is logged by the catch, and leaves the flag
				// false.
				int writeEntity = Integer.parseInt(temp);
				if(writeEntity== 1)
				{
					isWriteToFile = true;	
				}
			}
			if (debugLevel > 0)
			{
				Log.debugLogAlways(className, "setDebugLevel", "", "", "debugLevel in config.ini = " + debugLevel);
			}
		}
		catch (Exception ex)
		{
			Log.stackTraceLog(className, "setDebugLevel", "", "", "Exception - ", ex);
		}
	}
	/**
	 * Appends one accepted color-change map to the data center's list and creates the list on
	 * first use. Called by addNDClientDataDTO after the timestamp check passes, and before
	 * changeColorMapTS is advanced.
	 */
	private static void addChangeMapInList(EntityDataCenter newChangeColor,EntityDataKey entityDataKey)
	{
		try
		{
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "addChangeMapInList", "", "", "Method Called. "
						+ "Adding change color map for entityDataKey = "+entityDataKey);
			}
			
			ArrayList<EntityDataCenter> changeColorList = changeColorMap.get(entityDataKey);
			if(changeColorList == null)
			{
				changeColorList = new ArrayList<EntityDataCenter>();
				changeColorMap.put(entityDataKey, changeColorList);
			}
			
			/*
			 * This if check water mark limit is reached or not.If it reached then it remove Entity from 0th Index.
			 */
			if(changeColorList.size() == MAX_SIZE)
			{
				if(debugLevel > 0)
				{
					Log.debugLogAlways(className, "addChangeMapInList", "", "", 
							"Watermark limit reached. Removing old data from 0th index...");
				}
				
				// Entries arrive one at a time, so the equality test keeps the list at MAX_SIZE.
				// For example, with MAX_SIZE 10 and ten stored maps, the oldest is dropped and the
				// new one appended, leaving ten.
				changeColorList.remove(0);
			}
			
			if(newChangeColor != null)
			{
				if(debugLevel > 2)
				{
					Log.debugLogAlways(className, "addNDClientDataDTO", "", "", "changeColors map = " + newChangeColor.getTopologyEntityDataCenterMap());
				}
				changeColorList.add(newChangeColor);
			}
			
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "addChangeMapInList", "", "", "Method End.");
			}
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "addChangeMapInList", "", "", "Exception - ", ex);
		}
	}
	
	/**
	 * Replaces the current alert list of one type with the full list sent alongside a topology,
	 * and recounts from zero. The currentAlerts and counterMap entries for the key must already
	 * exist; addNDClientDataDTO creates them just before calling.
	 */
	private static void updateAllAlerts(EntityDataKey entityDataKey,byte alertType,ArrayList<ActiveAlerts> activeAlertList)
	{
		if(debugLevel > 2)
		{
			Log.debugLog(className, "updateAllAlerts", "", "" , "EntityDataKey = "+entityDataKey+", alertType = "+alertType+" , activeAlertList "+activeAlertList);
		}
	
		currentAlerts.get(entityDataKey).put(alertType, activeAlertList);
		int criticalAlertCount = 0;
		int nonCriticalAlertCount = 0;
		
		for(ActiveAlerts activeAlert : activeAlertList)
		{
			if(debugLevel > 3)
			{
				Log.debugLogAlways(className, "addOrUpdateAlerts", "", "", 
						"Checking Alert State = "+activeAlert.getSeverity()
						+", Saverity = "+activeAlert.getCurrentSeverityInByte());
			}
			
			// Severity byte 3 counts as critical, and any other non-zero value counts as
			// non-critical. Cleared alerts (0) are kept in the list but not counted. For example,
			// severities [3, 2, 0, 1] give {1, 2}.
			if(activeAlert.getCurrentSeverityInByte() == 3)
			{
				criticalAlertCount++;
			}
			else if(activeAlert.getCurrentSeverityInByte() != 0)
			{
				nonCriticalAlertCount++;
			}
		}
		
		counterMap.get(entityDataKey).put(alertType, new Integer[]{criticalAlertCount, nonCriticalAlertCount});
		// The whole list is fed to history too. After a topology push emptied the history lists,
		// history is rebuilt from this list, trimmed to MAX_ALERT_HISTORY_SIZE.
		addAlertHistoryMap(entityDataKey, activeAlertList, alertType);
	}

	/**
	 * This will accept NDClientDataDTO Object from ND Client.
	 * It stores the received topology, change color map and alerts for the data center.
	 * If topology is not available it asks the client for topology (NEED_TOPOLOGY).
	 * If change color maps are out of sync it asks the client for color map (NEED_COLOR_MAP).
	 */
	public synchronized static NDSystemStatusCode addNDClientDataDTO(NDClientDataDTO ndClientDataDTO)
	{
		NDSystemStatusCode ndStatusCode = new NDSystemStatusCode();
		// Set only when a topology or color map arrives. It decides whether the file write at the
		// end runs, so pushes that carry only new alerts are not written.
		boolean isDataReceived = false;

		try
		{
			if(debugLevel > 1)
			{
				Log.debugLogAlways(className, "addNDClientDataDTO", "", "", "Method Called. ndClientDataDTO = "+ndClientDataDTO);
			}
			
			/*
			 * If we received NDClientDataDTO as null then send IGNORE_MSG to ND Client. 
			 */
			if(ndClientDataDTO == null)
			{
				Log.errorLog(className, "addNDClientDataDTO", "", "", "received NDClientDataDTO as null. So sending IGNORE_MSG from ND Public to ND Client");
				ndStatusCode.setResponseCode(NDSystemStatusCode.IGNORE_MSG);
				return ndStatusCode;		
			}
			
			// Getting Topology, Data Center Name and entity Data Key
			EntityDataCenter changedTopologyObj = ndClientDataDTO.getTopology();
			String dataCenterName = ndClientDataDTO.getDatCenterName();
			// Every map in this class keys a data center by its name paired with the level "Data
			// Center". The same key is rebuilt here from the pushed name.
			EntityDataKey entityDataKey = new EntityDataKey(dataCenterName, "Data Center"); 
	
			if(debugLevel > 3)
			{
				logAllDataFromClient(entityDataKey, ndClientDataDTO);
			}
			
			/*
			 * This if block check received topology from ND Client is not null.
			 * If client does not have topology change around then it will be null otherwise it will house topology data.
			 * whenever new topology arrive, it add in topology and clear change color entry from that time stamp.
			 * Also it stores all alerts sent by the nd client with the topology.
			 */
			if(changedTopologyObj != null)
			{
				if(debugLevel > 1)
				{
					Log.debugLogAlways(className, "addNDClientDataDTO", "", "", "Received topologyData for entityDataKey = "+entityDataKey);
				}
				
				isDataReceived = true;
				
				// The timestamp is reset first, so the color-change check below compares against
				// this topology's timestamp.
				addTopology(entityDataKey, changedTopologyObj);
				
				AlertExInfo alertInfoObgject = ndClientDataDTO.getAllAlerts();
				
				if(currentAlerts == null)
				{
					currentAlerts = new LinkedHashMap<EntityDataKey, LinkedHashMap<Byte, ArrayList<ActiveAlerts>>>();
				}
				else if(currentAlerts.containsKey(entityDataKey))
				{
					try
					{
						LinkedHashMap <Byte, ArrayList<ActiveAlerts>> removeCurrentAlert = currentAlerts.get(entityDataKey);
						
						// A repeated topology for a known data center zeroes its counters and
						// empties its current and history lists. The full alert list below then
						// replaces the old state instead of adding to it. A failure here, such as
						// a missing inner list, is only logged.
						counterMap.put(entityDataKey, new LinkedHashMap<Byte, Integer[]>());
						counterMap.get(entityDataKey).put(BEHAVIOUR_ALERT, new Integer[]{0,0});
						counterMap.get(entityDataKey).put(CAPACITY_ALERT, new Integer[]{0,0});
						
						if(removeCurrentAlert != null)
						{
							if(debugLevel > 3)
							{
								Log.debugLogAlways(className, "addNDClientDataDTO", "", "", "clearing alerts for the key = "+entityDataKey);
							}
							
							removeCurrentAlert.get(BEHAVIOUR_ALERT).clear();
							removeCurrentAlert.get(CAPACITY_ALERT).clear();
						}
						
						if(alertHistoryMap.get(entityDataKey) != null)
						{
							alertHistoryMap.get(entityDataKey).get(BEHAVIOUR_ALERT).clear();
							alertHistoryMap.get(entityDataKey).get(CAPACITY_ALERT).clear();
						}
					}
					catch(Exception ex)
					{
						Log.errorLog(className, "addNDClientDataDTO", "", "", "Exception - "+ex);
					}
				}
				
				// A data center seen for the first time gets empty lists and zero counters for
				// both types. Later calls to get(...).put in updateAllAlerts and addOrUpdateAlerts
				// depend on these entries existing.
				synchronized (currentAlerts)
				{
				if(currentAlerts.get(entityDataKey) == null)
				{   
					currentAlerts.put(entityDataKey, new LinkedHashMap<Byte, ArrayList<ActiveAlerts>>());
					currentAlerts.get(entityDataKey).put(CAPACITY_ALERT, new ArrayList<ActiveAlerts>());
					currentAlerts.get(entityDataKey).put(BEHAVIOUR_ALERT, new ArrayList<ActiveAlerts>());
					counterMap.put(entityDataKey, new LinkedHashMap<Byte, Integer[]>()); 
					counterMap.get(entityDataKey).put(CAPACITY_ALERT, new Integer[]{0,0});
					counterMap.get(entityDataKey).put(BEHAVIOUR_ALERT, new Integer[]{0,0});
				}
				}
				
				
				/*
				 * This if block replaces the current alerts with all alerts received and recounts them.
				 */
				if(alertInfoObgject != null )
				{
					ArrayList<ActiveAlerts> activeCapacityAlertList = alertInfoObgject.getActiveCapacityAlerts();
					ArrayList<ActiveAlerts> activeBavioualAlertList = alertInfoObgject.getActiveBehaviouralAlerts();
					
					if(debugLevel > 1)
					{
						Log.debugLogAlways(className, "addNDClientDataDTO", "", "", "Old Alerts for "+entityDataKey+" are replaced with new alerts.");
					}
					
					// A null list leaves that type emptied and its counters at zero from the reset
					// above.
					if(activeCapacityAlertList != null)
					{
						updateAllAlerts(entityDataKey, CAPACITY_ALERT, activeCapacityAlertList);
					}
					else
					{
						if(debugLevel > 0)
						{
							Log.debugLogAlways(className, "addNDClientDataDTO", "", "", 
									"Received null capacity alerts with topology. May be no capacity alerts available in NDClient Server memory.");
						}
					}
					
					if(activeBavioualAlertList != null)
					{
						updateAllAlerts(entityDataKey, BEHAVIOUR_ALERT, activeBavioualAlertList);
					}
					else
					{
						if(debugLevel > 0)
						{
							Log.debugLogAlways(className, "addNDClientDataDTO", "", "", 
									"Received null behaviour alerts with topology. May be no capacity alerts available in NDClient Server memory.");
						}
					}	
				}
				else
				{
					if(debugLevel > 0)
					{
						Log.debugLogAlways(className, "addNDClientDataDTO", "", "", "Received alert info object as null with topology. May be no alerts available in NDClient Server memory.");
					}
				}
			}
			else
			{
				if(debugLevel > 0)
				{
					Log.debugLogAlways(className, "addNDClientDataDTO", "", "", "Received topologyData is null.");
				}
			}
			
			
			/*
			 * This block will check for current topology is available for given entity DataKey
			 * If topology of that entity is not available then it will be send sync message to client to send topology.
			 * Also it will exit from this method. (change color and new alerts will no processed.)
			 */
			if(!topology.containsKey(entityDataKey))
			{
				Log.errorLog(className, "addNDClientDataDTO", "", "", "Topology not available so requeting to ND Client for resend. ");
				
				if(debugLevel > 0)
				{
					Log.debugLogAlways(className, "addNDClientDataDTO", "", "", "Topology not available so requeting to ND Client for resend. ");
				}
				// Color changes and new alerts for an unknown data center are dropped, and the
				// client is asked to resend the topology. The early return also skips the file
				// write.
				ndStatusCode.setResponseCode(NDSystemStatusCode.NEED_TOPOLOGY);	
				
				if(debugLevel > 0)
				{
					Log.debugLogAlways(className, "addNDClientDataDTO", "", "", "Returning ndStatusCode = "+ndStatusCode);
				}
				
				return ndStatusCode;
			}
			
			/*
			 * This block will check color change received from client is not null. 
			 */
			EntityDataCenter changeColors = ndClientDataDTO.getColorChangeMap();
			
			if(changeColors != null)
			{
				isDataReceived = true;
				
				/*
				 * This block will check collecting topology and change color is in sync or not by comparing their time stamp.
				 * If color map time stamp and topology time stamp is not same then few color change event has been missed and it send sync message.
				 * sync message here ask for change color after the ND public time stamp.
				 */
				long clientTS = ndClientDataDTO.getPrevTS();
				// 0 is used when no timestamp is stored. For example, after a topology with
				// timestamp 1000, a change with prevTS 1000 is accepted and the stored value
				// becomes that change's timestamp, say 1005. The next change must then carry 1005.
				long publicTS = 0;
				if(changeColorMapTS.containsKey(entityDataKey))
				{
					publicTS = changeColorMapTS.get(entityDataKey);
				}
				
				if(debugLevel > 0)
				{
					Log.debugLogAlways(className, "addNDClientDataDTO", "", "", "ndPublicTS = "+publicTS+", prevTS = "+clientTS);
				}
				
				// On a mismatch the response carries the stored timestamp, so the client can
				// resend the changes made after it. For example, stored 1000 and prevTS 1002
				// returns NEED_COLOR_MAP with NDClientTS 1000, and nothing is stored.
				if(publicTS != clientTS)
				{	
					if(debugLevel > 0)
					{
						Log.debugLogAlways(className, "addNDClientDataDTO", "", "", 
								"Few change color is missed as Change Color Map ND public TS = "+publicTS+", ND Client TS = "+clientTS);
					}
					
					ndStatusCode.setResponseCode(NDSystemStatusCode.NEED_COLOR_MAP);
					ndStatusCode.setNDClientTS(publicTS);
				
					if(debugLevel > 0)
					{
						Log.debugLogAlways(className, "addNDClientDataDTO", "", "", "Returning ndStatusCode = "+ndStatusCode);
					}
					
					return ndStatusCode;
				}
				
				// The change is kept for UI color-map merges before the sync point moves to its
				// timestamp.
				addChangeMapInList(changeColors, entityDataKey);
				
				changeColorMapTS.put(entityDataKey, changeColors.getTopologyTS());
				
				// Colors are applied to a deep copy of the stored topology. The map entry is then
				// replaced with one put after updateTopologyWithColors returns.
				EntityDataCenter currentTopologyRef = null;
				synchronized (topology)
				{
					currentTopologyRef = DeepCopy.copy(topology.get(entityDataKey), "currentTopologyRef");
				}
						
				updateTopologyWithColors(changeColors, currentTopologyRef);
				
				synchronized (topology) 
				{
					topology.put(entityDataKey, currentTopologyRef);
				}
				
				if(debugLevel > 2)
				{
					Gson gson = new GsonBuilder().disableHtmlEscaping().create();
					String jsonData = gson.toJson(currentTopologyRef);
					Log.debugLogAlways(className, "addNDClientDataDTO", "", "", "for entity data key = "+entityDataKey+", jsonData"+jsonData);
				}
			}
			else
			{
				if(debugLevel > 0)
				{
					Log.debugLogAlways(className, "addNDClientDataDTO", "", "", "Received Change Color Map is null.");
				}
			}
			
			
			/*
			 * This block will update captured new alerts into current alerts and alert history.
			 */
			AlertExInfo alertExInfo = ndClientDataDTO.getNewAlerts();
			
			// New alerts are handled even when no color map came with this push. The per-type
			// entries they update were created by the earlier topology push for this key.
			if(alertExInfo != null)
			{
				try
				{
					ArrayList<ActiveAlerts> activeCapacityAlertList = alertExInfo.getActiveCapacityAlerts();
					ArrayList<ActiveAlerts> activeBavioualAlertList = alertExInfo.getActiveBehaviouralAlerts();
					
					// Empty or null lists are skipped, so current alerts, counters and history
					// stay as they were for that type.
					if(activeCapacityAlertList != null && 
							activeCapacityAlertList.size() != 0)
					{
						if(debugLevel > 0)
						{
							Log.debugLogAlways(className, "addNDClientDataDTO", "", "", "Updating Capacity alerts for the data key = "+entityDataKey);
						}
						
						// Merging into current alerts and appending to history are separate steps.
						// History keeps every pushed alert, including cleared ones, up to its size
						// limit.
						addOrUpdateAlerts(entityDataKey, activeCapacityAlertList, CAPACITY_ALERT);
						addAlertHistoryMap(entityDataKey, activeCapacityAlertList, CAPACITY_ALERT);
					}
					else
					{
						if(debugLevel > 0)
						{
							Log.debugLogAlways(className, "addNDClientDataDTO", "", "", "Received Capacity Alerts List size is empty.");
	
						}
					}
					
					if(activeBavioualAlertList != null && 
							activeBavioualAlertList.size() != 0)
					{
						if(debugLevel > 0)
						{
							Log.debugLogAlways(className, "addNDClientDataDTO", "", "", "Updating behaviour alerts for the data key = "+entityDataKey);
						}
						
						addOrUpdateAlerts(entityDataKey, activeBavioualAlertList, BEHAVIOUR_ALERT);
						addAlertHistoryMap(entityDataKey, activeBavioualAlertList, BEHAVIOUR_ALERT);
					}
					else
					{
						if(debugLevel > 0)
						{
							Log.debugLogAlways(className, "addNDClientDataDTO", "", "", "Received behaviour Alerts List size is empty.");
	
						}
					}
				}
				catch(Exception ex)
				{
					Log.stackTraceLog(className, "addNDClientDataDTO", "", "", "Exception - ", ex);
					
				}
			}
			else
			{
				if(debugLevel > 0)
				{
					Log.debugLogAlways(className, "addNDClientDataDTO", "", "", "Received New Alerts are null.");
				}
			}
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "addNDClientDataDTO", "", "", "Exception - ", ex);
		}
		
		if(debugLevel > 0)
		{
			Log.debugLogAlways(className, "addNDClientDataDTO", "", "", "Returning ndStatusCode = "+ndStatusCode);
		}
		
		// The live topology container and the current alerts are written under the same file name
		// from EntityFileUtils. Early returns never get here.
		if(isWriteToFile && isDataReceived)
		{
			String currentFileName =EntityFileUtils.getCurrentFileName();
			writeChangedTopologyIntoFile(currentFileName);
			EntityFileUtils.writeEntityObject(currentAlerts, currentFileName);
		}
		
		return ndStatusCode;
	}

	/**
	 * Serializes the pushed topology and color map only so they can be logged. The local
	 * customerData and customerDataContainer hide the static ones, so the shared response objects
	 * are not touched. Alert counts are logged per type for both the full and the new alert lists.
	 */
	private static void logAllDataFromClient(EntityDataKey entityDataKey,NDClientDataDTO ndClientDataDTO)
	{
		if(debugLevel > 1)
		{
			Log.debugLogAlways(className, "LogAllDataFromClient", "", "", "Method started for "+entityDataKey);
		}
		try
		{
				if(ndClientDataDTO.getTopology() != null)
				{
					// A throwaway container holding only the pushed topology under the customer
					// key. EntityUtils.getGsonData gets the same shape as a real response.
					CustomerDataContainer customerDataContainer = new CustomerDataContainer();
					CustomerData customerData = new CustomerData();
					LinkedHashMap<EntityDataKey, EntityDataCenter> topologyMap = new LinkedHashMap<EntityDataKey, EntityDataCenter>();
					topologyMap.put(entityDataKey, ndClientDataDTO.getTopology());
					customerData.setEntityDataCenterMap(topologyMap);
					customerDataContainer.addCustomerData(customerDataKey, customerData);
					String gsonData = EntityUtils.getGsonData(4, customerDataContainer);
					if(debugLevel > 3)
						Log.debugLogAlways(className, "LogAllDataFromClient", "", "", "whole topology gsonData = "+gsonData);
				}
				
				if(ndClientDataDTO.getColorChangeMap() != null)
				{
					CustomerDataContainer customerDataContainer = new CustomerDataContainer();
					CustomerData customerData = new CustomerData();
					LinkedHashMap<EntityDataKey, EntityDataCenter> topologyMap = new LinkedHashMap<EntityDataKey, EntityDataCenter>();
					topologyMap.put(entityDataKey, ndClientDataDTO.getColorChangeMap());
					customerData.setEntityDataCenterMap(topologyMap);
					customerDataContainer.addCustomerData(customerDataKey, customerData);
					String gsonData = EntityUtils.getGsonData(4, customerDataContainer);
					if(debugLevel > 3)
						Log.debugLogAlways(className, "LogAllDataFromClient", "", "", "change topology gsonData = "+gsonData);
				}
				
				
				if(ndClientDataDTO.getAllAlerts() != null && ndClientDataDTO.getAllAlerts().getActiveCapacityAlerts() != null)
				{
					AlertExInfo getAllAlert = ndClientDataDTO.getAllAlerts();
					if(debugLevel > 0)
						Log.debugLogAlways(className, "LogAllDataFromClient", "", "", "Total Capacity Alerts = "+getAllAlert.getActiveCapacityAlerts().size());
				}
		
				if(ndClientDataDTO.getNewAlerts() != null && ndClientDataDTO.getNewAlerts().getActiveCapacityAlerts() != null)
				{
					AlertExInfo getNewAlerts = ndClientDataDTO.getNewAlerts();
					if(debugLevel > 0)
						Log.debugLogAlways(className, "LogAllDataFromClient", "", "", "Total New Capacity Alerts "+getNewAlerts.getActiveCapacityAlerts().size());
				}
				
				if(ndClientDataDTO.getAllAlerts() != null && ndClientDataDTO.getAllAlerts().getActiveBehaviouralAlerts() != null)
				{
					AlertExInfo getAllAlerts = ndClientDataDTO.getAllAlerts();
					if(debugLevel > 0)
						Log.debugLogAlways(className, "LogAllDataFromClient", "", "", "Total Behaviour Alerts = "+getAllAlerts.getActiveBehaviouralAlerts().size());
				}
				
				if(ndClientDataDTO.getNewAlerts() != null && ndClientDataDTO.getNewAlerts().getActiveBehaviouralAlerts() != null)
				{
					AlertExInfo getNewAlerts = ndClientDataDTO.getNewAlerts();
					if(debugLevel > 0)
						Log.debugLogAlways(className, "LogAllDataFromClient", "", "", "Total New Behaviour Alerts "+getNewAlerts.getActiveBehaviouralAlerts().size());
				}
				
		}
		catch (Exception e) {
			Log.stackTraceLog(className, "LogAllDataFromClient", "", "", "Exception in ", e);
		}
	}

	/**
	 * Adds alerts to the bounded history list for one data center and type. On the first call for
	 * a data center, both type lists are created and this type gets a trimmed copy of the input.
	 * Later calls append and then trim the oldest entries from the front.
	 */
	private static void addAlertHistoryMap(EntityDataKey entityDataKey,ArrayList<ActiveAlerts> activeAlertsList,byte alertType)
	{
		try 
		{
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "addAlertHistoryMap", "", "", "method called for Data Center : "+entityDataKey+", Alerts : "+activeAlertsList);
			}
			
			ArrayList<ActiveAlerts> alertHistoryList=null;

			if(!alertHistoryMap.containsKey(entityDataKey))
			{
				// When more alerts arrive than the limit allows, only the newest are kept. For
				// example, 130 alerts with a limit of 100 keep indices 30 to 129.
				int activeAlertListSize =activeAlertsList.size(); 
				if(activeAlertListSize > MAX_ALERT_HISTORY_SIZE)
				{
					if(debugLevel > 1)
					{
						Log.debugLogAlways(className, "addAlertHistoryMap", "", "" , 
								"Alert size ("+activeAlertListSize+" ) is greater then "
								+ "max size("+MAX_ALERT_HISTORY_SIZE+"), So keeping latest alert equal to "
								+ "max size for DC "+entityDataKey);
					}
					
					alertHistoryList =new ArrayList<>();
					for(int i=activeAlertListSize-MAX_ALERT_HISTORY_SIZE;i<activeAlertListSize;i++)
					{
						alertHistoryList.add(activeAlertsList.get(i));
					}
				}
				else
				{
					// A separate list, so later appends to history do not grow the caller's list.
					alertHistoryList = new ArrayList<>(activeAlertsList);
				}
				
				// Both type lists are created together, so the else branch below can fetch either
				// type without a null check.
				synchronized (alertHistoryMap) 
				{
					if(alertHistoryMap.get(entityDataKey) == null)
					{
						alertHistoryMap.put(entityDataKey, new LinkedHashMap<Byte, ArrayList<ActiveAlerts>>());
						alertHistoryMap.get(entityDataKey).put(CAPACITY_ALERT, new ArrayList<ActiveAlerts>());
						alertHistoryMap.get(entityDataKey).put(BEHAVIOUR_ALERT, new ArrayList<ActiveAlerts>());
					}
					alertHistoryMap.get(entityDataKey).put(alertType, alertHistoryList);
				}
			}
			else
			{
				synchronized (alertHistoryMap)
				{
				// Relies on the lists created on the first call for this data center.
				alertHistoryList =alertHistoryMap.get(entityDataKey).get(alertType);
				alertHistoryList.addAll(activeAlertsList);
				
				if (debugLevel > 0)
				{
					Log.debugLogAlways(className, "addAlertHistoryMap", "", "", "New Alert (Size = "+activeAlertsList.size()+") =>  "+activeAlertsList);
				}
				
				if(alertHistoryList.size() > MAX_ALERT_HISTORY_SIZE)
				{
					if(debugLevel > 0)
					{
						Log.debugLogAlways(className, "addAlertHistoryMap", "", "" , 
								"History Alert List ("+alertHistoryList.size()+" ) exceed, so removing older alerts equal to "
								+ "max size("+MAX_ALERT_HISTORY_SIZE+")");
					}
					
					// Removes from the front until the size is within the limit. For example, 95
					// stored plus 10 new gives 105, and the five oldest are removed.
					ListIterator<ActiveAlerts> iterator = alertHistoryList.listIterator();
					while(iterator.hasNext() && alertHistoryList.size() > MAX_ALERT_HISTORY_SIZE)
					{
						iterator.next();
						iterator.remove();
					}
				}
				
				if (debugLevel > 0)
				{
					Log.debugLogAlways(className, "addAlertHistoryMap", "", "", "Alert History (Size = "+alertHistoryList.size()+") =>  "+alertHistoryList);
				}
				
					alertHistoryMap.get(entityDataKey).put(alertType, alertHistoryList);
				}
			}
		}
		catch (Exception e) {
			Log.stackTraceLog(className, "addAlertHistoryMap", "", "", "Caught exception in updating alert history ", e);
		}
	}

	/**
	 * This method is saving alerts according to alert severity.
	 * If there are already current alerts for the type, received alerts are merged into them by updateCurrentAlerts(),
	 * else received alerts become the current alerts and counters are recounted.
	 */
	private static void addOrUpdateAlerts(EntityDataKey entityDataKey, ArrayList<ActiveAlerts> activeAlertList,byte alertType)
	{
		try 
		{
			if(debugLevel > 1)
			{
				Log.debugLogAlways(className, "addOrUpdateAlerts", "", "", "Method Called for entityDataKey = "+entityDataKey);
			}
			
			// Holds the currentAlerts lock while reading counters and the list, so the merge and
			// the counter write happen together.
			synchronized(currentAlerts)
			{
				if(debugLevel > 2)
				{
					Log.debugLogAlways(className, "addOrUpdateAlerts", "", "", "Updating currentAlerts using alertList = "+activeAlertList);
				}
				
				// The stored counts are the starting point that updateCurrentAlerts adjusts
				// incrementally.
				int criticalAlertCount = counterMap.get(entityDataKey).get(alertType)[0];
				int nonCriticalAlertCount = counterMap.get(entityDataKey).get(alertType)[1];
				
				ArrayList<ActiveAlerts> currentActiveAlertList= currentAlerts.get(entityDataKey).get(alertType);
				
				// With no current alerts of this type, nothing can be matched, so the received
				// list is adopted and counted from zero.
				if(currentActiveAlertList != null && currentActiveAlertList.size()!=0)
				{
					updateCurrentAlerts(currentActiveAlertList, entityDataKey, activeAlertList, nonCriticalAlertCount, criticalAlertCount,alertType);
				}
				else
				{
					// The received list object itself becomes the current list, so later merges
					// change it in place.
					currentAlerts.get(entityDataKey).put(alertType, activeAlertList);
					
					for(ActiveAlerts activeAlert : activeAlertList)
					{
						Log.debugLogAlways(className, "addOrUpdateAlerts", "", "", "Checking Alert State = "+activeAlert.getSeverity()+", Saverity = "+activeAlert.getCurrentSeverityInByte());
						
						if(activeAlert.getCurrentSeverityInByte() == 3)
						{
							criticalAlertCount++;
						}
						else if(activeAlert.getCurrentSeverityInByte() != 0)
						{
							nonCriticalAlertCount++;
						}
					}
					
					// Same counting rule as updateAllAlerts: 3 is critical, other non-zero values
					// are non-critical, and 0 is not counted.
					counterMap.get(entityDataKey).put(alertType, new Integer[]{criticalAlertCount, nonCriticalAlertCount});
				}
			}
			
			if(debugLevel > 1)
			{
				Log.debugLogAlways(className, "addOrUpdateAlerts", "", "", "Method End for entityDataKey = "+entityDataKey);
			}
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "addOrUpdateAlerts", "", "", "Exception - ", ex);
		}
	}
    /**
     * This method updates the current topology with colors of the received change color map.
     */
	private synchronized static void updateTopologyWithColors(EntityDataCenter changedMap,EntityDataCenter current)
	{
		try
		{
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "updateTopologyWithColors", "", "", "Method Called.");
			}
			
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "updateTopologyWithColors", "", "", "Changed Topology Color = "+changedMap.getDataCenterColor()+" , Current Topolgy Color = "+current.getDataCenterColor());
			}
			// The data-center color is copied before the null check below. A change map without
			// entities still updates the data-center color.
			current.setDataCenterColor(changedMap.getDataCenterColor());
			LinkedHashMap<EntityDataKey, TopologyEntity> changeColorsMap = changedMap.getTopologyEntityDataCenterMap();
			
			if(changeColorsMap == null)
			{
				if(debugLevel > 0)
				{
					Log.debugLogAlways(className, "updateTopologyWithColors", "", "", "changeColorsMap is null.");
				}
				
				return;
			}
			
			/*
			 * iterating all entities who saves each data center entity Data Key for search path
			 */
			ArrayList<EntityDataKey> entityDataKeys = new ArrayList<EntityDataKey>();

			// An empty path list is passed in. updateColor pushes and pops keys on it while
			// walking the change tree.
			Iterator<Entry<EntityDataKey, TopologyEntity>>itr12 = changeColorsMap.entrySet().iterator();
			// Each entity in the change tree is located in the topology by its full key path from
			// the data-center level.
			updateColor(entityDataKeys, itr12, current);
			
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "updateTopologyWithColors", "", "", "Method End.");
			}
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "updateTopologyWithColors", "", "", "Exception - ", ex);
		}
	}
	
	/**
	 * This is recursive function for matching same object in topology by its data key as per change color received
	 * When it called first time, it receives entityDataKeys as calling array list for search path for topology to accessed by index
	 * Iterator to go in depth to update color and current entity topology to update that color.
	 */
	private synchronized static void updateColor(ArrayList<EntityDataKey> entityDataKeys,Iterator<Entry<EntityDataKey, TopologyEntity>>itr,EntityDataCenter currentTopology)
	{
		if(debugLevel > 0)
		{
			Log.debugLogAlways(className, "updateColor", "", "", "Method Called.");
		}
		
		/*
		 * It is while loop which iterates entities of the change color map at the current depth.
		 * The keys of the entities on the way down are kept in order in entityDataKeys,
		 * which is the search path used to reach the same entity in the topology.
		 */
		while (itr.hasNext()) 
		{
			Map.Entry<EntityDataKey, TopologyEntity> entity = itr.next();
			
			EntityDataKey entityDataKey = entity.getKey();
			TopologyEntity topologyFromChangeTopology = entity.getValue();
			
			/*
			 * As per search path, we are setting entity data key into array lisrt which is used for where as key to 
			 * search in that depth of topology. 
			 */
			entityDataKeys.add(entityDataKey);
			
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "updateColor", "", "", "entityDataKey = "+entityDataKey);
			}
			
			/* This is going search in topology and get Entity as per depth (set in array) and its data key 
			 * and by which we will get the actual entity from topology and we pass that entity to update its
			 * color as per its data key.
			 */
			updateOneEntityTopologyColor(entityDataKeys, currentTopology, topologyFromChangeTopology);
		
			// A child map means the walk goes one level deeper. The recursive call pops this
			// entity's key from the path when it finishes.
			if(topologyFromChangeTopology.getTopologyEntityMap() != null)
			{
				Iterator<Entry<EntityDataKey, TopologyEntity>> itr1 = topologyFromChangeTopology.getTopologyEntityMap().entrySet().iterator();
				
				if(debugLevel > 1)
				{
					Log.debugLogAlways(className, "updateColor", "", "", "Getting iterator topologyEntity and entityDataKeys = "+entityDataKeys);
				}
				
				// The same path list is shared by every level of the recursion, so the order of
				// the add and remove calls keeps the path in step with the depth.
				updateColor(entityDataKeys, itr1, currentTopology);
			}
			else
			{
				if(debugLevel > 1)
				{
					Log.debugLogAlways(className, "updateColor", "", "", "entityDataKeys = "+entityDataKeys);			
				}
				
				// A leaf pops its own key right away. For example, change tree {A: {B}}: A gives
				// [A], B gives [A, B], popping B gives [A], and the inner call's final pop gives
				// [].
				if(entityDataKeys.size()!=0)
				{
					entityDataKeys.remove(entityDataKeys.size()-1);
				}
				else if(debugLevel > 0)
				{
					Log.debugLogAlways(className, "updateColor", "", "", "entityDataKeys.size() = "+entityDataKeys.size());
				}
			}
		}

		// Pops the key of the parent entity that led into this call. At the top level the list is
		// already empty, so only the log branch runs.
		if(entityDataKeys.size()!=0)
		{
			entityDataKeys.remove(entityDataKeys.size()-1);
		}
		else
		{
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "updateColor", "", "", "entityDataKeys.size() = "+entityDataKeys.size());	
			}
		}
		
		if(debugLevel > 2)
		{
			Log.debugLogAlways(className, "updateColor", "", "", "Clear entityDataKeys ...");
		}
		
	}

	/*
	 * This method is going to search in topology objects set of HashMaps and arrayList with given path in 
	 * entity keys to get topology object of entity by that path and we are setting color on that object which
	 * received from change color map in updateColor();
	 */
	private static void updateOneEntityTopologyColor(ArrayList<EntityDataKey> entityDataKeys,
			EntityDataCenter centreTopologyObj, TopologyEntity topologyFromChangeTopology)
	{
		try
		{
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "updateOneEntityTopologyColor", "", "", "Method Called. entityDataKeys = "+entityDataKeys);
			}
			
			// The walk starts at the data-center level of the topology copy.
			LinkedHashMap<EntityDataKey, TopologyEntity> tempCentreTopologyObj = centreTopologyObj.getTopologyEntityDataCenterMap();
			
			/*
			 * This loop is going for each entity in depth till the entity which is to be reached and get actual topology obj of entity
			 * to put color on it as per receive object from change color map.
			 */
			for(int i=0; i<entityDataKeys.size(); i++)
			{
				// Each key but the last selects the child map for the next step. The entity under
				// the last key gets the new color. For example, path [A, B, C] ends with
				// get(C).setEntityColor at the third level.
				EntityDataKey entityDataKey = entityDataKeys.get(i);
				
				if(debugLevel > 0)
				{
					Log.debugLogAlways(className, "updateOneEntityTopologyColor", "", "", "entityDataKey = "+entityDataKey+", i = "+i);
				}
				
				if(i == entityDataKeys.size()-1)
				{
					TopologyEntity topologyObj = tempCentreTopologyObj.get(entityDataKey);
					
					if(topologyObj != null)
					{
						topologyObj.setEntityColor(topologyFromChangeTopology.getEntityColor());
					}
					else
					{
						if(debugLevel > 0)
						{
							Log.debugLogAlways(className, "updateOneEntityTopologyColor", "", "", "topology is null for key = "+entityDataKey);
						}
					}
				}
				else
				{
					// If an intermediate key is not found, the map is not advanced, so the next
					// key is looked up at the same level.
					TopologyEntity topologyObj = tempCentreTopologyObj.get(entityDataKey);
					
					if(topologyObj != null)
					{
						if(debugLevel > 0)
						{
							Log.debugLogAlways(className, "updateOneEntityTopologyColor", "", "", "Color for "+entityDataKey+" is "+topologyObj.getEntityColor());
						}
						
						tempCentreTopologyObj = topologyObj.getTopologyEntityMap();
					}
				}
			}
			
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "updateOneEntityTopologyColor", "", "", "Method End.");
			}
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "updateOneEntityTopologyColor", "", "", "Exception - ", ex);
		}
	}
	
	
	/**
	 * Merges a batch of changed alerts into the current list by their severity transitions, then
	 * stores the new counts. The count parameters come as (nonCritical, critical), the reverse of
	 * the {critical, nonCritical} order used in counterMap. They are local copies, written back
	 * once at the end.
	 */
	private synchronized static ArrayList<ActiveAlerts> updateCurrentAlerts(ArrayList<ActiveAlerts> currentActiveAlertList,
			EntityDataKey entityDataKey,ArrayList<ActiveAlerts> activeAlertList,int nonCriticalAlertCount,int criticalAlertCount,byte alertType)
	{
		try
		{
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "updateCurrentAlerts", "", "", "Method Called.");
			}
			
			/*
			 * This loop is going on received active alert list and compare by its index with old alert list and checking its state with new one,
			 * If state of alert change from clear to non-clear or non-clear to clear then update counter and alert.
			 */
			for(int i=0; i< activeAlertList.size(); i++)
			{
				ActiveAlerts activeAlert = activeAlertList.get(i);
				
				byte prevSeverity = activeAlert.getPreviousSeverityInByte();
				byte currentSeverity = activeAlert.getCurrentSeverityInByte();
				
				if(debugLevel > 0)
				{
					Log.debugLogAlways(className, "updateCurrentAlerts", "", "", "prevSeverity = "+prevSeverity+", currentSeverity = "+currentSeverity);
				}
				
				// Alerts whose event status is 2 are only logged. They are not added, removed or
				// recounted.
				if(activeAlert.getEventStatus() == 2)
				{
					if(debugLevel > 2)
					{
						Log.debugLogAlways(className, "updateCurrentAlerts", "", "", 
								"activeAlert.getEventStatus() = "+activeAlert.getEventStatus()+
								", activeAlert = "+activeAlert);
					}
				}
				/*
				 * if previous state of alert was clear and new state is not clear then update counter and alert
				 */
				else if(prevSeverity == 0 && currentSeverity != 0)
				{
					if(debugLevel > 0)
					{
						Log.debugLogAlways(className, "updateCurrentAlerts", "", "", "adding activeAlert = "+activeAlert);
					}
					
					// Moving from clear to active appends the alert and counts it by its new
					// severity.
					currentActiveAlertList.add(activeAlert); 
					
					if(currentSeverity == 3)
					{
						criticalAlertCount++;
					}
					else
					{
						nonCriticalAlertCount++;
					}
				}
				else
				{
					/*
					 * we need to find value in old index  and we are getting index of active alert object if found and compare by its state
					 */
					int index = currentActiveAlertList.indexOf(activeAlert);
					
					// Other transitions find the stored alert by indexOf, which matches by the
					// list's equality check. An alert not found, or one that stays clear, changes
					// nothing.
					if(index != -1)
					{
						boolean isCleared = (currentSeverity == 0); 
						boolean isPreviousActive = (prevSeverity != 0);
						/*
						 * 1. if previous state of alert was not clear and new state is clear then update counter and alert
						 */
						if(isCleared && isPreviousActive)
						{
							/*
							 * If new severity is clear, then remove object from old one at same index.
							 */
							if(debugLevel > 0)
							{
								Log.debugLogAlways(className, "updateCurrentAlerts", "", "", "removing activeAlert = "+activeAlert);
							}
							
							// Moving from active to clear removes the alert and decrements the
							// counter of its previous severity. For example, counts {1, 4} and a
							// clearing alert that was 2 give {1, 3}.
							currentActiveAlertList.remove(index);
									
							if(prevSeverity == 3)
							{
								criticalAlertCount--;
							}
							else
							{
								nonCriticalAlertCount--;
							}
						}
						
						/*
						 * updateing active alert if previous severity is not clear and current severity is not clear.
						 */
						else if(isPreviousActive && currentSeverity != 0)
						{
							if(debugLevel > 0)
							{
								Log.debugLogAlways(className, "updateCurrentAlerts", "", "", "updating activeAlert = "+activeAlert);
							}
							
							/*
							 * If previous state is not clear and severity was changed from critical only then we only increase and decrease the counter.
							 * Because we are anyhow update with new object at same alert for each field..
							 */
							currentActiveAlertList.set(index, activeAlert);
							
							
							/*
							 * if current severity is not clear and not critical and also previous severity is critical them
							 * we will decrease critical counter and increase non-critical counter.
							 */
							if(prevSeverity == 3 && currentSeverity != 3)
							{
								// Critical to non-critical shifts one count across. For example,
								// {2, 3} becomes {1, 4}. A change between two non-critical
								// severities leaves the counts unchanged.
								nonCriticalAlertCount++;
								criticalAlertCount--;
							}
							
							/*
							 * If current severity is critical and previous severity is not clear and not critical
							 * then we will decrease non-critical counter and increase critical counter.
							 */
							if(prevSeverity != 3 && currentSeverity == 3)
							{
								nonCriticalAlertCount--;
								criticalAlertCount++;
							}
						}
					}
				}
			}
			
			// Written even when the batch changed nothing, which rewrites the same counts.
			counterMap.get(entityDataKey).put(alertType, new Integer[]{criticalAlertCount, nonCriticalAlertCount});
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "updateCurrentAlerts", "", "", "Exception - ", ex);
		}
		
		return currentActiveAlertList;
	}
	
	
	/**
	 * Builds the full-topology response. The live topology map and fresh alert totals are placed
	 * into the shared customerData, which is registered in the shared container and serialized.
	 * Returns "" if serialization fails.
	 */
	private synchronized static String getLatestTopology()
	{
		String topologyInJson = "";

		try
		{
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "getLatestTopology", "", "", "Method Called.");
			}
			synchronized (customerData)
			{
				// The live map itself is handed over, so the JSON reflects the topology as it is
				// at serialization time.
				customerData.setEntityDataCenterMap(topology);
				setAlertsCounterInCustomerData();
				customerDataContainer.addCustomerData(customerDataKey, customerData);
				topologyInJson = EntityUtils.getGsonData(debugLevel, customerDataContainer);
				
				if(debugLevel > 2)
				{
					Log.debugLogAlways(className, "getLatestTopology", "", "", "topologyInJson = "+topologyInJson);
				}
			}
			
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "getLatestTopology", "", "", "Exception - ", ex);
			
		}
		if(debugLevel > 0)
		{
			Log.debugLogAlways(className, "getLatestTopology", "", "", "Method End latestTopologyMap = "+topologyInJson);
		}
		return topologyInJson;
	}
	
	/**
	 * This method will accumulate all alerts counters of all data center through counterMap to calculate total count and return it.
	 */
	private static HashMap<Byte,HashMap<Byte,Integer>> getAllCentersCounters()
	{
		if(debugLevel > 0)
		{
			Log.debugLogAlways(className, "getAllCentersCounters", "", "", "Method started");
		}
		
		HashMap<Byte, HashMap<Byte, Integer>> allAlertsCounterMap = new HashMap<Byte, HashMap<Byte,Integer>>();
		
		try
		{
			// Sums the {critical, non-critical} pairs of every data center into totals per alert
			// type. For example, capacity {1, 2} and {0, 4} give capacity critical 1 and major 6.
			Iterator<Entry<EntityDataKey, LinkedHashMap<Byte, Integer[]>>> countMapIt = counterMap.entrySet().iterator();
			int tempCCounts = 0, tempMCounts = 0, bCCounts = 0, bMCounts = 0;
			
			while(countMapIt.hasNext())
			{
				Entry<EntityDataKey, LinkedHashMap<Byte, Integer[]>> counterMapEntry = countMapIt.next();
				Iterator<Entry<Byte, Integer[]>> itr = counterMapEntry.getValue().entrySet().iterator();
				
				while(itr.hasNext())
				{
					Entry<Byte, Integer[]> count = itr.next();
					
					Integer[] counterArray = count.getValue();
					byte alertType = count.getKey();
					
					if(debugLevel > 0)
					{
						Log.debugLogAlways(className, "getAllCentersCounters", "", "", "Data Center("+count.getKey()+")"+" Alert Counters =>  Critical : "+counterArray[0]+" , Major : "+counterArray[1]);
					}
					
					// Any type key other than BEHAVIOUR_ALERT is summed as capacity.
					if(alertType == BEHAVIOUR_ALERT)
					{
						bCCounts += counterArray[0];
						bMCounts += counterArray[1];
					}
					else
					{
						tempMCounts += counterArray[1];
						tempCCounts += counterArray[0];
					}
				}
			}

			allAlertsCounterMap.put(CAPACITY_ALERT, new HashMap<Byte, Integer>());
			allAlertsCounterMap.put(BEHAVIOUR_ALERT, new HashMap<Byte, Integer>());
			
			// The totals are keyed by severity byte 3 for critical and 2 for the non-critical
			// total, which is the layout setAlertsCounterInCustomerData and the alert-detail
			// methods read.
			allAlertsCounterMap.get(CAPACITY_ALERT).put((byte) 3, tempCCounts);
			allAlertsCounterMap.get(CAPACITY_ALERT).put((byte) 2, tempMCounts);
			allAlertsCounterMap.get(BEHAVIOUR_ALERT).put((byte) 3, bCCounts);
			allAlertsCounterMap.get(BEHAVIOUR_ALERT).put((byte) 2, bMCounts);
			
			return allAlertsCounterMap;
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "getAllCentersCounters", "", "", "Exception in calculating total alert counters ", ex);
			// On failure all four totals are returned as 0, so callers can still read every key.
			allAlertsCounterMap.put(CAPACITY_ALERT, new HashMap<Byte, Integer>());
			allAlertsCounterMap.put(BEHAVIOUR_ALERT, new HashMap<Byte, Integer>());
			allAlertsCounterMap.get(CAPACITY_ALERT).put((byte) 3, 0);
			allAlertsCounterMap.get(CAPACITY_ALERT).put((byte) 2, 0);
			allAlertsCounterMap.get(BEHAVIOUR_ALERT).put((byte) 3, 0);
			allAlertsCounterMap.get(BEHAVIOUR_ALERT).put((byte) 2, 0);
			
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "getAllCentersCounters", "", "", "Sending Alert Counters = "+allAlertsCounterMap);
			}
			
			return allAlertsCounterMap;
		}
	}
	
	
	/**
	 * Builds the color-map response. When the UI sent timestamps, only the changes newer than each
	 * timestamp are merged. Otherwise only the newest stored change per data center is sent. Alert
	 * totals are refreshed in both cases.
	 */
	private synchronized static String getLatestChageColorMap(LinkedHashMap<EntityDataKey, Long> reqDataCenterData)
	{
		String latestChangeColorMap = "";
		
		try
		{
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "getLatestChageColorMap", "", "", "Method Called.");
			}
			
			LinkedHashMap<EntityDataKey, EntityDataCenter> latestChangeColor = null;
			
			if(reqDataCenterData != null)
			{
				if(debugLevel > 0)
				{
					Log.debugLogAlways(className, "getLatestChageColorMap", "", "", "reqDataCenterData = "+reqDataCenterData);
				}
				
				// May return null when nothing is newer than the UI's timestamps. That null
				// becomes the data-center map being serialized.
				latestChangeColor = mergeChangeColorMap(reqDataCenterData);
			}
			else
			{
				if(debugLevel > 0)
				{
					Log.debugLogAlways(className, "getLatestChageColorMap", "", "", "reqDataCenterData is null so making response by using latest color map.");
				}
				
				latestChangeColor = new LinkedHashMap<EntityDataKey, EntityDataCenter>();
				
				synchronized (changeColorMap)
				{
					Iterator<Entry<EntityDataKey, ArrayList<EntityDataCenter>>> itr = changeColorMap.entrySet().iterator();
					
					while(itr.hasNext())
					{
						Entry<EntityDataKey, ArrayList<EntityDataCenter>> colorMap = itr.next();
						EntityDataKey entityDataKey = colorMap.getKey();
						ArrayList<EntityDataCenter> changeColorList = colorMap.getValue();
						if(changeColorList != null && changeColorList.size() != 0)
						{
							// Inside this loop the name changeColorMap refers to this local entry
							// and not to the static list map.
							EntityDataCenter changeColorMap = changeColorList.get(changeColorList.size()-1);
							latestChangeColor.put(entityDataKey, changeColorMap);
						}
					}
				}
			}

			// The shared customerData is rewritten under its own lock, the same lock
			// isNewTopologyReq takes.
			synchronized (customerData)
			{
				customerData.setEntityDataCenterMap(latestChangeColor);
				setAlertsCounterInCustomerData();
				customerDataContainer.addCustomerData(customerDataKey, customerData);
				latestChangeColorMap = EntityUtils.getGsonData(debugLevel, customerDataContainer);
			}
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "getLatestChageColorMap", "", "", "Exception - ", ex);
		}
		
		if(debugLevel > 1)
		{
			Log.debugLogAlways(className, "getLatestChageColorMap", "", "", "Method End latestChangeColorMap = "+latestChangeColorMap);
		}
		return latestChangeColorMap;
	}
	
	/**
	 * Turns the filtered change lists into one merged change per data center. Returns null when
	 * nothing passes the filter or when a failure occurs. Data centers with an empty filtered list
	 * are left out.
	 */
	private static LinkedHashMap<EntityDataKey, EntityDataCenter> mergeChangeColorMap(LinkedHashMap<EntityDataKey, Long> reqDCData)
	{
		LinkedHashMap<EntityDataKey, EntityDataCenter> latestChangeColor = null;
		
		try
		{
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "mergeChangeColorMap", "", "", "Method Called. Reqired Data Center for = "+reqDCData);
			}
			
			// Only changes with a timestamp later than the UI's timestamp for each data center are
			// kept.
			LinkedHashMap<EntityDataKey, ArrayList<EntityDataCenter>> tsFilteredChangeColorMap = getFilteredMap(reqDCData);
			
			if(tsFilteredChangeColorMap == null || tsFilteredChangeColorMap.size() == 0)
			{
				Log.errorLog(className, "mergeChangeColorMap", "", "", "filteredMap may be null or zero length.");
				return latestChangeColor;
			}
			latestChangeColor = new LinkedHashMap<>();
			Iterator<Entry<EntityDataKey, ArrayList<EntityDataCenter>>> itr = tsFilteredChangeColorMap.entrySet().iterator();
			while(itr.hasNext())
			{
				Entry<EntityDataKey, ArrayList<EntityDataCenter>> colorMap = itr.next();
				EntityDataKey entityDataKey = colorMap.getKey();	
				ArrayList<EntityDataCenter> changeColorList = colorMap.getValue();
				
				if(changeColorList == null || changeColorList.size() == 0)
				{
					Log.errorLog(className, "mergeChangeColorMap", "", "", "changeColorMap is null or zero length...");
				}
				else
				{
					EntityDataCenter changeColorMap = mergeInOneColorMap(changeColorList);
					latestChangeColor.put(entityDataKey, changeColorMap);
				}
			}
			
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "mergeChangeColorMap", "", "", "Exception - ", ex);
			latestChangeColor = null;
		}
		
		return latestChangeColor;
	}
	
	/**
	 * Applies the list, oldest to newest, onto a copy of its first element, so newer colors overwrite older
	 * ones. Example: three maps giving one entity the colors c1, c2 and c3 end with c3. A failure
	 * in one step is logged, and the remaining maps are still applied.
	 */
	private static EntityDataCenter mergeInOneColorMap(ArrayList<EntityDataCenter> changeColorMap)
	{
		EntityDataCenter firstColorMap = null;
		
		try
		{
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "mergeInOneColorMap", "", "", "Method Called."+changeColorMap.toString());
			}
			
			if(changeColorMap == null || changeColorMap.size() == 0)
			{
				Log.errorLog(className, "mergeInOneColorMap", "", "", "changeColorMap is null or zero length...");
				return firstColorMap;
			}
			
			// A single change is returned as the stored object itself and not as a copy.
			if(changeColorMap.size() == 1)
			{
				firstColorMap = changeColorMap.get(0);
				
				if(debugLevel > 0)
				{
					Log.debugLogAlways(className, "mergeInOneColorMap", "", "", "changeColorMap.size() is 1. so no need to merge.");
				}
				
				return firstColorMap;
			}
			
			// Deep copies keep the merge from changing the stored change maps, which are still
			// needed for later requests.
			EntityDataCenter mergeColorMap = DeepCopy.copy(changeColorMap.get(0), "mergeColorMap");
			int colorArrayMaxIndex = 1;
			
			for(int i=colorArrayMaxIndex; i<changeColorMap.size(); i++)
			{
				try
				{
					EntityDataCenter secondColorMap = DeepCopy.copy(changeColorMap.get(i), "secondColorMap");
					mergeColorMap = mergeTwoColorMap(mergeColorMap, secondColorMap);
				}
				catch(Exception ex)
				{
					Log.stackTraceLog(className, "mergeInOneColorMap", "", "", "Exception - ", ex);
				}
			}

			firstColorMap = mergeColorMap;
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "mergeInOneColorMap", "", "", "Exception - ", ex);
			firstColorMap = null;
		}
		
		return firstColorMap;
	}
	
	/**
	 * Applies nextMap onto mergeMap and returns mergeMap, changed in place. The data-center color
	 * and timestamp are taken from nextMap. Top-level entities only in nextMap are added, and
	 * shared ones are updated through matchTwoColorMaps.
	 */
	private static EntityDataCenter mergeTwoColorMap(EntityDataCenter mergeMap,EntityDataCenter nextMap)
	{
		EntityDataCenter mergedColorMap = mergeMap;
		
		try
		{
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "mergeTwoColorMap", "", "", "Method Called.");
			}
			
			if(debugLevel > 2)
			{
				Gson gson = new GsonBuilder().disableHtmlEscaping().create();
				String mergeTopologyGson = gson.toJson(mergeMap);
				Log.debugLogAlways(className, "mergeTwoColorMap", "", "", "mergeTopologyGson = "+mergeTopologyGson);
				String nextToplogyGson = gson.toJson(nextMap);
				Log.debugLogAlways(className, "mergeTwoColorMap", "", "", "nextToplogyGson = "+nextToplogyGson);
			}
			
			mergedColorMap.setDataCenterColor(nextMap.getDataCenterColor());
			
			LinkedHashMap<EntityDataKey, TopologyEntity> mergedMap = mergedColorMap.getTopologyEntityDataCenterMap();
			LinkedHashMap<EntityDataKey, TopologyEntity> nextColorMap = nextMap.getTopologyEntityDataCenterMap();
			
			// For every shared top-level key, matchTwoColorMaps walks the whole of nextColorMap
			// again. Colors at every depth end up taken from nextMap.
			Iterator<Entry<EntityDataKey, TopologyEntity>> itr = nextColorMap.entrySet().iterator();
			
			while(itr.hasNext())
			{
				Entry<EntityDataKey, TopologyEntity> entry = itr.next();
				EntityDataKey dataKey = entry.getKey();
				TopologyEntity nextColorEntity = entry.getValue();
				
				if(mergedMap.containsKey(dataKey))
				{
					if(debugLevel > 0)
					{
						Log.debugLogAlways(className, "mergeTwoColorMap", "", "", "Key = "+dataKey+" already exist in merge map. So calling matchTwoColorMaps...");
					}
				
					matchTwoColorMaps(mergedMap, nextColorMap);
				}
				else
				{
					if(debugLevel > 0)
					{
						Log.debugLogAlways(className, "mergeTwoColorMap", "", "", 
								"Key = "+dataKey+" does not exist in merge map. So adding entity - "+nextColorEntity.getEntityLevel());
					}
				
					// An entity first seen in this change is added with its whole subtree.
					mergedMap.put(dataKey, nextColorEntity);
				}
			}
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "mergeTwoColorMap", "", "", "Exception - ", ex);
		}
		
		// Set even after an exception, so the merged map carries the newest timestamp. For
		// example, merging timestamps 100 then 105 gives 105.
		mergedColorMap.setTopologyTS(nextMap.getTopologyTS());
		
		if(debugLevel > 2)
		{
			Gson gson = new GsonBuilder().disableHtmlEscaping().create();
			String mergeTopologyGson = gson.toJson(mergedColorMap);
			Log.debugLogAlways(className, "mergeTwoColorMap", "", "", "final  mergeToplogyGson = "+mergeTopologyGson);
		}
		
		return mergedColorMap;
	}
	
	/**
	 * This will recursively update main topology color by changed next change color map.
	 * Will go in depth of change color map and get same data key in existing topology obj and set its color.
	 */
	private static void matchTwoColorMaps(LinkedHashMap<EntityDataKey, TopologyEntity> mergeTopology, LinkedHashMap<EntityDataKey, TopologyEntity> nextTopology)
	{
		if(debugLevel > 0)
		{
			Log.debugLog(className, "matchTwoColorMaps", "", "", "Method started.");
		}
		
		try
		{
			Iterator<Entry<EntityDataKey, TopologyEntity>> itr = nextTopology.entrySet().iterator();
			while (itr.hasNext())
			{
				Entry<EntityDataKey, TopologyEntity> entry = itr.next();
				EntityDataKey dataKey = entry.getKey();
				
				// Entities present on both sides take the newer color, then their children are
				// compared the same way. Entities only in the newer map are copied over with their
				// subtree.
				if(mergeTopology.containsKey(dataKey))
				{
					if(debugLevel > 0)
					{
						Log.debugLogAlways(className, "matchTwoColorMaps", "", "", "dataKey ="+dataKey);
					}
					TopologyEntity mergeTopologyEntity = mergeTopology.get(dataKey);
					TopologyEntity nextEntity = nextTopology.get(dataKey);
					
					if(debugLevel > 0)
					{
						Log.debugLogAlways(className, "matchTwoColorMaps", "", "", 
								"Before update. for "+dataKey+", Color = "+mergeTopologyEntity.getEntityColor()+", nextEntity Color = "+nextEntity.getEntityColor());
					}
					
					mergeTopologyEntity.setEntityColor(nextEntity.getEntityColor());
					
					if(debugLevel > 0)
					{
						Log.debugLogAlways(className, "matchTwoColorMaps", "", "", "After update. for "+dataKey+", Color = "+mergeTopologyEntity.getEntityColor());
					}
				
					// Recursion ends at maps with no entries. A null child map on either side ends
					// that branch through the catch.
					matchTwoColorMaps(mergeTopologyEntity.getTopologyEntityMap(), nextEntity.getTopologyEntityMap());
				}
				else
				{
					// The newer entity is copied over with its subtree, so deeper changes come
					// with it.
					mergeTopology.put(dataKey, nextTopology.get(dataKey));
				}
			}	
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "matchTwoColorMaps", "", "", "Exception in ", ex);
		}
	}
	/**
	 * For each requested data center, keeps the stored changes whose timestamp is strictly greater
	 * than the UI's, in stored order. For example, stored 100, 105, 110 with UI 105 give [110]. A
	 * data center with a stored list but nothing newer gets an empty list. One without a stored
	 * list is left out.
	 */
	private synchronized static LinkedHashMap<EntityDataKey, ArrayList<EntityDataCenter>> getFilteredMap(LinkedHashMap<EntityDataKey, Long> reqDataCenterData)
	{
		if(debugLevel > 0)
		{
			Log.debugLogAlways(className, "getFilteredMap", "", "", "Method started");
		}
		
		LinkedHashMap<EntityDataKey, ArrayList<EntityDataCenter>> filterLatestChangeColor = new LinkedHashMap<EntityDataKey, ArrayList<EntityDataCenter>>();
		
		try
		{
			Iterator<Entry<EntityDataKey, Long>> reqDataCenterDataItr = reqDataCenterData.entrySet().iterator();
	
			while(reqDataCenterDataItr.hasNext())
			{
				
				ArrayList<EntityDataCenter> changeColorMapList = new ArrayList<EntityDataCenter>();
				Entry<EntityDataKey, Long> entry = reqDataCenterDataItr.next();
				EntityDataKey entityDataKey = entry.getKey();
				long reqTopologyTS = entry.getValue();
				
				// The changeColorMap lock is taken per data center, not across the whole request.
				synchronized (changeColorMap)
				{
					ArrayList<EntityDataCenter> colorMapList = changeColorMap.get(entityDataKey);
					
					if(colorMapList != null)
					{
						for(int i=0; i < colorMapList.size(); i++)
						{
							EntityDataCenter currentColorMap = colorMapList.get(i);
							long currentTS = currentColorMap.getTopologyTS();
							
								if(debugLevel > 0)
								{
									Log.debugLogAlways(className, "getFilteredMap", "", "", 
											"Checkin for filter map with UI color data center timestamp  = "+reqTopologyTS+"  and current DC ("+entityDataKey.toString()+")  timestamp -> "+currentTS);
								}	

							
							if(currentTS > reqTopologyTS)
							{
								if(debugLevel > 0)
								{
									Log.debugLogAlways(className, "getFilteredMap", "", "", "Adding in list color map for DC ("+entityDataKey.toString()+") to send to UI after merging");
								}	
								changeColorMapList.add(currentColorMap);
							}
						}
						
						filterLatestChangeColor.put(entityDataKey, changeColorMapList);
					}
					else
					{
						if(debugLevel > 0)
						{
							Log.debugLogAlways(className, "getFilteredMap", "", "", 
									"Color Map is not exist for data center = "+entityDataKey.toString()+" with timestamp -> "+reqTopologyTS);
						}
					}
				}
			}
			
		}
		catch (Exception ex)
		{
			Log.stackTraceLog(className, "getFilteredMap", "", "", "Exception - ", ex);
		}
		
		if(debugLevel > 0)
		{
			Log.debugLogAlways(className, "getFilteredMap", "", "", "Method Ended "+filterLatestChangeColor.toString());
		}
		
		return filterLatestChangeColor;
	}
	
	/**
	 * Returns the current alerts of one data center, shaped by AlertDataUtils from the request
	 * parameters. Returns null when the data center has no alert entry or when a failure occurs.
	 */
	public static AlertDataDTO getLatestAlertMap(EntityDataKey entityDataKey, AlertRequestParam alertRequestParam)
	{
		String lastestAlertMap = "";
		
		try
		{
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "getLatestAlertMap", "", "", "Method Called.");
			}
			
			synchronized (currentAlerts)
			{
				// Read under the currentAlerts lock, which addOrUpdateAlerts also holds while
				// merging.
				LinkedHashMap <Byte, ArrayList<ActiveAlerts>>  currentAlert = currentAlerts.get(entityDataKey);
				if(currentAlert == null)
				{
					if(debugLevel > 0)
					{
						Log.debugLogAlways(className, "getLatestAlertMap", "", "", "Alert is not exist for entity - "+entityDataKey);
					}
					
					return null;
				}
				
				ArrayList<ActiveAlerts> latestCapacityAlerts = currentAlert.get(CAPACITY_ALERT);
				ArrayList<ActiveAlerts> latestBehaviourAlerts= currentAlert.get(BEHAVIOUR_ALERT);

				if(debugLevel > 0)
				{
					Log.debugLogAlways(className, "getLatestAlertMap", "", "", "capacity alerts = "+latestCapacityAlerts+", behaviour alerts =  "+latestBehaviourAlerts);
				}
				
				return new AlertDataUtils(debugLevel).getAlertDataDTO(alertRequestParam, latestCapacityAlerts, latestBehaviourAlerts, ">");
			}
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "getLatestAlertMap", "", "", "Exception - ", ex);	
		}
		if(debugLevel > 0)
		{
			Log.debugLogAlways(className, "getLatestAlertMap", "", "", "lastetAlertMap = "+lastestAlertMap);
		}
		return null;
	}
	
	/**
	 * Replay form of getLatestAlertMap. It reads the alert map stored on file for the given time
	 * under the label "Alert" instead of the live one. Returns null when nothing is stored for the
	 * data center, when both type lists are missing, or when the file object is missing, since the
	 * get below then fails into the catch.
	 */
	public static AlertDataDTO getLatestAlertMap(EntityDataKey entityDataKey, AlertRequestParam alertRequestParam, String reqObjFileTime)
	{
		String lastestAlertMap="";
		
		try
		{
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "getLatestAlertMap", "", "", "Method Called. Replay Time Stamp = "+reqObjFileTime);
			}
				
			LinkedHashMap<EntityDataKey, LinkedHashMap<Byte, ArrayList<ActiveAlerts>>> diskAlertsObj =  (LinkedHashMap<EntityDataKey, LinkedHashMap<Byte, ArrayList<ActiveAlerts>>>) 
					EntityFileUtils.readEntityObject(reqObjFileTime, "Alert");
			
			if(diskAlertsObj == null)
			{
				Log.errorLog(className, "getLatestAlertMap", "", "", "Alerts Map object is not stored in disk for time = "+reqObjFileTime);
			}
			
			if(debugLevel > 1)
			{
				Log.debugLogAlways(className, "getLatestAlertMap", "", "", "Method Called. Replay Time Stamp, diskAlertsObj  = "+diskAlertsObj);
			}
			
			LinkedHashMap<Byte, ArrayList<ActiveAlerts>> activeAlertsHashMap = diskAlertsObj.get(entityDataKey);
	
			if(activeAlertsHashMap==null)
			{
				if(debugLevel > 0)
				{
					Log.debugLogAlways(className, "getLatestAlertMap", "", "", "Alerts  are not available for enitity "+entityDataKey);
				}
				
				return null;
			}

			ArrayList<ActiveAlerts> latestCapacityAlerts = activeAlertsHashMap.get(CAPACITY_ALERT);
			ArrayList<ActiveAlerts> latestBehaviourAlerts = activeAlertsHashMap.get(BEHAVIOUR_ALERT);
		
			// One missing type is allowed, and only both missing counts as no alerts.
			if(latestCapacityAlerts == null && latestBehaviourAlerts == null )
			{
				if(debugLevel > 0)
				{
					Log.debugLogAlways(className, "getLatestAlertMap", "", "", "Alerts are not available for enitity "+entityDataKey);
				}

				return null;
			}
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "getLatestAlertMap", "", "", "Replay capacity alerts = "+latestCapacityAlerts+", behavour alerts = "+latestBehaviourAlerts);
			}
			
			return new AlertDataUtils(debugLevel).getAlertDataDTO(alertRequestParam, latestCapacityAlerts, latestBehaviourAlerts, ">");
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "getLatestAlertMap", "", "",
					"Exception in Replay Alerts - ", ex);
		}
		
		if(debugLevel > 0)
		{
			Log.debugLogAlways(className, "getLatestAlertMap", "", "", "lastetAlertMap = "+lastestAlertMap);
		}
		return null;
	}
	
	/**
	 * Decides what the UI needs from its per-data-center timestamps. A null request, no stored
	 * topology or a different data-center count gives NEED_TOPOLOGY. Keys are then checked in
	 * request order, and the first one that is behind decides. A timestamp older than the topology
	 * gives NEED_TOPOLOGY. One older than the newest stored color change gives NEED_COLOR_MAP.
	 * Otherwise IGNORE_MSG.
	 */
	private synchronized static byte isNewTopologyReq(LinkedHashMap<EntityDataKey, Long> reqDataCenterDataTSMap)
	{
		try
		{
			if(reqDataCenterDataTSMap == null)
			{
				if(debugLevel > 0)
				{
					Log.debugLogAlways(className, "isNewTopologyReq", "", "", 
							"received -1 from UI, so need to send topology");
				}
				
				return NDSystemStatusCode.NEED_TOPOLOGY;
			}
			
			if(topology == null || topology.size() == 0 )
			{
				return NDSystemStatusCode.NEED_TOPOLOGY;
			}
			
			else if(reqDataCenterDataTSMap.size() != topology.size())
			{
				return NDSystemStatusCode.NEED_TOPOLOGY;
			}
			
			else
			{
				synchronized (customerData)
				{
					Set<EntityDataKey> entityDataKeys = reqDataCenterDataTSMap.keySet();
					if(debugLevel > 1)
						Log.debugLog(className, "isNewTopologyReq", "", "", "reqDataCenterDataTSMap = "+reqDataCenterDataTSMap+"topology =  "+topology.keySet());
					for(EntityDataKey key : entityDataKeys)
					{
						if(debugLevel > 1)
						{
							Log.debugLog(className, "isNewTopologyReq", "", "", "key = "+key+", Topology  = "+topology.get(key).getTopologyTS()+" , UI Key = "+reqDataCenterDataTSMap.get(key));
						}
						
						// For example, with topology timestamp 100 and newest change 110: UI 90
						// gives NEED_TOPOLOGY, UI 100 gives NEED_COLOR_MAP, and UI 110 goes on to
						// the next key.
						if(topology.get(key).getTopologyTS() > reqDataCenterDataTSMap.get(key))
						{
							if(debugLevel > 0)
							{
								Log.debugLogAlways(className, "isNewTopologyReq", "", "", 
										"UI Timestamp is less then latest topology time stamp, so need to send to topology");
							}
							
							return NDSystemStatusCode.NEED_TOPOLOGY;
						}
						
						if(changeColorMap != null && 
								changeColorMap.get(key) != null && 
								changeColorMap.get(key).size()>0)
						{
							EntityDataCenter lastCCDC = changeColorMap.get(key).get(changeColorMap.get(key).size()-1);
							if(lastCCDC.getTopologyTS() > reqDataCenterDataTSMap.get(key))
							{
								if(debugLevel > 0)
								{
									Log.debugLogAlways(className, "isNewTopologyReq", "", "", 
											"UI Timestamp is less then latest color time stamp, so need to send to color map");
								}
								
								return NDSystemStatusCode.NEED_COLOR_MAP;
							}
						}
					}
				}
			}
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "isNewTopologyReq", "", "", "Exception - ", ex);
		}

		// Also returned after a caught exception, so a failure is answered like an up-to-date UI.
		return NDSystemStatusCode.IGNORE_MSG;
	}
	
	/**
	 * Returns the topology container stored on file for the given time under the label "Topology",
	 * as JSON. Returns "" on failure.
	 */
	public synchronized static String getReplayCustomerData(String replayTS)
	{
		try
		{
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "getReplayCustomerData", "", "", "Method called, Object File Time = "+replayTS);
			}
			String gsonData = "";
			CustomerDataContainer diskObj =  (CustomerDataContainer) EntityFileUtils.readEntityObject(replayTS, "Topology");

			gsonData = EntityUtils.getGsonData(debugLevel, diskObj);
			
			if(debugLevel > 1)
			{
				Log.debugLogAlways(className, "getReplayCustomerData", "", "", "Method called, Object Response = "+gsonData);
			}
			return gsonData;
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "getReplayCustomerData", "", "", "", ex);
		}
		return "";
	}
	
	/**
	 * Entry point for UI topology polling. The status from isNewTopologyReq selects the full
	 * topology or a merged color map. IGNORE_MSG leaves the JSON empty, which leads to the
	 * fallback below.
	 */
	public synchronized static String getCustomerData(LinkedHashMap<EntityDataKey, Long> reqDataCenterDataTSMap)
	{
		try
		{
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "getCustomerData", "", "", "Method Called. reqDataCenterMap = "+reqDataCenterDataTSMap);
			}

			String topologyInJson = "";
			byte statusCode = isNewTopologyReq(reqDataCenterDataTSMap);
			
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "getCustomerData", "", "", "Response Code  = "+statusCode);
			}

			/*
			* UI has no topology or an older one, so send the whole latest topology.
			*/
			if(NDSystemStatusCode.NEED_TOPOLOGY == statusCode)
			{
				topologyInJson = getLatestTopology();
			}
			
			/*
			* UI topology is current but newer color changes exist, so send the merged color map.
			*/
			else if(NDSystemStatusCode.NEED_COLOR_MAP == statusCode )
			{
				topologyInJson = getLatestChageColorMap(reqDataCenterDataTSMap);
			}
		
			if(debugLevel > 1)
			{
				Log.debugLogAlways(className, "getCustomerData", "", "", "topologyInJson = "+topologyInJson);
			}
			
			// A blank result means nothing new. That can be IGNORE_MSG, a failed build, or a
			// failure in this method.
			if(!topologyInJson.trim().equals(""))
			{
				return topologyInJson;
			}
		}
		catch (Exception e)
		{
			Log.stackTraceLog(className, "getCustomerData", "", "", "Exception - ", e);
		}
		
		// Fallback response: the shared container with an empty data-center map but current alert
		// totals. The UI still receives the counters when no topology data is sent.
		customerData.setEntityDataCenterMap(new LinkedHashMap<EntityDataKey, EntityDataCenter>());
		setAlertsCounterInCustomerData();
		customerDataContainer.addCustomerData(customerDataKey, customerData);
		return EntityUtils.getGsonData(debugLevel, customerDataContainer);
	}
	
	/**
	 * Copies the four alert totals from getAllCentersCounters into the shared customerData.
	 * Severity 3 goes to the critical setters, and 2 to the major setters.
	 */
	private static void setAlertsCounterInCustomerData()
	{
		try
		{	
			if(debugLevel > 0)
			{
				Log.debugLog(className, "setAlertsCounterInCustomerData", "", "", "method called");
			}
			
			HashMap<Byte, HashMap<Byte,Integer>> allAlertsCounterMap = getAllCentersCounters();

			HashMap<Byte, Integer> capactiyCounter =  allAlertsCounterMap.get(CAPACITY_ALERT);
			HashMap<Byte, Integer> behaviourCounter = allAlertsCounterMap.get(BEHAVIOUR_ALERT);

			customerData.setCapCriAlertCounter(capactiyCounter.get((byte) 3));
			customerData.setCapMajorAlertCounter(capactiyCounter.get((byte) 2));
			customerData.setBavCriAlertCounter(behaviourCounter.get((byte) 3));
			customerData.setBavMajorAlertCounter(behaviourCounter.get((byte) 2));
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "setAlertsCounterInCustomerData", "", "", 
					"Exception caught in updating alert counters in custormer data object", ex);
		}
	}
	
	/**
	 * This method will used reading debug value from config.ini file 
	 */
	public static void setDebugLevel()
	{
		try
		{
			String temp = Config.getValue("netstorm.executivedashboard.ndpublic.debugLevel");
			
			if(temp != null && !temp.equals(""))
			{
				// A non-numeric value throws, is logged, and leaves the level unchanged, which is
				// 0 at class load.
				debugLevel = Integer.parseInt(temp);
			}
			
			Log.debugLogAlways(className, "setDebugLevel", "", "", "debugLevel in config.ini = "+debugLevel);
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "setDebugLevel", "", "", "Exception - ", ex);
		}
	}
	
	private static void setMaxChangeColorTopologySize()
	{
		try
		{
			String temp = Config.getValue("netstorm.executivedashboard.changecolor.size");
			if(temp == null || temp.length() == 0)
			{
				Log.errorLog(className, "setMaxChangeColorTopologySize", "", "", 
						"netstorm.executivedashboard.changecolor.size is not given.");
				return;
			}
			
			// A blank or missing value keeps the default of 10. A value outside the byte range
			// fails to parse and also keeps it.
			MAX_SIZE = Byte.parseByte(temp);
			if(debugLevel > 0)
				Log.debugLogAlways(className, "setMaxChangeColorTopologySize", "", "", "MAX_SIZE = "+MAX_SIZE);
		}
		catch(Exception ex)
		{
			Log.errorLog(className, "setMaxChangeColorTopologySize", "", "", "Exception - "+ex);
		}
	}
	
	private static void setMaxAlertHistorySize()
	{
		try 
		{
			if(debugLevel > 0)
			{
			Log.debugLogAlways(className, "setMaxAlertHistorySize", "", "", "MAX_AlERT_HISTORY_SIZE = "+MAX_ALERT_HISTORY_SIZE);
			}
			String temp = Config.getValue("netstorm.executivedashboard.alertHistory.size");
			if(temp == null || temp.length() == 0)
			{
				Log.errorLog(className, "setMaxAlertHistorySize", "", "", 
						"netstorm.executivedashboard.alertHistory.size is not given.");
				return;
			}
			
			// A blank, missing or non-numeric value keeps the default of 100.
			MAX_ALERT_HISTORY_SIZE = Integer.parseInt(temp);
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "setMaxAlertHistorySize", "", "", "MAX_AlERT_HISTORY_SIZE = "+MAX_ALERT_HISTORY_SIZE);
			}
		}
		catch (Exception e) 
		{
			Log.errorLog(className, "setMaxAlertHistorySize", "", "", "Exception - "+e);
		}
	}

	/**
	 * Copies the displayed fields of one alert into a table row. AlertData is an inner class, so
	 * it is created through an AlertTableDataDto instance. The severity and rule id become strings
	 * by concatenation with "".
	 */
	public static AlertData addAlertDataDetails(ActiveAlerts activeAlert,String dataCenterName,AlertTableDataDto alertTableDataDto)
	{
		AlertData alertData = alertTableDataDto.new AlertData();
		
		alertData.setSeverity(activeAlert.getSeverity()+"");
		alertData.setDcname(dataCenterName);
		alertData.setAlertMsg(activeAlert.getAlertMsg());
		alertData.setVectorName(activeAlert.getVectorName());
		alertData.setAlertGenValue(activeAlert.getAlertGenValueStr());
		alertData.setAlertTime(activeAlert.getAlertTime());
		alertData.setRuleName(activeAlert.getRuleName());
		alertData.setRuleId(activeAlert.getRuleId()+"");
		return alertData;
	}
	
	/**
	 * Returns the alert table for one alert type and severity filter as JSON. The live current
	 * alerts are used, or the map stored on file under "Alert" when eventTimeStamp is not null.
	 * The filter "Total" selects every non-zero severity and "Critical" selects 3. Any other
	 * string selects non-zero severities other than 3.
	 */
	public static String getAlertsDetailsPerState(String requiredSeverity,String eventTimeStamp,byte alertType) 
	{
		try
		{
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "getAlertsDetailsPerState", "", "", "Method called, Saverity Argument : "+requiredSeverity);
			}
			
			
			boolean isReplay = false;
			
			int tempCCounts = 0,tempMCounts = 0,bCCounts = 0,bMCounts = 0;
			
			if(eventTimeStamp != null)
			{
				isReplay = true;
			}
			
			AlertTableDataDto alertTableDataDto = new AlertTableDataDto();
			
			LinkedHashMap<EntityDataKey, LinkedHashMap<Byte, ArrayList<ActiveAlerts>>> diskAlertMap = null;
			LinkedHashMap<EntityDataKey, LinkedHashMap<Byte, ArrayList<ActiveAlerts>>> alertmap = null;
			
			// Live mode reads the shared currentAlerts map directly. Replay mode reads the map
			// loaded from file.
			if(!isReplay)
				alertmap = currentAlerts;
			else
			{
				if(debugLevel >0)
				{
					Log.debugLogAlways(className, "getAlertsDetailsPerState", "", "", "Getting alerts data in replay mode");
				}
				
				diskAlertMap = (LinkedHashMap<EntityDataKey, LinkedHashMap<Byte, ArrayList<ActiveAlerts>>>) EntityFileUtils.readEntityObject(eventTimeStamp,"Alert");
				if(diskAlertMap == null)
				{
					Log.errorLog(className, "getAlertsDetailsPerState", "", "", "Alerts Map object is not stored in disk for time = "+eventTimeStamp);
					return "";
				}
				alertmap = diskAlertMap;
			}
			
			synchronized (alertmap)
			{
				if(alertmap == null)
				{
					if(debugLevel > 0)
					{
						Log.debugLogAlways(className, "getAlertsDetailsPerState", "", "", "No Alert are available on ND Public");
					}

					return "";
				}	
				
				Set<EntityDataKey> dataCenterNames = alertmap.keySet();
				
				HashMap<Byte, HashMap<Byte,Integer>> allAlertsCountersMap = getAllCentersCounters();
				
				// Live totals come from counterMap. In replay, counterMap does not describe the
				// stored moment, so the totals are counted from the loaded lists and set after the
				// loop.
				if(!isReplay)
				{
					alertTableDataDto.setCapacityCritical(allAlertsCountersMap.get(CAPACITY_ALERT).get((byte) 3)); 
					alertTableDataDto.setCapacityMajor(allAlertsCountersMap.get(CAPACITY_ALERT).get((byte) 2));
					alertTableDataDto.setBehaviourCritical(allAlertsCountersMap.get(BEHAVIOUR_ALERT).get((byte) 3));
					alertTableDataDto.setBehaviourMajor(allAlertsCountersMap.get(BEHAVIOUR_ALERT).get((byte) 2));
				}
				// One row list is shared by all data centers, so rows from every data center end
				// up in the table.
				ArrayList<AlertData> alertData = new ArrayList<AlertTableDataDto.AlertData>();
				for(EntityDataKey dataCenterName : dataCenterNames)
				{
					if(debugLevel > 0)
					{
						Log.debugLogAlways(className, "getAlertsDetailsPerState", "", "", "Itrating alert for data center : "+dataCenterName);
					}
					if(debugLevel > 0)
					{
						Log.debugLogAlways(className, "getAlertsDetailsPerState", "", "", "Required Alert Details for "+requiredSeverity);
					}
					if(alertmap.get(dataCenterName) == null )
					{
						continue;
					}
					
					ArrayList<ActiveAlerts> capacityActiveAlertList = alertmap.get(dataCenterName).get(CAPACITY_ALERT);
					ArrayList<ActiveAlerts> behaviourActiveAlertList = alertmap.get(dataCenterName).get(BEHAVIOUR_ALERT);

					if(capacityActiveAlertList != null)
					{
						for(ActiveAlerts activeAlert : capacityActiveAlertList)
						{
							if(debugLevel > 1)
							{
								Log.debugLogAlways(className, "getAlertsDetailsPerState", "", "", 
										"Capacity Alert: Vector Name = "+activeAlert.getVectorName()+", Saverity = "+activeAlert.getSeverity());
							}
							
							// Both types are counted for every data center whatever alertType is,
							// because the replay totals need all four numbers.
							if(activeAlert.getCurrentSeverityInByte() == 3)
								tempCCounts++;
							else if(activeAlert.getCurrentSeverityInByte() != 3 && activeAlert.getCurrentSeverityInByte() != 0)
								tempMCounts++;
							
							if(alertType == CAPACITY_ALERT)
							{
								if(requiredSeverity.equalsIgnoreCase("Total"))
								{	
									if(activeAlert.getCurrentSeverityInByte() != 0)
									{
										alertData.add(addAlertDataDetails(activeAlert, dataCenterName.getEntityLevel(), alertTableDataDto));
									}
								}
								else if(requiredSeverity.equalsIgnoreCase("Critical"))
								{
									if(activeAlert.getCurrentSeverityInByte() == 3)
									{
										alertData.add(addAlertDataDetails(activeAlert, dataCenterName.getEntityLevel(), alertTableDataDto));
									}
								}
								else
								{
									// The non-critical filter keeps severities that are neither 0
									// nor 3.
									if(activeAlert.getCurrentSeverityInByte() != 0
											&& activeAlert.getCurrentSeverityInByte() != 3
											&& activeAlert.getCurrentSeverityInByte() != 0)
									{
										alertData.add(addAlertDataDetails(activeAlert, dataCenterName.getEntityLevel(), alertTableDataDto));
									}
								}
							}
						}
						alertTableDataDto.setAlertdata(alertData);
					}	
					
					
					if(behaviourActiveAlertList != null)
					{
						for(ActiveAlerts activeAlert : behaviourActiveAlertList)
						{	
							if(debugLevel > 1)
							{
								Log.debugLogAlways(className, "getAlertsDetailsPerState", "", "", 
										"Behaviour Alert: Vector Name = "+activeAlert.getVectorName()+", Saverity = "+activeAlert.getSeverity());
							}
							
							if(activeAlert.getCurrentSeverityInByte() == 3)
								bCCounts++;
							else if(activeAlert.getCurrentSeverityInByte() != 3 && activeAlert.getCurrentSeverityInByte() != 0)
								bMCounts++;
							
							if(alertType == BEHAVIOUR_ALERT)
							{
								if(requiredSeverity.equalsIgnoreCase("Total"))
								{	
									if(activeAlert.getCurrentSeverityInByte() != 0)
										alertData.add(addAlertDataDetails(activeAlert, dataCenterName.getEntityLevel(), alertTableDataDto));
								}
								else if(requiredSeverity.equalsIgnoreCase("Critical"))
								{
									if(activeAlert.getCurrentSeverityInByte() == 3)
									{
										alertData.add(addAlertDataDetails(activeAlert, dataCenterName.getEntityLevel(), alertTableDataDto));
									}
								}
								else
								{
									if(activeAlert.getCurrentSeverityInByte() != 0
											&& activeAlert.getCurrentSeverityInByte() != 3
											&& activeAlert.getCurrentSeverityInByte() != 0)
									{
										alertData.add(addAlertDataDetails(activeAlert, dataCenterName.getEntityLevel(), alertTableDataDto));
									}
								}
							}
						}
						alertTableDataDto.setAlertdata(alertData);
					}
				}
			}	
			
			// For example, loaded capacity severities [3, 2, 0] and behaviour [3, 3] give capacity
			// 1 critical and 1 major, and behaviour 2 critical and 0 major.
			if(isReplay)
			{
				alertTableDataDto.setCapacityCritical(tempCCounts);
				alertTableDataDto.setCapacityMajor(tempMCounts); 
				alertTableDataDto.setBehaviourCritical(bCCounts);
				alertTableDataDto.setBehaviourMajor(bMCounts);
			}
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "getAlertsDetailsPerState", "", "", "Sending Alert Details : \n "+alertTableDataDto);
			}
			
			Gson gson = new Gson();
			String toReturn = gson.toJson(alertTableDataDto);
			
			return toReturn;
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "getAlertsDetailsPerState", "", "", 
					"Caught Exception in getting alerts details", ex);
		}
		
		return "";
	}
	
	 /**
	  * Searches alert history, not current alerts, for entries of one type that match a trimmed
	  * vector name, rule id and data-center name. Matches go into a table with live alert totals,
	  * returned as JSON. Returns "" on failure.
	  */
	 public static String getAlertsDetailsPerVector(String dataCenter,String ruleId,String vectorName,byte alertType)
	 {
		 try 
		 {
			 if(debugLevel > 0)
			 {
				 Log.debugLogAlways(className, "getAlertsDetailsPerVector", "", "", "Method called, Saverity Argument : "
			 		+ "dataCenterName ="+dataCenter+" , Vector = "+vectorName+ " , Rule Id = "+ruleId+", alertType = "+alertType);
			 }
			 
			 	StringBuffer alertData = new StringBuffer();
				String vector = vectorName.trim();
				String ruleIdFromUI = ruleId.trim();
				String dataCenterName = dataCenter.trim();
				AlertTableDataDto alertTableDataDto = new AlertTableDataDto();
				
				// Holds the history lock for the whole scan, the same lock addAlertHistoryMap
				// takes when it creates and updates history entries.
				synchronized (alertHistoryMap) 
				{
					if(alertHistoryMap == null && debugLevel > 0)
					{
						Log.debugLogAlways(className, "getAlertsDetailsPerVector", "", "", "No Alert are available on ND Public");
					}	
					Set<EntityDataKey> dataCenterNames = alertHistoryMap.keySet();
					HashMap<Byte, HashMap<Byte,Integer>> allAlertsCounterMap = getAllCentersCounters();

					alertTableDataDto.setCapacityCritical(allAlertsCounterMap.get(CAPACITY_ALERT).get((byte) 3)); 
					alertTableDataDto.setCapacityMajor(allAlertsCounterMap.get(CAPACITY_ALERT).get((byte) 2));
					alertTableDataDto.setBehaviourCritical(allAlertsCounterMap.get(BEHAVIOUR_ALERT).get((byte) 3));
					alertTableDataDto.setBehaviourMajor(allAlertsCounterMap.get(BEHAVIOUR_ALERT).get((byte) 2));
					
		
					for(EntityDataKey dataCenterNameIt : dataCenterNames)
					{
						if(debugLevel > 0)
						{
							Log.debugLogAlways(className, "getAlertsDetailsPerVector", "", "", "Itrating alert for data center : "+dataCenterNameIt);
						}
						if(debugLevel > 0)
						{
							Log.debugLogAlways(className, "getAlertsDetailsPerVector", "", "", "Required Alert Details for Vector = "+vector+ " , Rule ID = "+ruleIdFromUI);
						}
						
						if(alertHistoryMap.get(dataCenterNameIt) == null)
						{
							return "";
						}
						
						// The rule id is compared as a trimmed string, so the UI value must match
						// its printed form exactly.
						ArrayList<ActiveAlerts> activeAlertList = alertHistoryMap.get(dataCenterNameIt).get(alertType);	
						ArrayList<AlertData> alertDataList = new ArrayList<AlertTableDataDto.AlertData>();
						for(ActiveAlerts activeAlert: activeAlertList)
						{
							
							if(debugLevel > 1)
							{
								Log.debugLogAlways(className, "getAlertsDetailsPerVector", "", "", "Alert: Vector Name = "+activeAlert.getVectorName()+", Saverity = "+activeAlert.getSeverity());
							}
							
							if(activeAlert.getVectorName().trim().equals(vector) && 
									(activeAlert.getRuleId() +"").trim().equals(ruleIdFromUI) && 
									dataCenterNameIt.getEntityLevel().trim().equals(dataCenterName))
							{
								alertDataList.add(addAlertDataDetails(activeAlert, dataCenterNameIt.getEntityLevel(), alertTableDataDto));
							}
						}
						alertTableDataDto.setAlertdata(alertDataList);
					}
				}
				
				
				if(alertData.length() > 0 )
					alertData.setLength(alertData.length() - 1);
				
				
				if(debugLevel > 0)
				{
					Log.debugLogAlways(className, "getAlertsDetailsPerVector", "", "", "Sending Alert Details : \n "+alertData );
				}
				
				Gson gson = new Gson();
				String toReturn = gson.toJson(alertTableDataDto);
				return toReturn;
				 
		} catch (Exception e)
		{
			Log.stackTraceLog(className, "getAlertsDetailsPerVector", "", "", "Caught Exception in getting alerts details", e);
		}
		return "";
	 }
	 
	/**
	 * Returns the live timestamp map itself. Later pushes show up in it, and changes made through
	 * it affect the prevTS check in addNDClientDataDTO.
	 */
	public static LinkedHashMap<EntityDataKey, Long> getChangeColorMapTS()
	{
		return changeColorMapTS;
	}
	
	/**
	 * Builds a separate container instead of using the shared customerData, so writing to file
	 * does not disturb a response being built. It holds the live topology map and current alert
	 * totals. It is written under the label "Topology", which getReplayCustomerData reads back.
	 */
	public static void writeChangedTopologyIntoFile(String currentFileName)
	{
		CustomerData customerData = new CustomerData();
		String customerName = EntityUtils.getCustomerName();
		CustomerDataContainer customerDataContainer = new CustomerDataContainer();
		EntityDataKey customerDataKey = new EntityDataKey(customerName, "Customer");
	
		customerData.setCustomerName(customerName);
		// The live topology map is passed, not a copy, so the file gets the topology as it stands
		// when the write runs.
		customerData.setEntityDataCenterMap(topology);
		
		HashMap<Byte, HashMap<Byte,Integer>> allAlertsCounterMap = getAllCentersCounters();
		HashMap<Byte, Integer> capactiyCounter =  allAlertsCounterMap.get(CAPACITY_ALERT);
		HashMap<Byte, Integer> behaviourCounter = allAlertsCounterMap.get(BEHAVIOUR_ALERT);
		
		customerData.setCapCriAlertCounter(capactiyCounter.get((byte) 3));
		customerData.setCapMajorAlertCounter(capactiyCounter.get((byte) 2));
		customerData.setBavCriAlertCounter(behaviourCounter.get((byte) 3));
		customerData.setBavMajorAlertCounter(behaviourCounter.get((byte) 2));

		customerDataContainer.addCustomerData(customerDataKey, customerData);
		
		EntityFileUtils.writeEntityObject(customerDataContainer, currentFileName,"Topology");
	}
}
