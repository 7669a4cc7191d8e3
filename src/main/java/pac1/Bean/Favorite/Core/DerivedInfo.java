/*
 * Describes one derived graph of a saved favorite as a serializable bean. It holds the derived
 * group and graph names, ids and descriptions, the formula, color and color index, pattern data,
 * the original formula and report name, plain group and graph ids, and a vector flag. setAllArgs
 * fills the core identity and formula fields in one call. Color, pattern, patternFormula, groupId,
 * graphId, isVector and the original values each need their own setter.
 */
package pac1.Bean.Favorite.Core;

import java.awt.Color;
import java.io.Serializable;

/*
 * @ purpose- class containing derived graphs information
 * @Referred by serializable interface and stored into serilaized file
 */
public class DerivedInfo implements Serializable {

	/**
	 * Fixed to keep earlier serialized files readable; a changed value makes them fail to load
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = -3806541692138073592L;
	public static String className = "DerivedInfo";

	// Storing Derived group name
	private String derivedGroupName = null;
	// Storing Derived group ID
	private int derivedGroupID = -1;
	// Storing Derived group desc
	private String derivedGroupDesc = null;
	// Storing Derived graph name
	private String derivedGraphName = null;
	/**
	 * These ids start at -1 until set, while groupId and graphId further down have no initializer
	 * and start at Java's default 0, so the two pairs differ when never assigned.
	 */
	private int derivedGraphId = -1;
	private String derivedGraphDesc = null;
	// Storing Derived graph formula
	private String derivedFormula = null;
	private int colorIndex = 0;

	private int derivedNumber = -1;
	private Color color = null;
	/**
	 * Both pattern fields start as the text NA rather than null, so reading them before any setter
	 * yields NA unless a setter has stored something else.
	 */
	private String patternFormula = "NA";
	private String pattern = "NA";
	private int groupId;
	private int graphId;

	public boolean isVector() {
		return isVector;
	}

	public void setVector(boolean isVector) {
		this.isVector = isVector;
	}

	/**
	 * Declared after its accessors, which field order does not affect; it stays false unless
	 * setVector is called.
	 */
	private boolean isVector = false;

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public int getGraphId() {
		return graphId;
	}

	public void setGraphId(int graphId) {
		this.graphId = graphId;
	}

	public String getPatternFormula() {
		return patternFormula;
	}

	public void setPatternFormula(String patternFormula) {
		this.patternFormula = patternFormula;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public int getColorIndex() {
		return colorIndex;
	}

	public void setColorIndex(int colorIndex) {
		this.colorIndex = colorIndex;
	}

	private String originalformula = null;
	private String originalReportName = null;

	public String getOriginalformula() {
		return originalformula;
	}

	public void setOriginalformula(String originalformula) {
		this.originalformula = originalformula;
	}

	public String getOriginalReportName() {
		return originalReportName;
	}

	public void setOriginalReportName(String originalReportName) {
		this.originalReportName = originalReportName;
	}

	/**
	 * Sets nine fields; derivedNumber comes between the graph name and the graph id rather than in
	 * declaration order, so positional callers must follow this parameter list.
	 */
	public void setAllArgs(String derivedGroupName, int derivedGroupID,
			String derivedGroupDesc, String derivedGraphName,
			int derivedNumber, int derivedGraphId, String derivedGraphDesc,
			String derivedFormula, int colorIndex) {
		this.derivedGroupName = derivedGroupName;
		this.derivedGroupID = derivedGroupID;
		this.derivedGroupDesc = derivedGroupDesc;
		this.derivedGraphName = derivedGraphName;
		this.derivedNumber = derivedNumber;
		this.derivedGraphId = derivedGraphId;
		this.derivedGraphDesc = derivedGraphDesc;
		this.derivedFormula = derivedFormula;
		this.colorIndex = colorIndex;
	}

	public String getDerivedGroupName() {
		return derivedGroupName;
	}

	public void setDerivedGroupName(String derivedGroupName) {
		this.derivedGroupName = derivedGroupName;
	}

	public int getDerivedGroupID() {
		return derivedGroupID;
	}

	public void setDerivedGroupID(int derivedGroupID) {
		this.derivedGroupID = derivedGroupID;
	}

	public String getDerivedGroupDesc() {
		return derivedGroupDesc;
	}

	public void setDerivedGroupDesc(String derivedGroupDesc) {
		this.derivedGroupDesc = derivedGroupDesc;
	}

	public String getDerivedGraphName() {
		return derivedGraphName;
	}

	public void setDerivedGraphName(String derivedGraphName) {
		this.derivedGraphName = derivedGraphName;
	}

	public int getDerivedGraphId() {
		return derivedGraphId;
	}

	public void setDerivedGraphId(int derivedGraphId) {
		this.derivedGraphId = derivedGraphId;
	}

	public String getDerivedGraphDesc() {
		return derivedGraphDesc;
	}

	public void setDerivedGraphDesc(String derivedGraphDesc) {
		this.derivedGraphDesc = derivedGraphDesc;
	}

	public String getDerivedFormula() {
		return derivedFormula;
	}

	public void setDerivedFormula(String derivedFormula) {
		this.derivedFormula = derivedFormula;
	}

	public int getDerivedNumber() {
		return derivedNumber;
	}

	public void setDerivedNumber(int derivedNumber) {
		this.derivedNumber = derivedNumber;
	}

	@Override
	public String toString() {
		// Pieces after the formula are joined without commas, so output reads like Color =
		// java.awt.Color[r=0,g=0,b=255]originalformula =...; derivedNumber, colorIndex, groupId,
		// graphId, isVector and patternFormula are not printed.
		return "derivedGroupName = " + derivedGroupName + ","
				+ "derivedGroupID =" + derivedGroupID + ","
				+ "derivedGroupDesc =" + derivedGroupDesc + ","
				+ "derivedGraphName = " + derivedGraphName + ","
				+ "derivedGraphId =" + derivedGraphId + ","
				+ "derivedGraphDesc = " + derivedGraphDesc + ","
				+ "derivedFormula = " + derivedFormula + "  ," + "Color = "
				+ color + "originalformula =" + originalformula
				+ "originalreportname=" + originalReportName + "pattern ="
				+ getPattern();
	}
}
