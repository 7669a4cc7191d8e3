/*
 * Per-partition cache that stores data packet lists and GraphNames objects, each keyed by an RTG
 * file version string. The two lookups map a null or blank version to "0". The two adders store
 * the version string exactly as given. The partitionName and partitionFileName parameters are only
 * logged and never affect which key is used.
 */
package pac1.Bean;

import java.util.ArrayList;
import java.util.HashMap;

import pac1.Bean.GraphName.GraphNames;

public class RTGPartitionData {
	
	/**
	 * Version string to packets in the order they were added.
	 */
	private HashMap<String,ArrayList<data>> hmPartitionDataPackets = new HashMap<String,ArrayList<data>>();
	
	private HashMap<String,GraphNames> arrPartitionGraphNames = new HashMap<String,GraphNames>();
	
	/**
	 * Static tag passed to every Log call as the class name.
	 */
	private static String className = "RTGPartitionData";
	
	private String partitionName = null;

	public RTGPartitionData(String partitionName){
		this.partitionName = partitionName;
	}
	
	/**
	 * @return the arrPartitionGraphNames
	 */
	public HashMap<String,GraphNames> getArrPartitionGraphNames() {
		return arrPartitionGraphNames;
	}
	/**
	 * @param arrPartitionGraphNames the arrPartitionGraphNames to set
	 */
	public void setArrPartitionGraphNames(
			HashMap<String,GraphNames> arrPartitionGraphNames) {
		// Replaces the whole version-to-GraphNames map rather than merging into it.
		this.arrPartitionGraphNames = arrPartitionGraphNames;
	}
	
	/**
	 * Creates the list for a version on first use, then appends, so packets for the same version
	 * accumulate.
	 */
	public void addPartitionDataPackets(data dataPacket, String partitionFileName, String fileVersionNumber){
		try{
			Log.debugLogAlways(className, "addPartitionDataPackets", "", "", "Method Called. partitionFileName = "+partitionFileName+", fileVersionNumber = "+fileVersionNumber);
			ArrayList<data> arrDataPackets = hmPartitionDataPackets.get(fileVersionNumber);  
			if(arrDataPackets == null){
				arrDataPackets = new ArrayList<data>();
				hmPartitionDataPackets.put(fileVersionNumber, arrDataPackets);
			}
			arrDataPackets.add(dataPacket);
		}catch(Exception e){
			Log.stackTraceLog(className, "addPartitionDataPackets", "", "", "Exception - ", e);
		}
	}
	
	/**
	 * Returns null when no packets are cached at all or none exist for the version; it logs only
	 * in the empty-cache case.
	 */
	public ArrayList<data> getDataPacketsOfPartitionAndRTGVersion(String partitionName, String rtgFileVersionNumber){
		try{
			if(hmPartitionDataPackets.size() == 0){
				Log.errorLog(className, "getDataPacketsOfPartitionAndRTGVersion", "", "", "Packet List is Empty.");
				return null;
			}
			
			// Example: a version of "  " or null is looked up as "0".
			if(rtgFileVersionNumber == null || rtgFileVersionNumber.trim().isEmpty()){
				rtgFileVersionNumber = "0";
			}
			
			return hmPartitionDataPackets.get(rtgFileVersionNumber);
						
		}catch(Exception e){
			Log.errorLog(className, "getDataPacketsOfPartitionAndRTGVersion", "", "", "Error in getting GraphNames object.");
			return null;
		}
	}
	
	/**
	 * Same lookup rules as the packet lookup, but a missing version is also logged with the
	 * current cache size.
	 */
	public GraphNames getGraphNamesObjectByPartitionAndVersion(String partitionName, String rtgFileVersionNumber){
		try{
			if(arrPartitionGraphNames.size() == 0){
				Log.errorLog(className, "getGraphNamesObjectByPartitionAndVersion", "", "", "Graph Names List is Empty.");
				return null;
			}
			
			if(rtgFileVersionNumber == null || rtgFileVersionNumber.trim().isEmpty()){
				rtgFileVersionNumber = "0";
			}
			
			GraphNames objGraphNames = arrPartitionGraphNames.get(rtgFileVersionNumber);			
			if(objGraphNames != null){
				return objGraphNames;
			}else{
				Log.errorLog(className, "getGraphNamesObjectByPartitionAndVersion", "", "", "Graph Names object not available in cache. partitionName = "+partitionName+", gdfVersion = "+rtgFileVersionNumber+", Total = "+arrPartitionGraphNames.size());
				return null;	
			}
		}catch(Exception e){
			Log.errorLog(className, "getGraphNamesObjectByPartitionAndVersion", "", "", "Error in getting GraphNames object.");
			return null;
		}
	}

	/**
	 * A second put for the same version replaces the earlier GraphNames object.
	 */
	public void putGraphNamesObject(GraphNames objCachedGraphNames, String partitionFileName, String fileVersionNumber){
		try{
			Log.debugLogAlways(className, "putGraphNamesObject", "", "", "Method Called. partitionFileName = "+partitionFileName+", fileVersionNumber = "+fileVersionNumber);
			arrPartitionGraphNames.put(fileVersionNumber, objCachedGraphNames);
		}catch(Exception e){
			Log.stackTraceLog(className, "putGraphNamesObject", "", "", "Exception - ", e);
		}
	}

	public String getPartitionName() {
		return partitionName;
	}
	
}
