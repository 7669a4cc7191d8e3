/*
 * Serves flowpath drill-down data as JSON text over HTTP GET under /ddrsqb. Each endpoint builds a
 * new ParseFlowPathSeqments from the request's query parameters and the flowpath path segment,
 * calls one loading method on it and serialises the result with Gson. Requests share only the
 * injected UriInfo and the user name read at construction. On a caught exception an endpoint logs
 * it and returns an empty string; endpoints that catch only SQLException, or nothing, let other
 * exceptions reach the JAX-RS runtime.
 */
package pac1.Bean;

import com.google.gson.Gson;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;


@Path("/ddrsqb")
public class SeqBlobResource {
  /**
   * Injected by the JAX-RS runtime; every endpoint reads the current request's query parameters
   * from it.
   */
  @Context private UriInfo info;
  String userName = "ddruser";
  
  private static final String API_PARENT_FP = "Get Parent Flowpath : parentFP";
  private static final String API_TOTAL_TIME = "Get Total Response time of Flowpath : totalTime";
  private static final String API_SQB_INFO_STR = "Get SequencBlob info for current Flowpath : sqbInfo";
  private static final String API_ALL_CALLOUTS = "Get All ips for current Flowpath : pf";
  

  public SeqBlobResource() {
    // Overwrites the field with Config.getIntValue for nd.ddr.user, passing ddruser as the
    // fallback argument.
    this.userName = Config.getIntValue("nd.ddr.user", "ddruser");
  }

  @GET
  @Path("/getSQBInfo/{var1}")
  @Produces({ "text/plain" })
  public String getsqbInfo(@Context HttpServletRequest pRequest, @PathParam("var1") String flowPath)
  {

    try
    {
      DrillDownLogger.logDebugLog("SeqBlobResource", "", "", "", "getSQBInfo called .....");
      MultivaluedMap filters = this.info.getQueryParameters();

      ParseFlowPathSeqments parseFlowPathSegments = new ParseFlowPathSeqments(filters, flowPath);
      
      ArrayList listofSQBInfo = parseFlowPathSegments.getSequenceBlobInfo();
      // An empty list serialises as "[]"; "" is returned only after an exception.
      return new Gson().toJson(listofSQBInfo);
    }
    catch (Exception ex)
    {
      DrillDownLogger.logExceptionLog("SeqBlobResource", "", "", "", "Exception:", ex);
    }

    return "";
  }

  @GET
  @Path("/getFPSegments/{var1}")
  @Produces({ "text/plain" })
  public String getFPSegments(@Context HttpServletRequest pRequest, @PathParam("var1") String flowPath)
  {
    java.util.Map fpToSegmentMap = null;

    try
    {
      DrillDownLogger.logDebugLog("SeqBlobResource", "", "", "", "getFPSegments called .....");

      MultivaluedMap filters = this.info.getQueryParameters();

      ParseFlowPathSeqments parseFlowPathSegments = new ParseFlowPathSeqments(filters, flowPath);

      // Loads the segments first; getFpSegmentMap then returns what this call filled in.
      parseFlowPathSegments.getFlowPathSeqments();

      fpToSegmentMap = parseFlowPathSegments.getFpSegmentMap();

      return new Gson().toJson(fpToSegmentMap);
    }
    catch (SQLException e)
    {
      // Only SQLException is caught here; other failures propagate.
      DrillDownLogger.logExceptionLog("SeqBlobResource", "", "", "", "Exception:", e);
    }

    return "";
  }

  @GET
  @Path("/getCallOutInfo/{var1}")
  @Produces({ "text/plain" })
  public String getCallOutListInfo(@Context HttpServletRequest request, @PathParam("var1") String flowpath)
  {
    DrillDownLogger.logDebugLog("SeqBlobResource", "", "", "", "getCallOutInfo called .....");
    
    // No exception is caught in this endpoint.
    MultivaluedMap filters = this.info.getQueryParameters();

    ParseFlowPathSeqments parseFlowPathSegments = new ParseFlowPathSeqments(filters, flowpath);

    parseFlowPathSegments.getCallOutInfo();

    ArrayList lst = parseFlowPathSegments.getList();

    return new Gson().toJson(lst);
  }
  
