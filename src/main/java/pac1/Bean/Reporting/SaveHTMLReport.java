/*
 * Produces a frame-based HTML report for one test run under the HTML report directory plus the
 * report name, reusing the graphs, summaries and transaction table that a SaveWordReport instance
 * gathers. The constructor copies that data into fields, reads the dashboard scale setting, then
 * calls createHTMLReport. That method writes index.html, copies stylesheet, image and page assets,
 * drops template graphs that lack run data or keys, and hands the rest to makeContentHTML.
 * makeContentHTML writes the pages in a fixed order and keeps the analysis summary, graph summary
 * and left-pane writers open while makeHTMLStringForAllGraphs appends a link and a summary row for
 * each chart page it writes. A graph's position in the flattened list names its
 * NSChart<index>.html page and every link to it, and most errors are logged and turned into a
 * false return instead of being thrown.
 */
package pac1.Bean.Reporting;

import com.lowagie.text.Document;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import pac1.Bean.Config;
import pac1.Bean.DashboardConfig;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.PatternUtils;
import pac1.Bean.Percentile.GraphNamesObjKey;
import pac1.Bean.Percentile.PanelDataInfo;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.Reporting.TemplateDTO.TemplateGraphInfo;
import pac1.Bean.TestRunData;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

public class SaveHTMLReport {

	/**
	 * Passed as the first argument of every Log call so that messages can be traced to this class.
	 */
	private String className = "SaveHTMLReport";
	/**
	 * Taken from the WordReportDTO; any value above 0 turns on the extra debug log lines, and the
	 * value is also passed on to PatternUtils.getSlabInfo.
	 */
	private byte debugLevel = 0;
	/**
	 * Product code from the DTO. "NS" adds the Analysis and Transaction Summary links to the left
	 * pane and opens NSSummary.html first, while "NDE" opens NSGraphSummary.html first.
	 */
	private String product = "";
	/**
	 * Only written to the debug log in this class.
	 */
	private int testRunNumber = -1;
	/**
	 * Supplies the map from data key to the list of template graphs that drives every graph page
	 * and summary section.
	 */
	private TemplateDTO templateDTO = null;
	/**
	 * Run data per template data key. A key with no entry makes createHTMLReport drop every graph
	 * listed under that key.
	 */
	private HashMap<String, TimeBasedTestRunData> tbtrdByDatKey = null;
	/**
	 * Looked up with each graph's GraphNamesObjKey to turn a GraphUniqueKeyDTO into the legend
	 * text shown in tables.
	 */
	private HashMap<GraphNamesObjKey, GraphNames> graphNameObjMap = null;

	/**
	 * Statistics values read by position 0 to 9 in makeSummaryFileUpper. With fewer than 10
	 * entries, the executive summary, conclusion and statistics block are left out.
	 */
	private ArrayList<String> stasticsSumarryData = null;
	/**
	 * Row 0 holds the column headings and the last row is styled like the heading row. Columns
	 * past index 9 are not printed.
	 */
	private String transactionData[][] = null;

	/**
	 * Set to true only by setIsEnableScale. While false, every Scale cell in the chart pages shows
	 * 0.
	 */
	private boolean isScaleEnable = false;
	/**
	 * Static, so every instance in the JVM shares it. When scaling is on, element i is parsed as a
	 * double and shown as the Scale of series i, so it must hold at least as many parseable
	 * entries as the series being printed.
	 */
	public static Vector<String> vecScale = new Vector<String>();
	TestRunData testRunData = null;
	/**
	 * When false, chart pages are still written but no link to them is added to the left pane.
	 */
	private boolean isShowChart;
	/**
	 * Does all the work: gathers data, builds the report and logs the outcome. Any exception is
	 * caught and logged, so the constructor returns normally and a caller cannot tell success from
	 * failure except through the log.
	 */
	public SaveHTMLReport(WordReportDTO wordReportDTO,
			TestRunData testRunData) {

		try {
			this.testRunData = testRunData;

			debugLevel = wordReportDTO.getDebugLevel();
			product = wordReportDTO.getProductType();
			testRunNumber = wordReportDTO.getTestRunNumber();
			isShowChart = wordReportDTO.isShowChart();
			if (debugLevel > 0) {
				Log.debugLogAlways(className, "SaveHTMLReport", "", "",
						"Constructor called :  debugLevel = " + debugLevel
								+ ", product = " + product
								+ ", testRunNumber = " + testRunNumber);
			}

			// SaveWordReport does the data gathering, and this class only renders the HTML from
			// what it exposes.
			SaveWordReport saveWordReport = new SaveWordReport(wordReportDTO, testRunData);

			// Runs on a new, empty iText Document, and the fields below are copied from
			// saveWordReport only after this call has returned.
			saveWordReport.enterFirstChapter(new Document());
			templateDTO = saveWordReport.getTemplateDTO();
			tbtrdByDatKey = saveWordReport.getTbtrdByDatKey();
			graphNameObjMap = saveWordReport.getGraphNamesObjMap();
			stasticsSumarryData = saveWordReport.getStasticsSumarryDataForHtml();
			transactionData = saveWordReport.getTransData();
			// Must run before saveHTMLReportFromTemplate, because the chart pages read
			// isScaleEnable while they are written.
			setIsEnableScale();

			saveHTMLReportFromTemplate(wordReportDTO, saveWordReport);

			Log.debugLogAlways(className, "SaveHTMLReport", "", "", "Constructor called : "," Report Successfully Saved ");

		} catch (Exception e) {
			Log.stackTraceLog(className, "SaveHTMLReport", "", "",
					"Exception - ", e);
		}
	}

	private void saveHTMLReportFromTemplate(WordReportDTO wordReportDTO, SaveWordReport saveWordReport) {

		try {
			// Report root folder, for example base dir reports and name Run1 give reports/Run1.
			// index.html sits here and the CSS, html and images subfolders hang below it.
			String strHTMLDir = wordReportDTO.getHTMLReportDirPath() + "/" + wordReportDTO.getWordReportName();
			if (debugLevel > 0) {
				Log.debugLogAlways(className, "saveHTMLReportFromTemplate", "", "",
						"method called with html dir = " + wordReportDTO.getHTMLReportDirPath() + ", html report name = " + wordReportDTO.getWordReportName());
			}
			// mkdirs also creates missing parents and returns false when the folder already
			// exists. The result is ignored, so a rerun into an existing report folder goes ahead
			// and overwrites files.
			new File(strHTMLDir+"/CSS").mkdirs();
			new File(strHTMLDir+"/html").mkdirs();
			new File(strHTMLDir+"/images").mkdirs();
			
			createHTMLReport(strHTMLDir, wordReportDTO, saveWordReport);
		} catch (Exception e) {
			Log.stackTraceLog(className, "saveHTMLReportFromTemplate", "", "",
					"Exception - ", e);
		}
	}

	/**
	 * Writes the outer index.html, copies the static assets, filters the template graphs, and then
	 * returns whatever makeContentHTML returns. Any exception is logged and gives false.
	 */
	private boolean createHTMLReport(String strNormalHTMLFilePath, WordReportDTO wordReportDTO, SaveWordReport saveWordReport) {

		try {
			if (debugLevel > 0)
				Log.debugLogAlways(className, "createHTMLReport", "", "", "Method called ,  File path = " + strNormalHTMLFilePath);

			// The outer page points at html/anlsJS.html, so the nested frame layout lives inside
			// the html folder.
			File fileObj1 = new File(strNormalHTMLFilePath + "/index.html");
			BufferedOutputStream outStream1 = new BufferedOutputStream(new FileOutputStream(fileObj1));
			PrintWriter printWrite1 = new PrintWriter(outStream1);

			printWrite1.println("<HTML><HEAD><TITLE>Analysis Report</TITLE>");
			printWrite1.println("</HEAD>");
			// cols='100%,*' gives the first frame the whole width, so html/anlsJS.html fills the
			// window and the blank second frame gets no space.
			printWrite1.println("<frameset cols='100%,*' frameborder=no border=0>");
			printWrite1.println("<frame src='html/anlsJS.html'>");
			printWrite1.println("<frame src='html/anlsSkinBlank.html' noresize>");
			printWrite1.println("</FRAMESET></html>");

			printWrite1.close();
			// Scenario summary as rows of label and value pairs. It is passed straight through to
			// makeSummaryFileUpper, which reads rows 0 to 5.
			String scroSummText[][] = saveWordReport.getScroSummText();
			/*** Copy CSS and other files to destination ******/
			
			String workdir_ToCopy = Config.getWorkPath()+"/webapps/netstorm/Analysis/images/ToCopy";
			// copyDirectory takes the destination first and the folder to read second, so each
			// call fills a report subfolder from the matching folder under the work path.
			copyDirectory(new File(strNormalHTMLFilePath + "/CSS/"), new File(workdir_ToCopy+"/CSS/"));
			copyDirectory(new File(strNormalHTMLFilePath + "/images/"), new File(workdir_ToCopy+"/images/"));
			copyDirectory(new File(strNormalHTMLFilePath + "/html/"), new File(workdir_ToCopy+"/html/"));
			
			GraphUniqueKeyDTO arrGraphUniqueKeyDTO[] = null;
			TimeBasedTestRunData timeBasedTestRunData = null;
			ArrayList<TemplateGraphInfo> arrLst = new ArrayList<TemplateGraphInfo>();
			LinkedHashMap<TemplateGraphInfo, TimeBasedTestRunData> timeBasedTestRunDataArrForTemplate = new LinkedHashMap<TemplateGraphInfo, TimeBasedTestRunData>();
			// Walks the template's graph lists key by key. LinkedHashMap keys and ArrayList order
			// keep arrLst in the map's iteration order, and that order fixes each graph's chart
			// page number.
			for (Map.Entry<String, ArrayList<TemplateGraphInfo>> entry : templateDTO
					.getTemplateGraphInfoMap().entrySet()) {
				String dataKey = entry.getKey();
				// A null here means no run data for this key, so the check below removes every
				// graph in this list.
				timeBasedTestRunData = tbtrdByDatKey.get(dataKey);

				ArrayList<TemplateGraphInfo> arrList = entry.getValue();
				for (int cnt = 0; cnt < arrList.size(); cnt++) {
					TemplateGraphInfo templateGraphInfo = arrList.get(cnt);
					arrGraphUniqueKeyDTO = templateGraphInfo
							.getArrGraphUniqueKeyDTO();

					/***** Delete Graphs in which data is not Available ****/
					if (timeBasedTestRunData == null
							|| arrGraphUniqueKeyDTO == null
							|| arrGraphUniqueKeyDTO.length == 0) {
						// Removes from the list object held by the template map itself, so the
						// template loses these graphs too. Stepping cnt back keeps the next
						// element from being skipped: in [A, B, C] with B removed at 1, cnt goes
						// to 0 and then to 1, which is now C.
						arrList.remove(cnt);
						cnt--;
						continue;
					}

					// Only graphs that have run data and at least one key get a timeBasedTestRunDataArrForTemplate entry.
					timeBasedTestRunDataArrForTemplate.put(arrList.get(cnt), timeBasedTestRunData);
					/***** End ****/

				}
				// Only the graphs that survived are appended, so each one in arrLst has run data
				// and a non-empty key array.
				arrLst.addAll(arrList);
			}

			if (makeContentHTML(strNormalHTMLFilePath, arrLst, timeBasedTestRunDataArrForTemplate, wordReportDTO, scroSummText))
				return true;
			else
				return false;

		} catch (Exception e) {
			Log.stackTraceLog(className, "createHTMLReport", "", "",
					"Exception - ", e);
			return false;

		}
	} // end of method

	/**
	 * Recursively copies the contents of the second argument into the first, creating subfolders
	 * as it goes. Exceptions are logged and stop only the folder level where they happened,
	 * because a recursive call catches its own exceptions and the caller's loop continues.
	 */
	private void copyDirectory(File source, File target) throws IOException {

		try {
			if (debugLevel > 0)
				Log.debugLogAlways(className, "copyDirectory", "", "",
						"Method called , Destination file = " + source.getName()
								+ ", Source file = " + target.getName());

			// A subfolder with the name checked here is not copied. Recursion passes the same name
			// for both sides, so this skips that folder and everything under it at any depth.
			if (target.getName().equals("CVS") && source.getName().equals("CVS")) {
				Log.debugLogAlways(className, "copyDirectory", "", "",
						"source name and destination name is CVS so returning");
				return;
			}
			// listFiles returns null when the path is not a folder or cannot be read. In that case
			// nothing is copied and only a log line is written.
			File[] fileArray = target.listFiles();
			if (fileArray != null)
				for (int i = 0; i < fileArray.length; i++) {
					String name = fileArray[i].getName();
					// The destination keeps the source entry's name, so the layout of the asset
					// folder is mirrored one to one.
					File destFile = new File(source, name);
					if (fileArray[i].isDirectory()) {
						// Creates the destination subfolder before recursing, so files copied into
						// it at the next level have a parent to land in.
						destFile.mkdirs();
						copyDirectory(destFile, fileArray[i]);
					} else
						copyFile(fileArray[i], destFile);
				}
			else
				Log.debugLogAlways(className, "copyDirectory", "", "",
						"source name and destination name may be CVS");
		} catch (Exception e) {
			Log.stackTraceLog(className, "copyDirectory", "", "",
					"Exception - ", e);

		}
	}

