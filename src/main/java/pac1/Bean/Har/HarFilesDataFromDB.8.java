package pac1.Bean.Har;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import pac1.Bean.HarMarkAndMeasureInfo;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.rptUtilsBean;

public class HarFilesDataFromDB
{
	/**
	 * Levels above 1 log the built queries and the excluded page names.
	 */
	private int debugLevel = ModuleDebugLevel.harReportLogs;
	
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
}
