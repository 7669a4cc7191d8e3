/*
 * A mutable value holder for page-level measurements: entry and cache counts, bytes sent and
 * received, load and render timings, per-type request counters, byte totals and percentages, plus
 * text labels and a string map. No method computes or checks one field from another. Callers fill
 * each value through its setter and read it back through the matching getter. toString gives a
 * one-line dump of most fields for logging.
 */
package pac1.Bean;

import java.util.HashMap;

public class HarFileInfo {

	/**
	 * Entry, cache and byte tallies are held as doubles, so a caller may store fractional values.
	 * Each starts at zero until its setter runs, so an unset tally cannot be told apart from a
	 * real zero.
	 */
	private double countEntry = 0,
			totalBrowserCache = 0,
			countEntryDomContent = 0,
			countEntryOnLoad = 0,
			countBrowserCacheDomContent = 0,
			countBrowserCacheOnLoad = 0,
			totalByteSend = 0,
			totalByteReceive = 0;
	/**
	 * Page times kept as float, unlike the long onloadTime and onContentLoad fields below. Callers
	 * must read each field with the type its getter returns.
	 */
	private float domOnloadPageTime = 0.0f,
			onloadPageTime = 0.0f;
	/**
	 * Starts as an empty string rather than null, so reading it before any setter call gives a
	 * non-null value.
	 */
	private String partitionName = "";
	/**
	 * Render milestones and speedIndex share float precision. All three stay 0.0f until set.
	 */
	private float startRender = 0.0f,
			endRender = 0.0f,
			speedIndex = 0.0f;
	/**
	 * Per-type request counters. totalCntr is stored on its own and is not summed from the other
	 * five, so the caller keeps them consistent.
	 */
	private int HTMLCntr = 0,
			CSSCntr = 0,
			JSCntr = 0,
			IMAGECntr = 0,
			OTHERCntr = 0,
			totalCntr = 0;
	/**
	 * Byte sizes and percentages for the same five types, plus pageLoadTime. The percentages are
	 * never derived here from the byte totals. For example, with HTMLNumByte at 200 and
	 * totalNumByte at 1000, HTMLPercent stays 0 unless a caller sets it to 20.
	 */
	private double HTMLNumByte = 0,
			CSSNumByte = 0,
			JSNumByte = 0,
			IMAGENumByte = 0,
			OTHERNumByte = 0,
			totalNumByte = 0,
			HTMLPercent = 0,
			CSSPercent = 0,
			JSPercent = 0,
			IMAGEPercent = 0,
			OTHERPercent = 0,
			pageLoadTime = 0;
	/**
	 * Empty by default, like partitionName, so toString prints nothing after the equals sign until
	 * a name is set.
	 */
	private String fileName = "";
	/**
	 * Held as long, unlike the float and double timings above. pageStartDateTime uses the same
	 * type.
	 */
	private long onloadTime = 0, onContentLoad = 0, pageStartDateTime= 0;
	private float timeToInteract = 0.0f;
	/**
	 * No initializer, so this is null until setCookiesCavNV is called.
	 */
	private String cookiesCavNV;
	/**
	 * Explicitly null until set. Callers should check for null before using it.
	 */
	private String browserName = null;
	/**
	 * Null until setPatternCustomFieldsMap is called. The class never creates an empty map itself.
	 */
	private HashMap<String, String> patternCustomFieldsMap;

	public String getCookiesCavNV() {
		return cookiesCavNV;
	}

	public void setCookiesCavNV(String cookiesCavNV) {
		this.cookiesCavNV = cookiesCavNV;
	}

	public String getBrowserName() {
		return browserName;
	}

	public void setBrowserName(String browserName) {
		this.browserName = browserName;
	}

	/**
	 * Returns the stored map reference itself, so changes the caller makes to it are seen through
	 * this object too.
	 */
	public HashMap<String, String> getPatternCustomFieldsMap() {
		return patternCustomFieldsMap;
	}

	/**
	 * Stores the reference it is given without copying, so the caller and this object share one
	 * map.
	 */
	public void setPatternCustomFieldsMap(HashMap<String, String> patternCustomFieldsMap) {
		this.patternCustomFieldsMap = patternCustomFieldsMap;
	}

	public float getTimeToInteract() {
		return timeToInteract;
	}

	/**
	 * Stores the value as given. No range or sign check is made.
	 */
	public void setTimeToInteract(float timeToIntract) {
		this.timeToInteract = timeToIntract;
	}

	public double getCountEntry() {
		return countEntry;
	}

