/*
 * Builds the data of a Word or HTML report from a template's report-set lines. Every report set
 * becomes a TemplateGraphInfo under one data key, and the graph keys of all sets are read in a
 * single call over the whole run. The first line of summary.top fills the scenario summary table.
 * The template, the data map, the GraphNames map and the summary arrays are filled only by
 * enterFirstChapter, so the getters return empty or null values until it has run. Only an open
 * document receives the title page and the summary.
 */
package pac1.Bean.Reporting;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import org.jfree.chart.ChartUtilities;
import org.jfree.data.time.FixedMillisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

import com.lowagie.text.Document;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.Percentile.GraphNamesObjKey;
import pac1.Bean.ReportData;
import pac1.Bean.TestRunData;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

/**
 * The Word report of a test run from a report template (templates/&lt;name&gt;.rtpl): the template's
 * report sets as graphs over the whole run (data key WholeScenario) with the run's time based data,
 * and the scenario summary of the run (summary.top). enterFirstChapter reads them and writes the
 * title page and the scenario summary; the HTML report takes the same data through the getters (and
 * the graphs' chart images, saved in its folder). The
 * statistics summary and the transaction table stay empty (header only) when the run has none.
 */
public class SaveWordReport
{
  private static String className = "SaveWordReport";
  private static final String DATA_KEY = "WholeScenario";
  private WordReportDTO wordReportDTO;
  private TestRunData testRunData;
  private byte debugLevel;
  private TemplateDTO templateDTO = new TemplateDTO();
  /**
   * Holds at most the one DATA_KEY entry, and its value is null when the read failed.
   */
  private HashMap<String, TimeBasedTestRunData> tbtrdByDatKey = new HashMap<String, TimeBasedTestRunData>();
  /**
   * Keyed by test run, partition and GDF version, so the template's graph infos can find the
   * GraphNames their keys were built with.
   */
  private HashMap<GraphNamesObjKey, GraphNames> graphNamesObjMap = new HashMap<GraphNamesObjKey, GraphNames>();
  private ArrayList<String> stasticsSumarryData = new ArrayList<String>();
  /**
   * Only the header row is ever set here.
   */
  private String[][] transData = {{"Transaction Name", "Min", "Avg", "Max", "Count"}};
  /**
   * Stays null in continuous mode or when summary.top is missing or empty.
   */
  private String[][] scroSummText = null;

  public SaveWordReport(WordReportDTO wordReportDTO, TestRunData testRunData)
  {
    this.wordReportDTO = wordReportDTO;
    this.testRunData = testRunData;
    this.debugLevel = wordReportDTO.getDebugLevel();
  }

