/*
 * Converts each pipe-delimited .rtpl report template under the work directory's templates folder
 * into a TemplateJsonDTO and hands it to TemplateUtils.saveTemplateJson. main reads the debug
 * level from configuration, makes sure the templatesJSON folder exists, then calls
 * preProcessingOfTemplates, which walks the templates tree and runs rtplToJsonConverter once per
 * file. The converter fills the shared static templateJSONDTO, so a fresh object must be assigned
 * to it before each call. Within a file, header lines switch the parser into template-info or
 * report-set mode for the lines that follow. Failures are logged and counted as an unconverted
 * template rather than thrown.
 */
package pac1.Bean.Reports;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.commons.io.FileUtils;

import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.Reporting.ReportingUtils;
import pac1.Bean.rptUtilsBean;

public class TemplateJsonConverterTool {
	private static String className="TemplateJsonConverterTool";
	/**
	 * Read from netstorm.execution.debugLevel by setDebugLevel; above 0 turns on per-call debug
	 * logs, above 1 also the total-time log.
	 */
	private static byte debugLevel=0;

	/**
	 * Positions in the array produced by splitting a template line on "|"; a report-set line has
	 * 12 fields, so indexReportSet (11) is its last one, holding the colon-separated graph
	 * details.
	 */
	private static byte indexZero=0;
	private static byte indexOne=1;
	private static byte indexTwo=2;
	private static byte indexThree=3;
	private static byte indexFour=4;
	private static byte indexFive=5;
	private static byte indexSeven=7;
	private static byte indexEight=8;
	private static byte indexNine=9;
	private static byte indexReportSet=11;


	/**
	 * Resolved once when the class loads, so the input and output folders follow the work path at
	 * that moment.
	 */
	public static String workPath=Config.getWorkPath();
	public static String templatePath=workPath+"/templates";
	public static String newTemplatePath=workPath+"/templatesJSON";
	/**
	 * Set by main; the elapsed time logged by preProcessingOfTemplates is measured from it.
	 */
	public static long startProcessTime=-1;
	/**
	 * Shared result object: preProcessingOfTemplates replaces it with a new instance per template,
	 * and rtplToJsonConverter writes into it instead of creating its own.
	 */
	public static TemplateJsonDTO templateJSONDTO=null;

	public static void main(String[] args) {

		try {

			startProcessTime=System.currentTimeMillis();
			Log.debugLogAlways(className, "main method is called . ", "", "", "");
			// The debug level is loaded first so the debugLevel checks in the later methods see
			// the configured value.
			setDebugLevel();

			createNewDir(newTemplatePath);
			
			preProcessingOfTemplates();
		} catch (Exception e) {
			Log.stackTraceLog(className, "main method", "", "", "Exception - ", e);
		}
	}
	
	public static void preProcessingOfTemplates(){
		try {
			if(debugLevel>0)Log.debugLogAlways(className,"preProcessingOfTemplates is called . ","","","");

			
			// Recursive search for files with the rtpl extension, subfolders included.
			Collection coll=FileUtils.listFiles(new File(templatePath), new String[] {"rtpl"}, true);
			List list=new ArrayList(coll);

			Iterator iter=list.iterator();
			File fileObj=null;
			String fileName=null;
			String templateName=null;
			String[] filePaths=null;
			while(iter.hasNext()){

				fileObj=(File)iter.next();

				fileName=fileObj.getAbsolutePath();
				// The template name is the first piece of the file name split on ".", so
				// "Daily.rtpl" gives "Daily".
				filePaths=rptUtilsBean.split(fileObj.getName(),".");
				templateName=filePaths[indexZero];
				
				// A new object per file keeps values of the previous template out of this one.
				templateJSONDTO=new TemplateJsonDTO();

				if(!rtplToJsonConverter(fileName,templateName)){
					Log.errorLog(className, "preProcessingOfTemplates  ", "", "", "template   "+templateName+"  is not converted to json.");
				}
			}
			long endProcessTime=System.currentTimeMillis();
			// Whole seconds: integer division drops the remainder, so 2500 ms is logged as 2 sec.
			if(debugLevel>1)Log.debugLogAlways(className, "", "", "", "Total Time Taken by  convert template to json= "+(endProcessTime-startProcessTime)/1000+" sec");
		}catch(Exception e){
			Log.stackTraceLog(className, "preProcessingOfTemplates method", "", "", "Exception - ", e);
		}
	}
	
