/*
 * Carries, for one page, 167 preformatted String cells grouped by statistic: max, median, min,
 * 90th, 95th and 99th percentile, std/stdDev and vmr. Nothing here computes or parses a value; a
 * caller works each one out, formats it and passes it to the matching setter, and the report
 * tables read it back through the getter. Every field starts as an empty string, so a cell never
 * set returns "" rather than null. The metrics covered differ from one statistic to the next, and
 * so do the spellings, so each group's exact names must be used.
 */
package pac1.Bean;

/**
 * Spread of one page's timings and sizes over its HAR files (min, max, variance, standard deviation,
 * median and 90/95/99th percentiles), as formatted text for the HAR tables of the Excel, PDF and Word reports.
 */
public class HarPageDetailExcelInfo
{
  /**
   * Maximum group: 18 cells ending at TotalBlockingTime. Three more maximums (BrowserRequest,
   * EndRenderTime, StartRenderTime) sit with the matching minimums at the end of the field list.
   * Here the request count is named Request and bytes sent ByteSend, while other groups use Req or
   * AvgReq and ByteSent, so a caller filling a column must pick the name used by this group.
   */
  private String maxBackendRespTime = "";
  private String maxByteRec = "";
  private String maxByteSend = "";
  private String maxBytesReceivedBeforeDomContent = "";
  private String maxBytesReceivedBeforeOnLoad = "";
  private String maxCumLayoutShift = "";
  /**
   * Uses Dom, as minDom does, while the median, percentile, std and vmr fields use DOM, so the
   * accessors are getMaxDom but getMedianDOM.
   */
  private String maxDom = "";
  private String maxDomElement = "";
  private String maxFirstContentfulPaint = "";
  private String maxFirstPaint = "";
  private String maxLargestContentfulPaint = "";
  /**
   * Onload and Pageload with a lower-case l, as in the minimum group; the median and percentile
   * groups spell them OnLoad and PageLoad.
   */
  private String maxOnload = "";
  private String maxPageload = "";
  private String maxReqCountBeforeDomContent = "";
  private String maxReqCountBeforeOnLoad = "";
  private String maxRequest = "";
  private String maxTimeToInteract = "";
  private String maxTotalBlockingTime = "";
  /**
   * Median group: 18 cells. The request count is AvgReq, and there is no start render, end render,
   * speed index or browser cell, so those metrics have no median in this class.
   */
  private String medianAvgReq = "";
  private String medianBackendRespTime = "";
  private String medianByteRec = "";
  private String medianByteSent = "";
  private String medianBytesReceivedBeforeDomContent = "";
  private String medianBytesReceivedBeforeOnLoad = "";
  private String medianCumLayoutShift = "";
  private String medianDOM = "";
  private String medianDomElement = "";
  private String medianFirstContentfulPaint = "";
  private String medianFirstPaint = "";
  private String medianLargestContentfulPaint = "";
  /**
   * Capital L here (medianOnLoad), unlike maxOnload and minOnload.
   */
  private String medianOnLoad = "";
  private String medianPageLoad = "";
  private String medianReqCountBeforeDomContent = "";
  private String medianReqCountBeforeOnLoad = "";
  private String medianTimeToInteract = "";
  private String medianTotalBlockingTime = "";
  /**
   * Minimum group: follows the maximum group name for name (ByteSend, Request, Dom, Onload,
   * Pageload), and its three extra cells are likewise at the end of the field list.
   */
  private String minBackendRespTime = "";
  private String minByteRec = "";
  private String minByteSend = "";
  private String minBytesReceivedBeforeDomContent = "";
  private String minBytesReceivedBeforeOnLoad = "";
  private String minCumLayoutShift = "";
  private String minDom = "";
  private String minDomElement = "";
  private String minFirstContentfulPaint = "";
  private String minFirstPaint = "";
  private String minLargestContentfulPaint = "";
  private String minOnload = "";
  private String minPageload = "";
  private String minReqCountBeforeDomContent = "";
  private String minReqCountBeforeOnLoad = "";
  private String minRequest = "";
  private String minTimeToInteract = "";
  private String minTotalBlockingTime = "";
  /**
   * 95th percentile group: 22 cells, the widest set, including EndRender, StartRender, SpeedIndex,
   * Req for the request count and a browser cell spelled with a lower-case b, which makes its
   * accessors getNinetyFifthPercbrowser and setNinetyFifthPercbrowser.
   */
  private String ninetyFifthPercBackendRespTime = "";
  private String ninetyFifthPercByteRec = "";
  private String ninetyFifthPercByteSent = "";
  private String ninetyFifthPercBytesReceivedBeforeDomContent = "";
  private String ninetyFifthPercBytesReceivedBeforeOnLoad = "";
  private String ninetyFifthPercCumLayoutShift = "";
  private String ninetyFifthPercDOM = "";
  private String ninetyFifthPercDomElement = "";
  private String ninetyFifthPercEndRender = "";
  private String ninetyFifthPercFirstContentfulPaint = "";
  private String ninetyFifthPercFirstPaint = "";
  private String ninetyFifthPercLargestContentfulPaint = "";
  private String ninetyFifthPercOnLoad = "";
  private String ninetyFifthPercPageLoad = "";
  /**
   * This group's request count; the 99th, 90th and median groups hold the same metric as AvgReq,
   * the maximum and minimum groups as Request.
   */
  private String ninetyFifthPercReq = "";
  private String ninetyFifthPercReqCountBeforeDomContent = "";
  private String ninetyFifthPercReqCountBeforeOnLoad = "";
  private String ninetyFifthPercSpeedIndex = "";
  private String ninetyFifthPercStartRender = "";
  private String ninetyFifthPercTimeToInteract = "";
  private String ninetyFifthPercTotalBlockingTime = "";
  private String ninetyFifthPercbrowser = "";
  /**
   * 99th percentile group: also 22 cells, the same metrics as the 95th group except that the
   * request count is AvgReq instead of Req; its browser cell is also spelled with a lower-case b.
   */
  private String ninetyNinePercAvgReq = "";
  private String ninetyNinePercBackendRespTime = "";
  private String ninetyNinePercByteRec = "";
  private String ninetyNinePercByteSent = "";
  private String ninetyNinePercBytesReceivedBeforeDomContent = "";
  private String ninetyNinePercBytesReceivedBeforeOnLoad = "";
  private String ninetyNinePercCumLayoutShift = "";
  private String ninetyNinePercDOM = "";
  private String ninetyNinePercDomElement = "";
  private String ninetyNinePercEndRender = "";
  private String ninetyNinePercFirstContentfulPaint = "";
  private String ninetyNinePercFirstPaint = "";
  private String ninetyNinePercLargestContentfulPaint = "";
  private String ninetyNinePercOnLoad = "";
  private String ninetyNinePercPageLoad = "";
  private String ninetyNinePercReqCountBeforeDomContent = "";
  private String ninetyNinePercReqCountBeforeOnLoad = "";
  private String ninetyNinePercSpeedIndex = "";
  private String ninetyNinePercStartRender = "";
  private String ninetyNinePercTimeToInteract = "";
  private String ninetyNinePercTotalBlockingTime = "";
  private String ninetyNinePercbrowser = "";
  /**
   * 90th percentile group: 19 cells, like the 99th group but without EndRender, StartRender and
   * browser, so those three have 95th and 99th percentile cells but no 90th.
   */
  private String ninetyPercAvgReq = "";
  private String ninetyPercBackendRespTime = "";
  private String ninetyPercByteRec = "";
  private String ninetyPercByteSent = "";
  private String ninetyPercBytesReceivedBeforeDomContent = "";
  private String ninetyPercBytesReceivedBeforeOnLoad = "";
  private String ninetyPercCumLayoutShift = "";
  private String ninetyPercDOM = "";
  private String ninetyPercDomElement = "";
  private String ninetyPercFirstContentfulPaint = "";
  private String ninetyPercFirstPaint = "";
  private String ninetyPercLargestContentfulPaint = "";
  private String ninetyPercOnLoad = "";
  private String ninetyPercPageLoad = "";
  private String ninetyPercReqCountBeforeDomContent = "";
  private String ninetyPercReqCountBeforeOnLoad = "";
  private String ninetyPercSpeedIndex = "";
  private String ninetyPercTimeToInteract = "";
  private String ninetyPercTotalBlockingTime = "";
  /**
   * Standard deviation group: 22 cells under two prefixes, std (e.g. stdBackendRespTime,
   * stdDomElement) and stdDev (e.g. stdDevPageLoad, stdDevBrowser). The list is sorted by name, so
   * the stdDev cells sit in the middle of it; there is no stdDevDomElement or stdPageLoad, so the
   * prefix has to be looked up for each metric.
   */
  private String stdBackendRespTime = "";
  private String stdBytesReceivedBeforeDomContent = "";
  private String stdBytesReceivedBeforeOnLoad = "";
  private String stdCumLayoutShift = "";
  private String stdDevBrowser = "";
  private String stdDevByteRec = "";
  private String stdDevByteSent = "";
  /**
   * The DOM cell takes the stdDev prefix while the DOM element cell below takes std, giving
   * getStdDevDOM but getStdDomElement.
   */
  private String stdDevDOM = "";
  private String stdDevEndRender = "";
  private String stdDevOnload = "";
  private String stdDevPageLoad = "";
  private String stdDevReq = "";
  private String stdDevStartRender = "";
  private String stdDomElement = "";
  private String stdFirstContentfulPaint = "";
  private String stdFirstPaint = "";
  private String stdLargestContentfulPaint = "";
  private String stdReqCountBeforeDomContent = "";
  private String stdReqCountBeforeOnLoad = "";
  private String stdSpeedIndex = "";
  private String stdTimeToInteract = "";
  private String stdTotalBlockingTime = "";
  /**
   * vmr group: 22 cells over the same metrics as the 95th group, with Req for the request count,
   * Browser with a capital B, Onload with a lower-case l like the maximum and minimum groups, but
   * PageLoad with a capital L.
   */
  private String vmrBackendRespTime = "";
  private String vmrBrowser = "";
  private String vmrByteRec = "";
  private String vmrByteSent = "";
  private String vmrBytesReceivedBeforeDomContent = "";
  private String vmrBytesReceivedBeforeOnLoad = "";
  private String vmrCumLayoutShift = "";
  private String vmrDOM = "";
  private String vmrDomElement = "";
  private String vmrEndRender = "";
  private String vmrFirstContentfulPaint = "";
  private String vmrFirstPaint = "";
  private String vmrLargestContentfulPaint = "";
  private String vmrOnload = "";
  private String vmrPageLoad = "";
  private String vmrReq = "";
  private String vmrReqCountBeforeDomContent = "";
  private String vmrReqCountBeforeOnLoad = "";
  private String vmrSpeedIndex = "";
  private String vmrStartRender = "";
  private String vmrTimeToInteract = "";
  private String vmrTotalBlockingTime = "";
  /**
   * The only max and min cells for BrowserRequest, EndRenderTime and StartRenderTime; their names
   * end in Time, unlike the EndRender and StartRender used by the percentile, std and vmr groups.
   */
  private String maxBrowserRequest = "";
  private String maxEndRenderTime = "";
  private String maxStartRenderTime = "";
  private String minBrowserRequest = "";
  private String minEndRenderTime = "";
  private String minStartRenderTime = "";

