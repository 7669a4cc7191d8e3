/*
 * Serializable map key made of a byte graph id and an int vector name index, with equality,
 * hashing and ordering all based on these two fields. It is the key type of the graph index map
 * held by GraphNameCommonInfo.
 */
package pac1.Bean.GraphName;

import java.io.Serializable;

import pac1.Bean.Log;

public class GraphKey implements Serializable, Comparable<GraphKey>  		
{
	private static final long serialVersionUID 	=	-6547368039982210842L;
	
	private static final String className			=		"GraphKey";

	private byte graphId;
	private int vectorNameIdx;
	
	public GraphKey(byte graphId, int vectorNameIdx)
	{
    this.graphId 		=	graphId;
    this.vectorNameIdx 	= vectorNameIdx;
  }
	
	public GraphKey()
	{
	  
	}
	
	/**
	 * For example, graphId 1 and vectorNameIdx 5 give 16777216 | 5 = 16777221. A vectorNameIdx of
	 * 2^24 or more overlaps the graphId bits, so different keys can share a hash, and equals still
	 * tells them apart.
	 */
	@Override
	public int hashCode() 
	{
		// graphId shifted into the high byte, vectorNameIdx OR-ed into the lower bits.
		return graphId <<24 | vectorNameIdx;
	}
	
	@Override
	public boolean equals(Object obj) 
	{
		if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    GraphKey other = (GraphKey) obj;
    if (graphId != other.graphId)
      return false;
    if (vectorNameIdx != other.vectorNameIdx)
      return false;
    return true;
	}
	
	/**
	 * Field-by-field copy into a new key that equals this one and has the same hash.
	 */
	public GraphKey getClone() 
  {
    try 
    {
      GraphKey graphKey = new GraphKey();
      graphKey.graphId = this.graphId;
      graphKey.vectorNameIdx = this.vectorNameIdx;
      return graphKey;
    } 
    catch (Exception e) 
    {
      Log.stackTraceLog(className, "getClone", "", "", "Exception - ", e);
    }  
    return null;
  }

	/**
	 * Orders by graphId first, then by vectorNameIdx; for example (1, 900) sorts before (2, 0). It
	 * returns 0 exactly when equals is true.
	 */
	@Override
	public int compareTo(GraphKey graphKey)
	{
    if (this == graphKey)
      return 0;
    if (this.graphId < graphKey.graphId) 
      return -1;
    if (this.graphId > graphKey.graphId)
      return 1;
    if (this.vectorNameIdx < graphKey.vectorNameIdx) 
      return -1;
    if (this.vectorNameIdx > graphKey.vectorNameIdx)
      return 1;
    
    return 0;
	}
	
	public String toString()
	{
	  return  "GraphKey [graphId="+graphId+", vectorNameIdx="+vectorNameIdx+ "]";
	}
}
