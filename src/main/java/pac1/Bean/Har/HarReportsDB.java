/*
 * Serves HAR and Lighthouse page-load data to callers as JSON strings, plus Excel, PDF or Word
 * exports, by passing request filters to HarFilesDataFromDB and reshaping what it returns. Detail
 * views turn each HarFileInfoDB row into a HarFileInfoDTO through harFileReadData or
 * lHFileReadData. These readers shift stored times by the test run's epoch offset, name the
 * browser and replace negative metrics with -1. HAR rows are then checked against the run's
 * snap_shots directory for a matching video file, and against their cookie value for the FP flag.
 * Several JSON methods take a count flag that returns only the row count. Instances keep no state
 * beyond the debug level, and each query method creates its own HarFilesDataFromDB.
 */
package pac1.Bean.Har;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;

import pac1.Bean.Config;
import pac1.Bean.Excel;
import pac1.Bean.HarMarkAndMeasureInfo;
import pac1.Bean.HarPageDataInfo;
import pac1.Bean.JSONUtils;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PDF;
import pac1.Bean.WordDoc;
import pac1.Bean.rptUtilsBean;

public class HarReportsDB
{
	/**
	 * Threshold read once per instance from ModuleDebugLevel; methods log more as it rises, with
	 * above 0 for entry messages, above 1 for epoch offsets and above 3 for full per-row JSON
	 * dumps.
	 */
	private int debugLevel=ModuleDebugLevel.harReportLogs;
    private static final String className = "HarReportsDB";
	/**
	 * Shorter form that passes a null HarRequestDTO, so only the positional filters reach the
	 * query.
	 */
	public String harFilesAvgDataFromDBInJson(int iTestRun, long lStartTime, long lEndTime, String sPageName, int pageIndex, String sHostName, String sProfileName, String countFlag, String sGroupName, String sGeneratorName)
	{
		return harFilesAvgDataFromDBInJson(iTestRun, lStartTime, lEndTime, sPageName, pageIndex, sHostName, sProfileName, countFlag, sGroupName, sGeneratorName, null);
	}
	
	/**
	 * Fetches the average rows through harFilesAvgDataFromDB and serializes them. When countFlag
	 * is "true" in any letter case, the rows are only counted, and the reply becomes a one-element
	 * array such as [{"Total Count":4}] for four rows.
	 */
	public String harFilesAvgDataFromDBInJson(int iTestRun, long lStartTime, long lEndTime, String sPageName, int pageIndex, String sHostName, String sProfileName, String countFlag, String sGroupName, String sGeneratorName, HarRequestDTO harRequestDTO)
	{	
		ArrayList<HarPageDataInfo> harFilesAvgData = harFilesAvgDataFromDB(iTestRun, lStartTime, lEndTime, sPageName, pageIndex, sHostName, sProfileName, sGroupName, sGeneratorName, harRequestDTO);
		if(debugLevel > 0) Log.debugLog(className,"harFilesAvgDataFromDBInJson","","","Converting harFilesAvgData object to json string.");
		
		if(countFlag.equalsIgnoreCase("true"))
		{
			int count = harFilesAvgData.size();
			
			JsonObject jsonobj = new JsonObject();
			JsonArray jsonarr = new JsonArray();
			
			jsonobj.addProperty("Total Count", count);
			
			jsonarr.add(jsonobj);
			
			return jsonarr.toString();
		}
		else
		{
			return JSONUtils.convertTOJSONString(harFilesAvgData);
		}
	}
	
	/**
	 * Lighthouse averages are taken straight from HarFilesDataFromDB with every filter in the DTO;
	 * there is no count mode here.
	 */
	public String genLHAvgDataFromDBInJson(HarRequestDTO harRequestDTO)
	{
		ArrayList<HarPageDataInfo> harFilesAvgData = new HarFilesDataFromDB().getLightHouseAvgData(harRequestDTO);		  
		
		if(debugLevel > 0) Log.debugLog(className,"genLHAvgDataFromDBInJson","","","Converting harFilesAvgData object to json string.");
		
		return JSONUtils.convertTOJSONString(harFilesAvgData);
	}
	
	/**
	 * Null-DTO overload of the list-returning average query.
	 */
	public ArrayList<HarPageDataInfo> harFilesAvgDataFromDB(int iTestRun, long lStartTime, long lEndTime, String sPageName, int pageIndex, String sHostName, String sProfileName, String sGroupName, String sGeneratorName)
	{
		return harFilesAvgDataFromDB(iTestRun, lStartTime, lEndTime, sPageName, pageIndex, sHostName, sProfileName, sGroupName, sGeneratorName, null);
	}
	
	
	/**
	 * Returns the query's list unchanged; the JSON variant above builds on this.
	 */
	public ArrayList<HarPageDataInfo> harFilesAvgDataFromDB(int iTestRun, long lStartTime, long lEndTime, String sPageName, int pageIndex, String sHostName, String sProfileName, String sGroupName, String sGeneratorName, HarRequestDTO harRequestDTO)
	{
		ArrayList<HarPageDataInfo> harFilesAvgData = new HarFilesDataFromDB().getHarFilesAvgData(iTestRun, lStartTime, lEndTime, sPageName, pageIndex, sHostName, sProfileName, sGroupName, sGeneratorName, harRequestDTO);
		if(debugLevel > 0) Log.debugLog(className,"harFilesAvgDataFromDB","","","Get Har Files Average Data.");		
		return harFilesAvgData;
	}
	
