/*
 * Carries the comparison settings of a favorite as a serializable pair of arrays, baseline colors
 * and test run numbers, which setAllArgs or the separate setters store and the getters return.
 */
package pac1.Bean.Favorite.Core;

import java.awt.Color;
import java.io.Serializable;

/*
 * Stores the compare information
 * Referred by Serializable interface and stored into serialized object file
 */
public class CompareInfo implements Serializable {

	private static final long serialVersionUID = -170218356071263637L;
	public static String className = "CompareInfo";
	private Color[] baselineColors = null;
	private int[] testRunNum = null;
	/**
	 * Keeps the caller's array references, so later edits to those arrays show through the
	 * getters.
	 */
	public void setAllArgs(Color[] baselineColors, int[] testRunNum) {
		this.baselineColors = baselineColors;
		this.testRunNum = testRunNum;
	}
	
	public Color[] getBaselineColors() {
		return baselineColors;
	}
	public void setBaselineColors(Color[] baselineColors) {
		this.baselineColors = baselineColors;
	}
	public int[] getTestRunNum() {
		return testRunNum;
	}
	public void setTestRunNum(int[] testRunNum) {
		this.testRunNum = testRunNum;
	}
	

}
