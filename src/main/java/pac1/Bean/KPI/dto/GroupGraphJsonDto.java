/*
 * Holds a list of MappedGraphsInfo entries, each giving one graph's display name and its mapped
 * tiers. toString prints the whole list.
 */
package pac1.Bean.KPI.dto;

import java.util.ArrayList;

public class GroupGraphJsonDto {

	ArrayList<MappedGraphsInfo> mappedGraphs;


	public ArrayList<MappedGraphsInfo> getMappedGraphs() {
		return mappedGraphs;
	}

	public void setMappedGraphs(ArrayList<MappedGraphsInfo> mappedGraphs) {
		this.mappedGraphs = mappedGraphs;
	}

	@Override
	public String toString() {
		return "GroupGraphJsonDto [mappedGraphs=" + mappedGraphs + "]";
	}

}