	/**
	 * Reads isLH and count from the request, defaulting both to false when absent;
	 * Boolean.parseBoolean treats anything but "true" in any case as false.
	 */
	public String harFilesDataFromDBInJson(HarRequestDTO harRequestDTO)
	{
		ArrayList<HarFileInfoDTO> harFilesdetailData=null;

		boolean isLightHouse = harRequestDTO.getParameter("isLH")==null ? false : Boolean.parseBoolean(harRequestDTO.getParameter("isLH"));
		String countFlag =harRequestDTO.getParameter("count")==null?"false": harRequestDTO.getParameter("count");

		// The HAR list is always built first; with isLH true it is replaced by the Lighthouse
		// list, so the count and JSON below then describe the Lighthouse rows.
		harFilesdetailData =  harFilesDataFromDB(harRequestDTO);
		if(isLightHouse)
			harFilesdetailData = lightHouseFilesDataFromDB(harRequestDTO);
		if(debugLevel > 0) Log.debugLog(className,"harFilesDataFromDBInJson","","","Converting harFilesdetailData object to json string.");		

		if(countFlag.equalsIgnoreCase("true"))
		{
			int count = harFilesdetailData.size();

			JsonArray jsonarr = new JsonArray();
			JsonObject jsonobj = new JsonObject();

			jsonobj.addProperty("Total Count", count);

			jsonarr.add(jsonobj);

			return jsonarr.toString();
		}
		else
		{
			return JSONUtils.convertTOJSONString(harFilesdetailData);
		}
	}

	/**
	 * Turns the detail query's rows into DTOs, keeping only entries whose file name ends in .har.
	 * A missing testRun parameter gives -1, which is still passed to getCavEpochTime and into the
	 * snapshot path.
	 */
	public ArrayList<HarFileInfoDTO> harFilesDataFromDB(HarRequestDTO harRequestDTO)
	{
		if(debugLevel > 0) Log.debugLog(className,"harFilesDataFromDB","","","Get Har Files Detial Report Data.");		

		int testRun=harRequestDTO.getParameter("testRun")==null?-1:Integer.parseInt( harRequestDTO.getParameter("testRun") );
		ArrayList<HarFileInfoDTO> arrHarFilesInfo = new ArrayList<HarFileInfoDTO>();
		ArrayList<HarFileInfoDB> harFilesData = new HarFilesDataFromDB().getHarFilesData(harRequestDTO);

		// Fetched once before the loop, since every row of the run shares the same offset.
		long cavEpochTime=rptUtilsBean.getCavEpochTime(testRun);
		if(debugLevel > 1) Log.debugLog(className,"harFilesDataFromDB","","","cavEpochTime = "+cavEpochTime);

		for(int iLoopJ = 0; iLoopJ < harFilesData.size(); iLoopJ++)
		{
			HarFileInfoDB hfiDB = harFilesData.get(iLoopJ);
			// Each row has its own try, so one malformed row is logged with its stack trace and
			// the rest still come back.
			try
			{
				if(debugLevel > 3) Log.debugLog(className,"harFilesDataFromDB","","",(iLoopJ + 1) + ". HarFileInfoDB obj Data --> " + JSONUtils.convertTOJSONString(hfiDB));
				HarFileInfoDTO harFileInfoDTO = harFileReadData(hfiDB, testRun, cavEpochTime);

				if(harFileInfoDTO.getFileName().endsWith(".har"))
				{
					//Video link logic
					String snap_shots="";
					// The snapshot folder sits under the partition when the row has one, e.g.
					// work/webapps/logs/TR12/3/rbu_logs/snap_shots/ for run 12 and partition 3, or
					// directly under TR12 otherwise.
					String partition =harFileInfoDTO.getPartitionName();
					if(!partition.equals(""))
					{
						snap_shots=Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/"+partition+"/"+"rbu_logs"+"/"+"snap_shots"+"/";
					}else{
						snap_shots=Config.getWorkPath() + "/webapps/logs/TR" + testRun+"/"+"rbu_logs"+"/"+"snap_shots"+"/";
					}
												
					File fileThumbnailDir = new File(snap_shots);
					if (fileThumbnailDir.exists()) 
					{
						String s2 = harFileInfoDTO.getFileName();
						// The video key is the name after the last '+', cut at its first dot: for
						// a+b+page1.har the key is page1, and a name with no '+' keeps all of it
						// since lastIndexOf gives -1. Any snapshot file whose name contains the
						// key sets the flag, and the loop stops at the first match.
						String result = s2.substring(s2.lastIndexOf("+") + 1);
						String videofile = result.split("\\.")[0];

						File[] childFileThumbnail = fileThumbnailDir.listFiles();
						for (int videoFileCount = 0; videoFileCount < childFileThumbnail.length; videoFileCount++) 
						{
							String s3 = childFileThumbnail[videoFileCount].getName();

							if (s3.indexOf(videofile) > -1) 
							{
								harFileInfoDTO.setVideoFlag(true);
								break;
							}
						}
					}

					// The row index is the position in the query result, so skipped non-.har rows
					// leave gaps: if row 1 is dropped, the kept rows carry 0 and 2.
					harFileInfoDTO.setRowIndex(iLoopJ);
					harFileInfoDTO.setTestRun(testRun);
					
					// A non-empty cookie value on the database row marks the DTO with the FP flag;
					// null or empty leaves it unset.
					if(hfiDB.getCookiesCavNV()==null||hfiDB.getCookiesCavNV().equals("")){}
					else
					{
						harFileInfoDTO.setFpFlag(true);	//FP Flag set here
					}
					arrHarFilesInfo.add(harFileInfoDTO);
				}
				else
				{
					// Rejected rows are logged whatever the debug level.
					Log.debugLog(className,"harFilesDataFromDB","","","Wrong harfile Name entry in DB = "+harFileInfoDTO.getFileName());		
				}

				if(debugLevel > 0) Log.debugLog(className,"harFilesDataFromDB","","","File Name = " + harFileInfoDTO.getFileName());		
			}
			catch (Exception ex) 
			{
				Log.errorLog(className,"harFilesDataFromDB","","","Method called. Exception" + ex);		
				Log.stackTraceLog(className,"harFilesDataFromDB","","","Method called. Exception",ex);		
			}
		}
		return arrHarFilesInfo;
	}
	
