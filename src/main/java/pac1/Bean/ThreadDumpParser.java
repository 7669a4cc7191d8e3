/*
 * Turns the text of thread dumps into per-thread records and JSON summaries, and mines their
 * stacks for repeated patterns. Java-style dumps are read line by line: a line containing "tid="
 * opens a record, a state line fills in its state, and every later line lands in that record's
 * buffer until the next header; text for the agent types "go" and "python" is handled only by the
 * stack extractors. The instance analyses fill result maps held in fields (hot stacks, common
 * lines, top frames, summarized hot stacks, deadlocks), which callers then read through the
 * getters, so each analysis must run before its getter is used. The pairwise analyses share the
 * commonIndex string and each one resets it, so calls on one instance must not overlap. readFile
 * feeds the parsers and unpacks a .gz file to a sibling file first.
 */
package pac1.Bean;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.zip.GZIPInputStream;

public class ThreadDumpParser {

	/**
	 * Tag passed as the class name to every DrillDownLogger call.
	 */
	static String className = "ThreadDumpParser";

	ArrayList list = null;

	/**
	 * Results of getCommonMethodsCount, keyed by the newline-joined lines that two blocks share at
	 * the same positions.
	 */
	HashMap<String, TDCommonMethodDTO> TDComMethodMap = null;

	/**
	 * Maps each frame line to its number of occurrences; filled by getTopNMethodCount.
	 */
	HashMap<String, Integer> topMethodCountMap = null;

	/**
	 * Maps a shared leading run of frames, newline-joined, to the number of blocks that start with
	 * it; filled by getHotStackCount.
	 */
	HashMap<String, Integer> hotStackMap = null;
	
	/**
	 * Uses the same kind of key as hotStackMap, but each value keeps the count and the distinct
	 * parsed records involved; filled by getHotStackCountForSummary.
	 */
	HashMap<String,SummaryHotStackDTO> summaryHotStackMap=null;
	
	/**
	 * Deadlock entries keyed by the participating thread names joined with "_", e.g.
	 * "Thread-1_Thread-0_". It must be set before parsedDeadlockForSummary runs, which only adds
	 * to it.
	 */
	HashMap<String,ArrayList<DeadlockInfoDTO>> summarizedDeadlockMap=null;
	
	/**
	 * Minimum number of identical leading lines before two stacks count as one hot stack.
	 * countHotStack and countHotStackForSummary use it, while commonMethodCheck uses a fixed 3.
	 */
	private int hotstackMatchedCount = 3;

	public int getHotstackMatchedCount() {
		return hotstackMatchedCount;
	}

	public void setHotstackMatchedCount(int hotstackMatchedCount) {
		this.hotstackMatchedCount = hotstackMatchedCount;
	}

	public HashMap<String, ArrayList<DeadlockInfoDTO>> getSummarizedDeadlockMap() {
		return summarizedDeadlockMap;
	}

	public void setSummarizedDeadlockMap(
			HashMap<String, ArrayList<DeadlockInfoDTO>> summarizedDeadlockMap) {
		this.summarizedDeadlockMap = summarizedDeadlockMap;
	}

	public HashMap<String, SummaryHotStackDTO> getSummaryHotStackDTO() {
		return summaryHotStackMap;
	}

	public void setSummaryHotStackDTO(HashMap<String, SummaryHotStackDTO> summaryHotStackMap) {
		this.summaryHotStackMap= summaryHotStackMap;
	}

	/**
	 * Because it is static, it switches header parsing for every instance at once: when true,
	 * parsedThreadDump builds the state from the header's tokens that have no "=".
	 */
	static boolean isJRocket = false;

	public HashMap<String, Integer> getHotStackMap() {
		return hotStackMap;
	}

	public void setHotStackMap(HashMap<String, Integer> hotStackMap) {
		this.hotStackMap = hotStackMap;
	}

	public HashMap<String, Integer> getTopMethodCountMap() {
		return topMethodCountMap;
	}

	/**
	 * Replaces topMethodCountMap, the map that getTopNMethodCount fills and getTopMethodCountMap
	 * returns.
	 */
	public void setTDComMethodCountMap(
			HashMap<String, Integer> topMethodCountMap) {
		this.topMethodCountMap = topMethodCountMap;
	}

	public HashMap<String, TDCommonMethodDTO> getTDComMethodMap() {
		return TDComMethodMap;
	}

	public void setTDComMethodMap(HashMap<String, TDCommonMethodDTO> map) {
		TDComMethodMap = map;
	}

	/**
	 * Returns the whole file with each line ending in "\n", or the literal text "Error in reading
	 * file" on any failure, so callers receive that message as if it were dump text. A name
	 * containing ".gz" is read through its unpacked sibling: the part before the last ".gz", with
	 * Config.getWorkPath() prepended when the name starts with "/webapps". Example:
	 * "/webapps/td/dump.txt.gz" is read from "<work path>/webapps/td/dump.txt".
	 */
	public static String readFile(String fileName) {

		DrillDownLogger.logInfoLog(className, "readFile", "", "",
				" method called.");

		String file = fileName;

		if (fileName.lastIndexOf(".gz") != -1) {

			String newFileName = fileName.substring(0,
					file.lastIndexOf(".gz"));

			if (fileName.startsWith("/webapps")) {
				newFileName = Config.getWorkPath() + "/" + newFileName;
			}

			File f = new File(newFileName);

			// An existing unpacked file is reused without being compared against the .gz.
			if (f.exists()) {

				file = newFileName;
			} else {
				// decompressGzFile only logs its failures; if it leaves no file, the read below
				// fails and the error text is returned.
				decompressGzFile(fileName);
				file = newFileName;
			}
		}

		StringBuffer sb = new StringBuffer();
		BufferedReader puase = null;
		String buffer = null;
		try {
			// A name without ".gz" is opened exactly as given, without the work-path prefix.
			puase = new BufferedReader(new FileReader(file));

			while ((buffer = puase.readLine()) != null) {
				sb.append(buffer + "\n");
			}

			return sb.toString();

		} catch (Exception ex) {
			DrillDownLogger.logExceptionLog(className, "readFile", "", "",
					"Exception", ex);
			return "Error in reading file";

		} finally {
			closeQuietly(puase);
		}
	}

