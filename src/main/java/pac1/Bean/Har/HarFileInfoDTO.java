/*
 * Holds one HAR page record as plain mutable fields: its identity (run, indexes, names), timings,
 * entry counts, byte totals and scores. Each field is read and written only through its own getter
 * and setter, with no checks and no derived values. Callers fill a record field by field and read
 * it back later. Nothing in the class ties one field to another, so keeping totals consistent with
 * their DOM content and onload splits is the caller's job. Defaults differ by group: most timings
 * and indexes start at -1, counts and byte totals at 0, most strings at the empty string, and two
 * strings and two timestamps have no initializer.
 */
package pac1.Bean.Har;

/**
 * Fields are plain instance state with no synchronization, so an instance written by several
 * threads needs locking outside this class.
 */
public class HarFileInfoDTO {

    /**
     * The three flags start false and change only through their setters; nothing here sets them
     * from other fields, such as a visual timing being present.
     */
    private boolean videoFlag = false;
    private boolean fpFlag = false;
    private boolean ttiFlag = false;

    /**
     * The accessors for this flag are isLH and setLH, so JavaBeans introspection sees a property
     * named LH, not isLH.
     */
    private boolean isLH = false;

    /**
     * Index and run fields start at -1 rather than 0, so a record whose setter never ran can be
     * told apart from one set to 0.
     */
    private int rowIndex = -1;
    /**
     * These strings start empty, so their getters return non-null values unless a setter is later
     * passed null.
     */
    private String partitionName = "";
    private int testRun = -1;
    private String fileName = "";
    private String pageName = "";
    private int pageIndex = -1;
    private String sessionPagename = "";
    private String hostName = "";
    private String profileName = "";
    /**
     * Unlike the neighbouring strings this has no initializer, so getGroupName returns null until
     * setGroupName is called; code that concatenates or compares it must allow for null.
     */
    private String groupName;       // Script Name
    private String generatorName = "";
    private int generatorId = -1;
    private String screenSize = "";
    private String browserName = "";
    /**
     * Both timestamps have no initializer and so default to 0, not -1 as mainURLStartDateTime and
     * lhfiledatetime do; a check for -1 will not detect an unset value here.
     */
    private long harFileDateTime;
    private long harFileStartDateTime;

    /**
     * Timing values are doubles, so fractional values are kept as given. They start at -1, and no
     * unit or ordering is enforced: onloadTime may be set lower than domContentTime without
     * complaint.
     */
    private double domContentTime = -1;
    private double onloadTime = -1;

    /**
     * These four start at -1 like the timings above, while speedIndex below, also a visual
     * measure, starts at 0.
     */
    private double pageLoadTime = -1;
    private double startRenderTime = -1;
    private double visuallyCompleteTime = -1;
    private double timeToInteract = -1;

    /**
     * Counts are stored as double even though they count entries, so sums or ratios built from
     * them are floating values and must be rounded where an integer is needed. Because they start
     * at 0, an unset count reads the same as a real count of zero.
     */
    private double countEntry = 0;
    private double totalBrowserCache = 0;
    private double countEntryDomContent = 0;
    private double countEntryOnLoad = 0;
    private double countBrowserCacheDomContent  = 0;
    private double countBrowserCacheOnLoad = 0;

    /**
     * Byte totals are doubles starting at 0, while bytesReceivedBeforeDomContent and
     * bytesReceivedBeforeOnLoad below are int. Moving a value between the two kinds needs a cast,
     * and the int fields cannot exceed Integer.MAX_VALUE.
     */
    private double totalByteReceive = 0;
    private double totalByteSend = 0;

    /**
     * Starts at 0, not -1, so an unset speed index is indistinguishable from a measured 0.
     */
    private double speedIndex = 0;
    /**
     * No initializer, so this is null until set, like groupName.
     */
    private String cookiesCavNV;
    private String pageStatus = "";
    /**
     * The three session indexes start at -1, like rowIndex and pageIndex, so -1 marks a value
     * never set.
     */
    private int sessionInstance = -1;
    private int sessionIndex = -1;
    private int childIndex = -1;