	/**
	 * Lighthouse counterpart of harFilesDataFromDB: same query and epoch offset, but rows go
	 * through lHFileReadData and are kept only when the file name ends in .html. No snapshot or
	 * cookie checks are made.
	 */
	public ArrayList<HarFileInfoDTO> lightHouseFilesDataFromDB(HarRequestDTO harRequestDTO)
	{
		if(debugLevel > 0) Log.debugLog(className,"harFilesDataFromDB","","","Get Har Files Detial Report Data.");		

		int testRun=harRequestDTO.getParameter("testRun")==null?-1:Integer.parseInt( harRequestDTO.getParameter("testRun") );
		ArrayList<HarFileInfoDTO> arrHarFilesInfo = new ArrayList<HarFileInfoDTO>();
		ArrayList<HarFileInfoDB> harFilesData = new HarFilesDataFromDB().getHarFilesData(harRequestDTO);

		long cavEpochTime=rptUtilsBean.getCavEpochTime(testRun);
		if(debugLevel > 1) Log.debugLog(className,"harFilesDataFromDB","","","cavEpochTime = "+cavEpochTime);

		for(int iLoopJ = 0; iLoopJ < harFilesData.size(); iLoopJ++)
		{
			HarFileInfoDB hfiDB = harFilesData.get(iLoopJ);
			try
			{
				if(debugLevel > 3) Log.debugLog(className,"harFilesDataFromDB","","",(iLoopJ + 1) + ". HarFileInfoDB obj Data --> " + JSONUtils.convertTOJSONString(hfiDB));
				HarFileInfoDTO harFileInfoDTO = lHFileReadData(hfiDB, testRun, cavEpochTime);

				if(harFileInfoDTO.getFileName().endsWith(".html"))
				{
					harFileInfoDTO.setRowIndex(iLoopJ);
					harFileInfoDTO.setTestRun(testRun);

					arrHarFilesInfo.add(harFileInfoDTO);
				}
				else
				{
					Log.debugLog(className,"harFilesDataFromDB","","","Wrong harfile Name entry in DB = "+harFileInfoDTO.getFileName());		
				}

				if(debugLevel > 0) Log.debugLog(className,"harFilesDataFromDB","","","File Name = " + harFileInfoDTO.getFileName());		
			}
			catch (Exception ex) 
			{
				Log.errorLog(className,"harFilesDataFromDB","","","Method called. Exception" + ex);		
				Log.stackTraceLog(className,"harFilesDataFromDB","","","Method called. Exception",ex);		
			}
		}
		return arrHarFilesInfo;
	}
	/**
	 * Copies one Lighthouse row into a DTO. Any exception is printed and the partly filled DTO is
	 * still returned, so a caller may see some fields unset.
	 */
	private HarFileInfoDTO lHFileReadData(HarFileInfoDB hfiDB, int testRun,	long cavEpochTime)
	{
		HarFileInfoDTO HFIDTO = new HarFileInfoDTO();
		try
		{
			if(debugLevel > 0) Log.debugLog(className,"lHFileReadData","","","Read lighthouse file data.");
			
			// Partition names are set only for positive ids; otherwise the DTO keeps its default.
			if(hfiDB.getPartitionId() > 0)
				HFIDTO.setPartitionName(hfiDB.getPartitionId() + "");

			// The stored time is shifted by the run's offset and then multiplied by 1000, e.g. 120
			// with an offset of 1000000 gives 1000120000.
			HFIDTO.setHarFileDateTime((hfiDB.getLhfiledatetime() + cavEpochTime) * 1000);
			
			HFIDTO.setPageName(hfiDB.getPageName());
			HFIDTO.setHostName(hfiDB.getHostName());
			HFIDTO.setProfileName(hfiDB.getProfileName());
			HFIDTO.setGroupName(hfiDB.getGroupName());
			HFIDTO.setGeneratorName(hfiDB.getGeneratorName());

			// Browser codes 0 to 3 map to Firefox, Chrome, Safari and Internet-explorer; any other
			// code shows as -.
			short brow=hfiDB.getBrowserType();
			if (brow==0)
				HFIDTO.setBrowserName("Firefox");
			else if (brow==1)
				HFIDTO.setBrowserName("Chrome");
			else if (brow==2)
				HFIDTO.setBrowserName("Safari"); 
			else if (brow==3)
				HFIDTO.setBrowserName("Internet-explorer"); 
			else
				HFIDTO.setBrowserName("-");
			
			// Negative values are normalised to -1. Scores are copied as they are, while timing
			// fields are divided by 1000.0, so 2500 becomes 2.5 and -7 becomes -1.
			HFIDTO.setAccessScore(hfiDB.getAccessScore() < 0 ? -1 :hfiDB.getAccessScore() );
			HFIDTO.setBestPracScore(hfiDB.getBestPracScore() < 0 ? -1 : hfiDB.getBestPracScore());
			HFIDTO.setFirstCPaint(hfiDB.getFirstCPaint() < 0 ? -1 : (hfiDB.getFirstCPaint() /1000.0));
			
			HFIDTO.setFirstCpuIdle(hfiDB.getFirstCpuIdle() <0 ? -1 : (hfiDB.getFirstCpuIdle() /1000.0));
			HFIDTO.setFirstMPaint(hfiDB.getFirstMPaint() < 0 ? -1 : (hfiDB.getFirstMPaint() /1000.0));
			HFIDTO.setInputLatency(hfiDB.getInputLatency() <0 ? -1 : (hfiDB.getInputLatency() /1000.0));

			HFIDTO.setSeoScore(hfiDB.getSeoScore() <0 ? -1 : hfiDB.getSeoScore());
			
			HFIDTO.setPerfScore(hfiDB.getPerfScore() <0 ? -1 : hfiDB.getPerfScore());
			HFIDTO.setPwaScore(hfiDB.getPwaScore() <0 ? -1 : hfiDB.getPwaScore());
			HFIDTO.setTimeToInteract(hfiDB.getTimeToInteract() <0 ? -1 : (hfiDB.getTimeToInteract() /1000.0));

			HFIDTO.setFileName(hfiDB.getLhFileName());
			
			// These four metrics are copied without the negative-to-minus-one rule used above.
			HFIDTO.setSpeedIndex(hfiDB.getSpeedIndex());
			HFIDTO.setTotalBlockingTime(hfiDB.getTotalBlockingTime());
			HFIDTO.setLargestContentfulPaint(hfiDB.getLargestContentfulPaint());
			HFIDTO.setCumLayoutShift(hfiDB.getCumLayoutShift());
			
		} 
		catch (Exception e) {
			e.printStackTrace();
		}

		return HFIDTO;
	}
	
