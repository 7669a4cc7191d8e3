/*
 * Writes HTML trend reports for one test run. It copies the RGraph and jQuery scripts into the
 * run's ready_reports directory, then writes one page per metric. Each page draws the trend line,
 * point bubbles, a flat SLA line and an optional flat baseline line, and each series runs
 * baseline, then trend runs, then the current run. htmlFormatType chooses whether series come from
 * graph details (0), expression values (1) or both (any other value). Every per-metric page also
 * adds a record to arrayMetricOfTrendTest. The first constructor then writes a combined page whose
 * script overlays the metrics named in the URL hash and tabulates their minimum, maximum and
 * average, so per-metric pages must come first.
 */
package pac1.Bean;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * All work runs inside the constructors. The public create methods can be called again later; they
 * rewrite the same files and add more records to arrayMetricOfTrendTest.
 */
public class TrendAnalysisHtmlReport {

	/**
	 * Passed as the class tag to every Log call.
	 */
	private static String className = "TrendAnalysisHtmlReport";
	private String testrun;
	private String baseLineTestRun;

	/**
	 * Also decides where getTrendTestRunNumbers looks for a baseline value. Format 0 reads the
	 * first entry of the baseline array; any other value reads the expression baseline.
	 */
	private int htmlFormatType;
	/**
	 * Each record holds five strings: the metric title, the comma-joined values, the y maximum,
	 * the quoted x labels, and the label count minus one. createGraphOfHtmlReport appends records;
	 * createAllMetricTrendReport and getAllTrendFunction read them. The combined page therefore
	 * sees only metrics whose page was already written.
	 */
	private ArrayList<String[]> arrayMetricOfTrendTest = new ArrayList<String[]>();
	/**
	 * getSLAValue takes the first operator in this array that the condition contains, and it
	 * treats indexes 4 and 5 as one-character operators. For a condition ending ">= 90", trying
	 * ">" first would match and leave "= 90" as the SLA.
	 */
	private String[] operatorArr = {">=", "<=", "==", "!=", "<", ">"};  // order is important else not display correct value
	/**
	 * Each of these characters becomes "_" in graph metric names before the name is used as a file
	 * name part, a canvas id and a JavaScript string.
	 */
	private String[] invalidChar = {" ", "(", ")", "%", "/", "-", ",", "[", "]", "{", "}", "<", ">"};
	/**
	 * Keys are trend run numbers, used in insertion order as x positions; values are the labels
	 * shown when testRunOrTestNameInTrend is 0.
	 */
	private LinkedHashMap<Integer, String> trendTestRunList;
	/**
	 * 0 labels the x axis with test names. Any other value labels it with run numbers, optionally
	 * followed by start date, time and SERVER_HOST value.
	 */
	private int testRunOrTestNameInTrend;
	private String testNameOfCurrentTest;
	private String testNameOfBaseLine;
	/**
	 * "NA" means the trend label leaves that part out; the same holds for trendDateTime and
	 * trendEnvName.
	 */
	private String trendTR = "NA";
	private String trendDateTime = "NA";
	private String trendEnvName = "NA";
	/**
	 * Each constructor replaces this with the value of netstorm.execution.debugLevel when that
	 * value is set. Any value above 0 turns on debug logging everywhere in the class.
	 */
	private int debugLevel = 0;

	/**
	 * Stores the settings and writes every report, including the combined all-metric page.
	 */
	public TrendAnalysisHtmlReport(String testrun, String baseLineTestRun, ArrayList<CheckRuleResultInstance> trendReports, 
			LinkedHashMap<Integer, String> trendTestRunList, int htmlFormatType, int testRunOrTestNameInTrend, String testNameOfCurrentTest, 
			String testNameOfBaseLine, String trendTR, String trendDateTime, String trendEnvName) {

		// This check runs before the configured level is read in the next step, so it still sees
		// the field's initial 0.
		if (debugLevel > 0)
			Log.debugLog(className, "CheckProfileHTML", "", "", "Constructor called. testRun = " + testrun + ", baseLineTestRun = " + baseLineTestRun);

		// This local variable shadows the field, so the assignment below must use this.debugLevel.
		// A non-numeric setting makes parseInt throw out of the constructor.
		String debugLevel = Config.getValue("netstorm.execution.debugLevel");
		if (debugLevel != null && debugLevel.length() != 0) {
			this.debugLevel = Integer.parseInt(debugLevel);
		}
			
		this.testrun = testrun;
		this.baseLineTestRun = baseLineTestRun;

		this.htmlFormatType = htmlFormatType;
		this.trendTestRunList = trendTestRunList;
		this.testRunOrTestNameInTrend = testRunOrTestNameInTrend;
		this.testNameOfCurrentTest = testNameOfCurrentTest;
		this.testNameOfBaseLine = testNameOfBaseLine;
		this.trendTR = trendTR;
		this.trendDateTime = trendDateTime;
		this.trendEnvName = trendEnvName;

		// Must stay last: the report code reads every field set above.
		createTrendReports(trendReports);
	 }

	/**
	 * Same setup as the first constructor, but with the results already split into groups. This
	 * path writes per-metric pages only, never the combined all-metric page.
	 */
	public TrendAnalysisHtmlReport(String testrun, String baseLineTestRun, ArrayList<CheckRuleResultInstance> message, 
			HashMap<String, ArrayList<CheckRuleResultInstance>> trendReportofOtherMetric, ArrayList<CheckRuleResultInstance> trendReportGraphs, 
			ArrayList<CheckRuleResultInstance> trendReportFailExpValue, LinkedHashMap<Integer, String> trendTestRunList, int htmlFormatType, 
			int testRunOrTestNameInTrend, String testNameOfCurrentTest, String testNameOfBaseLine, String trendTR, String trendDateTime, String trendEnvName) {

		if (debugLevel > 0)
			Log.debugLogAlways(className, "TrendAnalysisHtmlReport", "", "", "Constructor called. testRun = " + testrun + ", baseLineTestRun = " + baseLineTestRun);

		String debugLevel = Config.getValue("netstorm.execution.debugLevel");
		if(debugLevel != null && debugLevel.length() != 0) {
			this.debugLevel = Integer.parseInt(debugLevel);
		}

		this.testrun = testrun;
		this.baseLineTestRun = baseLineTestRun;

		this.htmlFormatType = htmlFormatType;
		this.trendTestRunList = trendTestRunList;
		this.testRunOrTestNameInTrend = testRunOrTestNameInTrend;
		this.testNameOfCurrentTest = testNameOfCurrentTest;
		this.testNameOfBaseLine = testNameOfBaseLine;
		this.trendTR = trendTR;
		this.trendDateTime = trendDateTime;
		this.trendEnvName = trendEnvName;

		// Runs last so every field is set before any page is written.
		createTrendForNewReport(message, trendReportofOtherMetric, trendReportGraphs, trendReportFailExpValue);
	}

	/**
	 * The order matters. Scripts are copied first so the pages can load them, and the per-metric
	 * pages fill arrayMetricOfTrendTest before the combined page reads it. Any exception is logged
	 * and skips the remaining steps.
	 */
	public void createTrendReports(ArrayList<CheckRuleResultInstance> checkRuleResultInstances) {

		try {
			copyJsAndCssFileToTestRun();
			createTrendAnalysisHtmlReport(checkRuleResultInstances);
			createAllMetricTrendReport();
		} catch (Exception e) {
			Log.stackTraceLog(className, "createTrendReports", "", "", "Exception in creating trend", e);
		}
	}

	/**
	 * Each non-empty group is passed separately, so the x labels are worked out again from the
	 * first result of each group. Groups in the map come in HashMap order. A null argument throws,
	 * is logged, and skips the groups after it.
	 */
	public void createTrendForNewReport(ArrayList<CheckRuleResultInstance> message, HashMap<String, ArrayList<CheckRuleResultInstance>> trendReportofOtherMetric,
			ArrayList<CheckRuleResultInstance> trendReportGraphs, ArrayList<CheckRuleResultInstance> trendReportFailExpValue) {

		try {
			copyJsAndCssFileToTestRun();
			if(message.size() != 0) {
				createTrendAnalysisHtmlReport(message);
			}
			if(trendReportofOtherMetric.size() != 0) {
				for(Map.Entry<String, ArrayList<CheckRuleResultInstance>> entry : trendReportofOtherMetric.entrySet()) {
					createTrendAnalysisHtmlReport(entry.getValue());
				}
			}
			if(trendReportGraphs.size() != 0) {
				createTrendAnalysisHtmlReport(trendReportGraphs);
			}
			if(trendReportFailExpValue.size() != 0) {
				createTrendAnalysisHtmlReport(trendReportFailExpValue);
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "createTrendForNewReport", "", "", "Exception in creating trend", e);
		}

	}

