/*
 * Reads a test run's log files into static arrays and turns them into JFreeChart charts. The
 * charts are a graph column from the binary rtgMessage.dat packets split into ramp-up,
 * stabilization, run and ramp-down series; the same data with overall response-time lines and
 * threshold bands; per-page response-time bars; and a page-hit bar chart. Each public synchronized
 * entry method calls a reader that fills static fields, then a dataset builder, then a chart
 * method. Plain variants save graphName.jpeg into reportsDirLoc and return its name, or an empty
 * string on failure; the Anls variants return the chart, or null. addRampVusr needs dataFromFile
 * and globaldataFromFile to have run first, since it reads seqNum, interval and phaseTimes.
 */
package pac1.Bean;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.StandardEntityCollection;
import org.jfree.chart.labels.ItemLabelAnchor;
import org.jfree.chart.labels.ItemLabelPosition;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.DatasetRenderingOrder;
import org.jfree.chart.plot.IntervalMarker;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.statistics.HistogramDataset;
import org.jfree.data.statistics.HistogramType;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.IntervalXYDataset;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.Layer;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.TextAnchor;

import pac1.Bean.GraphName.GraphNames;

/**
 * All working data lives in static fields shared by every call, so each generate method overwrites
 * what the previous call left behind. The entry methods that read a run's files and build a chart
 * are synchronized, so one report is built at a time.
 */
public class GraphsGenerateReport {

	/**
	 * Tag passed as the first argument of every Log call in this class.
	 */
	static String className = "GraphsGenerateReport.java";
	
	static boolean toolTip = false;
	static Color bgcolor = NSColor.ChartBgColor();
	/**
	 * Streams shared by the readers: openFileWithBufferReader sets fis and br, closeOpenedFile
	 * closes them, and dataFromFile reads packets through fis and dis. Each open assigns new
	 * streams over the old references.
	 */
	static FileInputStream fis = null;
	static DataInputStream dis = null;
	static BufferedReader br = null;
	/**
	 * Root directory; run files are read from workPath/webapps/logs/TR<run>/ and location data
	 * from workPath/include/VendorData.default.
	 */
	static String workPath = Config.getWorkPath();
	static int count = 1;
	static String strStaticGraphName = "";
	/**
	 * Series names: indexes 0 to 3 label the four phase series filled by addRampVusr, index 4 the
	 * desired-load line filled by addLoadVusr.
	 */
	static String[] phases = {"Ramp Up","Stablization Phase","Run Time","Ramp Down","Desired Load"};
	static TimeSeriesCollection dataset2 = null;
	static TimeSeriesCollection dataset5 = null;
	static TimeSeries series1 = null;
	static TimeSeries series2 = null;
	static TimeSeries series3 = null;
	static TimeSeries series4 = null;
	static TimeSeries series5 = null;
	static XYDataset dataset3 = null;
	static XYDataset dataset4 = null;
	/**
	 * Four overall page response times from the OVER_ALL_PG_RESP_TIMES line of global.dat, each
	 * scaled by 1000; addAvgXYSeries1 plots index 3 as average, 0 as median, 1 as 90th and 2 as
	 * 99th percentile.
	 */
	static double[] arrOvrAllTme = null;
	/**
	 * Warning (index 0) and alert (index 1) thresholds from PG_RESP_TIME_THRESHOLDS, scaled by
	 * 1000; chart code divides by 1000 to put them on the seconds axis.
	 */
	static double[] arrThreshhold = null;
	/**
	 * Set by checkThreshHold and checkThreshHoldOvr when any value exceeds the warning (flag) or
	 * alert (flag1) threshold; they decide whether the yellow and orange bands are drawn.
	 */
	static boolean flag = false;
	static boolean flag1 = false;
	/**
	 * Largest graph value, largest overall time, and the greater of the two; maxFixVal raises the
	 * top edge of the alert band in the average charts.
	 */
	static double maxVal1 = 0.0;
	static double maxVal2 = 0.0;
	static double maxFixVal = 0.0;
	
	/**
	 * Main time-series dataset and its five series, recreated by each entry method that builds a
	 * phase chart before any points are added.
	 */
	static TimeSeriesCollection dataset = null;
	static TimeSeries open = null;
	static TimeSeries open1 = null;
	static TimeSeries open2 = null;
	static TimeSeries open3 = null;
	static TimeSeries open4 = null;
	
	/**
	 * Image size in pixels; width1 starts at width and is widened per category by the page dataset
	 * builders.
	 */
	static int height = 500;
	static int width = 950;
	static int width1 = 950;
	
	/**
	 * arrTmpData holds one graph value per packet row from dataFromFile; arrDataValues1 is the
	 * same array fetched through getDataValue. seqNum and interval hold each row's sequence number
	 * and interval, whose product getElapsedTime treats as the row's elapsed milliseconds.
	 */
	static double[] arrDataValues = null;
	static double[] arrDataValues1 = null;
	static double[] arrTmpData = null;
	static long[] seqNum = null;
	static long[] interval = null;
	static long[] seqTmpNum = null;
	static long[] tmpInterval = null;
	/**
	 * Row indexes of phase boundaries found by addRampVusr. They are static, so they carry over
	 * between calls; each is overwritten only when its pass finds a boundary.
	 */
	static int rampUTmp = 0;
	static int warmTmp = 0;
	static int runTmp = 0;
	static int rampDTmp = 0;
	static int counter = 1;
	
	/**
	 * Packet decoders for rtgMessage.dat: each packet is decoded into msgData with prevMsgData
	 * passed alongside; graphNames supplies the packet size for the run.
	 */
	static data prevMsgData = null;	
  static data msgData = null;	
	static GraphNames graphNames =null;
	
	/**
	 * Compared in addRampVusr as rising elapsed-time boundaries: index 0 ends ramp-up, 1 ends
	 * stabilization and 2 ends the run phase; values are scaled by 1000.
	 */
	static double[] phaseTimes = null; //Read from global.dat	
	/**
	 * Per-line fields of pagesRespTime.dat (page name, access type, location, and response time
	 * scaled by 1000), which createDataSetPage turns into bars.
	 */
	static CategoryDataset datasetPage = null;
	static String[] arrPageCatgry = null;
	static double[] arrPageValues = null;
	static String[] arrPageAcess = null;
	static String[] arrPageloctn = null;
	/**
	 * Taken from DESIRED_VUSERS; addLoadVusr plots it as a flat line.
	 */
	static double vUserLoad = 0;
	
	static Random random = new Random();
	
	//Data Set for Page Hit Histogram
	static CategoryDataset datasetPgHst = null;
 	/**
 	 * Rows of RespHitsPercentileRpt.dat split on '|'. createDataSetHitPert reads fields 0 to 2
 	 * from row 1 on, while distributionData reads field 1 from every row.
 	 */
 	static String[][] arrPageHitPerData = null;  
	
 	/**
 	 * Server locations gathered by overAllDataFile.
 	 */
 	static String[] serLoc = null;
 	static int[] serCount = null;
	static int countDataInfile = 0;
 	
	static String[] userLoc = null;
	static double[] locXcord = null;
	static double[] locYcord = null;
	/**
	 * Y coordinates are stored as this value minus the file's Y, so a file Y of 100 becomes 350.
	 */
	static double tempYcord = 450;
	/**
	 * Location, access type and response time (scaled by 1000) per line of
	 * locWithAccessAndRespTime.dat.
	 */
	static String[] usrLocForAces = null;
	static String[] usrAcesType = null;
	static double[] usrAcsPgResTime = null;
	
	/**
	 * XY data for an overall page chart; createDatasetPgOvrAll hands out dataPgOvrAll as it is.
	 */
	static XYDataset datasetPgOvrAll = null;
	static XYSeriesCollection dataPgOvrAll = null;
	static XYSeries serPgOverAll = null;
	static String setTempVar = "";
	
	
	/**
	 * Labels each bar with the row key of its series rather than with the bar's
	 * value.
	 */
	public static class LabelGenerator extends StandardCategoryItemLabelGenerator {

    /**
     * Only the series index is used, so all bars of one series carry the same label; in the
     * page-hit chart that label is 'Page Response Time'.
     */
    public String generateItemLabel(CategoryDataset dataset, int series, int category) {
      return dataset.getRowKey(series).toString();
    }
	}
	
	
	/**
	 * Reads RespHitsPercentileRpt.dat, builds the page-hit dataset and saves it as a bar chart.
	 * Returns the image name, or an empty string when the file has no usable lines, cannot be
	 * read, or the dataset is null. A malformed row makes createDataSetHitPert throw, and that
	 * exception leaves this method.
	 */
	public static synchronized String generateAvgPageHistgrm(int TestRun, String graphName, HttpSession session, String templateDir, String reportsDirLoc)
	{
		Log.debugLog(className, "generateAvgPageHistgrm", "", "", "TestNum="+TestRun+", GraphName="+graphName);
		String strHstgrm = "";
		
		if(pageHitDataFromFile(TestRun) == false)
		{
			return strHstgrm;
		}	
			datasetPgHst = createDataSetHitPert();
		
			if(datasetPgHst == null)
			{
				Log.errorLog(className, "generateAvgPageHistgrm", "", "", "No valid data available for dataset");
				
				return strHstgrm;
			}
		
		strHstgrm = generateAvgPageHstgrm(TestRun, graphName, session, templateDir, reportsDirLoc);
		
		return strHstgrm;
	}
	
	
	/**
	 * Same reading and dataset steps as generateAvgPageHistgrm, but returns the styled chart
	 * without writing an image; null on the same failures.
	 */
	public static synchronized JFreeChart generateAvgPageHistgrmAnls(int TestRun, String graphName, HttpSession session, String templateDir, String reportsDirLoc)
	{
		Log.debugLog(className, "generateAvgPageHistgrmAnls", "", "", "TestNum="+TestRun+", GraphName="+graphName);
		JFreeChart chart = null;
		
		if(pageHitDataFromFile(TestRun) == false)
		{
			return chart;
		}	
			datasetPgHst = createDataSetHitPert();
		
			if(datasetPgHst == null)
			{
				Log.errorLog(className, "generateAvgPageHistgrmAnls", "", "", "No valid data available for dataset");
				
				return chart;
			}
		
		chart = generateAvgPageHstgrmAnls(TestRun, graphName, session, templateDir, reportsDirLoc);
		
		return chart;
	}
	
