/*
 * Holds one page's measurements in two kinds of state. The first is sample lists that grow one
 * double at a time through the setArr methods. The second is string-valued summaries (averages,
 * minimums, maximums, the ninetyPerc, ninetyFifthPerc and ninetyNinePerc values, and scores) that
 * change only when a caller passes a finished string to a setter. No method here derives a summary
 * from the samples, so code that appends samples must also compute and store the matching strings
 * itself. The lists, the counter and three linked report objects are transient. The string fields,
 * the file map and the identifiers are not.
 */
package pac1.Bean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The class declares no constructor and no synchronization. Every field gets its starting value
 * from its own initializer, so a fresh instance can take samples and summaries at once, with no
 * setup call needed first.
 */
public class HarPageDataInfo {

	/**
	 * Starts at -1 rather than 0. Until setPageIndex runs, readers see a value that no zero-based
	 * index uses.
	 */
	private int pageIndex = -1;
	/**
	 * Starts as an empty string. toString prints this field under the label strScriptName, not
	 * under its own name, so search for that label when reading logged output.
	 */
	private String sessionPagename = "";
	private String strPageName = "";
	private String strHostName = "";
	/**
	 * Averages are kept as text, and the class never parses or formats them. Whatever string a
	 * setter receives comes back unchanged from the getter, including null or a non-numeric value.
	 */
	private String strAverageDOM = "0";
	private String strAverageOnload = "0";

	/**
	 * Like strAverageDOM, this starts as "0" and is replaced only through setStrAveragePageLoad.
	 * Appending page-load samples to arrPazeLoad leaves it untouched.
	 */
	private String strAveragePageLoad = "0";

	/**
	 * Empty until setStrScreenSize runs. No method reads or interprets it beyond its getter.
	 */
	private String strScreenSize = "";

	/**
	 * Minimum values start as "0", the same default as the averages. A reader therefore cannot
	 * tell an unset minimum from a stored "0" using this class alone.
	 */
	private String minDom = "0";
	private String minOnload = "0";
	private String minPageLoad = "0";
	private String minStartRender = "0";
	private String minEndRender = "0";

	/**
	 * Maximum values mirror the minimums above. They start as "0" and change only through their
	 * setters, never by comparing entries in the sample lists.
	 */
	private String maxDom = "0";
	private String maxOnload = "0";
	private String maxPageLoad = "0";
	private String maxStartRender = "0";
	private String maxEndRender = "0";

	/**
	 * The session count is a string, not an int. Callers that need a number must parse it, and
	 * nothing ties it to the size of any sample list.
	 */
	private String strSessionCount = "0";

	/**
	 * Request-count averages start as "0". These three cover the whole page, the DOM-content point
	 * and the onload point, and each has its own setter.
	 */
	private String strAverageReq = "0";
	private String strAverageReqDomContent = "0";
	private String strAverageReqOnLoad = "0";

	/**
	 * Browser-side variants of the three request averages, also starting at "0" and set
	 * independently of the non-browser ones above.
	 */
	private String strBrowserAverageReq = "0";
	private String strBrowserAverageReqDomContent = "0";
	private String strBrowserAverageReqOnLoad = "0";

	/**
	 * Byte averages for data received and sent, kept as strings that start at "0". They are filled
	 * only by their setters, not from arrByteRecv or arrByteSend.
	 */
	private String strAverageByteRec = "0";
	private String strAverageByteSent = "0";

	/**
	 * Render averages start at "0" and, unlike their min, max and percentile counterparts, have no
	 * "str" prefix in their accessor names.
	 */
	private String averageStartRender = "0";
	private String averageEndRender = "0";

	/**
	 * Stored separately from arrSpeedIndex. Appending speed-index samples leaves this string at
	 * "0" until setAverageSpeedIndex runs.
	 */
	private String averageSpeedIndex = "0";

	/**
	 * Starts at "-1", not "0" like the other averages above, so the two groups hold different
	 * defaults until set.
	 */
	private String strAverageTimeToInteract = "-1";
	/**
	 * Each sample list starts empty and receives boxed Double values through its setArr method.
	 * These lists are marked transient, so any serializer that honors the modifier leaves them
	 * out, and a restored object would hold null instead of an empty list.
	 */
	private transient ArrayList<Double> arrDomLoad = new ArrayList<Double>();
	private transient ArrayList<Double> arrOnLoad = new ArrayList<Double>();

	/**
	 * Whole-page request counts, and the browser-side counts that are kept apart from them. Each
	 * list grows only through its own setter.
	 */
	private transient ArrayList<Double> arrRequest = new ArrayList<Double>();
	private transient ArrayList<Double> arrBrowserRequest = new ArrayList<Double>();

	/**
	 * Request counts taken at the DOM-content point and at the onload point, one sample per
	 * append.
	 */
	private transient ArrayList<Double> arrRequestDomContent = new ArrayList<Double>();
	private transient ArrayList<Double> arrRequestOnLoad = new ArrayList<Double>();

	/**
	 * Browser-side request counts at the same two points, separate from the two lists above.
	 */
	private transient ArrayList<Double> arrBrowserRequestDomContent = new ArrayList<Double>();
	private transient ArrayList<Double> arrBrowserRequestOnLoad = new ArrayList<Double>();

	/**
	 * Byte sizes received and sent, one sample per call to setArrByteRecv or setArrByteSend.
	 */
	private transient ArrayList<Double> arrByteRecv = new ArrayList<Double>();
	private transient ArrayList<Double> arrByteSend = new ArrayList<Double>();

	/**
	 * Page-load samples. The field name is spelled arrPazeLoad, and so are its accessors,
	 * getArrPazeLoad and setArrPazeLoad.
	 */
	private transient ArrayList<Double> arrPazeLoad = new ArrayList<Double>();

	/**
	 * Start-render and end-render samples. Their getters and setters are declared apart, with the
	 * time-to-interact pair placed between them.
	 */
	private transient ArrayList<Double> arrStartRender = new ArrayList<Double>();
	private transient ArrayList<Double> arrEndRender = new ArrayList<Double>();

	/**
	 * Speed-index samples. Like the other lists, this one has no setter that replaces it, only one
	 * that appends.
	 */
	private transient ArrayList<Double> arrSpeedIndex = new ArrayList<Double>();

	/**
	 * Links to related report objects start as null and are transient. The class never creates
	 * them, so each getter returns null until the matching setter runs.
	 */
	private transient HarPageSizeExcelInfo harPageSizeExcelInfo = null;
	private transient HarPageDetailExcelInfo harPageDetailExcelInfo = null;
	private transient HarFileInfo harFileInfo = null;
	/**
	 * Not transient, unlike harFileInfo. A serializer that honors the modifier keeps this map but
	 * drops the single linked HarFileInfo. It starts as null rather than as an empty map.
	 */
	private HashMap<String, HarFileInfo> harFileInfoMap = null;

	/**
	 * The environment name starts as "NA", while the group name starts as an empty string.
	 */
	private String envName = "NA";
	private String groupName = "";

	/**
	 * Time-to-interact samples. The counter below is kept on its own and is not derived from this
	 * list.
	 */
	private transient ArrayList<Double> arrTimeToInteract = new ArrayList<Double>();
	/**
	 * Counts calls to incCountTimeToInteract only. Appending to arrTimeToInteract leaves it
	 * unchanged, so the count and the list size can differ.
	 */
	private transient int countTimeToInteract = 0;
	/**
	 * Score and paint averages start at "-1", not "0". Their field names are abbreviated, and the
	 * accessors repeat the same spelling.
	 */
	private String strAvgPerfScore = "-1";
	private String strAvgPwaScrore = "-1";
	private String strAvgAccessScore = "-1";
	private String strAvgBestPracScore = "-1";
	private String strAvgSeoScore = "-1";
	private String strAvgFrstCPaint = "-1";
	private String strAvgFrstMpaint = "-1";
	private String strAvgFrstCpuIdle = "-1";
	private String strAvgIptLtncy = "-1";
	/**
	 * Has no initializer, so getBrowserName returns null until set. Concatenating it in code
	 * elsewhere would print "null".
	 */
	private String browserName;
	/**
	 * These average, maximum and minimum values for request counts, backend response time, DOM
	 * elements, paints, layout shift and blocking time all start at "-1". They are only ever
	 * replaced whole, through their setters.
	 */
	private String avgReqBeforeOnLoad = "-1";
	private String maxReqBeforeOnLoad = "-1";
	private String minReqBeforeOnLoad = "-1";
	private String avgBackResTime = "-1";
	private String maxBackResTime = "-1";
	private String minBackResTime = "-1";
	private String avgReqBeforeDomContent = "-1";
	private String maxReqBeforeDomContent = "-1";
	private String minReqBeforeDomContent = "-1";
	private String avgDomElement = "-1";
	private String maxDomElement = "-1";
	private String minDomElement = "-1";
	private String avgFirstPaint = "-1";
	private String minFirstPaint = "-1";
	private String maxFirstPaint = "-1";
	private String avgFirstContentfulPaint = "-1";
	private String minFirstContentfulPaint = "-1";
	private String maxFirstContentfulPaint = "-1";
	private String avgLargestContentfulPaint = "-1";
	private String minLargestContentfulPaint = "-1";
	private String maxLargestContentfulPaint = "-1";
	private String avgCumLayoutShift = "-1";
	private String minCumLayoutShift = "-1";
	private String maxCumLayoutShift = "-1";
	private String avgTotalBlockingTime = "-1";
	private String minTotalBlockingTime = "-1";
	private String maxTotalBlockingTime = "-1";

