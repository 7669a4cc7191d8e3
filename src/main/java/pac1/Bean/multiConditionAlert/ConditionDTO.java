/*
 * Holds one alert condition's settings, such as the metric group and graph, operator, threshold,
 * baseline and vector options, together with runtime state kept per vector and per common vector.
 * Two copy methods build a fresh instance from these settings, deep-copying the metric and
 * threshold parts while leaving the runtime and derived graph lists null. The second copy method
 * also carries over the satisfied entries of one chosen common-vector map and a private copy of
 * the treated-as-true indices. resetCondition and resetThresholdCondition drop the runtime state
 * of the alert side and the threshold side respectively, and a counter tracks how many vectors are
 * under maintenance. Equality depends on the condition id alone.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import pac1.Bean.DerivedGraphInfo;

/**
 * Jackson skips these runtime fields when writing or reading JSON, and ignoreUnknown lets extra
 * JSON properties be read without error; conditionCommonVectorMap and treatedAsTrueIndices are not
 * transient, so Java serialization still carries them even though JSON does not.
 */
@JsonIgnoreProperties(value = { "conditionCommonVectorMapUsedForGenEve", "conditionCommonVectorMap",
        "baselineConfigIdx", "derivedGraphInfoList", "derivedThresholdGraphInfoList", "alertConditionPerVectorList",
        "conditionThresholdPerVectorList", "numVectorUnderMaintenance", "treatedAsTrueIndices" }, ignoreUnknown = true)
public class ConditionDTO implements Serializable {
    private static final long serialVersionUID = 808098313348485L;

    private String name = null;
    // Stays -1 until set through setConditionId or the int constructor.
    private int conditionId = -1;
    private MetricInformation groupInfo = null;
    private MetricInformation graphInfo = null;
    // These defaults hold until a caller sets them: graphType 1, operator code 3, threshold -50
    // and minDiffValue -50; both copy methods carry over whatever values are current.
    private byte graphType = 1;
    private String derivedExpression = null;
    private byte dataType = 0;
    private byte operator = 3;
    private String baselineName = null;
    private double threshold = -50;
    private byte conditionType = 0;
    private boolean minDiff = false;
    private double minDiffValue = -50;
    private boolean treatedAsTrueForNaN = false;
    private byte vectorMode = 0;
    private String vectorName = null;
    private String metaData = null;
    private ThresholdConditionDTO thresholdConditionDTO = null;
    // TreeMap keeps entries sorted by key; copyConditionDTOWithCommonVector reads this map when
    // its flag is true.
    private TreeMap<String, ConditonCommonVectorData> conditionCommonVectorMap = null;
    // Second common-vector map, read by copyConditionDTOWithCommonVector when its flag is false;
    // both copy methods leave it null in the copy.
    private TreeMap<String, ConditonCommonVectorData> conditionCommonVectorMapUsedForGenEve = null;
    // Transient fields are skipped by Java serialization, and after deserialization they hold Java
    // defaults (null lists, 0 for the index and counter), not these initializers, because field
    // initializers do not run when a Serializable object is restored.
    private transient ArrayList<AlertConditionPerVector> alertConditionPerVectorList = new ArrayList<>();
    private transient ArrayList<AlertConditionPerVector> conditionThresholdPerVectorList = new ArrayList<>();
    // Starts at -1; both copy methods pass the current value on.
    private transient short baselineConfigIdx = -1;
    private transient ArrayList<DerivedGraphInfo> derivedGraphInfoList = null;
    private transient ArrayList<DerivedGraphInfo> derivedThresholdGraphInfoList = null;
    // Not transient but hidden from JSON; copyConditionDTOWithCommonVector gives the copy its own
    // list holding the same strings, while copyConditionDTO leaves it null.
    private List<String> treatedAsTrueIndices = null;
    
    // To keep track of number of vectors being maintained
    private transient int numVectorUnderMaintenance = 0;
    // Not transient and not in the ignore list, so both Java serialization and JSON include it.
    private byte conditionMaintenanceState = (byte)0;