	/**
	 * Reads the template's lines through ReportingUtils.readTemplateFile, parses them in order and
	 * returns whatever saveTemplateJson returns; a null read or any exception while parsing gives
	 * false.
	 */
	public static boolean rtplToJsonConverter(String fileName,String templateName){
		try{
			if(debugLevel>0)Log.debugLogAlways(className,"rtplToJsonConverter","","","templateName = "+templateName);

			boolean isDerived=false;
			// set when the header line was seen, so the next line carries the template info
			boolean templateInfoRequired=false;
			// set when the report set header was seen, so the following lines are report sets
			boolean reportSetsRequired=false;
			
			String reportSetDetail="";

			String[] templateLineValues=null;
			String[] formulaDetailValues=null;
			String[] groupIdArr=null;
			String[] graphIdArr=null;
			String[] vecNameArr=null;
			String[] percentilesArray=null;
			String percentiles=null;
			String scalingData=null;
			String[] ScalingVal=null;
			String temp=null;
			
			Vector  vecDataForTemplate=new Vector();
			TemplateJsonDTO.TemplateReportSet templateReportSetInfoObj=null;
			TemplateJsonDTO.TemplateReportSet.ReportSetGraphInfo[] reportSetGraphInfoArray=null;
			TemplateJsonDTO.TemplateReportSet.ReportSetGraphInfo reportSetGraphInfo=null;
			ArrayList reportSetInfoList=new ArrayList();

			vecDataForTemplate=ReportingUtils.readTemplateFile(debugLevel,fileName);

			if(vecDataForTemplate==null){
				Log.errorLog(className, "rtplToJsonConverter", "", "","templateInfo is null for template   =  "+templateName);
				return false;
			}

			
			for(int count=0;count<vecDataForTemplate.size();count++){
				isDerived=false;

				String templateLine= (String) vecDataForTemplate.get(count);

				// Blank and "#" lines are skipped without touching the header flags, so a
				// template-info line may still follow its header after such lines.
				if(templateLine==null || templateLine.length()==0 || templateLine.startsWith("#") || templateLine =="" ) {
					Log.errorLog(className, "rtplToJsonConverter", "", "","templateLine = "+templateLine+" not valid in template = "+templateName);
					continue;
				}
				templateLineValues=rptUtilsBean.split(templateLine,"|");

				// Fields 0 to 2 are name, description and date; the date fills both creation and
				// modified dates. Field 4 becomes the test run when numeric and the owner
				// otherwise, with "null" or "-" mapped to "netstorm"; field 5, when present, sets
				// the test run, so "T|d|x|y|abc|1234" yields owner abc and test run 1234.
				if(templateInfoRequired){
					templateInfoRequired=false;

					templateJSONDTO.setTemplateName(templateLineValues[indexZero]);
					templateJSONDTO.setDescription(templateLineValues[indexOne]);
					templateJSONDTO.setCreationDate(templateLineValues[indexTwo]);
					templateJSONDTO.setModifiedDate(templateLineValues[indexTwo]);
					templateJSONDTO.setConverted(true);

					if(templateLineValues.length>indexFour){
						if(PartitionInfoUtils.isNumeric(templateLineValues[indexFour])){
							templateJSONDTO.setTestRun(templateLineValues[indexFour]);
						}else if(templateLineValues[indexFour]==null || (templateLineValues[indexFour]).equalsIgnoreCase("null") || (templateLineValues[indexFour]).equalsIgnoreCase("-")){
							templateJSONDTO.setOwner("netstorm");
						}else{
							templateJSONDTO.setOwner(templateLineValues[indexFour]);
						}
					}
					if(templateLineValues.length>indexFive){
						templateJSONDTO.setTestRun(templateLineValues[indexFive]);
					}
				}else if(reportSetsRequired && templateLineValues.length==12){
					templateReportSetInfoObj=templateJSONDTO.new TemplateReportSet();

					templateReportSetInfoObj.setReportSetName(templateLineValues[indexZero]);
					// Field 1 is mapped by ReportUtils into both the data type and the chart type
					// stored on the set.
					int graphTypeId=ReportUtils.getGraphType(templateLineValues[indexOne]);
					int chartType=ReportUtils.getChartType(templateLineValues[indexOne]);
					templateReportSetInfoObj.setDataType(graphTypeId);
					templateReportSetInfoObj.setChartType(chartType);
					if(graphTypeId==0)
						templateReportSetInfoObj.setFormulaType("0");
					// For multi-axis charts, fields 7 to 9 supply the min, major and critical
					// thresholds; "NA" in any of them leaves that value null.
					if(chartType == ReportUtils.MultiAxis_CHART){
						if(!templateLineValues[indexSeven].equalsIgnoreCase("NA")) templateReportSetInfoObj.setMin(templateLineValues[indexSeven]);
						if(!templateLineValues[indexEight].equalsIgnoreCase("NA")) templateReportSetInfoObj.setMajor(templateLineValues[indexEight]);
						if(!templateLineValues[indexNine].equalsIgnoreCase("NA")) templateReportSetInfoObj.setCritical(templateLineValues[indexNine]);
					}

					temp=templateLineValues[indexReportSet].trim();
					reportSetDetail=temp;
					// Walks past fields 0 to 10 in the raw line, each search starting where the
					// previous field ended, so an identical earlier value is not mistaken for
					// field 11; the detail then runs from field 11 to the end of the raw line. If
					// it is not found or field 11 is blank, the trimmed field stays as the detail.
					int StartInd=0;
					for(int fieldIdx=0;fieldIdx<indexReportSet;fieldIdx++)
						StartInd=templateLine.indexOf(templateLineValues[fieldIdx],StartInd)+templateLineValues[fieldIdx].length();
					StartInd=templateLine.indexOf(temp,StartInd);
					if(StartInd!=-1 && temp.length()>0)
						reportSetDetail=templateLine.substring(StartInd,templateLine.length());

					formulaDetailValues=rptUtilsBean.split(reportSetDetail,":");

					// A detail whose first ":" token does not start with "RptGrpId=" is a derived
					// graph: one entry carrying that token as its formula and the report set name
					// as its derived name.
					if(!formulaDetailValues[0].startsWith("RptGrpId=")){
						isDerived=true;
						reportSetGraphInfoArray=new TemplateJsonDTO.TemplateReportSet.ReportSetGraphInfo[1];
					}

					if(isDerived){
						reportSetGraphInfo=templateReportSetInfoObj.new ReportSetGraphInfo();

						reportSetGraphInfo.setDerived(true);
						reportSetGraphInfo.setDerivedName(templateLineValues[indexZero]);
						reportSetGraphInfo.setParsedFormula(formulaDetailValues[indexZero]);

						reportSetGraphInfoArray[0]=reportSetGraphInfo;
					}else{
						// Tokens 0, 1 and 3 hold the group ids, graph ids and vector names after
						// "="; token 2 is not read. "RptGrpId=1,2:GraphId=5,6:X=0:VecName=a,b"
						// builds two entries, (1,5,a) and (2,6,b). The group list sets the entry
						// count, so shorter graph or vector lists, or non-numeric ids, throw and
						// the whole template returns false.
						groupIdArr=rptUtilsBean.split(rptUtilsBean.split(formulaDetailValues[indexZero],"=")[indexOne],",");

						graphIdArr=rptUtilsBean.split(rptUtilsBean.split(formulaDetailValues[indexOne],"=")[indexOne],",");

						vecNameArr=rptUtilsBean.split(rptUtilsBean.split(formulaDetailValues[indexThree],"=")[indexOne],",");
						reportSetGraphInfoArray=new TemplateJsonDTO.TemplateReportSet.ReportSetGraphInfo[groupIdArr.length];

						for(int counter=0;counter<groupIdArr.length;counter++){

							reportSetGraphInfo=templateReportSetInfoObj.new ReportSetGraphInfo();
							reportSetGraphInfo.setDerived(false);
							reportSetGraphInfo.setGroupId(Integer.parseInt(groupIdArr[counter]));
							reportSetGraphInfo.setGraphId(Integer.parseInt(graphIdArr[counter]));
							reportSetGraphInfo.setVecName(vecNameArr[counter]);

							reportSetGraphInfoArray[counter]=reportSetGraphInfo;
						}
					}
					templateReportSetInfoObj.setReportSetGraphInfo(reportSetGraphInfoArray);

					// For graph type 1 the percentiles come from token 1 of a derived detail or
					// token 4 of a normal one, defaulting to "50;80;90;95;99"; the ";" list is
					// stored as "50, 80, 90, 95, 99" by stripping the brackets from
					// Arrays.toString.
					if(graphTypeId==1){
						percentiles="50;80;90;95;99";

						if(isDerived && formulaDetailValues.length>indexOne)
							percentiles=rptUtilsBean.split(formulaDetailValues[indexOne],"=")[indexOne];
						else if(!isDerived && formulaDetailValues.length>indexFour)
							percentiles=rptUtilsBean.split(formulaDetailValues[indexFour],"=")[indexOne];
						
						percentilesArray=rptUtilsBean.split(percentiles,";");
						percentiles=Arrays.toString(percentilesArray).replace("[", "").replace("]", "");
						templateReportSetInfoObj.setPercentileSelected(percentiles);
					}

					// The scaling value runs from the first "Scaling=" to the next ":", so
					// ":Scaling=2:More" stores 2; a value outside the byte range throws and the
					// template returns false.
					if (reportSetDetail.contains(":Scaling=")) {
						int StartIndex=0;
						String scaling="";
						StartIndex=reportSetDetail.indexOf("Scaling=");
						if(StartIndex!=-1)
							scaling=reportSetDetail.substring(StartIndex,reportSetDetail.length());

						scalingData=rptUtilsBean.split(scaling,":")[indexZero];
						ScalingVal=rptUtilsBean.split(scalingData,"=");
						templateReportSetInfoObj.setScaling(Byte.parseByte(ScalingVal[indexOne]));
					}

					reportSetInfoList.add(templateReportSetInfoObj);
				}
				
				// The array is rebuilt from the list after every line, so once the loop ends it
				// holds every report set parsed.
				templateJSONDTO.setReportSetArray((TemplateJsonDTO.TemplateReportSet[])reportSetInfoList.toArray(new TemplateJsonDTO.TemplateReportSet[reportSetInfoList.size()]));
				

				// Header lines are checked after the line is handled, so a flag applies from the
				// next line on; reportSetsRequired is never cleared, so every later 12-field line
				// is read as a report set.
				if(templateLine.startsWith("Name|Description")){
					templateInfoRequired=true;
				}else if(templateLine.startsWith("Report Description|") && templateLine.endsWith("|Report Info")){
					reportSetsRequired=true;
				}
			}
			
			return TemplateUtils.saveTemplateJson(templateJSONDTO,templateName,false);
		}catch(Exception e){
			Log.stackTraceLog(className, "rtplToJsonConverter", "", "", "Exception - ", e);
		}
		return false;
	}
	
