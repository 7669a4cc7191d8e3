/*
 * Holds a flat set of values that describe one page entry: identifiers, names, timings, request
 * and byte counts, and integer scores, each with its own getter and setter. No method reads or
 * changes any field other than its own, so setters can run in any order and nothing is derived or
 * recomputed. Each field starts at -1, at an empty string, or at the Java default of zero, and its
 * getter returns that start value until the setter runs. Nothing here validates, copies or
 * synchronizes values, so callers own the meaning and consistency of what they store.
 */
package pac1.Bean.Har;

/**
 * No constructor is declared, so Java supplies a public no-argument one and every field takes its
 * initializer or zero when an instance is built.
 */
public class HarFileInfoDB {
    /**
     * partitionId, pageIndex and hostId start at -1 rather than 0, so a new instance reports -1
     * for them until the matching setter runs.
     */
    private long partitionId=-1L;
    /**
     * String fields start as empty strings, so a getter on a new instance does not return null; a
     * setter still accepts null, and the getter then returns null.
     */
    private String harFileName="";
    private int pageIndex=-1;
    /**
     * hostId is a short and holds only -32768 to 32767, so an int caller must cast; a cast of
     * 40000 stores 40000 - 65536 = -25536.
     */
    private short hostId=-1;
    private String sessionPagename="";
    private String pageName="";
    private String hostName="";
    private String profileName="";
    private String groupName="";
    /**
     * These four int fields have no initializer, so unlike pageIndex they read as 0, not -1,
     * before being set.
     */
    private int sessionIndex;
    private int sessionInstance;
    private int childIndex;
    private int generatorId;
    private String generatorName="";
    /**
     * These four shorts have no initializer and read as 0 until set; the same narrowing wrap shown
     * for hostId applies to each of them.
     */
    private short groupNum;
    private short browserType;
    private short screenHeight;
    private short screenWidth;

    /**
     * startTime is a long while the times after it are doubles, so the two kinds come back through
     * different getter return types; all of them start at -1.
     */
    private long startTime=-1;
    private double domContentTime=-1;
    private double onloadTime=-1;
    private double pageLoadTime=-1;
    private double startRenderTime=-1;
    private double visuallyCompleteTime=-1;
    private double timeToInteract=-1;
    /**
     * Both counters have no initializer and read as 0, unlike the byte totals just below, which
     * start at -1.
     */
    private int reqServerCount;
    private int reqBrowserCacheCount;
    /**
     * bytesReceived and bytesSent are doubles starting at -1, while the byte counts before DOM
     * content and onload further down are ints starting at 0, so related quantities come back
     * through different types.
     */
    private double bytesReceived=-1;
    private double bytesSent=-1;
    /**
     * speedIndex is an int that starts at -1, not 0, unlike most other int fields in this class.
     */
    private int speedIndex=-1;
    /**
     * cookiesCavNV is kept as one string; no method in this class splits or parses it.
     */
    private String cookiesCavNV="";
    /**
     * mainURLStartDateTime and harFileDateTime start at -1, while lhfiledatetime further down has
     * no initializer and reads as 0.
     */
    private long mainURLStartDateTime=-1;
    private long harFileDateTime=-1;

    /**
     * Each of these counters and the browser-cache trio below lives in its own field; no method
     * adds, subtracts or compares the two sets.
     */
    private int reqCountBeforeDomContent;
    private int reqCountBeforeOnLoad;
    private int reqCountBeforeStartRendering;

    /**
     * This name uses browserCached while the next two use browserCache; each getter and setter
     * follows its own field's spelling exactly, so a rename must change the accessors with it.
     */
    private int browserCachedReqCountBeforeDomContent;
    private int browserCacheReqCountBeforeOnLoad;
    private int browserCacheReqCountBeforeStartRendering;

    /**
     * pageStatus starts at -1, and deviceInfo starts as an empty string, not null.
     */
    private int pageStatus=-1;
    private String deviceInfo="";

    /**
     * From lhFileName to inputLatency, every field except lhFileName has no initializer and reads
     * as 0 until set.
     */
    private String lhFileName="";
    private long lhfiledatetime;
    private int perfScore;
    private int pwaScore;
    private int accessScore;
    private int seoScore;
    private int bestPracScore;
    private int firstCPaint;
    private int firstMPaint;
    private int firstCpuIdle;
    private int inputLatency;
    /**
     * traceMode is a byte holding -128 to 127 and starting at -1; a cast of 200 stores 200 - 256 =
     * -56.
     */
    private byte traceMode=-1;