  public void enterFirstChapter(Document document) throws Exception
  {
    int testRun = wordReportDTO.getTestRunNumber();
    Log.debugLogAlways(className, "enterFirstChapter", "", "", "testRun = " + testRun + ", template = " + wordReportDTO.getTemplateName());
    ReportData reportData = new ReportData(testRun);
    GraphNames graphNames = reportData.createGraphNamesObj();
    // The same key is stored on every TemplateGraphInfo, tying each one to this GraphNames entry.
    GraphNamesObjKey key = new GraphNamesObjKey(testRun, graphNames.getPartitionName(), graphNames.getGDFVersion());
    graphNamesObjMap.put(key, graphNames);

    // report set lines: name|view type|graph type|granularity|x axis|time|format|min|major|critical|override|RptGrpId=...
    ArrayList<TemplateDTO.TemplateGraphInfo> graphs = new ArrayList<TemplateDTO.TemplateGraphInfo>();
    ArrayList<GraphUniqueKeyDTO> keys = new ArrayList<GraphUniqueKeyDTO>();
    Vector<String> lines = ReportingUtils.readTemplateFile(debugLevel, ReportingUtils.getTemplatePath() + "/" + wordReportDTO.getTemplateName() + ".rtpl");
    for(int i = 0; lines != null && i < lines.size(); i++)
    {
      String[] fields = rptUtilsBean.split(lines.get(i), "|");
      // Only lines with exactly 12 fields whose last field starts with RptGrpId= count as report
      // sets; all other lines are skipped.
      if(fields.length != 12 || !fields[11].startsWith("RptGrpId="))
        continue;
      TemplateDTO.TemplateGraphInfo info = templateDTO.new TemplateGraphInfo();
      info.setGraphName(fields[0]);
      info.setGraphViewType(fields[1]);
      info.setGraphType(fields[2]);
      info.setDataKey(DATA_KEY);
      info.setGraphNamesObjKey(key);
      // report info: RptGrpId=g1,g2:RptGraphId=n1,n2:RptGraphType=t1,t2:VecName=v1,v2
      String[] info11 = rptUtilsBean.split(fields[11], ":");
      // Groups, graph ids and vectors are parallel lists, and the graph types in part 2 are not
      // read. Fewer than four parts, or fewer ids or vectors than groups, throws out of this
      // method. Example: "RptGrpId=1,2:RptGraphId=3,4:RptGraphType=0,0:VecName=a,b" gives the keys
      // (1,3,a) and (2,4,b).
      String[] groups = rptUtilsBean.split(info11[0].substring(info11[0].indexOf('=') + 1), ",");
      String[] graphIds = rptUtilsBean.split(info11[1].substring(info11[1].indexOf('=') + 1), ",");
      String[] vectors = rptUtilsBean.split(info11[3].substring(info11[3].indexOf('=') + 1), ",");
      GraphUniqueKeyDTO[] graphKeys = new GraphUniqueKeyDTO[groups.length];
      for(int k = 0; k < groups.length; k++)
        graphKeys[k] = new GraphUniqueKeyDTO(Integer.parseInt(groups[k].trim()), Integer.parseInt(graphIds[k].trim()), vectors[k].trim(), graphNames);
      info.setArrGraphUniqueKeyDTO(graphKeys);
      // The keys of all sets are gathered so the time based data is read once for the whole
      // template.
      keys.addAll(Arrays.asList(graphKeys));
      graphs.add(info);
    }
    templateDTO.setTemplateName(wordReportDTO.getTemplateName());
    templateDTO.getTemplateGraphInfoMap().put(DATA_KEY, graphs);
    // Without any report set no data is read and tbtrdByDatKey stays empty.
    if(!keys.isEmpty())
    {
      // "NA" times and a null type make the window the whole run; passing testRunData stores the
      // result in it too.
      TimeBasedTestRunData tbtrd = reportData.getReqTimeBasedTestRunData(true, "NA", "NA", "NA", 0, 2, true, graphNames.getInterval(), debugLevel,
          wordReportDTO.getUserName(), keys.toArray(new GraphUniqueKeyDTO[keys.size()]), null, testRunData);
      tbtrdByDatKey.put(DATA_KEY, tbtrd);
      // Chart images are saved only for the HTML report, and only when the read succeeded.
      if(wordReportDTO.isFromHTMLReport() && tbtrd != null)
        saveCharts(tbtrd, graphNames, graphs);
    }

    // summary.top: testRun|scenario|start (MM/dd/yy HH:mm:ss)|duration|...
    Vector<String> summary = rptUtilsBean.readFileInVector(wordReportDTO.getTestRunDirPath() + "/summary.top");
    if(summary != null && !summary.isEmpty() && !wordReportDTO.isContiniousMode())
    {
      // Padding with "||||" and splitting with -1 ensure top[0] to top[3] exist even for a short
      // line. Example: "12|Sc" gives ["12", "Sc", "", "", "", ""].
      String[] top = (summary.get(0) + "||||").split("\\|", -1);
      // Rows 2 and 3 are blank.
      scroSummText = new String[][] {{"Scenario Name", top[1]}, {"", ""}, {"", ""}, {"Start Time", top[2]}, {"Duration", top[3]}, {"Test Run", top[0]}};
    }

    // the HTML report hands in a document that is never opened: it only takes the data
    if(!document.isOpen())
      return;
    SaveWordReportUtils.createTitleOfPage(debugLevel, document, wordReportDTO.getUserName(), wordReportDTO.getProductType(), wordReportDTO.getTemplateName(), "");
    if(scroSummText != null)
    {
      document.add(SaveWordReportUtils.mainHeading(debugLevel, "Scenario Summary"));
      document.add(SaveWordReportUtils.contentText(debugLevel, scroSummText));
    }
  }

  /**
   * The time chart of each graph (one line per key) as netstorm_&lt;graph name&gt;.jpg in the HTML report's
   * folder, where the HTML report's chart pages take it from.
   */
  private void saveCharts(TimeBasedTestRunData tbtrd, GraphNames graphNames, ArrayList<TemplateDTO.TemplateGraphInfo> graphs) throws Exception
  {
    // The folder path is the report directory path and the report name joined with no separator
    // added.
    File dir = new File(wordReportDTO.getHTMLReportDirPath() + wordReportDTO.getWordReportName());
    dir.mkdirs();
    for(TemplateDTO.TemplateGraphInfo info : graphs)
    {
      TimeSeriesCollection collection = new TimeSeriesCollection();
      // Keys without time based data are skipped, so a graph with none of its keys read gets no
      // image.
      for(int i = 0; info.getArrGraphUniqueKeyDTO() != null && i < info.getArrGraphUniqueKeyDTO().length; i++)
      {
        TimeBasedDTO data = tbtrd.getTimeBasedDTO(info.getArrGraphUniqueKeyDTO()[i]);
        if(data == null)
          continue;
        TimeSeries series = new TimeSeries(graphNames.getGraphNameByGraphUniqueKeyDTO(info.getArrGraphUniqueKeyDTO()[i], true));
        // j runs up to the data's item count, so each key's sample array must have at least that
        // many entries.
        for(int j = 0; j < tbtrd.getDataItemCount(); j++)
          series.addOrUpdate(new FixedMillisecond(tbtrd.getTimeStampByIndex(j)), data.getArrGraphSamplesData()[j]);
        collection.addSeries(series);
      }
      if(collection.getSeriesCount() > 0)
        ChartUtilities.saveChartAsJPEG(new File(dir, "netstorm_" + info.getGraphName() + ".jpg"),
            ReportChartGenerate.generateTimeSeriesChart(debugLevel, new String[] {""}, new TimeSeriesCollection[] {collection}, "Absolute", true), 800, 400);
    }
  }

  public TemplateDTO getTemplateDTO() { return templateDTO; }
  public HashMap<String, TimeBasedTestRunData> getTbtrdByDatKey() { return tbtrdByDatKey; }
  public HashMap<GraphNamesObjKey, GraphNames> getGraphNamesObjMap() { return graphNamesObjMap; }
  public ArrayList<String> getStasticsSumarryDataForHtml() { return stasticsSumarryData; }
  public String[][] getTransData() { return transData; }
  public String[][] getScroSummText() { return scroSummText; }
}
