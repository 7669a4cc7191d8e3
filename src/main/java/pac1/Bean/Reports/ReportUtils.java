/*
 * Static helpers and shared constants for report generation. The constants cover report formats,
 * graph, series and chart codes, fonts, colours, column headers and preset labels. The string
 * methods turn graph view-type text into those codes and back. Other methods find templates, test
 * runs and report folders, turn presets into TestRunDataType windows, and format numbers for
 * display. createReportCommonInfo records a report as in progress in processInfo.json, and
 * createReportAvailInfo later moves it to availableInfo.json. Both are static synchronized, so
 * they share the class lock and cannot run at the same time.
 */
package pac1.Bean.Reports;

import com.lowagie.text.rtf.style.RtfFont;

import java.awt.Color;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Stack;
import java.util.TimeZone;
import java.util.Vector;

import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.data.time.Millisecond;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNameRequestHandler;
import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.ParseDerivedExp;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.PatternUtils;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.Reporting.ReportingUtils;
import pac1.Bean.Scenario;
import pac1.Bean.SessionReportData;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.VectorMappingDTO;
import pac1.Bean.custumerReport.XLSGraphUtils;
import pac1.Bean.dashboard.data.DiscontinuedGraphDataHandler;
import pac1.Bean.rptUtilsBean;

public class ReportUtils {
	/**
	 * Source tag passed to the Log calls in this class. getChunk is the one place that logs under
	 * a different tag.
	 */
	public static String className = "ReportUtils";
	/**
	 * Captured once when the class loads. getWordReportDirPath and getCompareReportSetDirPath
	 * build on it, while several other methods call Config.getWorkPath() again each time.
	 */
	private static String workPath = Config.getWorkPath();

	/**
	 * Read once from ModuleDebugLevel.reportLogs at class load. Above 0 it turns on method-entry
	 * logging and above 1 it turns on detailed value logging. getViewByValueInSecs receives it as
	 * its option argument.
	 */
	private static byte debugLevel = (byte) ModuleDebugLevel.reportLogs;
	/**
	 * Report format codes. createReportInfo and getReportType use them to pick a sub-folder and a
	 * type label, and getRptTypNameAccToRptCon uses them to pick display names. The values are not
	 * contiguous or ordered, for example PERFORMANCE_TEST_HTML_REPORT is 6 but is declared after
	 * USER_SESSION_REPORT (15), so compare them by name and not by range.
	 */
	public static int EXCEL_REPORT = 0;
	public static int WORD_REPORT = 1;
	public static int HTML_REPORT = 2;
	public static int GENERTE_REPORT = 3;
	public static int COMPARE_REPORT = 4;
	public static int HIERARCHICAL_REPORT = 5;
	public static int STATS_REPORT = 7;
	public static int Cmp_HTML_Report = 8;
	public static int Cmp_WORD_Report = 9;
	public static int SUMMARY_REPORT = 10;
	public static int ALERT_DIGEST_EXCEL_REPORT = 11;
	public static int ALERT_DIGEST_WORD_REPORT = 12;
	public static int ALERT_DIGEST_PDF_REPORT = 13;
	public static int CUSTOM_PDF_REPORT = 14;
	public static int USER_SESSION_REPORT = 15;
	public static int PERFORMANCE_TEST_HTML_REPORT = 6;
	public static int COMPARE_TREND = 20;
	public static double COMPARE_TREND_CHART_WIDTH = 1300.00;
	public static int DERIVED_GRAPH_NUM_START = 250001;

	public static int ALL_GRAPH_REPORT = 0;
	public static int SELECT_GRAPH_REPORT = 1;
	public static int TEMPLATE_GRAPH_REPORT = 2;
	public static byte ALL_TRANSACTION_REPORT = 3;
	public static byte Favorite_GRAPH_REPORT = 4;

	public static int TREND_GROUP_BY_MSR_LINE = 1;
	public static int TREND_GROUP_BY_MSR_BAR = 1;

	private static int dataListSize = 0;

	/**
	 * Bit flag for the generator option. IS_NC_GENERATORS & 0 evaluates to 0, so
	 * NC_GENERATORS_TICKED starts with that bit cleared.
	 */
	public static final byte IS_NC_GENERATORS = 1;
	public static byte NC_GENERATORS_TICKED = IS_NC_GENERATORS & 0;
	/**
	 * getTrimedFormatData rounds any value above this limit to a whole number.
	 */
	public static int MAX_NUMBER = 10;

	/**
	 * Series codes returned by getSeriesType. getGraphViewTypeForStats reads them, and only
	 * MULTI_SERIES gives a chart-specific label there.
	 */
	public static int SINGLE_SERIES = 0;
	public static int MULTI_SERIES = 1;
	public static int MULTI_PANEL_SERIES = 2;

	/**
	 * Graph kinds returned by getGraphType and tested by getGraphViewTypeForStats and
	 * getGraphViewType.
	 */
	public static final int NORAMAL_GRAPH = 0;
	public static final int PERCENTILE_GRAPH = 1;
	public static final int SLABCOUNT_GRAPH = 2;

	/**
	 * Chart codes produced by getChartType from view-type text. getChartTypeName turns them back
	 * into display names, and codes that have no branch there, such as MULTILAYOUT_CHART,
	 * DUAL_AXIS_BAR_LINE and NORMAL_PERCENTILE_LINE, come back as "Line".
	 */
	public static int LINE_CHART = 0;
	public static int BAR_CHART = 1;
	public static int AREA_CHART = 2;
	public static int STACKED_AREA_CHART = 3;
	public static int STACKED_BAR_CHART = 4;
	public static int PIE_CHART = 5;
	public static int SCATTER_CHART = 6;
	public static int TILE_CHART = 7;
	public static int CORRELATED_CHART = 8;
	public static int MultiAxis_CHART = 9;
	public static int MULTILAYOUT_CHART = 10;
	public static int STACKED_LINE_BAR_CHART = 11;
	public static int DONUT_CHART = 12;
	public static int DUAL_AXIS_BAR_LINE = 13;
	public static int NORMAL_PERCENTILE_LINE = 14;

	public static int EQUALS = 0;
	public static int GRATER_THAN_EQUAL = 3;
	public static int LESS_THAN_EQUAL = 4;
	public static int TOP = 5;
	public static int BOTTOM = 6;
	public static int IN_BETWEEN = 7;
	public static int GREATER_THAN = 8;

	public static int INCLUDE = 0;
	public static int EXCLUDE = 1;

	public static int AVG = 0;
	public static int MIN = 1;
	public static int MAX = 2;
	public static int COUNT = 3;

	public static int GRAPH_TYPE_WIDGET_SECTION = 1;
	public static int DATA_TYPE_WIDGET_SECTION = 2;
	public static int TABULAR_TYPE_WIDGET_SECTION = 3;
	public static int HEALTH_TYPE_WIDGET_SECTION = 5;
	public static int TEXT_TYPE_WIDGET_SECTION = 6;
	public static int STATIC_IMAGE_TYPE_WIDGET_SECTION = 7;
	public static int PAGE_BREAK_LINE_SPERATOR = 8;
	public static int TABULAR_DATA_FROM_FILE_WIDGET_SECTION = 9;
	
	// graph Name from Test Information Section
	public static String summaryReportDataJSON = null;
	/**
	 * Group ids and graph ids are paired. A graph id only has meaning inside the group declared
	 * just above it, which is why small values such as 1, 3 and 5 repeat from group to group.
	 */
	public static int TRANSACTIONS_GROUP_ID = 6;
	public static int TRANSACTIONS_FAIL_PER_GRAPH_ID = 1;
	public static int AVG_TRANSACTIONS_RES_TIME_SEC_GRAPH_ID = 3;
	public static int TRANSACTIONS_COMPLETED = 5;
	public static int TRANSACTIONS_SUCCESS = 6;
	public static int TRANSACTIONS_COM_PER_SEC_GRAPH_ID = 8;
	public static int TRANSACTIONS_FAIL_TIME_SEC_GRAPH_ID = 11;

	public static int TRANSACTION_STATS_GROUP_ID = 102;
	public static int TRANSACTION_TIME_GRAPH_ID = 1;
	public static int TRANSACTION_COM_PER_SEC_GRAPH_ID = 2;
	public static int TRANSACTION_FAIL_PER_GRAPH_ID = 6;
	public static int TRANSACTION_SUCC_TIME = 7;
	public static int TRANSACTION_FAIL_TIME_SEC_GRAPH_ID = 8;
	public static int TRANSACTION_NETCHACHE_HITS_GRAPH_ID = 5;
	
	public static int SESSION_GROUP_ID = 5;
	public static int SESSION_FAILURE_PER_GRAPH_ID = 1;
	public static int SESSION_RESPONSE_TIME_SECS_GRAPH_ID = 3;
	public static int SESSION_COMPLETED = 5;
	public static int SESSION_SUCCESS = 6;
	public static int SESSION_STARTED_MINUTE = 7;
	public static int SESSION_COMPLETED_PER_MINTUE_GRAPH_ID = 8;
	public static int SESSION_FAILURE_RESPONSE_TIME_SECS_GRAPH_ID = 11;

	public static int VUSERS_GROUP_ID = 1;
	public static int TOTAL_VUSERS = 1;
	public static int VUSERS_SENT_THROUGHPUT_PER_SECS_GRAPH_ID = 10;
	public static int VUSERS_RECEIVED_THROUGHPUT_PER_SECS_GRAPH_ID = 11;

	public static int HTTP_REQUESTS_GROUP_ID = 3;
	public static int HTTP_REQUEST_COMPLETED_PER_SEC_GRAPH_ID = 1;
	public static int HTTP_RESPONSE_TIME_GRAPH_ID = 3;
	public static int HTTP_REQUEST_COMPLETED_GRAPH_ID = 4;
	public static int HTTP_REQUEST_SUCCESS_GRAPH_ID = 5;
	public static int HTTP_REQUEST_SENT_PER_SEC_GRAPH_ID = 10;
	public static int HTTP_FAILURE_RESPONSE_TIME_SECS_GRAPH_ID = 12;

	public static int PAGE_DOWNLOAD_GROUP_ID = 4;
	public static int PAGE_FAILURE_RESPONSE_TIME_SECS_GRAPH_ID = 13;

	public static int HTTP_FAILURES_GROUP_ID = 7;
	public static int HTTP_FAILURES_GRAPH_ID = 2;

	public static int PAGE_FAILURES_GROUP_ID = 8;
	public static int PAGE_FAILURES_GRAPH_ID = 2;

	public static int SESSION_FAILURES_GROUP_ID = 9;
	public static int SESSION_FAILURES_GRAPH_ID = 2;

	public static int TRANSACTION_FAILURES_GROUP_ID = 10;
	public static int TRANSACTION_FAILURES_GRAPH_ID = 2;

	public static int SERVER_IP_STATS_GROUP_ID = 52;
	public static int HTTP_REQUEST_SENT_PER_SEC_SERVER_IP_GRAPH_ID = 1;

	public static int HTTP_RESPONSE_CODE_GROUP_ID = 53;
	public static int HTTP_RESPONSE_BY_RESPONSE_CODE_GRAPH_ID = 1;

	public static int METRIC_NAME = 0;
	public static int OBJECT_NAME = 1;
	public static int MODULE_NAME = 2;
	public static int HTML_THREAD = 3;

	public static int CHART_GENERATION = 0;
	public static int PAGE_OVERVIEW_SUMMARY_GENERATION = 1;
	public static int OTHERS_SUMMARY_GENERATION = 2;
	
	public static long ONE_DAY_TIME_IN_MILLIES = 86399000l; // 23 hr 59 min and 59 seconds converted to millisecs

	/**
	 * Built from the work path when the class loads, so a later change to the work path is not
	 * seen here.
	 */
	public static String TEMPLATE_PATH = Config.getWorkPath() + "/templatesJSON";

	public static int COLUMN_WISE = 0;
	public static int TAB_WISE = 1;

	/**
	 * Uses a four-digit year, unlike the "MM/dd/yy HH:mm:ss" pattern that getStartAndEndDateTime
	 * and getTestDuration pass to ExecutionDateTime.
	 */
	public static String DATE_FORMATE = "MM/dd/yyyy HH:mm:ss";

	public static String USER_DEFAULT = "Userdefined";
	public static String SYSTEM_DEFAULT = "Systemdefault";
	public static String BUSINESS_TRANSACTIONS = "Business Transactions";
	public static String BUSINESS_TRANSACTIONS_STATS = "Business Transactions Stats";
	// For color
	public static final Color BLACK_COLOR = Color.BLACK;
	public static final Color WHITE_COLOR = Color.WHITE;
	public static final Color BLUE_COLOR = Color.BLUE;
	public static final Color GREY_COLOR = new Color(216, 218, 226);
	public static final Color SUMMARY_TABLE_COLUMN_COLOR = new Color(204, 192, 217);
	public static final Color TABLE_HEADER_COLOR = new Color(0, 90, 135);
	public static final Color TABLE_SUB_HEADER_COLOR = new Color(149, 179, 215);
	public static final Color TABLE_ROW_COLOR = new Color(225, 238, 244);
	public static final Color MAIN_HEADING_COLOR = new Color(174, 174, 255);
	public static final Color TERMINOLOGY_TABLE_COLOR = new Color(255, 238, 244);
	public static final Color LIGHT_GREY_COLOR = new Color(230, 230, 255);

	// for font type

	public static final String fontTypeArial = "Arial";
	public static final String fontTypeCalibri = "Calibri";
	public static final String fontTypeTimesroman = "Times-Roman";

	public static final RtfFont ARIAL_FONT_SIZE_14 = new RtfFont(fontTypeArial, 14);
	public static final RtfFont ARIAL_FONT_SIZE_10 = new RtfFont(fontTypeArial, 10);
	public static final RtfFont CALIBRI_FONT_SIZE_9 = new RtfFont(fontTypeCalibri, 9);
	public static final RtfFont CALIBRI_FONT_SIZE_10 = new RtfFont(fontTypeCalibri, 10);
	public static final RtfFont CALIBRI_FONT_SIZE_12 = new RtfFont(fontTypeCalibri, 12);

	// For Pdf Report

	public static final String UNDERSCORE_LINE = "___________________________________________________________________\n";
	public static final String UNDERSCORE_LINE_FOR_PDF = "_______________________________________________________________________________________________________________\n";
	public static final String NBH_NOTE_STR = "NOTE : This report contains Non Business Hours and the data of Non Business Hours is excluded from the report.";

	// For Document amd section
	// Font style
	public static final int BOLD_FONT = 1;
	/**
	 * BOLD_FONT, ITALIC_FONT and UNDER_LINE_FONT are distinct powers of two, so they can be OR-ed
	 * into one style value.
	 */
	public static final int NORMAL_FONT = 0;
	public static final int ITALIC_FONT = 2;
	public static final int UNDER_LINE_FONT = 4;
	public static final int RECTANGLE_BOX = 15;

	// Paragraph Alignment style
	public static final int ALIGN_LEFT = 0;
	public static final int ALIGN_CENTER = 1;
	public static final int ALIGN_MIDDLE = 5;
	public static final int ALIGN_RIGHT = 2;
	public static final int ALIGN_TOP = 4;

	public static final String SEPRATOR = ">";
	public static final String PIPE_SEPRATOR = "|";
	public static final String HIPHEN_SEPRATOR = "-";
	public static final String UNDERSCORE_SEPRATOR = "_";
	public static final String SUMMARYREPORT = "_SummaryReport";
	public static final String PDF_FILE = "PDFFile";

	/**
	 * Column headers are joined with HASH_ATTHERATE_SEPRATOR ("#@"). For example, splitting
	 * HEADER_FOR_EXTRA_REPORT_SET on it gives five columns: Min, Avg, Max, Std-Dev and P90.
	 */
	public static final String HEADER_FOR_EXTRA_REPORT_SET = "Min#@Avg#@Max#@Std-Dev#@P90";
	public static final String OBJECT_NAME_HEADER = "Name#@Min#@Avg#@Max#@Completed#@Success#@Failure(%)#@Hit Rate/Sec#@P90";
	public static final String TRANSACTION_NAME_HEADER1 = "Transaction Name#@Min#@Avg#@Max#@Completed#@Success#@Failure(%)#@TPS#@TPS(%)#@NetCache Hits(%)#@P90";
	public static final String TRANSACTION_NAME_HEADER2 = "Transaction Name#@Min#@Avg#@Max#@Completed#@Success#@Failure(%)#@TPS#@TPS(%)#@P90";

