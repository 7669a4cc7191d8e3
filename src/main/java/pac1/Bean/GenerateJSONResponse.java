/*
 * Builds the JSON data for a favourite file: it loads the favourite through ExecutiveFavDTO, hands
 * that to GraphTimeReportData and returns its createJSONObject result. The time taken is logged
 * and any failure is logged and turned into a null return. The field defaults are always replaced,
 * because the only constructor assigns all three.
 */
package pac1.Bean;

import org.json.simple.JSONObject;

import pac1.Bean.execDashboard.ExecutiveFavDTO;

public class GenerateJSONResponse 
{
  String favFileName = "";
  int    debugLevel = 4;
  int    testRun = 3298;
  String className = "GenerateJSONResponse";

  public GenerateJSONResponse(String favoriteFile, int debug, int testRun)
  {
    this.favFileName = favoriteFile;
    this.debugLevel = debug;
    this.testRun = testRun;
  }

  public JSONObject getJSONData()
  {
    
    StringBuffer errMsg = new StringBuffer();
    if(debugLevel > 0)
      Log.debugLogAlways(className, "getJSONData", "", "", "Method Called. favFileName = " + favFileName + ", testRun = " + testRun + ", debugLevel = " + debugLevel);
    try
    {
      long st = System.currentTimeMillis();
      ExecutiveFavDTO execFavDTO = new ExecutiveFavDTO(favFileName, debugLevel);
      GraphTimeReportData getFinalData = new GraphTimeReportData(execFavDTO);
      long et = System.currentTimeMillis();
      // Integer division truncates, e.g. 1999 ms is logged as 1 secs; this line logs whatever the
      // debug level.
      Log.debugLogAlways(className, "getJSONData", "", "", "Total time taken to get data = " + ((et - st)/1000) + " secs." );
      return getFinalData.createJSONObject();
    }
    catch(Exception ex)
    {
      // On failure the stack trace goes to standard error and the log, and the method returns
      // null.
      ex.printStackTrace();
      Log.errorLog(className, "getJSONData", "", "", "errMsg = " + errMsg.toString());
      Log.stackTraceLog(className, "getJSONData", "", "", "Exception - ", ex);
    }
    return null;
  }
}
