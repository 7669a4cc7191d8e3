/*
 * Pairs a condition id with a baseline data tier index; the id alone drives equality and hashing,
 * so the tier index can change without affecting lookups in hash collections.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

public class ConditionInfo implements Serializable {

    private static final long serialVersionUID = 3456789023456789654L;

    private int conditionId = 0;
    private byte baselineDataTierIndex = (byte)0;

    /**
     * There is no no-argument constructor, so the id must be supplied when the object is created.
     */
    public ConditionInfo(int conditionId) {
        this.conditionId = conditionId;
    }

    public int getConditionId() {
        return conditionId;
    }

    public void setConditionId(int conditionId) {
        this.conditionId = conditionId;
    }

    public byte getBaselineDataTierIndex() {
        return baselineDataTierIndex;
    }

    public void setBaselineDataTierIndex(byte baselineDataTierIndex) {
        this.baselineDataTierIndex = baselineDataTierIndex;
    }

    @Override
	public int hashCode() {
		// For id 5 this gives 31 * 1 + 5 = 36; baselineDataTierIndex is left out to match equals.
		final int prime = 31;
		int result = 1;
		result = prime * result + conditionId;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ConditionInfo other = (ConditionInfo) obj;
		if (conditionId != other.conditionId)
			return false;
		return true;
	}

	@Override
    public String toString() {
        return "ConditionInfo [conditionId=" + conditionId + ", baselineDataTierIndex=" + baselineDataTierIndex + "]";
    }
}
