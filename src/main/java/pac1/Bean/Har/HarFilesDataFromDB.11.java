package pac1.Bean.Har;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.rptUtilsBean;

public class HarFilesDataFromDB {

	private int debugLevel = ModuleDebugLevel.harReportLogs;
	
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
			query.append("   (" + pageIndex + ")                                 \n");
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
			query.append("   (" + pageIndex + " )                                 \n");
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
