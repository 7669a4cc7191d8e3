/*
 * Records a severity index, a condition index and a deleted status for a condition under
 * maintenance, with equality over all three fields; unlike the other classes here it does not
 * implement Serializable.
 */
package pac1.Bean.multiConditionAlert;

public class ConditionUnderMaintenanceInfo {
    /**
     * Both indexes default to -1 and, being bytes, hold values from -128 to 127.
     */
    private byte severityIdx = -1;
    private byte conditionIdx = -1;
    private byte deletedStatus = 0;

    public byte getSeverityIdx() {
        return severityIdx;
    }

    public void setSeverityIdx(byte severityIdx) {
        this.severityIdx = severityIdx;
    }

    public byte getConditionIdx() {
        return conditionIdx;
    }

    public void setConditionIdx(byte conditionIdx) {
        this.conditionIdx = conditionIdx;
    }

    public byte getDeletedStatus() {
        return deletedStatus;
    }

    public void setDeletedStatus(byte deletedStatus) {
        this.deletedStatus = deletedStatus;
    }

	@Override
	public int hashCode() {
		// Every instance returns 8, which keeps equal objects on the same hash code; hash
		// collections then rely on equals over the three fields.
		return 8;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ConditionUnderMaintenanceInfo other = (ConditionUnderMaintenanceInfo) obj;
		if (conditionIdx != other.conditionIdx)
			return false;
		if (deletedStatus != other.deletedStatus)
			return false;
		if (severityIdx != other.severityIdx)
			return false;
		return true;
	}

	@Override
    public String toString() {
		return "ConditionUnderMaintenanceInfo [severityIdx=" + severityIdx + ", conditionIdx=" + conditionIdx + ", deletedStatus="
				+ deletedStatus + "]";
	}
    
}