	/**
	 * Copies one file byte for byte, overwriting any existing content. I/O errors are not caught
	 * here and go to copyDirectory's handler.
	 */
	private void copyFile(File source, File target) throws IOException {

		if (debugLevel > 0)
			Log.debugLogAlways(className, "copyFile", "", "",
					"Method called , Destination file = " + target.getName()
							+ ", Source file = " + source.getName());

		// FileOutputStream would create the file anyway, so this only makes the empty file exist
		// before any copying starts.
		if (!target.exists()) {
			target.createNewFile();
		}

		InputStream is = null;
		OutputStream os = null;
		try {
			is = new FileInputStream(source);
			os = new FileOutputStream(target);

			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at end of file. Writing only length bytes keeps the last short chunk
			// exact: a 2500-byte file is copied as 1024, 1024 and 452 bytes.
			while ((length = is.read(buffer)) > 0) {
				os.write(buffer, 0, length);
			}

		} finally {
			is.close();
			os.close();
		}
	}

	/**
	 * Writes every page under html in a fixed order. NSSummary, NSGraphSummary and NSLeftPane stay
	 * open while makeHTMLStringForAllGraphs adds chart pages, left-pane links and summary rows.
	 * Afterwards the percentile, slab and frequency sections are appended and the pages are
	 * finished. A false from any step, or a caught exception, makes the whole method return false.
	 */
	private boolean makeContentHTML(String strHTMLDir,
			ArrayList<TemplateGraphInfo> htmlGraphNameArr,
			LinkedHashMap<TemplateGraphInfo, TimeBasedTestRunData> timeBasedTestRunDataArrForTemplate,
			WordReportDTO wordReportDTO, String scroSummText[][])
			throws IOException {
		Log.debugLog(className, "MakeContentHTML", "", "", "Method starts.");

		// Each flag goes from 0 to 1 once any graph of that kind is found, and it decides whether
		// the matching section is appended to NSGraphSummary.
		int flagPct = 0, flagSlab = 0, flagFreq = 0;

		try {

			/*** anlsJS.html *****/
			File fileObj = new File(strHTMLDir + "/html/anlsJS.html");
			BufferedOutputStream outStream = new BufferedOutputStream(	new FileOutputStream(fileObj));
			PrintWriter printWrite = new PrintWriter(outStream);

			// Frame page whose left frame is NSLeftPane.html and whose main frame depends on the
			// product code.
			if (!makeJSHtmlReport(printWrite))
				return false;
			printWrite.close();

			/*** NSSummary.html Main *****/ 
			File fileObj1 = new File(strHTMLDir + "/html/NSSummary.html");
			BufferedOutputStream outStream1 = new BufferedOutputStream(new FileOutputStream(fileObj1));
			PrintWriter printWrite1 = new PrintWriter(outStream1);

			// Writes only the head and upper tables of NSSummary.html. The writer stays open until
			// MakeSummaryFileLower finishes the page near the end of this method.
			if (!makeSummaryFileUpper(printWrite1,
					htmlGraphNameArr, scroSummText, wordReportDTO))
				return false;

			/*** NSTransSummary.html *****/
			File fileObj8 = new File(strHTMLDir + "/html/NSTransSummary.html");
			BufferedOutputStream outStream8 = new BufferedOutputStream(new FileOutputStream(fileObj8));
			PrintWriter printWrite8 = new PrintWriter(outStream8);

			// The transaction page is complete once written, so its writer is closed right away.
			if (!makeTransSummary(printWrite8, wordReportDTO.isTestViewMode()))
				return false;
			printWrite8.close();

			/*** NSGraphSummary.html *****/
			File fileObj9 = new File(strHTMLDir + "/html/NSGraphSummary.html");
			BufferedOutputStream outStream9 = new BufferedOutputStream(new FileOutputStream(fileObj9));
			PrintWriter printWrite9 = new PrintWriter(outStream9);

			// True when at least one graph is not a percentile, slab or frequency view, which is
			// what the Graph Summary statistics table needs.
			boolean flagSimpleTemp = false;
			// Sorts each view type by its full name or by the first element of rptUtilsBean.split
			// on a dot. "Percentile Graph" sets flagPct, "Slab Count Graph" sets flagSlab, and a
			// type such as "Simple Graph" matches neither test and sets flagSimpleTemp.
			for (int cnt = 0; cnt < htmlGraphNameArr.size(); cnt++) {
				String arr[] = rptUtilsBean.split(htmlGraphNameArr.get(cnt)
						.getGraphViewType(), ".");

				if (htmlGraphNameArr.get(cnt).getGraphViewType()
						.equalsIgnoreCase("Percentile Graph")
						|| arr[0].equalsIgnoreCase("Percentile")) {
					flagPct = 1;

				} else if (htmlGraphNameArr.get(cnt).getGraphViewType()
						.equalsIgnoreCase("Slab Count Graph")
						|| arr[0].equalsIgnoreCase("Slab")) {
					flagSlab = 1;

				} else if (htmlGraphNameArr.get(cnt).getGraphViewType()
						.equalsIgnoreCase("Frequency Distribution Graph")
						|| arr[0].equalsIgnoreCase("Frequency")) {
					flagFreq = 1;

				} else
					flagSimpleTemp = true;

			}

			// Opens NSGraphSummary.html. The page body is written in stages: the statistics header
			// now, rows during the chart loop, and the other sections after it.
			printWrite9.println("<html>");
			printWrite9
					.println("<link href='../CSS/analysis.css' rel='stylesheet' media='screen'>");
			printWrite9.println("<head>");
			printWrite9.println("<title>Analysis Graph Summary Report</title>");
			printWrite9.println("<META HTTP-EQUIV='Expires' CONTENT='0'>");
			printWrite9
					.println("<META HTTP-EQUIV='Pragma' CONTENT='no-cache'>"); // HTTP
																				// 1.0
			printWrite9
					.println("<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>");
			printWrite9.println("</head>");
			printWrite9
					.println("<body class='main' topmargin=0 leftmargin=1 >");
			printWrite9
					.println("<table width='100%' border='0' cellspacing='0' cellpadding='0'>");
			printWrite9.println("<tr>");
			printWrite9.println("<td></td>");
			printWrite9.println("</tr>");
			printWrite9.println("<table>");

			// The statistics table header is written only when a plain graph exists. The rows come
			// later from MakeSummaryFileCenter, one call per chart page.
			if (flagSimpleTemp && !makeGraphSummary(printWrite9))
				return false;

			/*** NSLeftPane.html ******/
			File fileObj2 = new File(strHTMLDir + "/html/NSLeftPane.html");
			BufferedOutputStream outStream2 = new BufferedOutputStream(	new FileOutputStream(fileObj2));
			PrintWriter printWrite2 = new PrintWriter(outStream2);

			printWrite2.println("<HTML><HEAD>");
			printWrite2.println("<TITLE>Reports List</TITLE>");
			printWrite2
					.println("<link href='../CSS/analysis.css' rel='stylesheet' type='text/css' media='all'>");
			printWrite2
					.println("<style type='text/css' media='screen'></style>");
			printWrite2.println("<META HTTP-EQUIV='Expires' CONTENT='0'>");
			printWrite2
					.println("<META HTTP-EQUIV='Pragma' CONTENT='no-cache'>");
			printWrite2
					.println("<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>");
			printWrite2.println("</HEAD>");
			printWrite2.println("<body class='backGroundOfLeftPane'>");
			printWrite2
					.println("<table border='0' cellspacing='5' cellpadding='0' style='width:100%'>");
			printWrite2.println("<tr>");
			printWrite2
					.println("<td colspan='2' align='left'><img src='../images/logo_small.png' alt='' height='48' width='155' border='0'><br>");
			printWrite2.println("</td>");
			printWrite2.println("</tr>");
			printWrite2.println("<tr>");
			printWrite2.println("<td>");
			printWrite2.println("<div class ='arrowlistmenu'>");

			// Only the "NS" product gets links to the analysis and transaction summary pages.
			if (product.equals("NS")) {
				printWrite2
						.println("<h3 class ='headerbar'> ANALYSIS REPORTS </h3>");
				printWrite2.println("<ul>");
				printWrite2
						.println("<li><a href='NSSummary.html' target='Main_Frame'>Analysis Summary</a></li>");
				printWrite2
						.println("<li><a href='NSTransSummary.html' target='Main_Frame'>Transaction Summary</a></li>");
				printWrite2.println("</ul>");
			}
			printWrite2.println("<h3 class ='headerbar'> GRAPH REPORTS </h3>");
			printWrite2.println("<ul>");
			printWrite2
					.println("<li><a href='NSGraphSummary.html' target='Main_Frame'>Graph Summary</a></li>");
			/*** Make HTML Sting For All Graph ******/
			if (!makeHTMLStringForAllGraphs(strHTMLDir, printWrite2,
					printWrite9, flagSimpleTemp, htmlGraphNameArr,
					timeBasedTestRunDataArrForTemplate, wordReportDTO)) {
				printWrite2.close();
				printWrite1.close();
				printWrite9.close();
				return false;
			}
			printWrite2.println("</ul>");
			printWrite2.println("</div>");
			printWrite2.println("</td>");
			printWrite2.println("</tr>");

			/********
			 * Close a minor table and Start new table in right side Pane
			 **********/
			printWrite9.println("</table>"); // Minor Table

			// Each section scans the whole graph list again and prints only the graphs of its own
			// kind. Link numbers therefore match the chart pages written in the loop above.
			if (flagPct != 0) {
				if (!MakeSummaryFileUpperPctl(printWrite9))
					return false;
				if (!MakeSummaryFileCenterPctl(printWrite9, htmlGraphNameArr))
					return false;
			}
			if (flagSlab != 0) {
				// One header method serves both kinds: false gives the slab titles and true the
				// frequency titles.
				if (!MakeSummaryFileUpperSlab(printWrite9, false))
					return false;
				if (!MakeSummaryFileCenterSlab(printWrite9, htmlGraphNameArr))
					return false;
			}
			if (flagFreq != 0) {
				if (!MakeSummaryFileUpperSlab(printWrite9, true))
					return false;
				if (!MakeSummaryFileCenterFreq(printWrite9, htmlGraphNameArr))
					return false;
			}

			printWrite2.println("</table>");
			printWrite2.println("</body></html>");
			printWrite2.close();

			// Finishes NSSummary.html, which has been open since makeSummaryFileUpper.
			if (!MakeSummaryFileLower(printWrite1))
				return false;
			printWrite1.close();
			printWrite9.close();

		} catch (Exception e) {
			Log.stackTraceLog(className, "MakeContentHTML", "", "", "Exception",
					e);
			return false;
		}
		return true;
	}

	/**
	 * Closes the table left open by makeSummaryFileUpper, adds an empty trailing table and ends
	 * the document.
	 */
	private boolean MakeSummaryFileLower(PrintWriter printWrite) {

		try {

			printWrite.println("</table>");
			printWrite.println("<br>");
			printWrite
					.println("<table  width='100%' height='20' summary='Filters'>");

			/*** Printing Ending Line ***/
			printWrite.println("</table>");
			printWrite.println("<br>");
			printWrite.println("</body></html>");

		} catch (Exception e) {
			Log
					.stackTraceLog(className, "MakeSummaryFileUpperLower", "",
							"", "Exception", e);
			return false;
		}
		return true;
	}

