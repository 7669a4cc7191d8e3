package pac1.Bean;

import com.google.gson.Gson;

import ddrlogger.com.dorrerio.logger.DDRQueryLogger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Path("/ddr")
public class RestResource {
private static final Logger logger = LogManager.getLogger(RestResource.class);


    private TreeMap<String, String> inputCmdMap;
    public static HashMap<String, String> TransactionErrorCodeMap = null;
    String userName = "dorrerio";
    String enableJavaQuery = Config.getIntValue("nd.ddr.enableJavaQuery", "1");

    @Context
    private UriInfo info;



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
}