    /**
     * reqBeforeOnLoad and reqBeforeDomContent are separate from reqCountBeforeOnLoad and
     * reqCountBeforeDomContent above, so setting one pair leaves the other unchanged.
     */
    private int reqBeforeOnLoad;
    /**
     * Only backResTime in this block starts at -1; the other doubles here read as 0.0 until set.
     */
    private double backResTime=-1;
    private double domElement;
    /**
     * firstPaint and firstContentfulPaint are doubles stored apart from the int firstCPaint and
     * firstMPaint above, so setting one never fills the other.
     */
    private double firstPaint;
    private double firstContentfulPaint;
    private double largestContentfulPaint;
    private double cumLayoutShift;
    private double totalBlockingTime;
    private int reqBeforeDomContent;

    /**
     * These are ints, so the largest value they hold is 2147483647, while bytesReceived is a
     * double and takes fractional or larger totals.
     */
    private int bytesReceivedBeforeDomContent;
    private int bytesReceivedBeforeOnLoad;

    /**
     * Like every getter in this class, it returns the field as stored, with no conversion and no
     * substitution for an unset value.
     */
    public int getBytesReceivedBeforeDomContent() {
        return bytesReceivedBeforeDomContent;
    }

    /**
     * No setter in this class checks range or null, so a negative count, or one larger than
     * bytesReceived, is stored as given.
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
     * In a method call Java does not narrow even a constant, so setTraceMode(3) does not compile
     * and the caller must write setTraceMode((byte) 3).
     */
    public void setTraceMode(byte traceMode) {
        this.traceMode = traceMode;
    }

    public String getLhFileName() {
        return lhFileName;
    }

    public void setLhFileName(String lhFileName) {
        this.lhFileName = lhFileName;
    }

    public long getLhfiledatetime() {
        return lhfiledatetime;
    }

    /**
     * The accessor names keep the field's lowercase spelling lhfiledatetime, unlike
     * harFileDateTime, so bean tooling sees the property as lhfiledatetime.
     */
    public void setLhfiledatetime(long lhfiledatetime) {
        this.lhfiledatetime = lhfiledatetime;
    }

    public int getPerfScore() {
        return perfScore;
    }