	/**
	 * Copies one HAR row into a DTO for the detail and filter views. Unlike the Lighthouse reader
	 * it has no try, so a failure propagates to the caller's per-row handler.
	 */
	private HarFileInfoDTO harFileReadData(HarFileInfoDB hfiDB, int testRun,	long cavEpochTime)
	{ 
		if(debugLevel > 0) Log.debugLog(className,"harFileReadData","","","Read Har file data from harFileInfoDB Object.");		

		HarFileInfoDTO HFIDTO = new HarFileInfoDTO();

		if(hfiDB.getPartitionId() > 0)
		{
			HFIDTO.setPartitionName(hfiDB.getPartitionId() +"");
		}



		// The main URL start is kept raw, and is also converted into HarFileStartDateTime with the
		// same offset-then-times-1000 rule as the HAR file time.
		HFIDTO.setMainURLStartDateTime(hfiDB.getMainURLStartDateTime());
		HFIDTO.setHarFileDateTime((hfiDB.getHarFileDateTime() + cavEpochTime) * 1000);
		HFIDTO.setHarFileStartDateTime((hfiDB.getMainURLStartDateTime() + cavEpochTime) * 1000);

		HFIDTO.setPageName(hfiDB.getPageName());
		HFIDTO.setPageIndex(hfiDB.getPageIndex());
		HFIDTO.setHostName(hfiDB.getHostName());
		HFIDTO.setProfileName(hfiDB.getProfileName());
		HFIDTO.setGroupName(hfiDB.getGroupName());
		HFIDTO.setGeneratorName(hfiDB.getGeneratorName());
		HFIDTO.setGeneratorId(hfiDB.getGeneratorId());

		// Screen size is set only when both sides are positive, formatted as width x height, e.g.
		// 1366x768.
		if(hfiDB.getScreenWidth() > 0 && hfiDB.getScreenHeight() > 0 ) {
		  HFIDTO.setScreenSize(hfiDB.getScreenWidth() + "x" +hfiDB.getScreenHeight());
		}

		short brow=hfiDB.getBrowserType();
		if (brow==0)
			HFIDTO.setBrowserName("Firefox");
		else if (brow==1)
			HFIDTO.setBrowserName("Chrome");
		else if (brow==2)
			HFIDTO.setBrowserName("Safari"); 
		else if (brow==3)
			HFIDTO.setBrowserName("Internet-explorer"); 
		else
			HFIDTO.setBrowserName("-");
		HFIDTO.setSessionPagename(hfiDB.getSessionPagename());
		// Timings follow the same rule as in the Lighthouse reader: negative becomes -1, anything
		// else is divided by 1000.0.
		HFIDTO.setDomContentTime(hfiDB.getDomContentTime() <0 ? -1 : (hfiDB.getDomContentTime() /1000.0));
		HFIDTO.setOnloadTime(hfiDB.getOnloadTime() <0 ? -1 : (hfiDB.getOnloadTime() /1000.0));
		HFIDTO.setPageLoadTime(hfiDB.getPageLoadTime() <0 ? -1 : (hfiDB.getPageLoadTime() /1000.0));

		HFIDTO.setStartRenderTime(hfiDB.getStartRenderTime() <0 ? -1 : (hfiDB.getStartRenderTime() /1000.0));
		HFIDTO.setVisuallyCompleteTime(hfiDB.getVisuallyCompleteTime() <0 ? -1: (hfiDB.getVisuallyCompleteTime() /1000.0));
		HFIDTO.setTimeToInteract(hfiDB.getTimeToInteract() <0 ? -1: (hfiDB.getTimeToInteract() /1000.0));

		HFIDTO.setCookiesCavNV(hfiDB.getCookiesCavNV());

		HFIDTO.setFileName(hfiDB.getHarFileName());
		HFIDTO.setCountEntry(hfiDB.getReqServerCount());
		
		HFIDTO.setSpeedIndex(hfiDB.getSpeedIndex());
		
		HFIDTO.setCountEntryDomContent(hfiDB.getReqCountBeforeDomContent());
		HFIDTO.setCountEntryOnLoad(hfiDB.getReqCountBeforeOnLoad());
		HFIDTO.setCountBrowserCacheDomContent(hfiDB.getBrowserCachedReqCountBeforeDomContent());
		HFIDTO.setCountBrowserCacheOnLoad(hfiDB.getBrowserCacheReqCountBeforeOnLoad());

		HFIDTO.setTotalBrowserCache(hfiDB.getReqBrowserCacheCount());

		HFIDTO.setTotalByteReceive(hfiDB.getBytesReceived());

		HFIDTO.setTotalByteSend(hfiDB.getBytesSent());

		// Low 16 bits hold the status code; bit 24 marks a healed success
		int intPgStatus	= hfiDB.getPageStatus();
		// For 0x01000000 the masked code is 0 and bit 24 is set, giving Success (Healed).
		// 0x01000021 masks to 33 and gives CVFail whatever bit 24 says, and any other non-zero
		// code, such as 404, gives Fail.
		intPgStatus = intPgStatus & 0x0000FFFF;
		if (intPgStatus==33)
			HFIDTO.setPageStatus("CVFail");
		else if(intPgStatus==0)
		{
			if((hfiDB.getPageStatus() & 0x01000000) !=0)
				HFIDTO.setPageStatus("Success (Healed)");
			else
				HFIDTO.setPageStatus("Success");
		}
		else
			HFIDTO.setPageStatus("Fail");
		
		HFIDTO.setChildIndex(hfiDB.getChildIndex());
		
		HFIDTO.setSessionInstance(hfiDB.getSessionInstance());
		
		HFIDTO.setSessionIndex(hfiDB.getSessionIndex());
		
		HFIDTO.setDeviceInfo(hfiDB.getDeviceInfo());
		
		HFIDTO.setTraceMode(hfiDB.getTraceMode());
		
		// These counts and the paint and blocking metrics keep their scale; only negatives are
		// replaced by -1.
		HFIDTO.setDomElement(hfiDB.getDomElement() < 0 ? -1 : hfiDB.getDomElement());
		HFIDTO.setFirstPaint(hfiDB.getFirstPaint() <0 ? -1 : hfiDB.getFirstPaint() );
		HFIDTO.setFirstContentfulPaint(hfiDB.getFirstContentfulPaint() <0 ? -1 : hfiDB.getFirstContentfulPaint());
		
		HFIDTO.setLargestContentfulPaint(hfiDB.getLargestContentfulPaint() <0 ? -1 : hfiDB.getLargestContentfulPaint());
		HFIDTO.setCumLayoutShift(hfiDB.getCumLayoutShift() <0 ? -1 : hfiDB.getCumLayoutShift());
		HFIDTO.setTotalBlockingTime(hfiDB.getTotalBlockingTime() <0 ? -1 : hfiDB.getTotalBlockingTime());
		
		
		HFIDTO.setReqBeforeDomContent(hfiDB.getReqBeforeDomContent() <0 ? -1 : hfiDB.getReqBeforeDomContent());
		HFIDTO.setReqBeforeOnLoad(hfiDB.getReqBeforeOnLoad() <0 ? -1 : hfiDB.getReqBeforeOnLoad());
		
		
		HFIDTO.setBackResTime(hfiDB.getBackResTime() < 0 ? -1 : hfiDB.getBackResTime());
		HFIDTO.setBytesReceivedBeforeOnLoad(hfiDB.getBytesReceivedBeforeOnLoad() <0 ? -1 : hfiDB.getBytesReceivedBeforeOnLoad());
		HFIDTO.setBytesReceivedBeforeDomContent(hfiDB.getBytesReceivedBeforeDomContent() <0 ? -1 : hfiDB.getBytesReceivedBeforeDomContent());
		
		return HFIDTO;
	}

