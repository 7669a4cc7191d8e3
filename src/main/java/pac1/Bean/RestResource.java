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
}
