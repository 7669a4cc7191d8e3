/*
 * Holds one analysis template report's settings and chart data in a serializable object. A caller
 * fills it through setReportData, which stores the view type first and then uses that view type to
 * pick which of four dataset fields receives the untyped series object. The description,
 * percentile data and template detail are set by their own public setters. Getters return the
 * stored references directly, and addMiscObjToList appends to a list created in the constructor.
 */
package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYSeriesCollection;

public class AnlsTemplateReportData implements Serializable
{
	/**
	 * Passed as the class tag to every Log call in this class.
	 */
	private final String className = "AnlsTemplateReportData";
	
	private String rptDesc, graphViewType, graphType, granularity, x_AxisTimeFormat, reportTimeSelectionFmt, timeSelectionFormat; 
	private String startDate, startTime, endDate, endTime;
	private int[] arrGroupIds, arrGraphIds, arrRptDataIdx;					// Ids of group and graph, and report data indexes
	private String[] arrPCTTemplateDetail;
	private GraphPCTData[] graphPCTData;
	
	/**
	 * Raw list that can hold objects of any type; it is filled only through addMiscObjToList and
	 * read through getMiscObjList.
	 */
	private ArrayList arrListChart;
	
	// Datasets for the different graph view types
	private TimeSeriesCollection[] dataset;
	/**
	 * The trailing brackets make only the second name an XYSeriesCollection array;
	 * xySeriesCollection itself is a single collection, used by the correlated view.
	 */
	private XYSeriesCollection xySeriesCollection, xySeriesCollectionForPercentileAndFD[];
	private DefaultCategoryDataset []defaultCategoryDatasetForSlabs;
	
	/**
	 * Constructor of class
	 */
	public AnlsTemplateReportData()
	{
		dataset = null;
		xySeriesCollection = null;
		xySeriesCollectionForPercentileAndFD = null;
		defaultCategoryDatasetForSlabs = null;
		
		// Starting from empty strings means getters return "" rather than null until setReportData
		// runs.
		rptDesc = graphViewType = graphType = granularity = x_AxisTimeFormat = reportTimeSelectionFmt = timeSelectionFormat = "";
		startDate = startTime = endDate = endTime = "";
		arrGroupIds = arrGraphIds = arrRptDataIdx = null;
		arrPCTTemplateDetail = null;
		graphPCTData = null;
		
		// Created here so that addMiscObjToList never has to check for a missing list.
		arrListChart = new ArrayList();
	}
	
