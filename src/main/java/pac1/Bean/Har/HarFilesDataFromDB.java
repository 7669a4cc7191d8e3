package pac1.Bean.Har;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import java.util.ArrayList;
import pac1.Bean.rptUtilsBean;
import pac1.Bean.HarPageDataInfo;
import java.util.LinkedHashMap;
import pac1.Bean.HarPageDetailExcelInfo;
import pac1.Bean.HarPageSizeExcelInfo;
import java.sql.ResultSetMetaData;
import java.util.HashMap;
import java.util.Locale;
import pac1.Bean.JSONUtils;
import pac1.Bean.HarMarkAndMeasureInfo;

/**
 * Turns per-page average and percentile rows into HarPageDataInfo objects. Every metric is stored
 * as a formatted string, so callers must parse or compare it as text.
 */
/**
 * Reads aggregated HAR page timing data for one report. Every table it queries is named with the
 * report id as a suffix.
 */
/**
 * Builds the HAR average report. For each page, group and host, it reduces the rows of the
 * product's page detail table to averages, extremes, percentiles, spread and per-type size shares.
 * Every table name carries the product id as a suffix, so one instance serves any product it is
 * asked about.
 */
/**
 * Builds one HarFileInfoDB per result row for the HAR report, or per Lighthouse row when the
 * request sets isLH.
 */
public class HarFilesDataFromDB {

    /**
     * Above 1, intermediate queries and page indexes are logged. Above 0, only the final aggregate
     * query is logged.
     */
	private int debugLevel = ModuleDebugLevel.harReportLogs;
	private final String className = "HarFilesDataFromDB";

	/**
	 * "#.##" keeps at most two decimals and drops trailing zeros, so 1234.5 prints as "1234.5" and
	 * 12.0 as "12". DecimalFormat is not thread-safe, so concurrent calls on one instance share
	 * this one formatter.
	 */
	private DecimalFormat df3 = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
	private final String NODATA = "0.000";

	/**
	 * Checks only that the table exists, not that it holds rows.
	 */
	public boolean isHarfileDataInDB(int testRunId, boolean lighthouse) {
		boolean isExist = false;
		String sql = "";
		// The table name is per test run: test run 1234 gives pagerbudetailrecord_1234, or
		// rbulighthouserecord_1234 when lighthouse is set.
		String rbuFileTableName = "pagerbudetailrecord_" + testRunId;
		if (lighthouse) {
			rbuFileTableName = "rbulighthouserecord_" + testRunId;
		}
		DBConnection dbCon = DBConnection.getInstance();
		sql = "SELECT TABLES.TABLE_NAME FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_NAME='" + rbuFileTableName + "';";

		if (debugLevel > 0) {
			Log.debugLog(className, "isHarfileDataInDB", "", "", "Test Run = " + testRunId);
		}
		if (debugLevel > 1) {
			Log.debugLog(className, "isHarfileDataInDB", "", "", "Query For Exist Table = " + sql);
		}
		ResultSet rs = dbCon.getResultSet(sql);
		try {
			if (rs != null) {
				// A single returned row means the table exists. A null result set or an
				// SQLException leaves the answer false.
				if (rs.next()) {
					isExist = true;
				}
			}
		} catch (SQLException e) {
			Log.errorLog(className, "isHarfileDataInDB", "", "", "Method called. Exception" + e);
			Log.stackTraceLog(className, "isHarfileDataInDB", "", "", "Method called. Exception", e);
		}
		if (debugLevel > 0) {
			Log.debugLog(className, "isHarfileDataInDB", "", "", "TableName (" + rbuFileTableName + ") is exists = " + isExist);
		}
		return isExist;
	}

    /*
     * Builds and runs the query that fetches average, min, max and percentile
     * Lighthouse data per page and host, from the request parameters and the
     * page/group information.
     */
    private ResultSet getResultSetForLHAvgData(HarRequestDTO harRequestDTO) {

        final String className = "HarFilesDataFromDB";
        final String methodName = "getResultSetForLHAvgData";
        ResultSet result = null;

        try {
            // A missing parameter becomes the sentinel -1, or an empty string for text. A
            // non-numeric value throws NumberFormatException, which the outer catch logs, and the
            // method then returns null.
            int testRun = harRequestDTO.getParameter("testRun") == null ? -1 : Integer.parseInt(harRequestDTO.getParameter("testRun"));
            int pageIndex = harRequestDTO.getParameter("pageIndex") == null ? -1 : Integer.parseInt(harRequestDTO.getParameter("pageIndex"));
            long startTime = harRequestDTO.getParameter("startTime") == null ? -1 : Long.parseLong(harRequestDTO.getParameter("startTime"));
            long endTime = harRequestDTO.getParameter("endTime") == null ? -1 : Long.parseLong(harRequestDTO.getParameter("endTime"));
            String pageName = harRequestDTO.getParameter("pageName") == null ? "" : harRequestDTO.getParameter("pageName");
            String vectorName = harRequestDTO.getParameter("vectorName") == null ? "" : harRequestDTO.getParameter("vectorName");
            String hmMetaData = harRequestDTO.getParameter("hmMetaData") == null ? "" : harRequestDTO.getParameter("hmMetaData");
        
            ArrayList pageIndexes = new ArrayList();		

            // All tables are per test run. With testRun -1 the names end in "_-1".
            String pageTableName = "pagetable_" +testRun;
            String hostTableName = "hosttable_" + testRun;
            String LHrecordTableName = "rbulighthouserecord_" + testRun;
            String generatorTableName = "GeneratorTable" + "_" + testRun;
            String runProfileTableName = "runprofile" + "_" + testRun;
        
            try{
	            if( startTime != -1 && endTime != -1 ){
	                long cavEpochTime = rptUtilsBean.getCavEpochTime(testRun);
	
	                // When cavEpochTime is not positive, only an error is logged, and the times
	                // remain in milliseconds as received.
	                if( cavEpochTime > 0 ){
	                    // Request times are in milliseconds, but LHFileDateTime is compared in
	                    // seconds counted from the run's epoch. For example, startTime
	                    // 1700000123456 with cavEpochTime 1700000000 gives 1700000123 - 1700000000
	                    // = 123. Integer division drops the sub-second part, so the window can
	                    // widen by up to one second at each end.
	                    startTime = ( startTime / 1000 ) - cavEpochTime;
	                    endTime = (endTime / 1000) - cavEpochTime;
	                }  else {
	                    Log.errorLog(className, "haravgdetail", "", "", "Invalid Epoch Time found CavEpochTime = " + cavEpochTime);
	                }
	            }
	        }catch( Exception e ){
	            // If the epoch lookup fails, both times fall back to -1, so the query runs without
	            // a time window instead of failing.
	            Log.stackTraceLog(className, methodName, "", "", "Exception in getting the start time and end Time is = " , e);
	            startTime = -1;
	            endTime = -1;
	        }

            // Group, page and generator selection all come from this object, built from vectorName
            // and hmMetaData. The request's own pageName and pageIndex are used only when it
            // carries no group or page.
            HarPageLocationInfo harPageLocationInfo = new HarPageLocationInfo(vectorName, hmMetaData);
        
        
            DBConnection instance = DBConnection.getInstance();
        
            if( debugLevel > 1 )
                Log.debugLog(className, methodName, "", "", harPageLocationInfo.toString());
        
            // With no group and no page in the location info, the page comes from the request
            // instead. pageName takes precedence over pageIndex, and if neither is given the list
            // stays empty and no page filter is applied.
            if( harPageLocationInfo.getGroupName().equals("") && harPageLocationInfo.getPageName().equals("") ){
            
                if( !pageName.equals("") ){
                
                    // Single quotes are doubled so a name containing a quote stays inside the SQL
                    // string literal.
                    String query = "SELECT PageIndex from " + pageTableName + " where pageName='" + pageName.replace("'", "''") + "'";
                
                    if( debugLevel > 1 )
                        Log.debugLog(className, methodName, "", "", "Query of " + pageTableName + " for get pageIndex of PageName( " + pageName +") " + query);
                
                    ResultSet resultSet = instance.getResultSet(query);
                
                    try{
                        // An SQLException while reading is only logged, so the page list may be
                        // partial or empty and the main query still runs.
                        while( resultSet.next() ){
                            pageIndexes.add(resultSet.getInt("PageIndex"));
                        }
                    }catch( SQLException e ){
                        Log.stackTraceLog(className, methodName, "", "", "Method called. Exception", e);
                    }
                
                 } else if( pageIndex != -1 ){
                
                    if( debugLevel > 1 )
                        Log.debugLog(className, methodName, "", "", "Get pageIndex from average report. Page Index is " + pageIndex);
                
                    pageIndexes.add(pageIndex);
                }
            
            } else { // associated with the group
            
                String groupName = harPageLocationInfo.getGroupName();
                String pageNameOfInfo = harPageLocationInfo.getPageName();
            
                // In the group case, the pages taken are those with the given name whose session
                // index belongs to a session profile of that group. One page name can therefore
                // yield several indexes.
                String query = "SELECT \n" +
                                "  pageindex \n" +
                                "FROM \n" +
                                "  "+pageTableName+", \n" +
                                "  (SELECT sessionprofileindex FROM " + runProfileTableName + " WHERE groupname = '"+groupName.replace("'", "''")+"') inq \n" +
                                "WHERE \n" +
                                "  "+pageTableName+".pagename = '"+pageNameOfInfo.replace("'", "''")+"' \n" +
                                "  AND "+pageTableName+".sessionindex = inq.sessionprofileindex";
            
                if( debugLevel > 1 )
                    Log.debugLog(className, methodName, "", "", "Query for pageindex for groupname: " + groupName + ", pagename: " + pageNameOfInfo + " = " + query);
            
                ResultSet resultSet = instance.getResultSet(query);
            
                try{
                    while( resultSet.next() ){
                        // JDBC column labels are case-insensitive, so "PageIndex" reads the
                        // lower-case pageindex selected above.
                        pageIndexes.add(resultSet.getInt("PageIndex"));
                    }
                }catch( SQLException e ){
                    Log.stackTraceLog(className, methodName, "", "", "Method called. Exception", e);
                }
            }
        
            if( debugLevel > 1 )
                Log.debugLog(className, methodName, "", "", "Getting har page detail data of pageIndex(s) = " + pageIndexes);
        
            StringBuilder query = new StringBuilder();
        
            query.append("SELECT\n");
            query.append("  "+pageTableName+".PageIndex,\n");
            query.append("  PageName,\n");
            query.append("  HostName,\n");
            query.append("  inq.*\n");
            query.append("FROM\n");
            query.append("  "+pageTableName+",\n");
            query.append("  "+hostTableName+",\n");
            query.append("  (\n");
        
            query.append("  SELECT \n");
            query.append("    "+LHrecordTableName+".generatorid, \n");
            query.append("    PageIndex, \n");
            query.append("    HostId, \n");			
            query.append("    groupname, \n");
            // count(*) counts every record in the group, including those whose metrics were all
            // -1, so it can exceed the number of values behind each average.
            query.append("    count(*) as sessioncount,\n");
            query.append("\n");

            // The CASE turns any value of -1 or below into NULL, and avg, MIN, MAX and
            // percentile_disc skip NULLs. Unmeasured metrics therefore do not pull the figures
            // down. If every row of a group is -1, the column comes back NULL rather than -1.
            query.append("    avg(CASE WHEN PerformanceScore > -1 THEN PerformanceScore ELSE NULL END) as PerformanceScore_avg,\n");
            query.append("    avg(CASE WHEN PWAScore > -1 THEN PWAScore ELSE NULL END) as PWAScore_avg,\n");
            query.append("    avg(CASE WHEN AccessibilityScore > -1 THEN AccessibilityScore ELSE NULL END) as AccessibilityScore_avg,\n");
            query.append("    avg(CASE WHEN BestPracticeScore > -1 THEN BestPracticeScore ELSE NULL END) as BestPracticeScore_avg,\n");
            query.append("    avg(CASE WHEN SEOScore > -1 THEN SEOScore ELSE NULL END) as SEOScore_avg,\n");
            query.append("    avg(CASE WHEN FirstContentfulPaint > -1 THEN FirstContentfulPaint ELSE NULL END) as FirstContentfulPaint_avg,\n");
            query.append("    avg(CASE WHEN FirstMeaningfulPaint > -1 THEN FirstMeaningfulPaint ELSE NULL END) as FirstMeaningfulPaint_avg,\n");
            query.append("    avg(CASE WHEN FirstCPUIdle > -1 THEN FirstCPUIdle ELSE NULL END) as FirstCPUIdle_avg,\n");
            query.append("    avg(CASE WHEN InputLatency > -1 THEN InputLatency ELSE NULL END) as InputLatency_avg,\n");
            query.append("    avg(CASE WHEN SpeedIndex > -1 THEN SpeedIndex ELSE NULL END) as SpeedIndex_avg,\n");
            query.append("    avg(CASE WHEN TimeToInteract > -1 THEN TimeToInteract ELSE NULL END) as TimeToInteract_avg,\n");
            query.append("    avg(CASE WHEN TotalBlockingTime > -1 THEN TotalBlockingTime ELSE NULL END) as TotalBlockingTime_avg,\n");
            query.append("    avg(CASE WHEN LargestContentfulPaint > -1 THEN LargestContentfulPaint ELSE NULL END) as LargestContentfulPaint_avg,\n");
            query.append("    avg(CASE WHEN CumLayoutShift > -1 THEN CumLayoutShift ELSE NULL END) as CumLayoutShift_avg,\n");
            query.append("\n");

            query.append("    MAX(CASE WHEN PerformanceScore > -1 THEN PerformanceScore ELSE NULL END) as PerformanceScore_max,\n");
            query.append("    MAX(CASE WHEN PWAScore > -1 THEN PWAScore ELSE NULL END) as PWAScore_max,\n");
            query.append("    MAX(CASE WHEN AccessibilityScore > -1 THEN AccessibilityScore ELSE NULL END) as AccessibilityScore_max,\n");
            query.append("    MAX(CASE WHEN BestPracticeScore > -1 THEN BestPracticeScore ELSE NULL END) as BestPracticeScore_max,\n");
            query.append("    MAX(CASE WHEN SEOScore > -1 THEN SEOScore ELSE NULL END) as SEOScore_max,\n");
            query.append("    MAX(CASE WHEN FirstContentfulPaint > -1 THEN FirstContentfulPaint ELSE NULL END) as FirstContentfulPaint_max,\n");
            query.append("    MAX(CASE WHEN FirstMeaningfulPaint > -1 THEN FirstMeaningfulPaint ELSE NULL END) as FirstMeaningfulPaint_max,\n");
            query.append("    MAX(CASE WHEN FirstCPUIdle > -1 THEN FirstCPUIdle ELSE NULL END) as FirstCPUIdle_max,\n");
            query.append("    MAX(CASE WHEN InputLatency > -1 THEN InputLatency ELSE NULL END) as InputLatency_max,\n");
            query.append("    MAX(CASE WHEN TotalBlockingTime > -1 THEN TotalBlockingTime ELSE NULL END) as TotalBlockingTime_max,\n");
            query.append("    MAX(CASE WHEN LargestContentfulPaint > -1 THEN LargestContentfulPaint ELSE NULL END) as LargestContentfulPaint_max,\n");
            query.append("    MAX(CASE WHEN CumLayoutShift > -1 THEN CumLayoutShift ELSE NULL END) as CumLayoutShift_max,\n");
            query.append("\n");
            query.append("    MIN(CASE WHEN PerformanceScore > -1 THEN PerformanceScore ELSE NULL END) as PerformanceScore_min,\n");
            query.append("    MIN(CASE WHEN PWAScore > -1 THEN PWAScore ELSE NULL END) as PWAScore_min,\n");
            query.append("    MIN(CASE WHEN AccessibilityScore > -1 THEN AccessibilityScore ELSE NULL END) as AccessibilityScore_min,\n");
            query.append("    MIN(CASE WHEN BestPracticeScore > -1 THEN BestPracticeScore ELSE NULL END) as BestPracticeScore_min,\n");
            query.append("    MIN(CASE WHEN SEOScore > -1 THEN SEOScore ELSE NULL END) as SEOScore_min,\n");
            query.append("    MIN(CASE WHEN FirstContentfulPaint > -1 THEN FirstContentfulPaint ELSE NULL END) as FirstContentfulPaint_min,\n");
            query.append("    MIN(CASE WHEN FirstMeaningfulPaint > -1 THEN FirstMeaningfulPaint ELSE NULL END) as FirstMeaningfulPaint_min,\n");
            query.append("    MIN(CASE WHEN FirstCPUIdle > -1 THEN FirstCPUIdle ELSE NULL END) as FirstCPUIdle_min,\n");
            query.append("    MIN(CASE WHEN InputLatency > -1 THEN InputLatency ELSE NULL END) as InputLatency_min,\n");
            // Unlike the metric columns, this minimum is taken over all rows. The outer query
            // sorts on it, so it must keep this alias.
            query.append("    MIN(lhfiledatetime) as lhfiledatetime_min,");
            query.append("    MIN(CASE WHEN TotalBlockingTime > -1 THEN TotalBlockingTime ELSE NULL END) as TotalBlockingTime_min,\n");
            query.append("    MIN(CASE WHEN LargestContentfulPaint > -1 THEN LargestContentfulPaint ELSE NULL END) as LargestContentfulPaint_min,\n");
            query.append("    MIN(CASE WHEN CumLayoutShift > -1 THEN CumLayoutShift ELSE NULL END) as CumLayoutShift_min,\n");

            // percentile_disc is an ordered-set aggregate that returns an actual stored value,
            // never an interpolated one. With ten non-NULL scores sorted ascending, 0.90 returns
            // the ninth, 0.95 and 0.99 the tenth.
            query.append("percentile_disc(0.90) within group (order by (CASE WHEN PerformanceScore > -1 THEN PerformanceScore ELSE NULL END)) as ninetypercentilePerfScore,\n");
            query.append("percentile_disc(0.90) within group (order by (CASE WHEN PWAScore > -1 THEN PWAScore ELSE NULL END)) as ninetypercentilePWAScore,\n");
            query.append("percentile_disc(0.90) within group (order by (CASE WHEN AccessibilityScore > -1 THEN AccessibilityScore ELSE NULL END)) as ninetypercentileAccessScore,\n");
            query.append("percentile_disc(0.90) within group (order by (CASE WHEN BestPracticeScore > -1 THEN BestPracticeScore ELSE NULL END)) as ninetypercentileBestscore,\n");
            query.append("percentile_disc(0.90) within group (order by (CASE WHEN SEOScore > -1 THEN SEOScore ELSE NULL END)) as ninetypercentileSEOScore,\n");
            query.append("percentile_disc(0.90) within group (order by (CASE WHEN FirstContentfulPaint > -1 THEN FirstContentfulPaint ELSE NULL END)) as ninetypercentileFirstContentfulPaint,\n");
            query.append("percentile_disc(0.90) within group (order by (CASE WHEN FirstMeaningfulPaint > -1 THEN FirstMeaningfulPaint ELSE NULL END)) as ninetypercentileFirstMeaningfulPaint,\n");
            query.append("percentile_disc(0.90) within group (order by (CASE WHEN FirstCPUIdle > -1 THEN FirstCPUIdle ELSE NULL END)) as ninetypercentileFirstCPUIdle,\n");
            query.append("percentile_disc(0.90) within group (order by (CASE WHEN InputLatency > -1 THEN InputLatency ELSE NULL END)) as ninetypercentileInputLatency,\n");            
            query.append("percentile_disc(0.90) within group (order by (CASE WHEN TotalBlockingTime > -1 THEN TotalBlockingTime ELSE NULL END)) as ninetypercentileTotalBlockingTime,\n");
            query.append("percentile_disc(0.90) within group (order by (CASE WHEN LargestContentfulPaint > -1 THEN LargestContentfulPaint ELSE NULL END)) as ninetypercentileLargestContentfulPaint,\n");
            query.append("percentile_disc(0.90) within group (order by (CASE WHEN CumLayoutShift > -1 THEN CumLayoutShift ELSE NULL END)) as ninetypercentileCumLayoutShift,\n");
            query.append("percentile_disc(0.90) within group (order by (CASE WHEN SpeedIndex > -1 THEN SpeedIndex ELSE NULL END)) as ninetypercentileSpeedIndex,\n");
            query.append("percentile_disc(0.90) within group (order by (CASE WHEN TimeToInteract > -1 THEN TimeToInteract ELSE NULL END)) as ninetypercentileTimeToInteract,\n");

            query.append("percentile_disc(0.95) within group (order by (CASE WHEN PerformanceScore > -1 THEN PerformanceScore ELSE NULL END)) as ninetyFivepercentilePerfScore,\n");
            query.append("percentile_disc(0.95) within group (order by (CASE WHEN PWAScore > -1 THEN PWAScore ELSE NULL END)) as ninetyFivepercentilePWAScore,\n");
            query.append("percentile_disc(0.95) within group (order by (CASE WHEN AccessibilityScore > -1 THEN AccessibilityScore ELSE NULL END)) as ninetyFivepercentileAccessScore,\n");
            query.append("percentile_disc(0.95) within group (order by (CASE WHEN BestPracticeScore > -1 THEN BestPracticeScore ELSE NULL END)) as ninetyFivepercentileBestscore,\n");
            query.append("percentile_disc(0.95) within group (order by (CASE WHEN SEOScore > -1 THEN SEOScore ELSE NULL END)) as ninetyFivepercentileSEOScore,\n");
            query.append("percentile_disc(0.95) within group (order by (CASE WHEN FirstContentfulPaint > -1 THEN FirstContentfulPaint ELSE NULL END)) as ninetyFivepercentileFirstContentfulPaint,\n");
            query.append("percentile_disc(0.95) within group (order by (CASE WHEN FirstMeaningfulPaint > -1 THEN FirstMeaningfulPaint ELSE NULL END)) as ninetyFivepercentileFirstMeaningfulPaint,\n");
            query.append("percentile_disc(0.95) within group (order by (CASE WHEN FirstCPUIdle > -1 THEN FirstCPUIdle ELSE NULL END)) as ninetyFivepercentileFirstCPUIdle,\n");
            query.append("percentile_disc(0.95) within group (order by (CASE WHEN InputLatency > -1 THEN InputLatency ELSE NULL END)) as ninetyFivepercentileInputLatency,\n");
            query.append("percentile_disc(0.95) within group (order by (CASE WHEN TotalBlockingTime > -1 THEN TotalBlockingTime ELSE NULL END)) as ninetyFivepercentileTotalBlockingTime,\n");
            query.append("percentile_disc(0.95) within group (order by (CASE WHEN LargestContentfulPaint > -1 THEN LargestContentfulPaint ELSE NULL END)) as ninetyFivepercentileLargestContentfulPaint,\n");
            query.append("percentile_disc(0.95) within group (order by (CASE WHEN CumLayoutShift > -1 THEN CumLayoutShift ELSE NULL END)) as ninetyFivepercentileCumLayoutShift,\n");
            query.append("percentile_disc(0.95) within group (order by (CASE WHEN SpeedIndex > -1 THEN SpeedIndex ELSE NULL END)) as ninetyFivepercentileSpeedIndex,\n");
            query.append("percentile_disc(0.95) within group (order by (CASE WHEN TimeToInteract > -1 THEN TimeToInteract ELSE NULL END)) as ninetyFivepercentileTimeToInteract,\n");

            query.append("percentile_disc(0.99) within group (order by (CASE WHEN PerformanceScore > -1 THEN PerformanceScore ELSE NULL END)) as ninetyNinepercentilePerfScore,\n");
            query.append("percentile_disc(0.99) within group (order by (CASE WHEN PWAScore > -1 THEN PWAScore ELSE NULL END)) as ninetyNinepercentilePWAScore,\n");
            query.append("percentile_disc(0.99) within group (order by (CASE WHEN AccessibilityScore > -1 THEN AccessibilityScore ELSE NULL END)) as ninetyNinepercentileAccessScore,\n");
            query.append("percentile_disc(0.99) within group (order by (CASE WHEN BestPracticeScore > -1 THEN BestPracticeScore ELSE NULL END)) as ninetyNinepercentileBestscore,\n");
            query.append("percentile_disc(0.99) within group (order by (CASE WHEN SEOScore > -1 THEN SEOScore ELSE NULL END)) as ninetyNinepercentileSEOScore,\n");
            query.append("percentile_disc(0.99) within group (order by (CASE WHEN FirstContentfulPaint > -1 THEN FirstContentfulPaint ELSE NULL END)) as ninetyNinepercentileFirstContentfulPaint,\n");
            query.append("percentile_disc(0.99) within group (order by (CASE WHEN FirstMeaningfulPaint > -1 THEN FirstMeaningfulPaint ELSE NULL END)) as ninetyNinepercentileFirstMeaningfulPaint,\n");
            query.append("percentile_disc(0.99) within group (order by (CASE WHEN FirstCPUIdle > -1 THEN FirstCPUIdle ELSE NULL END)) as ninetyNinepercentileFirstCPUIdle,\n");
            query.append("percentile_disc(0.99) within group (order by (CASE WHEN InputLatency > -1 THEN InputLatency ELSE NULL END)) as ninetyNinepercentileInputLatency,\n");
            query.append("percentile_disc(0.99) within group (order by (CASE WHEN TotalBlockingTime > -1 THEN TotalBlockingTime ELSE NULL END)) as ninetyNinepercentileTotalBlockingTime,\n");
            query.append("percentile_disc(0.99) within group (order by (CASE WHEN LargestContentfulPaint > -1 THEN LargestContentfulPaint ELSE NULL END)) as ninetyNinepercentileLargestContentfulPaint,\n");
            query.append("percentile_disc(0.99) within group (order by (CASE WHEN CumLayoutShift > -1 THEN CumLayoutShift ELSE NULL END)) as ninetyNinepercentileCumLayoutShift,\n");
            query.append("percentile_disc(0.99) within group (order by (CASE WHEN SpeedIndex > -1 THEN SpeedIndex ELSE NULL END)) as ninetyNinepercentileSpeedIndex,\n");
            query.append("percentile_disc(0.99) within group (order by (CASE WHEN TimeToInteract > -1 THEN TimeToInteract ELSE NULL END)) as ninetyNinepercentileTimeToInteract\n");
            query.append("\n");
            query.append("  FROM\n");
            query.append("    "+LHrecordTableName+"\n");
        
            // The generator table is added to FROM only when the location info names a generator.
            // The matching join condition is appended after the WHERE block below.
            if(harPageLocationInfo.isGeneratorExist())
            	query.append(",    "+generatorTableName+"\n");
        	
            // There are three filter shapes: time window plus page list, time window only, or page
            // list only. With neither, every Lighthouse record of the run is aggregated.
            if(startTime !=-1 && endTime != -1 && pageIndexes.size() > 0 ){
            
                query.append("WHERE\n");
                query.append("  " + LHrecordTableName + ".LHFileDateTime >= " + startTime + "\n");
                query.append("  AND " + LHrecordTableName + ".LHFileDateTime <= " + endTime + "\n");
                query.append("  AND "+ LHrecordTableName + ".pageIndex in \n(");
                String str = "";


                // The indexes are Integers, so they are joined with commas without quoting. For
                // example, [3, 7] becomes "3,7".
                for(int i = 0; i < pageIndexes.size(); i++ ){
                    if( i == (pageIndexes.size()-1))
                        str += pageIndexes.get(i);
                    else
                        str += pageIndexes.get(i) + ",";
                }
                query.append(str+ ")\n");

            } else if( (startTime != -1 ) && endTime != -1 ) { 

                query.append("WHERE\n");

                query.append("  " + LHrecordTableName + ".LHFileDateTime >= " + startTime + "\n");
                query.append("  AND " + LHrecordTableName + ".LHFileDateTime <= " + endTime + "\n");

            }else if(pageIndexes.size() > 0 ){
                query.append("WHERE\n");
                query.append(" pageIndex in \n(");				
                String str = "";
                for(int i = 0; i < pageIndexes.size(); i++ ){				
                    if( i == (pageIndexes.size()-1))
                        str += pageIndexes.get(i); 
                    else
                        str += pageIndexes.get(i)+",";				
                }
                query.append(str+ ")\n");
            }

            // The generator name "Overall", matched case-insensitively, only joins the generator
            // table without narrowing by name. Rows are still grouped per generatorid, so each
            // generator stays a separate row.
            String genCondStart = ((startTime != -1 && endTime != -1) || pageIndexes.size() > 0) ? "    AND " : "WHERE\n    ";
            if(harPageLocationInfo.isGeneratorExist() && !harPageLocationInfo.getGeneratorName().equalsIgnoreCase("Overall")){
            	query.append(genCondStart+generatorTableName+".generatorname = '"+harPageLocationInfo.getGeneratorName().replace("'", "''")+"'\n");
            	query.append("    AND "+generatorTableName+".generatorid = "+LHrecordTableName+".generatorid \n");
            } else if(harPageLocationInfo.isGeneratorExist()) {
            	query.append(genCondStart+generatorTableName+".generatorid = "+LHrecordTableName+".generatorid \n");
            }

            // The aggregates are computed once per generator, page, host and group combination.
            // Adding a column here splits the rows further, and the outer select expects these
            // keys.
            query.append("  GROUP BY \n");
            query.append("    "+LHrecordTableName+".generatorid, \n");
            query.append("    PageIndex, \n");
            query.append("    HostId,\n");
            query.append("groupname\n");
        
            query.append("  ) as inq\n");
        
            // This joins back to the page and host tables to attach PageName and HostName. A group
            // whose page or host index has no row there is dropped from the result.
            query.append("WHERE\n");
            query.append("  inq.HostId = "+hostTableName+".HostIndex\n");
            query.append("  AND inq.PageIndex = "+pageTableName+".PageIndex\n");
        
            // Rows come out in order of their earliest Lighthouse file time, then by page index.
            query.append("Order By \n");
            query.append("  inq.lhfiledatetime_min,\n");
            query.append("  " + pageTableName + ".PageIndex;");
        
            if( debugLevel > 0 )
                Log.debugLog(className, methodName, "", "", "Har Files Average Query = " + query);
        
            // The result is null whenever any step above throws, so callers must check for null
            // before iterating.
            result = instance.getResultSet(query.toString());
        }catch(Exception e){
            Log.stackTraceLog(className, methodName, "", "", "Exception is = " , e);
        }
        return result;
    }