	/**
	 * Bytes received before the DOM-content point and before onload, kept as average, maximum and
	 * minimum strings that start at "-1".
	 */
	private String avgBytesReceivedBeforeDomContent = "-1";
	private String avgBytesReceivedBeforeOnLoad = "-1";
	private String maxBytesReceivedBeforeDomContent = "-1";
	private String maxBytesReceivedBeforeOnLoad = "-1";
	private String minBytesReceivedBeforeDomContent = "-1";
	private String minBytesReceivedBeforeOnLoad = "-1";
	
	/**
	 * A second set of layout-shift, largest-paint and blocking-time strings, separate from the
	 * avg, min and max fields above. Setting one set never touches the other.
	 */
	private String strCumLayoutShift = "-1";
	private String strLargestContentfulPaint = "-1";
	private String strTotalBlockingTime = "-1";

	/**
	 * ninetyPerc values start as empty strings, unlike the averages ("0" or "-1"). An unset value
	 * of this kind reads as "".
	 */
	private String ninetyPercDOM = "";
	private String ninetyPercOnLoad = "";
	private String ninetyPercPageLoad = "";
	private String ninetyPercByteRec = "";
	private String ninetyPercByteSent = "";
	private String ninetyPercAvgReq = "";
	private String ninetyPercSpeedIndex = "";
	private String ninetyPercTimeToInteract = "";
	private String ninetyPercBackendRespTime = "";
	private String ninetyPercDomElement = "";
	private String ninetyPercReqCountBeforeDomContent = "";
	private String ninetyPercReqCountBeforeOnLoad = "";
	private String ninetyPercBytesReceivedBeforeDomContent = "";
	private String ninetyPercBytesReceivedBeforeOnLoad = "";
	private String ninetyPercFirstPaint = "";
	private String ninetyPercFirstContentfulPaint = "";
	private String ninetyPercLargestContentfulPaint = "";
	private String ninetyPercCumLayoutShift = "";
	private String ninetyPercTotalBlockingTime = "";

	/**
	 * The score-related ninetyPerc fields have no initializer and start as null, not "". Callers
	 * must handle both defaults depending on which field they read.
	 */
	private String ninetyPercPerformanceScore;
	private String ninetyPercPWAScore;
	private String ninetyPercAccessibilityScore;
	private String ninetyPercBestPracticeScore;
	private String ninetyPercSEOScore;
	private String ninetyPercFirstMeaningfulPaint;
	private String ninetyPercFirstCPUIdle;
	private String ninetyPercInputLatency;

	/**
	 * Same as the score fields above: the ninetyFifthPerc score values start as null.
	 */
	private String ninetyFifthPercPerformanceScore;
	private String ninetyFifthPercPWAScore;
	private String ninetyFifthPercAccessibilityScore;
	private String ninetyFifthPercBestPracticeScore;
	private String ninetyFifthPercSEOScore;
	private String ninetyFifthPercFirstMeaningfulPaint;
	private String ninetyFifthPercFirstCPUIdle;
	private String ninetyFifthPercInputLatency;

	/**
	 * The ninetyFifthPerc values for timings, bytes and requests start as empty strings. This
	 * group also has browser, start-render and end-render entries that the ninetyPerc group lacks.
	 */
	private String ninetyFifthPercDOM = "";
	private String ninetyFifthPercOnLoad = "";
	private String ninetyFifthPercPageLoad = "";
	private String ninetyFifthPercByteRec = "";
	private String ninetyFifthPercByteSent = "";
	private String ninetyFifthPercReq = "";
	private String ninetyFifthPercbrowser = "";
	private String ninetyFifthPercStartRender = "";
	private String ninetyFifthPercSpeedIndex = "";
	private String ninetyFifthPercTimeToInteract = "";
	private String ninetyFifthPercBackendRespTime = "";
	private String ninetyFifthPercDomElement = "";
	private String ninetyFifthPercReqCountBeforeDomContent = "";
	private String ninetyFifthPercReqCountBeforeOnLoad = "";
	private String ninetyFifthPercBytesReceivedBeforeDomContent = "";
	private String ninetyFifthPercBytesReceivedBeforeOnLoad = "";
	private String ninetyFifthPercFirstPaint = "";
	private String ninetyFifthPercFirstContentfulPaint = "";
	private String ninetyFifthPercLargestContentfulPaint = "";
	private String ninetyFifthPercCumLayoutShift = "";
	private String ninetyFifthPercTotalBlockingTime = "";
	private String ninetyFifthPercEndRender = "";

	/**
	 * The ninetyNinePerc values start as empty strings. This group includes browser, start-render
	 * and end-render entries as well.
	 */
	private String ninetyNinePercDOM = "";
	private String ninetyNinePercOnLoad = "";
	private String ninetyNinePercPageLoad = "";
	private String ninetyNinePercByteRec = "";
	private String ninetyNinePercByteSent = "";
	private String ninetyNinePercAvgReq = "";
	private String ninetyNinePercSpeedIndex = "";
	private String ninetyNinePercTimeToInteract = "";
	private String ninetyNinePercBackendRespTime = "";
	private String ninetyNinePercDomElement = "";
	private String ninetyNinePercReqCountBeforeDomContent = "";
	private String ninetyNinePercReqCountBeforeOnLoad = "";
	private String ninetyNinePercBytesReceivedBeforeDomContent = "";
	private String ninetyNinePercBytesReceivedBeforeOnLoad = "";
	private String ninetyNinePercFirstPaint = "";
	private String ninetyNinePercFirstContentfulPaint = "";
	private String ninetyNinePercLargestContentfulPaint = "";
	private String ninetyNinePercCumLayoutShift = "";
	private String ninetyNinePercTotalBlockingTime = "";
	private String ninetyNinePercbrowser = "";
	private String ninetyNinePercStartRender = "";
	private String ninetyNinePercEndRender = "";

	/**
	 * The ninetyNinePerc score values start as null, matching the other two score groups.
	 */
	private String ninetyNinePercPerformanceScore;
	private String ninetyNinePercPWAScore;
	private String ninetyNinePercAccessibilityScore;
	private String ninetyNinePercBestPracticeScore;
	private String ninetyNinePercSEOScore;
	private String ninetyNinePercFirstMeaningfulPaint;
	private String ninetyNinePercFirstCPUIdle;
	private String ninetyNinePercInputLatency;

	/**
	 * A long that starts at 0. The class attaches no unit or epoch to it and only stores and
	 * returns it. toString includes it.
	 */
	private long mainURLStartDateTime = 0;

	/**
	 * Starts at -1 until setGeneratorid runs. No other member reads it.
	 */
	private int generatorid = -1;

	public int getGeneratorid() {
		return generatorid;
	}

	public void setGeneratorid(int generatorid) {
		this.generatorid = generatorid;
	}

	/**
	 * Returns whatever long was last stored, or 0 if setMainURLStartDateTime was never called.
	 */
	public long getMainURLStartDateTime() {
		return mainURLStartDateTime;
	}

	public void setMainURLStartDateTime(long mainURLStartDateTime) {
		this.mainURLStartDateTime = mainURLStartDateTime;
	}

	/**
	 * The getters and setters for the bytes-received summaries pass strings straight through. A
	 * never-set field reads "-1".
	 */
	public String getAvgBytesReceivedBeforeDomContent() {
		return avgBytesReceivedBeforeDomContent;
	}

	public void setAvgBytesReceivedBeforeDomContent(String avgBytesReceivedBeforeDomContent) {
		this.avgBytesReceivedBeforeDomContent = avgBytesReceivedBeforeDomContent;
	}

	public String getAvgBytesReceivedBeforeOnLoad() {
		return avgBytesReceivedBeforeOnLoad;
	}

	public void setAvgBytesReceivedBeforeOnLoad(String avgBytesReceivedBeforeOnLoad) {
		this.avgBytesReceivedBeforeOnLoad = avgBytesReceivedBeforeOnLoad;
	}

	public String getMaxBytesReceivedBeforeDomContent() {
		return maxBytesReceivedBeforeDomContent;
	}

	public void setMaxBytesReceivedBeforeDomContent(String maxBytesReceivedBeforeDomContent) {
		this.maxBytesReceivedBeforeDomContent = maxBytesReceivedBeforeDomContent;
	}

	public String getMaxBytesReceivedBeforeOnLoad() {
		return maxBytesReceivedBeforeOnLoad;
	}

	public void setMaxBytesReceivedBeforeOnLoad(String maxBytesReceivedBeforeOnLoad) {
		this.maxBytesReceivedBeforeOnLoad = maxBytesReceivedBeforeOnLoad;
	}

	public String getMinBytesReceivedBeforeDomContent() {
		return minBytesReceivedBeforeDomContent;
	}

	public void setMinBytesReceivedBeforeDomContent(String minBytesReceivedBeforeDomContent) {
		this.minBytesReceivedBeforeDomContent = minBytesReceivedBeforeDomContent;
	}

	public String getMinBytesReceivedBeforeOnLoad() {
		return minBytesReceivedBeforeOnLoad;
	}

