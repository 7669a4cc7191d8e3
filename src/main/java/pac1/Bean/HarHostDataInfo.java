/*
 * Holds one page's figures averaged over iterations as display-ready strings, along with the info
 * objects for an iteration's first and second lines and two string-keyed maps of per-file and
 * per-detail data. The class only stores and returns values: it computes and checks nothing, and
 * each setter keeps the reference it is given, so a map passed in stays shared with the caller and
 * later changes to it show through the getters. String fields start as empty strings and object
 * fields as null, so readers must test the objects and maps for null before using them.
 */
package pac1.Bean;

import java.util.HashMap;

public class HarHostDataInfo {
	
	//Average calculation of Iteration
	private String strPageName = "";
	/**
	 * The averages are stored as text, not numbers, so any arithmetic on them must parse them
	 * first, and an unset value is the empty string rather than zero.
	 */
	private String strAverageDOM = "";
	private String strAverageOnload = "";
	
	/**
	 * Number of sessions behind the averages, also kept as a string; it is not derived from
	 * harFileInfoMap, so the two can disagree unless the caller keeps them in step.
	 */
	private String strSessionCount = "";
		
	private String strAverageReq = "";
	private String strAverageByteRec = "";
	private String strAverageByteSent = "";
	private String strAveragePageLoad = "";
	
	
	//First Line of iteration
	private HarPageSizeExcelInfo harPageSizeExcelInfo = null;
	
	//Second Line of iteration
	private HarPageDetailExcelInfo harPageDetailExcelInfo = null;
	
	//Set the filed value of each file
	private HarFileInfo harFileInfo = null;
	
	//HashMap of HarDetailInfo in Order
	private HashMap<String,HarDetailInfo>harDetailInfoMap = null;
	
	//HashMap Array of files under one session
	private HashMap<String,HarFileInfo>harFileInfoMap = null;
	
	
	
	
	//Getter and setter of the class
	
	public String getStrPageName() {
		return strPageName;
	}

	public void setStrPageName(String strPageName) {
		this.strPageName = strPageName;
	}
	
	public String getStrAverageDOM() {
		return strAverageDOM;
	}

	public void setStrAverageDOM(String strAverageDOM) {
		this.strAverageDOM = strAverageDOM;
	}

	public String getStrAverageOnload() {
		return strAverageOnload;
	}

	public void setStrAverageOnload(String strAverageOnload) {
		this.strAverageOnload = strAverageOnload;
	}

	public String getStrSessionCount() {
		return strSessionCount;
	}

	public void setStrSessionCount(String strSessionCount) {
		this.strSessionCount = strSessionCount;
	}

	public String getStrAverageReq() {
		return strAverageReq;
	}

	public void setStrAverageReq(String strAverageReq) {
		this.strAverageReq = strAverageReq;
	}

	public String getStrAverageByteRec() {
		return strAverageByteRec;
	}

	public void setStrAverageByteRec(String strAverageByteRec) {
		this.strAverageByteRec = strAverageByteRec;
	}

	public String getStrAverageByteSent() {
		return strAverageByteSent;
	}

	public void setStrAverageByteSent(String strAverageByteSent) {
		this.strAverageByteSent = strAverageByteSent;
	}
	
	public String getStrAveragePageLoad() {
		return strAveragePageLoad;
	}

	public void setStrAveragePageLoad(String strAveragePageLoad) {
		this.strAveragePageLoad = strAveragePageLoad;
	}
	// get and set harPageSizeExcelInfo
	public HarPageSizeExcelInfo getHarPageSizeExcelInfo() {
		return harPageSizeExcelInfo;
	}

	public void setHarPageSizeExcelInfo(HarPageSizeExcelInfo harPageSizeExcelInfo) {
		this.harPageSizeExcelInfo = harPageSizeExcelInfo;
	}
	
	public HarPageDetailExcelInfo getHarPageDetailExcelInfo() {
		return harPageDetailExcelInfo;
	}

	public void setHarPageDetailExcelInfo(HarPageDetailExcelInfo harPageDetailExcelInfo) {
		this.harPageDetailExcelInfo = harPageDetailExcelInfo;
	}


	
	public HarFileInfo getHarFileInfo() {
		return harFileInfo;
	}

	public void setHarFileInfo(HarFileInfo harFileInfo) {
		this.harFileInfo = harFileInfo;
	}
	
	
	public HashMap<String, HarDetailInfo> getHarDetailInfoMap() {
		return harDetailInfoMap;
	}

	public void setHarDetailInfoMap(HashMap<String, HarDetailInfo> harDetailInfoMap) {
		this.harDetailInfoMap = harDetailInfoMap;
	}

	public HashMap<String, HarFileInfo> getHarFileInfoMap() {
		return harFileInfoMap;
	}

	public void setHarFileInfoMap(HashMap<String, HarFileInfo> harFileInfoMap) {
		this.harFileInfoMap = harFileInfoMap;
	}


	
}
