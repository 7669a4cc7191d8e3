/*
 * Plain holder for one visualization: its name, metadata strings, a timestamp array, a group id
 * and an array of NFVisualizationData entries, with accessors and a readable toString.
 */
package pac1.Bean.dashboard.data.nf.dto;

import java.util.Arrays;

public class NFVisualizationDataDTO{
	
	private String visualizationName = null;
	private String []metaData = null;
	private long []arrTimeStamp = null;
	/**
	 * Holds -1 until setGroupId is called.
	 */
	private int groupId = -1;

	private NFVisualizationData []arrNFVisualiztaionData = null;
	
	public String getVisualizationName() {
		return visualizationName;
	}

	public void setVisualizationName(String visualizationName) {
		this.visualizationName = visualizationName;
	}

	public long[] getArrTimeStamp() {
		return arrTimeStamp;
	}

	public void setArrTimeStamp(long[] arrTimeStamp) {
		this.arrTimeStamp = arrTimeStamp;
	}

	public NFVisualizationData[] getArrNFVisualiztaionData() {
		return arrNFVisualiztaionData;
	}

	public void setArrNFVisualiztaionData(NFVisualizationData[] arrNFVisualiztaionData) {
		this.arrNFVisualiztaionData = arrNFVisualiztaionData;
	}

	/**
	 * groupId and metaData are not included in the string.
	 */
	@Override
	public String toString() {
		return "NFVisualizationDataDTO [visualizationName=" + visualizationName + ", arrTimeStamp="
				+ Arrays.toString(arrTimeStamp) + ", arrNFVisualiztaionData=" + Arrays.toString(arrNFVisualiztaionData) + "]";
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public String[] getMetaData() {
		return metaData;
	}

	public void setMetaData(String[] metaData) {
		this.metaData = metaData;
	}
}
