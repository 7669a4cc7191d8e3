/*
 * A Callable that builds the TimeBasedTestRunData for one data center so several can be built as
 * separate tasks. call chooses a path from two flags. For the current data center it uses
 * XLSGraphUtils.createTBTRD on the local TestRunData; in NDE mode it asks
 * XLSDerivedDataGenerator.getTBTRDFromOtherDC for a remote one. The data is wrapped with the data
 * center name in a TBTRDTaskResult. All inputs are final fields fixed by the constructor.
 */
package pac1.Bean.custumerReport;

import java.util.concurrent.Callable;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.Log;
import pac1.Bean.TestRunData;
import pac1.Bean.TimeBasedTestRunData;

public class TBTRDTask implements  Callable<TBTRDTaskResult>{
	public static String className = "TBTRDTask";
	private final boolean isCurrentDC;
	private final String dcName;
	private final boolean isNDEMode;
	private final String startDateTime;
	private final String endDateTime ;
	private final String phaseName;
	private final DerivedDataDTO derivedDataDTO;
	private final int reportDuration;
	private final boolean isElapsed;
	private final boolean isAggTimePeriod;
	private final TestRunData testRunData;
	private final int numTestRun;
	private final XLSDerivedDataGenerator xlsDerivedDataGenerator;
	
	/**
	 * Only stores its arguments; nothing is checked until call runs.
	 */
	public TBTRDTask(XLSDerivedDataGenerator xlsDerivedDataGenerator, int numTestRun, boolean isCurrentDC, String dcName, boolean isNDEMode, 
			 		String startDateTime, String endDateTime, String phaseName, DerivedDataDTO derivedDataDTO, 
			 		int reportDuration, boolean isElapsed, boolean isAggTimePeriod, TestRunData testRunData){
		
		this.xlsDerivedDataGenerator = xlsDerivedDataGenerator;
		this.numTestRun = numTestRun;
		this.isCurrentDC = isCurrentDC;
		this.dcName = dcName;
		this.isNDEMode = isNDEMode;
		this.startDateTime = startDateTime;
		this.endDateTime = endDateTime;	
		this.phaseName = phaseName;		
		this.derivedDataDTO = derivedDataDTO;
		this.reportDuration = reportDuration;
		this.isElapsed = isElapsed;
		this.isAggTimePeriod = isAggTimePeriod;
		this.testRunData = testRunData ;
	}

	@Override
	public TBTRDTaskResult call() throws Exception {
		try{
			// The current data center test comes first, so when both flags are true the local path
			// wins.
			if (isCurrentDC) {
				Log.debugLogAlways(className, "call", "", "", "Going to create TBTRD for current datacenter -> " +
						"numTestRun"+numTestRun+", startDateTime = "+startDateTime+", endDateTime = "+ endDateTime+", phaseName = " +
						""+phaseName+", reportDuration = "+reportDuration );
				
				// numTestRun, reportDuration, isElapsed, isAggTimePeriod and testRunData are used
				// only on this local path.
				TimeBasedTestRunData timeBasedTestRunData = XLSGraphUtils.createTBTRD(testRunData, numTestRun, startDateTime, endDateTime, phaseName, derivedDataDTO, reportDuration, isElapsed, isAggTimePeriod);
				
				TBTRDTaskResult tbtrdTaskResult = new TBTRDTaskResult();
				tbtrdTaskResult.setDcName(dcName);
				tbtrdTaskResult.setTimeBasedTestRunData(timeBasedTestRunData);
				
				return tbtrdTaskResult;
			}else if(isNDEMode){
				Log.debugLogAlways(className, "call", "", "", "Going to create tbtrd for other dc "+dcName+"" +
						", startDateTime = "+startDateTime+", endDateTime = "+ endDateTime+", phaseName = "+ phaseName );
				// The remote path uses only dcName, the time window, the phase and the derived
				// graph definitions.
				TimeBasedTestRunData tbtrdFromOtherDC = xlsDerivedDataGenerator.getTBTRDFromOtherDC(dcName, startDateTime, endDateTime, phaseName, derivedDataDTO);
				
				TBTRDTaskResult tbtrdTaskResult = new TBTRDTaskResult();
				tbtrdTaskResult.setDcName(dcName);
				tbtrdTaskResult.setTimeBasedTestRunData(tbtrdFromOtherDC);
				
				return tbtrdTaskResult;
			}
		}catch(Exception e) {
			Log.stackTraceLog(className, "call", "", "", "Exception - ", e);
			// The exception is rethrown after logging, so a Future for this task fails with it
			// instead of yielding a result.
			throw e;
		}
		// Reached when neither flag is set, so callers must handle a null result.
		return null;
		
	}

}
