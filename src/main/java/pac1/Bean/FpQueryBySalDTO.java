/*
 * Maps one split result row to query fields through the same column-name-to-index lookup as
 * FlowpathQueryDTO. Here every statistic stays as raw text, with "-" for an absent column and "0"
 * for an absent or empty failed count. The three-argument constructor also reads the begin
 * timestamp, query type, exec time and thread id, and turns the timestamp into a formatted date.
 * The range constructor reads grouping columns only when the range names them. Both constructors
 * log a failure without rethrowing, leaving the object filled up to the failing step.
 */
package pac1.Bean;

import java.util.HashMap;
import java.util.TimeZone;

public class FpQueryBySalDTO {

	/**
	 * No field has an initializer. In the range constructor, a tier, server, app or url group the
	 * range leaves out therefore stays null rather than "-".
	 */
	private String tierName;
	private String tierId;
	private String serverName;
	private String serverId;
	private String appName;
	private String appId;
	private String flowpathInstance;
	private String urlName;
	private String sqlbegintimeStamp;
	private String queryType;
	private String sqlExectime;
	private String sqlQuery;
	private String threadId;
	/**
	 * Stored as text with no parsing, so a non-numeric cell cannot fail here.
	 */
	private String mincumsqlexectime;
	private String maxcumsqlexectime;
	private String sqlIndex;	
	private String count;
	private String min;
	private String max;
	private String avg;
	private String urlIndex;
	private String pagename;
	private String transactionname;
	private String sessionname;
	private String querytype;
	private String BTCategory;
	private String failedcount;
	private int id;
	/**
	 * Passed to Log.stackTraceLog as the class name when a constructor fails.
	 */
	private final transient String className="FlowpathQueryDTO"; 

	/**
	 * Only the timestamp conversion parses a value, so it and an out-of-range header index are the
	 * failures this constructor meets. After a failure, the fields from queryType onward stay null
	 * and id stays 0.
	 */
	public FpQueryBySalDTO(String[] contents, HashMap<String, Integer> tableHeader,int i) {
		try{
			this.tierName=(tableHeader.get("tiername")==null)?"-":contents[tableHeader.get("tiername")];
			this.tierId=(tableHeader.get("tierid")==null)?"-":contents[tableHeader.get("tierid")];
			this.serverName=(tableHeader.get("servername")==null)?"-":contents[tableHeader.get("servername")];
			this.serverId=(tableHeader.get("serverid")==null)?"-":contents[tableHeader.get("serverid")];
			this.appName=(tableHeader.get("appname")==null)?"-":contents[tableHeader.get("appname")];
			this.appId=(tableHeader.get("appid")==null)?"-":contents[tableHeader.get("appid")];
			this.sqlbegintimeStamp=(tableHeader.get("sqlbegintimestamp")==null)?"-":contents[tableHeader.get("sqlbegintimestamp")];
			
			// Timestamp is relative to the test run start
			if(!this.sqlbegintimeStamp.equals("-"))
				this.sqlbegintimeStamp=ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(this.sqlbegintimeStamp) + RestResourceProcessor.trStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
			this.queryType=(tableHeader.get("querytype") == null) ? "-" : contents[tableHeader.get("querytype")];
			this.sqlExectime=(tableHeader.get("sqlexectime")==null)?"-":contents[tableHeader.get("sqlexectime")];
			// Mixed-case header key, looked up exactly as written.
			this.threadId=(tableHeader.get("ThreadId")==null)?"-":contents[tableHeader.get("ThreadId")];
			this.mincumsqlexectime=(tableHeader.get("mincumsqlexectime")==null)?"-":contents[tableHeader.get("mincumsqlexectime")];
			this.maxcumsqlexectime=(tableHeader.get("maxcumsqlexectime")==null)?"-":contents[tableHeader.get("maxcumsqlexectime")];
			this.sqlIndex=(tableHeader.get("sqlindex")==null)?"-":contents[tableHeader.get("sqlindex")];
			this.sqlQuery=(tableHeader.get("sqlquery")==null)?"-":contents[tableHeader.get("sqlquery")];
			// Kept as text, so an absent column gives "-" here where FlowpathQueryDTO gives 0.
			this.count=(tableHeader.get("count")==null)?"-":contents[tableHeader.get("count")];
			this.min=(tableHeader.get("min")==null)?"-":contents[tableHeader.get("min")];
			this.max=(tableHeader.get("max")==null)?"-":contents[tableHeader.get("max")];
			this.avg=(tableHeader.get("avg")==null)?"-":contents[tableHeader.get("avg")];
			this.urlName=(tableHeader.get("urlname")==null)?"-":contents[tableHeader.get("urlname")];
			this.urlIndex=(tableHeader.get("urlindex")==null)?"-":contents[tableHeader.get("urlindex")];
			this.failedcount=(tableHeader.get("FailedQueryCount")==null)?"0":contents[tableHeader.get("FailedQueryCount")];
			// An empty cell becomes "0", the same value an absent column gives.
			this.failedcount=(this.failedcount.equals(""))?"0":this.failedcount;
			this.id=i;
		}catch (Exception e) {
			Log.stackTraceLog(className, "FlowPathQueryDTO", "", "", "Error in FlowpathDTO", e);
		}
	}

