/*
 * Serializable container for two lookups: location records keyed by location name, and per-graph
 * maximum values keyed by graph key. The location map stays null until fillGeoMapData or its
 * setter fills it, while the maximum map starts empty.
 */
package pac1.Bean.GeoMap;

import java.io.Serializable;
import java.util.HashMap;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;

public class GeoMapDataDTO implements Serializable
{

  private static final long serialVersionUID = -3876681513805876060L;
  
  private HashMap<String, GeoMapLocationDataDTO> geoMapLocationDataDTOMap = null;
  private HashMap<GraphUniqueKeyDTO, GeoMapMaxDataDTO> maxDataMap = new HashMap<GraphUniqueKeyDTO, GeoMapMaxDataDTO>();
  private String className = "GeoMapDataDTO";
  
  public HashMap<String, GeoMapLocationDataDTO> getGeoMapLocationDataDTOMap() 
  {
    return geoMapLocationDataDTOMap;
  }
  public void setGeoMapLocationDataDTOMap(HashMap<String, GeoMapLocationDataDTO> geoMapLocationDataDTOMap) 
  {
    this.geoMapLocationDataDTOMap =  geoMapLocationDataDTOMap;
  }
  /**
   * Replaces the location map with a fresh load from GeoMapLocationData. If the loader cannot read
   * its file it returns null and the map becomes null; an exception thrown here is logged and the
   * previous map is kept.
   */
  public void fillGeoMapData()
  {
    try     
    {
      setGeoMapLocationDataDTOMap(new GeoMapLocationData().getLocationData());
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "fillGeoMapData", "", "", "Exception - ", ex);
    }
  }
  
  public HashMap<GraphUniqueKeyDTO, GeoMapMaxDataDTO> getGeoMapDataMaxDTO()
  {
    return maxDataMap;
  }
  
  public void setGeoMapDataMaxDTO(HashMap<GraphUniqueKeyDTO, GeoMapMaxDataDTO> maxDataMap)
  {
    this.maxDataMap = maxDataMap;
  }

}
