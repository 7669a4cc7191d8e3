/*
 * Serializable, JAXB-annotated carrier for one KPI result: panels of graph series plus sample
 * counts, last-sample times and a day-change flag. Several results are folded together with group,
 * which keeps the lower counts and the earlier sample time. It merges panels sharing a panel
 * number and series that their own equals finds alike, and appends the rest. postProcess walks
 * every panel and series, handing each panel's aggregation formula type down. Results compare
 * equal by x-axis value, and toJSONString renders the whole tree with Gson.
 */
package pac1.Bean.execDashboard;

import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.ArrayList;

import javax.xml.bind.annotation.XmlRootElement;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@XmlRootElement
public class ExtendedGraphicalKPI implements Serializable {

    private final static Logger logger = LogManager.getLogger(ExtendedGraphicalKPI.class);

    /**
     * Panels are matched during group by panelNo through PanelGraph.equals.
     */
    private ArrayList<PanelGraph> graphSeries = new ArrayList<PanelGraph>();

    private String dataCenterName;

    private long avgCount;

    private long sampleCount;

    private String strLastSampleTime;

    private long lastSampleTime;

    private long lastGraphSampleTime;

    private String timeZone;

    /**
     * Once either side of a group is true, the result stays true.
     */
    private boolean dayChange = false;

    /**
     * Because group keeps the smaller value, an unset -1 wins every merge: -1 merged with 5 stays
     * -1.
     */
    private int todayDataItemCount = -1;

    /**
     * The sole basis of equals; -1 until set.
     */
    private byte xAxis = -1;

    /**
     * Merges another KPI into this one and returns this. Counts and todayDataItemCount keep the
     * smaller value, and dayChange is set if either side has it. Panels are paired by panel number,
     * and incoming panels with no match are appended. A null kpi is only logged.
     */
    public ExtendedGraphicalKPI group(ExtendedGraphicalKPI kpi) {

        try {
            // Ties and smaller incoming counts take the incoming value, so the result is the
            // minimum of both.
            if (kpi.avgCount <= this.avgCount)
                this.avgCount = kpi.avgCount;
            if (kpi.sampleCount <= this.sampleCount)
                this.sampleCount = kpi.sampleCount;
            // The three time fields move together, taken from whichever side has the earlier
            // lastGraphSampleTime (the incoming one on a tie).
            if (kpi.lastGraphSampleTime <= this.lastGraphSampleTime) {
                this.lastGraphSampleTime = kpi.lastGraphSampleTime;
                this.strLastSampleTime = kpi.strLastSampleTime;
                this.lastSampleTime = kpi.lastSampleTime;
            }

            if (this.dayChange || kpi.dayChange)
                this.dayChange = true;
            if (kpi.todayDataItemCount <= this.todayDataItemCount)
                this.todayDataItemCount = kpi.todayDataItemCount;

            if (this.graphSeries.size() != 0 || kpi.graphSeries.size() != 0) {
                // With no panels of its own, this KPI adopts the incoming list itself, not a copy,
                // so later additions through either KPI show up in both.
                if (this.graphSeries.size() == 0)
                    this.graphSeries = kpi.graphSeries;
                else if (kpi.graphSeries.size() != 0)
                    for (int i = 0; i < kpi.graphSeries.size(); i++) {
                        // Panels match on panelNo alone; when they match, the incoming panel's
                        // caption and formula type are not carried over.
                        int index = this.graphSeries.indexOf(kpi.graphSeries.get(i));
                        if (index == -1)
                            this.graphSeries.add(kpi.graphSeries.get(i));
                        else
                            this.graphSeries.get(index).group(kpi.graphSeries.get(i));
                    }
            }

        } catch (Exception e) {
            // Fields merged before the failure keep their new values, and this is still returned.
            logger.error("Exception = ", e);
        }
        return this;
    }

    public void postProcess() {
        try {
            // Each panel catches its own exceptions, so one failing panel does not stop the
            // remaining ones.
            for (int i = 0; i < this.graphSeries.size(); i++)
                this.graphSeries.get(i).postProcess();
        } catch (Exception e) {
            logger.error("Exception = ", e);
        }
    }

    public ArrayList<PanelGraph> getGraphSeries() {
        return graphSeries;
    }

    public void setGraphSeries(ArrayList<PanelGraph> graphSeries) {
        this.graphSeries = graphSeries;
    }

    public String getDataCenterName() {
        return dataCenterName;
    }

    public void setDataCenterName(String dataCenterName) {
        this.dataCenterName = dataCenterName;
    }

    public long getAvgCount() {
        return avgCount;
    }

    public void setAvgCount(long avgCount) {
        this.avgCount = avgCount;
    }

    public long getSampleCount() {
        return sampleCount;
    }

    public void setSampleCount(long sampleCount) {
        this.sampleCount = sampleCount;
    }

