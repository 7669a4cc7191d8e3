/*
 * Holds one row of SQL query statistics, taken from a split result line in which tableHeader maps
 * each column name to its index in the contents array. Each field is looked up by its column name.
 * A column that tableHeader lacks gives "-" for text, -1 for the cumulative times and the average,
 * 0 for count and "0" for failed count. The three-argument constructor reads every column it
 * knows, while the range constructor reads grouping columns only when the range names them and
 * always reads the query and statistics columns. The caller supplies the id, and the remaining
 * fields are set only through setters.
 */
package pac1.Bean;

import java.util.HashMap;

public class FlowpathQueryDTO {

	/**
	 * The name defaults matter only for the range constructor. When the range leaves out tier,
	 * server or app, the name keeps "-" but the matching id stays null.
	 */
	private String tierName="-";
	private String tierId;
	private String serverName="-";
	private String serverId;
	private String appName="-";
	private String appId;
	/**
	 * flowpathInstance, sqlbegintimeStamp, queryType, sqlExectime and threadId are assigned by
	 * neither constructor, so they stay null until a setter runs.
	 */
	private String flowpathInstance;
	private String urlName;
	private String sqlbegintimeStamp;
	private String queryType;
	private String sqlExectime;
	private String sqlQuery;
	private String threadId;
	/**
	 * Parsed with Double.parseDouble, so a cell such as "12.5" gives 12.5 and a non-numeric cell
	 * throws into the constructor's catch block.
	 */
	private double mincumsqlexectime;
	private double maxcumsqlexectime;
	private String sqlIndex;	
	/**
	 * Parsed with Integer.parseInt, and 0 when the column is absent, so 0 can mean either an
	 * absent column or a real zero.
	 */
	private int count;
	/**
	 * min and max keep the raw cell text, while avg is parsed to a double.
	 */
	private String min;
	private String max;
	private double avg;
	private String urlIndex;		
	/**
	 * These grouping fields have no initializer and are filled only by the range constructor, so
	 * each stays null unless the range names it.
	 */
	private String pagename;
	private String transactionname;
	private String sessionname;
	/**
	 * The lower-case querytype is the grouping value read from the "querytype" column, and it is
	 * separate from queryType above.
	 */
	private String querytype;
	private String BTCategory;
	/**
	 * Kept as text. It is normalised to "0" when the column is absent or the cell is empty.
	 */
	private String failedcount;
	/**
	 * Set last in both constructors, so a failure part-way leaves it at 0.
	 */
	private int id;
	/**
	 * Only used as the source name handed to Log.stackTraceLog on failure.
	 */
	private final transient String className="FlowpathQueryDTO"; 

	/**
	 * Fills every known column, in the order written below. If a step throws, the error is logged
	 * and not rethrown, so the caller gets an object filled only up to that step. For example, a
	 * count cell of "abc" leaves tier through sqlQuery set, count 0, min and max null, avg 0.0,
	 * failedcount null and id 0.
	 */
	public FlowpathQueryDTO(String[] contents, HashMap<String, Integer> tableHeader,int i) {
		try{
			// Each lookup calls tableHeader.get twice. A header index past the end of contents
			// throws ArrayIndexOutOfBoundsException, which the catch below absorbs.
			this.tierName=(tableHeader.get("tiername")==null)?"-":contents[tableHeader.get("tiername")];
			this.tierId=(tableHeader.get("tierid")==null)?"-":contents[tableHeader.get("tierid")];
			this.serverName=(tableHeader.get("servername")==null)?"-":contents[tableHeader.get("servername")];
			this.serverId=(tableHeader.get("serverid")==null)?"-":contents[tableHeader.get("serverid")];
			this.appName=(tableHeader.get("appname")==null)?"-":contents[tableHeader.get("appname")];
			this.appId=(tableHeader.get("appid")==null)?"-":contents[tableHeader.get("appid")];
			this.mincumsqlexectime=(tableHeader.get("mincumsqlexectime")==null)?-1D:Double.parseDouble(contents[tableHeader.get("mincumsqlexectime")]);
			this.maxcumsqlexectime=(tableHeader.get("maxcumsqlexectime")==null)?-1D:Double.parseDouble(contents[tableHeader.get("maxcumsqlexectime")]);
			this.sqlIndex=(tableHeader.get("sqlindex")==null)?"-":contents[tableHeader.get("sqlindex")];
			this.sqlQuery=(tableHeader.get("sqlquery")==null)?"-":contents[tableHeader.get("sqlquery")];
			this.count=(tableHeader.get("count")==null)?0:Integer.parseInt(contents[tableHeader.get("count")]);
			this.min=(tableHeader.get("min")==null)?"-":contents[tableHeader.get("min")];
			this.max=(tableHeader.get("max")==null)?"-":contents[tableHeader.get("max")];
			this.avg=(tableHeader.get("avg")==null)?-1D:Double.parseDouble(contents[tableHeader.get("avg")]);
			this.urlName=(tableHeader.get("urlname")==null)?"-":contents[tableHeader.get("urlname")];
			this.urlIndex=(tableHeader.get("urlindex")==null)?"-":contents[tableHeader.get("urlindex")];
			// This header key is mixed case, unlike the lower-case keys above, and the map lookup
			// is case-sensitive.
			this.failedcount=(tableHeader.get("FailedQueryCount")==null)?"0":contents[tableHeader.get("FailedQueryCount")];
			// Checked after the lookup, so both an absent column and an empty cell end as "0".
			this.failedcount=(this.failedcount.equals(""))?"0":this.failedcount;
			this.id=i;
		}catch (Exception e) {
			// Not rethrown, which is the difference from the range constructor.
			Log.stackTraceLog(className, "FlowPathQueryDTO", "", "", "Error in FlowpathDTO", e);
		}
	}

