/*
 * Runs an external exporter jar over a GC log to write a CSV and a summary file, then turns the
 * tool's console output and both files into lists of beans and a map of pause statistics.
 * parseGcFile must run first: it sets csvFile and summaryFile, which the file-reading methods
 * open, and it fills the concurrent-phase fields and lists that printCSVFile later folds into its
 * totals. printCSVFile reads the CSV in pairs of rows and sums pause time per cause string. It
 * then builds either a CMS-style or a G1-style set of cause rows, and calls printCausesData with
 * the largest pause in milliseconds to fill duration buckets and per-cause totals in map.
 * printSummaryFile and printCSVLineFile reread the exported files on their own. readCmdGcLog and
 * readCmdLineFlag are standalone helpers for a process's output and a log's flag lines. Result
 * lists and map are instance fields that the methods append to, so repeated calls on one instance
 * accumulate into them.
 */
package pac1.Bean;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.stream.Collectors;

public class GCAnalyseFileRead {

	/**
	 * Set only by parseGcFile to resultDir/CSV.csv; printCausesData, printCSVFile and
	 * printCSVLineFile open it, so they depend on that call having run first.
	 */
	String csvFile = null;
	/**
	 * Set only by parseGcFile to resultDir/summary.csv and read back by printSummaryFile.
	 */
	String summaryFile = null;
	/**
	 * Cause rows built with the argument order (label, count, average, sum, smallest, largest)
	 * used for the Total row; concurrent-phase rows from parseGcFile come first, then the
	 * pause-cause rows and Total row appended by printCSVFile.
	 */
	ArrayList<GCLogCmdCauseData> arrGCLogCmdCauseData = new ArrayList<GCLogCmdCauseData>();
	/**
	 * Gets one all-pauses summary bean (count, average, sum, min, max) per printCSVFile call.
	 */
	ArrayList<GCPauseConcurrentBean> arrGCLogPauseData = new ArrayList<GCPauseConcurrentBean>();
	/**
	 * Gets one concurrent summary bean from parseGcFile, and only when at least one concurrent
	 * line was counted.
	 */
	ArrayList<GCPauseConcurrentBean> arrGCLogConcurrentData = new ArrayList<GCPauseConcurrentBean>();
	/**
	 * Filled by printCausesData with one bean per non-empty duration bucket; bucket labels are in
	 * milliseconds.
	 */
	ArrayList<GCPauseTimeDurationBean> arrGCPauseTimeDurationBeanMs = new ArrayList<GCPauseTimeDurationBean>();
	ArrayList<GCPauseTimeDurationBean> arrGCPauseTimeDurationBeanSec = new ArrayList<GCPauseTimeDurationBean>();
	/**
	 * Per-cause pause-time totals keyed by cause text, plus "Total Sum" from printCausesData and
	 * "Avg Pause Time" and "Max Pause Time" from printCSVFile.
	 */
	HashMap<String, Double> map = new HashMap<String, Double>();
	/**
	 * Concurrent accumulators: the count adds the first number of each matched console line and
	 * the sum adds the third; both feed printCSVFile's Total row.
	 */
	int concurrentCount = 0;
	double concurrentSum = 0.0;
	String concurrentMin = null;
	String concurrentMax = null;
	Double concurrentAvg = 0.0;

	/**
	 * Per-line min and max text from the console output, kept as strings; printCSVFile also merges
	 * them into the list it takes the Total row's first and last values from.
	 */
	ArrayList<String> listMinConcurrent = new ArrayList<String>();
	ArrayList<String> listMaxConcurrent = new ArrayList<String>();

	/**
	 * Drains the process's standard output into one string before calling waitFor, so a child
	 * writing more than the pipe can buffer is never left blocked with no reader. The text is
	 * logged whatever the exit code; "Success!" is logged ahead of it only on exit code 0.
	 * Standard error is not read here.
	 */
	public void readCmdGcLog(Process process) {

		BufferedReader reader = null;
		StringBuilder sb = new StringBuilder();
		String line;

		InputStream inpuutstream = process.getInputStream();
		reader = new BufferedReader(new InputStreamReader(inpuutstream));

		try {
			while ((line = reader.readLine()) != null) {
				// readLine strips the line terminator, so "\n" is re-added to keep the logged
				// output line by line.
				sb.append(line + "\n");

			}

			// Reached only after end of stream, so the child has already closed its output by the
			// time this waits.
			int exitCode = process.waitFor();
			if (exitCode == 0) {
				DrillDownLogger.logDebugLog("GCAnalyseFileRead", "", "", "", "Success!");
				DrillDownLogger.logDebugLog("GCAnalyseFileRead", "", "", "", sb.toString());
			} else {
				DrillDownLogger.logDebugLog("GCAnalyseFileRead", "", "", "", sb.toString());
			}

		} catch (IOException | InterruptedException e) {
			DrillDownLogger.logExceptionLog("GCAnalyseFileRead", "", "", "", "Exception:", e);
		} finally {
			try {
				// Runs on both the normal and the exception path; closing the reader also closes
				// the process's input stream underneath it.
				reader.close();
			} catch (IOException e) {
				DrillDownLogger.logExceptionLog("GCAnalyseFileRead", "", "", "", "Exception:", e);
			}
		}
	}