	/**
	 * A null range throws at the first indexOf. The error is only logged, so every field stays
	 * null and id stays 0.
	 */
	public FpQueryBySalDTO(String[] contents, HashMap<String, Integer> tableHeader, String range, int id1) {
		try{	
			// Grouping columns are only filled when named in the range
			if(range.indexOf("page")!=-1){
				this.pagename=(tableHeader.get("pagename")==null)?"-":contents[tableHeader.get("pagename")];
			}
			if(range.indexOf("transaction")!=-1){
				this.transactionname=(tableHeader.get("transactionname")==null)?"-":contents[tableHeader.get("transactionname")];
			}
			if(range.indexOf("session")!=-1){
				this.sessionname=(tableHeader.get("sessionname")==null)?"-":contents[tableHeader.get("sessionname")];
			}
			// The range token has an underscore, but the header key is "querytype".
			if(range.indexOf("query_type")!=-1){
				this.querytype=(tableHeader.get("querytype")==null)?"-":contents[tableHeader.get("querytype")];
			}
			if(range.indexOf("btcategory")!=-1){
				this.BTCategory=(tableHeader.get("BTCategory")==null)?"-":contents[tableHeader.get("BTCategory")];
			}
			if(range.indexOf("tier")!=-1){
				this.tierName=(tableHeader.get("tiername")==null)?"-":contents[tableHeader.get("tiername")];
				this.tierId=(tableHeader.get("tierid")==null)?"-":contents[tableHeader.get("tierid")];							
			}
			if(range.indexOf("server")!=-1){
				this.serverName=(tableHeader.get("servername")==null)?"-":contents[tableHeader.get("servername")];
				this.serverId=(tableHeader.get("serverid")==null)?"-":contents[tableHeader.get("serverid")];
			}
			if(range.indexOf("app")!=-1){
				this.appName=(tableHeader.get("appname")==null)?"-":contents[tableHeader.get("appname")];
				this.appId=(tableHeader.get("appid")==null)?"-":contents[tableHeader.get("appid")];
			}
			// The query index and text are read whatever the range holds.
			this.sqlIndex=(tableHeader.get("sqlindex")==null)?"-":contents[tableHeader.get("sqlindex")];
			this.sqlQuery=(tableHeader.get("sqlquery")==null)?"-":contents[tableHeader.get("sqlquery")];
			if(range.indexOf("url")!=-1){
				this.urlName=(tableHeader.get("urlname")==null)?"-":contents[tableHeader.get("urlname")];									
				this.urlIndex=(tableHeader.get("urlindex")==null)?"-":contents[tableHeader.get("urlindex")];				
			}
			// The statistics are copied as raw text whatever the range holds.
			this.mincumsqlexectime=(tableHeader.get("mincumsqlexectime")==null)?"-":contents[tableHeader.get("mincumsqlexectime")];
			this.maxcumsqlexectime=(tableHeader.get("maxcumsqlexectime")==null)?"-":contents[tableHeader.get("maxcumsqlexectime")];
			this.count=(tableHeader.get("count")==null)?"-":contents[tableHeader.get("count")];
			this.min=(tableHeader.get("min")==null)?"-":contents[tableHeader.get("min")];
			this.max=(tableHeader.get("max")==null)?"-":contents[tableHeader.get("max")];
			this.avg=(tableHeader.get("avg")==null)?"-":contents[tableHeader.get("avg")];	
			this.failedcount=(tableHeader.get("FailedQueryCount")==null)?"0":contents[tableHeader.get("FailedQueryCount")];	
			this.failedcount=(this.failedcount.equals(""))?"0":this.failedcount;
			this.id=id1;
		}catch (Exception e) {
			Log.stackTraceLog(className, "FlowPathQueryDTO", "", "", "Error in FlowpathDTO", e);
		}
	}

	public String getTierName() {
		return tierName;
	}

	public void setTierName(String tierName) {
		this.tierName = tierName;
	}

	public String getTierId() {
		return tierId;
	}

	public void setTierId(String tierId) {
		this.tierId = tierId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getFlowpathInstance() {
		return flowpathInstance;
	}

	public void setFlowpathInstance(String flowpathInstance) {
		this.flowpathInstance = flowpathInstance;
	}

	public String getUrlName() {
		return urlName;
	}

	public void setUrlName(String urlName) {
		this.urlName = urlName;
	}

	public String getSqlbegintimeStamp() {
		return sqlbegintimeStamp;
	}

	public void setSqlbegintimeStamp(String sqlbegintimeStamp) {
		this.sqlbegintimeStamp = sqlbegintimeStamp;
	}

	public String getQueryType() {
		return queryType;
	}

	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}

	public String getSqlExectime() {
		return sqlExectime;
	}

	public void setSqlExectime(String sqlExectime) {
		this.sqlExectime = sqlExectime;
	}

	public String getSqlQuery() {
		return sqlQuery;
	}

	public void setSqlQuery(String sqlQuery) {
		this.sqlQuery = sqlQuery;
	}

	public String getThreadId() {
		return threadId;
	}

	public void setThreadId(String threadId) {
		this.threadId = threadId;
	}

	/**
	 * Returns a fixed literal rather than reading the field.
	 */
	public String getClassName() {
		return "FlowpathQueryDTO";
	}
	public void setFailedcount(String failedcount) {
		this.failedcount = failedcount;
	}

	public String getFailedcount() {
		return failedcount;
	}
	
}
