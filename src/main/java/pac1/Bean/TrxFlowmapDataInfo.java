/*
 * Builds JSON views of transaction flowpaths for a test run by joining flowpath rows queried from
 * the database with callout records read from sequence blobs in the run's log files.
 * getAggModelOfTrxFlow caches root instances per test run and business transaction, pages through
 * them with getAllRootFPs, queries roots and children through the three-argument makeQuery,
 * attaches callouts and caches the JSON. getTrxFlowmapDataInfo instead expands each input row's
 * blob into backend hot spots and runs the one-argument makeQuery per row. Both shift run-relative
 * times by cav_epoch_diff, loaded by findCavEpocTime while each query is built, and free the
 * shared JDBC fields through closeDBResources.
 */
package pac1.Bean;

import WelreRex.dto.BackendCalloutData;
import WelreRex.jdbc.DBConnectionManager;
import WelreRex.jdbc.MibeLixExecuteQuery;
import WelreRex.operationBean.MibeLix_2;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

/**
 * Instances carry per-request state between calls (time window, current flowpath selection,
 * topology maps, JDBC handles), so calls on one instance overwrite each other's state, while the
 * static caches span every instance.
 */
public class TrxFlowmapDataInfo {

	 /**
	  * Tag passed to the instance methods' log calls; the static file helpers log under
	  * "TrxFlowmapDataInfo" instead.
	  */
	 private final String className = "RestResource";

	/**
	 * Finished answers (JSON, "%%%", root list) keyed by the caller's int key; being static it is
	 * shared by all instances, and a call with testRunStatus true replaces it with an empty map.
	 */
	public static ConcurrentHashMap<Integer, String> resultMap = new ConcurrentHashMap<Integer, String>();

	/**
	 * These four maps are emptied before each query in getAggModelOfTrxFlow and refilled from its
	 * rows, so a response lists only ids present in that result.
	 */
	public ConcurrentHashMap<Integer, String> topologyMap_Tier = new ConcurrentHashMap<Integer, String>();
		//store a tierID against a tier name, to be sent to client
	public ConcurrentHashMap<Integer, String> btIDNameMap = new ConcurrentHashMap<Integer, String>();
		//store btID and btName against each
	public ConcurrentHashMap<Integer, String> topologyMap_Server = new ConcurrentHashMap<Integer, String>();
		//store a serverID against a server name, to be sent to client
	public ConcurrentHashMap<Integer, String> topologyMap_Instance = new ConcurrentHashMap<Integer, String>();
		//store an instanceID against a instance name, to be sent to client

	public static TreeMap<String, TreeMap<String, String[]>> tr_bt_allFPDataMap = new TreeMap<String, TreeMap<String, String[]>>();
	/**
	 * Row count, header included, of the vector each cached entry was built from; a different
	 * count on a later call forces a rebuild.
	 */
	public static TreeMap<String, Integer> tr_bt_allFPDataSizeMap = new TreeMap<String, Integer>();
	/**
	 * Sorted root instance ids per test-run/transaction key; TreeSet string order puts "100"
	 * before "99", and that order fixes how getAllRootFPs pages.
	 */
	public static TreeMap<String, TreeSet<String>> tr_bt_allRootFps = new TreeMap<String, TreeSet<String>>();
	
	/**
	 * Absolute window bounds in milliseconds; -1 means no window, and the values persist across
	 * calls on the same instance.
	 */
	public long absStartTime = -1;
	public long absEndTime = -1;
	public String testRun;
	/**
	 * Instance id the one-argument makeQuery selects on, set for each input row of
	 * getTrxFlowmapDataInfo.
	 */
	public long childFlowpath;
	/**
	 * Run epoch offset in seconds: added times 1000 to millisecond times and subtracted from
	 * second values; static, so the last findCavEpocTime call sets it for every instance.
	 */
	public static long cav_epoch_diff;
	/**
	 * Comma-separated instance list for the IN clauses of the three-argument makeQuery; "-1" when
	 * no root is selected.
	 */
	public String childFlowpathStr;
	/**
	 * Overwritten for each input row, first with the blob reference and then with the text it
	 * points to.
	 */
	public String flowpathsequenceblob; 
	/**
	 * Backend ids met while parsing callouts; cleared at the start of getAggModelOfTrxFlow and
	 * then passed, sorted, to the backend-name lookup.
	 */
	TreeSet<String> uniqueBackendIDs = new TreeSet<String>();
	/**
	 * Per-instance cache of the epoch offset keyed by integer test run, filled by
	 * checkAndSetCavEpocTime.
	 */
	public ConcurrentHashMap<Integer, Long> testRunCavEpocDiffColl = new ConcurrentHashMap<Integer, Long>();
	/**
	 * Kept as fields so closeDBResources can release them from a finally block or before a new
	 * query.
	 */
	Statement statement;
	Connection con;
	ResultSet rs;

	/**
	 * Static, so every instance connects under the user most recently set by a constructor.
	 */
	private static String userName = "ddruser";

	/**
	 * Each construction rewrites the static userName from the nd.ddr.user setting, defaulting to
	 * "ddruser".
	 */
	public TrxFlowmapDataInfo() {
		super();
		userName =  Config.getIntValue("nd.ddr.user", "ddruser");
	}