	// method to parse the cmd line output and add to list
	public void parseGcFile(String logFilePath,String resultDir) {

		// The child is started as "java" resolved from this process's PATH; the argument array is
		// passed without a shell, so a path containing spaces stays a single argument.
		String toolPath = Config.getWorkPath() + "/thirdparty" + "/gui_signed_jars" + "/" + "gcviewer-1.37-SNAPSHOT.jar";
		Process ps = null;
		// Fixed file names under resultDir, so a second call with the same directory overwrites
		// both exports.
		csvFile  = resultDir + "/" + "CSV.csv";
		summaryFile = resultDir + "/" + "summary.csv";
		String line1 = null;
		try {

			// Only the CSV export's process is kept, and its console output is what gets parsed
			// below. The SUMMARY export runs alongside it; it is waited for, since printSummaryFile
			// reads its file.
			ps = Runtime.getRuntime().exec(new String[] { "java", "-jar", toolPath, logFilePath, csvFile, "-t", "CSV" });
			Runtime.getRuntime().exec(new String[] { "java", "-jar", toolPath, logFilePath, summaryFile, "-t", "SUMMARY" }).waitFor();


		} catch (IOException | InterruptedException e) {
			DrillDownLogger.logExceptionLog("GCAnalyseFileRead", "", "", "", "Exception:", e);
		}

		// ps stays null only when starting the CSV process threw; nothing is parsed then, but
		// csvFile and summaryFile were already set above.
		if (ps == null) {
			return;
		}
		InputStream output = ps.getInputStream();
		BufferedReader bufferedReader1 = new BufferedReader(new InputStreamReader(output));;
		BufferedReader readerError = new BufferedReader(new InputStreamReader(ps.getErrorStream()));
		// Standard error is drained on its own thread so the child cannot stall on a full error
		// pipe while this thread reads standard output; try-with-resources closes the reader at
		// end of stream.
		new Thread(() -> {
			try (BufferedReader errorReader = readerError) {
				errorReader.lines().forEach(l -> DrillDownLogger.logDebugLog("GCAnalyseFileRead", "", "", "", l));
			} catch (IOException e) {
				DrillDownLogger.logExceptionLog("GCAnalyseFileRead", "", "", "", "Exception:", e);
			}
		}).start();
		DrillDownLogger.logDebugLog("GCAnalyseFileRead", "", "", "", "Here is the standard output of the command:\n");

		
		line1 = null;
		String[] arr = null;
		String[] arr1 = null;
		String str = null;
		// Collecting all lines blocks until the child closes its standard output, so parsing
		// starts only on the complete output.
		List<String> output1 = bufferedReader1.lines().collect(Collectors.toList());
		try {
			bufferedReader1.close();
		} catch (IOException e) {
			DrillDownLogger.logExceptionLog("GCAnalyseFileRead", "", "", "", "Exception:", e);
		}
		
		   ListIterator<String> it = output1.listIterator();
		   while (it.hasNext()) {
			   line1 = it.next();
			DrillDownLogger.logDebugLog("GCAnalyseFileRead", "", "", "", line1);

			// Splitting on ":" puts the label before the first colon in a[0] and the text up to
			// any second colon in a[1].
			String a[] = line1.split(":");
			// Only the first word of the label, arr1[0], is compared with the CMS phase names; the
			// second word is checked in the else branch.
			arr1 = a[0].split(" ");

			str = a[1];
			String str1 = arr1[0];
			DrillDownLogger.logDebugLog("GCAnalyseFileRead", "", "", "", str);

			// Trimming first stops a leading space from producing an empty first element: " 3
			// 0.05" splits to ["3", "0.05"] rather than ["", "3", "0.05"].
			arr = str.trim().split("\\s+");

			DrillDownLogger.logDebugLog("GCAnalyseFileRead", "", "", "", "output string: " + Arrays.toString(arr));
			
			// Five CMS concurrent phase names, matched ignoring case; each match becomes its own
			// row labelled with the phase name.
			if (str1.equalsIgnoreCase("CMS-concurrent-abortable-preclean") || str1.equalsIgnoreCase("CMS-concurrent-mark")
					|| str1.equalsIgnoreCase("CMS-concurrent-preclean") || str1.equalsIgnoreCase("CMS-concurrent-reset")
					|| str1.equalsIgnoreCase("CMS-concurrent-sweep")) {

				// str1 came from a split on single spaces, so it holds no spaces and c[0] is str1
				// itself.
				String c[] = str1.split("\\s+");

				GCLogCmdCauseData gcLogCmdCauseData = new GCLogCmdCauseData(c[0], arr[0], arr[1], arr[2], arr[3],
						arr[4]);
				// arr[0] must be integer text for parseInt, while arr[2] may be any decimal.
				concurrentCount = concurrentCount + Integer.parseInt(arr[0]);
				concurrentSum = concurrentSum + Double.parseDouble(arr[2]);
				listMinConcurrent.add(arr[3]);

				listMaxConcurrent.add(arr[4]);
				arrGCLogCmdCauseData.add(gcLogCmdCauseData);

			} else if (arr1.length != -1) {
				// A label of a single word has no arr1[1], and a line with fewer than five numbers
				// has no arr[4]; both raise ArrayIndexOutOfBoundsException, which is caught and
				// logged, so such lines are skipped.
				try {
					if (arr1[1].equalsIgnoreCase("concurrent-mark-end")) {
						// A label whose second word is "concurrent-mark-end" is reported under the
						// fixed name "Concurrent Mark", with the same number layout as the CMS
						// phases.
						GCLogCmdCauseData gcLogCmdCauseData = new GCLogCmdCauseData("Concurrent Mark", arr[0], arr[1],
								arr[2], arr[3], arr[4]);
						concurrentCount = concurrentCount + Integer.parseInt(arr[0]);
						concurrentSum = concurrentSum + Double.parseDouble(arr[2]);
						listMinConcurrent.add(arr[3]);
						listMaxConcurrent.add(arr[4]);
						arrGCLogCmdCauseData.add(gcLogCmdCauseData);

					}
				} catch (ArrayIndexOutOfBoundsException e) {
					DrillDownLogger.logDebugLog("GCAnalyseFileRead", "", "", "", "fsData Length:-" + e.getMessage());
				}
			}
		}

		concurrentAvg = concurrentSum / concurrentCount;

		// The summary is built only when lines were counted, since get(0) and get(size - 1) below
		// need non-empty lists.
		if (concurrentCount == 0) {

		} else {

			// Sorting both lists in String natural order; the first entry of the min list and the
			// last entry of the max list are then taken as the overall extremes.
			Collections.sort(listMinConcurrent);
			Collections.sort(listMaxConcurrent);
			concurrentMax = listMaxConcurrent.get(listMaxConcurrent.size() - 1);
			concurrentMin = listMinConcurrent.get(0);

			// Argument order is count, average, sum, min, max, each as text.
			GCPauseConcurrentBean gcCBean = new GCPauseConcurrentBean(Integer.toString(concurrentCount), Double.toString(concurrentAvg),
					Double.toString(concurrentSum), concurrentMin, concurrentMax);

			arrGCLogConcurrentData.add(gcCBean);
		}

		// Removes every null entry from the cause list so later consumers only see built rows.
		arrGCLogCmdCauseData.removeAll(Collections.singleton(null));

	}

