package pac1.Bean.Har;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import pac1.Bean.JSONUtils;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.rptUtilsBean;

public class HarFilesDataFromDB {
	
	private int debugLevel = ModuleDebugLevel.harReportLogs;
	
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
			
			
			if (sessionInstance == -1) {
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
    		+" AND sessionindex="+sessionIndex+(generatorId.equals("")?"":(" AND generatorid="+Integer.parseInt(generatorId)))+" AND starttime >= " + ((epochTime-4*60*60)*1000) +" AND starttime <= " + (epochTime)*1000 +" order by starttime";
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

}