	public void setMinBytesReceivedBeforeOnLoad(String minBytesReceivedBeforeOnLoad) {
		this.minBytesReceivedBeforeOnLoad = minBytesReceivedBeforeOnLoad;
	}

	/**
	 * Request-count summaries before onload. These accessors and the ones that follow store and
	 * return plain strings with no checks.
	 */
	public String getAvgReqBeforeOnLoad() {
		return avgReqBeforeOnLoad;
	}

	public void setAvgReqBeforeOnLoad(String avgReqBeforeOnLoad) {
		this.avgReqBeforeOnLoad = avgReqBeforeOnLoad;
	}

	public String getMaxReqBeforeOnLoad() {
		return maxReqBeforeOnLoad;
	}

	public void setMaxReqBeforeOnLoad(String maxReqBeforeOnLoad) {
		this.maxReqBeforeOnLoad = maxReqBeforeOnLoad;
	}

	public String getMinReqBeforeOnLoad() {
		return minReqBeforeOnLoad;
	}

	public void setMinReqBeforeOnLoad(String minReqBeforeOnLoad) {
		this.minReqBeforeOnLoad = minReqBeforeOnLoad;
	}

	/**
	 * Backend response-time summaries default to "-1" and are stored as given, with no check that
	 * the minimum is at most the maximum.
	 */
	public String getAvgBackResTime() {
		return avgBackResTime;
	}

	public void setAvgBackResTime(String avgBackResTime) {
		this.avgBackResTime = avgBackResTime;
	}

	public String getMaxBackResTime() {
		return maxBackResTime;
	}

	public void setMaxBackResTime(String maxBackResTime) {
		this.maxBackResTime = maxBackResTime;
	}

	public String getMinBackResTime() {
		return minBackResTime;
	}

	public void setMinBackResTime(String minBackResTime) {
		this.minBackResTime = minBackResTime;
	}

	public String getAvgReqBeforeDomContent() {
		return avgReqBeforeDomContent;
	}

	public void setAvgReqBeforeDomContent(String avgReqBeforeDomContent) {
		this.avgReqBeforeDomContent = avgReqBeforeDomContent;
	}

	public String getMaxReqBeforeDomContent() {
		return maxReqBeforeDomContent;
	}

	public void setMaxReqBeforeDomContent(String maxReqBeforeDomContent) {
		this.maxReqBeforeDomContent = maxReqBeforeDomContent;
	}

	public String getMinReqBeforeDomContent() {
		return minReqBeforeDomContent;
	}

	public void setMinReqBeforeDomContent(String minReqBeforeDomContent) {
		this.minReqBeforeDomContent = minReqBeforeDomContent;
	}

	/**
	 * The paint summary accessors below follow the same pass-through pattern. A null argument is
	 * stored as null.
	 */
	public String getAvgFirstPaint() {
		return avgFirstPaint;
	}

	public void setAvgFirstPaint(String avgFirstPaint) {
		this.avgFirstPaint = avgFirstPaint;
	}

	public String getMaxFirstPaint() {
		return maxFirstPaint;
	}

	public void setMaxFirstPaint(String maxFirstPaint) {
		this.maxFirstPaint = maxFirstPaint;
	}

	public String getMinFirstPaint() {
		return minFirstPaint;
	}

	public void setMinFirstPaint(String minFirstPaint) {
		this.minFirstPaint = minFirstPaint;
	}

	public String getAvgFirstContentfulPaint() {
		return avgFirstContentfulPaint;
	}

	public void setAvgFirstContentfulPaint(String avgFirstContentfulPaint) {
		this.avgFirstContentfulPaint = avgFirstContentfulPaint;
	}

	public String getMaxFirstContentfulPaint() {
		return maxFirstContentfulPaint;
	}

	public void setMaxFirstContentfulPaint(String maxFirstContentfulPaint) {
		this.maxFirstContentfulPaint = maxFirstContentfulPaint;
	}

	public String getMinFirstContentfulPaint() {
		return minFirstContentfulPaint;
	}

	public void setMinFirstContentfulPaint(String minFirstContentfulPaint) {
		this.minFirstContentfulPaint = minFirstContentfulPaint;
	}

	public String getAvgLargestContentfulPaint() {
		return avgLargestContentfulPaint;
	}

	public void setAvgLargestContentfulPaint(String avgLargestContentfulPaint) {
		this.avgLargestContentfulPaint = avgLargestContentfulPaint;
	}

	/**
	 * This getter is spelled getMaxLargesttContentfulPaint but reads maxLargestContentfulPaint. It
	 * pairs with setMaxLargestContentfulPaint, so callers must use this exact spelling.
	 */
	public String getMaxLargesttContentfulPaint() {
		return maxLargestContentfulPaint;
	}

	public void setMaxLargestContentfulPaint(String maxLargestContentfulPaint) {
		this.maxLargestContentfulPaint = maxLargestContentfulPaint;
	}

	public String getMinLargestContentfulPaint() {
		return minLargestContentfulPaint;
	}

	public void setMinLargestContentfulPaint(String minLargestContentfulPaint) {
		this.minLargestContentfulPaint = minLargestContentfulPaint;
	}

	/**
	 * The layout-shift summaries here are separate from strCumLayoutShift, which has its own
	 * accessors further down.
	 */
	public String getAvgCumLayoutShift() {
		return avgCumLayoutShift;
	}

	public void setAvgCumLayoutShift(String avgCumLayoutShift) {
		this.avgCumLayoutShift = avgCumLayoutShift;
	}

	public String getMaxCumLayoutShift() {
		return maxCumLayoutShift;
	}

	public void setMaxCumLayoutShift(String maxCumLayoutShift) {
		this.maxCumLayoutShift = maxCumLayoutShift;
	}

	public String getMinCumLayoutShift() {
		return minCumLayoutShift;
	}

	public void setMinCumLayoutShift(String minCumLayoutShift) {
		this.minCumLayoutShift = minCumLayoutShift;
	}

	public String getAvgTotalBlockingTime() {
		return avgTotalBlockingTime;
	}

	public void setAvgTotalBlockingTime(String avgTotalBlockingTime) {
		this.avgTotalBlockingTime = avgTotalBlockingTime;
	}

	public String getMaxTotalBlockingTime() {
		return maxTotalBlockingTime;
	}

	public void setMaxTotalBlockingTime(String maxTotalBlockingTime) {
		this.maxTotalBlockingTime = maxTotalBlockingTime;
	}

	public String getMinTotalBlockingTime() {
		return minTotalBlockingTime;
	}

	public void setMinTotalBlockingTime(String minTotalBlockingTime) {
		this.minTotalBlockingTime = minTotalBlockingTime;
	}

	/**
	 * DOM-element count summaries, kept as strings that start at "-1".
	 */
	public String getAvgDomElement() {
		return avgDomElement;
	}

	public void setAvgDomElement(String avgDomElement) {
		this.avgDomElement = avgDomElement;
	}

	public String getMaxDomElement() {
		return maxDomElement;
	}

	public void setMaxDomElement(String maxDomElement) {
		this.maxDomElement = maxDomElement;
	}

	public String getMinDomElement() {
		return minDomElement;
	}

	public void setMinDomElement(String minDomElement) {
		this.minDomElement = minDomElement;
	}

	/**
	 * Score averages. Each getter returns "-1" until its setter has run once.
	 */
	public String getStrAvgPerfScore() {
		return strAvgPerfScore;
	}

	public void setStrAvgPerfScore(String strAvgPerfScore) {
		this.strAvgPerfScore = strAvgPerfScore;
	}

	public String getStrAvgPwaScrore() {
		return strAvgPwaScrore;
	}

	public void setStrAvgPwaScrore(String strAvgPwaScrore) {
		this.strAvgPwaScrore = strAvgPwaScrore;
	}

	public String getStrAvgAccessScore() {
		return strAvgAccessScore;
	}

	public void setStrAvgAccessScore(String strAvgAccessScore) {
		this.strAvgAccessScore = strAvgAccessScore;
	}

	public String getStrAvgBestPracScore() {
		return strAvgBestPracScore;
	}

	public void setStrAvgBestPracScore(String strAvgBestPracScore) {
		this.strAvgBestPracScore = strAvgBestPracScore;
	}

	public String getStrAvgSeoScore() {
		return strAvgSeoScore;
	}

	public void setStrAvgSeoScore(String strAvgSeoScore) {
		this.strAvgSeoScore = strAvgSeoScore;
	}

	public String getStrAvgFrstCPaint() {
		return strAvgFrstCPaint;
	}

	public void setStrAvgFrstCPaint(String strAvgFrstCPaint) {
		this.strAvgFrstCPaint = strAvgFrstCPaint;
	}

	public String getStrAvgFrstMpaint() {
		return strAvgFrstMpaint;
	}

	public void setStrAvgFrstMpaint(String strAvgFrstMpaint) {
		this.strAvgFrstMpaint = strAvgFrstMpaint;
	}

	public String getStrAvgFrstCpuIdle() {
		return strAvgFrstCpuIdle;
	}

	public void setStrAvgFrstCpuIdle(String strAvgFrstCpuIdle) {
		this.strAvgFrstCpuIdle = strAvgFrstCpuIdle;
	}

	public String getStrAvgIptLtncy() {
		return strAvgIptLtncy;
	}

