package pac1.Bean.Favorite.Core;

import java.io.Serializable;

/*
 * Stores the info. of panels having normal and derived graphs
 * Referred by Serializable interface and stored into serilaized object file
 * Member variables are as follows
 * 1)boolean isDerivedGraph: Stores true if graph is derived type
 * 2)DerivedInfo derivedInfo: refers to DerivedInfo Class(Contains details for derived graphs)
 * 3)NormalGraphInfo normalGraphInfo:refers to NormalGraphInfo Class(Contains details for normal graphs)
 */
public class PanelGraphInfo implements Serializable{
	
	/**
	 * Fixed so that saved panel graphs keep deserializing.
	 */
	private static final long serialVersionUID = -1532600449592632046L;
	public static String className = "PanelGraphInfo";
	
	/**
	 * The header marks this flag as choosing between derivedInfo and normalGraphInfo. Nothing ties
	 * it to which of the two is non-null.
	 */
	private boolean isDerivedGraph = false;
	private DerivedInfo derivedInfo = null;
	private NormalGraphInfo normalGraphInfo = null;
	
	/**
	 * Stores all three as given. It does not check that the flag matches the object that is set.
	 */
	public void setAllArgs(boolean isDerivedGraph,
			DerivedInfo derivedInfo,
			NormalGraphInfo normalGraphInfo) {
		this.isDerivedGraph = isDerivedGraph;
		this.derivedInfo = derivedInfo;
		this.normalGraphInfo = normalGraphInfo;
	}
	
	public boolean isDerivedGraph() {
		return isDerivedGraph;
	}
	public void setDerivedGraph(boolean isDerivedGraph) {
		this.isDerivedGraph = isDerivedGraph;
	}
	public DerivedInfo getDerivedInfo() {
		return derivedInfo;
	}
	public void setDerivedInfo(DerivedInfo derivedInfo) {
		this.derivedInfo = derivedInfo;
	}
	public NormalGraphInfo getNormalGraphInfo() {
		return normalGraphInfo;
	}
	public void setNormalGraphInfo(NormalGraphInfo normalGraphInfo) {
		this.normalGraphInfo = normalGraphInfo;
	}

	@Override
	public String toString() {
		return "isDerivedGraph = " + isDerivedGraph + ", derivedInfo = "
				+ derivedInfo + ", normalGraphInfo = " + normalGraphInfo;
	}
}