    /*
     * Lighthouse Fields
     */
    private String deviceInfo = "";
    /**
     * Scores are int and start at -1, while the paint, idle and latency values that follow are
     * doubles also starting at -1; no range is enforced on any of them.
     */
    private long lhfiledatetime = -1;
    private int perfScore = -1;
    private int pwaScore = -1;
    private int accessScore = -1;
    private int seoScore = -1;
    private int bestPracScore = -1;
    private double firstCPaint = -1;
    private double firstMPaint = -1;
    private double firstCpuIdle = -1;

    private double inputLatency = -1;

    // Trace mode
    private byte traceMode = -1;

    /**
     * Request counts start at 0 while backResTime starts at -1. reqBeforeOnLoad and
     * reqBeforeDomContent are int, unlike the double-typed entry counts above.
     */
    private int reqBeforeOnLoad = 0;
    private double backResTime = -1;
    private double domElement = 0;
    /**
     * firstPaint and firstContentfulPaint start at 0, while the separate fields firstCPaint and
     * firstMPaint start at -1. The sets have no link, so writing one does not update the other.
     */
    private double firstPaint = 0;
    private double firstContentfulPaint = 0;
    private double largestContentfulPaint = 0;
    private double cumLayoutShift = 0;
    private double totalBlockingTime = 0;
    /**
     * Kept as int like reqBeforeOnLoad; a caller filling both is expected to count requests up to
     * each event itself, since nothing here derives one from the other.
     */
    private int reqBeforeDomContent = 0;

    private int bytesReceivedBeforeDomContent = 0;
    private int bytesReceivedBeforeOnLoad = 0;

    /**
     * Starts at -1, unlike harFileStartDateTime, which defaults to 0.
     */
    private long mainURLStartDateTime = -1;

    public int getGeneratorId() {
        return generatorId;
    }

    /**
     * Every setter in this class stores its argument as given, with no null, range or consistency
     * check, and every getter returns the stored value unchanged.
     */
    public void setGeneratorId(int generatorId) {
        this.generatorId = generatorId;
    }

    public long getMainURLStartDateTime() {
        return mainURLStartDateTime;
    }

    public void setMainURLStartDateTime(long mainURLStartDateTime) {
        this.mainURLStartDateTime = mainURLStartDateTime;
    }

    public int getBytesReceivedBeforeDomContent() {
        return bytesReceivedBeforeDomContent;
    }

    /**
     * Takes an int, so a byte count held as a long or double must be cast by the caller, and
     * values above Integer.MAX_VALUE do not fit.
     */
    public void setBytesReceivedBeforeDomContent(int bytesReceivedBeforeDomContent) {
        this.bytesReceivedBeforeDomContent = bytesReceivedBeforeDomContent;
    }

    public int getBytesReceivedBeforeOnLoad() {
        return bytesReceivedBeforeOnLoad;
    }

    public void setBytesReceivedBeforeOnLoad(int bytesReceivedBeforeOnLoad) {
        this.bytesReceivedBeforeOnLoad = bytesReceivedBeforeOnLoad;
    }

    public int getReqBeforeOnLoad() {
        return reqBeforeOnLoad;
    }

    public void setReqBeforeOnLoad(int reqBeforeOnLoad) {
        this.reqBeforeOnLoad = reqBeforeOnLoad;
    }

    public double getBackResTime() {
        return backResTime;
    }

    public void setBackResTime(double backResTime) {
        this.backResTime = backResTime;
    }

    public double getDomElement() {
        return domElement;
    }

    public void setDomElement(double domElement) {
        this.domElement = domElement;
    }

    public double getFirstPaint() {
        return firstPaint;
    }

    public void setFirstPaint(double firstPaint) {
        this.firstPaint = firstPaint;
    }

    public double getFirstContentfulPaint() {
        return firstContentfulPaint;
    }