	/**
	 * Accepts any double, including negatives. Nothing here keeps it in step with the other
	 * counts.
	 */
	public void setCountEntry(double countEntry) {
		this.countEntry = countEntry;
	}

	public double getCountEntryDomContent() {
		return countEntryDomContent;
	}

	public void setCountEntryDomContent(double countEntryDomContent) {
		this.countEntryDomContent = countEntryDomContent;
	}

	public double getCountEntryOnLoad() {
		return countEntryOnLoad;
	}

	public void setCountEntryOnLoad(double countEntryOnLoad) {
		this.countEntryOnLoad = countEntryOnLoad;
	}

	public double getCountBrowserCacheDomContent() {
		return countBrowserCacheDomContent;
	}

	public void setCountBrowserCacheDomContent(double countBrowserCacheDomContent) {
		this.countBrowserCacheDomContent = countBrowserCacheDomContent;
	}

	public double getCountBrowserCacheOnLoad() {
		return countBrowserCacheOnLoad;
	}

	public void setCountBrowserCacheOnLoad(double countBrowserCacheOnLoad) {
		this.countBrowserCacheOnLoad = countBrowserCacheOnLoad;
	}

	public String getPartitionName() {
		return partitionName;
	}

	public void setPartitionName(String partitionName) {
		this.partitionName = partitionName;
	}

	public double getTotalBrowserCache() {
		return totalBrowserCache;
	}

	public void setTotalBrowserCache(double totalBrowserCache) {
		this.totalBrowserCache = totalBrowserCache;
	}

	public double getTotalByteSend() {
		return totalByteSend;
	}

	public void setTotalByteSend(double totalByteSend) {
		this.totalByteSend = totalByteSend;
	}

	public double getTotalByteReceive() {
		return totalByteReceive;
	}

	public void setTotalByteReceive(double totalByteReceive) {
		this.totalByteReceive = totalByteReceive;
	}

	public float getDomOnloadPageTime() {
		return domOnloadPageTime;
	}

	public void setDomOnloadPageTime(float domOnloadPageTime) {
		this.domOnloadPageTime = domOnloadPageTime;
	}

	public float getOnloadPageTime() {
		return onloadPageTime;
	}

	public void setOnloadPageTime(float onloadPageTime) {
		this.onloadPageTime = onloadPageTime;
	}

	public float getStartRender() {
		return startRender;
	}

	public void setStartRender(float startRender) {
		this.startRender = startRender;
	}

	public float getEndRender() {
		return endRender;
	}

	public void setEndRender(float endRender) {
		this.endRender = endRender;
	}

	public int getHTMLCntr() {
		return HTMLCntr;
	}
	
	public void setHTMLCntr(int htmlCntr) {
		HTMLCntr = htmlCntr;
	}
	
	public int getCSSCntr() {
		return CSSCntr;
	}
	
	public void setCSSCntr(int cssCntr) {
		CSSCntr = cssCntr;
	}
	
	public int getJSCntr() {
		return JSCntr;
	}
	
	public void setJSCntr(int jsCntr) {
		JSCntr = jsCntr;
	}
	
	public int getIMAGECntr() {
		return IMAGECntr;
	}
	
	public void setIMAGECntr(int imageCntr) {
		IMAGECntr = imageCntr;
	}
	public int getOTHERCntr() {
		return OTHERCntr;
	}
	
	public void setOTHERCntr(int otherCntr) {
		OTHERCntr = otherCntr;
	}
	
	public double getHTMLNumByte() {
		return HTMLNumByte;
	}
	
	public void setHTMLNumByte(double htmlNumByte) {
		HTMLNumByte = htmlNumByte;
	}
	
	public double getCSSNumByte() {
		return CSSNumByte;
	}
	
	public void setCSSNumByte(double cssNumByte) {
		CSSNumByte = cssNumByte;
	}
	
	public double getJSNumByte() {
		return JSNumByte;
	}
	
	public void setJSNumByte(double jsNumByte) {
		JSNumByte = jsNumByte;
	}
	
	public double getIMAGENumByte() {
		return IMAGENumByte;
	}
	
	public void setIMAGENumByte(double imageNumByte) {
		IMAGENumByte = imageNumByte;
	}
	
	public double getOTHERNumByte() {
		return OTHERNumByte;
	}
	
	public void setOTHERNumByte(double otherNumByte) {
		OTHERNumByte = otherNumByte;
	}
	
	public double getPageLoadTime() {
		return pageLoadTime;
	}
	
