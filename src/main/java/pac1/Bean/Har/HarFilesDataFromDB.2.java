package pac1.Bean.Har;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.rptUtilsBean;

public class HarFilesDataFromDB {
    /**
     * Above 1, intermediate queries and page indexes are logged. Above 0, only the final aggregate
     * query is logged.
     */
    private int debugLevel = ModuleDebugLevel.harReportLogs;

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
            query.append("    generatorid, \n");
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
            if(harPageLocationInfo.isGeneratorExist() && !harPageLocationInfo.getGeneratorName().equalsIgnoreCase("Overall")){
            	query.append("    AND "+generatorTableName+".generatorname = '"+harPageLocationInfo.getGeneratorName().replace("'", "''")+"'\n");
            	query.append("    AND "+generatorTableName+".generatorid = "+LHrecordTableName+".generatorid \n");
            } else if(harPageLocationInfo.isGeneratorExist()) {
            	query.append("    AND "+generatorTableName+".generatorid = "+LHrecordTableName+".generatorid \n");
            }

            // The aggregates are computed once per generator, page, host and group combination.
            // Adding a column here splits the rows further, and the outer select expects these
            // keys.
            query.append("  GROUP BY \n");
            query.append("    generatorid, \n");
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
}