	/**
	 * maxPause is the largest pause in milliseconds and chooses the bucket width: up to 100 gives
	 * ten 10 ms buckets, 101 to 1000 gives 100 ms buckets, above 1000 gives 1000 ms buckets. t is
	 * the denominator for the percentages; printCSVFile passes its row-pair count. The method
	 * rereads csvFile, counts each pause into one bucket, appends a bean per non-empty bucket, and
	 * then totals pause time per cause into map.
	 */
	public void printCausesData(int maxPause, int t) {

		String line = "";
		String[] arr1 = null;
		String[] arr = null;
		GCCSVBean gcCSVBean = null;
		Double sum = 0.0;
		BigDecimal bd = null;

		FileReader fileReader = null;
		BufferedReader br = null;
		List<GCCSVBean> ls = new ArrayList<GCCSVBean>();

		// An empty path skips all reading and only logs.
		if (!csvFile.isEmpty()) {
			try {
				int count1 = 0;
				int count2 = 0;
				int count3 = 0;
				int count4 = 0;
				int count5 = 0;
				int count6 = 0;
				int count7 = 0;
				int count8 = 0;
				int count9 = 0;
				int count10 = 0;

				fileReader = new FileReader(csvFile);
				br = new BufferedReader(fileReader);

				// The first line is a header and is discarded.
				br.readLine();

				while ((line = br.readLine()) != null) {
					// Data rows come in pairs: the first (arr1) holds the timing columns, the
					// pause in column 3 and the cause in column 4; the second (arr) supplies two
					// extra columns to the bean.
					String line1 = br.readLine();

					arr1 = line.split(",");
					arr = line1.split(",");
					// Splits the cause at its first space: "GC (Allocation Failure)" gives "GC"
					// and "(Allocation Failure)", and the parentheses are stripped below to leave
					// "Allocation Failure".
					String a[] = arr1[4].split(" ", 2);
					// Pause text in exponent form is normalised: "5.1E-4" becomes the BigDecimal
					// text "0.00051"; plain values are passed through unchanged.
					if (arr1[3].contains("E") || arr1[3].contains("e")) {
						String exactValue = Double.valueOf(arr1[3]).toString();
						// values in exponent notation are re-parsed through BigDecimal
						BigDecimal bigExactValue = BigDecimal.valueOf(Double.valueOf(exactValue));
						bd = bigExactValue;
						gcCSVBean = new GCCSVBean(arr1[0], arr1[1], arr1[2], a[0], a[1].replaceAll("\\(|\\)", ""),
								arr[0], arr[1], bd.toString(), "");

					} else {

						gcCSVBean = new GCCSVBean(arr1[0], arr1[1], arr1[2], a[0], a[1].replaceAll("\\(|\\)", ""),
								arr[0], arr[1], arr1[3], "");
					}

					// Pauses are in seconds and are scaled to milliseconds; buckets include their
					// upper bound. Example: 0.0234 s is 23.4 ms, which with maxPause at most 100
					// falls in (20, 30] and increments count3.
					if (maxPause <= 100) {

						if (Double.parseDouble(arr1[3]) * 1000 <= 10D)
							count1++;
						if (Double.parseDouble(arr1[3]) * 1000 > 10D && Double.parseDouble(arr1[3]) * 1000 <= 20D)
							count2++;
						if (Double.parseDouble(arr1[3]) * 1000 > 20D && Double.parseDouble(arr1[3]) * 1000 <= 30D)
							count3++;
						if (Double.parseDouble(arr1[3]) * 1000 > 30D && Double.parseDouble(arr1[3]) * 1000 <= 40D)
							count4++;
						if (Double.parseDouble(arr1[3]) * 1000 > 40D && Double.parseDouble(arr1[3]) * 1000 <= 50D)
							count5++;
						if (Double.parseDouble(arr1[3]) * 1000 > 50D && Double.parseDouble(arr1[3]) * 1000 <= 60D)
							count6++;
						if (Double.parseDouble(arr1[3]) * 1000 > 60D && Double.parseDouble(arr1[3]) * 1000 <= 70D)
							count7++;
						if (Double.parseDouble(arr1[3]) * 1000 > 70D && Double.parseDouble(arr1[3]) * 1000 <= 80D)
							count8++;
						if (Double.parseDouble(arr1[3]) * 1000 > 80D && Double.parseDouble(arr1[3]) * 1000 <= 90D)
							count9++;
						if (Double.parseDouble(arr1[3]) * 1000 > 90D && Double.parseDouble(arr1[3]) * 1000 <= 100D)
							count10++;

					} else if (maxPause <= 1000 && maxPause > 100) {
						// With 100 ms buckets, 0.45 s is 450 ms and lands in (400, 500], count5.
						if (Double.parseDouble(arr1[3]) * 1000 <= 100D)
							count1++;
						if (Double.parseDouble(arr1[3]) * 1000 > 100D && Double.parseDouble(arr1[3]) * 1000 <= 200D)
							count2++;
						if (Double.parseDouble(arr1[3]) * 1000 > 200D && Double.parseDouble(arr1[3]) * 1000 <= 300D)
							count3++;
						if (Double.parseDouble(arr1[3]) * 1000 > 300D && Double.parseDouble(arr1[3]) * 1000 <= 400D)
							count4++;
						if (Double.parseDouble(arr1[3]) * 1000 > 400D && Double.parseDouble(arr1[3]) * 1000 <= 500D)
							count5++;
						if (Double.parseDouble(arr1[3]) * 1000 > 500D && Double.parseDouble(arr1[3]) * 1000 <= 600D)
							count6++;
						if (Double.parseDouble(arr1[3]) * 1000 > 600D && Double.parseDouble(arr1[3]) * 1000 <= 700D)
							count7++;
						if (Double.parseDouble(arr1[3]) * 1000 > 700D && Double.parseDouble(arr1[3]) * 1000 <= 800D)
							count8++;
						if (Double.parseDouble(arr1[3]) * 1000 > 800D && Double.parseDouble(arr1[3]) * 1000 <= 900D)
							count9++;
						if (Double.parseDouble(arr1[3]) * 1000 > 900D && Double.parseDouble(arr1[3]) * 1000 <= 1000D)
							count10++;

					} else {
						// With 1000 ms buckets, 2.5 s is 2500 ms and lands in (2000, 3000],
						// count3.
						if (Double.parseDouble(arr1[3]) * 1000 <= 1000D)
							count1++;
						if (Double.parseDouble(arr1[3]) * 1000 > 1000D && Double.parseDouble(arr1[3]) * 1000 <= 2000D)
							count2++;
						if (Double.parseDouble(arr1[3]) * 1000 > 2000D && Double.parseDouble(arr1[3]) * 1000 <= 3000D)
							count3++;
						if (Double.parseDouble(arr1[3]) * 1000 > 3000D && Double.parseDouble(arr1[3]) * 1000 <= 4000D)
							count4++;
						if (Double.parseDouble(arr1[3]) * 1000 > 4000D && Double.parseDouble(arr1[3]) * 1000 <= 5000D)
							count5++;
						if (Double.parseDouble(arr1[3]) * 1000 > 5000D && Double.parseDouble(arr1[3]) * 1000 <= 6000D)
							count6++;
						if (Double.parseDouble(arr1[3]) * 1000 > 6000D && Double.parseDouble(arr1[3]) * 1000 <= 7000D)
							count7++;
						if (Double.parseDouble(arr1[3]) * 1000 > 7000D && Double.parseDouble(arr1[3]) * 1000 <= 8000D)
							count8++;
						if (Double.parseDouble(arr1[3]) * 1000 > 8000D && Double.parseDouble(arr1[3]) * 1000 <= 9000D)
							count9++;
						if (Double.parseDouble(arr1[3]) * 1000 > 9000D && Double.parseDouble(arr1[3]) * 1000 <= 10000D)
							count10++;

					}

					// The beans collected here are used only for the per-cause totals below.
					ls.add(gcCSVBean);

				}
				// Percentages use float arithmetic: 3 pauses out of t = 12 gives 3 * 100f / 12 =
				// 25.0.
				DrillDownLogger.logDebugLog("GCAnalyseFileRead" ,"", "","", "pause time:-" + count1 *100f/t);
				DrillDownLogger.logDebugLog("GCAnalyseFileRead" ,"", "","", "max pause time:-" + maxPause);
				
				// Labels name inclusive whole-millisecond ranges, so "11-20" reports the (10, 20]
				// bucket; a bucket with a zero count adds no bean.
				if (maxPause <= 100) {

					if (count1 != 0) {
						GCPauseTimeDurationBean gcDurationTimePauses = new GCPauseTimeDurationBean("0-10",
								String.valueOf(count1), String.valueOf((count1 * 100f)/t) + "%");
						arrGCPauseTimeDurationBeanMs.add(gcDurationTimePauses);
					}
					if (count2 != 0) {
						GCPauseTimeDurationBean gcDurationTimePauses2 = new GCPauseTimeDurationBean("11-20",
								String.valueOf(count2), String.valueOf((count2 *100f)/t) + "%");
						arrGCPauseTimeDurationBeanMs.add(gcDurationTimePauses2);
					}
					if (count3 != 0) {
						GCPauseTimeDurationBean gcDurationTimePauses3 = new GCPauseTimeDurationBean("21-30",
								String.valueOf(count3), String.valueOf((count3 * 100f)/t) + "%");
						arrGCPauseTimeDurationBeanMs.add(gcDurationTimePauses3);
					}
					if (count4 != 0) {
						GCPauseTimeDurationBean gcDurationTimePauses4 = new GCPauseTimeDurationBean("31-40",
								String.valueOf(count4), String.valueOf((count4 * 100f)/t) + "%");
						arrGCPauseTimeDurationBeanMs.add(gcDurationTimePauses4);
					}
					if (count5 != 0) {
						GCPauseTimeDurationBean gcDurationTimePauses5 = new GCPauseTimeDurationBean("41-50",
								String.valueOf(count5), String.valueOf((count5 *100f)/t) + "%");
						arrGCPauseTimeDurationBeanMs.add(gcDurationTimePauses5);
					}
					if (count6 != 0) {
						GCPauseTimeDurationBean gcDurationTimePauses6 = new GCPauseTimeDurationBean("51-60",
								String.valueOf(count6), String.valueOf((count6 *100f)/t) + "%");
						arrGCPauseTimeDurationBeanMs.add(gcDurationTimePauses6);
					}
					if (count7 != 0) {
						GCPauseTimeDurationBean gcDurationTimePauses7 = new GCPauseTimeDurationBean("61-70",
								String.valueOf(count7), String.valueOf((count7 *100f)/t) + "%");
						arrGCPauseTimeDurationBeanMs.add(gcDurationTimePauses7);
					}
					if (count8 != 0) {
						GCPauseTimeDurationBean gcDurationTimePauses8 = new GCPauseTimeDurationBean("71-80",
								String.valueOf(count8), String.valueOf((count8 *100f)/t) + "%");
						arrGCPauseTimeDurationBeanMs.add(gcDurationTimePauses8);
					}
					if (count9 != 0) {
						GCPauseTimeDurationBean gcDurationTimePauses9 = new GCPauseTimeDurationBean("81-90",
								String.valueOf(count9), String.valueOf((count9 *100f)/t) + "%");
						arrGCPauseTimeDurationBeanMs.add(gcDurationTimePauses9);
					}
					if (count10 != 0) {
						GCPauseTimeDurationBean gcDurationTimePauses10 = new GCPauseTimeDurationBean("91-100",
								String.valueOf(count10), String.valueOf((count10 * 100f)/t) + "%");
						arrGCPauseTimeDurationBeanMs.add(gcDurationTimePauses10);
					}

				}
				// Same ten-bucket reporting at 100 ms width, used when the largest pause is
				// between 101 and 1000 ms.
				if (maxPause <= 1000 && maxPause > 100) {

					if (count1 != 0) {
						GCPauseTimeDurationBean gcDurationTimePauses = new GCPauseTimeDurationBean("0-100",
								String.valueOf(count1), String.valueOf((count1 *100f)/t) + "%");
						arrGCPauseTimeDurationBeanMs.add(gcDurationTimePauses);
					}
					if (count2 != 0) {
						GCPauseTimeDurationBean gcDurationTimePauses2 = new GCPauseTimeDurationBean("101-200",
								String.valueOf(count2), String.valueOf((count2 *100f)/t) + "%");
						arrGCPauseTimeDurationBeanMs.add(gcDurationTimePauses2);
					}
					if (count3 != 0) {
						GCPauseTimeDurationBean gcDurationTimePauses3 = new GCPauseTimeDurationBean("201-300",
								String.valueOf(count3), String.valueOf((count3 *100f)/t) + "%");
						arrGCPauseTimeDurationBeanMs.add(gcDurationTimePauses3);
					}
					if (count4 != 0) {
						GCPauseTimeDurationBean gcDurationTimePauses4 = new GCPauseTimeDurationBean("301-400",
								String.valueOf(count4), String.valueOf((count4 *100f)/t) + "%");
						arrGCPauseTimeDurationBeanMs.add(gcDurationTimePauses4);
					}
					if (count5 != 0) {
						GCPauseTimeDurationBean gcDurationTimePauses5 = new GCPauseTimeDurationBean("401-500",
								String.valueOf(count5), String.valueOf((count5 *100f)/t) + "%");
						arrGCPauseTimeDurationBeanMs.add(gcDurationTimePauses5);
					}
					if (count6 != 0) {
						GCPauseTimeDurationBean gcDurationTimePauses6 = new GCPauseTimeDurationBean("501-600",
								String.valueOf(count6), String.valueOf((count6 *100f)/t) + "%");
						arrGCPauseTimeDurationBeanMs.add(gcDurationTimePauses6);
					}
					if (count7 != 0) {
						GCPauseTimeDurationBean gcDurationTimePauses7 = new GCPauseTimeDurationBean("601-700",
								String.valueOf(count7), String.valueOf((count7 *100f)/t) + "%");
						arrGCPauseTimeDurationBeanMs.add(gcDurationTimePauses7);
					}
					if (count8 != 0) {
						GCPauseTimeDurationBean gcDurationTimePauses8 = new GCPauseTimeDurationBean("701-800",
								String.valueOf(count8), String.valueOf((count8 *100f)/t) + "%");
						arrGCPauseTimeDurationBeanMs.add(gcDurationTimePauses8);
					}
					if (count9 != 0) {
						GCPauseTimeDurationBean gcDurationTimePauses9 = new GCPauseTimeDurationBean("801-900",
								String.valueOf(count9), String.valueOf((count9 *100f)/t) + "%");
						arrGCPauseTimeDurationBeanMs.add(gcDurationTimePauses9);
					}
					if (count10 != 0) {
						GCPauseTimeDurationBean gcDurationTimePauses10 = new GCPauseTimeDurationBean("901-1000",
								String.valueOf(count10), String.valueOf((count10 *100f)/t) + "%");
						arrGCPauseTimeDurationBeanMs.add(gcDurationTimePauses10);
					}

				}
				// Same reporting at 1000 ms width, for a largest pause above 1000 ms.
				if (maxPause > 1000) {

					if (count1 != 0) {
						GCPauseTimeDurationBean gcDurationTimePauses = new GCPauseTimeDurationBean("0-1000",
								String.valueOf(count1), String.valueOf((count1 *100f)/t) + "%");
						arrGCPauseTimeDurationBeanMs.add(gcDurationTimePauses);
					}
					if (count2 != 0) {
						GCPauseTimeDurationBean gcDurationTimePauses2 = new GCPauseTimeDurationBean("1001-2000",
								String.valueOf(count2), String.valueOf((count2 *100f)/t) + "%");
						arrGCPauseTimeDurationBeanMs.add(gcDurationTimePauses2);
					}
					if (count3 != 0) {
						GCPauseTimeDurationBean gcDurationTimePauses3 = new GCPauseTimeDurationBean("2001-3000",
								String.valueOf(count3), String.valueOf((count3 *100f)/t) + "%");
						arrGCPauseTimeDurationBeanMs.add(gcDurationTimePauses3);
					}
					if (count4 != 0) {
						GCPauseTimeDurationBean gcDurationTimePauses4 = new GCPauseTimeDurationBean("3001-4000",
								String.valueOf(count4), String.valueOf((count4 *100f)/t) + "%");
						arrGCPauseTimeDurationBeanMs.add(gcDurationTimePauses4);
					}
					if (count5 != 0) {
						GCPauseTimeDurationBean gcDurationTimePauses5 = new GCPauseTimeDurationBean("4001-5000",
								String.valueOf(count5), String.valueOf((count5 *100f)/t) + "%");
						arrGCPauseTimeDurationBeanMs.add(gcDurationTimePauses5);
					}
					if (count6 != 0) {
						GCPauseTimeDurationBean gcDurationTimePauses6 = new GCPauseTimeDurationBean("5001-6000",
								String.valueOf(count6), String.valueOf((count6 *100f)/t) + "%");
						arrGCPauseTimeDurationBeanMs.add(gcDurationTimePauses6);
					}
					if (count7 != 0) {
						GCPauseTimeDurationBean gcDurationTimePauses7 = new GCPauseTimeDurationBean("6001-7000",
								String.valueOf(count7), String.valueOf((count7 *100f)/t) + "%");
						arrGCPauseTimeDurationBeanMs.add(gcDurationTimePauses7);
					}
					if (count8 != 0) {
						GCPauseTimeDurationBean gcDurationTimePauses8 = new GCPauseTimeDurationBean("7001-8000",
								String.valueOf(count8), String.valueOf((count8 *100f)/t) + "%");
						arrGCPauseTimeDurationBeanMs.add(gcDurationTimePauses8);
					}
					if (count9 != 0) {
						GCPauseTimeDurationBean gcDurationTimePauses9 = new GCPauseTimeDurationBean("8001-9000",
								String.valueOf(count9), String.valueOf((count9 *100f)/t) + "%");
						arrGCPauseTimeDurationBeanMs.add(gcDurationTimePauses9);
					}
					if (count10 != 0) {
						GCPauseTimeDurationBean gcDurationTimePauses10 = new GCPauseTimeDurationBean("9001-10000",
								String.valueOf(count10), String.valueOf((count10 *100f)/t) + "%");
						arrGCPauseTimeDurationBeanMs.add(gcDurationTimePauses10);
					}
				}

				// Adds each row's getTime value to its cause's running total; the first occurrence
				// of a cause creates the entry.
				for (GCCSVBean g : ls) {

					if (map.containsKey(g.getGcCause())) {
						Double d = map.get(g.getGcCause());
						d = (d + Double.valueOf(g.getTime()));
						map.put(g.getGcCause(), d);
					} else {
						map.put(g.getGcCause(), Double.valueOf(g.getTime()));
					}

				}

				// This runs before printCSVFile stores "Avg Pause Time" and "Max Pause Time", so
				// on a first call only the per-cause totals enter the sum.
				for (Double v : map.values()) {

					sum += v;
					DrillDownLogger.logDebugLog("GCAnalyseFileRead" ,"", "","", "sum:-" + sum);

				}

				// Stored in the same map as the causes, under the key "Total Sum".
				map.put("Total Sum", sum);
				DrillDownLogger.logDebugLog("GCAnalyseFileRead" ,"", "","", "sum:-" + sum);
				DrillDownLogger.logDebugLog("GCAnalyseFileRead" ,"", "","", "Map VAlue:-" + map);
				DrillDownLogger.logDebugLog("GCAnalyseFileRead" ,"", "","", "sum" + sum);

			} catch (FileNotFoundException e) {
				DrillDownLogger.logExceptionLog("GCAnalyseFileRead", "", "", "", "Exception:", e);
				
				DrillDownLogger.logDebugLog("GCAnalyseFileRead", "","","", "file Not Found");

			} 

			catch (IOException e) {
				DrillDownLogger.logExceptionLog("GCAnalyseFileRead", "", "", "", "Exception:", e);

			} finally {
				try {
					fileReader.close();
					br.close();
				} catch (IOException e) {
					DrillDownLogger.logExceptionLog("GCAnalyseFileRead", "", "", "", "Exception:", e);

				}
			}

			// Logs a value of the last bean built in the loop.
			DrillDownLogger.logDebugLog("GCAnalyseFileRead", "","","", "GC Bean:-" + gcCSVBean.getInitialMemory());

		} else {
			DrillDownLogger.logDebugLog("GCAnalyseFileRead", "","","", "CSV file not contain Data");
		}

	}