	public void setStrAvgIptLtncy(String strAvgIptLtncy) {
		this.strAvgIptLtncy = strAvgIptLtncy;
	}

	/**
	 * Reads the counter that only incCountTimeToInteract changes. It is 0 on a new instance, and
	 * no method resets it.
	 */
	public int getCountTimeToInteract() {
		return countTimeToInteract;
	}

	/**
	 * Adds one per call. For example, three calls on a fresh instance take the count from 0 to 3.
	 * No method resets the count or sets it directly. After Integer.MAX_VALUE calls the int wraps
	 * to a negative value.
	 */
	public void incCountTimeToInteract() {
		this.countTimeToInteract = this.countTimeToInteract + 1;
	}

	public String getEnvName() {
		return envName;
	}

	/**
	 * Replaces the "NA" default. Passing null stores null, and toString would then print
	 * envName=null.
	 */
	public void setEnvName(String envName) {
		this.envName = envName;
	}

	public String getStrPageName() {
		return strPageName;
	}

	public void setStrPageName(String strPageName) {
		this.strPageName = strPageName;
	}

	public String getStrAverageDOM() {
		return strAverageDOM;
	}

	public void setStrAverageDOM(String strAverageDOM) {
		this.strAverageDOM = strAverageDOM;
	}

	public String getStrAverageOnload() {
		return strAverageOnload;
	}

	public void setStrAverageOnload(String strAverageOnload) {
		this.strAverageOnload = strAverageOnload;
	}

	public String getStrSessionCount() {
		return strSessionCount;
	}

	/**
	 * Stores the session count as given. No method checks it against the number of samples in any
	 * list.
	 */
	public void setStrSessionCount(String strSessionCount) {
		this.strSessionCount = strSessionCount;
	}

	public String getStrAverageReq() {
		return strAverageReq;
	}

	public void setStrAverageReq(String strAverageReq) {
		this.strAverageReq = strAverageReq;
	}

	public String getStrAverageReqDomContent() {
		return strAverageReqDomContent;
	}

	public void setStrAverageReqDomContent(String strAverageReqDomContent) {
		this.strAverageReqDomContent = strAverageReqDomContent;
	}

	public String getStrAverageReqOnLoad() {
		return strAverageReqOnLoad;
	}

	public void setStrAverageReqOnLoad(String strAverageReqOnLoad) {
		this.strAverageReqOnLoad = strAverageReqOnLoad;
	}

	public String getStrBrowserAverageReq() {
		return strBrowserAverageReq;
	}

	public void setStrBrowserAverageReq(String strBrowserAverageReq) {
		this.strBrowserAverageReq = strBrowserAverageReq;
	}

	public String getStrBrowserAverageReqDomContent() {
		return strBrowserAverageReqDomContent;
	}

	public void setStrBrowserAverageReqDomContent(String strBrowserAverageReqDomContent) {
		this.strBrowserAverageReqDomContent = strBrowserAverageReqDomContent;
	}

	public String getStrBrowserAverageReqOnLoad() {
		return strBrowserAverageReqOnLoad;
	}

	public void setStrBrowserAverageReqOnLoad(String strBrowserAverageReqOnLoad) {
		this.strBrowserAverageReqOnLoad = strBrowserAverageReqOnLoad;
	}

	public String getStrAverageByteRec() {
		return strAverageByteRec;
	}

	public void setStrAverageByteRec(String strAverageByteRec) {
		this.strAverageByteRec = strAverageByteRec;
	}

	public String getStrAverageByteSent() {
		return strAverageByteSent;
	}

	public void setStrAverageByteSent(String strAverageByteSent) {
		this.strAverageByteSent = strAverageByteSent;
	}

	public String getStrAveragePageLoad() {
		return strAveragePageLoad;
	}

	public void setStrAveragePageLoad(String strAveragePageLoad) {
		this.strAveragePageLoad = strAveragePageLoad;
	}

	/**
	 * The linked report objects are plain references. The getter returns the very object that was
	 * set, or null before any set.
	 */
	public HarPageSizeExcelInfo getHarPageSizeExcelInfo() {
		return harPageSizeExcelInfo;
	}

	public void setHarPageSizeExcelInfo(HarPageSizeExcelInfo harPageSizeExcelInfo) {
		this.harPageSizeExcelInfo = harPageSizeExcelInfo;
	}

	public HarPageDetailExcelInfo getHarPageDetailExcelInfo() {
		return harPageDetailExcelInfo;
	}

	public void setHarPageDetailExcelInfo(HarPageDetailExcelInfo harPageDetailExcelInfo) {
		this.harPageDetailExcelInfo = harPageDetailExcelInfo;
	}

	public HarFileInfo getHarFileInfo() {
		return harFileInfo;
	}

	public void setHarFileInfo(HarFileInfo harFileInfo) {
		this.harFileInfo = harFileInfo;
	}

	/**
	 * Returns the map reference itself, or null if setHarFileInfoMap was never called. Changes a
	 * caller makes to the returned map are seen by this instance.
	 */
	public HashMap<String, HarFileInfo> getHarFileInfoMap() {
		return harFileInfoMap;
	}

	/**
	 * Replaces the whole reference. No entries are merged with any earlier map.
	 */
	public void setHarFileInfoMap(HashMap<String, HarFileInfo> harFileInfoMap) {
		this.harFileInfoMap = harFileInfoMap;
	}

	/**
	 * Returns the live list, not a copy. Adding to or clearing the returned list changes this
	 * instance's samples directly.
	 */
	public ArrayList<Double> getArrDomLoad() {
		return arrDomLoad;
	}

	/**
	 * Appends one sample instead of replacing the list. For example, setArrDomLoad(1200.5)
	 * followed by setArrDomLoad(980.0) makes getArrDomLoad return [1200.5, 980.0]. The primitive
	 * argument is boxed to Double.
	 */
	public void setArrDomLoad(double dblTimeMS) {
		this.arrDomLoad.add(dblTimeMS);
	}

	public ArrayList<Double> getArrOnLoad() {
		return arrOnLoad;
	}

	/**
	 * Appends to arrOnLoad. Calling it twice with the same value stores the value twice, because
	 * duplicates are kept.
	 */
	public void setArrOnLoad(double dblTimeMS) {
		this.arrOnLoad.add(dblTimeMS);
	}

	public ArrayList<Double> getArrRequest() {
		return arrRequest;
	}

	/**
	 * Appends one request count. The list keeps samples in call order.
	 */
	public void setArrRequest(double dblRequest) {
		this.arrRequest.add(dblRequest);
	}

	public ArrayList<Double> getArrRequestDomContent() {
		return arrRequestDomContent;
	}

	/**
	 * Appends to the DOM-content request list. It leaves the whole-page arrRequest list unchanged.
	 */
	public void setArrRequestDomContent(double dblRequest) {
		this.arrRequestDomContent.add(dblRequest);
	}

	public ArrayList<Double> getArrRequestOnLoad() {
		return arrRequestOnLoad;
	}

	/**
	 * Appends to the onload request list only.
	 */
	public void setArrRequestOnLoad(double dblRequest) {
		this.arrRequestOnLoad.add(dblRequest);
	}

	public ArrayList<Double> getArrBrowserRequest() {
		return arrBrowserRequest;
	}

	/**
	 * Appends one browser-side request count. The non-browser lists are unaffected.
	 */
	public void setArrBrowserRequest(double dblRequest) {
		this.arrBrowserRequest.add(dblRequest);
	}

	public ArrayList<Double> getArrBrowserRequestDomContent() {
		return arrBrowserRequestDomContent;
	}

	/**
	 * Appends to the browser DOM-content request list.
	 */
	public void setArrBrowserRequestDomContent(double dblRequest) {
		this.arrBrowserRequestDomContent.add(dblRequest);
	}

	public ArrayList<Double> getArrBrowserRequestOnLoad() {
		return arrBrowserRequestOnLoad;
	}

	/**
	 * Appends to the browser onload request list.
	 */
	public void setArrBrowserRequestOnLoad(double dblRequest) {
		this.arrBrowserRequestOnLoad.add(dblRequest);
	}

	public ArrayList<Double> getArrByteRecv() {
		return arrByteRecv;
	}

	/**
	 * Appends one received-size sample. Nothing checks for negative or non-finite values, so NaN
	 * is stored as given.
	 */
	public void setArrByteRecv(double dblSize) {
		this.arrByteRecv.add(dblSize);
	}

	public ArrayList<Double> getArrByteSend() {
		return arrByteSend;
	}

	/**
	 * Appends one sent-size sample.
	 */
	public void setArrByteSend(double dblSize) {
		this.arrByteSend.add(dblSize);
	}

	/**
	 * Returns the live page-load sample list, spelled arrPazeLoad.
	 */
	public ArrayList<Double> getArrPazeLoad() {
		return arrPazeLoad;
	}

	/**
	 * Appends one page-load sample. strAveragePageLoad, minPageLoad and maxPageLoad are not
	 * updated by this call.
	 */
	public void setArrPazeLoad(double dblTimeMS) {
		this.arrPazeLoad.add(dblTimeMS);
	}

	public String getAverageStartRender() {
		return averageStartRender;
	}

	/**
	 * Stores the start-render average string. This is independent of arrStartRender.
	 */
	public void setAverageStartRender(String averageStartRender) {
		this.averageStartRender = averageStartRender;
	}

