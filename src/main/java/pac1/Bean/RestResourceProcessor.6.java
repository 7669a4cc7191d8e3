package pac1.Bean;

import WelreRex.dto.BackendCalloutData;
import WelreRex.jdbc.MibeLixExecuteQuery;
import WelreRex.operationBean.MibeLix_2;

import com.google.gson.Gson;

import ddrlogger.com.dorrerio.logger.DDRQueryLogger;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RestResourceProcessor {

  static final private Logger logger = LogManager.getLogger(RestResourceProcessor.class);

  String userName = "appuser";

  public String getBTIPSummaryJSONNew(MultivaluedMap<String, String> queryParams, String controllerName, String subCommand,
                  String useNewQueryLogic, String partition, String JVM) {
    long startTime = System.currentTimeMillis();
    logger.debug("REST RESOURCE PROCESSOR Started *************************************************");
    String command = "";
    long testRun = 0;
    String testRunNo = null;
    try {
      testRunNo = new RestResource().testRunNo(queryParams.getFirst("testRun"));
      String args = getAllCmdArgs(queryParams, controllerName, subCommand);
      String append = "";
      String offSet = queryParams.getFirst("offset");
      String limit = queryParams.getFirst("limit");
      if (!isNumericArg(limit) || !isNumericArg(offSet)) {
        return "Error while creating command.";
      }
      append += " --limit " + limit + " --offset " + offSet;
      if (null == args) {
        return "Error while creating command.";
      }

      String getCount = queryParams.getFirst("showCount");
      HashMap<String, Object> outputMap;
      String jsonObject;
      Gson gson = new Gson();
      if (getCount.equals("false")) {
        outputMap = handleDataQuery(subCommand, args, append, limit, testRunNo, queryParams, useNewQueryLogic, partition, JVM);
        if (outputMap == null) {
          jsonObject = gson.toJson("[]");
        } else {
          jsonObject = gson.toJson(outputMap);
        }
      } else {
        outputMap = handleCountQuery(subCommand, args, append, limit, testRunNo, useNewQueryLogic, partition, JVM);
        if (outputMap == null) {
          jsonObject = gson.toJson("[]");
        } else {
          jsonObject = gson.toJson(outputMap);
        }
      }
      long timeDif = System.currentTimeMillis();
      logger.debug("JSON Creation completed. Total time taken : {} ms.", timeDif - startTime);

      return jsonObject;

    } catch (Exception ex) {
      DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", ex);
    }

    return "NA";
  }

  private static boolean isNumericArg(String value) {
    return value == null || value.matches("-?\\d+");
  }

  private static String shovelUnCompressedFileToString(InputStream inStream, long offset, int size) {

    int numRead = -1;

    try {
      // Create an array to hold the file bytes in memory
      byte[] sb = new byte[size + 50]; // Add extra 50 bytes...
      // Skip offset bytes in file
      inStream.skip(offset);

      // Read up to size bytes from the current position
      numRead = inStream.read(sb, 0, size);
      String entryStr = "";
      if (numRead > 0) {
        entryStr = new String(sb);
      }
      return entryStr;
    } catch (Exception ex) {

      DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", ex);
    }

    return "";
  }
  public HashMap<String, Object> handleDataQuery(String subCommand, String args, String append, String limit, String testRunNo,
                  MultivaluedMap<String, String> queryParams, String useNewQueryLogic, String partition, String JVM) {
    try {
      HashMap<String, Object> outputMap = new HashMap<String, Object>();
      String errorStr = "";
      String str1 = "";
      String status = "netstorm";
      CmdExec cm = new CmdExec();
      int queryHandle = 0;
      HashMap<String, ArrayList<String>> backendKeyMap = new HashMap<String, ArrayList<String>>();
      int allParsedBackendCnt = 0;
      ArrayList all_backend = new ArrayList();
      Set<Integer> FinalBackendSet = new HashSet<Integer>();
      Set<Integer> callOutSet = new HashSet<Integer>();
      HashMap<Integer,String> backendKeysMap = new HashMap<Integer, String>();
      HashMap<Integer,String> backendMap = new HashMap<Integer, String>();
      HashMap<Integer,String> actualBackendNameMap = new HashMap<>();
      HashMap<Integer, BTIPResultDTO> aggDataForBackends = null;
      String header = "";
      String append2 = args;

      String strStartTime = "";
      String strEndTime = "";
      String customFlag = queryParams.getFirst("customFlag");

      if(null != customFlag && !customFlag.equals("undefined") && customFlag.equals("true")) {
		long startTime;
		  long endTime;
		  String searchCriteria = queryParams.getFirst("strStartTime");
    		  if(null != searchCriteria && !searchCriteria.equals("NA") && !searchCriteria.equals("") &&  !searchCriteria.equals("undefined")) {
			  startTime = ExecutionDateTime.convertFormattedDateToMilliscond(searchCriteria, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
			  args = args + " --abs_starttime " + startTime;
			  strStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(startTime,"MM/dd/yy HH:mm:ss", TimeZone.getDefault());
 		  }
    		  searchCriteria = queryParams.getFirst("strEndTime");
   		  if(null != searchCriteria && !searchCriteria.equals("NA") && !searchCriteria.equals("") && !searchCriteria.equals("undefined")) {
			  endTime = ExecutionDateTime.convertFormattedDateToMilliscond(searchCriteria, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
			  args = args + " --abs_endtime " + endTime ;
			  strEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endTime,"MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		  }
      }

      double startTime =0, endTime =0;
      long cavEpochDiff;
      long timeDiff = System.currentTimeMillis();
      Vector query_output = new Vector();
      if ("1".equals(useNewQueryLogic)) {
				Vector vecQueryString = new Vector();
				if (!cm.getResultByCommand(vecQueryString, subCommand, (args + " --get_seqbolb 1 " + " --only_query 1 " + append), 0, userName, null)) {
				  for (int i = 0; i < vecQueryString.size(); i++) {
						errorStr = errorStr.concat(vecQueryString.get(i).toString().trim().replace("'", " "));
					}

					return getErrorData(errorStr);
				}
				if (null != vecQueryString && vecQueryString.size() > 0) {
				  StringBuilder queryBuf=new StringBuilder();
					queryBuf.setLength(0);
					Iterator iter = vecQueryString.iterator();

					while(iter.hasNext())
					{
					   queryBuf.append((String)iter.next());
					   queryBuf.append("\n");
					}
					DDRQueryLogger.log(10000, testRunNo, "RestResourceProcessor", "handleDataQuery", "Query is: " + queryBuf.toString());
					RunJavaQueryForDDR.executeJavaBasedQuery(queryBuf.toString(), userName, query_output, "IndividualBTAndCalloutInfo Query", partition, JVM);
					DDRQueryLogger.log(5000, testRunNo, "RestResourceProcessor", "handleDataQuery", "Query output is: " + query_output.toString());
				}

				if (null == query_output) {
					DrillDownLogger.logErrorLog("RestResourceProcessor", "executed BTCallouts info shell", "", "", "No results from query. Where command : " + subCommand + " args : " + args);
					return getErrorData("No results from query");
				}
			}
			else {
				if (!cm.getResultByCommand(query_output, subCommand, (args + " --get_seqbolb 1 " + append), 0, userName, null)) {

					for (int i = 0; i < query_output.size(); i++) {
						errorStr = errorStr.concat(query_output.get(i).toString().trim().replace("'", " "));
					}
					return getErrorData(errorStr);
				}
				if (null == query_output) {
					DrillDownLogger.logErrorLog("RestResourceProcessor", "executed BTCallouts info shell", "", "", "No results from query. Where command : " + subCommand + " args : " + args);
					return getErrorData("No results from query");
				}
			}

      BackendHotSpotDTO backendInfoData = null;

      int loopController;
      int recordSize = query_output.size();
      int recordLimitInt = recordSize;
      int limitInt = 10000;
      try {
        limitInt = Integer.parseInt(limit);
      } catch (Exception exp) {
      }

      if (recordSize > limitInt) {
        Log.debugLog("RestResourceProcessor", "", "", "", "Number of flowpaths are more than " + limitInt + ", " +
                        "so looking at performance point of view ignoring " + (recordSize - limitInt) + " number of flowpaths w.r.t order of query output.");
        recordSize = limitInt;
      }

      int blobIndex = getSequeceblobindex(query_output.get(0).toString(), "flowpathsequenceblob");
      int startTimeIndex = getSequeceblobindex(query_output.get(0).toString(), "StartTime");
      ParseFlowPathSeqments parseFlowPathSeqments = new ParseFlowPathSeqments(testRunNo);
      int gotAll = 0;
      HashSet<String> appIdSet = new HashSet<String>();
      for (loopController = 1; loopController <= recordSize; loopController++) {
        if (loopController < recordLimitInt)
          appIdSet.add(query_output.get(loopController).toString().split("\\|")[8].toString());
      }
      cavEpochDiff = getCavEpochDiff(Integer.parseInt(testRunNo));
      for (String appId : appIdSet) {
        for (loopController = 1; loopController <= recordSize; loopController++) {
          try {

            if (loopController < recordLimitInt) {
              String[] tokens = query_output.get(loopController).toString().split("\\|");
              String flowPathSeqBlob = tokens[blobIndex].toString();
              String appIdNew = tokens[8].toString();
              String fpInstance = tokens[9].toString();
              String absStartTime = tokens[startTimeIndex];
              double fPStartTime = (Double.parseDouble(absStartTime) / 1000);

              // add the epoch offset and convert back to ms
              fPStartTime = (fPStartTime + Double.parseDouble(cavEpochDiff + "")) * 1000;
              if (appIdNew.equals(appId)) {
                String ret = "";
                if (loopController == 1)
                  startTime = fPStartTime;
                else if (loopController == recordSize - 1)
                  endTime = fPStartTime + Double.parseDouble(tokens[12]);
                if (flowPathSeqBlob != null && !flowPathSeqBlob.equals(""))
                  ret = handleSeqBlobData(parseFlowPathSeqments, flowPathSeqBlob, backendInfoData, testRunNo, appIdNew, fPStartTime, callOutSet, FinalBackendSet, fpInstance, all_backend, -1,
                                  backendKeysMap, actualBackendNameMap, backendMap, strStartTime, strEndTime, startTime, endTime);
                if (ret.length() > 1) {
                  gotAll = 1;
                }
              }
            }
          } catch (Exception exp) {
            DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", exp);
            continue;
          }
        }
      }

      if (gotAll == 0) {
        aggDataForBackends = getAggBackendInfos(all_backend);
      } else {
        aggDataForBackends = new HashMap<Integer, BTIPResultDTO>();
      }
      //get BT name  and callout Name using backend Id & Subtype Id
      MibeLixExecuteQuery tracingExecuteQuery = new MibeLixExecuteQuery(testRunNo);
      ConcurrentHashMap<Integer, String> backendIdNameMap = tracingExecuteQuery.getBackendName(Integer.parseInt(testRunNo), FinalBackendSet.toString().replace("[", "").replace("]", ""));
      for (Integer calloutNIds : callOutSet) {
        int calloutIds = calloutNIds.intValue();
        String CallOutname = tracingExecuteQuery.getBackendSubTypeName(calloutIds);
        backendKeysMap.put(calloutIds, CallOutname);
      }

      for (Integer backEndId : FinalBackendSet) {
        try {
          int backIds = backEndId.intValue();
          String BTName = backendIdNameMap.get(backIds);
          actualBackendNameMap.put(backIds, BTName);
          String BTrenameName = MibeLix_2.getNameFromPropertiesFile(BTName);
          backendMap.put(backIds, BTrenameName);
        } catch (Exception e) {

        }
      }
      outputMap.put("dataObj", aggDataForBackends);
      outputMap.put("aggDataForBackends", parseFlowPathSeqments.getAggMapForAllBackends());
      outputMap.put("actualBackendNameMap", actualBackendNameMap);
      outputMap.put("renamebackendNameMap", backendMap);
      outputMap.put("backendSubTypeNameMap", backendKeysMap);
      outputMap.put("strStartTime", strStartTime);
      outputMap.put("strEndTime", strEndTime);
      outputMap.put("rangeStartTime", startTime);
      outputMap.put("rangeEndTime", endTime);

      long stopTime = System.currentTimeMillis();
      Log.debugLog("RestResourceProcessor", "", "", "", "TERMINAL : STOP -> Json creation completed , totalTime :  " + (System.currentTimeMillis() - timeDiff) + "ms");

      return outputMap;
    } catch (Exception ex) {
      DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", ex);
      return getErrorData(ex.getLocalizedMessage());
    }
  }

  private HashMap<String, Object> handleCountQuery(String subCommand, String args, String append, String limit, String testRunNo,
                  String useNewQueryLogic, String partition, String JVM) {
    try {
      logger.debug("BTCallouts info COUNT QUERY case Starts...........................");
      Vector result = new Vector();
      HashMap<String, Object> outputMap = new HashMap<String, Object>();
      String errorStr = "";
      CmdExec cm = new CmdExec();
      int queryHandle = 0;
      String count = "0";
      long timeDiff = System.currentTimeMillis();
      if ("1".equals(useNewQueryLogic)) {
        Vector vecQueryString = new Vector();
        if (!cm.getResultByCommand(vecQueryString, subCommand, (args + " --get_count 1" + " --only_query 1 "), 0, userName, null)) {
          for (int i = 0; i < vecQueryString.size(); i++) {
            errorStr = errorStr.concat(vecQueryString.get(i).toString().trim().replace("'", " "));
          }
          return getErrorData(errorStr);
        }
        if (null != vecQueryString && vecQueryString.size() > 0) {
          StringBuilder queryBuf=new StringBuilder();
          queryBuf.setLength(0);
          Iterator iter = vecQueryString.iterator();
          while(iter.hasNext())
          {
             queryBuf.append((String)iter.next());
             queryBuf.append("\n");
          }
          DDRQueryLogger.log(10000, testRunNo, "RestResourceProcessor", "getIndividualBTAndCalloutInfoJSON", "Query string is: " + queryBuf.toString());
          RunJavaQueryForDDR.executeJavaBasedQuery(queryBuf.toString(), userName, result, "IndividualBTAndCalloutInfo Count Query", partition, JVM);
          DDRQueryLogger.log(5000, testRunNo, "RestResourceProcessor", "getIndividualBTAndCalloutInfoJSON", "Query Output is: " + result.toString());
        }

        if (result != null && result.size() > 1) {
          count = result.get(1).toString();
        }
      } else {
        if (!cm.getResultByCommand(result, subCommand, (args + " --get_count 1"), 0, userName, null)) {
          for (int i = 0; i < result.size(); i++) {
            errorStr = errorStr.concat(result.get(i).toString().trim().replace("'", " "));
          }
          return getErrorData(errorStr);
        }
        if (result != null && result.size() > 1) {
          count = result.get(1).toString();
        }
      }
      outputMap.put("totalCount", count);
      Log.debugLog("RestResourceProcessor", "", "", "", "TERMINAL : STOP -> Json creation completed , totalTime :  " + (System.currentTimeMillis() - timeDiff) + "ms");
      return outputMap;
    } catch (Exception ex) {
      DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", ex);
    }
    return null;
  }
  private String handleSeqBlobData(ParseFlowPathSeqments parseFlowPathSeqments, String flowPathSeqBlob, BackendHotSpotDTO backendInfoData,
          String testRunNo, String appId, double FpStartTime, Set<Integer> callOutSet, Set<Integer> backendSet, String fpInstance, ArrayList<BackendHotSpotDTO> all_backend, int backendIndex,
          HashMap<Integer, String> BTSubTypeNameMap, HashMap<Integer, String> ActualBackendName, HashMap<Integer, String> backendKeysMap, String strStartTime, String strEndTime, double startTime, double endTime) {
    try {
      String resultJson = "";
      long fileOffset = 0;
      int size = 0;
      if (flowPathSeqBlob.startsWith("B")) {
        String[] tokens = flowPathSeqBlob.split(":");
        String jtl = tokens[1];
        fileOffset = Long.parseLong(tokens[2]);
        size = Integer.parseInt(tokens[3]);
        String filePath = Config.getWorkPath() + "/logs/TR" + testRunNo + "/" + jtl + "/nd/sqb/" + appId;
        DrillDownLogger.logInfoLog("RestResourceProcessor", "executeQuery", "", "", "File Path for decompress File: " + filePath);
        flowPathSeqBlob = decompressFile(filePath, fileOffset, size).trim();
      } else if (flowPathSeqBlob.startsWith("A")) {
        String[] tokens = flowPathSeqBlob.split(":");
        String jtl = tokens[1];
        fileOffset = Long.parseLong(tokens[2]);
        size = Integer.parseInt(tokens[3]);
        String filePath = Config.getWorkPath() + "/logs/TR" + testRunNo + "/" + jtl + "/nd/sqb/" + appId;
        flowPathSeqBlob = getDataFromFile(filePath, fileOffset, size);
      } else if (flowPathSeqBlob.startsWith("C")) {
        return handleNewFormattedData(parseFlowPathSeqments, flowPathSeqBlob, backendInfoData, testRunNo, appId, FpStartTime, callOutSet, backendSet, fpInstance, all_backend, backendIndex,
            BTSubTypeNameMap, ActualBackendName, backendKeysMap, strStartTime, strEndTime, startTime, endTime);
      }

      try {
        String seqLine[] = flowPathSeqBlob.split("_");
        //getting information of all seq lines of a flowpath
        for (String line : seqLine) {
          int backendId = 0, backendDuration = 0;
          double latencyDuration = 0,seqFPStartTime = 0;
          if (line.startsWith("T") || line.startsWith("E")) {
            BackendHotSpotDTO backendInfoDataF = new BackendHotSpotDTO();
            String[] tokens = line.split(":");
            if(tokens.length >= 6)
              seqFPStartTime =  Double.parseDouble(tokens[5]);

            String modifiedStartTime = "";
            seqFPStartTime = FpStartTime + seqFPStartTime * 1000; //getting start time of seq
            latencyDuration = Double.parseDouble(tokens[2]);
            double seqEndTime = seqFPStartTime + latencyDuration;//getting end time

            modifiedStartTime = (ExecutionDateTime.convertDateTimeStampToFormattedString((long) seqFPStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault()));
            backendId = Integer.parseInt(tokens[1]);
            int calloutId = Integer.parseInt(tokens[4]);
            if(calloutId != -1)
              callOutSet.add(calloutId);
            if(backendId != -1)
              backendSet.add(backendId);
            backendInfoDataF.setBackendId(backendId);
            backendInfoDataF.setBackendDuration(Float.parseFloat(tokens[2]));
            backendInfoDataF.setBackendType(Integer.parseInt(tokens[3]));
            backendInfoDataF.setBackendSubType(calloutId);
            backendInfoDataF.setModifiedBackendStartTime(modifiedStartTime);
            backendInfoDataF.setStarttimeInMs((float) seqFPStartTime);
            backendInfoDataF.setFpInstance(fpInstance);
            backendInfoDataF.setSeqNumber(tokens[0].substring(1));
            if (line.startsWith("E") && tokens.length >= 9 && Integer.parseInt(tokens[3]) == 1) { //Network type == 1, then only nw optimise and time
              backendInfoDataF.setNetworkreq(tokens[8]);
              backendInfoDataF.setNetworkres(tokens[9]);
            }
            if (line.startsWith("T") && tokens.length >= 8 && Integer.parseInt(tokens[3]) == 1) { //Network type == 1, then only nw optimise and time
              backendInfoDataF.setNetworkreq(tokens[7]);
              backendInfoDataF.setNetworkres(tokens[8]);
            }
            if (line.startsWith("E")) {
              backendInfoDataF.setErrorCount(true);
            }

            all_backend.add(backendInfoDataF);
          }else if (line.startsWith("c") || line.startsWith("C")) {
            String[] tokens = line.split(":");
            if(tokens.length == 6)
              seqFPStartTime =  Double.parseDouble(tokens[5]);
            seqFPStartTime = FpStartTime + seqFPStartTime * 1000; //getting start time of seq
            if(backendIndex == -1) {
              BackendHotSpotDTO backendInfoDataF = new BackendHotSpotDTO();
              backendInfoDataF.setBackendId(Integer.parseInt(tokens[1]));
              backendInfoDataF.setBackendDuration(Float.parseFloat(tokens[2]));
              backendInfoDataF.setBackendType(Integer.parseInt(tokens[3]));
              backendInfoDataF.setBackendSubType(Integer.parseInt(tokens[4]));
              backendInfoDataF.setStarttimeInMs((float) seqFPStartTime);
              backendSet.add(Integer.parseInt(tokens[1]));
              backendIndex = all_backend.size();

              backendInfoDataF.setCoherenceCallOuts(new ArrayList<BackendCalloutData>());
              all_backend.add(backendInfoDataF);
            }  else {
              ArrayList<BackendCalloutData> backendCalloutDataArray = all_backend.get(backendIndex).getCoherenceCallOuts();
              if(tokens.length < 5) {
                BackendCalloutData backendCalloutData = new BackendCalloutData();
                backendCalloutDataArray.add(backendCalloutData);
              } else {
                BackendCalloutData backendCalloutData = new BackendCalloutData();

                backendCalloutData.setBackendSubType(Integer.parseInt(tokens[2]));
                backendCalloutData.setCount(Integer.parseInt(tokens[3]));
                backendCalloutData.setMin(Float.parseFloat(tokens[4]));
                backendCalloutData.setMax(Float.parseFloat(tokens[5]));
                backendCalloutData.setCumAvg(Double.parseDouble(tokens[6]));
                backendCalloutDataArray.add(backendCalloutData);//adding dto containing call out info to dto Array
              }

            }
         }
        }
      } catch (Exception ex) {
        DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", ex);
      }

    } catch (Exception ex) {
      DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", ex);
    }
    return "";
  }

  private String handleNewFormattedData(ParseFlowPathSeqments parseFlowPathSegments, String flowPathSequence, BackendHotSpotDTO backendInfoData,
          String testRunNo, String appId, double fPStartTime, Set<Integer> calloutSet, Set<Integer> backendSet, String fpInstance, ArrayList<BackendHotSpotDTO> all_backend, int backendIndex,
          HashMap<Integer, String> BTSubTypeNameMap, HashMap<Integer, String> ActualBackendName, HashMap<Integer, String> backendKeysMap, String strStartTime, String strEndTime, double startTime, double endTime) {
        try {
          Log.debugLog("RestResourceProcessor", "", "", "", "Handling new formatted SQB for " + fpInstance + " seqBlob " + flowPathSequence + " appID " + appId);
          parseFlowPathSegments.getAggAllCalloutsEx(flowPathSequence,fpInstance, appId, backendSet, calloutSet);
          return  "success";
        }  catch (Exception ex) {
        DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", ex);
      }
    return "";
  }

  private int getSequeceblobindex(String str, String findstr) {
    int index = 37; // default column index when the header has no match
    try {
      String[] token = str.split("\\|");

      for (int i = 0; i < token.length; i++) {
        if (token[i].equals(findstr))
          return i;
      }
    } catch (Exception ex) {
      DrillDownLogger.logExceptionLog("RestResourceProcessor", "", "", "", "Exception:", ex);
    }
    return index;
  }



}