    public void setFirstContentfulPaint(double firstContentfulPaint) {
        this.firstContentfulPaint = firstContentfulPaint;
    }

    public double getLargestContentfulPaint() {
        return largestContentfulPaint;
    }

    public void setLargestContentfulPaint(double largestContentfulPaint) {
        this.largestContentfulPaint = largestContentfulPaint;
    }

    public double getCumLayoutShift() {
        return cumLayoutShift;
    }

    public void setCumLayoutShift(double cumLayoutShift) {
        this.cumLayoutShift = cumLayoutShift;
    }

    public double getTotalBlockingTime() {
        return totalBlockingTime;
    }

    public void setTotalBlockingTime(double totalBlockingTime) {
        this.totalBlockingTime = totalBlockingTime;
    }

    public int getReqBeforeDomContent() {
        return reqBeforeDomContent;
    }

    public void setReqBeforeDomContent(int reqBeforeDomContent) {
        this.reqBeforeDomContent = reqBeforeDomContent;
    }
    public byte getTraceMode() {
        return traceMode;
    }

    /**
     * The field is a byte starting at -1, so passing an int requires an explicit cast, and an int
     * outside -128..127 wraps when cast.
     */
    public void setTraceMode(byte traceMode) {
        this.traceMode = traceMode;
    }

    public long getLhfiledatetime() {
        return lhfiledatetime;
    }

    public void setLhfiledatetime(long lhfiledatetime) {
        this.lhfiledatetime = lhfiledatetime;
    }

    public int getPerfScore() {
        return perfScore;
    }

    public void setPerfScore(int perfScore) {
        // The value is stored as given; -1 stays the unset marker only as long as callers never
        // pass -1 as a real score.
        this.perfScore = perfScore;
    }

    public int getPwaScore() {
        return pwaScore;
    }

    public void setPwaScore(int pwaScore) {
        this.pwaScore = pwaScore;
    }

    public int getAccessScore() {
        return accessScore;
    }

    public void setAccessScore(int accessScore) {
        this.accessScore = accessScore;
    }

    public int getSeoScore() {
        return seoScore;
    }

    public void setSeoScore(int seoScore) {
        this.seoScore = seoScore;
    }

    public int getBestPracScore() {
        return bestPracScore;
    }

    public void setBestPracScore(int bestPracScore) {
        this.bestPracScore = bestPracScore;
    }

    public double getFirstCPaint() {
        return firstCPaint;
    }

    public void setFirstCPaint(double firstCPaint) {
        this.firstCPaint = firstCPaint;
    }

    public double getFirstMPaint() {
        return firstMPaint;
    }

    public void setFirstMPaint(double firstMPaint) {
        this.firstMPaint = firstMPaint;
    }

    public double getFirstCpuIdle() {
        return firstCpuIdle;
    }

    public void setFirstCpuIdle(double firstCpuIdle) {
        this.firstCpuIdle = firstCpuIdle;
    }

    public double getInputLatency() {
        return inputLatency;
    }

    public void setInputLatency(double inputLatency) {
        this.inputLatency = inputLatency;
    }

    public int getSessionInstance() {
        return sessionInstance;
    }

    public void setSessionInstance(int sessionInstance) {
        this.sessionInstance = sessionInstance;
    }

    public int getSessionIndex() {
        return sessionIndex;
    }

    public void setSessionIndex(int sessionIndex) {
        this.sessionIndex = sessionIndex;
    }

    public int getChildIndex() {
        return childIndex;
    }

    public void setChildIndex(int childIndex) {
        this.childIndex = childIndex;
    }

    public String getPageStatus() {
        return pageStatus;
    }

    public void setPageStatus(String pageStatus) {
        // Replaces the empty-string default, including with null if null is passed.
        this.pageStatus = pageStatus;
    }

    public boolean isVideoFlag() {
        return videoFlag;
    }

    public void setVideoFlag(boolean videoFlag) {
        this.videoFlag = videoFlag;
    }

    public boolean isFpFlag() {
        return fpFlag;
    }