	public void setReportData(String rptDesc, String graphViewType, String graphType, String granularity, String x_AxisTimeFormat,
							  String reportTimeSelectionFmt, String timeSelectionFormat, String startDate, String startTime,
							  String endDate, String endTime,
							  int[] arrRptDataIdx, Object objDataSeries,
							  String[] arrGroupIds, String[] arrGraphIds)
	{
		Log.debugLog(className, "setReportData", "", "", "Method called. " + ", GraphViewType = " + graphViewType
					       + ", GraphType = " + graphType + ", Granularity = " + granularity + ", X-AxisTimeFormat = " + x_AxisTimeFormat
					       + ", ReportTimeSelectionFmt = " + reportTimeSelectionFmt + ", TimeSelectionFormat = " + timeSelectionFormat
					       + ", Start Date = " + startDate + ", Start Time = " + startTime  
					       + ", End Date = " + endDate + ", End Time = " + endTime 
					       + ", Array ReportDataIdx= " + rptUtilsBean.intArrayToList(arrRptDataIdx) 
					       + ", Array of group ids = " + rptUtilsBean.strArrayToList(arrGroupIds)
					       + ", Array of graph ids = " + rptUtilsBean.strArrayToList(arrGraphIds));
		// Any exception skips the remaining steps, so fields set before the failure keep their new
		// values and later ones keep their old values.
		try
		{
			// Set attributes (report description is set separately)
			this.setGraphViewType(graphViewType);
			this.setGraphType(graphType);
			this.setGranularity(granularity);
			this.setX_AxisTimeFormat(x_AxisTimeFormat);
			this.setReportTimeSelectionFmt(reportTimeSelectionFmt);
			this.setTimeSelectionFmt(timeSelectionFormat);
			this.setArrReportDataIdx(arrRptDataIdx);
			// This must run after setGraphViewType, because it branches on graphViewType to decide
			// how to cast objDataSeries.
			this.setDataSeriesByGraphViewType(objDataSeries);
			
			// Ids arrive as strings and are stored as int arrays.
			this.setGroupIdsAndGraphIds(arrGroupIds, arrGraphIds);
			
			this.setStartDateTimeAndEndDateTime(startDate, startTime, endDate, endTime);
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "setReportData", "", "", "Exception in setting report data - ", ex);
		}
	}
	
	public void setReportDesc(String rptDesc)
	{
		this.rptDesc = rptDesc;
	}
	
	private void setGraphViewType(String graphViewType)
	{
		this.graphViewType = graphViewType;
	}
	
	private void setGraphType(String graphType)
	{
		this.graphType = graphType;
	}
	
	private void setGranularity(String granularity)
	{
		this.granularity = granularity;
	}
	
	private void setX_AxisTimeFormat(String x_AxisTimeFormat)
	{
		this.x_AxisTimeFormat = x_AxisTimeFormat;
	}
	
	private void setReportTimeSelectionFmt(String reportTimeSelectionFmt)
	{
		this.reportTimeSelectionFmt = reportTimeSelectionFmt;
	}
	
	private void setTimeSelectionFmt(String timeSelectionFormat) {
		this.timeSelectionFormat = timeSelectionFormat;
	}
	
	private void setArrReportDataIdx(int[] arrRptDataIdx)
	{
		this.arrRptDataIdx = arrRptDataIdx;
	}
	
	private void setDataSeriesByGraphViewType(Object objDataSeries)
	{
		Log.debugLog(className, "setDataSeriesByGraphViewType", "", "", "Method called. " + ", GraphViewType = " + graphViewType
				       + ", objDataSeries = " + objDataSeries);
		try
		{
			// Matching is exact and case-sensitive. For example, "Slab Count Graph" stores a
			// DefaultCategoryDataset array, and any unmatched or misspelled value falls through to
			// the TimeSeriesCollection array. A null view type throws here and is logged.
			if(graphViewType.equals("Percentile Graph") || graphViewType.equals("Frequency Distribution Graph"))
				xySeriesCollectionForPercentileAndFD = (XYSeriesCollection[])objDataSeries;
			else if(graphViewType.equals("Slab Count Graph"))
				defaultCategoryDatasetForSlabs = (DefaultCategoryDataset[])objDataSeries;
			else if(graphViewType.equals("Correlated Graph"))
				xySeriesCollection = (XYSeriesCollection)objDataSeries;
			else
				dataset = (TimeSeriesCollection[])objDataSeries;
			}
		catch(Exception ex)
		{
			// A series object of the wrong type raises ClassCastException, which is logged here.
			// The target field is left unchanged, and the other dataset fields are never cleared,
			// so they keep any earlier values.
			Log.stackTraceLog(className, "setDataSeriesByGraphViewType", "", "", "Exception in setting report data - ", ex);
		}
	}
	
	public void setGraphPCTData(GraphPCTData[] graphPCTData) {
		this.graphPCTData = graphPCTData;
	}
	
	private void setGroupIdsAndGraphIds(String[] arrGroupIds, String[] arrGraphIds)
	{
		// rptUtilsBean.strArrayToIntArray does the conversion, so the handling of null or
		// non-numeric entries depends on that helper.
		this.arrGroupIds = rptUtilsBean.strArrayToIntArray(arrGroupIds); 
		this.arrGraphIds = rptUtilsBean.strArrayToIntArray(arrGraphIds); 
	}
	
	public void setArrPCTTemplateDetail(String[] arrPCTTemplateDetail)
	{
		this.arrPCTTemplateDetail = arrPCTTemplateDetail;
	}
	
	private void setStartDateTimeAndEndDateTime(String startDate, String startTime, String endDate, String endTime)
	{
		this.startDate = startDate;
		this.startTime = startTime;
		this.endDate = endDate;
		this.endTime = endTime;
	}
	
	/* Getter methods */
	public String getReportDesc(){
		return this.rptDesc;
	}
	
	public String getGraphViewType() {
		return  this.graphViewType;
	}
	
	public String getGraphType()
	{
		return this.graphType;
	}
	
	public String getGranularity()
	{
		return this.granularity;
	}
	
	public String getX_AxisTimeFormat()
	{
		return this.x_AxisTimeFormat;
	}
	
	public String getReportTimeSelectionFmt()
	{
		return this.reportTimeSelectionFmt;
	}
	
	public String getTimeSelectionFmt() {
		return this.timeSelectionFormat;
	}
	
	public String getStartDate()
	{
		return this.startDate;
	}
	
	public String getStartTime()
	{
		return this.startTime;
	}
	
	public String getEndDate()
	{
		return this.endDate;
	}
	
	public String getEndTime()
	{
		return this.endTime;
	}
	
	public int[] getArrReportDataIdx()
	{
		return this.arrRptDataIdx;
	}
	
	public int[] getArrGroupId()
	{
		return this.arrGroupIds;
	}
	
	public int[] getArrGraphId()
	{
		return this.arrGraphIds;
	}
	
	public GraphPCTData[] getGraphPCTData() {
		return this.graphPCTData;
	}
	
	/**
	 * Returns the live list itself, so callers that change it also change this object's contents.
	 */
	public ArrayList getMiscObjList()
	{
		return this.arrListChart;
	}
	
	public String[] getArrPCTTemplateDetail()
	{
		return this.arrPCTTemplateDetail;
	}
	
	/*To return dataset directly */
	public TimeSeriesCollection[] getTimeSeriesCollection() 
	{
		// Holds data only when the last stored view type matched none of the named graph types.
		return this.dataset;
	}
	
	public XYSeriesCollection getXYSeriesCollection() 
	{
		// Holds data only for the "Correlated Graph" view; otherwise it stays null unless set by
		// an earlier call.
		return this.xySeriesCollection;
	}
	
	public XYSeriesCollection[] getXYSeriesCollectionArray() 
	{
		// One collection per entry, used by both the "Percentile Graph" and "Frequency
		// Distribution Graph" views.
		return this.xySeriesCollectionForPercentileAndFD;
	}
	
	public DefaultCategoryDataset[] getDefaultCategoryDataset()
	{
		// Holds data only for the "Slab Count Graph" view type.
		return this.defaultCategoryDatasetForSlabs;
	}
	
	public void addMiscObjToList(Object objMisc)
	{
		// Appends without checking for duplicates; because ArrayList accepts null, null entries
		// can also be added.
		this.arrListChart.add(objMisc);
	}
}
