package pac1.Bean.Har;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;

public class HarFilesDataFromDB {

	private int debugLevel = ModuleDebugLevel.harReportLogs;
	private final String className = "HarFilesDataFromDB";

	private DecimalFormat df3 = new DecimalFormat("#.##");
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

}