	/**
	 * Reads csvFile in row pairs and returns one GCCSVBean per pair. Along the way it sums pause
	 * seconds per recognised cause string and then fills arrGCLogPauseData, arrGCLogCmdCauseData
	 * and map. It uses the concurrent fields that parseGcFile filled, and calls printCausesData
	 * once the largest pause is known.
	 */
	public ArrayList<GCCSVBean> printCSVFile() {

		String line = "";
		String[] arr1 = null;
		String[] arr = null;
		GCCSVBean gcCSVBean = null;
		FileReader fileReader = null;
		BufferedReader br = null;
		BigDecimal bd = null;
		List<GCCSVBean> ls = new ArrayList<GCCSVBean>();

		// CMS causes
		String youngGC = "Young GC";
		String initialMark = "Initial Mark";
		String finalRemark = "Final Remark";
		String fullGC = "Full GC";
		// pause times written in exponent notation add this value to the sums
		Double d1 = 0.0;
		Double youngGCavg = 0.0;
		Double finalRemarkAvg = 0.0;
		Double InitialMarkAvg = 0.0;
		Double FullGCavg = 0.0;
		Double youngGCSum = 0.0;
		Double finalRemarkSum = 0.0;
		Double InitialMarkSum = 0.0;
		Double FullGCSum = 0.0;
		// Counts for CMS-style causes: fo1 young (allocation failure), fo2 full GC, fo3 initial
		// mark, fo4 final remark; their sums are the matching Sum variables above.
		int fo1 = 0;
		int fo2 = 0;
		int fo3 = 0;
		int fo4 = 0;
		String firstInitialMark = null;
		String lastInitialMarkPause = null;
		String firstFull = null;
		String lastFullGCPause = null;
		String firstFinalRemark = null;
		String lastFinalRemark = null;
		String firstYoungPause = null;
		String lastYoungPause = null;

		// G1 causes
		String remark = "Remark";
		String cleanup = "Cleanup";
		String initialMark1 = "Initial Mark";
		String young1 = "Young GC";
		String mixed = "Mixed";
		Double fsum = 0.0;
		// G1 sum/count pairs: fsum/zf young, s/zy mixed, f2/zf2 initial mark, f3/zf3 remark,
		// f4/zf4 cleanup.
		Double s = 0.0;
		Double f2 = 0.0;
		Double f3 = 0.0;
		Double f4 = 0.0;
		int zf = 0;
		int zy = 0;
		int zf2 = 0;
		int zf3 = 0;
		int zf4 = 0;
		String firstCleanup = null;
		String lastCleanup = null;
		String firsrtRemark = null;
		String lastRemark = null;
		String firstInitialMark1 = null;
		String lastInitialMark1 = null;
		String firstYoung = null;
		String lastYoung = null;
		String firstMixed = null;
		String lastMixed = null;

		// metadata threshold causes
		String fullStates = null;
		// sum2/count1 track "Full GC (Metadata GC Threshold)" rows; gcStatesSum/gcStatesCount
		// track "GC (Metadata GC Threshold)" rows.
		double sum2 = 0.0;
		int count1 = 0;
		double gcStatesSum = 0.0;
		int gcStatesCount = 0;
		String firstFullStartePause = null;
		String lastFullStatesPause = null;
		Double fullGCAvg2 = 0.0;

		// Pause text per cause: ls1 full GC, ls3 initial mark, ls4 final remark, ls5 G1 young, ls6
		// G1 initial mark, ls7 remark, ls8 cleanup, ls9 mixed, ls15 every pause, ls16 CMS young,
		// ls17 full metadata threshold, ls18 GC metadata threshold; ls11 and ls20 are merged lists
		// built later.
		List<String> ls1 = new ArrayList<String>();
		List<String> ls3 = new ArrayList<String>();
		List<String> ls4 = new ArrayList<String>();
		List<String> ls5 = new ArrayList<String>();
		List<String> ls6 = new ArrayList<String>();
		List<String> ls7 = new ArrayList<String>();
		List<String> ls8 = new ArrayList<String>();
		List<String> ls9 = new ArrayList<String>();
		List<String> ls11 = new ArrayList<String>();
		List<String> ls15 = new ArrayList<String>();
		List<String> ls16 = new ArrayList<String>();
		List<String> ls17 = new ArrayList<String>();
		List<String> ls18 = new ArrayList<String>();
		List<String> ls20 = new ArrayList<String>();

		if (!csvFile.isEmpty()) {
			// Counts row pairs read; it becomes the percentage denominator passed to
			// printCausesData.
			int i1 = 0;

			try {

				fileReader = new FileReader(csvFile);
				br = new BufferedReader(fileReader);

				br.readLine();

				while ((line = br.readLine()) != null) {
					String line1 = br.readLine();

					arr1 = line.split(",");
					arr = line1.split(",");
					String a[] = arr1[4].split(" ", 2);
					
					// Column 1 of the first row minus column 1 of the second row, both parsed as
					// integers: 5120 and 3072 give 2048, stored in the bean as text.
					int timeDuration = Integer.parseInt(arr1[1]) - Integer.parseInt(arr[1]);

					// For exponent pauses d1 holds the current value and ls15 gets the normalised
					// text; every row, matched or not, adds its pause to ls15.
					if (arr1[3].contains("E") || arr1[3].contains("e")) {
						String exactValue = Double.valueOf(arr1[3]).toString();
						// values in exponent notation are re-parsed through BigDecimal
						BigDecimal bigExactValue = BigDecimal.valueOf(Double.valueOf(exactValue));
						bd = bigExactValue;
						d1 = bd.doubleValue();
						ls15.add(bd.toString());
						gcCSVBean = new GCCSVBean(arr1[0], arr1[1], arr1[2], a[0], a[1].replaceAll("\\(|\\)", ""),
								arr[0], arr[1], bd.toString(), String.valueOf(timeDuration));

					} else {
						ls15.add(arr1[3]);
						gcCSVBean = new GCCSVBean(arr1[0], arr1[1], arr1[2], a[0], a[1].replaceAll("\\(|\\)", ""),
								arr[0], arr[1], arr1[3], String.valueOf(timeDuration));
					}
					i1++;

					// Causes are compared with the whole column-4 text, case-sensitively for the
					// CMS and metadata-threshold strings and ignoring case for the G1 ones. A row
					// matching none still counts in i1, ls and ls15 but enters no cause sum.
					if (arr1[4].equals("GC (Allocation Failure)")) {
						fo1++;
						youngGC = "Young GC";

						if (arr1[3].contains("E") || arr1[3].contains("e")) {
							
							youngGCSum = youngGCSum + d1;
							ls16.add(bd.toString());
						} else {
							youngGCSum = youngGCSum + Double.parseDouble(arr1[3]);
							ls16.add(arr1[3]);
						}

					} 
					
					else if (arr1[4].equals("Full GC (Allocation Failure)")) {
						fo2++;
						fullGC = "Full GC";
						if (arr1[3].contains("E") || arr1[3].contains("e")) {
							FullGCSum = FullGCSum + d1;
							ls1.add(bd.toString());
						} else {
							FullGCSum = FullGCSum + Double.parseDouble(arr1[3]);
							ls1.add(arr1[3]);
						}

					} else if (arr1[4].equals("GC (CMS Initial Mark)")) {
						fo3++;
						initialMark = "Initial Mark";

						if (arr1[3].contains("E") || arr1[3].contains("e")) {
							InitialMarkSum = InitialMarkSum + d1;
							ls3.add(bd.toString());
						} else {
							InitialMarkSum = InitialMarkSum + Double.parseDouble(arr1[3]);
							ls3.add(arr1[3]);
						}

					} else if (arr1[4].equals("GC (CMS Final Remark)")) {
						fo4++;
						finalRemark = "Final Remark";
						if (arr1[3].contains("E") || arr1[3].contains("e")) {
							finalRemarkSum = finalRemarkSum + d1;
							ls4.add(bd.toString());
						} else {
							finalRemarkSum = finalRemarkSum + Double.parseDouble(arr1[3]);
							ls4.add(arr1[3]);
						}

					}else if (arr1[4].equalsIgnoreCase("GC pause (G1 Evacuation Pause) (young)")) {
						zf++;
						young1 = "Young GC";
						if (arr1[3].contains("E") || arr1[3].contains("e")) {
							fsum = fsum + d1;
							ls5.add(bd.toString());
						} else {
							fsum = fsum + Double.parseDouble(arr1[3]);
							ls5.add(arr1[3]);
						}

					}  else if (arr1[4].equals("Full GC (Metadata GC Threshold)")) {
						count1++;

						fullStates = "Full GC States";
						if (arr1[3].contains("E") || arr1[3].contains("e")) {
							sum2 = sum2 + d1;
							ls17.add(bd.toString());
						} else {
							sum2 = sum2 + Double.parseDouble(arr1[3]);
							ls17.add(arr1[3]);
						}
						
					}else if (arr1[4].equals("GC (Metadata GC Threshold)")) {
						gcStatesCount++;

						if (arr1[3].contains("E") || arr1[3].contains("e")) {
							gcStatesSum = gcStatesSum + d1;
							ls18.add(bd.toString());
						} else {
							gcStatesSum = gcStatesSum + Double.parseDouble(arr1[3]);
							ls18.add(arr1[3]);
						}

					}else if (arr1[4].equalsIgnoreCase("GC pause (G1 Evacuation Pause) (young) (initial-mark)")
							||  arr1[4].equalsIgnoreCase("GC pause (Metadata GC Threshold) (young) (initial-mark)")) {
						zf2++;
						
						initialMark1 = "Initial Mark";
						if (arr1[3].contains("E") || arr1[3].contains("e")) {
							f2 = f2 + d1;
							ls6.add(bd.toString());
						} else {
							f2 = f2 + Double.parseDouble(arr1[3]);
							ls6.add(arr1[3]);
						}

					} else if (arr1[4].equalsIgnoreCase("GC remark")) {
						zf3++;
						remark = "Remark";
						if (arr1[3].contains("E") || arr1[3].contains("e")) {
							f3 = f3 + d1;
							ls7.add(bd.toString());
						} else {
							f3 = f3 + Double.parseDouble(arr1[3]);
							ls7.add(arr1[3]);
						}
					} else if (arr1[4].equalsIgnoreCase("GC cleanup")) {
						zf4++;
						cleanup = "Cleanup";
						if (arr1[3].contains("E") || arr1[3].contains("e")) {
							f4 = f4 + d1;
							ls8.add(bd.toString());
						} else {
							f4 = f4 + Double.parseDouble(arr1[3]);
							ls8.add(arr1[3]);
						}

					} else if (arr1[4].equalsIgnoreCase("GC pause (G1 Evacuation Pause) (mixed)")) {
						zy++;
						mixed = "Mixed";
						if (arr1[3].contains("E") || arr1[3].contains("e")) {
							s = s + d1;
							ls9.add(bd.toString());
						} else {
							s = s + Double.parseDouble(arr1[3]);
							ls9.add(arr1[3]);
						}

					} 

					ls.add(gcCSVBean);
				}
				
				// Sorted by numeric value rather than as text, so ls15's first entry is the
				// smallest pause and its last the largest.
				Collections.sort(ls15, Comparator.comparingDouble(Double::parseDouble));
				
				String maximum = ls15.get(ls15.size()-1);
				
				String minimum = ls15.get(0);
				
				// Converts the largest pause from seconds to rounded milliseconds: 0.0874 s
				// becomes 87, which selects the 10 ms buckets. This call comes before the map gets
				// its average and maximum entries.
				printCausesData((int) Math.round(Double.parseDouble(maximum) * 1000), i1);

				// no G1 pauses were found, so the log is treated as a CMS log
				if (f2 == 0.0 && fsum == 0.0 && s == 0.0 && f4 == 0.0) {

					 // Each average divides a sum by its own count; a per-cause row below is only
					 // built when that count is non-zero.
					 FullGCavg = FullGCSum / fo2;
					 youngGCavg = youngGCSum / fo1;
					 finalRemarkAvg = finalRemarkSum / fo4;
					 InitialMarkAvg = InitialMarkSum / fo3;
					 fullGCAvg2 = sum2 / count1;

					// ls11 mixes concurrent min/max text with every pause and is sorted as text;
					// its first and last entries become the Total row's extremes.
					ls11.addAll(listMinConcurrent);
					ls11.addAll(listMaxConcurrent);
					ls11.addAll(ls15);
					// ls20 gathers the pauses counted as minor (GC metadata threshold, young,
					// final remark, initial mark) for the Minor GC States row.
					ls20.addAll(ls18);
					ls20.addAll(ls16);
					ls20.addAll(ls4);
					ls20.addAll(ls3);
					Collections.sort(ls20);
					Collections.sort(ls17);
					Collections.sort(ls18);
					Collections.sort(ls3);
					Collections.sort(ls1);
					Collections.sort(ls4);
					Collections.sort(ls16);
					Collections.sort(ls11);

					String last = ls11.get(ls11.size()-1);
					String first = ls11.get(0);

					// All six CMS-style causes form the pause totals; the minor totals leave out
					// both full-GC kinds. Example: young 0.3 s over 6 rows plus remark 0.1 s over
					// 2 rows gives minorSum 0.4, minorCount 8, minorAvg 0.05.
					Double pauseSum = FullGCSum + youngGCSum + finalRemarkSum + InitialMarkSum + sum2 + gcStatesSum;
					int totalPauseCount = fo2 + fo1 + fo4 + fo3 + count1 + gcStatesCount;
					Double minorSum = youngGCSum + finalRemarkSum + InitialMarkSum + gcStatesSum;
					int minorCount = fo1 + fo4 + fo3 + gcStatesCount;
					double minorAvg = minorSum / minorCount;
					// The overall total adds the concurrent sum and count from parseGcFile to the
					// pause figures.
					Double totalSum = pauseSum + concurrentSum;
					int totalCount = totalPauseCount + concurrentCount;
					double totalAvg = totalSum / totalCount;
					Double avgPause = pauseSum / totalPauseCount;

					DrillDownLogger.logDebugLog("GCAnalyseFileRead" ,"", "","", "Avg Pause Time:-" + avgPause);
					// Keys added after printCausesData has already computed "Total Sum".
					map.put("Avg Pause Time", avgPause);
					map.put("Max Pause Time", Double.valueOf(maximum));

					GCPauseConcurrentBean gcCBean = new GCPauseConcurrentBean(Integer.toString(totalPauseCount), Double.toString(avgPause),
							Double.toString(pauseSum), minimum, maximum);

					arrGCLogPauseData.add(gcCBean);

					GCLogCmdCauseData totalBean = new GCLogCmdCauseData("Total", Integer.toString(totalCount),
							Double.toString(totalAvg), Double.toString(totalSum), first,last);
					
					// When "GC (Metadata GC Threshold)" rows exist, Minor GC States and Total GC
					// Pause States rows are added, and the separate Young GC row below is left
					// out.
					if (gcStatesCount != 0) {

						String firstMinor = ls20.get(0);
						String lastMinor = ls20.get(ls20.size()-1);
						firstFullStartePause = ls18.get(0);
						lastFullStatesPause = ls18.get(ls18.size()-1);

						GCLogCmdCauseData minorStatesBean = new GCLogCmdCauseData("Minor GC States",
								Integer.toString(minorCount), Double.toString(minorAvg), Double.toString(minorSum),
								firstMinor, lastMinor);

						GCLogCmdCauseData totalStatesBean1 = new GCLogCmdCauseData("Total GC Pause States",
								Integer.toString(totalPauseCount), Double.toString(avgPause), Double.toString(pauseSum),
								minimum, maximum);
						
						arrGCLogCmdCauseData.add(minorStatesBean);
						arrGCLogCmdCauseData.add(totalStatesBean1);
					
					}

					// Each first/last pair is filled only when its list has entries; otherwise the
					// values stay null.
					if (!ls3.isEmpty()) {
						firstInitialMark = ls3.get(0);
						lastInitialMarkPause = ls3.get(ls3.size() - 1);
					}

					if (!ls1.isEmpty()) {
						firstFull = ls1.get(0);
						lastFullGCPause = ls1.get(ls1.size() - 1);
					}

					if (!ls4.isEmpty()) {
						firstFinalRemark = ls4.get(0);
						lastFinalRemark = ls4.get(ls4.size() - 1);
					}

					if (!ls16.isEmpty()) {
						firstYoungPause = ls16.get(0);
						lastYoungPause = ls16.get(ls16.size() - 1);
					}
					
					// Rows with the full metadata-threshold cause give the Full GC States row its
					// extremes.
					if (!ls17.isEmpty()) {
						firstFullStartePause = ls17.get(0);
						lastFullStatesPause = ls17.get(ls17.size() - 1);
					}

					if (count1 != 0) {

						GCLogCmdCauseData gcLogFullStates1 = new GCLogCmdCauseData(fullStates,
								Integer.toString(count1), Double.toString(fullGCAvg2), Double.toString(sum2),
								firstFullStartePause, lastFullStatesPause);
						arrGCLogCmdCauseData.add(gcLogFullStates1);

					}

					// Young pauses already sit inside the Minor GC States row when
					// metadata-threshold GC rows exist, so the separate Young GC row is only added
					// when there are none.
					if (fo1 != 0 && gcStatesCount == 0) {

						GCLogCmdCauseData gcLogCmdCauseData1 = new GCLogCmdCauseData(youngGC, Integer.toString(fo1),
								Double.toString(youngGCavg), Double.toString(youngGCSum), firstYoungPause,
								lastYoungPause);
						arrGCLogCmdCauseData.add(gcLogCmdCauseData1);

					}

					if (fo2 != 0) {
						GCLogCmdCauseData gcLogCmdCauseData = new GCLogCmdCauseData(fullGC, Integer.toString(fo2),
								Double.toString(FullGCavg), Double.toString(FullGCSum), firstFull,
								lastFullGCPause);
						arrGCLogCmdCauseData.add(gcLogCmdCauseData);

					}

					if (fo3 != 0) {
						GCLogCmdCauseData gcLogCmdCauseData2 = new GCLogCmdCauseData(initialMark,
								Integer.toString(fo3), Double.toString(InitialMarkAvg), Double.toString(InitialMarkSum),
								firstInitialMark, lastInitialMarkPause);
						arrGCLogCmdCauseData.add(gcLogCmdCauseData2);

					}

					if (fo4 != 0) {

						GCLogCmdCauseData gcLogCmdCauseData3 = new GCLogCmdCauseData(finalRemark,
								Integer.toString(fo4), Double.toString(finalRemarkAvg), Double.toString(finalRemarkSum),
								firstFinalRemark, lastFinalRemark);
						arrGCLogCmdCauseData.add(gcLogCmdCauseData3);
					}

					// The Total row is appended after all cause rows, so it is always last in this
					// group.
					arrGCLogCmdCauseData.add(totalBean);

				} else {

					// G1 per-cause averages; each is only used in a row whose count is non-zero.
					Double cleanupAvg = f4 / zf4;
					Double youngAvg = fsum / zf;
					Double remarkAvg = f3 / zf3;
					Double initialMarkAvg1 = f2 / zf2;
					Double mixedAvg = s / zy;
					
					ls11.addAll(listMinConcurrent);
					ls11.addAll(listMaxConcurrent);
					ls11.addAll(ls15);
					Collections.sort(ls8);
					Collections.sort(ls7);
					Collections.sort(ls6);
					Collections.sort(ls5);
					Collections.sort(ls9);
					Collections.sort(ls11);

					// Only the five G1 causes plus the concurrent figures enter these totals; rows
					// matched by the CMS or metadata-threshold branches are not included here.
					Double totalSum = f4 + fsum + f2 + f3 + s + concurrentSum;
					int totalCount = zf4 + zf + zf3 + zf2 + zy + concurrentCount;
					Double pauseSum = f4 + fsum + f2 + f3 + s;
					int totalPauseCount = zf4 + zf + zf3 + zf2 + zy;
					Double avgPause = pauseSum / totalPauseCount;
					Double totalAvg = totalSum / totalCount;

					DrillDownLogger.logDebugLog("GCAnalyseFileRead" ,"", "","", "Avg Pause Time:-" + avgPause);

					// Same text-sorted ls11 extremes as in the CMS branch, used for the Total row.
					String last = ls11.get(ls11.size()-1);
					String first = ls11.get(0);

					map.put("Avg Pause Time", avgPause);
					map.put("Max Pause Time", Double.valueOf(maximum));

					GCLogCmdCauseData totalBean = new GCLogCmdCauseData("Total", Integer.toString(totalCount),
							Double.toString(totalAvg), Double.toString(totalSum), first,last);
				
					GCPauseConcurrentBean gcCBean = new GCPauseConcurrentBean(Integer.toString(totalPauseCount), Double.toString(avgPause),
							Double.toString(pauseSum), minimum, maximum);

					arrGCLogPauseData.add(gcCBean);

					if (!ls8.isEmpty()) {
						firstCleanup = ls8.get(0);
						lastCleanup = ls8.get(ls8.size() - 1);
					}

					if (!ls7.isEmpty()) {
						firsrtRemark = ls7.get(0);
						lastRemark = ls7.get(ls7.size() - 1);
					}

					if (!ls6.isEmpty()) {
						firstInitialMark1 = ls6.get(0);
						lastInitialMark1 = ls6.get(ls6.size() - 1);
					}

					if (!ls5.isEmpty()) {
						firstYoung = ls5.get(0);
						lastYoung = ls5.get(ls5.size() - 1);
					}

					if (!ls9.isEmpty()) {
						firstMixed = ls9.get(0);
						lastMixed = ls9.get(ls9.size() - 1);
					}

					
					// G1 rows are added in the order cleanup, young, mixed, remark, initial mark,
					// then Total.
					if (zf4 != 0) {
						GCLogCmdCauseData gcLogCmdCauseData = new GCLogCmdCauseData(cleanup, Integer.toString(zf4),
								Double.toString(cleanupAvg), Double.toString(f4), firstCleanup, lastCleanup);
						arrGCLogCmdCauseData.add(gcLogCmdCauseData);
					}

					if (zf != 0) {

						GCLogCmdCauseData gcLogCmdCauseData1 = new GCLogCmdCauseData(young1, Integer.toString(zf),
								Double.toString(youngAvg), Double.toString(fsum), firstYoung, lastYoung);
						arrGCLogCmdCauseData.add(gcLogCmdCauseData1);

					}

					if (zy != 0) {
						GCLogCmdCauseData gcLogCmdCauseData2 = new GCLogCmdCauseData(mixed, Integer.toString(zy),
								Double.toString(mixedAvg), Double.toString(s), firstMixed, lastMixed);
						arrGCLogCmdCauseData.add(gcLogCmdCauseData2);

					}

					if (zf3 != 0) {
						GCLogCmdCauseData gcLogCmdCauseData3 = new GCLogCmdCauseData(remark, Integer.toString(zf3),
								Double.toString(remarkAvg), Double.toString(f3), firsrtRemark, lastRemark);
						arrGCLogCmdCauseData.add(gcLogCmdCauseData3);

					}

					if (zf2 != 0) {
						GCLogCmdCauseData gcLogCmdCauseData2 = new GCLogCmdCauseData(initialMark1,
								Integer.toString(zf2), Double.toString(initialMarkAvg1), Double.toString(f2),
								firstInitialMark1, lastInitialMark1);
						arrGCLogCmdCauseData.add(gcLogCmdCauseData2);

					}

					arrGCLogCmdCauseData.add(totalBean);

				}
			} catch (FileNotFoundException e) {
				DrillDownLogger.logExceptionLog("GCAnalyseFileRead", "", "", "", "Exception:", e);
				
				DrillDownLogger.logDebugLog("GCAnalyseFileRead", "","","", "file Not Found");

			} 

			catch (IOException e) {
				DrillDownLogger.logExceptionLog("GCAnalyseFileRead", "", "", "", "Exception:", e);

			} finally {
				try {
					// fileReader is null when the FileReader constructor threw, and then there is
					// nothing to close.
					if (fileReader != null) {
						fileReader.close();
						br.close();
					}
				} catch (IOException e) {
					DrillDownLogger.logExceptionLog("GCAnalyseFileRead", "", "", "", "Exception:", e);

				}
			}

		}
		// ls was created as an ArrayList, so the cast succeeds; an empty csvFile path returns an
		// empty list.
		return (ArrayList<GCCSVBean>) ls;
	}
	