	public String getAverageEndRender() {
		return averageEndRender;
	}

	public void setAverageEndRender(String averageEndRender) {
		this.averageEndRender = averageEndRender;
	}

	public ArrayList<Double> getArrStartRender() {
		return arrStartRender;
	}

	/**
	 * Appends one start-render sample to the list returned by getArrStartRender.
	 */
	public void setArrStartRender(double dblStartRender) {
		this.arrStartRender.add(dblStartRender);
	}

	/**
	 * Returns the live end-render list. Its appending setter, setArrEndRender, appears after the
	 * time-to-interact pair.
	 */
	public ArrayList<Double> getArrEndRender() {
		return arrEndRender;
	}

	/**
	 * Appends one time-to-interact sample. countTimeToInteract is not incremented by this call, so
	 * callers that keep the counter must also call incCountTimeToInteract.
	 */
	public void setArrTimeToInteract(double dblTimeToInteract) {
		this.arrTimeToInteract.add(dblTimeToInteract);
	}

	public ArrayList<Double> getArrTimeToInteract() {
		return arrTimeToInteract;
	}

	/**
	 * Appends one end-render sample.
	 */
	public void setArrEndRender(double dblEndRender) {
		this.arrEndRender.add(dblEndRender);
	}

	/**
	 * Builds a string by concatenation, so null references print as "null". Each list prints all
	 * of its samples, which means the output grows with every append. Many fields are left out:
	 * the min, max, percentile and score values, the identifiers and groupName. The linked objects
	 * and the map are rendered through their own toString.
	 */
	@Override
	public String toString() {
		return "HarPageDataInfo [strScriptName=" + sessionPagename + ",strPageName=" + strPageName + ", strAverageDOM="
				+ strAverageDOM + ", strAverageOnload=" + strAverageOnload + ", strSessionCount=" + strSessionCount
				+ ", strAverageReq=" + strAverageReq + ", strAverageReqDomContent=" + strAverageReqDomContent
				+ ", strAverageReqOnLoad=" + strAverageReqOnLoad + ", strBrowserAverageReq=" + strBrowserAverageReq
				+ ", strBrowserAverageReqDomContent=" + strBrowserAverageReqDomContent + ", strBrowserAverageReqOnLoad="
				+ strBrowserAverageReqOnLoad + ", strAverageByteRec=" + strAverageByteRec + ", strAverageByteSent="
				+ strAverageByteSent + ", strAveragePageLoad=" + strAveragePageLoad + ", averageStartRender="
				+ averageStartRender + ", averageEndRender=" + averageEndRender + ", arrDomLoad=" + arrDomLoad
				+ ", arrOnLoad=" + arrOnLoad + ", arrRequest=" + arrRequest + ", arrBrowserRequest=" + arrBrowserRequest
				+ ", arrRequestDomContent=" + arrRequestDomContent + ", arrRequestOnLoad=" + arrRequestOnLoad
				+ ", arrBrowserRequestDomContent=" + arrBrowserRequestDomContent + ", arrBrowserRequestOnLoad="
				+ arrBrowserRequestOnLoad + ", arrByteRecv=" + arrByteRecv + ", arrByteSend=" + arrByteSend
				+ ", arrPazeLoad=" + arrPazeLoad + ", arrStartRender=" + arrStartRender + ", arrEndRender="
				+ arrEndRender + ", harPageSizeExcelInfo=" + harPageSizeExcelInfo + ", harPageDetailExcelInfo="
				+ harPageDetailExcelInfo + ", harFileInfo=" + harFileInfo + ", harFileInfoMap=" + harFileInfoMap
				+ ", envName=" + envName + ", avgTimeToInteract=" + strAverageTimeToInteract + ", mainURLStartDateTime="
				+ mainURLStartDateTime + "]";
	}

	/**
	 * Returns "-1" until set. This string is separate from arrTimeToInteract and from
	 * countTimeToInteract.
	 */
	public String getStrAverageTimeToInteract() {
		return strAverageTimeToInteract;
	}

	public void setStrAverageTimeToInteract(String strAverageTimeToInteract) {
		this.strAverageTimeToInteract = strAverageTimeToInteract;
	}

	public String getAverageSpeedIndex() {
		return averageSpeedIndex;
	}

	public void setAverageSpeedIndex(String averageSpeedIndex) {
		this.averageSpeedIndex = averageSpeedIndex;
	}

	public ArrayList<Double> getArrSpeedIndex() {
		return arrSpeedIndex;
	}

	/**
	 * Appends one speed-index sample. averageSpeedIndex keeps its own value.
	 */
	public void setArrSpeedIndex(double speedIndex) {
		this.arrSpeedIndex.add(speedIndex);
	}

	public String getStrHostName() {
		return strHostName;
	}

	public void setStrHostName(String strHostName) {
		this.strHostName = strHostName;
	}

	/**
	 * Minimum and maximum accessors for the timing fields store strings unchanged and return "0"
	 * before any set.
	 */
	public String getMinDom() {
		return minDom;
	}

	public void setMinDom(String minDom) {
		this.minDom = minDom;
	}

	public String getMinOnload() {
		return minOnload;
	}

	public void setMinOnload(String minOnload) {
		this.minOnload = minOnload;
	}

	public String getMinPageLoad() {
		return minPageLoad;
	}

	public void setMinPageLoad(String minPageLoad) {
		this.minPageLoad = minPageLoad;
	}

	public String getMaxDom() {
		return maxDom;
	}

	public void setMaxDom(String maxDom) {
		this.maxDom = maxDom;
	}

	public String getMaxOnload() {
		return maxOnload;
	}

	public void setMaxOnload(String maxOnload) {
		this.maxOnload = maxOnload;
	}

	public String getMaxPageLoad() {
		return maxPageLoad;
	}

	public void setMaxPageLoad(String maxPageLoad) {
		this.maxPageLoad = maxPageLoad;
	}

	/**
	 * The render minimum and maximum strings follow the same pattern and are never derived from
	 * arrStartRender or arrEndRender.
	 */
	public String getMinStartRender() {
		return minStartRender;
	}

	public void setMinStartRender(String minStartRender) {
		this.minStartRender = minStartRender;
	}

	public String getMinEndRender() {
		return minEndRender;
	}

	public void setMinEndRender(String minEndRender) {
		this.minEndRender = minEndRender;
	}

	public String getMaxStartRender() {
		return maxStartRender;
	}

	public void setMaxStartRender(String maxStartRender) {
		this.maxStartRender = maxStartRender;
	}

	public String getMaxEndRender() {
		return maxEndRender;
	}