	public static final String SUMMARY_REPORT_TABLE_HEADING_LINE = "Test Information#@Test Summary#@Detail Transaction Report (All time in seconds)#@HTTP Response Status Codes#@Overall Transaction Error#@Transaction Error Status Code#@Other Information";
	public static final String TEST_SUMMARY_PRESET_LIST = "TestSummaryPresetList";
	/**
	 * Array forms of the summary headers. Because the arrays are final but their elements are not,
	 * every caller shares and can change the same array contents.
	 */
	public static final String[] TEST_SUMMARY_HEADER = new String[]{"Name","Min","Avg","Max","Completed","Success","Failure(%)","Hit Rate/Sec","Max Txn"};
	public static final String[] DETAIL_TRANSACTION_HEADER = new String[]{"Transaction Name","Min","Avg","Max","Completed","Success","Failure(%)","TPS","TPS(%)"};

	public static final short AUTO_UNIT_MASK = 0;
	public static final short SEC_UNIT_MASK = 1;
	public static final short MSEC_UNIT_MASK = 2;

	//Chart types
	public static final String SPLINE_CHART_TYPE = "spline";
	public static final String LINE_CHART_TYPE = "line";
	public static final String COLUMN_CHART_TYPE = "column";
	public static final String AREA_CHART_TYPE = "area";
	public static final String PIE_CHART_TYPE = "pie";
	public static final String MULTIAXIS_CHART_TYPE = "multiaxis";
	public static final String SCATTER_CHART_TYPE = "scatter";

	public static final String STRING_TREND_GROUP_BY_MSR_BAR = "TREND_GROUP_BY_MSR_BAR";
	public static final String STRING_TREND_GROUP_BY_MSR_LINE = "TREND_GROUP_BY_MSR_LINE";

	public static final String COUNT_NAN_POLICY_ON_ALL_WIDGET = "COUNT_NAN_POLICY_ON_ALL_WIDGET";
	public static final String BACK_STRING = "Back";
	public static final String VIEW_BY_STRING = "View By";
	
	public static final String HASH_ATTHERATE_SEPRATOR = "#@";	

	// For Font
	public static RtfFont BLUE_ARIAL_FONT_SIZE_12 = new RtfFont(fontTypeArial, 12, BOLD_FONT, BLUE_COLOR);
	/**
	 * This and the neighbouring RtfFont fields are single instances that are not final. Every
	 * report built in the same JVM shares them, so reassigning one changes the font for all later
	 * users.
	 */
	public static RtfFont BLUE_ARIAL_FONT_SIZE_14 = new RtfFont(fontTypeArial, 14, BOLD_FONT, BLUE_COLOR);
	public static RtfFont WHITE_ARIAL_FONT_SIZE_8 = new RtfFont(fontTypeArial, 8, BOLD_FONT, WHITE_COLOR);
	public static RtfFont WHITE_ARIAL_FONT_SIZE_14 = new RtfFont(fontTypeArial, 14, BOLD_FONT, WHITE_COLOR);
	public static RtfFont WHITE_ARIAL_FONT_SIZE_10 = new RtfFont(fontTypeArial, 10, BOLD_FONT, WHITE_COLOR);
	public static RtfFont WHITE_ARIAL_FONT_SIZE_9 = new RtfFont(fontTypeArial, 9, BOLD_FONT, WHITE_COLOR);
	public static RtfFont BLACK_ARIAL_FONT_SIZE_35 = new RtfFont(fontTypeArial, 35, NORMAL_FONT, BLACK_COLOR);
	public static RtfFont BLACK_ARIAL_FONT_SIZE_14 = new RtfFont(fontTypeArial, 14, NORMAL_FONT, BLACK_COLOR);
	public static RtfFont BLACK_ARIAL_FONT_SIZE_20 = new RtfFont(fontTypeArial, 20, NORMAL_FONT, BLACK_COLOR);
	public static RtfFont BLACK_ARIAL_FONT_SIZE_18 = new RtfFont(fontTypeArial, 18, BOLD_FONT, BLACK_COLOR);
	public static RtfFont BLACK_CALIBRI_FONT_SIZE_9 = new RtfFont(fontTypeCalibri, 9, BOLD_FONT, BLACK_COLOR);
	public static RtfFont BLACK_CALIBRI_FONT_SIZE_8 = new RtfFont(fontTypeCalibri, 8, NORMAL_FONT, BLACK_COLOR);
	public static RtfFont BLACK_CALIBRI_FONT_SIZE_10 = new RtfFont(fontTypeCalibri, 10, BOLD_FONT, BLACK_COLOR);
	public static RtfFont WHITE_ARIAL_FONT_SIZE_12 = new RtfFont(fontTypeArial, 12, BOLD_FONT, WHITE_COLOR);
	public static RtfFont BLACK_ARIAL_FONT_SIZE_12 = new RtfFont(fontTypeArial, 12, NORMAL_FONT, BLACK_COLOR);
	public static RtfFont BLACK_ARIAL_FONT_SIZE_10 = new RtfFont(fontTypeArial, 10, NORMAL_FONT, BLACK_COLOR);
	public static RtfFont SUMMARY_TABLE_FONT_SIZE_10 = new RtfFont(fontTypeArial, 10, BOLD_FONT, SUMMARY_TABLE_COLUMN_COLOR);
	public static RtfFont BOLD_TIMES_ROMAN_FONT_SIZE_8 = new RtfFont(fontTypeTimesroman, 8, BOLD_FONT);
	public static RtfFont BOLD_TIMES_ROMAN_FONT_SIZE_10 = new RtfFont(fontTypeTimesroman, 10, BOLD_FONT);
	public static RtfFont NORMAL_TIMES_ROMAN_FONT_SIZE_8 = new RtfFont(fontTypeTimesroman, 8, NORMAL_FONT);
	public static RtfFont BLACK_ARIAL_FONT_SIZE_14_1 = new RtfFont(fontTypeArial, 14, BOLD_FONT, BLACK_COLOR);

	public static String SPACE = "_s_";

	public static final int SCENARIO_TEST_OWNER = 5;

	// For Summary report according to preset
	public static String DEFAULT_RN = SUMMARYREPORT;
	public static String DEFAULT_TEMPLATE_NAME = "SummaryReportTemplate";

	public static String DEFAULT_PRESET_ID = "WS";
	public static String DEFAULT_PRESET_LABEL = "Whole Test";
	public static String DEFAULT_OLD_PRESET_LABEL = "Whole Scenario";
	public static String CUSTOM_PRESET_LABEL = "Custom";
	public static String CUSTOM_SPECIFIED_PRESET_LABEL = "SPECIFIED_TIME_";
	public static String DURATION_PRESET_LABEL = "Duration";
	public static String TESTRUN_LABEL = "Total Run";

	public static final int PER_90 = 90;
	public static final int PER_50 = 50;
	public static final int PER_80 = 80;
	public static final int PER_95 = 95;
	public static final int PER_99 = 99;

	/**
	 * The percentile constants in ascending order, from 50 to 99.
	 */
	public static final int[] perValueArr = new int[] { PER_50, PER_80, PER_90, PER_95, PER_99 };

	public static String DEFAULT_TRANS_ERR_CODE_LABEL = "4xx";

	public static String MIN_LABEL = "Min";
	public static String AVG_LABEL = "Avg";
	public static String MAX_LABEL = "Max";
	public static String COMPLETE_LABEL = "Completed";
	public static String SUCCESS_LABEL = "Success";
	public static String PER_FAILURE_LABEL = "Failure(%)";
	public static String TCP_LABEL = "TPS";
	public static String PER_TCP_LABEL = "TPS(%)";

	public static String GENERATER_INFO_ERROR_NC = "undefined:undefined";
	public static String GENERATER_INFO_DEFAULT_GROUP = "0:0";
	public static String GENERATER_GROUP = "SummaryReportTemplate_Group";
	public static String GENERATER_NC_GROUP = "SummaryReportTemplate_NC_Group";
	public static String GENERATER_NC = "SummaryReportTemplate_NC";

	public static String PROD_TYPE = "Netstorm";
	public static String APP_CLIENT_ID = "Default";
	public static String PRESET_START = "Start";
	public static String PRESET_RAMP_UP = "Ramp Up";
	public static String PRESET_RAMP_DOWN = "Ramp Down";
	public static String PRESET_DURATION = "Duration";
	public static String PRESET_STABILIZATION = "Stabilization";

	public static String CONFIG_PRESET_START = "START";
	public static String CONFIG_RAMP_UP = "RAMP_UP";
	public static String CONFIG_RAMP_DOWN = "RAMP_DOWN";
	public static String CONFIG_DURATION = "DURATION";
	public static String CONFIG_STABILIZATION = "STABILIZATION";

	public static String THRESHOLD_TEMPLATE_DIR = "thresholdTemplates";
	public static String CSV_EXT = "csv";
	public static String DOT = ".";
	
	public static String SCEN_KEY_FOR_AUTO_REPORT_GENERATION = "REPORT_SET_GEN";
	
	public static String DEFAULT_CCK = "demouser.55555.1653366989258";
	public static String DEFAULT_PK = "demouser:172.24.1.110:05-23-2022%2023-36-26";
	public static String DEFAULT_USER = "demouser";

	/**
	 * Builds the label that getGraphType and getSeriesType later parse back. Tracing it:
	 * multi-series, normal graph, BAR_CHART, not derived gives "Bar Graph". A single series gives
	 * "Simple Graph". A derived percentile graph gives "Percentile.Derived". A non-derived slab
	 * graph with SCATTER_CHART gives "Frequency Distribution Graph". Any exception is logged and
	 * null is returned.
	 */
	public static String getGraphViewTypeForStats(int seriesType, int graphType, int chartType, boolean isDerivedGraph) {
		try {
			String graphViewType = "Simple";
			String Derived = ".Derived";

			// Only a multi-series normal graph gets a chart-specific name. Line and multi-axis
			// charts both collapse to "Line".
			if (seriesType == MULTI_SERIES) {
				if (graphType == NORAMAL_GRAPH) {
					if (chartType == LINE_CHART || chartType == MultiAxis_CHART) {
						graphViewType = "Line";
					} else {
						graphViewType = getChartTypeName(chartType);
					}
				}
			}

			// The graph-type checks run after the series check, so a percentile or slab graph
			// replaces any chart name set above.
			if (graphType == PERCENTILE_GRAPH) {
				graphViewType = "Percentile";
			} else if (graphType == SLABCOUNT_GRAPH) {
				if (chartType == SCATTER_CHART) {
					if (isDerivedGraph == true) {
						graphViewType = "Frequency";
					} else {
						graphViewType = "Frequency Distribution";
					}

				} else if (isDerivedGraph == true) {
					graphViewType = "Slab";
				} else {
					graphViewType = "Slab Count";
				}
			}

			// Derived labels take ".Derived" with no space, while other labels take " Graph".
			// getGraphType matches both forms exactly.
			if (isDerivedGraph == true) {
				graphViewType += Derived;
			} else {
				graphViewType += " Graph";
			}

			return graphViewType;
		} catch (Exception ex) {
			Log.stackTraceLog(className, "getGraphViewTypeForStats", "", "", "Exception - ", ex);
			return null;
		}
	}

	/**
	 * Checks substrings in order. Anything containing "Simple" or "simple" is single-series, even
	 * if it also says multi. Text that matches nothing, including unrecognised labels, returns
	 * MULTI_SERIES. The argument must be non-null, because there is no catch in this method.
	 */
	public static int getSeriesType(String graphViewType) {
		if (graphViewType.contains("Simple") || graphViewType.contains("simple")) {
			return SINGLE_SERIES;
		}

		else if (graphViewType.contains("Multi With Layout")) {
			return MULTI_PANEL_SERIES;
		}

		else if (graphViewType.contains("Multi Graph") || graphViewType.contains("multi")
				|| graphViewType.equalsIgnoreCase("Derived Graph")) {
			return MULTI_SERIES;
		} else {
			return MULTI_SERIES;
		}
	}

	/**
	 * Case-insensitive exact matches against fixed labels. These include the strings built by
	 * getGraphViewTypeForStats and the upper-case template names, with or without ".Derived". For
	 * example "slab.derived" gives SLABCOUNT_GRAPH, and any unlisted text gives NORAMAL_GRAPH.
	 */
	public static int getGraphType(String graphViewType) {
		if (graphViewType.equalsIgnoreCase("Percentile.Derived")
				|| graphViewType.equalsIgnoreCase("Percentile Graph")) {
			return PERCENTILE_GRAPH;
		}

		else if (graphViewType.equalsIgnoreCase("Slab Count Graph") || graphViewType.equalsIgnoreCase("Slab.Derived")
				|| graphViewType.equalsIgnoreCase("Frequency.Derived")
				|| graphViewType.equalsIgnoreCase("Frequency Distribution Graph")) {
			return SLABCOUNT_GRAPH;
		}

		else if (graphViewType.equalsIgnoreCase("PERCENTILE_BAR_CHART")
				|| graphViewType.equalsIgnoreCase("PERCENTILE_STACKED_AREA_CHART")
				|| graphViewType.equalsIgnoreCase("PERCENTILE_STACKED_BAR_CHART")
				|| graphViewType.equalsIgnoreCase("PERCENTILE_AREA_CHART")
				|| graphViewType.equalsIgnoreCase("PERCENTILE_PIE_CHART")
				|| graphViewType.equalsIgnoreCase("PERCENTILE_LINE_STACKED_BAR")
				|| graphViewType.equalsIgnoreCase("PERCENTILE_DONUT_CHART")) {
			return PERCENTILE_GRAPH;
		}

		else if (graphViewType.equalsIgnoreCase("SLAB_COUNT_AREA_CHART")
				|| graphViewType.equalsIgnoreCase("SLAB_COUNT_STACKED_BAR_CHART")
				|| graphViewType.equalsIgnoreCase("SLAB_COUNT_AREA_CHART")
				|| graphViewType.equalsIgnoreCase("SLAB_COUNT_LINE_CHART")
				|| graphViewType.equalsIgnoreCase("SLAB_COUNT_STACKED_AREA_CHART")
				|| graphViewType.equalsIgnoreCase("SLAB_COUNT_PIE_CHART")
				|| graphViewType.equalsIgnoreCase("SLAB_COUNT_LINE_STACKED_BAR")
				|| graphViewType.equalsIgnoreCase("SLAB_COUNT_DONUT_CHART")) {
			return SLABCOUNT_GRAPH;
		}

		else if (graphViewType.equalsIgnoreCase("PERCENTILE_BAR_CHART.Derived")
				|| graphViewType.equalsIgnoreCase("PERCENTILE_STACKED_AREA_CHART.Derived")
				|| graphViewType.equalsIgnoreCase("PERCENTILE_STACKED_BAR_CHART.Derived")
				|| graphViewType.equalsIgnoreCase("PERCENTILE_AREA_CHART.Derived")) {
			return PERCENTILE_GRAPH;
		}

		else if (graphViewType.equalsIgnoreCase("SLAB_COUNT_STACKED_AREA_CHART.Derived")
				|| graphViewType.equalsIgnoreCase("SLAB_COUNT_STACKED_BAR_CHART.Derived")
				|| graphViewType.equalsIgnoreCase("SLAB_COUNT_AREA_CHART.Derived")
				|| graphViewType.equalsIgnoreCase("SLAB_COUNT_LINE_CHART.Derived")) {
			return SLABCOUNT_GRAPH;
		}

		else {
			return NORAMAL_GRAPH;
		}
	}