	public static long trStartTime;
	/**
	 * Seconds subtracted from the start and added to the end of a query window.
	 */
	public long tolerance = 300;
	/**
	 * Returns the aggregated flow model for one page of root flowpaths as JSON followed by "%%%"
	 * and the root list; finalDataVector holds a header row and pipe-delimited rows, start and end
	 * select the page, key names the cached answer, and testRunStatus true discards cached answers
	 * and parsed rows first.
	 */
	public String getAggModelOfTrxFlow(String correlationid, Vector<String> finalDataVector, String testRun, String btname, int start,
			int end, int key, boolean testRunStatus, String absStartTime, String absEndTime, String isChild, String optionalFPs,
			boolean isNetdiagnostics, String trxParameters){
		String errorResponse = "{\"ERROR: Error in Fetching Data\"}";
		// Emptied here because the callout parsers add to it during the row loop of this call.
		uniqueBackendIDs.clear();
		this.testRun = testRun;
		long st = System.currentTimeMillis();
		// Parsed rows and roots are cached per test run and transaction name, e.g. run 1234 and
		// "Login" give "1234_Login".
		String key_tr_bt = testRun+"_"+btname;
		TreeMap<String, String[]> tr_bt_allFPDataMap = this.tr_bt_allFPDataMap.get(key_tr_bt);
		TreeSet<String> tr_bt_allRootFps = this.tr_bt_allRootFps.get(key_tr_bt);
		int newSize = finalDataVector.size();
		// If the number of rows differs from what is saved in our collection, recollect all these data.
		Integer lastActual_tr_bt_Size = tr_bt_allFPDataSizeMap.get(key_tr_bt);
		// The cached count is unboxed for the comparison, so a vector that grew from 120 to 135
		// rows drops both local references and forces a rebuild; no stored count (first call for
		// the key) skips the check.
		if(null != lastActual_tr_bt_Size){
			if(lastActual_tr_bt_Size != newSize){
				tr_bt_allFPDataMap = null;
				tr_bt_allRootFps = null;
			}
		}
		
		try {
			DrillDownLogger.logDebugLog(className, "", "", "", "getAggModelOfTrxFlow called. size : "+finalDataVector.size()+
					" bt "+btname+" start "+start+" end "+end+" key "+key+"refresh "+testRunStatus+" testrun "+testRun);

		
			// For a running test new maps are installed so earlier answers and parsed rows are not
			// reused; since resultMap is static this drops answers cached by every instance.
			if(testRunStatus){
				resultMap = null;
				btIDNameMap = null; // Cleaning the map when test is on going for the refresh.
				btIDNameMap = new ConcurrentHashMap<Integer, String>();
				topologyMap_Tier = null; // Cleaning the map when test is on going for the refresh.
				topologyMap_Tier = new ConcurrentHashMap<Integer, String>();
				topologyMap_Server = null;
				topologyMap_Server = new ConcurrentHashMap<Integer, String>();
				topologyMap_Instance = null;
				topologyMap_Instance = new ConcurrentHashMap<Integer, String>();
				resultMap = new ConcurrentHashMap<Integer, String>();
				tr_bt_allFPDataMap = null;
				tr_bt_allRootFps = null;
				
			}
			

			// A cached answer for key is returned before any parsing, query or window update.
			String tmpResult = resultMap.get(key);
			if (tmpResult != null) {
				return tmpResult;
			}
			
			int tr_bt_allFPDataMapSize = null == tr_bt_allFPDataMap ? 0 : tr_bt_allFPDataMap.size();
			int tr_bt_allRootFpsSize = null == tr_bt_allRootFps ? 0 : tr_bt_allRootFps.size();
			int finalDataVectorSize = finalDataVector.size() ;
			// Rebuild when there are rows and either the first page is asked for or a cached
			// structure is missing or empty; start 50 with a filled cache reuses it, while start 0
			// re-parses on every result-cache miss.
			if(finalDataVectorSize > 0 && (start == 0 || tr_bt_allFPDataMapSize == 0 || tr_bt_allRootFpsSize == 0)){
				DrillDownLogger.logDebugLog(className, "", "", "", "CASE - start : "+start);
				// Row 0 names the columns; data rows are then read by header name.
				String[] headerNames = finalDataVector.get(0).toString().split("\\|");

				HashMap<String, Integer> nameIndexMap = new HashMap<String, Integer>();
				for (int i = 0; i < headerNames.length; i++) {
					nameIndexMap.put(headerNames[i], i);
				}
				
				// These clears act on the static maps, dropping entries for every
				// test-run/transaction key, not only key_tr_bt; only this key is stored again.
				this.tr_bt_allFPDataMap.clear();
				this.tr_bt_allRootFps.clear();
				
				tr_bt_allFPDataMap = new TreeMap<>();

				String flowPathInstKey, prevFlowPathInstKey;
				tr_bt_allRootFps = new TreeSet<>();
				for (int rownum = 1; rownum < finalDataVector.size(); rownum++) {
					try{
					
						// The -1 limit keeps trailing empty fields so positions match the header.
						String[] dataArr = finalDataVector.get(rownum).split("\\|", -1);
						flowPathInstKey = nameIndexMap.get("FlowPathInstance") == null ? "NA" : dataArr[nameIndexMap.get("FlowPathInstance")];
						prevFlowPathInstKey = nameIndexMap.get("PreviousFlowPathInstance") == null ? "NA" : dataArr[nameIndexMap.get("PreviousFlowPathInstance")];

						tr_bt_allFPDataMap.put(flowPathInstKey, dataArr);
						
						// A root is a row's own instance when its previous instance is "0",
						// otherwise the previous instance; rows F=10/prev=0 and F=11/prev=10 both
						// add "10", kept once by the set.
						if(prevFlowPathInstKey.equals("0"))
							tr_bt_allRootFps.add(flowPathInstKey);
						else
							tr_bt_allRootFps.add(prevFlowPathInstKey);
					}catch(Exception e){
						// A malformed row is printed and skipped; the remaining rows still load.
						e.printStackTrace();
					}
				}
				// Stored under key_tr_bt together with the vector size, so the next call can
				// detect a changed vector.
				this.tr_bt_allRootFps.put(key_tr_bt, tr_bt_allRootFps);
				this.tr_bt_allFPDataMap.put(key_tr_bt, tr_bt_allFPDataMap);
				tr_bt_allFPDataSizeMap.put(key_tr_bt, finalDataVectorSize);
			}
			
			DrillDownLogger.logDebugLog(className, "", "", "", "Initial collecting of info done : "+(System.currentTimeMillis()-st)+"ms.");

			// With isChild "1" the caller's list replaces the page of roots; it must still pass
			// makeQuery's integer-list check.
			if (isChild.equals("1") && optionalFPs != null ) {
				this.childFlowpathStr = optionalFPs;
			} else {
				getAllRootFPs(tr_bt_allRootFps, start, end);
			}
			
			DrillDownLogger.logDebugLog(className, "", "", "", "RootFP string made in "+(System.currentTimeMillis()-st)+"ms.");

			
			DrillDownLogger.logDebugLog(className, "", "", "", "getting children for "+childFlowpathStr);
			
			// Setting absolute start & end time for query, otherwise they stay -1.
			if (validateField(absStartTime) && validateField(absEndTime)) {
				// A non-numeric bound throws here and ends in the error response.
				this.absStartTime = Long.parseLong(absStartTime);
				this.absEndTime = Long.parseLong(absEndTime);
			}

			// Cleared so the response names only the tiers, servers, instances and transactions
			// found in this result.
			topologyMap_Instance.clear();
			topologyMap_Server.clear();
			topologyMap_Tier.clear();
			btIDNameMap.clear();
			
			// Needs childFlowpathStr and the window fields set above; an invalid instance list
			// throws and becomes the error response.
			String query = makeQuery(testRun, true, trxParameters);

			DrillDownLogger.logDebugLog(className, "", "", "", "Query : " + query);
			
			DrillDownLogger.logDebugLog(className, "", "", "", "Query creation completed and time taken till now : "+(System.currentTimeMillis()-st)+"ms.");

			// Opened under the configured userName and released by closeDBResources in the finally
			// block.
			con = DBConnectionManager.getConnection(userName);
			statement = con.createStatement();
			DrillDownLogger.logDebugLog(className, "", "", "", "Query execution in progress...");
			rs = statement.executeQuery(query);
			StringBuilder rowValue = new StringBuilder();
			int columnCount = rs.getMetaData().getColumnCount();
			DrillDownLogger.logDebugLog(className, "", "", "", "Query execution completed Time taken till now : "+(System.currentTimeMillis()-st)+"ms.");
			
			DrillDownLogger.logDebugLog(className, "", "", "", "Conversion of data to Result data started.");
			
			TreeMap<String,ArrayList<TRxFlowmapFlowpathInfo>> data = new TreeMap<String, ArrayList<TRxFlowmapFlowpathInfo>>();
			TreeMap<String,TRxFlowmapFlowpathInfo> fpInfoByInstance = new TreeMap<String, TRxFlowmapFlowpathInfo>();
			int totalDataFPs = 0;
			while (rs.next()) {
				totalDataFPs++;
				for (int i = 1; i <= columnCount; i++) {
					
					// rs.getString gives null for SQL NULL, which the concatenation turns into the
					// text "null"; validateField treats that text as missing.
					rowValue.append(rs.getString(i) + "|");
				}
				
				// Cutting the last separator and keeping empty fields makes positions follow the
				// select list: 0-3 tier, server, app and URL names, 4-7 their ids, 8 instance, 9
				// previous instance, 10 StartTime, 11 FPDuration, 16 BeginSeqNum, 17 blob, 18
				// correlationid, 19 btcputime, 21-25 exception, callout, error, DB and HTTP
				// counts, 28 parentflowpathinstance.
				String[] arr = rowValue.toString().substring(0, rowValue.toString().lastIndexOf("|")).split("\\|", -1);
				TRxFlowmapFlowpathInfo trxFlowmapFlowpathInfo = new TRxFlowmapFlowpathInfo();

					
				trxFlowmapFlowpathInfo.F = arr[8];
				trxFlowmapFlowpathInfo.pF = arr[9];

				String ev =arr[18];
				// jpF takes parentflowpathinstance when it holds a usable value or "0", which
				// validateField alone would reject; otherwise the last colon-separated part of
				// correlationid, e.g. "abc:77" gives "77".
				if(validateField(arr[28]) || arr[28].trim().equals("0")){
					trxFlowmapFlowpathInfo.jpF = arr[28];
				}else if(null != ev && ev.length() > 1 && ev.indexOf(':') > -1){
					try{
						String evCatArr[] = ev.split(":", -1);
						trxFlowmapFlowpathInfo.jpF = evCatArr[evCatArr.length-1];
					}catch(Exception e){}
				}				
			
				
				// columns from select inner
				try {
					// Each id is decoded in its own try and registered with its name only if
					// decoding works, so an unparsable id leaves that field as created and keeps
					// its name out of the map.
					trxFlowmapFlowpathInfo.tI = Integer.decode(arr[4]);
					topologyMap_Tier.put(trxFlowmapFlowpathInfo.tI, arr[0]);
				} catch (Exception e) {
				}
				
				try {
					trxFlowmapFlowpathInfo.sI = Integer.decode(arr[5]);
					topologyMap_Server.put(trxFlowmapFlowpathInfo.sI, arr[1]);
				} catch (Exception e) {
				}
				try {
					trxFlowmapFlowpathInfo.aI = Integer.decode(arr[6]);
					topologyMap_Instance.put(trxFlowmapFlowpathInfo.aI, arr[2]);
				} catch (Exception e) {
				}
				try {
					// The transaction id here is the URLIndex column and its name the URLName
					// column.
					trxFlowmapFlowpathInfo.btI = Integer.decode(arr[7]);
					btIDNameMap.put(trxFlowmapFlowpathInfo.btI, arr[3]);
				} catch (Exception e) {
				}
				trxFlowmapFlowpathInfo.sT = arr[10];
				
				try {
					trxFlowmapFlowpathInfo.D = Double.parseDouble(arr[11]);
				} catch (Exception e) {
					
				}

				// Callout Total Duration : From FP
				
				try {
					// C is read from column 19, the btcputime column of this query.
					trxFlowmapFlowpathInfo.C = Double.parseDouble(arr[19]);
				} catch (Exception e) {
				}
				trxFlowmapFlowpathInfo.sN = arr[16];

				try {
					// E is the exceptioncount column and ipc the calloutcount column; unparsable
					// values leave the fields as created.
					trxFlowmapFlowpathInfo.E = Integer.decode(arr[21]);
				} catch (Exception e) {
				}
				
				try {
					trxFlowmapFlowpathInfo.ipc = Integer.decode(arr[22]);
				} catch (Exception e) {
				}
				// Error-callout, DB-call and HTTP-call counts are kept as raw text.
				trxFlowmapFlowpathInfo.erc = arr[23];
				trxFlowmapFlowpathInfo.db = arr[24];
				trxFlowmapFlowpathInfo.hc = arr[25];
				// Blobs are read only for flowpaths reporting at least one callout; a null or
				// empty result leaves ips as created.
				if(trxFlowmapFlowpathInfo.ipc > 0){
					try {
						ArrayList<CallOutsDTO> ips = getCalloutInfoFromSeqBlob(arr[17], trxFlowmapFlowpathInfo.aI, trxFlowmapFlowpathInfo.F);
						if(null != ips && ips.size() > 0)
							trxFlowmapFlowpathInfo.ips = ips;
					} catch (Exception e) {
					}
				}

				// Top-level rows are only indexed by instance; others are also grouped under their
				// parent's id, so a client walks data["0"] and then data[F] for each node's
				// children.
				if(trxFlowmapFlowpathInfo.pF.equals("0")){

					fpInfoByInstance.put(trxFlowmapFlowpathInfo.F, trxFlowmapFlowpathInfo);
				}else{
					
					ArrayList<TRxFlowmapFlowpathInfo> list = data.get(trxFlowmapFlowpathInfo.pF);
					if(null == list)list = new ArrayList<TRxFlowmapFlowpathInfo>();
					fpInfoByInstance.put(trxFlowmapFlowpathInfo.F, trxFlowmapFlowpathInfo);
					list.add(trxFlowmapFlowpathInfo);
					data.put(trxFlowmapFlowpathInfo.pF, list);
				}
				// The builder is reused for each row and must be emptied here.
				rowValue.setLength(0);
			}
			DrillDownLogger.logDebugLog(className, "", "", "", "Total number of flowpaths found for selected parentFlowpaths : "+totalDataFPs);

			DrillDownLogger.logDebugLog(className, "", "", "", "Conversion of data to Result data completed successfully and till now Time taken : "+(System.currentTimeMillis()-st)+"ms.");

			
			DrillDownLogger.logDebugLog(className, "", "", "", "collecting metadata for all unique inetgration points...");
			// uniqueBackendIDs.toString gives "[3, 7]", trimmed to "3, 7" for the lookup; a
			// non-numeric testRun throws into the error response.
			ConcurrentHashMap<Integer, String> backendName = new MibeLixExecuteQuery(this.testRun).getBackendName(Integer.parseInt(this.testRun), uniqueBackendIDs.toString().replace("[", "")
					.replace("]", ""));
			DrillDownLogger.logDebugLog(className, "", "", "", "collecting metadata for all unique inetgration points completed..."+(System.currentTimeMillis()-st)+"ms.");
			
			DrillDownLogger.logDebugLog(className, "", "", "", "Result json creation started...");

			ArrayList<TRxFlowmapFlowpathInfo> addedChildDirectly = new ArrayList<TRxFlowmapFlowpathInfo>();
			// The root list chosen earlier decides the top level; an id with no returned row is
			// left out without notice.
			String[] arr = this.childFlowpathStr.split(",");
			
			DrillDownLogger.logDebugLog(className, "", "", "", "Getting rootFlowpath objects... "+this.childFlowpathStr+" length : "+arr.length);

			TRxFlowmapFlowpathInfo root;
			for(String fp : arr){

				root = fpInfoByInstance.get(fp);
				if(null != root)addedChildDirectly.add(root);
			}
			
			// Rows with previous instance "0" are never grouped, so key "0" is free to carry the
			// root list.
			data.put("0", addedChildDirectly);
			
			// Raw map so values of different types can share one JSON object; keys are data, CRI,
			// RFS, ips, tiers, srvrs, insts and bts.
			HashMap result = new HashMap();
			result.put("data", data);
			result.put("CRI", correlationid + testRun);
			DrillDownLogger.logDebugLog(className, "", "", "", "check CRI ***** "+correlationid + testRun);

			result.put("RFS",arr);
			// Backend names are sent only for network diagnostics requests.
			if(isNetdiagnostics){
				result.put("ips", backendName);
			}
			result.put("tiers", topologyMap_Tier);
			result.put("srvrs", topologyMap_Server);
			result.put("insts", topologyMap_Instance);
			result.put("bts", btIDNameMap);

			Gson gson = new Gson();
			 String ds = gson.toJson(result);

			
			// Cached exactly as returned, so a later call with the same key gets it straight back
			// until testRunStatus replaces the map.
			resultMap.put(key, ds + "%%%" + this.childFlowpathStr);
			
			DrillDownLogger.logDebugLog(className, "", "", "", "JSON created successfully and till now Time taken : "+(System.currentTimeMillis()-st)+"ms.");

			return ds + "%%%" + this.childFlowpathStr;

		} catch (Exception e) {
			// The exception text goes into the error JSON; the "%%%" suffix keeps the same
			// two-part format as a success.
			errorResponse = "{\"ERROR: Database exception :" + e + " \"}";
			DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
		}finally{

			closeDBResources();
		}
		return errorResponse + "%%%" + this.childFlowpathStr;
	}