	/**
	 * Reads summaryFile as semicolon-separated name, value and unit lines after a header. Each
	 * line becomes a GCSummaryBean. It then appends two derived rates: promotionTotal per
	 * totalTime and freedMemoryByGC per totalTime, each with a unit made from the two units.
	 */
	public ArrayList<GCSummaryBean> printSummaryFile() {
		
		String line = null;
		GCSummaryBean summaryBean = null;
		FileReader fileReader = null;
		BufferedReader br = null;
		ArrayList<GCSummaryBean> summaryList = new ArrayList();
		int lineNumber = 0;
		String unit = null;
		String freedUnit = null;
		String unit1 = null;
		Double promotionTotal = 0.0;
		Double freedMemory = 0.0;
		Double totalTime = 0.0;
		if (!summaryFile.isEmpty()) 
		
		 {	try {
			fileReader = new FileReader(summaryFile);
			br = new BufferedReader(fileReader);
			
			while ((line = br.readLine()) != null) {
				
				lineNumber++;
				// The first line is a header and is skipped.
				if(lineNumber == 1)
					continue;
				String[] temp = line.split(";"); 
				// \W removes every character that is not a letter, digit or underscore from the
				// name; commas are dropped from the value, so "1,234.5" becomes "1234.5".
				summaryBean = new GCSummaryBean(temp[0].replaceAll("\\W",""), temp[1].replaceAll(",","").trim(), temp[2]);
				summaryList.add(summaryBean);
				// Compared against the raw name field, before the character stripping applied to
				// the bean above.
				if(temp[0].equalsIgnoreCase("promotionTotal")) {
					promotionTotal = Double.valueOf(temp[1].replaceAll(",","").trim());
					unit = temp[2];
				}
				else if (temp[0].equalsIgnoreCase("freedMemoryByGC")) {
					freedMemory = Double.valueOf(temp[1].replaceAll(",","").trim());
					freedUnit = temp[2];
				}
				else if (temp[0].equalsIgnoreCase("totalTime")) {
					totalTime = Double.valueOf(temp[1].replaceAll(",","").trim());
					unit1 = temp[2];
				}
				
			}
			
			   // Units are joined as value unit over time unit, with each side trimmed.
			   String prate = unit.trim() + "/" + unit1.trim();
			   String crate = freedUnit.trim() + "/" + unit1.trim();
			   // Example: freedMemoryByGC 1200 over totalTime 60 gives a creation rate of 20.0.
			   Double creationRate = freedMemory/totalTime;
			   Double promotionRate = promotionTotal/totalTime;
				GCSummaryBean promotionRateBean = new GCSummaryBean("Avg Promotion Rate", String.valueOf(promotionRate), prate);
				GCSummaryBean creationRateBean = new GCSummaryBean("Avg Creation Rate", String.valueOf(creationRate), crate);
				summaryList.add(promotionRateBean);
				summaryList.add(creationRateBean);
		
		}  
		 catch (FileNotFoundException e) {
				DrillDownLogger.logExceptionLog("GCAnalyseFileRead", "" ,"", "", "Exception:" , e);

			} 

			catch (IOException e) {
				DrillDownLogger.logExceptionLog("GCAnalyseFileRead", "","","", "Exception:" ,e);

			}			
			finally {
				try {
					// Closing the BufferedReader also closes the FileReader it wraps.
					if (br != null)
						br.close();
				} catch (IOException e) {
					DrillDownLogger.logExceptionLog("GCAnalyseFileRead", "","","", "Exception:" ,e);
				}
			}
		DrillDownLogger.logDebugLog("GCAnalyseFileRead", "","","", "Message:-" + summaryList);
		}
		 else {
				DrillDownLogger.logDebugLog("GCAnalyseFileRead", "","","", "Summary File not Contain Data");
			}

		return summaryList;
	}
	