    public String getStrLastSampleTime() {
        return strLastSampleTime;
    }

    public void setStrLastSampleTime(String strLastSampleTime) {
        this.strLastSampleTime = strLastSampleTime;
    }

    public long getLastSampleTime() {
        return lastSampleTime;
    }

    public void setLastSampleTime(long lastSampleTime) {
        this.lastSampleTime = lastSampleTime;
    }

    public long getLastGraphSampleTime() {
        return lastGraphSampleTime;
    }

    public void setLastGraphSampleTime(long lastGraphSampleTime) {
        this.lastGraphSampleTime = lastGraphSampleTime;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public boolean isDayChange() {
        return dayChange;
    }

    public void setDayChange(boolean dayChange) {
        this.dayChange = dayChange;
    }

    public int getTodayDataItemCount() {
        return todayDataItemCount;
    }

    public void setTodayDataItemCount(int todayDataItemCount) {
        this.todayDataItemCount = todayDataItemCount;
    }

    @Override
    public String toString() {
        return "ExtendedGraphicalKPI [graphSeries=" + graphSeries + ", dataCenterName=" + dataCenterName
                + ", avgCount=" + avgCount + ", sampleCount=" + sampleCount + ", strLastSampleTime="
                + strLastSampleTime + ", lastSampleTime=" + lastSampleTime + ", lastGraphSampleTime="
                + lastGraphSampleTime + ", timeZone=" + timeZone + ", dayChange=" + dayChange + ", todayDataItemCount="
                + todayDataItemCount + ", xAxis=" + xAxis + "]";
    }

    /**
     * One panel of series, identified by panelNo; its aggFormulaType is what each series receives
     * when merging and post-processing.
     */
    public static class PanelGraph {

        private byte panelNo;

        private String panelCaption;

        private byte aggFormulaType;

        private ArrayList<KPIGraphSeries> graphSeries = new ArrayList<KPIGraphSeries>();

        /**
         * Series found equal by KPIGraphSeries.equals are combined using this panel's
         * aggFormulaType, not the incoming one's, and the rest are appended; an exception stops
         * the remaining series and is only logged.
         */
        public void group(PanelGraph item) {
            logger.debug(" Method callled.. with ");
            int index = -1;
            try {
                for (int i = 0; i < item.getGraphSeries().size(); i++) {
                    index = this.graphSeries.indexOf(item.getGraphSeries().get(i));
                    logger.debug(" panel Graph inside group method index = {}", index);
                    if (index == -1) {
                        this.graphSeries.add(item.getGraphSeries().get(i));
                    } else {
                        this.graphSeries.get(index).group(item.getGraphSeries().get(i), this.aggFormulaType);
                    }
                }
            } catch (Exception e) {
                logger.error("Exception = ", e);
            }
        }

        /**
         * An exception skips every series after the failing one in this panel.
         */
        public void postProcess() {

            try {
                for (int i = 0; i < this.graphSeries.size(); i++)
                    this.graphSeries.get(i).postProcess(this.aggFormulaType);
            } catch (Exception e) {
                logger.error("Exception = ", e);
            }
        }

        @Override
        public boolean equals(Object obj) {
            try {
                if (!(obj instanceof PanelGraph))
                    return false;
                else
                    return ((PanelGraph) obj).getPanelNo() == this.panelNo;
            } catch (Exception e) {
                return false;
            }
        }

        public byte getPanelNo() {
            return panelNo;
        }

        public void setPanelNo(byte panelNo) {
            this.panelNo = panelNo;
        }

        public ArrayList<KPIGraphSeries> getGraphSeries() {
            return graphSeries;
        }

        public void setGraphSeries(ArrayList<KPIGraphSeries> graphSeries) {
            this.graphSeries = graphSeries;
        }

        public String getPanelCaption() {
            return panelCaption;
        }

        public void setPanelCaption(String panelCaption) {
            this.panelCaption = panelCaption;
        }

        public byte getAggFormulaType() {
            return aggFormulaType;
        }

        public void setAggFormulaType(byte aggFormulaType) {
            this.aggFormulaType = aggFormulaType;
        }

        @Override
        public String toString() {
            return "PanelGraph [panelNo=" + panelNo + ", panelCaption=" + panelCaption + ", aggFormulaType="
                    + aggFormulaType + ", graphSeries=" + graphSeries + "]";
        }

    }

    public byte getxAxis() {
        return xAxis;
    }

    public void setxAxis(byte xAxis) {
        this.xAxis = xAxis;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ExtendedGraphicalKPI))
            return false;
        else
            return ((ExtendedGraphicalKPI) obj).getxAxis() == this.xAxis;
    }

    /**
     * Uses Gson's default settings, which leave out static fields such as the logger and skip
     * fields that are null.
     */
    public String toJSONString() {
        return new GsonBuilder().create().toJson(this);
    }
}
