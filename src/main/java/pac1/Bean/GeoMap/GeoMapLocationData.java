/*
 * Loads location metadata from a CSV file under the configured root path into a map of location
 * records keyed by region and country. The constructor first reads the debug level from
 * configuration, and getLocationData uses it to decide how much to log while it reads the file
 * line by line. Lines it cannot parse are logged and skipped. main loads the map and prints each
 * entry.
 */
package pac1.Bean.GeoMap;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

public class GeoMapLocationData implements Serializable
{
  private static final long serialVersionUID = 8192770275216201264L;
  private static String className = "GeoMapLocationData";
  /**
   * Column positions within one CSV line: location id, country, region, latitude and longitude.
   */
  private transient byte LOCATION_INDEX = 0;
  private transient byte COUNTRY_INDEX = 1;
  private transient byte REGION_INDEX = 2;
  private transient byte LATITUDE_INDEX = 3;
  private transient byte LONGITUDE_INDEX = 4;

  /**
   * At 0 only skipped lines and exceptions are logged; above 0 file problems and the line count
   * are also logged, and above 1 each entry is logged too.
   */
  private int debugLevel = 0;

  public GeoMapLocationData()
  {
    setDebugLevel();
  }

  /**
   * Returns null only when the file cannot be read. Otherwise it returns a map, possibly partial
   * or empty, because bad lines and any later exception are logged and the entries read so far are
   * kept.
   */
  public HashMap<String, GeoMapLocationDataDTO> getLocationData()
  {
    HashMap<String, GeoMapLocationDataDTO> geoMapLocationDataDTOMap = new HashMap<String, GeoMapLocationDataDTO>(300); 
    Vector vector;
    try 
    {
      if(debugLevel > 1)
        Log.debugLogAlways(className, "getLocationData", "", "", "Method Called...");
      
      String fileNameWithPath = Config.getHPDRootPath() + "/rum/config/NVLocationMetaData.csv";
      if(debugLevel > 1)
        Log.debugLogAlways(className, "getLocationData", "", "", "fileNameWithPath = " + fileNameWithPath);

      vector = rptUtilsBean.readFileInVector(fileNameWithPath); //Reading all line from filename and adding it to Vector
      if (vector == null) 
      {
        if(debugLevel > 0)
          Log.debugLog(className, "getLocationData", "", "", "File not found, It may be corrupted. File name = " + fileNameWithPath );
        return null;
      }
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getLocationData", "", "", "Size of vector Geo Data = " + vector.size());

      String line;
      GeoMapLocationDataDTO geoMapLocationDataDTO;
      for (int i = 0; i < vector.size(); i++)
      {
        line = (String) vector.get(i);
        // String.split drops trailing empty fields, so a line whose last columns are empty can
        // come out shorter than five fields and be skipped.
        String splitStream [] = line.split(",");
        try 
        {
          // Lines with fewer than five fields are logged at every debug level and skipped; any
          // fields past the fifth are ignored.
          if(splitStream == null || splitStream.length < 5)
          {
            Log.debugLogAlways(className, "getLocationData", "", "", "Ignoring splitStream = " + line);
            continue;
          }
          // A non-numeric id, latitude or longitude throws here, and the inner catch logs the line
          // and goes on to the next one.
          int locationId = Integer.parseInt(splitStream[LOCATION_INDEX]);   
          String country = splitStream[COUNTRY_INDEX];
          String region = splitStream[REGION_INDEX];
          double latitude = Double.parseDouble(splitStream[LATITUDE_INDEX]);
          double longitude = Double.parseDouble(splitStream[LONGITUDE_INDEX]);

          // The key is "region,country" when a region is present, otherwise just the country; for
          // example region "CA" with country "US" gives "CA,US", while a region of "null" or ""
          // gives "US".
          String key = "";
          if((!"null".equals(region)) && (region != null) && (!region.equals("")))
            key = region + "," + country;
          else
          key = country;

          geoMapLocationDataDTO = new GeoMapLocationDataDTO(locationId, region, country, latitude, longitude);
          if(debugLevel > 1)
            Log.debugLogAlways(className, "getLocationData", "", "", "key = " + key + ", geoMapLocationDataDTO = " + geoMapLocationDataDTO);

          // A later line with the same key replaces the earlier entry.
          geoMapLocationDataDTOMap.put(key, geoMapLocationDataDTO);
        }
        catch(Exception ex) 
        {
          Log.stackTraceLog(className, "getLocationData", "", "", "line = " + line + ", length = " + splitStream.length + ", Exception - ", ex);
        }
      }  
    } 
    catch(Exception ex) 
    {
      Log.stackTraceLog(className, "getLocationData", "", "", "Exception : ", ex);
    }
    return geoMapLocationDataDTOMap;
  }
  /**
   * Leaves debugLevel at 0 when the property is missing or empty; a non-numeric value is logged
   * and also leaves it at 0.
   */
  private void setDebugLevel()
  {
    try
    {
      String debug = Config.getValue("netstorm.execution.debugLevel");
      if (debug == null || debug.length() == 0)
        return;    
      
      debugLevel = Integer.parseInt(debug.trim());
      Log.debugLogAlways(className, "setDebugLevel", "", "", "Value of netstorm.execution.debugLevel - debugLevel = " + debugLevel);
    } 
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "setDebugLevel", "", "", "Exception - ", ex);
    }
  }
  // main is only for unit testing perpose
  public static void main(String args[])
  {
    GeoMapLocationData geoMapLocationData = new GeoMapLocationData();
    HashMap<String, GeoMapLocationDataDTO> geoMapLocationDataDTOMap = geoMapLocationData.getLocationData();
    Set<Map.Entry<String, GeoMapLocationDataDTO>> set = geoMapLocationDataDTOMap.entrySet();
    Map.Entry<String, GeoMapLocationDataDTO> locData;
    Iterator<Map.Entry<String, GeoMapLocationDataDTO>> iterator = set.iterator();
    String locationName;
    GeoMapLocationDataDTO locationData;
    while(iterator.hasNext())
    {
      locData = iterator.next();
      locationName = locData.getKey();
      locationData = geoMapLocationDataDTOMap.get(locationName);
      System.out.println("Location Name = " + locationName + ", LocationData = " + locationData);
    }
  }
}