    public void setPerfScore(int perfScore) {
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

    public int getFirstCPaint() {
        return firstCPaint;
    }

    public void setFirstCPaint(int firstCPaint) {
        this.firstCPaint = firstCPaint;
    }

    public int getFirstMPaint() {
        return firstMPaint;
    }

    public void setFirstMPaint(int firstMPaint) {
        this.firstMPaint = firstMPaint;
    }

    public int getFirstCpuIdle() {
        return firstCpuIdle;
    }

    public void setFirstCpuIdle(int firstCpuIdle) {
        this.firstCpuIdle = firstCpuIdle;
    }

    public int getInputLatency() {
        return inputLatency;
    }

    public void setInputLatency(int inputLatency) {
        this.inputLatency = inputLatency;
    }

    public int getSessionInstance() {
        return sessionInstance;
    }

    public void setSessionInstance(int sessionInstance) {
        this.sessionInstance = sessionInstance;
    }

    public int getPageStatus() {
        return pageStatus;
    }

    public void setPageStatus(int pageStatus) {
        this.pageStatus = pageStatus;
    }

    public long getPartitionId() {
        return partitionId;
    }

    public void setPartitionId(long partitionId) {
        this.partitionId = partitionId;
    }

    public String getHarFileName() {
        return harFileName;
    }

    /**
     * Passing null replaces the empty-string start value, so later getHarFileName calls return
     * null.
     */
    public void setHarFileName(String harFileName) {
        this.harFileName = harFileName;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Setting -1 makes the value match the start value, so a reader cannot tell it apart from a
     * field never set.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getSessionPagename() {
        return sessionPagename;
    }

    public void setSessionPagename(String sessionPagename) {
        this.sessionPagename = sessionPagename;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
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

    public int getGeneratorId() {
        return generatorId;
    }

    public void setGeneratorId(int generatorId) {
        this.generatorId = generatorId;
    }

    public short getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(short groupNum) {
        this.groupNum = groupNum;
    }

    public short getHostId() {
        return hostId;
    }

    /**
     * As with setTraceMode, a literal needs an explicit cast here, for example setHostId((short)
     * 5), because method calls never narrow int to short.
     */
    public void setHostId(short hostId) {
        this.hostId = hostId;
    }

    public short getBrowserType() {
        return browserType;
    }

    public void setBrowserType(short browserType) {
        this.browserType = browserType;
    }

    public short getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(short screenHeight) {
        this.screenHeight = screenHeight;
    }

    public short getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(short screenWidth) {
        this.screenWidth = screenWidth;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Only a long is taken, so a double timestamp must be cast and is truncated toward zero, for
     * example (long) 1234.9 stores 1234.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public double getDomContentTime() {
        return domContentTime;
    }

    public void setDomContentTime(double domContentTime) {
        this.domContentTime = domContentTime;
    }

    public double getOnloadTime() {
        return onloadTime;
    }

    public void setOnloadTime(double onloadTime) {
        this.onloadTime = onloadTime;
    }

    public double getPageLoadTime() {
        return pageLoadTime;
    }

    public void setPageLoadTime(double pageLoadTime) {
        this.pageLoadTime = pageLoadTime;
    }

    public double getStartRenderTime() {
        return startRenderTime;
    }

    public void setStartRenderTime(double startRenderTime) {
        this.startRenderTime = startRenderTime;
    }

    public double getVisuallyCompleteTime() {
        return visuallyCompleteTime;
    }

    public void setVisuallyCompleteTime(double visuallyCompleteTime) {
        this.visuallyCompleteTime = visuallyCompleteTime;
    }

    public double getTimeToInteract() {
        return timeToInteract;
    }

    public void setTimeToInteract(double timeToInteract) {
        this.timeToInteract = timeToInteract;
    }

    public int getReqServerCount() {
        return reqServerCount;
    }

    public void setReqServerCount(int reqServerCount) {
        this.reqServerCount = reqServerCount;
    }

    public int getReqBrowserCacheCount() {
        return reqBrowserCacheCount;
    }

    public void setReqBrowserCacheCount(int reqBrowserCacheCount) {
        this.reqBrowserCacheCount = reqBrowserCacheCount;
    }

    public double getBytesReceived() {
        return bytesReceived;
    }

    /**
     * An int or long argument widens to double with no cast, so setBytesReceived(512) stores
     * 512.0.
     */
    public void setBytesReceived(double bytesReceived) {
        this.bytesReceived = bytesReceived;
    }

    public double getBytesSent() {
        return bytesSent;
    }

    public void setBytesSent(double bytesSent) {
        this.bytesSent = bytesSent;
    }

    public int getSpeedIndex() {
        return speedIndex;
    }

    public void setSpeedIndex(int speedIndex) {
        this.speedIndex = speedIndex;
    }

    public String getCookiesCavNV() {
        return cookiesCavNV;
    }

    /**
     * Java strings are immutable, so keeping the caller's reference means later changes elsewhere
     * cannot alter the stored value.
     */
    public void setCookiesCavNV(String cookiesCavNV) {
        this.cookiesCavNV = cookiesCavNV;
    }

    public long getMainURLStartDateTime() {
        return mainURLStartDateTime;
    }

    public void setMainURLStartDateTime(long mainURLStartDateTime) {
        this.mainURLStartDateTime = mainURLStartDateTime;
    }

    public long getHarFileDateTime() {
        return harFileDateTime;
    }

    public void setHarFileDateTime(long harFileDateTime) {
        this.harFileDateTime = harFileDateTime;
    }

    public int getReqCountBeforeDomContent() {
        return reqCountBeforeDomContent;
    }

    public void setReqCountBeforeDomContent(int reqCountBeforeDomContent) {
        this.reqCountBeforeDomContent = reqCountBeforeDomContent;
    }

    public int getReqCountBeforeOnLoad() {
        return reqCountBeforeOnLoad;
    }

    public void setReqCountBeforeOnLoad(int reqCountBeforeOnLoad) {
        this.reqCountBeforeOnLoad = reqCountBeforeOnLoad;
    }

    public int getReqCountBeforeStartRendering() {
        return reqCountBeforeStartRendering;
    }

    public void setReqCountBeforeStartRendering(int reqCountBeforeStartRendering) {
        this.reqCountBeforeStartRendering = reqCountBeforeStartRendering;
    }

    public int getBrowserCachedReqCountBeforeDomContent() {
        return browserCachedReqCountBeforeDomContent;
    }

    public void setBrowserCachedReqCountBeforeDomContent(int browserCachedReqCountBeforeDomContent) {
        this.browserCachedReqCountBeforeDomContent = browserCachedReqCountBeforeDomContent;
    }

    public int getBrowserCacheReqCountBeforeOnLoad() {
        return browserCacheReqCountBeforeOnLoad;
    }

    public void setBrowserCacheReqCountBeforeOnLoad(int browserCacheReqCountBeforeOnLoad) {
        this.browserCacheReqCountBeforeOnLoad = browserCacheReqCountBeforeOnLoad;
    }

    public int getBrowserCacheReqCountBeforeStartRendering() {
        return browserCacheReqCountBeforeStartRendering;
    }

    public void setBrowserCacheReqCountBeforeStartRendering(int browserCacheReqCountBeforeStartRendering) {
        this.browserCacheReqCountBeforeStartRendering = browserCacheReqCountBeforeStartRendering;
    }

    public String getGeneratorName() {
        return generatorName;
    }

    public void setGeneratorName(String generatorName) {
        this.generatorName = generatorName;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * As with the other setters, null is accepted and stored, replacing the empty-string start
     * value.
     */
    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