	/**
	 * Passes the query string through unchanged to HarFilesDataFromDB and returns its reply as is.
	 */
	public String harDataUsingQuery(String alertQuery)
	{
		if(debugLevel > 0) Log.debugLog(className,"harDataUsingQuery","","","Query = "+ alertQuery);		

		return new HarFilesDataFromDB().harDataUsingQuery(alertQuery);

	}
	/**
	 * Report variant of the averages, keyed by string in a LinkedHashMap, so the order the query
	 * yields is kept.
	 */
	public LinkedHashMap<String,HarPageDataInfo> harFilesAvgDataForReportFromDB(int iTestRun, long lStartTime, long lEndTime, String sPageName, int iPageIndex, String sHostName, String sProfileName)
	{
		if(debugLevel > 0) Log.debugLog(className,"harFilesAvgDataForReportFromDB","","","Method calling for get data of Harfiles Average Report.");		

		return new HarFilesDataFromDB().getHarFilesAvgDataForReport(iTestRun, lStartTime, lEndTime, sPageName, iPageIndex, sHostName, sProfileName);
	}

	/**
	 * Builds the filtered, paged HAR list as JSON. Unlike harFilesDataFromDB, every converted row
	 * is kept, and only .har names get the video and FP checks.
	 */
	public String  getHarFileFilterData(HarRequestDTO harRequestDTO)
	{
		ArrayList<HarFileInfoDTO> arrHarFilesInfo = new ArrayList<HarFileInfoDTO>();
		try
		{
			int testRun=harRequestDTO.getParameter("testRun")==null?-1:Integer.parseInt( harRequestDTO.getParameter("testRun") );
			// The offset defaults to 0 and shifts row indexes into page-wide positions: with
			// offset 50 the third row gets index 52.
			int offset = harRequestDTO.getParameter("offset")==null?0:Integer.parseInt(harRequestDTO.getParameter("offset"));
			ArrayList<HarFileInfoDB> harFilesData = new HarFilesDataFromDB().getHarFileFilterData(harRequestDTO);

			long cavEpochTime=rptUtilsBean.getCavEpochTime(testRun);
			if(debugLevel > 1) Log.debugLog(className,"getHarFileFilterData","","","cavEpochTime = "+cavEpochTime);

			// Each row has its own try, so a failing row is logged and skipped, and the later
			// rows are still returned as JSON.
			for(int iLoopJ = 0; iLoopJ < harFilesData.size(); iLoopJ++)
			{
				try
				{
				HarFileInfoDB hfiDB = harFilesData.get(iLoopJ);
				HarFileInfoDTO harFileInfoDTO = harFileReadData(hfiDB, testRun, cavEpochTime);

				harFileInfoDTO.setRowIndex(offset + iLoopJ);
				harFileInfoDTO.setTestRun(testRun);

				if(harFileInfoDTO.getFileName().endsWith(".har"))
				{
					//Video link logic starts
					String snap_shots="";
					String partition =harFileInfoDTO.getPartitionName();
					if(!partition.equals(""))
					{
						snap_shots=Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/"+partition+"/"+"rbu_logs"+"/"+"snap_shots"+"/";
					}else{
						snap_shots=Config.getWorkPath() + "/webapps/logs/TR" + testRun+"/"+"rbu_logs"+"/"+"snap_shots"+"/";
					}

					File fileThumbnailDir = new File(snap_shots);

					if (fileThumbnailDir.exists()) 
					{
						String sFileName = harFileInfoDTO.getFileName();
						String result = sFileName.substring(sFileName.lastIndexOf("+") + 1);
						String videofile = result.split("\\.")[0];

						File[] childFileThumbnail = fileThumbnailDir.listFiles();

						for (int iArr = 0; iArr < childFileThumbnail.length; iArr++) 
						{
							String filetest = childFileThumbnail[iArr].getName();

							if (filetest.indexOf(videofile) > -1) 
							{
								harFileInfoDTO.setVideoFlag(true);
								break;
							}
						}
					}
					//Video link logic end


					if(harFileInfoDTO.getCookiesCavNV()==null||harFileInfoDTO.getCookiesCavNV().equals("")){}
					else
					{
						harFileInfoDTO.setFpFlag(true);	//FP Flag Set here
					}
				}

				arrHarFilesInfo.add(harFileInfoDTO);
				}
				catch (Exception ex)
				{
					Log.errorLog(className,"getHarFileFilterData","","","Exception "  + ex);
				}
			}
		}
		catch (Exception e) 
		{
			// A failure outside the row loop, such as a non-numeric testRun or offset, is logged
			// and yields the JSON of whatever was collected, often an empty list.
			Log.errorLog(className,"getHarFileFilterData","","","Exception "  + e);
		}
		return JSONUtils.convertTOJSONString(arrHarFilesInfo);
	}

