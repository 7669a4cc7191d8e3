/*
 * Holds a key that names one graph by group id, graph id and vector name, along with attributes
 * carried beside it: formula, data type, data index, graph type, stats type, data source type, a
 * field list, derived formula info, a state and a data-center name. Several constructors read
 * formula and data type from a GraphNames lookup and turn a vector name into an index through its
 * vector mapping map. setVectorName can also register a new index there, so the GraphNames object
 * is shared and changed. hashCode uses only group, graph and name, while equals compares more
 * fields, so equal keys still hash alike.
 */
package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;

import pac1.Bean.GraphName.GraphNames;

/**
 * GraphUniqueKeyDTO is used to uniquely identify graph with group Id, graph Id,
 * vector name. If vector name is null, empty or "NA", the vector name index is
 * 0 and getVectorName() reports "NA".
 * 
 */
public class GraphUniqueKeyDTO implements Serializable, Cloneable {
	/**
	 * Used as the class tag in every stackTraceLog and debugLog call below.
	 */
	private String className = "GraphUniqueKeyDTO";
	private static final long serialVersionUID = -2849228129588777456L;
	public static byte MERGE_GRAPH = 0;
	public static byte MONITOR_GRAPH = 1;
	public static byte DERIVED_GRAPH = 2;
	public static byte CUSTOM_METRICS_NODE = 3;
	public static byte PARENT_NODE = 4;
	public static byte CHILD_NODE = 5;

	/**
	 * -1 marks an unset id; constructors given graphId -1 skip the GraphNames lookup.
	 */
	private int groupId = -1;
	private short graphId = -1;
	/**
	 * Index 0 stands for the default "NA" vector; getVectorName and setVectorNameByIdx both treat
	 * 0 specially.
	 */
	private int vectorNameIdx = 0;
	private byte graphType = -1;
	/**
	 * Stays -1 until setGraphDataIndex or updateGraphDataIndex runs.
	 */
	private int graphDataIndex = -1;
	/**
	 * -1 means not yet known; updateGraphDataIndex fills this and graphDataType only while they
	 * are still -1.
	 */
	private byte graphFormula = -1;
	private byte graphDataType = -1;
	private byte graphStatsType = 0;
	private byte dataSourceType = 0;
	private ArrayList<GraphFieldInfo> graphFieldInfo = null;
	private DerivedGraphFormulaInfo derivedGraphFormulaInfo = null;

	// 1 by default, 2 after state "D", 0 after state "I"
	private byte graphState = 1;
	private String dcName = null;

	/**
	 * May be null even when the index is set; setVectorNameByIdx fills it from the index.
	 */
	private String vectorName = null;

	public GraphUniqueKeyDTO() {
	}

	public String getDataCenterName() {
		return dcName;
	}

	public void setDataCenterName(String dcName) {
		this.dcName = dcName;
	}

	public byte getGraphFormula() {
		return graphFormula;
	}

	public void setGraphFormula(byte graphFormula) {
		this.graphFormula = graphFormula;
	}

	public byte getGraphDataType() {
		return graphDataType;
	}

	public void setGraphDataType(byte graphDataType) {
		this.graphDataType = graphDataType;
	}

	public byte getGraphStatsType() {
		return graphStatsType;
	}

	public void setGraphStatsType(byte graphStatsType) {
		this.graphStatsType = graphStatsType;
	}

	/**
	 * @param graphType
	 */
	public GraphUniqueKeyDTO(byte graphType) {
		this.graphType = graphType;
	}

	/**
	 * @param groupId,graphId
	 *            ,vectorNameIdx, graphNames
	 */
	public GraphUniqueKeyDTO(int groupId, int graphId, int vectorNameIdx, GraphNames graphNames) {
		// The int graph id is narrowed to short, so large values wrap: 40000 becomes -25536, and
		// 65535 becomes -1, which then skips the GraphNames lookup.
		this(groupId, (short) graphId, vectorNameIdx, graphNames);
	}