	/**
	 * Writes the upper part of NSSummary.html: a title, the scenario table built from
	 * scroSummText, and, when enough statistics exist, the executive summary, conclusion and
	 * statistics tables. An exception such as a missing row gives false.
	 */
	private boolean makeSummaryFileUpper(PrintWriter printWrite,
			ArrayList<TemplateGraphInfo> htmlGraphNameArr, String scroSummText[][],
			WordReportDTO wordReportDTO) {

		try {

			printWrite.println("<html>");
			printWrite
					.println("<link href='../CSS/analysis.css' rel='stylesheet' media='screen'>");
			printWrite.println("<head>");
			printWrite.println("<title>Analysis Summary Report</title>");
			printWrite.println("<META HTTP-EQUIV='Expires' CONTENT='0'>");
			printWrite
					.println("<META HTTP-EQUIV='Pragma' CONTENT='no-cache'>"); // HTTP
																				// 1.0
			printWrite
					.println("<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>");
			printWrite.println("</head>");
			printWrite
					.println("<body class='main' topmargin=0 leftmargin=1 >");
			printWrite
					.println("<table width='100%' border='0' cellspacing='0' cellpadding='0'>");
			printWrite.println("<tr>");
			printWrite.println("<td></td>");
			printWrite.println("</tr>");
			printWrite.println("<table>");

			/*********** Print Top Table & Values **********/
			printWrite
					.println("<table  cols='2' width='100%' border='0' borderColorDark='black' cellPadding='0' cellSpacing='0' borderColor='black'  >");
			printWrite.println("<tr >");
			printWrite
					.println("<td class='screenTitle'>&nbsp;Analysis Summary</td>");

			printWrite.println("</tr>");
			printWrite.println("</table>");

			// Row 0 supplies only a value, under the fixed label "Scenario Name". Rows 1 to 5
			// supply both label and value, so a non-empty array with fewer than six rows throws
			// and ends in the catch below.
			if (scroSummText != null && scroSummText.length != 0) {
				printWrite.println("<br>");
				printWrite
						.println("<table height='20' summary='Analysis summary table'  class='tabl1' style='width: 100%;' >");

				// Scenario Name
				printWrite.println("<tr height='5'>");
				printWrite
						.println("<td width=33% class='fieldLable' align = left>Scenario Name: </td>");
				printWrite
						.println("<td headers='LraScenarioName' class='fieldValue' align = left >"
								+ scroSummText[0][1] + "</td>");
				printWrite.println("</tr>");

				// Result
				if (scroSummText[1][0] != null
						&& !scroSummText[1][0].equalsIgnoreCase("")) {
					printWrite.println("<tr>");
					printWrite
							.println("<td align='left' ><span class='fieldLable'><b>"
									+ scroSummText[1][0] + "</b></td>");
					printWrite
							.println("<td headers='LraResultsInSession' class='fieldValue'>"
									+ scroSummText[1][1] + "</td>");
					printWrite.println("</tr>");

					printWrite.println("<tr>");
					printWrite
							.println("<td align='left' ><span class='fieldLable'><b>"
									+ scroSummText[2][0] + "</b></td>");
					printWrite
							.println("<td headers='LraResultsInSession' class='fieldValue'>"
									+ scroSummText[2][1] + "</td>");
					printWrite.println("</tr>");

					printWrite.println("<tr>");
				}

				printWrite
						.println("<td align='left' ><span class='fieldLable'><b>"
								+ scroSummText[3][0] + "</b></td>");
				printWrite
						.println("<td headers='LraResultsInSession' class='fieldValue'>"
								+ scroSummText[3][1] + "</td>");
				printWrite.println("</tr>");

				printWrite.println("<tr>");
				printWrite
						.println("<td align='left' ><span class='fieldLable'><b>"
								+ scroSummText[4][0] + "</b></td>");
				printWrite
						.println("<td headers='LraResultsInSession' class='fieldValue'>"
								+ scroSummText[4][1] + "</td>");

				printWrite.println("<tr>");
				printWrite.println("<td class='fieldLable'>"
						+ scroSummText[5][0] + "</td>");
				printWrite
						.println("<td headers='LraDuration' class='fieldValue'>"
								+ scroSummText[5][1] + "</td>");
				printWrite.println("</tr>");
				printWrite.println("</table>");
			} else {

				// A null or empty scenario summary gets a single explanatory row in place of the
				// table.
				printWrite.println("<br>");
				printWrite
						.println("<table height='20' summary='Analysis summary table'  class='tabl1' style='width: 100%;' >");

				printWrite.println("<tr height='5'>");
				printWrite
						.println("<td width=33% class='fieldLable' align = left>No analysis summry present in case of continious mode.</td>");
				printWrite.println("<tr height='5'>");
				printWrite.println("</tr>");

			}

			// At least 10 values are needed because indices 0 to 9 are read below. With 9 or
			// fewer, the executive summary and conclusion are left out as well.
			if (stasticsSumarryData != null
					&& stasticsSumarryData.size() >= 10) {
				
					// User-entered text is escaped, while the statistics values below are inserted
					// as they are.
					String eSummary = escapeHtml(wordReportDTO.getExecutiveSummary());
				    String conclusion = escapeHtml(wordReportDTO.getConclusion());
				    
					printWrite.println("<br>");
					printWrite
							.println("<table  cols='1' width='100%' height='22' border='0' cellPadding='0' cellSpacing='0'  >");
					printWrite.println("<tr>");
					printWrite
							.println("<td class='tableTitle'>&nbsp;&nbsp;&nbsp;Executive Summary&nbsp;</td>");
					printWrite.println("</tr>");
					printWrite.println("</table>");
					
					printWrite.println("<br>");
					printWrite
							.println("<table width = 100% height='20' summary='Executive summary '  >");
					
					
					printWrite.println("<tr height='5'>");
					printWrite
							.println("<td width=100% class='fieldLable' align = left>"+ eSummary +"</td>");
					printWrite.println("<tr height='5'>");
					
					printWrite.println("<tr>");
					
					printWrite
							.println("<td class='tableTitle'>&nbsp;&nbsp;&nbsp;Conclusion&nbsp;</td>");
					printWrite.println("</tr>");
					printWrite.println("</table>");
					
					printWrite.println("<br>");
					printWrite
							.println("<table width = 100% height='20' summary='Conclusion '  >");
					
					printWrite.println("<tr height='5'>");
					printWrite
							.println("<td width=100% class='fieldLable' align = left>"+ conclusion +"</td>");
					printWrite.println("<tr height='5'>");
					
					printWrite.println("<tr>");
					printWrite
							.println("<td class='tableTitle'>&nbsp;&nbsp;&nbsp;Statistics Summary&nbsp;</td>");
					printWrite.println("</tr>");
					printWrite.println("</table>");
					
					printWrite.println("<br>");
					printWrite
							.println("<table height='20' summary='Statistics summary table'   class='tabl1' style='width: 100%' >");

					// Max Running Virtual Users
					printWrite.println("<tr height='5'>");
					printWrite
							.println("<td width=33% class='fieldLable' align = left>Max Running Virtual Users:</td>");
					// Positions in the list are fixed: 0 running users, 1 URL average time, 2 URL
					// total, 3 success, 4 failures, 5 sessions per second, 6 to 9 TCP received and
					// sent throughput and totals.
					String maxRunningUser = stasticsSumarryData.get(0);
					printWrite
							.println("<td headers='LraScenarioName' class='fieldValue' align = left >"
									+ maxRunningUser + "</td>");
					printWrite.println("</tr>");

					// URL Average Time(Sec)
					printWrite.println("<tr>");
					printWrite
							.println("<td align='left' ><span class='fieldLable'><b>URL Average Time(Sec):</b></td>");
					String urlAvgTime = stasticsSumarryData.get(1);
					printWrite
							.println("<td headers='LraResultsInSession' class='fieldValue'>"
									+ urlAvgTime + "</td>");
					printWrite.println("</tr>");

					// URL Total
					printWrite.println("<tr>");
					printWrite
							.println("<td align='left' ><span class='fieldLable'><b>URL Total:</b></td>");
					String urlTotal = stasticsSumarryData.get(2);
					printWrite
							.println("<td headers='LraResultsInSession' class='fieldValue'>"
									+ urlTotal + "</td>");
					printWrite.println("</tr>");

					// URL Success
					printWrite.println("<tr>");
					printWrite
							.println("<td align='left' ><span class='fieldLable'><b>URL Success:</b></td>");
					String urlSuccess = stasticsSumarryData.get(3);
					printWrite
							.println("<td headers='LraResultsInSession' class='fieldValue'>"
									+ urlSuccess + "</td>");
					printWrite.println("</tr>");

					// URL Failures
					printWrite.println("<tr>");
					printWrite
							.println("<td align='left' ><span class='fieldLable'><b>URL Failures:</b></td>");
					String urlFailures = stasticsSumarryData.get(4);
					printWrite
							.println("<td headers='LraResultsInSession' class='fieldValue'>"
									+ urlFailures + "</td>");
					printWrite.println("</tr>");

					// Average Session/Second
					printWrite.println("<tr>");
					printWrite.println("<td class='fieldLable'>Average Session/Second:</td>");
					String avgSession = stasticsSumarryData.get(5);
					printWrite
							.println("<td headers='LraResultsInSession' class='fieldValue'>"
									+ avgSession + "</td>");
					printWrite.println("</tr>");

					// TCP Received Throughput (Kbps)
					printWrite.println("<tr>");
					printWrite.println("<td class='fieldLable'>TCP Received Throughput (Kbps):</td>");
					String tcpReceivedThroughput = stasticsSumarryData.get(6);
					printWrite
							.println("<td headers='LraResultsInSession' class='fieldValue'>"
									+ tcpReceivedThroughput + "</td>");
					printWrite.println("</tr>");

					// TCP Received Total (GB)
					printWrite.println("<tr>");
					printWrite.println("<td class='fieldLable'>TCP Received Total (GB):</td>");
					String tcpReceivedtotal = stasticsSumarryData.get(7);
					printWrite
							.println("<td headers='LraResultsInSession' class='fieldValue'>"
									+ tcpReceivedtotal + "</td>");
					printWrite.println("</tr>");

					// TCP Sent Throughput (Kbps)
					printWrite.println("<tr>");
					printWrite.println("<td class='fieldLable'>TCP Sent Throughput (Kbps):</td>");
					String tcpSentThroughput = stasticsSumarryData.get(8);
					printWrite
							.println("<td headers='LraResultsInSession' class='fieldValue'>"
									+ tcpSentThroughput + "</td>");
					printWrite.println("</tr>");

					// TCP Sent Total (Bytes)
					printWrite.println("<tr>");
					printWrite
							.println("<td class='fieldLable'>TCP Sent Total (Bytes):</td>");
					String tcpSenttotal = stasticsSumarryData.get(9);
					printWrite
							.println("<td headers='LraResultsInSession' class='fieldValue'>"
									+ tcpSenttotal + "</td>");

					printWrite.println("</tr>");

					printWrite.println("</table>");
					printWrite.println("<br>");
				
			}

		} catch (Exception e) {
			Log.stackTraceLog(className, "MakeSummaryFileUpper", "", "",
					"Exception", e);
			return false;
		}
		return true;
	}

	/**
	 * Writes NSTransSummary.html from transactionData. Row 0 becomes the heading row, the last row
	 * gets the heading style with data cells, and the rows between become even rows. Every cell is
	 * escaped.
	 */
	private boolean makeTransSummary(PrintWriter printWrite, boolean isTestViewMode) {

		try {
			printWrite.println("<html>");
			printWrite.println("<link href='../CSS/analysis.css' rel='stylesheet' media='screen'>");
			printWrite.println("<head>");
			printWrite.println("<title>Analysis Transaction Summary Report</title>");

			printWrite.println("<META HTTP-EQUIV='Expires' CONTENT='0'>");
			printWrite.println("<META HTTP-EQUIV='Pragma' CONTENT='no-cache'>"); // HTTP	1.0
			printWrite.println("<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>");

			printWrite.println("</head>");
			printWrite.println("<body class='main' topmargin=0 leftmargin=1 >");
			printWrite.println("<table width='100%' border='0' cellspacing='0' cellpadding='0'>");
			printWrite.println("<tr>");
			printWrite.println("<td></td>");
			printWrite.println("</tr>");
			printWrite.println("<table>");

			/*********** Print Top Table & Values **********/
			printWrite.println("<table  cols='2' width='100%' border='0' borderColorDark='black' cellPadding='0' cellSpacing='0' borderColor='black'  >");
			printWrite.println("<tr >");
			printWrite.println("<td class='screenTitle'>&nbsp;Transaction Summary</td>");

			printWrite.println("</tr>");
			printWrite.println("</table>");

			/**************** next table ****************************/
			printWrite.println("<br>");
			printWrite.println("<table  cols='2' width='100%' border='0' borderColorDark='black' cellPadding='0' cellSpacing='0' borderColor='black'  >");
			printWrite.println("<tr >");

			printWrite.println("<table width='100%' border='0' cellPadding='0' cellSpacing='0' summary='Transactions statistics summary table' class='tabl'>");

			// An array holding only the heading row, or no rows at all, shows the no-data message.
			// A null array leaves the table empty.
			if (transactionData != null && transactionData.length <= 1) {

				printWrite.println("<tr height='5'>");
				printWrite
						.println("<td class='fieldLable' align = left>No Transaction Detail available for this test run</td>");
				printWrite.println("</tr>");
				printWrite.println("<br>");
			} else if (transactionData != null) {

				for (int i = 0; i < transactionData.length; i++) {
					if (i == 0) {
						printWrite.println("<tr class = tableHeader>");

						// The column count comes from row 0, so a shorter later row throws and the
						// method returns false. Column 0 is 15% wide, columns 1 to 4 and 7 are 9%,
						// columns 5, 6, 8 and 9 are 10%, and later columns are skipped.
						for (int j = 0; j < transactionData[0].length; j++) {
							if (j == 0)
								printWrite.println("<th vAlign='middle' width=15%>&nbsp;&nbsp;"+escapeHtml(transactionData[i][j])+"</th>");
							else if (j == 1 || j == 2 || j == 3 || j == 4 || j == 7)
								printWrite.println("<th align = 'right' vAlign='middle' width=9%>"+escapeHtml(transactionData[i][j])+"&nbsp;&nbsp;</th>");
							else if (j == 5 || j == 6)
								printWrite.println("<th align = 'right' vAlign='middle' width=10%>"+escapeHtml(transactionData[i][j])+"&nbsp;&nbsp;</th>");
							else if (j == 8 || j == 9)
								printWrite.println("<th align = 'right' vAlign='middle' width=10%>"+escapeHtml(transactionData[i][j])+"&nbsp;&nbsp;</th>");

						}
					} else if (i == (transactionData.length - 1)) {
						printWrite.println("<tr class = tableHeader>");

						for (int j = 0; j < transactionData[0].length; j++) {
							if (j == 0)
								printWrite.println("<td vAlign='middle' width=15% id='custom'>&nbsp;&nbsp;"+escapeHtml(transactionData[i][j])+"</th>");
							else if (j == 1 || j == 2 || j == 3 || j == 4 || j == 7)
								printWrite.println("<td align = 'right' vAlign='middle' width=9% id='custom'>"+escapeHtml(transactionData[i][j])+"&nbsp;&nbsp;</td>");
							else if (j == 5 || j == 6)
								printWrite.println("<td align = 'right' vAlign='middle' width=10% id='custom'>"+escapeHtml(transactionData[i][j])+"&nbsp;&nbsp;</td>");
							else if (j == 8 || j == 9)
								printWrite.println("<td align = 'right' vAlign='middle' width=10% id='custom'>"+escapeHtml(transactionData[i][j])+"&nbsp;&nbsp;</td>");

						}
					} else {
						printWrite.println("<tr class='tableRowEven'>");

						for (int j = 0; j < transactionData[0].length; j++) {
							if (j == 0)
								printWrite.println("<td vAlign='middle' width=15%>&nbsp;&nbsp;"+escapeHtml(transactionData[i][j])+"</td>");
							else if (j == 1 || j == 2 || j == 3 || j == 4 || j == 7)
								printWrite.println("<td align = 'right' vAlign='middle' width=9%>"+escapeHtml(transactionData[i][j])+"&nbsp;&nbsp;</td>");
							else if (j == 5 || j == 6)
								printWrite.println("<td align = 'right' vAlign='middle' width=10%>"+escapeHtml(transactionData[i][j])+"&nbsp;&nbsp;</td>");
							else if (j == 8 || j == 9)
								printWrite.println("<td align = 'right' vAlign='middle' width=10%>"+escapeHtml(transactionData[i][j])+"&nbsp;&nbsp;</td>");
						}
					}
					
					printWrite.println("</tr>");
				}
			}
			printWrite.println("</table>");
			printWrite.println("<br>");
		} catch (Exception e) {
			Log.stackTraceLog(className, "MakeSummaryFileUpper", "", "", "Exception", e);
			return false;
		}
		return true;
	}

