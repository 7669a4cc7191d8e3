/*
 * Carries one severity's conditions for a rule: an operator byte, a list of ConditionDTO, a first
 * tier key and a condition expression string. A nested map, a special-case byte, a maximum
 * condition id and an expression map are transient and also skipped by Jackson, so only the other
 * fields travel in Java or JSON serialization. copySeverityDTO deep-copies the conditions and
 * drops the nested map, the expression map and the tier key. resetSeverity clears the map and the
 * tier key on an existing object.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * ignoreUnknown lets Jackson accept JSON that has extra properties instead of failing on them.
 */
@JsonIgnoreProperties(value ={ "severityAlertMap","specialCase","maxConditionId","expMap"}, ignoreUnknown = true)
public class SeverityDTO implements Serializable{

	private static final long serialVersionUID = 55887563448895L;
	
	private byte ruleOperator = 0;
	private ArrayList<ConditionDTO> conditionList = null; 
	private transient TreeMap<String, TreeMap<String, ArrayList<ConditionData>>> severityAlertMap = null;
	private transient byte specialCase  = -1;
	private transient int maxConditionId = -1;
	private String firstTierKey = null;
	private String conditionExp = null;
	// Because the field is transient, a Java-deserialized instance holds null here rather than an
	// empty map, since field initializers do not run during deserialization.
	private transient HashMap<String, Object> expMap = new HashMap<String, Object>();
	
	public SeverityDTO(){ }
	
	// conditionList must not be null, because its size is read first.
	public SeverityDTO copySeverityDTO(){
		SeverityDTO copyObj = new SeverityDTO();
		copyObj.conditionExp = this.conditionExp;
		if(this.conditionList.size() == 0){
			copyObj.setConditionList( new ArrayList<ConditionDTO>());
		}else{
			// The copy's list is created on the first element. Null entries stay null and all
			// other entries are copied with copyConditionDTO, so [a, null] becomes [copy of a,
			// null].
			for(ConditionDTO dtoObj : this.conditionList){
				if(copyObj.getConditionList() == null){
					copyObj.setConditionList( new ArrayList<ConditionDTO>());
				}
				if(dtoObj == null){
					copyObj.getConditionList().add(dtoObj);
					continue;
				}
				copyObj.getConditionList().add(dtoObj.copyConditionDTO());
			}
		}
		// The copy starts with no expression map, no tier key and no nested map, so anything that
		// reads them on the copy sees null; maxConditionId, ruleOperator and specialCase carry
		// over.
		copyObj.expMap = null;
		copyObj.firstTierKey = null;
		copyObj.maxConditionId = this.maxConditionId;
		copyObj.ruleOperator = this.ruleOperator;
		copyObj.severityAlertMap = null;
		copyObj.specialCase = this.specialCase;
		return copyObj;
	}
	
	public byte getRuleOperator() {
		return ruleOperator;
	}
	public void setRuleOperator(byte ruleOperator) {
		this.ruleOperator = ruleOperator;
	}
	public ArrayList<ConditionDTO> getConditionList() {
		return conditionList;
	}
	public void setConditionList(ArrayList<ConditionDTO> conditionList) {
		this.conditionList = conditionList;
	}
	public TreeMap<String, TreeMap<String, ArrayList<ConditionData>>> getSeverityAlertMap() {
		return severityAlertMap;
	}
	public void setSeverityAlertMap(
			TreeMap<String, TreeMap<String, ArrayList<ConditionData>>> severityAlertMap) {
		this.severityAlertMap = severityAlertMap;
	}
	public byte getSpecialCase() {
		return specialCase;
	}
	public void setSpecialCase(byte specialCase) {
		this.specialCase = specialCase;
	}
	public int getMaxConditionId() {
		return maxConditionId;
	}
	public void setMaxConditionId(int maxConditionId) {
		this.maxConditionId = maxConditionId;
	}
	public String getFirstTierKey() {
		return firstTierKey;
	}
	public void setFirstTierKey(String firstTier) {
		this.firstTierKey = firstTier;
	}

	public void resetSeverity(){
		this.severityAlertMap=null;
		this.firstTierKey = null;
	}

	public String getConditionExp() {
		return conditionExp;
	}

	public void setConditionExp(String conditionExp) {
		this.conditionExp = conditionExp;
	}

	public HashMap<String, Object> getExpMap() {
		return this.expMap;
	}

	public void setExpMap(HashMap<String, Object> expMap) {
		this.expMap = expMap;
	}

	@Override
	public String toString() {
		return new StringBuilder().append("SeverityDTO [").append("ruleOperator=").append(ruleOperator)
				.append(", conditionList=").append(conditionList).append(", specialCase = ").append(specialCase)
				.append(", severityAlertMap=").append(severityAlertMap).append(", maxConditionId=").append(maxConditionId)
				.append(", firstTierKey=").append(firstTierKey).append(", conditionExp=").append(conditionExp).append(", expMap=")
				.append(expMap).append("]").toString();
	}
}
