/*
 * A Callable that loads graph names and time-based data for one test run, so that it can run on an
 * executor. call builds a ReportData for the run, turns the start and end strings into times, and
 * asks it for the time-based data. The result bundles the run number, the graph names and the
 * data.
 */
package pac1.Bean;

import java.util.TimeZone;
import java.util.concurrent.Callable;

import pac1.Bean.GraphName.GraphNames;

public class GraphNameAndTBTRDInfoThread implements Callable<GraphNameAndTBTRDInfo>
{
	boolean isAutoActivate = false;
	String startTime="";
	String endTime="";
	String phaseName="";
	int testRunDataType=-1;
	boolean testViewMode=false;
	int numberOfDisplayPanels = -1;
	int testRunNum=-1;
	boolean reporting=false;
	String userName = "";
	GraphUniqueKeyDTO[] graphUniqueDto = null;

	GraphNameAndTBTRDInfoThread(boolean isAutoActivate,String startTime,
							String endTime,String phaseName,
							int testRunDataType,boolean testViewMode,
							int numberOfDisplayPanels,String userName,int testRunNum,
							boolean reporting,GraphUniqueKeyDTO[] graphUniqueDto)
	{
		this.isAutoActivate = isAutoActivate;
		this.startTime = startTime;
		this.endTime = endTime;
		this.phaseName = phaseName;
		this.testRunDataType = testRunDataType;
		this.testViewMode = testViewMode;
		this.numberOfDisplayPanels = numberOfDisplayPanels;
		this.testRunNum = testRunNum;
		this.reporting = reporting;
		this.userName = userName;
		this.graphUniqueDto = graphUniqueDto;
	}
	

	@Override
	public GraphNameAndTBTRDInfo call() throws Exception {

		GraphNameAndTBTRDInfo graphNameAndTBTRDInfo = new GraphNameAndTBTRDInfo();
		TimeBasedTestRunData tbtrd = null;
		GraphNames gn = null;

		// With run number -1 nothing is loaded, and the result carries -1 with null graph names
		// and data.
		if(testRunNum!=-1)
		{
			ReportData rd = new ReportData(testRunNum);
			rd.reporting = reporting;
			graphNameAndTBTRDInfo.setTestRunNum(testRunNum);
			gn = rd.createGraphNamesObj();			

			long startTimeInLongSec = 0;
			long endTimeInLongSec = 0;
			boolean isStartTimeMissing = false;
			boolean isEndTimeMissing = false;
	
			// An empty value or NA marks a bound as missing, and that bound stays 0.
			if ((startTime.isEmpty()) || (startTime.equals("NA"))) {
				isStartTimeMissing = true;
			}
	
			if ((endTime.isEmpty()) || (endTime.equals("NA"))) {
				isEndTimeMissing = true;
			}
			if (!isStartTimeMissing) {
				// Both bounds are parsed with the pattern MM/dd/yy HH:mm:ss in the JVM default
				// time zone.
				startTimeInLongSec = ExecutionDateTime.convertFormattedDateToMilliscond(
						startTime.trim(), "MM/dd/yy HH:mm:ss",
						TimeZone.getDefault());
			}
			if (!isEndTimeMissing) {
				endTimeInLongSec = ExecutionDateTime.convertFormattedDateToMilliscond(
						endTime.trim(), "MM/dd/yy HH:mm:ss",
						TimeZone.getDefault());
			}
	
			int type = 0;
	
			// Type 0 is used unless a phase name other than NA is given, which selects type 2.
			if (!phaseName.equals("NA")) {
				type = 2;
			}
	
			// The scenario progress interval is divided by 1000 before it goes into the data type.
			TestRunDataType jrptTestRunDataTypeObj = new TestRunDataType(type, 
					Scenario.getProgressInterval(testRunNum)/1000, -1, ""	+ startTimeInLongSec,
					"" + endTimeInLongSec, false, false);
			
			// The times are passed as decimal strings, together with the graph names' interval,
			// the user name and the requested graph keys.
			tbtrd = rd.getReqTimeBasedTestRunData(true, "" + startTimeInLongSec,
					"" + endTimeInLongSec, "NA", -1, 1, true,
					gn.getInterval(), 9, userName,
					graphUniqueDto, jrptTestRunDataTypeObj);
	
		}
		
		graphNameAndTBTRDInfo.setTbtrd(tbtrd);
		graphNameAndTBTRDInfo.setGraphnames(gn);
		
		return graphNameAndTBTRDInfo;
	}	
		
}