  /**
   * The segment segmentId (its flowpath instance) of the flowpaths that the filters select, as /getFPSegments lists them.
   */
  @GET
  @Path("/getFlowpathInfo/{var1}/{var2}")
  @Produces({ "text/plain" })
  public String getCallOutListInfo(@PathParam("var1") String flowpath, @PathParam ("var2") String segmentId)
  {
    // Stays "" when no segment matches, which Gson writes as two double quotes.
    Object fpInfo = "";
    try
    {
      ParseFlowPathSeqments parseFlowPathSegments = new ParseFlowPathSeqments(this.info.getQueryParameters(), flowpath);
      parseFlowPathSegments.getFlowPathSeqments();
      // Scans every segment of every flowpath without stopping, so when several match, the last
      // one in map iteration order is returned; entries that are not FPSegmentsInfo are skipped.
      for (ArrayList<Object> segments : parseFlowPathSegments.getFpSegmentMap().values())
        for (Object segment : segments)
          if (segment instanceof FPSegmentsInfo && ((FPSegmentsInfo) segment).getSegFPI().equals(segmentId))
            fpInfo = segment;
    }
    catch (SQLException e)
    {
      DrillDownLogger.logExceptionLog("SeqBlobResource", "", "", "", "Exception:", e);
    }
    return new Gson().toJson(fpInfo);
  }
  
  @GET
  @Path("/getAllAggCallouts/{var1}/{var2}/{var3}/{var4}")
  @Produces({ "text/plain" })
  public String getAggFPSegments(@Context HttpServletRequest pRequest, @PathParam("var1") String flowPath, @PathParam("var2") String demoStr, @PathParam("var3") String demo2, @PathParam("var4") String testRunNum)
  {
    java.util.Map fpToSegmentMap = null;

    try {
      DrillDownLogger.logDebugLog("SeqBlobResource", "", "", "", "getAllAggCallouts called .....");

      ParseFlowPathSeqments parseFlowPathSegments = new ParseFlowPathSeqments(this.info.getQueryParameters(), flowPath);

      // initialize runs before getAggAllCallouts here, whereas /getAllCallouts calls
      // getAllCallouts without it.
      parseFlowPathSegments.initialize();
      // The three path values are passed on unchanged as strings.
      parseFlowPathSegments.getAggAllCallouts(demoStr, demo2, testRunNum);

      fpToSegmentMap = parseFlowPathSegments.getAggMapForAllBackends();

      return new Gson().toJson(fpToSegmentMap);
    }
    catch (Exception ex)
    {
      DrillDownLogger.logExceptionLog("SeqBlobResource", "", "", "", "Exception:", ex);
    }

    return "";
  }
  
  @GET
  @Path("/getAllCallouts/{var1}/{var2}/{var3}/{var4}")
  @Produces({ "text/plain" })
  public String getFPSegments(@Context HttpServletRequest pRequest, @PathParam("var1") String flowPath, @PathParam("var2") String demoStr, @PathParam("var3") String demo2, @PathParam("var4") String testRunNum)
  {
    java.util.Map fpToSegmentMap = null;

    try {
      DrillDownLogger.logDebugLog("SeqBlobResource", "", "", "", "getAllCallouts called .....");

      MultivaluedMap filters = this.info.getQueryParameters();

      ParseFlowPathSeqments parseFlowPathSegments = new ParseFlowPathSeqments(filters, flowPath);

      parseFlowPathSegments.getAllCallouts(demoStr, demo2, testRunNum);

      fpToSegmentMap = parseFlowPathSegments.getCalloutMap();

      return new Gson().toJson(fpToSegmentMap);
    }
    catch (Exception ex)
    {
      DrillDownLogger.logExceptionLog("SeqBlobResource", "", "", "", "Exception:", ex);
    }

    return "";
  }
  
  
  @GET
  @Path("/listAPIS/{var1}")
  @Produces({ "text/plain" })
  public String getCallOutInfo(@Context HttpServletRequest request, @PathParam("var1") String flowPath)
  {
    DrillDownLogger.logDebugLog("SeqBlobResource", "", "", "", "listAPIS called .....");
    
    MultivaluedMap filters = this.info.getQueryParameters();

    ParseFlowPathSeqments parseFlowPathSegments = new ParseFlowPathSeqments(filters, flowPath);

    parseFlowPathSegments.getCallOutInfo();

    // Returns the same list as /getCallOutInfo, built the same way.
    return new Gson().toJson(parseFlowPathSegments.getList());
  }

}
