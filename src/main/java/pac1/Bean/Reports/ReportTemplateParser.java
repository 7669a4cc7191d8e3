/*
 * Turns a saved report template, a caller-supplied report set array or a widget JSON string into a
 * ReportTemplateDTO. For each report set, that DTO lists the graphs to plot, their
 * GraphUniqueKeyDTO keys and any derived-graph formulas. readtemplateFile keeps the report set
 * array that parseListOfReportTemplateGraphInfo reads by index, and setAndGetPercentileData reads
 * the graph info that the parse fills, so the calls run in that order. Derived-graph names,
 * numbers and formulas pile up in three parallel instance lists that createDerivedDataDTO
 * snapshots. vectorMappingWithOriginalVector records vector-mapping pairs that the percentile step
 * reads back for compare reports. The createRptTmpObjDataForPerSumm methods separately append
 * fixed TemplateReportSet objects for the overview, transaction, session, network and error
 * sections of a performance summary to a caller's list.
 */
package pac1.Bean.Reports;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;
import java.util.regex.Pattern;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.Config;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.PatternUtils;
import pac1.Bean.Percentile.PanelDataInfo;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Percentile.PercentileDataProcessor;
import pac1.Bean.ReportTemplate;
import pac1.Bean.Reports.TemplateJsonDTO.TemplateReportSet;
import pac1.Bean.Reports.TemplateJsonDTO.TemplateReportSet.ReportSetGraphInfo;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunDataType;
import pac1.Bean.VectorMappingDTO;
import pac1.Bean.rptUtilsBean;

/**
 * Each instance holds mutable state for one template: the derived lists only grow, and the summary
 * and favorite flags are never reset, so reusing an instance carries earlier results into later
 * DTOs.
 */
public class ReportTemplateParser {
	/**
	 * Used as the class tag in every log call of this class.
	 */
	public static String className = "ReportTemplateParser";
	private String templateName = null;
	private ReportTemplateDTO reportTemplateDTO = new ReportTemplateDTO();
	/**
	 * Names, formulas and numbers of derived graphs are always appended together, so the three
	 * lists stay index-aligned for createDerivedDataDTO; 1000 is only the initial capacity.
	 */
	private ArrayList<String> derivedGraphNames = new ArrayList<String>(1000);
	private ArrayList<String> derivedGraphFormulas = new ArrayList<String>(1000);
	private ArrayList<Integer> derivedGraphNumbers = new ArrayList<Integer>(1000);
	/**
	 * Stays -1 until the constructor sets it; compared with ReportUtils.TEMPLATE_GRAPH_REPORT in
	 * readtemplateFile and fillReportTemplateDTO to choose the template path.
	 */
	private byte reportOptions = -1;
	private byte debugLevel = -1;
	private int testRunNum = -1;
	/**
	 * Set only by setAndGetPercentileDataForFavorite and never cleared; makes
	 * setAndGetPercentileData write reportTemplateDTO back through its setter.
	 */
	private boolean isForFavoriteReport = false;
	/**
	 * Set when a parse runs for a summary report; makes setAndGetPercentileData also treat report
	 * sets after index 14 as percentile sets.
	 */
	private boolean isSummaryReport=false;
	/**
	 * Empty unless readtemplateFile saw the widget info vector; a non-empty value lets
	 * parseListOfReportTemplateGraphInfo take the widget path.
	 */
	private String reportSetJSONList="";
	/**
	 * Either the widget marker pair [isFromWidget, json] or any other vector, which
	 * readtemplateFile treats as a non-widget request.
	 */
	private Vector<String> reportSetInfo = null;
	private String globalChartType = null;
	/**
	 * Maps a tier name or All to a level; in the widget parse a level of 4 or less restricts tier
	 * groups, and the map is also passed on to key resolution.
	 */
	private HashMap<String, Integer> privilages = null;
	/**
	 * Report sets paired by index with the graph infos of reportTemplateDTO during the parse.
	 */
	private TemplateReportSet[] reportSetArray = null;
	/**
	 * Template source read by fillReportTemplateDTO; either fetched by name, supplied with
	 * setTempJsonObj, or a wrapper around reportSetArray.
	 */
	private TemplateJsonDTO templateJsonDto = null;
	/**
	 * Vector mapping entries, loaded at most once per instance for compare reports.
	 */
	private ArrayList<VectorMappingDTO> vectorMappingList = null;
	/**
	 * Original-to-mapped pairs: the key is a vector name, a derived graph number as text or a
	 * derived formula, and the value is its mapped counterpart used to request both runs'
	 * percentile data.
	 */
	private HashMap<String, String> vectorMappingWithOriginalVector = null;
	/**
	 * Defaults to true, which turns off loading, recording and use of vector mappings.
	 */
	private boolean isSkipedVectorMappingFile = true;
	/**
	 * When true, readtemplateFile does not fetch the template, so templateJsonDto must be supplied
	 * first.
	 */
	private boolean isForMultiDC = false;
	/**
	 * When true, plain graph entries on vector Overall become NA if SHOW_GROUP_DATA is 0.
	 */
	private boolean isDefaultTempUsed = false;

	/**
	 * Only stores its arguments; no template is read here. reportSetandDuration selects the widget
	 * path later, when it holds exactly two entries and the first is isFromWidget in any case.
	 * Vector mapping starts disabled and multi-DC off, so callers wanting either must change them
	 * before the read and parse steps. A debugLevel above 0 enables entry and exit logs, and above
	 * 1 adds argument logs.
	 */
	public ReportTemplateParser(byte debugLevel, String templateName, Vector<String> reportSetandDuration, byte reportOptions, String globalChartType, int testRunId){
		if(debugLevel > 0)	Log.debugLogAlways(className, "ReportTemplateParser", "", "", "constructor called.");
		if(debugLevel > 1)	Log.debugLogAlways(className, "ReportTemplateParser : Constructor", "", "", "templateName = " + templateName 
				+ ", reportOptions = " + reportOptions);
		this.debugLevel = debugLevel;
		this.templateName = templateName;
		this.reportOptions = reportOptions;
		this.testRunNum = testRunId;
		this.reportSetInfo = reportSetandDuration;
		this.globalChartType = globalChartType;
		this.vectorMappingList = null;
		this.vectorMappingWithOriginalVector = new HashMap<String, String>();
		this.isSkipedVectorMappingFile = true;
		this.isForMultiDC = false;
		this.templateJsonDto = null;
		if(debugLevel > 0)	Log.debugLogAlways(className, "ReportTemplateParser : Constructor", "", "", "constructor ends.");
	}

	//read and fill templatezip into reportTemplateDTO.
	public void readtemplateFile(){
		// Loads the report set source for later parsing, choosing by reportOptions. Every
		// exception is logged and swallowed, so a failed read leaves templateJsonDto,
		// reportSetArray or reportSetJSONList as they were and the caller sees no error.
		try{
			if(debugLevel > 0)	Log.debugLogAlways(className, "readtemplateFile", "", "", "templateName = " + templateName);
			long startTime = System.currentTimeMillis();

			//Checking template type, selected from GUI. based on that we will have different flow.
			if(reportOptions == ReportUtils.TEMPLATE_GRAPH_REPORT) {
				if(!this.isForMultiDC) {
					this.templateJsonDto = TemplateUtils.getTemplateReports(templateName,"-1",this.isForMultiDC);
				}
				fillReportTemplateDTO();
			} else {
				// Unless the info vector is exactly [isFromWidget, json], the array set through
				// setReportSetArray is wrapped in a fresh TemplateJsonDTO, so
				// fillReportTemplateDTO reads it the same way as a loaded template. A vector such
				// as [isFromWidget, a JSON array text] skips this and only keeps the text.
				if(reportSetInfo == null || reportSetInfo.size() != 2 
						|| !reportSetInfo.get(0).equalsIgnoreCase("isFromWidget")){
					this.templateJsonDto = new TemplateJsonDTO();
					this.templateJsonDto.setReportSetArray(reportSetArray);
					fillReportTemplateDTO();
				}else{
					// Keeping the JSON text here is what later routes a widget parse to
					// fillReportTemplateDTOFromWidgets.
					reportSetJSONList = reportSetInfo.get(1);
				}
			}

			// Elapsed time is logged in whole seconds by integer division, so a read under 1000 ms
			// logs 0.
			long totalTime = System.currentTimeMillis() - startTime;
			if(debugLevel > 0)	Log.debugLogAlways(className, "readtemplateFile", "", "", "Total time taken to read and parse " +
					"template = " + templateName + ", is = " + (totalTime/1000L) + " secs");
		}catch(Exception e){
			Log.stackTraceLog(className, "readtemplateFile", "", "", "Exception - ", e);
		}
	}

	/**
	 * Replaces all six filter fields of the DTO together, but only when filterValue is non-null;
	 * the other five are copied even if null. For template graph reports, readtemplateFile writes
	 * the template's own filters, so this must run after it for the override to last.
	 */
	public void overrideFiltersValues( String filterValue			
			, String filterValueOperator 
			, String filterValueFrom
			, String filterValueTo
			, String filterValueBy
			, String filterValueCriteria
			){
		try{
			if(debugLevel > 0) Log.debugLogAlways(className, "overrideFiltersValues", "", "", "Method called with filterValue    "+filterValue );
			if(filterValue != null) {
				reportTemplateDTO.setFilterValue(filterValue);
				reportTemplateDTO.setFilterValueOperator(filterValueOperator);
				reportTemplateDTO.setFilterValueFrom(filterValueFrom);
				reportTemplateDTO.setFilterValueTo(filterValueTo);
				reportTemplateDTO.setFilterValueBy(filterValueBy);
				reportTemplateDTO.setFilterValueCriteria(filterValueCriteria);
			}
		}catch(Exception e){
			Log.stackTraceLog(className, "overrideFiltersValues", "", "", "Exception - ", e);
		}
	}

