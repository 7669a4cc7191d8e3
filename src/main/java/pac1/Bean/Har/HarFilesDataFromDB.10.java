package pac1.Bean.Har;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.rptUtilsBean;

public class HarFilesDataFromDB
{
  private int debugLevel = ModuleDebugLevel.harReportLogs;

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
}