	/**
	 * Writes only the title and the seven-column header of the Graph Summary statistics table.
	 * MakeSummaryFileCenter adds the rows and makeContentHTML closes the table.
	 */
	private boolean makeGraphSummary(PrintWriter printWrite) {

		try {
			/*********** Print Top Table & Values **********/

			printWrite.println("<table  cols='2' width='100%' border='0' borderColorDark='black' cellPadding='0' cellSpacing='0' borderColor='black'>");
			printWrite.println("<tr >");
			printWrite.println("<td class='screenTitle'>&nbsp;Graph Summary</td>");

			printWrite.println("</tr>");
			printWrite.println("</table>");

			/**************** next table ****************************/
			printWrite.println("<br>");

			printWrite.println("<table width='100%' border='0' cellPadding='0' cellSpacing='0' summary='Graph statistics summary table' class='tabl'>");

			printWrite.println("<tr class = tableHeader>");
			printWrite.println("<th  vAlign='middle' width=40%>&nbsp;&nbsp;Report Description, Graph Name(s)</th>");
			printWrite.println("<th vAlign='middle' width=10%>Minimum</th>");
			printWrite.println("<th vAlign='middle' width=10%>Maximum</th>");
			printWrite.println("<th vAlign='middle' width=10%>Average</th>");
			printWrite.println("<th vAlign='middle' width=10%>Std-Dev</th>");
			printWrite.println("<th vAlign='middle' width=10%>Last</th>");
			printWrite.println("<th vAlign='middle' width=10%>Samples</th>");
			printWrite.println("</tr>");

		} catch (Exception e) {
			Log.stackTraceLog(className, "MakeGraphSummary", "", "", "Exception", e);
			return false;
		}
		return true;
	}

	/**
	 * Adds one block per percentile graph to NSGraphSummary.html: a linked title, ordinal headings
	 * and one row of trimmed percentile values per series. Which layout is used depends on whether
	 * the graph has fewer percentile rows than series keys.
	 */
	private boolean MakeSummaryFileCenterPctl(
			PrintWriter printWrite,
			ArrayList<TemplateGraphInfo> htmlGraphNameArr) {

		try {
			for (int cnt = 0; cnt < htmlGraphNameArr.size(); cnt++) {
				// change for template based report
				TemplateGraphInfo templateGraphInfo = htmlGraphNameArr.get(cnt);
				String graphName = escapeHtml(validateTemplateGraphName(templateGraphInfo
						.getGraphName()));
				GraphUniqueKeyDTO arrGraphUniqueKeyDTO[] = templateGraphInfo
						.getArrGraphUniqueKeyDTO();
				GraphNames graphNames = graphNameObjMap
						.get(templateGraphInfo.getGraphNamesObjKey());

				// Same test as in makeContentHTML: the exact type "Percentile Graph" or a dotted
				// type whose first element is "Percentile".
				if (templateGraphInfo.getGraphViewType().equals(
						"Percentile Graph")
						|| rptUtilsBean
								.split(templateGraphInfo.getGraphViewType(),
										".")[0]
								.equalsIgnoreCase("Percentile")) {

					// Rows of percentile numbers, each used both as a heading and as an index into
					// a series' data array.
					int pctlValues[][] = htmlGraphNameArr.get(cnt)
							.getArrPercentileNumbers();

					PercentileDataKey percentileDataKey = null;
					Log.debugLogAlways(className,
							"MakeSummaryFileCenterPctl", "", "",
							"pctlValues.length = " + pctlValues.length
									+ ",    arrGraphUniqueKeyDTOs.length = "
									+ arrGraphUniqueKeyDTO.length);

					printWrite.println("<tr>");
					printWrite
							.println("<table width='100%' border='0' cellPadding='0' cellSpacing='0' class='tabl'>");
					// cnt is the graph's index in the same list used to name the chart pages, so
					// the link opens that graph's NSChart page.
					printWrite
							.println("<td vAlign='middle' width=40% id='custom'><a href='NSChart"
									+ cnt
									+ ".html'><b><u>"
									+ graphName
									+ ":<u></b></a></td>");

					// With fewer percentile rows than series, every series is read with row 0 of
					// the percentile numbers.
					if (pctlValues.length < arrGraphUniqueKeyDTO.length) {
						for (int count = 0; count < arrGraphUniqueKeyDTO.length; count++) {

							// For a dotted view type only the first key is processed, and its row
							// is labelled with the template graph name.
							if (templateGraphInfo.getGraphViewType().contains(
									".")) {
								if (count > 0) {
									continue;
								}
							}

							String suffixes = null;
							if (count == 0) {
								// Headings are printed once, before the first series row, one cell
								// per percentile number.
								for (int k = 0; k < pctlValues[0].length; k++) {
									suffixes = PatternUtils
											.getOrdinalSuffixOf(pctlValues[count][k]);
									printWrite.println("<td vAlign='middle' width=12% id='custom'><b>"
											+ suffixes + "</b></td>");
								}
							}
							printWrite.println("</tr>");

							GraphUniqueKeyDTO graphUniqueKeyDTO = arrGraphUniqueKeyDTO[count];

							// Only the first PercentileDataDTO is consulted, for every series of
							// the graph.
							PercentileDataDTO arrPercentileDataDTO = templateGraphInfo
									.getArrPercentileDataDTO()[0];

							Map<PercentileDataKey, PercentileInfo> percentileDataMap = arrPercentileDataDTO
									.getPercentileDataMap();
							PercentileInfo percentileInfo = null;

							// Type 0 marks percentile data. A dotted view adds the first derived
							// expression of the first panel and sets the flag to true, otherwise
							// the expression is empty and the flag false. A key that finds no map
							// entry means no row for that series.
							if (templateGraphInfo.getGraphViewType().contains(
									".")) {
								percentileDataKey = new PercentileDataKey(0,
										templateGraphInfo.getDataKey(),
										graphUniqueKeyDTO,
										arrPercentileDataDTO
												.getPanelDataInfoList().get(0)
												.getDerivedExpList().get(0),
										true, "CONTROLLER");
							} else {
								percentileDataKey = new PercentileDataKey(0,
										templateGraphInfo.getDataKey(),
										graphUniqueKeyDTO, "", false,
										"CONTROLLER");
							}
							percentileInfo = percentileDataMap
									.get(percentileDataKey);

							if (percentileInfo != null) {
								double percentileData[] = percentileInfo
										.getArrPercentileData();

								if (percentileData != null
										&& percentileData.length != 0) {
									String legend = graphNames
											.getGraphNameByGraphUniqueKeyDTO(
													graphUniqueKeyDTO, true);

									if (templateGraphInfo.getGraphViewType()
											.contains(".")) {
										legend = templateGraphInfo
												.getGraphName();
									}
									legend = validateTemplateGraphName(legend);

									printWrite.println("<tr>");
									printWrite
											.println("<td align='left' width=40%>"
													+ escapeHtml(legend) + "</td>");
									// The percentile number is used as the array index. With
									// numbers {50, 90, 99}, the cells show percentileData[50],
									// [90] and [99] trimmed to three places, so the array must be
									// longer than the largest number.
									for (int k = 0; k < pctlValues[0].length; k++) {
										double percentileDataValue = getTrimValue(
												percentileData[pctlValues[0][k]],
												3);
										printWrite
												.println("<td align='right' width=12%>"
														+ percentileDataValue
														+ "</td>");
									}
									printWrite.println("</tr>");
								}
							}
						}
					} else {
						// With at least as many percentile rows as series, series count uses row
						// count, while the headings still come from row 0.
						for (int count = 0; count < arrGraphUniqueKeyDTO.length; count++) {

							if (count == 0) {
								String suffixes = null;
								for (int k = 0; k < pctlValues[count].length; k++) {
									suffixes = PatternUtils
											.getOrdinalSuffixOf(pctlValues[count][k]);
									printWrite.println("<td vAlign='middle' width=12% id='custom'><b>"+ suffixes + "</b></td>");

								}
								printWrite.println("</tr>");
							}
							GraphUniqueKeyDTO graphUniqueKeyDTO = arrGraphUniqueKeyDTO[count];

							PercentileDataDTO arrPercentileDataDTO = templateGraphInfo
									.getArrPercentileDataDTO()[0];

							Map<PercentileDataKey, PercentileInfo> percentileDataMap = arrPercentileDataDTO.getPercentileDataMap();
							PercentileInfo percentileInfo = null;

							if (templateGraphInfo.getGraphViewType().contains(".")) {
								percentileDataKey = new PercentileDataKey(0, templateGraphInfo.getDataKey(),
										graphUniqueKeyDTO,arrPercentileDataDTO.getPanelDataInfoList().get(0).getDerivedExpList().get(0),true, "CONTROLLER");
							} else {
								percentileDataKey = new PercentileDataKey(0,templateGraphInfo.getDataKey(),
										graphUniqueKeyDTO, "", false, "CONTROLLER");
							}
							percentileInfo = percentileDataMap.get(percentileDataKey);
							if (percentileInfo != null) {
								double percentileData[] = percentileInfo.getArrPercentileData();

								if (percentileData == null || percentileData.length == 0) {
									continue;
								}
								String legend = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
								printWrite.println("<tr>");
								printWrite.println("<td align='left' width=40%>"+ escapeHtml(legend) + "</td>");
								for (int k = 0; k < pctlValues[count].length; k++) {
									// For a dotted view type only the first percentile value of
									// each row is printed.
									if (templateGraphInfo.getGraphViewType().contains(".")) {
										if (k > 0) {
											continue;
										}
									}

									double percentileDataVal = getTrimValue(percentileData[pctlValues[count][k]],3);
									printWrite.println("<td align='right' width=12%>"+ percentileDataVal+ "</td>");
								}
								printWrite.println("</tr>");
							}
						}
					}
				}
			}
			printWrite.println("</table>");
		} catch (Exception e) {
			Log.stackTraceLog(className, "MakeSummaryFileUpperCenter", "", "",
					"Exception", e);
			return false;
		}
		return true;
	}

	/**
	 * Section title and two-column header for the percentile block. The rows come from
	 * MakeSummaryFileCenterPctl.
	 */
	private boolean MakeSummaryFileUpperPctl(PrintWriter printWrite) {

		try {
			printWrite.println("<br>");
			printWrite.println("<br>");
			printWrite
					.println("<table  cols='1' width='100%' height='22' border='0' cellPadding='0' cellSpacing='0'  >");
			printWrite.println("<tr>");
			printWrite
					.println("<td class='screenTitle'>&nbsp;&nbsp;&nbsp;Percentile Summary&nbsp;</td>");
			printWrite.println("</tr>");
			printWrite.println("</table>");
			printWrite.println("<br>");
			printWrite
					.println("<table width='100%' border='0' cellPadding='0' cellSpacing='0' summary='Transactions statistics summary table' class='tabl'>");
			printWrite.println("<tr class = tableHeader>");
			printWrite
					.println("<th  vAlign='middle' style='width: 40%'>&nbsp;&nbsp;Report Description, Graph Name(s)</th>");

			printWrite
					.println("<th vAlign='middle' width=60%>Percentiles</th>");
			printWrite.println("</tr>");

		} catch (Exception e) {
			Log.stackTraceLog(className, "MakeSummaryFileUpperPctl", "", "",
					"Exception", e);
			return false;
		}
		return true;
	}