	/**
	 * Branch order matters because most tests use case-sensitive contains. "StackedArea" and
	 * "StackedBar" are tested before "Bar" and "Area", so "StackedBar Graph" gives
	 * STACKED_BAR_CHART and not BAR_CHART. Upper-case template names are caught by the
	 * equalsIgnoreCase alternatives. For example "PERCENTILE_STACKED_AREA_CHART" gives
	 * STACKED_AREA_CHART and "Slab Count Graph" gives BAR_CHART.
	 */
	public static int getChartType(String graphViewType) {
		if (graphViewType.contains("StackedArea") || graphViewType.equalsIgnoreCase("StackedArea Graph")
				|| graphViewType.equalsIgnoreCase("PERCENTILE_STACKED_AREA_CHART")
				|| graphViewType.equalsIgnoreCase("SLAB_COUNT_STACKED_AREA_CHART")
				|| graphViewType.equalsIgnoreCase("SLAB_COUNT_STACKED_AREA_CHART.Derived")
				|| graphViewType.equalsIgnoreCase("PERCENTILE_STACKED_AREA_CHART.Derived")) {
			return STACKED_AREA_CHART;
		}

		else if (graphViewType.contains("StackedBar") || graphViewType.equalsIgnoreCase("StackedBar Graph")
				|| graphViewType.equalsIgnoreCase("PERCENTILE_STACKED_BAR_CHART")
				|| graphViewType.equalsIgnoreCase("SLAB_COUNT_STACKED_BAR_CHART")
				|| graphViewType.equalsIgnoreCase("PERCENTILE_STACKED_BAR_CHART.Derived")
				|| graphViewType.equalsIgnoreCase("SLAB_COUNT_STACKED_BAR_CHART.Derived")) {
			return STACKED_BAR_CHART;
		}

		else if (graphViewType.equalsIgnoreCase("PERCENTILE_BAR_CHART.Derived")
				|| graphViewType.equalsIgnoreCase("PERCENTILE_BAR_CHART") || graphViewType.contains("Bar")
				|| graphViewType.equalsIgnoreCase("Slab Count Graph") || graphViewType.equalsIgnoreCase("Slab.Derived")) {

			return BAR_CHART;
		}

		else if (graphViewType.contains("Area") || graphViewType.equalsIgnoreCase("PERCENTILE_AREA_CHART")
				|| graphViewType.equalsIgnoreCase("PERCENTILE_AREA_CHART.Derived")
				|| graphViewType.equalsIgnoreCase("SLAB_COUNT_AREA_CHART")) {
			return AREA_CHART;
		}

		else if (graphViewType.contains("Pie") || graphViewType.equalsIgnoreCase("SLAB_COUNT_PIE_CHART")
				|| graphViewType.equalsIgnoreCase("PERCENTILE_PIE_CHART")) {
			return PIE_CHART;
		}

		else if (graphViewType.contains("Tile")) {
			return TILE_CHART;
		}

		else if (graphViewType.equalsIgnoreCase("MultiAxis Graph")) {
			return MultiAxis_CHART;
		}

		else if (graphViewType.contains("Multi With Layout")) {
			return MULTILAYOUT_CHART;
		}
		
		else if(graphViewType.contains("Donut") || graphViewType.contains("NORMAL_DONUT_CHART") || graphViewType.contains("PERCENTILE_DONUT_CHART") || graphViewType.contains("SLAB_COUNT_DONUT_CHART")) {
			return DONUT_CHART;
		}
		
		else if(graphViewType.contains("Line Stacked Bar") || graphViewType.contains("SLAB_COUNT_LINE_STACKED_BAR") || graphViewType.contains("NORMAL_LINE_STACKED_BAR") || graphViewType.contains("PERCENTILE_LINE_STACKED_BAR")) {
			return STACKED_LINE_BAR_CHART;
		}

		else {
			// Any text that none of the branches above recognises is drawn as a line chart.
			return LINE_CHART;
		}
	}

	/*This method is used to return Graph View Type*/
	public static String getGraphViewType(int graphType, int chartType) {
		String viewType = "Normal Line Chart";
		String gType = "";
		if (graphType == PERCENTILE_GRAPH) {
			gType = "Percentile ";
		} else if (graphType == SLABCOUNT_GRAPH) {
			gType = "Slab Count " + " ";
		} else {
			gType = "Normal " + " ";
		}

		String chartTypeName = getChartTypeName(chartType);

		return gType + chartTypeName + " Graph";
	}

	/**
	 * The inverse of getChartType for display. Stacked charts use an underscore ("Stacked_Bar"),
	 * and any code without a branch returns "Line".
	 */
	public static String getChartTypeName(int chartType) {
		if (chartType == LINE_CHART)
			return "Line";
		else if (chartType == AREA_CHART)
			return "Area";
		else if (chartType == BAR_CHART)
			return "Bar";
		else if (chartType == STACKED_AREA_CHART)
			return "Stacked_Area";
		else if (chartType == STACKED_BAR_CHART)
			return "Stacked_Bar";
		else if (chartType == PIE_CHART)
			return "Pie";
		else if (chartType == SCATTER_CHART)
			return "Scatter";
		else if (chartType == TILE_CHART)
			return "Tile";
		else if (chartType == CORRELATED_CHART)
			return "Correlated";
		else if (chartType == MultiAxis_CHART)
			return "Multi Axis";
		else if (chartType == STACKED_LINE_BAR_CHART)
			return "Line Stacked Bar";
		else if (chartType == DONUT_CHART)
			return "Donut";
		else
			return "Line";
	}

	/**
	 * This method return list of Template names
	 * 
	 * @return
	 */
	public static ArrayList<String> getTemplatesNameList() {
		// Lists the folder returned by ReportingUtils.getTemplatePath(). It keeps names containing
		// ".rtpl" and drops their last five characters, so "Daily.rtpl" becomes "Daily". Names
		// starting with "__" or "." are skipped, and the result is sorted alphabetically. It
		// returns null when the folder is missing or on any exception, and an empty list when no
		// file qualifies.
		try {
			if (debugLevel > 0)
				Log.debugLogAlways(className, "getTemplatesName", "", "", "Method Called ");
			
			String filePath = ReportingUtils.getTemplatePath();
			
			File fl = new File(filePath);
			if (!fl.exists())
				return null;

			String[] templateFiles = fl.list();
			String templateName;
			ArrayList<String> finalTemplatesList = new ArrayList<String>();
			for (int i = 0; i < templateFiles.length; i++) {
				if (!templateFiles[i].contains(".rtpl"))
					continue;
				templateName = templateFiles[i].substring(0, templateFiles[i].length() - 5);

				// Currently we are not taking files which have names starting with "__"
				// Currently we are not taking files which have names starting with "."
				if (!templateFiles[i].startsWith("__") && !templateFiles[i].startsWith("."))
					finalTemplatesList.add(templateName);
			}
			Collections.sort(finalTemplatesList);
			return finalTemplatesList;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getTemplatesName", "", "", "Exception - ", e);
			return null;
		}
	}

	/**
	 * This method return list of TestRun Numbers from logs
	 */
	public static ArrayList<Integer> getTestRunNumberList() {
		// Finds completed test runs and returns their numbers sorted from newest to oldest,
		// without runs that are archived but not running. A folder qualifies only if it is named
		// TR plus a number, holds summary.top and is not a tar or tar.gz file. It returns null
		// when the logs folder is missing or when any step throws, including a failing or empty
		// command result.
		if (debugLevel > 0)
			Log.debugLogAlways(className, "getTestRunNumers", "", "", "Method Called");
		try {
			File fl = new File(Config.getWorkPath() + "/webapps/logs/");
			if (!fl.exists())
				return null;
			String[] logFolders = fl.list();

			ArrayList<Integer> finalTRList = new ArrayList<Integer>();
			String num;

			for (int i = 0; i < logFolders.length; i++) {
				File f = new File(Config.getWorkPath() + "/webapps/logs/" + logFolders[i] + "/summary.top");
				if (f.exists() && (!logFolders[i].endsWith("tar.gz")) && (!logFolders[i].endsWith("tar"))) {
					if (!logFolders[i].startsWith("TR")) // If not data folder
						continue;
					num = logFolders[i].replace("TR", "");
					// A folder whose suffix is not numeric, or whose suffix contains "-1", is left
					// out.
					if (PartitionInfoUtils.isNumeric(num) && (!num.contains("-1")))
						finalTRList.add(Integer.parseInt(num));
				}
			}

			// Remove test runs which are in test archived state.
			CmdExec cmdExec = new CmdExec();
			// An external test-log listing command supplies pipe-separated rows. Field 2 of each
			// row holds the test run number, which is parsed and compared below.
			Vector<String> vectTRInfo = cmdExec.getResultByCommand("nsu_show_test_logs" , "-m archived -r -l", 0,
					"netstorm", null);

			// The first row of each command result is dropped before parsing, here and for the
			// running list below.
			vectTRInfo.remove(0);

			Vector<String> runningVec = cmdExec.getResultByCommand("nsu_show_test_logs" , " -R -rl", 0,
					"netstorm", null);

			runningVec.remove(0);

			// A run that appears in both the archived and the running lists is removed from both.
			// It therefore stays in the result even though it is listed as archived. Each removal
			// steps the index back by one so that the element shifted into that slot is not
			// skipped.
			for (int i = 0; i < runningVec.size(); i++) {
				String[] runningTestTokens = rptUtilsBean.split(runningVec.get(i), "|");

				for (int j = 0; j < vectTRInfo.size(); j++) {
					String archivedTestRun = rptUtilsBean.split(vectTRInfo.get(j), "|")[2];
					if (archivedTestRun.equalsIgnoreCase(runningTestTokens[2])) {
						vectTRInfo.remove(j);
						j--;
						runningVec.remove(i);
						i--;
					}

				}
			}

			// Any remaining archived run number is dropped from the result. The break leaves the
			// inner loop after a removal because index i now points at a different run. Comparing
			// the Integer element with the int unboxes it, so values are compared and not
			// references.
			for (int i = 0; i < finalTRList.size(); i++) {
				for (int j = 0; j < vectTRInfo.size(); j++) {
					String[] summaryStrArr = rptUtilsBean.split(vectTRInfo.get(j), "|");

					int archivedTR = Integer.parseInt(summaryStrArr[2]);

					if (finalTRList.get(i) == archivedTR) {
						vectTRInfo.remove(j);
						j--;
						finalTRList.remove(i);
						i--;
						if (debugLevel > 1)
							Log.debugLog(className, "getTestRunNumberList",
									"going to remove testRun=" + archivedTR + "beacause it is in archived state.", "",
									"");
						break;
					}
				}
			}

			// Descending comparator, so for example 3, 12 and 7 come out as 12, 7, 3.
			Collections.sort(finalTRList, new Comparator<Integer>() {
				public int compare(Integer m1, Integer m2) {
					int compare = 0;
					if (m2 > m1)
						compare = 1;
					else if (m2 < m1)
						compare = -1;
					return compare;
				}
			});

			return finalTRList;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getTestRunNumers", "", "", "Exception - ", e);
			return null;
		}
	}

	/**
	 * This method return directory path where reports will be save
	 * 
	 * @param testRunNumber
	 * @return
	 */
	public static String getWordReportDirPath(int testRunNumber) {
		// Returns workPath + "/webapps/logs/TR<n>/reports", for example ".../TR1234/reports". The
		// folder is not checked or created here. createReportInfo, createReportCommonInfo and
		// createReportAvailInfo use this path as their base. The entry log is written at any debug
		// level.
		Log.debugLogAlways(className, "getWordReportDirPath", "", "", "Method Called");

		try {
			String reportDir = workPath + "/webapps/logs/TR" + testRunNumber + "/reports";
			return reportDir;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getWordReportDirPath", "", "", "Exception - ", e);
			return null;
		}
	}

	/**
	 * The value "All" in cmparePath (any case) selects the reportsMD tree, and any other value
	 * selects reports. For example (1234, "set1", "All") gives
	 * ".../TR1234/reportsMD/compareReports/set1".
	 */
	public static String getCompareReportSetDirPath(int testRunNumber, String reportSetName, String cmparePath) {
		try {
			String reportLocation;
			if (cmparePath != null && cmparePath != "" && cmparePath.equalsIgnoreCase("All")) {
				reportLocation = workPath + "/webapps/logs/TR" + testRunNumber + "/reportsMD" + "/compareReports" + "/"
						+ reportSetName;

			} else {
				reportLocation = workPath + "/webapps/logs/TR" + testRunNumber + "/reports" + "/compareReports" + "/"
						+ reportSetName;
			}

			return reportLocation;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getCompareReportDirPath", "", "", "Exception - ", e);
			return null;
		}
	}

	// method get testRun NDE test
	public static int getNDETest() {
		// Reads nde.testRunNum from Config. It returns -1 when the key is missing, blank or
		// negative. Text that is not a number throws inside parseInt, which is caught and also
		// gives -1.
		try {
			int numTestRun = -1;
			String nde = Config.getValue("nde.testRunNum");
			if (nde != null && (!nde.trim().equals("")) && Integer.parseInt(nde) >= 0) {
				numTestRun = Integer.parseInt(nde);
			}

			Log.debugLogAlways(className, "getNDETest", "", "", "numTestRun = " + numTestRun);

			return numTestRun;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getNDETest", "", "", "Exception - ", e);
			return -1;
		}
	}

	/**
	 * This method return List of Excel template File
	 * 
	 * @return
	 */
	public static ArrayList<String> getExcelTemplateList() {
		// Keeps only names ending in ".xls" or ".xlsx", with the extension left on, and sorts
		// them. It returns null when the excel_templates folder is missing or on an exception.
		try {
			if (debugLevel > 0)
				Log.debugLogAlways(className, "getExcelTemplates", "", "", "Method Called");

			File fl = new File(Config.getWorkPath() + "/webapps/templates/excel_templates");
			if (!fl.exists())
				return null;

			String[] excelFiles = fl.list();

			ArrayList<String> finalExcelTemplatesList = new ArrayList<String>();

			for (int i = 0; i < excelFiles.length; i++) {
				if ((excelFiles[i].endsWith(".xls")) || (excelFiles[i].endsWith(".xlsx")))
					finalExcelTemplatesList.add(excelFiles[i]);
			}
			Collections.sort(finalExcelTemplatesList);
			return finalExcelTemplatesList;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getExcelTemplates", "", "", "Exception - ", e);
			return null;
		}
	}