		/**
		 * Reads pagesRespTime.dat, builds one bar per page and location, and saves the chart at
		 * width1, so a file with many pages yields a wider image; returns the name or an empty
		 * string.
		 */
		public static synchronized String generateAvgPageEachGraph(int TestRun, String graphName, HttpSession session, String templateDir, String reportsDirLoc)
		{
			Log.debugLog(className, "generateAvgPageEachGraph", "", "", "TestNum="+TestRun+", GraphName="+graphName);
			String fileName = "";
			
			if(pageDataFromFile(TestRun) == false)
			{
				return fileName;
			}	
				datasetPage = createDataSetPage();
			
			fileName = generateAvgPageChart(TestRun, graphName, session, templateDir, reportsDirLoc);
			
			return fileName;
		}
		
/**
 * Chart-returning counterpart of generateAvgPageEachGraph; returns null when pagesRespTime.dat
 * cannot be read.
 */
public static synchronized JFreeChart generateAvgPageEachGraphAnls(int TestRun, String graphName, HttpSession session, String templateDir, String reportsDirLoc)
{
	Log.debugLog(className, "generateAvgPageEachGraphAnls", "", "", "TestNum="+TestRun+", GraphName="+graphName);
	JFreeChart chart = null;
		
	if(pageDataFromFile(TestRun) == false)
	{
		return chart;
	}	
		datasetPage = createDataSetPage();
		
	chart = generateAvgPageChartAnls(TestRun, graphName, session, templateDir, reportsDirLoc);
		
	return chart;
}
  
  /**
   * Builds the average-response chart for packet column graphIndex. It reads the packets, then
   * global.dat, sets the threshold flags, finds the top of the data, splits the values into phase
   * series and adds flat lines for the four overall times. Returns the saved image name, or an
   * empty string when a read fails or no values were read.
   */
  public static synchronized String generateAvgGraph(int TestRun, String graphName, int graphIndex, HttpSession session, String templateDir, String reportsDirLoc)
  { 
		Log.debugLog(className, "generateAvgGraph", "", "", "TestNum="+TestRun+", GraphName="+graphName);
		String imgFileName = "";
	    
		if(dataFromFile(TestRun, graphIndex) == false)
		{
			return imgFileName;
		}	
//  					Data obtained successfully	
		
			arrDataValues1 = getDataValue();
			if(arrDataValues1 == null)
			{
				return imgFileName;
			}	
			
		if(globaldataFromFile(TestRun) == false)
		{
			return imgFileName;
		}
		
		// The checks only set these to true, so without this reset the bands of the previous chart
		// would carry over.
		flag = false;
		flag1 = false;
		
		// globaldataFromFile assigns arrThreshhold and arrOvrAllTme only when their keywords
		// appear, so these checks can see arrays left by an earlier run. checkThreshHoldOvr still
		// reads arrThreshhold and logs an exception if it is null.
		if(arrThreshhold != null)
		{
			checkThreshHold();
		}
		
		if(arrOvrAllTme != null)
		{
			checkThreshHoldOvr();
		}	
			
		// Reading element 0 first requires at least one row; dataFromFile yields zero rows for a
		// file of exactly two packets. Example: values {1.2, 3.4, 2.0} give maxVal1 3.4.
		if(arrDataValues1 != null)
		{
			maxVal1 = arrDataValues1[0]; 
			
			for(int maxCount = 0;maxCount <arrDataValues1.length; maxCount++)
			{
				if(maxVal1 < arrDataValues1[maxCount])
				{
					maxVal1 = arrDataValues1[maxCount];
				}	
			}
		}	
		
		// If arrOvrAllTme is null, maxVal2 keeps the value from the previous call, since it is
		// static.
		if(arrOvrAllTme != null)
		{
			maxVal2 = arrOvrAllTme[0]; 
			
			for(int maxCount = 0;maxCount <arrOvrAllTme.length; maxCount++)
			{
				if(maxVal2 < arrOvrAllTme[maxCount])
				{
					maxVal2 = arrOvrAllTme[maxCount];
				}	
			}
		}	
		
		// Ties fall to the else branch, which gives the same value. Example: maxVal1 3.4 and
		// maxVal2 2.0 give maxFixVal 3.4, which is added to the top edge of the alert band.
		if(maxVal1 > maxVal2)
		{
			maxFixVal = maxVal1; 
		}	
		else
		{
			maxFixVal = maxVal2; 
		}	

		// New collection and series for each call, so points from the previous chart are not drawn
		// again.
		dataset = new TimeSeriesCollection();
	
		open = new TimeSeries( phases[0], Millisecond.class);
		open1 = new TimeSeries(phases[1], Millisecond.class);
		open2 = new TimeSeries(phases[2], Millisecond.class);
		open3 = new TimeSeries(phases[3], Millisecond.class);
		open4 = new TimeSeries(phases[4], Millisecond.class);
		
		// Rounds the values in place and fills the phase series; only the non-empty ones enter
		// dataset.
		addRampVusr();
		
		// Series for the four overall times, filled by addAvgXYSeries1 into dataset5.
		series5 = new TimeSeries("OverAll Average Time", Millisecond.class);
		series2 = new TimeSeries("OverAll Median Time", Millisecond.class);
		series3 = new TimeSeries("OverAll 90 Percentile Time", Millisecond.class);
		series4 = new TimeSeries("OverAll 99 Percentile Time", Millisecond.class);
		
		dataset5 = new TimeSeriesCollection();
		
		dataset3 = getXYDatasetValue();
		addAvgXYSeries1();
		
		// dataset5 becomes dataset4, which generateAvgChart draws as dataset 1 with its own line
		// renderer on top of the phase series.
		dataset4 = getXYDatasetValue1();
		
		imgFileName = generateAvgChart(TestRun, graphName, session, templateDir, reportsDirLoc);
		
		return imgFileName;
  }
  
  
  /**
   * Same steps as generateAvgGraph, but returns the chart built by generateAvgChartAnls instead of
   * saving it; null on any read failure.
   */
  public static synchronized JFreeChart generateAvgGraphAnls(int TestRun, String graphName, int graphIndex, HttpSession session, String templateDir, String reportsDirLoc)
  { 
		Log.debugLog(className, "generateAvgGraphAnls", "", "", "TestNum="+TestRun+", GraphName="+graphName);
		JFreeChart chart = null;
	    
		if(dataFromFile(TestRun, graphIndex) == false)
		{
			return chart;
		}	
//  					Data obtained successfully	
		
			arrDataValues1 = getDataValue();
			if(arrDataValues1 == null)
			{
				return chart;
			}	
			
		if(globaldataFromFile(TestRun) == false)
		{
			return chart;
		}
		
		flag = false;
		flag1 = false;
		
		if(arrThreshhold != null)
		{
			checkThreshHold();
		}
		
		if(arrOvrAllTme != null)
		{
			checkThreshHoldOvr();
		}	
			
		if(arrDataValues1 != null)
		{
			maxVal1 = arrDataValues1[0]; 
			
			for(int maxCount = 0;maxCount <arrDataValues1.length; maxCount++)
			{
				if(maxVal1 < arrDataValues1[maxCount])
				{
					maxVal1 = arrDataValues1[maxCount];
				}	
			}
		}	
		
		if(arrOvrAllTme != null)
		{
			maxVal2 = arrOvrAllTme[0]; 
			
			for(int maxCount = 0;maxCount <arrOvrAllTme.length; maxCount++)
			{
				if(maxVal2 < arrOvrAllTme[maxCount])
				{
					maxVal2 = arrOvrAllTme[maxCount];
				}	
			}
		}	
		
		if(maxVal1 > maxVal2)
		{
			maxFixVal = maxVal1; 
		}	
		else
		{
			maxFixVal = maxVal2; 
		}	

		dataset = new TimeSeriesCollection();
	
		open = new TimeSeries( phases[0], Millisecond.class);
		open1 = new TimeSeries(phases[1], Millisecond.class);
		open2 = new TimeSeries(phases[2], Millisecond.class);
		open3 = new TimeSeries(phases[3], Millisecond.class);
		open4 = new TimeSeries(phases[4], Millisecond.class);
		
		addRampVusr();
		
		series5 = new TimeSeries("OverAll Average Time", Millisecond.class);
		series2 = new TimeSeries("OverAll Median Time", Millisecond.class);
		series3 = new TimeSeries("OverAll 90 Percentile Time", Millisecond.class);
		series4 = new TimeSeries("OverAll 99 Percentile Time", Millisecond.class);
		
		dataset5 = new TimeSeriesCollection();
		
		dataset3 = getXYDatasetValue();
		addAvgXYSeries1();
		
		dataset4 = getXYDatasetValue1();
		
		chart = generateAvgChartAnls(TestRun, graphName, session, templateDir, reportsDirLoc);
		
		return chart;
  }
  
  /**
   * Builds the virtual-user chart for packet column graphIndex. Unlike generateAvgGraph, the
   * series are created before reading, and the chart is still drawn when no values were read, only
   * without the phase and load series. An empty string is returned only when a file read fails.
   */
  public static synchronized String generateGraph(int TestRun, String graphName, int graphIndex, HttpSession session, String templateDir, String reportsDirLoc)
  {
		Log.debugLog(className, "generateGraph", "", "", "TestNum="+TestRun+", GraphName="+graphName);
		String imgFileName = "";
				
		dataset = new TimeSeriesCollection();
		
		open = new TimeSeries(phases[0], Millisecond.class);
		open1 = new TimeSeries(phases[1], Millisecond.class);
		open2 = new TimeSeries(phases[2], Millisecond.class);
		open3 = new TimeSeries(phases[3], Millisecond.class);
		open4 = new TimeSeries(phases[4], Millisecond.class);
		
		if(dataFromFile(TestRun, graphIndex) == false)
		{
			return imgFileName;
		}
		
		arrDataValues1 = getDataValue();
		
		if(globaldataFromFile(TestRun) == false)
		{
			return imgFileName;
		}
		
		if(arrDataValues1 != null)
		{
			addRampVusr();
			addLoadVusr();
		}	
	    imgFileName = generateChart(TestRun, graphName, session, templateDir, reportsDirLoc);
	    
	    return imgFileName;
  }
  
/**
 * Chart-returning counterpart of generateGraph with the same order of steps; its debug log entry
 * uses the name generateGraph.
 */
public static synchronized JFreeChart generateGraphAnls(int TestRun, String graphName, int graphIndex, HttpSession session, String templateDir, String reportsDirLoc) 
{
	Log.debugLog(className, "generateGraph", "", "", "TestNum="+TestRun+", GraphName="+graphName);
	JFreeChart chart = null;
			
	dataset = new TimeSeriesCollection();
		
	open = new TimeSeries(phases[0], Millisecond.class);
	open1 = new TimeSeries(phases[1], Millisecond.class);
	open2 = new TimeSeries(phases[2], Millisecond.class);
	open3 = new TimeSeries(phases[3], Millisecond.class);
	open4 = new TimeSeries(phases[4], Millisecond.class);
		
	if(dataFromFile(TestRun, graphIndex) == false)
	{
		return chart;
	}
		
	arrDataValues1 = getDataValue();
		
	if(globaldataFromFile(TestRun) == false)
	{
		return chart;
	}
		
	if(arrDataValues1 != null)
	{
		addRampVusr();
		addLoadVusr();
	}	
	
	chart = generateChartAnls(TestRun, graphName, session, templateDir, reportsDirLoc);
	    
    return chart;
}
  