	public void setPageLoadTime(double pageLoadTime) {
		this.pageLoadTime = pageLoadTime;
	}

	public int getTotalCntr() {
		return totalCntr;
	}

	/**
	 * Overwrites the stored total only. The per-type counters are left unchanged.
	 */
	public void setTotalCntr(int totalCntr) {
		this.totalCntr = totalCntr;
	}

	public double getTotalNumByte() {
		return totalNumByte;
	}

	public void setTotalNumByte(double totalNumByte) {
		this.totalNumByte = totalNumByte;
	}

	public double getHTMLPercent() {
		return HTMLPercent;
	}

	/**
	 * Stores the value exactly as passed. The class does not compute it or require it to lie
	 * between 0 and 100.
	 */
	public void setHTMLPercent(double htmlPercent) {
		HTMLPercent = htmlPercent;
	}

	public double getCSSPercent() {
		return CSSPercent;
	}

	public void setCSSPercent(double cssPercent) {
		CSSPercent = cssPercent;
	}

	public double getJSPercent() {
		return JSPercent;
	}

	public void setJSPercent(double jsPercent) {
		JSPercent = jsPercent;
	}

	public double getIMAGEPercent() {
		return IMAGEPercent;
	}

	public void setIMAGEPercent(double imagePercent) {
		IMAGEPercent = imagePercent;
	}

	public double getOTHERPercent() {
		return OTHERPercent;
	}

	public void setOTHERPercent(double otherPercent) {
		OTHERPercent = otherPercent;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public long getOnContentLoad() {
		return onContentLoad;
	}

	public void setOnContentLoad(long onContentLoad) {
		this.onContentLoad = onContentLoad;
	}

	public long getOnloadTime() {
		return onloadTime;
	}

	public void setOnloadTime(long onloadTime) {
		this.onloadTime = onloadTime;
	}

	/**
	 * Setter placed before its getter. It writes the same long field that getPageStartDateTime
	 * returns.
	 */
	public void setPageStartDateTime(long pageStartDateTime) {
		this.pageStartDateTime = pageStartDateTime;
	}
	public long getPageStartDateTime() {
		return pageStartDateTime;
	}

	/**
	 * Builds its text by string concatenation over the fields in declaration order. speedIndex,
	 * cookiesCavNV, browserName and patternCustomFieldsMap are not included, so they never appear
	 * in this output.
	 */
	@Override
	public String toString() {
		return "HarFileInfo [countEntry=" + countEntry + ", totalBrowserCache=" + totalBrowserCache + ", countEntryDomContent=" + countEntryDomContent
				+ ", countEntryOnLoad=" + countEntryOnLoad + ", countBrowserCacheDomContent=" + countBrowserCacheDomContent + ", countBrowserCacheOnLoad="
				+ countBrowserCacheOnLoad + ", totalByteSend=" + totalByteSend + ", totalByteReceive=" + totalByteReceive + ", domOnloadPageTime=" + domOnloadPageTime
				+ ", onloadPageTime=" + onloadPageTime + ", partitionName=" + partitionName + ", startRender=" + startRender + ", endRender=" + endRender + ", HTMLCntr="
				+ HTMLCntr + ", CSSCntr=" + CSSCntr + ", JSCntr=" + JSCntr + ", IMAGECntr=" + IMAGECntr + ", OTHERCntr=" + OTHERCntr + ", totalCntr=" + totalCntr
				+ ", HTMLNumByte=" + HTMLNumByte + ", CSSNumByte=" + CSSNumByte + ", JSNumByte=" + JSNumByte + ", IMAGENumByte=" + IMAGENumByte + ", OTHERNumByte=" + OTHERNumByte
				+ ", totalNumByte=" + totalNumByte + ", HTMLPercent=" + HTMLPercent + ", CSSPercent=" + CSSPercent + ", JSPercent=" + JSPercent + ", IMAGEPercent=" + IMAGEPercent
				+ ", OTHERPercent=" + OTHERPercent + ", pageLoadTime=" + pageLoadTime + ", fileName=" + fileName + ", onloadTime=" + onloadTime + ", onContentLoad=" + onContentLoad
				+ ", pageStartDateTime=" + pageStartDateTime + ", timeToInteract=" + timeToInteract + "]";
	}

	/**
	 * Returns 0.0f until setSpeedIndex is called. This value is not part of the toString output.
	 */
	public float getSpeedIndex() {
		return speedIndex;
	}

	public void setSpeedIndex(float speedIndex) {
		this.speedIndex = speedIndex;
	}
	
	

	
	
	
}
