/*
 * Builds a spreadsheet that compares page metrics of a current test suite with a baseline suite,
 * then emails it as an attachment. generateReport sets the suite IDs and calls generateReportData,
 * which calls init. init reads an ini file, then the current suite's cycle summary, which creates
 * one PageInfo per page, then the baseline summary, which fills in the baseline test run of those
 * pages. For each page, percentile summary rows come from per-run database tables, content-type
 * counts and sizes come from a detail-record query, and per-URL rows come from HAR files. The
 * content-type query stores the HAR file name and partition ID in fields that the HAR step then
 * reads, so it must run first for each page. The collected lists fill a jXLS .xls template, the
 * second sheet is removed, and the file is mailed.
 */
package pac1.Bean;

import edu.umass.cs.benchlab.har.HarEntry;
import edu.umass.cs.benchlab.har.tools.HarFileReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.jxls.common.Context;
import org.jxls.transform.poi.PoiTransformer;
import org.jxls.util.JxlsHelper;

import pac1.Bean.Har.DBConnection;

public class RBUPageMetricsReport {
	public static String className = "RBUPageMetricsReport";
	private String[] arrGraphName = null;
	private DBConnection dbConnection = null;
	/**
	 * Parallel to metricsDisplayName: index i of each array describes the same metric.
	 * readRBUConfigFile replaces both arrays, with the same length, on every init.
	 */
	private String[] metricsName = {"onloadtime", "pageloadtime"};
	private String[] metricsDisplayName = {"Onload time (s)", "Full load time (s)"};
	private String reportPath = null;
	private String reportName = null;
	
	/**
	 * Keyed by display page name in the order lines appear in the current suite's cycle summary.
	 * This order sets the order of summary rows, page data and sheet names.
	 */
	private LinkedHashMap<String, PageInfo> pageInfoMap = new LinkedHashMap<String, PageInfo>();
	private String curTestSuiteID = null;
	private String blTestSuiteID = null;
	
	/**
	 * Column positions in a space-split cycle summary line: field 2 is the test run number and
	 * field 8 is the page name.
	 */
	public static int TEST_RUN_INDEX = 2;
	public static int PAGE_NAME_INDEX = 8;
	/**
	 * Positions in a "|"-split metric line of the ini file: metric column name first, display name
	 * second.
	 */
	public static int METRIC_NAME_INDEX = 0;
	public static int METRIC_DISPLAY_NAME_INDEX = 1;
	
	/**
	 * Used as an index into the 101-entry array from getPercentileData, so only 1 to 100 give a
	 * percentile. generateReport sets it, but a "Percentile" line in the ini file, read later
	 * during init, overrides that argument.
	 */
	public int PERCENTILE_NUMBER = 90;
	
	private String senderEmailId = null;
	private String senderEmailIdPwd = null;
	private String smtpAddress = null;
	private String smtpPort = null;
	private String receiverEmailIds = null;
	private String emailSubject = null;
	private String emailBody = null;
	/**
	 * The HAR file name and partition ID of each run are taken from the latest content-type query
	 * row. getHarDataList reads them to build the HAR file path.
	 */
	private String baseLineHarFileName;
	private String baseLinePartitionId;
	private String currentHarFileName;
	private String currentPartitionId;
	
	/**
	 * Rebuilt by generateReportData: one RBUPageData per page, plus metricsName.length SummaryData
	 * rows per page.
	 */
	private List<RBUPageData> rbuPageDatas = null;
	private List<SummaryData> summaryDatas = null;
	
	/**
	 * Levels above 0, 1 and 2 turn on progressively more detailed debug logging.
	 */
	private int debugLevel = ModuleDebugLevel.rbuReportLogs;
	
	/**
	 * Reads the ini file first, because it may replace blTestSuiteID and the metric arrays before
	 * they are used. The current summary must be read before the baseline summary, since the
	 * baseline pass only updates pages that already exist. Each reader catches and logs its own
	 * exceptions, so a missing file does not stop the later steps.
	 */
	private void init() {
		try {
			if(debugLevel > 0) {
				Log.debugLogAlways(className, "init", "", "", "method called.");				
			}
			
			readRBUConfigFile();
			readCycleSummaryReportFile(curTestSuiteID, false);
			readCycleSummaryReportFile(blTestSuiteID, true);
			
			dbConnection = DBConnection.getInstance();
		} catch (Exception e) {
			Log.stackTraceLog(className, "init", "", "", "Exception - ", e);
		}
	}
		
	/**
	 * Entry point for one report. It gathers data, fills the template named after the report,
	 * writes a timestamped copy under the reports folder, and tries to email it. Failures are
	 * logged and never thrown to the caller.
	 */
	public void generateReport(String reportName, String testSuiteID1, String testSuiteID2, int percentileNumber) {
		try {
			if(debugLevel > 0) {
				Log.debugLogAlways(className, "generateReport", "", "", "method called for reportName = " + reportName);
			}
			
			curTestSuiteID = testSuiteID1;
			blTestSuiteID = testSuiteID2;
			// These values are only defaults: init runs inside generateReportData and may replace
			// the baseline ID and percentile from the ini file.
			PERCENTILE_NUMBER = percentileNumber;
			generateReportData();
				
			// The report is abandoned only when both lists are null or both are empty. One empty
			// list alone still produces a file.
			if (((summaryDatas == null) && (rbuPageDatas == null))
					|| ((summaryDatas.size() == 0) && (rbuPageDatas.size() == 0))) {
				Log.errorLog(className, "generateReport", "", "","summaryDatas is null or size is zero. Data is not created so report can't be generated.");
				return;
			}
			
			// A "Template" value from the ini file replaces the reportName argument. After this,
			// the field is reassigned to the final timestamped file name, which
			// sendEmailWithAttachments attaches.
			if ((this.reportName != null) && (this.reportName.length() != 0)) {
				reportName = this.reportName;
			}
			
			String templateName = reportName + ".xls";
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yy_HH:mm:ss");
			this.reportName = reportName + "_" + sdf.format(new Date()) + ".xls";
			reportPath = Config.getWorkPath()+"/webapps/reports/genreports";

			File directory = new File(reportPath);
		    if (! directory.exists()){
		        // mkdir creates only the last path level, so the parent reports folder must
		        // already exist.
		        directory.mkdir();
		    }
			
			String destFilePath = reportPath + "/" + this.reportName;
			
			if(debugLevel > 0) {
				Log.debugLogAlways(className, "generateReport", "", "", "templateName = " + templateName + ", destFilePath = " + destFilePath);
			}
			
			String templatePath = Config.getWorkPath()+"/webapps/reports/templatereports/xls/" + templateName;
			FileInputStream fis;
			try {
				fis = new FileInputStream(templatePath);
				OutputStream os = new FileOutputStream(destFilePath);
		        Context context = PoiTransformer.createInitialContext();
		        
		        // create sheet names of actual number of pages.
		        ArrayList<String> sheetNames = new ArrayList<String>(pageInfoMap.size());
		        // One sheet name per page data entry, in pageInfoMap order. The template uses
		        // these names for the per-page sheets.
		        for (int i = 0; i < rbuPageDatas.size(); i++) {
                    RBUPageData rbuPageData = rbuPageDatas.get(i);
                    sheetNames.add(rbuPageData.getPageName());
                }
		        // for first sheet
		        List<SummaryReportData> summaryReportDatas = new ArrayList<SummaryReportData>();
		        // The summary sheet gets a single SummaryReportData holding the headers and every
		        // page's metric rows. The percentile header reads, for example, "90th Percentile
		        // (s)" when PERCENTILE_NUMBER is 90.
		        SummaryReportData data = new SummaryReportData();
		        data.setBaseLineId("BaseLine : " + blTestSuiteID);
		        data.setCurrentId("Current : " + curTestSuiteID);
		        data.setPctString(PatternUtils.getOrdinalSuffixOf(PERCENTILE_NUMBER)+ " Percentile (s)");
		        data.setSummaryDatas(summaryDatas);
		        summaryReportDatas.add(data);
		        // These variable names must match the expressions inside the .xls template, or the
		        // template areas stay empty.
		        context.putVar("summaryReportDatas", summaryReportDatas);		     
		        context.putVar("rbuPageDatas", rbuPageDatas);
		        context.putVar("sheetNames", sheetNames);
		        
		        // processTemplate writes the filled workbook to destFilePath, and the next block
		        // reopens that same file. The order of the two steps is therefore fixed.
		        JxlsHelper.getInstance().setUseFastFormulaProcessor(false).processTemplate(fis, os, context);
		        
		        // removing the template sheet at index 1 from the generated workbook.
		        FileInputStream finput = new FileInputStream(new File(destFilePath));
		        // HSSFWorkbook reads only the binary .xls format, which matches the template
		        // extension used here. The result is written back over the same path.
		        HSSFWorkbook hwb = new HSSFWorkbook(finput);
		        hwb.removeSheetAt(1);
		        FileOutputStream output = new FileOutputStream(destFilePath);
		        hwb.write(output);
		        finput.close();
		        output.flush();		        
		        output.close();
			} catch (Exception e) {
				Log.stackTraceLog(className, "generateReport", "", "", "Exception - ", e);
			}
						
			// Email is attempted even when the template step above failed, because that inner
			// catch only logs the error.
			if (sendEmailWithAttachments()) {
				Log.debugLogAlways(className, "generateReport", "", "", "Report " + this.reportName
						+ " is generated and has been sent via email to receiverEmailIds = " + receiverEmailIds);
			} else {
				Log.errorLog(className, "generateReport", "", "", this.reportName + " is generated and not sent via email. Please download it from " + reportPath);				
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "generateReport", "", "", "Exception", e);
		}
	}
	
