/*
 * Holds a key for moving graph data, built from a time window, a graph key, a threshold type and
 * optional derived graph info. equals and hashCode work in one of two modes. Without derived info,
 * they compare the graph key, window and threshold type. With derived info, they compare one
 * string joined from the derived type, formula, window and threshold type, and the graph key is
 * ignored. A key with derived info never equals a key without it.
 */
package pac1.Bean.AlertEx;

import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.GraphUniqueKeyDTO;

public class MovingGraphDataKey
{
	
	/**
	 * The only constructor always overwrites this default, so 300 is never seen on a constructed
	 * key.
	 */
	private int timeWindow = 300;
	private GraphUniqueKeyDTO graphUniqueKeyDTO = null;
	private byte threshType = -1;
	private DerivedGraphInfo derivedGraphInfo = null;
	
	

	/**
	 * Leaves derivedGraphInfo null, so a new key compares in graph-key mode until
	 * setDerivedGraphInfo is given a non-null value.
	 */
	public MovingGraphDataKey(int timeWindow,GraphUniqueKeyDTO graphUniqueKeyDTO,byte threshType)
	{
		this.timeWindow = timeWindow;
		this.graphUniqueKeyDTO = graphUniqueKeyDTO;
		this.threshType = threshType;
	}
		
	public int getTimeWindow() {
		return timeWindow;
	}
	public void setTimeWindow(int timeWindow) {
		this.timeWindow = timeWindow;
	}
	public GraphUniqueKeyDTO getGraphUniqueKeyDTO() {
		return graphUniqueKeyDTO;
	}
	public void setGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO) {
		this.graphUniqueKeyDTO = graphUniqueKeyDTO;
	}
	public byte getThreshType() {
		return threshType;
	}
	public void setThreshType(byte threshType) {
		this.threshType = threshType;
	}
	
	

	public DerivedGraphInfo getDerivedGraphInfo() {
		return derivedGraphInfo;
	}

	/**
	 * A non-null value switches equals and hashCode to the derived-string mode. Changing this or
	 * any other compared field while the key sits in a hash-based collection changes its hash.
	 */
	public void setDerivedGraphInfo(DerivedGraphInfo derivedGraphInfo) {
		this.derivedGraphInfo = derivedGraphInfo;
	}

	/**
	 * With derived info, hashes the same joined string that equals compares. Otherwise hashes only
	 * graphUniqueKeyDTO, threshType and timeWindow. A null graph key contributes 0, and a negative
	 * threshType such as -1 is widened and added as -1.
	 */
	@Override
	public int hashCode()
	{
		if( derivedGraphInfo != null )
			return (derivedGraphInfo.getDerivedGraphType()+"" + derivedGraphInfo.getDerivedGraphFormula()+""+timeWindow+""+threshType).hashCode();
		final int prime = 31;
		int result = 1;
		result = prime * result + ((graphUniqueKeyDTO == null) ? 0 : graphUniqueKeyDTO.hashCode());
		result = prime * result + threshType;
		result = prime * result + timeWindow;
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof MovingGraphDataKey)
		{
			MovingGraphDataKey tempObj = (MovingGraphDataKey) obj;
			
			if( derivedGraphInfo == null )
			{
				if (tempObj.derivedGraphInfo == null && this.graphUniqueKeyDTO.equals(tempObj.graphUniqueKeyDTO) && this.timeWindow == tempObj.timeWindow && this.threshType == tempObj.threshType)
				{
					return true;
				}
			}
			else
			{
				// Example: derived type text T, formula F, window 300 and threshType -1 join to
				// "TF300-1". Another derived key matches only if its own parts join to the same
				// text.
				if( tempObj.derivedGraphInfo != null && ( derivedGraphInfo.getDerivedGraphType()+"" + derivedGraphInfo.getDerivedGraphFormula()+""+timeWindow+""+threshType).equals(tempObj.derivedGraphInfo.getDerivedGraphType()+""+tempObj.derivedGraphInfo.getDerivedGraphFormula()+""+tempObj.timeWindow+""+tempObj.threshType)  )
				{
					return true;
				}
			}
		}
		return false;

	}
}
