/*
 * Builds the JFreeChart charts used in reports: time-series line charts with extra range axes,
 * tiled line and bar charts stacked over one shared time axis, single 2D and 3D bar charts, and
 * percentile, correlation and frequency-distribution charts. Each public builder creates its chart
 * or plot, applies common styling through the private helpers (white background, grid colour from
 * NSColor, axis colours from NSColor.lineColor(index)), and returns the chart. Any exception
 * inside a builder is logged and the builder returns null, so callers must check for null. The bar
 * builders colour bars through the nested renderers, which cycle through a caller-supplied Paint
 * array by modulo.
 */
package pac1.Bean.Reporting;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Paint;
import java.awt.geom.Ellipse2D;
import java.io.Serializable;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.annotations.XYLineAnnotation;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.labels.ItemLabelAnchor;
import org.jfree.chart.labels.ItemLabelPosition;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.CombinedDomainCategoryPlot;
import org.jfree.chart.plot.CombinedDomainXYPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.BarRenderer3D;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.renderer.category.StandardBarPainter;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.TextAnchor;

import pac1.Bean.Log;
import pac1.Bean.NSColor;

public class ReportChartGenerate implements Serializable { 

	
	private static final long serialVersionUID = -2350390929540760968L;
	/**
	 * Used as the class tag in every log call made here.
	 */
	private static String className = "ReportChartGenerate";
	
	/**
	 * Applies the shared XY look and turns on crosshairs for both axes. Exceptions are logged and
	 * swallowed, so the caller goes on with a plot that may be only partly styled.
	 */
	private static void setXYPlotProp(XYPlot xyplot){
		try{
			xyplot.setBackgroundPaint(Color.white);
			xyplot.setDomainGridlinePaint(NSColor.graphHorizontalinecolor());
			xyplot.setRangeGridlinePaint(NSColor.graphHorizontalinecolor());
			xyplot.setDomainCrosshairVisible(true);
			xyplot.setRangeCrosshairVisible(true);
		}catch(Exception e){
			Log.stackTraceLog(className, "setXYPlotProp", "","","Exception - ", e);
		}
	}
	
	/**
	 * Styles series 0 only: a 1-pixel line and a 4x4 circle whose origin at (-2,-2) centres it on
	 * the data point. Other series keep the renderer's defaults.
	 */
	private static void setRenderer(XYLineAndShapeRenderer renderer){
		renderer.setSeriesStroke(0, new BasicStroke(1.0f));
		renderer.setSeriesShape(0, new Ellipse2D.Double(-2d,-2d,4d,4d));
	}
	
	/**
	 * Auto range does not include zero, so values of 950 to 1050 fill the axis instead of sitting
	 * at the top of a 0 to 1050 range. The label and tick colours come from lineColor(index), so
	 * callers pass the same index they use to paint the matching series.
	 */
	private static void setNumberAxis(NumberAxis numAxis, int index){
		numAxis.setAutoRangeIncludesZero(false);
		numAxis.setLabelPaint(NSColor.lineColor(index));
		numAxis.setTickLabelPaint(NSColor.lineColor(index));
	}