	/**
	 * Runs init, then builds one summary group and one RBUPageData per page in pageInfoMap order.
	 * An exception stops the loop, and the pages finished so far are kept in the lists.
	 */
	private void generateReportData() {
		try {
			if(debugLevel > 0) {
				Log.debugLogAlways(className, "generateReportData", "", "", "method called.");				
			}
			
			init();
			
			if (pageInfoMap == null) {
				Log.errorLog(className, "generateReportData", "", "", "Report can't be generated because Pages are not present correspond to Current Test Suite ID = " + curTestSuiteID);
				return;
			}
			
			Iterator<Entry<String, PageInfo>> iterator = pageInfoMap.entrySet().iterator();
			Entry<String, PageInfo> entry = null;
			PageInfo pageInfo = null;
			
			// Fresh lists on each call, so the add calls in genSummaryReportData and this loop
			// start from empty.
			rbuPageDatas = new ArrayList<RBUPageData>();
			summaryDatas = new ArrayList<SummaryData>();
			while (iterator.hasNext()) {
				entry = iterator.next();
				pageInfo = entry.getValue();
				
				// create summary page metric data
				genSummaryReportData(pageInfo);
				
				/* create content type and url data */
				RBUPageData rbuPageData = createAndGetDataForContentTypeAndURLOfPage(pageInfo);
				
				rbuPageDatas.add(rbuPageData);
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "generateReportData", "", "", "Exception - ", e);
		}
	}
		
	/**
	 * The content-type step must run before the URL step, because it sets the partition ID and HAR
	 * file name fields that the URL step reads. Returns null if any step throws.
	 */
	private RBUPageData createAndGetDataForContentTypeAndURLOfPage(PageInfo pageInfo) {
		try {
			RBUPageData rbuPageData = new RBUPageData();
			
			createDataForContentTypeOfPage(pageInfo, rbuPageData);
			createDataForMatchedURLOfPage(pageInfo, rbuPageData);
			rbuPageData.setPageName(pageInfo.getDisplayPageName());
			rbuPageData.setBaseLineTSId("BaseLine : " + blTestSuiteID);
			rbuPageData.setCurrentTSId("Current : " + curTestSuiteID);
			
			return rbuPageData;			
		} catch (Exception e) {
			Log.stackTraceLog(className, "createAndGetDataForContentTypeAndURLOfPage", "", "", "Exception", e);
			return null;
		}
	}
	
	/**
	 * Loads the baseline and current HAR entries of the page's test runs into maps keyed by URL,
	 * then pairs them. If a HAR file cannot be read, its map stays empty.
	 */
	private void createDataForMatchedURLOfPage(PageInfo pageInfo, RBUPageData rBUPageData) {
		try {
			if(debugLevel > 0) {
				Log.debugLogAlways(className, "getDataForContentType", "", "", "method called for pageInfo = " + pageInfo);
			}
			
			HashMap<String, HashMap<String, String>> baselineURlDataMap = new HashMap<String, HashMap<String, String>>();
			HashMap<String, HashMap<String, String>> currentURlDataMap = new HashMap<String, HashMap<String, String>>();
			
			int baseLineTestRun = pageInfo.getBaseLineTR();
			int currentTestRun = pageInfo.getCurrentTR();
			
			getURLDataForPage(baseLineTestRun, baselineURlDataMap, true);
			getURLDataForPage(currentTestRun, currentURlDataMap, false);
			
			generateURLData(baselineURlDataMap, currentURlDataMap, rBUPageData);			
		} catch (Exception e) {
			Log.stackTraceLog(className, "createDataForMatchedURLOfPage", "", "", "Exception - ", e);
		}		
	}
	
	/**
	 * Walks the current run's URLs only. A URL also present in the baseline map becomes a matched
	 * pair, a URL found only in the current run goes to the unmatched list, and URLs found only in
	 * the baseline are dropped. Row order follows HashMap iteration, so it is not fixed.
	 */
	private void generateURLData(HashMap<String, HashMap<String, String>> baselineURlDataMap, HashMap<String, HashMap<String, String>> currentURlDataMap, RBUPageData rBUPageData) {
		try {
			if(debugLevel > 0) {
				Log.debugLogAlways(className, "generateURLData", "", "", "method called.");
			}
			
			if(baselineURlDataMap == null || currentURlDataMap == null) {
				Log.errorLog(className, "generateURLData", "", "", "baselineURlDataMap or currentURlDataMap is null. so returning..");
				return;
			}
			
			List<CurrentRBUPageURLData> unMatchedURL = new ArrayList<CurrentRBUPageURLData>();
			List<RBUURLData> matchedList = new ArrayList<RBUURLData>();
			Iterator<Entry<String, HashMap<String, String>>> iterator = currentURlDataMap.entrySet().iterator();
			Entry<String, HashMap<String, String>> entry = null;
			HashMap<String, String> value = null; 
			String url = null;

			
			while(iterator.hasNext()) {
				entry = iterator.next();
				url = entry.getKey();
				value = entry.getValue();
				
				CurrentRBUPageURLData currentRBUPageURLData = new CurrentRBUPageURLData();
				
				currentRBUPageURLData.setUrlName(url);
				// The keys "currentfilesize", "currentcode" and "currenttime" come from the
				// "current" prefix in getURLDataForPage. The values are stored as strings and
				// parsed back here.
				currentRBUPageURLData.setFileSize(Long.parseLong(value.get("currentfilesize")));
				currentRBUPageURLData.setResponseCode(Integer.parseInt(value.get("currentcode")));
				currentRBUPageURLData.setTime(Double.parseDouble(value.get("currenttime")));
				
				if(baselineURlDataMap.get(url) == null) {
					unMatchedURL.add(currentRBUPageURLData);
				} else {
					HashMap<String, String> baselineValue = baselineURlDataMap.get(url);
					BaseLineRBUPageURLData baseLineRBUPageURLData = new BaseLineRBUPageURLData();
					
					baseLineRBUPageURLData.setUrlName(url);
					baseLineRBUPageURLData.setFileSize(Long.parseLong(baselineValue.get("baselinefilesize")));
					baseLineRBUPageURLData.setResponseCode(Integer.parseInt(baselineValue.get("baselinecode")));
					baseLineRBUPageURLData.setTime(Double.parseDouble(baselineValue.get("baselinetime")));
					
					RBUURLData objRBUURLData = new RBUURLData();
					objRBUURLData.setBaseLine(baseLineRBUPageURLData);
					objRBUURLData.setCurrent(currentRBUPageURLData);
					
					matchedList.add(objRBUURLData);
				}
			}
			
			rBUPageData.setMatchedURL(matchedList);
			rBUPageData.setUnMatchedURLs(unMatchedURL);
			
		} catch (Exception e) {
			Log.stackTraceLog(className, "getMatchedURLData", "", "", "Exception", e);
		}
	}
	
