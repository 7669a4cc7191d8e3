/*
 * Serializable record of one alert history event; it declares no properties, so Jackson ignores
 * every JSON property it meets.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * One alert history event record (AlertSetting.hisEventRecords, EventDataReqDTO.eventRecords).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HistoryEvent implements Serializable {
	private static final long serialVersionUID = 1764093328860147L;
}
