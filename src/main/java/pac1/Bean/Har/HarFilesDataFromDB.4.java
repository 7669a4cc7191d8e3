package pac1.Bean.Har;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import pac1.Bean.HarPageDataInfo;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.rptUtilsBean;

/**
 * Reads aggregated HAR page timing data for one report. Every table it queries is named with the
 * report id as a suffix.
 */
public class HarFilesDataFromDB {

    /**
     * This level is read once when the object is created. Above 0 the final query is logged, and
     * above 1 the lookup queries and intermediate values are logged as well.
     */
    private int debugLevel = ModuleDebugLevel.harReportLogs;

    /**
     * Returns one HarPageDataInfo per page, host, group, screen size and browser combination,
     * ordered by earliest HAR time. Metrics with no usable value are set to "-1". The pageName,
     * limit and offset arguments must not be null. harRequestDTO may be null, and then no group
     * filter is taken from it.
     */
    public ArrayList<HarPageDataInfo> getHarFilesAvgData(int reportId, long startTime, long endTime, String pageName, int pageIndex, String groupPage, String filterScreenSize, String limit, String offset, HarRequestDTO harRequestDTO) {
        DBConnection dbConnection = DBConnection.getInstance();
        ResultSet resultSet = null;
        // This holds the page indexes that the detail query is limited to. An empty list means the
        // query is not filtered by page.
        ArrayList arrPageIndex = new ArrayList();

        // Every table name carries the report id; for report 1234 the page table is
        // "pagetable_1234".
        String PageTableName = "pagetable_" + reportId;
        String HostTableName = "hosttable_" + reportId;
        String PageRBUDetailRecord = "PageRBUDetailRecord_" + reportId;
        String GeneratorTable = "GeneratorTable_" + reportId;
        String RunProfileTableName = "runprofile_" + reportId;
        
        String groupName = "";
        // groupName stays empty when there is no DTO or it has no "groupName" parameter. Empty
        // means no group filter is added.
        if(harRequestDTO != null){
        	if(harRequestDTO.getParameter("groupName") != null){
        		groupName = harRequestDTO.getParameter("groupName");
        	}
        }
        Log.debugLog("HarFilesDataFromDB", "getHarFilesAvgData","", "","harRequestDTO: "+harRequestDTO+"\t GroupName:"+groupName);
        // groupPage and filterScreenSize are parsed into a group, a page and a generator
        // selection. These decide how page indexes are looked up and whether the generator table
        // is joined.
        HarPageLocationInfo harPageLocationInfo = new HarPageLocationInfo(groupPage, filterScreenSize);
        if (debugLevel > 1) {
            Log.debugLog("HarFilesDataFromDB", "getHarFilesAvgData","", "", harPageLocationInfo.toString());
        }

        // The group and page from HarPageLocationInfo take priority. Only when both are empty does
        // the method fall back to the pageName argument, and only when that is also empty to
        // pageIndex. pageName must not be null here, because equals is called on it.
        if (harPageLocationInfo.getGroupName().equals("") && harPageLocationInfo.getPageName().equals("")) {
            if (!pageName.equals("")) {
                //  get pageIndex from page name
                String getPageIndexQuery = "SELECT PageIndex from " + PageTableName + " where pageName='" + pageName.replace("'", "''") + "'";
                if (debugLevel > 1)
                    Log.debugLog("HarFilesDataFromDB", "getHarFilesAvgData", "","","Query of " + PageTableName + " for get pageIndex of PageName( " + pageName + ") " + getPageIndexQuery);
                resultSet = dbConnection.getResultSet(getPageIndexQuery);
                try {
                    // A page name can map to more than one PageIndex, and every match is
                    // collected. If reading fails partway, the error is logged and the method
                    // carries on with whatever indexes were read before it.
                    while (resultSet.next()) {
                        arrPageIndex.add (resultSet.getInt("PageIndex"));
                    }
                } catch (SQLException e) {
                    Log.errorLog("HarFilesDataFromDB", "getHarFilesAvgData","", "", "Method called. Exception" + e);
                    Log.stackTraceLog("HarFilesDataFromDB", "getHarFilesAvgData","", "", "Method called. Exception", e);
                }
            } else if(pageIndex != -1){
                if (debugLevel > 1) {
                    Log.debugLog("HarFilesDataFromDB", "getHarFilesAvgData","", "", "Get pageIndex from average report. Page Index is " + pageIndex);
                }
                arrPageIndex.add (pageIndex);
            }
        } else {
            // This branch runs when either the group or the page name is non-empty. Whichever one
            // is empty is still compared in the query as an empty string literal.
            String har_groupName = harPageLocationInfo.getGroupName();
            String har_pageName = harPageLocationInfo.getPageName();

            // The page must belong to a session profile of the named group. The subquery collects
            // that group's sessionprofileindex values, and the page table's sessionindex has to
            // match one of them. Several page indexes can come back, and all of them are used.
            String getpageIndex =	"SELECT \n" +
                                    "  pageindex \n" +
                                    "FROM \n" +
                                    "  "+PageTableName+", \n" +
                                    "  (SELECT sessionprofileindex FROM "+RunProfileTableName+" WHERE groupname = '"+har_groupName.replace("'", "''")+"') inq \n" +
                                    "WHERE \n" +
                                    "  "+PageTableName+".pagename = '"+har_pageName.replace("'", "''")+"' \n" +
                                    "  AND "+PageTableName+".sessionindex = inq.sessionprofileindex";
            if(debugLevel > 1){
                Log.debugLog("HarFilesDataFromDB", "getHarFilesAvgData","", "", "Query for pageindex for groupname: "+har_groupName+", pagename: "+har_pageName+ " = "+getpageIndex);
            }
            resultSet = dbConnection.getResultSet(getpageIndex);
            try{
                // The label "PageIndex" finds the lower-case pageindex column of this query,
                // because JDBC column lookups ignore case.
                while (resultSet.next())
                    arrPageIndex.add (resultSet.getInt("PageIndex"));
            }catch (SQLException e) {
                Log.errorLog("HarFilesDataFromDB", "getHarFilesAvgData", "","", "Method called. Exception" + e);
                Log.stackTraceLog("HarFilesDataFromDB", "getHarFilesAvgData","", "", "Method called. Exception", e);
            }
        }

        // Logs the page indexes that the detail query is limited to, or an empty list when no page
        // filter applies.
        if (debugLevel > 1) {
            Log.debugLog("HarFilesDataFromDB", "getHarFilesAvgData","", "", "Getting har page detail data of pageIndex(s) = "+arrPageIndex);
        }

        String strLimitQueryPart = "";
        // Limit and offset come in as strings, and "-1" or "" means they are not set.
        // Integer.valueOf makes only an integer reach the SQL, and a non-numeric value throws
        // NumberFormatException outside any try block here. With limit "50" and offset "100", the
        // suffix is " limit 50  offset 100". An offset without a limit gives just "  offset 100".
        if(!limit.equalsIgnoreCase("-1") && !limit.equalsIgnoreCase("")){
            strLimitQueryPart = " limit "+Integer.valueOf(limit);
        }
        if(!offset.equalsIgnoreCase("-1") && !offset.equalsIgnoreCase("")){
            strLimitQueryPart = strLimitQueryPart + "  offset "+Integer.valueOf(offset);
        }

        // The inner query rolls raw records up to one row per page, host, group, screen size and
        // browser. Every metric is wrapped in CASE WHEN x > -1 THEN x ELSE NULL, so negative
        // markers become NULL. NULLs are skipped by avg, min, max and percentile_disc. For
        // DomContentTime values 1200, -1 and 800, the average is 1000, not 666.33. sessioncount
        // uses count(*), so it still counts every record in the group, including those with -1
        // values.
        String sqlHarFileData = 
        		"SELECT\n" 
        		+"  "+PageTableName+".PageIndex,\n"
                +"  PageName,\n" 
        		+"  HostName,\n" 
        		+"  inq.*\n"
        		+"FROM\n" 
        		+"  "+PageTableName+",\n"
                +"  "+HostTableName+",\n" 
        		+"  (\n" 
        		+"  SELECT \n"
                +"    PageIndex, \n" 
        		+"    HostId, \n" 
        		+"    groupname, \n" 
        		+"    screenwidth, \n" 
        		+"    screenheight, \n" 
        		+"    browsertype, \n"
                +"    count(*) as sessioncount,\n"
                +"\n"
                +"    avg(CASE WHEN DomContentTime > -1 THEN DomContentTime ELSE NULL END) as DomContentTime_avg,\n" 
        		+"    avg(CASE WHEN OnloadTime > -1 THEN OnloadTime ELSE NULL END) as OnloadTime_avg,\n"
                +"    avg(CASE WHEN PageLoadTime > -1 THEN PageLoadTime ELSE NULL END) as PageLoadTime_avg,\n" 
                +"    avg(CASE WHEN TimeToInteract > -1 THEN TimeToInteract ELSE NULL END) as TimeToInteract_avg,\n" 
                +"    avg(CASE WHEN ReqServerCount > -1 THEN ReqServerCount ELSE NULL END) as ServerCount,\n"
                +"    avg(CASE WHEN ReqCountBeforeDomContent > -1 THEN ReqCountBeforeDomContent ELSE NULL END) as ReqCountBeforeDomContent_avg,\n"
                +"    avg(CASE WHEN ReqCountBeforeOnLoad > -1 THEN ReqCountBeforeOnLoad ELSE NULL END) as ReqCountBeforeOnLoad_avg,\n"
                +"    avg(CASE WHEN ReqBrowserCacheCount > -1 THEN ReqBrowserCacheCount ELSE NULL END) as BrowserCache,\n"
                +"    avg(CASE WHEN BrowserCachedReqCountBeforeDomContent > -1 THEN BrowserCachedReqCountBeforeDomContent ELSE NULL END) as BrowserCachedReqCountBeforeDomContent_avg,\n"
                +"    avg(CASE WHEN BrowserCacheReqCountBeforeOnLoad > -1 THEN BrowserCacheReqCountBeforeOnLoad ELSE NULL END) as BrowserCacheReqCountBeforeOnLoad_avg,\n"
                +"    avg(CASE WHEN StartRenderTime > -1 THEN StartRenderTime ELSE NULL END) as StartRenderTime_avg,\n"
                +"    avg(CASE WHEN VisuallyCompleteTime > -1 THEN VisuallyCompleteTime ELSE NULL END) as VisuallyCompleteTime_avg,\n"
                +"    avg(CASE WHEN BytesReceived > -1 THEN BytesReceived ELSE NULL END) as BytesReceived_avg, \n"
                +"    avg(CASE WHEN BytesSent > -1 THEN BytesSent ELSE NULL END) as BytesSent_avg,\n"
                +"    avg(CASE WHEN SpeedIndex > -1 THEN SpeedIndex ELSE NULL END) as SpeedIndex_avg,\n"
                +"    avg(CASE WHEN BackendRespTime > -1 THEN BackendRespTime ELSE NULL END) as BackendResponseTime_avg,\n"
                +"    avg(CASE WHEN DomElement > -1 THEN DomElement ELSE NULL END) as DomElement_avg,\n"
                +"    avg(CASE WHEN ReqCountBeforeDomContent > -1 THEN ReqCountBeforeDomContent ELSE NULL END) as ReqCountBeforeDomContent_avg,\n"
                +"    avg(CASE WHEN ReqCountBeforeOnLoad > -1 THEN ReqCountBeforeOnLoad ELSE NULL END) as ReqCountBeforeOnLoad_avg,\n"
                +"    avg(CASE WHEN BytesReceivedBeforeDomContent > -1 THEN BytesReceivedBeforeDomContent ELSE NULL END) as BytesReceivedBeforeDomContent_avg,\n"
                +"    avg(CASE WHEN BytesReceivedBeforeOnLoad > -1 THEN BytesReceivedBeforeOnLoad ELSE NULL END) as BytesReceivedBeforeOnLoad_avg,\n"
                +"    avg(CASE WHEN FirstPaint > -1 THEN FirstPaint ELSE NULL END) as FirstPaint_avg,\n"
                +"    avg(CASE WHEN FirstContentfulPaint > -1 THEN FirstContentfulPaint ELSE NULL END) as FirstContentfulPaint_avg,\n"
                +"    avg(CASE WHEN LargestContentfulPaint > -1 THEN LargestContentfulPaint ELSE NULL END) as LargestContentfulPaint_avg,\n"
                +"    avg(CASE WHEN CumLayoutShift > -1 THEN CumLayoutShift ELSE NULL END) as CumLayoutShift_avg,\n"
                +"    avg(CASE WHEN TotalBlockingTime > -1 THEN TotalBlockingTime ELSE NULL END) as TotalBlockingTime_avg,\n"
                +"\n"
                + "    MAX(CASE WHEN DomContentTime > -1 THEN DomContentTime ELSE NULL END) as DomContentTime_max,\n"
                + "    MAX(CASE WHEN OnloadTime > -1 THEN OnloadTime ELSE NULL END) as OnloadTime_max,\n"
                + "    MAX(CASE WHEN PageLoadTime > -1 THEN PageLoadTime ELSE NULL END) as PageLoadTime_max,\n"
                + "    MAX(CASE WHEN ReqServerCount > -1 THEN ReqServerCount ELSE NULL END) as ServerCount_max,\n"
                + "    MAX(CASE WHEN ReqBrowserCacheCount > -1 THEN ReqBrowserCacheCount ELSE NULL END) as ReqBrowserCacheCount_max,\n"
                + "    MAX(CASE WHEN BytesReceived > -1 THEN BytesReceived ELSE NULL END) as BytesReceived_max,\n"
                + "    MAX(CASE WHEN BytesSent > -1 THEN BytesSent ELSE NULL END) as BytesSent_max,\n"
                + "    MAX(CASE WHEN StartRenderTime > -1 THEN StartRenderTime ELSE NULL END) as StartRenderTime_max,\n"
                + "    MAX(CASE WHEN VisuallyCompleteTime > -1 THEN VisuallyCompleteTime ELSE NULL END) as VisuallyCompleteTime_max,\n"
                + "    MAX(CASE WHEN BackendRespTime > -1 THEN BackendRespTime ELSE NULL END) as BackendResponseTime_max,\n"
                + "    MAX(CASE WHEN DomElement > -1 THEN DomElement ELSE NULL END) as DomElement_max,\n"
                + "    MAX(CASE WHEN ReqCountBeforeDomContent > -1 THEN ReqCountBeforeDomContent ELSE NULL END) as ReqCountBeforeDomContent_max,\n"
                + "    MAX(CASE WHEN ReqCountBeforeOnLoad > -1 THEN ReqCountBeforeOnLoad ELSE NULL END) as ReqCountBeforeOnLoad_max,\n"
                + "    MAX(CASE WHEN BytesReceivedBeforeDomContent > -1 THEN BytesReceivedBeforeDomContent ELSE NULL END) as BytesReceivedBeforeDomContent_max,\n"
                + "    MAX(CASE WHEN BytesReceivedBeforeOnLoad > -1 THEN BytesReceivedBeforeOnLoad ELSE NULL END) as BytesReceivedBeforeOnLoad_max,\n"
                +"    MAX(CASE WHEN FirstPaint > -1 THEN FirstPaint ELSE NULL END) as FirstPaint_max,\n"
                +"    MAX(CASE WHEN FirstContentfulPaint > -1 THEN FirstContentfulPaint ELSE NULL END) as FirstContentfulPaint_max,\n"
                +"    MAX(CASE WHEN LargestContentfulPaint > -1 THEN LargestContentfulPaint ELSE NULL END) as LargestContentfulPaint_max,\n"
                +"    MAX(CASE WHEN CumLayoutShift > -1 THEN CumLayoutShift ELSE NULL END) as CumLayoutShift_max,\n"
                +"    MAX(CASE WHEN TotalBlockingTime > -1 THEN TotalBlockingTime ELSE NULL END) as TotalBlockingTime_max,\n"
                +"\n"
                + "    MIN(CASE WHEN DomContentTime > -1 THEN DomContentTime ELSE NULL END) as DomContentTime_min,\n"
                + "    MIN(CASE WHEN OnloadTime > -1 THEN OnloadTime ELSE NULL END) as OnloadTime_min,\n"
                + "    MIN(CASE WHEN PageLoadTime > -1 THEN PageLoadTime ELSE NULL END) as PageLoadTime_min,\n"
                + "    MIN(CASE WHEN ReqServerCount > -1 THEN ReqServerCount ELSE NULL END) as ServerCount_min,\n"
                + "    MIN(CASE WHEN ReqBrowserCacheCount > -1 THEN ReqBrowserCacheCount ELSE NULL END) as ReqBrowserCacheCount_min,\n"
                + "    MIN(CASE WHEN BytesReceived > -1 THEN SpeedIndex ELSE NULL END) as BytesReceived_min,\n"
                + "    MIN(CASE WHEN BytesSent > -1 THEN BytesSent ELSE NULL END) as BytesSent_min,\n"
                + "    MIN(CASE WHEN StartRenderTime > -1 THEN StartRenderTime ELSE NULL END) as StartRenderTime_min,\n"
                + "    MIN(CASE WHEN VisuallyCompleteTime > -1 THEN VisuallyCompleteTime ELSE NULL END) as VisuallyCompleteTime_min,\n"
                + "    MIN(harfiledatetime) as harfiledatetime_min,"
                + "    MIN(CASE WHEN BackendRespTime > -1 THEN BackendRespTime ELSE NULL END) as BackendResponseTime_min,\n"
                + "    MIN(CASE WHEN DomElement > -1 THEN DomElement ELSE NULL END) as DomElement_min,\n"
                + "    MIN(CASE WHEN ReqCountBeforeDomContent > -1 THEN ReqCountBeforeDomContent ELSE NULL END) as ReqCountBeforeDomContent_min,\n"
                + "    MIN(CASE WHEN ReqCountBeforeOnLoad > -1 THEN ReqCountBeforeOnLoad ELSE NULL END) as ReqCountBeforeOnLoad_min,\n"
                + "    MIN(CASE WHEN BytesReceivedBeforeDomContent > -1 THEN BytesReceivedBeforeDomContent ELSE NULL END) as BytesReceivedBeforeDomContent_min,\n"
                + "    MIN(CASE WHEN BytesReceivedBeforeOnLoad > -1 THEN BytesReceivedBeforeOnLoad ELSE NULL END) as BytesReceivedBeforeOnLoad_min,\n"
                +"    MIN(CASE WHEN FirstPaint > -1 THEN FirstPaint ELSE NULL END) as FirstPaint_min,\n"
                +"    MIN(CASE WHEN FirstContentfulPaint > -1 THEN FirstContentfulPaint ELSE NULL END) as FirstContentfulPaint_min,\n"
                +"    MIN(CASE WHEN LargestContentfulPaint > -1 THEN LargestContentfulPaint ELSE NULL END) as LargestContentfulPaint_min,\n"
                +"    MIN(CASE WHEN CumLayoutShift > -1 THEN CumLayoutShift ELSE NULL END) as CumLayoutShift_min,\n"
                +"    MIN(CASE WHEN TotalBlockingTime > -1 THEN TotalBlockingTime ELSE NULL END) as TotalBlockingTime_min,\n"
                +"\n"
                +"    percentile_disc(0.90) within group (order by (CASE WHEN DomContentTime > -1 THEN DomContentTime ELSE NULL END)) as ninetypercentileDom,\n"
                +"    percentile_disc(0.90) within group (order by (CASE WHEN OnloadTime > -1 THEN OnloadTime ELSE NULL END)) as ninetypercentileOnLoad,\n"
                +"    percentile_disc(0.90) within group (order by (CASE WHEN PageLoadTime > -1 THEN PageLoadTime ELSE NULL END)) as ninetypercentilePageLoad,\n"
                +"    percentile_disc(0.90) within group (order by (CASE WHEN BytesReceived > -1 THEN BytesReceived ELSE NULL END)) as ninetypercentileBytesReceived,\n"
                +"    percentile_disc(0.90) within group (order by (CASE WHEN BytesSent > -1 THEN BytesSent ELSE NULL END)) as ninetypercentileBytesSent,\n"
                +"    percentile_disc(0.90) within group (order by (CASE WHEN ReqServerCount > -1 THEN ReqServerCount ELSE NULL END)) as ninetypercentileServerCount,\n"
                +"    percentile_disc(0.90) within group (order by (CASE WHEN ReqBrowserCacheCount > -1 THEN ReqBrowserCacheCount ELSE NULL END)) as ninetypercentileBrowserCache,\n"
                +"    percentile_disc(0.90) within group (order by (CASE WHEN StartRenderTime > -1 THEN StartRenderTime ELSE NULL END)) as ninetypercentileStartRenderTime,\n"
                +"    percentile_disc(0.90) within group (order by (CASE WHEN VisuallyCompleteTime > -1 THEN VisuallyCompleteTime ELSE NULL END)) as ninetypercentileVisuallyCompleteTime,\n"
                +"    percentile_disc(0.90) within group (order by (CASE WHEN SpeedIndex > -1 THEN SpeedIndex ELSE NULL END)) as ninetypercentileSpeedIndex,\n"
                +"    percentile_disc(0.90) within group (order by (CASE WHEN TimeToInteract > -1 THEN TimeToInteract ELSE NULL END)) as ninetypercentileTimeToInteract,\n"
                +"    percentile_disc(0.90) within group (order by (CASE WHEN BytesReceivedBeforeOnLoad > -1 THEN BytesReceivedBeforeOnLoad ELSE NULL END)) as ninetypercentileBytesReceivedBeforeOnLoad,\n"
                +"    percentile_disc(0.90) within group (order by (CASE WHEN BytesReceivedBeforeDomContent > -1 THEN BytesReceivedBeforeDomContent ELSE NULL END)) as ninetypercentileBytesReceivedBeforeDomContent,\n"
                +"    percentile_disc(0.90) within group (order by (CASE WHEN ReqCountBeforeOnLoad > -1 THEN ReqCountBeforeOnLoad ELSE NULL END)) as ninetypercentileReqCountBeforeOnLoad,\n"
                +"    percentile_disc(0.90) within group (order by (CASE WHEN ReqCountBeforeDomContent > -1 THEN ReqCountBeforeDomContent ELSE NULL END)) as ninetypercentileReqCountBeforeDomContent,\n"
                +"    percentile_disc(0.90) within group (order by (CASE WHEN DomElement > -1 THEN DomElement ELSE NULL END)) as ninetypercentileDomElement,\n"
                +"    percentile_disc(0.90) within group (order by (CASE WHEN BackendRespTime > -1 THEN BackendRespTime ELSE NULL END)) as ninetypercentileBackendRespTime,\n"
                +"    percentile_disc(0.90) within group (order by (CASE WHEN FirstPaint > -1 THEN FirstPaint ELSE NULL END)) as ninetypercentileFirstPaint,\n"
                +"    percentile_disc(0.90) within group (order by (CASE WHEN CAST (CumLayoutShift as INTEGER) > -1 THEN CAST (CumLayoutShift as INTEGER) ELSE NULL END)) as ninetypercentileCumLayoutShift,\n"
                +"    percentile_disc(0.90) within group (order by (CASE WHEN LargestContentfulPaint > -1 THEN LargestContentfulPaint ELSE NULL END)) as ninetypercentileLargestContentfulPaint,\n"
                +"    percentile_disc(0.90) within group (order by (CASE WHEN FirstContentfulPaint > -1 THEN FirstContentfulPaint ELSE NULL END)) as ninetypercentileFirstContentfulPaint,\n"
                +"    percentile_disc(0.90) within group (order by (CASE WHEN TotalBlockingTime > -1 THEN TotalBlockingTime ELSE NULL END)) as ninetypercentileTotalBlockingTime,\n"
                +"\n"
                +"    percentile_disc(0.95) within group (order by (CASE WHEN DomContentTime > -1 THEN DomContentTime ELSE NULL END)) as ninetyfivepercentile,\n"
                +"    percentile_disc(0.95) within group (order by (CASE WHEN OnloadTime > -1 THEN OnloadTime ELSE NULL END)) as ninetyfivepercentileOnLoad,\n"
                +"    percentile_disc(0.95) within group (order by (CASE WHEN PageLoadTime > -1 THEN PageLoadTime ELSE NULL END)) as ninetyfivepercentilePageLoad,\n"
                +"    percentile_disc(0.95) within group (order by (CASE WHEN BytesReceived > -1 THEN BytesReceived ELSE NULL END)) as ninetyfivepercentileBytesReceived,\n"
                +"    percentile_disc(0.95) within group (order by (CASE WHEN BytesSent > -1 THEN BytesSent ELSE NULL END)) as ninetyfivepercentileBytesSent,\n"
                +"    percentile_disc(0.95) within group (order by (CASE WHEN ReqServerCount > -1 THEN ReqServerCount ELSE NULL END)) as ninetyfivepercentileServerCount,\n"
                +"    percentile_disc(0.95) within group (order by (CASE WHEN ReqBrowserCacheCount > -1 THEN ReqBrowserCacheCount ELSE NULL END)) as ninetyfivepercentileBrowserCache,\n"
                +"    percentile_disc(0.95) within group (order by (CASE WHEN StartRenderTime > -1 THEN StartRenderTime ELSE NULL END)) as ninetyfivepercentileStartRenderTime,\n"
                +"    percentile_disc(0.95) within group (order by (CASE WHEN VisuallyCompleteTime > -1 THEN VisuallyCompleteTime ELSE NULL END)) as ninetyfivepercentileVisuallyCompleteTime,\n"
                +"    percentile_disc(0.95) within group (order by (CASE WHEN SpeedIndex > -1 THEN SpeedIndex ELSE NULL END)) as ninetyfivepercentileSpeedIndex,\n"
                +"    percentile_disc(0.95) within group (order by (CASE WHEN TimeToInteract > -1 THEN TimeToInteract ELSE NULL END)) as ninetyfivepercentileTimeToInteract,\n"
                +"    percentile_disc(0.95) within group (order by (CASE WHEN BytesReceivedBeforeOnLoad > -1 THEN BytesReceivedBeforeOnLoad ELSE NULL END)) as ninetyfivepercentileBytesReceivedBeforeOnLoad,\n"
                +"    percentile_disc(0.95) within group (order by (CASE WHEN BytesReceivedBeforeDomContent > -1 THEN BytesReceivedBeforeDomContent ELSE NULL END)) as ninetyfivepercentileBytesReceivedBeforeDomContent,\n"
                +"    percentile_disc(0.95) within group (order by (CASE WHEN ReqCountBeforeOnLoad > -1 THEN ReqCountBeforeOnLoad ELSE NULL END)) as ninetyfivepercentileReqCountBeforeOnLoad,\n"
                +"    percentile_disc(0.95) within group (order by (CASE WHEN ReqCountBeforeDomContent > -1 THEN ReqCountBeforeDomContent ELSE NULL END)) as ninetyfivepercentileReqCountBeforeDomContent,\n"
                +"    percentile_disc(0.95) within group (order by (CASE WHEN DomElement > -1 THEN DomElement ELSE NULL END)) as ninetyfivepercentileDomElement,\n"
                +"    percentile_disc(0.95) within group (order by (CASE WHEN BackendRespTime > -1 THEN BackendRespTime ELSE NULL END)) as ninetyfivepercentileBackendRespTime,\n"
                +"    percentile_disc(0.95) within group (order by (CASE WHEN FirstPaint > -1 THEN FirstPaint ELSE NULL END)) as ninetyfivepercentileFirstPaint,\n"
                +"    percentile_disc(0.95) within group (order by (CASE WHEN CAST (CumLayoutShift as INTEGER) > -1 THEN CAST (CumLayoutShift as INTEGER) ELSE NULL END)) as ninetyfivepercentileCumLayoutShift,\n"
                +"    percentile_disc(0.95) within group (order by (CASE WHEN FirstContentfulPaint > -1 THEN FirstContentfulPaint ELSE NULL END)) as ninetyfivepercentileFirstContentfulPaint,\n"
                +"    percentile_disc(0.95) within group (order by (CASE WHEN LargestContentfulPaint > -1 THEN LargestContentfulPaint ELSE NULL END)) as ninetyfivepercentileLargestContentfulPaint,\n"
                +"    percentile_disc(0.95) within group (order by (CASE WHEN TotalBlockingTime > -1 THEN TotalBlockingTime ELSE NULL END)) as ninetyfivepercentileTotalBlockingTime,\n"
                +"\n"
                +"    percentile_disc(0.99) within group (order by (CASE WHEN DomContentTime > -1 THEN DomContentTime ELSE NULL END)) as ninetyninepercentile,\n"
                +"    percentile_disc(0.99) within group (order by (CASE WHEN OnloadTime > -1 THEN OnloadTime ELSE NULL END)) as ninetyninepercentileOnLoad,\n"
                +"    percentile_disc(0.99) within group (order by (CASE WHEN PageLoadTime > -1 THEN PageLoadTime ELSE NULL END)) as ninetyninepercentilePageLoad,\n"
                +"    percentile_disc(0.99) within group (order by (CASE WHEN BytesReceived > -1 THEN BytesReceived ELSE NULL END)) as ninetyninepercentileBytesReceived,\n"
                +"    percentile_disc(0.99) within group (order by (CASE WHEN BytesSent > -1 THEN BytesSent ELSE NULL END)) as ninetyninepercentileBytesSent,\n"
                +"    percentile_disc(0.99) within group (order by (CASE WHEN ReqServerCount > -1 THEN ReqServerCount ELSE NULL END)) as ninetyninepercentileServerCount,\n"
                +"    percentile_disc(0.99) within group (order by (CASE WHEN ReqBrowserCacheCount > -1 THEN ReqBrowserCacheCount ELSE NULL END)) as ninetyninepercentileBrowserCache,\n"
                +"    percentile_disc(0.99) within group (order by (CASE WHEN StartRenderTime > -1 THEN StartRenderTime ELSE NULL END)) as ninetyninepercentileStartRenderTime,\n"
                +"    percentile_disc(0.99) within group (order by (CASE WHEN VisuallyCompleteTime > -1 THEN VisuallyCompleteTime ELSE NULL END)) as ninetyninepercentileVisuallyCompleteTime,\n"
                +"    percentile_disc(0.99) within group (order by (CASE WHEN SpeedIndex > -1 THEN SpeedIndex ELSE NULL END)) as ninetyninepercentileSpeedIndex,\n"
                +"    percentile_disc(0.99) within group (order by (CASE WHEN TimeToInteract > -1 THEN TimeToInteract ELSE NULL END)) as ninetyninepercentileTimeToInteract,\n"
                +"    percentile_disc(0.99) within group (order by (CASE WHEN BytesReceivedBeforeOnLoad > -1 THEN BytesReceivedBeforeOnLoad ELSE NULL END)) as ninetyninepercentileBytesReceivedBeforeOnLoad,\n"
                +"    percentile_disc(0.99) within group (order by (CASE WHEN BytesReceivedBeforeDomContent > -1 THEN BytesReceivedBeforeDomContent ELSE NULL END)) as ninetyninepercentileBytesReceivedBeforeDomContent,\n"
                +"    percentile_disc(0.99) within group (order by (CASE WHEN ReqCountBeforeOnLoad > -1 THEN ReqCountBeforeOnLoad ELSE NULL END)) as ninetyninepercentileReqCountBeforeOnLoad,\n"
                +"    percentile_disc(0.99) within group (order by (CASE WHEN ReqCountBeforeDomContent > -1 THEN ReqCountBeforeDomContent ELSE NULL END)) as ninetyninepercentileReqCountBeforeDomContent,\n"
                +"    percentile_disc(0.99) within group (order by (CASE WHEN DomElement > -1 THEN DomElement ELSE NULL END)) as ninetyninepercentileDomElement,\n"
                +"    percentile_disc(0.99) within group (order by (CASE WHEN BackendRespTime > -1 THEN BackendRespTime ELSE NULL END)) as ninetyninepercentileBackendRespTime,\n"
                +"    percentile_disc(0.99) within group (order by (CASE WHEN FirstPaint > -1 THEN FirstPaint ELSE NULL END)) as ninetyninepercentileFirstPaint,\n"
                +"    percentile_disc(0.99) within group (order by (CASE WHEN CAST (CumLayoutShift as INTEGER) > -1 THEN CAST (CumLayoutShift as INTEGER) ELSE NULL END)) as ninetyninepercentileCumLayoutShift,\n"
                +"    percentile_disc(0.99) within group (order by (CASE WHEN FirstContentfulPaint > -1 THEN FirstContentfulPaint ELSE NULL END)) as ninetyninepercentileFirstContentfulPaint,\n"
                +"    percentile_disc(0.99) within group (order by (CASE WHEN LargestContentfulPaint> -1 THEN LargestContentfulPaint ELSE NULL END)) as ninetyninepercentileLargestContentfulPaint,\n"
                +"    percentile_disc(0.99) within group (order by (CASE WHEN TotalBlockingTime > -1 THEN TotalBlockingTime ELSE NULL END)) as ninetyninepercentileTotalBlockingTime\n"
                +"\n"
                +"  FROM\n" 
                +"    "+ PageRBUDetailRecord+"\n";  
                
        
        // The generator table joins the FROM list with a comma, with no condition of its own. The
        // join condition generatorid = generatorid is added further down, after the WHERE clause.
        if(harPageLocationInfo.isGeneratorExist()){
            sqlHarFileData = sqlHarFileData+ ",    "+GeneratorTable+"\n";
        }
        
        // The WHERE clause takes one of four shapes. With a time window and page indexes, both are
        // applied. With only a window, only the window is applied. With only page indexes, only
        // those are applied. With neither, no WHERE is added. startTime and endTime are applied
        // only when both differ from -1; the bounds are inclusive. The groupName filter is added
        // only when page indexes were found, so a time-only request is not narrowed by group.
        if (startTime != -1 && endTime != -1 && arrPageIndex.size() > 0) {
            sqlHarFileData = sqlHarFileData + "WHERE\n" +
                    "  "+PageRBUDetailRecord+".HarFileDateTime >= " + startTime + "\n" +
                    "  AND "+PageRBUDetailRecord+".HarFileDateTime <= " + endTime + "\n" +
                    "  AND "+PageRBUDetailRecord+".pageIndex in \n(";
            // The indexes are joined with commas and no trailing comma, so [3, 7, 9] becomes
            // "3,7,9" inside IN (...).
            String pageIndexes = "";
            for (int i = 0; i < arrPageIndex.size(); i++) {
                if (i == arrPageIndex.size() - 1)
                    pageIndexes = pageIndexes + arrPageIndex.get(i);
                else
                    pageIndexes = pageIndexes + arrPageIndex.get(i) + ",";
            }
            sqlHarFileData += pageIndexes + ")\n";
            // The group name taken from the request narrows the result to one group. It applies
            // only on the page-index paths.
            if(!groupName.equals("")){
            	sqlHarFileData += " AND groupname='"+groupName.replace("'", "''")+"' \n";
            }
        } else if (startTime != -1 && endTime != -1) {
            sqlHarFileData = sqlHarFileData + "WHERE\n" +
                    "  "+PageRBUDetailRecord+".HarFileDateTime >= " + startTime + "\n" +
                    "  AND "+PageRBUDetailRecord+".HarFileDateTime <= " + endTime + "\n";
        }else if(arrPageIndex.size() > 0){
            sqlHarFileData = sqlHarFileData + "WHERE\n" +
                    " pageIndex in \n(";
            // This builds the same comma-separated list as in the time-window branch above. This
            // branch is reached only when there is no complete time window.
            String pageIndexes = "";
            for (int i = 0; i < arrPageIndex.size(); i++) {
                if (i == arrPageIndex.size() - 1) {
                    pageIndexes = pageIndexes + arrPageIndex.get(i);
                } else {
                    pageIndexes = pageIndexes + arrPageIndex.get(i) + ",";
                }
            }
            sqlHarFileData += pageIndexes + ")\n";
            
            if(!groupName.equals("")){
            	sqlHarFileData += " AND groupname='"+groupName.replace("'", "''")+"' \n";
            }
        }

        // A generator named "Overall", in any letter case, means every generator: the generator
        // table is joined by id without a name filter. Any other name keeps only that generator's
        // records. Both forms begin with AND, so they are meant to follow one of the WHERE clauses
        // built above.
        if(harPageLocationInfo.isGeneratorExist() && !harPageLocationInfo.getGeneratorName().equalsIgnoreCase("Overall")){
             sqlHarFileData = sqlHarFileData + 
                              "    AND "+GeneratorTable+".generatorname = '"+harPageLocationInfo.getGeneratorName().replace("'", "''")+"'\n" +
                              "    AND "+GeneratorTable+".generatorid = "+PageRBUDetailRecord+".generatorid \n";
        }else if(harPageLocationInfo.isGeneratorExist()){
             sqlHarFileData = sqlHarFileData + 
                              "    AND "+GeneratorTable+".generatorid = "+PageRBUDetailRecord+".generatorid \n";
        }

        // The GROUP BY list must match the non-aggregated columns of the inner SELECT; adding a
        // plain column to one without the other makes the query fail. The outer WHERE joins the
        // grouped rows to the host and page tables to get the names. Rows are sorted by earliest
        // HAR time, then by page index. LIMIT and OFFSET apply to these grouped rows, so paging
        // counts combinations, not raw HAR records.
        sqlHarFileData = sqlHarFileData + 
                "  GROUP BY \n" +
                "    PageIndex, \n" +
                "    HostId,\n" +
                "groupname,\n" +
                "    screenwidth,\n" +
                "    screenheight,\n" +
                "    browsertype\n" +
                "  ) as inq\n" +
                "WHERE\n" +
                "  inq.HostId = "+HostTableName+".HostIndex\n" +
                "  AND inq.PageIndex = "+PageTableName+".PageIndex\n" +
                "Order By \n" +
                "  inq.harfiledatetime_min,\n" +
                "  "+PageTableName+".PageIndex " +
                strLimitQueryPart + ";";

        // The full aggregation query is logged at a lower threshold than the other traces, so it
        // can be inspected without turning on every log line.
        if (debugLevel > 0)
            Log.debugLog("HarFilesDataFromDB", "getHarFilesAvgData", "","","Har Files Average Query = " + sqlHarFileData);
        resultSet = dbConnection.getResultSet(sqlHarFileData);

        try {
            // The result list is created inside the try block, so a failure during reading never
            // hands out a partly filled list.
            ArrayList<HarPageDataInfo> arrHarFiles = new ArrayList<>();
            HarPageDataInfo harPageData = null;
            while (resultSet.next()) {
                harPageData = new HarPageDataInfo();
                harPageData.setPageIndex(resultSet.getInt("pageIndex"));
                String stPageName = resultSet.getString("pagename");
                // Rows whose page name contains "dummy" or "Dummy" are dropped here, after SQL
                // paging has already run. A page of results can therefore hold fewer rows than the
                // limit asked for. Other casings, such as "DUMMY", are kept.
                if(stPageName.contains("dummy") || stPageName.contains("Dummy")){
                	if(debugLevel > 1){
                		Log.debugLog("HarFilesDataFromDB", "getHarFilesAvgData", "","","Excluding page name is " + stPageName);
                	}
                	continue;
                }
                harPageData.setStrPageName(stPageName);
                harPageData.setStrHostName(resultSet.getString("hostname"));
                harPageData.setStrSessionCount(resultSet.getInt("sessioncount")+"");

                //set Screen size
                if((resultSet.getInt("screenwidth") > 0) && (resultSet.getInt("screenheight") > 0)){
                    harPageData.setStrScreenSize(resultSet.getInt("screenwidth")+"x"+resultSet.getInt("screenheight"));
                }

                // A negative browsertype leaves the browser name at the default of
                // HarPageDataInfo. Ids 0 to 3 are mapped to names, and any other non-negative id
                // is shown as "-".
                if((resultSet.getInt("browsertype") < 0)){
                    //nothing to do
                }else{
                   // The id was already checked to be non-negative, so the cast to short keeps
                   // small ids unchanged.
                   short browserTypeId = (short)resultSet.getInt("browsertype");
                   if(browserTypeId == 0){
                       harPageData.setBrowserName("Firefox");
                   }else if(browserTypeId == 1){
                       harPageData.setBrowserName("Chrome");
                   }else if(browserTypeId == 2){
                       harPageData.setBrowserName("Safari");
                   }else if(browserTypeId == 3){
                       harPageData.setBrowserName("Internet-explorer");
                   }else{
                       harPageData.setBrowserName("-");
                   }
                }
                

                // Each metric below follows the same three steps: read the column, format it, then
                // call wasNull(). wasNull() reports only on the most recent get call, so the null
                // check must come straight after its own getFloat or getInt. If another resultSet
                // read is placed between them, the check describes the wrong column. A NULL
                // average, which happens when no row in the group had a value above -1, is stored
                // as "-1". Otherwise the milliseconds become seconds with three decimals, so an
                // average of 1534.0 is shown as "1.534".
                float TotalDom = resultSet.getFloat("DomContentTime_avg");
                harPageData.setStrAverageDOM(rptUtilsBean.convertTodecimal(TotalDom / 1000.0, 3));
                if (resultSet.wasNull()){
                    harPageData.setStrAverageDOM("-1");
                }

                float TotalOnload = resultSet.getFloat("OnloadTime_avg");
                harPageData.setStrAverageOnload(rptUtilsBean.convertTodecimal(TotalOnload / 1000.0, 3));
                if (resultSet.wasNull()){
                    harPageData.setStrAverageOnload("-1");
                }
                
                float TotalPageLoad = resultSet.getFloat("PageLoadTime_avg");
                harPageData.setStrAveragePageLoad(rptUtilsBean.convertTodecimal(TotalPageLoad / 1000.0, 3));
                if (resultSet.wasNull()){
                    harPageData.setStrAveragePageLoad("-1");
                }
                
                
                // Minimum and maximum times are read with getInt, then divided as doubles so the
                // seconds keep three decimals: 2045 gives "2.045". When the column is NULL, getInt
                // returns 0 and the wasNull check replaces the result with "-1".
                double minDom = resultSet.getInt("DomContentTime_min");
                harPageData.setMinDom(rptUtilsBean.convertTodecimal(minDom / 1000.0, 3));
                if (resultSet.wasNull()){
                    harPageData.setMinDom("-1");
                }

                double minOnLoad = resultSet.getInt("OnloadTime_min");
                harPageData.setMinOnload(rptUtilsBean.convertTodecimal(minOnLoad / 1000.0, 3));
                if (resultSet.wasNull()){
                    harPageData.setMinOnload("-1");
                }

                double minPageLoad = resultSet.getInt("PageLoadTime_min");
                harPageData.setMinPageLoad(rptUtilsBean.convertTodecimal(minPageLoad / 1000.0, 3));
                if (resultSet.wasNull()){
                    harPageData.setMinPageLoad("-1");
                }

                double minStartRender = resultSet.getInt("StartRenderTime_min");
                harPageData.setMinStartRender(rptUtilsBean.convertTodecimal(minStartRender / 1000.0, 3));
                if (resultSet.wasNull()){
                    harPageData.setMinStartRender("-1");
                }

                double minEndRender = resultSet.getInt("VisuallyCompleteTime_min");
                harPageData.setMinEndRender(rptUtilsBean.convertTodecimal(minEndRender / 1000.0, 3));
                if (resultSet.wasNull()){
                    harPageData.setMinEndRender("-1");
                }

                double maxDom = resultSet.getInt("DomContentTime_max");
                harPageData.setMaxDom(rptUtilsBean.convertTodecimal(maxDom / 1000.0, 3));
                if (resultSet.wasNull()){
                    harPageData.setMaxDom("-1");
                }

                double maxOnLoad = resultSet.getInt("OnloadTime_max");
                harPageData.setMaxOnload(rptUtilsBean.convertTodecimal(maxOnLoad / 1000.0, 3));
                if (resultSet.wasNull()){
                    harPageData.setMaxOnload("-1");
                }

                double maxPageLoad = resultSet.getInt("PageLoadTime_max");
                harPageData.setMaxPageLoad(rptUtilsBean.convertTodecimal(maxPageLoad / 1000.0, 3));
                if (resultSet.wasNull()){
                    harPageData.setMaxPageLoad("-1");
                }

                double maxStartRender = resultSet.getInt("StartRenderTime_max");
                harPageData.setMaxStartRender(rptUtilsBean.convertTodecimal(maxStartRender / 1000.0, 3));
                if (resultSet.wasNull()){
                    harPageData.setMaxStartRender("-1");
                }

                double maxEndRender = resultSet.getInt("VisuallyCompleteTime_max");
                harPageData.setMaxEndRender(rptUtilsBean.convertTodecimal(maxEndRender / 1000.0, 3));
                if (resultSet.wasNull()){
                    harPageData.setMaxEndRender("-1");
                }

                // Request counts are averages formatted with 0 decimal places. A NULL average
                // becomes "-1", just like the time metrics.
                float request = resultSet.getFloat("ServerCount");
                harPageData.setStrAverageReq(rptUtilsBean.convertTodecimal(request, 0));
                if (resultSet.wasNull()){
                    harPageData.setStrAverageReq("-1");
                }

                // Counts and byte sizes are not divided by 1000, because they are not
                // milliseconds; only the number of decimals differs from the time metrics.
                float AvReqdomcount = resultSet.getFloat("ReqCountBeforeDomContent_avg");
                harPageData.setStrAverageReqDomContent(rptUtilsBean.convertTodecimal(AvReqdomcount, 3));
                if (resultSet.wasNull()){
                    harPageData.setStrAverageReqDomContent("-1");
                }

                float AvReqonloadcount = resultSet.getFloat("ReqCountBeforeOnLoad_avg");
                harPageData.setStrAverageReqOnLoad(rptUtilsBean.convertTodecimal(AvReqonloadcount, 3));
                if (resultSet.wasNull()){
                    harPageData.setStrAverageReqOnLoad("-1");
                }

                float AvReqbrowsercount = resultSet.getFloat("BrowserCache");
                harPageData.setStrBrowserAverageReq(rptUtilsBean.convertTodecimal(AvReqbrowsercount, 0));
                if (resultSet.wasNull()){
                    harPageData.setStrBrowserAverageReq("-1");
                }

                float AvReqbrowserdomcount = resultSet.getFloat("BrowserCachedReqCountBeforeDomContent_avg");
                harPageData.setStrBrowserAverageReqDomContent(rptUtilsBean.convertTodecimal(AvReqbrowserdomcount, 3));
                if (resultSet.wasNull()){
                    harPageData.setStrBrowserAverageReqDomContent("-1");
                }

                float AvReqbrowseronloadcount = resultSet.getFloat("BrowserCacheReqCountBeforeOnLoad_avg");
                harPageData.setStrBrowserAverageReqOnLoad(rptUtilsBean.convertTodecimal(AvReqbrowseronloadcount, 3));
                if (resultSet.wasNull()){
                    harPageData.setStrBrowserAverageReqOnLoad("-1");
                }

                double AvStartRender = resultSet.getFloat("StartRenderTime_avg");
                harPageData.setAverageStartRender(rptUtilsBean.convertTodecimal(AvStartRender / 1000.0, 3));
                if (resultSet.wasNull()){
                    harPageData.setAverageStartRender("-1");
                }

                double AvEndRender = resultSet.getFloat("VisuallyCompleteTime_avg");
                harPageData.setAverageEndRender(rptUtilsBean.convertTodecimal(AvEndRender / 1000.0, 3));
                if (resultSet.wasNull()){
                    harPageData.setAverageEndRender("-1");
                }

                float AvgByteRec = resultSet.getFloat("BytesReceived_avg");
                harPageData.setStrAverageByteRec(rptUtilsBean.convertTodecimal(AvgByteRec, 3));
                if (resultSet.wasNull()){
                    harPageData.setStrAverageByteRec("-1");
                }

                float AvgByteSend = resultSet.getFloat("BytesSent_avg");
                harPageData.setStrAverageByteSent(rptUtilsBean.convertTodecimal(AvgByteSend, 3));
                if (resultSet.wasNull()){
                    harPageData.setStrAverageByteSent("-1");
                }

                float AvgSpeedIndex = resultSet.getFloat("SpeedIndex_avg");
                harPageData.setAverageSpeedIndex(rptUtilsBean.convertTodecimal(AvgSpeedIndex, 3));
                if (resultSet.wasNull()){
                    harPageData.setAverageSpeedIndex("-1");
                }

                float AvgTimeToInteract = resultSet.getFloat("TimeToInteract_avg");
                // The divisor 1000.0f keeps this division in float. The result is seconds with
                // three decimals, formatted like the other time averages.
                harPageData.setStrAverageTimeToInteract(rptUtilsBean.convertTodecimal(AvgTimeToInteract / 1000.0f, 3));
                if (resultSet.wasNull()){
                    harPageData.setStrAverageTimeToInteract("-1");
            }

            // A fresh HarPageDataInfo that reports "NA" as its environment name takes the host
            // name of the row instead.
            if(harPageData.getEnvName().equals("NA")){
                harPageData.setEnvName(resultSet.getString("hostname"));
            }
                
            float ReqBefOnLoad = resultSet.getFloat("ReqCountBeforeOnLoad_avg");
            harPageData.setAvgReqBeforeOnLoad(rptUtilsBean.convertTodecimal(ReqBefOnLoad, 0));
            if (resultSet.wasNull()){
                harPageData.setAvgReqBeforeOnLoad("-1");
            }

            float AvgDomEle = resultSet.getFloat("DomElement_avg");
            harPageData.setAvgDomElement(rptUtilsBean.convertTodecimal(AvgDomEle, 0));
            if (resultSet.wasNull()){
                harPageData.setAvgDomElement("-1");
            }
            
            double AvgFirstPaint = resultSet.getFloat("FirstPaint_avg");
            harPageData.setAvgFirstPaint(rptUtilsBean.convertTodecimal(AvgFirstPaint/1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setAvgFirstPaint("-1");
            }
            
            double avgFirstContentfulPaint = resultSet.getFloat("FirstContentfulPaint_avg");
            harPageData.setAvgFirstContentfulPaint(rptUtilsBean.convertTodecimal(avgFirstContentfulPaint/1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setAvgFirstContentfulPaint("-1");
            }
            
            double avgLargestContentfulPaint = resultSet.getFloat("LargestContentfulPaint_avg");
            harPageData.setAvgLargestContentfulPaint(rptUtilsBean.convertTodecimal(avgLargestContentfulPaint/1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setAvgLargestContentfulPaint("-1");
            }
            
            float avgCumLayoutShift = resultSet.getFloat("CumLayoutShift_avg");
            harPageData.setAvgCumLayoutShift(rptUtilsBean.convertTodecimal(avgCumLayoutShift, 3));
            if (resultSet.wasNull()){
                harPageData.setAvgCumLayoutShift("-1");
            }
            
            double avgTotalBlockingTime = resultSet.getFloat("TotalBlockingTime_avg");
            harPageData.setAvgTotalBlockingTime(rptUtilsBean.convertTodecimal(avgTotalBlockingTime/1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setAvgTotalBlockingTime("-1");
            }
            
            float AvgBackResTime = resultSet.getFloat("BackendResponseTime_avg");
            harPageData.setAvgBackResTime(rptUtilsBean.convertTodecimal(AvgBackResTime / 1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setAvgBackResTime("-1");
            }
            
            float ReqBefDomContent = resultSet.getFloat("ReqCountBeforeDomContent_avg");
            harPageData.setAvgReqBeforeDomContent(rptUtilsBean.convertTodecimal(ReqBefDomContent, 0));
            if (resultSet.wasNull()){
                harPageData.setAvgReqBeforeDomContent("-1");
            }
            
            float minReqBefOnLoad = resultSet.getFloat("ReqCountBeforeOnLoad_min");
            harPageData.setMinReqBeforeOnLoad(rptUtilsBean.convertTodecimal(minReqBefOnLoad, 0));
            if (resultSet.wasNull()){
                harPageData.setMinReqBeforeOnLoad("-1");
            }

            float minDomEle = resultSet.getFloat("DomElement_min");
            harPageData.setMinDomElement(rptUtilsBean.convertTodecimal(minDomEle, 0));
            if (resultSet.wasNull()){
                harPageData.setMinDomElement("-1");
            }
            
            double MinFirstPaint = resultSet.getFloat("FirstPaint_min");
            harPageData.setMinFirstPaint(rptUtilsBean.convertTodecimal(MinFirstPaint/1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setMinFirstPaint("-1");
            }
            
            double minFirstContentfulPaint = resultSet.getFloat("FirstContentfulPaint_min");
            harPageData.setMinFirstContentfulPaint(rptUtilsBean.convertTodecimal(minFirstContentfulPaint/1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setMinFirstContentfulPaint("-1");
            }
            
            double minLargestContentfulPaint = resultSet.getFloat("LargestContentfulPaint_min");
            harPageData.setMinLargestContentfulPaint(rptUtilsBean.convertTodecimal(minLargestContentfulPaint/1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setMinLargestContentfulPaint("-1");
            }
            
            float minCumLayoutShift = resultSet.getFloat("CumLayoutShift_min");
            harPageData.setMinCumLayoutShift(rptUtilsBean.convertTodecimal(minCumLayoutShift, 3));
            if (resultSet.wasNull()){
                harPageData.setMinCumLayoutShift("-1");
            }
            
            double minTotalBlockingTime = resultSet.getFloat("TotalBlockingTime_min");
            harPageData.setMinTotalBlockingTime(rptUtilsBean.convertTodecimal(minTotalBlockingTime/1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setMinTotalBlockingTime("-1");
            }
            
            double minBackResTime = resultSet.getFloat("BackendResponseTime_min");
            harPageData.setMinBackResTime(rptUtilsBean.convertTodecimal(minBackResTime / 1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setMinBackResTime("-1");
            }
            
            float minReqBefDomContent = resultSet.getFloat("ReqCountBeforeDomContent_min");
            harPageData.setMinReqBeforeDomContent(rptUtilsBean.convertTodecimal(minReqBefDomContent, 0));
            if (resultSet.wasNull()){
                harPageData.setMinReqBeforeDomContent("-1");
            }

            float maxReqBefOnLoad = resultSet.getFloat("ReqCountBeforeOnLoad_max");
            harPageData.setMaxReqBeforeOnLoad(rptUtilsBean.convertTodecimal(maxReqBefOnLoad, 0));
            if (resultSet.wasNull()){
                harPageData.setMaxReqBeforeOnLoad("-1");
            }

            float maxDomEle = resultSet.getFloat("DomElement_max");
            harPageData.setMaxDomElement(rptUtilsBean.convertTodecimal(maxDomEle, 0));
            if (resultSet.wasNull()){
                harPageData.setMaxDomElement("-1");
            }
            
            double maxFirstPaint = resultSet.getFloat("FirstPaint_max");
            harPageData.setMaxFirstPaint(rptUtilsBean.convertTodecimal(maxFirstPaint/1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setMaxFirstPaint("-1");
            }
            
            double maxFirstContentfulPaint = resultSet.getFloat("FirstContentfulPaint_max");
            harPageData.setMaxFirstContentfulPaint(rptUtilsBean.convertTodecimal(maxFirstContentfulPaint/1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setMaxFirstContentfulPaint("-1");
            }
            
            double maxLargestContentfulPaint = resultSet.getFloat("LargestContentfulPaint_max");
            harPageData.setMaxLargestContentfulPaint(rptUtilsBean.convertTodecimal(maxLargestContentfulPaint/1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setMaxLargestContentfulPaint("-1");
            }
            
            float maxCumLayoutShift = resultSet.getFloat("CumLayoutShift_max");
            harPageData.setMaxCumLayoutShift(rptUtilsBean.convertTodecimal(maxCumLayoutShift, 3));
            if (resultSet.wasNull()){
                harPageData.setMaxCumLayoutShift("-1");
            }
            
            double maxTotalBlockingTime = resultSet.getFloat("TotalBlockingTime_max");
            harPageData.setMaxTotalBlockingTime(rptUtilsBean.convertTodecimal(maxTotalBlockingTime/1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setMaxTotalBlockingTime("-1");
            }
            
            double maxBackResTime = resultSet.getFloat("BackendResponseTime_max");
            harPageData.setMaxBackResTime(rptUtilsBean.convertTodecimal(maxBackResTime / 1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setMaxBackResTime("-1");
            }
            
            float maxReqBefDomContent = resultSet.getFloat("ReqCountBeforeDomContent_max");
            harPageData.setMaxReqBeforeDomContent(rptUtilsBean.convertTodecimal(maxReqBefDomContent, 0));
            if (resultSet.wasNull()){
                harPageData.setMaxReqBeforeDomContent("-1");
            }

            
            float minBytesReceivedBeforeDomContent = resultSet.getFloat("BytesReceivedBeforeDomContent_min");
            harPageData.setMinBytesReceivedBeforeDomContent(rptUtilsBean.convertTodecimal(minBytesReceivedBeforeDomContent,0));
            if (resultSet.wasNull()){
                harPageData.setMinBytesReceivedBeforeDomContent("-1");
            }
            
            float minBytesReceivedBeforeOnLoad = resultSet.getFloat("BytesReceivedBeforeOnLoad_min");
            harPageData.setMinBytesReceivedBeforeOnLoad(rptUtilsBean.convertTodecimal(minBytesReceivedBeforeOnLoad, 0));
            if (resultSet.wasNull()){
                harPageData.setMinBytesReceivedBeforeOnLoad("-1");
            }
            
            float avgBytesReceivedBeforeDomContent = resultSet.getFloat("BytesReceivedBeforeDomContent_avg");
            harPageData.setAvgBytesReceivedBeforeDomContent(rptUtilsBean.convertTodecimal(avgBytesReceivedBeforeDomContent,0));
            if (resultSet.wasNull()){
                harPageData.setAvgBytesReceivedBeforeDomContent("-1");
            }
            
            float avgBytesReceivedBeforeOnLoad = resultSet.getFloat("BytesReceivedBeforeOnLoad_avg");
            harPageData.setAvgBytesReceivedBeforeOnLoad(rptUtilsBean.convertTodecimal(avgBytesReceivedBeforeOnLoad, 0));
            if (resultSet.wasNull()){
                harPageData.setAvgBytesReceivedBeforeOnLoad("-1");
            }
            
            float maxBytesReceivedBeforeDomContent = resultSet.getFloat("BytesReceivedBeforeDomContent_max");
            harPageData.setMaxBytesReceivedBeforeDomContent(rptUtilsBean.convertTodecimal(maxBytesReceivedBeforeDomContent, 0));
            if (resultSet.wasNull()){
                harPageData.setMaxBytesReceivedBeforeDomContent("-1");
            }
            
            float maxBytesReceivedBeforeOnLoad = resultSet.getFloat("BytesReceivedBeforeOnLoad_max");
            harPageData.setMaxBytesReceivedBeforeOnLoad(rptUtilsBean.convertTodecimal(maxBytesReceivedBeforeOnLoad, 0));
            if (resultSet.wasNull()){
                harPageData.setMaxBytesReceivedBeforeOnLoad("-1");
            }

            // percentile_disc returns a value that actually occurs among the non-NULL inputs. For
            // the ten values 1 to 10, the 0.90 percentile is 9: it is the first value whose
            // cumulative share reaches 0.9. If every input in the group was -1, the result is NULL
            // and is stored as "-1".
            double ninetyPerc = resultSet.getFloat("ninetypercentileDom");
            harPageData.setNinetyPercDOM(rptUtilsBean.convertTodecimal(ninetyPerc / 1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setNinetyPercDOM("-1");
            }

            double ninetyFifthperc = resultSet.getFloat("ninetyfivepercentile");
            harPageData.setNinetyFifthPercDOM(rptUtilsBean.convertTodecimal(ninetyFifthperc / 1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setNinetyFifthPercDOM("-1");
            }

            double ninetyninePerc = resultSet.getFloat("ninetyninepercentile");
            harPageData.setNinetyNinePercDOM(rptUtilsBean.convertTodecimal(ninetyninePerc / 1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setNinetyNinePercDOM("-1");
            }

            double ninetyOnLoadPerc = resultSet.getFloat("ninetypercentileOnLoad");
            harPageData.setNinetyPercOnLoad(rptUtilsBean.convertTodecimal(ninetyOnLoadPerc / 1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setNinetyPercOnLoad("-1");
            }

            double ninetyFifthOnLoadPerc = resultSet.getFloat("ninetyfivepercentileOnLoad");
            harPageData.setNinetyFifthPercOnLoad(rptUtilsBean.convertTodecimal(ninetyFifthOnLoadPerc / 1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setNinetyFifthPercOnLoad("-1");
            }

            double ninetyNinePercOnLoad = resultSet.getFloat("ninetyninepercentileOnLoad");
            harPageData.setNinetyNinePercOnLoad(rptUtilsBean.convertTodecimal(ninetyNinePercOnLoad / 1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setNinetyNinePercOnLoad("-1");
            }

            double ninetyPercPageLoad = resultSet.getFloat("ninetypercentilePageLoad");
            harPageData.setNinetyPercPageLoad(rptUtilsBean.convertTodecimal(ninetyPercPageLoad / 1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setNinetyPercPageLoad("-1");
            }

            double ninetyFifthPercPageLoad = resultSet.getFloat("ninetyfivepercentilePageLoad");
            harPageData.setNinetyFifthPercPageLoad(rptUtilsBean.convertTodecimal(ninetyFifthPercPageLoad / 1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setNinetyFifthPercPageLoad("-1");
            }

            double ninetyNinePercPageLoad = resultSet.getFloat("ninetyninepercentilePageLoad");
            harPageData.setNinetyNinePercPageLoad(rptUtilsBean.convertTodecimal(ninetyNinePercPageLoad / 1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setNinetyNinePercPageLoad("-1");
            }

            // This column label is written in lower case while the SQL alias is in mixed case.
            // JDBC matches column labels without regard to case, so both forms find the same
            // column.
            double ninetyPercTimeToInteract = resultSet.getFloat("ninetypercentiletimetointeract");
            harPageData.setNinetyPercTimeToInteract(rptUtilsBean.convertTodecimal(ninetyPercTimeToInteract / 1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setNinetyPercTimeToInteract("-1");
            }

            double ninetyFifthPercTimeToInteract = resultSet.getFloat("ninetyfivepercentiletimetointeract");
            harPageData.setNinetyFifthPercTimeToInteract(rptUtilsBean.convertTodecimal(ninetyFifthPercTimeToInteract / 1000.0, 3));

            if (resultSet.wasNull()){
                harPageData.setNinetyFifthPercTimeToInteract("-1");
            }

            double ninetyNinePercTimeToInteract = resultSet.getFloat("ninetyninepercentileTimeToInteract");
            harPageData.setNinetyNinePercTimeToInteract(rptUtilsBean.convertTodecimal(ninetyNinePercTimeToInteract / 1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setNinetyNinePercTimeToInteract("-1");
            }

            float ninetyPercByteRec = resultSet.getFloat("ninetypercentileBytesReceived");
            harPageData.setNinetyPercByteRec(rptUtilsBean.convertTodecimal(ninetyPercByteRec, 0));
            if (resultSet.wasNull()){
                harPageData.setNinetyPercByteRec("-1");
            }

            float ninetyFifthPercByteRec = resultSet.getFloat("ninetyfivepercentileBytesReceived");
            harPageData.setNinetyFifthPercByteRec(rptUtilsBean.convertTodecimal(ninetyFifthPercByteRec, 0));
            if (resultSet.wasNull()){
                harPageData.setNinetyFifthPercByteRec("-1");
            }

            float ninetyNinePercByteRec = resultSet.getFloat("ninetyninepercentileBytesReceived");
            harPageData.setNinetyNinePercByteRec(rptUtilsBean.convertTodecimal(ninetyNinePercByteRec, 0));
            if (resultSet.wasNull()){
                harPageData.setNinetyNinePercByteRec("-1");
            }

            float ninetyPercByteSent = resultSet.getFloat("ninetypercentileBytesSent");
            harPageData.setNinetyPercByteSent(rptUtilsBean.convertTodecimal(ninetyPercByteSent, 0));
            if (resultSet.wasNull()){
                harPageData.setNinetyPercByteSent("-1");
            }

            float ninetyFifthByteSent = resultSet.getFloat("ninetyfivepercentileBytesSent");
            harPageData.setNinetyFifthPercByteSent(rptUtilsBean.convertTodecimal(ninetyFifthByteSent, 0));
            if (resultSet.wasNull()){
                harPageData.setNinetyFifthPercByteSent("-1");
            }

            float ninetyninePercOnLoadReq = resultSet.getFloat("ninetyninepercentileReqCountBeforeOnLoad");
            harPageData.setNinetyNinePercReqCountBeforeOnLoad(rptUtilsBean.convertTodecimal(ninetyninePercOnLoadReq, 0));
            if (resultSet.wasNull()){
                harPageData.setNinetyNinePercReqCountBeforeOnLoad("-1");
            }

            float ninetyNinePercByteSent = resultSet.getFloat("ninetyninepercentileBytesSent");
            harPageData.setNinetyNinePercByteSent(rptUtilsBean.convertTodecimal(ninetyNinePercByteSent, 0));
            if (resultSet.wasNull()){
                harPageData.setNinetyNinePercByteSent("-1");
            }

            double ninetyFifthPercEndRender = resultSet.getFloat("ninetyfivepercentileVisuallyCompleteTime");
            harPageData.setNinetyFifthPercEndRender(rptUtilsBean.convertTodecimal(ninetyFifthPercEndRender/1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setNinetyFifthPercEndRender("-1");
            }

            double ninetyNinePercEndRender = resultSet.getFloat("ninetyninepercentileVisuallyCompleteTime");
            harPageData.setNinetyNinePercEndRender(rptUtilsBean.convertTodecimal(ninetyNinePercEndRender/1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setNinetyNinePercEndRender("0.000");
            }

            float ninetyPercAvgReq = resultSet.getFloat("ninetypercentileServerCount");
            harPageData.setNinetyPercAvgReq(rptUtilsBean.convertTodecimal(ninetyPercAvgReq, 0));
            if (resultSet.wasNull()){
                harPageData.setNinetyPercAvgReq("-1");
            }

            float ninetyFifthPercReq = resultSet.getFloat("ninetyfivepercentileServerCount");
            harPageData.setNinetyFifthPercReq(rptUtilsBean.convertTodecimal(ninetyFifthPercReq, 0));
            if (resultSet.wasNull()){
                harPageData.setNinetyFifthPercReq("-1");
            }

            float ninetyNinePercAvgReq = resultSet.getFloat("ninetyninepercentileServerCount");
            harPageData.setNinetyNinePercAvgReq(rptUtilsBean.convertTodecimal(ninetyNinePercAvgReq, 0));
            if (resultSet.wasNull()){
                harPageData.setNinetyNinePercAvgReq("-1");
            }

            float ninetyFifthPercBrowser = resultSet.getFloat("ninetyfivepercentileBrowserCache");
            harPageData.setNinetyFifthPercbrowser(rptUtilsBean.convertTodecimal(ninetyFifthPercBrowser, 0));
            if (resultSet.wasNull()){
                harPageData.setNinetyFifthPercbrowser("-1");
            }

            float ninetyNinePercBrowser= resultSet.getFloat("ninetyninepercentileBrowserCache");
            harPageData.setNinetyNinePercbrowser(rptUtilsBean.convertTodecimal(ninetyNinePercBrowser, 0));
            if (resultSet.wasNull()){
                harPageData.setNinetyNinePercbrowser("-1");
            }

            double ninetyfifthPercStartRender = resultSet.getFloat("ninetyfivepercentileStartRenderTime");
            harPageData.setNinetyFifthPercStartRender(rptUtilsBean.convertTodecimal(ninetyfifthPercStartRender/1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setNinetyFifthPercStartRender("-1");
            }

            double ninetyninePercStartRender = resultSet.getFloat("ninetyninepercentileStartRenderTime");
            harPageData.setNinetyNinePercStartRender(rptUtilsBean.convertTodecimal(ninetyninePercStartRender/1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setNinetyNinePercStartRender("-1");
            }

            float ninetyPercSpeedIndex = resultSet.getFloat("ninetypercentileSpeedIndex");
            harPageData.setNinetyPercSpeedIndex(rptUtilsBean.convertTodecimal(ninetyPercSpeedIndex, 0));
            if (resultSet.wasNull()){
                harPageData.setNinetyPercSpeedIndex("-1");
            }

            float ninetyFifthPercSpeedIndex = resultSet.getFloat("ninetyfivepercentileSpeedIndex");
            harPageData.setNinetyFifthPercSpeedIndex(rptUtilsBean.convertTodecimal(ninetyFifthPercSpeedIndex, 0));
            if (resultSet.wasNull()){
                harPageData.setNinetyFifthPercSpeedIndex("-1");
            }

            float ninetyNinePercSpeedIndex = resultSet.getFloat("ninetyninepercentileSpeedIndex");
            harPageData.setNinetyNinePercSpeedIndex(rptUtilsBean.convertTodecimal(ninetyNinePercSpeedIndex, 0));
            if (resultSet.wasNull()){
                harPageData.setNinetyNinePercSpeedIndex("-1");
            }

            double ninetyPercBackendRespTime = resultSet.getFloat("ninetypercentileBackendRespTime");
            harPageData.setNinetyPercBackendRespTime(rptUtilsBean.convertTodecimal(ninetyPercBackendRespTime/1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setNinetyPercBackendRespTime("-1");
            }

            double ninetyFifthPercBackendRespTime = resultSet.getFloat("ninetyfivepercentileBackendRespTime");
            harPageData.setNinetyFifthPercBackendRespTime(rptUtilsBean.convertTodecimal(ninetyFifthPercBackendRespTime/1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setNinetyFifthPercBackendRespTime("-1");
            }

            double ninetyNinePercBackendRespTime = resultSet.getFloat("ninetyninepercentileBackendRespTime");
            harPageData.setNinetyNinePercBackendRespTime(rptUtilsBean.convertTodecimal(ninetyNinePercBackendRespTime/1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setNinetyNinePercBackendRespTime("-1");
            }

            float ninetyPercDomElement = resultSet.getFloat("ninetypercentileDomElement");
            harPageData.setNinetyPercDomElement(rptUtilsBean.convertTodecimal(ninetyPercDomElement, 0));
            if (resultSet.wasNull()){
                harPageData.setNinetyPercDomElement("-1");
            }

            float ninetyFifthPercDomElement = resultSet.getFloat("ninetyfivepercentileDomElement");
            harPageData.setNinetyFifthPercDomElement(rptUtilsBean.convertTodecimal(ninetyFifthPercDomElement, 0));
            if (resultSet.wasNull()){
                harPageData.setNinetyFifthPercDomElement("-1");
            }

            float ninetyNinePercDomElement = resultSet.getFloat("ninetyninepercentileDomElement");
            harPageData.setNinetyNinePercDomElement(rptUtilsBean.convertTodecimal(ninetyNinePercDomElement, 0));
            if (resultSet.wasNull()){
                harPageData.setNinetyNinePercDomElement("-1");
            }
            
            double ninetyPercFirstPaint = resultSet.getFloat("ninetypercentileFirstPaint");
            harPageData.setNinetyPercFirstPaint(rptUtilsBean.convertTodecimal(ninetyPercFirstPaint/1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setNinetyPercFirstPaint("-1");
            }

            double ninetyFifthPercFirstPaint = resultSet.getFloat("ninetyfivepercentileFirstPaint");
            harPageData.setNinetyFifthPercFirstPaint(rptUtilsBean.convertTodecimal(ninetyFifthPercFirstPaint/1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setNinetyFifthPercFirstPaint("-1");
            }

            double ninetyNinePercFirstPaint = resultSet.getFloat("ninetyninepercentileFirstPaint");
            harPageData.setNinetyNinePercFirstPaint(rptUtilsBean.convertTodecimal(ninetyNinePercFirstPaint/1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setNinetyNinePercFirstPaint("-1");
            }
            
            double ninetyPercCumLayoutShift = resultSet.getFloat("ninetypercentileCumLayoutShift");
            harPageData.setNinetyPercCumLayoutShift(rptUtilsBean.convertTodecimal(ninetyPercCumLayoutShift/1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setNinetyPercCumLayoutShift("-1");
            }

            double ninetyFifthPercCumLayoutShift = resultSet.getFloat("ninetyfivepercentileCumLayoutShift");
            harPageData.setNinetyFifthPercCumLayoutShift(rptUtilsBean.convertTodecimal(ninetyFifthPercCumLayoutShift/1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setNinetyFifthPercCumLayoutShift("-1");
            }

            double ninetyNinePercCumLayoutShift = resultSet.getFloat("ninetyninepercentileCumLayoutShift");
            harPageData.setNinetyNinePercCumLayoutShift(rptUtilsBean.convertTodecimal(ninetyNinePercCumLayoutShift/1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setNinetyNinePercCumLayoutShift("-1");
            }
            
            double ninetyPercFirstContentfulPaint = resultSet.getFloat("ninetypercentileFirstContentfulPaint");
            harPageData.setNinetyPercFirstContentfulPaint(rptUtilsBean.convertTodecimal(ninetyPercFirstContentfulPaint/1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setNinetyPercFirstContentfulPaint("-1");
            }

            double ninetyFifthPercFirstContentfulPaint = resultSet.getFloat("ninetyfivepercentileFirstContentfulPaint");
            harPageData.setNinetyFifthPercFirstContentfulPaint(rptUtilsBean.convertTodecimal(ninetyFifthPercFirstContentfulPaint/1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setNinetyFifthPercFirstContentfulPaint("-1");
            }

            double ninetyNinePercFirstContentfulPaint = resultSet.getFloat("ninetyninepercentileFirstContentfulPaint");
            harPageData.setNinetyNinePercFirstContentfulPaint(rptUtilsBean.convertTodecimal(ninetyNinePercFirstContentfulPaint/1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setNinetyNinePercFirstContentfulPaint("-1");
            }
            
            double ninetyPercLargestContentfulPaint = resultSet.getFloat("ninetypercentileLargestContentfulPaint");
            harPageData.setNinetyPercLargestContentfulPaint(rptUtilsBean.convertTodecimal(ninetyPercLargestContentfulPaint/1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setNinetyPercLargestContentfulPaint("-1");
            }

            double ninetyFifthPercLargestContentfulPaint = resultSet.getFloat("ninetyfivepercentileLargestContentfulPaint");
            harPageData.setNinetyFifthPercLargestContentfulPaint(rptUtilsBean.convertTodecimal(ninetyFifthPercLargestContentfulPaint/1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setNinetyFifthPercLargestContentfulPaint("-1");
            }

            double ninetyNinePercLargestContentfulPaint = resultSet.getFloat("ninetyninepercentileLargestContentfulPaint");
            harPageData.setNinetyNinePercLargestContentfulPaint(rptUtilsBean.convertTodecimal(ninetyNinePercLargestContentfulPaint/1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setNinetyNinePercLargestContentfulPaint("-1");
            }
            
            double ninetyPercTotalBlockingTime = resultSet.getFloat("ninetypercentileTotalBlockingTime");
            harPageData.setNinetyPercTotalBlockingTime(rptUtilsBean.convertTodecimal(ninetyPercTotalBlockingTime/1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setNinetyPercTotalBlockingTime("-1");
            }

            double ninetyFifthPercTotalBlockingTime = resultSet.getFloat("ninetyfivepercentileTotalBlockingTime");
            harPageData.setNinetyFifthPercTotalBlockingTime(rptUtilsBean.convertTodecimal(ninetyFifthPercTotalBlockingTime/1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setNinetyFifthPercTotalBlockingTime("-1");
            }

            double ninetyNinePercTotalBlockingTime = resultSet.getFloat("ninetyninepercentileTotalBlockingTime");
            harPageData.setNinetyNinePercTotalBlockingTime(rptUtilsBean.convertTodecimal(ninetyNinePercTotalBlockingTime/1000.0, 3));
            if (resultSet.wasNull()){
                harPageData.setNinetyNinePercTotalBlockingTime("-1");
            }
            
            

            float ninetyPercReqCountBeforeOnLoad = resultSet.getFloat("ninetypercentileReqCountBeforeOnLoad");
            harPageData.setNinetyPercReqCountBeforeOnLoad(rptUtilsBean.convertTodecimal(ninetyPercReqCountBeforeOnLoad, 0));
            if (resultSet.wasNull()){
                harPageData.setNinetyPercReqCountBeforeOnLoad("-1");
            }

            float ninetyFifthPercReqCountBeforeOnLoad = resultSet.getFloat("ninetyfivepercentileReqCountBeforeOnLoad");
            harPageData.setNinetyFifthPercReqCountBeforeOnLoad(rptUtilsBean.convertTodecimal(ninetyFifthPercReqCountBeforeOnLoad, 0));
            if (resultSet.wasNull()){
                harPageData.setNinetyFifthPercReqCountBeforeOnLoad("-1");
            }

            float ninetyNinePercReqCountBeforeDomContent = resultSet.getFloat("ninetyninepercentileReqCountBeforeDomContent");
            harPageData.setNinetyNinePercReqCountBeforeDomContent(rptUtilsBean.convertTodecimal(ninetyNinePercReqCountBeforeDomContent, 0));
            if (resultSet.wasNull()){
                harPageData.setNinetyNinePercReqCountBeforeDomContent("-1");
            }
            
            float ninetyPercBytesReceivedBeforeDomContent = resultSet.getFloat("ninetypercentileBytesReceivedBeforeDomContent");
            harPageData.setNinetyPercBytesReceivedBeforeDomContent(rptUtilsBean.convertTodecimal(ninetyPercBytesReceivedBeforeDomContent, 0));
            if (resultSet.wasNull()){
                harPageData.setNinetyPercBytesReceivedBeforeDomContent("-1");
            }

            float ninetyFifthPercBytesReceivedBeforeDomContent = resultSet.getFloat("ninetyfivepercentileBytesReceivedBeforeDomContent");
            harPageData.setNinetyFifthPercBytesReceivedBeforeDomContent(rptUtilsBean.convertTodecimal(ninetyFifthPercBytesReceivedBeforeDomContent, 0));
            if (resultSet.wasNull()){
                harPageData.setNinetyFifthPercBytesReceivedBeforeDomContent("-1");
            }

            float ninetyNinePercBytesReceivedBeforeDomContent = resultSet.getFloat("ninetyninepercentileBytesReceivedBeforeDomContent");
            harPageData.setNinetyNinePercBytesReceivedBeforeDomContent(rptUtilsBean.convertTodecimal(ninetyNinePercBytesReceivedBeforeDomContent, 0));
            if (resultSet.wasNull()){
                harPageData.setNinetyNinePercBytesReceivedBeforeDomContent("-1");
            }
            
            float ninetyPercBytesReceivedBeforeOnLoad = resultSet.getFloat("ninetypercentileBytesReceivedBeforeOnLoad");
            harPageData.setNinetyPercBytesReceivedBeforeOnLoad(rptUtilsBean.convertTodecimal(ninetyPercBytesReceivedBeforeOnLoad, 0));
            if (resultSet.wasNull()){
                harPageData.setNinetyPercBytesReceivedBeforeOnLoad("-1");
            }

            float ninetyFifthPercBytesReceivedBeforeOnLoad = resultSet.getFloat("ninetyfivepercentileBytesReceivedBeforeOnLoad");
            harPageData.setNinetyFifthPercBytesReceivedBeforeOnLoad(rptUtilsBean.convertTodecimal(ninetyFifthPercBytesReceivedBeforeOnLoad, 0));
            if (resultSet.wasNull()){
                harPageData.setNinetyFifthPercBytesReceivedBeforeOnLoad("-1");
            }

            float ninetyNinePercBytesReceivedBeforeOnLoad = resultSet.getFloat("ninetyninepercentileBytesReceivedBeforeOnLoad");
            harPageData.setNinetyNinePercBytesReceivedBeforeOnLoad(rptUtilsBean.convertTodecimal(ninetyNinePercBytesReceivedBeforeOnLoad, 0));
            if (resultSet.wasNull()){
                harPageData.setNinetyNinePercBytesReceivedBeforeOnLoad("-1");
            }
            
            

            float ninetyPercReqCountBeforeDomContent = resultSet.getFloat("ninetypercentileReqCountBeforeDomContent");
            harPageData.setNinetyPercReqCountBeforeDomContent(rptUtilsBean.convertTodecimal(ninetyPercReqCountBeforeDomContent, 0));
            if (resultSet.wasNull()){
                harPageData.setNinetyPercReqCountBeforeDomContent("-1");
            }

            float ninetyFifthPercReqCountBeforeDomContent = resultSet.getFloat("ninetyfivepercentileReqCountBeforeDomContent");
            harPageData.setNinetyFifthPercReqCountBeforeDomContent(rptUtilsBean.convertTodecimal(ninetyFifthPercReqCountBeforeDomContent, 0));
            if (resultSet.wasNull()){
                harPageData.setNinetyFifthPercReqCountBeforeDomContent("-1");
            }

            // The group name comes from the inner query's groupname column. JDBC matches the label
            // "groupName" to it without regard to case.
            harPageData.setGroupName(resultSet.getString("groupName"));

                arrHarFiles.add(harPageData);
            }
            // The list can be empty when no records match or when every row was a dummy page.
            return arrHarFiles;
        } catch (Exception e) {
            Log.errorLog("HarFilesDataFromDB", "getHarFilesAvgData","", "", "Method called. Exception" + e);
            Log.stackTraceLog("HarFilesDataFromDB", "getHarFilesAvgData","", "", "Method called. Exception", e);
        }
        // An exception while reading rows discards everything read so far and returns null.
        // Callers must therefore treat null (failure) differently from an empty list (no rows
        // matched).
        return null;
    }
}
