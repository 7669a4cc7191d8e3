package pac1.Bean.Har;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import pac1.Bean.HarPageDataInfo;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.rptUtilsBean;

public class HarFilesDataFromDB
{
	/**
	 * Read once when the object is built; values above 1 turn on debug logging.
	 */
	private int debugLevel = ModuleDebugLevel.harReportLogs;
	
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
				"GROUP BY pageindex,hostid,domcontenttime,mainurlstartdatetime,"+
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
}