	/**
	 * Writes the gzip content of fileName to the same path minus its last ".gz" and overwrites any
	 * file there. A "/webapps" name is resolved under Config.getWorkPath() as in readFile, so both
	 * methods compute the same target. Errors are only logged.
	 */
	public static void decompressGzFile(String fileName) {

		DrillDownLogger.logDebugLog(className, "readFileAndGzFile", "", "",
				"Method Started.");
		StringBuffer result = new StringBuffer();
		FileInputStream fileStream = null;
		GZIPInputStream gzipStream = null;
		FileOutputStream writeStream = null;
		String filename = fileName;
		try {

			if (fileName.startsWith("/webapps")) {

				filename = Config.getWorkPath() + "/" + fileName;

			}

			String outputFileName = filename.substring(0, filename.lastIndexOf(".gz"));

			fileStream = new FileInputStream(filename);
			gzipStream = new GZIPInputStream(fileStream);
			writeStream = new FileOutputStream(outputFileName);

			byte[] buffer = new byte[1024];
			int len;
			// Copies in 1 KB chunks until read returns -1 at the end of the stream.
			while ((len = gzipStream.read(buffer)) != -1) {
				writeStream.write(buffer, 0, len);
			}

			// The explicit closes flush the output on success, and the finally block closes again
			// to cover paths where an exception skipped these lines.
			writeStream.close();
			gzipStream.close();
			fileStream.close();

		} catch (IOException ioe) {
			DrillDownLogger.logExceptionLog(className, "readFileAndGzFile", "",
					"", "Exception in reading file = " + fileName, ioe);

		} finally {
			closeQuietly(writeStream);
			closeQuietly(gzipStream);
			closeQuietly(fileStream);
		}

	}
	
	
	/**
	 * Reads and parses every listed file in order, then groups all records by thread id. Each
	 * ThreadDumpStatisticsOBJ then holds one state and one stack trace for each dump in which the
	 * thread appeared, in file order, and the name and native id come from the thread's first
	 * occurrence. Returns the grouping as JSON keyed by thread id, null for a null array, and ""
	 * on any exception.
	 */
	public String statisticsThreadDump(String [] listFiles) {

		DrillDownLogger.logDebugLog(className, "statisticsThreadDump", "", "",
				"Method Started.");

		if (null == listFiles)
			return null;

		try {

			HashMap<String, ThreadDumpStatisticsOBJ> map =new HashMap<String, ThreadDumpStatisticsOBJ>();

			ArrayList<ThreadDumpParserDTO> summaryArrayList=new ArrayList<ThreadDumpParserDTO>();

			for (int i = 0; i < listFiles.length; i++) {

				// For an unreadable file, readFile returns its error text, which has no "tid="
				// line and so adds no records.
				String currentFileText = readFile(listFiles[i]);

				ArrayList<ThreadDumpParserDTO> listOfThreadDumpData = parsedThreadDumpForSummary(currentFileText);

				// parsedThreadDumpForSummary returns null only when parsing threw; that file then
				// contributes nothing.
				if(null != listOfThreadDumpData){
					summaryArrayList.addAll(listOfThreadDumpData);
				}
				
			}
			
			
			for(int i=0;i<summaryArrayList.size();i++){
				
				ThreadDumpParserDTO obj=summaryArrayList.get(i);
				
				// Example: a thread with the same tid in three dumps ends up as one entry with
				// three states and three stacks.
				ThreadDumpStatisticsOBJ statisticsOBJ=map.get(obj.getThreadId());
				
				if(statisticsOBJ==null){
					
					statisticsOBJ=new ThreadDumpStatisticsOBJ();
					
					statisticsOBJ.setThreadId(obj.getThreadId());
					statisticsOBJ.setThreadName(obj.getThreadName());
					statisticsOBJ.setNativeId(obj.getNativeId());
					
					ArrayList tmpstateList = statisticsOBJ.getThreadStateList();

					tmpstateList.add(obj.getThreadState());
					
					statisticsOBJ.setThreadStateList(tmpstateList);
					
					ArrayList tmpStackList=statisticsOBJ.getstackTraceList();
					
					tmpStackList.add(obj.getStackTrace());
		
					statisticsOBJ.setStackTraceList(tmpStackList);
					
					map.put(obj.getThreadId(), statisticsOBJ);
					
				}else{
					
					// Later occurrences only append; the name and native id stay as first seen.
					ArrayList tmpstateList = statisticsOBJ.getThreadStateList();

					tmpstateList.add(obj.getThreadState());
					
					statisticsOBJ.setThreadStateList(tmpstateList);
					
					ArrayList tmpStackList=statisticsOBJ.getstackTraceList();
					
					tmpStackList.add(obj.getStackTrace());
		
					statisticsOBJ.setStackTraceList(tmpStackList);
					
					map.put(obj.getThreadId(), statisticsOBJ);
					
				}
				
			}
			
			String threadDumpStatisticsString = new Gson().toJson(map);

			return threadDumpStatisticsString;

		} catch (Exception e) {

			DrillDownLogger.logExceptionLog(className, "dumpTextToObj", "", "",
					"Exception", e);

			return "";

		}

	}
	