	/**
	 *	Get rootFlowpath string with start and end index specified.
	 * @param allRoots
	 * @param start
	 * @param end
	 */
	private  void getAllRootFPs(TreeSet<String> allRoots, int start, int end) {
		// An empty root set yields the sentinel "-1", so the IN lists built by makeQuery are never
		// empty.
		if(allRoots.size() == 0){
			childFlowpathStr = "-1";
			return;
		}

		// toArray keeps the set's sorted string order, so page indexes are stable while the cached
		// set is unchanged.
		Object[] keys = allRoots.toArray();

		// end is clamped to the root count: 25 roots with start 20, end 40 give indexes 20-24; a
		// start at or past the count runs no iteration and ends in "-1".
		if(keys.length < end)end = keys.length;
		
		DrillDownLogger.logDebugLog(className, "", "", "", "Total number of root flowpaths ==> " + keys.length);

		String localChildFlowpathStr = "";
		for (int i = start; i < end; i++) {

			String key = (String) keys[i];

			// A "0" entry is skipped, so a page holding only it also ends as "-1".
			if (!key.trim().equals("0")) {
				localChildFlowpathStr += key + ",";
			}
		}

		if (localChildFlowpathStr.length() == 0) {
			childFlowpathStr = "-1";
			return;
		}
		// Drops the trailing comma, e.g. "101,205," becomes "101,205".
		childFlowpathStr = localChildFlowpathStr.substring(0, localChildFlowpathStr.length()-1);
	}
	
		
	/**
	 * Returns null for a null or empty blob and on any exception, which the caller treats as no
	 * callouts.
	 */
	private ArrayList<CallOutsDTO> getCalloutInfoFromSeqBlob(String flowpathSeqBlob, int appIndex, String flowPathInst){
		try{
			if(null == flowpathSeqBlob)
				return null;
			if(flowpathSeqBlob.length() == 0)
				return null;
			
			ArrayList<CallOutsDTO> calloutsinfo = null;
			char seqBlobType = flowpathSeqBlob.charAt(0);
			
			// 'A' reads raw bytes from a log file, 'B' reads and gunzips them, 'C' is parsed in
			// place by ParseFlowPathSeqments, and any other leading character takes the raw-file
			// path.
			switch (seqBlobType) {
			case 'A':
				calloutsinfo  = getCalloutsInfo(flowpathSeqBlob, appIndex, false, flowPathInst);
				break;
				
			case 'B':
				calloutsinfo = getCalloutsInfo(flowpathSeqBlob, appIndex, true, flowPathInst);
				break;
				
			case 'C':
				calloutsinfo = getCalloutsInfoForNewFormat(flowpathSeqBlob, appIndex, true, flowPathInst );
				break;
				
			default:
				calloutsinfo = getCalloutsInfo(flowpathSeqBlob, appIndex, false, flowPathInst);
				break;
			}
			return calloutsinfo;
		}catch(Exception e){
			DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
		}
		return null;
	}
	
	
	
	/**
	 * Turns a new-format blob into one CallOutsDTO per recorded callout of each backend, using the
	 * per-backend aggregates from ParseFlowPathSeqments; a failure while parsing is logged and the
	 * callouts collected so far are returned.
	 */
	private ArrayList<CallOutsDTO> getCalloutsInfoForNewFormat (String flowpathSeqBlob , int appIndex, boolean isBlobCompressed, String flowPathInst)
	{
		try
		{
			ArrayList<CallOutsDTO> calloutsinfo = new ArrayList<CallOutsDTO>();
			String backendType = null;
			TreeSet<Integer> backendset = new TreeSet<Integer>();
			TreeSet<Integer> subTypeSet = new TreeSet<Integer>();
			ParseFlowPathSeqments pfps = new ParseFlowPathSeqments(testRun);
			try {
				pfps.getAggAllCalloutsEx(flowpathSeqBlob, flowPathInst, appIndex+"", subTypeSet, backendset);
				Map<String, AGG_Callout_Model> aggOfCallouts  = pfps.getAggMapForAllBackends();
				int backendLen =0;
				// A backend whose duration list holds only the total, or nothing, gives a count of
				// 0 or -1 and adds no callouts.
				for(Map.Entry<String , AGG_Callout_Model> agg : aggOfCallouts.entrySet()){
					// duration holds the backend's total at 0, then each callout's
					backendLen = agg.getValue().getDuration().size() - 1;
					// adding every callout of this backend to the final list
					for(int i =0;i < backendLen; i++){
						// A failure for one callout is printed and skips only that callout.
						try{
							CallOutsDTO callOutsDto = new CallOutsDTO();
							backendType = agg.getValue().getBackendType();
					    	AGG_Callout_Model value = agg.getValue();
					    	// Each field is set in its own try, so a missing sequence number or
					    	// unparsable id, duration, type or subtype leaves just that field as
					    	// created.
					    	try{
					    		callOutsDto.setSn(value.getSeqNo().get(i));
					    	}catch(Exception e){}
					    	try{
					    		callOutsDto.setI(Long.decode(value.getBackendID()));
					    	}catch(Exception e){}
					    	// The raw backend id is recorded for the name lookup even when
					    	// Long.decode rejects it.
					    	uniqueBackendIDs.add(value.getBackendID());
					    	try{
					    		// Offset by one because index 0 holds the backend total: callout
					    		// i=0 takes duration[1].
					    		callOutsDto.setD(value.getDuration().get(i+1));
					    	}catch(Exception e){}
					    	try{
					    		callOutsDto.setT(Integer.decode(value.getBackendType()));
					    	}catch(Exception e){}
					    	
					    	try{
					    		callOutsDto.setSt(Integer.decode(value.getBackendSubType().get(i)));
					    	}catch(Exception e){}
					    	// setting CallInfoType from the first character of the backend type
					    	switch(backendType.charAt(0))
					    	{
								// Call type from the backend type's first letter: 'a' gives 600
								// and 'A' 601, both forcing type -5; 'E' 500; 'C' 400; 'T' 100;
								// 't', 'x' and 'X' give 200 and force type -3; any other letter
								// gives 100. Each case adds the DTO, so no callout is dropped
								// here.
								case 'a':
									callOutsDto.setT(-5);
									callOutsDto.setCt(600);
									calloutsinfo.add(callOutsDto);
									break;
								case 'E':
									callOutsDto.setCt(500);
									calloutsinfo.add(callOutsDto);
								break;
								case 'C':
									callOutsDto.setCt(400);
									calloutsinfo.add(callOutsDto);
								break;
								case 'T':
									callOutsDto.setCt(100);
									calloutsinfo.add(callOutsDto);
								break;
								case 't':
									callOutsDto.setT(-3);
									callOutsDto.setCt(200);
									calloutsinfo.add(callOutsDto);
								break;
								case 'A':
									callOutsDto.setT(-5);
									callOutsDto.setCt(601);
									calloutsinfo.add(callOutsDto);
								break;
								case 'x':
									callOutsDto.setT(-3);
									callOutsDto.setCt(200);
									calloutsinfo.add(callOutsDto);
								break;
								case 'X':
									callOutsDto.setT(-3);
									callOutsDto.setCt(200);
									calloutsinfo.add(callOutsDto);
								break;
								default:
									callOutsDto.setCt(100);
									calloutsinfo.add(callOutsDto);
					    	}
						}catch(Exception e){e.printStackTrace();}
					}
				}
			} catch (Exception e) {
				DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
			}
			
			return calloutsinfo;
		}catch (Exception e) {
			DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
		}
		
		return null;
	}