	public GraphUniqueKeyDTO(int groupId, short graphId, int vectorNameIdx, GraphNames graphNames) {
		this.groupId = groupId;
		this.graphId = graphId;
		this.vectorNameIdx = vectorNameIdx;

		// With no GraphNames, or graphId -1, formula and data type keep their -1 defaults.
		if (graphNames == null || graphId == -1)
			return;

		this.graphFormula = graphNames.getGraphFormula(groupId, graphId);
		this.graphDataType = graphNames.getDataTypeNum(groupId, graphId);
	}

	/**
	 * @param groupId
	 * @param graphId
	 * @param vectorNameIdx
	 * @param graphFormula
	 * @param graphDataType
	 */

	public GraphUniqueKeyDTO(int groupId, short graphId, int vectorNameIdx, byte graphFormula, byte graphDataType) {
		// Takes formula and data type as given, with no lookup; the name stays null, so
		// getVectorName gives "NA" only when the index is 0 and null otherwise.
		this.groupId = groupId;
		this.graphId = graphId;
		this.vectorNameIdx = vectorNameIdx;
		this.graphFormula = graphFormula;
		this.graphDataType = graphDataType;
	}

	/**
	 * @param groupId,graphId
	 *            ,vectorName, vectorNameIdx, graphFormula, graphDataType
	 */
	public GraphUniqueKeyDTO(int groupId, short graphId, String vectorName, int vectorNameIdx, byte graphFormula,
			byte graphDataType) {
		// Name and index are stored as given, with no check that they match in any mapping.
		this.groupId = groupId;
		this.graphId = graphId;
		this.vectorName = vectorName;
		this.vectorNameIdx = vectorNameIdx;
		this.graphFormula = graphFormula;
		this.graphDataType = graphDataType;
	}

	/**
	 * @param groupId,graphId
	 *            ,vectorNameIdx, graphType, graphNames
	 */
	public GraphUniqueKeyDTO(int groupId, short graphId, int vectorNameIdx, byte graphType, GraphNames graphNames) {
		this.groupId = groupId;
		this.graphId = graphId;
		this.vectorNameIdx = vectorNameIdx;
		// Same lookup rules as the four-argument GraphNames constructor, plus an explicit graph
		// type.
		this.graphType = graphType;
		if (graphNames == null || graphId == -1)
			return;
		this.graphFormula = graphNames.getGraphFormula(groupId, graphId);
		this.graphDataType = graphNames.getDataTypeNum(groupId, graphId);

	}

	/**
	 * @param groupId,graphId
	 *            ,vectorName, graphNames
	 */
	public GraphUniqueKeyDTO(int groupId, int graphId, String vectorName, GraphNames graphNames) {
		// Same short narrowing as the int index constructor above.
		this(groupId, (short) graphId, vectorName, graphNames);

	}

	/**
	 * @param groupId,graphId
	 *            , vectorName, graphNames
	 */
	public GraphUniqueKeyDTO(int groupId, short graphId, String vectorName, GraphNames graphNames) {
		this.groupId = groupId;
		this.graphId = graphId;
		this.vectorName = vectorName;
		// Stays -1 when the name is not in the mapping; unlike setVectorName, this constructor
		// never registers a new index.
		int tmpIdx = -1;
		if (graphNames != null && graphId != -1) {
			this.graphFormula = graphNames.getGraphFormula(groupId, graphId);
			this.graphDataType = graphNames.getDataTypeNum(groupId, graphId);
		}

		// An empty name also sets index 0 but keeps "" as the name, so getVectorName then returns
		// "" rather than "NA".
		if (vectorName == null || vectorName.equals("NA") || vectorName.length() == 0) {
			this.vectorNameIdx = 0; // For "NA" as it is default vector name
			return;
		}
		// Without GraphNames a real name keeps index 0 from the field default, and getVectorName
		// returns that name because it is not null.
		if (graphNames == null)
			return;

		if (graphNames.getVectorMappingIndxMap().containsKey(vectorName)) {
			tmpIdx = graphNames.getVectorMappingIndxMap().get(vectorName);
		}
		this.vectorNameIdx = tmpIdx;
	}

	/**
	 * @param groupId,graphId
	 *            ,vectorName, graphStatsType, graphNames
	 */
	public GraphUniqueKeyDTO(int groupId, short graphId, String vectorName, byte graphStatsType, GraphNames graphNames) {
		// The delegated constructor must run first; the stats type is set afterwards because that
		// constructor does not touch it.
		this(groupId, graphId, vectorName, graphNames);
		this.graphStatsType = graphStatsType;
	}