	/**
	 * Makes one pass over the lines and builds records as parsedThreadDumpForSummary does, but
	 * also gathers per-state counts, daemon/non-daemon/ParallelGC counts, thread-group sizes and
	 * deadlock text, returning all of them as one JSON object. Null input gives null and any
	 * exception gives "". The key names put into hmap below define the shape of the JSON output.
	 */
	public static String parsedThreadDump(String textDumpData) {

		if (null == textDumpData)
			return null;

		try {

			DrillDownLogger.logInfoLog(className, "dumpTextToObj", "", "",
					" method called.");
			
			ThreadDumpParserDTO infoObj = null;

			StringBuffer msgBuff = null;

			boolean newThreadInfo = false;

			boolean threadStackLinesStarted = false;

			int size, count = 0;

			String commandName;

			ArrayList commandlist = null;

			ArrayList listOfThreadDumpData = new ArrayList();

			HashMap<String, Integer> aggregateState = new HashMap<String, Integer>();

			// [0] daemon, [1] non-daemon, [2] ParallelGC threads
			int daemonOrNonDaemon[] = new int[3];

			String state;

			boolean isApplicationStack = false;

			HashMap<String, Integer> threadGroup = new HashMap<String, Integer>();

			String deadlockMsg = "";

			String message = "";
			String tmp = "";
			// Lines are split on "\n" only, so text with CRLF endings keeps a "\r" at the end of
			// each line and in whatever is stored from it.
			String arr[] = textDumpData.split("\n");
			for (int i = 0; i < arr.length; i++) {
				String lineText = arr[i];

				tmp = "";

				// get tid, nid number
				if (lineText.contains("tid=")) {
					
					// A new header closes the record opened by the previous header, if any, and
					// appends it to the list before infoObj is replaced.
					listOfThreadDumpData = handleSettingOfPreviousObject(
							listOfThreadDumpData, newThreadInfo,
							threadStackLinesStarted, infoObj, msgBuff);

					newThreadInfo = true;

					threadStackLinesStarted = false;

					commandlist = getCommandTokensList(lineText);

					size = commandlist.size();

					// Element 0 is the thread name without its quotes, rejoined by
					// getCommandTokensList when the name contains spaces.
					commandName = (String) commandlist.get(0);

					count = 0;

					infoObj = new ThreadDumpParserDTO();

					msgBuff = new StringBuffer();

					// The substring test runs on the whole header, and "daemon" is checked first:
					// a header containing both words counts as daemon, and each header adds
					// exactly one to one of the three slots.
					if (lineText.indexOf("daemon") != -1) {

						daemonOrNonDaemon[0] = ++daemonOrNonDaemon[0];

					} else if (lineText.indexOf("ParallelGC") != -1) {

						daemonOrNonDaemon[2] = ++daemonOrNonDaemon[2];

					} else {

						daemonOrNonDaemon[1] = ++daemonOrNonDaemon[1];

					}

					infoObj.setThreadName(commandName);

					createThreadGroup(commandName, threadGroup);

					String nid_again = "";

					// Only three key prefixes are kept: prio=, tid=, and nid= or id=. The value is
					// the text between the first and any second "=", so "tid=0x1f" gives "0x1f",
					// and "os_prio=0" is ignored because it does not start with "prio=".
					for (count = 1; count < size; count++) {

						tmp = (String) commandlist.get(count);

						if (tmp.contains("=")) {

							if (tmp.startsWith("prio=")) {

								infoObj.setPriority(tmp.split("=")[1]);

							} else if (tmp.startsWith("tid=")) {

								infoObj.setThreadId(tmp.split("=")[1]);

							} else if (tmp.startsWith("nid=")
									|| tmp.startsWith("id=")) {

								infoObj.setNativeId(tmp.split("=")[1]);

							}

						} else if (isJRocket == true) {
							// When isJRocket is true, the tokens without "=" are concatenated with
							// no spaces and, at the header's last token, become the state, or null
							// if that token contains ":".
							nid_again = nid_again + tmp;

							if (count == size - 1) {

								if (tmp.indexOf(":") > -1) {
									infoObj.setThreadState(null);
								} else {
									infoObj.setThreadState(nid_again);
								}
								nid_again = "";
							}

						}
					}

				} else if (lineText.contains("java.lang.Thread.State:")
						|| lineText.startsWith("State:")) {

					// The state is the second space-separated word after trimming:
					// "java.lang.Thread.State: TIMED_WAITING (sleeping)" gives TIMED_WAITING, and
					// "State: RUNNABLE" gives RUNNABLE.
					state = lineText.trim().split(" ")[1];
					Integer no = aggregateState.get(state);
					if (no == null) {
						aggregateState.put(state, 1);

					} else {

						aggregateState.put(state, ++no);
					}

					// If a state line comes before any header, infoObj is null here, and the
					// resulting exception makes the whole call return "".
					DrillDownLogger.logInfoLog(className, "dumpTextToObj", "",
							"", "Thread " + infoObj.getThreadName()
									+ ", state=" + state);

					infoObj.setThreadState(state);

				} else if (lineText
						.equals("Java stack information for the threads listed above:")) {

					isApplicationStack = true;

				}

				// Once the first header is seen, every later line, header and state lines
				// included, is appended to the current record's buffer, so a deadlock report at
				// the end of a dump lands in the last thread's buffer.
				if (newThreadInfo) {

					if (lineText.trim().startsWith("at")) {

						threadStackLinesStarted = true;

					}

					msgBuff.append(lineText + "\n");

					infoObj.setMsgBuff(msgBuff);

				}
				// After the "Java stack information" marker, each line starting with a quote
				// contributes its text before the first ":", quotes included. The pieces are
				// joined with no separator, so two threads give their quoted names back to back.
				if (isApplicationStack && lineText.startsWith("\"")) {

					String[] str = lineText.split(":");

					deadlockMsg = deadlockMsg + str[0];

				}
				// When the marker has appeared, the deadlock message is just the dump's last line.
				if (isApplicationStack && i == (arr.length - 1)) {

					message = lineText;

				}

				// The last line also closes the final record; only a following header adds a
				// record otherwise, so without this step the last thread would be lost.
				if (i == (arr.length - 1) && infoObj != null)

				{

					listOfThreadDumpData.add(infoObj);

				}

			}

			HashMap<String, Object> hmap = new HashMap<String, Object>();
			hmap.put("data", listOfThreadDumpData);

			hmap.put("aggregateState", aggregateState);

			hmap.put("daemonOrNonDaemonCount", daemonOrNonDaemon);
			hmap.put("threadGroup", threadGroup);

			hmap.put("deadloackThreadList", deadlockMsg);
			hmap.put("adlockMessage", message);
			String threadDumpString = new Gson().toJson(hmap);

			return threadDumpString;

		} catch (Exception ex) {

			DrillDownLogger.logExceptionLog(className, "dumpTextToObj", "", "",
					"Exception", ex);

			return "";
		}
	}

/**
 * Runs the same record-building pass as parsedThreadDump without the aggregates or the isJRocket
 * handling, and returns the records themselves. Gives null for null input or on any exception, and
 * an empty list when no line contains "tid=".
 */
public static ArrayList<ThreadDumpParserDTO> parsedThreadDumpForSummary(String textDumpData) {

		if (null == textDumpData)
			return null;

		try {

			DrillDownLogger.logInfoLog(className, "dumpTextToObj", "", "",
					" method called.");

			StringBuffer msgBuff = null;

			boolean newThreadInfo = false;

			boolean threadStackLinesStarted = false;
			String tmp = "";
			String arr[] = textDumpData.split("\n");
			ThreadDumpParserDTO infoObj=null;
			ArrayList<ThreadDumpParserDTO> listOfThreadDumpData = new ArrayList<ThreadDumpParserDTO>();
			for (int i = 0; i < arr.length; i++) {
				String lineText = arr[i];

				tmp = "";

				// get tid, nid number
				if (lineText.contains("tid=")) {
				
					listOfThreadDumpData = handleSettingOfPreviousObject(
							listOfThreadDumpData, newThreadInfo,
							threadStackLinesStarted, infoObj, msgBuff);

					newThreadInfo = true;

					threadStackLinesStarted = false;

					
					ArrayList commandlist = getCommandTokensList(lineText);

					infoObj = new ThreadDumpParserDTO();

				
					msgBuff = new StringBuffer();

					String commandName = (String) commandlist.get(0);

					infoObj.setThreadName(commandName);

					for (int count = 1; count < commandlist.size(); count++) {

						tmp = (String) commandlist.get(count);

						if (tmp.contains("=")) {

							if (tmp.startsWith("prio=")) {

								infoObj.setPriority(tmp.split("=")[1]);

							} else if (tmp.startsWith("tid=")) {

								infoObj.setThreadId(tmp.split("=")[1]);

							} else if (tmp.startsWith("nid=")
									|| tmp.startsWith("id=")) {

								infoObj.setNativeId(tmp.split("=")[1]);

							}

						} 

						
					}

					

				} else if (lineText.contains("java.lang.Thread.State:")
						|| lineText.startsWith("State:")) {

					String state = lineText.trim().split(" ")[1];
				
					// As in parsedThreadDump, a state line before any header throws here, and the
					// method returns null.
					DrillDownLogger.logInfoLog(className, "dumpTextToObj", "",
							"", "Thread " + infoObj.getThreadName()
									+ ", state=" + state);

					infoObj.setThreadState(state);

				}

				if (newThreadInfo) {

					if (lineText.trim().startsWith("at")) {

						threadStackLinesStarted = true;

					}

					msgBuff.append(lineText + "\n");

					infoObj.setMsgBuff(msgBuff);

				}
				

				if (i == (arr.length - 1) && infoObj != null){

					listOfThreadDumpData.add(infoObj);

				}

			}

			return listOfThreadDumpData;

		} catch (Exception ex) {

			DrillDownLogger.logExceptionLog(className, "dumpTextToObj", "", "",
					"Exception", ex);

			return null;
		}
	}


/**
 * Reads each "Found one Java-level deadlock:" block and its "Java stack information" section,
 * builds one DeadlockInfoDTO per thread, and stores each block's list in summarizedDeadlockMap
 * under the thread names joined by "_". The map must already be set; a null map or null text ends
 * in the catch with only a log entry. In the block part, a quoted name line creates an entry and
 * the "which is held by" line adds it to the list; in the stack section, the i-th wait/lock pair
 * fills entry i.
 */
public void parsedDeadlockForSummary(String textDumpData) {

	try {

		DrillDownLogger.logDebugLog(className, "parsedDeadlockForSummary", "", "",
				" method called.");

		
		String arr[] = textDumpData.split("\n");

		boolean isApplicationStack = false;
		boolean deadLock= false;
		
		DeadlockInfoDTO dto=null;
		ArrayList<DeadlockInfoDTO> arrayListDeadlock = null;
		String lockString="";
		int i=0;
		
		for (int x = 0; x < arr.length; x++) {
			
			String lineText = arr[x];

			if (lineText
					.equals("Java stack information for the threads listed above:")) {

				isApplicationStack = true;
				deadLock=false;
			}
			// Each new block starts a fresh list, key and entry index, so several deadlocks in one
			// dump are stored separately.
			if (lineText.equals("Found one Java-level deadlock:")) {
				
				arrayListDeadlock=new ArrayList<DeadlockInfoDTO>();
				
				isApplicationStack=false;
				deadLock=true;
				lockString="";
				i=0;
			}
			if(deadLock){
				if (lineText.trim().indexOf("\":") != -1) {
					dto=new DeadlockInfoDTO();
					// Drops the first character and the last two, so the line "Thread-1": with its
					// quotes becomes Thread-1.
					lineText = lineText.substring(1, lineText.length() - 2);
					dto.setThreadName(lineText);
					lockString=lockString+lineText+"_";
				}else if (lineText.trim().indexOf("which is held by") != -1) { 
					// The holder is everything after the phrase, with the leading space and quotes
					// kept, e.g. "Thread-0" in quotes.
					String str[]=lineText.trim().split("which is held by");
					if(str.length > 1){
					dto.setLockedheldBy(str[1]);
					}
					// An entry joins the list only on its "which is held by" line.
					arrayListDeadlock.add(dto);
				}
			}
			if(isApplicationStack){
				if(lineText.trim().startsWith("- waiting to lock")){
					dto=arrayListDeadlock.get(i);
					// For "- waiting to lock <addr> (a java.lang.Object)" the fifth
					// space-separated word, the bracketed address, is taken.
					String str[]=lineText.trim().split(" ");
					if(str.length > 1){
						dto.setWaitingObject(str[4]);
					}
				}else if(lineText.trim().startsWith("- locked")){
					// For "- locked <addr> (a java.lang.Object)" the third word is the address.
					// This line also advances to the next entry, so the pairing relies on each
					// thread's wait line coming before its lock line.
					String str[]=lineText.trim().split(" ");
					if(str.length > 3){
						dto.setLockedObject(str[2]);
					}
					i++;
				}else if(lineText.trim().equals("") && arrayListDeadlock != null){
					summarizedDeadlockMap.put(lockString, arrayListDeadlock);
					arrayListDeadlock=null;
				}
					}
		}
	} catch (Exception ex) {

		DrillDownLogger.logExceptionLog(className, "parsedDeadlockForSummary", "", "",
				"Exception", ex);
	}
}
	/**
	 * Counts threads per group in the caller's map. The group is the name up to its last "-" when
	 * a digit follows that "-" (spaces are ignored for this test), and the whole name otherwise:
	 * "pool-1-thread-7" gives "pool-1-thread", "worker-a" stays "worker-a", and an empty name
	 * fails the test and counts under "". A name containing "(ParallelGC)" is cut at its first
	 * "#", or kept whole if it has none. Failures are only logged.
	 */
	private static void createThreadGroup(String threadName,
			HashMap<String, Integer> threadGroup) {
		try {

			DrillDownLogger.logInfoLog(className, "createThreadGroup", "", "",
					" method called.");
			String group = "";

			int len = threadName.lastIndexOf("-");

			try {

				// Spaces are removed only for the digit test; the cut position len still comes
				// from the original name.
				int len1 = threadName.replaceAll(" ", "").lastIndexOf("-");

				// throws when the character after the last '-' is not a digit
				Integer.parseInt(threadName.replaceAll(" ", "")
						.substring(len1 + 1, len1 + 2));
			} catch (Exception ex) {
				len = -1;
				group = threadName;
			}

			// The ParallelGC rule overrides the dash rule, even when the digit test failed.
			if (threadName.indexOf("(ParallelGC)") != -1) {

				len = threadName.indexOf("#");

			}

			if (len != -1) {
				group = threadName.substring(0, len);
			} else {

				group = threadName;
			}

			Integer no = threadGroup.get(group);

			if (no == null) {
				threadGroup.put(group, 1);

			} else {

				threadGroup.put(group, ++no);
			}
		} catch (Exception e) {

			DrillDownLogger.logExceptionLog(className, "createThreadGroup", "",
					"", "Exception", e);
		}
	}

