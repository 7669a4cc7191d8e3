package pac1.Bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Scanner;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriInfo;
import javax.xml.XMLConstants;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONObject;

@Path("ddr")
public class RestResource {
	private static final Logger logger = LogManager.getLogger(RestResource.class);
	@Context
	private UriInfo info;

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
		ArrayList<String[]> arraylist = databaseRead.printCSVFile();
		ArrayList<String[]> linearraylist = databaseRead.printCSVLineFile();
		ArrayList<Object[]> summarylist = databaseRead.printSummaryFile();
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
}