	/**
	 * The ten files are the same names getTrendReportHeader loads by relative path, so the pages
	 * find them in their own directory. The directory is created first so the output streams in
	 * copyFiles can open.
	 */
	private void copyJsAndCssFileToTestRun() {

		if(debugLevel > 0)
			Log.debugLog(className, "copyJsAndCssFileToTestRun", "", "", "method called. testRun = " + testrun);
		
		String[] files = { "RGraph.common.core.js", "RGraph.common.dynamic.js", "RGraph.common.tooltips.js",
				"RGraph.common.effects.js", "RGraph.common.key.js", "RGraph.drawing.yaxis.js", "RGraph.line.js",
				"jquery.min.js", "RGraph.drawing.xaxis.js", "RGraph.scatter.js" };
		try {
			// copyFiles logs its own IOExceptions, so a missing source file is reported and the
			// loop moves on to the next file.
			String netHome = Config.getWorkPath();
			new File(netHome + "/logs/TR" + testrun + "/ready_reports/").mkdirs();
			for (int i = 0; i < files.length; i++) {
				copyFiles(netHome + "/webapps/netstorm/js/" + files[i], netHome + "/logs/TR" + testrun
						+ "/ready_reports/" + files[i]);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			Log.stackTraceLog(className, "copyJsAndCssFileToTestRun", "", "", "Exception in copy js files", e);
		}
	}

	/**
	 * Copies raw bytes in 1 KB blocks and overwrites any existing destination. Failures are logged
	 * and never rethrown.
	 */
	private void copyFiles(String srcFile, String destFile) {

		InputStream inp = null;
		OutputStream out = null;
		try {
			if (debugLevel > 0)
				Log.debugLog(className, "copyDumpFiles", "", "", "Method start src file = " + srcFile + ", destFile = "
						+ destFile);
			File srcf = new File(srcFile);
			File destf = new File(destFile);

			inp = new FileInputStream(srcf);
			out = new FileOutputStream(destf);

			byte[] buffer = new byte[1024];
			int length;

			// read returns -1 at end of stream, which ends the loop; a zero-length read cannot
			// happen with a non-empty buffer.
			while ((length = inp.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}

			inp.close();
			out.close();
		} catch (IOException e) {
			Log.stackTraceLog(className, "copyFiles", "", "", "Exception in copy js and css files", e);
		} finally {
			// Closes the streams again when the copy failed partway. Closing a stream that was
			// already closed above has no effect.
			try { if (inp != null) inp.close(); } catch (IOException ce) { }
			try { if (out != null) out.close(); } catch (IOException ce) { }
		}
	}

	/**
	 * One label list, taken from the first result, is shared by every result in the list. All
	 * results in the list must therefore agree on whether a baseline value exists. An empty list
	 * throws at get(0); it is caught here and no page is written.
	 */
	private void createTrendAnalysisHtmlReport(ArrayList<CheckRuleResultInstance> trendReports) {

		if(debugLevel > 0) 
			Log.debugLogAlways(className, "createTrendAnalysisHtmlReport", "", "", "Method start");
		
		try {
			// This may be null when getTrendTestRunNumbers caught an exception. The create methods
			// then throw on isEmpty() and log the failure themselves.
			ArrayList<Integer> trendTestRunNumbers = getTrendTestRunNumbers(trendReports.get(0));
			for (CheckRuleResultInstance trendReportInstance : trendReports) {
				if(htmlFormatType == 0) {
					createTrendForGraphInExpression(trendReportInstance, trendTestRunNumbers);
				}else if(htmlFormatType == 1) {
					createTrendForExp(trendReportInstance, trendTestRunNumbers);
				}else {
					createTrendForExp(trendReportInstance, trendTestRunNumbers);
					createTrendForGraphInExpression(trendReportInstance, trendTestRunNumbers);
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "createTrendAnalysisHtmlReport", "", "", "Exception in creating trend ", e);
		}
	}

	/**
	 * Builds a label from the result message, with a percentile suffix taken from the condition.
	 * For condition "Percentile(x,95) > 10", the suffix is "(95th)". A message "Avg Time @ All"
	 * becomes "Avg Time @ All(95th)(vector)". A message "Avg Time @ Page1" becomes "Avg Time
	 * (95th) - Page1".
	 */
	private String getDisplayName(CheckRuleResultInstance checkRuleResultInstance) {
		
		if(debugLevel > 0)
			Log.debugLogAlways(className, "getDisplayName", "", "", "method called");
		
		String perc = "";
		String checkResultInstDisplayName = "";
		String message = checkRuleResultInstance.getMessage();

		String condition = checkRuleResultInstance.getCondition();
		// This parsing runs outside the try below. A Percentile condition with no comma throws out
		// of this method.
		if (condition.startsWith("Percentile")) {
			String[] percArr = condition.split(",");
			String[] percentaile = percArr[1].split("\\)");
			perc = percentaile[0] + "th";
		}
		if (!perc.equals("")) {
			perc = "(" + perc.trim() + ")";
		}
		try {
			checkResultInstDisplayName = message;

			int index = checkRuleResultInstance.getMessage().lastIndexOf("@");
			int checkResTotal = checkResultInstDisplayName.length();
			// The text after the last "@" picks the case, but the branches cut at the first "@".
			// The "- 1" drops the space just before it.
			if (index != -1) {
				String str = checkRuleResultInstance.getMessage().substring(index + 1, checkResTotal);
				if (str.equalsIgnoreCase(" All")) {
					checkResultInstDisplayName = message + perc + "(" + checkRuleResultInstance.getVectorName() + ")";
				} else if(str.contains(" PATTERN")) {
					System.out.println("in trend check for pattern .................");
					if (!perc.equals("")) {
						perc = " " + perc;
					}
					// If "@" is the first character, indexOf - 1 is -1 and substring throws. The
					// catch below then leaves the plain message, assigned above, as the result.
					checkResultInstDisplayName = message.substring(0, message.indexOf("@") - 1) + perc
							+ " - " + checkRuleResultInstance.getVectorName();
				} else {
					if (!perc.equals("")) {
						perc = " " + perc;
					}
					checkResultInstDisplayName = message.substring(0, message.indexOf("@") - 1) + perc
							+ " - " + message.substring(message.indexOf("@") + 1, message.length()).trim();
				
				}
			} else {
				checkResultInstDisplayName = message;
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "getDisplayName", "", "", "Exception - ", e);
		}
		
		if(debugLevel > 0)
			Log.debugLogAlways(className, "getDisplayName", "method called", "", "displayName" + checkResultInstDisplayName);
		return checkResultInstDisplayName;
	}

	/**
	 * Turns "Percentile(Avg,95)" into "Percentile(Avg) -95%tile ". The code keeps the text before
	 * the comma, adds ") -", keeps the text after the comma without its last character, and adds
	 * "%tile ". A Percentile name with no comma makes substring throw to the caller.
	 */
	private String getDisplayNameForGraph(String metricName) {

		if(debugLevel > 0)
			Log.debugLog(className, "getDisplayNameForGraph", "", "", "method called");
		String checkResultInstDisplayName = "";
		if (metricName.startsWith("Percentile")) {
			checkResultInstDisplayName = metricName.substring(0, metricName.indexOf(",")) + ") -"
					+ metricName.substring(metricName.indexOf(",") + 1, metricName.length() - 1) + "%tile ";
		}else {
			checkResultInstDisplayName = metricName;
		}
		
		if(debugLevel > 0)
			Log.debugLog(className, "getDisplayNameForGraph", "method called", "", "displayName" + checkResultInstDisplayName);
		return checkResultInstDisplayName;
	}

	/**
	 * For each graph detail i, builds one series: the baseline value i (kept only when it is not
	 * negative), value i from each trend run (0.0 when that run has no data), and finally the
	 * current value i. createGraphOfHtmlReport pairs each value with the label at the same index.
	 */
	private void createTrendForGraphInExpression(CheckRuleResultInstance trendReport, ArrayList<Integer> trendTestRunNumbers) {

		if(debugLevel > 0)
			Log.debugLog(className, "createTrendForGraphInExpression", "", "", "method called.");
		
		try {
			ArrayList<String> metricNames = trendReport.getGraphDetails();
			for (int i = 0; i < metricNames.size(); i++) {
				ArrayList<Double> trendTestRunData = new ArrayList<Double>();
				String metricName = getDisplayNameForGraph(metricNames.get(i));
				// The name is sanitised after the percentile rewrite, so "Percentile(Avg) -95%tile
				// " ends up as an underscore-joined name.
				metricName = getMetricNameByReplaceSpecialCharacter(metricName);
				// The SLA comes from the result's single condition, so every graph detail of a
				// result shares the same SLA line.
				String sla = getSLAValue(trendReport.getCondition());
				if ((trendReport.getBaseLineArr() != null)) {
					if (trendReport.getBaseLineArr().get(i) >= 0)
						trendTestRunData.add(trendReport.getBaseLineArr().get(i));
				}
				// Trend runs are read in list order, which must match the order of the
				// trendTestRunList keys used for the labels.
				for (ArrayList<Double> trn : trendReport.getTrendTestRunArr()) {
					if (trn.isEmpty()) {
						trendTestRunData.add(0.0);
					} else {
						trendTestRunData.add(trn.get(i));
					}
				}
				trendTestRunData.add(trendReport.getValue().get(i));

				// The series always has at least the current value here. The guard really only
				// stops pages with no labels; a null label list throws and is logged below.
				if (!trendTestRunData.isEmpty() && !trendTestRunNumbers.isEmpty()) {
					generateTrendHtmlReportForMetric(metricName, trendTestRunData, trendTestRunNumbers, sla);
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "createTrendForGraphInExpression", "", "", "Exception in creating trend for graphs", e);
		}
	}

	/**
	 * Builds one series from the expression value: baseline first when it is not negative, then
	 * every trend run's expression value, then the current value. Unlike the graph path, the name
	 * is not run through getMetricNameByReplaceSpecialCharacter.
	 */
	private void createTrendForExp(CheckRuleResultInstance trendReport, ArrayList<Integer> trendTestRunNumbers) {

		if(debugLevel > 0)
			Log.debugLog(className, "createTrendForExp", "", "", "method called");
		
		try {
			ArrayList<Double> trendTestRunData = new ArrayList<Double>();

			String metricName = trendReport.getMessage();
			String condition = trendReport.getCondition();
			String perc = "";
			// For a condition like "Percentile(x,95) > 10", perc becomes "95", so a derived metric
			// gets the suffix "(95th)".
			if (condition.startsWith("Percentile")) {
				String[] percArr = condition.split(",");
				String[] percentaile = percArr[1].split("\\)");
				perc = percentaile[0];
			}
			if(trendReport.isDerived()) {
				metricName = metricName + "(" + perc.trim() + "th)"; 
			}
			// "NA" means the result has no vector; otherwise the vector is joined with "-", as in
			// "Avg Time-Page1".
			if (!trendReport.getVectorName().equals("NA")) {
				metricName = metricName + "-" + trendReport.getVectorName();
			}
			
			String sla = getSLAValue(trendReport.getCondition());
			if(trendReport.getExpValForbaseLine() >= 0) {
				if(debugLevel > 0)
					Log.debugLog(className, "createTrendForExp", "", "", "checkRuleResultInstance.getExpValForbaseLine()" + trendReport.getExpValForbaseLine());
				trendTestRunData.add(trendReport.getExpValForbaseLine());
			}
			
			if(debugLevel > 0)
				Log.debugLog(className, "createTrendForExp", "", "", "checkRuleResultInstance.getExpValForTrendTest()" + trendReport.getExpValForTrendTest());
			trendTestRunData.addAll(trendReport.getExpValForTrendTest());
			
			if(debugLevel > 0)
				Log.debugLog(className, "createTrendForExp", "", "", "checkRuleResultInstance.getExpressionValue()" + trendReport.getExpressionValue());
			trendTestRunData.add(trendReport.getExpressionValue());
			
			if (!trendTestRunData.isEmpty() && !trendTestRunNumbers.isEmpty()) {
				
				if(debugLevel > 0) {
					Log.debugLog(className, "createTrendForExp", "", "", "trendTestRunData size = " + trendTestRunData.size() + ", trendTestRunNumbers size = " + trendTestRunNumbers.size());
					// This debug loop indexes both lists by the data size, so it expects them to
					// be the same length. A shorter label list throws, and the catch below skips
					// the page.
					for(int i = 0; i < trendTestRunData.size(); i++) {
						Log.debugLog(className, "createTrendForExp", "", "", "trendTestRunData [" + i + "]" + trendTestRunData.get(i));
						Log.debugLog(className, "createTrendForExp", "", "", "trendTestRunNumbers [" + i + "]" + trendTestRunNumbers.get(i));
					}
				}
				generateTrendHtmlReportForMetric(metricName, trendTestRunData, trendTestRunNumbers, sla);
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "createTrendForExp", "", "", "Exception in creating trend for expresssion", e);
		}
	}

	/**
	 * Passes each character of invalidChar to rptUtilsBean.replace with "_" as the replacement. On
	 * the combined page, getDecodePath turns underscores back into spaces for display.
	 */
	private String getMetricNameByReplaceSpecialCharacter(String metricName) {
		
		for (int i = 0; i < invalidChar.length; i++) {
			metricName = rptUtilsBean.replace(metricName, invalidChar[i], "_");
		}
		return metricName;
	}
	
	/**
	 * Reads the threshold after the comparison operator. For "Avg(x) >= 200", the tail from the
	 * last ")" is ") >= 200". ">=" sits at index 2 with length 2, so substring(4) gives " 200",
	 * and removing spaces leaves "200".
	 */
	private String getSLAValue(String condition) {

		if(debugLevel > 0)
			Log.debugLog(className, "getSLAValue", "", "", "condition = " + condition);
		String slaValue = "";
		try {
			int operatorIndex = -1; 
			int operatorLength = 2; 
			// A condition without ")" makes lastIndexOf return -1 and substring throw. The catch
			// then returns "".
			String operatorAndSlaValue = condition.substring(condition.lastIndexOf(")"), condition.length());
			
			if(debugLevel > 0)
				Log.debugLog(className, "getSLAValue", "", "", "operator value = " + operatorAndSlaValue);
			
			for (int i = 0; i < operatorArr.length; i++) {
				if (condition.contains(operatorArr[i])) {
					// The operator is found by searching the whole condition but located in the
					// tail only. If it appears only before the last ")", operatorIndex stays -1
					// and the result is "". An empty SLA later makes getGreatestNumber throw.
					operatorIndex = operatorAndSlaValue.indexOf(operatorArr[i]);
					if(i == 4 || i == 5) {            // i == 4 for < i == 5 for >
						operatorLength = 1;
					}
					break;
				}
			}
			if(operatorIndex != -1) {
				slaValue = operatorAndSlaValue.substring(operatorIndex + operatorLength);
				slaValue = rptUtilsBean.replace(slaValue, " ", "");
			}
			return slaValue;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getSLAValue", "", "", "Exception in calculating the SLA and operator", e);
			return slaValue;
		}
	}
	
	/**
	 * Returns the run numbers used as x labels, in series order: the baseline run when a baseline
	 * value exists, then the trendTestRunList keys in insertion order, then the current run. With
	 * baseline 100, trend runs 101 and 102, and current run 105, the result is [100, 101, 102,
	 * 105].
	 */
	private ArrayList<Integer> getTrendTestRunNumbers(CheckRuleResultInstance trendReportInstance) {

		if(debugLevel > 0)
			Log.debugLog(className, "getTrendTestRunNumbers", "", "", "method called");
		
		try {
			ArrayList<Integer> trendTestRunData = new ArrayList<Integer>();

			if(htmlFormatType == 0) {
				// In graph mode, a missing array or a negative first entry means no baseline
				// point. Any later entry that differs in sign is not checked here.
				if((trendReportInstance.getBaseLineArr() == null) || trendReportInstance.getBaseLineArr().get(0) < 0) {
					trendTestRunData.addAll(trendTestRunList.keySet());
					trendTestRunData.add(Integer.parseInt(testrun));
				}else {
					trendTestRunData.add(Integer.parseInt(baseLineTestRun));
					trendTestRunData.addAll(trendTestRunList.keySet());
					trendTestRunData.add(Integer.parseInt(testrun));
				}
			}else {
				// Formats 1 and "both" use the expression baseline. For "both", the graph series
				// in createTrendForGraphInExpression is labelled with this list too.
				if(trendReportInstance.getExpValForbaseLine() < 0) {
					trendTestRunData.addAll(trendTestRunList.keySet());
					trendTestRunData.add(Integer.parseInt(testrun));
				}else {
					trendTestRunData.add(Integer.parseInt(baseLineTestRun));
					trendTestRunData.addAll(trendTestRunList.keySet());
					trendTestRunData.add(Integer.parseInt(testrun));
				}
			}
			return trendTestRunData;
		} catch (NullPointerException ne) {
			Log.stackTraceLog(className, "getTrendTestRunNumbers", "", "", "Exception in trend test runs", ne);
			return null;
		} catch (ArrayIndexOutOfBoundsException ae) {
			Log.stackTraceLog(className, "getTrendTestRunNumbers", "", "", "Exception in trend test runs", ae);
			return null;
		}
	}

	/**
	 * Writes or overwrites ready_reports/TestSuiteTrend_<parsed name>_Report.html. The page holds
	 * a title bar, a canvas whose width comes from the label count, the legends and the chart
	 * script. It returns false only when the file cannot be opened; a chart-script failure is
	 * logged by createGraphOfHtmlReport and the page is still closed.
	 */
	private boolean generateTrendHtmlReportForMetric(String metricName, ArrayList<Double> trendTestRunData, ArrayList<Integer> trendTestRunNumbers, String sla) {
		
		if(debugLevel > 0)
			Log.debugLog(className, "generateTrendHtmlReportForMetric", "", "", "testRun = " + testrun + ", metricName = " + metricName + ", trendTestRunData.size() = " + trendTestRunData.size() + ", trendTestRunNumbers size = " + trendTestRunNumbers.size());
		
		try {
			File createReadyReportDir = new File(Config.getWorkPath() + "/logs/TR" + testrun + "/ready_reports/");

			// generateTrendHtmlReportForMetric can run without copyJsAndCssFileToTestRun having
			// run first, so the directory may not exist yet.
			if (!createReadyReportDir.exists()) {
				createReadyReportDir.mkdirs();
			}
			String parsedPath = ScriptUtilsBean.getParsedPath(metricName, false);
			File file = new File(Config.getWorkPath() + "/logs/TR" + testrun + "/ready_reports/TestSuiteTrend_"
					+ parsedPath + "_Report.html");
			BufferedOutputStream buffer = new BufferedOutputStream(new FileOutputStream(file));
			// PrintWriter does not throw IOException on writes. After the FileOutputStream opens,
			// the catch below can no longer fire.
			PrintWriter out = new PrintWriter(buffer);
			// getTrendReportHeader ends with </head> and an opening <body>, so only "<head>" is
			// written here.
			out.println("<!DOCTYPE html >");
		    out.println("<html>");
			out.println("<head>");
			String[] header = getTrendReportHeader("Trend For " + metricName);			
			for(int i = 0; i < header.length; i++) {
				out.println(header[i]);
			}
			String metricNameTitle = metricName;
			out.println("<table border='0' cellpadding='3' ,='' cellspacing='0' width='100%' align='center' style='border: 1px solid #ccc;'><tbody><tr style=''><td style='color:#393939;text-align: center;background-color: #5EB8F4;font-family: arial;font-weight:600;font-size:14px;'>" + metricName + "</td></tr></tbody></table>");
			out.println("<table align = center width = 100% style = 'border: 1px solid #ccc;border-top: none;background-color: #E7F1FA;'><tr><td>");
			out.println("<div class=\"charts\">");
			out.println("<div class=\"canvas1\">");
			// The canvas id is the metric name itself. Every RGraph object in the script targets
			// the canvas by this same string.
			out.println("<canvas id=\"" + metricName + "\" width=\"" + getGraphWidth(trendTestRunNumbers.size()) + "\" height=\"220\" style = 'overflow: hidden;'>[No canvas support]</canvas>");
			out.println("<span style='display: table;text-align: center;min-width: 500px;margin: auto;margin-top: -30px;font-family: arial; font-size: 14px; font-weight: 600;color: #5A5A5A;'>Test Numbers</span>");
			out.println("</div>");
			out.println("<div class=\"canvasLegends\">");
			out.println("<ul class=\"chartsLegends\">");
			out.println("<li><span class=\"legend1\"></span> Trend</li>");
			out.println("<li><span class=\"legend1\"></span> SLA</li>");
			// The legend entry follows the same "-1" rule that createGraphOfHtmlReport uses to
			// decide whether to draw the baseline line.
			if (baseLineTestRun != null && !baseLineTestRun.isEmpty() && !baseLineTestRun.equals("-1")) {
				out.println("<li><span class=\"legend1\"></span> Base Line</li>");
			}
			out.println("</ul></div></div>");
			out.println("</td></tr></table>");
			// The boolean result is not checked. If the script fails partway, the page still gets
			// its closing tags.
			createGraphOfHtmlReport(out, metricName, trendTestRunData, trendTestRunNumbers, sla, metricNameTitle);
			out.println("</body>");
			out.println("</html>");
			out.close();
			return true;
		} catch (IOException ioe) {
			Log.stackTraceLog(className, "generateTrendHtmlReportForMetric", "", "", "Exception", ioe);
			return false;
		}
	}

	/**
	 * Emits a window.onload script. The script draws the value line with tooltips, a bubble
	 * scatter at the same points, a flat SLA line, a flat baseline line when a baseline run is
	 * set, and a separate y axis. It also stores a record of the metric in arrayMetricOfTrendTest
	 * for the combined page.
	 */
	private boolean createGraphOfHtmlReport(PrintWriter out, String metricName, ArrayList<Double> trendTestRunData, ArrayList<Integer> trendTestRunNumbers, String sla, String metricNameTitle) {
		
		if(debugLevel > 0)
			Log.debugLog(className, "createGraphOfHtmlReport", "", "", "metricName = " + metricName);
		
		try {
			out.println("<script>");
			out.println("window.onload = function ()");
			out.println("{");
			out.println("var gutterLeft = 70;");
			out.println("var gutterRight = 40;");
			out.println("var gutterTop   = 25;");
			out.println("var gutterBottom = 80;");
			// Element 0 is the baseline value when the series starts with one; line3 below repeats
			// it across the whole width. An empty series throws here, and the catch returns false.
			String baseValue = trendTestRunData.get(0).toString();

			String graphValueToString = "";
			String toolTipsString = "";
			// For values [12.5, 14.0], this gives graphValue "12.5,14.0" and toolTips "'12.5',
			// '14.0'". The trailing separators are cut off just below.
			for (int i = 0; i < trendTestRunData.size(); i++) {
				graphValueToString = graphValueToString + trendTestRunData.get(i) + ",";
				toolTipsString = toolTipsString + "'" + trendTestRunData.get(i) + "', ";
			}
			String graphValue = graphValueToString.substring(0, graphValueToString.length() - 1);
			String toolTips = toolTipsString.substring(0, toolTipsString.lastIndexOf(","));

			out.println("var line1 = new RGraph.Line('" + metricName + "', [" + graphValue + "])");
			// All three lines and the y axis use this same maximum, so they share one vertical
			// scale.
			double maxYAxis = getGreatestNumber(trendTestRunData, sla);
			out.println(".Set('ymax', " + maxYAxis + ")");
			out.println(".Set('hmargin', 5)");
			out.println(".Set('gutter.right', gutterRight)");
			out.println(".Set('gutter.left', gutterLeft)");
			out.println(".Set('gutter.top', gutterTop)");
			out.println(".Set('gutter.bottom', gutterBottom)");

			String trendNames = "";
			String[] testRunStartTime = new String[trendTestRunNumbers.size()];
			Arrays.fill(testRunStartTime, "");

			for (int i = 0; i < trendTestRunNumbers.size(); i++) {
				// Name mode compares each run with the current run and the baseline run to pick
				// their test names. Other runs fall back from the trendTestRunList label to the
				// bare number.
				if (testRunOrTestNameInTrend == 0) {
					if(debugLevel > 0)
						Log.debugLog(className, "createGraphOfHtmlReport", "", "", "trendTestRunNumbers.get(i)" + trendTestRunNumbers.get(i) + ", testrun = " + testrun);
					if (trendTestRunNumbers.get(i) == Integer.parseInt(testrun)) {
						trendNames = trendNames + "'" + testNameOfCurrentTest + "', ";
					} else if (trendTestRunNumbers.get(i) == Integer.parseInt(baseLineTestRun)) {
						trendNames = trendNames + "'" + testNameOfBaseLine + "', ";
					} else {
						String trendName = trendTestRunList.get(trendTestRunNumbers.get(i));
						if (trendName != null) {
							trendNames = trendNames + "'" + trendName + "', ";
						}else {
							trendNames = trendNames + "'" + trendTestRunNumbers.get(i) + "', ";
						}
					}
				}else {
					// Start times are looked up only when labels show run numbers. In name mode
					// the entries stay empty and the scatter tooltips show no time.
					testRunStartTime[i] = Scenario.getTestRunStartTime(trendTestRunNumbers.get(i));
					// Entries stay null until filled. They are only read when trendEnvName is set,
					// and a null env entry is replaced by "" before use.
					String[] keywordsVal = new String[2];
					if(!trendEnvName.equals("NA")) {
						keywordsVal = Scenario.getKeywordValues("SERVER_HOST", trendTestRunNumbers.get(i));
					}
					// Start times are split on a space into date and time, as in "05/12 10:15:00".
					// A value without a space makes dateAndTime[1] throw when trendDateTime is
					// set.
					String[] dateAndTime = testRunStartTime[i].split(" ");
					trendNames =  trendNames + "'" + trendTestRunNumbers.get(i);
					if(!trendDateTime.equals("NA") && !trendEnvName.equals("NA")) {
						if(keywordsVal == null) {
							keywordsVal = new String[2];
							keywordsVal[1] = "";
						}else if(keywordsVal[1] == null) {
							keywordsVal[1] = "";
						}
						// "\\n" in Java becomes \n inside the JavaScript string, so date, time and
						// host appear on separate label lines.
						trendNames = trendNames + " \\n" + dateAndTime[0] + "\\n" + dateAndTime[1] + " \\n" + keywordsVal[1] + "',";
					}else if(!trendDateTime.equals("NA") && trendEnvName.equals("NA")) {
						trendNames = trendNames + " \\n" + dateAndTime[0] + "\\n" + dateAndTime[1] + " \\n" + "',";
					}else if(trendDateTime.equals("NA") && !trendEnvName.equals("NA")){
						if(keywordsVal == null || keywordsVal[1] == null) {
							keywordsVal = new String[2];
							keywordsVal[1] = "";
						}
						trendNames = trendNames + " \\n" + keywordsVal[1] + "',";
					}else {
						trendNames = trendNames + " \\n " + "',";
					}
				}
			}
			// Name-mode entries end with "', " and number-mode entries end with "',". Cutting at
			// the last comma turns "'101', '102', " into "'101', '102'".
			String testRun = trendNames.substring(0, trendNames.lastIndexOf(","));
			String[] arr = new String[5];
			arr[0] = metricNameTitle;
			arr[1] = graphValue;
			arr[2] = String.valueOf(maxYAxis);
			arr[3] = testRun;
			// For three labels this stores 2: the number of gaps between points, used as numxticks
			// and as the vertical grid lines on the combined page.
			arr[4] = String.valueOf(trendTestRunNumbers.size()-1);
			arrayMetricOfTrendTest.add(arr);
			out.println(".Set('labels', [" + testRun + "])"); // To display x axis values
			out.println(".Set('background.grid.autofit.numvlines', '0')");
			out.println(".Set('numxticks', "+ (trendTestRunNumbers.size()-1) +")");

			out.println(".Set('tooltips', [" + toolTips + "])");
			// The order of these colours matches the legend swatches in getTrendReportHeader:
			// trend #780860, SLA #58b000, baseline #00d0ff.
			out.println(".Set('colors', ['#780860', '#58b000', '#00d0ff'])");
			out.println(".Set('chart.text.angle' , 45)");
			out.println(".Set('chart.text.color', '#5A5A5A')");
			out.println(".Set('noaxes', true)");
			out.println(".Set('ylabels', false)"); //To remove Y axis values
			out.println(".Draw();");

			String color = "'#780860'";
			out.println("var color = " + color + ";");
			out.println("var scatter = new RGraph.Scatter('" + metricName + "', [");

			// Points are placed 50 units apart. Three values sit at x = 0, 50 and 100, so xmax is
			// 100 and the scatter spans the same width as the line's three labels.
			int x = 0;
			for (int i = 0; i < trendTestRunNumbers.size(); i++) {

				if (trendTestRunData.size() > i) {

					Double value = trendTestRunData.get(i);
					String s1 = value + "";
					if(i != (trendTestRunNumbers.size()-1)) {     // Don't display comma after last entry
						// The tooltip joins value, run number and start time, as in "12.5(101)".
						// The start time is empty in name mode.
						out.println("[" + x + ", " + s1 + ", color, '" + s1 + "(" + trendTestRunNumbers.get(i) + ")" + testRunStartTime[i] +"'],");
					}else {
						out.println("[" + x + ", " + s1 + ", color, '" + s1 + "(" + trendTestRunNumbers.get(i) + ")" + testRunStartTime[i] +"']");
					}
					x = x + 50;  // next point is plotted 50 units further on the x axis
				}
			}
			out.println("])");
			out.println(".Set('xmax', " + (x - 50) + ")");// - 50 as x was advanced once more after the last displayed point
			out.println(".Set('ymax', " + maxYAxis + ")");
			out.println(".Set('background.grid.autofit.numvlines', '0')");
			out.println(".Set('numxticks', "+ (trendTestRunNumbers.size()-1) +")");
			out.println(".Set('gutter.right', gutterRight)");
			out.println(".Set('gutter.left', gutterLeft)");
			out.println(".Set('gutter.top', gutterTop)");
			out.println(".Set('gutter.bottom', gutterBottom)");
			out.println(".Set('ylabels', false)");
			out.println(".Set('background.grid', false)");
			// One bubble size of 25 per value, so the size list has the same length as the scatter
			// points.
			String bubble = "";
			for (int i = 0; i < trendTestRunData.size(); i++) {
				bubble = bubble + "25, ";
			}
			String bubbleSize = bubble.substring(0, bubble.lastIndexOf(","));
			out.println("bubble = new RGraph.Scatter.Bubble(scatter, 0, 100, 25, [" + bubbleSize + "])\n");
			out.println(".Draw()");

			// Repeating the SLA once per point draws a flat line across the whole x range. With
			// SLA "200" and three points, the data is [200,200,200].
			String slaLineToString = "";
			for (int i = 0; i < trendTestRunData.size(); i++) {
				slaLineToString = slaLineToString + sla + ",";
			}
			String slaLine = slaLineToString.substring(0, slaLineToString.lastIndexOf(","));
			out.println("var line2 = new RGraph.Line('" + metricName + "', [" + slaLine + "])");
			out.println(".Set('ymax', " + maxYAxis + ")");
			out.println(".Set('background.grid', false)");
			out.println(".Set('colors', ['#58b000'])");
			out.println(".Set('hmargin', 5)");
			out.println(".Set('gutter.right', gutterRight)");
			out.println(".Set('gutter.left', gutterLeft)");
			out.println(".Set('gutter.top', gutterTop)");
			out.println(".Set('gutter.bottom', gutterBottom)");
			out.println(".Set('ylabels', false)");
			out.println(".Set('noaxes', true)");
			out.println(".Draw();");

			String baseLineToString = "";
			for (int i = 0; i < trendTestRunData.size(); i++) {
				baseLineToString = baseLineToString + baseValue + ", ";
			}
			String baseLine = baseLineToString.substring(0, baseLineToString.lastIndexOf(","));
			// "-1" means no baseline run, so the flat baseline line is left out. This must stay in
			// step with the legend check in generateTrendHtmlReportForMetric.
			if (!baseLineTestRun.equals("-1")) {
				out.println(" var line3 = new RGraph.Line('" + metricName + "', [" + baseLine + "])");
				out.println(".Set('ymax', " + maxYAxis + ")");
				out.println(".Set('background.grid', false)");
				out.println(".Set('colors', ['#00d0ff'])");
				out.println(".Set('hmargin', 5)");
				out.println(".Set('gutter.right', gutterRight)");
				out.println(".Set('gutter.left', gutterLeft)");
				out.println(".Set('gutter.top', gutterTop)");
				out.println(".Set('gutter.bottom', gutterBottom)");
				out.println(".Set('ylabels', false)");
				out.println(".Set('noaxes', true)");
				out.println(".Draw();");
			}
			// The lines and the scatter hide their own y labels and axes, so this axis is drawn on
			// its own at x = 70, the same as gutterLeft.
			out.println(" yaxis1 = new RGraph.Drawing.YAxis('" + metricName + "', 70)");
			out.println(".Set('chart.colors', ['black'])");
			out.println(".Set('chart.text.color', '#5A5A5A')");
			out.println(".Set('chart.max',  " + maxYAxis + ")");
			out.println(".Set('gutter.bottom', gutterBottom)");
			out.println(".Draw();");
			out.println("}");
			out.println("</script>");
			return true;
		} catch (Exception e) {
			Log.stackTraceLog(className, "createGraphOfHtmlReport", "", "", "Exception in graph generation for metric name = " + metricName, e);
			return false;
		}
	}

	/**
	 * Returns the largest of the values and the SLA, but never less than 5.0. Values [2.0, 3.5]
	 * with SLA "4" give 5.0; values [12, 30] with SLA "20" give 30. A non-numeric SLA makes
	 * parseDouble throw to the caller.
	 */
	private double getGreatestNumber(ArrayList<Double> trendTestRunData, String sla) {

		if(debugLevel > 0)
			Log.debugLog(className, "getGreatestNumber", "", "", "method called");
		
		double[] sortArr = new double[trendTestRunData.size() + 1];
		for (int i = 0; i < trendTestRunData.size(); i++) {
			sortArr[i] = trendTestRunData.get(i);
		}
		sortArr[trendTestRunData.size()] = Double.parseDouble(sla);
		Arrays.sort(sortArr);
		double greatestNum = sortArr[sortArr.length - 1];
		if(greatestNum >= 5.0) {
			return greatestNum;
		}
		return 5.0;
	}

	/**
	 * Canvas width in pixels: 600 for up to 10 runs, otherwise 800 plus 50 for each run beyond 10.
	 * For 14 runs this is 800 + 4 × 50 = 1000.
	 */
	private String getGraphWidth(int noOfRuns) {

		if(debugLevel > 0)
			Log.debugLog(className, "getGraphWidth", "", "", "method called");
		
		String graphWidth = "";
		if (noOfRuns <= 10) {
			graphWidth = "600";
		} else {
			int startWidth = 800;
			int runs = noOfRuns - 10;

			startWidth = startWidth + (runs * 50);
			graphWidth = startWidth + "";
		}
		return graphWidth;
	}

	/**
	 * Writes ready_reports/TestSuiteTrend_AllMetric_Report.html. The page holds the shared styles,
	 * the header, one ALL_METRIC canvas, the script functions, and the div that the metric table
	 * fills. With no records, get(0) throws; the finally block closes the file and the exception
	 * reaches createTrendReports.
	 */
	private boolean createAllMetricTrendReport() {

		if(debugLevel > 0)
			Log.debugLog(className, "createAllMetricTrendReport", "", "", "testRun = " + testrun);
		
		try {
			String filePath = Config.getWorkPath() + "/logs/TR" + testrun
					+ "/ready_reports/TestSuiteTrend_AllMetric_Report.html";
			File file = new File(filePath);
			BufferedOutputStream buffer = new BufferedOutputStream(new FileOutputStream(file));
			PrintWriter out = new PrintWriter(buffer);
			try {
			out.println("<!DOCTYPE html >");
			out.println("<html>");
			out.println("<head>");

			out.println(createStyleFunction());

			String[] headerDashboard = getTrendReportHeader("Trend for Multiple Metrics");
			for (int i = 0; i < headerDashboard.length; i++) {
				out.println(headerDashboard[i]);
			}
			out.println("<table border=0 cellpadding='5', cellspacing='0' width = 75% align = 'center' style = 'border: 1px solid #8C8984;'>");
			out.println("<tr style=\"background:url('/netstorm/images/tableHeader.png')\"><td style = 'border-width: 0px;padding: 8px;width:15%;'><img src='/netstorm/images/logo.png' alt='some_text'></td><td align=center style = 'border-width: 0px;padding: 8px;''><font size='5' color='#3F75AA' style='font-family: monaco, sans-serif;color:#191970;' >Trend for Multiple Metrics</font></td></tr>");
			out.println("</table><br>");

			out.println("<table align = center width = 75% style = 'border: 1px solid #8C8984'><tr><td>");
			// Canvas width and bubble counts come from the first metric's labels only, so every
			// metric is expected to have the same number of runs. Commas inside a test name would
			// raise this count.
			String[] arr = arrayMetricOfTrendTest.get(0);
			String trnArr = arr[3];   
			String[] trn = trnArr.split(",");
			out.println("<div style = 'overflow: auto;'>\n");
			out.println("<canvas id=\"ALL_METRIC\" width=\"" + getGraphWidth(trn.length) + "\" height=\"300\" style = 'overflow: hidden;'>[No canvas support]</canvas>");
			out.println("</div>\n");
			out.println("</td></tr></table>");

			// To create graph for each metric
			out.println("<script>");
			// The script is written before the table div. drawMetricTable only runs from
			// window.onload, by which time the div exists.
			createAllMetricTrendReportFunction(out, trn.length); // Pass trn.length : Total runs
			out.println("</script>");
			out.println(createTableDiv());

			out.println("</body>");
			out.println("</html>");
			} finally {
				out.close();
			}
			return true;
		} catch (IOException ioe) {
			Log.stackTraceLog(className, "GenerateTrendHtmlReportForMetric", "", "", "Exception", ioe);
			return false;
		}
	}

	/**
	 * Emits every function the onload handler needs. getAllTrendFunction embeds
	 * arrayMetricOfTrendTest as it stands at this moment.
	 */
	private void createAllMetricTrendReportFunction(PrintWriter out, int totalRun) {

		if(debugLevel > 0)
			Log.debugLog(className, "getTrendReportHeader", "", "", "method called . TotalTestRuns ="+ totalRun);
		out.println(CreateGraph("FIRST", totalRun));
		out.println(CreateGraph("OTHER", totalRun));
		out.println(CreateGraphScatterFunction());
		out.println(getAllTrendFunction());
		out.println(getMatchTrendFunction());
		out.println(createTableFunction());
		out.println(createWindowLoadFunction());
	}

	/**
	 * Returns the 26 header lines: the stylesheet link, the legend CSS, script tags for the copied
	 * libraries, title and meta, then </head> and an opening <body>. Callers must write "<head>"
	 * before these lines and must not close the head themselves.
	 */
	private String[] getTrendReportHeader(String title) {

		if(debugLevel > 0)
			Log.debugLog(className, "getTrendReportHeader", "", "", "method called");
		
		String[] headerVal = new String[26];
		headerVal[0] = "<link rel=\"stylesheet\" href=\"demos.css\" type=\"text/css\" media=\"screen\" />";
		headerVal[1] = "<style type = 'text/css'>";
		headerVal[2] = ".charts{width:100%;float:left;margin:0;display:flex;align-items:center}";
		headerVal[3] = ".canvas1{width:80%;float:left;margin:0;padding:8px;border-radius:4px}";
		headerVal[4] = ".canvasLegends{width:18%;float:left;padding:15px;box-sizing:border-box;border-radius:4px;padding-bottom: 55px;margin:1%;margin-left:-8%;margin-top:-2%font-weight:600;font-family:arial;color:#5A5A5A;}";
		headerVal[5] = ".chartsLegends{display: block; list-style: none; margin: 0px; padding: 0px; font-size: 12px;}";
		headerVal[6] = ".chartsLegends>li{display: block; position: relative; margin-bottom: 10px; margin-left: 30px;}";
		headerVal[7] = ".legend1{width: 25px; height: 15px; position: absolute; left: -30px;}";
		headerVal[8] = ".chartsLegends>li:nth-child(1) .legend1{background-color:#780860;}";
		headerVal[9] = ".chartsLegends>li:nth-child(2) .legend1{background-color:#58b000;}";
		headerVal[10] = ".chartsLegends>li:nth-child(3) .legend1{background-color:#00d0ff;}";
		headerVal[11] = "</style>";
		headerVal[12] = "<script src=\"RGraph.common.core.js\" ></script>";
		headerVal[13] = "<script src=\"RGraph.common.dynamic.js\" ></script>";
		headerVal[14] = "<script src=\"RGraph.common.tooltips.js\" ></script>";
		headerVal[15] = "<script src=\"RGraph.common.effects.js\" ></script>";
		headerVal[16] = "<script src=\"RGraph.common.key.js\" ></script>";
		headerVal[17] = "<script src=\"RGraph.scatter.js\" ></script>";
		headerVal[18] = "<script src=\"RGraph.drawing.yaxis.js\" ></script>";
		headerVal[19] = "<script type=\"text/javascript\" src=\"RGraph.drawing.xaxis.js\" ></script>";
		headerVal[20] = "<script src=\"RGraph.line.js\" ></script>";
		headerVal[21] = "<script src=\"jquery.min.js\" ></script>";
		headerVal[22] = "<title>" + title + "</title>";
		headerVal[23] = "<meta name=\"description\" content=\"" + title + "\" />";
		headerVal[24] = "</head>";
		headerVal[25] = "<body style = 'background:#ffffff;'>";
		return headerVal;
	}

	/**
	 * Emits the JavaScript function createGraphFIRST or createGraphOTHER. Both draw one metric's
	 * line and bubbles on ALL_METRIC with that metric's own ymax. Only FIRST sets the x labels and
	 * draws the y axis and the x axis caption, so later metrics overlay it without redrawing them.
	 */
	private StringBuffer CreateGraph(String typeOfGraph, int trn) {

		if(debugLevel > 0)
			Log.debugLog(className, "CreateGraph", "", "", "method called");
		
		StringBuffer stg = new StringBuffer();

		stg.append("function createGraph" + typeOfGraph + "(graphValue, yMaximum, verticalLines, color, testRunLabel)\n");
		stg.append("{\n");
		stg.append("var gutterLeft = 70;\n");
		stg.append("var gutterRight = 60;\n");
		stg.append("var gutterTop = 25;\n");
		stg.append("var gutterBottom = 80;\n");

		stg.append("var line1 = new RGraph.Line('ALL_METRIC', graphValue)\n");

		stg.append(".Set('ymax', yMaximum)\n");
		stg.append(".Set('hmargin', 5)\n");
		stg.append(".Set('gutter.right', gutterRight)\n");
		stg.append(".Set('gutter.left', gutterLeft)\n");
		stg.append(".Set('gutter.top', gutterTop)\n");
		stg.append(".Set('background.grid.autofit.numhlines', 5)\n");
		stg.append(".Set('background.grid.autofit.numvlines', verticalLines)\n");
		stg.append(".Set('numxticks', verticalLines)\n");
		stg.append(".Set('gutter.bottom', gutterBottom)\n");
		stg.append(".Set('key.position', 'gutter')\n");
		stg.append(".Set('colors', color)\n");
		stg.append(".Set('chart.text.angle' , 45)\n");
		stg.append(".Set('key.position.gutter.boxed', false)\n");
		stg.append(".Set('key.position.x', 250)\n");
		if (typeOfGraph.equals("FIRST"))
			stg.append(".Set('labels', testRunLabel)\n");
		stg.append(".Set('noaxes', true)\n");
		stg.append(".Set('ylabels', false)\n");
		stg.append(".Draw();\n");
		stg.append("var scatterGraphValues = getScatterGraph(graphValue, testRunLabel, color);\n");
		// verticalLines is the label count minus one, so with 50 units between points this is the
		// x of the last point, matching getScatterGraph.
		stg.append("var scatterMaximumGraphXaxis = verticalLines *50;\n");
		stg.append("var scatter = new RGraph.Scatter('ALL_METRIC', scatterGraphValues)\n");
		stg.append(".Set('xmax', scatterMaximumGraphXaxis)\n");
		stg.append(".Set('ymax', yMaximum)\n");
		stg.append(".Set('gutter.right', gutterRight)\n");
		stg.append(".Set('background.grid.autofit.numhlines', 5)\n");
		stg.append(".Set('background.grid.autofit.numvlines', verticalLines)\n");
		stg.append(".Set('numxticks', verticalLines)\n");
		stg.append(".Set('gutter.left', gutterLeft)\n");
		stg.append(".Set('gutter.top', gutterTop)\n");
		stg.append(".Set('gutter.bottom', gutterBottom)\n");
		stg.append(".Set('ylabels', false)\n");

		stg.append("bubble = new RGraph.Scatter.Bubble(scatter, 0,");
		stg.append("100,");
		stg.append("25,");
		String bubbleCompStr = "25,";
		StringBuffer bubbleSizeInString = new StringBuffer(bubbleCompStr);
		// Builds one "25," per run from the Java-side run count. For trn = 3 the result is
		// [25,25,25]; a trn of 0 or less still gives one entry.
		for (int i = 1; i < trn; i++) {
			bubbleSizeInString.append(bubbleCompStr);
		}
		String bubbleSize = bubbleSizeInString.toString();
		String bubbleSizes = bubbleSize.substring(0, bubbleSize.lastIndexOf(","));
		stg.append("[" + bubbleSizes + "]");
		stg.append(")");
		stg.append(".Draw();\n");

		// To add y axis
		if (typeOfGraph.equals("FIRST")) {
			// Placed at x = 70, the same as gutterLeft, because the line and the scatter hide
			// their own y labels and axes.
			stg.append("yaxis1 = new RGraph.Drawing.YAxis('ALL_METRIC', 70)\n");
			stg.append(".Set('chart.colors', ['black'])\n");
			stg.append(".Set('chart.text.color', 'black')\n");
			stg.append(".Set('chart.max', yMaximum)\n");
			stg.append(".Set('gutter.bottom', gutterBottom)\n");
			stg.append(".Draw();");

			// To add x axis
			stg.append("var xaxes = new RGraph.Drawing.XAxis('ALL_METRIC', line1.canvas.height - 20)\n");
			stg.append(".Set('labels', ['Test Execution (Test Run Numbers)'])\n");
			stg.append(".Set('chart.text.size', '12')\n");
			stg.append(".Set('chart.text.font', 'TIMES NEW ROMAN')\n");
			stg.append(".Set('chart.text.color', '#191970')\n");
			stg.append(".Set('gutter.left', gutterLeft)\n");
			stg.append(".Set('gutter.right', gutterRight)\n");

			stg.append(".Draw();\n");
		}
		stg.append("}\n");
		return stg;
	}

	/**
	 * Emits getScatterGraph. It turns a value array and a label array into scatter points [x,
	 * value, color, tooltip], with x advancing 50 per point. That spacing matches the xmax
	 * computed in createGraph.
	 */
	private StringBuffer CreateGraphScatterFunction() {
		if(debugLevel > 0)
			Log.debugLog(className, "CreateGraphScatterFunction", "", "", "method called");
		
		StringBuffer stg = new StringBuffer();
		stg.append("function getScatterGraph(graphValue, testRunLabel, color)\n");
		stg.append("{\n");
		stg.append("var graphArr = graphValue;\n");
		stg.append("var TestRunArr = testRunLabel;\n");
		stg.append("var xAxis = 0;\n");
		stg.append("var myvalues = new Array();\n");
		stg.append("for(var i = 0; i < graphArr.length; i++)\n");
		stg.append("{\n");
		stg.append("var testRun = TestRunArr[i];\n");
		stg.append("var trendValues = new Array();\n");
		stg.append("trendValues[0] = xAxis;\n");
		stg.append("trendValues[1] = parseFloat(graphArr[i]);\n");
		stg.append("trendValues[2] = color;\n");
		stg.append("trendValues[3] = \"'\" + parseFloat(graphArr[i]) + \"(\" + testRun + \")'\";\n");
		stg.append("myvalues[i] = trendValues;\n");
		stg.append("xAxis += 50;\n"); // Value Of X axis and gap between x points.
		stg.append("}\n");
		stg.append("return myvalues;\n");
		stg.append("}\n");
		return stg;
	}

	/**
	 * Emits getAllTrendFunction. It returns one array per stored record: slots 0 to 4 are copied
	 * as stored, and slots 5 to 7 are minimum, maximum and average computed here. Values [10.0,
	 * 20.0, 30.0] give 10.0, 30.0 and the average 20 as formatted by
	 * rptUtilsBean.convTo3DigitDecimal.
	 */
	private StringBuffer getAllTrendFunction() {

		if(debugLevel > 0)
			Log.debugLog(className, "getAllTrendFunction", "", "", "method called");
		
		StringBuffer stgBuffer = new StringBuffer();
		stgBuffer.append("function getAllTrendFunction()\n");
		stgBuffer.append("{\n");
		stgBuffer.append("var trendAllGraph = new Array();\n");
		for (int i = 0; i < arrayMetricOfTrendTest.size(); i++) {
			String[] metricName = arrayMetricOfTrendTest.get(i);
			stgBuffer.append("var metricGraph" + i + " = new Array();\n");
			// The title is placed inside double quotes as it stands. It is matched exactly against
			// the names in the URL hash.
			stgBuffer.append("metricGraph" + i + "[0] = \"" + metricName[0] + "\";\n");
			stgBuffer.append("metricGraph" + i + "[1] = [" + metricName[1] + "];\n");
			stgBuffer.append("metricGraph" + i + "[2] = " + metricName[2] + ";\n");
			stgBuffer.append("metricGraph" + i + "[3] = [" + metricName[3] + "];\n");
			stgBuffer.append("metricGraph" + i + "[4] = " + metricName[4] + ";\n");

			// To append minimum, maximum and average
			double minimum = 0.0;
			double maximum = 0.0;
			String average = "0";

			String splitGraphValue = metricName[1].toString();
			String[] splitArr = splitGraphValue.split(",");
			double[] numArr = new double[splitArr.length];
			for (int i1 = 0; i1 < splitArr.length; i1++) {
				// The joined values were written with Double.toString, so splitting on "," and
				// parsing recovers every value.
				numArr[i1] = Double.valueOf(splitArr[i1]);
			}
			Arrays.sort(numArr);
			if (numArr.length != 0) {
				minimum = numArr[0];
				maximum = numArr[numArr.length -1];

				double sum = 0.0;
				for(int i1 = 0; i1 < numArr.length; i1++){
					sum += numArr[i1];   
				}
				double avg = sum/numArr.length;
				average = rptUtilsBean.convTo3DigitDecimal(avg);
			}
			stgBuffer.append("metricGraph" + i + "[5] = " + minimum + ";\n");
			stgBuffer.append("metricGraph" + i + "[6] = " + maximum + ";\n");
			stgBuffer.append("metricGraph" + i + "[7] = " + average + ";\n");
			stgBuffer.append("trendAllGraph[" + i + "] = metricGraph" + i + ";\n");	
		}
		stgBuffer.append("return trendAllGraph;\n");		
		stgBuffer.append("}\n");
		return stgBuffer;
	}

	/**
	 * matchTrendFunction does a linear search on slot 0 and returns undefined when no title
	 * matches. getDecodePath replaces one "_" per pass, because JavaScript replace with a string
	 * pattern changes only the first match. Looping up to the string's length covers every
	 * underscore, and a number has no length, so it passes through unchanged.
	 */
	private StringBuffer getMatchTrendFunction() {
		if(debugLevel > 0)
			Log.debugLog(className, "getMatchTrendFunction", "", "", "method called");
		StringBuffer stgBuffer = new StringBuffer();
		stgBuffer.append("function matchTrendFunction(name, trendAllGraphArray)\n");
		stgBuffer.append("{\n");
		stgBuffer.append("for(var k =0; k < trendAllGraphArray.length; k++)\n");
		stgBuffer.append("{\n");
		stgBuffer.append("if(trendAllGraphArray[k][0] == name)\n");
		stgBuffer.append("{\n");
		stgBuffer.append("return trendAllGraphArray[k];\n");
		stgBuffer.append("} //end of if condition\n");
		stgBuffer.append("} //end of for loop\n");
		stgBuffer.append("}\n");

		stgBuffer.append("function getDecodePath(path)\n");
		stgBuffer.append("{\n");
		stgBuffer.append("var parsePath = path;\n");
		stgBuffer.append("for(var k = 0; k < parsePath.length; k++)\n");
		stgBuffer.append("parsePath = parsePath.replace(\"_\", \" \");\n");
		stgBuffer.append("return parsePath;\n");
		stgBuffer.append("}\n");
		return stgBuffer;
	}

	/**
	 * Emits window.onload. It reads the metric names after the first two characters of the URL
	 * hash, split on "&". Each matching metric is drawn in its own colour, and one row per match
	 * is collected for drawMetricTable. Row slots are title, colour, ymax, minimum, maximum and
	 * average.
	 */
	private StringBuffer createWindowLoadFunction() {
		if(debugLevel > 0)
			Log.debugLog(className, "createWindowLoadFunction", "", "", "method called");
		StringBuffer stgBuffer = new StringBuffer();

		stgBuffer.append("window.onload = function ()\n");
		stgBuffer.append("{\n");
		stgBuffer.append("var allGraphTrendArray = getAllTrendFunction();\n");
		stgBuffer.append("var color0 = ['red'];\n");
		stgBuffer.append("var color1 = ['green'];\n");
		stgBuffer.append("var color2 = ['blue'];\n");
		stgBuffer.append("var color3 = ['brown'];\n");
		stgBuffer.append("var color4 = ['gray'];\n");
		stgBuffer.append("var color5 = ['yellow'];\n");
		stgBuffer.append("var color6 = ['cyan'];\n");
		stgBuffer.append("var color7 = ['violet'];\n");
		stgBuffer.append("var color8 = ['tan'];\n");
		stgBuffer.append("var color9 = ['teal'];\n");
		stgBuffer.append("var color10 = ['silver'];\n");
		stgBuffer.append("var color11 = ['purple'];\n");
		stgBuffer.append("var color12 = ['olive'];\n");
		stgBuffer.append("var color13 = ['navy'];\n");
		stgBuffer.append("var color14 = ['orange'];\n");
		stgBuffer.append("var color15 = ['magenta'];\n");
		stgBuffer.append("var color16 = ['maroon'];\n");
		stgBuffer.append("var color17 = ['lime'];\n");
		stgBuffer.append("var color18 = ['coral'];\n");
		stgBuffer.append("var color19 = ['pink'];\n");
		stgBuffer.append("var color20 = ['Aqua'];\n");
		stgBuffer.append("var color21 = ['BlueViolet'];\n");
		stgBuffer.append("var color22 = ['BurlyWood'];\n");
		stgBuffer.append("var color23 = ['CadetBlue'];\n");
		stgBuffer.append("var color24 = ['Chartreuse'];\n");
		stgBuffer.append("var color25 = ['Chocolate'];\n");
		stgBuffer.append("var color26 = ['Crimson'];\n");
		stgBuffer.append("var color27 = ['CornflowerBlue'];\n");
		stgBuffer.append("var color28 = ['black'];\n");
		stgBuffer.append("var color29 = ['fuchsia'];\n");
		stgBuffer.append("var color30 = ['Plum'];\n");
		stgBuffer.append("var color31 = ['PowderBlue'];\n");
		stgBuffer.append("var color32 = ['SlateGray'];\n");
		stgBuffer.append("var color33 = ['Snow'];\n");
		stgBuffer.append("var color34 = ['SpringGreen'];\n");
		stgBuffer.append("var color35 = ['Thistle'];\n");
		stgBuffer.append("var color36 = ['Tomato'];\n");
		stgBuffer.append("var color37 = ['Wheat'];\n");
		stgBuffer.append("var color38 = ['SkyBlue'];\n");
		stgBuffer.append("var color39 = ['Salmon'];\n");
		stgBuffer.append("var color40 = ['Sienna'];\n");
		stgBuffer.append("var color41 = ['DarkCyan'];\n");
		stgBuffer.append("var color42 = ['DarkGreen'];\n");
		stgBuffer.append("var color43 = ['DarkMagenta'];\n");
		stgBuffer.append("var color44 = ['DarkOrange'];\n");
		stgBuffer.append("var color45 = ['DarkOrchid'];\n");
		stgBuffer.append("var color46 = ['DarkRed'];\n");
		stgBuffer.append("var color47 = ['DeepPink'];\n");
		stgBuffer.append("var color48 = ['Gold'];\n");
		stgBuffer.append("var color49 = ['GreenYellow'];\n");
		stgBuffer.append("var color50 = ['OrangeRed'];\n");
		stgBuffer.append("var color51 = ['LightPink'];\n");
		
		stgBuffer.append("var color = [color0, color1, color2, color3, color4, color5, color6, color7, color8, color9, color10, color11, color12, color13, color14, color15, color16, color17, color18, color19, color20, color21, color22, color23, color24, color25, color26, color27, color28, color29, color30, color31, color32, color33, color34, color35, color36, color37, color38, color39, color40, color41, color42, color43, color44, color45, color46, color47, color48, color49, color50, color51];\n");

		stgBuffer.append("var lowerTableInfo = new Array();\n");
		stgBuffer.append("var query = window.location.hash.substring(2);\n");
		stgBuffer.append("var metricQueryArray = query.split(\"&\");\n");
		stgBuffer.append("for(var i=0; i < metricQueryArray.length; i++)\n");
		stgBuffer.append("{\n");
		stgBuffer.append("var lowerTableInfoi = new Array();\n");
		stgBuffer.append("var trendGraph = matchTrendFunction(metricQueryArray[i], allGraphTrendArray)\n");
		// Only the first name in the hash calls createGraphFIRST. If that name matches nothing,
		// the later metrics are drawn without x labels or axes.
		stgBuffer.append("if((trendGraph!=undefined) && i == 0)\n");
		stgBuffer.append("{\n");
		stgBuffer.append("createGraphFIRST(trendGraph[1], trendGraph[2], trendGraph[4], color[i], trendGraph[3]);\n");
		stgBuffer.append("lowerTableInfoi[0] = trendGraph[0];\n");
		stgBuffer.append("lowerTableInfoi[1] = color[i];\n");
		stgBuffer.append("lowerTableInfoi[2] = trendGraph[2];\n");
		stgBuffer.append("lowerTableInfoi[3] = trendGraph[5];\n");
		stgBuffer.append("lowerTableInfoi[4] = trendGraph[6];\n");
		stgBuffer.append("lowerTableInfoi[5] = trendGraph[7];\n");
		stgBuffer.append("}\n");
		stgBuffer.append("else if((trendGraph!=undefined) && i != 0)\n");
		stgBuffer.append("{\n");
		// Indexes below 51 use their own colour; higher indexes wrap modulo 50. For example, i =
		// 75 uses color[25], 'Chocolate'.
		stgBuffer.append("var colorIndex = i % 50;\n");
		stgBuffer.append("if(i < 51)\n");
		stgBuffer.append("createGraphOTHER(trendGraph[1], trendGraph[2], trendGraph[4], color[i], trendGraph[3]);\n");
		stgBuffer.append("else\n");
		stgBuffer.append("createGraphOTHER(trendGraph[1], trendGraph[2], trendGraph[4], color[colorIndex], trendGraph[3]);\n");
		stgBuffer.append("lowerTableInfoi[0] = trendGraph[0];\n");
		stgBuffer.append("if(i < 51)\n");
		stgBuffer.append("lowerTableInfoi[1] = color[i];\n");
		stgBuffer.append("else\n");
		stgBuffer.append("lowerTableInfoi[1] = color[colorIndex];\n");
		stgBuffer.append("lowerTableInfoi[2] = trendGraph[2];\n");
		stgBuffer.append("lowerTableInfoi[3] = trendGraph[5];\n");
		stgBuffer.append("lowerTableInfoi[4] = trendGraph[6];\n");
		stgBuffer.append("lowerTableInfoi[5] = trendGraph[7];\n");
		stgBuffer.append("}\n");
		stgBuffer.append("else\n");
		stgBuffer.append("continue;\n");
		// Names without a match reach continue and add no entry.
		stgBuffer.append("lowerTableInfo.push(lowerTableInfoi);\n");
		stgBuffer.append("}\n");
		stgBuffer.append("drawMetricTable(lowerTableInfo,'target')");
		stgBuffer.append("}\n");
		return stgBuffer;
	}

	/**
	 * CSS for the combined page. The ModifyTable rules style the tables that drawMetricTable
	 * builds.
	 */
	private StringBuffer createStyleFunction() {

		if(debugLevel > 0)
			Log.debugLog(className, "createWindowLoadFunction", "", "", "method called");
		StringBuffer stgBuffer = new StringBuffer();
		stgBuffer.append("<style type = \"text/css\">\n");

		stgBuffer.append("table\n");
		stgBuffer.append("{\n");
		stgBuffer.append("border-left:1px solid #57DCEB;\n");
		stgBuffer.append("border-left:1px solid #57DCEB;\n");
		stgBuffer.append("border-left:1px solid #57DCEB;\n");
		stgBuffer.append("border-bottom:1px solid #57DCEB;\n");
		stgBuffer.append("border-right:1px solid #57DCEB;\n");
		stgBuffer.append("border-spacing: 0px;\n");
		stgBuffer.append("border-style: outset;\n");
		stgBuffer.append("border-color: black;\n");
		stgBuffer.append("border-collapse: collapse;\n");
		stgBuffer.append("font-size:9pt;\n");
		stgBuffer.append("font-family:monaco,sans-serif;\n");
		stgBuffer.append("padding: 2px 4px 2px 4px;\n");
		stgBuffer.append("border: 1px solid #660000;\n");
		stgBuffer.append("}\n");

		stgBuffer.append(".ModifyTable th\n");
		stgBuffer.append("{\n");
		stgBuffer.append("background-color:#AEAEFF;\n");
		stgBuffer.append("border-width: 1px;padding: 8px;\n");
		stgBuffer.append("border-style: solid;\n");
		stgBuffer.append("border-color: grey;\n");
		stgBuffer.append("border: 1px solid #C1C7EE;\n");
		stgBuffer.append("}\n");

		stgBuffer.append(".ModifyTable td\n");
		stgBuffer.append("{\n");
		stgBuffer.append("background-color:#E2E7ED;\n");
		stgBuffer.append("text-align:center;\n");
		stgBuffer.append("border-top:0px;\n");
		stgBuffer.append("padding: 5px;\n");
		stgBuffer.append("border: 1px solid #F7FBFF;\n");
		stgBuffer.append("}\n");

		stgBuffer.append("</style>\n");

		return  stgBuffer;
	}

	/**
	 * The first id attribute, "target", is the one browsers keep, so drawMetricTable's
	 * getElementById('target') finds this div. Its fixed 250px height scrolls when many metrics
	 * are listed.
	 */
	private StringBuffer createTableDiv() {

		if(debugLevel > 0)
			Log.debugLog(className, "createWindowLoadFunction", "", "", "method called");

		StringBuffer stgBuffer = new StringBuffer();
		stgBuffer.append("<br>\n");
		stgBuffer.append("<br>\n");
		stgBuffer.append("<table border=0 cellpadding='5', cellspacing='0' width = 75% align = 'center'><tr><td>\n");
		stgBuffer.append("<div id=\"target\" id='ScrollablePane'  STYLE='overflow:auto; width:100%; height:250px; border:1px solid #BCD0EF;'></div></td></tr></table>\n");
		return stgBuffer;
	}

	/**
	 * Emits drawMetricTable. It appends one table per row to the target element, and only the
	 * first table gets the header row. The columns are colour swatch, scale, metric name with
	 * underscores shown as spaces, minimum, maximum and average.
	 */
	private StringBuffer createTableFunction() {
		if(debugLevel > 0)
			Log.debugLog(className, "createWindowLoadFunction", "", "", "method called");
		StringBuffer stgBuffer = new StringBuffer();
		stgBuffer.append("function drawMetricTable(obj,id)\n");
		stgBuffer.append("{\n");
		stgBuffer.append("var tar=document.getElementById(id);\n");
		stgBuffer.append("for(var zxc0=0;zxc0<obj.length;zxc0++)\n");
		stgBuffer.append("{\n");
		stgBuffer.append("var table=document.createElement('TABLE');\n");
		stgBuffer.append("table.border='0';\n");
		stgBuffer.append("table.width = '100%';\n");
		stgBuffer.append("table.align = 'center';\n");
		stgBuffer.append("table.className = table.className + \"ModifyTable\";\n");

		stgBuffer.append("var tbdy=document.createElement('TBODY');\n");
		stgBuffer.append("table.appendChild(tbdy);\n");

		stgBuffer.append("if(zxc0 == 0)\n");  
		stgBuffer.append("{\n");
		stgBuffer.append("var tr1=document.createElement('TR');\n");
		stgBuffer.append("tbdy.appendChild(tr1);\n");

		stgBuffer.append("var td2=document.createElement('TH');\n");
		stgBuffer.append("td2.width='10%';\n");
		stgBuffer.append("td2.appendChild(document.createTextNode('Color'));\n");
		stgBuffer.append("tr1.appendChild(td2);\n");

		stgBuffer.append("var td1=document.createElement('TH');\n");
		stgBuffer.append("td1.width='15%';\n");
		stgBuffer.append("td1.appendChild(document.createTextNode('Scale'));\n");
		stgBuffer.append("tr1.appendChild(td1);\n");

		stgBuffer.append("var td3=document.createElement('TH');\n");
		stgBuffer.append("td3.width='30%';\n");
		stgBuffer.append("td3.appendChild(document.createTextNode('Metric Name'));\n");
		stgBuffer.append("tr1.appendChild(td3);\n");

		stgBuffer.append("var td4=document.createElement('TH');\n");
		stgBuffer.append("td4.width='15%';\n");
		stgBuffer.append("td4.appendChild(document.createTextNode('Minimum'));\n");
		stgBuffer.append("tr1.appendChild(td4);\n");

		stgBuffer.append("var td5=document.createElement('TH');\n");
		stgBuffer.append("td5.width='15%';\n");
		stgBuffer.append("td5.appendChild(document.createTextNode('Maximum'));\n");
		stgBuffer.append("tr1.appendChild(td5);\n");

		stgBuffer.append("var td6=document.createElement('TH');\n");
		stgBuffer.append("td6.width='15%';\n");
		stgBuffer.append("td6.appendChild(document.createTextNode('Average'));\n");
		stgBuffer.append("tr1.appendChild(td6);\n");
		// A var in JavaScript is scoped to the function, so scaleCompare keeps its value across
		// later rows. It is reset to the first row's ymax in the scale column below.
		stgBuffer.append("var scaleCompare = 1.0;\n");
		stgBuffer.append("}\n");

		// This loop runs exactly once, adding one data row per table.
		stgBuffer.append("for (var zxc1=0;zxc1<1;zxc1++)\n");
		stgBuffer.append("{\n");
		stgBuffer.append("var tr=document.createElement('TR');\n");
		stgBuffer.append("tbdy.appendChild(tr);\n");
		stgBuffer.append("for(var zxc2=0;zxc2<6;zxc2++)\n");
		stgBuffer.append("{\n");
		stgBuffer.append("if(zxc2 == 0)\n");
		stgBuffer.append("{\n");
		stgBuffer.append("var td=document.createElement('TD'); // align='center'><span style=' width:90%;float: left;padding-top:1px padding-bottom:1px; background: none repeat scroll 0% 0% td.width='10%';\n");
		stgBuffer.append("var spanEle = document.createElement('span');\n");
		stgBuffer.append("spanEle.innerHTML = '&nbsp;';\n");
		stgBuffer.append("spanEle.style.width = '90%';\n");
		stgBuffer.append("spanEle.style.height = '5px';\n");  
		stgBuffer.append("spanEle.style.padding = '-12px';\n");
		stgBuffer.append("spanEle.style.cssFloat = 'left';\n");
		// The colour arrives as a one-element array such as ['red']. Assigning it to a style
		// converts it to the string 'red'.
		stgBuffer.append("spanEle.style.background =obj[zxc0][1];\n");
		stgBuffer.append("td.appendChild(spanEle);\n"); 
		stgBuffer.append("td.appendChild(document.createTextNode(''));\n");
		stgBuffer.append("}\n");
		stgBuffer.append("else if(zxc2 == 1)\n");
		stgBuffer.append("{\n");
		stgBuffer.append("var td=document.createElement('TD');\n");
		stgBuffer.append("td.width='15%';\n");
		stgBuffer.append("if(zxc0 == 0)\n");
		stgBuffer.append("scaleCompare = obj[zxc0][2];\n");
		// Scale is each metric's ymax divided by the first metric's ymax. Maxima 200 and 50 show
		// as 1.0000 and 0.2500, because each metric was drawn on its own scale.
		stgBuffer.append("var scale = obj[zxc0][2]/scaleCompare;\n");
		stgBuffer.append("td.appendChild(document.createTextNode(parseFloat(scale).toFixed(4)));\n");
		stgBuffer.append("}\n");
		stgBuffer.append("else  if(zxc2 == 2)\n");
		stgBuffer.append("{\n");
		stgBuffer.append("var td=document.createElement('TD');\n");
		stgBuffer.append("td.width='30%';\n");
		stgBuffer.append("var parseName = getDecodePath(obj[zxc0][0]);\n");
		stgBuffer.append("td.appendChild(document.createTextNode(parseName));\n");
		stgBuffer.append("}\n");

		stgBuffer.append("else if(zxc2 == 3)\n");
		stgBuffer.append("{\n");
		stgBuffer.append("var td=document.createElement('TD');\n");
		stgBuffer.append("td.width='15%';\n");
		stgBuffer.append("var parseName = getDecodePath(obj[zxc0][3]);\n");
		stgBuffer.append("td.appendChild(document.createTextNode(parseName));\n");
		stgBuffer.append("}\n");

		stgBuffer.append("else if(zxc2 == 4)\n");
		stgBuffer.append("{\n");
		stgBuffer.append("var td=document.createElement('TD');\n");
		stgBuffer.append("td.width='15%';\n");
		stgBuffer.append("var parseName = getDecodePath(obj[zxc0][4]);\n");
		stgBuffer.append("td.appendChild(document.createTextNode(parseName));\n");
		stgBuffer.append("}\n");

		stgBuffer.append("else\n");
		stgBuffer.append("{\n");
		stgBuffer.append("var td=document.createElement('TD');\n");
		stgBuffer.append("td.width='15%';\n");
		stgBuffer.append("var parseName = getDecodePath(obj[zxc0][5]);\n");
		stgBuffer.append("td.appendChild(document.createTextNode(parseName));\n");
		stgBuffer.append("}\n");
		stgBuffer.append("tr.appendChild(td);\n");
		stgBuffer.append("}\n");
		stgBuffer.append("}\n");

		stgBuffer.append("tar.appendChild(table);\n");
		stgBuffer.append("}\n");
		stgBuffer.append("}\n");

		return stgBuffer;
	}
}
