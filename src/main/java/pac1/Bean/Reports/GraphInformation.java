/*
 * Describes one graph chosen for a report: its unique key, whether it is derived, and for a
 * derived graph its formula, name and number, plus a marker flag.
 */
package pac1.Bean.Reports;

import pac1.Bean.GraphUniqueKeyDTO;

/**
 * Unlike the report DTOs, this class is not Serializable.
 */
public class GraphInformation {
	
	private GraphUniqueKeyDTO graphUniqueKeyDTO = null;
	private boolean isderived = false;
	private String derGraphFormula = null;
	private String derGraphName = null;
	/**
	 * The value -1 means no derived number has been set; isDerived stays false until setDerived is
	 * called.
	 */
	private int derGraphNum = -1;
	private boolean isEnableMarker = false;
	
	public boolean isEnableMarker() {
		return isEnableMarker;
	}
	public void setEnableMarker(boolean isEnableMarker) {
		this.isEnableMarker = isEnableMarker;
	}
	public GraphUniqueKeyDTO getGraphUniqueKeyDTO() {
		return graphUniqueKeyDTO;
	}
	public void setGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO) {
		this.graphUniqueKeyDTO = graphUniqueKeyDTO;
	}
	public boolean isDerived() {
		return isderived;
	}
	public void setDerived(boolean isderived) {
		this.isderived = isderived;
	}
	public String getDerGraphFormula() {
		return derGraphFormula;
	}
	public void setDerGraphFormula(String derGraphFormula) {
		this.derGraphFormula = derGraphFormula;
	}
	public String getDerGraphName() {
		return derGraphName;
	}
	public void setDerGraphName(String derGraphName) {
		this.derGraphName = derGraphName;
	}
	public int getDerGraphNum() {
		return derGraphNum;
	}
	public void setDerGraphNum(int derGraphNum) {
		this.derGraphNum = derGraphNum;
	}
	
}
