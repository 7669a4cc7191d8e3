package pac1.Bean.Har;

import java.sql.ResultSet;
import java.util.ArrayList;
import pac1.Bean.HarPageDataInfo;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.rptUtilsBean;

/**
 * Turns per-page average and percentile rows into HarPageDataInfo objects. Every metric is stored
 * as a formatted string, so callers must parse or compare it as text.
 */
public class HarFilesDataFromDB {

    /**
     * Read once when the instance is built. Page-exclusion messages are logged only when it is
     * above 1.
     */
    private int debugLevel = ModuleDebugLevel.harReportLogs;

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

}