	/**
	 * When a record is open (newThreadInfo), attaches the final buffer to it and appends it to the
	 * list; otherwise the list comes back untouched. It returns the same list object it was given.
	 */
	private static ArrayList handleSettingOfPreviousObject(
			ArrayList arrayList, boolean newThreadInfo,
			boolean threadStackLinesStarted, ThreadDumpParserDTO infoObj,
			StringBuffer msgBuff) {

		// sets previous object
		if (newThreadInfo) {
			infoObj.setMsgBuff(msgBuff);

			// Adding bean object to Arraylist

			DrillDownLogger.logInfoLog(className, "dumpTextToObj", "",
					"", "Adding info obj=" + infoObj);

			arrayList.add(infoObj);

			DrillDownLogger.logInfoLog(className, "dumpTextToObj", "",
					"", "after adding object to arraylist...... size of list "+arrayList.size());

		}

		newThreadInfo = false;

		threadStackLinesStarted = false;

		return arrayList;

	}

	/**
	 * Splits with StringTokenizer, so every character of delimiter is a separator, runs of
	 * separators yield no empty tokens, and each token is trimmed: "a  b" with " " gives
	 * ["a","b"]. Returns null if tokenizing throws, as for a null line.
	 */
	public static String[] strToArrayData(String line, String delimiter) {

		DrillDownLogger.logInfoLog(className, "getCommandTokensList", "", "",
				" method called.");

		String[] strToArr = null;

		try {
			StringTokenizer stk = new StringTokenizer(line, delimiter);

			strToArr = new String[stk.countTokens()];

			int widx = 0;

			while (stk.hasMoreTokens()) {

				String token = stk.nextToken();

				strToArr[widx] = token.trim();
				widx++;
			}

			return strToArr;
		} catch (Exception ex) {

			return null;
		}
	}