	/**
	 * Creates the folder and its parents only when it is missing, then asks
	 * rptUtilsBean.changeFilePerm for mode 775; an existing folder is left as it is and its
	 * permissions are not touched.
	 */
	public static void createNewDir(String dirName){
		try {
			if(debugLevel>0)Log.debugLogAlways(className,"createNewDir","","","Method Called. dirPath = ");
			
			boolean status=false;
			
			if (!new File(dirName).exists()) {
			status= new File(dirName).mkdirs();
			Log.debugLogAlways(className,"createNewDir","",""," dirPath = "+dirName+", statuts  "+status);

			if(!rptUtilsBean.changeFilePerm(dirName,"","netstorm","775")){
				Log.errorLog(className,"createNewDir","",""," dirPath = "+dirName+",Error in changing permission ");
			}
			
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "createNewDir", "", "", "Exception - ", e);
		}
	}
	
	private static void setDebugLevel(){
		try {
			// The byte cast keeps only the low 8 bits, so a configured 300 becomes 44.
			debugLevel = (byte) getConfigIntVal("netstorm.execution.debugLevel", 0);
		} catch (Exception e) {
			Log.stackTraceLog(className, "setDebugLevel", "", "", "Exception - ", e);
		}
	}
	
	/**
	 * Returns the key's integer value, the default when the value is an empty string, and the
	 * default with an error log when parsing fails.
	 */
	private static int getConfigIntVal(String key, int defaultval){
		try{
			return Integer.parseInt(((Config.getValue(key).equals("")) ? ( defaultval+"") : Config.getValue(key)));
		}catch(Exception e){
			Log.errorLog(className , "getConfigIntVal", "", "", "in config.ini, "+key+" value is not correct.");
			return defaultval;
		}
	}
}