	/**
	 * Converts each HAR entry into a map of size, status and total time, with keys prefixed
	 * "baseline" or "current". A URL that appears more than once keeps only its last entry,
	 * because put replaces the earlier value.
	 */
	private void getURLDataForPage(int testRunNumber, HashMap<String, HashMap<String, String>> urlDataMap, boolean isBaseLine) {
		try {
			if(debugLevel > 0) {
				Log.debugLogAlways(className, "getURLDataForPage", "", "", "method called");				
			}
			
			String prefix = "current";
			
			if(isBaseLine) {
				prefix = "baseline";
			}
			
			HashMap<String, String> value = null;
			List<HarEntry> lstOfEntries =  getHarDataList(testRunNumber, isBaseLine);
			double total_time;
			String url;
			long fileSize;
			int code;
			double DNSTime;
			double SocketTime;
			double sendTime;
			double waitTime;
			double receiveTime;
			
			if(lstOfEntries == null) {
				Log.errorLog(className, "getURLDataForPage", "", "", "Har entries are null");
				return;
			}
			
			for(HarEntry harEntry : lstOfEntries) {
				value = new HashMap<String, String>();
				
				url = harEntry.getRequest().getUrl();
				fileSize = harEntry.getResponse().getBodySize();
				value.put(prefix + "filesize", fileSize + "" );
				
				code = harEntry.getResponse().getStatus();
				value.put(prefix + "code", code + "");
				
				DNSTime=harEntry.getTimings().getDns();
				
				SocketTime=harEntry.getTimings().getConnect();
				
				sendTime = harEntry.getTimings().getSend();
				
				waitTime = harEntry.getTimings().getWait();
				
				receiveTime = harEntry.getTimings().getReceive();
				
				// a timing of -1 means not applicable, count it as 0
				if(DNSTime==-1)
					DNSTime = 0;
				if(SocketTime==-1)
					SocketTime = 0;
				if(sendTime==-1)
					sendTime = 0;
				if(waitTime==-1) 
					waitTime = 0;
				if(receiveTime==-1)
					receiveTime = 0;
				
				
				// Total time is the sum of DNS, connect, send, wait and receive. For example, dns
				// -1, connect 20, send 1, wait 100 and receive 9 gives 0+20+1+100+9 = 130.
				total_time=DNSTime + SocketTime + sendTime + waitTime + receiveTime;
				
				value.put(prefix + "time", total_time + "");
				
				urlDataMap.put(url, value);
			}
			
		} catch (Exception e) {
			Log.stackTraceLog(className, "getURLDataForPage", "", "", "Exception - ", e);
		}
	}