	/**
	 * Splits a header on spaces and rejoins a double-quoted name that spans several tokens,
	 * without its quotes, so element 0 is the plain thread name. Trace for a header starting
	 * "Signal Dispatcher" #4 daemon with the name quoted: the token with the opening quote opens a
	 * run (count 1, nothing added), the token with the closing quote closes it and adds "Signal
	 * Dispatcher", then "#4" and "daemon" are added as they are. Returns null on any exception.
	 */
	public static ArrayList getCommandTokensList(String line) {

		DrillDownLogger.logInfoLog(className, "getCommandTokensList", "", "",
				" method called.");

		try {
			ArrayList commandlist = new ArrayList();

			String[] strCommand = strToArrayData(line, " ");

			int quoteCount = 0;
			String command = "";
			int len = strCommand.length;
			// create full command from deviate command using double quotes
			for (int i = 0; i < len; i++) {

				String token = strCommand[i];

				int firstMatch = token.indexOf("\"");

				int lastMatch = token.lastIndexOf("\"");

				// This branch takes a token that starts with a quote and has another quote after
				// position 0, such as a whole quoted name; at count 0 its first and last
				// characters are dropped.
				if (token.startsWith("\"") && lastMatch != -1
						&& token.lastIndexOf("\"") != 0) {

					if (quoteCount == 0) {

						command = token.substring(firstMatch + 1, token
								.length()
								- 1);

					} else {

						// Inside an open run, a token ending in two quotes lowers the count.
						String lastTwoIndexes = token.substring(token.length() - 2);

						if ("\"\"".equals(lastTwoIndexes)) {

							quoteCount--;

							command = command + " " + token.substring(0, firstMatch);

						} else {

							command = command + " " + token.substring(0, firstMatch);
						}
					}

				} else if (firstMatch != -1) {

					// A token whose quote is not a whole quoted word either opens a run (count 0
					// to 1, keeping the text after the quote) or closes one (back to 0, keeping
					// the text before the quote).
					if (quoteCount == 0) {

						quoteCount++;
						command = token
								.substring(firstMatch + 1, token.length());

					} else {

						quoteCount--;

						command = command + " " + token.substring(0, firstMatch);
					}
				}

				else {

					if (quoteCount == 0) {

						command = token;

					} else {

						command = command + " " + token;
					}

				}
				// Tokens are added only while no quote is open, so the pieces of a quoted run
				// appear once, joined.
				if (quoteCount == 0) {

					commandlist.add(command);
				}
			}

			return commandlist;

		} catch (Exception ex) {
			
			return null;

		}
	}