	public void setMaxEndRender(String maxEndRender) {
		this.maxEndRender = maxEndRender;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	/**
	 * Stores any int, including negative values. The initial -1 is restored only if a caller sets
	 * it again.
	 */
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public String getSessionPagename() {
		return sessionPagename;
	}

	/**
	 * Replaces the empty default. toString prints this value as strScriptName.
	 */
	public void setSessionPagename(String sessionPagename) {
		this.sessionPagename = sessionPagename;
	}

	public String getStrScreenSize() {
		return strScreenSize;
	}

	public void setStrScreenSize(String strScreenSize) {
		this.strScreenSize = strScreenSize;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getBrowserName() {
		return browserName;
	}

	/**
	 * A null argument leaves getBrowserName returning null, which is the same as its initial
	 * state.
	 */
	public void setBrowserName(String browserName) {
		this.browserName = browserName;
	}

	/**
	 * This getter and its setter read and write strCumLayoutShift, not avgCumLayoutShift, even
	 * though their names say Average.
	 */
	public String getStrAverageCumLayoutShift() {
		return strCumLayoutShift;
	}

	public void setStrAverageCumLayoutShift(String strAverageCumLayoutShift) {
		this.strCumLayoutShift = strAverageCumLayoutShift;
	}

	/**
	 * The getter name ends in an underscore, while its setter, setStrLargestContentfulPaint, has
	 * none. Both access strLargestContentfulPaint.
	 */
	public String getStrLargestContentfulPaint_() {
		return strLargestContentfulPaint;
	}

	public void setStrLargestContentfulPaint(String strLargestContentfulPaint) {
		this.strLargestContentfulPaint = strLargestContentfulPaint;
	}

	public String getStrTotalBlockingTime() {
		return strTotalBlockingTime;
	}

	/**
	 * Writes strTotalBlockingTime and leaves avgTotalBlockingTime unchanged.
	 */
	public void setStrTotalBlockingTime(String strTotalBlockingTime) {
		this.strTotalBlockingTime = strTotalBlockingTime;
	}

	/**
	 * The ninetyPerc getters return "" until set. Each setter stores its argument as given.
	 */
	public String getNinetyPercDOM() {
		return ninetyPercDOM;
	}

	public void setNinetyPercDOM(String ninetyPercDOM) {
		this.ninetyPercDOM = ninetyPercDOM;
	}

	public String getNinetyPercOnLoad() {
		return ninetyPercOnLoad;
	}

	public void setNinetyPercOnLoad(String ninetyPercOnLoad) {
		this.ninetyPercOnLoad = ninetyPercOnLoad;
	}

	public String getNinetyPercPageLoad() {
		return ninetyPercPageLoad;
	}

	public void setNinetyPercPageLoad(String ninetyPercPageLoad) {
		this.ninetyPercPageLoad = ninetyPercPageLoad;
	}

	public String getNinetyPercByteRec() {
		return ninetyPercByteRec;
	}

	public void setNinetyPercByteRec(String ninetyPercByteRec) {
		this.ninetyPercByteRec = ninetyPercByteRec;
	}

	public String getNinetyPercByteSent() {
		return ninetyPercByteSent;
	}

	public void setNinetyPercByteSent(String ninetyPercByteSent) {
		this.ninetyPercByteSent = ninetyPercByteSent;
	}

	/**
	 * The ninetyPerc backend, DOM-element, request-count and byte accessors follow, all storing
	 * plain strings.
	 */
	public String getNinetyPercBackendRespTime() {
		return ninetyPercBackendRespTime;
	}

	public void setNinetyPercBackendRespTime(String ninetyPercBackendRespTime) {
		this.ninetyPercBackendRespTime = ninetyPercBackendRespTime;
	}

	public String getNinetyPercDomElement() {
		return ninetyPercDomElement;
	}

	public void setNinetyPercDomElement(String ninetyPercDomElement) {
		this.ninetyPercDomElement = ninetyPercDomElement;
	}

	public String getNinetyPercReqCountBeforeDomContent() {
		return ninetyPercReqCountBeforeDomContent;
	}

	public void setNinetyPercReqCountBeforeDomContent(String ninetyPercReqCountBeforeDomContent) {
		this.ninetyPercReqCountBeforeDomContent = ninetyPercReqCountBeforeDomContent;
	}

	public String getNinetyPercReqCountBeforeOnLoad() {
		return ninetyPercReqCountBeforeOnLoad;
	}

	public void setNinetyPercReqCountBeforeOnLoad(String ninetyPercReqCountBeforeOnLoad) {
		this.ninetyPercReqCountBeforeOnLoad = ninetyPercReqCountBeforeOnLoad;
	}

	public String getNinetyPercBytesReceivedBeforeDomContent() {
		return ninetyPercBytesReceivedBeforeDomContent;
	}

	public void setNinetyPercBytesReceivedBeforeDomContent(String ninetyPercBytesReceivedBeforeDomContent) {
		this.ninetyPercBytesReceivedBeforeDomContent = ninetyPercBytesReceivedBeforeDomContent;
	}

	public String getNinetyPercBytesReceivedBeforeOnLoad() {
		return ninetyPercBytesReceivedBeforeOnLoad;
	}

	public void setNinetyPercBytesReceivedBeforeOnLoad(String ninetyPercBytesReceivedBeforeOnLoad) {
		this.ninetyPercBytesReceivedBeforeOnLoad = ninetyPercBytesReceivedBeforeOnLoad;
	}

	public String getNinetyPercAvgReq() {
		return ninetyPercAvgReq;
	}

	public void setNinetyPercAvgReq(String ninetyPercAvgReq) {
		this.ninetyPercAvgReq = ninetyPercAvgReq;
	}

	public String getNinetyPercSpeedIndex() {
		return ninetyPercSpeedIndex;
	}

	public void setNinetyPercSpeedIndex(String ninetyPercSpeedIndex) {
		this.ninetyPercSpeedIndex = ninetyPercSpeedIndex;
	}

	public String getNinetyPercTimeToInteract() {
		return ninetyPercTimeToInteract;
	}

	/**
	 * Assigns ninetyPercTimeToInteract. The parameter name starts with set, but it is only the
	 * incoming value.
	 */
	public void setNinetyPercTimeToInteract(String setNinetyPercTimeToInteract) {
		this.ninetyPercTimeToInteract = setNinetyPercTimeToInteract;
	}

	public String getNinetyPercFirstPaint() {
		return ninetyPercFirstPaint;
	}

	public void setNinetyPercFirstPaint(String ninetyPercFirstPaint) {
		this.ninetyPercFirstPaint = ninetyPercFirstPaint;
	}

	public String getNinetyPercFirstContentfulPaint() {
		return ninetyPercFirstContentfulPaint;
	}

	public void setNinetyPercFirstContentfulPaint(String ninetyPercFirstContentfulPaint) {
		this.ninetyPercFirstContentfulPaint = ninetyPercFirstContentfulPaint;
	}

	public String getNinetyPercLargestContentfulPaint() {
		return ninetyPercLargestContentfulPaint;
	}

	public void setNinetyPercLargestContentfulPaint(String ninetyPercLargestContentfulPaint) {
		this.ninetyPercLargestContentfulPaint = ninetyPercLargestContentfulPaint;
	}

	public String getNinetyPercCumLayoutShift() {
		return ninetyPercCumLayoutShift;
	}

	public void setNinetyPercCumLayoutShift(String ninetyPercCumLayoutShift) {
		this.ninetyPercCumLayoutShift = ninetyPercCumLayoutShift;
	}

	public String getNinetyPercTotalBlockingTime() {
		return ninetyPercTotalBlockingTime;
	}

	public void setNinetyPercTotalBlockingTime(String ninetyPercTotalBlockingTime) {
		this.ninetyPercTotalBlockingTime = ninetyPercTotalBlockingTime;
	}

	/**
	 * The ninetyFifthPerc accessors start here. Their unset values are "" for timings and null for
	 * scores.
	 */
	public String getNinetyFifthPercDOM() {
		return ninetyFifthPercDOM;
	}

	public void setNinetyFifthPercDOM(String ninetyFifthPercDOM) {
		this.ninetyFifthPercDOM = ninetyFifthPercDOM;
	}

	public String getNinetyFifthPercOnLoad() {
		return ninetyFifthPercOnLoad;
	}

	public void setNinetyFifthPercOnLoad(String ninetyFifthPercOnLoad) {
		this.ninetyFifthPercOnLoad = ninetyFifthPercOnLoad;
	}

	/**
	 * The page-load getter is separated from its setter by the end-render pair. Declaration order
	 * has no effect on behavior.
	 */
	public String getNinetyFifthPercPageLoad() {
		return ninetyFifthPercPageLoad;
	}

	public String getNinetyFifthPercEndRender() {
		return ninetyFifthPercEndRender;
	}

	public void setNinetyFifthPercEndRender(String ninetyFifthPercEndRender) {
		this.ninetyFifthPercEndRender = ninetyFifthPercEndRender;
	}

	public void setNinetyFifthPercPageLoad(String ninetyFifthPercPageLoad) {
		this.ninetyFifthPercPageLoad = ninetyFifthPercPageLoad;
	}

	public String getNinetyFifthPercByteRec() {
		return ninetyFifthPercByteRec;
	}

	public void setNinetyFifthPercByteRec(String ninetyFifthPercByteRec) {
		this.ninetyFifthPercByteRec = ninetyFifthPercByteRec;
	}

	public String getNinetyFifthPercByteSent() {
		return ninetyFifthPercByteSent;
	}

	public void setNinetyFifthPercByteSent(String ninetyFifthPercByteSent) {
		this.ninetyFifthPercByteSent = ninetyFifthPercByteSent;
	}

	public String getNinetyFifthPercReq() {
		return ninetyFifthPercReq;
	}

	public void setNinetyFifthPercReq(String ninetyFifthPercReq) {
		this.ninetyFifthPercReq = ninetyFifthPercReq;
	}

	/**
	 * The field and accessor names end in a lowercase "browser". Callers must match that casing.
	 */
	public String getNinetyFifthPercbrowser() {
		return ninetyFifthPercbrowser;
	}

	public void setNinetyFifthPercbrowser(String ninetyFifthPercbrowser) {
		this.ninetyFifthPercbrowser = ninetyFifthPercbrowser;
	}

	public String getNinetyFifthPercStartRender() {
		return ninetyFifthPercStartRender;
	}

	public void setNinetyFifthPercStartRender(String ninetyFifthPercStartRender) {
		this.ninetyFifthPercStartRender = ninetyFifthPercStartRender;
	}

	public String getNinetyFifthPercBackendRespTime() {
		return ninetyFifthPercBackendRespTime;
	}

	public void setNinetyFifthPercBackendRespTime(String ninetyFifthPercBackendRespTime) {
		this.ninetyFifthPercBackendRespTime = ninetyFifthPercBackendRespTime;
	}

	public String getNinetyFifthPercDomElement() {
		return ninetyFifthPercDomElement;
	}

	public void setNinetyFifthPercDomElement(String ninetyFifthPercDomElement) {
		this.ninetyFifthPercDomElement = ninetyFifthPercDomElement;
	}

	public String getNinetyFifthPercReqCountBeforeDomContent() {
		return ninetyFifthPercReqCountBeforeDomContent;
	}

	public void setNinetyFifthPercReqCountBeforeDomContent(String ninetyFifthPercReqCountBeforeDomContent) {
		this.ninetyFifthPercReqCountBeforeDomContent = ninetyFifthPercReqCountBeforeDomContent;
	}

	public String getNinetyFifthPercReqCountBeforeOnLoad() {
		return ninetyFifthPercReqCountBeforeOnLoad;
	}

	public void setNinetyFifthPercReqCountBeforeOnLoad(String ninetyFifthPercReqCountBeforeOnLoad) {
		this.ninetyFifthPercReqCountBeforeOnLoad = ninetyFifthPercReqCountBeforeOnLoad;
	}

	public String getNinetyFifthPercBytesReceivedBeforeDomContent() {
		return ninetyFifthPercBytesReceivedBeforeDomContent;
	}

	public void setNinetyFifthPercBytesReceivedBeforeDomContent(
			String ninetyFifthPercBytesReceivedBeforeDomContent) {
		this.ninetyFifthPercBytesReceivedBeforeDomContent = ninetyFifthPercBytesReceivedBeforeDomContent;
	}

	public String getNinetyFifthPercBytesReceivedBeforeOnLoad() {
		return ninetyFifthPercBytesReceivedBeforeOnLoad;
	}

	public void setNinetyFifthPercBytesReceivedBeforeOnLoad(String ninetyFifthPercBytesReceivedBeforeOnLoad) {
		this.ninetyFifthPercBytesReceivedBeforeOnLoad = ninetyFifthPercBytesReceivedBeforeOnLoad;
	}

	public String getNinetyFifthPercSpeedIndex() {
		return ninetyFifthPercSpeedIndex;
	}

	public void setNinetyFifthPercSpeedIndex(String ninetyFifthPercSpeedIndex) {
		this.ninetyFifthPercSpeedIndex = ninetyFifthPercSpeedIndex;
	}

	public String getNinetyFifthPercTimeToInteract() {
		return ninetyFifthPercTimeToInteract;
	}

	/**
	 * Assigns ninetyFifthPercTimeToInteract from a parameter whose name starts with set.
	 */
	public void setNinetyFifthPercTimeToInteract(String setNinetyFifthPercTimeToInteract) {
		this.ninetyFifthPercTimeToInteract = setNinetyFifthPercTimeToInteract;
	}

	public String getNinetyFifthPercFirstPaint() {
		return ninetyFifthPercFirstPaint;
	}

	public void setNinetyFifthPercFirstPaint(String ninetyFifthPercFirstPaint) {
		this.ninetyFifthPercFirstPaint = ninetyFifthPercFirstPaint;
	}

	public String getNinetyFifthPercFirstContentfulPaint() {
		return ninetyFifthPercFirstContentfulPaint;
	}

	public void setNinetyFifthPercFirstContentfulPaint(String ninetyFifthPercFirstContentfulPaint) {
		this.ninetyFifthPercFirstContentfulPaint = ninetyFifthPercFirstContentfulPaint;
	}

	public String getNinetyFifthPercLargestContentfulPaint() {
		return ninetyFifthPercLargestContentfulPaint;
	}

	public void setNinetyFifthPercLargestContentfulPaint(String ninetyFifthPercLargestContentfulPaint) {
		this.ninetyFifthPercLargestContentfulPaint = ninetyFifthPercLargestContentfulPaint;
	}

	public String getNinetyFifthPercCumLayoutShift() {
		return ninetyFifthPercCumLayoutShift;
	}

	public void setNinetyFifthPercCumLayoutShift(String ninetyFifthPercCumLayoutShift) {
		this.ninetyFifthPercCumLayoutShift = ninetyFifthPercCumLayoutShift;
	}

	public String getNinetyFifthPercTotalBlockingTime() {
		return ninetyFifthPercTotalBlockingTime;
	}

	public void setNinetyFifthPercTotalBlockingTime(String ninetyFifthPercTotalBlockingTime) {
		this.ninetyFifthPercTotalBlockingTime = ninetyFifthPercTotalBlockingTime;
	}

	/**
	 * The ninetyNinePerc accessors start here. Several setter parameters are spelled ninetyNinety,
	 * but each one still writes the matching ninetyNinePerc field.
	 */
	public String getNinetyNinePercDOM() {
		return ninetyNinePercDOM;
	}

	public void setNinetyNinePercDOM(String ninetyNinetyPercDOM) {
		this.ninetyNinePercDOM = ninetyNinetyPercDOM;
	}

	public String getNinetyNinePercOnLoad() {
		return ninetyNinePercOnLoad;
	}

	public void setNinetyNinePercOnLoad(String ninetyNinetyPercOnLoad) {
		this.ninetyNinePercOnLoad = ninetyNinetyPercOnLoad;
	}

	public String getNinetyNinePercPageLoad() {
		return ninetyNinePercPageLoad;
	}

	public void setNinetyNinePercPageLoad(String ninetyNinetyPercPageLoad) {
		this.ninetyNinePercPageLoad = ninetyNinetyPercPageLoad;
	}

	public String getNinetyNinePercByteRec() {
		return ninetyNinePercByteRec;
	}

	public void setNinetyNinePercByteRec(String ninetyNinetyPercByteRec) {
		this.ninetyNinePercByteRec = ninetyNinetyPercByteRec;
	}

	public String getNinetyNinePercByteSent() {
		return ninetyNinePercByteSent;
	}

	public void setNinetyNinePercByteSent(String ninetyNinetyPercByteSent) {
		this.ninetyNinePercByteSent = ninetyNinetyPercByteSent;
	}

	public String getNinetyNinePercAvgReq() {
		return ninetyNinePercAvgReq;
	}

	public void setNinetyNinePercAvgReq(String ninetyNinetyPercAvgReq) {
		this.ninetyNinePercAvgReq = ninetyNinetyPercAvgReq;
	}

	public String getNinetyNinePercSpeedIndex() {
		return ninetyNinePercSpeedIndex;
	}

	public void setNinetyNinePercSpeedIndex(String ninetyNinePercSpeedIndex) {
		this.ninetyNinePercSpeedIndex = ninetyNinePercSpeedIndex;
	}

	public String getNinetyNinePercTimeToInteract() {
		return ninetyNinePercTimeToInteract;
	}

	/**
	 * Assigns ninetyNinePercTimeToInteract. Like the other two time-to-interact setters, its
	 * parameter name starts with set.
	 */
	public void setNinetyNinePercTimeToInteract(String setNinetyNinePercTimeToInteract) {
		this.ninetyNinePercTimeToInteract = setNinetyNinePercTimeToInteract;
	}

	public String getNinetyNinePercBackendRespTime() {
		return ninetyNinePercBackendRespTime;
	}

	public void setNinetyNinePercBackendRespTime(String ninetyNinePercBackendRespTime) {
		this.ninetyNinePercBackendRespTime = ninetyNinePercBackendRespTime;
	}

	public String getNinetyNinePercDomElement() {
		return ninetyNinePercDomElement;
	}

	public void setNinetyNinePercDomElement(String ninetyNinePercDomElement) {
		this.ninetyNinePercDomElement = ninetyNinePercDomElement;
	}

	public String getNinetyNinePercReqCountBeforeDomContent() {
		return ninetyNinePercReqCountBeforeDomContent;
	}

	public void setNinetyNinePercReqCountBeforeDomContent(String ninetyNinePercReqCountBeforeDomContent) {
		this.ninetyNinePercReqCountBeforeDomContent = ninetyNinePercReqCountBeforeDomContent;
	}

	public String getNinetyNinePercReqCountBeforeOnLoad() {
		return ninetyNinePercReqCountBeforeOnLoad;
	}

	public void setNinetyNinePercReqCountBeforeOnLoad(String ninetyNinePercReqCountBeforeOnLoad) {
		this.ninetyNinePercReqCountBeforeOnLoad = ninetyNinePercReqCountBeforeOnLoad;
	}

	public String getNinetyNinePercBytesReceivedBeforeDomContent() {
		return ninetyNinePercBytesReceivedBeforeDomContent;
	}

	public void setNinetyNinePercBytesReceivedBeforeDomContent(
			String ninetyNinePercBytesReceivedBeforeDomContent) {
		this.ninetyNinePercBytesReceivedBeforeDomContent = ninetyNinePercBytesReceivedBeforeDomContent;
	}

	public String getNinetyNinePercBytesReceivedBeforeOnLoad() {
		return ninetyNinePercBytesReceivedBeforeOnLoad;
	}

	public void setNinetyNinePercBytesReceivedBeforeOnLoad(String ninetyNinePercBytesReceivedBeforeOnLoad) {
		this.ninetyNinePercBytesReceivedBeforeOnLoad = ninetyNinePercBytesReceivedBeforeOnLoad;
	}

	public String getNinetyNinePercFirstPaint() {
		return ninetyNinePercFirstPaint;
	}

	public void setNinetyNinePercFirstPaint(String ninetyNinePercFirstPaint) {
		this.ninetyNinePercFirstPaint = ninetyNinePercFirstPaint;
	}

	public String getNinetyNinePercFirstContentfulPaint() {
		return ninetyNinePercFirstContentfulPaint;
	}

	public void setNinetyNinePercFirstContentfulPaint(String ninetyNinePercFirstContentfulPaint) {
		this.ninetyNinePercFirstContentfulPaint = ninetyNinePercFirstContentfulPaint;
	}

	public String getNinetyNinePercLargestContentfulPaint() {
		return ninetyNinePercLargestContentfulPaint;
	}

	public void setNinetyNinePercLargestContentfulPaint(String ninetyNinePercLargestContentfulPaint) {
		this.ninetyNinePercLargestContentfulPaint = ninetyNinePercLargestContentfulPaint;
	}

	public String getNinetyNinePercCumLayoutShift() {
		return ninetyNinePercCumLayoutShift;
	}

	public void setNinetyNinePercCumLayoutShift(String ninetyNinePercCumLayoutShift) {
		this.ninetyNinePercCumLayoutShift = ninetyNinePercCumLayoutShift;
	}

	public String getNinetyNinePercTotalBlockingTime() {
		return ninetyNinePercTotalBlockingTime;
	}

	public void setNinetyNinePercTotalBlockingTime(String ninetyNinePercTotalBlockingTime) {
		this.ninetyNinePercTotalBlockingTime = ninetyNinePercTotalBlockingTime;
	}

	/**
	 * Returns "" until setNinetyNinePercbrowser runs. The lowercase b matches the ninetyFifthPerc
	 * version.
	 */
	public String getNinetyNinePercbrowser() {
		return ninetyNinePercbrowser;
	}

	public void setNinetyNinePercbrowser(String ninetyNinePercbrowser) {
		this.ninetyNinePercbrowser = ninetyNinePercbrowser;
	}

	public String getNinetyNinePercStartRender() {
		return ninetyNinePercStartRender;
	}

	public void setNinetyNinePercStartRender(String ninetyNinePercStartRender) {
		this.ninetyNinePercStartRender = ninetyNinePercStartRender;
	}

	public String getNinetyNinePercEndRender() {
		return ninetyNinePercEndRender;
	}

	public void setNinetyNinePercEndRender(String ninetyNinePercEndRender) {
		this.ninetyNinePercEndRender = ninetyNinePercEndRender;
	}

	/**
	 * The score getters for all three groups return null, not "", when they have never been set.
	 */
	public String getNinetyPercPerformanceScore() {
		return ninetyPercPerformanceScore;
	}

	/**
	 * The parameter name has an extra Perc in it, but it is assigned to
	 * ninetyPercPerformanceScore.
	 */
	public void setNinetyPercPerformanceScore(String ninetyPercPerformancePercScore) {
		this.ninetyPercPerformanceScore = ninetyPercPerformancePercScore;
	}

	public String getNinetyPercPWAScore() {
		return ninetyPercPWAScore;
	}

	public void setNinetyPercPWAScore(String ninetyPercPWAPercScore) {
		this.ninetyPercPWAScore = ninetyPercPWAPercScore;
	}

	public String getNinetyPercAccessibilityScore() {
		return ninetyPercAccessibilityScore;
	}

	public void setNinetyPercAccessibilityScore(String ninetyPercAccessibilityPercScore) {
		this.ninetyPercAccessibilityScore = ninetyPercAccessibilityPercScore;
	}

	public String getNinetyPercBestPracticeScore() {
		return ninetyPercBestPracticeScore;
	}

	public void setNinetyPercBestPracticeScore(String ninetyPercBestPracticePercScore) {
		this.ninetyPercBestPracticeScore = ninetyPercBestPracticePercScore;
	}

	public String getNinetyPercSEOScore() {
		return ninetyPercSEOScore;
	}

	public void setNinetyPercSEOScore(String ninetyPercSEOPercScore) {
		this.ninetyPercSEOScore = ninetyPercSEOPercScore;
	}

	public String getNinetyPercFirstMeaningfulPaint() {
		return ninetyPercFirstMeaningfulPaint;
	}

	public void setNinetyPercFirstMeaningfulPaint(String ninetyPercFirstMeaningfulPaintPerc) {
		this.ninetyPercFirstMeaningfulPaint = ninetyPercFirstMeaningfulPaintPerc;
	}

	public String getNinetyPercFirstCPUIdle() {
		return ninetyPercFirstCPUIdle;
	}

	public void setNinetyPercFirstCPUIdle(String ninetyPercFirstCPUIdlePerc) {
		this.ninetyPercFirstCPUIdle = ninetyPercFirstCPUIdlePerc;
	}

	public String getNinetyPercInputLatency() {
		return ninetyPercInputLatency;
	}

	public void setNinetyPercInputLatency(String ninetyPercInputLatencyPerc) {
		this.ninetyPercInputLatency = ninetyPercInputLatencyPerc;
	}

	/**
	 * The ninetyFifthPerc score accessors mirror the ninetyPerc ones, with null as the unset
	 * value.
	 */
	public String getNinetyFifthPercPerformanceScore() {
		return ninetyFifthPercPerformanceScore;
	}

	public void setNinetyFifthPercPerformanceScore(String ninetyFifthPercPerformanceScore) {
		this.ninetyFifthPercPerformanceScore = ninetyFifthPercPerformanceScore;
	}

	public String getNinetyFifthPercPWAScore() {
		return ninetyFifthPercPWAScore;
	}

	public void setNinetyFifthPercPWAScore(String ninetyFifthPercPWAScore) {
		this.ninetyFifthPercPWAScore = ninetyFifthPercPWAScore;
	}

	public String getNinetyFifthPercAccessibilityScore() {
		return ninetyFifthPercAccessibilityScore;
	}

	public void setNinetyFifthPercAccessibilityScore(String ninetyFifthPercAccessibilityScore) {
		this.ninetyFifthPercAccessibilityScore = ninetyFifthPercAccessibilityScore;
	}

	public String getNinetyFifthPercBestPracticeScore() {
		return ninetyFifthPercBestPracticeScore;
	}

	public void setNinetyFifthPercBestPracticeScore(String ninetyFifthPercBestPracticeScore) {
		this.ninetyFifthPercBestPracticeScore = ninetyFifthPercBestPracticeScore;
	}

	public String getNinetyFifthPercSEOScore() {
		return ninetyFifthPercSEOScore;
	}

	public void setNinetyFifthPercSEOScore(String ninetyFifthPercSEOScore) {
		this.ninetyFifthPercSEOScore = ninetyFifthPercSEOScore;
	}

	public String getNinetyFifthPercFirstMeaningfulPaint() {
		return ninetyFifthPercFirstMeaningfulPaint;
	}

	public void setNinetyFifthPercFirstMeaningfulPaint(String ninetyFifthPercFirstMeaningfulPaint) {
		this.ninetyFifthPercFirstMeaningfulPaint = ninetyFifthPercFirstMeaningfulPaint;
	}

	public String getNinetyFifthPercFirstCPUIdle() {
		return ninetyFifthPercFirstCPUIdle;
	}

	public void setNinetyFifthPercFirstCPUIdle(String ninetyFifthPercFirstCPUIdle) {
		this.ninetyFifthPercFirstCPUIdle = ninetyFifthPercFirstCPUIdle;
	}

	public String getNinetyFifthPercInputLatency() {
		return ninetyFifthPercInputLatency;
	}

	public void setNinetyFifthPercInputLatency(String ninetyFifthPercInputLatency) {
		this.ninetyFifthPercInputLatency = ninetyFifthPercInputLatency;
	}

	/**
	 * The ninetyNinePerc score accessors complete the three score groups. Each stores exactly the
	 * string it is given.
	 */
	public String getNinetyNinePercPerformanceScore() {
		return ninetyNinePercPerformanceScore;
	}

	public void setNinetyNinePercPerformanceScore(String ninetyNinePercPerformanceScore) {
		this.ninetyNinePercPerformanceScore = ninetyNinePercPerformanceScore;
	}

	public String getNinetyNinePercPWAScore() {
		return ninetyNinePercPWAScore;
	}

	public void setNinetyNinePercPWAScore(String ninetyNinePercPWAScore) {
		this.ninetyNinePercPWAScore = ninetyNinePercPWAScore;
	}

	public String getNinetyNinePercAccessibilityScore() {
		return ninetyNinePercAccessibilityScore;
	}

	public void setNinetyNinePercAccessibilityScore(String ninetyNinePercAccessibilityScore) {
		this.ninetyNinePercAccessibilityScore = ninetyNinePercAccessibilityScore;
	}

	public String getNinetyNinePercBestPracticeScore() {
		return ninetyNinePercBestPracticeScore;
	}

	public void setNinetyNinePercBestPracticeScore(String ninetyNinePercBestPracticeScore) {
		this.ninetyNinePercBestPracticeScore = ninetyNinePercBestPracticeScore;
	}

	public String getNinetyNinePercSEOScore() {
		return ninetyNinePercSEOScore;
	}

	public void setNinetyNinePercSEOScore(String ninetyNinePercSEOScore) {
		this.ninetyNinePercSEOScore = ninetyNinePercSEOScore;
	}

	public String getNinetyNinePercFirstMeaningfulPaint() {
		return ninetyNinePercFirstMeaningfulPaint;
	}

	public void setNinetyNinePercFirstMeaningfulPaint(String ninetyNinePercFirstMeaningfulPaint) {
		this.ninetyNinePercFirstMeaningfulPaint = ninetyNinePercFirstMeaningfulPaint;
	}

	public String getNinetyNinePercFirstCPUIdle() {
		return ninetyNinePercFirstCPUIdle;
	}

	public void setNinetyNinePercFirstCPUIdle(String ninetyNinePercFirstCPUIdle) {
		this.ninetyNinePercFirstCPUIdle = ninetyNinePercFirstCPUIdle;
	}

	public String getNinetyNinePercInputLatency() {
		return ninetyNinePercInputLatency;
	}

	/**
	 * Stores the last of the score values. Like every string setter in the class, it does no
	 * validation or parsing.
	 */
	public void setNinetyNinePercInputLatency(String ninetyNinePercInputLatency) {
		this.ninetyNinePercInputLatency = ninetyNinePercInputLatency;
	}

}