	 @SuppressWarnings("deprecation")
	public static JFreeChart generateTimeSeriesChart(byte logLevel, String[] seriesUnit,TimeSeriesCollection[] timeSeriesCollArr, String elapsedType, boolean legendlable) {
			 
		DateAxis dateaxis = null ;
		JFreeChart jfreechart = null;
		try{
			if(logLevel > 0){
				Log.debugLogAlways(className, "generateTimeSeriesChart", "", "", "Method called");
			}
			// "Absolute" drops the prefix, so the axis reads " Time (Hour:Min:Sec)". Any other
			// value, such as "Elapsed", gives "Elapsed Time (Hour:Min:Sec)". A null elapsedType
			// throws here and the method returns null.
			if (elapsedType.equals("Absolute")) {
				elapsedType = "";
			}
			// The first collection becomes dataset 0 on the default range axis that ChartFactory
			// creates with an empty label, so seriesUnit[0] is not used. An empty array throws and
			// the method returns null.
			TimeSeriesCollection timeseriescollection = timeSeriesCollArr[0];
			jfreechart = ChartFactory.createTimeSeriesChart("", elapsedType +" Time (Hour:Min:Sec)", "", timeseriescollection, true, true, false);

			jfreechart.getLegend().setVisible(legendlable);
			XYPlot xyplot = jfreechart.getXYPlot();
			
			setXYPlotProp(xyplot);
			int size = timeSeriesCollArr.length ;
			// Each further collection gets its own range axis, alternating left and right
			for(int i=1; i< size; i++){
				// For example, collection 1 gets its axis on the right, 2 on the left and 3 on the
				// right.
				if ( i %2 == 0 )
					xyplot.setRangeAxisLocation(i, AxisLocation.BOTTOM_OR_LEFT);
				else
					xyplot.setRangeAxisLocation(i, AxisLocation.BOTTOM_OR_RIGHT);
				// seriesUnit needs at least as many entries as timeSeriesCollArr, or the loop
				// throws and null is returned.
				NumberAxis rangeAxis = new NumberAxis(seriesUnit[i]);
				setNumberAxis(rangeAxis, i);
				xyplot.setRangeAxis(i, rangeAxis);
				xyplot.setDataset(i, timeSeriesCollArr[i]);
				// Without this mapping, dataset i would be scaled against axis 0 and would not
				// match the axis labelled with its unit.
				xyplot.mapDatasetToRangeAxis(i, i);
			}
			// The cast holds because createTimeSeriesChart builds a DateAxis domain. Clearing the
			// override lets the axis choose its tick date format from the visible range.
			dateaxis = (DateAxis)xyplot.getDomainAxis();
			dateaxis.setVerticalTickLabels(false);
			dateaxis.setDateFormatOverride(null);
		}catch(Exception e){
			Log.stackTraceLog(className, "generateTimeSeriesChart", "","", "Exception while Generating chart-", e);
			return null;
		}
		return jfreechart;
	}
	 
	 
	/**
	 * Stacks one XYPlot per visible collection in a CombinedDomainXYPlot so that every subplot
	 * shares the time axis. Each subplot gets its own unit axis and line in the colour matching
	 * its array index. Returns null after logging if anything fails.
	 */
	public static JFreeChart generateTileTimeChart(byte logLevel, String[] seriesUnit,TimeSeriesCollection[] timeSeriesCollArr, String elapsedType, boolean legendlable) {

		JFreeChart jfreechart = null;
		try{

			if (logLevel > 0) {
				Log.debugLogAlways(className, "generateTileTimeChart", "", "","Method called");
			}

			if (elapsedType.equals("Absolute")) {
				elapsedType = "";
			}

			DateAxis timeaxis = null;
			String labelName= null;

			timeaxis = new DateAxis(elapsedType +" Time (Hour:Min:Sec)");
			// The combined plot owns the shared DateAxis. The gap of 10 separates the stacked
			// subplots.
			final CombinedDomainXYPlot plot = new CombinedDomainXYPlot(timeaxis);
			plot.setGap(10.0);
			// The same axis instance is handed to each subplot, so zooming or ranging the time
			// axis moves all of them together.
			ValueAxis timeaxiss = plot.getDomainAxis();

			int size = timeSeriesCollArr.length ;	        
			/** One subplot per series that is not hidden **/
			for (int index = 0; index < size; index++) {
				// Hidden entries are skipped, but the index still advances, so colours stay tied
				// to the array position. For example, units {"ms","Hide","%"} give two subplots
				// coloured lineColor(0) and lineColor(2). Comparing from the literal also accepts
				// null entries. seriesUnit must be at least as long as timeSeriesCollArr.
				if(!"Hide".equals(seriesUnit[index])){			     	
					labelName =seriesUnit[index];

					NumberAxis dataseriesaxis= new NumberAxis(labelName);
					setNumberAxis(dataseriesaxis, index);
					XYPlot subplot = new XYPlot(timeSeriesCollArr[index], timeaxiss, dataseriesaxis,
							new XYLineAndShapeRenderer());					
					XYItemRenderer renderer1 = subplot.getRenderer();

					if(renderer1 instanceof XYLineAndShapeRenderer){
						XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) renderer1;
						// Series 0 of the subplot gets the same lineColor(index) as its axis, so
						// the line can be matched to its scale by colour.
						renderer.setSeriesPaint(0,  NSColor.lineColor(index));
						renderer.setSeriesStroke(0, new BasicStroke(1.0f));
						renderer.setSeriesShape(0, new Ellipse2D.Double(-2d,-2d,4d,4d));
						subplot.setRenderer(renderer);
					}
					// Every subplot has weight 1, so they share the height equally.
					plot.add(subplot,1);
				}
			}
			// A legend is created and then shown or hidden according to legendlable.
			jfreechart = new JFreeChart("",JFreeChart.DEFAULT_TITLE_FONT, plot,true);
			jfreechart.getLegend().setVisible(legendlable);

		}catch(Exception e){
			Log.stackTraceLog(className, "generateTileTimeChart", "","", "Exception while Generating chart", e);			
			return null;
		}
		return jfreechart;
	}	

	/**
	 * Bar counterpart of generateTileBarChart's line version: one CategoryPlot per visible
	 * dataset, stacked under a shared CategoryAxis. Bars are coloured per category by
	 * CustomRenderer2D from paints. Returns null after logging on failure.
	 */
	public static JFreeChart generateTileBarChart(byte logLevel, String[] seriesUnit,CategoryDataset[] categoryArray,Paint[] paints, String elapsedType,boolean legendlable) {
		JFreeChart chart = null;
		try{

			if (logLevel > 0) {
				Log.debugLogAlways(className, "generateTileBarChart", "", "","Method called. timeFormat = "+elapsedType);
			}

			if (elapsedType.equals("Absolute")) {
				elapsedType = "";
			}

			CategoryAxis timeaxis = null;
			String labelName= null;			
			timeaxis = new CategoryAxis(elapsedType +" Time (Hour:Min:Sec)");
			final CombinedDomainCategoryPlot plot = new CombinedDomainCategoryPlot(timeaxis);

			// Category labels are rotated up by 30 degrees (PI/6) so that long time strings do not
			// overlap.
			plot.getDomainAxis().setCategoryLabelPositions(CategoryLabelPositions.createUpRotationLabelPositions(Math.PI/6.0));
			plot.setGap(10.0);
			int size = categoryArray.length ;	        
			/** One subplot per series that is not hidden **/
			for (int index = 0; index < size; index++) {
				if(!"Hide".equals(seriesUnit[index])){
					labelName =seriesUnit[index];

					NumberAxis dataseriesaxis= new NumberAxis(labelName);
					setNumberAxis(dataseriesaxis, index);
					BarRenderer renderer = new BarRenderer();
					// The domain axis is null because the combined plot supplies the shared
					// CategoryAxis to each subplot.
					CategoryPlot subplot = new CategoryPlot(categoryArray[index],null,dataseriesaxis,renderer);
					subplot.setBackgroundPaint(Color.white);
					// An alpha of 0.75 draws bars partly transparent over the gridlines.
					subplot.setForegroundAlpha(0.75f);

					((NumberAxis) subplot.getRangeAxis()).setUpperMargin(0.15);

					// Colours each bar by its column (category) index. With 3 paints, column 4
					// gets paints[1]. paints must be non-empty, or the modulo fails when the chart
					// is drawn, outside this try block.
					BarRenderer renderer1  =  new CustomRenderer2D(paints);
					// The bar width is capped at 10% of the axis length, so a dataset with few
					// categories does not get very wide bars.
					renderer1.setMaximumBarWidth(0.100);
					renderer1.setBarPainter(new StandardBarPainter());
					renderer1.setShadowVisible(false);

					renderer1.setSeriesItemLabelsVisible(0, Boolean.TRUE);
					renderer1.setBaseItemLabelFont(new Font("Tahoma", Font.BOLD, 11));

					renderer1.setBaseItemLabelsVisible(true);
					// Labels sit just above the bar top (OUTSIDE12) and are turned by -PI/2, a
					// quarter turn, so they read vertically along the bar.
					final ItemLabelPosition p = new ItemLabelPosition(ItemLabelAnchor.OUTSIDE12, TextAnchor.TOP_LEFT,TextAnchor.TOP_LEFT, -Math.PI/2.0);
					renderer1.setBasePositiveItemLabelPosition(p);
					subplot.setRenderer(renderer1);
					plot.add(subplot,1);
				}
			}
			chart = new JFreeChart("",JFreeChart.DEFAULT_TITLE_FONT, plot,true);

			chart.setBackgroundPaint(Color.white);
			chart.setBorderVisible(false);
			chart.getLegend().setVisible(legendlable);
		}catch(Exception e){
			Log.stackTraceLog(className, "generateTileBarChart", "","", "Exception while Generating chart - ", e);
			return null;
		}
		return chart;
	}

	/**
	 * Unlike the other builders, this is an instance method with no logLevel, and it logs through
	 * Log.debugLog. It tiles 3D bar subplots over one category axis like generateTileBarChart, but
	 * CustomRenderer colours by series row instead of by category.
	 */
	public JFreeChart generateTileBar3DChart(String[] seriesUnit,CategoryDataset[] categoryArray,Paint[] paints, String elapsedType,boolean legendlable) {
		JFreeChart chart = null;
		try{

			Log.debugLog(className, "generateTileBar3DChart", "", "","Method called");
			if (elapsedType.equals("Absolute")) {
				elapsedType = "";
			}

			CategoryAxis timeaxis = null;
			String labelName= null;			
			timeaxis = new CategoryAxis(elapsedType +" Time (Hour:Min:Sec)");
			final CombinedDomainCategoryPlot plot = new CombinedDomainCategoryPlot(timeaxis);

			plot.getDomainAxis().setCategoryLabelPositions(CategoryLabelPositions.createUpRotationLabelPositions(Math.PI/6.0));
			plot.setGap(10.0);
			int size = categoryArray.length ;	        
			/** One subplot per series that is not hidden **/
			for (int index = 0; index < size; index++) {
				if(!"Hide".equals(seriesUnit[index])){
					labelName =seriesUnit[index];

					NumberAxis dataseriesaxis= new NumberAxis(labelName);
					setNumberAxis(dataseriesaxis, index);
					BarRenderer3D renderer  = new BarRenderer3D();
					renderer.setMaximumBarWidth(0.100);

					CategoryPlot subplot = new CategoryPlot(categoryArray[index],null,dataseriesaxis,renderer);
					subplot.setBackgroundPaint(Color.white);
					subplot.setForegroundAlpha(0.75f);

					((NumberAxis) subplot.getRangeAxis()).setUpperMargin(0.15);

					// Colours by row, so every bar of one series shares a colour: series 0 gets
					// paints[0], and series 3 with 3 paints gets paints[0] again.
					CategoryItemRenderer renderer1  =  new CustomRenderer(paints);
					renderer1.setSeriesItemLabelsVisible(0, Boolean.TRUE);
					renderer1.setBaseItemLabelFont(new Font("Tahoma", Font.BOLD, 11));

					renderer1.setBaseItemLabelsVisible(true);
					final ItemLabelPosition p = new ItemLabelPosition(ItemLabelAnchor.OUTSIDE12, TextAnchor.TOP_LEFT,TextAnchor.TOP_LEFT, -Math.PI/2.0);
					renderer1.setBasePositiveItemLabelPosition(p);
					subplot.setRenderer(renderer1);
					plot.add(subplot,1);
				}
			}

			chart = new JFreeChart("", JFreeChart.DEFAULT_TITLE_FONT, plot,true);
			chart.setBackgroundPaint(Color.white);
			chart.setBorderVisible(false);
			chart.getLegend().setVisible(legendlable);
		}catch(Exception e){
			Log.stackTraceLog(className, "generateTileBar3DChart", "","", "Exception while Generating chart - ", e);
			return null;
		}
		return chart;
	}

	/**
	 * Builds one XY line chart titled groupName, with "Percentile" on the X axis and seriesUnit[0]
	 * on the Y axis. Both axes and series 0 use lineColor(0).
	 */
	public static JFreeChart generatePercentileChart(byte logLevel, String groupName, XYSeriesCollection xySeriesCollection, String[] seriesUnit,boolean legendlable) {
		JFreeChart jfreechart = null;
		try{
			if(logLevel > 0){
				Log.debugLogAlways(className, "generatePercentileChart", "", "", "Method called groupName = "+groupName);
			}
			XYSeriesCollection localXYSeriesCollection = xySeriesCollection;
			XYLineAndShapeRenderer xylineandshaperenderer = new XYLineAndShapeRenderer();
			XYItemRenderer xyitemrenderer = xylineandshaperenderer;

			if(xyitemrenderer instanceof XYLineAndShapeRenderer){
				XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) xyitemrenderer;
				renderer.setSeriesPaint(0,  NSColor.lineColor(0));
				renderer.setSeriesStroke(0, new BasicStroke(1.0f));
				renderer.setSeriesShape(0, new Ellipse2D.Double(-2d,-2d,4d,4d));
			}

			// The domain axis also goes through setNumberAxis, so percentiles are not forced to
			// start at zero.
			NumberAxis numberaxis= new NumberAxis("Percentile");
			setNumberAxis(numberaxis, 0);

			NumberAxis dataseriesaxis = new NumberAxis(seriesUnit[0]);
			setNumberAxis(dataseriesaxis, 0);
			XYPlot xyplot = new XYPlot(localXYSeriesCollection, numberaxis,dataseriesaxis, xyitemrenderer);
			setXYPlotProp(xyplot);
			jfreechart = new JFreeChart(groupName,JFreeChart.DEFAULT_TITLE_FONT, xyplot,true);

			jfreechart.getLegend().setVisible(legendlable);

		}catch(Exception e){
			Log.stackTraceLog(className, "generatePercentileChart", "","", "Exception while Generating chart", e);
			return null;
		}
		return jfreechart;
	}

	/**
	 * Returns its argument unchanged; only the static type is widened to XYDataset.
	 */
	private static XYDataset createXYDataset(XYDataset  timeSeriesCollection) {
		return  timeSeriesCollection;
	}

	/**
	 * Builds a scatter chart of sample counts per value with no legend or tooltips, plus a
	 * vertical line at the mean. Failures are logged through errorLog with only the exception
	 * text, and null is returned.
	 */
	public static JFreeChart createFDChart(String groupName, XYSeriesCollection xySeriesCollection, String[] seriesUnit,boolean legendlable, double mean) {
		Log.debugLog(className, "generateFrequencyDistAna", "","", "Method called");
		try{
			XYSeriesCollection localXYSeriesCollection = xySeriesCollection;
			// Only the text before the first '-' is kept as the X label. For example, "Response
			// Time - ms" becomes "Response Time". Text with no '-' is used whole.
			int index = seriesUnit[0].indexOf("-");

			String ResponseSeriesLabel;
			String labelName="";

			if(index>-1){
				ResponseSeriesLabel = seriesUnit[0].substring(0,index).trim();
			}else{
				ResponseSeriesLabel = seriesUnit[0];
			}	

			JFreeChart chart =ChartFactory.createScatterPlot(groupName,ResponseSeriesLabel, "Number Of Samples",createXYDataset(localXYSeriesCollection),
					PlotOrientation.VERTICAL, false, false, false);

			XYPlot plot = (XYPlot)chart.getPlot();
			plot.setBackgroundPaint(Color.white);
			plot.setDomainGridlinePaint(NSColor.graphHorizontalinecolor());
			plot.setRangeGridlinePaint(NSColor.graphHorizontalinecolor());
			XYItemRenderer renderer = plot.getRenderer();

			renderer.setSeriesPaint(0,  NSColor.lineColor(0));
			renderer.setSeriesStroke(0, new BasicStroke(1.0f));
			renderer.setSeriesShape(0, new Ellipse2D.Double(-2d,-2d,4d,4d));

			/** Plot mean line in histogram */
			XYLineAnnotation xylineannotation = new XYLineAnnotation(mean, 0.0,mean, chart.getXYPlot().getRangeAxis().getUpperBound());
			chart.getXYPlot().addAnnotation(xylineannotation);
			return chart;
		}catch(Exception e){
			Log.errorLog(className, "generateFrequencyDistAna", "","", "Exception while Generating chart-"+e);
			return null;
		}
	}

	/**
	 * A 3D bar renderer whose paint depends only on the series row, cycling through colors, so it
	 * overrides any per-series paint set on the renderer.
	 */
	static class CustomRenderer extends  BarRenderer3D {

		private static final long serialVersionUID = 8337992185724814915L;
		private Paint[] colors;

		public CustomRenderer(final Paint[] colors) {
			this.colors = colors;
		}

		/**
		 * Example: with 2 colours, rows 0, 1 and 2 get colors[0], colors[1] and colors[0]. An
		 * empty array fails the modulo.
		 */
		public Paint getItemPaint(final int row, final int column) {
			return this.colors[row % this.colors.length];
		}
	}

	/**
	 * A 2D bar renderer whose paint depends only on the category column, giving neighbouring bars
	 * different colours within one series.
	 */
	static class CustomRenderer2D extends  BarRenderer {

		private static final long serialVersionUID = -6731995496804148234L;
		private Paint[] colors;

		public CustomRenderer2D(final Paint[] colors) {
			this.colors = colors;
		}

		public Paint getItemPaint(final int row, final int column) {
			return this.colors[column % this.colors.length];
		}
	}	

	/**
	 * Builds a single vertical bar chart with tooltips and no legend. The default renderer is
	 * replaced by CustomRenderer2D, with capped width, flat painting, no shadow, and vertical bold
	 * value labels above the bars.
	 */
	public static JFreeChart generateBarChart(byte logLevel, String[] seriesUnit, CategoryDataset categoryDataset,Paint[] paints,String xLabel,String yLable) {

		JFreeChart jfreechart = null;
		try{
			if(logLevel > 0){
				Log.debugLogAlways(className, "generateBarChart", "", "", "Method Starts, xAxisLabel = "+xLabel+", yAxisLabel = "+yLable);
			}

			jfreechart = ChartFactory.createBarChart("", xLabel, yLable, categoryDataset, PlotOrientation.VERTICAL, false, true, false);
			jfreechart.setBackgroundPaint(Color.white);
			jfreechart.setBorderVisible(false);

			CategoryPlot categoryplot = jfreechart.getCategoryPlot();

			categoryplot.setBackgroundPaint(Color.white);
			categoryplot.setForegroundAlpha(0.75f);

			((NumberAxis) categoryplot.getRangeAxis()).setUpperMargin(0.15);

			BarRenderer renderer  =  new CustomRenderer2D(paints);
			renderer.setMaximumBarWidth(0.100);
			renderer.setBarPainter(new StandardBarPainter());
			renderer.setSeriesItemLabelsVisible(0, Boolean.TRUE );


			renderer.setSeriesItemLabelsVisible(0, Boolean.TRUE);
			renderer.setShadowVisible(false);
			renderer.setBaseItemLabelFont(new Font("Tahoma", Font.BOLD, 11));

			renderer.setBaseItemLabelsVisible(true);
			final ItemLabelPosition p = new ItemLabelPosition(ItemLabelAnchor.OUTSIDE12, TextAnchor.TOP_LEFT,TextAnchor.TOP_LEFT, -Math.PI/2.0);
			renderer.setBasePositiveItemLabelPosition(p);
			jfreechart.getCategoryPlot().setRenderer(renderer);

			/** rotated category labels */
			categoryplot.getDomainAxis().setCategoryLabelPositions(CategoryLabelPositions.createUpRotationLabelPositions(Math.PI/6.0));

		}catch(Exception e){
			Log.stackTraceLog(className, "generateBarChart", "","", "Exception while Generating chart", e);
			return null;
		}
		return jfreechart;
	}

	/**
	 * 3D counterpart of generateBarChart: bars are coloured by series row through CustomRenderer,
	 * and the same label, width and axis settings apply.
	 */
	public static JFreeChart generateBar3DChart(byte logLevel, String[] seriesUnit,CategoryDataset categoryDataset,Paint[] paints, String xLable, String yLabel) {

		JFreeChart jfreechart = null;
		try{
			
			if(logLevel > 0){
				Log.debugLogAlways(className, "generateBar3DChart", "", "", "Method Starts");
			}
			
			jfreechart = ChartFactory.createBarChart3D("",xLable, yLabel, categoryDataset, PlotOrientation.VERTICAL, false, true, false);
			jfreechart.setBackgroundPaint(Color.white);
			jfreechart.setBorderVisible(false);
			CategoryPlot categoryplot = jfreechart.getCategoryPlot();

			categoryplot.setBackgroundPaint(Color.white);
			((BarRenderer3D)categoryplot.getRenderer()).setMaximumBarWidth(0.100);
			categoryplot.setForegroundAlpha(0.75f);

			((NumberAxis) categoryplot.getRangeAxis()).setUpperMargin(0.15);

			CategoryItemRenderer renderer1  =  new CustomRenderer(paints);
			((BarRenderer3D)renderer1).setMaximumBarWidth(0.100);
			renderer1.setSeriesItemLabelsVisible(0, Boolean.TRUE);
			renderer1.setBaseItemLabelFont(new Font("Tahoma", Font.BOLD, 11));

			renderer1.setBaseItemLabelsVisible(true);
			final ItemLabelPosition p = new ItemLabelPosition(ItemLabelAnchor.OUTSIDE12, TextAnchor.TOP_LEFT,TextAnchor.TOP_LEFT, -Math.PI/2.0);
			renderer1.setBasePositiveItemLabelPosition(p);
			jfreechart.getCategoryPlot().setRenderer(renderer1);

			/** rotated category labels */
			categoryplot.getDomainAxis().setCategoryLabelPositions(CategoryLabelPositions.createUpRotationLabelPositions(Math.PI/6.0));

		}catch(Exception e){
			Log.stackTraceLog(className, "generateBar3DChart", "","", "Exception while Generating chart", e);
			return null;
		}
		return jfreechart;
	}

	/**
	 * Same scatter and mean-line chart as createFDChart, but with legend and tooltips on. Only the
	 * first collection and the first paretoGroupName entry are read, and failures are logged with
	 * a stack trace.
	 */
	public static JFreeChart generateFrequencyDistGraph(byte logLevel, String groupName,XYSeriesCollection[] duplicateXYSeriesCollectionArr, String[] paretoGroupName ,
			boolean crosshairEnable,double mean) {

		JFreeChart jfreechart = null;
		try{
			
			if(logLevel > 0){
				Log.debugLogAlways(className, "generateFrequencyDistGraph", "" , "", "Method called, groupName = "+groupName);
			}

			// Only the text before the first '-' becomes the X label, as in createFDChart.
			int duplicateIndex = paretoGroupName[0].indexOf("-");

			String ResponseSeriesLabel;
			String labelName="";

			if(duplicateIndex>-1){
				ResponseSeriesLabel = paretoGroupName[0].substring(0,duplicateIndex).trim();
			}else{
				ResponseSeriesLabel = paretoGroupName[0];
			}

			jfreechart = ChartFactory.createScatterPlot(groupName,ResponseSeriesLabel, "Number Of Samples",duplicateXYSeriesCollectionArr[0],
					PlotOrientation.VERTICAL, true, true, false);

			XYPlot xyplot1 = (XYPlot)jfreechart.getPlot();
			xyplot1.setBackgroundPaint(Color.white);
			xyplot1.setDomainGridlinePaint(NSColor.graphHorizontalinecolor());
			xyplot1.setRangeGridlinePaint(NSColor.graphHorizontalinecolor());
			XYItemRenderer renderer1 = xyplot1.getRenderer();

			renderer1.setSeriesPaint(0,  NSColor.lineColor(0));
			renderer1.setSeriesStroke(0, new BasicStroke(1.0f));
			renderer1.setSeriesShape(0, new Ellipse2D.Double(-2d,-2d,4d,4d));

			/** Plot mean line in histogram */
			XYLineAnnotation xylineannotation = new XYLineAnnotation(mean, 0.0,mean, jfreechart.getXYPlot().getRangeAxis().getUpperBound());
			jfreechart.getXYPlot().addAnnotation(xylineannotation);
		}catch(Exception e){
			Log.stackTraceLog(className, "generateFrequencyDistGraph", "" ,"", "Exception while Generating chart-", e);
			return null;
		}
		return jfreechart;
	}

	// Correlation chart: first series unit on the X axis, second on the Y axis
	public static JFreeChart genCorrelateGraph(byte logLevel, String groupName, String[] seriesUnit, XYSeriesCollection xySeriesCollection, boolean legendlable) {

		JFreeChart jfreechart = null;
		try{                        
			if(logLevel > 0){
				Log.debugLogAlways(className, "genCorrelateGraph", "", "", "Method called. groupName = "+groupName);
			}
			// seriesUnit needs two entries, and both axes take colour lineColor(0) because they
			// describe the same single series.
			XYSeriesCollection localXYSeriesCollection = xySeriesCollection;
			XYLineAndShapeRenderer xylineandshaperenderer = new XYLineAndShapeRenderer();
			XYItemRenderer xyitemrenderer = xylineandshaperenderer;
			if(xyitemrenderer instanceof XYLineAndShapeRenderer){
				XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) xyitemrenderer;
				renderer.setSeriesPaint(0,  NSColor.lineColor(0));
				setRenderer(renderer);
			}

			NumberAxis numberaxis= new NumberAxis(seriesUnit[0]);
			setNumberAxis(numberaxis, 0);

			NumberAxis dataseriesaxis = new NumberAxis(seriesUnit[1]);
			setNumberAxis(dataseriesaxis, 0);
			XYPlot xyplot = new XYPlot(localXYSeriesCollection, numberaxis,dataseriesaxis, xyitemrenderer);  

			setXYPlotProp(xyplot);

			jfreechart = new JFreeChart(groupName,JFreeChart.DEFAULT_TITLE_FONT, xyplot,true);
			jfreechart.getLegend().setVisible(legendlable);

		}catch(Exception e){
			Log.stackTraceLog(className, "genCorrelateGraph", "","", "Exception while Generating chart", e);
			return null;
		} 
		return jfreechart;
	}
	
	/**
	 * Item labels show the series (row) key instead of the numeric value.
	 */
	static class LabelGenerator extends StandardCategoryItemLabelGenerator {

		private static final long serialVersionUID = 7984272494516669894L;
		
		public String generateItemLabel(CategoryDataset dataset, int row, int column) {
			// The dataset must have a non-null row key at this index, or toString throws while the
			// chart is drawn.
			String labelName = dataset.getRowKey(row).toString();
			return labelName;
		}
	}
}
