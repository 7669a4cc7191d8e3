package pac1.Bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import pac1.Bean.execDashboard.DCInfo;

@Path("/ddr")
public class RestResource {

    private static final Logger logger = LogManager.getLogger(RestResource.class);

    private TreeMap<String, String> inputCmdMap;
    
    boolean CacheAgg = true;

    String checkNodeMultiDC = "-";

    @Context
    private UriInfo info;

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
            TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
                @Override
                public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                    return null;
                }

                @Override
                public void checkClientTrusted(X509Certificate[] certs, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] certs, String authType) {
                }
            }};

            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, trustAllCerts, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            HostnameVerifier allHostsValid = new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            };
            HttpsURLConnection.setDefaultHostnameVerifier(allHostsValid);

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

            TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
                @Override
                public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                    return null;
                }

                @Override
                public void checkClientTrusted(X509Certificate[] certs, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] certs, String authType) {
                }
            }};

            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, trustAllCerts, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            HostnameVerifier allHostsValid = new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            };
            HttpsURLConnection.setDefaultHostnameVerifier(allHostsValid);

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
                    IPLoadBalancing = IPLoadBalancing.replaceAll(testRun, nodeTestRun);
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
                    if (null == res || res.length() == 0 || res.startsWith("{\"ERROR:")) {
                        CacheAgg = false;
                    }
                    returnIpData.append(res);
                } catch (Exception e) {
                    e.printStackTrace();
                    returnIpData.append("{\"Error in retriving data for \": \"" + values[0] + "\"}");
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
                String nameFile1 = fileNameWithPath;
                int lineCounter = 0;
                try {
                    reader = new BufferedReader(new FileReader(nameFile1));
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

            String toBeWritten = trxFlowMapData;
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

            file.write(toBeWritten);
            file.close();
            DrillDownLogger.logDebugLog("RestResource", "", "", "", "JSON Object Successfully written to the file!!");
        } catch (Exception e) {
            String errorMsg = e.getMessage();
            e.printStackTrace();
            Throwable t = e.getCause();
        }

        return trxFlowMapData;
    }

    private static boolean isInsideDir(File dir, File file) throws IOException {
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
}
