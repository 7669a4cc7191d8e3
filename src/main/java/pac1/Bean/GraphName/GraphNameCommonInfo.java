/*
 * Holds arrays of graph ids, vector name indices, percentile data indices, message vector indices
 * and vector statuses, together with a map from GraphKey to GraphInfo. getCloneGraphNameCommonInfo
 * copies each array through helpers and picks one of three ways to copy the map, based on a
 * configuration value read on every call. toString and the static helpers render ids and vector
 * names as text.
 */
package pac1.Bean.GraphName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

public class GraphNameCommonInfo implements Serializable
{
  private static final long serialVersionUID = 2484563566110542316L;
  private final String className = "GraphNameCommonInfo";
  private int arrVectorNamesIndex[]  = null;
  private int arrPctDataIndex[][]    = null ;
  private short arrGraphId[]         = null; 
  private int arrMsgVectorIndex[]      = null; 
  private boolean arrVectorStatus[]   = null; 

  
  /**
   * arrVectorStatus and arrPctDataIndex are copied element by element by the private helpers
   * below, and the other arrays go through GraphNameUtils. If any step throws, the error is logged
   * and null is returned.
   */
  public GraphNameCommonInfo getCloneGraphNameCommonInfo()
  {
    try
    {
      GraphNameCommonInfo cloneCommonInfoBean = new GraphNameCommonInfo();
      cloneCommonInfoBean.setArrVectorNamesIndex(GraphNameUtils.cloneIntArr(this.arrVectorNamesIndex));
      cloneCommonInfoBean.setArrPctDataIndex(clonearrPctDataIndex());
      cloneCommonInfoBean.setArrGraphId(GraphNameUtils.cloneShortArr(this.arrGraphId));
      cloneCommonInfoBean.setArrVectorStatus(clonearrVectorStatus());
      cloneCommonInfoBean.setArrMsgVectorIndex(GraphNameUtils.cloneIntArr(this.arrMsgVectorIndex));
      
      // A cloneFactor of 0 (the default) uses HashMap.clone and 3 uses the copy constructor; in
      // both cases the copy shares the GraphKey and GraphInfo objects with this instance. Any
      // other value deep-copies each entry. A value outside the short range makes parseShort
      // throw, and the whole clone returns null.
      short cloneFactor = Short.parseShort(Config.getIntValue("netstorm.dashboard.graphnames.cloneFactor", 0 + ""));
      
      if (cloneFactor == 0)
         cloneCommonInfoBean.setHmGraphIndexMap((HashMap<GraphKey, GraphInfo>) this.hmGraphIndexMap.clone());
      else if (cloneFactor == 3)
        cloneCommonInfoBean.setHmGraphIndexMap(new HashMap<GraphKey, GraphInfo>(this.hmGraphIndexMap));
      else
        cloneCommonInfoBean.setHmGraphIndexMap(cloneHmGraphIndexap());
      
      return cloneCommonInfoBean;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getCloneGraphNameCommonInfo", "", "", "Exception - ", e);
    }
    return null;
  }
  
  /**
   * Deep copy in which each key and value is replaced by its own getClone result, while null keys
   * or values stay null. Returns null when the map is null or a copy step throws.
   */
  public HashMap<GraphKey, GraphInfo> cloneHmGraphIndexap()
  {
    try
    {
      if(hmGraphIndexMap == null)
        return null;
      
      int size =  hmGraphIndexMap.size();
      // Adds 12% plus 2 to the size and uses a load factor of 0.98 so all entries fit without
      // rehashing. For example, 100 entries request 114 slots, which HashMap rounds up to 128,
      // giving a resize threshold of about 125.
      if(size > 0)
        size = size + ((size * 12) / 100) + 2;
      
      HashMap<GraphKey, GraphInfo> newHmGraphIndexMap = new HashMap<GraphKey, GraphInfo>(size, 0.98f);
      for(Map.Entry<GraphKey, GraphInfo> hmGraphIndexEntry : hmGraphIndexMap.entrySet())
      {
        GraphKey graphKey = null;
        if(hmGraphIndexEntry.getKey() != null)
          graphKey = hmGraphIndexEntry.getKey().getClone();
        
        GraphInfo fgraphInfo = null;
        if (hmGraphIndexEntry.getValue() != null)
          fgraphInfo = hmGraphIndexEntry.getValue().getClone();
        
        newHmGraphIndexMap.put(graphKey, fgraphInfo);
      }
      
      return newHmGraphIndexMap;
    }
    catch(Exception e)
    {
      Log.errorLog(className, "cloneHmGraphIndexap", "", "", "Exception -" + e);
    }
    
    return null;
  }
  
