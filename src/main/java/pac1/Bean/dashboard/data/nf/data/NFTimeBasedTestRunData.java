/*
 * Holds one test run's time-based NF data: a shared timestamp array and a map from graph key to
 * that graph's sample arrays. The key array is derived from the map rather than kept on its own,
 * so reading it reflects the current map contents whenever the map is set.
 */
package pac1.Bean.dashboard.data.nf.data;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.dashboard.data.nf.dto.NFTimeBasedDataDTO;

public class NFTimeBasedTestRunData {	
	public static String className = "NFTimeBasedTestRunData";

	private long[] arrTimeStamp = null;
	private HashMap<GraphUniqueKeyDTO, NFTimeBasedDataDTO> hmNFData = null;
	private GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = null;
	
	
	public long[] getArrTimeStamp() {
		return arrTimeStamp;
	}
	
	@Override
	public String toString() {
		return "NFTimeBasedTestRunData [arrTimeStamp=" + Arrays.toString(arrTimeStamp) + ", hmNFData=" + hmNFData
				+ ", arrGraphUniqueKeyDTO=" + Arrays.toString(arrGraphUniqueKeyDTO) + "]";
	}
	
	
	public void setArrTimeStamp(long[] arrTimeStamp) {
		this.arrTimeStamp = arrTimeStamp;
	}
	
	
	public HashMap<GraphUniqueKeyDTO, NFTimeBasedDataDTO> getHmNFData() {
		return hmNFData;
	}
	public void setHmNFData(HashMap<GraphUniqueKeyDTO, NFTimeBasedDataDTO> hmNFData) {
		this.hmNFData = hmNFData;
	}

	/**
	 * Rebuilds the key array from the map before returning. A value passed to
	 * setArrGraphUniqueKeyDTO is therefore replaced whenever hmNFData is non-null.
	 */
	public GraphUniqueKeyDTO[] getArrGraphUniqueKeyDTO(){
		processGraphUniqueKeyDTO();
		return this.arrGraphUniqueKeyDTO;
	}
	
	public void setArrGraphUniqueKeyDTO(GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO) {
		this.arrGraphUniqueKeyDTO = arrGraphUniqueKeyDTO;
	}
	
	/**
	 * Copies the map's keys into a new array sized to the map, in HashMap iteration order rather
	 * than insertion order. With a null map, the existing array is left as it is.
	 */
	public void processGraphUniqueKeyDTO(){
		try{
			int index = 0;
			if(hmNFData != null){
				arrGraphUniqueKeyDTO = new GraphUniqueKeyDTO[hmNFData.size()];
				Iterator<GraphUniqueKeyDTO> itr = hmNFData.keySet().iterator();
				while(itr.hasNext()){
					arrGraphUniqueKeyDTO[index++] = itr.next();
				}
			}
		}catch(Exception e){
			Log.stackTraceLog(className, "", "", "", "Exception ", e);
		}
	}
}