	/**
	 * Wraps the total record count for the same request filters in a long.
	 */
	public long getRecordsFromDB(HarRequestDTO harRequestDTO)
	{
		return Long.valueOf(new HarFilesDataFromDB().getTotalRecords(harRequestDTO));
	}

	/**
	 * Builds an Excel, PDF or Word file from table data sent by the client. It returns the path
	 * given by the generator, or NA when the format is not recognised or any step throws.
	 */
	@SuppressWarnings("rawtypes")
	public String generateReportForRequestDetail(HarRequestDTO harRequestDTO)
	{
		try 
		{
			if(debugLevel > 1) Log.debugLog(className,"generateReportForRequestDetail","","","Method Called.");
			if(debugLevel > 3) Log.debugLog(className,"generateReportForRequestDetail","","","harRequestDTO " + harRequestDTO);
			String sReportTitle 		= harRequestDTO.getParameter("reporttitle");
			String sSessionId 			= harRequestDTO.getParameter("sessionid");			
			String sSrcFileName			= harRequestDTO.getParameter("srcfilename"); 
			String sArryDataValues 		= harRequestDTO.getParameter("arrDataValues"); 
			String sRenameColNameArray 	= harRequestDTO.getParameter("renameArray");
			String sColOrder 			= harRequestDTO.getParameter("colOrder");
			String sOSName 				= harRequestDTO.getParameter("osname");
			String sOverAllStats 		= harRequestDTO.getParameter("browserType");
			String sRunTime 			= harRequestDTO.getParameter("runTime");
			String sExportFrmt 			= harRequestDTO.getParameter("reporttype");

			// The three arrays are parallel: entry i of the data, rename and column-order arrays
			// together describe table i. The rename and order arrays therefore need at least as
			// many entries as the data array, or get throws and the method returns NA.
			JSONArray arryDataValues = new JSONArray(sArryDataValues);
			JSONArray renameArray = new JSONArray(sRenameColNameArray);
			JSONArray colOrderArray = new JSONArray(sColOrder);
			
			ArrayList twoDArrayList = new ArrayList();
			for (int iCount = 0; iCount < arryDataValues.length(); iCount++) 
			{
				twoDArrayList.add(PDF.get2DArrayFromJSON2(arryDataValues.get(iCount).toString(),renameArray.get(iCount).toString(),"",colOrderArray.get(iCount).toString()));
			}
			
			// The stats line always starts with the run time and adds the browser type only when
			// it is non-empty, e.g. runTime 10m and Chrome give "Run Time : 10m       Browser Type
			// : Chrome".
			sOverAllStats = sOverAllStats.equals("") ? "Run Time : " + sRunTime :   "Run Time : " + sRunTime +  "       Browser Type : " + sOverAllStats;
			String[] arrStatsValue = {sOverAllStats};
			ArrayList newTwoDArrayList = new ArrayList();
			newTwoDArrayList.add(arrStatsValue);

			// Seven rows of "table" are passed as the pivot argument to each generator.
			String arrPivot1[][] = { { "table" }, { "table" }
			, {"table"}, {"table"}, {"table"}, {"table"}, {"table"} };
			String sFilePath = "NA";
			if(sExportFrmt.equals("excel"))
			{
				sFilePath = Excel.generateExcel(sReportTitle,sSessionId,
						sSrcFileName, twoDArrayList,
						new ArrayList(), newTwoDArrayList, arrPivot1, null,"");	

			}else if(sExportFrmt.equals("pdf"))
			{
				sFilePath = PDF.generatePDF(sReportTitle,sSessionId,
						sSrcFileName,  twoDArrayList,
						new ArrayList(), newTwoDArrayList, arrPivot1, null, "");
			}
			else if(sExportFrmt.equals("worddoc"))
			{
				// The OS name is set on WordDoc before generation, since generateWordDoc is called
				// without it.
				WordDoc.setOSName(sOSName);
				sFilePath = WordDoc.generateWordDoc(sReportTitle,sSessionId,
						sSrcFileName,  twoDArrayList,
						new ArrayList(), newTwoDArrayList, arrPivot1, new String[]{}, "");
			}
			return sFilePath;
		} 
		catch (Exception e) 
		{
			Log.stackTraceLog(className,"generateReportForRequestDetail","","","Method Called. Exception = ",e);
		}
		return "NA";
	}
	