	/**
	 * Builds a grouped row. The range is searched by substring, so "tier,url" fills both the tier
	 * and URL fields. A grouping column the range leaves out keeps its default, which is null for
	 * page, transaction, session, query type and category. A null range throws at the first check,
	 * and the error is logged and passed on to the caller.
	 */
	public FlowpathQueryDTO(String[] contents, HashMap<String, Integer> tableHeader, String range, int id1) {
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
			// The range token is "query_type" with an underscore, while the header key read is
			// "querytype".
			if(range.indexOf("query_type")!=-1){
				this.querytype=(tableHeader.get("querytype")==null)?"-":contents[tableHeader.get("querytype")];
			}
			if(range.indexOf("btcategory")!=-1){
				// The range token is lower case, but the header key is "BTCategory".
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
			// The statistics are read whatever the range holds, with the same defaults and parsing
			// as the three-argument constructor.
			this.mincumsqlexectime=(tableHeader.get("mincumsqlexectime")==null)?-1D:Double.parseDouble(contents[tableHeader.get("mincumsqlexectime")]);
			this.maxcumsqlexectime=(tableHeader.get("maxcumsqlexectime")==null)?-1D:Double.parseDouble(contents[tableHeader.get("maxcumsqlexectime")]);
			this.count=(tableHeader.get("count")==null)?0:Integer.parseInt(contents[tableHeader.get("count")]);
			this.min=(tableHeader.get("min")==null)?"-":contents[tableHeader.get("min")];
			this.max=(tableHeader.get("max")==null)?"-":contents[tableHeader.get("max")];
			this.avg=(tableHeader.get("avg")==null)?-1D:Double.parseDouble(contents[tableHeader.get("avg")]);
			this.failedcount=(tableHeader.get("FailedQueryCount")==null)?"0":contents[tableHeader.get("FailedQueryCount")];
			this.failedcount=(this.failedcount.equals(""))?"0":this.failedcount;
			this.id=id1;
		}catch (Exception e) {
			Log.stackTraceLog(className, "FlowPathQueryDTO", "", "", "Error in FlowpathDTO", e);
			// The cause is wrapped and rethrown, so a failed row never reaches the caller as a
			// half-filled object.
			throw new IllegalArgumentException("Error in FlowpathDTO", e);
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

	/**
	 * Returns the field that neither constructor sets; the grouping value read from the
	 * "querytype" column is in getQuerytype.
	 */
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
	 * Returns a fixed literal rather than reading the className field.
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

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public double getMincumsqlexectime() {
		return mincumsqlexectime;
	}

	public void setMincumsqlexectime(double mincumsqlexectime) {
		this.mincumsqlexectime = mincumsqlexectime;
	}

	public double getMaxcumsqlexectime() {
		return maxcumsqlexectime;
	}

	public void setMaxcumsqlexectime(double maxcumsqlexectime) {
		this.maxcumsqlexectime = maxcumsqlexectime;
	}

	public String getSqlIndex() {
		return sqlIndex;
	}

	public void setSqlIndex(String sqlIndex) {
		this.sqlIndex = sqlIndex;
	}

	public String getMin() {
		return min;
	}

	public void setMin(String min) {
		this.min = min;
	}

	public String getMax() {
		return max;
	}

	public void setMax(String max) {
		this.max = max;
	}

	public double getAvg() {
		return avg;
	}

	public void setAvg(double avg) {
		this.avg = avg;
	}

	public String getUrlIndex() {
		return urlIndex;
	}

	public void setUrlIndex(String urlIndex) {
		this.urlIndex = urlIndex;
	}

	public String getPagename() {
		return pagename;
	}

	public void setPagename(String pagename) {
		this.pagename = pagename;
	}

	public String getTransactionname() {
		return transactionname;
	}

	public void setTransactionname(String transactionname) {
		this.transactionname = transactionname;
	}

	public String getSessionname() {
		return sessionname;
	}

	public void setSessionname(String sessionname) {
		this.sessionname = sessionname;
	}

	public String getQuerytype() {
		return querytype;
	}

	public void setQuerytype(String querytype) {
		this.querytype = querytype;
	}

	public String getBTCategory() {
		return BTCategory;
	}

	public void setBTCategory(String category) {
		BTCategory = category;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