	/**
	 * Reads an 'A' or 'B' blob's callout text from the run's sqb file for one app index and turns
	 * E, T, C and t records into CallOutsDTOs; other record types are dropped and a failing record
	 * is logged and skipped.
	 */
	private ArrayList<CallOutsDTO> getCalloutsInfo(String flowpathSeqBlob,
			int appIndex, boolean isBlobCompressed, String flowPathInst) {
		ArrayList<CallOutsDTO> calloutsinfo = new ArrayList<CallOutsDTO>();

		// seqBlob format: type:fileName:beginOffset:len

		try 
		{
			long offset = -1;
			int len = -1;
			String[] dataArr = flowpathSeqBlob.split(":");
			String fileName = dataArr[1];
			try {
				// Long.decode also accepts hex such as "0x1F"; a bad offset or length returns
				// null, not an empty list.
				offset = Long.decode(dataArr[2]);
			} catch (Exception e) {
				return null;
			}
			try {
				len = Integer.parseInt(dataArr[3]);
			} catch (Exception e) {
				return null;
			}

			// The file sits under the work path, CachingManager.PATH_PREFIX with the test run, the
			// blob's file name and nd/sqb, and is named by the app instance index.
			String filePath = Config.getWorkPath() + CachingManager.PATH_PREFIX + testRun + "/" + fileName + "/nd/sqb/" + appIndex;
			String data = null;
			if(isBlobCompressed)
			{
				// decompressFile can yield null when the gzip stream has no line; trim then
				// throws, the outer catch logs it and the still-empty list is returned.
				data = decompressFile(filePath, offset, len);
				data = data.trim();
			}
			else {
				data = getDataFromFile(filePath, offset, len);
			}
			
			// Records are separated by "_" and fields by ":", e.g. "T12:45:3.5:2:1" gives sn
			// "T12", id 45, duration 3.5, type 2, subtype 1 and call type 100; the sequence number
			// keeps its letter.
			String[] dataArrFromSqb = data.split("_");
			String[] _dataFromSqb;
			for (String _data : dataArrFromSqb) 
			{
				try {
					// An empty record throws here and is skipped by the catch.
					char callInfoType = _data.charAt(0);
					_dataFromSqb = _data.split(":");
					int lenOfInfo = _dataFromSqb.length;
					CallOutsDTO callOutsDto = new CallOutsDTO();
				
					{
						// Records with fewer than five fields keep default values, yet E, T and C
						// records are still added.
						if (lenOfInfo > 4) {
							callOutsDto.setSn(_dataFromSqb[0]);
							callOutsDto.setI(Long.decode(_dataFromSqb[1]));
							uniqueBackendIDs.add(_dataFromSqb[1]);
							callOutsDto.setD(Double.parseDouble(_dataFromSqb[2]));
							callOutsDto.setT(Integer.decode(_dataFromSqb[3]));
							callOutsDto.setSt(Integer.decode(_dataFromSqb[4]));
						}
					}

					// Only E (500), T (100), C (400) and t (200) records are kept; any other
					// leading character adds nothing.
					switch (callInfoType) 
					{
						case 'E':
						{
							callOutsDto.setCt(500);
							calloutsinfo.add(callOutsDto);
							break;
						}
						case 'T':
						{
							callOutsDto.setCt(100);
							calloutsinfo.add(callOutsDto);
							break;
						}
						case 'C':
						{
							callOutsDto.setCt(400);
							calloutsinfo.add(callOutsDto);
							break;
						}

						case 't':
						{
							// A t record gets its sequence number and type -3 even when it has
							// fewer than five fields.
							callOutsDto.setSn(_dataFromSqb[0]);
							callOutsDto.setT(-3);
							callOutsDto.setCt(200);
							calloutsinfo.add(callOutsDto);
							break;
						}
					}
					
				} catch (Exception e) {
					DrillDownLogger.logDebugLog(className, "", "", "", "Error while fetching callout info from seqBlob" + _data);
				}

			}
		} catch (Exception e) {
			DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
		}

		return calloutsinfo;
	}