	/**
	 * Finds blocks that start with the same frames. The blocks come from getArrayFromTD, and each
	 * pair i<j is compared unless block j has already matched; countHotStack records the matches
	 * in hotStackMap. Because a matched block is skipped as a later partner, each block is added
	 * as a partner at most once.
	 */
	public void getHotStackCount(String textDumpData,
			String agentType) {
		
		if(null == hotStackMap){
			hotStackMap=new HashMap<String, Integer>();
		}else{
			hotStackMap.clear();
		}
		// Resetting keeps markers from an earlier analysis on this instance from suppressing pairs
		// here.
		commonIndex=""; 
		
		DrillDownLogger.logInfoLog(className, "getHotStackCount", "", "",
				" method called."+hotStackMap);
		DrillDownLogger.logDebugLog(className, "getHotStackCount", "", "",
				" agentType"+agentType);
		String parseThreadDump=getArrayFromTD(textDumpData, agentType);// To fetch all the method calls
		
		// Blocks are separated by blank lines in the extracted text; a dump with no frames gives a
		// single empty block and no pairs.
		String[] arr = parseThreadDump.split("\n\n");
		try {
			
			for (int i = 0; i < arr.length; i++) {

        String[] tmpDumpArr = arr[i].split("\n");
				for (int j = i + 1; j < arr.length; j++) {
				    // checking if thread dump has common method call
					if (commonIndex.indexOf("," + j + ",") == -1) {
										
					    countHotStack(tmpDumpArr, arr[j].split("\n"), j, i);
					}
				}
			}
		} catch (Exception e) {
			DrillDownLogger.logExceptionLog(className, "", "", "",
					"Exception:", e);
			DrillDownLogger.logExceptionLog(className, "getHotStackCount", "",
					"", "Exception", e);
		}

	}

	/**
	 * Shared by all the pairwise analyses. getHotStackCount, getCommonMethodsCount and
	 * getHotStackCountForSummary clear it at their start.
	 */
	String commonIndex = "";

	/**
	 * Uses the same pairing as getHotStackCount, but commonMethodCheck fills TDComMethodMap with
	 * lines two blocks share at equal positions anywhere in the block, not just at the start.
	 */
	public void getCommonMethodsCount(String textDumpData,
			String agentType) {
		if(null == TDComMethodMap){
			TDComMethodMap=new HashMap<String, TDCommonMethodDTO>();
		}else{
			TDComMethodMap.clear();
		}
		commonIndex="";
		DrillDownLogger.logDebugLog(className, "getCommonMethodsCount", "", "",
				"Method starts--"+TDComMethodMap);
		
		DrillDownLogger.logDebugLog(className, "getCommonMethodsCount", "", "",
				" agentType"+agentType);
		String parseThreadDump=getArrayFromTD(textDumpData, agentType);
		
		String[] arr = parseThreadDump.split("\n\n");
		try {
		
			for (int i = 0; i < arr.length; i++) {

				String[] tmpDumpArr = arr[i].split("\n");
				for (int j = i + 1; j < arr.length; j++) {
					// checking if thread dump has common method call
					if (commonIndex.indexOf("," + j + ",") == -1) {
						commonMethodCheck(tmpDumpArr, arr[j].split("\n"), j);
					}
				}
			}
		} catch (Exception e) {
			DrillDownLogger.logExceptionLog(className, "", "", "",
					"Exception:", e);
			DrillDownLogger.logExceptionLog(className, "getCommonMethodCount",
					"", "", "Exception", e);
		}

	}

	/**
	 * Collects every line index where both blocks hold the same text, even after mismatches, and
	 * joins those lines into the key. With three or more, the first pair with that key stores
	 * matchCount 2 and each later one adds 1, and block j is marked as matched. Example: blocks
	 * A,B,X,C,D and A,B,Y,C give the key A, B, C with three matches.
	 */
	private boolean commonMethodCheck(String[] tmpArrayList,
			String[] tmpArrayList2, int j) {
		DrillDownLogger.logDebugLog(className, "commonMethodCheck", "", "",
				"Method starts--"+j);
		try {
			int check = 0;
			StringBuilder commonMethod = new StringBuilder("");

			for (int i = 0; i < tmpArrayList.length; i++) {
				if (tmpArrayList2.length > i
						&& tmpArrayList[i].equals(tmpArrayList2[i])) {

					commonMethod.append(tmpArrayList[i]).append("\n");
					check++;
				} else {
					continue;
				}

			}

			// at least three lines at the same positions match
			if (check >= 3) {

				
				TDCommonMethodDTO cmnObj = TDComMethodMap.get(commonMethod.toString());
				if (cmnObj == null) {
					cmnObj = new TDCommonMethodDTO();
					cmnObj.setMatchCount(2);
					cmnObj.setCommonMethod(commonMethod.toString());
					TDComMethodMap.put(commonMethod.toString(), cmnObj);

				} else {

					int count = cmnObj.getMatchCount();

					cmnObj.setMatchCount(++count);
					cmnObj.setCommonMethod(commonMethod.toString());
					TDComMethodMap.put(commonMethod.toString(), cmnObj);
				}
				commonIndex = commonIndex + "," + j + ",";
			}

		} catch (Exception e) {
			DrillDownLogger.logExceptionLog(className, "commonMethodCheck", "",
					"", "", e);
		}
		return false;
	}
	
