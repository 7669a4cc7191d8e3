/*
 * Answers GUI requests for topology and alert data by passing them to TopologyDataConsumer in
 * either live or replay mode. The first constructor sets up live mode with a map of the timestamps
 * the GUI holds for each entity. The second sets up replay mode, and a non-null replayTimeStamp is
 * what routes calls to the replay variants. In live mode, getAlerts checks whether the server has
 * a newer change time for the entity before it fetches alerts.
 */
package pac1.Bean.Entity;

import java.util.LinkedHashMap;

import pac1.Bean.Log;

public class EntityRequestHandler
{
  public static String className = "EntityRequestHandler";
  private int debugLevel = 0;
  /**
   * Timestamps the GUI last received for each entity; live mode only, and null in replay mode.
   */
  private LinkedHashMap<EntityDataKey, Long> reqDCDataMap = null;
  private String replayTimeStamp = null;

  public EntityRequestHandler(int a_debugLevel, LinkedHashMap<EntityDataKey, Long> a_dataMap) {
    debugLevel = a_debugLevel;
    reqDCDataMap = a_dataMap;
  }

  /**
   * Replay mode takes its debug level from TopologyDataConsumer instead of a parameter.
   */
  public EntityRequestHandler(String replayTimeStamp) {
    debugLevel = TopologyDataConsumer.debugLevel;
    this.replayTimeStamp = replayTimeStamp;
  }

  /**
   * Returns "" when the consumer call throws.
   */
  public String getCustomerData()
  {
    String eventData = "";
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "getCustomerData", "", "", "Method Called.");
      }
      if (replayTimeStamp == null)
        eventData = TopologyDataConsumer.getCustomerData(reqDCDataMap);
      else {
        eventData = TopologyDataConsumer.getReplayCustomerData(replayTimeStamp);
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getCustomerData", "", "", "Exception - ", e);
    }
    return eventData;
  }

  public String getAlertsDetailsPerType(String alertType, byte alertStatus)
  {
    return TopologyDataConsumer.getAlertsDetailsPerState(alertType, replayTimeStamp, alertStatus);
  }

  public String getAlertsDetailsPerVector(String vectorType, String parentPath, String alertType, byte alertStatus)
  {
    return TopologyDataConsumer.getAlertsDetailsPerVector(vectorType, parentPath, alertType, alertStatus);
  }

  /**
   * The DTO made here is what a failed lookup returns: if the entity key is missing from either
   * timestamp map, unboxing throws and the empty DTO is returned.
   */
  public AlertDataDTO getAlerts(EntityDataKey entityDataKey, String metaData, String device, int statCount)
  {
    long ndPublicTS = 0L;
    long GUITS = 0L;
    AlertDataDTO alertDTO = new AlertDataDTO(debugLevel);
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "getAlerts", "", "", "Method Called. metaData = " + metaData + ", entityLbl = " + device + ", toolTipDepth = " + statCount + ", entityDataKey = " + entityDataKey);
      }
      if (replayTimeStamp == null) {
        ndPublicTS = TopologyDataConsumer.getChangeColorMapTS().get(entityDataKey).longValue();
        GUITS = reqDCDataMap.get(entityDataKey).longValue();
        if (debugLevel > 0) {
          Log.debugLogAlways(className, "getAlerts", "", "", "Method Called. ndPublicTS = " + ndPublicTS + ", GUI TS = " + GUITS);
        }

        // A server change time newer than the GUI's copy returns a DTO marked for refresh instead
        // of alerts, so the GUI reloads first.
        if (ndPublicTS > GUITS) {
          Log.errorLog(className, "getAlerts", "", "", "server alert time stamp = " + ndPublicTS + " is greater than gui requested time stamp = " + GUITS);

          alertDTO.setIsNeedToRefresh(true);
          return alertDTO;
        }
        alertDTO = TopologyDataConsumer.getLatestAlertMap(entityDataKey, new AlertRequestParam(metaData, device, statCount));
      }
      else {
        alertDTO = TopologyDataConsumer.getLatestAlertMap(entityDataKey, new AlertRequestParam(metaData, device, statCount), replayTimeStamp);
      }
    }
    catch (Exception e) {
      Log.stackTraceLog(className, "getAlerts", "", "", "Exception - ", e);
    }

    return alertDTO;
  }
}
