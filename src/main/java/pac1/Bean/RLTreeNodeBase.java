/*
 * A Swing tree node that carries one run-logic block's attributes: block type, flow name, bounds,
 * percentage, weight, case value, loop count and condition weight. Only block type, name, loop
 * count and condition weight have setters. RLTreeStructure reads these nodes back through Java
 * serialization, which restores every non-transient field.
 */
package pac1.Bean;

import javax.swing.tree.DefaultMutableTreeNode;

public class RLTreeNodeBase extends DefaultMutableTreeNode {


	/**
	 * Must equal the value written into stored .obj streams, or readObject fails with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 437507467456556756L;
	private String blockTYpe = "";
	private String name = "";
	private int max = 0;
	private int min = 0;
	private float pct;
	private int weight;
	private String caseValue = "";
	private int caseValueNum = 0;
	private double loopCount = 1.0;
	private double conditionWeightVal = 1.0;

	public RLTreeNodeBase(String userObject) {
		super(userObject);
	}
	
	public RLTreeNodeBase() {
	}
	
	public String getBlockType() {
		return blockTYpe;
	}

	public String getName() {
		return name;
	}

	public void setBlockType(String blockType) {
		this.blockTYpe = blockType;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getMax() {
		return max;
	}

	public int getMin() {
		return min;
	}

	public float getPct() {
		return pct;
	}

	public int getWeight() {
		return weight;
	}

	public String getCaseValue() {
		return caseValue;
	}

	public int getCaseValueNum() {
		return caseValueNum;
	}

	public double getLoopCount() {
		return loopCount;
	}

	public void setLoopCount(double loopCount) {
		this.loopCount = loopCount;
	}

	public double getConditionWeightVal() {
		return conditionWeightVal;
	}

	public void setConditionWeightVal(double conditionWeightVal) {
		this.conditionWeightVal = conditionWeightVal;
	}
	
}