	/**
	 * Reads csvFile in row pairs and keeps only pairs whose first row is an allocation-failure or
	 * G1 evacuation pause. Each kept pair becomes two GCCSVLineBeans. The first comes from the
	 * first row, with the cause split and the pause normalised. The second comes from the second
	 * row's first five columns with "NONE" as its last value.
	 */
	public ArrayList<GCCSVLineBean> printCSVLineFile() {

		String line = "";
		FileReader fileReader = null;
		BufferedReader br = null;
		BigDecimal bd = null;
		List<GCCSVLineBean> ls = new ArrayList<GCCSVLineBean>();

		if (!csvFile.isEmpty()) {
			
			try {

				fileReader = new FileReader(csvFile);
				br = new BufferedReader(fileReader);

				br.readLine();

				while ((line = br.readLine()) != null) {
					String line1 = br.readLine();
					String[] temp = line1.split(",");
					
					String[] temp1 =line.split(",");
					GCCSVLineBean gcCSVLineBean1 = null;
					GCCSVLineBean gcCSVLineBean2 = null;
					// Filter on the first row's cause; for any other pair both beans stay null.
					if(temp1[4].contains("Allocation Failure") || temp1[4].startsWith("GC pause (G1 Evacuation")) {
					String[] temp2 = temp1[4].split(" ", 2);
					
					if ((temp1[3].contains("E") || temp1[3].contains("e"))) {
						String exactValue = Double.valueOf(temp1[3]).toString();
						// values in exponent notation are re-parsed through BigDecimal
						BigDecimal bigExactValue = BigDecimal.valueOf(Double.valueOf(exactValue));
						bd = bigExactValue;
						
						// Argument order here puts the normalised pause fourth, before the cause
						// type and the cause text with its parentheses removed.
						gcCSVLineBean1 = new GCCSVLineBean(temp1[0], temp1[1], temp1[2], bd.toString(), temp2[0], temp2[1].replaceAll("\\(|\\)", ""));						
						
					}
					else {
						gcCSVLineBean1 = new GCCSVLineBean(temp1[0], temp1[1], temp1[2], temp1[3], temp2[0], temp2[1].replaceAll("\\(|\\)", ""));
					}
						
					// Copies columns 0 to 4 of the paired row as they are, with the fixed value
					// "NONE" in place of a cause.
					gcCSVLineBean2 = new GCCSVLineBean(temp[0], temp[1], temp[2], temp[3], temp[4], "NONE");
				}
					ls.add(gcCSVLineBean1);
					ls.add(gcCSVLineBean2);
					// Drops the two nulls added for a pair that failed the filter, so the list
					// only holds kept pairs, two entries each.
					ls.removeAll(Collections.singleton(null));
			}
	
			} catch (FileNotFoundException e) {
				DrillDownLogger.logExceptionLog("GCAnalyseFileRead", "", "", "", "Exception:", e);

			} 

			catch (IOException e) {
				DrillDownLogger.logExceptionLog("GCAnalyseFileRead", "", "", "", "Exception:", e);

			} finally {
				try {
					if (fileReader != null) {
						fileReader.close();
						br.close();
					}
				} catch (IOException e) {
					DrillDownLogger.logExceptionLog("GCAnalyseFileRead", "", "", "", "Exception:", e);

				}
			}

			
		}
		
		return (ArrayList<GCCSVLineBean>) ls;
	}
	
	
	/**
	 * Collects JVM flags from the file at path. It takes the text after a "CommandLine flags:"
	 * prefix plus every whole line starting with "-XX", concatenated without separators. A missing
	 * or unreadable file is logged and leaves the result as the empty string.
	 */
	public String readCmdLineFlag(String path) {
		
		FileReader fileReader = null;
		String t = "";		
		try {
		String st = null;
		fileReader = new FileReader(path);
		BufferedReader br = new BufferedReader(fileReader);
		
		while ((st = br.readLine()) != null) {
			
			if(st.startsWith("CommandLine flags:"))
			t = t + st.replace("CommandLine flags:", "");
			
			if(st.startsWith("-XX")) {
				// Appended with no separator, so consecutive flag lines run together unless they
				// carry their own spacing.
				t = t + st;
			}
		}
		} catch (FileNotFoundException e) {
			DrillDownLogger.logExceptionLog("GCAnalyseFileRead" , "", "", "", "Exception:" , e);
			
		} catch (IOException e) {
			DrillDownLogger.logExceptionLog("GCAnalyseFileRead" , "", "", "", "Exception:" , e);
		} finally {
			try {
				if (fileReader != null)
					fileReader.close();
			} catch (IOException e) {
				DrillDownLogger.logExceptionLog("GCAnalyseFileRead" , "", "", "", "Exception:" , e);
			}
		}
	
	return t;
}
	

}