    // Leaves every field at its default; Jackson builds objects through a no-argument constructor.
    public ConditionDTO() {
    }

    // Builds a new condition with the same settings; graphInfo and groupInfo are replaced by
    // results of copyMetricInformation called straight on the getters, so both must be non-null
    // here or a NullPointerException is thrown. The copy's per-vector lists, derived graph lists,
    // common-vector maps and treatedAsTrueIndices are all null, so it holds configuration and no
    // runtime state.
    public ConditionDTO copyConditionDTO() {
        ConditionDTO conditonDTO = new ConditionDTO();

        // null here, not the empty lists a new instance starts with.
        conditonDTO.setAlertConditionPerVectorList(null);
        conditonDTO.setConditionThresholdPerVectorList(null);
        conditonDTO.setBaselineConfigIdx(baselineConfigIdx);
        conditonDTO.setBaselineName(baselineName);
        conditonDTO.setConditionCommonVectorMap(null);

        conditonDTO.setConditionId(conditionId);
        conditonDTO.setConditionMaintenanceState(conditionMaintenanceState);
        conditonDTO.setConditionType(conditionType);
        conditonDTO.setDataType(dataType);
        conditonDTO.setDerivedExpression(derivedExpression);
        conditonDTO.setDerivedGraphInfoList(null);
        conditonDTO.setDerivedThresholdGraphInfoList(null);
        conditonDTO.setGraphInfo(getGraphInfo().copyMetricInformation());
        conditonDTO.setGraphType(graphType);
        conditonDTO.setGroupInfo(getGroupInfo().copyMetricInformation());
        conditonDTO.setMetaData(metaData);
        conditonDTO.setMinDiff(minDiff);
        conditonDTO.setMinDiffValue(minDiffValue);
        conditonDTO.setName(name);
        conditonDTO.setNumVectorUnderMaintenance(numVectorUnderMaintenance);
        conditonDTO.setOperator(operator);
        conditonDTO.setThreshold(threshold);
        conditonDTO.setTreatedAsTrueForNaN(treatedAsTrueForNaN);
        conditonDTO.setVectorMode(vectorMode);
        conditonDTO.setVectorName(vectorName);

        // A null threshold part stays null in the copy, since the new object starts with null.
        if (thresholdConditionDTO != null) {
            conditonDTO.setThresholdConditionDTO(thresholdConditionDTO.copyThresholdConditionDTO());
        }
        return conditonDTO;
    }
    
