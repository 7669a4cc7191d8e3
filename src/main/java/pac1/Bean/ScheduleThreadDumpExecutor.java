/*
 * Runnable run repeatedly at a fixed rate for one process instance, taking one thread dump per run
 * and keeping tallies across runs. The first run marks the schedule InProgress in the log, and the
 * run that reaches the scheduled count writes the final status. isNDCase chooses the path: false
 * uses takeThreadDump, and true uses takeThreadDumpFromBCIAgent with the port read from ndc.conf.
 */
package pac1.Bean;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;

public class ScheduleThreadDumpExecutor implements Runnable {

	ScheduleThreadDumpDTO scheThreadDumpDTO = null;
	TakeThreadDumpProcessor takeTDprocessor;
	/**
	 * The executor reuses this object and fixed-rate runs of one task never overlap, so each run
	 * sees the counts left by the previous one.
	 */
	int takenCount = 0;
	ScheduleThreadDumpLog scheduleTDLog = null;
	int sucessCount = 0;
	int faliedCount = 0;

	ScheduleThreadDumpExecutor(ScheduleThreadDumpDTO scheThreadDumpDTO,
			TakeThreadDumpProcessor takeTDprocessor,
			ScheduleThreadDumpLog scheduleTDLog) {
		this.scheThreadDumpDTO = scheThreadDumpDTO;
		this.takeTDprocessor = takeTDprocessor;
		this.scheduleTDLog = scheduleTDLog;
	}

	@Override
	public void run() {
		Log.debugLog("SchduleThreadDumpExecutor",
				"Scheduling Thread Dump case", "", "", new Date()
						+ "--------with  thread name-----"
						+ Thread.currentThread().getName());
		String resultMessage = "";
		if (takenCount == 0) {
			scheThreadDumpDTO.setCompletionStatus("InProgress");
			scheduleTDLog.updateScheduledThreadDump(scheThreadDumpDTO,
					scheThreadDumpDTO.getTestRun());
		}
		if (scheThreadDumpDTO.getIsNDCase().equals("false")) {
			resultMessage = takeTDprocessor.takeThreadDump(
					scheThreadDumpDTO.getTestRun(),
					scheThreadDumpDTO.getTierName(),
					scheThreadDumpDTO.getServerName(),
					scheThreadDumpDTO.getInstanceName(),
					scheThreadDumpDTO.getProcessId(),
					scheThreadDumpDTO.getScheduleStartTime() + "",
					scheThreadDumpDTO.getScheduleEndTime() + "", "1", "NA",
					scheThreadDumpDTO.getUserName(), "",
					scheThreadDumpDTO.getFreeHeapPerc(),
					scheThreadDumpDTO.getIsCompressed());
			Log.debugLog("SchduleThreadDumpExecutor",
					"Scheduling Thread Dump cmon case", "", "", resultMessage);
		} else if (scheThreadDumpDTO.getIsNDCase().equals("true")) {
			resultMessage = takeTDprocessor.takeThreadDumpFromBCIAgent(
					scheThreadDumpDTO.getTestRun(),
					scheThreadDumpDTO.getTierName(),
					scheThreadDumpDTO.getServerName(),
					scheThreadDumpDTO.getInstanceName(),
					scheThreadDumpDTO.getScheduleStartTime() + "",
					scheThreadDumpDTO.getScheduleEndTime() + "", getNDCPort(),
					"", "1", scheThreadDumpDTO.getProcessId(),
					scheThreadDumpDTO.getUserName(),
					scheThreadDumpDTO.getIsCompressed(),
					scheThreadDumpDTO.getFreeHeapPerc(), "", "", "", "", "",
					"");
			Log.debugLog("SchduleThreadDumpExecutor",
					"Scheduling Thread Dump BCIAgent case", "", "",
					resultMessage);
		} else {
			// For any other isNDCase value no dump is taken and resultMessage stays empty. The run
			// then counts as neither pass nor fail, but it still advances takenCount.
			Log.debugLog("SchduleThreadDumpExecutor",
					"Other case cmon or BCI Agent", "", "", "");
		}

		if (resultMessage.startsWith("Fail:")) {
			faliedCount++;
		} else if (resultMessage.startsWith("Pass:")) {
			sucessCount++;
		}
		takenCount++;
		// Equality holds only once. Later runs, until the end-time cancel, still take dumps but
		// never rewrite the final status.
		if (takenCount == scheThreadDumpDTO.getScheduledCount()) {
			updatescheduledTDToLog(resultMessage);
		}
	}

	/**
	 * Status depends on passes alone: all passed gives Completed, some gives Completed Partially,
	 * and none gives Failed plus the last message. For example, 5 runs with 3 Pass gives Completed
	 * Partially. A message with neither prefix counts as not passed.
	 */
	private void updatescheduledTDToLog(String resultMessage) {
		if (sucessCount == scheThreadDumpDTO.getScheduledCount()) {
			scheThreadDumpDTO.setCompletionStatus("Completed");
		} else if (sucessCount != 0
				&& sucessCount < scheThreadDumpDTO.getScheduledCount()) {
			scheThreadDumpDTO.setCompletionStatus("Completed Partially");
		} else {
			scheThreadDumpDTO.setCompletionStatus("Failed -" + resultMessage);
		}
		scheduleTDLog.updateScheduledThreadDump(scheThreadDumpDTO,
				scheThreadDumpDTO.getTestRun());
	}
	
	/**
	 * Rereads the work path's ndc/conf/ndc.conf on every call. Each line without # whose trimmed
	 * text starts with PORT supplies its second space-separated token, so PORT 7892 gives 7892,
	 * and a later match overrides an earlier one. Returns an empty string when nothing matches or
	 * reading fails.
	 */
	public String getNDCPort() {
		Log.debugLog("ScheduleThreadDumpExecutor", "getNDCPort", "", "", "getNDCPort method called...");
		String port = "";
		File selFile = new File(Config.getWorkPath() + "/ndc/conf/ndc.conf");
		FileInputStream fstream = null;
		BufferedInputStream bis = null;
		DataInputStream dis = null;
		try {
			fstream = new FileInputStream(selFile);
			bis = new BufferedInputStream(fstream);
			dis = new DataInputStream(bis);

			while (dis.available() != 0) {
				String currentLine = dis.readLine();

				if (!currentLine.contains("#") && currentLine.toString().trim().startsWith("PORT")) {
					String[] sarray = currentLine.toString().trim().split(" ");
					port = sarray[1];
					Log.debugLog("ScheduleThreadDumpExecutor", "getNDCPort", "", "", "NDC PORT IS = "+port);
				}
			}

		} catch (IOException e) {
			Log.stackTraceLog("ScheduleThreadDumpExecutor", "getNDCPort", "", "", "Exception - ", e);
			e.printStackTrace();
		} finally {
			try {
				if (fstream != null)
					fstream.close();
				if (bis != null)
					bis.close();
				if (dis != null)
					dis.close();
			} catch (IOException e) {
				Log.stackTraceLog("ScheduleThreadDumpExecutor", "getNDCPort", "", "", "Exception - ", e);
				e.printStackTrace();
			}
		}
		return port;
	}

}
