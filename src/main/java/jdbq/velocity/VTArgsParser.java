/*
 * Turns command argument strings into model objects through two independent parsers.
 * parseArguments splits a "--key value" string into pieces, matches each key against the args enum
 * and calls the matching VTArgsModel setter, converting some values to int or long and building
 * index arrays for custom_data and http through returnHttIndexArr.
 * parseArgumentsForTransactionErrorCode splits a "key=value|key=value" string, matches keys
 * against argForReports, then derives an error-code map and an HTTP-code array from the collected
 * values. Both catch any exception, log it and return null instead of a partly filled model.
 */
package jdbq.velocity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import jdbq.velocity.logs.VTLogger;

import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.RestResource;

public class VTArgsParser {

	/**
	 * Used only by the testrun case, which stores the value testRunNo returns for the raw run
	 * argument.
	 */
	RestResource restResource = new RestResource();

	/**
	 * Constant names must match the keys character for character, so pairs such as tierid and
	 * TierID both exist; constants with no case below, such as extend_time_range and httphdr, are
	 * accepted and then ignored.
	 */
	private enum args {
		access, browser, endtime, get_count, limit, location, object, offset, order, page, pageidx, phaseidx, responsetime, responsetime2, resptimeqmode, script, starttime,
		abs_starttime, abs_startTime, abs_endtime, abs_endTime, hotspot_duration, status, testrun, trans, transidx, url, urlidx, signature, group, tierid, TierID, serverid,ServerID,
		appid,AppID, tiername, servername, appname, threadid, ThreadId, min_methods, max_methods, generatorid, httphdr, min_exceptions, excstktrcid, excstacktrace,
		excmsgid, excmessage, excclsid, excclass, excthrclsid, excthrclass, excthrmtdid, excthrmethod, exccauseid, exccause,
		extend_time_range, urlsearchpattern, urlsearchpatterntype, thread_fp, btcategory, querytype, stackdepth, nsurlidx, fpinstance, correlation_id,
		correlation_mode, error , storeid, associateid, terminalid, custom_data_options, http,
		custom_data, queryIdx, view_by, customDataQuery, split_level , graphType  , resouceidx, seqNo, backendid, backendname, backend_subtype, error_callout , metadata_type,
		nvsessionid, ndsessionid, nvpageid , QTime
	}

	/**
	 * Tag passed to every log call in this class.
	 */
	private static String className = "VTArgsParser.java";

