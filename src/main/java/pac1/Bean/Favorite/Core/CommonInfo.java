/*
 * Holds the settings shared by a saved favorite as one serializable bean: debug and profile
 * levels, user name, description, panel layout counts, derived and merge group counts, bread-crumb
 * level, detail-panel flag and test run phase. Callers fill it in one of two ways: field by field
 * through the setters, or all at once through setAllArgs. They read it back through the getters,
 * and no method checks or derives any value.
 */
package pac1.Bean.Favorite.Core;

import java.io.Serializable;

/*
 * Stores the common settings Referred by Serializable interface and stored into
 * serialized object file
 */
public class CommonInfo implements Serializable {

	/**
	 * Fixed so that objects written earlier keep deserializing; changing it makes reading existing
	 * files fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -3255069551913332233L;
	public static String className = "CommonInfo";

	// Levels of debug
	private byte debugLevel = 0;
	// Levels of Profilemode
	private byte profileMode = 0;
	// Current User Name
	private String userName = null;

	private byte testRunPhase = 0;

	private String favoriteDesc = null;
	/**
	 * The layout counts are bytes, so a caller narrowing an int must stay within -128..127; for
	 * example, (byte) 200 is stored as -56.
	 */
	private byte numOfVisiblePanels = 0;
	private byte numOfRows = 0;
	private byte numOfColumns = 0;
	/**
	 * Boxed Short, unlike the byte counts, so it can hold null; the 0 default is autoboxed, and
	 * unboxing a null value returned by the getter throws NullPointerException.
	 */
	private Short numOfDerivedGroups = 0;
	private Short numOfMergeGroups = 0;
	private int breadCrumbsLevel = 0;
	private boolean detailPanelOption = false;

	/**
	 * Assigns all twelve instance fields in one call. testRunPhase comes last in the parameter
	 * list although it is declared before favoriteDesc, so positional callers must follow this
	 * parameter order.
	 */
	public void setAllArgs(byte debugLevel, byte profileMode,
			String userName, String favoriteDesc, byte numOfVisiblePanels,
			byte numOfRows, byte numOfColumns, Short numOfDerivedGroups,
			Short numOfMergeGroups, int breadCrumbsLevel,
			boolean detailPanelOption, byte testRunPhase) {
		this.debugLevel = debugLevel;
		this.profileMode = profileMode;
		this.userName = userName;
		this.favoriteDesc = favoriteDesc;
		this.numOfVisiblePanels = numOfVisiblePanels;
		this.numOfRows = numOfRows;
		this.numOfColumns = numOfColumns;
		this.numOfDerivedGroups = numOfDerivedGroups;
		this.numOfMergeGroups = numOfMergeGroups;
		this.breadCrumbsLevel = breadCrumbsLevel;
		this.detailPanelOption = detailPanelOption;
		this.testRunPhase = testRunPhase;

	}
	public byte getDebugLevel() {
		return debugLevel;
	}
	public byte getTestRunPhase() {
		return testRunPhase;
	}
	public void setTestRunPhase(byte testRunPhase){
		this.testRunPhase=testRunPhase;
	}
	public void setDebugLevel(byte debugLevel) {
		this.debugLevel = debugLevel;
	}
	
	public int getBreadCrumbsLevel() {
		return breadCrumbsLevel;
	}

	public void setBreadCrumbsLevel(int breadCrumbsLevel) {
		this.breadCrumbsLevel = breadCrumbsLevel;
	}

	public byte getProfileMode() {
		return profileMode;
	}



	public void setProfileMode(byte profileMode) {
		this.profileMode = profileMode;
	}



	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getFavoriteDesc() {
		return favoriteDesc;
	}

	public void setFavoriteDesc(String favoriteDesc) {
		this.favoriteDesc = favoriteDesc;
	}

	public byte getNumOfVisiblePanels() {
		return numOfVisiblePanels;
	}

	public void setNumOfVisiblePanels(byte numOfVisiblePanels) {
		this.numOfVisiblePanels = numOfVisiblePanels;
	}

	public byte getNumOfRows() {
		return numOfRows;
	}

	public void setNumOfRows(byte numOfRows) {
		this.numOfRows = numOfRows;
	}

	public byte getNumOfColumns() {
		return numOfColumns;
	}

	public void setNumOfColumns(byte numOfColumns) {
		this.numOfColumns = numOfColumns;
	}

	public Short getNumOfDerivedGroups() {
		return numOfDerivedGroups;
	}

	public void setNumOfDerivedGroups(Short numOfDerivedGroups) {
		this.numOfDerivedGroups = numOfDerivedGroups;
	}

	public Short getNumOfMergeGroups() {
		return numOfMergeGroups;
	}

	public void setNumOfMergeGroups(Short numOfMergeGroups) {
		this.numOfMergeGroups = numOfMergeGroups;
	}

	public boolean isDetailPanelOption() {
		return detailPanelOption;
	}

	public void setDetailPanelOption(boolean detailPanelOption) {
		this.detailPanelOption = detailPanelOption;
	}

	@Override
	public String toString() {

		// Leaves out testRunPhase and breadCrumbsLevel, so logged text does not show those two
		// settings; null strings and null group counts print as the word null.
		return "debugLevel = " + debugLevel + ", profileMode = " + profileMode
				+ " , userName = " + userName + ", favoriteDesc = "
				+ favoriteDesc + ", numOfVisiblePanels = "
				+ numOfVisiblePanels + ", numOfRows = " + numOfRows
				+ ", numOfColumns = " + numOfColumns
				+ ", numOfDerivedGroups = " + numOfDerivedGroups
				+ ", numOfMergeGroups = " + numOfMergeGroups
				+ ", detailPanelOption = " + detailPanelOption;

	}
}