  private boolean[] clonearrVectorStatus()
  {
    try
    {
      // A null array stays null in the copy.
      if(arrVectorStatus == null)
        return null;
      boolean[] arrVectorStatus = new boolean[this.arrVectorStatus.length];
      for(int i=0; i < this.arrVectorStatus.length ; i++)
        arrVectorStatus[i] = this.arrVectorStatus[i];
      
      return arrVectorStatus;
    }
    catch(Exception e)
    {
      Log.errorLog(className, "clonearrVectorStatus", "", "", "Exception -" + e);
    }
    return null;
  }

  private int[][] clonearrPctDataIndex()
  {
    try 
    {
      if (arrPctDataIndex != null)
      {
        // Each copied row is allocated with the length of row 0, so the rows must be of equal
        // length for the copy to match. With zero rows, reading row 0 throws and the method logs
        // the error and returns null.
        int[][] arrPctDataIndex = new int[this.arrPctDataIndex.length][this.arrPctDataIndex[0].length];
        for (int i = 0 ; i < this.arrPctDataIndex.length ; i++)
        {
          for (int j = 0; j < this.arrPctDataIndex[i].length ; j++)
          {
            arrPctDataIndex[i][j] = this.arrPctDataIndex[i][j];
          }
        }
        return arrPctDataIndex;
      }/* End Of If (int[][] arrPctDataIndex != null) */
    }
    catch(Exception e)
    {
      Log.errorLog(className, "clonearrPctDataIndex", "", "", "Exception -" + e);
    }
    return null;
  }

  /**
   * Keyed by graph id and vector name index; the getter and setter pass this map by reference, not
   * as a copy.
   */
  private HashMap<GraphKey, GraphInfo> hmGraphIndexMap = new HashMap<GraphKey, GraphInfo>();
  
  public short[] getArrGraphId() 
  {
    return arrGraphId;
  }

  public void setArrGraphId(short[] arrGraphId) 
  {
    this.arrGraphId = arrGraphId;
  }

  /**
   * Same field as getArrVectorNamesIndex.
   */
  public int[] getArrVectorNames() 
  {
    return arrVectorNamesIndex;
  }

  /**
   * Same field as setArrVectorNamesIndex.
   */
  public void setArrVectorNames(int[] arrVectorNames)
  {
    this.arrVectorNamesIndex = arrVectorNames;
  }

  public int[][] getArrPctDataIndex() 
  {
    return arrPctDataIndex;
  }

  public int[] getArrMsgVectorIndex() 
  {
    return arrMsgVectorIndex;
  }

  public void setArrMsgVectorIndex(int[] arrMsgVectorIndex) 
  {
    this.arrMsgVectorIndex = arrMsgVectorIndex;
  }

  public void setArrPctDataIndex(int[][] arrPctDataIndex) 
  {
    this.arrPctDataIndex = arrPctDataIndex;
  }
  
  public int[] getArrVectorNamesIndex()
  {
    return arrVectorNamesIndex;
  }
  public void setArrVectorNamesIndex(int[] vectorNamesIndex)
  {
    this.arrVectorNamesIndex = vectorNamesIndex;
  }
  public boolean[] getArrVectorStatus() 
  {
    return arrVectorStatus;
  }

  public void setArrVectorStatus(boolean[] arrVectorStatus) 
  {
    this.arrVectorStatus = arrVectorStatus;
  }

  public HashMap<GraphKey, GraphInfo> getHmGraphIndexMap()
  {
    return hmGraphIndexMap;
  }

  public void setHmGraphIndexMap(HashMap<GraphKey, GraphInfo> hmGraphIndexMap)
  {
    this.hmGraphIndexMap = hmGraphIndexMap;
  }

  /**
   * Builds text such as "GraphId[ 3,7]" from {3, 7}, with no comma before the first element. A
   * null array would throw, so toString passes an empty array instead, which gives "GraphId[ ]".
   */
  public static String convertShortToStr(short[] arrGraphId)
  {
    String strGraphId = "GraphId[ ";
    for(int i=0; i <arrGraphId.length; i++)
    {
      if(i == 0)
        strGraphId += arrGraphId[i] +"";
      else
        strGraphId += ","+arrGraphId[i];
    }
    strGraphId += "]";
    return strGraphId;
  }
  
  /**
   * Joins the names with "," through rptUtilsBean.strArrayToStr; a null array gives "VectorNames[
   * ]".
   */
  public static String convertVectNames(String[] arrVectorNames)
  {
    if(arrVectorNames != null)
      return "VectorNames[ " + rptUtilsBean.strArrayToStr(arrVectorNames, ",") + "]";
    return "VectorNames[ ]";
  }
  
  public String toString() 
  {
    return convertShortToStr(arrGraphId == null ? new short[0] : arrGraphId);
  }
}/* End Of Class GraphNameCommonInfo */