    public void setFpFlag(boolean fpFlag) {
        this.fpFlag = fpFlag;
    }

    public boolean isTtiFlag() {
        return ttiFlag;
    }

    public void setTtiFlag(boolean ttiFlag) {
        this.ttiFlag = ttiFlag;
    }

    public String getPartitionName() {
        return partitionName;
    }

    public void setPartitionName(String partitionName) {
        this.partitionName = partitionName;
    }

    public String getSessionPagename() {
        return sessionPagename;
    }

    public void setSessionPagename(String sessionPagename) {
        this.sessionPagename = sessionPagename;
    }

    /**
     * @return the fileName
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * @param fileName the fileName to set
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * @return the pageName
     */
    public String getPageName() {
        return pageName;
    }

    /**
     * @param pageName the pageName to set
     */
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * @return the hostName
     */
    public String getHostName() {
        return hostName;
    }

    /**
     * @param hostName the hostName to set
     */
    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    /**
     * @return the profileName
     */
    public String getProfileName() {
        return profileName;
    }

    /**
     * @param profileName the profileName to set
     */
    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    /**
     * @return the groupName
     */
    public String getGroupName() {
        return groupName;
    }

    /**
     * @param groupName the groupName to set
     */
    public void setGroupName(String groupName) {
        // Accepts null; getGroupName then returns null, the same as before any call.
        this.groupName = groupName;
    }

    /**
     * @return the browserName
     */
    public String getBrowserName() {
        return browserName;
    }

    /**
     * @param browserName the browserName to set
     */
    public void setBrowserName(String browserName) {
        this.browserName = browserName;
    }

    /**
     * @return the harFileDateTime
     */
    public long getHarFileDateTime() {
        return harFileDateTime;
    }

    /**
     * @param harFileDateTime the harFileDateTime to set
     */
    public void setHarFileDateTime(long harFileDateTime) {
        this.harFileDateTime = harFileDateTime;
    }

    /**
     * @return the domContentTime
     */
    public double getDomContentTime() {
        return domContentTime;
    }

    /**
     * @param domContentTime the domContentTime to set
     */
    public void setDomContentTime(double domContentTime) {
        this.domContentTime = domContentTime;
    }

    /**
     * @return the onloadTime
     */
    public double getOnloadTime() {
        return onloadTime;
    }

    /**
     * @param onloadTime the onloadTime to set
     */
    public void setOnloadTime(double onloadTime) {
        this.onloadTime = onloadTime;
    }

    /**
     * @return the pageLoadTime
     */
    public double getPageLoadTime() {
        return pageLoadTime;
    }

    /**
     * @param pageLoadTime the pageLoadTime to set
     */
    public void setPageLoadTime(double pageLoadTime) {
        this.pageLoadTime = pageLoadTime;
    }

    /**
     * @return the startRenderTime
     */
    public double getStartRenderTime() {
        return startRenderTime;
    }

    /**
     * @param startRenderTime the startRenderTime to set
     */
    public void setStartRenderTime(double startRenderTime) {
        this.startRenderTime = startRenderTime;
    }

    /**
     * @return the visuallyCompleteTime
     */
    public double getVisuallyCompleteTime() {
        return visuallyCompleteTime;
    }

    /**
     * @param visuallyCompleteTime the visuallyCompleteTime to set
     */
    public void setVisuallyCompleteTime(double visuallyCompleteTime) {
        this.visuallyCompleteTime = visuallyCompleteTime;
    }

    /**
     * @return the timeToInteract
     */
    public double getTimeToInteract() {
        return timeToInteract;
    }

    /**
     * @param timeToInteract the timeToInteract to set
     */
    public void setTimeToInteract(double timeToInteract) {
        this.timeToInteract = timeToInteract;
    }

    /**
     * @return the countEntry
     */
    public double getCountEntry() {
        return countEntry;
    }

    /**
     * @param countEntry the countEntry to set
     */
    public void setCountEntry(double countEntry) {
        this.countEntry = countEntry;
    }