    /**
     * Returns one entry per row except the excluded pages, in the order the result set gives them.
     * It never returns null. If any row fails, the error is logged and the rows already built are
     * returned, so the caller can get a partial list without seeing an error.
     */
    public ArrayList<HarPageDataInfo> getLightHouseAvgData(HarRequestDTO dto) {
        ArrayList<HarPageDataInfo> pagesAvgData = new ArrayList<HarPageDataInfo>();
        try {
            ResultSet rs = getResultSetForLHAvgData(dto);
            ResultSet rs1 = null;

            // Column names below must match the query exactly, including spellings such as
            // "ninetypercentileBestscore".
            while (rs.next()) {
                HarPageDataInfo data = new HarPageDataInfo();
                data.setGeneratorid(rs.getInt("generatorid"));
                data.setPageIndex(rs.getInt("pageIndex"));
                String pgName = rs.getString("pagename");
                // Only the spellings "dummy" and "Dummy" are matched, anywhere in the name. Other
                // casings such as "DUMMY" are kept. A null page name throws here and ends the
                // whole loop through the catch below.
                if (pgName.contains("dummy") || pgName.contains("Dummy")) {
                    if (debugLevel > 1)
                        Log.debugLog("HarFilesDataFromDB", "getLightHouseAvgData", "",
                                "", "Excluding page name is " + pgName);
                    continue;
                }
                data.setStrPageName(pgName);
                data.setStrHostName(rs.getString("hostname"));
                // Unlike the metrics below, this field has no wasNull check. A NULL session count
                // becomes "0" rather than "-1".
                data.setStrSessionCount(rs.getInt("sessioncount") + "");
                // A NULL column value is reported as "-1"
                data.setStrAvgPerfScore(rptUtilsBean.convertTodecimal((rs.getFloat("PerformanceScore_avg")), 0));
                // wasNull reports on the column read most recently. Each check must therefore
                // follow its own getFloat, with no other column read in between. getFloat yields 0
                // for NULL, so the formatted zero set just above is always replaced by "-1".
                if(rs.wasNull())
                    data.setStrAvgPerfScore("-1");
                // Average scores are rounded to 0 decimals, while every percentile value keeps 3.
                data.setStrAvgPwaScrore(rptUtilsBean.convertTodecimal((rs.getFloat("PWAScore_avg")), 0));
                if(rs.wasNull())
                    data.setStrAvgPwaScrore("-1");
                data.setStrAvgAccessScore(rptUtilsBean.convertTodecimal((rs.getFloat("AccessibilityScore_avg")), 0));
                if(rs.wasNull())
                    data.setStrAvgAccessScore("-1");
                data.setStrAvgBestPracScore(rptUtilsBean.convertTodecimal((rs.getFloat("BestPracticeScore_avg")), 0));
                if(rs.wasNull())
                    data.setStrAvgBestPracScore("-1");
                data.setStrAvgSeoScore(rptUtilsBean.convertTodecimal((rs.getFloat("SEOScore_avg")), 0));
                if(rs.wasNull())
                    data.setStrAvgSeoScore("-1");
                // The raw value is divided by 1000 and shown with 3 decimals. For example, 2345
                // becomes "2.345". Because getFloat returns a float, dividing by 1000 or by 1000.0
                // is floating-point either way and never truncates.
                data.setStrAvgFrstCPaint(rptUtilsBean.convertTodecimal((rs.getFloat("FirstContentfulPaint_avg") / 1000.0), 3));
                if(rs.wasNull())
                    data.setStrAvgFrstCPaint("-1");
                data.setStrAvgFrstMpaint(rptUtilsBean.convertTodecimal((rs.getFloat("FirstMeaningfulPaint_avg") / 1000.0), 3));
                if(rs.wasNull())
                    data.setStrAvgFrstMpaint("-1");
                data.setStrAvgFrstCpuIdle(rptUtilsBean.convertTodecimal((rs.getFloat("FirstCPUIdle_avg") / 1000.0), 3));
                if(rs.wasNull())
                    data.setStrAvgFrstCpuIdle("-1");
                data.setStrAvgIptLtncy(rptUtilsBean.convertTodecimal((rs.getFloat("InputLatency_avg") / 1000.0), 3));
                if(rs.wasNull())
                    data.setStrAvgIptLtncy("-1");
                // Speed index and cumulative layout shift are not divided by 1000, in the average
                // and in every percentile.
                data.setAverageSpeedIndex(rptUtilsBean.convertTodecimal((rs.getFloat("SpeedIndex_avg")), 3));
                if(rs.wasNull())
                    data.setAverageSpeedIndex("-1");
                data.setStrAverageTimeToInteract(rptUtilsBean.convertTodecimal((rs.getFloat("TimeToInteract_avg") / 1000), 3));
                if(rs.wasNull())
                    data.setStrAverageTimeToInteract("-1");
                data.setStrTotalBlockingTime(rptUtilsBean.convertTodecimal((rs.getFloat("TotalBlockingTime_avg") / 1000), 3));
                if(rs.wasNull())
                    data.setStrTotalBlockingTime("-1");
                data.setStrLargestContentfulPaint(rptUtilsBean.convertTodecimal((rs.getFloat("LargestContentfulPaint_avg") / 1000), 3));
                if(rs.wasNull())
                    data.setStrLargestContentfulPaint("-1");
                data.setStrAverageCumLayoutShift(rptUtilsBean.convertTodecimal((rs.getFloat("CumLayoutShift_avg")), 3));
                if(rs.wasNull())
                    data.setStrAverageCumLayoutShift("-1");

                // Each percentile field follows the same NULL-to-"-1" rule as the averages.
                data.setNinetyPercPerformanceScore(rptUtilsBean.convertTodecimal((rs.getFloat("ninetypercentilePerfScore")), 3));
                if(rs.wasNull())
                    data.setNinetyPercPerformanceScore("-1");
                data.setNinetyPercPWAScore(rptUtilsBean.convertTodecimal((rs.getFloat("ninetypercentilePWAScore")), 3));
                if(rs.wasNull())
                    data.setNinetyPercPWAScore("-1");
                data.setNinetyPercAccessibilityScore(rptUtilsBean.convertTodecimal((rs.getFloat("ninetypercentileAccessScore")), 3));
                if(rs.wasNull())
                    data.setNinetyPercAccessibilityScore("-1");
                data.setNinetyPercBestPracticeScore(rptUtilsBean.convertTodecimal((rs.getFloat("ninetypercentileBestscore")), 3));
                if(rs.wasNull())
                    data.setNinetyPercBestPracticeScore("-1");
                data.setNinetyPercSEOScore(rptUtilsBean.convertTodecimal((rs.getFloat("ninetypercentileSEOScore")), 3));;
                if(rs.wasNull())
                    data.setNinetyPercSEOScore("-1");
                data.setNinetyPercFirstContentfulPaint(rptUtilsBean.convertTodecimal((rs.getFloat("ninetypercentileFirstContentfulPaint") / 1000), 3));
                if(rs.wasNull())
                    data.setNinetyPercFirstContentfulPaint("-1");
                data.setNinetyPercFirstMeaningfulPaint(rptUtilsBean.convertTodecimal((rs.getFloat("ninetypercentileFirstMeaningfulPaint") / 1000), 3));
                if(rs.wasNull())
                    data.setNinetyPercFirstMeaningfulPaint("-1");
                data.setNinetyPercFirstCPUIdle(rptUtilsBean.convertTodecimal((rs.getFloat("ninetypercentileFirstCPUIdle") / 1000), 3));
                if(rs.wasNull())
                    data.setNinetyPercFirstCPUIdle("-1");
                data.setNinetyPercInputLatency(rptUtilsBean.convertTodecimal((rs.getFloat("ninetypercentileInputLatency") / 1000), 3));
                if(rs.wasNull())
                    data.setNinetyPercInputLatency("-1");
                data.setNinetyPercTotalBlockingTime(rptUtilsBean.convertTodecimal((rs.getFloat("ninetypercentileTotalBlockingTime") / 1000), 3));
                if(rs.wasNull())
                    data.setNinetyPercTotalBlockingTime("-1");
                data.setNinetyPercLargestContentfulPaint(rptUtilsBean.convertTodecimal((rs.getFloat("ninetypercentileLargestContentfulPaint") / 1000), 3));
                if(rs.wasNull())
                    data.setNinetyPercLargestContentfulPaint("-1");
                data.setNinetyPercCumLayoutShift(rptUtilsBean.convertTodecimal((rs.getFloat("ninetypercentileCumLayoutShift")), 3));
                if(rs.wasNull())
                    data.setNinetyPercCumLayoutShift("-1");
                data.setNinetyPercSpeedIndex(rptUtilsBean.convertTodecimal((rs.getFloat("ninetypercentileSpeedIndex")), 3));
                if(rs.wasNull())
                    data.setNinetyPercSpeedIndex("-1");
                data.setNinetyPercTimeToInteract(rptUtilsBean.convertTodecimal((rs.getFloat("ninetypercentileTimeToInteract") / 1000), 3));
                if(rs.wasNull())
                    data.setNinetyPercTimeToInteract("-1");


                // The 95th percentile reads only two of these columns before the score columns.
                // Each field still pairs with its own column name, so the read order only matters
                // for the wasNull check that follows it.
                data.setNinetyFifthPercSpeedIndex(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyfivepercentileSpeedIndex")), 3));
                if(rs.wasNull())
                    data.setNinetyFifthPercSpeedIndex("-1");
                data.setNinetyFifthPercTimeToInteract(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyfivepercentileTimeToInteract") / 1000), 3));
                if(rs.wasNull())
                    data.setNinetyFifthPercTimeToInteract("-1");


                data.setNinetyFifthPercPerformanceScore(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyfivepercentilePerfScore")), 3));
                if(rs.wasNull())
                    data.setNinetyFifthPercPerformanceScore("-1");
                data.setNinetyFifthPercPWAScore(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyfivepercentilePWAScore")), 3));
                if(rs.wasNull())
                    data.setNinetyFifthPercPWAScore("-1");
                data.setNinetyFifthPercAccessibilityScore(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyfivepercentileAccessScore")), 3));
                if(rs.wasNull())
                    data.setNinetyFifthPercAccessibilityScore("-1");
                data.setNinetyFifthPercBestPracticeScore(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyfivepercentileBestscore")), 3));
                if(rs.wasNull())
                    data.setNinetyFifthPercBestPracticeScore("-1");
                data.setNinetyFifthPercSEOScore(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyfivepercentileSEOScore")), 3));;
                if(rs.wasNull())
                    data.setNinetyFifthPercSEOScore("-1");
                data.setNinetyFifthPercFirstContentfulPaint(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyfivepercentileFirstContentfulPaint") / 1000), 3));
                if(rs.wasNull())
                    data.setNinetyFifthPercFirstContentfulPaint("-1");
                data.setNinetyFifthPercFirstMeaningfulPaint(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyfivepercentileFirstMeaningfulPaint") / 1000), 3));
                if(rs.wasNull())
                    data.setNinetyFifthPercFirstMeaningfulPaint("-1");
                data.setNinetyFifthPercFirstCPUIdle(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyfivepercentileFirstCPUIdle") / 1000), 3));
                if(rs.wasNull())
                    data.setNinetyFifthPercFirstCPUIdle("-1");
                data.setNinetyFifthPercInputLatency(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyfivepercentileInputLatency") / 1000), 3));
                if(rs.wasNull())
                    data.setNinetyFifthPercInputLatency("-1");
                data.setNinetyFifthPercTotalBlockingTime(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyfivepercentileTotalBlockingTime") / 1000), 3));
                if(rs.wasNull())
                    data.setNinetyFifthPercTotalBlockingTime("-1");
                data.setNinetyFifthPercLargestContentfulPaint(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyfivepercentileLargestContentfulPaint") / 1000), 3));
                if(rs.wasNull())
                    data.setNinetyFifthPercLargestContentfulPaint("-1");
                data.setNinetyFifthPercCumLayoutShift(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyfivepercentileCumLayoutShift")), 3));
                if(rs.wasNull())
                    data.setNinetyFifthPercCumLayoutShift("-1");



                data.setNinetyNinePercPerformanceScore(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyninepercentilePerfScore")), 3));
                if(rs.wasNull())
                    data.setNinetyNinePercPerformanceScore("-1");
                data.setNinetyNinePercPWAScore(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyninepercentilePWAScore")), 3));
                if(rs.wasNull())
                    data.setNinetyNinePercPWAScore("-1");
                data.setNinetyNinePercAccessibilityScore(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyninepercentileAccessScore")), 3));
                if(rs.wasNull())
                    data.setNinetyNinePercAccessibilityScore("-1");
                data.setNinetyNinePercBestPracticeScore(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyninepercentileBestscore")), 3));
                if(rs.wasNull())
                    data.setNinetyNinePercBestPracticeScore("-1");
                data.setNinetyNinePercSEOScore(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyninepercentileSEOScore")), 3));;
                if(rs.wasNull())
                    data.setNinetyNinePercSEOScore("-1");
                data.setNinetyNinePercFirstContentfulPaint(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyninepercentileFirstContentfulPaint") / 1000), 3));
                if(rs.wasNull())
                    data.setNinetyNinePercFirstContentfulPaint("-1");
                data.setNinetyNinePercFirstMeaningfulPaint(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyninepercentileFirstMeaningfulPaint") / 1000), 3));
                if(rs.wasNull())
                    data.setNinetyNinePercFirstMeaningfulPaint("-1");
                data.setNinetyNinePercFirstCPUIdle(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyninepercentileFirstCPUIdle") / 1000), 3));
                if(rs.wasNull())
                    data.setNinetyNinePercFirstCPUIdle("-1");
                data.setNinetyNinePercInputLatency(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyninepercentileInputLatency") / 1000), 3));
                if(rs.wasNull())
                    data.setNinetyNinePercInputLatency("-1");
                data.setNinetyNinePercTotalBlockingTime(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyninepercentileTotalBlockingTime") / 1000), 3));
                if(rs.wasNull())
                    data.setNinetyNinePercTotalBlockingTime("-1");
                data.setNinetyNinePercLargestContentfulPaint(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyninepercentileLargestContentfulPaint") / 1000), 3));
                if(rs.wasNull())
                    data.setNinetyNinePercLargestContentfulPaint("-1");
                data.setNinetyNinePercCumLayoutShift(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyninepercentileCumLayoutShift")), 3));
                if(rs.wasNull())
                    data.setNinetyNinePercCumLayoutShift("-1");
                data.setNinetyNinePercSpeedIndex(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyninepercentileSpeedIndex")), 3));
                if(rs.wasNull())
                    data.setNinetyNinePercSpeedIndex("-1");
                data.setNinetyNinePercTimeToInteract(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyninepercentileTimeToInteract") / 1000), 3));
                if(rs.wasNull())
                    data.setNinetyNinePercTimeToInteract("-1");
               // When the env name is still "NA", the host name is used in its place. Any other
               // env name is left unchanged.
               if(data.getEnvName().equals("NA"))
                    data.setEnvName(rs.getString("hostname"));
                data.setGroupName(rs.getString("groupName"));
                // The row is added only after every column has been read. A failure partway
                // through a row therefore drops that row completely rather than adding it
                // half-filled.
                pagesAvgData.add(data);
            }
        } catch (Exception e) {
            // Any exception, whether from the query, a missing column or a null page name, stops
            // the loop here. The exception is logged and not rethrown.
            Log.stackTraceLog("HarFilesDataFromDB", "getLightHouseAvgData", "",
                    "", "Method called. Exception", e);
        }
        return pagesAvgData;
    }

    /**
     * Convenience overload with the same parameters, minus the final one.
     */
    public ArrayList<HarPageDataInfo> getHarFilesAvgData(int generatorid, long fromtime,
                                                         long totime, String sliceInfo, int isjmeter, String userCtx, String fileName, String sesName,
                                                         String rptname) {

        // Passes null as the last argument of the ten-argument overload, so its result follows
        // whatever that overload does with a null there.
        return getHarFilesAvgData(generatorid, fromtime, totime, sliceInfo, isjmeter, userCtx,
                fileName, sesName, rptname, null);
    }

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
                +"    percentile_disc(0.90) within group (order by (CASE WHEN CumLayoutShift > -1 THEN CumLayoutShift ELSE NULL END)) as ninetypercentileCumLayoutShift,\n"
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
                +"    percentile_disc(0.95) within group (order by (CASE WHEN CumLayoutShift > -1 THEN CumLayoutShift ELSE NULL END)) as ninetyfivepercentileCumLayoutShift,\n"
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
                +"    percentile_disc(0.99) within group (order by (CASE WHEN CumLayoutShift > -1 THEN CumLayoutShift ELSE NULL END)) as ninetyninepercentileCumLayoutShift,\n"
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
        // records. Both forms begin with AND after one of the WHERE clauses built above, or open
        // the WHERE clause when none was built.
        String genCondStart = ((startTime != -1 && endTime != -1) || arrPageIndex.size() > 0) ? "    AND " : "WHERE\n    ";
        if(harPageLocationInfo.isGeneratorExist() && !harPageLocationInfo.getGeneratorName().equalsIgnoreCase("Overall")){
             sqlHarFileData = sqlHarFileData + 
                              genCondStart+GeneratorTable+".generatorname = '"+harPageLocationInfo.getGeneratorName().replace("'", "''")+"'\n" +
                              "    AND "+GeneratorTable+".generatorid = "+PageRBUDetailRecord+".generatorid \n";
        }else if(harPageLocationInfo.isGeneratorExist()){
             sqlHarFileData = sqlHarFileData + 
                              genCondStart+GeneratorTable+".generatorid = "+PageRBUDetailRecord+".generatorid \n";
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
                harPageData.setNinetyNinePercEndRender("-1");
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
            harPageData.setNinetyPercCumLayoutShift(rptUtilsBean.convertTodecimal(ninetyPercCumLayoutShift, 3));
            if (resultSet.wasNull()){
                harPageData.setNinetyPercCumLayoutShift("-1");
            }

            double ninetyFifthPercCumLayoutShift = resultSet.getFloat("ninetyfivepercentileCumLayoutShift");
            harPageData.setNinetyFifthPercCumLayoutShift(rptUtilsBean.convertTodecimal(ninetyFifthPercCumLayoutShift, 3));
            if (resultSet.wasNull()){
                harPageData.setNinetyFifthPercCumLayoutShift("-1");
            }

            double ninetyNinePercCumLayoutShift = resultSet.getFloat("ninetyninepercentileCumLayoutShift");
            harPageData.setNinetyNinePercCumLayoutShift(rptUtilsBean.convertTodecimal(ninetyNinePercCumLayoutShift, 3));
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
				+ "     percentile_cont(0.50) within group (order by(CASE WHEN CumLayoutShift > -1 THEN CumLayoutShift ELSE NULL END)) as fiftypercentileCumLayoutShift,\n"
				+ "    percentile_disc(0.90) within group (order by (CASE WHEN CumLayoutShift > -1 THEN CumLayoutShift ELSE NULL END)) as ninetypercentileCumLayoutShift,\n"
				+ "    percentile_disc(0.95) within group (order by (CASE WHEN CumLayoutShift > -1 THEN CumLayoutShift ELSE NULL END)) as ninetyfivepercentileCumLayoutShift,\n"
				+ "    percentile_disc(0.99) within group (order by (CASE WHEN CumLayoutShift > -1 THEN CumLayoutShift ELSE NULL END)) as ninetyninepercentileCumLayoutShift,\n"
				+ "    stddev(CASE WHEN CumLayoutShift > -1 THEN CumLayoutShift ELSE NULL END) as stddevCumLayoutShift,\n"
				+ "    case when  percentile_cont(0.50) within group (order by(CASE WHEN CumLayoutShift > -1 THEN CumLayoutShift ELSE NULL END)) <= 0 then 0 else variance(CASE WHEN CumLayoutShift > -1 THEN CumLayoutShift ELSE NULL END) /  percentile_cont(0.50) within group (order by(CASE WHEN CumLayoutShift > -1 THEN CumLayoutShift ELSE NULL END)) end as varianceCumLayoutShift,\n"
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
		String genCondStart = ((startTime != -1 && endTime != -1) || pageIndexList.size() > 0) ? "    AND " : "WHERE\n    ";
		if (harPageLocationInfo.isGeneratorExist() && !harPageLocationInfo.getGeneratorName().equalsIgnoreCase("Overall")) {
			// These clauses follow a WHERE branch above with AND, or open the clause when no
			// branch did. Any name other than "Overall" keeps only that generator's rows.
			querystring = querystring + genCondStart + generatorTableName + ".generatorname = '"
					+ harPageLocationInfo.getGeneratorName().replace("'", "''") + "'\n" + "    AND " + generatorTableName
					+ ".generatorid = " + pageRbuDetailTableName + ".generatorid \n";
		} else if (harPageLocationInfo.isGeneratorExist()) {
			// "Overall", in any letter case, stands for all generators. The table is still joined
			// on generatorid but is not filtered by name.
			querystring = querystring + genCondStart + generatorTableName + ".generatorid = "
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
					mDetailExcelInfo.setMinByteRec(rptUtilsBean.convertTodecimal(rs.getFloat("BytesReceived_min"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMinByteRec("0.000");
					}
					mDetailExcelInfo.setMaxByteRec(rptUtilsBean.convertTodecimal(rs.getFloat("BytesReceived_max"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMaxByteRec("0.000");
					}
					mDetailExcelInfo.setMedianByteRec(rptUtilsBean.convertTodecimal(rs.getFloat("fiftypercentileBytesReceived"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMedianByteRec("0.000");
					}
					mDetailExcelInfo.setNinetyPercByteRec(rptUtilsBean.convertTodecimal(rs.getFloat("ninetypercentileBytesReceived"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyPercByteRec("0.000");
					}
					mDetailExcelInfo.setNinetyFifthPercByteRec(rptUtilsBean.convertTodecimal(rs.getFloat("ninetyfivepercentileBytesReceived"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyFifthPercByteRec("0.000");
					}
					mDetailExcelInfo.setNinetyNinePercByteRec(rptUtilsBean.convertTodecimal(rs.getFloat("ninetyninepercentileBytesReceived"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyNinePercByteRec("0.000");
					}
					mDetailExcelInfo.setStdDevByteRec(rptUtilsBean.convertTodecimal(rs.getFloat("stddevBytesReceived"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setStdDevByteRec("0.000");
					}
					mDetailExcelInfo.setVmrByteRec(rptUtilsBean.convertTodecimal(rs.getFloat("varianceBytesReceived"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setVmrByteRec("0.000");
					}
					// setMinByteSend
					mDetailExcelInfo.setMinByteSend(rptUtilsBean.convertTodecimal(rs.getFloat("BytesSent_min"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMinByteSend("0.000");
					}
					mDetailExcelInfo.setMaxByteSend(rptUtilsBean.convertTodecimal(rs.getFloat("BytesSent_max"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMaxByteSend("0.000");
					}
					mDetailExcelInfo.setMedianByteSent(rptUtilsBean.convertTodecimal(rs.getFloat("fiftypercentileBytesSent"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMedianByteSent("0.000");
					}
					mDetailExcelInfo.setNinetyPercByteSent(rptUtilsBean.convertTodecimal(rs.getFloat("ninetypercentileBytesSent"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyPercByteSent("0.000");
					}
					mDetailExcelInfo.setNinetyFifthPercByteSent(rptUtilsBean.convertTodecimal(rs.getFloat("ninetyfivepercentileBytesSent"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyFifthPercByteSent("0.000");
					}
					mDetailExcelInfo.setNinetyNinePercByteSent(rptUtilsBean.convertTodecimal(rs.getFloat("ninetyninepercentileBytesSent"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyNinePercByteSent("0.000");
					}
					mDetailExcelInfo.setStdDevByteSent(rptUtilsBean.convertTodecimal(rs.getFloat("stddevBytesSent"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setStdDevByteSent("0.000");
					}
					mDetailExcelInfo.setVmrByteSent(rptUtilsBean.convertTodecimal(rs.getFloat("varianceBytesSent"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setVmrByteSent("0.000");
					}
					// setMinRequest
					mDetailExcelInfo.setMinRequest(rptUtilsBean.convertTodecimal(rs.getFloat("ServerCount_min"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMinRequest("0.000");
					}
					mDetailExcelInfo.setMaxRequest(rptUtilsBean.convertTodecimal(rs.getFloat("ServerCount_max"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMaxRequest("0.000");
					}
					mDetailExcelInfo.setMedianAvgReq(rptUtilsBean.convertTodecimal(rs.getFloat("fiftypercentileServerCount"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMedianAvgReq("0.000");
					}
					mDetailExcelInfo.setNinetyPercAvgReq(rptUtilsBean.convertTodecimal(rs.getFloat("ninetypercentileServerCount"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyPercAvgReq("0.000");
					}
					mDetailExcelInfo.setNinetyFifthPercReq(rptUtilsBean.convertTodecimal(rs.getFloat("ninetyfivepercentileServerCount"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyFifthPercReq("0.000");
					}
					mDetailExcelInfo.setNinetyNinePercAvgReq(rptUtilsBean.convertTodecimal(rs.getFloat("ninetyninepercentileServerCount"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyNinePercAvgReq("0.000");
					}
					mDetailExcelInfo.setStdDevReq(rptUtilsBean.convertTodecimal(rs.getFloat("stddevServerCount"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setStdDevReq("0.000");
					}
					mDetailExcelInfo.setVmrReq(rptUtilsBean.convertTodecimal(rs.getFloat("varianceServerCount"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setVmrReq("0.000");
					}

					// setMinBrowserRequest
					mDetailExcelInfo.setMinBrowserRequest(rptUtilsBean.convertTodecimal(rs.getFloat("ReqBrowserCacheCount_min"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMinBrowserRequest("0.000");
					}
					mDetailExcelInfo.setMaxBrowserRequest(rptUtilsBean.convertTodecimal(rs.getFloat("ReqBrowserCacheCount_max"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMaxBrowserRequest("0.000");
					}
					mDetailExcelInfo.setNinetyFifthPercbrowser(rptUtilsBean.convertTodecimal(rs.getFloat("ninetyfivepercentileBrowserCache"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyFifthPercbrowser("0.000");
					}
					mDetailExcelInfo.setNinetyNinePercbrowser(rptUtilsBean.convertTodecimal(rs.getFloat("ninetyninepercentileBrowserCache"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyNinePercbrowser("0.000");
					}
					mDetailExcelInfo.setStdDevBrowser(rptUtilsBean.convertTodecimal(rs.getFloat("stddevBrowserCache"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setStdDevBrowser("0.000");
					}
					mDetailExcelInfo.setVmrBrowser(rptUtilsBean.convertTodecimal(rs.getFloat("varianceBrowserCache"), 0));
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
					mDetailExcelInfo.setMinDomElement(rptUtilsBean.convertTodecimal(rs.getFloat("DomElement_min"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMinDomElement("0.000");
					}
					mDetailExcelInfo.setMaxDomElement(rptUtilsBean.convertTodecimal(rs.getFloat("DomElement_max"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMaxDomElement("0.000");
					}
					mDetailExcelInfo.setMedianDomElement(rptUtilsBean.convertTodecimal(rs.getFloat("fiftypercentileDomElement"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMedianDomElement("0.000");
					}
					mDetailExcelInfo.setNinetyPercDomElement(rptUtilsBean.convertTodecimal(rs.getFloat("ninetypercentileDomElement"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyPercDomElement("0.000");
					}
					mDetailExcelInfo.setNinetyFifthPercDomElement(rptUtilsBean.convertTodecimal(rs.getFloat("ninetyfivepercentileDomElement"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyFifthPercDomElement("0.000");
					}
					mDetailExcelInfo.setNinetyNinePercDomElement(rptUtilsBean.convertTodecimal(rs.getFloat("ninetyninepercentileDomElement"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyNinePercDomElement("0.000");
					}
					mDetailExcelInfo.setStdDomElement(rptUtilsBean.convertTodecimal(rs.getFloat("stddevDomElement"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setStdDomElement("0.000");
					}
					mDetailExcelInfo.setVmrDomElement(rptUtilsBean.convertTodecimal(rs.getFloat("varianceDomElement"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setVmrDomElement("0.000");
					}
					
					// Paint timings are divided by 1000 and keep 3 decimals.
					mDetailExcelInfo.setMinFirstPaint(rptUtilsBean.convertTodecimal((rs.getFloat("FirstPaint_min")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMinFirstPaint("0.000");
					}
					mDetailExcelInfo.setMaxFirstPaint(rptUtilsBean.convertTodecimal((rs.getFloat("FirstPaint_max")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMaxFirstPaint("0.000");
					}
					mDetailExcelInfo.setMedianFirstPaint(rptUtilsBean.convertTodecimal((rs.getFloat("fiftypercentileFirstPaint")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMedianFirstPaint("0.000");
					}
					mDetailExcelInfo.setNinetyPercFirstPaint(rptUtilsBean.convertTodecimal((rs.getFloat("ninetypercentileFirstPaint")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyPercFirstPaint("0.000");
					}
					mDetailExcelInfo.setNinetyFifthPercFirstPaint(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyfivepercentileFirstPaint")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyFifthPercFirstPaint("0.000");
					}
					mDetailExcelInfo.setNinetyNinePercFirstPaint(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyninepercentileFirstPaint")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyNinePercFirstPaint("0.000");
					}
					mDetailExcelInfo.setStdFirstPaint(rptUtilsBean.convertTodecimal((rs.getFloat("stddevFirstPaint")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setStdFirstPaint("0.000");
					}
					mDetailExcelInfo.setVmrFirstPaint(rptUtilsBean.convertTodecimal((rs.getFloat("varianceFirstPaint")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setVmrFirstPaint("0.000");
					}
					
					mDetailExcelInfo.setMinFirstContentfulPaint(rptUtilsBean.convertTodecimal((rs.getFloat("FirstContentfulPaint_min")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMinFirstContentfulPaint("0.000");
					}
					mDetailExcelInfo.setMaxFirstContentfulPaint(rptUtilsBean.convertTodecimal((rs.getFloat("FirstContentfulPaint_max")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMaxFirstContentfulPaint("0.000");
					}
					mDetailExcelInfo.setMedianFirstContentfulPaint(rptUtilsBean.convertTodecimal((rs.getFloat("fiftypercentileFirstContentfulPaint")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMedianFirstContentfulPaint("0.000");
					}
					mDetailExcelInfo.setNinetyPercFirstContentfulPaint(rptUtilsBean.convertTodecimal((rs.getFloat("ninetypercentileFirstContentfulPaint")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyPercFirstContentfulPaint("0.000");
					}
					mDetailExcelInfo.setNinetyFifthPercFirstContentfulPaint(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyfivepercentileFirstContentfulPaint")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyFifthPercFirstContentfulPaint("0.000");
					}
					mDetailExcelInfo.setNinetyNinePercFirstContentfulPaint(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyninepercentileFirstContentfulPaint")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyNinePercFirstContentfulPaint("0.000");
					}
					mDetailExcelInfo.setStdFirstContentfulPaint(rptUtilsBean.convertTodecimal((rs.getFloat("stddevFirstContentfulPaint")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setStdFirstContentfulPaint("0.000");
					}
					mDetailExcelInfo.setVmrFirstContentfulPaint(rptUtilsBean.convertTodecimal((rs.getFloat("varianceFirstContentfulPaint")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setVmrFirstContentfulPaint("0.000");
					}
					
					mDetailExcelInfo.setMinLargestContentfulPaint(rptUtilsBean.convertTodecimal((rs.getFloat("LargestContentfulPaint_min")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMinLargestContentfulPaint("0.000");
					}
					mDetailExcelInfo.setMaxLargestContentfulPaint(rptUtilsBean.convertTodecimal((rs.getFloat("LargestContentfulPaint_max")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMaxLargestContentfulPaint("0.000");
					}
					mDetailExcelInfo.setMedianLargestContentfulPaint(rptUtilsBean.convertTodecimal((rs.getFloat("fiftypercentileLargestContentfulPaint")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMedianLargestContentfulPaint("0.000");
					}
					mDetailExcelInfo.setNinetyPercLargestContentfulPaint(rptUtilsBean.convertTodecimal((rs.getFloat("ninetypercentileLargestContentfulPaint")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyPercLargestContentfulPaint("0.000");
					}
					mDetailExcelInfo.setNinetyFifthPercLargestContentfulPaint(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyfivepercentileLargestContentfulPaint")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyFifthPercLargestContentfulPaint("0.000");
					}
					mDetailExcelInfo.setNinetyNinePercLargestContentfulPaint(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyninepercentileLargestContentfulPaint")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyNinePercLargestContentfulPaint("0.000");
					}
					mDetailExcelInfo.setStdLargestContentfulPaint(rptUtilsBean.convertTodecimal((rs.getFloat("stddevLargestContentfulPaint")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setStdLargestContentfulPaint("0.000");
					}
					mDetailExcelInfo.setVmrLargestContentfulPaint(rptUtilsBean.convertTodecimal((rs.getFloat("varianceLargestContentfulPaint")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setVmrLargestContentfulPaint("0.000");
					}
					
					// Layout shift statistics are unscaled and keep 3 decimals. The median,
					// percentiles, spread and ratio come from the INTEGER-cast values in the
					// query, while min and max are the values as stored.
					mDetailExcelInfo.setMinCumLayoutShift(rptUtilsBean.convertTodecimal(rs.getFloat("CumLayoutShift_min"), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMinCumLayoutShift("0.000");
					}
					mDetailExcelInfo.setMaxCumLayoutShift(rptUtilsBean.convertTodecimal(rs.getFloat("CumLayoutShift_max"), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMaxCumLayoutShift("0.000");
					}
					mDetailExcelInfo.setMedianCumLayoutShift(rptUtilsBean.convertTodecimal(rs.getFloat("fiftypercentileCumLayoutShift"), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMedianCumLayoutShift("0.000");
					}
					mDetailExcelInfo.setNinetyPercCumLayoutShift(rptUtilsBean.convertTodecimal(rs.getFloat("ninetypercentileCumLayoutShift"), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyPercCumLayoutShift("0.000");
					}
					mDetailExcelInfo.setNinetyFifthPercCumLayoutShift(rptUtilsBean.convertTodecimal(rs.getFloat("ninetyfivepercentileCumLayoutShift"), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyFifthPercCumLayoutShift("0.000");
					}
					mDetailExcelInfo.setNinetyNinePercCumLayoutShift(rptUtilsBean.convertTodecimal(rs.getFloat("ninetyninepercentileCumLayoutShift"), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyNinePercCumLayoutShift("0.000");
					}
					mDetailExcelInfo.setStdCumLayoutShift(rptUtilsBean.convertTodecimal(rs.getFloat("stddevCumLayoutShift"), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setStdCumLayoutShift("0.000");
					}
					mDetailExcelInfo.setVmrCumLayoutShift(rptUtilsBean.convertTodecimal(rs.getFloat("varianceCumLayoutShift"), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setVmrCumLayoutShift("0.000");
					}
					
					// Blocking time is divided by 1000 with 3 decimals, like the other times.
					mDetailExcelInfo.setMinTotalBlockingTime(rptUtilsBean.convertTodecimal((rs.getFloat("TotalBlockingTime_min")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMinTotalBlockingTime("0.000");
					}
					mDetailExcelInfo.setMaxTotalBlockingTime(rptUtilsBean.convertTodecimal((rs.getFloat("TotalBlockingTime_max")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMaxTotalBlockingTime("0.000");
					}
					mDetailExcelInfo.setMedianTotalBlockingTime(rptUtilsBean.convertTodecimal((rs.getFloat("fiftypercentileTotalBlockingTime")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMedianTotalBlockingTime("0.000");
					}
					mDetailExcelInfo.setNinetyPercTotalBlockingTime(rptUtilsBean.convertTodecimal((rs.getFloat("ninetypercentileTotalBlockingTime")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyPercTotalBlockingTime("0.000");
					}
					mDetailExcelInfo.setNinetyFifthPercTotalBlockingTime(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyfivepercentileTotalBlockingTime")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyFifthPercTotalBlockingTime("0.000");
					}
					mDetailExcelInfo.setNinetyNinePercTotalBlockingTime(rptUtilsBean.convertTodecimal((rs.getFloat("ninetyninepercentileTotalBlockingTime")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyNinePercTotalBlockingTime("0.000");
					}
					mDetailExcelInfo.setStdTotalBlockingTime(rptUtilsBean.convertTodecimal((rs.getFloat("stddevTotalBlockingTime")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setStdTotalBlockingTime("0.000");
					}
					mDetailExcelInfo.setVmrTotalBlockingTime(rptUtilsBean.convertTodecimal((rs.getFloat("varianceTotalBlockingTime")/1000.0), 3));
					if (rs.wasNull()) {
						mDetailExcelInfo.setVmrTotalBlockingTime("0.000");
					}
					
					// Request counts before DOM content are unscaled and formatted with no
					// decimals.
					mDetailExcelInfo.setMinReqCountBeforeDomContent(rptUtilsBean.convertTodecimal(rs.getFloat("ReqCountBeforeDomContent_min"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMinReqCountBeforeDomContent("0.000");
					}
					mDetailExcelInfo.setMaxReqCountBeforeDomContent(rptUtilsBean.convertTodecimal(rs.getFloat("ReqCountBeforeDomContent_max"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMaxReqCountBeforeDomContent("0.000");
					}
					mDetailExcelInfo.setMedianReqCountBeforeDomContent(rptUtilsBean.convertTodecimal(rs.getFloat("fiftypercentileReqCountBeforeDomContent"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMedianReqCountBeforeDomContent("0.000");
					}
					mDetailExcelInfo.setNinetyPercReqCountBeforeDomContent(rptUtilsBean.convertTodecimal(rs.getFloat("ninetypercentileReqCountBeforeDomContent"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyPercReqCountBeforeDomContent("0.000");
					}
					mDetailExcelInfo.setNinetyFifthPercReqCountBeforeDomContent(rptUtilsBean.convertTodecimal(rs.getFloat("ninetyfivepercentileReqCountBeforeDomContent"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyFifthPercReqCountBeforeDomContent("0.000");
					}
					mDetailExcelInfo.setNinetyNinePercReqCountBeforeDomContent(rptUtilsBean.convertTodecimal(rs.getFloat("ninetyninepercentileReqCountBeforeDomContent"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyNinePercReqCountBeforeDomContent("0.000");
					}
					mDetailExcelInfo.setStdReqCountBeforeDomContent(rptUtilsBean.convertTodecimal(rs.getFloat("stddevReqCountBeforeDomContent"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setStdReqCountBeforeDomContent("0.000");
					}
					mDetailExcelInfo.setVmrReqCountBeforeDomContent(rptUtilsBean.convertTodecimal(rs.getFloat("varianceReqCountBeforeDomContent"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setVmrReqCountBeforeDomContent("0.000");
					}
					
					// Request counts before onload follow the same unscaled, whole-number layout.
					mDetailExcelInfo.setMinReqCountBeforeOnLoad(rptUtilsBean.convertTodecimal(rs.getFloat("ReqCountBeforeOnLoad_min"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMinReqCountBeforeOnLoad("0.000");
					}
					mDetailExcelInfo.setMaxReqCountBeforeOnLoad(rptUtilsBean.convertTodecimal(rs.getFloat("ReqCountBeforeOnLoad_max"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMaxReqCountBeforeOnLoad("0.000");
					}
					mDetailExcelInfo.setMedianReqCountBeforeOnLoad(rptUtilsBean.convertTodecimal(rs.getFloat("fiftypercentileReqCountBeforeOnLoad"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMedianReqCountBeforeOnLoad("0.000");
					}
					mDetailExcelInfo.setNinetyPercReqCountBeforeOnLoad(rptUtilsBean.convertTodecimal(rs.getFloat("ninetypercentileReqCountBeforeOnLoad"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyPercReqCountBeforeOnLoad("0.000");
					}
					mDetailExcelInfo.setNinetyFifthPercReqCountBeforeOnLoad(rptUtilsBean.convertTodecimal(rs.getFloat("ninetyfivepercentileReqCountBeforeOnLoad"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyFifthPercReqCountBeforeOnLoad("0.000");
					}
					mDetailExcelInfo.setNinetyNinePercReqCountBeforeOnLoad(rptUtilsBean.convertTodecimal(rs.getFloat("ninetyninepercentileReqCountBeforeOnLoad"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyNinePercReqCountBeforeOnLoad("0.000");
					}
					mDetailExcelInfo.setStdReqCountBeforeOnLoad(rptUtilsBean.convertTodecimal(rs.getFloat("stddevReqCountBeforeOnLoad"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setStdReqCountBeforeOnLoad("0.000");
					}
					mDetailExcelInfo.setVmrReqCountBeforeOnLoad(rptUtilsBean.convertTodecimal(rs.getFloat("varianceReqCountBeforeOnLoad"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setVmrReqCountBeforeOnLoad("0.000");
					}
					
					// Bytes received before DOM content and before onload are unscaled and have no
					// decimals.
					mDetailExcelInfo.setMinBytesReceivedBeforeDomContent(rptUtilsBean.convertTodecimal(rs.getFloat("BytesReceivedBeforeDomContent_min"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMinBytesReceivedBeforeDomContent("0.000");
					}
					mDetailExcelInfo.setMaxBytesReceivedBeforeDomContent(rptUtilsBean.convertTodecimal(rs.getFloat("BytesReceivedBeforeDomContent_max"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMaxBytesReceivedBeforeDomContent("0.000");
					}
					mDetailExcelInfo.setMedianBytesReceivedBeforeDomContent(rptUtilsBean.convertTodecimal(rs.getFloat("fiftypercentileBytesReceivedBeforeDomContent"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMedianBytesReceivedBeforeDomContent("0.000");
					}
					mDetailExcelInfo.setNinetyPercBytesReceivedBeforeDomContent(rptUtilsBean.convertTodecimal(rs.getFloat("ninetypercentileBytesReceivedBeforeDomContent"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyPercBytesReceivedBeforeDomContent("0.000");
					}
					mDetailExcelInfo.setNinetyFifthPercBytesReceivedBeforeDomContent(rptUtilsBean.convertTodecimal(rs.getFloat("ninetyfivepercentileBytesReceivedBeforeDomContent"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyFifthPercBytesReceivedBeforeDomContent("0.000");
					}
					mDetailExcelInfo.setNinetyNinePercBytesReceivedBeforeDomContent(rptUtilsBean.convertTodecimal(rs.getFloat("ninetyninepercentileBytesReceivedBeforeDomContent"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyNinePercBytesReceivedBeforeDomContent("0.000");
					}
					mDetailExcelInfo.setStdBytesReceivedBeforeDomContent(rptUtilsBean.convertTodecimal(rs.getFloat("stddevBytesReceivedBeforeDomContent"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setStdBytesReceivedBeforeDomContent("0.000");
					}
					mDetailExcelInfo.setVmrBytesReceivedBeforeDomContent(rptUtilsBean.convertTodecimal(rs.getFloat("varianceBytesReceivedBeforeDomContent"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setVmrBytesReceivedBeforeDomContent("0.000");
					}
					
					mDetailExcelInfo.setMinBytesReceivedBeforeOnLoad(rptUtilsBean.convertTodecimal(rs.getFloat("BytesReceivedBeforeOnLoad_min"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMinBytesReceivedBeforeOnLoad("0.000");
					}
					mDetailExcelInfo.setMaxBytesReceivedBeforeOnLoad(rptUtilsBean.convertTodecimal(rs.getFloat("BytesReceivedBeforeOnLoad_max"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMaxBytesReceivedBeforeOnLoad("0.000");
					}
					mDetailExcelInfo.setMedianBytesReceivedBeforeOnLoad(rptUtilsBean.convertTodecimal(rs.getFloat("fiftypercentileBytesReceivedBeforeOnLoad"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setMedianBytesReceivedBeforeOnLoad("0.000");
					}
					mDetailExcelInfo.setNinetyPercBytesReceivedBeforeOnLoad(rptUtilsBean.convertTodecimal(rs.getFloat("ninetypercentileBytesReceivedBeforeOnLoad"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyPercBytesReceivedBeforeOnLoad("0.000");
					}
					mDetailExcelInfo.setNinetyFifthPercBytesReceivedBeforeOnLoad(rptUtilsBean.convertTodecimal(rs.getFloat("ninetyfivepercentileBytesReceivedBeforeOnLoad"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyFifthPercBytesReceivedBeforeOnLoad("0.000");
					}
					mDetailExcelInfo.setNinetyNinePercBytesReceivedBeforeOnLoad(rptUtilsBean.convertTodecimal(rs.getFloat("ninetyninepercentileBytesReceivedBeforeOnLoad"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setNinetyNinePercBytesReceivedBeforeOnLoad("0.000");
					}
					mDetailExcelInfo.setStdBytesReceivedBeforeOnLoad(rptUtilsBean.convertTodecimal(rs.getFloat("stddevBytesReceivedBeforeOnLoad"), 0));
					if (rs.wasNull()) {
						mDetailExcelInfo.setStdBytesReceivedBeforeOnLoad("0.000");
					}
					mDetailExcelInfo.setVmrBytesReceivedBeforeOnLoad(rptUtilsBean.convertTodecimal(rs.getFloat("varianceBytesReceivedBeforeOnLoad"), 0));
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
					mSizeExcelInfo.setPercHTML(Double.parseDouble(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format((reqtexttypecumsize_avg / totalSize) * 100)));
					
					mSizeExcelInfo.setJSCount((int)reqjstypecount_avg);
					mSizeExcelInfo.setJSByte(df3.format(reqjstypecumsize_avg));
					mSizeExcelInfo.setPercJS(Double.parseDouble(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format((reqjstypecumsize_avg / totalSize) * 100)));
					
					mSizeExcelInfo.setCSSCount((int)reqcsstypecount_avg);
					mSizeExcelInfo.setCSSByte(df3.format(reqcsstypecumsize_avg));
					mSizeExcelInfo.setPercCSS(Double.parseDouble(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format((reqcsstypecumsize_avg / totalSize) * 100)));
					
					mSizeExcelInfo.setImageCount((int)reqimagetypecount_avg);
					mSizeExcelInfo.setImageByte(df3.format(reqimagetypecumsize_avg));
					mSizeExcelInfo.setPercImage(Double.parseDouble(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format((reqimagetypecumsize_avg / totalSize) * 100)));
					
					mSizeExcelInfo.setOthersCount((int)reqotherstypecount_avg);
					mSizeExcelInfo.setOthersByte(df3.format(reqotherstypecumsize_avg));
					mSizeExcelInfo.setPercOthers(Double.parseDouble(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format((reqotherstypecumsize_avg / totalSize) * 100)));
					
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

    /**
     * Returns null if the query or metadata step throws, and the rows built so far if a later row
     * throws, since the list exists by then and the catch only logs.
     */
    public ArrayList<HarFileInfoDB> getHarFilesData(HarRequestDTO harRequestDto) {
        if (debugLevel > 0) {
            Log.debugLog("HarFilesDataFromDB", "getHarFilesData", "", "", "calling getHarFilesData method");
        }
        ArrayList<HarFileInfoDB> harFilesList = null;

        // A missing parameter becomes an empty string, so the call below never gets null for
        // either value.
        String vectorName = harRequestDto.getParameter("vectorName") == null ? "" : harRequestDto.getParameter("vectorName");
        String hmMetaData = harRequestDto.getParameter("hmMetaData") == null ? "" : harRequestDto.getParameter("hmMetaData");

        // Missing means false, and Boolean.parseBoolean gives true only for "true" in any case, so
        // any other value selects the non-Lighthouse columns.
        boolean isLH = harRequestDto.getParameter("isLH") == null ? false : Boolean.parseBoolean(harRequestDto.getParameter("isLH"));

        new HarPageLocationInfo(vectorName, hmMetaData);

        try {
            boolean isGenaratorNameExistsInTable = false;
            ResultSet resultSet = getResultSetForPageDetailReport(harRequestDto);

            ResultSetMetaData rsMetaData = resultSet.getMetaData();
            int colCount = rsMetaData.getColumnCount();

            // Checked once before the loop because the metadata is the same for every row. The
            // match is case-sensitive, so it only succeeds when the driver reports the name in
            // lowercase.
            for (int i = 1; i <= colCount; i++) {
                if ("generatorname".equals(rsMetaData.getColumnName(i))) {
                    isGenaratorNameExistsInTable = true;
                    break;
                }
            }

            harFilesList = new ArrayList<HarFileInfoDB>();

            while (resultSet.next()) {
                HarFileInfoDB harFileInfoDB = new HarFileInfoDB();

                harFileInfoDB.setPartitionId(resultSet.getLong("PartitionId"));
                harFileInfoDB.setPageIndex(resultSet.getInt("PageIndex"));
                harFileInfoDB.setSessionPagename(resultSet.getString("sessionpagename"));

                String pageNameVal = resultSet.getString("pagename");

                // Skips the row before any other column is read. The match is case-sensitive, so
                // "DUMMY" is kept. A null page name throws here and ends the loop through the
                // catch.
                if (pageNameVal.contains("dummy") || pageNameVal.contains("Dummy")) {
                    if (debugLevel > 1) {
                        Log.debugLog("HarFilesDataFromDB", "getHarFilesData", "", "", "Excluding page name is " + pageNameVal);
                    }
                    continue;
                }
                harFileInfoDB.setPageName(pageNameVal);
                harFileInfoDB.setGroupName(resultSet.getString("groupName"));
                harFileInfoDB.setSessionIndex(resultSet.getInt("SessionIndex"));
                harFileInfoDB.setChildIndex(resultSet.getInt("ChildIndex"));
                harFileInfoDB.setGeneratorId(resultSet.getInt("GeneratorId"));
                harFileInfoDB.setGroupNum(resultSet.getShort("GroupNum"));
                harFileInfoDB.setHostId(resultSet.getShort("HostId"));
                harFileInfoDB.setHostName(resultSet.getString("hostname"));

                if (isGenaratorNameExistsInTable) {
                    harFileInfoDB.setGeneratorName(resultSet.getString("generatorname"));
                }

                harFileInfoDB.setBrowserType(resultSet.getShort("BrowserType"));
                harFileInfoDB.setSpeedIndex(resultSet.getInt("SpeedIndex"));
                harFileInfoDB.setTimeToInteract(resultSet.getInt("TimeToInteract"));

                if (!isLH) {
                    harFileInfoDB.setProfileName(resultSet.getString("profilename"));
                    harFileInfoDB.setHarFileName(resultSet.getString("HarFileName"));
                    harFileInfoDB.setScreenHeight(resultSet.getShort("ScreenHeight"));
                    harFileInfoDB.setScreenWidth(resultSet.getShort("ScreenWidth"));
                    harFileInfoDB.setDomContentTime(resultSet.getInt("DomContentTime"));
                    harFileInfoDB.setOnloadTime(resultSet.getInt("OnloadTime"));
                    harFileInfoDB.setPageLoadTime(resultSet.getInt("PageLoadTime"));
                    harFileInfoDB.setStartRenderTime(resultSet.getInt("StartRenderTime"));
                    harFileInfoDB.setVisuallyCompleteTime(resultSet.getInt("VisuallyCompleteTime"));
                    harFileInfoDB.setReqServerCount(resultSet.getInt("ReqServerCount"));
                    harFileInfoDB.setReqBrowserCacheCount(resultSet.getInt("ReqBrowserCacheCount"));
                    harFileInfoDB.setBytesSent(resultSet.getInt("BytesSent"));
                    harFileInfoDB.setBytesReceived(resultSet.getInt("BytesReceived"));
                    harFileInfoDB.setMainURLStartDateTime(resultSet.getLong("MainURLStartDateTime"));
                    harFileInfoDB.setHarFileDateTime(resultSet.getLong("HarFileDateTime"));
                    harFileInfoDB.setReqCountBeforeDomContent(resultSet.getInt("ReqCountBeforeDomContent"));
                    harFileInfoDB.setBrowserCachedReqCountBeforeDomContent(resultSet.getInt("BrowserCachedReqCountBeforeDomContent"));
                    harFileInfoDB.setReqCountBeforeOnLoad(resultSet.getInt("ReqCountBeforeOnLoad"));
                    harFileInfoDB.setBrowserCacheReqCountBeforeOnLoad(resultSet.getInt("BrowserCacheReqCountBeforeOnLoad"));
                    harFileInfoDB.setReqCountBeforeStartRendering(resultSet.getInt("ReqCountBeforeStartRendering"));
                    harFileInfoDB.setBrowserCacheReqCountBeforeStartRendering(resultSet.getInt("BrowserCacheReqCountBeforeStartRendering"));
                    harFileInfoDB.setCookiesCavNV(resultSet.getString("cookiesCavNV"));

                    // These columns are optional. hasColumn matches the exact lowercase name,
                    // while the getters accept any case because JDBC column labels are
                    // case-insensitive.
                    if (hasColumn(resultSet, "pagestatus")) {
                        harFileInfoDB.setPageStatus(resultSet.getInt("PageStatus"));
                    } else {
                        // Default when the column is absent is 0 here and -1 for SessionInstance.
                        // DeviceInfo and TraceMode keep whatever the bean starts with.
                        harFileInfoDB.setPageStatus(0);
                    }
                    if (hasColumn(resultSet, "sessioninstance")) {
                        harFileInfoDB.setSessionInstance(resultSet.getInt("SessionInstance"));
                    } else {
                        harFileInfoDB.setSessionInstance(-1);
                    }
                    if (hasColumn(resultSet, "deviceinfo")) {
                        harFileInfoDB.setDeviceInfo(resultSet.getString("DeviceInfo"));
                    }

                    if (hasColumn(resultSet, "performancetracemode")) {
                        harFileInfoDB.setTraceMode(resultSet.getByte("PerformanceTraceMode"));
                    }

                    // Dividing by 1000.0, not 1000, keeps the fraction, so a stored 2500 becomes
                    // 2.5 rather than 2.
                    harFileInfoDB.setBackResTime(resultSet.getInt("BackendRespTime") / 1000.0);

                    harFileInfoDB.setDomElement(resultSet.getInt("DomElement"));

                    harFileInfoDB.setFirstPaint(resultSet.getFloat("FirstPaint") / 1000.0);

                    harFileInfoDB.setFirstContentfulPaint(resultSet.getFloat("FirstContentfulPaint") / 1000.0);

                    harFileInfoDB.setLargestContentfulPaint(resultSet.getFloat("LargestContentfulPaint") / 1000.0);

                    // Formatted with 3 as the decimal count and parsed back to a double. A result
                    // parseDouble cannot read throws and ends the loop through the catch.
                    harFileInfoDB.setCumLayoutShift(Double.parseDouble(rptUtilsBean.convertTodecimal(resultSet.getFloat("CumLayoutShift"), 3)));

                    harFileInfoDB.setTotalBlockingTime(resultSet.getFloat("TotalBlockingTime") / 1000.0);

                    harFileInfoDB.setReqBeforeOnLoad(resultSet.getInt("ReqCountBeforeOnLoad"));
                    harFileInfoDB.setReqBeforeDomContent(resultSet.getInt("ReqCountBeforeDomContent"));
                    harFileInfoDB.setBytesReceivedBeforeDomContent(resultSet.getInt("BytesReceivedBeforeDomContent"));
                    harFileInfoDB.setBytesReceivedBeforeOnLoad(resultSet.getInt("BytesReceivedBeforeOnLoad"));


                } else {
                    harFileInfoDB.setLhFileName(resultSet.getString("LighthouseFileName"));

                    //For lighthouse score info
                    harFileInfoDB.setAccessScore(resultSet.getInt("AccessibilityScore"));
                    harFileInfoDB.setBestPracScore(resultSet.getInt("BestPracticeScore"));
                    // Stored as the raw int here, while the non-Lighthouse branch divides its
                    // FirstContentfulPaint by 1000.0.
                    harFileInfoDB.setFirstCPaint(resultSet.getInt("FirstContentfulPaint"));
                    harFileInfoDB.setFirstCpuIdle(resultSet.getInt("FirstCPUIdle"));
                    harFileInfoDB.setFirstMPaint(resultSet.getInt("FirstMeaningfulPaint"));
                    harFileInfoDB.setLhfiledatetime(resultSet.getLong("LHFileDateTime"));
                    harFileInfoDB.setInputLatency(resultSet.getInt("InputLatency"));
                    harFileInfoDB.setSeoScore(resultSet.getInt("SEOScore"));
                    harFileInfoDB.setPwaScore(resultSet.getInt("PWAScore"));
                    harFileInfoDB.setPerfScore(resultSet.getInt("PerformanceScore"));

                    harFileInfoDB.setLargestContentfulPaint(resultSet.getFloat("LargestContentfulPaint") / 1000.0);

                    harFileInfoDB.setCumLayoutShift(Double.parseDouble(rptUtilsBean.convertTodecimal(resultSet.getFloat("CumLayoutShift"), 3)));

                    harFileInfoDB.setTotalBlockingTime(resultSet.getFloat("TotalBlockingTime") / 1000.0);


                }
                harFilesList.add(harFileInfoDB);
            }

        } catch (Exception e) {
            Log.errorLog("HarFilesDataFromDB", "getHarFilesData", "", "", "Method called. Exception" + e);
            Log.stackTraceLog("HarFilesDataFromDB", "getHarFilesData", "", "", "Method called. Exception", e);
        }

        return harFilesList;
    }

    /**
     * Scans the result set metadata on each call, so calling it per row repeats the column scan
     * for every row.
     */
    public static boolean hasColumn(ResultSet rs, String columnName) throws SQLException {
        ResultSetMetaData rsmd = rs.getMetaData();
        int columns = rsmd.getColumnCount();
        for (int x = 1; x <= columns; x++) {
            if (columnName.equals(rsmd.getColumnName(x))) {
                return true;
            }
        }
        return false;
    }
	
	private ResultSet getResultSetForPageDetailReport(HarRequestDTO harRequestDto){
		
		ResultSet result = null;
		try {
			
			int testRun =  harRequestDto.getParameter("testRun")==null?-1:Integer.parseInt(harRequestDto.getParameter("testRun"));
			long startTime =  harRequestDto.getParameter("startTime")==null?-1:Long.parseLong(harRequestDto.getParameter("startTime"));
			long endTime =  harRequestDto.getParameter("endTime")==null?-1:Long.parseLong(harRequestDto.getParameter("endTime"));
			long sessionStartTime =  harRequestDto.getParameter("sessionStartTime")==null?-1:Long.parseLong(harRequestDto.getParameter("sessionStartTime"));
			long sessionEndTime =  harRequestDto.getParameter("sessionEndTime")==null?-1:Long.parseLong(harRequestDto.getParameter("sessionEndTime"));
			int pageIndex =  harRequestDto.getParameter("pageIndex")==null?-1:Integer.parseInt(harRequestDto.getParameter("pageIndex"));
			String pageName = harRequestDto.getParameter("pageName")==null?"":harRequestDto.getParameter("pageName");
			String vectorName = harRequestDto.getParameter("vectorName")==null?"":harRequestDto.getParameter("vectorName");
			String hmMetaData = harRequestDto.getParameter("hmMetaData")==null?"":harRequestDto.getParameter("hmMetaData");
			String screenSize = harRequestDto.getParameter("screenSize")==null?"":harRequestDto.getParameter("screenSize");
			String category = harRequestDto.getParameter("category")==null?"":harRequestDto.getParameter("category");
			String graphName = harRequestDto.getParameter("graphName")==null?"":harRequestDto.getParameter("graphName");
			double thresh1 = harRequestDto.getParameter("thresh1")==null || harRequestDto.getParameter("thresh1").equals("") ? -1.0 : Double.parseDouble(harRequestDto.getParameter("thresh1"));
			double thresh2 = harRequestDto.getParameter("thresh2")==null || harRequestDto.getParameter("thresh2").equals("") ? -1.0 : Double.parseDouble(harRequestDto.getParameter("thresh2"));
			int sessionInstance = harRequestDto.getParameter("sessionInstance")==null?-1:Integer.parseInt(harRequestDto.getParameter("sessionInstance"));
			int nvmId = harRequestDto.getParameter("nvmId")==null?-1:Integer.parseInt(harRequestDto.getParameter("nvmId"));
			boolean isLH =  harRequestDto.getParameter("isLH")==null?false:Boolean.parseBoolean(harRequestDto.getParameter("isLH"));
			String offset = harRequestDto.getParameter("offset")==null?"-1":harRequestDto.getParameter("offset");
			String limit = harRequestDto.getParameter("limit")==null?"-1":harRequestDto.getParameter("limit");
			String generatorId = harRequestDto.getParameter("generatorid");
			String group = harRequestDto.getParameter("group")==null?"":harRequestDto.getParameter("group");
			int sessionIndex =  harRequestDto.getParameter("sessionIndex")==null?-1:Integer.parseInt(harRequestDto.getParameter("sessionIndex"));
			int forsessiondetail = harRequestDto.getParameter("forSessionDetail")==null?0:harRequestDto.getParameter("forSessionDetail").equals("true")?1:0;
			long mainURLStartDateTime =  harRequestDto.getParameter("mainURLStartDateTime")==null?-1:Long.parseLong(harRequestDto.getParameter("mainURLStartDateTime"));
			long ssnStartTime = -1, ssnEndTime = -1;
			if(sessionStartTime > -1 && sessionEndTime >-1){
				startTime = sessionStartTime - (5*60*1000);
				endTime = sessionEndTime + (5*60*1000);
			}
			String SSN_starttime_endtime = "";
			if(forsessiondetail != 0){
				SSN_starttime_endtime = getSessionStartTime(mainURLStartDateTime, sessionInstance, sessionIndex, generatorId, testRun);
				ssnStartTime = Long.parseLong(SSN_starttime_endtime.split("##")[0]);
				ssnEndTime = Long.parseLong(SSN_starttime_endtime.split("##")[1]);
				if(ssnStartTime != -1 && ssnEndTime !=-1){
					ssnStartTime = ssnStartTime/1000;
					ssnEndTime = ssnEndTime/1000;
				}
			}
			
			if (startTime != -1 && endTime != -1) {
				long cavTime = rptUtilsBean.getCavEpochTime(testRun);
				if (cavTime > 0) {
					startTime = (startTime / 1000 - cavTime);
					endTime = (endTime / 1000 - cavTime);
				}
			}
			
			DBConnection dBConnection = DBConnection.getInstance();
			
			String recordName = "PageRBUDetailRecord_" + testRun;
			
			if(isLH)
				recordName = "rbulighthouserecord_" + testRun;
			
			
			String pagetable = "PageTable_" + testRun;
			String hosttable = "HostTable_" + testRun;
			String generatortable = "GeneratorTable_" + testRun;
			String runprofiletable = "runprofile_" + testRun;
			 
			ArrayList<Integer> pageIndices = new ArrayList<>();
			HarPageLocationInfo harPageLocationInfo = new HarPageLocationInfo(vectorName,hmMetaData);
			if(debugLevel > 1)
				Log.debugLog("HarFilesDataFromDB", "getResultSetForPageDetailReport", "", "", harPageLocationInfo.toString());
			
			if (pageIndex != -1) {
				if(debugLevel > 1)
					Log.debugLog("HarFilesDataFromDB", "getResultSetForPageDetailReport", "", "", "Get pageIndex from average report. Page Index is " + pageIndex);
				pageIndices.add(pageIndex);
			} else if(harPageLocationInfo.getGroupName().equals("") && harPageLocationInfo.getPageName().equals("") ){  
				if (!pageName.equals("")) {
					String pageIndexQuery = "SELECT PageIndex from " + pagetable + " where pageName='" + pageName.replace("'", "''") + "';";
					
					if(debugLevel > 1)
						Log.debugLog("HarFilesDataFromDB", "getResultSetForPageDetailReport", "", "", "Query for get pageIndex of PageName( " + pageName + ") = " + pageIndexQuery );
					ResultSet pageIndexResultSet = dBConnection.getResultSet(pageIndexQuery);
					try {
						while (pageIndexResultSet.next()) {
							pageIndices.add(pageIndexResultSet.getInt("PageIndex"));
						}
					} catch (SQLException e) {
						Log.errorLog("HarFilesDataFromDB", "getResultSetForPageDetailReport", "", "", "Method called. Exception" + e);
						Log.stackTraceLog("HarFilesDataFromDB", "getResultSetForPageDetailReport", "", "", "Method called. Exception", e);
					}
				}
			} else { //if pagename and groupname exist then get pageindex by using this groupname and its sessionprofileindex
				String groupName = harPageLocationInfo.getGroupName();
				String pname = harPageLocationInfo.getPageName();
				
				String pageNameUsingGroupName = "SELECT \n" + 
						"  pageindex \n" + 
						"FROM \n" + 
						"  "+pagetable+", \n" + 
						"  (SELECT sessionprofileindex FROM "+runprofiletable+" WHERE groupname = '"+groupName.replace("'", "''")+"') inq \n" + 
						"WHERE \n" + 
						"  "+pagetable+".pagename = '"+pname.replace("'", "''")+"' \n" + 
						"  AND "+pagetable+".sessionindex = inq.sessionprofileindex";
				
				if(debugLevel > 1)
					Log.debugLog("HarFilesDataFromDB", "getResultSetForPageDetailReport", "", "", "Query for pageindex for groupname: "+groupName+", pagename: "+pname+" = "+pageNameUsingGroupName);
				ResultSet pageIndexResultSet = dBConnection.getResultSet(pageNameUsingGroupName);
				try {
					while (pageIndexResultSet.next()) {
						pageIndices.add(pageIndexResultSet.getInt("PageIndex"));
					}
				} catch (SQLException e) {
					Log.errorLog("HarFilesDataFromDB", "getHarFilesAvgData", "", "", "Method called. Exception" + e);
					Log.stackTraceLog("HarFilesDataFromDB", "getHarFilesAvgData", "", "", "Method called. Exception", e);
				}
			
				
			}
			if(debugLevel > 1)
				Log.debugLog("HarFilesDataFromDB", "getResultSetForPageDetailReport", "", "", "Getting har page detail data of pageIndex(s) = " + pageIndices);
			
			if(!harPageLocationInfo.isGeneratorExist()){
				String generatorQuery = "SELECT generatorid FROM "+ generatortable ;
				result = dBConnection.getResultSet(generatorQuery);
				while(result.next()){
					if(result.getInt("generatorid") != -1){
						harPageLocationInfo.setGeneratorExist(true);
					}				
				}
				
			}
			
			String limitoffsetquery = "";
			
			if(! (limit.equalsIgnoreCase("-1") || limit.equalsIgnoreCase("")))
				limitoffsetquery = " limit " + Integer.valueOf(limit);
			if(!(offset.equalsIgnoreCase("-1") || offset.equalsIgnoreCase("")))
				limitoffsetquery = limitoffsetquery + "  offset " + Integer.valueOf(offset);
	 
			String harFileFetchQuery = "SELECT \n    "
					+ "pageName, \n    "
					+ hosttable+".hostName,\n    "
					+pagetable+".sessionpagename,\n    "
					+ recordName+".*\n";
			
			if(harPageLocationInfo.isGeneratorExist())
				harFileFetchQuery += ",    generatorname \n";
 
			harFileFetchQuery += "  FROM\n    " + pagetable + ", \n    "
					+ hosttable + ", \n    "
					+ recordName + "\n";
			
			if(harPageLocationInfo.isGeneratorExist())
 				harFileFetchQuery += ",    "+ generatortable +"\n";
				
			
 			harFileFetchQuery += "  WHERE \n" + 
					"        "+recordName+".pageIndex = "+pagetable+".pageIndex \n" + 
					"    AND "+recordName+".hostid = "+hosttable+".hostIndex \n";
			
			
			//For group name
			if(!group.equals("")){
				harFileFetchQuery += " AND "+recordName+".groupname = '"+group.replace("'", "''")+"' \n";
			}
			
			
			if (sessionInstance == -1 && (pageIndices.size() > 0 || !pageName.equals("") || !harPageLocationInfo.getGroupName().equals("") || !harPageLocationInfo.getPageName().equals(""))) {
				harFileFetchQuery +=  "    AND "+recordName+".pageIndex in \n    (";
				String pList = "";
				for (int i = 0; i < pageIndices.size(); i++) {
					if (i == pageIndices.size() - 1) {
						pList += pageIndices.get(i);
						continue;
					}
					pList += pageIndices.get(i) + ",";
				}
				harFileFetchQuery += pList + ")\n";
			}
			if (sessionInstance != -1) {
				harFileFetchQuery +=  "    AND "+recordName+".sessioninstance in (" + sessionInstance + ")\n    AND "+recordName+".childindex in (" + nvmId + ")\n";
			}
			if (sessionIndex != -1) {
				harFileFetchQuery +=  "    AND "+recordName+".sessionindex in (" + sessionIndex + ")\n";
			}
			if(ssnStartTime != -1 && ssnEndTime != -1){	
				harFileFetchQuery +=  "	AND "+recordName+".mainurlstartdatetime >= "+ssnStartTime+" \n";
				harFileFetchQuery +=  "	AND "+recordName+".mainurlstartdatetime <= "+ssnEndTime+" \n";
			}
			if (startTime != -1 && endTime != -1) {
				if(isLH){
					harFileFetchQuery += "    AND "+recordName+".LHFileDateTime >= " + startTime
						+ "\n    AND "+recordName+".LHFileDateTime <= " + endTime + "\n";
				} else{
					harFileFetchQuery +=  "    AND "+recordName+".HarFileDateTime >= " + startTime
							+ "\n    AND "+recordName+".HarFileDateTime <= " + endTime + "\n";
				}
				
			}
			if (!screenSize.equals("") && !isLH) {
				//Add screen width and screen height (ScreenWidth, ScreenHeight)
				String[] parts = screenSize.split("x");
				short width = Short.parseShort(parts[0]);
				short height = Short.parseShort(parts[1]);
				harFileFetchQuery +=  "    AND "+recordName+".ScreenWidth = " + width + " \n    AND "+recordName+".ScreenHeight = " + height + " \n";
			}
			

			if (generatorId!=null && !generatorId.equalsIgnoreCase("")) {
				
				harFileFetchQuery +=  "    AND "+recordName+".generatorid = " + Integer.parseInt(generatorId) + " \n";
			}
			if(harPageLocationInfo.isGeneratorExist() && (!harPageLocationInfo.getGeneratorName().equalsIgnoreCase("Overall") && !harPageLocationInfo.getGeneratorName().equals(""))){
				harFileFetchQuery +=  "    AND "+generatortable+".generatorname = '" + harPageLocationInfo.getGeneratorName().replace("'", "''") + "'\n"
						+ "    AND "+generatortable+".generatorid = "+recordName+".generatorid \n";
			} else if(harPageLocationInfo.isGeneratorExist()){
				harFileFetchQuery +=  "    AND "+generatortable+".generatorid = "+recordName+".generatorid \n";
			}
 
			//Threshold conditions in query (seconds converted to milliseconds)
			thresh1 *= 1000;
			thresh2 *= 1000;
			if(!isLH && (!category.equals("") || category!=null) )
				if(thresh1!=0 && thresh2!=0) {
					if(graphName.equalsIgnoreCase("DOM Load Time (sec)")){
						if(thresh2<0)
							harFileFetchQuery +=  "    AND domcontenttime > "+thresh1+"\n";
						else
							harFileFetchQuery +=  "    AND domcontenttime BETWEEN "+thresh1+" AND "+thresh2+"\n";
					}else if(graphName.equalsIgnoreCase("OnLoad Time (sec)")){
						if(thresh2<0)
							harFileFetchQuery +=  "    AND onloadtime > "+thresh1+"\n";
						else
							harFileFetchQuery +=  "    AND onloadtime BETWEEN "+thresh1+" AND "+thresh2+"\n";
					}else if(graphName.equalsIgnoreCase("Overall Time (sec)")){
						if(thresh2<0)
							harFileFetchQuery +=  "    AND pageloadtime > "+thresh1+"\n";
						else
							harFileFetchQuery +=  "    AND pageloadtime BETWEEN "+thresh1+" AND "+thresh2+"\n";
					}
			}

 
			harFileFetchQuery +=  "  ORDER BY\n";
			if (isLH) {
				harFileFetchQuery += "    LHFileDateTime";
			} else {
				harFileFetchQuery += "    HarFileDateTime";
			}
			harFileFetchQuery +=  limitoffsetquery;

			result = dBConnection.getResultSet(harFileFetchQuery);
			
			if(debugLevel > 0)
				Log.debugLog("HarFilesDataFromDB", "getResultSetForPageDetailReport", "", "", "Har Files Page Details Query = " + harFileFetchQuery);
			
		} catch (Exception e) {
			Log.errorLog("HarFilesDataFromDB", "getResultSetForPageDetailReport", "", "", "Exception " + e);
			Log.stackTraceLog("HarFilesDataFromDB", "getResultSetForPageDetailReport", "", "", "Method called. Exception", e);
		}
		
		
		return result;
	}
	
	/**
	 * Returns the start and end time of the latest matching session as "start##end",
	 * or null on error.
	 */
    public String getSessionStartTime(long epochTime,int sessionInstance,int sessionIndex, String generatorId, int testRun){
    	try {
    		String query = "SELECT * from sessionrecord_"+testRun+" where sessioninstance="+sessionInstance
    		+" AND sessionindex="+sessionIndex+(generatorId == null || generatorId.equals("")?"":(" AND generatorid="+Integer.parseInt(generatorId)))+" AND starttime >= " + ((epochTime-4*60*60)*1000) +" AND starttime <= " + (epochTime)*1000 +" order by starttime";
			ResultSet result = null;
			result = DBConnection.getInstance().getResultSet(query);
  
			long s_time = -1, e_time = -1;
			while (result.next()) {
				s_time = result.getLong("starttime");
				e_time = result.getLong("endtime");
			}
			if(debugLevel>0)
			Log.debugLog("HarFilesDataFromDB", "getSessionStartTime", "", "", "starttime = " + s_time + ", endTime = " + e_time);
			return s_time+"##"+e_time;
		} catch (Exception e) {
  
			Log.stackTraceLog("HarFilesDataFromDB", "getSessionStartTime", "", "", "Method called. Exception", e);
		}
    	return null;
    }
    
public String harDataUsingQuery(String query){
    	
	if(debugLevel>0)
		Log.debugLog("HarFilesDataFromDB", "harDataUsingQuery", "", "", "HarFilesDataFromDB query = " + query);
    	

		try{
			ResultSet resultSet = null;
			resultSet = DBConnection.getInstance().getResultSet(query);
			ResultSetMetaData r= resultSet.getMetaData();
			
			StringBuffer stringBuffer = new StringBuffer();
			
			int columnCounts = r.getColumnCount();
			
			for (int i = 1; i <= columnCounts; i++) {
				if (i > 1)
					stringBuffer.append(",");
				stringBuffer.append(r.getColumnName(i));
			}
			
			stringBuffer.append("\n");
			
			while (resultSet.next()) {
				for (int i = 1; i <= columnCounts; i++) {
					if (i > 1)
						stringBuffer.append(",");
					stringBuffer.append(resultSet.getString(i));
				}
				stringBuffer.append("\n");
			}
			return stringBuffer.toString();
		}catch (Exception e){
			Log.errorLog("HarFilesDataFromDB", "harDataUsingQuery", "", "", "Method called. Exception" + e);
			Log.stackTraceLog("HarFilesDataFromDB", "harDataUsingQuery", "", "", "Method called. Exception", e);
			return e.toString();
		}
    }

	public String getHarfilesListForAggregate(HarRequestDTO harRequestDto) {
		ResultSet resultSet = null;
		try {
 			resultSet = getResultSetForPageDetailReport(harRequestDto);
			StringBuilder fileNames = new StringBuilder();
			int i = 0;
			while (resultSet.next()) {
				
				if (resultSet.getString("HarFileName").equals("-"))
					continue;
				String HarPartitionDir = resultSet.getLong("PartitionId") +"/"+ "rbu_logs" + "/";
				HarPartitionDir += "harp_files" + "/";
				String HarFileName = resultSet.getString("HarFileName");
 				String fileName =  HarPartitionDir+HarFileName;
				if (i == 0) {
					fileNames.append(fileName);
					i++;
				} else {
					// Add comma and filename
					fileNames.append("," + fileName);
				}
			}
 
			return fileNames.toString();
		} catch (Exception e) {
			Log.errorLog("HarFilesDataFromDB", "getHarfilesListForAggregate", "", "", "Exception " + e);
		}
		return "";
	}

	public ArrayList<String[]> getHarfileList(int testRun, long startDateTime, long endDateTime){
		
		DBConnection dBConnection = DBConnection.getInstance();
		
		boolean harFileDataInDB = isHarfileDataInDB( testRun, false); 
		
		ArrayList<String[]> harFileList = new ArrayList<>();
		
		if(!harFileDataInDB)
			return harFileList;
		
		String recordName = "PageRBUDetailRecord_" + testRun;
		
		String harFileFetchQuery = "SELECT partitionId, harfileName from " + recordName ;
		
		if(startDateTime != -1 && endDateTime != -1){
			
			harFileFetchQuery += " WHERE partitionId >= " + startDateTime + " AND partitionId <= " + endDateTime;
		}
		
		if(debugLevel > 0)
			Log.debugLog("HarFilesDataFromDB", "getHarfileList", "", "", "GetHarfileList Query = " +  harFileFetchQuery);
		
		ResultSet result = dBConnection.getResultSet(harFileFetchQuery);
		try {
			
			while(result.next()){
				String[] arr = new String[2];
				arr[0] = result.getString("partitionId");
				arr[1] = result.getString("harfileName");
				harFileList.add(arr);
 			}
			
		}catch (SQLException e) {
			Log.errorLog("HarFilesDataFromDB", "getHarfileList", "", "", "Method called. Exception" + e);
			Log.stackTraceLog("HarFilesDataFromDB", "getHarfileList", "", "", "Method called. Exception", e);
		}
		
		
		return harFileList;
		
	}
	
	public String getHarFileFilterFields(int testRun){
 		
		String json = "{}";
  
		ResultSet result = null;
		
		String pagetable = "PageTable_" + testRun;
		String hosttable = "HostTable_" + testRun;
		String generatortable = "GeneratorTable_" + testRun;
 		
		try {
 			DBConnection dBConnection = DBConnection.getInstance();
			
			HashMap<String, Object> resultHashMap = new HashMap<>();

			String getPageDetailsQuery ="SELECT pagename, pageindex, sessionpagename from "+pagetable+" ORDER BY pagename";
			String getHostDetailsQuery ="SELECT hostindex, hostname from "+hosttable+" ORDER BY hostname";
			String getLocationDetailsQuery ="SELECT generatorid, generatorname from "+generatortable+" ORDER BY generatorname";
			
			ArrayList<String[]> pageDetails = new ArrayList<String[]>();
			String[] pageEntry = null;

			result = dBConnection.getResultSet(getPageDetailsQuery);
			while(result.next()) {
				pageEntry = new String[3];
				pageEntry[0] = result.getString("pageindex");
				pageEntry[1] = result.getString("pagename");
				pageEntry[2] = result.getString("sessionpagename");
				if(pageEntry[0].equals("-1"))
					continue;
				pageDetails.add(pageEntry);
			}
		
			if(pageDetails.size() > 0)
				resultHashMap.put("Page", pageDetails);
			 
			result = dBConnection.getResultSet(getHostDetailsQuery);
			ArrayList<String[]> hostDetails = new ArrayList<String[]>();
			String[] hostEntry = null;

			while(result.next()) {
				hostEntry = new String[2];
				hostEntry[0] = result.getString("hostindex");
				hostEntry[1] = result.getString("hostname");
				if(hostEntry[0].equals("-1"))
					continue;
				hostDetails.add(hostEntry);
			}
			
			if(hostDetails.size() > 0)
				resultHashMap.put("Host", hostDetails);
 
			result = dBConnection.getResultSet(getLocationDetailsQuery);
			ArrayList<String[]> locationDetails = new ArrayList<String[]>();
			String[] locationEntry = null;

			while(result.next()) {
				locationEntry = new String[2];
				locationEntry[0] = result.getString("generatorid");
				locationEntry[1] = result.getString("generatorname");
				if(locationEntry[0].equals("-1"))
					continue;
				locationDetails.add(locationEntry);
			}
			
			if(locationDetails.size() > 0)
				resultHashMap.put("Location", locationDetails);
			
			json = JSONUtils.convertTOJSONString(resultHashMap);
			
		}catch (Exception e) {
			Log.errorLog("HarFilesDataFromDB", "getHarFileFilterFields", "", "", "Exception " + e);
			Log.stackTraceLog("HarFilesDataFromDB", "getHarFileFilterFields", "", "", "", e);
		}
   		return json;
	}
	
	public ArrayList<HarFileInfoDB> getHarFileFilterData(HarRequestDTO paramDTO)
	{
		// Stays null if an exception occurs before the list is created. After that point, the rows
		// read so far are returned.
		ArrayList<HarFileInfoDB> harFileInfo = null;
		try
		{
			
			int generatorId = paramDTO.getParameter("generatorId") == null ? -1 : Integer.parseInt(paramDTO
					.getParameter("generatorId"));
			
			ResultSet rs = getResultSetForImportHarFileData(paramDTO);
			ResultSetMetaData metaData = rs.getMetaData();
			int totalColumns = metaData.getColumnCount();

			boolean hasGeneratorName = false;
			// generatorname is present only when the query joined the generator table, so its
			// presence is probed before reading it. The match is case-sensitive against the
			// lowercase name.
			for (int i = 1; i <= totalColumns; i++)
			{
				String columnName = metaData.getColumnName(i);
				
				if ("generatorname".equals(columnName))
				{
					hasGeneratorName = true;
					break;
				}
			}
			harFileInfo = new ArrayList<HarFileInfoDB>();

			while (rs.next())
			{
				HarFileInfoDB harFileDBInfo = new HarFileInfoDB();
				harFileDBInfo.setPartitionId(rs.getLong("PartitionId"));
				harFileDBInfo.setHarFileName(rs.getString("HarFileName"));
				harFileDBInfo.setPageIndex(rs.getInt("PageIndex"));
				String pageName = rs.getString("pagename");
				
				// Pages whose name contains "dummy" or "Dummy" are not added to the result. Other
				// casings are kept.
				if (pageName.contains("dummy") || pageName.contains("Dummy"))	
				{
					if (debugLevel > 1)
					{
						Log.debugLog("HarFilesDataFromDB", "getHarFileFilterData", "", "", "Excluding page name is " + pageName);
					}
				}
				else
				{
					harFileDBInfo.setPageName(pageName);
					harFileDBInfo.setProfileName(rs.getString("profilename"));
					harFileDBInfo.setGroupName(rs.getString("groupName"));
					harFileDBInfo.setSessionIndex(rs.getInt("SessionIndex"));
					harFileDBInfo.setChildIndex(rs.getInt("ChildIndex"));
					harFileDBInfo.setGeneratorId(rs.getInt("GeneratorId"));
					harFileDBInfo.setGroupNum(rs.getShort("GroupNum"));
					harFileDBInfo.setHostId(rs.getShort("HostId"));
					harFileDBInfo.setHostName(rs.getString("hostname"));

					if (hasGeneratorName)
						harFileDBInfo.setGeneratorName(rs.getString("generatorname"));

					harFileDBInfo.setBrowserType(rs.getShort("BrowserType"));
					harFileDBInfo.setScreenHeight(rs.getShort("ScreenHeight"));
					harFileDBInfo.setScreenWidth(rs.getShort("ScreenWidth"));

					harFileDBInfo.setDomContentTime(rs.getInt("DomContentTime"));
					harFileDBInfo.setOnloadTime(rs.getInt("OnloadTime"));

					harFileDBInfo.setPageLoadTime(rs.getInt("PageLoadTime"));
					harFileDBInfo.setStartRenderTime(rs.getInt("StartRenderTime"));

					harFileDBInfo.setTimeToInteract(rs.getInt("TimeToInteract"));
					harFileDBInfo.setVisuallyCompleteTime(rs.getInt("VisuallyCompleteTime"));

					harFileDBInfo.setReqServerCount(rs.getInt("ReqServerCount"));
					harFileDBInfo.setReqBrowserCacheCount(rs.getInt("ReqBrowserCacheCount"));
					harFileDBInfo.setBytesSent(rs.getInt("BytesSent"));
					harFileDBInfo.setBytesReceived(rs.getInt("BytesReceived"));

					harFileDBInfo.setSpeedIndex(rs.getInt("SpeedIndex"));
					// The four paint and blocking metrics are divided by 1000, e.g. a stored 1500
					// becomes 1.5.
					harFileDBInfo.setFirstPaint(rs.getFloat("FirstPaint") / 1000.0);
					harFileDBInfo.setFirstContentfulPaint(rs.getFloat("firstContentfulPaint") / 1000.0);
					harFileDBInfo.setLargestContentfulPaint(rs.getFloat("LargestContentfulPaint")/ 1000.0);
					harFileDBInfo.setTotalBlockingTime(rs.getFloat("TotalBlockingTime") / 1000.0);
					harFileDBInfo.setMainURLStartDateTime(rs.getLong("MainURLStartDateTime"));

					harFileDBInfo.setHarFileDateTime(rs.getLong("HarFileDateTime"));
					harFileDBInfo.setReqCountBeforeDomContent(rs.getInt("ReqCountBeforeDomContent"));
					harFileDBInfo.setBrowserCachedReqCountBeforeDomContent(rs.getInt("BrowserCachedReqCountBeforeDomContent"));

					harFileDBInfo.setReqCountBeforeOnLoad(rs.getInt("ReqCountBeforeOnLoad"));
					harFileDBInfo.setBrowserCacheReqCountBeforeOnLoad(rs.getInt("BrowserCacheReqCountBeforeOnLoad"));

					harFileDBInfo.setReqCountBeforeStartRendering(rs.getInt("ReqCountBeforeStartRendering"));
					harFileDBInfo.setBrowserCacheReqCountBeforeStartRendering(rs.getInt("BrowserCacheReqCountBeforeStartRendering"));
					harFileDBInfo.setCookiesCavNV(rs.getString("cookiesCavNV"));
					
					// Optional columns of the page RBU detail record table
					if (hasColumn(rs, "deviceinfo")) 
						harFileDBInfo.setDeviceInfo(rs.getString("DeviceInfo"));
					// When the pagestatus column is absent, the status defaults to 0.
					if (hasColumn(rs, "pagestatus"))
						harFileDBInfo.setPageStatus(rs.getShort("PageStatus"));
					else 
						harFileDBInfo.setPageStatus(0);
					if (hasColumn(rs, "performancetracemode"))
						harFileDBInfo.setTraceMode(rs.getByte("PerformanceTraceMode"));

					harFileInfo.add(harFileDBInfo);
				}
			}

		}
		catch (Exception ex)
		{
			// On error the rows read so far are returned
		}
		return harFileInfo;
	}

	/**
	 * A missing parameter defaults to -1, false or "", and -1 means no filter, offset or limit for
	 * that field. Returns null if parsing or the query throws.
	 */
	private ResultSet getResultSetForImportHarFileData(HarRequestDTO paramDTO)
	{
		ResultSet rs = null;
		try
		{
			int testRun = paramDTO.getParameter("testRun") == null ? -1 : Integer.parseInt(paramDTO
					.getParameter("testRun"));

			int pageIndex = paramDTO.getParameter("pageIndex") == null ? -1 : Integer.parseInt(paramDTO
					.getParameter("pageIndex"));

			int hostIndex = paramDTO.getParameter("hostIndex") == null ? -1 : Integer.parseInt(paramDTO
					.getParameter("hostIndex"));

			int generatorId = paramDTO.getParameter("generatorId") == null ? -1 : Integer.parseInt(paramDTO
					.getParameter("generatorId"));

			// Parsed as a byte, so a value outside -128..127 throws and yields a null result set.
			byte browserType = paramDTO.getParameter("browserType") == null ? -1 : Byte.parseByte(paramDTO
					.getParameter("browserType"));

			boolean pageLoadDescending = paramDTO.getParameter("pageLoadDescending") == null ? false : Boolean.parseBoolean(paramDTO
					.getParameter("pageLoadDescending"));

			boolean isNDE = paramDTO.getParameter("isNDE") == null ? false : Boolean.parseBoolean(paramDTO
					.getParameter("isNDE"));

			String timePeriod = paramDTO.getParameter("timePeriod") == null ? "" : paramDTO
					.getParameter("timePeriod");

			int limit = paramDTO.getParameter("limit") == null ? -1 : Integer.parseInt(paramDTO
					.getParameter("limit"));

			int offset = paramDTO.getParameter("offset") == null ? -1 : Integer.parseInt(paramDTO
					.getParameter("offset"));

			boolean totalRecords = paramDTO.getParameter("totalRecords") == null ? false : Boolean.valueOf(
					paramDTO.getParameter("totalRecords")).booleanValue();

			long[] startEndTime = HarUtils.getStartEndTime(timePeriod, testRun, isNDE);
			long startTime = startEndTime[0];
			long endTime = startEndTime[1];

			// A bound of -1 means that side of the time range is unbounded.
			if ((startTime != -1) && (endTime != -1))
			{
				long cavStartTime = rptUtilsBean.getCavEpochTime(testRun);

				if (cavStartTime > 0)
				{
					// Converts the millisecond bounds to seconds since the test run's start epoch,
					// e.g. 1,700,000,005,000 ms with a run start of 1,700,000,000 gives 5. This
					// runs only when both bounds are set and the run start is positive; otherwise
					// the values pass through unchanged.
					startTime = (startTime / 1000) - cavStartTime;
					endTime = (endTime / 1000) - cavStartTime;

				}

			}

			String pageTableName = "PageTable_" + testRun;
			String hostTableName = "HostTable_" + testRun;
			String generatorTableName = "GeneratorTable_" + testRun;
			String pageRbuDetailRecordTable = "PageRBUDetailRecord_" + testRun;
			boolean generatorFilter = false;

			DBConnection dbConnection = DBConnection.getInstance();
			// The generator table is joined, and generatorname selected, when an explicit
			// generatorId is given or when any row in the generator table has an id other than -1.
			// The whole table is scanned to decide this.
			if (generatorId == -1)
			{
				rs = dbConnection.getResultSet("SELECT generatorid FROM " + generatorTableName);

				while (rs.next())
				{
					if (rs.getInt("generatorid") != -1 && !generatorFilter)
					{
						generatorFilter = true;
					}
				}
			}
			else
			{
				generatorFilter = true;
			}

			StringBuilder query = new StringBuilder();
			// With totalRecords the whole query, including ORDER BY, OFFSET and LIMIT, becomes a
			// subquery aliased inq, and the result is a single COUNT(*) row.
			if (totalRecords)
			{
				query.append("SELECT COUNT(*) FROM (\n");
			}
			query.append("SELECT \n");
			query.append("    pageName, \n");
			query.append("    " + hostTableName + ".hostName,\n");
			query.append("    " + pageRbuDetailRecordTable + ".*\n");
			if (generatorFilter)
				query.append(",   generatorname \n");

			query.append("  FROM\n");
			query.append("    " + pageTableName + ", \n");
			query.append("    " + hostTableName + ", \n");
			query.append("    " + pageRbuDetailRecordTable + "\n");

			if (generatorFilter)
				query.append(",   " + generatorTableName + "\n");

			String condition = "\n  AND ";
			ArrayList<String> filterList = new ArrayList<String>();
			filterList.add(pageRbuDetailRecordTable + ".pageIndex = " + pageTableName + ".pageIndex");
			filterList.add(pageRbuDetailRecordTable + ".hostid = " + hostTableName + ".hostIndex");

			if (startTime != -1)
				filterList.add(pageRbuDetailRecordTable + ".HarFileDateTime >= " + startTime);
			if (endTime != -1)
				filterList.add(pageRbuDetailRecordTable + ".HarFileDateTime <= " + endTime);

			if (pageIndex != -1)
				filterList.add(pageRbuDetailRecordTable + ".pageIndex = " + pageIndex);

			if (hostIndex != -1)
				filterList.add(pageRbuDetailRecordTable + ".hostId = " + hostIndex);

			if (browserType != -1)
				filterList.add(pageRbuDetailRecordTable + ".browsertype = " + browserType);

			// An explicit generatorId both filters rows and joins the generator table. Without it,
			// the join is added only when generatorFilter was set from the table scan.
			if (generatorId != -1)
			{
				filterList.add(pageRbuDetailRecordTable + ".generatorid = " + generatorId);
				filterList.add(pageRbuDetailRecordTable + ".generatorid = " + generatorTableName + ".generatorid");
			}
			else
			{
				if (generatorFilter)
				{
					filterList.add(pageRbuDetailRecordTable + ".generatorid = " + generatorTableName + ".generatorid");
				}
			}

			// The list always holds the two join conditions, so WHERE is always emitted. Filters
			// are joined with AND in insertion order.
			if (filterList.size() > 0)
			{
				query.append(" WHERE\n");
				int filterCount = filterList.size();
				for (int i = 0; i < filterCount; i++)
				{
					if (i < (filterCount - 1))
						query.append(filterList.get(i)).append(condition);
					else
						query.append(filterList.get(i));
				}

			}

			query.append("  ORDER BY\n");
			query.append("    pageloadtime\n");

			if (pageLoadDescending)
				query.append("  DESC");

			// OFFSET and LIMIT are appended only when set, so -1 leaves the result unpaged.
			if (offset != -1)
				query.append("  OFFSET " + offset);

			if (limit != -1)
				query.append("  LIMIT " + limit);

			if (totalRecords)
			{
				query.append(") inq");
			}

			if (debugLevel > 1)
			{
				Log.debugLog("HarFilesDataFromDB", "getResultSetForImportHarFileData", "", "Query for get filter data", query.toString());
			}
			rs = dbConnection.getResultSet(query.toString());
		}
		catch (Exception ex)
		{
			Log.errorLog("HarFilesDataFromDB", "getResultSetForImportHarFileData", "", "", "Exception " + ex);
			Log.stackTraceLog("HarFilesDataFromDB", "getResultSetForImportHarFileData", "", "", "", ex);
		}

		return rs;
	}

	/**
	 * Expects totalRecords=true in paramDTO, so the result holds the single count column read
	 * below. Returns 0 when no row is read or on any exception.
	 */
	public long getTotalRecords(HarRequestDTO paramDTO)
	{
		long count = 0;

		try
		{
			Log.debugLog("HarFilesDataFromDB", "getTotalRecords", "", "", paramDTO.toString());
			ResultSet rs = getResultSetForImportHarFileData(paramDTO);

			while (rs.next())
			{
				count = rs.getLong("count");
			}
		}
		catch (Exception ex)
		{
			Log.errorLog("HarFilesDataFromDB", "getTotalRecords", "", "", "Exception " + ex);
		}

		return count;
	}
	
	/**
	 * Returns the partition of the earliest HarFileDateTime row for the session and child. Returns
	 * -1 when no row matches or reading fails.
	 */
	public Long getPartitionIdForSessDetailFromDB(int testRun ,int sessiongId ,int ChildID)
	{
		long partitionid = -1l;
		DBConnection dbCon = DBConnection.getInstance();
		String pageRbuDetailRecordTable = "PageRBUDetailRecord_" + testRun;
		
		String query = "SELECT partitionid FROM " + pageRbuDetailRecordTable + "\n  WHERE \n        " + pageRbuDetailRecordTable + ".sessioninstance in \n  (      " 
		+ sessiongId + ") \n    AND " + pageRbuDetailRecordTable + ".childindex in \n  (      " + ChildID + ") \n  ORDER BY\n    HarFileDateTime\n  LIMIT 1";
		
		Log.debugLog("HarFilesDataFromDB", "", "", "", "getPartitionIdForSessDetailFromDB, Query is = " + query);
		ResultSet rs = dbCon.getResultSet(query);
		try
		{
			while (rs.next())
			{
				partitionid = rs.getLong("PartitionId");
			}
		}
		catch (SQLException e)
		{
			Log.stackTraceLog("HarFilesDataFromDB", "getPartitionIdForSessDetailFromDB", "", "", "Method called. Exception", e);
		}
		return partitionid;
	}
	
	/**
	 * sessionInstance -1 aggregates one page and group across all sessions; any other value limits
	 * to that session and childIndex. Returns a map with "marks" and "measure" lists, or null on
	 * any exception.
	 */
	public HashMap<String,ArrayList<HarMarkAndMeasureInfo>> getHarMarkAndMeasureStats(int testRun ,int pageIndex ,int sessionInstance, int childIndex ,String grpName)
	{
		DBConnection dbCon = DBConnection.getInstance();
		String pageTable = "pagetable_" + testRun;
		String hostTable = "hosttable_" + testRun;
		String userTimingTable = "rbuusertimingtable_" + testRun;
		
		int groupnum = getGroupNum(pageIndex, grpName, dbCon, testRun);
		try
		{
			String query = "";
			if(sessionInstance != -1)
			{
				// Grouping also by relstarttime and duration gives one row per distinct value in
				// the session. The CASE expressions drop values of -1 and below from AVG, MIN, MAX
				// and the percentiles.
				query = "SELECT pagename,hostname,inc.* from "+ pageTable+ ","
						+ hostTable + " \n"
						+ ", (SELECT pageindex, sess_inst, hostid, name, type, groupnum, relstarttime, duration,"
						+ "count(*) as mcount,"
						+ "avg(CASE WHEN duration >-1 THEN duration ELSE null END) as duration_avg, \n"
						+ "    MIN(CASE WHEN duration > -1 THEN duration ELSE null END) as duration_min,  \n"
						+ "    MAX(CASE WHEN duration > -1 THEN duration ELSE null END) as duration_max,  \n"
						+ "    percentile_disc(0.90) within group (order by(CASE WHEN duration > -1 THEN duration ELSE null END)) as duration_ninetypercentile,  \n"
						+ "    percentile_disc(0.95) within group (order by(CASE WHEN duration > -1 THEN duration ELSE null END)) as duration_ninetyfivepercentile,  \n"
						+ "    avg(CASE WHEN relstarttime > -1 THEN relstarttime ELSE null END) as relstarttime_avg, \n"
						+ "    MIN(CASE WHEN relstarttime > -1 THEN relstarttime ELSE null END) as relstarttime_min,  \n"
						+ "    MAX(CASE WHEN relstarttime > -1 THEN relstarttime ELSE null END) as relstarttime_max,  \n"
						+ "    percentile_disc(0.90) within group (order by(CASE WHEN relstarttime > -1 THEN relstarttime ELSE null END)) as relstarttime_ninetypercentile,  \n"
						+ "    percentile_disc(0.95) within group (order by(CASE WHEN relstarttime > -1 THEN relstarttime ELSE null END)) as relstarttime_ninetyfivepercentile,  \n"
						+ "    MIN(starttime) as starttime"
						+ " FROM "+userTimingTable+" \n"
						+"WHERE pageindex = " + pageIndex+ " AND sess_inst = "+ sessionInstance +" AND childindex = "+ childIndex+" AND groupnum = "+groupnum
						+" group by pageindex , sess_inst , hostid , name , type, relstarttime , groupnum, duration) as inc \n"
						+" WHERE "+pageTable +".pageindex = inc.pageindex and " +hostTable+".hostindex = inc.hostid ORDER BY inc.starttime;";
			}
			else
			{
				query =	"SELECT pagename,hostname,inc.* FROM \n" +
						pageTable+","+hostTable+", \n"+
                        "    (SELECT pageindex,hostid,name,type,groupnum,count(*) as mcount, \n"+
                        "    avg(CASE WHEN duration >-1 THEN duration ELSE null END) as duration_avg, \n"+
                        "    MIN(CASE WHEN duration > -1 THEN duration ELSE null END) as duration_min,  \n"+
                        "    MAX(CASE WHEN duration > -1 THEN duration ELSE null END) as duration_max,  \n"+
                        "    percentile_disc(0.90) within group (order by(CASE WHEN duration > -1 THEN duration ELSE null END)) as duration_ninetypercentile,  \n"+
                        "    percentile_disc(0.95) within group (order by(CASE WHEN duration > -1 THEN duration ELSE null END)) as duration_ninetyfivepercentile,  \n"+
                        "    avg(CASE WHEN relstarttime > -1 THEN relstarttime ELSE null END) as relstarttime_avg, \n"+
                        "    MIN(CASE WHEN relstarttime > -1 THEN relstarttime ELSE null END) as relstarttime_min,  \n"+
                        "    MAX(CASE WHEN relstarttime > -1 THEN relstarttime ELSE null END) as relstarttime_max,  \n"+
                        "    percentile_disc(0.90) within group (order by(CASE WHEN relstarttime > -1 THEN relstarttime ELSE null END)) as relstarttime_ninetypercentile,  \n"+
                        "    percentile_disc(0.95) within group (order by(CASE WHEN relstarttime > -1 THEN relstarttime ELSE null END)) as relstarttime_ninetyfivepercentile,  \n"+
                        "    MIN(starttime) as starttime FROM "+userTimingTable+" "+
						"where pageindex = " +pageIndex+ " AND groupnum = " +groupnum+
						"    group by pageindex,hostid,name,type,groupnum) as inc \r\n" + 
                        "    WHERE inc.pageindex = "+ pageTable+".pageindex \r\n" + 
                        "    AND inc.hostid = "+ hostTable+".hostindex ORDER BY  inc.starttime;";
			}
			
			Log.debugLog("HarFilesDataFromDB", "getResultSetForPageDetailReport", "", "", "Har "+ ((sessionInstance == -1) ? "Average" : "Session")+" Mark and Measure Query = " + query);
			 
			ResultSet rs = dbCon.getResultSet(query);
			ArrayList<HarMarkAndMeasureInfo> markList = new ArrayList<HarMarkAndMeasureInfo>();
			ArrayList<HarMarkAndMeasureInfo> measureList = new ArrayList<HarMarkAndMeasureInfo>();
			HarMarkAndMeasureInfo markAndMesureInfo = null;
			HashMap<String, ArrayList<HarMarkAndMeasureInfo>> marksandmeasures = new HashMap<String, ArrayList<HarMarkAndMeasureInfo>>();
			
			while (rs.next())
			{
				markAndMesureInfo = new HarMarkAndMeasureInfo();
				markAndMesureInfo.setPageName(rs.getString("pagename"));
				markAndMesureInfo.setHostName(rs.getString("hostname"));
				markAndMesureInfo.setStrName(rs.getString("name"));
				
				// Averaged mode (sessionInstance -1) reads the AVG as a double, while session mode
				// reads the raw int. A SQL NULL would read as 0, so wasNull right after the getter
				// turns it into "-1".
				markAndMesureInfo.setStrStartTime(String.valueOf((sessionInstance == -1)?rs.getDouble("relstarttime_avg"):rs.getInt("relstarttime")));
				if(rs.wasNull())
					markAndMesureInfo.setStrStartTime("-1");
				
				markAndMesureInfo.setStrDuration(String.valueOf((sessionInstance == -1)?rs.getDouble("duration_avg"):rs.getInt("duration")));
				if(rs.wasNull())
					markAndMesureInfo.setStrDuration("-1");
				
				// COUNT(*) is never NULL, so this fallback does not trigger in practice.
				markAndMesureInfo.setCount(String.valueOf(rs.getInt("mcount")));
				if(rs.wasNull())
					markAndMesureInfo.setCount("-1");
				
				int type = rs.getInt("type");
				
				// Type 0 rows are marks, whose spread comes from relstarttime. Every other type is
				// a measure, whose spread comes from duration.
				if(type == 0)
				{
					markAndMesureInfo.setStrMin(String.valueOf(rs.getInt("relstarttime_min")));
					if(rs.wasNull())
						markAndMesureInfo.setStrMin("-1");
					
					markAndMesureInfo.setStrMax(String.valueOf(rs.getInt("relstarttime_max")));
					if(rs.wasNull())
						markAndMesureInfo.setStrMax("-1");
					
					markAndMesureInfo.setStrNinetyPerc(String.valueOf(rs.getInt("relstarttime_ninetypercentile")));
					if(rs.wasNull())
						markAndMesureInfo.setStrNinetyPerc("-1");
					
					markAndMesureInfo.setStrNinetyFivePerc(String.valueOf(rs.getInt("relstarttime_ninetyfivepercentile")));
					if(rs.wasNull())
						markAndMesureInfo.setStrNinetyFivePerc("-1");
				}
				else
				{
					markAndMesureInfo.setStrMin(String.valueOf(rs.getInt("duration_min")));
					if(rs.wasNull())
						markAndMesureInfo.setStrMin("-1");
					
					markAndMesureInfo.setStrMax(String.valueOf(rs.getInt("duration_max")));
					if(rs.wasNull())
						markAndMesureInfo.setStrMax("-1");
					
					markAndMesureInfo.setStrNinetyPerc(String.valueOf(rs.getInt("duration_ninetypercentile")));
					if(rs.wasNull())
						markAndMesureInfo.setStrNinetyPerc("-1");
					
					markAndMesureInfo.setStrNinetyFivePerc(String.valueOf(rs.getInt("duration_ninetyfivepercentile")));
					if(rs.wasNull())
						markAndMesureInfo.setStrNinetyFivePerc("-1");
				}
				
				// Each row lands in exactly one list, split by the same type rule as the
				// statistics above.
				if (type == 0)
				{
					markList.add(markAndMesureInfo);
				}
				else
				{
					measureList.add(markAndMesureInfo);
				}
			}
			// Both keys are always present, even when their lists are empty.
			marksandmeasures.put("marks", markList);
			marksandmeasures.put("measure", measureList);
			
			return marksandmeasures;
		}
		catch (Exception ex)
		{
			Log.errorLog("HarFilesDataFromDB", "getHarMarkAndMeasureStats", "", "", "Exception " + ex);
		}
		
		return null;

	}
	
	/**
	 * With no request filters, every grouped row for the page, session instance and child is
	 * returned.
	 */
	public ArrayList<HarPageDataInfo> getAvgDataForSession(int runID, int pageIndex, int nSessionInstance, int childIndex)
	{
		return getAvgDataForSession(runID, pageIndex, nSessionInstance, childIndex, null);
	}
	
	
	public ArrayList<HarPageDataInfo> getAvgDataForSession(int runID, int pageIndex, int nSessionInstance, int childIndex, HarRequestDTO harRequestDTO)
	{
		ArrayList<HarPageDataInfo> RetArrData = null;
		DBConnection dbConnObj = DBConnection.getInstance();
		ResultSet rs;
		
		// All three tables are suffixed with the run ID.
		String strPageTable = "pagetable_" + runID;
		String strHostTable = "hosttable_" + runID;
		String strPageRBUDetailTable = "PageRBUDetailRecord_" + runID;
		
		String groupName = "";
		String generatorid = "";
		
		long mainUrlStartDateTime = -1;
		double pageLoadTime = -1;
		
		if(harRequestDTO!=null)
		{
			groupName = harRequestDTO.getParameter("groupName")!=null?harRequestDTO.getParameter("groupName"):"";
			generatorid = harRequestDTO.getParameter("generatorid")!=null?harRequestDTO.getParameter("generatorid"):"";
			// A non-numeric value throws NumberFormatException out of the method, because this
			// parsing happens outside the try.
			mainUrlStartDateTime = harRequestDTO.getParameter("mainUrlStartDateTime")!=null? Long.parseLong(harRequestDTO.getParameter("mainUrlStartDateTime")):-1;
			pageLoadTime = harRequestDTO.getParameter("pageLoadTime")!=null?  Double.parseDouble(harRequestDTO.getParameter("pageLoadTime")):-1;
		}
		
		if(debugLevel > 1)	{
			 Log.debugLog("HarFilesDataFromDB", "getResultSetForPageDetailReport", "", "", "HarRequestDTO = " + harRequestDTO);
		 }
		// quotes in the request values are doubled so they stay inside the SQL string literals
		String strQuery="SELECT pagename,hostname, inc.* from "+
				strPageTable +","+ strHostTable +", "+
				" \n (SELECT pageindex, hostid, domcontenttime, mainurlstartdatetime," 
				+ "onloadtime, pageloadtime, startrendertime, reqservercount, reqbrowsercachecount, "
				+ "bytesreceived, bytessent, visuallycompletetime, "
				+ (groupName.equals("")?"\n":"groupname, \n")
				+ (generatorid.equals("")?"\n":"generatorid, \n")
				+ " count(*) as sessioncount from "+ 
				strPageRBUDetailTable +" where pageindex = "+
				pageIndex + " and sessioninstance = " +
				nSessionInstance + " and childindex = " +
				childIndex + 
				(generatorid.equals("")?"":" and generatorid='"+generatorid.replace("'", "''")+"'")+
				" GROUP BY pageindex,hostid,domcontenttime,mainurlstartdatetime,"+
				" onloadtime,pageloadtime,startrendertime, \n"+
				" reqservercount,reqbrowsercachecount,bytesreceived,bytessent,visuallycompletetime"
				+ (groupName.equals("")?"":",groupname")
				+ (generatorid.equals("")?"":",generatorid")+") as inc where \n"+
				strPageTable + ".pageindex = "+"inc.pageindex"+
				" and "+ strHostTable+ ".hostindex = "+"inc.hostid"+
				(groupName.equals("")?";":" and groupname='"+groupName.replace("'", "''")+"';");
		// groupname and generatorid are selected and grouped only when given, so the outer
		// groupname filter has a column to match. sessioncount is the number of detail rows
		// sharing all grouped values. The query is logged at every debug level.
		Log.debugLog("HarFilesDataFromDB", "getResultSetForPageDetailReport", "", "", "Har Average Data For Session Query = " + strQuery);
		rs = dbConnObj.getResultSet(strQuery);
		int rawHavgReqCount;
		HarPageDataInfo harPageDataInfo = null;
		RetArrData = new ArrayList<HarPageDataInfo>();
		try
		{
		while(rs.next())   				
		{
			harPageDataInfo = new HarPageDataInfo();
			harPageDataInfo.setStrPageName(rs.getString("pagename"));
			harPageDataInfo.setStrHostName(rs.getString("hostname"));
			
			harPageDataInfo.setStrSessionCount(rs.getInt("sessioncount")+"");
			
			// Divides by 1000 and keeps three decimals, so 1234 becomes 1.234. The wasNull check
			// must follow directly so that it tests this column.
			harPageDataInfo.setStrAverageDOM(rptUtilsBean.convertTodecimal(rs.getFloat("domcontenttime")/1000.000,3));
			if(rs.wasNull()) harPageDataInfo.setStrAverageDOM("-1");
			
			harPageDataInfo.setStrAverageOnload(rptUtilsBean.convertTodecimal(rs.getFloat("onloadtime")/1000.000,3));
			if(rs.wasNull()) harPageDataInfo.setStrAverageOnload("-1");
			
			harPageDataInfo.setStrAveragePageLoad(rptUtilsBean.convertTodecimal(rs.getFloat("pageloadtime")/1000.000,3));
			if(rs.wasNull()) harPageDataInfo.setStrAveragePageLoad("-1");
			
			// Rounded to a whole count, so 2.6 becomes 3, then added to the server count for the
			// total.
			rawHavgReqCount = Math.round(rs.getFloat("reqbrowsercachecount"));
			
			harPageDataInfo.setStrAverageReq(rptUtilsBean.convertTodecimal((rs.getFloat("reqservercount") + rawHavgReqCount), 0));
			// wasNull here reports reqservercount, the last column read. reqbrowsercachecount was
			// read in the earlier step, so a null there becomes 0 and is not caught.
			if(rs.wasNull()) harPageDataInfo.setStrAverageReq("-1");
			
			harPageDataInfo.setStrBrowserAverageReq(rawHavgReqCount+ "");
			// No column is read between this check and the previous one, so it repeats the
			// reqservercount null test.
			if(rs.wasNull()) harPageDataInfo.setStrBrowserAverageReq("-1");
			
			harPageDataInfo.setStrAverageByteRec(rptUtilsBean.convertTodecimal(rs.getFloat("bytesreceived"), 0));
			if(rs.wasNull()) harPageDataInfo.setStrAverageByteRec("-1");
			
			harPageDataInfo.setStrAverageByteSent(rptUtilsBean.convertTodecimal(rs.getFloat("bytessent"), 0));
			if(rs.wasNull()) harPageDataInfo.setStrAverageByteSent("-1");
			
			harPageDataInfo.setAverageEndRender(rptUtilsBean.convertTodecimal(rs.getFloat("visuallycompletetime")/1000.000,3));
			if(rs.wasNull()) harPageDataInfo.setAverageEndRender("-1");

			harPageDataInfo.setAverageStartRender(rptUtilsBean.convertTodecimal(rs.getFloat("startrendertime")/1000.000,3));
			if(rs.wasNull()) harPageDataInfo.setAverageStartRender("-1");
			
			harPageDataInfo.setMainURLStartDateTime(rs.getLong("mainurlstartdatetime"));
			if(rs.wasNull()) harPageDataInfo.setMainURLStartDateTime(-1);
			
			if(debugLevel > 1)	{
				 Log.debugLog("HarFilesDataFromDB", "getResultSetForPageDetailReport", "", "", "result set: page load = " + harPageDataInfo.getStrAveragePageLoad()
				 + " main url start date time: " + harPageDataInfo.getMainURLStartDateTime());
			 }
			
			// -1 marks a missing request value, and the match filter applies only when both values
			// are given.
			if ((mainUrlStartDateTime != -1) && (pageLoadTime != -1)) {
				try {
					// A row is kept only when the requested page load plus start time exactly
					// equals the row's values as doubles. The row's page load here is the string
					// set above: the stored value divided by 1000 at three decimals, or "-1" when
					// null. For example, a request of 2.5 and 1000 matches a row holding "2.500"
					// and 1000.
					if (pageLoadTime + mainUrlStartDateTime == Double.parseDouble(harPageDataInfo.getStrAveragePageLoad()) + harPageDataInfo.getMainURLStartDateTime())
						RetArrData.add(harPageDataInfo);
				} catch (Exception e) {
					// A page-load string that cannot be parsed keeps the row rather than dropping
					// it.
					RetArrData.add(harPageDataInfo);
					Log.errorLog("HarFilesDataFromDB", "getAvgDataForSession", "", "", "Exception " + e);
				}
			} else {
				RetArrData.add(harPageDataInfo);
			}
		}
		}catch(Exception e){
			Log.errorLog("HarFilesDataFromDB", "getAvgDataForSession", "", "", "Exception " + e);
			// Any failure while reading rows returns null, while no rows gives an empty list, so
			// callers must handle both.
			return null;
		}
		return RetArrData;
	}
	
	
	/**
	 * Returns the first non-null groupnum for the group in the script's profile table. It returns
	 * 0 when no row matches, every match is null, or the query fails. A null groupName is written
	 * as the text null inside quotes.
	 */
	public int getGroupNum(int runID,String groupName,DBConnection dbConnObj,int scriptid)
	{
		String strQuery="";
		//Result Set
	    ResultSet rs;
	    int tempnn=0;
	    String strProfileTable = "runprofile_" + scriptid;
	    strQuery="select groupnum from "+strProfileTable+" where groupname = '"+(groupName == null ? null : groupName.replace("'", "''"))+"';";
	    Log.debugLog("HarFilesDataFromDB", "getGroupNum","","", " GetGroupName Query = "+strQuery);
	    rs = dbConnObj.getResultSet(strQuery);
	    
	    try
	    {
	    	while(rs.next())
	        {
	    		tempnn=rs.getInt("groupnum");
	    		if(rs.wasNull()) tempnn =0;
	        	else {           		
	           	 	break;
	        	}
	        }
		 }
		  catch(Exception e){
		  	Log.errorLog("HarFilesDataFromDB", "getGroupNum","","","Exception " + e);
		 }
		 return tempnn;
	}
	/**
	 * Prints each pageindex followed by wasNull results. The repeated wasNull calls all report the
	 * same column, since nothing is read between them.
	 */
	public static void main(String[] args) {
		ResultSet rs;
		DBConnection dbConnObj = DBConnection.getInstance();
		
		rs = dbConnObj.getResultSet("select pageindex from pagetable_53251");

		try {
			while(rs.next()){
				System.out.println(rs.getString("pageindex"));
			    System.out.println(rs.wasNull());
			    System.out.println(rs.wasNull());
			    System.out.println(rs.wasNull());
			    System.out.println(rs.wasNull());
				System.out.println();			
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		
	}
	
	/**
	 * Returns one entry per page row whose name is not a dummy. On any exception it logs and
	 * returns the rows gathered so far, never null.
	 */
	public ArrayList<HarPageDataInfo> getWebVitalAvgData(HarRequestDTO harRequestDTO) {
		ArrayList<HarPageDataInfo> retList = new ArrayList<>();
		try {
			ResultSet rs = getResultSetForWebVitalAvgData(harRequestDTO);
			HarPageDataInfo harPageDataInfo;
			while (rs.next()) {
				harPageDataInfo = new HarPageDataInfo();
				harPageDataInfo.setPageIndex(rs.getInt("pageIndex"));
				String pageName = rs.getString("pagename");
				// Only the spellings "dummy" and "Dummy" are matched. A null page name throws,
				// which ends the loop through the catch.
				if (!(pageName.contains("dummy") || pageName.contains("Dummy"))) {
					harPageDataInfo.setStrPageName(pageName);
					harPageDataInfo.setStrSessionCount(rs.getInt("sessioncount") + "");
					// hostname is used only while the env name is still "NA".
					if (harPageDataInfo.getEnvName().equals("NA")) {
						harPageDataInfo.setEnvName(rs.getString("hostname"));
					}
					harPageDataInfo.setGroupName(rs.getString("groupName"));
					// setting avg
					harPageDataInfo.setStrAvgFrstMpaint(
							rptUtilsBean.convertTodecimal(rs.getInt("FirstMeaningfulPaint_avg") / 1000.000, 3));
					if (rs.wasNull())
						harPageDataInfo.setStrAvgFrstMpaint("-1");
					harPageDataInfo.setStrAvgFrstCpuIdle(
							rptUtilsBean.convertTodecimal(rs.getInt("FirstCPUIdle_avg") / 1000.000, 3));
					if (rs.wasNull())
						harPageDataInfo.setStrAvgFrstCpuIdle("-1");
					harPageDataInfo.setStrAvgIptLtncy(
							rptUtilsBean.convertTodecimal(rs.getInt("InputLatency_avg") / 1000.000, 3));
					if (rs.wasNull())
						harPageDataInfo.setStrAvgIptLtncy("-1");
					// Speed index and layout shift are kept at the stored scale, not divided by
					// 1000.
					harPageDataInfo.setAverageSpeedIndex(
							rptUtilsBean.convertTodecimal(rs.getFloat("SpeedIndex_avg"), 3));
					if (rs.wasNull())
						harPageDataInfo.setAverageSpeedIndex("-1");
					harPageDataInfo.setStrAverageTimeToInteract(
							rptUtilsBean.convertTodecimal(rs.getFloat("TimeToInteract_avg") / 1000.000f, 3));
					if (rs.wasNull())
						harPageDataInfo.setStrAverageTimeToInteract("-1");
					harPageDataInfo.setAvgTotalBlockingTime(
							rptUtilsBean.convertTodecimal(rs.getFloat("TotalBlockingTime_avg") / 1000.000f, 3));
					if (rs.wasNull())
						harPageDataInfo.setAvgTotalBlockingTime("-1");
					harPageDataInfo.setAvgLargestContentfulPaint(
							rptUtilsBean.convertTodecimal(rs.getFloat("LargestContentfulPaint_avg") / 1000.000f, 3));
					if (rs.wasNull())
						harPageDataInfo.setAvgLargestContentfulPaint("-1");
					harPageDataInfo.setAvgCumLayoutShift(
							rptUtilsBean.convertTodecimal(rs.getFloat("CumLayoutShift_avg"), 3));
					if (rs.wasNull())
						harPageDataInfo.setAvgCumLayoutShift("-1");

					// Percentile columns follow the same rule: timings divided by 1000, speed
					// index and layout shift as stored, and "-1" when null.
					harPageDataInfo.setNinetyPercFirstMeaningfulPaint(
							rptUtilsBean.convertTodecimal(rs.getFloat("ninetypercentileFirstMeaningfulPaint") / 1000.000f, 3));
					if (rs.wasNull())
						harPageDataInfo.setNinetyPercFirstMeaningfulPaint("-1");
					harPageDataInfo.setNinetyPercFirstCPUIdle(
							rptUtilsBean.convertTodecimal(rs.getFloat("ninetypercentileFirstCPUIdle") / 1000.000f, 3));
					if (rs.wasNull())
						harPageDataInfo.setNinetyPercFirstCPUIdle("-1");
					harPageDataInfo.setNinetyPercInputLatency(
							rptUtilsBean.convertTodecimal(rs.getFloat("ninetypercentileInputLatency") / 1000.000f, 3));
					if (rs.wasNull())
						harPageDataInfo.setNinetyPercInputLatency("-1");
					harPageDataInfo
							.setNinetyPercTotalBlockingTime(rptUtilsBean.convertTodecimal(
									rs.getFloat("ninetypercentileTotalBlockingTime") / 1000.000f, 3));
					if (rs.wasNull())
						harPageDataInfo.setNinetyPercTotalBlockingTime("-1");
					harPageDataInfo
							.setNinetyPercLargestContentfulPaint(rptUtilsBean.convertTodecimal(
									rs.getFloat("ninetypercentileLargestContentfulPaint") / 1000.000f, 3));
					if (rs.wasNull())
						harPageDataInfo.setNinetyPercLargestContentfulPaint("-1");
					harPageDataInfo.setNinetyPercCumLayoutShift(
							rptUtilsBean.convertTodecimal(rs.getFloat("ninetypercentileCumLayoutShift"), 3));
					if (rs.wasNull())
						harPageDataInfo.setNinetyPercCumLayoutShift("-1");
					harPageDataInfo.setNinetyPercSpeedIndex(
							rptUtilsBean.convertTodecimal(rs.getFloat("ninetypercentileSpeedIndex"), 3));
					if (rs.wasNull())
						harPageDataInfo.setNinetyPercSpeedIndex("-1");
					harPageDataInfo.setNinetyPercTimeToInteract(
							rptUtilsBean.convertTodecimal(rs.getFloat("ninetypercentileTimeToInteract") / 1000.000f, 3));
					if (rs.wasNull())
						harPageDataInfo.setNinetyPercTimeToInteract("-1");
					
					harPageDataInfo.setNinetyFifthPercSpeedIndex(
							rptUtilsBean.convertTodecimal(rs.getFloat("ninetyfivepercentileSpeedIndex"), 3));
					if (rs.wasNull())
						harPageDataInfo.setNinetyFifthPercSpeedIndex("-1");
					harPageDataInfo.setNinetyFifthPercTimeToInteract(
							rptUtilsBean.convertTodecimal(rs.getFloat("ninetyfivepercentileTimeToInteract") / 1000.000f, 3));
					if (rs.wasNull())
						harPageDataInfo.setNinetyFifthPercTimeToInteract("-1");
					harPageDataInfo.setNinetyFifthPercFirstMeaningfulPaint(
							rptUtilsBean.convertTodecimal(rs.getFloat("ninetyfivepercentileFirstMeaningfulPaint") / 1000.000f, 3));
					if (rs.wasNull())
						harPageDataInfo.setNinetyFifthPercFirstMeaningfulPaint("-1");
					harPageDataInfo.setNinetyFifthPercFirstCPUIdle(
							rptUtilsBean.convertTodecimal(rs.getFloat("ninetyfivepercentileFirstCPUIdle") / 1000.000f, 3));
					if (rs.wasNull())
						harPageDataInfo.setNinetyFifthPercFirstCPUIdle("-1");
					harPageDataInfo.setNinetyFifthPercInputLatency(
							rptUtilsBean.convertTodecimal(rs.getFloat("ninetyfivepercentileInputLatency") / 1000.000f, 3));
					if (rs.wasNull())
						harPageDataInfo.setNinetyFifthPercInputLatency("-1");
					harPageDataInfo
							.setNinetyFifthPercTotalBlockingTime(rptUtilsBean.convertTodecimal(
									rs.getFloat("ninetyfivepercentileTotalBlockingTime") / 1000.000f, 3));
					if (rs.wasNull())
						harPageDataInfo.setNinetyFifthPercTotalBlockingTime("-1");
					harPageDataInfo
							.setNinetyFifthPercLargestContentfulPaint(rptUtilsBean.convertTodecimal(
									rs.getFloat("ninetyfivepercentileLargestContentfulPaint") / 1000.000f, 3));
					if (rs.wasNull())
						harPageDataInfo.setNinetyFifthPercLargestContentfulPaint("-1");
					harPageDataInfo.setNinetyFifthPercCumLayoutShift(
							rptUtilsBean.convertTodecimal(rs.getFloat("ninetyfivepercentileCumLayoutShift"), 3));
					if (rs.wasNull())
						harPageDataInfo.setNinetyFifthPercCumLayoutShift("-1");
					
					harPageDataInfo.setNinetyNinePercFirstMeaningfulPaint(
							rptUtilsBean.convertTodecimal(rs.getFloat("ninetyninepercentileFirstMeaningfulPaint") / 1000.000f, 3));
					if (rs.wasNull())
						harPageDataInfo.setNinetyNinePercFirstMeaningfulPaint("-1");
					harPageDataInfo.setNinetyNinePercFirstCPUIdle(
							rptUtilsBean.convertTodecimal(rs.getFloat("ninetyninepercentileFirstCPUIdle") / 1000.000f, 3));
					if (rs.wasNull())
						harPageDataInfo.setNinetyNinePercFirstCPUIdle("-1");
					harPageDataInfo.setNinetyNinePercInputLatency(
							rptUtilsBean.convertTodecimal(rs.getFloat("ninetyninepercentileInputLatency") / 1000.000f, 3));
					if (rs.wasNull())
						harPageDataInfo.setNinetyNinePercInputLatency("-1");
					harPageDataInfo
							.setNinetyNinePercTotalBlockingTime(rptUtilsBean.convertTodecimal(
									rs.getFloat("ninetyninepercentileTotalBlockingTime") / 1000.000f, 3));
					if (rs.wasNull())
						harPageDataInfo.setNinetyNinePercTotalBlockingTime("-1");
					harPageDataInfo
							.setNinetyNinePercLargestContentfulPaint(rptUtilsBean.convertTodecimal(
									rs.getFloat("ninetyninepercentileLargestContentfulPaint") / 1000.000f, 3));
					if (rs.wasNull())
						harPageDataInfo.setNinetyNinePercLargestContentfulPaint("-1");
					harPageDataInfo.setNinetyNinePercCumLayoutShift(
							rptUtilsBean.convertTodecimal(rs.getFloat("ninetyninepercentileCumLayoutShift"), 3));
					if (rs.wasNull())
						harPageDataInfo.setNinetyNinePercCumLayoutShift("-1");
					harPageDataInfo.setNinetyNinePercSpeedIndex(
							rptUtilsBean.convertTodecimal(rs.getFloat("ninetyninepercentileSpeedIndex"), 3));
					if (rs.wasNull())
						harPageDataInfo.setNinetyNinePercSpeedIndex("-1");
					harPageDataInfo.setNinetyNinePercTimeToInteract(
							rptUtilsBean.convertTodecimal(rs.getFloat("ninetyninepercentileTimeToInteract") / 1000.000f, 3));
					if (rs.wasNull())
						harPageDataInfo.setNinetyNinePercTimeToInteract("-1");

					retList.add(harPageDataInfo);
				} else {
					if (debugLevel > 1) {
						Log.debugLog("HarFilesDataFromDB", "getLightHouseAvgData", "", "",
								"Excluding page name is " + pageName);
					}
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog("HarFilesDataFromDB", "getWebVitalAvgData", "", "", "Exception in getWebVitalAvgData", e);
		}
		return retList;
	}

  private ResultSet getResultSetForWebVitalAvgData(HarRequestDTO dto)
  {
    ResultSet rs = null;
    try
    {
      int testRun = (dto.getParameter("testRun") == null) ? -1 : Integer.parseInt(dto.getParameter("testRun"));
      int pageIndex = (dto.getParameter("pageIndex") == null) ? -1 : Integer.parseInt(dto.getParameter("pageIndex"));
      long startTime = (dto.getParameter("startTime") == null) ? -1 : Long.parseLong(dto.getParameter("startTime"));
      long endTime = (dto.getParameter("endTime") == null) ? -1 : Long.parseLong(dto.getParameter("endTime"));
      String requestPageName = (dto.getParameter("pageName") == null) ? "" : dto.getParameter("pageName");
      String vectorName = (dto.getParameter("vectorName") == null) ? "" : dto.getParameter("vectorName");
      String hmMetaData = (dto.getParameter("hmMetaData") == null) ? "" : dto.getParameter("hmMetaData");

      ArrayList<Integer> selPageIndex = new ArrayList<Integer>();

      String pagetable = "pagetable_" + testRun;
      String hosttable = "hosttable_" + testRun;
      String lighthouseTable = "rbulighthouserecord_" + testRun;
      String harTableName = "PageRBUDetailRecord_" + testRun;
      String generatorTableName = "GeneratorTable_" + testRun;
      String runprofile = "runprofile_" + testRun;
      try
      {
        if (startTime != -1 && endTime != -1)
        {
          long cavEpochTime = rptUtilsBean.getCavEpochTime(testRun);
          if (cavEpochTime > 0)
          {
            startTime = (startTime / 1000) - (cavEpochTime);
            endTime = (endTime / 1000) - (cavEpochTime);
          }
          else
          {
            Log.errorLog("HarFilesDataFromDB", "haravgdetail",
                "", "", "Invalid Epoch Time found CavEpochTime = " + cavEpochTime);
          }
        }
      }
      catch (Exception e)
      {
        Log.stackTraceLog("HarFilesDataFromDB", "getResultSetForLHAvgData", "", "", "Exception in getting the start time and end Time is = ", e);
        startTime = -1;
        endTime = -1;
      }

      HarPageLocationInfo harLocationInfo = new HarPageLocationInfo(vectorName, hmMetaData);

      DBConnection dbConn = DBConnection.getInstance();
      if (debugLevel > 1)
        Log.debugLog("HarFilesDataFromDB", "getResultSetForLHAvgData", "", "", harLocationInfo.toString());

      //When Page Name is directly given from the front end
      if (harLocationInfo.getGroupName().equals("") && harLocationInfo.getPageName().equals(""))
      {
        if (!requestPageName.equals(""))
        {
          String query = "SELECT PageIndex from " + pagetable + " where pageName='" + requestPageName.replace("'", "''") + "'";
          if (debugLevel > 1)
            Log.debugLog("HarFilesDataFromDB", "getResultSetForLHAvgData", "", "", "Query of " + pagetable + " for get pageIndex of PageName( " + requestPageName + ") " + query);
          ResultSet rsPagetablePageIndex = dbConn.getResultSet(query);
          try
          {
            while (rsPagetablePageIndex.next())
            {
              selPageIndex.add(rsPagetablePageIndex.getInt("PageIndex"));
            }
          }
          catch (SQLException se)
          {
            Log.stackTraceLog("HarFilesDataFromDB", "getResultSetForLHAvgData", "", "", "Method called. Exception", se);
          }
        }
        else
        {
          if (pageIndex != -1)
          {
            if (debugLevel > 1)
              Log.debugLog("HarFilesDataFromDB", "getResultSetForLHAvgData", "", "",
                  "Get pageIndex from average report. Page Index is " + pageIndex);
            selPageIndex.add(pageIndex);
          }
        }
      }
      else
      {
        String groupName = harLocationInfo.getGroupName();
        String pageName = harLocationInfo.getPageName();

        String query = "SELECT \n" +
            "  pageindex \n" +
            "FROM \n" +
            "  " + pagetable + ", \n" +
            "  (SELECT sessionprofileindex FROM " + runprofile + " WHERE groupname = '" + groupName.replace("'", "''") + "') inq \n" +
            "WHERE \n" +
            "  " + pagetable + ".pagename = '" + pageName.replace("'", "''") + "' \n" +
            "  AND " + pagetable + ".sessionindex = inq.sessionprofileindex";

        if (debugLevel > 1)
          Log.debugLog("HarFilesDataFromDB", "getResultSetForLHAvgData", "", "",
              "Query for pageindex for groupname: " + groupName + ", pagename: " + pageName + " = " + query);

        ResultSet rsPagetablePageIndex = dbConn.getResultSet(query);
        try
        {
          while (rsPagetablePageIndex.next())
          {
            selPageIndex.add(rsPagetablePageIndex.getInt("PageIndex"));
          }
        }
        catch (SQLException se)
        {
          Log.stackTraceLog("HarFilesDataFromDB", "getResultSetForLHAvgData", "", "", "Method called. Exception", se);
        }
      }


      if (debugLevel > 1)
        Log.debugLog("HarFilesDataFromDB", "getResultSetForLHAvgData", "", "",
            "Getting har page detail data of pageIndex(s) = " + selPageIndex);

      String query = "";

      StringBuilder query1 = new StringBuilder();
      query1.append("SELECT\n");
      query1.append("  " + pagetable + ".PageIndex,\n");
      query1.append("  PageName,\n");
      query1.append("  HostName,\n");
      query1.append("  inq.*\n");
      query1.append("FROM\n");
      query1.append("  " + pagetable + ",\n");
      query1.append("  " + hosttable + ",\n");
      query1.append("  (\n");
      query1.append("  SELECT \n");
      query1.append("    PageIndex, \n");
      query1.append("    HostId, \n");
      query1.append("    groupname, \n");
      query1.append("    count(*) as sessioncount,\n");
      query1.append(" MIN(filedatetime) as filedatetime_min,\n");
      query1.append(" avg(CASE WHEN FirstMeaningfulPaint > -1 THEN FirstMeaningfulPaint ELSE NULL END) as  FirstMeaningfulPaint_avg,\n");
      query1.append(" avg(CASE WHEN TimeToInteract > -1 THEN TimeToInteract ELSE NULL END) as TimeToInteract_avg,\n");
      query1.append(" avg(CASE WHEN SpeedIndex > -1 THEN SpeedIndex ELSE NULL END) as SpeedIndex_avg,\n");
      query1.append(" avg(CASE WHEN FirstCPUIdle > -1 THEN FirstCPUIdle ELSE NULL END) as FirstCPUIdle_avg,\n");
      query1.append(" avg(CASE WHEN LargestContentfulPaint > -1 THEN LargestContentfulPaint ELSE NULL END) as LargestContentfulPaint_avg,\n");
      query1.append(" avg(CASE WHEN CumLayoutShift > -1 THEN CumLayoutShift ELSE NULL END) as  CumLayoutShift_avg,\n");
      query1.append(" avg(CASE WHEN TotalBlockingTime > -1 THEN TotalBlockingTime ELSE NULL END) as TotalBlockingTime_avg,\n");
      query1.append(" avg(CASE WHEN InputLatency > -1 THEN InputLatency ELSE NULL END) as InputLatency_avg,\n");

      query1.append(" percentile_disc(0.90) within group (order by (CASE WHEN FirstMeaningfulPaint > -1 THEN FirstMeaningfulPaint ELSE NULL END)) as ninetypercentileFirstMeaningfulPaint,\n");
      query1.append(" percentile_disc(0.90) within group (order by (CASE WHEN TimeToInteract > -1 THEN TimeToInteract ELSE NULL END)) as ninetypercentileTimeToInteract,\n");
      query1.append(" percentile_disc(0.90) within group (order by (CASE WHEN SpeedIndex > -1 THEN SpeedIndex ELSE NULL END)) as ninetypercentileSpeedIndex,\n");
      query1.append(" percentile_disc(0.90) within group (order by (CASE WHEN FirstCPUIdle > -1 THEN FirstCPUIdle ELSE NULL END)) as ninetypercentileFirstCPUIdle,\n");
      query1.append(" percentile_disc(0.90) within group (order by (CASE WHEN LargestContentfulPaint > -1 THEN LargestContentfulPaint ELSE NULL END)) as ninetypercentileLargestContentfulPaint,\n");
      query1.append(" percentile_disc(0.90) within group (order by (CASE WHEN CumLayoutShift > -1 THEN CumLayoutShift ELSE NULL END)) as ninetypercentileCumLayoutShift,\n");
      query1.append(" percentile_disc(0.90) within group (order by (CASE WHEN TotalBlockingTime > -1 THEN TotalBlockingTime ELSE NULL END)) as ninetypercentileTotalBlockingTime,\n");
      query1.append(" percentile_disc(0.90) within group (order by (CASE WHEN InputLatency > -1 THEN InputLatency ELSE NULL END)) as ninetypercentileInputLatency,\n");

      query1.append(" percentile_disc(0.95) within group (order by (CASE WHEN FirstMeaningfulPaint > -1 THEN FirstMeaningfulPaint ELSE NULL END)) as ninetyFivepercentileFirstMeaningfulPaint,\n");
      query1.append(" percentile_disc(0.95) within group (order by (CASE WHEN TimeToInteract > -1 THEN TimeToInteract ELSE NULL END)) as ninetyFivepercentileTimeToInteract,\n");
      query1.append(" percentile_disc(0.95) within group (order by (CASE WHEN SpeedIndex > -1 THEN SpeedIndex ELSE NULL END)) as ninetyFivepercentileSpeedIndex,\n");
      query1.append(" percentile_disc(0.95) within group (order by (CASE WHEN FirstCPUIdle > -1 THEN FirstCPUIdle ELSE NULL END)) as ninetyFivepercentileFirstCPUIdle,\n");
      query1.append(" percentile_disc(0.95) within group (order by (CASE WHEN LargestContentfulPaint > -1 THEN LargestContentfulPaint ELSE NULL END)) as ninetyFivepercentileLargestContentfulPaint,\n");
      query1.append(" percentile_disc(0.95) within group (order by (CASE WHEN CumLayoutShift > -1 THEN CumLayoutShift ELSE NULL END)) as ninetyFivepercentileCumLayoutShift,\n");
      query1.append(" percentile_disc(0.95) within group (order by (CASE WHEN TotalBlockingTime > -1 THEN TotalBlockingTime ELSE NULL END)) as ninetyFivepercentileTotalBlockingTime,\n");
      query1.append(" percentile_disc(0.95) within group (order by (CASE WHEN InputLatency > -1 THEN InputLatency ELSE NULL END)) as ninetyFivepercentileInputLatency,\n");

      query1.append(" percentile_disc(0.99) within group (order by (CASE WHEN FirstMeaningfulPaint > -1 THEN FirstMeaningfulPaint ELSE NULL END)) as ninetyNinepercentileFirstMeaningfulPaint,\n");
      query1.append(" percentile_disc(0.99) within group (order by (CASE WHEN TimeToInteract > -1 THEN TimeToInteract ELSE NULL END)) as ninetyNinepercentileTimeToInteract,\n");
      query1.append(" percentile_disc(0.99) within group (order by (CASE WHEN SpeedIndex > -1 THEN SpeedIndex ELSE NULL END)) as ninetyNinepercentileSpeedIndex,\n");
      query1.append(" percentile_disc(0.99) within group (order by (CASE WHEN FirstCPUIdle > -1 THEN FirstCPUIdle ELSE NULL END)) as ninetyNinepercentileFirstCPUIdle,\n");
      query1.append(" percentile_disc(0.99) within group (order by (CASE WHEN LargestContentfulPaint > -1 THEN LargestContentfulPaint ELSE NULL END)) as ninetyNinepercentileLargestContentfulPaint,\n");
      query1.append(" percentile_disc(0.99) within group (order by (CASE WHEN CumLayoutShift > -1 THEN CumLayoutShift ELSE NULL END)) as ninetyNinepercentileCumLayoutShift,\n");
      query1.append(" percentile_disc(0.99) within group (order by (CASE WHEN InputLatency > -1 THEN InputLatency ELSE NULL END)) as ninetyNinepercentileInputLatency,\n");
      query1.append(" percentile_disc(0.99) within group (order by (CASE WHEN TotalBlockingTime > -1 THEN TotalBlockingTime ELSE NULL END)) as ninetyNinepercentileTotalBlockingTime\n");


      query1.append("\tFROM (                                            \n");
      query1.append("\tSELECT PageIndex,                                 \n");
      query1.append("\tHostId,                                           \n");
      query1.append("\tgroupname,                                        \n");
      query1.append("\t'-1' AS FirstMeaningfulPaint,                     \n");
      query1.append("\tTimeToInteract,                                   \n");
      query1.append("\tSpeedIndex,                                       \n");
      query1.append("\t'-1' As FirstCPUIdle,                             \n");
      query1.append("\tLargestContentfulPaint,                           \n");
      query1.append("\tCumLayoutShift,                                   \n");
      query1.append("\tTotalBlockingTime,                                \n");
      query1.append("\t'-1' as InputLatency,                                \n");
      query1.append("   harfiledatetime as filedatetime                  \n");
      query1.append("\tFROM  " + harTableName + " \n");


      if (startTime != -1 && endTime != -1)
      {
        query1.append("WHERE \n");
        query1.append("  harfiledatetime >=  " + startTime + "\n");
        query1.append("  AND harfiledatetime <= " + endTime + "\n");
      }

      query1.append("\tUNION                                             \n");


      query1.append("\tSELECT                                            \n");
      query1.append("\tPageIndex,                                        \n");
      query1.append("\tHostId,                                           \n");
      query1.append("\tgroupname,                                        \n");
      query1.append("\tFirstMeaningfulPaint,                             \n");
      query1.append("\tTimeToInteract,                                   \n");
      query1.append("\tSpeedIndex,                                       \n");
      query1.append("\tFirstCPUIdle,                                     \n");
      query1.append("\tLargestContentfulPaint,                           \n");
      query1.append("\tCumLayoutShift,                                   \n");
      query1.append("\tTotalBlockingTime,                                \n");
      query1.append("\tInputLatency,                                \n");
      query1.append("   lhfiledatetime as filedatetime_min               \n");
      query1.append("\tFROM  " + lighthouseTable + "\n");


      if (startTime != -1 && endTime != -1 && selPageIndex.size() > 0)
      {
        query1.append("WHERE \n");
        query1.append("  " + lighthouseTable + ".LHFileDateTime >= " + startTime + "\n");
        query1.append("  AND " + lighthouseTable + ".LHFileDateTime <= " + endTime + "\n");
        query1.append("  AND " + lighthouseTable + ".pageIndex in \n(");
        String pageIndexString = "";
        for (int index = 0; index < selPageIndex.size(); index++)
        {
          if (index == selPageIndex.size() - 1)
          {
            pageIndexString += selPageIndex.get(index);
          }
          else
          {
            pageIndexString += selPageIndex.get(index) + ",";
          }
        }
        query1.append(pageIndexString + ")\n");

      }
      else if (startTime != -1 && endTime != -1)
      {
        query1.append("WHERE \n");
        query1.append(" " + lighthouseTable + ".LHFileDateTime >= " + startTime + "\n");
        query1.append("  AND " + lighthouseTable + ".LHFileDateTime <= " + endTime + "\n");
      }

      query1.append("\t                                                  \n");
      query1.append("\t) as inq_all                                      \n");
      query1.append(" GROUP BY                                           \n");
      query1.append("   PageIndex,                                       \n");
      query1.append("   HostId,                                          \n");
      query1.append("   groupname                                        \n");
      query1.append(" ) as inq                                           \n");
      query1.append(" WHERE                                              \n");
      query1.append(" inq.HostId = " + hosttable + ".HostIndex             \n");
      query1.append(" AND inq.PageIndex = " + pagetable + ".PageIndex      \n");
      query1.append(" Order By                                           \n");
      query1.append(" inq.filedatetime_min,                              \n");
      query1.append(pagetable + ".PageIndex;                         \n");


      query = query1.toString();

      rs = dbConn.getResultSet(query);
    }
    catch (Exception e)
    {
      Log.stackTraceLog("HarFilesDataFromDB", "getResultSetForWebVitalAvgData", "", "", "Exception -", e);
    }
    return rs;
  }

  public ArrayList<HarFileInfoDTO> getWebVitalDetailData(HarRequestDTO dto)
  {
    ArrayList<HarFileInfoDTO> arrayList = new ArrayList<>();
    try
    {
      ResultSet rs = getResultSetForWebVitalDetail(dto);

      boolean isGeneratorColAvailable = false;

      ResultSetMetaData rsmd = rs.getMetaData();
      int columnCount = rsmd.getColumnCount();

      for (int i = 1; i <= columnCount; i++)
      {
        String columnName = rsmd.getColumnName(i);
        if ("generatorname".equals(columnName))
        {
          isGeneratorColAvailable = true;
          break;
        }
      }

      while (rs.next())
      {
        HarFileInfoDTO harFileInfoDTO = new HarFileInfoDTO();
        if (isGeneratorColAvailable)
          harFileInfoDTO.setGeneratorName(rs.getString("generatorname"));
        harFileInfoDTO.setPageName(dto.getParameter("pageName"));
        harFileInfoDTO.setHostName(dto.getParameter("hostName"));
        harFileInfoDTO.setGroupName(dto.getParameter("group"));
        harFileInfoDTO.setTimeToInteract(rs.getInt("TimeToInteract"));
        harFileInfoDTO.setTotalBlockingTime(rs.getFloat("TotalBlockingTime") / 1000.0);
        if (rs.wasNull())
          harFileInfoDTO.setTotalBlockingTime(-1);
        harFileInfoDTO.setSpeedIndex(rs.getInt("SpeedIndex"));
        if (rs.wasNull())
          harFileInfoDTO.setSpeedIndex(-1);
        harFileInfoDTO.setInputLatency(rs.getInt("InputLatency"));
        if (rs.wasNull())
          harFileInfoDTO.setInputLatency(-1);
        harFileInfoDTO.setFirstMPaint(rs.getInt("FirstMeaningfulPaint"));
        if (rs.wasNull())
          harFileInfoDTO.setFirstMPaint(-1);
        harFileInfoDTO.setFirstCpuIdle(rs.getInt("FirstCPUIdle"));
        if (rs.wasNull())
          harFileInfoDTO.setFirstCpuIdle(-1);
        harFileInfoDTO.setLargestContentfulPaint(rs.getFloat("LargestContentfulPaint") / 1000.0);
        if (rs.wasNull())
          harFileInfoDTO.setLargestContentfulPaint(-1);
        harFileInfoDTO.setCumLayoutShift(Double.parseDouble(rptUtilsBean.convertTodecimal(rs.getFloat("CumLayoutShift"), 3)));
        if (rs.wasNull())
          harFileInfoDTO.setCumLayoutShift(-1);
        int isLH = rs.getInt("isLH");
        if (isLH == 1)
          harFileInfoDTO.setLH(true);
        arrayList.add(harFileInfoDTO);
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog("HarFilesDataFromDB", "getWebVitalDetailData", "", "", "Exception", e);
    }
    return arrayList;
  }
	
	/*
	 * Builds and runs the web vital detail query: RBU detail records and Lighthouse records of the
	 * test run within the time window, joined with page, host and (if present) generator data.
	 */
	private ResultSet getResultSetForWebVitalDetail(HarRequestDTO dto) {

		try {

			ResultSet rs = null;
			// -1 (or an empty string for names) marks a request parameter that was not supplied.
			int testRun = -1;
			if (dto.getParameter("testRun") != null)
				testRun = Integer.parseInt(dto.getParameter("testRun"));
			long startTime = -1;
			long endTime = -1;
			int pageIndex=-1;
			String pageName = "";
			String vectorName = "";
			String harFiles = "";
			String groupName = "";

			if (dto.getParameter("startTime") != null)
				startTime = Long.parseLong(dto.getParameter("startTime"));
			if (dto.getParameter("endTime") != null)
				endTime = Long.parseLong(dto.getParameter("endTime"));
			if (dto.getParameter("pageIndex") != null)
				pageIndex = Integer.parseInt(dto.getParameter("pageIndex"));
			if (dto.getParameter("pageName") != null)
				pageName = dto.getParameter("pageName");
			if (dto.getParameter("vectorName") != null)
				vectorName = dto.getParameter("vectorName");

			if (dto.getParameter("hmMetaData") != null)
				harFiles = dto.getParameter("hmMetaData");
			if (dto.getParameter("group") != null)
				groupName = dto.getParameter("group");

			long rbuResTimeStampDeviation = 0;
			// The deviation is looked up only when both bounds were supplied. If either bound is
			// -1, or the deviation is not positive, both bounds keep their raw values.
			if (startTime != -1 && endTime != -1) {
				rbuResTimeStampDeviation = rptUtilsBean.getCavEpochTime(testRun);

				if (rbuResTimeStampDeviation > 0) {
					// Converts milliseconds to whole seconds (integer division drops the
					// remainder) and then subtracts the run's deviation. For example,
					// 1,700,000,123,456 ms with a deviation of 1,600,000,000 gives 100,000,123.
					startTime = (startTime / 1000) - rbuResTimeStampDeviation;
					endTime = (endTime / 1000) - rbuResTimeStampDeviation;
				}
			}

			DBConnection c = DBConnection.getInstance();

			String avgRbuTableName = "PageRBUDetailRecord_" + testRun;
			String lighthouseTableName = "rbulighthouserecord_" + testRun;
			String pageTableName = "PageTable_" + testRun;
			String hostTableName = "HostTable_" + testRun;
			String genTableName = "GeneratorTable_" + testRun;
			String runProfile = "runprofile_" + testRun;
			ArrayList al = new ArrayList();
			HarPageLocationInfo local = new HarPageLocationInfo(vectorName, harFiles);
			if(debugLevel > 1)
				Log.debugLog("HarFilesDataFromDB", "getResultSetForPageDetailReport", "", "",local.toString());
			if (pageIndex != -1) {
				if (debugLevel > 1)
					Log.debugLog("HarFilesDataFromDB", "getResultSetForPageDetailReport", "", "",
							"Get pageIndex from average report. Page Index is " + pageIndex);
				al.add(pageIndex);
			} else {
				// A group or page name from HarPageLocationInfo takes precedence, and its page
				// name overwrites the pageName request parameter.
				if (!local.getGroupName().equals("") || !local.getPageName().equals("")) {
					String locGroupName = local.getGroupName();
					pageName = local.getPageName();
					// Single quotes are doubled so names containing apostrophes stay valid SQL
					// string literals. The subquery restricts pages to the sessions of the group's
					// session profile, so one page name can still yield several indices.
					String getPageIndexQuery = "SELECT " + "\n" + "  pageindex " + "\n" + "FROM " + "\n" + "  "
							+ pageTableName + ", " + "\n" + "  " + "(SELECT sessionprofileindex FROM " + runProfile
							+ " WHERE groupname = '" + locGroupName.replace("'", "''") + "') inq " + "\n" + "WHERE " + "\n" + "  "
							+ pageTableName + ".pagename = '" + pageName.replace("'", "''") + "' " + "\n" + "  AND " + pageTableName
							+ ".sessionindex = inq.sessionprofileindex";
					if (debugLevel > 1)
						Log.debugLog("HarFilesDataFromDB", "getResultSetForPageDetailReport", "", "",
								"Query for pageindex for groupname: " + locGroupName + ", pagename: " + pageName + " = "
										+ getPageIndexQuery);
					ResultSet pageIdxFromDb = c.getResultSet(getPageIndexQuery);
					try {
						// Every matching index is collected, and an unknown page leaves the list
						// empty. A SQL error here is logged and the method carries on.
						while (pageIdxFromDb.next()) {
							al.add(pageIdxFromDb.getInt("PageIndex"));
						}
					} catch (SQLException e) {
						Log.errorLog("HarFilesDataFromDB", "getHarFilesAvgData", "", "",
								"Method called. Exception" + e);
						Log.stackTraceLog("HarFilesDataFromDB", "getHarFilesAvgData", "", "",
								"Method called. Exception", e);
					}
				} else {
					if (!pageName.equals("")) {
						String getPageIndexQuery = "SELECT PageIndex from " + pageTableName + " where pageName='"
								+ pageName.replace("'", "''") + "';";
						if (debugLevel > 1)
							Log.debugLog("HarFilesDataFromDB", "getResultSetForPageDetailReport", "", "",
									"Query for get pageIndex of PageName( " + pageName + ") = " + getPageIndexQuery);

						ResultSet pageIdxFromDb = c.getResultSet(getPageIndexQuery);

						try {
							while (pageIdxFromDb.next()) {
								al.add(pageIdxFromDb.getInt("PageIndex"));
							}
						} catch (SQLException e) {
							Log.errorLog("HarFilesDataFromDB", "getResultSetForPageDetailReport", "", "",
									"Method called. Exception" + e);
							Log.stackTraceLog("HarFilesDataFromDB", "getResultSetForPageDetailReport", "", "",
									"Method called. Exception", e);
						}
					}
				}
			}
			if (debugLevel > 1)
				Log.debugLog("HarFilesDataFromDB", "getResultSetForPageDetailReport", "", "",
						"Getting har page detail data of pageIndex(s) = " + al);

			/* Check if simulated generator or live record exist. */
			if (!local.isGeneratorExist()) {
				String generatorquery = "SELECT generatorid FROM " + genTableName;
				ResultSet generatorid = c.getResultSet(generatorquery);

				while (generatorid.next()) {
					if (generatorid.getInt("generatorid") != -1)
						local.setGeneratorExist(true);
				}
			}

			String pageIdxList = al.isEmpty() ? String.valueOf(pageIndex) : al.toString().replace("[", "").replace("]", "");
			/* Create SQL query according to Generator record*/

			StringBuilder query = new StringBuilder();
			query.append("SELECT                                 \n");
			query.append("pageName,                              \n");
			query.append(hostTableName + ".hostName,              \n");
			query.append(pageTableName + ".sessionpagename,       \n");
			if (local.isGeneratorExist()) {
				query.append("generatorname,       \n");
			}
			query.append("inq.*                                  \n");
			query.append("FROM                                   \n");
			query.append(pageTableName + ",                       \n");
			query.append(hostTableName + ",                       \n");
			if (local.isGeneratorExist()) {
				query.append(genTableName + ",       \n");
			}
			query.append("(                                      \n");
			query.append("   SELECT                              \n");
			// Both UNION branches must list the same columns in the same order. The RBU branch
			// fills the Lighthouse-only metrics with '-1', and isLH tells the two record kinds
			// apart.
			query.append("   '0' as isLH,                        \n");
			query.append("   generatorid,                        \n");
			query.append("   hostid,                             \n");
			query.append("   pageIndex,                          \n");
			query.append("   groupname,                          \n");
			query.append("   TimeToInteract,                     \n");
			query.append("   TotalBlockingTime,                  \n");
			query.append("   SpeedIndex,                         \n");
			query.append("   '-1' As InputLatency,               \n");
			query.append("   '-1' AS FirstMeaningfulPaint,       \n");
			query.append("   '-1' AS FirstCPUIdle,               \n");
			query.append("   LargestContentfulPaint,             \n");
			query.append("   CumLayoutShift,                     \n");
			query.append("   harfiledatetime as filedatetime     \n");
			query.append("   FROM                                \n");
			query.append(avgRbuTableName + "\n");
			query.append("   WHERE                               \n");
			// The group filter is applied to both branches with the same quote doubling.
			query.append("   groupname = '" + groupName.replace("'", "''") + "'                    \n");

			query.append("   AND pageIndex in                    \n");
			query.append("   (" + pageIdxList + ")                                 \n");
			// No newline is appended here. The next fragment starts with spaces, which keeps the
			// SQL tokens apart.
			query.append(" AND harfiledatetime>=" + startTime + "  And harfiledatetime<=" + endTime);
			query.append("   UNION                               \n");
			query.append("   SELECT                              \n");
			query.append("   '1' as isLH,                        \n");
			query.append("   generatorid,                        \n");
			query.append("   hostid,                             \n");
			query.append("   pageIndex,                          \n");
			query.append("   groupname,                          \n");
			query.append("   TimeToInteract,                     \n");
			query.append("   TotalBlockingTime,                  \n");
			query.append("   SpeedIndex,                         \n");
			query.append("   InputLatency,                       \n");
			query.append("   FirstMeaningfulPaint,               \n");
			query.append("   FirstCPUIdle,                       \n");
			query.append("   LargestContentfulPaint,             \n");
			query.append("   CumLayoutShift,                     \n");
			query.append("   lhfiledatetime as filedatetime      \n");
			query.append("   FROM                                \n");
			query.append(lighthouseTableName + "           \n");
			query.append("   WHERE                               \n");
			query.append("   groupname = '" + groupName.replace("'", "''") + "'\n");
			// Lighthouse rows are filtered on their own file time with the same converted bounds
			// as the RBU rows.
			query.append(" AND lhfiledatetime>=" + startTime + "  AND lhfiledatetime<=" + endTime);
			query.append("   AND pageIndex in                    \n");
			query.append("   (" + pageIdxList + " )                                 \n");
			query.append(") as inq                               \n");
			query.append("WHERE                                  \n");
			// Inner joins drop any record whose page or host index has no match in the run's page
			// or host table.
			query.append("inq.pageIndex = " + pageTableName + ".pageIndex \n");
			query.append("AND inq.hostid = " + hostTableName + ".hostIndex \n");
			if (local.isGeneratorExist())
				query.append("AND " + genTableName + ".generatorid = inq.generatorid \n");
			query.append("ORDER BY                               \n");
			// Rows from both sources come back interleaved in one file-time order.
			query.append("filedatetime ;                          \n");

			ResultSet rs1 = c.getResultSet(query.toString());
			return rs1;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
