/*
 * Keeps a two-way link between alerts received from an external source and their destination alert
 * IDs. sourceDetailsMap goes from a "sourceIP:sourcePort" key to an inner map of source alert ID
 * to destination alert ID; destDetailsMap goes from destination alert ID to the request that made
 * it. fillAlertMappingInfo writes both maps and getDestAlertID reads the first. removeMapEntry
 * uses the stored request to rebuild the key and delete both entries, and updateMapOnForceClear
 * does that removal only after AlertUtility.forceClearOnSource returns true. The outer maps are
 * concurrent, while each inner map is a plain HashMap that fillAlertMappingInfo locks while
 * writing.
 */
package pac1.Bean.multiConditionAlert;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ExternalAlertMapping {
  private static final Logger logger = LogManager.getLogger(ExternalAlertMapping.class);
  private ConcurrentHashMap<String, HashMap<Long, Long>> sourceDetailsMap = new ConcurrentHashMap<String, HashMap<Long, Long>>();
  private ConcurrentHashMap<Long, pac1.Bean.AlertEx.CustomAlertDTO> destDetailsMap = new ConcurrentHashMap<Long, pac1.Bean.AlertEx.CustomAlertDTO>();

  public ConcurrentHashMap<String, HashMap<Long, Long>> getSourceDetailsMap() {
    return sourceDetailsMap;
  }

  public ConcurrentHashMap<Long, pac1.Bean.AlertEx.CustomAlertDTO> getDestDetailsMap() {
    return destDetailsMap;
  }

  /**
   * The key and the source ID both come from the request, and Long.parseLong throws
   * NumberFormatException on a non-numeric alertId before either map changes. For sourceIP "hostA"
   * and port "8080" the key is "hostA:8080". A second call with the same key and source ID
   * overwrites the inner entry.
   */
  public void fillAlertMappingInfo(long destionationAlertID, pac1.Bean.AlertEx.CustomAlertDTO customAlertDTO) {
    String key = getSourceMapKey(customAlertDTO.getSourceIP(), customAlertDTO.getSourcePort());
    long sourceAlertID = Long.parseLong(customAlertDTO.getAlertId());
    // computeIfAbsent creates the inner map at most once per key even when calls race, so writers
    // for one source share the same map and lock.
    HashMap<Long, Long> sourceInnerMap = sourceDetailsMap.computeIfAbsent(key, k -> new HashMap<Long, Long>());

    logger.trace("Before sourceDetailsMap size : {}, sourceInnerMap size : {}, destDetailsMap size : {}", sourceDetailsMap.size(), sourceInnerMap.size(), destDetailsMap.size());
    synchronized (sourceInnerMap) {
      sourceInnerMap.put(sourceAlertID, destionationAlertID);
    }
    destDetailsMap.put(destionationAlertID, customAlertDTO);
    logger.trace("After sourceDetailsMap size : {}, sourceInnerMap size : {}, destDetailsMap size : {}", sourceDetailsMap.size(), sourceInnerMap.size(), destDetailsMap.size());

  }

  /**
   * Callers must build key with getSourceMapKey so it matches what fillAlertMappingInfo stored.
   * Returns -1 and logs an error when the key or the source ID is absent.
   */
  public long getDestAlertID(String key, long sourceAlertID) {
    long alertID = -1;
    logger.debug("sourceDetailsMap : {}, sourceMapKey : {}, sourceAlertID : {}", sourceDetailsMap, key, sourceAlertID);
    HashMap<Long, Long> sourceInnerMap = sourceDetailsMap.get(key);
    if (sourceInnerMap != null && sourceInnerMap.get(sourceAlertID) != null)
      alertID = sourceInnerMap.get(sourceAlertID);
    else
      logger.error("innerMap is null so returning {} alertID..", alertID);
    return alertID;
  }

  /**
   * Only logs when destinationAlertID is unknown. The inner map for a key stays in
   * sourceDetailsMap even when this removal empties it.
   */
  public void removeMapEntry(long destinationAlertID) {
    pac1.Bean.AlertEx.CustomAlertDTO customAlertDTO = destDetailsMap.get(destinationAlertID);
    if (customAlertDTO != null) {
      long sourceAlertID = Long.parseLong(customAlertDTO.getAlertId());
      String key = getSourceMapKey(customAlertDTO.getSourceIP(), customAlertDTO.getSourcePort());
      HashMap<Long, Long> sourceInnerMap = sourceDetailsMap.get(key);
      logger.debug("Before destDetailsMap size : {}", destDetailsMap.size());
      if (sourceInnerMap != null)
        sourceInnerMap.remove(sourceAlertID);// here for getting destinationAlertID we are removing from source map
      destDetailsMap.remove(destinationAlertID);// Used for get info what to do on clear
    }
    logger.debug("After destDetailsMap size : {}", destDetailsMap.size());
  }

  public void updateMapOnForceClear(long destinationAlertID) {
    logger.debug("*******destDetailsMap : {}", destDetailsMap);
    if (destDetailsMap == null)
      logger.error("External destination map is null");
    else if (destDetailsMap.size() == 0)
      logger.error("External destination map is blank");
    else {
      pac1.Bean.AlertEx.CustomAlertDTO customAlertDTO = destDetailsMap.get(destinationAlertID);
      if (customAlertDTO == null) {
        logger.error("customAlertDTO in destination map is null means not able to clear destination to source alert so returning");
        return;
      }
      // The mapping is dropped only when the clear on the source side returns true; on false, both
      // maps keep the entry.
      if (AlertUtility.forceClearOnSource(customAlertDTO)) {
        removeMapEntry(destinationAlertID);
      }
    }
  }

  /**
   * Plain concatenation, so a null part becomes the text null: (null, "8080") gives "null:8080".
   */
  public String getSourceMapKey(String sourceIp, String sourcePort) {
    return (sourceIp + ":" + sourcePort);
  }
}