    // Like copyConditionDTO, but also copies common-vector data: the flag picks
    // conditionCommonVectorMap when true or conditionCommonVectorMapUsedForGenEve when false, and
    // only entries whose isSatisfied returns true are deep-copied into a new TreeMap. Example: a
    // source map {A: satisfied, B: not satisfied} yields a copy holding only A; an empty source
    // yields an empty map, and a null source yields null.
    public ConditionDTO copyConditionDTOWithCommonVector(boolean useAlertConditionCommonVectorMap) {
        ConditionDTO conditonDTO = new ConditionDTO();

        conditonDTO.setAlertConditionPerVectorList(null);
        conditonDTO.setConditionThresholdPerVectorList(null);
        conditonDTO.setBaselineConfigIdx(baselineConfigIdx);
        conditonDTO.setBaselineName(baselineName);
        // This local shadows the field of the same name, so the unqualified name below refers to
        // the new map.
        TreeMap<String, ConditonCommonVectorData> conditionCommonVectorMap = new TreeMap<>();
        if(useAlertConditionCommonVectorMap) {
        	// this. is needed to reach the field past the local variable.
        	if(this.conditionCommonVectorMap != null) {
        		for(Map.Entry<String, ConditonCommonVectorData> entry : this.conditionCommonVectorMap.entrySet()) {
            		if(entry.getValue().isSatisfied()) {
            			// Each kept value is copied with copyConditonCommonVectorData, so the copy
            			// shares no entry objects with this instance.
            			conditionCommonVectorMap.put(entry.getKey(), entry.getValue().copyConditonCommonVectorData());
            		}
            	}
        	}
        	else {
        		// A null source gives null, distinct from the empty map produced when no entry is
        		// satisfied.
        		conditionCommonVectorMap = null;
        	}
            
        }
        else {
        	if(conditionCommonVectorMapUsedForGenEve != null) {
        		for(Map.Entry<String, ConditonCommonVectorData> entry : conditionCommonVectorMapUsedForGenEve.entrySet()) {
            		if(entry.getValue().isSatisfied()) {
            			conditionCommonVectorMap.put(entry.getKey(), entry.getValue().copyConditonCommonVectorData());
            		}
            	}
        	}
        	else {
        		conditionCommonVectorMap = null;
        	}
            
        }
        conditonDTO.setConditionCommonVectorMap(conditionCommonVectorMap);
        // The copy's second map is null whichever source the flag chose.
        conditonDTO.setConditionCommonVectorMapUsedForGenEve(null);
        conditonDTO.setConditionId(conditionId);
        conditonDTO.setConditionMaintenanceState(conditionMaintenanceState);
        conditonDTO.setConditionType(conditionType);
        conditonDTO.setDataType(dataType);
        conditonDTO.setDerivedExpression(derivedExpression);
        conditonDTO.setDerivedGraphInfoList(null);
        conditonDTO.setDerivedThresholdGraphInfoList(null);
        conditonDTO.setGraphInfo(getGraphInfo().copyMetricInformation());
        conditonDTO.setGraphType(graphType);
        conditonDTO.setGroupInfo(getGroupInfo().copyMetricInformation());
        conditonDTO.setMetaData(metaData);
        conditonDTO.setMinDiff(minDiff);
        conditonDTO.setMinDiffValue(minDiffValue);
        conditonDTO.setName(name);
        conditonDTO.setNumVectorUnderMaintenance(numVectorUnderMaintenance);
        conditonDTO.setOperator(operator);
        conditonDTO.setThreshold(threshold);
        conditonDTO.setTreatedAsTrueForNaN(treatedAsTrueForNaN);
        conditonDTO.setVectorMode(vectorMode);
        conditonDTO.setVectorName(vectorName);

        if (thresholdConditionDTO != null) {
            conditonDTO.setThresholdConditionDTO(thresholdConditionDTO.copyThresholdConditionDTO());
        }
        
        // A fresh list holding the same strings, so adding or removing on one side does not change
        // the other.
        if(treatedAsTrueIndices != null) {
        	conditonDTO.setTreatedAsTrueIndices(new ArrayList<>());
        	for(String treatedAsTrueIndex : treatedAsTrueIndices) {
        		conditonDTO.getTreatedAsTrueIndices().add(treatedAsTrueIndex);
        	}
        }
        else {
        	conditonDTO.setTreatedAsTrueIndices(null);
        }
        
        return conditonDTO;
    }

