/*
 * Loads the flowpath segments and backend callouts of one test run from a database and from
 * compressed sequence-blob files. makeQuery builds SQL over tables whose names end in the test run
 * id. It selects the childFlowpath instance and its direct children, optionally within an absolute
 * time window, and executeQuery caches the rows in rs for the row readers to walk. A row's
 * FlowPathSequenceBlob that starts with "C" locates a gzip block in a per-app sqb file, which
 * decompressFile reads through the static binaryFileReader. That block's first line lists segment
 * records that point on to further compressed callout blocks. Stored timestamps are in seconds and
 * are shifted by the static cav_epoch_diff before being turned into milliseconds. Callouts can
 * then be merged per backend id into aggMapForAllBackends, which must first be created by
 * initialize().
 */
package pac1.Bean;

import WelreRex.dto.BackendCalloutData;
import WelreRex.dto.CallOutInfo;
import WelreRex.dto.MibeLixDTO;
import WelreRex.jdbc.DBConnectionManager;
import WelreRex.jdbc.ExtendedCallOutInfo;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

import javax.ws.rs.core.MultivaluedMap;

public class ParseFlowPathSeqments {
	/**
	 * Test run id, used both as the suffix of every table name in the query and in the logs/TR
	 * path of the epoch and sqb files.
	 */
	private String testRun;
	private String statusCode;
	/**
	 * Bound to every '?' placeholder in the generated query, so it selects the flowpath itself and
	 * its direct children.
	 */
	private String childFlowpath;
	/**
	 * Milliseconds from the request; -1 means no bound was given.
	 */
	private long absStartTime = -1;
	private long absEndTime = -1;
	private String objectType;
	private String userName;
	/**
	 * Shared by all instances; decompressFile opens it and closes it again on each call, under the
	 * class lock.
	 */
	private static BinaryFileReader binaryFileReader;
	// Epoch offset of stored timestamps, read from the .cav_epoch.diff file
	private static long cav_epoch_diff;

	/**
	 * Seconds added on both sides of the requested window once it is converted to seconds.
	 */
	private static int tolerance = 300;

	/**
	 * Rows of the last executeQuery call, held in memory so they outlive the closed connection.
	 */
	private ResultSet rs;

	/**
	 * Keyed by FlowPathInstance. The value holds either one message string for old-format blobs or
	 * the parsed FPSegmentsInfo records.
	 */
	HashMap<String, ArrayList<Object>> fpSegmentMap = null;
	/**
	 * Keyed by segment flowpath instance; recreated on every getAllCallouts call, so only the
	 * latest blob's callouts remain.
	 */
	HashMap<String, ArrayList<ExtendedCallOutInfo>> calloutsMap = null;
	// added Aggregate Call outs
	TreeMap<String, AGG_Callout_Model> aggMapForAllBackends = null;

	public TreeMap<String, AGG_Callout_Model> getAggMapForAllBackends() {
		return aggMapForAllBackends;
	}

	public void setAggMapForAllBackends(
			TreeMap<String, AGG_Callout_Model> aggMapForAllBackends) {
		this.aggMapForAllBackends = aggMapForAllBackends;
	}

	/**
	 * Cache of epoch offsets by numeric test run id, filled by checkAndSetCavEpocTime(String).
	 */
	public ConcurrentHashMap<Integer, Long> testRunCavEpocDiffColl = new ConcurrentHashMap<Integer, Long>();
	public static long trStartTime;
	/**
	 * Filled by getCallOutInfo with the callouts of every selected flowpath.
	 */
	ArrayList<ExtendedCallOutInfo> list = null;

	public ArrayList<ExtendedCallOutInfo> getList() {
		return list;
	}

	public void setList(ArrayList<ExtendedCallOutInfo> list) {
		this.list = list;
	}

	public HashMap<String, ArrayList<Object>> getFpSegmentMap() {
		return fpSegmentMap;
	}

	public HashMap<String, ArrayList<ExtendedCallOutInfo>> getCalloutMap() {
		return calloutsMap;
	}

	public void setFpSegmentMap(HashMap<String, ArrayList<Object>> fpSegmentMap) {
		this.fpSegmentMap = fpSegmentMap;
	}

	/**
	 * This constructor does not call initialize(), so aggMapForAllBackends stays null until
	 * initialize() or the setter is called.
	 */
	ParseFlowPathSeqments(MultivaluedMap<String, String> queryMap, String testrunID) {
		setQueryArgs(queryMap, testrunID);
	}

	/**
	 * With no query map, every filter keeps its default: childFlowpath null and no time window.
	 */
	ParseFlowPathSeqments(String testrunID) {
		setQueryArgs(null, testrunID);
		initialize();
	}

	/**
	 * Runs the query, then maps each row to a DTO without reading the sequence blob; a failure
	 * while reading rows yields null rather than a partial list.
	 */
	public ArrayList<MibeLixDTO> getSequenceBlobInfo() {
		executeQuery(makeQuery());
		ArrayList<MibeLixDTO> dtoList = new ArrayList<MibeLixDTO>();
		try {
			dtoList = convertResultSetIntolist();
		} catch (SQLException e) {
			dtoList = null;
		}
		return dtoList;
	}