	/**
	 * commandArgs must not be null: the split runs before the try, so a null string makes split
	 * throw to the caller instead of returning null.
	 */
	protected VTArgsModel parseArguments(String commandArgs) {

		VTLogger.debugLog(className, "parseArguments", "", "", "commandArgs-  " + commandArgs);

		VTArgsModel commandArgumentsBean = new VTArgsModel();
		commandArgumentsBean.setCommandArgs(commandArgs);

		// A leading "--" leaves an empty first piece, e.g. "--limit 10 --offset 0" gives ["",
		// "limit 10 ", "offset 0"]; the empty piece splits to one token and is skipped below.
		String[] argArr = commandArgs.split("--");

		try {

			for (int i = 0; i < argArr.length; i++) {

				String[] argValue = null;

				// A piece containing customDataQuery anywhere is split on "|" so its value can
				// hold spaces, e.g. "customDataQuery|a b" gives ["customDataQuery","a b"].
				if (argArr[i].contains("customDataQuery"))
					argValue = argArr[i].split("\\|");
				else
					argValue = argArr[i].split("\\s+");

				// Pieces with fewer than two tokens are skipped; tokens after the second are
				// ignored, so a whitespace-split value keeps only its first word.
				if (argValue.length == 2 || argValue.length > 2) {

					// valueOf is case-sensitive and throws IllegalArgumentException on an unknown
					// key, which reaches the catch and discards every value parsed so far.
					switch (args.valueOf(argValue[0].trim())) {

					case limit:
						commandArgumentsBean.setLimit(argValue[1]);
						break;

					case offset:
						commandArgumentsBean.setOffset(argValue[1]);
						break;

					case access:
						commandArgumentsBean.setAccess(argValue[1]);
						break;

					case browser:
						commandArgumentsBean.setBrowser(argValue[1]);
						break;

					case thread_fp:
						commandArgumentsBean.setThread_fp(argValue[1]);
						break;

					case endtime:
						commandArgumentsBean.setEndTime(argValue[1]);
						break;

					case get_count:
						commandArgumentsBean.setCount(argValue[1]);
						break;

					case location:
						commandArgumentsBean.setLocation(argValue[1]);
						break;

					case object:
						// A non-numeric object value throws NumberFormatException and the whole
						// parse returns null; the same holds for the other parseInt and parseLong
						// cases.
						commandArgumentsBean.setObject(Integer.parseInt(argValue[1]));
						break;

					case order:
						commandArgumentsBean.setOrder(argValue[1]);
						break;

					case page:
						commandArgumentsBean.setPage(argValue[1]);
						break;

					case pageidx:
						commandArgumentsBean.setPageIdx(argValue[1]);
						break;

					case phaseidx:
						commandArgumentsBean.setPhaseIdx(argValue[1]);
						break;

					case responsetime:
						commandArgumentsBean.setResponseTime(argValue[1]);
						break;

					case responsetime2:
						commandArgumentsBean.setResponseTime2(argValue[1]);
						break;

					case resptimeqmode:
						commandArgumentsBean.setResponseTimeQMode(argValue[1]);
						break;

					case script:
						commandArgumentsBean.setScript(argValue[1]);
						break;

					case starttime:
						commandArgumentsBean.setStartTime(argValue[1]);
						break;

					case abs_starttime:
						// Both spellings write the same field, so if both appear the later piece
						// wins.
						commandArgumentsBean.setAbsoluteStartTime(Long.parseLong(argValue[1]));
						break;
					case abs_startTime:
						commandArgumentsBean.setAbsoluteStartTime(Long.parseLong(argValue[1]));
						break;

					case abs_endtime:
						commandArgumentsBean.setAbsoluteEndTime(Long.parseLong(argValue[1]));
						break;
					case abs_endTime:
						commandArgumentsBean.setAbsoluteEndTime(Long.parseLong(argValue[1]));
						break;
					case hotspot_duration:
						commandArgumentsBean.setHotspotDuration(Long.parseLong(argValue[1]));
						break;

					case status:
						commandArgumentsBean.setStatus(argValue[1]);
						break;

					case testrun:
						commandArgumentsBean.setTestRun(argValue[1]);
						// Overwrites the raw value just stored with the result of testRunNo, so
						// the raw value is kept only if testRunNo returns it unchanged.
						commandArgumentsBean.setTestRun(restResource.testRunNo(argValue[1]));
						break;

					case trans:
						commandArgumentsBean.setTrans(argValue[1]);
						break;

					case transidx:
						commandArgumentsBean.setTransId(argValue[1]);
						break;

					case url:
						commandArgumentsBean.setUrl(argValue[1]);
						break;

					case urlidx:
						commandArgumentsBean.setUrlId(argValue[1]);
						break;

					case signature:
						commandArgumentsBean.setSignature(argValue[1]);
						break;

					case group:
						commandArgumentsBean.setGroupby(argValue[1]);
						break;

					case tierid:
						commandArgumentsBean.setTierId(argValue[1]);
						break;
					case TierID:
						commandArgumentsBean.setTierId(argValue[1]);
						break;
					case serverid:
						commandArgumentsBean.setServerId(argValue[1]);
						break;
					case ServerID:
						commandArgumentsBean.setServerId(argValue[1]);
						break;
					case appid:
						commandArgumentsBean.setAppId(argValue[1]);
						break;
					case AppID:
						commandArgumentsBean.setAppId(argValue[1]);
						break;
					case tiername:
						commandArgumentsBean.setTierName(argValue[1]);
						break;
					case servername:
						commandArgumentsBean.setServerName(argValue[1]);
						break;
					case appname:
						commandArgumentsBean.setAppName(argValue[1]);
						break;
					case threadid:
						commandArgumentsBean.setThreadId(argValue[1]);
						break;
					case ThreadId:
						commandArgumentsBean.setThreadId(argValue[1]);
						break;
					case min_methods:
						commandArgumentsBean.setMinMethods(Integer.parseInt(argValue[1]));
						break;
					case btcategory:
						commandArgumentsBean.setBtCategory(argValue[1]);
						break;
					case max_methods:
						commandArgumentsBean.setMaxMethods(Integer.parseInt(argValue[1]));
						break;
					case generatorid:
						commandArgumentsBean.setGeneratorId(argValue[1]);
						break;
					case min_exceptions:
						commandArgumentsBean.setMinException(argValue[1]);
						break;
					case excstktrcid:
						commandArgumentsBean.setExceptionStackTraceId(argValue[1]);
						// Each exception filter key sets this flag to true; nothing in this method
						// sets it back to false.
						commandArgumentsBean.setExceptionFilterFlag(true);
						break;
					case excstacktrace:
						commandArgumentsBean.setExceptionStackTrace(argValue[1]);
						commandArgumentsBean.setExceptionFilterFlag(true);
						break;
					case excmsgid:
						commandArgumentsBean.setExceptionMessageId(argValue[1]);
						commandArgumentsBean.setExceptionFilterFlag(true);
						break;
					case excmessage:
						commandArgumentsBean.setExceptionMessage(argValue[1]);
						commandArgumentsBean.setExceptionFilterFlag(true);
						break;
					case excclsid:
						commandArgumentsBean.setExceptionClassId(argValue[1]);
						commandArgumentsBean.setExceptionFilterFlag(true);
						break;
					case excclass:
						commandArgumentsBean.setExceptionClass(argValue[1]);
						commandArgumentsBean.setExceptionFilterFlag(true);
						break;
					case excthrclsid:
						commandArgumentsBean.setExceptionThrowingClassId(argValue[1]);
						commandArgumentsBean.setExceptionFilterFlag(true);
						break;
					case excthrclass:
						commandArgumentsBean.setExceptionThrowingClass(argValue[1]);
						commandArgumentsBean.setExceptionFilterFlag(true);
						break;
					case excthrmtdid:
						commandArgumentsBean.setExceptionThrowingMethodId(argValue[1]);
						commandArgumentsBean.setExceptionFilterFlag(true);
						break;
					case excthrmethod:
						commandArgumentsBean.setExceptionThrowingMethod(argValue[1]);
						commandArgumentsBean.setExceptionFilterFlag(true);
						break;
					case exccauseid:
						commandArgumentsBean.setExceptionCauseId(argValue[1]);
						commandArgumentsBean.setExceptionFilterFlag(true);
						break;
					case exccause:
						commandArgumentsBean.setExceptionCause(argValue[1]);
						commandArgumentsBean.setExceptionFilterFlag(true);
						break;

					case urlsearchpattern:
						commandArgumentsBean.setUrlSearchPattern(argValue[1]);
						break;

					case urlsearchpatterntype:
						commandArgumentsBean.setUrlSearchPatternType(Integer.parseInt(argValue[1]));
						break;
					case querytype:
						commandArgumentsBean.setQueryType(argValue[1]);
						break;

					case stackdepth:
						commandArgumentsBean.setThreadStackDepth(argValue[1]);
						break;

					case nsurlidx:
						commandArgumentsBean.setNsUrlId(argValue[1]);
						break;

					case fpinstance:
						commandArgumentsBean.setFpInstance(argValue[1]);
						break;
					case correlation_id:
						commandArgumentsBean.setCorrId(argValue[1]);
						break;

					case correlation_mode:
						commandArgumentsBean.setCorrMode(argValue[1]);
						break;
						
					case storeid:
						commandArgumentsBean.setStoreId(argValue[1]);
						break;
						
					case terminalid:
						commandArgumentsBean.setTerminalId(argValue[1]);
						break;
						
					case associateid:
						commandArgumentsBean.setAssociateId(argValue[1]);
						break;
						
					case queryIdx :
						commandArgumentsBean.setQueryIdx(argValue[1]);
						break;
						
					case custom_data_options:
						// Split on commas with no trimming, so "a, b" keeps the space before "b".
						commandArgumentsBean.setArrCustomDataOptions(argValue[1].split(","));
						break;
						
					case custom_data:

						String[] argValueArr = argValue[1].split(":");
						commandArgumentsBean.setArrCustomData(argValueArr);
						// Both custom_data and http store their index array through
						// setArrHttpIndex, so when both appear the later piece decides it.
						commandArgumentsBean.setArrHttpIndex(returnHttIndexArr(argValueArr.length));

						break;
						
					case http:

						String[] arrTemp = argValue[1].split(":");
						commandArgumentsBean.setArrHttp(arrTemp);
						commandArgumentsBean.setArrHttpIndex(returnHttIndexArr(arrTemp.length));

						break;

					case error:
						commandArgumentsBean.setError(argValue[1]);
						break;


					case view_by:
						commandArgumentsBean.setViewBy(argValue[1]);
						break;

					case split_level:
						commandArgumentsBean.setSplitLevel(argValue[1]);
						break;
					case customDataQuery :
						commandArgumentsBean.setCustomDataQuery(argValue[1]);
						break;

					
					case graphType :
						commandArgumentsBean.setGraphType(argValue[1]);
						break;

					case resouceidx:
						commandArgumentsBean.setResourceIds(argValue[1]);
						break;
						
					case seqNo:
						commandArgumentsBean.setSeqNo(argValue[1]);
						break;
						
					case backendid:
						commandArgumentsBean.setBackendId(argValue[1]);
						break;
						
					case backendname:
						commandArgumentsBean.setBackendName(argValue[1]);
						break;
					
					case backend_subtype:
						commandArgumentsBean.setBackendSubType(argValue[1]);
						break;
						
					case error_callout :
						commandArgumentsBean.setErrorCalloutFlag(argValue[1]);
						break;
						
					case metadata_type :
						commandArgumentsBean.setMetaDataType(argValue[1]);
						break;
						
					case nvsessionid :
						commandArgumentsBean.setNVSessionId(argValue[1]);
						break;
						
					case ndsessionid :
						commandArgumentsBean.setNDSessionId(argValue[1]);
						break;
						
					case nvpageid :
						commandArgumentsBean.setNVPageId(argValue[1]);
						break;		

					case QTime:
						commandArgumentsBean.setQTimeFlag(argValue[1]);
						break;		
						
					}

				}
			} // for loop ends here

			return commandArgumentsBean;

		} catch (Exception ex) {

			// Callers must handle a null result, which stands for any failure in the loop.
			ex.printStackTrace();
			VTLogger.stackTraceLog(className, "parseArguments", "", "", "Exception - ", ex);
			return null;
		}

	}