  /**
   * Splits the rows into four phase series by elapsed time e = seqNum × interval, comparing e with
   * phaseTimes[0], [1] and [2] in four passes. Each boundary row is also added to the series
   * before it, so the lines join. Example: with interval 1000, seqNum 1 to 6 and phaseTimes {2000,
   * 4000, 5000}, ramp-up gets e 1000 and 2000, stabilization 2000 to 4000, run 4000, and ramp-down
   * 4000 to 6000.
   */
  public static void addRampVusr()
  {
	  Log.debugLog(className, "addRampVusr", "", "", "Method addRampVusr called.");
	  try
	  {
		  // With arrDataValues1 null nothing is added and dataset stays empty.
		  if(arrDataValues1 != null)
		  {
		  		for(int j=0;j<arrDataValues1.length;j++)
		  		{					
		  				// Each pass rounds the value to three decimals in place; repeating this on
		  				// an already rounded value changes nothing.
		  				arrDataValues1[j] = getDoubleValue(arrDataValues1[j]);
		  				
		  				// The first row with e at or past phaseTimes[0] ends ramp-up; its index is
		  				// saved and the pass stops.
		  				if(!((seqNum[j]*interval[j])<phaseTimes[0]))
		  				{
		  					rampUTmp = j;
		  					break;
		  				}
		  				Millisecond mSec = getElapsedTime(seqNum[j],interval[j]);
		  				
		  				open.addOrUpdate(mSec, arrDataValues1[j]);
		  		}
		  		for(int j=0;j<arrDataValues1.length;j++)
		  		{	
		  				arrDataValues1[j] = getDoubleValue(arrDataValues1[j]);
		  				
		  				// The boundary row closes the ramp-up line so that it meets the
		  				// stabilization line.
		  				if(j == rampUTmp)
		  				{
		  					Millisecond mSec = getElapsedTime(seqNum[j],interval[j]);

		  					open.addOrUpdate(mSec, arrDataValues1[j]);
		  				}
		  				if(((seqNum[j]*interval[j])>=phaseTimes[0]) && ((seqNum[j]*interval[j])<phaseTimes[1]))
		  				{
		  					Millisecond mSec = getElapsedTime(seqNum[j],interval[j]);

		  					open1.addOrUpdate(mSec, arrDataValues1[j]);
		  				}
		  				else
		  				{
		  					// Rows before the boundary also fail the range test; only a failing
		  					// row after rampUTmp marks the end of stabilization.
		  					if((j>rampUTmp))
		  					{	
		  						warmTmp = j;
		  						break;
		  					}		
		  				}	
		  		}
		  		for(int j=0;j<arrDataValues1.length;j++)
		  		{
		  				arrDataValues1[j] = getDoubleValue(arrDataValues1[j]);
		  				
		  				// Row warmTmp closes the stabilization line before it is tested for the
		  				// run range.
		  				if(j == warmTmp)
		  				{
		  					Millisecond mSec = getElapsedTime(seqNum[j],interval[j]);

		  					open1.addOrUpdate(mSec, arrDataValues1[j]);
		  				}
		  				if(((seqNum[j]*interval[j])>=phaseTimes[1]) && ((seqNum[j]*interval[j])<phaseTimes[2]))
		  				{
		  					Millisecond mSec = getElapsedTime(seqNum[j],interval[j]);

		  					open2.addOrUpdate(mSec, arrDataValues1[j]);
		  				}
		  				else
		  				{
		  					if((j>warmTmp))
		  					{	
		  						// runTmp is the last row inside the run range, one before the
		  						// first row past it.
		  						runTmp = j-1;
		  						break;
		  					}		
		  				}	
		  		}
		  		for(int j=0;j<arrDataValues1.length;j++)
		  		{
		  				arrDataValues1[j] = getDoubleValue(arrDataValues1[j]);
		  				
		  				// The last run row starts the ramp-down line, which then takes every row
		  				// from phaseTimes[2] on; this pass has no break.
		  				if(j == runTmp)
		  				{
		  					Millisecond mSec = getElapsedTime(seqNum[j],interval[j]);

		  					open3.addOrUpdate(mSec, arrDataValues1[j]);
		  				}
		  				if((seqNum[j]*interval[j])>=phaseTimes[2])
		  				{
		  					Millisecond mSec = getElapsedTime(seqNum[j],interval[j]);

		  					open3.addOrUpdate(mSec, arrDataValues1[j]);
		  				}
		  		}
		  		
		  // Empty series are left out, so dataset indexes shift; the stroke loop over series 0 to
		  // 3 in generateChart then covers whichever phases are present.
		  if(open.getItemCount()!=0)
		  {  				
			  dataset.addSeries(open);
		  }  
		  if(open1.getItemCount()!=0)
		  {				
			  dataset.addSeries(open1);
		  }
		  if(open2.getItemCount()!=0)
		  {
			  dataset.addSeries(open2);
		  }
		  if(open3.getItemCount()!=0)
		  {
			  dataset.addSeries(open3);
		  }
		  
		  return;
		  }

	  }	
	  catch(Exception e)
	  {	
		  // An exception, such as a null phaseTimes or a seqNum shorter than the values, skips all
		  // addSeries calls, so the chart gets no phase series.
		  Log.errorLog(className, "addRampVusr", "", "", "Exception - "+e);
	  }	
  	
}

/**
 * Adds vUserLoad + 1 at every row's elapsed time, giving a flat line; arrDataValues1 only sets the
 * number of points. Example: vUserLoad 50 and 3 rows give three points at 51.
 */
public static void addLoadVusr()
  {
	  Log.debugLog(className, "addLoadVusr", "", "", "Method addLoadVusr called.");
	  try
	  {
		  for(int j=0;j<arrDataValues1.length;j++)
		  {
				// Rounding the same value each time leaves it unchanged after the first pass.
				vUserLoad = getDoubleValue(vUserLoad);
				
				Millisecond mSec = getElapsedTime(seqNum[j],interval[j]);
				
				open4.addOrUpdate(mSec, vUserLoad+1);
		  }
				
		  	if(open4.getItemCount()!=0)
		  	{	
		  		dataset.addSeries(open4);
		  	}	
		}	
	  catch(Exception e)
	  {	
		  Log.errorLog(className, "addLoadVusr", "", "", "Exception - "+e);
	  }	
  	
}
  
   /**
    * Draws dataset as a time series with integer ticks on the user axis and HH:mm:ss on the time
    * axis, then saves it at width × height; on any exception it logs and returns an empty string.
    */
   public static String generateChart(int TestRun, String graphName, HttpSession session, String templateDir, String reportsDirLoc)
  {
		
	Log.debugLog(className, "generateChart", "", "", "TestNum="+TestRun+", GraphName="+graphName);
	  String strImageFilePath = "";
	  JFreeChart chart = null;

	  try
	  {
		  // The arguments after dataset turn on the legend and tooltips and turn off URLs.
		  chart = ChartFactory.createTimeSeriesChart("", "Elapsed Time (HH:MM:SS)", "Number Of Virtual Users", dataset,true, true, false);
		  chart.setBackgroundPaint(Color.white);
			chart.setBorderVisible(true);
			
			 SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
				
			XYPlot xcategoryplot = chart.getXYPlot();
			xcategoryplot.setBackgroundPaint(Color.white);
			xcategoryplot.setDomainGridlinePaint(Color.lightGray);
			xcategoryplot.setRangeGridlinePaint(Color.lightGray);
			xcategoryplot.setDomainCrosshairVisible(true);
			xcategoryplot.setRangeCrosshairVisible(true);
			chart.getLegend();
			NumberAxis range1 = (NumberAxis) xcategoryplot.getRangeAxis();
			range1.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
			range1.setAutoRangeIncludesZero(true);
			DateAxis dateAxis1=(DateAxis)xcategoryplot.getDomainAxis();
			dateAxis1.setDateFormatOverride(sdf);
			
			XYItemRenderer renderer= xcategoryplot.getRenderer();
			// Dashed strokes and filled shapes apply only when the plot's renderer is a
			// StandardXYItemRenderer; otherwise the default strokes stay.
			if (renderer instanceof StandardXYItemRenderer) {
         StandardXYItemRenderer rr = (StandardXYItemRenderer) renderer;
         rr.setPlotImages(true);
         rr.setShapesFilled(true);
	      	for(int i =0 ; i < 4; i++)
				{
					// 2-pixel lines dashed 10 on and 6 off, with round caps and joins.
					rr.setSeriesStroke(i, new BasicStroke(2.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 1.0f,new float[] { 10.0f, 6.0f},0.0f));
					
				}
			}
			// Replaces the white background set after creation.
			chart.setBackgroundPaint(NSColor.ChartBgColor());
			
			final ChartRenderingInfo info = new ChartRenderingInfo(new StandardEntityCollection());
			// Saved as graphName.jpeg in reportsDirLoc; info collects the chart entities during
			// rendering.
			strImageFilePath = saveChartAsJPEG(chart, width,height,info, session, graphName, TestRun, templateDir, reportsDirLoc);
	  }
	  catch(Exception e)
	  {
		  Log.errorLog(className, "generateChart", "", "", "Exception while Generating chart"+e);
	  }
	  
	  return strImageFilePath;
 }
	
   /**
    * Same chart as generateChart with a 'Time' axis label and 1-pixel dashes, returned instead of
    * saved; null when building fails.
    */
   public static JFreeChart generateChartAnls(int TestRun, String graphName, HttpSession session, String templateDir, String reportsDirLoc)
   {
 		
 	Log.debugLog(className, "generateChart", "", "", "TestNum="+TestRun+", GraphName="+graphName);
 	JFreeChart chart = null;

 	  try
 	  {
 		  chart = ChartFactory.createTimeSeriesChart("", "Time (HH:MM:SS)", "Number Of Virtual Users", dataset,true, true, false);
 		  chart.setBackgroundPaint(Color.white);
 			chart.setBorderVisible(true);
 			
 			 SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
 				
 			XYPlot xcategoryplot = chart.getXYPlot();
 			xcategoryplot.setBackgroundPaint(Color.white);
 			xcategoryplot.setDomainGridlinePaint(Color.lightGray);
 			xcategoryplot.setRangeGridlinePaint(Color.lightGray);
 			xcategoryplot.setDomainCrosshairVisible(true);
 			xcategoryplot.setRangeCrosshairVisible(true);
 			chart.getLegend();
 			NumberAxis range1 = (NumberAxis) xcategoryplot.getRangeAxis();
 			range1.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
 			range1.setAutoRangeIncludesZero(true);
 			DateAxis dateAxis1=(DateAxis)xcategoryplot.getDomainAxis();
 			dateAxis1.setDateFormatOverride(sdf);
 			
 			XYItemRenderer renderer= xcategoryplot.getRenderer();
 			if (renderer instanceof StandardXYItemRenderer) {
              StandardXYItemRenderer rr = (StandardXYItemRenderer) renderer;
              rr.setPlotImages(true);
              rr.setShapesFilled(true);
 	      	for(int i =0 ; i < 4; i++)
 				{
 					rr.setSeriesStroke(i, new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 1.0f,new float[] { 10.0f, 6.0f},0.0f));
 					
 				}
 			}
 			chart.setBackgroundPaint(NSColor.ChartBgColor());
 			
 			final ChartRenderingInfo info = new ChartRenderingInfo(new StandardEntityCollection());
 	  }
 	  catch(Exception e)
 	  {
 		  Log.errorLog(className, "generateChart", "", "", "Exception while Generating chart"+e);
 		  chart = null;
 	  }
 	  