	/**
	 * Counts identical lines from the top of both blocks and stops at the first difference, so the
	 * key is their shared leading prefix. With at least hotstackMatchedCount lines, a new key
	 * starts at 2 (both blocks) and each later match adds 1 for the new partner; block j is then
	 * marked. Example with the default 3: blocks 0–1 and 0–2 sharing the same 4 leading lines give
	 * one key with count 3, while a 5-line shared prefix would be a separate key.
	 */
	private boolean countHotStack(String[] tmpArrayList,
			String[] tmpArrayList2, int j, int i) {
		DrillDownLogger.logDebugLog(className, "countHotStack", "", "",
				"Method starts--"+j);
		int check = 0;

		String commonMethod = "";
        try {
		for (int k = 0; k < tmpArrayList.length; k++) {
			if (tmpArrayList2.length > k
					&& tmpArrayList[k].equals(tmpArrayList2[k])) {

				commonMethod = commonMethod + tmpArrayList[k] + "\n";
				check++;
			} else {
				break;

			}

		}

		// the leading common frames must reach the configured minimum

			if (check >= this.hotstackMatchedCount) {
				Integer no = hotStackMap.get(commonMethod);

				if (no == null) {
					hotStackMap.put(commonMethod, 2);
				} else {

					hotStackMap.put(commonMethod, ++no);
				}

				commonIndex = commonIndex + "," + j + ",";
			}
			
		
		} catch (Exception e) {
				DrillDownLogger.logExceptionLog(className, "counthotstack", "", "", "", e);
		}
		return false;
	}

	/**
	 * Reduces a dump to its frames, one per line, groups each run of frames into a block, and
	 * joins blocks with a blank line. For "go", lines starting with "Full" or "State", blank lines
	 * and lines containing "goroutine" separate blocks, and lines starting with "/" are dropped.
	 * For "python", only the line after each "File:" line is a frame. Any other type keeps lines
	 * starting with "at" or "-". Returns "" on any exception.
	 */
	private String getArrayFromTD(String dumpData, String langType) {
		try {
			String arr[] = dumpData.split("\n");
			StringBuilder data = new StringBuilder("");
			StringBuilder dataTmp = new StringBuilder("");
			for (int i = 0; i < arr.length; i++) {

				String lineText = arr[i];

				if (langType.equalsIgnoreCase("go")) {
					if (lineText.trim().startsWith("Full") || (lineText.trim().equals(""))
							|| (lineText.trim().contains("goroutine")) || (lineText.trim().startsWith("State"))) {

						// A separator with nothing collected yet, including the first line, is
						// skipped, so runs of separators make no empty blocks.
						if (i == 0 || (dataTmp.toString().trim().equals(""))) {
							continue;
						} else {

							// The block is stored without its trailing "\n", and "\n\n" then marks
							// its end.
							data.append(dataTmp.substring(0, dataTmp.lastIndexOf("\n"))).append("\n\n");

						}
						dataTmp = new StringBuilder("");
					} else {
						if (lineText.trim().startsWith("/")) {
							continue;
						} else {
							dataTmp.append(lineText.trim()).append("\n");

						}
					}
				} else if (langType.equalsIgnoreCase("python")) {
					if (lineText.trim().startsWith("File:") && !lineText.trim().equals("")) {
						// The frame is the line after "File:", which is consumed here. A "File:"
						// line at the very end makes arr[i] throw, and the method returns "".
						i++;
						lineText = arr[i];

						dataTmp.append(lineText.trim()).append("\n");
					} else if (i == 0 || (dataTmp.toString().trim().equals(""))) {
						continue;
					} else {
						data.append(dataTmp.substring(0, dataTmp.lastIndexOf("\n"))).append("\n\n");
						dataTmp = new StringBuilder("");
					}

				} else {
					if (lineText.trim().startsWith("at") && !lineText.trim().equals("")) {
						dataTmp.append(lineText.trim()).append("\n");
					} else if (lineText.trim().startsWith("-")) {

						// Lines starting with "-", such as "- locked <addr>", stay in the block
						// and so take part in the matching.
						dataTmp.append(lineText.trim()).append("\n");
					} else if (i == 0 || (dataTmp.toString().trim().equals(""))) {
						continue;
					} else {

						data.append(dataTmp.substring(0, dataTmp.lastIndexOf("\n"))).append("\n\n");
						dataTmp = new StringBuilder("");
					}
				}

			}
			// Only blocks closed by a later non-frame line were appended; this cut removes the
			// separator after the last of them.
			int index = data.lastIndexOf("\n\n");
			if (index != -1) {
				data.setLength(index);
			}
			return data.toString();

		} catch (Exception e) {
			DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
			return "";
		}

	}

	/**
	 * Counts how often each frame line occurs across the whole dump, regardless of thread, into
	 * topMethodCountMap; no sorting or top-N cut happens here. A frame found in 12 stacks maps to
	 * 12. An extraction with no frames still splits into one empty string, stored with count 1.
	 */
	public void getTopNMethodCount(String textDumpData, String agentType) {
		if(null == topMethodCountMap){
			topMethodCountMap=new HashMap<String, Integer>();
		}else{
			topMethodCountMap.clear();
		}
		
		String parseThreadDump=getStackTraceStr(textDumpData, agentType);
		
		String[] arr = parseThreadDump.split("\n");
		
		try {
			for (int i = 0; i < arr.length; i++) {
				String tmpStr=arr[i];
				Integer no = topMethodCountMap.get(tmpStr);
				if (no == null) {
					topMethodCountMap.put(tmpStr, 1);

				} else {
					topMethodCountMap.put(tmpStr, ++no);
				}

			}

		} catch (Exception e) {
			DrillDownLogger.logExceptionLog(className, "", "", "",
					"Exception:", e);
		}
	}
	