	/**
	 * Builds the DTO straight from a widget JSON array. Each non-null element becomes one
	 * ReportTemplateGraphInfo with its filters, chart type, layout and one GraphInformation per
	 * non-empty graph, unless a graph sits in a restricted tier, which drops the whole element.
	 * Keys of all graphs go into one combined list, and derived graphs also go into the shared
	 * derived lists. Any parse or cast error ends the method in the catch, and then nothing is
	 * stored in the DTO.
	 */
	private void fillReportTemplateDTOFromWidgets(GraphNames graphNames, String widgetJsonStr){
		try{
			if(debugLevel > 0)	Log.debugLogAlways(className, "fillReportTemplateDTOFromWidgets", "", "", "reportSetJSONList = " + widgetJsonStr);
			JSONParser parser = new JSONParser();
			// The top-level value must be a JSON array of report set objects; any other shape
			// fails the cast and ends in the catch.
			JSONArray jsonarray = (JSONArray)parser.parse(widgetJsonStr);
			ArrayList<ReportTemplateGraphInfo> templateInfo = new ArrayList<ReportTemplateGraphInfo>();
			ReportDerivedExpParser reportDerivedExpParser = new ReportDerivedExpParser(debugLevel);
			//unique keys of all report sets
			ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>();

			//JsonArray have ReportSets.
			for(int i = 0; i < jsonarray.size(); i ++){
				if(jsonarray.get(i) != null){

					// totalGraphs is required: its size is read below both for percentile rows and
					// for the graph loop.
					JSONObject jsonobject = (JSONObject)jsonarray.get(i);
					JSONArray jsonTotalGraphs = (JSONArray)jsonobject.get("totalGraphs");

					ReportTemplateGraphInfo rtgInfo = new ReportTemplateGraphInfo();
					// Concatenating with an empty string turns a missing reportSetName into the
					// text null rather than a null reference.
					rtgInfo.setGraphName(jsonobject.get("reportSetName") + "");
					//read filters and its info.              
					if(jsonobject.get("graphSampleFilters") != null){
						JSONArray filterArray = (JSONArray)jsonobject.get("graphSampleFilters");
						ArrayList<ReportGraphSampleFilterDTO> arrgraphFilterDTOList = new ArrayList<ReportGraphSampleFilterDTO>();
						// Each sample filter object yields one ReportGraphSampleFilterDTO. Every
						// key is optional and only present keys are set; value1 and value2 are
						// parsed as double and groupId and graphid as int, so a non-numeric value
						// aborts the whole method.
						for(int f=0;f<filterArray.size();f++){
							ReportGraphSampleFilterDTO filterDTO = new ReportGraphSampleFilterDTO();
							JSONObject jObj = (JSONObject) filterArray.get(f);
							if(jObj.get("filterBasedOn") != null ) filterDTO.setFilterBasedOn(jObj.get("filterBasedOn").toString());
							if(jObj.get("filterType") != null ) filterDTO.setFilterType(jObj.get("filterType").toString());
							if(jObj.get("filterValue1") != null ) filterDTO.setFilterValue1(Double.parseDouble(jObj.get("filterValue1").toString()));
							if(jObj.get("filterValue2") != null ) filterDTO.setFilterValue2(Double.parseDouble(jObj.get("filterValue2").toString()));
							if(jObj.get("groupId") != null ) filterDTO.setGroupId(Integer.parseInt(jObj.get("groupId").toString()));
							if(jObj.get("graphid") != null ) filterDTO.setGraphid(Integer.parseInt(jObj.get("graphid").toString()));
							if(jObj.get("graphName") != null ) filterDTO.setGraphName(jObj.get("graphName").toString());

							arrgraphFilterDTOList.add(filterDTO);							
						}	
						rtgInfo.setArrGraphSampleFilterDTO(arrgraphFilterDTOList);
					}
					//read widgetFilters and its info.
					if(jsonobject.get("widgetFilterValues") != null){						
						// String.valueOf on a missing key yields the text null, never a null
						// reference, so the null checks below always pass. Only the two numeric
						// values are guarded by comparing with the text null. A missing isInclude
						// or enableFilter parses to false, and a missing criteria or operator is
						// stored as the text null.
						String filterByCriteria = String.valueOf(((JSONObject)jsonobject.get("widgetFilterValues")).get("filterCriteria"));
						String isInclude = String.valueOf(((JSONObject)jsonobject.get("widgetFilterValues")).get("isInclude"));
						String enableFilter = String.valueOf(((JSONObject)jsonobject.get("widgetFilterValues")).get("enableFilter"));
						String filterOperator = String.valueOf(((JSONObject)jsonobject.get("widgetFilterValues")).get("filterOperator"));
						String filterValue = String.valueOf(((JSONObject)jsonobject.get("widgetFilterValues")).get("firstFilterValue"));
						String filterSecondValue = String.valueOf(((JSONObject)jsonobject.get("widgetFilterValues")).get("secondFilterValue"));						
						if(filterByCriteria != null) rtgInfo.setFilterByCriteria(filterByCriteria);
						if(isInclude != null) rtgInfo.setIsInclude(Boolean.parseBoolean(isInclude));
						if(enableFilter != null) rtgInfo.setEnableFilter(Boolean.parseBoolean(enableFilter));
						if(filterOperator != null) rtgInfo.setFilterOperator(filterOperator);
						if(filterValue != null && !filterValue.equals("null")) rtgInfo.setFilterValue(Double.parseDouble(filterValue));
						if(filterSecondValue != null && !filterSecondValue.equals("null")) rtgInfo.setFilterSecondValue(Double.parseDouble(filterSecondValue));
					}
					// The value is turned into text first, so a JSON number 95 and a string "95"
					// both parse to 95.
					if(jsonobject.get("pctOrSlabValue") != null) {
						rtgInfo.setPctOrSlabValue(Integer.parseInt(jsonobject.get("pctOrSlabValue") + ""));
					}
					// The same chartViewtype text is mapped to both the graph type tested below
					// and the chart type; a missing key passes the text null to both lookups.
					String chartViewType = jsonobject.get("chartViewtype") + "";
					rtgInfo.setGraphType(ReportUtils.getGraphType(chartViewType));
					rtgInfo.setChartType(ReportUtils.getChartType(chartViewType));
					String showLegendOnWidget = jsonobject.get("showLegendOnWidget") + "";
					String showLegendPosition = jsonobject.get("showLegendPosition") + "";
					//included widget layout objects
					if(jsonobject.get("widgetLayoutObject") != null){
						// The layout is re-parsed from its text form, so a nested object and an
						// encoded JSON string both work. widgetId and widgetType must be present
						// and integral, and the raw text is kept as the layout.
						JSONObject widgetLayoutObjectJson=(JSONObject)parser.parse( (jsonobject.get("widgetLayoutObject") + ""));
						rtgInfo.setWidgetID(Integer.parseInt(widgetLayoutObjectJson.get("widgetId").toString() + "" ));	
						rtgInfo.setWidgetType(Integer.parseInt(widgetLayoutObjectJson.get("widgetType").toString() + "" ));
						rtgInfo.setLayoutObject( jsonobject.get("widgetLayoutObject") + "" );	 
					}			
					// A missing isPanelZoom becomes the text null and parses to false.
					rtgInfo.setZoomOnPanel(Boolean.parseBoolean(jsonobject.get("isPanelZoom") + ""));
					// Widget sets always get scale value 0.
					rtgInfo.setScaleValue(Byte.parseByte("0"));
					if(rtgInfo.getGraphType() == 0){ // is for Line Graph

					}
					if(rtgInfo.getGraphType() == 1){ // is for Normal Percentile Graph.						
						String arrPercentileValues = jsonobject.get("arrPercentileValue") + "";
						// Every graph row gets the same list parsed from the semicolon-separated
						// text, replacing the initial 100-wide row. For example, 50;90;99 with two
						// graphs gives {{50,90,99},{50,90,99}}. A non-numeric entry throws and
						// aborts the method.
						int[][] arrPercentile = new int[jsonTotalGraphs.size()][100]; // need to check for direct use of jsonTotalGraphs
						for(int i1 = 0; i1 < jsonTotalGraphs.size(); i1 ++){ 
							String[] arrStrPercentiles = rptUtilsBean.strToArrayData(arrPercentileValues, ";");							
							int[] arrIntPercentile = new int[arrStrPercentiles.length];
							for(int percentileCount = 0; percentileCount < arrStrPercentiles.length; percentileCount ++){
								arrIntPercentile[percentileCount] = Integer.parseInt(arrStrPercentiles[percentileCount]);								
							}
							arrPercentile[i1] = arrIntPercentile;
						}
						if(jsonobject.get("zoomedPercentile") != null) {
							// zoomedPercentile is split on commas and stored as strings, without
							// numeric parsing.
							String[] temp = rptUtilsBean.split(jsonobject.get("zoomedPercentile") + "",",");
							rtgInfo.setZoomPercentileIndex(temp);  
						}
						rtgInfo.setArrPercentile(arrPercentile);						
					}
					ArrayList<GraphInformation> graphInfoList = new ArrayList<GraphInformation>();
					// Set when any plain graph of this element falls in a restricted tier; gi is
					// recreated for each graph.
					boolean isRestrictdTier = false;
					GraphInformation gi = null;
					for(int j = 0; j < jsonTotalGraphs.size(); j ++){

						JSONObject graph = (JSONObject)jsonTotalGraphs.get(j);
						// Empty graph objects are skipped without creating GraphInformation.
						if(graph.isEmpty()) continue;
						// The flag key is read as spelled, isDervied; a missing key parses to
						// false and sends the graph down the plain-key branch.
						boolean isDerived = Boolean.parseBoolean(graph.get("isDervied") + "");
						gi = new GraphInformation();
						if(isDerived){
							// Derived graphs are parsed with the widget parser, and only the first
							// entry of each of its result lists is used. The name falls back to
							// the JSON derivedGraphName when the parser reports the generic
							// Derived Graph name. Number, name and formula are appended together
							// so the three shared lists stay aligned.
							String parsedDerivedExp = reportDerivedExpParser.parseDerivedExp(graph.get("formula") + "", graphNames, true);
							gi.setDerived(true);									
							gi.setDerGraphFormula(reportDerivedExpParser.getDerGraphFormula().get(0));											
							if(reportDerivedExpParser.getDerGraphName().get(0).equalsIgnoreCase("Derived Graph")){
								gi.setDerGraphName(graph.get("derivedGraphName") + "");
							}else{											
								gi.setDerGraphName(reportDerivedExpParser.getDerGraphName().get(0));								
							}									
							gi.setDerGraphNum(reportDerivedExpParser.getDerGraphNum().get(0));
							derivedGraphNumbers.add(gi.getDerGraphNum());
							derivedGraphNames.add(gi.getDerGraphName());
							derivedGraphFormulas.add(gi.getDerGraphFormula());							
							// Operand keys are resolved with the privilege map. When none resolve,
							// the graph is logged and skipped, although its derived entries are
							// already in the shared lists.
							ArrayList<GraphUniqueKeyDTO> expressionGraphUniqueKeyDTOList = ReportUtils.getExpressionGraphNumbers(parsedDerivedExp, graphNames, privilages);
							if(expressionGraphUniqueKeyDTOList == null || expressionGraphUniqueKeyDTOList.size() == 0){
								Log.errorLog(className, "fillReportTemplateDTOFromWidgets", "", "", "graphUniqueKeyDTOList are null for reportSet " + rtgInfo.getGraphName());	
								continue;
							}												
							GraphUniqueKeyDTO[] arr =expressionGraphUniqueKeyDTOList.toArray(new GraphUniqueKeyDTO[expressionGraphUniqueKeyDTOList.size()]);
							// Every graph, derived or plain, replaces the element's key array with
							// its own keys. After the loop the element therefore holds only the
							// last graph's keys, while graphUniqueKeyDTOList gathers the keys of
							// all graphs.
							rtgInfo.setArrGraphUniqueKeyDTO(arr);
							for(int cnt =0; cnt < arr.length ;cnt++){
								graphUniqueKeyDTOList.add(arr[cnt]);
							}
						}else{
							//calculate group id, graph id and vecName
							String[] gGV = rptUtilsBean.split(graph.get("gGV") + "", "-");
							// gGV holds group, graph and vector joined by hyphens. The vector is
							// cut out by substring after the first two parts, so hyphens inside it
							// survive: 10-3-Overall>Page-A gives group 10, graph 3 and vector
							// Overall>Page-A, after the 5-character prefix 10-3-.
							int groupId = Integer.parseInt(gGV[0]);
							short graphId = Short.parseShort(gGV[1]);
							// A missing graphStatType becomes the text null and leaves the stats
							// type at 0.
							String graphStatTypeString = graph.get("graphStatType") + ""; 
							byte graphStatsType = 0;
							if(graphStatTypeString != null && !graphStatTypeString.equals("null")){
								graphStatsType = Byte.parseByte(graphStatTypeString);
							}
							String vecName = graph.get("gGV") + "";
							vecName = vecName.substring((gGV[0] +"-"+ gGV[1] + "-").length());
							GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(groupId, graphId, vecName, graphStatsType, graphNames);
							String hierarchy = graphNames.getHirarchicalComponentByGroupId(groupId);
							// Groups without a hierarchy entry are logged and skipped, so the
							// graph adds nothing to this element.
							if(hierarchy == null){
								Log.errorLog(className, "fillReportTemplateDTOFromWidgets", "", "", " hierarchicalComp are null for group id " + groupId + "  , in reportSet  " + rtgInfo.getGraphName() + "  ,graphName " + graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true));
								continue;
							}
							// && binds tighter than ||, so a tier group is restricted when the All
							// entry or this tier's entry exists with a level of 4 or less. For
							// example, {All=4} restricts every tier, and {All=5, T1=3} restricts
							// only tier T1. The map must be set first; break leaves the graph loop
							// at once.
							if(hierarchy.contains("Tier")) {	
								String TierName = PatternUtils.getTierNameFromInfoLine(groupId, vecName, graphNames);
								if(privilages.get("All")!= null  &&  privilages.get("All")<=4 || privilages.get(TierName)!=null && privilages.get(TierName)<=4) {
									isRestrictdTier = true;
									break;	
								}	
							}
							gi.setDerived(false);
							gi.setGraphUniqueKeyDTO(graphUniqueKeyDTO);						
							rtgInfo.setArrGraphUniqueKeyDTO(new GraphUniqueKeyDTO[]{graphUniqueKeyDTO});
							graphUniqueKeyDTOList.add(graphUniqueKeyDTO);	
						}
						if(gi != null){
							graphInfoList.add(gi);
						}
					}
					// A restricted tier drops the entire element, including graphs already
					// collected, but keys of its earlier graphs stay in the combined list.
					if(isRestrictdTier){
						Log.errorLog(className, "fillReportTemplateDTOFromWidgets", "", "", "some tier is restricted for reportSet " + rtgInfo.getGraphName());
						continue; 
					}
					// The list is set only when non-empty, so an element whose graphs were all
					// skipped keeps the default of ReportTemplateGraphInfo.
					if(graphInfoList != null && graphInfoList.size() > 0) {
						rtgInfo.setGraphInformationList(graphInfoList);
					}
					templateInfo.add(rtgInfo);
				}			
			}
			// Results are stored only after every element parsed. The derived DTO covers every
			// derived entry this instance has gathered so far, not just this call's.
			reportTemplateDTO.setReportTemplateGraphInfoList(templateInfo);
			DerivedDataDTO derivedDataDTO = createDerivedDataDTO();
			reportTemplateDTO.setDerivedDataDTO(derivedDataDTO);
			reportTemplateDTO.setAllGraphUniqueKeyDTOList(graphUniqueKeyDTOList);
		}catch(Exception e){
			Log.stackTraceLog(className, "fillReportTemplateDTOFromwidgets", "", "", "Exception - ", e);
		}
	}

	/**
	 * For template graph reports, copies the template name, description, dates and six filter
	 * fields into the DTO. Then, when at least one report set exists, stores the array in
	 * reportSetArray for the parse step to pair with graph infos by index. A null templateJsonDto
	 * throws here and the exception is only logged.
	 */
	private void fillReportTemplateDTO(){
		try{
			if(debugLevel > 0)	Log.debugLogAlways(className, "fillReportTemplateDTO", "", "", "");
			ArrayList<ReportTemplateGraphInfo> templateInfo = new ArrayList<ReportTemplateGraphInfo>();
			if(this.reportOptions == ReportUtils.TEMPLATE_GRAPH_REPORT){
				reportTemplateDTO.setTemplateName(templateJsonDto.getTemplateName());
				reportTemplateDTO.setTemplateDesc(templateJsonDto.getDescription());
				reportTemplateDTO.setTemplateCreationDate(templateJsonDto.getCreationDate());
				reportTemplateDTO.setTemplateModifiedDate(templateJsonDto.getModifiedDate());
				//put filters.
				reportTemplateDTO.setFilterValue(templateJsonDto.getFilterValue());
				reportTemplateDTO.setFilterValueOperator(templateJsonDto.getFilterValueOperator());
				reportTemplateDTO.setFilterValueFrom(templateJsonDto.getFilterValueFrom());
				reportTemplateDTO.setFilterValueTo(templateJsonDto.getFilterValueTo());
				reportTemplateDTO.setFilterValueBy(templateJsonDto.getFilterValueBy());
				reportTemplateDTO.setFilterValueCriteria(templateJsonDto.getFilterValueCriteria());
			}
			TemplateReportSet[] arrtemplateReportSet = templateJsonDto.getReportSetArray();
			// A template with no report sets is logged and leaves reportSetArray unchanged, so the
			// parse step sees the earlier value.
			if(arrtemplateReportSet == null || arrtemplateReportSet.length ==0 ) {
				Log.errorLog(className, "fillParsedTemplateInformation", "", "", "template not having reportset , template name is  "+ templateName);
				return;
			}
            for (int i=0;i<arrtemplateReportSet.length;i++) {
            }

			// For non-template reports this stores back the same array readtemplateFile wrapped.
			setReportSetArray(templateJsonDto.getReportSetArray());
		}catch(Exception e){
			Log.stackTraceLog(className, "fillReportTemplateDTO", "", "", "Exception = ", e);
		}
	}

	//Main function call this parser to create ReportTemplateGraphInfoList.
	public void parseListOfReportTemplateGraphInfo(GraphNames graphNames, boolean isNetCloudTest, Vector<String> groupNameVector, int reportType, boolean isForWidget){
		// Resolves every report set into GraphInformation entries and key arrays. Widget callers
		// with stored JSON go to fillReportTemplateDTOFromWidgets. Otherwise graph info i is
		// paired with report set i: plain graphs become keys through TemplateUtils, and derived
		// graphs expand into formulas, names and operand keys. For compare reports with mapping
		// on, mapped vectors are recorded. At the end the derived DTO, combined keys, derived
		// entries, their keys and percentile rows are stored in the DTO, and any exception stops
		// the work with only a log.
		try{
			if(debugLevel > 0)	Log.debugLogAlways(className, "parseListOfReportTemplateGraphInfo", "", "", "method called. isNetCloudTest = " + isNetCloudTest);
			// The widget path needs both the flag and JSON text kept by readtemplateFile; with
			// either missing, the template path runs.
			if(isForWidget &&  !reportSetJSONList.isEmpty()){
				fillReportTemplateDTOFromWidgets(graphNames, reportSetJSONList);
			}else{
				ArrayList<ReportTemplateGraphInfo> templateInfo = reportTemplateDTO.getReportTemplateGraphInfoList();
				//One time getting of vector_mapping file list.
				if(reportType == ReportUtils.COMPARE_REPORT && !this.isSkipedVectorMappingFile && (this.vectorMappingList == null || this.vectorMappingList.size() == 0)){
					// The mapping file is read at most once per instance: only for compare
					// reports, only with mapping enabled, and only while the list is still empty.
					this.vectorMappingList = ReportUtils.getVectorNameFromMappedFile("VectorMapping.dat");
				}

				// A null list is only logged, so the size call below throws and the catch ends the
				// parse.
				if(templateInfo == null){
					Log.errorLog(className, "parseListOfReportTemplateGraphInfo", "", "templateInfo is null ", "  " + templateName);
				}
				// Report set i must belong to graph info i, so this array needs at least as many
				// entries as templateInfo, in the same order.
				TemplateReportSet[] arrTemplateReportSet = getReportSetArray();
				int count = 0;
				// A single parser, carrying the privilege map, serves every derived formula of
				// every report set.
				ReportDerivedExpParser reportDerivedExpParser = new ReportDerivedExpParser(debugLevel);
				reportDerivedExpParser.setPrivilages(privilages);
				
				// These stay null when no report set has a derived graph, and are then stored as
				// null in the DTO.
				ArrayList<ReportSetGraphInfo> allDerivedGraphs = null;
				ArrayList<ArrayList<GraphUniqueKeyDTO>> allDerivedGraphsUniqueKeyList = null;
				ArrayList<int[]> allPercentileIds = null;
				// Once set, the summary flag is never cleared by this class, so it also affects
				// later setAndGetPercentileData calls on this instance.
				if (reportType == ReportUtils.SUMMARY_REPORT)
					isSummaryReport=true;
				// A missing keyword, an empty array or an empty first value means 0; otherwise the
				// trimmed first value is parsed, so " 1" gives 1. A non-numeric value throws and
				// ends the whole parse in the catch.
				String[] showGroupDataArr = Scenario.getKeywordValues("SHOW_GROUP_DATA", this.testRunNum);
				int showGroupData = 0;
				if (showGroupDataArr == null || showGroupDataArr.length == 0 || showGroupDataArr[0].equals("")) {
					showGroupData = 0;
				} else {
					showGroupData = Integer.parseInt(showGroupDataArr[0].trim());
				}
				for(int i = 0; i < templateInfo.size(); i ++){
					ReportTemplateGraphInfo rtgInfo  = templateInfo.get(i);
					// Null graph infos are logged and skipped, but index i still advances, so the
					// pairing with arrTemplateReportSet stays aligned.
					if(rtgInfo == null){
						Log.errorLog(className, "parseListOfReportTemplateGraphInfo", "", "reportTemplateGraphInfo is null ", "  " + templateName);
					}else{
						ArrayList<GraphInformation> graphInfoList = new ArrayList<GraphInformation>();	
						ReportSetGraphInfo[] arrGraphInfo = arrTemplateReportSet[i].getReportSetGraphInfo(); 
						ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>();
						//multi layout code,arraylist of list
						ArrayList<ArrayList<GraphInformation>> graphInformationMultiList = new ArrayList<ArrayList<GraphInformation>>(); 


						if(debugLevel > 1)	Log.debugLogAlways(className, "parseListOfReportTemplateGraphInfo", "","","for report set = " + rtgInfo.getGraphName());
						for(int j = 0; j < arrGraphInfo.length; j ++){
							ReportSetGraphInfo reportSetGraphInfo = arrGraphInfo[j];
							if(reportSetGraphInfo.isDerived()){
								if (allDerivedGraphs == null)
									allDerivedGraphs = new ArrayList<ReportSetGraphInfo>();
								// Each derived entry kept here gets exactly one matching entry in
								// allDerivedGraphsUniqueKeyList below, so the two lists stay
								// parallel.
								allDerivedGraphs.add(reportSetGraphInfo);
								String formula = reportSetGraphInfo.getParsedFormula().trim();
								boolean isApplyMapping = false;
								//code added for vector mapping in derived grapps
								String[] mappedForm= null;
								// Derived mapping runs only for compare reports with mapping on
								// and a loaded list, and only for PATTERN formulas. The expression
								// is the text after the first #, trimmed, with ] removed. The
								// group is the text before the first dot, taken after the first
								// underscore when one occurs past index 0. For example,
								// d_12.5.PATTERN # Overall>Tx] gives expression Overall>Tx and
								// group 12.
								if (!this.isSkipedVectorMappingFile && vectorMappingList != null && vectorMappingList.size() > 0 && reportType == ReportUtils.COMPARE_REPORT && formula.contains("PATTERN")) {
									String expression= formula.substring(formula.indexOf("#") + 1).trim();
									String groupId = "-1";
									expression = expression.replace("]", "");
									if(formula.indexOf("_") > 0){
										groupId = rptUtilsBean.split(rptUtilsBean.split(formula, "_")[1], ".")[0]; 
									}else{
										groupId = rptUtilsBean.split(formula, ".")[0];
									}
									// When the mapping returns a different name, ignoring case,
									// the formula with the expression swapped is parsed and each
									// result is recorded. Its key goes into mappedForm, and its
									// number, name, formula and operand keys go into the shared
									// lists and the report set keys, so data for the mapped vector
									// is also requested.
									String matched = rptUtilsBean.getVectorNameFromVectorMapping(vectorMappingList, Integer.parseInt(groupId), expression);
									if(!matched.equalsIgnoreCase(expression)){
										isApplyMapping = true;
										reportDerivedExpParser.parseDerivedExp(formula.replace(expression, matched), graphNames, false);
										mappedForm= new String[reportDerivedExpParser.derGraphNum.size()];
										for( int cnt =0;cnt<reportDerivedExpParser.derGraphNum.size() ;cnt++){
											// for percentile added derivedGraphFormula , if graph is percentile reportset or slav bar. as it gives -1 for derivedGraphNum
											if(rtgInfo.getGraphType() == 1 || rtgInfo.getGraphType() == 2) {
												mappedForm[cnt] = reportDerivedExpParser.derGraphFormula.get(cnt) ; 
											}else {
												mappedForm[cnt] = reportDerivedExpParser.derGraphNum.get(cnt) +"";
											}
											derivedGraphNumbers.add(reportDerivedExpParser.derGraphNum.get(cnt));
											derivedGraphNames.add(reportDerivedExpParser.derGraphName.get(cnt));
											derivedGraphFormulas.add(reportDerivedExpParser.derGraphFormula.get(cnt));
											ArrayList<GraphUniqueKeyDTO> expressionGraphUniqueKeyDTOList = ReportUtils.getExpressionGraphNumbers(reportDerivedExpParser.derGraphFormula.get(cnt), graphNames);
											if(expressionGraphUniqueKeyDTOList !=null){
												for(int expProc=0;expProc<expressionGraphUniqueKeyDTOList.size();expProc++){
													graphUniqueKeyDTOList.add(expressionGraphUniqueKeyDTOList.get(expProc));													
												}
											}
										}
									}
								}
								ArrayList<GraphUniqueKeyDTO> derivedGraphUniqueKeys = new ArrayList<GraphUniqueKeyDTO>();
								// The original formula is parsed after the mapped one, so the loop
								// below reads the original's results, and result cnt pairs with
								// mappedForm entry cnt.
								reportDerivedExpParser.parseDerivedExp(formula, graphNames, false);
								// Each parsed result becomes one GraphInformation and one entry in
								// each shared derived list, keeping the three lists aligned.
								for( int cnt =0;cnt<reportDerivedExpParser.derGraphNum.size() ;cnt++){
									GraphInformation gi = new GraphInformation();
									gi.setDerived(true);
									gi.setDerGraphFormula(reportDerivedExpParser.derGraphFormula.get(cnt));
									// currently there is no direct way to get each formula name , for time being assigning graph name itself
									if(reportDerivedExpParser.derGraphNum.size() == 1) {
										gi.setDerGraphName(reportSetGraphInfo.getDerivedName());
									}else {
										gi.setDerGraphName(reportDerivedExpParser.derGraphName.get(cnt));
									}
									gi.setDerGraphNum(reportDerivedExpParser.derGraphNum.get(cnt));
									graphInfoList.add(gi);
									derivedGraphNumbers.add(reportDerivedExpParser.derGraphNum.get(cnt));
									// currently there is no direct way to get each formula name , for time being assigning graph name itself
									if(reportDerivedExpParser.derGraphNum.size() == 1) {
										derivedGraphNames.add(reportSetGraphInfo.getDerivedName());	
									}else {
										derivedGraphNames.add(reportDerivedExpParser.derGraphName.get(cnt));
									}
									derivedGraphFormulas.add(reportDerivedExpParser.derGraphFormula.get(cnt));
									ArrayList<GraphUniqueKeyDTO> expressionGraphUniqueKeyDTOList = ReportUtils.getExpressionGraphNumbers(reportDerivedExpParser.derGraphFormula.get(cnt), graphNames);							
									// When operand keys cannot be resolved, the result still stays
									// in graphInfoList and the shared lists; only its keys and
									// mapping pair are skipped.
									if(expressionGraphUniqueKeyDTOList == null){
										Log.errorLog(className, "parseListOfReportTemplateGraphInfo", "", "", "graphUniqueKeyDTOList are null for reportSet " + rtgInfo.getGraphName());	
									}else{

										// Records original-to-mapped pairs for
										// setAndGetPercentileData. The key is the formula for
										// types 1 and 2 and the number as text otherwise, which is
										// what that method looks up. Results past mappedForm's
										// length get no pair.
										if(isApplyMapping && mappedForm !=null && mappedForm.length >0 && cnt< mappedForm.length){
											//by default using derGraphNum as key , for percentile and slab bar derGraphFormula is the key
											if(rtgInfo.getGraphType() == 1 || rtgInfo.getGraphType() == 2) {
												vectorMappingWithOriginalVector.put( reportDerivedExpParser.derGraphFormula.get(cnt), mappedForm[cnt]);
											}else {
												vectorMappingWithOriginalVector.put( reportDerivedExpParser.derGraphNum.get(cnt) +"", mappedForm[cnt]);	
											}
										}
										// Operand keys go both to this derived graph's own list
										// and to the report set's full key list.
										for(int expProc=0;expProc<expressionGraphUniqueKeyDTOList.size();expProc++){
											derivedGraphUniqueKeys.add(expressionGraphUniqueKeyDTOList.get(expProc));
											graphUniqueKeyDTOList.add(expressionGraphUniqueKeyDTOList.get(expProc));
										}
									}
								}
								if (allDerivedGraphsUniqueKeyList == null) {
									allDerivedGraphsUniqueKeyList = new ArrayList<ArrayList<GraphUniqueKeyDTO>>();
								}
								//updating the graph type of the derived graph unique keys
								for( int ds=0;ds<derivedGraphUniqueKeys.size();ds++){
									// Stamps the report set's graph type onto each operand key
									// object; the same objects sit in graphUniqueKeyDTOList, so
									// they carry the change there too.
									if(derivedGraphUniqueKeys.get(ds) !=null){
										derivedGraphUniqueKeys.get(ds).setGraphType((byte)rtgInfo.getGraphType());
									}
								}
								allDerivedGraphsUniqueKeyList.add(derivedGraphUniqueKeys);
								if (allPercentileIds ==null)
									allPercentileIds = new ArrayList<int[]>();
								// Only percentile sets add a row, the first row of arrPercentile,
								// which must then be non-null. For other types this list does not
								// grow, so it lines up with allDerivedGraphs only when every
								// derived entry comes from a percentile set.
								if(rtgInfo.getGraphType() == 1) {
									allPercentileIds.add(rtgInfo.getArrPercentile()[0]);
								}
							}else{ // isDerived false
								String vecName = reportSetGraphInfo.getVecName();		
								// Null, empty and undefined (any case) become NA; with the default
								// template and SHOW_GROUP_DATA 0, Overall also becomes NA.
								if(vecName ==null || vecName.equalsIgnoreCase("") || vecName.equalsIgnoreCase("undefined")){
									vecName = "NA";
								} else if (isDefaultTempUsed && vecName.equals("Overall") && showGroupData == 0){
									vecName = "NA";
								}
								String groupId = reportSetGraphInfo.getGroupId() + "";
								String graphId = reportSetGraphInfo.getGraphId() + "";
								if(reportType == ReportUtils.SUMMARY_REPORT){
									// In summary reports, report sets 0 to 11 and 14 drop the
									// vector to NA when the group's vector list lacks it. The test
									// is a substring search on Arrays.toString, so a partial match
									// keeps it: Page1 against [Overall>Page1] is found and kept.
									if ((i <= 7 || i == 14 || (i >= 8 && i<=11))
											&& Arrays.toString(graphNames.getVectorNamesArrByGroupId(Integer.parseInt(groupId))).indexOf(vecName) == -1){
										vecName = "NA";
									}
									// code to handle for HTTP_RES_CODE
									if(groupId.equalsIgnoreCase("25")  && !graphNames.isGroupIdExist(25)){
										// When group 25 is missing from this run, the entry moves
										// to group 110 if that exists, else 53, with graph 1 and
										// an ALL pattern. The pattern gains a Controller> level
										// for NetCloud tests, and an Overall> level only when
										// SHOW_GROUP_DATA is 1 and the group is not 53. Not
										// NetCloud, with SHOW_GROUP_DATA 1 and group 110, gives
										// PATTERN # Overall>ALL.
										Log.debugLogAlways(className, "parseListOfReportTemplateGraphInfo", "", "", "HTTP response code group id is changed from 25 to 110 .");
										//this change is done for handling comparison of difrent versions of report set . where while  created template it might be 25 
										// but after upgrading group got changed to 110 .
										if (!graphNames.isGroupIdExist(110)) {
											groupId = "53";
										} else {
											groupId = "110";
										}

										graphId = "1";
										if(isNetCloudTest){
											if(showGroupData==1 && !groupId.equalsIgnoreCase("53")){
												vecName ="PATTERN # Controller>Overall>Overall>ALL";
											}else{
												vecName ="PATTERN # Controller>Overall>ALL";	
											}

										}else{
											if(showGroupData==1 && !groupId.equalsIgnoreCase("53")){
												vecName = "PATTERN # Overall>ALL";
											}else{
												vecName = "PATTERN # ALL";
											}

										}
										// Setting j to the last index ends the graph loop after
										// this entry, so later entries of this report set are not
										// processed.
										j=arrGraphInfo.length-1;
									}


								}

								//create normal GUI
								String[]  gGVCGUI = new String[]{groupId, graphId, vecName};
								//modify vector name incase of pattern
								gGVCGUI[2] = TemplateUtils.parseVectorInCaseOfPattern(gGVCGUI, graphNames, this.debugLevel);
								// The pattern is expanded first, then commas become semicolons, so
								// A,B becomes A;B before the key lookup.
								gGVCGUI[2] = gGVCGUI[2].replaceAll(",", ";");
								// The comma-split formula types go, with the privileges, the
								// NetCloud flag and the group names, into key building, and one
								// entry can yield several keys.
								String[] arrFormulaType = rptUtilsBean.split(rtgInfo.getFormulaType(), ",");
								GraphUniqueKeyDTO[] arrGUK = TemplateUtils.getGraphUniqueKeyDTOByRptInfo(debugLevel, gGVCGUI, graphNames, 
										testRunNum, privilages, isNetCloudTest, groupNameVector, arrFormulaType);

								// Unresolved entries are logged and skipped; continue also skips
								// setting the graph information list for this entry.
								if(arrGUK == null){
									Log.errorLog(className, "parseListOfReportTemplateGraphInfo", "", "", "graphUniqueKeyDTOList are null for reportSet " + rtgInfo.getGraphName());
									continue;
								}
								// The raw vector name from the report set, not the normalised one,
								// is used for the mapping lookup, so pairs are recorded against
								// these keys.
								if (!this.isSkipedVectorMappingFile && vectorMappingList != null && vectorMappingList.size() > 0 && reportType == ReportUtils.COMPARE_REPORT) {
									mappedVectorFromVectorMapppingFile(reportSetGraphInfo.getVecName(), Integer.parseInt(groupId), reportSetGraphInfo.getGraphId()+ "", graphNames, arrGUK, isNetCloudTest, groupNameVector, arrFormulaType);
								}
								
								if(arrGUK != null && arrGUK.length>0){
									// Adds one GraphInformation per key to the report set's
									// running list.
									graphInfoList=getGraphInformationList(graphInfoList,arrGUK);
								}

								for(int popHash=0;popHash<arrGUK.length;popHash++){
									graphUniqueKeyDTOList.add(arrGUK[popHash]);
								}
								//multi layout code
								if(rtgInfo.getChartType()== ReportUtils.MULTILAYOUT_CHART){
									// Multi-layout charts also keep each plain entry's
									// GraphInformation in its own inner list.
									graphInformationMultiList.add(getGraphInformationListForMultilayout(arrGUK));								
								}					
							}
							// The same list object is set again after each entry, so the report
							// set ends up with every entry processed.
							rtgInfo.setGraphInformationList(graphInfoList);
						}
						//multi layout code
						rtgInfo.setGraphInfoMultiList(graphInformationMultiList);												
						// The report set's key array holds the keys of all its plain and derived
						// entries, duplicates included.
						rtgInfo.setArrGraphUniqueKeyDTO(graphUniqueKeyDTOList.toArray(new GraphUniqueKeyDTO[graphUniqueKeyDTOList.size()]));
					}
				}

				//create DerivedDataDTO and add it to ReportTemplateDTO.
				DerivedDataDTO derivedDataDTO = createDerivedDataDTO();
				// Covers every derived entry this instance has appended, mapped ones included.
				reportTemplateDTO.setDerivedDataDTO(derivedDataDTO);
				//Added List for reportSet and Derived Graphs
				ArrayList<GraphUniqueKeyDTO> arrlGraphUniqueKeyDTO = processGraphUniqueKeyDTOs(reportType);
				// The combined key list leaves out percentile and slab bar sets except in
				// hierarchical and summary reports.
				reportTemplateDTO.setAllGraphUniqueKeyDTOList(arrlGraphUniqueKeyDTO);
				
				reportTemplateDTO.setReportSetGraphInfoList(allDerivedGraphs);
				reportTemplateDTO.setGraphUniqueKeyDTOListDerived(allDerivedGraphsUniqueKeyList);
				reportTemplateDTO.setArrPercentiles(allPercentileIds);
			}
		}catch(Exception e){
			Log.stackTraceLog(className, "parseTemplate", "", "", "Exception - ", e);
		}
	}

	/**
	 * Appends one GraphInformation per key to the given list and returns that same list; a null
	 * key still adds an entry with no key set.
	 */
	private ArrayList<GraphInformation> getGraphInformationList(ArrayList<GraphInformation> graphInfoList, GraphUniqueKeyDTO[] arrGUK) {
		if(debugLevel > 0)	Log.debugLogAlways(className, "getGraphInformationList", "","","arrGraphUniqueKeyDTO = "+arrGUK.length);		
		for(int cnt=0;cnt< arrGUK.length;cnt++){
			GraphInformation gi = new GraphInformation();
			if(arrGUK[cnt] != null)
				gi.setGraphUniqueKeyDTO(arrGUK[cnt]);
			graphInfoList.add(gi);
		}
		return graphInfoList;
	}
	
	// this method used for multilayout code for GUK list wont have derived formulas.
	private ArrayList<GraphInformation> getGraphInformationListForMultilayout(GraphUniqueKeyDTO[] arrGUK) {
		// Builds the same entries as getGraphInformationList, but always into a new list, so each
		// multi-layout entry gets its own.
		if(debugLevel > 0)	Log.debugLogAlways(className, "getGraphInformationListForMultilayout", "","","arrGraphUniqueKeyDTO = "+arrGUK.length);	
		ArrayList<GraphInformation> graphInfoList = new ArrayList<GraphInformation>();
		for(int cnt=0;cnt< arrGUK.length;cnt++){
			GraphInformation gi = new GraphInformation();
			if(arrGUK[cnt] != null)
				gi.setGraphUniqueKeyDTO(arrGUK[cnt]);
			graphInfoList.add(gi);
		}
		return graphInfoList;
	}

	//to set vectorName by user provided one for each graphName information.
	public PercentileDataDTO[] setAndGetPercentileDataForFavorite(GraphNames graphNames, int testRun, TestRunDataType testRunDataType,
			ArrayList<String> vectorNameList, ReportTemplateDTO reportTemplateDTO){
		// Swaps in the caller's DTO and sets the favorite flag. The flag is never cleared, so
		// later setAndGetPercentileData calls also write the DTO back.
		this.reportTemplateDTO = reportTemplateDTO;
		this.isForFavoriteReport = true;
		return setAndGetPercentileData(graphNames, testRun, testRunDataType, vectorNameList);
	}


	/**
	 * Gathers percentile (type 1) and slab bar (type 2) report sets, plus summary sets after index
	 * 14, into one PanelDataInfo per service type. processPercentileDataDTOs then builds one
	 * PercentileDataDTO per type and stores them in the DTO. Keys come from each set's
	 * GraphInformation, or, when vectorNameList is given, from its key array expanded with those
	 * vectors. Returns null on any exception or when no set qualifies.
	 */
	public PercentileDataDTO[] setAndGetPercentileData(GraphNames graphNames, int testRun, TestRunDataType testRunDataType, ArrayList<String> vectorNameList){
		try{
			if(debugLevel > 1)	Log.debugLogAlways(className, "setAndGetPercentileData", "", "", "testRunNum = " + testRun);


			long startTime = System.currentTimeMillis();
			ArrayList<ReportTemplateGraphInfo> templateInfo = reportTemplateDTO.getReportTemplateGraphInfoList();

			// The run's start time is split, and its first two parts are joined with a space. The
			// result must match MM/dd/yy HH:mm:ss and is converted to epoch milliseconds in the
			// system time zone. Fewer than two parts throws, and the method returns null.
			String executionDate = Scenario.getTestRunStartTime(testRun) + "";
			String[] strArr = rptUtilsBean.split(executionDate, "\t \t\b");
			executionDate = strArr[0] + " " + strArr[1];
			TimeZone timeZone = ExecutionDateTime.getSystemTimeZone();
			long startTimeMili = ExecutionDateTime.convertFormattedDateToMilliscond(executionDate, "MM/dd/yy HH:mm:ss", timeZone);  
			int graphType = -1;
			HashMap<Byte, PanelDataInfo> paneldataInfoMap = new HashMap<Byte, PanelDataInfo>();
			for(int i = 0; i < templateInfo.size(); i ++){
				ArrayList<GraphUniqueKeyDTO> graphUniqueKeyList = null;
				ArrayList<String> derivedExpList = null;
				ReportTemplateGraphInfo rtgInfo  = templateInfo.get(i);
				ArrayList<GraphInformation> graphInfoList = rtgInfo.getGraphInformationList();

				// Sets without graph info are skipped before the type check.
				if(graphInfoList == null ||  graphInfoList.size() ==0) continue;
				graphType = rtgInfo.getGraphType();

				// percentile (1) and slab bar (2) graphs, and summary report sets after index 14
				if(graphType == 1 || graphType == 2 || isSummaryReport && i>14) {

					// The condition above groups as type 1, or type 2, or a summary report with
					// index above 14; with vectorNameList given, the set's key array must be
					// non-null.
					GraphUniqueKeyDTO[] arrGUK = rtgInfo.getArrGraphUniqueKeyDTO();
					graphUniqueKeyList = new ArrayList<GraphUniqueKeyDTO>(); 
					ArrayList<String> graphNumberList = new ArrayList<String>();

					// With user vectors, each key is kept and followed by one new key per user
					// vector, made by swapping the second level of its > path. Overall>Page1>Tx
					// with [G1, G2] gives Overall>G1>Tx and Overall>G2>Tx. A two-level A>B gives
					// A>G1, and a single-level Overall is copied unchanged. Derived graphs are not
					// handled here, so derivedExpList stays null.
					if(vectorNameList !=null){
						for(int vkCount =0 ;vkCount< arrGUK.length;vkCount++){
							// Every key or formula gets one CONTROLLER tag in graphNumberList, in
							// the same order.
							String graphNumber = "CONTROLLER";
							GraphUniqueKeyDTO gukDTO = arrGUK[vkCount];
							graphUniqueKeyList.add(gukDTO);
							graphNumberList.add(graphNumber);
							String[] arrVecNameSplit = gukDTO.getVectorName().split(">");
							String vectorNameBuilder = ""; 
							for(int secondVec = 0; secondVec < vectorNameList.size(); secondVec++){
								vectorNameBuilder = "";
								for(int count = 0; count < arrVecNameSplit.length; count ++){	
									if(count == 1 && count == (arrVecNameSplit.length-1)){
										vectorNameBuilder = vectorNameBuilder + vectorNameList.get(secondVec);
									}else if(count == 1){
										vectorNameBuilder = vectorNameBuilder + vectorNameList.get(secondVec) +  ">";
									}else if(count == (arrVecNameSplit.length-1)){
										vectorNameBuilder = vectorNameBuilder + arrVecNameSplit[count];
									}else{
										vectorNameBuilder = vectorNameBuilder + arrVecNameSplit[count] + ">";
									}																										
								}
								GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(gukDTO.getGroupId() ,gukDTO.getGraphId(),vectorNameBuilder,graphNames);
								graphUniqueKeyList.add(graphUniqueKeyDTO);
								graphNumberList.add(graphNumber);
							}					
						}
						if(debugLevel>0) Log.debugLogAlways(className, "setAndGetPercentileData", "", "", "graphUniqueKeyList = "+graphUniqueKeyList);
					}else{	
						// Without user vectors, derived formulas go to derivedExpList and plain
						// keys to graphUniqueKeyList. With mapping on, a formula or vector found
						// in vectorMappingWithOriginalVector is followed right away by its mapped
						// counterpart, so both runs' data are requested.
						int count = 0;
						if(graphInfoList != null && graphInfoList.size() > 0 ){
							derivedExpList = new ArrayList<String>();
							for(int q=0;q<graphInfoList.size();q++){

								GraphInformation graphInformation = graphInfoList.get(q);
								if(graphInformation.isDerived()){
									derivedExpList.add(graphInformation.getDerGraphFormula());
									graphNumberList.add("CONTROLLER");
									//for further percentile data ,  passing original data also
									if (!this.isSkipedVectorMappingFile && this.vectorMappingWithOriginalVector.size()>0 
											&& this.vectorMappingWithOriginalVector.containsKey(graphInformation.getDerGraphFormula())) {
										// Only formula keys can match here; the parse writes those
										// for percentile and slab bar sets.
										String origDerFormula = this.vectorMappingWithOriginalVector.get(graphInformation.getDerGraphFormula());
										derivedExpList.add(origDerFormula);
										graphNumberList.add("CONTROLLER");
									}
								}else{
									graphUniqueKeyList.add(graphInformation.getGraphUniqueKeyDTO());
									graphNumberList.add("CONTROLLER");
									if (!this.isSkipedVectorMappingFile && this.vectorMappingWithOriginalVector.size()>0 
											&& this.vectorMappingWithOriginalVector.containsKey(graphInformation.getGraphUniqueKeyDTO().getVectorName())) {
										// The mapped key keeps the group, graph and stats type of
										// the original and swaps only the vector name.
										String originalV=this.vectorMappingWithOriginalVector.get(graphInformation.getGraphUniqueKeyDTO().getVectorName());
										short graphId = graphInformation.getGraphUniqueKeyDTO().getGraphId();
										int groupId = graphInformation.getGraphUniqueKeyDTO().getGroupId();
										byte statsType = graphInformation.getGraphUniqueKeyDTO().getGraphStatsType();
										GraphUniqueKeyDTO origGUK=new GraphUniqueKeyDTO(groupId, Short.parseShort(graphId+""), originalV, statsType , graphNames);
										graphUniqueKeyList.add(origGUK);
										graphNumberList.add("CONTROLLER");
										
									}
								}
								++count;
							}
						}
					}		    		

					// Time window, phase and key all come from the single testRunDataType, so
					// every panel shares them.
					String startTime_Str = testRunDataType.getStartDateTime();	
					String endTime_Str = testRunDataType.getEndDateTime();
					String phaseName = testRunDataType.getPhaseName();
					String key = testRunDataType.getHMapKey();
					// Service type 0 serves percentile sets and summary sets after index 14, and 1
					// serves slab bar sets, so a type 2 set lands in panel 1.
					int percenServiceType = 1;
					if(graphType == 1 || isSummaryReport && i>14  ){
						percenServiceType = 0;						
					}

					// The first set of a service type creates its panel with all parameters. Later
					// sets fill whichever list the panel still lacks, derived formulas first. Only
					// when neither list is missing are both of a set's lists appended.
					if(paneldataInfoMap.get((byte)percenServiceType) == null){						
						PanelDataInfo panelDataInfo  = paneldataInfoMap.get((byte)percenServiceType);
						if(panelDataInfo == null) panelDataInfo = new PanelDataInfo(debugLevel);
						panelDataInfo.setAllParams(graphUniqueKeyList,derivedExpList,startTime_Str , endTime_Str , 
								phaseName , testRunDataType , key , graphNumberList , startTimeMili);
						paneldataInfoMap.put((byte)percenServiceType, panelDataInfo);

					}else{
						PanelDataInfo panelDataInfo  = paneldataInfoMap.get((byte)percenServiceType);
						if( panelDataInfo.getDerivedExpList() == null && derivedExpList != null){
							panelDataInfo.setDerivedExpList(derivedExpList);
						}else if ( panelDataInfo.getGraphUniqueKeyList() == null && graphUniqueKeyList !=null){
							panelDataInfo.setGraphUniqueKeyList(graphUniqueKeyList);
						}else{
							if(graphUniqueKeyList !=null) panelDataInfo.addGraphUniqueKeyDTO(graphUniqueKeyList);
							if(derivedExpList != null) panelDataInfo.addDerivedExpList(derivedExpList);
						}
						paneldataInfoMap.put((byte)percenServiceType, panelDataInfo);
					}
				}
			}
			//We will have one PercentileDataDTO for each percentile service type.
			PercentileDataDTO[] arrPercentileDataDTO =  processPercentileDataDTOs(testRun,paneldataInfoMap);
			// Elapsed time is logged both in whole seconds and in milliseconds.
			long totalTime = System.currentTimeMillis() - startTime;
			if(debugLevel > 1)	Log.debugLogAlways(className, "setAndGetPercentileData", "", "", "Total time taken to get and set " +
					"percentile data is = " + (totalTime/1000L) + " secs ," + totalTime + " ms."); 

			// Favorite reports write the DTO back through the setter; it now holds the percentile
			// DTOs stored by processPercentileDataDTOs.
			if(isForFavoriteReport)
				this.setReportTemplateDTO(reportTemplateDTO);

			return arrPercentileDataDTO;
		}catch(Exception e){
			Log.stackTraceLog(className, "setAndGetPercentileData", "", "", "Exception - ", e);
			return null;
		}
	}

	//this function will create & set PercentileDataDTOs object into reportTemplateDTO.
	private PercentileDataDTO[] processPercentileDataDTOs(int testRunNum, HashMap<Byte, PanelDataInfo> paneldataInfoMap){
		// Wraps each panel in its own single-element list and PercentileDataDTO, tagged with the
		// service type byte as graph type. All of them go to PercentileDataProcessor, whose array
		// is stored in reportTemplateDTO and returned. HashMap iteration decides array order, so
		// readers should use getGraphType rather than position. An empty map returns null and
		// leaves the DTO untouched.
		try{
			if(debugLevel > 0)	Log.debugLogAlways(className, "processPercentileDataDTOs", "", "", "method called.");
			if(paneldataInfoMap == null || paneldataInfoMap.size() == 0){
				Log.errorLog(className, "processPercentileDataDTOs", "", "", "paneldataInfoMap is null.");
				return null;
			}

			PercentileDataDTO[] arrPercentileDataDTO =  new PercentileDataDTO[paneldataInfoMap.size()];
			//assign precentiles
			int count = 0;
			for (Map.Entry<Byte, PanelDataInfo> entry : paneldataInfoMap.entrySet()) {
				Byte byteKey = entry.getKey();
				PanelDataInfo object = entry.getValue();
				ArrayList<PanelDataInfo> object_list = new ArrayList<PanelDataInfo>();
				object_list.add(object);
				PercentileDataDTO percentileDataDTO = new PercentileDataDTO(testRunNum, object_list, debugLevel);
				percentileDataDTO.setGraphType(byteKey);
				arrPercentileDataDTO[count] = percentileDataDTO;
				count ++;
			}

			PercentileDataProcessor percentileDataProcessor = new PercentileDataProcessor(arrPercentileDataDTO);
			reportTemplateDTO.setArrPercentileDataDTO(percentileDataProcessor.getArrPercentileDataDTO());
			return percentileDataProcessor.getArrPercentileDataDTO();
		}catch(Exception e){
			Log.stackTraceLog(className, "processPercentileDataDTOs", "", "", "Exception - ", e);
			return null;
		}
	}

	//collect derived information and create object of DerivedDataDTO.
	private DerivedDataDTO createDerivedDataDTO(){
		// Snapshots the three shared derived lists into arrays. The loop is bounded by the formula
		// count, so the lists must be equal in length; a shorter number or name list throws, and
		// the method returns null. Entries pile up over every parse on this instance and are never
		// removed.
		try{
			if(debugLevel > 0)	Log.debugLogAlways(className, "createDerivedDataDTO", "", "", "Creating DerivedDataDTO ...");
			int[] arrDerivedGraphNumber = new int[this.derivedGraphNumbers.size()];
			String[] arrDerivedGraphName = new String[this.derivedGraphNames.size()];
			String[] arrDerivedGraphFormula = new String[this.derivedGraphFormulas.size()];

			for(int i = 0; i < arrDerivedGraphFormula.length; i ++){
				arrDerivedGraphNumber[i] = this.derivedGraphNumbers.get(i);
				arrDerivedGraphName[i] = this.derivedGraphNames.get(i);
				arrDerivedGraphFormula[i] = this.derivedGraphFormulas.get(i);
			}

			DerivedDataDTO derivedDataDTO = new DerivedDataDTO();
			derivedDataDTO.setArrDerivedGraphFormula(arrDerivedGraphFormula);
			derivedDataDTO.setArrDerivedGraphName(arrDerivedGraphName);
			derivedDataDTO.setArrDerivedGraphNumber(arrDerivedGraphNumber);

			return derivedDataDTO;
		}catch(Exception e){
			Log.stackTraceLog(className, "createDerivedDataDTO", "", "", "Exception - ", e);
			return null;
		}
	}

	// this method iterate all graphs and sets their unique keys
	private ArrayList<GraphUniqueKeyDTO> processGraphUniqueKeyDTOs(int reportType) {
		// Flattens every report set's key array into one list, keeping duplicates and skipping
		// null arrays. Percentile and slab bar sets are left out unless the report is hierarchical
		// or summary. Returns null on exception, for example when the graph info list is null.
		try {
			if (debugLevel > 0) Log.debugLogAlways(className, "processGraphUniqueKeyDTOs", "", "", "method called.");
			ArrayList<GraphUniqueKeyDTO> arrlGraphUniqueKeyDTO = new ArrayList<GraphUniqueKeyDTO>();
			ArrayList<ReportTemplateGraphInfo> templateInfo = reportTemplateDTO.getReportTemplateGraphInfoList();
			for (int i = 0; i < templateInfo.size(); i++) {
				ReportTemplateGraphInfo rtgInfo = templateInfo.get(i);
				int graphType = rtgInfo.getGraphType();
				if (graphType == 2
						|| graphType == 1) {
					if (reportType != ReportUtils.HIERARCHICAL_REPORT
							&& reportType != ReportUtils.SUMMARY_REPORT)
						continue;
				}
				GraphUniqueKeyDTO[] arrgukDTO = rtgInfo
						.getArrGraphUniqueKeyDTO();
				if (arrgukDTO != null) {
					for (int gukCount = 0; gukCount < arrgukDTO.length; gukCount++) {
						arrlGraphUniqueKeyDTO.add(arrgukDTO[gukCount]);
					}
				}
			}

			return arrlGraphUniqueKeyDTO;
		} catch (Exception e) {
			Log.stackTraceLog(className, "processGraphUniqueKeyDTOs", "", "",
					"Exception - ", e);
			return null;
		}
	}

	/**
	 * Finds a mapped vector for one plain graph entry in three steps and records
	 * original-to-mapped vector pairs for the percentile step. An exact mapping builds keys for
	 * the mapped vector and pairs them by index with arrGUK. Failing that, a wildcard match does
	 * the same. Failing both, each key's own vector is looked up and stored only when it maps
	 * elsewhere and has no pair yet.
	 */
	public void mappedVectorFromVectorMapppingFile(String defaultVecName, int groupId, String graphId, GraphNames graphNames,
			GraphUniqueKeyDTO[] arrGUK, boolean isNetCloudTest, Vector<String> groupNameVector, String[] arrFormulaType) {
		try {
			String reportSetVecName = defaultVecName;
			// PATTERN # Overall>ALL is looked up as Overall>ALL, and on a match the prefix is put
			// back so the pattern is expanded again.
			if (defaultVecName.contains("PATTERN")) {
				defaultVecName = defaultVecName.substring(defaultVecName.indexOf("#") + 1).trim();
			}
			if(debugLevel > 1) Log.debugLogAlways(className, "mappedVectorFromVectorMapppingFile", "","" , " with vec name" + defaultVecName);
			String matchedVector = rptUtilsBean.getVectorNameFromVectorMapping(vectorMappingList, groupId, defaultVecName);
			String gGVC[] = new String[3];
			gGVC[0] = groupId + "";
			gGVC[1] = graphId;

			// A different name, ignoring case, counts as a mapping hit.
			if (!matchedVector.equalsIgnoreCase(defaultVecName)) {
				if(debugLevel > 2) Log.debugLogAlways(className, "mappedVectorFromVectorMapppingFile", "", "", "vecname is same as report set graph in vecmapping file");
				if(reportSetVecName.contains("PATTERN")){
					matchedVector="PATTERN # "+ matchedVector;
				}
				gGVC[2] = matchedVector;
				gGVC[2] = TemplateUtils.parseVectorInCaseOfPattern(gGVC, graphNames, this.debugLevel);
				gGVC = new String[]{gGVC[0], gGVC[1], gGVC[2]};
				gGVC[2] = gGVC[2].replaceAll(",", ";");
				GraphUniqueKeyDTO[] arrNewGUK = TemplateUtils.getGraphUniqueKeyDTOByRptInfo(debugLevel, gGVC, graphNames, 
						testRunNum, privilages, isNetCloudTest, groupNameVector, arrFormulaType);
				mappVectorWithMappingFile(arrGUK, arrNewGUK);
			}else{
				
				String matchedVectorWithRegex =getVectorNameFromVectorMappingWithRegex(vectorMappingList, groupId,  defaultVecName);
				
				if(!matchedVectorWithRegex.equalsIgnoreCase(defaultVecName)){
					if(debugLevel > 2) Log.debugLogAlways(className, "mappedVectorFromVectorMapppingFile", "", "", "vecname is matched with regex  in vecmapping file");
					
					if( graphNames.isGroupTypeVector(groupId) ){
						// For group-type vectors the wildcard result goes through
						// ReportTemplate.createModifiedList; unlike the exact branch, it is not
						// pattern-expanded before the key lookup.
						matchedVectorWithRegex = ReportTemplate.createModifiedList(matchedVectorWithRegex, graphNames,  groupId, "", this.debugLevel);
					}
				
					gGVC[2] = matchedVectorWithRegex;
					gGVC[2] = gGVC[2].replaceAll(",", ";");
					
					GraphUniqueKeyDTO[] arrNewGUK = TemplateUtils.getGraphUniqueKeyDTOByRptInfo(debugLevel, gGVC, graphNames, 
							testRunNum, privilages, isNetCloudTest, groupNameVector, arrFormulaType);
					mappVectorWithMappingFile(arrGUK, arrNewGUK);
				}else{
					
					if(debugLevel > 2) Log.debugLogAlways(className, "mappedVectorFromVectorMapppingFile", "", "", "condition matched.");
					for (int i = 0; i < arrGUK.length; i++) {
						String vectorNameGUK = arrGUK[i].getVectorName();
						// Vectors that already have a pair, for example from an earlier entry,
						// keep it.
						if(!vectorMappingWithOriginalVector.containsKey(vectorNameGUK)){
							String matchedVector_Temp = rptUtilsBean.getVectorNameFromVectorMapping(vectorMappingList, arrGUK[i].getGroupId(), arrGUK[i].getVectorName());
							if (debugLevel > 2) Log.debugLogAlways(className, "parseListOfReportTemplateGraphInfo", "", "", " with vec name" + arrGUK[i].getVectorName() + ",matchedVector=" + matchedVector_Temp);
							if (!matchedVector_Temp.equalsIgnoreCase(vectorNameGUK)) {
								vectorMappingWithOriginalVector.put(vectorNameGUK, matchedVector_Temp);
							}
						}
					}
				}
			}
			
		} catch (Exception e) {
			Log.stackTraceLog(className, "mappedVectorFromVectorMapppingFile", "", "", "Exception - ", e);
		}
	}
	
	
	/**
	 * Checks mapping entries in list order and returns on the first fit. In both names, * becomes
	 * .*, + becomes .+, and ALL or All becomes .*, so Overall>* becomes Overall>.* and matches
	 * Overall>Page1. A -1 group on either side matches any group: the old pattern yields the new
	 * name, while the new name as a raw regex yields the input unchanged. Otherwise the old
	 * pattern needs the same old group, and the new pattern the same new group.
	 */
	public  String getVectorNameFromVectorMappingWithRegex(
			ArrayList<VectorMappingDTO> vectorMappingList,
			int origGroupId, String origVectorName) {
		
		try{
			Log.debugLog(className, "getVectorNameFromVectorMappingWithRegex", "", "", "Method Called. for groupId = "+origGroupId +", vecName = "+ origVectorName);
		
			// No list, an empty list, no match, or any exception such as an invalid pattern
			// returns the input unchanged.
			if (vectorMappingList == null || vectorMappingList.size() == 0)
				return origVectorName;
			
			for (int i = 0; i < vectorMappingList.size(); i++) {
				VectorMappingDTO mappingDTO = vectorMappingList.get(i);
				String oldVectorName = mappingDTO.getOldVectorName();
				int oldGroupId = mappingDTO.getOldGroupId();
				int newGroupId = mappingDTO.getNewGroupId();
				String newVectorName = mappingDTO.getNewVectorName();
				
				String OldVecRegEx=oldVectorName.replace("*", ".*").replace("+", ".+").replace("ALL", ".*").replace("All", ".*");
				String NewVecRegEx=newVectorName.replace("*", ".*").replace("+", ".+").replace("ALL", ".*").replace("All", ".*");
				
				if((oldGroupId == -1 || newGroupId == -1) && (Pattern.compile(OldVecRegEx).matcher(origVectorName).matches())){	 
					Log.debugLog(className, "getVectorNameFromVectorMappingWithRegex", "", "", "Method Called. for groupId = "+origGroupId +", vecName = "+ origVectorName+", found vector name = "+ newVectorName );
					return newVectorName;
				} else if((oldGroupId == -1 || newGroupId == -1) && (Pattern.compile(newVectorName).matcher(origVectorName).matches())){
					Log.debugLog(className, "getVectorNameFromVectorMappingWithRegex", "", "", "Method Called. for groupId = "+origGroupId +", vecName = "+ origVectorName+", found vector name = "+ oldVectorName );
					return origVectorName;
				} else if (origGroupId == oldGroupId && ( Pattern.compile(OldVecRegEx).matcher(origVectorName).matches())) {
					Log.debugLog(className, "getVectorNameFromVectorMappingWithRegex", "", "", "Method Called. for groupId = "+origGroupId +", vecName = "+ origVectorName+", found vector name = "+ newVectorName );
					return newVectorName;
				} else if (origGroupId == newGroupId && ( Pattern.compile(NewVecRegEx).matcher(origVectorName).matches())) {
					Log.debugLog(className, "getVectorNameFromVectorMappingWithRegex", "", "", "Method Called. for groupId = "+origGroupId +", vecName = "+ origVectorName+", found vector name = "+ oldVectorName );
					return oldVectorName;
				}
				
			}
			
			Log.debugLog(className, "getVectorNameFromVectorMappingWithRegex", "", "", "Method Called. for groupId = "+origGroupId +", vecName = "+ origVectorName+", Not found vector and returning = "+origVectorName);
			return origVectorName;
			
		}catch(Exception ex){
			Log.stackTraceLog(className, "getVectorNameFromVectorMappingWithRegex", "", "", "Exception - ", ex);
			return origVectorName;
		}
		
	}
	
	
	/**
	 * Pairs old and new keys by position, storing each old vector name with the new one. Old keys
	 * beyond the new array's length are ignored, and existing pairs are overwritten. A null new
	 * array throws and is only logged.
	 */
	private void mappVectorWithMappingFile(GraphUniqueKeyDTO[] arrGUK, GraphUniqueKeyDTO[] arrNewGUK) {
		try{
			if (debugLevel > 0) Log.debugLogAlways(className, "mappVectorWithMappingFile", "", "", "method called with "+arrGUK.length+","+arrNewGUK.length);
			for (int cnt = 0; cnt < arrGUK.length; cnt++) {
				if(cnt<arrNewGUK.length){
					vectorMappingWithOriginalVector.put(arrGUK[cnt].getVectorName(), arrNewGUK[cnt].getVectorName());	
				}
			}
			
		}catch(Exception ex){
			Log.stackTraceLog(this.className, "", "", "mappVectorWithMappingFile","Exception - ", ex);
		}
		
	}


	/**
	 * Appends eight fixed report sets for the overview section: seven single-graph sets on one
	 * vector name and a six-graph percentile set. The vector name comes from
	 * ReportUtils.getVectorName, with isController forced true when the virtual users group
	 * hierarchy starts with Controller. Nothing already in reportSetList is touched, and an
	 * exception stops appending with only a log.
	 */
	public void createRptTmpObjDataForPerSummForOverView(ArrayList<TemplateReportSet> reportSetList, GraphNames graphNames, boolean isController, int testRunNum){
		if(debugLevel > 0)	Log.debugLogAlways(className, "createRptTmpObjDataForPerSummForOverView", "","","method called.");
		try{
			// Serves only as the outer instance needed to create inner TemplateReportSet objects,
			// each of which in turn creates its inner ReportSetGraphInfo.
			TemplateJsonDTO templateObj = new TemplateJsonDTO();
			if(graphNames.getHirarchicalComponentByGroupId(ReportUtils.VUSERS_GROUP_ID) != null) {
				// Only the first > level of the hierarchy is compared, ignoring case and
				// surrounding spaces.
				String[] vectorNames =rptUtilsBean.split(graphNames.getHirarchicalComponentByGroupId(ReportUtils.VUSERS_GROUP_ID), ">");
				if(!isController && vectorNames[0].trim().equalsIgnoreCase("Controller")) {
					isController = true;
				}
			}
			String vectorName = ReportUtils.getVectorName(testRunNum, isController);
			TemplateReportSet reportSet_temp =null;
			TemplateReportSet.ReportSetGraphInfo[] arrTemplate_temp =null;
			TemplateReportSet.ReportSetGraphInfo rptSetGraph_temp =null;
			/*********************		Concurrent Users Chart start	*********************************/
			reportSet_temp = templateObj.new TemplateReportSet();
			arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[1];
			rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
			rptSetGraph_temp.setGroupId(ReportUtils.VUSERS_GROUP_ID);
			rptSetGraph_temp.setGraphId(ReportUtils.TOTAL_VUSERS);
			rptSetGraph_temp.setVecName(vectorName);
			arrTemplate_temp[0] = rptSetGraph_temp;
			reportSet_temp.setReportSetName("Overview_Concurrent_Users");
			// Single-graph sets in this class use data type 0, slab bar sets 2, and the combined
			// percentile sets 1.
			reportSet_temp.setDataType(0);
			reportSet_temp.setChartType(ReportUtils.NORMAL_PERCENTILE_LINE);
			reportSet_temp.setRptSetPerSumm(true);
			reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
			reportSetList.add(reportSet_temp);
			/*********************		Concurrent Users Chart end	*********************************/

			/*********************		Average Transactions Response Time chart start	*********************************/
			reportSet_temp = templateObj.new TemplateReportSet();
			arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[1];
			rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
			rptSetGraph_temp.setGroupId(ReportUtils.TRANSACTIONS_GROUP_ID);
			rptSetGraph_temp.setGraphId(ReportUtils.AVG_TRANSACTIONS_RES_TIME_SEC_GRAPH_ID);
			rptSetGraph_temp.setVecName(vectorName);
			arrTemplate_temp[0] = rptSetGraph_temp;
			reportSet_temp.setReportSetName("Overview_Average_Transactions_Response_Time");
			reportSet_temp.setDataType(0);
			reportSet_temp.setChartType(ReportUtils.NORMAL_PERCENTILE_LINE);
			reportSet_temp.setRptSetPerSumm(true);
			reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
			reportSetList.add(reportSet_temp);

			/*********************		Average Transactions Response Time chart end	*********************************/

			/*********************		Transactions Per Second Chart start	*********************************/
			reportSet_temp = templateObj.new TemplateReportSet();
			arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[1];
			rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
			rptSetGraph_temp.setGroupId(ReportUtils.TRANSACTIONS_GROUP_ID);
			rptSetGraph_temp.setGraphId(ReportUtils.TRANSACTIONS_COM_PER_SEC_GRAPH_ID);
			rptSetGraph_temp.setVecName(vectorName);
			arrTemplate_temp[0] = rptSetGraph_temp;
			reportSet_temp.setReportSetName("Overview_Transactions_Count_Per_Sec");
			reportSet_temp.setDataType(0);
			reportSet_temp.setChartType(ReportUtils.NORMAL_PERCENTILE_LINE);
			reportSet_temp.setRptSetPerSumm(true);
			reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
			reportSetList.add(reportSet_temp);
			/*********************		Transactions Per Second Chart end	*********************************/

			/*********************		Session Response time Chart start	*********************************/                     
			reportSet_temp = templateObj.new TemplateReportSet();
			arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[1];
			rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
			rptSetGraph_temp.setGroupId(ReportUtils.SESSION_GROUP_ID);
			rptSetGraph_temp.setGraphId(ReportUtils.SESSION_RESPONSE_TIME_SECS_GRAPH_ID);
			rptSetGraph_temp.setVecName(vectorName);
			arrTemplate_temp[0] = rptSetGraph_temp;
			reportSet_temp.setReportSetName("Overview_Session_Response_Time_Secs");
			reportSet_temp.setDataType(0);
			reportSet_temp.setChartType(ReportUtils.NORMAL_PERCENTILE_LINE);
			reportSet_temp.setRptSetPerSumm(true);
			reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
			reportSetList.add(reportSet_temp);
			/*********************		Session Response time Chart end		*********************************/

			/*********************		Session Count Per Second Chart start	*********************************/
			reportSet_temp = templateObj.new TemplateReportSet();
			arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[1];
			rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
			rptSetGraph_temp.setGroupId(ReportUtils.SESSION_GROUP_ID);
			rptSetGraph_temp.setGraphId(ReportUtils.SESSION_COMPLETED_PER_MINTUE_GRAPH_ID);
			rptSetGraph_temp.setVecName(vectorName);
			arrTemplate_temp[0] = rptSetGraph_temp;
			reportSet_temp.setReportSetName("Overview_Session_Count_Per_Sec");
			reportSet_temp.setDataType(0);
			reportSet_temp.setChartType(ReportUtils.NORMAL_PERCENTILE_LINE);
			reportSet_temp.setRptSetPerSumm(true);
			reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
			reportSetList.add(reportSet_temp);

			/*********************		Session Count Per Second Chart end		*********************************/

			/*********************		Transactions Errors  Chart start		*******************************/
			reportSet_temp = templateObj.new TemplateReportSet();
			arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[1];
			rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
			rptSetGraph_temp.setGroupId(ReportUtils.TRANSACTIONS_GROUP_ID);
			rptSetGraph_temp.setGraphId(ReportUtils.TRANSACTIONS_FAIL_TIME_SEC_GRAPH_ID);
			rptSetGraph_temp.setVecName(vectorName);
			arrTemplate_temp[0] = rptSetGraph_temp;
			reportSet_temp.setReportSetName("Overview_Transactions_Errors");
			reportSet_temp.setDataType(0);
			reportSet_temp.setChartType(ReportUtils.BAR_CHART);
			// Error counts are drawn as a bar chart with formula type 3, as are the other error
			// bar sets here.
			reportSet_temp.setFormulaType("3");
			reportSet_temp.setRptSetPerSumm(true);
			reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
			reportSetList.add(reportSet_temp);
			/*********************		Transactions Errors  Chart end		*******************************/


			/*********************		TransactionsErrorsPer	Chart start		*******************************/
			reportSet_temp = templateObj.new TemplateReportSet();
			arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[1];
			rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
			rptSetGraph_temp.setGroupId(ReportUtils.TRANSACTIONS_GROUP_ID);
			rptSetGraph_temp.setGraphId(ReportUtils.TRANSACTIONS_FAIL_PER_GRAPH_ID);
			rptSetGraph_temp.setVecName(vectorName);
			arrTemplate_temp[0] = rptSetGraph_temp;
			reportSet_temp.setReportSetName("Overview_Transactions_Errors_Per");
			reportSet_temp.setDataType(0);
			reportSet_temp.setChartType(ReportUtils.LINE_CHART);
			reportSet_temp.setRptSetPerSumm(true);
			reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
			reportSetList.add(reportSet_temp);
			/*********************		TransactionsErrorsPer	Chart end		*******************************/

			/*********************		SummaryReport 6 Chart start		*******************************/
			reportSet_temp = templateObj.new TemplateReportSet();
			// Holds all six graphs of the section in one set, with chart type 0 and percentiles
			// from configuration, defaulting to 50,80,90,95,99.
			arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[6];
			rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
			rptSetGraph_temp.setGroupId(ReportUtils.VUSERS_GROUP_ID);
			rptSetGraph_temp.setGraphId(ReportUtils.TOTAL_VUSERS);
			rptSetGraph_temp.setVecName(vectorName);
			arrTemplate_temp[0] = rptSetGraph_temp;
			rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
			rptSetGraph_temp.setGroupId(ReportUtils.TRANSACTIONS_GROUP_ID);
			rptSetGraph_temp.setGraphId(ReportUtils.AVG_TRANSACTIONS_RES_TIME_SEC_GRAPH_ID);
			rptSetGraph_temp.setVecName(vectorName);
			arrTemplate_temp[1] = rptSetGraph_temp;
			rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
			rptSetGraph_temp.setGroupId(ReportUtils.TRANSACTIONS_GROUP_ID);
			rptSetGraph_temp.setGraphId(ReportUtils.TRANSACTIONS_COM_PER_SEC_GRAPH_ID);
			rptSetGraph_temp.setVecName(vectorName);
			arrTemplate_temp[2] = rptSetGraph_temp;
			rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
			rptSetGraph_temp.setGroupId(ReportUtils.SESSION_GROUP_ID);
			rptSetGraph_temp.setGraphId(ReportUtils.SESSION_RESPONSE_TIME_SECS_GRAPH_ID);
			rptSetGraph_temp.setVecName(vectorName);
			arrTemplate_temp[3] = rptSetGraph_temp;
			rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
			rptSetGraph_temp.setGroupId(ReportUtils.SESSION_GROUP_ID);
			rptSetGraph_temp.setGraphId(ReportUtils.SESSION_COMPLETED_PER_MINTUE_GRAPH_ID);
			rptSetGraph_temp.setVecName(vectorName);
			arrTemplate_temp[4] = rptSetGraph_temp;
			rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
			rptSetGraph_temp.setGroupId(ReportUtils.HTTP_REQUESTS_GROUP_ID);
			rptSetGraph_temp.setGraphId(ReportUtils.HTTP_RESPONSE_TIME_GRAPH_ID);
			rptSetGraph_temp.setVecName(vectorName);
			arrTemplate_temp[5] = rptSetGraph_temp;

			reportSet_temp.setReportSetName("percentileDataOfTransactionTime");
			reportSet_temp.setChartType(0);
			reportSet_temp.setDataType(1);
			reportSet_temp.setPercentileSelected(Config.getIntValue("netstorm.execution.percentiles", "50,80,90,95,99"));
			reportSet_temp.setRptSetPerSumm(true);
			reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
			reportSetList.add(reportSet_temp);
		}catch(Exception ex){
			Log.stackTraceLog(this.className, "createRptTmpObjDataForPerSummForOverView", "", "","Exception", ex);
		}		
	}

	/**
	 * Appends transaction sets only when the transaction stats group has vectors; otherwise
	 * nothing is added. Four overview sets use the computed vector name. Each kept transaction
	 * vector adds four sets (line, slab bar, errors and per second) named after the vector plus a
	 * suffix. A four-graph percentile set closes the section.
	 */
	public void createRptTmpObjDataForPerSummForTransactions(ArrayList<TemplateReportSet> reportSetList, GraphNames graphNames, boolean isController, int testRunNum){
		if(debugLevel > 0)	Log.debugLogAlways(className, "createRptTmpObjDataForPerSummForTransactions", "","","method called.");
		try{
			TemplateJsonDTO templateObj = new TemplateJsonDTO();
			TemplateReportSet reportSet_temp =null;
			TemplateReportSet.ReportSetGraphInfo[] arrTemplate_temp =null;
			TemplateReportSet.ReportSetGraphInfo rptSetGraph_temp =null;
			String vectorName = "";

			/*********************		Transactions Overview Chart start	*********************************/
			String[] vecNames = graphNames.getVectorNamesArrByGroupId(ReportUtils.TRANSACTION_STATS_GROUP_ID);
			if(vecNames != null && vecNames.length > 0){
				// When the group has vectors its hierarchy must exist; its first level decides the
				// Controller switch, as in the other sections.
				String[] vectorNames =rptUtilsBean.split(graphNames.getHirarchicalComponentByGroupId(ReportUtils.TRANSACTION_STATS_GROUP_ID), ">");
				if(!isController && vectorNames[0].trim().equalsIgnoreCase("Controller")) {
					isController = true;
				}
				vectorName = ReportUtils.getVectorName(testRunNum, isController);

				reportSet_temp = templateObj.new TemplateReportSet();
				arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[1];
				rptSetGraph_temp = null;
				rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
				rptSetGraph_temp.setGroupId(ReportUtils.TRANSACTIONS_GROUP_ID);
				rptSetGraph_temp.setGraphId(ReportUtils.AVG_TRANSACTIONS_RES_TIME_SEC_GRAPH_ID);
				rptSetGraph_temp.setVecName(vectorName);
				arrTemplate_temp[0] = rptSetGraph_temp;
				reportSet_temp.setReportSetName("Transaction_Overview");
				reportSet_temp.setDataType(0);
				reportSet_temp.setChartType(ReportUtils.NORMAL_PERCENTILE_LINE);
				reportSet_temp.setRptSetPerSumm(true);
				reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
				reportSetList.add(reportSet_temp);
				/*********************		Transactions Overview Chart end	*********************************/

				/*********************		Transactions Overview Slab Bar Chart start	*********************************/
				reportSet_temp = templateObj.new TemplateReportSet();
				arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[1];
				rptSetGraph_temp = null;
				rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
				rptSetGraph_temp.setGroupId(ReportUtils.TRANSACTIONS_GROUP_ID);
				rptSetGraph_temp.setGraphId(ReportUtils.AVG_TRANSACTIONS_RES_TIME_SEC_GRAPH_ID);
				rptSetGraph_temp.setVecName(vectorName);
				arrTemplate_temp[0] = rptSetGraph_temp;
				reportSet_temp.setReportSetName("Transaction_Overview_Slab_Bar");
				// Slab bar sets use data type 2 with a bar chart and formula type 3.
				reportSet_temp.setDataType(2);
				reportSet_temp.setFormulaType("3");
				reportSet_temp.setChartType(ReportUtils.BAR_CHART);
				reportSet_temp.setRptSetPerSumm(true);
				reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
				reportSetList.add(reportSet_temp);
				/*********************		Transactions Overview Slab Bar Chart end	*********************************/

				/*********************		Transactions Overview Error Chart start	*********************************/
				reportSet_temp = templateObj.new TemplateReportSet();
				arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[1];
				rptSetGraph_temp = null;
				rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
				rptSetGraph_temp.setGroupId(ReportUtils.TRANSACTIONS_GROUP_ID);
				rptSetGraph_temp.setGraphId(ReportUtils.TRANSACTIONS_FAIL_TIME_SEC_GRAPH_ID);
				rptSetGraph_temp.setVecName(vectorName);
				arrTemplate_temp[0] = rptSetGraph_temp;
				reportSet_temp.setReportSetName("Transaction_Overview_Errors");
				reportSet_temp.setDataType(0);
				reportSet_temp.setChartType(ReportUtils.BAR_CHART);
				reportSet_temp.setFormulaType("3");
				reportSet_temp.setRptSetPerSumm(true);
				reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
				reportSetList.add(reportSet_temp);
				/*********************		Transactions Overview Error Chart end	*********************************/

				/*********************		Transactions Per Second Chart start	*********************************/
				reportSet_temp = templateObj.new TemplateReportSet();
				arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[1];
				rptSetGraph_temp = null;
				rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
				rptSetGraph_temp.setGroupId(ReportUtils.TRANSACTIONS_GROUP_ID);
				rptSetGraph_temp.setGraphId(ReportUtils.TRANSACTIONS_COM_PER_SEC_GRAPH_ID);
				rptSetGraph_temp.setVecName(vectorName);
				arrTemplate_temp[0] = rptSetGraph_temp;
				reportSet_temp.setReportSetName("Transaction_Overview_Count_Per_Sec");
				reportSet_temp.setDataType(0);
				reportSet_temp.setChartType(ReportUtils.NORMAL_PERCENTILE_LINE);
				reportSet_temp.setRptSetPerSumm(true);
				reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
				reportSetList.add(reportSet_temp);
				/*********************		Transactions Per Second Chart end	*********************************/

				//Other Transactions Charts Data                        	

				for(int index = 0; index < vecNames.length; index++) {
					String VectorName = vecNames[index];
					if(VectorName != null && !VectorName.equalsIgnoreCase("") && VectorName.length() > 0){
						// All vectors are kept unless the computed vector name contains
						// Controller; then only vectors starting Controller>Overall stay. With a
						// Controller name, Controller>Overall>Login yields sets
						// Controller>Overall>Login plus _Slab_Bar, _Errors_Count and
						// _Count_Per_Sec, while Controller>Gen1>Login is skipped.
						if(vectorName.indexOf("Controller") <= -1 || VectorName.startsWith("Controller>Overall")){
							String groupName = VectorName;

							/*********************		Transactions Chart start	*********************************/
							reportSet_temp = templateObj.new TemplateReportSet();
							arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[1];
							rptSetGraph_temp = null;
							rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
							rptSetGraph_temp.setGroupId(ReportUtils.TRANSACTION_STATS_GROUP_ID);
							rptSetGraph_temp.setGraphId(ReportUtils.TRANSACTION_TIME_GRAPH_ID);
							rptSetGraph_temp.setVecName(VectorName);
							arrTemplate_temp[0] = rptSetGraph_temp;
							reportSet_temp.setReportSetName(groupName);
							reportSet_temp.setChartType(ReportUtils.NORMAL_PERCENTILE_LINE);
							reportSet_temp.setDataType(0);
							reportSet_temp.setRptSetPerSumm(true);
							reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
							reportSetList.add(reportSet_temp);
							/*********************		Transactions Chart end		*********************************/

							/*********************		Transaction Slab bar start	*********************************/
							reportSet_temp = templateObj.new TemplateReportSet();
							arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[1];
							rptSetGraph_temp = null;
							rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
							rptSetGraph_temp.setGroupId(ReportUtils.TRANSACTION_STATS_GROUP_ID);
							rptSetGraph_temp.setGraphId(ReportUtils.TRANSACTION_TIME_GRAPH_ID);
							rptSetGraph_temp.setVecName(VectorName);
							arrTemplate_temp[0] = rptSetGraph_temp;
							reportSet_temp.setReportSetName(groupName + "_Slab_Bar");
							reportSet_temp.setChartType(ReportUtils.BAR_CHART);
							reportSet_temp.setDataType(2);
							reportSet_temp.setFormulaType("3");
							reportSet_temp.setRptSetPerSumm(true);
							reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
							reportSetList.add(reportSet_temp);                                
							/*********************		Transaction Slab bar end		*********************************/

							/*********************		Transactions Errors  start	*********************************/
							reportSet_temp = templateObj.new TemplateReportSet();
							arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[1];
							rptSetGraph_temp = null;
							rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
							rptSetGraph_temp.setGroupId(ReportUtils.TRANSACTION_STATS_GROUP_ID);
							rptSetGraph_temp.setGraphId(ReportUtils.TRANSACTION_FAIL_TIME_SEC_GRAPH_ID);
							rptSetGraph_temp.setVecName(VectorName);
							arrTemplate_temp[0] = rptSetGraph_temp;
							reportSet_temp.setReportSetName(groupName + "_Errors_Count");
							reportSet_temp.setChartType(ReportUtils.BAR_CHART);
							reportSet_temp.setDataType(0);
							reportSet_temp.setFormulaType("3");
							reportSet_temp.setRptSetPerSumm(true);
							reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
							reportSetList.add(reportSet_temp);
							/*********************		Transactions Errors chart end	*********************************/


							/*********************		Transactions Per Second  start	*********************************/
							reportSet_temp = templateObj.new TemplateReportSet();
							arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[1];
							rptSetGraph_temp = null;
							rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
							rptSetGraph_temp.setGroupId(ReportUtils.TRANSACTION_STATS_GROUP_ID);
							rptSetGraph_temp.setGraphId(ReportUtils.TRANSACTION_COM_PER_SEC_GRAPH_ID);
							rptSetGraph_temp.setVecName(VectorName);
							arrTemplate_temp[0] = rptSetGraph_temp;
							reportSet_temp.setReportSetName(groupName + "_Count_Per_Sec");
							reportSet_temp.setDataType(0);
							reportSet_temp.setChartType(ReportUtils.NORMAL_PERCENTILE_LINE);
							reportSet_temp.setRptSetPerSumm(true);
							reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
							reportSetList.add(reportSet_temp);
							/*********************		Transactions Per Second Chart end	*********************************/                                
						}
					}	// End of vector Not null and vector not equal to blank.		
				}	//End of For Loop -- Transactions Display 

				reportSet_temp = templateObj.new TemplateReportSet();
				// Pairs the transaction stats graphs, on the Controller>Overall>ALL pattern or
				// All, with the overall transaction graphs on the computed vector name.
				arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[4];
				rptSetGraph_temp = null;
				rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
				rptSetGraph_temp.setGroupId(ReportUtils.TRANSACTION_STATS_GROUP_ID);
				rptSetGraph_temp.setGraphId(ReportUtils.TRANSACTION_TIME_GRAPH_ID);
				if(vectorName.indexOf("Controller") > -1){
					rptSetGraph_temp.setVecName("PATTERN # Controller>Overall>ALL");
				}else{
					rptSetGraph_temp.setVecName("All");
				}
				arrTemplate_temp[0] = rptSetGraph_temp;
				rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
				rptSetGraph_temp.setGroupId(ReportUtils.TRANSACTIONS_GROUP_ID);
				rptSetGraph_temp.setGraphId(ReportUtils.AVG_TRANSACTIONS_RES_TIME_SEC_GRAPH_ID);
				rptSetGraph_temp.setVecName(vectorName);
				arrTemplate_temp[1] = rptSetGraph_temp;
				rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
				rptSetGraph_temp.setGroupId(ReportUtils.TRANSACTIONS_GROUP_ID);
				rptSetGraph_temp.setGraphId(ReportUtils.TRANSACTIONS_COM_PER_SEC_GRAPH_ID);
				rptSetGraph_temp.setVecName(vectorName);
				arrTemplate_temp[2] = rptSetGraph_temp;
				rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
				rptSetGraph_temp.setGroupId(ReportUtils.TRANSACTION_STATS_GROUP_ID);
				rptSetGraph_temp.setGraphId(ReportUtils.TRANSACTION_COM_PER_SEC_GRAPH_ID);
				if(vectorName.indexOf("Controller") > -1){
					rptSetGraph_temp.setVecName("PATTERN # Controller>Overall>ALL");
				}else{
					rptSetGraph_temp.setVecName("All");
				}
				arrTemplate_temp[3] = rptSetGraph_temp;

				reportSet_temp.setReportSetName("percentileDataOfTransactionTime");
				reportSet_temp.setChartType(0);
				reportSet_temp.setDataType(1);
				reportSet_temp.setPercentileSelected(Config.getIntValue("netstorm.execution.percentiles", "50,80,90,95,99"));
				reportSet_temp.setRptSetPerSumm(true);
				reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
				reportSetList.add(reportSet_temp);
			}
		} catch(Exception ex){
			Log.stackTraceLog(this.className, "createRptTmpObjDataForPerSummForTransactions", "", "","Exception", ex);
		}
	}


	/**
	 * Appends session sets: seven overview sets on the computed vector name, seven per kept
	 * session vector, and a three-graph percentile set. The overview and percentile sets are added
	 * even when the run has no session vectors, which is only logged.
	 */
	public void createRptTmpObjDataForPerSummForSession(ArrayList<TemplateReportSet> reportSetList, GraphNames graphNames, boolean isController, int testRunNum){
		if(debugLevel > 0)	Log.debugLogAlways(className, "createRptTmpObjDataForPerSummForSession", "","","method called.");
		try{
			// The session hierarchy levels feed the vector filter and the percentile set; they
			// stay null when the group has no hierarchy.
			String[] vectorNames = null;
			if(graphNames.getHirarchicalComponentByGroupId(ReportUtils.SESSION_GROUP_ID) != null) {
				vectorNames =rptUtilsBean.split(graphNames.getHirarchicalComponentByGroupId(ReportUtils.SESSION_GROUP_ID), ">");
				if(!isController && vectorNames[0].trim().equalsIgnoreCase("Controller")) {
					isController = true;
				}
			}
			String vectorName = ReportUtils.getVectorName(testRunNum, isController);
			TemplateJsonDTO templateObj = new TemplateJsonDTO();
			TemplateReportSet reportSet_temp =null;
			TemplateReportSet.ReportSetGraphInfo[] arrTemplate_temp =null;
			TemplateReportSet.ReportSetGraphInfo rptSetGraph_temp =null;
			String[] sessionVectors = graphNames.getVectorNamesArrByGroupId(ReportUtils.SESSION_GROUP_ID);
			if(sessionVectors == null || sessionVectors.length ==0) {
				Log.errorLog(className, "createRptTmpObjDataForPerSummForSession", "", "", "vecNames is null ,test run not having any sessions.");
			}

			/*********************		Session Overview Chart start	*********************************/
			reportSet_temp = templateObj.new TemplateReportSet();
			arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[1];
			rptSetGraph_temp = null;
			rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
			rptSetGraph_temp.setGroupId(ReportUtils.SESSION_GROUP_ID);
			rptSetGraph_temp.setGraphId(ReportUtils.SESSION_RESPONSE_TIME_SECS_GRAPH_ID);
			rptSetGraph_temp.setVecName(vectorName);
			arrTemplate_temp[0] = rptSetGraph_temp;
			reportSet_temp.setReportSetName("Session_Overview");
			reportSet_temp.setDataType(0);
			reportSet_temp.setChartType(ReportUtils.NORMAL_PERCENTILE_LINE);
			reportSet_temp.setRptSetPerSumm(true);
			reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
			reportSetList.add(reportSet_temp);
			/*********************		Session chart end	*********************************/

			/*********************		Session Slab Bar Chart start	*********************************/
			reportSet_temp = templateObj.new TemplateReportSet();
			arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[1];
			rptSetGraph_temp = null;
			rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
			rptSetGraph_temp.setGroupId(ReportUtils.SESSION_GROUP_ID);
			rptSetGraph_temp.setGraphId(ReportUtils.SESSION_RESPONSE_TIME_SECS_GRAPH_ID);
			rptSetGraph_temp.setVecName(vectorName);
			arrTemplate_temp[0] = rptSetGraph_temp;
			reportSet_temp.setReportSetName("Session_Slab_Bar");
			reportSet_temp.setDataType(2);
			reportSet_temp.setChartType(ReportUtils.BAR_CHART);
			reportSet_temp.setRptSetPerSumm(true);
			reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
			reportSetList.add(reportSet_temp);
			/*********************		Session Slab Bar Chart end	*********************************/

			/*********************		Session Errors chart start	*********************************/
			reportSet_temp = templateObj.new TemplateReportSet();
			arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[1];
			rptSetGraph_temp = null;
			rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
			rptSetGraph_temp.setGroupId(ReportUtils.SESSION_GROUP_ID);
			rptSetGraph_temp.setGraphId(ReportUtils.SESSION_FAILURE_RESPONSE_TIME_SECS_GRAPH_ID);
			rptSetGraph_temp.setVecName(vectorName);
			arrTemplate_temp[0] = rptSetGraph_temp;
			reportSet_temp.setReportSetName("Session_Overview_Errors");
			reportSet_temp.setDataType(0);
			reportSet_temp.setChartType(ReportUtils.BAR_CHART);
			reportSet_temp.setFormulaType("3");
			reportSet_temp.setRptSetPerSumm(true);
			reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
			reportSetList.add(reportSet_temp);
			/*********************		Session Errors chart end	*********************************/

			/*********************		Session Overview Errors Per Chart start		*******************************/
			reportSet_temp = templateObj.new TemplateReportSet();
			arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[1];
			rptSetGraph_temp = null;
			rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
			rptSetGraph_temp.setGroupId(ReportUtils.SESSION_GROUP_ID);
			rptSetGraph_temp.setGraphId(ReportUtils.SESSION_FAILURE_PER_GRAPH_ID);
			rptSetGraph_temp.setVecName(vectorName);
			arrTemplate_temp[0] = rptSetGraph_temp;
			reportSet_temp.setReportSetName("Session_Overview_Errors_Per");
			reportSet_temp.setDataType(0);
			reportSet_temp.setChartType(ReportUtils.LINE_CHART);
			reportSet_temp.setRptSetPerSumm(true);
			reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
			reportSetList.add(reportSet_temp);                                
			/*********************		Session_Overview Errors Per Chart end		*******************************/

			/*********************		Session Overview Per Second Chart start		**********************/
			reportSet_temp = templateObj.new TemplateReportSet();
			arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[1];
			rptSetGraph_temp = null;
			rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
			rptSetGraph_temp.setGroupId(ReportUtils.SESSION_GROUP_ID);
			rptSetGraph_temp.setGraphId(ReportUtils.SESSION_COMPLETED_PER_MINTUE_GRAPH_ID);
			rptSetGraph_temp.setVecName(vectorName);
			arrTemplate_temp[0] = rptSetGraph_temp;
			reportSet_temp.setReportSetName("Session_Overview_Count_Per_Sec");
			reportSet_temp.setDataType(0);
			reportSet_temp.setChartType(ReportUtils.NORMAL_PERCENTILE_LINE);
			reportSet_temp.setRptSetPerSumm(true);
			reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
			reportSetList.add(reportSet_temp);
			/*********************		Sessions Overview Per Second Chart end		********************/

			/*********************		Session Overview Arrival Rate Chart start		********************/
			reportSet_temp = templateObj.new TemplateReportSet();
			arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[1];
			rptSetGraph_temp = null;
			rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
			rptSetGraph_temp.setGroupId(ReportUtils.SESSION_GROUP_ID);
			// Arrival rate uses the same graph as the count-per-second set; only the name differs.
			rptSetGraph_temp.setGraphId(ReportUtils.SESSION_COMPLETED_PER_MINTUE_GRAPH_ID);
			rptSetGraph_temp.setVecName(vectorName);
			arrTemplate_temp[0] = rptSetGraph_temp;
			reportSet_temp.setReportSetName("Session_Overview_Arrival_Rate");
			reportSet_temp.setDataType(0);
			reportSet_temp.setChartType(ReportUtils.NORMAL_PERCENTILE_LINE);
			reportSet_temp.setRptSetPerSumm(true);
			reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
			reportSetList.add(reportSet_temp);
			/*********************		Sessions Overview Arrival Rate Chart end	********************/

			/*********************		Session Overview  Concurrent Users chart start	********************/
			reportSet_temp = templateObj.new TemplateReportSet();
			arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[1];
			rptSetGraph_temp = null;
			rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
			rptSetGraph_temp.setGroupId(ReportUtils.VUSERS_GROUP_ID);//Vuser GroupId
			rptSetGraph_temp.setGraphId(ReportUtils.TOTAL_VUSERS);
			rptSetGraph_temp.setVecName(vectorName);
			arrTemplate_temp[0] = rptSetGraph_temp;
			reportSet_temp.setReportSetName("Session_Overview_Concurrent_Users");
			reportSet_temp.setDataType(0);
			reportSet_temp.setChartType(ReportUtils.NORMAL_PERCENTILE_LINE);
			reportSet_temp.setRptSetPerSumm(true);
			reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
			reportSetList.add(reportSet_temp);    
			/*********************		Sessions Overview Concurrent Users chart end	********************/


			// Other Session Charts data
			if(sessionVectors != null && sessionVectors.length > 0){
				for(int index = 0; index < sessionVectors.length; index++) {
					String VectorName = sessionVectors[index];
					// Skips blank vectors and the overall rows Overall, Controller>Overall and
					// Controller>Overall>Overall. In a Controller run with a three-level
					// hierarchy, only vectors under Controller>Overall stay; with a two-level
					// hierarchy, only vectors starting Controller> stay, so Controller>Login is
					// kept and Login skipped.
					if(VectorName != null && !VectorName.equalsIgnoreCase("") && VectorName.length() > 0 
							&& !VectorName.equalsIgnoreCase("Overall") && !VectorName.equalsIgnoreCase("Controller>Overall>Overall") && 
							!VectorName.equalsIgnoreCase("Controller>Overall") && 	
							(!isController || vectorNames == null || vectorNames.length != 3 || VectorName.startsWith("Controller>Overall")) &&
							(vectorNames == null || vectorNames.length != 2 || VectorName.startsWith("Controller>"))){
						String groupName = VectorName;
						/*********************		Session Chart start	*********************************/
						reportSet_temp = templateObj.new TemplateReportSet();
						arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[1];
						rptSetGraph_temp = null;
						rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
						rptSetGraph_temp.setGroupId(ReportUtils.SESSION_GROUP_ID);
						rptSetGraph_temp.setGraphId(ReportUtils.SESSION_RESPONSE_TIME_SECS_GRAPH_ID);
						rptSetGraph_temp.setVecName(VectorName);
						arrTemplate_temp[0] = rptSetGraph_temp;
						reportSet_temp.setReportSetName(groupName);
						reportSet_temp.setDataType(0);
						reportSet_temp.setChartType(ReportUtils.NORMAL_PERCENTILE_LINE);
						reportSet_temp.setRptSetPerSumm(true);
						reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
						reportSetList.add(reportSet_temp);
						/*********************		Session Chart end		*********************************/

						/*********************		Session Slab Bar Chart start	*********************************/
						reportSet_temp = templateObj.new TemplateReportSet();
						arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[1];
						rptSetGraph_temp = null;
						rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
						rptSetGraph_temp.setGroupId(ReportUtils.SESSION_GROUP_ID);
						rptSetGraph_temp.setGraphId(ReportUtils.SESSION_RESPONSE_TIME_SECS_GRAPH_ID);
						rptSetGraph_temp.setVecName(VectorName);
						arrTemplate_temp[0] = rptSetGraph_temp;
						reportSet_temp.setReportSetName(groupName + "_Slab_Bar");
						reportSet_temp.setDataType(2);
						reportSet_temp.setChartType(ReportUtils.BAR_CHART);
						reportSet_temp.setFormulaType("3");
						reportSet_temp.setRptSetPerSumm(true);
						reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
						reportSetList.add(reportSet_temp);
						/*********************		Session Slab Bar Chart end	*********************************/



						/*********************		Session Errors start	*******************************************/
						reportSet_temp = templateObj.new TemplateReportSet();
						arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[1];
						rptSetGraph_temp = null;
						rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
						rptSetGraph_temp.setGroupId(ReportUtils.SESSION_GROUP_ID);
						rptSetGraph_temp.setGraphId(ReportUtils.SESSION_FAILURE_RESPONSE_TIME_SECS_GRAPH_ID);
						rptSetGraph_temp.setVecName(VectorName);
						arrTemplate_temp[0] = rptSetGraph_temp;
						reportSet_temp.setReportSetName(groupName + "_Errors_Count");
						reportSet_temp.setDataType(0);
						reportSet_temp.setChartType(ReportUtils.BAR_CHART);
						reportSet_temp.setFormulaType("3");
						reportSet_temp.setRptSetPerSumm(true);
						reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
						reportSetList.add(reportSet_temp);
						/*********************		Session Errors Chart end		****************************************/

						/*********************		Session  Errors Per Chart start		*******************************/
						reportSet_temp = templateObj.new TemplateReportSet();
						arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[1];
						rptSetGraph_temp = null;
						rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
						rptSetGraph_temp.setGroupId(ReportUtils.SESSION_GROUP_ID);
						rptSetGraph_temp.setGraphId(ReportUtils.SESSION_FAILURE_PER_GRAPH_ID);
						rptSetGraph_temp.setVecName(VectorName);
						arrTemplate_temp[0] = rptSetGraph_temp;
						reportSet_temp.setReportSetName(groupName + "_Errors_Per");
						reportSet_temp.setDataType(0);
						reportSet_temp.setChartType(ReportUtils.LINE_CHART);
						reportSet_temp.setRptSetPerSumm(true);
						reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
						reportSetList.add(reportSet_temp);                                
						/*********************		Session Errors Per Chart end		*******************************/

						/*********************		Session Per Second start	************************/
						reportSet_temp = templateObj.new TemplateReportSet();
						arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[1];
						rptSetGraph_temp = null;
						rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
						rptSetGraph_temp.setGroupId(ReportUtils.SESSION_GROUP_ID);
						rptSetGraph_temp.setGraphId(ReportUtils.SESSION_COMPLETED_PER_MINTUE_GRAPH_ID);
						rptSetGraph_temp.setVecName(VectorName);
						arrTemplate_temp[0] = rptSetGraph_temp;
						reportSet_temp.setReportSetName(groupName + "_Count_Per_Sec");
						reportSet_temp.setDataType(0);
						reportSet_temp.setChartType(ReportUtils.NORMAL_PERCENTILE_LINE);
						reportSet_temp.setRptSetPerSumm(true);
						reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
						reportSetList.add(reportSet_temp);
						/*********************		Session Per Second Chart end		*********************************/

						/*********************		Session Arrival Rate Chart start	*********************************/
						reportSet_temp = templateObj.new TemplateReportSet();
						arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[1];
						rptSetGraph_temp = null;
						rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
						rptSetGraph_temp.setGroupId(ReportUtils.SESSION_GROUP_ID);
						rptSetGraph_temp.setGraphId(ReportUtils.SESSION_COMPLETED_PER_MINTUE_GRAPH_ID);
						rptSetGraph_temp.setVecName(VectorName);
						arrTemplate_temp[0] = rptSetGraph_temp;
						reportSet_temp.setReportSetName(groupName + "_Arrival_Rate");
						reportSet_temp.setDataType(0);
						reportSet_temp.setChartType(ReportUtils.NORMAL_PERCENTILE_LINE);
						reportSet_temp.setRptSetPerSumm(true);
						reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
						reportSetList.add(reportSet_temp);
						/*********************		Session Arrival Rate Chart end		*********************************/

						/*********************		Session  Concurrent Users chart start	********************/
						reportSet_temp = templateObj.new TemplateReportSet();
						arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[1];
						rptSetGraph_temp = null;
						rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
						rptSetGraph_temp.setGroupId(ReportUtils.VUSERS_GROUP_ID);//Vuser GroupId
						rptSetGraph_temp.setGraphId(ReportUtils.TOTAL_VUSERS);
						rptSetGraph_temp.setVecName(VectorName);
						arrTemplate_temp[0] = rptSetGraph_temp;
						reportSet_temp.setReportSetName(groupName + "_Concurrent_Users");
						reportSet_temp.setDataType(0);
						reportSet_temp.setChartType(ReportUtils.NORMAL_PERCENTILE_LINE);
						reportSet_temp.setRptSetPerSumm(true);
						reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
						reportSetList.add(reportSet_temp);
						/*********************		Session  Concurrent Users chart end		************/                              
					}
				}	//End of for loop.
			}

			/*********************	Session Percentile Data Chart start	*********************************/
			reportSet_temp = templateObj.new TemplateReportSet();
			// Slots are filled out of order: slot 2 holds response time, slot 1 concurrent users
			// and slot 0 completed sessions.
			arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[3];
			rptSetGraph_temp = null;
			rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
			rptSetGraph_temp.setGroupId(ReportUtils.SESSION_GROUP_ID);
			rptSetGraph_temp.setGraphId(ReportUtils.SESSION_RESPONSE_TIME_SECS_GRAPH_ID);
			// Controller runs use the ALL pattern when the hierarchy has more than two levels,
			// else Controller>Overall; other runs use All when the vector name is Overall,
			// otherwise NA.
			if(isController){
				if(vectorNames != null && vectorNames.length > 2){
					rptSetGraph_temp.setVecName("PATTERN # Controller>Overall>ALL");
				} else{
					rptSetGraph_temp.setVecName("Controller>Overall");
				}
			} else{
				if(vectorName.equalsIgnoreCase("Overall"))
					rptSetGraph_temp.setVecName("All");
				else
					rptSetGraph_temp.setVecName("NA");
			}

			arrTemplate_temp[2] = rptSetGraph_temp;

			rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
			rptSetGraph_temp.setGroupId(ReportUtils.VUSERS_GROUP_ID);//Vuser GroupId
			rptSetGraph_temp.setGraphId(ReportUtils.TOTAL_VUSERS);
			rptSetGraph_temp.setVecName(vectorName);
			arrTemplate_temp[1] = rptSetGraph_temp;

			rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
			rptSetGraph_temp.setGroupId(ReportUtils.SESSION_GROUP_ID);
			rptSetGraph_temp.setGraphId(ReportUtils.SESSION_COMPLETED_PER_MINTUE_GRAPH_ID);
			if(isController){
				if(vectorNames != null && vectorNames.length > 2){
					rptSetGraph_temp.setVecName("PATTERN # Controller>Overall>ALL");
				} else{
					rptSetGraph_temp.setVecName("Controller>Overall");
				}
			} else{
				if(vectorName.equalsIgnoreCase("Overall"))
					rptSetGraph_temp.setVecName("All");
				else
					rptSetGraph_temp.setVecName("NA");
			}
			arrTemplate_temp[0] = rptSetGraph_temp;
			reportSet_temp.setReportSetName("percentileDataOfSession");
			// This percentile set uses LINE_CHART as its chart type, while the other sections'
			// percentile sets use 0.
			reportSet_temp.setChartType(ReportUtils.LINE_CHART);
			reportSet_temp.setDataType(1);
			reportSet_temp.setRptSetPerSumm(true);
			reportSet_temp.setPercentileSelected(Config.getIntValue("netstorm.execution.percentiles", "50,80,90,95,99"));
			reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
			reportSetList.add(reportSet_temp);                        
			/*********************	Session Percentile Data Chart end	*********************************/
		}catch(Exception ex){
			Log.stackTraceLog(this.className, "createRptTmpObjDataForPerSummForSession", "", "","Exception", ex);
		}
	}


	/**
	 * Appends three network sets (requests completed per second, sent throughput and received
	 * throughput) and a percentile set over the same three graphs, all on the computed vector
	 * name. The percentile set reuses the name percentileDataOfTransactionTime, which the overview
	 * and transaction sections also use.
	 */
	public void createRptTmpObjDataForPerSummForNetwork(ArrayList<TemplateReportSet> reportSetList, GraphNames graphNames, boolean isController, int testRunNum){
		if(debugLevel > 0)	Log.debugLogAlways(className, "createRptTmpObjDataForPerSummForNetwork", "","","method called.");
		try{
			TemplateJsonDTO templateObj = new TemplateJsonDTO();
			if(graphNames.getHirarchicalComponentByGroupId(ReportUtils.HTTP_REQUESTS_GROUP_ID) != null) {
				String[] vectorNames =rptUtilsBean.split(graphNames.getHirarchicalComponentByGroupId(ReportUtils.HTTP_REQUESTS_GROUP_ID), ">");
				if(!isController && vectorNames[0].trim().equalsIgnoreCase("Controller")) {
					isController = true;
				}
			}
			String vectorName = ReportUtils.getVectorName(testRunNum, isController);

			TemplateReportSet reportSet_temp =null;
			TemplateReportSet.ReportSetGraphInfo[] arrTemplate_temp =null;
			TemplateReportSet.ReportSetGraphInfo rptSetGraph_temp =null;

			/*********************      Network Request Com Per Sec start	*********************************/
			reportSet_temp = templateObj.new TemplateReportSet();
			rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
			arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[1];
			rptSetGraph_temp.setGroupId(ReportUtils.HTTP_REQUESTS_GROUP_ID);
			rptSetGraph_temp.setGraphId(ReportUtils.HTTP_REQUEST_COMPLETED_PER_SEC_GRAPH_ID);
			rptSetGraph_temp.setVecName(vectorName);
			arrTemplate_temp[0] = rptSetGraph_temp;
			reportSet_temp.setReportSetName("Network_Request_Com_Per_Sec");
			reportSet_temp.setDataType(0);
			reportSet_temp.setChartType(ReportUtils.NORMAL_PERCENTILE_LINE);
			reportSet_temp.setRptSetPerSumm(true);
			reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
			reportSetList.add(reportSet_temp);
			/*********************      Network Request Com Per Sec end	*********************************/

			/*********************      Vusers Sent Throughput start	*********************************/
			reportSet_temp = templateObj.new TemplateReportSet();
			arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[1];
			rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
			rptSetGraph_temp.setGroupId(ReportUtils.VUSERS_GROUP_ID);
			rptSetGraph_temp.setGraphId(ReportUtils.VUSERS_SENT_THROUGHPUT_PER_SECS_GRAPH_ID);
			rptSetGraph_temp.setVecName(vectorName);
			arrTemplate_temp[0] = rptSetGraph_temp;
			reportSet_temp.setReportSetName("Vusers_Sent_Throughput");
			reportSet_temp.setDataType(0);
			reportSet_temp.setChartType(ReportUtils.NORMAL_PERCENTILE_LINE);
			reportSet_temp.setRptSetPerSumm(true);
			reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
			reportSetList.add(reportSet_temp);
			/*********************      Vusers Sent Throughput end	*********************************/

			/*********************      Vusers Receive Throughput start	*********************************/
			reportSet_temp = templateObj.new TemplateReportSet();
			arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[1];
			rptSetGraph_temp = null;
			rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
			rptSetGraph_temp.setGroupId(ReportUtils.VUSERS_GROUP_ID);
			rptSetGraph_temp.setGraphId(ReportUtils.VUSERS_RECEIVED_THROUGHPUT_PER_SECS_GRAPH_ID);
			rptSetGraph_temp.setVecName(vectorName);
			arrTemplate_temp[0] = rptSetGraph_temp;
			reportSet_temp.setReportSetName("Vusers_Receive_Throughput");
			reportSet_temp.setDataType(0);
			reportSet_temp.setChartType(ReportUtils.NORMAL_PERCENTILE_LINE);
			reportSet_temp.setRptSetPerSumm(true);
			reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
			reportSetList.add(reportSet_temp);
			/*********************      Vusers Receive Throughput end	*********************************/

			/*********************	Network Percentile Data Chart start	*********************************/
			reportSet_temp = templateObj.new TemplateReportSet();
			arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[3];
			rptSetGraph_temp = null;

			rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
			rptSetGraph_temp.setGroupId(ReportUtils.VUSERS_GROUP_ID);
			rptSetGraph_temp.setGraphId(ReportUtils.VUSERS_SENT_THROUGHPUT_PER_SECS_GRAPH_ID);
			rptSetGraph_temp.setVecName(vectorName);
			arrTemplate_temp[0] = rptSetGraph_temp;

			rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
			rptSetGraph_temp.setGroupId(ReportUtils.VUSERS_GROUP_ID);
			rptSetGraph_temp.setGraphId(ReportUtils.VUSERS_RECEIVED_THROUGHPUT_PER_SECS_GRAPH_ID);
			rptSetGraph_temp.setVecName(vectorName);
			arrTemplate_temp[1] = rptSetGraph_temp;

			rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
			rptSetGraph_temp.setGroupId(ReportUtils.HTTP_REQUESTS_GROUP_ID);
			rptSetGraph_temp.setGraphId(ReportUtils.HTTP_REQUEST_COMPLETED_PER_SEC_GRAPH_ID);
			rptSetGraph_temp.setVecName(vectorName);
			arrTemplate_temp[2] = rptSetGraph_temp;

			reportSet_temp.setReportSetName("percentileDataOfTransactionTime");
			reportSet_temp.setChartType(0);
			reportSet_temp.setDataType(1);
			reportSet_temp.setPercentileSelected(Config.getIntValue("netstorm.execution.percentiles", "50,80,90,95,99"));
			reportSet_temp.setRptSetPerSumm(true);
			reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
			reportSetList.add(reportSet_temp);
			/*********************	Network Percentile Data Chart end	*********************************/                
		} catch(Exception ex){
			Log.stackTraceLog(this.className, "createRptTmpObjDataForPerSummForNetwork", "", "","Exception", ex);
		}
	}


	/**
	 * Appends four fixed error line sets (URL, session, transaction and page failure time, formula
	 * type 3) on the computed vector name, then failure sets for the four failure groups. The
	 * three parallel arrays give label, group and graph by index.
	 */
	public void createRptTmpObjDataForPerSummForErrors(ArrayList<TemplateReportSet> reportSetList, GraphNames graphNames, boolean isController, int testRunNum) {
		if(debugLevel > 0)	Log.debugLogAlways(className, "createRptTmpObjDataForPerSummForError", "","","method called.");
		try{
			TemplateJsonDTO templateObj = new TemplateJsonDTO();
			String vectorName = "";
			if(graphNames.getHirarchicalComponentByGroupId(ReportUtils.HTTP_REQUESTS_GROUP_ID) != null) {
				String[] vectorNames =rptUtilsBean.split(graphNames.getHirarchicalComponentByGroupId(ReportUtils.HTTP_REQUESTS_GROUP_ID), ">");
				if(!isController && vectorNames[0].trim().equalsIgnoreCase("Controller")) {
					isController = true;
				}
			}
			vectorName = ReportUtils.getVectorName(testRunNum, isController);
			TemplateReportSet reportSet_temp =null;
			TemplateReportSet.ReportSetGraphInfo[] arrTemplate_temp =null;
			TemplateReportSet.ReportSetGraphInfo rptSetGraph_temp =null;

			/*********************      URL Errors start	*************************************/
			String strURL = "URL";
			reportSet_temp = templateObj.new TemplateReportSet();
			rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
			arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[1];

			rptSetGraph_temp.setGroupId(ReportUtils.HTTP_REQUESTS_GROUP_ID);
			rptSetGraph_temp.setGraphId(ReportUtils.HTTP_FAILURE_RESPONSE_TIME_SECS_GRAPH_ID);
			rptSetGraph_temp.setVecName(vectorName);
			arrTemplate_temp[0] = rptSetGraph_temp;
			reportSet_temp.setReportSetName(strURL + "_Errors");
			reportSet_temp.setDataType(0);
			reportSet_temp.setChartType(ReportUtils.LINE_CHART);
			reportSet_temp.setRptSetPerSumm(true);
			reportSet_temp.setFormulaType("3");
			reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
			reportSetList.add(reportSet_temp);
			/*********************      URL Errors end		*************************************/

			/*********************      Session Errors start	*************************************/
			String strSession = "Session";
			reportSet_temp = templateObj.new TemplateReportSet();
			arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[1];
			rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();

			rptSetGraph_temp.setGroupId(ReportUtils.SESSION_GROUP_ID);
			rptSetGraph_temp.setGraphId(ReportUtils.SESSION_FAILURE_RESPONSE_TIME_SECS_GRAPH_ID);
			rptSetGraph_temp.setVecName(vectorName);
			arrTemplate_temp[0] = rptSetGraph_temp;
			reportSet_temp.setReportSetName(strSession + "_Errors");
			reportSet_temp.setDataType(0);
			reportSet_temp.setChartType(ReportUtils.LINE_CHART);
			reportSet_temp.setRptSetPerSumm(true);
			reportSet_temp.setFormulaType("3");
			reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
			reportSetList.add(reportSet_temp);                
			/*********************      Session Errors end	*******************************/

			/*********************      Transaction Errors start	***************************/
			String strTxn = "Transaction";
			reportSet_temp = templateObj.new TemplateReportSet();
			arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[1];
			rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();

			rptSetGraph_temp.setGroupId(ReportUtils.TRANSACTIONS_GROUP_ID);
			rptSetGraph_temp.setGraphId(ReportUtils.TRANSACTIONS_FAIL_TIME_SEC_GRAPH_ID);
			rptSetGraph_temp.setVecName(vectorName);
			arrTemplate_temp[0] = rptSetGraph_temp;
			reportSet_temp.setReportSetName(strTxn + "_Errors");
			reportSet_temp.setDataType(0);
			reportSet_temp.setChartType(ReportUtils.LINE_CHART);
			reportSet_temp.setRptSetPerSumm(true);
			reportSet_temp.setFormulaType("3");
			reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
			reportSetList.add(reportSet_temp);
			/*********************      Transaction Errors end	*******************************/

			/*********************      Page Errors start		*******************************/
			String strPage = "Page";
			reportSet_temp = templateObj.new TemplateReportSet();
			arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[1];
			rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();

			rptSetGraph_temp.setGroupId(ReportUtils.PAGE_DOWNLOAD_GROUP_ID);
			rptSetGraph_temp.setGraphId(ReportUtils.PAGE_FAILURE_RESPONSE_TIME_SECS_GRAPH_ID);
			rptSetGraph_temp.setVecName(vectorName);
			arrTemplate_temp[0] = rptSetGraph_temp;
			reportSet_temp.setReportSetName(strPage + "_Errors");
			reportSet_temp.setDataType(0);
			reportSet_temp.setChartType(ReportUtils.LINE_CHART);
			reportSet_temp.setRptSetPerSumm(true);
			reportSet_temp.setFormulaType("3");
			reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
			reportSetList.add(reportSet_temp);
			/*********************      Page Errors end	*******************************/

			/*********************      Failures Errors start	*******************************/
			String[] strGroupArr = {"URL", "Session", "Transaction", "Page"};
			int[] groupArray = {ReportUtils.HTTP_FAILURES_GROUP_ID, ReportUtils.SESSION_FAILURES_GROUP_ID,
					ReportUtils.TRANSACTION_FAILURES_GROUP_ID, ReportUtils.PAGE_FAILURES_GROUP_ID};
			int[] graphArray = {ReportUtils.HTTP_FAILURES_GRAPH_ID, ReportUtils.SESSION_FAILURES_GRAPH_ID,
					ReportUtils.TRANSACTION_FAILURES_GRAPH_ID, ReportUtils.PAGE_FAILURES_GRAPH_ID};
			for(int i = 0; i < groupArray.length; i++) {
				String[] vecNames = graphNames.getVectorNamesArrByGroupId(groupArray[i]);
				String hirarchicalComp = graphNames.getHirarchicalComponentByGroupId(groupArray[i]);
				String[] vectorNames = rptUtilsBean.split(hirarchicalComp, ">");
				// vectorName is reset for each group, so an NA from a group without vectors does
				// not carry into the next one.
				vectorName = "";

				int vecSize = 1;
				// A group without vectors still gets exactly one set, on NA, which bypasses the
				// level filter.
				if(vecNames == null || vecNames.length ==0 ){
					vectorName = "NA"; 
					Log.errorLog(className, "getErrorsDataForPerformanceSummary", "", "", "vecNames is null for Vusers," + 
							" test run not having any groups for Vusers.");
				} else {
					vecSize = vecNames.length;
				}

				for(int k = 0; k < vecSize; k++) {
					// Kept vectors depend on hierarchy depth. With two levels, only those starting
					// Overall stay. With three, Controller vectors stay only under
					// Controller>Overall; deeper, only under Controller>Overall>Overall. So at
					// three levels Controller>Gen1>Login is skipped and Login kept.
					if(!vectorName.equals("NA")){
						vectorName = vecNames[k];
						// skip vectors which are not at the overall level of the hierarchy
						if(((vectorNames != null && vectorNames.length == 2) && !vectorName.startsWith("Overall")) ||
								((vectorNames != null && vectorNames.length == 3) && vectorName.indexOf("Controller") > -1 && !vectorName.startsWith("Controller>Overall")) || 
								((vectorNames != null && vectorNames.length > 3) && vectorName.indexOf("Controller") > -1 && !vectorName.startsWith("Controller>Overall>Overall"))){
							continue;
						}
					}

					reportSet_temp = templateObj.new TemplateReportSet();
					arrTemplate_temp = new TemplateReportSet.ReportSetGraphInfo[1];
					rptSetGraph_temp = null;
					rptSetGraph_temp = reportSet_temp.new ReportSetGraphInfo();
					rptSetGraph_temp.setGroupId(groupArray[i]);
					rptSetGraph_temp.setGraphId(graphArray[i]);
					rptSetGraph_temp.setVecName(vectorName);
					arrTemplate_temp[0] = rptSetGraph_temp;
					String[] vecSubNames = rptUtilsBean.split(vectorName, ">");
					// The name is the last > level plus the group label, so Overall>Login in the
					// session group gives Login_Session_Failure, and NA in the URL group gives
					// NA_URL_Failure.
					String reportSetName = vecSubNames[vecSubNames.length -1] + "_" + strGroupArr[i] + "_Failure";
					reportSet_temp.setReportSetName(reportSetName);
					reportSet_temp.setDataType(0);
					reportSet_temp.setChartType(ReportUtils.LINE_CHART);
					reportSet_temp.setRptSetPerSumm(true);
					reportSet_temp.setReportSetGraphInfo(arrTemplate_temp);
					reportSetList.add(reportSet_temp);
				}
			}
		} catch(Exception ex){
			Log.stackTraceLog(this.className, "createRptTmpObjDataForPerSummForError", "", "","Exception", ex);
		}		
	}

	/**
	 * Returns the live DTO, which the read, parse and percentile steps fill in place.
	 */
	public ReportTemplateDTO getReportTemplateDTO() {
		return reportTemplateDTO;
	}

	/**
	 * Replacing the DTO changes what the parse and percentile steps read and fill.
	 */
	public void setReportTemplateDTO(ReportTemplateDTO reportTemplateDTO) {
		this.reportTemplateDTO = reportTemplateDTO;
	}

	public byte getReportOptions() {
		return reportOptions;
	}

	/**
	 * Must be set before readtemplateFile, which picks its path by this value.
	 */
	public void setReportOptions(byte reportOptions) {
		this.reportOptions = reportOptions;
	}

	public HashMap<String, Integer> getPrivilages() {
		return privilages;
	}

	/**
	 * Must be set before a widget parse that meets tier groups, where levels of 4 or less restrict
	 * the tier; it is also passed to key resolution.
	 */
	public void setPrivilages(HashMap<String, Integer> privilages) {
		this.privilages = privilages;
	}
	
	public TemplateReportSet[] getReportSetArray() {
		return reportSetArray;
	}

	/**
	 * Non-template reports must supply their report sets here before readtemplateFile wraps them;
	 * the parse pairs them by index with the graph infos.
	 */
	public void setReportSetArray(TemplateReportSet[] reportSetArray) {
		this.reportSetArray = reportSetArray;
	}
	

	/**
	 * Returns the live pair map built during the parse; this class never clears it.
	 */
	public HashMap<String, String> getVectorMappingWithOriginalVector() {
		return vectorMappingWithOriginalVector;
	}

	
	/**
	 * Passing false turns on vector mapping; the default true turns off its loading, recording and
	 * use.
	 */
	public void setSkipedVectorMappingFile(boolean isSkipedVectorMappingFile) {
		this.isSkipedVectorMappingFile = isSkipedVectorMappingFile;
	}

	/**
	 * Required before readtemplateFile when multi-DC is set, since the template is then not
	 * fetched by name.
	 */
	public void setTempJsonObj(TemplateJsonDTO temJsonObj){
		this.templateJsonDto = temJsonObj;
	}

	/**
	 * True stops readtemplateFile from fetching the template by name.
	 */
	public void setForMultiDC(boolean isForMultiDC) {
		this.isForMultiDC = isForMultiDC;
	}
	
	
	public Vector<String> getReportSetInfo() {
		return reportSetInfo;
	}

	/**
	 * Takes effect only if set before readtemplateFile, where [isFromWidget, json] selects the
	 * widget path.
	 */
	public void setReportSetInfo(Vector<String> reportSetInfo) {
		this.reportSetInfo = reportSetInfo;
	}

    public boolean isDefaultTempUsed() {
        return isDefaultTempUsed;
    }

    /**
     * True makes plain entries on Overall become NA when SHOW_GROUP_DATA is 0.
     */
    public void setDefaultTempUsed(boolean isDefaultTempUsed) {
        this.isDefaultTempUsed = isDefaultTempUsed;
    }

}