	/**
	 * Reads from the current rs to its end, so it can run only once per executeQuery. The
	 * InstanceType column falls back to "java" when it is null, and every DTO gets "-" as its
	 * callout type.
	 */
	private ArrayList<MibeLixDTO> convertResultSetIntolist() throws SQLException {
		ArrayList<MibeLixDTO> wsList = new ArrayList<MibeLixDTO>();
		while (rs.next()) {
			MibeLixDTO wsDto = new MibeLixDTO();
			wsDto.setTierName(rs.getString("TierName"));
			wsDto.setTierId(rs.getInt("Tierid"));
			wsDto.setServerName(rs.getString("ServerName"));
			wsDto.setServerId(rs.getInt("Serverid"));
			wsDto.setAppName(rs.getString("AppName"));
			wsDto.setAppId(rs.getInt("Appid"));
			wsDto.setUrlName(rs.getString("URLName"));
			wsDto.setUrlIndex(rs.getInt("URLIndex"));
			wsDto.setFlowPathInstance(rs.getString("FlowPathInstance"));
			wsDto.setPreviousFlowPathInstance(rs.getString("PreviousFlowPathInstance"));
			wsDto.setStartTime(getStartTime(rs.getLong("StartTime")));
			wsDto.setFpDuration(rs.getLong("FPDuration"));
			wsDto.setMethodscount(rs.getInt("Methodscount"));
			wsDto.setUrlQueryParmStr(rs.getString("URLQueryParmStr"));
			wsDto.setStatusCode(rs.getInt("StatusCode"));
			wsDto.setThreadID(rs.getInt("ThreadID"));
			wsDto.setBeginSeqNum(rs.getString("BeginSeqNum"));
			wsDto.setStartTimeInMs(getStartTimeInMs(rs.getLong("StartTime")));
			wsDto.setCorrelationid(rs.getString("correlationid"));
			wsDto.setFlowpathType(rs.getString("flowpathtype"));
			wsDto.setExceptionCount(rs.getInt("exceptionCount"));

			if (rs.getString("InstanceType") == null)
				wsDto.setInstanceType("java");
			else
				wsDto.setInstanceType(rs.getString("InstanceType"));
			wsDto.setCallOutType("-");
			wsList.add(wsDto);
		}
		return wsList;
	}

	/**
	 * Rereads the epoch file on every call, which means once per row. Example: a stamp of 500 with
	 * an offset of 1000 gives (500 + 1000) * 1000 = 1,500,000 ms, formatted in the default time
	 * zone. Any failure returns the fixed fallback text.
	 */
	private String getStartTime(long startStamp) {
		try {
			checkAndSetCavEpocTime();
			long millis = (startStamp + cav_epoch_diff) * 1000;
			String ret = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(millis + ""),
					"MM/dd/yy HH:mm:ss", TimeZone.getDefault());

			return ret;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "01/01/2014 00:00:00";
	}

