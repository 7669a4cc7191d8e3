/*
 * Describes one graph entry of a report template: its name, graph keys, percentile table, scale,
 * chart and widget settings, threshold strings, and a set of sample-filter settings. Most
 * accessors store and return references unchanged. The exceptions are setFilterOperator and
 * setFilterByCriteria, which turn display words into numeric code strings before storing them, so
 * their getters return codes rather than the words passed in. Thresholds start as "NA" and
 * formulaType as "0", the widget type starts as ReportUtils.GRAPH_TYPE_WIDGET_SECTION, and
 * graphType, chartType, widgetID, pctOrSlabValue and both filter numbers start at -1.
 */
package pac1.Bean.Reports;

import java.util.ArrayList;

import pac1.Bean.GraphUniqueKeyDTO;

public class ReportTemplateGraphInfo {
	private String graphName = null;
	private GraphUniqueKeyDTO arrGraphUniqueKeyDTO[] = null;
	/**
	 * Two-dimensional int table that starts null and is stored and returned as the same array
	 * reference.
	 */
	private int arrPercentile[][] = null;

	/**
	 * The explicit cast is needed because the literal 0 is an int and the field is a byte.
	 */
	private byte scaleValue = (byte)0;
	private ArrayList<GraphInformation> graphInformationList = null;
	/**
	 * These nested lists sit beside the flat graphInformationList. Both start null and are set
	 * independently, so one may be filled while the other is still null.
	 */
	private ArrayList<ArrayList<GraphInformation>> graphInfoMultiList = null;
	private int graphType = -1;
	private int chartType = -1;
	private String[] zoomPercentileIndex = null; 
	private boolean isZoomOnPanel = false;
	private int pctOrSlabValue = -1;
	/**
	 * The three threshold values are kept as text and default to "NA" rather than null. Callers
	 * can call string methods on them safely unless a setter has stored null.
	 */
	private String minThresold = "NA";
	private String majorThresold = "NA";
	private String criticalThresold = "NA";
	private String formulaType = "0";
	private boolean isFromAlert = false;
	private int widgetID = -1;
	private String layoutObject = null;
	/**
	 * The default widget type comes from a ReportUtils constant, whereas graphType and chartType
	 * default to -1.
	 */
	private int widgetType = ReportUtils.GRAPH_TYPE_WIDGET_SECTION;
	
	private boolean isRptSetPerSumm = false;
	
	
	//For filters fields
	private Boolean enableFilter = false;
	private String filterOperator = null;
	/**
	 * Both filter numbers hold -1 until set, and they are doubles, so fractional bounds are kept
	 * as given.
	 */
	private double filterValue = -1;
	private double filterSecondValue = -1;
	private String filterByCriteria = null;
	/**
	 * enableFilter and isInclude are boxed Booleans, unlike the primitive flags above. Their
	 * setters accept null, and a caller that unboxes a stored null gets a NullPointerException.
	 */
	private Boolean isInclude = false;

	
	private ArrayList<ReportGraphSampleFilterDTO> arrGraphSampleFilterDTO = null;
  /**
   * Has no initializer, so like the other object fields it is null until setNfQueryParamReport is
   * called.
   */
  private NFQueryParamReport nfQueryParamReport;

	public int getGraphType() {
		return graphType;
	}
	public void setGraphType(int graphType) {
		this.graphType = graphType;
	}
	
	public String getMinThresold() {
		return minThresold;
	}
	public void setMinThresold(String minThresold) {
		this.minThresold = minThresold;
	}
	public String getMajorThresold() {
		return majorThresold;
	}
	public void setMajorThresold(String majorThresold) {
		this.majorThresold = majorThresold;
	}
	public String getCriticalThresold() {
		return criticalThresold;
	}
	public void setCriticalThresold(String criticalThresold) {
		this.criticalThresold = criticalThresold;
	}
	