	/**
	 * Builds a per-flowpath view for every input row: backend hot spots and callouts from the
	 * row's blob under backendInfo, and the flowpath with its direct children, queried one row at
	 * a time, under flowpathInfo, plus backend and subtype names; any uncaught failure is logged
	 * and an empty string returned.
	 */
	public String getTrxFlowmapDataInfo(Vector<String> finalDataVector, String testRun, String btname){
		LinkedHashMap<String, ArrayList<BackendHotSpotDTO>> backendInfo = new LinkedHashMap<>();
		LinkedHashMap<String, ArrayList<TRxFlowmapFlowpathInfo>> flowpathInfo = new LinkedHashMap<>();
		HashMap<Integer, String> renamebackendMap = new HashMap<>();
		HashMap<Integer, String> backendNameMap = new HashMap<>();
		HashMap<Integer, String> backendSubTypeNameMap = new HashMap<>();
		String json ="";

		try {

			DrillDownLogger.logDebugLog(className, "", "", "", "Vector size------->" + finalDataVector.size());
			String testRunId = testRun;
			findCavEpocTime(testRunId); // StartTime of the rows counts ms since the run's cav epoch
			// The first and last rows are logged; an empty vector throws here and ends in the
			// empty result.
			String[] mdata = finalDataVector.toArray(new String[finalDataVector.size()]);

			DrillDownLogger.logDebugLog(className, "", "", "", mdata[0]);
			DrillDownLogger.logDebugLog(className, "", "", "", mdata[mdata.length - 1]);

			ArrayList<BackendHotSpotDTO> dtoList = new ArrayList<BackendHotSpotDTO>();

			Set<Integer> backendId = new HashSet<Integer>();
			Set<Integer> backendSubTypeId = new HashSet<Integer>();

			String[] headerNames = null;
			HashMap<String, Integer> headerIndexMap = new HashMap<String, Integer>();
			
			// Row 0 names the columns; StartTime, FPDuration, both instance columns and
			// flowpathsequenceblob are found by name, while columns 8 and 11 are read by position.
			headerNames = finalDataVector.get(0).toString().split("\\|");

			for (int i = 0; i < headerNames.length; i++) {
				headerIndexMap.put(headerNames[i], i);
				
			}
			ArrayList<String> al = new ArrayList<String>();
			String query = "";
			ArrayList<TRxFlowmapFlowpathInfo> trxFlowMapFlowpathInfoList = new ArrayList<TRxFlowmapFlowpathInfo>();
			for (int i = 1; i < finalDataVector.size(); i++) {
				DrillDownLogger.logDebugLog(className, "", "", "", "inside the ouput loop");
				String dataArr[] = finalDataVector.get(i).toString().split("\\|", -1);
				
				// StartTime counts milliseconds from the run's epoch; adding the offset times 1000
				// makes it absolute, e.g. 5000 with an offset of 100 gives 105000.
				String tempStartTime = headerIndexMap.get("StartTime") == null ? "NA" : dataArr[headerIndexMap.get("StartTime")];
				if (!tempStartTime.equals("-")) {
					tempStartTime = Long.parseLong(tempStartTime) + cav_epoch_diff * 1000 + "";
				}
				
				String fpDuration = headerIndexMap.get("FPDuration") == null ? "NA" : dataArr[headerIndexMap.get("FPDuration")];
				// End time is the start plus FPDuration, both in milliseconds.
				String tempEndTime = (Long.parseLong(tempStartTime) + Long.parseLong(fpDuration)) + "";

				//setting Absolute Start - End time
				if (validateField(tempStartTime) && validateField(tempEndTime)) {
					// Each row overwrites the window, so this row's makeQuery call uses this row's
					// own times.
					this.absStartTime = Long.parseLong(tempStartTime);
					this.absEndTime = Long.parseLong(tempEndTime);
				}

				String flowPathInstance = headerIndexMap.get("FlowPathInstance") == null ? "NA" : dataArr[headerIndexMap.get("FlowPathInstance")];
				String prevFlowPathInstance = headerIndexMap.get("PreviousFlowPathInstance") == null ? "NA"
						: dataArr[headerIndexMap.get("PreviousFlowPathInstance")];

				// The query centres on the parent when there is one: F=11 with previous 10 sets
				// 10, and F=10 with previous 0 also sets 10, since validateField rejects "0".
				if (validateField(prevFlowPathInstance)){
					this.childFlowpath = Long.parseLong(prevFlowPathInstance);
				}else{
					this.childFlowpath = Long.parseLong(flowPathInstance);
				}
				
				// Column 8, read by position, names the sqb file inside the blob's directory.
				String uniqFPKey = dataArr[8].toString();
				
				// getting Start time of entry agg data.
				double entryStartDate = Double.parseDouble(dataArr[11]) + cav_epoch_diff * 1000;
				
				// Without this header the value is "NA", which matches neither format and is
				// logged and cleared.
				flowpathsequenceblob = headerIndexMap.get("flowpathsequenceblob") == null ? "NA": dataArr[headerIndexMap.get("flowpathsequenceblob")];
				
				// Position in dtoList of this row's first c/C callout; -1 until one is seen, reset
				// for each row.
				int index = -1;
				if (flowpathsequenceblob != null && !flowpathsequenceblob.equals("")) {
					String fileLoc = null;
					String filePath = "";
					long size = 0;
					int offset = 0;
					// For a "B" blob the third field is the number of bytes skipped and the fourth
					// the number read, matching decompressFile's argument order.
					if(flowpathsequenceblob.startsWith("B")){
						String[] blobData = flowpathsequenceblob.split(":");
						fileLoc = blobData[1];
						size = Long.parseLong(blobData[2]);
						offset = Integer.parseInt(blobData[3]);
						filePath = Config.getWorkPath() + "/logs/TR" + testRunId + "/" + fileLoc + "/nd/sqb" + "/" + uniqFPKey;
						DrillDownLogger.logInfoLog(className, "executeQuery", "", "", "File Path for decompress File: " + filePath);
						flowpathsequenceblob = decompressFile(filePath, size, offset).trim();
					}else if(flowpathsequenceblob.startsWith("A")){
						String[] blobData = flowpathsequenceblob.split(":");
						fileLoc = blobData[1];
						size = Long.parseLong(blobData[2]);
						offset = Integer.parseInt(blobData[3]);
						filePath = Config.getWorkPath()+"/logs/TR"+testRunId+"/"+fileLoc+"/nd/sqb"+"/"+uniqFPKey;
						flowpathsequenceblob = getDataFromFile(filePath, size, offset);
					}else{
						DrillDownLogger.logDebugLog(className, "", "", "", "Can't get seqBlob data due to Invalid seqBlob found, neither compressed format-nor normal format"+flowpathsequenceblob+"flopath : "+flowPathInstance);
						flowpathsequenceblob = "";
					}
				
					try{
						// Each T/E record becomes its own hot-spot DTO, while the c/C records of a
						// row fold into one DTO.
						String[] flowSq = flowpathsequenceblob.split("_");

						for (String row : flowSq) {
							double tmpOffsetTimeInSeconds = 0;
							if (row.startsWith("T") || row.startsWith("E")) {
								BackendHotSpotDTO bedatauList = new BackendHotSpotDTO();
								String[] arr = row.split(":");
								// The sixth field, when present, is the call's offset in seconds
								// from the flowpath start.
								if (arr.length >= 6)
									tmpOffsetTimeInSeconds = Double.parseDouble(arr[5]);

								// E.g. entryStartDate 1,000,000 ms with offset 2.5 s gives
								// 1,002,500 ms.
								double startTime  = entryStartDate + tmpOffsetTimeInSeconds*1000;
								double duration = Double.parseDouble(arr[2]);
								
								double endTime = startTime + duration;
								
								// Formatted in the server's default time zone.
								String nStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString((long)startTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
								int backendID = Integer.parseInt(arr[1]);
								int backendSubType = Integer.parseInt(arr[4]);
								
								// -1 marks no subtype or backend and is kept out of the name
								// lookups.
								if(backendSubType != -1) 
									backendSubTypeId.add(backendSubType);
								
								if (backendID != -1) {
									backendId.add(backendID);
								}
								
								bedatauList.setBackendId(backendID);
								
								bedatauList.setBackendDuration(Float.parseFloat(arr[2])); 
								bedatauList.setBackendType(Integer.parseInt(arr[3]));
								bedatauList.setBackendSubType(backendSubType);
								bedatauList.setModifiedBackendStartTime(nStartTime);
								bedatauList.setStarttimeInMs((float)startTime);
								bedatauList.setFpInstance(flowPathInstance);
								// The first field is the sequence number after its type letter:
								// "T12" gives "12".
								bedatauList.setSeqNumber(arr[0].substring(1));
								if(row.startsWith("E")){
									bedatauList.setErrorCount(true);
								}
								

								// Hot spots are grouped by the input row's instance; LinkedHashMap
								// keeps input order in the JSON.
								ArrayList<BackendHotSpotDTO> temList = backendInfo.get(flowPathInstance);
								if(null != temList){
									temList.add(bedatauList);
									backendInfo.put(flowPathInstance, temList);
								}else{
	
									temList = new ArrayList<BackendHotSpotDTO>();
									temList.add(bedatauList);
									backendInfo.put(flowPathInstance, temList);
								}
								dtoList.add(bedatauList);
							}
							//Adding call-outs information to dtoList
							else if (row.startsWith("c") || row.startsWith("C")) 
							{
								 String tArr[] = row.split(":");
								 
								 // For c/C records the offset is taken only when there are exactly
								 // six fields.
								 if (tArr.length == 6)
									tmpOffsetTimeInSeconds = Double.parseDouble(tArr[5]);
								 
								double startTime  = entryStartDate + tmpOffsetTimeInSeconds*1000; 
								// The first callout of a row becomes a full DTO whose list
								// collects the later ones; index records where it sits in dtoList.
								if (index == -1) // add first callout to dtoList
								{
									
									BackendHotSpotDTO caldata = new BackendHotSpotDTO();

									caldata.setBackendId(Integer.parseInt(tArr[1]));

									caldata.setBackendDuration(Float.parseFloat(tArr[2]));

									caldata.setBackendType(Integer.parseInt(tArr[3]));

									caldata.setBackendSubType(Integer.parseInt(tArr[4]));
									
									caldata.setStarttimeInMs((float)startTime);
									
									backendId.add(Integer.parseInt(tArr[1]));
									index = dtoList.size();
									
									caldata.setCoherenceCallOuts(new ArrayList<BackendCalloutData>());
									
									ArrayList<BackendHotSpotDTO> temList = backendInfo.get(flowPathInstance);
									if(null == temList){
										temList = new ArrayList<BackendHotSpotDTO>();
										temList.add(caldata);
										backendInfo.put(flowPathInstance, temList);
									}else{
										temList.add(caldata);
										backendInfo.put(flowPathInstance, temList);
										
									}
									dtoList.add(caldata);
								}
								else // further callouts are added as coherence callouts of the first one
								{
									// Later callouts join the first one's list: fewer than seven
									// fields add an empty entry, otherwise fields 2-6 give
									// subtype, count, min, max and cumulative average.
									ArrayList<BackendCalloutData> tempCoherenceCalloutInfo = dtoList.get(index).getCoherenceCallOuts(); 
									if(tArr.length < 7) // append an empty object
									{
										tempCoherenceCalloutInfo.add(new BackendCalloutData());
									}
									else
									{
										BackendCalloutData coherenceCalloutInfo = new BackendCalloutData(); 
										coherenceCalloutInfo.setBackendSubType(Integer.parseInt(tArr[2]));
										coherenceCalloutInfo.setCount(Integer.parseInt(tArr[3]));
										coherenceCalloutInfo.setMin(Float.parseFloat(tArr[4]));
										coherenceCalloutInfo.setMax(Float.parseFloat(tArr[5]));
										coherenceCalloutInfo.setCumAvg(Double.parseDouble(tArr[6]));
										tempCoherenceCalloutInfo.add(coherenceCalloutInfo);
									}
								}
							}
						}

					}catch(Exception e){
						DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
					}
				
				}
					else{
						DrillDownLogger.logDebugLog(className, "", "", "", "current flowpath seqBlob is not found, so ignoring. fp : "+flowPathInstance);

					}
				
				// One query per input row, for this row's childFlowpath and time window.
				query = makeQuery(testRunId);

				DrillDownLogger.logDebugLog(className, "executeQuery", "", "", "makeQuery is called ....." + query);

				// Closes the previous row's JDBC objects before new ones replace the fields.
				closeDBResources();
				con = DBConnectionManager.getConnection(userName);
				statement = con.createStatement();
				rs = statement.executeQuery(query);

				StringBuilder rowValue = new StringBuilder();
				int columnCount = rs.getMetaData().getColumnCount();

				while (rs.next()) {
					for (int k = 1; k <= columnCount; k++) {
						rowValue.append(rs.getString(k) + "|");
					}
					
					// Rows are stored as pipe-joined text without the last separator, so the same
					// positions apply: 8 instance, 9 previous, 18 correlationid, 21 exception
					// count.
					al.add(rowValue.toString().substring(0, rowValue.toString().lastIndexOf("|")));
					rowValue.setLength(0);
				}

				DrillDownLogger.logDebugLog(className, "", "", "", "length=======" + al.size());
				
				for (String _row : al) {
					
					// Ids and durations are parsed unguarded here; a parse failure reaches the
					// outer catch and the method returns the empty string.
					String arr[] = _row.toString().split("\\|", -1);

					TRxFlowmapFlowpathInfo trxFlowmapFlowpathInfo = new TRxFlowmapFlowpathInfo();
					trxFlowmapFlowpathInfo.F = arr[8];
					trxFlowmapFlowpathInfo.pF = arr[9];
					String ev =arr[18];
					if(null != ev && ev.length() > 1 && ev.indexOf(':') > -1){
						try{
							String evCatArr[] = ev.split(":");
							trxFlowmapFlowpathInfo.jpF = evCatArr[evCatArr.length-1];
						}catch(Exception e){}
					}

					// columns from select inner
					trxFlowmapFlowpathInfo.tI = Integer.decode(arr[4]);
					trxFlowmapFlowpathInfo.sI = Integer.decode(arr[5]);
					trxFlowmapFlowpathInfo.aI = Integer.decode(arr[6]);
					trxFlowmapFlowpathInfo.btI = Integer.decode(arr[7]);

					trxFlowmapFlowpathInfo.sT = arr[10];
					trxFlowmapFlowpathInfo.D = Double.parseDouble(arr[11]);

					// Callout Total Duration : From FP

					trxFlowmapFlowpathInfo.C = Double.parseDouble(arr[19]);
					trxFlowmapFlowpathInfo.sN = arr[16];

					try { // null (the left join) when the flowpath threw none, as in the aggregated model
						trxFlowmapFlowpathInfo.E = Integer.decode(arr[21]);
					} catch (Exception e) {
					}
					try {
						trxFlowmapFlowpathInfo.ipc = Integer.decode(arr[22]);
					} catch (Exception e) {
					}

					trxFlowMapFlowpathInfoList.add(trxFlowmapFlowpathInfo);

				}
				// A repeated input instance replaces the earlier entry.
				flowpathInfo.put(flowPathInstance, trxFlowMapFlowpathInfoList);
				
				DrillDownLogger.logDebugLog(className, "", "", "", "loop Count==" + i);
				al.clear();
				// A fresh list per row, so each input instance maps to its own query's flowpaths.
				trxFlowMapFlowpathInfoList = new ArrayList<TRxFlowmapFlowpathInfo>();

			}

			DrillDownLogger.logDebugLog(className, "", "", "", "length of data--" + backendInfo.size() + "---" + flowpathInfo.size());

			// *********Get backend Name Frm DB Table*********************

			MibeLixExecuteQuery txnquey = new MibeLixExecuteQuery(testRunId);

			// Names are fetched once for all collected backend ids, passed as text such as "3, 7".
			ConcurrentHashMap<Integer, String> backendName = txnquey.getBackendName(Integer.parseInt(testRunId), backendId.toString()
					.replace("[", "")
					.replace("]", ""));
			
		
			// Subtype names are fetched one id at a time.
			for (int i : backendSubTypeId) {
				 String temp1 = txnquey.getBackendSubTypeName(i);
				 backendSubTypeNameMap.put(i, temp1);
			}
			
			String renamedMsgName = "";
			// Each backend name passes through MibeLix_2.getNameFromPropertiesFile, and that
			// result is what the client receives.
			for (int key : backendId)
			{
				String temp = backendName.get(key);
				backendNameMap.put(key, temp);
				//renaming backend name as per properties file if needed
				renamedMsgName = MibeLix_2.getNameFromPropertiesFile(temp);
				renamebackendMap.put(key, renamedMsgName);
			}
			
			// Raw map so values of different types share one JSON object.
			HashMap result = new HashMap();
			result.put("flowpathInfo", flowpathInfo);
			result.put("backendInfo", backendInfo);
			result.put("renamebackendMap", renamebackendMap);
			
			result.put("backendSubTypeNameMap", backendSubTypeNameMap);
			result.put("btName", btname);
			
			Gson gson = new Gson();

			json = gson.toJson(result);
			
		} catch (Exception e) {
			DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
		}finally{

			closeDBResources();
		}
		return json;

	}

	

	/**
	 * False for null, the exact text "null", and, after trimming, "undefined", "NA", "", "NaN" and
	 * "0", so a zero instance id or time counts as missing; "null" is compared untrimmed, so "
	 * null" passes.
	 */
	public boolean validateField(String str) {
		if (str == null)
			return false;
		if (str.equals("null"))
			return false;
		if (str.trim().equals("undefined"))
			return false;
		if (str.trim().equals("NA"))
			return false;
		if (str.trim().equals(""))
			return false;
		if (str.trim().equals("NaN"))
			return false;
		if (str.trim().equals("0"))
			return false;
		return true;
	}

	/**
	 * The second argument is the number of bytes skipped and the third the number of compressed
	 * bytes read; gives "" when the file cannot be opened or read, and null when the stream has no
	 * line.
	 */
	public static String decompressFile(String filePath, long size, int offset) {
		InputStream fis = null;

		try {
			fis = new FileInputStream(filePath);
			return shovelCompressedFileToString(fis, size, offset);
		} catch (Exception e) {
			DrillDownLogger.logExceptionLog("TrxFlowmapDataInfo", "", "", "", "Exception:", e);
		} finally {

			try {
				if (fis != null)
					fis.close();
			} catch (IOException e) {
				Log.stackTraceLog("TrxFlowmapDataInfo", "decompressFile", "", "", "Excpetion while closing properties file ", e);
			}
		}
		return "";
	}

	/**
	 * Same argument order as decompressFile; returns the bytes as text, or "" on any failure.
	 */
	public static String getDataFromFile(String filePath, long size, int offset) {
		InputStream fis = null;
		try {
			fis = new FileInputStream(filePath);
			return shovelUnCompressedFileToString(fis, size, offset);
		} catch (Exception e) {

			DrillDownLogger.logExceptionLog("TrxFlowmapDataInfo", "", "", "", "Exception:", e);
		} finally {
			try {
				if (fis != null)
					fis.close();
			} catch (IOException e) {
				DrillDownLogger.logExceptionLog("TrxFlowmapDataInfo", "", "", "", "Exception:", e);
			}
		}
		return "";
	}

	/**
	 * Inflates the bytes read from the stream and returns only the first line.
	 */
	private static String shovelCompressedFileToString(InputStream inputStream,
			long size, int offset) {
		ByteArrayInputStream byteArrayInputStream = null;
		GZIPInputStream gZIPInputStream = null;
		BufferedReader bufferedReader = null;

		try {

			// The buffer is 50 bytes longer than the read count; unused bytes stay zero.
			byte[] byteArray = new byte[offset + 50];

			// skip and read are each called once, so the result relies on them handling the full
			// counts requested.
			inputStream.skip(size);
			
			inputStream.read(byteArray, 0, offset);
			byteArrayInputStream = new ByteArrayInputStream(byteArray);
			gZIPInputStream = new GZIPInputStream(byteArrayInputStream);

			bufferedReader = new BufferedReader(new InputStreamReader(gZIPInputStream));
			String s = null;
			if ((s = bufferedReader.readLine()) != null) {

				if (MibeLix_2.transactionDebugFlag > 1)
					DrillDownLogger.logInfoLog(s, "shovelCompressedFileToString", "", "", "After decomress file content- " + s);
				return s;
			}
			return s;
		} catch (Exception e) {
			DrillDownLogger.logExceptionLog("TrxFlowmapDataInfo", "", "", "", "Exception:", e);

		} finally {
			try {
				if (byteArrayInputStream != null)
					byteArrayInputStream.close();
				if (gZIPInputStream != null)
					gZIPInputStream.close();
				if (bufferedReader != null)
					bufferedReader.close();

			} catch (IOException e) {
				DrillDownLogger.logExceptionLog("TrxFlowmapDataInfo", "", "", "", "Exception:", e);

			}
		}
		return "";
	}

	/**
	 * Returns only the bytes the single read delivered, decoded with the platform charset; a read
	 * that delivers nothing gives "".
	 */
	private static String shovelUnCompressedFileToString(InputStream inputStream, long size, int offset) {

		try {

			byte[] byteArray = new byte[offset + 50];

			inputStream.skip(size);

			int bytesRead = inputStream.read(byteArray, 0, offset);
			String content = "";
			if(bytesRead > 0)
				content = new String(byteArray, 0, bytesRead);

			return content;

		} catch (Exception e) {
			DrillDownLogger.logExceptionLog("TrxFlowmapDataInfo", "", "", "", "Exception:", e);
		}
		return "";
	}

	/**
	 * Closes statement, result set and connection in that order, logging SQL errors. The fields
	 * are not cleared, so a later call closes the same objects again, which JDBC defines as having
	 * no effect.
	 */
	private void closeDBResources(){
		try {
			DrillDownLogger.logDebugLog(className, "closeDBResources", "", "", "Closing DB Connection Resource.");
			if (statement != null)
				statement.close();

			if (rs != null) {
				rs.close();
			}
			if (con != null && !con.isClosed()) {
				con.close();
				DrillDownLogger.logDebugLog(className, "closeDBResources", "", "", " DB connection closed : "+ con.isClosed());
			}

		} catch (SQLException e) {
			DrillDownLogger.logExceptionLog(className, "closeDBResources", "", "", "DB Connection Closing Exception - ", e);
		}
	}

	
	/**
	 * Builds the query for the flowpath identified by childFlowpath and its direct children,
	 * joining each row's exception count from ndexceptions; the window comes from absStartTime and
	 * absEndTime.
	 */
	public String makeQuery(String testRun) {
		DrillDownLogger.logDebugLog(className, "makeQuery", "", "", "makeQuery called");
		findCavEpocTime(testRun);

		long startTime = 0, endTime = 0;

		StringBuilder clause = new StringBuilder();
		StringBuilder index_clause = new StringBuilder();

		// The window applies only when both bounds are set and ordered; values become run-relative
		// seconds widened by tolerance, e.g. 2,000,000,000 ms with offset 1,000,000 gives
		// 2,000,000 - 1,000,000 - 300 = 999,700.
		if (absStartTime != -1 && absEndTime != -1 && absEndTime > absStartTime) {
			startTime = (absStartTime / 1000) - cav_epoch_diff - tolerance;
			endTime = (absEndTime / 1000) - cav_epoch_diff + tolerance;
			clause.append(" where \n timestamp >= "+ startTime +"\n AND  timestamp <= "+endTime);
			// The exception subquery then filters on timestamp and instance together; without a
			// window it filters on the instance alone.
			index_clause.append("\n AND (flowpathinstance,timestamp) >= (flowpathinstance,"+startTime+")\n AND  (flowpathinstance,timestamp) <= (flowpathinstance,"+endTime+")\n AND flowpathinstance=");
		} else {
			index_clause.append("\n where flowpathinstance=");
		}
		

		StringBuilder sb = new StringBuilder();
		sb.append("select NDTier_" + testRun + ".TierName as \"TierName\",\n");
		sb.append("NDAppServer_" + testRun + ".ServerName as \"ServerName\",\n");
		sb.append(" NDAppInstance_" + testRun + ".AppName as \"AppName\",\n");
		sb.append("URLTable_" + testRun + ".UrlName as \"URLName\",\n");
		sb.append("inn.*,\n");
		sb.append("NDAppInstance_" + testRun + ".instance_type as \"InstanceType\"\n");
		sb.append("FROM\n");
		sb.append("URLTable_" + testRun + ", NDAppInstance_" + testRun + ", NDAppServer_" + testRun + ", NDTier_" + testRun + "\n");
		sb.append(",(SELECT\n");
		sb.append("FlowPath_" + testRun + ".Tierindex as \"Tierid\",\n");
		sb.append("FlowPath_" + testRun + ".Serverindex as \"Serverid\",\n");
		sb.append("FlowPath_" + testRun + ".Appindex as \"Appid\",\n");
		sb.append("FlowPath_" + testRun + ".URLIndex as \"URLIndex\",\n");
		sb.append("FlowPath_" + testRun + ".FlowPathInstance as \"FlowPathInstance\",\n");
		sb.append("FlowPath_" + testRun + ".PrevFlowpathInstance as \"PreviousFlowPathInstance\",\n");
		sb.append("(FlowPath_" + testRun + ".FlowPathBeginTimeStamp) as \"StartTime\",\n");
		sb.append("FlowPath_" + testRun + ".responsetime as \"FPDuration\",\n");
		sb.append("FlowPath_" + testRun + ".methodscount as \"Methodscount\",\n");
		sb.append("FlowPath_" + testRun + ".URLQueryParmStr as \"URLQueryParmStr\",\n");
		sb.append("FlowPath_" + testRun + ".StatusCode as \"StatusCode\",\n");
		sb.append("FlowPath_" + testRun + ".FlowPathSegmentTier as \"ThreadID\",\n");
		sb.append("FlowPath_" + testRun + ".BeginSeqNum as \"BeginSeqNum\",\n");
		sb.append("FlowPath_" + testRun + ".FlowPathSequenceBlob as \"FlowPathSequenceBlob\",\n");
		sb.append("FlowPath_" + testRun + ".correlationid as \"correlationid\",\n");
		sb.append("FlowPath_" + testRun + ".btcputime as \"btcputime\",\n");
		sb.append("FlowPath_" + testRun + ".flowpathtype as \"flowpathtype\",\n");
		sb.append("INQ.\"exceptionCount\" as \"exceptionCount\",\n");
		sb.append("FlowPath_" + testRun + ".parentflowpathinstance as \"parentflowpathinstance\"\n");
		sb.append("FROM\n");

		// Left join, so flowpaths without exceptions still appear, with a null count.
		sb.append( "FlowPath_" + testRun + " left join (select flowpathinstance, count(*) as \"exceptionCount\"   from ndexceptions_" + testRun+clause+index_clause+childFlowpath+"\n " +
				"group by flowpathinstance) as INQ on  FlowPath_" + testRun + ".flowpathinstance = INQ.flowpathinstance\n");
		
		
		sb.append("WHERE\n");
		sb.append("(FlowPath_" + testRun + ".PrevFlowpathInstance = " + childFlowpath + "\n");
		sb.append("OR  FlowPath_" + testRun + ".FlowpathInstance = "+childFlowpath+")\n");
		// When the window was not accepted startTime is still 0, so this bound admits any end time
		// from 0 on.
		if (absStartTime != -1) {
			sb.append("AND  (FlowPath_" + testRun + ".FlowPathInstance, FlowPath_" + testRun + ".flowpathendtimestamp) >= (FlowPath_" + testRun + ".FlowPathInstance, " + startTime + ")\n");
			sb.append("AND  FlowPath_" + testRun + ".flowpathendtimestamp >= " + startTime + "\n");
		}
		if (absEndTime != -1) {
			sb.append("AND  (FlowPath_" + testRun + ".FlowPathInstance, FlowPath_" + testRun + ".flowpathendtimestamp) <= (FlowPath_" + testRun + ".FlowPathInstance, " + endTime + ")\n");
			sb.append("AND  FlowPath_" + testRun + ".flowpathendtimestamp <= " + endTime + "\n");
		}
		// Rows leave the inner select in BeginSeqNum order; the outer select adds names by joining
		// on tier, server, app and URL ids.
		sb.append("ORDER BY\n");
		sb.append("BeginSeqNum) AS inn \n");
		sb.append("WHERE\n");
		sb.append("inn.\"URLIndex\" = URLTable_" + testRun + ".UrlIndex\n");
		sb.append("AND  inn.\"Appid\" = NDAppInstance_" + testRun + ".Appid\n");
		sb.append("AND  inn.\"Serverid\" = NDAppInstance_" + testRun + ".Serverid\n");
		sb.append("AND  inn.\"Serverid\" = NDAppServer_" + testRun + ".Serverid\n");
		sb.append("AND  inn.\"Tierid\" = NDAppInstance_" + testRun + ".Tierid\n");
		sb.append("AND  inn.\"Tierid\" = NDAppServer_" + testRun + ".Tierid\n");
		sb.append("AND  inn.\"Tierid\" = NDTier_" + testRun + ".Tierid\n");

		DrillDownLogger.logDebugLog(className, "", "", "", "Query construction is done");
		return sb.toString();

	}
	
	// Query for all flowpaths whose own or previous instance is in childFlowpathStr
	private String makeQuery(String testRunId, boolean isQueryForEntryAggModel, String trxParameters) {
		// The select list order fixes the positions getAggModelOfTrxFlow reads, so adding or
		// moving a column shifts every index there.
		DrillDownLogger.logDebugLog(className, "makeQuery", "", "", "makeQuery called");
		findCavEpocTime(testRunId);

		long startTime, endTime;
		String firstSubQueryCondition = "";
		startTime = 0;
		endTime = 0;
		// Same window rule and conversion as the one-argument makeQuery.
		if (absStartTime != -1 && absEndTime != -1 && absEndTime > absStartTime) {
			startTime = (absStartTime / 1000) - cav_epoch_diff - tolerance;
			DrillDownLogger.logDebugLog(className, "", "", "", "startTime for query : " + startTime);
			endTime = (this.absEndTime / 1000) - cav_epoch_diff + tolerance;
			firstSubQueryCondition = " where timestamp >= "+ startTime + " AND  timestamp <= "+endTime;
			DrillDownLogger.logDebugLog(className, "", "", "", "endTime for query :  Orwin" + endTime);
		}

		StringBuilder sb = new StringBuilder();
		sb.append("select NDTier_" + testRunId + ".TierName as \"TierName\",\n");
		sb.append("NDAppServer_" + testRunId + ".ServerName as \"ServerName\",\n");
		sb.append(" NDAppInstance_" + testRunId + ".AppName as \"AppName\",\n");
		sb.append("URLTable_" + testRunId + ".UrlName as \"URLName\",\n");
		sb.append("inn.*,\n");
		sb.append("NDAppInstance_" + testRunId + ".instance_type as \"InstanceType\"\n");
		sb.append("FROM\n");
		sb.append("URLTable_" + testRunId + ", NDAppInstance_" + testRunId + ", NDAppServer_" + testRunId + ", NDTier_" + testRunId + "\n");
		sb.append(",(SELECT\n");
		sb.append("FlowPath_" + testRunId + ".Tierindex as \"Tierid\",\n");
		sb.append("FlowPath_" + testRunId + ".Serverindex as \"Serverid\",\n");
		sb.append("FlowPath_" + testRunId + ".Appindex as \"Appid\",\n");
		sb.append("FlowPath_" + testRunId + ".URLIndex as \"URLIndex\",\n");
		sb.append("FlowPath_" + testRunId + ".FlowPathInstance as \"FlowPathInstance\",\n");
		sb.append("FlowPath_" + testRunId + ".PrevFlowpathInstance as \"PreviousFlowPathInstance\",\n");
		sb.append("(FlowPath_" + testRunId + ".FlowPathBeginTimeStamp) as \"StartTime\",\n");
		sb.append("FlowPath_" + testRunId + ".responsetime as \"FPDuration\",\n");
		sb.append("FlowPath_" + testRunId + ".methodscount as \"Methodscount\",\n");
		sb.append("FlowPath_" + testRunId + ".URLQueryParmStr as \"URLQueryParmStr\",\n");
		sb.append("FlowPath_" + testRunId + ".StatusCode as \"StatusCode\",\n");
		sb.append("FlowPath_" + testRunId + ".FlowPathSegmentTier as \"ThreadID\",\n");
		sb.append("FlowPath_" + testRunId + ".BeginSeqNum as \"BeginSeqNum\",\n");
		sb.append("FlowPath_" + testRunId + ".FlowPathSequenceBlob as \"FlowPathSequenceBlob\",\n");
		sb.append("FlowPath_" + testRunId + ".correlationid as \"correlationid\",\n");
		sb.append("FlowPath_" + testRunId + ".btcputime as \"btcputime\",\n");
		sb.append("FlowPath_" + testRunId + ".flowpathtype as \"flowpathtype\",\n");
		sb.append("FlowPath_" + testRunId + ".exceptioncount as \"Exceptions\",\n");
		sb.append("FlowPath_" + testRunId + ".calloutcount as \"Callouts\",\n");
		sb.append("FlowPath_" + testRunId + ".totalerror as \"ErrorCallouts\",\n");
		sb.append("FlowPath_" + testRunId + ".dbcallcounts as \"DBCalls\",\n");
		sb.append("FlowPath_" + testRunId + ".httpcalloutcount as \"HTTPCalls\",\n");
		sb.append("FlowPath_" + testRunId + ".jmscallcount as \"JMSCalls\",\n");
		sb.append("FlowPath_" + testRunId + ".coherencecount as \"CoherenceCalls\",\n");
		sb.append("FlowPath_" + testRunId + ".parentflowpathinstance as \"parentflowpathinstance\" \n");
		sb.append("FROM\n");
		sb.append("FlowPath_" + testRunId + "\n");
		sb.append("WHERE\n");
		// The instance list must be comma-separated integers, e.g. "101, -1,205"; anything else
		// throws, which getAggModelOfTrxFlow turns into its error response.
		if (childFlowpathStr == null || !childFlowpathStr.matches("\\s*-?\\d+\\s*(,\\s*-?\\d+\\s*)*"))
			throw new IllegalArgumentException("Invalid flowpath instance list");
		sb.append("(FlowPath_" + testRunId + ".PrevFlowpathInstance IN (" + childFlowpathStr + ")\n");
		sb.append("OR  FlowPath_" + testRunId + ".FlowpathInstance IN (" + childFlowpathStr + "))\n");
		if (absStartTime != -1) {
			sb.append("AND  (FlowPath_" + testRunId + ".FlowPathInstance, FlowPath_" + testRunId + ".flowpathendtimestamp) >= (FlowPath_" + testRunId + ".FlowPathInstance, " + startTime + ")\n");
			sb.append("AND  FlowPath_" + testRunId + ".flowpathendtimestamp >= " + startTime + "\n");
		}
		if (absEndTime != -1) {
			sb.append("AND  (FlowPath_" + testRunId + ".FlowPathInstance, FlowPath_" + testRunId + ".flowpathendtimestamp) <= (FlowPath_" + testRunId + ".FlowPathInstance, " + endTime + ")\n");
			sb.append("AND  FlowPath_" + testRunId + ".flowpathendtimestamp <= " + endTime + "\n");
		}
		// extra flowpath filter conditions passed by the caller
		if (validateField(trxParameters)) {
			// Caller conditions get the table as prefix: for run 5, "statuscode=500 or
			// methodscount>10" becomes AND (FlowPath_5.statuscode=500 OR
			// FlowPath_5.methodscount>10).
			if (trxParameters.toLowerCase().matches("(?s).*\\sor\\s.*")) {
				DrillDownLogger.logDebugLog(className, "", "", "", "Or acse----------");
				String[] conditions = trxParameters.split("(?i)\\sor\\s");
				String orCondition = "";
				for (int i = 0; i < conditions.length; i++) {
					if (i == 0) {
						orCondition = orCondition + "FlowPath_" + testRunId + "." + conditions[i].trim();
					} else {
						orCondition = orCondition + " OR FlowPath_" + testRunId + "." + conditions[i].trim();
					}
				}
				DrillDownLogger.logDebugLog(className, "", "", "", "Param---" + orCondition);
				sb.append("AND (" + orCondition + ")\n");
			}
			// A string holding both " or " and " and " passes through both branches, each
			// splitting on its own keyword.
			if (trxParameters.toLowerCase().matches("(?s).*\\sand\\s.*")) {
				DrillDownLogger.logDebugLog(className, "", "", "", "AND case--------------");
				String[] conditions = trxParameters.split("(?i)\\sand\\s");
				String andCondition = "";
				for (int i = 0; i < conditions.length; i++) {
					if (i == 0) {
						andCondition = andCondition + "FlowPath_" + testRunId + "." + conditions[i].trim();
					} else {
						andCondition = andCondition + " AND FlowPath_" + testRunId + "." + conditions[i].trim();
					}
				}
				sb.append("AND (" + andCondition + ")\n");
			}
			// A single condition is appended with the prefix, as written.
			if (!trxParameters.toLowerCase().matches("(?s).*\\sor\\s.*") && !trxParameters.toLowerCase().matches("(?s).*\\sand\\s.*"))
				sb.append("AND FlowPath_" + testRunId + "." + trxParameters + "\n");
		}
		sb.append("ORDER BY\n");
		sb.append("BeginSeqNum) AS inn \n");
		sb.append("WHERE\n");
		sb.append("inn.\"URLIndex\" = URLTable_" + testRunId + ".UrlIndex\n");
		sb.append("AND  inn.\"Appid\" = NDAppInstance_" + testRunId + ".Appid\n");
		sb.append("AND  inn.\"Serverid\" = NDAppInstance_" + testRunId + ".Serverid\n");
		sb.append("AND  inn.\"Serverid\" = NDAppServer_" + testRunId + ".Serverid\n");
		sb.append("AND  inn.\"Tierid\" = NDAppInstance_" + testRunId + ".Tierid\n");
		sb.append("AND  inn.\"Tierid\" = NDAppServer_" + testRunId + ".Tierid\n");
		sb.append("AND  inn.\"Tierid\" = NDTier_" + testRunId + ".Tierid\n");

		DrillDownLogger.logDebugLog(className, "", "", "", "Query construction is done");
		return sb.toString();
	}


	/**
	 * Sets the static offset from this instance's cache or, on a miss, from the run's file; a
	 * non-numeric test run throws NumberFormatException from parseInt to the caller.
	 */
	private void findCavEpocTime(String testRun){
		Long collectionCavEpoch_diff = testRunCavEpocDiffColl.get(Integer.parseInt(testRun));
		if(null==collectionCavEpoch_diff)
			cav_epoch_diff = checkAndSetCavEpocTime(testRun);
		else
			cav_epoch_diff = collectionCavEpoch_diff;
		
	}
	/**
	 * Reads the run's epoch offset, falls back to a fixed constant on any error, and caches the
	 * value under the integer test run.
	 */
	private long checkAndSetCavEpocTime(String testRun) {
		
		Long st = testRunCavEpocDiffColl.get(testRun);
		BufferedReader br = null;
		try {

			String sCurrentLine;
			if(null==st){
				// The file sits at <work path>/logs/TR<testRun>/.cav_epoch.diff.
				String pathURL = Config.getWorkPath() + "/logs/TR" + testRun + "/" + ".cav_epoch.diff";
				File f = new File(pathURL);
				br = new BufferedReader(new FileReader(f));

				// Every line is read and the last one wins; a file with no lines leaves the
				// previous static value, which is then cached.
				while ((sCurrentLine = br.readLine()) != null) {
					if (!sCurrentLine.trim().startsWith("#")) {
						cav_epoch_diff = Long.parseLong(sCurrentLine);
					} else {
						// A line starting with "#" sets the fallback constant, which a later
						// numeric line overrides.
						cav_epoch_diff = 1388534400;
					}
				}
			}else{
				cav_epoch_diff = st;
			}
		} catch (Exception e) {
			// A missing file or a non-numeric line lands here and uses the same fallback.
			cav_epoch_diff = 1388534400;
			DrillDownLogger.logExceptionLog(className, "executeQuery", "", "", "Exception - ", e);
		} finally {
			try {
				if (br != null)
					br.close();
			} catch (IOException e) {
				DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
			}
		}

		// put or update the data in coll.
		testRunCavEpocDiffColl.put(Integer.parseInt(testRun), cav_epoch_diff);

		return cav_epoch_diff;
	}

	
}
