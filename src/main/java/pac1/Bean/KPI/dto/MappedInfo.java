/*
 * Holds a list of MappedGroupInfo entries, each a tier name with group and graph ids. toString
 * prints the list.
 */
package pac1.Bean.KPI.dto;

import java.util.ArrayList;

public class MappedInfo {

	ArrayList<MappedGroupInfo> mappedInfo;

	public ArrayList<MappedGroupInfo> getMappedInfo() {
		return mappedInfo;
	}

	public void setMappedInfo(ArrayList<MappedGroupInfo> mappedInfo) {
		this.mappedInfo = mappedInfo;
	}

	@Override
	public String toString() {
		return "MappedInfo [mappedInfo=" + mappedInfo + "]";
	}

}
