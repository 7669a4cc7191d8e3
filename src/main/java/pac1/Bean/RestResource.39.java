/*
 * Serves a JAX-RS GET endpoint under /ddr that reads the URL rows for one page of a test run and
 * returns their names as a JSON list. getPageList reads query parameters from the injected
 * UriInfo, checks them, and fetches rows through getQueryResult, which opens a connection for
 * userName. Two helpers turn a JSON string into an object and build a small body that points to a
 * file path.
 */
package pac1.Bean;
import WelreRex.jdbc.DBConnectionManager;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriInfo;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

@Path("/ddr")
public class RestResource 
{  
  /**
   * Account name passed to DBConnectionManager for every query.
   */
  String userName = "appuser";
  
  /**
   * The JAX-RS runtime injects this for each request, and getPageList reads its query parameters.
   */
  @Context
  private UriInfo info;

  @GET
  @Path("/getPageList")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public ArrayList<String> getPageList() {

    String pageInd = info.getQueryParameters().getFirst("pageIndex");
    String title = info.getQueryParameters().getFirst("pageName");
    String testRun = info.getQueryParameters().getFirst("testIndex"); 

    ArrayList<String> page = new ArrayList<>();

    // both values are concatenated into the query, so only numbers are accepted
    if (testRun == null || !testRun.matches("\\d+") || pageInd == null || !pageInd.matches("-?\\d+"))
      return null;

    ResultSet rs;
    try 
    {
      // testIndex picks the table, so testIndex 7 with pageIndex 3 reads URLTABLE_7 rows where
      // pageindex is 3, ordered by urlindex.
      rs = getQueryResult("SELECT pageurlname,urlindex,pageindex FROM URLTABLE_" + testRun + " WHERE pageindex="+pageInd+" ORDER BY urlindex");

      while(rs.next()) 
      {
        String urlName  = rs.getString("pageurlname");
        // A name starting with pageName keeps only its second colon-separated segment, so
        // "Home:/index" becomes "/index". Other names are added unchanged.
        if(urlName.startsWith(title))
        {
            String[] urlName_2  = urlName.split(":");
            page.add(urlName_2[1]);
        }
        else {
            page.add(urlName);
        }
      }
    } 
    catch (Exception ex) 
    {      
      Log.stackTraceLog("RestResource", "getPageList", "", "", "Exception - ", ex);
      // Any failure, including a null result set, returns null instead of a partial list.
      return null;
   }
    return page;
  }

  public ResultSet getQueryResult(String query) throws SQLException 
  {
    ResultSet rs;
    Connection con = null;

    try 
    {
      con = DBConnectionManager.getConnection(userName);
      PreparedStatement ps = con.prepareStatement(query);

      rs = ps.executeQuery();
      return rs;

    } 
    catch (Exception ex) 
    {
      Log.stackTraceLog("RestResource", "getQueryResult", "", "", "Exception - ", ex);
      return null;
    } 
    finally {
      if (con != null)
        con.close();
    }
  }
  /**
   * Returns null when the text cannot be parsed or is not a JSON object.
   */
  public JSONObject parseJsonString(String jsonString)
  {
    JSONParser parser = new JSONParser();
    JSONObject json = null;
    try     
    { 
      json= (JSONObject) parser.parse(jsonString);
    } 
    catch (Exception e)  {
      // invalid or non-object JSON yields null
    }
    return json;
}
  
  private JSONObject parseResBodyData(String resBodyData, String reqHdr)
  {
    try
    {
      JSONObject resData = new JSONObject();
      String jsonFilePath = null;
      String[] reqHdr_1 = reqHdr.split("/");
      String relativePath = String.join("/",Arrays.copyOfRange(reqHdr_1, 3, reqHdr_1.length));
      jsonFilePath = relativePath;
      if(resBodyData == null)
        return new JSONObject();

      // bodies larger than 10 MB are referenced by their file path
      double size = (double)resBodyData.getBytes().length / (1024*1024);
        // For example, 11,534,336 bytes / 1,048,576 = 11.0 MB, which is over 10, so the path is
        // set. Smaller bodies get an explicit null filePath.
        if(size > 10)
          resData.put("filePath",jsonFilePath);
        else
          resData.put("filePath",null);
        return resData;
    }

    catch(Exception e)
    {
      Log.stackTraceLog("RestResource", "getNetworkLogsPageData", "", "", "Exception - ", e);
      return new JSONObject();
    }
  }
  }