	public int getGraphDataIndex() {
		return graphDataIndex;
	}

	/**
	 * Sets index, formula and data type together, overriding any values read from GraphNames
	 * earlier.
	 */
	public void setGraphDataIndex(int graphDataIndex, byte graphFormula, byte graphDataType) {
		this.graphDataIndex = graphDataIndex;
		this.graphFormula = graphFormula;
		this.graphDataType = graphDataType;
	}

	public byte getGraphType() {
		return graphType;
	}

	public void setGraphType(byte graphType) {
		this.graphType = graphType;
	}

	/**
	 * @return groupId
	 */
	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	/**
	 * @return graphId
	 */
	public short getGraphId() {
		return this.graphId;
	}

	public void setGraphId(short graphId) {
		this.graphId = graphId;
	}

	/**
	 * Goes through getVectorName, so a null name at index 0 gives "1.1.NA"; ggv reads the field
	 * and would give "1.1.null".
	 */
	public String getGroupIdGraphIdVectName() {
		return groupId + "." + graphId + "." + getVectorName();
	}

	@Override
	public String toString() {
		StringBuilder str = new StringBuilder();

		str.append("groupId = " + groupId);
		str.append(", graphId = " + graphId);
		str.append(", verctor Name  =" + this.getVectorName());
		str.append(", graphId = " + graphId);
		str.append(", Graph Idx = " + graphDataIndex);
		str.append(", graphDataType = " + graphDataType);
		str.append(", Formula = " + graphFormula);
		str.append(", graphType = " + graphType);
		str.append(", dataSourceType = " + dataSourceType);
		str.append(", graphStatType = " + graphStatsType);
		str.append(", graph other fields = " + graphFieldInfo);

		return str.toString();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Object.clone is shallow: the field list and the derived formula info are shared with the
		// copy; deepCopy makes separate ones.
		return super.clone();
	}

	/************** vector Related Function ******************************/

	public int getVectorNameIdx() {
		return vectorNameIdx;
	}

	/**
	 * A non-zero index returns the field unchanged, which may be null; hashCode and equals both
	 * allow for that.
	 */
	public String getVectorName() {
		if (vectorNameIdx == 0) {
			if (vectorName == null)
				return "NA";
			return vectorName;
		} else
			return vectorName;
	}

	/**
	 * The name is stored even when GraphNames is null, and the index is then left unchanged. Any
	 * exception is logged and swallowed, leaving the new name possibly paired with the old index.
	 */
	public void setVectorName(GraphNames graphNames, String vectorName) {
		try {

			this.vectorName = vectorName;
			if (graphNames == null)
				return;

			int idx = -1;
			if (graphNames.getVectorMappingIndxMap().containsKey(vectorName)) {
				idx = graphNames.getVectorMappingIndxMap().get(vectorName);
			}

			// register a new index for an unknown vector name
			if (idx == -1) {
				idx = graphNames.getVectorMapCounter();
				graphNames.addVectorNameIdx(idx, vectorName);
				graphNames.addVectorMapCounter();
			}

			this.vectorNameIdx = idx;
		} catch (Exception e) {
			Log.stackTraceLog(className, "setVectorName", "", "", "Exception - ", e);
		}
	}

	/**
	 * Index 0 leaves the name alone; a null GraphNames throws inside the try and is only logged,
	 * under the "setVectorName" tag.
	 */
	public void setVectorNameByIdx(GraphNames graphNames) {

		try {
			if (vectorNameIdx == 0)
				return;
			vectorName = graphNames.getVectorMappingMap().get(vectorNameIdx);
		} catch (Exception e) {
			Log.stackTraceLog(className, "setVectorName", "", "", "Exception - ", e);
		}
	}

	/**
	 * Only the index changes; call setVectorNameByIdx afterwards to bring the name in line with
	 * it.
	 */
	public void setVectorNameIdx(int vectorNameIdx) {
		this.vectorNameIdx = vectorNameIdx;
	}

