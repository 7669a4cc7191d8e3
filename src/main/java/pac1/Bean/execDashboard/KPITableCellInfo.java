/*
 * Holds the settings of one KPI table cell: group and graph ids, vector, tier and zone, details of
 * a derived graph, and a GraphUniqueKeyDTO. As a DBStatsCellInfo it gives a derived graph name
 * built from the tier name, the tier graph name and the derived type, along with that name's hash
 * code.
 */
package pac1.Bean.execDashboard;

import pac1.Bean.DBStatsCellInfo;
import pac1.Bean.GraphUniqueKeyDTO;

public class KPITableCellInfo implements DBStatsCellInfo{

	/**
	 * The integer fields start at -1 and the text fields at null until a setter runs.
	 */
	private int groupID = -1;
	private int graphID = -1;
	private String vectorName = null;
	private int derivedGraphType = -1;
	private int derivedGraphNumber = -1;
	private boolean isDerivedGraph = false;
	private String tierGraphName = null;
	private String derivedFromula = null;
	private String derivedVecPattern = null;
	private String headerName = null;
	private String tierName = null;
	private String zone = null;
	/**
	 * This key and zone have accessors but do not appear in toString or in the derived name.
	 */
	private GraphUniqueKeyDTO graphUniqueKeyDto = null;
	
	

	public String getZone() {
		return zone;
	}
	
	public void setZone(String zone) {
		this.zone = zone;
	}
	
	public GraphUniqueKeyDTO getGraphUniqueKeyDto() {
		return graphUniqueKeyDto;
	}
	
	public void setGraphUniqueKeyDto(GraphUniqueKeyDTO graphUniqueKeyDto) {
		this.graphUniqueKeyDto = graphUniqueKeyDto;
	}
	
	public String getTierName() {
		return tierName;
	}
	public void setTierName(String tierName) {
		this.tierName = tierName;
	}
	public int getGroupID() {
		return groupID;
	}
	public void setGroupID(int groupID) {
		this.groupID = groupID;
	}
	public int getGraphID() {
		return graphID;
	}
	public void setGraphID(int graphID) {
		this.graphID = graphID;
	}
	public String getVectorName() {
		return vectorName;
	}
	public void setVectorName(String vectorName) {
		this.vectorName = vectorName;
	}
	public int getDerivedGraphType() {
		return derivedGraphType;
	}
	public void setDerivedGraphType(int derivedGraphType) {
		this.derivedGraphType = derivedGraphType;
	}
	public boolean isDerivedGraph() {
		return isDerivedGraph;
	}
	public void setDerivedGraph(boolean isDerivedGraph) {
		this.isDerivedGraph = isDerivedGraph;
	}
	public String getTierGraphName() {
		return tierGraphName;
	}
	public void setTierGraphName(String tierGraphName) {
		this.tierGraphName = tierGraphName;
	}
	
	public String getDerivedFromula() {
		return derivedFromula;
	}

	public void setDerivedFromula(String derivedFromula) {
		this.derivedFromula = derivedFromula;
	}

	public String getDerivedVecPattern() {
		return derivedVecPattern;
	}
	
	public void setDerivedVecPattern(String derivedVecPattern) {
		this.derivedVecPattern = derivedVecPattern;
	}

	public int getDerivedGraphNumber() {
		return derivedGraphNumber;
	}
	
	public void setDerivedGraphNumber(int derivedGraphNumber) {
		this.derivedGraphNumber = derivedGraphNumber;
	}

	public String getHeaderName() {
		return headerName;
	}
	
	public void setHeaderName(String headerName) {
		this.headerName = headerName;
	}

	/**
	 * Prints every field except zone and graphUniqueKeyDto.
	 */
	@Override
	public String toString() {
		return "KPITableCellInfo [groupID=" + groupID + ", graphID=" + graphID + ", vectorName=" + vectorName + ", derivedGraphType=" + derivedGraphType + ", derivedGraphNumber=" + derivedGraphNumber + ", isDerivedGraph=" + isDerivedGraph + ", tierGraphName=" + tierGraphName + ", derivedFromula=" + derivedFromula + ", derivedVecPattern=" + derivedVecPattern + ", headerName=" + headerName + ", tierName=" + tierName + "]";
	}

	@Override
	public int getHashCodeForGraphName() {
		// Hashes the derived name, so cells whose tier, tier graph name and derived type match
		// give the same value.
		return getDerivedGraphName().hashCode();
	}

	@Override
	public String getDerivedGraphName() {
		// For example tier "T1", graph name "Orders" and type 2 give "T1_Orders_2"; a null text
		// field is printed as "null".
		return tierName + "_" + tierGraphName + "_" + derivedGraphType;
	}
	
}