	/**
	 * Flattens the dump to its frame lines, each trimmed and ending in "\n", using the per-agent
	 * rules of getArrayFromTD but without blocks. For Go, "/" lines are dropped and the separator
	 * test uses "State:" rather than "State". Returns "" on any exception, including a "File:"
	 * last line for Python.
	 */
	public String getStackTraceStr(String textDumpData, String agentType) {
	    try {
	        String arr[] = textDumpData.split("\n");
	        String stackTraceStr = "";
	        for (int index = 0; index < arr.length; index++) {
	          String lineText = arr[index];
	          if (agentType.equalsIgnoreCase("go")) {
	            if (lineText.trim().startsWith("Full") || (lineText.trim().equals(""))
	                || (lineText.trim().contains("goroutine")) || (lineText.trim().startsWith("State:"))
	                || (lineText.trim().startsWith("/"))) {

	            } else {
	              stackTraceStr += lineText.trim() + "\n";
	            }
	          } else if (agentType.equalsIgnoreCase("python")) {
	            if (lineText.trim().startsWith("File:")) {
	              index++;
	              lineText = arr[index];
	              stackTraceStr += lineText.trim() + "\n";
	            }

	          } else {

	            if (lineText.trim().startsWith("at")) {
	              stackTraceStr += lineText.trim() + "\n";

	            }

	          }
	        }
	        return stackTraceStr;
	      } catch (Exception e) {
	        DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
	        return "";
	      }
	}
	
	/**
	 * Runs the hot-stack pairing over parsed records instead of extracted blocks, comparing the
	 * string form of each record's stack trace, and fills summaryHotStackMap. The same commonIndex
	 * marking keeps a matched record from being added again as a partner.
	 */
	public void getHotStackCountForSummary(ArrayList<ThreadDumpParserDTO> listofThreadDump) {
		DrillDownLogger.logDebugLog(className, "getHotStackCountForSummary", "", "",
				"Method starts");
		
		if(null == summaryHotStackMap){
			summaryHotStackMap=new HashMap<String, SummaryHotStackDTO>();
		}else{
			summaryHotStackMap.clear();
		}
		
		commonIndex=""; 
		
		try {
			
			for (int i = 0; i < listofThreadDump.size(); i++) {

				 ThreadDumpParserDTO dto= listofThreadDump.get(i);
				 
				 String tmpDumpArr[] = dto.getStackTrace().toString().split("\n");
				 
				for (int j = i + 1; j < listofThreadDump.size(); j++) {
					// checking if thread dump has common method call
					if (commonIndex.indexOf("," + j + ",") == -1) {
										 
					    ThreadDumpParserDTO dto1= listofThreadDump.get(j);
					    
					    countHotStackForSummary(tmpDumpArr, dto1.getStackTrace().toString().split("\n"), j,dto,dto1);
					
					}
				}
			}
		} catch (Exception e) {
			
			DrillDownLogger.logExceptionLog(className, "getHotstackCountforsummary", "", "", "", e);
		}
		
		
	}

	private boolean countHotStackForSummary(String[] tmpArrayList,
			String[] tmpArrayList2, int index,ThreadDumpParserDTO dto,ThreadDumpParserDTO dto1) {
		
		DrillDownLogger.logDebugLog(className, "countHotStackForSummary", "", "",
				"method starts.....");
		
		int check = 0;

		String commonMethod = "";
        try {
		// the first two lines are skipped
		for (int i = 2; i < tmpArrayList.length; i++) {
			if (tmpArrayList2.length > i && tmpArrayList[i].equals(tmpArrayList2[i]) && !tmpArrayList[i].trim().equals("")){

				commonMethod = commonMethod + tmpArrayList[i] + "\n";
				check++;
			} else {
				break;

			}

		}

		// the leading common frames must reach the configured minimum

			if (check >= this.hotstackMatchedCount) {

				SummaryHotStackDTO cmnObj = summaryHotStackMap
						.get(commonMethod);

				if (cmnObj == null) {
					
					cmnObj = new SummaryHotStackDTO();
					cmnObj.setAggregateCount(2);

					// getSummarizedArrayList creates the list when getSummarizedTD returns null
					// and otherwise adds to the list returned.
					ArrayList<ThreadDumpParserDTO> modifiedArrayList=getSummarizedArrayList(cmnObj.getSummarizedTD(),dto);
					cmnObj.setSummarizedTD(getSummarizedArrayList(modifiedArrayList,dto1));
					


				} else {

					int count = cmnObj.getAggregateCount();
					
					cmnObj.setAggregateCount(++count);
					
					cmnObj.setSummarizedTD(getSummarizedArrayList(cmnObj.getSummarizedTD(),dto1));
					
				}

				summaryHotStackMap.put(commonMethod, cmnObj);
				commonIndex = commonIndex + "," + index + ",";
			}
		} catch (Exception e) {
			DrillDownLogger.logExceptionLog(className, "getHotstackCountforsummary", "", "", "", e);
		}
		return false;
		
	}

	/**
	 * Adds dto unless an equal record is already in the list, creating the list when given null,
	 * and returns the list it used. The check is a linear scan by equals, so each call costs one
	 * pass over the list.
	 */
	private ArrayList<ThreadDumpParserDTO> getSummarizedArrayList(ArrayList<ThreadDumpParserDTO> modifiedArrayList, ThreadDumpParserDTO dto) {
		DrillDownLogger.logDebugLog(className, "getHotstackCountforsummary", "", "", "method starts");
		try {
			if(modifiedArrayList== null){
				modifiedArrayList=new ArrayList<ThreadDumpParserDTO>();
				modifiedArrayList.add(dto);
			}else{
				boolean present=false;
				
				for(int i=0;i<modifiedArrayList.size();i++){
					ThreadDumpParserDTO dto_tmp= modifiedArrayList.get(i);
					if(dto_tmp.equals(dto)){
						present=true;
					}
				}
				if(!present){
					modifiedArrayList.add(dto);
				}
			}
		} catch (Exception e) {
			DrillDownLogger.logExceptionLog(className, "getSummarizedArrayList", "", "", "", e);
		}
		return modifiedArrayList;
	}

	
	/**
	 * Closes a possibly null resource and logs an IOException rather than throwing it, so a failed
	 * close in a finally block cannot replace the outcome of the code before it.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				DrillDownLogger.logExceptionLog(className, "closeQuietly", "", "",
						"Exception", e);
			}
		}
	}

	public static void main(String args[]) {

	}

	

}
