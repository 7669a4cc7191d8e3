/*
 * Holds one score-card row as seven plain fields. They are filled either through the all-arguments
 * constructor or through the no-argument constructor followed by setters, and nothing is validated
 * or derived.
 */
package pac1.Bean.execDashboard;

public class TxScoreCard {

	private String entity;
	private String gName;
	private String type;
	private int grpId;
	private String vector;
	private String dformula;
	private int gphId;
	
	public TxScoreCard(){}

	/**
	 * Arguments go in declaration order. grpId and gphId are both ints, so swapping them compiles
	 * without warning and stores each value in the other's field.
	 */
	public TxScoreCard(String entity, String gName, String type, int grpId, String vector, String dformula,int gphId) {
		this.entity = entity;
		this.gName = gName;
		this.type = type;
		this.grpId = grpId;
		this.vector = vector;
		this.dformula = dformula;
		this.gphId=gphId;
	}

	public String getEntity() {
		return entity;
	}

	public void setEntity(String entity) {
		this.entity = entity;
	}

	public String getGName() {
		return gName;
	}

	public void setGName(String gName) {
		this.gName = gName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getGrpId() {
		return grpId;
	}

	public void setGrpId(int grpId) {
		this.grpId = grpId;
	}

	public String getVector() {
		return vector;
	}

	public void setVector(String vector) {
		this.vector = vector;
	}

	public String getDformula() {
		return dformula;
	}

	public void setDformula(String dformula) {
		this.dformula = dformula;
	}
	
	public int getGphId() {
		return gphId;
	}

	public void setGphId(int gphId) {
		this.gphId= gphId;
	}
	
	@Override
	public String toString() {
		// Prints every field, with a null shown as the word null, so a bean built with the
		// no-argument constructor shows entity=null and grpId=0.
		return "TxScoreCard [entity=" + entity + ", gName=" + gName + ", type="
				+ type + ", grpId=" + grpId + ", vector=" + vector + ", dformula="
				+ dformula + ", gphId="
				+ gphId + "]";
	}

}
