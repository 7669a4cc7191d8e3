/*
 * Holds the chart settings used by an alert action, with defaults of a "Line" chart, a duration of
 * 30, all graphs, max baseline on, at most 5 charts and a thrasholds value of 80.
 * copyAlertActionChartDTO gives AlertAction a field-by-field copy; the rest of the class consists
 * of plain accessors and a toString.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

public class AlertActionChartDTO implements Serializable {

    private static final long serialVersionUID = 6840745854321285329L;
    /**
     * Off by default, so a new instance does not have chart settings turned on until
     * setChartConfigOn(true) is called.
     */
    private boolean chartConfigOn = false;
    private String chartType = "Line";
    private int graphDur = 30;
    /**
     * allGraph starts true and singleGraph false; nothing in this class keeps the two flags from
     * both being true or both false.
     */
    private boolean allGraph = true;
    private boolean singleGraph = false;
    private boolean patternMatching = false;
    private boolean maxBaseline = true;
    private String catalogueName = "";
    /**
     * Defaults to 5; the setter accepts any int, including zero or negative values, without
     * checking.
     */
    private int maxNumOfChart = 5;
    private boolean inverse = false;
    /**
     * Defaults to 80 and is set without any range check.
     */
    private int thrasholds = 80;

    /**
     * Copies all eleven fields. Each one is a primitive or an immutable String, so the copy shares
     * no mutable state with the source and either object can be changed without affecting the
     * other.
     */
    public AlertActionChartDTO copyAlertActionChartDTO() {
        AlertActionChartDTO copyObject = new AlertActionChartDTO();
        copyObject.chartConfigOn = this.chartConfigOn;
        copyObject.chartType = this.chartType;
        copyObject.graphDur = this.graphDur;
        copyObject.allGraph = this.allGraph;
        copyObject.catalogueName = this.catalogueName;
        copyObject.inverse = this.inverse;
        copyObject.maxBaseline = this.maxBaseline;
        copyObject.maxNumOfChart = this.maxNumOfChart;
        copyObject.singleGraph = this.singleGraph;
        copyObject.thrasholds = this.thrasholds;
        copyObject.patternMatching = this.patternMatching;
        return copyObject;
    }

    public String getChartType() {
        return this.chartType;
    }

    public void setChartType(final String chartType) {
        this.chartType = chartType;
    }

    public String getCatalogueName() {
        return this.catalogueName;
    }

    public void setCatalogueName(final String catalogueName) {
        this.catalogueName = catalogueName;
    }

    public int getMaxNumOfChart() {
        return this.maxNumOfChart;
    }

    public void setMaxNumOfChart(final int maxNumOfChart) {
        this.maxNumOfChart = maxNumOfChart;
    }

    public int getGraphDur() {
        return this.graphDur;
    }

    public void setGraphDur(final int graphDur) {
        this.graphDur = graphDur;
    }

    public int getThrasholds() {
        return this.thrasholds;
    }

    public void setThrasholds(final int thrasholds) {
        this.thrasholds = thrasholds;
    }

    public boolean isChartConfigOn() {
        return this.chartConfigOn;
    }

    public void setChartConfigOn(final boolean chartConfigOn) {
        this.chartConfigOn = chartConfigOn;
    }

    public boolean isAllGraph() {
        return this.allGraph;
    }

    public void setAllGraph(final boolean allGraph) {
        this.allGraph = allGraph;
    }

    public boolean isSingleGraph() {
        return this.singleGraph;
    }

    public void setSingleGraph(final boolean singleGraph) {
        this.singleGraph = singleGraph;
    }

    public boolean isPatternMatching() {
        return this.patternMatching;
    }

    public void setPatternMatching(final boolean patternMatching) {
        this.patternMatching = patternMatching;
    }

    public boolean isMaxBaseline() {
        return this.maxBaseline;
    }

    public void setMaxBaseline(final boolean maxBaseline) {
        this.maxBaseline = maxBaseline;
    }

    public boolean isInverse() {
        return this.inverse;
    }

    public void setInverse(final boolean inverse) {
        this.inverse = inverse;
    }

    @Override
    public String toString() {
        // Includes every field, so it can be compared directly with the copy method when checking
        // that a copy matches.
        return "AlertActionChartDTO [chartConfigOn=" + chartConfigOn + ", chartType=" + chartType + ", graphDur=" + graphDur + ", allGraph=" + allGraph + ", singleGraph="
               + singleGraph + ", patternMatching=" + patternMatching + ", maxBaseline=" + maxBaseline + ", catalogueName=" + catalogueName + ", maxNumOfChart=" + maxNumOfChart
               + ", inverse=" + inverse + ", thrasholds=" + thrasholds + "]";
    }

}
