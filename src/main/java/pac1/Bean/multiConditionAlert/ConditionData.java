package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

/**
 * Per-vector condition entry of SeverityDTO.severityAlertMap (transient working state).
 */
public class ConditionData implements Serializable {
	private static final long serialVersionUID = 6251138740938210L;
}
