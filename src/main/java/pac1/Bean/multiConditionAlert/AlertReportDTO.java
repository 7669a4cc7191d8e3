/*
 * Holds report settings: whether a report is on, its type, how many minutes of data it covers,
 * whether it has charts and which graphs they draw from, the chart type, the favourite or template
 * name for metrics, and whether it is an attachment. copyAlertReportDTO returns a new instance
 * with all ten fields copied.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

public class AlertReportDTO implements Serializable
{
	private static final long serialVersionUID = 6840745754321285329L;
	/**
	 * False by default, and every other field has its own default, so a new instance has a value
	 * for each setting before any setter is called.
	 */
	private boolean reportOn = false;
//Report type. Default is Tabular.
	private String reportType = "Tabular";
//Report Duration: In Minutes. means last n minutes data for generate report. Default:30
	private int reportDur = 30;
//Whether the report includes charts
	private boolean withChart = false;

	/**
	 * True by default, next to fromUserGraphs, which is false by default. The setters link neither
	 * this flag nor fromUserGraphs to withChart.
	 */
	private boolean allGraph = true;
//Chart type
	private String chartType = "Line Graph";//Default is Line Graph
//Graph source: user graphs or all graphs
	private boolean fromUserGraphs = false;// false-All Graphs ; true-user graphs
	
//Metrics Type: Favourite/Template(private, public),
	private String metricsType = "";
	
//Favourite/Template Name
	private String favOrTempName = "";
	
	/**
	 * False by default; it is copied and printed like every other field.
	 */
	private boolean attachment = false;
	
	
	/**
	 * Copies all ten fields one by one, and the String fields refer to the same immutable objects.
	 * A field added to the class must also be added here, or the copy gets the default instead of
	 * the source value.
	 */
	public AlertReportDTO copyAlertReportDTO()
	{
		AlertReportDTO dto = new AlertReportDTO();
		dto.reportOn = this.reportOn;
		dto.reportType = this.reportType;
		dto.reportDur = this.reportDur;
		dto.withChart = this.withChart;
		dto.allGraph = this.allGraph;
		dto.chartType = this.chartType;
		dto.fromUserGraphs = this.fromUserGraphs;
		dto.metricsType = this.metricsType;
		dto.favOrTempName = this.favOrTempName;
		dto.attachment = this.attachment;
		return dto;
	}
	
	
	public boolean isReportOn()
	{
		return reportOn;
	}
	public void setReportOn(boolean reportOn)
	{
		this.reportOn = reportOn;
	}
	public String getReportType()
	{
		return reportType;
	}
	public void setReportType(String reportType)
	{
		this.reportType = reportType;
	}
	public int getReportDur()
	{
		return reportDur;
	}
	public void setReportDur(int reportDur)
	{
		this.reportDur = reportDur;
	}
	public boolean isWithChart()
	{
		return withChart;
	}
	public void setWithChart(boolean withChart)
	{
		this.withChart = withChart;
	}
	public String getChartType()
	{
		return chartType;
	}
	public void setChartType(String chartType)
	{
		this.chartType = chartType;
	}
	public boolean isAllGraph()
	{
		return allGraph;
	}
	public void setAllGraph(boolean allGraph)
	{
		this.allGraph = allGraph;
	}
	public boolean isFromUserGraphs()
	{
		return fromUserGraphs;
	}
	public void setFromUserGraphs(boolean fromUserGraphs)
	{
		this.fromUserGraphs = fromUserGraphs;
	}
	public String getMetricsType()
	{
		return metricsType;
	}
	public void setMetricsType(String metricsType)
	{
		this.metricsType = metricsType;
	}
	public String getFavOrTempName()
	{
		return favOrTempName;
	}
	public void setFavOrTempName(String favOrTempName)
	{
		this.favOrTempName = favOrTempName;
	}
	
	public boolean isAttachment()
	{
		return attachment;
	}
	

	public void setAttachment(boolean attachment)
	{
		this.attachment = attachment;
	}


	/**
	 * Prints all ten fields, in the same order as they are declared.
	 */
	@Override
	public String toString()
	{
		return "AlertReportDTO [reportOn=" + reportOn + ", reportType=" + reportType + ", reportDur=" + reportDur + ", withChart=" + withChart + ", allGraph="
				+ allGraph + ", chartType=" + chartType + ", fromUserGraphs=" + fromUserGraphs + ", metricsType=" + metricsType + ", favOrTempName=" + favOrTempName
				+ ", attachment=" + attachment + "]";
	}
	
}