	/**
	 * Writes html/anlsJS.html: a 260-pixel navigation frame on the left and a Main_Frame that
	 * every left-pane link targets.
	 */
	private boolean makeJSHtmlReport(PrintWriter printWrite) {

		try {

			printWrite.println("<html>");
			printWrite.println("<head>");
			printWrite.println("<title>NetStorm Analysis HTML Report</title>");
			printWrite.println("</head>");
			printWrite
					.println("<frameset id='anlsHtmlFrameSet' cols='260,*' framespacing=3 border=3 bordercolor=#818282>");
			printWrite
					.println("<noframes><p>Your browser does not support frames.</p><p>To view the report without frames click on this"
							+ "<a href='NSLeftPane.html'>hyperlink.</a></p></noframes>");
			printWrite
					.println("<frame src='NSLeftPane.html' title='navigation pane' name='navigation pane' scrolling='auto'>");

			// A product code other than "NS" or "NDE" gets no main frame.
			if (product.equals("NS")) {
				printWrite.println("<frame src='NSSummary.html' title='Main_Frame' name='Main_Frame' scrolling='yes'>");
			}
			if (product.equals("NDE")) {
				printWrite.println("<frame src='NSGraphSummary.html' title='Main_Frame' name='Main_Frame' scrolling='yes'>");
			}

			printWrite.println("</frameset>");
			printWrite.println("</html>");

		} catch (Exception e) {
			Log.stackTraceLog(className, "MakeAnlsJSHtmlReport", "", "",
					"Exception", e);
			return false;
		}
		return true;
	}

	/**
	 * Section title and header for the slab block, or for the frequency block when isFreq is true.
	 */
	private boolean MakeSummaryFileUpperSlab(PrintWriter printWrite,
			boolean isFreq) {

		try {
			printWrite.println("<br>");
			printWrite.println("<br>");
			printWrite
					.println("<table  cols='1' width='100%' height='22' border='0' cellPadding='0' cellSpacing='0'  >");
			printWrite.println("<tr>");
			if (isFreq) {
				printWrite
						.println("<td class='screenTitle'>&nbsp;&nbsp;&nbsp;Frequency Graph Summary&nbsp;</td>");
			} else {
				printWrite
						.println("<td class='screenTitle'>&nbsp;&nbsp;&nbsp;Slab Graph Summary&nbsp;</td>");
			}
			printWrite.println("</tr>");
			printWrite.println("</table>");
			printWrite.println("<br>");
			printWrite
					.println("<table width='100%' border='0' cellPadding='0' cellSpacing='0' summary='Transactions statistics summary table' class='tabl'>");
			printWrite.println("<tr class = tableHeader>");
			printWrite
					.println("<th  vAlign='middle' width=40%>&nbsp;&nbsp;Report Description, Graph Name(s)</th>");
			if (isFreq) {
				printWrite
						.println("<th vAlign='middle' width=60%>Frequency Distribution</th>");
			} else {
				printWrite
						.println("<th vAlign='middle' width=60%>Slab Counts</th>");
			}
			printWrite.println("</tr>");

		} catch (Exception e) {
			Log.stackTraceLog(className, "MakeSummaryFileUpperPctl", "", "",
					"Exception", e);
			return false;
		}
		return true;
	}

	/**
	 * Adds one block per slab count graph to NSGraphSummary.html. The slab labels come from
	 * PatternUtils.getSlabInfo and the values are read by position.
	 */
	private boolean MakeSummaryFileCenterSlab(
			PrintWriter printWrite,
			ArrayList<TemplateGraphInfo> htmlGraphNameArr) {

		try {

			for (int cnt = 0; cnt < htmlGraphNameArr.size(); cnt++) {

				TemplateGraphInfo templateGraphInfo = htmlGraphNameArr.get(cnt);
				String graphName = escapeHtml(validateTemplateGraphName(templateGraphInfo
						.getGraphName()));
				GraphUniqueKeyDTO arrGraphUniqueKeyDTO[] = templateGraphInfo
						.getArrGraphUniqueKeyDTO();
				GraphNames graphNames = graphNameObjMap
						.get(templateGraphInfo.getGraphNamesObjKey());

				if (templateGraphInfo.getGraphViewType().equals(
						"Slab Count Graph")
						|| rptUtilsBean
								.split(templateGraphInfo.getGraphViewType(),
										".")[0]
								.equalsIgnoreCase("Slab")) {

					printWrite.println("<tr>");
					printWrite.println("<table width='100%' border='0' cellPadding='0' cellSpacing='0' class='tabl'>");
					
					printWrite.println("<td vAlign='middle' width=40% id='custom'><a href='NSChart"+cnt+".html'><b><u>"+graphName + ":<u></b></a></td>");
					for (int i = 0; i < arrGraphUniqueKeyDTO.length; i++) {
						if (templateGraphInfo.getGraphViewType().contains(".")) {
							if (i > 0) {
								continue;
							}
						}

						GraphUniqueKeyDTO graphUniqueKeyDTO = arrGraphUniqueKeyDTO[i];
						String legend = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
						PercentileDataDTO arrPercentileDataDTO = templateGraphInfo.getArrPercentileDataDTO()[0];

						Map<PercentileDataKey, PercentileInfo> slabCountDataMap = arrPercentileDataDTO.getPercentileDataMap();
						// Type 1 marks slab data. It is rebuilt just below with or without the
						// derived expression, depending on whether the view type contains a dot.
						PercentileDataKey slabCountDataKey = new PercentileDataKey(1,templateGraphInfo.getDataKey(), graphUniqueKeyDTO,"", false, "CONTROLLER");
						PercentileInfo slabCountInfo = null;
						if (templateGraphInfo.getGraphViewType().contains(".")) {
							slabCountDataKey = new PercentileDataKey(1,templateGraphInfo.getDataKey(), graphUniqueKeyDTO,arrPercentileDataDTO.getPanelDataInfoList().get(0).getDerivedExpList().get(0),true, "CONTROLLER");
						} else {
							slabCountDataKey = new PercentileDataKey(1,templateGraphInfo.getDataKey(), graphUniqueKeyDTO,"", false, "CONTROLLER");
						}
						slabCountInfo = slabCountDataMap.get(slabCountDataKey);

						if (slabCountInfo != null) {
							double percentileData[] = slabCountInfo.getArrPercentileData();
							// One label per slab. The number of labels sets how many values each
							// row prints.
							String arrSlabLength[] = PatternUtils.getSlabInfo(percentileData, debugLevel);
							// Label cells are written only while handling the first key, so when
							// the first key has no data the block has no labels.
							if (i == 0) {
								for (int k = 0; k < arrSlabLength.length; k++) {
									printWrite.println("<td vAlign='middle' width=6 id='custom'%><b>"+ arrSlabLength[k] + "</b></td>");
								}
							}

							if (percentileData != null && percentileData.length != 0) {
								if (templateGraphInfo.getGraphViewType().contains(".")) {
									legend = templateGraphInfo.getGraphName();
								}
								legend = validateTemplateGraphName(legend);
								printWrite.println("<tr>");
								printWrite.println("<td align='left' width=40%>" + escapeHtml(legend) + "</td>");

								// Values are read by position, so the data array needs at least as
								// many entries as there are slab labels.
								for (int k = 0; k < arrSlabLength.length; k++) {
									double percentileDataValue = getTrimValue(percentileData[k],3);
									printWrite.println("<td align='right' width=6%> "+ percentileDataValue + "</td>");
								}
								printWrite.println("</tr>");
							}
						}
					}
				}
			}
			printWrite.println("</table>");

		} catch (Exception e) {
			Log.stackTraceLog(className, "MakeSummaryFileUpperCenter", "", "",
					"Exception", e);
			return false;
		}
		return true;
	}

	/**
	 * Same layout as MakeSummaryFileCenterSlab, but for graphs whose view type is "Frequency
	 * Distribution Graph" or starts with "Frequency". The data is looked up with the same type 1
	 * key.
	 */
	private boolean MakeSummaryFileCenterFreq(
			PrintWriter printWrite,
			ArrayList<TemplateGraphInfo> htmlGraphNameArr) {

		try {
			for (int cnt = 0; cnt < htmlGraphNameArr.size(); cnt++) {
				TemplateGraphInfo templateGraphInfo = htmlGraphNameArr.get(cnt);

				String graphName = escapeHtml(validateTemplateGraphName(templateGraphInfo
						.getGraphName()));
				GraphUniqueKeyDTO arrGraphUniqueKeyDTO[] = templateGraphInfo
						.getArrGraphUniqueKeyDTO();
				GraphNames graphNames = graphNameObjMap
						.get(templateGraphInfo.getGraphNamesObjKey());

				if (templateGraphInfo.getGraphViewType().equals(
						"Frequency Distribution Graph")
						|| rptUtilsBean
								.split(templateGraphInfo.getGraphViewType(),
										".")[0]
								.equalsIgnoreCase("Frequency")) {

					printWrite.println("<tr >");
					printWrite
							.println("<table width='100%' border='0' cellPadding='0' cellSpacing='0' class='tabl'>");
					printWrite
							.println("<td vAlign='middle' width=40% id='custom'><a href='NSChart"+cnt+".html'><b><u>"+graphName + ":<u></b></a></td>");


					for (int i = 0; i < arrGraphUniqueKeyDTO.length; i++) {
						if (templateGraphInfo.getGraphViewType().contains(".")) {
							if (i > 0) {
								continue;
							}
						}

						GraphUniqueKeyDTO graphUniqueKeyDTO = arrGraphUniqueKeyDTO[i];

						String legend = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
						PercentileDataDTO arrPercentileDataDTO = templateGraphInfo.getArrPercentileDataDTO()[0];
						Map<PercentileDataKey, PercentileInfo> slabCountDataMap = arrPercentileDataDTO.getPercentileDataMap();
						PercentileDataKey slabCountDataKey = null;
						PercentileInfo slabCountInfo = null;
						if (templateGraphInfo.getGraphViewType().contains(".")) {
							slabCountDataKey = new PercentileDataKey(1,templateGraphInfo.getDataKey(), graphUniqueKeyDTO,arrPercentileDataDTO.getPanelDataInfoList().get(0).getDerivedExpList().get(0),true, "CONTROLLER");
						} else {
							slabCountDataKey = new PercentileDataKey(1,templateGraphInfo.getDataKey(), graphUniqueKeyDTO,"", false, "CONTROLLER");
						}

						slabCountInfo = slabCountDataMap
								.get(slabCountDataKey);
						if (slabCountInfo != null) {
							double percentileData[] = slabCountInfo
									.getArrPercentileData();
							String arrSlabLength[] = PatternUtils.getSlabInfo(
									percentileData, debugLevel);

							if (i == 0) {
								for (int k = 0; k < arrSlabLength.length; k++) {
									printWrite.println("<td vAlign='middle' width=6 id='custom'%><b>"+ arrSlabLength[k] + "</b></td>");
								}
							}

							if (percentileData != null
									&& percentileData.length != 0) {
								if (templateGraphInfo.getGraphViewType()
										.contains(".")) {
									legend = templateGraphInfo.getGraphName();
								}
								legend = validateTemplateGraphName(legend);
								printWrite.println("<tr>");
								printWrite
										.println("<td align='left' width=40%>"
												+ escapeHtml(legend) + "</td>");
								for (int k = 0; k < arrSlabLength.length; k++) {
									double percentileDataValue = getTrimValue(
											percentileData[k], 3);
									printWrite.println("<td align='right' width=6%> "
													+ percentileDataValue
													+ "</td>");
								}
								printWrite.println("</tr>");
							}// end of if
						}// end of if
					}// end of for loop
				}// end of if

			}// end of for loop
			printWrite.println("</table>");
		} catch (Exception e) {
			Log.stackTraceLog(className, "MakeSummaryFileCenterFreq", "", "",
					"Exception", e);
			return false;
		}
		return true;
	}

