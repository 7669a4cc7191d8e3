/*
 * Prepares chart data for the graphical KPI view and turns it into JSON.
 * setOrdersRevenueLastSampleVal sums order or revenue counters from several graphs into one
 * rounded point; when the run does not cover a whole day, it uses calculateTotalOrderRevenue to
 * rebuild the total from cumulative samples that may reset. getDerivedGraphInfo either fetches a
 * stored derived graph or, for a name that starts with META>, builds one by adding or averaging
 * the samples of the listed tiers. initOrdersRevenueObj sets up the order and revenue dial ranges,
 * sharing them through the application cache for last_ instances, and getJSONData serializes
 * exGraphicalKPIObj.
 */
package pac1.Bean.execDashboard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Favorite.Core.DerivedInfo;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;

public class ExGraphicalKPIJSONGen {
    private static final Logger logger = LogManager.getLogger(ExGraphicalKPIJSONGen.class);
    /**
     * KPI object that getJSONData serializes; in this class only fillDummyData fills it.
     */
    ExtendedGraphicalKPI exGraphicalKPIObj = new ExtendedGraphicalKPI();
    /**
     * Order (type 1) and revenue (type 2) dial info; these fields keep their values between calls
     * to initOrdersRevenueObj, whose range loop reads them.
     */
    OrderRevenueDialGraphInfo orderInfo = null;
    OrderRevenueDialGraphInfo revenueInfo = null;
    ExtendedTierInfo exTierInfo = null;


    public void createJSONFORGraphicalKPI(ExtendedTierInfo extendedTierInfo, TimeBasedTestRunData timeBasedTestRunDataExecutionDashboard, TimeBasedTestRunData timeBasedTestRunDataExecution, long startTimeStamp_execution,
            int selectedTestRunsTierGraphType, String selectionNameStr, int dataItemCount, KPIProjectedGraphProcessor pGraphObj, long currTimeStamp) {
    }

    /**
     * Rebuilds a total from cumulative samples whose counter can fall back, adding the peak
     * reached before each drop. For example, with arr 5, 10, 15, 3, 8: the drop from 15 to 3 adds
     * 15 - 5 = 10, the start becomes 0, and the result is 10 + 8 = 18. Without a drop, 5, 10, 15
     * gives 15 - 5 = 10, and a series whose last value equals its start returns that value itself.
     * dataItemCount must be at least 1.
     */
    private double calculateTotalOrderRevenue(double[] arr, int dataItemCount) {
        logger.debug("Method called.");
        double todayData = 0;
        double firstSample = arr[0];
        // An empty, NaN or infinite first sample is replaced by the second one. Only the empty or
        // NaN case checks that a second sample exists.
        if (TimeBasedDataUtils.isEmptyORNaNSample(firstSample) && dataItemCount > 1) {
            firstSample = arr[1];
        } else {
            if (Double.isInfinite(firstSample))
                firstSample = arr[1];
        }
        boolean isSampleExist = false;
        double result = 0.0, check = 0.0;
        double lastSample = 0.0;
        // Empty, NaN or infinite neighbours count as 0 here, so a gap in the data reads as a drop
        // followed by a restart.
        for (int i = 1; i < dataItemCount; i++) {
            lastSample = arr[i];
            check = arr[i - 1];
            if (TimeBasedDataUtils.isEmptyORNaNSample(lastSample) || Double.isInfinite(lastSample))
                lastSample = 0.0;
            if (TimeBasedDataUtils.isEmptyORNaNSample(check) || Double.isInfinite(check))
                check = 0.0;
            logger.debug("lastSample = {}, prevData {}", lastSample, firstSample);
            if (check <= lastSample) {
                continue;
            }
            // At each drop, the amount gained since the start is banked, and the start is reset to
            // 0, so every later drop adds its whole peak.
            todayData = todayData + (check - firstSample);
            firstSample = 0.0;
            isSampleExist = true;
        }
        // With at least one drop, the result is banked amount plus the sanitized last sample.
        // Otherwise it is the rise from the start, read from the raw last element.
        if (isSampleExist)
            result = todayData + (lastSample - firstSample);
        else if (arr[dataItemCount - 1] != firstSample)
            result = arr[dataItemCount - 1] - firstSample;
        else
            result = arr[dataItemCount - 1];
        // A NaN or empty result is reported as 0 rather than passed on.
        if (TimeBasedDataUtils.isEmptyORNaNSample(result))
            result = 0;
        logger.debug("dataItemCount = {}, isSampleExist {}, todayData = {}, firstSample = {}, lastSample = {}", dataItemCount, isSampleExist, result, arr[0], arr[dataItemCount - 1]);
        return result;
    }

