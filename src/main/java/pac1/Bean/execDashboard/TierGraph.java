/*
 * Carries one graph group's settings through plain getters and setters: version, type, sequence,
 * ids, icon and lists of IPgrphDef and GraphInfo entries. toString prints every field.
 */
package pac1.Bean.execDashboard;

import java.util.List;

public class TierGraph {

	private int ver;
	private String type;
	private int seq;
	private String grpN;
	private int grpId;
	private int iPgrpId;
	private String iPgrpType;
	/**
	 * The three list fields start as null, not empty, so callers need to check for null before
	 * iterating them.
	 */
	private List<IPgrphDef> iPgrphDef = null;
	private List<GraphInfo> grArr = null;
	private List<GraphInfo> iPGraphs = null;
	private String icon;

	public int getVer() {
		return ver;
	}

	public void setVer(int ver) {
		this.ver = ver;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

	public String getGrpN() {
		return grpN;
	}

	public void setGrpN(String grpN) {
		this.grpN = grpN;
	}

	public int getGrpId() {
		return grpId;
	}

	public void setGrpId(int grpId) {
		this.grpId = grpId;
	}

	public int getIPgrpId() {
		return iPgrpId;
	}

	public void setIPgrpId(int iPgrpId) {
		this.iPgrpId = iPgrpId;
	}

	public String getIPgrpType() {
		return iPgrpType;
	}

	public void setIPgrpType(String iPgrpType) {
		this.iPgrpType = iPgrpType;
	}

	public List<IPgrphDef> getIPgrphDef() {
		return iPgrphDef;
	}

	public void setIPgrphDef(List<IPgrphDef> iPgrphDef) {
		this.iPgrphDef = iPgrphDef;
	}

	public List<GraphInfo> getGrArr() {
		return grArr;
	}

	public void setGrArr(List<GraphInfo> grArr) {
		this.grArr = grArr;
	}

	public List<GraphInfo> getIPGraphs() {
		return iPGraphs;
	}

	public void setIPGraphs(List<GraphInfo> iPGraphs) {
		this.iPGraphs = iPGraphs;
	}

	/**
	 * Lists print through their elements' own toString, and a list never set prints as null.
	 */
	@Override
	public String toString() {
		return "TierGraph [ver=" + ver + ", type=" + type + ", seq=" + seq + ", grpN=" + grpN + ", grpId=" + grpId
				+ ", iPgrpId=" + iPgrpId + ", iPgrpType=" + iPgrpType + ", iPgrphDef=" + iPgrphDef + ", grArr=" + grArr
				+ ", iPGraphs=" + iPGraphs + ", icon=" + icon + "]";
	}

}