    /**
     * @return the totalBrowserCache
     */
    public double getTotalBrowserCache() {
        return totalBrowserCache;
    }

    /**
     * @param totalBrowserCache the totalBrowserCache to set
     */
    public void setTotalBrowserCache(double totalBrowserCache) {
        this.totalBrowserCache = totalBrowserCache;
    }

    /**
     * @return the countEntryDomContent
     */
    public double getCountEntryDomContent() {
        return countEntryDomContent;
    }

    /**
     * @param countEntryDomContent the countEntryDomContent to set
     */
    public void setCountEntryDomContent(double countEntryDomContent) {
        this.countEntryDomContent = countEntryDomContent;
    }

    /**
     * @return the countEntryOnLoad
     */
    public double getCountEntryOnLoad() {
        return countEntryOnLoad;
    }

    /**
     * @param countEntryOnLoad the countEntryOnLoad to set
     */
    public void setCountEntryOnLoad(double countEntryOnLoad) {
        this.countEntryOnLoad = countEntryOnLoad;
    }

    /**
     * @return the countBrowserCacheDomContent
     */
    public double getCountBrowserCacheDomContent() {
        return countBrowserCacheDomContent;
    }

    /**
     * @param countBrowserCacheDomContent the countBrowserCacheDomContent to set
     */
    public void setCountBrowserCacheDomContent(double countBrowserCacheDomContent) {
        this.countBrowserCacheDomContent = countBrowserCacheDomContent;
    }

    /**
     * @return the countBrowserCacheOnLoad
     */
    public double getCountBrowserCacheOnLoad() {
        return countBrowserCacheOnLoad;
    }

    /**
     * @param countBrowserCacheOnLoad the countBrowserCacheOnLoad to set
     */
    public void setCountBrowserCacheOnLoad(double countBrowserCacheOnLoad) {
        this.countBrowserCacheOnLoad = countBrowserCacheOnLoad;
    }

    /**
     * @return the totalByteReceive
     */
    public double getTotalByteReceive() {
        return totalByteReceive;
    }

    /**
     * @param totalByteReceive the totalByteReceive to set
     */
    public void setTotalByteReceive(double totalByteReceive) {
        this.totalByteReceive = totalByteReceive;
    }

    /**
     * @return the totalByteSend
     */
    public double getTotalByteSend() {
        return totalByteSend;
    }

    /**
     * @param totalByteSend the totalByteSend to set
     */
    public void setTotalByteSend(double totalByteSend) {
        this.totalByteSend = totalByteSend;
    }

    /**
     * @return the speedIndex
     */
    public double getSpeedIndex() {
        return speedIndex;
    }

    /**
     * @param speedIndex the speedIndex to set
     */
    public void setSpeedIndex(double speedIndex) {
        this.speedIndex = speedIndex;
    }

    /**
     * @return the cookiesCavNV
     */
    public String getCookiesCavNV() {
        return cookiesCavNV;
    }

    /**
     * @param cookiesCavNV the cookiesCavNV to set
     */
    public void setCookiesCavNV(String cookiesCavNV) {
        // Accepts null, which is also this field's starting value.
        this.cookiesCavNV = cookiesCavNV;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    public int getTestRun() {
        return testRun;
    }

    public void setTestRun(int testRun) {
        this.testRun = testRun;
    }

    public String getScreenSize() {
        return screenSize;
    }

    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    public String getGeneratorName() {
        return generatorName;
    }

    public void setGeneratorName(String generatorName) {
        this.generatorName = generatorName;
    }

    public long getHarFileStartDateTime() {
        return harFileStartDateTime;
    }

    public void setHarFileStartDateTime(long harFileStartDateTime) {
        this.harFileStartDateTime = harFileStartDateTime;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public boolean isLH() {
        return isLH;
    }

    public void setLH(boolean isLH) {
        // Named setLH to pair with isLH for bean access to the isLH field.
        this.isLH = isLH;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

}
