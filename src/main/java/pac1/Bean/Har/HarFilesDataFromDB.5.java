package pac1.Bean.Har;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import pac1.Bean.HarPageDataInfo;
import pac1.Bean.HarPageDetailExcelInfo;
import pac1.Bean.HarPageSizeExcelInfo;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.rptUtilsBean;

/**
 * Builds the HAR average report. For each page, group and host, it reduces the rows of the
 * product's page detail table to averages, extremes, percentiles, spread and per-type size shares.
 * Every table name carries the product id as a suffix, so one instance serves any product it is
 * asked about.
 */
public class HarFilesDataFromDB {

	/**
	 * Gate for the debug logs below. Above 1 the steps and page indexes are logged; above 2 the
	 * full report query is logged as well.
	 */
	private int debugLevel = ModuleDebugLevel.harReportLogs;
	/**
	 * "#.##" keeps at most two decimals and drops trailing zeros, so 1234.5 prints as "1234.5" and
	 * 12.0 as "12". DecimalFormat is not thread-safe, so concurrent calls on one instance share
	 * this one formatter.
	 */
	private DecimalFormat df3 = new DecimalFormat("#.##");
	
	/**
	 * Returns one entry per host, page and group, keyed "host_page#group", in the order of each
	 * group's earliest HAR time. The pages come from the first of these that is set: the group and
	 * page name held by HarPageLocationInfo, then the pagename argument, then pageIndex. startTime
	 * and endTime of -1 mean no time limit, and both must be set for a time filter to apply.
	 * pagename and pageName are separate arguments, and only pageName reaches HarPageLocationInfo.
	 * Returns an empty map when nothing matches and null when reading the report rows fails.
	 */
	public LinkedHashMap<String, HarPageDataInfo> getHarFilesAvgDataForReport(int productId, long startTime, long endTime,
			String pagename, int pageIndex,String groupName,String pageName) {
		DBConnection c = DBConnection.getInstance();
		// Holds the page indexes the report is limited to. When it stays empty, the report query
		// applies no page filter at all.
		ArrayList<Integer> pageIndexList = new ArrayList<Integer>();
		String querystring;
		ResultSet rs;
		// Table names are built from the numeric product id, so product 5 reads pagetable_5,
		// hosttable_5 and so on.
		String pageTableName = "pagetable_" + productId;
		String hostTableName = "hosttable_" + productId;
		String pageRbuDetailTableName = "PageRBUDetailRecord_" + productId;
		String generatorTableName = "GeneratorTable_" + productId;
		String runProfileTableName = "runprofile_" + productId;
		
		HarPageLocationInfo harPageLocationInfo = new HarPageLocationInfo(groupName, pageName);
		if(debugLevel > 1)
			Log.debugLog("HarFilesDataFromDB", "getHarFilesAvgDataForReport", "", "", harPageLocationInfo.toString());
		
		// The location info wins when either of its names is set. Only when both are empty do
		// pagename and pageIndex decide the pages.
		if (harPageLocationInfo.getGroupName().equals("") && harPageLocationInfo.getPageName().equals("")) {
			// One page name can map to several PageIndex rows, and all of them are collected.
			if (!pagename.equals("")) {
				// Doubling single quotes keeps a name such as it's inside one SQL string literal.
				querystring = "SELECT PageIndex from " + pageTableName + " where pageName='" + pagename.replace("'", "''") + "'";
				if(debugLevel > 1)
					Log.debugLog("HarFilesDataFromDB", "getHarFilesAvgDataForReport", "", "",
							"Query of " + pageTableName + " for get pageIndex of PageName( " + pagename + ") "
									+ querystring);
				rs = c.getResultSet(querystring);
				try {
					while (rs.next()) {
						pageIndexList.add(rs.getInt("PageIndex"));
					}
				} catch (SQLException e) {
					// On a read error the indexes read so far are kept and the method goes on. If
					// none were read, the report query runs without a page filter.
					Log.errorLog("HarFilesDataFromDB", "getHarFilesAvgDataForReport", "", "",
							"Method called. Exception" + e);
					Log.stackTraceLog("HarFilesDataFromDB", "getHarFilesAvgDataForReport", "", "",
							"Method called. Exception", e);
				}
			}else if( pageIndex != -1){
				// Reached only when pagename is empty and pageIndex is not -1. With both unset the
				// list stays empty and the report covers every page in the detail table.
				if(debugLevel > 1)
					Log.debugLog("HarFilesDataFromDB", "getHarFilesAvgDataForReport", "", "",
							"Get pageIndex from average report. Page Index is "+pageIndex);
				pageIndexList.add(pageIndex);
			}	
		}else{
			// At least one of the two names is set here. An empty one still takes part in the
			// match as the literal ''.
			String tempGroupName = harPageLocationInfo.getGroupName();
			String tempPageName = harPageLocationInfo.getPageName();
						
			// Picks the indexes of pages with this name whose session index belongs to a session
			// profile of the group. A group with several profiles can yield several indexes, and
			// repeats in the IN list below do no harm.
			querystring = "SELECT \n"
					+ "  pageindex \n"
					+ "FROM \n"
					+ "  " + pageTableName + ", \n"
					+ "  (SELECT sessionprofileindex FROM " + runProfileTableName + " WHERE groupname = '" + tempGroupName.replace("'", "''") + "') inq \n"
					+ "WHERE \n"
					+ "  " + pageTableName + ".pagename = '" + tempPageName.replace("'", "''") + "' \n"
					+ "  AND " + pageTableName + ".sessionindex = inq.sessionprofileindex";
			
			if(debugLevel > 1)
				Log.debugLog("HarFilesDataFromDB", "getHarFilesAvgDataForReport", "", "", "Query for pageindex for groupname: " + tempGroupName + ", pagename: " + tempPageName + " = " + querystring);
			
			rs = c.getResultSet(querystring);
			
			try {
				while (rs.next()) {
					pageIndexList.add(rs.getInt("PageIndex"));
				}
			} catch (SQLException e) {
				// As in the name lookup, a failed read keeps whatever indexes were read before it.
				Log.errorLog("HarFilesDataFromDB", "getHarFilesAvgDataForReport", "", "",
						"Method called. Exception" + e);
				Log.stackTraceLog("HarFilesDataFromDB", "getHarFilesAvgDataForReport", "", "",
						"Method called. Exception", e);
			}
		}
		
		if(debugLevel > 1)
			Log.debugLog("HarFilesDataFromDB", "getHarFilesAvgDataForReport", "", "", "Getting har page detail data of pageIndex(s) = " + pageIndexList);
		
		
		querystring = "SELECT\n"
				+ "  PageName,\n"
				+ "  HostName,\n"
				+ "  groupname,\n"
				+ "  inq.*\n"
				+ "FROM\n"
				+ "  " + pageTableName + ",\n"
				+ "  " + hostTableName + ",\n"
				+ "  " + runProfileTableName + ",\n"
				+ "  (\n"
				+ "  SELECT \n"
				+ "    PageIndex, \n"
				+ "    HostId, \n"
				+ "    groupnum, \n"
				+ "    count(*) as sessioncount,\n"
				+ "\n"
				+ "    avg(CASE WHEN DomContentTime > -1 THEN DomContentTime ELSE NULL END) as DomContentTime_avg,\n"
				+ "    avg(CASE WHEN OnloadTime > -1 THEN OnloadTime ELSE NULL END) as OnloadTime_avg,\n"
				+ "    avg(CASE WHEN PageLoadTime > -1 THEN PageLoadTime ELSE NULL END) as PageLoadTime_avg,\n"
				+ "    avg(CASE WHEN TimeToInteract > -1 THEN TimeToInteract ELSE NULL END) as TimeToInteract_avg,\n"
				+ "    avg(CASE WHEN ReqServerCount > -1 THEN ReqServerCount ELSE NULL END) as ServerCount,\n"
				+ "    avg(CASE WHEN ReqCountBeforeDomContent > -1 THEN ReqCountBeforeDomContent ELSE NULL END) as ReqCountBeforeDomContent_avg,\n"
				+ "    avg(CASE WHEN ReqCountBeforeOnLoad > -1 THEN ReqCountBeforeOnLoad ELSE NULL END) as ReqCountBeforeOnLoad_avg,\n"
				+ "    avg(CASE WHEN ReqBrowserCacheCount > -1 THEN ReqBrowserCacheCount ELSE NULL END) as BrowserCache,\n"
				+ "    avg(CASE WHEN BrowserCachedReqCountBeforeDomContent > -1 THEN BrowserCachedReqCountBeforeDomContent ELSE NULL END) as BrowserCachedReqCountBeforeDomContent_avg,\n"
				+ "    avg(CASE WHEN BrowserCacheReqCountBeforeOnLoad > -1 THEN BrowserCacheReqCountBeforeOnLoad ELSE NULL END) as BrowserCacheReqCountBeforeOnLoad_avg,\n"
				+ "    avg(CASE WHEN StartRenderTime > -1 THEN StartRenderTime ELSE NULL END) as StartRenderTime_avg,\n"
				+ "    avg(CASE WHEN VisuallyCompleteTime > -1 THEN VisuallyCompleteTime ELSE NULL END) as VisuallyCompleteTime_avg,\n"
				+ "    avg(CASE WHEN BytesReceived > -1 THEN BytesReceived ELSE NULL END) as BytesReceived_avg, \n"
				+ "    avg(CASE WHEN BytesSent > -1 THEN BytesSent ELSE NULL END) as BytesSent_avg,\n"
				+ "    avg(CASE WHEN SpeedIndex > -1 THEN SpeedIndex ELSE NULL END) as SpeedIndex_avg,\n"
				+ "    avg(CASE WHEN BackendRespTime > -1 THEN BackendRespTime ELSE NULL END) as BackendResponseTime_avg,\n"
				+ "    avg(CASE WHEN DomElement > -1 THEN DomElement ELSE NULL END) as DomElement_avg,\n"
				+ "    avg(CASE WHEN ReqCountBeforeDomContent > -1 THEN ReqCountBeforeDomContent ELSE NULL END) as ReqCountBeforeDomContent_avg,\n"
				+ "    avg(CASE WHEN ReqCountBeforeOnLoad > -1 THEN ReqCountBeforeOnLoad ELSE NULL END) as ReqCountBeforeOnLoad_avg,\n"
				+ "    avg(CASE WHEN BytesReceivedBeforeDomContent > -1 THEN BytesReceivedBeforeDomContent ELSE NULL END) as BytesReceivedBeforeDomContent_avg,\n"
				+ "    avg(CASE WHEN BytesReceivedBeforeOnLoad > -1 THEN BytesReceivedBeforeOnLoad ELSE NULL END) as BytesReceivedBeforeOnLoad_avg,\n"
				+ "    avg(CASE WHEN FirstPaint > -1 THEN FirstPaint ELSE NULL END) as FirstPaint_avg,\n"
				+ "    avg(CASE WHEN FirstContentfulPaint > -1 THEN FirstContentfulPaint ELSE NULL END) as FirstContentfulPaint_avg,\n"
				+ "    avg(CASE WHEN LargestContentfulPaint > -1 THEN LargestContentfulPaint ELSE NULL END) as LargestContentfulPaint_avg,\n"
				+ "    avg(CASE WHEN CumLayoutShift > -1 THEN CumLayoutShift ELSE NULL END) as CumLayoutShift_avg,\n"
				+ "    avg(CASE WHEN TotalBlockingTime > -1 THEN TotalBlockingTime ELSE NULL END) as TotalBlockingTime_avg,\n"
				+ "\n"
				+ "    MAX(CASE WHEN DomContentTime > -1 THEN DomContentTime ELSE NULL END) as DomContentTime_max,\n"
				+ "    MAX(CASE WHEN OnloadTime > -1 THEN OnloadTime ELSE NULL END) as OnloadTime_max,\n"
				+ "    MAX(CASE WHEN PageLoadTime > -1 THEN PageLoadTime ELSE NULL END) as PageLoadTime_max,\n"
				+ "    MAX(CASE WHEN TimeToInteract > -1 THEN TimeToInteract ELSE NULL END) as TimeToInteract_max,\n"
				+ "    MAX(CASE WHEN ReqServerCount > -1 THEN ReqServerCount ELSE NULL END) as ServerCount_max,\n"
				+ "    MAX(CASE WHEN ReqBrowserCacheCount > -1 THEN ReqBrowserCacheCount ELSE NULL END) as ReqBrowserCacheCount_max,\n"
				+ "    MAX(CASE WHEN BytesReceived > -1 THEN BytesReceived ELSE NULL END) as BytesReceived_max,\n"
				+ "    MAX(CASE WHEN BytesSent > -1 THEN BytesSent ELSE NULL END) as BytesSent_max,\n"
				+ "    MAX(CASE WHEN StartRenderTime > -1 THEN StartRenderTime ELSE NULL END) as StartRenderTime_max,\n"
				+ "    MAX(CASE WHEN VisuallyCompleteTime > -1 THEN VisuallyCompleteTime ELSE NULL END) as VisuallyCompleteTime_max,\n"
				+ "    MAX(CASE WHEN BackendRespTime > -1 THEN BackendRespTime ELSE NULL END) as BackendRespTime_max,\n"
				+ "    MAX(CASE WHEN DomElement > -1 THEN DomElement ELSE NULL END) as DomElement_max,\n"
				+ "    MAX(CASE WHEN ReqCountBeforeDomContent > -1 THEN ReqCountBeforeDomContent ELSE NULL END) as ReqCountBeforeDomContent_max,\n"
				+ "    MAX(CASE WHEN ReqCountBeforeOnLoad > -1 THEN ReqCountBeforeOnLoad ELSE NULL END) as ReqCountBeforeOnLoad_max,\n"
				+ "    MAX(CASE WHEN BytesReceivedBeforeDomContent > -1 THEN BytesReceivedBeforeDomContent ELSE NULL END) as BytesReceivedBeforeDomContent_max,\n"
				+ "    MAX(CASE WHEN BytesReceivedBeforeOnLoad > -1 THEN BytesReceivedBeforeOnLoad ELSE NULL END) as BytesReceivedBeforeOnLoad_max,\n"
				+ "    MAX(CASE WHEN FirstPaint > -1 THEN FirstPaint ELSE NULL END) as FirstPaint_max,\n"
				+ "    MAX(CASE WHEN FirstContentfulPaint > -1 THEN FirstContentfulPaint ELSE NULL END) as FirstContentfulPaint_max,\n"
				+ "    MAX(CASE WHEN LargestContentfulPaint > -1 THEN LargestContentfulPaint ELSE NULL END) as LargestContentfulPaint_max,\n"
				+ "    MAX(CASE WHEN CumLayoutShift > -1 THEN CumLayoutShift ELSE NULL END) as CumLayoutShift_max,\n"
				+ "    MAX(CASE WHEN TotalBlockingTime > -1 THEN TotalBlockingTime ELSE NULL END) as TotalBlockingTime_max,\n"
				+ "\n"
				+ "    MIN(CASE WHEN DomContentTime > -1 THEN DomContentTime ELSE NULL END) as DomContentTime_min,\n"
				+ "    MIN(CASE WHEN OnloadTime > -1 THEN OnloadTime ELSE NULL END) as OnloadTime_min,\n"
				+ "    MIN(CASE WHEN PageLoadTime > -1 THEN PageLoadTime ELSE NULL END) as PageLoadTime_min,\n"
				+ "    MIN(CASE WHEN TimeToInteract > -1 THEN TimeToInteract ELSE NULL END) as TimeToInteract_min,\n"
				+ "    MIN(CASE WHEN ReqServerCount > -1 THEN ReqServerCount ELSE NULL END) as ServerCount_min,\n"
				+ "    MIN(CASE WHEN ReqBrowserCacheCount > -1 THEN ReqBrowserCacheCount ELSE NULL END) as ReqBrowserCacheCount_min,\n"
				+ "    MIN(CASE WHEN BytesReceived > -1 THEN BytesReceived ELSE NULL END) as BytesReceived_min,\n"
				+ "    MIN(CASE WHEN BytesSent > -1 THEN BytesSent ELSE NULL END) as BytesSent_min,\n"
				+ "    MIN(CASE WHEN StartRenderTime > -1 THEN StartRenderTime ELSE NULL END) as StartRenderTime_min,\n"
				+ "    MIN(CASE WHEN VisuallyCompleteTime > -1 THEN VisuallyCompleteTime ELSE NULL END) as VisuallyCompleteTime_min,\n"
				+ "    MIN(harfiledatetime) as harfiledatetime_min,"
				+ "    MIN(CASE WHEN BackendRespTime > -1 THEN BackendRespTime ELSE NULL END) as BackendRespTime_min,\n"
				+ "    MIN(CASE WHEN DomElement > -1 THEN DomElement ELSE NULL END) as DomElement_min,\n"
				+ "    MIN(CASE WHEN ReqCountBeforeDomContent > -1 THEN ReqCountBeforeDomContent ELSE NULL END) as ReqCountBeforeDomContent_min,\n"
				+ "    MIN(CASE WHEN ReqCountBeforeOnLoad > -1 THEN ReqCountBeforeOnLoad ELSE NULL END) as ReqCountBeforeOnLoad_min,\n"
				+ "    MIN(CASE WHEN BytesReceivedBeforeDomContent > -1 THEN BytesReceivedBeforeDomContent ELSE NULL END) as BytesReceivedBeforeDomContent_min,\n"
				+ "    MIN(CASE WHEN BytesReceivedBeforeOnLoad > -1 THEN BytesReceivedBeforeOnLoad ELSE NULL END) as BytesReceivedBeforeOnLoad_min,\n"
				+ "    MIN(CASE WHEN FirstPaint > -1 THEN FirstPaint ELSE NULL END) as FirstPaint_min,\n"
				+ "    MIN(CASE WHEN FirstContentfulPaint > -1 THEN FirstContentfulPaint ELSE NULL END) as FirstContentfulPaint_min,\n"
				+ "    MIN(CASE WHEN LargestContentfulPaint > -1 THEN LargestContentfulPaint ELSE NULL END) as LargestContentfulPaint_min,\n"
				+ "    MIN(CASE WHEN CumLayoutShift > -1 THEN CumLayoutShift ELSE NULL END) as CumLayoutShift_min,\n"
				+ "    MIN(CASE WHEN TotalBlockingTime > -1 THEN TotalBlockingTime ELSE NULL END) as TotalBlockingTime_min,\n"
				+ "\n"
				+ "    avg(CASE WHEN reqtexttypecount > -1 THEN reqtexttypecount ELSE NULL END) as reqtexttypecount_avg,\n"
				+ "    avg(CASE WHEN reqtexttypecumsize > -1 THEN reqtexttypecumsize ELSE NULL END) as reqtexttypecumsize_avg,\n"
				+ "    avg(CASE WHEN reqjstypecount > -1 THEN reqjstypecount ELSE NULL END) as reqjstypecount_avg,\n"
				+ "    avg(CASE WHEN reqjstypecumsize > -1 THEN reqjstypecumsize ELSE NULL END) as reqjstypecumsize_avg,\n"
				+ "    avg(CASE WHEN reqcsstypecount > -1 THEN reqcsstypecount ELSE NULL END) as reqcsstypecount_avg,\n"
				+ "    avg(CASE WHEN reqcsstypecumsize > -1 THEN reqcsstypecumsize ELSE NULL END) as reqcsstypecumsize_avg,\n"
				+ "    avg(CASE WHEN reqimagetypecount > -1 THEN reqimagetypecount ELSE NULL END) as reqimagetypecount_avg,\n"
				+ "    avg(CASE WHEN reqimagetypecumsize > -1 THEN reqimagetypecumsize ELSE NULL END) as reqimagetypecumsize_avg,\n"
				+ "    avg(CASE WHEN reqotherstypecount > -1 THEN reqotherstypecount ELSE NULL END) as reqotherstypecount_avg,\n"
				+ "    avg(CASE WHEN reqotherstypecumsize > -1 THEN reqotherstypecumsize ELSE NULL END) as reqotherstypecumsize_avg,\n"
				+ "\n"
				+ "    percentile_cont(0.50) within group (order by (CASE WHEN DomContentTime > -1 THEN DomContentTime ELSE NULL END)) as fiftypercentileDom,\n"
				+ "    percentile_disc(0.90) within group (order by (CASE WHEN DomContentTime > -1 THEN DomContentTime ELSE NULL END)) as ninetypercentileDom,\n"
				+ "    percentile_disc(0.95) within group (order by (CASE WHEN DomContentTime > -1 THEN DomContentTime ELSE NULL END)) as ninetyfivepercentile,\n"
				+ "    percentile_disc(0.99) within group (order by (CASE WHEN DomContentTime > -1 THEN DomContentTime ELSE NULL END)) as ninetyninepercentile,\n"
				+ "    stddev(CASE WHEN DomContentTime > -1 THEN DomContentTime ELSE NULL END) as stddevDom,\n"
				+ "    case when  percentile_cont(0.50) within group (order by(CASE WHEN DomContentTime > -1 THEN DomContentTime ELSE NULL END)) <= 0 then 0 else variance(CASE WHEN DomContentTime > -1 THEN DomContentTime ELSE NULL END) /  percentile_cont(0.50) within group (order by(CASE WHEN DomContentTime > -1 THEN DomContentTime ELSE NULL END)) end as varianceDom,\n"
				+ "\n"
				+ "     percentile_cont(0.50) within group (order by(CASE WHEN OnloadTime > -1 THEN OnloadTime ELSE NULL END)) as fiftypercentileOnLoad,\n"
				+ "    percentile_disc(0.90) within group (order by (CASE WHEN OnloadTime > -1 THEN OnloadTime ELSE NULL END)) as ninetypercentileOnLoad,\n"
				+ "    percentile_disc(0.95) within group (order by (CASE WHEN OnloadTime > -1 THEN OnloadTime ELSE NULL END)) as ninetyfivepercentileOnLoad,\n"
				+ "    percentile_disc(0.99) within group (order by (CASE WHEN OnloadTime > -1 THEN OnloadTime ELSE NULL END)) as ninetyninepercentileOnLoad,\n"
				+ "    stddev(CASE WHEN OnloadTime > -1 THEN OnloadTime ELSE NULL END) as stddevOnLoad,\n"
				+ "    case when  percentile_cont(0.50) within group (order by(CASE WHEN OnloadTime > -1 THEN OnloadTime ELSE NULL END)) <= 0 then 0 else variance(CASE WHEN OnloadTime > -1 THEN OnloadTime ELSE NULL END) /  percentile_cont(0.50) within group (order by(CASE WHEN OnloadTime > -1 THEN OnloadTime ELSE NULL END)) end as varianceOnLoad,\n"
				+ "\n"
				+ "     percentile_cont(0.50) within group (order by(CASE WHEN PageLoadTime > -1 THEN PageLoadTime ELSE NULL END)) as fiftypercentilePageLoad,\n"
				+ "    percentile_disc(0.90) within group (order by (CASE WHEN PageLoadTime > -1 THEN PageLoadTime ELSE NULL END)) as ninetypercentilePageLoad,\n"
				+ "    percentile_disc(0.95) within group (order by (CASE WHEN PageLoadTime > -1 THEN PageLoadTime ELSE NULL END)) as ninetyfivepercentilePageLoad,\n"
				+ "    percentile_disc(0.99) within group (order by (CASE WHEN PageLoadTime > -1 THEN PageLoadTime ELSE NULL END)) as ninetyninepercentilePageLoad,\n"
				+ "    stddev(CASE WHEN PageLoadTime > -1 THEN PageLoadTime ELSE NULL END) as stddevPageLoad,\n"
				+ "    case when  percentile_cont(0.50) within group (order by(CASE WHEN PageLoadTime > -1 THEN PageLoadTime ELSE NULL END)) <= 0 then 0 else variance(CASE WHEN PageLoadTime > -1 THEN PageLoadTime ELSE NULL END) /  percentile_cont(0.50) within group (order by(CASE WHEN PageLoadTime > -1 THEN PageLoadTime ELSE NULL END)) end as variancePageLoad,\n"
				+ "\n"
				+ "     percentile_cont(0.50) within group (order by(CASE WHEN BytesReceived > -1 THEN BytesReceived ELSE NULL END)) as fiftypercentileBytesReceived,\n"
				+ "    percentile_disc(0.90) within group (order by (CASE WHEN BytesReceived > -1 THEN BytesReceived ELSE NULL END)) as ninetypercentileBytesReceived,\n"
				+ "    percentile_disc(0.95) within group (order by(CASE WHEN BytesReceived > -1 THEN BytesReceived ELSE NULL END)) as ninetyfivepercentileBytesReceived,\n"
				+ "    percentile_disc(0.99) within group (order by (CASE WHEN BytesReceived > -1 THEN BytesReceived ELSE NULL END)) as ninetyninepercentileBytesReceived,\n"
				+ "    stddev(CASE WHEN BytesReceived > -1 THEN BytesReceived ELSE NULL END) as stddevBytesReceived,\n"
				+ "    case when  percentile_cont(0.50) within group (order by(CASE WHEN BytesReceived > -1 THEN BytesReceived ELSE NULL END)) <= 0 then 0 else variance(CASE WHEN BytesReceived > -1 THEN BytesReceived ELSE NULL END) /  percentile_cont(0.50) within group (order by(CASE WHEN BytesReceived > -1 THEN BytesReceived ELSE NULL END)) end as varianceBytesReceived,\n"
				+ "\n"
				+ "     percentile_cont(0.50) within group (order by(CASE WHEN BytesSent > -1 THEN BytesSent ELSE NULL END)) as fiftypercentileBytesSent,\n"
				+ "    percentile_disc(0.90) within group (order by (CASE WHEN BytesSent > -1 THEN BytesSent ELSE NULL END)) as ninetypercentileBytesSent,\n"
				+ "    percentile_disc(0.95) within group (order by (CASE WHEN BytesSent > -1 THEN BytesSent ELSE NULL END)) as ninetyfivepercentileBytesSent,\n"
				+ "    percentile_disc(0.99) within group (order by (CASE WHEN BytesSent > -1 THEN BytesSent ELSE NULL END)) as ninetyninepercentileBytesSent,\n"
				+ "    stddev(CASE WHEN BytesSent > -1 THEN BytesSent ELSE NULL END) as stddevBytesSent,\n"
				+ "    case when  percentile_cont(0.50) within group (order by(CASE WHEN BytesSent > -1 THEN BytesSent ELSE NULL END)) <= 0 then 0 else variance(CASE WHEN BytesSent > -1 THEN BytesSent ELSE NULL END) /  percentile_cont(0.50) within group (order by(CASE WHEN BytesSent > -1 THEN BytesSent ELSE NULL END)) end as varianceBytesSent,\n"
				+ "\n"
				+ "     percentile_cont(0.50) within group (order by(CASE WHEN ReqServerCount > -1 THEN ReqServerCount ELSE NULL END)) as fiftypercentileServerCount,\n"
				+ "    percentile_disc(0.90) within group (order by (CASE WHEN ReqServerCount > -1 THEN ReqServerCount ELSE NULL END)) as ninetypercentileServerCount,\n"
				+ "           percentile_disc(0.95) within group (order by (CASE WHEN ReqServerCount > -1 THEN ReqServerCount ELSE NULL END)) as ninetyfivepercentileServerCount,\n"
				+ "    percentile_disc(0.99) within group (order by (CASE WHEN ReqServerCount > -1 THEN ReqServerCount ELSE NULL END)) as ninetyninepercentileServerCount,\n"
				+ "    stddev(CASE WHEN ReqServerCount > -1 THEN ReqServerCount ELSE NULL END) as stddevServerCount,\n"
				+ "    case when  percentile_cont(0.50) within group (order by(CASE WHEN ReqServerCount > -1 THEN ReqServerCount ELSE NULL END)) <= 0 then 0 else variance(CASE WHEN ReqServerCount > -1 THEN ReqServerCount ELSE NULL END) /  percentile_cont(0.50) within group (order by(CASE WHEN ReqServerCount > -1 THEN ReqServerCount ELSE NULL END)) end as varianceServerCount,\n"
				+ "\n"
				+ "     percentile_cont(0.50) within group (order by(CASE WHEN ReqBrowserCacheCount > -1 THEN ReqBrowserCacheCount ELSE NULL END)) as fiftypercentileBrowserCache,\n"
				+ "    percentile_disc(0.90) within group (order by (CASE WHEN ReqBrowserCacheCount > -1 THEN ReqBrowserCacheCount ELSE NULL END)) as ninetypercentileBrowserCache,\n"
				+ "    percentile_disc(0.95) within group (order by (CASE WHEN ReqBrowserCacheCount > -1 THEN ReqBrowserCacheCount ELSE NULL END)) as ninetyfivepercentileBrowserCache,\n"
				+ "    percentile_disc(0.99) within group (order by (CASE WHEN ReqBrowserCacheCount > -1 THEN ReqBrowserCacheCount ELSE NULL END)) as ninetyninepercentileBrowserCache,\n"
				+ "    stddev(CASE WHEN ReqBrowserCacheCount > -1 THEN ReqBrowserCacheCount ELSE NULL END) as stddevBrowserCache,\n"
				+ "    case when  percentile_cont(0.50) within group (order by(CASE WHEN ReqBrowserCacheCount > -1 THEN ReqBrowserCacheCount ELSE NULL END)) <= 0 then 0 else variance(CASE WHEN ReqBrowserCacheCount > -1 THEN ReqBrowserCacheCount ELSE NULL END) /  percentile_cont(0.50) within group (order by(CASE WHEN ReqBrowserCacheCount > -1 THEN ReqBrowserCacheCount ELSE NULL END)) end as varianceBrowserCache,\n"
				+ "\n"
				+ "     percentile_cont(0.50) within group (order by(CASE WHEN StartRenderTime > -1 THEN StartRenderTime ELSE NULL END)) as fiftypercentileStartRenderTime,\n"
				+ "    percentile_disc(0.90) within group (order by (CASE WHEN StartRenderTime > -1 THEN StartRenderTime ELSE NULL END)) as ninetypercentileStartRenderTime,\n"
				+ "    percentile_disc(0.95) within group (order by (CASE WHEN StartRenderTime > -1 THEN StartRenderTime ELSE NULL END)) as ninetyfivepercentileStartRenderTime,\n"
				+ "    percentile_disc(0.99) within group (order by (CASE WHEN StartRenderTime > -1 THEN StartRenderTime ELSE NULL END)) as ninetyninepercentileStartRenderTime,\n"
				+ "    stddev(CASE WHEN StartRenderTime > -1 THEN StartRenderTime ELSE NULL END) as stddevStartRenderTime,\n"
				+ "    case when  percentile_cont(0.50) within group (order by(CASE WHEN StartRenderTime > -1 THEN StartRenderTime ELSE NULL END)) <= 0 then 0 else variance(CASE WHEN StartRenderTime > -1 THEN StartRenderTime ELSE NULL END) /  percentile_cont(0.50) within group (order by(CASE WHEN StartRenderTime > -1 THEN StartRenderTime ELSE NULL END)) end as varianceStartRenderTime,\n"
				+ "\n"
				+ "     percentile_cont(0.50) within group (order by(CASE WHEN VisuallyCompleteTime > -1 THEN VisuallyCompleteTime ELSE NULL END)) as fiftypercentileVisuallyCompleteTime,\n"
				+ "    percentile_disc(0.90) within group (order by (CASE WHEN VisuallyCompleteTime > -1 THEN VisuallyCompleteTime ELSE NULL END)) as ninetypercentileVisuallyCompleteTime,\n"
				+ "    percentile_disc(0.95) within group (order by (CASE WHEN VisuallyCompleteTime > -1 THEN VisuallyCompleteTime ELSE NULL END)) as ninetyfivepercentileVisuallyCompleteTime,\n"
				+ "    percentile_disc(0.99) within group (order by (CASE WHEN VisuallyCompleteTime > -1 THEN VisuallyCompleteTime ELSE NULL END)) as ninetyninepercentileVisuallyCompleteTime,\n"
				+ "    stddev(CASE WHEN VisuallyCompleteTime > -1 THEN VisuallyCompleteTime ELSE NULL END) as stddevVisuallyCompleteTime,\n"
				+ "    case when  percentile_cont(0.50) within group (order by(CASE WHEN VisuallyCompleteTime > -1 THEN VisuallyCompleteTime ELSE NULL END)) <= 0 then 0 else variance(CASE WHEN VisuallyCompleteTime > -1 THEN VisuallyCompleteTime ELSE NULL END) /  percentile_cont(0.50) within group (order by(CASE WHEN VisuallyCompleteTime > -1 THEN VisuallyCompleteTime ELSE NULL END)) end as varianceVisuallyCompleteTime,\n"
				+ "\n"
				+ "     percentile_cont(0.50) within group (order by(CASE WHEN SpeedIndex > -1 THEN SpeedIndex ELSE NULL END)) as fiftypercentileSpeedIndex,\n"
				+ "    percentile_disc(0.90) within group (order by (CASE WHEN SpeedIndex > -1 THEN SpeedIndex ELSE NULL END)) as ninetypercentileSpeedIndex,\n"
				+ "    percentile_disc(0.95) within group (order by (CASE WHEN SpeedIndex > -1 THEN SpeedIndex ELSE NULL END)) as ninetyfivepercentileSpeedIndex,\n"
				+ "    percentile_disc(0.99) within group (order by (CASE WHEN SpeedIndex > -1 THEN SpeedIndex ELSE NULL END)) as ninetyninepercentileSpeedIndex,\n"
				+ "    stddev(CASE WHEN SpeedIndex > -1 THEN SpeedIndex ELSE NULL END) as stddevSpeedIndex,\n"
				+ "    case when  percentile_cont(0.50) within group (order by(CASE WHEN SpeedIndex > -1 THEN SpeedIndex ELSE NULL END)) <= 0 then 0 else variance(CASE WHEN SpeedIndex > -1 THEN SpeedIndex ELSE NULL END) /  percentile_cont(0.50) within group (order by(CASE WHEN SpeedIndex > -1 THEN SpeedIndex ELSE NULL END)) end as varianceSpeedIndex,\n"
				+ "\n"
				+ "     percentile_cont(0.50) within group (order by(CASE WHEN TimeToInteract > -1 THEN TimeToInteract ELSE NULL END)) as fiftypercentileTimeToInteract,\n"
				+ "    percentile_disc(0.90) within group (order by (CASE WHEN TimeToInteract > -1 THEN TimeToInteract ELSE NULL END)) as ninetypercentileTimeToInteract,\n"
				+ "    percentile_disc(0.95) within group (order by (CASE WHEN TimeToInteract > -1 THEN TimeToInteract ELSE NULL END)) as ninetyfivepercentileTimeToInteract,\n"
				+ "    percentile_disc(0.99) within group (order by (CASE WHEN TimeToInteract > -1 THEN TimeToInteract ELSE NULL END)) as ninetyninepercentileTimeToInteract,\n"
				+ "    stddev(CASE WHEN TimeToInteract > -1 THEN TimeToInteract ELSE NULL END) as stddevTimeToInteract,\n"
				+ "    case when  percentile_cont(0.50) within group (order by(CASE WHEN TimeToInteract > -1 THEN TimeToInteract ELSE NULL END)) <= 0 then 0 else variance(CASE WHEN TimeToInteract > -1 THEN TimeToInteract ELSE NULL END)/ percentile_cont(0.50) within group (order by(CASE WHEN TimeToInteract > -1 THEN TimeToInteract ELSE NULL END)) end as varianceTimeToInteract,\n"
				+ "\n"
				+ "     percentile_cont(0.50) within group (order by(CASE WHEN BytesReceivedBeforeOnLoad > -1 THEN BytesReceivedBeforeOnLoad ELSE NULL END)) as fiftypercentileBytesReceivedBeforeOnLoad,\n"
				+ "    percentile_disc(0.90) within group (order by (CASE WHEN BytesReceivedBeforeOnLoad > -1 THEN BytesReceivedBeforeOnLoad ELSE NULL END)) as ninetypercentileBytesReceivedBeforeOnLoad,\n"
				+ "    percentile_disc(0.95) within group (order by (CASE WHEN BytesReceivedBeforeOnLoad > -1 THEN BytesReceivedBeforeOnLoad ELSE NULL END)) as ninetyfivepercentileBytesReceivedBeforeOnLoad,\n"
				+ "    percentile_disc(0.99) within group (order by (CASE WHEN BytesReceivedBeforeOnLoad > -1 THEN BytesReceivedBeforeOnLoad ELSE NULL END)) as ninetyninepercentileBytesReceivedBeforeOnLoad,\n"
				+ "    stddev(CASE WHEN BytesReceivedBeforeOnLoad > -1 THEN BytesReceivedBeforeOnLoad ELSE NULL END) as stddevBytesReceivedBeforeOnLoad,\n"
				+ "    case when  percentile_cont(0.50) within group (order by(CASE WHEN BytesReceivedBeforeOnLoad > -1 THEN BytesReceivedBeforeOnLoad ELSE NULL END)) <= 0 then 0 else variance(CASE WHEN BytesReceivedBeforeOnLoad > -1 THEN BytesReceivedBeforeOnLoad ELSE NULL END) /  percentile_cont(0.50) within group (order by(CASE WHEN BytesReceivedBeforeOnLoad > -1 THEN BytesReceivedBeforeOnLoad ELSE NULL END)) end as varianceBytesReceivedBeforeOnLoad,\n"
				+ "\n"
				+ "\n"
				+ "     percentile_cont(0.50) within group (order by(CASE WHEN BytesReceivedBeforeDomContent > -1 THEN BytesReceivedBeforeDomContent ELSE NULL END)) as fiftypercentileBytesReceivedBeforeDomContent,\n"
				+ "    percentile_disc(0.90) within group (order by (CASE WHEN BytesReceivedBeforeDomContent > -1 THEN BytesReceivedBeforeDomContent ELSE NULL END)) as ninetypercentileBytesReceivedBeforeDomContent,\n"
				+ "    percentile_disc(0.95) within group (order by (CASE WHEN BytesReceivedBeforeDomContent > -1 THEN BytesReceivedBeforeDomContent ELSE NULL END)) as ninetyfivepercentileBytesReceivedBeforeDomContent,\n"
				+ "    percentile_disc(0.99) within group (order by (CASE WHEN BytesReceivedBeforeDomContent > -1 THEN BytesReceivedBeforeDomContent ELSE NULL END)) as ninetyninepercentileBytesReceivedBeforeDomContent,\n"
				+ "    stddev(CASE WHEN BytesReceivedBeforeDomContent > -1 THEN BytesReceivedBeforeDomContent ELSE NULL END) as stddevBytesReceivedBeforeDomContent,\n"
				+ "    case when  percentile_cont(0.50) within group (order by(CASE WHEN BytesReceivedBeforeDomContent > -1 THEN BytesReceivedBeforeDomContent ELSE NULL END)) <= 0 then 0 else variance(CASE WHEN BytesReceivedBeforeDomContent > -1 THEN BytesReceivedBeforeDomContent ELSE NULL END) /  percentile_cont(0.50) within group (order by(CASE WHEN BytesReceivedBeforeDomContent > -1 THEN BytesReceivedBeforeDomContent ELSE NULL END)) end as varianceBytesReceivedBeforeDomContent,\n"
				+ "\n"
				+ "\n"
				+ "     percentile_cont(0.50) within group (order by(CASE WHEN ReqCountBeforeOnLoad > -1 THEN ReqCountBeforeOnLoad ELSE NULL END)) as fiftypercentileReqCountBeforeOnLoad,\n"
				+ "    percentile_disc(0.90) within group (order by (CASE WHEN ReqCountBeforeOnLoad > -1 THEN ReqCountBeforeOnLoad ELSE NULL END)) as ninetypercentileReqCountBeforeOnLoad,\n"
				+ "    percentile_disc(0.95) within group (order by (CASE WHEN ReqCountBeforeOnLoad > -1 THEN ReqCountBeforeOnLoad ELSE NULL END)) as ninetyfivepercentileReqCountBeforeOnLoad,\n"
				+ "    percentile_disc(0.99) within group (order by (CASE WHEN ReqCountBeforeOnLoad > -1 THEN ReqCountBeforeOnLoad ELSE NULL END)) as ninetyninepercentileReqCountBeforeOnLoad,\n"
				+ "    stddev(CASE WHEN ReqCountBeforeOnLoad > -1 THEN ReqCountBeforeOnLoad ELSE NULL END) as stddevReqCountBeforeOnLoad,\n"
				+ "    case when  percentile_cont(0.50) within group (order by(CASE WHEN ReqCountBeforeOnLoad > -1 THEN ReqCountBeforeOnLoad ELSE NULL END)) <= 0 then 0 else variance(CASE WHEN ReqCountBeforeOnLoad > -1 THEN ReqCountBeforeOnLoad ELSE NULL END) /  percentile_cont(0.50) within group (order by(CASE WHEN ReqCountBeforeOnLoad > -1 THEN ReqCountBeforeOnLoad ELSE NULL END)) end as varianceReqCountBeforeOnLoad,\n"
				+ "\n"
				+ "\n"
				+ "     percentile_cont(0.50) within group (order by(CASE WHEN ReqCountBeforeDomContent > -1 THEN ReqCountBeforeDomContent ELSE NULL END)) as fiftypercentileReqCountBeforeDomContent,\n"
				+ "    percentile_disc(0.90) within group (order by (CASE WHEN ReqCountBeforeDomContent > -1 THEN ReqCountBeforeDomContent ELSE NULL END)) as ninetypercentileReqCountBeforeDomContent,\n"
				+ "    percentile_disc(0.95) within group (order by (CASE WHEN ReqCountBeforeDomContent > -1 THEN ReqCountBeforeDomContent ELSE NULL END)) as ninetyfivepercentileReqCountBeforeDomContent,\n"
				+ "    percentile_disc(0.99) within group (order by (CASE WHEN ReqCountBeforeDomContent > -1 THEN ReqCountBeforeDomContent ELSE NULL END)) as ninetyninepercentileReqCountBeforeDomContent,\n"
				+ "    stddev(CASE WHEN ReqCountBeforeDomContent > -1 THEN ReqCountBeforeDomContent ELSE NULL END) as stddevReqCountBeforeDomContent,\n"
				+ "    case when  percentile_cont(0.50) within group (order by(CASE WHEN ReqCountBeforeDomContent > -1 THEN ReqCountBeforeDomContent ELSE NULL END)) <= 0 then 0 else variance(CASE WHEN ReqCountBeforeDomContent > -1 THEN ReqCountBeforeDomContent ELSE NULL END) /  percentile_cont(0.50) within group (order by(CASE WHEN ReqCountBeforeDomContent > -1 THEN ReqCountBeforeDomContent ELSE NULL END)) end as varianceReqCountBeforeDomContent,\n"
				+ "\n"
				+ "\n"
				+ "     percentile_cont(0.50) within group (order by(CASE WHEN DomElement > -1 THEN DomElement ELSE NULL END)) as fiftypercentileDomElement,\n"
				+ "    percentile_disc(0.90) within group (order by (CASE WHEN DomElement > -1 THEN DomElement ELSE NULL END)) as ninetypercentileDomElement,\n"
				+ "    percentile_disc(0.95) within group (order by (CASE WHEN DomElement > -1 THEN DomElement ELSE NULL END)) as ninetyfivepercentileDomElement,\n"
				+ "    percentile_disc(0.99) within group (order by (CASE WHEN DomElement > -1 THEN DomElement ELSE NULL END)) as ninetyninepercentileDomElement,\n"
				+ "    stddev(CASE WHEN DomElement > -1 THEN DomElement ELSE NULL END) as stddevDomElement,\n"
				+ "    case when  percentile_cont(0.50) within group (order by(CASE WHEN DomElement > -1 THEN DomElement ELSE NULL END)) <= 0 then 0 else variance(CASE WHEN DomElement > -1 THEN DomElement ELSE NULL END) /  percentile_cont(0.50) within group (order by(CASE WHEN DomElement > -1 THEN DomElement ELSE NULL END)) end as varianceDomElement,\n"
				+ "\n"
				+ "\n"
				+ "     percentile_cont(0.50) within group (order by(CASE WHEN BackendRespTime > -1 THEN BackendRespTime ELSE NULL END)) as fiftypercentileBackendRespTime,\n"
				+ "    percentile_disc(0.90) within group (order by (CASE WHEN BackendRespTime > -1 THEN BackendRespTime ELSE NULL END)) as ninetypercentileBackendRespTime,\n"
				+ "    percentile_disc(0.95) within group (order by (CASE WHEN BackendRespTime > -1 THEN BackendRespTime ELSE NULL END)) as ninetyfivepercentileBackendRespTime,\n"
				+ "    percentile_disc(0.99) within group (order by (CASE WHEN BackendRespTime > -1 THEN BackendRespTime ELSE NULL END)) as ninetyninepercentileBackendRespTime,\n"
				+ "    stddev(CASE WHEN BackendRespTime > -1 THEN BackendRespTime ELSE NULL END) as stddevBackendRespTime,\n"
				+ "    case when  percentile_cont(0.50) within group (order by(CASE WHEN BackendRespTime > -1 THEN BackendRespTime ELSE NULL END)) <= 0 then 0 else variance(CASE WHEN BackendRespTime > -1 THEN BackendRespTime ELSE NULL END) /  percentile_cont(0.50) within group (order by(CASE WHEN BackendRespTime > -1 THEN BackendRespTime ELSE NULL END)) end as varianceBackendRespTime,\n"
				+ "\n"
				+ "\n"
				+ "     percentile_cont(0.50) within group (order by(CASE WHEN FirstPaint > -1 THEN FirstPaint ELSE NULL END)) as fiftypercentileFirstPaint,\n"
				+ "    percentile_disc(0.90) within group (order by (CASE WHEN FirstPaint > -1 THEN FirstPaint ELSE NULL END)) as ninetypercentileFirstPaint,\n"
				+ "    percentile_disc(0.95) within group (order by (CASE WHEN FirstPaint > -1 THEN FirstPaint ELSE NULL END)) as ninetyfivepercentileFirstPaint,\n"
				+ "    percentile_disc(0.99) within group (order by (CASE WHEN FirstPaint > -1 THEN FirstPaint ELSE NULL END)) as ninetyninepercentileFirstPaint,\n"
				+ "    stddev(CASE WHEN FirstPaint > -1 THEN FirstPaint ELSE NULL END) as stddevFirstPaint,\n"
				+ "    case when  percentile_cont(0.50) within group (order by(CASE WHEN FirstPaint > -1 THEN FirstPaint ELSE NULL END)) <= 0 then 0 else variance(CASE WHEN FirstPaint > -1 THEN FirstPaint ELSE NULL END) /  percentile_cont(0.50) within group (order by(CASE WHEN FirstPaint > -1 THEN FirstPaint ELSE NULL END)) end as varianceFirstPaint,\n"
				+ "\n"
				+ "\n"
				+ "     percentile_cont(0.50) within group (order by(CASE WHEN FirstContentfulPaint > -1 THEN FirstContentfulPaint ELSE NULL END)) as fiftypercentileFirstContentfulPaint,\n"
				+ "    percentile_disc(0.90) within group (order by (CASE WHEN FirstContentfulPaint > -1 THEN FirstContentfulPaint ELSE NULL END)) as ninetypercentileFirstContentfulPaint,\n"
				+ "    percentile_disc(0.95) within group (order by (CASE WHEN FirstContentfulPaint > -1 THEN FirstContentfulPaint ELSE NULL END)) as ninetyfivepercentileFirstContentfulPaint,\n"
				+ "    percentile_disc(0.99) within group (order by (CASE WHEN FirstContentfulPaint > -1 THEN FirstContentfulPaint ELSE NULL END)) as ninetyninepercentileFirstContentfulPaint, \n"
				+ "    stddev(CASE WHEN FirstContentfulPaint > -1 THEN FirstContentfulPaint ELSE NULL END) as stddevFirstContentfulPaint,\n"
				+ "    case when  percentile_cont(0.50) within group (order by(CASE WHEN FirstContentfulPaint > -1 THEN FirstContentfulPaint ELSE NULL END)) <= 0 then 0 else variance(CASE WHEN FirstContentfulPaint > -1 THEN FirstContentfulPaint ELSE NULL END) /  percentile_cont(0.50) within group (order by(CASE WHEN FirstContentfulPaint > -1 THEN FirstContentfulPaint ELSE NULL END)) end as varianceFirstContentfulPaint,\n"
				+ "\n"
				+ "\n"
				+ "     percentile_cont(0.50) within group (order by(CASE WHEN LargestContentfulPaint > -1 THEN LargestContentfulPaint ELSE NULL END)) as fiftypercentileLargestContentfulPaint,\n"
				+ "    percentile_disc(0.90) within group (order by (CASE WHEN LargestContentfulPaint > -1 THEN LargestContentfulPaint ELSE NULL END)) as ninetypercentileLargestContentfulPaint,\n"
				+ "    percentile_disc(0.95) within group (order by (CASE WHEN LargestContentfulPaint > -1 THEN LargestContentfulPaint ELSE NULL END)) as ninetyfivepercentileLargestContentfulPaint,\n"
				+ "    percentile_disc(0.99) within group (order by (CASE WHEN LargestContentfulPaint> -1 THEN LargestContentfulPaint ELSE NULL END)) as ninetyninepercentileLargestContentfulPaint,\n"
				+ "    stddev(CASE WHEN LargestContentfulPaint > -1 THEN LargestContentfulPaint ELSE NULL END) as stddevLargestContentfulPaint,\n"
				+ "    case when  percentile_cont(0.50) within group (order by(CASE WHEN LargestContentfulPaint > -1 THEN LargestContentfulPaint ELSE NULL END)) <= 0 then 0 else variance(CASE WHEN LargestContentfulPaint > -1 THEN LargestContentfulPaint ELSE NULL END) /  percentile_cont(0.50) within group (order by(CASE WHEN LargestContentfulPaint > -1 THEN LargestContentfulPaint ELSE NULL END)) end as varianceLargestContentfulPaint,\n"
				+ "\n"
				+ "\n"
				+ "     percentile_cont(0.50) within group (order by(CASE WHEN CAST (CumLayoutShift as INTEGER) > -1 THEN CAST (CumLayoutShift as INTEGER) ELSE NULL END)) as fiftypercentileCumLayoutShift,\n"
				+ "    percentile_disc(0.90) within group (order by (CASE WHEN CAST (CumLayoutShift as INTEGER) > -1 THEN CAST (CumLayoutShift as INTEGER) ELSE NULL END)) as ninetypercentileCumLayoutShift,\n"
				+ "    percentile_disc(0.95) within group (order by (CASE WHEN CAST (CumLayoutShift as INTEGER) > -1 THEN CAST (CumLayoutShift as INTEGER) ELSE NULL END)) as ninetyfivepercentileCumLayoutShift,\n"
				+ "    percentile_disc(0.99) within group (order by (CASE WHEN CAST (CumLayoutShift as INTEGER) > -1 THEN CAST (CumLayoutShift as INTEGER) ELSE NULL END)) as ninetyninepercentileCumLayoutShift,\n"
				+ "    stddev(CASE WHEN CAST (CumLayoutShift as INTEGER) > -1 THEN CAST (CumLayoutShift as INTEGER) ELSE NULL END) as stddevCumLayoutShift,\n"
				+ "    case when  percentile_cont(0.50) within group (order by(CASE WHEN CAST (CumLayoutShift as INTEGER) > -1 THEN CAST (CumLayoutShift as INTEGER) ELSE NULL END)) <= 0 then 0 else variance(CASE WHEN CAST (CumLayoutShift as INTEGER) > -1 THEN CAST (CumLayoutShift as INTEGER) ELSE NULL END) /  percentile_cont(0.50) within group (order by(CASE WHEN CAST (CumLayoutShift as INTEGER) > -1 THEN CAST (CumLayoutShift as INTEGER) ELSE NULL END)) end as varianceCumLayoutShift,\n"
				+ "\n"
				+ "\n"
				+ "     percentile_cont(0.50) within group (order by(CASE WHEN TotalBlockingTime > -1 THEN TotalBlockingTime ELSE NULL END)) as fiftypercentileTotalBlockingTime,\n"
				+ "    percentile_disc(0.90) within group (order by (CASE WHEN TotalBlockingTime > -1 THEN TotalBlockingTime ELSE NULL END)) as ninetypercentileTotalBlockingTime,\n"
				+ "    percentile_disc(0.95) within group (order by (CASE WHEN TotalBlockingTime > -1 THEN TotalBlockingTime ELSE NULL END)) as ninetyfivepercentileTotalBlockingTime,\n"
				+ "    percentile_disc(0.99) within group (order by (CASE WHEN TotalBlockingTime > -1 THEN TotalBlockingTime ELSE NULL END)) as ninetyninepercentileTotalBlockingTime,\n"
				+ "    stddev(CASE WHEN TotalBlockingTime > -1 THEN TotalBlockingTime ELSE NULL END) as stddevTotalBlockingTime,\n"
				+ "    case when  percentile_cont(0.50) within group (order by(CASE WHEN TotalBlockingTime > -1 THEN TotalBlockingTime ELSE NULL END)) <= 0 then 0 else variance(CASE WHEN TotalBlockingTime > -1 THEN TotalBlockingTime ELSE NULL END) /  percentile_cont(0.50) within group (order by(CASE WHEN TotalBlockingTime > -1 THEN TotalBlockingTime ELSE NULL END)) end as varianceTotalBlockingTime\n"
				+ "\n"
				+ "  FROM\n"
				+ "    " + pageRbuDetailTableName + "\n";
				
		// add generator table
		if (harPageLocationInfo.isGeneratorExist()) {
			// The generator table is joined only when the location names a generator. It is a
			// plain comma join, and its join condition is appended after the WHERE clause below.
			querystring = querystring + ",    " + generatorTableName + "\n";
		}
		
		// Both times must differ from -1 for a time filter. The bounds are inclusive, so with 1000
		// and 2000, rows stamped exactly 1000 or 2000 are included. The page filter is added only
		// when indexes were found.
		if ((startTime != -1 && endTime != -1) && pageIndexList.size() > 0) {
			querystring = querystring + "WHERE\n" + "  " + pageRbuDetailTableName + ".HarFileDateTime >= "
					+ startTime + "\n" + "  AND " + pageRbuDetailTableName + ".HarFileDateTime <= " + endTime + "\n"
					+ "  AND " + pageRbuDetailTableName + ".pageIndex in \n" + "(";
			String sPageIndex = "";
			// Joins the indexes with commas, so [3, 7, 9] gives "3,7,9". The list is non-empty in
			// this branch, so the IN list is never empty.
			for (int iter = 0; iter < pageIndexList.size(); iter++) {
				if (iter == pageIndexList.size() - 1) {
					sPageIndex = sPageIndex + pageIndexList.get(iter);
				} else
					sPageIndex = sPageIndex + pageIndexList.get(iter) + ",";
			}
			querystring = querystring + sPageIndex + ")\n";

		} else if (startTime != -1 && endTime != -1) {
			// Time window only. No page indexes were found, so every page inside the window is
			// reported.
			querystring = querystring + "WHERE\n" + "  " + pageRbuDetailTableName + ".HarFileDateTime >= "
					+ startTime + "\n" + "  AND " + pageRbuDetailTableName + ".HarFileDateTime <= " + endTime
					+ "\n";
		} else if (pageIndexList.size() > 0) {
			// Page filter only, with no time limit. When neither times nor pages are given, no
			// WHERE clause is opened here.
			querystring = querystring + "WHERE\n" + " pageIndex in \n" + "(";
			String sPageIndex = "";
			for (int iter = 0; iter < pageIndexList.size(); iter++) {
				if (iter == pageIndexList.size() - 1) {
					sPageIndex = sPageIndex + pageIndexList.get(iter);
				} else
					sPageIndex = sPageIndex + pageIndexList.get(iter) + ",";
			}
			querystring = querystring + sPageIndex + ")\n";
		}
		
		// add generator string
		if (harPageLocationInfo.isGeneratorExist() && !harPageLocationInfo.getGeneratorName().equalsIgnoreCase("Overall")) {
			// These clauses begin with AND, so they rely on one of the WHERE branches above having
			// opened the clause. Any name other than "Overall" keeps only that generator's rows.
			querystring = querystring + "    AND " + generatorTableName + ".generatorname = '"
					+ harPageLocationInfo.getGeneratorName().replace("'", "''") + "'\n" + "    AND " + generatorTableName
					+ ".generatorid = " + pageRbuDetailTableName + ".generatorid \n";
		} else if (harPageLocationInfo.isGeneratorExist()) {
			// "Overall", in any letter case, stands for all generators. The table is still joined
			// on generatorid but is not filtered by name.
			querystring = querystring + "    AND " + generatorTableName + ".generatorid = "
					+ pageRbuDetailTableName + ".generatorid \n";
		}
		
		// Ordering by the earliest HAR time first, then groupnum and PageIndex, fixes the
		// insertion order of the LinkedHashMap and with it the order of the report rows.
		querystring = querystring
				+ "  GROUP BY \n" + "    PageIndex, \n" + "    groupnum, \n" + "    HostId\n" + "  ) as inq\n"
				+ "WHERE\n" + "  inq.HostId = " + hostTableName + ".HostIndex\n" + "  AND inq.PageIndex = "
				+ pageTableName + ".PageIndex\n" + "  AND inq.groupnum = " + runProfileTableName + ".groupnum\n"
				+ "Order By \n" + "  inq.harfiledatetime_min,\n" + "  groupnum,  PageIndex;";
		
		// Logged only above level 2, because the full query runs to hundreds of lines.
		if(debugLevel > 2)
			Log.debugLog(pagename, "", "", "", "Average Query For Report = " + querystring);
		
		rs = c.getResultSet(querystring);
		LinkedHashMap<String, HarPageDataInfo> hmPageData = null;
		HarPageDataInfo mData = null;
		HarPageDetailExcelInfo mDetailExcelInfo = null;
		HarPageSizeExcelInfo mSizeExcelInfo = null;
		// Holds the browser-cache request average rounded to a whole number. It feeds both the
		// total request figure and the browser-cache figure of each row.
		int iRound;
		try {
			hmPageData = new LinkedHashMap<>();
			while (rs.next()) {
				mData = new HarPageDataInfo();
				String pNm = rs.getString("pagename");
				// Pages whose name contains "dummy" or "Dummy" are left out of the report; other
				// casings such as "DUMMY" are kept. A null page name throws here and, through the
				// catch below, makes the whole method return null.
				if(!(pNm.contains("dummy") || pNm.contains("Dummy"))) {
					mData.setStrPageName(pNm);
					String host = rs.getString("hostname");
					String tempGroupName = rs.getString("groupname");
					mData.setStrHostName(host);
					mData.setStrSessionCount(rs.getInt("sessioncount") + "");
					mData.setGroupName(tempGroupName);
					// getFloat yields 0 for SQL NULL, so the wasNull check right after the read is
					// what tells a real 0 from an empty aggregate. wasNull always reports on the
					// last column read, so no other read may come between a getFloat and its
					// check. Times are divided by 1000 and given 3 decimals, so an average of
					// 1234.5 becomes 1.2345 before formatting.
					mData.setStrAverageDOM(rptUtilsBean.convertTodecimal(rs.getFloat("DomContentTime_avg") / 1000.0, 3));
					if (rs.wasNull()) {
						mData.setStrAverageDOM("0.000");
					}
					mData.setStrAverageOnload(rptUtilsBean.convertTodecimal(rs.getFloat("OnloadTime_avg") / 1000.0, 3));
					if (rs.wasNull()) {
						mData.setStrAverageOnload("0.000");
					}
					mData.setStrAveragePageLoad(
							rptUtilsBean.convertTodecimal(rs.getFloat("PageLoadTime_avg") / 1000.0, 3));
					if (rs.wasNull()) {
						mData.setStrAveragePageLoad("0.000");
					}
					mData.setMinDom(rptUtilsBean.convertTodecimal(rs.getFloat("DomContentTime_min") / 1000.0, 3));
					if (rs.wasNull()) {
						mData.setMinDom("0.000");
					}
					mData.setMinOnload(rptUtilsBean.convertTodecimal(rs.getFloat("OnloadTime_min") / 1000.0, 3));
					if (rs.wasNull()) {
						mData.setMinOnload("0.000");
					}
					mData.setMinPageLoad(rptUtilsBean.convertTodecimal(rs.getFloat("PageLoadTime_min") / 1000.0, 3));
					if (rs.wasNull()) {
						mData.setMinPageLoad("0.000");
					}
					mData.setMaxDom(rptUtilsBean.convertTodecimal(rs.getFloat("DomContentTime_max") / 1000.0, 3));
					if (rs.wasNull()) {
						mData.setMaxDom("0.000");
					}
					mData.setMaxOnload(rptUtilsBean.convertTodecimal(rs.getFloat("OnloadTime_max") / 1000.0, 3));
					if (rs.wasNull()) {
						mData.setMaxOnload("0.000");
					}
					mData.setMaxPageLoad(rptUtilsBean.convertTodecimal(rs.getFloat("PageLoadTime_max") / 1000.0, 3));
					if (rs.wasNull()) {
						mData.setMaxPageLoad("0.000");
					}
					// Request count
					iRound = Math.round(rs.getFloat("BrowserCache"));
					// The wasNull check below reports on ServerCount, the last column read, not on
					// BrowserCache.
					mData.setStrAverageReq(rptUtilsBean.convertTodecimal(rs.getFloat("ServerCount") + iRound, 0));
					if (rs.wasNull()) {
						mData.setStrAverageReq("0.000");
					}
					mData.setStrAverageReqDomContent(rptUtilsBean
							.convertTodecimal(rs.getFloat("ReqCountBeforeDomContent_avg"), 0));
					if (rs.wasNull()) {
						mData.setStrAverageReqDomContent("0.000");
					}
					mData.setStrAverageReqOnLoad(rptUtilsBean
							.convertTodecimal(rs.getFloat("ReqCountBeforeOnLoad_avg"), 0));
					if (rs.wasNull()) {
						mData.setStrAverageReqOnLoad("0.000");
					}
					// No column is read here, so the wasNull check below reports on
					// ReqCountBeforeOnLoad_avg, the last column read.
					mData.setStrBrowserAverageReq(iRound + "");
					if (rs.wasNull()) {
						mData.setStrBrowserAverageReq("0.000");
					}
					mData.setStrBrowserAverageReqDomContent(rptUtilsBean
							.convertTodecimal(rs.getFloat("BrowserCachedReqCountBeforeDomContent_avg"), 0));
					if (rs.wasNull()) {
						mData.setStrBrowserAverageReqDomContent("0.000");
					}
					mData.setStrBrowserAverageReqOnLoad(rptUtilsBean
							.convertTodecimal(rs.getFloat("BrowserCacheReqCountBeforeOnLoad_avg"), 0));
					if (rs.wasNull()) {
						mData.setStrBrowserAverageReqOnLoad("0.000");
					}
					// StartRender type
					mData.setAverageStartRender(
							rptUtilsBean.convertTodecimal(rs.getFloat("StartRenderTime_avg") / 1000.0, 3));
					if (rs.wasNull()) {
						mData.setAverageStartRender("0.000");
					}
					mData.setAverageEndRender(
							rptUtilsBean.convertTodecimal(rs.getFloat("VisuallyCompleteTime_avg") / 1000.0, 3));
					if (rs.wasNull()) {
						mData.setAverageEndRender("0.000");
					}
					// Byte and count averages are not scaled and are formatted with no decimals.
					// Read as float, values above 16,777,216 can lose their last digits, so
					// 16,777,217 reads as 16,777,216.
					mData.setStrAverageByteRec(
							rptUtilsBean.convertTodecimal(rs.getFloat("BytesReceived_avg"), 0));
					if (rs.wasNull()) {
						mData.setStrAverageByteRec("0.000");
					}
					mData.setStrAverageByteSent(
							rptUtilsBean.convertTodecimal(rs.getFloat("BytesSent_avg"), 0));
					if (rs.wasNull()) {
						mData.setStrAverageByteSent("0.000");
					}
					mData.setAvgFirstPaint(rptUtilsBean.convertTodecimal(rs.getFloat("FirstPaint_avg")/1000.0,3));
					if (rs.wasNull()) {
						mData.setAvgFirstPaint("0.000");
					}
					mData.setAvgFirstContentfulPaint(rptUtilsBean.convertTodecimal(rs.getFloat("FirstContentfulPaint_avg")/1000.0,3));
					if (rs.wasNull()) {
						mData.setAvgFirstContentfulPaint("0.000");
					}
					mData.setAvgLargestContentfulPaint(rptUtilsBean.convertTodecimal(rs.getFloat("LargestContentfulPaint_avg")/1000.0,3));
					if (rs.wasNull()) {
						mData.setAvgLargestContentfulPaint("0.000");
					}
					// Layout shift is not divided by 1000, unlike the paint and time averages
					// around it. It keeps 3 decimals as stored.
					mData.setAvgCumLayoutShift(rptUtilsBean.convertTodecimal(rs.getFloat("CumLayoutShift_avg"),3));
					if (rs.wasNull()) {
						mData.setAvgCumLayoutShift("0.000");
					}
					mData.setAvgTotalBlockingTime(rptUtilsBean.convertTodecimal(rs.getFloat("TotalBlockingTime_avg")/1000.0,3));
					if (rs.wasNull()) {
						mData.setAvgTotalBlockingTime("0.000");
					}
					// Speed index keeps its stored scale and is formatted with no decimals.
					mData.setAverageSpeedIndex(
							rptUtilsBean.convertTodecimal(rs.getFloat("SpeedIndex_avg"), 0));
					if (rs.wasNull()) {
						mData.setAverageSpeedIndex("0.000");
					}
					mData.setStrAverageTimeToInteract(
							rptUtilsBean.convertTodecimal((rs.getFloat("TimeToInteract_avg") / 1000.0), 3));
					if (rs.wasNull()) {
						mData.setStrAverageTimeToInteract("0.000");
					}
					// The host name stands in for the environment name whenever the latter still
					// reads "NA".
					if (mData.getEnvName().equals("NA")) {
						mData.setEnvName(rs.getString("hostname"));
					}
					// Reads the same averages as the request counts before onload and DOM content
					// above, stored again under separate setters.
					mData.setAvgReqBeforeOnLoad(rptUtilsBean.convertTodecimal(rs.getFloat("ReqCountBeforeOnLoad_avg"), 0));
					if (rs.wasNull()) {
						mData.setAvgReqBeforeOnLoad("0.000");
					}
					mData.setAvgDomElement(rptUtilsBean.convertTodecimal(rs.getFloat("DomElement_avg"), 0));
					if (rs.wasNull()) {
						mData.setAvgDomElement("0.000");
					}
					mData.setAvgBackResTime(rptUtilsBean.convertTodecimal(rs.getFloat("BackendResponseTime_avg")/1000.0, 3));
					if (rs.wasNull()) {
						mData.setAvgBackResTime("0.000");
					}
					mData.setAvgReqBeforeDomContent(rptUtilsBean.convertTodecimal(rs.getFloat("ReqCountBeforeDomContent_avg"), 0));
					if (rs.wasNull()) {
						mData.setAvgReqBeforeDomContent("0.000");
					}
					mData.setMinReqBeforeOnLoad(rptUtilsBean.convertTodecimal(rs.getFloat("ReqCountBeforeOnLoad_min"), 0));
					if (rs.wasNull()) {
						mData.setMinReqBeforeOnLoad("0.000");
					}
					mData.setMinDomElement(rptUtilsBean.convertTodecimal(rs.getFloat("DomElement_min"), 0));
					if (rs.wasNull()) {
						mData.setMinDomElement("0.000");
					}
					mData.setMinBackResTime(rptUtilsBean.convertTodecimal(rs.getFloat("BackendRespTime_min")/1000.0, 3));
					if (rs.wasNull()) {
						mData.setMinBackResTime("0.000");
					}
					mData.setMinReqBeforeDomContent(rptUtilsBean.convertTodecimal(rs.getFloat("ReqCountBeforeDomContent_min"), 0));
					if (rs.wasNull()) {
						mData.setMinReqBeforeDomContent("0.000");
					}
					mData.setMaxReqBeforeOnLoad(rptUtilsBean.convertTodecimal(rs.getFloat("ReqCountBeforeOnLoad_max"), 0));
					if (rs.wasNull()) {
						mData.setMaxReqBeforeOnLoad("0.000");
					}
					mData.setMaxDomElement(rptUtilsBean.convertTodecimal(rs.getFloat("DomElement_max"), 0));
					if (rs.wasNull()) {
						mData.setMaxDomElement("0.000");
					}
					mData.setMaxBackResTime(rptUtilsBean.convertTodecimal(rs.getFloat("BackendRespTime_max")/1000.0, 3));
					if (rs.wasNull()) {
						mData.setMaxBackResTime("0.000");
					}
					mData.setMaxReqBeforeDomContent(rptUtilsBean.convertTodecimal(rs.getFloat("ReqCountBeforeDomContent_max"), 0));
					if (rs.wasNull()) {
						mData.setMaxReqBeforeDomContent("0.000");
					}
					mData.setMinBytesReceivedBeforeDomContent(rptUtilsBean.convertTodecimal(rs.getFloat("BytesReceivedBeforeDomContent_min"), 0));
					if (rs.wasNull()) {
						mData.setMinBytesReceivedBeforeDomContent("0.000");
					}
					mData.setMinBytesReceivedBeforeOnLoad(rptUtilsBean.convertTodecimal(rs.getFloat("BytesReceivedBeforeOnLoad_min"), 0));
					if (rs.wasNull()) {
						mData.setMinBytesReceivedBeforeOnLoad("0.000");
					}
					mData.setAvgBytesReceivedBeforeDomContent(rptUtilsBean.convertTodecimal(rs.getFloat("BytesReceivedBeforeDomContent_avg"), 0));
					if (rs.wasNull()) {
						mData.setAvgBytesReceivedBeforeDomContent("0.000");
					}
					mData.setAvgBytesReceivedBeforeOnLoad(rptUtilsBean.convertTodecimal(rs.getFloat("BytesReceivedBeforeOnLoad_avg"), 0));
					if (rs.wasNull()) {
						mData.setAvgBytesReceivedBeforeOnLoad("0.000");
					}
					mData.setMaxBytesReceivedBeforeDomContent(rptUtilsBean.convertTodecimal(rs.getFloat("BytesReceivedBeforeDomContent_max"), 0));
					if (rs.wasNull()) {
						mData.setMaxBytesReceivedBeforeDomContent("0.000");
					}
					mData.setMaxBytesReceivedBeforeOnLoad(rptUtilsBean.convertTodecimal(rs.getFloat("BytesReceivedBeforeOnLoad_max"), 0));
					if (rs.wasNull()) {
						mData.setMaxBytesReceivedBeforeOnLoad("0.000");
					}

					// The detail block repeats min and max of each metric and adds the median, the
					// 90th, 95th and 99th percentiles, the standard deviation and the
					// variance-to-median ratio. Every value uses the same wasNull fallback.
					mDetailExcelInfo = new HarPageDetailExcelInfo();
					mDetailExcelInfo.setMinDom(rptUtilsBean.convertTodecimal(rs.getFloat("DomContentTime_min") / 1000.0, 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMinDom("0.000");
					}
					mDetailExcelInfo.setMaxDom(rptUtilsBean.convertTodecimal(rs.getFloat("DomContentTime_max") / 1000.0, 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMaxDom("0.000");
					}
					// The median is interpolated, so two sessions of 900 and 1100 give 1000, shown
					// as 1.000. The 90th, 95th and 99th values are always stored measurements.
					mDetailExcelInfo.setMedianDOM(rptUtilsBean.convertTodecimal(rs.getFloat("fiftypercentileDom") / 1000.0, 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMedianDOM("0.000");
					}
					mDetailExcelInfo.setNinetyPercDOM(rptUtilsBean.convertTodecimal(rs.getFloat("ninetypercentileDom") / 1000.0, 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyPercDOM("0.000");
					}
					// This DOM alias carries no "Dom" suffix, unlike the other DOM percentile
					// labels.
					mDetailExcelInfo.setNinetyFifthPercDOM(rptUtilsBean.convertTodecimal(rs.getFloat("ninetyfivepercentile")/1000.0, 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyFifthPercDOM("0.000");
					}
					mDetailExcelInfo.setNinetyNinePercDOM(rptUtilsBean.convertTodecimal(rs.getFloat("ninetyninepercentile") / 1000.0, 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyNinePercDOM("0.000");
					}
					// With a single session in the group the sample standard deviation is NULL, so
					// this shows "0.000".
					mDetailExcelInfo.setStdDevDOM(rptUtilsBean.convertTodecimal(rs.getFloat("stddevDom") / 1000.0, 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setStdDevDOM("0.000");
					}
					// The variance-to-median ratio is divided by 1000 like the times. A variance
					// of 4,000,000 over a median of 2000 gives 2000, shown as 2.000.
					mDetailExcelInfo.setVmrDOM(rptUtilsBean.convertTodecimal(rs.getFloat("varianceDom") / 1000.0, 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setVmrDOM("0.000");
					}
					// setMinOnload
					mDetailExcelInfo.setMinOnload(rptUtilsBean.convertTodecimal(rs.getFloat("OnloadTime_min") / 1000.0, 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMinOnload("0.000");
					}
					mDetailExcelInfo.setMaxOnload(rptUtilsBean.convertTodecimal(rs.getFloat("OnloadTime_max") / 1000.0, 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMaxOnload("0.000");
					}
					mDetailExcelInfo.setMedianOnLoad(rptUtilsBean.convertTodecimal(rs.getFloat("fiftypercentileOnLoad") / 1000.0, 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMedianOnLoad("0.000");
					}
					mDetailExcelInfo.setNinetyPercOnLoad(rptUtilsBean.convertTodecimal(rs.getFloat("ninetypercentileOnLoad") / 1000.0, 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyPercOnLoad("0.000");
					}
					mDetailExcelInfo.setNinetyFifthPercOnLoad(rptUtilsBean.convertTodecimal(rs.getFloat("ninetyfivepercentileOnLoad") / 1000.0, 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyFifthPercOnLoad("0.000");
					}
					mDetailExcelInfo.setNinetyNinePercOnLoad(rptUtilsBean.convertTodecimal(rs.getFloat("ninetyninepercentileOnLoad") / 1000.0, 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyNinePercOnLoad("0.000");
					}
					mDetailExcelInfo.setStdDevOnload(rptUtilsBean.convertTodecimal(rs.getFloat("stddevOnLoad") / 1000.0, 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setStdDevOnload("0.000");
					}
					mDetailExcelInfo.setVmrOnload(rptUtilsBean.convertTodecimal(rs.getFloat("varianceOnLoad") / 1000.0, 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setVmrOnload("0.000");
					}
					// setMinPageload
					mDetailExcelInfo.setMinPageload(rptUtilsBean.convertTodecimal(rs.getFloat("PageLoadTime_min") / 1000.0, 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMinPageload("0.000");
					}
					mDetailExcelInfo.setMaxPageload(rptUtilsBean.convertTodecimal(rs.getFloat("PageLoadTime_max") / 1000.0, 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMaxPageload("0.000");
					}
					mDetailExcelInfo.setMedianPageLoad(rptUtilsBean.convertTodecimal(rs.getFloat("fiftypercentilePageLoad") / 1000.0, 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMedianPageLoad("0.000");
					}
					mDetailExcelInfo.setNinetyPercPageLoad(rptUtilsBean.convertTodecimal(rs.getFloat("ninetypercentilePageLoad") / 1000.0, 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyPercPageLoad("0.000");
					}
					mDetailExcelInfo.setNinetyFifthPercPageLoad(rptUtilsBean.convertTodecimal(rs.getFloat("ninetyfivepercentilePageLoad") / 1000.0, 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyFifthPercPageLoad("0.000");
					}
					mDetailExcelInfo.setNinetyNinePercPageLoad(rptUtilsBean.convertTodecimal(rs.getFloat("ninetyninepercentilePageLoad") / 1000.0, 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyNinePercPageLoad("0.000");
					}
					mDetailExcelInfo.setStdDevPageLoad(rptUtilsBean.convertTodecimal(rs.getFloat("stddevPageLoad") / 1000.0, 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setStdDevPageLoad("0.000");
					}
					mDetailExcelInfo.setVmrPageLoad(rptUtilsBean.convertTodecimal(rs.getFloat("variancePageLoad") / 1000.0, 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setVmrPageLoad("0.000");
					}
					// setMinTimeToInteract
					mDetailExcelInfo.setMinTimeToInteract(rptUtilsBean.convertTodecimal((rs.getFloat("TimeToInteract_min") / 1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMinTimeToInteract("0.000");
					}
					mDetailExcelInfo.setMaxTimeToInteract(rptUtilsBean.convertTodecimal((rs.getFloat("TimeToInteract_max") / 1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMaxTimeToInteract("0.000");
					}
					// JDBC matches column labels regardless of case, so these lower-case labels
					// find the mixed-case aliases such as fiftypercentileTimeToInteract.
					mDetailExcelInfo.setMedianTimeToInteract(rptUtilsBean.convertTodecimal((rs.getFloat("fiftypercentiletimetointeract") / 1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMedianTimeToInteract("0.000");
					}
					mDetailExcelInfo.setNinetyPercTimeToInteract(rptUtilsBean.convertTodecimal((rs.getFloat("ninetypercentiletimetointeract") / 1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyPercTimeToInteract("0.000");
					}
					mDetailExcelInfo.setNinetyFifthPercTimeToInteract(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyfivepercentiletimetointeract") / 1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyFifthPercTimeToInteract("0.000");
					}
					mDetailExcelInfo.setNinetyNinePercTimeToInteract(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyninepercentiletimetointeract") / 1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyNinePercTimeToInteract("0.000");
					}
					mDetailExcelInfo.setStdTimeToInteract(rptUtilsBean.convertTodecimal((rs.getFloat("stddevtimetointeract") / 1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setStdTimeToInteract("0.000");
					}
					mDetailExcelInfo.setVmrTimeToInteract(rptUtilsBean.convertTodecimal((rs.getFloat("variancetimetointeract") / 1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setVmrTimeToInteract("0.000");
					}
					// setMinByteRec
					mDetailExcelInfo.setMinByteRec(rptUtilsBean.convertTodecimal(((float) rs.getFloat("BytesReceived_min")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMinByteRec("0.000");
					}
					mDetailExcelInfo.setMaxByteRec(rptUtilsBean.convertTodecimal(((float) rs.getFloat("BytesReceived_max")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMaxByteRec("0.000");
					}
					mDetailExcelInfo.setMedianByteRec(rptUtilsBean.convertTodecimal(((float) rs.getFloat("fiftypercentileBytesReceived")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMedianByteRec("0.000");
					}
					mDetailExcelInfo.setNinetyPercByteRec(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetypercentileBytesReceived")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyPercByteRec("0.000");
					}
					mDetailExcelInfo.setNinetyFifthPercByteRec(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetyfivepercentileBytesReceived")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyFifthPercByteRec("0.000");
					}
					mDetailExcelInfo.setNinetyNinePercByteRec(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetyninepercentileBytesReceived")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyNinePercByteRec("0.000");
					}
					mDetailExcelInfo.setStdDevByteRec(rptUtilsBean.convertTodecimal(((float) rs.getFloat("stddevBytesReceived")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setStdDevByteRec("0.000");
					}
					mDetailExcelInfo.setVmrByteRec(rptUtilsBean.convertTodecimal(((float) rs.getFloat("varianceBytesReceived")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setVmrByteRec("0.000");
					}
					// setMinByteSend
					mDetailExcelInfo.setMinByteSend(rptUtilsBean.convertTodecimal(((float) rs.getFloat("BytesSent_min")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMinByteSend("0.000");
					}
					mDetailExcelInfo.setMaxByteSend(rptUtilsBean.convertTodecimal(((float) rs.getFloat("BytesSent_max")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMaxByteSend("0.000");
					}
					mDetailExcelInfo.setMedianByteSent(rptUtilsBean.convertTodecimal(((float) rs.getFloat("fiftypercentileBytesSent")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMedianByteSent("0.000");
					}
					mDetailExcelInfo.setNinetyPercByteSent(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetypercentileBytesSent")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyPercByteSent("0.000");
					}
					mDetailExcelInfo.setNinetyFifthPercByteSent(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetyfivepercentileBytesSent")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyFifthPercByteSent("0.000");
					}
					mDetailExcelInfo.setNinetyNinePercByteSent(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetyninepercentileBytesSent")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyNinePercByteSent("0.000");
					}
					mDetailExcelInfo.setStdDevByteSent(rptUtilsBean.convertTodecimal(((float) rs.getFloat("stddevBytesSent")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setStdDevByteSent("0.000");
					}
					mDetailExcelInfo.setVmrByteSent(rptUtilsBean.convertTodecimal(((float) rs.getFloat("varianceBytesSent")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setVmrByteSent("0.000");
					}
					// setMinRequest
					mDetailExcelInfo.setMinRequest(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ServerCount_min")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMinRequest("0.000");
					}
					mDetailExcelInfo.setMaxRequest(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ServerCount_max")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMaxRequest("0.000");
					}
					mDetailExcelInfo.setMedianAvgReq(rptUtilsBean.convertTodecimal(((float) rs.getFloat("fiftypercentileServerCount")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMedianAvgReq("0.000");
					}
					mDetailExcelInfo.setNinetyPercAvgReq(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetypercentileServerCount")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyPercAvgReq("0.000");
					}
					mDetailExcelInfo.setNinetyFifthPercReq(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetyfivepercentileServerCount")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyFifthPercReq("0.000");
					}
					mDetailExcelInfo.setNinetyNinePercAvgReq(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetyninepercentileServerCount")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyNinePercAvgReq("0.000");
					}
					mDetailExcelInfo.setStdDevReq(rptUtilsBean.convertTodecimal(((float) rs.getFloat("stddevServerCount")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setStdDevReq("0.000");
					}
					mDetailExcelInfo.setVmrReq(rptUtilsBean.convertTodecimal(((float) rs.getFloat("varianceServerCount")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setVmrReq("0.000");
					}

					// setMinBrowserRequest
					mDetailExcelInfo.setMinBrowserRequest(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ReqBrowserCacheCount_min")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMinBrowserRequest("0.000");
					}
					mDetailExcelInfo.setMaxBrowserRequest(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ReqBrowserCacheCount_max")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMaxBrowserRequest("0.000");
					}
					mDetailExcelInfo.setNinetyFifthPercbrowser(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetyfivepercentileBrowserCache")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyFifthPercbrowser("0.000");
					}
					mDetailExcelInfo.setNinetyNinePercbrowser(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetyninepercentileBrowserCache")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyNinePercbrowser("0.000");
					}
					mDetailExcelInfo.setStdDevBrowser(rptUtilsBean.convertTodecimal(((float) rs.getFloat("stddevBrowserCache")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setStdDevBrowser("0.000");
					}
					mDetailExcelInfo.setVmrBrowser(rptUtilsBean.convertTodecimal(((float) rs.getFloat("varianceBrowserCache")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setVmrBrowser("0.000");
					}

					// setMinStartRenderTime
					mDetailExcelInfo.setMinStartRenderTime(rptUtilsBean.convertTodecimal((rs.getFloat("StartRenderTime_min") / 1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMinStartRenderTime("0.000");
					}
					mDetailExcelInfo.setMaxStartRenderTime(rptUtilsBean.convertTodecimal((rs.getFloat("StartRenderTime_max") / 1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMaxStartRenderTime("0.000");
					}
					mDetailExcelInfo.setNinetyFifthPercStartRender(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyfivepercentileStartRenderTime") / 1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyFifthPercStartRender("0.000");
					}
					mDetailExcelInfo.setNinetyNinePercStartRender(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyninepercentileStartRenderTime") / 1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyNinePercStartRender("0.000");
					}
					mDetailExcelInfo.setStdDevStartRender(rptUtilsBean.convertTodecimal((rs.getFloat("stddevStartRenderTime") / 1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setStdDevStartRender("0.000");
					}
					mDetailExcelInfo.setVmrStartRender(rptUtilsBean.convertTodecimal((rs.getFloat("varianceStartRenderTime") / 1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setVmrStartRender("0.000");
					}
					// setMinEndRenderTime
					mDetailExcelInfo.setMinEndRenderTime(rptUtilsBean.convertTodecimal((rs.getFloat("VisuallyCompleteTime_min") / 1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMinEndRenderTime("0.000");
					}
					mDetailExcelInfo.setMaxEndRenderTime(rptUtilsBean.convertTodecimal((rs.getFloat("VisuallyCompleteTime_max") / 1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMaxEndRenderTime("0.000");
					}
					mDetailExcelInfo.setNinetyFifthPercEndRender(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyfivepercentileVisuallyCompleteTime") / 1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyFifthPercEndRender("0.000");
					}
					mDetailExcelInfo.setNinetyNinePercEndRender(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyninepercentileVisuallyCompleteTime") / 1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyNinePercEndRender("0.000");
					}
					mDetailExcelInfo.setStdDevEndRender(rptUtilsBean.convertTodecimal((rs.getFloat("stddevVisuallyCompleteTime") / 1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setStdDevEndRender("0.000");
					}
					mDetailExcelInfo.setVmrEndRender(rptUtilsBean.convertTodecimal((rs.getFloat("varianceVisuallyCompleteTime") / 1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setVmrEndRender("0.000");
					}
					// setNinetyPercSpeedIndex
					mDetailExcelInfo.setNinetyPercSpeedIndex(rptUtilsBean.convertTodecimal((rs.getFloat("ninetypercentileSpeedIndex")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyPercSpeedIndex("0.000");
					}
					mDetailExcelInfo.setNinetyFifthPercSpeedIndex(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyfivepercentileSpeedIndex")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyFifthPercSpeedIndex("0.000");
					}
					mDetailExcelInfo.setNinetyNinePercSpeedIndex(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyninepercentileSpeedIndex")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyNinePercSpeedIndex("0.000");
					}
					mDetailExcelInfo.setStdSpeedIndex(rptUtilsBean.convertTodecimal((rs.getFloat("stddevSpeedIndex")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setStdSpeedIndex("0.000");
					}
					mDetailExcelInfo.setVmrSpeedIndex(rptUtilsBean.convertTodecimal((rs.getFloat("varianceSpeedIndex")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setVmrSpeedIndex("0.000");
					}
					// setBackEndRespTime
					mDetailExcelInfo.setMinBackendRespTime(rptUtilsBean.convertTodecimal((rs.getFloat("BackendRespTime_min")) / 1000.0, 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMinBackendRespTime("0.000");
					}
					mDetailExcelInfo.setMaxBackendRespTime(rptUtilsBean.convertTodecimal((rs.getFloat("BackendRespTime_max")) / 1000.0, 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMaxBackendRespTime("0.000");
					}
					mDetailExcelInfo.setMedianBackendRespTime(rptUtilsBean.convertTodecimal((rs.getFloat("fiftypercentileBackendRespTime")) / 1000.0, 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMedianBackendRespTime("0.000");
					}
					mDetailExcelInfo.setNinetyPercBackendRespTime(rptUtilsBean.convertTodecimal((rs.getFloat("ninetypercentileBackendRespTime")) / 1000.0, 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyPercBackendRespTime("0.000");
					}
					mDetailExcelInfo.setNinetyFifthPercBackendRespTime(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyfivepercentileBackendRespTime")) / 1000.0, 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyFifthPercBackendRespTime("0.000");
					}
					mDetailExcelInfo.setNinetyNinePercBackendRespTime(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyninepercentileBackendRespTime")) / 1000.0, 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyNinePercBackendRespTime("0.000");
					}
					mDetailExcelInfo.setStdBackendRespTime(rptUtilsBean.convertTodecimal((rs.getFloat("stddevBackendRespTime")) / 1000.0, 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setStdBackendRespTime("0.000");
					}
					mDetailExcelInfo.setVmrBackendRespTime(rptUtilsBean.convertTodecimal((rs.getFloat("varianceBackendRespTime")) / 1000.0, 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setVmrBackendRespTime("0.000");
					}
					// setMinDomElement
					mDetailExcelInfo.setMinDomElement(rptUtilsBean.convertTodecimal(((float) rs.getFloat("DomElement_min")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMinDomElement("0.000");
					}
					mDetailExcelInfo.setMaxDomElement(rptUtilsBean.convertTodecimal(((float) rs.getFloat("DomElement_max")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMaxDomElement("0.000");
					}
					mDetailExcelInfo.setMedianDomElement(rptUtilsBean.convertTodecimal(((float) rs.getFloat("fiftypercentileDomElement")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMedianDomElement("0.000");
					}
					mDetailExcelInfo.setNinetyPercDomElement(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetypercentileDomElement")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyPercDomElement("0.000");
					}
					mDetailExcelInfo.setNinetyFifthPercDomElement(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetyfivepercentileDomElement")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyFifthPercDomElement("0.000");
					}
					mDetailExcelInfo.setNinetyNinePercDomElement(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetyninepercentileDomElement")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyNinePercDomElement("0.000");
					}
					mDetailExcelInfo.setStdDomElement(rptUtilsBean.convertTodecimal(((float) rs.getFloat("stddevDomElement")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setStdDomElement("0.000");
					}
					mDetailExcelInfo.setVmrDomElement(rptUtilsBean.convertTodecimal(((float) rs.getFloat("varianceDomElement")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setVmrDomElement("0.000");
					}
					
					// Paint timings are divided by 1000 and keep 3 decimals.
					mDetailExcelInfo.setMinFirstPaint(rptUtilsBean.convertTodecimal(((float) rs.getFloat("FirstPaint_min")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMinFirstPaint("0.000");
					}
					mDetailExcelInfo.setMaxFirstPaint(rptUtilsBean.convertTodecimal(((float) rs.getFloat("FirstPaint_max")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMaxFirstPaint("0.000");
					}
					mDetailExcelInfo.setMedianFirstPaint(rptUtilsBean.convertTodecimal(((float) rs.getFloat("fiftypercentileFirstPaint")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMedianFirstPaint("0.000");
					}
					mDetailExcelInfo.setNinetyPercFirstPaint(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetypercentileFirstPaint")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyPercFirstPaint("0.000");
					}
					mDetailExcelInfo.setNinetyFifthPercFirstPaint(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetyfivepercentileFirstPaint")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyFifthPercFirstPaint("0.000");
					}
					mDetailExcelInfo.setNinetyNinePercFirstPaint(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetyninepercentileFirstPaint")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyNinePercFirstPaint("0.000");
					}
					mDetailExcelInfo.setStdFirstPaint(rptUtilsBean.convertTodecimal(((float) rs.getFloat("stddevFirstPaint")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setStdFirstPaint("0.000");
					}
					mDetailExcelInfo.setVmrFirstPaint(rptUtilsBean.convertTodecimal(((float) rs.getFloat("varianceFirstPaint")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setVmrFirstPaint("0.000");
					}
					
					mDetailExcelInfo.setMinFirstContentfulPaint(rptUtilsBean.convertTodecimal(((float) rs.getFloat("FirstContentfulPaint_min")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMinFirstContentfulPaint("0.000");
					}
					mDetailExcelInfo.setMaxFirstContentfulPaint(rptUtilsBean.convertTodecimal(((float) rs.getFloat("FirstContentfulPaint_max")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMaxFirstContentfulPaint("0.000");
					}
					mDetailExcelInfo.setMedianFirstContentfulPaint(rptUtilsBean.convertTodecimal(((float) rs.getFloat("fiftypercentileFirstContentfulPaint")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMedianFirstContentfulPaint("0.000");
					}
					mDetailExcelInfo.setNinetyPercFirstContentfulPaint(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetypercentileFirstContentfulPaint")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyPercFirstContentfulPaint("0.000");
					}
					mDetailExcelInfo.setNinetyFifthPercFirstContentfulPaint(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetyfivepercentileFirstContentfulPaint")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyFifthPercFirstContentfulPaint("0.000");
					}
					mDetailExcelInfo.setNinetyNinePercFirstContentfulPaint(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetyninepercentileFirstContentfulPaint")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyNinePercFirstContentfulPaint("0.000");
					}
					mDetailExcelInfo.setStdFirstContentfulPaint(rptUtilsBean.convertTodecimal(((float) rs.getFloat("stddevFirstContentfulPaint")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setStdFirstContentfulPaint("0.000");
					}
					mDetailExcelInfo.setVmrFirstContentfulPaint(rptUtilsBean.convertTodecimal(((float) rs.getFloat("varianceFirstContentfulPaint")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setVmrFirstContentfulPaint("0.000");
					}
					
					mDetailExcelInfo.setMinLargestContentfulPaint(rptUtilsBean.convertTodecimal(((float) rs.getFloat("LargestContentfulPaint_min")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMinLargestContentfulPaint("0.000");
					}
					mDetailExcelInfo.setMaxLargestContentfulPaint(rptUtilsBean.convertTodecimal(((float) rs.getFloat("LargestContentfulPaint_max")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMaxLargestContentfulPaint("0.000");
					}
					mDetailExcelInfo.setMedianLargestContentfulPaint(rptUtilsBean.convertTodecimal(((float) rs.getFloat("fiftypercentileLargestContentfulPaint")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMedianLargestContentfulPaint("0.000");
					}
					mDetailExcelInfo.setNinetyPercLargestContentfulPaint(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetypercentileLargestContentfulPaint")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyPercLargestContentfulPaint("0.000");
					}
					mDetailExcelInfo.setNinetyFifthPercLargestContentfulPaint(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetyfivepercentileLargestContentfulPaint")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyFifthPercLargestContentfulPaint("0.000");
					}
					mDetailExcelInfo.setNinetyNinePercLargestContentfulPaint(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetyninepercentileLargestContentfulPaint")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyNinePercLargestContentfulPaint("0.000");
					}
					mDetailExcelInfo.setStdLargestContentfulPaint(rptUtilsBean.convertTodecimal(((float) rs.getFloat("stddevLargestContentfulPaint")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setStdLargestContentfulPaint("0.000");
					}
					mDetailExcelInfo.setVmrLargestContentfulPaint(rptUtilsBean.convertTodecimal(((float) rs.getFloat("varianceLargestContentfulPaint")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setVmrLargestContentfulPaint("0.000");
					}
					
					// Layout shift statistics are unscaled and keep 3 decimals. The median,
					// percentiles, spread and ratio come from the INTEGER-cast values in the
					// query, while min and max are the values as stored.
					mDetailExcelInfo.setMinCumLayoutShift(rptUtilsBean.convertTodecimal(((float) rs.getFloat("CumLayoutShift_min")), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMinCumLayoutShift("0.000");
					}
					mDetailExcelInfo.setMaxCumLayoutShift(rptUtilsBean.convertTodecimal(((float) rs.getFloat("CumLayoutShift_max")), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMaxCumLayoutShift("0.000");
					}
					mDetailExcelInfo.setMedianCumLayoutShift(rptUtilsBean.convertTodecimal(((float) rs.getFloat("fiftypercentileCumLayoutShift")), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMedianCumLayoutShift("0.000");
					}
					mDetailExcelInfo.setNinetyPercCumLayoutShift(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetypercentileCumLayoutShift")), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyPercCumLayoutShift("0.000");
					}
					mDetailExcelInfo.setNinetyFifthPercCumLayoutShift(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetyfivepercentileCumLayoutShift")), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyFifthPercCumLayoutShift("0.000");
					}
					mDetailExcelInfo.setNinetyNinePercCumLayoutShift(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetyninepercentileCumLayoutShift")), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyNinePercCumLayoutShift("0.000");
					}
					mDetailExcelInfo.setStdCumLayoutShift(rptUtilsBean.convertTodecimal(((float) rs.getFloat("stddevCumLayoutShift")), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setStdCumLayoutShift("0.000");
					}
					mDetailExcelInfo.setVmrCumLayoutShift(rptUtilsBean.convertTodecimal(((float) rs.getFloat("varianceCumLayoutShift")), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setVmrCumLayoutShift("0.000");
					}
					
					// Blocking time is divided by 1000 with 3 decimals, like the other times.
					mDetailExcelInfo.setMinTotalBlockingTime(rptUtilsBean.convertTodecimal(((float) rs.getFloat("TotalBlockingTime_min")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMinTotalBlockingTime("0.000");
					}
					mDetailExcelInfo.setMaxTotalBlockingTime(rptUtilsBean.convertTodecimal(((float) rs.getFloat("TotalBlockingTime_max")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMaxTotalBlockingTime("0.000");
					}
					mDetailExcelInfo.setMedianTotalBlockingTime(rptUtilsBean.convertTodecimal(((float) rs.getFloat("fiftypercentileTotalBlockingTime")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMedianTotalBlockingTime("0.000");
					}
					mDetailExcelInfo.setNinetyPercTotalBlockingTime(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetypercentileTotalBlockingTime")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyPercTotalBlockingTime("0.000");
					}
					mDetailExcelInfo.setNinetyFifthPercTotalBlockingTime(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetyfivepercentileTotalBlockingTime")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyFifthPercTotalBlockingTime("0.000");
					}
					mDetailExcelInfo.setNinetyNinePercTotalBlockingTime(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetyninepercentileTotalBlockingTime")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyNinePercTotalBlockingTime("0.000");
					}
					mDetailExcelInfo.setStdTotalBlockingTime(rptUtilsBean.convertTodecimal(((float) rs.getFloat("stddevTotalBlockingTime")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setStdTotalBlockingTime("0.000");
					}
					mDetailExcelInfo.setVmrTotalBlockingTime(rptUtilsBean.convertTodecimal(((float) rs.getFloat("varianceTotalBlockingTime")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setVmrTotalBlockingTime("0.000");
					}
					
					// Request counts before DOM content are unscaled and formatted with no
					// decimals.
					mDetailExcelInfo.setMinReqCountBeforeDomContent(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ReqCountBeforeDomContent_min")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMinReqCountBeforeDomContent("0.000");
					}
					mDetailExcelInfo.setMaxReqCountBeforeDomContent(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ReqCountBeforeDomContent_max")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMaxReqCountBeforeDomContent("0.000");
					}
					mDetailExcelInfo.setMedianReqCountBeforeDomContent(rptUtilsBean.convertTodecimal(((float) rs.getFloat("fiftypercentileReqCountBeforeDomContent")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMedianReqCountBeforeDomContent("0.000");
					}
					mDetailExcelInfo.setNinetyPercReqCountBeforeDomContent(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetypercentileReqCountBeforeDomContent")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyPercReqCountBeforeDomContent("0.000");
					}
					mDetailExcelInfo.setNinetyFifthPercReqCountBeforeDomContent(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetyfivepercentileReqCountBeforeDomContent")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyFifthPercReqCountBeforeDomContent("0.000");
					}
					mDetailExcelInfo.setNinetyNinePercReqCountBeforeDomContent(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetyninepercentileReqCountBeforeDomContent")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyNinePercReqCountBeforeDomContent("0.000");
					}
					mDetailExcelInfo.setStdReqCountBeforeDomContent(rptUtilsBean.convertTodecimal(((float) rs.getFloat("stddevReqCountBeforeDomContent")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setStdReqCountBeforeDomContent("0.000");
					}
					mDetailExcelInfo.setVmrReqCountBeforeDomContent(rptUtilsBean.convertTodecimal(((float) rs.getFloat("varianceReqCountBeforeDomContent")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setVmrReqCountBeforeDomContent("0.000");
					}
					
					// Request counts before onload follow the same unscaled, whole-number layout.
					mDetailExcelInfo.setMinReqCountBeforeOnLoad(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ReqCountBeforeOnLoad_min")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMinReqCountBeforeOnLoad("0.000");
					}
					mDetailExcelInfo.setMaxReqCountBeforeOnLoad(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ReqCountBeforeOnLoad_max")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMaxReqCountBeforeOnLoad("0.000");
					}
					mDetailExcelInfo.setMedianReqCountBeforeOnLoad(rptUtilsBean.convertTodecimal(((float) rs.getFloat("fiftypercentileReqCountBeforeOnLoad")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMedianReqCountBeforeOnLoad("0.000");
					}
					mDetailExcelInfo.setNinetyPercReqCountBeforeOnLoad(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetypercentileReqCountBeforeOnLoad")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyPercReqCountBeforeOnLoad("0.000");
					}
					mDetailExcelInfo.setNinetyFifthPercReqCountBeforeOnLoad(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetyfivepercentileReqCountBeforeOnLoad")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyFifthPercReqCountBeforeOnLoad("0.000");
					}
					mDetailExcelInfo.setNinetyNinePercReqCountBeforeOnLoad(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetyninepercentileReqCountBeforeOnLoad")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyNinePercReqCountBeforeOnLoad("0.000");
					}
					mDetailExcelInfo.setStdReqCountBeforeOnLoad(rptUtilsBean.convertTodecimal(((float) rs.getFloat("stddevReqCountBeforeOnLoad")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setStdReqCountBeforeOnLoad("0.000");
					}
					mDetailExcelInfo.setVmrReqCountBeforeOnLoad(rptUtilsBean.convertTodecimal(((float) rs.getFloat("varianceReqCountBeforeOnLoad")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setVmrReqCountBeforeOnLoad("0.000");
					}
					
					// Bytes received before DOM content and before onload are unscaled and have no
					// decimals.
					mDetailExcelInfo.setMinBytesReceivedBeforeDomContent(rptUtilsBean.convertTodecimal(((float) rs.getFloat("BytesReceivedBeforeDomContent_min")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMinBytesReceivedBeforeDomContent("0.000");
					}
					mDetailExcelInfo.setMaxBytesReceivedBeforeDomContent(rptUtilsBean.convertTodecimal(((float) rs.getFloat("BytesReceivedBeforeDomContent_max")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMaxBytesReceivedBeforeDomContent("0.000");
					}
					mDetailExcelInfo.setMedianBytesReceivedBeforeDomContent(rptUtilsBean.convertTodecimal(((float) rs.getFloat("fiftypercentileBytesReceivedBeforeDomContent")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMedianBytesReceivedBeforeDomContent("0.000");
					}
					mDetailExcelInfo.setNinetyPercBytesReceivedBeforeDomContent(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetypercentileBytesReceivedBeforeDomContent")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyPercBytesReceivedBeforeDomContent("0.000");
					}
					mDetailExcelInfo.setNinetyFifthPercBytesReceivedBeforeDomContent(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetyfivepercentileBytesReceivedBeforeDomContent")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyFifthPercBytesReceivedBeforeDomContent("0.000");
					}
					mDetailExcelInfo.setNinetyNinePercBytesReceivedBeforeDomContent(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetyninepercentileBytesReceivedBeforeDomContent")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyNinePercBytesReceivedBeforeDomContent("0.000");
					}
					mDetailExcelInfo.setStdBytesReceivedBeforeDomContent(rptUtilsBean.convertTodecimal(((float) rs.getFloat("stddevBytesReceivedBeforeDomContent")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setStdBytesReceivedBeforeDomContent("0.000");
					}
					mDetailExcelInfo.setVmrBytesReceivedBeforeDomContent(rptUtilsBean.convertTodecimal(((float) rs.getFloat("varianceBytesReceivedBeforeDomContent")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setVmrBytesReceivedBeforeDomContent("0.000");
					}
					
					mDetailExcelInfo.setMinBytesReceivedBeforeOnLoad(rptUtilsBean.convertTodecimal(((float) rs.getFloat("BytesReceivedBeforeOnLoad_min")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMinBytesReceivedBeforeOnLoad("0.000");
					}
					mDetailExcelInfo.setMaxBytesReceivedBeforeOnLoad(rptUtilsBean.convertTodecimal(((float) rs.getFloat("BytesReceivedBeforeOnLoad_max")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMaxBytesReceivedBeforeOnLoad("0.000");
					}
					mDetailExcelInfo.setMedianBytesReceivedBeforeOnLoad(rptUtilsBean.convertTodecimal(((float) rs.getFloat("fiftypercentileBytesReceivedBeforeOnLoad")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMedianBytesReceivedBeforeOnLoad("0.000");
					}
					mDetailExcelInfo.setNinetyPercBytesReceivedBeforeOnLoad(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetypercentileBytesReceivedBeforeOnLoad")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyPercBytesReceivedBeforeOnLoad("0.000");
					}
					mDetailExcelInfo.setNinetyFifthPercBytesReceivedBeforeOnLoad(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetyfivepercentileBytesReceivedBeforeOnLoad")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyFifthPercBytesReceivedBeforeOnLoad("0.000");
					}
					mDetailExcelInfo.setNinetyNinePercBytesReceivedBeforeOnLoad(rptUtilsBean.convertTodecimal(((float) rs.getFloat("ninetyninepercentileBytesReceivedBeforeOnLoad")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyNinePercBytesReceivedBeforeOnLoad("0.000");
					}
					mDetailExcelInfo.setStdBytesReceivedBeforeOnLoad(rptUtilsBean.convertTodecimal(((float) rs.getFloat("stddevBytesReceivedBeforeOnLoad")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setStdBytesReceivedBeforeOnLoad("0.000");
					}
					mDetailExcelInfo.setVmrBytesReceivedBeforeOnLoad(rptUtilsBean.convertTodecimal(((float) rs.getFloat("varianceBytesReceivedBeforeOnLoad")), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setVmrBytesReceivedBeforeOnLoad("0.000");
					}
					
					// The detail info is attached before the put and the size info after it. Both
					// reach the stored entry, because the map holds this same object.
					mData.setHarPageDetailExcelInfo(mDetailExcelInfo);
					
					// For example, host "h1", page "Login" and group "G1" give the key
					// "h1_Login#G1". Rows that share host, page name and group but differ in
					// PageIndex land on one key. The later row replaces the value, while the key
					// keeps its first position.
					hmPageData.put(mData.getStrHostName() + "_" + mData.getStrPageName() + "#" + mData.getGroupName(), mData);				
					
					mSizeExcelInfo = new HarPageSizeExcelInfo();
					
					// getDouble yields 0 for NULL, so a type with no valid size counts as 0 in the
					// totals and shares. No wasNull check is made here.
					double reqtexttypecount_avg = rs.getDouble("reqtexttypecount_avg");
					double reqtexttypecumsize_avg = rs.getDouble("reqtexttypecumsize_avg");
					double reqjstypecount_avg = rs.getDouble("reqjstypecount_avg");
					double reqjstypecumsize_avg = rs.getDouble("reqjstypecumsize_avg");
					double reqcsstypecount_avg = rs.getDouble("reqcsstypecount_avg");
					double reqcsstypecumsize_avg = rs.getDouble("reqcsstypecumsize_avg");
					double reqimagetypecount_avg = rs.getDouble("reqimagetypecount_avg");
					double reqimagetypecumsize_avg = rs.getDouble("reqimagetypecumsize_avg");
					double reqotherstypecount_avg = rs.getDouble("reqotherstypecount_avg");
					double reqotherstypecumsize_avg = rs.getDouble("reqotherstypecumsize_avg");
					
					// Each type's average count is truncated before summing, so 2.7 text and 1.6
					// JS requests give 2 + 1 = 3, not 4.
					mSizeExcelInfo.setTotalCount(((int)reqtexttypecount_avg + (int)reqjstypecount_avg + (int)reqcsstypecount_avg + (int)reqimagetypecount_avg + (int)reqotherstypecount_avg));
					double totalSize = (reqtexttypecumsize_avg + reqjstypecumsize_avg + reqcsstypecumsize_avg + reqimagetypecumsize_avg + reqotherstypecumsize_avg);
					// The total is formatted before the zero guard below, so an empty page shows
					// "0" rather than "1".
					mSizeExcelInfo.setTotalByte(df3.format(totalSize));
					// avoid dividing by zero in the percentage calculations below
					if (totalSize == 0) {
						totalSize = 1;
					}
					
					mSizeExcelInfo.setHTMLCount((int)reqtexttypecount_avg);
					mSizeExcelInfo.setHTMLByte(df3.format(reqtexttypecumsize_avg));
					// The type's share of the total size, as a percentage with up to two decimals.
					// 1500 of 6000 bytes gives 25.0 and 1 of 3 gives 33.33. With a zero total
					// every share comes out 0.
					mSizeExcelInfo.setPercHTML(Double.parseDouble(new DecimalFormat("#.##").format((reqtexttypecumsize_avg / totalSize) * 100)));
					
					mSizeExcelInfo.setJSCount((int)reqjstypecount_avg);
					mSizeExcelInfo.setJSByte(df3.format(reqjstypecumsize_avg));
					mSizeExcelInfo.setPercJS(Double.parseDouble(new DecimalFormat("#.##").format((reqjstypecumsize_avg / totalSize) * 100)));
					
					mSizeExcelInfo.setCSSCount((int)reqcsstypecount_avg);
					mSizeExcelInfo.setCSSByte(df3.format(reqcsstypecumsize_avg));
					mSizeExcelInfo.setPercCSS(Double.parseDouble(new DecimalFormat("#.##").format((reqcsstypecumsize_avg / totalSize) * 100)));
					
					mSizeExcelInfo.setImageCount((int)reqimagetypecount_avg);
					mSizeExcelInfo.setImageByte(df3.format(reqimagetypecumsize_avg));
					mSizeExcelInfo.setPercImage(Double.parseDouble(new DecimalFormat("#.##").format((reqimagetypecumsize_avg / totalSize) * 100)));
					
					mSizeExcelInfo.setOthersCount((int)reqotherstypecount_avg);
					mSizeExcelInfo.setOthersByte(df3.format(reqotherstypecumsize_avg));
					mSizeExcelInfo.setPercOthers(Double.parseDouble(new DecimalFormat("#.##").format((reqotherstypecumsize_avg / totalSize) * 100)));
					
					mData.setHarPageSizeExcelInfo(mSizeExcelInfo);
				}else {
					// Skipped dummy pages leave no entry and are logged only above level 1.
					if(debugLevel > 1)
						Log.debugLog("HarFilesDataFromDB", "getHarFilesAvgDataForReport", "", "", "Excluding page name is " + pNm);
				}
			}
		} catch (Exception e) {
			// Any failure while reading rows throws away the rows built so far, including a
			// failure from a column label that is not in the result.
			Log.errorLog("HarFilesDataFromDB", "getHarFilesAvgDataForReport", "", "", "Method called. Exception" + e);
			Log.stackTraceLog("HarFilesDataFromDB", "getHarFilesAvgDataForReport", "", "",
					"Method called. Exception", e);
			// Callers have to tell null, which means a read failure, from an empty map.
			return null;
		}

		// An empty map means no row matched or every matched page was a dummy page.
		return hmPageData;
	}

}
