package pac1.Bean;
import WelreRex.jdbc.TransactionFlowQuery;
import WelreRex.jdbc.MibeLixExecuteQuery;

import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;
import jdbq.velocity.VTStart;
import jdbq.velocity.utils.VTQueryUtils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.dorrerio.main.auditlogging.dto.HTTPHeaderInfo;
import org.json.simple.parser.JSONParser;
import ddrlogger.com.dorrerio.logger.DDRQueryLogger;
import java.util.TimeZone;
import pac1.Bean.execDashboard.EDChangeIcon;
import com.google.gson.GsonBuilder;
import java.text.ParseException;
import javax.servlet.http.HttpSession;
import javax.ws.rs.POST;
import jdbq.velocity.VTArgsModel;
import org.json.simple.JSONObject;
import WelreRex.dto.BackendCalloutData;
import WelreRex.operationBean.MibeLix_2;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import javax.ws.rs.FormParam;
import java.util.Date;
import WelreRex.jdbc.DBConnectionManager;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.ResultSet;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.security.SecureRandom;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import org.json.simple.JSONArray;
import pac1.Bean.execDashboard.DCInfo;
import ddr.FPUtils.FPAnalyzer.ClusterAnalyzer;
import ddr.FPUtils.FPAnalyzer.MethodInstance;
import ddr.FPUtils.FPDataManager.FPMethodTimingStat;
import ddr.FPUtils.FPDataManager.FPSignerDTO;
import java.text.DecimalFormat;
import pac1.Bean.NDCMessage.NDCConnectionMessage;
import pac1.Bean.NDCMessage.NDCMessageParameters;
import javax.ws.rs.core.Response;
import java.util.Iterator;
import java.sql.Statement;
import java.util.function.BiFunction;
import java.util.LinkedHashMap;
import java.sql.PreparedStatement;
import java.util.Collections;
import java.net.URLDecoder;
import java.nio.file.Paths;
import java.util.Calendar;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Consumes;
import java.io.PrintWriter;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Scanner;
import javax.xml.XMLConstants;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import java.sql.SQLException;

/**
 * This class provides REST endpoints for different drilldown purpose.
 */
//REST resource for DDR reports
// Rest API to get Json data of flow-map of transactions
/*
 * Serves a JAX-RS GET endpoint under /ddr that reads the URL rows for one page of a test run and
 * returns their names as a JSON list. getPageList reads query parameters from the injected
 * UriInfo, checks them, and fetches rows through getQueryResult, which opens a connection for
 * userName. Two helpers turn a JSON string into an object and build a small body that points to a
 * file path.
 */
@Path("/ddr")
public class RestResource {
  private static final Logger logger = LogManager.getLogger(RestResource.class);
  private final String className = "RestResource";

  private TreeMap<String, String> inputCmdMap; // single point of entry for cmd input here
  private Object ndeCurrentInfo;
  public static String methodBodyStr = "";
  public static String strDirectory = "";
  private static final String PUBLIC = "public";
  private static final String PRIVATE = "private";
  private static final String PROTECTED = "protected";
  private static final String VOID = "void";
  private static final String SYNCHRONIZED = "synchronized";
  private static final String ABSTRACT = "abstract";
  private static final String NATIVE = "native";
  private static final String OBJECT = "Object";
  private static final String STATIC = "static";
  private static final String CLASS = ".class";
  private static final String JAVA = ".java";
  private static final String PID_NOT_FOUND = "pid is not found";
  private static final String UNABLE_TO_GET_INSTANCE = "Unable to get instance process";
  private static final int FLOWPATH_INSTANCE = 9;
  private static final int APP_ID = 8;
  private static final int FP_SEQ_BLOB = 39;
  private static final int START_TIME = 11;
  public static HashMap<String, String> SeessionErrorCodeMap = null;
  public static HashMap<String, String> TransactionErrorCodeMap = null;
  public static HashMap<String, String> PageErrorCodeMap = null;
  public static HashMap<String, String> UrlErrorCodeMap = null;
  public static HashMap<String, HashMap<String, String>> mapObjGroupAndScript = null;
  TakeThreadDumpProcessor thrddump = null;
  NDTestRunMetaData ndTRMetaData = null;
  MibeLixExecuteQuery tracingExecuteQuery = null;
  String topologyDirPath = null;
  JSONParser parser = null;
  ThreadDumpParser tDParser = null;
  FlightRecorderStart frcObj = null;
  HeapDumpAnalyzer heapDumpAnalyzer = null;
  /**
   * Account name passed to DBConnectionManager for every query.
   */
  String userName = "appuser";
  String enableJavaQuery = Config.getIntValue("nd.ddr.enableJavaQuery", "1");
  String enableJavaQueryForASStackTrace = Config.getIntValue("nd.ddr.enableJavaQueryForASStackTrace", "0");
  boolean CacheAgg = true;
  String checkNodeMultiDC = "-";
  public static final String ENCODED_VAL_COMMA = "&#044;";
  public static final String ENCODED_VAL_NEW_LINE = "&#010;";
  public static final String ENCODED_VAL_SINGLE_QUOTE = "&#039;";
  public static final String ENCODED_VAL_DOUBLE_QUOTE = "&#034;";
  public static final String ENCODED_VAL_BACKSLASH = "&#092;";
  public static final String ENCODED_VAL_PIPE_SYMBOL = "&#124;";
  public static final String ENCODED_VAL_DOT_SYMBOL = "&#46;";
  public static final String ENCODED_VAL_COLON_SYMBOL = "&#58;";
  public static final String ENCODED_VAL_CARRIAGE_RETURN = "&#011;";
  public static final String ENCODED_VAL_TO_SPACE = "&#032";
  public static final String CONST_NA = "NA";
  @Context
  private UriInfo info;
  static TreeMap<String, String> supportedGenFilterMap;

  public RestResource() {
    userName = Config.getIntValue("nd.ddr.user", "appuser");
    enableJavaQuery = Config.getIntValue("nd.ddr.enableJavaQuery", "1");
    DrillDownLogger.logDebugLog(className, "", "", "", "value of enableJavaQuery " + enableJavaQuery);
  }

  public String testRunNo(String testRun) {
    System.out.println("TRarg: " + testRun + " HTTPHeaderInfo.getTR() : " + HTTPHeaderInfo.getTR());
    if (HTTPHeaderInfo.getTR() != -1) {
      return String.valueOf(HTTPHeaderInfo.getTR()); // test run from the request header takes precedence
    }
    return testRun;
  }

  private void generateMapOfInputs(MultivaluedMap<String, String> queryParameters) {
    // Single point of entry for all input parameters
    inputCmdMap = null;
    inputCmdMap = new TreeMap<String, String>();
    String key = "", value = "";
    for (String strKey : queryParameters.keySet()) {
      value = queryParameters.getFirst(strKey);
      key = strKey;
      if (null == key || key.equalsIgnoreCase("NA") || key.equals("") || null == value
              || value.equalsIgnoreCase("NA") || value.equals("") || value.equalsIgnoreCase("undefined")) {
        continue;
      }
      inputCmdMap.put(key, value);
    }
  }

  @GET
  @Path("/flowpathreport/{var1}")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getFlowpathReport(@QueryParam("cmdArgs") String cmdArgs, @Context HttpServletRequest req, @PathParam("var1") String tr) {
    try {
      String testRun = testRunNo(tr);
      long startTime = System.currentTimeMillis();
      long totalDuration=0;
      MultivaluedMap a= this.info.getQueryParameters();
      generateMapOfInputs(a);

      String key = CachingManager.getKeyForCaching(inputCmdMap);
      DrillDownLogger.logDebugLog(className, "", "", "", "Generated key : " + key + " hashcode " + key.hashCode());
      String data = CachingManager.getDataFromFile(key.hashCode(), 2, testRun);

      if (null != data) {
        DrillDownLogger.logDebugLog(className, "", "", "", "Data fetched from cache....time " + (System.currentTimeMillis() - startTime) + "ms.");
        return data;
      }

      DrillDownLogger.logDebugLog(className, "", "", "", "Data not available in cache, fetching from db.");
      startTime = System.currentTimeMillis();
      req.getRequestURL().toString();
      String qstr = req.getQueryString();
      if (qstr.indexOf("resetAllConfigParams") != -1) {
        DrillDownConfig.destroy();
      }
      DrillDownConfig.init();

      DrillDownLogger.logDebugLog(className, "", "", "", "Generated key : " + key + " hashcode " + key.hashCode());
      data = new RestResourceProcessor().getFlowPathReportJSON(a, cmdArgs, "", "", "");
      totalDuration = System.currentTimeMillis() - startTime;
      logger.debug("Rest Call Completed for fetching flowpaths. Total Time Taken :{} ms.", totalDuration);
      CachingManager.saveDataIntoFile(key.hashCode(), data, 2, testRun);
      return data;
    } catch (Exception ex) {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex);
    }
    return "NA";
  }

  @GET
  @Path("trxFlowMap/data/{var1}")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getTransactionFlowQueryDataReport(@QueryParam("cmdArgs") String cmdArgs, @QueryParam("ndeId") int nde, @PathParam("var1") String tr) {
    try {
      long startTime = System.currentTimeMillis();
      String testRun = testRunNo(tr);
      MultivaluedMap a = this.info.getQueryParameters();
      generateMapOfInputs(a);

      String key = CachingManager.getKeyForCaching(inputCmdMap);
      DrillDownLogger.logDebugLog(className, "", "", "", "Generated key : " + key + " hashcode " + key.hashCode());
      String data = CachingManager.getDataFromFile(key.hashCode(), 4, testRun);

      if (null != data) {
        return data;
      }

      DrillDownLogger.logDebugLog(className, "", "", "", "Data not available in cache for trxFlow, fetching from db.");
      if (cmdArgs == null) {
        return "[]";
      }
      DrillDownLogger.logDebugLog(className, "getTransactionFlowQueryData", "", "", "Service called, cmdArgs = " + cmdArgs);
      TransactionFlowQuery txnFlowQuery = new TransactionFlowQuery(cmdArgs, nde, userName);
      data = txnFlowQuery.getFlowMapData(nde);
      DrillDownLogger.logInfoLog(className, "getTransactionFlowQueryData", "", "", "Main data before compress = " + data.length());
      String txfData = LZString.compressToEncodedURIComponent(data);
      DrillDownLogger.logInfoLog(className, "getTransactionFlowQueryData", "", "", "Compress data after compress = " + txfData.length());
      CachingManager.saveDataIntoFile(key.hashCode(), txfData, 4, testRun);
      DrillDownLogger.logDebugLog(className, "", "", "", "Data fetched from DB for TrxFlow....time " + (System.currentTimeMillis() - startTime) + "ms.");
      return txfData;
    } catch (Exception ex) {
      DrillDownLogger.logExceptionLog(className, "getTransactionFlowQueryData", "", "", "Exception - ", ex);
    }
    return "[]";
  }

  @GET
  @Path("trxFlowMap/data")
  @Produces(MediaType.TEXT_PLAIN)
  public String getTransactionFlowQueryData(@QueryParam("cmdArgs") String cmdArgs, @QueryParam("ndeId") int nde) {
    try {
      String data = "";
      if (cmdArgs == null) {
        return "[]";
      }
      DrillDownLogger.logDebugLog(className, "getTransactionFlowQueryData", "", "", "Service called, cmdArgs = " + cmdArgs);
      TransactionFlowQuery txnFlowQuery = new TransactionFlowQuery(cmdArgs, nde, userName);
      data = txnFlowQuery.getFlowMapData(nde);
      DrillDownLogger.logInfoLog(className, "getTransactionFlowQueryData", "", "", "Main data before compress = " + data.length());
      String txfData = LZString.compressToEncodedURIComponent(data);
      DrillDownLogger.logInfoLog(className, "getTransactionFlowQueryData", "", "", "Compress data after compress = " + txfData.length());
      DrillDownLogger.logDebugLog(className, "getTransactionFlowQueryData", "", "", "Transaction flowmap Data = " + data);
      return txfData;
    } catch (Exception ex) {
      DrillDownLogger.logExceptionLog(className, "getTransactionFlowQueryData", "", "", "Exception - ", ex);
    }
    return "[]";
  }

  @GET
  @Path("trxFlowMap/resourcemetadata")
  @Produces(MediaType.TEXT_PLAIN)
  public String getResouceMetaData(@QueryParam("testrun") String tr, @QueryParam("resourceid") String id) {
    Map m;

    tr = testRunNo(tr);
    String argsToQueryMngr = "";
    argsToQueryMngr += " --testrun " + tr;
    argsToQueryMngr += " --resouceidx " + id;

    String queryName = "ResourceMetadata";
    String path = VTQueryUtils.getWorkPath() + "/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";
    Vector vect = new Vector();

    m = new HashMap<String, String>();
    vect = new VTStart(userName).getQueryDataInVector(argsToQueryMngr, queryName, path).getResult();
    for (int i = 1; i < vect.size(); i++) {
      String temp[] = vect.get(i).toString().split("\\|");
      m.put(temp[0], temp[1]);
    }
    Gson isonresponse = new Gson();
    return isonresponse.toJson(m);
  }

  @GET
  @Path("trxFlowMap/metadata/{var2}")
  @Produces(MediaType.TEXT_PLAIN)
  public String getTransactionFlowQueryMetaData(@PathParam("var2") String Subtype, @QueryParam("cmdArgs") String cmdArgs, @QueryParam("sqlID") String sqlID, @QueryParam("entityID") String entityId, @QueryParam("testRun") String tr) {
    try {
      DrillDownLogger.logDebugLog(className, "getTransactionFlowQueryData", "", "", "META DATA CASE STARTED ....");

      if (Subtype == null) {
        return "[]";
      }
      tr = testRunNo(tr);
      MibeLixExecuteQuery txnFlowQuery = new MibeLixExecuteQuery(tr);
      Integer.parseInt(tr); // rejects a non-numeric test run
      if (Subtype.equals("entity")) {

        return "METADATA Started ...WITH SUBTYPE ENTITY " + entityId;
      } else if (Subtype.equals("sql")) {

        if (sqlID == null) {
          return "[]";
        }
        String data = txnFlowQuery.getSQLIDString(sqlID);
        return data;
      }
    } catch (Exception ex) {
      DrillDownLogger.logExceptionLog(className, "getTransactionFlowQueryMetaData", "", "", "Exception - ", ex);
    }
    return "[]";
  }

  public HashMap getTransactionFlowQueryMetaDataMap(String Subtype, String tr, String entityId, String sqlID) {
    try {
      if (Subtype != null) {
        tr = testRunNo(tr);
        MibeLixExecuteQuery txnFlowQuery = new MibeLixExecuteQuery(tr);
        Integer.parseInt(tr); // rejects a non-numeric test run
        if (Subtype.equals("entity")) {
          return getErrorData("METADATA Started ...WITH SUBTYPE ENTITY " + entityId);
        } else if (Subtype.equals("sql")) {

          if (sqlID != null) {
            return txnFlowQuery.getSQLIDMap(sqlID);
          } else {
            return getErrorData("[]");
          }
        } else {
          return getErrorData("[]");
        }
      } else {
        return getErrorData("[]");
      }
    } catch (Exception ex) {
      DrillDownLogger.logExceptionLog(className, "getTransactionFlowQueryMetaDataMap", "", "", "Exception - ", ex);
    }
    return getErrorData("[]");
  }

  @GET
  @Path("/methodTiming")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getMethodTimingData(@QueryParam("cmdArgs") String cmdArgs, @QueryParam("type") String reportType) {

    DrillDownLogger.logDebugLog(className, "getMethodTimingData", "", "", "methodTiming CASE STARTED ....cmdargs " + cmdArgs);
    String cmdStr = "ndi_get_entity_time_ex";
    CmdExec cmdProc = new CmdExec();
    boolean status;

    Gson isonresponse = null;
    String lstJson = "[]";
    long totalSum = 0;
    double sumPerc = 0;

    List<MethodTimingDto> methodTimingData = new ArrayList<MethodTimingDto>();
    Vector vect = new Vector();
    status = cmdProc.getResultByCommand(vect, cmdStr, cmdArgs, 0, userName, null);
    DrillDownLogger.logDebugLog(className, "executing ndi_get_entity_time_ex", "", "", "Checking Commnad executed successfully or not. bolRsltFlag= " + status);
    if (status == false) {
      DrillDownLogger.logDebugLog(className, "getMethodTimingData", "", "", "getMethodTimingData for error case hence returning ....cmdargs " + cmdArgs);
      String errStr = "";
      for (int i = 0; i < vect.size(); i++) {
        String tem = vect.get(i).toString();
        tem = tem.trim();
        tem = tem.replace("'", " ");
        errStr = errStr.concat(tem);
      }
      return "{\"Status\":\"" + errStr + "\",\"data\":[]}";
    }

    try {
      for (int i = 1; i < vect.size(); i++) {
        String temp[] = vect.get(i).toString().split("\\|");
        MethodTimingDto mtd = new MethodTimingDto(temp, reportType);
        totalSum = totalSum + mtd.getST();
        methodTimingData.add(mtd);
      }
      for (int i = 0; i < methodTimingData.size(); i++) {
        try {
          sumPerc = Double.parseDouble(MathFunctions.df.format(methodTimingData.get(i).getST() * 100.0 / totalSum));
          methodTimingData.get(i).setPercentage(sumPerc);
        } catch (Exception ex) {
          DrillDownLogger.logDebugLog(className, "", "", "", " Total duration is zero hence exception....");
        }
      }

    } catch (Exception ex) {
      DrillDownLogger.logExceptionLog(className, "getMethodTimingData", "", "", "Exception - ", ex);
      return "{\"Status\":\"" + ex.getLocalizedMessage() + "\",\"totalCount\":\"0\",\"data\":[]}";
    }
    isonresponse = new Gson();
    lstJson = isonresponse.toJson(methodTimingData);
    return lstJson;
  }

  @GET
  @Path("/dbRequest")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getDBReqData(@QueryParam("cmdArgs") String cmdArgs, @QueryParam("pagination") String pagination) {
    DrillDownLogger.logDebugLog(className, "getDBReqData", "", "", "DB REQ CASE STARTED ....");
    String cmdStr = "ndi_db_get_query_data";
    boolean status, totalCountStatus; // flag for checking CLI execution result
    CmdExec cmdProc = new CmdExec(); // for executing  CLI
    Vector vect = new Vector();
    Vector totalCount = new Vector();

    List<DBRequestReportDTO> dbData = new ArrayList<DBRequestReportDTO>();
    HashMap jsonMap = new HashMap();

    Gson isonresponse = null;
    String lstJson = "[]";

    status = cmdProc.getResultByCommand(vect, cmdStr, cmdArgs + pagination, 0, userName, null);
    totalCountStatus = cmdProc.getResultByCommand(totalCount, cmdStr, cmdArgs + " --get_count 1", 0, userName, null);
    String seTypes[] = {"Unknown", "Select", "Insert", "Update", "Delete", "Create", "Drop", "Call", "XA Transaction", "CONNECTION"};

    if (status == false || totalCountStatus == false) {
      DrillDownLogger.logDebugLog(className, "getDBReqData", "", "", "getDBReqData for error case hence returning ....cmdargs " + cmdArgs);
      String errStr = "";
      if (status == false) {
        for (int i = 0; i < vect.size(); i++) {
          String tem = vect.get(i).toString();
          tem = tem.trim();
          tem = tem.replace("'", " ");
          errStr = errStr.concat(tem);
        }
        return "{\"Status\":\"" + errStr + "\",\"totalCount\":\"0\",\"data\":\"\"}";
      } else {
        for (int i = 0; i < totalCount.size(); i++) {
          String tem = totalCount.get(i).toString();
          tem = tem.trim();
          tem = tem.replace("'", " ");
          errStr = errStr.concat(tem);
        }
        return "{\"Status\":\"" + errStr + "\",\"totalCount\":\"0\",\"data\":\"\"}";
      }
    }

    try {
      HashMap headerMap = new HashMap();

      String headers[] = vect.get(0).toString().split("\\|");//dynamic headers
      for (int i = 0; i < headers.length; i++) {
        headerMap.put(headers[i], i);
      }
      for (int i = 1; i < vect.size(); i++) {
        String temp[] = vect.get(i).toString().split("\\|", headers.length);
        DBRequestReportDTO dbd = new DBRequestReportDTO(temp, headerMap, seTypes, i);
        dbData.add(dbd);
      }
      String countArr[] = {"0", "0", "0"};
      if(totalCount != null && totalCount.size() > 1)
        countArr = totalCount.get(1).toString().split("\\|");
      jsonMap.put("totalCount", countArr[0]);
      jsonMap.put("data", dbData);

    } catch (Exception ex) {
      DrillDownLogger.logExceptionLog(className, "getDBReqData", "", "", "Exception - ", ex);
      return "{\"Status\":\"" + ex.getLocalizedMessage() + "\",\"totalCount\":\"0\",\"data\":\"\"}";
    }

    isonresponse = new Gson();
    lstJson = isonresponse.toJson(jsonMap);
    return lstJson;
  }

  @GET
  @Path("/dbRequestEx")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getDBReqExData(@Context HttpServletRequest req, @QueryParam("cacheId") String tr) {
    try {
      DrillDownLogger.logDebugLog(className, "getDBReqData", "", "", "DB REQ CASE STARTED ....");
      String testRun = testRunNo(tr);
      long startTime = System.currentTimeMillis();
      String data = "";
      String key = "";
      MultivaluedMap a = this.info.getQueryParameters();

      if (validateField(testRun)) {
        generateMapOfInputs(a);
        key = CachingManager.getKeyForCaching(inputCmdMap);
        data = CachingManager.InitCache(key, 6, testRun);
      }
      if (null != data && !isEmptyString(data)) {
        return data;
      }
      data = getDBReqExDataJSON(a, req.getSession().getId());
      if (validateField(testRun)) {
        CachingManager.saveDataIntoFile(key.hashCode(), data, 6, testRun);
        DrillDownLogger.logDebugLog(className, "", "", "", "Data fetched from DB for DBReq Report....time " + (System.currentTimeMillis() - startTime) + "ms.");
      }
      return data;
    } catch (Exception ex) {
      DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", ex);
    }
    return "NA";
  }

  /**
   * Builds the DB request report, or only its total count when showCount is not "false".
   * @param queries This is the map which contains all parameters to be excute by the DB query
   * @param executionType Passed on to the java based query
   */
  public HashMap<String, Object> getFpToDBReport(MultivaluedMap<String, String> queries, String executionType) {
    String cmdName = "ndi_db_get_sql_timing";
    // Get values from query parameters
    String cmdArgs = queries.getFirst("cmdArgs");
    String strTestRun = testRunNo(queries.getFirst("testRun"));
    String strStartTime = queries.getFirst("strStartTime");
    String strEndTime = queries.getFirst("strEndTime");
    String urlIndex = queries.getFirst("urlIndex");
    String tierId = queries.getFirst("tierId");
    String serverId = queries.getFirst("serverId");
    String appId = queries.getFirst("appId");
    String fpInstance = queries.getFirst("flowpathInstance");
    String showCount = queries.getFirst("showCount");
    String statusCode = queries.getFirst("statusCode");
    String object = queries.getFirst("object");
    String btCategory = queries.getFirst("btCategory");
    String queryTypeStr = queries.getFirst("queryTypeStr");
    String nsUrlIndex = queries.getFirst("nsUrlIndex");
    String page = queries.getFirst("page");
    String pageIndex = queries.getFirst("pageIndex");
    String script = queries.getFirst("script");
    String trans = queries.getFirst("transaction");
    String location = queries.getFirst("location");
    String browser = queries.getFirst("browser");
    String access = queries.getFirst("access");
    String sqlIndex = queries.getFirst("sqlIndex");
    String queryId = queries.getFirst("queryId");
    
    String limitStr = queries.getFirst("limit");
    String limitStr1 = " --limit " + limitStr;
    limitStr = queries.getFirst("offset");
    limitStr1 = limitStr1 + " --offset " + limitStr;
    // Validate and build command arguments
    String cmdArg = "";
    if (cmdArgs != null) {
      cmdArg = cmdArgs;
    } else {
      if(validateField(strTestRun))
      cmdArg = cmdArg + " --testrun " + strTestRun;
      if(validateField(object))
      cmdArg = cmdArg +" --object " + object;
      if(validateField(tierId))
        cmdArg = cmdArg + " --tierid " + tierId;
      if(validateField(serverId))
        cmdArg = cmdArg + " --serverid " + serverId;
      if(validateField(appId))
        cmdArg = cmdArg +" --appid " + appId;
      if(validateField(statusCode))
        cmdArg = cmdArg + " --status " + statusCode;
      if(validateField(urlIndex))
        cmdArg = cmdArg + " --urlidx " + queries.getFirst("urlIndex");
      if(validateField(fpInstance))
        cmdArg = cmdArg + " --fpinstance " + fpInstance;
      if(validateField(btCategory))
        cmdArg = cmdArg + " --btcategory " + btCategory;
      if(validateField(nsUrlIndex))
        cmdArg =  cmdArg +" --nsurlidx " + nsUrlIndex;
      if(validateField(pageIndex)) {
        cmdArg =  cmdArg + " --pageidx " + pageIndex;
      } else if(validateField(page)) {
        cmdArg =  cmdArg + " --page " + page;
      }
      if(validateField(script))
        cmdArg = cmdArg + " --script " + script;
      if(validateField(trans))
        cmdArg = cmdArg + " --trans " + trans;
      if(validateField(access))
        cmdArg = cmdArg + " --access " + access;
      if(validateField(browser))
        cmdArg = cmdArg + " --browser " + browser;
      if(validateField(location))
        cmdArg = cmdArg + " --location " + location;
      if(validateField(queryTypeStr))
        cmdArg = cmdArg + " --querytype " + queryTypeStr;
      if(validateField(sqlIndex))
        cmdArg = cmdArg + " --sqlindex " + sqlIndex;
    }
    HashMap<String, Object> map = new HashMap<String, Object>();
    MibeLixExecuteQuery tq = new MibeLixExecuteQuery(strTestRun);
    ArrayList<DBRequestReportDTO> finalResponseData = new ArrayList<DBRequestReportDTO>();
    Vector<String> result = new Vector<String>();
    Vector<String> countResult = new Vector<String>();
    CmdExec cmd = new CmdExec();
    boolean cmdStatus = false;
    int recordCount = 0;
    int queryCount = 0;
    boolean isAvgTotalZero = true;
    String errorString = "";
    String[] countList = {"0","0","0"};
    String[] typeArr = {"Unknown", "Select", "Insert", "Update", "Delete", "Create", "Drop", "Call", "XA Transaction", "CONNECTION"};

    String startTimeQueryDetails = "";
    String endTimeQueryDetails = "";
    int totalQueryCountQueryDetails = 0;

    // Query window is widened by five minutes on each side
    if(validateField(strStartTime)) {
      cmdArg = cmdArg + " --abs_starttime " + (Long.parseLong(strStartTime) - 5 * 60 * 1000);
    }
    if(validateField(strEndTime)) {
      cmdArg = cmdArg + " --abs_endtime " + (Long.parseLong(strEndTime) + 5 * 60 * 1000);
    }

    if(showCount.equals("false")) { // otherwise just the count query is run
      if("1".equals(enableJavaQuery)) {
        Vector<String> queryResult = new Vector<String>();
        cmdStatus = cmd.getResultByCommand(queryResult, cmdName, cmdArg + limitStr1 + " --only_query 1", 0, userName, null);
        if (!cmdStatus) {
          for (int i = 0; i < queryResult.size(); i++) {
            String quryStr = queryResult.get(i).toString().trim().replace("'", " ");
            errorString = errorString.concat(quryStr);
          }
          return getErrorData(errorString);
        }
        if(null != queryResult && queryResult.size() > 0) {
          StringBuilder payload = new StringBuilder();
          payload.setLength(0);
          for(String tmp : queryResult) {
            payload.append(tmp);
            payload.append("\n");
          }
          DDRQueryLogger.log(10000, strTestRun, "RestResource", "getDBReqExData", "DBReqExData Query is: " + payload.toString());
          cmdStatus = RunJavaQueryForDDR.executeJavaBasedQuery(payload.toString(), userName, result, "DBReqExData Query", queryId, executionType);
          DDRQueryLogger.log(5000, strTestRun, "RestResource", "getDBReqExData", "DBReqExData Query output is: " + result.toString());
        }
      } else {
        cmdStatus = cmd.getResultByCommand(result, cmdName, cmdArg + limitStr1, 0, userName, null);
      }

      if (!cmdStatus) {
        DrillDownLogger.logDebugLog("RestResource", "getDBReqData", "", "", "getDBReqData for error case hence returning ....cmdargs " + cmdArg);
        for (int i = 0; i < result.size(); i++) {
          String quryStr = result.get(i).toString().trim().replace("'", " ");
          errorString = errorString.concat(quryStr);
        }
        return getErrorData(errorString);
      }

      try {
        HashMap<String,Integer> header = new HashMap<>();
        String[] headerField = result.get(0).toString().split("\\|");
        for(int i=0 ; i< headerField.length ; i++) {
          header.put(headerField[i], i);
        }
        for(int i = 1 ; i < result.size() ; i++) {
          String record = result.get(i).toString();
          String[] recordFldNB = record.split("\\|", headerField.length);
          DBRequestReportDTO dto = new DBRequestReportDTO(recordFldNB, header, typeArr, i);
          totalQueryCountQueryDetails += dto.getCount();
          finalResponseData.add(dto);
        }

        for(int j = 0 ; j < finalResponseData.size() ; j++){
          double avgVal = finalResponseData.get(j).getAvg();
          DrillDownLogger.logDebugLog("RestResource", "","","", "inside total avg loop value is--" + avgVal);
          if(avgVal > 0) {
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "non zero case at" + j);
            isAvgTotalZero = false;
            break;
          } 
        }
        
        if(validateField(strStartTime))
          startTimeQueryDetails = strStartTime;
        if(validateField(strEndTime))
          endTimeQueryDetails = strEndTime;

        map.put("data", finalResponseData);
        map.put("startTime", startTimeQueryDetails);
        map.put("endTime", endTimeQueryDetails);
        map.put("queryCount", totalQueryCountQueryDetails);
        map.put("isAvgTotalZero", isAvgTotalZero);

      } catch (Exception e) {
        DrillDownLogger.logExceptionLog("RestResource", "getDBReqData", "", "","Exception - ", e);
        return getErrorData(e.getLocalizedMessage());         
      }
    } else {
      if("1".equals(enableJavaQuery)) {
        Vector<String> queryResult = new Vector<String>();
        cmdStatus = cmd.getResultByCommand(queryResult, cmdName, cmdArg + " --only_query 1" + " --get_count 1", 0, userName, null);
        if (!cmdStatus) {
          for (int i = 0; i < queryResult.size(); i++) {
            String quryStr = queryResult.get(i).toString().trim().replace("'", " ");
            errorString = errorString.concat(quryStr);
          }
          return getErrorData(errorString);
        }
        if(null != queryResult && queryResult.size() > 0) {
          StringBuilder payload = new StringBuilder();
          payload.setLength(0);
          for(String tmp : queryResult) {
            payload.append(tmp);
            payload.append("\n");
          }
          DDRQueryLogger.log(10000, strTestRun, "RestResource", "getDBReqExData", " Query is: " + payload.toString());
          cmdStatus = RunJavaQueryForDDR.executeJavaBasedQuery(payload.toString(), userName, countResult, "DBReqExData Count Query");
          DDRQueryLogger.log(5000, strTestRun, "RestResource", "getDBReqExData", " Query output is: " + countResult.toString());
        }
      } else {
        cmdStatus = cmd.getResultByCommand(countResult, cmdName, cmdArg + " --get_count 1", 0, userName, null);
      }
      if (!cmdStatus) {
        for (int i = 0; i < countResult.size(); i++) {
          String quryStr = countResult.get(i).toString().trim().replace("'", " ");
          errorString = errorString.concat(quryStr);
        }
        return getErrorData(errorString);
      }

      try {
        if(countResult != null && countResult.size() > 1)
          countList = countResult.get(1).toString().split("\\|");
        map.put("totalCount", countList[0]);
      } catch(Exception e) {
        DrillDownLogger.logExceptionLog("RestResource", "getDBReqDataCount", "", "","Exception - ", e);
        return getErrorData(e.getLocalizedMessage());         
      }
    }

    return map;
  }

  /**
   * @param queries Get values from query parameters.
   * cmdargs can be added through this object.  
   * @param executionType Passed on to the java based query
   * @return the report as JSON
   */
  public String getDBReqExDataJSON(MultivaluedMap<String, String> queries, String executionType) {
    long millis = System.currentTimeMillis();
    logger.debug("RESTRESOURCE PROCESSOR Started *************************************************");
    long totalCount = 0;
    HashMap<String, Object> taggedDetailsList = null;
    try {
      taggedDetailsList = getFpToDBReport(queries, executionType);
      Gson gson = new Gson();
      String response = null;
      if (taggedDetailsList == null) {
        response = gson.toJson("[]");
      } else {
        response = gson.toJson(taggedDetailsList);
      }
      long end = System.currentTimeMillis();
      logger.debug("JSON Creation completed. Total time taken : {} ms.", (end - millis));
      return response;
    } catch (Exception e) {
      DrillDownLogger.logExceptionLog("RestResource", "getDBReqDataCount", "", "","Exception - ", e);
      Gson gson = new Gson();
      return gson.toJson(getErrorData(e.getLocalizedMessage()));
    }
  }

  /**
  * Returns the URL details of a flowpath instance.
  * @param cmdArgs This is the string which is containing query parameters to be excute by the DB query
  * @return this function will return a String containing all the information.
  *
  */
  @GET
  @Path("/fpDetails")
  @Compress
  @Produces("text/plain")
  public String getfpDetails(@QueryParam("cmdArgs") String cmdArgs) {
    Vector<String> result = new Vector<String>();
    CmdExec cmd = new CmdExec();
    boolean cmdStatus = false;
    String[][] staticRptData = null;
    try {
      DrillDownLogger.logDebugLog("RestResource", "getfpDetails", "", "", "fpDetails CASE STARTED ....cmdargs " + cmdArgs);
      String cmdName = "ndi_db_get_url_details_from_fpi";
      cmdStatus = cmd.getResultByCommand(result, cmdName, cmdArgs, 0, userName, null);
      DrillDownLogger.logDebugLog("RestResource", "executin ndi_db_get_url_details_from_fpi", "", "","Checking Commnad executed successfully or not. bolRsltFlag= " + cmdStatus);
      if (!cmdStatus) {
        DrillDownLogger.logDebugLog("RestResource", "getfpDetails", "", "", "fpDetails case for error case....cmdargs " + cmdArgs);
        String errorString = "";
        for (int i = 0; i < result.size(); i++) {
          String quryStr = result.get(i).toString().trim().replace("'", " ");
          errorString = errorString.concat(quryStr);
        }
        String data = "{\"Status\":\"" +errorString+ "\"" +",\"data\":[]}";
        return data;
      }
      staticRptData = rptUtilsBean.getRecFlds(result, "", "", "|");
      DrillDownLogger.logDebugLog("RestResource", "executed ndi_db_get_url_details_from_fpi","","","Returning Array of Length : "+staticRptData.length);
      if(staticRptData != null && staticRptData.length > 1) {
        for(int i = 0; i<staticRptData[1].length; i++) {
         if(staticRptData[0][i].equals("AbsoluteStartTime")) {
          long al =  Long.parseLong(staticRptData[1][i]);
            String formatTime = "MM/dd/yy HH:mm:ss";
            String time = ExecutionDateTime.convertDateTimeStampToFormattedString(al, formatTime, TimeZone.getDefault());
            staticRptData[1][i] = time;
            break;
          }
        }
      }
      Gson gson = new Gson();
      String raw = gson.toJson(staticRptData);
      return raw;
      } catch (Exception e){
            DrillDownLogger.logExceptionLog("RestResource", "ndi_db_get_url_details_from_fpi", "", "","Exception - ", e);
            return "[]";         
      }
    }

    /**
     * Returns the aggregated method calling tree.
     * @param cmdArgs This is the string which containing query parameters to be excute by the DB query
     * @return This function will return a String containing all the information.
     */
    @GET
    @Path("/AggMethodCallingTree")
    @Compress
    @Produces("text/plain")
    public String getAggMCT(@QueryParam("cmdArgs") String cmdArgs) {
      HashMap<String, Object> map = new HashMap<String, Object>();
      try {
        Vector<String> result = new Vector<String>();
        CmdExec cmd = new CmdExec();
        String[][] rawdata = null;
        String[][] staticRptData = null;
        boolean cmdStatus = false;
        String errorString = "";
        String cmdName = "ndi_db_get_fp_data";
        String strCmdArgs = cmdArgs + " --outputmode 3";
        cmdStatus = cmd.getResultByCommand(result, cmdName, strCmdArgs, 0, userName, null);
        DrillDownLogger.logDebugLog("RestResource", "executing " + cmdName + " --outputmode 3 ", "", "","Checking Commnad executed successfully or not. bolRsltFlag= " + cmdStatus);
        if (!cmdStatus) {
          DrillDownLogger.logDebugLog("RestResource", "getAggMCT", "", "", "getAggMCT case for error case....strCmdArgs " + strCmdArgs);
          for (int i = 0; i < result.size(); i++) {
            String quryStr = result.get(i).toString().trim().replace("'", " ");
            errorString = errorString.concat(quryStr);
        }
        String data = "{\"Status\":\"" +errorString+ "\"" +",\"data\":[]}";
        return data;
      }
      //This logic is to find the number of columns in cmdToRetrieveFP
      int numberOfCol = rptUtilsBean.split(result.get(0).toString(),",").length;

      rawdata = new String[result.size()][numberOfCol];
      for(int i =0; i< result.size(); i++) {
        rawdata[i] = result.get(i).toString().split("\\,", -1).clone();
      }
      NDGenerateSequenceDiagram nd = new NDGenerateSequenceDiagram();
      Object nd1 = nd.getArrayForTreeBasedSequenceDiagram(rawdata);
      map.put("data", nd1);
      } catch (Exception e) {
        DrillDownLogger.logExceptionLog("RestResource", "","","", "Exception:",e);
      }
      Gson gson = new Gson(); 
      return gson.toJson(map);
    }

    @GET
    @Path("/methodCallingTree")
    @Compress
    @Produces("text/plain")
    /**
    * this function will return the information regarding the method calling tree for paramters passed in the query,
    * merged over all flowpaths found when there is more than one.
    */
    public String getMCT( @QueryParam("cmdArgs") String cmdArgs, @QueryParam("flowPathInstance") String flowPathInstance,@QueryParam("strStartTime") String strStartTime,@QueryParam("strEndTime") String strEndTime,@QueryParam("filterGreaterThan") String filterGreaterThan, @QueryParam("filterTop") String filterTop, @QueryParam("testRun") String testRun, @QueryParam("packageList") String packageList, @QueryParam("classList") String classList, @QueryParam("methodList") String methodList, @QueryParam("entryResponseTime") String entryResponseTime) {
      try {
        String strTestRun = testRunNo(testRun);
        String mergedMethodCallTreeCheck = Config.getIntValue("mergedMethodCallTree", "0");
        HashMap<String, String[][]> hmap = new HashMap<String, String[][]>();
        HashMap<String, Integer> hmapGetCallCount = new HashMap<String, Integer>();
        ArrayList<String> hmapUniqueMethods = new ArrayList<>();
        RestResourceProcessor resObj = new RestResourceProcessor();
        long cavNsEpochDiff = resObj.getCavEpochDiff(Integer.parseInt(strTestRun));
        String[][] rawdata = null;
        boolean cmdStatus = false;
        String errorString = "";
        String cmdName = "";
        String strCmdArgs = null;
        cmdName = "ndi_db_get_fp_data";
        DrillDownLogger.logDebugLog("RestResource", "getMCT", "", "", "methodCallingTree CASE STARTED ....cmdargs " + cmdArgs);
        int iApproxTimeStamp = 5 * 60 * 1000;
        strCmdArgs = " --testrun " + strTestRun + " --fpinstance " + flowPathInstance;
        try {
          String fromATS = (Long.decode(strStartTime) - iApproxTimeStamp) + "";
          String toATS = (Long.decode(strEndTime) + iApproxTimeStamp) + "";
          strCmdArgs = strCmdArgs + " --abs_startTime " + fromATS + "  --abs_endTime " + toATS;
        } catch (Exception e) {}

        String queryName = "SingleFPDetails";
        if(mergedMethodCallTreeCheck.equals("1"))
          queryName = "MultipleFPDetails";

        String cmdFolder=VTQueryUtils.getWorkPath()+"/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";

        Vector<String> queryOutput=new Vector<String>();

        VTStart obj=new VTStart(userName);		

        queryOutput = obj.getQueryDataInVector(strCmdArgs,queryName,cmdFolder).getResult();
        // key of the flowpath that matches the requested instance
        String key = null;
        String[] qoarr = null;
        String params = "";
        String[][] rawMergedata = null;

        for(int qo=1;qo<queryOutput.size();qo++) {
          qoarr=queryOutput.get(qo).toString().split("\\|");
          String tierId= qoarr[0];
          String tierName = qoarr[1];
          String serviceId = qoarr[2];
          String serviceName = qoarr[3];
          String appId =  qoarr[4];
          String tracedDataNtl = qoarr[5];
          String instance = qoarr[7];
          String rowKey = qoarr[8];
          String host = qoarr[10];
          String processId = qoarr[11];
          String absStartTime = qoarr[12];
          absStartTime = Long.parseLong(absStartTime) + cavNsEpochDiff * 1000 + "";
          long arr =  Long.parseLong(qoarr[13]);
          String absEndTime = Long.parseLong(absStartTime) + arr +"";
          String parentData[] = {tierName,serviceName,tracedDataNtl,host,processId,absStartTime};
          String agentName = "";
          String instanceId = tracedDataNtl + "_" + tierId + "_" + serviceId + "_" + appId;
          try {
            HashMap<String, String> hm = new EDChangeIcon(Integer.parseInt(strTestRun), 0).returnInstanceTypeMap();
            if (null != hm && hm.containsKey(instanceId)) {
              agentName = hm.get(instanceId).toLowerCase();
            } 
          } catch(Exception e) {
            agentName = "NA";
            DrillDownLogger.logExceptionLog("RestResource", "ndi_db_get_fp_data", "", "","AgentName Exception - ", e);
          }

          if(flowPathInstance.equals(instance))
            key=rowKey;
          hmapGetCallCount.put(rowKey,0);
          cmdName = "ndi_db_get_fp_data";
          strCmdArgs = " --testrun " + strTestRun + " --tierid " + tierId + " --serverid " + serviceId + " --appid " + appId + " --fpinstance " + instance + " --abs_starttime " + absStartTime + " --abs_endtime " + absEndTime+" --outputmode 3";
          Vector<String> result1 = new Vector<String>();
          cmdStatus = new CmdExec().getResultByCommand(result1, cmdName, strCmdArgs, 0, userName, null);
          DrillDownLogger.logDebugLog("RestResource", "executing " + cmdName + " --outputmode 3 ", "", "", "Checking Commnad executed successfully or not. bolRsltFlag= " + cmdStatus);
          if (!cmdStatus) {
            DrillDownLogger.logDebugLog("RestResource", "getMCT", "", "", "getMCT case for error case....cmdargs " + strCmdArgs);
            for (int i = 0; i < result1.size(); i++) {
              String quryStr = result1.get(i).toString().trim().replace("'", " ");
              errorString = errorString.concat(quryStr);
            }
            String data = "{\"Status\":\"" +errorString+ "\"" +",\"data\":[]}";
            return data;
          }

          //This logic is to find the number of columns in cmdToRetrieveFP
          int numberOfCol = rptUtilsBean.split(result1.get(0).toString(),",").length + 5;
          String[][] rawdata1 = new String[result1.size()][numberOfCol];
          String allGetMethods = "";
          String[] arr1 = null;
          String[] splitLine = null;
          for(int i =0; i< result1.size(); i++) {
            splitLine = result1.get(i).toString().split("\\,", -1);
            arr1 = splitLine.clone();
            rawdata1[i] = arr1;
            if(i !=0) {
              // a "t" row is swapped with the row that follows it
              if(rawdata1[i][9].equals("t")) {
                String[] temp = null;
                temp = rawdata1[i];
                rawdata1[i] = result1.get(i+1).toString().split("\\,", -1);
                rawdata1[i+1] = temp;
                i++;
              }
            }
            if(i !=0) {
              if(!rawdata1[i][10].equals("-") && rawdata1[i][9].equals("e")) {
                String methodWithClass = rawdata1[i][10];
                allGetMethods = allGetMethods + "," + methodWithClass.substring(methodWithClass.lastIndexOf(".") + 1,methodWithClass.length());
              }
            }
          }

          if(allGetMethods.startsWith(","))
            allGetMethods = allGetMethods.substring(1);

          NDGenerateSequenceDiagram nd = new NDGenerateSequenceDiagram();
          nd.setFilterGreaterThan(Float.parseFloat(filterGreaterThan));
          nd.setFilterTop(Integer.parseInt(filterTop));

          Object sequenceData = nd.getArrayForTreeBasedSequenceDiagram(rawdata1, packageList, classList, methodList, strTestRun, instance, parentData, tierId, serviceId, appId, allGetMethods,absStartTime,absEndTime, agentName);
          hmapUniqueMethods.addAll(nd.getUniqueSignatureForFilterTree(rawdata1));
          hmap.put(rowKey,(String[][]) sequenceData);
        }

        HashMap<String, Object> map1 = new HashMap<String, Object>();
        ArrayList<String[]> dataArr2=new ArrayList<String[]>();
        String entryResTime = "0";
        if(queryOutput.size() > 2) {
          mergeMethodCallingData(dataArr2, hmap, hmapGetCallCount, key, entryResTime, filterTop, entryResponseTime);
          map1.put("data", dataArr2);
        } else {
          fiteredNonMergedCase(dataArr2, hmap.get(key), filterTop, entryResponseTime);
          map1.put("data",dataArr2);
        }
        map1.put("uniqueMethods", hmapUniqueMethods);
        Gson gson = new Gson(); 
        return gson.toJson(map1);
      } catch (Exception e) {
        DrillDownLogger.logExceptionLog("RestResource", "ndi_db_get_fp_data --outputmode 3", "", "","Exception - ", e);
        return "[]";
      }
    }
  public void fiteredNonMergedCase(ArrayList<String[]> mergedMethodCallingData, String[][] dbCallingArray, String filter, String tcSpenttime)
  {
    String tmpstring1 = "";
    float totalMethodTimeAtLevel = 0;

    for(int i = 0; i < dbCallingArray.length; i++)
    {
      String tcPercentTime = "";
      String wallTime = "";
      float tcPercentTimes;
      String[] splittedLine = dbCallingArray[i];
      String applicationType = splittedLine[24];
      wallTime = splittedLine[1];

      if(wallTime.equals("< 1")) wallTime = "0";

      if(i == 0)
        tmpstring1 = splittedLine[1];

      
      //Need to set it to 0 if wall time comes as < 1 
      if(tmpstring1.equals("< 1")) tmpstring1 = "0";

      if(applicationType.equalsIgnoreCase("nodejs"))
      {
        tcPercentTimes = (Float.parseFloat(wallTime) / Float.parseFloat(tcSpenttime)) * 100;
        tcPercentTime = tcPercentTimes + "";
        splittedLine[25] = tcPercentTime;
      }
      else
      { 
        tcPercentTimes = (Float.parseFloat(wallTime) / Float.parseFloat(tmpstring1)) * 100; 

        tcPercentTime = tcPercentTimes + "";
        splittedLine[25] = tcPercentTime;
      }      

      if(splittedLine[0] != null)
      {
         if ((filter.equals("-1")) || (Integer.parseInt(filter) >= Integer.parseInt(splittedLine[2])))
        {
          mergedMethodCallingData.add(splittedLine);
        }
      }
    }
  }

//Method to merge EVENT data with calling data
  public void mergeMethodCallingData(ArrayList<String[]> mergedMethodCallingData, HashMap<String, String[][]> methodCallingData, HashMap<String, Integer> usedSeqNum, String key, String offset, String filter, String tcSpenttime)
  {
    String[][] dbCallingArray = methodCallingData.get(key);
    String tmpstring1 = "";
    float totalMethodTimeAtLevel = 0;
    try
    {
      for(int i = 0; i < dbCallingArray.length; i++)
      {
        String tcPercentTime = "";

        String wallTime = "";
        float tcPercentTimes;
        String[] splittedLine = dbCallingArray[i];
        String applicationType = splittedLine[24];
        wallTime = splittedLine[1];

        //Need to set it to 0 if wall time comes as < 1 
        if(wallTime.equals("< 1")) wallTime = "0";
        

        String level = splittedLine[2];

        if(i == 0)
        {
          tmpstring1 = wallTime;
        }
        
        
        if(tmpstring1.equals("< 1")) tmpstring1 = "0";

       if (applicationType.equalsIgnoreCase("nodejs"))
        {
          tcPercentTimes = (Float.parseFloat(wallTime) / Float.parseFloat(tcSpenttime)) * 100;

          tcPercentTime = tcPercentTimes + "";
          splittedLine[25] = tcPercentTime;  
        }
        else if (wallTime.equals("0") && tmpstring1.equals("0")) //Both the case should be zero that is why "&&" is used
        {
          tcPercentTime = "0";
          splittedLine[25] = tcPercentTime;
        } 
        else
        {
          tcPercentTimes = (Float.parseFloat(wallTime) / Float.parseFloat(tmpstring1)) * 100; 

          tcPercentTime = tcPercentTimes + "";
          splittedLine[25] = tcPercentTime;
        }

        
        String newLevel = null;
        if (null != offset) 
        {
          if (level != null)
          {
            newLevel = (Integer.parseInt(level) + Integer.parseInt(offset)) + "";
          }
          else
          {
            newLevel = null;
          }
        }
        splittedLine[2] = newLevel;
        if(splittedLine[17] != null && splittedLine[6] != null)
        {
          splittedLine[17] = (Long.parseLong(splittedLine[17]) + Long.parseLong(splittedLine[6])) + "";
        }
        if (splittedLine[0] != null)
        {
           if ((filter.equals("-1")) || (Integer.parseInt(filter) >= Integer.parseInt(splittedLine[2])))
          {
            mergedMethodCallingData.add(splittedLine);
             if(splittedLine[0] != null && ((splittedLine[0].startsWith("HTTP")) ||  (splittedLine[0].toLowerCase().startsWith("asynchronous"))))
              {
                String[] setLineEntry = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
                String[] setLineExit  = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
                if(null != usedSeqNum.get(splittedLine[19] + ".1"))
                {
                  if(splittedLine[0].startsWith("HTTP"))
                  {
                    setLineEntry[0] = "Synchronous Call Entry";
                  }
                  else if(splittedLine[0].toLowerCase().startsWith("asynchronous"))
                  {
                    setLineEntry[0] = "ASynchronous Call Entry";
                  }
                  setLineEntry[2] = (Integer.parseInt(newLevel) + 1) + "";
                  if ((filter.equals("-1")) || (Integer.parseInt(setLineEntry[2]) <= Integer.parseInt(filter)))
                  {
                    mergedMethodCallingData.add(setLineEntry);
                  }
                  mergeMethodCallingData(mergedMethodCallingData, methodCallingData, usedSeqNum, splittedLine[19] + ".1", newLevel, filter, tcSpenttime);
                  if(splittedLine[0].startsWith("HTTP"))
                  {
                    setLineExit[0] = "Synchronous Call Exit";
                  }
                  else if(splittedLine[0].toLowerCase().startsWith("asynchronous"))
                  {
                    setLineExit[0] = "ASynchronous Call Exit";
                  }
                  setLineExit[2] = (Integer.parseInt(newLevel) + 1) + "";
                  if ((filter.equals("-1")) || (Integer.parseInt(setLineExit[2]) <= Integer.parseInt(filter)))
                  {
                    mergedMethodCallingData.add(setLineExit);
                  }     
                }
              }
          }
        }
      }
    }
    catch(Exception e)
    {
      DrillDownLogger.logExceptionLog("RestResource","","","", "Exception:", e);
    }  
  }
  
  String getNextSeqNumber(String currSeqNum, HashMap<String, Integer> usedSeqNumMap)
  {
    DrillDownLogger.logDebugLog("RestResource","","","","method getNextSeqNumber     currSeqNum ==" +currSeqNum+" and   usedSeqNumMap =  "+usedSeqNumMap);  
    String[] arrSeqNum = currSeqNum.split("\\.");
    int tmp;
    int min = -1;
    String seqNumPrefix = currSeqNum.substring(0, currSeqNum.lastIndexOf('.'));
    String key;
    String nextSeqNum = null;
    for(Map.Entry entry : usedSeqNumMap.entrySet())
    {
      key = (String)entry.getKey();
      String arrKey[] = key.split("\\.");
      if(arrKey.length == (arrSeqNum.length + 1) && ((Integer)entry.getValue()).intValue() == 0 && key.startsWith(seqNumPrefix))
      {
        tmp = Integer.parseInt(arrKey[arrSeqNum.length -1]);
        if(min == -1)
        {
          min = tmp;
        }
        else 
        {
          if(tmp < min)
            min = tmp;
        }
      }
    }
    if(min != -1)
    {
      nextSeqNum = seqNumPrefix + "." + min + ".1";
      usedSeqNumMap.put(nextSeqNum, 1);
    }
    return nextSeqNum;
  }

  @GET
  @Path("/sessionInfo")
  @Produces(MediaType.TEXT_PLAIN)
  public String getSessionID(@Context HttpServletRequest req)
  {
    HashMap<String, String> map = new HashMap<>();
    try
    {
      HttpSession session = req.getSession();
      session.invalidate();
      session = req.getSession(true);
      map.put("id", session.getId());
      return(new Gson().toJson(map));
    }
    catch(Exception e)
    {
      DrillDownLogger.logExceptionLog("RestResource","","","", "Exception:", e);
      return("");
    }
  }

  public void jsonToMap(String argString)
  {
    inputCmdMap = null;
    inputCmdMap = new TreeMap<String, String>();
    try
    {
      JSONParser parser = new JSONParser();
      JSONObject jsonObject = (JSONObject) parser.parse(argString);

      for (Map.Entry entry : (Set<Map.Entry>) jsonObject.entrySet())
      {
        String Key = entry.getKey() + "";
        String value = entry.getValue() + "";
        if (null == value || value.equalsIgnoreCase("NA") || value.equals("") || null == Key || Key.equalsIgnoreCase("NA") || Key.equals("") || Key.equalsIgnoreCase("undefined")||Key.equalsIgnoreCase("imageName"))
        {
          continue;
        }
        inputCmdMap.put(Key, value);
      }
    }
    catch (Exception e)
    {
      DrillDownLogger.logExceptionLog("RestResource","","","", "Exception:", e);
    }

    DrillDownLogger.logDebugLog("RestResource","","","", "inputCmdMap " + "-----" + " " + inputCmdMap.toString());
  }

  @POST
  @Path("/seqDiagram")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getSeqDiagramData(String script, @QueryParam("cmdArgs") String cmdArgs,
                                   @QueryParam("ndeIPAddr") String ndeIPAddr,
                                   @QueryParam("ndeTomcatPort") String ndeTomcatPort,
                                   @QueryParam("filterGreaterThan") int filterGreaterThan,
                                   @QueryParam("filterTop") int filterTop,
                                   @QueryParam("imageName") String imageName,
                                   @QueryParam("highLightWallTime") int highLightWallTime,
                                   @QueryParam("classWidth") int classWidth,
                                   @QueryParam("filters") String filters,
                                   @QueryParam("testRun") String testRun,
                                   @QueryParam("ignoreFilterCallOuts") String ignoreFilterCallOuts,
                                   @QueryParam("selectedNegativeMethod") String selectedNegativeMethod,
                                   @QueryParam("cacheId") String cacheId) throws ParseException
  {
    DrillDownLogger.logInfoLog("RestResource","getSeqDiagramData","","", "getSeqDiagramData CASE STARTED ...." + 
                                 "cmdargs " + cmdArgs + " ndeIPAddr " + ndeIPAddr + " ndeTomcatPort "+ ndeTomcatPort +" filterGreaterThan "+filterGreaterThan+" filterTop "+filterTop+" imageName "+imageName+" highLightWallTime "+highLightWallTime+" classWidth "+ classWidth+" filters "+ filters + ", ");

    String startTimeInDateFormat = "";
    String endTimeInDateFormat = "";
    long startCaching = System.currentTimeMillis();
    String resultFromCache="";
    String inputCmdMap_hascode = "";
    info.getQueryParameters();
    jsonToMap(script);
        
    if(!script.equals(""))
    {
      try
      {
        JSONParser parser = new JSONParser();
        JSONObject obj = (JSONObject)parser.parse(script);
        cmdArgs = obj.get("cmdArgs").toString();
        imageName = obj.get("imageName").toString();
        filterGreaterThan = Integer.parseInt(obj.get("filterGreaterThan").toString()) - 1;
        classWidth = Integer.parseInt(obj.get("classWidth").toString());
        highLightWallTime = Integer.parseInt(obj.get("highLightWallTime").toString());
        filterTop = Integer.parseInt(obj.get("filterTop").toString());
        filters = obj.get("filters").toString();
        testRun = obj.get("testRun").toString();
        testRun = testRunNo(testRun);
        ignoreFilterCallOuts = obj.get("ignoreFilterCallOuts").toString();
        selectedNegativeMethod = obj.get("selectedNegativeMethod").toString();
        String strStartTimeINMS ="";
        String strEndTimeINMS = "";
        
        strStartTimeINMS = obj.get("startTimeINMS").toString();
        strEndTimeINMS = obj.get("endTimeINMS").toString();
        
        if (obj.get("cacheId") != null )
          cacheId = obj.get("cacheId").toString();
        
        if(validateField(strStartTimeINMS))
          startTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strStartTimeINMS), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        if(validateField(strEndTimeINMS))
          endTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strEndTimeINMS), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      }  
      catch (Exception e)
      { 
        DrillDownLogger.logDebugLog("RestResource","","","","Exception ----- " + e);
      }    
    }
    if (validateField(cacheId))
    {
      inputCmdMap_hascode = CachingManager.getKeyForCaching(inputCmdMap);    
      resultFromCache = CachingManager.InitCache(inputCmdMap_hascode, 5, cacheId);
    }
    if(null != resultFromCache && !isEmptyString(resultFromCache) ) 
    {
      return resultFromCache;
    }
    String method = "ndi_db_get_fp_data";
    String[][] dbCallingArray =null;

    boolean bolRsltFlag;
    Vector getResultVector = new Vector();

    CmdExec objCmdExecNDI = null;
    objCmdExecNDI = new CmdExec();
    bolRsltFlag  = objCmdExecNDI.getResultByCommand(getResultVector, method, cmdArgs, 0, userName, null);

    DrillDownLogger.logDebugLog("RestResource", "executing ndi_get_fp_data", "", "", "Checking Commnad executed successfully or not. bolRsltFlag= " + bolRsltFlag);

    if (bolRsltFlag == false)
    {
      DrillDownLogger.logDebugLog("RestResource", "getSeqDiagramData", "", "", "getMCT case for error case...." + "cmdargs " + cmdArgs);
      String ErrorMsg = "";

      for(int i = 0; i < getResultVector.size(); i++)
      {
        String tmpstr = getResultVector.get(i).toString().trim();
        tmpstr = tmpstr.replace("'", " ");
        ErrorMsg = ErrorMsg.concat(tmpstr);
      }
      return("{\"Status\":\"" + ErrorMsg + "\",\"totalCount\":\"" + 0 + "\",\"data\":\"" + "" + "\"}");
    }
    int sizeOfCol = 0;
    String[] splittedLine;

      sizeOfCol = rptUtilsBean.split(getResultVector.get(0).toString(), "|").length;

       dbCallingArray = new String[getResultVector.size()][sizeOfCol];
        
      try
      {
        for(int i = 0; i < getResultVector.size(); i++)
        {
          String tmpStr = getResultVector.get(i).toString();
          splittedLine = tmpStr.split("\\|", -1).clone();
          dbCallingArray[i] = splittedLine;
        }
        
      }
      catch (Exception e)
      {
        DrillDownLogger.logExceptionLog("RestResource", "ndi_get_fp_data", "", "", "Exception - ", e);
      }  
      NDGenerateSequenceDiagram obj1 = new NDGenerateSequenceDiagram(testRun);
      obj1.setFilterTop(filterTop);
      obj1.setFilterGreaterThan(filterGreaterThan);
      obj1.setHightlightWallTime(highLightWallTime);
      obj1.setWidthOfBox(classWidth);
      StringBuffer msg = new StringBuffer();
      HashMap jsonObject = new HashMap();
      String[] arr=null;
      String[] arrNameFilter=null;
      if (validateField(filters) || validateField(selectedNegativeMethod))
      {
        if (validateField(filters))
        {
          arr = filters.split(",");
          jsonObject.put("filters", arr);
        }
        if(validateField(selectedNegativeMethod))
        {
          arrNameFilter = selectedNegativeMethod.split(",");
        }
        dbCallingArray = obj1.getArrayBasedOnFilterOnlyIfPckg(dbCallingArray, arr, msg,arrNameFilter); 
      }

    obj1.createSequenceDiagram(dbCallingArray, imageName, msg, ignoreFilterCallOuts);

    try
    {
      if(msg.length() > 0)
      {
        DrillDownLogger.logDebugLog("RestResource", "executing ndi_get_fp_data", "", "", "msg length is greater than 0 hence returning.." + msg.toString());
        jsonObject.put("errorMsg", msg.toString());
      }
      else
      {
          DrillDownLogger.logDebugLog("RestResource", "executing ndi_get_fp_data", "", "", "returning image name with ip and port..");
          imageName = "/common/" + imageName;
          String scheme = info.getRequestUri().getScheme();
          if(ndeIPAddr!=null && ndeTomcatPort!=null)
          {
            imageName = scheme + "://" + ndeIPAddr + ":" + ndeTomcatPort + imageName;
          }
          jsonObject.put("img", imageName);
      }
      jsonObject.put("filterForTop", filterTop);     
      jsonObject.put("filterGreaterThan", filterGreaterThan);
      jsonObject.put("highLightWallTime", highLightWallTime);
      jsonObject.put("classWidth", classWidth);
      jsonObject.put("startTimeInDateFormat",startTimeInDateFormat);
      jsonObject.put("endTimeInDateFormat",endTimeInDateFormat);
      jsonObject.put("coordinates",obj1.getCoordinatesArrayList());
      jsonObject.put("uniqueMethods",obj1.getUniqueSignatureForFilter(dbCallingArray));

      String jsonToReturn = new GsonBuilder().create().toJson(jsonObject);
      if (validateField(cacheId))
      {
          CachingManager.saveDataIntoFile(inputCmdMap_hascode.hashCode(), jsonToReturn, 5, cacheId);
          long endCaching = System.currentTimeMillis();
          long timeSpent = endCaching - startCaching;
          DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for Sequence Diagram...." + "time "+ timeSpent+"ms.");
      }
      return(jsonToReturn);
    }
    catch(Exception e) 
    {
       DrillDownLogger.logExceptionLog("RestResource", "ndi_db_get_fp_data ", "", "", "Exception - ", e);
       return("[]");
    }
  }

  @GET
  @Path("/hotSpotData")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getThreadHotspotData(@QueryParam("cmdArgs") String cmdargs,
                                   @QueryParam("pagination") String page,@QueryParam("fpStartTime") String fpStartTime,@QueryParam("fpEndTime") String fpEndTime, @Context HttpServletRequest hsr,
                                   @QueryParam("flowpathInstance") String isDrillDownFP)
  {
    long startTime = System.currentTimeMillis();
    String requestURL = hsr.getRequestURL().toString();
    String queryString = hsr.getQueryString();
    if(queryString.indexOf("resetAllConfigParams") !=-1)
    {
      DrillDownConfig.destroy();
    }
    DrillDownConfig.init();

    logger.debug("Rest Call Occured for fetching hotspots. Requested URL :{} and Requested URL's Parameters :{}", requestURL, queryString);
    logger.debug("All Configured keywords from config.ini are : {}", DrillDownConfig.showAllConfigParams());

    MultivaluedMap<String, String> hubMap = info.getQueryParameters();
    String method = "ndi_db_get_thread_hotspot_data";
    String tierName, serverName, appName;
    if(null != cmdargs && !cmdargs.equals("undefined") && cmdargs.equals("fromED"))
    {
       tierName = hubMap.getFirst("tierName");
       serverName = hubMap.getFirst("serverName");
       appName = hubMap.getFirst("appName");
       String testRun = hubMap.getFirst("testRun");
       testRun = testRunNo(testRun);
       String tierIDs = "" ; 
       String serverIDs = "";
       String appIDs = "";
       DrillDownExecuteQuery cc = new DrillDownExecuteQuery(testRun, "", null);
      if (validateField(tierName)) 
      {
       String[] str = tierName.split(","); 
       for (int i = 0; i < str.length; i++)
       {
          if(!tierIDs.equals(""))
          tierIDs = tierIDs+","+cc.getFlowpathMetaDataMappedIds("13",str[i],"","");  
          else
          tierIDs =  cc.getFlowpathMetaDataMappedIds("13",str[i],"","");
       }// for
       if (validateField(serverName)) 
       serverIDs = cc.getFlowpathMetaDataMappedIds("12", tierName.trim(),serverName.trim(), appName.trim());
       if (validateField(appName)) 
       appIDs = cc.getFlowpathMetaDataMappedIds("11", tierName.trim(),serverName.trim(), appName.trim());  
         
      }// if validatefield tier name
       
       cmdargs = " --testrun " + testRun + " --tierid " + tierIDs + " --abs_startTime " + hubMap.getFirst("strStartTime") +" --abs_endTime " + hubMap.getFirst("strEndTime");
        
       if(validateField(serverName) && validateField(appName)) 
       {
          
        cmdargs = cmdargs + " --serverid " + serverIDs +" --appid " + appIDs; 
        
       }
        
    }// if fromED
    
    String templateName = hubMap.getFirst("templateName");
    String totalResultCount;

    String templatePath = VTQueryUtils.getWorkPath();
    templatePath = templatePath + "/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";
    
    /*Indicates template name is passed which means the new velocity framework is to be used.*/
    int isVelocityFrameworkUsed = 1;
    
    if(validateField(templateName) && validateField(templatePath)){
      isVelocityFrameworkUsed = 1;
    }
    else{
      isVelocityFrameworkUsed = 0;
    }
    
    /*This block will only be executed when velocity framework is used.*/
    if(isVelocityFrameworkUsed == 1){
      Vector getResultCount = new Vector();
      Vector getResultVector = new Vector();
      HashMap jsonObject = new HashMap();
      
      VTArgsModel argsModel = new VTStart(userName).getQueryDataInVector(cmdargs + page, templateName, templatePath);
      
      getResultVector = argsModel.getResult();
        
      
      List<ThreadHotSpotDTO> hsList = new ArrayList<ThreadHotSpotDTO>();
      
      try{
        
          for (int i = 1; i < getResultVector.size(); i++) 
          {
            String strSplittedLine[] = getResultVector.get(i).toString().split("\\|");
            hsList.add(new ThreadHotSpotDTO(strSplittedLine, i));
          }


          String jsonToReturn = "[]";
          
          totalResultCount = "0";
         
          jsonObject.put("totalCount", argsModel.getCount());
            
          jsonObject.put("data", hsList);
          jsonToReturn = new Gson().toJson(jsonObject);
          
          logger.debug("Rest Call Completed for fetching hotspots. Total Time Taken :{} ms. and Response JSON is :{}", (System.currentTimeMillis() - startTime), jsonToReturn);
          return (jsonToReturn);
          
       }
       catch (Exception e)
       {
         DrillDownLogger.logExceptionLog("RestResource", "getThreadHotspotData", "", "", "Exception - ", e);
         return ("[]");
       }
      
    }
    
    
    Vector getResultVector = new Vector();
    Vector getResultCount = new Vector();
    HashMap jsonObject = new HashMap();
    String[][] dbCallingArray = null;
    CmdExec objCmdExecNDI = null;
    objCmdExecNDI = new CmdExec();
    boolean bolRsltFlag = false;
    boolean bolCountFlag = false;
    int index = 0;
    
    if(isDrillDownFP.equals("NA"))
    {
      /* getting hotspot count */
      bolCountFlag  = objCmdExecNDI.getResultByCommand(getResultCount, method, cmdargs + " --get_count 1", 0, userName, null);
      cmdargs = cmdargs + cmdargs + page;
    }
    /* Getting hotspots */
    bolRsltFlag  = objCmdExecNDI.getResultByCommand(getResultVector, method, cmdargs, 0, userName, null);
    
    DrillDownLogger.logDebugLog("RestResource", "executing ndi_db_get_thread_hotspot_data", "", "", "Checking Commnad executed successfully or not. bolRsltFlag = " + bolRsltFlag);

    if (bolRsltFlag == false && bolCountFlag == false || bolRsltFlag == false)
    {
      DrillDownLogger.logDebugLog("RestResource", "getThreadHotspotData", "", "", "getMCT case for error case...." + "cmdargs " + cmdargs);
      String ErrorMsg = "";

      if(bolRsltFlag == false)
      {
      for(int i = 0; i < getResultVector.size(); i++)
      {
        String tmpstr = getResultVector.get(i).toString().trim();
        tmpstr = tmpstr.replace("'", " ");
        ErrorMsg = ErrorMsg.concat(tmpstr);
      }
      return("{\"Status\":\"" + ErrorMsg + "\",\"totalCount\":\"" + 0 + "\",\"data\":\"" + "" + "\"}");
      }
      else
      {
      for(int i = 0; i < getResultCount.size(); i++)
      {
        String tmpstr = getResultCount.get(i).toString().trim();
        tmpstr = tmpstr.replace("'", " ");
        ErrorMsg = ErrorMsg.concat(tmpstr);
      }
      return("{\"Status\":\"" + ErrorMsg + "\",\"totalCount\":\"" + 0 + "\",\"data\":\"" + "" + "\"}");
      }
    }
    else if(bolRsltFlag == true)
    {
      
      List<ThreadHotSpotDTO> hsList = new ArrayList<ThreadHotSpotDTO>();
      
      try{
         
          for (int i = 1; i < getResultVector.size(); i++) 
          {
            String strSplittedLine[] = getResultVector.get(i).toString().split("\\|");
            ThreadHotSpotDTO t = new ThreadHotSpotDTO(strSplittedLine, i);
            
            if(validateField(isDrillDownFP) && validateField("fpStartTime") && validateField(fpEndTime))
            {
              long hsEndTime = Long.decode(t.getHsTimeInMs()) + t.getHotSpotDuration();
              if(Long.parseLong(fpEndTime) >= Long.parseLong(t.getHsTimeInMs()) && Long.parseLong(fpStartTime) <= hsEndTime)
              {
                hsList.add(t);
              }
            }
            else
            {
              hsList.add(t);
            }  
          }
            
            String jsonToReturn = "[]";
            
            totalResultCount = "0";
            if(getResultCount != null && getResultCount.size() > 1)
            {
              totalResultCount = getResultCount.get(1).toString();
            }
            
              jsonObject.put("totalCount", totalResultCount);
            
            jsonObject.put("data", hsList);
            jsonToReturn = new Gson().toJson(jsonObject);

            return (jsonToReturn);
       }
       catch (Exception e)
       {
         DrillDownLogger.logExceptionLog("RestResource", "ndi_db_get_thread_hotspot_data ", "", "", "Exception - ", e);
         return ("[]");
       }
     }
   return ("[]");
  }

  @GET
  @Path("/hotspotMergeData")
  @Compress
  @Produces("text/plain")
  public String getMergeThreadHotspotData(@QueryParam("cmdArgs") String cmdArgs, @QueryParam("hsStartTime") String hsStartTime, @QueryParam("hsDuration") String hsDuration, @Context HttpServletRequest request, @QueryParam("agentType") String agentType, @QueryParam("appName") String appName, @QueryParam("TESTRUN") String testRun) {
    testRun = testRunNo(testRun);
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();
    long beginTime = System.currentTimeMillis();
    String finalJSONString = "";

    String requestURL = request.getRequestURL().toString();
    String queryString = request.getQueryString();

    if(queryString.indexOf("resetAllConfigParams") != -1) {
      DrillDownConfig.destroy();
    }
    DrillDownConfig.init();

    logger.debug("Rest Call Occured for fetching hotspot stack trace. Requested URL :{}  and Requested URL's Parameters :{}", requestURL, queryString);
    logger.debug("All Configured keywords from config.ini are : {}", DrillDownConfig.showAllConfigParams());

    try{
      HashMap response = new HashMap(); 
      response = getMergeThreadHotspotMap(cmdArgs, hsStartTime, hsDuration, agentType, appName, testRun, queryParams);

      Gson gson = new Gson();

      if(response == null) {
        finalJSONString = gson.toJson("[]");
      } else {
        finalJSONString = gson.toJson(response);
      }
      logger.debug("Rest Call Completed for fetching hotspot stack trace. Total Time Taken :{} ms. and Response JSON is :{} ", System.currentTimeMillis() - beginTime, finalJSONString);
      return finalJSONString;
    } catch(Exception ex) {
      DrillDownLogger.logExceptionLog("RestResource", "ndi_db_get_thread_hotspot_thread_dump", "", "", "Exception - ", ex);
      return "[]";
    }
  }

  public HashMap getMergeThreadHotspotMap(String cmdArgs, String hsStartTime, String hsDuration, String agentType, String appName, String testRun, MultivaluedMap<String, String> queryParams) { 
     testRun = testRunNo(testRun);
     String disableVariableStackData = Config.getIntValue("nd.ddr.disableVariableStackData", "1");
     String cmd = cmdArgs;
     try {
        if(!agentType.equals("nodejs")) {
          EDChangeIcon dob = new EDChangeIcon(Integer.parseInt(testRun), 0);
          HashMap map = dob.getInstanceTypeMap();
          if (null != map && map.containsKey(appName))
            agentType = ((String)map.get(appName)).toLowerCase();
        }
      }catch(Exception e){
        agentType = "NA";
        DrillDownLogger.logExceptionLog("RestResource", "ndi_db_get_thread_hotspot_thread_dump", "", "", "AgentName Exception - ", e);
    }

    try {
      HashMap resMap = new HashMap();
      HotspotStackTraceJson formatStackJSON = null;
      ArrayList finalResultList = new ArrayList();
      ArrayList downloadJsonList = new ArrayList();

      String[][] stackData = null;
      HotspotTreeNode rootNode = null;

      String srcPath = VTQueryUtils.getWorkPath() + "/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";
      String fileName = queryParams.getFirst("templateName");

      String cmdArgument = "";
      boolean status = true;

      //validating fileName and srcPath.
      if(validateField(fileName) && validateField(srcPath)) {
        HotspotTreeNode rootNodeSingleThread = new HotspotTreeNode("root");
        DrillDownLogger.logDebugLog("RestResource", "getMergeThreadHotspotData", "", "", "getMergeThreadHotspotData CASE STARTED ....cmdargs " + cmd);
        String commandName = "ndi_db_get_thread_hotspot_thread_dump";

        String tempStartTime[] = hsStartTime.split(",");
        String tempDuration[] = hsDuration.split(",");
        String tempAbsStartTime = "";
        String tempAbsEndTime = "";

        Vector cmdResult;
        VTStart vtStart = new VTStart(userName);
        for(int i = 0; i < tempStartTime.length; i++) {
          String duration = tempDuration[i];
          Long StartTimeInSeconds = ExecutionDateTime.convertFormattedDateToMilliscond(tempStartTime[i], "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
          Long endTime = (Long.decode(duration) + StartTimeInSeconds);

          Long absStartTime = StartTimeInSeconds - (5 * 60 * 1000);
          tempAbsStartTime = (absStartTime + ""); 
          Long absEndTime = endTime + (5 * 60 * 1000);
          tempAbsEndTime = (absEndTime + "");

          cmdArgument = cmd + " --abs_startTime " + tempAbsStartTime + " --abs_endTime " + tempAbsEndTime;

          cmdResult = vtStart.getQueryDataInVector(cmdArgument, fileName, srcPath).getResult();

          if(null == cmdResult) {
            DrillDownLogger.logDebugLog("RestResource", "getMergeThreadHotspotData", "", "", "getMergeThreadHotspotData for error case hence returning ....cmdargs " + cmdArgument);
            String outcome = "";
            for(int j = 0; j < cmdResult.size(); j++) {
              outcome += cmdResult.get(j).toString().trim().replace("'", " ");
            }
            return getErrorData(outcome);
          }
          mergeTree(rootNodeSingleThread, cmdResult.get(1).toString(), (StartTimeInSeconds  + ""), tempDuration[i]);
        }
        Vector<String[]> list = new Vector<>();
        getParsedData(rootNodeSingleThread, 0, list);
        stackData = new String[list.size()][11];
        for(int i = 0; i < list.size(); i++) {
          stackData[i] = list.get(i);
        }
        DrillDownLogger.logDebugLog("RestResource","executed "+commandName, "", "","Returning Array of Length : " + stackData.length);
        resMap.put("stackData", stackData);
        return resMap;
      }

      rootNode = new HotspotTreeNode("root");
      DrillDownLogger.logDebugLog("RestResource", "getMergeThreadHotspotData", "", "", "getMergeThreadHotspotData CASE STARTED ....cmdargs " + cmd);
      String commandName = "ndi_db_get_thread_hotspot_thread_dump";
      String tempStartTime[] = hsStartTime.split(",");
      String tempDuration[] = hsDuration.split(",");
      Vector<String> cmdResult = new Vector<String>();
      CmdExec cmdExec = new CmdExec();
      ArrayList<String> varibleStackTraceList = new ArrayList<String>();
      for(int i = 0; i < tempStartTime.length; i++) {
        String tempAbsStartTime = "";
        String tempAbsEndTime = "";
        String startTime = tempStartTime[i];
        String duration = tempDuration[i];
        Long StartTimeInSeconds = ExecutionDateTime.convertFormattedDateToMilliscond(startTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        Long endTime = (Long.decode(duration) + StartTimeInSeconds);

        if(agentType.equals("nodejs")) {
          cmdArgument = cmd + " --abs_startTime " + StartTimeInSeconds + " --abs_endTime " + endTime;
          if(0 != StartTimeInSeconds) {
            cmdArgument += " --hotspotStartTimestamp " + StartTimeInSeconds;
          }
          if(validateField(duration)) {
            cmdArgument += " --hotspotDuration " + duration;
          }
        } else {
          // widen the window by 5 minutes on each side
          Long absStartTime = StartTimeInSeconds - (5 * 60 * 1000);
          tempAbsStartTime = (absStartTime + ""); 
          Long absEndTime = endTime + (5 * 60 * 1000);
          tempAbsEndTime = (absEndTime + "");
          cmdArgument = cmd + " --abs_startTime " + tempAbsStartTime + " --abs_endTime " + tempAbsEndTime;
          if(0 != StartTimeInSeconds) {
            cmdArgument += " --hotspotStartTimestamp " + StartTimeInSeconds;
          }
          if(validateField(hsDuration)) {
            cmdArgument += " --hotspotDuration " + duration;
          }
        }

        cmdResult = new Vector<String>();
        status =cmdExec.getResultByCommand(cmdResult, commandName, cmdArgument, 0, userName, null);

        DrillDownLogger.logDebugLog("RestResource", "execute_nsi_db_get_flowpath_thread_dump_data", "", "", "Checking Commnad executed successfully or not. = " + status);
        if(!status) {
          DrillDownLogger.logDebugLog("RestResource", "getMergeThreadHotspotData", "", "", "getMergeThreadHotspotData for error case hence returning ....cmdargs " + cmdArgument);
          String outcome = "";
          for(int j = 0; j < cmdResult.size(); j++) {
            outcome += cmdResult.get(j).toString().trim().replace("'", " ");
          }
          return getErrorData(outcome);
        }
        StringBuilder outSB = new StringBuilder();
        RestResource.filterNDMethods(cmdResult.get(1).toString(), outSB);
        String outputString = outSB.toString();
        outputString = outputString.substring(0, outputString.length() - 1);
        String[] outputArr = new String[0];
        // the variable stack trace follows the static one after "%20"
        if(!"0".equals(disableVariableStackData)) {
          outputArr = outputString.split("%20");
          outputString = outputArr[0];
        }

        if(outputArr.length > 1) {
          boolean status1 = true;
          if(null != varibleStackTraceList && varibleStackTraceList.size() > 0)
            status1 =  isExistsVaribleStackTrace(varibleStackTraceList, outputArr[1]);
          if(status1)
            varibleStackTraceList.add(updateVaribleStackCount(outputArr[1]));
        }

        mergeTree(rootNode, outputString, (StartTimeInSeconds  + ""), tempDuration[i]);
      }
      formatStackJSON = new HotspotStackTraceJson();
      finalResultList.addAll(formatStackJSON.parseMergeStaticData(rootNode, agentType));
      finalResultList.addAll(formatStackJSON.parseMergeVaribleData(varibleStackTraceList, agentType, finalResultList.size()));

      downloadJsonList = formatStackJSON.getdownloadJSON();

      resMap.put("treedata", finalResultList);
      resMap.put("downloadJSON", downloadJsonList);

      return resMap;
    } catch(Exception e) {
      DrillDownLogger.logExceptionLog("RestResource", "ndi_db_get_thread_hotspot_thread_dump", "", "", "Exception - ", e);
      return null;
    }
}

  @GET
  @Path("/serviceMethod")
  @Produces("text/plain")
  public String getServiceMethodData(@QueryParam("cmdArgs") String cmdArgs, @QueryParam("pagination")String pagination, @QueryParam("showCount")String showCount )
  {
    DrillDownLogger.logDebugLog("RestResource", "getServiceMethodData", "", "", "getServiceMethodData CASE STARTED ....cmdargs " + cmdArgs);
    String commandName = "ndi_db_get_service_method_timing";
    HashMap resultMap = new HashMap();
    ArrayList<ServiceMethodTimingDTO> dataList = new ArrayList<ServiceMethodTimingDTO>(); 
    boolean status = true;
    Vector<String> resultServiceMethodData = new Vector<String>();
    Vector<String> serviceMethodTotalCount = new Vector<String>();
    CmdExec cmdExec = new CmdExec();
    int totalCount = 0;
    String CountRecords = "";
    String queryStatus = "";
    if(showCount.equals("false")) {
      status = cmdExec.getResultByCommand(resultServiceMethodData, commandName, cmdArgs + pagination, 0, userName, null);
      if(!status){
        for(int i = 0; i < resultServiceMethodData.size(); i++) {
          queryStatus += resultServiceMethodData.get(i).toString().trim().replace("'", " ");
        }
        return "{\"Status\":\"" + queryStatus + "\",\"totalCount\":\"" + totalCount + "\",\"data\":" + "\"\"}";
      }
      try {
        ServiceMethodTimingDTO serviceMethodTimingDTO = null;
        HashMap<String, Integer> serviceMethodDataMap = new HashMap<>();
        String[] headersDataArray = resultServiceMethodData.get(0).toString().split("\\|");

        for(int j = 0; j < headersDataArray.length; j++) {
          serviceMethodDataMap.put(headersDataArray[j], j);
        }

        for(int k = 1; k < resultServiceMethodData.size(); k++) {
          String rowData = resultServiceMethodData.get(k).toString();
          String[] dataArray = rowData.split("\\|");

          //Parsing Process
          serviceMethodTimingDTO = new ServiceMethodTimingDTO(dataArray, serviceMethodDataMap);
          dataList.add(serviceMethodTimingDTO);
        }
        resultMap.put("data", dataList);
        Gson gson = new Gson();
        return gson.toJson(resultMap);
      } catch(Exception e) {
        DrillDownLogger.logExceptionLog("RestResource", "getFlowpathData", "", "", "Exception - ", e);
        return "{\"Status\":\"" + e.getLocalizedMessage() + "\",\"totalCount\":\"" + totalCount + "\",\"data\":" + "\"\"}";
      }
    } else {
      status = cmdExec.getResultByCommand(serviceMethodTotalCount, commandName, cmdArgs + " --get_count 1", 0, userName, null);
      if(!status) {
        for(int i = 0; i < serviceMethodTotalCount.size(); i++) {
          queryStatus += serviceMethodTotalCount.get(i).toString().trim().replace("'", " ");
        }
        return "{\"Status\":\"" + queryStatus + "\",\"totalCount\":\"" + totalCount + "\",\"data\":" + "\"\"}";
      }
      CountRecords = "0";

      try {
        if(serviceMethodTotalCount != null && serviceMethodTotalCount.size() > 1) {
          CountRecords = serviceMethodTotalCount.get(1).toString();
        }
        resultMap.put("totalCount", CountRecords);
        Gson gson = new Gson();
        return gson.toJson(resultMap);
      } catch(Exception e) {
        DrillDownLogger.logExceptionLog("RestResource", "getFlowpathData", "", "", "Exception - ", e);
        return "{\"Status\":\"" + e.getLocalizedMessage() + "\",\"totalCount\":\"" + totalCount + "\",\"data\":" + "\"\"}";
      }
    }
  }

  /**
   * Fetches the callout flowpath data of the given command arguments.
   *
   * @param cmdArgs - command arguments, expected to hold the test run after "--testrun".
   */
  
  @GET
  @Path("/callOutFP")
  @Produces("text/plain")
  public String getFPCallout(@QueryParam("cmdArgs") String cmdArgs) {
    HashMap resultMap = new HashMap();
    ArrayList<CalloutFpDTO> dataList = new ArrayList<CalloutFpDTO>(); 
    try {
      DrillDownLogger.logDebugLog("RestResource", "getFPCallout", "", "", "getFPCallout CASE STARTED ....cmdargs " + cmdArgs);
      RestResourceProcessor rsp =	new RestResourceProcessor();
      String commandName = "ndi_db_get_fpi_from_prev_fpi";
      String dbName = "netstorm";
      long cavEpochDiff = 0;
      String testRun = "";
      String option = "--testrun";
      int start = cmdArgs.indexOf(option); // Start of our token in cmdline
      if (start != -1) { // -1 means not found
        start += option.length() + 1; // Move to the start of the token
        int end = cmdArgs.indexOf(" ", start); // Find the terminator position
        if(end == -1) // No space found
          end = cmdArgs.length(); // Go to the end of the cmdline
        testRun = cmdArgs.substring(start, end); // Store the token found
      }
      cavEpochDiff = rsp.getCavEpochDiff(Integer.parseInt(testRun));
      
      CmdExec cmdExec = new CmdExec();
      Vector<String> result = cmdExec.getResultByCommand(commandName, cmdArgs, 0, dbName, null);
      if (null == result) {
        DrillDownLogger.logDebugLog("RestResource", "executed ndi_db_get_url_details_from_fpi", "", "", "No results from query. Where command : " + cmdArgs);
        String queryStatus1 = "";
        for(int i = 0; i < result.size(); i++) {
          queryStatus1 += result.get(i).toString().trim().replace("'", " ");
        }
        return "{\"Status\":\"" + queryStatus1 + "\",\"data\":[]}";
      }
      //parsing of data
      HashMap<String, Integer> serverFpiDataMap = new HashMap<String, Integer>();
      String[] headers = result.get(0).toString().split("\\|");
      for(int i = 0; i < headers.length; i++) {
        serverFpiDataMap.put(headers[i], i);
      } 
      String dataRow = "";
      String dataArray[] = new String[0];
      for(int j = 1; j < result.size(); j++) {
        dataRow = result.get(j).toString();
        dataArray = dataRow.split("\\|");
        dataList.add(new CalloutFpDTO(dataArray, serverFpiDataMap, cavEpochDiff));

      }
      resultMap.put("data", dataList);

    } catch(Exception e) {
      DrillDownLogger.logExceptionLog("RestResource", "ndi_db_get_service_method_timing", "", "", "Exception - ", e);
    }
    Gson gson = new Gson();
    return gson.toJson(resultMap);
  }

 
  private Object getDataInStringBuff(Vector result) {
    StringBuffer sb = new StringBuffer();
    for(int i = 0; i < result.size(); i++) {
      String res = result.get(i).toString() + "<br>";
      sb.append(res);
    }
    return sb;
  }

  public void getParsedData(HotspotTreeNode rootNode, int insideLevelFlag, Vector<String[]> detailsList) {
    try {
      int level = insideLevelFlag + 1;
      for (HotspotTreeNode node : rootNode.getChildren().values()) {
        String[] details = new String[8];
        String method = "";
        String lineNumber = "-";
        String callerName = "";
        String classname = "";
        String data = node.getEntry();
        String methodData;
        int startMethodIndex = data.indexOf("(");
        int startMethodIndex1 = data.indexOf(".js:");
        if(startMethodIndex == -1) {
          methodData = data;
          if(startMethodIndex1 == -1 && data.indexOf(":") != -1) {
            getParsedData(node, level, detailsList);
            break;
          }
        } else {
          callerName = data.substring(startMethodIndex + 1, data.length() - 1);
          methodData = data.substring(0, startMethodIndex);
          if(callerName.equals("Native Method")) {
            callerName = "-";
            lineNumber = "-";
          } else {
            int lineIndex = callerName.indexOf(":");
            if(lineIndex != -1) {
              lineNumber = callerName.substring(lineIndex + 1, callerName.length());
              callerName = callerName.substring(0, lineIndex);
            } else {
              lineNumber = "-";
              if(callerName.trim().equals(""))
                callerName = "-";
            }
          }
        }

        int lastDotIndex = methodData.lastIndexOf(".");
        if(startMethodIndex1 != -1) {
          // javascript frames keep the whole entry
          classname = data;
        } else if(lastDotIndex == -1) {
          getParsedData(node, level, detailsList);
          break;
        } else {
          method = methodData.substring(lastDotIndex + 1, methodData.length());
          classname = methodData.substring(0, lastDotIndex) + "." + method;
        }

        details[0] = classname;
        details[1] = method;
        details[2] = lineNumber;
        details[3] = callerName;
        details[4] = level + "";
        details[5] = node.getCounter() + "";
        String tempDurationData = "";
        for(int i = 0; i < node.getStartTimeAndDurationList().size(); i++) {
          if("".equals(tempDurationData))
            tempDurationData = node.getStartTimeAndDurationList().get(i);
          else
            tempDurationData = tempDurationData + "|" + node.getStartTimeAndDurationList().get(i); 
        } 

        details[6] = tempDurationData;
        details[7] = node.getDuration() + "";
        detailsList.add(details);
        getParsedData(node, level, detailsList);
      }

    } catch(Exception e) {
      DrillDownLogger.logErrorLog("RestResource", "getParsedData", "", "", "Exception - " + e);
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:" , e);
    }
  }

  private void addVariableStack(HotspotTreeNode axilaryNode, String outputString, String tempStartTime, String tempDuration) {
    int matchTrace = 0; 
    String[] stackTraceArr = outputString.split("\\|");
    HotspotTreeNode TmpNewNode = axilaryNode;
    //check for already matched stack trace
    for(int i = stackTraceArr.length - 1; i >= 0; i--) {
      String entry = stackTraceArr[i];
      if(i == stackTraceArr.length - 1) {
        entry = entry + "_" + tempStartTime;
      }
      HotspotTreeNode newChld = new HotspotTreeNode(entry);
      if(newChld.equals(TmpNewNode.getChild(entry))) {
        matchTrace = 1;
        TmpNewNode = TmpNewNode.getChild(entry);
      } else {
        matchTrace = 0;
        break;
      }
    }
    TmpNewNode = axilaryNode;

    if(matchTrace == 0) {
      for(int i = stackTraceArr.length - 1; i >= 0; i--) {
        String entry = stackTraceArr[i];
        if(i == stackTraceArr.length - 1) {
          entry = entry + "_" + tempStartTime;
        }
        HotspotTreeNode newChld = new HotspotTreeNode(entry);
        newChld.addStartTimeAndDuration(tempStartTime + "," + tempDuration);
        TmpNewNode.addChild(newChld);
        TmpNewNode = newChld;
        TmpNewNode.setDuration(Long.parseLong(tempStartTime));
      }
    } else {
      TmpNewNode.incrementCounter();
    }

  }
 
  private String updateVaribleStackCount(String traceWithCount) {
    try {
      String[] valArr = traceWithCount.split("#");
      int count = 1; 
      if(valArr.length >= 3)
        count = Integer.parseInt(valArr[2]);

      String tmpval = valArr[0] + "#" + valArr[1] + "#" + ++count;
      return tmpval;
    } catch (Exception ex) { 
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:" , ex); 
    }
    return traceWithCount;
  }

  private boolean isExistsVaribleStackTrace(ArrayList<String> varibleStackTraceList, String string) {
    try {
      boolean status = true;
      String[] valArr = new String[0];
      for(String val : varibleStackTraceList) {
        valArr = val.split("\\|");
        if(val.equals(valArr[0] + "#" + valArr[1])) {
          status = false;
          break;
        }
      }
      return status;
    } catch (Exception ex) { 
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:" , ex); 
    }
    return false;
  }

  private void mergeTree(HotspotTreeNode rootNode, String stackTrace, String tempStartTime, String tempDuration) {
    HotspotTreeNode tempRootNode = rootNode;
    String format = "MM/dd/yy HH:mm:ss.SSS";

    tempStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(tempStartTime), format, ExecutionDateTime.getSystemTimeZone());

    String[] entryArr = stackTrace.split("\\|");
    for(int i = entryArr.length - 1; i >= 0; i--) {
      String entry = entryArr[i];  
      HotspotTreeNode newChld = new HotspotTreeNode(entry);
      if(tempRootNode.getChild(entry) != null && newChld.equals(tempRootNode.getChild(entry))) {
        HotspotTreeNode chld = tempRootNode.getChild(entry);
        chld.incrementCounter();
        chld.addStartTimeAndDuration(tempStartTime + "," + tempDuration);
        tempRootNode.getTime();
        chld.setDuration(Long.parseLong(tempDuration));
      } else {
        newChld.addStartTimeAndDuration(tempStartTime + "," + tempDuration);
        tempRootNode.addChild(newChld);
        newChld.setDuration(Long.parseLong(tempDuration));
      }
    }
  }   

public static void filterNDMethods(String stackTrace, StringBuilder filteredTrace) {
  String disableVariableStackData = Config.getIntValue("nd.ddr.disableVariableStackData", "1");
  String[] stackParts = new String[0];
  String[] methods;
  if ("0".equals(disableVariableStackData)) {
    methods = stackTrace.split("\\|");
  } else {
    stackParts = stackTrace.split("%20");
    methods = stackParts[0].split("\\|");
  }
  StringBuilder methodBuilder = new StringBuilder();
  int skipFilter = 0;
  for (int i = 0; i < methods.length; i++) {
    methodBuilder.append(methods[i]);
    methodBuilder.append("|");
  }
  String result = methodBuilder.toString();
  StringBuilder resultBuilder = new StringBuilder(result);
  if (stackParts.length > 1 && skipFilter == 0) {
    String[] variables = stackParts[1].split("&");
    if (variables.length > 0) {
      resultBuilder.append("%20");
      for (int i = 0; i < variables.length; i++) {
        String[] keyAndStack = variables[i].split("#");
        if (keyAndStack.length > 1) {
          String[] frames = keyAndStack[1].split("\\|");
          String filtered = "";
          for (int j = 0; j < frames.length; j++) {
            String withFrame = filtered + frames[j];
            filtered = withFrame + "|";
            // a frame of the agent's own classes discards everything collected so far
            if (frames[j].startsWith("com.dorrerio.nd")) {
              filtered = "";
            }
          }
          if (!filtered.equals("")) {
            resultBuilder.append(keyAndStack[0] + "#");
            resultBuilder.append(filtered.substring(0, filtered.length() - 1));
          }
          if (i < variables.length - 1 && !filtered.equals("")) {
            resultBuilder.append("&");
          }
        }
      }
      result = resultBuilder.toString();
    }
  }
  filteredTrace.append(result);
}

private String handleNewFormatSeqB(ParseFlowPathSeqments parsePathSeq, String testRun, String appId, String sqbValue,
    String flowPathInstance, Set<Integer> backendIdList, Set<Integer> backendSubTypeIdSet) {
  try {
    parsePathSeq.getAggAllCalloutsEx(sqbValue, flowPathInstance, appId, backendIdList, backendSubTypeIdSet);
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "Completed Handling new formatted SQB for " + flowPathInstance + " size " + parsePathSeq.getAggMapForAllBackends().size());
  } catch (Exception ex) {
  }
  return "";
}
  
@GET
@Path("/backendNameForHotspot")
@Compress
@Produces(MediaType.TEXT_PLAIN)
public String getBackendData(@QueryParam("testRun") String testRun,
    @QueryParam("tierId") String tierId,
    @QueryParam("serverId") String serverId,
    @QueryParam("appId") String appId,
    @QueryParam("threadId") String threadId,
    @QueryParam("startTime") String startTime,
    @QueryParam("hsDuration") String hsDuration,
    @QueryParam("flowpathInstance") String flowpathInstance,
    @QueryParam("strStartTime") String strStartTime,
    @QueryParam("strEndTime") String strEndTime,
    @QueryParam("cacheId")String cacheId){

  String cacheIdNew = testRunNo(cacheId);
  String testRunNew = testRunNo(testRun);
  long startTimeMs = System.currentTimeMillis();
  String outputFromFile = "" ;  
  String key = ""; 
  //initializing multivalued map from uri info.
  MultivaluedMap<String, String> queryParams = info.getQueryParameters();
  if(validateField(cacheIdNew)){
    //filling the map declared in the beginning for creating key for caching and checking if data is already present in cache.
    generateMapOfInputs(queryParams);
    //creating key for cache using input parameters.
    key = CachingManager.getKeyForCaching(inputCmdMap);
    outputFromFile = CachingManager.InitCache(key,82,cacheIdNew);
  }
  if(null != outputFromFile && !isEmptyString(outputFromFile)){
    return outputFromFile ;
  }
  String output = getHotspotBackendDataJSON(testRunNew, tierId,
      serverId, appId,threadId, startTime, hsDuration, flowpathInstance, strStartTime, strEndTime,cacheIdNew);
  if(validateField(cacheIdNew)) {
    CachingManager.saveDataIntoFile(key.hashCode(),output,82, cacheIdNew);
    DrillDownLogger.logDebugLog("RestResource", "", "","", "Data fetched from DB for Hotspot BackendName....time " + (System.currentTimeMillis()-startTimeMs) +"ms.");
  }
  return output;
}  


public String getHotspotBackendDataJSON(String testRun, String tierId,
    String serverId, String appId,String threadId, String startTime, String hsDuration , String flowPathInstance,
    String strStartTime, String strEndTime, String cacheId) {
  logger.debug("Hotspot Backened Data Json Started ************************" );
  String json = "";
  try {
    HashMap<String, Object> mData = getHotspotBackendData(testRun, tierId, serverId, appId, threadId, startTime, hsDuration, flowPathInstance,strStartTime,strEndTime, cacheId);

    Gson gsonBuilder = new Gson();
    if(mData == null)
      json = gsonBuilder.toJson("[]");
    else
      json = gsonBuilder.toJson(mData);
  } catch (Exception ex) {
    DrillDownLogger.logDebugLog("RestResource", "", "", "","json>>>>>>>>" + json);
    HashMap<String , Object> messsageObj = getErrorData(ex.getLocalizedMessage());
    json = new Gson().toJson(messsageObj);
  }
  return json;
}

public HashMap<String, Object> getHotspotBackendData( String testRun, String tierId,
    String serverId, String appId,String threadId, String startTime, String hsDuration , String flowPathInstance,
    String strStartTime, String strEndTime, String cacheId) {
  
  long startTimeInEpoch = ExecutionDateTime.convertFormattedDateToMilliscond(startTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
  long hsDurationInLong = Long.parseLong(hsDuration);
  long endTimeInEpoch = startTimeInEpoch + hsDurationInLong;
  
  // the query reaches 15 minutes past the hotspot end
  long queryEndTimeInEpoch = endTimeInEpoch + 15*60*1000;
  
  RestResourceProcessor processor = new RestResourceProcessor();
  String abs_startTime = Long.toString(startTimeInEpoch);
  String abs_endTime = Long.toString(queryEndTimeInEpoch);
  long cavEpochDiff = processor.getCavEpochDiff(Integer.parseInt(testRun));
  double strStartTimeInMs = 0.0;
  double endTimeInMs = 0.0;
  String fpStartTimeInMs = "";
  
  String cmdArgs = "";
  if(validateField(testRun)) cmdArgs = cmdArgs + " --testrun "+testRun;
  if(validateField(tierId)) cmdArgs = cmdArgs + " --tierid " + tierId;
  if(validateField(serverId)) cmdArgs = cmdArgs + " --serverid " + serverId;
  if(validateField(appId)) cmdArgs = cmdArgs + " --appid " + appId;
  if(validateField(threadId)) cmdArgs = cmdArgs + " --threadid " + threadId;
  if(validateField(abs_startTime)) cmdArgs = cmdArgs + " --abs_starttime " + abs_startTime;
  if(validateField(abs_endTime)) cmdArgs = cmdArgs + " --abs_endtime " + abs_endTime;
  if(validateField(flowPathInstance)){
    cmdArgs = cmdArgs + " --fpinstance " + flowPathInstance; 
    if(validateField(strStartTime)){
      strStartTimeInMs = Double.parseDouble(Long.toString(ExecutionDateTime.convertFormattedDateToMilliscond(strStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault())));
    }
    endTimeInMs = strStartTimeInMs;

    fpStartTimeInMs = flowPathInstance;
  }
  cmdArgs = cmdArgs + " --get_seqbolb 1 ";
  
  Vector output = new Vector();
  CmdExec cmd = new CmdExec();
  boolean res = false;
  String controller = "ndi_db_get_flowpath_data";
  String errMsg = "";
  if("1".equals(enableJavaQuery)) {
    StringBuilder query = new StringBuilder();
    Vector backendData = new Vector();
    res = cmd.getResultByCommand(backendData, controller, cmdArgs+" --only_query 1",0, userName, null);
    if(!res) {
      for(int i =0; i< backendData.size(); i++) {
        errMsg = errMsg.concat(backendData.get(i).toString().trim().replace("'"," "));
      }
      HashMap<String , Object> messsageObj = getErrorData(errMsg);
      return messsageObj;
    }
    if(null != backendData && backendData.size() > 0){
      query.setLength(0);
      for(String table : (Vector<String>) backendData){
        query.append(table).append("\n");
      }
      DDRQueryLogger.log(10000, testRun, "RestResource", "getBackendData", " Query is: " + query.toString());
      res = RunJavaQueryForDDR.executeJavaBasedQuery(query.toString(), userName, output, "BackendData Query");
      DDRQueryLogger.log(5000, testRun, "RestResource", "getBackendData", " Query Output is: " + output.toString());
    }
  }else{
    res = cmd.getResultByCommand(output, controller, cmdArgs, 0, userName, null);
  }

  ArrayList<BackendHotSpotDTO> flowPathList = new ArrayList<BackendHotSpotDTO>();
  Set<Integer> backendIdList = new HashSet<Integer>();
  Set<Integer> backendSubTypeIdSet = new HashSet<Integer>();
  Map<Integer,String> backendIdNameMap = new HashMap<Integer,String>();
  Map<Integer,String> actualBackendIdNameMap = new HashMap<Integer,String>();
  Map<Integer, String> backendSubTypeNameMap = new HashMap<Integer, String>();
  HashMap<String,Object> map = new HashMap<String,Object>();
  String fileName = "";
  ParseFlowPathSeqments parsePathSeq = new ParseFlowPathSeqments(testRun);
  if(!res) { 
    DrillDownLogger.logDebugLog("RestResource", "getFlowpathData", "","", "getFlowpathData for error case hence returning ....cmdargs "+cmdArgs);
  } else {
    try{
      String title = output.get(0).toString();
      List<String> row = Arrays.asList(title.split("\\|"));
      int startTimeIndex = row.indexOf("StartTime");
 int appIdIndex =row.indexOf("Appid");
 int flowpathIndex =row.indexOf("FlowPathInstance");
 int blob = row.indexOf("flowpathsequenceblob");
 DrillDownLogger.logDebugLog("RestResource", "", "","", "sqbi:: "+blob);
 for (int i = 1; i < output.size(); i++) {
  String d = output.get(i).toString();
  row = Arrays.asList(d.split("\\|"));
  double startTime1 = (Double.parseDouble(row.get(startTimeIndex)) / 1000) + Double.parseDouble(cavEpochDiff + "");
  startTime1 = startTime1 * 1000;
  int isFlowpathEndsAfterCurrentHsEnd =Double.compare(startTime1, Double.parseDouble(endTimeInEpoch+""));
  //Sequence file blob value is printed here-----
  String sqbValue = row.get(blob);
  DrillDownLogger.logDebugLog("RestResource", "", "","", "Sequence blob value------"+sqbValue);
 String appid = row.get(appIdIndex);
 String fpInstance= row.get(flowpathIndex);
 DrillDownLogger.logDebugLog("RestResource", "", "","", "fp "+fpInstance+" seq "+ sqbValue +" appid " + appId+" tr "+ testRun);
 
 if(null != sqbValue && sqbValue.startsWith("C")){
   handleNewFormatSeqB(parsePathSeq, testRun,appid, sqbValue,fpInstance, backendIdList, backendSubTypeIdSet);
   continue;
 }
 if(isFlowpathEndsAfterCurrentHsEnd > 0) continue;
 double flowPathStartTimeInMs = startTime1;
 fpStartTimeInMs = fpStartTimeInMs + "," + fpInstance;
 boolean isFirstSeq = true;
 int index = -1;
  
  
 if (sqbValue != null && ! sqbValue.equals("")) {
   
    if(sqbValue.startsWith("B")){
     String[] keysValueArr = sqbValue.split(":");
     String compressFiledName = keysValueArr[1];
     long offset = Long.parseLong(keysValueArr[2]);
     int compressFileSzie = Integer.parseInt(keysValueArr[3]);
    
     fileName = Config.getWorkPath() + "/logs/" + "TR" + testRun + "/" + compressFiledName + "/nd/sqb/" + appid ;
     DrillDownLogger.logInfoLog("RestResource","executeQuery", "", "","File Path for decompress File: "+fileName);
     sqbValue = decompressFile(fileName,offset,compressFileSzie).trim();
 }
    //Sequence blob kept uncompressed in a file at the given offset
    if(sqbValue.startsWith("A")) { 
      String[] keysValueArr = sqbValue.split(":");
      String fileNameForOffSet = keysValueArr[1];
      long offsetOfData = Long.parseLong(keysValueArr[2]);
      int fileSize = Integer.parseInt(keysValueArr[3]);
  
      fileName = Config.getWorkPath() + "/logs/" + "TR" + testRun + "/" + fileNameForOffSet + "/nd/sqb/" + appid ;
      DrillDownLogger.logInfoLog("RestResource","executeQuery", "", "","File Path for compress File: "+fileName);
      sqbValue = getDataFromFile(fileName, offsetOfData, fileSize);
      
    }
    for (String logs : sqbValue.split("_")) {
      int backendId = 0, backendSubTypeId = 0;
      double backendTime = 0.0;
      double backendStartTimeInMs = 0.0;
      
      if (logs.startsWith("T") || logs.startsWith("E") ) {
        BackendHotSpotDTO backendHotSPOtDto = new BackendHotSpotDTO();
        String[] backendData = logs.split(":");
   
        if (backendData.length >= 6) 
          backendTime = Double.parseDouble(backendData[5]);
        
        backendStartTimeInMs = flowPathStartTimeInMs + backendTime * 1000;
        String st = ExecutionDateTime.convertDateTimeStampToFormattedString((long) backendStartTimeInMs, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        
        double backendEndTime = backendStartTimeInMs + Double.parseDouble(backendData[2]);
        String modifiedBackendStTime = ExecutionDateTime.convertDateTimeStampToFormattedString((long) backendStartTimeInMs, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        
        int startTimeIsOutSide = Double.compare(backendStartTimeInMs, Double.parseDouble(endTimeInEpoch + ""));
        int endTimeIsInSide = Double.compare(backendEndTime, Double.parseDouble(startTimeInEpoch + ""));
        
        if (!(backendData.length < 6 || (!(startTimeIsOutSide > 0) && !(endTimeIsInSide < 0)))) {
          continue;
        }
        
        backendId = Integer.parseInt(backendData[1]);
        backendSubTypeId = Integer.parseInt(backendData[4]);
        
        if(backendSubTypeId != -1)
          backendSubTypeIdSet.add(backendSubTypeId);
        
        if (backendId != -1) 
          backendIdList.add(backendId);
        
        backendHotSPOtDto.setBackendId(backendId);
        backendHotSPOtDto.setBackendDuration(Float.parseFloat(backendData[2]));
        backendHotSPOtDto.setBackendType(Integer.parseInt(backendData[3]));
        backendHotSPOtDto.setBackendSubType(backendSubTypeId);
        backendHotSPOtDto.setBackendStartTime(st);
        backendHotSPOtDto.setModifiedBackendStartTime(modifiedBackendStTime); 
        backendHotSPOtDto.setStarttimeInMs((float) backendStartTimeInMs);
        backendHotSPOtDto.setFpInstance(row.get(9));
        backendHotSPOtDto.setSeqNumber(backendData[0].substring(1));
        if(logs.startsWith("E") && backendData.length >=10  && (Integer.parseInt(backendData[3]) == 1)){
          backendHotSPOtDto.setNetworkreq(backendData[8]);
          backendHotSPOtDto.setNetworkres(backendData[9]);
        }
       
        
        if(logs.startsWith("T") && backendData.length >=9  && (Integer.parseInt(backendData[3]) == 1)){
            backendHotSPOtDto.setNetworkreq(backendData[7]);
            backendHotSPOtDto.setNetworkres(backendData[8]);
          }
       
        if(logs.startsWith("E")){
          backendHotSPOtDto.setErrorCount(true);
        }
        flowPathList.add(backendHotSPOtDto);
      } else if (logs.startsWith("c") || logs.startsWith("C")) {
        String[] splitedLogs = logs.split(":");

        if (splitedLogs.length == 6){
          backendTime = Double.parseDouble(splitedLogs[5]);
        }
        backendStartTimeInMs = flowPathStartTimeInMs + backendTime * 1000;
        String st = ExecutionDateTime.convertDateTimeStampToFormattedString((long) backendStartTimeInMs, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        
        if (isFirstSeq) {
          BackendHotSpotDTO backendHotSPOtDto = new BackendHotSpotDTO();
          backendHotSPOtDto.setBackendId(Integer.parseInt(splitedLogs[1]));
          backendHotSPOtDto.setBackendDuration(Float.parseFloat(splitedLogs[2]));
          backendHotSPOtDto.setBackendType(Integer.parseInt(splitedLogs[3]));
          backendHotSPOtDto.setBackendSubType(Integer.parseInt(splitedLogs[4]));
          backendHotSPOtDto.setBackendStartTime(st);
          backendHotSPOtDto.setStarttimeInMs((float) backendStartTimeInMs);
          backendIdList.add(Integer.parseInt(splitedLogs[1]));
          index = flowPathList.size();
          backendHotSPOtDto.setCoherenceCallOuts(new ArrayList<BackendCalloutData>());
          flowPathList.add(backendHotSPOtDto);
          isFirstSeq = false;
        } else {
          List<BackendCalloutData> backendCalloutDataList = flowPathList.get(index).getCoherenceCallOuts();
          if(splitedLogs.length < 5) {
            DrillDownLogger.logInfoLog("RestResource","", "", "","WARNING :  Invalid format :-  "+ splitedLogs);
            backendCalloutDataList.add(new BackendCalloutData());
          } else {
            BackendCalloutData backData = new BackendCalloutData();
            backData.setBackendSubType(Integer.parseInt(splitedLogs[2]));
            backData.setCount(Integer.parseInt(splitedLogs[3]));
            backData.setMin(Float.parseFloat(splitedLogs[4]));
            if(splitedLogs.length > 5)
              backData.setMax(Float.parseFloat(splitedLogs[5]));
            if(splitedLogs.length > 6)
            backData.setCumAvg(Double.parseDouble(splitedLogs[6]));
            backendCalloutDataList.add(backData);        
          }
        }
      }
    }
    }
  }
    } catch (Exception ex) {
      DrillDownLogger.logDebugLog("RestResource", "", "","", "Exception in getting Query Result ---- " + ex);
      DrillDownLogger.logExceptionLog("RestResource", "", "","", "Exception:", ex);
    }
  }
     
   if(fpStartTimeInMs.startsWith(",")) fpStartTimeInMs = fpStartTimeInMs.substring(1, fpStartTimeInMs.length());
     
   MibeLixExecuteQuery mibeLixExecuteQuery = new MibeLixExecuteQuery(testRun);
   //Getting backend name, instead of ID.
   ConcurrentHashMap<Integer,String> backendNames = mibeLixExecuteQuery.getBackendName(Integer.parseInt(testRun), backendIdList.toString().replace("[", "").replace("]", ""));

   for (int backendSubType : backendSubTypeIdSet) {
     String backendSubTypeName = mibeLixExecuteQuery.getBackendSubTypeName(backendSubType);
     backendSubTypeNameMap.put(backendSubType, backendSubTypeName);
   }
   
   for(int backendId : backendIdList){
     try {
       String backendName = backendNames.get(backendId);
       actualBackendIdNameMap.put(backendId, backendName);
       String renameBackend = MibeLix_2.getNameFromPropertiesFile(backendName);
       backendIdNameMap.put(backendId, renameBackend);
     } catch(Exception ex) {
       continue;
     }
   }
   map.put("actualBackendNameMap", actualBackendIdNameMap);
   map.put("renamebackendNameMap",backendIdNameMap);
   map.put("aggDataForBackends",parsePathSeq.getAggMapForAllBackends());
   map.put("backendInfoList",flowPathList);
   map.put("backendSubTypeNameMap", backendSubTypeNameMap);
   map.put("fpInst",fpStartTimeInMs);
   return map;
} 


public static String decompressFile(String fileName , long offSet , int fileSize) {
  InputStream is = null;
  String content = "";
  try {
    is = new FileInputStream(fileName);
    //Shovel all the bytes from the compressed steam to buffer.
    content = shovelCompressedFileToString(is,offSet,fileSize);
  } catch(Exception e) {
    DrillDownLogger.logExceptionLog("RestResource", "", "","", "Exception:", e); 
  }
  finally {
    try {
      if(is != null) is.close();
    }catch(IOException e) {
      DrillDownLogger.logExceptionLog("RestResource", "", "","", "Exception:", e); 
    }
  }
  return content;
}

public static String getDataFromFile(String fileName, long offSet , int fileSize) {
  InputStream is = null;
  String content = "";
  try {
    is = new FileInputStream(fileName);
    //Read the uncompressed bytes at the given offset.
    content = shovelUnCompressedFileToString(is,offSet,fileSize);
  } catch(Exception e) {
    DrillDownLogger.logExceptionLog("RestResource", "", "","", "Exception:", e); 
  }
  finally {
    try {
      if(is != null) is.close();
    }catch(IOException e) {
      DrillDownLogger.logExceptionLog("RestResource", "", "","", "Exception:", e); 
    }
  }
  return content;
}

private static String shovelUnCompressedFileToString(InputStream is , long offSet,int fileSize) {
  try {
    int byteReaded = 0;
    byte[] data = new byte[(fileSize+50)];
    is.skip(offSet);
    //Reading data from uncompressed file
    byteReaded = is.read(data,0,fileSize);
    String str = "";
    if(byteReaded > 0) {
    str = (new String(data, 0, byteReaded));
    }
    return str;
  } catch(Exception e) {
    DrillDownLogger.logExceptionLog("RestResource", "", "","", "Exception:", e); 
    return "";
  }
}


private static String shovelCompressedFileToString(InputStream fs, long offSet ,int fileSize){
  ByteArrayInputStream Bis = null;
  GZIPInputStream in = null;
  BufferedReader bufferedReader = null;
  
  try{
    byte[] data = new byte[(fileSize+50)];
    fs.skip(offSet);
    //Reading data from compressed file
    fs.read(data,0,fileSize);
    Bis = new ByteArrayInputStream(data);
    in = new GZIPInputStream(Bis);
    bufferedReader = new BufferedReader(new InputStreamReader(in));
    String decomressed = "";
    if ((decomressed = bufferedReader.readLine()) != null) {
      if(MibeLix_2.transactionDebugFlag > 1)
        DrillDownLogger.logInfoLog(decomressed, "shovelCompressedFileToString", "", "","After decomress file content- "+decomressed);
      return decomressed;
    }
    return "";
  } catch(Exception e) {
    DrillDownLogger.logExceptionLog("RestResource", "", "","", "Exception:", e); 
    return "";
  }finally{
   try{
     if(bufferedReader != null)bufferedReader.close();
     if(in != null)in.close();
     if(Bis != null)Bis.close();
   }catch(IOException e) {
     DrillDownLogger.logExceptionLog("RestResource", "", "","", "Exception while closing streams:", e); 
   }
    
  }
}

  @POST
  @Path("/flowpathreportForFPAnalyserEX")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getFlowpathDataForFPAnalyserEX(HashMap<String, String> inputMap)
  {
    long startTime = System.currentTimeMillis();
    String cmdArgs = inputMap.get("cmdArgs");

    String tempTestRun = inputMap.get("testRun");
    String testRun = testRunNo(tempTestRun);
    String btName = inputMap.get("btName");
    String aPagination = inputMap.get("pagination");
    
    String tempfpCount = null;
    int intFpCount=0;
    
    if(inputMap.get("fpCount")!= null)
    {
      tempfpCount = inputMap.get("fpCount");
      intFpCount = Integer.parseInt(tempfpCount);
    }
    
    Long startT = null;
    Long endT = null;
    String fileName =  inputMap.get("FileName");
      
    String FileNameAbsPath = null;
    if(cmdArgs != null && !cmdArgs.equals("NA") && !cmdArgs.equals("") && !cmdArgs.equals("undefined"))
    {
      fileName = btName + "_" + System.currentTimeMillis() + ".json";
      FileNameAbsPath = Config.getWorkPath() + "/logs/TR" + testRun +"/nd/copylink/" + fileName;
      try{
        if(!isInsideFolder(Config.getWorkPath() + "/logs/TR" + testRun +"/nd/copylink", FileNameAbsPath))
          throw new IOException("Invalid file name: " + fileName);
        File file = new File(FileNameAbsPath);
        if(!file.getParentFile().exists())
        file.getParentFile().mkdirs();
        if(!file.exists())
          file.createNewFile();
        
        FileWriter fstream = new FileWriter(FileNameAbsPath);
        BufferedWriter out = new BufferedWriter(fstream);
        
        String[] cmdData = cmdArgs.split("--");

        JSONObject objJ= new JSONObject(); 
        String[] dataReq ;
        for(int i = 1; i < cmdData.length; i++)
        {
          dataReq = cmdData[i].split("\\s+");
          objJ.put(dataReq[0], dataReq[1]);
        }
        out.write(objJ.toJSONString());
        out.close();
        
      }catch(Exception e){//catch exception if any
        DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:",e);
      }
    }
    
    /* Reading data from file and processing it */
    JSONParser parser = new JSONParser();
    if(fileName != null && !fileName.equals("") && !fileName.equals("undefined") && !fileName.equals("NA"))
    {
      FileNameAbsPath = Config.getWorkPath() + "/logs/TR" + testRun +"/nd/copylink/" + fileName;
      try
      {
        FileNameAbsPath = FileNameAbsPath.replace("%2F", "/");
        if(!isInsideFolder(Config.getWorkPath() + "/logs/TR" + testRun +"/nd/copylink", FileNameAbsPath))
          throw new IOException("Invalid file name: " + fileName);
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "FileName2 in Read area" +fileName);
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "FileName in Read area" +FileNameAbsPath);
        FileReader reader = new FileReader(FileNameAbsPath);
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "unxpected error"+reader);
        Object obj = parser.parse(reader);
        JSONObject jsonObject = (JSONObject) obj;
        
        if(jsonObject.get("testrun")!= null)
          cmdArgs = " --testrun  "+ testRunNo(jsonObject.get("testrun").toString()) + "  ";
        if(jsonObject.get("tierid")!= null)
          cmdArgs = cmdArgs + " --tierid  "+ jsonObject.get("tierid") +  "  ";
        
        String jsonAryFpinsLst = "";
        if(jsonObject.get("fpinstance")!= null)
          jsonAryFpinsLst = jsonObject.get("fpinstance").toString();
        if(intFpCount == 0 && jsonAryFpinsLst != null)
          intFpCount = jsonAryFpinsLst.split(",").length; 
        
        // Large instance lists are handed over through a file instead of the command line
        if(intFpCount >= 7000)
        {
          
          fileName = btName + "_" + System.currentTimeMillis() + ".json";
          String fpListPath = Config.getWorkPath() + "/logs/TR" + testRun +"/nd/fpInstance/" + fileName;
          if(!isInsideFolder(Config.getWorkPath() + "/logs/TR" + testRun +"/nd/fpInstance", fpListPath))
            throw new IOException("Invalid file name: " + fileName);
          FileNameAbsPath = fpListPath;
          try{
                File file = new File(FileNameAbsPath);
               if(!file.getParentFile().exists())
                 file.getParentFile().mkdirs();
               if(!file.exists())
                 file.createNewFile();

                FileWriter fstream = new FileWriter(FileNameAbsPath);
                BufferedWriter out = new BufferedWriter(fstream);
                out.write(jsonAryFpinsLst);
                out.close();

              }catch(Exception e){//catch exception if any
                  DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:",e);
              }          
          cmdArgs = cmdArgs + " --fp_list "+ FileNameAbsPath;
        }
        else  if(jsonAryFpinsLst != null)
          cmdArgs = cmdArgs + " --fpinstance "+ jsonAryFpinsLst + "  ";
        
        if(jsonObject.get("abs_starttime")!= null && !jsonObject.get("abs_starttime").equals("NA"))
          cmdArgs = cmdArgs + " --abs_starttime "+ jsonObject.get("abs_starttime") +  "  ";
        if(jsonObject.get("abs_endtime")!= null && !jsonObject.get("abs_endtime").equals("NA"))
          cmdArgs = cmdArgs + " --abs_endtime "+ jsonObject.get("abs_endtime") +  "  ";
        if(jsonObject.get("status")!= null)
          cmdArgs = cmdArgs + " --status "+ jsonObject.get("status") +  "  ";
        
      } catch (FileNotFoundException e) {
        DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:",e);
      } catch (IOException e) {
        DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:",e);
      } catch (Exception e) {
          DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:",e);
      }    
    }
    if(inputMap.get("startTime") != null && !inputMap.get("startTime").equals("NA"))
      startT = Long.parseLong(inputMap.get("startTime"));
    if(inputMap.get("endTime") != null && !inputMap.get("endTime").equals("NA"))
      endT = Long.parseLong(inputMap.get("endTime"));
    
    String tempStart = ""; 
    String tempEnd =""; 
    if(startT != null && !startT.equals("NA"))
      tempStart = startT.toString();
    if(endT != null && !endT.equals("NA"))
      tempEnd   = endT.toString();
      
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "CommandArgs------------>" + cmdArgs +"---\n" +testRun+ "--\n"+btName+"-\n"+aPagination+"-\n"+startT+"-\n"+endT);
    List<FlowPathCompDTO> flowpathlist = new ArrayList<FlowPathCompDTO>();

    logger.debug("Started. Command Arguments: {}", cmdArgs);

    String commandName = new String("ndi_db_get_flowpath_data");
    //When URL comes in filter instead of transaction then we have to send the URL name to ndi_db_get_flowpath_data executable
    if (validateField(btName))
    {
      if(!btName.equals("AllTransactions")){
        try {
          if (null == tracingExecuteQuery) {
            tracingExecuteQuery = new MibeLixExecuteQuery(testRun);
          }

           cmdArgs = cmdArgs + " --urlidx " + tracingExecuteQuery.getUrlIndexFromUrlName(Integer.parseInt(testRun),btName);
        } catch (Exception e) {
          DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:",e);
        }
      }
    }

    Vector<String> Vector = new Vector<String>();
    Vector<String> vectorForCount = new Vector<String>();
    Map<String, Object> returnMap = new HashMap<String, Object> ();

    CmdExec cmdExec = new CmdExec();
    RestResourceProcessor rrp = new RestResourceProcessor();
    long startTimeEpoch = rrp.getCavEpochDiff(Integer.parseInt(testRun));
    DrillDownLogger.logDebugLog("RestResource", "", "", "", " test run starttime === "+startTimeEpoch);

    long difference = rrp.getCavEpochDiff(Integer.parseInt(testRun));

    boolean executeResult = cmdExec.getResultByCommand(Vector, commandName, (cmdArgs+aPagination), 0, userName, null);
    boolean executeResult1 = cmdExec.getResultByCommand(vectorForCount, commandName, (cmdArgs+" --get_count 1"), 0, userName, null);

    DrillDownLogger.logDebugLog("RestResource", "", "", "", "Vector size------->" + Vector.size());
    if(executeResult && executeResult1)
    {
      try 
      {
        HashMap<String,Integer> colMap = new HashMap<String,Integer>();
        FlowPathCompDTO flowPathCompDTO;

        // First line holds the column names
        String[] header = Vector.get(0).toString().split("\\|");

        for(int i=0; i < header.length; i++)
          colMap.put(header[i], i);

        int index = 0;
        for (int i = 1; i < Vector.size() ; i++)   
        {
          String [] valuesArray = Vector.get(i).toString().split("\\|", -1);
          String logData = null;

          flowPathCompDTO = new FlowPathCompDTO(valuesArray, colMap,i);
          
          flowpathlist.add(flowPathCompDTO);
        }
        String totalRecords = "0";

        if (vectorForCount != null && vectorForCount.size() >1 )
          totalRecords = vectorForCount.get(1).toString();

        returnMap.put("totalCount", totalRecords);
        returnMap.put("data", flowpathlist);
        returnMap.put("strStartTime",tempStart);
        returnMap.put("strEndTime",tempEnd);
        returnMap.put("fileName",fileName);
        
      } catch(Exception e) {
          DrillDownLogger.logExceptionLog("RestResource", "getFlowpathData", "", "", "Exception - ",e);
          return "{" + "\"Status\":" + "\"" + e.getLocalizedMessage() + "\""+ ","+ "\"totalCount\":" + "\"0\""+  ","  + "\"data\":" + "\"" + "" + "\"" + "}";
       }
      if (null == Vector) {
        DrillDownLogger.logErrorLog("RestResource", "executed ndi_db_get_fp_signature_ex", "", "", "No results from query. Where command : " + cmdArgs);
        return "{" + "\"Status\":" + "\"" + "No results from query" + "\"" + ","+ "\"totalCount\":" + "\"0\""+ "," + "\"data\":" + "\"" + "" + "\"" + "}";
      }
      Gson gson = new Gson();
      String jsonString = gson.toJson(returnMap);

      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Using C Query: End Time in Ms : " + System.currentTimeMillis());
      
      if(intFpCount >= 7000 && isInsideFolder(Config.getWorkPath() + "/logs/TR" + testRun +"/nd/fpInstance", FileNameAbsPath))
      {
        File file = new File(FileNameAbsPath);
        if (file.exists())
        {
          if (file.delete())
          {
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "File deleted successfully "+System.currentTimeMillis());
          }
          else
          {
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "Failed to delete file "+System.currentTimeMillis());
          } 
        }
      }
      return jsonString;
    }
    else{
        DrillDownLogger.logDebugLog("RestResource", "getFlowpathData", "", "", "getFlowpathData for error case hence returning ....cmdargs " + cmdArgs);
        String errMsg="";
                 
        if(!executeResult)
        {           
          for (int i = 0; i < Vector.size(); i++)
            errMsg+=Vector.get(i).toString().trim().replace("'", " ");
          return "{" + "\"Status\":" + "\"" + errMsg + "\""+ ","+ "\"totalCount\":" + "\"0\""+  ","  + "\"data\":" + "\"" + "" + "\"" + "}";
        }
        else
        {

          for (int i = 0; i < vectorForCount.size(); i++)
            errMsg+=vectorForCount.get(i).toString().trim().replace("'", " ");
          
          return "{" + "\"Status\":" + "\"" + errMsg + "\""+ ","+ "\"totalCount\":" + "\"0\""+ ","  + "\"data\":" + "\"" + "" + "\"" + "}";
        }
    }
  }

  @POST
  @Path("/flowpathreportForFPAnalyser")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getFlowpathDataForFPAnalyser(@FormParam("cmdArgs") String cmdArgs, @FormParam("pagination") String aPagination, @QueryParam("testRun") String tempTestRun, @FormParam("btName") String btName)
  {
    String testRun = testRunNo(tempTestRun);
    long startTime = System.currentTimeMillis();

    List<FlowPathCompDTO> flowpathlist = new ArrayList<FlowPathCompDTO>();

    logger.debug("Started. Command Arguments : {}", cmdArgs);

    String commandName = new String("ndi_db_get_flowpath_data");
    //When URL comes in filter instead of transaction then we have to send the URL name to ndi_db_get_flowpath_data executable
    if (validateField(btName))
    {
      if(!btName.equals("AllTransactions")){
        try {
          if (null == tracingExecuteQuery) {
            tracingExecuteQuery = new MibeLixExecuteQuery(testRun);
          }

           cmdArgs = cmdArgs + " --urlidx " + tracingExecuteQuery.getUrlIndexFromUrlName(Integer.parseInt(testRun),btName);
        } catch (Exception e) {
          DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:",e);
        }
      }
    }

    Vector<String> Vector = new Vector<String>();
    Vector<String> vectorForCount = new Vector<String>();
    Map<String, Object> returnMap = new HashMap<String, Object> ();

    CmdExec cmdExec = new CmdExec();
    RestResourceProcessor rrp = new RestResourceProcessor();

    long difference = rrp.getCavEpochDiff(Integer.parseInt(testRun));

    boolean executeResult = cmdExec.getResultByCommand(Vector, commandName, (cmdArgs+aPagination), 0, userName, null);
    boolean executeResult1 = cmdExec.getResultByCommand(vectorForCount, commandName, (cmdArgs+" --get_count 1"), 0, userName, null);

    DrillDownLogger.logDebugLog("RestResource", "", "", "", "Vector size------->" + Vector.size());
    if(executeResult && executeResult1)
    {
      try 
      {
        HashMap<String,Integer> colMap = new HashMap<String,Integer>();
        FlowPathCompDTO flowPathCompDTO;

        // First line holds the column names
        String[] header = Vector.get(0).toString().split("\\|");

        for(int i=0; i < header.length; i++)
          colMap.put(header[i], i);

        int index = 0;
        for (int i = 1; i < Vector.size() ; i++)   
        {
          String [] valuesArray = Vector.get(i).toString().split("\\|", -1);
          String logData = null;

          flowPathCompDTO = new FlowPathCompDTO(valuesArray, colMap,i);
               
          flowpathlist.add(flowPathCompDTO);
        }
        String totalRecords = "0";

        if (vectorForCount != null && vectorForCount.size() >1 )
          totalRecords = vectorForCount.get(1).toString();

        returnMap.put("totalCount", totalRecords);
        returnMap.put("data", flowpathlist);

      } catch(Exception e) {
          DrillDownLogger.logExceptionLog("RestResource", "getFlowpathData", "", "", "Exception - ",e);
          return "{" + "\"Status\":" + "\"" + e.getLocalizedMessage() + "\""+ ","+ "\"totalCount\":" + "\"0\""+  ","  + "\"data\":" + "\"" + "" + "\"" + "}";
       }
      if (null == Vector) {
        DrillDownLogger.logErrorLog("RestResource", "executed ndi_db_get_fp_signature_ex", "", "", "No results from query. Where command : " + cmdArgs);
        return "{" + "\"Status\":" + "\"" + "No results from query" + "\"" + ","+ "\"totalCount\":" + "\"0\""+ "," + "\"data\":" + "\"" + "" + "\"" + "}";
      }
      Gson gson = new Gson();
      String jsonString = gson.toJson(returnMap);
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Using C Query: End Time in Ms : " + System.currentTimeMillis());
      return jsonString;
    }
    else{
        DrillDownLogger.logDebugLog("RestResource", "getFlowpathData", "", "", "getFlowpathData for error case hence returning ....cmdargs " + cmdArgs);
        String errMsg="";
                 
        if(!executeResult)
        {           
          for (int i = 0; i < Vector.size(); i++)
            errMsg+=Vector.get(i).toString().trim().replace("'", " ");
          return "{" + "\"Status\":" + "\"" + errMsg + "\""+ ","+ "\"totalCount\":" + "\"0\""+  ","  + "\"data\":" + "\"" + "" + "\"" + "}";
        }
        else
        {

          for (int i = 0; i < vectorForCount.size(); i++)
            errMsg+=vectorForCount.get(i).toString().trim().replace("'", " ");
          
          return "{" + "\"Status\":" + "\"" + errMsg + "\""+ ","+ "\"totalCount\":" + "\"0\""+ ","  + "\"data\":" + "\"" + "" + "\"" + "}";
        }
    }
  }

  private boolean isEmptyString(String aString)
  {
    return (aString.length() == 0);
  }

  private static boolean isInsideFolder(String baseDir, String path)
  {
    if (path == null)
      return false;
    try {
      String base = new File(baseDir).getCanonicalPath();
      return new File(path).getCanonicalPath().startsWith(base + File.separator);
    } catch (IOException e) {
      return false;
    }
  }

  @GET
  @Path("/flowpathreport")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getFlowpathData(@QueryParam("cmdArgs") String cmdArgs, @Context HttpServletRequest request, @QueryParam("cacheId")String cacheId)
  {
    try {
         
          String testRun = testRunNo(cacheId);
          long start =  System.currentTimeMillis();
          String data = "";
          String key = "";
          MultivaluedMap<String, String> map = info.getQueryParameters();
          if (validateField(testRun))
          {
            generateMapOfInputs(map);
            key = CachingManager.getKeyForCaching(inputCmdMap);
            data = CachingManager.InitCache(key,2, testRun);
          }
          
          if(null != data) 
          {
            if(!isEmptyString(data))
              return data;
          }
      
          long startTime = System.currentTimeMillis();
          String requestedURL = request.getRequestURL().toString();
          String queryString = request.getQueryString();
          String queryId = map.getFirst("queryId");
          HttpSession session = request.getSession();
          String cookieID = session.getId();

          if (queryString.indexOf("resetAllConfigParams") != -1)
             DrillDownConfig.destroy();

          DrillDownConfig.init();

          logger.debug("Rest Call Occured for fetching flowpaths. Requested URL :{} and Requested URL's Parameters :{}", requestedURL, queryString);
          logger.debug("All Configured keywords from config.ini are : {}", DrillDownConfig.showAllConfigParams());
          String str= new RestResourceProcessor().getFlowPathReportJSON(map, cmdArgs, enableJavaQuery, queryId, cookieID);
    
            logger.debug("Rest Call Completed for fetching flowpaths. Total Time Taken: {} ms.", (System.currentTimeMillis() - startTime));
          
          if (validateField(testRun))
          {
              data = str;
              CachingManager.saveDataIntoFile(key.hashCode(), data, 2, testRun);
              logger.debug("Data fetched from DB for Flowpath Report....time : {} ms.", (System.currentTimeMillis() - start));
          }
          
          return str ;
        } catch (Exception e) {
          DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:",e);
        }    
    return "NA";
  }

  @GET
  @Path("/flowpathquery")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getFlowpathQuery(@QueryParam("cacheId") String cacheId)
  {
    DrillDownLogger.logInfoLog("RestResource", "flowpathquery", "", "", "flowpathquery CASE STARTED ....");

     String testRun = testRunNo(cacheId);
     long start =  System.currentTimeMillis();
     String data = "";
     String key = "";
     MultivaluedMap<String, String> map = info.getQueryParameters();
     if (validateField(testRun))
     {
       generateMapOfInputs(map);
       key = CachingManager.getKeyForCaching(inputCmdMap);
       data = CachingManager.InitCache(key,21, testRun);
     }
   
     if(null != data)
     {
       if(!isEmptyString(data))
         return data;
     }

     String str=new RestResourceProcessor().getFlowPathQueryJSON(map);

     if (validateField(testRun))
     {
       data = str;
       CachingManager.saveDataIntoFile(key.hashCode(), data, 21, testRun);
       DrillDownLogger.logDebugLog("RestResource", "", "", "","Data fetched from DB for FP Query Report....time " + (System.currentTimeMillis() - start) +"ms.");
     }

     return str;
  }

  @GET
  @Path("/erroneousflowpath")
  @Produces(MediaType.TEXT_PLAIN)
  public String getErroneousflowpath(@QueryParam("flowpathtype") String flowpathtype)
  {
    if(validateField(flowpathtype))
      return myResultCalcu(Integer.parseInt(flowpathtype));
    else
      return "";
  }

  // Returns the 1-based positions of the set bits, lowest bit first, comma separated
  private String myResultCalcu(int number)
  {
    String aBinary = Integer.toBinaryString(number);
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "Entered number is : "+ number);
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "In Binary : "+ aBinary);
    int strLen = aBinary.length();
    int i = 1;
    String temp1 = "";
    while (strLen != 0)
    {
      if (aBinary.charAt(strLen-1) == '1')
      {
        temp1+=(i +",");

      }
      i++;
      strLen--;
    }
    if (temp1.isEmpty())
      return temp1;
    return temp1.substring(0,temp1.length()-1);
  }

  @GET
  @Path("/flowpathqueryEx")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getFlowpathQueryEx(@Context HttpServletRequest request , @QueryParam("cacheId")String cacheId)
  {
       String testRun = testRunNo(cacheId);
       long start =  System.currentTimeMillis();
       String data = "";
       String key = "";
       MultivaluedMap<String, String> map = info.getQueryParameters();
       if (validateField(testRun))
       {
         generateMapOfInputs(map);
         key = CachingManager.getKeyForCaching(inputCmdMap);
         data = CachingManager.InitCache(key,6, testRun);
       }

       if(null != data)
       {
         if(!isEmptyString(data))
           return data;
       }
        
    String requestedURL = request.getRequestURL().toString();
    String queryString = request.getQueryString();
    String queryId = map.getFirst("queryId");
    HttpSession session = request.getSession();
    String cookieID = session.getId();
    if (queryString.indexOf("resetAllConfigParams") != -1)
       DrillDownConfig.destroy();
    DrillDownConfig.init();
    logger.debug("Rest Call Occured for fetching DBQueries. Requested URL :{} and Requested URL's Parameters :{}", requestedURL, queryString);
    logger.debug("All Config params are :{}", DrillDownConfig.showAllConfigParams());
    String str=  new RestResourceProcessor().getFlowPathQueryExJSON(map, enableJavaQuery, queryId, cookieID);
    logger.debug("Rest Call Completed for fetching DBQueries. Total Time Taken :{} ms.", (System.currentTimeMillis() - start));
    if (validateField(testRun))
    {
            data = str;
            CachingManager.saveDataIntoFile(key.hashCode(), data, 6, testRun);
            logger.debug("Data fetched from DB for DBReq Report....time :{} ms.", (System.currentTimeMillis() - start));
    }
    return str;
  }

  @GET
  @Path("/groupExceptionData")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getGroupedExceptionData(@Context HttpServletRequest request,@QueryParam("cacheId") String cacheId)
  {
    try {
        String testRun = testRunNo(cacheId);
        long start =  System.currentTimeMillis();
        String data = "";
        String key = "";
        MultivaluedMap<String, String> map = info.getQueryParameters();
        if (validateField(testRun))
        {
          generateMapOfInputs(map);
          key = CachingManager.getKeyForCaching(inputCmdMap);
          data = CachingManager.InitCache(key, 71, testRun);
         }

         if(null != data)
         {
         if(!isEmptyString(data))
           return data;
         }
          HttpSession session = request.getSession();
          String cookieID = session.getId();
              
          String str=getGroupedExceptionJSON(map, cookieID);
          if (validateField(testRun))
          {
             data = str;
             CachingManager.saveDataIntoFile(key.hashCode(), data, 71, testRun);
             DrillDownLogger.logDebugLog("RestResource", "", "", "","Data fetched from DB for Group Exception Report....time " + (System.currentTimeMillis() - start) +"ms.");
          }
          return str;
      } catch (Exception e) {
          DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:",e);
    }
   
    return "NA";
  }

  /**
   * Returns the exception data grouped on the basis of exception class as JSON.
   */
  public String getGroupedExceptionJSON(MultivaluedMap<String, String> queryParams, String sessionId) {
    long startTime = System.currentTimeMillis();
    logger.debug("Group Exception Json Started *************************************************");
    String jsonData = "";

    HashMap<String, Object> reportData = null;
    try {
      reportData = getGroupedExceptionReport(queryParams, sessionId);
      Gson gson = new Gson();
      if (reportData == null) {
        jsonData = gson.toJson("[]");
      } else {
        jsonData = gson.toJson(reportData);
      }
      long endTime = System.currentTimeMillis();
      logger.debug("JSON Creation completed. Total time taken : {} ms.", (endTime - startTime));
      return jsonData;
    } catch (Exception e) {
      DrillDownLogger.logExceptionLog("RestResource", "getExceptionSummaryReport", "", "", "Exception - ", e);
      reportData = getErrorData(e.getLocalizedMessage());
      return new Gson().toJson(reportData);
    }
  }

 
  /**
   * Gets the exception data on the basis of the requested group.
   */
  public HashMap<String, Object> getGroupedExceptionReport(MultivaluedMap<String, String> queryParams, String sessionId) {
    long startTime = System.currentTimeMillis();
    String commandName = "ndi_db_get_exception_data";
    String testRun = testRunNo(queryParams.getFirst("testRun"));
    String flowPathInstance = queryParams.getFirst("flowPathInstance");
    String tierId = queryParams.getFirst("tierid");
    String serverId = queryParams.getFirst("serverid");
    String appId = queryParams.getFirst("appid");
    String sTierName = queryParams.getFirst("tierName");
    String sServerName = queryParams.getFirst("serverName");
    String sAppName = queryParams.getFirst("appName");
    String strStartTime = queryParams.getFirst("strStartTime");
    String strEndTime = queryParams.getFirst("strEndTime");
    String failedQuery = queryParams.getFirst("failedQuery");
    String backendId = queryParams.getFirst("backendid");
    String sBackendName = queryParams.getFirst("backendName");
    String sBackendSubType = queryParams.getFirst("backendSubType");
    String exceptionClassId = queryParams.getFirst("exceptionClassId");
    String templateName = queryParams.getFirst("templateName");

    DrillDownLogger.logDebugLog("RestResource", "", "", "", "exception class id--------" + exceptionClassId);

    String groupBy = queryParams.getFirst("groupby");
    String orderBy = queryParams.getFirst("orderby");
    String btCategory = queryParams.getFirst("btCategory");
    String statusCode = queryParams.getFirst("statusCode");
    String seqNo = queryParams.getFirst("seqno");
    String calloutError = queryParams.getFirst("calloutError");
    String limitOffsetString = " --limit " + queryParams.getFirst("limit") + " --offset " + queryParams.getFirst("offset");
    String excClassId = queryParams.getFirst("excClassId");
    String excCauseId = queryParams.getFirst("excCauseId");
    String excMsgId = queryParams.getFirst("excMsgId");
    String excThrowingClassId = queryParams.getFirst("excThrowingClassId");
    String excThrowingMethodId = queryParams.getFirst("excThrowingMethodId");
    String excStackTraceId = queryParams.getFirst("excStackTraceId");
    String excStackTraceName = queryParams.getFirst("excStackTraceName");
    String excepClsName = queryParams.getFirst("excepClsName");
    String queryId = queryParams.getFirst("queryId");
    String nsUrlIndex = queryParams.getFirst("nsUrlIndex");
    String page = queryParams.getFirst("page");
    String pageIndex = queryParams.getFirst("pageIndex");
    String script = queryParams.getFirst("script");
    String trans = queryParams.getFirst("transaction");
    String location = queryParams.getFirst("location");
    String browser = queryParams.getFirst("browser");
    String access = queryParams.getFirst("access");
    // Start time and end time returned in the response
    String r_strStartTime = "";
    String r_strEndTime = "";

    // Resolve the exception class id from the exception class name, using the cached meta data when available
    if (validateField(excepClsName) && !excepClsName.toLowerCase().equals("overall")) {
      String excId = null;
      HashMap<String, String> meta = null;
      if (null != NDMetaData.cachedExceptionMetaData && !NDMetaData.cachedExceptionMetaData.isEmpty()) {
        meta = NDMetaData.cachedExceptionMetaData.get(testRun);
        if (meta != null) {
          excId = meta.get(excepClsName);
        }
      } else {
        NDMetaData.cachedExceptionMetaData = new ConcurrentHashMap<>();
      }
      if (null == excId) {
        meta = NDMetaData.cachedExceptionMetaData.get(testRun);
        String query = "select exceptionclassid from NDExceptionClass_" + Integer.parseInt(testRun) + " where exceptionclassname ilike '%" + excepClsName.replace("'", "''") + "%';";
        Vector<String> rows = new Vector();
        DDRQueryLogger.log(10_000, testRun, "RestResource", "getGroupedExceptionData", " Query is: " + query);
        boolean queryStatus = RunJavaQueryForDDR.executeJavaBasedQuery(query, "dorrerio", rows, "Getting Exception ID from MetaData");
        DDRQueryLogger.log(5_000, testRun, "RestResource", "getGroupedExceptionData", " Query Output is: " + rows.toString());
        if (queryStatus && null != rows && rows.size() > 1) {
          excId = rows.get(1);
          if (null == meta) {
            meta = new HashMap<>();
          }
          meta.put(excepClsName, excId);
          NDMetaData.cachedExceptionMetaData.put(testRun, meta);
        }
      }
      excClassId = excId;
    }

    if (!validateField(tierId) && validateField(sTierName)) {
      GetTierServerAppId tierServerApp = new GetTierServerAppId();
      String ids = tierServerApp.getTierServerAppId(testRun, sTierName, sServerName, sAppName);
      if (ids != null && !ids.equals("")) {
        String arr[] = ids.split(":");
        if (arr.length > 0) {
          tierId = arr[0];
          serverId = arr[1];
          appId = arr[2];
        }
      }
    }

    HashMap<String, Object> exceptionReportData = new HashMap<>();
    ArrayList<ExceptionSummaryReportDTO> reportData = new ArrayList<>();

    Vector<String> result = new Vector<>();
    Vector<String> countResult = new Vector<>();
    String cResult[] = {"0", "0", "0"};
    String totalCount = "0";

    // to create where command
    String where = "";
    if (validateField(testRun)) {
      where = " --testrun " + Integer.parseInt(testRun) + " --object 15 ";
    }
    if (validateField(statusCode)) {
      where = where + " --status " + statusCode;
    }
    if (validateField(flowPathInstance)) {
      where = where + " --fpinstance " + flowPathInstance;
    }
    if (validateField(tierId)) {
      where = where + " --tierid " + tierId;
    }
    if (validateField(serverId)) {
      where = where + " --serverid " + serverId;
    }
    if (validateField(appId)) {
      where = where + " --appid " + appId;
    }
    if (validateField(strStartTime)) {
      where = where + " --abs_starttime " + strStartTime;
      r_strStartTime = strStartTime; // for response
    }
    if (validateField(strEndTime)) {
      where = where + " --abs_endtime " + strEndTime;
      r_strEndTime = strEndTime; // for response
    }
    if (validateField(failedQuery)) {
      where = where + " --error_callout " + failedQuery;
    }
    if (validateField(backendId)) {
      where = where + " --backendid " + backendId;
    } else if (validateField(sBackendName)) { // NOTE: We are getting backendName from UI and finding backendId from this.
      backendId = getBackendID(testRun, sBackendName);
      if (validateField(backendId))
        where = where + " --backendid " + backendId;
    }
    if (!validateField(backendId) && validateField(sBackendName)) { // No backend id found, so the encoded backend name is passed
      where = where + " --backendname \"" + sBackendName.replace(",", "&#044;").replace("|","&#124;").replace(":", "&#58;").replace(".", "&#46;").replace("'", "&#039;").replace("\"", "&#034;").replace("\\\\", "&#092;").replace("\n", "&#010;") + "\"";
    }
    if (validateField(sBackendSubType)) {
      where = where + " --backend_subtype " + sBackendSubType;
    }
    if (validateField(groupBy)) {
      where = where + " --group " + groupBy;
    }
    if (validateField(orderBy)) {
      where = where + " --order " + orderBy;
    }
    if (validateField(btCategory)) {
      where = where + " --btcategory " + btCategory;
    }
    if (validateField(excClassId)) {
      where = where + " --excclsid " + excClassId;
    } else if (validateField(exceptionClassId)) {
      where = where + " --excclsid " + exceptionClassId;
    }
    if (validateField(excMsgId)) {
      where = where + " --excmsgid " + excMsgId;
    }
    if (validateField(excCauseId)) {
      where = where + " --exccauseid " + excCauseId;
    }
    if (validateField(excThrowingClassId)) {
      where = where + " --excthrclsid " + excThrowingClassId;
    }
    if (validateField(excThrowingMethodId)) {
      where = where + " --excthrmtdid " + excThrowingMethodId;
    }
    if (validateField(excStackTraceId)) {
      where = where + " --excstktrcid " + excStackTraceId;
    } else if (validateField(excStackTraceName)) {
      where = where + " --excstacktrace " + excStackTraceName;
    }
    if (validateField(nsUrlIndex)) {
      where = where + " --nsurlidx " + nsUrlIndex;
    }
    if (validateField(page)) {
      where = where + " --page " + page;
    }
    if (validateField(pageIndex)) {
      where = where + " --pageidx " + pageIndex;
    }
    if (validateField(script)) {
      where = where + " --script " + script;
    }
    if (validateField(trans)) {
      where = where + " --trans " + trans;
    }
     if (validateField(access)) {
      where = where + " --access " + access;
    }
    if (validateField(browser)) {
      where = where + " --browser " + browser;
    }
    if (validateField(location)) {
      where = where + " --location " + location;
    }
    if (validateField(seqNo)) {
      where = where + " --seqnum " + seqNo;
    }
    if (validateField(calloutError) && calloutError.equals("true")) {
      where = where + " --error_callout " + 1;
    }
 
    int limit = 0;
    int offset = 0;
    String err = "";
    logger.debug("Rest Call Occured for fetching Grouped Exception data. CmdArgs Fomed : {}", where);
    String isVelocity = Config.getIntValue("isVelocity", "0");
    String templatePath = VTQueryUtils.getWorkPath() + "/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";
    if (isVelocity.equals("1") && (null != templateName) && (null != templatePath)) {
      logger.debug("going to get query data using velocity using template:{} ..............................................", templateName);
      VTStart velStart = new VTStart(userName);
      result = velStart.getQueryDataInVector(where + limitOffsetString, templateName, templatePath).getResult();
      totalCount = velStart.getQueryDataInVector(where + limitOffsetString, templateName, templatePath, "countQuery").getCount();
      logger.debug("total count: {}", totalCount);
      if (null == result) {
        DrillDownLogger.logErrorLog("RestResource", "executed ndi_db_get_fp_signature_ex", "", "", "No results from query. Where command : " + where);
        return getErrorData("No result from query");
      }

    } else {
      logger.debug("going to get query data using SHELL  C query..............................................");
      // Get data for report
    CmdExec cmdExec = new CmdExec();
    boolean status = false;
    boolean isCountReqsuccess = false;
    
      if ("1".equals(enableJavaQuery)) {
        Vector<String> queryOutput = new Vector<>();
        status = cmdExec.getResultByCommand(queryOutput, commandName, where + limitOffsetString + " --only_query 1", 0, userName, null);
        if (!status) {
          for (int i = 0; i < queryOutput.size(); i++) {
            err = err.concat(queryOutput.get(i).toString().trim().replace("'", " "));
          }
          return getErrorData(err);
        }
        if (null != queryOutput && queryOutput.size() > 0) {
        
       StringBuilder query = new StringBuilder();
       query.setLength(0);
      
       for (String data : queryOutput) {
        query.append(data);
        query.append("\n");
      }
         DDRQueryLogger.log(10_000, testRun, "RestResource", "getGroupedExceptionData", " Query is: " + query.toString());
         status = RunJavaQueryForDDR.executeJavaBasedQuery(query.toString(), userName, result, "GroupedExceptionData Query", queryId, sessionId);
         DDRQueryLogger.log(5_000, testRun, "RestResource", "getGroupedExceptionData", " Query Output is: " + result.toString());
      }
      } else {
        status = cmdExec.getResultByCommand(result, commandName, where + limitOffsetString, 0, userName, null);
      }

      if ("1".equals(enableJavaQuery)) {
        Vector<String> queryOutput = new Vector<>();
        isCountReqsuccess = cmdExec.getResultByCommand(queryOutput, commandName, where + " --only_query 1 --get_count 1", 0, userName, null);
        if (!isCountReqsuccess) {
          for (int i = 0; i < queryOutput.size(); i++) {
            err = err.concat(queryOutput.get(i).toString().trim().replace("'", " "));
          }
          return getErrorData(err);
        }
        if (null != queryOutput && queryOutput.size() > 0) {
       StringBuilder query = new StringBuilder();
       query.setLength(0);
       for (String data : queryOutput) {
        query.append(data);
        query.append("\n");
      }
         DDRQueryLogger.log(10_000, testRun, "RestResource", "getGroupedExceptionData", " Query is: " + query.toString());
         isCountReqsuccess = RunJavaQueryForDDR.executeJavaBasedQuery(query.toString(), userName, countResult, "GroupedException Count Query");
         DDRQueryLogger.log(5_000, testRun, "RestResource", "getGroupedExceptionData", " Query Output is: " + countResult.toString());
      }
      } else {
        isCountReqsuccess = cmdExec.getResultByCommand(countResult, commandName, where + " --get_count 1", 0, userName, null);
      }
      // Validate count
      if (status == false || isCountReqsuccess == false) {
        logger.debug("getExceptionSummaryReport for error case hence returning ....: {}", where);
        if (status == false) {
          for (int i = 0; i < result.size(); i++) {
            err = err.concat(result.get(i).toString().trim().replace("'", " "));
          }
          return getErrorData(err);
        } else {
          for (int i = 0; i < countResult.size(); i++) {
            err = err.concat(countResult.get(i).toString().trim().replace("'", " "));
          }
          return getErrorData(err);
        }
      }

      cResult = "0|0|0".split("\\|");
      if (countResult != null && countResult.size() > 1) {
        cResult = countResult.get(1).toString().split("\\|");
      }
      totalCount = cResult[0];
    }
    try {
      HashMap<String, Integer> headerMap = new HashMap<>();
      String arr[] = result.get(0).toString().split("\\|");
      for (int i = 0; i < arr.length; i++) {
        headerMap.put(arr[i], i);
      }

      // Store data in DTO class
      for (int i = 1; i < result.size(); i++) {
        String reportArr[] = result.get(i).toString().split("\\|");
        reportData.add(new ExceptionSummaryReportDTO(reportArr, headerMap));
      }

      exceptionReportData.put("totalCount", totalCount);
      exceptionReportData.put("data", reportData);
      exceptionReportData.put("startTime", r_strStartTime);
      exceptionReportData.put("endTime", r_strEndTime);
    } catch (Exception ex) {
      DrillDownLogger.logExceptionLog("RestResource", "getExceptionSummaryReport", "", "", "Exception - ", ex);
      exceptionReportData = getErrorData(ex.getLocalizedMessage());
    }
    return exceptionReportData;
  }

  /**
   * This method is used to get exception count
   */
    @GET
  @Path("/exceptionCount")
  @Produces("text/plain")
   public String getExceptionCount(@QueryParam(value = "testRun") String testRun, @QueryParam(value = "cmdArgs") String cmdArgs) {

    DrillDownLogger.logDebugLog("RestResource", "getExceptionCount", "", "", "DB REQ CASE STARTED ....");
    testRun = testRunNo(testRun);
    String commandName = "ndi_db_get_exception_data";
    String jsonData = "";
    ArrayList<String> result = new ArrayList<>();
    Vector<String> countResult = new Vector<>();
    CmdExec cmdExec = new CmdExec();
   
      boolean status = cmdExec.getResultByCommand(countResult, commandName, cmdArgs + " --get_count 1", 0, userName, null);

      MibeLixExecuteQuery executeQuery = new  MibeLixExecuteQuery(testRun);
       // Validate count
      if (status == false ) {
        DrillDownLogger.logDebugLog("RestResource", "getExceptionData", "", "", "getExceptionData for error case hence returning ....cmdargs "+ cmdArgs);
        String err = "";
        for (int i = 0; i < countResult.size(); i++) {
          err = err.concat(countResult.get(i).toString().trim().replace("'", " "));
        }
        jsonData = "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
        return jsonData ;
      }

        String cResult[] = {"0", "0", "0"};
        if (countResult != null && countResult.size() > 1) {
          cResult = countResult.get(1).toString().split("\\|");
        }

        String totalCount = cResult[0];
        return totalCount;
  }
  /**
   * This method is used to get exception report data
   */
  @GET
  @Path("/exceptionReport")
  @Compress
  @Produces("text/plain")
  public String getExceptionData(@Context HttpServletRequest request, @QueryParam(value = "cacheId") String testRun) {
     DrillDownLogger.logDebugLog("RestResource", "getExceptionData", "", "", "DB REQ CASE STARTED ....");
    try {
      testRun = testRunNo(testRun);
      long startTime = System.currentTimeMillis();
      String resultFromDB = "";

      String Key = "";
      MultivaluedMap<String, String> queryparams = info.getQueryParameters();
      if (validateField(testRun)) {
        generateMapOfInputs(queryparams);
        Key =  CachingManager.getKeyForCaching(inputCmdMap);
        resultFromDB = CachingManager.InitCache(Key, 7, testRun);
      }
      
      if (null != resultFromDB && !isEmptyString(resultFromDB)){
        return resultFromDB;
      }
      else {

          resultFromDB = getExceptionReportJSON(queryparams, request.getSession().getId());
          if (validateField(testRun)) {
           CachingManager.saveDataIntoFile(Key.hashCode(), resultFromDB, 7, testRun);
           DrillDownLogger.logDebugLog("RestResource","", "", "", "Data  fetched from DB for Exception Report whlie velocity off ...." + "time " + (System.currentTimeMillis() - startTime) + "ms.");
          }
          return resultFromDB;
      }
    } catch (Exception ex) {
      DrillDownLogger.logExceptionLog("RestResource", "getExceptionData", "", "", "Exception - ", ex);
      return "NA";
    }
  }
  
  /**
   * Returns the exception report data as JSON.
   */
  public String getExceptionReportJSON(MultivaluedMap<String, String> queryParams, String sessionId) {

    long startTime = System.currentTimeMillis();
    logger.debug("Exception Report Json Started *************************************************");
    String jsonData = "";

    HashMap<String, Object> reportData = null;
    try {
      reportData = getExceptionReport(queryParams, sessionId);
      Gson gson = new Gson();
      if (reportData == null) {
        jsonData = gson.toJson("[]");
      } else {
        jsonData = gson.toJson(reportData);
      }
      long endTime = System.currentTimeMillis();
      logger.debug("JSON Creation completed. Total time taken : {} ms.", (endTime - startTime));
      return jsonData;
    } catch (Exception e) {
      DrillDownLogger.logExceptionLog("RestResource", "getExceptionData", "", "", "Exception - ", e);
      reportData = getErrorData(e.getLocalizedMessage());
      return new Gson().toJson(reportData);
    }
  }
  
  public  HashMap<String, Object>  getExceptionReport(MultivaluedMap<String, String> formParams, String jobInfo)
  {
	long startTime = System.currentTimeMillis();
  	String commandName = "ndi_db_get_exception_data";
  	String cmdArgs = ""; 
  	String testRun = testRunNo(formParams.getFirst("testRun"));
	String fpInstanceId = formParams.getFirst("flowPathInstance");
	String tierId = formParams.getFirst("tierid");
	String serverId = formParams.getFirst("serverid");
	String appId = formParams.getFirst("appid");
	String tierName = formParams.getFirst("tierName");
	String serverName = formParams.getFirst("serverName");
	String appName = formParams.getFirst("appName");
	String startTime1 = formParams.getFirst("strStartTime");
	String endTime1 = formParams.getFirst("strEndTime");
	String failedQuery = formParams.getFirst("failedQuery");
	String backendId = formParams.getFirst("backendid");
	String backendName = formParams.getFirst("backendName");
	String backendSubType = formParams.getFirst("backendSubType");
	String exceptionClassId = formParams.getFirst("exceptionClassId");
	String throwingClassId = formParams.getFirst("throwingClassId");
	String throwingMethodId = formParams.getFirst("throwingMethodId");
	String excMsgId = formParams.getFirst("excMsgId");
	String excCauseId = formParams.getFirst("excCauseId");
	String excStackTraceId = formParams.getFirst("excStackTraceId");
	String excStackTraceName = formParams.getFirst("excStackTraceName");
	String templateFileName = formParams.getFirst("templateName");
	String paginationParam = formParams.getFirst("pagination");
	String showCount = formParams.getFirst("showCount");
	String seqnum = formParams.getFirst("seqno");
	String errorCallout = formParams.getFirst("calloutError");
	String urlIdx = formParams.getFirst("urlIdx");
	String newCmdArgs = formParams.getFirst("cmdArgs");
	String nsUrlIdx = formParams.getFirst("nsUrlIndex");
	String page = formParams.getFirst("page");
	String pageIdx = formParams.getFirst("pageIndex");
	String script = formParams.getFirst("script");
	String trans = formParams.getFirst("transaction");
	String location = formParams.getFirst("location");
	String browser = formParams.getFirst("browser");
	String access = formParams.getFirst("access");
	String queryId = formParams.getFirst("queryId");
	String isApiOnly = formParams.getFirst("apiOnly");

	if(!validateField(tierId))
	{
		String getTierServerAppId = new GetTierServerAppId().getTierServerAppId(testRun,tierName,serverName,appName);
		if(getTierServerAppId!=null && !getTierServerAppId.equals("")){
			String temp[] = getTierServerAppId.split(":");
			if(temp.length>0)
			{
				tierId = temp[0];
				serverId = temp[1];
				appId = temp[2];
			}
		}
	}
          
	HashMap<String, Object> hashMap = new HashMap<String, Object>();
 	ArrayList<ExceptionReportDto> arrayList = new ArrayList<ExceptionReportDto>();
 	Vector vector = new Vector();
 	Vector countVector = new Vector();
 	String count = "0";
 	CmdExec cmd = new CmdExec();
 	String startTimeTmp = "";
 	String endTimeTmp = "";
         
	if(validateField(testRun))
		cmdArgs = " --testrun "+ testRun + " --object 15 --status -2";

	if(validateField(fpInstanceId))
		cmdArgs = cmdArgs + " --fpinstance " + fpInstanceId;

	if(validateField(tierId))
		cmdArgs = cmdArgs + " --tierid " + tierId;
	 	
	if(validateField(serverId))
		cmdArgs = cmdArgs +  " --serverid " + serverId;
	
	if(validateField(appId))
		cmdArgs = cmdArgs + " --appid " + appId;
	 		
	if(validateField(startTime1))
	{
		cmdArgs = cmdArgs + " --abs_starttime " + startTime1;
		startTimeTmp = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime1), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
	}
	
	if(validateField(endTime1))
	{
		cmdArgs = cmdArgs + " --abs_endtime " + endTime1;
		endTimeTmp = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTime1), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
	}
        	
	if(validateField(failedQuery))
		cmdArgs = cmdArgs + " --error_callout " + failedQuery;
		
	//if only the backend name is passed, convert it into an id
	if(validateField(backendId))
	{
		cmdArgs = cmdArgs + " --backendid " + backendId;
	}else if(validateField(backendName)){
		backendId = getBackendID(testRun, backendName);
		if(validateField(backendId))
		{
			cmdArgs = cmdArgs + " --backendid " + backendId;
		}
	}
		
	if(validateField(backendSubType))
		cmdArgs = cmdArgs + " --backend_subtype " + backendSubType;
		
	//If BackendId is not found
	if(!validateField(backendId) && (validateField(backendName)))
		cmdArgs = cmdArgs + " --backendname "+"\""+backendName.replace(",", "&#044;").replace("|", "&#124;").replace(":", "&#58;")   		
		.replace(".", "&#46;").replace("'", "&#039;").replace("\"", "&#034;").replace("\\\\","&#092;").replace("\n", "&#010;")+"\"";
	
		if(validateField(exceptionClassId))
			cmdArgs = cmdArgs + " --excclsid " + exceptionClassId;
			
		if(validateField(throwingClassId))
			cmdArgs = cmdArgs + " --excthrclsid " + throwingClassId;
		if(validateField(throwingMethodId))
			cmdArgs = cmdArgs + " --excthrmtdid " + throwingMethodId;
			
		if(validateField(seqnum))
			cmdArgs = cmdArgs + " --seqnum " + seqnum;
			
		if(validateField(urlIdx))
			cmdArgs = cmdArgs + " --urlidx " + urlIdx;
				
		if(validateField(excMsgId))
			cmdArgs = cmdArgs + " --excmsgid " + excMsgId;
	
		if(validateField(excCauseId))
			cmdArgs = cmdArgs + " --exccauseid " + excCauseId;
		
		if(validateField(excStackTraceId))
			cmdArgs = cmdArgs + " --excstktrcid " + excStackTraceId;
		else if(validateField(excStackTraceName))
			cmdArgs = cmdArgs + " --excstacktrace " + excStackTraceName;
		
		if(validateField(nsUrlIdx))
			cmdArgs = cmdArgs+" --nsurlidx "+nsUrlIdx;
		
		if(validateField(page))
			cmdArgs = cmdArgs+" --page "+page;
		
		if(validateField(pageIdx))
			cmdArgs = cmdArgs+" --pageidx "+pageIdx;
		
		if(validateField(script))
			cmdArgs = cmdArgs+" --script "+script;
		
		if(validateField(trans))
			cmdArgs = cmdArgs+" --trans "+trans;
	
		if(validateField(access))
			cmdArgs = cmdArgs+" --access "+access;
		
		if(validateField(browser))
			cmdArgs = cmdArgs+" --browser "+browser;
		
		if(validateField(location))
			cmdArgs = cmdArgs+" --location "+location;
	
		if(validateField(errorCallout) && errorCallout.equals("true"))
			cmdArgs = cmdArgs + " --error_callout 1";
		
		if(validateField(isApiOnly) && isApiOnly.equals("1"))
			cmdArgs = cmdArgs + " --fp_excp_join 1";

		if(null != newCmdArgs)
			cmdArgs = newCmdArgs;
		
		if(null == paginationParam)
			paginationParam = "";
		
		MibeLixExecuteQuery TT = new MibeLixExecuteQuery(testRun);
		
    Set<Integer> backendIds = null;
    String isVelocity = Config.getIntValue("isVelocity", "0");
    String templateDirPath = VTQueryUtils.getWorkPath() + "/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";
    logger.debug("Rest Call Occured for fetching Grouped Exception data. CmdArgs Fomed: {}", cmdArgs);
    if(isVelocity.equals("1") && null!= templateFileName && null!=templateDirPath)
		{
			logger.debug("going to get query data using velocity..............................................");
			VTStart VTS = new VTStart(userName);
			vector = VTS.getQueryDataInVector(cmdArgs+paginationParam, templateFileName, templateDirPath).getResult();
			count = VTS.getQueryDataInVector(cmdArgs+paginationParam, templateFileName, templateDirPath, "countQuery").getCount();
			logger.debug("total count:{}", count);
			try 
          {
          	HashMap<String,Integer> metaDataIndex = new HashMap<String,Integer>();
          	
          	String temp[] = vector.get(0).toString().split("\\|");
            //ids of the backends found, used for converting BE Id to BE Name
            backendIds = new HashSet<Integer>();
          
          	for(int i=0;i<temp.length;i++)
          		metaDataIndex.put(temp[i], i);
         	
          	for(int i=1;i<vector.size();i++)
          	{ 
          		temp = vector.get(i).toString().split("\\|", -1);
          		ExceptionReportDto edDto = new ExceptionReportDto(temp, metaDataIndex);
          		if (!edDto.getBackendId().equals("-1") && !edDto.getBackendId().equals("-"))
          			backendIds.add(Integer.parseInt(edDto.getBackendId()));
          		arrayList.add(edDto);
          	}
          	if(backendIds.size() > 0){
        		ConcurrentHashMap<Integer, String> beList = TT.getBackendName(Integer.parseInt(testRun), backendIds.toString().replace("[", "").replace("]", ""));
        		HashMap<Integer, String> backends = new HashMap<Integer, String>();
    				for(int beId : backendIds)
    				{
    					String beName = beList.get(beId);
    					backends.put(beId, beName);
    					String encodeStr = MibeLix_2.getNameFromPropertiesFile(beName);
    					if(!encodeStr.equals(backends.get(beId))) 
                backends.put(beId, encodeStr);
    				}
    				hashMap.put("backendidandName", backends);
          	}
          	if(null == vector)
			{
				DrillDownLogger.logErrorLog("RestResource", "getExceptionData", "", "", "No results from query. Where command : " + cmdArgs);
				return getErrorData("No result from query");
			}
			hashMap.put("totalCount", count);
            hashMap.put("data", arrayList);
            hashMap.put("startTime",startTimeTmp);
            hashMap.put("endTime",endTimeTmp);
 			return hashMap;
          }
          catch(Exception ex)
          {
        	  DrillDownLogger.logExceptionLog("RestResource", "getExceptionData", "", "", "Exception - ", ex);
          	return getErrorData(ex.getLocalizedMessage());
          }
			
  		}

		int k=0,j=0;
		String status = "";
		String temp1[] = {"0","0","0"};

		if(showCount.equals("false")){
			boolean pass;
			if("1".equals(enableJavaQuery)){
				Vector<String> tempVector = new Vector<String>();
				pass = cmd.getResultByCommand(tempVector, commandName, cmdArgs+paginationParam+" --only_query 1", 0, userName, null);
				if(!pass){
					for(k=0;k<tempVector.size();k++)
						status= status + tempVector.get(k).toString().trim().replace("'", " ");

					return getErrorData(status);
				}
				if(null != tempVector && tempVector.size() > 0){
					StringBuilder tempStringBuild = new StringBuilder();
					tempStringBuild.setLength(0);
					for(String temp2 : tempVector) 
					tempStringBuild.append(temp2).append("\n");
					
					DDRQueryLogger.log(10000, testRun, "RestResource", "getExceptionData", " Query is: " + tempStringBuild.toString());
				
					pass = RunJavaQueryForDDR.executeJavaBasedQuery(tempStringBuild.toString(), userName, vector, "ExceptionData Query", queryId, jobInfo);
					DDRQueryLogger.log(5000, testRun, "RestResource", "getExceptionData", " Query Output is: " + vector.toString());

				}
			}else
				pass = cmd.getResultByCommand(vector, commandName, cmdArgs+paginationParam, 0, userName, null);

			if(!pass)
			{
	  			logger.debug("getExceptionData for error case hence returning ....:{}", cmdArgs);
	  			for(k=0;k<vector.size();k++)
	  				status= status + vector.get(k).toString().trim().replace("'", " ");

				return getErrorData(status);
	  		}
	  		
	  		try 
	          {
	          	HashMap<String,Integer> metaDataIndex = new HashMap<String,Integer>();
	            //ids of the backends found, used for converting BE Id to BE Name
	            backendIds = new HashSet<Integer>();  	
	          	String temp[] = vector.get(0).toString().split("\\|");
	          	
	          	for(int i=0;i<temp.length;i++)
	          		metaDataIndex.put(temp[i], i);
	         	
	          	for(int i=1;i<vector.size();i++)
	          	{ 
	          		temp = vector.get(i).toString().split("\\|", -1);
	          		ExceptionReportDto edDto = new ExceptionReportDto(temp, metaDataIndex);
	          		if (!edDto.getBackendId().equals("-1") && !edDto.getBackendId().equals("-"))
	          			backendIds.add(Integer.parseInt(edDto.getBackendId()));
	          		arrayList.add(edDto);
	          	}
	          	
	          	if(backendIds.size() > 0){
		          	ConcurrentHashMap<Integer, String> beList = TT.getBackendName(Integer.parseInt(testRun), backendIds.toString().replace("[", "").replace("]", ""));
	        		HashMap<Integer, String> backends = new HashMap<Integer, String>();
	    				for(int beId : backendIds)
	    				{
	    					String beName = beList.get(beId);
	    					backends.put(beId, beName);
		    				String encodeStr = MibeLix_2.getNameFromPropertiesFile(beName);
		    				if(!encodeStr.equals(backends.get(beId))) 
		    					backends.put(beId, encodeStr);
	    				}
	    				hashMap.put("backendidandName", backends);
	          	}
	          	hashMap.put("data", arrayList);
	            hashMap.put("startTime",startTimeTmp);
	            hashMap.put("endTime",endTimeTmp);
	            hashMap.put("timeZoneOffset", new Date().getTimezoneOffset());

	          	return hashMap;
	          }
	          catch(Exception ex)
	          {
	        		DrillDownLogger.logExceptionLog("RestResource", "getExceptionData", "", "", "Exception - ", ex);
	          	return getErrorData(ex.getLocalizedMessage());
	          }
		}else{
			boolean pass1;
			if("1".equals(enableJavaQuery)){
				Vector<String> tempVector = new Vector<String>();
				pass1 = cmd.getResultByCommand(tempVector, commandName, cmdArgs+" --only_query 1"+" --get_count 1", 0, userName, null);
				if(!pass1){
					for(k=0;k<tempVector.size();k++)
						status= status + tempVector.get(k).toString().trim().replace("'", " ");

					return getErrorData(status);
				}
				if(null != tempVector && tempVector.size() > 0){
					StringBuilder tempStringBuild = new StringBuilder();
					tempStringBuild.setLength(0);
					for(String temp2 : tempVector) 
					tempStringBuild.append(temp2).append("\n");

					DDRQueryLogger.log(10000, testRun, "RestResource", "getExceptionData", " Query is: " + tempStringBuild.toString());

					pass1 = RunJavaQueryForDDR.executeJavaBasedQuery(tempStringBuild.toString(), userName, countVector, "Exception Count Query");
					DDRQueryLogger.log(5000, testRun, "RestResource", "getExceptionData", " Query Output is: " + countVector.toString());

				}
			}else
				pass1 = cmd.getResultByCommand(countVector, commandName, cmdArgs+" --get_count 1", 0 , userName, null);

	  		if(!pass1)
	  		{
	  			DrillDownLogger.logDebugLog("RestResource", "getExceptionDataCount", "", "", "getExceptionData for error case hence returning ....cmdargs " + cmdArgs);

	  			for(k=0;k<countVector.size();k++)
	 				status= status + countVector.get(k).toString().trim().replace("'", " ");
		
	  			return getErrorData(status);
			 }
		
			 try 
			  {
				if(countVector != null && countVector.size() > 1)
					temp1 = countVector.get(1).toString().split("\\|");
	
			 	hashMap.put("totalCount", temp1[0]);

			  	return  hashMap;
			  }
			  catch(Exception ex)
			  {
				  DrillDownLogger.logExceptionLog("RestResource", "getExceptionData", "", "", "Exception - ", ex);
			  	return getErrorData(ex.getLocalizedMessage());
			  }


		}
  }  
  
	@GET
	@Path("/logReport")
	@Compress
	@Produces("text/plain")
	public String getLogData(@QueryParam("cmdArgs") String cmdArgs, @QueryParam("pagination") String pagination){
		
		DrillDownLogger.logDebugLog("RestResource", "getLogData", "", "", "LOG CASE STARTED ....");
		String commandName = "ndi_db_get_app_logs";
		String status = "";
		
    	HashMap<String, Object> hashMap = new HashMap<String, Object>();
    	ArrayList<LogReportDTO> arrayList = new ArrayList<LogReportDTO>();
    	Vector vector = new Vector();
    	Vector countVector = new Vector();
    	CmdExec cmd = new CmdExec();
		
		boolean checkRes1 = cmd.getResultByCommand(vector, commandName, cmdArgs+pagination, 0, userName, null);
		boolean checkRes2 = cmd.getResultByCommand(countVector, commandName, cmdArgs+" --get_count 1", 0 , userName, null);

		if(checkRes1 && checkRes2){
			try 
			{
			  	HashMap<String,Integer> metaDataIndex = new HashMap<String,Integer>();
				String temp[] = vector.get(0).toString().split("\\|");
				for(int i=0;i<temp.length;i++)
				metaDataIndex.put(temp[i], i);
			         	
				for(int i=1;i<vector.size();i++)
				{ 
					temp = vector.get(i).toString().split("\\|");
					LogReportDTO edDto = new LogReportDTO(temp, metaDataIndex);
					arrayList.add(edDto);
				}
				String temp1[] = {"0","0","0"};
				if(countVector != null && countVector.size() > 1)
					temp1 = countVector.get(1).toString().split("\\|");
					
				hashMap.put("totalCount", temp1[0]);

			  	hashMap.put("data", arrayList);
		  	}
			  catch(Exception ex)
			  {
				  DrillDownLogger.logExceptionLog("RestResource", "getLogData", "", "", "Exception - ", ex);
			  }				
			Gson gson = new Gson();
			return gson.toJson(hashMap);
		}else{
			DrillDownLogger.logDebugLog("RestResource", "getLogData", "", "", "getLogData for error case hence returning ....cmdargs " + cmdArgs);

			String errMsg = "";
			if(!checkRes1){
				for(int i=0;i<vector.size();i++)
					status= status + vector.get(i).toString().trim().replace("'", " ");
		
	  			errMsg = "{\"Status\":\""+status+"\""+",\"totalCount\":"+"\""+"0"+"\""+",\"data\":"+"\""+""+"\"}";
					
			}else{
				for(int i=0;i<countVector.size();i++)
					status= status + countVector.get(i).toString().replace("'", "\"")+"\\n";

				errMsg = "{\"Status\":\""+status+"\""+",\"totalCount\":"+"\""+"0"+"\""+",\"data\":"+"\""+""+"\"}";
			}
			return errMsg;
		}
	}
	
	@GET
	@Path("/httpReqResReport")
	@Compress
	@Produces("text/plain")
	public String getHttpReqResReport(@QueryParam("cmdArgs") String cmdArgs, @QueryParam("pagination") String pagination){
		
		DrillDownLogger.logDebugLog("RestResource", "getHttpReqResReport", "", "", "HTTP CASE STARTED ....");
		String commandName = "ndi_db_get_http_headers_info";
		String status = "";
		
    	HashMap<String, Object> hashMap = new HashMap<String, Object>();
    	ArrayList<HttpReqResDTO> arrayList = new ArrayList<HttpReqResDTO>();
    	Vector vector = new Vector();
    	Vector statusVector = new Vector();
    	CmdExec cmd = new CmdExec();
		
		boolean checkRes1 = cmd.getResultByCommand(vector, commandName, cmdArgs, 0, userName, null);
		boolean checkRes2 = cmd.getResultByCommand(statusVector, commandName, cmdArgs+" --getstatus 1", 0 , userName, null);
		
		if(checkRes1 && checkRes2){

			try 
			{
			  	HashMap<String,Integer> metaDataIndex = new HashMap<String,Integer>();
				String temp[] = vector.get(0).toString().split("\\|");
				for(int i=0;i<temp.length;i++)
					metaDataIndex.put(temp[i], i);
			         	
				for(int i=1;i<vector.size();i++)
				{ 
					temp = vector.get(i).toString().split("\\|");
					HttpReqResDTO edDto = new HttpReqResDTO(temp, metaDataIndex);
					arrayList.add(edDto);
				}
			
				String statusStr = "";
				if(statusVector != null && statusVector.size() > 1)
					statusStr = statusVector.get(1).toString();
				
			  	hashMap.put("statusCode", statusStr);
			  	hashMap.put("data", arrayList);
		  	}
			  catch(Exception ex)
			  {
				  DrillDownLogger.logExceptionLog("RestResource", "getHttpReqResReport", "", "", "Exception - ", ex);
			  }				  
			Gson gson = new Gson();
			return gson.toJson(hashMap);
		}else{
			DrillDownLogger.logDebugLog("RestResource", "getHttpReqResReport", "", "", "getHttpReqResReport for error case hence returning ....cmdargs " + cmdArgs);			

			String errMsg = "";
			if(!checkRes1){
				for(int i=0;i<vector.size();i++)
					status= status + vector.get(i).toString().trim().replace("'", " ");
		
	  			errMsg = "{\"Status\":\""+status+"\""+",\"totalCount\":"+"\""+"0"+"\""+",\"data\":"+"\""+""+"\"}";
					
			}else{
				for(int i=0;i<statusVector.size();i++)
					status= status + statusVector.get(i).toString().trim().replace("'", " ");

				errMsg = "{\"Status\":\""+status+"\""+",\"totalCount\":"+"\""+"0"+"\""+",\"data\":"+"\""+""+"\"}";
			}
			return errMsg;
		}		
	}

  /**
   * This API is used to get the exception summary report data
   *
   * param[in]  \
   * 1.)cmdArgs                  Name - cmdArgs                     Usage   -  cmdline arguments needed to get the data from DB
   * 2.)pagination               Name - pagination                  Usage   -  pagination arguments appended to cmdArgs
   * 
   * @returns
   *JSON data, string JSON value
   */
  
  @GET
  @Path("/exceptionSummaryReport")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getExceptionSummaryReport(@QueryParam("cmdArgs") String cmdArgs,@QueryParam("pagination") String pagination)
  {
      DrillDownLogger.logDebugLog("RestResource","getExceptionSummaryReport","","","Summary exception CASE STARTED ....");
      String currQueryCmd = "ndi_db_get_exception_data";
      Vector cmdResultVector = new Vector();
      Vector cmdResultVector2 = new Vector();
      HashMap<String,Object>  finalResultMap = new HashMap<String,Object>();
      ArrayList<ExceptionSummaryReportDTO> resultList = new ArrayList<>();
      CmdExec cmd = new CmdExec();
      boolean isCmdCalled = cmd.getResultByCommand(cmdResultVector, currQueryCmd, cmdArgs+pagination, 0, userName, null);
      boolean isCmdCalled2 = cmd.getResultByCommand(cmdResultVector2, currQueryCmd, cmdArgs+" --get_count 1", 0, userName, null);
      if(isCmdCalled && isCmdCalled2)
      {
          try
          {
            HashMap<String, Integer> columnPosMap = new HashMap<String, Integer>();
            
            String[] props = cmdResultVector.get(0).toString().split("\\|");
            for (int currDataInfo = 0; currDataInfo < props.length; currDataInfo++)
            {
                columnPosMap.put(props[currDataInfo], currDataInfo);
            }
            
            
            for(int counter = 1  ; counter < cmdResultVector.size(); counter++ )
            {
                String[] arrOfStr = cmdResultVector.get(counter).toString().split("\\|");
                resultList.add(new ExceptionSummaryReportDTO(arrOfStr, columnPosMap));
            }
            
           //Here removing 0 index because cmdResultVector2.get(0) contains column names
            String[] arrOfCount = {"0","0","0"};     
            
            if(cmdResultVector2!= null && cmdResultVector2.size() > 1)
            {
                arrOfCount = cmdResultVector2.get(1).toString().split("\\|");
            }
            
            finalResultMap.put("totalCount",arrOfCount[0]);
            finalResultMap.put("data",resultList);
          }
          catch (Exception ex)
          {
              DrillDownLogger.logExceptionLog("RestResource", "getExceptionSummaryReport", "", "", "Exception - ", ex);
          }          
          return new Gson().toJson(finalResultMap);
      }
      else
      {
          DrillDownLogger.logDebugLog("RestResource","getExceptionSummaryReport","","","getExceptionSummaryReport for error case hence returning ...."+ "cmdargs " + cmdArgs);
        
        String errorMessage = "";
        if(!isCmdCalled)
          {
              for(int counter = 0 ; counter < cmdResultVector.size() ; counter++)
              {
                  errorMessage = errorMessage.concat(cmdResultVector.get(counter).toString().trim().replace("'", " "));
              }
              return "{\"Status\":\""+errorMessage+"\",\"totalCount\":\"0\",\"data\":\"\"}";
          }
          else
          {
            for (int counter = 0; counter < cmdResultVector2.size(); counter++)
              {
                  errorMessage = errorMessage.concat(cmdResultVector2.get(counter).toString().trim().replace("'", " "));
              }
              return "{\"Status\":\""+errorMessage+"\",\"totalCount\":\"0\",\"data\":\"\"}";
          }
      }
  }
  
  /**
   * This API is used to get the exception aggregate report data
   *
   * param[in]  \
   * 1.)cmdArgs                  Name - cmdArgs                     Usage   -  cmdline arguments needed to get the data from DB
   * 2.)pagination               Name - pagination                  Usage   -  pagination arguments appended to cmdArgs
   * 
   * @returns
   *JSON data, string JSON value
   */
  
  @GET
  @Path("/exceptionAggReport")
  @Compress
  @Produces( MediaType.TEXT_PLAIN )
  public String getExceptionAggReport(@QueryParam("cmdArgs") String cmdArgs,@QueryParam("pagination") String pagination)
  {
      DrillDownLogger.logDebugLog("RestResource","exceptionAggReport","","","aggregate exception CASE STARTED ....");
      String currQueryCmd = "ndi_db_get_exception_data";
      Vector cmdResultVector = new Vector();
      Vector cmdResultVector2 = new Vector();
      HashMap<String,Object>  finalResultMap = new HashMap<String,Object>();
      ArrayList<ExceptionAggReportDTO> resultList = new ArrayList<>();
      CmdExec cmd = new CmdExec();
      boolean isCmdCalled = cmd.getResultByCommand(cmdResultVector, currQueryCmd, cmdArgs + pagination, 0, userName, null);
      boolean isCmdCalled2 = cmd.getResultByCommand(cmdResultVector2, currQueryCmd, cmdArgs+" --get_count 1", 0, userName, null);
      if(isCmdCalled && isCmdCalled2)
      {
          try
          {
            HashMap<String, Integer> columnPosMap = new HashMap<String, Integer>();
            String[] props = cmdResultVector.get(0).toString().split("\\|");
            for (int currDataInfo = 0; currDataInfo < props.length; currDataInfo++)
            {
                columnPosMap.put(props[currDataInfo], currDataInfo);
            }
            for(int counter = 1  ; counter < cmdResultVector.size(); counter++ )
            {
                String[] arrOfStr = cmdResultVector.get(counter).toString().split("\\|");
                resultList.add(new ExceptionAggReportDTO(arrOfStr, columnPosMap));
            }
            
            //Here removing 0 index because cmdResultVector2.get(0) contains column names
            String [] arrOfCount = {"0","0","0"};     
            
            if(cmdResultVector2!= null && cmdResultVector2.size() > 1)
            {
                arrOfCount = cmdResultVector2.get(1).toString().split("\\|");
            }
            finalResultMap.put("totalCount",arrOfCount[0]);
            finalResultMap.put("data",resultList);
          }
          catch (Exception ex)
          {
             DrillDownLogger.logExceptionLog("RestResource", "exceptionAggReport", "", "", "Exception - ", ex);
          }
          
          return new Gson().toJson(finalResultMap);
      }
      else
      {
          DrillDownLogger.logDebugLog("RestResource","exceptionAggReport","","","exceptionAggReport for error case hence returning ...."+ "cmdargs " + cmdArgs);
        
        String errorMessage = "";
        if(!isCmdCalled)
          {
              for(int counter = 0 ; counter < cmdResultVector.size() ; counter++)
              {
                  errorMessage = errorMessage.concat(cmdResultVector.get(counter).toString().trim().replace("'", " "));
              }
              return "{\"Status\":\""+errorMessage+"\",\"totalCount\":\"0\",\"data\":\"\"}";
          }
          else
          {
            for (int counter = 0; counter < cmdResultVector2.size(); counter++)
              {
                  errorMessage = errorMessage.concat(cmdResultVector2.get(counter).toString().trim().replace("'", " "));
              }
              return "{\"Status\":\""+errorMessage+"\",\"totalCount\":\"0\",\"data\":\"\"}";
          }
      }
  }
  
  
  /**
   * Get Compare JSON data
   */
  @GET
  @Path("/compareMethods")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getComparedJSONForMethods(@QueryParam("cmdArgs") String cmdArgs)
  {
    try
    {
      DrillDownLogger.logDebugLog("RestResource", "getComparedJSon", "", "", "Comparison of methods started...." + "cmdargs " + cmdArgs);
      String currQueryCmd = "ndi_get_entity_time_ex";
      Vector<String> cmdResultVector = new Vector<String>();
      CmdExec cmd = new CmdExec();
      //queries are separated by ",%%%," and the values of one query by ","
      String[] params = cmdArgs.split(",%%%,");
      int numOfQueries = params.length;
      NDCompareReportProcessor ndcp = new NDCompareReportProcessor();
      ndcp.setNumOfQueries(numOfQueries);
                              
      for(int counter = 0; counter < numOfQueries; counter++)
      {
        String[] valuesArr = params[counter].split(",",-1);
        String finalQueryCondition = "", testRun = "", startTime ="", endTime = "", tierId ="", tierName ="";
        String serverId = "", serverName ="", applicationId ="", applicationName ="", urlIndex = "", methodId ="";
        
        try
        {
          testRun = testRunNo(valuesArr[0]);
        }
        catch(Exception exception)
        {
          testRun = "NA" ;
        }
        
        try
        {
          tierId = valuesArr[6];

          if (tierId.contains("$"))
          {
              tierId = tierId.replace("$", ",");
          }
        }
        catch(Exception exception)
        {
          tierId = "NA" ;
        }
        
        try
        {
          serverId = valuesArr[7];

          if (serverId.contains("$"))
          {
              serverId = serverId.replace("$", ",");
          }
        }
        catch(Exception exception)
        {
          serverId = "NA" ;
        }
        
        try
        {
          applicationId = valuesArr[8];

          if (applicationId.contains("$"))
          {
              applicationId =applicationId.replace("$", ",");
          }
        }
        catch(Exception exception)
        {
          applicationId = "NA" ;
        }
        
        try
        {
          if(!valuesArr[1].equals("") && !valuesArr[2].equals(""))
          {
            startTime = valuesArr[1] + " " + valuesArr[2];
          }
        }
        catch(Exception exception)
        {
          startTime = "NA";
        }
        
        try
        {
          if(!valuesArr[3].equals("") && !valuesArr[4].equals(""))
          {
            endTime = valuesArr[3] + " " + valuesArr[4];
          }
        }
        catch(Exception exception)
        {
          endTime = "NA";
        }
        
        try
        {
          urlIndex = valuesArr[5].toString().trim();

          if(urlIndex.contains("$"))
          {
              urlIndex =urlIndex.replace("$", ",");
          }
        }
        catch(Exception exception)
        {
          urlIndex = "NA";  
        }
        
        if(RestResource.validateField(testRun)) 
        { 
          finalQueryCondition = " --testrun "+testRun;
        }
      
        if(RestResource.validateField(tierId)) 
        { 
          finalQueryCondition += " --tierid "+tierId; 
        }
      
        if(RestResource.validateField(serverId)) 
        { 
          finalQueryCondition += " --serverid "+serverId; 
        }
        
        if(RestResource.validateField(applicationId)) 
        { 
          finalQueryCondition += " --appid "+applicationId; 
        }
        
        if(RestResource.validateField(startTime)) 
        {
        
          String abs_starttime = ExecutionDateTime.convertFormattedDateToMilliscond(startTime,"MM/dd/yy HH:mm:ss",ExecutionDateTime.getSystemTimeZone()) + "";
          finalQueryCondition += " --abs_starttime " + abs_starttime;
        }
       
        if(RestResource.validateField(endTime)) 
        { 
           String abs_endtime = ExecutionDateTime.convertFormattedDateToMilliscond(endTime,"MM/dd/yy HH:mm:ss",ExecutionDateTime.getSystemTimeZone()) + ""; 
           finalQueryCondition += " --abs_endtime " + abs_endtime ;
        }
        
        if(RestResource.validateField(urlIndex) && !urlIndex.equalsIgnoreCase("addBT")) 
        {
          finalQueryCondition += " --urlidx "+urlIndex;
        }
      
        finalQueryCondition +=  " --entity 0";
      
        DrillDownLogger.logDebugLog("RestResource", "getComparedJSon", "", "", "Created query commad for query index : " + counter + " command : " + finalQueryCondition);
        String currQueryCmd1 =  finalQueryCondition;
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "currQueryCmd in Compare MT ---- "+ currQueryCmd1);
        cmdResultVector.clear();
        boolean isCmdCalled = cmd.getResultByCommand(cmdResultVector, currQueryCmd, currQueryCmd1, 0, userName, null);
      
        // process this result and make necessary data
        ndcp.processQueryResult(cmdResultVector, (byte) 1, counter,0);
      }//end of for each num of Queries.
      
      // now get final json and return it.
      return ndcp.getCompareResultJSON();//This will be called for method compare queries
    }
    catch (Exception ex)
    {
      DrillDownLogger.logExceptionLog("RestResource", "getComparedJSONForMethods", "", "", "Exception - ", ex);
      return "{\"Status\":\"" + ex.getLocalizedMessage() + "\",\"totalCount\":\"0\",\"data\":[]}";
    }
  }

  @GET
  @Path("/compareQueries")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getComparedJSONForQueries(@QueryParam("cmdArgs") String cmdArgs)
  {
    try
    {
      DrillDownLogger.logDebugLog("RestResource", "getComparedJSon", "", "", "Comparison of queries started...." + "cmdargs " + cmdArgs);
      String currQueryCmd = "ndi_db_get_sql_timing";
      Vector<String> cmdResultVector = new Vector<String>();
      CmdExec cmd = new CmdExec();
      //queries are separated by ",%%%," and the values of one query by ","
      String[] params = cmdArgs.split(",%%%,");
      
      int numOfQueries = params.length;
      NDCompareReportProcessor ndcp = new NDCompareReportProcessor();
      ndcp.setNumOfQueries(numOfQueries);
    
      for(int counter = 0; counter < numOfQueries; counter++)
      {
        String[] valuesArr = params[counter].split(",");
        int urlFlag = 0;
        String finalQueryCondition = "", testRun = "", startTime ="", endTime = "", tierId ="", tierName ="";
        String serverId = "", serverName ="", applicationId ="", applicationName ="", urlIndex = "";
        
        try
        {
          testRun = testRunNo(valuesArr[0]);
        }
        catch(Exception exception)
        {
          testRun = "NA" ;
        }
        
        try
        {
          tierId = valuesArr[6];

          if(tierId.contains("$"))
          {
              tierId = tierId.replace("$",",");
          }
        }
        catch(Exception exception)
        {
          tierId = "NA" ;
        }
        
        try
        {
          serverId = valuesArr[7];

          if(serverId.contains("$"))
          {
              serverId = serverId.replace("$",",");
          }
        }
        catch(Exception exception)
        {
          serverId = "NA" ;
        }
        
        try
        {
          applicationId = valuesArr[8];

          if(applicationId.contains("$"))
          {
              applicationId = applicationId.replace("$",",");
          }
        }
        catch(Exception exception)
        {
          applicationId = "NA" ;
        }
        
        try
        {
          if(!valuesArr[1].equals("") && !valuesArr[2].equals(""))
          {
            startTime = valuesArr[1] + " " + valuesArr[2];
          }
        }
        catch(Exception exception)
        {
          startTime = "NA" ;
        }
        
        try
        {
          if(!valuesArr[3].equals("") && !valuesArr[4].equals(""))
          {
            endTime = valuesArr[3] + " " + valuesArr[4];
          }
        }
        catch(Exception exception)
        {
          endTime = "NA" ;
        }
        
        try
        {
          urlIndex = valuesArr[5].toString().trim();

          if(urlIndex.contains("$"))
          {
              urlIndex =urlIndex.replace("$", "," );
          }
        }
        catch(Exception exception)
        {
          urlIndex = "NA" ;
        }
      
        if(RestResource.validateField(testRun)) 
        { 
          finalQueryCondition = " --testrun " + testRun;
        }
    
        if(RestResource.validateField(tierId)) 
        { 
          finalQueryCondition += " --tierid "+tierId; 
        }

        if(RestResource.validateField(serverId)) 
        { 
          finalQueryCondition += " --serverid "+serverId; 
        }
        
        if(RestResource.validateField(applicationId)) 
        { 
          finalQueryCondition += " --appid "+applicationId; 
        }
        
        if(RestResource.validateField(startTime)) 
        { 
           String abs_starttime = ExecutionDateTime.convertFormattedDateToMilliscond(startTime,"MM/dd/yy HH:mm:ss",ExecutionDateTime.getSystemTimeZone()) + ""; 
           finalQueryCondition += " --abs_starttime " + abs_starttime ;
        }
        
        if(RestResource.validateField(endTime)) 
        { 
           String abs_endtime = ExecutionDateTime.convertFormattedDateToMilliscond(endTime,"MM/dd/yy HH:mm:ss",ExecutionDateTime.getSystemTimeZone()) + ""; 
           finalQueryCondition += " --abs_endtime " + abs_endtime ;
        }
        
        if(RestResource.validateField(urlIndex) && !urlIndex.equalsIgnoreCase("addBT")) 
        { 
          finalQueryCondition += " --urlidx " + urlIndex;
          urlFlag = 2;
        } 
    
        DrillDownLogger.logDebugLog("RestResource", "getComparedJSon", "", "", "Created query commad for query index : " + counter + " command : " + finalQueryCondition);
      
        String currQueryCmd1 =  finalQueryCondition;
        cmdResultVector.clear();
        boolean isCmdCalled = cmd.getResultByCommand(cmdResultVector, currQueryCmd, currQueryCmd1, 0, userName, null);
      
        // process this result and make necessary data
        ndcp.processQueryResult(cmdResultVector, (byte) 2, counter, urlFlag);
      }//end of for each num of Queries.
    // now get final json and return it.
      return ndcp.getCompareResultJSONForDB(); // this method will be called from DB Compare
    }
    catch (Exception ex)
    {
          DrillDownLogger.logExceptionLog("RestResource", "getComparedJSONForQueries", "", "", "Exception - ", ex);
        return "{\"Status\":\""+ex.getLocalizedMessage()+"\",\"totalCount\":\"0\",\"data\":[]}";
    }
  }


  
  /**
   * This API is used to get the report as the format provided by the user, we are allowing user to download the report in pdf, excel, word and csv,
   * and the sequence diagram as HTML
   *
   * param[in]  \
   *  varFilterCriteria   Name - varFilterCriteria        Usage - filter criteria shown in the report
   *  downloadType        Name - downloadType             Usage - format of the report (HTML, pdf, excel, word, csv)
   *  strSessionId        Name - strSessionId             Usage - get this parameter to get the complete path of the file.
   *  strSrcFileName      Name - strSrcFileName           Usage - this variable is to get the path of logo which is to be display in report.
   *  strRptTitle         Name - strRptTitle              Usage - the name of the report which will be display in file name
   *  jsonData            Name - jsonData                 Usage - data to display in the report
   *  renameArray         Name - renameArray              Usage - used to rename the columns header
   *  colOrder            Name - colOrder                 Usage - used to order the columns
   *  strOperName         Name - strOperName              Usage - operation name for which report to be generated
   *  strHtmlFileName     Name - strHtmlFileName          Usage - the name of file for sequence diagram
   *  testRun             Name - testRun                  Usage - testrun of the report
   *  arrDataValues3json  Name - arrDataValues3json       Usage - json of the sequence diagram data which need to generate to a file. 
   *  isNDMode            Name - isNDMode                 Usage - mode used for the sequence diagram
   *
   * @returns
   * String path of the file
   */
  @POST
  @Path("/downloadReport")
  @Produces(MediaType.TEXT_PLAIN)
  public String getDownloadReport(@FormParam("varFilterCriteria") String varFilterCriteria, @FormParam("downloadType") String strDownloadType,@FormParam("strSessionId") String strSessionId,@FormParam("strSrcFileName") String strSrcFileName,@FormParam("strRptTitle") String strRptTitle,@FormParam("jsonData") String jsonData,@FormParam("renameArray") String renameArray, @FormParam("colOrder")String colOrder, @FormParam("strOperName")String strOperName, @FormParam("strHtmlFileName")String strHtmlFileName, @FormParam("testRun")String testRunNotmp, @FormParam("arrDataValues3json")String arrDataValues3json, @FormParam("isNDMode")String mode)
  {
    
    DrillDownLogger.logDebugLog("RestResource", "getDownloadReport", "", "", "download report is started...." + "Download Type: " + strDownloadType);
   
      String strReportPath = "";
      String testRunNo = testRunNo(testRunNotmp);
      
      if(strOperName != null && strOperName.equals("SeqDiag"))
      {
        ExportMethodCallToHTML exportMethodCallToHTML = new ExportMethodCallToHTML();
        
        if(strDownloadType.equals("HTML"))
        {
          boolean isHTMLGenerated = false;
          exportMethodCallToHTML.setTestRun(testRunNo);
      
          if(!varFilterCriteria.equals(""))
          {
            exportMethodCallToHTML.setFilterCriteria(varFilterCriteria);
          }
          try
          { 
            arrDataValues3json = LZString.decompressFromEncodedURIComponent(arrDataValues3json);
          }
          catch(Exception ex)
          {
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "exception while uncompressing ------" + ex);
          }
          String strData = arrDataValues3json;
          strData = strData.substring(2, strData.length() - 2);
        
          strData = strData.replaceAll("\"", "");
          String strrowsplitValue[] =strData.split("\\],\\[");
          String[][] strArrFullData = new String[strrowsplitValue.length][12];
          for (int i = 0; i < strArrFullData.length; i++)
          {
            strArrFullData[i]= strrowsplitValue[i].split(",");
            strArrFullData[i][0] = strArrFullData[i][0].replace("%2C", ",");
          }
          try
          {
            isHTMLGenerated = exportMethodCallToHTML.exportMethodCallToHTML(strArrFullData, (String[][]) null, strHtmlFileName, mode);
          } 
          catch (Exception e)
          {
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "Exception in NDSequenceDiagram.jsp - " + e);
          }
            
          if(isHTMLGenerated)
          {
            strReportPath = strHtmlFileName;
          }
        }
      }
      else
      {
        try
        { 
          jsonData = LZString.decompressFromEncodedURIComponent(jsonData);
        }
        catch(Exception ex)
        {
          DrillDownLogger.logDebugLog("RestResource", "", "", "", "exception while uncompressing ------" + ex);
        }

        String[] arrOfSearchParams = new String[1];
        arrOfSearchParams[0] = varFilterCriteria;
        String[][] gridData = PDF.get2DArrayFromJSON2(jsonData,renameArray,"",colOrder);

        ArrayList<String[][]> listGridData = new ArrayList<String[][]>();
        listGridData.add(gridData);

        ArrayList<String[]> listSearchParams = new ArrayList<String[]>();
        listSearchParams.add(arrOfSearchParams);
        if(strDownloadType.equals("pdf"))
        {
          String[][] sheetLegends = null;
          strReportPath = PDF.generatePDF(strRptTitle, strSessionId, strSrcFileName, arrOfSearchParams, "", gridData,gridData[0].length,"",null,"",sheetLegends,0,"","");
        }
        else if(strDownloadType.equals("excel"))
        {
          String[] colNames = new String[]{""};
          String[][] strArrSheetCharts = null;
          strArrSheetCharts = new String[2][];
          strArrSheetCharts[0] = new String[]{""};
          String strArrTempChart[]={"table"};
          strArrSheetCharts[1] = strArrTempChart;
          strReportPath = Excel.generateExcel(strRptTitle, strSessionId, strSrcFileName, listGridData,new ArrayList<String[][]>(),listSearchParams, strArrSheetCharts, colNames, "");
        }
        else if(strDownloadType.equals("word"))
        {
          String[][] sheetLegends = null;
          strReportPath = WordDoc.generateWordDoc(strRptTitle, strSessionId, strSrcFileName, arrOfSearchParams, "", gridData,gridData[0].length,"",null,"",sheetLegends,0,"","");
        }
        else if(strDownloadType.equals("csv"))
        {
          String[][] sheetLegends = null;
          strReportPath = GenerateCSV.generateCSVDoc(strRptTitle, strSessionId, strSrcFileName, arrOfSearchParams, "", gridData,gridData[0].length,"",null,"",sheetLegends,0,"","");
        }
      }
      return strReportPath;
  }
  
  /**
   * This API is used to get the compare FP report data
   *
   * param[in]  \
   * 1.)cmdArgs                  Name - cmdArgs                     Usage   -  cmdline arguments needed to get the data from DB
   * 2.)cacheId                  Name - cacheId                     Usage   -  cache id is used to maintain the report for specific cache key
   * 
   * @returns
   *JSON data, string JSON value
   */
  @GET
  @Path("/compareFPMethods")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getComparedJSONForFPMethods(@QueryParam("cmdArgs") String cmdArgs,@QueryParam("cacheId") String cacheId)
  {
      try
      {
        DrillDownLogger.logDebugLog("RestResource", "getComparedJSONForFPMethods", "", "", "Comparison of fp methods started...." + "cmdargs " + cmdArgs);
        String testRunId = testRunNo(cacheId);      
        long start = System.currentTimeMillis();
        String result = "";
        String cacheKey = "";

        MultivaluedMap<String, String> queryParams = info.getQueryParameters();
        
        if(RestResource.validateField(testRunId)) 
        {  
          generateMapOfInputs(queryParams);
          cacheKey = CachingManager.getKeyForCaching(inputCmdMap);
          result = CachingManager.InitCache(cacheKey,92,testRunId);
        }
      
        if(null == result || isEmptyString(result))
        { 
          String currQueryCmd = "ndi_get_entity_time_ex";
          Vector<String> cmdResultVector = new Vector<String>();
          CmdExec cmd = new CmdExec();
          String[] params = cmdArgs.split(",%%%,"); //queries are separated by ",%%%," and the values of one query by ","
          int numOfQueries = params.length;
          NDCompareReportProcessor ndcp = new NDCompareReportProcessor();
          ndcp.setNumOfQueries(numOfQueries);  
        
          for(int counter = 0; counter < numOfQueries; counter++)
          {
            String[] valuesArr = params[counter].split(",",-1);
            String finalQueryCondition = "",testRun = "", startTime ="", endTime = "", tierId ="", tierName ="";
            String serverId = "", serverName ="", applicationId ="", applicationName ="", urlIndex = "", fpInstance = "";
          
            try
            {
              testRun = testRunNo(valuesArr[0]);
            }
            catch(Exception exception)
            {
              testRun = "NA" ;
            }
            
            try
            {
              startTime = valuesArr[1];
            }
            catch(Exception exception)
            {
              startTime = "NA";
            }
            
            try
            {
              endTime = valuesArr[2];
            }
            catch(Exception exception)
            {
              endTime = "NA";
            }
            
            try
            {
              tierId = valuesArr[4];
              if(tierId.contains("$"))
              {
                  tierId = tierId.replace("$",",");
              }
            }
            catch(Exception exception)
            {
              tierId = "NA" ;
            }            
            
            try
            {
              serverId = valuesArr[5];
              if(serverId.contains("$"))
              {
                  serverId = serverId.replace("$",",");
              }
            }
            catch(Exception exception)
            {
              serverId = "NA" ;
            }
            
            try
            {
              applicationId = valuesArr[6];
              if(applicationId.contains("$"))
              {
                applicationId = applicationId.replace("$",",");
              }
            }
            catch(Exception exception)
            {
              applicationId = "NA" ;
            }
            
            try
            {
              urlIndex = valuesArr[3].toString().trim();
              if(urlIndex.contains("$"))
              {
                  urlIndex = urlIndex.replace("$", ",");
              }
            }
            catch(Exception exception)
            {
              urlIndex = "NA";  
            }

            try
            {
              fpInstance = valuesArr[7];
            }
            catch(Exception exception)
            {
              fpInstance = "NA";
            }
          
            if(RestResource.validateField(testRun)) 
            { 
              finalQueryCondition = " --testrun "+testRun;
            }
          
            if(RestResource.validateField(tierId)) 
            { 
              finalQueryCondition += " --tierid "+tierId;
            }
          
            if(RestResource.validateField(serverId)) 
            { 
              finalQueryCondition += " --serverid "+serverId;
            }
            
            if(RestResource.validateField(applicationId)) 
            { 
              finalQueryCondition += " --appid "+applicationId;
            }
            
            if(RestResource.validateField(startTime)) 
            {             
              finalQueryCondition += " --abs_starttime "+startTime;
            }
           
            if(RestResource.validateField(endTime)) 
            { 
              finalQueryCondition += " --abs_endtime " + endTime;
            }
            
            if(RestResource.validateField(urlIndex) && !urlIndex.equalsIgnoreCase("addBT")) 
            {
              finalQueryCondition += " --urlidx "+urlIndex;
            }

            if(RestResource.validateField(fpInstance)&& !fpInstance.equalsIgnoreCase("addBT")) 
            { 
              finalQueryCondition += " --fpinstance "+fpInstance; 
            }
          
            finalQueryCondition +=  " --entity 0";
          
            DrillDownLogger.logDebugLog("RestResource", "getComparedJSon", "", "", "Created query commad for query index : " + counter + " command : " + finalQueryCondition);
            String currQueryCmd1 =  finalQueryCondition;
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "currQueryCmd in Compare MT ---- "+ currQueryCmd1);
            cmdResultVector.clear();
            boolean isCmdCalled = cmd.getResultByCommand(cmdResultVector, currQueryCmd, currQueryCmd1, 0, userName, null);      
  
            // process this result and make necessary data
            ndcp.processQueryResult(cmdResultVector, (byte) 1, counter,0);
          }//end of for each num of Queries.
        
          // now get final json and return it.
          result = ndcp.getCompareResultJSON();//This will be called for method compare queries
          if(RestResource.validateField(testRunId)) 
          { 
            CachingManager.saveDataIntoFile(cacheKey.hashCode(), result, 92, testRunId);
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for Compare MethodTiming Report....time " + (System.currentTimeMillis()-start) + "ms.");
          }
        }
        return result;
      }
      catch (Exception ex)
      {
          DrillDownLogger.logExceptionLog("RestResource", "getComparedJSONForMethods", "", "", "Exception - ", ex);
          return "{\"Status\":\""+ex.getLocalizedMessage()+"\",\"totalCount\":\"0\",\"data\":[]}";
      }
  }
   
 @GET
 @Compress
 @Produces({ MediaType.TEXT_PLAIN })
 @Path("/compareFPQueries")
 public String getComparedFPJSONForQueries(@QueryParam("cmdArgs") String cmdArgs,@QueryParam("cacheId") String cacheId)
 {
   try
   {
     DrillDownLogger.logDebugLog("RestResource", "getComparedFPJSONForQueries", "", "", "Comparison of fp queries started....cmdargs " + cmdArgs);
     String tr = testRunNo(cacheId)  ; 
     long startCacheTime  = System.currentTimeMillis();
     MultivaluedMap<String, String> map = this.info.getQueryParameters();
     String DbCahce = "";
     String encodeqrystr1 ="" ;
     if((validateField(tr)))
     {
       generateMapOfInputs(map); 
       encodeqrystr1 = CachingManager.getKeyForCaching(inputCmdMap);
       
       DbCahce =  CachingManager.InitCache(encodeqrystr1,62,tr);
     }
     if (null != DbCahce && !isEmptyString(DbCahce))
     {
       return DbCahce;
     }
     
     String commonStr = "ndi_db_get_sql_timing";
     Vector output = new Vector();
     CmdExec cmdExecObject = new CmdExec();
     String[] cmdArg; 
     String[] querywiseCmdArg =   cmdArgs.split(",%%%,");   // split with ,%%%,
     int querywiseCmdArgLen = querywiseCmdArg.length;
     String cmdArgLocal = "";
     NDCompareReportProcessor nDCompareReportProcessor = new NDCompareReportProcessor();
     nDCompareReportProcessor.setNumOfQueries(querywiseCmdArgLen);
     int queryId = 0;
     String testrunidd = "NA" ; 
     String stime= "NA" ;
     String etime= "NA" ;
     String tierid= "NA" ; 
     String serverid = "NA" ; 
     String appid = "NA" ; 
     String urlidx = "NA" ; 
     String fpinstance = "NA" ; 
     

     for (int x = 0; x < querywiseCmdArgLen; x++) {
       int deftype = 0;
       
       cmdArg = querywiseCmdArg[x].split(",");  // split with , 
       // creating cmdArg for ndi_db_get_sql_timing tool
       cmdArgLocal = ""; 
       String tempTestRun ;
       try 
       {
         tempTestRun = cmdArg[0] ;
         testrunidd = testRunNo(tempTestRun) ; 
       } catch (Exception e) 
       {
         testrunidd = "NA" ; 
       }
       try 
       {
         stime = cmdArg[1] ;
       } catch (Exception e) 
       {
           stime = "NA" ; 
       }
       
       try 
       {
         etime = cmdArg[2] ;

       } catch (Exception e) 
       {
           etime = "NA" ; 
       }
       
       try
       {
            tierid = cmdArg[4] ;
           if(tierid.contains("$"))
            {
            tierid = tierid.replace("$", ",");
            }
       }catch(Exception e)
       {
         tierid = "NA" ; 
       }
       try 
       {
         serverid = cmdArg[5] ;
           if(serverid.contains("$"))
            {
                serverid = serverid.replace("$", ",");
             }
       } catch (Exception e)
       {
         serverid = "NA" ; 
       }
       try 
       {
         appid = cmdArg[6] ;
           if(appid.contains("$"))
           {
             appid = appid.replace("$", ",");
           }
       }catch(Exception e)
       {
          appid = "NA" ; 
       }
       try
       {
         urlidx = cmdArg[3].toString().trim() ;
           if(urlidx.contains("$"))
           {
             urlidx = urlidx.replace("$", ",");
           }
       }catch(Exception e)
       {
         urlidx = "NA" ; 
       }
       try 
       {
         fpinstance = cmdArg[7] ;
       } catch (Exception e) 
       {
         fpinstance = "NA" ; 
       }
       if((validateField(testrunidd)))
       {
         cmdArgLocal = " --testrun "+testrunidd;
       }
       if((validateField(tierid)))
       {
         cmdArgLocal = cmdArgLocal +" --tierid "+tierid;
       }
       if((validateField(serverid)))
       {
         cmdArgLocal = cmdArgLocal +" --serverid "+serverid;
       }
       if((validateField(appid)))
       {
         cmdArgLocal = cmdArgLocal +" --appid "+appid;
       }
       if((validateField(stime)))
       {
         cmdArgLocal = cmdArgLocal +" --abs_starttime "+stime;
       }
       if((validateField(etime)))
       {
         cmdArgLocal = cmdArgLocal +" --abs_endtime "+etime;
       }
       if((validateField(urlidx)) && (!(urlidx.equalsIgnoreCase("addBT"))))
       {
         deftype = 2;  // 2 when a urlidx is given, 0 otherwise
         cmdArgLocal = cmdArgLocal +" --urlidx "+urlidx;
       }
       
       if((validateField(fpinstance))  && (!(fpinstance.equalsIgnoreCase("addBT"))))
       {
         cmdArgLocal = cmdArgLocal +" --fpinstance "+fpinstance;
       }
        

       DrillDownLogger.logDebugLog("RestResource", "getComparedJSon", "", "", "Created query commad for query index : "+x+" command : "+cmdArgLocal);
       boolean bolRsltFlag = cmdExecObject.getResultByCommand(output, commonStr, cmdArgLocal,0,userName , null);
       int processingType = 2 ;
       nDCompareReportProcessor.processQueryResult( output,(byte) processingType , queryId, deftype);

       output.clear();
       queryId++;
     }
     String resultJson = nDCompareReportProcessor.getCompareResultJSONForDB();
     if((validateField(tr)))
     {
       CachingManager.saveDataIntoFile(encodeqrystr1.hashCode(),resultJson,62,tr);//tr = testrun number ; encodeqrystr1 = cache key built from the request
       DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for Compare DB Queries Report....time " + (System.currentTimeMillis() - startCacheTime) + "ms.");
      }
     return resultJson;
   }
   catch (Exception e)
   {
     DrillDownLogger.logExceptionLog("RestResource", "getComparedJSONForQueries", "", "", "Exception - ", e);
     return "{\"Status\":\"" + e.getLocalizedMessage() + "\",\"totalCount\":\"0\",\"data\":[]}";
   }
 }

  @GET
  @Compress
  @Produces({ MediaType.TEXT_PLAIN })
  @Path("/ASGroupFrameData")
  public String getASGroupFrameData(@QueryParam("cmdArgs") String cmdArgs)
  {
    MultivaluedMap<String, String> map = this.info.getQueryParameters();
    String commonStr = "ndi_db_get_thread_hotspot_data_ex";
    String testRun = testRunNo(map.getFirst("testRun"));

    String tierName = map.getFirst("tierName");
    String serverName = map.getFirst("serverName");
    String appName = map.getFirst("appName");
    String strStartTime = map.getFirst("strStartTime");
    String strEndTime = map.getFirst("strEndTime");
    String searchKeyVal = map.getFirst("searchKeyVal");
    String depth = map.getFirst("depth");
    String avgDuration = map.getFirst("avgDuration");
    String limit = map.getFirst("hsLimit");
    String offset = map.getFirst("hsOffset");



    String cmdArgLocal = " --group stsignature ";

    if (validateField(testRun))
    {
      cmdArgLocal = cmdArgLocal + " --testrun " + testRun;
    }

    if (validateField(tierName))
    {
      cmdArgLocal = cmdArgLocal + " --tiername " + tierName;
    }

    if ((validateField(serverName)) && (!serverName.equalsIgnoreCase("Overall")))
    {
      cmdArgLocal = cmdArgLocal + " --servername " + serverName;
    }

    if ((validateField(appName)) && (!appName.equalsIgnoreCase("Overall")))
    {
      cmdArgLocal = cmdArgLocal + " --appname " + appName;
    }

    if (validateField(searchKeyVal))
    {
      cmdArgLocal = cmdArgLocal + " --stackTraceFilter " + searchKeyVal;
    }
    if (validateField(depth))
    {
      cmdArgLocal = cmdArgLocal + " --depth " + depth;
    }
    if (validateField(avgDuration))
    {
      cmdArgLocal = cmdArgLocal + " --comp_avgduration " + avgDuration;
    }
    if (validateField(strStartTime))
    {
      cmdArgLocal = cmdArgLocal + " --StartTime " + strStartTime;
    }
    if (validateField(strEndTime))
    {
      cmdArgLocal = cmdArgLocal + " --EndTime " + strEndTime;
    }
    if (validateField(offset))
    {
      cmdArgLocal = cmdArgLocal + " --offset " + offset;
    }
    if (validateField(limit))
    {
      cmdArgLocal = cmdArgLocal + " --limit " + limit;
    }

    DrillDownLogger.logDebugLog("RestResource", "", "", "", "Final CMD in case of all frame = " + cmdArgLocal);

    Vector output = new Vector();
    String[][] nsiArr = (String[][])null;
    CmdExec cmdExecObject = new CmdExec();
    boolean bolRsltFlag = cmdExecObject.getResultByCommand(output, commonStr, cmdArgLocal,0,userName , null);
    DrillDownLogger.logDebugLog("RestResource", "executing ndi_db_get_thread_hotspot_data_ex", "", "", "Checking Commnad executed successfully or not. bolRsltFlag = " + bolRsltFlag);
    if (!bolRsltFlag)
    {
      String res = "";
      DrillDownLogger.logDebugLog("RestResource", "getAutoSensorData", "", "", "error case....cmdargs " + cmdArgLocal);
      for (int i = 0; i < output.size(); i++)
      {
        res = res.concat(output.get(i).toString().trim().replace("'", " "));
      }
      return "{\"Status\":\"" + res + "\",\"totalCount\":\"0\",\"data\":\"\"}";
    }

    ArrayList<ASGroupDTO> asgroupDto = new ArrayList();
    try
    {
      HashMap startHashMap = new HashMap();
      String[] str = output.get(0).toString().split("\\,");

      for (int i = 0; i < str.length; i++) {
        startHashMap.put(str[i], Integer.valueOf(i));
      }

      for (int i = 1; i < output.size(); i++) {
        str = output.get(i).toString().split("\\,");
        ASGroupDTO asGroup = new ASGroupDTO(str, startHashMap);
        asgroupDto.add(asGroup);
      }

 if (validateField(strStartTime) && validateField(strEndTime))
      {
        strStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strStartTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        strEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strEndTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      }
      HashMap maindata = new HashMap();
      maindata.put("startTime", strStartTime);
      maindata.put("endTime", strEndTime);
      maindata.put("data", asgroupDto);
      Gson gson = new Gson();
      String json = gson.toJson(maindata);
      return json; 
    } catch (Exception e) {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
      DrillDownLogger.logExceptionLog("RestResource", "ndi_db_get_thread_hotspot_data_ex ", "", "", "Exception - ", e);
      return "[]";
    }
  }

  @GET
  @Compress
  @Produces({ MediaType.TEXT_PLAIN })
  @Path("/ASStackTraceData")
  public String getASStackTraceData(@QueryParam("cacheId") String cacheId)
  {
    try
    {
      String tr = testRunNo(cacheId)  ; 
      long startCacheTime  = System.currentTimeMillis();
      MultivaluedMap<String, String> map = this.info.getQueryParameters();
      String DbCahce = "";
      String encodeqrystr1 ="" ;
      if((validateField(tr)))
      {
        generateMapOfInputs(map); 
        encodeqrystr1 = CachingManager.getKeyForCaching(inputCmdMap);
        
        DbCahce =  CachingManager.InitCache(encodeqrystr1,81,tr);
      }
      if (null != DbCahce && !isEmptyString(DbCahce))
      {
        return DbCahce;
      }
      String cacheJson = getASStackTraceDataJSON(map);
      if((validateField(tr)))
      {
        CachingManager.saveDataIntoFile(encodeqrystr1.hashCode(), cacheJson, 81, tr);
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for Hotspot stack Trace Data Report....time " + (System.currentTimeMillis() - startCacheTime) + "ms.");
       }
      return cacheJson;
      
      }
    catch (Exception e)
    {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);

      DrillDownLogger.logExceptionLog("RestResource", "ndi_db_get_thread_hotspot_thread_dump", "", "", "Exception - ", e);
    }
    return "NA";
  }
  
  public String getASStackTraceDataJSON(MultivaluedMap<String, String> map) {
    long startTime = System.currentTimeMillis();
    logger.debug("StackTrace Json Started *************************************************");
    String res = "";
    long endtime = 0;
    String dataStr = null;
    try {
      
      HashMap stackTraceData;
      if ((stackTraceData = getStacktraceData(map)) == null) {
          res = new Gson().toJson("[]");
       } else {
          res = new Gson().toJson(stackTraceData);
       }   
      long stackTime = System.currentTimeMillis();
      logger.debug("JSON Creation completed. Total time taken : {} ms.", (stackTime - startTime));

      return res;
      
      
    } catch (Exception ex) {

      DrillDownLogger.logExceptionLog("RestResource", "ndi_db_get_thread_hotspot_thread_dump", "", "", "Exception - ", ex);

      return new Gson().toJson(getErrorData(ex.getLocalizedMessage()));
    }
  }
  
  public HashMap<String, Object> getStacktraceData(MultivaluedMap<String, String> map) {
    HashMap data= new HashMap<String, Object>();
    String cmdArgs=""; 
    String testrunidd = testRunNo(map.getFirst("testRun"));
    String tiername = map.getFirst("tierId");
    String servername = map.getFirst("serverId");
    String appname = map.getFirst("appId");    
    String hotspotThreadId =map.getFirst("threadId");
    String hotspotEventTimestamp = map.getFirst("hsTimeInMs");
    String hotspotDuration = map.getFirst("hotSpotDuration");
    String abs_startTime = map.getFirst("strStartTime");
    String abs_endTime = map.getFirst("strEndTime");
    String stsignature = map.getFirst("stsignature");
    String depth = map.getFirst("depth");
    String min_depth = map.getFirst("minDepth");
    String max_depth = map.getFirst("maxDepth");
    String flowpathinstance = map.getFirst("flowpathInstance");
    String instanceType = map.getFirst("instanceType");
    
    
    DrillDownLogger.logDebugLog("RestResource", "getMergeThreadHotspotData", "", "", "getAutoSensorStackTraceData CASE STARTED ....cmdargs " + cmdArgs);
    
    String commonStr = "ndi_db_get_thread_hotspot_thread_dump";

     ArrayList list = new ArrayList();
     ArrayList downloadlist = new ArrayList();
    Vector output = new Vector();
    String[][] nsiArr = (String[][]) null;
    CmdExec cmdExecObject = new CmdExec();

    if (validateField(testrunidd)) {
                cmdArgs = cmdArgs + " --testrun " + testrunidd;
              }
              
              if (validateField(tiername)) {
                cmdArgs = cmdArgs + " --TierID " + tiername;
              }
      
              if (validateField(servername)) {
                      cmdArgs = cmdArgs+  " --ServerID " + servername;
                    }
              
              if (validateField(appname)) {
                      cmdArgs =  cmdArgs + " --AppID " + appname;
                    }
              
              if (validateField(hotspotThreadId)) {
                      cmdArgs =  cmdArgs + " --ThreadId  " + hotspotThreadId;
                    }
              
               if (validateField(hotspotEventTimestamp)) {
                      cmdArgs =  cmdArgs + " --hotspotStartTimestamp " + hotspotEventTimestamp;
                    }
               
               if (validateField(stsignature)) {
                    cmdArgs =    cmdArgs + " --stsignature " + stsignature;
              }
               if (validateField(depth)) {
                  cmdArgs =  cmdArgs + " --depth " + depth;
                    }
               if (validateField(min_depth)) {
                   cmdArgs =   cmdArgs + " --min_depth " + min_depth;
                   }
               
               if (validateField(max_depth)) {
                    cmdArgs =  cmdArgs + " --max_depth " + max_depth;
                    }
               
               if (validateField(hotspotDuration)) {
                     cmdArgs = cmdArgs + " --hotspotDuration "+hotspotDuration;
                    }
               if (validateField(abs_startTime)) {
                    cmdArgs = cmdArgs + " --abs_startTime "+abs_startTime;
              }
               if (validateField(abs_endTime)) {
                   cmdArgs = cmdArgs + " --abs_endTime "+abs_endTime;
             }
               if ((validateField(flowpathinstance)) && (validateField(instanceType)) && (instanceType.equals("NodeJS")))
               {
                 cmdArgs = cmdArgs + " --fpinstance " + flowpathinstance;
               }
           
               Vector output1 = new Vector();
               boolean bolRsltFlag ;
               int startIdx=0;
               String res = "";
               // let the tool only print its query, run that query in Java, then read the blob data
               if(("1".equals(enableJavaQuery)) && ("100".equals(enableJavaQueryForASStackTrace))){
               
               Vector output_query = new Vector();
               bolRsltFlag = cmdExecObject.getResultByCommand(output_query, commonStr , cmdArgs.toString() + " --only_query 1", 0, userName , null); 
               if (!bolRsltFlag)
               {
                 for (int i = 0; i < output_query.size(); i++)
                 {
                   res = res.concat(((String)output_query.get(i)).toString().trim().replace("'", " "));
                 }
                 return getErrorData(res);
               }
               if ((null != output_query) && (output_query.size() > 0))
               {
                 StringBuilder toolQuery = new StringBuilder();
                 toolQuery.setLength(0);
                 for (String qryLine : (Vector<String>)output_query)
                   toolQuery.append(qryLine).append("\n");
                 DDRQueryLogger.log(10000, testrunidd, "RestResource", "getASStackTraceData", " Query is: " + toolQuery.toString());
                 bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(toolQuery.toString(), userName, output1, "getASStackTraceData Query");
         
                 if (!bolRsltFlag)
                 {
                   res =""; 
                   for (int i = 0; i < output1.size(); i++)
                   {
                     res = res.concat(output1.get(i).toString().trim().replace("'", " "));
                   }   
                   return getErrorData(res);
                 }
                 DDRQueryLogger.log(5000, testrunidd, "RestResource", "getASStackTraceData", " Query Output is: " + output1.toString());
               }
                    
               if ((null != output1) && (output1.size() > 1)) 
               {
                 String content = output1.get(1).toString();
                 output1.clear();
                 String toolName= "ndu_get_seq_blob_tool";
                 String cmdArgs1= "";
                 if (validateField(testrunidd)) {
                   cmdArgs1 = cmdArgs1 + " --testrun " + testrunidd;
                 }
                 if (validateField(appname)) {
                   cmdArgs1 = cmdArgs1 + " --appindex " + appname;
                 }
                 if (validateField(content)) {
                   cmdArgs1 = cmdArgs1 + " --sequence_blob_information " + content;
                 }

                 cmdArgs1 = cmdArgs1 + " --file_directory_type \"hs\" ";
                 boolean blobRsltFlag = cmdExecObject.getResultByCommand(output1, toolName, cmdArgs1, 0, userName , null);  
                 DrillDownLogger.logDebugLog("RestResource", "execute_ndu_get_seq_blob_tool", "", "", "Checking Commnad executed successfully or not. = " + blobRsltFlag);

                 if (!blobRsltFlag)
                 {
                   DrillDownLogger.logDebugLog("RestResource", "getMergeThreadHotspotData", "", "", "getMergeThreadHotspotData for error case hence returning ....cmdargs " + cmdArgs1);
                   for (int i = 0; i < output1.size(); i++)
                   {
                     res = res.concat(output1.get(i).toString().trim().replace("'", " "));
                   }   
                   return getErrorData(res);
                 }
               }
               } 
               else
               {
                 bolRsltFlag = cmdExecObject.getResultByCommand(output1, commonStr, cmdArgs,0,userName , null);
               }  
              DrillDownLogger.logDebugLog("RestResource", "execute_nsi_db_get_flowpath_thread_dump_data", "", "", "Checking Commnad executed successfully or not. = " + bolRsltFlag);
               
               if (!bolRsltFlag)
               {
                 DrillDownLogger.logDebugLog("RestResource", "getMergeThreadHotspotData", "", "", "getMergeThreadHotspotData for error case hence returning ....cmdargs " + cmdArgs);
                 for (int i = 0; i < output1.size(); i++)
                 {
                   res = res.concat(output1.get(i).toString().trim().replace("'", " "));
                 }
                 return getErrorData(res);
               }
               else
               {
                 try
                 {
                   if (output1.size() > 1) {
                     startIdx = 1;
                   }
                   DrillDownLogger.logDebugLog("RestResource", "", "", "", "else block index " + startIdx);
                   for (int idx = startIdx; idx < output1.size(); idx++) {
                     DrillDownLogger.logDebugLog("RestResource", "", "", "", "for loop " + idx);

                     String res1 = output1.get(idx).toString();

                     String dataStr1 = "";
              
                     StringBuilder dataStr2 = new StringBuilder();
                     filterNDMethods(res1, dataStr2);
                     res1 = dataStr2.toString();
                     dataStr1 = res1 = res1.substring(0, res1.length() - 1);
                    
                      HotspotStackTraceJson hotspot = new HotspotStackTraceJson();
                      list = hotspot.parseData(dataStr1, instanceType, hotspotDuration);
                      downloadlist = hotspot.getdownloadJSON();
                     
                   }
                   DrillDownLogger.logDebugLog("RestResource", "", "", "", "download json---"+downloadlist);
                   data.put("treedata", list);
                   data.put("downloadJSON", downloadlist);
                   return data;
                 } catch (Exception ex) {
                   DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", ex);

                   DrillDownLogger.logExceptionLog("RestResource", "execute_nsi_db_get_flowpath_thread_dump_data ", "", "", "Exception - ", ex);
                   
                   return getErrorData(ex.getLocalizedMessage()); 
                 }
       
                 }
             }
          
   @GET
   @Compress
   @Produces({ MediaType.TEXT_PLAIN })
   @Path("/hotspotDataEX")
   public String getHotspotDataEx(@QueryParam("cacheId") String cacheId)
   {
     try
     {
       String tr = testRunNo(cacheId)  ; 
       long startCacheTime  = System.currentTimeMillis();
       MultivaluedMap<String, String> map = this.info.getQueryParameters();
       String DbCahce = "";
       String encodeqrystr1 ="" ;
       if((validateField(tr)))
       {
         generateMapOfInputs(map); 
         encodeqrystr1 = CachingManager.getKeyForCaching(inputCmdMap);
         
         DbCahce =  CachingManager.InitCache(encodeqrystr1,8,tr);
       }
       if (null != DbCahce && !isEmptyString(DbCahce))
       {
         return DbCahce;
       }
       String cacheJson = getHotspotDataExJSON(map);
       if((validateField(tr)))
       {
         CachingManager.saveDataIntoFile(encodeqrystr1.hashCode(), cacheJson, 8, tr);
         DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for Hotspot Report....time " + (System.currentTimeMillis() - startCacheTime) + "ms.");
        }
       return cacheJson;
       
       }
     catch (Exception e)
     {
       DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);

       DrillDownLogger.logExceptionLog("RestResource", "ndi_db_get_thread_hotspot_data_ex ", "", "", "Exception - ", e);
     }
     return "NA";
   }
   
   public String getHotspotDataExJSON(MultivaluedMap<String, String> map) {
     long startTime = System.currentTimeMillis();
     logger.debug("Group Exception Json Started *************************************************");
     String res = "";
     long endtime = 0;
     String dataStr = null;
     try {
       
       HashMap hotspotData;
       if ((hotspotData = getHotspotData(map)) == null) {
           res = new Gson().toJson("[]");
        } else {
           res = new Gson().toJson(hotspotData);
        }   
       long stackTime = System.currentTimeMillis();
       logger.debug("JSON Creation completed. Total time taken : {} ms.", (stackTime - startTime));

       return res;
       
       
     } catch (Exception ex) {

       DrillDownLogger.logExceptionLog("RestResource", "ndi_db_get_thread_hotspot_data_ex ", "", "", "Exception - ", ex);

       return new Gson().toJson(getErrorData(ex.getLocalizedMessage()));
     }
   }  
  
 public HashMap<String, Object> getHotspotData(MultivaluedMap<String, String> queryParameters)
 {
   String query_file = null;
   RestResourceProcessor objResProcessor = new RestResourceProcessor();
   HashMap<String,Object> mapData = new HashMap<>();
 
   String strProcedureName = "ndi_db_get_thread_hotspot_data";
   StringBuilder strCmdArgs = new StringBuilder();

   String strTestRunNo = testRunNo(queryParameters.getFirst("testRun"));
   String tierId = queryParameters.getFirst("tierId");
   String serverId = queryParameters.getFirst("serverId");
   String appId = queryParameters.getFirst("appId");
   String strStartTime = queryParameters.getFirst("strStartTime");
   String strEndTime = queryParameters.getFirst("strEndTime");
   String category = queryParameters.getFirst("btCategory");
   String flowPathInstance = queryParameters.getFirst("flowpathInstance");
   String threadID = queryParameters.getFirst("threadId");
   String tierName = queryParameters.getFirst("tierName");
   String serverName = queryParameters.getFirst("serverName");
   String appName    = queryParameters.getFirst("appName");
   String instanceType = queryParameters.getFirst("instanceType");
   String abs_startTime = "NA";
   String abs_endTime = "NA";
  
   // widen the query window by five minutes on each side
   if (validateField(strStartTime))
     abs_startTime = (Long.parseLong(strStartTime) - 300000L)+"";
   if (validateField(strEndTime))
     abs_endTime =  (Long.parseLong(strEndTime) + 300000L)+"";
   if (!validateField(tierId))
   {
     GetTierServerAppId gtsi = new GetTierServerAppId();
     String tsaId = gtsi.getTierServerAppId(strTestRunNo, tierName, serverName, appName);
     if (tsaId != null && !tsaId.equals(""))
     {
       String[] tsaIdArray = tsaId.split(":");
       if ( tsaIdArray.length > 0)
       {
         tierId = tsaIdArray[0];
         serverId = tsaIdArray[1];
         appId = tsaIdArray[2];
       }
     }
   }
   validateField(strCmdArgs, strTestRunNo, " --testrun ");
   validateField(strCmdArgs, tierId, " --tierid ");
   validateField(strCmdArgs, serverId, " --serverid ");
   validateField(strCmdArgs, appId, " --appid ");
   validateField(strCmdArgs, abs_startTime, " --abs_startTime ");
   validateField(strCmdArgs, abs_endTime, " --abs_endTime ");
   validateField(strCmdArgs, threadID, " --threadid ");
   if (validateField(instanceType) && instanceType.equals("NodeJS"))
     validateField(strCmdArgs, flowPathInstance, " --fpinstance ");
   DrillDownLogger.logDebugLog("RestResource", "", "", "", "Final strCmdArgs are ----  " + strCmdArgs);

   int totalSize = 0;
   int rdmVal = 0;
   int fqnfamilyIndex = 0;
   int fqnNameInd =0;
   int fqnClassInd =0;
   int runnableInd = 0;
   HashMap<String,Integer> threadStateCount = new HashMap<String, Integer>();
   ArrayList<HashMap<String,Integer>> threadStateCountlist = new ArrayList<HashMap<String, Integer>>();
   ArrayList<ASNoGroupingDTO> listOfData = new ArrayList<ASNoGroupingDTO>(); 
   HashMap<Integer,Integer> stackDepthCount = new HashMap<Integer,Integer>();
   Vector<String> cmdOutput = new Vector<String>();
   String[][] hSummary = null;
   CmdExec cmdExec = new CmdExec();
   boolean bolRsltFlag            = false;
   
   String strErrorMsg = "";
   
   if("1".equals(enableJavaQuery))
   {
    Vector<String> header = new Vector<>();
    
    bolRsltFlag = cmdExec.getResultByCommand(header, strProcedureName, strCmdArgs.toString()+" --only_query 1", 0, userName,query_file);
    if(!bolRsltFlag)
    {
     for(int i=0; i< header.size(); i++)
        strErrorMsg += header.get(i).toString().trim().replace("'", " ");
      return getErrorData(strErrorMsg);
    }
    
    if(null != header && header.size()>0)
    {
      StringBuilder sb = new StringBuilder();
      sb.setLength(0);
      for(String data: header)
      {
         sb.append(data);
         sb.append("\n");
      }
      DDRQueryLogger.log(10000, strTestRunNo, "RestResource", "getHotspotDataEx", " Query is: "+sb.toString());
      
      String queryName = "HotspotDataEx Query";
      bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(sb.toString(), userName, cmdOutput, queryName);
      DDRQueryLogger.log(5000, strTestRunNo, "RestResource", "getHotspotDataEx", " Query OutPut is: "+cmdOutput.toString());
    }
   }
   else
   {
    bolRsltFlag = cmdExec.getResultByCommand(cmdOutput, strProcedureName, strCmdArgs.toString(), 0, userName, query_file);
   }
   logger.debug("Checking Commnad executed successfully or not. bolRsltFlag: {}", bolRsltFlag);
   if (!bolRsltFlag)
   {
    logger.debug("error case.... and cmdargs: {}", strCmdArgs);

    logger.debug("getMCT case for error case........ and cmdargs: {}", strCmdArgs);

    if (!bolRsltFlag)
    {
      for(int i = 0; i< cmdOutput.size(); i++)
       strErrorMsg += cmdOutput.get(i).toString().trim().replace("'", " ");
      return getErrorData(strErrorMsg);
    }
    else
      return null;
   }
   try {
     HashMap<String,Integer> headerFlds = new HashMap<String,Integer>();
     ReportData objReportData           = new ReportData(Integer.parseInt(strTestRunNo));
     long cavEpochDiff                  = objResProcessor.getCavEpochDiff(Integer.parseInt(strTestRunNo));
     String[] strHeader                 = cmdOutput.get(0).toString().split("\\|");
     
     for(int i = 0; i < strHeader.length; i++)
       headerFlds.put(strHeader[i], i);

     for (int i = 1; i < cmdOutput.size(); i++)
     {
       String strFldValue[] = cmdOutput.get(i).toString().split("\\|");
       if (validateField(strFldValue[5]) && validateField(strFldValue[6]))
       {
         long hstartTime = Long.parseLong(strFldValue[5]);
         long hendTime = Long.parseLong(strFldValue[5]) + Long.parseLong(strFldValue[6]);
         if (hstartTime > Long.parseLong(strEndTime) || hendTime < Long.parseLong(strStartTime))
         {
           logger.debug("here hotspot excluded ", hstartTime, hendTime);
           continue;
         }

         ASNoGroupingDTO objHotSpotDto = new ASNoGroupingDTO(strFldValue, headerFlds, strTestRunNo, cavEpochDiff, "FPToHS");
         listOfData.add(objHotSpotDto);
         String threadState  = objHotSpotDto.getThreadState();
         String stackDepth = objHotSpotDto.getthreadstackdepth();
         //Making stacktrace depth count
         try
         {
          int depthInt = Integer.parseInt(stackDepth);
          if(stackDepthCount.get(depthInt) == null)
           stackDepthCount.put(depthInt, 1);
          else
          {
           int old = stackDepthCount.get(depthInt);
           stackDepthCount.put(depthInt, ++old);
          }
         }catch(Exception e)
         {
          DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
          DrillDownLogger.logExceptionLog("RestResource", " Exception during parsing stack depth ", "", "", "Exception - ", e);
         }

         if (validateField(threadState))
         {
           if (threadStateCount.get(threadState) != null)
             threadStateCount.put(threadState, threadStateCount.get(threadState) + 1);
           else
             threadStateCount.put(threadState, 1);
         }
       }
       else
         logger.debug("Invalid hsentry time or duration ", strFldValue[5], strFldValue[6]);
     }
    threadStateCountlist.add(threadStateCount);

    if(validateField(strStartTime))
      mapData.put("startTime", strStartTime);
    if(validateField(strEndTime))
      mapData.put("endTime", strEndTime);
    mapData.put("data", listOfData);
    mapData.put("threadStateCount", threadStateCountlist);
    mapData.put("stackDepthCount", stackDepthCount);

   } catch (Exception e) {
     DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
     DrillDownLogger.logExceptionLog("RestResource", "ndi_db_get_thread_hotspot_data_ex ", "", "", "Exception - ", e);
     return getErrorData(e.getLocalizedMessage());
   }
   return mapData;
}
 
 /**
   * URL: http://host:port/ddr/ASNoGroupingData
   * <pre>
   * cacheId=263            -Test run number
   * tierName=AppTier1  - Name of tier
   * serverName=tomcat3  -Server name
   * appName=TxService11 -Name of Application
   * strStartTime=1596708260000  -Start Tiem
   * strEndTime=1596709200000    -End Time
   * searchKeyVal=            -Stack Trace name
   * hsDuration=500          -Component Duration
   * graphId=1               -Thread state
   * hsLimit=300             -Limit to display on one page 
   * hsOffset=50             -Offset
   * </pre>                            
   * @return JSON string of ASNoGroupingDTO data
   */
  @GET
  @Path("/ASNoGroupingData")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getASNoGroupingData(@QueryParam("cacheId") String cacheId) 
  {
    String query_file = null;
    long srartTime = System.currentTimeMillis();
    String strTestRunNo = testRunNo(cacheId);
    RestResourceProcessor objResProcessor = new RestResourceProcessor();
    
    String jsonData = "";
    String inputCacheKey = "";
       
    MultivaluedMap<String, String> queryParameters = info.getQueryParameters();

    //1. generate input map as string map
    if(validateField(strTestRunNo))
    {
      generateMapOfInputs(queryParameters);
      inputCacheKey = CachingManager.getKeyForCaching(inputCmdMap);
      jsonData = CachingManager.InitCache(inputCacheKey, 8, strTestRunNo);
    } 

    //2. return cached data if present
    if(null != jsonData && !isEmptyString(jsonData))
       return jsonData;
       
    String strProcedureName = "ndi_db_get_thread_hotspot_data_ex";
    String strCmdArgs = "";
    String testRun = testRunNo(queryParameters.getFirst("testRun"));
    String tierName = queryParameters.getFirst("tierName");
    String serverName = queryParameters.getFirst("serverName");
    String appName = queryParameters.getFirst("appName");
    String strStartTime = queryParameters.getFirst("strStartTime");
    String strEndTime = queryParameters.getFirst("strEndTime");
    String searchKeyVal = queryParameters.getFirst("searchKeyVal");
    String Depth = queryParameters.getFirst("depth");
    String stSignature = queryParameters.getFirst("stSignature");
    String compst = queryParameters.getFirst("compst");
    String hsDuration = queryParameters.getFirst("hsDuration");
    String graphId = getThreadState(queryParameters.getFirst("graphId"));
    String hsLimit = queryParameters.getFirst("hsLimit");
    String hsOffset = queryParameters.getFirst("hsOffset");
    
    String strCmdArgs1= "";
    
    if(validateField(testRun))
      strCmdArgs += " --testrun " + testRun;
    if(validateField(tierName))
      strCmdArgs += " --tiername " + tierName;
    if(validateField(serverName) && !serverName.equalsIgnoreCase("Overall"))
      strCmdArgs += " --servername " + serverName;
    if(validateField(appName) && !appName.equalsIgnoreCase("Overall"))
      strCmdArgs += " --appname " + appName;
    if(validateField(strStartTime))
      strCmdArgs += " --StartTime " + strStartTime;
    if(validateField(strEndTime))
      strCmdArgs += " --EndTime " + strEndTime;
    if(validateField(stSignature))
     strCmdArgs += " --stsignature " + stSignature;
    if(validateField(compst))
     strCmdArgs += " --compst " + compst;
    if(validateField(searchKeyVal))
      strCmdArgs += " --stackTraceFilter " + searchKeyVal;
    if(validateField(Depth))
      strCmdArgs += " --depth " + Depth;
    if(validateField(hsDuration))
      strCmdArgs += " --comp_duration " + hsDuration;
    if(validateField(graphId))
      strCmdArgs += " --threadstate " + graphId;
    if (validateField(hsOffset))
      strCmdArgs1 += " --offset " + hsOffset;
    if (validateField(hsLimit))
      strCmdArgs1 +=  " --limit " + hsLimit;

    DrillDownLogger.logDebugLog("RestResource", "", "", "", "Final strCmdArgs are ----  " + strCmdArgs);
    
    if(validateField(strStartTime) && validateField(strEndTime))
      {
      strStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strStartTime) , "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      strEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strEndTime) , "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      }

    ArrayList<ASNoGroupingDTO> listOfData = new ArrayList<ASNoGroupingDTO>(); 
    Vector<String> cmdOutput = new Vector<String>(); 
    Vector<String> cmdOutputCount = new Vector<String>(); 
    String[][] hSummary = null;
    CmdExec cmdExec = new CmdExec();
    boolean bolRsltFlag    = false;
   
    String errorMessage="";
    
    HashMap<String, Object > data = new HashMap<>();
    
    bolRsltFlag = cmdExec.getResultByCommand(cmdOutputCount, strProcedureName, strCmdArgs + " --get_count 1", 0, userName, query_file);
    if(!bolRsltFlag)
    {
      DrillDownLogger.logDebugLog("RestResource", "executing ndi_db_get_thread_hotspot_data_ex", "", "", "Checking Commnad executed successfully or not. strCmdArgs = " + strCmdArgs);
      for(int i=0; i< cmdOutputCount.size(); i++)
       errorMessage = errorMessage.concat(cmdOutputCount.get(i).toString().trim().replace("'", " "));
      return "{\"Status\":\"" + errorMessage + "\",\"totalCount\":\"0\",\"data\":\"\"}"; 
    }
    String count = "0";
    if (cmdOutputCount != null && cmdOutputCount.size() > 1)
      count = cmdOutputCount.get(1).toString();
    
    data.put("TotalCount", count);    
    bolRsltFlag = cmdExec.getResultByCommand(cmdOutput, strProcedureName, strCmdArgs + strCmdArgs1, 0, userName, query_file);
    DrillDownLogger.logDebugLog("RestResource", "executing ndi_db_get_thread_hotspot_data_ex", "", "", "Checking Commnad executed successfully or not. bolRsltFlag = " + bolRsltFlag);
    if(!bolRsltFlag)
    {
      logger.debug("getAutoSensorData case for error case.... and cmdargs: {}", strCmdArgs);
      for(int i=0; i< cmdOutput.size(); i++)
       errorMessage = errorMessage.concat(cmdOutput.get(i).toString().trim().replace("'", " "));
      return "{\"Status\":\"" + errorMessage + "\",\"totalCount\":\"0\",\"data\":\"\",\"startTime\":\"" + strStartTime +"\" ,\"endTime\":\""+ strEndTime +"\"}"; 
    }
    try {
      HashMap<String,Integer> headerFlds = new HashMap<String,Integer>();
      ReportData objReportData           = new ReportData(Integer.parseInt(testRun));
      long cavEpochDiff                  = objResProcessor.getCavEpochDiff(Integer.parseInt(testRun));
      String[] strHeader                 = cmdOutput.get(0).toString().split("\\,");
      
      for(int i = 0; i < strHeader.length; i++)
        headerFlds.put(strHeader[i], i);

      for (int i = 1;i< cmdOutput.size(); i++)
      {
      String strFldValue[] = cmdOutput.get(i).toString().split("\\,");
      ASNoGroupingDTO objHotSpotDto = new ASNoGroupingDTO(strFldValue, headerFlds, testRun, cavEpochDiff);
      listOfData.add(objHotSpotDto);
      }
      data.put("startTime", strStartTime);
      data.put("endTime", strEndTime);
      data.put("data", listOfData);
      Gson gson = new Gson();
      jsonData = gson.toJson(data);     
      if(validateField(strTestRunNo))
      {
        
        CachingManager.saveDataIntoFile(inputCacheKey.hashCode(), jsonData, 8, strTestRunNo);
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for ASNoGroupingData Report....time " + (System.currentTimeMillis() - srartTime) + "ms.");
      }
      return jsonData;
    } catch (Exception e) {
    DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
    DrillDownLogger.logExceptionLog("RestResource", "ndi_db_get_thread_hotspot_data_ex ", "", "", "Exception - ", e);
    return "[]";
    }
  }
 
  
  /**
   * URL: http://host:port/ddr/InsertOrUpdateSignatue
   * <pre>
   * testRun=264                        -Test run number
   * compDepth=15                       -depth
   * stSignature=my signature           -signature name
   * displayName=TxService_s_1_txCaller -Display name of stracktrace
   * extraDisplayName=my signature      -current stacktrace signature
   * 
   * </pre>                        
   * @return String
   */@GET
  @Path("/InsertOrUpdateSignatue")
  @Produces(MediaType.TEXT_PLAIN)
  public String changeSignature() {
    DrillDownLogger.logDebugLog("RestResource", "changeSignature", "", "", "Change Signature method called....");
    MultivaluedMap<String, String> queryParameters = info.getQueryParameters(); 
    String query_file = null;
    String tn = testRunNo(queryParameters.getFirst("testRun"));
    String compDepth = queryParameters.getFirst("compDepth");
    String stSignature = queryParameters.getFirst("stSignature");
    String dispalyname = queryParameters.getFirst("displayName");
    String strProcedureName = "ndi_manage_auto_sensor_signature_table";
    String strCmdArgs = "";  
    String extraDisplayName =queryParameters.getFirst("extraDisplayName");

    if(validateField(tn))
      strCmdArgs +=" --testrun " +tn;
    if(validateField(compDepth))
      strCmdArgs +=" --stdepth " +compDepth;
    if ((null != stSignature && !stSignature.equals("") && !stSignature.equals("undefined")) && (null != dispalyname && !dispalyname.equals("") && !dispalyname.equals("undefined")))
    {
       strCmdArgs +=" --stsignature \"" +stSignature + "\""; 
       strCmdArgs +=" --displayname \"" +dispalyname + "\""; 
       strCmdArgs +=" --stacktrace \"" +"-"+ "\""; 
       if(stSignature.equals(extraDisplayName))
       {
        strCmdArgs +=" --new 1 ";
       }
       else
       {
        strCmdArgs +=" --new 0 ";
       }
    }
    
    DrillDownLogger.logDebugLog("RestResource", "changeSignature", "", "", "Passing Argument----"+strCmdArgs);
    Vector<String> cmdOutput = new Vector<String>(); 
    String[][] hSummary = null;
    CmdExec cmdExec = new CmdExec();
    boolean bolRsltFlag    = cmdExec.getResultByCommand(cmdOutput, strProcedureName, strCmdArgs, 0, userName, query_file);
    
    if(!bolRsltFlag)
    {
      DrillDownLogger.logErrorLog("RestResource", "changeSignature", "", "", "Error Occured while executing query.........");
      return "Error While Updating Signature ";
    } 
    if (cmdOutput == null)
    {
    	DrillDownLogger.logDebugLog("RestResource", "", "", "", "null case");
    	return "Error in updating Stack Trace Signature Name. This may be already saved by another user. Close window and open again";
    }
    if (cmdOutput.size() == 0)
    {
    	DrillDownLogger.logErrorLog("RestResource", "changeSignature", "", "", "No Data recieved from Shell ndi_manage_auto_sensor_signature_table.");
    	return "Successfully updated for Unique signature :"+dispalyname;
    }
    DrillDownLogger.logDebugLog("RestResource", "changeSignature", "", "", "Successfully updated for Unique signature : "+dispalyname);
    return "Successfully updated for Unique signature :"+dispalyname;
  }
  
  /**
   * URL: http://host:port/ddr/GroupByCustomDataForAngular
   * <pre>
   * testRun=263               -Test run number
   * tierName=AppTier1         -Tier Name
   * serverName=tomcat3        -Server Name
   * appName=TxService11       -App Name
   * urlName=AllTransactions   -BT URL if customDataOptions=NA
   * customDataOptions=NA 
   * abs_startTime=1596717403000   -Start time of BT
   * limit=10 
   * offset=0 
   * showCount=false
   * abs_endTime=1597172404000  -End time of bt
   * urlindex=NA                  -BT URL index if customDataOptions is not NA
   * </pre>                        
   * @return JSON string of GroupByCustomDataDTO data or total count
   */
  
  @GET
  @Path("/GroupByCustomDataForAngular")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getGroupByCustomDataFromAngular() {
    DrillDownLogger.logDebugLog("RestResource", "Custom Data By BT Splitting", "", "", "BT Splitting method called....");
    MultivaluedMap<String, String> queryParameters = info.getQueryParameters();
    Vector<String> hSummary = new Vector<String>(); 
    Vector<String> countCmdOut = new Vector<String>();
    String procName = "GroupByCustomData";
    String shellPassParam = VTQueryUtils.getWorkPath()  + "/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";
    HashMap<String,Object > data = new HashMap<>();
    StringBuilder argument = new StringBuilder();
    String testRunNumber = testRunNo(queryParameters.getFirst("testRun"));
    String tierName = queryParameters.getFirst("tierName");
    String serverName = queryParameters.getFirst("serverName"); 
    String appName    = queryParameters.getFirst("appName");
    String urlName = queryParameters.getFirst("urlName"); 
    String urlIndex = queryParameters.getFirst("urlindex");
    String startTime = queryParameters.getFirst("abs_startTime");
    String endTime = queryParameters.getFirst("abs_endTime");
    String customDataOptions = queryParameters.getFirst("customDataOptions");
    String limit = queryParameters.getFirst("limit");
    String offset = queryParameters.getFirst("offset");
    String showCount = queryParameters.getFirst("showCount");
    String jsonData = "";
    
    String tierId = "";
    String serverId = "";
    String appId = "";
    
    GetTierServerAppId gtsi = new GetTierServerAppId();
    String tsaId = gtsi.getTierServerAppId(testRunNumber, tierName, serverName, appName);
    if (tsaId != null && !tsaId.equals(""))
    {
      String[] tsaIdArray = tsaId.split(":");
      if ( tsaIdArray.length > 0)
      {
        tierId = tsaIdArray[0];
        serverId = tsaIdArray[1];
        appId = tsaIdArray[2];
      }
    }
    
    validateField(argument, testRunNumber, " --testrun ");
    validateField(argument, tierId, " --tierid ");
    validateField(argument, serverId, " --serverid ");
    validateField(argument, appId, " --appid ");
    
  
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "customDataOptions----->"+customDataOptions);
  //Either URL or URL index will pass from UI
    if(customDataOptions.equals("NA"))
    {
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Inside if"+!(urlName.equals("AllTransactions")));
      if(!(urlName.equals("AllTransactions")))
       validateField(argument, urlName," --url ");
    }
    else
    {
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Inside else");
      validateField(argument, urlIndex," --urlidx ");
    }
    validateField(argument, startTime, " --abs_starttime ");
    validateField(argument, endTime, " --abs_endtime ");
    validateField(argument, customDataOptions, " --custom_data_options ");
    validateField(argument, limit, " --limit ");
    validateField(argument, offset, " --offset ");
    argument.append(" --status -2 ");
   
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "Final Command args----***********"+argument);
    VTStart vtStart = new VTStart(userName);
    VTArgsModel vtData;
    String customDataColumns[] = new String[0];
    String errorMessage = "";
    
    if(!customDataOptions.equals("NA"))
    {
      customDataColumns = customDataOptions.split(",");
    }
    if(showCount.equals("false"))
    {
      vtData = vtStart.getQueryDataInVector(argument.toString(), procName, shellPassParam, "dataQuery");
      errorMessage = vtData.getErrorMessage();
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "error Message----"+errorMessage);
      hSummary = vtData.getResult();
      ArrayList<GroupByCustomDataDTO> responseList = new  ArrayList<GroupByCustomDataDTO>();
      
      try 
      {
        HashMap<String,Integer> headerFlds = new HashMap<String,Integer>();
        String[] strHeader = hSummary.get(0).toString().split("\\|");
        for(int i = 0; i < strHeader.length; i++) 
          headerFlds.put(strHeader[i], i);
        
        for (int i = 1;i< hSummary.size(); i++)
        {
          String strFldValue[] = hSummary.get(i).toString().split("\\|");
          GroupByCustomDataDTO dto = new GroupByCustomDataDTO(strFldValue,headerFlds,customDataColumns,i);
          responseList.add(dto);
        }
        data.put("data", responseList);
        Gson gson = new Gson();
        jsonData = gson.toJson(data);    
        return jsonData;
      } catch (Exception e) {
        DrillDownLogger.logExceptionLog("RestResource", "getGroupByCustomData", "", "", "Exception - ", e);
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "error Message-1---"+errorMessage.trim());
        if(errorMessage.contains("Status"))
         return "{\"Status\":\"" + errorMessage.trim().replace("\"", "'").replaceAll("\n", "") +"\",\"data\":\"\"}";
       return "[]";
      }    
    }
    else
    {
     vtData = vtStart.getQueryDataInVector(argument.toString(), procName, shellPassParam , "countQuery");
     String countcount = "0";
     data.put("totalCount", vtData.getCount());
     Gson gson = new Gson();
     jsonData  = gson.toJson(data);    
     return jsonData;
    }
  }

  @GET
  @Path("/GroupByCustomData")
  @javax.ws.rs.Produces("text/plain")
  @Compress
  public String getGroupByCustomData(@javax.ws.rs.QueryParam("cmdArgs") String cmdArgs,@javax.ws.rs.QueryParam("customDataOptions") String customDataOptions,@javax.ws.rs.QueryParam("url") String url, @javax.ws.rs.QueryParam("showCount") String showCount) {
    String jdbqTemplateName = "GroupByCustomData";
    String templateRootFolderPath = VTQueryUtils.getWorkPath() + "/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";
    
    try {
      if(url != null && (cmdArgs.indexOf("--urlidx") == -1) && url.indexOf("/") == -1){
        cmdArgs += " --url "+ URLEncoder.encode(url, "UTF-8");
      
        }else if (url != null && (cmdArgs.indexOf("--urlidx") != -1)) {
          cmdArgs += " --url " + url;
        }
    } catch (Exception ex) {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", ex);
    }
    Vector colNameVector = new Vector(), colLabelData = new Vector();
    HashMap mapD = new HashMap();
    
    VTStart vtstart= new VTStart(userName);
    VTArgsModel vtsToHelper;
    String[] customDataFilds = {};
    if(validateField(customDataOptions))
      customDataFilds = customDataOptions.split(",");
    if(showCount.equals("false")){
      vtsToHelper = vtstart.getQueryDataInVector(cmdArgs, jdbqTemplateName, templateRootFolderPath, "dataQuery");
      Vector data = vtsToHelper.getResult();
      ArrayList<GroupByCustomDataDTO> grpCustomDataRpt = new ArrayList<>();
      try {
        int num = 0;
        // first row holds the column names
        HashMap<String, Integer> colIdxMap = new HashMap<>();
        String[] columns = data.get(num).toString().split("\\|");
        for (int i = 0; i < columns.length; i++) {
          colIdxMap.put(columns[i], i);
        }
        num++;
        for (int i = num; i < data.size(); i++)
        {
          String[] dataRows = data.get(i).toString().split("\\|");
          GroupByCustomDataDTO obj = new GroupByCustomDataDTO(dataRows, colIdxMap, customDataFilds, i);
          grpCustomDataRpt.add(obj);
        }

        mapD.put("data", grpCustomDataRpt);
        String jsonResult = new Gson().toJson(mapD);
        return jsonResult;

      } catch (Exception ex) {
        DrillDownLogger.logExceptionLog("RestResource", "getGroupByCustomData", "", "", "Exception - ", ex);
      }
      return "[]";
    }else{
        vtsToHelper = vtstart.getQueryDataInVector(cmdArgs, jdbqTemplateName, templateRootFolderPath, "countQuery");
      String totalCount="0";
      mapD.put("totalCount", vtsToHelper.getCount());
      String jsonResult = new Gson().toJson(mapD);
      return jsonResult;
    }
  }

  @GET
  @javax.ws.rs.Path("/httpReport")
  @javax.ws.rs.Produces("text/plain")
  @Compress
  public String getHttpReport(@javax.ws.rs.QueryParam("cmdArgs") String cmdArgs)
  {
    DrillDownLogger.logDebugLog("RestResource", "getHttpReport", "", "", "method called");
    
    Connection con = null;

    try {
      MultivaluedMap qParams = info.getQueryParameters();
      HashMap<String, String> mapH = new HashMap<String, String>();
      JSONObject scriptNameToRefScriptName = null;
      HashMap mapD = new HashMap();
      ArrayList<HttpReportDTO> httpReportDTOlist = new ArrayList<HttpReportDTO>();
      String fpInstance = (String)qParams.getFirst("fpInstance");
      String testRun = (String)qParams.getFirst("testRun");
      String startTime = (String)qParams.getFirst("strStartTime");
      String endTime = (String)qParams.getFirst("strEndTime");
      String testRunNumber = testRunNo(testRun);
      String statusCode = "NA";
      
      if ((fpInstance != null) && (!fpInstance.equals("")))
      {
        String query = makeQueryForHttpReport(testRunNumber, fpInstance, startTime, endTime);
        DrillDownLogger.logDebugLog("RestResource", "getHttpReport", "", "", "Query construct = " + query);
        try
        {
          con = DBConnectionManager.getConnection(this.userName);
          java.sql.PreparedStatement ps1 = con.prepareStatement(query);
          ResultSet rs = ps1.executeQuery();

          while (rs.next()) {
            String sequenceBlob = rs.getString("flowpathsequenceblob");
            String TierName = rs.getString("TierName");
            String ServerName = rs.getString("ServerName");
            String AppName = rs.getString("AppName");
            String urlqueryparmstr = rs.getString("urlqueryparmstr");
            statusCode = rs.getString("statuscode");
            
            String AppId = rs.getString("AppId");
            if (sequenceBlob != null && !sequenceBlob.equals(""))
            {
              DrillDownLogger.logDebugLog("RestResource", "", "", "", "Reading sequence blob for flowpathInstance : " + fpInstance + " sequence blob :  " + sequenceBlob);
              String sequenceBlobData = null;
              
              String instance = "";
              long aBlobMode = 0;
              // "B" blobs are compressed, "A" blobs are plain; both point into the sqb file of the app
              if (sequenceBlob.startsWith("B")) {
                try {
                  String[] sqenceBlobArray = sequenceBlob.split(":");
                  instance = sqenceBlobArray[1];
                  aBlobMode = Long.parseLong(sqenceBlobArray[2]) + Long.parseLong(sqenceBlobArray[3]);
                  int partialBlobSize = Integer.parseInt(sqenceBlobArray[4]);
                  sequenceBlob = decompressFile(Config.getWorkPath() + "/logs/TR" + testRunNumber + "/" + instance + "/nd/sqb/" + AppId, aBlobMode, partialBlobSize);
                  sequenceBlob = sequenceBlob.trim();
                } catch (Exception e) {
                  DrillDownLogger.logExceptionLog("RestResource", "getHttpReport", "", "", "Exception with B blob- ", e);
                }
              }
              if (sequenceBlob.startsWith("A")) {
                try
                {
                  String[] sqenceBlobArray = sequenceBlob.split(":");
                  instance = sqenceBlobArray[1];
                  aBlobMode = Long.parseLong(sqenceBlobArray[2]) + Long.parseLong(sqenceBlobArray[3]);
                  int partialBlobSize = Integer.parseInt(sqenceBlobArray[4]);
                  sequenceBlob = getDataFromFile(Config.getWorkPath() + "/logs/TR" + testRunNumber + "/" + instance + "/nd/sqb/" + AppId, aBlobMode, partialBlobSize + 1);
                }
                catch (Exception e) {
                  DrillDownLogger.logExceptionLog("RestResource", "getHttpReport", "", "", "Exception with A blob- ", e);
                }
              }
              DrillDownLogger.logDebugLog("RestResource", "getHttpReport", "", "", "Final SQB = " + sequenceBlob); 
              String[] functionDataArray = sequenceBlob.split("&");
              
              for (String functionData : functionDataArray)
              {
                try
                {
                  String[] functionDataArrayWithColon = functionData.split(":");
                  
                  String methodSignature = functionDataArrayWithColon[0].trim();

                  String getVar = functionDataArrayWithColon[1].trim();
                  String[] getVarArray = getVar.split("\\|");
                  
                  for (String paramValue : getVarArray)
                  {
                    try{
                      String[] paramArray = paramValue.split("=");

                      mapH.put(paramArray[0], paramArray[1]);
                      httpReportDTOlist.add(new HttpReportDTO(mapH, methodSignature, TierName, ServerName, AppName));
                    }catch(Exception ex){
                      DrillDownLogger.logExceptionLog("RestResource", "getHttpReport", "", "header value is not preset for this header", "Exception - ", ex);
                    }
                  }
                }
                catch (Exception exception) {}
                
              }
              
            }
            
          }
          
        }
        catch (Exception e) {
          DrillDownLogger.logExceptionLog("RestResource", "getHttpReport", "", "", "Exception - ", e);
          return "";
        }
        finally {
          if ((con != null) && (!con.isClosed())) {
            con.close();
          }
        }
      }
      mapD.put("statusCode", statusCode);
      mapD.put("data", httpReportDTOlist);
      String jsonResult = new Gson().toJson(mapD);
      return jsonResult;
    }
    catch (Exception ex) {
      DrillDownLogger.logExceptionLog("RestResource", "getHttpReport", "", "", "Exception - ", ex);
    }
    return "";
  }
  
  private String makeQueryForHttpReport(String testRun, String fpInstance, String startTime, String endTime)
  {
    DrillDownLogger.logDebugLog("RestResource", "makeQueryForHttpReport", "", "", "method called");
    StringBuilder queryBuilder = new StringBuilder();
    
    try {
      RestResourceProcessor restResourceProcessorInstance = new RestResourceProcessor();
      long cavEpochDiff = restResourceProcessorInstance.getCavEpochDiff(Integer.parseInt(testRun));
      long st = Long.parseLong(startTime);
      long et = Long.parseLong(endTime);
      st = st / 1000L - cavEpochDiff;
      et = et / 1000L - cavEpochDiff;
      queryBuilder.append("select FlowPath_" + testRun + ".flowpathsequenceblob,\n");
      queryBuilder.append("NDTier_" + testRun + ".TierName,\n");
      queryBuilder.append("NDAppServer_" + testRun + ".ServerName,\n");
      queryBuilder.append("NDAppInstance_" + testRun + ".AppName,\n");
      queryBuilder.append("NDAppInstance_" + testRun + ".AppId,\n");
      queryBuilder.append("FlowPath_" + testRun + ".urlqueryparmstr,\n");
      queryBuilder.append("FlowPath_" + testRun + ".statuscode\n");
      queryBuilder.append("from\n");
      queryBuilder.append("FlowPath_" + testRun + ",\n");
      queryBuilder.append("NDAppInstance_" + testRun + ",\n");
      queryBuilder.append("NDAppServer_" + testRun + ",\n");
      queryBuilder.append("NDTier_" + testRun + "\n");
      queryBuilder.append("where\n");
      // the flowpath instance is numeric; parsing it keeps arbitrary text out of the query
      queryBuilder.append("FlowPath_" + testRun + ".flowpathinstance =" + Long.parseLong(fpInstance) + "\n");
      queryBuilder.append("AND FlowPath_" + testRun + ".AppIndex = NDAppInstance_" + testRun + " .Appid\n");
      queryBuilder.append("AND FlowPath_" + testRun + ".ServerIndex = NDAppInstance_" + testRun + " .Serverid\n");
      queryBuilder.append("AND FlowPath_" + testRun + ".ServerIndex = NDAppServer_" + testRun + " .Serverid\n");
      queryBuilder.append("AND FlowPath_" + testRun + ".TierIndex = NDAppInstance_" + testRun + " .Tierid\n");
      queryBuilder.append("AND FlowPath_" + testRun + ".TierIndex = NDAppServer_" + testRun + " .Tierid\n");
      queryBuilder.append("AND FlowPath_" + testRun + ".TierIndex = NDTier_" + testRun + " .Tierid\n");
      queryBuilder.append("AND FlowPath_" + testRun + ".flowpathendtimestamp >= " + st + "\n");
      queryBuilder.append("AND FlowPath_" + testRun + ".flowpathendtimestamp <= " + et + "\n");
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Constructed Query is : " + queryBuilder.toString());
      return queryBuilder.toString();
    } catch (Exception ex) {
      DrillDownLogger.logExceptionLog("RestResource", "makeQueryForHttpReport", "", "", "Exception - ", ex);
    }
    return "";
  }
  
  @POST
  @javax.ws.rs.Path("/downloadAngularReport")
  @javax.ws.rs.Produces("text/plain")
  public String downloadAngularReport(String input)
  {
    String inputData = "";
    try {
      inputData = DownloadAngReport.downloadForAngularReport(input);
    } catch(Exception ex) {}
    return inputData;
  }
  
  /* Builds the Auto Sensor report (two or three tables) as PDF, Excel or Word
   * and returns what the generator returns.
   */
  @POST
  @javax.ws.rs.Path("/downloadAutoSensorReport")
  @javax.ws.rs.Produces("text/plain")
  @Compress
  public String downloadAutoSensorReport(String downLoadData)
  {
    String downloadLink = "";
    try{
      JSONParser parser = new JSONParser();
      JSONObject jsonArrayObj = (JSONObject)parser.parse(downLoadData);
      
      String strRptTitle = jsonArrayObj.get("strRptTitle").toString();
      String jsonData = jsonArrayObj.get("jsonData").toString();
      String renameArray = jsonArrayObj.get("renameArray").toString();
      String downloadType = jsonArrayObj.get("downloadType").toString();
      String strSrcFileName = jsonArrayObj.get("strSrcFileName").toString();
      String secondTableData = jsonArrayObj.get("secondTableData").toString();
      String secondRenameArray = jsonArrayObj.get("secondRenameArray").toString();
      String thirdTableData = jsonArrayObj.get("thirdTableData").toString();
      String varFilterCriteria = jsonArrayObj.get("varFilterCriteria").toString();
      String colOrder = jsonArrayObj.get("colOrder").toString();
      String colOrder1 = jsonArrayObj.get("colOrder1").toString();
      String thirdRenameArray = jsonArrayObj.get("thirdRenameArray").toString();
      String colOrder2 = jsonArrayObj.get("colOrder2").toString();
      
      String[][] tableDataInArray = null;
      String[][] headerTypes = null;
      
      //define headerTypes 
      if (thirdTableData.equals("[]"))
        headerTypes = new String[][] { {  "table" }, {  "table" } };
      else {
        headerTypes = new String[][] { {  "table" }, {  "table" }, {  "table" } };
      }
      
      tableDataInArray = PDF.get2DArrayFromJSON2(jsonData, renameArray, "", colOrder);
      String[][] tableDataInArray1 = PDF.get2DArrayFromJSON2(secondTableData, secondRenameArray, "", colOrder1);

      String[][] tableDataInArray2 = null;
      if (!thirdTableData.equals("[]")) {
        tableDataInArray2 = PDF.get2DArrayFromJSON2(thirdTableData, thirdRenameArray, "", colOrder2);
      }
      ArrayList headerData = new ArrayList();
      ArrayList tableData = new ArrayList();
      
      ArrayList<String[][]> tableStrings = new ArrayList();
      tableStrings.add(tableDataInArray);
      tableStrings.add(tableDataInArray1);
      if (!thirdTableData.equals("[]"))
        tableStrings.add(tableDataInArray2);
      String[] header = new String[1];

      header[0] = ("Filter Criteria :" + varFilterCriteria);
      headerData.add(header);

      if (downloadType.equals("pdf")) {
        downloadLink = PDF.generatePDF(strRptTitle, "66788999", strSrcFileName, tableStrings, tableData, headerData, headerTypes, null, "");
      }
      else if (downloadType.equals("excel")) {
        downloadLink = Excel.generateExcel(strRptTitle, "899000", strSrcFileName, tableStrings, tableData, headerData, headerTypes, null, "");
      }
      else if (downloadType.equals("word")) {
        downloadLink = WordDoc.generateWordDoc(strRptTitle, "888999", strSrcFileName, tableStrings, tableData, headerData, headerTypes, null, "");
      }

    }catch(Exception ex){
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", ex);
    }
    return downloadLink;
  }
  
  @POST
  @javax.ws.rs.Path("/downloadAdvanceExpReport")
  @javax.ws.rs.Produces("text/plain")
  public String downloadAdvanceExpReport(String downLoadData)
  {
    String downloadLink = "";
    try{
      JSONParser parser = new JSONParser();
      JSONObject jsonArrayObj = (JSONObject)parser.parse(downLoadData);

      String strRptTitle = jsonArrayObj.get("strRptTitle").toString();
      String downloadType = jsonArrayObj.get("downloadType").toString();
      String strSrcFileName = jsonArrayObj.get("strSrcFileName").toString();
      String aggData = jsonArrayObj.get("aggData").toString();
      String expData = jsonArrayObj.get("expData").toString();
      String stackTraceData = jsonArrayObj.get("stackTraceData").toString();
      String aggregateTableRenameArray = jsonArrayObj.get("aggregateTableRenameArray").toString();
      String exceptionTableRenameArray = jsonArrayObj.get("exceptionTableRenameArray").toString();
      String stackTraceRenameArray = jsonArrayObj.get("stackTraceRenameArray").toString();
      String aggColOrder = jsonArrayObj.get("aggColOrder").toString();
      String expColOrder = jsonArrayObj.get("expColOrder").toString();
      String stackTraceColOrder = jsonArrayObj.get("stackTraceColOrder").toString();
      String varFilterCriteria = jsonArrayObj.get("varFilterCriteria").toString();

      String[][] tableDataInArray = null;
      String[][] headerTypes = null;
      
      headerTypes = new String[][] { {  "table" }, {  "table" },  { "table" } };

      tableDataInArray = PDF.get2DArrayFromJSON2(aggData, aggregateTableRenameArray, "", aggColOrder);
      String[][] tableDataInArray1 = PDF.get2DArrayFromJSON2(expData, exceptionTableRenameArray, "", expColOrder);
      String[][] tableDataInArray2 = PDF.get2DArrayFromJSON2(stackTraceData, stackTraceRenameArray, "", stackTraceColOrder);

      ArrayList headerData = new ArrayList();
      ArrayList tableData = new ArrayList();

      ArrayList<String[][]> tableStrings = new ArrayList();
      tableStrings.add(tableDataInArray);
      tableStrings.add(tableDataInArray1);
      tableStrings.add(tableDataInArray2);
      String[] header = new String[1];

      header[0] = ("Filter Criteria :" + varFilterCriteria);
      headerData.add(header);

      if (downloadType.equals("pdf")) {
        downloadLink = PDF.generatePDF(strRptTitle, "1021", strSrcFileName, tableStrings, tableData, headerData, headerTypes, null, "");
      }
      else if (downloadType.equals("excel")) {
        downloadLink = Excel.generateExcel(strRptTitle, "1053", strSrcFileName, tableStrings, tableData, headerData, headerTypes, null, "");
      }
      else if (downloadType.equals("word")) {
        downloadLink = WordDoc.generateWordDoc(strRptTitle, "1089", strSrcFileName, tableStrings, tableData, headerData, headerTypes, null, "");
      }

    }catch(Exception ex){
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", ex);
    }
    return downloadLink;
  }
  
 
    // get method for generating read Method body
    @GET
    @Path("/readMethodBody")
    @Compress
    @Produces("text/plain")
    public String getMethodBody(@QueryParam("fqm")String fqm,@QueryParam("j_uid")String j_uid,@QueryParam("tierName")String tierName,@QueryParam("serverName")String serverName,
                                @QueryParam("instanceName")String instanceName,@QueryParam("testRun")String testRun,@QueryParam("cacheId")String cacheId){
  
      String testRunNumber = testRunNo(testRun);
      String cacheIdForMethodReport = testRunNo(cacheId);
  
      long startTime = System.currentTimeMillis();
      String cachedData ="";
      String catchedKey="";
  
      MultivaluedMap qParams = info.getQueryParameters();
  
       if(validateField(cacheIdForMethodReport))
      {
        generateMapOfInputs(qParams);
        catchedKey = CachingManager.getKeyForCaching(inputCmdMap);
        cachedData = CachingManager.InitCache(catchedKey,13,cacheIdForMethodReport);
      }
      if (null != cachedData && !isEmptyString(cachedData)){
        return cachedData;
      }
      String packageName="";
      String className="";
      String methodName="";
      String cavMailSetup = "";
      String startLineTag="";
      String endLineTag = "";
  
      HashMap mapD = new HashMap();
      try{
        DrillDownLogger.logDebugLog("RestResource", "getMethodBody", "", "", "getMethodBody CASE STARTED ....fqm= " + fqm);
  
        if(validateField(fqm)) { // fqm looks like package.Class.method(Source:line)
          String lineNo = fqm.substring(fqm.indexOf(":")+1,fqm.indexOf(")"));
          startLineTag= "/*SL:"+lineNo+"*/";
          endLineTag= "/*EL:"+lineNo+"*/" ;
          int openParenIndex = fqm.indexOf("(");
          className = fqm.substring(openParenIndex+1,fqm.indexOf(":"));
          String funcName= fqm.substring(0, openParenIndex);
          int lastIndexDot= funcName.lastIndexOf(".");
          String classPath = funcName.substring(0,lastIndexDot);
           packageName = classPath.substring(0,classPath.lastIndexOf("."));
           methodName = funcName.substring(lastIndexDot+1, funcName.length());
        }
  
        String readMethodBody = readMethodBody(fqm,j_uid,tierName,serverName,instanceName,testRunNumber,startLineTag, endLineTag, packageName , className, methodName);
  
        Gson gson = new Gson();
        mapD.put("methodBody", readMethodBody);
        String jsonResult = gson.toJson(mapD);
  
        if(validateField(cacheIdForMethodReport))
        {
          CachingManager.saveDataIntoFile(catchedKey.hashCode(),jsonResult,13,cacheIdForMethodReport);
          String fetchTimeExplaination = "";
          fetchTimeExplaination = "Data fetched from DB for Read Method body Report....time " + (System.currentTimeMillis() - startTime) + "ms.";
          DrillDownLogger.logDebugLog("RestResource", "", "", "", fetchTimeExplaination);
        }
        return jsonResult;
  
  
      }catch(Exception ex){
        DrillDownLogger.logExceptionLog("RestResource", "getMethodBody", "", "", "Exception - ", ex);
        DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", ex);
        return "";
      }
  
    }

  public synchronized String readMethodBody(String strClassDir,String strJar, String strJarDir, String strProjectName, String strVmid,String strTestRunNumber, String strSL, String strinjectApp, String strEventPack, String strMethodClass, String strEL)
  {
    String strTestRunNo = testRunNo(strTestRunNumber);
    String strDir = "";
    String strBaseDir = ""; //directory the source file has to be located in
    String strRtr = ""; //message or method body returned to the caller
    try
    {
      DrillDownLogger.logDebugLog("RestResource", "readMethodBody", "", "", "SL Number and EL Number= ="+strSL+"-----"+strEL);

      strEventPack = strEventPack.replace(".", "/");

      //checking if it is a jar file that is decompiled or a class file that is decompiled
      //if it is a jar/war then executing handleDecompilingJar else handleDecompilingClass
      if(validateField(strJar))
      {
        String strJarChangedForSrc = strJar.substring(0, strJar.lastIndexOf("_"));
        strRtr = handleDecompilingJar(strClassDir,strJarChangedForSrc,strJar, strJarDir, strProjectName, strVmid, strEventPack,strMethodClass, strTestRunNo);
        //decompilation went fine, keep a fallback message in case the method body cannot be read
        if(strRtr.equalsIgnoreCase("OK")) {
          strRtr = "Unable to parse method content.";
        }

        try{
          strBaseDir = Config.getWorkPath() + "/logs/TR" + strTestRunNo + "/.netdiagnostics";
          strDir = Config.getWorkPath()+"/logs/TR" + strTestRunNo + "/.netdiagnostics/" + strJar + "/" + strEventPack + "/" + strMethodClass;

          //if the jar is a war file, then the source path is at level /WEB-INF/classes/..rest path
          if(strJarChangedForSrc.endsWith(".war")) {
            strDir = Config.getWorkPath() + "/logs/TR" + strTestRunNo + "/.netdiagnostics/" + strJar + "/WEB-INF/classes/" + strEventPack + "/" + strMethodClass;
          }

          DrillDownLogger.logDebugLog("RestResource", "readMethodBody", "", "", "strDir is ="+strDir);
        }catch(Exception e) {
          DrillDownLogger.logExceptionLog("", "readMethodBody", "", "", "Exception as strDir not found- ", e);
          strRtr = "Something went wrong while fetching method content.";
          DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
        }
      }
      else
      {
        String strNewEvent = strClassDir.split("\\(")[0].substring(0, strClassDir.split("\\(")[0].lastIndexOf("."));//fully qualified class name without the method part
        String strNewEventPack = strNewEvent.substring(0, strNewEvent.lastIndexOf("."));//package name

        //a constructor is searched by its class name
        if (strEL.equals("<init>")) {
          strEL = strNewEvent.substring(strNewEvent.lastIndexOf(".") + 1,strNewEvent.length());
        } 
        
        strRtr = handleDecompilingClass(strNewEvent,strNewEventPack, strJarDir, strProjectName,strVmid, strEventPack, strMethodClass,strTestRunNo);
        //decompilation went fine, keep a fallback message in case the method body cannot be read
        if(strRtr.equalsIgnoreCase("OK")) {
          strRtr = "Unable to parse method content.";
        }

        try{
            strBaseDir = Config.getWorkPath() + "/.netdiagnostics";
            strDir = Config.getWorkPath() + "/.netdiagnostics/" + strNewEventPack + "/" + strNewEvent + ".java";
            String logDecompilingSetting = Config.getIntValue("decompilerSetting", "2");
 
            StringBuilder fileStm = new StringBuilder();
            if(Integer.parseInt(logDecompilingSetting) == 1) //CFR setting, source file is placed under the package directories
            {  
                String decompiledFileName = strNewEvent.substring(strNewEvent.lastIndexOf(".")).replace(".",""); //simple class name

                String[] packageWithoutSlash = strNewEventPack.split("\\."); //split packages
                for(int i=0; i<packageWithoutSlash.length; i++)
                {
                  fileStm.append("/"); //appending slash (WebServer.analyzer becomes WebServer/analyzer)
                  fileStm.append(packageWithoutSlash[i]);
                }
                strDir = strDir + fileStm.toString() + "/" + decompiledFileName + ".java"; //java file becomes ../WebServer/analyzer/decompiledFileName.java
                strDirectory = strDir;
            } 

            DrillDownLogger.logDebugLog("RestResource", "readMethodBody", "", "", "strDir is ="+strDir);

        }catch(Exception e) {
          DrillDownLogger.logExceptionLog("", "readMethodBody", "", "", "Exception as strDir not found- ", e);
          strRtr = "Something went wrong while fetching method content.";
          DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);

        }
      }
      BufferedReader br = null;
      String strTemp = null;
      StringBuilder strLong = new StringBuilder();
      StringBuilder arrFilePointer = new StringBuilder();
      String strfilePointRet= "";

      try {
        if(!isInsideDir(strDir, strBaseDir) || !isInsideDir(strBaseDir, Config.getWorkPath()))
        {
          DrillDownLogger.logDebugLog("RestResource", "readMethodBody", "", "", "Source path is outside of the source directory- "+strDir);
          return strRtr;
        }
        br = new BufferedReader(new FileReader(strDir));
      } catch (FileNotFoundException e1) {
        DrillDownLogger.logExceptionLog("", "readMethodBody", "", "", "FileNotFound- ", e1);
        return strRtr;
      }
      while((strTemp =  br.readLine()) != null)
      {
        if(strTemp.contains(strSL) || strTemp.contains(strinjectApp))//mark the matching lines
        {
          strTemp = "<mark>"+strTemp+"</mark>";
        }
        
        //removing line number if exists from each line i.e. /* 100 */ from a java file
        String strTempWithoutLineNumber = removeLineNumber(strTemp);

        strLong.append(strTempWithoutLineNumber);
        strLong.append('\n');
        //lines that may declare the method, including native and abstract ones
        if(strTempWithoutLineNumber.trim().startsWith("public") || strTempWithoutLineNumber.trim().startsWith("private") || strTempWithoutLineNumber.trim().startsWith("protected") 
        || strTempWithoutLineNumber.trim().startsWith("void") || strTempWithoutLineNumber.trim().startsWith("synchronized") || strTempWithoutLineNumber.trim().startsWith("abstract")
        || strTempWithoutLineNumber.trim().startsWith("native") || strTempWithoutLineNumber.trim().startsWith("Object") || strTempWithoutLineNumber.trim().startsWith("static") 
        || (strTempWithoutLineNumber.trim().indexOf(strEL)!=-1 && (strTempWithoutLineNumber.trim().indexOf(";")==-1 || strTempWithoutLineNumber.indexOf("throws")!=-1)))

        {
          if(strTempWithoutLineNumber.indexOf(" "+strEL+"(") != -1 || strTempWithoutLineNumber.indexOf(" "+strEL+" (") != -1 || strTempWithoutLineNumber.indexOf(" "+strEL+"  (") != -1) {
            arrFilePointer.append(strTempWithoutLineNumber);
            arrFilePointer.append("|");
          }
        }

      }

      String strNew = "";
      String strNewSub = "";
      String strInBtw = "";
      strNew = strLong.toString();
      strfilePointRet = arrFilePointer.toString();

      //not calculating methodBody if no patterns found to match method declaration
      if(!"".equals(strfilePointRet) && null!=strfilePointRet)
      {
          String strCost[] = strfilePointRet.split("\\|");
          int  intCount = 0;

          //each entry is one matching method declaration line
          for(String tmp:strCost)
          {
            int lastInd = strNew.indexOf(tmp);
            strNewSub = strNew.substring(lastInd, strNew.length());//file content starting at the declaration
            int intDeleteIndex = 0;

            //a native method or a declaration ending with ; (abstract method) has no body
            if(tmp.trim().startsWith("native") || tmp.trim().endsWith(";"))
            {
              intDeleteIndex = tmp.length();
            } else {
                  //for normal methods, finding the brace that closes the method body
                  for(int i = 0;i < strNewSub.length();i++)
                  {
                    if(strNewSub.charAt(i) == '{')
                      intCount++;
                    if(strNewSub.charAt(i) == '}')
                    {
                      intCount--;

                      if(intCount == 0)
                      {
                        intDeleteIndex = i;
                        break;
                      }
                    }
                  }
            } 

            strInBtw = strNewSub.substring(0, intDeleteIndex +1);
            strRtr = strInBtw.replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("&lt;mark&gt;", "<mark>").replaceAll("&lt;/mark&gt;", "</mark>");
          }
             
          if(strRtr.length()==0) //if strRtr is blank it means unable to get method body
          {
            strRtr = "Method body does not found in source code";
          }

      }
      else
      {
          //no declaration of the method found in the source
          strRtr = "Method does not found in source code";  
      }

      
      methodBodyStr = strRtr.trim();//kept for getVariableAndArguments
      return strRtr.trim();
    }
    catch(Exception e)
    {
      DrillDownLogger.logExceptionLog("", "getMethodBody", "", "", "Exception - ", e);
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
    }
    return strRtr;
  }
  
  //returns true if strPath resolves to strBaseDir or to a location below it
  private static boolean isInsideDir(String strPath, String strBaseDir) throws IOException {
    String strBase = new File(strBaseDir).getCanonicalPath();
    String strResolved = new File(strPath).getCanonicalPath();
    return strResolved.equals(strBase) || strResolved.startsWith(strBase + File.separator);
  }

  //function removeLineNumber used to remove line number comment from source code, if exists
  //i.e /* 100 */
  private String removeLineNumber(String strTemp) {
    int start, end;
    try{
    
      start = strTemp.indexOf("/*");
      end = strTemp.indexOf("*/");

      String str1="";
      if(start!=-1 && end!=-1) {
        strTemp=strTemp.replace(strTemp.substring(start,end+2),str1); //replacing /* ... */ from strTemp by making it blank
      }
    }catch(Exception e)
    {
      DrillDownLogger.logExceptionLog("RestResource", "removeLineNumber", "", "", "Exception - ", e);
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
    }
    return strTemp;
  }

  //function used to decompile jar/war file
  //1. if source code has already been decompiled and located in testRunNumber/.netdiagnostics/jarname then do nothing
  //2. if the .class file is there, decompile it
  //3. else, check if jar is present in .netdiagnostics/JAR
  //   a. if jar not present, fetch it from NDC via "send_jarContent" message
  //   b. then execute jarExtractor.sh and decompile the extracted class
  public synchronized String handleDecompilingJar(String classDir, String jarDir, String strJar, String strJarDir,String strProjectName, String strVmid, String strEventPack,String strMethodClass, String strTestRunNumber)
  {
      DrillDownLogger.logDebugLog("RestResource", "handleDecomilingJar", "", "", "method called");

      String jarShellArguments;
      String strTestRunNo = testRunNo(strTestRunNumber);
      String strRet = "OK";

      Vector vecOutTemp = new Vector();
      String strShName = "jarExtractor.sh";//jar Extractor.sh file to execute during decompilation

      //fetching from config if .class need to be decompiled using procyon or CFR decompiler
      String logDecompilingSetting = Config.getIntValue("decompilerSetting", "2");
      DecompilerJarFile decompiler = new DecompilerJarFile();

      String strMethodClassWithoutExtension = strMethodClass.substring(0, strMethodClass.lastIndexOf("."));

      //path of the source/class file without extension
      String strJavaFilePath = Config.getWorkPath() + "/logs/TR" + strTestRunNo + "/.netdiagnostics/" +strJar + "/" + strEventPack +"/"+ strMethodClassWithoutExtension;
      //if the jar is a war file, then the source path is at level /WEB-INF/classes/..rest path
      if(jarDir.endsWith(".war"))
      {
            strJavaFilePath = Config.getWorkPath() + "/logs/TR" + strTestRunNo + "/.netdiagnostics/" + strJar +"/WEB-INF/classes/" + strEventPack +"/"+strMethodClassWithoutExtension;
      }
      strDirectory = strJavaFilePath;

      String strUIDPath =  Config.getWorkPath() + "/logs/TR" + strTestRunNo + "/.netdiagnostics/" + strJar;
      String strJarFilePath = Config.getWorkPath() + "/.netdiagnostics/JAR/" + strJar + "/*";
      String strJarPath = Config.getWorkPath() + "/.netdiagnostics/JAR/" + strJar + "/" + jarDir;
      
      DrillDownLogger.logDebugLog("RestResource", "handleDecomilingJar", "", "", "javaFilePathStr ="+strJavaFilePath+" ,uidPathStr= " +strUIDPath +" ,jarPathstr="+ strJarFilePath+" ,jarPath= "+strJarPath);

      File jarPathFile=new File(strJarPath);
      File javaPathFile=new File(strJavaFilePath + ".java");
      File UIDPathFile=new File(strUIDPath);
      try{
          String strSourceBaseDir = Config.getWorkPath() + "/logs/TR" + strTestRunNo + "/.netdiagnostics";
          if(!isInsideDir(strSourceBaseDir, Config.getWorkPath()) || !isInsideDir(strJavaFilePath, strSourceBaseDir)
             || !isInsideDir(strUIDPath, strSourceBaseDir) || !isInsideDir(strJarPath, Config.getWorkPath() + "/.netdiagnostics/JAR"))
          {
                  DrillDownLogger.logDebugLog("RestResource", "handleDecomilingJar", "", "", "Path is outside of the source directory- "+strJavaFilePath);
                  return "Unable to parse method content.";
          }
          //This will check the class.java is already created,If created, then nothing to do
          if(javaPathFile.isFile())
          {
                  return strRet;
          }
          else
          {
                  DrillDownLogger.logDebugLog("RestResource", "", "", "", "Java file not exist.... going to decomile class file.....");
                  DrillDownLogger.logDebugLog("RestResource", "handleDecomilingJar", "", "", "Java file not exist,going to decomile class file.");
                  //when .java not present then check whether .class file exist or not
                  //if class file exits then decomplie it
                  File classPathFile=new File(strJavaFilePath + ".class");
                  if(classPathFile.isFile())
                  {
                          DrillDownLogger.logDebugLog("RestResource", "", "", "", "Class file exis.. so decomplie it......");
                          DrillDownLogger.logDebugLog("RestResource", "handleDecomilingJar", "", "", "Class file found so going to decompile the .class file");
                          
                          if(Integer.parseInt(logDecompilingSetting) > 1)
                          {
                              DecompilerJarFile.decompileClassUsingProcyon(strJavaFilePath + ".class", strJavaFilePath + ".java");
                          }
                          else
                          {
                              decompiler.decompileClassUsingCFR(strJavaFilePath + ".class", strUIDPath);
                          }
                          return "Decompiling successfull.";
                  }
                  else//If class file not exist then check the jar/uid location
                  {
                          if(UIDPathFile.exists())
                          {
                                  return strRet;
                          }
                          else{
                                  if(!jarPathFile.isFile())
                                  {
                                          DrillDownLogger.logDebugLog("RestResource", "handleDecomilingJar", "", "", "Checking for JARS in .netdiagnostics/JAR folder , not present in that folder ,going to request for jar to NDC");
                                          strRet = getJarFromNDC(strJarDir, strProjectName, strVmid, strJar); //returns OK, else the error message
                                          DrillDownLogger.logDebugLog("RestResource", "handleDecomilingJar", "", "", "Message return from NDC is = "+strRet);
                                          if(!strRet.equals("OK"))
                                          {
                                                  return strRet;
                                          }
                                  }

                                      DrillDownLogger.logDebugLog("RestResource", "handleDecomilingJar", "", "", "If jar present in .netdiagonstics/JAR folder then run the shell jarExtractor");
                                      jarShellArguments = UIDPathFile+" "+strJarFilePath+" "+strUIDPath;
                                      boolean bolRsltFlag = false;
                                      bolRsltFlag = (new CmdExec()).getResultByCommand(vecOutTemp, strShName, jarShellArguments, 0,userName, null); //Executing the shell script jarExtractor.sh which extracts the class files
                                      DrillDownLogger.logDebugLog("RestResource", "handleDecomilingJar", "", "", "shell jarExtractor.sh arguments ="+jarShellArguments+" -- after excuting command bool value ="+bolRsltFlag);
                                      DrillDownLogger.logDebugLog("RestResource", "", "", "","Shell argument ="+jarShellArguments+" Bolean return = "+bolRsltFlag);
                                      
                                      if(bolRsltFlag) //if jarshell is executed successfully then shell has also extracted class
                                      { 
                                              DrillDownLogger.logDebugLog("RestResource", "handleDecomilingJar", "", "", "shell jarExtractor.sh execute sucessfully..Class found , Now going to Decomipile the class file");
                                              
                                              if(Integer.parseInt(logDecompilingSetting) > 1)
                                              {
                                                  DecompilerJarFile.decompileClassUsingProcyon(strJavaFilePath + ".class", strJavaFilePath + ".java");
                                              }
                                              else
                                              {
                                                  decompiler.decompileClassUsingCFR(strJavaFilePath + ".class", strUIDPath);
                                              }                                                 
                                              return strRet;
                                      }
                                      else  // as jarshell not run successfully then .class file not extracted 
                                      {
                                              DrillDownLogger.logDebugLog("RestResource", "Extracting jar", "", "", "extracting jar for error case hence returning ....cmdargs "+jarShellArguments);
                                              return "jarExtractor.sh not found.";
                                      }
                          }
                  }
          }
          
      }catch(Exception e){
              DrillDownLogger.logExceptionLog("RestResource", "handleDecompilingJar", "", "", "Exception - ", e);
              DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
              return strRet;
      }
  }

  //function used to request the jar from NDC for a particular VM
  public String getJarFromNDC(String strProjectName, String strVmid, String strEventPack, String strJar)
  {
      DrillDownLogger.logDebugLog("RestResource", "getJarFromNDC", "", "", "getJarFromNDC method called...");
      try
      {
          boolean bolRsltFlag; 
          String  strMsg = "OK";
          String strCtrlCmdName = "ndi_send_msg_ex";
          String strCmdArgs;
          String strNDCIP = "127.0.0.1";
          String strDefaultNDCPort = "7892";
          String strNDCPort;
          String strTemp = getNDCPort();//getting ndc port
          Vector vecOut = new Vector();

          if(strTemp.indexOf(":") != -1) //ndc.conf can also have ip:port in PORT i.e like PORT 127.0.0.1:7891, hence splitting
          {
              if(!strTemp.startsWith(":") && !strTemp.endsWith(":"))
              {
                  String strArr[] = strTemp.split(":");
                  strNDCIP = strArr[0];
                  strNDCPort = strArr[1];     
              }
              else
              {
                  strNDCPort = strTemp.replaceAll(":", "");
              }
          }
          else
         {
           strNDCPort = strTemp;
         }

          strCmdArgs = " " + strNDCIP + " " + strNDCPort;

          strCmdArgs = strCmdArgs + " \"nd_control_req:action=send_jarContent;";
          strCmdArgs = strCmdArgs + "UID=" + strJar + ";";

          if(validateField(strProjectName))
              strCmdArgs = strCmdArgs + "Tier="+strProjectName+";";
          else
              strCmdArgs = strCmdArgs + "Tier=ALL;";

          if(validateField(strVmid))
              strCmdArgs = strCmdArgs + "Server="+strVmid+";";
          else
              strCmdArgs = strCmdArgs + "Server=ALL;";

          if(validateField(strEventPack))
              strCmdArgs = strCmdArgs + "Instance="+strEventPack+";";
          else
              strCmdArgs = strCmdArgs + "Instance=ALL;";
                  
          strCmdArgs = strCmdArgs + "\n\"";

          DrillDownLogger.logDebugLog("RestResource", "", "", "", "strCmdArgs --- " +strCmdArgs);
          DrillDownLogger.logDebugLog("RestResource", "getJarFromNDC", "", "", "strCmdArgs is = "+strCmdArgs);

          bolRsltFlag = (new CmdExec()).getResultByCommand(vecOut, strCtrlCmdName, strCmdArgs, 0, userName, null);
          DrillDownLogger.logDebugLog("RestResource", "", "", "", "bolRsltFlag in ndc control msg: " + bolRsltFlag + " and vecoOut= " +vecOut.toString());

          try
          { 
            if(!bolRsltFlag) {
              strMsg = "Error: Unable to execute command 'ndi_send_msg_ex'";
            }
            if(vecOut.toString().contains("ERROR") || vecOut.toString().contains("Error") || vecOut.toString().contains("Connection closed by NDCollector") ||  vecOut.toString().contains("Error")   )
            {
                strMsg = ("Unable to fetch source code due to "+vecOut.toString().substring(vecOut.toString().lastIndexOf(";")+1,vecOut.toString().length()-1)).replaceAll("=", "-"); 
              }        
          }catch(Exception e)
          {
            DrillDownLogger.logExceptionLog("RestResource", "getJarFromNDC", "", "", "Exception - ", e);
            DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
            strMsg = "Error: Unable to execute command 'ndi_send_msg_ex'";
          }
        return strMsg;
      }
      catch(Exception e)
      {
        DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
      }
      return "Error: Unable to execute command 'ndi_send_msg_ex'";
  }
  
  //function getNDCPort used to return the NDC port to which the message will be send
  public static String getNDCPort()
  {
      DrillDownLogger.logDebugLog("RestResource", "getNDCPort", "", "", "getNDCPort method called...");

      FileInputStream file = null;
      BufferedInputStream buf = null;
      DataInputStream data = null;

      String   strNDCPort = "";
      File objFile = new File(Config.getWorkPath() + "/ndc/conf/ndc.conf");

      try
      {
          file = new FileInputStream(objFile);
          buf = new BufferedInputStream(file);
          data = new DataInputStream(buf);

          while(data.available() != 0)
          {
            String strTemp = data.readLine();
                    
            if(!strTemp.contains("#") && strTemp.toString().trim().startsWith("PORT"))
            {
                strNDCPort = strTemp.toString().trim().split(" ")[1];
                DrillDownLogger.logDebugLog("RestResource", "getNDCPort", "", "", "NDC PORT IS = "+strNDCPort);
            }
          }
        }
        catch (IOException e1)
        {
            DrillDownLogger.logExceptionLog("RestResource", "getNDCPort", "", "", "Exception - ", e1);
            DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e1);
        }
        finally
        {
            try{
                file.close();
                buf.close();
                data.close();

            }catch (IOException e1)
            {
                DrillDownLogger.logExceptionLog("RestResource", "getNDCPort", "", "", "Exception - ", e1);
                DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e1);
            }
        }
        return strNDCPort;
  }

  @SuppressWarnings("unchecked")
  @POST
  @Path("/getVariableAndArguments")
  @Produces("text/plain")
  /*
  This method is responsible for getting all the local variables and arguments where the exception is thrown 
  */
  public String getVariableAndArguments(HashMap<String, String> getVarValue) 
  {
    DrillDownLogger.logDebugLog("RestResource", "getVariableAndArguments", "", "", "getVariableAndArguments CASE STARTED ....stackTrace= "+getVarValue.get("stackTrace"));
    try 
    {
      String strVarValue;
      HashMap getValues;
      getValues = assignTypeVarValue(new GetLocalClassMethodArgsVal().getValues(getVarValue.get("stackTrace"), methodBodyStr));
      strVarValue = (new GsonBuilder()).create().toJson(getValues);
      return strVarValue;
    }catch (Exception e) 
    {
      DrillDownLogger.logExceptionLog("RestResource", "getVariableAndArguments", "", "", "Exception - ", e);
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
    }
    return "";
  }
  
  @POST
  @Path("/TrxFlowMapDataPost/{var1}")
  @Produces("text/plain")
  public String getTrxFlowmapDataInfo(@PathParam("var1") String testRun1, @FormParam("testRun") String testRun,@FormParam("strStartTime") String strStartTime, @FormParam("strEndTime") String strEndTime, @FormParam("statusCode") String statusCode, @FormParam("start") String start, @FormParam("end") String end, @FormParam("refresh") String refresh, @FormParam("isCompress") String isCompress,  @FormParam("isMDC") String isMDC, @FormParam("isSDC") String isSDC, @FormParam("rootFPsForMDC") String rootFPsForMDC,  @FormParam("customQueryParam") String customQueryParam)
  {
    DrillDownLogger.logDebugLog("RestResource","", "", "", "POST request accessing");
    String testRun1No = testRunNo(testRun1);
    String tierId  = "", serverId = "", appId = ""; 
    String url = "";
    testRun = testRunNo(testRun);
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();
    RestResourceProcessor rscProcessor = new RestResourceProcessor();
    int reportId = 41; // 41 or 42
    long st = System.currentTimeMillis();
    long processingStartTime = 0;

    generateMapOfInputs(queryParams);
    
    String AggTrxkey   = CachingManager.getKeyForCaching(inputCmdMap);
    DrillDownLogger.logDebugLog("RestResource","", "", "", "Generated" + " AGG_TRX key : " + AggTrxkey + " hashcode " +  AggTrxkey.hashCode());
    String mergedJson = "";
    if(null != isCompress && isCompress.equals("1"))
    {
      reportId = 42;
    }
    DrillDownLogger.logDebugLog("RestResource","", "", "", "reportID " + reportId);
    mergedJson = CachingManager.getDataFromFile(AggTrxkey.hashCode(), reportId, testRun1No);
    
    if(null != mergedJson && Integer.parseInt(refresh) == 0)
    {
      DrillDownLogger.logDebugLog("RestResource","", "", "", "Data fetched from cache for AGG_TRX_MODEL....time " + (System.currentTimeMillis()-st) + "ms.");
      return mergedJson;
    }
    else
    {
      DrillDownLogger.logDebugLog("RestResource","", "", "", "Data not available in cache for AGG_TRX_MODEL, fetching from db.");
    }

    if(isSDC == null) {
       isSDC = "0";
    }
    
    if(null != isMDC && !isMDC.equals("1")) { // 1 for main DC and 0 for child DCs
      isMDC = "0";
    }
    String btNameUrl = queryParams.getFirst("btName");
    try
    {
      int status = -2;
    
      DrillDownLogger.logDebugLog("RestResource","", "", "", "inside Alert Data");
          
      long preTime = System.currentTimeMillis();
      StringBuilder fPathFilterSb = new StringBuilder();

        if(validateField(btNameUrl) && !validateField(url))
        {
          MibeLixExecuteQuery TTdb = new MibeLixExecuteQuery(testRun);
          int testRunInt = Integer.parseInt(testRun);
          url = TTdb.getUrlIndexFromUrlName(testRunInt, btNameUrl);    
        }
      boolean ignoreIP = false;
      try {
        ignoreIP = Boolean.parseBoolean( queryParams.getFirst("enableIps"));
      } catch (Exception e) {}
    
      validateField(fPathFilterSb, testRun, " --testrun ");
        validateField(fPathFilterSb, tierId, " --tierid ");
        validateField(fPathFilterSb, serverId, " --serverid ");
        validateField(fPathFilterSb, appId, " --appid ");
        validateField(fPathFilterSb, url, " --urlidx ");
        
      validateField(fPathFilterSb, strStartTime, " --abs_starttime ");
      validateField(fPathFilterSb, strEndTime, " --abs_endtime ");
      fPathFilterSb.append(" --status ").append(status).append(" ");
      fPathFilterSb.append(" --thread_fp ").append(2).append(" ");
      
        
      String extractionCmd = "ndi_db_get_flowpath_data";
      DrillDownLogger.logDebugLog("RestResource","", "", "", "Totsl time taken yet : " + (System.currentTimeMillis() - preTime) + "ms. and Collecting all flowpaths ****Executing Shell -> "+ extractionCmd + " " + fPathFilterSb+"");
      

      
      /**********************Collect all flow paths for all servers on the basis of filter provided*************/
      Vector<String> flowPaths = new Vector<String>();
      String cmdKeyword = "dorrerio";
      CmdExec cmdExec = new CmdExec();
      rscProcessor.getCavEpochDiff(Integer.parseInt(testRun)); 
        
      boolean errCode = true; 
      if(isSDC.equals("1"))
      {
        errCode = cmdExec.getResultByCommand(flowPaths, extractionCmd, fPathFilterSb.toString(), 0, cmdKeyword, null);
      }

      DrillDownLogger.logDebugLog("RestResource","", "", "", "Flowpaths collected. Count -->" + flowPaths.size() + " time taken : " + (System.currentTimeMillis() - preTime) + "ms.");
      
      TrxFlowmapDataInfo processFlowMapData = new TrxFlowmapDataInfo();
      int startTime = Integer.decode(start);
      int endTime = Integer.decode(end);
      
      boolean refreshFlag = false;
      if(refresh.equals("1"))
      {
        refreshFlag = true;
      }
        
        mergedJson = processFlowMapData.getAggModelOfTrxFlow(info.getBaseUri().toString(), flowPaths, testRun, btNameUrl, startTime, endTime, AggTrxkey.hashCode(), refreshFlag, strStartTime, strEndTime, isMDC, rootFPsForMDC, ignoreIP, customQueryParam);
        
        String[] arrSpliteedStr = mergedJson.split("%%%");
        mergedJson = arrSpliteedStr[0];
        
        if(validateJson(mergedJson))
        {
          if(reportId == 42) {
            String compressedJson = LZString.compressToEncodedURIComponent(mergedJson);
            CachingManager.saveDataIntoFile(AggTrxkey.hashCode(), compressedJson, reportId, testRun1No);
            DrillDownLogger.logDebugLog("RestResource","", "", "", "All processing completed, AGG_TRX_MODEL....time " + (System.currentTimeMillis()-st) + "ms.");
            return compressedJson;
          }
          else
            CachingManager.saveDataIntoFile(AggTrxkey.hashCode(), mergedJson, 41, testRun1No);
        }
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    DrillDownLogger.logDebugLog("RestResource","", "", "", "All processing completed, AGG_TRX_MODEL....time " + (System.currentTimeMillis()-st) + "ms."); 
    return mergedJson;
  }

  /*
   * Returns the aggregated transaction flow map of the current DC; when isSDC is 1 the data of
   * the connected child DCs is fetched as well and everything is returned as one json array.
   */
  @GET
  @Path("/TrxFlowMapChildData/{var1}")
  @Produces("text/plain")
  public String getTrxFlowmapChildDataInfo(@Context HttpServletRequest request, @PathParam("var1") String testRun1)
  {
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();
    int reportId = 41;
    String isCompress = queryParams.getFirst("isCompress");
    String cctx = request.getHeader("cctx");
    String nodeInfo = request.getHeader("NodeInfo");
    String refresh   = queryParams.getFirst("refresh");
    long st = System.currentTimeMillis();
    generateMapOfInputs(queryParams);
   
    String AggTrxkey   = CachingManager.getKeyForCaching(inputCmdMap);
    DrillDownLogger.logDebugLog("RestResource","", "", "", "Generated AGG_TRX key : " + AggTrxkey + " hashcode " +  AggTrxkey.hashCode());
    String mergedJson = "";
    if(null != isCompress && isCompress.equals("1"))
    {
      reportId = 42;
    }
    DrillDownLogger.logDebugLog("RestResource","", "", "", "reportID " + reportId);
    mergedJson = CachingManager.getDataFromFile(AggTrxkey.hashCode(), reportId, testRun1);
    if(null != mergedJson && Integer.parseInt(refresh) == 0)
    {
      DrillDownLogger.logDebugLog("RestResource","", "", "", "Data fetched from cache for AGG_TRX_MODEL....time " + (System.currentTimeMillis()-st) + "ms.");
      return mergedJson;
    }
    else
    {
      DrillDownLogger.logDebugLog("RestResource","", "", "", "Data not available in cache for AGG_TRX_MODEL, fetching from db.");
    }
    String customQueryParam = queryParams.getFirst("customQueryParam");
    String btName = "", tierId  = "", serverId = "", appId = ""; 
    String url = "-2";
    String testRun = queryParams.getFirst("testRun");
    
     String isMDC = queryParams.getFirst("isMDC");
     String isSDC = queryParams.getFirst("isSDC");
     if(isSDC == null) isSDC = "0";
     String rootFPsForMDC = queryParams.getFirst("rootFPsForMDC");
      
      if(null != isMDC && !isMDC.equals("1")) {
        isMDC = "0";
      } 
      btName = queryParams.getFirst("btName");
      String strStartTime = queryParams.getFirst("strStartTime");
      String strEndTime = queryParams.getFirst("strEndTime");
      try
      {
        DrillDownLogger.logDebugLog("RestResource","", "", "", "inside Alert Data");
            
        long preTime = System.currentTimeMillis();
        StringBuilder fPathFilterSb = new StringBuilder();

            String key = btName;

            tierId = queryParams.getFirst("tierId");
              
            serverId = queryParams.getFirst("serverId");
            appId = queryParams.getFirst("appId");
            url = queryParams.getFirst("urlIndex");
            String start  =queryParams.getFirst("start");
            String end =queryParams.getFirst("end");
            
            boolean ignoreip = false;
            try {
              ignoreip = Boolean.parseBoolean(queryParams.getFirst("enableIps"));
            } catch (Exception e) {}
            if(validateField(btName) && !validateField(url))
            {
              MibeLixExecuteQuery TTdb = new MibeLixExecuteQuery(testRun);
              int testRunInt = Integer.parseInt(testRun);
              url = TTdb.getUrlIndexFromUrlName(testRunInt, btName);    
            }    
            
            validateField(fPathFilterSb, testRun, " --testrun ");
            validateField(fPathFilterSb, tierId, " --tierid ");
            validateField(fPathFilterSb, serverId, " --serverid ");
            validateField(fPathFilterSb, appId, " --appid ");
            validateField(fPathFilterSb, url, " --urlidx ");
            
            validateField(fPathFilterSb, strStartTime, " --abs_starttime ");
            validateField(fPathFilterSb, strEndTime, " --abs_endtime ");
            int status = -2;
            fPathFilterSb.append(" --status ").append(status).append(" "); 
            fPathFilterSb.append(" --thread_fp ").append(2).append(" "); 
            
            String extractionCmd = "ndi_db_get_flowpath_data";
            DrillDownLogger.logDebugLog("RestResource","", "", "", "Totsl time taken yet : " + (System.currentTimeMillis() - preTime) + "ms. and Collecting all flowpaths ****Executing Shell -> "+ extractionCmd + " " + fPathFilterSb+"");
            
            /**********************Collect all flow paths for all servers on the basis of filter provided*************/
            Vector<String> flowPaths = new Vector<String>();
            String cmdKeyword = "dorrerio";
            CmdExec cmdExec = new CmdExec();
            RestResourceProcessor rscProcessor = new RestResourceProcessor();
            rscProcessor.getCavEpochDiff(Integer.parseInt(testRun)); 
            boolean errCode = true; 
            if(isSDC.equals("1")) // if isSDC flag is 1 then only we will collect data of current DC 
            {
               errCode = cmdExec.getResultByCommand(flowPaths, extractionCmd, fPathFilterSb.toString(), 0, cmdKeyword, null);
            }
            DrillDownLogger.logDebugLog("RestResource","", "", "", "Flowpaths collected. Count -->" + flowPaths.size() + " time taken : " + (System.currentTimeMillis() - preTime) + "ms.");
            TrxFlowmapDataInfo processFlowMapData = new TrxFlowmapDataInfo();
            int startTime = Integer.decode(start);
            int endTime = Integer.decode(end);
            boolean refreshFlag = false;
            if(refresh.equals("1")) {
               refreshFlag = true;
            }
        mergedJson = processFlowMapData.getAggModelOfTrxFlow(info.getBaseUri().toString(), flowPaths, testRun, key, startTime, endTime, AggTrxkey.hashCode(), refreshFlag, strStartTime, strEndTime, isMDC, rootFPsForMDC, ignoreip, customQueryParam);
      String[] arrSpliteedStr = mergedJson.split("%%%");
      mergedJson = arrSpliteedStr[0];
      
      if(arrSpliteedStr.length > 1)
      {
        if(isSDC.equals("1")) { // if isSDC flag is 1 then only we will get data from child DCs if any
        DrillDownLogger.logDebugLog("RestResource","", "", "", "Getting data from remote connected datacenters.");
        mergedJson = "[" + mergedJson;
        String childrenJson = handleMDCChildrens(arrSpliteedStr[1], info.getRequestUri().toString(), testRun1, ignoreip, customQueryParam, refresh, cctx, nodeInfo);
        mergedJson += childrenJson + "]";
        }
      }
      
      if(isSDC.equals("1")) { // add extra [] to print complete json format
       if(mergedJson.charAt(0) != '[' )
         mergedJson = "[" + mergedJson + "]";
      }
      
      if(validateJson(mergedJson))
      {
        if(reportId == 42) {
          String compressedJson = LZString.compressToEncodedURIComponent(mergedJson);
          CachingManager.saveDataIntoFile(AggTrxkey.hashCode(), compressedJson, reportId, testRun1);
          DrillDownLogger.logDebugLog("RestResource","", "", "", "All processing completed, AGG_TRX_MODEL....time " + (System.currentTimeMillis()-st) + "ms.");
          return compressedJson;
        }
        else
          CachingManager.saveDataIntoFile(AggTrxkey.hashCode(), mergedJson, 41, testRun1);
      }
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
      DrillDownLogger.logDebugLog("RestResource","", "", "", "All processing completed, AGG_TRX_MODEL....time " + (System.currentTimeMillis()-st) + "ms."); 
      return mergedJson;
  }
  
  
  @GET
  @Compress
  @Path("/TrxFlowMapData/{var1}")
  @Produces("text/plain")
  public String getTrxFlowmapDataInfo(@Context HttpServletRequest request, @PathParam("var1") String testRun1)
  {
    String testRun1No = testRunNo(testRun1);
    if(testRun1No.equals(Integer.toString(-1)))
      return "Invalid Test Run Number: " + testRun1No;
    CacheAgg = true;
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();
    int reportId = 41;
    String isCompress = queryParams.getFirst("isCompress");
    String cctx = request.getHeader("cctx");
    String nodeInfo = request.getHeader("NodeInfo");
    String refresh   = queryParams.getFirst("refresh");
    long st = System.currentTimeMillis();
    generateMapOfInputs(queryParams);
   
    String AggTrxkey   = CachingManager.getKeyForCaching(inputCmdMap);
    DrillDownLogger.logDebugLog("RestResource","", "", "", "Generated AGG_TRX key : " + AggTrxkey + " hashcode " +  AggTrxkey.hashCode());
    String mergedJson = "";
    if(null != isCompress && isCompress.equals("1"))
    {
      reportId = 42;
    }
    DrillDownLogger.logDebugLog("RestResource","", "", "", "reportID " + reportId);
    mergedJson = CachingManager.getDataFromFile(AggTrxkey.hashCode(), reportId, testRun1No);
    if(null != mergedJson && Integer.parseInt(refresh) == 0)
    {
      DrillDownLogger.logDebugLog("RestResource","", "", "", "Data fetched from cache for AGG_TRX_MODEL....time " + (System.currentTimeMillis()-st) + "ms.");
      return mergedJson;
    }
    else
    {
      DrillDownLogger.logDebugLog("RestResource","", "", "", "Data not available in cache for AGG_TRX_MODEL, fetching from db.");
    }
    String customQueryParam = queryParams.getFirst("customQueryParam");
    String btName = "";
    String url = "-2";
    String testRun = testRunNo(queryParams.getFirst("testRun"));
    
    String isMDC = queryParams.getFirst("isMDC");
    String isSDC = queryParams.getFirst("isSDC");
    if(isSDC == null) isSDC = "0";
    String rootFPsForMDC = queryParams.getFirst("rootFPsForMDC");
    
    if(null != isMDC && !isMDC.equals("1")) {
      isMDC = "0";
    } 
    btName = queryParams.getFirst("btName");
    String tierName = queryParams.getFirst("tierName");
    String strStartTime = queryParams.getFirst("strStartTime");
    String strEndTime = queryParams.getFirst("strEndTime");
    try
    {
       long preTime = System.currentTimeMillis();
       StringBuilder fPathFilterSb = new StringBuilder();
       String tierId = queryParams.getFirst("tierId");
       String serverId = queryParams.getFirst("serverId");
       String appId = queryParams.getFirst("appId");
       
       url = queryParams.getFirst("urlIndex");
       String start = queryParams.getFirst("start");
       String end =  queryParams.getFirst("end");
       String btCategory = queryParams.getFirst("btCategory");
       
       boolean ignoreIP;
       try{
         ignoreIP = Boolean.parseBoolean( queryParams.getFirst("enableIps"));
       }catch (Exception e) {
         ignoreIP = false;
       }
       // Resolve the url index from the BT name when no url index is given
       if(validateField(btName) && !validateField(url))
       {
         MibeLixExecuteQuery TTdb = new MibeLixExecuteQuery(testRun);
         int testRunInt = Integer.parseInt(testRun);
         url = TTdb.getUrlIndexFromUrlName(testRunInt, btName);
       }
       // Resolve the tier index from the tier name when no tier id is given
       if(validateField(tierName) && !validateField(tierId))
       {
         MibeLixExecuteQuery TTdb = new MibeLixExecuteQuery(testRun);
         int testRunInt = Integer.parseInt(testRun);
         tierId = TTdb.getTierIndexFromTierName(testRunInt, tierName);
       }
       validateField(fPathFilterSb, testRun, " --testrun ");
       validateField(fPathFilterSb, tierId, " --tierid ");
       validateField(fPathFilterSb, serverId, " --serverid ");
       validateField(fPathFilterSb, appId, " --appid ");
       validateField(fPathFilterSb, url, " --urlidx ");
     
       validateField(fPathFilterSb, strStartTime, " --abs_starttime ");
       validateField(fPathFilterSb, strEndTime, " --abs_endtime ");
       validateField(fPathFilterSb, btCategory, " --btcategory ");
       fPathFilterSb.append(" --status -2 ");
       fPathFilterSb.append(" --thread_fp 2 ");

       String extractionCmd = "ndi_db_get_flowpath_data";
       DrillDownLogger.logDebugLog("RestResource","", "", "", "Totsl time taken yet : " + (System.currentTimeMillis() - preTime) + "ms. and Collecting all flowpaths ****Executing Shell -> "+ extractionCmd + " " + fPathFilterSb+"");
       /**********************Collect all flow paths for all servers on the basis of filter provided*************/
       Vector<String> flowPaths = new Vector<String>();
       String cmdKeyword = "dorrerio";
       CmdExec cmdExec = new CmdExec();
       RestResourceProcessor rscProcessor = new RestResourceProcessor();
       rscProcessor.getCavEpochDiff(Integer.parseInt(testRun)); 
       boolean errCode = true; 
       if(isSDC.equals("1"))
       {
         errCode = cmdExec.getResultByCommand(flowPaths, extractionCmd, fPathFilterSb.toString(), 0, cmdKeyword, null);
       }
       DrillDownLogger.logDebugLog("RestResource","", "", "", "Flowpaths collected. Count -->" + flowPaths.size() + " time taken : " + (System.currentTimeMillis() - preTime) + "ms.");
       TrxFlowmapDataInfo processFlowMapData = new TrxFlowmapDataInfo();
       int startTime = Integer.decode(start);
       int endTime = Integer.decode(end);
       boolean refreshFlag = false;
       if(refresh.equals("1"))
       {
         refreshFlag = true;
       }
        mergedJson = processFlowMapData.getAggModelOfTrxFlow(info.getBaseUri().toString(), flowPaths, testRun, btName, startTime, endTime, AggTrxkey.hashCode(), refreshFlag, strStartTime, strEndTime, isMDC, rootFPsForMDC, ignoreIP, customQueryParam);
      String[] arrSpliteedStr = mergedJson.split("%%%");
      mergedJson = arrSpliteedStr[0];
      
      if(arrSpliteedStr.length > 1)
      {
        if(isSDC.equals("1")) { // if isSDC flag is 1 then only we will get data from child DCs if any
        DrillDownLogger.logDebugLog("RestResource","", "", "", "Getting data from remote connected datacenters.");
        mergedJson = "[" + mergedJson;
        String childrenJson = handleMDCChildrens(arrSpliteedStr[1], info.getRequestUri().toString(), testRun1No, ignoreIP, customQueryParam, refresh, cctx, nodeInfo);
        mergedJson += childrenJson + "]";
        }
      }
      
      if(isSDC.equals("1")) { // add extra [] to print complete json format
       if(mergedJson.charAt(0) != '[' )
         mergedJson = "[" + mergedJson + "]";
      }
      
      if(validateJson(mergedJson))
      {
        if(reportId == 42) {
          String compressedJson = LZString.compressToEncodedURIComponent(mergedJson);
          CachingManager.saveDataIntoFile(AggTrxkey.hashCode(), compressedJson, reportId, testRun1No);
          DrillDownLogger.logDebugLog("RestResource","", "", "", "All processing completed, AGG_TRX_MODEL....time " + (System.currentTimeMillis()-st) + "ms.");
          return compressedJson;
        }
        else
          CachingManager.saveDataIntoFile(AggTrxkey.hashCode(), mergedJson, 41, testRun1No);
      }
      
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    DrillDownLogger.logDebugLog("RestResource","", "", "", "All processing completed, AGG_TRX_MODEL....time " + (System.currentTimeMillis()-st) + "ms.");
    return mergedJson;
  }
  
  /* 
   * Parses the DC info string into a map keyed by DC number, skipping the entry flagged as MDC.
  */
  public HashMap<String, String[]> getMapFromDCInfo(String mDCInfo)
  {
    HashMap<String, String[]> info = new HashMap<String, String[]>();
    String[] info_arr = mDCInfo.split("\\{\"");
    
    for(String tmp_str: info_arr)
    {
      try
      {
        String str = tmp_str.replaceAll("\"", "").replaceAll("\\}", "").trim();
        String tmp[] = str.split(",");
        if(tmp.length >= 3)
        {
          String isMDC = tmp[7].toString().split(":")[1].toString() ;
          if(!isMDC.equals("1"))
          {
            String arr[] = new String[7];
            arr[0] = tmp[2].toString().split(":")[1].toString() ; // dc number
            arr[1] = tmp[3].toString().split(":")[1].toString() ; // dc name
            arr[2] = tmp[8].toString().split(":")[1].toString() ; // ns ip
            arr[3] = tmp[7].toString().split(":")[1].toString() ; // isMDC
            arr[4] = tmp[1].toString().split(":")[1].toString() ; // hc
            arr[5] = tmp[0].toString().split(":")[1].toString() ; // path
            arr[6] = tmp[9].toString().split(":")[1].toString() ; // test run number of DC
            arr[6] = testRunNo(arr[6]);
            info.put(arr[0], arr);
            DrillDownLogger.logDebugLog("RestResource","", "", "", " Is current DC " + isMDC + " line " + str );
          }
        }
      }
      catch(Exception e)
      {
      DrillDownLogger.logExceptionLog("RestResource","", "", "", "Exception:", e); 
      } 
    }
    return info;
  }

  /**
   * Returns the response body of the given url, or an error json naming the DC when the
   * response status is not 200.
   */
  
   private String callURL(String finalURL, String dcName, String cctx, String nodeInfo) throws Exception
   {
       URL url = new URL(finalURL);
       HttpURLConnection conn = (HttpURLConnection) url.openConnection();
       conn.setRequestMethod("GET");
       conn.setRequestProperty("cctx", cctx);
       conn.setRequestProperty("NodeInfo", nodeInfo);
       int status = conn.getResponseCode();
       DrillDownLogger.logDebugLog("RestResource","", "", "", "Status code : " + status);
       if(status != 200)
       {
         return "{\"ERROR\": \"HTTP Request Fail for " + dcName + "\"}";
       }
       
       DrillDownLogger.logDebugLog("RestResource","", "", "", "Status code " + status);
       BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
       String inputLine;
       StringBuffer response = new StringBuffer();
       while ((inputLine = in.readLine()) != null) 
       {
         response.append(inputLine);
       }
       String out = response.toString();
       DrillDownLogger.logDebugLog("RestResource","", "", "", "response : " + out);
       in.close();
       
      conn.disconnect();
      return out;
   }

    private String callURLPOST(String URI, String nodeIp, String QueryParams, String cctx, String nodeInfo) throws Exception {
        String defaultData = "DEFAULT";
        StringBuffer responce;
        URL url = new URL(URI);

        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        // add request header
        con.setRequestMethod("POST");
        con.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; Win64; x64; rv:56.0) Gecko/20100101 Firefox/56.0");
        con.setRequestProperty("cctx", cctx);
        con.setRequestProperty("NodeInfo", nodeInfo);
        con.setDoOutput(true);
        OutputStream os = con.getOutputStream();
        os.write(QueryParams.getBytes());
        os.flush();
        os.close();
        int responseCode = con.getResponseCode();
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "Status code : " + responseCode);

        if (responseCode != 200) {
            return "{\"HTTP Post Request Fail for\":\"" + nodeIp + "\"}";
        }
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "Status code " + responseCode);

        BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));

        String inputLine;
        responce = new StringBuffer();
        while ((inputLine = in.readLine()) != null) {
            responce.append(inputLine);
        }
        String resultReq = responce.toString();
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "response : " + resultReq);
        in.close();
        con.disconnect();
        return resultReq;

    }

    private String callHTTPSURL(String URI, String nodeIp, String cctx, String nodeInfo) throws Exception {
        URL url;
        BufferedReader reader;
        String myData = "";
        try {
            url = new URL(URI);
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

            HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setRequestProperty("cctx", cctx);
            conn.setRequestProperty("NodeInfo", nodeInfo);

            int responseCode = conn.getResponseCode();
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "Status code : " + responseCode);

            if (responseCode != 200) {
                return "{\"ERROR\": \"HTTPS Request Fail for " + nodeIp + "\"}";
            }
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "Status code " + responseCode);

            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuffer responce = new StringBuffer();
            String inputLine;
            while ((inputLine = reader.readLine()) != null) {
                responce.append(inputLine);
            }
            myData = responce.toString();
            reader.close();
            conn.disconnect();

        } catch (Exception e) {
            DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
        }
        return myData;
    }

    private String callHTTPSURLPOST(String URI, String nodeIp, String QueryParams, String cctx, String nodeInfo) {
        StringBuffer responce;
        BufferedReader reader;
        String myData = "";
        try {
            URL url = new URL(URI);

            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

            HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();

            conn.setRequestMethod("POST");
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; Win64; x64; rv:56.0) Gecko/20100101 Firefox/56.0");
            conn.setRequestProperty("cctx", cctx);
            conn.setRequestProperty("NodeInfo", nodeInfo);
            conn.setDoOutput(true);
            OutputStream os = conn.getOutputStream();
            os.write(QueryParams.getBytes());
            os.flush();
            os.close();
            int responseCode = conn.getResponseCode();
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "Status code : " + responseCode);

            if (responseCode != 200) {
                return "{\"ERROR\": \"HTTPS Request Fail for " + nodeIp + "\"}";
            }
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "Status code " + responseCode);

            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            responce = new StringBuffer();
            String inputLine;
            while ((inputLine = reader.readLine()) != null) {
                responce.append(inputLine);
            }
            myData = responce.toString();
            reader.close();
            conn.disconnect();

        } catch (Exception e) {
            DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
        }
        return myData;
    }

    private String handleMDCChildrens(String rootFPs, String URI, String testRun, boolean enableIps, String customQueryParam, String refresh, String cctx, String nodeInfo) {
        StringBuilder returnIpData = new StringBuilder();

        try {

            String queryParams = URI.substring(URI.indexOf("net"));
            queryParams = queryParams.substring(0, queryParams.indexOf("&isSDC"));

            // drop the btName and tierName parameters from the request forwarded to the other DCs
            String IPLoadBalancing= queryParams;
            if(IPLoadBalancing.contains("&btName=")){
                String split_param[]=IPLoadBalancing.split("&btName=");
                IPLoadBalancing=split_param[0]+split_param[1].substring(split_param[1].indexOf("&"));
            }
            if(IPLoadBalancing.contains("&tierName=")){
                String split_param[]=IPLoadBalancing.split("&tierName=");
                IPLoadBalancing=split_param[0]+split_param[1].substring(split_param[1].indexOf("&"));
            }
            String childQuery = IPLoadBalancing;
            HashMap<String, String[]> dcInfo = getMapFromDCInfo(getDDRDCInfo(testRun));

            for (Map.Entry ndeInfo : dcInfo.entrySet()) {
                String[] values = (String[]) ndeInfo.getValue();
                try {
                    DrillDownLogger.logDebugLog("RestResource", "", "", "", "Current DC -> " + (String) ndeInfo.getKey());
                    String mdcCap = "";

                    String nodeIP = values[0].toString().trim();
                    String protocol = values[2].toString().trim().replaceAll("\\]", "");
                    String resourcePort = values[1].toString().trim();
                    DrillDownLogger.logDebugLog("RestResource", "", "", "", "Properties : IP " + nodeIP + "  , port : " + resourcePort + " , protocol : " + protocol + "customQueryParam--" + customQueryParam);

                    String nodeTestRun = getNodeTestRun(values[5].toString().trim(), nodeInfo);
                    IPLoadBalancing = childQuery.replaceAll("\\b" + testRun + "\\b", nodeTestRun);
                    returnIpData.append(",");

                    String res = "";
                    String rootFPVec[] = rootFPs.split(",");

                    IPLoadBalancing = IPLoadBalancing.replace("TrxFlowMapData/", "TrxFlowMapChildData/");
                    if (protocol.equalsIgnoreCase("https")) {
                        if (rootFPVec.length > 300) {
                            DrillDownLogger.logDebugLog("RestResource", "", "", "", "Inside POST Case");
                            IPLoadBalancing = IPLoadBalancing.replace("TrxFlowMapChildData/", "TrxFlowMapDataPost/");
                            String data = IPLoadBalancing.substring(IPLoadBalancing.indexOf("?")).replace("?", "&");

                            res = callHTTPSURLPOST(protocol + "://" + nodeIP + ":" + values[1] + "/" + IPLoadBalancing, nodeIP, data + "&isMDC=1&rootFPsForMDC=" + rootFPs + "&refresh=" + refresh + "&enableIps=" + enableIps + "&customQueryParam=" + customQueryParam, cctx, nodeInfo);
                        } else {
                            DrillDownLogger.logDebugLog("RestResource", "", "", "", "Inside GET Case");
                            res = callHTTPSURL(protocol + "://" + nodeIP + ":" + values[1] + "/" + IPLoadBalancing + "&isMDC=1&rootFPsForMDC=" + rootFPs + "&refresh=" + refresh + "&enableIps=" + enableIps + "&customQueryParam=" + customQueryParam, nodeIP, cctx, nodeInfo);
                        }
                    } else {

                        if (rootFPVec.length > 300) {
                            DrillDownLogger.logDebugLog("RestResource", "", "", "", "Inside POST Case");
                            IPLoadBalancing = IPLoadBalancing.replace("TrxFlowMapChildData/", "TrxFlowMapDataPost/");
                            String data = IPLoadBalancing.substring(IPLoadBalancing.indexOf("?")).replace("?", "&");
                            res = callURLPOST(protocol + "://" + nodeIP + ":" + values[1] + "/" + IPLoadBalancing, nodeIP, data + "&isMDC=1&rootFPsForMDC=" + rootFPs + "&refresh=" + refresh + "&enableIps=" + enableIps + "&customQueryParam=" + customQueryParam, cctx, nodeInfo);
                        } else {
                            res = callURL(protocol + "://" + nodeIP + ":" + values[1] + "/" + IPLoadBalancing + "&isMDC=1&rootFPsForMDC=" + rootFPs + "&refresh=" + refresh + "&enableIps=" + enableIps + "&customQueryParam=" + customQueryParam, nodeIP, cctx, nodeInfo);
                        }
                    }
                    if (null == res || res.length() == 0 || res.startsWith("{\"ERROR") || res.startsWith("{\"HTTP Post Request Fail")) {
                        CacheAgg = false;
                    }
                    returnIpData.append(res);
                } catch (Exception e) {
                    e.printStackTrace();
                    returnIpData.append("{\"Error in retriving data for \": \"" + values[0] + "\"}");
                    CacheAgg = false;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return returnIpData.toString();
    }

    public String getDDRDCInfo(String extractedTestRun) {
        ArrayList<DCInfo> parseDCInfo = null;
        if (!checkNodeMultiDC.equals("-/")) {
            parseDCInfo = getDCList();
        }

        ArrayList<NDEDDRProperties> allParsedEntries = new ArrayList<NDEDDRProperties>();
        if (parseDCInfo == null) {
            String fileNameWithPath = "";

            JSONObject jsonObjectFinal;
            JSONArray appNameArray;
            String filePath = Config.getWorkPath() + "/logs/" + "TR" + extractedTestRun + "/nd/csv/";
            fileNameWithPath = filePath + "NDEDDR.csv";
            File tmpDir = new File(fileNameWithPath);
            jsonObjectFinal = new JSONObject();
            appNameArray = new JSONArray();
            boolean exists = tmpDir.exists();
            if (exists) {
                DrillDownLogger.logDebugLog("RestResource", "loadDCAndRemoteTierInfo called", "", "", "File is present at path : " + filePath);
                String currLine;
                BufferedReader reader = null;
                int lineCounter = 0;
                try {
                    reader = new BufferedReader(new FileReader(fileNameWithPath));
                    while ((currLine = reader.readLine()) != null) {
                        try {
                            String allFieldsOfCurrLine[] = currLine.split(",");
                            if (allFieldsOfCurrLine.length > 9) {
                                DrillDownLogger.logDebugLog("RestResource", "", "", "", "allFieldsOfCurrLine------" + Arrays.toString(allFieldsOfCurrLine));
                                NDEDDRProperties ddrProperties = new NDEDDRProperties();
                                ddrProperties.displayName = allFieldsOfCurrLine[0].trim();
                                ddrProperties.ndeId = Integer.parseInt(allFieldsOfCurrLine[1]);
                                ddrProperties.ndeIPAddr = allFieldsOfCurrLine[2].trim();
                                ddrProperties.ndeTomcatPort = allFieldsOfCurrLine[3].trim();
                                ddrProperties.ndeCtrlrName = allFieldsOfCurrLine[4].trim();
                                ddrProperties.pubicIP = allFieldsOfCurrLine[5].trim();
                                ddrProperties.publicPort = allFieldsOfCurrLine[6].trim();
                                ddrProperties.isCurrent = Byte.parseByte(allFieldsOfCurrLine[7]);
                                ddrProperties.ndeProtocol = allFieldsOfCurrLine[8].trim();
                                ddrProperties.ndeTestRun = allFieldsOfCurrLine[9].trim();
                                allParsedEntries.add(ddrProperties);
                            }
                        } catch (Exception ex) {
                        }
                    }
                } catch (Exception e) {
                    DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
                }
                return new Gson().toJson(allParsedEntries);
            } else {
                DrillDownLogger.logDebugLog("RestResource", "loadDCAndRemoteTierInfo called", "", "", "NDE.csv File is abscent at expected path : " + filePath);
                return "{\"No Enrty found \"}";
            }
        } else {
            int index = 1;
            for (int mstIndex = 0; mstIndex < parseDCInfo.size(); mstIndex++) {
                if ((parseDCInfo.get(mstIndex)).getProductType() != null && (parseDCInfo.get(mstIndex)).getProductType().equals("netdiagnostics")) {
                    index++;
                    NDEDDRProperties ddrProperties = new NDEDDRProperties();
                    ddrProperties.ndeId = index;
                    ddrProperties.displayName = (parseDCInfo.get(mstIndex)).getDc();
                    ddrProperties.ndeIPAddr = (parseDCInfo.get(mstIndex)).getIp();
                    ddrProperties.ndeTomcatPort = (parseDCInfo.get(mstIndex)).getPort();
                    ddrProperties.ndeCtrlrName = "NA";
                    ddrProperties.pubicIP = (parseDCInfo.get(mstIndex)).getIp();
                    ddrProperties.publicPort = (parseDCInfo.get(mstIndex)).getPort();
                    if ((parseDCInfo.get(mstIndex)).isMaster()) {
                        ddrProperties.isCurrent = 1;
                    } else {
                        ddrProperties.isCurrent = 0;
                    }
                    ddrProperties.ndeProtocol = (parseDCInfo.get(mstIndex)).getProtocol();
                    ddrProperties.ndeTestRun = (parseDCInfo.get(mstIndex)).getTestRun();
                    allParsedEntries.add(ddrProperties);
                    index++;
                }
            }
            return new Gson().toJson(allParsedEntries);
        }

    }

    public ArrayList<DCInfo> getDCList() {
        ArrayList<DCInfo> dcInfo = null;
        Gson gson = null;
        String jsonFilePath = Config.getWorkPath() + "/webapps/sys/dcinfo.json";
        File jsonFile = new File(jsonFilePath);
        if (!jsonFile.exists()) {
            logger.debug("jsonFilePath = {}", jsonFilePath);
            logger.error("Json file doesn't exists.Not going for further processing.");
            return null;
        }
        try {
            JsonReader jsonReader = new JsonReader(new FileReader(jsonFile));
            gson = new Gson();
            Type gsonType = new TypeToken<ArrayList<DCInfo>>() {
            }.getType();
            dcInfo = gson.fromJson(jsonReader, gsonType);

            if (dcInfo.size() == 0) {
                logger.error("DC Info file empty.");
                return null;
            }
        } catch (Exception e) {
            logger.error("Error in json");
            return null;
        }
        return dcInfo;
    }

    @GET
    @Path("/TrxFlowMapData")
    @Compress
    @Produces("text/plain")
    public String getTrxFlowmapDataInfo() {
        String trxFlowMapData = "";
        MultivaluedMap<String, String> queryParams = info.getQueryParameters();
        String testRun = testRunNo(queryParams.getFirst("testRun"));
        String btName = queryParams.getFirst("btName");
        String strStartTime = queryParams.getFirst("strStartTime");
        String strEndTime = queryParams.getFirst("strEndTime");
        try {
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "inside Alert Data");
            StringBuilder commandString = new StringBuilder();
            long startTime = System.currentTimeMillis();
            String tierId = queryParams.getFirst("tierId");
            String serverId = queryParams.getFirst("serverId");
            String appId = queryParams.getFirst("appId");
            String urlindex = queryParams.getFirst("urlIndex");
            validateField(commandString, testRun, " --testrun ");
            validateField(commandString, tierId, " --tierid ");
            validateField(commandString, serverId, " --serverid ");
            validateField(commandString, appId, " --appid ");
            validateField(commandString, urlindex, " --urlidx ");
            validateField(commandString, strStartTime, " --abs_starttime ");
            validateField(commandString, strEndTime, " --abs_endtime ");
            commandString.append(" --status -2 ");
            commandString.append(" --get_seqbolb 1");

            DrillDownLogger.logDebugLog("RestResource", "", "", "", "Final Command args----***********" + commandString);
            Vector vectorData = new Vector();
            CmdExec cmd = new CmdExec();
            cmd.getResultByCommand(vectorData, "ndi_db_get_flowpath_data", commandString.toString(), 0, "netstorm", null);
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "Vector size------->" + vectorData.size());
            TrxFlowmapDataInfo trxFlowmapDataInfoBean = new TrxFlowmapDataInfo();
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "Before Calling My Method");
            trxFlowMapData = trxFlowmapDataInfoBean.getTrxFlowmapDataInfo(vectorData, testRun, btName);
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "After Calling my method-");

            FileWriter file = null;
            JSONObject obj = null;

            String filePath = Config.getWorkPath() + "/logs/" + "TR" + testRun + "/hd";
            String fileNameWithPath = filePath + "/" + btName + "_" + strStartTime + "_" + strEndTime + ".json";
            File serFile = new File(fileNameWithPath);
            File logsDir = new File(Config.getWorkPath() + "/logs");
            File hdDir = new File(filePath);
            if (!isInsideDir(logsDir, hdDir) || !isInsideDir(hdDir, serFile)) {
                DrillDownLogger.logDebugLog("RestResource", "", "", "", "Invalid file path : " + fileNameWithPath);
                return trxFlowMapData;
            }
            boolean fileStatus = false;
            if (!serFile.exists()) {
                fileStatus = serFile.createNewFile();
            }

            file = new FileWriter(serFile.getAbsoluteFile());

            file.write(trxFlowMapData);
            file.close();
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "JSON Object Successfully written to the file!!");
        } catch (Exception e) {
            String errorMsg = e.getMessage();
            e.printStackTrace();
            Throwable t = e.getCause();
        }

        return trxFlowMapData;
    }

    static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    @GET
    @Path("/FPSignature")
    @Compress
    @Produces("text/plain")
    public String getFPSignature(@QueryParam("cacheId") String getCacheId) {
        DrillDownLogger.logDebugLog("RestResource", "Flowpath Analyzer", "", "", "Flowpath Analyzer method called....");
        String extractedTestRun = testRunNo(getCacheId);       
        long startTime = System.currentTimeMillis();
        
        MultivaluedMap<String, String> queryParams = info.getQueryParameters();
        String cache = "";
        String inputCmdMap = "";
        if (validateField(extractedTestRun)) {
            generateMapOfInputs(queryParams);
            inputCmdMap = CachingManager.getKeyForCaching(this.inputCmdMap);
            cache = CachingManager.InitCache(inputCmdMap, 16, extractedTestRun);
        }

        if (null != cache && !isEmptyString(cache)) {
            return cache;
        }
        HashMap<String, FPSignerDTO> fpSignatureMap = new HashMap<String, FPSignerDTO>();
        fpSignatureMap = getFPSignatureMap(queryParams);
        String data = new Gson().toJson(fpSignatureMap);
        if (validateField(extractedTestRun)) {
            CachingManager.saveDataIntoFile(inputCmdMap.hashCode(), data, 16, extractedTestRun);
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for FP Signature Report....time " + (System.currentTimeMillis() - startTime) + "ms.");
        }

        return data;
    }
  
    /**
     * This method would be used for fetching the Signer details. 
     * @param inputMap
     * @return
     */
  public HashMap<String,FPSignerDTO> getFPSignatureMap(MultivaluedMap<String, String> inputMap)
  {
    HashMap<String,FPSignerDTO> FPSignerMap = new HashMap<String,FPSignerDTO>();
    StringBuilder command = new StringBuilder();

    String clusterId = inputMap.getFirst("numOfPatterns");
    String testRun = testRunNo(inputMap.getFirst("testRun"));
    String tierId = inputMap.getFirst("tierId");
    String serverId = inputMap.getFirst("serverId");
    String appId = inputMap.getFirst("appId");
    String urlIndex = inputMap.getFirst("urlIndex");
    String strStartTime = inputMap.getFirst("strStartTime");
    String strEndTime = inputMap.getFirst("strEndTime");
    String status = inputMap.getFirst("statusCode");
    String btCategoryId = inputMap.getFirst("btcategoryId");

    String inputTierName = inputMap.getFirst("tierName");
    String inputserverName = inputMap.getFirst("serverName");
    String inputappName = inputMap.getFirst("appName");
    String urlName = inputMap.getFirst("urlName");

    String str = null;
    if( !validateField(tierId) && validateField(inputTierName)) {

      str = new GetTierServerAppId().getTierServerAppId(testRun, inputTierName, inputserverName, inputappName);
      if (str == null || str.equals("")) // because if we dont find tierid then we will process query like it is without tierid filter
      {
      } 
      else
      {
        String[] ids = str.split(":");
        if(ids.length>0)
        {
          tierId = ids[0];
          serverId = ids[1];
          appId = ids[2];
        }
      }
    }

    if( (!validateField(urlIndex)) && validateField(urlName))  
    {
      if(null == tracingExecuteQuery)
        tracingExecuteQuery = new MibeLixExecuteQuery(testRun);
      // search into the database and get the url_idx. 
      if (validateField(urlName)) 
      {
        if(!urlName.trim().equals("AllTransactions"))
          urlIndex = tracingExecuteQuery.getUrlIndexFromUrlName(Integer.parseInt(testRun), urlName);
      }
    }

    validateField(command,testRun," --testrun ");
    validateField(command,tierId, " --tierid ");
    validateField(command,serverId, " --serverid ");
    validateField(command,appId, " --appid ");
    validateField(command,btCategoryId, " --btcategory ");
    validateField(command,urlIndex, " --urlidx ");
    validateField(command, strStartTime, " --abs_starttime ");
    validateField(command, strEndTime, " --abs_endtime ");
    command.append(" --status ").append(-2).append(" ");

    DrillDownLogger.logDebugLog("RestResource", "", "", "","Final Command args----***********" + command);

    int numberOfClusters = 10;
    int patternsPerCluster = 5;
    if(validateField(clusterId))
    {
       numberOfClusters =  Integer.parseInt(clusterId);
    }
    String clusterType = "KMean";
    String templatePath = VTQueryUtils.getWorkPath() + "/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";
    VTStart vtStartObj = new VTStart(userName);
    ResultSet rs;
    ArrayList<String> clusterDetail = new ArrayList<String>();
    DrillDownLogger.logDebugLog("RestResource", "", "", "","   vtStartObj  ==" + vtStartObj);
    ArrayList<HashMap> clusterInfoAndOverall = new ArrayList<>();
    ArrayList<HashMap> dataLineToSend = new ArrayList<>();
    ArrayList<String> timePeriov = new ArrayList<>();
    HashMap<String, ArrayList> hashOfDataansTimePeriod = new HashMap<>();

    try {
      rs = vtStartObj.getQueryDataInRS(command.toString(), clusterType, templatePath);
      StringBuilder line = new StringBuilder();
      int columnCount = rs.getMetaData().getColumnCount();
      int maxRows = 10000;
      int i = 0;
      // making data from resultSet into Arrtlist by adding rows of data at end of it
      while (rs.next() &&  i < maxRows) {
        i++;
        for (int col = 1; col <= columnCount; col++) {
          line.append(rs.getString(col) + "|");
        }
        clusterDetail.add(line.toString().substring(0, line.toString().lastIndexOf("|")));
        line.setLength(0);
      }
      rs.getStatement().getConnection().close();

      for(int k=0;k<clusterDetail.size();k++)
      {
      }

      FPSignerMap = new FPMethodTimingStat().fpSignature(clusterDetail , testRun);

    } catch (Exception e) {
           DrillDownLogger.logExceptionLog("RestResource", "", "", "","Exception:", e);
    }
    return FPSignerMap;
  }
  
  
  /**
   * This method to return FPAnalyzer Data for BT Category wise.....
   * @param cacheId
   * @return 
   */
  @GET
  @Path("/FPAnalyzerEx")
  @Compress
  @Produces("text/plain")
  public String getFPAnalyzer(@QueryParam("cacheId") String cacheId) 
  {    
    DrillDownLogger.logDebugLog("RestResource", "Custom Data By BT Splitting", "", "","BT Splitting method called....");
    String testRun = testRunNo(cacheId);
    long startTime = System.currentTimeMillis();
    String jsonText = ""; 
    String mKey = "";
    MultivaluedMap<String, String> params = info.getQueryParameters();
    if(validateField(testRun))
    {
      generateMapOfInputs(params);
      mKey = CachingManager.getKeyForCaching(inputCmdMap);
      //Initialize Cache....
      jsonText = CachingManager.InitCache(mKey, 16, testRun);
      
    }
    if(null != jsonText && !isEmptyString(jsonText))
      return jsonText;
        
    jsonText = getFPAnalyserDataJSON(params);

    //Save data for caching....
    if(validateField(testRun)){
      CachingManager.saveDataIntoFile(mKey.hashCode(), jsonText, 16, testRun);
      DrillDownLogger.logDebugLog("RestResource", "", "", "","Data fetched from DB for FP AnalyzerEX Report....time " + (System.currentTimeMillis() - startTime) + "ms.");
    }

    return jsonText;
  } 
  
  public String getFPAnalyserDataJSON(MultivaluedMap<String, String> inputMap) {

    logger.debug("FPAnalyser Data Json Started ************************");
    Gson gson = new Gson();
    String jsonText = "";
    HashMap<String, ArrayList> customData  = null;
    try {
      customData = getFPAnalyserData(inputMap);
      
      if (customData == null ) {
        jsonText = gson.toJson("[]");
      } else {
        jsonText = gson.toJson(customData);
      }
    } catch (Exception e) {
      DrillDownLogger.logDebugLog("RestResource", "", "", "","json>>>>>>>>" +jsonText);
      jsonText = gson.toJson(getErrorData(e.getLocalizedMessage()));
    }
    return jsonText;

  }
    public HashMap<String, ArrayList> getFPAnalyserData(MultivaluedMap<String, String> inputMap) {

    StringBuilder command = new StringBuilder();

    String clusterId = inputMap.getFirst("numOfPatterns");
    String testRun = testRunNo(inputMap.getFirst("testRun"));
    String tierId = inputMap.getFirst("tierId");
    String serverId = inputMap.getFirst("serverId");
    String appId = inputMap.getFirst("appId");
    String urlIndex = inputMap.getFirst("urlIndex");
    String strStartTime = inputMap.getFirst("strStartTime");
    String strEndTime = inputMap.getFirst("strEndTime");
    String status = inputMap.getFirst("statusCode");
    String btCategoryId = inputMap.getFirst("btcategoryId");

    String inputTierName = inputMap.getFirst("tierName");
    String inputserverName = inputMap.getFirst("serverName");
    String inputappName = inputMap.getFirst("appName");
    String urlName = inputMap.getFirst("urlName");


    String str = null;
    if (!validateField(tierId) && validateField(inputTierName)) {

      str = new GetTierServerAppId().getTierServerAppId(testRun, inputTierName, inputserverName, inputappName);
      if (str == null || str.equals("")) // because if we dont find tierid then we will process query like it is without tierid filter
      {
      } else {
        String[] ids = str.split(":");
        if (ids.length > 0) {
          tierId = ids[0];
          serverId = ids[1];
          appId = ids[2];
        }
      }
    }

    if ((!validateField(urlIndex)) && validateField(urlName)) {
      if (null == tracingExecuteQuery) {
        tracingExecuteQuery = new MibeLixExecuteQuery(testRun);
      }
      // search into the database and get the url_idx. 
      if (validateField(urlName)) {
        if (!urlName.trim().equals("AllTransactions")) {
          urlIndex = tracingExecuteQuery.getUrlIndexFromUrlName(Integer.parseInt(testRun), urlName);
        }
      }
    }

    validateField(command, testRun, " --testrun ");
    validateField(command, tierId, " --tierid ");
    validateField(command, serverId, " --serverid ");
    validateField(command, appId, " --appid ");
    validateField(command, btCategoryId, " --btcategory ");
    validateField(command, urlIndex, " --urlidx ");
    validateField(command, strStartTime, " --abs_starttime ");
    validateField(command, strEndTime, " --abs_endtime ");
    command.append(" --status ").append(-2).append(" ");

    DrillDownLogger.logDebugLog("RestResource", "", "", "", "Final Command args----***********" + command);

    int numberOfClusters = 10;
    int patternsPerCluster = 5;
    if (validateField(clusterId)) {
      patternsPerCluster = Integer.parseInt(clusterId);
    }
    String clusterType = "KMean";
    String templatePath = VTQueryUtils.getWorkPath() + "/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";
    VTStart vtStartObj = new VTStart(userName);
    ResultSet rs;
    ArrayList<String> clusterDetail = new ArrayList<String>();
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "   vtStartObj  ==" + vtStartObj);
    ArrayList<HashMap> clusterInfoAndOverall = new ArrayList<>();
    ArrayList<HashMap> dataLineToSend = new ArrayList<>();
    ArrayList<String> timePeriov = new ArrayList<>();
    HashMap<String, ArrayList> hashOfDataansTimePeriod = new HashMap<>();

    try {
      rs = vtStartObj.getQueryDataInRS(command.toString(), clusterType, templatePath);
      StringBuilder line = new StringBuilder();
      int columnCount = rs.getMetaData().getColumnCount();
      int maxRows = 10000;
      int i = 0;
      // making data from resultSet into Arrtlist by adding rows of data at end of it
      while (rs.next() && i < maxRows) {
        i++;
        for (int col = 1; col <= columnCount; col++) {
          line.append(rs.getString(col) + "|");
        }
        clusterDetail.add(line.toString().substring(0, line.toString().lastIndexOf("|")));
        line.setLength(0);
      }
      rs.getStatement().getConnection().close();

    FPMethodTimingStat fpObj = new FPMethodTimingStat();
    ClusterAnalyzer clusterAnalyzer = fpObj.collectFPMethodDetails(clusterDetail, testRun, numberOfClusters, patternsPerCluster);

    int numberOfClusterCentroids = clusterAnalyzer.Model.getClusterCentroids().numInstances();
    int numberOfAttributes = clusterAnalyzer.Model.getClusterCentroids().instance(0).numAttributes();

    //totals of Flowpath count and IDs for the overall cluster
    long sumFPcountofallClusters = 0;
    String listFPIDSforOverall = "";

    DecimalFormat df = new DecimalFormat("#.###");
    for (int c = 0; c < numberOfClusterCentroids; c++) {

      HashMap clusterFPInfo = new HashMap();

      //  FP counts in per clusters and its pName and clusterFPcount
      int numberOfFPInCluster = clusterAnalyzer.getAllClusters().get(c).size();
      clusterFPInfo.put("fpCountC" + c, "" + numberOfFPInCluster);

      //sum of all clusterFPCount for finding Avg time at overall cluster
      sumFPcountofallClusters = sumFPcountofallClusters + numberOfFPInCluster;

      //  FPIDs in per cluster for calcualation pid and its pcount
      String listFPIDSforPerClusters = "";
      //For getting any one records from ClusterDetail and get info of clusterId
      String clusters = (clusterAnalyzer.getAllClusters().get(c)).get(0).getClusterid();
      for (int cl = 0; cl < numberOfFPInCluster; cl++) {
        ArrayList<MethodInstance> sumofMethodInstances = clusterAnalyzer.getAllClusters().get(c).get(cl).methods;
        //for getting flowpathId and add it to list
        String flowpathID = sumofMethodInstances.get(0).flowpath_id;

        if (cl == 0) {
          listFPIDSforPerClusters = flowpathID;
        } else {
          listFPIDSforPerClusters = listFPIDSforPerClusters + "," + flowpathID;
        }
        //read pid, count and self time of each method
        for (MethodInstance m2 : sumofMethodInstances) {
          int pid = m2.pid;
          int pcount = m2.count;
          double pCST = m2.cst;
        }
      }

      if (c == 0) {
        listFPIDSforOverall = listFPIDSforPerClusters;
      } else {
        listFPIDSforOverall = listFPIDSforOverall + "," + listFPIDSforPerClusters;
      }


      //adding FPIDs detail with cluster
      clusterFPInfo.put("fpIdsC" + c, "" + listFPIDSforPerClusters);
      //adding fpAveragePerCluster
      clusterFPInfo.put("AverageFPTimeC" + c, "" + df.format(clusterAnalyzer.avgFPtimeperCluster[c]));
      clusterFPInfo.put("topContributorC" + c, "" + clusterAnalyzer.Model.getClusterCentroids().instance(0).attribute(clusterAnalyzer.topContributor[c]).name());
      //adding clusterFPInfo into List


      clusterInfoAndOverall.add(clusterFPInfo);
    }

    HashMap clusterOverallFPInfo = new HashMap();
    clusterOverallFPInfo.put("fpIdsOverall", "" + listFPIDSforOverall);
    clusterOverallFPInfo.put("fpCountOverall", "" + sumFPcountofallClusters);
    clusterOverallFPInfo.put("AverageFPTimeOverall", "" + df.format(clusterAnalyzer.averageflowpathtiming));

    clusterInfoAndOverall.add(clusterOverallFPInfo);

    Double countperCluster[][] = clusterAnalyzer.countperCluster;
    for (int at = 0; at < numberOfAttributes; at++) {

      HashMap overallFPInfo = new HashMap();

      overallFPInfo.put("methodName", clusterAnalyzer.Model.getClusterCentroids().instance(0).attribute(at).name());
      for (int v = 0; v < numberOfClusterCentroids; v++) {

        overallFPInfo.put("C" + v + "_methodCount", "" + df.format(countperCluster[at][v]));

        overallFPInfo.put("C" + v + "_cummST", "" + df.format(clusterAnalyzer.Model.getClusterCentroids().instance(v).value(at)));             //Packages Cumulative SelfTime per Cluster
        if (Double.compare(countperCluster[at][v], 0.0) > 0) {
          overallFPInfo.put("C" + v + "_avgST", df.format(clusterAnalyzer.Model.getClusterCentroids().instance(v).value(at) / countperCluster[at][v]) + "");  //CumulativeST / Count of Packages per cluster
        } else {
          overallFPInfo.put("C" + v + "_avgST", "0");
        }
      }
      overallFPInfo.put("overallCummST", "" + df.format(clusterAnalyzer.OverallClusters[at]) + "");  //Overall Cumulative Time
      overallFPInfo.put("overallCount", "" + df.format(clusterAnalyzer.countoverall[at]) + "");  //Overall Count

      dataLineToSend.add(overallFPInfo);
    }

    String durationStart = "";
    String durationEnd = "";

    if (validateField(strStartTime)) {
      timePeriov.add(strStartTime);
    }
    if (validateField(strEndTime)) {
      timePeriov.add(strEndTime);
    }

    } catch (Exception e) {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
    }
   
    hashOfDataansTimePeriod.put("clusterInfo", clusterInfoAndOverall);
    hashOfDataansTimePeriod.put("data", dataLineToSend);
    hashOfDataansTimePeriod.put("timePeriod", timePeriov);

    return hashOfDataansTimePeriod;
    
    }
  
  /**
   * This method would be used for fetching the Cluster details. 
   * @param commandLine
   * @param testrun
   * @param clusterId
   * @return
   */
  @GET
  @Path("/FPAnalyzer")
  @Compress
  @Produces("text/plain")
  public String getFPAnalyzer(@QueryParam("cmdArgs") String commandLine, @QueryParam("testRun") String testrun, @QueryParam("numOfPatterns") String clusterId) 
  {
    int numberOfClusters = 10;
    int patternsPerCluster = 5;

    testrun = testRunNo(testrun);
    if(validateField(clusterId))
    {
       patternsPerCluster = Integer.parseInt(clusterId);
    }
    String clusterType = "KMean";
    String templatePath = VTQueryUtils.getWorkPath() + "/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";
    VTStart vtStartObj = new VTStart(userName);
    ResultSet rs;
    ArrayList<String> clusterDetail = new ArrayList<String>();
    DrillDownLogger.logDebugLog("RestResource", "", "", "","   vtStartObj  ==" + vtStartObj);
    ArrayList<HashMap> clusterInfoAndOverall = new ArrayList<>();
    ArrayList<HashMap> dataLineToSend = new ArrayList<>();
    HashMap<String, ArrayList> hashOfDataansTimePeriod = new HashMap<>();
    Gson gson = new Gson();

    try {
      rs = vtStartObj.getQueryDataInRS(commandLine, clusterType, templatePath);
      StringBuilder line = new StringBuilder();
      int columnCount = rs.getMetaData().getColumnCount();

      while (rs.next()) {
        for (int col = 1; col <= columnCount; col++) {
          line.append(rs.getString(col) + "|");
        }
        clusterDetail.add(line.toString().substring(0, line.toString().lastIndexOf("|")));
        line.setLength(0);
      }
      rs.getStatement().getConnection().close();

      for(int k=0;k<clusterDetail.size();k++)
      {
      }


      FPMethodTimingStat fpObj = new FPMethodTimingStat();
      ClusterAnalyzer clusterAnalyzer = fpObj.collectFPMethodDetails(clusterDetail,testrun,numberOfClusters,patternsPerCluster);

      int numberOfClusterCentroids = clusterAnalyzer.Model.getClusterCentroids().numInstances();
      int numberOfAttributes = clusterAnalyzer.Model.getClusterCentroids().instance(0).numAttributes();

      //totals of Flowpath count and IDs for the overall cluster
      long sumFPcountofallClusters = 0;
      String listFPIDSforOverall = "";

      DecimalFormat df = new DecimalFormat("#.###");
      for (int c = 0; c < numberOfClusterCentroids; c++) {

        HashMap clusterFPInfo = new HashMap();

        //  FP counts in per clusters and its pName and clusterFPcount
        int numberOfFPInCluster = clusterAnalyzer.getAllClusters().get(c).size();
        clusterFPInfo.put("fpCountC" + c, "" + numberOfFPInCluster);

        //sum of all clusterFPCount for finding Avg time at overall cluster
        sumFPcountofallClusters = sumFPcountofallClusters + numberOfFPInCluster;

        //  FPIDs in per cluster for calcualation pid and its pcount
        String listFPIDSforPerClusters = "";
        //For getting any one records from ClusterDetail and get info of clusterId
        String clusters = (clusterAnalyzer.getAllClusters().get(c)).get(0).getClusterid();
        for (int cl = 0; cl < numberOfFPInCluster; cl++) {
          ArrayList<MethodInstance> sumofMethodInstances = clusterAnalyzer.getAllClusters().get(c).get(cl).methods;
          //for getting flowpathId and add it to list
          String flowpathID = sumofMethodInstances.get(0).flowpath_id;

          if (cl == 0) {
            listFPIDSforPerClusters = flowpathID;
          } else {
            listFPIDSforPerClusters = listFPIDSforPerClusters + "," + flowpathID;
          }
          //read pid, count and self time of each method
          for (MethodInstance m2 : sumofMethodInstances) {
            int pid = m2.pid;
            int pcount = m2.count;
            double pCST = m2.cst;
          }
         }

        if (c == 0) {
          listFPIDSforOverall = listFPIDSforPerClusters;
        } else {
          listFPIDSforOverall = listFPIDSforOverall + "," + listFPIDSforPerClusters;
        }


        //adding FPIDs detail with cluster
        clusterFPInfo.put("fpIdsC" + c, "" + listFPIDSforPerClusters);
        //adding fpAveragePerCluster
        clusterFPInfo.put("AverageFPTimeC" + c, "" + df.format(clusterAnalyzer.avgFPtimeperCluster[c]));
        clusterFPInfo.put("topContributorC" + c, "" + clusterAnalyzer.Model.getClusterCentroids().instance(0).attribute(clusterAnalyzer.topContributor[c]).name());
        //adding clusterFPInfo into List


        clusterInfoAndOverall.add(clusterFPInfo);
      }

      HashMap clusterOverallFPInfo = new HashMap();
      clusterOverallFPInfo.put("fpIdsOverall", "" + listFPIDSforOverall);
      clusterOverallFPInfo.put("fpCountOverall", "" + sumFPcountofallClusters);
      clusterOverallFPInfo.put("AverageFPTimeOverall", "" + df.format(clusterAnalyzer.averageflowpathtiming));

      clusterInfoAndOverall.add(clusterOverallFPInfo);

      Double countperCluster[][] = clusterAnalyzer.countperCluster;
      for (int at = 0; at < numberOfAttributes; at++) {

        HashMap overallFPInfo = new HashMap();

        overallFPInfo.put("methodName", clusterAnalyzer.Model.getClusterCentroids().instance(0).attribute(at).name());
        for (int v = 0; v < numberOfClusterCentroids; v++) {

          overallFPInfo.put("C" + v + "_methodCount", "" + df.format(countperCluster[at][v]));

          overallFPInfo.put("C" + v + "_cummST", "" + df.format(clusterAnalyzer.Model.getClusterCentroids().instance(v).value(at)));             //Packages Cumulative SelfTime per Cluster
          if (Double.compare(countperCluster[at][v], 0.0) > 0) {
            overallFPInfo.put("C" + v + "_avgST", df.format(clusterAnalyzer.Model.getClusterCentroids().instance(v).value(at) / countperCluster[at][v]) + "");  //CumulativeST / Count of Packages per cluster
          } else {
            overallFPInfo.put("C" + v + "_avgST", "0");
          }
        }
        overallFPInfo.put("overallCummST", "" + df.format(clusterAnalyzer.OverallClusters[at]) + "");  //Overall Cumulative Time
        overallFPInfo.put("overallCount", "" + df.format(clusterAnalyzer.countoverall[at]) + "");  //Overall Count

        dataLineToSend.add(overallFPInfo);
      }

    } catch (Exception e) {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "","Exception:", e);
    }
   
    hashOfDataansTimePeriod.put("clusterInfo", clusterInfoAndOverall);
    hashOfDataansTimePeriod.put("data", dataLineToSend);

    DrillDownLogger.logDebugLog("RestResource", "", "", "","successfully processed");
    return  gson.toJson(hashOfDataansTimePeriod);
  }

  
  @POST
  @Path("/getInsideObject")
  @Produces("text/plain")
  public String getInsideObject(String data)
  {
      String jsonText = "";
      ParseInsideObjectVariable parseInsideObjectVariableObj;
      HashMap<String , HashMap> mapOfString;
      try
      {
        parseInsideObjectVariableObj = new ParseInsideObjectVariable(); 
        mapOfString = parseInsideObjectVariableObj.getInsideObjectJSON(data);
        
        jsonText = new GsonBuilder().create().toJson(mapOfString);

      }
      catch(Exception e)
      {
        DrillDownLogger.logExceptionLog("RestResource", "getInsideObject", "getInsideObject exception ", "", "Exception - ", e);
        DrillDownLogger.logExceptionLog("RestResource", "", "", "","Exception:", e);
      }
      return jsonText;
  }
  
  private void validateField(StringBuilder command, String filedValue, String fieldString) 
  {
    if (null == filedValue) {
      return;
    }
    if (filedValue.equals("")) {
      return;
    }
    if (filedValue.equals("undefined")) {
      return;
    }
    if (filedValue.equals("null")) {
      return;
    }
    if (filedValue.trim().equals("NA")) {
      return ;
    }
    
   if (filedValue.trim().equalsIgnoreCase("Overall")) {
      return;
    }
    
    if (filedValue.trim().equals("NaN")) {
    
      return;
    }
    else
    {
     command.append(fieldString).append(" ").append(filedValue);
    }

  }
  private static boolean validateField(String filedValue) {
    if (filedValue == null) {
      return false;
    }
    if (filedValue.equals("null")) {
      return false;
    }
    if (filedValue.trim().equals("undefined")) {
      return false;
    }
    if (filedValue.trim().equals("NA")) {
      return false;
    }
    if (filedValue.trim().equals("")) {
      return false;
    }
    
    if (filedValue.trim().equals("NaN")) {
      return false; 
    }
    if (filedValue.trim().equals("-")) {
      return false; 
    }

    return true;
  }
  
  @GET
  @Path("/nsUrlReport")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getnsUrlReport(@QueryParam("cacheId") String cacheId) {
    String cacheTestRun = cacheId;
    cacheTestRun = testRunNo(cacheTestRun);
    long startTime = System.currentTimeMillis();
    String answer = "";
    String key = "";
    String cmdArgs = "";

    // query parameters of the request
    MultivaluedMap<String, String> pathParams = info.getQueryParameters();
    if (validateField(cacheTestRun)) {
      generateMapOfInputs(pathParams);
      key = CachingManager.getKeyForCaching(inputCmdMap);
      answer = CachingManager.InitCache(key, 701,cacheTestRun);
    }


    if (null != answer && !isEmptyString(answer)){
      return answer;
    }
    String command = "";
    String vectorCount = "0";

    String generatorName = pathParams.getFirst("generatorName");
    String groupName = pathParams.getFirst("groupName");
    String nsErrorName = pathParams.getFirst("nsErrorName");
    String statusCode = pathParams.getFirst("statusCode");
    String scriptName = "";
    String generatorId = "";
    String testRun = pathParams.getFirst("testRun");
    testRun = testRunNo(testRun);
    String urlIdx = pathParams.getFirst("urlidx");
    String url = pathParams.getFirst("url");
    if (validateField(generatorName)) {
      generatorId = getGeneratorId(generatorName, testRun);
    }
    if (validateField(groupName)) {
      scriptName = getScriptNameFromMap(groupName, scriptMapOfGroup(testRun));
    }
    String statusVal = "";
    String limit = "", offset="";
    String reportType = pathParams.getFirst("reportType");
    limit = pathParams.getFirst("limit");
    offset = pathParams.getFirst("offset");
    String pagination = " --limit " + limit + " --offset " + offset;
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "pagination" + pagination);
    String showCount = pathParams.getFirst("showCount");
    String strSatusName = pathParams.getFirst("strSatusName");

    if (validateField(strSatusName)) {
      statusVal += " --status " + statusCode;
    } else if (validateField(nsErrorName) && !"all".equalsIgnoreCase(nsErrorName)) {
      statusVal += " --status " + getNSErrorCode("0", nsErrorName);
    } else if (validateField(statusCode)) {
      statusVal += " --status " + statusCode;
    }

    cmdArgs = statusVal + RestResourceProcessor.getCmdArgsFromUrlParam(pathParams);
    if (validateField(generatorId)) {
      cmdArgs += " --generatorid " + generatorId;
    }
    if (validateField(scriptName)) {
      cmdArgs += " --script " + scriptName;
    }
    if (validateField(urlIdx)) {
      cmdArgs += " --urlidx " + urlIdx;
    } else if (validateField(url)) {
      String modifiedUrl = url.replaceAll("=", "\\\\=\\\\");
      modifiedUrl = modifiedUrl.replaceAll("&", "\\\\&\\\\");
      cmdArgs += " --url " + modifiedUrl;
    }
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "reportType" + reportType);
    if (reportType.equals("summary"))
      command = "nsi_db_get_obj_data";
    else if (reportType.equals("instance"))
      command = "nsi_db_get_obj_instance_data";
    else if (reportType.equals("urldetails"))
      command = "nsi_db_get_url_comp_data";
    else if (reportType.equals("failure"))
      command = "nsi_db_get_failure_data";

    Vector vectDataFromFile = new Vector();
    int countData = 0;
    ArrayList<URLReportDTO> dataList = new ArrayList<URLReportDTO>();
    CmdExec cmdExec = new CmdExec();
    HashMap<String, Integer> m = new HashMap<String, Integer>();
    HashMap<String, Object> map1 = new HashMap<String, Object>();
    int totalCount = 0;
    boolean rslt;
    String reason = "";

    if (showCount.equals("false")) {
      if ("1".equals(enableJavaQuery)) {
        Vector vectQueryData = new Vector();
        rslt = cmdExec.getResultByCommand(vectQueryData, command, cmdArgs + pagination + " --only_query 1", 0, userName, null);
        if (!rslt) {
          for (int j = 0; j < vectQueryData.size(); j++) {
            reason = reason.concat(vectQueryData.get(j).toString().trim().replace("'", " "));
          }
          String s = "{\"Status\":\"" + reason + "\",\"totalCount\":\"" + totalCount + "\",\"data\":\"\"}";
          return s;
        } else {
          if (null != vectQueryData && vectQueryData.size() > 0) {
            StringBuilder cmdStr = new StringBuilder();

            cmdStr.setLength(0);
            for (String str : (Vector<String>) vectQueryData) {
              cmdStr.append(str);
              cmdStr.append("\n");
            }

            DDRQueryLogger.log(10000, testRun, "RestResource",
                    "getnsUrlReport", "Query is: " + cmdStr.toString());
            // runs the generated query in Java
            RunJavaQueryForDDR.executeJavaBasedQuery(cmdStr.toString(), userName, vectDataFromFile, "nsUrlReport Query");
            DDRQueryLogger.log(5000, testRun, "RestResource",
                    "getnsUrlReport", "Query output is: " + vectDataFromFile.toString());
          }
        }
      } else {
        cmdExec.getResultByCommand(vectDataFromFile, command, cmdArgs + pagination, 0, userName, null);
      }
      String Str = vectDataFromFile.get(0).toString();
      String[] arrStr = Str.split("\\|");
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "headers" + arrStr);
      for (int i = 0; i < arrStr.length; i++) {
        m.put(arrStr[i], i);
      }

      for (int i = 1; i < vectDataFromFile.size(); i++) {
        Str = vectDataFromFile.get(i).toString();
        arrStr = Str.split("\\|");
        URLReportDTO urlReportDTO = new URLReportDTO(arrStr, m, reportType);
        if (reportType.equalsIgnoreCase("summary")) {
          String avgval = "";
          String fcall = "";
          String avg = "";
          String fpass = "";
          String failure = "";
          String status = urlReportDTO.getStatus();
          if (!status.equals("-")) {
            if (UrlErrorCodeMap == null)
              getErrorCodeMap("0");
            if (UrlErrorCodeMap != null) {
              avg = UrlErrorCodeMap.get(status);
              urlReportDTO.setErrorname(avg);
            }
          }
          avgval = urlReportDTO.getMin();
          fcall = urlReportDTO.getAverage();
          avg = urlReportDTO.getMax();
          fpass = urlReportDTO.getMedian();
          failure = urlReportDTO.getEighty();
          String eightyFivePercent = urlReportDTO.getNinety();
          String ninetyFivePercent = urlReportDTO.getNinetyFive();
          String ninetyNinePercent = urlReportDTO.getNinetyNine();
          if (!avgval.equals("-"))
            urlReportDTO.setAvgmin(rptUtilsBean.timeInMilliSecToString(avgval, 0.0));
          if (!fcall.equals("-"))
            urlReportDTO.setAvgaverage(rptUtilsBean.timeInMilliSecToString(fcall, 0.0));
          if (!avg.equals("-"))
            urlReportDTO.setAvgmax(rptUtilsBean.timeInMilliSecToString(avg, 0.0));
          if (!fpass.equals("-"))
            urlReportDTO.setAvgmedian(rptUtilsBean.timeInMilliSecToString(fpass, 0.0));
          if (!failure.equals("-"))
            urlReportDTO.setAvgeighty(rptUtilsBean.timeInMilliSecToString(failure, 0.0));
          if (!eightyFivePercent.equals("-"))
            urlReportDTO.setAvgninety(rptUtilsBean.timeInMilliSecToString(eightyFivePercent, 0.0));
          if (!ninetyFivePercent.equals("-"))
            urlReportDTO.setAvgninetyFive(rptUtilsBean.timeInMilliSecToString(ninetyFivePercent, 0.0));
          if (!ninetyNinePercent.equals("-"))
            urlReportDTO.setAvgninetyNine(rptUtilsBean.timeInMilliSecToString(ninetyNinePercent, 0.0));
        }
        if (reportType.equalsIgnoreCase("instance")) {
          String fcall = "";
          String starttime = urlReportDTO.getStartTime();
          fcall = urlReportDTO.getResponseTime();

          if (!starttime.equals("-"))
            urlReportDTO.setAvgstartTime(rptUtilsBean.timeInMilliSecToString(starttime, 0.0));
          if (!fcall.equals("-"))
            urlReportDTO.setAvgresponseTime(rptUtilsBean.timeInMilliSecToString(fcall, 0.0));

        }
        if (reportType.equalsIgnoreCase("urldetails")) {
          String DnsLookUp = "";
          String ConnectionTime = "";
          String SslHandshake = "";
          String RequestSendTime = "";
          String FirstByteRecieved = "";
          String ContentDownload = "";
          int sum = 0;

          DnsLookUp = urlReportDTO.getDnsLookUp();
          ConnectionTime = urlReportDTO.getConnectionTime();
          SslHandshake = urlReportDTO.getSslHandshake();
          RequestSendTime = urlReportDTO.getRequestSendTime();
          FirstByteRecieved = urlReportDTO.getFirstByteReceivedTime();
          ContentDownload = urlReportDTO.getContentDownloadTime();
          if (!DnsLookUp.equals("-")) {
            sum += Integer.parseInt(DnsLookUp);
            urlReportDTO.setDnsLookUpAvg(rptUtilsBean.timeInMilliSecToString(DnsLookUp, 0.0));
          }
          if (!ConnectionTime.equals("-")) {
            sum += Integer.parseInt(ConnectionTime);
            urlReportDTO.setConnectionTimeAvg(rptUtilsBean.timeInMilliSecToString(ConnectionTime, 0.0));
          }
          if (!SslHandshake.equals("-")) {
            sum += Integer.parseInt(SslHandshake);
            urlReportDTO.setSslHandshakeAvg(rptUtilsBean.timeInMilliSecToString(SslHandshake, 0.0));
          }
          if (!RequestSendTime.equals("-")) {
            sum += Integer.parseInt(RequestSendTime);
            urlReportDTO.setRequestSendTimeAvg(rptUtilsBean.timeInMilliSecToString(RequestSendTime, 0.0));
          }
          if (!FirstByteRecieved.equals("-")) {
            sum += Integer.parseInt(FirstByteRecieved);
            urlReportDTO.setFirstByteReceivedTimeAvg(rptUtilsBean.timeInMilliSecToString(FirstByteRecieved, 0.0));
          }
          if (!ContentDownload.equals("-")) {
            sum += Integer.parseInt(ContentDownload);
            urlReportDTO.setContentDownloadTimeAvg(rptUtilsBean.timeInMilliSecToString(ContentDownload, 0.0));
          }
          urlReportDTO.setDnsLookUpPct(rptUtilsBean.calPct(urlReportDTO.getDnsLookUp(), sum + ""));
          urlReportDTO.setConnectionTimePct(rptUtilsBean.calPct(urlReportDTO.getConnectionTime(), sum + ""));
          urlReportDTO.setSslHandshakePct(rptUtilsBean.calPct(urlReportDTO.getSslHandshake(), sum + ""));
          urlReportDTO.setRequestSendTimePct(rptUtilsBean.calPct(urlReportDTO.getRequestSendTime(), sum + ""));
          urlReportDTO.setFirstByteReceivedTimePct(rptUtilsBean.calPct(urlReportDTO.getFirstByteReceivedTime(), sum + ""));
          urlReportDTO.setContentDownloadTimePct(rptUtilsBean.calPct(urlReportDTO.getContentDownloadTime(), sum + ""));
        }
        if (reportType.equalsIgnoreCase("failure")) {
          String name = "";
          if (UrlErrorCodeMap == null)
            getErrorCodeMap("0");
          if (UrlErrorCodeMap != null) {
            String failuretype = urlReportDTO.getFailuretype();
            name = UrlErrorCodeMap.get(failuretype);
            urlReportDTO.setErrorname(name);
          }
        }
        dataList.add(urlReportDTO);
      }

      String date1 = "";
      String date2 = "";
      String strtTime = pathParams.getFirst("startTime");
      String endTime = pathParams.getFirst("endTime");
      if (validateField(strtTime)) {
        date1 = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strtTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      }
      if (validateField(endTime)) {
        date2 = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      }
      HashMap<String, Object> obj = new HashMap<String, Object>();
      obj.put("starttime", date1);
      obj.put("endtime", date2);
      obj.put("data", dataList);

      Gson gson = new Gson();
      String strFinal = gson.toJson(obj);

      if (validateField(cacheTestRun)) {
        CachingManager.saveDataIntoFile(key.hashCode(), strFinal, 701, cacheTestRun);
        long endTime1 = System.currentTimeMillis();
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for NS URL" + reportType + " Report....time " + (endTime1 - startTime) + "ms.");
      }
      return strFinal;
    } else {

      Vector vectCountData = new Vector();

      try {
        if ("1".equals(enableJavaQuery)) {
          Vector vectQueryData = new Vector();
          rslt = cmdExec.getResultByCommand(vectQueryData, command, cmdArgs + " --only_query 1" + " --get_count 1", 0, userName, null);
          if (!rslt) {
            for (int j = 0; j < vectQueryData.size(); j++) {
              reason = reason.concat(vectQueryData.get(j).toString().trim().replace("'", " "));
            }
            String s = "{\"Status\":\"" + reason + "\",\"totalCount\":\"" + totalCount + "\",\"data\":\"\"}";
            return s;
          } else {
            if (null != vectQueryData && vectQueryData.size() > 0) {
              StringBuilder cmdStr = new StringBuilder();

              cmdStr.setLength(0);
              for (String str : (Vector<String>) vectQueryData) {
                cmdStr.append(str);
                cmdStr.append("\n");
              }

              DDRQueryLogger.log(10000, testRun, "RestResource",
                      "getnsUrlReport", "Query is: " + cmdStr.toString());
              // runs the generated count query in Java
              rslt = RunJavaQueryForDDR.executeJavaBasedQuery(cmdStr.toString(), userName, vectCountData, "nsUrlReport Count Query");
              DDRQueryLogger.log(5000, testRun, "RestResource",
                      "getnsUrlReport", "Query output is: " + vectCountData.toString());
            }
          }
        } else {
          rslt = cmdExec.getResultByCommand(vectCountData, command, cmdArgs + " --get_count 1", 0, userName, null);
        }
        if (!rslt) {
          for (int j = 0; j < vectCountData.size(); j++) {
            reason = reason.concat(vectCountData.get(j).toString().trim().replace("'", " "));
          }
          String s = "{\"Status\":\"" + reason + "\",\"totalCount\":\"" + totalCount + "\",\"data\":\"\"}";
          return s;
        } else {
          if (vectCountData != null && vectCountData.size() > 1) {
            vectorCount = vectCountData.get(1).toString();
          }
          map1.put("totalCount", vectorCount);
        }
      } catch (Exception ex) {
        DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:" , ex);
      }
      Gson gson = new Gson();
      String strFinal = gson.toJson(map1);

      if (validateField(cacheTestRun)) {
        CachingManager.saveDataIntoFile(key.hashCode(), strFinal, 701, cacheTestRun);
        long endTime = System.currentTimeMillis();
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for NS URL" + reportType + " Report....time " + (endTime - startTime) + "ms.");
      }
      return strFinal;

    }

  }
  
  
  @GET
  @Path("/weblogicReport")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getWeblogicData(@QueryParam("cacheId") String cacheId) {
    String testRun = cacheId;

    testRun = testRunNo(testRun);
    long startTime = System.currentTimeMillis();
    String answer = "";
    String key = "";

    MultivaluedMap<String, String> pathParams = info.getQueryParameters();

    if (validateField(testRun)) {
      generateMapOfInputs(pathParams);
      key = CachingManager.getKeyForCaching(inputCmdMap);
      answer = CachingManager.InitCache(key, 18,testRun);
    }

    if (null != answer && !isEmptyString(answer)) {
      return answer;
    }
    String command = "";

    String tierName = pathParams.getFirst("tierName");
    String server = pathParams.getFirst("serverName");
    String instance = pathParams.getFirst("appName");
    testRunNo(pathParams.getFirst("testRun"));
    String strStartTime = pathParams.getFirst("strStartTime");
    String strEndTime = pathParams.getFirst("strEndTime");

	  int size = 0;
	  int idleTD = 0;
	  int stuckT = 0;
	  int hoggerT = 0;
	  int standby = 0;
	  int activeT = 0;
	  int runningT = 0;

    command = "nsi_get_wl_thread_details";
    StringBuilder strCmdArgs1 = new StringBuilder();

    validateField(strCmdArgs1, instance, " --instance"); // instance name

    DrillDownLogger.logDebugLog("RestResource", "", "", "", "Final strCmdArgs in weblogic is----  " + strCmdArgs1);

    String metaDataHeaderFields[] = null;
    ArrayList threadList = new ArrayList(); // used to make array of hashmap for threadInfo
    HashMap<String, Integer> status = new HashMap<String, Integer>();
    ArrayList dataList = new ArrayList();
    Vector<String> vectCmdOutput = new Vector<String>();
    String metaDataInfo[][] = null;
    CmdExec objCmdExec = new CmdExec();
    boolean bolRsltFlag = objCmdExec.getResultByCommand(vectCmdOutput, command, strCmdArgs1.toString(), 0, userName, null);
    DrillDownLogger.logDebugLog("RestResource", "executing nsi_get_wl_thread_details", "", "", "Checking Commnad executed successfully or not. bolRsltFlag = " + bolRsltFlag);
    if (bolRsltFlag) {
      try {

        HashMap<String, Integer> headerMap = new HashMap<String, Integer>();
        String Str = vectCmdOutput.get(0).toString();
        metaDataHeaderFields = Str.split("\\|");

        for (int i = 0; i < metaDataHeaderFields.length; i++) {
          headerMap.put(metaDataHeaderFields[i], i);
        }
        size = vectCmdOutput.size() - 1;
        
        for (int i = 1; i < vectCmdOutput.size(); i++) {
          Str = vectCmdOutput.get(i).toString();
          String[] arrStr = Str.split("\\|");
          WeblogicDTO weblogic = new WeblogicDTO(arrStr, headerMap);
          dataList.add(weblogic);
          String state = weblogic.getThreadState();

          if (state.contains("Idle")) {
            idleTD++;
          }else if (state.contains("Hogger")) {
            hoggerT++;
          }else if (state.contains("Standby")) {
            standby++;
          }else if (state.contains("Stuck")) {
            stuckT++;
          }else if (state.contains("Running")) {
            runningT++;
          }
          activeT = size - standby;
        }

        status.put("Idle", idleTD);
        status.put("Hogger", hoggerT);
        status.put("Standby", standby);
        status.put("Stuck", stuckT);
        status.put("Running", runningT);
        status.put("Total", size);
        status.put("Active", activeT);
        threadList.add(status);

        HashMap obj = new HashMap();
        obj.put("data", dataList);
        obj.put("threadInfo", threadList);

        Gson gson = new Gson();
        String strFinal = gson.toJson(obj);

        if (validateField(testRun)) {
          CachingManager.saveDataIntoFile(key.hashCode(), strFinal,18,testRun);
          long endTime = System.currentTimeMillis();
          DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for weblogic Report....time " + (endTime - startTime) + "ms.");
        }
        return strFinal;
      } catch (Exception ex) {
        DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:" , ex);
        DrillDownLogger.logExceptionLog("RestResource", "nsi_get_wl_thread_details ", "", "", "Exception - ", ex);
        return "[]";
      }
    }
    DrillDownLogger.logDebugLog("RestResource", "weblogicReport", "", "", "error case....cmdargs " + strCmdArgs1);
    return "[]";
  }
  
  
  @POST
  @Path("/downloadWeblogicReport")
  @Produces(MediaType.TEXT_PLAIN)
  public String downloadWeblogicReport(String jsonString) {

    String strRetValue = "";
    String strRptTitle = "";
    String downloadtype = "";
    try {

      JSONParser parser = new JSONParser();
      JSONObject json = (JSONObject) parser.parse(jsonString);
      String strSrcFileName = "";
      strRptTitle = json.get("strRptTitle").toString();
      downloadtype = json.get("downloadType").toString();
      strSrcFileName = json.get("strSrcFileName").toString();
     String dataStr = json.get("weblogicData").toString();
     String strTableRename = json.get("weblogicTableRenameArray").toString();
     String colOrder = json.get("weblogicColOrder").toString();
    String filterCriteria = json.get("varFilterCriteria").toString();
      
    String strAoData[][] = PDF.get2DArrayFromJSON2(dataStr, strTableRename, "", colOrder);

      ArrayList<String[][]> strAoDatas = new ArrayList<String[][]>();
      ArrayList<String[][]> strAodataSummary = new ArrayList<String[][]>();
      ArrayList<String[]> strArrFilterList = new ArrayList<String[]>();
      strAoDatas.add(strAoData);
      String[][] arrStrTAB = {{"table"}};
      
      String [] strFilter = new String[1];
      
      strFilter[0] = "Filter Criteria :" +filterCriteria;
      strArrFilterList.add(strFilter);
      
      if (downloadtype.equals("pdf")) {
      strRetValue = PDF.generatePDF(strRptTitle, "101", strSrcFileName, strAoDatas, strAodataSummary, strArrFilterList, arrStrTAB, null, "");
      } else if (downloadtype.equals("excel")) {
      strRetValue = Excel.generateExcel(strRptTitle, "201", strSrcFileName, strAoDatas, strAodataSummary, strArrFilterList, arrStrTAB, null, "");
      } else if (downloadtype.equals("word")) {
      strRetValue = WordDoc.generateWordDoc(strRptTitle, "301", strSrcFileName, strAoDatas, strAodataSummary, strArrFilterList, arrStrTAB, null, "");
      }
    } catch (Exception e) {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:" , e);
    }

    return strRetValue;
  }

  @GET
  @Path("/getResponseMsg")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getResponseMsg(@QueryParam("fqc") String fqc, @QueryParam("tierName") String tierName,
          @QueryParam("serverName") String serverName, @QueryParam("instanceName") String instanceName) {
    String jsonData = "";
    

    NDCMessageParameters ndcMsgObj = new NDCMessageParameters();
    ndcMsgObj.setTierName(tierName);
    ndcMsgObj.setServerName(serverName);
    ndcMsgObj.setInstanceName(instanceName);
    HashMap<String, String> customHeadersList = new HashMap<>();
    customHeadersList.put("Class", fqc);
    ndcMsgObj.setCustomHeaderList(customHeadersList);
    ndcMsgObj.setNdMsgName("send_class_meta_data_request");
    ndcMsgObj.setVersion("2.0");
    ndcMsgObj.setConnection("New");
    
    NDCConnectionMessage ndcConnObj = new NDCConnectionMessage();
    DrillDownLogger.logDebugLog("RestResource", "getResponseMsg", "-", "-", "getDataFromNDC");

    jsonData = ndcConnObj.getDataFromNDC(ndcMsgObj, false);
    return jsonData;
  }
	
	@GET
	@Path("/fpDetailsMCT")
	@Compress
	@Produces("text/plain")
	public String getMCT(@QueryParam("cacheId") String testRunNoForCache) {
		try {
			String testRunNo = testRunNo(testRunNoForCache);//for cached file name and use data
			long t = System.currentTimeMillis();
			String cachedData = "";
			String key = "";
			MultivaluedMap<String, String> map = info.getQueryParameters();
			if (validateField(testRunNo)) {
				generateMapOfInputs(map);
				key = CachingManager.getKeyForCaching(inputCmdMap);
				cachedData = CachingManager.InitCache(key, 3 ,testRunNo);
			}
			if (null != cachedData && !isEmptyString(cachedData)) {
					return cachedData;
			}
			String qTestRunNo = map.getFirst("testRun");
			// rejects a raw testRun parameter that is not a number
			Integer.decode(qTestRunNo);
			qTestRunNo = testRunNo(qTestRunNo);
			int iTestRun = Integer.decode(qTestRunNo);
			String isFromAngular = map.getFirst("FromAngular");
			if (null == isFromAngular || isFromAngular.equals("undefined") || isFromAngular.equals("NA"))
				isFromAngular = "";				
			if (null == ndTRMetaData) 
				ndTRMetaData = new NDTestRunMetaData(iTestRun);
			if(null == tracingExecuteQuery)
			tracingExecuteQuery = new MibeLixExecuteQuery(Integer.toString(iTestRun));
			String result = RestResourceHandler.getResultJSON(map, iTestRun, ndTRMetaData, tracingExecuteQuery, isFromAngular);
			if (validateField(testRunNo)) {
				CachingManager.saveDataIntoFile(key.hashCode(), result, 3 , testRunNo);			
				DrillDownLogger.logDebugLog("RestResource","", "", "", "Data fetched from DB for MCT....time " + (System.currentTimeMillis() - t) + "ms.");
			}
			return result;
		}
		catch (Exception e) {
			DrillDownLogger.logExceptionLog("RestResource", "ndi_db_get_fp_data --outputmode 3", "", "", "Exception - ", e);
		}
		return "[]";
	}
	
	public HashMap  getMCTResultMap(MultivaluedMap<String, String> map) {
		String testRunNo = testRunNo(map.getFirst("testRun"));
		String isFromAngular = map.getFirst("FromAngular");
		Object object = null;
		if (null == isFromAngular || isFromAngular.equals("undefined") || isFromAngular.equals("NA"))
			isFromAngular = "";
		if (null == ndTRMetaData) {
			ndTRMetaData = new NDTestRunMetaData(Integer.parseInt(testRunNo));
		}
		if (null == tracingExecuteQuery) {
			tracingExecuteQuery = new MibeLixExecuteQuery(testRunNo);
		}
		return RestResourceHandler.getResultMap(map, Integer.parseInt(testRunNo), ndTRMetaData, tracingExecuteQuery, isFromAngular);
	}

	@GET
	@Path("handleMergeThreadDump")
	@Compress
	@Produces("text/plain")
	public String getMergedThreadDumpData(){
	MultivaluedMap<String, String> map = info.getQueryParameters();
	String testRun = testRunNo(map.getFirst("testRun"));
	String vecArrForGraph = map.getFirst("vecArrForGraph");
	String startTime = map.getFirst("startTime");
	String endTime = map.getFirst("endTime");
	String dumpType = map.getFirst("dumpType");
	String heapFilePath = map.getFirst("heapFilePath");
	String loginUserName = map.getFirst("loginUserName");
	String count = map.getFirst("count");
	String interval = map.getFirst("interval");
	String compressedFlag = map.getFirst("isCompressed");
	String freeHeapPerc = map.getFirst("freeHeapPerc");
	String threadData = "";
	String tierName = "";
	String serverName = "";
	String instName = "";	
	String threadDumpData = "";
	
	try{
		String tokens[] = vecArrForGraph.split(",");
		String vecName = "";
		Set<String> vectorName = new HashSet();
		for(int i=0; i<tokens.length;i++){
		  try{
			 vecName = tokens[i].substring((tokens[i].indexOf("-")+1), tokens[i].length());
			 vecName = vecName.substring(vecName.indexOf("-") + 1);
			 if(vecName.split(">").length > 3){
			  vecName = vecName.substring(0, vecName.lastIndexOf(">"));
			 }  
			 if(vecName.toLowerCase().indexOf("overall") == -1)
				vectorName.add(vecName);
	         }catch(Exception e){
		  continue;
	      }
		}
		
		for(String vNames : vectorName){
			String temp[] = vNames.split(">");
			tierName = temp[0];//Get Tier Name
			serverName = temp[1];//Get Server Name
			instName = temp[2];//Get Instance Name
			if("1".equals(dumpType)){
			    for(int i = 0; i < Integer.parseInt(count); i++){
				if(Integer.parseInt(count) > 1){
					int in = Integer.parseInt(interval) * 1000;//interval in Seconds converted into MS
					threadData = getThreadDumpData(testRun, tierName, serverName,instName, startTime, endTime, dumpType, heapFilePath, null, null, loginUserName,
						compressedFlag, null, null, null, null, null, null, freeHeapPerc);
						if(threadData.indexOf("[\"") != -1){
							threadDumpData = threadDumpData + threadData.replace("[\"", "").replace("\"]", "") + "|";
						} else {
							threadDumpData = threadDumpData + threadData;
						}
					Thread.sleep(in);
				    } else {
					threadData = getThreadDumpData(testRun, tierName, serverName,instName, startTime, endTime, dumpType, heapFilePath, null, null, loginUserName,
						compressedFlag, null, null, null, null, null, null, freeHeapPerc);
						if(threadData.indexOf("[\"") != -1){
							threadDumpData = threadDumpData + threadData.replace("[\"", "").replace("\"]", "") + "|";
						} else {
							threadDumpData = threadDumpData + threadData;
						}
				    }
				}
		            }
		        }
	    }catch(Exception e){
		 DrillDownLogger.logExceptionLog("RestResource","getMergedThreadDumpData","Exception occured during taking threaddump for merged case ", "", "Exception - ", e);
	    }
    return "[\"" + threadDumpData + "\"]";
    }

	@GET
	@Path("/downloadThreadDump")
	@Produces("text/plain")
	public Response getThreadDumpFile(@QueryParam("filePath") String filePath){
	    Response.ResponseBuilder response = null;
		try{
			if(!validateField(filePath)){
				return Response.status(Response.Status.NOT_FOUND).entity("Not able to found filePath").build();
			}
			File f = new File(filePath);
			if(!f.isFile() || !isInsideDir(new File(Config.getWorkPath() + "/logs"), f)){
				return Response.status(Response.Status.NOT_FOUND).entity(filePath + " is not a file").build();
			}
			DrillDownLogger.logInfoLog("RestResource", "getThreadDumpFile ", "", "", "Method called. The fullFilePath- " + filePath);
			response = Response.ok(f);
			response.header("Content-Disposition", "attachment; filename=\"" + filePath.substring(filePath.lastIndexOf("/")+1, filePath.length()).replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
		}catch(Exception e){
				DrillDownLogger.logErrorLog("RestResource", "getFile ", "", "", "Exception occured while downloading file ..");
				DrillDownLogger.logExceptionLog("RestResource", "getFile ", "", "", "Exception - ", e);
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).build();
		}
		return response.build();
	}
	
	@GET
	@Path("/takeThreadDump")
	@Compress
	@Produces("text/plain")
	public String takeThreadDump(@QueryParam("testRun") String testRun,
			@QueryParam("tierName") String tierName, 
			@QueryParam("serverName") String serverName, 
			@QueryParam("instanceName") String instanceName, 
			@QueryParam("startTime") String startTime, 
			@QueryParam("endTime") String endTime, 
			@QueryParam("dumpType") String dumpType,
			@QueryParam("heapFilePath") String heapNameWithPath,
			@QueryParam("processIdWithInstance") String processIdWithInstance,
			@QueryParam("isFromND") String isFromNd,
			@QueryParam("loginUserName") String loginUserName,
			@QueryParam("isCompressed") String compressedFlag,
			@QueryParam("downloadFile") String downloadFlag,
			@QueryParam("blockMode") String blockMode,
			@QueryParam("forceMode") String forceMode,
			@QueryParam("timeOut") String timeOut,
			@QueryParam("agentType") String agentType,	
			@QueryParam("freeHeapPerc") String  getMinFreeHeapPerc,
			@QueryParam("vecArrForGraph") String vecArrForGraph) {
		testRun = testRunNo(testRun);
		String threadDumpData = "";
		if(validateField(vecArrForGraph)){
			String vecName = "";
			String vecName1 = "";
			String vecName2 = "";
			String tokens[] = vecArrForGraph.split(",");
			String vecfpnameForGraph = "";
			String tvecfpnameForGraph = "";
			Set<String> vectorName = new HashSet();//no duplicates instances
			for(int i=0; i<tokens.length;i++){
				try{
					vecName = tokens[i].substring((tokens[i].indexOf("-")+1), tokens[i].length());
					vecName = vecName.substring(vecName.indexOf("-") + 1);
					vecName = vecName.substring(0, vecName.lastIndexOf(">"));
					if(vecName.toLowerCase().indexOf("overall") == -1)
					vectorName.add(vecName);
				}catch(Exception e){
					continue;
				}
			}
			for(Object vecfp : vectorName){
				try{
					String temp[] = ((String)vecfp).split(">");
					tierName = temp[0];
					serverName = temp[1];
					instanceName = temp[2];
					threadDumpData = getThreadDumpData(testRun, tierName, serverName,instanceName, startTime, endTime, dumpType, heapNameWithPath, processIdWithInstance, isFromNd, loginUserName,
						compressedFlag, downloadFlag, timeOut, blockMode, forceMode, null, agentType, getMinFreeHeapPerc);
					if(threadDumpData.indexOf("[\"") != -1){
						threadDumpData = threadDumpData.replace("[\"", "").replace("\"]", "") + "|";
					}
					tvecfpnameForGraph = tvecfpnameForGraph + threadDumpData;
				}catch(Exception e){
					continue;
				}
			}
			DrillDownLogger.logDebugLog("RestResource", "", "", "", "vectorName == " + vectorName.toString());
			threadDumpData = "[\"" + tvecfpnameForGraph + "\"]";
		} else {
			threadDumpData = getThreadDumpData(testRun, tierName, serverName,instanceName, startTime, endTime, dumpType, heapNameWithPath, processIdWithInstance, isFromNd, loginUserName,
					compressedFlag, downloadFlag, timeOut, blockMode, forceMode, null, agentType, getMinFreeHeapPerc);
		}
		return threadDumpData;
	}
	
	
	@GET
	@Compress
	@Path("/viewThreadDump")
	@Produces("text/plain")
	public String viewThreadDump(@QueryParam("testRun") String testRun,
			@QueryParam("tierName") String tierName,
			@QueryParam("serverName") String serverName,
			@QueryParam("instanceName") String instName,
			@QueryParam("startTime") String startTime, 
			@QueryParam("endTime") String endTime) {
		testRun = testRunNo(testRun);
		String threadDump = null;
		List<String> list = new Vector<String>();
		HashMap<String,Integer> indexMap = new HashMap<String,Integer>();
		List<ThreadDumpInfoDTO> tdInfoList = new ArrayList<ThreadDumpInfoDTO>();
		HashMap<String, ArrayList<String>> tierServer = new HashMap<String,ArrayList<String>>();
		HashMap<String, ArrayList<String>> serverInst = new HashMap<String,ArrayList<String>>();
		String threadDumpInfoPath = Config.getWorkPath()+"/logs/TR" + testRun +
							  "/td/threadDumpInfo.log";
		int count=0;
		int microsecond=0;
		int processId=0;
		try{
		    BufferedReader br = new BufferedReader(new FileReader(threadDumpInfoPath));
		    int i = 0;
		    while ((threadDump = br.readLine()) != null) {
			if(i == 0){
			    DrillDownLogger.logDebugLog("RestResource", "", "", "", "idx = " + i);
				if(validateHeader(threadDump , 12)){//old header format of threadDumpInfo.log file
					if(null == thrddump){
						thrddump = new TakeThreadDumpProcessor();
					}
					String header = "tierName|serverName|instanceName|pid|partition|startTime|endTime|timestamp|filePath|userName|userNote|agentType|machineType";
					thrddump.updateAndRemoveLineTD(testRun, header, "0");
					threadDump = header;
				}
			       i++;
			}
			list.add(threadDump);
		    }
		    br.close();
			String[] title = list.get(0).toString().split("\\|", -1);
			int idx = 0;
			for(String header : title){
			    indexMap.put(header, idx);
			    idx++;
			}
			for(int j =1 ; j < list.size(); j++) {
			    if(! list.get(j).toString().trim().equals("")){
				String[] titleRow = list.get(j).toString().split("\\|", -1);
				String temp_tierName = titleRow[0];
				String temp_serverName = titleRow[1];
				String temp_instName = titleRow[2];
				ArrayList<String> serverArr = tierServer.get(temp_tierName);
				ArrayList<String> instArr = serverInst.get(temp_tierName + "_" + temp_serverName);
				//collecting all Tiername as a key and serverName as array list values
				if(serverArr == null){
					serverArr = new ArrayList<String>();
					serverArr.add(temp_serverName);
				} else {
					if(!serverArr.contains(temp_serverName)){
						serverArr.add(temp_serverName);
					}
				}
				tierServer.put(temp_tierName , serverArr);				
				//collecting all tierName_serverName as a key and instance names as array list values
				if(instArr == null){
					instArr = new ArrayList<String>();
					instArr.add(temp_instName);
				} else {
					if(!instArr.contains(temp_instName)){
						instArr.add(temp_instName);
					}
				}
				serverInst.put(temp_tierName + "_" + temp_serverName, instArr);
				
				boolean isTierName = getSplittedValues(temp_tierName, tierName);
				boolean isServerName = getSplittedValues(temp_serverName, serverName);
				boolean isInstName = getSplittedValues(temp_instName, instName);
				
				if(isTierName && isServerName && isInstName){
					ThreadDumpInfoDTO tdInfoDTO = new ThreadDumpInfoDTO(titleRow, indexMap, j);
					tdInfoList.add(tdInfoDTO);
				}
				
			    } //end if
			} //end for n lines
		  if(tdInfoList.size() == 0 ){
		      return "{\"errorStatus\":\"Thread Dump is not taken yet. Please Take Thread Dump.\"}";
		  } //end if
		HashMap threadDumpInfo = new HashMap();
		threadDumpInfo.put("viewThreadDump", tdInfoList);
		threadDumpInfo.put("tierWithServer", tierServer);
		threadDumpInfo.put("serverWithApp", serverInst);
		Gson gson = new GsonBuilder().create();
		threadDump = gson.toJson(threadDumpInfo);
	    } catch (Exception e){
		DrillDownLogger.logExceptionLog("RestResource", "viewThreadDump", "", "", "FileNotFound- ", e);
		threadDump = "{\"errorStatus\":\"Thread Dump is not taken yet. Please Take Thread Dump.\"}";
	    }
	    return threadDump;
	}
	
	public boolean getSplittedValues(String name, String tName){
		boolean strName = false;
		if(!validateField(tName)){
			strName = true;
		} else {
			String[] tokens = tName.split(",");
			for(int i=0; i< tokens.length;i++){
				if(name.equals(tokens[i])){
					strName = true;
					return strName;
				}
			}
		}
		return strName;
	}

	
	public String getThreadDumpData(String tRun, String tName, 
			String sName, 
			String iName, 
			String startTime, 
			String endTime, 
			String dumpType,
			String heapNameWithPath,
			String processIdWithInstance,
			String isFromNd,
			String loginUserName,
			String compressedFlag,
			String downloadFlag,
			String timeOut,
			String blockMode,
			String forceMode,
			String testing1,
			String agentType,
			String getMinFreeHeapPerc) {
		tRun = testRunNo(tRun);
		
		StringBuilder sb = new StringBuilder();
		String threadDump = "";
		String bciFlag = "";
		try{
			String processId = "";
			boolean isOutBound = NDMetaData.getOutboundValue(tRun);
			boolean isDotNet = (validateField(agentType) && agentType.toLowerCase().equals("dotnet"))? true : false;
			boolean isDotNetOutbound = (isOutBound && isDotNet)? true : false;
			DrillDownLogger.logDebugLog("RestResource","takeThreadDump","isDotNetOutbound","isDotNetOutbound ", "sDotNetOutbound===" + isDotNetOutbound +  "****isOutBound==" + isOutBound +  "******isDotNet==" + isDotNet);
			//DotNet Outbound case IP:PID need to pass 
			if(validateField(processIdWithInstance)&& (isDotNetOutbound) && "0".equals(dumpType)){				
					String tempId[] = processIdWithInstance.trim().split(" "); // splitting process ids
					processIdWithInstance = tempId[1] + ":" + iName;
			}
			if(null == thrddump){
				thrddump = new TakeThreadDumpProcessor();
			}
			// this code is for Controller agent support
			if(validateField(processIdWithInstance) && (isFromNd.equals("true") && !isDotNetOutbound)){
				String controllerPort = getNDCPort();
				if(processIdWithInstance.startsWith("-p")){
					threadDump = thrddump.takeThreadDumpFromBCIAgent(tRun , tName, sName, iName, startTime, endTime, 
							controllerPort, heapNameWithPath, dumpType, processIdWithInstance, loginUserName, 
							compressedFlag, downloadFlag, timeOut, blockMode, forceMode, testing1, agentType, getMinFreeHeapPerc);
				}else{
					String processIdArray[] = processIdWithInstance.split(",");
					String agentTypeArray[] = agentType.split(",");
					for (int idx = 0; idx < processIdArray.length; idx++) {
						String tvecfpnameForGraph = processIdArray[idx];
						String tokens[] = tvecfpnameForGraph.split(":");
						String bciResult = thrddump.takeThreadDumpFromBCIAgent(tRun , tName, sName, tokens[1], startTime, endTime, 
						controllerPort, heapNameWithPath, dumpType, tokens[0], loginUserName, 
						compressedFlag, downloadFlag, timeOut, blockMode, forceMode, testing1, agentTypeArray[idx], getMinFreeHeapPerc);
						threadDump = threadDump + bciResult + "|";
					}
				}
				threadDump = threadDump.replaceAll("\\\\", "/");
				return "[\"" + threadDump + "\"]";
			}
                        else if((validateField(processIdWithInstance) && isFromNd.equals("false")) || isDotNetOutbound) {
                            // In case of JMX Agent, in that PID will passes and Heap Size taken for only one time.
                            // In case of .NET, It takes Thread Dump for only one Instance.
                            if("0".equals(dumpType)){
				// takes a heap dump for each PID in processIdWithInstance, numbering the file name from the second one
				threadDump ="";
				String processIdArray[] = processIdWithInstance.split(",");
				for(int idx=0; idx<processIdArray.length;idx++){
					if(idx>0){
						String heap = "_" + Integer.toString(idx+1) +".";
						if(heapNameWithPath.lastIndexOf(".") != -1){
							heapNameWithPath = heapNameWithPath.replace(".", heap);
						} else {
							heapNameWithPath = heapNameWithPath + "_" + Integer.toString(idx+1);
						}
					}
					String tokens[] = processIdArray[idx].split(":");
					String vecfpnameForGraph = thrddump.takeThreadDump(tRun , tName, sName, tokens[1], tokens[0], startTime, endTime, dumpType, heapNameWithPath, loginUserName, agentType, getMinFreeHeapPerc, compressedFlag);

					threadDump = threadDump + vecfpnameForGraph + "|";
				}        
			} else if("1".equals(dumpType)){
			    threadDump ="";
			    String processIdArray[] = processIdWithInstance.split(",");
			    String agentTypeArray[] = agentType.split(",");
			    for(int idx=0; idx<processIdArray.length;idx++){
				String tvecfpnameForGraph = processIdArray[idx];
				String tokens[] = tvecfpnameForGraph.split(":");
				String vecfpnameForGraph = thrddump.takeThreadDump(tRun , tName, sName, tokens[1], tokens[0], startTime, endTime, dumpType, heapNameWithPath, loginUserName, agentTypeArray[idx], getMinFreeHeapPerc, compressedFlag);
				threadDump = threadDump + vecfpnameForGraph + "|";
			    }
			}
			return "[\"" + threadDump + "\"]";
		   }
			
			if(!validateField(isFromNd) && (dumpType.equals("0") || dumpType.equals("1"))){
				bciFlag = Config.getIntValue("TDfromBCIAgent", "1");
			}
			
			if (validateField(startTime)) {
				Long stTime = Long.parseLong(startTime);
				String stsStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(stTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
				startTime = stsStartTime;
			}
			if (validateField(endTime)) {
				Long eTime = Long.parseLong(endTime);
				String stsEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(eTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
				endTime = stsEndTime;
			}
			
			if(bciFlag.equals("1") && !isDotNetOutbound){
				// this code is for Controller agent support
				String controllerPort = getNDCPort();
				return "[\"" + thrddump.takeThreadDumpFromBCIAgent(tRun , tName, sName, iName, startTime, endTime, controllerPort, heapNameWithPath, dumpType, "-", loginUserName, compressedFlag, downloadFlag, timeOut, blockMode, forceMode, "", "", getMinFreeHeapPerc) + "\"]";
			}
			else
			{
				processId ="";
				if(dumpType.equals("0")){// this only for one process id not for multiple process id
					processId = Config.getValue("heap_processId");
					if(processId.indexOf(",")!=-1){
						// means multiple process ids with comma(,) seperator
						return "[\"Fail::Error in getting heap dump as you have entered multiple process id with comma(,) seperator\"]";
					}
				}else if(processIdWithInstance != null){//processIdWithInstance = processId:inst
				    processId = processIdWithInstance;
			    }else{
				processId = Config.getValue("td_processId");
			    }
			    DrillDownLogger.logDebugLog("RestResource","takeThreadDump","td_processId", "pid from config.ini ", processId + "");	
			    if(validateField(processId)){
				if(!processId.startsWith("pid is not found") && !processId.startsWith("Unable to get instance process")){
					String tokens[] = processId.split(",");
					for(String tempToken : tokens){
						if(tempToken.contains(":")){
							String vecfpnameForGraph = tempToken;
							String tokenSub[] = vecfpnameForGraph.split(":");
							DrillDownLogger.logInfoLog("RestResource","takeThreadDump", "", "", "testRun  " + tRun + " , tierName " + tName + " , serverName" + sName + " , instanceName " + iName + " , procesId " + vecfpnameForGraph + " , startTime "
								+ startTime + " , endTime " + endTime);
                                                        DrillDownLogger.logDebugLog("RestResource","","","", "dumpType: " + dumpType);
							sb.append(thrddump.takeThreadDump(tRun , tName, sName, tokenSub[1], tokenSub[0], startTime, endTime, dumpType, heapNameWithPath, loginUserName, agentType,getMinFreeHeapPerc, compressedFlag)).append("|");
							
						}else{
							DrillDownLogger.logInfoLog("RestResource","takeThreadDump", "", "", "testRun  " + tRun + " , tierName " + tName + " , serverName" + sName + " , instanceName " + iName + " , procesId " + tempToken + " , startTime "
								+ startTime + " , endTime " + endTime);
                                                        DrillDownLogger.logDebugLog("RestResource","","","", "dumpType: " + dumpType);
							sb.append(thrddump.takeThreadDump(tRun , tName, sName, iName, tempToken, startTime, endTime, dumpType, heapNameWithPath, loginUserName, agentType,getMinFreeHeapPerc, compressedFlag)).append("|");
						}
					}
				}else{
					sb.append("Fail:").append("|");
					DrillDownLogger.logInfoLog("RestResource","takeThreadDump", "", "pid is not found from nsi_get_java_instance", processId);
				}
			}else{
				sb.append("Fail: PID is not found").append("|");
				DrillDownLogger.logInfoLog("RestResource","takeThreadDump", "", "PID is found null of blank", "");
			}
			}
		   return "[\"" + sb.toString() + "\"]";
		} catch (Exception e) {
			DrillDownLogger.logExceptionLog("RestResource","takeThreadDump","Exception occured during taking threaddump ", "", "Exception - ", e);
		}
		return "[\"" + sb.toString() + "\"]";
	}

	@POST
	@Compress
	@Produces(MediaType.TEXT_PLAIN)
	@Path("/getSummaryOfThreadDumps")
	public String getSummarizedThreadDumps(String args)
	{
		DrillDownLogger.logDebugLog("RestResource", "getSummarizedThreadDumps", "", "", "method starts"+args);
		try
		{
			String filePaths=null;
			String topFrames=null;
			if(parser==null)
				parser=new JSONParser();
			JSONObject jsonData  = (JSONObject) parser.parse(args);
			filePaths  = jsonData.get("filePaths").toString();
			topFrames  = jsonData.get("topFrames").toString();
			
			String threadDumpData=null;
			if(tDParser==null)
				tDParser=new ThreadDumpParser();
			
			tDParser.setHotstackMatchedCount(Integer.parseInt(topFrames));
			
			HashMap summarizedDeadlockMap=new HashMap();
			tDParser.setSummarizedDeadlockMap(summarizedDeadlockMap);
			
		
			String[] splittedFps=filePaths.split("\\|");
			ArrayList totalActions=new ArrayList();
			for(int j=0;j<splittedFps.length;j++)
			{
				
				threadDumpData=ThreadDumpParser.readFile(splittedFps[j])+"\n";	
				
			    totalActions.addAll(ThreadDumpParser.parsedThreadDumpForSummary(threadDumpData));
				tDParser.parsedDeadlockForSummary(threadDumpData);
			}
			tDParser.getHotStackCountForSummary(totalActions);
			HashMap summarizedHotStackDTO=tDParser.getSummaryHotStackDTO();
			summarizedDeadlockMap=tDParser.getSummarizedDeadlockMap();
			HashMap datamap=new HashMap();
			datamap.put("summarizedHotStack",summarizedHotStackDTO);
			datamap.put("summarizedDeadlock",summarizedDeadlockMap);
			datamap.put("totalThreads",totalActions);
			
			Gson gson = new Gson();
			  return gson.toJson(datamap);
			
		}catch(Exception e)
		{
			DrillDownLogger.logExceptionLog("RestResource", "summarized ThreadDumps", "", "", "Exception - ",e);
			return "{}";
		}
		
		
	}
	
	

@GET
@Produces(MediaType.TEXT_PLAIN)
@Path("/parseThreadDumpFile")
public String analyzedThreadDump(@QueryParam("filePath")String filePath)
{
	return ThreadDumpParser.parsedThreadDump(ThreadDumpParser.readFile(filePath));
}

@GET
@Produces(MediaType.TEXT_PLAIN)
@Path("/ThreadDumpStatistics")
public String getThreadDumpStatisticsInfo(@QueryParam("filePath")String filePath)
{
	String fp[]=filePath.split(",");
	return new ThreadDumpParser().statisticsThreadDump(fp);
}

@GET
@Produces(MediaType.TEXT_PLAIN)
@Path("/getCommonMethods")
public String getCommonMethodCount(@QueryParam("filePath")String filePath,@QueryParam("agentType")String agentType)
{
		String threadDumpData=ThreadDumpParser.readFile(filePath);
		
		if(tDParser==null)
			tDParser=new ThreadDumpParser();
		
		tDParser.getHotStackCount(threadDumpData,agentType);
		HashMap hotStackRecords=tDParser.getHotStackMap();
		HashMap datamap=new HashMap();
		datamap.put("hotstack",hotStackRecords);
		  Gson gson = new Gson();
	      return gson.toJson(datamap);
}

@GET
@Produces(MediaType.TEXT_PLAIN)
@Path("/getHotstackBasedTopFrames")
public String getHotstackTopFrames(@QueryParam("filePath")String filePath,@QueryParam("topFrames")String topFrames,@QueryParam("agentType")String agentType)
{
		String threadDumpData=ThreadDumpParser.readFile(filePath);
		if(tDParser==null)
			tDParser=new ThreadDumpParser();
		
		tDParser.setHotstackMatchedCount(Integer.parseInt(topFrames));
		tDParser.getHotStackCount(threadDumpData,agentType);
		HashMap hotStackRecords=tDParser.getHotStackMap();
		HashMap datamap=new HashMap();
		datamap.put("hotstack",hotStackRecords);
		  Gson gson = new Gson();
	      return gson.toJson(datamap);
}


@GET
@Compress
@Produces(MediaType.TEXT_PLAIN)
@Path("/getTierServerListFromTopology")
public String getTierServerList(@QueryParam("testRun")String testRun,@QueryParam("user")String user,@QueryParam("protocol")String protocol,@QueryParam("ip")String ip)
{
	String tr=testRunNo(testRun);
	
	NDTopologyHandler ndTopologyHandler=new NDTopologyHandler(tr);
	ArrayList ndTierList=ndTopologyHandler.getTierList();
	ArrayList ndServerList=ndTopologyHandler.getServerList();
	
	HashMap tierServerMap=new HashMap();

	if(ndTierList==null)
		ndTierList=new ArrayList();
	
	int isACLEnable=(Config.getIntValue("enableACLForHD","0").trim().equals("1"))?1:0;
	if(validateField(user) && validateField(protocol) && isACLEnable!=0)
		DrillDownLogger.logDebugLog("RestResource", "", "", "", "ACL Enabled case");
	else
		DrillDownLogger.logDebugLog("RestResource", "", "", "", "ACL Disabled case");
	
 
	if(ndServerList==null)
		ndServerList=new ArrayList();
	   int tdtcount=ndTierList.size();
	   for(int j=0;j<tdtcount;j++)
	   {
		HashMap serverMap=new HashMap();
		 String tierId=((NDTierDTO)ndTierList.get(j)).getTierId();
		 String tierName="";
		 if(validateField(user) && validateField(protocol))
			 tierName=((NDTierDTO)ndTierList.get(j)).getTierName()+":"+((NDTierDTO)ndTierList.get(j)).getPermission();
		 else
			 tierName=((NDTierDTO)ndTierList.get(j)).getTierName();
		 
		 int srvrcount=ndServerList.size();
		 
		 for(int i=0;i<srvrcount;i++)
		 {
			 if(tierId.equals(((NDServerDTO)ndServerList.get(i)).getTierId()))
			 {
				 serverMap.put(((NDServerDTO)ndServerList.get(i)).getServerDisplayName(),((NDServerDTO)ndServerList.get(i)).getServerName());
			 }
		 }
		 tierServerMap.put(tierName,serverMap);
	   }
	 
	 Gson gson = new Gson();
     return  gson.toJson(tierServerMap);
	   	
}


@GET
@Produces(MediaType.TEXT_PLAIN)
@Path("/getJavaInstances")
public String getJavaInstances(@QueryParam("server") String server,@QueryParam("testRun") String testRun)
{
	String processString = "";
    String tr=testRunNo(testRun);
	if(validateField(server))
	{
		if(null==thrddump)
			thrddump = new TakeThreadDumpProcessor();
		if(!validateField(tr))
			tr="1";
		processString=thrddump.getInstanceProcessID(server,tr);
		
	}else
		processString = "{\"data\":\"\"}";//no data
	
	return processString;
}


@GET
@Produces(MediaType.TEXT_PLAIN)
@Path("/getNDInstances")
public String getNDInstances(@QueryParam("tier") String tier,@QueryParam("server") String server)
{
	String processString = "";
	String ndcPort=getNDCPort();
	String isProcess=info.getQueryParameters().getFirst("isProcess");
	if(null!=tier && !tier.equals("undefined") && !tier.equals("") && null!=server && !server.equals("undefined") && !server.equals(""))
	{
		if(null==thrddump)
			thrddump = new TakeThreadDumpProcessor();
		
		if(validateField(isProcess))
			processString=thrddump.getNDInstanceProcessID(tier,server,ndcPort,true);
		else
			processString=thrddump.getNDInstanceProcessID(tier,server,ndcPort);
		
	}else
		processString = "{\"data\":\"\"}";//no data
	
	return processString;
}

@GET
@Path("downloadProcessDumpFile")
@Produces(MediaType.TEXT_PLAIN)
public Response getProcessDumpFile(  ) 
{ 
	Response.ResponseBuilder response=null; 
	try 
	{ 
		MultivaluedMap<String,String> formdata = info.getQueryParameters(); 
		String testRun = testRunNo(formdata.getFirst("testRun")); 
		String tierName = formdata.getFirst("tierName"); 
		String serverIP = formdata.getFirst("serverName");  
		
		String instance = formdata.getFirst("instanceName"); 
		String pid = formdata.getFirst("pid"); 
		String procName = formdata.getFirst("partition"); 
		String startTimeStamp = formdata.getFirst("startTime"); 
		String endTimeStamp = formdata.getFirst("endTime"); 
		String timeStamp = formdata.getFirst("timestamp"); 
		String fileName=formdata.getFirst("fileName");
		String dumpFilePath=formdata.getFirst("filePath");
		String loginUserName=formdata.getFirst("userName");
		String mode=formdata.getFirst("mode");
		String isFromND=formdata.getFirst("isFrom");
		String index=formdata.getFirst("index");
		String fileLocation=formdata.getFirst("location");
		
		 String fullFilePath="";
		
		 if(!dumpFilePath.trim().equals("-"))
			 fullFilePath=dumpFilePath+"/"+fileName;
		 else
			 fullFilePath="/"+fileName;
			 
		 
		 DrillDownLogger.logInfoLog("RestResource", "getFile ", "", "", "Method called. The fullFilePath- "+fullFilePath);
		 String resultPath="";
		 File file = new File(fullFilePath);
			if (file.isFile()) 
			{
			
			} 
			else
			{
				//File is not exist in machine
				DrillDownLogger.logDebugLog("RestResource", "", "", "", fullFilePath+" is not Exist, Send Request to ndc to DownLoad file From Agent");
				DrillDownLogger.logInfoLog("RestResource", "getFile ", "", "",fullFilePath+" , is not Exist, Send Request to ndc to DownLoad file From Agent");
				 TakeThreadDumpProcessor drillDownfuncObj=null;
						
				 if(null==drillDownfuncObj)
					 drillDownfuncObj = new TakeThreadDumpProcessor();
				 
				 resultPath=drillDownfuncObj.downLoadProcessDumpFileFromServer(testRun, tierName, serverIP, instance,fileName, fileLocation,pid,getNDCPort(),procName,mode,isFromND);
				 
				 DrillDownLogger.logDebugLog("RestResource", "", "", "", "Result file Path  "+resultPath);
					
					if(resultPath.trim().startsWith("Error"))
					{
						return Response.status(Response.Status.NOT_FOUND).entity(resultPath).build();
					}
				String updatedLine=""+tierName+"|"+serverIP+"|"+instance+"|"+pid+"|"+procName+"|"+startTimeStamp+"|"+endTimeStamp+"|"+timeStamp+"|"+fileName+"|"+resultPath+"|"+loginUserName+"|"+mode+"|"+isFromND+"|"+fileLocation;
				
				//again Check file is exists or not
				file = new File(resultPath+"/"+fileName);
				if(file.isFile())
					drillDownfuncObj.updateAndRemoveProcessDumpLine(testRun,updatedLine,index);
				
				DrillDownLogger.logDebugLog("RestResource", "", "", "", "File Path after Download "+file.getAbsolutePath()+" , and updated Line= "+updatedLine);
				
			}
		 
		 	response = Response.ok(file); 
		 	response.header("Content-Disposition","attachment; filename=\""+fileName+"\""); 
	} 
	catch (Exception e) 
		{ 
			DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
				DrillDownLogger.logErrorLog("RestResource", "getFile ", "", "", "Exception occured while downloading file ..");
	    	 DrillDownLogger.logExceptionLog("RestResource", "getFile ", "", "", "Exception - ", e);
	    	 return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).build();
		} 
	return response.build();
	}


	@GET
	@Produces(MediaType.TEXT_PLAIN)
	@Path("/removeProcessDump")
	public String removeProcessDump()
	{	
		try
		{
			MultivaluedMap<String,String> formdata = info.getQueryParameters(); 
			 String testRun=testRunNo(formdata.getFirst("testRun"));  
			
			 String removeFilePath=formdata.getFirst("removeFile");
			 
			 String tierName = formdata.getFirst("tierName");	
			 String serverIP = formdata.getFirst("serverName");  
			 String instance = formdata.getFirst("instanceName");	
			 String pid = formdata.getFirst("pid");
			 String procName = formdata.getFirst("partition");	
			 String startTimeStamp = formdata.getFirst("startTime");	
			 String endTimeStamp = formdata.getFirst("endTime");	
			 String timeStamp = formdata.getFirst("timestamp");	
			 String fileName=formdata.getFirst("fileName");
			 String dumpFilePath=formdata.getFirst("filePath");
			 String loginUserName=formdata.getFirst("userName");
			 String mode=formdata.getFirst("mode");
			 String isFromND=formdata.getFirst("isFrom");
			 String index=formdata.getFirst("index");
			 String fileLocation=formdata.getFirst("location");
		 String agentType=formdata.getFirst("productKey");
		
		 String removeLine="";
		 	
		 	if(null==thrddump)
		 		thrddump = new TakeThreadDumpProcessor();
		 	
		 	removeLine=""+tierName+"|"+serverIP+"|"+instance+"|"+pid+"|"+procName+"|"+startTimeStamp+"|"+endTimeStamp+"|"+timeStamp+"|"+fileName+"|"+'-'+"|"+loginUserName+"|"+mode+"|"+isFromND+"|"+fileLocation;
		 	
			return thrddump.updateAndRemoveProcessDump(testRun,removeFilePath,index,removeLine,loginUserName,agentType);
			
		}
		catch(Exception e)
		{
			DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
			
			return e.getMessage();
		}
	}
	
	
	@GET
	@Compress
	@Produces(MediaType.TEXT_PLAIN)
	@Path("/captureProcessDump")
	public String getProcessDumpData()
	{
		 MultivaluedMap<String,String> formdata = info.getQueryParameters(); 
		 String testRun=testRunNo(formdata.getFirst("testRun"));  
		 String tierName = formdata.getFirst("tierName");	
		 String serverName = formdata.getFirst("serverName");  
		 String appName = formdata.getFirst("appName");	
		 String startTimeStamp = formdata.getFirst("startTime");	
		 String endTimeStamp = formdata.getFirst("endTime");
		 String processFilePath = formdata.getFirst("processFilePath");
		 String processFileName = formdata.getFirst("processFileName");
		 String isFromND=formdata.getFirst("isFromND");
		 String loginUserName=formdata.getFirst("loginUserName");
		 String downloadFile=formdata.getFirst("downloadFile");
		 String processIdWithInstance=formdata.getFirst("processIdWithInstance");
		 String blockMode=formdata.getFirst("blockMode");
		 
		 String vecArrForGraph=formdata.getFirst("vecArrForGraph");
		 
		 String machineType=formdata.getFirst("machineType");
		 String forceMode=formdata.getFirst("forceMode");
		 String dumptype=formdata.getFirst("dumpType");
		 String agentType=formdata.getFirst("agentType");
		 String timeOut=formdata.getFirst("timeOut");
		 
		 String ndcProtocol=getNDCPort();
		 thrddump = new TakeThreadDumpProcessor();
		 DrillDownLogger.logDebugLog("RestResource", "", "", "", "ndcPort------"+ndcProtocol);
		 String result="";
		 
		 if(vecArrForGraph!=null && !vecArrForGraph.trim().equals("undefined") && !vecArrForGraph.trim().equals("")){
			 String tierData="";
			 String ndcIPPort="";
			 String serverIP="";
			 String[] dataSet=vecArrForGraph.split(",");
			 
			 String tierName1="";
			 String serverName1="";
			 String appName1="";
			 Set vTierServerData=new HashSet();
			 for(int i=0;i<dataSet.length;i++ ){
				 
				 try{
					
					 tierData=dataSet[i].substring(dataSet[i].indexOf("-")+1,dataSet[i].length());
					 tierData=tierData.substring(tierData.indexOf("-")+1);
					 if(tierData.split(">").length>3){
						 tierData = tierData.substring(0,tierData.lastIndexOf(">"));
					 }
					 
					 if(tierData.toLowerCase().indexOf("overall")==-1)
					 	vTierServerData.add(tierData);
					 
					
			 		}catch(Exception e){
				}
			 }
			 int tcount=0;
			 Iterator itr=vTierServerData.iterator();
			 while(itr.hasNext())
			 {
				 String ep=(String)itr.next();
				 
			 		try{
			 		String result_data="";
			 		DrillDownLogger.logDebugLog("RestResource", "", "", "", "asddds "+ep);
			 		String[] resultData=ep.split(">");
			 		tierName1=resultData[0] ;
			 		serverName1=resultData[1];
					 appName1=resultData[2];
					 
					 result_data	= thrddump.getprocessDumpData(testRun, tierName1, serverName1, appName1, startTimeStamp, endTimeStamp, dumptype,processFilePath,processFileName+"_"+tcount, processIdWithInstance, isFromND, loginUserName,downloadFile,timeOut,blockMode,forceMode,"",agentType,ndcProtocol );
					 tcount++;
					 DrillDownLogger.logDebugLog("RestResource", "", "", "", "ProcessDump result--->"+result_data);
					 result=result+result_data+"|";
			 		}catch(Exception e){
					}
			 
				 }
			 }else{
		
				 result = thrddump .getprocessDumpData( testRun, tierName, serverName, appName,  startTimeStamp, endTimeStamp,dumptype, processFilePath, processFileName, processIdWithInstance, isFromND, loginUserName, downloadFile,timeOut, blockMode,forceMode,machineType,agentType,ndcProtocol)+"|";
				 
			 }
		
			return "[\""+result+"\"]";
	}
	
	@GET
	@Compress
	@Produces(MediaType.TEXT_PLAIN)
	@Path("/getProcessDumpList")
	public String getProcessDumpList()
	{
		
		 MultivaluedMap<String,String> formdata = info.getQueryParameters(); 
		 String testRun=testRunNo(formdata.getFirst("testRun"));  
		 String tierName = formdata.getFirst("tierName");	
		 String serverName = formdata.getFirst("server");  
		 String vecArrForGraph=formdata.getFirst("vecArrForGraph");
		 String isAllData=formdata.getFirst("isAllData");
		 
		 BufferedReader br = null;
		 Vector<String>  phdps = new Vector<String>();
		 HashMap headerColumnMap = new HashMap();
		 ArrayList lHeapDumpInfoList = new ArrayList();
	     String phdpfile = Config.getWorkPath() + "/logs/TR" + testRun + "/pd/ProcessDumpInfo.log";
	     
	     Set vecList=new HashSet();
	         String tierData="";
	         
			 String instanceProcessID="";
			 if(!validateField(isAllData))
			 {
				 if(validateField(serverName) && serverName.indexOf("(")!=-1)
				 {
					 instanceProcessID=serverName.substring(serverName.indexOf("(")+1,serverName.indexOf(")"));
					 serverName=serverName.substring(0,serverName.indexOf("("));
				 }
				 if(validateField(vecArrForGraph))
				 {
				  String[] dataSet=vecArrForGraph.split(",");
				  
				    for(int i=0;i<dataSet.length;i++)
				    {
					try{
						tierData=dataSet[i].substring(dataSet[i].indexOf("-")+1,dataSet[i].length());
						tierData=tierData.substring(tierData.indexOf("-")+1);
						String lastTierData = tierData.substring(0,tierData.lastIndexOf(">"));
						if(lastTierData.toLowerCase().indexOf("overall")==-1)
							vecList.add(lastTierData);
						} catch (Exception e) 
						{
							DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
							
						}
				    
				    }
		            			}
			 }
	        try 
	        {
	            br = new BufferedReader(new FileReader(phdpfile));
	            int lineno = 0;
	            
	            String currentLine ;
	            
	            String header="tierName|serverName|instanceName|pid|partition|startTime|endTime|timestamp|fileName|filePath|userName|mode|isFrom|location";
	            
	            final int columnCount=14;
	            while ((currentLine = br.readLine()) != null) 
	            {
	                if (lineno == 0) 
	                {
	                    if (validateHeader(currentLine,columnCount)) 
	                    {
	                    	if(null==thrddump)
			            	thrddump=new TakeThreadDumpProcessor();
				            	
			            	thrddump.updateAndRemoveLine(testRun,header,"0");
			            	
	                    	currentLine = header;
	                    }
	                    lineno = 1;
	                }
	                phdps.add(currentLine);
	            }
	            br.close();
	            int columnIndex = 0;
	            String[] headerNames = phdps.get(0).toString().split("\\|",-1);
	            
	            //packing of header
	            for (String headerName : headerNames) 
	            {
	                headerColumnMap.put(headerName, columnIndex);
	                columnIndex++;
	            }
	            //now read all dump info
	            for (int i=1;i < phdps.size(); i++) 
	            {	            	
	            	if(phdps.get(i).toString().trim().equals(""))
                		continue;
	            	String value=phdps.get(i).toString();
	            	String[] values=value.split("\\|",-1);
	            	if(validateField(vecArrForGraph) && !validateField(isAllData)){
	            	
	            	Iterator itr=vecList.iterator();
	            	while(itr.hasNext()){
	            		try{
	            			String vecData =(String) itr.next();
	            			
			            	String[] arr=vecData.split(">");
			            	
			            	tierName=arr[0].trim();
			            	serverName=arr[1].trim();
			            
	            			if(values[0].trim().equals(tierName) && (values[1].trim().equals(serverName.trim())||values[1].trim().equals(instanceProcessID.trim())))
			            	lHeapDumpInfoList.add(new HeapDumpInfoDTO(values,headerColumnMap,i));
	            		}catch(Exception e){
	            			 DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
	            			
	            		}
	            	}
	            }else if(!validateField(isAllData))
	            {
	            	if(values[0].trim().equals(tierName) && (values[1].trim().equals(serverName.trim())||values[1].trim().equals(instanceProcessID.trim())))
		            	lHeapDumpInfoList.add(new HeapDumpInfoDTO(values,headerColumnMap,i));
	            }
	            
	            else
	            	lHeapDumpInfoList.add(new HeapDumpInfoDTO(values,headerColumnMap,i));	            	
	            }
	            HashMap processDumpInfoApi = new HashMap();
	            processDumpInfoApi.put("processDumpList", lHeapDumpInfoList);
	            
	            GsonBuilder processDumpBuilder = new GsonBuilder();
	            Gson processDumpData = processDumpBuilder.create(); 
	            
	            return  processDumpData.toJson(processDumpInfoApi);
	            
	        } catch (Exception e) 
	        {	
	            DrillDownLogger.logExceptionLog("RestResource", "processDumpList", "", "", "FileNotFound- ", e);
	           
	            return "{\"errorStatus\":\"Process Dump is not taken yet. Please First Take Process Dump.\"}";
	        }finally
	        {
	        	try
	        	{
	        		if(null!=br)
	        			br.close();
	        		
	        	}catch (Exception e)
	        	{
	        		DrillDownLogger.logExceptionLog("RestResource", "processDumpList", "", "", "FileNotFound- ", e);
	        		
	        		return "{\"errorStatus\":\"Process Dump is not taken yet. Please First Take Process Dump.\"}";
	        	}
	        }
	    
	}

  @GET
  @Path("/methodTimingReport")
  @Compress
  @Produces({MediaType.TEXT_PLAIN})
  public String getMethodTimingReportData(@QueryParam("cacheId") String cacheId) {
    String TR = null;

    try {
      TR = testRunNo(cacheId);
      long startTime = System.currentTimeMillis();
      String methodTiming = "";
      String md5Key = "";
      MultivaluedMap queryParams = info.getQueryParameters();
      if (RestResource.validateField(TR)) {
        generateMapOfInputs(queryParams);
        md5Key = CachingManager.getKeyForCaching(inputCmdMap);
        methodTiming = CachingManager.InitCache(md5Key, 9, TR);
      }
      if (null != methodTiming && !isEmptyString(methodTiming)) {
        return methodTiming;
      }
      methodTiming = getMethodTimingReportJSON(queryParams);
      if (RestResource.validateField(TR)) {
        CachingManager.saveDataIntoFile(md5Key.hashCode(), methodTiming, 9, TR);
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for MethodTiming Report....time " + (System.currentTimeMillis() - startTime) + "ms.");
      }
      return methodTiming;
    }
    catch (Exception ex) {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", ex);
    }

    return "NA";
  }
  
  /**
   * Returns the converted DB query parameters of an SQL call as JSON.
   */
  @GET
  @Path("/getDbParam")
  @Compress
  @Produces({MediaType.TEXT_PLAIN})
  public String getdbParamData(@QueryParam("cmdArgs") String cmdName, @Context HttpServletRequest httpReq, @QueryParam("cacheId") String cacheId) {
    try {
      MultivaluedMap<String, String> queryParams = info.getQueryParameters();
      String arg = queryParams.getFirst("flowpathInstance");
      String callIndex = queryParams.getFirst("sqlIndex");
      String testRun = queryParams.getFirst("testRun");
      String absStartTime = queryParams.getFirst("strStartTime");
      String absEndTime = queryParams.getFirst("strEndTime");
      String tierID = queryParams.getFirst("tierId");
      String serverID = queryParams.getFirst("serverId");
      String appID = queryParams.getFirst("appId");

      HashMap<String, Object> map = new HashMap<String, Object>();
      Gson gson = new GsonBuilder().create();
      map.put("data", RestResourceHandler.dbQueryParamConverter(testRun, arg, tierID, serverID, appID, callIndex, absStartTime, absEndTime));
      String getInfo = gson.toJson(map);
      return getInfo;
    }
    catch (Exception ex) {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", ex);
    }
    return "NA";
  }

  public HashMap<String, Object> getMethodTimingReport(MultivaluedMap<String, String> queryParams)
  {
    try {
      String strExecName = "ndi_get_entity_time_ex";
      long totalSelfTime = 0L;
      double eachPercentage = 0.0D;
      ArrayList<MethodTimingDto> methodTimingDtoList = new ArrayList();
      Vector strVector = new Vector();
      CmdExec cmdexec = new CmdExec();
      StringBuilder strCmdArgs = new StringBuilder();
      String TR = testRunNo(queryParams.getFirst("testRun"));
      String tierName = queryParams.getFirst("tierName");
      String serverName = queryParams.getFirst("serverName");
      String appName = queryParams.getFirst("appName");
      String strStartTime = queryParams.getFirst("strStartTime");
      String strEndTime = queryParams.getFirst("strEndTime");
      String tierId = queryParams.getFirst("tierId");
      String serverId = queryParams.getFirst("serverId");

      String appId = queryParams.getFirst("appId");
      String type = queryParams.getFirst("type");
      String entityName = queryParams.getFirst("entity");
      String urlName = queryParams.getFirst("urlName");
      String urlIndex = "";
      String fpInstance = queryParams.getFirst("flowpathInstance");
      String fpIdx = queryParams.getFirst("urlIndex");
      String btCategory = queryParams.getFirst("btCatagory");
      String limit = queryParams.getFirst("limit");
      String offset = queryParams.getFirst("offset");
      String fpSig = queryParams.getFirst("fpSignature");
      String customFlag = queryParams.getFirst("customFlag");
      String duration = queryParams.getFirst("Duration");
      String startTimeinDF = queryParams.getFirst("startTimeinDF");
      String nsUrlidx = queryParams.getFirst("nsUrlIdx");
      String nsPage = queryParams.getFirst("page");
      String nsScript = queryParams.getFirst("script");
      String nsTrans = queryParams.getFirst("transaction");

      String location = queryParams.getFirst("location");
      String nsAccess = queryParams.getFirst("access");
      String nsBrowser = queryParams.getFirst("browser");
      String transTags = queryParams.getFirst("tags");
      if (transTags!= null)
    	  transTags = transTags.replaceAll("\\%27", "'");
      System.out.println("Inside the getFirst new tags " + transTags);
      String min_methods = queryParams.getFirst("min_methods");

      if (!RestResource.validateField(tierId)) {
        GetTierServerAppId getTierServerAppId = new GetTierServerAppId();
        String tierServerAppId = getTierServerAppId.getTierServerAppId(TR, tierName, serverName, appName);
        if ((null != tierServerAppId) && (!tierServerAppId.equals(""))) {
          String[] tierServerAppIdSplit = tierServerAppId.split(":");
          if (tierServerAppIdSplit.length > 0) {
            tierId = tierServerAppIdSplit[0];
            serverId = tierServerAppIdSplit[1];
            appId = tierServerAppIdSplit[2];
          }
        }

      }

      if (null == this.tracingExecuteQuery) {
        this.tracingExecuteQuery = new MibeLixExecuteQuery(TR);
      }

      if ((RestResource.validateField(urlName)) && (!urlName.trim().equals("AllTransactions"))) {
        urlIndex = this.tracingExecuteQuery.getUrlIndexFromUrlName(Integer.parseInt(TR), urlName);
      }

      if ((RestResource.validateField(customFlag)) && (customFlag.equals("true"))) {
        if (RestResource.validateField(strStartTime)) {
          strStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(strStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault()) + "";
        }

        if (RestResource.validateField(strEndTime)) {
          strEndTime = ExecutionDateTime.convertFormattedDateToMilliscond(strEndTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault()) + "";
        }
      }

      if ((RestResource.validateField(startTimeinDF)) && (RestResource.validateField(duration))) {
        strStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(startTimeinDF, "MM/dd/yy HH:mm:ss", TimeZone.getDefault()) + "";
        strEndTime = Long.decode(strStartTime) + Long.decode(duration) + "";
      }

      validateField(strCmdArgs, TR, " --testrun ");
      validateField(strCmdArgs, tierId, " --tierid ");
      validateField(strCmdArgs, serverId, " --serverid ");
      validateField(strCmdArgs, appId, " --appid ");
      validateField(strCmdArgs, fpIdx, " --urlidx ");
      validateField(strCmdArgs, btCategory, " --btcategory ");
      validateField(strCmdArgs, strStartTime, " --abs_starttime ");
      validateField(strCmdArgs, strEndTime, " --abs_endtime ");
      validateField(strCmdArgs, urlIndex, " --urlidx ");
      validateField(strCmdArgs, entityName, " --entity ");
      validateField(strCmdArgs, fpSig, " --signature ");
      validateField(strCmdArgs, min_methods, " --min_methods ");
      validateField(strCmdArgs, limit, " --limit ");
      validateField(strCmdArgs, offset, " --offset ");

      if (RestResource.validateField(fpInstance))
        validateField(strCmdArgs, fpInstance, " --fpinstance ");
      else {
        validateField(strCmdArgs, nsUrlidx, " --nsurlidx ");
        validateField(strCmdArgs, nsPage, " --page ");
        validateField(strCmdArgs, nsScript, " --script ");
        validateField(strCmdArgs, nsTrans, " --trans ");
      }

      validateField(strCmdArgs, location, " --location ");
      validateField(strCmdArgs, nsAccess, " --access ");
      validateField(strCmdArgs, nsBrowser, " --browser ");
      validateField(strCmdArgs, transTags, " --tags ");

      strCmdArgs.append(" --status -2 ");
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Final strCmdArgs in method timing angular report is----  " + strCmdArgs);

      int numberOfRecords = 0;
      boolean bolRsltFlag = cmdexec.getResultByCommand(strVector, strExecName, strCmdArgs.toString(), 0, this.userName, null);
      DrillDownLogger.logDebugLog("RestResource", "executing ndi_get_entity_time_ex", "", "", "Checking Commnad executed successfully or not. bolRsltFlag= " + bolRsltFlag);

      if (RestResource.validateField(strStartTime)) {
      }

      if (RestResource.validateField(strEndTime)) {
      }

      String strErrorTxt = "";
      if (!bolRsltFlag) {
        DrillDownLogger.logDebugLog("RestResource", "getMethodTimingData", "", "", "getMethodTimingData for error case hence returning ....cmdargs " + strCmdArgs);             
        for (int k = 0; k < strVector.size(); k++) {
          strErrorTxt = strErrorTxt.concat(strVector.get(k).toString().trim().replace("'", " "));
        }
        return getErrorData2(strErrorTxt, strStartTime, strEndTime);
      }
      
      try {
        // first row holds the column header
        for (int m = 1; m < strVector.size(); m++) {
          String[] arr = strVector.get(m).toString().split("\\|");
          if (arr[2].contains("cav_run")) {
            DrillDownLogger.logDebugLog("RestResource", "executing ndi_get_entity_time_ex", "", "", " Method contains cav_run, omitted method is = " + arr[2]);
          } else {
            MethodTimingDto methodTimingDtos = new MethodTimingDto(arr, type);
            totalSelfTime += methodTimingDtos.getST();

            methodTimingDtoList.add(methodTimingDtos);
          }
        }

        for (int i = 0; i < methodTimingDtoList.size(); i++) {
          try
          {
            eachPercentage = Double.parseDouble(MathFunctions.df.format(methodTimingDtoList.get(i).getST() * 100.0 / totalSelfTime));
            methodTimingDtoList.get(i).setPercentage(eachPercentage);
          } catch (Exception ex) {
            DrillDownLogger.logDebugLog("RestResource", "", "", "", " Total duration is zero hence exception....");
          }
        }
      }
      catch (Exception ex)
      {
        DrillDownLogger.logExceptionLog("RestResource", "getMethodTimingData", "", "", "Exception - ", ex);
        return (getErrorData(ex.getLocalizedMessage()));
      }
      HashMap map = new HashMap();
      Gson gson = new Gson();
      map.put("data", methodTimingDtoList);
      map.put("strStartTime", strStartTime);
      map.put("strEndTime", strEndTime);
      return map;
    } catch (Exception e) { 
    	return getErrorData(e.getLocalizedMessage());
    }
  }
  public String getMethodTimingReportJSON(MultivaluedMap<String, String> queryParams)
  {
    long startTime = System.currentTimeMillis();
    logger.debug("Method Timing Json Started *************************************************");
    String json = "";
    long totalcount = 0L;
    double totalPercentage = 0.0D;
    HashMap map = null;
    try {
      map = getMethodTimingReport(queryParams);
      Gson gson = new Gson();
      if (map == null)
        json = gson.toJson("[]");
      else {
        json = gson.toJson(map);
      }
      return json;
    } catch (Exception ex) {
    	 DrillDownLogger.logDebugLog("RestResource", "", "", "", "json>>>>>>>>" + json);
    	 return new Gson().toJson(getErrorData(ex.getLocalizedMessage()));

   
    } 
    
  }
  
private HashMap<String, Object> getErrorData(String data)
  {
    HashMap map = new HashMap();
    map.put("status", data);
    map.put("totalCount", "0");
    map.put("data", "");
    return map;
  }


private HashMap<String, Object> getErrorData2(String data, String strStartTime, String strEndTime)
{
  HashMap map = new HashMap();
  map.put("status", data);
  map.put("totalCount", "0");
  map.put("data", "");
  map.put("strStartTime", strStartTime);
  map.put("strEndTime", strEndTime);
  return map;
}

  @GET
  @Path("/serviceMethodTiming")
  @Compress
  @Produces({MediaType.TEXT_PLAIN})
  public String getServiceMethodTiming(@Context HttpServletRequest httpReq, @QueryParam("cacheId") String cacheId) {
    String TR = testRunNo(cacheId);
    long startTime = System.currentTimeMillis();
    String serviceMethodTiming = "";
    String md5Key = "";
    String sessionId = httpReq.getSession().getId();
    MultivaluedMap queryParams = info.getQueryParameters();
    if (RestResource.validateField(TR)) {
      generateMapOfInputs(queryParams);
      md5Key = CachingManager.getKeyForCaching(inputCmdMap);
      serviceMethodTiming = CachingManager.InitCache(md5Key, 91, TR);
    }
    if (null != serviceMethodTiming && !isEmptyString(serviceMethodTiming)) {
      return serviceMethodTiming;
    }
    serviceMethodTiming = getServiceMethodTimingJSON(queryParams,sessionId);
    if (RestResource.validateField(TR)) {
      CachingManager.saveDataIntoFile(md5Key.hashCode(), serviceMethodTiming, 91, TR);
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for Service MethodTiming Report....time " + (System.currentTimeMillis() - startTime) + "ms.");
    }
    return serviceMethodTiming;
  }
  
  /**
   * returns the JSON Data for Service Method Timing
   */
  public String getServiceMethodTimingJSON(MultivaluedMap<String, String> queryParams, String sessId)
  {
    long startTime = System.currentTimeMillis();
    logger.debug("Service Method Timing Json Started ************************");
    String json = "";
    HashMap map = null;
    try {
      map = getServiceMethodTimingData(queryParams,sessId);
      Gson gson = new Gson();
      if (map == null)
        json = gson.toJson("[]");
      else {
        json = gson.toJson(map);
      }
      return json;
    } catch (Exception ex) {
    	 DrillDownLogger.logDebugLog("RestResource", "", "", "", "json>>>>>>>>" + json);
    	 return new Gson().toJson(getErrorData(ex.getLocalizedMessage()));

    } 
  }

  /**
   * To get Service Method Timing data
   */
  public HashMap<String, Object> getServiceMethodTimingData(MultivaluedMap<String, String> queryParams, String sessId)
  {
    try{

    String strExecName = "ndi_db_get_service_method_timing";
    HashMap<String, Object> server = new HashMap();
    ArrayList<ServiceMethodTimingDTO> list = new ArrayList();

    Vector<String> strVector = new Vector();
    Vector<String> countVector = new Vector();

    StringBuilder strCmdArgs = new StringBuilder();

    String TR = testRunNo(queryParams.getFirst("testRun"));

    String tierName = queryParams.getFirst("tierName");
    String serverName = queryParams.getFirst("serverName");
    String appName = queryParams.getFirst("appName");

    String tierId = queryParams.getFirst("tierId");
    String serverId = queryParams.getFirst("serverId");

    String appId = queryParams.getFirst("appId");
    String methodId = queryParams.getFirst("methodId");
    String fpInstance = queryParams.getFirst("fpInstance");
    String urlName = queryParams.getFirst("urlName");
    String urlIdx = queryParams.getFirst("urlIndex");

    String absStarttime = queryParams.getFirst("absStartTime");
    String absEndtime = queryParams.getFirst("absEndtime");

    String limit = queryParams.getFirst("limit");
    String offset = queryParams.getFirst("offset");

    String customFlag = queryParams.getFirst("customFlag");

    String duration = queryParams.getFirst("Duration");
    String startTimeinDF = queryParams.getFirst("startTimeinDF");
    String queryId = queryParams.getFirst("queryId");

    if (!RestResource.validateField(tierId) && !RestResource.validateField(serverId) && !RestResource.validateField(appId)) {
      GetTierServerAppId getTierServerAppId = new GetTierServerAppId();
      String tierServerAppId = getTierServerAppId.getTierServerAppId(TR, tierName, serverName, appName);
      if ((null != tierServerAppId) && (!tierServerAppId.equals(""))) {
        String[] tierServerAppIdSplit = tierServerAppId.split(":");
        if (tierServerAppIdSplit.length > 0) {
          tierId = tierServerAppIdSplit[0];
          serverId = tierServerAppIdSplit[1];
          appId = tierServerAppIdSplit[2];
        }
      }

    }

    if ((RestResource.validateField(customFlag)) && (customFlag.equals("true"))) {
      if (RestResource.validateField(absStarttime)) {
        absStarttime = ExecutionDateTime.convertFormattedDateToMilliscond(absStarttime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault())+ "";
      }
      
      if (RestResource.validateField(absEndtime)) {
        absEndtime = ExecutionDateTime.convertFormattedDateToMilliscond(absEndtime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault())+ "";
      }
    }

    if ((RestResource.validateField(startTimeinDF)) && (RestResource.validateField(duration))) {
      absStarttime = ExecutionDateTime.convertFormattedDateToMilliscond(startTimeinDF, "MM/dd/yy HH:mm:ss", TimeZone.getDefault())+ "";
      absEndtime = Long.decode(absStarttime) + Long.decode(duration) + "";
    }

    validateField(strCmdArgs, TR, " --testrun");
    validateField(strCmdArgs, tierId, " --tierid");
    validateField(strCmdArgs, serverId, " --serverid");

    validateField(strCmdArgs, appId, " --appid");
    validateField(strCmdArgs, methodId, " --methodid");
    validateField(strCmdArgs, fpInstance, " --fpinstance");
    validateField(strCmdArgs, urlIdx, " --urlidx");

    validateField(strCmdArgs, absStarttime, " --abs_starttime");
    validateField(strCmdArgs, absEndtime, " --abs_endtime");

    // the count query runs without limit and offset
    String strCmdArgsForCount = strCmdArgs.toString();

    validateField(strCmdArgs, limit, " --limit");
    validateField(strCmdArgs, offset, " --offset");

    boolean bolRsltFlag = true;
    boolean bolCountRsltFlag = true;

    if (RestResource.validateField(absStarttime)) {
      absStarttime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(absStarttime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
    }
    
    if (RestResource.validateField(absEndtime)) {
      absEndtime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(absEndtime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
    }

    
    CmdExec cmdexec = new CmdExec();

    int Sqli_id = 0; int existingQueryId = 0;
    String strErrorTxt = "";
      
     if("1".equals(enableJavaQuery)){         // Source is Java.
        Vector<String>  tableData = new Vector();
        bolRsltFlag = cmdexec.getResultByCommand(tableData, strExecName, strCmdArgs.toString() + " --only_query 1", 0, this.userName, null);
        if (!bolRsltFlag) { 
          for (int k = 0; k < tableData.size(); k++) {
            strErrorTxt = strErrorTxt.concat(tableData.get(k).toString().trim().replace("'", " "));
          }
          return getErrorData(strErrorTxt);
        }
        if(null != tableData && tableData.size() >0)
        {
            StringBuilder sb = new StringBuilder();
            sb.setLength(0);
            for(String s : tableData){
                sb.append(s);
                sb.append("\n");
            }

            DDRQueryLogger.log(10000, TR, "RestResource", "getServiceMethodTiming", " Query is: " + sb.toString());
            bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(sb.toString(), userName, strVector, "ServiceMethodTiming Query", queryId, sessId);
            DDRQueryLogger.log(5000, TR, "RestResource", "getServiceMethodTiming", " Query Output is: " + strVector.toString());         
        }     
    }else {
         bolRsltFlag  = cmdexec.getResultByCommand(strVector, strExecName, strCmdArgs.toString(), 0, this.userName, null);
    }

    
    if("1".equals(enableJavaQuery)){         // Source is Java.
        Vector<String>  tableData = new Vector();
        bolCountRsltFlag = cmdexec.getResultByCommand(tableData, strExecName, strCmdArgsForCount + " --only_query 1" + " --get_count 1", 0, this.userName, null);
        if (!bolCountRsltFlag) { 
          for (int k = 0; k < tableData.size(); k++) {
            strErrorTxt = strErrorTxt.concat(tableData.get(k).toString().trim().replace("'", " "));
          }
          return getErrorData(strErrorTxt);
    
        }
        if(null != tableData && tableData.size() >0)
        {
            StringBuilder sb = new StringBuilder();
            sb.setLength(0);

            for(String s : tableData){
                sb.append(s);
                sb.append("\n");
            }
            DDRQueryLogger.log(10000, TR, "RestResource", "getServiceMethodTiming", " Query is: " + sb.toString());
            bolCountRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(sb.toString(), userName, countVector, "ServiceMethodTiming Count Query");
            DDRQueryLogger.log(5000, TR, "RestResource", "getServiceMethodTiming", " Query Output is: " + countVector.toString());
        }                  
    }else {
         bolCountRsltFlag  = cmdexec.getResultByCommand(countVector, strExecName, strCmdArgsForCount + " --get_count 1", 0, this.userName, null);
    }

    if (!bolRsltFlag || !bolCountRsltFlag) {
      if (!bolRsltFlag)
        for (int k = 0; k < strVector.size(); k++) {
          strErrorTxt = strErrorTxt.concat(strVector.get(k).toString().trim().replace("'", " "));
        }
      else {
        for (int k = 0; k < countVector.size(); k++) {
          strErrorTxt = strErrorTxt.concat(countVector.get(k).toString().trim().replace("'", " "));
        }
      }
      return getErrorData(strErrorTxt);
    }
    try
    {
      // map each column name of the header row to its index
      HashMap colInfo1 = new HashMap();
      String[] colNames = strVector.get(0).toString().split("\\|");
      for (int i = 0; i < colNames.length; i++) {
        colInfo1.put(colNames[i], Integer.valueOf(i));
      }
      for (int j = 1; j < strVector.size(); j++) {
        String[] arr = strVector.get(j).toString().split("\\|");
        ServiceMethodTimingDTO serviceMethodTiming = new ServiceMethodTimingDTO(arr, colInfo1);
        list.add(serviceMethodTiming);
      }

      String countVal = "0";
      if ((countVector != null) && (countVector.size() > 1)) {
        countVal = countVector.get(1).toString();
      }

      server.put("totalCount", countVal);
      server.put("data", list);
      server.put("strStartTime", absStarttime);
      server.put("strEndTime", absEndtime);
    } catch (Exception ex) {
      DrillDownLogger.logExceptionLog("RestResource", "ndi_db_get_service_method_timing", "", "", "Exception - ", ex);
    }

    return server;
     }  catch (Exception e) {
    	        return getErrorData(e.getLocalizedMessage());

   
    } 
  }

  @GET
  @Path("/getNDEinfoForFlowmap")
  @Produces({MediaType.TEXT_PLAIN})
  public String getNDEinfoForFlowmap() {
    MultivaluedMap queryParams = this.info.getQueryParameters();
    int testRunNumber = Integer.decode((String)queryParams.getFirst("testRun")).intValue();

    String tr = testRunNo((String)queryParams.getFirst("testRun"));
    testRunNumber = Integer.decode(tr).intValue();
    if (null == this.ndTRMetaData) {
      this.ndTRMetaData = new NDTestRunMetaData(testRunNumber);
    }

    return this.ndTRMetaData.getNDEInfos();
  }

  private String getDCInfo(String testID) {
    String tr = testRunNo(testID);
    if (null == this.ndTRMetaData) {
      this.ndTRMetaData = new NDTestRunMetaData(Integer.decode(tr).intValue());
    }
    return this.ndTRMetaData.getNDEInfos();
  }

  private String getThreadState(String cpuSampleMsg) 
  {
    String threadState = "";
    if (null != cpuSampleMsg)
    {
      switch (cpuSampleMsg) 
      {
        case "6":
          threadState = "BLOCKED";
          break;
        case "7":
          threadState = "RUNNABLE";
          break;
        case "8":
          threadState = "TIMED_WAITING";
          break;
        case "9":
          threadState = "WAITING";
          break;
        case "10":
          threadState = "TERMINATED";
          break;
        default:
          threadState = "NA";
          break;
      }
    }
    return threadState;
  }

   @GET
    @Path("/httpReportNew")
    @Compress
    @Produces("text/plain")
    public String getHttpReportNew(@Context HttpServletRequest request, @QueryParam("cmdArgs") String cmdArgs, @QueryParam("cacheId") String cacheId) 
    {
      try
      {
        String testRun = testRunNo(cacheId);
        DrillDownLogger.logDebugLog("RestResource", "getHttpReport", "", "", "method called");
        long startTime = System.currentTimeMillis();
        String jsonData = "";
        String key = "";
        MultivaluedMap queryparams = info.getQueryParameters();
        if(validateField(testRun))
        {
          generateMapOfInputs(queryparams);
          key = CachingManager.getKeyForCaching(inputCmdMap);
          jsonData = CachingManager.InitCache(key, 10, testRun);
        }
        if(null != jsonData && !isEmptyString(jsonData))
          return jsonData;
        jsonData = getHttpReportJson(queryparams,cmdArgs,request.getSession().getId());
        if(validateField(testRun))
        {
          CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 10, testRun);
          DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for HTTPReq Report....time "+(System.currentTimeMillis() - startTime) + "ms.");
        }
        return jsonData;
      }
      catch(Exception ex)
      {
         DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", ex);
         return "NA";
      }
    }
    
   public String getHttpReportJson(MultivaluedMap<String, String> params, String cmdArgs, String cacheIdAdv) 
   {
       long startTime = System.currentTimeMillis();
       logger.debug("RESTRESOURCE Started *************************************************");
       HashMap <String, Object> httpReport = new HashMap<>();
       long  longVal= 0;
       String json = "";
       try 
       {
           httpReport = getHttpReqRespData(params, cmdArgs,cacheIdAdv);  
           Gson gson = new Gson();
            if(httpReport == null) {
                json = gson.toJson("[]");
            } else {
           json = gson.toJson(httpReport);
            }
           long totalTimeTaken = System.currentTimeMillis();
           logger.debug("JSON Creation completed. Total time taken : {} ms.", (totalTimeTaken - startTime));
           return json;
       }
       catch(Exception e) 
       {
           DrillDownLogger.logExceptionLog("RestResource", "getHttpReport", "",  "", "Exception - ", e);
           return new Gson().toJson(getErrorData(e.getLocalizedMessage()));
       }
   }
   
    public HashMap<String, Object> getHttpReqRespData(MultivaluedMap<String, String> params, String cmdArgs,String cacheIdAdv) 
    {
      HashMap <String, Object> httpRepoData = new HashMap<>();
      HashMap <String, String> httpParamsMap = new HashMap<>();
      HashMap <String, String> httpReqData = new HashMap<>();  
      HashMap <String, String> httpRespData = new HashMap<>();  
      HashMap <String, String> httpderiveData = new HashMap<>();  
      HashMap <String, String> httpSessionData = new HashMap<>(); 
      HashMap <String, String> httpConditionData = new HashMap<>(); 
      HashMap <String, String> httpReqBodyData = new HashMap<>(); 
      HashMap <String, String> httpRespBodyData = new HashMap<>(); 
      HashMap <String, String> httpReqDownloadData = new HashMap<>();  
      HashMap <String, String> httpRespDownloadData= new HashMap<>();  
      HashMap <String, String> httpderiveDownloadData= new HashMap<>();  
      HashMap <String, String> httpSessionDownloadData= new HashMap<>(); 
      HashMap <String, String> httpConditionDownloadData= new HashMap<>(); 
      HashMap <String, String> httpReqBodyDownloadData= new HashMap<>(); 
      HashMap <String, String> httpRespBodyDownloadData= new HashMap<>(); 
      DrillDownLogger.logDebugLog("RestResource", "getHttpReport", "", "", "method called");
      try 
      {
        long  longVal= 0;
        longVal = System.currentTimeMillis();
        HashMap <String, String> headerParams = new HashMap<>();
        ArrayList<HashMap<String, String>> httpinfo = new ArrayList<HashMap<String, String>>();
        ArrayList<HashMap<String, String>> httpReq = new ArrayList<HashMap<String, String>>();  
        ArrayList<HashMap<String, String>> httpresp = new ArrayList<HashMap<String, String>>();
        ArrayList<HashMap<String, String>> httpcondition = new ArrayList<HashMap<String, String>>();
        ArrayList<HashMap<String, String>> httpderive = new ArrayList<HashMap<String, String>>();
        ArrayList<HashMap<String, String>> httpSession = new ArrayList<HashMap<String, String>>();
        ArrayList<HashMap<String, String>> httpReqBody = new ArrayList<HashMap<String, String>>();  
        ArrayList<HashMap<String, String>> httpRespBody = new ArrayList<HashMap<String, String>>();
        String tierName = null;
        String serverName = null;
        String appName = null;
        String statusCode = null;
        String testRun1 = null;
        String appId = null;
        String flowPathInstance = "";

        String strStartTime = "";
        String strEndTime = "";

        String requestContentType = "";
        String responseContentType = "";

        String requestBody = "";
        String responseBody = "";

        flowPathInstance = params.getFirst("fpInstance");

        tierName= params.getFirst("tierName");
        serverName= params.getFirst("serverName");
        appName= params.getFirst("appName");
        statusCode= params.getFirst("statusCode");
        testRun1 = params.getFirst("testRun");
        String reqStartTime = params.getFirst("strStartTime");
        String reqEndTime = params.getFirst("strEndTime");
        String queryId = params.getFirst("queryId"); 
        String resourceId = params.getFirst("resourceId"); 
        testRun1 = testRunNo(testRun1);
          
        if(validateField(reqStartTime))
            strStartTime = reqStartTime;
          
        if(validateField(reqEndTime))
            strEndTime = reqEndTime;

        if(flowPathInstance != null && !flowPathInstance.equals(""))
        {
          String query = makeQueryForHttpReport(testRun1, flowPathInstance, reqStartTime, reqEndTime);

          //writing query to log file
          DDRQueryLogger.log(10000,testRun1, "RestResource", "getHttpReport", "Query is: " + query);

          Connection conn = DBConnectionManager.getConnection(userName);

          Statement stmtObj = conn.createStatement();
          stmtObj.setQueryTimeout(Integer.decode(Config.getIntValue("nd.ddr.queryTimeout", "300")));
          DrillDownLogger.logDebugLog("RestResource", "", "", "", "putting in map : "+queryId);
          RunJavaQueryForDDR.putInMap(queryId, stmtObj, cacheIdAdv,(longVal+""));
          ResultSet rs = stmtObj.executeQuery(query);
          DrillDownLogger.logDebugLog("RestResource", "", "", "", "query completed and removed from map with id: "+queryId+(System.currentTimeMillis() - longVal) + " in ms.");
          RunJavaQueryForDDR.removeFromMap(queryId,cacheIdAdv);
          while(rs.next()) 
          {
            String seqblobData = rs.getString("flowpathsequenceblob");
            tierName= rs.getString("tierName");
            serverName= rs.getString("serverName");
            appName= rs.getString("appName");
            String queryParam = rs.getString("urlqueryparmstr");
            if(statusCode.equals("undefined"))
                statusCode = rs.getString("statuscode");
            appId = rs.getString("AppId");
            if(seqblobData != null && !seqblobData.equals(""))
            {
              DrillDownLogger.logDebugLog("RestResource", "", "", "", "Reading sequence blob for flowpathInstance : "+ flowPathInstance + " sequence blob :  " + seqblobData);
              // B: sequence blob is stored compressed in the blob file
              if( seqblobData.startsWith("B") )
              {
                try
                {
                 String[] split = seqblobData.split(":");
                 String subDir = split[1];
                        
                 long offSet = Long.parseLong(split[2])+Long.parseLong(split[3]);
                         
                 int length2 = Integer.parseInt(split[4]);
                 seqblobData = decompressFile(Config.getWorkPath() + "/logs/TR" + testRun1 + "/" + subDir+ "/nd/sqb/" + appId, offSet, length2).trim();
                }  
                catch(Exception e)
                {
                   DrillDownLogger.logExceptionLog("RestResource", "getHttpReport", "", "", "Exception with B blob- ", e);
                }
              }
              // A: sequence blob is stored uncompressed in the blob file
              if( seqblobData.startsWith("A") )
               {
                try
                {
                 String[] split = seqblobData.split(":");
                 String subDir = split[1];
                        
                 long offSet = Long.parseLong(split[2])+Long.parseLong(split[3]);
                 int length2 = Integer.parseInt(split[4]);
                 seqblobData  = getDataFromFile(Config.getWorkPath() + "/logs/TR" + testRun1 + "/" + subDir + "/nd/sqb/" + appId, offSet, length2+1);
                }  
                catch(Exception e)
                {
                   DrillDownLogger.logExceptionLog("RestResource", "getHttpReport", "", "", "Exception with A blob- ", e);
                }
              }
             else
              {
                // C: blob holds the flowpath segments, each pointing to its own data
                if( seqblobData.startsWith("C"))
                {
                  try
                  {
                    String seqBlobSplits = "";

                    String[] split = seqblobData.split(":");
                    seqblobData = "";
                        
                    String subDir = split[2];
                        
                    long offSet = Long.parseLong(split[3]);
                    int length2 = Integer.parseInt(split[4]);
                    String path=Config.getWorkPath() + "/logs/TR" + testRun1 + "/" + subDir + "/nd/sqb/" + appId;
                    seqBlobSplits  = decompressFile(path, offSet, length2);
                    DrillDownLogger.logDebugLog("RestResource", "", "", "", "flowpath segements------------------"+seqBlobSplits);
                    String segmentArr[] = seqBlobSplits.split("\\|");

                    int segementsCount = Integer.parseInt(segmentArr[0].trim());
                    ArrayList<String> respBodyList=new ArrayList<String>();
                    ArrayList<String> reqBodyList=new ArrayList<String>();
                    if(resourceId!=null&&!resourceId.equals("")){
                      try
                      {
                        for(int counter = 0 ; counter < segementsCount; counter++)
                        {
                          System.out.println(segmentArr[counter+1]);
                          String [] callStackSegments=segmentArr[counter+1].split(",");
                          int offset1=Integer.parseInt(callStackSegments[4]);
                          int reqSize=Integer.parseInt(callStackSegments[8]);
                          int respSize=Integer.parseInt(callStackSegments[9]);
                          int reqRespSize=Integer.parseInt(callStackSegments[10]);
                          if(reqSize!=0)
                          {
                            String reqResp="";
                            reqResp= decompressFile(path, offset1, reqSize);
                            System.out.println(reqResp);
                            reqResp=reqResp.split("\\|")[0];
                            String [] reqRespParams=reqResp.split(",");
                            System.out.println("length ::"+reqRespParams.length+"reqbody :: "+reqRespParams[19]+"respbody :: "+reqRespParams[20]);
                            try
                            {
                              String rawrequest = reqRespParams[19];
                              String rawresponse = reqRespParams[20];
                              logger.debug("req ::"+rawrequest+"resp :: "+rawresponse);
                              String raw_splits[]=rawrequest.split("@");
                              for ( int j=0 ; j<raw_splits.length ; j++ )
                              {
                                if ( rawrequest.length() > 0 )
                                {
                                  String requestrawSplits[] = raw_splits[j].split(":");
                                  String compType = requestrawSplits[0];

                                  reqResp = decompressFile(path, Integer.parseInt(requestrawSplits[1]), Integer.parseInt(requestrawSplits[2]));
                                  System.out.println(reqResp);
                                  String[] params_val = reqResp.split(",");
                                  requestBody = requestBody + hexStringToByteArray(params_val[6]);
                                }
                              }

                              String raw_splitsresp[]=rawresponse.split("@");
                              for ( int p=0 ; p<raw_splitsresp.length ; p++ )
                              {
                                if ( rawresponse.length() > 0 )
                                {
                                  String responserawSplits[] = raw_splitsresp[p].split(":");
                                  String compType = responserawSplits[0];

                                  reqResp = decompressFile(path, Integer.parseInt(responserawSplits[1]), Integer.parseInt(responserawSplits[2]));
                                  System.out.println(reqResp);
                                  String[] params_val = reqResp.split(",");
                                  responseBody = responseBody + hexStringToByteArray(params_val[6]);
                                }
                              }

                              requestBody = encodeHTMLStr(requestBody).replace("%20"," ");
                              requestBody = requestBody.replace("&#010;","\n");
                              responseBody = encodeHTMLStr(responseBody).replace("%20"," ");
                              responseBody = responseBody.replace("&#010;","\n");
                              reqBodyList.add(requestBody);
                              respBodyList.add(responseBody);
                              System.out.println("coreqBody ::: "+requestBody+"\n coresp boby :::"+responseBody);
                            }

                            catch (Exception e)
                            {
                              DrillDownLogger.logExceptionLog("RestResource", "getHttpReport", "", "", "Exception with C blob- ", e);
                            }
                          }
                        }
                      }
                      catch(Exception e)
                      {
                        DrillDownLogger.logExceptionLog("RestResource", "getHttpReport", "", "", "Exception with C blob- ", e);
                        return null;
                      }
                      httpRepoData.put("ReqArray",reqBodyList);
                      httpRepoData.put("RespArray",respBodyList);
                      return httpRepoData;
                    }
                    for(int counter = 0 ; counter < segementsCount; counter++)
                    {
                      String [] callStackSegments=segmentArr[counter+1].split(",",-1);

                      int offset1=Integer.parseInt(callStackSegments[4]);
                      int reqSize=Integer.parseInt(callStackSegments[8]);
                      int respSize=Integer.parseInt(callStackSegments[9]);
                      int reqRespSize=Integer.parseInt(callStackSegments[10]);
                      try
                      {
                        String rawrequest = callStackSegments[43];
                        String rawresponse = callStackSegments[44];
                        logger.trace("req ::"+rawrequest+"resp :: "+rawresponse);
                        String raw_splits[]=rawrequest.split("@");
                        for ( int j=0 ; j<raw_splits.length ; j++ )
                        {
                          if ( rawrequest.length() > 0 )
                          {
                            String requestrawSplits[] = raw_splits[j].split(":");
                            String compType = requestrawSplits[0];

                            String reqResp = decompressFile(path, Integer.parseInt(requestrawSplits[1]), Integer.parseInt(requestrawSplits[2]));
                            System.out.println(reqResp);
                            String[] params_val = reqResp.split(",");
                            requestBody = requestBody + hexStringToByteArray(params_val[6]);
                            requestContentType = params_val[5];
                          }
                        }

                        String raw_splitsresp[]=rawresponse.split("@");
                        for ( int p=0 ; p<raw_splitsresp.length ; p++ )
                        {
                          if ( rawresponse.length() > 0 )
                          {
                            String responserawSplits[] = raw_splitsresp[p].split(":");
                            String compType = responserawSplits[0];

                            String reqResp = decompressFile(path, Integer.parseInt(responserawSplits[1]), Integer.parseInt(responserawSplits[2]));
                            System.out.println(reqResp);
                            String[] params_val = reqResp.split(",");
                            responseBody = responseBody + hexStringToByteArray(params_val[6]);
                            responseContentType = params_val[5];
                          }
                        }

                        requestBody = encodeHTMLStr(requestBody).replace("%20"," ");
                        requestBody = requestBody.replace("&#010;","\n");
                        responseBody = encodeHTMLStr(responseBody).replace("%20"," ");
                        responseBody = responseBody.replace("&#010;","\n");

                        logger.trace("before reqBody ::: "+requestBody+"\n resp boby :::"+responseBody);

                        if(requestContentType != null && requestContentType.toLowerCase().contains("json"))
                          requestBody = prettyFormatJson(requestBody);
                        if(responseContentType != null && responseContentType.toLowerCase().contains("json"))
                          responseBody = prettyFormatJson(responseBody);
                        if(requestContentType != null && requestContentType.toLowerCase().contains("xml"))
                          requestBody = prettyFormatXML(requestBody, 2);
                        if(responseContentType != null && responseContentType.toLowerCase().contains("xml"))
                          responseBody = prettyFormatXML(responseBody, 2);

                        logger.trace("after reqBody ::: " + requestBody + "\n resp boby :::" + responseBody);
                      }
                      catch (Exception e)
                      {
                        DrillDownLogger.logExceptionLog("RestResource", "getHttpReport", "", "", "Exception with C blob- ", e);
                      }

                      if(reqRespSize != 0 )
                      {
                        seqblobData = seqblobData + decompressFile(path, offset1 + reqSize + respSize, reqRespSize);

                        DrillDownLogger.logDebugLog("RestResource", "", "", "", "fpSeqBlob==>" + seqblobData);
                      }
                    }
                  }
                  catch(Exception e)
                  {
                    DrillDownLogger.logExceptionLog("RestResource", "getHttpReport", "", "", "Exception with C blob- ", e);
                  }
                }
              }
              DrillDownLogger.logDebugLog("RestResource", "getHttpReport", "", "", "Final SQB = " + seqblobData);
              String[] sqBlob = encodeHTMLStr(seqblobData).split("&");
              for(String s : sqBlob)
              {
                try {
                  String temp[] = s.split(":");
                  String key_val = temp[0].trim();
                  String temp1[] = temp[1].trim().split("\\|");
                  for(String s1 : temp1)
                  {
                    try
                    {
                      String temp2[] = s1.split("=");
                      headerParams.put(temp2[0], temp2[1]);
                      HttpReportDTO httpReport = new HttpReportDTO(headerParams,key_val,tierName,serverName,appName);
                      httpReport.setReqBody(requestBody);
                      httpReport.setRespBody(responseBody);
                      if(httpReport.getHTTPObjType().equals("0"))
                      {
                        httpReqData.merge(httpReport.getHTTPHeaderName(), httpReport.getHTTPHeaderValue(),
                                (String arg0, String arg1) -> {
                                  if (arg0.equals(arg1)) {
                                    return arg0;
                                  } else {
                                    return arg0 + ", " + arg1;
                                  }
                                });
                        httpReqDownloadData.merge(httpReport.getHTTPHeaderName(), httpReport.getHTTPHeaderName(),
                                (String arg0, String arg1) -> {
                                  if (arg0.equals(arg1)) {
                                    return arg0;
                                  } else {
                                    return arg0 + ", " + arg1;
                                  }
                                });
                      }
                      if(httpReport.getHTTPObjType().equals("1"))
                      {
                        httpRespData.merge(httpReport.getHTTPHeaderName(), httpReport.getHTTPHeaderValue(),
                                (String arg0, String arg1) -> {
                                  if (arg0.equals(arg1)) {
                                    return arg0;
                                  } else {
                                    return arg0 + ", " + arg1;
                                  }
                                });
                        httpRespDownloadData.merge(httpReport.getHTTPHeaderName(), httpReport.getHTTPHeaderName(),
                                (String arg0, String arg1) -> {
                                  if (arg0.equals(arg1)) {
                                    return arg0;
                                  } else {
                                    return arg0 + ", " + arg1;
                                  }
                                });
                      }
                      if(httpReport.getHTTPObjType().equals("2"))
                      {
                        httpderiveData.put(httpReport.getHTTPHeaderName(), httpReport.getHTTPHeaderValue());
                        httpderiveDownloadData.put(httpReport.getHTTPHeaderName(), httpReport.getHTTPHeaderName());
                      }
                      if(httpReport.getHTTPObjType().equals("3"))
                      {
                        httpSessionData.put(httpReport.getHTTPHeaderName(), httpReport.getHTTPHeaderValue());
                        httpSessionDownloadData.put(httpReport.getHTTPHeaderName(), httpReport.getHTTPHeaderName());
                      }
                      if(httpReport.getHTTPHeaderName().startsWith("$"))
                      {
                        httpConditionData.put(httpReport.getHTTPHeaderName(), httpReport.getHTTPHeaderValue());
                        httpConditionDownloadData.put(httpReport.getHTTPHeaderName(), httpReport.getHTTPHeaderName());
                      }
                        
                      if(!httpReport.getReqBody().equals(""))
                      {
                          httpReqBodyData.put("ReqBody", httpReport.getReqBody());
                          httpReqBodyDownloadData.put("ReqBody", httpReport.getReqBody());
                      }
                      if(!httpReport.getRespBody().equals(""))
                      {
                          httpRespBodyData.put("RespBody", httpReport.getRespBody());
                          httpRespBodyDownloadData.put("RespBody", httpReport.getRespBody());
                      }
                    }
                    catch(Exception e)
                    {
                        DrillDownLogger.logExceptionLog("RestResource", "getHttpReport", "","header value is not preset for this header" ,"Exception - ",e);
                    }
                  }
                } catch(Exception e)
                {
                          continue;
                }
              }
            }
          }
          conn.close();
        } 
        httpinfo.add( httpParamsMap); 
          httpParamsMap.put("TierName", tierName);
          httpParamsMap.put("ServerName", serverName);
          httpParamsMap.put("AppName", appName);
          httpParamsMap.put("StatusCode", statusCode);
        if(httpParamsMap.size() == 0) 
        {
            httpParamsMap.put("Http Info", "No Records Found");
        }
        if(httpReqData.size() == 0) 
        {
          httpReqData.put("Request Headers", "No Records Found");
          httpReqDownloadData.put("Request Headers", "Request Headers");
        }
      if(httpReqBodyData.size() == 0) {
            if(requestBody != null && !requestBody.equals("")){
                logger.trace("putting respbody = "+requestBody);
                httpReqBodyData.put("ReqBody", requestBody);
                httpReqBodyDownloadData.put("ReqBody", requestBody);
            }else{
                httpReqBodyData.put("ReqBody", "No Records Found");
                httpReqBodyDownloadData.put("ReqBody", "Request Headers");
            }
        }
        if(httpRespData.size() == 0)
        {
          httpRespData.put("Response Headers", "No Records Found");
          httpRespDownloadData.put("Response Headers", "Response Headers");
        }
        
        
        logger.trace("httpRespBodyMap.size() = "+httpRespBodyData.size());
        if(httpRespBodyData.size() == 0) 
        {
            logger.trace("inside httpRespBodyMap.size() = "+httpRespBodyData.size());
            logger.trace("respbody = "+responseBody);
            if(responseBody != null && !responseBody.equals("")){
                logger.trace("putting respbody = "+responseBody);
                httpRespBodyData.put("RespBody", responseBody);
                httpRespBodyDownloadData.put("RespBody", responseBody);
            }else{
            httpRespBodyData.put("RespBody", "No Records Found");
            httpRespBodyDownloadData.put("RespBody", "Response Body");
        }
        }
        if(httpderiveData.size() == 0) 
        {
          httpderiveData.put("Custom Data", "No Records Found");
          httpderiveDownloadData.put("Custom Data", "Custom Data");
        }
        if(httpSessionData.size() == 0) 
        {
          httpSessionData.put("Session Data", "No Records Found");
          httpSessionDownloadData.put("Session Data", "Session Data");
        }
        if(httpConditionData.size() == 0) 
        {
          httpConditionData.put("Condition Data", "No Records Found");
          httpConditionDownloadData.put("Condition Data", "Condition Data");
        }
        
        
         
        httpReq.add(httpReqData);
        httpresp.add(httpRespData);
        httpderive.add(httpderiveData);
        httpSession.add(httpSessionData);
        httpcondition.add(httpConditionData);
        httpReqBody.add(httpReqBodyData);
        httpRespBody.add(httpRespBodyData);
        httpRepoData.put("httpInfo",httpinfo);
        httpRepoData.put("reqData",httpReq);
        httpRepoData.put("respData",httpresp);
        httpRepoData.put("deriveData",httpderive);
        httpRepoData.put("sessionData",httpSession);
        httpRepoData.put("conditionData",httpcondition);
        httpRepoData.put("reqBodyData",httpReqBody);
        httpRepoData.put("respBodyData",httpRespBody);
        httpRepoData.put("reqType", requestContentType);
        httpRepoData.put("respType", responseContentType);
        httpRepoData.put("reqDownloadData",httpReqDownloadData);
        httpRepoData.put("respDownloadData",httpRespDownloadData);
        httpRepoData.put("derivedDownloadData",httpderiveDownloadData);
        httpRepoData.put("sessionDownloadData",httpSessionDownloadData);
        httpRepoData.put("conditionDownloadData",httpConditionDownloadData);
        httpRepoData.put("strStartTime",strStartTime);
        httpRepoData.put("strEndTime",strEndTime);
        httpRepoData.put("reqBodyDownloadData",httpReqBodyDownloadData);
        httpRepoData.put("respBodyDownloadData",httpRespBodyDownloadData);
      }
      catch(Exception e) 
      {
          DrillDownLogger.logExceptionLog("RestResource", "getHttpReport", "", "",  "Exception - ", e);
          httpRepoData = getErrorData(e.getLocalizedMessage());
      }
      return httpRepoData;
    }
  
  
  /**
   * This method decodes HTML numeric entities in a string.
   * @param str passing the string to be decoded.
   * @return It return the decoded string.
   */
  private String encodeHTMLStr(String str)
  {
    String strHtml="";
    if((str==null )||(str.equals(""))){
      return strHtml;
    }
    strHtml = str.toString().replaceAll("&#044;",",").replaceAll("&#58;",":").replaceAll("&#46;",".").replaceAll("&#010;","\n").replaceAll("&#039;","'");
    strHtml = strHtml.replaceAll("&#034;","\"").replaceAll("&#092;","\\\\").replaceAll("&#124;","|").replaceAll("&#123;","{").replaceAll("&#125;","}");
    strHtml =  strHtml.replaceAll("&#126;","~").replaceAll("&#11","").replaceAll("&#12","").replaceAll("/&#58",":").replaceAll("&#032"," ");  
    return strHtml;
  }
  
/**
 * This method is used to save user note for a Thread Dump.
 * @return
 */
  @GET
  @Path("/updateUserNoteTDLog")
  @Produces(MediaType.TEXT_PLAIN)
  public String updateUserNote() {
    try {
      MultivaluedMap<String, String> queryParams = info.getQueryParameters();
      String testRun = testRunNo(queryParams.getFirst("testRun"));
      
      String tierName = queryParams.getFirst("tierName");
      String serverName = queryParams.getFirst("serverName");
      String appName = queryParams.getFirst("appName");
      String pid = queryParams.getFirst("pid");
      String partition = queryParams.getFirst("partition");
      String startTime = queryParams.getFirst("startTime");
      String endTime = queryParams.getFirst("endTime");
      String timestamp = queryParams.getFirst("timestamp");
      String filePath = queryParams.getFirst("filePath");
      String userName = queryParams.getFirst("userName");
      String userNote = queryParams.getFirst("userNote");
      String index = queryParams.getFirst("index");
      String agentType = queryParams.getFirst("agentType");
    
      if (null == thrddump) {// if no object yet, create one
        thrddump = new TakeThreadDumpProcessor();
      }
      return thrddump.updateUserNote(testRun, tierName, serverName, appName, pid, partition, startTime, endTime, timestamp, filePath, userName, userNote, index, agentType);
    } catch (Exception ex) {
      DrillDownLogger.logExceptionLog(this.getClass().getSimpleName(), "", "", "", "Exception:", ex);
    }
    return "Error while updating UserNote.";
  }

  /**
   * Returns the metadata for the given keyword.
   * @param  keyword jersey rest return the path parameter from path /metadata/<type> 
   * 
   * @return json object in String
   */

  @GET
  @Path("metadata/{var}")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getMetaData(@PathParam("var") String keyword) {
    try {
      RestResource rs = new RestResource();
      Object metaDataJsonObj = rs.getMetaDataJson(info.getQueryParameters(), keyword);
      Gson gson = new Gson();
      return gson.toJson(metaDataJsonObj);
    } catch (Exception ex) {
      DrillDownLogger.logExceptionLog(this.getClass().getSimpleName(), "", "", "", "Exception:", ex);
    }
    return "NA";
  }

  /**
   * This method returns the metadata for the keyword as a map.
   * @param queryParams
   * @param keyword
   * @return
   */
  public Object getMetaDataJson(MultivaluedMap<String, String> queryParams, String keyword) {
    RestResourceMetaData metaData = new RestResourceMetaData();
    String script = queryParams.getFirst("script");
    String page = queryParams.getFirst("page");
    String transaction = queryParams.getFirst("transaction");
    String testRun = testRunNo(queryParams.getFirst("testRun"));
    String limit = queryParams.getFirst("limit");
    String offset = queryParams.getFirst("offset");
    String get_count = queryParams.getFirst("get_count");
    String script_name = "", page_name = "";

    Vector<String> rows = new Vector<String>();
    Vector<String> countrows = new Vector<String>();


    CmdExec exec = new CmdExec();

    if (keyword.equals("url") ||//these keywords are fetched from the database
            keyword.equals("page") ||
            keyword.equals("script") ||
            keyword.equals("transaction")) {

      StringBuffer cmd = new StringBuffer(" --testrun " + testRun);
      if (keyword.equals("url")) {
        cmd.append(" --object 0 --limit 10000");
      }
      if (keyword.equals("page")) {
        cmd.append(" --object 1");
      }
      if (keyword.equals("transaction")) {
        cmd.append(" --object 2");
      }
      if (keyword.equals("script")) {
        cmd.append(" --object 3");
      }
      String exe_command = "nsi_db_get_obj_name_ids";
      int objectId = 0, pageid = 0;
      HashMap<String, String> script_obj_ids = new HashMap<String, String>();
      HashMap<String, String> metaDataCount = new HashMap<String, String>();

      if (validateField(get_count)) {
        if (validateField(script)) {
          cmd.append(" --script " + script);
        }
        if (validateField(page)) {
          cmd.append(" --page " + page);
        }
        exec.getResultByCommand(countrows, exe_command, cmd.append(" --get_count 1 ").toString(), 0, userName, null);
        String colId= countrows.get(0).toString();
        metaDataCount.put(colId, countrows.get(1));
        return metaDataCount;
      }
      
      if (validateField(limit)) {
        cmd.append(" --limit " + limit);
      }
      if (validateField(offset)) {
        cmd.append(" --offset " + offset);
      }

      if (validateField(script)) {
        cmd.append(" --script " + script);
      }

      if (validateField(page)) {
        cmd.append(" --page " + page);
      }

      exec.getResultByCommand(rows, exe_command, cmd.toString(), 0, userName, null); //execute command with device id and other parameter

      //parsing "id:name" rows, skipping the first row

      for(int i =1;i < rows.size();i++){
        String s1[]=rows.get(i).toString().split(":",2);
        script_obj_ids.put(s1[0],s1[1]);  
      }
      return script_obj_ids;

    } else { //if above condition not match
      return metaData.getMetaDataJSON(queryParams, keyword);
    }
  }

  /**
   * Returns the value of a config keyword.
   * @param keyword which config keyword data needed and return 
   * 
   * @return
   */
  @GET
  @Path("config/{var}")
  @Produces(MediaType.TEXT_PLAIN)
  public String getConfigKeywordValues(@PathParam("var") String keyword) {
    try {
      String response = "NA";
      if (keyword.equals("NetDiagnosticsQueryTimeVariance")) {
        response = Config.getIntValue(keyword, "900");
      } else {
        response = Config.getIntValue(keyword, "NA");
      }
      return response;
    } catch (Exception ex) {
      DrillDownLogger.logExceptionLog(this.getClass().getSimpleName(), "", "", "", "Exception:", ex);
    }
    return "NA";
  }

    
  /**
   * this method return the StartTime and EndTime
   */
  @GET
  @Path("/timeHandling")
  @Produces(MediaType.TEXT_PLAIN)
  public String getTimeInMilliscond() {
    HashMap<String, String> timeMap = new HashMap<String, String>();
        
    String startTimeinDateFrmt = "";
    String endTimeInDateFrmt = "";
    //Times are converted using the default time zone.
    try {
      MultivaluedMap<String, String> queryParams = info.getQueryParameters();
      String startTime = queryParams.getFirst("startTimeInDateFormat");//date time format MM/dd/yy HH:mm:ss
      String endTime = queryParams.getFirst("endTimeInDateFormat");

      if (validateField(startTime)) {//not null or empty
        startTimeinDateFrmt = ExecutionDateTime.convertFormattedDateToMilliscond(startTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault()) + "";
      }

      if (validateField(endTime)) {
        endTimeInDateFrmt = ExecutionDateTime.convertFormattedDateToMilliscond(endTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault()) + "";
      }

      timeMap.put("strStartTime", startTimeinDateFrmt);
      timeMap.put("strEndTime", endTimeInDateFrmt);

      Gson gson = new Gson();
      return gson.toJson(timeMap);
    } catch (Exception e) {
      DrillDownLogger.logExceptionLog(this.getClass().getSimpleName(), "", "", "", "Exception:", e);
    }
    return "NA";
  }

  /**
   * Return all the basic info of NDDB side....Basically get data from ndi_get_nddbu_csvp_status
   * @param testRunNum which testrun required 
   * 
   * @return
   */


  @GET
  @Path("/nddbprocessstatus")
  @Produces(MediaType.TEXT_PLAIN)
  public String getNDDBProcessData(@QueryParam("testRun") String testRunNum) {
    DrillDownLogger.logDebugLog(this.getClass().getSimpleName(), "", "", "", "inside nddb process function----TR----" + testRunNum);
    String exe_command = "ndi_get_nddbu_csvp_status";
    testRunNum = testRunNo(testRunNum);
    String cmd = "-n " + testRunNum;
    Vector<String> rows = new Vector<String>();
    String[][] keyvalpair = null;
    String purpose = "";
    boolean status = new CmdExec().getResultByCommand(rows, exe_command, cmd, 0, userName, null); //execute command with device id and other parameter
    if (!status) {
      return "[]";
    } else {
      keyvalpair = rptUtilsBean.getRecFlds(rows, purpose, "", "|");
    }
    Gson gson = new Gson();
    return gson.toJson(keyvalpair);
  }

 /**
  * Return all available heap dump files from work/logs/TR<testRun>/hd/heapDumpInfo.log
  * Query parameters: testRun, tierName, server, vecArrForGraph, isAllData
  * 
  * @return
  */


  @GET
  @Path("/getHeapDumpList")
  @Produces(MediaType.TEXT_PLAIN)
  public String getHeapDumpList() {
        
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();
        
    String testRun = testRunNo(queryParams.getFirst("testRun"));
    String tierName = queryParams.getFirst("tierName");
    String server = queryParams.getFirst("server");
    String vecArrForGraph = queryParams.getFirst("vecArrForGraph");
    String isAllData = queryParams.getFirst("isAllData");
    Set<String> set = new HashSet<String>();
    String servernameOnly = "";
    String otherServerName = "";
    if(!validateField(isAllData)){
     if(validateField(server) && server.indexOf("(") != -1){
        otherServerName  = server.substring(server.indexOf("(") + 1, server.indexOf(")"));
        server = server.substring(0, server.indexOf("("));
      }

       if(validateField(vecArrForGraph)){

        String vecArr[] = vecArrForGraph.split(",");
        for(int i = 0; i < vecArr.length; i++){

        try{
        String s4 = vecArr[i].substring(vecArr[i].indexOf("-") + 1, vecArr[i].length());
        String s = s4.substring(s4.indexOf("-") + 1);
        String serverName = s.substring(0, s.lastIndexOf(">"));
        if(serverName.toLowerCase().indexOf("overall") == -1){
        set.add(serverName);
        }
           }catch(Exception e){
            DrillDownLogger.logExceptionLog(this.getClass().getSimpleName(), "", "", "", "Exception:", e);
              }
          }
          }
            }
    BufferedReader br = null;
    Vector<String> vecforLog = new Vector<String>();
    HashMap<String, Integer> keyValueMap = new HashMap<String, Integer>();
    ArrayList<HeapDumpInfoDTO> diagnosticlist = new ArrayList<HeapDumpInfoDTO>();
    String seperator = "\\|";
    int count = 0;

    String heapInfoLogFilePath = Config.getWorkPath() + "/logs/TR" + testRun + "/hd/heapDumpInfo.log";
    try {
      try {
        br = new BufferedReader(new FileReader(heapInfoLogFilePath));
        String line = null;
        while ((line = br.readLine()) != null) {
          if (count == 0) {
            String updatedHeader = "tierName|serverName|instanceName|pid|partition|startTime|endTime|timestamp|fileName|filePath|userName|mode|isFrom|location";
            if (validateHeader(line, 14)) {//if header is old
              if (null == thrddump) {
                thrddump = new TakeThreadDumpProcessor();
              }

              thrddump.updateAndRemoveLine(testRun, updatedHeader, "0");
              line = updatedHeader;
            }
            count++;
          }
          vecforLog.add(line);
        }

        br.close();
        String headerLine[] = vecforLog.get(0).toString().split(seperator, -1);
        int index = 0;
        for (String header : headerLine) {
          keyValueMap.put(header, index);
          index++;
        }

        for (int i = 1; i < vecforLog.size(); i++) {
          if (vecforLog.get(i).toString().trim().equals("")) {
            continue;//skip empty lines
          }
          String[] strarr = vecforLog.get(i).toString().split(seperator, -1);//create array  --- 
          if ((!validateField(vecArrForGraph)) || validateField(isAllData)){
            if (!validateField(isAllData) && strarr[0].trim().equals(tierName) && (strarr[1].trim().equals(server.trim()) || strarr[1].trim().equals(otherServerName.trim())) ) {
              //Adding the Obj to current collection...
              HeapDumpInfoDTO hd = new HeapDumpInfoDTO(strarr, keyValueMap, i);
              diagnosticlist.add(hd);
            } else if(!validateField(isAllData)) {
              continue;
            } else{
            HeapDumpInfoDTO hd = new HeapDumpInfoDTO(strarr, keyValueMap, i);
            diagnosticlist.add(hd);
            }
          }else{
            for (String s : set) {
              try {
                String vecArr1[] = s.split(">");
                tierName = vecArr1[0].trim();
                server = vecArr1[1].trim();
                if (strarr[0].trim().equals(tierName) && (strarr[1].trim().equals(server.trim()) || strarr[1].trim().equals(otherServerName.trim()))) {
                  //Adding the Obj to current collection...
                  HeapDumpInfoDTO hd = new HeapDumpInfoDTO(strarr, keyValueMap, i);
                  diagnosticlist.add(hd);
                }
              } catch (Exception e) {
                DrillDownLogger.logExceptionLog(this.getClass().getSimpleName(), "", "", "", "Exception:", e);
              }
            }
          }
        }

        //Creating the Hash map...
        HashMap<String, ArrayList> map = new HashMap<String, ArrayList>();
        map.put("heapDumpList", diagnosticlist);
        Gson gsonBuilder = new GsonBuilder().create();
        return gsonBuilder.toJson(map);
      } catch (Exception ex) {
        DrillDownLogger.logExceptionLog(this.getClass().getSimpleName(), "getHeapDumpList", "", "", "FileNotFound- ", ex);
        return "{\"errorStatus\":\"Heap Dump is not taken yet. Please First Take Heap Dump.\"}";
      }
    } finally {
      try {
        if (null != br) {
          br.close();
        }
      } catch (Exception e) {
        DrillDownLogger.logExceptionLog(this.getClass().getSimpleName(), "getHeapDumpList", "", "", "FileNotFound- ", e);
        return "{\"errorStatus\":\"Heap Dump is not taken yet. Please First Take Heap Dump.\"}";
      }
    }
        
        
    }
  
  /**
   * Returns a specific heap dump file, downloading it from the agent when it is not present locally.
   * Query parameters: testRun, tierName, serverName, instanceName, pid, partition, startTime, endTime,
   * timestamp, fileName, filePath, userName, mode, isFrom, index, location, isAnalyze
   * 
   * @return
   */
    @GET
    @Path("/downloadHeapFile")
    @Produces(MediaType.TEXT_PLAIN)
    public Response getFile()  {
        File f = null;
        Response.ResponseBuilder response = null;
        try{
      MultivaluedMap<String, String> queryParams = info.getQueryParameters();
      String testRun = testRunNo(queryParams.getFirst("testRun"));
      
      String tierName = queryParams.getFirst("tierName");
      String serverName = queryParams.getFirst("serverName");
      String instanceName = queryParams.getFirst("instanceName");
      String pid = queryParams.getFirst("pid");
      String partition = queryParams.getFirst("partition");
      String startTime = queryParams.getFirst("startTime");
      String endTime = queryParams.getFirst("endTime");
      String timestamp = queryParams.getFirst("timestamp");
      String fileName = queryParams.getFirst("fileName");
      String filePath = queryParams.getFirst("filePath");
      String userName = queryParams.getFirst("userName");
      String mode = queryParams.getFirst("mode");
      String isFrom = queryParams.getFirst("isFrom");
      String index = queryParams.getFirst("index");
      String location = queryParams.getFirst("location");
      String isAnalyze = queryParams.getFirst("isAnalyze");
      String fullFilePath = "";
      
      if(!filePath.trim().equals("-")){
        fullFilePath = filePath+"/"+fileName;
      }else{
        fullFilePath = "/"+fileName;
      }
      DrillDownLogger.logInfoLog(this.getClass().getSimpleName(), "getFile ", "", "", "Method called. The fullFilePath- "+fullFilePath); 
      f = new File(fullFilePath);
      
      if (!f.isFile() || !isHeapDumpOfRun(testRun, f)) {
        DrillDownLogger.logDebugLog(this.getClass().getSimpleName(), "", "", "", fullFilePath+" is not Exist, Send Request to ndc to DownLoad file From Agent");
        DrillDownLogger.logInfoLog(this.getClass().getSimpleName(), "getFile ", "", "", fullFilePath+" , is not Exist, Send Request to ndc to DownLoad file From Agent");  
        if(location.trim().equals("-")){
          return Response.status(Response.Status.NOT_FOUND).entity("File not found and doesn't exist on server").build();
          }
        
          TakeThreadDumpProcessor processor = null;
          if(null == processor){
            processor = new TakeThreadDumpProcessor();
          }
          String ndcPort  = getNDCPort();
          
          // in mode 1 request the file without its .gz extension
         if("1".equals(mode.trim()) && fileName.lastIndexOf(".gz") != -1){ 
              fileName = fileName.substring(0, fileName.lastIndexOf(".gz"));
              }
          
          String resultFilePath = processor.downLoadFileFromServer(fileName, testRun, tierName, serverName, instanceName, ndcPort, location, partition, mode, isFrom, "heapdump");
            
          DrillDownLogger.logDebugLog(this.getClass().getSimpleName(), "", "", "", "Result file Path  "+resultFilePath);  
          if(resultFilePath.trim().startsWith("Error")){
              return Response.status(Response.Status.OK).entity(resultFilePath).build();
          }
           if("1".equals(mode) && fileName.lastIndexOf(".gz") == -1){
             fileName = fileName + ".gz"; 
              }
         String updatedLine = tierName + "|" + serverName + "|" + instanceName + "|" + pid + "|" + partition + "|" + startTime + "|" + endTime + "|" + timestamp + "|" + fileName + "|" + resultFilePath + "|" + userName+"|"+ mode +"|"+ isFrom +"|"+ location;
            f = new File(resultFilePath+"/"+fileName);
            if(f.isFile())
                processor.updateAndRemoveLine(testRun, updatedLine, index);
            DrillDownLogger.logDebugLog(this.getClass().getSimpleName(), "", "", "", "File Path after Download "+f.getAbsolutePath()+" , and updated Line= "+updatedLine);
            if(validateField(isAnalyze)){//analyze requests get the downloaded path instead of the file
              return Response.status(Response.Status.OK).entity(resultFilePath).build();
            }
            DrillDownLogger.logDebugLog(this.getClass().getSimpleName(), "", "", "", "File Path after Download "+f.getAbsolutePath()+" , and updated Line= "+updatedLine);
      }
      response = Response.ok(f);
      response.header("Content-Disposition", "attachment; filename=\"" + f.getName().replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
    }catch(Exception ex){
      DrillDownLogger.logErrorLog(this.getClass().getSimpleName(), "getFile ", "", "", "Exception occured while downloading file ..");  
      DrillDownLogger.logExceptionLog(this.getClass().getSimpleName(), "getFile ", "", "", "Exception - ", ex);
      return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(ex.getMessage()).build();
    }
    return response.build();
    
  }

  /** A heap dump file of the run: one under the test runs' logs, or one that the run's hd/heapDumpInfo.log lists (fileName in its filePath or location folder). */
  private static boolean isHeapDumpOfRun(String testRun, File file) throws IOException {
    File logsDir = new File(Config.getWorkPath() + "/logs");
    File heapInfoFile = new File(logsDir, "TR" + testRun + "/hd/heapDumpInfo.log");
    if (isInsideDir(logsDir, file))
      return true;
    if (!isInsideDir(logsDir, heapInfoFile) || !heapInfoFile.isFile())
      return false;
    for (String line : java.nio.file.Files.readAllLines(heapInfoFile.toPath())) {
      String[] columns = line.split("\\|", -1);
      for (int column : new int[] {9, 13})// filePath, location
        if (column < columns.length && new File(columns[column]).isAbsolute() && new File(columns[column], columns[8]).getCanonicalFile().equals(file.getCanonicalFile()))
          return true;
    }
    return false;
  }
  /**
 * Provide the details of multiDC from metadata in json form
 * @param testRunNum which test run is used for
 * 
 * @return
 */
  @GET
  @Path("/multiDC")
  @Produces(MediaType.TEXT_PLAIN)
  public String getMultiDCData(@QueryParam("testRun") String testRunNum) {
    testRunNum = testRunNo(testRunNum);
    return getMultiDCInfo(testRunNum);

  }
  /**
 * provide the details of multiDC for sidebar information only
 * @param testRunNum which test run is used for
 * 
 * @return
 */
  @GET
  @Path("/multiDCForSidebar")
  @Produces(MediaType.TEXT_PLAIN)
  public String getMultiDCSideBar(@QueryParam("testRun") String testRunNum) {
    testRunNum = testRunNo(testRunNum);
    return getMultiDCInfo(testRunNum);
  }

  public String getMultiDCInfo(String testRunNum) {
    try {
      NDTestRunMetaData ndMetadataForTR = NDMetaData.addTestRunEntryIntoMap(Integer.parseInt(testRunNo(testRunNum)));
      return ndMetadataForTR.getNDEInfos();
    } catch (Exception e) {
      DrillDownLogger.logExceptionLog(this.getClass().getSimpleName(), "", "", "", "Exception:", e);
    }
    return "NA";
  }
  
   /**
  * Handles flight recorder requests for the given process
  * @return
  */


  @GET
  @Path("/missionControl")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getMissonControl() {
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();
    
    String pidwithApp = queryParams.getFirst("pidwithapp");
    DrillDownLogger.logDebugLog(this.getClass().getSimpleName(), "", "", "", "pidwithApp===="+pidwithApp);
    String cmdArgs = queryParams.getFirst("cmdArgs");
    String testRun = testRunNo(queryParams.getFirst("testRun"));
    String tierName = queryParams.getFirst("tierName");
    String serverName = queryParams.getFirst("serverName");
    String userName = queryParams.getFirst("userName");
    String filePath = queryParams.getFirst("filePath");
    String isNDCase = queryParams.getFirst("isNDCase");
    String operation = queryParams.getFirst("operation");
    String rowData = queryParams.getFirst("rowData");
    String isCompress = queryParams.getFirst("isCompress");
    String timeout = queryParams.getFirst("timeout");      
    String resultPath = "";
      
    if(null == frcObj){
      frcObj = new FlightRecorderStart();
    }

    String shellSplitChar = "\\:";

    // pidwithapp is "<pid>:<application>"
    String[] splitStr = pidwithApp.split(shellSplitChar);

    String pid = String.valueOf(splitStr[0]);
    String application = String.valueOf(splitStr[1]);
      
    if (validateField(pidwithApp)) {
           // Sending portNum of nde
            String ndcPort =  getNDCPort();
          resultPath =  frcObj.takeFlightRecording(testRun, tierName, serverName, application, ndcPort, pid, userName, filePath, cmdArgs, operation, isNDCase, rowData, isCompress, timeout);
    }
    return resultPath;
  }

   /**
    * Remove Heap dump from agent
  * Query parameters: testRun, removeFile, tierName, serverName, instanceName, pid, partition, startTime,
  * endTime, timestamp, fileName, filePath, userName, mode, isFrom, index, location, productKey
  * 
  * @return
  */


  @GET
  @Path("/removeHeapDump")
  @Produces(MediaType.TEXT_PLAIN)
  public String removeHeapDump() {
    try {
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();
    String testRun = testRunNo(queryParams.getFirst("testRun"));
    
    String removeFile = queryParams.getFirst("removeFile");
    String tierName = queryParams.getFirst("tierName");
    String serverName = queryParams.getFirst("serverName");
    String instanceName = queryParams.getFirst("instanceName");
    String pid = queryParams.getFirst("pid");
    String partition = queryParams.getFirst("partition");
    String startTime = queryParams.getFirst("startTime");
    String endTime = queryParams.getFirst("endTime");
    String timestamp = queryParams.getFirst("timestamp");
    String fileName = queryParams.getFirst("fileName");
    String filePath = queryParams.getFirst("filePath");
    String userName = queryParams.getFirst("userName");
    String mode = queryParams.getFirst("mode");
    String isFrom = queryParams.getFirst("isFrom");
    String index = queryParams.getFirst("index");
    String location = queryParams.getFirst("location");
    String productKey = queryParams.getFirst("productKey");
    String updatedLine = "";
       
    if(null == thrddump){
      thrddump = new TakeThreadDumpProcessor();
    }
 
    if("1".equals(mode.trim()) && fileName.lastIndexOf(".gz") != -1){ 
        fileName = fileName.substring(0, fileName.lastIndexOf(".gz"));
    }
    
    if(location.trim().equals("-")){
      updatedLine = "";
    }else{
      updatedLine = tierName + "|" + serverName + "|" + instanceName + "|" + pid + "|" + partition + "|" + startTime + "|" + endTime + "|" + timestamp + "|" + fileName + "|" + "-" + "|" + userName+"|"+ mode + "|" + isFrom + "|" + location;

    }
    
    return thrddump.updateAndRemoveHeap(testRun, removeFile, index, updatedLine, userName, productKey);
    }catch(Exception ex){
      DrillDownLogger.logExceptionLog(this.getClass().getSimpleName(), "", "", "", "Exception:", ex);
      return ex.getMessage();
    }
  }

	
	@GET
	@Path("/takeHeapDump")
	@Compress    // call the dynamic provider, enables the compression
	@Produces({MediaType.TEXT_PLAIN})
	public String takeHeapDump(@QueryParam("testRun") String testRun, @QueryParam("tierName") String tierName, @QueryParam("serverName") String serverName,  @QueryParam("instanceName") String instanceName, @QueryParam("startTime") String startTime, @QueryParam("endTime") String endTime, @QueryParam("dumpType") String dumpType, @QueryParam("heapFilePath") String heapFilePath, @QueryParam("processIdWithInstance") String processIdWithInstance, @QueryParam("isFromND") String isFromND, @QueryParam("loginUserName") String loginUserName, @QueryParam("isCompressed") String isCompressed, @QueryParam("downloadFile") String downloadFile, @QueryParam("blockMode") String blockMode, @QueryParam("forceMode") String forceMode, @QueryParam("timeOut") String timeOut, @QueryParam("vecArrForGraph") String vecArrForGraph, @QueryParam("machineType") String machineType, @QueryParam("freeHeapPerc") String freeHeapPerc, @QueryParam("agentType") String agentType)
	{
		String testRunNumber = testRunNo(testRun);
		String vectorName = "";
		String result = "";
		HashSet<String> arrLstVector;
		if(vecArrForGraph != null && !vecArrForGraph.trim().equals("undefined") && !vecArrForGraph.trim().equals("")) {
			String[] strVectorName = vecArrForGraph.split(",");
			arrLstVector  = new HashSet<String>();
			for(int i = 0; i < strVectorName.length; i++) {
				try {
					vectorName = strVectorName[i].substring(strVectorName[i].indexOf("-") + 1, strVectorName[i].length());
					vectorName = vectorName.substring(vectorName.indexOf("-") + 1);
					if (vectorName.toLowerCase().indexOf("overall") == -1) {
						arrLstVector.add(vectorName);
					}
				} catch (Exception e) {
				}
			}
			Iterator<String>it = arrLstVector.iterator();
			while (it.hasNext()) {
				String strVec = it.next();
				try {
					String[] splitData = strVec.split(">");					
					String tempBlock = getThreadDumpData(testRunNumber, splitData[0], splitData[1], splitData[2], startTime, endTime, dumpType, heapFilePath, processIdWithInstance, isFromND, loginUserName, isCompressed, downloadFile, timeOut, blockMode, forceMode, "", agentType, freeHeapPerc);
					if(tempBlock.indexOf("[\"") != -1)
						result += tempBlock.replace("[\"", "").replace("\"]", "") + "|";
					else
						result += tempBlock;
				} catch (Exception e) {
				}
			}	
			DrillDownLogger.logDebugLog("RestResource", "", "", "", "vectorName == " + arrLstVector.toString());
			result = "[\"" + result + "\"]";
		}
		else
		{
			result  = getThreadDumpData(testRunNumber, tierName, serverName, instanceName, startTime, endTime, dumpType, heapFilePath, processIdWithInstance, isFromND, loginUserName, isCompressed, downloadFile, timeOut, blockMode, forceMode, machineType, agentType,freeHeapPerc); 
		}
		return result;
	}

	@POST
	@Path("/removeSelectedThreadDump")
	@Produces(MediaType.TEXT_PLAIN)
	public  String removeSelectedThreadDump(HashMap<String,Object> data)
	{
		DrillDownLogger.logDebugLog("RestResource", "", "", "", "********Level.INFO_INT ========");
		try
		{
			MultivaluedMap<String, String> multifields = info.getQueryParameters();
			
			String testRunNumber = testRunNo((String)data.get("testRun"));
			String userName = (String)data.get("userName");
			String productKey = (String)data.get("productKey");
			
			String filepath  = String.join(",", (List<String>)data.get("filePathList"));
			List<Object> indexList = (List<Object>)data.get("indexList");
			List<String> temp = new ArrayList<>();
			
			for(Object index: indexList) {
				temp.add(String.valueOf(index));
			}
			String index = String.join(",", temp);
			
			if (null==thrddump)
			{
				thrddump = new TakeThreadDumpProcessor();
			}
			
			return thrddump.RemoveSelectedThreadDump(testRunNumber, filepath, index, userName, productKey);
		}
		catch (Exception e)
		{
			DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:",e);
			return e.getMessage();
		}
	}
	
	@GET
	@Path("/removeThreadDumpFile")
	@Produces(MediaType.TEXT_PLAIN)
	public  String removeThreadDump()
	{
		DrillDownLogger.logDebugLog("RestResource", "", "", "", "********Level.INFO_INT ========");
		try
		{
			MultivaluedMap<String, String> multifields = info.getQueryParameters();
			
			String testRunNumber = testRunNo(multifields.getFirst("testRun"));
			String filepath  = multifields.getFirst("filePath");
			String index  = multifields.getFirst("index");
			String userName  = multifields.getFirst("userName");
			String productKey  = multifields.getFirst("productKey");

			if (null==thrddump)
			{
				thrddump = new TakeThreadDumpProcessor();
			}
			
			return thrddump.updateAndRemoveThread(testRunNumber, filepath, index, userName, productKey);
		}
		catch (Exception e)
		{
			DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:",e);
			return e.getMessage();
		}
	}
	
	@GET
	@Path("/removeSelectedGcFile")
	@Produces(MediaType.TEXT_PLAIN)
	public  String removeSelectedGcFile(@QueryParam("filePathList") String fpList, @QueryParam("indexList") String IHList)
	{
		DrillDownLogger.logDebugLog("RestResource", "", "", "", "********Level.INFO_INT ========");
		try
		{
			MultivaluedMap<String, String> multifields = info.getQueryParameters();
			
			String testRunNumber = testRunNo(multifields.getFirst("testRun"));
			String userName = multifields.getFirst("userName");
			String productKey = multifields.getFirst("productKey");
			if (null==thrddump)
			{
				thrddump = new TakeThreadDumpProcessor();
			}
			
			return thrddump.removeSelectedGcFile(testRunNumber, fpList, IHList, userName, productKey);
		}
		catch (Exception e)
		{
			DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:",e);
			return e.getMessage();
		}
	}

	public boolean validateHeader(String line, int size) {
		String compArray[] = line.split("\\|", -1);
		if (compArray.length < size)
			return true;
		else
			return false;
	}
	
	@GET
	@Path("/migrateHeapDumpList")
	@Produces(MediaType.TEXT_PLAIN)
	public String migrateHeapDumpList()
	{
		MultivaluedMap<String, String> multifields = info.getQueryParameters();
		String testRunNumber = testRunNo(multifields.getFirst("testRun"));
		String sTierName = multifields.getFirst("tierName");
		String sServer = multifields.getFirst("server");
		String vecArrForGraph = multifields.getFirst("vecArrForGraph");
		String vectorName;
		HashSet<String> arrLstVector = new HashSet<String>();
		String vectorServerName = "";
		String json = "";
		if(validateField(sServer) && sServer.indexOf("(") != -1) {
			vectorServerName = sServer.substring(sServer.indexOf("(") + 1, sServer.indexOf(")"));
			sServer = sServer.substring(0, sServer.indexOf("("));
		}
		if(validateField(vecArrForGraph)) {
			String[] strVectorName = vecArrForGraph.split(",");
			for(int i = 0; i < strVectorName.length; i++) {
				try {
					vectorName = strVectorName[i].substring(strVectorName[i].indexOf("-") + 1, strVectorName[i].length());
					vectorName = vectorName.substring(vectorName.indexOf("-") + 1);
					vectorName = vectorName.substring(0, vectorName.lastIndexOf(">"));
					if (vectorName.toLowerCase().indexOf("overall") == -1) {
						arrLstVector.add(vectorName);
					}
				} catch (Exception e) {
					DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:",e);
				}
			}
		}
		BufferedReader reader = null;
		Vector<String> content = new Vector<String>();
		HashMap<String,Integer> columnMap = new HashMap<String,Integer>();
		ArrayList<HeapDumpInfoDTO> heapDumpInfoDTOList = new ArrayList<HeapDumpInfoDTO>();
		String fileName = Config.getWorkPath()+"/logs/"+"TR"+testRunNumber+"/hd/heapDumpInfo.log";
		if (null==thrddump)
		{
			thrddump = new TakeThreadDumpProcessor();
		}

		try {
			File logsDir = new File(Config.getWorkPath() + "/logs").getCanonicalFile();
			File heapDumpInfoFile = new File(fileName).getCanonicalFile();
			if (!heapDumpInfoFile.toPath().startsWith(logsDir.toPath()))
				throw new IOException("Invalid test run: " + testRunNumber);
			reader = new BufferedReader(new FileReader(heapDumpInfoFile));
			String line;
			
			int index = 0;
			while ((line = reader.readLine()) != null) {
				if(index == 0)
				{
					// an outdated header is replaced by the current one
					if(validateHeader(line, 14))
					{
						thrddump.updateAndRemoveLine(testRunNumber,"tierName|serverName|instanceName|pid|partition|startTime|endTime|timestamp|fileName|filePath|userName|mode|isFrom|location", "0");
						line = "tierName|serverName|instanceName|pid|partition|startTime|endTime|timestamp|fileName|filePath|userName|mode|isFrom|location";
					}
					index++;
				}
				content.add(line);
			}
			
			reader.close();
			
			String Temparray[] = content.get(0).toString().split("\\|", -1);
			int i = 0;
			for (String header : Temparray) {
				columnMap.put(header, i++);
			}
			
			String[] tempArr;
			for (i = 1; i < content.size(); i++) {
				if (!content.get(i).toString().trim().equals("")){
					tempArr = content.get(i).toString().split("\\|", -1);
	
					if(tempArr[13].trim().equals("AppServer"))
					{
						if(tempArr[9].trim().startsWith("\\/"))
						{
							tempArr[13]=tempArr[9];
							tempArr[9]="-";
						}
						else
						{
							tempArr[13]="-";
						}
					}
					else if(tempArr[13].trim().equals("NDE") || tempArr[13].trim().equals("Both"))
					{
						tempArr[13]="-";
					}
					if(tempArr[13].trim().equals("-")  && tempArr[9].trim().equals("-"))
					{
						thrddump.updateAndRemoveLine(testRunNumber,"", i + "");
						continue;
					}
	
					String Tempcontent=tempArr[0]+"|"+tempArr[1]+"|"+tempArr[2]+"|"+tempArr[3]+"|"+tempArr[4]+"|"+tempArr[5]+"|"+tempArr[6]+"|"+tempArr[7]+"|"+tempArr[8]+"|"+tempArr[9]+"|"+tempArr[10]+"|"+tempArr[11]+"|"+tempArr[12]+"|"+tempArr[13];
	
					String result = thrddump.updateAndRemoveLine(testRunNumber, Tempcontent, i + "");
					DrillDownLogger.logDebugLog("RestResource", "", "", "", "result " + result);

					if (validateField(vecArrForGraph)) {
						Iterator<String> it = arrLstVector.iterator();
						while (it.hasNext()) {
							try {
								String strVec = it.next();
								String data[] = strVec.split(">");
								sTierName = data[0].trim();
								sServer = data[1].trim();
								if (tempArr[0].trim().equals(sTierName)) {
									if (tempArr[1].trim().equals(sServer.trim()) || tempArr[1].trim().equals(vectorServerName.trim())) {
										heapDumpInfoDTOList.add(new HeapDumpInfoDTO(tempArr, columnMap, i));
									}
								}
							} catch (Exception e) {
								DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:",e);
							}
						}
					} 
					else {
						if (tempArr[0].trim().equals(sTierName)){
							if (tempArr[1].trim().equals(sServer.trim()) || tempArr[1].trim().equals(vectorServerName.trim())) {
								heapDumpInfoDTOList.add(new HeapDumpInfoDTO(tempArr, columnMap, i));
							}
						}
					}
				}
			}
			HashMap<String, Object> hm =  new HashMap<String, Object>();
			hm.put("heapDumpList", heapDumpInfoDTOList);
			Gson gson = new GsonBuilder().create();
			json = gson.toJson(hm);
		} catch (Exception e) {
			DrillDownLogger.logExceptionLog("RestResource", "mergeHeapDumpList", "", "", "FileNotFound- ", e);
			json = "{\"errorStatus\":\"Heap Dump is not taken yet. Please First Take Heap Dump.\"}";
		} finally {
			try {
				if (reader != null)
					reader.close();
			} catch (IOException e) {
			}
		}
		return json;
	}
	@GET
	@Compress    // call the dynamic provider, enables the compression
	@Path("/iphealth")
	@Produces(MediaType.TEXT_PLAIN)
	public String  getIPData(@QueryParam("cacheId") String cacheId) {
		String testRunNumber = testRunNo(cacheId);
		long start = System.currentTimeMillis();
		String lookupId = "";
		String iPHealthData = "";
		MultivaluedMap<String, String> multifields = info.getQueryParameters();
		if(validateField(testRunNumber)) {
			generateMapOfInputs(multifields);
			lookupId = CachingManager.getKeyForCaching(inputCmdMap);
			iPHealthData = CachingManager.InitCache(lookupId, 12, testRunNumber);
		}
		
		if(null != iPHealthData && !isEmptyString(iPHealthData) ) {
			return iPHealthData;
		} 
		
		String protocol = multifields.getFirst("protocol");
		String sIP = multifields.getFirst("serverIP");
		String iPort = multifields.getFirst("port");
		String dashBoardServerName = multifields.getFirst("dcName");
		String testRunNo = testRunNo(multifields.getFirst("testRun"));
		String strGraphKey = multifields.getFirst("strGraphKey");
		String specialDay = multifields.getFirst("specialDay");
		String offSet = multifields.getFirst("offSet");
		String limit = multifields.getFirst("limit");
		String sesLoginName = multifields.getFirst("sesLoginName");
		String sCriticalComparision = multifields.getFirst("critical");
		String sMajorComparision = multifields.getFirst("major");
		String sActualBTName = multifields.getFirst("btName");
		String sHealth = multifields.getFirst("health");
		double dFactValue = Double.parseDouble(multifields.getFirst("rt"));
		byte bFactType = Byte.parseByte(multifields.getFirst("rtt"));
		double dTPSValue = Double.parseDouble(multifields.getFirst("tps"));
		byte bTPSFactType = Byte.parseByte(multifields.getFirst("tpst"));
		double dErrorValue = Double.parseDouble(multifields.getFirst("es"));
		byte bErrorFactType = Byte.parseByte(multifields.getFirst("est"));
		Boolean isCompare = Boolean.parseBoolean(multifields.getFirst("isCompare"));
		String strCGraphKey = multifields.getFirst("strCGraphKey");
		String graphTime = multifields.getFirst("graphTime");
		Boolean mustHavePercent = Boolean.parseBoolean(multifields.getFirst("nonZeroIP"));
		String isAll = multifields.getFirst("isAll");
		String flowmapName = multifields.getFirst("flowmapName");
		String backendActualName = multifields.getFirst("backendActualName");
		String btCategory = multifields.getFirst("btCategory");
		String vecName =  multifields.getFirst("vecName");
		String lastIndex = multifields.getFirst("lastIndex");
		String getData = multifields.getFirst("getData");
		Boolean isIncDisGraph = Boolean.parseBoolean(multifields.getFirst("isIncDisGraph")); // true for Increase & Decrease Graph
		Boolean isPreviousDisplayed = Boolean.parseBoolean(multifields.getFirst("isPrevious"));
		DrillDownReportQuery ddQuery = null;
		String resultBuffer = "";
		Date currentDate = new Date();
		String customDataOptions = Config.getIntValue("customDataOptions","");
		String serverType = Config.getValue("IServerIP") == null && Config.getValue("IServerPort") == null ? "DashboardServer" : "IntegratedServer";
		DrillDownExecuteQuery ddExeQuery = new DrillDownExecuteQuery(testRunNo, "netstorm", ddQuery);
		TimeZone timeZone = TimeZone.getDefault();

		LinkedHashMap<String, String> eventDays = null;
		String graphTimeLabel = "";
		try {
			int iZoneOffset = ExecutionDateTime.getSystemTimeZoneGMTOffset().getRawOffset();
			eventDays = Event_Days.setEventDays(currentDate.getYear() + 1900);
			graphTimeLabel = GraphTimeWindowUtils.getGraphTimeLabel(strGraphKey, specialDay);

			resultBuffer = ddExeQuery.getIPData(protocol, sIP, iPort, serverType, dashBoardServerName, testRunNo, strGraphKey, offSet, limit, sesLoginName, vecName, btCategory, lastIndex, isPreviousDisplayed, true, sCriticalComparision, sMajorComparision, sActualBTName, sHealth, dFactValue, bFactType, dTPSValue, bTPSFactType, dErrorValue, bErrorFactType, isCompare, strCGraphKey, graphTime, mustHavePercent, isAll, flowmapName, backendActualName, isIncDisGraph);
			
			String jsonEventDays = new Gson().toJson(eventDays);

			resultBuffer = resultBuffer + "%%%" +iZoneOffset + "%%%"  + jsonEventDays + "%%%" + graphTimeLabel + "%%%" + customDataOptions + "%%%"  + timeZone.getID();

			if(validateField(testRunNumber)) {
				CachingManager.saveDataIntoFile(lookupId.hashCode(), resultBuffer, 12, testRunNumber);
				DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for IP Health Report....time " + (System.currentTimeMillis()-start) + "ms.");
			}
		}
		catch (Exception e) {
			DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:",e);
			return e.getMessage();
		}
		return resultBuffer;
	}
	@POST
	@Compress    // call the dynamic provider, enables the compression
	@Path("/iphealth")
	@Produces(MediaType.TEXT_PLAIN)
	public String  getIPData(HashMap<String, String> multifields) {
		long start = System.currentTimeMillis();
		String lookupId = "";
		String iPHealthData = "";
		if(validateField(multifields.get("cacheId"))) {
			generateMapOfInputs(multifields);
			lookupId = CachingManager.getKeyForCaching(inputCmdMap);
			iPHealthData = CachingManager.InitCache(lookupId, 12, multifields.get("cacheId"));
		}
		
		if(null != iPHealthData && !isEmptyString(iPHealthData) ) {
			return iPHealthData;
		} 
		
		String protocol = multifields.get("protocol");
		String sIP = multifields.get("serverIP");
		String iPort = multifields.get("port");
		String dashBoardServerName = multifields.get("dcName");
		String testRunNo = testRunNo(multifields.get("testRun"));
		String strGraphKey = multifields.get("strGraphKey");
		String specialDay = multifields.get("specialDay");
		String offSet = multifields.get("offSet");
		String limit = multifields.get("limit");
		String sesLoginName = multifields.get("sesLoginName");
		String sCriticalComparision = multifields.get("critical");
		String sMajorComparision = multifields.get("major");
		String sActualBTName = multifields.get("btName");
		String sHealth = multifields.get("health");
		double dFactValue = Double.parseDouble(multifields.get("rt"));
		byte bFactType = Byte.parseByte(multifields.get("rtt"));
		double dTPSValue = Double.parseDouble(multifields.get("tps"));
		byte bTPSFactType = Byte.parseByte(multifields.get("tpst"));
		double dErrorValue = Double.parseDouble(multifields.get("es"));
		byte bErrorFactType = Byte.parseByte(multifields.get("est"));
		Boolean isCompare = Boolean.parseBoolean(multifields.get("isCompare"));
		String strCGraphKey = multifields.get("strCGraphKey");
		String graphTime = multifields.get("graphTime");
		Boolean mustHavePercent = Boolean.parseBoolean(multifields.get("nonZeroIP"));
		String isAll = multifields.get("isAll");
		String flowmapName = multifields.get("flowmapName");
		String backendActualName = multifields.get("backendActualName");
		String btCategory = multifields.get("btCategory");
		String vecName =  multifields.get("vecName");
		String lastIndex = multifields.get("lastIndex");
		String getData = multifields.get("getData");
		Boolean isIncDisGraph = Boolean.parseBoolean(multifields.get("isIncDisGraph")); // true for Increase & Decrease Graph
		Boolean isPreviousDisplayed = Boolean.parseBoolean(multifields.get("isPrevious"));
		DrillDownReportQuery ddQuery = null;
		String resultBuffer = "";
		Date currentDate = new Date();
		String customDataOptions = Config.getIntValue("customDataOptions","");
		String serverType = Config.getValue("IServerIP") == null && Config.getValue("IServerPort") == null ? "DashboardServer" : "IntegratedServer";
		DrillDownExecuteQuery ddExeQuery = new DrillDownExecuteQuery(testRunNo, "netstorm", ddQuery);
		TimeZone timeZone = TimeZone.getDefault();

		LinkedHashMap<String, String> eventDays = null;
		String graphTimeLabel = "";
		try {
			int iZoneOffset = ExecutionDateTime.getSystemTimeZoneGMTOffset().getRawOffset();
			eventDays = Event_Days.setEventDays(currentDate.getYear() + 1900);
			graphTimeLabel = GraphTimeWindowUtils.getGraphTimeLabel(strGraphKey, specialDay);

			resultBuffer = ddExeQuery.getIPData(protocol, sIP, iPort, serverType, dashBoardServerName, testRunNo, strGraphKey, offSet, limit, sesLoginName, vecName, btCategory, lastIndex, isPreviousDisplayed, true, sCriticalComparision, sMajorComparision, sActualBTName, sHealth, dFactValue, bFactType, dTPSValue, bTPSFactType, dErrorValue, bErrorFactType, isCompare, strCGraphKey, graphTime, mustHavePercent, isAll, flowmapName, backendActualName, isIncDisGraph);
			
			String jsonEventDays = new Gson().toJson(eventDays);

			resultBuffer = resultBuffer + "%%%" +iZoneOffset + "%%%"  + jsonEventDays + "%%%" + graphTimeLabel + "%%%" + customDataOptions + "%%%"  + timeZone.getID();

			if(validateField(multifields.get("cacheId"))) {
				CachingManager.saveDataIntoFile(lookupId.hashCode(), resultBuffer, 12, multifields.get("cacheId"));
				DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for IP Health Report....time " + (System.currentTimeMillis()-start) + "ms.");
			}
		}
		catch (Exception e) {
			DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:",e);
			return e.getMessage();
		}
		return resultBuffer;
	}
	@GET
	@Path("/getGraphKey")
	@Produces(MediaType.TEXT_PLAIN)
	public String getGraphKey() {
		MultivaluedMap<String, String> multifields = info.getQueryParameters();
		String sFilter = multifields.getFirst("graphTime");
		String startTime = multifields.getFirst("startTime");
		String endTime = multifields.getFirst("endTime");
		String result = "";
		Date startDate= null;
		Date endDate = null;
		DrillDownLogger.logDebugLog("RestResource", "", "", "", "startDate========>"+startTime+"<========endDate=====>"+endTime);
		if((!startTime.equals("") && !endTime.equals("")) || (!startTime.equals(null) && !endTime.equals(""))) {
			startDate = new Date(startTime);
			endDate = new Date(endTime);
		}
		
		String graphKey =  GraphTimeWindowUtils.getTBTRDGraphTimeKey(sFilter, startDate, endDate);
		return new Gson().toJson(graphKey);
	}
  
  @GET
  @Path("/pageSummary")
  @Compress
  @Produces("text/plain")
  public String getSummary(@Context HttpServletRequest request, @QueryParam("cacheId") String cacheId)
  {
    DrillDownLogger.logDebugLog("RestResource","Page Summary Case ", "", "", " get Data From DB ... " );

    String testVar = testRunNo(cacheId);

    long startMillis = System.currentTimeMillis();

    String result = "" ;
    String userDataId = "";

    MultivaluedMap multimap =info.getQueryParameters();

    // Return the cached report if one exists for these inputs
    if(validateField(testVar))
    {
      generateMapOfInputs(multimap);
      userDataId = CachingManager.getKeyForCaching(inputCmdMap);
      result = CachingManager.InitCache(userDataId, 710, testVar);
    }
    if(null != result && !isEmptyString(result)) return result;

    String testRun = testRunNo((String)multimap.getFirst("testRun"));
    String startTime = (String)multimap.getFirst("startTime");
    String endTime = (String)multimap.getFirst("endTime");
    String object = (String)multimap.getFirst("object");
    String status = (String)multimap.getFirst("status");
    String field = (String)multimap.getFirst("field");
    String limit = (String)multimap.getFirst("limit");
    String offset = (String)multimap.getFirst("offset");
    String showCount = (String)multimap.getFirst("showCount");    // for getting total count of selected time range
    String pageName = (String)multimap.getFirst("pageName");
    String pageIndex = (String)multimap.getFirst("pageIndex");
    String summaryByStatusFlag = (String)multimap.getFirst("summaryByStatusFlag");
    String summaryToSessionSummaryFlag = (String)multimap.getFirst("summaryToSessionSummaryFlag");
    String sTimeResult = "";
    String eTimeResult = "";

    String transName = (String)multimap.getFirst("transactionName");
    String transIdx = (String)multimap.getFirst("transidx");
    String scriptIdx = (String)multimap.getFirst("scriptidx");
    String script = (String)multimap.getFirst("script");
    String loc = (String)multimap.getFirst("location");
    String browser = (String)multimap.getFirst("browser");
    String access = (String)multimap.getFirst("access");
    String group = (String)multimap.getFirst("group");
    String order = (String)multimap.getFirst("order");

    String mode = (String)multimap.getFirst("resptimeqmode");
    String response = (String)multimap.getFirst("responsetime");
    String phaseIdx = (String)multimap.getFirst("phaseidx");
    String nsErrorName = (String)multimap.getFirst("nsErrorName");
    //For Generator Id and Script
    String generatorName = (String)multimap.getFirst("generatorName");
    String groupName = (String)multimap.getFirst("groupName");
    String scriptName = "";
    String generatorId = "";
    String queryId = (String)multimap.getFirst("queryId");
    String sessionId = request.getSession().getId();
    if(validateField(generatorName))
      generatorId = getGeneratorId(generatorName,testRun);
    if(validateField(groupName))
      scriptName = getScriptNameFromMap(groupName, scriptMapOfGroup(testRun));

    String executeCmd = "nsi_db_get_obj_data";
    String strCmdArgs = "";
    String cmdArgs = "";
    if(validateField(testRun)){
      cmdArgs = cmdArgs + " --testrun " + testRun;
    }
    if(validateField(startTime)){
      cmdArgs = cmdArgs + " --abs_starttime " + startTime;
      sTimeResult = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
    }
    if(validateField(endTime)){
      cmdArgs = cmdArgs + " --abs_endtime " +endTime ;

      eTimeResult = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
    }    
    if(validateField(transName)){
      cmdArgs = cmdArgs + " --trans " + transName;
    }
    if(validateField(transIdx)){
      cmdArgs = cmdArgs + " --transidx " + transIdx;
    }
    if(validateField(script)){
      cmdArgs = cmdArgs + " --script " + script;
    }
    if(validateField(scriptIdx)){
      cmdArgs = cmdArgs + " --scriptidx " + scriptIdx;
    }
    if(validateField(pageName)){
      cmdArgs = cmdArgs + " --page " + pageName;
    }
    if(validateField(pageIndex)){
      cmdArgs = cmdArgs + " --pageidx " + pageIndex;
    }
    if(validateField(loc)){
      cmdArgs = cmdArgs + " --location " + loc;
    }
    if(validateField(browser)){
      cmdArgs = cmdArgs + " --browser " + browser;
    }
    if(validateField(access)){
      cmdArgs = cmdArgs + " --access " + access;
    }
    if(validateField(mode)){
      cmdArgs = cmdArgs + " --resptimeqmode " + mode;
    }
    if(validateField(response)){
      cmdArgs = cmdArgs + " --responsetime " + response;
    }
    if(validateField(group)){
      cmdArgs = cmdArgs + " --group " + group;
    }
    if(validateField(order)){
      cmdArgs = cmdArgs + " --order " + order;
    }
    if(validateField(phaseIdx)){
      cmdArgs = cmdArgs + " --phaseidx " + phaseIdx;
    }
    if(validateField(generatorId)){
      cmdArgs = cmdArgs + " --generatorid " + generatorId;
    }
    if(validateField(scriptName)){
      cmdArgs = cmdArgs + " --script " + scriptName;
    }
    if(validateField(nsErrorName) && ! "all".equalsIgnoreCase(nsErrorName)){
      cmdArgs = cmdArgs + " --status " + getNSErrorCode("1",nsErrorName);    
    }else{
       cmdArgs = cmdArgs + " --status " + status;
    }


    cmdArgs = cmdArgs + " --object " + object + " --fields " + field;

    strCmdArgs = cmdArgs;
    
    DrillDownLogger.logDebugLog("RestResource","","", "", "strCmdArgs = "+strCmdArgs);

    DrillDownLogger.logDebugLog("RestResource","getSummaryData", "", "", "strCmdArgs are = " + strCmdArgs);

    int row = 0;
    int countRow = 0;
    Vector datarow = new Vector();
    Vector countrow = new Vector();
    CmdExec cmdExec = new CmdExec();

    HashMap<String,Object> map=new HashMap<String, Object>();

    String QueryErrorMessage = "";

    ArrayList<PageSummaryDTO> pagesummarylist=new ArrayList<PageSummaryDTO>();

    try 
    { 
      if(showCount.equals("false"))
      {
        boolean test1;

        // Prepare the error code map if it is not set yet
        if (null == PageErrorCodeMap) {
          getErrorCodeMap("1");
        }
        if("1".equals(enableJavaQuery))
        {
          Vector queryOutput = new Vector();
          test1 = cmdExec.getResultByCommand(queryOutput, executeCmd, strCmdArgs + " --limit " + limit + " --offset " + offset + " --only_query 1", row, userName, null);
          if (test1 == false) {
            for (int i = 0; i < queryOutput.size(); i++) {
              QueryErrorMessage = QueryErrorMessage.concat(queryOutput.get(i).toString().trim().replace("'", " "));
            }
            return "{\"Status\":\"" + QueryErrorMessage + "\",\"totalCount\":\"0\",\"data\":\"\"}";
          }
          // Run the generated query through the Java based query runner
          if (queryOutput != null && queryOutput.size() > 0) {
            StringBuilder builder = new StringBuilder();
            builder.setLength(0);
            for (String s : (Vector<String>) queryOutput) {
              builder.append(s).append("\n");
            }
            DDRQueryLogger.log(10000, testRun, "RestResource", "getPageSummary", "Query is: " + builder.toString());
            test1 = RunJavaQueryForDDR.executeJavaBasedQuery(builder.toString(), userName, datarow, "PageSummary Query", queryId, sessionId);
            DDRQueryLogger.log(5000, testRun, "RestResource", "getPageSummary", "Query output is: " + datarow.toString());
          }
        }else
        {
          test1 = cmdExec.getResultByCommand(datarow, executeCmd, strCmdArgs + " --limit " + limit + " --offset " + offset, row, userName, null);
          DrillDownLogger.logDebugLog("RestResource","executing nsi_db_get_obj_data query", "", "", " boolean result Flag  = " + test1);
        }

        if(test1 == false)
        {  
           for (int i = 0; i < datarow.size(); i++) { 
            QueryErrorMessage = QueryErrorMessage.concat( datarow.get(i).toString().trim().replace("'", " "));
          } 
          
          return "{\"Status\":\"" + QueryErrorMessage + "\",\"totalCount\":\"0\",\"data\":\"\"}";   
        }
         
        if(null == datarow)
        {
          String errorName = "No results from query";
          DrillDownLogger.logErrorLog("RestResource","executed nsi_db_get_obj_data", "", "", "No results from query. Where command args are = : " + strCmdArgs);
          return "{\"Status\":\"" + errorName + "\",\"totalCount\":\"0\",\"data\":\"\"}";
        }
           
          // First row holds the column names; map each to its index
          HashMap<String, Integer> columnMap = new HashMap<String, Integer>(); 
               
          String columnName[] = datarow.get(0).toString().split("\\|");
          for(int j=0; j<columnName.length; j++)
          {
            columnMap.put(columnName[j], j);
          }
           
          for(int i=1; i<datarow.size(); i++)
          { 
            String[] currArr = ((datarow.get(i).toString()).split("\\|", -1));
            pagesummarylist.add(new PageSummaryDTO(currArr, columnMap, summaryByStatusFlag,summaryToSessionSummaryFlag, getErrorCodeMap("1")));
          }

        map.put("data", pagesummarylist);

        map.put("startTimeInDateFormat", sTimeResult);
        map.put("endTimeInDateFormat", eTimeResult);
        String str = new Gson().toJson(map); 

        if(validateField(testVar))
        {
          CachingManager.saveDataIntoFile(userDataId.hashCode(), str, 710, testVar);
          long endMillis = System.currentTimeMillis();
          
          DrillDownLogger.logDebugLog("RestResource","", "", "", "Data fetched from DB for Page Summary Report....time " + (endMillis-startMillis) + "ms.");
        }
          
        return str;
      }else  // if get_count is used
      {
        boolean test1;

        if("1".equals(enableJavaQuery))
        {
          Vector queryOutput = new Vector();
          test1 = cmdExec.getResultByCommand(queryOutput, executeCmd, strCmdArgs + " --only_query 1 --get_count 1", row, userName, null);
          if (test1 == false) {
            for (int i = 0; i < queryOutput.size(); i++) {
              QueryErrorMessage = QueryErrorMessage.concat( queryOutput.get(i).toString().trim().replace("'", " "));
            }
            return "{\"Status\":\"" + QueryErrorMessage + "\",\"totalCount\":\"0\",\"data\":\"\"}";
          }
          // Run the generated query through the Java based query runner
          if (queryOutput != null && queryOutput.size() > 0) {
            StringBuilder builder = new StringBuilder();
            builder.setLength(0);
            for (String s : (Vector<String>) queryOutput) {
              builder.append(s).append("\n");
            }
            DDRQueryLogger.log(10000, testRun, "RestResource", "getpageSummary", "Query string is: " + builder.toString());
            test1 = RunJavaQueryForDDR.executeJavaBasedQuery(builder.toString(), userName, countrow, "PageSummary Count Query");
            DDRQueryLogger.log(5000, testRun, "RestResource", "getpageSummary", "Query Output is: " + countrow.toString());
          }
        }else
        {
          test1 = cmdExec.getResultByCommand(countrow, executeCmd, strCmdArgs + " --get_count 1", row, userName, null);
          logger.debug("boolean count Flag: {}", test1);
        }
          
        if(test1 == false)
        {
           for (int i = 0; i < countrow.size(); i++) { 
            QueryErrorMessage = QueryErrorMessage.concat( countrow.get(i).toString().trim().replace("'", " "));} 
           
          return "{\"Status\":\"" + QueryErrorMessage + "\",\"totalCount\":\"0\",\"data\":\"\"}";
        }
        
        String count = "";
        if(null != countrow && countrow.size() > 1)
          count = countrow.get(1).toString();
          
        map.put("count", count);

        String str = new Gson().toJson(map);

        if(validateField(testVar))
        {
          CachingManager.saveDataIntoFile(userDataId.hashCode(), str, 710, testVar);
          long endMillis = System.currentTimeMillis();
          
          DrillDownLogger.logDebugLog("RestResource","", "", "", "Data fetched from DB for Page Summary Report....time " + (endMillis-startMillis) + "ms.");
        }
          
        return str;
      }  
    }catch (Exception e) {
      DrillDownLogger.logExceptionLog("RestResource","getPageSummaryData", "", "", "Exception - ", e); 
      return "{\"Status\":\"" + e.getLocalizedMessage() + "\",\"totalCount\":\"0\",\"data\":[]}";
    }
  }


	@GET
	@Path("/pageInstance")
	@Compress
	@Produces(MediaType.TEXT_PLAIN)
	public String getInstance(@Context HttpServletRequest request, @QueryParam("cacheId") String testRunStr) {

		DrillDownLogger.logDebugLog("RestResource", "Page Instance Case ", "", "", " get Data From DB ... ");

		String cacheTestRun = testRunNo(testRunStr);
    long startTime = System.currentTimeMillis();		
    String jsonStr = "";
    String key = "";
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();

    if(validateField(cacheTestRun)) {
      generateMapOfInputs(queryParams);
      key =  CachingManager.getKeyForCaching(inputCmdMap); // create unique key using all filter
      jsonStr = CachingManager.InitCache(key, 713, cacheTestRun);
    }

    if(null != jsonStr && !isEmptyString(jsonStr))
      return jsonStr;

		String testRun = testRunNo(queryParams.getFirst("testRun"));
    String absStartTime = queryParams.getFirst("startTime");
    String absEndTime = queryParams.getFirst("endTime");
    String object=queryParams.getFirst("object");
    String status=queryParams.getFirst("status");
    String wanEnv=queryParams.getFirst("wanenv");
    String limit = queryParams.getFirst("limit");
    String offset = queryParams.getFirst("offset");
    String showCount = queryParams.getFirst("showCount");
    String page = queryParams.getFirst("pageName");
    String pageIdx = queryParams.getFirst("pageIndex");
    String script = queryParams.getFirst("scriptName");
    String scriptIdx = queryParams.getFirst("scriptidx");
    String pageSummaryToInstFlag = queryParams.getFirst("pageSummaryToInstFlag");
    String trans=queryParams.getFirst("transactionName");
    String location=queryParams.getFirst("location");
    String browser = queryParams.getFirst("browser");
    String access = queryParams.getFirst("access");
    String order = queryParams.getFirst("order");
    String group = queryParams.getFirst("group");
		String respTimeQ = queryParams.getFirst("resptimeqmode");
		String	respTime = queryParams.getFirst("responsetime");
    String phaseIdx = queryParams.getFirst("phaseidx");
    String nsErrorCodeDescription = queryParams.getFirst("nsErrorName");
		String generatorId="";
    String generatorName = queryParams.getFirst("generatorName");
		String groupScript="";
    String groupName = queryParams.getFirst("groupName");
		String queryId = queryParams.getFirst("queryId");
    String sessionId = request.getSession().getId();

		if(validateField(generatorName))
    generatorId = getGeneratorId(generatorName, testRun);
			
		if(validateField(groupName)){
    HashMap<String, String> groupScriptMap = scriptMapOfGroup(testRun);
    groupScript = getScriptNameFromMap(groupName, groupScriptMap);
		}	
		

		String cmdName = "nsi_db_get_obj_instance_data";
		StringBuilder strCmdArgs = new StringBuilder();
		String absStDate = "";
		String absEdDate = "";

		validateField(strCmdArgs, testRun, " --testrun");
		validateField(strCmdArgs, absStartTime, " --abs_starttime");
		validateField(strCmdArgs, absEndTime, " --abs_endtime");
		validateField(strCmdArgs, page, " --page");
    validateField(strCmdArgs, script, " --script");
    validateField(strCmdArgs, scriptIdx, " --scriptidx");

			if (validateField(nsErrorCodeDescription) && !"all".equalsIgnoreCase(nsErrorCodeDescription))
			{
				String statusValue = getNSErrorCode("1", nsErrorCodeDescription);
				validateField(strCmdArgs, statusValue, " --status");
			}
			else
			{
				validateField(strCmdArgs, status, " --status");
			}
    validateField(strCmdArgs, object, " --object");
    validateField(strCmdArgs, wanEnv, " --wanenv");
    validateField(strCmdArgs, pageIdx, " --pageidx");
    validateField(strCmdArgs, trans, " --trans");
    validateField(strCmdArgs, location, " --location");
		validateField(strCmdArgs, browser, " --browser");
    validateField(strCmdArgs, access, " --access");
    validateField(strCmdArgs, order, " --order");
    validateField(strCmdArgs, group, " --group");
		validateField(strCmdArgs, respTime, " --responsetime");
    validateField(strCmdArgs, respTimeQ, " --resptimeqmode");
    validateField(strCmdArgs, phaseIdx, " --phaseidx");
    validateField(strCmdArgs, generatorId, " --generatorid ");
    validateField(strCmdArgs, groupScript, " --script ");

		if(validateField(absStartTime))
			absStDate = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(absStartTime),"MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		if(validateField(absEndTime))
			absEdDate = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(absEndTime),"MM/dd/yy HH:mm:ss", TimeZone.getDefault());

		DrillDownLogger.logDebugLog("RestResource", "", "", "", "strCmdArgs = " + strCmdArgs.toString() + " , limit = " + limit + " , offset = " + offset); 

		DrillDownLogger.logDebugLog("RestResource", "getInstanceData", "", "", "strCmdArgs are = " + strCmdArgs);
			
		int rc = 0;
		Vector<String> vecOutput = new Vector();
		Vector<String> strOutputCount = new Vector();
		CmdExec cmdObj = new CmdExec();
		boolean resultFlag;
		HashMap<String, Object> resultMap = new HashMap<String, Object>();	
    String errMsgbuffer="";

    ArrayList<NSPageInstanceDTO> res = new ArrayList<>();
      
    try {
      if(showCount.equals("false")) {
        if("1".equals(enableJavaQuery)) {
          // the command only prints the query, which is then run in Java
          Vector<String> queryLines = new Vector<String>();
          resultFlag = cmdObj.getResultByCommand(queryLines, cmdName, strCmdArgs.toString() + " --limit "+limit+ " --offset "+offset+" --only_query 1", 0, userName, null);
          if(!resultFlag) {
            for(int i = 0; i<queryLines.size(); i++)
	            errMsgbuffer = errMsgbuffer.concat((queryLines.get(i).toString().trim().replace("'"," ")));
            return "{\"Status\":\"" + errMsgbuffer +"\",\"totalCount\":\"0\",\"data\":\"\"}";
          }

          if(null != queryLines && queryLines.size() > 0 ) {
            StringBuilder strbuild = new StringBuilder();
            strbuild.setLength(0);
            for (String str : queryLines) {
              strbuild.append(str).append("\n");
            }
            DDRQueryLogger.log(10000, testRun, "RestResource", "getPgaeInstance","Query is: " + strbuild.toString());
            resultFlag = RunJavaQueryForDDR.executeJavaBasedQuery(strbuild.toString(), userName, vecOutput,"PageInstance Query", queryId, sessionId);
            DDRQueryLogger.log(5000, testRun , "RestResource", "getPageInstance","Query output is: " + vecOutput.toString());
          }
        } else {
          resultFlag = cmdObj.getResultByCommand(vecOutput, cmdName, strCmdArgs.toString() + " --limit "+limit+ " --offset "+offset, 0, userName, null);
          logger.debug("boolean result Flag: {}",resultFlag);
        }
        if(!resultFlag) {
          for(int i = 0; i<vecOutput.size(); i++)
	          errMsgbuffer = errMsgbuffer.concat((vecOutput.get(i).toString().trim().replace("'"," ")));
          return "{\"Status\":\"" + errMsgbuffer +"\",\"totalCount\":\"0\",\"data\":\"\"}";
        }

        if(null == vecOutput) {
          DrillDownLogger.logErrorLog("RestResource", "executed nsi_db_get_obj_instance_data", "", "", "No results from query. Where command args are = : " + strCmdArgs);
          return "{\"Status\":\"" + "No results from query" +"\",\"totalCount\":\"0\",\"data\":\"\"}";
        }

        // first line holds the column names
        HashMap<String, Integer> mapIdx = new HashMap<>();

        String arr[] =  vecOutput.get(0).toString().split("\\|");
        for(int i = 0; i < arr.length; i++) {
          mapIdx.put(arr[i], i);
        }
      
        for(int i = 1; i< vecOutput.size(); i++) {
          String[] values = vecOutput.get(i).toString().split("\\|", -1);
          res.add(new NSPageInstanceDTO(values, mapIdx, pageSummaryToInstFlag));
        }

        resultMap.put("data", res);
        resultMap.put("startTimeInDateFormat", absStDate);
        resultMap.put("endTimeInDateFormat", absEdDate);
        String data = new Gson().toJson(resultMap);

        if(validateField(cacheTestRun)) {
          CachingManager.saveDataIntoFile(key.hashCode(), data, 713, cacheTestRun); //Save Data into file
          DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for Page Instance Report....time " + (System.currentTimeMillis() - startTime) + "ms.");
        }
        return data;
      } else {
        String totalCount = "";
        if("1".equals(enableJavaQuery)) {
          Vector<String> queryLines = new Vector<String>();
          resultFlag = cmdObj.getResultByCommand(queryLines, cmdName, strCmdArgs.toString() + " --only_query 1 --get_count 1", 0, userName, null);
          if(!resultFlag) {
            for(int i = 0; i<queryLines.size(); i++)
	            errMsgbuffer = errMsgbuffer.concat((queryLines.get(i).toString().trim().replace("'"," ")));
            return "{\"Status\":\"" + errMsgbuffer +"\",\"totalCount\":\"0\",\"data\":\"\"}";
          }

          if(null != queryLines && queryLines.size() > 0 ) {
            StringBuilder strbuild = new StringBuilder();
            strbuild.setLength(0);
            for (String str : queryLines) {
              strbuild.append(str).append("\n");
            }
            DDRQueryLogger.log(10000, testRun, "RestResource", "PageInstance","Query string is: "+strbuild.toString());
            resultFlag = RunJavaQueryForDDR.executeJavaBasedQuery(strbuild.toString(), userName, strOutputCount, "PageInstance Count Query");
            DDRQueryLogger.log(5000, testRun , "RestResource","PageInstance","Query Output is: " + strOutputCount.toString());
          }
        } else {
          resultFlag = cmdObj.getResultByCommand(strOutputCount, cmdName, strCmdArgs.toString() + " --get_count 1", 0, userName, null);
          logger.debug("boolean count Flag: {}",resultFlag);
        }
        if(!resultFlag) {
          for(int i = 0; i<strOutputCount.size(); i++)
	          errMsgbuffer = errMsgbuffer.concat((strOutputCount.get(i).toString().trim().replace("'"," ")));
          return "{\"Status\":\"" + errMsgbuffer +"\",\"totalCount\":\"0\",\"data\":\"\"}";
        }

        if((null != strOutputCount) && (strOutputCount.size() > 1))
          totalCount = strOutputCount.get(1).toString();
        resultMap.put("count", totalCount);
        String data = new Gson().toJson(resultMap);

        if(validateField(cacheTestRun)) {
          CachingManager.saveDataIntoFile(key.hashCode(), data, 713, cacheTestRun); //Save Data into file
          DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for Page Instance Report....time " + (System.currentTimeMillis() - startTime) + "ms.");
        }
        return data;
      } 
    } catch (Exception e) {
      DrillDownLogger.logExceptionLog("RestResource", "getPageInstanceData", "", "", "Exception - ", e);

      return "{\"Status\":\"" + e.getLocalizedMessage() +"\",\"totalCount\":\"0\",\"data\":[]}";
    }
  }

  @GET
  @Path("/pageFailure")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getFailureData(@Context HttpServletRequest request, @QueryParam("cacheId") String testRunStr) {
    
    DrillDownLogger.logDebugLog("RestResource", "Page Failure Case ", "", "", " get Data From DB ... ");

    String cacheTestRun = testRunNo(testRunStr);
    long startTime = System.currentTimeMillis();		
    String jsonStr="";
    String key = "";

    MultivaluedMap<String, String> queryParams = info.getQueryParameters();
    
    //Create a key (hash code) using filter
    if(validateField(cacheTestRun)) {
      generateMapOfInputs(queryParams);
      key =  CachingManager.getKeyForCaching(inputCmdMap);
      jsonStr = CachingManager.InitCache(key, 712, cacheTestRun);
    }

    //Return cached data if present
    if(null != jsonStr && !isEmptyString(jsonStr))
      return jsonStr;

		String testRun = testRunNo(queryParams.getFirst("testRun"));
	  String object=queryParams.getFirst("object");
    String status=queryParams.getFirst("status");
    String objectId = queryParams.getFirst("objectId");
    String page = queryParams.getFirst("pageName");
    String absStartTime = queryParams.getFirst("startTime");
    String absEndTime = queryParams.getFirst("endTime");
		String script =queryParams.getFirst("scriptName");
    String phaseIdx = queryParams.getFirst("phaseidx");
    String location = queryParams.getFirst("location");
    String browser = queryParams.getFirst("browser");
    String access = queryParams.getFirst("access");
    String trans=queryParams.getFirst("trans");
    String url = queryParams.getFirst("url");
    String respTimeQ = queryParams.getFirst("resptimeqmode");
    String generatorName = queryParams.getFirst("generatorName");
    String nsErrorCodeDescription = queryParams.getFirst("nsErrorName");
    String generatorId="";
		String groupScript="";
  	String groupName = queryParams.getFirst("groupName");
    String queryId = queryParams.getFirst("queryId");
    String sessionId = request.getSession().getId();

		if(validateField(generatorName))
    generatorId = getGeneratorId(generatorName, testRun);
			
		if(validateField(groupName)){
    HashMap<String, String> groupScriptMap = scriptMapOfGroup(testRun);
    groupScript = getScriptNameFromMap(groupName, groupScriptMap);
		}	

		String cmdName = "nsi_db_get_failure_data";
		StringBuilder strCmdArgs = new StringBuilder();
		String absStDate = "";
		String absEdDate = "";

		validateField(strCmdArgs, testRun, " --testrun");
		validateField(strCmdArgs, absStartTime, " --abs_starttime");
		validateField(strCmdArgs, absEndTime, " --abs_endtime");
		validateField(strCmdArgs, page, " --page");
    validateField(strCmdArgs, objectId, " --object_id");
    validateField(strCmdArgs, script, " --script");
    validateField(strCmdArgs, object, " --object");
    validateField(strCmdArgs, generatorId, " --generatorid ");
    validateField(strCmdArgs, groupScript, " --script ");
    validateField(strCmdArgs, phaseIdx, " --phaseidx");
    validateField(strCmdArgs, location, " --location");
    validateField(strCmdArgs, browser, " --browser");
    validateField(strCmdArgs, access, " --access");
    validateField(strCmdArgs, url, " --url");
    validateField(strCmdArgs, respTimeQ, " --resptimeqmode");
    validateField(strCmdArgs, trans, " --trans");
      
    if (validateField(nsErrorCodeDescription) && !"all".equalsIgnoreCase(nsErrorCodeDescription))
		{
			String statusValue = getNSErrorCode("1", nsErrorCodeDescription);
			validateField(strCmdArgs, statusValue, " --status");
		}
		else 
		{
      if(validateField(status)) {
        strCmdArgs.append(" --status " + status);
      } else {
			  strCmdArgs.append(" --status -1");			
      }
		}
		if(validateField(absStartTime))
			absStDate = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(absStartTime),"MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		if(validateField(absEndTime))
			absEdDate = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(absEndTime),"MM/dd/yy HH:mm:ss", TimeZone.getDefault());
			
		int rc = 0;
		Vector<String> vecOutput = new Vector();
		CmdExec cmdObj = new CmdExec();
		boolean resultFlag;
		HashMap<String, Object> resultMap = new HashMap<String, Object>();	
    String errMsgbuffer="";
    ArrayList<PageFailureDTO> res = new ArrayList<>();
    PageFailureDTO obj;
    int failure = 0;

    try {
      if(null == PageErrorCodeMap) 
        getErrorCodeMap("1");
      if("1".equals(enableJavaQuery)) {
        Vector<String> data = new Vector<String>();
        resultFlag = cmdObj.getResultByCommand(data, cmdName, strCmdArgs.toString() + " --only_query 1", 0, userName, null);
        if(!resultFlag) {
          for(int i = 0; i<data.size(); i++)
	          errMsgbuffer = errMsgbuffer.concat((data.get(i).toString().trim().replace("'"," ")));
          return "{\"Status\":\"" + errMsgbuffer +"\",\"totalCount\":\"0\",\"data\":\"\"}";
        }

        if(null != data && data.size() > 0 ) {
          StringBuilder strbuild = new StringBuilder();
          strbuild.setLength(0);
          for (String str : data) {
            strbuild.append(str).append("\n");
          }
          DDRQueryLogger.log(10000, testRun, "RestResource", "getFailureData","Query is: "+strbuild.toString());
          resultFlag = RunJavaQueryForDDR.executeJavaBasedQuery(strbuild.toString(), userName, vecOutput," PageFailureData Query", queryId, sessionId);
          DDRQueryLogger.log(5000, testRun , "RestResource","getFailureData","Query output is: " + vecOutput.toString());
        }
      } else {
        resultFlag = cmdObj.getResultByCommand(vecOutput, cmdName, strCmdArgs.toString(), 0, userName, null);
        DrillDownLogger.logDebugLog("RestResource", "executing nsi_db_get_failure_data query", "", "", " boolean result Flag  = " + resultFlag);
      }
      if(!resultFlag) {
        for(int i = 0; i<vecOutput.size(); i++)
	        errMsgbuffer = errMsgbuffer.concat((vecOutput.get(i).toString().trim().replace("'"," ")));
        return "{\"Status\":\"" + errMsgbuffer +"\",\"totalCount\":\"0\",\"data\":\"\"}";
      }
      if(null == vecOutput) {
        DrillDownLogger.logErrorLog("RestResource", "executed nsi_db_get_failure_data", "", "", "No results from query. Where command args are = : " + strCmdArgs);
        return "{\"Status\":\"" + "No results from query" +"\",\"totalCount\":\"0\",\"data\":\"\"}";
      }

      // first line holds the column names
      HashMap<String, Integer> mapIdx = new HashMap<>();
      String arr[] =  vecOutput.get(0).toString().split("\\|");
      for(int i = 0; i < arr.length; i++) {
        mapIdx.put(arr[i], i);
      }
      
      for(int i = 1; i< vecOutput.size(); i++) {
        String[] values = vecOutput.get(i).toString().split("\\|", -1);
        obj = new PageFailureDTO(values, mapIdx, getErrorCodeMap("1"));
        failure += Integer.parseInt(obj.getNoOfFailures());
        res.add(obj);
      }
				  
      resultMap.put("data", res);	
      resultMap.put("startTimeInDateFormat", absStDate);
      resultMap.put("endTimeInDateFormat", absEdDate);
      resultMap.put("totalFailure", failure);

      String data = new Gson().toJson(resultMap);

      //Save Data into file 
      if(validateField(cacheTestRun)) {
        CachingManager.saveDataIntoFile(key.hashCode(), data, 712, cacheTestRun);
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for NS Page Failure Report....time " + (System.currentTimeMillis() - startTime) + "ms.");
      }
      return data;
    } catch (Exception e) {
      DrillDownLogger.logExceptionLog("RestResource", "getPageInstanceData", "", "", "Exception - ", e);
      return "{\"Status\":\"" + e.getLocalizedMessage() +"\",\"totalCount\":\"0\",\"data\":[]}";
    }
  }
    
    @GET
    @Path("/pageComponentDetail")
    @Compress
    @Produces("text/plain")

    public String getComponentDetailData(@Context HttpServletRequest requestObj, @QueryParam("cacheId") String testRun) {
        DrillDownLogger.logDebugLog("RestResource", "Page Failure Case ", "", "", " get Data From DB ... ");
        long startTimer = System.currentTimeMillis();
        String dataFromCache = "";
        String cacheKey = "";
        MultivaluedMap multiVal = info.getQueryParameters();
        if (validateField(testRun))
        {
            generateMapOfInputs(multiVal);
            cacheKey = CachingManager.getKeyForCaching(inputCmdMap);
            dataFromCache = CachingManager.InitCache(cacheKey, 711, testRun);
        }
        if (null != dataFromCache && !isEmptyString(dataFromCache)) {
            return dataFromCache;
        }

        String testRunNumber = testRunNo((String) multiVal.getFirst("testRun"));
        String absStartTime = (String) multiVal.getFirst("startTime");
        String absEndTime = (String) multiVal.getFirst("endTime");
        String object = (String) multiVal.getFirst("object");
        String status = (String) multiVal.getFirst("status");
        String pageidx = (String) multiVal.getFirst("pageIndex");
        String script = (String) multiVal.getFirst("scriptName");
        String trans = (String) multiVal.getFirst("trans");
        String scriptNames = (String) multiVal.getFirst("script");
        String page = (String) multiVal.getFirst("page");
        String url = (String) multiVal.getFirst("url");
        String access = (String) multiVal.getFirst("access");
        String strLoc = (String) multiVal.getFirst("location");
        String strBrowser = (String) multiVal.getFirst("browser");
        StringBuilder strCmdArgs = new StringBuilder();
        String abs_starttimeStr = "";
        String abs_endtimeStr = "";
        String generatorName = (String) multiVal.getFirst("generatorName");
        String groupName = (String) multiVal.getFirst("groupName");
        String generatorId = "";
        String scriptName = "";
        String queryId = (String) multiVal.getFirst("queryId");
        String sessID = requestObj.getSession().getId();
        if(validateField(generatorName)){
          generatorId = getGeneratorId(generatorName, testRunNumber);
        }
        if(!validateField(scriptNames) && validateField(groupName)){
          scriptName = getScriptNameFromMap(groupName, scriptMapOfGroup(testRunNumber));
          scriptNames = scriptName;
        } 
        validateField(strCmdArgs, testRunNumber, " --testrun");
        validateField(strCmdArgs, absStartTime, " --abs_starttime");
        validateField(strCmdArgs, absEndTime, " --abs_endtime");
        validateField(strCmdArgs, object, " --object");
        validateField(strCmdArgs, status, " --status");
        validateField(strCmdArgs, pageidx, " --pageidx");
        validateField(strCmdArgs, script, " --script");
        validateField(strCmdArgs, trans, " --trans");
        validateField(strCmdArgs, generatorId, " --generatorid ");
        validateField(strCmdArgs, scriptNames, " --script");
        validateField(strCmdArgs, page, " --page");
        validateField(strCmdArgs, url, " --url");
        validateField(strCmdArgs, access, " --access");
        validateField(strCmdArgs, strLoc, " --location");
        validateField(strCmdArgs, strBrowser, " --browser");
        if (validateField(absStartTime)) {
            abs_starttimeStr = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(absStartTime), "MM/dd/yy HH:mm:ss", java.util.TimeZone.getDefault());
        }
        if (validateField(absEndTime)) {
            abs_endtimeStr = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(absEndTime), "MM/dd/yy HH:mm:ss", java.util.TimeZone.getDefault());
        }

        DrillDownLogger.logDebugLog("RestResource", "", "", "", "strCmdArgs = " + strCmdArgs);

        int i = 0;
        Vector vecOut = new Vector();
        CmdExec cmdExec = new CmdExec();
        String command = "nsi_db_get_pg_comp_data";
        HashMap<String, Object> returnHashMap = new HashMap<String, Object>();
        String Status = "";
        int sumAvgDownloadTime = 0;
        boolean result;

        ArrayList<PageCompDetailDTO> pageCompDetailDTOList = new ArrayList<PageCompDetailDTO>();
        try {

            if ("1".equals(enableJavaQuery)) {
                
                // First fetch only the query text, then run it through the Java query executor
                Vector outputVect = new Vector();
                result = cmdExec.getResultByCommand(outputVect, command, strCmdArgs.toString() +" --only_query 1", 0, userName, null);
                
                if(!result)
                {
                    for (int j = 0; j < outputVect.size(); j++) 
                    {
                         Status = Status.concat(((String)(outputVect.get(j))).toString().trim().replace("'", " "));
                    }
                    return ("{\"Status\":\"" + Status + "\",\"totalCount\":\"0\",\"data\":\"\"}");       
                }
                
                if(null != outputVect && outputVect.size() > 0)
                {
                    StringBuilder completeQueryBuf = new StringBuilder();
                    completeQueryBuf.setLength(0);
                    
                    for (String oneLine : (Vector<String>) outputVect) 
                    {
                         completeQueryBuf.append(oneLine);
                         completeQueryBuf.append("\n");
                    }

                    DDRQueryLogger.log(10000, testRunNumber, "RestResource", "getComponentDetailData", "Query is: " + (completeQueryBuf.toString()));
                    result = RunJavaQueryForDDR.executeJavaBasedQuery(completeQueryBuf.toString(), userName, vecOut, "ComponentDetailData Query", queryId, sessID);
                    DDRQueryLogger.log(5000, testRunNumber, "RestResource", "getComponentDetailData","Query output is: " + (vecOut.toString()));
                }
            }
            else
            {
                result = cmdExec.getResultByCommand(vecOut, command, strCmdArgs.toString(), 0, userName, null);
                
                if (result) {
                    logger.debug(" boolean result Flag: {}", result);
                } else {
                    logger.debug(" boolean result Flag: {}", result);
                }
            }
            
            if (!result) 
            {
                for (int j = 0; j < vecOut.size(); j++) {
                    Status = Status.concat(vecOut.get(j).toString().trim().replace("'", " "));
                }

                return ("{\"Status\":\"" + Status + "\",\"totalCount\":\"0\",\"data\":\"\"}");

            }

            if (null != vecOut) 
            {
                //First Line contains headers.
                HashMap<String, Integer> hmIndex = new HashMap<String, Integer> ();
                String headers[] = vecOut.get(0).toString().split("\\|");
                
                for(int j=0; j < headers.length; j++)
                {
                    hmIndex.put(headers[j], j);
                    DrillDownLogger.logDebugLog("RestResource", "", "", "", " hashmap headers = " + hmIndex);
                }
                
                for (int j = 1; j < vecOut.size(); j++) //first line holds the headers so j starts from 1
                {
                    String out = vecOut.get(j).toString();
                    String ss[] = out.split("\\|", -1);
                    
                    PageCompDetailDTO pageCompDetailDTO = new PageCompDetailDTO(ss, hmIndex);
                    sumAvgDownloadTime += Integer.parseInt(pageCompDetailDTO.getAvgDownloadTime()); 
                    pageCompDetailDTOList.add(pageCompDetailDTO);  
                }

                DrillDownLogger.logDebugLog("RestResource", "", "", "", "sumAvgDownloadTime = " + sumAvgDownloadTime);
                
              for (int m = 0; m < pageCompDetailDTOList.size(); m++) {
                double percent = Double.parseDouble(pageCompDetailDTOList.get(m).getAvgDownloadTime()) * 100 / Double.parseDouble(Integer.toString(sumAvgDownloadTime));
                DrillDownLogger.logDebugLog("RestResource", "", "", "", " percent ==== " + percent);
                pageCompDetailDTOList.get(m).setPageRespTimePercent(percent);

              }   
            }
            else
            {
                DrillDownLogger.logErrorLog("RestResource", "executed nsi_db_get_pg_comp_data", "", "", "No results from query. Where command args are = : " + strCmdArgs.toString());
                return ("{\"Status\":\"" + "No results from query" + "\",\"totalCount\":\"0\",\"data\":\"\"}");
            }
            
            returnHashMap.put("data", pageCompDetailDTOList);
            returnHashMap.put("startTimeInDateFormat", abs_starttimeStr);
            returnHashMap.put("endTimeInDateFormat", abs_endtimeStr);
            Gson gson = new Gson();
            String returnStr = gson.toJson(returnHashMap);
            
            if (validateField(testRun)) {
                //Caching Data in File
                int cacheKeyInt = Integer.valueOf(cacheKey.hashCode());
                CachingManager.saveDataIntoFile(cacheKeyInt, returnStr, 711, testRun);
                long countTimer1 = System.currentTimeMillis() - startTimer;
                DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for page Component Detail Report" + "....time " + countTimer1 + "ms.");
            }

            return returnStr;

        } catch (Exception ex) {
            DrillDownLogger.logExceptionLog("RestResource", "getPageInstanceData", "", "", "Exception - ", ex);
            return ("{\"Status\":\"" + ex.getLocalizedMessage()  + "\",\"totalCount\":\"0\",\"data\":[]}");
        }
    }
    
  @GET
  @Path("/sessionSummary")
  @Compress
  @Produces("text/plain")
  
  public String getSessionSummaryData(@Context HttpServletRequest requestObj, @QueryParam("cacheId") String testRun) {

    try {
      testRun = testRunNo(testRun);
      long startTimer = System.currentTimeMillis();
      String dataFromCache = "";
      String cacheKey = "";
      MultivaluedMap multiVal = info.getQueryParameters();
      if (validateField(testRun))
      {
        generateMapOfInputs(multiVal);
        cacheKey = CachingManager.getKeyForCaching(inputCmdMap);
        dataFromCache = CachingManager.InitCache(cacheKey, 705, testRun);
      }
      if (null != dataFromCache && !isEmptyString(dataFromCache)) {
        return dataFromCache;
      }
      Vector vecOut = new Vector();
      HashMap<String, Integer> hm = new HashMap<String, Integer>();
      ArrayList<SessionSummaryDTO> sessionSummaryDTOList = new ArrayList<SessionSummaryDTO>();
      String command = "nsi_db_get_obj_data";
      StringBuilder strCmdArgs = new StringBuilder();

      String testRunNumber = testRunNo((String) multiVal.getFirst("testRun"));
      String absStartTime = (String) multiVal.getFirst("startTime");
      String absEndTime = (String) multiVal.getFirst("endTime");
      String vectorName = (String) multiVal.getFirst("vectorName");
      String vectorMetaData = (String) multiVal.getFirst("vectorMetaData");
      String group_id = (String) multiVal.getFirst("groupId");
      String graphId = (String) multiVal.getFirst("graphId");
      String graphName = (String) multiVal.getFirst("graphName");
      String strGroupBy = (String) multiVal.getFirst("strGroupBy");
      String strSelectedScript = (String) multiVal.getFirst("script");
      String strSelectedScriptIndex = (String) multiVal.getFirst("scriptidx");
      String strSelectedStatus = (String) multiVal.getFirst("status");
      String strSelectedLocation = (String) multiVal.getFirst("location");
      String strSelectedBrowser = (String) multiVal.getFirst("browser");
      String strSelectedAccess = (String) multiVal.getFirst("access");
      String strSessionOrder = (String) multiVal.getFirst("order");
      String strRespTimeQMode = (String) multiVal.getFirst("resptimeqmode");
      String strResponseTime = (String) multiVal.getFirst("responsetime");
      String strPhase = (String) multiVal.getFirst("phaseidx");
      String nsErrorName = (String) multiVal.getFirst("nsErrorName");
      String generatorName = (String) multiVal.getFirst("generatorName");
      String groupName = (String) multiVal.getFirst("groupName");
      String statusName = (String) multiVal.getFirst("statusName");
      String scriptName = "";
      String generatorId = "";
      String queryId = (String) multiVal.getFirst("queryId");
      String sessID = requestObj.getSession().getId();
      if (validateField(generatorName)) {
        generatorId = getGeneratorId(generatorName, testRunNumber);
      }
      if (validateField(groupName)) {
        scriptName = getScriptNameFromMap(groupName, scriptMapOfGroup(testRunNumber));
        
      }
      validateField(strCmdArgs, testRunNumber, " --testrun");
      strCmdArgs.append(" --object 3");
      strCmdArgs.append(" --fields 4095");

      if (validateField(statusName)) {
        validateField(strCmdArgs, strSelectedStatus, " --status");
      } else {
        if (validateField(nsErrorName) && !"all".equalsIgnoreCase(nsErrorName)) {
          String errCodeStr = getNSErrorCode("3", nsErrorName);
          validateField(strCmdArgs, errCodeStr, " --status");
        } else {
          validateField(strCmdArgs, strSelectedStatus, " --status");
        }
      }
      validateField(strCmdArgs, absStartTime, " --abs_starttime");
      validateField(strCmdArgs, absEndTime, " --abs_endtime");
      validateField(strCmdArgs, strGroupBy, " --group");
      validateField(strCmdArgs, strSessionOrder, " --order");
      validateField(strCmdArgs, strSelectedScript, " --script");
      validateField(strCmdArgs, strSelectedScriptIndex, " --scriptidx");
      validateField(strCmdArgs, strSelectedLocation, " --location");
      validateField(strCmdArgs, strSelectedBrowser, " --browser");
      validateField(strCmdArgs, strSelectedAccess, " --access");
      validateField(strCmdArgs, strResponseTime, " --responsetime");
      validateField(strCmdArgs, strRespTimeQMode, " --resptimeqmode");
      validateField(strCmdArgs, strPhase, " --phaseidx");
      validateField(strCmdArgs, generatorId, " --generatorid ");
      validateField(strCmdArgs, scriptName, " --script ");
      String absEndTimeStr = "";
      String absStartTimeStr = "";
      if (validateField(absStartTime)) {
        absStartTimeStr = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(absStartTime), "MM/dd/yy HH:mm:ss", java.util.TimeZone.getDefault());
      }

      if (validateField(absEndTime)) {
        absEndTimeStr = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(absEndTime), "MM/dd/yy HH:mm:ss", java.util.TimeZone.getDefault());
      }

      CmdExec cmdExec = new CmdExec();
      int i = 0;
      String Status = "";
      boolean result;

      if ("1".equals(enableJavaQuery)) {
               
                // First fetch only the query text, then run it through the Java query executor
                Vector outputVect = new Vector();
                result = cmdExec.getResultByCommand(outputVect, command, strCmdArgs.toString() +" --only_query 1", 0, userName, null);
                
                if(!result)
                {
                    for (int j = 0; j < outputVect.size(); j++) 
                    {
                         Status = Status.concat(((String)(outputVect.get(j))).toString().trim().replace("'", " "));
                    }
                    return ("{\"Status\":\"" + Status + "\",\"totalCount\":\"0\",\"data\":\"\"}");       
                }
                
                if(null != outputVect && outputVect.size() > 0)
                {
                    StringBuilder completeQueryBuf = new StringBuilder();
                    completeQueryBuf.setLength(0);
                    
                    for (String oneLine : (Vector<String>) outputVect) 
                    {
                         completeQueryBuf.append(oneLine);
                         completeQueryBuf.append("\n");
                    }

                    DDRQueryLogger.log(10000, testRunNumber, "RestResource", "getSessionSummaryData", "Query is: " + (completeQueryBuf.toString()));
                    result = RunJavaQueryForDDR.executeJavaBasedQuery(completeQueryBuf.toString(), userName, vecOut, "SessionSummaryData Query", queryId, sessID);
                    DDRQueryLogger.log(5000, testRunNumber, "RestResource", "getSessionSummaryData","Query output is: " + (vecOut.toString()));
                }
            }
            else
            {
                result = cmdExec.getResultByCommand(vecOut, command, strCmdArgs.toString(), 0, userName, null);

                logger.debug("Checking Commnad executed successfully or not. bolRsltFlag: {}", result);
            }
      
      if (!result) {
        DrillDownLogger.logDebugLog("RestResource", "getMethodTimingData", "", "", "getMethodTimingData for error case hence returning ....cmdargs " + strCmdArgs);

        for (int j = 0; j < vecOut.size(); j++) {
          Status = Status.concat(vecOut.get(j).toString().trim().replace("'", " "));
        }
        return ("{\"Status\":\"" + Status + "\",\"data\":[]}");
      }

      try {

        String erCodeName = "";
        boolean newColName = validateField(strGroupBy);

        if (SeessionErrorCodeMap == null) {
          getErrorCodeMap("3");
        }

        String headers[] = vecOut.get(0).toString().split("\\|");
        DrillDownLogger.logDebugLog("RestResource", "", "", "", " headers = " + headers);
        int headerIndex = 0;
        for (String header : headers) {
          hm.put(header, headerIndex++);
        }
        DrillDownLogger.logDebugLog("RestResource", "", "", "", " hm = " + hm);

        for (int j = 1; j < vecOut.size(); j++) //first line holds the headers so j starts from 1
        {
          String out = vecOut.get(j).toString();
          DrillDownLogger.logDebugLog("RestResource", "", "", "", " vecOut = " + out);
          String values[] = out.split("\\|");

          erCodeName = "";
          if (SeessionErrorCodeMap != null) {
            erCodeName = SeessionErrorCodeMap.get(values[2].trim());
          }

          SessionSummaryDTO sessionSummaryDTO = new SessionSummaryDTO(values, hm, erCodeName, newColName);
          DrillDownLogger.logDebugLog("RestResource", "", "", "", sessionSummaryDTO.getStatus());
          DrillDownLogger.logDebugLog("RestResource", "", "", "", "toStringtoString  " + sessionSummaryDTO.toString());
          sessionSummaryDTOList.add(sessionSummaryDTO);

        }
      } catch (Exception ex) {
        DrillDownLogger.logExceptionLog("RestResource", "getMethodTimingData", "", "", "Exception - ", ex);
        return ("{\"Status\":\"" + ex.getLocalizedMessage()  + "\",\"totalCount\":\"0\",\"data\":[]}");
      }
      HashMap<String, Object> hmap = new HashMap<String, Object>();
      Gson gson = new Gson();
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "sessionSummaryDTOList " + sessionSummaryDTOList.size());
      hmap.put("data", sessionSummaryDTOList);
      hmap.put("totalCount", sessionSummaryDTOList.size());
      hmap.put("strStartTime", absStartTimeStr);
      hmap.put("strEndTime", absEndTimeStr);
      String returnStr = gson.toJson(hmap);
      if (validateField(testRun)) {
        //Caching Data in File
        int cacheKeyInt = Integer.valueOf(cacheKey.hashCode());
        CachingManager.saveDataIntoFile(cacheKeyInt, returnStr, 705, testRun);
        long countTimer1 = System.currentTimeMillis() - startTimer;
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for Session Summary Report" + "....time " + countTimer1 + "ms.");
      }
      return returnStr;
    } catch (Exception ex) {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", ex);
      return ex.getMessage();
    }
  }
  
    /**
     *  getSessionInstanceData is used as service, It is responsible for fetching data from DB and returning to client in the form of JSON response
     *  Caching data in file in json format with key 
     *  Also display data on client side in grid fild
     *  return data in JSON
     *
     * @return String
     */
    @GET
    @Path("/sessionInstance")
    @Compress
    @Produces({ MediaType.TEXT_PLAIN})
    public String getSessionInstanceData(@Context HttpServletRequest request, @QueryParam("cacheId") String caheId)
    {
      String testRun = testRunNo(caheId);
  
      long startTime = System.currentTimeMillis();

      String data = "";
      String cacheId = ""; 
      MultivaluedMap<String, String> queryParams = info.getQueryParameters();
  
      if(validateField(testRun))
      {
        generateMapOfInputs(queryParams);
        cacheId = CachingManager.getKeyForCaching(inputCmdMap);
        data = CachingManager.InitCache(cacheId, 707, testRun);
      }
  
      if(null != data && false == isEmptyString(data))
         return data;
    
      //Go and Fetch data related to session instance  
      Vector<String> statOutPutVector = new Vector();
      Vector<String> sessionCountOutputVector = new Vector();
  
      HashMap<String, Object> sessionObject = new HashMap<String, Object>();
      // Added for store index in the map against its field name
      HashMap<String, Integer> fieldMappingIndex = new HashMap<String, Integer>();
      //Below ArrayList is added to support unknown number of columns.
      ArrayList<SessionInstanceDTO> sessionInstanceDTOList = new ArrayList<SessionInstanceDTO>();
      String commandName = "nsi_db_get_obj_instance_data";
      StringBuilder cmdArgs = new StringBuilder();
      
      String testrun = testRunNo(queryParams.getFirst("testRun"));      
      String abs_starttime = queryParams.getFirst("startTime");
      String abs_endtime = queryParams.getFirst("endTime");
      String vectorName = queryParams.getFirst("vectorName");
      String noOfVectorGenerated = queryParams.getFirst("vectorMetaData");
      String groupName = queryParams.getFirst("groupId");
      String moduleIndex = queryParams.getFirst("graphId");
      String moduleName = queryParams.getFirst("graphName");
      String groupTimeData = queryParams.getFirst("graphTimeKey");
      String wan_env = queryParams.getFirst("wanEnv");
      String regExName = queryParams.getFirst("scriptName");
      String statusName = queryParams.getFirst("strStatus");
      String limit = queryParams.getFirst("limit");
      String offset = queryParams.getFirst("offset");
      String cumulative = queryParams.getFirst("showCount");
      String script = queryParams.getFirst("script");
      String location = queryParams.getFirst("location");
      String browser = queryParams.getFirst("browser");
      String access = queryParams.getFirst("access");
      String order = queryParams.getFirst("order");
      String respTimeQMode = queryParams.getFirst("resptimeqmode");
      String responseTime = queryParams.getFirst("responsetime");
      String nsErrorName = queryParams.getFirst("nsErrorName");
      String generatorName = queryParams.getFirst("generatorName");
      String groupNameGeneric = queryParams.getFirst("groupName");
      String statusValue = queryParams.getFirst("statusName");
      String queryId = queryParams.getFirst("queryId");
      String sessionKey = request.getSession().getId();

      String scriptName = "";
      String generatorId = "";
      if(validateField(generatorName))
        generatorId = getGeneratorId(generatorName, testrun);

      if(validateField(groupNameGeneric))
        scriptName = getScriptNameFromMap(groupNameGeneric, scriptMapOfGroup(testrun));

      String input;
      String startTime1 = "";
      String endTime2 = "";

      String phaseIndex = queryParams.getFirst("phaseidx");
      String scriptIndex = queryParams.getFirst("scriptidx");

      //form command here
      validateField(cmdArgs, testrun, " --testrun");
      cmdArgs.append(" --object 3");// 3 for session
      if(validateField(statusValue))// this filed can be blank
      { 
        cmdArgs.append(" --status " + statusName);
      }
      else if(validateField(nsErrorName) && !"all".equalsIgnoreCase(nsErrorName))
      { 
        validateField(cmdArgs, getNSErrorCode("3", nsErrorName), " --status");
      } 
      else if(validateField(statusName))// this conditing is done to cheack wheather Status filed is blank or all is selected
      {
        cmdArgs.append(" --status " + statusName);
      }
      else
      {
        cmdArgs.append(" --status -2");
      }
      validateField(cmdArgs, abs_starttime, " --abs_starttime");
      validateField(cmdArgs, abs_endtime, " --abs_endtime");
      validateField(cmdArgs, regExName, " --script");
      validateField(cmdArgs, order, " --order");
      validateField(cmdArgs, responseTime, " --responsetime");
      validateField(cmdArgs, respTimeQMode, " --resptimeqmode");

      if(validateField(wan_env)||(wan_env != null && wan_env.trim().equals("NA")))
        cmdArgs.append(" --wanenv " + wan_env);

      if(validateField(abs_starttime))
        startTime1 = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(abs_starttime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      if(validateField(abs_endtime)) 
        endTime2 = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(abs_endtime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());

      validateField(cmdArgs, script, " --script");
      validateField(cmdArgs, location, " --location");
      validateField(cmdArgs, browser, " --browser");
      validateField(cmdArgs, access, " --access");
      validateField(cmdArgs, phaseIndex, " --phaseidx");
      validateField(cmdArgs, scriptIndex, " --scriptidx");
      validateField(cmdArgs, generatorId, " --generatorid ");
      validateField(cmdArgs, scriptName, " --script ");

      CmdExec cmdExecutor = new CmdExec();
      boolean statOutPutVectorResult = true;
      int counter = 0;
      String dummy = "";
      if(validateField(cumulative))
      {
        if("1".equals(enableJavaQuery))
        {
          Vector<String> query = new Vector();
          statOutPutVectorResult = cmdExecutor.getResultByCommand(query,commandName, cmdArgs + " --only_query 1 --get_count 1", 0, userName, null);
          if(!statOutPutVectorResult)
          {
            for (counter = 0; counter < query.size(); counter++)
              dummy=dummy.concat(query.get(counter).toString().trim().replace("'"," "));  
            return "{\"Status\":\""+dummy+"\",\"totalCount\":\"0\",\"data\":\"\"}";
          }
          else
          {
            if( null != query && query.size() > 0 )
            {
              StringBuilder queryString = new StringBuilder();
              queryString .setLength (0);

              Iterator<String> iterator = query.iterator();
              while(iterator.hasNext())
              {
                queryString.append(iterator.next());
                queryString.append("\n");
              }

              DDRQueryLogger.log(10000, testrun, "RestResource", "getSessionInstanceData", "Query is: "+queryString.toString());
              statOutPutVectorResult = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, sessionCountOutputVector, "SessionInstanceData Query");
              DDRQueryLogger.log(5000, testrun, "RestResource", "getSessionInstanceData", "Query output is: "+sessionCountOutputVector.toString());
            }
          }
        }
        else
          statOutPutVectorResult = cmdExecutor.getResultByCommand(sessionCountOutputVector,commandName, cmdArgs + " --get_count 1", 0, userName, null);                        
      }

      validateField(cmdArgs, limit, " --limit");
      validateField(cmdArgs, offset, " --offset");           
      boolean bolRsltFlag;
      if("1".equals(enableJavaQuery))
      {
        Vector<String> query = new Vector();
        bolRsltFlag = cmdExecutor.getResultByCommand(query,commandName, cmdArgs + " --only_query 1", 0, userName, null);
        if(!bolRsltFlag)
        {
          for (counter = 0; counter < query.size(); counter++)
            dummy=dummy.concat(query.get(counter).toString().trim().replace("'"," "));  
          return "{\"Status\":\""+dummy+"\",\"totalCount\":\"0\",\"data\":\"\"}";
        }
        else
        {
          if( null != query && query.size() > 0 )
          {
            StringBuilder queryString = new StringBuilder();
            queryString.setLength (0);

            Iterator<String> iterator = query.iterator();
            while(iterator.hasNext())
            {
              queryString.append(iterator.next());
              queryString.append("\n");
            }
            DDRQueryLogger.log(10000, testrun, "RestResource", "getSessionInstanceData", "Query is: "+queryString.toString());
            bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, statOutPutVector, "SessionInstanceData Query", queryId, sessionKey);
            DDRQueryLogger.log(5000, testrun, "RestResource", "getSessionInstanceData", "Query output is: "+statOutPutVector.toString());
          }
        }
      }
      else
      {
        bolRsltFlag = cmdExecutor.getResultByCommand(statOutPutVector,commandName,cmdArgs.toString(), 0, userName, null);
        logger.debug("Checking Commnad executed successfully or not. bolRsltFlag: {}", bolRsltFlag);
      }

      if( bolRsltFlag && statOutPutVectorResult )
      {
         try{
          int index = 0;
           //Now add script,location,access,browser,scriptName
          String input1 = "scriptName|location|access|browser|userid|sessionid|childindex|starttime|absstarttime|duration|status" ;
          String[] arrMappingIndex = input1.split("\\|",-1);
          //Add all fields to hash map
          for(String temp : arrMappingIndex)
            fieldMappingIndex.put(temp, index++);
                
          for(int i=1; i < statOutPutVector.size() ; i++)
          {
            input=statOutPutVector.get(i).toString();
            String[] arr=input.split("\\|");
            sessionInstanceDTOList.add(new SessionInstanceDTO(arr,fieldMappingIndex));
          }

          String sessionInstanceCount = "0";
          if(sessionCountOutputVector != null)
          {
            if(sessionCountOutputVector.size() > 1)
              sessionInstanceCount = sessionCountOutputVector.get(1).toString(); //0 is header here
          }
          if(validateField(cumulative))
            sessionObject.put("count", sessionInstanceCount);

          sessionObject.put("data", sessionInstanceDTOList);
        } 
        catch(Exception e)
        {
          DrillDownLogger.logExceptionLog("RestResource", "getInstanceData", "", "", "Exception - ", e);
          return "{\"Status\":\""+e.getLocalizedMessage()+"\",\"totalCount\":\"0\",\"data\":[]}";
        }
      } 
      else 
      {
          logger.debug("getSessionInstanceData for error case hence returning .... cmdargs: {}", cmdArgs);
        if(!bolRsltFlag)
        {
          for (counter = 0; counter < statOutPutVector.size(); counter++)
            dummy=dummy.concat(statOutPutVector.get(counter).toString().trim().replace("'"," "));  
          
          return "{\"Status\":\""+dummy+"\",\"totalCount\":\"0\",\"data\":\"\"}";
        }
        if(validateField(cumulative))
        {
        for (counter = 0; counter < sessionCountOutputVector.size(); counter++)
            dummy=dummy.concat(sessionCountOutputVector.get(counter).toString().trim().replace("'"," "));
          
          return "{\"Status\":\""+dummy+"\",\"totalCount\":\"0\",\"data\":\"\"}";
        }
      }

      sessionObject.put("strStartTime", startTime1);
      sessionObject.put("strEndTime", endTime2);
      String sessionInstanceData = new Gson().toJson(sessionObject);

      if(validateField(testRun))
      {
      CachingManager.saveDataIntoFile(cacheId.hashCode(), sessionInstanceData, 707, testRun);
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for Session Instance Report....time " + (System.currentTimeMillis() - startTime)+"ms.");
      }
      return sessionInstanceData;
    }
  
    /**
     *  getSessionFailureData is used as service.It is responsible for fetching data from DB and returning to client in the 
     *  form of JSON response
     *
     * @return String
     */
    @GET
    @Path("/sessionFailure")
    @Compress
    @Produces({ MediaType.TEXT_PLAIN })
    public String getSessionFailureData(@Context HttpServletRequest request, @QueryParam("cacheId") String caheId) 
    {
      long startTime = System.currentTimeMillis();

      String testRun = testRunNo(caheId);

      String data = "";
      String cacheId = ""; 
  
      MultivaluedMap<String, String> queryParams = info.getQueryParameters();
 
      if(validateField(testRun))
      {
        generateMapOfInputs(queryParams);
        cacheId = CachingManager.getKeyForCaching(inputCmdMap);
        data = CachingManager.InitCache(cacheId, 706, testRun);
      }
  
      if(null != data && false == isEmptyString(data))
        return data;
   
      Vector<String> statOutPutVector = new Vector();
      HashMap<String, Object> sessionObject = new HashMap<String, Object>();
      // Added for store index in the map against its field name
      HashMap<String, Integer> fieldMappingIndex = new HashMap<String, Integer>();
      //Below ArrayList is added to support unknown number of columns.
      ArrayList<SessionFailureDTO> sessionFailureDTOList = new ArrayList<SessionFailureDTO>();
      String commandName = "nsi_db_get_failure_data";
      StringBuilder cmdArgs = new StringBuilder();

      String testrun = testRunNo(queryParams.getFirst("testRun"));
      String abs_starttime = queryParams.getFirst("startTime");
      String abs_endtime = queryParams.getFirst("endTime");
      String obj_type = queryParams.getFirst("objectType");
      String status = queryParams.getFirst("status");
      String statusValue = queryParams.getFirst("statusName");
      String regExName = queryParams.getFirst("scriptName");
      String pageTransName = queryParams.getFirst("objectId");
      String nsErrorName = queryParams.getFirst("nsErrorName");
      String generatorName = queryParams.getFirst("generatorName");
      String groupNameGeneric = queryParams.getFirst("groupName");
      String queryId = queryParams.getFirst("queryId");
      String sessionKey = request.getSession().getId();

      String scriptName = "";
      String generatorId = "";
      if(validateField(generatorName))
        generatorId = getGeneratorId(generatorName, testrun);

      if(validateField(groupNameGeneric))
        scriptName = getScriptNameFromMap(groupNameGeneric, scriptMapOfGroup(testrun));

      String startTime1 = "";
      String endTime2 = "";

      validateField(cmdArgs, testrun, " --testrun");
      validateField(cmdArgs, abs_starttime, " --abs_starttime");
      validateField(cmdArgs, abs_endtime, " --abs_endtime");
      validateField(cmdArgs, obj_type, " --object");
      validateField(cmdArgs, regExName, " --script");
      validateField(cmdArgs, pageTransName, " --object_id");
      validateField(cmdArgs, generatorId, " --generatorid ");
      validateField(cmdArgs, scriptName, " --script ");

      if(validateField(statusValue))// this filed can be blank
      { 
        validateField(cmdArgs, status, " --status");//for blank all
      } 
      else if(validateField(nsErrorName) && !"all".equalsIgnoreCase(nsErrorName))
      { 
        validateField(cmdArgs, getNSErrorCode("3", nsErrorName),  " --status");
      }
      else
      {
        validateField(cmdArgs, status,  " --status");//for blank all
      }

      if(validateField(abs_starttime))
        startTime1 = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(abs_starttime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      if(validateField(abs_endtime)) 
        endTime2 = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(abs_endtime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());

      CmdExec cmdExecutor = new CmdExec();
      int counter = 0;
      String dummy = "";
      boolean bolRsltFlag;
      if("1".equals(enableJavaQuery))
      {
        Vector<String> query = new Vector();
        bolRsltFlag = cmdExecutor.getResultByCommand(query,commandName, cmdArgs + " --only_query 1", 0, userName, null);
        if(!bolRsltFlag)
        {
          for (counter = 0; counter < query.size(); counter++)
            dummy=dummy.concat(query.get(counter).toString().trim().replace("'"," "));  
          return "{\"Status\":\""+dummy+"\",\"totalCount\":\"0\",\"data\":\"\"}";
        }
        else
        {
          if( null != query && query.size() > 0 )
          {
            StringBuilder queryString = new StringBuilder();
            queryString.setLength (0);

            Iterator<String> iterator = query.iterator();
            while(iterator.hasNext())
            {
              queryString.append(iterator.next());
              queryString.append("\n");
            }

            DDRQueryLogger.log(10000, testrun, "RestResource", "getSessionFailureData", "Query is: "+queryString.toString());
            bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, statOutPutVector, "SessionFailureData Query", queryId, sessionKey);
            DDRQueryLogger.log(5000, testrun, "RestResource", "getSessionFailureData", "Query output is: "+statOutPutVector.toString());
          }
        }
      }
      else  
      {
        bolRsltFlag = cmdExecutor.getResultByCommand(statOutPutVector,commandName,cmdArgs.toString(),0, userName, null);
        logger.debug("Checking Commnad executed successfully or not. bolRsltFlag: {}", bolRsltFlag);
      }

      if( !bolRsltFlag )
      {
        logger.debug("getSessionFailure for error case hence returning ....cmdargs: {}", cmdArgs);
        for (counter = 0; counter < statOutPutVector.size(); counter++)
          dummy=dummy.concat(statOutPutVector.get(counter).toString().trim().replace("'"," "));

        return "{\"Status\":\""+dummy+"\",\"data\":[]}";
      }
      else
      {
        try
        {
          if(SeessionErrorCodeMap == null)
            getErrorCodeMap("3");

          int index = 0;
          String input1 = "failureType|numberOfFailure|status|scriptName" ;
          String[] arrMappingIndex = input1.split("\\|",-1);
  
          for(String temp : arrMappingIndex)
            fieldMappingIndex.put(temp, index++);
  
          for(int i=1; i < statOutPutVector.size() ; i++)
          {
            String input=statOutPutVector.get(i).toString();
            String[] arrNew = new String[4];
            arrNew[0] = input.split("\\|")[0];
            arrNew[1] = input.split("\\|")[1];
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "length =" +arrNew.length);
           if(SeessionErrorCodeMap != null)
             arrNew[2] = SeessionErrorCodeMap.get(arrNew[0].trim()); 
            arrNew[3] = regExName; 
            sessionFailureDTOList.add(new SessionFailureDTO(arrNew, fieldMappingIndex));
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "sessionFailureDTOList size" +sessionFailureDTOList.size());
          }
          sessionObject.put("data", sessionFailureDTOList);
        } catch (Exception e)
        {
          DrillDownLogger.logExceptionLog("RestResource", "getSessionfailure", "", "", "Exception - ", e);
          return "{\"Status\":\""+e.getLocalizedMessage()+"\",\"data\":[]}";
        }
      }
    
      sessionObject.put("starStartTime", startTime1);
      sessionObject.put("strEndTime", endTime2);
      String sessionFailureData = new Gson().toJson(sessionObject);

      if(validateField(testRun))
      {
      CachingManager.saveDataIntoFile(cacheId.hashCode(), sessionFailureData, 706, testRun);
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for Session Failure Report....time " + (System.currentTimeMillis() - startTime) + "ms.");
      }

      return sessionFailureData;

    }

    /**
     *  getErrorCodeMap is used to send error code Map
     *
     * @return HashMap<String,String>
     */
    public HashMap<String,String> getErrorCodeMap(String errorType)
    {
       if(errorType.equals("3")) 
       {
         if( null == SeessionErrorCodeMap)
         {
           SeessionErrorCodeMap = setErrorCodeMap(errorType);
           return SeessionErrorCodeMap;
         }
         else 
           return SeessionErrorCodeMap;
       }
       else if(errorType.equals("2")) 
       {
         if( null == TransactionErrorCodeMap)
         {
           TransactionErrorCodeMap = setErrorCodeMap(errorType);
           return TransactionErrorCodeMap;
         }
         else 
           return TransactionErrorCodeMap;
       }
       else if(errorType.equals("1")) 
       {
         if( null == PageErrorCodeMap)
         {
           PageErrorCodeMap = setErrorCodeMap(errorType);
           return PageErrorCodeMap;
         }
         else 
           return PageErrorCodeMap;
       }

       else if(errorType.equals("0")) 
       {

         if( null == UrlErrorCodeMap)
         {
           UrlErrorCodeMap = setErrorCodeMap(errorType);
           return UrlErrorCodeMap;
         }
         else 
           return UrlErrorCodeMap;
       }
       else 
       return null;
    }

    /**
     *  setErrorCodeMap builds the error code Map from the nsu_get_errors command output
     *
     * @return HashMap<String,String>
     */
     public HashMap<String,String> setErrorCodeMap(String errorType)
     {
        HashMap<String,String> errorCodeMap = new HashMap<String,String>();

        String commandName = "nsu_get_errors";
        StringBuilder cmdArgs = new StringBuilder();
        cmdArgs.append(errorType+" 1 " + 0 + " 1");
        CmdExec cmdExecutor = null;
        
        Vector vcmdOutput = new Vector();

        cmdExecutor = new CmdExec();
        if (!cmdExecutor.getResultByCommand(vcmdOutput,commandName,cmdArgs.toString(), 0, userName, null))
          return null;
        for (int idx = 0; idx < vcmdOutput.size(); idx++)
        {
          String[] arrData = vcmdOutput.get(idx).toString().split("-");
          String errCode = arrData[0];
          String errDescription = arrData[1];
          errorCodeMap.put(errCode.trim(), errDescription.trim());
        }  

        if(errorType.equals("0"))
        {
          errorCodeMap.put("32", "UrlErr");
          errorCodeMap.put("33", "CVFail");
          errorCodeMap.put("34", "UnCompFail");

          errorCodeMap.put("35", "SizeTooSmall");
          errorCodeMap.put("36", "SizeTooBig");
        }
        return errorCodeMap;
     }

  @GET
  @Path("/sessionDetail")
  @Compress
  @Produces("text/plain")
  public String getSessionDetailData(@javax.ws.rs.core.Context HttpServletRequest request, @QueryParam("cacheId") String a_cacheId) {
    long startTime1 = System.currentTimeMillis();
    String a_testRun = testRunNo(a_cacheId);
    String content = "";
    String key = "";
    MultivaluedMap<String, String> queryParameters = info.getQueryParameters();
    if (validateField(a_testRun)) {
      generateMapOfInputs(queryParameters);
      key = CachingManager.getKeyForCaching(inputCmdMap);
      // 708 is the cache type of the session detail report
      content = CachingManager.InitCache(key, 708, a_testRun);
    }
   
    if ((null != content) && (!isEmptyString(content))) {
      return content;
    }
    
    Vector sessionData = new Vector();
    Vector thinkData = new Vector();
    HashMap<String, Object> map = new HashMap<String, Object>();
    HashMap<String, Integer> ColumnIndexMap = new HashMap<String, Integer>();
    ArrayList<SessionDetailDTO> sessionDtoList = new ArrayList<SessionDetailDTO>();
    String queryName = "nsi_db_get_tx_sess_data";
    String thinkQueryName = "nsi_db_get_think_time_data";
    StringBuilder cmdArgs = new StringBuilder();
    
    String testRun = testRunNo(queryParameters.getFirst("testRun"));
    String startTim = queryParameters.getFirst("startTime");
    String endTim = queryParameters.getFirst("endTime");
    String objecT = queryParameters.getFirst("objectType");
    String stat = queryParameters.getFirst("status");
    String testScript = queryParameters.getFirst("scriptName");
    String genName = queryParameters.getFirst("generatorName");
    String group = queryParameters.getFirst("groupName");
    String contentId = queryParameters.getFirst("queryId");
    String sessionId = request.getSession().getId();
    
    String strStartTime = "";
    String strEndTime = "";
    String genId = "";
    String grpScriptName = "";
    
    if(validateField(genName)) {
        genId = getGeneratorId(genName, testRun);
    }
    if(validateField(group)) {
        grpScriptName = getScriptNameFromMap(group, scriptMapOfGroup(testRun));
    }

    validateField(cmdArgs, testRun, " --testrun");    
    validateField(cmdArgs, startTim, " --abs_starttime");    
    validateField(cmdArgs, endTim, " --abs_endtime");    
    validateField(cmdArgs, objecT, " --object");    
    validateField(cmdArgs, stat, " --status");    
    validateField(cmdArgs, testScript, " --script");    
    validateField(cmdArgs, genId, " --generatorid ");    
    validateField(cmdArgs, grpScriptName, " --script ");    
    
    if(validateField(startTim)) {
      long startT = Long.parseLong(startTim);
      strStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(startT, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
    }
    if(validateField(endTim)) {
      long endT = Long.parseLong(endTim);
      strEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endT, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
    }
    CmdExec cmd = new CmdExec();
    String statusStr = "";
    String thinkstatusStr = "";
    int sesRet = 0;
    int thinkRet = 0;
    boolean bolRsltFlag;
    if("1".equals(enableJavaQuery)){
      Vector pData = new Vector();
      bolRsltFlag = cmd.getResultByCommand(pData, queryName, cmdArgs.toString() + " --only_query 1", 0, userName, null);
      if (bolRsltFlag == false) {
        for (int i = 0; i < pData.size(); i++) {
          statusStr = statusStr.concat(pData.get(i).toString().trim().replace("'", " "));
        }
        return "{\"Status\":\"" + statusStr + "\",\"totalCount\":\"0\",\"data\":\"\"}";
      } else {
        if (null != pData && pData.size() > 0) {
          StringBuilder query = new StringBuilder();
          query.setLength(0);
          for (String temp : (Vector<String>) pData) {
            query.append(temp);
            query.append("\n");
          }
          DDRQueryLogger.log(10000, testRun, "RestResource", "getSessionDetailData", "SessionDetailData Query is: " + query.toString());
          bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(query.toString(), userName, sessionData, "SessionDetailData Query", contentId, sessionId);
          DDRQueryLogger.log(5000, testRun, "RestResource", "getSessionDetailData", "SessionDetailData Query output is: " + sessionData.toString());
        }
      }
    }else{
      bolRsltFlag = cmd.getResultByCommand(sessionData, queryName, cmdArgs.toString(), 0, userName, null);
      logger.debug("Checking Commnad executed successfully or not. bolRsltFlag: {}", bolRsltFlag);
    }
    boolean thinkRsltFlag;
    if("1".equals(enableJavaQuery)){
      Vector pData = new Vector();
      thinkRsltFlag = cmd.getResultByCommand(pData, thinkQueryName, cmdArgs.toString() + " --only_query 1", 0, userName, null);
      if (thinkRsltFlag == false) {
        for (int i = 0; i < pData.size(); i++) {
          thinkstatusStr = thinkstatusStr.concat(pData.get(i).toString().trim().replace("'", " "));
        }
        return "{\"Status\":\"" + thinkstatusStr + "\",\"totalCount\":\"0\",\"data\":\"\"}";
      } else {
        if (null != pData && pData.size() > 0) {
          StringBuilder query = new StringBuilder();
          query.setLength(0);
          for (String temp : (Vector<String>) pData) {
            query.append(temp);
            query.append("\n");
          }
          DDRQueryLogger.log(10000, testRun, "RestResource", "getSessionDetailData", " Query is: " + query.toString());
          thinkRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(query.toString(), userName, thinkData, "thinktime Query");
          DDRQueryLogger.log(5000, testRun, "RestResource", "getSessionDetailData", " think time output is: " + thinkData.toString());
        }
      }
    }else{
      thinkRsltFlag = cmd.getResultByCommand(thinkData, thinkQueryName, cmdArgs.toString(), 0, userName, null);
      logger.debug("Checking Commnad executed successfully or not. thinkRsltFlag: {}", thinkRsltFlag);
    }
    if (bolRsltFlag && thinkRsltFlag) {
      try {
        String[] ColumnHead = "pageName|pageIndex|total|avgPageResp|".split("\\|");
        int x = 0;
        for (String Column : ColumnHead) {
          ColumnIndexMap.put(Column, x);
          x++;
        }
        String thinkTime = "";
        if (thinkData != null && thinkData.size() > 1) {
          thinkTime = thinkData.get(1).toString().split("\\|")[0];
        }
  
        int total = 0;
        for (int i = 1; i < sessionData.size(); i++) {
          total += Integer.parseInt(sessionData.get(i).toString().split("\\|")[3]);
        }
        String _total = (total + Integer.parseInt(thinkTime)) + "";
        String percentThinkTime = rptUtilsBean.calPct(thinkTime, _total);
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "Total for pct "+_total);
  
        for (int i = 1; i < sessionData.size(); i++) {
          String[] data = sessionData.get(i).toString().split("\\|");
          String _temp = rptUtilsBean.calPct(data[3], _total);
          sessionDtoList.add((new SessionDetailDTO(data, ColumnIndexMap, _temp)));
        }
  
        map.put("data", sessionDtoList);
        map.put("thinkTime", thinkTime);
        map.put("percentThink", percentThinkTime);
      } catch (Exception e) {
        DrillDownLogger.logExceptionLog("RestResource", "getSessionfailure", "", "", "Exception - ", e);
        return "{\"Status\":\"" + e.getLocalizedMessage() + "\",\"thinkTime\":\"0\",\"data\":[]}";
      }
    } else {
      logger.debug("getSessionDetailData for error case hence returning ....cmdargs: {}", cmdArgs);
      if (!bolRsltFlag) {
        for (int i = 0; i < sessionData.size(); i++) {
          statusStr = statusStr.concat(sessionData.get(i).toString().trim().replace("'", " "));
        }
        return "{\"Status\":\"" + statusStr + "\",\"data\":\"\"}";
      }
      if (!thinkRsltFlag) {
        for (int i = 0; i < thinkData.size(); i++) {
          thinkstatusStr = thinkstatusStr.concat(thinkData.get(i).toString().trim().replace("'", " "));
        }
        return "{\"Status\":\"" + thinkstatusStr + "\",\"data\":\"\"}";
      }
    }
    map.put("strStartTime", strStartTime);
    map.put("strEndTime", strEndTime);
    Gson gson = new Gson();
    String jsonMap = gson.toJson(map);
    
    if (validateField(a_testRun)) {
      CachingManager.saveDataIntoFile(key.hashCode(), jsonMap, 708, a_testRun);
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for Session details Report....time " + (System.currentTimeMillis() - startTime1) + "ms.");
    }
    return jsonMap;
  }
  
  @GET
  @Path("/nsUserSessionReport")
  @Compress
  @Produces("text/plain")
  public String getnsUserSessionsReport(@javax.ws.rs.core.Context HttpServletRequest request, @QueryParam("cacheId") String a_cacheId) {
    long startTime = System.currentTimeMillis();
    String a_testRun = testRunNo(a_cacheId);
    String content = "";
    String key = "";
    MultivaluedMap<String, String> queryParameters = info.getQueryParameters();
    if (validateField(a_testRun)) {
      generateMapOfInputs(queryParameters);
      key = CachingManager.getKeyForCaching(inputCmdMap);
      // 709 is the cache type of the ns user session report
      content = CachingManager.InitCache(key, 709, a_testRun);
    }
    if ((null != content) && (!isEmptyString(content))) {
      return content;
    }
    
    String queryName = "nsi_db_get_user_session_data";
    String testRun = testRunNo(queryParameters.getFirst("testRun"));
    String object = queryParameters.getFirst("object");
    String strtTime = queryParameters.getFirst("startTime");
    String endTime = queryParameters.getFirst("endTime");
    String child = queryParameters.getFirst("child");
    String user = queryParameters.getFirst("user");
    String script = queryParameters.getFirst("script");
    String target = queryParameters.getFirst("page");
    String urlIdx = queryParameters.getFirst("urlidx"); 
    String limit = queryParameters.getFirst("limit");
    String offset = queryParameters.getFirst("offset");
    String locations = queryParameters.getFirst("location");
    String access = queryParameters.getFirst("access");
    String trans = queryParameters.getFirst("trans");
    String showCount = queryParameters.getFirst("showCount");
    String wanenv = queryParameters.getFirst("wanenv");
    String errorName = queryParameters.getFirst("errorName");
    
    StringBuilder cmdArgs = new StringBuilder();
    String strStartTime = "";
    String strEndTime = "";
    String queryId = queryParameters.getFirst("queryId");
    String sessionId = request.getSession().getId();
    validateField(cmdArgs, testRun, " --testrun ");
    validateField(cmdArgs, object, " --object ");
    validateField(cmdArgs, strtTime, " --abs_starttime ");
    validateField(cmdArgs, endTime, " --abs_endtime ");
    validateField(cmdArgs, urlIdx, " --urlidx ");
    
    validateField(cmdArgs, child, " --child ");
    validateField(cmdArgs, user, " --user ");
    validateField(cmdArgs, script, " --script ");
    validateField(cmdArgs, target, " --page ");
    validateField(cmdArgs, limit, " --limit ");
    validateField(cmdArgs, offset, " --offset ");
    validateField(cmdArgs, locations, " --location ");
    validateField(cmdArgs, access, " --access ");
    validateField(cmdArgs, trans, " --trans ");

    // wanenv is passed on only when a real value was sent
    if (null != wanenv && !wanenv.equals("undefined") && !wanenv.equals("")) {
      cmdArgs.append(" --wanenv " + wanenv);
    }
    if(validateField(strtTime)) {
      long startT = Long.parseLong(strtTime);
      strStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(startT, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
    }
    if(validateField(endTime)) {
      long endT = Long.parseLong(endTime);
      strEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endT, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
    }
    if(validateField(errorName)) {
      if (!"all".equalsIgnoreCase(errorName))  {
        validateField(cmdArgs, getNSErrorCode(object, errorName), " --status");
      }
      } else{
      validateField(cmdArgs, "-2", " --status ");
    }
    Vector res = new Vector();
    ArrayList<UserSessionsDTO> list = new ArrayList<UserSessionsDTO>();
    CmdExec cmd = new CmdExec();
    HashMap<String, String> respmap = null;
    HashMap<String, Object> map = new HashMap<String, Object>();
    String statusStr = "";
    int sesRet = 0;
    if (showCount.equals("false")) {
      boolean bolRsltFlag;
      if("1".equals(enableJavaQuery)){
        Vector pData = new Vector();
        bolRsltFlag = cmd.getResultByCommand(pData, queryName, cmdArgs.toString() + " --only_query 1", 0, userName, null);
        if (bolRsltFlag == false) {
          for (int i = 0; i < pData.size(); i++) {
            statusStr = statusStr.concat(pData.get(i).toString().trim().replace("'", " "));
          }
          return "{\"Status\":\"" + statusStr + "\",\"totalCount\":\"0\",\"data\":\"\"}";
        } else {
          if (null != pData && pData.size() > 0) {
            StringBuilder query = new StringBuilder();
            query.setLength(0);
            for (String temp : (Vector<String>) pData) {
              query.append(temp);
              query.append("\n");
            }
            DDRQueryLogger.log(10000, testRun, "RestResource", "getnsUserSessionsReport", "Query is: " + query.toString());
            bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(query.toString(), userName, res, "nsUserSessionsReport Query", queryId, sessionId);
            DDRQueryLogger.log(5000, testRun, "RestResource", "getnsUserSessionsReport", "Query output is: " + res.toString());
          }
        }
      }else{
        bolRsltFlag = cmd.getResultByCommand(res, queryName, cmdArgs.toString(), 0, userName, null);
      }      
      if (bolRsltFlag == false) {
        for (int i = 0; i < res.size(); i++) {
          statusStr = statusStr.concat(res.get(i).toString().trim().replace("'", " "));
        }
        return "{\"Status\":\"" + statusStr + "\",\"data\":\"\"}";
      }else {
        HashMap<String, Integer> ColumnIndexMap = new HashMap<String, Integer>();
        try {
          String[] ColumnHead = res.get(0).toString().split("\\|");
          if (validateField(object)) {
            respmap = getErrorCodeMap(object);
          }
          DrillDownLogger.logDebugLog("RestResource", "", "", "", "headers"+ColumnHead.toString());
          int x = 0;
          for (String Column : ColumnHead) {
            ColumnIndexMap.put(Column, x);
            x++;
          }
          for (int i = 1; i < res.size(); i++) {
            String[] data = res.get(i).toString().split("\\|");
            String rep = "";
            if (respmap != null) {
              rep = respmap.get(data[9]);
            }
            list.add((new UserSessionsDTO(data, ColumnIndexMap, rep)));
          }
        } catch (Exception e) {
          DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
        }
        
        map.put("data", list);
        map.put("strStartTime", strStartTime);
        map.put("strEndTime", strEndTime);
        Gson gson = new Gson();
        String jsonMapTst = gson.toJson(map);
        if (validateField(a_testRun)) {
          CachingManager.saveDataIntoFile(key.hashCode(), jsonMapTst, 709, a_testRun);
          DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for ns User Session Report....time " + (System.currentTimeMillis() - startTime) + "ms.");
        }
        return jsonMapTst;
      }
    } else {
      Vector res1 = new Vector();
      String count = "0";
      try {
        boolean bolRsltFlag;
        if("1".equals(enableJavaQuery)){
          Vector pData = new Vector();
          bolRsltFlag = cmd.getResultByCommand(pData, queryName, cmdArgs.toString() + " --only_query 1 --get_count 1", 0, userName, null);
          if (bolRsltFlag == false) {
            for (int i = 0; i < pData.size(); i++) {
              statusStr = statusStr.concat(pData.get(i).toString().trim().replace("'", " "));
            }
            return "{\"Status\":\"" + statusStr + "\",\"totalCount\":\"0\",\"data\":\"\"}";
          } else {
            if (null != pData && pData.size() > 0) {
              StringBuilder query = new StringBuilder();
              query.setLength(0);
              for (String temp : (Vector<String>) pData) {
                query.append(temp);
                query.append("\n");
              }
              DDRQueryLogger.log(10000, testRun, "RestResource", "getnsUserSessionsReport", "Query is: " + query.toString());
              bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(query.toString(), userName, res1, "nsUserSessionsReport Count Query");
              DDRQueryLogger.log(5000, testRun, "RestResource", "getnsUserSessionsReport", "Query output is: " + res1.toString());
            }
          }
        }else{
          bolRsltFlag = cmd.getResultByCommand(res1, queryName, cmdArgs.toString() + " --get_count 1", 0, userName, null);
        }      
        
        if (bolRsltFlag == false) {
          for (int i = 0; i < res1.size(); i++) {
            statusStr = statusStr.concat(res1.get(i).toString().trim().replace("'", " "));
          }
          return "{\"Status\":\"" + statusStr + "\",\"totalCount\":\"0\",\"data\":\"\"}";
        } else {
          if (res1 != null && res1.size() > 1) {
            count = res1.get(1).toString();
          }
          map.put("totalCount", count);
          Gson gson = new Gson();
          String jsonMap = gson.toJson(map);
          if (validateField(a_testRun)) {
            CachingManager.saveDataIntoFile(key.hashCode(), jsonMap, 709, a_testRun);
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for ns User Session Report....time " + (System.currentTimeMillis() - startTime) + "ms.");
          }
          return jsonMap;
        }
      } catch (Exception e) {
        DrillDownLogger.logExceptionLog("RestResource","" , "", "", "Exception:", e);
        return "[]";

      }
    }

  }



    @GET
    @Path("/sessionTime")
    @Compress
    @Produces("text/plain")
    public String getSessionTimeDetailData(@QueryParam("cacheId") String cacheId) {

        long startTime = System.currentTimeMillis();
        String testRunNo = testRunNo(cacheId);
        String json = "", cacheMapName = "";
        MultivaluedMap<String, String> params = info.getQueryParameters();
        if (validateField(testRunNo)) {
            generateMapOfInputs(params);
            cacheMapName = CachingManager.getKeyForCaching(inputCmdMap);
            json = CachingManager.InitCache(cacheMapName, 704, testRunNo);
        }

        if (null != json && !isEmptyString(json)) {
            return json;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        HashMap<String, Integer> indexMap = new HashMap<>();
        HashMap<String, Integer> indexMapForBar = new HashMap<>();
        ArrayList<SessionTimingTableDTO> tableDtoList = new ArrayList<>();
        ArrayList<SessionTimingBarDTO> barDtoList = new ArrayList<>();
        ArrayList<String> urlList = new ArrayList<>();
        StringBuilder cmdArgs = new StringBuilder();

            String testRun = testRunNo(params.getFirst("testRun"));
            String childidx = params.getFirst("childidx");
            String objectType = params.getFirst("objectType");
            String sessioninst = params.getFirst("sessioninst");
            String pageinstance = params.getFirst("pageInstance");
            String txinst = params.getFirst("txinst");
            String starttime = params.getFirst("starttime");
            String urlIdx = params.getFirst("urlidx");
            String generatorName = params.getFirst("generatorName");
            String groupName = params.getFirst("groupName");
            String script = "";

            boolean isFromNetworkLogs = Boolean.parseBoolean(params.getFirst("isFromNetworkLogs"));
            String strEndTime = params.getFirst("strEndTime");
            String strStartTime = params.getFirst("strStartTime");
        
        String strEndTimeStr = "";
        String strStartTimeStr = "";
        String generatorId = "";

        if (validateField(generatorName)) {

            generatorId = getGeneratorId(generatorName, testRun);

        }
        if (validateField(groupName)) {
            HashMap<String, String> mapOfScript = scriptMapOfGroup(testRun);
            script = getScriptNameFromMap(groupName, mapOfScript);
        }

        validateField(cmdArgs, testRun, " --testrun");
        validateField(cmdArgs, objectType, " --object");
        validateField(cmdArgs, childidx, " --childidx");
        validateField(cmdArgs, sessioninst, " --sessioninst");
        validateField(cmdArgs, pageinstance, " --pageinst");
        validateField(cmdArgs, txinst, " --txinst");
        validateField(cmdArgs, starttime, " --starttime");
        validateField(cmdArgs, urlIdx, " --urlidx");
        validateField(cmdArgs, generatorId, " --generatorid ");
        validateField(cmdArgs, script, " --script ");

        if (validateField(strStartTime)) {
            strStartTimeStr = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strStartTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        }
        if (validateField(strEndTime)) {
            strEndTimeStr = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strEndTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        }
        try {
            StringBuffer userColumnInfo = new StringBuffer();
            StringBuffer userColumnNames = new StringBuffer();
            DrillDownBreadCrumb breadCrumb = null;
            String[][] tableDataSet = null;
            String[][] barDataSet = null;
            String[] dnsLookupArray = null;
            String urlFlow = "";

            DrillDownObjDetailTime ddTime = new DrillDownObjDetailTime(testRun, userName, getNDKeyValue(testRun), Integer.parseInt(objectType),getControllerMode());
            ddTime.execute_get_obj_timing_detail(cmdArgs.toString(), Integer.parseInt(objectType), userColumnInfo, userColumnNames, breadCrumb);

            tableDataSet = ddTime.getDataForTable();
            dnsLookupArray = ddTime.getDnsLookupData();
            barDataSet = ddTime.getDataForBar();
            String totalByte = rptUtilsBean.convertNumberToCommaSeparate(ddTime.getTotalByte());

            String[] scaleForBar = ddTime.getScaleForBar(); // Get scales for bar

            String columnNamesForTable = "objName|status|httpCode|connReused|sslReused|startTime|totalTime|connectTime|sslTime|reqTime|firstByte|contentDownload|totalBytes|flowpath|fpSignature|instance|object|dnsLookup|urlInstance|urlType|absoluteStartTime";
            String columnNamesForBar = "objName|startPix|intvalPix|intvalSec|connecPix|connectSec|sslPix|sslSec|writePix|writeSec|firstPix|firstSec|contentPix|contentSec|instance|object|dnsLookupPix|dnsLookupSec|urlInstance";

            String[] columnArray = columnNamesForTable.split("\\|");
            String[] columnArrayforBar = columnNamesForBar.split("\\|");

            String urlInstance = "";

            // First create indexMap, so that we can fetch field by name
            int k = 0;
            for (String columnName : columnArray) {
                indexMap.put(columnName, k++);
            }

            k = 0;
            for (String barChartColumnName : columnArrayforBar) {
                indexMapForBar.put(barChartColumnName, k++);
            }

            // Now using indexMap, we will create DTO
            for (int row = 1; row < tableDataSet.length; row++) {
                if (tableDataSet[row][15].startsWith("Page"))
                    urlInstance = tableDataSet[row][16];

                SessionTimingTableDTO dto = new SessionTimingTableDTO(tableDataSet[row], indexMap, dnsLookupArray[row], urlInstance);
                tableDtoList.add(dto);

                if (isFromNetworkLogs)
                    urlList.add(dto.object + "#####" + dto.urlInstance + "_" + dto.urlType);
            }

            for (int row = 1; row < barDataSet.length; row++)
                barDtoList.add(new SessionTimingBarDTO(barDataSet[row], indexMapForBar));

            if (isFromNetworkLogs)
                dataMap.put("urlList", urlList);

            dataMap.put("tableData", tableDtoList);
            dataMap.put("barData", barDtoList);
            dataMap.put("scaleData", scaleForBar);
            dataMap.put("totalBytes", totalByte);
            dataMap.put("ndKeyValue", getNDKeyValue(testRun));
            dataMap.put("pdKeyValue", getPDKeyValue(testRun));

        } catch (Exception e) {
            e.printStackTrace();
            DrillDownLogger.logExceptionLog("RestResource", "getSessionfailure", "", "", "Exception - ", e);
            return "{\"Status\":\"" + e.getLocalizedMessage() + "\",\"data\":[]}";
        }
        dataMap.put("strStartTime", strStartTimeStr);
        dataMap.put("strEndTime", strEndTimeStr);

        json = new Gson().toJson(dataMap);
        if (validateField(testRunNo)) {
            CachingManager.saveDataIntoFile(cacheMapName.hashCode(), json, 704, testRunNo);
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for Session Timing Report....time " + (System.currentTimeMillis() - startTime) + "ms.");
        }
        return json;
    }


    public boolean getNDKeyValue(String testRun) {
        DrillDownLogger.logDebugLog("RestResource", "getNDKeyValue", "", "", "Method called.");
        String DEFAULT_VALUE = "0";
        String  status = "1";

        boolean NDkey = true;
        String testRunNo = testRunNo(testRun);
        try {
            String values[] = Scenario.getKeywordValues("MONITORING_SETTINGS", Integer.parseInt(testRunNo));
            String values2[] = Scenario.getKeywordValues("NET_DIAGNOSTICS_SERVER", Integer.parseInt(testRunNo));

            if((values == null) && (values2 == null))
            return false;
            if (values != null && values.length >= 3) {
                DEFAULT_VALUE = values[2];
                status = values[3];
            } else if (values2 != null && values2.length >= 1) {
                DEFAULT_VALUE = values2[0];
            } else {
               return false;
            }
            if (DEFAULT_VALUE.trim().equals("0") || status.trim().equals("0")) {
                NDkey = false;
            }
            return NDkey;
        } catch (Exception e) {
            DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
            DrillDownLogger.logExceptionLog("RestResource", "getNDKeyValue", "", "", "Exception - ", e);
        }
        return false;
    }
    @GET
    @Path("/NSTransactionReports")
    @Compress
    @Produces("text/plain")
    public String getNSTransactionInstanceData(@Context HttpServletRequest request, @QueryParam("cacheId") String cacheId) {
        long startTime = System.currentTimeMillis();

        String testRunNo = testRunNo(cacheId);
        String json = "", cacheMapName = "";
        MultivaluedMap<String, String> params = info.getQueryParameters();
        if (validateField(testRunNo)) {
            generateMapOfInputs(params);
            cacheMapName = CachingManager.getKeyForCaching(inputCmdMap);
            json = CachingManager.InitCache(cacheMapName, 703, testRunNo);
        }

        if (null != json && !isEmptyString(json)) {
            return json;
        }
        String strCmdName = "";
        StringBuilder strCmdArgs = new StringBuilder();
        String testRun = testRunNo(params.getFirst("testRun"));
        String strStartTime = params.getFirst("strStartTime");
        String strEndTime = params.getFirst("strEndTime");
        String page = params.getFirst("object");
        String fields = params.getFirst("fields");
        String status = params.getFirst("statusCode");
        String limit = params.getFirst("limit");
        String offset = params.getFirst("offset");
        String group = params.getFirst("group");
        String order = params.getFirst("order");
        String location = params.getFirst("location");
        String access = params.getFirst("access");
        String script = params.getFirst("script");
        String showCount = params.getFirst("showCount");
        String transactionName = params.getFirst("transactionName");
        String transidx = params.getFirst("transidx");
        String object_id = params.getFirst("object_id");
        String respTimeQMode = params.getFirst("resptimeqmode");
        String responseTime = params.getFirst("responsetime");
        String phaseidx = params.getFirst("phaseidx");
        String browser = params.getFirst("browser");
        String wanenv = params.getFirst("wanenv");
        String childidx = params.getFirst("childidx");
        String sessioninst = params.getFirst("sessioninst");
        String txinst = params.getFirst("txinst");
        String reportType = params.getFirst("reportType");
        String scriptidx = params.getFirst("scriptidx");
        String generatorName = params.getFirst("generatorName");
        String groupName = params.getFirst("groupName");
        String nsErrorName = params.getFirst("nsErrorName");
        String statusName = params.getFirst("statusName");
        String generatorId = "";
        String groupScript = "";
        String strStartTimeStr = "";
        String strEndTimeStr = "";
        String queryId = params.getFirst("queryId");
        String sessionObjectId = request.getSession().getId();

        if (null != reportType && reportType.equalsIgnoreCase("summary"))//for summary report
        {
            strCmdName = "nsi_db_get_obj_data";
        } 
        else if (null != reportType && reportType.equalsIgnoreCase("instance"))//for transaction instance report
        {
            strCmdName = "nsi_db_get_obj_instance_data";
        } 
        else if (null != reportType && reportType.equalsIgnoreCase("failure"))//for failure report
        {
            strCmdName = "nsi_db_get_failure_data";
        }


        if (validateField(generatorName)) {

            generatorId = getGeneratorId(generatorName, testRun);
        }

        if (validateField(groupName)) {
            HashMap<String, String> mapOfScript = scriptMapOfGroup(testRun);
            groupScript = getScriptNameFromMap(groupName, mapOfScript);
        }
        DrillDownLogger.logDebugLog("RestResource", "", "", "", groupName + " group and scriptName= " + groupScript);
        ArrayList<TransactionReportDTO> dtoList = new ArrayList<>();
        Vector vResultSet = new Vector();

        String data[][] = null;

        CmdExec cmdExec = new CmdExec();

        validateField(strCmdArgs, testRun, " --testrun ");
        validateField(strCmdArgs, page, " --object ");
        validateField(strCmdArgs, fields, " --fields ");

        if(validateField(statusName)){
        strCmdArgs.append(" --status " + status);
        }else if(validateField(nsErrorName))
        {
           if(!("all".equalsIgnoreCase(nsErrorName))){
              status= getNSErrorCode("2", nsErrorName); //get status in case of status type
           validateField(strCmdArgs, status, " --status");
           }else{ //else use status as it is;
           validateField(strCmdArgs, status, " --status ");
           }
        }else {
           validateField(strCmdArgs,status," --status "); 
        }
        validateField(strCmdArgs, limit, " --limit ");
        validateField(strCmdArgs, offset, " --offset ");
        validateField(strCmdArgs, group, " --group ");
        validateField(strCmdArgs, order, " --order ");

        validateField(strCmdArgs, location, " --location ");
        validateField(strCmdArgs, access, " --access ");
        validateField(strCmdArgs, script, " --script ");
        validateField(strCmdArgs, transactionName, " --trans ");

        validateField(strCmdArgs, transidx, " --transidx ");
        validateField(strCmdArgs, object_id, " --object_id ");
        validateField(strCmdArgs, respTimeQMode, " --resptimeqmode ");
        validateField(strCmdArgs, responseTime, " --responsetime ");
        validateField(strCmdArgs, phaseidx, " --phaseidx ");
        validateField(strCmdArgs, browser, " --browser ");
        validateField(strCmdArgs, wanenv, " --wanenv ");
        validateField(strCmdArgs, childidx, " --childidx ");
        validateField(strCmdArgs, sessioninst, " --sessioninst ");
        validateField(strCmdArgs, txinst, " --txinst ");
        validateField(strCmdArgs, scriptidx, " --scriptidx ");
        validateField(strCmdArgs, generatorId, " --generatorid ");
        validateField(strCmdArgs, groupScript, " --script ");

        if (validateField(strStartTime)) {
            strCmdArgs.append(" --abs_starttime ");
            strCmdArgs.append(strStartTime);
            strStartTimeStr = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strStartTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        }
        if (validateField(strEndTime)) {
            strCmdArgs.append(" --abs_endtime ");
            strCmdArgs.append(strEndTime);
            strEndTimeStr = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strEndTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        }

        DrillDownLogger.logDebugLog("RestResource", "", "", "", " strCmdName in NsTransaction is----  " + strCmdName);
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "Final strCmdArgs in NsTransaction is----  " + strCmdArgs);
        boolean status1 = true;

        HashMap<String, Object> dataMap = new HashMap<>();
        int totalCount = 0, startIndex = 0;
        String txt = "";

        if (showCount.equals("false")) {
            if ("1".equals(enableJavaQuery)) {
                Vector<String> vData = new Vector<>();
                status1 = cmdExec.getResultByCommand (vData, strCmdName, strCmdArgs.toString() + " --only_query 1", 0, userName, null);

                if (!status1) {
                    for (int i = 0; i < vResultSet.size (); i++) {
                      txt = txt.concat  (vResultSet.get (i).toString ().trim ().replace ('\'', ' '));
                }
                    return "{\"Status\":\"" +txt + "\",\"totalCount\":\"" + totalCount + "\",\"data\":\""+"" + "\"}";
                }
                if (null != vData && vData.size () > 0)
                {
                  StringBuilder query = new StringBuilder ();
                  query.setLength (0);
                  for (String line : vData)
                  {
                  query.append (line);
                  query.append ("\n");
                   }
                DDRQueryLogger.log (10000, testRun, "RestResource", "getNSTransactionInstanceData", "Query is: " + query.toString ());
                  status1 = RunJavaQueryForDDR.executeJavaBasedQuery(query.toString(), userName, vResultSet,"NSTransactionInstanceData Query",queryId,sessionObjectId);
                  DDRQueryLogger.log (5000, testRun, "RestResource", "getNSTransactionInstanceData", "Query output is: " + vResultSet.toString ());  
                 }
            }
            else
               status1 = cmdExec.getResultByCommand(vResultSet, strCmdName, strCmdArgs.toString(), 0, userName, null);

            try {
                if (!status1) {//For Error case...
                    logger.debug("error case.... cmdargs: {}", strCmdArgs);
                    return "[]";
                }
                
                  if(reportType.equalsIgnoreCase("summary")||reportType.equalsIgnoreCase("failure"))//for summary
                 {
                   getErrorCodeMap("2"); 
                 }
                
                  HashMap<String, Integer> map = new HashMap<>();
                String[] arr = vResultSet.get(0).toString().split("\\|");
                DrillDownLogger.logDebugLog("RestResource", "", "", "", "headers" + arr);   //for header

                for (int i = 0; i < arr.length; i++) {
                    map.put(arr[i], i);
                }
                for (int i = 1; i < vResultSet.size(); i++) {
                    TransactionReportDTO reportDTO = null;
                    TransactionReportDTO DTO = null;
                    String[] arr1 = vResultSet.get(i).toString().split("\\|");  // For values
                    DTO = new TransactionReportDTO(arr1, map, reportType);

                    if (reportType.equalsIgnoreCase("summary")) {
                        String statustype = DTO.getStatus();
                        DrillDownLogger.logDebugLog("RestResource", "", "", "", " status in RestResource ==" + statustype);
                        if (TransactionErrorCodeMap != null) {
                            String value_type = TransactionErrorCodeMap.get(statustype);
                            if (value_type != null)
                                DTO.setStatusType(value_type);

                            else {
                                DTO.setStatusType("-");
                            }
                        }
                    } else if (reportType.equalsIgnoreCase("failure")) {
                        String failureValue = DTO.getFailureType();
                        if (TransactionErrorCodeMap != null) {
                            String value_type = TransactionErrorCodeMap.get(failureValue);
                            if (value_type != null)
                                DTO.setFailurevalue(value_type);

                            else {
                                DTO.setFailurevalue("-");
                            }
                        }
                    } else if (reportType.equalsIgnoreCase("timedetails")) {
                        reportDTO = new TransactionReportDTO();

                        reportDTO.setObject(DTO.getPagename());
                    }
                    if (reportDTO != null)
                        dtoList.add(reportDTO);
                    dtoList.add(DTO);
                }

                dataMap.put("data", dtoList);
                dataMap.put("startTime", strStartTimeStr);
                dataMap.put("endTime", strEndTimeStr);

                String s = new Gson().toJson(dataMap);

                // Save into cached file
                json = s.toString();
                if (validateField(testRunNo)) {
                    CachingManager.saveDataIntoFile(cacheMapName.hashCode(), json, 703, testRunNo);
                    DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for NS Transaction" + reportType +" Report....time " + (System.currentTimeMillis() - startTime) + "ms.");
                }
                return s;

            } catch (Exception e) {
                DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
                return "[]";
            }
        } else{

            Vector vTRes = new Vector();
            String count = "0";

            try {
             if ("1".equals(enableJavaQuery)) {
                Vector<String> vData = new Vector<>();
                status1 = cmdExec.getResultByCommand (vData, strCmdName, strCmdArgs.toString() + " --only_query 1 --get_count 1", 0, userName, null);
                if (!status1) {
                    for (int i = 0; i < vTRes.size (); i++) {
                  txt = txt.concat  (vTRes.get (i).toString ().trim ().replace ('\'', ' '));
                }
                return "{\"Status\":\"" + txt + "\",\"totalCount\":\"" + totalCount + "\",\"data\":\""+"" + "\"}";
                }
                if (null != vData && vData.size () > 0)
                {
                  StringBuilder query = new StringBuilder ();
                  query.setLength (0);
                  for (String line : vData)
                  {
                  query.append (line);
                  query.append ("\n");
                   }
                DDRQueryLogger.log (10000, testRun, "RestResource", "getNSTransactionInstanceData", "Query is: " + query.toString ());
                  status1 = RunJavaQueryForDDR.executeJavaBasedQuery(query.toString(), userName, vTRes,"NSTransactionInstanceData Count Query");
                  DDRQueryLogger.log (5000, testRun, "RestResource", "getNSTransactionInstanceData", "Query output is: " + vTRes.toString ());
                }
             }
            else
                 status1 = cmdExec.getResultByCommand(vTRes, strCmdName, strCmdArgs.toString() + " --get_count 1", 0, userName, null);


           if (!status1) {//For Error case...
              for (int i = 0; i < vTRes.size (); i++) {
                  txt = txt.concat  (vTRes.get (i).toString ().trim ().replace ('\'', ' '));
                }
                return "{\"Status\":\"" + txt + "\",\"totalCount\":\"" + totalCount + "\",\"data\":\""+"" + "\"}";
            }
            if (vTRes != null && vTRes.size() > 1) {
                count = vTRes.get(1).toString();
            }
            dataMap.put("totalCount", count);
            String s = new Gson().toJson(dataMap);
            json = s.toString();
           if (validateField(testRunNo)) {
                CachingManager.saveDataIntoFile(cacheMapName.hashCode(), json, 703, testRunNo);
                DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for NS Transaction" + reportType + " Report....time " + (System.currentTimeMillis() - startTime) + "ms.");
            }
            return s;
            } catch (Exception e) {
                DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
                return "[]";
            }
        }
    }
  
//==========Transaction Details Report========================= 
 @GET
 @Path("/TransactionDetailsReport")
 @Compress
 @Produces("text/plain")
 public String getTransactionDetailsData(@Context HttpServletRequest request, @QueryParam("cacheId") String cacheId)
 {
   String cacheKey = "";
   String cachedData = "";
   long startTime = System.currentTimeMillis();
   
   String testRun = testRunNo(cacheId);
   
   MultivaluedMap<String, String> queryParams = this.info.getQueryParameters();
   if (validateField(testRun)) {
     generateMapOfInputs(queryParams);
     cacheKey = CachingManager.getKeyForCaching(this.inputCmdMap);
     cachedData = CachingManager.InitCache(cacheKey, 702, testRun);
   }
   if (null != cachedData && !(isEmptyString(cachedData)))
   {
     return cachedData;
   }

   StringBuilder strCmdArgs = new StringBuilder();

   //the comand is nsi_db_get_tx_sess_data
   //Fetching all the input params into separate strings

   String strTestRun = queryParams.getFirst("testRun");
    strTestRun = testRunNo(strTestRun);
   String strAbsoluteStartTime = queryParams.getFirst("strStartTime");
   String strAbsoluteEndTime = queryParams.getFirst("strEndTime");
   String strObject = queryParams.getFirst("object");
   String strStatusCode = queryParams.getFirst("statusCode");
   String strLocation = queryParams.getFirst("location");
   String strAccess = queryParams.getFirst("access");
   String strScript = queryParams.getFirst("script");
   String strTransactionName = queryParams.getFirst("transactionName");
   String strTransIdx = queryParams.getFirst("transidx");
   String strRespTimeQMode = queryParams.getFirst("resptimeqmode");
   String strPhaseIdx = queryParams.getFirst("phaseidx");
   String strBrowser = queryParams.getFirst("browser");
   String generatorName = queryParams.getFirst("generatorName");
   String groupName = queryParams.getFirst("groupName");
   String jsonQueryId=queryParams.getFirst("queryId");

   HttpSession session = request.getSession();
   String sessionToken = session.getId();

   String strGenId = "";
   String strGroupName="";
   if(validateField(generatorName)){
     strGenId = getGeneratorId(generatorName, strTestRun);
     
   }
   if(validateField(groupName)){
   strGroupName = getScriptNameFromMap(groupName, scriptMapOfGroup(strTestRun));
   }
   String startTimeStr = "";
   String endTimeStr = "";
   
   String strCmdName = "nsi_db_get_tx_sess_data";
   String strCmdName2 = "nsi_db_get_think_time_data";
   ArrayList<Object> allTransactionslist = new ArrayList<Object>();
   Vector thinkTimeVec = new Vector();
   String[][] dataRecords = null;
   CmdExec objCmdExec = new CmdExec();

   //Initial Settings before executing the command

    this.validateField(strCmdArgs, strTestRun," --testrun ");
    this.validateField(strCmdArgs, strObject," --object ");
    this.validateField(strCmdArgs, strStatusCode, " --status ");
    this.validateField(strCmdArgs, strLocation, " --location ");
    this.validateField(strCmdArgs, strAccess, " --access ");
    this.validateField(strCmdArgs, strScript, " --script ");
    this.validateField(strCmdArgs, strTransactionName, " --trans ");
    this.validateField(strCmdArgs, strTransIdx, " --transidx ");
    this.validateField(strCmdArgs, strRespTimeQMode, " --resptimeqmode ");
    this.validateField(strCmdArgs, strPhaseIdx, " --phaseidx ");
    this.validateField(strCmdArgs, strBrowser, " --browser ");
    this.validateField(strCmdArgs, strGenId, " --generatorid ");
    this.validateField(strCmdArgs, strGroupName, " --script ");
    
    if(this.validateField(strAbsoluteStartTime))
    {
      strCmdArgs.append(" --abs_starttime ");
      strCmdArgs.append(strAbsoluteStartTime);
      startTimeStr = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strAbsoluteStartTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
    }

    if(this.validateField(strAbsoluteEndTime))
    {
      strCmdArgs.append(" --abs_endtime ");
      strCmdArgs.append(strAbsoluteEndTime);
      endTimeStr = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strAbsoluteEndTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
    }
    
    DrillDownLogger.logDebugLog("RestResource","","",""," strCmdName  in TransactionDetailsReports is----  " +strCmdName+"*****and ThinktimeCmdName"+strCmdName2);
    
    DrillDownLogger.logDebugLog("RestResource","","","","Final strCmdArgs in TransactionDetailsReports is----  " +strCmdArgs);
    Vector detailVec = new Vector();

    HashMap<String, Object> allTransactionMap = new HashMap<String, Object>();
    HashMap<String, Integer> headerMap = new HashMap<String, Integer>();
    int i =0;
    
    boolean bolRsltFlag = false; 
    boolean bolTHRsltFlag = false;
    //Executing the command to retrieve the transactions details
    Vector javaQryOutput = new Vector();
    String msg = "";
     if ("1".equals(enableJavaQuery)) {
      bolRsltFlag = objCmdExec.getResultByCommand(javaQryOutput, strCmdName, strCmdArgs.toString() + " --only_query 1", 0, userName, null);
      if(!bolRsltFlag){
        for (i = 0; i < detailVec.size(); i++)
          msg += detailVec.get(i).toString().trim().replace("'", " ");
        return "{\"Status\":\"" + msg +  "\",\"totalCount\":\"" + "0" + "\",\"data\":\"" + "" + "\"}";
      }
      if(null != javaQryOutput && javaQryOutput.size() > 0){
         StringBuilder stbQuery = new StringBuilder();
         stbQuery.setLength(0);
         for (String qryLine : (Vector<String>)javaQryOutput) {
           stbQuery.append(qryLine);
           stbQuery.append("\n");
         }
         DDRQueryLogger.log(10000, strTestRun, "RestResource", "getTransactionDetailsData", "Query is: " + stbQuery.toString());
         bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(stbQuery.toString(), userName,detailVec, "TransactionDetailsData Query", jsonQueryId, sessionToken);
         DDRQueryLogger.log(5000, strTestRun, "RestResource", "getTransactionDetailsData", "Query output is: " + detailVec.toString());
      }
     }else{
       bolRsltFlag = objCmdExec.getResultByCommand(detailVec, strCmdName, strCmdArgs.toString(), 0, userName, null);
       logger.debug("Checking Commnad executed successfully or not. bolRsltFlag: {}",bolRsltFlag);
     }
      javaQryOutput = new Vector();
      if ("1".equals(enableJavaQuery)) {
      bolTHRsltFlag = objCmdExec.getResultByCommand(javaQryOutput, strCmdName2, strCmdArgs.toString() + " --only_query 1", 0, userName, null);
      if(!bolTHRsltFlag){
        for (i = 0; i < thinkTimeVec.size(); i++)
          msg += thinkTimeVec.get(i).toString().trim().replace("'", " ");
        return "{\"Status\":\"" + msg +  "\",\"totalCount\":\"" + "0" + "\",\"data\":\"" + "" + "\"}";
      }
      if(null != javaQryOutput && javaQryOutput.size() > 0){
         StringBuilder stbQuery = new StringBuilder();
         stbQuery.setLength(0);
         for (String qryLine: (Vector<String>)javaQryOutput) {
           stbQuery.append(qryLine);
           stbQuery.append("\n");
         }
         DDRQueryLogger.log(10000, strTestRun, "RestResource", "getTransactionDetailsData", "Query is: " + stbQuery.toString());
         bolTHRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(stbQuery.toString(), userName,thinkTimeVec, "Think Time Query");
         DDRQueryLogger.log(5000, strTestRun, "RestResource", "getTransactionDetailsData", "Query output is: " + thinkTimeVec.toString());
      }
     }else{
      bolTHRsltFlag = objCmdExec.getResultByCommand(thinkTimeVec, strCmdName2, strCmdArgs.toString(), 0, userName, null);
    logger.debug("Checking Commnad executed successfully or not. bolRsltFlag: {}",bolTHRsltFlag);
     }
    try
    {
        //If command executed successfully converting output into json format
        if(bolRsltFlag && bolTHRsltFlag)
          {
            //Converting vector of output into string format for accessing data easily
            String[] headers = detailVec.get(0).toString().split("\\|");
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "headers"+headers);
            for(i= 0; i< headers.length; i++)
            {
              headerMap.put(headers[i], i);
            }
          
            String thinkTimeColumnData = "";
            if(thinkTimeVec != null && thinkTimeVec.size()>1) {
              thinkTimeColumnData = thinkTimeVec.get(1).toString();
              thinkTimeColumnData = thinkTimeColumnData.split("\\|")[0];
            }
            int totalRespTime = 0;
            for(i = 1; i < detailVec.size(); i++)
            {
              String[] thinkTimeRow = detailVec.get(i).toString().split("\\|");
              totalRespTime = totalRespTime + Integer.parseInt(thinkTimeRow[3]); 
            }
            int thinkTimeVal = Integer.parseInt(thinkTimeColumnData);
            totalRespTime += thinkTimeVal;
          
            String percentThink = rptUtilsBean.calPct(thinkTimeColumnData, totalRespTime+"");
            DrillDownLogger.logDebugLog("RestResource", "", "", "","Total for pct "+ totalRespTime);
            String[] transactionRow = null;
            for(i = 1; i < detailVec.size(); i++)
            {
              transactionRow = detailVec.get(i).toString().split("\\|");
              String pct = rptUtilsBean.calPct(transactionRow[3], totalRespTime+"");
              allTransactionslist.add(new TransactionDetailsDTO(transactionRow,headerMap,pct));
            }
            allTransactionMap.put("data", allTransactionslist);
            allTransactionMap.put("thinkTime", thinkTimeColumnData);
            allTransactionMap.put("percentThink", percentThink);
            allTransactionMap.put("startTime", startTimeStr);
            allTransactionMap.put("endTime", endTimeStr);
            Gson gsonObj = new Gson();
            //Converting map into json string
            String finalData = gsonObj.toJson(allTransactionMap);
            if(validateField(testRun)) {
                CachingManager.saveDataIntoFile(cacheKey.hashCode(), finalData, 702, testRun);
                DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for Transaction Details Report....time " + (System.currentTimeMillis() - startTime) + "ms.");
            }
            return finalData;
          }
        else
          {
              logger.debug("getSessionDetailData for error case hence returning ....cmdargs: {}",strCmdArgs);
              if(!bolRsltFlag) {
                  for(i = 0; i < detailVec.size(); i++)
                    msg += detailVec.get(i).toString().trim().replace("'", " ");
                  return "{\"Status\":\"" + msg +  "\",\"data\":\"" + "" + "\"}";
                }
              else if(!bolTHRsltFlag) {
                for(i = 0; i < thinkTimeVec.size(); i++)
                  msg += thinkTimeVec.get(i).toString().trim().replace("'", " ");
                  return "{\"Status\":\"" + msg +  "\",\"data\":\"" + "" + "\"}";
                }
              return "[]";
          }
      
        }
        catch(Exception e)
        {
          DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:" , e);
          return "[]";
        }
  }
  
  public int getControllerMode()
  {
    String strCmdName = "nsi_show_config";
    String strCmdArgs = "-n";
    String mode = "0";
    CmdExec objCmdExec = new CmdExec();
    try
    {
      mode = (objCmdExec.getResultByCommand(strCmdName, strCmdArgs, 0, "netstorm", null).elementAt(0)).toString().trim();
      int intVal = Integer.decode(mode).intValue();
      return  intVal;
    }
    catch(Exception e)
    {
      DrillDownLogger.logExceptionLog("RestResource", "getControllerMode", "","", "Exception - ", e);
      return Integer.decode(mode).intValue();
    }
  }

 @GET
 @Path("/getJFRList")
 @Produces("text/plain")
 public String getJFRInfoList()
 {
   MultivaluedMap<String, String> queryParams = this.info.getQueryParameters();
   String strTestRun = queryParams.getFirst("testRun");
   strTestRun = testRunNo(strTestRun);
   String tierName = queryParams.getFirst("tierName");
   String server = queryParams.getFirst("server");
   String isAllData = queryParams.getFirst("isAllData");
   String serverName ="";
   
   if (!validateField(isAllData)) {
     if (server.indexOf("(") != -1){
       serverName = server.substring(server.indexOf("(") + 1, server.indexOf(")"));
       server = server.substring(0, server.indexOf("("));
     }
   }
   BufferedReader br = null;
   Vector dataRecords = new Vector();
   HashMap<String, Integer> headerMap = new HashMap<String, Integer>();
   ArrayList<Object> allFlightlist = new ArrayList<Object>();
   String sCurrentLine = "";
   String path = Config.getWorkPath() + "/logs/TR"+ strTestRun +"/jfr/jfrDumpInfo.log";
   
   try
   {
     br = new BufferedReader(new FileReader(path));
     // reading file
     int count = 0;
     while ((sCurrentLine = br.readLine()) != null) {
       if (count == 0) {
         if (validateHeader(sCurrentLine, 10)) {
           if (null == frcObj) {
             frcObj = new FlightRecorderStart();
           }
           frcObj.updateAndRemoveLine(strTestRun, "tierName|serverName|instanceName|pid|partition|timestamp|filePath|userName|mode|isFrom|location", "0");
           sCurrentLine = "tierName|serverName|instanceName|pid|partition|timestamp|filePath|userName|mode|isFrom|location";
         }
         count++;
       }
       dataRecords.add(sCurrentLine);
     }
     br.close();
     String headers[] = dataRecords.get(0).toString().split("\\|",-1);
     int index = 0;
            for(String header: headers)
            {
              headerMap.put(header,index);
              ++index;
            }
            JFRInfoDTO data = null;
            for(int i = 1; i< dataRecords.size();++i)
            {
                if (dataRecords.get(i).toString().trim().equals("")) {
                    continue;
                }
                String record[] = dataRecords.get(i).toString().split("\\|",-1);
                if (!validateField(isAllData)) {
                  if (record[0].trim().equals(tierName) && (record[1].trim().equals(server.trim()) || record[1].trim().equals(serverName.trim()))) {
                    data = new JFRInfoDTO(record,headerMap,i);
                    allFlightlist.add(data);
                  }
                } else {
                    data = new JFRInfoDTO(record,headerMap,i);
                    allFlightlist.add(data);
                }
            }
            HashMap<String, Object> allFlightMap = new HashMap<String, Object>();
            allFlightMap.put("jfrList", allFlightlist);
            //To convert List into Json formatted string
            Gson gsonObj = new GsonBuilder().create();
            String finalData = gsonObj.toJson(allFlightMap);
            return finalData;
   }
   catch (Exception e)
   {
     DrillDownLogger.logExceptionLog("RestResource","getJFRInfoList","","","FileNotFound- ",e);
     String s= "{\"errorStatus\":\"JFR is not taken yet. Please First Take JFR.\"}";
     return s;
   }
   finally
   {
     try
     {
       if (br == null) {
         String s= "{\"errorStatus\":\"JFR is not taken yet. Please First Take JFR.\"}";
         return s;
       }
       br.close();
     }
     catch (IOException ex)
     {
       String s= "{\"errorStatus\":\"JFR is not taken yet. Please First Take JFR.\"}";
         return s;
     }
   }
 }
 
 @GET
 @Path("/downloadJFRFile")
 @Produces({"text/plain"})
 public Response downloadJFR()
 {
   File file = null;
   String entity = null;
   Response.ResponseBuilder response = null;
   try {
     MultivaluedMap<String, String> queryParams = this.info.getQueryParameters();
     
     String testRun = queryParams.getFirst("testRun");
     testRun = testRunNo(testRun);
     String tierName = queryParams.getFirst("tierName");
     String serverName = queryParams.getFirst("serverName");
     String instanceName = queryParams.getFirst("instanceName");
     String pid = queryParams.getFirst("pid");
     String partition = queryParams.getFirst("partition");
     String timestamp = queryParams.getFirst("timestamp");
     String filePath = queryParams.getFirst("filePath");
     String user = queryParams.getFirst("userName");
     String mode = queryParams.getFirst("mode");
     String isFrom = queryParams.getFirst("isFrom");
     String index = queryParams.getFirst("index");
     String location = queryParams.getFirst("location");
     
     DrillDownLogger.logDebugLog("RestResource", "", "", "", "Download request ");
     
     String fullFilePath = "";
     String fileNameWithOutExt = "";
     DrillDownLogger.logInfoLog("RestResource", "downloadJFR ", "", "", "Method called. The fullFilePath- " + filePath);
     
     if (filePath.lastIndexOf("/") != -1)
       fileNameWithOutExt = filePath.substring(filePath.lastIndexOf("/") + 1);
     File f = new File(filePath);
     
    if(!location.equals("-"))
    {
     if (!isRecordedJFRFile(testRun, location, filePath)) {
       entity = "File not found and doesn't exist on server";
       return Response.status(Response.Status.NOT_FOUND).entity(entity).build();
     }
     file = new File(location + "/"+fileNameWithOutExt);
    }
    else{
     DrillDownLogger.logInfoLog("RestResource", "downloadJFR ", "", "", filePath + " , is not Exist, Send Request to ndc to DownLoad file From Agent");
     if (filePath.trim().equals("-")) {
       entity = "File not found and doesn't exist on server";
       return Response.status(Response.Status.NOT_FOUND).entity(entity).build();
     }
     String ndcPort = getNDCPort();
     if (null == this.thrddump) {
       this.thrddump = new TakeThreadDumpProcessor( );
     }
     
     String result = this.thrddump.downLoadFileFromServer(fileNameWithOutExt, testRun, tierName, serverName, instanceName, ndcPort, filePath.substring(0, filePath.lastIndexOf("/")), partition, mode, isFrom, "jfr");
     DrillDownLogger.logInfoLog("RestResource", "downloadJFR ", "", "", "Method called. Result file path is- " + result);
     if (result.trim().startsWith("Error")) {
       return Response.status(Response.Status.NOT_FOUND).entity(result).build();
     }
     
      String lineToBeReplaced = tierName + "|" + serverName + "|" + instanceName + "|" + pid + "|" + partition + "|" + timestamp + "|" + filePath + "|" + user + "|" + mode + "|" + isFrom + "|" + result;
      file = new File(result +"/"+ fileNameWithOutExt);
      if (null == this.frcObj) {
        this.frcObj = new FlightRecorderStart();
      }
      if (file.exists()) {
        this.frcObj.updateAndRemoveLine(testRun, lineToBeReplaced, index);
      }
      DrillDownLogger.logInfoLog("RestResource", "downloadJFR ", "", "", "Method called. File Path after Download" + file.getAbsolutePath());
    }

     if (!file.isFile()) {
       entity = "No such file at " + file.getAbsolutePath();
       return Response.status(Response.Status.NOT_FOUND).entity(entity).build();
     }
     
     response = Response.ok(file);
     response.header("Content-Disposition", "attachment; filename=\"" + fileNameWithOutExt + "\"");
   } catch (Exception ex) {
     DrillDownLogger.logErrorLog("RestResource", "downloadJFR ", "", "", "Exception occured while downloading file ..");
     DrillDownLogger.logExceptionLog("RestResource", "downloadJFR ", "", "", "Exception - ", ex);
     return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(ex.getMessage()).build();
   }
   return response.build();
 }

 private boolean isRecordedJFRFile(String testRun, String location, String filePath)
 {
   String path = Config.getWorkPath() + "/logs/TR" + testRun + "/jfr/jfrDumpInfo.log";
   try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
     String line = reader.readLine();
     if (line == null) {
       return false;
     }
     HashMap<String, Integer> columns = new HashMap<String, Integer>();
     String[] headers = line.split("\\|", -1);
     for (int i = 0; i < headers.length; i++) {
       columns.put(headers[i].trim(), i);
     }
     Integer locationIdx = columns.get("location");
     Integer filePathIdx = columns.get("filePath");
     if (locationIdx == null || filePathIdx == null) {
       return false;
     }
     while ((line = reader.readLine()) != null) {
       String[] record = line.split("\\|", -1);
       if (record.length > Math.max(locationIdx, filePathIdx)
           && record[locationIdx].trim().equals(location.trim())
           && record[filePathIdx].trim().equals(filePath.trim())) {
         return true;
       }
     }
   } catch (IOException e) {
     DrillDownLogger.logExceptionLog("RestResource", "isRecordedJFRFile", "", "", "Exception - ", e);
   }
   return false;
 }
 
 @GET
 @Path("/resTimeAlertData")
 @Produces("text/plain")
 public String resTimeAlertFlowpathData()
 {
   DrillDownLogger.logDebugLog("RestResource", "", "", "", "inside Alert Data");
   CmdExec objCmdExec;
   String target;
   String strCmdName;
   String[] array;
   long startTime = System.currentTimeMillis();

   MultivaluedMap<String, String> queryParams = this.info.getQueryParameters();

   StringBuilder strCmdArgs = new StringBuilder();

   String strTestRun = queryParams.getFirst("testRun");
   strTestRun = testRunNo(strTestRun);

   String tierId = queryParams.getFirst("tierId");

   String serverId = queryParams.getFirst("serverId");

   String appId = queryParams.getFirst("appId");

   String urlIndex = queryParams.getFirst("urlIndex");
   
   String absoluteStartTime = queryParams.getFirst("strStartTime");

   String absoluteEndTime = queryParams.getFirst("strEndTime");

   String statusCode = queryParams.getFirst("statusCode");

   this.validateField(strCmdArgs, strTestRun," --testrun ");
   this.validateField(strCmdArgs, tierId," --tierid ");
   this.validateField(strCmdArgs, serverId," --serverid ");
   this.validateField(strCmdArgs, appId," --appid ");
   this.validateField(strCmdArgs, urlIndex," --urlidx ");

   this.validateField(strCmdArgs, absoluteStartTime," --abs_starttime ");
   this.validateField(strCmdArgs, absoluteEndTime," --abs_endtime ");
   strCmdArgs.append(" --status -2 ");

DrillDownLogger.logDebugLog("RestResource", "", "", "", "Final Command args----***********" + strCmdArgs);
   Vector vecCmdOutput = new Vector();
   target = "netstorm";
   objCmdExec = new CmdExec();

strCmdName = "ndi_db_get_flowpath_data";

RestResourceProcessor.trStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(Integer.parseInt(strTestRun)), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
   objCmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs.toString(), 0, target, null);
DrillDownLogger.logDebugLog("RestResource", "", "", "", "Vector size------->" + vecCmdOutput.size());

   array = (String[])vecCmdOutput.toArray(new String[vecCmdOutput.size()]);
DrillDownLogger.logDebugLog("RestResource", "", "", "", array[0]);
DrillDownLogger.logDebugLog("RestResource", "", "", "", array[(array.length - 1)]);

   // the flowpaths as the flowpath report answers the program's rows: the header names the columns
   RestResourceProcessor.cav_epoch_diff = new RestResourceProcessor().getCavEpochDiff(Integer.parseInt(strTestRun));
   HashMap<String, Integer> colMap = new HashMap<String, Integer>();
   String[] header = array[0].split("\\|");
   for (int i = 0; i < header.length; i++)
     colMap.put(header[i], i);
   ArrayList<FlowPathCompDTO> flowpathList = new ArrayList<FlowPathCompDTO>();
   for (int i = 1; i < array.length; i++)
     flowpathList.add(new FlowPathCompDTO(array[i].split("\\|", -1), colMap, i));
   HashMap<String, Object> returnMap = new HashMap<String, Object>();
   returnMap.put("data", flowpathList);
   return new Gson().toJson(returnMap);
 }

 @GET
 @Path("/getAgent")
 @Produces({ "text/plain"})
 public String getAgentType(@QueryParam("testRun") String testRun,@QueryParam("tierId") String tierId,@QueryParam("serverId") String serverId,@QueryParam("appId") String appId)
 {
	 String Instance_Type_Id = "";
	 String query = "";
	 Connection con = null;
	 PreparedStatement preparedStatement = null;
   ResultSet rs = null;
	testRun=testRunNo(testRun);
	 try {
		// only plain identifiers and numbers may be placed into the query text
		if (!String.valueOf(testRun).matches("\\w+") || !String.valueOf(tierId).matches("-?\\d+")
				|| !String.valueOf(serverId).matches("-?\\d+") || !String.valueOf(appId).matches("-?\\d+")) {
			return Instance_Type_Id;
		}
		 
		query = "select instance_type from ndappInstance_" + testRun + " where tierid = " + tierId + " and serverid = " + serverId + " and appid = " + appId;
	
		DrillDownLogger.logInfoLog("RestResource", "getAgentType ", "", "", "Method called. query is :  " + query);
		 try {
		
		 con = DBConnectionManager.getConnection(userName);//Get the database connection
		 preparedStatement = con.prepareStatement(query);//Fire the query and get the result in resultset
		 rs = preparedStatement.executeQuery();
			while (rs.next()) {
				Instance_Type_Id = rs.getString("instance_type");

			}

		 } catch (Exception ex) {
			 DrillDownLogger.logExceptionLog("RestResource", "get Agent Type ... ", "", "", "Exception - ", ex);
		} finally {
			if (con != null && !con.isClosed()) {
				con.close();
			}
		}
	} catch (Exception e) {
		
		DrillDownLogger.logExceptionLog("RestResource", "get Agent Type ... ", "", "", "Exception - ", e);
	}
	return Instance_Type_Id;
 }
  
  
  @GET
  @Path("/removeJFR")
  @Produces(MediaType.TEXT_PLAIN)
  public String removeJFR()
  {
    try
    {
        MultivaluedMap<String, String> queryParams = info.getQueryParameters();
        String tr= queryParams.getFirst("testRun");
        String testRun = testRunNo(tr); 
        String removeFile= queryParams.getFirst("removeFile");
        String tierName= queryParams.getFirst("tierName");
        String serverName= queryParams.getFirst("serverName");
        String instanceName= queryParams.getFirst("instanceName");
        String pid= queryParams.getFirst("pid");
        String partition= queryParams.getFirst("partition");
        String timestamp= queryParams.getFirst("timestamp");
        String filePath= queryParams.getFirst("filePath");
        String userName= queryParams.getFirst("userName");
        String mode= queryParams.getFirst("mode");
        String isFrom= queryParams.getFirst("isFrom");
        String index= queryParams.getFirst("index");
        String location= queryParams.getFirst("location");
        String productKey= queryParams.getFirst("productKey");
        
        String updatedLine = "";  

        updatedLine = tierName + "|" + serverName + "|" + instanceName + "|" + pid + "|" + partition + "|" + timestamp + "|" + filePath + "|" + userName + "|" + mode + "|" + isFrom + "|" + "-";
     
        DrillDownLogger.logInfoLog("RestResource", "removeJFR ", "", "", "Method called. The updatedLine- " + updatedLine);
        
        if(null == frcObj)
        {
          frcObj = new FlightRecorderStart();
        }
       
        return frcObj.updateAndRemoveJFR(testRun, removeFile, index, updatedLine, userName, productKey);
    }
    catch(Exception ex)
    {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", ex);
  
      return ex.getMessage();
    }

    
  }
  @GET
  @Path("/getTestRunMode")
  @Produces(MediaType.TEXT_PLAIN)
  public String getTestRunMode(@QueryParam("testRun")  String testRun)
  {
    String responseText = "";
    
    boolean isNDMode = false;
    try
    {
        
        testRun = testRunNo(testRun); 
       
        isNDMode = getNDKeyValue(testRun);
        if(!isNDMode)
          responseText = "false"; 
        else
          responseText = "true";
        
        return responseText;    
    }
    catch(Exception ex)
    {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", ex);
      return "false";
    }
  }
  @GET
  @Path("/getTimeStamp")
  @Produces(MediaType.TEXT_PLAIN)
  public String getTimeStampForDDR(@QueryParam("graphTimeKey")  String graphTimeKey, @QueryParam("testRun")  String testRun)
  {
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "inside getTimeStamp");
    
    String responseText = "";
      
    // Fails early on a non-numeric test run
    Integer.decode(String.valueOf(testRun));
    
    testRun = testRunNo(testRun); 
    int testRunNoInt = Integer.decode(testRun);
    
    try
    {
      long trDuration = 0;
      
      HashMap<String, String> hm = new HashMap<>();
     // Getting starttime of test run
      long startTime = ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(testRunNoInt), "MM/dd/yy HH:mm:ss", null);

      long endTime = 0l;
      long trStartTime = 0l;
      // Getting duration of tst run and its endTime
      trDuration = new PartitionInfoUtils().getTestRunDurationByTestRun(testRunNoInt, TestRunDataType.getTestRunPartitionType(testRunNoInt));
      endTime = startTime + trDuration ;
      trStartTime = startTime + 0;
      long ddrStartTime = 0;
      long ddrEndTime = 0;
      if(graphTimeKey.startsWith("Whole")){
        DrillDownLogger.logDebugLog("RestResource", "getTimeStampForDDR", "", "", " Whole Scenario ...  graphTimeKey = " + graphTimeKey);
        ddrStartTime = trStartTime ; //trStartTime
        ddrEndTime = endTime; 
        
      }else{
        DrillDownLogger.logDebugLog("RestResource", "getTimeStampForDDR", "", "", " LastNMinutes .... graphTimeKey = " + graphTimeKey);
        long nMinInMilliSec = Integer.parseInt(graphTimeKey) * 60 * 1000;
        if(trDuration >= nMinInMilliSec){
          ddrStartTime = endTime - nMinInMilliSec; //endTime - (nminInMilliSec)
          ddrEndTime = endTime;
        }else{
          ddrStartTime = trStartTime;
          ddrEndTime = endTime;
        }
     }
     ///convert long value of ddrStartTime and ddrEndTime into orignal date format
    String ddrStartTimeInDateFormat =   ExecutionDateTime.convertDateTimeStampToFormattedString(ddrStartTime, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
    String ddrEndTimeInDateFormat =   ExecutionDateTime.convertDateTimeStampToFormattedString(ddrEndTime, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
    
    
    hm.put("ddrStartTime",String.valueOf(ddrStartTime));
    hm.put("ddrEndTime", String.valueOf(ddrEndTime));
    hm.put("trDuration", String.valueOf(trDuration));
    hm.put("ddrStartTimeInDateFormat",ddrStartTimeInDateFormat);
    hm.put("ddrEndTimeInDateFormat", ddrEndTimeInDateFormat);
    
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "hm---"+hm);
      Gson gson = new GsonBuilder().create();
      responseText = gson.toJson(hm);
      
      return responseText; 
    }
    catch(Exception e)
    {
      DrillDownLogger.logExceptionLog("RestResource", "getTransactionFlowQueryData", "", "", "Exception - " , e);
      return "[]";
    }
  }
  @GET
  @Path("/getTestRunStatus")
  @Produces(MediaType.TEXT_PLAIN)
  public String getTestRunStatus(@QueryParam("testRun") String trNo)
  {
    DrillDownLogger.logDebugLog("RestResource", "getTestRunStatus", "", "", "Method Called ...");
    String command ="nsu_show_netstorm"; 
    trNo = testRunNo(trNo); 
    Vector vec = new Vector();
    CmdExec obj = new CmdExec();
    String responseText = "";
    
    HashMap<String,Object> minMap = new HashMap<String, Object>();
    List<TRInfoDTO> listOfTRInfoDTO = new ArrayList<TRInfoDTO>();
    
    try
    {
       if(obj.getResultByCommand(vec, command, "",0, userName, null) && (vec.size() >= 2))
       {
         // first line holds the column names; lines 1 to n are mapped by those columns
          HashMap<String,Integer> keys = new HashMap<>();

          String[] keyArray = vec.get(0).toString().replaceAll("\\s+" , " ").split(" ");
          for(int k=0; k < keyArray.length; k++)
          {
             keys.put(keyArray[k],k);
          }
          
          for(int z=1 ; z< vec.size(); z++)
          {
             String[] temp = vec.get(z).toString().replaceAll("\\s+" , " ").split(" ");
             TRInfoDTO trInfoDTO = new TRInfoDTO(temp, keys);
             if(trInfoDTO.getTrNo().equals(trNo))
               listOfTRInfoDTO.add(trInfoDTO);
          }
       }
    }
    catch(Exception ex)
    {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", ex);        

    }
    minMap.put("data", listOfTRInfoDTO);
    responseText = new Gson().toJson(minMap);
    return responseText;
  }
  private void generateMapOfInputs(HashMap<String, String> cmdMap)
  {
    inputCmdMap = null;
    inputCmdMap = new TreeMap<String, String>();
  
    Set<String> inputSet = cmdMap.keySet();

    for(String key : inputSet)
    {
      String value = cmdMap.get(key); 

      if( (null == key) || key.equalsIgnoreCase("NA") || key.equals("") || 
       ( (null == value) || (value.equalsIgnoreCase("NA")) || (value.equals("")) || value.equalsIgnoreCase("undefined"))  )
          continue;
      
      inputCmdMap.put(key, value);
    }
  }
	/** POST method for page dump  */
	@POST
	@Path("/pagedump")
	@Compress
	@Produces(MediaType.TEXT_PLAIN)
	public String getPageDumpData(HashMap<String, String> obj,@QueryParam("cacheId") String cacheId) {
		long startTime = System.currentTimeMillis();
		cacheId = testRunNo(cacheId);
		String cachedPageJson="";
		String key="";
		if(validateField(cacheId))
		{
			generateMapOfInputs(obj);
			key=CachingManager.getKeyForCaching(inputCmdMap);
			cachedPageJson=CachingManager.InitCache(key, 17,cacheId);
		}
		if (null != cachedPageJson && !(isEmptyString(cachedPageJson)))
			return cachedPageJson;

		HashMap<String, Object> map = new HashMap<String, Object>();
		String inputCmd = "";
		String testRun = testRunNo(obj.get("testRun") == null ? "" : obj.get("testRun"));
		String radRunPhase = obj.get("radRunPhase") == null ? "" : obj.get("radRunPhase");
		String rptRunTime = obj.get("rptRunTime") == null ? "" : obj.get("rptRunTime");
		String startTimeStr = obj.get("startTime") == null ? "" : obj.get("startTime");
		String limit = obj.get("limit") == null ? "" : obj.get("limit");
		String offset = obj.get("offset") == null ? "" : obj.get("offset");
		String showCount = obj.get("showCount") == null ? "" : obj.get("showCount");
		String strFailedPage = obj.get("strFailedPage") == null ? "" : obj.get("strFailedPage");
		String strOtherFailedPage = obj.get("strOtherFailedPage") == null ? "" : obj.get("strOtherFailedPage");
		String strFailedSession = obj.get("strFailedSession") == null ? "" : obj.get("strFailedSession");
		String strOtherFailedSession = obj.get("strOtherFailedSession") == null ? "" : obj.get("strOtherFailedSession");
		String strPageName = obj.get("strPageName") == null ? "" : obj.get("strPageName");
		String strScriptName = obj.get("strScriptName") == null ? "" : obj.get("strScriptName");
		String flagOfDrillDown = obj.get("flagOfDrillDown") == null ? "" : obj.get("flagOfDrillDown");
		String fPIndex = obj.get("flowPathInstance") == null ? "NA" : obj.get("flowPathInstance");
		String sessionInstance = obj.get("sessionIndex") == null ? "NA" : obj.get("sessionIndex");
		String childIndex = obj.get("childIndex") == null ? "NA" : obj.get("childIndex");
		String pageName = obj.get("pageName") == null ? "" : obj.get("pageName");
		String paramFilter = obj.get("paramFilter") == null ? "" : obj.get("paramFilter");
		String strGeneratorName = obj.get("strGeneratorName") == null ? "" : obj.get("strGeneratorName");
		String userID = null;
		String session = null;
		String groupValue = null;
		String[][] outputArray = null;
		String userIDInput_CLI = "dorrerio";
		String cmdForPageAndScriptName = "nsi_db_get_pagedump_data";
		ArrayList<PageScriptDTO> scriptNameInfo;
		ArrayList<PageScriptDTO> pageNameInfo;
		HashMap<String, String> sessionNameIndex = new HashMap<String, String>();
		HashMap<String, String> pageNameIndex = new HashMap<String, String>();
		String userIndex = obj.get("userindex");
		String sessionInstanceIndex = obj.get("sessioninstance");
		String childIndexNo = obj.get("childindex");
		String groupBy = obj.get("groupBy") != null ? obj.get("groupBy") : "session";
		String timeType = obj.get("timeType");
	
		boolean	sessionDetail = true;
		CmdExec cmdExec = new CmdExec();
		String commandLine = "";
		/**
		 * Base arguments for fetching the script list (object 3)
		 * and the page list (object 1).
		 */
		commandLine = " --testrun " + testRun + " --object ";

		if(!Boolean.parseBoolean(showCount))
		{
			scriptNameInfo = parseQuery(userIDInput_CLI, commandLine + "3", "session", sessionNameIndex);
			pageNameInfo = parseQuery(userIDInput_CLI, commandLine + "1", "page", pageNameIndex);
			map.put("scriptNames", scriptNameInfo);
			map.put("pageName", pageNameInfo);
		}

		boolean ndeMode = false;
		int  controllerMode = getControllerMode();
		if(controllerMode > 0)
		ndeMode = true;

		commandLine = " --testrun " + testRun;

		if (validateField(flagOfDrillDown) && flagOfDrillDown.equals("no")) {

			if (null != userIndex && !userIndex.equals("")) {
				commandLine = commandLine + " --userindex " + userIndex;
			}
			if (null != sessionInstanceIndex && !sessionInstanceIndex.equals("")) {
				commandLine = commandLine + " --session_instance " + sessionInstanceIndex;
			}
			if (null != childIndexNo && !childIndexNo.equals("")) {
				commandLine = commandLine + " --child " + childIndexNo;
			}
			if (!strFailedPage.equals("")) {
				if (strFailedPage.equals("3")) {
					commandLine = commandLine + " --page_status " + strOtherFailedPage;
				} else {
					commandLine = commandLine + " --page_status " + strFailedPage;
				}
			} else {
				commandLine = commandLine + " --page_status -2";
                            }
			if (!strFailedSession.equals("")) {
				if (strFailedSession.equals("3")) {
					commandLine = commandLine + " --session_status " + strOtherFailedSession;
				} else {
					commandLine = commandLine + " --session_status " + strFailedSession;
				}
			} else {
				commandLine = commandLine + " --session_status -2";
			}
			if (!strPageName.trim().equals("")) {
				String tempPageIndex = "";
				if (null != pageNameIndex)
					tempPageIndex = pageNameIndex.get(strScriptName.trim() + ":" + strPageName.trim());
				if (null != tempPageIndex && !tempPageIndex.equals("")) {
					commandLine = commandLine + " --pageidx " + tempPageIndex + " ";
				} else {
                                    commandLine = commandLine + " --page " + strPageName + " ";
                                }
			}
			if (!strScriptName.trim().equals("")) {
				String tempSessionIndex = "";
				if (null != sessionNameIndex)
					tempSessionIndex = sessionNameIndex.get(strScriptName.trim());
				if (null != tempSessionIndex && !tempSessionIndex.equals("")) {
					commandLine = commandLine + " --sessionidx " + tempSessionIndex;
				} else {
					commandLine = commandLine + " --script " + strScriptName;
				}
			}
			if (!timeType.equals("")) {
				String strStartTime = obj.get("strStartTime");
				String endTime = obj.get("strEndTime");
				if (timeType.equals("Specified Time")) {
					String startDate = obj.get("strStartDate");
					String endDate = obj.get("strEndDate");

					long absStartTime = rptUtilsBean.convertDateToMilliSec(startDate + " " + strStartTime);
                                        long absEndTime = rptUtilsBean.convertDateToMilliSec(endDate + " " + endTime);
					commandLine = commandLine + " --abs_starttime " + absStartTime + " --abs_endtime " + absEndTime;
				}
				if (timeType.equals("Relative Time")) {
					commandLine = commandLine + " --starttime " + getRelativeTime(strStartTime) + " --endtime " + getRelativeTime(endTime);
				}
			}
 
			if (fPIndex != null && !fPIndex.equals("NA") && !fPIndex.equals("0"))
				commandLine = commandLine + " --fpinstance " + fPIndex;
			if (!sessionInstance.equals("NA"))
				commandLine = commandLine + " --session_instance " + sessionInstance;
			if (!childIndex.equals("NA"))
				commandLine = commandLine + " --child " + childIndex;
			if (!pageName.trim().equals("")) {
				String tempPageIndex = "";
				if (null != pageNameIndex)
					tempPageIndex = pageNameIndex.get(strScriptName.trim() + ":" + pageName.trim());
				if (null != tempPageIndex && !tempPageIndex.equals("")) {
					commandLine = commandLine + " --pageidx " + tempPageIndex + " ";
				} else {
					commandLine = commandLine + " --page " + pageName + " ";
				}
			}
			if (!strGeneratorName.trim().equals(""))
                                commandLine = commandLine + " --generatorname " + strGeneratorName + " ";
		}  
		else {
			commandLine = commandLine + " --session_status -2 --page_status -2";
			if (fPIndex != null && !fPIndex.equals("NA") && !fPIndex.equals("0"))
				commandLine = commandLine + " --fpinstance " + fPIndex;
			if (!sessionInstance.equals("NA"))
				commandLine = commandLine + " --session_instance " + sessionInstance;
			if (!childIndex.equals("NA"))
				commandLine = commandLine + " --child " + childIndex;
			
			String strStartTime = obj.get("strStartTime");
			String endTime = obj.get("strEndTime");
			if(strStartTime != null && endTime != null)
			commandLine = commandLine + " --abs_starttime " + strStartTime + " --abs_endtime " + endTime;

			String tempSessionIdx = "";
			if (null != sessionNameIndex)
				tempSessionIdx = sessionNameIndex.get(strScriptName.trim());
			if (null != tempSessionIdx && !tempSessionIdx.equals("")) {
				commandLine = commandLine + " --sessionidx " + tempSessionIdx;
			} else {
				commandLine = commandLine + " --script " + strScriptName;
			}

			if (!pageName.trim().equals(""))
			{
				String tempPageIdx = "";
                                if (null != pageNameIndex)
                                        tempPageIdx = pageNameIndex.get(strScriptName.trim() + ":" + pageName.trim());					
                                if (null != tempPageIdx && !tempPageIdx.equals(""))
                                {
                                        commandLine = commandLine + " --pageidx " + tempPageIdx + " ";
                                }
                                else
                                {
                                        commandLine = commandLine + " --page " + pageName + " ";
                                }	
			}
			if (!strGeneratorName.trim().equals(""))
			commandLine = commandLine + " --generatorname " + strGeneratorName + " ";

		} 
		if(validateField(paramFilter))
		{
			commandLine = commandLine + " --param_filter " + paramFilter + "=";
		}
		
		if(new Boolean(showCount)) 
		{
			Vector<String> vectTotalCount = new Vector<String>();
			String status = "";
			String totalCount ="0";
	                boolean retVal = cmdExec.getResultByCommand(vectTotalCount, cmdForPageAndScriptName, commandLine + " --get_count 1", 0, userIDInput_CLI, null);
			if(!retVal)
			{
				for (int i = 0; i < vectTotalCount.size(); i++)
                		{
                    			status = status + vectTotalCount.get(i).toString().trim().replace("'", " ");
                		}
				return("{\"Status\":\""+status+"\",\"totalCount\":\"0\",\"data\":\"\"}");

			}
			else if (null != vectTotalCount && vectTotalCount.size() > 1)
			{
				totalCount = vectTotalCount.get(1).toString();
                	}

			map.put("totalCount",totalCount);
			Gson gson = new Gson();
			String mapToJson = gson.toJson(map);
			return(mapToJson);
		}	
		
		String cliOutput=commandLine+" --limit " + limit + " --offset " + offset;
                Vector<String> vectResult = new Vector<String>();
                cmdExec.getResultByCommand(vectResult, cmdForPageAndScriptName, cliOutput.toString(), 0, userIDInput_CLI, null);

		HashMap<String, Integer> columnIndex = new HashMap<String, Integer>();
		ArrayList<PageDumpDTO> dataList = null;
		ArrayList<SessionIDDTO> sessionIDList = null;
		ArrayList<Object> finalList = null;
		HashMap<String, Object> arrayElementObj = null;
		Object[] grp = null;
		DataMapDTO userIDObj = null;
		SessionIDDTO sessionIDObj = null;
		PageDumpDTO pageDumpObj;
		ArrayList<String> pageDumpDetailsList = null;
		ArrayList<String> pageDumpRecordedURLList= null;
		HashMap<String, String> hmapWithGenName2Key = new HashMap<String, String>();
		HashMap<String, String> hmapWithGenId2Name = new HashMap<String, String>();
		String prevUserID = "";
		String prevSessID = "";
		String currentUserID = "-1";
		String currentSessID = "-1";
		int generatorID;
		HashMap<String, String> generatorMap =null;
		String[][] pageDumpArray = new String[vectResult.size()][];
		
		for(int i=0;i<vectResult.size();i++){
			pageDumpArray[i] = vectResult.get(i).toString().split(",");
		}
		
                 if((pageDumpDetailsList == null) || (pageDumpRecordedURLList == null))
                {
                        pageDumpDetailsList = new ArrayList<String>();
                        pageDumpRecordedURLList = new ArrayList<String>();
                }
                
		Vector<LifeCycleGeneratorIndividual> vectGenList = NetCloudData.getNetCloudData(Integer.parseInt(testRun));

		if(vectGenList == null)
		{
			generatorID = 0;
		}
		else
		{
			generatorID = 1;
			LinkedHashMap<String, ArrayList<String>> genNameWithTRMap = NetCloudData.getGeneratorDetailsWithTR(vectGenList, Integer.parseInt(testRun));
			ArrayList<String>  generator_List = new ArrayList<String>();
			
			ArrayList<String> tempgenList = null;
			for (Map.Entry<String, ArrayList<String>> entry : genNameWithTRMap.entrySet()) 
			{
				String genId = entry.getKey();
				tempgenList = genNameWithTRMap.get(genId);
				String genName = tempgenList.get(1);

				hmapWithGenName2Key.put(genName, genId);
				hmapWithGenId2Name.put(genId, genName);
		 
				if(genName.equals("Controller"))
					continue;
				else 
					generator_List.add(genName);    
			}
			// the controller always goes last
			Collections.sort(generator_List);
			generator_List.add(generator_List.size(),"Controller");
		}

		ScriptFlowPageMap flowPageMap = new ScriptFlowPageMap();
		flowPageMap.setTestRun(testRun);
		boolean partition = PageDumpUtils.checkPartition(testRun);
		if(!partition)
                    flowPageMap.getScriptList(Config.getWorkPath()+"/logs/TR"+testRun+"/");
                else
                    flowPageMap.getScriptList(Config.getWorkPath()+"/logs/TR"+testRun+"/common_files/");

                if(pageDumpArray[0].length >= 20 && pageDumpArray.length > 1)
                {
                   boolean ddrCapacityReservationFlag =true;//enable
                }
                
		PageDumpParser pageDumpParser = new PageDumpParser();
		pageDumpParser.setNDEMode(ndeMode);
		pageDumpParser.setTestRun(testRun);
                pageDumpParser.setHmapWithGenIdAsKey(hmapWithGenId2Name);
		pageDumpParser.setScriptFlowPageMap(flowPageMap);
		pageDumpParser.setPageDumpDetailsList(pageDumpDetailsList);
		pageDumpParser.setPageDumpRecordedURLList(pageDumpRecordedURLList);

                String[][] parsePageDumpArray = null;
		parsePageDumpArray = pageDumpParser.getParsedData(pageDumpArray);

		ArrayList<PageDumpDTO> downloadDataList = new ArrayList<PageDumpDTO>();
		HashMap<String, ArrayList<PageDumpDTO>> pageName2Index= new HashMap<String, ArrayList<PageDumpDTO>>();
		// the first parsed row holds the column names
		String[] pageDumpColumns = parsePageDumpArray[0];
         	
		for (int i = 0; i < pageDumpColumns.length; i++)
             	{
                    columnIndex.put(pageDumpColumns[i].trim(), i);
             	} 

		 for (int i = 1; i < parsePageDumpArray.length; i++) {
                    pageDumpObj = new PageDumpDTO(parsePageDumpArray[i], columnIndex , ndeMode);
		   if(validateField(paramFilter))
		   { 
			String psString = pageDumpObj.getParameterSubstitution();
                        if(null != psString && psString.length() > 0 && !psString.equals("-"))
                        {
                                pageDumpObj.setParameterSubstitution(getPageParameter(psString,paramFilter));
                        }
			DrillDownLogger.logDebugLog("RestResource", "", "", "", " pageDumpObj.getParameterSubstitution()= " + pageDumpObj.getParameterSubstitution());
		   }

                   downloadDataList.add(pageDumpObj);
                    userID = pageDumpObj.getUserID().trim();
                    session = pageDumpObj.getSessionInstance().trim();
                    pageName = pageDumpObj.getPageName();
                    groupValue = "";
                    if (i < parsePageDumpArray.length - 1) {
                        currentUserID = parsePageDumpArray[i + 1][2].trim();
                        currentSessID = parsePageDumpArray[i + 1][1].trim();
                        parsePageDumpArray[i + 1][6].trim();
                    } else {
                        currentUserID = "-1";
                        currentSessID = "-1";
                    }

                    // rows of the same group are collected until the next row starts a new group
                    if (((groupBy.equals("session")) && (userID.equals(currentUserID)) && (session.equals(currentSessID)))
                            || ((groupBy.equals("user")) && (userID.equals(currentUserID))) || ((groupBy.equals("page")) && (pageName2Index.get(pageName) != null))) {
                        if (null == dataList) {
                            dataList = new ArrayList<PageDumpDTO>();
                        }

                        if (groupBy.equals("page")) {
                            dataList = pageName2Index.get(pageName);
                            dataList.add(pageDumpObj);
                            pageName2Index.put(pageName, dataList);
                        } else { 
                            dataList.add(pageDumpObj);
                        }

                    } else {
                        if (null == dataList) {
                            dataList = new ArrayList<PageDumpDTO>();
                        }

                        if (groupBy.equals("page")) {
                            dataList = pageName2Index.get(pageName);
                            if (null == dataList) {
                                dataList = new ArrayList<PageDumpDTO>();
                            }
                            dataList.add(pageDumpObj);
                            pageName2Index.put(pageName, dataList);
                        } else {
                            dataList.add(pageDumpObj);
							}

                        if (null == arrayElementObj) {
                            arrayElementObj = new HashMap<String, Object>();
                        }

                        arrayElementObj.put("key", dataList);
                        arrayElementObj.put("label", groupValue);

                        if (null == grp) {
                            grp = new Object[1];
                        }

                        grp[0] = arrayElementObj;
                        if (null == sessionIDList) {
                            sessionIDList = new ArrayList<SessionIDDTO>();
                        }

                        if (groupBy.equals("session")) {
                            sessionIDObj = new SessionIDDTO(session, pageDumpObj.getScriptName(), pageDumpObj.getSessionStatus(), pageDumpObj.getGroup(), grp, groupBy);
                        } else if (groupBy.equals("page")) {
                            sessionIDObj = new SessionIDDTO(pageName, pageDumpObj.getScriptName(), pageDumpObj.getSessionStatus(), pageDumpObj.getGroup(), grp, groupBy);
                        } else if (groupBy.equals("user")) {
                            sessionIDObj = new SessionIDDTO(userID, pageDumpObj.getScriptName(), pageDumpObj.getSessionStatus(), pageDumpObj.getGroup(), grp, groupBy);

                        }
                        sessionIDList.add(sessionIDObj);

                        if (groupBy.equals("session")) {
                            userIDObj = new DataMapDTO(userID, sessionIDList, sessionDetail);
                        }

                        if (null == finalList) {
                            finalList = new ArrayList<Object>();
                        }

                        if (groupBy.equals("session")) {
                            finalList.add(userIDObj);
                        } else {
                            finalList.add(sessionIDObj);
                        }

                        if (finalList.size() > 4) {
                            sessionDetail = false;
                        }

                        dataList = null;
                        sessionIDList = null;
                        grp = null;
                        arrayElementObj = null;
                    }
                }

                map.put("finalData", finalList);
                map.put("isNDMode", ndeMode);
                map.put("downloadJson", downloadDataList);

                Gson gson = new Gson();
                String mapToJson = gson.toJson(map);
                sessionNameIndex.clear();
                pageNameIndex.clear();
		if(validateField(cacheId))
		{
			CachingManager.saveDataIntoFile(key.hashCode(), mapToJson,17,cacheId);
			DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for Page Dump Report....time "+(System.currentTimeMillis()-startTime)+"ms.");
		}

		return mapToJson;
    	}

	public long getRelativeTime(String frTime) {
		try {
			long reqDataInSecond = 0;
			String[] dataSplit = frTime.split(":");
			if (dataSplit.length == 3) {
				reqDataInSecond = ((Integer.parseInt(dataSplit[0])) * 60 * 60 * 1000) + ((Integer.parseInt(dataSplit[1])) * 60 * 1000) + ((Integer.parseInt(dataSplit[2])) * 1000);
			}
			return reqDataInSecond;
		} catch (Exception e) {
			DrillDownLogger.logDebugLog("RestResource", "", "", "", e.toString());
			DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
			return 0;
		}
	}

  @POST
  @Path ("/pageDumpSnapShot")
  @Produces(MediaType.TEXT_PLAIN)
  public String getPageDumpSnapshot(HashMap<String, String> map, @QueryParam("cacheId")String cacheIdStr) {
    
    long currentMillis = System.currentTimeMillis();
         
    String trRun = testRunNo(cacheIdStr);    
    String json = "";
    String cacheKey = "";
    try {
      if(validateField(trRun)) {
        
        //generate map of starting search inputs
        generateMapOfInputs(map);
          
        //for create unique key used for caching
        cacheKey = CachingManager.getKeyForCaching(inputCmdMap);

        json = CachingManager.InitCache(cacheKey, 171, trRun);
       
      }
      if(null != json && !isEmptyString(json)) {
        return json;
      }   
         
      HashMap<String, String> buildDataMap = new HashMap<String, String>();
      //store value is local variable
      String testRun = testRunNo(map.get("testRun").trim());
      String pageName = map.get("pageName").trim();
      String flowName = map.get("flowName").trim();
      String scriptName = map.get("scriptName").trim();
      String partitionIdx = map.get("strPartitionNumber").trim();
      String pageDumpURL = map.get("pageDumpURL").trim();
      String projName = map.get("projectName").trim();
      String subProjName = map.get("subProjectName").trim();
      String selectedRow = map.get("selectedRowTmp").trim();
      String recUrl = map.get("recordedPageUrl").trim();
      String reqFile = map.get("reqFile").trim();
      String respFile = map.get("repFile").trim();    //response file
      String group = map.get("groupName").trim();
      String traceLevel = map.get("traceLevel").trim();
      String userName = map.get("loginUser").trim();
      String dD_Key = map.get("flagOfDrillDown").trim();
      String showRecFlag = map.get("showRecFrm").trim();
      String diagMode = "netstorm";
      String path = "";
      String commonPath = "";
      String fileType = "";

      String tmpShowFrame ;

      String newTestRun = "";
      String newTestRunC = "";

      if(new Boolean(showRecFlag)) {  //Checked from recording
        tmpShowFrame = "on";
      } else {
        tmpShowFrame = "off";
      } 

      if(0 < getControllerMode()) {  
        diagMode = "netdiagnostics";       
      }


      if(!validateField(projName)) {
        projName = "NA";
      }

      if(!validateField(subProjName)) {
        subProjName = "NA";
      }    

      ScriptFlowPageMap mapVal = new ScriptFlowPageMap();
      mapVal.setTestRun(testRun);            
      mapVal.getScriptList(Config.getWorkPath() + "/logs/TR" + testRun +"/");
      ScriptUrlInfo scrInfo = null;

      try {
        scrInfo = mapVal.getUrlInfoForPage(scriptName, flowName, pageName);
      } catch(Exception e) {
        e.printStackTrace();
      }

      if(scrInfo == null) {
        scrInfo = new ScriptUrlInfo();  
      }
      if(scrInfo != null) {
        //To generate 12345.html or 5252.tar.gz,content.html
        String filePath = "";
        PageDumpUtils pdu = new PageDumpUtils(Integer.parseInt(testRun), Long.parseLong(partitionIdx), scriptName, flowName, scrInfo, projName, subProjName);
        pdu.setUserName(userName);
        pdu.changePageDumpURLPath("page_dump/docs/" + pageDumpURL);
        if(!partitionIdx.equals("") && !partitionIdx.equals("0")) {
          filePath = Config.getWorkPath() + "/logs/TR" + testRun + "/" + partitionIdx + "/page_dump/docs/" + pageDumpURL;
        } else {
          filePath = Config.getWorkPath() + "/logs/TR" + testRun + "/page_dump/docs/" + pageDumpURL;
        }

        String command = "nsu_page_dump_post_proc";
        String args = "-p " + filePath;
        CmdExec ce = new CmdExec();
        ce.getResultByCommand(command, args, 0, "appuser", "root");

        //get archived file type(html , gz, tar.gz)
        fileType = pdu.getFileType();
        //If fileType is not html then it contains archived file path Example: 5252.tar.gz,content.html
        if(!filePath.contains(".html") && !pageDumpURL.contains(".html") && !fileType.contains("html")) {
          //Check if archived file exists or not
          File file = null;
          file = new File(filePath);
          if(file.exists()) {
            System.out.println("Exists");
          }else {
            //convert file(for normal html file we have to convert first (Ex:3434 to 3434.html))
            if(!fileType.equals("jpeg")){
              pageDumpURL = pageDumpURL + ".html";
            }
            System.out.println("Does not Exists");
          }
        }
      }

      if(Long.decode(partitionIdx) > 0) {
        commonPath = testRun + "/common_files";
        path = testRun + "/" + partitionIdx;
      } else {
        commonPath = testRun;
        path = testRun;
      }

      //add file type(jpeg,html,gz) to the page dump url
      if(fileType.trim() != "") {
         pageDumpURL = pageDumpURL +"."+fileType;
      }

      if(traceLevel.equals("4")) {
        if(recUrl.equals("PageMissMatch")) {
          if ( traceLevel.equals("2") || traceLevel.equals("3") || (traceLevel.equals("4") &&  tmpShowFrame.equals("on")) ) {

            newTestRun = "../logs/TR" + path + "/page_dump/docs/" + pageDumpURL;
            if(diagMode.equals("netdiagnostics")) { 
              newTestRunC = "../" + diagMode + "/analyze/recordedDataNotAvailable.html";
            } else { 
              newTestRunC = "../" + diagMode + "/analyze/recordedDataNotAvailable.html";        
            }
          } else{
            newTestRunC = "../logs/TR" + path + "/page_dump/docs/" + pageDumpURL;                    
            if(diagMode.equals("netdiagnostics"))
              newTestRun = "../" + diagMode + "/analyze/recordedDataNotAvailable.html";
            else  
              newTestRun = "../" + diagMode + "/analyze/recordedDataNotAvailable.html";
          }
        } else {
          if(recUrl.equals("-")) {    
            if(diagMode.equals("netdiagnostics")) { 
              newTestRun = "../" + diagMode + "/analyze/recordedDataNotAvailable.html";
            } else { 
              newTestRun = "../" + diagMode + "/analyze/recordedDataNotAvailable.html";       
            }
          } else {
            if ((!tmpShowFrame.equals("on"))) {
              newTestRun = "../logs/TR" + commonPath + "/" + recUrl;
            } else {
              newTestRun = "../logs/TR" + path + "/page_dump/docs/" + pageDumpURL;
            }
          }

          if(pageDumpURL.equals("-")) {
            if(diagMode.equals("netdiagnostics")) {
              newTestRunC = "../" + diagMode + "/analyze/actualDataNotAvailable.html";
            } else { 
              newTestRunC = "../" + diagMode + "/analyze/actualDataNotAvailable.html";
            }
          } else {
            if ((!tmpShowFrame.equals("on"))) {
              newTestRunC = "../logs/TR" + path + "/page_dump/docs/" + pageDumpURL;
            } else {
              if (recUrl.equals("NA")) {
                if(diagMode.equals("netdiagnostics")) {
                  newTestRunC = "../" + diagMode + "/analyze/recordedDataNotAvailable.html";
                } else {
                  newTestRunC = "../" + diagMode + "/analyze/recordedDataNotAvailable.html";
                }
              } else {
                newTestRunC = "../logs/TR" + commonPath + "/" + recUrl;
              }
            }
          }

        }
      } else if ( traceLevel.equals("2")|| traceLevel.equals("3")) {
        if (respFile.equals("NA")) {
          if(diagMode.equals("netdiagnostics")) {
            newTestRun = "../" + diagMode + "/analyze/respDataNotAvailable.html";
          } else {
            newTestRun ="../" + diagMode + "/analyze/respDataNotAvailable.html";
          }
        } else {
          newTestRun = "../logs/TR" + path + "/ns_logs/req_rep/" + respFile;
        }

        if (reqFile.equals("NA")) {
          if(diagMode.equals("netdiagnostics")) {
            newTestRun = "../" + diagMode + "/analyze/reqDataNotAvailable.html";
          } else {
            newTestRun = "../" + diagMode + "/analyze/reqDataNotAvailable.html";
          }
        } else {
          newTestRunC = "../logs/TR" + path + "/ns_logs/req_rep/" + reqFile;
        }

      } else if (traceLevel.equals("1")) {
        if (reqFile.equals("NA")) {
          if(diagMode.equals("netdiagnostics")) {
            newTestRun = "../" + diagMode + "/analyze/reqDataNotAvailable.html";
          } else {
            newTestRun = "../" + diagMode + "/analyze/reqDataNotAvailable.html";
          }
        } else {
          newTestRunC = "../logs/TR" + path + "/ns_logs/req_rep/" + reqFile;
        }
        newTestRun = "NA";
      }

      if(traceLevel.equals("2") || traceLevel.equals("3") || (traceLevel.equals("4") &&  tmpShowFrame.equals("on"))) {

        buildDataMap.put("urlFile", newTestRun);
        buildDataMap.put("urlRecFile", newTestRunC);
      }else {
        buildDataMap.put("urlFile", newTestRunC);
      }

      json = new Gson().toJson(buildDataMap);
      if(validateField(trRun)) {
        CachingManager.saveDataIntoFile(cacheKey.hashCode(), json, 171, trRun);
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from DB for Page Dump SnapShot Report...."
                                   + "time " + (System.currentTimeMillis() - currentMillis) + "ms.");
      }  
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return json;
  }
  
  public String getPageParameter(String urlInfo, String paramName) {

    String[] primaryTokens;
    String paramValue;
    String returnPrameter = "";
    int size, i;

    urlInfo = urlInfo.replaceAll("\\$Cav\\$", "&");
    urlInfo = urlInfo.replaceAll("@Cav@", "+");
    urlInfo = urlInfo.replaceAll("\\*Cav\\*", "=");
    urlInfo = urlInfo.replaceAll("@\\*@", "%");
    urlInfo = urlInfo.replaceAll("@\\$@", "\\\\n");
    
    primaryTokens = urlInfo.split(";");
    for(i = 0; i < primaryTokens.length; i++) {
      String[] secondaryTokens = primaryTokens[i].split("=");
      paramValue = "";
      if(secondaryTokens[0].equals(paramName)){
        size = secondaryTokens.length;
        if(size > 1) {
          for(int j = 1; j < size; j++) {
            if(j == 1) {
              paramValue += secondaryTokens[j];
            } else {
              paramValue += "=" + secondaryTokens[j];
            }
          }
        }
       returnPrameter += secondaryTokens[0] + "="+ paramValue;
      }
    }
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "returnPrameter= " + returnPrameter);
    return returnPrameter;
 
    }
  
  @POST
  @Path("/pageParameter")
  @Compress  
  @Produces("text/plain;charset=utf-8")
  public String getPageParameter(String reqBody) {


    String[] primaryTokens;
    String paramValue;
    String mainTable = "";
    int size, i;
    ArrayList <PageParDTO> dataObj = new ArrayList<PageParDTO>();

    reqBody = reqBody.replaceAll("\\$Cav\\$", "&");
    reqBody = reqBody.replaceAll("@Cav@", "+");
    reqBody = reqBody.replaceAll("\\*Cav\\*", "=");
    reqBody = reqBody.replaceAll("@\\*@", "%");
    reqBody = reqBody.replaceAll("@\\$@", "\\\\n");
    
    primaryTokens = reqBody.split(";");
    for(i = 0; i < primaryTokens.length; i++) {
      String[] secondaryTokens = primaryTokens[i].split("=", 2);
      paramValue = "";
    
      size = secondaryTokens.length;
      if(size > 1) {
        for(int j = 1; j < size; j++) {
          if(j == 1) {
            paramValue += secondaryTokens[j];
          } else {
            paramValue += "=" + secondaryTokens[j];
          }
        }
      } 
      String specialCharDecode = "";
      try {
        specialCharDecode  = rptUtilsBean.replaceSpecialCharacter(URLDecoder.decode(paramValue.replaceAll("\\$Cav_%3B", ";")));  
      } catch(Exception ex) {
        specialCharDecode  = rptUtilsBean.escapeHTML(rptUtilsBean.replaceSpecialCharacter(paramValue.replaceAll("\\$Cav_%3B", ";")));
      } 
      
      PageParDTO pageparmObj = new PageParDTO(secondaryTokens[0], paramValue.replaceAll("\\$Cav_%3B", ";"), specialCharDecode);
      dataObj.add(pageparmObj);
    
    }
    Gson json = new Gson();
    mainTable = json.toJson(dataObj);
    return mainTable;
  }
   
 
  //--- rest service of Page Dump Error Code
  @GET
  @Path("/pageDumpErrorCode")
  @Produces(MediaType.TEXT_PLAIN)
  public String getPageDumpErrorCode() {

    MultivaluedMap<String,String> queryParams = info.getQueryParameters();
    String patchQuery = null;
    String trRun = queryParams.getFirst("testRun");    
    trRun = testRunNo(trRun);
    HashMap<String, Object> errorMapData = new HashMap<String, Object>();
    String cmdArgs = null;
    String userName = "appuser";
    String objects = queryParams.getFirst("object");

    patchQuery = " --testrun " + trRun + " --object ";
    
    if(validateField(objects)){
      cmdArgs = patchQuery + objects;
      errorMapData.put("errorData", parseQueryData(userName, cmdArgs));
    }
    return new Gson().toJson(errorMapData);
  }

  public String ReplaceAll(String Source, String stringToReplace, String replacementString) {
    String orgStr = Source;
    int i = orgStr.indexOf(stringToReplace);
    while (i != -1) {
      orgStr = orgStr.replace(stringToReplace, replacementString);
      i = orgStr.indexOf(stringToReplace);
    }
    return orgStr;
  }

  //Parse data from command output
  ArrayList<PageDumpErrorDTO> parseQueryData(String username, String cmdArgs) {
    String str;
    Vector<String> vector = new Vector<String>();
    CmdExec ce = new CmdExec();
    vector = (ce.getResultByCommand("nsi_db_get_tr_error_codes",cmdArgs,0,username,null));

    ArrayList dataObj = new ArrayList<PageDumpErrorDTO>();
    try{
      //get data in ArrayList(table data)
      for(int i = 1; i < vector.size(); i++) {

        str = vector.get(i).toString();
        String[] row = str.split("\\|");
        PageDumpErrorDTO pageDumpErrorDTO = new PageDumpErrorDTO(row[1], row[2]);
        dataObj.add(pageDumpErrorDTO);
      }
    } catch(Exception ex) {
      dataObj = new ArrayList<PageDumpErrorDTO>();
    }
    return dataObj;
  }
      
  ArrayList<PageScriptDTO> parseQuery(String username, String cmdArgs, String queryType, HashMap<String, String> mapData) {
    String str;
    Vector<String> vector = new Vector<String>();
    CmdExec ce = new CmdExec();
    vector = (ce.getResultByCommand("nsi_db_get_obj_name_ids",cmdArgs,0,username,null));
    //get data in ArrayList(table data)
    ArrayList dataObj = new ArrayList<PageScriptDTO>();
    for(int i = 1; i < vector.size(); i++) {

      str = vector.get(i).toString();
      String[] row = str.split("\\:");

      PageScriptDTO pageScriptDTO = null;
      if(queryType.equals("session")){
        mapData.put(row[1].trim(), row[0]);
        pageScriptDTO = new PageScriptDTO(row[0], row[1]);              
      } else {
        mapData.put(row[1].trim()+":"+row[2].trim(), row[0]);
        pageScriptDTO = new PageScriptDTO(row[0], row[1], row[2]);              
      }
      dataObj.add(pageScriptDTO);
    }
    return dataObj;
  }


  @GET
  @Path("trxFlowMap/rootFPCheck")
  @Produces("text/plain")
  public String getTransactionFlowRootFPData(@QueryParam("cmdArgs") String cmdArgs, @QueryParam("ndeId") int ndeId) {
    try {
      if(null == cmdArgs) {
        return "[]";
      }
      DrillDownLogger.logDebugLog("RestResource", "getTransactionFlowQueryData", "", "", "Service called, cmdArgs = " + cmdArgs);
      TransactionFlowQuery trxFlowQry = new TransactionFlowQuery(cmdArgs, ndeId, userName);
      String result = trxFlowQry.checkAndProvideInfo();
      DrillDownLogger.logInfoLog("RestResource", "getTransactionF lowQueryData", "", "", "Main data before compress = " + result.length());
      String compressData = LZString.compressToEncodedURIComponent(result);
      DrillDownLogger.logInfoLog("RestResource", "getTransactionFlowQueryData", "", "", "Compress data after compress = " + compressData.length());
      return compressData;
    }catch(Exception e) {
      DrillDownLogger.logExceptionLog("RestResource", "getTransactionFlowQueryData", "", "", "Exception - ", e);
      return "[]";
    }
  }

  @GET
  @Path("getTimeZoneID")
  @Produces(MediaType.TEXT_PLAIN)
  public String getTimeZoneID() {

    return ( Calendar.getInstance().getTimeZone().getID());
  }



  //External file data Start
  @GET
  @Path("/deleteCacheFile/{var1}")
  public boolean deleteCacheFile(@QueryParam("REPORT_ID") String id, @PathParam("var1") String trRun) {
    trRun = testRunNo(trRun);
    return(CachingManager.clearDataFromCache(id, trRun));
  }

  @GET
  @Path("getFile")
  @Produces("text/plain;charset=utf-8")
  public String getRespFile() {
    MultivaluedMap<String,String> queryParams = info.getQueryParameters();
    String path = queryParams.getFirst("filePath");
    StringBuffer fileData = new StringBuffer();
    BufferedReader reader = null;
    if(null != path){
      path = Config.getWorkPath() + "/" + path;
      try {
        String currentLine;
        java.nio.file.Path baseDir = Paths.get(Config.getWorkPath() + "/").toAbsolutePath().normalize();
        java.nio.file.Path requested = Paths.get(path).toAbsolutePath().normalize();
        if(!requested.startsWith(baseDir)) {
          throw new IOException("Invalid file path: " + queryParams.getFirst("filePath"));
        }
        reader = new BufferedReader(new FileReader(requested.toFile()));
        while ((currentLine = reader.readLine()) != null) {
          fileData.append(currentLine);
          fileData.append("\n");

        }
        reader.close();
      } catch (Exception ex) {
        DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", ex);
        fileData.append(ex.getMessage());
      }
    }

    return fileData.toString();
  }
  //External file data End

  //Heap Dump Analyzer called by analyze button
  @Compress
  @GET
  @Path("analyzeHeap")
  @Produces("text/plain")
  public String heapAnalyzer() {
    MultivaluedMap<String,String> queryParams = info.getQueryParameters();
    String fileName = queryParams.getFirst("fileName");
    String filePath = queryParams.getFirst("filePath");
    String theme = queryParams.getFirst("theme");
    String phdargs = null;
    String remotefilePath = queryParams.getFirst("isFromBackend");
    if(null == heapDumpAnalyzer) {
      heapDumpAnalyzer = new HeapDumpAnalyzer();
    }
    phdargs = queryParams.getFirst("phdargs");

    if(validateField(remotefilePath) && (filePath.indexOf("/logs/") == -1))//not from logs
      filePath = heapDumpAnalyzer.copyHeapFileFromBackend(filePath, fileName);

    if(!validateField(theme)) {
      theme = "2";
    }

    String response = "";
    if(!filePath.startsWith("Error"))
      response = heapDumpAnalyzer.analyzeHeapDump(filePath, fileName, theme, phdargs);
    else
      response = filePath;

    Map<String, String> respMap = new HashMap<String, String>();
    if(response.startsWith("Error"))
      respMap.put("error", response);
    else {
      if(response.startsWith("{")) {
        return response;
      } else {
        respMap.put("path", response);
      }
    }
    return new Gson().toJson(respMap);
  }


  @POST
  @Path("/upload")
  @Consumes(MediaType.MULTIPART_FORM_DATA)
  @Produces(MediaType.APPLICATION_JSON)
  public String uploadFile(@Context HttpServletRequest request, @Context HttpServletResponse response ) throws ServletException {

    DrillDownLogger.logDebugLog("RestResource","", "","","Request is coming fine for upload");
    String filePath = Config.getWorkPath() + "/logs/heapDump";
    File dir;;
    String successMsg = "";
    dir = new File(filePath);
    if(!dir.isDirectory())
      new File(filePath).mkdirs();


    try {
      successMsg = new CommonFileUpload().getFileDataFromFile(request, response, filePath);
      if(!successMsg.startsWith("Error")) {
        if(null == heapDumpAnalyzer) {
          heapDumpAnalyzer = new HeapDumpAnalyzer();
        }
        String theme = "2";
        successMsg = heapDumpAnalyzer.analyzeHeapDump(filePath, successMsg, theme, null);

      }
    } catch (Exception ex) {
      DrillDownLogger.logDebugLog("RestResource","", "","","errorr --- " + ex.getMessage());
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", ex);
      return "Error: " + ex.getMessage();
    }

    Map<String, String> respMap = new HashMap<String, String>();
    if(successMsg.startsWith("Error"))
      respMap.put("error", successMsg);
    else {
      if(successMsg.startsWith("{"))
        return successMsg;
      else {
        successMsg = ".." + successMsg.substring(successMsg.indexOf("/logs/"));
        respMap.put("path", successMsg);
      }
    }
    return new Gson().toJson(respMap);
  }

  @GET
  @Path ("backendId")
  @Produces(MediaType.TEXT_PLAIN)
  public String getBackendId()
  {
    MultivaluedMap<String,String> queryParams = info.getQueryParameters();
    String testRun = queryParams.getFirst("testRun");
    testRun = testRunNo(testRun);
    String backendName = queryParams.getFirst("backendName");
    
    if(!(validateField(testRun)))
    {
      return ( "Error : invalid Test Run" );
    }  
      
    if(!(validateField(backendName)))
    {
      return ("Error : invalid backend name found");
    } 
    
    int testRunNumber = Integer.decode(testRun);;
    NDTestRunMetaData tr = null;
    tr = NDMetaData.testRunDataMetaDataMap.get(testRunNumber);
    if(tr == null)
      tr = NDMetaData.addTestRunEntryIntoMap(testRunNumber);
    
    ConcurrentHashMap<Integer, String> backendIDs = tr.getEntityMap();
      
    if(null != backendIDs)
    {
      String backendId = getbackendIdFromMap(backendIDs, backendName);
      if ((backendId.startsWith("Error"))) 
      {
        new NDTestRunMetaData(testRunNumber, true);
        ConcurrentHashMap<Integer, String> backendIDss = tr.getEntityMap();
        if (backendIDss != null) {
          backendId = getbackendIdFromMap(backendIDss, backendName);
          return backendId;
        } else {
          return ("Error: backend id not available");
        }
      } else {
          return backendId;
        }
    }
    return ("Error: backend id not available");
  }  
  
  
  public String getbackendIdFromMap(ConcurrentHashMap<Integer, String> backendIDs, String backendName)
  {
    String Ids = "";
    int size = backendIDs.size();
    String err = "Error: backend id not available";
    //Get the set of entries
    Set entrySet = backendIDs.entrySet();
  
    //Get an iterator
    Iterator it = entrySet.iterator();
    
    DrillDownLogger.logDebugLog(" class RestResource Method  getbackendIdFromMap() ", "", "", "", " backendName " + backendName  + "Before Encode");

    String[] backendNames = backendName.split(",");
    

    for(int i = 0; i < backendNames.length; i++)
    {  
      backendName = escapeHTMLForBackend(backendNames[i]);
      
      DrillDownLogger.logDebugLog(" class RestResource Method  getbackendIdFromMap() ", "", "", "", " backendName " + backendName  + "After Encode");
      if (backendName.equalsIgnoreCase("overall")) 
      {
        return "-1";
      }
      it = entrySet.iterator();
      while (it.hasNext()) 
      { 
        Map.Entry entry = (Map.Entry) it.next();
        if (backendName.equals(((String) entry.getValue()).toString())) {
          if (backendNames.length == 1) {
            return entry.getKey() + "";
          } else {
            if (i < backendNames.length - 1) {
              Ids += entry.getKey() + ",";
            } else {
              Ids += entry.getKey();
            }
            if (i == backendNames.length - 1) {
              return Ids;
            }
          }

        }
      }
    }
    return err;
  }
        
  public static String escapeHTMLForBackend (String s)
  {
    StringBuffer sbuf = new StringBuffer();
    int len = s.length();

    sbuf.setLength(0);
    for (int i = 0; i < len; i ++)
    {
      char c = s.charAt(i);
      switch (c) {
        case '"': 
                   sbuf.append("&#034;");
                   break;
        case 39: 
                     sbuf.append("&#039;");
                     break;
        case 44: 
                     sbuf.append("&#044;"); 
                     break;
        case 46:   //.
                      sbuf.append("&#46;");
                      break;
        case '|': 
                     sbuf.append("&#124;"); 
                     break;
        case ':': 
                     sbuf.append("&#58;"); 
                     break;
        case '\n':
                       sbuf.append("&#010;");
                       break;
        case '\\': 
                        sbuf.append("&#092;");
                        break;
         default: sbuf.append(c);
      }
    }
    return (sbuf.toString());
  }

 
  
  @POST
  @Path("UserDefinedQueries")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String deleteUserDefinedQueries(HashMap<String, String> reqQueryMap) 
  {
    
    String testRun = reqQueryMap.get("testRun");
    testRun = testRunNo(testRun); 
    String queryArray = reqQueryMap.get("queryArray");
    String indexArray = reqQueryMap.get("indexArray");
    String deleteQuery = reqQueryMap.get("deleteQuery");
    HashMap<String, String> mapResultObj = new HashMap<String, String>();
    String path = Config.getWorkPath() +"/webapps/logs/TR"+testRun+"/userDefinedQuery";
    
   
    try
    {
      File fileDir = new File(path);
      
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "query" + queryArray+" *****  index " + indexArray);
      queryArray = queryArray.replace("{", "").replace("}", "");
      indexArray = indexArray.replace("{", "").replace("}", "");
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "query" + queryArray.split(",")+" *****  index " + indexArray);
      if (!fileDir.exists())
      {
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "path dir doesnt exist");
        fileDir.mkdirs();
      }
      
      UserDefinedQueries userDefinedQueries = new UserDefinedQueries();
      
      if (validateField(deleteQuery)) 
      {
        HashMap<String, String> tempMap =  userDefinedQueries.deleteUserQuery(queryArray.replace("\"", "").split(","), testRun, indexArray.replace("\"", "").split(","));
        mapResultObj.putAll(tempMap);
      } 
     
    }
    catch (Exception e) 
    {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
    }
        String json = new GsonBuilder().create().toJson(mapResultObj);
        return json;
  } //End of deleteUserDefinedQueries
  
  
  @GET
  @Path("UserDefinedQueries")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String UserDefinedQueries() 
  {
    MultivaluedMap queryParams = info.getQueryParameters();
    String testRun = testRunNo((String) queryParams.getFirst("testRun"));
    String queryName = (String) queryParams.getFirst("queryName");
    String index = (String) queryParams.getFirst("index");
    String queryAutofill = (String) queryParams.getFirst("queryAutofill");
    String path = Config.getWorkPath() +"/webapps/logs/TR"+testRun+"/userDefinedQuery";
    String fileName = (String) queryParams.getFirst("fileName");
    String modify = (String) queryParams.getFirst("modify");
    HashMap mapResultObj = new HashMap();
    String saveQuery = (String) queryParams.getFirst("saveQuery");
    String deleteQuery = (String) queryParams.getFirst("deleteQuery");
    String showQuery = (String) queryParams.getFirst("showQuery");
    String showQueryData = (String) queryParams.getFirst("showQueryData");
    String user = (String) queryParams.getFirst("user");
    String description = (String) queryParams.getFirst("description");
    String queryData = (String) queryParams.getFirst("queryData");
    String openReport = (String) queryParams.getFirst("openReport");
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "dirPath" + path);
    DrillDownLogger.logDebugLog("RestResource", "", "", "", validateField(showQueryData) + "validate show data  " + validateField(saveQuery) + " save  ");
    
    try
    {
      File fileDir = new File(path);
      if (!fileDir.exists())
      {
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "path dir doesnt exist");
        mapResultObj.put("error", "Directory of user defined doesn't exist");
        fileDir.mkdirs();
      }
      
      UserDefinedQueries userDefinedQueries = new UserDefinedQueries();
      
      if (validateField(showQuery))
      {
        mapResultObj.putAll(userDefinedQueries.showQuery(testRun));
      }
      else if (validateField(saveQuery))
      {
        mapResultObj.putAll(userDefinedQueries.saveQuery(queryName, queryData, testRun, description, user, openReport, queryAutofill, modify));
      }
      else if (validateField(showQueryData))
      {
        mapResultObj.putAll(userDefinedQueries.showData(queryName, testRun));
      }
    }
    catch (Exception e) 
    {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
    }
    String json = new GsonBuilder().create().toJson(mapResultObj);
    return json;
  } //End of UserDefinedQueries
  
  
  @GET
  @Path("/getSystemDefinedQueries")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getSystemDefinedQueries() 
  {
    String testRun = info.getQueryParameters().getFirst("testRun");
    testRun = testRunNo(testRun); 
    boolean isNDTestRun = getNDKeyValue(testRun);
    
    BufferedReader br = null;
    BufferedReader br1 = null;
    
    Vector vec = new Vector(10,5);
    List listOfSysDefObj = new ArrayList();
    String systemDefinedDir = Config.getWorkPath() + "/.nd";
    String systemDefinedFileName= systemDefinedDir+"/systemdefinedquery.conf";
    File directory = new File(systemDefinedDir);
    
  //make directory if it is not exist
    try
    {
      if(!directory.exists())
      {
        if (directory.mkdirs()) 
        {
            DrillDownLogger.logDebugLog("System Defined Queries", "sysdef files", "", "", "Directory created successfully");
        } 
      }
    } 
    catch (Exception e) 
    {
        DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
    }
    
    File file = new File(systemDefinedFileName);
    if(!file.exists())
    {
      createSysDefFile(systemDefinedFileName);
    }
    try 
    {
      br1 = new BufferedReader(new FileReader(systemDefinedFileName));
      String headerLine = br1.readLine().toString();
      String[] token = headerLine.split("\\|" ,-1);
      // an outdated header is replaced by a freshly written default file
      if(token.length <5)
      {
        file.delete();
        createSysDefFile(systemDefinedFileName);
      }
      br = new BufferedReader(new FileReader(systemDefinedFileName));
      String line =null;
      
      while ((line = br.readLine()) != null)
      {
        vec.add(line);
      }
      br.close();
      for(int i=1;i< vec.size();i++)
      {
        if((vec.get(i).toString().trim().equals("")) || (vec.get(i).toString().trim().startsWith("#")))
          continue;
        String[] parts = vec.get(i).toString().split("\\|" ,-1);
        if((isNDTestRun) && ("0".equals(parts[2])))
          {
            continue;
          }
        else if((!isNDTestRun) && ("0".equals(parts[3])))
          {
            continue;
          }
        else
        {
          SystemDefinedQueryDTO objSystemDefinedQueryDTO = new SystemDefinedQueryDTO();
          objSystemDefinedQueryDTO.setLabel(parts[0]);
          objSystemDefinedQueryDTO.setCode(parts[1]);
          if(isNDTestRun)
            objSystemDefinedQueryDTO.setVisible(parts[2]);
          else
            objSystemDefinedQueryDTO.setVisible(parts[3]);
          objSystemDefinedQueryDTO.setDescription(parts[4]);
          listOfSysDefObj.add(objSystemDefinedQueryDTO);
        }
      } 
      HashMap<String, List> mapSysDefQuery = new HashMap<String, List>();
      mapSysDefQuery.put("systemDefinedQueryList", listOfSysDefObj);
      Gson gson1 = new GsonBuilder().create();
      return gson1.toJson(mapSysDefQuery);
    } 
    catch (Exception ex) 
    {
      DrillDownLogger.logDebugLog("RestResource", "", "", "", ex.toString());
      DrillDownLogger.logExceptionLog("RestResource", "systemDefinedQueries", "", "", "FileNotFound- " , ex);
      return "{\"errorStatus\":\"System Defined Queries file does not exist.\"}";
    } 
    finally 
    {
      try 
      {
        if (null != br) 
          br.close();
        if(null != br1)
          br1.close();
      } 
      catch (Exception ex) 
      {
        DrillDownLogger.logDebugLog("RestResource", "", "", "", ex.toString());
        DrillDownLogger.logExceptionLog("RestResource", "systemDefinedQueries", "", "", "FileNotFound- " , ex);
        return "{\"errorStatus\":\"System Defined Queries file does not exist.\"}";
      }
    }
  }// End of getSystemDefinedQueries
  
  
  public void createSysDefFile(String systemDefinedFileName)
  {
    try
    {
      PrintWriter writer = new PrintWriter(systemDefinedFileName, "UTF-8");
      writer.println("label|code|displayND|displayNS|description");
      writer.println("URL|0|1|1|URL Summary Report");
      writer.println("Session|1|1|1|Session Summary Report");
      writer.println("Transaction|2|1|1|Transaction Summary Report");
      writer.println("DB Requests|3|1|0|DB Queries Report");
      writer.println("Exception|4|1|0|Exception Report");
      writer.println("Method Timing|7|1|0|Method Timing Report");
      writer.println("FlowPath|9|1|0|Flowpath Report");
      writer.println("Page|5|1|1|Page Summary Report");
      writer.println("Service|6|0|0|Service Report");
      writer.println("Logs|8|0|0|Logs Report");
      writer.close();
    }
    catch(Exception ex)
    {
      DrillDownLogger.logDebugLog("RestResource", "", "", "", ex.toString());
    }
  }
  
  
  public  static String getGeneratorId(String generatorName ,String testRunNo)
  {
    
    String label = generatorName;
    HashMap<String, String> mapObj = new HashMap<String, String>();
    Vector vecComputingVector = NetCloudData.getNetCloudData(Integer.parseInt(testRunNo));
    if (vecComputingVector != null)
    {
      LinkedHashMap mapOfGen = NetCloudData.getGeneratorDetailsWithTR(vecComputingVector, Integer.parseInt(testRunNo));
      // maps generator name (second detail entry) to generator id
      for (Map.Entry e : (Set<Map.Entry>) mapOfGen.entrySet())
      {
        String token = (String) e.getKey();
        mapObj.put((String) ((ArrayList) mapOfGen.get(token)).get(1), token);
      }
    }

    if(null == mapObj)
      return "";
    return mapObj.get(label);
  }
  
  /**
   * This is method is used to get the Group name and script path.
   * @return map of group name to script for the test run, or null
   */
  public  static HashMap <String, String> scriptMapOfGroup(String Id)
  {
    String strId = Id+"";
    if(null == mapObjGroupAndScript)
    {
      readScenarioAndUpdateMap(Integer.decode(strId));
    }

    if(null != mapObjGroupAndScript)
    {
      HashMap <String, String> grpAndScript = mapObjGroupAndScript.get(strId);
      if(null == grpAndScript)
      {
        readScenarioAndUpdateMap(Integer.decode(strId));
        return mapObjGroupAndScript.get(strId);
      }
      return grpAndScript;
    }
    return null;
  }
  
  private static void  readScenarioAndUpdateMap(int testId)
  {
    HashSet <String> sgrp= getKeywordValues("SGRP",testId);
    HashMap <String, String> grpNameAndScript = new HashMap<String, String>();
    if ( (null != sgrp) && (sgrp.size() > 0))
    {
      Iterator <String> itr = sgrp.iterator();
      while(itr.hasNext())
      {
        String strGsVal = itr.next();
        String []token = strGsVal.split(" ", -1);
        grpNameAndScript.put(token[1], token[6]);
      }
    
      if( (null == mapObjGroupAndScript))
        mapObjGroupAndScript = new HashMap<String, HashMap <String, String>>();
      
      mapObjGroupAndScript.put(testId+"", grpNameAndScript);
    }
  }
  
  /**
   * This is method is used to get the record of specific keyword from GS file
   * @param keyword
   * @param testId
   * @return lines starting with the keyword, or null if the file is missing or unreadable
   */
  public static HashSet<String> getKeywordValues(String keyword,int testId)
  {
    DrillDownLogger.logDebugLog("RestResource", "getKeywordValues", "", "", "Method called. Keyword =  "+ keyword+" and TR"+testId);

    HashSet<String> hashSet = new HashSet<String>();
    FileInputStream fstream = null;
    BufferedReader bReader = null;
    try
    {
      String scenarioFile = "";
      scenarioFile = Scenario.getSortedTRScenFileWithAbsolutePath(testId);
      
      File checkAscFile = new File(scenarioFile);      
      
      if(!checkAscFile.exists())
      {
        DrillDownLogger.logErrorLog("RestResource", "getKeywordValues", "", "", "File do not exist on path scenarioFile = " + scenarioFile);
        return null;
      }
      
      fstream = new FileInputStream(scenarioFile);
      bReader = new BufferedReader(new InputStreamReader(fstream));

      String strLine = null;
      while ((strLine = bReader.readLine()) != null)
      {
        if (strLine.startsWith(keyword))
        {
          hashSet.add(strLine);
        }
      }
      bReader.close();
      fstream.close();
    }

    catch (Exception ex)
    {
      DrillDownLogger.logExceptionLog("RestResource", "getKeywordValues", "", "", "Exception", ex);
      return null;
    }
    return hashSet;
  }

  private String getScriptNameFromMap(String groupName ,HashMap <String, String> grp2ScriptMap)
  {
    String script ="";
    if((null != grp2ScriptMap) && (0 < grp2ScriptMap.size()))
    {
      script = grp2ScriptMap.get(groupName);
    }
    return script;
  }


  private String getNSErrorCode(String script_name, String err_desc)
  {
    String fname = "nsu_get_errors";
    String arg;
    String errCode = "";

    Vector out = new Vector();
    arg = script_name+" 1";
    CmdExec cmdExec = new CmdExec();
    boolean status = cmdExec.getResultByCommand(out, fname, arg, 0, userName, null);
    if (status == false)
    {
      return errCode ;
    }
    // each output line is "<code>-<description>"
    for (int i = 0; i < out.size(); i++)
    {
      String[] tk = out.get(i).toString().split("-");
      if(err_desc.equals(tk[1].trim()))
      {
        errCode = tk[0];
        break;
      }
    }
    return errCode.trim();
  }
  

  private boolean validateJson(String strjson)
  {
    if((null == strjson) || (0 >= strjson.length()) || (!CacheAgg) ||(strjson.equalsIgnoreCase("Error")) ||(strjson.startsWith("{\"ERROR:"))  )
      return false;
    else
      return true; 
  }
  

  @GET
  @Path("/getWanEnv")
  @Produces(MediaType.TEXT_PLAIN)
  public String getWanEnv() 
  {
    String testRunTemp = info.getQueryParameters().getFirst("testRun");
    String testRun = testRunNo(testRunTemp); 
    try
    {
      String TRData = TestRunDataUtils.getTestRunSummary_Top(Integer.parseInt(testRun));
      return TestRunDataUtils.getWanEnv(TRData)+""; 
    } 
    catch (Exception ex) 
    {
      DrillDownLogger.logExceptionLog("RestResource", "getWanEnv", "", "", "Exception", ex);
    }
    return "0"; 
  }
  
  
  @GET
  @Path("/setCavAuditLog")
  @Produces(MediaType.TEXT_PLAIN)
  public String setCavAuditLog() 
  {

    MultivaluedMap queryParams = info.getQueryParameters();
    
    String userName = (String) queryParams.getFirst("userName");
    String productKey = (String) queryParams.getFirst("productKey");
    String action = (String) queryParams.getFirst("action");
    String moduleName = (String) queryParams.getFirst("module");
    String feature = (String) queryParams.getFirst("feature");
    String monitorName = (String) queryParams.getFirst("monitorName");
    String description = (String) queryParams.getFirst("description");
    
    
    if(!validateField(monitorName))
    {
      if(action.startsWith("Open "))
        action = action.substring(5).trim() + " Open";
      if(!validateField(description))
        description = action+" Successfully";
      monitorName = "AppMonitoring"; 
    }
    String module = rptUtilsBean.getModuleNameForAuditLog(monitorName, moduleName,feature);
    String errorMsg = "Cav Audit Logged Successfully";
    try
    {
      CavAuditLogger.logServerMessages(20000, userName, productKey, module, action, description, System.currentTimeMillis());
    } 
    catch (Exception ex) 
    {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", ex);
      errorMsg = "error while logging CAV AUDIT "+ex.getMessage();
    }

    return errorMsg;
  }
  
  
  
  public String getBackendID(String id, String pttId)
  {
    if(!validateField(pttId))
      return "";
    
    int Id = Integer.decode(id);
    int TRId = Integer.decode(testRunNo(id));
    NDTestRunMetaData testRunMetaData = null;
    testRunMetaData = NDMetaData.testRunDataMetaDataMap.get(TRId);
    if(testRunMetaData == null)
    {
      testRunMetaData = NDMetaData.addTestRunEntryIntoMap(TRId);
    }
    
    ConcurrentHashMap pttWithBacked = testRunMetaData.getEntityMap();
    if(null != pttWithBacked)
    {
      return getbackendIdFromMap(pttWithBacked, pttId);
    }
    else 
      return "";
  } //End of getBackendID
 
  
  @GET
  @Compress
  @Path("TrxFlowMapDataToDraw")
  @Produces ("text/plain")
  public String getTrxFlowmapDataInfoToDraw(@Context HttpServletRequest req)
  {  
    CacheAgg = true;    
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();

    String testRun = queryParams.getFirst("testRun");
    String nodeInfo = req.getHeader("NodeInfo");
    String cctx = req.getHeader("cctx");
  
    //AGG_TRX_MODAL
    int reportId = 41;
    String isCompress = queryParams.getFirst("isCompress");
    String refresh = queryParams.getFirst("refresh");
    long start = System.currentTimeMillis();
    long end = 0;

    // Create a map to contain all the possible inputs.        
    generateMapOfInputs(queryParams);

    String keyDataRequested = CachingManager.getKeyForCaching(inputCmdMap);
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "Generated AGG_TRX key : " + keyDataRequested + " hashcode " + keyDataRequested.hashCode());    

    String displayName =queryParams.getFirst("displayName"); 

    // if isCompress is 1 then send compressed data to client
    if(null != isCompress && isCompress.equals("1"))
    {
      //AGG_TRX_MODAL compress
      reportId = 42;
    }
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "reportID " + reportId);    

    // Check if we got data for this first
    String cacheData = CachingManager.getDataFromFile(keyDataRequested.hashCode(), reportId, testRun);
    
    if(null != cacheData && Integer.parseInt(refresh) == 0)
    {
      end = System.currentTimeMillis();
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from cache for AGG_TRX_MODEL....time " + (end - start) + "ms.");
      return cacheData;      
    }
    else
    {
      // means data not found in cache
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data not available in cache for AGG_TRX_MODEL, fetching from db.");
    }

    String data = cacheData;
    String customQueryParam = queryParams.getFirst("customQueryParam");
    String test = queryParams.getFirst("testRun");
    testRun = this.testRunNo(testRun);
   
    String isMDC  = queryParams.getFirst("isMDC");
    String isSDC  = queryParams.getFirst("isSDC");    

    String fp_list  = queryParams.getFirst("rootFPsForMDC");
    if (isSDC == null) isSDC = "0";
    
    if(isMDC != null && !isMDC.equals("1")) isMDC = "0";


    String btName = queryParams.getFirst("btName");
    String tierName = queryParams.getFirst("tierName"); 

    String strStartTime = queryParams.getFirst("strStartTime");
    String strEndTime   = queryParams.getFirst("strEndTime");

    try
    {    
      long dt1 = System.currentTimeMillis();

      StringBuilder fp_data_cmd_param = new StringBuilder();
      String tierId   = queryParams.getFirst("tierId");
      String serverId = queryParams.getFirst("serverId");
      String appId    = queryParams.getFirst("appId");
      String urlIndex = queryParams.getFirst("urlIndex");
      String start_idx = queryParams.getFirst("start");
      String end_idx = queryParams.getFirst("end");
      String btCategory = queryParams.getFirst("btCategory");


      boolean enableIps ; 
      try
      {
        enableIps = Boolean.parseBoolean(queryParams.getFirst("enableIps")); 
      }
      catch(Exception ex)
      {
        enableIps = false;
      }

      if (validateField(btName) && validateField(urlIndex) == false)
      {
        MibeLixExecuteQuery mibeLixExecuteQuery = new MibeLixExecuteQuery(testRun);
        urlIndex = mibeLixExecuteQuery.getUrlIndexFromUrlName(Integer.parseInt(testRun),btName);        
      }
      
      if (validateField(tierName) && validateField(tierId) == false)
      {
        MibeLixExecuteQuery mibeLixExecuteQuery = new MibeLixExecuteQuery(testRun);
        tierId = mibeLixExecuteQuery.getTierIndexFromTierName(Integer.parseInt(testRun),tierName);
      }

      validateField(fp_data_cmd_param, testRun, " --testrun ");
      validateField(fp_data_cmd_param, tierId, " --tierid ");
      validateField(fp_data_cmd_param, serverId, " --serverid ");
      validateField(fp_data_cmd_param, appId, " --appid ");
      validateField(fp_data_cmd_param, urlIndex, " --urlidx ");
      validateField(fp_data_cmd_param, strStartTime, " --abs_starttime ");
      validateField(fp_data_cmd_param, strEndTime, " --abs_endtime ");     
      validateField(fp_data_cmd_param, btCategory, " --btcategory ");     
      
      fp_data_cmd_param.append(" --status -2 ");
      fp_data_cmd_param.append(" --thread_fp 2 ");

      String command = "ndi_db_get_flowpath_data"; 

      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Totsl time taken yet : " + (System.currentTimeMillis() - dt1) + "ms. and Collecting all flowpaths ****Executing Shell -> " + command + " " + fp_data_cmd_param);

      Vector<String> l= new Vector<String>();
      boolean result;
      String server = "dorrerio";

      CmdExec cmdExec = new CmdExec();
      RestResourceProcessor restResProcessor  = new RestResourceProcessor();
      restResProcessor.getCavEpochDiff(Integer.parseInt(testRun));   
     
      if(isSDC.equals("1"))
      {
        result = cmdExec.getResultByCommand(l, command, fp_data_cmd_param.toString(), 0, server, null); 
      }
      else
      {
        result = true;
      }  

      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Flowpaths collected. Count -->" + l.size() + " time taken : " + (System.currentTimeMillis() - dt1) + "ms.");

      TrxFlowmapDataInfo alc = new TrxFlowmapDataInfo();

      int n1 = Integer.decode(start_idx).intValue();
      int n2 = Integer.decode(end_idx).intValue();

      // refresh is true then data will be feched from database and will be chached. if false then data wiil be fetched from cache if exists      
      boolean isRefresh = refresh.equals("1") ? true: false;      

      if(null != displayName){
      displayName = displayName+"/";
      checkNodeMultiDC = displayName;
      }else{
      displayName = "-/";
      }
      data = alc.getAggModelOfTrxFlow(this.info.getBaseUri().toString()+displayName,l, testRun, btName, n1, n2, keyDataRequested.hashCode(), isRefresh, strStartTime, strEndTime, isMDC, fp_list,enableIps,customQueryParam);
      
      // Split data; the remote part is used only for SDC
      String[] output = data.split("%%%");
      
      data = output[0];
      if(output.length >1 && isSDC.equals("1")){ 
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Getting data from remote connected datacenters.");
      data ="["+data;
      data = data+handleMDCChildrensToDraw(output[1],this.info.getRequestUri().toString(),test,enableIps,customQueryParam,refresh,cctx,nodeInfo)+"]";
      }
      
      if(isSDC.equals("1") && data.charAt(0) != '[')
      {
        data ="["+data+"]";
      }
      // Caching the data
      if(validateJson(data))
      {
        // if report id is compressed then save data into compressed file
        if(reportId == 42)
        {
           String compressData = LZString.compressToEncodedURIComponent(data);
           CachingManager.saveDataIntoFile(keyDataRequested.hashCode(), compressData, reportId, test);
           end = System.currentTimeMillis();
           DrillDownLogger.logDebugLog("RestResource", "", "", "", "All processing completed, AGG_TRX_MODEL....time " + (end - start) + "ms.");
           return compressData;
        }

        CachingManager.saveDataIntoFile(keyDataRequested.hashCode(), data, 41 ,test);
   
      }
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
    end = System.currentTimeMillis();
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "All processing completed, AGG_TRX_MODEL....time " + (end - start) + "ms.");
    return data;
  } // end of getData

  @POST 
  @Path("TrxFlowMapDataPostToDraw/{var1}") 
  @Produces ("text/plain")

  public String getTrxFlowmapDataInfoToDraw(@PathParam("var1") String testRun_1, @FormParam("testRun") String testRun,@FormParam("strStartTime") String strStartTime,@FormParam("strEndTime") String strEndTime,@FormParam("statusCode") String statusCode,@FormParam("start") String start_idx,@FormParam("end") String end_idx,@FormParam("refresh") String refresh,@FormParam("isCompress") String isCompress,@FormParam("isMDC") String isMDC,@FormParam("isSDC") String isSDC,@FormParam("rootFPsForMDC") String fp_list, @FormParam("customQueryParam") String customQueryParam, @FormParam("displayName") String displayName)
  {
       testRun = this.testRunNo(testRun);
       DrillDownLogger.logDebugLog("RestResource", "", "", "", "POST request accessing");    
       
       MultivaluedMap<String, String> queryParams = info.getQueryParameters();
       
       
       //AGG_TRX_MODAL
       int reportId = 41;
       long start = System.currentTimeMillis();
       long end = 0;

       // Create a map to contain all the possible inputs.        
       generateMapOfInputs(queryParams);

       String keyDataRequested = CachingManager.getKeyForCaching(inputCmdMap);
       DrillDownLogger.logDebugLog("RestResource", "", "", "", "Generated AGG_TRX key : " + keyDataRequested + " hashcode " + keyDataRequested.hashCode());    

       String btName  = "", urlIndex = "";

       // if isCompress is 1 then send compressed data to client
       if(null != isCompress && isCompress.equals("1"))
       {
         //AGG_TRX_MODAL compress
         reportId = 42;
       }
       DrillDownLogger.logDebugLog("RestResource", "", "", "", "reportID " + reportId);

       // Check if we got data for this first
       String cacheData = CachingManager.getDataFromFile(keyDataRequested.hashCode(), reportId, testRun_1);
       if(null != cacheData && Integer.parseInt(refresh) == 0)
       {
         // means data found in cache, so returning cached data
         end = System.currentTimeMillis();
         DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from cache for AGG_TRX_MODEL....time " + (end - start) + "ms.");
         return cacheData;      
       }
       else
       {
         // means data not found in cache
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data not available in cache for AGG_TRX_MODEL, fetching from db.");
       }

       String data = cacheData;

       if(isSDC == null) isSDC = "0";
       
       if(isMDC != null && !isMDC.equals("1")) isMDC = "0";
       
       btName = queryParams.getFirst("btName"); 

      try
      {    
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "inside Alert Data" );

        long dt1 = System.currentTimeMillis();

        StringBuilder fp_data_cmd_param = new StringBuilder();
        String tierId   = "";
        String serverId = "";
        String appId    = "";
        boolean enableIps ; 
      try
      {
        enableIps = Boolean.parseBoolean(queryParams.getFirst("enableIps")); 
      }
      catch(Exception ex)
      {
        enableIps = false;
      }

        if (validateField(btName) && validateField(urlIndex) == false)
        {
          MibeLixExecuteQuery mibeLixExecuteQuery = new MibeLixExecuteQuery(testRun);
          urlIndex = mibeLixExecuteQuery.getUrlIndexFromUrlName(Integer.parseInt(testRun),btName);
        }

        validateField(fp_data_cmd_param, testRun, " --testrun ");
        validateField(fp_data_cmd_param, tierId, " --tierid ");
        validateField(fp_data_cmd_param, serverId, " --serverid ");
        validateField(fp_data_cmd_param, appId, " --appid ");
        validateField(fp_data_cmd_param, urlIndex, " --urlidx ");
        validateField(fp_data_cmd_param, strStartTime, " --abs_starttime ");
        validateField(fp_data_cmd_param, strEndTime, " --abs_endtime ");     
        fp_data_cmd_param.append(" --status -2 ");
        fp_data_cmd_param.append(" --thread_fp 2 ");

        String command = "ndi_db_get_flowpath_data"; 

        DrillDownLogger.logDebugLog("RestResource", "", "", "", "Totsl time taken yet : " + (System.currentTimeMillis() - dt1) + "ms. and Collecting all flowpaths ****Executing Shell -> " + command + " " + fp_data_cmd_param);

        Vector<String> l= new Vector<String>();
        boolean result;
        String server = "dorrerio";

        CmdExec cmdExec = new CmdExec();
        RestResourceProcessor.trStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(Integer.parseInt(testRun)), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());

        if(isSDC.equals("1"))
        {
          result = cmdExec.getResultByCommand(l, command, fp_data_cmd_param.toString(), 0, server, null); 
        }
        else
        {
          result = true;
        }          
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "Flowpaths collected. Count -->" + l.size() + " time taken : " + (System.currentTimeMillis() - dt1) + "ms.");

        TrxFlowmapDataInfo alc = new TrxFlowmapDataInfo();

        int n1 = Integer.decode(start_idx).intValue();
        int n2 = Integer.decode(end_idx).intValue();

        // refresh is true then data will be feched from database and will be chached. if false then data wiil be fetched from cache if exists
        boolean isRefresh = refresh.equals("1") ? true: false;

        
        if(null != displayName){
          displayName = displayName+"/"; 
        }else{
          displayName ="-/";
        }
         
       data = alc.getAggModelOfTrxFlow(this.info.getBaseUri().toString()+displayName,l, testRun, btName, n1, n2, keyDataRequested.hashCode(), isRefresh, strStartTime, strEndTime, isMDC, fp_list, enableIps, customQueryParam);

        String[] output_response = data.split("%%%");
           
        data = output_response[0];
       
        /*****Caching the data*******/
        if(validateJson(data))
        {
          // if report id is compressed then save data into compressed file
          if(reportId == 42)
          {
             String compressData = LZString.compressToEncodedURIComponent(data);
             CachingManager.saveDataIntoFile(keyDataRequested.hashCode(), compressData, reportId, testRun_1);
             end = System.currentTimeMillis();
             DrillDownLogger.logDebugLog("RestResource", "", "", "", "All processing completed, AGG_TRX_MODEL....time " + (end - start) + "ms.");
             
             return compressData;
          }  

          CachingManager.saveDataIntoFile(keyDataRequested.hashCode(), data, 41 , testRun_1);

        }//Saving into cache is completed.


      }
      catch(Exception ex)
      {
        ex.printStackTrace();
      }
      end = System.currentTimeMillis();
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "All processing completed, AGG_TRX_MODEL....time " + (end - start) + "ms.");
       
    return data;
  } //End Of POST-REQUEST

  @GET
  @Path("TrxFlowMapChildDataToDraw/{var1}")
  @Produces ("text/plain")
  public String getTrxFlowmapChildDataInfoToDraw(@Context HttpServletRequest req, @PathParam("var1") String testRunForPacket)
  {
    String testRunForCompIndex = testRunNo(testRunForPacket);

    MultivaluedMap<String, String> queryParams = info.getQueryParameters();
    
    //AGG_TRX_MODAL
    int reportId = 41;
    
    String isCompress = queryParams.getFirst("isCompress");
    String cctx = req.getHeader("cctx");
    String nodeInfo = req.getHeader("NodeInfo");
    String displayName = queryParams.getFirst("displayName");
    
    String refresh = queryParams.getFirst("refresh");
    long start = System.currentTimeMillis();
    long end = 0;

    // Create a map to contain all the possible inputs.        
    generateMapOfInputs(queryParams);

    String keyDataRequested = CachingManager.getKeyForCaching(inputCmdMap);
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "Generated AGG_TRX key : " + keyDataRequested + " hashcode " + keyDataRequested.hashCode());    

    // if isCompress is 1 then send compressed data to client
    if(null != isCompress && isCompress.equals("1"))
    {
      //AGG_TRX_MODAL compress
      reportId = 42;
    }
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "reportID " + reportId);    

    // Check if we got data for this first
    String cacheData = CachingManager.getDataFromFile(keyDataRequested.hashCode(), reportId, testRunForCompIndex);
    if(null != cacheData && Integer.parseInt(refresh) == 0)
    {
      // means data found in cache, so returning cached data
      end = System.currentTimeMillis();
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from cache for AGG_TRX_MODEL....time " + (end - start) + "ms.");
      return cacheData;      
    }
    else
    {
      // means data not found in cache
     DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data not available in cache for AGG_TRX_MODEL, fetching from db.");
    }

    String data = cacheData;
    String customQueryParam = queryParams.getFirst("customQueryParam");
    String test = queryParams.getFirst("testRun");
    String testRun = this.testRunNo(test);
    String isMDC  = queryParams.getFirst("isMDC");
    String isSDC  = queryParams.getFirst("isSDC");
    
    String fp_list  = queryParams.getFirst("rootFPsForMDC");
    if (isSDC == null) isSDC = "0";
    
    if(isMDC != null && !isMDC.equals("1")) isMDC = "0";

    String btName = queryParams.getFirst("btName"); 

    String strStartTime = queryParams.getFirst("strStartTime");
    String strEndTime   = queryParams.getFirst("strEndTime");

    try
    {    
     DrillDownLogger.logDebugLog("RestResource", "", "", "", "inside Alert Data");

      long dt1 = System.currentTimeMillis();

      StringBuilder fp_data_cmd_param = new StringBuilder();
      String tierId   = queryParams.getFirst("tierId");
      String serverId = queryParams.getFirst("serverId");

      String appId    = queryParams.getFirst("appId");
      String urlIndex = queryParams.getFirst("urlIndex");
      String start_idx = queryParams.getFirst("start");
      String end_idx = queryParams.getFirst("end");

      boolean enableIps ; 
      try
      {
        enableIps = Boolean.parseBoolean(queryParams.getFirst("enableIps")); 
      }
      catch(Exception ex)
      {
        enableIps = false;
      }

      if (validateField(btName) && validateField(urlIndex) == false)
      {
        MibeLixExecuteQuery mibeLixExecuteQuery = new MibeLixExecuteQuery(testRun);
        urlIndex = mibeLixExecuteQuery.getUrlIndexFromUrlName(Integer.parseInt(testRun),btName);
      }

      validateField(fp_data_cmd_param, testRun, " --testrun ");
      validateField(fp_data_cmd_param, tierId, " --tierid ");
      validateField(fp_data_cmd_param, serverId, " --serverid ");
      validateField(fp_data_cmd_param, appId, " --appid ");
      validateField(fp_data_cmd_param, urlIndex, " --urlidx ");
      validateField(fp_data_cmd_param, strStartTime, " --abs_starttime ");
      validateField(fp_data_cmd_param, strEndTime, " --abs_endtime ");     
      
      fp_data_cmd_param.append(" --status -2 ");
      fp_data_cmd_param.append(" --thread_fp 2 ");

      String command = "ndi_db_get_flowpath_data"; 


      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Totsl time taken yet : " + (System.currentTimeMillis() - dt1) + "ms. and Collecting all flowpaths ****Executing Shell -> " + command + " " + fp_data_cmd_param);

      Vector<String> l= new Vector<String>();
      boolean result;
      String server = "dorrerio";

      CmdExec cmdExec = new CmdExec();
      RestResourceProcessor.trStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(Integer.parseInt(testRun)), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      if(isSDC.equals("1"))
      {
        result = cmdExec.getResultByCommand(l, command, fp_data_cmd_param.toString(), 0, server, null); 
      }
      else
      {
        result = true;
      }  
      
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Flowpaths collected. Count -->" + l.size() + " time taken : " + (System.currentTimeMillis() - dt1) + "ms.");

      TrxFlowmapDataInfo alc = new TrxFlowmapDataInfo();

      int n1 = Integer.decode(start_idx).intValue();
      int n2 = Integer.decode(end_idx).intValue();

      // refresh is true then data will be feched from database and will be chached. if false then data wiil be fetched from cache if exists
      boolean isRefresh = refresh.equals("1") ? true: false;      
       if(null != displayName){
         displayName = displayName+"/";
       }else{
         displayName = "-/";
       }
       data = alc.getAggModelOfTrxFlow(this.info.getBaseUri().toString()+displayName,l, testRun, btName, n1, n2, keyDataRequested.hashCode(), isRefresh, strStartTime, strEndTime, isMDC, fp_list, enableIps, customQueryParam);

      // Split data; the remote part is used only for SDC
      String[] output = data.split("%%%");
      data = output[0];
      if(output.length >1 && isSDC.equals("1"))
      { 
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Getting data from remote connected datacenters.");
      data ="["+data;
      data = data+handleMDCChildrensToDraw(output[1],this.info.getRequestUri().toString(),testRunForCompIndex,enableIps,customQueryParam,refresh,cctx,nodeInfo)+"]";
      }

      if(isSDC.equals("1") && data.charAt(0) != '[')
      {
        data ="["+data+"]";
      }


      // Caching the data
      if(validateJson(data))
      {
        // if report id is compressed then save data into compressed file
        if(reportId == 42)
        {
           String compressData = LZString.compressToEncodedURIComponent(data);
           CachingManager.saveDataIntoFile(keyDataRequested.hashCode(), compressData, reportId, testRunForCompIndex);
           end = System.currentTimeMillis();
           DrillDownLogger.logDebugLog("RestResource", "", "", "", "All processing completed, AGG_TRX_MODEL....time " + (end - start) + "ms.");
           return compressData;
        }

        CachingManager.saveDataIntoFile(keyDataRequested.hashCode(), data, 41, testRunForCompIndex);       

      }
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
    end = System.currentTimeMillis();
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "All processing completed, AGG_TRX_MODEL....time " + (end - start) + "ms.");
    
    return data;
  } // end of getData
  
  private static String getNodeTestRun(String nodeName, String nodesObject){
  
    org.json.simple.JSONObject obj1 = null;
    org.json.simple.JSONArray arrayTemp = null;
    JSONParser parser = new JSONParser();
    try {
    arrayTemp = (JSONArray) parser.parse(new String(java.util.Base64.getDecoder().decode(nodesObject)));
    for(Object o:arrayTemp){
      obj1 = (JSONObject) o;
      String name = (String) obj1.get("name");
      if(name.equals(nodeName))
        return (String) obj1.get("tr");

    }
    }catch (Exception e) {
          e.printStackTrace();
        }
    return "-1";
  }

  public String handleMDCChildrensToDraw(String rootFps,String requestUri,String testRun,boolean enableIps,String customQueryParam, String refresh,String cctx,String NodeInfo)
  {
    StringBuilder result = new StringBuilder();

    try 
    {
      String endpoint = "";
      String RestRTStr;
      if(requestUri.contains("Dash"))
        RestRTStr = requestUri.substring(requestUri.indexOf("Dash"));
      else
        RestRTStr = requestUri.substring(requestUri.indexOf("net"));
      String RestRTStrNew = RestRTStr.substring(0,RestRTStr.indexOf("&isSDC"));
      String RestRTStrNewTemp=RestRTStrNew;
      if(RestRTStrNew.contains("&btName=")){
        String[] temp1 = RestRTStrNew.split("&btName=");
        RestRTStrNewTemp=temp1[0]+temp1[1].substring(temp1[1].indexOf("&"));
        DrillDownLogger.logDebugLog("RestResource", "handleMDCChildrens called", "", "", "Child URL : "+RestRTStrNewTemp);
      }
      if(RestRTStrNewTemp.contains("&tierName=")){
        String[] temp1 = RestRTStrNewTemp.split("&tierName=");
        RestRTStrNewTemp=temp1[0]+temp1[1].substring(temp1[1].indexOf("&"));
      }
      String childQuery = RestRTStrNewTemp;
      HashMap<String, String[]> dataCntrMap = getMapFromDCInfo(getDDRDCInfo(testRun));
      for(Map.Entry<String,String[]> entry : dataCntrMap.entrySet())
      {
        String[] valArr = entry.getValue(); //IP,Port,Protocol,Datacntr,Def/Cust,displayName
        try
        {
          DrillDownLogger.logDebugLog("RestResource", "", "", "", "Current DC -> "+entry.getKey());
          String children = "";
          String ip = valArr[0].toString().trim();
          String protocol = valArr[2].toString().trim().replaceAll("\\]", "");
          String port = valArr[1].toString().trim();
          DrillDownLogger.logDebugLog("RestResource", "", "", "", "Properties : IP "+ip+"  , port : "+port+" , protocol : "+protocol+"customQueryParam--"+customQueryParam);
          String displayName = valArr[5].toString().trim();
          RestRTStrNewTemp = childQuery.replaceAll("\\b" + testRun + "\\b", getNodeTestRun(displayName, NodeInfo));
          String[] fpsArr = rootFps.split(",");
          RestRTStrNewTemp = RestRTStrNewTemp.replace("TrxFlowMapDataToDraw/", "TrxFlowMapChildDataToDraw/");
          if(protocol.equalsIgnoreCase("https"))
          {
            if(fpsArr.length > 300)//too many root flowpaths for a GET URL
            {
              DrillDownLogger.logDebugLog("RestResource", "", "", "", "Inside POST Case");
              RestRTStrNewTemp = RestRTStrNewTemp.replace("TrxFlowMapChildDataToDraw/", "TrxFlowMapDataPostToDraw/");
              String postquery = RestRTStrNewTemp.substring(RestRTStrNewTemp.indexOf("?")).replace("?", "&");
              children = callHTTPSURLPOST(protocol+"://"+ip+":"+valArr[1] + "/"+ RestRTStrNewTemp, ip, postquery+"&isMDC=1&rootFPsForMDC="+rootFps +"&refresh="+refresh+"&enableIps="+enableIps+"&customQueryParam="+customQueryParam+"&displayName="+displayName, cctx, NodeInfo);
            }
            else
            {
              DrillDownLogger.logDebugLog("RestResource", "", "", "", "Inside GET Case");
              children = callHTTPSURL(protocol+"://"+ip+":"+valArr[1] + "/"+ RestRTStrNewTemp+"&isMDC=1&rootFPsForMDC="+rootFps +"&refresh="+refresh+"&enableIps="+enableIps+"&customQueryParam="+customQueryParam+"&displayName="+displayName, ip, cctx, NodeInfo);
            }
          }
          else if(fpsArr.length > 300)
          {
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "Inside POST Case");
            RestRTStrNewTemp = RestRTStrNewTemp.replace("TrxFlowMapChildDataToDraw/", "TrxFlowMapDataPostToDraw/");
            String postquery = RestRTStrNewTemp.substring(RestRTStrNewTemp.indexOf("?")).replace("?", "&");
            children = callURLPOST(protocol+"://"+ip+":"+valArr[1] + "/"+ RestRTStrNewTemp, ip, postquery+"&isMDC=1&rootFPsForMDC="+rootFps +"&refresh="+refresh+"&enableIps="+enableIps+"&customQueryParam="+customQueryParam+"&displayName="+displayName, cctx, NodeInfo);
          }
          else
          {
            children = callURL(protocol+"://"+ip+":"+valArr[1] + "/"+ RestRTStrNewTemp+"&isMDC=1&rootFPsForMDC="+rootFps +"&refresh="+refresh+"&enableIps="+enableIps+"&customQueryParam="+customQueryParam+"&displayName="+displayName, ip, cctx, NodeInfo);
          }
          if(null == children || children.length() == 0 || children.startsWith("{\"ERROR") || children.startsWith("{\"HTTP Post Request Fail"))//data not present
          {
            CacheAgg = false;
          }
          if(children != null && !children.isEmpty())
          {
            result.append(",");
            result.append(children);
          }
        }
        catch(Exception e)
        {
          e.printStackTrace();
          result.append(",{\"Error in retriving data for \" : \""+valArr[0]+"\"}");
          CacheAgg = false;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result.toString();
  }

  @POST
  @Compress
  @Path("/TrxFlowMapDataV1/{var1}")
  @Produces(MediaType.TEXT_PLAIN)
  public String getTrxFlowmapDataInfoData(@Context HttpServletRequest httpRequest,@PathParam("var1") String var1,@FormParam("genericFilters") String genericFiltersDataToParse) 
  {
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "*************************genericFilters "+genericFiltersDataToParse);
    var1 = testRunNo(var1);
    MultivaluedMap<String, String> requestParameterMap = info.getQueryParameters();
    String tempTestRunNo =requestParameterMap.getFirst("testRun");
    String testRunNum = testRunNo(tempTestRunNo);//decoding test_run
    String onlyRootFps = requestParameterMap.getFirst("onlyRootFps");
    String cctx = httpRequest.getHeader("cctx");
    String NodeInfo = httpRequest.getHeader("NodeInfo");

    String genericFilterPathActual="";
    String nodeID="";

        try 
        {
          ObjectMapper objectMapper1 = new ObjectMapper();
          JsonNode jsonNode1 = objectMapper1.readTree("{\"genericFilters\":"+genericFiltersDataToParse+"}");
          DrillDownLogger.logDebugLog("RestResource", "", "", "", jsonNode1.toString());
          String filterData = checkFilter(jsonNode1);
          if(filterData.startsWith("Unsupported filter :"))
          {
            return "{ \"Error\" : \" "+filterData+"\"}";
          }
          String genericFilterFileName = System.currentTimeMillis()+".txt";
          String genericFilterPath = Config.getWorkPath()+"/logs/TR"+testRunNum+"/nd/genericfilters/"+genericFilterFileName;

          try
          {
            File file = new File(genericFilterPath);
            String logsBasePath = new File(Config.getWorkPath()+"/logs").getCanonicalPath();
            if(!file.getCanonicalPath().startsWith(logsBasePath + File.separator))
            {
              throw new IOException("Invalid generic filter path for test run : "+testRunNum);
            }

            // Creating the parent folder if it does not exist
            if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
            }
            if(!file.exists())
            {
              file.createNewFile();
            }

            FileWriter fw = new FileWriter(genericFilterPath);

            BufferedWriter bw = new BufferedWriter(fw);

            bw.write(filterData);

            bw.close();
            genericFilterPathActual = genericFilterPath;
          }
          catch(Exception e)
          {
            DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
          }
      } catch (Exception e) {
        DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
      }
 
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "POST request accessing");

    int defaultReportID = 41;//42 -> compressed 
    int refreshCount =0;
    long start = System.currentTimeMillis();
    long startTimeNew = 0;
    generateMapOfInputs(requestParameterMap);
    String  strStartTime =requestParameterMap.getFirst("strStartTime");
    String strEndTime  =requestParameterMap.getFirst("strEndTime");
    String statusCode=requestParameterMap.getFirst("statusCode");
    String startstring = requestParameterMap.getFirst("start");
    String endstring = requestParameterMap.getFirst("end");
    String refresh = requestParameterMap.getFirst("refresh");
    String isCompressed = requestParameterMap.getFirst("isCompress");
    String isMDC = requestParameterMap.getFirst("isMDC");
    String isSDC= requestParameterMap.getFirst("isSDC");
    String rootFPsForMDC = requestParameterMap.getFirst("rootFPsForMDC");
    String tierName = requestParameterMap.getFirst("tierName");
    String serverName = requestParameterMap.getFirst("serverName");
    String appName = requestParameterMap.getFirst("appName");
    String customQueryParam = requestParameterMap.getFirst("customQueryParam");
    String cacheKey;
    cacheKey = CachingManager.getKeyForCaching(this.inputCmdMap);
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "Generated AGG_TRX key : "+cacheKey+" hashcode "+cacheKey.hashCode());
    String serverId = "";
    String appId = "";
    String tierId = "";
    String urlIndex = "";
    if(!validateField(tierId) && validateField(tierName))
    { 
      GetTierServerAppId obj = new GetTierServerAppId();
      String getValue = obj.getTierServerAppId(testRunNum,tierName,serverName,appName);
      if(getValue != null && !getValue.equals(""))
      {
        String[] arr = getValue.split(":");
        if(arr.length > 0)
        {
          tierId = arr[0];
          serverId = arr[1];
          appId = arr[2];
        }
      }
    }
    System.out.println("tierId::"+tierId+"serverId::"+serverId+"appId::"+appId);
    int reportID = (null != isCompressed && isCompressed.equals("1")) ? 42 : 41;
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "reportID "+reportID);
    String result = CachingManager.getDataFromFile(cacheKey.hashCode(), reportID, var1);
    if(null != result && Integer.parseInt(refresh) == refreshCount)
    {
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from cache for AGG_TRX_MODEL....time "+(System.currentTimeMillis()-start)+"ms.");
      return result;
    }
  else
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data not available in cache for AGG_TRX_MODEL, fetching from db.");

    if(null==isSDC)
      isSDC = "0";
    if(null!=isMDC && !isMDC.equals("1"))
      isMDC = "0";

    String trxBtName = requestParameterMap.getFirst("btName");
    String trxBtCategory = requestParameterMap.getFirst("btCategory");

    try 
    {
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "inside Alert Data");
      long startTime = System.currentTimeMillis();
       StringBuilder argsBuff = new StringBuilder();
      if ( validateField(trxBtName) && !validateField(urlIndex))
      {
            MibeLixExecuteQuery mibeLixExecuteQueryobj = new MibeLixExecuteQuery(testRunNum);
            urlIndex = mibeLixExecuteQueryobj.getUrlIndexFromUrlName(Integer.parseInt(testRunNum), trxBtName);
      }
      boolean  enableIps=false;
      try{
      enableIps = Boolean.parseBoolean(requestParameterMap.getFirst("enableIps"));
      }
      catch(Exception e){enableIps = false;}
      validateField(argsBuff, genericFilterPathActual, " --genFilterFilePath  ");
      validateField(argsBuff, testRunNum, " --testrun ");
      validateField(argsBuff, tierId, " --tierid ");
      validateField(argsBuff, serverId, " --serverid ");
      validateField(argsBuff, appId, " --appid ");
      validateField(argsBuff, urlIndex, " --urlidx ");
      validateField(argsBuff, strStartTime, " --abs_starttime ");
      validateField(argsBuff, strEndTime, " --abs_endtime ");
      validateField(argsBuff, trxBtCategory, " --btcategory ");
      argsBuff.append(" --status -2 ");
      argsBuff.append(" --thread_fp 2 ");

      String cmd = "ndi_db_get_flowpath_data";
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Totsl time taken yet : "+(System.currentTimeMillis()-startTime)+"ms. and Collecting all flowpaths ****Executing Shell -> "+cmd +" "+argsBuff);
      
      Vector<String> vRows = new Vector<String>();
      String user = "appuser";
      CmdExec cmdExec = new CmdExec();
      RestResourceProcessor.trStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(Integer.parseInt(testRunNum)), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());

      boolean isCmdSuccess = true;
      if( isSDC.equals("1"))  //it might be called from MDC ...no need to call locally if this cluster is not SDC.
      {
        isCmdSuccess = cmdExec.getResultByCommand(vRows, cmd, argsBuff.toString(),0,user,null);
      }
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Flowpaths collected. Count -->"+vRows.size()+" time taken : "+(System.currentTimeMillis()-startTime)+"ms.");

      //For Aggregated Trx MODEL
      TrxFlowmapDataInfo aggTrxobj = new TrxFlowmapDataInfo();
      int start1 = Integer.decode(startstring);
      int end = Integer.decode(endstring);
      boolean isRefresh = (refresh.equals("1"))?true:false;
      result = (("1".equals(onlyRootFps))?getfpsdata(vRows,info.getBaseUri().toString(),testRunNum) + "%%%123":(aggTrxobj.getAggModelOfTrxFlow(info.getBaseUri().toString(), vRows,testRunNum,trxBtName, start1, end,cacheKey.hashCode(),isRefresh,strStartTime,strEndTime,isMDC,rootFPsForMDC,enableIps,customQueryParam)));
      String[] resultArr = result.split("%%%");
      result = resultArr[0];
      if(resultArr.length >1 && isSDC.equals("1"))//this means there are MDC children.check if this cluster is SDC too
      {
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "Getting data from remote connected datacenters.");
        result = "["+result;
        result = result+handleMDCChildrensV1(resultArr[1],info.getRequestUri().toString(),var1,enableIps,customQueryParam,refresh,genericFiltersDataToParse,onlyRootFps,cctx,NodeInfo)+"]";
      }
      if(validateJson(result))
      {
        //Compression
        if(reportID == 42)
        {
          result = LZString.compressToEncodedURIComponent(result);
          CachingManager.saveDataIntoFile(cacheKey.hashCode(), result, reportID, var1);
          DrillDownLogger.logDebugLog("RestResource", "", "", "", "All processing completed, AGG_TRX_MODEL....time "+(System.currentTimeMillis()-start)+"ms.");
          return result;
        }
        CachingManager.saveDataIntoFile(cacheKey.hashCode(), result, defaultReportID, var1);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    } 
    File file = new File(genericFilterPathActual);
    if (file.exists()) { // checks file is created or not
      if (file.delete()) // deletes the file
       DrillDownLogger.logDebugLog("RestResource", "","","","File deleted successfully " + System.currentTimeMillis());
      else
       DrillDownLogger.logDebugLog("RestResource", "","","","Failed to delete file " + System.currentTimeMillis());
    }
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "All processing completed, AGG_TRX_MODEL....time "+(System.currentTimeMillis()-start)+"ms.");
    return result;
  }

    private String handleMDCChildrensV1(String rootFps,String requestUri,String testRun,boolean enableIps,String customQueryParam, String refresh, String genericFiltersDataToParse,String onlyRootFps,String cctx,String NodeInfo)
  {
    DrillDownLogger.logDebugLog("RestResource", "", "", "", " handleMDCChildrensV1 child generic filter genericFilters ************************" +genericFiltersDataToParse );
    StringBuilder result = new StringBuilder();
   
    try 
    {
      testRun = testRunNo(testRun);
      String RestRTStr = requestUri.substring(requestUri.indexOf("net"));
      String RestRTStrNew = RestRTStr.substring(0,RestRTStr.indexOf("&isSDC"));
      String RestRTStrNewTemp=RestRTStrNew;
      if(RestRTStrNew.contains("&btName=")){
        String[] temp1 = RestRTStrNew.split("&btName=");
        RestRTStrNewTemp=temp1[0].substring(0)+temp1[1].substring(temp1[1].indexOf("&"));
      }
      if(RestRTStrNewTemp.contains("&tierName=")){
        String[] temp1 = RestRTStrNewTemp.split("&tierName=");
        RestRTStrNewTemp=temp1[0].substring(0)+temp1[1].substring(temp1[1].indexOf("&"));
      }
      String childQuery = RestRTStrNewTemp;
      String dcInfo = this.getDDRDCInfo(testRun);// Pass current cluster testrun to get DCInfo
      HashMap<String, String[]> dataCntrMap =  getMapFromDCInfo(dcInfo);
      for(Map.Entry<String,String[]> entry : dataCntrMap.entrySet())
      {
        String[] valArr = entry.getValue(); //IP,Port,Protocol,Datacntr,Def/Cust,displayName
        try
        {
          DrillDownLogger.logDebugLog("RestResource", "", "", "", "Current DC -> "+entry.getKey());
          String endpoint = "";
          String ip = valArr[0].toString().trim();
          String protocol = valArr[2].toString().trim().replaceAll("\\]", "");
          String port = valArr[1].toString().trim();
          DrillDownLogger.logDebugLog("RestResource", "", "", "", "Properties : IP "+ip+"  , port : "+port+" , protocol : "+protocol+"customQueryParam--"+customQueryParam);
          String children = "";
          String displayName = valArr[5].toString().trim();
          String nodeTestRun = getNodeTestRun(displayName, NodeInfo);
          RestRTStrNewTemp = childQuery.replaceAll("\\b" + testRun + "\\b", nodeTestRun);
          result.append(",");
          String[] fpsArr = rootFps.split(",");
          RestRTStrNewTemp = RestRTStrNewTemp.replace("TrxFlowMapDataV1/", "TrxFlowMapDataPostChild/");
          if(protocol.equalsIgnoreCase("https"))
          {
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "Inside POST Case");
            String  postquery = RestRTStrNewTemp.substring(RestRTStrNewTemp.indexOf("?")).replace("?", "&");
            children = callHTTPSURLPOST(protocol+"://"+ip+":"+valArr[1] + "/"+ RestRTStrNewTemp, ip, postquery+"&isMDC=1&rootFPsForMDC="+rootFps +"&refresh="+refresh+"&enableIps="+enableIps+"&customQueryParam="+customQueryParam+"&genericFilters="+genericFiltersDataToParse+"&onlyRootFps="+onlyRootFps, cctx, NodeInfo);
          }
          else
          {
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "Inside POST Case");
            String  postquery = RestRTStrNewTemp.substring(RestRTStrNewTemp.indexOf("?")).replace("?", "&");
            children = callURLPOST(protocol+"://"+ip+":"+valArr[1] + "/"+ RestRTStrNewTemp, ip, postquery+"&isMDC=1&rootFPsForMDC="+rootFps +"&refresh="+refresh+"&enableIps="+enableIps+"&customQueryParam="+customQueryParam+"&genericFilters="+genericFiltersDataToParse+"&onlyRootFps="+onlyRootFps, cctx, NodeInfo);//POST URL
          }
          if(null == children || children.length() == 0 || children.startsWith("{\"ERROR") || children.startsWith("{\"HTTP Post Request Fail"))//data not present
          {
            CacheAgg = false;
          } 

          result.append(children);
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        	result.append("{\"Error in retriving data for \": \""+valArr[0]+"\"}");
        	CacheAgg = false;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result.toString();
  }

  @SuppressWarnings({ "rawtypes" })
  @POST
  @Path("/TrxFlowMapDataPostChild/{var1}")
  @Produces("text/plain")
  public String getTrxFlowmapDataInfoChild(@PathParam("var1") String testRun, @FormParam("testRun") String testRun1, @FormParam("strStartTime") String strStartTime,
      @FormParam("strEndTime") String strEndTime, @FormParam("statusCode") String statusCode, @FormParam("start") String start, @FormParam("end") String end,
      @FormParam("refresh") String refresh, @FormParam("isCompress") String isCompress, @FormParam("isMDC") String isMDC, @FormParam("isSDC") String isSDC,
      @FormParam("rootFPsForMDC") String rootFPsForMDC, @FormParam("customQueryParam") String customQueryParam, @FormParam("genericFilters") String genericFilters,
      @FormParam("onlyRootFps") String onlyRootFps) {

    DrillDownLogger.logDebugLog("RestResource", "", "", "", " child generic filter genericFilters ************************" +genericFilters);

    DrillDownLogger.logDebugLog("RestResource", "", "", "", "POST request accessing");
    MultivaluedMap<String, String> popupInputMap = info.getQueryParameters();
    // The path test run keys the cache, the form test run drives the query.
    String TestRun = testRunNo(testRun);
    String TestRun1 = testRunNo(testRun1);

    //For creating generic fliters file
    String filterPath = "";
    String fName = "";

    try
    {
      JsonNode node = new ObjectMapper().readTree("{\"genericFilters\":"+genericFilters+"}");
      DrillDownLogger.logDebugLog("RestResource", "", "", "", node.toString());
      String fils = checkFilter(node);
      if(fils.startsWith("Unsupported filter :"))
        return "{ \"Error\" : \" " + fils + "\"}";

      fName = System.currentTimeMillis() + ".txt";
      String filePath = Config.getWorkPath() + "/logs/TR" + TestRun1 + "/nd/genericfilters/" + fName;

      try
      {
         File file = new File(filePath);

         if (!isInsideDirectory(new File(Config.getWorkPath() + "/logs"), file))
         {
           throw new IOException("Invalid test run: " + TestRun1);
         }

         if( !file.getParentFile().exists())
         {
           file.getParentFile().mkdirs();
         }

         if( !file.exists())
         {
           file.createNewFile();
         }

         FileWriter fstream = new FileWriter(filePath);
         BufferedWriter out = new BufferedWriter(fstream);
         out.write(fils);

         out.close();
         // Only a successfully written filter file is passed on
         filterPath = filePath;
      }
      catch (Exception e)
      {
        DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
      }

    }

    catch (Exception e)
    {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
    }

    String serverId = "";
    String appId ="";
    String tierId = "";
    String btNumber = "";
    int reportID = null != isCompress && isCompress.equals("1")? 42:41 ;

    DrillDownLogger.logDebugLog("RestResource", "", "", "", "reportID "+reportID);

    long startTime = System.currentTimeMillis();
    long aCtr = 0;

    generateMapOfInputs(popupInputMap);
    String uniqueId = CachingManager.getKeyForCaching(inputCmdMap);
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "Generated AGG_TRX key : " + uniqueId + " hashcode " + uniqueId.hashCode());
    String outStr = CachingManager.getDataFromFile(uniqueId.hashCode(), reportID, TestRun);
    if(null != outStr && Integer.parseInt(refresh) == 0){
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data fetched from cache for AGG_TRX_MODEL....time "+((System.currentTimeMillis() - startTime)) + "ms.");
      return outStr;
    }

    DrillDownLogger.logDebugLog("RestResource", "", "", "", "Data not available in cache for AGG_TRX_MODEL, fetching from db." );
    if(isSDC == null){
      isSDC = "0";
    }

    if(isMDC != null && !isMDC.equals("1")){
      isMDC = "0";
    }
    String urlName = popupInputMap.getFirst("btName");
        try{

          DrillDownLogger.logDebugLog("RestResource", "", "", "", "inside Alert Data" );
          long startTime1 = System.currentTimeMillis();

          StringBuilder argCmdBuffer = new StringBuilder();

          if(validateField(urlName) && !validateField(btNumber))
            btNumber = new MibeLixExecuteQuery(TestRun1).getUrlIndexFromUrlName(Integer.parseInt(TestRun1), urlName);

          boolean isEnableIps = false;
         try{
          isEnableIps = Boolean.parseBoolean(popupInputMap.getFirst("enableIps"));
          }
          catch(Exception e)
          {
          }

          validateField(argCmdBuffer,filterPath,   " --genFilterFilePath  ");
          validateField(argCmdBuffer,TestRun1,                    " --testrun ");
          validateField(argCmdBuffer,tierId,                        " --tierid ");
          validateField(argCmdBuffer,serverId,                      " --serverid ");
          validateField(argCmdBuffer,appId,                         " --appid ");
          validateField(argCmdBuffer,btNumber,                            " --urlidx ");
          validateField(argCmdBuffer,strStartTime,                  " --abs_starttime ");
          validateField(argCmdBuffer,strEndTime,                    " --abs_endtime ");
          argCmdBuffer.append(" --status " + "-2" + " ");
          argCmdBuffer.append(" --thread_fp " + 2 + " ");
          String strCmd = "ndi_db_get_flowpath_data";

          DrillDownLogger.logDebugLog("RestResource", "", "", "", "Totsl time taken yet : "+(System.currentTimeMillis()-startTime1)+"ms. and Collecting all flowpaths ****Executing Shell -> ndi_db_get_flowpath_data "+argCmdBuffer);
          Vector<String> vecOptionOut = new Vector<String>();
          String strUserName = "appuser";
          int timeout = 0;
          CmdExec cmdExecObj = new CmdExec();
          RestResourceProcessor.trStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(Integer.parseInt(TestRun1)), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
          // Flowpaths are only fetched for root flowpath or SDC requests
          boolean blResultFlag = "1".equals(onlyRootFps) || isSDC.equals("1")? cmdExecObj.getResultByCommand(vecOptionOut, strCmd, argCmdBuffer.toString(), timeout,strUserName, null): true;
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "Flowpaths collected. Count -->"+vecOptionOut.size() +" time taken : "+(System.currentTimeMillis()-startTime1)+"ms.");
            TrxFlowmapDataInfo tfInfo = new TrxFlowmapDataInfo();
            int startIndex = Integer.decode(start);
            int endIndex = Integer.decode(end);
            boolean isRefresh = refresh.equals("1");
            String CRIUrl= this.info.getBaseUri().toString();
            if("1".equals(onlyRootFps)){
              outStr = getfpsdata(vecOptionOut,CRIUrl,TestRun1);
            }
            else{
              outStr = tfInfo.getAggModelOfTrxFlow(CRIUrl,vecOptionOut,TestRun1,urlName,startIndex,endIndex,uniqueId.hashCode(), isRefresh,strStartTime, strEndTime,isMDC,rootFPsForMDC,isEnableIps,customQueryParam);
            }

            outStr = outStr.split("%%%")[0];

        //If json is not valid then no need to save it into cache, that would increase load on server(Fd and memory)
            if(validateJson(outStr))
            {
              if(reportID == 42)
              {
                String enCodedStr = LZString.compressToEncodedURIComponent(outStr);
                CachingManager.saveDataIntoFile(uniqueId.hashCode(),enCodedStr,reportID,TestRun);
                DrillDownLogger.logDebugLog("RestResource", "", "", "", "All processing completed, AGG_TRX_MODEL....time "+((System.currentTimeMillis() - startTime)) + "ms.");
                return enCodedStr;
              }
              else
              {
                CachingManager.saveDataIntoFile(uniqueId.hashCode(),outStr,41,TestRun);
              }
            }
          }
          catch(Exception e)
           {
             e.printStackTrace();
           }

            //Remove the generic filter file here
            File f = new File(filterPath);
            if (f.exists()) {
              if(f.delete()){
                   DrillDownLogger.logDebugLog("RestResource", "", "", "", "File deleted successfully "+System.currentTimeMillis());
               }else{
                   DrillDownLogger.logDebugLog("RestResource", "", "", "", "Failed to delete file "+System.currentTimeMillis());
               }
            }

            DrillDownLogger.logDebugLog("RestResource", "", "", "", "All processing completed, AGG_TRX_MODEL....time "+((System.currentTimeMillis() - startTime)) + "ms.");
            return outStr;
  }



  @Compress
  @POST
  @Path("/TrxFlowMapDataV2")
  @Produces("text/plain")
  public String getTrxFlowmapDataInfoV1(@FormParam("testRun") String testRun, @FormParam("strStartTime") String strStartTime, @FormParam("strEndTime") String strEndTime,
      @FormParam("statusCode") String statusCode, @FormParam("start") String start, @FormParam("end") String end, @FormParam("refresh") String refresh,
      @FormParam("isCompress") String isCompress, @FormParam("isMDC") String isMDC, @FormParam("isSDC") String isSDC, @FormParam("rootFPsForMDC") String rootFPsForMDC,
      @FormParam("customQueryParam") String customQueryParam, @FormParam("genericFilters") String genericFilters) {

    DrillDownLogger.logDebugLog("RestResource", "", "",  "", testRun + "\n" + genericFilters);

    try {
      testRunNo(testRun);
      JsonNode node = new ObjectMapper().readTree("{\"genericFilters\":" + genericFilters + "}");
      DrillDownLogger.logDebugLog("RestResource", "", "", "", node.toString());
      return checkFilter(node);
    }
    catch (Exception e) {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
    }
    return "Error";
  }


  //Applying Generic filters
  public static String checkFilter(JsonNode node) {
    Iterator<String> iterator = node.getFieldNames();
    while (iterator.hasNext()) {
      String key = iterator.next();
      JsonNode jsonNodeValue = node.get(key);
      DrillDownLogger.logDebugLog("RestResouce", "", "",  "", key + " : " + jsonNodeValue);
      if (jsonNodeValue.isObject()) {
        checkFilter(jsonNodeValue);
      } else if (jsonNodeValue.isArray()) {

        if (key.trim().equals("genericFilters")) {
          return validateGenricFilters(jsonNodeValue);
        }

        for (Iterator<JsonNode> jsonNuiterator = jsonNodeValue.iterator(); jsonNuiterator.hasNext();) {
          JsonNode jsonNode = jsonNuiterator.next();
          checkFilter(jsonNode);
        }
      }
    }
    return "no generic filter";
  }

  public static String validateGenricFilters(JsonNode jsonNode) {

    initializeMap();

    DrillDownLogger.logDebugLog("RestResource", "", "", "", "validate generic filter" + jsonNode);

    String filterArray = "";

    try {

      for (Iterator<JsonNode> iterator = jsonNode.iterator(); iterator.hasNext();) {
        JsonNode jjjNode = iterator.next();
        String filtersetString = "";
        Iterator<String> itr = jjjNode.getFieldNames();

        while (itr.hasNext()) {
          String key = itr.next();
          try {
            if (supportedGenFilterMap.containsKey(key.trim())) {
              String filterKey = supportedGenFilterMap.get(key.trim());
              String FlPK = filterKey + "=" + jjjNode.get(key).getTextValue() + ",";
              filtersetString = filtersetString + FlPK;
            } else {
              return "Unsupported filter : " + key.trim();
            }

          } catch (Exception e) {
            DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
          }
        }

        filterArray = filterArray + "(" + filtersetString.substring(0, filtersetString.length() - 1) + ")\n";

      }
      return filterArray;

    }
    catch (Exception e) {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
      return "OK";
    }
  }

  private static boolean isInsideDirectory(File base, File file) throws IOException {
    String basePath = base.getCanonicalPath();
    String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
    return file.getCanonicalPath().startsWith(prefix);
  }

  static void initializeMap() {
    if (supportedGenFilterMap == null) {
      supportedGenFilterMap = new TreeMap<String, String>();
      supportedGenFilterMap.put("NVSessionId", "NVSessionId");
      supportedGenFilterMap.put("PageInstance", "NVPageID");

    }
  }


  public static HashMap<String, String> assignTypeVarValue(HashMap<String, HashMap> hash) {
    HashMap<String, String> finalMap = new HashMap<String, String>();
    try {
      for (Map.Entry<String, HashMap> entry : hash.entrySet()) {
        finalMap.put(entry.getKey(), createTypeVarValue(entry.getValue()));
      }
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    return finalMap;
  }

  public static String createTypeVarValue(HashMap<String,ArrayList<String>> sessionhelpers) {
    ArrayList<String> typeList,valueList,varList;
    String nStrData  = "";
    if(sessionhelpers.containsKey("nLogsList"))
    {
      ArrayList<String> nlogList = sessionhelpers.get("nLogsList");
      for(int i=0;i<nlogList.size();i++)
      {
        nStrData =nStrData+nlogList.get(i)+"\n";
      }
      return nStrData;
    }
    else
    {
      typeList = sessionhelpers.get("type");
      varList = sessionhelpers.get("var");
      valueList = sessionhelpers.get("value");
      StringBuilder nsessHelpers = new StringBuilder();
      for (int i = 0; i < typeList.size(); i++) {
        nsessHelpers.append((typeList.size() > i ? typeList.get(i) : " ") + " " + (varList.size() > i ? varList.get(i) : " ") + " = " + (valueList.size() > i ? valueList.get(i) : " ") + "\n");
      }
      return nsessHelpers.toString();
    }
  }



  static String getfpsdata(Vector<String> vecOut, String uri, String TestRun) {
    DrillDownLogger.logDebugLog("RestResource", "", "", "", "getfpsdata called. Count -->"+vecOut.size());
    try {
      HashMap<String, Integer> inputMap = new HashMap<String,Integer>();
      // First line holds the column names
      String[] header = vecOut.get(0).toString().split("\\|");

      ArrayList<TRxFlowmapFlowpathInfo> rootfp  = new ArrayList<TRxFlowmapFlowpathInfo>();

      for(int i=0;i < header.length;i++)
      {
        inputMap.put(header[i],i);
      }

      TRxFlowmapFlowpathInfo trF;
      for(int j=1;j<vecOut.size();j++)
      {
        String str = vecOut.get(j);
        String[] data = str.split("\\|",-1);
        String previousFP = (inputMap.get("PreviousFlowPathInstance") == null)?"NA":data[inputMap.get("PreviousFlowPathInstance")];

        trF = new TRxFlowmapFlowpathInfo();

        // Only root flowpaths are collected
        if(previousFP.equals("0") )
        {
          rootfp.add(trF);

          mapdata(trF, inputMap, data);

        }
      }

      // Drop duplicate flowpath instances
      HashSet<String> hs = new HashSet<>();
      rootfp.removeIf(e -> hs.add(e.F) == false);

      Map<String, Object> jsonMap = new HashMap<>();
      jsonMap.put("RootFps", rootfp);
      jsonMap.put("CRI", uri + TestRun);

      String jsonString = new Gson().toJson(jsonMap);
      return jsonString;
    }
    catch(Exception e)
    {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
    }
    return "Error";
  }


  private static void mapdata(TRxFlowmapFlowpathInfo trF, HashMap<String, Integer> inputHash, String[] data)
  {
    trF.F = inputHash.get("FlowPathInstance") == null?"NA":data[inputHash.get("FlowPathInstance")];
    trF.pF = inputHash.get("PreviousFlowPathInstance") == null?"NA":data[inputHash.get("PreviousFlowPathInstance")];
    trF.nvS = (inputHash.get("NVSessionId") == null)?"-": (data[inputHash.get("NVSessionId")].equals("null")? "-" : data[inputHash.get("NVSessionId")]);
    trF.nvP = (inputHash.get("NVPageId") == null)?"-" : (data[inputHash.get("NVPageId")].equals("null")?"-" : data[inputHash.get("NVPageId")]);

    trF.tI = Integer.parseInt(inputHash.get("Tierid") == null?"-1":data[inputHash.get("Tierid")]);
    trF.sI = Integer.parseInt(inputHash.get("Serverid") == null ? "-1" : data[inputHash.get("Serverid")]);
    trF.aI = Integer.parseInt(inputHash.get("Appid") == null? "-1" : data[inputHash.get("Appid")]);
    trF.btI = Integer.parseInt(inputHash.get("URLIndex") == null?"-1":data[inputHash.get("URLIndex")]);

  }


  public synchronized String handleDecompilingClass(String FQCode, String fqcFolder, String tierName, String serverName, String instanceNumber, String isBTNotFound, String isEnabled, String methodName) {
    DrillDownLogger.logDebugLog("RestResource", "handleDecomilingJar", "", "", "method called");

    String msg = "OK";
    int shouldDecompile = 1;
    String decompilerSetting = Config.getIntValue("decompilerSetting", "2");// above 1 uses Procyon, otherwise CFR
    DecompilerJarFile decomilingJar = new DecompilerJarFile();
    String javaFilePathStr = Config.getWorkPath() + "/.netdiagnostics/" + fqcFolder + "/" + FQCode;
    strDirectory = javaFilePathStr;
    DrillDownLogger.logDebugLog("RestResource", "handleDecomilingClass", "", "", "javaFilePathStr =" + javaFilePathStr + " ,  , " + ", ");

    File javaFile = new File(javaFilePathStr + ".java");
    try {
      if (!isInsideDirectory(new File(Config.getWorkPath() + "/.netdiagnostics"), javaFile)) {
        throw new IOException("Invalid class path: " + fqcFolder + "/" + FQCode);
      }
      if (javaFile.isFile()) {
        return msg;
      } else
      {
        DrillDownLogger.logDebugLog("RestResource", "", "", "", "Java file not exist.... going to decomile class file.....");
        DrillDownLogger.logDebugLog("RestResource", "handleDecomilingJar", "", "", "Java file not exist,going to decomile class file.");

        File filedd = new File(javaFilePathStr + ".class");
        if (filedd.isFile())
        {
          DrillDownLogger.logDebugLog("RestResource", "", "", "", "Class file exis.. so decomplie it......");
          DrillDownLogger.logDebugLog("RestResource", "handleDecomilingJar", "", "", "Class file found so going to decompile the .class file");

          if (Integer.parseInt(decompilerSetting) > 1) {
            DecompilerJarFile.decompileClassUsingProcyon(javaFilePathStr + ".class", javaFilePathStr + ".java");
            msg = "Decompiling successfull.";
          } else {
            decomilingJar.decompileClassUsingCFR(javaFilePathStr + ".class", javaFilePathStr + ".java");
            msg = "Decompiling successfull.";
          }
        } else {
          DrillDownLogger.logDebugLog("RestResource", "handleDecomilingClass", "", "", "Checking for class in .netdiagnostics/FQC folder , not present in that folder ,going to request for class to NDC");

          msg = getClassFromNDC(tierName, serverName, instanceNumber, FQCode);
          DrillDownLogger.logDebugLog("RestResource", "handleDecomilingClass", "", "", "Message return from NDC is = " + msg);
          if (msg.equals("OK")) {
            if (Integer.parseInt(decompilerSetting) > 1) {
              DecompilerJarFile.decompileClassUsingProcyon(javaFilePathStr + ".class", javaFilePathStr + ".java");
            } else {
              decomilingJar.decompileClassUsingCFR(javaFilePathStr + ".class", javaFilePathStr + ".java");
            }
          }
        }
      }
    } catch (Exception e) {
      DrillDownLogger.logExceptionLog("RestResource", "handleDecompilingJar", "", "", "Exception - ", e);
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
    }
    return msg;
  }

  public String getClassFromNDC(String tierName, String serverName, String instanceNumber, String FQCode) {
    DrillDownLogger.logDebugLog("RestResource", "getJarFromNDC", "", "", "getJarFromNDC method called...");
    try {
      String msg = "OK";
      String strHost = "127.0.0.1";
      String strPort = "7892";
      // Either "port", ":port", "port:" or "host:port"
      String nsPort = getNDCPort();
      if (nsPort.indexOf(":") != -1)
      {
        if (nsPort.startsWith(":") || nsPort.endsWith(":"))
        {
          nsPort = nsPort.replaceAll(":", "");
        }
        else
        {
          String[] arrNSPort = nsPort.split(":");
          strHost = arrNSPort[0];
          nsPort = arrNSPort[1];
        }
      }
      String command = "ndi_send_msg_ex";
      Vector<String> vecOut = new Vector<String>();
      String strCmdArgs = " " + strHost + " " + nsPort + " 'nd_control_req:action=send_classContent;";
      if(validateField(tierName))
      {
        strCmdArgs = strCmdArgs + "Tier=" + tierName + ";";
      } else {
        strCmdArgs = strCmdArgs + "Tier=ALL;";
      }
      if(validateField(serverName))
      {
        strCmdArgs = strCmdArgs + "Server=" + serverName + ";";
      }
      else
      {
        strCmdArgs = strCmdArgs + "Server=ALL;";
      }
      if(validateField(instanceNumber))
      {
        strCmdArgs = strCmdArgs + "Instance=" + instanceNumber + ";";
      }
      else
      {
        strCmdArgs = strCmdArgs + "Instance=ALL;";
      }

      if(validateField(FQCode))
      {
        strCmdArgs = strCmdArgs + "FQC=" + FQCode + ";";
      }
      strCmdArgs = strCmdArgs + "\n'";
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "strCmdArgs --- for class " +strCmdArgs);
      DrillDownLogger.logDebugLog("RestResource", "getJarFromNDC", "", "", "strCmdArgs is = " + strCmdArgs);
      CmdExec cmdExecObj = new CmdExec();
      boolean bolRsltFlag = cmdExecObj.getResultByCommand(vecOut, command, strCmdArgs, 0, userName, null);
      DrillDownLogger.logDebugLog("RestResource", "", "", "", "bolRsltFlag in ndc control msg: " + bolRsltFlag + " and vecoOut= "+  vecOut.toString());
      try {
        if (!bolRsltFlag) {
          msg = "Error: Unable to execute command 'ndi_send_msg_ex'";
        }
        if (vecOut.toString().contains("ERROR") || vecOut.toString().contains("Error") || vecOut.toString().contains("Connection closed by NDCollector") || vecOut.toString().contains("Error"))
        {
          String errorMsg = vecOut.toString().substring(vecOut.toString().lastIndexOf("Message=") + 8, vecOut.toString().length() - 1);

          msg = ("Unable to fetch source code due to "+errorMsg).replaceAll("=","-");
        }
        return msg;
      }
      catch(Exception e) {
        DrillDownLogger.logExceptionLog("RestResource", "getJarFromNDC", "", "", "Exception - ", e);
        DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
        return "Error: Unable to execute command 'ndi_send_msg_ex'";
      }
    }catch (Exception e) {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
    }
    return "Error: Unable to execute command 'ndi_send_msg_ex'";
  }

  public boolean getPDKeyValue(String testRunNum) {
    DrillDownLogger.logDebugLog("RestResource", "getPDKeyValue", "", "", "Method called.");

    String testRun = testRunNo(testRunNum);
    String value = "0";
    boolean status = false;
    try
    {
      String[] keywordValues = Scenario.getKeywordValues("G_TRACING", Integer.parseInt(testRun));
      if(keywordValues == null){
        return status;
      }
      if (keywordValues.length >= 2)
        value = keywordValues[1];

      if (!value.trim().equals("0"))
        status = true;

      return status;
    }
    catch (Exception e) {
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
      DrillDownLogger.logExceptionLog("RestResource", "getPDKeyValue", "", "", "Exception - ", e);
    }
    return status;
  }

	@POST
	@Consumes(MediaType.MULTIPART_FORM_DATA)
	@Path("/uploadgclog")
	@Produces({ MediaType.APPLICATION_JSON })
	public String uploadGclogFile(@Context HttpServletRequest request, @Context HttpServletResponse response)
			throws ServletException {
		DrillDownLogger.logDebugLog("RestResource", "", "", "",
				"Request is coming fine for upload");

		String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		String gcLogDirPath = Config.getWorkPath() + "/tmp/gclog/" + timeStamp;

		String fileName = "";
		File file = new File(gcLogDirPath);
		if (!file.isDirectory()) {
			file.mkdirs();
		}

		try {
			CommonFileUpload commonFileUpload = new CommonFileUpload();
			fileName = commonFileUpload.getGCLogFileDataFromFile(request, response, gcLogDirPath);
		} catch (Exception e) {
			DrillDownLogger.logDebugLog("RestResource", "", "", "",
					"errorr --- " + e.getMessage());
			DrillDownLogger.logExceptionLog("RestResource", "", "", "","Exception:", e);
			return "Error: "+e.getMessage();
		}
		String filePath = gcLogDirPath + "/" + fileName;

		GCAnalyseFileRead databaseRead = new GCAnalyseFileRead();
		databaseRead.parseGcFile(filePath, gcLogDirPath);
		ArrayList<GCCSVBean> arraylist = databaseRead.printCSVFile();
		ArrayList<GCCSVLineBean> linearraylist = databaseRead.printCSVLineFile();
		ArrayList<GCSummaryBean> summarylist = databaseRead.printSummaryFile();
		String s= databaseRead.readCmdLineFlag(filePath);
		HashMap<String, Object> dataMap = new HashMap<String, Object>();

		dataMap.put("calculatedata", databaseRead.map);
		dataMap.put("csvdata", arraylist);
		dataMap.put("csvlinedata", linearraylist);
		dataMap.put("causewisedata", databaseRead.arrGCLogCmdCauseData);
		dataMap.put("pausedata", databaseRead.arrGCLogPauseData);
		dataMap.put("concurrentdata", databaseRead.arrGCLogConcurrentData);
		dataMap.put("pausedurationmsdata", databaseRead.arrGCPauseTimeDurationBeanMs);
		dataMap.put("summarydata", summarylist);
		dataMap.put("commandLineFlagData", s);
		return new Gson().toJson(dataMap);
	}

	@GET
	@Path("/readSourceCode")
	@Compress
	@Produces(MediaType.TEXT_PLAIN)
	public String getSourceCode(@QueryParam("fqm") String fqm, @QueryParam("tierName") String tierName,
			@QueryParam("serverName") String serverName, @QueryParam("instanceName") String instanceName,
			@QueryParam("testRun") String testRun) {
		testRun = testRunNo(testRun);
		StringBuilder javaFile = new StringBuilder();
		String fqmName = fqm.substring(0, fqm.indexOf("("));
		String fqm1 = fqmName.substring(0, fqmName.lastIndexOf("."));
		String fqm2 = fqm1.substring(0, fqm1.lastIndexOf("."));
		String message = getSourceFile(fqm1, tierName, serverName, instanceName, testRun, fqm2);
		if (message.equalsIgnoreCase("OK")) {
			message = "Unable to parse method content.";
		}
		String filePath = javaFile.append(Config.getWorkPath()).append("/.netdiagnostics/").append(fqm2).append("/").append(fqm1)
				.append(".java").toString();
		DrillDownLogger.logDebugLog("RestResource", "", "", "",
				"File Path is " + filePath);
		return readJavaCode(message, filePath, fqm1);
	}

	public String getSourceFile(String fqn, String tierName, String serverName, String instanceName, String testRun,
			String fqm) {
		String continueVal = "";
		testRun = testRunNo(testRun);
		String javaFile = Config.getWorkPath() + "/.netdiagnostics/" + fqm + "/" + fqn;
		try {
			File file = new File(javaFile + ".java");
			if (file.exists() && file.delete()) {
				DrillDownLogger.logDebugLog("RestResource", "", "", "",
						"File deleted successfully " + System.currentTimeMillis());
			}

			file = new File(javaFile + ".class");
			if (file.exists() && file.delete()) {
				DrillDownLogger.logDebugLog("RestResource", "", "", "",
						"File deleted successfully " + System.currentTimeMillis());
			}
			DrillDownLogger.logDebugLog("RestResource", "", "", "",
					"Checking for class in .netdiagnostics/FQC folder , not present in that folder ,going to request for class to NDC");
			continueVal = getClassFromNDC(tierName, serverName, instanceName, fqn);
			DrillDownLogger.logDebugLog("RestResource", "", "", "",
					"Message return from NDC is " + continueVal);
			if (continueVal.equals("OK")) {
				String NdFolderPath = Config.getWorkPath() + "/.netdiagnostics/" + fqm;
				decompileClassUsingJD(NdFolderPath, (javaFile + ".class"));

			} else {
				HashMap<String, String> errorMessage = new HashMap<>();
				errorMessage.put("error", continueVal);
				return new Gson().toJson(errorMessage);
			}
		} catch (Exception e) {
			logger.error("error in running command", e);
		}
		return continueVal;
	}

	public String decompileClassUsingJD(String NdFolderPath, String javaFile) {
		String jdcliFilePath = Config.getWorkPath() + "/thirdparty/gui_signed_jars/jd-cli.jar";
		StringBuilder javaCommand = new StringBuilder("java -jar ").append(jdcliFilePath).append(" -n -od ")
				.append(NdFolderPath).append(" ").append(javaFile);
		DrillDownLogger.logDebugLog("RestResource", "", "", "",
				"javaCommand is " + javaCommand.toString());
		// arguments are passed separately so no shell interprets them
		String[] cmd = { "java", "-jar", jdcliFilePath, "-n", "-od", NdFolderPath, javaFile };
		try {
			Process p = Runtime.getRuntime().exec(cmd);
			BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
			String line;
			// drain the decompiler output
			while ((line = reader.readLine()) != null) {
			}
		} catch (Exception e) {
			DrillDownLogger.logErrorLog("RestResource", "", "", "",
					"Error in running Command! " + e);
		}
		return "";
	}

	public String readJavaCode(String message, String javaFile, String fqcName) {
		String line = null;
		ArrayList<SourceCodeDTO> sourceCode = new ArrayList<SourceCodeDTO>();
		try (BufferedReader bufferedReader = new BufferedReader(new FileReader(javaFile))) {

			while ((line = bufferedReader.readLine()) != null) {
				String lineContent = null;
				if (!(line.split("/\\*")[1].split("\\*/")[0].trim().equals(""))) {
					String line_number = line.split("/\\*")[1].split("\\*/")[0].trim();
					lineContent = line.split("/\\*")[1].split("\\*/")[1].trim();
					if ("0".equals(line_number)) {
						line_number = "";
					}
					sourceCode.add(new SourceCodeDTO(line_number, lineContent));
				}
			}
			HashMap<String, Object> systemMap = new HashMap<>();
			systemMap.put("data", sourceCode);
			systemMap.put("fileName", fqcName);
			message = new Gson().toJson(systemMap);
		} catch (Exception ex) {
			logger.error("Exception - ", ex);
		}
		return message;
	}

//sample trackpoints for Test
	@GET
	@Compress
	@Path("/sampleTrackPoints")
	@Produces(MediaType.TEXT_PLAIN)
	public String getsampleTrackPoints() {
		// local
		CapturedVariables variablelocal = new CapturedVariables("myVar19", "local", "String",
				"Sample Local Variable for 19");
		// global
		CapturedVariables variableglobal = new CapturedVariables("myvar20", "global", "Decimal", "30.25");
		// return
		CapturedVariables variablereturn = new CapturedVariables("myVar21", "return", "json",
				" \"classField\": [\r\n" + "      {\r\n" + "        \"metaData\": \"Query2\",\r\n"
						+ "        \"dataType\": 0,\r\n" + "        \"name\": \"\",\r\n"
						+ "        \"condition\": {\r\n" + "          \"path\": \"\",\r\n"
						+ "          \"operation\": \"CAPTURE\",\r\n" + "          \"value\": \"NA\"\r\n"
						+ "        }\r\n" + "      }\r\n");

		ArrayList<CapturedVariables> local = new ArrayList<>();
		ArrayList<CapturedVariables> global = new ArrayList<>();
		ArrayList<CapturedVariables> ret = new ArrayList<>();
		local.add(variablelocal);
		global.add(variableglobal);
		ret.add(variablereturn);

		ArrayList<Occurence> occurlist1 = new ArrayList<>();
		ArrayList<Occurence> occurlist2 = new ArrayList<>();
		ArrayList<Occurence> occurlist3 = new ArrayList<>();

		Occurence occur19_1 = new Occurence(1, local, null, null, "101");
		Occurence occur19_2 = new Occurence(2, global, null, null, "101");

		Occurence occur20_1 = new Occurence(1, global, null, null, "101");

		Occurence occur22_1 = new Occurence(1, ret, null, null, "101");
		occurlist1.add(occur19_1);
		occurlist1.add(occur19_2);
		occurlist2.add(occur20_1);
		occurlist3.add(occur22_1);
		TrackPoint trackPoint19 = new TrackPoint("19", "a.b.c", "1111", "23.34", occurlist1);
		TrackPoint trackPoint20 = new TrackPoint("20", "a.b.c", "1111", "23.34", occurlist2);
		TrackPoint trackPoint22 = new TrackPoint("22", "a.b.c", "1111", "23.34", occurlist3);

		ArrayList<TrackPoint> trackPoints = new ArrayList<>();
		trackPoints.add(trackPoint20);
		trackPoints.add(trackPoint22);
		trackPoints.add(trackPoint19);
		return new Gson().toJson(trackPoints);
	}

	@GET
	@Path("methoddata")
	@Produces("text/plain")
	public String getMethodData() {
		try {
			System.out.println(Config.getWorkPath() + "/test/MethodMetaDataReq.json");
			if (new File(Config.getWorkPath() + "/test/MethodMetaDataReq.json").exists()) {
				return readFileConetnet(Config.getWorkPath() + "/test/MethodMetaDataReq.json");
			} else {
				return "[Null]";
			}
		} catch (Exception ex) {
			Log.stackTraceLog("RestResource", "getTransactionFlowQueryData", "", "", "Exception - ", ex);
			return "[Error]" + ex.getStackTrace();
		}
	}

	private String readFileConetnet(String fileName) {
		String data = "";
		FileInputStream fis = null;
		Scanner sc = null;
		try {
			File file = new File(fileName);
			fis = new FileInputStream(file);
			byte[] b = new byte[(int) file.length()];
			fis.read(b);
			fis.close(); // close stream before the string content extract
			data = new String(b, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fis != null)
					fis.close();
			} catch (IOException e) { // catch exception of stream close
				e.printStackTrace();
			}
			if (sc != null)
				sc.close();
		}
		return data;
	}

	public static String prettyFormatJson(String input) {
		try {
			GsonBuilder builder = new GsonBuilder();
			builder.serializeNulls();
			Gson gson = builder.setPrettyPrinting().create();
			JsonParser jp = new JsonParser();
			JsonElement je = jp.parse(input);
			return gson.toJson(je);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return input;
	}

	public static String prettyFormatXML(String input, int indent) {
		try {
			Source xmlInput = new StreamSource(new StringReader(input));
			StringWriter stringWriter = new StringWriter();
			StreamResult xmlOutput = new StreamResult(stringWriter);
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			try {
				// block external DTDs and stylesheets
				transformerFactory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
				transformerFactory.setAttribute(XMLConstants.ACCESS_EXTERNAL_STYLESHEET, "");
			} catch (IllegalArgumentException e) {
				// attributes not supported by this implementation
			}
			transformerFactory.setAttribute("indent-number", indent);
			Transformer transformer = transformerFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			transformer.transform(xmlInput, xmlOutput);
			return xmlOutput.getWriter().toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return input;
	}

	public static String hexStringToByteArray(String s) {
		int len = s.length();
		byte[] data = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
					+ Character.digit(s.charAt(i + 1), 16));
		}
		return new String(data, StandardCharsets.UTF_8);
	}

	@GET
	@Path("/getNetworkLogsPageData")
	@Compress
	@Produces(MediaType.TEXT_PLAIN)
	public String getNetworkLogsPageData() {
		JSONObject reqObj = new JSONObject();
		JSONObject repBodyObj = new JSONObject();
		JSONObject repObj = new JSONObject();
		HashMap<String, Object> dataMap = new HashMap<>();
		try {
			String filePath = info.getQueryParameters().getFirst("filePath");
			String req = info.getQueryParameters().getFirst("req");
			String repBody = info.getQueryParameters().getFirst("repBody");
			String rep = info.getQueryParameters().getFirst("rep");
			String filedir = Config.getWorkPath() + "/" + filePath;
			if (isInsideWorkPath(filedir + req)) {
				reqObj = parseReqResData(filedir + req, true);
			}

			if (isInsideWorkPath(filedir + rep)) {
				repObj = parseReqResData(filedir + rep, false);
			}

			dataMap.put("reqObj", reqObj);
			dataMap.put("resObj", repObj);
			return new Gson().toJson(dataMap);
		} catch (Exception ex) {
			Log.stackTraceLog("RestResource", "getNetworkLogsPageData", "", "", "Exception - ", ex);
		}
		return null;
	}

	private static boolean isInsideWorkPath(String path) throws IOException {
		String base = new File(Config.getWorkPath() + "/").getCanonicalPath();
		String target = new File(path).getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return target.equals(base) || target.startsWith(prefix);
	}

	private JSONObject parseResBodyFile(String filePath) {
		try {
			JSONObject dataObject = new JSONObject();
			File f = new File(filePath);
			if (f.exists()) {
				BufferedReader br = new BufferedReader(new FileReader(f));
				char[] buffer = new char[80 * 1024];
				int totalRead = 0;
				int read;
				StringBuffer arrdata = new StringBuffer();
				int limitSize = 10240 * 1024;
				while ((read = br.read(buffer)) != -1) {
					totalRead += read;
					if(totalRead > limitSize) {
						break;
					}else {
						arrdata.append(buffer, 0, read);
					}
				}
				dataObject.put("content", arrdata.toString());
				
				// content larger than the limit is only referenced by its path
				if(totalRead > limitSize) {
					dataObject.put("filePath", filePath);
				}else {
					dataObject.put("filePath", null);
				}
				br.close();
				return dataObject;
			} else {
				return new JSONObject();
			}
		} catch (Exception ex) {
			Log.stackTraceLog("RestResource", "getNetworkLogsPageData", "", "", "Exception - ", ex);
		}
		return new JSONObject();
	}

	private JSONObject parseReqResData(String filePath, boolean isRequest) throws IOException {
		File file = new File(filePath);
		if (!file.exists()) {
			return new JSONObject();
		}
		JSONObject mainObj = new JSONObject();
		JSONObject inlineObj = new JSONObject();
		LinkedHashMap<String, String> summaryMap = new LinkedHashMap<>();
		LinkedHashMap<String, ArrayList<String>> headerMap = new LinkedHashMap<>();
		StringBuffer body = new StringBuffer();
		StringBuffer resBody = new StringBuffer();
		BufferedReader br = new BufferedReader(new FileReader(file));
		String infoLine = "";
		int headerStarted = 0;
		int bodyStarted = 0;
		String keyLine = "";
		int order = -1;
		try {
			String line;
			while ((line = br.readLine()) != null) {
				try {
					if (headerStarted == 0 && line.equals("")) {
						continue;
					}
					if (isRequest) {
						if (infoLine.equals("") && headerStarted == 0) {
							infoLine = line;
							continue;
						}
						if (!infoLine.equals("") && headerStarted == 0) {
							if (!line.contains(":") || line.contains("HTTP")) {
								keyLine = line;
								headerStarted = 1;
								continue;
							}
							if (line.contains(":") || !line.contains("HTTP")) {
								headerStarted = 1;
								continue;
							}
						}
					} else {
						if (keyLine.equals("") && headerStarted == 0 && !line.startsWith("Protocol")) {
							keyLine = line;
							continue;
						}
						if (!keyLine.equals("") && headerStarted == 0) {
							infoLine = line;
							headerStarted = 1;
							continue;
						}
					}
					if (headerStarted != 0 && line.contains(":") && bodyStarted == 0) {
						if (line.startsWith("Protocol")) {
							continue;
						}
						String[] headerParts = line.split(":", 2);
						String headerName = "";
						String headerValue = "";
						if (headerParts.length > 2 && headerParts[0].equals("")) {
							headerName = ":" + headerParts[0] + headerParts[1];
							headerValue = headerParts[2].trim();
						} else if (headerParts.length > 2 && !headerParts[0].equals("")) {
							headerName = headerParts[0];
							headerValue = headerParts[1] + ":" + headerParts[2];
						} else {
							headerName = headerParts[0];
							headerValue = headerParts[1].trim();
						}
						ArrayList<String> values = new ArrayList<>();
						if (headerMap.get(headerName) != null && headerMap.get(headerName).size() != 0) {
							headerMap.get(headerName).add(headerValue);
						} else {
							values.add(headerValue);
							headerMap.put(headerName, values);
						}
					}
					// an empty line after the headers starts the body
					if (headerStarted != 0 && line.equals("")) {
						bodyStarted = 1;
						continue;
					}
					// a dashed line closes the current entry
					if (bodyStarted != 0 && line.startsWith("-------")) {
						order++;
						putInlineInMainObj(infoLine, isRequest, keyLine, mainObj, inlineObj, summaryMap, headerMap, body,
								order, filePath);
						headerStarted = 0;
						bodyStarted = 0;
						infoLine = "";
						inlineObj = new JSONObject();
						summaryMap = new LinkedHashMap<>();
						headerMap = new LinkedHashMap<>();
						body = new StringBuffer();
					}
					if (bodyStarted != 0 && isRequest) {
						body.append(line);
						body.append(System.lineSeparator());
					}
				} catch (Exception ex) {
					Log.stackTraceLog("RestResource", "parseReqResData", "", "", "Exception - ", ex);
				}
			}
			if (headerStarted != 0) {
				order++;
				putInlineInMainObj(infoLine, isRequest, keyLine, mainObj, inlineObj, summaryMap, headerMap, body, order,
						filePath);
				headerStarted = 0;
				bodyStarted = 0;
				infoLine = "";
				inlineObj = new JSONObject();
				summaryMap = new LinkedHashMap<>();
				headerMap = new LinkedHashMap<>();
				body = new StringBuffer();
			}
			br.close();
		} catch (Exception ex) {
			Log.stackTraceLog("RestResource", "parseReqResData", "", "", "Exception - ", ex);
		}
		return mainObj;
	}

	public void putInlineInMainObj(String infoLine, boolean isRequest, String keyLine, JSONObject mainObj,
			JSONObject inlineObj, LinkedHashMap<String, String> summaryMap,
			LinkedHashMap<String, ArrayList<String>> headerMap, StringBuffer body, int order, String filePath)
			throws IOException {
		try {
			JSONObject infoJson = parseJsonString(infoLine);
			if (infoJson != null) {
				if (infoJson.containsKey("Protocol")) {
					summaryMap.put("Protocol", (String) infoJson.get("Protocol"));
				}
				for (Object key : infoJson.keySet()) {
					String keyName = (String) key;
					if (!keyName.equals("Protocol")) {
						summaryMap.put(keyName, (String) infoJson.get(key));
					}
				}
			} else if (infoLine.startsWith("Protocol") && isRequest) {
				String[] pairs = infoLine.substring(infoLine.indexOf(";") + 1).split(";");
				String[] protocolPair = infoLine.substring(0, infoLine.indexOf(";")).split("=");
				summaryMap.put(protocolPair[0], protocolPair[1]);
				for (int j = 0; j < pairs.length; j++) {
					String[] pair = pairs[j].split("=");
					summaryMap.put(pair[0], pair[1]);
				}
			} else if (!infoLine.startsWith("Protocol") && isRequest) {
				// request line: method, url and http version
				String[] parts = infoLine.split(" ");
				for (int j = 0; j < parts.length; j++) {
					switch (j) {
					case 0:
						summaryMap.put("method", parts[j]);
						break;
					case 1:
						summaryMap.put("url", parts[j]);
						break;
					case 2:
						summaryMap.put("httpType", parts[j]);
						break;
					default:
						summaryMap.put("key" + j, parts[j]);
						break;
					}
				}
			}
			// take these values from the headers, plain or as pseudo-headers
			String[] pseudoHeaders = { "authority", "scheme", "method", "path", "status" };
			for (int j = 0; j < pseudoHeaders.length; j++) {
				String pseudoName = ":" + pseudoHeaders[j];
				if (headerMap.get(pseudoHeaders[j]) != null && headerMap.get(pseudoHeaders[j]).size() != 0) {
					summaryMap.put(pseudoHeaders[j], headerMap.get(pseudoHeaders[j]).get(0));
				} else if (headerMap.get(pseudoName) != null && headerMap.get(pseudoName).size() != 0) {
					summaryMap.put(pseudoHeaders[j], headerMap.get(pseudoName).get(0));
				}
			}
			inlineObj.put("summaryData", summaryMap);
			inlineObj.put("headerData", headerMap);
			if (isRequest) {
				inlineObj.put("reqBody", body.toString());
			} else {
				String resDataPayload = Scenario.getResDataPayload(filePath, true);
				int separatorIndex = resDataPayload.indexOf("--------------------");
				if (separatorIndex != -1) {
					resDataPayload = resDataPayload.substring(0, separatorIndex);
				}
				inlineObj.put("filePath", parseResBodyData(resDataPayload, filePath).get("filePath"));
				inlineObj.put("resBody", resDataPayload);
			}
			ArrayList<String> cookieList = null;
			if (isRequest) {
				cookieList = headerMap.get("cookie");
				if (cookieList == null || cookieList.size() == 0) {
					cookieList = headerMap.get("Cookie");
				}
			} else {
				cookieList = headerMap.get("set-cookie");
				if (cookieList == null || cookieList.size() == 0) {
					cookieList = headerMap.get("Set-Cookie");
				}
			}
			if (cookieList != null && cookieList.size() != 0) {
				ArrayList<HashMap<String, String>> cookies = new ArrayList<>();
				List<String> cookieAttributes = Arrays.asList(new String[] { "name", "value", "domain", "path",
						"expires", "size", "httponly", "secure", "samesite" });
				for (String cookie : cookieList) {
					// a response cookie with its attributes is one entry, a request holds one entry per cookie
					HashMap<String, String> cookieMap = null;
					if (!isRequest) {
						cookieMap = new HashMap<>();
					}
					for (String cookiePart : cookie.split(";")) {
						if (isRequest) {
							cookieMap = new HashMap<>();
						}
						int equalsIndex = cookiePart.indexOf("=");
						String partName = cookiePart.substring(0, equalsIndex > -1 ? equalsIndex : cookiePart.length());
						if (!isRequest && cookieAttributes.contains(partName.trim().toLowerCase())) {
							cookieMap.put(partName.trim().toLowerCase(),
									equalsIndex == -1 ? "true" : cookiePart.substring(cookiePart.indexOf("=") + 1));
						} else {
							cookieMap.put("name", partName.trim());
							cookieMap.put("value", cookiePart.substring(cookiePart.indexOf("=") + 1));
						}
						if (isRequest && cookieMap.size() != 0) {
							cookies.add(cookieMap);
						}
					}
					if (!isRequest && cookieMap.size() != 0) {
						cookies.add(cookieMap);
					}
				}
				inlineObj.put("cookies", cookies);
			}
			inlineObj.put("order", order);
			if (isRequest) {
				if (keyLine.equals("") && !infoLine.contains("HTTP/1")) {
					if (headerMap.get("path") != null) {
						keyLine = headerMap.get("path").get(0);
					} else if (headerMap.get(":path") != null) {
						keyLine = headerMap.get(":path").get(0);
					}
				} else {
					keyLine = keyLine.split(" ")[1];
				}
			}
		} catch (Exception ex) {
			Log.stackTraceLog("RestResource", "putInlineInMainObj", "", "", "Exception - ", ex);
		}
		mainObj.put(keyLine, inlineObj);
	}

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

      // the rows are copied, since the connection is closed before the caller reads them
      javax.sql.rowset.CachedRowSet crs = javax.sql.rowset.RowSetProvider.newFactory().createCachedRowSet();
      crs.populate(ps.executeQuery());
      rs = crs;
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