	/**
	 * Computes the same millisecond value as getStartTime, but returns it as digits; on failure it
	 * returns the date-style fallback text instead of a number.
	 */
	private String getStartTimeInMs(long startStamp) {
		try {
			checkAndSetCavEpocTime();
			long millis = (startStamp + cav_epoch_diff) * 1000;
			String ret = millis + "";
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "01/01/2014 00:00:00";
	}

	/**
	 * The fields are parsed in order. If absStarttime is missing or not numeric, parseLong throws,
	 * and absEndTime keeps -1 while the fields set before it stay set. The exception is swallowed.
	 */
	private void setQueryArgs(MultivaluedMap<String, String> queryMap, String testrunID) {
		testRun = testrunID;

		if (null == queryMap)
			return;
		try {
			this.statusCode = queryMap.getFirst("statusCode");
			this.childFlowpath = queryMap.getFirst("childFlowpath");
			this.objectType = queryMap.getFirst("object");
			this.userName = queryMap.getFirst("userName");
			this.absStartTime = Long.parseLong(queryMap.getFirst("absStarttime"));
			this.absEndTime = Long.parseLong(queryMap.getFirst("absEndtime"));
		} catch (Exception e) {
		}
	}

	/**
	 * Exceptions are printed, not thrown, so callers only see an empty or stale result.
	 */
	private void executeQuery(String query) {
		try {
			Connection connection = null;
			try {
				// An empty row set is put in place first, so a failed connection or query leaves
				// callers iterating over no rows rather than over a null.
				rs = javax.sql.rowset.RowSetProvider.newFactory().createCachedRowSet();
				connection = DBConnectionManager.getConnection(userName);
				PreparedStatement sql_stmt = connection.prepareStatement(query);
				// Counts every '?' character in the SQL text: two without a time window and three
				// with one. All are bound to the same childFlowpath.
				int paramIndex = 1;
				for (int i = 0; i < query.length(); i++) {
					if (query.charAt(i) == '?')
						sql_stmt.setString(paramIndex++, childFlowpath);
				}
				// copied into a cached row set: closing the pooled connection below closes its result sets
				javax.sql.rowset.CachedRowSet cached = javax.sql.rowset.RowSetProvider.newFactory().createCachedRowSet();
				cached.populate(sql_stmt.executeQuery());
				rs = cached;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs whether or not the query succeeded, returning the connection obtained for
				// userName.
				if (connection != null && (!connection.isClosed())) {
					connection.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("deprecation")
	private String makeQuery() {
		checkAndSetCavEpocTime();
		long strTime = 0;
		long endTime = 0;
		String timeCriteria = "";
		String pseudoPosTimeStampCriteria = "";

		// Example: an offset of 1000, absStartTime 2,000,000 ms and absEndTime 2,600,000 ms give
		// strTime 2000 - 1000 - 300 = 700 and endTime 2600 - 1000 + 300 = 1900.
		if (absStartTime != -1 && absEndTime != -1 && absEndTime >= absStartTime) {

			strTime = (absStartTime / 1000) - cav_epoch_diff - tolerance;// - 5 minutes
			endTime = (absEndTime / 1000) - cav_epoch_diff + tolerance;// + 5 minutes
			timeCriteria = " where \n timestamp >= " + strTime + "\n AND  timestamp <= " + endTime;
			// Adds a third placeholder inside the exception subquery, ahead of the two in the
			// outer WHERE clause.
			pseudoPosTimeStampCriteria = "\n AND (flowpathinstance,timestamp) >= (flowpathinstance," + strTime
					+ ")\n AND  (flowpathinstance,timestamp) <= (flowpathinstance," + endTime
					+ ")\n AND flowpathinstance=?";
		}

		StringBuilder fpSegQuery = new StringBuilder();
		// Outer query: turns the inner rows' tier, server, app and URL ids into names by joining
		// the lookup tables.
		fpSegQuery.append("select NDTier_" + testRun + ".TierName as \"TierName\",\n");
		fpSegQuery.append("NDAppServer_" + testRun + ".ServerName as \"ServerName\",\n");
		fpSegQuery.append(" NDAppInstance_" + testRun + ".AppName as \"AppName\",\n");
		fpSegQuery.append("URLTable_" + testRun + ".UrlName as \"URLName\",\n");
		fpSegQuery.append("inn.*,\n");
		fpSegQuery.append("NDAppInstance_" + testRun + ".instance_type as \"InstanceType\"\n");
		fpSegQuery.append("FROM\n");
		fpSegQuery.append("URLTable_" + testRun + ", NDAppInstance_" + testRun + ", NDAppServer_" + testRun
				+ ", NDTier_" + testRun + "\n");
		fpSegQuery.append(",(SELECT\n");
		fpSegQuery.append("FlowPath_" + testRun + ".Tierindex as \"Tierid\",\n");
		fpSegQuery.append("FlowPath_" + testRun + ".Serverindex as \"Serverid\",\n");
		fpSegQuery.append("FlowPath_" + testRun + ".Appindex as \"Appid\",\n");
		fpSegQuery.append("FlowPath_" + testRun + ".URLIndex as \"URLIndex\",\n");
		fpSegQuery.append("FlowPath_" + testRun + ".FlowPathInstance as \"FlowPathInstance\",\n");
		fpSegQuery.append("FlowPath_" + testRun + ".PrevFlowpathInstance as \"PreviousFlowPathInstance\",\n");
		fpSegQuery.append("(FlowPath_" + testRun + ".FlowPathBeginTimeStamp) as \"StartTime\",\n");
		fpSegQuery.append("FlowPath_" + testRun + ".responsetime as \"FPDuration\",\n");
		fpSegQuery.append("FlowPath_" + testRun + ".methodscount as \"Methodscount\",\n");
		fpSegQuery.append("FlowPath_" + testRun + ".URLQueryParmStr as \"URLQueryParmStr\",\n");
		fpSegQuery
				.append(" FlowPath_" + testRun + ".StatusCode as \"StatusCode\",\n");
		fpSegQuery.append("FlowPath_" + testRun + ".FlowPathSegmentTier as \"ThreadID\",\n");
		fpSegQuery.append("FlowPath_" + testRun + ".BeginSeqNum as \"BeginSeqNum\",\n");
		fpSegQuery.append("FlowPath_" + testRun + ".FlowPathSequenceBlob as \"FlowPathSequenceBlob\",\n");
		fpSegQuery.append("FlowPath_" + testRun + ".correlationid as \"correlationid\",\n");
		fpSegQuery.append("FlowPath_" + testRun + ".btcputime as \"btcputime\",\n");
		fpSegQuery.append("FlowPath_" + testRun + ".flowpathtype as \"flowpathtype\",\n");
		fpSegQuery.append("INQ.\"exceptionCount\" as \"exceptionCount\" \n");
		fpSegQuery.append("FROM\n");
		// A left join, so flowpaths without exceptions still appear; their null exceptionCount is
		// read by getInt as 0.
		fpSegQuery.append("FlowPath_" + testRun
				+ " left join (select flowpathinstance, count(*) as \"exceptionCount\"   from ndexceptions_" + testRun
				+ timeCriteria + pseudoPosTimeStampCriteria
				+ "\n group by flowpathinstance) as INQ on  FlowPath_"
				+ testRun + ".flowpathinstance = INQ.flowpathinstance\n");
		fpSegQuery.append("WHERE\n");
		// Matches the flowpath itself or any flowpath whose previous instance is it.
		fpSegQuery
				.append("(FlowPath_" + testRun + ".PrevFlowpathInstance = ?\n");
		fpSegQuery.append("OR  FlowPath_" + testRun + ".FlowpathInstance = ?)\n");
		// Filters on the flowpath end timestamp, using the widened bounds computed above.
		if (absStartTime != -1) {
			fpSegQuery.append("AND  (FlowPath_" + testRun + ".FlowPathInstance, FlowPath_" + testRun
					+ ".flowpathendtimestamp) >= (FlowPath_" + testRun + ".FlowPathInstance, " + strTime + ")\n");
			fpSegQuery.append("AND  FlowPath_" + testRun + ".flowpathendtimestamp >= " + strTime + "\n");
		}
		if (absEndTime != -1) {
			fpSegQuery.append("AND  (FlowPath_" + testRun + ".FlowPathInstance, FlowPath_" + testRun
					+ ".flowpathendtimestamp) <= (FlowPath_" + testRun + ".FlowPathInstance, " + endTime + ")\n");
			fpSegQuery.append("AND  FlowPath_" + testRun + ".flowpathendtimestamp <= " + endTime + "\n");
		}
		fpSegQuery.append("ORDER BY\n");
		fpSegQuery.append("BeginSeqNum) AS inn \n");
		fpSegQuery.append("WHERE\n");
		// These equalities tie each inner row to exactly one URL, instance, server and tier row.
		fpSegQuery.append("inn.\"URLIndex\" = URLTable_" + testRun + ".UrlIndex\n");
		fpSegQuery.append("AND  inn.\"Appid\" = NDAppInstance_" + testRun + ".Appid\n");
		fpSegQuery.append("AND  inn.\"Serverid\" = NDAppInstance_" + testRun + ".Serverid\n");
		fpSegQuery.append("AND  inn.\"Serverid\" = NDAppServer_" + testRun + ".Serverid\n");
		fpSegQuery.append("AND  inn.\"Tierid\" = NDAppInstance_" + testRun + ".Tierid\n");
		fpSegQuery.append("AND  inn.\"Tierid\" = NDAppServer_" + testRun + ".Tierid\n");
		fpSegQuery.append("AND  inn.\"Tierid\" = NDTier_" + testRun + ".Tierid\n");
		return fpSegQuery.toString();
	}

	/**
	 * Reads every line of the test run's epoch file, so the last line wins. A line starting with
	 * "#", a missing file or an unparseable line sets the built-in default. Nothing is cached, so
	 * each call hits the file.
	 */
	private void checkAndSetCavEpocTime() {
		BufferedReader br = null;
		try {
			String fPath = Config.getWorkPath() + "/logs/TR" + testRun + "/.cav_epoch.diff";

			File f = new File(fPath);
			String line = "";
			br = new BufferedReader(new FileReader(f));
			while ((line = br.readLine()) != null) {
				if (line.trim().startsWith("#"))
					cav_epoch_diff = 1388534400;
				else
					cav_epoch_diff = Long.parseLong(line);

			}
		} catch (Exception e) {
			cav_epoch_diff = 1388534400;
		} finally {
			try {
				if (br != null)
					br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@SuppressWarnings("deprecation")
	public void getFlowPathSeqments() throws SQLException {
		String queryStmt = makeQuery();
		executeQuery(queryStmt);
		fpSegmentMap = new HashMap<String, ArrayList<Object>>();
		while (rs.next()) {
			MibeLixDTO wsDto = new MibeLixDTO();
			wsDto.setTierName(rs.getString("TierName"));
			wsDto.setTierId(rs.getInt("Tierid"));
			wsDto.setServerName(rs.getString("ServerName"));
			wsDto.setServerId(rs.getInt("Serverid"));
			wsDto.setAppName(rs.getString("AppName"));
			wsDto.setAppId(rs.getInt("Appid"));
			wsDto.setUrlName(rs.getString("URLName"));
			wsDto.setUrlIndex(rs.getInt("URLIndex"));
			wsDto.setFlowPathInstance(rs.getString("FlowPathInstance"));
			wsDto.setPreviousFlowPathInstance(rs.getString("PreviousFlowPathInstance"));
			wsDto.setStartTime(getStartTime(rs.getLong("StartTime")));
			wsDto.setFpDuration(rs.getLong("FPDuration"));
			wsDto.setMethodscount(rs.getInt("Methodscount"));
			wsDto.setUrlQueryParmStr(rs.getString("URLQueryParmStr"));
			wsDto.setStatusCode(rs.getInt("StatusCode"));
			wsDto.setThreadID(rs.getInt("ThreadID"));
			wsDto.setBeginSeqNum(rs.getString("BeginSeqNum"));
			wsDto.setStartTimeInMs(getStartTimeInMs(rs.getLong("StartTime")));
			wsDto.setCorrelationid(rs.getString("correlationid"));
			wsDto.setFlowpathType(rs.getString("flowpathtype"));
			wsDto.setExceptionCount(rs.getInt("exceptionCount"));

			if (rs.getString("InstanceType") == null)
				wsDto.setInstanceType("java");
			else
				wsDto.setInstanceType(rs.getString("InstanceType"));
			wsDto.setCallOutType("-");

			// Sequence Blob --
			wsDto.setFlowPathSequenceBlob(rs.getString("FlowPathSequenceBlob"));
			String flowPathSequenceBlob = wsDto.getFlowPathSequenceBlob();
			if (null != flowPathSequenceBlob && !flowPathSequenceBlob.equals("")) {
				if (flowPathSequenceBlob.startsWith("A") || flowPathSequenceBlob.startsWith("B")) {
					ArrayList<Object> arrList = new ArrayList<Object>();
					arrList.add("Sequence blob is in old format.");
					fpSegmentMap.put(wsDto.getFlowPathInstance(), arrList);
				} else if (flowPathSequenceBlob.startsWith("C")) {
					// A C blob with fewer than five fields, or with non-numeric seek or size,
					// throws out of this method, because only rs.next() errors are declared.
					String[] fpSegmentBlob_arr = flowPathSequenceBlob.split(":");
					String sqb_foldername = fpSegmentBlob_arr[2];
					long seek = Long.parseLong(fpSegmentBlob_arr[3]);
					int size = Integer.parseInt(fpSegmentBlob_arr[4]);
					String fpSegmentblbFile_path = Config.getWorkPath() + "/logs/TR" + testRun + "/" + sqb_foldername + "/nd" + "/"
							+ "sqb" + "/" + wsDto.getAppId();
					fpSegmentMap.put(wsDto.getFlowPathInstance(),
							decompressFileForFPSegments(fpSegmentblbFile_path, seek, size, wsDto, testRun));
				}
			}
		}
	}

	/**
	 * Uses the same colon layout as getFlowPathSeqments, but with the app id supplied by the
	 * caller. A blob that is empty or does not start with "C" leaves calloutsMap empty.
	 */
	public void getAllCallouts(String flowPathSequenceBlob, String aggKey, String appId) throws SQLException {
		calloutsMap = new HashMap<String, ArrayList<ExtendedCallOutInfo>>();
		if (null != flowPathSequenceBlob && !flowPathSequenceBlob.equals("")) {
			if (flowPathSequenceBlob.startsWith("C")) {
				String[] fpSegmentBlob_arr = flowPathSequenceBlob.split(":");
				String sqb_foldername = fpSegmentBlob_arr[2];
				long seek = Long.parseLong(fpSegmentBlob_arr[3]);
				int size = Integer.parseInt(fpSegmentBlob_arr[4]);

				String fpSegmentblbFile_path = Config.getWorkPath() + "/logs/TR" + testRun + "/" + sqb_foldername + "/nd" + "/"
						+ "sqb" + "/" + appId;

				decompressFileForCallouts(fpSegmentblbFile_path, seek, size, testRun, appId, aggKey);

			}
		}
	}

	// Aggregate All BackEnds
	public void getAggAllCallouts(String flowPathSequenceBlob, String aggKey, String appId) {
		try {

			getAllCallouts(flowPathSequenceBlob, aggKey, appId);
			// for every fpi
			for (Map.Entry<String, ArrayList<ExtendedCallOutInfo>> entry : calloutsMap.entrySet()) {
				aggregateAllBackends(entry.getKey(), entry.getValue());
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Discards all aggregates collected so far.
	 */
	public void initialize() {
		aggMapForAllBackends = new TreeMap<String, AGG_Callout_Model>();
	}

	/**
	 * Like getAggAllCallouts, but it also counts callouts per aggKey and adds every decodable
	 * backend id and subtype to the caller's sets.
	 */
	public void getAggAllCalloutsEx(String flowPathSequenceBlob, String aggKey, String appId, Set<Integer> uniqueBackends,
			Set<Integer> uniqueSubTypes) {
		try {

			getAllCallouts(flowPathSequenceBlob, aggKey, appId);
			// for every fpi
			for (Map.Entry<String, ArrayList<ExtendedCallOutInfo>> entry : calloutsMap.entrySet()) {
				aggregateAllBackendsEx(entry.getKey(), entry.getValue(), uniqueBackends, uniqueSubTypes, aggKey);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	// Aggregate Every Backend

	private void aggregateAllBackends(String CallOutID, ArrayList<ExtendedCallOutInfo> callOuts) {
		for (ExtendedCallOutInfo curr : callOuts) {
			aggAllPropOfCurrCallout(curr);
		}
	}

	private void aggregateAllBackendsEx(String CallOutID, ArrayList<ExtendedCallOutInfo> callOuts,
			Set<Integer> uniqueBackends, Set<Integer> uniqueSubTypes, String aggKey) {
		for (ExtendedCallOutInfo curr : callOuts) {
			aggAllPropOfCurrCalloutEx(curr, uniqueBackends, uniqueSubTypes, aggKey);
		}
	}

	/**
	 * Gets or creates the model for the callout's backend id and passes every property of the
	 * callout to its setters. Whether a setter overwrites or accumulates is up to
	 * AGG_Callout_Model. "E" callouts feed the error count and all others the plain count, both
	 * parsed from the same field.
	 */
	private Object aggAllPropOfCurrCallout(ExtendedCallOutInfo currCallout) {
		
		AGG_Callout_Model currModelBackEnd = aggMapForAllBackends.get(currCallout.getBackendID());
		if (null == currModelBackEnd) {
			currModelBackEnd = new AGG_Callout_Model();
			currModelBackEnd.initialize();
		}
		
		// Now set each prop into the currModelBackEnd as the max, or min, or
		// total...

		// Data Will Seprate by Backend ID.

		currModelBackEnd.setBackendID(currCallout.getBackendID());
		currModelBackEnd.setBackendType(currCallout.getBackendType());
		currModelBackEnd.setBackendSubType(currCallout.getBackendSubType());

		currModelBackEnd.setPrevFPT(currCallout.getPrevFPT());
		currModelBackEnd.setCallOutType(currCallout.getCallOutType());
		currModelBackEnd.setSeqNo(currCallout.getSeqNo());
		currModelBackEnd.setCallReSeqNo(currCallout.getCallReSeqNo());
		currModelBackEnd.setStartAndEndTimeMap(currCallout.getAbsoluteStartTime());
		currModelBackEnd.setDuration(currCallout.getDuration());
		currModelBackEnd.setStatusCode(currCallout.getStatusCode());
		currModelBackEnd.setAsyncFlag(currCallout.getAsyncFlag());
		currModelBackEnd.setResourceID(currCallout.getResourceID());
		currModelBackEnd.setSenderNWDelay(currCallout.getSenderNWDelay());
		currModelBackEnd.setReceiveNWDelay(currCallout.getReceiveNWDelay());
		currModelBackEnd.setMinDur(currCallout.getMinDur());
		currModelBackEnd.setMaxDur(currCallout.getMaxDur());
		currModelBackEnd.setTotalDur(currCallout.getTotalDur());
		if(currCallout.getCallOutType().equals("E"))
			currModelBackEnd.setErrorCount(currCallout.getErrorCount());
		else
			currModelBackEnd.setCount(currCallout.getCount());
		
		// Stores new models; putting back an existing one changes nothing.
		aggMapForAllBackends.put(currCallout.getBackendID(), currModelBackEnd);

		return null;
	}
	
	
	/**
	 * Stores a new model at once, so an "a" callout, which skips every setter, still leaves an
	 * initialized entry under its backend id.
	 */
	private Object aggAllPropOfCurrCalloutEx(ExtendedCallOutInfo currCallout, Set<Integer> uniqueBackends, Set<Integer> uniqueSubTypes,
			String aggKey) {

		AGG_Callout_Model currModelBackEnd = aggMapForAllBackends.get(currCallout.getBackendID());
		if (null == currModelBackEnd) {
			currModelBackEnd = new AGG_Callout_Model();
			currModelBackEnd.initialize();
			aggMapForAllBackends.put(currCallout.getBackendID(), currModelBackEnd);
		}

			if(!currCallout.getCallOutType().equals("a")){
				// Now set each prop into the currModelBackEnd as the max, or min,
			// or total...
			
			// Data Will Seprate by Backend ID.

			currModelBackEnd.setBackendID(currCallout.getBackendID());
			currModelBackEnd.setBackendType(currCallout.getBackendType());
			currModelBackEnd.setBackendSubType(currCallout.getBackendSubType());

			currModelBackEnd.setPrevFPT(currCallout.getPrevFPT());
			currModelBackEnd.setCallOutType(currCallout.getCallOutType());
			currModelBackEnd.setSeqNo(currCallout.getSeqNo());
			currModelBackEnd.setCallReSeqNo(currCallout.getCallReSeqNo());
			currModelBackEnd.setStartAndEndTimeMap(currCallout.getAbsoluteStartTime());
			currModelBackEnd.setDuration(currCallout.getDuration());
			currModelBackEnd.setStatusCode(currCallout.getStatusCode());
			currModelBackEnd.setAsyncFlag(currCallout.getAsyncFlag());
			currModelBackEnd.setResourceID(currCallout.getResourceID());
			currModelBackEnd.setSenderNWDelay(currCallout.getSenderNWDelay());
			currModelBackEnd.setReceiveNWDelay(currCallout.getReceiveNWDelay());
			currModelBackEnd.setMinDur(currCallout.getMinDur());
			currModelBackEnd.setMaxDur(currCallout.getMaxDur());
			currModelBackEnd.setTotalDur(currCallout.getTotalDur());
			if(currCallout.getCallOutType().equals("E"))
				currModelBackEnd.setErrorCount(currCallout.getErrorCount());
			else
				currModelBackEnd.setCount(currCallout.getCount());
			//updating agg count
			HashMap<String,Integer> aggMap = currModelBackEnd.getAgg_count();
			// Counts the non-"a" callouts per aggKey: three such callouts to one backend under key
			// "fp1" give {"fp1": 3}.
			Integer count = aggMap.get(aggKey);
			if(null==count){
				aggMap.put(aggKey, 1);
			} else {
				count= count + 1;
				aggMap.put(aggKey, count);
			}
			currModelBackEnd.setAgg_count(aggMap);
			}
		aggMapForAllBackends.put(currCallout.getBackendID(), currModelBackEnd);
		try {
			// Integer.decode also accepts hex and leading-zero octal, so "010" is added as 8. Ids
			// that do not decode are silently left out of the set.
			uniqueSubTypes.add(Integer.decode(currCallout.getBackendSubType()));
		} catch (Exception e) {
		}
		try {
			uniqueBackends.add(Integer.decode(currCallout.getBackendID()));
		} catch (Exception e) {
		}
		return null;
	}

	// -----------End Aggregation Of every Backend
	public static String getDataFromFile(String filePath, long startOffset, int length) {
		String retval = "";
		try {
			InputStream fin = null;
			fin = new FileInputStream(filePath);
			retval = shovelUnCompressedFileToString(fin, startOffset, length);
			fin.close();

		} catch (Exception e) {
		}
		return retval;
	}

	/**
	 * Uses one skip and one read call, so the result holds at most length bytes and may hold
	 * fewer, as InputStream.read allows. The bytes are decoded with the platform charset.
	 */
	private static String shovelUnCompressedFileToString(InputStream fin, long startOffset, int length) {
		try {
			byte[] buff = new byte[length + 50];
			fin.skip(startOffset);
			int retByte = fin.read(buff, 0, length);
			String retStr = "";
			if (retByte > 0) {
				retStr = new String(buff, 0, retByte);
			}
			return retStr;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

	}

	/**
	 * Path of the last opened sqb file; since the reader is closed after each call, the check
	 * below reopens the file every time.
	 */
	static String currPath = "";

	/**
	 * Synchronized on the class because the reader and currPath are static and shared by all
	 * instances. The helper reads through binaryFileReader, not through its stream argument.
	 * Failures return an empty string.
	 */
	public static synchronized String decompressFile(String filePathWoExtension, long startOffset, int length) {
		String retLine = "";
		try {

			InputStream fin = null;
			if (!currPath.equals(filePathWoExtension) || binaryFileReader == null) {
				binaryFileReader = new BinaryFileReader();
				binaryFileReader.openFileStream(filePathWoExtension);
				currPath = filePathWoExtension;
			}

			retLine = shovelCompressedFileToString(fin, startOffset, length);
		} catch (Exception e) {

			e.printStackTrace();

		} finally {
			// Closing and clearing the reader here means no file stays open between calls.
			if (binaryFileReader != null) {
				try {
					binaryFileReader.closeFileStream();
					binaryFileReader = null; // closed: the next read opens the file again
				} catch (Exception e) {
					Log.stackTraceLog("ParseFlowpathSegmants", "getNameFromPropertiesFile", "", "",
							"Excpetion while closing properties file ", e);
				}
			}
		}
		return retLine;
	}

	/**
	 * Rewinds the reader, skips to startOffset and reads length bytes, which must hold a complete
	 * gzip stream. It returns only the first decompressed line, null when there is none, or an
	 * empty string on any exception.
	 */
	private static String shovelCompressedFileToString(InputStream fin, long startOffset, int length) {
		String retString = "";
		try {
			int buffSize = length + 50;
			int skipSize = (int) startOffset;
			binaryFileReader.setBufferPosition(0);
			byte[] buff = new byte[length];

			binaryFileReader.skipBytesFromInputStream(skipSize);
			binaryFileReader.readPackets(buff);

			ByteArrayInputStream bis = new ByteArrayInputStream(buff);
			GZIPInputStream gis = new GZIPInputStream(bis);
			BufferedReader br = new BufferedReader(new InputStreamReader(gis));
			// only the first line of the decompressed block is used; null if there is none
			String line = br.readLine();
			return line;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return retString;
	}

	/**
	 * The decompressed line reads "count|record|record…". In each comma-separated record, field 0
	 * is the segment instance, field 2 the partition folder, field 4 the offset and field 8 the
	 * compressed callout size, and a size of 0 skips the record. Each callout block holds
	 * pipe-separated callouts with at least 18 comma fields. A bad record is caught on its own, so
	 * only that record is lost.
	 */
	private void decompressFileForCallouts(String filePathWoExtension, long startOffset, int length,
			String testRunID, String appId, String aggKey) {
		try {
			String line = decompressFile(filePathWoExtension, startOffset, length).trim();
			String[] parts_arr = line.split("\\|");
			int count = Integer.parseInt(parts_arr[0].trim());
			// Loads the offset through the per-test-run cache, so the epoch file is read at most
			// once per test run for this instance.
			findCavEpocTime(testRunID);
			for (int i = 0; i < count; i++) {
				try {
					String fpi = "";
					String[] arr = parts_arr[i + 1].split(",");
					fpi = arr[0];
					String[] blobArr = new String[3];
					blobArr[0] = arr[2];// seek
					blobArr[1] = arr[4];// offset
					blobArr[2] = arr[8];// compressed size
					String sqb_filePath = Config.getWorkPath() + "/logs/TR" + testRunID + "/" + Long.parseLong(blobArr[0]) + "/nd"
							+ "/" + "sqb" + "/" + appId;
					int offset = Integer.parseInt(blobArr[1]);
					if (Integer.parseInt(blobArr[2]) != 0) {
						ArrayList<ExtendedCallOutInfo> callinfoarr = null;

						String callouts = decompressFile(sqb_filePath, offset,
								Integer.parseInt(blobArr[2]));
						if (!callouts.trim().equals("")) {
							String[] callInfoAll_Arr = callouts.split("\\|");
							callinfoarr = new ArrayList<ExtendedCallOutInfo>();
							for (int j = 0; j < callInfoAll_Arr.length; j++) {
								ExtendedCallOutInfo c = new ExtendedCallOutInfo();

								String[] calInfoSplit = callInfoAll_Arr[j].split(",");
								c.setPrevFPT(calInfoSplit[0]);
								c.setCallOutType(calInfoSplit[1]);
								c.setSeqNo(calInfoSplit[2]);
								c.setCallReSeqNo(calInfoSplit[3]);
								c.setBackendID(calInfoSplit[4]);
								c.setBackendSubType(calInfoSplit[6]);
								c.setBackendType(calInfoSplit[5]);
								c.setStartTime(calInfoSplit[7]);
								// Example: a start of 500 with an offset of 1000 gives an absolute
								// start of 1,500,000 ms.
								c.setAbsoluteStartTime(
										(Long.parseLong(c.getStartTime()) + cav_epoch_diff) * 1000);
								c.setDuration(calInfoSplit[8]);
								c.setStatusCode(calInfoSplit[9]);
								c.setAsyncFlag(calInfoSplit[10]);
								c.setResourceID(calInfoSplit[11]);
								c.setSenderNWDelay(calInfoSplit[12]);
								c.setReceiveNWDelay(calInfoSplit[13]);
								c.setMinDur(calInfoSplit[14]);
								c.setMaxDur(calInfoSplit[15]);
								c.setTotalDur(calInfoSplit[16]);
								c.setCount(calInfoSplit[17]);
								// Field 17 fills both the count and the error count; the
								// aggregators pick one by callout type.
								c.setErrorCount(calInfoSplit[17]);
								callinfoarr.add(c);
							}

							calloutsMap.put(fpi, callinfoarr);

						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A missing line yields an empty list, not null. The leading count decides how many records
	 * are parsed; a count larger than the records present throws per record, is printed, and skips
	 * those records.
	 */
	@SuppressWarnings("deprecation")
	private static ArrayList<Object> decompressFileForFPSegments(String filePathWoExtension, long startOffset,
			int length, MibeLixDTO wsDto, String testRunID) {

		ArrayList<Object> arrList = null;
		String line = decompressFile(filePathWoExtension, startOffset, length);
		arrList = new ArrayList<Object>();
		if (null == line)
			return arrList;
		String[] parts_arr = line.trim().split("\\|");

		int count = Integer.parseInt(parts_arr[0].trim());

		for (int i = 0; i < count; i++) {
			try {
				String[] arr = parts_arr[i + 1].split(",");
				FPSegmentsInfo fp = new FPSegmentsInfo();
				fp.setSegFPI(arr[0]);
				fp.setPrevFPI(arr[1]);
				fp.setPartition(Long.parseLong(arr[2]));
				fp.setOffset(Integer.parseInt(arr[4]));
				fp.setCallOutSize(Integer.parseInt(arr[5]));
				fp.setSqbSize(Integer.parseInt(arr[6]));
				fp.setReqSize(Integer.parseInt(arr[7]));
				fp.setCompressedCallOutSize(Integer.parseInt(arr[8]));
				fp.setCompressedSqbSize(Integer.parseInt(arr[9]));
				fp.setCompressedReqSize(Integer.parseInt(arr[10]));
				// Runs before the later fields are parsed, because it only needs the partition,
				// offset and compressed callout size set above.
				fp.setCallOutInfo(decompressCallOutInfo(testRunID, fp, wsDto));
				fp.setThreadId(Long.parseLong(arr[11]));
				fp.setBeginSeqNo(arr[12]);
				fp.setBtCategory(arr[13]);
				fp.setResponseTime(Long.parseLong(arr[14]));
				fp.setBeginTS(Long.parseLong(arr[15]));
				fp.setEndTS(Long.parseLong(arr[16]));
				fp.setCumCPUTime(Double.parseDouble(arr[17]));
				fp.setUrlQueryParam(arr[18]);
				fp.setMethodCount(Integer.parseInt(arr[19]));
				fp.setStatusCode(Integer.parseInt(arr[20]));
				fp.setCallOutCount(Integer.parseInt(arr[21]));
				fp.setUrlIndex(Integer.parseInt(arr[22]));
				fp.setCorrID(arr[23]);
				fp.setBtCPUTime(Double.parseDouble(arr[24]));
				fp.setTotalError(Integer.parseInt(arr[25]));
				fp.setEntryPointID(Integer.parseInt(arr[26]));
				fp.setDbCount(Integer.parseInt(arr[27]));
				fp.setHttpCount(Integer.parseInt(arr[28]));
				fp.setJmsCount(Integer.parseInt(arr[29]));
				fp.setCoherenceCount(Integer.parseInt(arr[30]));
				fp.setNdSessionID(Long.parseLong(arr[31]));
				fp.setNvSessionID(Long.parseLong(arr[32]));
				fp.setNvPageID(Long.parseLong(arr[33]));
				fp.setThreadName(arr[34]);
				fp.setFlowPathType(Integer.parseInt(arr[35]));

				fp.setWaitTime(Double.parseDouble(arr[36]));
				fp.setSyncTime(Double.parseDouble(arr[37]));
				fp.setIoTime(Double.parseDouble(arr[38]));
				fp.setSuspensionTime(Double.parseDouble(arr[39]));
				fp.setQueueWaitTime(Double.parseDouble(arr[40]));

				arrList.add(fp);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return arrList;
	}

	/**
	 * Returns null when the segment has no compressed callout data; otherwise it reads the block
	 * from the segment's own partition folder.
	 */
	private static ArrayList<Object> decompressCallOutInfo(String testRunID, FPSegmentsInfo fp,
			MibeLixDTO wsDto) {
		if (fp.getCompressedCallOutSize() == 0)
			return null;

		String sqb_filePath = Config.getWorkPath() + "/logs/TR" + testRunID + "/" + fp.getPartition() + "/nd" + "/" + "sqb"
				+ "/" + wsDto.getAppId();
		String sqbBlober = decompressFile(sqb_filePath, fp.getOffset(), (int) fp.getCompressedCallOutSize());
		System.out.println("sqb size---------" + sqbBlober);
		ArrayList<Object> arrList = null;
		arrList = parseSQBCallOutsInfo(sqbBlober, wsDto);
		return arrList;
	}

	/**
	 * Returns null for blank input. Unlike decompressFileForCallouts, it sets no absolute start
	 * time and does not catch errors per callout.
	 */
	private static ArrayList<Object> parseSQBCallOutsInfo(String sqbCallInfoBlober, MibeLixDTO wFDto) {
		if (sqbCallInfoBlober.trim().equals(""))
			return null;
		String[] parts_arr = sqbCallInfoBlober.split("\\|");
		ArrayList<Object> arrList = new ArrayList<Object>();

		for (int i = 0; i < parts_arr.length; i++) {
			String[] arr = parts_arr[i].split(",");
			ExtendedCallOutInfo callinfo = new ExtendedCallOutInfo();
			callinfo.setPrevFPT(arr[0]);
			callinfo.setCallOutType(arr[1]);
			callinfo.setSeqNo(arr[2]);
			callinfo.setCallReSeqNo(arr[3]);
			callinfo.setBackendID(arr[4]);
			callinfo.setBackendSubType(arr[6]);
			callinfo.setBackendType(arr[5]);
			callinfo.setStartTime(arr[7]);
			callinfo.setDuration(arr[8]);
			callinfo.setStatusCode(arr[9]);
			callinfo.setAsyncFlag(arr[10]);
			callinfo.setResourceID(arr[11]);
			callinfo.setSenderNWDelay(arr[12]);
			callinfo.setReceiveNWDelay(arr[13]);
			callinfo.setMinDur(arr[14]);
			callinfo.setMaxDur(arr[15]);
			callinfo.setTotalDur(arr[16]);
			callinfo.setCount(arr[17]);
			callinfo.setErrorCount(arr[17]);
			arrList.add(callinfo);
		}
		return arrList;
	}

	/**
	 * An index of -1 appends dcInfo as a new "D" entry with a map holding its own subtype.
	 * Otherwise the callout is merged into the existing entry's data for that subtype, or added to
	 * that entry as a new subtype.
	 */
	private static void getAggDBData(ArrayList<CallOutInfo> dbTrs, int index, CallOutInfo dcInfo) {
		if (-1 == index) {
			index = dbTrs.size();
			HashMap<Integer, BackendCalloutData> dbDataMap = new HashMap<Integer, BackendCalloutData>();
			dbDataMap.put(dcInfo.getbackEndSubType(), new BackendCalloutData(dcInfo));
			dcInfo.setMapDBCallouts(dbDataMap);
			dcInfo.setcallOutType("D");
			dbTrs.add(dcInfo);
		} else {
			HashMap<Integer, BackendCalloutData> dbDataMap = dbTrs.get(index).getMapDBCallouts();
			if (null != dbDataMap && null == dbDataMap.get(dcInfo.getbackEndSubType()))
				dbDataMap.put(dcInfo.getbackEndSubType(), new BackendCalloutData(dcInfo));
			else
				dbDataMap.get(dcInfo.getbackEndSubType()).addBackendCalloutData(dcInfo);
		}
	}

	/**
	 * testRunID must be integer text, or parseInt throws.
	 */
	private void findCavEpocTime(String testRunID) {
		Long diff = testRunCavEpocDiffColl.get(Integer.parseInt(testRunID));
		if (null == diff) {
			cav_epoch_diff = checkAndSetCavEpocTime(testRunID);
		} else {
			cav_epoch_diff = diff;
		}

	}

	/**
	 * Returns a cached offset without touching the file. On a cache miss it reads the file with
	 * the same last-line-wins rule, falls back to the default on error, and caches the result even
	 * when it is the default. The static field is set as well.
	 */
	private long checkAndSetCavEpocTime(String testRunID) {
		Long diff = testRunCavEpocDiffColl.get(Integer.parseInt(testRunID));
		BufferedReader br = null;
		try {
			if (null == diff) {
				String fPath = Config.getWorkPath() + "/logs/TR" + testRunID + "/.cav_epoch.diff";

				File f = new File(fPath);
				String line = "";
				br = new BufferedReader(new FileReader(f));

				while ((line = br.readLine()) != null) {
					if (line.trim().startsWith("#"))
						cav_epoch_diff = 1388534400;
					else
						cav_epoch_diff = Long.parseLong(line);

				}

			} else {
				cav_epoch_diff = diff;
				return cav_epoch_diff;
			}
		} catch (Exception e) {
			cav_epoch_diff = 1388534400;
			Log.stackTraceLog("ParseFlowPathSegments", "executeQuery", "", "", "Exception - ", e);
		} finally {
			try {
				if (br != null)
					br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		testRunCavEpocDiffColl.put(Integer.parseInt(testRunID), cav_epoch_diff);
		return cav_epoch_diff;
	}

	// the callouts of the flowpaths that the filters select (childFlowpath, its calls, the time window) into list
	public void getCallOutInfo() {
		list = new ArrayList<ExtendedCallOutInfo>();
		try {
			executeQuery(makeQuery());
			while (rs.next()) {
				getAllCallouts(rs.getString("FlowPathSequenceBlob"), rs.getString("FlowPathInstance"), rs.getString("Appid"));
				for (ArrayList<ExtendedCallOutInfo> callouts : calloutsMap.values())
					list.addAll(callouts);
			}
		} catch (SQLException e) {
			Log.stackTraceLog("ParseFlowPathSeqments", "getCallOutInfo", "", "", "Exception - ", e);
		}
	}
}
