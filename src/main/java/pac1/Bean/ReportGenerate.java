package pac1.Bean;

import java.io.File;
import java.util.ArrayList;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.data.time.FixedMillisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

/**
 * Draws the graphs of a report panel as a time chart image.
 */
public class ReportGenerate
{
  private static String className = "ReportGenerate";
  private static final int IMAGE_WIDTH = 800;
  private static final int IMAGE_HEIGHT = 450;

  /**
   * One line per graph: its i-th value at the i-th time stamp. Values past the last time stamp
   * (the average the caller appends) are not drawn. The chart is saved as a JPEG at imageFilePath.
   */
  public void createDataSetForReports(ArrayList<String> arrGraphName, ArrayList<ArrayList<Double>> arrListOfGraphDataArray,
      ArrayList<Long> timeStampArray, String title, String imageFilePath) throws Exception
  {
    Log.debugLogAlways(className, "createDataSetForReports", "", "", "Graphs = " + arrGraphName.size() + ", samples = " + timeStampArray.size() + ", image = " + imageFilePath);
    TimeSeriesCollection dataset = new TimeSeriesCollection();
    for(int i = 0; i < arrGraphName.size(); i++)
    {
      TimeSeries series = new TimeSeries(arrGraphName.get(i) + (i > 0 && arrGraphName.indexOf(arrGraphName.get(i)) < i ? " (" + i + ")" : ""));
      ArrayList<Double> values = arrListOfGraphDataArray.get(i);
      for(int j = 0; j < timeStampArray.size() && j < values.size(); j++)
        series.addOrUpdate(new FixedMillisecond(timeStampArray.get(j)), values.get(j));
      dataset.addSeries(series);
    }
    JFreeChart chart = ChartFactory.createTimeSeriesChart(title, "Time", "Value", dataset, true, false, false);
    ChartUtilities.saveChartAsJPEG(new File(imageFilePath), chart, IMAGE_WIDTH, IMAGE_HEIGHT);
  }
}
