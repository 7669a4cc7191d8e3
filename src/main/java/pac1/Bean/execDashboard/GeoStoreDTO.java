/*
 * Holds one dashboard snapshot of stores, apps, tiers and per-app tier sets, and merges or
 * duplicates such snapshots. The constructor starts every collection empty. group folds another
 * snapshot into this one, joining labels with commas and merging list elements that compare equal.
 * The postProcess methods pass the call on to each store or app element. copyObject fills a
 * caller-supplied target with fresh lists and maps of copied elements, and convertTOJSONString
 * serializes the whole object with Gson.
 */
package pac1.Bean.execDashboard;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GeoStoreDTO {
	
	private static final Logger logger = LogManager.getLogger(GeoStoreDTO.class);
	
	/**
	 * Public instance field, so it is written into the JSON output alongside the data.
	 */
	public String className = "GeoStoreDTO";
	String startTimeStamp;
	String endTimeStamp;
	ArrayList<StoreInfo> storeInfoList = null;
	ArrayList<AppInfo> appInfoList = null;
	Map<String,AppTierDetails> appTierMap = null;
	Set<String> tierList = null;
	String storeName = null;
	String dcName = null;
	String graphTimeLabel = null;
	Map<String,Set<String>> appTierListMap = null;
	ArrayList<StoreDBStats> storeDBInfoList = null; 
	
	/**
	 * Starting every collection empty lets group and the postProcess methods run on a new object
	 * without stopping at their null checks.
	 */
	public GeoStoreDTO(){
		logger.debug("Default Constructor called");
		storeInfoList = new ArrayList<StoreInfo>();
		appInfoList = new ArrayList<AppInfo>();
		appTierMap = new HashMap<String ,AppTierDetails>();
		tierList = new HashSet<String>(); 
		appTierListMap = new HashMap<String,Set<String>>(); 
		storeDBInfoList = new ArrayList<StoreDBStats>();
	}

	/**
	 * Delegates to each StoreInfo in list order; a null or empty list is a no-op.
	 */
	public void postProcessStoreInfoList(){
		if(storeInfoList == null || storeInfoList.size() == 0)
			return;
		
		for (int i=0 ; i < storeInfoList.size() ; i++) {
			storeInfoList.get(i).postProcess();
		}
	}

	public void postProcessAppInfoList(){
		if(appInfoList == null || appInfoList.size() == 0)
			return;
		
		for (int i=0 ; i < appInfoList.size() ; i++) {
			appInfoList.get(i).postProcess();
		}
	}
	
	public ArrayList<StoreInfo> getStoreInfoList() {
		return storeInfoList;
	}
	public void setStoreInfoList(ArrayList<StoreInfo> storeInfoList) {
		this.storeInfoList = storeInfoList;
	}
	public ArrayList<AppInfo> getAppInfoList() {
		return appInfoList;
	}
	public void setAppInfoList(ArrayList<AppInfo> appInfoList) {
		this.appInfoList = appInfoList;
	}
	public Map<String,AppTierDetails> getAppTierMap() {
		return appTierMap;
	}
	public void setAppTierMap(Map<String,AppTierDetails> appTierMap) {
		this.appTierMap = appTierMap;
	}
	public Set<String> getTierList() {
		return tierList;
	}
	public void setTierList(Set<String> tierList) {
		this.tierList = tierList;
	}
	public String getStoreName() {
		return storeName;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	public String getStartTimeStamp() {
		return startTimeStamp;
	}
	public void setStartTimeStamp(String startTimeStamp) {
		this.startTimeStamp = startTimeStamp;
	}
	public String getEndTimeStamp() {
		return endTimeStamp;
	}
	public void setEndTimeStamp(String endTimeStamp) {
		this.endTimeStamp = endTimeStamp;
	}
	public String getDcName() {
		return dcName;
	}
	public void setDcName(String dcName) {
		this.dcName = dcName;
	}

	public String getGraphTimeLabel() {
		return graphTimeLabel;
	}

	public void setGraphTimeLabel(String graphTimeLabel) {
		this.graphTimeLabel = graphTimeLabel;
	}
	
	/**
	 * Convert Java Object to JSON format
	 */
	public String convertTOJSONString() {
		
		try {
			GsonBuilder gsonBuilder = new GsonBuilder();
			Gson gson = gsonBuilder.create();
			// Gson skips the static logger, so the output holds the instance fields only; no
			// pretty printing is set on the builder, so the string is compact.
			String indentedString = gson.toJson(this);
			return indentedString;
		} catch (Exception exp) {
			logger.error("printStackTrace -> ",exp);
		}
		
		// Reached only when serialization throws; callers get null instead of an exception.
		return null;
	}
	
	/**
	 * Copies this object's fields into the given target and returns that same target. Timestamps,
	 * dcName and storeName are assigned directly, each store, app and tier-map value gets its own
	 * copy, and the tier set is rebuilt; graphTimeLabel, appTierListMap and storeDBInfoList keep
	 * whatever the target already had. An exception is logged and the target is returned as filled
	 * so far, and a null target comes back as null.
	 */
	public GeoStoreDTO copyObject(GeoStoreDTO geoStoreDTO) {
		logger.debug("method called. geoStoreDTO = {}",geoStoreDTO);
		try{
		geoStoreDTO.setStartTimeStamp(this.startTimeStamp);
		geoStoreDTO.setEndTimeStamp(this.endTimeStamp);
		geoStoreDTO.setDcName(this.dcName);
		geoStoreDTO.setStoreName(this.storeName);
		if(storeInfoList!=null){
			List<StoreInfo> tmpStoreInfoLst = new ArrayList<StoreInfo>();
			for(StoreInfo  tmpelem : storeInfoList){
				tmpStoreInfoLst.add(tmpelem.copyObject(new StoreInfo()));
			}
			// The cast holds because the list was created as an ArrayList just above.
			geoStoreDTO.setStoreInfoList((ArrayList<StoreInfo>) tmpStoreInfoLst);
		}
		
		if(appInfoList!=null){
			List<AppInfo> tmpAppInfoLst = new ArrayList<AppInfo>();
			for(AppInfo  tmpelem : appInfoList){
				tmpAppInfoLst.add(tmpelem.copyObject(new AppInfo()));
			}
			geoStoreDTO.setAppInfoList((ArrayList<AppInfo>) tmpAppInfoLst);
		}
		
		if(appTierMap!=null){
			Map<String,AppTierDetails> tmpAppTierMap = new HashMap<String,AppTierDetails>();
			Iterator<Entry<String, AppTierDetails>> itrTierMap = appTierMap.entrySet().iterator();
			while(itrTierMap.hasNext()){
				Entry<String, AppTierDetails> iterator = itrTierMap.next();
				// A null value in the map throws here and ends the copy through the catch below.
				tmpAppTierMap.put(iterator.getKey(), iterator.getValue().copyObject());
			}
			geoStoreDTO.setAppTierMap(tmpAppTierMap);
		}
		if(tierList!=null){
			Set<String> tmpTierList = new HashSet<String>();
			tmpTierList.addAll(tierList);
			geoStoreDTO.setTierList(tmpTierList);
		}
		}catch(Exception exp){
			logger.error("Exception",exp);
		}
		logger.debug("method End.  = {}",geoStoreDTO);
		
		return geoStoreDTO;
	}

	/**
	 * Merges another snapshot into this one in place; a null argument or the object itself is
	 * ignored. storeName, appTierMap and storeDBInfoList are not touched, and an exception partway
	 * leaves the merge half done.
	 */
	public void group(GeoStoreDTO geoStoreDTO) {
		logger.debug(" method called.");
		try{
		if (geoStoreDTO == null) {
			logger.error(" method called, geoStoreDTO is null");
			return;
		}
		
		if (this == geoStoreDTO) {
			logger.debug("Both objects are same");
			return;
		}
		
		// Labels are joined, not replaced: start "A" merged with "B" becomes "A,B", and each
		// further merge appends another comma-separated part.
		this.startTimeStamp  = startTimeStamp+","+geoStoreDTO.getStartTimeStamp();
		this.endTimeStamp  = endTimeStamp+","+geoStoreDTO.getEndTimeStamp();
		
		this.dcName  = dcName+","+geoStoreDTO.getDcName();
		
		List<StoreInfo> tmpStoreInfoLst = geoStoreDTO.getStoreInfoList();
		if(this.storeInfoList != null && tmpStoreInfoLst != null){
			for(StoreInfo  tmpelem : tmpStoreInfoLst){
				// indexOf relies on StoreInfo's equals; an unmatched element is added as the other
				// object's own instance, not a copy, while a match is grouped into the existing
				// entry.
				int index = this.storeInfoList.indexOf(tmpelem);
				if(index<0){
					this.storeInfoList.add(tmpelem);
				}else{
					storeInfoList.get(index).group(tmpelem);
				}
				
			}
		}
		
		List<AppInfo> tmpAppInfoLst = geoStoreDTO.getAppInfoList();
		if(this.appInfoList != null && tmpAppInfoLst != null){
			for(AppInfo  tmpelem : tmpAppInfoLst){
				int index = this.appInfoList.indexOf(tmpelem);
				if(index<0){
					this.appInfoList.add(tmpelem);
				}else{
					appInfoList.get(index).group(tmpelem);
				}
			}
		}
		
		Set<String> tmpTierList = geoStoreDTO.getTierList();
		if(this.tierList != null && tmpTierList != null){
			tierList.addAll(tmpTierList);
		}
		
		Map<String,Set<String>> tmpAppTierListMap =  geoStoreDTO.getAppTierListMap();
		if(this.appTierListMap != null && tmpAppTierListMap != null){
			//iterating over appName's of tmpAppTierListMap inorder to put objects in the map
			for(String apName :tmpAppTierListMap.keySet()){
				if(this.appTierListMap.get(apName) == null){
					// For an app new to this map, the other snapshot's set object itself is
					// stored, so later addAll calls through either map change both.
					appTierListMap.put(apName, tmpAppTierListMap.get(apName));
				}else{
					this.appTierListMap.get(apName).addAll(tmpAppTierListMap.get(apName));
				}
			}
		}
		}catch(Exception exp){
			logger.error("Exception",exp);
		}
	}

	public Map<String, Set<String>> getAppTierListMap() {
		return appTierListMap;
	}

	public void setAppTierListMap(Map<String, Set<String>> appTierListMap) {
		this.appTierListMap = appTierListMap;
	}

	public ArrayList<StoreDBStats> getStoreDBInfoList() {
		return storeDBInfoList;
	}

	public void setStoreDBInfoList(ArrayList<StoreDBStats> storeDBInfoList) {
		this.storeDBInfoList = storeDBInfoList;
	}
	
}