	/**
	 * Mark and measure stats come back as a map of lists and are serialized whole.
	 */
	public String markAndMeasureAvgDataFromDBInJson(int iTestRun, int iPageId, int iTransactionId, int iInstance, String sMarkName)
	{
		HashMap<String, ArrayList<HarMarkAndMeasureInfo>> marksAvgData  =  (new HarFilesDataFromDB().getHarMarkAndMeasureStats(iTestRun, iPageId, iTransactionId, iInstance,sMarkName));
		if(debugLevel > 0) Log.debugLog(className,"markAndMeasureAvgDataFromDBInJson","","","Converting markAndMeasureAvgData object to json string.");		

		return JSONUtils.convertTOJSONString(marksAvgData);

	}
	
	/**
	 * Null-DTO overload of the session average query.
	 */
	public String harAvgDataForSessionFromDBInJson(int iTestRun, int iTransactionId, int iInstance, int instanceEnd)
	{
		return harAvgDataForSessionFromDBInJson(iTestRun, iTransactionId, iInstance, instanceEnd, null);
	}
	
	public String harAvgDataForSessionFromDBInJson(int iTestRun, int iTransactionId, int iInstance, int instanceEnd, HarRequestDTO harRequestDTO)
	{
		ArrayList<HarPageDataInfo> avgDataForSessionData  =  (new HarFilesDataFromDB().getAvgDataForSession(iTestRun, iTransactionId, iInstance, instanceEnd, harRequestDTO));
		if(debugLevel > 0) Log.debugLog(className,"harAvgDataForSessionFromDBInJson","","","Converting harAvgDataForSession object to json string.");		

		return JSONUtils.convertTOJSONString(avgDataForSessionData);

	}
	