	/**
	 * Writes one NSChart<index>.html per graph that has its image and run data. It also adds each
	 * page's left-pane link when isShowChart is set, and its Graph Summary row when flagScriptTemp
	 * is set. A failing summary row or any exception stops the loop and returns false.
	 */
	private boolean makeHTMLStringForAllGraphs(
			String strFilePath,
			PrintWriter printWrite1,
			PrintWriter printWrite9,
			boolean flagScriptTemp,
			ArrayList<TemplateGraphInfo> htmlGraphNameArr,
			LinkedHashMap<TemplateGraphInfo, TimeBasedTestRunData> timeBasedTestRunDataArrForTemplate,
			WordReportDTO wordReportDTO) throws IOException {
		Log.debugLog(className, "MakeHTMLStringForAllGraphs", "", "",
				"Method starts.");
		PrintWriter printWrite2 = null;
		try {

			GraphUniqueKeyDTO arrGraphUniqueKeyDTO[] = null;

			for (int cnt = 0; cnt < htmlGraphNameArr.size(); cnt++) {
				TemplateGraphInfo templateGraphInfo = htmlGraphNameArr
						.get(cnt);
				TimeBasedTestRunData timeBasedTestRunData = timeBasedTestRunDataArrForTemplate
						.get(templateGraphInfo);
				arrGraphUniqueKeyDTO = templateGraphInfo
						.getArrGraphUniqueKeyDTO();

				String strTRgName = escapeHtml(validateTemplateGraphName(templateGraphInfo
						.getGraphName()));
				// Looks for the chart image named after the raw template graph name, with a .jpg
				// extension, under the path formed from the HTML dir and the report name.
				String imageName = wordReportDTO.getHTMLReportDirPath()+ "" + wordReportDTO.getWordReportName() + "/netstorm_"+ templateGraphInfo.getGraphName() + ".jpg";
                File imageFile = new File(imageName);
                
                // A graph without its image gets no page, no left-pane link and no summary row.
                // Its index is still used up, so page numbers can have gaps.
                if (!imageFile.exists()) {
                	Log.errorLog(className, "MakeHTMLStringForAllGraphs", "", "","image " + imageName +" is not present.");
                	continue;
                }
				

                // Graphs removed by the filter in createHTMLReport have no timeBasedTestRunDataArrForTemplate entry and are
                // skipped here.
                if (timeBasedTestRunDataArrForTemplate == null|| timeBasedTestRunDataArrForTemplate.size() == 0 || timeBasedTestRunData == null || arrGraphUniqueKeyDTO == null|| arrGraphUniqueKeyDTO.length == 0) {
					Log.errorLog(className, "MakeHTMLStringForAllGraphs", "","", "timeBasedTestRunDataMap = "+ timeBasedTestRunDataArrForTemplate+ " arrGraphUniqueKeyDTOs = "+ arrGraphUniqueKeyDTO);
					continue;
				}

				// The file name uses the index in htmlGraphNameArr, the same number used by every
				// NSChart link in the other pages.
				File fileObj = new File(strFilePath + "/html/NSChart"+cnt+".html");
				BufferedOutputStream outStream = new BufferedOutputStream(new FileOutputStream(fileObj));
				printWrite2 = new PrintWriter(outStream);

				printWrite2.println("<!DOCTYPE html PUBLIC '-//W3C//DTD HTML 4.01 Transitional//EN'>");
				printWrite2.println("<html>");
				printWrite2.println("<head>");
				printWrite2.println("<meta http-equiv='content-type' content='text/html;charset=ISO-8859-1'>");
				printWrite2.println("<title></title>");
				printWrite2.println("<link href='../CSS/analysis.css' rel='stylesheet' media='screen'>");
				printWrite2.println("<csscriptdict>");
				printWrite2.println("<script type='text/javascript'></script>");
				printWrite2.println("</csscriptdict>");
				printWrite2.println("<csactiondict>");
				printWrite2.println("<script type='text/javascript'></script>");
				printWrite2.println("</csactiondict>");
				printWrite2.println("</head>");
				printWrite2.println("<body class='main' topmargin=0 leftmargin=1>");
				printWrite2.println("<table width='100%' border='0' cellspacing='0' cellpadding='0'>");

				printWrite2.println("<tr>");
				printWrite2.println("<td></td>");
				printWrite2.println("</tr>");
				printWrite2.println("<table>");

				/**************** Print Top Table & Values **************************/

				printWrite2.println("<table  cols='2' width='100%' border='0' borderColorDark='black' cellPadding='0' cellSpacing='0' borderColor='black'>");
				printWrite2.println("<tr >");
				printWrite2.println("<td class='screenTitle'>&nbsp;" + strTRgName+ "</td>");

				printWrite2.println("</tr>");
				printWrite2.println("</table>");

				/**************** next table **************************/
				printWrite2.println("<br>");

				printWrite2.println("<table width = 100% height='20' summary='Graph Summary Table' class='tabl1'>");

				printWrite2.println("<tr>");
				printWrite2.println("<td  colspan='2'><B>" + strTRgName+ ":</B> </td>");
				printWrite2.println("</tr>");

				printWrite2.println("<tr height='5'>");
				printWrite2.println("<td class='fieldLable' width='200'>Graph View Type:</td>");
				printWrite2.println("<td headers='LraTitle' class = 'fieldValue'>"+ escapeHtml(templateGraphInfo.getGraphViewType())+ "</td>");
				printWrite2.println("</tr>");

				printWrite2.println("<tr>");
				printWrite2.println("<td class='fieldLable' width='200'>Granularity:</td>");
				// Granularity values 0 and -1 are both shown as Auto, and any other number is
				// shown as it is.
				if(templateGraphInfo.getGranularity() !=0 && templateGraphInfo.getGranularity() !=-1 ){
				printWrite2.println("<td headers='LraGranularity' class='fieldValue'>"+ templateGraphInfo.getGranularity() + "</td>");
				}
				else
				{
					printWrite2.println("<td headers='LraGranularity' class='fieldValue'>Auto</td>");
				}
				printWrite2.println("</tr>");

				printWrite2.println("<tr>");
				printWrite2.println("<td class='fieldLable' width='200'>X-Axis Time Format:</td>");
				printWrite2.println("<td headers='LraFilters' class = 'fieldValue'>"+ templateGraphInfo.getxAxisLebel() + "</td>");
				printWrite2.println("</tr>");

				printWrite2.println("</table>");
				printWrite2.println("<br>");

				printWrite2.println("<table width = 100%>");
				printWrite2.println("<tr>");
				printWrite2.println("<td>");
				printWrite2.println("<div>");
				// The page sits in html, so ../ points to the report root, where the image is
				// expected.
				printWrite2.println("<img src='../netstorm_"+ escapeHtml(templateGraphInfo.getGraphName())+ ".jpg' alt='" + strTRgName + "'></div>");
				printWrite2.println("</td>");
				printWrite2.println("</tr>");

				printWrite2.println("<tr>");
				printWrite2.println("<td></td>");
				printWrite2.println("</tr>");

				GraphNames graphNames = graphNameObjMap.get(templateGraphInfo.getGraphNamesObjKey());
				boolean flag = false;

				// A dot in the view type marks a derived graph. For percentile, slab and frequency
				// views the table then covers only the first key.
				if (templateGraphInfo.getGraphViewType().contains(".")) {
					flag = true;
				}
				String arrSplitString[] = rptUtilsBean.split(templateGraphInfo.getGraphViewType(), ".");

				/*** Simple/multi/tile ***/
				if (flag == false&& !templateGraphInfo.getGraphViewType().equalsIgnoreCase("Percentile Graph")&& !templateGraphInfo.getGraphViewType().equals("Slab Count Graph")&& !templateGraphInfo.getGraphViewType().equals("Frequency Distribution Graph")&& !templateGraphInfo.getGraphViewType().equalsIgnoreCase("Derived Graph")) {
					printWrite2.println("<tr>");
					printWrite2.println("<td>");

					printWrite2.println("<table style='width:100%'  height=* border = 1 cellPadding='0' cellSpacing='0' leftmargin=0 topmargin=0>");
					printWrite2.println("<tr>");
					printWrite2.println("<td valign=top>");
					printWrite2.println("<table width = 100% height=* cellPadding='0' cellSpacing='0' border=1 bordercolor=#84878C class='TableLower'>");
					printWrite2.println("<tr class='rowHeader'>");
					printWrite2.println("<th width=9% align=center class='fntColorHeaderFont'>Color</th>");
					printWrite2.println("<th width=9% align=center class='fntColorHeaderFont'>Scale</th>");
					printWrite2.println("<th width=28% align=center class='fntColorHeaderFont'>Graph Name</th>");
					printWrite2.println("<th width=9% align=center class='fntColorHeaderFont'>Minimum</th>");
					printWrite2.println("<th width=9% align=center class='fntColorHeaderFont'>Maximum</th>");
					printWrite2.println("<th width=9% align=center class='fntColorHeaderFont'>Average</th>");
					printWrite2.println("<th width=9% align=center class='fntColorHeaderFont'>Std-Dev</th>");
					printWrite2.println("<th width=9% align=center class='fntColorHeaderFont'>Last</th>");
					printWrite2.println("<th width=9% align=center class='fntColorHeaderFont'>Samples</th>");

					printWrite2.println("</tr>");
					printWrite2.println("</table");
					printWrite2.println("</td>");
					printWrite2.println("</tr>");

					printWrite2.println("<tr>");
					printWrite2.println("<td valign=top>");
					printWrite2.println("<table width = 100% height=* cellPadding='0' cellSpacing='0' border=0>");

					for (int cnts = 0; cnts < templateGraphInfo.getArrGraphUniqueKeyDTO().length; cnts++) {
						GraphUniqueKeyDTO graphUniqueKeyDTO = templateGraphInfo.getArrGraphUniqueKeyDTO()[cnts];

						if (graphUniqueKeyDTO == null || timeBasedTestRunDataArrForTemplate == null) {
							continue;
						}

						// The run data is looked up again through the template map. A key without
						// statistics gets no row.
						GraphStats stats = timeBasedTestRunDataArrForTemplate.get(templateGraphInfo).getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
						if (stats == null) {
							continue;
						}
						double halfMinTR = stats.getMinData();
						double halfMaxTR = stats.getMaxData();
						double halfAvgTR = stats.getAvgData();
						double halfLastTR = stats.getLastSample();
						double halfStdDevTR = stats.getStdDev();
						long halfCntTR = stats.getCount();
						if (TimeBasedDataUtils.isEmptyORNaNSample(halfMinTR)) {
							halfMinTR = 0;
						}
						if (TimeBasedDataUtils.isEmptyORNaNSample(halfMaxTR)) {
							halfMaxTR = 0;
						}
						if (TimeBasedDataUtils.isEmptyORNaNSample(halfAvgTR)) {
							halfAvgTR = 0;
						}
						if (TimeBasedDataUtils.isEmptyORNaNSample(halfLastTR)) {
							halfLastTR = 0;
						}
						if (TimeBasedDataUtils.isEmptyORNaNSample(halfStdDevTR)) {
							halfStdDevTR = 0;
						}
						// Trimmed to three decimals through getTrimValue, so a helper failure
						// shows 0.0 rather than aborting the page.
						double minTR = getTrimValue(stats.getMinData(), 3);
						double maxTR = getTrimValue(stats.getMaxData(), 3);
						double avgTR = getTrimValue(stats.getAvgData(), 3);
						double lstTR = getTrimValue(stats.getLastSample(), 3);
						double stdTR = getTrimValue(stats.getStdDev(), 3);
						long cntTR = stats.getCount();

						String legendName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
						String min = "" + minTR;
						String max = "" + maxTR;
						String avg = "" + avgTR;
						String stdDev = "" + stdTR;
						String lst = "" + lstTR;
						String cntStr = "" + cntTR;

						// histogram graphs have no meaningful average
						if (graphUniqueKeyDTO.getGraphDataType() == 2) {
							avg = "NA";
						}

						printWrite2.println("<tr height='15' class='row1'>");

						// If getRGB carries an opaque alpha byte, the hex string has eight digits
						// such as ff3366cc, and substring(2) below leaves the six-digit colour
						// 3366cc for bgcolor.
						String lineColor = Integer.toHexString(NSColor.lineColor(cnts).getRGB());
						String scaleValue = "";
						
						 // With scaling on, the series index also indexes vecScale, so series i
						 // shows element i parsed as a double.
						 if(isScaleEnable) {
							   scaleValue = Double.parseDouble(vecScale.elementAt(cnts).toString())+ "";
						  } else {
							   scaleValue = "0";
							  
						  }
						
						
						printWrite2.println("<td width=9% valign=center bgcolor=#"+ lineColor.substring(2) + ">&nbsp;</td>");
						printWrite2.println("<td width=9% align=center class='fntColor2 bor txtright'>"+ scaleValue + "</td>");
						printWrite2.println("<td width=28% align=center class='fntColor1 bor txtleft'>"+ escapeHtml(legendName) + "</td>");
						printWrite2.println("<td width=9% align=center class='fntColor2 bor txtright'>"+ rptUtilsBean.convertNumberToCommaSeparate(min + "") + "</td>");
						printWrite2.println("<td width=9% align=center class='fntColor2 bor txtright'>"+ rptUtilsBean.convertNumberToCommaSeparate(max + "") + "</td>");
						printWrite2.println("<td width=9% align=center class='fntColor2 bor txtright'>"+ rptUtilsBean.convertNumberToCommaSeparate(avg + "") + "</td>");
						printWrite2.println("<td width=9% align=center class='fntColor2 bor txtright'>"+ rptUtilsBean.convertNumberToCommaSeparate(stdDev + "") + "</td>");
						printWrite2.println("<td width=9% align=center class='fntColor2 bor txtright'>"+ rptUtilsBean.convertNumberToCommaSeparate(lst + "") + "</td>");
						printWrite2.println("<td width=9% align=center class='fntColor2 bor txtright'>"+ rptUtilsBean.convertNumberToCommaSeparate(cntStr + "") + "</td>");
						printWrite2.println("</tr>");

					}
					printWrite2.println("</table");
					printWrite2.println("</td>");
					printWrite2.println("</tr>");
					printWrite2.println("</table>");// inner table

					printWrite2.println("</td>");
					printWrite2.println("</tr>");
				} else if (arrSplitString[0].equalsIgnoreCase("Simple")
						|| arrSplitString[0].equalsIgnoreCase("Tile")
						|| arrSplitString[0].equalsIgnoreCase("Multi")
						|| templateGraphInfo.getGraphViewType().equalsIgnoreCase("Derived Graph")) {
					// single row built from the derived graph statistics
					printWrite2.println("<tr>");
					printWrite2.println("<td>");

					printWrite2.println("<table style='width:100%'  height=* border = 1 cellPadding='0' cellSpacing='0' leftmargin=0 topmargin=0>");
					printWrite2.println("<tr>");
					printWrite2.println("<td valign=top>");
					printWrite2.println("<table width = 100% height=* cellPadding='0' cellSpacing='0' border=1 bordercolor=#84878C class='TableLower'>");
					printWrite2.println("<tr class='rowHeader'>");
					
					printWrite2.println("<th width=9% align=center class='fntColorHeaderFont'>Color</th>");
					printWrite2.println("<th width=9% align=center class='fntColorHeaderFont'>Scale</th>");
					printWrite2.println("<th width=28% align=center class='fntColorHeaderFont'>Graph Name</th>");
					printWrite2.println("<th width=9% align=center class='fntColorHeaderFont'>Minimum</th>");
					printWrite2.println("<th width=9% align=center class='fntColorHeaderFont'>Maximum</th>");
					printWrite2.println("<th width=9% align=center class='fntColorHeaderFont'>Average</th>");
					printWrite2.println("<th width=9% align=center class='fntColorHeaderFont'>Std-Dev</th>");
					printWrite2.println("<th width=9% align=center class='fntColorHeaderFont'>Last</th>");
					printWrite2.println("<th width=9% align=center class='fntColorHeaderFont'>Samples</th>");
					
					
					
					printWrite2.println("</tr>");
					printWrite2.println("</table");
					printWrite2.println("</td>");
					printWrite2.println("</tr>");

					printWrite2.println("<tr>");
					printWrite2.println("<td valign=top>");
					printWrite2.println("<table width = 100% height=* cellPadding='0' cellSpacing='0' border=0>");

					// A null result makes the following getMinData call throw, which the catch
					// below turns into a false return for the whole report.
					GraphStats stats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(templateGraphInfo.getDerivedDataDTO().getArrDerivedGraphNumber()[0]);
					double halfMinTR = stats.getMinData();
					double halfMaxTR = stats.getMaxData();
					double halfAvgTR = stats.getAvgData();
					double halfLastTR = stats.getLastSample();
					double halfStdDevTR = stats.getStdDev();
					long halfCntTR = stats.getCount();
					if (TimeBasedDataUtils.isEmptyORNaNSample(halfMinTR)) {
						halfMinTR = 0;
					}
					if (TimeBasedDataUtils.isEmptyORNaNSample(halfMaxTR)) {
						halfMaxTR = 0;
					}
					if (TimeBasedDataUtils.isEmptyORNaNSample(halfAvgTR)) {
						halfAvgTR = 0;
					}
					if (TimeBasedDataUtils.isEmptyORNaNSample(halfLastTR)) {
						halfLastTR = 0;
					}
					if (TimeBasedDataUtils.isEmptyORNaNSample(halfStdDevTR)) {
						halfStdDevTR = 0;
					}
					double minTR = getTrimValue(stats.getMinData(), 3);
					double maxTR = getTrimValue(stats.getMaxData(), 3);
					double avgTR = getTrimValue(stats.getAvgData(), 3);
					double lstTR = getTrimValue(stats.getLastSample(), 3);
					double stdTR = getTrimValue(stats.getStdDev(), 3);
					long cntTR = stats.getCount();

					String legendName = escapeHtml(validateTemplateGraphName(templateGraphInfo.getGraphName()));
					String min = "" + minTR;
					String max = "" + maxTR;
					String avg = "" + avgTR;
					String stdDev = "" + stdTR;
					String lst = "" + lstTR;
					String cntStr = "" + cntTR;

					printWrite2.println("<tr height='15' class='row1'>");
					String lineColor = Integer
							.toHexString(NSColor.lineColor(0).getRGB());
					String scaleValue = "";

					  if(isScaleEnable) {
					   scaleValue = Double.parseDouble(vecScale.elementAt(0).toString())+ "";
					  } else {
					   scaleValue = "0";
					  
					  }
					    					
					
					printWrite2.println("<td width=9% valign=center bgcolor=#"+ lineColor.substring(2) + ">&nbsp;</td>");
					printWrite2.println("<td width=9% align=center class='fntColor2 bor txtright'>"+ scaleValue + "</td>");
					printWrite2.println("<td width=28% align=center class='fntColor1 bor txtleft'>"+ legendName + "</td>");
					printWrite2.println("<td width=9% align=center class='fntColor2 bor txtright'>"+ rptUtilsBean.convertNumberToCommaSeparate(min + "") + "</td>");
					printWrite2.println("<td width=9% align=center class='fntColor2 bor txtright'>"+ rptUtilsBean.convertNumberToCommaSeparate(max + "") + "</td>");
					printWrite2.println("<td width=9% align=center class='fntColor2 bor txtright'>"+ rptUtilsBean.convertNumberToCommaSeparate(avg + "") + "</td>");
					printWrite2.println("<td width=9% align=center class='fntColor2 bor txtright'>"+ rptUtilsBean.convertNumberToCommaSeparate(stdDev + "") + "</td>");
					printWrite2.println("<td width=9% align=center class='fntColor2 bor txtright'>"+ rptUtilsBean.convertNumberToCommaSeparate(lst + "") + "</td>");
					printWrite2.println("<td width=9% align=center class='fntColor2 bor txtright'>"+ rptUtilsBean.convertNumberToCommaSeparate(cntStr + "") + "</td>");
					printWrite2.println("</tr>");

					printWrite2.println("</table");
					printWrite2.println("</td>");
					printWrite2.println("</tr>");

					printWrite2.println("</table>");// inner table

					printWrite2.println("</td>");
					printWrite2.println("</tr>");
				}

				/**** Percentile *****/
				else if (arrSplitString[0].equalsIgnoreCase("Percentile")|| templateGraphInfo.getGraphViewType().equals("Percentile Graph")) {
					printWrite2.println("<tr>");
					printWrite2.println("<td>");

					printWrite2.println("<table style='width:100%'  height=* border = 1 cellPadding='0' cellSpacing='0' leftmargin=0 topmargin=0>");
					printWrite2.println("<tr>");
					printWrite2.println("<td valign=top>");
					printWrite2.println("<table width = 100% height=* cellPadding='0' cellSpacing='0' border=1 bordercolor=#84878C class='TableLower'>");
					printWrite2.println("<tr class='rowHeader'>");
					printWrite2.println("<th width=9% align=center class='fntColorHeaderFont'>Color</th>");
					printWrite2.println("<th width=9% align=center class='fntColorHeaderFont'>Scale</th>");
					printWrite2.println("<th width=28% align=center class='fntColorHeaderFont'>Graph Name</th>");
					String suffixes = null;
					for (int k = 0; k < templateGraphInfo.getArrPercentileNumbers()[0].length; k++) {
						suffixes = PatternUtils.getOrdinalSuffixOf(templateGraphInfo.getArrPercentileNumbers()[0][k]);
						printWrite2.println("<th width=9% align=center class='fntColorHeaderFont'>"+ suffixes + "</th>");
					}
					printWrite2.println("</tr>");
					printWrite2.println("</table");
					printWrite2.println("</td>");
					printWrite2.println("</tr>");

					printWrite2.println("<tr>");
					printWrite2.println("<td valign=top>");
					printWrite2.println("<table width = 100% height=* cellPadding='0' cellSpacing='0' border=0>");

					for (int count = 0; count < templateGraphInfo
							.getArrGraphUniqueKeyDTO().length; count++) {
						if (flag == true) {
							if (count > 0) {
								continue;
							}
						}
						GraphUniqueKeyDTO graphUniqueKeyDTO = templateGraphInfo
								.getArrGraphUniqueKeyDTO()[count];

						String legend = graphNames
								.getGraphNameByGraphUniqueKeyDTO(
										graphUniqueKeyDTO, true);

						PercentileDataDTO arrPercentileDataDTO = templateGraphInfo
								.getArrPercentileDataDTO()[0];
						Map<PercentileDataKey, PercentileInfo> percentileDataMap = arrPercentileDataDTO
								.getPercentileDataMap();
						PercentileInfo percentileInfo = null;
						PercentileDataKey percentileDataKey = null;
						if (templateGraphInfo.getGraphViewType().contains(".")) {
							percentileDataKey = new PercentileDataKey(0,
									templateGraphInfo.getDataKey(),
									graphUniqueKeyDTO,
									arrPercentileDataDTO
											.getPanelDataInfoList().get(0)
											.getDerivedExpList().get(0),
									true, "CONTROLLER");
						} else

							percentileDataKey = new PercentileDataKey(0,
									templateGraphInfo.getDataKey(),
									graphUniqueKeyDTO, "", false, "CONTROLLER");

						percentileInfo = percentileDataMap
								.get(percentileDataKey);

						if (percentileInfo != null) {
							double percentileData[] = percentileInfo
									.getArrPercentileData();

							if (percentileData == null
									|| percentileData.length == 0) {
								continue;
							}

							printWrite2.println("<tr height='15' class='row1'>");
							String lineColor = Integer.toHexString(NSColor
									.lineColor(count).getRGB());
							// Percentile, slab and frequency rows show a fixed scale of 0,
							// whatever isScaleEnable is.
							String scaleValue = "0";

							printWrite2.println("<td width=9% valign=center bgcolor=#"+ lineColor.substring(2) + ">&nbsp;</td>");
							printWrite2.println("<td width=9% align=center class='fntColor2 bor txtright'>"+ scaleValue + "</td>");
							printWrite2.println("<td width=28% align=center class='fntColor1 bor txtleft'>"+ escapeHtml(legend) + "</td>");

							for (int k = 0; k < templateGraphInfo.getArrPercentileNumbers()[0].length; k++) {
								double percentileDataValue = getTrimValue(percentileData[templateGraphInfo.getArrPercentileNumbers()[0][k]],3);
								printWrite2.println("<td width=9% align=center class='fntColor2 bor txtright'>"+ percentileDataValue + "</td>");
							}

							printWrite2.println("</tr>");
						}// end of if

					}

					printWrite2.println("</table");
					printWrite2.println("</td>");
					printWrite2.println("</tr>");
					printWrite2.println("</table>");// inner table

					printWrite2.println("</td>");
					printWrite2.println("</tr>");

				} // only for slab graphs
				else if (arrSplitString[0].equalsIgnoreCase("Slab")|| arrSplitString[0].equalsIgnoreCase("Frequency")|| templateGraphInfo.getGraphViewType().equals("Slab Count Graph")|| templateGraphInfo.getGraphViewType().equals("Frequency Distribution Graph")) {
					printWrite2.println("<tr>");
					printWrite2.println("<td>");

					printWrite2.println("<table style='width:100%'  height=* border = 1 cellPadding='0' cellSpacing='0' leftmargin=0 topmargin=0>");
					printWrite2.println("<tr>");
					printWrite2.println("<td valign=top>");
					printWrite2.println("<table width = 100% height=* cellPadding='0' cellSpacing='0' border=1 bordercolor=#84878C class='TableLower'>");


					printWrite2.println("<tr class='rowHeader'>");
					printWrite2.println("<th width=7% align=center class='fntColorHeaderFont'>Color</th>");
					printWrite2.println("<th width=7% align=center class='fntColorHeaderFont'>Scale</th>");
					printWrite2.println("<th width=26% align=center class='fntColorHeaderFont'>Graph Name</th>");

					for (int cnts = 0; cnts < templateGraphInfo.getArrGraphUniqueKeyDTO().length; cnts++) {

						if (flag == true) {
							if (cnts > 0) {
								continue;
							}
						}
						
						GraphUniqueKeyDTO graphUniqueKeyDTO = templateGraphInfo.getArrGraphUniqueKeyDTO()[cnts];
						String legendName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
						PercentileDataDTO arrPercentileDataDTO = templateGraphInfo.getArrPercentileDataDTO()[0];

						Map<PercentileDataKey, PercentileInfo> slabCountDataMap = arrPercentileDataDTO.getPercentileDataMap();
						PercentileDataKey slabCountDataKey = null;
						PercentileInfo slabCountInfo = null;
						if (templateGraphInfo.getGraphViewType().contains(".")) {
							slabCountDataKey = new PercentileDataKey(1,templateGraphInfo.getDataKey(), graphUniqueKeyDTO,arrPercentileDataDTO.getPanelDataInfoList().get(0).getDerivedExpList().get(0),true, "CONTROLLER");
						} else

							slabCountDataKey = new PercentileDataKey(1,templateGraphInfo.getDataKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");

						slabCountInfo = slabCountDataMap.get(slabCountDataKey);
						if (slabCountInfo != null) {
							double percentileData[] = slabCountInfo.getArrPercentileData();
							String arrSlabLength[] = PatternUtils.getSlabInfo(percentileData,debugLevel);
							// Labels come from the first series only, and later series print as
							// many values as the first series had labels.
							if (cnts == 0) {
								for (int k = 0; k < arrSlabLength.length; k++) {
									String abc = ""+ arrSlabLength[k];
									printWrite2.println("<th width=6% align=center class='fntColorHeaderFont'>"+ abc + "</th>");
								}
								printWrite2.print("</tr>");
							}

							if (percentileData == null|| percentileData.length == 0) {
								continue;
							}

							printWrite2.println("<tr height='15' class='row1'>");
							String lineColor = Integer.toHexString(NSColor.lineColor(cnts).getRGB());
							String scaleValue = "0";
							printWrite2.println("<td width=7% valign=center bgcolor=#"+ lineColor.substring(2) + ">&nbsp;</td>");
							printWrite2.println("<td width=7% align=center class='fntColor2 bor txtright'>"+ scaleValue + "</td>");
							printWrite2.println("<td width=26% align=center class='fntColor1 bor txtleft'>"+ escapeHtml(legendName) + "</td>");

							for (int k = 0; k < arrSlabLength.length; k++) {
								double percentileDataValue = getTrimValue(percentileData[k],3);
								printWrite2.println("<td width=6% align=center class='fntColor2 bor txtright'>"+ percentileDataValue + "</td>");
							}

							printWrite2.println("</tr>");
						}// end of if

					}// for cnt

					printWrite2.println("</table");

					printWrite2.println("</td>");
					printWrite2.println("</tr>");
					printWrite2.println("</table>");// inner table

					printWrite2.println("</td>");
					printWrite2.println("</tr>");
				}

				printWrite2.println("<tr>");
				printWrite2.println("<td></td>");
				printWrite2.println("</tr>");

				printWrite2.println("<tr>");
				printWrite2.println("<td></td>");
				printWrite2.println("</tr>");

				printWrite2.println("<td><img src='../images/NSBack.gif' alt='' height='1' width='1' border='0'></td>");
				printWrite2.println("<tr>");
				printWrite2.println("<td></td>");
				printWrite2.println("</tr>");
				
				printWrite2.println("</table>");
				printWrite2.println("</body>");
				printWrite2.println("</html>");
				printWrite2.close();

				// The left-pane label adds the first word of the view type to the graph name:
				// "Percentile Graph" gives "Name - Percentile", a dotted "Tile" type gives "Name -
				// Tile", and Simple views keep the bare name.
				if(isShowChart){
				String tempGraphName = validateTemplateGraphName(templateGraphInfo.getGraphName());
				
				if(templateGraphInfo.getGraphViewType().contains(".")){
					if(!rptUtilsBean.split(templateGraphInfo.getGraphViewType(), ".")[0].equalsIgnoreCase("Simple")){
						tempGraphName = tempGraphName+" - "+templateGraphInfo.getGraphViewType().substring(0,templateGraphInfo.getGraphViewType().indexOf("."));
					}
				}else if(!templateGraphInfo.getGraphViewType().equals("Simple Graph") && !templateGraphInfo.getGraphViewType().equals("Simple")){
					tempGraphName = tempGraphName+" - "+templateGraphInfo.getGraphViewType().substring(0,templateGraphInfo.getGraphViewType().indexOf(" "));
				}
				
				printWrite1.println("<li><a href='NSChart"+cnt+".html' Target='Main_Frame'>"+escapeHtml(tempGraphName)+"</a></li>");
				}

				// The Graph Summary row is added right after the page, so rows appear in the same
				// order as the chart pages.
				if (flagScriptTemp == true) {
					if (!MakeSummaryFileCenter(printWrite9, cnt, templateGraphInfo, timeBasedTestRunDataArrForTemplate)) {
						return false;
					}
				}
			}// for loop
		} catch (Exception e) {
			Log.stackTraceLog(className, "MakeHTMLStringForAllGraphs", "", "",
					"Exception", e);
			// Closes the chart page writer that was in use, so a partly written page is flushed
			// before returning false.
			if (printWrite2 != null)
				printWrite2.close();
			return false;
		}
		return true;
	}

	/**
	 * Adds one graph's rows to the Graph Summary table: a linked heading spanning all seven
	 * columns, then the statistics formatted by fmtDouble. It returns false when a derived graph
	 * has no statistics, which makes the whole report generation return false.
	 */
	private boolean MakeSummaryFileCenter(PrintWriter printWrite9, int cnt,
			TemplateGraphInfo templateGraphInfo,
			LinkedHashMap<TemplateGraphInfo, TimeBasedTestRunData> timeBasedTestRunDataArrForTemplate) {

		try {

			boolean flag = false;

			if (templateGraphInfo.getGraphViewType().contains(".")) {
				flag = true;
			}
			String arrSplitString[] = rptUtilsBean.split(templateGraphInfo.getGraphViewType(), ".");

			// The same plain-graph test as in makeHTMLStringForAllGraphs, except that the
			// percentile type here must match exactly, with case counting.
			if (flag == false && !templateGraphInfo.getGraphViewType().equals("Percentile Graph")
					&& !templateGraphInfo.getGraphViewType().equals("Slab Count Graph")
					&& !templateGraphInfo.getGraphViewType().equals("Frequency Distribution Graph")
					&& !templateGraphInfo.getGraphViewType().equals("Derived Graph")) {
				// Loop For Fields
				printWrite9.println("<tr class='tableRowEven'>");
				printWrite9.println("<td headers='LraTransaction Name' align='left' colspan='7'  id='custom'><a href='NSChart"+cnt+".html'><b><u>"+escapeHtml(validateTemplateGraphName(templateGraphInfo.getGraphName()))+ ":<u></b></a></td>");
				printWrite9.println("</tr>");

				for (int cnts = 0; cnts < templateGraphInfo.getArrGraphUniqueKeyDTO().length; cnts++) {
					GraphUniqueKeyDTO graphUniqueKeyDTO = templateGraphInfo.getArrGraphUniqueKeyDTO()[cnts];

					if (graphUniqueKeyDTO == null || timeBasedTestRunDataArrForTemplate == null) {
						continue;
					}

					// A key without statistics is skipped without writing a row, while the heading
					// row above stays.
					GraphStats stats = timeBasedTestRunDataArrForTemplate.get(templateGraphInfo).getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
					if (stats == null)
						continue;

					double min = stats.getMinData();
					double max = stats.getMaxData();
					double avg = stats.getAvgData();
					double last = stats.getLastSample();
					double std = stats.getStdDev();
					long samp = stats.getCount();

					byte graphDataType = graphUniqueKeyDTO.getGraphDataType();

					GraphNames graphNames = graphNameObjMap.get(templateGraphInfo.getGraphNamesObjKey());

					String legendName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);

					// fmtDouble keeps at most three decimals and drops trailing zeros, unlike
					// getTrimValue, which the chart pages use.
					String minValue = fmtDouble(min);
					String maxValue = fmtDouble(max);
					String avgValue = fmtDouble(avg);
					String stdDevValue = fmtDouble(std);
					String lstValue = fmtDouble(last);
					String cntValue = samp + "";

					// histogram graphs have no meaningful average
					if(graphDataType == 2)
					{
						avgValue = "NA";
					}
					
					printWrite9.println("<tr>");
					printWrite9.println("<td headers='LraTransaction Name' align='left'>"+escapeHtml(legendName)+"</td>");
					printWrite9.println("<td headers='LraMinimum' align='right'>        <span>"+rptUtilsBean.convertNumberToCommaSeparate("" + minValue)+"</td>");
					printWrite9.println("<td headers='LraMaximum' align='right'>        <span>"+rptUtilsBean.convertNumberToCommaSeparate("" + maxValue)+"</td>");
					printWrite9.println("<td headers='LraAverage' align='right'>        <span >"+rptUtilsBean.convertNumberToCommaSeparate("" + avgValue)+"</td>");
					printWrite9.println("<td headers='LraStd. Deviation' align='right'> <span>"+rptUtilsBean.convertNumberToCommaSeparate("" + stdDevValue)+"</td>");
					printWrite9.println("<td headers='LraLast' align='right'>        <span>"+rptUtilsBean.convertNumberToCommaSeparate("" + lstValue)+"</td>");
					printWrite9.println("<td headers='LraLast' align='right'>        <span>"+rptUtilsBean.convertNumberToCommaSeparate("" + cntValue)+"</td>");
					printWrite9.println("</tr>");
				}
			} else if (arrSplitString[0].equalsIgnoreCase("Simple")
					|| arrSplitString[0].equalsIgnoreCase("Tile")
					|| arrSplitString[0].equalsIgnoreCase("Multi")
					|| templateGraphInfo.getGraphViewType().equals("Derived Graph")) {

				printWrite9.println("<tr class='tableRowEven'>");
				printWrite9.println("<td headers='LraTransaction Name' align='left' colspan='7' id='custom'><a href='NSChart"+cnt+".html'><b><u>"+escapeHtml(validateTemplateGraphName(templateGraphInfo.getGraphName()))+ ":<u></b></a></td>");
				printWrite9.println("</tr>");

				// Derived views use only the first derived graph number, as the chart page does.
				GraphStats stats = timeBasedTestRunDataArrForTemplate.get(templateGraphInfo).getGraphStatsForDerivedGraphNumber(templateGraphInfo.getDerivedDataDTO().getArrDerivedGraphNumber()[0]);
				if (stats == null) {
					return false;
				}

				double min = stats.getMinData();
				double max = stats.getMaxData();
				double avg = stats.getAvgData();
				double last = stats.getLastSample();
				double std = stats.getStdDev();
				long samp = stats.getCount();

				// Set to 0, so the "NA" replacement below does not apply to derived rows.
				byte graphDataType = 0;

				String legendName = escapeHtml(validateTemplateGraphName(templateGraphInfo.getGraphName()));

				String minValue = fmtDouble(min);
				String maxValue = fmtDouble(max);
				String avgValue = fmtDouble(avg);
				String stdDevValue = fmtDouble(std);
				String lstValue = fmtDouble(last);
				String cntValue = samp + "";

				if(graphDataType == 2)
				{
					avgValue = "NA";
				}
				
				printWrite9.println("<tr>");
				printWrite9.println("<td headers='LraTransaction Name' align='left'>"+legendName+"</td>");
				printWrite9.println("<td headers='LraMinimum' align='right'>        <span>"+rptUtilsBean.convertNumberToCommaSeparate("" + minValue)+"</td>");
				printWrite9.println("<td headers='LraMaximum' align='right'>        <span>"+rptUtilsBean.convertNumberToCommaSeparate("" + maxValue)+"</td>");
				printWrite9.println("<td headers='LraAverage' align='right'>        <span >"+rptUtilsBean.convertNumberToCommaSeparate("" + avgValue)+"</td>");
				printWrite9.println("<td headers='LraStd. Deviation' align='right'> <span>"+rptUtilsBean.convertNumberToCommaSeparate("" + stdDevValue)+"</td>");
				printWrite9.println("<td headers='LraLast' align='right'>        <span>"+rptUtilsBean.convertNumberToCommaSeparate("" + lstValue)+"</td>");
				printWrite9.println("<td headers='LraLast' align='right'>        <span>"+rptUtilsBean.convertNumberToCommaSeparate("" + cntValue)+"</td>");
				printWrite9.println("</tr>");

			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "MakeSummaryFileUpperCenter", "", "",
					"Exception", e);
			return false;
		}
		return true;
	}

