/*
 * Serializable pair of a graph data index and a vector status flag, with a method that copies both
 * into a new instance. It is the value type of the graph index map in GraphNameCommonInfo, whose
 * deep copy calls getClone for each entry.
 */
package pac1.Bean.GraphName;

import java.io.Serializable;

import pac1.Bean.Log;

public class GraphInfo implements Serializable  	
{
			
	private static final long serialVersionUID = -3155346759553553597L;
	
	private static final String className			=	"GraphInfo";

	/**
	 * -1 means no index has been assigned; the no-argument constructor keeps it.
	 */
	private int graphDataIndex = -1;	
	private boolean vectorStatus;
	
	
	public GraphInfo(int graphDataIndex, boolean vectorStatus)
  {
    this.graphDataIndex 	=	graphDataIndex;
    this.vectorStatus 		=	vectorStatus;
  }
	
	public int getGraphDataIndex() 
	{
  	return graphDataIndex;
  }
	
	public void setGraphDataIndex(int graphDataIndex)
  {
  	this.graphDataIndex = graphDataIndex;
  }
	
	public boolean getVectorStatus() 
	{
  	return vectorStatus;
  }
	public void setVectorStatus(boolean vectorStatus)
  {
  	this.vectorStatus = vectorStatus;
  }
	public GraphInfo()
	{
	  
	}
  /**
   * Copies both primitive fields into a new object; on an exception it logs under the name
   * "getCloneVector" and returns null.
   */
  public GraphInfo getClone() 
  {
    try 
    {
      GraphInfo cloneInfoBean = new GraphInfo();
      cloneInfoBean.setGraphDataIndex(this.graphDataIndex);
      cloneInfoBean.setVectorStatus(this.vectorStatus);
      return cloneInfoBean;
    } 
    catch (Exception e) 
    {
      Log.stackTraceLog(className, "getCloneVector", "", "", "Exception - ", e);
    }
    return null;
  }
	
	public String toString()
	{
	  return "GraphInfo [" + "graphDataIndex=" + graphDataIndex + ", vectorStatus=" + vectorStatus + "]";
	}
}
