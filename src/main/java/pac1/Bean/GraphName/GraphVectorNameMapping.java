/*
 * Two-way lookup between vector names and their integer indices, held in static concurrent maps so
 * every instance reads and writes the same data. Each add method fills only one direction, so both
 * must be called to keep the two maps in step.
 */
package pac1.Bean.GraphName;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pac1.Bean.Log;

public class GraphVectorNameMapping implements Serializable
{
  private static final long serialVersionUID = 7478917235656385672L;
  private static String className = "GraphVectorNameMapping";
  /**
   * Both maps are static, created with an initial capacity of 16000 and shared by all instances;
   * static fields are not written when an instance is serialized.
   */
  private static Map<String, Integer> vectorMappingIndxMap = new ConcurrentHashMap<String, Integer>(16000);
  private static Map<Integer, String> vectorMappingMap = new ConcurrentHashMap<Integer, String>(16000);
  
  public Map<Integer, String> getVectorMappingMap() 
  {
    return vectorMappingMap;
  }
  public Map<String, Integer> getVectorMappingIndxMap() 
  {
    return vectorMappingIndxMap;
  }
  
  public void addVectorNameIdx(Integer vectNameIdx, String vectName)
  {
    vectorMappingMap.put(vectNameIdx, vectName);
  }
  
  public void addVectorName(String strVectName, Integer vectNameIdx)
  {
    vectorMappingIndxMap.put(strVectName,vectNameIdx);
  }
  
  /**
   * Returns a new instance, which sees the same static maps as this one, so no mapping data is
   * copied.
   */
  public GraphVectorNameMapping getClone()
  {
    try
    {
      GraphVectorNameMapping cloneMappedBean = new GraphVectorNameMapping();
      return cloneMappedBean;
    }
    catch(Exception e)
    {
      Log.errorLog(className, "getClone", "", "", "Exception - " + e);
    }
    return null;
  }
}/* End Of Class GraphVectorNameMapping */