	/**
	 * This method return returns start date time and end date time as in string
	 * with comma separated From Scenario file.
	 * 
	 * @param testRunNumber
	 * @return means @"MM/dd/yy HH:mm:ss", ""MM/dd/yy HH:mm:ss"
	 */
	public static String getStartAndEndDateTime(int testRunNumber, String selecedType) {
		// Returns "start,end" in "MM/dd/yy HH:mm:ss" using the system time zone. For "Total Run",
		// the end is the scenario start plus the whole test duration. For "Run Phase Only", both
		// ends are offsets from the start taken from XLSGraphUtils. Any other selection returns
		// null, and any exception is logged and also returns null.
		try {
			String returnStrig = null;
			if (selecedType.equalsIgnoreCase("Total Run")) {
				String startTime = Scenario.getTestRunStartTime(testRunNumber);
				TimeZone nsTimeZone = ExecutionDateTime.getSystemTimeZone();

				long startEpoch = ExecutionDateTime.convertFormattedDateToMilliscond(startTime, "MM/dd/yy HH:mm:ss",
						nsTimeZone);
				long endEpoch = startEpoch + rptUtilsBean.convStrToMilliSec(Scenario.getTestDuration(testRunNumber));
				String dateAndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endEpoch,
						"MM/dd/yy HH:mm:ss", nsTimeZone);
				returnStrig = startTime + "," + dateAndTime;
			} else if (selecedType.equalsIgnoreCase("Run Phase Only")) {
				TimeZone nsTimeZone = ExecutionDateTime.getSystemTimeZone();
				// The start-time text is split with rptUtilsBean.split, and its first two tokens
				// are joined with one space so that the date and the time parse as one value.
				Object obj[] = (Object[]) rptUtilsBean.split(Scenario.getTestRunStartTime(testRunNumber) + "",
						"\t \t\b");

				long startEpoch = ExecutionDateTime.convertFormattedDateToMilliscond(((String) obj[0]) + " " + obj[1],
						"MM/dd/yy HH:mm:ss", nsTimeZone);

				long newStartEpoch;
				long newEndEpoch;
				ArrayList<String> startTimeEndTimeArrayList = XLSGraphUtils.getStartTimeEndTimeByDuration(testRunNumber,
						Scenario.getProgressInterval(testRunNumber));
				String strStartTime = "NA";
				String strEndTime = "NA";

				// The list replaces the "NA" defaults only when it holds exactly two entries, a
				// start offset and an end offset.
				if (startTimeEndTimeArrayList != null && startTimeEndTimeArrayList.size() == 2) {
					strStartTime = startTimeEndTimeArrayList.get(0);
					strEndTime = startTimeEndTimeArrayList.get(1);
				}

				// Setting end Time
				if (strEndTime == "NA")
					strEndTime = Scenario.getTestDuration(testRunNumber);

				// When no end offset was supplied, the end falls back to the full test duration,
				// so the window ends where the Total Run window ends. The == "NA" test above works
				// only because strEndTime still refers to the same interned literal in that case.
				// For example, offsets of five and sixty-five minutes give a window from start+5
				// min to start+65 min.
				newStartEpoch = startEpoch + rptUtilsBean.convStrToMilliSec(strStartTime);
				newEndEpoch = startEpoch + rptUtilsBean.convStrToMilliSec(strEndTime);

				String startDateAndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(newStartEpoch,
						"MM/dd/yy HH:mm:ss", nsTimeZone);
				String endDateAndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(newEndEpoch,
						"MM/dd/yy HH:mm:ss", nsTimeZone);
				returnStrig = startDateAndTime + "," + endDateAndTime;
			}

			return returnStrig;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getStartAndEndDateTime", "", "", "Exception - ", e);
			return null;
		}
	}

	/**
	 * This method returns start date time, end date time and duration as a comma
	 * separated string.
	 * 
	 * @param testRunNumber
	 * @return
	 */
	public static String getTestDuration(int testRunNumber, String preset, String startTime, String endTime,
			String selecedRadioButton) {
		// Returns "start,end,duration". The exceptions this method can throw are not caught, and a
		// null preset or radio selection throws a NullPointerException. "Elapsed" computes the
		// values here, "Absolute" returns getStartAndEndDateTime's two-field string, and any other
		// preset returns null.
		String returnStrig = null;
		TimeZone nsTimeZone = null;

		// For "Elapsed", the first two fields are always the whole test's start and projected end.
		// Only the third field depends on the radio selection.
		if (preset.equalsIgnoreCase("Elapsed")) {
			String startTime1 = Scenario.getTestRunStartTime(testRunNumber);
			nsTimeZone = ExecutionDateTime.getSystemTimeZone();
			long startEpoch = ExecutionDateTime.convertFormattedDateToMilliscond(startTime1, "MM/dd/yy HH:mm:ss",
					nsTimeZone);
			String endTime1 = Scenario.getTestDuration(testRunNumber);
			long endEpoch = startEpoch + rptUtilsBean.convStrToMilliSec(Scenario.getTestDuration(testRunNumber));

			String protectEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endEpoch,
					"MM/dd/yy HH:mm:ss", nsTimeZone);
			// With "Run Phase Only", the duration is the difference of two ':'-separated times.
			// For example, startTime "00:10:00" and endTime "01:40:00" give a ninety-minute
			// duration string. Otherwise the scenario's full duration text is used unchanged.
			if (selecedRadioButton.equalsIgnoreCase("Run Phase Only")) {
				long startTimeLong = ExecutionDateTime.convertFormattedTimeToMillisecond(startTime, ":");
				long endTimeLong = ExecutionDateTime.convertFormattedTimeToMillisecond(endTime, ":");
				String newDuration = ExecutionDateTime.convertTimeToFormattedString((endTimeLong - startTimeLong),
						":");
				returnStrig = startTime1 + "," + protectEndTime + "," + newDuration;
			} else {
				returnStrig = startTime1 + "," + protectEndTime + "," + endTime1;
			}
		} else if (preset.equalsIgnoreCase("Absolute")) {
			// Absolute mode ignores startTime and endTime and returns only start and end, with no
			// duration field.
			returnStrig = getStartAndEndDateTime(testRunNumber, selecedRadioButton);
		}
		return returnStrig;
	}

	/**
	 * Writes the chart as path/<name>.png, where the name has first gone through
	 * rptUtilsBean.doReplaceName. Note that the parameter order is height then width, while
	 * ChartUtilities.saveChartAsPNG takes width then height, and the call passes them in that
	 * order. Failures are logged only, so the caller cannot tell that no file was written.
	 */
	public static void saveChart(JFreeChart chart, String path, String fileName, int height, int width) {
		try {
			File dir = new File(path);
			// File.delete removes a directory only if it is empty. A folder that already holds
			// charts therefore survives, and mkdirs then makes sure the whole path exists.
			if (dir.exists()) {
				dir.delete();
			}

			dir.mkdirs();

			fileName = rptUtilsBean.doReplaceName(fileName);
			String fullName = path + "/" + fileName + ".png";

			File saveFile = new File(fullName);
			ChartUtilities.saveChartAsPNG(saveFile, chart, width, height);
		} catch (Exception e) {
			Log.stackTraceLog(className, "saveChart", "", "", "Exception - ", e);
		}
	}

	public static TestRunDataType createTestRunDataTypeObj(String fromDate, String toDate, String selectedPreset,
			String viewByDropListValue, int numberGivenByUser) {
		// Passes false for both flags, so neither system-preset branch of
		// createTestRunDataTypeObjReports applies and the choice rests on the preset text alone.
		return createTestRunDataTypeObjReports(fromDate, toDate, selectedPreset, viewByDropListValue, numberGivenByUser,
				false, false);

	}

	/**
	 * Turns UI selections into a TestRunDataType. The view-by text and number become seconds, and
	 * the preset selects one of five constructions tried in order: Total Run, system preset while
	 * running, system preset not running, a "Last/Hour/Minutes" preset, and an absolute range. For
	 * example "Last 4 Hours" with view-by "Minute" and 5 gives 240 minutes and 300 seconds. Any
	 * exception, such as a null viewByDropListValue, returns null.
	 */
	public static TestRunDataType createTestRunDataTypeObjReports(String fromDate, String toDate, String selectedPreset,
			String viewByDropListValue, int numberGivenByUser, boolean tickSystemPreset, boolean IsRunningReportBoxEnabled) {
		try {
			TestRunDataType typeObj = null;
			boolean tickState = false;
			// tickState is true only for a non-null preset that is neither "NA" nor empty. It is
			// passed only in the last two constructions.
			if (selectedPreset != null && !selectedPreset.equals("NA") && !selectedPreset.equals(""))
				tickState = true;
			String viewByDropListValueToSet = viewByDropListValue.trim();

			// Segregating string
			int indexForSegregation = -1;

			// Drops a trailing "(...)" from the view-by label before converting it to seconds. The
			// text before the '(' is trimmed.
			if (viewByDropListValue.contains("("))
				indexForSegregation = viewByDropListValue.lastIndexOf("(");

			if (indexForSegregation != -1)
				viewByDropListValueToSet = viewByDropListValue.substring(0, indexForSegregation).trim();

			// The label with its parenthesised part removed is converted. For example "Minute
			// (Auto)" with 5 becomes "Minute" and 300 seconds.
			int viewByValueInSecs = getViewByValueInSecs(debugLevel, viewByDropListValueToSet, numberGivenByUser);

			// This is to handle Total Run Tab
			if (selectedPreset != null
					&& (selectedPreset.equalsIgnoreCase("TotalRun") || selectedPreset.trim().equalsIgnoreCase("Total Run"))) {
				// "TotalRun" and "Total Run" (any case, trimmed) ignore fromDate and toDate: both
				// are passed as "NA" with no minute count.
				typeObj = new TestRunDataType(0, viewByValueInSecs, -1, "NA", "NA", false,
						false);
			} else if (tickSystemPreset == true && selectedPreset != null) {
				// A system preset on a running report is a rolling window of the preset's minutes
				// that includes current data. A system preset that is not running uses the
				// absolute fromDate and toDate instead.
				if (IsRunningReportBoxEnabled == true) {
					int numeberOfMinutesForPreset = convertselectedPresetToMinutesForKey(selectedPreset);
					typeObj = new TestRunDataType(1, viewByValueInSecs,
							numeberOfMinutesForPreset, "NA", "NA", false, false);
					typeObj.setRunning(true);
					typeObj.setIncludeCurrentData(true);
				} else {
					typeObj = new TestRunDataType(2, viewByValueInSecs, -1, fromDate,
							toDate, false, false);
					typeObj.setRunning(false);
					typeObj.setIncludeCurrentData(false);
				}
			} else if (selectedPreset != null
					&& (selectedPreset.contains("Last") || selectedPreset.contains("Hour") || selectedPreset.contains("Hours")
							|| selectedPreset.contains("Minutes"))) {
				// Presets containing "Last", "Hour", "Hours" or "Minutes" pass both the minute
				// count and the from and to dates. The minute count can be 0 when
				// convertselectedPresetToMinutesForKey does not recognise the exact label.
				int numeberOfMinutesForPreset = convertselectedPresetToMinutesForKey(selectedPreset);

				typeObj = new TestRunDataType(1, viewByValueInSecs,
						numeberOfMinutesForPreset, fromDate, toDate, true, tickState);

			} else {
				// Everything else, including a null preset, becomes an absolute range built from
				// fromDate and toDate.
				typeObj = new TestRunDataType(2, viewByValueInSecs, -1, fromDate,
						toDate, true, tickState);
			}

			// Stores the cleaned label, for example "Minute", not the original "Minute (Auto)".
			typeObj.setResolutionString(viewByDropListValueToSet);
			return typeObj;
		} catch (Exception e) {
			Log.stackTraceLog(className, "createTestRunDataTypeObj", "", "", "Exception - ", e);
			return null;
		}
	}

	/**
	 * Preset label to minutes. Spaced and unspaced forms are both accepted, for example "Last 4
	 * Hours" and "Last4Hours" both give 240. Today and Yesterday give a day. Anything else without
	 * "Last" or "This", or any unrecognized label, gives 0. Months count as 30 days and years as
	 * 365 days.
	 */
	public static int convertselectedPresetToMinutesForKey(String selectedPreset) {
		// Any exception, such as a null preset, is logged and gives 0, the same value as an
		// unrecognised label.
		try {
			if (debugLevel > 0)
				Log.debugLogAlways(className, "convertselectedPresetToMinutesForKey", "", " ",
						"selectedPreset is = " + selectedPreset);

			int selectedPresetValue = 0;
			// Labels with neither "Last" nor "This" are only accepted as "Today" or "Yesterday".
			// Anything else returns 0 after logging.
			if (!selectedPreset.contains("Last") && !selectedPreset.contains("This")
					&& !selectedPreset.equalsIgnoreCase("Today") && !selectedPreset.equalsIgnoreCase("Yesterday")) {
				if (debugLevel > 0)
					Log.debugLogAlways(className, "convertselectedPresetToMinutesForKey", "", " ",
							"selectedPreset is not running type and the value is =" + selectedPreset);
			} else if (selectedPreset.contains("Minutes")) {
				// "Minutes" is tested before "Hour". Only 2, 10 and 30 minutes are listed, so for
				// example "Last 5 Minutes" gives 0.
				if (selectedPreset.equalsIgnoreCase("Last2Minutes") || selectedPreset.equalsIgnoreCase("Last 2 Minutes"))
					selectedPresetValue = 2;
				else if (selectedPreset.equalsIgnoreCase("Last10Minutes")
						|| selectedPreset.equalsIgnoreCase("Last 10 Minutes"))
					selectedPresetValue = 10;
				else if (selectedPreset.equalsIgnoreCase("Last30Minutes")
						|| selectedPreset.equalsIgnoreCase("Last 30 Minutes"))
					selectedPresetValue = 30;
			} else if (selectedPreset.contains("Hour")) {
				if (selectedPreset.equalsIgnoreCase("Last1Hour") || selectedPreset.equalsIgnoreCase("Last 1 Hour"))
					selectedPresetValue = 60;
				else if (selectedPreset.equalsIgnoreCase("Last2Hours") || selectedPreset.equalsIgnoreCase("Last 2 Hours"))
					selectedPresetValue = 120;
				else if (selectedPreset.equalsIgnoreCase("Last4Hours") || selectedPreset.equalsIgnoreCase("Last 4 Hours"))
					selectedPresetValue = 240;
				else if (selectedPreset.equalsIgnoreCase("Last6Hours") || selectedPreset.equalsIgnoreCase("Last 6 Hours"))
					selectedPresetValue = 360;
				else if (selectedPreset.equalsIgnoreCase("Last8Hours") || selectedPreset.equalsIgnoreCase("Last 8 Hours"))
					selectedPresetValue = 480;
				else if (selectedPreset.equalsIgnoreCase("Last12Hours")
						|| selectedPreset.equalsIgnoreCase("Last 12 Hours"))
					selectedPresetValue = 720;
				else if (selectedPreset.equalsIgnoreCase("Last24Hours")
						|| selectedPreset.equalsIgnoreCase("Last 24 Hours"))
					selectedPresetValue = 24 * 60;
			} else if (selectedPreset.equalsIgnoreCase("Today") || selectedPreset.equalsIgnoreCase("Yesterday")) {
				// "Today" and "Yesterday" both count as one full day of 1440 minutes, whatever the
				// time of day.
				selectedPresetValue = 24 * 60;
			} else if (selectedPreset.equalsIgnoreCase("Last1Day")
					|| (selectedPreset.contains("Last") && (selectedPreset.contains("Days")))) {
				// The digits are tested with contains in the order 1, 2, 4, 7, 30, 90, and the
				// first one found decides. "Last 7 Days" gives 7 × 1440 = 10080 and "Last 30 Days"
				// gives 43200.
				if (selectedPreset.contains("1"))
					selectedPresetValue = 24 * 60;
				else if (selectedPreset.contains("2")) {
					selectedPresetValue = 24 * 60 * 2;
				} else if (selectedPreset.contains("4")) {
					selectedPresetValue = 24 * 60 * 4;
				} else if (selectedPreset.contains("7")) {
					selectedPresetValue = 24 * 60 * 7;
				} else if (selectedPreset.contains("30")) {
					selectedPresetValue = 24 * 60 * 30;
				} else if (selectedPreset.contains("90")) {
					selectedPresetValue = 24 * 60 * 90;
				}
			} else if (selectedPreset.contains("Week")) {
				// Weeks are 10080 minutes each. Plain, "This" and "Last" forms, spaced or not, all
				// give one week, and a 2, 3 or 4 in the label multiplies that.
				if (selectedPreset.equalsIgnoreCase("This Week") || selectedPreset.equalsIgnoreCase("Last Week")
						|| selectedPreset.equalsIgnoreCase("ThisWeek") || selectedPreset.equalsIgnoreCase("LastWeek")
						|| selectedPreset.equalsIgnoreCase("Last1Week") || selectedPreset.equalsIgnoreCase("Last 1 Week"))
					selectedPresetValue = 7 * 24 * 60;
				else if (selectedPreset.contains("2")) {
					selectedPresetValue = 2 * 7 * 24 * 60;
				} else if (selectedPreset.contains("3")) {
					selectedPresetValue = 3 * 7 * 24 * 60;
				} else if (selectedPreset.contains("4")) {
					selectedPresetValue = 4 * 7 * 24 * 60;
				}
			} else if (selectedPreset.contains("Month")) {
				// Months count as 30 days, so "Last 2 Months" gives 2 × 30 × 1440 = 86400 minutes.
				// Only 1, 2, 4 and 6 months are recognised.
				if (selectedPreset.equalsIgnoreCase("This Month") || selectedPreset.equalsIgnoreCase("Last Month")
						|| selectedPreset.equalsIgnoreCase("ThisMonth") || selectedPreset.equalsIgnoreCase("LastMonth")
						|| selectedPreset.equalsIgnoreCase("Last1Month") || selectedPreset.equalsIgnoreCase("Last 1 Month"))
					selectedPresetValue = 30 * 24 * 60;
				else if (selectedPreset.contains("2")) {
					selectedPresetValue = 2 * 30 * 24 * 60;
				} else if (selectedPreset.contains("4")) {
					selectedPresetValue = 4 * 30 * 24 * 60;
				} else if (selectedPreset.contains("6")) {
					selectedPresetValue = 6 * 30 * 24 * 60;
				}
			} else if (selectedPreset.contains("Year")) {
				// Years count as 365 days, 525600 minutes. Labels containing 2 double that.
				if (selectedPreset.equalsIgnoreCase("This Year") || selectedPreset.equalsIgnoreCase("Last Year")
						|| selectedPreset.equalsIgnoreCase("ThisYear") || selectedPreset.equalsIgnoreCase("Last 1 Year")
						|| selectedPreset.equalsIgnoreCase("LastYear") || selectedPreset.equalsIgnoreCase("Last1Year"))
					selectedPresetValue = 365 * 24 * 60;
				else if (selectedPreset.contains("2")) {
					selectedPresetValue = 2 * 365 * 24 * 60;
				}
			}
			return selectedPresetValue;
		} catch (Exception e) {
			Log.stackTraceLog(className, "convertselectedPresetToMinutesForKey", "", "", "Exception = ", e);
		}
		return 0;
	}

	/**
	 * Converts a view-by count into seconds. For example ("Hours", 2) gives 7200 and ("week", 1)
	 * gives 604800. Units that match no branch, such as seconds, return the number unchanged. The
	 * products are int, so more than 68 years overflows.
	 */
	private static int getViewByValueInSecs(byte option, String viewBy, int numberGivenByUser) {
		try {
			if (option > 1)
				Log.debugLogAlways(className, "getViewByValueInSecs", "", "",
						"viewByStr = " + viewBy + ", viewByValue = " + numberGivenByUser);

			if (viewBy.equalsIgnoreCase("Minute") || viewBy.equalsIgnoreCase("Minutes"))
				numberGivenByUser = numberGivenByUser * 60;
			else if (viewBy.equalsIgnoreCase("Hour") || viewBy.equalsIgnoreCase("Hours"))
				numberGivenByUser = numberGivenByUser * 60 * 60;
			else if (viewBy.equalsIgnoreCase("Day") || viewBy.equalsIgnoreCase("Days"))
				numberGivenByUser = numberGivenByUser * 24 * 60 * 60;
			else if (viewBy.equalsIgnoreCase("week") || viewBy.equalsIgnoreCase("weeks"))
				numberGivenByUser = numberGivenByUser * 7 * 24 * 60 * 60;
			else if (viewBy.equalsIgnoreCase("Month") || viewBy.equalsIgnoreCase("Months"))
				numberGivenByUser = numberGivenByUser * 30 * 24 * 60 * 60;
			else if (viewBy.equalsIgnoreCase("Year") || viewBy.equalsIgnoreCase("Years"))
				numberGivenByUser = numberGivenByUser * 365 * 24 * 60 * 60;
			return numberGivenByUser;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getViewByValueInSecs", "", "", "Exception - ", e);
			return numberGivenByUser;
		}
	}
	
	/**
	 * Reads the compare report through readReport and splits each row on the three characters
	 * quote, comma, quote, then removes the remaining quotes. For example the row "Name","10","20"
	 * becomes ["Name","10","20"]. validTrType goes to getCompareReportSetDirPath, so "All" reads
	 * from the reportsMD tree. It returns null when the file is missing or on any exception.
	 */
	public static String[][] getDataForCompare(int TestRunNumber, String fileName, String validTrType) {

		try {
			Log.debugLogAlways(className,"getDataForCompare","", "","getDataForCompare");
			String[][] retValue = null;
			// The compare.report file is JSON, not plain lines; readReport parses it.
			Vector<String> data = readReport(getCompareReportSetDirPath(TestRunNumber, fileName, validTrType)+"/compare.report");
			if(data == null){
				Log.debugLogAlways(className, "getDataForCompare", "", "", "No data is present in compare report");
				return retValue;
			}
			retValue = new String[data.size()][];
			String temp[] = null;
			for(int i=0; i<retValue.length; i++){
				// Rows can differ in column count, so each inner array is sized from its own
				// split.
				temp = data.elementAt(i).toString().split("\",\"");
				retValue[i] = new String[temp.length];
	            for(int j=0; j<temp.length; j++) {
	                retValue[i][j] = temp[j].replace("\"", "");
	            }
			}
			return retValue;
		}
		
		
		catch(Exception ex){
			Log.stackTraceLog(className, "getDataForCompare", "", "", "Exception--", ex);
			return null;
		}
	}
	
	/**
	 * Expects a JSON object with a "compareData" array whose elements are arrays. It returns null
	 * when the file is missing, the key is absent or parsing fails, and an empty Vector when the
	 * array is empty.
	 */
	private static Vector<String> readReport(String fileName) {
		try {
			if(debugLevel > 0)
				Log.debugLogAlways(className, "readReport", "", "", "Method called. Compare Report FIle Name = " + fileName);
		
			Vector<String> rptInfo = new Vector<String>();
			File file = new File(fileName);
			if(!file.exists()) {
				if(debugLevel > 0)
					Log.debugLogAlways(className, "readReport", "", "", "File " + fileName + " not exist.");
				return null;
			}
		
			// Parse Compare report data
			JSONParser parser = new JSONParser(); 
			// The finally block closes the reader even when parsing throws.
			FileReader fileReader = new FileReader(fileName);
			JSONObject jsonObject;
			try {
				jsonObject = (JSONObject) parser.parse(fileReader);
			} finally {
				fileReader.close();
			}
			JSONArray jsonArray = (JSONArray)jsonObject.get("compareData");
			String data;
			for(int i=0; i<jsonArray.size(); i++) {
				data = jsonArray.get(i).toString();
				// Each element's JSON text loses its first character and everything from its last
				// ']'. All backslashes are then removed, so escaped characters appear bare. For
				// example ["Name","10"] becomes "Name","10", ready for the split in
				// getDataForCompare.
				rptInfo.add(data.substring(1, data.lastIndexOf("]")).replace("\\", ""));				
			}			
			return rptInfo;
		} catch(Exception ex) {
			Log.stackTraceLog(className, "readReport", "", "", "Exception - ", ex);
			return null;
		}
	}
	
	/** 
	 * 
	 * @param pdKey
	 * @param arrPercentileDataDTO
	 * @return
	 */
	public static PercentileInfo getPercentileDataForPercentileDataKey(PercentileDataKey pdKey ,PercentileDataDTO [] arrPercentileDataDTO)
	{
		// Searches the DTOs in array order and returns the first PercentileInfo stored under
		// pdKey, so earlier DTOs win when several hold the key. It returns null for a null array
		// or when no DTO has the key. A null element throws, is logged, and also gives null.
		try
		{
			if (debugLevel > 0)
				Log.debugLogAlways(className, "getPercentileDataForPercentileDataKey", "", "","percentileDataKey = " + pdKey);

			if(arrPercentileDataDTO == null)
			{
				Log.errorLog(className, "getPercentileDataForPercentileDataKey","", "", "arrPercentileDataDTO is null for percentileDataKey = " + pdKey);
				return null;
			}

			PercentileInfo percentileInfo = null;
			for (int index = 0; index < arrPercentileDataDTO.length; index++)
			{
				PercentileDataDTO percentileDataDTO = arrPercentileDataDTO[index];
				
				percentileInfo = percentileDataDTO.getPercentileDataMap().get(pdKey);	
				
				if (percentileInfo != null)
					return percentileInfo;
			}
		}
		catch (Exception e)
		{
			Log.stackTraceLog(className, "getPercentileDataForPercentileDataKey","", "", "Exception - ", e);
		}
		return null;
	}
	
	public static double getTrimValueDouble(double value, int precision) {
		try {
			
			// NaN or empty samples, and the value 4.294967295E9, all count as no data and give
			// 0.0. This same guard appears in every formatting method below.
			if ((TimeBasedDataUtils.isEmptyORNaNSample(value)) || (value == 4.294967295E9))
				return 0.000;
			
			String strFormat = "0.000";
			
			// Rounds through the text from rptUtilsBean.convertTodecimal and parses it back. Any
			// parse failure gives 0.0.
			return Double.parseDouble(rptUtilsBean.convertTodecimal(value,precision));
		} catch (Exception ex) {
			return 0.000;
		}
	}
	
	/**
	 * Formats with prec decimals and then adds grouping with convertNumberToCommaSeparate. For
	 * example (1234.5678, 2) is formatted as "1234.57" before grouping. String.format uses the JVM
	 * default locale for the decimal mark. On an exception the raw Double text is returned.
	 */
	public static String getTrimValue(double value, int prec) {
		try {
			
			if ((TimeBasedDataUtils.isEmptyORNaNSample(value)) || (value == 4.294967295E9))
				return "0.000";
			return rptUtilsBean.convertNumberToCommaSeparate(String.format("%." + prec + "f", value));
			
		} catch (Exception ex) {
			return value + "";
		}
	}
	
	/**
	 * Values above 10 get no decimals, and values from 0 to 10 get three. For example 12.6 gives
	 * "13" and 3.14159 gives "3.142". Negative values keep the raw Double text, such as "-2.5".
	 * The value 4.294967295E9 is above 10, so it reaches getTrimValue and comes back as "0.000",
	 * not "0.0".
	 */
	public static String getTrimedData(double value) {
		String returnString = null;

		try {
			returnString = value + "";
			if (value > 10)
				returnString = getTrimValue(value, 0);
			else if ((TimeBasedDataUtils.isEmptyORNaNSample(value)) || (value == 4.294967295E9))
				returnString = "0.0";
			else if (value >= 0)
				returnString = getTrimValue(value, 3);

		} catch (Exception e) {
			Log.stackTraceLog(className, "getTrimedData", "", "", "Exception - ", e);
			return null;
		}
		return returnString;
	}
	
	public static String getCommaSepratedData(double value) {
		String returnString = "";

		try {
			if ((TimeBasedDataUtils.isEmptyORNaNSample(value)) || (value == 4.294967295E9))
				returnString = "0.000";
			else if (ReportingUtils.fmtDouble(value).length() > 10) {
				// If ReportingUtils.fmtDouble returns more than 10 characters, the text is cut to
				// the integer part or to 10 characters, whichever is longer. For example
				// "12345678.9012" has its dot at 8 and becomes "12345678.9", while
				// "123456789012.5" becomes "123456789012".
				String strVal = ReportingUtils.fmtDouble(value);
				String str = "";
				strVal = strVal.substring(0, Math.max(10, strVal.indexOf('.') < 0 ? strVal.length() : strVal.indexOf('.')));
				str = strVal + "";
				returnString = rptUtilsBean.convertNumberToCommaSeparate(str);
			} else {
				returnString = rptUtilsBean.convertNumberToCommaSeparate(ReportingUtils.fmtDouble(value) + "");
			}
			return returnString;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getCommaSepratedData", "", "", "Exception - ", e);
		}
		return "";
	}
	
	/**
	 * Rounds to three decimals through getTrimValueDouble, then rounds to a whole number above
	 * MAX_NUMBER (10). For example 7.12345 gives 7.123 and 12.3456 gives 12.0. Exceptions are
	 * logged and return whatever value was reached.
	 */
	public static double getTrimedFormatData(double value) {
		double returnString = 0.0;
		try {
			if ((TimeBasedDataUtils.isEmptyORNaNSample(value)) || (value == 4.294967295E9)) 
				returnString = 0;
			else {
				returnString = getTrimValueDouble(value, 3);
				if (returnString > MAX_NUMBER)
					returnString = Math.round(returnString);
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "getTrimedFormatData", "", "", "Exception - ", e);
		}
		return returnString;
	}
	
	/**
	 * Writes a one-line info.log inside the report's own folder. The line is
	 * type|name|template|user|created date. The file is overwritten, not appended to. The folder
	 * comes from reportFormat, and all alert-digest formats share alertDigestReports. Failures are
	 * only logged.
	 */
	public static void createReportInfo(int reportFormat, int testRun, int startTime, String templateJSON, String reportName, String user, String forReportSet) {
        try {
        	Log.debugLogAlways(className, "createReportInfo", "", "", "Method start");
        	
            String reportTypeStr = "", infoFilePath = "";
            String workpath = getWordReportDirPath(testRun);
            if (reportFormat == EXCEL_REPORT) {
            	// For Excel with forReportSet "ALL" (any case), the base moves from reports to
            	// reportsMD.
            	if(forReportSet != null && forReportSet.equalsIgnoreCase("ALL")){
            		workpath = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/reportsMD";
            	}            	
            	reportTypeStr = "Excel";
                infoFilePath = workpath + "/excelReports/" + reportName;
            } else if (reportFormat == WORD_REPORT) {
                reportTypeStr = "Word";
                infoFilePath = workpath + "/wordReports/" + reportName;
            } else if (reportFormat == HTML_REPORT) {
                reportTypeStr = "Html";
                infoFilePath = workpath + "/htmlReports/" + reportName;
            } else if (reportFormat == COMPARE_REPORT) {
                reportTypeStr = "Compare";
                infoFilePath = workpath + "/compareReports/" + reportName;
            } else if (reportFormat == HIERARCHICAL_REPORT) {
                reportTypeStr = "Hierarchical";
                infoFilePath = workpath + "/hierarchicalReports/" + reportName;
            } else if (reportFormat == STATS_REPORT) {
                reportTypeStr = "Stats";
                infoFilePath = workpath + "/statsReports/" + reportName;
            } else if (reportFormat == Cmp_HTML_Report) {
                reportTypeStr = "CompareHtml";
                infoFilePath = workpath + "/compareHTMLReports/" + reportName;
            } else if (reportFormat == Cmp_WORD_Report) {
                reportTypeStr = "CompareWORD";
                infoFilePath = workpath + "/compareWordReports/" + reportName;
            } else if (reportFormat == SUMMARY_REPORT) {
                reportTypeStr = "Summary";
                infoFilePath = workpath + "/summaryReports/" + reportName;
            } else if (reportFormat == ALERT_DIGEST_EXCEL_REPORT || reportFormat == ALERT_DIGEST_WORD_REPORT || reportFormat == ALERT_DIGEST_PDF_REPORT) {
            	reportTypeStr = "Alert Digest Report";
                infoFilePath = workpath + "/alertDigestReports/" + reportName;
            } else if (reportFormat == CUSTOM_PDF_REPORT) {
            	reportTypeStr = "CustomPdf";
                infoFilePath = workpath + "/customPdfReport/" + reportName;
            }            

            String createdDate = ExecutionDateTime.getDateInFormattedString(System.currentTimeMillis());
            
            // Create directory if not exists
            File dirFile = new File(infoFilePath);
            // File.mkdir creates only the last level, so the per-format parent folder must already
            // exist or the writer below fails.
            if(!dirFile.exists()) {
            	dirFile.mkdir();
            }
            
            File file = new File(infoFilePath + "/info.log");
            OutputStream out = null;
            PrintWriter pw = null;            
            
    		out = new BufferedOutputStream(new FileOutputStream(file));
    		pw = new PrintWriter(out);
    		
    		// Default of templateId
            if(templateJSON == null)
            	templateJSON = "-";
            // If export report type of alert digest for word and pdf change extension to .rtf and .pdf    		
    		if(reportFormat == ALERT_DIGEST_WORD_REPORT) {
    			// The template value keeps the part before its first "." and takes the real output
    			// extension. For example "digest.xls" is recorded as "digest.rtf" for Word and
    			// "digest.pdf" for PDF.
    			templateJSON = rptUtilsBean.split(templateJSON, ".")[0] + ".rtf";
    		} else if(reportFormat == ALERT_DIGEST_PDF_REPORT) {
				templateJSON = rptUtilsBean.split(templateJSON, ".")[0] + ".pdf";
			}
            
            // The "*_percentage_*" token is turned back into "%" only in the recorded name. The
            // folder path above still uses the encoded name.
            String dataLine = reportTypeStr +"|"+reportName.replace("*_percentage_*", "%")+"|"+templateJSON +"|"+user+"|"+createdDate;
            // add line in report info file
            pw.write(dataLine);
            pw.flush();
            pw.close();     

        } catch (Exception e) {
            Log.stackTraceLog(className, "createReportInfo", "", "", "Exception -", e);
        }
    }
	
	// Adds the report being generated to processInfo.json
	public synchronized static void createReportCommonInfo(int reportFormat, int testRun, int startTime, String templateJSON, String reportName, String user, boolean forReportSet,String reportSubType) {
        // processInfo.json holds a JSON array of one-key objects. The key is the report name with
        // "%" restored plus getReportType's label, for example "DailyWord". The value holds
        // _isProcess true, type, name, template, user and date. A missing file is created with one
        // entry. Otherwise the whole array is read, this entry is appended, and the file is
        // rewritten. Repeated calls for the same report add further entries with the same key.
        try {
        	Log.debugLogAlways(className, "createReportCommonInfo", "", "", "Method start");
        	
            String reportTypeStr = "", infoFilePath = "";
            String workpath = getWordReportDirPath(testRun);
            String processInfoStr = getReportType(reportFormat);
            String rtpDate = ExecutionDateTime.getDateInFormattedString(System.currentTimeMillis());
            
            Object obj=null;
            JSONArray finalJsonArray = new JSONArray();
            JSONObject jsonObj = new JSONObject();            
            JSONObject finalJSONObj = new JSONObject(); 
            
            // Default of templateId
            if(templateJSON == null)
            	templateJSON = "-";
            
            String currentReport = reportName.replace("*_percentage_*", "%")+processInfoStr;
            
            // Create directory if not exists
            File dirFile = new File(workpath);
            if(!dirFile.exists()) {
            	dirFile.mkdir();
            }
            
            File file = new File(workpath+"/processInfo.json");
            OutputStream out = null;
            PrintWriter pw = null;  
            // Only the last folder level is created above, so the TR folder must exist already.
            if(!(new File(workpath+"/processInfo.json")).exists()) {				
				out = new BufferedOutputStream(new FileOutputStream(file));
                pw = new PrintWriter(out);
                
				jsonObj.put("_isProcess",true);
				jsonObj.put("_RTP_TYPE",processInfoStr);
				jsonObj.put("_RN", reportName.replace("*_percentage_*", "%"));		
				jsonObj.put("_TEMPN", templateJSON);
				jsonObj.put("_CBY", user);
				jsonObj.put("_CDATE", rtpDate);					
				finalJSONObj.put(currentReport,jsonObj);
				finalJsonArray.add(finalJSONObj);
				pw.print(finalJsonArray.toJSONString());
				pw.flush();
                pw.close();
				out.close();
			} else {
				file = new File(workpath+"/processInfo.json");
				obj=null;
				JSONArray fileJSONArray = new JSONArray();
				JSONParser parser = new JSONParser();		
	            // An empty file is treated as an empty array. A file that fails to parse throws
	            // before the FileWriter is opened, so the existing content is left untouched.
	            if(file.exists() && file.length()>0) {
					FileReader fileReader = new FileReader(file);
					fileJSONArray = (JSONArray) parser.parse(fileReader);
					fileReader.close();
				}
				
				// The FileWriter truncates the file, which is why parsing must finish before it is
				// opened.
				FileWriter fileWriter = new FileWriter(workpath+"/processInfo.json");
				BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
				pw = new PrintWriter(bufferedWriter);
								
				jsonObj.put("_isProcess",true);	
				jsonObj.put("_RTP_TYPE",processInfoStr);	
				jsonObj.put("_RN", reportName.replace("*_percentage_*", "%"));
				jsonObj.put("_TEMPN", templateJSON);
				jsonObj.put("_CBY", user);
				jsonObj.put("_CDATE", rtpDate);
				finalJSONObj.put(currentReport,jsonObj);
				fileJSONArray.add(finalJSONObj);
				pw.print(fileJSONArray.toJSONString());
				pw.flush();
				pw.close();
                bufferedWriter.close();
                fileWriter.close();
			} 				
        } catch (Exception e) {
            Log.stackTraceLog(className, "createReportCommonInfo", "", "", "Exception -", e);
        }
    }
	
	// Adds the report to availableInfo.json and drops it from processInfo.json
	public synchronized static void createReportAvailInfo(int reportFormat, int testRun, int startTime, String templateJSON, String reportName, String user, boolean forReportSet,String reportSubType) {
        // Runs after createReportCommonInfo for the same report. It appends an _isProcess false
        // entry to availableInfo.json, then rewrites processInfo.json without this report. If
        // availableInfo.json fails to parse with another error, the error is logged and neither
        // file is changed. A failure between the two writes leaves the report in both files.
        try {
        	Log.debugLogAlways(className, "createReportAvailInfo", "", "", "Method start");
        	
            String reportTypeStr = "", infoFilePath = "";
            String workpath = getWordReportDirPath(testRun);
            String processInfoStr = getReportType(reportFormat);
            String rtpDate = ExecutionDateTime.getDateInFormattedString(System.currentTimeMillis());
            
            Object obj=null;
            JSONArray finalJsonArray = new JSONArray();
            JSONObject jsonObj = new JSONObject();            
            JSONObject finalJSONObj = new JSONObject(); 
            
            // Default of templateId
            if(templateJSON == null)
            	templateJSON = "-";
            
            String currentReport = reportName.replace("*_percentage_*", "%")+processInfoStr;
            
            // Create directory if not exists
            File dirFile = new File(workpath);
            if(!dirFile.exists()) {
            	dirFile.mkdir();
            }            
            
            File file = new File(workpath+"/availableInfo.json");
            OutputStream out = null;
            PrintWriter pw = null;  
            
            // The new-file branch writes the same one-entry array layout as
            // createReportCommonInfo, but with _isProcess false.
            if(!(new File(workpath+"/availableInfo.json")).exists()) {				
				out = new BufferedOutputStream(new FileOutputStream(file));
                pw = new PrintWriter(out);
                
				jsonObj.put("_isProcess",false);
				jsonObj.put("_RTP_TYPE",processInfoStr);
				jsonObj.put("_RN", reportName.replace("*_percentage_*", "%"));		
				jsonObj.put("_TEMPN", templateJSON);
				jsonObj.put("_CBY", user);
				jsonObj.put("_CDATE", rtpDate);					
				finalJSONObj.put(currentReport,jsonObj);
				finalJsonArray.add(finalJSONObj);
				pw.print(finalJsonArray.toJSONString());
				pw.flush();
                pw.close();
				out.close();
			} else {
				file = new File(workpath+"/availableInfo.json");
				obj=null;
				JSONArray fileJSONArray = new JSONArray();
				JSONParser parser = new JSONParser();		
	            if(file.exists() && file.length()>0) {
					FileReader fileReader = new FileReader(file);
					try {
						obj=parser.parse(fileReader);
					} catch (Exception e) {
						// Only a parse error whose text starts with "Unexpected token END OF FILE"
						// is repaired. Any other error closes the reader and is rethrown to the
						// outer catch.
						if(!e.toString().startsWith("Unexpected token END OF FILE")) {
							fileReader.close();
							throw e;
						}
							// handleUnexpectedTokenException rewrites availableInfo.json with its
							// closing characters added and returns that text, which is parsed here
							// instead. The file is then rewritten again below with the new entry.
							obj=parser.parse(handleUnexpectedTokenException(workpath,file));							
					}						
						
					fileJSONArray = (JSONArray) obj;
					fileReader.close();
				}				
				
				FileWriter fileWriter = new FileWriter(workpath+"/availableInfo.json");
				BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
				pw = new PrintWriter(bufferedWriter);
								
				jsonObj.put("_isProcess",false);	
				jsonObj.put("_RTP_TYPE",processInfoStr);	
				jsonObj.put("_RN", reportName.replace("*_percentage_*", "%"));
				jsonObj.put("_TEMPN", templateJSON);
				jsonObj.put("_CBY", user);
				jsonObj.put("_CDATE", rtpDate);
				finalJSONObj.put(currentReport,jsonObj);
				fileJSONArray.add(finalJSONObj);
				pw.print(fileJSONArray.toJSONString());
				pw.flush();
				pw.close();
                bufferedWriter.close();
                fileWriter.close();
			} 
			
			// Remove the records of this report from processInfo				
			String currentReport1 = reportName.replace("*_percentage_*", "%")+processInfoStr;
            int indexNumber = -1;
            JSONParser parser1 = null;      
			JSONArray array = new JSONArray();
			JSONArray processingArray = new JSONArray();
            parser1 = new JSONParser(); 
			File olditem = new File(workpath+"/processInfo.json");	
			JSONObject jsonObj1=new JSONObject();			
            if(olditem.exists() && olditem.length()>0) {
				FileReader fileReader = new FileReader(olditem);
				array = (JSONArray) parser1.parse(fileReader);
				fileReader.close();
				
			}
			
			// Each stored object holds a single key. An object whose key starts with this report's
			// key is dropped, and the others are copied in their original order. processInfo.json
			// is then overwritten with what remains, which is "[]" when nothing remains.
			if(array.size() > 0) {
				for(int i=0;i<array.size();i++) {
					jsonObj = (JSONObject)array.get(i);
					for(String keyFile: (Set<String>) jsonObj.keySet()) {
						if(keyFile.startsWith(currentReport1)) {
							indexNumber=i;
						} else {
							processingArray.add(jsonObj);
						}
					}
				}
			}
			
			//Writing processInfo JSON file
			FileWriter fileWriter = new FileWriter(workpath+"/processInfo.json");
			BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
			pw = new PrintWriter(bufferedWriter);
			pw.print(processingArray.toJSONString());
			pw.flush();
			pw.close();
			bufferedWriter.close();
			fileWriter.close();			 		
        } catch (Exception e) {
            Log.stackTraceLog(className, "createReportCommonInfo", "", "", "Exception -", e);
        }
    }
	
	/**
	 * get elapsed time in format of date all fields are zero except min, hour, sec, msec
	 * @param endDate
	 * @param startTime
	 * @return
	 */
	public static Millisecond getElapsedTime(long endDate, long startTime) {
		// Converts an elapsed span into a Millisecond for JFreeChart time axes. For example
		// 3,725,500 ms becomes hour 1, minute 2, second 5 and millisecond 500. Any exception,
		// including a negative span with its negative fields, is logged and gives null.
		try {
			long elapsedTime = endDate - startTime;
			String times = getHHSSMM(elapsedTime);
			
			String[] mmssss = rptUtilsBean.split(times, ":");
			// The deprecated Date constructor counts years from 1900 and months from 0, and
			// getYear()+1900 and getMonth()+1 undo those offsets. It rolls hours past 23 into
			// later days, so 25 hours gives day 2 at hour 1.
			Date date = new Date(70, 0, 1, Integer.parseInt(mmssss[0]), Integer.parseInt(mmssss[1]), Integer.parseInt(mmssss[2]));
			
			// The span is cast to int before the remainder is taken, so the millisecond part is
			// correct only while the span fits in an int.
			int msec = (int)elapsedTime % 1000;
			int sec = date.getSeconds();
			int min = date.getMinutes();
			int hour = date.getHours();
			return new Millisecond(msec, sec, min, hour, date.getDate(), date.getMonth() + 1, date.getYear() + 1900);
		} catch(Exception ex) {
			Log.stackTraceLog(className, "getElapsedTime", "", "", "Exception -", ex);
			return null; 
		}
	}
	
	/**
	 * 
	 * @param epochTime
	 * @return
	 */
	public static String getHHSSMM(long epochTime) {
		// Splits milliseconds into hours, minutes and seconds with no zero padding and no wrap at
		// 24 hours. For example 3,725,000 gives "1:2:5" and 90,000,000 gives "25:0:0".
		int sec = (int) (epochTime / 1000 % 60);
		int min = (int) (epochTime / (1000 * 60) % 60);
		int hh = (int) (epochTime / (1000 * 60 * 60));
		if (hh < 10)
			hh = hh + 0;
		if (min < 10)
			min = min + 0;
		if (sec < 10)
			sec = sec + 0;
		return hh + ":" + min + ":" + sec;
	}

	/**
	 * This method use for to get Seperator from scenario.conf file according to
	 * mode
	 * 
	 * @param testRun
	 * @return seprator
	 */
	public static String getVectorSeperator(int testRun) {
		// Reads the HIERARCHICAL_VIEW keyword. Only mode 1 with at least three values uses the
		// third value as the separator. Every other case returns ">", including a missing keyword,
		// an empty value list, any other mode and a mode that is not a number (caught as an
		// exception).
		String seperator = ">";
		try {
			String arr[] = Scenario.getKeywordValues("HIERARCHICAL_VIEW", testRun);
			int mode = 0;
			if(arr!=null){
				if (arr.length != 0) {
					mode = Integer.parseInt(arr[0]);
					if (mode == 1) {
						if (arr.length > 2)
							seperator = arr[2];
						else
							seperator = ">";
					} else {
						seperator = ">";
					}
				}
			}else{
				Log.errorLog(className, "getVectorSeperator","", "", "Unable to get value of hierarchical tree mode value from Scenario file");
				seperator = ">";
			}
			
		} catch (Exception e) {
			Log.stackTraceLog(className, "getVectorSeperator", "", "", "Exception : ", e);

		}
		return seperator;
	}

	/**
	 * Picks a per-chart height out of 680 pixels for a page. One chart gets 680. Two or four
	 * charts get 340. Three or five to nine charts get 226, which is 680/3 in integer division.
	 * Zero or negative counts keep 680. Any exception gives 500.
	 */
	public static int getReportChartHeight(int noOfGraphs, int appendIndex) {

		try {
			int height = 680;
			int graphFitInChartContainer = 3;
			if (noOfGraphs == 1)
				height = 680;
			else if (noOfGraphs == 2 || noOfGraphs == 4) {
				height = 340;
			} else if (noOfGraphs == 3 || (noOfGraphs >= 5 && noOfGraphs <= 9)) {
				height = 680 / graphFitInChartContainer;
			} else if (noOfGraphs > 9 && appendIndex < noOfGraphs) {
				// Above nine charts, every chart except the last gets 680/(n/3 + 1), so 12 charts
				// give 680/5 = 136 each. The last one gets 680/4 = 170. An appendIndex at or
				// beyond n keeps 680.
				if (appendIndex != noOfGraphs - 1)
					height = 680 / ((noOfGraphs / graphFitInChartContainer) + 1);
				else
					height = 680 / (graphFitInChartContainer + 1);
			}
			return height;
		} catch (Exception ex) {
			Log.stackTraceLog(className, "getReportChartHeight", "", "", "Exception - ", ex);
			return 500;
		}
	}
	
	/*This method returns the chart width according to the number of graphs plotted on a single page*/

	public static int getReportChartWidth(int noOfGraphs, int appendIndex) {
		// Returns a width, although the local variable is named height. For five charts, indexes
		// 0–3 get 335 (two per row) and index 4 gets the full 680. For seven, indexes 0–5 get 226
		// and index 6 gets 680. For eight, indexes 0–5 get 226 and the last two get 335. Counts of
		// zero or below keep 700.
		try {
			int height = 700;

			if (noOfGraphs == 1) {
				height = 680;
			} else if (noOfGraphs == 2 || noOfGraphs == 3 || (noOfGraphs == 5 && appendIndex == noOfGraphs - 1) || (noOfGraphs == 7 && appendIndex == noOfGraphs - 1)) {
				height = 680;
			} else if (noOfGraphs == 4 || (noOfGraphs == 5 && appendIndex < noOfGraphs - 1) || noOfGraphs == 6 || (noOfGraphs == 8 && appendIndex == noOfGraphs - 1)
					|| (noOfGraphs == 8 && appendIndex == noOfGraphs - 2)) {
				height = 335;
			} else if (noOfGraphs == 7 || noOfGraphs == 8 || noOfGraphs >= 9) {
				height = 226;
			}

			return height;
		} catch (Exception ex) {
			Log.stackTraceLog(className, "getReportChartWidth", "", "", "Exception - ", ex);
			return 700;
		}
	}
	
	/**
	 * Removes spaces and the extra parentheses where "((" matches a closing "))", so "( (A) )"
	 * becomes "(A)". Only the outer "(" of the pair and the inner ")" of the closing pair are
	 * dropped. It returns derivedExp unchanged when the property is 0 or when a ")" has no opener.
	 * Any exception, such as an expression ending in "(", is logged and gives null.
	 */
	public static String getTrimmedExpression(String derivedExp) {
		try {
			if(debugLevel > 0)
			    Log.debugLogAlways(className, "getTrimmedExpression", "", "", "method called, for derivedExp = " + derivedExp);
			
			//Check whether the removal of unwanted components of formula is to be done or not
			int shouldTrimFormula = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("VALIDATE_AND_REMOVE_EXTRA_FROM_FORMULA", "1"));
			if(shouldTrimFormula == 1)
			{
				char[] charArr = derivedExp.toCharArray();
				// The stack is used only as a list. get(k) reads in push order, so the copied
				// array keeps the original character order without spaces.
				Stack<Character> stk_Char = new Stack<Character>();
				for(int k=0; k < charArr.length; k++)
				{
					if (charArr[k] == ' ')
						continue;
					stk_Char.push(charArr[k]);
				}
			
				//Changed expression is stored in finalExp
				charArr = new char[stk_Char.size()];
				char[] finalExp = null;
				for(int k=0; k < stk_Char.size(); k++)
					charArr[k] = stk_Char.get(k);			
				finalExp = charArr;
			
				int a;
				Stack<Integer> stk_Int = new Stack<Integer>();
				// The stack holds one entry per open "(". A positive value k+1 means the next
				// character was not "(". A negative value -k marks where a "((" started.
				for(int k=0; k < finalExp.length; )
				{
					if(finalExp[k]=='(')
					{
						if(finalExp[k + 1]=='(')
						{
							// Index 0 cannot be stored as a negative value because -0 is 0, so
							// Integer.MIN_VALUE + 1 stands for it and is mapped back to 0 before
							// use.
							if(k == 0)
								stk_Int.push(Integer.MIN_VALUE + 1);	//Cannot be entertaine in else as it is the posn 0 of the expression
							else
								stk_Int.push(-(k));
						}
						else
						{
							// k+1 is stored instead of k so that a single "(" at index 0 still
							// gives a positive entry.
							stk_Int.push(k + 1);
						}
						k++;
					}
					else if (finalExp[k] == ')' || finalExp[k] == '(') 
					{
						// The check uses the top entry only. A "))" closing a "((" replaces the
						// outer opener and the inner closer with '$'. Other closers pop their
						// matching single opener.
						if (finalExp[k] == ')' && (!stk_Int.isEmpty())) {
							a = stk_Int.peek();
							// Worked through "((a))": index 0 pushes the sentinel and index 1
							// pushes 2. The ")" at 3 pops 2. The ")" at 4 sees ")" before it and
							// the sentinel, so it marks indexes 0 and 3, leaving "(a)".
							if ((finalExp[k - 1] == ')') && (a < 0)) {
								//The expression is to be trimmed
								if (a == (Integer.MIN_VALUE + 1))
									a = 0;
								finalExp[-a] = '$';
								finalExp[k - 1] = '$';

								stk_Int.pop();
							} else if ((finalExp[k - 1] == ')') && (a > 0)) {
								Log.errorLog(className, "getTrimmedExpression", "", "", "Something is wrong!!");
							} else if ((finalExp[k - 1] != ')') && (a > 0)) {									
								stk_Int.pop();
							}
							k++;
						} else if ((finalExp[k] == ')') && (stk_Int.isEmpty())) {
							Log.errorLog(className, "getTrimmedExpression", "", "", "invalid expression "	+ derivedExp);
							return derivedExp;
						}
					}
					else
						k++;
				}

				// The '$' marks are left out of the rebuilt string, so the result holds no spaces
				// and no removed parentheses.
				StringBuffer srtBuff = new StringBuffer();
				for(int k=0; k < finalExp.length; k++)
				{
					if (finalExp[k] != '$') {
						srtBuff.append(finalExp[k]);
					}
				}				
				return srtBuff.toString();	
			}
			else
			{
				if(debugLevel > 1)
				    Log.debugLogAlways(className, "getTrimmedExpression", "", "", "As the property [VALIDATE_AND_REMOVE_EXTRA_FROM_FORMULA] in dashboardConfig.properties is set to be 0, so returing the original expression");
				return derivedExp;
			}
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "getTrimmedExpression", "", "", "Exception - ", ex);
			return null;
		}
	}
	
	public static String getCommaSeparatedTrimValue(double value) {
		int precision = 3;
		return getCommaSeparatedTrimValue(value, precision);
	}
	
	/**
	 * Values above 10 are rounded to a whole number, for example 1234.6 becomes "1235" before
	 * grouping. Values up to 10 use ReportingUtils.fmtDouble. Both paths then go through
	 * convertNumberToCommaSeparate. Failures return "0.000".
	 */
	public static String getCommaSeparatedTrimValue(double value, int prec) {
		String returnString = null;

		try {
			if ((TimeBasedDataUtils.isEmptyORNaNSample(value)) || (value == 4.294967295E9)){
				returnString = "0.000";
			} else {
				if (value > 10)
					returnString = rptUtilsBean.convertNumberToCommaSeparate(Math.round(value) + "");
				else
					returnString = rptUtilsBean.convertNumberToCommaSeparate(ReportingUtils.fmtDouble(value)); 
			}
			return returnString;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getCommaSeparatedTrimValue", "", "", "Exception - ", e);

		}
		return "0.000";
	}
    
	//Returns true only if all non-null consecutive keys have the same group id and graph id
	public static boolean isGraphsFromSameGroupAndGraph(GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO) {
		// An array of zero or one element returns true, because the loop never runs. A null array
		// throws inside the try and gives false.
		try {
			if(debugLevel > 0)
				Log.debugLogAlways(className, "isGraphsFromSameGroupAndGraph", "", "", "Method called.");

			if(debugLevel > 0)
				Log.debugLogAlways(className, "isGraphsFromSameGroupAndGraph", "", "", "size of arrGraphUniqueKeyDTO = " + arrGraphUniqueKeyDTO.length);

			GraphUniqueKeyDTO graphUniqueKeyDTO_1 = null;
			GraphUniqueKeyDTO graphUniqueKeyDTO_2 = null;

			for(int index = 0; index < (arrGraphUniqueKeyDTO.length - 1); index++)
			{
				graphUniqueKeyDTO_1 = arrGraphUniqueKeyDTO[index];
				if(graphUniqueKeyDTO_1 == null)
					continue;

				graphUniqueKeyDTO_2 = arrGraphUniqueKeyDTO[index + 1];
				if(graphUniqueKeyDTO_2 == null)
					continue;

				if(graphUniqueKeyDTO_1.getGroupId() != graphUniqueKeyDTO_2.getGroupId() || graphUniqueKeyDTO_1.getGraphId() != graphUniqueKeyDTO_2.getGraphId())
					return false;
			}
			return true;

		} catch (Exception e) {
			Log.stackTraceLog(className, "isGraphsFromSameGroupAndGraph", "", "", "Exception - ", e);
		}
		return false;
	}
	/**
	 * Returns the trimmed, non-blank lines of the file in order. It returns null when the file is
	 * missing or on a read error. Each kept line is logged at any debug level.
	 */
	public static Vector<String> readReportforHierarchical(String fileName) {
		try {
			if(debugLevel > 0)
				Log.debugLogAlways(className, "readReportforHierarchical", "", "", "Method called. Hierarchical Report FIle Name = " + fileName);

			Vector<String> rptInfo = new Vector<String>();
			File file = new File(fileName);
			if(!file.exists()){
				if(debugLevel > 0)
					Log.debugLogAlways(className, "readReportforHierarchical", "", "", "File " + fileName + " not exist.");
				return null;
			}

			FileInputStream fis = new FileInputStream(fileName);
			BufferedReader bis = new BufferedReader(new InputStreamReader(fis));
			String line = "";
			while((line = bis.readLine()) != null) {
				line = line.trim();
				if(line.length() == 0) // For blank lines
					continue;
				Log.debugLogAlways(className, "readReportforHierarchical", "", "", "Adding line in vector. Line = " + line);
				rptInfo.add(line);
			}
			bis.close();
			fis.close();
			return rptInfo;
		} catch(Exception ex) {
			Log.stackTraceLog(className, "readReport", "", "", "Exception - ", ex);
			return null;
		}
	}
	
	/**
	 * Chooses which series of a TimeBasedDTO to plot. statType 1 selects filtered minimums, 2
	 * maximums, 3 counts, and 4 sum-count data for the given percentile. Any other code selects
	 * the graph samples. Exceptions, such as a null DTO, are logged and give null.
	 */
	public static double[] getArrSamples(TimeBasedDTO  timeBasedDTO, byte statType, int Percentile)
	{
		double[] arrSamples = null;
		
		try
		{
			if(statType == 4)
				arrSamples = timeBasedDTO.getArrSumCountData(Percentile);
			else if(statType == 1)
				arrSamples = timeBasedDTO.getFilteredMinDataArray();
			else if(statType == 2)
				arrSamples = timeBasedDTO.getArrMaxData();
			else if(statType == 3)
			{
				// Count samples are long and are widened one by one into a new double array. The
				// DTO's own array is not shared.
				long[] arrCountSamples = timeBasedDTO.getArrCountData();
				arrSamples = new double[arrCountSamples.length];
				
				for(int index = 0; index < arrSamples.length ; index++)
					arrSamples[index] = arrCountSamples[index];
			}
			else 
				arrSamples = timeBasedDTO.getArrGraphSamplesData();
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "getArrSamples", "", "", "Exception : -", e);
		}
		return arrSamples;
	}

	/**
	 * Adds a prefix for the stat code, for example (2, "Hits") gives "Max Hits". Codes 1 to 4
	 * match the series that getArrSamples picks. Code 0 returns the name unchanged, and any other
	 * code returns an empty string.
	 */
	public static String getGraphNameByGraphStatType(byte statType, String graphName)
	{
		String graphNameByGraphStatType = "";

		if(2 == statType)
			graphNameByGraphStatType = "Max "+ graphName;
		else if(3 == statType)
			graphNameByGraphStatType = "Count "+ graphName;
		else if(1 == statType)
			graphNameByGraphStatType = "Min "+ graphName;
		else if(4 == statType)
			graphNameByGraphStatType = "SumCount "+ graphName;
		else if(5 == statType)
			graphNameByGraphStatType = "Last "+ graphName;
		else if(6 == statType)
			graphNameByGraphStatType = "Sum "+ graphName;
		else if(7 == statType)
			graphNameByGraphStatType = "Std Dev " + graphName;
		else if(8 == statType)
			graphNameByGraphStatType = "Subject Count "+ graphName;
		else if(0 == statType)
			graphNameByGraphStatType = graphName;
		
		return graphNameByGraphStatType;
	}
	
	/**
	 * Graph names for a window that may include discontinued vectors. Vectors deleted between
	 * startTime and endTime are merged onto the latest partition's names through applyDiff. Any
	 * failure is logged and returns null.
	 */
	public static GraphNames getGraphNameForDiscontinueReport(int testRunNumber, long startTime, long endTime) {
		// When no vectors were deleted in the window, the latest partition's names are used
		// unchanged.
		GraphNames graphNames = null;
		try {
		    if (ModuleDebugLevel.reportLogs > 0) {
			Log.debugLogAlways(className, "getGraphNameObjFromCache", "", "", "Create GraphNames object for discontinued graphs.");
		    }
		    
		    SessionReportData sessionReportData = new SessionReportData(testRunNumber);
		    DiscontinuedGraphDataHandler discontinuedGraphDataHandler = new DiscontinuedGraphDataHandler(testRunNumber, sessionReportData);
		    
		    GraphNames deletedVectorsGraphObject = discontinuedGraphDataHandler.getGraphNamesObjectForDeletedVectors(startTime, endTime);
		    GraphNames latestPartGraphObject = discontinuedGraphDataHandler.getLastestPartitionGraphNamesObject();
		    
		    if (deletedVectorsGraphObject != null) {
			graphNames = GraphNameRequestHandler.applyDiff(2, latestPartGraphObject, deletedVectorsGraphObject);
		    } else {
			graphNames = latestPartGraphObject;
		    }
		} catch (Exception e) {
			Log.stackTraceLog(className, "getGraphNameForDiscontinueReport", "", "", "Exception - ", e);
		}

		return graphNames;
	}
	
	/**
	 * The group's status and id arrays are read as parallel arrays. It returns true only when an
	 * active vector's mapped name equals the key's vector name, ignoring case. A group missing
	 * from graphNames throws, is logged, and gives false.
	 */
	public static boolean getVectorStatus(GraphUniqueKeyDTO graphUniqueKeyDTO, GraphNames graphNames)
	{
		try
		{
			if(debugLevel > 1)
				Log.debugLogAlways(className, "getVectorStatus", "", "", "method called.");
			
			boolean[] arrVectorStatus = graphNames.getGroupGraphMap().get(graphUniqueKeyDTO.getGroupId()).getGraphNameCommonInfo().getArrVectorStatus();
			int[] arrVectorId = graphNames.getGroupGraphMap().get(graphUniqueKeyDTO.getGroupId()).getGraphNameCommonInfo().getArrVectorNames();
			
			if( arrVectorStatus == null && arrVectorId == null) 
				return false;
			
			for (int i = 0; i < arrVectorId.length; i++) {				
				if(arrVectorStatus[i]) {
					String name = graphNames.getVectorMappingMap().get(arrVectorId[i]);
					
					if(graphUniqueKeyDTO.getVectorName().equalsIgnoreCase(name)) 
						return true;
				}
			}				
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "getVectorStatus", "", "", "Exception - ", e);
		}
		
		return false;
	}
	
	/**
	 * Passes no privilege map, so no tier filtering applies.
	 */
	public static ArrayList<GraphUniqueKeyDTO> getExpressionGraphNumbers(String derivedGraphExpression, GraphNames graphNames)
	{
		return getExpressionGraphNumbers(derivedGraphExpression, graphNames, null);
	}
	
	/**
	 * Turns each token of a derived expression into GraphUniqueKeyDTOs. Its results are null on
	 * any exception, for example a group id that is not a number. It returns an empty list when a
	 * tier privilege blocks access. Otherwise it returns the collected keys, which come from a
	 * HashSet, so their order does not follow the expression.
	 */
	public static ArrayList<GraphUniqueKeyDTO> getExpressionGraphNumbers(String derivedGraphExpression, GraphNames graphNames, HashMap<String, Integer> groupHashMap)
	{
		if(debugLevel > 0)
			Log.debugLogAlways(className, "getExpressionGraphNumbers", "", "", "derivedGraphExpression = " + derivedGraphExpression);
		
		Set<GraphUniqueKeyDTO> graphUniqueKeyDTOSet = new HashSet<GraphUniqueKeyDTO>();
		try
		{
			DerivedDataProcessor derivedDataProcessor = new DerivedDataProcessor();
			// Each parsed token is expected to give group, graph and vector fields. A token that
			// fails to parse is skipped and does not fail the whole expression.
			String[] arrToken = derivedDataProcessor.getTokens(derivedGraphExpression);
			String[] arrStr;
			String groupId, graphId, vectorName;
			
			String restrictStatus = "false";
	    	
			for (int i = 0; i < arrToken.length; i++)
			{
				arrStr = derivedDataProcessor.getStringArrayEx(arrToken[i]);
				
	             if (arrStr == null)
				{
		        	    if(debugLevel > 1)  
		                Log.errorLog(className, "getExpressionGraphNumbers", "", "", "Error in Parsing Expression Token = " + arrToken[i]);
	            	continue;
	             }
	            
				// The group field may carry a derived function name, which
				// ParseDerivedExp.replaceDerivedFunName removes. Brackets are stripped from the
				// vector name.
				groupId = ParseDerivedExp.replaceDerivedFunName(arrStr[0].trim());
				graphId = arrStr[1].trim();
				vectorName = arrStr[2].trim().replace("[", "").replace("]", "");
				
				if(debugLevel > 1)
					Log.debugLogAlways(className, "getExpressionGraphNumbers", "", "", "groupId = " + groupId + ", graphId = " + graphId + ", vector Name = " + vectorName);

				if(groupId == null || groupId.trim().equals(""))
				{
					Log.errorLog(className, "getExpressionGraphNumbers", "", "", "groupId is null or empty." + groupId);
					continue;
				}
				
				String groupHname = graphNames.getHirarchicalComponentByGroupId(Integer.parseInt(groupId));
				
				if(groupHashMap != null) {
					if(groupHname != null && groupHname.contains("Tier")) {
						String tierName = PatternUtils.getTierNameFromInfoLine(Integer.parseInt(groupId), vectorName, graphNames);
						 
						// In a group whose hierarchy name contains "Tier", a privilege value of 4
						// or less under "All" or under the vector's tier stops parsing. The whole
						// call then returns an empty list, not the keys gathered so far.
						if((groupHashMap.get("All") != null && (groupHashMap.get("All") <= 4)) || ((groupHashMap.get(tierName) != null) && ((groupHashMap.get(tierName)  <= 4)))) {
					   		Log.errorLog(className, "getExpressionGraphNumbers", "", "", "restricted tier is ."+tierName+"    ,privilages assign to tier is    "+groupHashMap.get(tierName));
					   		restrictStatus = "true"; 
					   		break;
						}
					}
				}
				
				// A vector of "All" expands to every index name of the group. For example a group
				// with three indices gives three keys, and each is checked against the tier
				// privileges as it is added.
				if(vectorName.equalsIgnoreCase("All"))
				{
					String[] nameOfGroupIndicesByGroupId = graphNames.getNameOfGroupIndicesByGroupId(Integer.parseInt(groupId));
					if(nameOfGroupIndicesByGroupId != null) {
						for(int index = 0; index < nameOfGroupIndicesByGroupId.length;index++)
						{
							GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(Integer.parseInt(groupId), Short.parseShort(graphId), nameOfGroupIndicesByGroupId[index], graphNames);
							if(groupHashMap != null && groupHname.contains("Tier")) {
								String tierName1 = PatternUtils.getTierNameFromInfoLine(Integer.parseInt(groupId), nameOfGroupIndicesByGroupId[index], graphNames);
								
								if((groupHashMap.get("All") != null && (groupHashMap.get("All") <= 4)) || ((groupHashMap.get(tierName1) != null) && ((groupHashMap.get(tierName1)  <= 4)))) {
							   		Log.errorLog(className, "getExpressionGraphNumbers", "", "", "restricted tier is ."+tierName1+"    ,privilages assign to tier is    "+groupHashMap.get(tierName1));
							   		return new ArrayList<>();
								}
								graphUniqueKeyDTOSet.add(graphUniqueKeyDTO);
							} else {
								graphUniqueKeyDTOSet.add(graphUniqueKeyDTO);
							}
						}
					}	
				}
				else
				{
					// A single named vector is added only when both the group and graph ids are
					// numeric. Other tokens are skipped quietly.
					if(PartitionInfoUtils.isNumeric(groupId) && PartitionInfoUtils.isNumeric(graphId))
						graphUniqueKeyDTOSet.add(new GraphUniqueKeyDTO(Integer.parseInt(groupId), Short.parseShort(graphId), vectorName, graphNames));
				}			
			}
			
			if(restrictStatus.equalsIgnoreCase("true")) {
				return new ArrayList<>();
			} else {
				return new ArrayList<>(graphUniqueKeyDTOSet);
			}	
			
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "getExpressionGraphNumbers", "", "", "Exception - ", e);
		}
		return null;
	}
	
	/**
	 * Reads the mapping file under <work>/webapps/sys/. Lines starting with "#" and blank lines
	 * are skipped. Lines are split on the configured delimiter, "@`@" by default. Only lines with
	 * exactly VECTOR_MAPPING_LINE_LENGTH fields become mappings. It returns null when the file is
	 * missing, no line qualifies, or a group id fails to parse, and never an empty list.
	 */
	public static ArrayList<VectorMappingDTO> getVectorNameFromMappedFile(String vectorMappingFileLocation)
	{
        try 
          {
        	Log.debugLog(className, "getVectorNameFromMappedFile","", "", "Method Called. File Name = " + vectorMappingFileLocation);
        	
        	ArrayList<VectorMappingDTO> arrVectorMappingDTOs = new ArrayList<VectorMappingDTO>();
        	
    		File file = new File(Config.getWorkPath() + "/webapps/sys/" + vectorMappingFileLocation);
    		if(!file.exists())
    		{
    			Log.debugLog(className, "getVectorNameFromMappedFile", "", "", "vectorCompartibility file not found at location = " + file.getAbsolutePath());
    			return null;
    		}
    		BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
    		try {
    		String line = "";
    		String[] arrFields;
    		String delimiter = DashboardConfigProperties.getKeyWordValue("netstorm.webDashboard.reports.vectorMappingDelimiter", "@`@");
    		while((line = bufferedReader.readLine()) != null) 
    		{
    		  if(line.startsWith("#") || line.trim().equals(""))
    			  continue;
    		 
    		  arrFields = rptUtilsBean.split(line, delimiter);
    		  
    		  Log.debugLog(className, "getVectorNameFromMappedFile", "", "","line = " + line + " Tokens = " + arrFields.length);
    		
		      if(arrFields.length == VectorMappingDTO.VECTOR_MAPPING_LINE_LENGTH)
		       {
			     VectorMappingDTO vectorMappingDTO = new VectorMappingDTO();
			     
			     int oldGroupId = Integer.parseInt(arrFields[VectorMappingDTO.OLD_GROUP_ID_INDEX]);
			     int newGroupId = Integer.parseInt(arrFields[VectorMappingDTO.NEW_GROUP_ID_INDEX]);
			     String oldVectorName = arrFields[VectorMappingDTO.OLD_VECTOR_NAME];
			     String newVectorName = arrFields[VectorMappingDTO.NEW_VECTOR_NAME];
			     vectorMappingDTO.setOldGroupId(oldGroupId);
			     vectorMappingDTO.setNewGroupId(newGroupId);
			     vectorMappingDTO.setOldVectorName(oldVectorName);
			     vectorMappingDTO.setNewVectorName(newVectorName);
			     
			     arrVectorMappingDTOs.add(vectorMappingDTO);	   
		       }
    		}		
    		} finally {
    			// The finally block closes the reader even when a line throws during parsing.
    			bufferedReader.close();
    		}
    		if(arrVectorMappingDTOs == null || arrVectorMappingDTOs.size() == 0)
    			return null;
    		
    		Log.debugLog(className, "getVectorNameFromMappedFile","", "", "Reading Vector Mapping File Completed. list Size = " + arrVectorMappingDTOs.size());
    		return arrVectorMappingDTOs;
      	}
       catch (Exception e)
          {
           Log.stackTraceLog(className, "getVectorSeparatorByMappedFile", "", "", "Error in reading vector compartibility File.", e);
          }
		return null;
	}	
	
	/**
	 * Returns the epoch base from testRunData when it is given. Otherwise it parses the first
	 * CAV_EPOCH_YEAR scenario value in UTC, and testRunNumber must then be numeric text. Any
	 * failure is logged and gives 0.
	 */
	public static long getEpocTime(TestRunData testRunData, String testRunNumber) {
		long epochTimeStamp = 0;
		
		try {
			if(ModuleDebugLevel.webDashboardLogs > 0)
				Log.debugLogAlways(className, "getEpocTime", "","","Method Called.");
			
			if(testRunData == null) {
				//Fetching timeStamp from scenario.conf
				String[] strTimeStamp = Scenario.getKeywordValues("CAV_EPOCH_YEAR", Integer.parseInt(testRunNumber));
				
				TimeZone nsTimeZone = TimeZone.getTimeZone("UTC");
				epochTimeStamp = ExecutionDateTime.getEpochTimeStamp(strTimeStamp[0], nsTimeZone); 
			}else
				epochTimeStamp = testRunData.getEpochTimeStamp();				
			
			if(ModuleDebugLevel.webDashboardLogs > 1)
				Log.debugLogAlways(className, "getEpocTime", "","","epochTime = " + epochTimeStamp);
		}catch(Exception ex) {
			Log.stackTraceLog(className, "getEpocTime", "", "", "Exception - ", ex);
		}
		return epochTimeStamp;
	}
	
	public static String getVectorName(int testTun, boolean isEpad) {
		try {
			// Only a first SHOW_GROUP_DATA value of 1 turns group data on. A missing, empty or
			// other value leaves it off, and a value that is not a number is logged and gives
			// "NA".
			String[] groupDataKeywordArr = Scenario.getKeywordValues("SHOW_GROUP_DATA", testTun);
			int groupData = 0;
			if(groupDataKeywordArr != null) {
				if((groupDataKeywordArr.length != 0) && (!groupDataKeywordArr[0].equals(""))) {
					groupData = Integer.parseInt(groupDataKeywordArr[0].trim());
				}
			}

			String vectorName = null;	

			// isEpad with group data gives "Controller>Overall>Overall", and without it
			// "Controller>Overall". Without isEpad, group data gives "Overall" and no group data
			// gives "NA".
			if(isEpad) {
				//Controller>Overall
				if(groupData == 1) {
					vectorName = "Controller>Overall>Overall";					
				}else {
					vectorName = "Controller>Overall";
				}
			}else {
				if(groupData == 1) {
					vectorName = "Overall";					
				}else {
					vectorName = "NA";
				}
			}
					
			return vectorName;
		}catch(Exception ex) {
			Log.stackTraceLog(className, "getVectorName", "", "", "Exception - ", ex);
		}
		return "NA";		
	}
	
	/**
	 * Compares in natural order by alternating digit and non-digit chunks, so "file9" sorts before
	 * "file10". Digit chunks compare by length first and then digit by digit, so "7" sorts before
	 * "007". Other chunks use String.compareTo. When all compared chunks match, the shorter string
	 * comes first. Both strings must be non-null, because their lengths are read before the try.
	 * Any later exception gives 0.
	 */
	public static int alphaNumCompareter(String s1, String s2) {
	      int s1Length = s1.length(); 
	      int s2Length = s2.length();
			int i=0;
			int j=0;
			try
			{
			while(i<s1Length&&j<s2Length){
					
				String chunk1 = getChunk(s1, s1Length, i);
				i = i+ chunk1.length();
				String chunk2 = getChunk(s2, s2Length, j);
				j = j+ chunk2.length();
				int result = 0;
				
				// The lengths decide first because the digit chunks have no sign or decimal point.
				// A longer chunk is the larger number only when neither chunk has leading zeros.
				if(isDigit(chunk1.charAt(0)) && isDigit(chunk2.charAt(0))) {
					int chunk1Len = chunk1.length();
					result = chunk1Len - chunk2.length();
					if(result == 0) {
		                    for(int k=0; k<chunk1Len; k++) {
		                    result = chunk1.charAt(k) - chunk2.charAt(k);
		                        if(result != 0) {
		                            return result;
		                        }
		                    }	
		                }
		 
		            } else {
		                result = chunk1.compareTo(chunk2);
		            }
		 
		            if(result != 0)
		                return result;
		        }
			}
			catch(Exception e)
			{
				Log.errorLog(className, "alphaNumComporater", "", "", "Exception" + e);
				return 0;
			}
			
		        return s1Length - s2Length;
		    }
		 
		    /**
		     * Accepts only ASCII '0' to '9' (codes 48 to 57), unlike Character.isDigit, which also
		     * accepts other scripts.
		     */
		    public static boolean isDigit(char ch) {
		        return ch >= 48 && ch <= 57;
		    }
		 
		    /**
		     * Returns the longest run of all digits or all non-digits starting at marker. For
		     * example "abc123" gives "abc" from 0 and "123" from 3. A marker at or past the end
		     * throws, is logged, and gives an empty chunk.
		     */
		    public static String getChunk(String s, int slength, int marker) {
		        StringBuilder chunk = new StringBuilder();
		        int c = 0;
				try {
					char[] c1 = s.toCharArray();
					
					c = c1[marker];
						chunk.append((char)c);

				marker++;
			        if(isDigit((char)c)) {
		            while(marker < slength) {
		            	
		                c = c1[marker];
		                if(!isDigit((char)c))
		                    break;
		                chunk.append((char)c);
		                marker++;
		            }
		        } 
			
					else {
		            	
		            while(marker < slength) {
		                if(isDigit(c1[marker]))
		                    break;
		                chunk.append(c1[marker]);
		                marker++;
		            	}
		        	}
					} catch(Exception ex) {
			            Log.errorLog("RTGTreeNode", "getChunk", "", "", "Exception" + ex);
			        }
					
						return chunk.toString();
		    }

		  /**
		   * Population standard deviation, dividing by n and not n−1. For example 2,4,4,4,5,5,7,9
		   * has mean 5 and squared deviations summing to 32, so the result is √(32/8) = 2. An
		   * empty array gives NaN, and a non-numeric entry throws NumberFormatException to the
		   * caller.
		   */
		  public static double calculateStdDev(String[] numArray){
		  	  double sum = 0.0, standardDeviation = 0.0;
		  	  int length = numArray.length;

		  	  for(String num : numArray) {
		  	      sum += Double.parseDouble(num);
		  	  }

		  	  double mean = sum/length;

		  	  for(String num: numArray) {
		  	      standardDeviation += Math.pow((Double.parseDouble(num) - mean), 2);
		  	  }

		  	  return Math.sqrt(standardDeviation/length);
		  }
		  
		  /**
		   * percentile is a fraction from 0 to 1, not a percentage, and data is sorted in place,
		   * so the caller's array order changes. With ten values, 0.9 gives n = 9, a whole number
		   * below the length, so the result averages data[8] and data[9]. 0.95 gives n = 9.5 and
		   * the result data[9]. 1.0 gives n = 10 and the result data[9]. A percentile of 0 reads
		   * index −1 and throws.
		   */
		  public static double calculatePercentile( double[] data, double percentile)
		  {
		        Arrays.sort(data);
		        double n = percentile * data.length ;
		        if ( n == Math.round(n) && (int) n  < data.length)
		        return( data[(int)n - 1] + data[(int)n]  ) / 2 ;
		        else
		        return   data[(int)(Math.ceil(n) - 1 )];
		  } 	  

	/**
	 * Returns the display name for a report constant. A constant with no branch returns its own
	 * number as text, for example 20 gives "20". The debugLevel parameter hides the class field,
	 * and logging happens only above 3.
	 */
	public static String getRptTypNameAccToRptCon(int reportConstant, byte debugLevel) {
		try {
			if (debugLevel > 3)
				Log.debugLogAlways(className, "getRptTypNameAccToRptCon", "", "", "method called with report type constant is " + reportConstant);

			String reportValue = reportConstant + "";

			if (reportConstant == ReportUtils.STATS_REPORT) {
				reportValue = "Stats Tabular";
			} else if (reportConstant == ReportUtils.WORD_REPORT) {
				reportValue = "Stats Word";
			} else if (reportConstant == ReportUtils.HTML_REPORT) {
				reportValue = "Stats HTML";
			} else if (reportConstant == ReportUtils.CUSTOM_PDF_REPORT) {
				reportValue = "Stats PDF";
			} else if (reportConstant == ReportUtils.COMPARE_REPORT) {
				reportValue = "Compare Tabular";
			} else if (reportConstant == ReportUtils.Cmp_WORD_Report) {
				reportValue = "Compare Word";
			} else if (reportConstant == ReportUtils.Cmp_HTML_Report) {
				reportValue = "Compare HTML";
			} else if (reportConstant == ReportUtils.SUMMARY_REPORT) {
				reportValue = "Summary";
			} else if (reportConstant == ReportUtils.EXCEL_REPORT) {
				reportValue = "Excel";
			} else if (reportConstant == ReportUtils.HIERARCHICAL_REPORT) {
				reportValue = "Hierarchical";
			} else if (reportConstant == ReportUtils.ALERT_DIGEST_PDF_REPORT) {
				reportValue = "Alert Digest PDF";
			} else if (reportConstant == ReportUtils.ALERT_DIGEST_WORD_REPORT) {
				reportValue = "Alert Digest Word";
			} else if (reportConstant == ReportUtils.ALERT_DIGEST_EXCEL_REPORT) {
				reportValue = "Alert Digest Excel";
			} else if (reportConstant == ReportUtils.USER_SESSION_REPORT) {
				reportValue = "User Session";
			}
			return reportValue;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getRptTypNameAccToRptCon", "", "", "Exception - ", e);
		}
		return null;
	}	
	
	/* This method reads the truncated available info file and appends the closing of the last record to it */
	public static String handleUnexpectedTokenException(String reportsPath, File file){
		try{
			if (debugLevel > 0)
				Log.debugLogAlways(className, "handleUnexpectedTokenException", "", "", "reportsPath = " + reportsPath);
			
			FileReader fileReader = null;
			BufferedReader bufferedReader = null;
			StringBuilder jsonArrayString = null;
			FileWriter fW = null;
			BufferedWriter bW = null;
			PrintWriter pw = null;
			
            fileReader = new FileReader(file);
			bufferedReader = new BufferedReader(fileReader);
			
			jsonArrayString = new StringBuilder();
			String readLineStr = "";

			while ((readLineStr = bufferedReader.readLine()) != null) {
				jsonArrayString.append(readLineStr);
			}
			bufferedReader.close();
			
			/*keeps a copy of the truncated content*/
			fW = new FileWriter(reportsPath+"/availableInfo_temp.json");
	 
			bW = new BufferedWriter(fW);
			pw = new PrintWriter(bW);
			pw.print(jsonArrayString.toString());
			pw.flush();
	 
			pw.close();
			bW.close();
			
			// The appended characters close the cut string, the inner record object, the outer
			// keyed object and the array, in that order.
			jsonArrayString.append('"');
			jsonArrayString.append("}}]");
			
			/*overwriting the available info json with append to handle UnexpectedTokenException */
			fileReader.close();
			
			fW = new FileWriter(reportsPath+"/availableInfo.json");
	 
			bW = new BufferedWriter(fW);
			pw = new PrintWriter(bW);
			pw.print(jsonArrayString.toString());
			pw.flush();
	 
			pw.close();
			bW.close();
			return jsonArrayString.toString();
		}catch(Exception ex){
			Log.stackTraceLog(className, "handleUnexpectedTokenException", "", "", "Exception" , ex);
		}
		return "";
	}
		
	/**
	 * Uses GraphNameUtils.getFormattedDoubleValueN with the requested precision before adding
	 * grouping. On an exception it returns the raw Double text instead of "0.000".
	 */
	public static String getCommaSeparatedTrimValueN(double value, int prec) {
		String returnString = null;

		try {
			if ((TimeBasedDataUtils.isEmptyORNaNSample(value)) || (value == 4.294967295E9)){
				returnString = "0.000";
			} else {
				returnString = rptUtilsBean.convertNumberToCommaSeparate(GraphNameUtils.getFormattedDoubleValueN(value, prec));
			}
			return returnString;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getCommaSeparatedTrimValue", "", "", "Exception - ", e);

		}
		return value+"";
	}
	
	/**
	 * Gives the type label that createReportCommonInfo and createReportAvailInfo append to the
	 * report name to make each JSON key, for example "Daily" with EXCEL_REPORT gives "DailyExcel".
	 * The labels match the ones createReportInfo writes. Unmatched formats, including
	 * USER_SESSION_REPORT and PERFORMANCE_TEST_HTML_REPORT, return "Stats".
	 */
	public static String getReportType(int fileFormat) {
		String processInfoStr = "Stats";
		if (fileFormat == ReportUtils.EXCEL_REPORT) {
        	processInfoStr = "Excel";
        } else if (fileFormat == ReportUtils.WORD_REPORT) {
        	processInfoStr = "Word";
        } else if (fileFormat == ReportUtils.HTML_REPORT) {
        	processInfoStr = "Html";
        } else if (fileFormat == ReportUtils.COMPARE_REPORT) {
        	processInfoStr = "Compare";
        } else if (fileFormat == ReportUtils.HIERARCHICAL_REPORT) {
        	processInfoStr = "Hierarchical";
        } else if (fileFormat == ReportUtils.STATS_REPORT) {
        	processInfoStr = "Stats";
        } else if (fileFormat == ReportUtils.Cmp_HTML_Report) {
        	processInfoStr = "CompareHtml";
        } else if (fileFormat == ReportUtils.Cmp_WORD_Report) {
        	processInfoStr = "CompareWORD";
        } else if (fileFormat == ReportUtils.SUMMARY_REPORT) {
        	processInfoStr = "Summary";
        } else if (fileFormat == ReportUtils.ALERT_DIGEST_EXCEL_REPORT || fileFormat == ReportUtils.ALERT_DIGEST_WORD_REPORT || fileFormat == ReportUtils.ALERT_DIGEST_PDF_REPORT) {
           	processInfoStr = "Alert Digest Report";
        } else if (fileFormat == ReportUtils.CUSTOM_PDF_REPORT) {
           	processInfoStr = "CustomPdf";
        }
		return processInfoStr;
	}
}