  /**
   * Accessors of the maximum group, one getter and setter per field. Each setter stores its
   * argument as given, with no trimming or number check, so a null passed in replaces the ""
   * default and the getter then returns null, and text such as "1,234" or "NA" is kept exactly as
   * the caller formatted it.
   */
  public String getMaxBackendRespTime() { return maxBackendRespTime; }
  public void setMaxBackendRespTime(String maxBackendRespTime) { this.maxBackendRespTime = maxBackendRespTime; }
  public String getMaxByteRec() { return maxByteRec; }
  public void setMaxByteRec(String maxByteRec) { this.maxByteRec = maxByteRec; }
  public String getMaxByteSend() { return maxByteSend; }
  public void setMaxByteSend(String maxByteSend) { this.maxByteSend = maxByteSend; }
  public String getMaxBytesReceivedBeforeDomContent() { return maxBytesReceivedBeforeDomContent; }
  public void setMaxBytesReceivedBeforeDomContent(String maxBytesReceivedBeforeDomContent) { this.maxBytesReceivedBeforeDomContent = maxBytesReceivedBeforeDomContent; }
  public String getMaxBytesReceivedBeforeOnLoad() { return maxBytesReceivedBeforeOnLoad; }
  public void setMaxBytesReceivedBeforeOnLoad(String maxBytesReceivedBeforeOnLoad) { this.maxBytesReceivedBeforeOnLoad = maxBytesReceivedBeforeOnLoad; }
  public String getMaxCumLayoutShift() { return maxCumLayoutShift; }
  public void setMaxCumLayoutShift(String maxCumLayoutShift) { this.maxCumLayoutShift = maxCumLayoutShift; }
  public String getMaxDom() { return maxDom; }
  public void setMaxDom(String maxDom) { this.maxDom = maxDom; }
  public String getMaxDomElement() { return maxDomElement; }
  public void setMaxDomElement(String maxDomElement) { this.maxDomElement = maxDomElement; }
  public String getMaxFirstContentfulPaint() { return maxFirstContentfulPaint; }
  public void setMaxFirstContentfulPaint(String maxFirstContentfulPaint) { this.maxFirstContentfulPaint = maxFirstContentfulPaint; }
  public String getMaxFirstPaint() { return maxFirstPaint; }
  public void setMaxFirstPaint(String maxFirstPaint) { this.maxFirstPaint = maxFirstPaint; }
  public String getMaxLargestContentfulPaint() { return maxLargestContentfulPaint; }
  public void setMaxLargestContentfulPaint(String maxLargestContentfulPaint) { this.maxLargestContentfulPaint = maxLargestContentfulPaint; }
  public String getMaxOnload() { return maxOnload; }
  public void setMaxOnload(String maxOnload) { this.maxOnload = maxOnload; }
  public String getMaxPageload() { return maxPageload; }
  public void setMaxPageload(String maxPageload) { this.maxPageload = maxPageload; }
  public String getMaxReqCountBeforeDomContent() { return maxReqCountBeforeDomContent; }
  public void setMaxReqCountBeforeDomContent(String maxReqCountBeforeDomContent) { this.maxReqCountBeforeDomContent = maxReqCountBeforeDomContent; }
  public String getMaxReqCountBeforeOnLoad() { return maxReqCountBeforeOnLoad; }
  public void setMaxReqCountBeforeOnLoad(String maxReqCountBeforeOnLoad) { this.maxReqCountBeforeOnLoad = maxReqCountBeforeOnLoad; }
  /**
   * The request count for the maximum; the 95th and vmr groups use getNinetyFifthPercReq and
   * getVmrReq for the same metric.
   */
  public String getMaxRequest() { return maxRequest; }
  public void setMaxRequest(String maxRequest) { this.maxRequest = maxRequest; }
  public String getMaxTimeToInteract() { return maxTimeToInteract; }
  public void setMaxTimeToInteract(String maxTimeToInteract) { this.maxTimeToInteract = maxTimeToInteract; }
  public String getMaxTotalBlockingTime() { return maxTotalBlockingTime; }
  public void setMaxTotalBlockingTime(String maxTotalBlockingTime) { this.maxTotalBlockingTime = maxTotalBlockingTime; }
  /**
   * Median accessors. The median group has no SpeedIndex, StartRender, EndRender or browser field,
   * so there is no getMedianSpeedIndex or similar, and a loop over metrics must skip those for
   * this statistic.
   */
  public String getMedianAvgReq() { return medianAvgReq; }
  public void setMedianAvgReq(String medianAvgReq) { this.medianAvgReq = medianAvgReq; }
  public String getMedianBackendRespTime() { return medianBackendRespTime; }
  public void setMedianBackendRespTime(String medianBackendRespTime) { this.medianBackendRespTime = medianBackendRespTime; }
  public String getMedianByteRec() { return medianByteRec; }
  public void setMedianByteRec(String medianByteRec) { this.medianByteRec = medianByteRec; }
  public String getMedianByteSent() { return medianByteSent; }
  public void setMedianByteSent(String medianByteSent) { this.medianByteSent = medianByteSent; }
  public String getMedianBytesReceivedBeforeDomContent() { return medianBytesReceivedBeforeDomContent; }
  public void setMedianBytesReceivedBeforeDomContent(String medianBytesReceivedBeforeDomContent) { this.medianBytesReceivedBeforeDomContent = medianBytesReceivedBeforeDomContent; }
  public String getMedianBytesReceivedBeforeOnLoad() { return medianBytesReceivedBeforeOnLoad; }
  public void setMedianBytesReceivedBeforeOnLoad(String medianBytesReceivedBeforeOnLoad) { this.medianBytesReceivedBeforeOnLoad = medianBytesReceivedBeforeOnLoad; }
  public String getMedianCumLayoutShift() { return medianCumLayoutShift; }
  public void setMedianCumLayoutShift(String medianCumLayoutShift) { this.medianCumLayoutShift = medianCumLayoutShift; }
  public String getMedianDOM() { return medianDOM; }
  public void setMedianDOM(String medianDOM) { this.medianDOM = medianDOM; }
  public String getMedianDomElement() { return medianDomElement; }
  public void setMedianDomElement(String medianDomElement) { this.medianDomElement = medianDomElement; }
  public String getMedianFirstContentfulPaint() { return medianFirstContentfulPaint; }
  public void setMedianFirstContentfulPaint(String medianFirstContentfulPaint) { this.medianFirstContentfulPaint = medianFirstContentfulPaint; }
  public String getMedianFirstPaint() { return medianFirstPaint; }
  public void setMedianFirstPaint(String medianFirstPaint) { this.medianFirstPaint = medianFirstPaint; }
  public String getMedianLargestContentfulPaint() { return medianLargestContentfulPaint; }
  public void setMedianLargestContentfulPaint(String medianLargestContentfulPaint) { this.medianLargestContentfulPaint = medianLargestContentfulPaint; }
  public String getMedianOnLoad() { return medianOnLoad; }
  public void setMedianOnLoad(String medianOnLoad) { this.medianOnLoad = medianOnLoad; }
  public String getMedianPageLoad() { return medianPageLoad; }
  public void setMedianPageLoad(String medianPageLoad) { this.medianPageLoad = medianPageLoad; }
  public String getMedianReqCountBeforeDomContent() { return medianReqCountBeforeDomContent; }
  public void setMedianReqCountBeforeDomContent(String medianReqCountBeforeDomContent) { this.medianReqCountBeforeDomContent = medianReqCountBeforeDomContent; }
  public String getMedianReqCountBeforeOnLoad() { return medianReqCountBeforeOnLoad; }
  public void setMedianReqCountBeforeOnLoad(String medianReqCountBeforeOnLoad) { this.medianReqCountBeforeOnLoad = medianReqCountBeforeOnLoad; }
  public String getMedianTimeToInteract() { return medianTimeToInteract; }
  public void setMedianTimeToInteract(String medianTimeToInteract) { this.medianTimeToInteract = medianTimeToInteract; }
  public String getMedianTotalBlockingTime() { return medianTotalBlockingTime; }
  public void setMedianTotalBlockingTime(String medianTotalBlockingTime) { this.medianTotalBlockingTime = medianTotalBlockingTime; }
  /**
   * Minimum accessors; their names follow the minimum fields exactly, e.g. getMinByteSend and
   * getMinRequest, matching the maximum accessors rather than the median ones (getMedianByteSent,
   * getMedianAvgReq).
   */
  public String getMinBackendRespTime() { return minBackendRespTime; }
  public void setMinBackendRespTime(String minBackendRespTime) { this.minBackendRespTime = minBackendRespTime; }
  public String getMinByteRec() { return minByteRec; }
  public void setMinByteRec(String minByteRec) { this.minByteRec = minByteRec; }
  public String getMinByteSend() { return minByteSend; }
  public void setMinByteSend(String minByteSend) { this.minByteSend = minByteSend; }
  public String getMinBytesReceivedBeforeDomContent() { return minBytesReceivedBeforeDomContent; }
  public void setMinBytesReceivedBeforeDomContent(String minBytesReceivedBeforeDomContent) { this.minBytesReceivedBeforeDomContent = minBytesReceivedBeforeDomContent; }
  public String getMinBytesReceivedBeforeOnLoad() { return minBytesReceivedBeforeOnLoad; }
  public void setMinBytesReceivedBeforeOnLoad(String minBytesReceivedBeforeOnLoad) { this.minBytesReceivedBeforeOnLoad = minBytesReceivedBeforeOnLoad; }
  public String getMinCumLayoutShift() { return minCumLayoutShift; }
  public void setMinCumLayoutShift(String minCumLayoutShift) { this.minCumLayoutShift = minCumLayoutShift; }
  public String getMinDom() { return minDom; }
  public void setMinDom(String minDom) { this.minDom = minDom; }
  public String getMinDomElement() { return minDomElement; }
  public void setMinDomElement(String minDomElement) { this.minDomElement = minDomElement; }
  public String getMinFirstContentfulPaint() { return minFirstContentfulPaint; }
  public void setMinFirstContentfulPaint(String minFirstContentfulPaint) { this.minFirstContentfulPaint = minFirstContentfulPaint; }
  public String getMinFirstPaint() { return minFirstPaint; }
  public void setMinFirstPaint(String minFirstPaint) { this.minFirstPaint = minFirstPaint; }
  public String getMinLargestContentfulPaint() { return minLargestContentfulPaint; }
  public void setMinLargestContentfulPaint(String minLargestContentfulPaint) { this.minLargestContentfulPaint = minLargestContentfulPaint; }
  public String getMinOnload() { return minOnload; }
  public void setMinOnload(String minOnload) { this.minOnload = minOnload; }
  public String getMinPageload() { return minPageload; }
  public void setMinPageload(String minPageload) { this.minPageload = minPageload; }
  public String getMinReqCountBeforeDomContent() { return minReqCountBeforeDomContent; }
  public void setMinReqCountBeforeDomContent(String minReqCountBeforeDomContent) { this.minReqCountBeforeDomContent = minReqCountBeforeDomContent; }
  public String getMinReqCountBeforeOnLoad() { return minReqCountBeforeOnLoad; }
  public void setMinReqCountBeforeOnLoad(String minReqCountBeforeOnLoad) { this.minReqCountBeforeOnLoad = minReqCountBeforeOnLoad; }
  public String getMinRequest() { return minRequest; }
  public void setMinRequest(String minRequest) { this.minRequest = minRequest; }
  public String getMinTimeToInteract() { return minTimeToInteract; }
  public void setMinTimeToInteract(String minTimeToInteract) { this.minTimeToInteract = minTimeToInteract; }
  public String getMinTotalBlockingTime() { return minTotalBlockingTime; }
  public void setMinTotalBlockingTime(String minTotalBlockingTime) { this.minTotalBlockingTime = minTotalBlockingTime; }
  /**
   * 95th percentile accessors, 22 pairs, the only percentile group with a pair named Req.
   */
  public String getNinetyFifthPercBackendRespTime() { return ninetyFifthPercBackendRespTime; }
  public void setNinetyFifthPercBackendRespTime(String ninetyFifthPercBackendRespTime) { this.ninetyFifthPercBackendRespTime = ninetyFifthPercBackendRespTime; }
  public String getNinetyFifthPercByteRec() { return ninetyFifthPercByteRec; }
  public void setNinetyFifthPercByteRec(String ninetyFifthPercByteRec) { this.ninetyFifthPercByteRec = ninetyFifthPercByteRec; }
  public String getNinetyFifthPercByteSent() { return ninetyFifthPercByteSent; }
  public void setNinetyFifthPercByteSent(String ninetyFifthPercByteSent) { this.ninetyFifthPercByteSent = ninetyFifthPercByteSent; }
  public String getNinetyFifthPercBytesReceivedBeforeDomContent() { return ninetyFifthPercBytesReceivedBeforeDomContent; }
  public void setNinetyFifthPercBytesReceivedBeforeDomContent(String ninetyFifthPercBytesReceivedBeforeDomContent) { this.ninetyFifthPercBytesReceivedBeforeDomContent = ninetyFifthPercBytesReceivedBeforeDomContent; }
  public String getNinetyFifthPercBytesReceivedBeforeOnLoad() { return ninetyFifthPercBytesReceivedBeforeOnLoad; }
  public void setNinetyFifthPercBytesReceivedBeforeOnLoad(String ninetyFifthPercBytesReceivedBeforeOnLoad) { this.ninetyFifthPercBytesReceivedBeforeOnLoad = ninetyFifthPercBytesReceivedBeforeOnLoad; }
  public String getNinetyFifthPercCumLayoutShift() { return ninetyFifthPercCumLayoutShift; }
  public void setNinetyFifthPercCumLayoutShift(String ninetyFifthPercCumLayoutShift) { this.ninetyFifthPercCumLayoutShift = ninetyFifthPercCumLayoutShift; }
  public String getNinetyFifthPercDOM() { return ninetyFifthPercDOM; }
  public void setNinetyFifthPercDOM(String ninetyFifthPercDOM) { this.ninetyFifthPercDOM = ninetyFifthPercDOM; }
  public String getNinetyFifthPercDomElement() { return ninetyFifthPercDomElement; }
  public void setNinetyFifthPercDomElement(String ninetyFifthPercDomElement) { this.ninetyFifthPercDomElement = ninetyFifthPercDomElement; }
  public String getNinetyFifthPercEndRender() { return ninetyFifthPercEndRender; }
  public void setNinetyFifthPercEndRender(String ninetyFifthPercEndRender) { this.ninetyFifthPercEndRender = ninetyFifthPercEndRender; }
  public String getNinetyFifthPercFirstContentfulPaint() { return ninetyFifthPercFirstContentfulPaint; }
  public void setNinetyFifthPercFirstContentfulPaint(String ninetyFifthPercFirstContentfulPaint) { this.ninetyFifthPercFirstContentfulPaint = ninetyFifthPercFirstContentfulPaint; }
  public String getNinetyFifthPercFirstPaint() { return ninetyFifthPercFirstPaint; }
  public void setNinetyFifthPercFirstPaint(String ninetyFifthPercFirstPaint) { this.ninetyFifthPercFirstPaint = ninetyFifthPercFirstPaint; }
  public String getNinetyFifthPercLargestContentfulPaint() { return ninetyFifthPercLargestContentfulPaint; }
  public void setNinetyFifthPercLargestContentfulPaint(String ninetyFifthPercLargestContentfulPaint) { this.ninetyFifthPercLargestContentfulPaint = ninetyFifthPercLargestContentfulPaint; }
  public String getNinetyFifthPercOnLoad() { return ninetyFifthPercOnLoad; }
  public void setNinetyFifthPercOnLoad(String ninetyFifthPercOnLoad) { this.ninetyFifthPercOnLoad = ninetyFifthPercOnLoad; }
  public String getNinetyFifthPercPageLoad() { return ninetyFifthPercPageLoad; }
  public void setNinetyFifthPercPageLoad(String ninetyFifthPercPageLoad) { this.ninetyFifthPercPageLoad = ninetyFifthPercPageLoad; }
  public String getNinetyFifthPercReq() { return ninetyFifthPercReq; }
  public void setNinetyFifthPercReq(String ninetyFifthPercReq) { this.ninetyFifthPercReq = ninetyFifthPercReq; }
  public String getNinetyFifthPercReqCountBeforeDomContent() { return ninetyFifthPercReqCountBeforeDomContent; }
  public void setNinetyFifthPercReqCountBeforeDomContent(String ninetyFifthPercReqCountBeforeDomContent) { this.ninetyFifthPercReqCountBeforeDomContent = ninetyFifthPercReqCountBeforeDomContent; }
  public String getNinetyFifthPercReqCountBeforeOnLoad() { return ninetyFifthPercReqCountBeforeOnLoad; }
  public void setNinetyFifthPercReqCountBeforeOnLoad(String ninetyFifthPercReqCountBeforeOnLoad) { this.ninetyFifthPercReqCountBeforeOnLoad = ninetyFifthPercReqCountBeforeOnLoad; }
  public String getNinetyFifthPercSpeedIndex() { return ninetyFifthPercSpeedIndex; }
  public void setNinetyFifthPercSpeedIndex(String ninetyFifthPercSpeedIndex) { this.ninetyFifthPercSpeedIndex = ninetyFifthPercSpeedIndex; }
  public String getNinetyFifthPercStartRender() { return ninetyFifthPercStartRender; }
  public void setNinetyFifthPercStartRender(String ninetyFifthPercStartRender) { this.ninetyFifthPercStartRender = ninetyFifthPercStartRender; }
  public String getNinetyFifthPercTimeToInteract() { return ninetyFifthPercTimeToInteract; }
  public void setNinetyFifthPercTimeToInteract(String ninetyFifthPercTimeToInteract) { this.ninetyFifthPercTimeToInteract = ninetyFifthPercTimeToInteract; }
  public String getNinetyFifthPercTotalBlockingTime() { return ninetyFifthPercTotalBlockingTime; }
  public void setNinetyFifthPercTotalBlockingTime(String ninetyFifthPercTotalBlockingTime) { this.ninetyFifthPercTotalBlockingTime = ninetyFifthPercTotalBlockingTime; }
  /**
   * Lower-case b, as in getNinetyNinePercbrowser; the std and vmr groups spell it Browser
   * (getStdDevBrowser, getVmrBrowser).
   */
  public String getNinetyFifthPercbrowser() { return ninetyFifthPercbrowser; }
  public void setNinetyFifthPercbrowser(String ninetyFifthPercbrowser) { this.ninetyFifthPercbrowser = ninetyFifthPercbrowser; }
  /**
   * 99th percentile accessors; getNinetyNinePercAvgReq is this group's request count, where the
   * 95th group has getNinetyFifthPercReq.
   */
  public String getNinetyNinePercAvgReq() { return ninetyNinePercAvgReq; }
  public void setNinetyNinePercAvgReq(String ninetyNinePercAvgReq) { this.ninetyNinePercAvgReq = ninetyNinePercAvgReq; }
  public String getNinetyNinePercBackendRespTime() { return ninetyNinePercBackendRespTime; }
  public void setNinetyNinePercBackendRespTime(String ninetyNinePercBackendRespTime) { this.ninetyNinePercBackendRespTime = ninetyNinePercBackendRespTime; }
  public String getNinetyNinePercByteRec() { return ninetyNinePercByteRec; }
  public void setNinetyNinePercByteRec(String ninetyNinePercByteRec) { this.ninetyNinePercByteRec = ninetyNinePercByteRec; }
  public String getNinetyNinePercByteSent() { return ninetyNinePercByteSent; }
  public void setNinetyNinePercByteSent(String ninetyNinePercByteSent) { this.ninetyNinePercByteSent = ninetyNinePercByteSent; }
  public String getNinetyNinePercBytesReceivedBeforeDomContent() { return ninetyNinePercBytesReceivedBeforeDomContent; }
  public void setNinetyNinePercBytesReceivedBeforeDomContent(String ninetyNinePercBytesReceivedBeforeDomContent) { this.ninetyNinePercBytesReceivedBeforeDomContent = ninetyNinePercBytesReceivedBeforeDomContent; }
  public String getNinetyNinePercBytesReceivedBeforeOnLoad() { return ninetyNinePercBytesReceivedBeforeOnLoad; }
  public void setNinetyNinePercBytesReceivedBeforeOnLoad(String ninetyNinePercBytesReceivedBeforeOnLoad) { this.ninetyNinePercBytesReceivedBeforeOnLoad = ninetyNinePercBytesReceivedBeforeOnLoad; }
  public String getNinetyNinePercCumLayoutShift() { return ninetyNinePercCumLayoutShift; }
  public void setNinetyNinePercCumLayoutShift(String ninetyNinePercCumLayoutShift) { this.ninetyNinePercCumLayoutShift = ninetyNinePercCumLayoutShift; }
  public String getNinetyNinePercDOM() { return ninetyNinePercDOM; }
  public void setNinetyNinePercDOM(String ninetyNinePercDOM) { this.ninetyNinePercDOM = ninetyNinePercDOM; }
  public String getNinetyNinePercDomElement() { return ninetyNinePercDomElement; }
  public void setNinetyNinePercDomElement(String ninetyNinePercDomElement) { this.ninetyNinePercDomElement = ninetyNinePercDomElement; }
  public String getNinetyNinePercEndRender() { return ninetyNinePercEndRender; }
  public void setNinetyNinePercEndRender(String ninetyNinePercEndRender) { this.ninetyNinePercEndRender = ninetyNinePercEndRender; }
  public String getNinetyNinePercFirstContentfulPaint() { return ninetyNinePercFirstContentfulPaint; }
  public void setNinetyNinePercFirstContentfulPaint(String ninetyNinePercFirstContentfulPaint) { this.ninetyNinePercFirstContentfulPaint = ninetyNinePercFirstContentfulPaint; }
  public String getNinetyNinePercFirstPaint() { return ninetyNinePercFirstPaint; }
  public void setNinetyNinePercFirstPaint(String ninetyNinePercFirstPaint) { this.ninetyNinePercFirstPaint = ninetyNinePercFirstPaint; }
  public String getNinetyNinePercLargestContentfulPaint() { return ninetyNinePercLargestContentfulPaint; }
  public void setNinetyNinePercLargestContentfulPaint(String ninetyNinePercLargestContentfulPaint) { this.ninetyNinePercLargestContentfulPaint = ninetyNinePercLargestContentfulPaint; }
  public String getNinetyNinePercOnLoad() { return ninetyNinePercOnLoad; }
  public void setNinetyNinePercOnLoad(String ninetyNinePercOnLoad) { this.ninetyNinePercOnLoad = ninetyNinePercOnLoad; }
  public String getNinetyNinePercPageLoad() { return ninetyNinePercPageLoad; }
  public void setNinetyNinePercPageLoad(String ninetyNinePercPageLoad) { this.ninetyNinePercPageLoad = ninetyNinePercPageLoad; }
  public String getNinetyNinePercReqCountBeforeDomContent() { return ninetyNinePercReqCountBeforeDomContent; }
  public void setNinetyNinePercReqCountBeforeDomContent(String ninetyNinePercReqCountBeforeDomContent) { this.ninetyNinePercReqCountBeforeDomContent = ninetyNinePercReqCountBeforeDomContent; }
  public String getNinetyNinePercReqCountBeforeOnLoad() { return ninetyNinePercReqCountBeforeOnLoad; }
  public void setNinetyNinePercReqCountBeforeOnLoad(String ninetyNinePercReqCountBeforeOnLoad) { this.ninetyNinePercReqCountBeforeOnLoad = ninetyNinePercReqCountBeforeOnLoad; }
  public String getNinetyNinePercSpeedIndex() { return ninetyNinePercSpeedIndex; }
  public void setNinetyNinePercSpeedIndex(String ninetyNinePercSpeedIndex) { this.ninetyNinePercSpeedIndex = ninetyNinePercSpeedIndex; }
  public String getNinetyNinePercStartRender() { return ninetyNinePercStartRender; }
  public void setNinetyNinePercStartRender(String ninetyNinePercStartRender) { this.ninetyNinePercStartRender = ninetyNinePercStartRender; }
  public String getNinetyNinePercTimeToInteract() { return ninetyNinePercTimeToInteract; }
  public void setNinetyNinePercTimeToInteract(String ninetyNinePercTimeToInteract) { this.ninetyNinePercTimeToInteract = ninetyNinePercTimeToInteract; }
  public String getNinetyNinePercTotalBlockingTime() { return ninetyNinePercTotalBlockingTime; }
  public void setNinetyNinePercTotalBlockingTime(String ninetyNinePercTotalBlockingTime) { this.ninetyNinePercTotalBlockingTime = ninetyNinePercTotalBlockingTime; }
  public String getNinetyNinePercbrowser() { return ninetyNinePercbrowser; }
  public void setNinetyNinePercbrowser(String ninetyNinePercbrowser) { this.ninetyNinePercbrowser = ninetyNinePercbrowser; }
  /**
   * 90th percentile accessors, 19 pairs; this group has none for start render, end render or
   * browser.
   */
  public String getNinetyPercAvgReq() { return ninetyPercAvgReq; }
  public void setNinetyPercAvgReq(String ninetyPercAvgReq) { this.ninetyPercAvgReq = ninetyPercAvgReq; }
  public String getNinetyPercBackendRespTime() { return ninetyPercBackendRespTime; }
  public void setNinetyPercBackendRespTime(String ninetyPercBackendRespTime) { this.ninetyPercBackendRespTime = ninetyPercBackendRespTime; }
  public String getNinetyPercByteRec() { return ninetyPercByteRec; }
  public void setNinetyPercByteRec(String ninetyPercByteRec) { this.ninetyPercByteRec = ninetyPercByteRec; }
  public String getNinetyPercByteSent() { return ninetyPercByteSent; }
  public void setNinetyPercByteSent(String ninetyPercByteSent) { this.ninetyPercByteSent = ninetyPercByteSent; }
  public String getNinetyPercBytesReceivedBeforeDomContent() { return ninetyPercBytesReceivedBeforeDomContent; }
  public void setNinetyPercBytesReceivedBeforeDomContent(String ninetyPercBytesReceivedBeforeDomContent) { this.ninetyPercBytesReceivedBeforeDomContent = ninetyPercBytesReceivedBeforeDomContent; }
  public String getNinetyPercBytesReceivedBeforeOnLoad() { return ninetyPercBytesReceivedBeforeOnLoad; }
  public void setNinetyPercBytesReceivedBeforeOnLoad(String ninetyPercBytesReceivedBeforeOnLoad) { this.ninetyPercBytesReceivedBeforeOnLoad = ninetyPercBytesReceivedBeforeOnLoad; }
  public String getNinetyPercCumLayoutShift() { return ninetyPercCumLayoutShift; }
  public void setNinetyPercCumLayoutShift(String ninetyPercCumLayoutShift) { this.ninetyPercCumLayoutShift = ninetyPercCumLayoutShift; }
  public String getNinetyPercDOM() { return ninetyPercDOM; }
  public void setNinetyPercDOM(String ninetyPercDOM) { this.ninetyPercDOM = ninetyPercDOM; }
  public String getNinetyPercDomElement() { return ninetyPercDomElement; }
  public void setNinetyPercDomElement(String ninetyPercDomElement) { this.ninetyPercDomElement = ninetyPercDomElement; }
  public String getNinetyPercFirstContentfulPaint() { return ninetyPercFirstContentfulPaint; }
  public void setNinetyPercFirstContentfulPaint(String ninetyPercFirstContentfulPaint) { this.ninetyPercFirstContentfulPaint = ninetyPercFirstContentfulPaint; }
  public String getNinetyPercFirstPaint() { return ninetyPercFirstPaint; }
  public void setNinetyPercFirstPaint(String ninetyPercFirstPaint) { this.ninetyPercFirstPaint = ninetyPercFirstPaint; }
  public String getNinetyPercLargestContentfulPaint() { return ninetyPercLargestContentfulPaint; }
  public void setNinetyPercLargestContentfulPaint(String ninetyPercLargestContentfulPaint) { this.ninetyPercLargestContentfulPaint = ninetyPercLargestContentfulPaint; }
  public String getNinetyPercOnLoad() { return ninetyPercOnLoad; }
  public void setNinetyPercOnLoad(String ninetyPercOnLoad) { this.ninetyPercOnLoad = ninetyPercOnLoad; }
  public String getNinetyPercPageLoad() { return ninetyPercPageLoad; }
  public void setNinetyPercPageLoad(String ninetyPercPageLoad) { this.ninetyPercPageLoad = ninetyPercPageLoad; }
  public String getNinetyPercReqCountBeforeDomContent() { return ninetyPercReqCountBeforeDomContent; }
  public void setNinetyPercReqCountBeforeDomContent(String ninetyPercReqCountBeforeDomContent) { this.ninetyPercReqCountBeforeDomContent = ninetyPercReqCountBeforeDomContent; }
  public String getNinetyPercReqCountBeforeOnLoad() { return ninetyPercReqCountBeforeOnLoad; }
  public void setNinetyPercReqCountBeforeOnLoad(String ninetyPercReqCountBeforeOnLoad) { this.ninetyPercReqCountBeforeOnLoad = ninetyPercReqCountBeforeOnLoad; }
  public String getNinetyPercSpeedIndex() { return ninetyPercSpeedIndex; }
  public void setNinetyPercSpeedIndex(String ninetyPercSpeedIndex) { this.ninetyPercSpeedIndex = ninetyPercSpeedIndex; }
  public String getNinetyPercTimeToInteract() { return ninetyPercTimeToInteract; }
  public void setNinetyPercTimeToInteract(String ninetyPercTimeToInteract) { this.ninetyPercTimeToInteract = ninetyPercTimeToInteract; }
  public String getNinetyPercTotalBlockingTime() { return ninetyPercTotalBlockingTime; }
  public void setNinetyPercTotalBlockingTime(String ninetyPercTotalBlockingTime) { this.ninetyPercTotalBlockingTime = ninetyPercTotalBlockingTime; }
  /**
   * Standard deviation accessors, sorted by field name so the std and stdDev pairs interleave; for
   * example the page load cell is getStdDevPageLoad but the speed index cell is getStdSpeedIndex.
   */
  public String getStdBackendRespTime() { return stdBackendRespTime; }
  public void setStdBackendRespTime(String stdBackendRespTime) { this.stdBackendRespTime = stdBackendRespTime; }
  public String getStdBytesReceivedBeforeDomContent() { return stdBytesReceivedBeforeDomContent; }
  public void setStdBytesReceivedBeforeDomContent(String stdBytesReceivedBeforeDomContent) { this.stdBytesReceivedBeforeDomContent = stdBytesReceivedBeforeDomContent; }
  public String getStdBytesReceivedBeforeOnLoad() { return stdBytesReceivedBeforeOnLoad; }
  public void setStdBytesReceivedBeforeOnLoad(String stdBytesReceivedBeforeOnLoad) { this.stdBytesReceivedBeforeOnLoad = stdBytesReceivedBeforeOnLoad; }
  public String getStdCumLayoutShift() { return stdCumLayoutShift; }
  public void setStdCumLayoutShift(String stdCumLayoutShift) { this.stdCumLayoutShift = stdCumLayoutShift; }
  public String getStdDevBrowser() { return stdDevBrowser; }
  public void setStdDevBrowser(String stdDevBrowser) { this.stdDevBrowser = stdDevBrowser; }
  public String getStdDevByteRec() { return stdDevByteRec; }
  public void setStdDevByteRec(String stdDevByteRec) { this.stdDevByteRec = stdDevByteRec; }
  public String getStdDevByteSent() { return stdDevByteSent; }
  public void setStdDevByteSent(String stdDevByteSent) { this.stdDevByteSent = stdDevByteSent; }
  public String getStdDevDOM() { return stdDevDOM; }
  public void setStdDevDOM(String stdDevDOM) { this.stdDevDOM = stdDevDOM; }
  public String getStdDevEndRender() { return stdDevEndRender; }
  public void setStdDevEndRender(String stdDevEndRender) { this.stdDevEndRender = stdDevEndRender; }
  public String getStdDevOnload() { return stdDevOnload; }
  public void setStdDevOnload(String stdDevOnload) { this.stdDevOnload = stdDevOnload; }
  public String getStdDevPageLoad() { return stdDevPageLoad; }
  public void setStdDevPageLoad(String stdDevPageLoad) { this.stdDevPageLoad = stdDevPageLoad; }
  public String getStdDevReq() { return stdDevReq; }
  public void setStdDevReq(String stdDevReq) { this.stdDevReq = stdDevReq; }
  public String getStdDevStartRender() { return stdDevStartRender; }
  public void setStdDevStartRender(String stdDevStartRender) { this.stdDevStartRender = stdDevStartRender; }
  public String getStdDomElement() { return stdDomElement; }
  public void setStdDomElement(String stdDomElement) { this.stdDomElement = stdDomElement; }
  public String getStdFirstContentfulPaint() { return stdFirstContentfulPaint; }
  public void setStdFirstContentfulPaint(String stdFirstContentfulPaint) { this.stdFirstContentfulPaint = stdFirstContentfulPaint; }
  public String getStdFirstPaint() { return stdFirstPaint; }
  public void setStdFirstPaint(String stdFirstPaint) { this.stdFirstPaint = stdFirstPaint; }
  public String getStdLargestContentfulPaint() { return stdLargestContentfulPaint; }
  public void setStdLargestContentfulPaint(String stdLargestContentfulPaint) { this.stdLargestContentfulPaint = stdLargestContentfulPaint; }
  public String getStdReqCountBeforeDomContent() { return stdReqCountBeforeDomContent; }
  public void setStdReqCountBeforeDomContent(String stdReqCountBeforeDomContent) { this.stdReqCountBeforeDomContent = stdReqCountBeforeDomContent; }
  public String getStdReqCountBeforeOnLoad() { return stdReqCountBeforeOnLoad; }
  public void setStdReqCountBeforeOnLoad(String stdReqCountBeforeOnLoad) { this.stdReqCountBeforeOnLoad = stdReqCountBeforeOnLoad; }
  public String getStdSpeedIndex() { return stdSpeedIndex; }
  public void setStdSpeedIndex(String stdSpeedIndex) { this.stdSpeedIndex = stdSpeedIndex; }
  public String getStdTimeToInteract() { return stdTimeToInteract; }
  public void setStdTimeToInteract(String stdTimeToInteract) { this.stdTimeToInteract = stdTimeToInteract; }
  public String getStdTotalBlockingTime() { return stdTotalBlockingTime; }
  public void setStdTotalBlockingTime(String stdTotalBlockingTime) { this.stdTotalBlockingTime = stdTotalBlockingTime; }
  /**
   * vmr accessors, over the same metric set as the 95th group, with getVmrReq for requests,
   * getVmrBrowser with a capital B and getVmrOnload with a lower-case l.
   */
  public String getVmrBackendRespTime() { return vmrBackendRespTime; }
  public void setVmrBackendRespTime(String vmrBackendRespTime) { this.vmrBackendRespTime = vmrBackendRespTime; }
  public String getVmrBrowser() { return vmrBrowser; }
  public void setVmrBrowser(String vmrBrowser) { this.vmrBrowser = vmrBrowser; }
  public String getVmrByteRec() { return vmrByteRec; }
  public void setVmrByteRec(String vmrByteRec) { this.vmrByteRec = vmrByteRec; }
  public String getVmrByteSent() { return vmrByteSent; }
  public void setVmrByteSent(String vmrByteSent) { this.vmrByteSent = vmrByteSent; }
  public String getVmrBytesReceivedBeforeDomContent() { return vmrBytesReceivedBeforeDomContent; }
  public void setVmrBytesReceivedBeforeDomContent(String vmrBytesReceivedBeforeDomContent) { this.vmrBytesReceivedBeforeDomContent = vmrBytesReceivedBeforeDomContent; }
  public String getVmrBytesReceivedBeforeOnLoad() { return vmrBytesReceivedBeforeOnLoad; }
  public void setVmrBytesReceivedBeforeOnLoad(String vmrBytesReceivedBeforeOnLoad) { this.vmrBytesReceivedBeforeOnLoad = vmrBytesReceivedBeforeOnLoad; }
  public String getVmrCumLayoutShift() { return vmrCumLayoutShift; }
  public void setVmrCumLayoutShift(String vmrCumLayoutShift) { this.vmrCumLayoutShift = vmrCumLayoutShift; }
  public String getVmrDOM() { return vmrDOM; }
  public void setVmrDOM(String vmrDOM) { this.vmrDOM = vmrDOM; }
  public String getVmrDomElement() { return vmrDomElement; }
  public void setVmrDomElement(String vmrDomElement) { this.vmrDomElement = vmrDomElement; }
  public String getVmrEndRender() { return vmrEndRender; }
  public void setVmrEndRender(String vmrEndRender) { this.vmrEndRender = vmrEndRender; }
  public String getVmrFirstContentfulPaint() { return vmrFirstContentfulPaint; }
  public void setVmrFirstContentfulPaint(String vmrFirstContentfulPaint) { this.vmrFirstContentfulPaint = vmrFirstContentfulPaint; }
  public String getVmrFirstPaint() { return vmrFirstPaint; }
  public void setVmrFirstPaint(String vmrFirstPaint) { this.vmrFirstPaint = vmrFirstPaint; }
  public String getVmrLargestContentfulPaint() { return vmrLargestContentfulPaint; }
  public void setVmrLargestContentfulPaint(String vmrLargestContentfulPaint) { this.vmrLargestContentfulPaint = vmrLargestContentfulPaint; }
  public String getVmrOnload() { return vmrOnload; }
  public void setVmrOnload(String vmrOnload) { this.vmrOnload = vmrOnload; }
  public String getVmrPageLoad() { return vmrPageLoad; }
  public void setVmrPageLoad(String vmrPageLoad) { this.vmrPageLoad = vmrPageLoad; }
  public String getVmrReq() { return vmrReq; }
  public void setVmrReq(String vmrReq) { this.vmrReq = vmrReq; }
  public String getVmrReqCountBeforeDomContent() { return vmrReqCountBeforeDomContent; }
  public void setVmrReqCountBeforeDomContent(String vmrReqCountBeforeDomContent) { this.vmrReqCountBeforeDomContent = vmrReqCountBeforeDomContent; }
  public String getVmrReqCountBeforeOnLoad() { return vmrReqCountBeforeOnLoad; }
  public void setVmrReqCountBeforeOnLoad(String vmrReqCountBeforeOnLoad) { this.vmrReqCountBeforeOnLoad = vmrReqCountBeforeOnLoad; }
  public String getVmrSpeedIndex() { return vmrSpeedIndex; }
  public void setVmrSpeedIndex(String vmrSpeedIndex) { this.vmrSpeedIndex = vmrSpeedIndex; }
  public String getVmrStartRender() { return vmrStartRender; }
  public void setVmrStartRender(String vmrStartRender) { this.vmrStartRender = vmrStartRender; }
  public String getVmrTimeToInteract() { return vmrTimeToInteract; }
  public void setVmrTimeToInteract(String vmrTimeToInteract) { this.vmrTimeToInteract = vmrTimeToInteract; }
  public String getVmrTotalBlockingTime() { return vmrTotalBlockingTime; }
  public void setVmrTotalBlockingTime(String vmrTotalBlockingTime) { this.vmrTotalBlockingTime = vmrTotalBlockingTime; }
  /**
   * Accessors of the last six fields, the max and min cells for BrowserRequest, EndRenderTime and
   * StartRenderTime; they follow the vmr pairs instead of sitting with the other max and min
   * accessors.
   */
  public String getMaxBrowserRequest() { return maxBrowserRequest; }
  public void setMaxBrowserRequest(String maxBrowserRequest) { this.maxBrowserRequest = maxBrowserRequest; }
  public String getMaxEndRenderTime() { return maxEndRenderTime; }
  public void setMaxEndRenderTime(String maxEndRenderTime) { this.maxEndRenderTime = maxEndRenderTime; }
  public String getMaxStartRenderTime() { return maxStartRenderTime; }
  public void setMaxStartRenderTime(String maxStartRenderTime) { this.maxStartRenderTime = maxStartRenderTime; }
  public String getMinBrowserRequest() { return minBrowserRequest; }
  public void setMinBrowserRequest(String minBrowserRequest) { this.minBrowserRequest = minBrowserRequest; }
  public String getMinEndRenderTime() { return minEndRenderTime; }
  public void setMinEndRenderTime(String minEndRenderTime) { this.minEndRenderTime = minEndRenderTime; }
  public String getMinStartRenderTime() { return minStartRenderTime; }
  public void setMinStartRenderTime(String minStartRenderTime) { this.minStartRenderTime = minStartRenderTime; }
}