	// First entry is -1, then every fifth position starting at index 4
	int[] returnHttIndexArr(int length) {
		VTLogger.debugLog(className, "returnHttIndexArr", "", "", " length of string i --http  commandArgs = " + length);
		int start = 4;
		// Sizes the array as (length + 1) / 5. With length 14 it has 3 slots: slot 0 gets -1, then
		// start 4 fills slot 1, start 9 fills slot 2, and start 14 ends the loop, giving [-1, 4,
		// 9]; with length 9 the result is [-1, 4].
		int[] arrHttpIndex = new int[(length + 1) / 5];

		arrHttpIndex[0] = -1;
		int i = 1;
		while (start < length) {
			arrHttpIndex[i++] = start;
			start = start + 5;
		}

		VTLogger.debugLog(className, "returnHttIndexArr", "", "", " arrHttpIndex[] = " + Arrays.toString(arrHttpIndex));
		return arrHttpIndex;
	}
	
	/**
	 * Keys for the transaction error-code parser; detailedErrorCodeName and httpResCodeName both
	 * fill the httpResCodeName fields.
	 */
	private enum argForReports {
		testrun, object, absStartTime, absEndTime , errorCodeId , errorCodeName , httpResCodeName, detailedErrorCodeName , isSuccessStatusRequired
	}
	
