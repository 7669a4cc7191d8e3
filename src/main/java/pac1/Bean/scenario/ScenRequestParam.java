/*
 * Mutable bean that carries the parameters of one scenario request: names, mode, user, group,
 * role, product type, script, test run, profile, an update flag, nested key/value data and access
 * privileges. It has no logic beyond its accessors and toString. Fields start as null unless given
 * a default here: requestType -1, productType "NS", scriptName and testRunNum empty, profileName
 * "default", updateScenario false. Getters return the stored references, so a caller that changes
 * a returned list or map changes this object's state.
 */
package pac1.Bean.scenario;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class ScenRequestParam {
	
	private ArrayList<String> keyword;
	private String scenName;
	private String scenMode;
	private String userName;
	private String grpName;
	private String userRole;
	/**
	 * The default is -1, not 0, so a request type that was never set can be told apart from 0;
	 * setRequestType does no range check.
	 */
	private int requestType = -1;
	private String productType = "NS";
	private String scriptName = "";
	private String testRunNum = "";
	private boolean updateScenario = false;
	/**
	 * Used until setProfileName replaces it; a null passed to the setter is stored as it is.
	 */
	private String profileName = "default"; 
	
	public String getProfileName() {
		return profileName;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}
	



	public boolean isUpdateScenario() {
		return updateScenario;
	}

	public void setUpdateScenario(boolean updateScenario) {
		this.updateScenario = updateScenario;
	}




	/**
	 * Declared as HashMap but created as a LinkedHashMap, so by default the outer keys iterate in
	 * insertion order. Each value maps keys to a list of rows, and each row is a list of strings.
	 * setKeyValueData accepts any HashMap, so that order holds only until the field is replaced.
	 */
	private HashMap<String, LinkedHashMap<String, ArrayList<ArrayList<String>>>> keyValueData = new LinkedHashMap<String, LinkedHashMap<String, ArrayList<ArrayList<String>>>> ();
	/**
	 * Starts null, unlike keyValueData, so callers must check it before reading. Each key maps to
	 * a map from string to Integer.
	 */
	private HashMap<String, HashMap<String, Integer>> accessPrivilages;
	
	public ArrayList<String> getKeyword() {
		return keyword;
	}
	public void setKeyword(ArrayList<String> keyword) {
		this.keyword = keyword;
	}
	public String getScenName() {
		return scenName;
	}
	public void setScenName(String scenName) {
		this.scenName = scenName;
	}
	public String getScenMode() {
		return scenMode;
	}
	public void setScenMode(String scenMode) {
		this.scenMode = scenMode;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public String getGrpName() {
		return grpName;
	}
	public void setGrpName(String grpName) {
		this.grpName = grpName;
	}
	public String getUserRole() {
		return userRole;
	}
	public void setUserRole(String userRole) {
		this.userRole = userRole;
	}
	/**
	 * Returns the live map, not a copy.
	 */
	public HashMap<String, LinkedHashMap<String, ArrayList<ArrayList<String>>>> getKeyValueData() {
		return keyValueData;
	}
	public void setKeyValueData(HashMap<String, LinkedHashMap<String, ArrayList<ArrayList<String>>>> keyValueData) {
		this.keyValueData = keyValueData;
	}
	public int getRequestType() {
		return requestType;
	}
	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}
	public String getProductType() {
		return productType;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
	public String getScriptName() {
		return scriptName;
	}
	public void setScriptName(String scriptName) {
		this.scriptName = scriptName;
	}
	public String getTestRunNum() {
		return testRunNum;
	}
	public void setTestRunNum(String testRunNum) {
		this.testRunNum = testRunNum;
	}
	public HashMap<String, HashMap<String, Integer>> getAccessPrivilages() {
		return accessPrivilages;
	}
	public void setAccessPrivilages(
			HashMap<String, HashMap<String, Integer>> accessPrivilages) {
		this.accessPrivilages = accessPrivilages;
	}
	/**
	 * The text leaves out userRole, profileName and updateScenario, so two objects that differ
	 * only in those print the same.
	 */
	@Override
	public String toString() {
		return "ScenRequestParam [keyword=" + keyword + ", scenName="
				+ scenName + ", scenMode=" + scenMode + ", userName="
				+ userName + ", grpName=" + grpName + ", requestType="
				+ requestType + ", productType=" + productType
				+ ", scriptName=" + scriptName + ", testRunNum=" + testRunNum
				+ ", keyValueData=" + keyValueData + ", accessPrivilages="
				+ accessPrivilages + "]";
	}
	
	
	
	
	

}