	/**
	 * Web vital detail rows are serialized as returned; a failed query yields an empty JSON list,
	 * because webVitalDataFromDB catches the exception.
	 */
	public String webVitalDetailFromDBInJson(HarRequestDTO harRequestDTO)
	{
		ArrayList<HarFileInfoDTO> arrHarFilesInfo = webVitalDataFromDB(harRequestDTO);
		if(debugLevel > 0) Log.debugLog(className,"webVitalDetailFromDBInJson","","","Converting  arrHarFilesInfo object to json string.");		

		return JSONUtils.convertTOJSONString(arrHarFilesInfo);
	}
	
	/**
	 * Catches any failure of the detail query, logs its stack trace and returns an empty list
	 * instead.
	 */
	private ArrayList<HarFileInfoDTO> webVitalDataFromDB(HarRequestDTO harRequestDTO)
	{

		try {
			if(debugLevel > 0) Log.debugLog(className,"harFilesDataFromDB","","","Get Har Files Detial Report Data.");		

			return new HarFilesDataFromDB().getWebVitalDetailData(harRequestDTO);
		} 
		catch (Exception e) {
			Log.stackTraceLog(className,"webVitalDataFromDB","","","Exception " + e.getMessage(),e);		
			return new ArrayList<HarFileInfoDTO>();
		}
	}
	
	/**
	 * Web vital averages are serialized straight from the query, with no count mode.
	 */
	public String getWebVitalAvgDataFromDBInJson(HarRequestDTO harRequestDTO)
	{
		ArrayList<HarPageDataInfo> webVitalAvgData = new HarFilesDataFromDB().getWebVitalAvgData(harRequestDTO);		  
		
		if(debugLevel > 0) Log.debugLog(className,"getWebVitalAvgDataFromDBInJson","","","Converting HarPageDataInfo object to json string.");
		
		return JSONUtils.convertTOJSONString(webVitalAvgData);
	}
	
	/**
	 * Only builds an instance and discards it; no report is produced.
	 */
	public static void main(String[] args) 
	{
		HarReportsDB harFileInfo 	= null;
		harFileInfo = new HarReportsDB();
	}

}