	public int getChartType() {
		return chartType;
	}
	public void setChartType(int chartType) {
		this.chartType = chartType;
	}
	public String getGraphName() {
		return graphName;
	}
	public void setGraphName(String graphName) {
		this.graphName = graphName;
	}
	public int[][] getArrPercentile() {
		return arrPercentile;
	}
	public void setArrPercentile(int arrPercentile[][]) {
		this.arrPercentile = arrPercentile;
	}
	public GraphUniqueKeyDTO[] getArrGraphUniqueKeyDTO() {
		return arrGraphUniqueKeyDTO;
	}
	public void setArrGraphUniqueKeyDTO(
			GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO) {
		this.arrGraphUniqueKeyDTO = arrGraphUniqueKeyDTO;
	}
	/**
	 * Only graphName is printed, so two entries with the same name look identical in logs.
	 */
	@Override
	public String toString() {
		return "ReportTemplateGraphInfo [graphName = " + graphName + "]";
	}
	public byte getScaleValue() {
		return scaleValue;
	}
	public void setScaleValue(byte scaleValue) {
		this.scaleValue = scaleValue;
	}
	public ArrayList<GraphInformation> getGraphInformationList() {
		return graphInformationList;
	}
	public void setGraphInformationList(
			ArrayList<GraphInformation> graphInformationList) {
		this.graphInformationList = graphInformationList;
	}
	public String[] getZoomPercentileIndex() {
		return zoomPercentileIndex;
	}
	public void setZoomPercentileIndex(String[] zoomPercentileIndex) {
		this.zoomPercentileIndex = zoomPercentileIndex;
	}
	public boolean isZoomOnPanel() {
		return isZoomOnPanel;
	}
	public void setZoomOnPanel(boolean isZoomOnPanel) {
		this.isZoomOnPanel = isZoomOnPanel;
	}
	public int getPctOrSlabValue() {
		return pctOrSlabValue;
	}
	public void setPctOrSlabValue(int pctOrSlabValue) {
		this.pctOrSlabValue = pctOrSlabValue;
	}
	public String getFormulaType() {
		return formulaType;
	}
	public void setFormulaType(String formulaType) {
		this.formulaType = formulaType;
	}
	public ArrayList<ArrayList<GraphInformation>> getGraphInfoMultiList() {
		return graphInfoMultiList;
	}
	public void setGraphInfoMultiList(
			ArrayList<ArrayList<GraphInformation>> graphInfoMultiList) {
		this.graphInfoMultiList = graphInfoMultiList;
	}
	public int getWidgetID() {
		return widgetID;
	}
	public void setWidgetID(int widgetID) {
		this.widgetID = widgetID;
	}
	public String getLayoutObject() {
		return layoutObject;
	}
	public void setLayoutObject(String layoutObject) {
		this.layoutObject = layoutObject;
	}
	public int getWidgetType() {
		return widgetType;
	}
	public void setWidgetType(int widgetType) {
		this.widgetType = widgetType;
	}
	public boolean isFromAlert() {
		return isFromAlert;
	}
	public void setFromAlert(boolean isFromAlert) {
		this.isFromAlert = isFromAlert;
	}
	public boolean isRptSetPerSumm() {
		return isRptSetPerSumm;
	}
	public void setRptSetPerSumm(boolean isRptSetPerSumm) {
		this.isRptSetPerSumm = isRptSetPerSumm;
	}
	
	
	/**
	 * Sampling filter settings
	 */
	public Boolean getEnableFilter() {
		return enableFilter;
	}
	public void setEnableFilter(Boolean enableFilter) {
		this.enableFilter = enableFilter;
	}
	public String getFilterOperator() {
		return filterOperator;
	}
	public void setFilterOperator(String filterOperator) {
		// Maps operator words to code strings: "=" becomes "0", ">=" "3", "<=" "4", "Top" "5",
		// "Bottom" "6", "In-Between" "7" and ">" "8". Any other string, including a code already
		// converted, is stored unchanged. For example, setFilterOperator("Top") makes
		// getFilterOperator() return "5", and passing "5" back in keeps "5". A null argument
		// throws NullPointerException from equals.
		if(filterOperator.equals("="))
			this.filterOperator = "0";
		else if(filterOperator.equals(">="))
			this.filterOperator = "3";
		else if(filterOperator.equals("<="))
			this.filterOperator = "4";
		else if(filterOperator.equals("Top"))
			this.filterOperator = "5";
		else if(filterOperator.equals("Bottom"))
			this.filterOperator = "6";
		else if(filterOperator.equals("In-Between"))
			this.filterOperator = "7";
		else if(filterOperator.equals(">"))
			this.filterOperator = "8";		
		else
			this.filterOperator = filterOperator;	
	}
	public double getFilterValue() {
		return filterValue;
	}
	public void setFilterValue(double filterValue) {
		this.filterValue = filterValue;
	}
	public double getFilterSecondValue() {
		return filterSecondValue;
	}
	public void setFilterSecondValue(double filterSecondValue) {
		this.filterSecondValue = filterSecondValue;
	}
	public String getFilterByCriteria() {
		return filterByCriteria;
	}
	public void setFilterByCriteria( String filterByCriteria) {
		// Maps "Max" to "2", "Min" to "1" and "Count" to "3", and every other value becomes "0".
		// Unlike the operator setter, codes are not passed through. For example, if
		// getFilterByCriteria() returns "2" and that result is passed back to setFilterByCriteria,
		// "0" is stored. A null argument throws NullPointerException from equals.
		if(filterByCriteria.equals("Max"))
			this.filterByCriteria = "2";
		else if(filterByCriteria.equals("Min"))
			this.filterByCriteria = "1";
		else if(filterByCriteria.equals("Count"))
			this.filterByCriteria = "3";
		else
			this.filterByCriteria = "0";
	}
	/**
	 * Returns the stored Boolean object, which may be null if setIsInclude was given null.
	 */
	public Boolean getIsInclude() {
		return isInclude;
	}
	public void setIsInclude(Boolean isInclude) {
		this.isInclude = isInclude;
	}

  public ArrayList<ReportGraphSampleFilterDTO> getArrGraphSampleFilterDTO() {
    return arrGraphSampleFilterDTO;
  }

  public void setArrGraphSampleFilterDTO(ArrayList<ReportGraphSampleFilterDTO> arrGraphSampleFilterDTO) {
    this.arrGraphSampleFilterDTO = arrGraphSampleFilterDTO;
  }

  public NFQueryParamReport getNfQueryParamReport() {
    return nfQueryParamReport;
  }

  public void setNfQueryParamReport(NFQueryParamReport nfQueryParamReport) {
    this.nfQueryParamReport = nfQueryParamReport;
  }
	
}