 	  return chart;
 }
	
	
  /**
   * Adds four flat lines, one point per row, at the overall times divided by 1000. Example: an
   * arrOvrAllTme[3] of 2500 puts the average line at 2.5. With arrOvrAllTme null the exception is
   * logged and dataset5 stays empty.
   */
  public static void addAvgXYSeries1()
  {
		Log.debugLog(className, "addAvgXYSeries1", "", "", "Method addAvgXYSeries1 called.");
	  try
		{			
			for(int j=0;j<arrDataValues1.length;j++)
			{
					arrDataValues1[j] = getDoubleValue(arrDataValues1[j]);
					Millisecond mSec = getElapsedTime(seqNum[j],interval[j]);
					
					series5.addOrUpdate(mSec, arrOvrAllTme[3]/1000);
					series2.addOrUpdate(mSec, arrOvrAllTme[0]/1000);
					series3.addOrUpdate(mSec, arrOvrAllTme[1]/1000);
					series4.addOrUpdate(mSec, arrOvrAllTme[2]/1000);
			}
			
			// The order of these calls sets the series order in dataset5: average, median, 90th,
			// 99th percentile.
			dataset5.addSeries(series5);
			dataset5.addSeries(series2);
			dataset5.addSeries(series3);
			dataset5.addSeries(series4);
		
		}catch(Exception e)
		{
			Log.errorLog(className, "addAvgXYSeries1", "", "", "Exception while Generating chart"+e);
		}
	}
  
  public static XYDataset createDatasetPgOvrAll()
	{
		return dataPgOvrAll;
	}
	
  /**
   * Builds a frequency histogram of field 1 of every page-hit row, with as many bins as rows.
   * Returns null when no rows are loaded or any field 1 is not a number.
   */
  public static IntervalXYDataset createDatasetHstgrm()
	{
	  Log.debugLog(className, "createDatasetHstgrm", "", "", "Method createDatasetHstgrm called.");

		HistogramDataset dataset = new HistogramDataset();
		
		try
		{
			if(arrPageHitPerData == null)
			{
				return null;
			}
				
				
			// FREQUENCY makes each bin's height the count of values that fall in it.
			dataset.setType(HistogramType.FREQUENCY);
			
			dataset.addSeries("Page Response Time", distributionData(arrPageHitPerData), arrPageHitPerData.length);
		}catch(Exception e)
		{
			Log.errorLog(className, "createDatasetHstgrm", "", "", "Exception while creating dataset -"+e);
			return null;
		}	
		
		return dataset;
	
	}
	
	public static double[] distributionData(String[][] arrPageHitPerData)
	{
		Log.debugLog(className, "distributionData", "", "", "Size=" + arrPageHitPerData.length);
		// One output value per row, in row order; an empty row array gives an empty result.
		double pageDistributionValue[] = new double[arrPageHitPerData.length];
			
		for(int k=0; k< pageDistributionValue.length; k++)
		{
			pageDistributionValue[k] = Double.parseDouble(arrPageHitPerData[k][1]);			
		}
			
		return pageDistributionValue;
	}


	/**
	 * Uses one series, 'Page Response Time'. Each row from index 1 whose field 0 is 'Page Hits'
	 * adds field 2 as the bar height under the category in field 1. Each such row needs at least
	 * three fields, and field 2 must parse, or the exception leaves this method.
	 */
	public static CategoryDataset createDataSetHitPert()
	{
	  Log.debugLog(className, "createDataSetHitPert", "", "", "create dataset for Page Response Time.");

		DefaultCategoryDataset dataSet = new DefaultCategoryDataset();
		
		width1 = width;
		for(int k=1; k< arrPageHitPerData.length; k++)
		{
			// width1 starts from width on each call and grows by 15 px for each category index
			// above 50. Example: 60 rows add 9 × 15 = 135 px,
			// giving 1085.
			if(k > 50)
				width1 = width1+15;
				
			if(arrPageHitPerData[k][0].equals("Page Hits"))
			{				
					// A repeated category label replaces the earlier bar, since
					// DefaultCategoryDataset keeps one value per row and column key.
					dataSet.addValue((Double.parseDouble(arrPageHitPerData[k][2])), "Page Response Time", arrPageHitPerData[k][1]);
			}
		}
		
		return dataSet;
	}
	
	/**
	 * Compares each graph value with the thresholds divided by 1000. Example: arrThreshhold {2000,
	 * 5000} gives 2.0 and 5.0; a value of 3.1 sets flag, and one of 6 sets both. This method only
	 * sets the flags, so a later value below the thresholds does not clear them.
	 */
	public static void checkThreshHold()
	{
		Log.debugLog(className, "checkThreshHold", "", "", "Method addAvgXYSeries1 called.");
		try
		{
			for(int i=0;i<arrDataValues1.length;i++)
			{
				if(arrDataValues1[i] > (arrThreshhold[0]/1000))
				{
					flag = true;
				}	
				if(arrDataValues1[i] > (arrThreshhold[1]/1000))
				{
					flag1 = true;
				}	
			}
		}catch(Exception e)
		{
			Log.errorLog(className, "checkThreshHold", "", "", "Exception while Generating chart"+e);
		}
	}
	
	/**
	 * Compares the overall times with the thresholds as they are, without dividing, since both
	 * were scaled by 1000 when read. Example: 4500 against {2000, 5000} sets flag only. A null
	 * arrThreshhold throws, is logged, and leaves the flags as they were.
	 */
	public static void checkThreshHoldOvr()
	{
		Log.debugLog(className, "checkThreshHoldOvr", "", "", "Method checkThreshHoldOvr called.");
		try
		{
			for(int i=0;i<arrOvrAllTme.length;i++)
			{
				if(arrOvrAllTme[i] > (arrThreshhold[0]))
				{
					flag = true;
				}	
				if(arrOvrAllTme[i] > (arrThreshhold[1]))
				{
					flag1 = true;
				}	
			}
		}catch(Exception e)
		{
			Log.errorLog(className, "checkThreshHoldOvr", "", "", "Exception while Generating chart"+e);
		}
	}
	
	
	/**
	 * Adds one bar per page line: its height is the stored value divided by 1000, its series is
	 * the access type, and its category is 'page/location'. Example: 'login east DSL 1.25' gives a
	 * 1.25 bar in series DSL under login/east.
	 */
	public static CategoryDataset createDataSetPage()
	{
	  Log.debugLog(className, "createDataSetPage", "", "", "create dataset for Page category.");
		
		DefaultCategoryDataset dataSet = new DefaultCategoryDataset();
		
		width1 = width;
		for(int k=0; k< arrPageCatgry.length; k++)
		{
			// k starts at 0 here, so 55 lines widen the image by 4 × 15 px to 1010.
			if(k > 50)
				width1 = width1+15;
				
			dataSet.addValue((arrPageValues[k]/1000), arrPageAcess[k], arrPageCatgry[k]+"/"+arrPageloctn[k]);
			
		}
		
		return dataSet;
	}
	
	
	
	/**
	 * Bar chart of datasetPgHst with series-name labels over the bars, rotated labels and a 15%
	 * top margin, saved at the fixed width rather than width1. Returns the image name, or an empty
	 * string on any exception.
	 */
	public static String generateAvgPageHstgrm(int TestRun, String graphName, HttpSession session, String templateDir, String reportsDirLoc)
	{
	  Log.debugLog(className, "generateAvgPageHstgrm", "", "", "TestNum="+TestRun+", GraphName="+graphName);
	  String strImageFilePath = "";
	  JFreeChart chart = null;
		
	  try
	  {
		  chart = ChartFactory.createBarChart("", "Page Response Time Window (RTW)(In Seconds)", "Number of Responses in RTW", datasetPgHst, PlotOrientation.VERTICAL,true, true, false);
		  chart.setBackgroundPaint(Color.white);
			chart.setBorderVisible(false);
					
			CategoryPlot categoryplot = chart.getCategoryPlot();
			categoryplot.setBackgroundPaint(Color.white);
			BarRenderer barRenderer = (BarRenderer) categoryplot.getRenderer();
			// Caps each bar at 10% of the axis width, so a few categories do not produce very wide
			// bars.
			barRenderer.setMaximumBarWidth(0.1);
			
			// bar alpha setup ...
			categoryplot.setForegroundAlpha(0.75f);
			
			// sets padding on the top of the range axis to stop the graph being cropped
			NumberAxis axis1 = (NumberAxis) categoryplot.getRangeAxis();
			axis1.setUpperMargin(0.15);
			
			final CategoryItemRenderer renderer = categoryplot.getRenderer();
			// Labels are switched on for series 0, the only series in datasetPgHst.
			renderer.setSeriesItemLabelsVisible(0, Boolean.TRUE);
			renderer.setBaseItemLabelFont(new Font("Tahoma", Font.BOLD, 9));
			renderer.setItemLabelGenerator(new LabelGenerator());
			renderer.setItemLabelsVisible(true);
			// Labels sit above each positive bar, anchored at their left end and turned by -π/6.
			renderer.setPositiveItemLabelPosition(new ItemLabelPosition(ItemLabelAnchor.OUTSIDE12, TextAnchor.CENTER_LEFT, TextAnchor.CENTER_LEFT, -Math.PI/6));
			
			CategoryAxis catAxis1 = categoryplot.getDomainAxis();
	   
			// For Angular Labels on X Axis....
			catAxis1.setCategoryLabelPositions(CategoryLabelPositions.createUpRotationLabelPositions(Math.PI / 6.0));
	    
			final ChartRenderingInfo info = new ChartRenderingInfo(new StandardEntityCollection());
  		strImageFilePath = saveChartAsJPEG(chart, width, height,info, session, graphName, TestRun, templateDir, reportsDirLoc);
	  }
	  catch(Exception e)
	  {
		  Log.errorLog(className, "generateAvgPageHstgrm", "", "", "Exception while Generating chart"+e);
	  }
  		
	  return strImageFilePath;
	}
	
	
	/**
	 * Chart-returning counterpart of generateAvgPageHstgrm with identical styling; null on any
	 * exception.
	 */
	public static JFreeChart generateAvgPageHstgrmAnls(int TestRun, String graphName, HttpSession session, String templateDir, String reportsDirLoc)
	{
	  Log.debugLog(className, "generateAvgPageHstgrm", "", "", "TestNum="+TestRun+", GraphName="+graphName);
	  JFreeChart chart = null;
	  
	  try
	  {
		  chart = ChartFactory.createBarChart("", "Page Response Time Window (RTW)(In Seconds)", "Number of Responses in RTW", datasetPgHst, PlotOrientation.VERTICAL,true, true, false);
		  chart.setBackgroundPaint(Color.white);
			chart.setBorderVisible(false);
					
			CategoryPlot categoryplot = chart.getCategoryPlot();
			categoryplot.setBackgroundPaint(Color.white);
			BarRenderer barRenderer = (BarRenderer) categoryplot.getRenderer();
			barRenderer.setMaximumBarWidth(0.1);
			
			// bar alpha setup ...
			categoryplot.setForegroundAlpha(0.75f);
			
			// sets padding on the top of the range axis to stop the graph being cropped
			NumberAxis axis1 = (NumberAxis) categoryplot.getRangeAxis();
			axis1.setUpperMargin(0.15);
			
			final CategoryItemRenderer renderer = categoryplot.getRenderer();
			renderer.setSeriesItemLabelsVisible(0, Boolean.TRUE);
			renderer.setBaseItemLabelFont(new Font("Tahoma", Font.BOLD, 9));
			renderer.setItemLabelGenerator(new LabelGenerator());
			renderer.setItemLabelsVisible(true);
			renderer.setPositiveItemLabelPosition(new ItemLabelPosition(ItemLabelAnchor.OUTSIDE12, TextAnchor.CENTER_LEFT, TextAnchor.CENTER_LEFT, -Math.PI/6));
			
			CategoryAxis catAxis1 = categoryplot.getDomainAxis();
	   
			// For Angular Labels on X Axis....
			catAxis1.setCategoryLabelPositions(CategoryLabelPositions.createUpRotationLabelPositions(Math.PI / 6.0));
	    
			final ChartRenderingInfo info = new ChartRenderingInfo(new StandardEntityCollection());
	  }
	  catch(Exception e)
	  {
		  Log.errorLog(className, "generateAvgPageHstgrm", "", "", "Exception while Generating chart"+e);
		  chart = null;
	  }
  		
	  return chart;
	}
	
	
	/**
	 * Bar chart of datasetPage at 40% opacity, saved at width1 so that its width grows with the
	 * number of page lines.
	 */
	public static String generateAvgPageChart(int TestRun, String graphName, HttpSession session, String templateDir, String reportsDirLoc)
	  {
	    Log.debugLog(className, "generateAvgPageChart", "", "", "TestNum="+TestRun+", GraphName="+graphName);
		  String strImageFilePath = "";
	    JFreeChart chart = null;
	    
	    try
	    {
	    	// Category labels combine page and location, and each access type forms its own
	    	// coloured series.
	    	chart = ChartFactory.createBarChart("", "Page Name / Access Location", "Page Response Time(sec)", datasetPage, PlotOrientation.VERTICAL, true, true, false);
	    	chart.setBackgroundPaint(Color.white);
	    	chart.setBorderVisible(true);
					
	    	CategoryPlot categoryplot = chart.getCategoryPlot();
	    	categoryplot.setBackgroundPaint(Color.white);
	    	BarRenderer barRenderer = (BarRenderer) categoryplot.getRenderer();

	    	barRenderer.setMaximumBarWidth(0.1);
	    	
	    	categoryplot.setForegroundAlpha(0.4f);
	    	
			NumberAxis axis1 = (NumberAxis) categoryplot.getRangeAxis();
			
			final CategoryItemRenderer renderer = categoryplot.getRenderer();
			
			CategoryAxis catAxis1 = categoryplot.getDomainAxis();
	   
			// Leaves 40% of the axis length as gaps between categories.
			catAxis1.setCategoryMargin(0.4);
	   
			// For Angular Labels on X Axis....
			catAxis1.setCategoryLabelPositions(CategoryLabelPositions.createUpRotationLabelPositions(Math.PI / 6.0));
	    		
			final ChartRenderingInfo info = new ChartRenderingInfo(new StandardEntityCollection());
			strImageFilePath = saveChartAsJPEG(chart, width1, height,info, session, graphName, TestRun, templateDir, reportsDirLoc);
	    }
	    catch(Exception e)
	    {
	    	Log.errorLog(className, "generateAvgPageChart", "", "", "Exception while Generating chart"+e);
	    }
	  		
	    return strImageFilePath;

	  }

	/**
	 * Builds the page bar chart with the same title, axes, bar width and opacity as
	 * generateAvgPageChart and returns it unsaved; null on any exception.
	 */
	public static JFreeChart generateAvgPageChartAnls(int TestRun, String graphName, HttpSession session, String templateDir, String reportsDirLoc)
	{
		Log.debugLog(className, "generateAvgPageChart", "", "", "TestNum="+TestRun+", GraphName="+graphName);
		JFreeChart chart = null;
    
		try
		{
			chart = ChartFactory.createBarChart("", "Page Name / Access Location", "Page Response Time(sec)", datasetPage, PlotOrientation.VERTICAL, true, true, false);
			chart.setBackgroundPaint(Color.white);
			chart.setBorderVisible(true);
					
			CategoryPlot categoryplot = chart.getCategoryPlot();
	    categoryplot.setBackgroundPaint(Color.white);
	    BarRenderer barRenderer = (BarRenderer) categoryplot.getRenderer();

	    barRenderer.setMaximumBarWidth(0.1);
	    	
	    categoryplot.setForegroundAlpha(0.4f);
	    	
			NumberAxis axis1 = (NumberAxis) categoryplot.getRangeAxis();
			
			final CategoryItemRenderer renderer = categoryplot.getRenderer();
			
			CategoryAxis catAxis1 = categoryplot.getDomainAxis();
	    }
	    catch(Exception e)
	    {
	    	Log.errorLog(className, "generateAvgPageChartAnls", "", "", "Exception while Generating chart"+e);
	    	chart = null;
	    }
	  		
	    return chart;

	}
	
	/**
	 * Average response chart: dataset holds the graph values by phase, threshold bands are laid
	 * behind them, and the overall-time lines of dataset4 are drawn over them. Returns the saved
	 * image name, or an empty string on any exception.
	 */
	public static String generateAvgChart(int TestRun, String graphName, HttpSession session, String templateDir, String reportsDirLoc)
	  {
		
			Log.debugLog(className, "generateAvgChart", "", "", "TestNum="+TestRun+", GraphName="+graphName);
			String strImageFilePath = "";
	    JFreeChart chart = null;
    
	    try
	    {
	    	chart = ChartFactory.createTimeSeriesChart("", "Elapsed Time (HH:MM:SS)", "Average Page Response Time(Seconds)", dataset,true, true, false);
	    	chart.setBackgroundPaint(Color.white);
	    	chart.setBorderVisible(true);
					
	    	SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
				
	    	XYPlot xyplot = (XYPlot)chart.getPlot();
	    	xyplot.setBackgroundPaint(Color.white);
	    	xyplot.setDomainGridlinePaint(Color.lightGray);
	    	xyplot.setRangeGridlinePaint(Color.lightGray);
	    	xyplot.setDomainCrosshairVisible(true);
	    	xyplot.setRangeCrosshairVisible(true);
	    	ValueAxis xAxis = xyplot.getDomainAxis();
	    	if(xAxis instanceof DateAxis) 
	    	{
	    		DateAxis xAxis1 = (DateAxis)xAxis;
	    	}
			
	    	NumberAxis range1 = (NumberAxis) xyplot.getRangeAxis();
	    	// The value axis always includes zero, where the green band starts.
	    	range1.setAutoRangeIncludesZero(true);
	    	DateAxis dateAxis1=(DateAxis)xyplot.getDomainAxis();
			dateAxis1.setDateFormatOverride(sdf);
			
			XYItemRenderer renderer= xyplot.getRenderer();
			if (renderer instanceof StandardXYItemRenderer) {
	                 StandardXYItemRenderer rr = (StandardXYItemRenderer) renderer;
	                 rr.setPlotImages(true);
	                 rr.setShapesFilled(true);
					for(int i =0 ; i < 4; i++)
					{
						// A zero-length dash with round caps and a 186-unit gap draws each line as
						// round dots 186 units apart.
						rr.setSeriesStroke(i, new BasicStroke((float) 2.0, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 1.0f,new float[] { 0.0f, 186.0f},0.0f));
						
					}
			}
			
			// White here, unlike generateChart, which ends with NSColor.ChartBgColor().
			chart.setBackgroundPaint(new Color(255,255,255));
			
			// Threshold bands drawn behind the data
			if(arrThreshhold != null && arrThreshhold.length != 0)
			{
				// The green band from 0 to the warning threshold is drawn whenever thresholds
				// exist. If arrThreshhold is null, the band is skipped.
				IntervalMarker target = new IntervalMarker(0, ((arrThreshhold[0]/1000)));
				target.setLabel("Below Warning response time threshold.");
				target.setLabelFont(new Font("SansSerif", Font.ITALIC, 11));
				target.setLabelAnchor(RectangleAnchor.CENTER);
				target.setLabelTextAnchor(TextAnchor.CENTER);
				target.setPaint(new Color(204, 255, 204));
				xyplot.addRangeMarker(target, Layer.BACKGROUND);
			}
			
			// flag and flag1 are cleared before each average graph's threshold checks.
			if(flag)
			{
				// Yellow band between the warning and alert thresholds in seconds, for example 2.0
				// to 5.0 for {2000, 5000}.
				IntervalMarker target = new IntervalMarker(((arrThreshhold[0]/1000)), ((arrThreshhold[1]/1000)));
				target.setLabel("Between Warning and alert response time threshold.");
				target.setLabelFont(new Font("SansSerif", Font.ITALIC, 11));
				target.setLabelAnchor(RectangleAnchor.CENTER);
				target.setLabelTextAnchor(TextAnchor.CENTER);
				target.setPaint(new Color(255, 255, 204));
				xyplot.addRangeMarker(target, Layer.BACKGROUND);
			}
			
			if(flag1)
			{
				// Orange band from the alert threshold to twice that threshold plus maxFixVal.
				// Example: alert 5000 and maxFixVal 3.4 give 5.0 to 13.4.
				IntervalMarker target = new IntervalMarker(((arrThreshhold[1]/1000)),((arrThreshhold[1]/1000)*2 + maxFixVal));
				target.setLabel("Above Alert response time threshold.");
				target.setLabelFont(new Font("SansSerif", Font.ITALIC, 11));
				target.setLabelAnchor(RectangleAnchor.CENTER);
				target.setLabelTextAnchor(TextAnchor.CENTER);
				target.setPaint(new Color(255, 204, 153));
				xyplot.addRangeMarker(target, Layer.BACKGROUND);
			}
			
			
			XYLineAndShapeRenderer r1 = new XYLineAndShapeRenderer();
		
			// The secondary lines are drawn without point shapes.
			r1.setShapesVisible(new Boolean(false));
			xyplot.setDataset(1, dataset4);
	
			xyplot.setRenderer(1, r1);
	
			// FORWARD renders dataset 0 first, so the overall-time lines appear on top of the
			// phase series.
			xyplot.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD);
			
			final ChartRenderingInfo info = new ChartRenderingInfo(new StandardEntityCollection());
		  strImageFilePath = saveChartAsJPEG(chart, width, height,info, session, graphName, TestRun, templateDir, reportsDirLoc);
	    }
	    catch(Exception e)
	    {
	    	Log.errorLog(className, "generateAvgChart", "", "", "Exception while Generating chart"+e);
      		}
	    
	    return strImageFilePath;

	  
	}

  /**
   * Chart-returning counterpart of generateAvgChart, with a 'Time' axis label and 1-pixel dots;
   * null on any exception.
   */
  public static JFreeChart generateAvgChartAnls(int TestRun, String graphName, HttpSession session, String templateDir, String reportsDirLoc)
	 {
		
		Log.debugLog(className, "generateAvgChartAnls", "", "", "TestNum="+TestRun+", GraphName="+graphName);
		JFreeChart chart = null;
    
	    try
	    {
	    	chart = ChartFactory.createTimeSeriesChart("", "Time (HH:MM:SS)", "Average Page Response Time(Seconds)", dataset,true, true, false);
	    	chart.setBackgroundPaint(Color.white);
	    	chart.setBorderVisible(true);
					
	    	SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
				
	    	XYPlot xyplot = (XYPlot)chart.getPlot();
	    	xyplot.setBackgroundPaint(Color.white);
	    	xyplot.setDomainGridlinePaint(Color.lightGray);
	    	xyplot.setRangeGridlinePaint(Color.lightGray);
	    	xyplot.setDomainCrosshairVisible(true);
	    	xyplot.setRangeCrosshairVisible(true);
	    	ValueAxis xAxis = xyplot.getDomainAxis();
	    	if(xAxis instanceof DateAxis) 
	    	{
	    		DateAxis xAxis1 = (DateAxis)xAxis;
	    	}
			
	    	NumberAxis range1 = (NumberAxis) xyplot.getRangeAxis();
	    	range1.setAutoRangeIncludesZero(true);
	    	DateAxis dateAxis1=(DateAxis)xyplot.getDomainAxis();
			dateAxis1.setDateFormatOverride(sdf);
			
			XYItemRenderer renderer= xyplot.getRenderer();
			if (renderer instanceof StandardXYItemRenderer) {
	                 StandardXYItemRenderer rr = (StandardXYItemRenderer) renderer;
	                 rr.setPlotImages(true);
	                 rr.setShapesFilled(true);
					for(int i =0 ; i < 4; i++)
					{
						rr.setSeriesStroke(i, new BasicStroke((float) 1.0, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 1.0f,new float[] { 0.0f, 186.0f},0.0f));
						
					}
			}
			
			chart.setBackgroundPaint(new Color(255,255,255));
			
			// Threshold bands drawn behind the data
			if(arrThreshhold != null && arrThreshhold.length != 0)
			{
				IntervalMarker target = new IntervalMarker(0, ((arrThreshhold[0]/1000)));
				target.setLabel("Below Warning response time threshold.");
				target.setLabelFont(new Font("SansSerif", Font.ITALIC, 11));
				target.setLabelAnchor(RectangleAnchor.CENTER);
				target.setLabelTextAnchor(TextAnchor.CENTER);
				target.setPaint(new Color(204, 255, 204));
				xyplot.addRangeMarker(target, Layer.BACKGROUND);
			}
			
			if(flag)
			{
				IntervalMarker target = new IntervalMarker(((arrThreshhold[0]/1000)), ((arrThreshhold[1]/1000)));
				target.setLabel("Between Warning and alert response time threshold.");
				target.setLabelFont(new Font("SansSerif", Font.ITALIC, 11));
				target.setLabelAnchor(RectangleAnchor.CENTER);
				target.setLabelTextAnchor(TextAnchor.CENTER);
				target.setPaint(new Color(255, 255, 204));
				xyplot.addRangeMarker(target, Layer.BACKGROUND);
			}
			
			if(flag1)
			{
				IntervalMarker target = new IntervalMarker(((arrThreshhold[1]/1000)),((arrThreshhold[1]/1000)*2 + maxFixVal));
				target.setLabel("Above Alert response time threshold.");
				target.setLabelFont(new Font("SansSerif", Font.ITALIC, 11));
				target.setLabelAnchor(RectangleAnchor.CENTER);
				target.setLabelTextAnchor(TextAnchor.CENTER);
				target.setPaint(new Color(255, 204, 153));
				xyplot.addRangeMarker(target, Layer.BACKGROUND);
			}
			
			
			XYLineAndShapeRenderer r1 = new XYLineAndShapeRenderer();
		
			r1.setShapesVisible(new Boolean(false));
			xyplot.setDataset(1, dataset4);
	
			xyplot.setRenderer(1, r1);
	
			xyplot.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD);
	  		
			final ChartRenderingInfo info = new ChartRenderingInfo(new StandardEntityCollection());
	    }
	    catch(Exception e)
	    {
	    	Log.errorLog(className, "generateAvgChartAnls", "", "", "Exception while Generating chart"+e);
	    	chart = null;
      		}
	    
	    return chart;

	  
	}	
	
  
  /**
   * Reads column graphIndex of each complete data packet in the run's rtgMessage.dat into
   * arrTmpData, along with each packet's seqNum and interval. Returns false when the file is
   * smaller than one packet or on any exception; mismatched opcodes or sequence numbers are only
   * logged.
   */
  public static boolean dataFromFile(int TestRun,int graphIndex)
  {
  	try
  	{
			prevMsgData = new data();
			msgData = new data();
			graphNames = new GraphNames(TestRun);
			
			msgData.initForNewTestRun(graphNames);
			// The file is read as consecutive packets of this fixed size.
			long msgSize = graphNames.getSizeOfMsgData();
			msgData.getProcessedDataLen();
			
			long startSeq = 1; //First seq number in a file
			long endSeq = 0; //Last seq number in a file
   		long numRows = 0; //Number of rows in a file
   		long lastPktToRead = 0; //for ignoring incomplete pkt at end
   		
			fis = new FileInputStream(workPath + "/webapps/logs/TR"+TestRun+"/rtgMessage.dat");
			dis = new DataInputStream(fis);
	    
	    // On a freshly opened file stream, available() serves as the file size.
	    long fileSize = fis.available();
			if (fileSize < msgSize) {
   			Log.errorLog(className, "openRTGMsgFile", "", "", "rgtMessage file is corrupted. Size < one packet size");
   			return false;
			}
			
			// One packet is subtracted for the header and one for a possibly partial last packet.
			// Example: ten full packets plus half of one give 10 - 2 = 8 rows, seq 1 to 8. Exactly
			// two packets give zero rows; exactly one gives -1, so the array allocation throws and
			// the method returns false.
			lastPktToRead = (fileSize/msgSize - 2); //-2 for ignoring current pkt, since may be incomplete
			numRows = lastPktToRead;
			startSeq = 1;
			endSeq = numRows;

			//Read 1st record: Test parameters pkt
			byte pktBuf[] = new byte[(int)msgSize];
			// The first packet holds test parameters and is expected to have opcode 0 and sequence
			// 0; a mismatch is only logged.
			dis.read(pktBuf);
			msgData.genRawData(pktBuf, prevMsgData);
			if((msgData.getOpcode() != 0) || (msgData.getSeqNum() != 0)) {
   			Log.errorLog(className, "readOnePkt", "", "", "rgtMessage file may not be correct. Opcode or SeqNum not matchine. Ignored");
			}
			
			// Row i - startSeq holds packet seq i, so row 0 is seq 1.
			arrTmpData = new double[(int)(endSeq - startSeq+1)];
			seqNum = new long[(int)(endSeq - startSeq+1)];
			interval = new long[(int)(endSeq - startSeq+1)];
		
	    for(int i=1; i<startSeq ; i++) {
	      dis.read(pktBuf);
	    }

			for (int i = (int)startSeq; i <= endSeq; i++) {
		    dis.read(pktBuf);
		    msgData.genRawData(pktBuf, prevMsgData);
			  // Data packets are expected to carry opcode 1 and seq i; on a mismatch the values
			  // are still stored.
			  if ((msgData.getOpcode() != 1) || (msgData.getSeqNum() != i)) {
			  	Log.errorLog(className, "readOnePkt", "", "", "rgtMessage file may not be correct. Opcode or SeqNum not matchine. Ignored");
			  }
			 
			 double[] d1= msgData.getGraphData();
			 arrTmpData[i-(int)startSeq] = data.convTo3DigitDecimal(d1[graphIndex]);	  
			 seqNum[i-(int)startSeq] = msgData.getSeqNum();	  
			 interval[i-(int)startSeq] = msgData.getInterval();	  
			}
			
			dis.close();
			fis.close();
		}	
		catch(Exception e)
		{	
			Log.errorLog(className, "dataFromFile", "", "", "Exception while reading data file "+e);
			return false;
		}
		finally
		{
			// Closes the streams also on the early return and exception paths; closing streams
			// that are already closed has no effect.
			try { if(dis != null) dis.close(); if(fis != null) fis.close(); } catch(IOException e) {}
		}
		
		return true;
  }
  
 
  /**
   * Reads global.dat and sets arrThreshhold, arrOvrAllTme, vUserLoad and phaseTimes from the lines
   * holding their keywords; token 0 is the keyword and the rest are values. Returns false on any
   * exception, including a missing file, since br is then null.
   */
  public static boolean globaldataFromFile(int TestRun)
 	{		
	try
		{
			String line = "";
			int countTok = 0;
			ArrayList<String> arr = new ArrayList();
			openFileWithBufferReader(TestRun,"global.dat");
			int countLine = 0;
			
	   	while((line = br.readLine()) != null)
	    {
	          	arr.add(line);
	          	countLine++;
	  	}
    	
		for(int i=0;i< arr.size();i++)
		{
		  countTok = 0;	
		  // Matching uses indexOf, so the keyword may appear anywhere in the line; the else-if
		  // chain lets each line set at most one setting.
		  if(arr.get(i).toString().indexOf("PG_RESP_TIME_THRESHOLDS")!= -1)
		  {
			  StringTokenizer stringtokenizer = new StringTokenizer(arr.get(i).toString());
			  String[] test = new String[stringtokenizer.countTokens()];
			  
		    while (stringtokenizer.hasMoreTokens())
		    {
		      test[countTok] = stringtokenizer.nextToken();
		      countTok++;
		    }
		    
		    // The array is allocated only for exactly three tokens; otherwise the writes go to any
		    // array from an earlier call, and they throw if there is none.
		    if(test.length == 3)
		    	arrThreshhold = new double[test.length - 1];
		    
		    arrThreshhold[0] = (Double.parseDouble(test[1])*1000);
		    arrThreshhold[1] = (Double.parseDouble(test[2])*1000);
		    	
		  }	
		  else if(arr.get(i).toString().indexOf("OVER_ALL_PG_RESP_TIMES") != -1)
		  {
		    StringTokenizer stringtokenizer = new StringTokenizer(arr.get(i).toString());
		    String[] test = new String[stringtokenizer.countTokens()];
		      
		    while (stringtokenizer.hasMoreTokens())
		    {
		      test[countTok] = stringtokenizer.nextToken();
		      countTok++;
		    }
		    
		    if(test.length == 5)
	    	arrOvrAllTme = new double[test.length - 1];
		    
		    // A '-' leaves that slot unchanged, which is 0 in a new array. Example:
		    // 'OVER_ALL_PG_RESP_TIMES 1.2 - 3.5 0.9' gives {1200, 0, 3500, 900}.
		    if(!test[1].equals("-"))
		    	arrOvrAllTme[0] = (Double.parseDouble(test[1])*1000);
		    if(!test[2].equals("-"))
		    	arrOvrAllTme[1] = (Double.parseDouble(test[2])*1000);
		    if(!test[3].equals("-"))
		    	arrOvrAllTme[2] = (Double.parseDouble(test[3])*1000);
		    if(!test[4].equals("-"))
		    	arrOvrAllTme[3] = (Double.parseDouble(test[4])*1000);
		    	
		  }	
		  else if(arr.get(i).toString().indexOf("DESIRED_VUSERS") != -1)
		  {
		        StringTokenizer stringtokenizer = new StringTokenizer(arr.get(i).toString());
		        String[] test = new String[stringtokenizer.countTokens()];
		      
		        while (stringtokenizer.hasMoreTokens())
		        {
		          test[countTok] = stringtokenizer.nextToken();
		          countTok++;
		        }
		    
		        // Any other token count leaves vUserLoad as it was.
		        if(test.length == 2)
		    	    vUserLoad = (Double.parseDouble(test[1]));
		         		    	
		  }	
		  else if(arr.get(i).toString().indexOf("PHASE_TIMES") != -1)
		  {
			   StringTokenizer stringtokenizer = new StringTokenizer(arr.get(i).toString());
			   String[] test = new String[stringtokenizer.countTokens()];
		      
			   while (stringtokenizer.hasMoreTokens())
			   {
			      test[countTok] = stringtokenizer.nextToken();
			      countTok++;
			   }
		    
		        if(test.length == 5)
		        	phaseTimes = new double[test.length - 1];
		        
		        // Every value after the keyword is scaled by 1000; 'PHASE_TIMES 10 20 30 40' gives
		        // {10000, 20000, 30000, 40000}.
		        for(int execp=1 ; execp<test.length ;execp++)
		        {
		        	phaseTimes[execp-1] = (Double.parseDouble(test[execp]) * 1000);
		        }
		  }	
		}
		
		
		closeOpenedFile();
		
	}	
	catch(Exception e)
	{
		Log.errorLog(className, "globaldataFromFile", "", "", "Exception while reading data file"+e);
        		return false;
	}
	
	return true;
  }
  
  
  /**
   * Loads the non-empty lines of RespHitsPercentileRpt.dat as rows of '|'-separated fields.
   * Returns false when the file has no such lines or on any exception.
   */
  public static boolean pageHitDataFromFile(int TestRun)
 	{		
	try
		{
			String line = "";
			String[] arrTemp = null;
			Vector arr = new Vector();
			openFileWithBufferReader(TestRun,"RespHitsPercentileRpt.dat");
			
	   	while((line = br.readLine()) != null)
	    {
	   	  if(!line.equals(""))
	   	  {	
	   		arr.addElement(line);
	   	  }	
	  	}
	   	
	   	// Only lines equal to the empty string are dropped before this check, so a line of spaces
	   	// still counts as data.
	   	if(arr.size() == 0)
	   	{
	   		Log.errorLog(className, "pageHitDataFromFile", "", "", "No Data Available in RespHitsPercentileRpt.dat");
	   		return false;
	   	}	
	   	
	   	arrPageHitPerData = new String[arr.size()][5];
	   	
	   	for(int i=0;i< arr.size();i++)
		{		  
		  arrTemp = rptUtilsBean.strToArrayData(arr.elementAt(i).toString(), "|");
		  
		  // Each row becomes the array returned by the split, replacing the five-element array
		  // allocated above.
		  arrPageHitPerData[i] = arrTemp;
		}
	   	
	   	closeOpenedFile();
		
	}	
	catch(FileNotFoundException f)
	{
		Log.errorLog(className, "pageHitDataFromFile", "", "", "No Data Available"+f);
		return false;
	}	
	catch(Exception e)
	{
		Log.errorLog(className, "pageHitDataFromFile", "", "", "Exception while reading data file"+e);
        return false;
	}
	finally
	{
		closeOpenedFile();
	}
	
	return true;
  }
  
  /**
   * Loads pagesRespTime.dat with one page per non-empty line: page name, location, access type and
   * response time. The time is scaled by 1000, and a '-' leaves 0. Returns false when the file has
   * no such lines or on any exception.
   */
  public static boolean pageDataFromFile(int TestRun)
	 	{		
		try
			{
				String line = "";
				String[] arrTemp = null;
				Vector arr = new Vector();
				int countTok = 0;
				openFileWithBufferReader(TestRun,"pagesRespTime.dat");
				
		   	while((line = br.readLine()) != null)
		    {
		   	  if(!line.equals(""))
		   	  {	
		   		arr.addElement(line);
		   	  }	
		  	}
		   	
		   	if(arr.size() == 0)
		   	{
		   		Log.errorLog(className, "pageDataFromFile", "", "", "No Data Available in pagesRespTime.dat");
		   		return false;
		   	}	
		   	
		   	// arrTemp is renewed for each line. A line with more than 4 tokens throws and the method
		   	// returns false; so does a shorter line, whose missing fields stay null.
		   	arrTemp = new String[4];
		   	 arrPageCatgry = new String[arr.size()];
		   	arrPageloctn = new String[arr.size()];
		   	arrPageAcess = new String[arr.size()];
		   	arrPageValues = new double[arr.size()];
		   	
		   	for(int i=0;i< arr.size();i++)
			{		  
			  countTok = 0;	
			  StringTokenizer stringtokenizer = new StringTokenizer(arr.elementAt(i).toString());
			  arrTemp = new String[4];
			  
			  while (stringtokenizer.hasMoreTokens())
			  {
				  arrTemp[countTok] = stringtokenizer.nextToken().trim();
				  countTok++;
			  }
			  
			  arrPageCatgry[i] = arrTemp[0];
			  if(!arrTemp[3].equals("-"))
				  arrPageValues[i] = (Double.parseDouble(arrTemp[3]))*1000;
			  arrPageAcess[i] = arrTemp[2];
			  arrPageloctn[i] = arrTemp[1];
			}
		   	
		   	closeOpenedFile();
			
		}	
		catch(FileNotFoundException f)
		{
			Log.errorLog(className, "pageDataFromFile", "", "", "No Data Available"+f);
			return false;
		}	
		catch(Exception e)
		{
			Log.errorLog(className, "pageDataFromFile", "", "", "Exception while reading data file"+e);
	        return false;
		}
		finally
		{
			closeOpenedFile();
		}
		
		return true;
	  }
  
  /**
   * Collects server locations from the lines of the given run file that contain SERVER_HOST.
   * Returns true with serLoc unchanged when there is no such line, and false on any exception.
   */
  public static boolean overAllDataFile(int TestRun, String file)
	 	{		
		try
			{
				String line = "";
				Vector arrLoc = null;
				Vector arrTokLoc = new Vector();
				int countTok = 0;
				openFileWithBufferReader(TestRun,file);
				
		   	while((line = br.readLine()) != null)
		    {
		   		if(line.indexOf("SERVER_HOST") != -1)
		   			arrTokLoc.addElement(line);
		  	}
		   	
		   	if(arrTokLoc.size() == 0)
		   	{
		   		Log.errorLog(className, "overAllDataFile", "", "", "SERVER_HOST keyword not found in the scenario file. Using SanFrancisco");
		   		closeOpenedFile();
		   		return true;
		   	}	
		   	
		   	arrLoc = new Vector();
		   	for(int i=0;i< arrTokLoc.size();i++)
			{		  
		   		countTok = 0;	
		   		StringTokenizer stringtokenizer = new StringTokenizer(arrTokLoc.elementAt(i).toString());
		   		String[] arrTemp = new String[stringtokenizer.countTokens()];
			  
			   while (stringtokenizer.hasMoreTokens())
			   {
			      arrTemp[countTok] = stringtokenizer.nextToken().trim();
			      countTok++;
			   }
		    
			   // Locations are the odd-indexed tokens after the first three
			   for(int j=0; j<arrTemp.length; j++)
			   {
				   if( j > 2)
				   {
					   if((j%2 != 0))
					   {	
						   if(!arrTemp[j].equals("-"))
						   {
							   arrLoc.addElement(arrTemp[j]);
						   }
					   }
				   }
			   }	
			}
		   	
		   	// Example: 'SERVER_HOST w x LocA y LocB' keeps tokens 3 and 5, giving serLoc {LocA,
		   	// LocB}; a '-' in those places is skipped.
		   	serLoc = new String[arrLoc.size()];
		   	
		   	for(int i=0; i<arrLoc.size(); i++)
		   	{
		   		serLoc[i] = arrLoc.elementAt(i).toString();
		   	}
		   	
		   	closeOpenedFile();
			
		}	
		catch(Exception e)
		{
			Log.errorLog(className, "overAllDataFile", "", "", "Exception while reading data file"+e);
	        return false;
		}
		
		return true;
	  }
  
  
  
  
  
  /**
   * Reads every line beginning with LOCATION from VendorData.default: token 1 is the name, and
   * tokens 2 and 3 are the X and Y coordinates. Returns false when there is no such line or on any
   * exception, such as a line with more than four tokens.
   */
  public static boolean locWithCordinate(int TestRun)
	 	{		
		try
			{
				String line = "";
				String[] arrTemp = new String[4];
				Vector arr = new Vector();
				int countTok = 0;
				fis = new FileInputStream(workPath + "/include/VendorData.default");
				br = new BufferedReader(new InputStreamReader(fis)); 
				
		   	while((line = br.readLine()) != null)
		    {
		   	  // indexOf(...) == 0 keeps only lines that start with LOCATION, not lines that merely
		   	  // contain it.
		   	  if(line.indexOf("LOCATION") == 0)
		   	  {	
		   		arr.addElement(line);
		   	  }	
		  	}
		   	
		   	if(arr.size() == 0)
		   	{
		   		Log.errorLog(className, "locWithCordinate", "", "", "No Data Available in VendorData.default");
		   		return false;
		   	}	
		   	
		   	userLoc = new String[arr.size()];
		   	locXcord = new double[arr.size()];
		   	locYcord = new double[arr.size()];
		   	String tempLine = "";
		   	
		   	
		   	for(int i=0;i< arr.size();i++)
			{		  
			  countTok = 0;	
			  tempLine = new String(arr.elementAt(i).toString());
			  StringTokenizer stringtokenizer = new StringTokenizer(tempLine);
			  
			  while (stringtokenizer.hasMoreTokens())
			  {
				  arrTemp[countTok] = stringtokenizer.nextToken().trim();
				  countTok++;
			  }
			  
			  userLoc[i] = arrTemp[1];
			  locXcord[i] = Double.parseDouble(arrTemp[2]);
			  locYcord[i] = Double.parseDouble(arrTemp[3]);
			  locYcord[i] = tempYcord - locYcord[i];
			}
		   	
		   	closeOpenedFile();
			
		}	
		catch(Exception e)
		{
			Log.errorLog(className, "locWithCordinate", "", "", "Exception while reading data file-"+e);
	        return false;
		}
		finally
		{
			closeOpenedFile();
		}
		
		return true;
	  }
  
  
 
  
  /**
   * Reads locWithAccessAndRespTime.dat: for each non-empty line, a location, an access type and a
   * response time scaled by 1000, with '-' leaving 0. A line with fewer than three tokens throws,
   * and the method returns false.
   */
  public static boolean locWithAcesAndTime(int TestRun)
	 	{		
		try
			{
				String line = "";
				String[] arrTemp = null;
				Vector arr = new Vector();
				int countTok = 0;
				openFileWithBufferReader(TestRun,"locWithAccessAndRespTime.dat");
				
		   	while((line = br.readLine()) != null)
		    {
		   	  if(!line.equals(""))
		   	  {	
		   		arr.addElement(line);
		   	  }	
		  	}
		   	
		   	if(arr.size() == 0)
		   	{
		   		Log.errorLog(className, "locWithAcesAndTime", "", "", "No Data Available in locWithAccessAndRespTime.dat");
		   		return false;
		   	}	
		   	
		   	usrLocForAces = new String[arr.size()];
		   	usrAcesType = new String[arr.size()];
		   	usrAcsPgResTime = new double[arr.size()];
		   	String tempLine = "";
		   	
		   	
		   	
		   	for(int i=0;i< arr.size();i++)
			{		  
			  countTok = 0;	
			  tempLine = new String(arr.elementAt(i).toString());
			  StringTokenizer stringtokenizer = new StringTokenizer(tempLine);
			  arrTemp = new String[stringtokenizer.countTokens()];
			  while (stringtokenizer.hasMoreTokens())
			  {
				  arrTemp[countTok] = stringtokenizer.nextToken().trim();
				  countTok++;
			  }
			  
			  usrLocForAces[i] = arrTemp[0];
			  usrAcesType[i] = arrTemp[1];
			  if(!arrTemp[2].equals("-"))
			      usrAcsPgResTime[i] = (Double.parseDouble(arrTemp[2]))*1000;
			}
		   	
		   	closeOpenedFile();
			
		}	
		catch(Exception e)
		{
			Log.errorLog(className, "locWithAcesAndTime", "", "", "Exception while reading data file."+e);
	        return false;
		}
		
		return true;
	  }
  
 
  //Opens the given file of the test run for reading.
	private static void openFileWithBufferReader(int TestRun,String file) 
		{
			Log.debugLog(className, "openFileWithBufferReader", "", "", "Method called. Test Run is  " + TestRun);	
			
			// Open errors are logged and not rethrown. fis and br are cleared, so the caller's
			// read from br fails.
			try {
			 	 // Example: run 12 with global.dat opens workPath/webapps/logs/TR12/global.dat;
			 	 // the new streams replace whatever fis and br held.
			 	 fis = new FileInputStream(workPath + "/webapps/logs/TR"+TestRun+"/" + file);
			 	br = new BufferedReader(new InputStreamReader(fis));
			} catch (Exception e) {
				Log.errorLog(className, "openFileWithBufferReader", "", "", "Exception in opening file - " + e);
				fis = null;
				br = null;
				}
			
		}
		
	/**
	 * Closes br, then fis. If br is null, the exception is logged and fis is not closed.
	 */
	public static void closeOpenedFile()
		{
			Log.debugLog(className, "closeOpenedFile", "", "", "Method called");

			try {
			 br.close();
			 fis.close();
			} catch (Exception e) {
					Log.errorLog(className, "closeOpenedFile", "", "", "Exception while closing file " + e);
				}

		}
	
	
	
	  /**
	   * Saves a chart as a JPEG file.
	   *
	   * @param chart  the chart.
	   * @param width  the image width.
	   * @param height  the image height.
	   * @param info  if supplied;  this object will be populated with details of
	   *              the chart entities.
	   *
	   * @throws IOException if there is a problem saving the file.
	   */
	  public static String saveChartAsJPEG(JFreeChart chart, int width, int height,
    		ChartRenderingInfo info, HttpSession session, String graphName, int TestRun, String templateDir, String reportsDirLoc) 
      				throws IOException 
      	{

	  	// Rejects a null chart before any file is created.
	  	if (chart == null) 
	  	{
	  		throw new IllegalArgumentException("Null 'chart' argument.");
      	}	
      	ReportSetControl reportControlBean = new ReportSetControl();
      	// The image is named graphName.jpeg inside reportsDirLoc, and an existing file of that
      	// name is replaced; only the name, not the path, is returned.
      	File file = new File(reportsDirLoc,(graphName+".jpeg"));
				ChartUtilities.saveChartAsJPEG(file, chart, width, height, info);
				
				return file.getName();
		}	
		
		/**
		 * Returns the name of a file in the run directory whose text after the last dot is 'conf'.
		 * When several match, the last in File.list order wins, and that order is unspecified.
		 * Returns an empty string when none match or on error, such as a missing directory making
		 * list() return null.
		 */
		private static String getConfigFileName(int TestRun)
	    {
	    	Log.debugLog(className, "getConfigFileName", "", "", "Method called. Test Run is  " + TestRun);	

	      try {
	    	    String ConfigFileName = "";

	    	    String[] files = new File(workPath + "/webapps/logs/TR"+TestRun+"/").list();

	            for (int i = 0; i < files.length; i++) {
	            	      
	            	    int lastIndex = files[i].lastIndexOf(".");
	            	    
	            	    if(lastIndex != -1)
	            	    {    
	            	        int lengthOfRawLogFileName = files[i].length();
	            	        
	            	        if(files[i].substring(lastIndex+1,lengthOfRawLogFileName).equals("conf"))
	            	        {	    
	            	          ConfigFileName = files[i];
	            	        }
	            	    }
	            	    
	            	    
	            }
	               
	            return ConfigFileName;

	        }catch(Exception e)
	        {	
	        	Log.errorLog(className, "getConfigFileName", "", "", "Exception - "+e);
	        	
	        	return ""; 
	        }

	    }
		
	  /**
	   * Rounds half up to three decimals, for example 2.3456 to 2.346. The BigDecimal is built
	   * from the exact binary value of the double, so a decimal written at a half step may round
	   * down.
	   */
	  private static double getDoubleValue(double d1)
	  {
		  BigDecimal bigDecimal = new BigDecimal(d1);
    	bigDecimal = bigDecimal.setScale(3, BigDecimal.ROUND_HALF_UP);
    	double temp = bigDecimal.doubleValue();
    	
    	return temp;
	  }	
	  
	  /**
	   * Turns a × b milliseconds into a time of day on today's date, so charts can show elapsed
	   * time on an HH:mm:ss axis. Example: seqNum 125 and interval 1000 give 125000 ms, which is 0
	   * ms, 5 s, 2 min and 0 h, shown as 00:02:05.
	   */
	  private static Millisecond getElapsedTime(double a,long b)
	  {	  
			int totalMilis = (int)(a*b);
			int millis = totalMilis%1000;
			int totalSec = ((int)(a*b))/1000;
			int totalMin = totalSec/60;
			int sec = totalSec%60;
			int hour = (totalMin/60);
			int minute = totalMin%60;
			
			Date currentDate = new Date();
			// Day, month and year come from the clock at each call; Date counts months from 0 and
			// years from 1900, hence the offsets.
			int currentDay = currentDate.getDate();
			int currentMonth = currentDate.getMonth()+1;
			int currentYear = currentDate.getYear()+1900;
			
			Millisecond mSec = new Millisecond(millis,sec,minute,hour,currentDay,currentMonth,currentYear);  
			
			return mSec;
	    }	
	  
	    /**
	     * Returns dataset2 as it is; generateAvgGraph stores the result in dataset3.
	     */
	    public static XYDataset getXYDatasetValue()
	    {	
	    	return dataset2;
	    }	
	    
	    /**
	     * Returns dataset5, which addAvgXYSeries1 fills.
	     */
	    public static XYDataset getXYDatasetValue1()
	    {	
	    	return dataset5;
	    }	
	    
	    /**
	     * Returns arrTmpData itself, not a copy, so rounding in addRampVusr also changes
	     * arrTmpData.
	     */
	    public static double[] getDataValue()
	    {	
	    	return arrTmpData;
	    }	
	    
	    public static long[] getSeqNum()
	    {	
	    	return seqNum;
	    }
	    
	    /**
	     * Builds the per-page chart and the page-hit chart for one fixed run and prints start and
	     * end times; a null session works because saveChartAsJPEG never reads it.
	     */
	    public static void main(String d[])
	    {
	    	System.out.println("start time -"+(new Date()));
	    	int testRun = 3705;
	    	String fileName = "generateAvgPageEachGraph";
	    	String templateDir = "Reports_Without_Template";
	    	String reportsDirLoc = "C:/home/appuser/work/webapps/logs/TR3705/reports/reportSet";
	    	
	    	generateAvgPageEachGraph(testRun, fileName,null, templateDir, reportsDirLoc);
	   		generateAvgPageHistgrm(3705, "rptPageOverHitPerAll", null, templateDir, reportsDirLoc);
	   		System.out.println("end time -"+(new Date()));
	    	return;
	    }	
	
}