    // Sets only the id; every other field keeps its default.
    public ConditionDTO(int conditionId) {
        this.conditionId = conditionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getConditionId() {
        return conditionId;
    }

    public void setConditionId(int conditionId) {
        this.conditionId = conditionId;
    }

    public MetricInformation getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(MetricInformation groupInfo) {
        this.groupInfo = groupInfo;
    }

    public MetricInformation getGraphInfo() {
        return graphInfo;
    }

    public void setGraphInfo(MetricInformation graphInfo) {
        this.graphInfo = graphInfo;
    }

    public byte getGraphType() {
        return graphType;
    }

    public void setGraphType(byte graphType) {
        this.graphType = graphType;
    }

    public byte getDataType() {
        return dataType;
    }

    public String getDerivedExpression() {
        return derivedExpression;
    }

    public void setDerivedExpression(String derivedExpression) {
        this.derivedExpression = derivedExpression;
    }

    public void setDataType(byte dataType) {
        this.dataType = dataType;
    }

    public byte getOperator() {
        return operator;
    }

    public void setOperator(byte operator) {
        this.operator = operator;
    }

    public String getBaselineName() {
        return baselineName;
    }

    public void setBaselineName(String baselineName) {
        this.baselineName = baselineName;
    }

    public double getThreshold() {
        return threshold;
    }

    public void setThreshold(double threshold) {
        this.threshold = threshold;
    }

    public byte getConditionType() {
        return conditionType;
    }

    public void setConditionType(byte conditionType) {
        this.conditionType = conditionType;
    }

    public boolean isMinDiff() {
        return minDiff;
    }

    public void setMinDiff(boolean minDiff) {
        this.minDiff = minDiff;
    }

    public double getMinDiffValue() {
        return minDiffValue;
    }

    public void setMinDiffValue(double minDiffValue) {
        this.minDiffValue = minDiffValue;
    }

    public boolean isTreatedAsTrueForNaN() {
        return treatedAsTrueForNaN;
    }

    public void setTreatedAsTrueForNaN(boolean treatedAsTrueForNaN) {
        this.treatedAsTrueForNaN = treatedAsTrueForNaN;
    }

    public byte getVectorMode() {
        return vectorMode;
    }

    public void setVectorMode(byte vectorMode) {
        this.vectorMode = vectorMode;
    }

    public String getVectorName() {
        return vectorName;
    }

    public void setVectorName(String vectorName) {
        this.vectorName = vectorName;
    }

    public short getBaselineConfigIdx() {
        return baselineConfigIdx;
    }

    public void setBaselineConfigIdx(short baselineConfigIdx) {
        this.baselineConfigIdx = baselineConfigIdx;
    }

    public TreeMap<String, ConditonCommonVectorData> getConditionCommonVectorMap() {
        return conditionCommonVectorMap;
    }

    public void setConditionCommonVectorMap(TreeMap<String, ConditonCommonVectorData> conditionCommonVectorMap) {
        this.conditionCommonVectorMap = conditionCommonVectorMap;
    }

    public ArrayList<AlertConditionPerVector> getAlertConditionPerVectorList() {
        return alertConditionPerVectorList;
    }

    public void setAlertConditionPerVectorList(ArrayList<AlertConditionPerVector> alertConditionPerVectorList) {
        this.alertConditionPerVectorList = alertConditionPerVectorList;
    }

    public ArrayList<AlertConditionPerVector> getConditionThresholdPerVectorList() {
        return conditionThresholdPerVectorList;
    }

    public void setConditionThresholdPerVectorList(ArrayList<AlertConditionPerVector> conditionThresholdPerVectorList) {
        this.conditionThresholdPerVectorList = conditionThresholdPerVectorList;
    }

    public ThresholdConditionDTO getThresholdConditionDTO() {
        return thresholdConditionDTO;
    }

    public void setThresholdConditionDTO(ThresholdConditionDTO thresholdConditionDTO) {
        this.thresholdConditionDTO = thresholdConditionDTO;
    }

    public ArrayList<DerivedGraphInfo> getDerivedGraphInfoList() {
        return derivedGraphInfoList;
    }

    public void setDerivedGraphInfoList(ArrayList<DerivedGraphInfo> derivedGraphInfoList) {
        this.derivedGraphInfoList = derivedGraphInfoList;
    }

    public ArrayList<DerivedGraphInfo> getDerivedThresholdGraphInfoList() {
        return derivedThresholdGraphInfoList;
    }

    public void setDerivedThresholdGraphInfoList(ArrayList<DerivedGraphInfo> derivedThresholdGraphInfoList) {
        this.derivedThresholdGraphInfoList = derivedThresholdGraphInfoList;
    }

    public String getMetaData() {
        return metaData;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public void resetNumVectorUnderMaintenance() {
        numVectorUnderMaintenance = 0;
    }

    public int getNumVectorUnderMaintenance() {
        return numVectorUnderMaintenance;
    }

    public void setNumVectorUnderMaintenance(int numVectorUnderMaintenance) {
        this.numVectorUnderMaintenance = numVectorUnderMaintenance;
    }

    // No upper bound; each call adds one.
    public void incNumVectorUnderMaintenance() {
        this.numVectorUnderMaintenance = this.numVectorUnderMaintenance + 1;
    }

    // Never goes below zero: from 2 it moves to 1, and from 0 it stays 0, so extra decrements are
    // ignored.
    public void decNumVectorUnderMaintenance() {
        if (numVectorUnderMaintenance != 0) {
            this.numVectorUnderMaintenance = this.numVectorUnderMaintenance - 1;
        }
    }

    public byte getConditionMaintenanceState() {
        return conditionMaintenanceState;
    }

    public void setConditionMaintenanceState(byte conditionMaintenanceState) {
        this.conditionMaintenanceState = conditionMaintenanceState;
    }

	public List<String> getTreatedAsTrueIndices() {
		return treatedAsTrueIndices;
	}

	public void setTreatedAsTrueIndices(List<String> treatedAsTrueIndices) {
		this.treatedAsTrueIndices = treatedAsTrueIndices;
	}

	public TreeMap<String, ConditonCommonVectorData> getConditionCommonVectorMapUsedForGenEve() {
		return conditionCommonVectorMapUsedForGenEve;
	}

	public void setConditionCommonVectorMapUsedForGenEve(
			TreeMap<String, ConditonCommonVectorData> conditionCommonVectorMapUsedForGenEve) {
		this.conditionCommonVectorMapUsedForGenEve = conditionCommonVectorMapUsedForGenEve;
	}

	// Clears the alert-side runtime state: both common-vector maps and the derived graph list
	// become null, while the per-vector list is emptied in place, so that list must be non-null
	// when this is called.
	public void resetCondition() {
        conditionCommonVectorMap = null;
        conditionCommonVectorMapUsedForGenEve = null;
        alertConditionPerVectorList.clear();
        derivedGraphInfoList = null;
    }
    
	// Threshold-side counterpart of resetCondition; clear() is called on the list, so it must be
	// non-null here.
	public void resetThresholdCondition() {
        conditionThresholdPerVectorList.clear();
        derivedThresholdGraphInfoList = null;
    }

	@Override
	public int hashCode() {
		// Every instance returns 22, so objects equal by conditionId share a hash code as equals
		// requires; in a HashMap or HashSet all instances share one bucket and are told apart by
		// equals alone.
		return 22;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing getClass means a subclass instance never equals a ConditionDTO with the same
		// id.
		if (getClass() != obj.getClass())
			return false;
		ConditionDTO other = (ConditionDTO) obj;
		// Only conditionId decides equality; two conditions with the same id but different names
		// or thresholds count as equal.
		if (conditionId != other.conditionId)
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Includes the transient per-vector lists and both common-vector maps, so the text grows
		// with the number of tracked vectors.
		return "ConditionDTO [name=" + name + ", conditionId = " + conditionId + ", groupInfo=" + groupInfo
				+ ", graphInfo=" + graphInfo + ", graphType=" + graphType + ", derivedExpression=" + derivedExpression
				+ ", dataType=" + dataType + ", operator=" + operator + ", baselineName=" + baselineName
				+ ", threshold=" + threshold + ", conditionType=" + conditionType + ", minDiff=" + minDiff
				+ ", minDiffValue=" + minDiffValue + ", treatedAsTrueForNaN=" + treatedAsTrueForNaN + ", vectorMode="
				+ vectorMode + ", vectorName=" + vectorName + ", baselineConfigIdx=" + baselineConfigIdx
				+ ", alertConditionPerVectorList=" + alertConditionPerVectorList + ", thresholdConditionDTO="
				+ thresholdConditionDTO + ", conditionThresholdPerVectorList=" + conditionThresholdPerVectorList
				+ ", conditionCommonVectorMap= " + conditionCommonVectorMap + ", " +
						"conditionCommonVectorMapUsedForGenEve = " + conditionCommonVectorMapUsedForGenEve + ", metaData= " + metaData + ", treatedAsTrueIndices = " + treatedAsTrueIndices + "]";
	}

}