	/*************************** End *********************************/

	public byte getDataSourceType() {
		return dataSourceType;
	}

	public void setDataSourceType(byte dataSourceType) {
		this.dataSourceType = dataSourceType;
	}

	public ArrayList<GraphFieldInfo> getGraphFieldInfo() {
		return graphFieldInfo;
	}

	public void setGraphFieldInfo(ArrayList<GraphFieldInfo> graphFieldInfo) {
		this.graphFieldInfo = graphFieldInfo;

	}

	/**
	 * Only graphId, groupId and vectorName feed the hash. For example, groupId 1, graphId 1 and a
	 * null name at a non-zero index give 31 * (31 * 32 + 1) = 30783.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + graphId;
		result = prime * result + groupId;
		// Reading through getVectorName makes a null name at index 0 hash as "NA", matching how
		// equals compares names.
		String hashVectorName = getVectorName();
		result = prime * result + ((null == hashVectorName) ? 0 : hashVectorName.hashCode());
		return result;

	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}

		if (!(obj instanceof GraphUniqueKeyDTO)) {
			return false;
		}

		try {
			GraphUniqueKeyDTO gDTO = (GraphUniqueKeyDTO) obj;
			boolean check1 = false;
			boolean check2 = false;
			boolean check3 = false;
			boolean check4 = false;
			boolean check5 = false;
			boolean check6 = true;

			// Graph type, data index, formula, data type, index, state, data-center name and
			// derived formula info are not compared, so keys that differ only in those are equal.
			if (groupId == gDTO.getGroupId()) {
				check1 = true;
			}

			if (graphId == gDTO.getGraphId()) {
				check2 = true;
			}

			// Both keys' names are read through getVectorName(), so a null name at index
			// 0 compares as "NA".
			String colVectorName = gDTO.getVectorName();
			String vectorName = getVectorName();

			if ((vectorName == null && colVectorName == null)
					|| (vectorName != null && vectorName.equals(colVectorName))) {
				check3 = true;
			}

			if (graphStatsType == gDTO.getGraphStatsType()) {
				check4 = true;
			}

			if (dataSourceType == gDTO.getDataSourceType()) {
				check5 = true;
			}

			// Both lists null counts as equal and one null as unequal; lists of the same size are
			// compared element by element in order, so the same fields in a different order are
			// unequal.
			if (graphFieldInfo == null && gDTO.getGraphFieldInfo() == null)
				check6 = true;
			else if ((graphFieldInfo != null && gDTO.getGraphFieldInfo() == null)
					|| (graphFieldInfo == null && gDTO.getGraphFieldInfo() != null)) {
				check6 = false;
			} else if (graphFieldInfo.size() == gDTO.getGraphFieldInfo().size()) {
				for (int i = 0; i < graphFieldInfo.size(); i++) {
					if (!graphFieldInfo.get(i).equals(gDTO.getGraphFieldInfo().get(i))) {
						check6 = false;
						break;
					}
				}
			} else
				check6 = false;

			return check1 && check2 && check3 && check4 && check5 && check6;
		} catch (ClassCastException e) {
			Log.stackTraceLog(className, "equals", "", "", "Exception - ", e);
			return false;
		}

	}

	/**
	 * update dataIndex by groupid, graphid & vector name
	 * 
	 * @param graphNames
	 */
	public void updateGraphDataIndex(GraphNames graphNames) {
		try {
			// Passes the raw vectorName field, so a null name at index 0 is looked up as null, not
			// "NA". A null GraphNames throws and is logged, leaving graphDataIndex unchanged.
			this.graphDataIndex = graphNames.getGraphDataIdxByGrpIdGraphIdVecName(groupId, graphId, vectorName);
			// Values already set by a constructor or setGraphDataIndex are kept; only -1 values
			// are looked up.
			if (graphDataType == -1)
				this.graphDataType = graphNames.getDataTypeNum(groupId, graphId);
			if (graphFormula == -1)
				this.graphFormula = graphNames.getGraphFormula(groupId, graphId);
		} catch (Exception e) {
			Log.stackTraceLog(className, "updateGraphDataIndex", "", "", "Exception - ", e);
		}
	}