    /**
     * type 1 reads orders and any other value reads revenue. The method adds one point to kpiGrap
     * and returns the same rounded total.
     */
    public double setOrdersRevenueLastSampleVal(byte type, KPIGraphSeries kpiGrap, ExtendedTierInfo extendedTierInfo, TimeBasedTestRunData timeBasedTestRunData, TimeBasedDTO timeBasedDTOObj) {
        try {
            ExtendedTierInfo tierInfo = extendedTierInfo;
            ArrayList<?> arrOrderRevenueGraphDTO = (ArrayList<?>) tierInfo.orderRevnueDTOList;
            ArrayList<GraphUniqueKeyDTO> graphDTOList = null;
            // The order graphs sit at index 1 of orderRevnueDTOList and the revenue graphs at
            // index 3.
            if (type == 1)
                graphDTOList = (ArrayList<GraphUniqueKeyDTO>) arrOrderRevenueGraphDTO.get(1);
            else
                graphDTOList = (ArrayList<GraphUniqueKeyDTO>) arrOrderRevenueGraphDTO.get(3);
            TimeBasedDTO timeBaseDTO = null;
            // One GraphStats object is passed to every lookup in the loop and its last sample is
            // read straight after each call.
            GraphStats graphStatsObj = new GraphStats();
            double total = 0;
            for (int i = 0; i < graphDTOList.size(); i++) {
                timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphDTOList.get(i), graphStatsObj);
                timeBaseDTO = timeBasedTestRunData.getTimeBasedDTO(graphDTOList.get(i));
                // For run data of type 1, each graph's last sample is added as it is.
                if (timeBasedTestRunData.getTestRunDataTypeObj().getType() == 1) {
                    total = total + graphStatsObj.getLastSample();
                    logger.debug("graphDTOList.get({}) = {}, Last Sample = {}, total = {}", i, graphDTOList.get(i), graphStatsObj.getLastSample(), total);
                } else {
                    String startDateTime = timeBasedTestRunData.getTestRunDataTypeObj().getStartDateTime();
                    String endDateTime = timeBasedTestRunData.getTestRunDataTypeObj().getEndDateTime();
                    long startDate = Long.parseLong(startDateTime);
                    long endDate = Long.parseLong(endDateTime);
                    // Formatting to HH:mm:ss and parsing back keeps only the time of day. Run
                    // starts within two minutes (120000 ms) of 00:00:00 and ends within two
                    // minutes of 23:59:59 count as a full day, so last samples are used; any other
                    // window is rebuilt by calculateTotalOrderRevenue.
                    String formattedStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(startDate, "HH:mm:ss", null);
                    String formattedEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endDate, "HH:mm:ss", null);
                    long endMilliscondTime = ExecutionDateTime.convertFormattedDateToMilliscond(formattedEndTime, "HH:mm:ss", null);
                    long startMilliscondTime = ExecutionDateTime.convertFormattedDateToMilliscond(formattedStartTime, "HH:mm:ss", null);
                    long endDefaultMilliscondTime = ExecutionDateTime.convertFormattedDateToMilliscond("00:00:00", "HH:mm:ss", null);
                    long actualEndMilliscondTime = ExecutionDateTime.convertFormattedDateToMilliscond("23:59:59", "HH:mm:ss", null);
                    long maxDiff = 2 * 60 * 1000;
                    boolean condition = (endMilliscondTime > (actualEndMilliscondTime - maxDiff) && endMilliscondTime < (actualEndMilliscondTime + maxDiff) && (startMilliscondTime > (endDefaultMilliscondTime - maxDiff) && startMilliscondTime < (endDefaultMilliscondTime + maxDiff)));
                    if (condition)
                        total = total + graphStatsObj.getLastSample();
                    else
                        total = total + calculateTotalOrderRevenue(timeBaseDTO.getArrGraphSamplesData(), timeBasedTestRunData.getDataItemCount());
                    logger.debug("graphDTOList.get({}) = {}, Last Sample = {}, total = {}, condition = {}", i, graphDTOList.get(i), graphStatsObj.getLastSample(), total, condition);
                }
            }
            KPISeriesData objKPI = new KPISeriesData();
            // The point sits at the run's last timestamp.
            objKPI.setX(timeBasedTestRunData.arrTimeStamp[timeBasedTestRunData.getDataItemCount() - 1]);
            logger.debug("graphDTOList.size() = {}, total = {}, type = {}, total = {}", graphDTOList.size(), total, type, total);
            // Math.round returns a whole number, so the point and the return value carry no
            // fraction.
            total = Math.round(total);
            objKPI.setY(total);
            kpiGrap.getData().add(objKPI);
            return total;
        } catch (Exception objEx) {
            logger.error("printStackTrace -> ", objEx);
            // On any failure no point is added, and the unrounded last sample of timeBasedDTOObj
            // is returned instead.
            return timeBasedDTOObj.getArrGraphSamplesData()[timeBasedTestRunData.getDataItemCount() - 1];
        }
    }

    /**
     * Names that do not start with META> are looked up by derived number in the run's derived data
     * processor. Any exception makes the method return null.
     */
    public DerivedGraphInfo getDerivedGraphInfo(TimeBasedTestRunData timeBasedTestRunDataExecution, DerivedInfo derivedInfo, ExtendedTierInfo extendedTierInfo, KPIGraphSeries kpiSeriss, int index) {
        DerivedGraphInfo derivedGraphInfo = new DerivedGraphInfo();
        try {
            String DerivedGraphName = derivedInfo.getDerivedGraphName();
            logger.debug("method called. DerivedGraphName = {}, Group Desc = {}, Graph Desc = {}, Formula = {}", DerivedGraphName, derivedInfo.getDerivedGraphDesc(), derivedInfo.getDerivedGraphName(), derivedInfo.getDerivedFormula());
            if (DerivedGraphName.startsWith("META>")) {
                // The last four parts of the split are read from the end, so "META>Checkout>Avg
                // Time>rate>T1,T2" gives tiers "T1,T2", graph type "rate", legend "Avg Time" and
                // caption "Checkout". With fewer than four parts the index goes negative and the
                // method returns null.
                String[] arrImpoInfo = DerivedGraphName.split(">");
                String strTiers = arrImpoInfo[arrImpoInfo.length - 1];
                String graphType = arrImpoInfo[arrImpoInfo.length - 2];
                String graphDesc = arrImpoInfo[arrImpoInfo.length - 3];
                String strTitleTableCaption = arrImpoInfo[arrImpoInfo.length - 4];
                // panels 4 and 7 show response times
                if (index == 4 || index == 7)
                    derivedGraphInfo.setDerivedGraphName(strTitleTableCaption + " " + "Response Time ( ms )");
                else
                    derivedGraphInfo.setDerivedGraphName(strTitleTableCaption + " " + "(" + graphType + ")");
                logger.debug("Processing strTiers = {}, graphType = {}, legend = {}, panelCaption = {}", strTiers, graphType, graphDesc, strTitleTableCaption);

                String[] arrTierNames = null;
                if (arrImpoInfo != null) {
                    arrTierNames = strTiers.split(",");
                }

                // this samples array is used for calculating sum of samples.
                double[] arrFinalSamples = new double[timeBasedTestRunDataExecution.getDataItemCount()];
                int count = 0;
                // A tier is skipped when it is missing from the tier map, lacks the graph type
                // (matched in lower case) or has no derived graph info; only tiers that get
                // through are counted.
                for (int k = 0; k < arrTierNames.length; k++) {

                    try {
                        String strTierName = arrTierNames[k];
                        ExtendedOneToOneTierInfo extendedOneToOneTierInfo = extendedTierInfo.getExtendedTierMap().get(strTierName);
                        if (extendedOneToOneTierInfo == null) {
                            logger.error("extendedOneToOneTierInfo is null for the tier = {}", strTierName);
                            continue;
                        }
                        logger.debug("TierName = {}", strTierName);
                        HashMap<String, TierGraphInfo> tierGraphDTOMap = extendedOneToOneTierInfo.getTierGraphDTOMap();
                        TierGraphInfo tierInfo = null;
                        if (graphType != null)
                            tierInfo = tierGraphDTOMap.get(graphType.toLowerCase());
                        if (tierInfo != null) {
                            // Do nothing
                        } else {
                            logger.error("tierInfo is null for tierName = {}, graphType = {}, legend = {}, panelCaption = {}", strTierName, graphType, graphDesc, strTitleTableCaption);
                            continue;
                        }
                        TimeBasedDTO timeBasedDTOObj = null;
                        double[] arrSamplesData = null;
                        DerivedGraphInfo localDerivedGraphInfo = null;
                        // Derived graphs supply their derived sample array; others supply the
                        // samples of the first graph key in their list.
                        if (tierInfo.isDerivedGraph()) {
                            localDerivedGraphInfo = timeBasedTestRunDataExecution.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(tierInfo.getDerivedGraphNumber());
                            if (localDerivedGraphInfo == null) {
                                logger.debug("derivedGraphInfo is null");
                                continue;
                            }
                        } else
                            timeBasedDTOObj = timeBasedTestRunDataExecution.getTimeBasedDTO(tierInfo.getGraphUniqueKeyDTOList().get(0));
                        if (timeBasedDTOObj != null)
                            arrSamplesData = timeBasedDTOObj.getArrGraphSamplesData();
                        else
                            arrSamplesData = localDerivedGraphInfo.getArrDerivedSampleData();
                        // An empty or NaN sample adds NaN, which leaves that slot NaN for good. An
                        // infinite sample borrows the nearest earlier non-infinite sample, or 0 if
                        // none exists: samples 3, Inf, Inf, 6 add 3, 3, 3, 6.
                        for (int i = 0; i < arrFinalSamples.length; i++) {
                            if (TimeBasedDataUtils.isEmptyORNaNSample(arrSamplesData[i])) {
                                arrFinalSamples[i] += Double.NaN;
                            } else {
                                if (Double.isInfinite(arrSamplesData[i])) {
                                    boolean flag = false;
                                    if (i != 0) {
                                        for (int j = i - 1; j >= 0; j--) {
                                            if (!Double.isInfinite(arrSamplesData[j])) {
                                                arrFinalSamples[i] += arrSamplesData[j];
                                                flag = true;
                                                break;
                                            }
                                            if (j == 0) {
                                                flag = true;
                                                arrFinalSamples[i] += 0;
                                                break;
                                            }
                                        }
                                        if (flag)
                                            continue;
                                    }
                                    arrFinalSamples[i] += 0; // check if its 0th sample without finite sample
                                } else {
                                    arrFinalSamples[i] += arrSamplesData[i];
                                }
                            }
                        }
                        count++;
                    } catch (Exception e) {
                        logger.error("exception - ", e);
                    }
                }

                // Unless the type is STR_TIER_PVS (any case), the per-tier sums become averages:
                // 10 and 30 from two tiers give 20. If count is 0, the summed array is kept as it
                // is.
                if (graphType != null && !graphType.equalsIgnoreCase(ExecDashboardConstants.STR_TIER_PVS)) {
                    for (int z = 0; z < arrFinalSamples.length; z++) {
                        if (count == 0)
                            continue;
                        arrFinalSamples[z] = arrFinalSamples[z] / (double) count;
                    }
                }
                derivedGraphInfo.setArrDerivedSampleData(arrFinalSamples);
                kpiSeriss.setLegend(graphDesc);
                logger.debug(" GraphType = {}, count = {}, DerivedGraphName = {}", graphType, count, derivedGraphInfo.getDerivedGraphName());
            } else
                derivedGraphInfo = timeBasedTestRunDataExecution.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(derivedInfo.getDerivedNumber());
        } catch (Exception e) {
            logger.error("exception - ", e);
            derivedGraphInfo = null;
        }
        return derivedGraphInfo;
    }

    /**
     * Fills the KPI object with fixed sample values: an average count of 2, a sample count of 5,
     * the default time zone ID, a fixed last-sample time and the panels built by graphSeries.
     */
    public void fillDummyData() {
        exGraphicalKPIObj.setAvgCount(2);
        exGraphicalKPIObj.setSampleCount(5);
        exGraphicalKPIObj.setTimeZone(TimeZone.getDefault().getID());
        exGraphicalKPIObj.setLastSampleTime(23456789);
        exGraphicalKPIObj.setGraphSeries(graphSeries());
    }

    /**
     * Builds 10 panels numbered 0 to 9, each with one series of 20 points where y is x + 1.
     */
    private ArrayList<ExtendedGraphicalKPI.PanelGraph> graphSeries() {
        ArrayList<ExtendedGraphicalKPI.PanelGraph> arrSeries = new ArrayList<ExtendedGraphicalKPI.PanelGraph>();
        for (int i = 0; i < 10; i++) {
            ExtendedGraphicalKPI.PanelGraph panelGraph = new ExtendedGraphicalKPI.PanelGraph();
            panelGraph.setPanelNo((byte) i);
            panelGraph.setPanelCaption("Hello");
            KPIGraphSeries kpiGraph = new KPIGraphSeries();
            kpiGraph.setName("GraphName");
            kpiGraph.setLegend("Legands");
            for (int j = 0; j < 20; j++) {
                KPISeriesData seriss = new KPISeriesData();
                seriss.setX(j);
                seriss.setY((j + 1));
                kpiGraph.getData().add(seriss);
            }
            panelGraph.getGraphSeries().add(kpiGraph);
            arrSeries.add(panelGraph);
        }
        return arrSeries;
    }

    /**
     * Output reflects whatever was last put into exGraphicalKPIObj.
     */
    public String getJSONData() {
        return exGraphicalKPIObj.toJSONString();
    }

    /**
     * For instance names starting with last_ (any case), the dial object is taken from the shared
     * appCache, created if absent, and stored back, so later calls reuse and widen the same range.
     * Other names get a fresh object that is not cached. Any exception is logged and swallowed.
     */
    public void initOrdersRevenueObj(String date, String instnaceName, double lastValue, byte type) {

        try {
            logger.debug("CHECK: method called date = {}, tbtrdKey = {}, lastValue = {}, type = {}, is0 = {}, is1 = {}, orderInfo = {}, revInfo = {}", date, instnaceName, lastValue, type, type == 0, type == 1, orderInfo, revenueInfo);
            // type 1 is orders, type 2 is revenue
            if (instnaceName.toLowerCase().startsWith("last_")) {
                if (type == 1) {
                    orderInfo = ExtendedGraphicalInfo.appCache.getOrderInfo();
                    if (orderInfo == null)
                        orderInfo = new OrderRevenueDialGraphInfo(type, EDConfig.debugLevel, ExtendedGraphicalInfo.appCache, date);
                    ExtendedGraphicalInfo.appCache.setOrderInfo(orderInfo);
                } else if (type == 2) {
                    revenueInfo = ExtendedGraphicalInfo.appCache.getRevenueInfo();
                    if (revenueInfo == null)
                        revenueInfo = new OrderRevenueDialGraphInfo(type, EDConfig.debugLevel, ExtendedGraphicalInfo.appCache, date);
                    ExtendedGraphicalInfo.appCache.setRevenueInfo(revenueInfo);
                }
            } else {
                if (type == 1)
                    orderInfo = new OrderRevenueDialGraphInfo(type, EDConfig.debugLevel, ExtendedGraphicalInfo.appCache, date);
                else if (type == 2)
                    revenueInfo = new OrderRevenueDialGraphInfo(type, EDConfig.debugLevel, ExtendedGraphicalInfo.appCache, date);
            }
            logger.debug("CHECK: orderInfo = {}, revInfo = {}", orderInfo, revenueInfo);
            // Repeats until the green value reaches lastValue, so it ends only once
            // chkAndUpdateDialRange has raised that value far enough. Any type other than 1 works
            // on revenueInfo, and both kinds use ordersDivident.
            while (true) {
                if (type == 1 && orderInfo.getGreenValue() < lastValue) {
                    orderInfo.chkAndUpdateDialRange(EDConfig.ordersDivident, lastValue);
                } else if (type != 1 && revenueInfo.getGreenValue() < lastValue) {
                    revenueInfo.chkAndUpdateDialRange(EDConfig.ordersDivident, lastValue);
                } else
                    break;
            }

        } catch (Exception e) {
            logger.error("printStackTrace -> ", e);
        }

    }


}
