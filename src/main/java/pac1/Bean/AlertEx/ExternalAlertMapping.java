/*
 * Keeps a two-way mapping between alert IDs keyed by a source IP and port and destination alert
 * IDs. fillAlertMappingInfo records both directions, getDestAlertID looks up a source alert by its
 * "ip:port" key, and removeMapEntry deletes both directions, starting from the destination ID.
 * updateMapOnForceClear asks AlertUtility to clear the alert at its source and removes the mapping
 * only if that call succeeds. Both maps are created once in the constructor and shared by all
 * callers.
 */
package pac1.Bean.AlertEx;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import pac1.Bean.Log;

public class ExternalAlertMapping {
	private String className = "ExternalAlertMapping";
	
	/**
	 * The outer key is the source "ip:port" string, and the inner map goes from source alert ID to
	 * destination alert ID. Inner maps are plain HashMaps, and fillAlertMappingInfo locks the
	 * inner map while writing to it.
	 */
	private ConcurrentHashMap<String , HashMap<Integer, Integer>> sourceDetailsMap;
	/**
	 * Maps a destination alert ID to the full DTO, which removeMapEntry needs in order to rebuild
	 * the source key and the source alert ID.
	 */
	private ConcurrentHashMap<Integer , CustomAlertDTO> destDetailsMap;

	public ExternalAlertMapping()
	{
		sourceDetailsMap = new ConcurrentHashMap<String , HashMap<Integer, Integer>>();
		destDetailsMap = new ConcurrentHashMap<Integer , CustomAlertDTO>();
	}

	public ConcurrentHashMap<String, HashMap<Integer, Integer>> getSourceDetailsMap() {
		return sourceDetailsMap;
	}

	public ConcurrentHashMap<Integer, CustomAlertDTO> getDestDetailsMap() {
		return destDetailsMap;
	}
	
	public void fillAlertMappingInfo(int destAlertID , CustomAlertDTO customAlertDTO)
	{
		String sourceMapKey = getSourceMapKey(customAlertDTO.getSourceIP() , customAlertDTO.getSourcePort());
		// A non-numeric alert ID throws NumberFormatException here, before either map is touched.
		int alertID=Integer.parseInt(customAlertDTO.getAlertId());
		// computeIfAbsent creates the inner map atomically, so two threads with the same source
		// key share one inner map.
		HashMap<Integer , Integer> sourceInnerMap = sourceDetailsMap.computeIfAbsent(sourceMapKey, k -> new HashMap<Integer ,Integer>());
		Log.debugLogAlways(className, "fillAlertMappingInfo", "", "", "Before sourceDetailsMap size = " + sourceDetailsMap.size() + ", sourceInnerMap size = " + sourceInnerMap.size()+", destDetailsMap size = " + destDetailsMap.size());
		synchronized (sourceInnerMap) {
			sourceInnerMap.put(alertID, destAlertID);
		}
		destDetailsMap.put(destAlertID, customAlertDTO);
		Log.debugLogAlways(className, "fillAlertMappingInfo", "", "", "After sourceDetailsMap size = " + sourceDetailsMap.size() + ", sourceInnerMap size = " + sourceInnerMap.size()+", destDetailsMap size = " + destDetailsMap.size());
	}
	
	
	public int getDestAlertID(String sourceMapKey , int sourceAlertID)
	{
		int destAlertID = -1;
		Log.debugLogAlways(className, "getDestAlertID", "", "", "sourceDetailsMap = " + sourceDetailsMap+", sourceMapKey = "+sourceMapKey+", sourceAlertID = "+sourceAlertID);
		HashMap<Integer , Integer> innerMap = sourceDetailsMap.get(sourceMapKey);
		// Returns -1 both when the source key is unknown and when the key exists but has no entry
		// for this source alert ID.
		if(innerMap != null && innerMap.get(sourceAlertID) != null)
		{
			return innerMap.get(sourceAlertID);
		}
		else {
			Log.errorLog(className, "getDestAlertID", "", "", "innerMap is null, so returning -1 alertID..");
		}
		return destAlertID;
	}
	
	
	public void removeMapEntry(int destAlertID)
	{
		CustomAlertDTO customAlertDTO = destDetailsMap.get(destAlertID);
		if(customAlertDTO != null)
		{
			int alertID=Integer.parseInt(customAlertDTO.getAlertId());
			String sourceMapKey = getSourceMapKey(customAlertDTO.getSourceIP() , customAlertDTO.getSourcePort());
			HashMap<Integer , Integer> innerMap = sourceDetailsMap.get(sourceMapKey);
			Log.debugLogAlways(className, "removeMapEntry", "", "", "Before destDetailsMap size = " + destDetailsMap.size());
			if(innerMap != null)
			{
				// The inner map stays in place even when this removal empties it.
				innerMap.remove(alertID);
			}
			destDetailsMap.remove(destAlertID);
		}
		Log.debugLogAlways(className, "removeMapEntry", "", "", "After destDetailsMap size = " + destDetailsMap.size());
	}

		
	public String getSourceMapKey(String sourceIP , String sourcePort)
	{
		// For example, IP "hostA" and port "9000" give "hostA:9000", and a null part becomes the
		// text "null".
		return sourceIP+":"+sourcePort;
	}
	
	public void updateMapOnForceClear(int destAlertID) {
		
		Log.debugLogAlways(className, "updateMapOnForceClear", "", "", "*******destDetailsMap = " + destDetailsMap);
		if(destDetailsMap == null) {
			Log.errorLog(className, "updateMapOnForceClear", "", "", "External destination map is null");
			return;
		} else if(destDetailsMap.size() == 0) {
			Log.errorLog(className, "updateMapOnForceClear", "", "", "External destination map is blank");
			return;
		}
		
		CustomAlertDTO customAlertDTO = destDetailsMap.get(destAlertID);
		if(customAlertDTO == null) {
			Log.errorLog(className, "updateMapOnForceClear", "", "", "customAlertDTO in destination map is null means not able to clear destination to source alert so returning");
			return;
		}
		
		// Only a true result removes the mapping; on false, both maps keep the entry.
		boolean result = AlertUtility.forceClearOnSource(customAlertDTO);
		if(result) {
			removeMapEntry(destAlertID);
		}
	}
}