	private enum groupby {
		flowpathsignature, url, tier, server, app, transaction, page, session, generator, 
		excclass, excthrowingclass, excthrowingmethod, excmessage, excstacktrace, exccause
	}

	protected VTArgsModelForTransactionErrorCode parseArgumentsForTransactionErrorCode(String commandArgs) {

		try {
			if (ModuleDebugLevel.reportLogs > 1)
				Log.debugLogAlways(className, "parseArgumentsForTransactionErrorCode", "", "", " method called with commandArgs = " + commandArgs);

			VTArgsModelForTransactionErrorCode commandArgumentsBean = new VTArgsModelForTransactionErrorCode();
			commandArgumentsBean.setCommandArgs(commandArgs);

			// The string is split on "|", and each piece must be a single key=value pair.
			String[] args = commandArgs.split("\\|");

			for (int i = 0; i < args.length; i++) {

				String[] argValue = null;

				// Only pieces that split into exactly two parts are used: "key=" gives one part
				// and "a=b=c" gives three, so both are skipped.
				argValue = args[i].split("=");


				if (argValue.length == 2) {

					// An unknown or differently cased key throws from valueOf, and the method
					// returns null.
					switch (argForReports.valueOf(argValue[0].trim())) {

					case testrun:
						commandArgumentsBean.setTestRun(argValue[1]);
						break;

					case object:
						commandArgumentsBean.setObject(argValue[1]);
						break;
						
					case errorCodeId:
						commandArgumentsBean.setErrorCodeId(argValue[1]);
						commandArgumentsBean.setErrorCodeIdArr(argValue[1].split(","));
						break;

					case errorCodeName:
						commandArgumentsBean.setErrorCodeName(argValue[1]);
						commandArgumentsBean.setErrorCodeNameArr(argValue[1].split(","));
						break;

					case absStartTime:
						commandArgumentsBean.setAbsStartTime(argValue[1]);
						break;

					case absEndTime:
						commandArgumentsBean.setAbsEndTime(argValue[1]);
						break;
						
					// Besides the name, array and length, builds a map whose keys and values are
					// the trimmed names; the raw array itself is stored untrimmed.
					case detailedErrorCodeName:
						commandArgumentsBean.setHttpResCodeName(argValue[1]);
						String[] httpResCodeNameArr = argValue[1].split(",");
						// The guard matters: a value of "," splits to an empty array, so the
						// array, length and map are left unset.
						if(httpResCodeNameArr.length > 0) {
						commandArgumentsBean.setHttpResCodeNameArr(httpResCodeNameArr);
						commandArgumentsBean.setHttpResCodeNameArrLength(httpResCodeNameArr.length);
						}
						LinkedHashMap<String,String> httpResCodeNameMap = new LinkedHashMap<>();
						
						if(httpResCodeNameArr.length > 0) {
						for(int j =0 ; j <httpResCodeNameArr.length ; j++) {
							httpResCodeNameMap.put(httpResCodeNameArr[j].trim(),httpResCodeNameArr[j].trim());
						}
						
						if(httpResCodeNameMap != null && httpResCodeNameMap.size() > 0)
							commandArgumentsBean.setHttpResCodeNameMap(httpResCodeNameMap);	
						}
						break;
						
					// Sets the same fields as detailedErrorCodeName but builds no map, so a map
					// stored by an earlier detailedErrorCodeName piece stays as it was.
					case httpResCodeName:
						commandArgumentsBean.setHttpResCodeName(argValue[1]);
						String[] httpResCodeNameArr2 = argValue[1].split(",");
						if(httpResCodeNameArr2.length > 0) {
						commandArgumentsBean.setHttpResCodeNameArr(httpResCodeNameArr2);
						commandArgumentsBean.setHttpResCodeNameArrLength(httpResCodeNameArr2.length);
						}
						break;
						
					case isSuccessStatusRequired:
						// Stored as given, replacing the default "1".
						commandArgumentsBean.setSuccessStatusRequired(argValue[1]);
						break;
						

					}

				}
			} // for loop ends here
			
			// Built after the loop so errorCodeId and errorCodeName may come in either order. Ids
			// and names are paired by index, and ids without a matching name are left out of the
			// map. A repeated id keeps its first
			// position and the last name. With the example above the map is {1=4xx, 2=Timeout}.
			if(commandArgumentsBean.getErrorCodeIdArr() != null && commandArgumentsBean.getErrorCodeIdArr().length > 0)
			{
				LinkedHashMap<String,String> map = new LinkedHashMap<>();
				String[] errorCodeIdArr = commandArgumentsBean.getErrorCodeIdArr();
				String[] errorCodeNameArr = commandArgumentsBean.getErrorCodeNameArr();
				// If no errorCodeName was given, the loop does not run and an empty map is still
				// stored, so getErrorCodeMap is non-null whenever ids were given.
				for (int j = 0; errorCodeNameArr != null && j < errorCodeIdArr.length && j < errorCodeNameArr.length; j++) {
					map.put(errorCodeIdArr[j], errorCodeNameArr[j]);
				}
				commandArgumentsBean.setErrorCodeMap(map);	
			}
			
			// Collects the names that contain "xx" (case-sensitive), e.g. "4xx,Timeout,5xx" gives
			// httpResponseCodeArr ["4xx","5xx"] with length 2.
			if(commandArgumentsBean.getErrorCodeNameArr() != null && commandArgumentsBean.getErrorCodeNameArr().length > 0)
			{
				ArrayList<String> indexList = new ArrayList<>();
				String[] errorCodeNameArr = commandArgumentsBean.getErrorCodeNameArr();
				for(int i =0 ; i< errorCodeNameArr.length ; i++)
				{
					if(errorCodeNameArr[i].contains("xx"))
						indexList.add(errorCodeNameArr[i]);
				}
				if(indexList.size() > 0)
				{
					String[] errorCodeNameArr2 = new String[indexList.size()];
					// The array passed in has exactly the list's size, so toArray fills and
					// returns that same array, and its length is the stored count.
					commandArgumentsBean.setHttpResponseCodeArr(indexList.toArray(errorCodeNameArr2));
					commandArgumentsBean.setHttpResponseCodeArrLength(errorCodeNameArr2.length);
				}
			}
			// The full bean is logged only when reportLogs is above 1, as for the entry log at the
			// start.
			if(ModuleDebugLevel.reportLogs > 1)
				Log.debugLogAlways(className, "parseArgumentsForTransactionErrorCode", "", "", "commandArgumentsBean = "+commandArgumentsBean.toString());
			
			return commandArgumentsBean;

		} catch (Exception ex) {

			ex.printStackTrace();
			// As in parseArguments, this failure is also logged through VTLogger.
			VTLogger.stackTraceLog(className, "parseArgumentsForTransactionErrorCode", "", "", "Exception - ", ex);
			// Returns null rather than a partly filled bean, so callers cannot tell which piece
			// failed except from the log.
			return null;
		}
	}

}// class ends here
