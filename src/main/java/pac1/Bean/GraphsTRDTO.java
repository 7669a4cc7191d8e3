/*
 * Pairs an integer trNum with a list of GraphUniqueKeyDTO entries; the list starts empty, the
 * setter replaces the reference, and toString prints both fields.
 */
package pac1.Bean;

import java.util.ArrayList;

public class GraphsTRDTO {

	private int trNum;
	/**
	 * The getter returns this list itself, so changes made through it show up in this object.
	 */
	private ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>();
	
	public int getTrNum() {
		return trNum;
	}
	public void setTrNum(int trNum) {
		this.trNum = trNum;
	}
	public ArrayList<GraphUniqueKeyDTO> getGraphUniqueKeyDTOList() {
		return graphUniqueKeyDTOList;
	}
	public void setGraphUniqueKeyDTOList(ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList) {
		this.graphUniqueKeyDTOList = graphUniqueKeyDTOList;
	}
	@Override
	public String toString() {
		return "GraphsTRDTO [trNum=" + trNum + ", graphUniqueKeyDTOList=" + graphUniqueKeyDTOList + "]";
	}
	
	
}