	public DerivedGraphFormulaInfo getDerivedGraphFormulaInfo() {
		return derivedGraphFormulaInfo;
	}

	public void setDerivedGraphFormulaInfo(DerivedGraphFormulaInfo derivedGraphFormulaInfo) {
		this.derivedGraphFormulaInfo = derivedGraphFormulaInfo;
	}

	public byte getGraphState() {
		return graphState;
	}

	/**
	 * Matching ignores case; null or any other string leaves the current state, so this setter
	 * never restores the default 1.
	 */
	public void setGraphState(String graphState) {
		if (graphState != null) {
			if (graphState.equalsIgnoreCase("D"))
				this.graphState = 2;
			else if (graphState.equalsIgnoreCase("I"))
				this.graphState = 0;
		}
	}

	/**
	 * do deep copy for this object
	 * 
	 * @return copy, or null on failure
	 */
	public GraphUniqueKeyDTO deepCopy() {
		// Fields are assigned directly on a fresh object, so no constructor lookups run. The field
		// list is rebuilt in the same order from each element's deepCopy, and debug lines are
		// written only when KPILogs is above 1.
		GraphUniqueKeyDTO obj = new GraphUniqueKeyDTO();
		try {
			obj.groupId = this.groupId;
			obj.graphId = this.graphId;
			obj.vectorNameIdx = this.vectorNameIdx;
			obj.graphType = this.graphType;
			obj.graphDataIndex = this.graphDataIndex;
			obj.graphFormula = this.graphFormula;
			obj.graphDataType = this.graphDataType;
			obj.graphStatsType = this.graphStatsType;
			obj.dataSourceType = this.dataSourceType;
			obj.graphState = this.graphState;
			obj.dcName = this.dcName;
			obj.vectorName = this.vectorName;
			if (ModuleDebugLevel.KPILogs > 1)
				Log.debugLog(this.className, "deepCopy", "", "", "graphFieldInfo Original object = " + this.graphFieldInfo);
			if (this.graphFieldInfo != null) {
				ArrayList<GraphFieldInfo> clonedGraphFieldInfo = new ArrayList<GraphFieldInfo>(this.graphFieldInfo.size());
				for (GraphFieldInfo gfi : this.graphFieldInfo) {
					clonedGraphFieldInfo.add(gfi.deepCopy());
				}
				obj.graphFieldInfo = clonedGraphFieldInfo;
				if (ModuleDebugLevel.KPILogs > 1)
					Log.debugLog(this.className, "deepCopy", "", "", "graphFieldInfo object Clone = " + obj.graphFieldInfo);
			}
			if (ModuleDebugLevel.KPILogs > 1)
				Log.debugLog(this.className, "deepCopy", "", "", "derivedGraphFormulaInfo Original object = " + this.derivedGraphFormulaInfo);
			if (this.derivedGraphFormulaInfo != null) {
				DerivedGraphFormulaInfo derivedGraphFormulaInfo = this.derivedGraphFormulaInfo.deepCopy();
				obj.derivedGraphFormulaInfo = derivedGraphFormulaInfo;
			}
			if (ModuleDebugLevel.KPILogs > 1)
				Log.debugLog(this.className, "deepCopy", "", "", "derivedGraphFormulaInfo object Clone = " + obj.derivedGraphFormulaInfo);
			return obj;
		} catch (Exception e) {
			Log.stackTraceLog(this.className, "deepCopy", "", "", "Exception - ", e);
		}
		// Reached only when an exception was caught, so callers must handle a null result.
		return null;
	}

	/**
	 * Reads the field directly, so a null name prints as "null" rather than "NA".
	 */
	public String ggv() {
		return this.groupId + "." + this.graphId + "." + this.vectorName;
	}

	/**
	 * Both keys take the "NA" branch with index 0 and no GraphNames, and every compared field
	 * matches, so this prints true.
	 */
	public static void main(String[] args) {
		GraphUniqueKeyDTO g1 = new GraphUniqueKeyDTO(1, (short) 1, "NA", null);
		GraphUniqueKeyDTO g2 = new GraphUniqueKeyDTO(1, (short) 1, "NA", null);
		System.out.println(g1.equals(g2));
	}
}