	private List<HarEntry> getHarDataList(int testRun, boolean isBaseLine) {
		try {
			
			String harFilePath = "";
			
			if(baseLinePartitionId == null || (baseLinePartitionId.length()) == 0 ||
					(currentPartitionId == null || currentPartitionId.length() == 0)) {
				Log.errorLog(className, "", "", "", "Either testRun is -1 or baseLinePartitionId is null or currentPartitionId is null so unable to fetch Har Data for report.");
				return null;
			}
			if(isBaseLine) {
				harFilePath = Config.getWorkPath()+"/webapps/logs/TR" +testRun + "/" + baseLinePartitionId + "/rbu_logs/harp_files/" + baseLineHarFileName;
			} else {
				harFilePath = Config.getWorkPath()+"/webapps/logs/TR" +testRun + "/" + currentPartitionId + "/rbu_logs/harp_files/" + currentHarFileName;
			}
			File harDataFile=new File(harFilePath);
			
			return new HarFileReader().readHarFile(harDataFile).getEntries().getEntries();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Runs the same content-type query against the detail table of each run, baseline first. Each
	 * query that returns a row fills its map with ten count and size entries and updates that
	 * side's HAR name and partition fields.
	 */
	private void createDataForContentTypeOfPage(PageInfo pageInfo, RBUPageData rBUPageData) {
		try {
			if(debugLevel > 0) {
				Log.debugLogAlways(className, "createDataForContentTypeOfPage", "", "", "method called.");
			}
			
			HashMap<String, Long> baseLineValues = null;
			HashMap<String, Long> currentValues = null;
			
			String queryForBaseline = null;
			String queryForCurrent = null;
			
			int baseLineTestRun = pageInfo.getBaseLineTR();
			int currentTestRun = pageInfo.getCurrentTR();
			
			queryForBaseline = createQueryToGetContentTypeInfoWithHarnameAndPartitionId(baseLineTestRun + "");
			queryForCurrent = createQueryToGetContentTypeInfoWithHarnameAndPartitionId(currentTestRun + "");
			
			baseLineValues = new HashMap<String, Long>(11);
			currentValues = new HashMap<String, Long>(11);
				
			getContentTypeDataByQuery(queryForBaseline, true, baseLineValues);
			getContentTypeDataByQuery(queryForCurrent, false, currentValues);
			
			/* geting content type data for page */
			rBUPageData.setContentTypeDatas(getRBUContentTypeData(baseLineValues, currentValues));
		} catch (Exception e) {
			Log.stackTraceLog(className, "createDataForContentTypeOfPage", "", "", "Exception - ", e);
		}
	}
	
	/**
	 * Builds one row per baseline key, taking the current value for the same key. An empty
	 * baseline map gives an empty list. If the current map lacks the key, unboxing the null value
	 * throws and the method returns null. Row order follows HashMap iteration.
	 */
	private List<ContentTypeData> getRBUContentTypeData(HashMap<String, Long> baseLineValuesMap, HashMap<String, Long> currentValuesMap) {
		try {
			if(debugLevel > 0) {
				Log.debugLogAlways(className, "getRBUContentTypeData", "", "", "method called.");
			}
			
			Iterator<Map.Entry<String, Long>> iterator = baseLineValuesMap.entrySet().iterator();
			Map.Entry<String, Long> baseLineEntry = null;
			String metricName = null;
			double baseLineValue = -1, curentValue = -1;
			
			List<ContentTypeData> contentTypeDatas = new ArrayList<ContentTypeData>();

			while (iterator.hasNext()) {
				ContentTypeData contentTypeData = new ContentTypeData(); 
				baseLineEntry = iterator.next();

				metricName = baseLineEntry.getKey();
				baseLineValue = baseLineEntry.getValue();

				curentValue = currentValuesMap.get(metricName);
				
				contentTypeData.setMetricName(metricName);
				contentTypeData.setBaseline(baseLineValue);
				contentTypeData.setCurrent(curentValue);
				contentTypeDatas.add(contentTypeData);
			}
			
			if(debugLevel > 0) {
				Log.debugLogAlways(className, "getRBUContentTypeData", "", "", "contentTypeDatas = " + contentTypeDatas);
			}
			
			return contentTypeDatas;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getRBUContentTypeData", "", "", "Exception", e);
			return null;
		}
	}
	
	/**
	 * Reads only the first row of the result. When there is no row, the map is left untouched and
	 * the HAR name and partition fields keep the values from the previous page. SQL errors are
	 * logged, not thrown.
	 */
	private void getContentTypeDataByQuery(String query, boolean isBaseLine, HashMap<String, Long> values) {
		long reqtexttypecount = -1, reqtexttypecumsize = 0, reqimagetypecount = -1;
		long reqimagetypecumsize = 0, reqjstypecount = -1, reqjstypecumsize = 0;
		long reqcsstypecount= -1, reqcsstypecumsize= 0, reqotherstypecount = -1, reqotherstypecumsize = 0;
		
		try {
			ResultSet rs = dbConnection.getResultSet(query);
				
			if(rs.next()) {
				reqtexttypecount = rs.getLong("reqtexttypecount");
				reqtexttypecumsize = rs.getLong("reqtexttypecumsize");
				
				reqjstypecount = rs.getLong("reqjstypecount");
				reqjstypecumsize = rs.getLong("reqjstypecumsize");
				
				reqcsstypecount =  rs.getLong("reqcsstypecount");
				reqcsstypecumsize = rs.getLong("reqcsstypecumsize");
				
				reqimagetypecount = rs.getLong("reqimagetypecount");
				reqimagetypecumsize = rs.getLong("reqimagetypecumsize");
				
				reqotherstypecount = rs.getLong("reqotherstypecount");
				reqotherstypecumsize = rs.getLong("reqotherstypecumsize");
				
				if(isBaseLine) {
					baseLineHarFileName = rs.getString("harfilename");
					baseLinePartitionId = rs.getString("partitionid");
				} else {
					currentHarFileName = rs.getString("harfilename");
					currentPartitionId = rs.getString("partitionid");
				}
				
				values.put("HTML / Text - Count", reqtexttypecount);
				values.put("HTML / Text - Size", reqtexttypecumsize);

				values.put("JavaScript Count", reqjstypecount);
				values.put("JavaScript Size", reqjstypecumsize);

				values.put("CSS - Count", reqcsstypecount);
				values.put("CSS - Size", reqcsstypecumsize);

				values.put("Image - Count", reqimagetypecount);
				values.put("Image - Size", reqimagetypecumsize);

				values.put("Others - Count", reqotherstypecount);
				values.put("Others - Size", reqotherstypecumsize);
			}
		} catch (SQLException e) {
			Log.stackTraceLog(className, "getContentTypeDataByQuery", "", "", "Method called. Exception" , e);
		}		
	}
	
	/**
	 * Selects the row or rows of pagerbudetailrecord_<run> whose
	 * reqservercount+reqbrowsercachecount equals the largest such sum in the whole table. With
	 * ties, more than one row can match.
	 */
	private String createQueryToGetContentTypeInfoWithHarnameAndPartitionId(String testRun) {
		StringBuilder builder = new StringBuilder();
		builder.append("select ").append(
				"harfilename, partitionid,reqtexttypecount,reqtexttypecumsize,reqimagetypecount" +
				",reqimagetypecumsize,reqjstypecount,reqjstypecumsize,reqcsstypecount,reqcsstypecumsize" +
				",reqotherstypecount,reqotherstypecumsize").append(" \n" + " from pagerbudetailrecord_").append(testRun)
				.append(" \n" + "where reqservercount+reqbrowsercachecount in \n(select max(reqservercount+reqbrowsercachecount) \n" + "from pagerbudetailrecord_")
				.append(testRun).append(");");
		return builder.toString();
	}
	
	/**
	 * For each configured metric: look up the page index in each run's page table, fetch all
	 * values of that metric for the index, and take the configured percentile. Load-time metrics
	 * are converted to seconds, and the delta is computed.
	 */
	private void genSummaryReportData(PageInfo pageInfo) {
		try {
			if(debugLevel > 0) {
				Log.debugLogAlways(className, "genSummaryReportData", "", "", "method called for pageInfo = " + pageInfo);	
			}
			
			String pageName = pageInfo.getPageName();
			String displayPageName = pageInfo.getDisplayPageName();
			
			String query = null;
			String graphDataQuery = null;

			int baseLineTestRun = pageInfo.getBaseLineTR();
			int currentTestRun = pageInfo.getCurrentTR();
			
			/* get per run page index and then get page data percentile wise of this pageIndex*/
			query = createQueryToGetPageIndex(baseLineTestRun, pageName);
			// Looks up pageName, which is the display name plus "_FirstView", not the display name
			// shown in the report.
			if(debugLevel > 1) {
				Log.debugLogAlways(className, "genSummaryReportData", "", "", "baseLinePageIdxQuery = " + query);	
			}
			
			String query2 = createQueryToGetPageIndex(currentTestRun, pageName);
			if(debugLevel > 1) {
				Log.debugLogAlways(className, "genSummaryReportData", "", "", "curTRPageIdxQuery = " + query2);	
			}
			
			int baseLinePageIdx = getPageIndexByQuery(query);
			int curTRPageIdx = getPageIndexByQuery(query2);
			
			if(debugLevel > 0) {
				Log.debugLogAlways(className, "genSummaryReportData", "", "", "baseLinePageIdx = " + baseLinePageIdx + ", curTRPageIdx = " + curTRPageIdx);
			}
			String metricName = null;
			double delta = 0;
			double deltaPct = 0;
			double baseLinePercentileValue = 0, currentPercentileValue = 0;
			
			for(int i = 0; i < metricsName.length; i++) {
				SummaryData summaryData = new SummaryData();
				metricName = metricsName[i];
				if(debugLevel > 0) {
					Log.debugLogAlways(className, "genSummaryReportData", "", "", "Fetching data for metricName = " + metricName);
				}
				
				// Only the first metric row of a page carries the page name, so the page appears
				// once above its group of metric rows.
				if(i == 0) {
					summaryData.setPageName(displayPageName);
				} else {
					summaryData.setPageName("");
				}
				
				summaryData.setMetricName(metricsDisplayName[i]);

				graphDataQuery = createQueryToGetPageGraphData(baseLineTestRun, baseLinePageIdx, metricName);
				if(debugLevel > 0) {
					Log.debugLogAlways(className, "genSummaryReportData", "", "", "baseLineTR = " + baseLineTestRun + 
							", metricName = " + metricName + ", graphDataQuery = " + graphDataQuery);
				}
				ArrayList<Double> graphData = getPageGraphDataByQuery(graphDataQuery, metricName);
				if(debugLevel > 2) {
					Log.debugLogAlways(className, "genSummaryReportData", "", "", "pageName = " + pageName + "metricName = " + metricName + "graphData = " + graphData);
				}
				// compute percentile
				baseLinePercentileValue = getPercentileValue(graphData);
				
				if(metricName.equalsIgnoreCase("onloadtime") || metricName.equalsIgnoreCase("pageloadtime") || metricName.equalsIgnoreCase("domcontenttime")) {
					baseLinePercentileValue = changeValueInSecs(baseLinePercentileValue);
				}
				
				// The stored value is rounded to 2 decimals for display, while delta and deltaPct
				// below use the unrounded percentile values.
				summaryData.setBaseLineValue(Double.parseDouble(rptUtilsBean.convertTodecimal(baseLinePercentileValue, 2)));
				
				graphDataQuery = createQueryToGetPageGraphData(currentTestRun, curTRPageIdx, metricName);
				if(debugLevel > 0) {
					Log.debugLogAlways(className, "genSummaryReportData", "", "", "currentTR = " + currentTestRun + ", metricName = " + metricName + " graphDataQuery = " + graphDataQuery);
				}
				
				graphData = getPageGraphDataByQuery(graphDataQuery, metricName);
				if(debugLevel > 2) {
					Log.debugLogAlways(className, "genSummaryReportData", "", "", "pageName = " + pageName + "metricName = " + metricName + "graphData = " + graphData);
				}
				// compute percentile
				currentPercentileValue = getPercentileValue(graphData);
				
				if(metricName.equalsIgnoreCase("onloadtime") || metricName.equalsIgnoreCase("pageloadtime") || metricName.equalsIgnoreCase("domcontenttime")) {
					currentPercentileValue = changeValueInSecs(currentPercentileValue);
				}
				summaryData.setCurrentValue(Double.parseDouble(rptUtilsBean.convertTodecimal(currentPercentileValue, 2)));
				
				delta = currentPercentileValue - baseLinePercentileValue;
				// deltaPct is a fraction, not multiplied by 100. For example, a baseline of 2.5 s
				// and a current value of 3.0 s give a delta of 0.5 and a deltaPct of 0.2.
				deltaPct = delta / baseLinePercentileValue;

				summaryData.setDelta(delta);
				summaryData.setDeltaPCT(deltaPct);

				summaryDatas.add(summaryData);
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "genSummaryReportData", "", "", "Exception - ", e);
		}
	}
	
	/**
	 * Divides by 1000, so 2500 becomes 2.5. It is applied to onloadtime, pageloadtime and
	 * domcontenttime values.
	 */
	private double changeValueInSecs(double val) {
		return val / 1000;
	}
	
	/**
	 * Keeps only positive values, sorts them ascending as getPercentileData needs, and picks the
	 * entry for PERCENTILE_NUMBER. Empty or all-zero data, or a null list, leads to an exception
	 * inside this chain, so the method returns 0.0.
	 */
	private double getPercentileValue(ArrayList<Double> data) {
		try {
			
			if(debugLevel > 0) {
				Log.debugLogAlways(className, "getPercentileValue", "", "", "method called.");				
			}
			
			double pctString[] = null;
			double rawVal[] = convertToDoubleArray(data);
			Arrays.sort(rawVal);
			pctString = getPercentileData(rawVal);
			return pctString[PERCENTILE_NUMBER];
		} catch (Exception e) {
			Log.stackTraceLog(className, "getPercentileValue", "", "", "Exception - ", e);
			return 0.0d;
		}
	}

	/**
	 * Builds the page-index lookup against pagetable_<run>. A null page name is appended as the
	 * text null.
	 */
	private String createQueryToGetPageIndex(int testRun, String pageName) {
		StringBuilder builder = new StringBuilder();
		String tableName = "pagetable_"+testRun;
		// escape single quotes so the page name stays inside the string literal
		String escapedPageName = (pageName == null) ? null : pageName.replace("'", "''");
		builder.append("SELECT \n")
		.append("  pageindex \n")
		.append("FROM \n")
		.append("  ").append(tableName).append(" \n")
		.append("WHERE \n")
		.append("pagename = '").append(escapedPageName).append("'");
		return builder.toString();
	}
	
	/**
	 * The metric name becomes the selected column, so every configured metric must be a column of
	 * pagerbudetailrecord_<run>.
	 */
	private String createQueryToGetPageGraphData(int testRun, int pageIndex, String metricName) {
		StringBuilder builder = new StringBuilder();
		String tableName = "pagerbudetailrecord_"+testRun;
		builder.append("SELECT \n")
		.append(" ").append(metricName).append("\n")
		.append(" FROM \n")
		.append(" ").append(tableName).append("\n")
		.append(" WHERE pageindex = ").append(pageIndex).append(";");
		return builder.toString();
	}
		
	/**
	 * Keeps the index from the last row read and returns -1 when no row matches. JDBC matches the
	 * "PageIndex" label without regard to case.
	 */
	private int getPageIndexByQuery(String query) {
		ResultSet rs = null;
		int pageIndex = -1;
		try {
			rs = dbConnection.getResultSet(query);
			while(rs.next()) {
				pageIndex = rs.getInt("PageIndex");
			}
		} catch (SQLException e) {
			Log.stackTraceLog(className, "createQueryAndGetPageData" , "", "", "Method called. Exception", e);
		}
		return pageIndex;
	}
	
	/**
	 * Returns null if reading rows fails. An exception thrown by getResultSet itself is not caught
	 * here and reaches the caller's catch.
	 */
	private ArrayList<Double> getPageGraphDataByQuery(String query, String metricName) {
		ResultSet rs = null;
		ArrayList<Double> values = null;
		rs = dbConnection.getResultSet(query);
		values = new ArrayList<Double>();
		try {
			while(rs.next()) {
				values.add(rs.getDouble(metricName));
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "createQueryAndGetPageData" , "", "", "Method called. Exception", e);
			return null;
		}
		return values;
	}
	
	/**
	 * Keeps only values greater than 0 and preserves their order. A NaN fails the comparison, so
	 * NaN values are dropped too.
	 */
	private double[] convertToDoubleArray(ArrayList<Double> values) {
		try {
			ArrayList<Double> list = new ArrayList<Double>();
			double[] dataArray = null;
			for (int i = 0; i < values.size(); i++) {
				if (values.get(i) > 0)
					list.add(values.get(i));
			}
			dataArray = new double[list.size()];
			for (int i = 0; i < list.size(); i++) {
				dataArray[i] = list.get(i);
			}
			return dataArray;
		} catch (Exception e) {
			Log.stackTraceLog(className, "convertToDoubleArray", "", "", "Exception - ", e);
		}
		return null;
	}
	
	/**
	 * Expects values sorted ascending. It counts them into a histogram of up to 1048576 integer
	 * buckets and walks the buckets to fill entries 1 to 100. Non-integer ranks are interpolated
	 * toward the next non-empty bucket. For [1,2,3,4], the 90th rank is 3*90/100+1 = 3.7, so the
	 * result is 3 + 0.7*1 = 3.7, and the 50th is 2.5.
	 */
	public double[] getPercentileData(double rawValue[]) {
		try {
			if(debugLevel > 0) {
				Log.debugLogAlways(className, "getPercentileData", "", "", "rawValue length = " + rawValue.length);
			}
			double multFactor = 1;
			int multConst = 1;
			int maxArraySize = 1048576;
			int[] numberList = new int[maxArraySize];
			double percentileValue[] = new double[101];
			int n = 0;
			int k = 0;
			double value = 0;
			// array is sorted ascending, so the last value is the largest
			value = rawValue[rawValue.length - 1];
			if(debugLevel > 0) {
				Log.debugLogAlways(className, "getPercentileData", "", "", "Max value from dataset = " + value);
			}
			// A maximum of 0 or less returns all zeros. Arrays.sort puts NaN last, so a NaN
			// maximum means NaN values are present, and they are removed before the real maximum
			// is read.
			if (value <= 0) {
				return percentileValue;
			} else if (isValueNaN(value)) {
				rawValue = removeNaN(rawValue);
				if(rawValue.length != 0) {
					value = rawValue[rawValue.length - 1];
				}
			}
			
			int count = rawValue.length;
			
			// Large maxima are divided down to fit the bucket array. For example, a maximum of
			// 5,000,000 gives multFactor = 4.768+1 = 5.768 and a scaled maximum of about 866,796,
			// so each bucket spans about 5.77 units.
			if (value > maxArraySize) {
				multFactor = (value / maxArraySize) + 1;
			}
			value = value / multFactor;
			if(debugLevel > 0) {
				Log.debugLogAlways(className, "getPercentileData", "", "", "Max scale value from dataset = " + value);
			}
			// Multiplies by 10 until the scaled maximum exceeds 99999, so it ends in (99999,
			// 999990], below the array size. For a maximum of 4, multConst becomes 100000, and
			// values 1 to 4 land in buckets 100000 to 400000.
			while (value <= 99999) {
				value = value * 10;
				multConst = multConst * 10;
			}
			
			for (n = 0; n < count; n++) {
				// Values closer together than multFactor/multConst share one bucket, and this sets
				// the precision of the results.
				numberList[(int) ((rawValue[n] / multFactor) * multConst)]++;
			}
			
			k = 0;
			
			// k is the first non-empty bucket; the array always has at least one because count is
			// positive here.
			while (numberList[k] == 0)
				k++; // beginning of numberList
			
			n = 1;
			
			// Starts at percentile 1. size is the rank with a fraction: currentRank is its whole
			// part and value_pos is the part used for interpolation.
			double size = (count - 1.0) * n / 100.0 + 1.0;
			int currentRank = (int) size;
			// Value pos is the fraction, interpolation value
			double value_pos = size - (int) size;
			int cumulativeSize = 0;
			int index = 0;
			int arrSize = (int) value + 1;
			
			// index 0 of percentileValue is not used; percentiles are stored at [1] to [100].
			
			for (index = k; index <= arrSize; index++) {
				// When the running count first reaches a rank, that bucket's value is the
				// percentile. Several percentiles can fall in one bucket, so the inner loop can
				// fill more than one entry per bucket.
				cumulativeSize = cumulativeSize + numberList[index];
				
				while (cumulativeSize >= currentRank) {
					if (n <= 100) {
						percentileValue[n] = (index * multFactor / multConst);
						
						int idx = index + 1;
						
						// Interpolation happens only when the rank ends exactly at this bucket's
						// last value, so the next value lies in a later bucket. The loop searches
						// forward for it, and the distance in buckets is scaled back to the
						// original units.
						if (cumulativeSize == currentRank)
							if (value_pos > 0.0) {
								
								while (numberList[idx] == 0 && idx <= arrSize)
									idx++;
								percentileValue[n] = percentileValue[n]
										+ value_pos * (idx - index) * multFactor / multConst;
							}
					} else {
						break;
					}
					n++;
					size = ((count - 1.0) * n / 100.0) + 1.0;
					currentRank = (int) size;
					value_pos = size - (int) size;
				}
			}
			return percentileValue;
		} catch (Exception e) {
			Log.errorLog(className, "getPercentileData", "", "", "Exception - " + e);
			return null;
		}
	}
	
	/**
	 * Method to check if a passed double is not a number
	 * 
	 * @param d
	 *            : double value
	 * @return True if the double being checked is NaN else False
	 */
	private static boolean isValueNaN(double d) {
		if (d != d) { // NaN is the only value not equal to itself
			return true;
		}
		return false;
	}
	
	/**
	 * Copies every non-NaN value in its original order, so a sorted input stays sorted.
	 */
	private static double[] removeNaN(double[] rawData) {
		ArrayList<Double> list = new ArrayList<Double>();
		double[] dataArray;
		
		for (int i = 0; i < rawData.length; i++) {
			if (!isValueNaN(rawData[i]))
				list.add(rawData[i]);
		}
		
		dataArray = new double[list.size()];
		
		for (int i = 0; i < dataArray.length; i++)
			dataArray[i] = list.get(i);
		
		return dataArray;
	}
	
	
	public String[] getArrGraphName() {
		return arrGraphName;
	}

	public void setArrGraphName(String[] arrGraphName) {
		this.arrGraphName = arrGraphName;
	}
	
	/**
	 * One entry per page. baseLineTR stays -1 when the baseline summary does not list the page,
	 * and that -1 is then used as the table suffix in the queries.
	 */
	class PageInfo {
		
		private String pageName = null;
		private String displayPageName = null;
		
		private int baseLineTR = -1;
		private int currentTR = -1;
		
		public String getPageName() {
			return pageName;
		}

		public void setPageName(String pageName) {
			this.pageName = pageName;
		}

		public int getBaseLineTR() {
			return baseLineTR;
		}

		public void setBaseLineTR(int baseLineTR) {
			this.baseLineTR = baseLineTR;
		}

		public int getCurrentTR() {
			return currentTR;
		}

		public void setCurrentTR(int currentTR) {
			this.currentTR = currentTR;
		}

		@Override
		public String toString() {
			return "PageInfo [pageName=" + pageName + ", displayPageName = " + displayPageName + ", baseLineTR=" + baseLineTR + ", currentTR=" + currentTR + "]";
		}

		public String getDisplayPageName() {
			return displayPageName;
		}

		public void setDisplayPageName(String displayPageName) {
			this.displayPageName = displayPageName;
		}
	}
	
	/**
	 * Reads <work>/logs/tsr/<id>/cycle_summary.report. Lines before one starting with
	 * "TestCaseName" are ignored. After it, comment, blank and dashed lines are skipped, as are
	 * lines with 8 or fewer space-separated fields. isConverted true means baseline mode, which
	 * only sets baseLineTR on pages already found in the current file.
	 */
	private void readCycleSummaryReportFile(String data, boolean isConverted) {
		try {
			String filePath = Config.getWorkPath() + "/logs/tsr/" + data + "/cycle_summary.report";
			
			if(debugLevel > 0) {
				Log.debugLogAlways(className, "readCycleSummaryReportFile", "", "", "testSuitID = " + data + ", isBaseLine = " + isConverted + ", filePath = " + filePath);
			}
			
			FileInputStream fin = new FileInputStream(filePath);
			BufferedReader br = new BufferedReader(new InputStreamReader(fin));
			String strLine = null;
			String strCurrentReportPattern = "TestCaseName";
			boolean isValidPattern = false;
			String pageName = null;
			String strDelimiter = " ";
			
			PageInfo pageInfo = null;
			int testRunNum = -1;
			
			while( (strLine=br.readLine() )!=null ) {
				strLine = strLine.trim();
				if (strLine.startsWith(strCurrentReportPattern)) {
					isValidPattern = true;
					continue;
				}
				if ((strLine != null) && (!strLine.startsWith("#")) && isValidPattern) {
					if((strLine.length())==0)
						continue;
					if (strLine.startsWith("----"))
						continue;
					String[] arrLine = rptUtilsBean.strToArrayData(strLine, strDelimiter);
					if(arrLine == null || arrLine.length <= PAGE_NAME_INDEX) 
						continue;
					pageName = arrLine[PAGE_NAME_INDEX];
					try {
						// Lines whose run field is not a number are skipped, and the rest of the
						// file is still read.
						testRunNum = Integer.parseInt(arrLine[TEST_RUN_INDEX]);
					} catch (NumberFormatException e) {
						Log.errorLog(className, "readCycleSummaryReportFile", "", "", "Skipping line with invalid test run, line = " + strLine);
						continue;
					}
					if(debugLevel > 1) {
						Log.debugLogAlways(className, "readCycleSummaryReportFile", "", "", "pageName  = " + pageName + ", testRunNum = " + testRunNum + ", isBaseLine = " + isConverted);
					}
					if(isConverted) {
						pageInfo = pageInfoMap.get(pageName.trim());
						if(pageInfo != null) {
							pageInfo.setBaseLineTR(testRunNum);
						}
					} else {
						// For a line with "1234" at field 2 and "Home" at field 8, this creates an
						// entry with display name "Home", pageName "Home_FirstView" and currentTR
						// 1234. A repeated page replaces the earlier entry but keeps its original
						// position in the LinkedHashMap.
						pageInfo = new PageInfo();
						pageInfo.setCurrentTR(testRunNum);
						pageInfo.setDisplayPageName(pageName.trim());
						pageInfo.setPageName(pageInfo.getDisplayPageName() + "_" + "FirstView");
						pageInfoMap.put(pageInfo.getDisplayPageName(), pageInfo);
					}
				}
			}
			br.close();
			fin.close();

		} catch (Exception e) {
			Log.stackTraceLog(className, "readCycleSummaryReportFile", "", "", "Exception - ", e);
		}
	}
	
	/**
	 * Reads <work>/webapps/sys/rbuReportConfig.ini. "BaseLine=", "Percentile=" and "Template="
	 * lines set the suite ID, percentile and template name; a "Metric Name" line is skipped; any
	 * other line is taken as "column|display name". Only lines that split into exactly two fields
	 * are used.
	 */
	private void readRBUConfigFile() {
		try {
			if(debugLevel > 0) {
				Log.debugLogAlways(className, "readRBUConfigFile", "", "", "method called.");
			}
						
			String filePath = Config.getWorkPath()+"/webapps/sys/rbuReportConfig.ini";
			FileInputStream fin = new FileInputStream(filePath);
			BufferedReader br = new BufferedReader(new InputStreamReader(fin));
			String strLine = null;
			String strDelimiter = "=";
			String strDelimiter1 = "|";
			
			LinkedHashMap<String, String> metricsNameMap = new LinkedHashMap<String, String>();
			String[] arrLine = null;
			
			while( (strLine=br.readLine() )!=null ) {
				// The "#" test runs before trimming, so only lines whose first character is "#"
				// are treated as comments.
				if ((strLine != null) && !(strLine.startsWith("#")) && (strLine.length() != 0)) {
					strLine = strLine.trim();
					if(strLine.startsWith("BaseLine")) {
						arrLine = rptUtilsBean.strToArrayData(strLine, strDelimiter);
						if(arrLine.length == 2) {
							blTestSuiteID = arrLine[1];
						}
					} else if(strLine.startsWith("Percentile")) {
						arrLine = rptUtilsBean.strToArrayData(strLine, strDelimiter);
						if(arrLine.length == 2) {
							// A non-numeric percentile throws to the outer catch. The rest of the
							// file is then not read, and the metric arrays keep their earlier
							// values.
							PERCENTILE_NUMBER = Integer.parseInt(arrLine[1]);
						}
					} else if(strLine.startsWith("Template")) {
						arrLine = rptUtilsBean.strToArrayData(strLine, strDelimiter);
						if(arrLine.length == 2) {
							this.reportName = arrLine[1];
						}
					} else if(strLine.startsWith("Metric Name")) {
						continue;
					} else {
						arrLine = rptUtilsBean.strToArrayData(strLine, strDelimiter1);
						if(arrLine.length == 2) {
							metricsNameMap.put(arrLine[METRIC_NAME_INDEX], arrLine[METRIC_DISPLAY_NAME_INDEX]);
						}
					}					
				}
			}
			br.close();
			fin.close();
			
			// With no metric lines, the two default load-time metrics are restored. This also
			// replaces any arrays left from an earlier init.
			if(metricsNameMap == null || metricsNameMap.size() == 0) {
				Log.errorLog(className, "readRBUConfigFile", "", "", "metricsNameMap is null. Then we are setting default values for metricsName");
				metricsName = new String[2];
				metricsDisplayName = new String[2];
				
				metricsName[0] = "onloadtime";
				metricsName[1] = "pageloadtime";
				
				metricsDisplayName[0] = "Onload time (s)";
				metricsDisplayName[1] = "Full load time (s)";
				
				// if metrics name map is not present in config file then set these two metrics for computation.
				return;
			}
			Iterator<Entry<String, String>> iterator = metricsNameMap.entrySet().iterator();
			Entry<String, String> entry = null;
			// Copies the map in file order into the two parallel arrays. A repeated metric key
			// keeps its first position but takes the last display name.
			metricsName = new String[metricsNameMap.size()];
			metricsDisplayName = new String[metricsNameMap.size()];
			int i = 0;
			while(iterator.hasNext()) {
				entry = iterator.next();
				metricsName[i] = entry.getKey();
				metricsDisplayName[i] = entry.getValue();
				i++;
			}			

		} catch (Exception e) {
			Log.stackTraceLog(className, "readRBUConfigfile", "", "", "Exception - ", e);
		}
	}
	
	/**
	 * Must run after generateReport has set reportPath and reportName, since these build the
	 * attachment path. It reloads the mail settings on every call and returns false on any
	 * failure, so the caller can log where to download the file instead.
	 */
	public boolean sendEmailWithAttachments() {
		try {
			if(!readRBUEmailPropertiesFile()) {
				Log.errorLog(className, "sendEmailWithAttachments", "", "", "Report can't be emailed");
				return false;
			}
			
			Properties props = new Properties();
	        props.put("mail.smtp.host", smtpAddress);
	        props.put("mail.smtp.port", smtpPort);
	        props.put("mail.smtp.socketFactory.port", smtpPort);
	        props.put("mail.smtp.auth", "true");
	        // Uses SMTP authentication with STARTTLS and server identity checking. The
	        // Authenticator returns the sender ID and password read from the properties file.
	        props.put("mail.smtp.starttls.enable", "true");
	        props.put("mail.user", senderEmailId);
	        props.put("mail.password", senderEmailIdPwd);
	        props.put("mail.smtp.ssl.checkserveridentity", "true");
	        
	        Session session = Session.getInstance(props, new Authenticator() {
	            public PasswordAuthentication getPasswordAuthentication() {
	                return new PasswordAuthentication(senderEmailId, senderEmailIdPwd);
	            }
	        });
	        
	        Message message = new MimeMessage(session);
	        message.setFrom(new InternetAddress(senderEmailId));
	        // InternetAddress.parse accepts a comma-separated list, so receiverEmailIds can name
	        // several recipients.
	        InternetAddress[] toAddresses = InternetAddress.parse(receiverEmailIds);
			message.setRecipients(Message.RecipientType.TO, toAddresses);
	        message.setSubject(emailSubject);
	        message.setSentDate(new Date());

	        // creates message part
	        MimeBodyPart messageBodyPart = new MimeBodyPart();
	        // The body is sent as HTML, in the first part of the multipart message, with the
	        // report file as the second part.
	        messageBodyPart.setContent(emailBody, "text/html");
	         
	        // creates multi-part
	        Multipart multipart = new MimeMultipart();
	        multipart.addBodyPart(messageBodyPart);

	        MimeBodyPart attachPart = new MimeBodyPart();

	        String attachFile = reportPath + "/"+ reportName;
	        FileDataSource source = new FileDataSource(attachFile);
	        
	        attachPart.setDataHandler(new DataHandler(source));
	    	attachPart.setFileName(reportName);
	         
	        multipart.addBodyPart(attachPart);
	  
	        // sets the multi-part as e-mail's content
	        message.setContent(multipart);
	 
	        // sends the e-mail
	        Transport.send(message);
	 
	        return true;
	    } catch (AddressException e) {
			Log.stackTraceLog(className, "sendEmailWithAttachments", "", "", "Exception : ", e);
			return false;
		} catch (MessagingException e) {
			Log.stackTraceLog(className, "sendEmailWithAttachments", "", "", "Exception : ", e);
			return false;
		} catch (Exception e) {
			Log.stackTraceLog(className, "sendEmailWithAttachments", "", "", "Exception : ", e);
			return false;
		}
	}

	/**
	 * Reads <work>/webapps/sys/rbuEmailConfig.properties and copies its keys into the mail fields;
	 * a missing key leaves its field null. Returns false when the file cannot be opened or has no
	 * entries.
	 */
	private boolean readRBUEmailPropertiesFile() {
		try {
			String filePath = Config.getWorkPath()+"/webapps/sys/rbuEmailConfig.properties";
			Properties prop = new Properties();
			InputStream input = null;
			
				input = new FileInputStream(filePath);
				prop.load(input);
				
				if(input != null) {
					input.close();
				}
				
				if(prop == null || (prop.size() == 0)) {
					Log.errorLog(className, "readRBUEmailPropertiesFile", "", "", "rbuEmailConfig.properties not present at path = " + filePath);	
					Log.errorLog(className, "readRBUEmailPropertiesFile", "", "", "Report can not send to the user Please download it from path = " + reportPath);
					return false;
				}
				
				senderEmailId = prop.getProperty("senderEmailId");
				senderEmailIdPwd = prop.getProperty("senderEmailIdPwd");
				smtpAddress = prop.getProperty("smtpAddress");
				smtpPort = prop.getProperty("smtpPort");
				receiverEmailIds = prop.getProperty("receiverEmailIds");
				emailSubject = prop.getProperty("subject");
				emailBody = prop.getProperty("body");
				
				if(debugLevel > 1) {
					// The password is logged only as ****, even at high debug levels.
					Log.debugLogAlways(className, "readRBUEmailPropertiesFile", "", "", "senderEmailId = " + senderEmailId + ", senderEmailIdPwd = ****" + 
							", smtpAddress = " + smtpAddress + ", smtpPort = " + smtpPort + ", receiverEmailIds = " + receiverEmailIds);
					Log.debugLogAlways(className, "readRBUEmailPropertiesFile", "", "", "emailSubject " + emailSubject + ", emailBody = " + emailBody);
				}
			
			return true;
		} catch (Exception e) {
			Log.debugLogAlways(className, "readRBUEmailPropertiesFile", "", "", "Exception - ");
		}
		return false;	
	}
	
	/**
		Arguments: either the current test suite ID alone, or
		report name, current test suite ID, baseline test suite ID and percentile.
	*/
	
	public static void main(String[] args) {
		// Does nothing unless the Excel report setting is nonzero. With one argument, only the
		// current suite ID is given, so the template and baseline come from the ini file. With
		// four arguments, all values are given. Any other count leaves them empty, with the
		// percentile at 90.
		if(Integer.parseInt(Config.getIntValue("netstorm.execution.rbu.excelreport", "0")) == 0) {
			return;
		}
		long begMillis = System.currentTimeMillis();
		 
		RBUPageMetricsReport rBUPageMetricsReport = new RBUPageMetricsReport();
		String reportName = "";
		String testSuiteID1 = "", testSuiteID2 = "";
		int percentName = 90; 
		
		if(args.length == 1) {
			testSuiteID1 = args[0];
		} else if(args.length == 4) {
			reportName = args[0];
			testSuiteID1 = args[1];
			testSuiteID2 = args[2];
			percentName = Integer.parseInt(args[3]);
		}
		
		rBUPageMetricsReport.generateReport(reportName, testSuiteID1, testSuiteID2, percentName);
		
		long endMillis = System.currentTimeMillis();
		
		long totalExecutionTime = endMillis - begMillis;
		
		Log.debugLogAlways(className, "main", "", "", "Total Time Taken in processing data = "
				+ ExecutionDateTime.getTimeInFormattedString(totalExecutionTime) + "(Secs), In millies = " + totalExecutionTime + "(ms).");
	}

	/**
	 * These suite IDs are replaced by generateReport, and the baseline may be replaced again from
	 * the ini file during init.
	 */
	public String getCurTestSuiteID() {
		return curTestSuiteID;
	}

	public void setCurTestSuiteID(String curTestSuiteID) {
		this.curTestSuiteID = curTestSuiteID;
	}

	public String getBlTestSuiteID() {
		return blTestSuiteID;
	}

	public void setBlTestSuiteID(String blTestSuiteID) {
		this.blTestSuiteID = blTestSuiteID;
	}

	/**
	 * The mail fields set through these setters are overwritten from the properties file each time
	 * sendEmailWithAttachments runs.
	 */
	public String getSenderEmailId() {
		return senderEmailId;
	}

	public void setSenderEmailId(String senderEmailId) {
		this.senderEmailId = senderEmailId;
	}

	public String getSenderEmailIdPwd() {
		return senderEmailIdPwd;
	}

	public void setSenderEmailIdPwd(String senderEmailIdPwd) {
		this.senderEmailIdPwd = senderEmailIdPwd;
	}

	public String getSmtpAddress() {
		return smtpAddress;
	}

	public void setSmtpAddress(String smtpAddress) {
		this.smtpAddress = smtpAddress;
	}

	public String getSmtpPort() {
		return smtpPort;
	}

	public void setSmtpPort(String smtpPort) {
		this.smtpPort = smtpPort;
	}

	public String getReceiverEmailIds() {
		return receiverEmailIds;
	}

	public void setReceiverEmailIds(String receiverEmailIds) {
		this.receiverEmailIds = receiverEmailIds;
	}

	public String getEmailSubject() {
		return emailSubject;
	}

	public void setEmailSubject(String emailSubject) {
		this.emailSubject = emailSubject;
	}

	public String getEmailBody() {
		return emailBody;
	}

	public void setEmailBody(String emailBody) {
		this.emailBody = emailBody;
	}

	/**
	 * The HAR name and partition values set here are replaced whenever a page's content-type query
	 * returns a row.
	 */
	public String getBaseLineHarFileName() {
		return baseLineHarFileName;
	}

	public void setBaseLineHarFileName(String baseLineHarFileName) {
		this.baseLineHarFileName = baseLineHarFileName;
	}

	public String getBaseLinePartitionId() {
		return baseLinePartitionId;
	}

	public void setBaseLinePartitionId(String baseLinePartitionId) {
		this.baseLinePartitionId = baseLinePartitionId;
	}

	public String getCurrentHarFileName() {
		return currentHarFileName;
	}

	public void setCurrentHarFileName(String currentHarFileName) {
		this.currentHarFileName = currentHarFileName;
	}

	public String getCurrentPartitionId() {
		return currentPartitionId;
	}

	public void setCurrentPartitionId(String currentPartitionId) {
		this.currentPartitionId = currentPartitionId;
	}
}
