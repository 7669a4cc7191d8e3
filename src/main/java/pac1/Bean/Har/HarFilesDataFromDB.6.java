package pac1.Bean.Har;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.rptUtilsBean;

/**
 * Builds one HarFileInfoDB per result row for the HAR report, or per Lighthouse row when the
 * request sets isLH.
 */
public class HarFilesDataFromDB {

    /**
     * Logging thresholds: above 0 logs method entry, above 1 also logs each excluded page.
     */
    private int debugLevel = ModuleDebugLevel.harReportLogs;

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
}