	/**
	 * Returns at most three decimals with no trailing zeros, using the default locale's symbols.
	 * For example 12.34567 gives 12.346 and 5.0 gives 5. A new DecimalFormat is built on every
	 * call.
	 */
	private String fmtDouble(double d) {
		return new DecimalFormat("###.###").format(d);
	}

	/**
	 * Escapes the five characters that matter in element text and in single- or double-quoted
	 * attributes. For example, a&b<c becomes a&amp;b&lt;c. Escaping an already escaped string
	 * escapes its ampersands again.
	 */
	private String escapeHtml(String text) {
		// Null is returned as null, so string concatenation then prints the text null.
		if (text == null)
			return null;
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Rounds d to trim decimal places by parsing back the string that
	 * rptUtilsBean.convertTodecimal returns. Any exception along the way gives 0.0 instead of
	 * failing the page.
	 */
	private double getTrimValue(double d, int trim) {
		try {
			String str = "0.0";
			return Double.parseDouble(rptUtilsBean.convertTodecimal(d, trim));
		} catch (Exception e) {
			return 0.0;
		}
	}
	
	/**
	 * Reads the scale switch from DashboardConfig. It only ever sets the flag to true. An
	 * exception is logged and leaves the flag as it was, which is false on a new instance.
	 */
	public void setIsEnableScale(){
		try{
			DashboardConfig dbConfig = new DashboardConfig();
			if(dbConfig.isEnableScale())
			isScaleEnable = true;
			
			Log.debugLogAlways(className, "setIsEnableScale", "", "", "isScaleEnable = "+isScaleEnable);
		}catch(Exception e){
			Log.errorLog(className, "setIsEnableScale", "", "", "Exception - "+e);
		}
	}
	
	/**
	 * Turns placeholder words in a stored graph name into display characters. For example
	 * Hits_per_Second gives Hits/Second and Errors_percentage_ gives Errors(%). A null name throws
	 * inside the try, is logged, and gives null.
	 */
	private String validateTemplateGraphName(String graphName){
		try{
			
			if(graphName.contains("_per_")){
				graphName = graphName.replace("_per_", "/");
			}
			else if(graphName.contains("_percentage_")){
				graphName = graphName.replace("_percentage_", "(%)");
			}
			return graphName;
		
		}catch(Exception e){
			Log.stackTraceLog(className, "validateTemplateGraphName", "", "", "Exception - ",e);
			return null;
		}
	}
	
	/**
	 * Runs the whole pipeline for a fixed test run number and template name, with null run data,
	 * and prints a line once the constructor returns, whether or not the report was written.
	 */
	public static void main(String[] args) {

		WordReportDTO dto = new WordReportDTO();
		dto.setTestRunNumber(1012);
		dto.setWordReportName("Html_Sample");
		 dto.setTemplateName("UNitTestCase");
		dto.setDebugLevel((byte) 1);
		dto.setFromHTMLReport(true);
		new SaveHTMLReport(dto, null);
		System.out.println("Report generated");

	}
}
