/*
 * Builds a page dump for one test run: each page recorded in logs/TR<n>/log becomes a
 * pipe-separated row in page_dump.txt, and its response body is saved as a file under docs. main
 * calls parseOption, isValidArgs, initData, genPageDumpFile and setOffsetValues in that order, and
 * initData must load session statuses, error names and the script page map before any page is
 * handled. For every START_LOG header, addDataToPgDumpFile fills per-page fields that
 * getDataFromLogFile and createPageDumpForAPage then read. Byte offsets saved under docs let the
 * next run resume, and rows lacking a session status wait in page_dump_incomplete.txt for a later
 * run.
 */
package pac1.Bean;

import gnu.getopt.Getopt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds all state of one run in instance fields: the header parser writes per-page fields (names,
 * paths, page size, row text) and the reading and saving steps read them right after, so one
 * instance handles one page at a time.
 */
public class GenerateTestRunPageDump {
	/**
	 * Guesses a content type from the raw bytes; only consulted when a body is not valid UTF-8.
	 */
	FileMimeType filemimetype = new FileMimeType();
	private String className = "GenerateTestRunPageDump";
	/**
	 * Base directory for every path used here; each test run lives in its TR<n> subfolder.
	 */
	String workPath = Config.getWorkPath() + "/logs/";
	private int testRunNum = 0;
	/**
	 * Size in bytes of the current page body, from the header's size field. addDataToPgDumpFile
	 * sets it to -1 before parsing, so a negative value means the header failed before the size
	 * was read; getDataFromLogFile lowers it to buffSize for pages that do not fit.
	 */
	private int pageSize = 0;
	/**
	 * Stream of the current page's doc file, opened by createDocFile and closed by
	 * createPageDumpForAPage; binary bodies are written through its channel.
	 */
	private FileOutputStream docFileOs = null;
	/**
	 * page_dump.txt, opened by genPageDumpFile (appending on later runs) before any row is
	 * written.
	 */
	private PrintStream pgDumpPs;

	/**
	 * page_dump_incomplete.txt; reopened for each incomplete row and closed right after, so it is
	 * only usable between those calls.
	 */
	private PrintStream pgDumpIncompletePs;
	private PrintStream docFilePs;
	/**
	 * Capacity of the page read buffer, 100 * 1024 * 1024 = 104,857,600 bytes by default, replaced
	 * by -s. A page body plus its END_LOG line larger than this is cut to this size.
	 */
	int buffSize = 100 * 1024 * 1024;
	/**
	 * URL info of the current page from scriptFlowPageMap; null when the page is not in the map,
	 * in which case docFileName stays "NA" and no row is written.
	 */
	ScriptUrlInfo scriptUrlInfo;

	/**
	 * Set by changeUrlPathAsPerDumpFilePath when the dump file for a full URL is missing, so the
	 * URL is left as written; replaceSpecialCharsInUrl skips its path parsing when set and clears
	 * it, so it covers one URL only and the two must run in that order.
	 */
	private boolean httpFlag = false;

	/**
	 * Loaded in initData from the test run folder and queried per page by script, flow and page
	 * name.
	 */
	ScriptFlowPageMap scriptFlowPageMap = new ScriptFlowPageMap();
	FileChannel docFileChannel = null;
	/**
	 * Session status keyed by "sessionId:instance", filled from the part of sess_status_log read
	 * this run; later lines for the same key overwrite earlier ones.
	 */
	HashMap<String, String> sessStatusMap = new HashMap<String, String>();
	String pageName;
	/**
	 * Name of the current doc file, "NA" when the page has no URL info. createDocFile appends the
	 * extension to this field, so row links built afterwards include it.
	 */
	String docFileName = "NA";
	String scriptName;
	String flowName;
	String absolutePath;
	String relativePath;
	/**
	 * Byte position in the log just past the last page read in full; only advanced after a
	 * complete page, and saved to docs/log.Offset at the end.
	 */
	long logOffset = 0;
	/**
	 * Byte position in sess_status_log to resume from; set to the file length after reading and
	 * saved to docs/sessStatus.Offset.
	 */
	long sessStatusOffset = 0;
	String strPointerIncomplete = "";
	/**
	 * Row tail for a page whose session status is known; reset per header and left empty when the
	 * page has no URL info.
	 */
	String pgDumpTextData = "";
	/**
	 * Row tail for a page whose session status is still unknown; at most one of this and
	 * pgDumpTextData is filled per page.
	 */
	String pgDumpIncompleteData = "";
	/**
	 * Row columns that come before the doc link, start time through recorded URL, ending with '|'.
	 */
	String pgDumpDataBeforePgDumpUrl = "";
	/**
	 * Suffix from the header naming the request and response files of this page.
	 */
	String fileSuffix = "";
	/**
	 * Static so the static debugLog can read it; 0 turns debugLog output off.
	 */
	private static int debugLevel = 0;
	/**
	 * Error names in the order the external command printed them, indexed by page error code.
	 */
	private ArrayList<String> arrPageErrorName;

	/**
	 * Loads the configuration first; debugLevel is taken from it only when debugFlag is on, and -D
	 * can still override it later in parseOption.
	 */
	public GenerateTestRunPageDump() {
		Config.loadConfigFile();

		Config.logFilePrefix = "GenerateTestRunPageDump";
		if (Config.getValue("debugFlag").equalsIgnoreCase("on")) {
			debugLevel = Integer.parseInt(Config.getValue("debuglevel"));
		}
	}

	/**
	 * A non-numeric level throws NumberFormatException, which parseOption catches and turns into a
	 * false result. The level is stored back in the configuration, and debugFlag follows it: on
	 * for any value above 0, off otherwise. The entry log line is printed with the level in force
	 * before this call.
	 */
	private void setDebugLevel(String strDebugLevel) {
		debugLog(className, "setDebugLevel", "", "", "Method called. strDebugLevel = " + strDebugLevel);

		debugLevel = Integer.parseInt(strDebugLevel);
		Config.addConfigParam("debugLevel", debugLevel + "");
		debugLevel = Integer.parseInt(strDebugLevel);

		if (debugLevel > 0) {
			Config.addConfigParam("debugFlag", "on");
		} else {
			Config.addConfigParam("debugFlag", "off");
		}
	}

	/**
	 * Parses -t (test run number, required), -s (buffer size in bytes) and -D (debug level); each
	 * takes an argument. Duplicate options, unknown options and a missing -t end the process
	 * through usage, while a non-numeric number throws and makes this return false.
	 */
	public boolean parseOption(String[] argv) {
		Log.debugLog(className, "parseOption", "", "", "Method Start.");
		try {
			int opt;
			boolean testRunExp = false;

			boolean buffExp = false;
			boolean debugExp = false;

			// A colon after a letter tells Getopt that the option needs an argument.
			Getopt g = new Getopt(className, argv, "t:s:D:");
			while ((opt = g.getopt()) != -1) {
				switch (opt) {
				case 's':
					// getAndCheckOptArg sees the flag before it is set, so a second -s is reported
					// as a duplicate.
					buffSize = Integer.parseInt(getAndCheckOptArg(buffExp, opt, g));
					buffExp = true;
					break;
				case 't':
					String testRun = getAndCheckOptArg(testRunExp, opt, g);
					testRunExp = true;
					testRunNum = Integer.parseInt(testRun);
					break;
				case 'D':
					setDebugLevel(getAndCheckOptArg(debugExp, opt, g));
					debugLog(className, "getAndCheckOptArg", "", "", "Setting the debug on");
					break;
				case '?':
					debugLog(className, "getAndCheckOptArg", "", "", "Invalid option");
					usage("Invalid option " + (char) g.getOptopt() + " option.");
					break; // getopt() already printed an error
				}
			}
			// This check runs once all options are parsed, so -t may appear anywhere on the
			// command line and is always required.
			if (!testRunExp) {
				usage("Mandatory option is missing");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Prints the error and usage text and always exits with status -1, so callers never continue
	 * past it.
	 */
	private void usage(String err) {
		System.out.println("Error: " + err);
		System.out.println("Error: Usage - nsi_get_pageDump [-t TestRunNum][-D to enable debug log]");
		System.exit(-1);
	}

	/**
	 * Returns the argument of the current option, exiting through usage if the option was already
	 * given or the argument is missing or starts with '-'; for example -t -5 is rejected, so
	 * negative numbers cannot be passed.
	 */
	private String getAndCheckOptArg(boolean optSet, int opt, Getopt g) {
		Log.debugLog(className, "getAndCheckOptArg", "", "", "Method called. opt = " + opt);
		if (optSet) {
			usage("Duplicate " + (char) opt + " option.");
		}
		String optArg = g.getOptarg();

		if (optArg == null || optArg.startsWith("-")) {
			usage("Invalid option argument - " + optArg + ", for option " + (char) opt);
		}

		if (debugLevel > 1) {
			Log.debugLog(className, "getAndCheckOptArg", "", "", "Argument for option " + opt + " is " + optArg);
		}
		return optArg;
	}

	/**
	 * Prints to standard output, unlike Log.debugLog, and only when debugLevel is above 0;
	 * weblineUserName and sessionId are accepted but not printed.
	 */
	public static void debugLog(String className, String methodName, String weblineUserName, String sessionId,
			String message) {
		try {
			if (debugLevel <= 0)
				return;

			System.out.println(getDateTime() + "|" + className + "|" + methodName + "|" + message);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds a short time stamp: Calendar.MONTH is zero based, so 1 is added, and HOUR is the
	 * 12-hour field with no AM/PM or zero padding, so March 5 at 14:07:09 gives "3/5 2:7:9".
	 * Returns null if building it throws.
	 */
	private static String getDateTime() {
		try {
			Calendar cal = Calendar.getInstance();
			return ((cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.DATE) + " " + cal.get(Calendar.HOUR) + ":"
					+ cal.get(Calendar.MINUTE) + ":" + cal.get(Calendar.SECOND));
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * True only when both the TR<n> folder and its log file exist; an exception while checking
	 * returns true and lets the run go on.
	 */
	public boolean isValidArgs() {
		try {
			if (debugLevel >= 1) {
				Log.debugLog(className, "isValidArgs", "", "", "Method called");
			}

			File trDir = new File(workPath + "TR" + testRunNum);
			File logFile = new File(workPath + "TR" + testRunNum + "/log");

			if (trDir.exists() != true) {
				System.out.println("TR" + testRunNum + "not exists");
				return false;
			} else {
				if (logFile.exists()) {
					return true;
				} else {
					System.out.println("log file does not exists in TR" + testRunNum);
					return false;
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			return true;
		}
	}

	/**
	 * Must run before genPageDumpFile: loads error names, reads new sess_status_log lines into
	 * sessStatusMap and loads the script page map. Any exception ends the process with -1.
	 */
	public void initData() {
		if (debugLevel >= 1) {
			Log.debugLog(className, "initData", "", "", "Method called");
		}
		String strline = "";
		BufferedReader bfrSessStatusOffset = null;

		try {
			getAllErrorNamesForPageErrorCodes();

			// sessStatusOffset Offset read

			sessStatusOffset = 0;
			File sessStatusFile = new File(workPath + "TR" + testRunNum + "/docs/sessStatus.Offset");

			if (sessStatusFile.exists()) {

				bfrSessStatusOffset = new BufferedReader(new FileReader(sessStatusFile));

				// Every line is checked and the last one wins; a line without the key resets the
				// offset to 0. The match is lower-cased, so the "SessStatusoffset" line written by
				// setOffsetValues is found.
				while ((strline = bfrSessStatusOffset.readLine()) != null) {
					if (strline.trim().toLowerCase().contains("sessstatusoffset")) {

						String tempSessOffset[] = rptUtilsBean.split(strline.trim(), "=");

						// parseInt limits the offset to Integer.MAX_VALUE; a larger value throws
						// and the catch below exits.
						sessStatusOffset = Integer.parseInt(tempSessOffset[1].trim());

					} else {
						sessStatusOffset = 0;
					}
				}
				bfrSessStatusOffset.close();
			}
			File sessStatusLog = new File(workPath + "TR" + testRunNum + "/sess_status_log");

			if (!sessStatusLog.exists()) {
				Log.errorLog(className, "initData", "", "", "sess_status_log file not exists.");
			} else {

				RandomAccessFile sessStatusFileObj = new RandomAccessFile(
						workPath + "TR" + testRunNum + "/sess_status_log", "r");
				// A file shorter than the saved offset has been replaced or cut, so it is read
				// again from the start.
				if (sessStatusFileObj.length() < sessStatusOffset) {
					// File is truncated, set the offset to 0
					if (debugLevel > 2) {
						Log.debugLog(className, "getDataFromLogFileInOnlineMode", "", "",
								"File is truncated, set the offSet to 0");
					}
					sessStatusOffset = 0;
				}

				// Moving the pointer sessStatusOffset
				sessStatusFileObj.seek(sessStatusOffset);

				int i = 0;
				// Each line must hold at least two '|' separated fields, key then status; a line
				// with fewer throws and ends the process.
				while ((strline = sessStatusFileObj.readLine()) != null) {
					String data[] = rptUtilsBean.split(strline, "|");
					sessStatusMap.put(data[0], data[1].trim());
					i++;
				}
				sessStatusFileObj.close();

				Log.debugLog(className, "initData", "", "", "Total number of session status lines read = " + i
						+ ", hash map size = " + sessStatusMap.size());

				// The next run resumes at the file length, which is where reading stopped because
				// the loop ran to end of file.
				sessStatusOffset = sessStatusLog.length();
				Log.debugLog(className, "initData", "", "", "After read sessStatusOffset " + sessStatusOffset);
			}

			scriptFlowPageMap.getScriptList(workPath + "TR" + testRunNum + "/");

		} catch (Exception e) {
			Log.errorLog(className, "initData", "", "", "Exception - " + e);
			e.printStackTrace();
			System.err.println("Error: " + e.getMessage());
			System.exit(-1);
		}
	}

	/**
	 * Looks for fileParam inside the TR<n> folder; an exception counts as found.
	 */
	public boolean isFileExists(String fileParam) {
		if (debugLevel > 1) {
			Log.debugLog(className, "isFileExists", "", "", "Method Called");
		}

		try {
			File fileObj = new File(workPath + "TR" + testRunNum + "/" + fileParam);
			if (fileObj.exists()) {
				return true;
			} else {
				Log.errorLog(className, "isFileExists", "", "",
						workPath + testRunNum + "/" + fileParam + " not exists.");
				return false;
			}
		} catch (Exception ex) {
			System.err.println("Error: " + ex.getMessage());
			Log.errorLog(className, "isFileExists", "", "", "Exception - " + ex);
			ex.printStackTrace();
			return true;
		}
	}

	/**
	 * Rewrites every tag=value pair in one line of HTML so the value points at the dumped file.
	 * The line is split before each tag name followed by optional spaces and '='; the lookahead
	 * keeps the '=' in the following piece. Piece 0 is the text before the first tag and is kept
	 * as is. For src="a/b.js"></script> the pieces are "" and ="a/b.js"></script>; the quote sets
	 * end, a/b.js is rewritten and "></script> is appended back. Each rewritten pair starts with a
	 * space.
	 */
	public String changeEmbededUrlInFile(String strline, String patternMatching, String tag) {

		if (debugLevel > 1) {
			Log.debugLog(className, "changeEmbededUrlInFile", "", "", "Method called. str = " + strline);
		}
		String strTkn[] = strline.split("(" + patternMatching + ")(?=\\s*=)");
		String result = strTkn[0];
		String end = "";
		String strRemainSecondPart = "";

		for (int i = 1; strTkn.length > i; i++) {
			strTkn[i] = strTkn[i].trim();
			// href/src url may be version embedded or html embedded, so every URL is
			// substituted with the file name at which its content is stored
			if (strTkn[i].startsWith("=")) {
				if (debugLevel > 2) {
					Log.debugLog(className, "changeEmbededUrlInFile", "", "",
							tag + " found with equals operator. str = " + strTkn[i]);
				}

				// Drops the '=' so the piece starts at the value.
				strTkn[i] = strTkn[i].substring(1, strTkn[i].length());

				strTkn[i] = strTkn[i].trim();

				Log.debugLog(className, "changeEmbededUrlInFile", "", "", tag + " strTkn[i]@@@@@@ = " + strTkn[i]);

				// A value starting with a backslash is an escaped quote inside script text; the
				// closing terminator is then the two characters backslash and quote.
				if (strTkn[i].startsWith("\\")) {
					if (debugLevel > 2) {
						Log.debugLog(className, "changeEmbededUrlInFile", "", "",
								"'\\' character found in the url. url = " + strTkn[i]);
					}

					if (debugLevel > 2)
						Log.debugLog(className, "changeEmbededUrlInFile", "", "",
								"So the url after removing '\\' url = " + strTkn[i]);
					end = "\\\"";
				}

				// A double or single quote opening the value becomes the terminator; an unquoted
				// value leaves end empty.
				if (strTkn[i].startsWith("\""))
					end = "\"";
				else if (strTkn[i].startsWith("'"))
					end = "'";

				if (debugLevel > 2) {
					Log.debugLog(className, "changeEmbededUrlInFile", "", "",
							"end character for the url of embeded url = " + end);
				}
				int search_index = -1;
				String strRemain = "";
				if (!end.equals("")) {
					// The search starts after the opening terminator, so the closing one is the
					// next occurrence.
					int second_search_index = strTkn[i].indexOf(end, end.length());
					if (second_search_index != -1) {
						String firstPartAfterTerminator = strTkn[i].substring(end.length(), second_search_index);

						strRemainSecondPart = strTkn[i].substring(second_search_index, strTkn[i].length());

						strTkn[i] = firstPartAfterTerminator;

						if (debugLevel > 1) {
							Log.debugLog(className, "changeEmbededUrlInFile", "", "",
									"Second Part after " + end + " character. secondPart = " + strRemainSecondPart);
						}
					} else {
						Log.errorLog(className, "changeEmbededUrlInFile", "", "",
								"End terminator not found for " + strTkn[i] + " and end character is " + end);
						// With no closing terminator only the opening one is dropped and the rest
						// of the line is taken as the URL, with nothing kept after it.
						strTkn[i] = strTkn[i].substring(end.length());
						strRemainSecondPart = "";
					}
				} else {
					if (debugLevel > 2) {
						Log.debugLog(className, "changeEmbededUrlInFile", "", "",
								"end is empty so searching for the > for end");
					}
					// An unquoted value ends at the first space or '>'; the text from there on is
					// kept in strRemainSecondPart.
					String urlWithNoEnd = strTkn[i];
					if (urlWithNoEnd.equals("")) {
						strRemainSecondPart = "";
					} else {

						int plusOpr = 0;
						// A value like a.js" + x + "b is a string built with '+' in script; its
						// first token a.js" ends with a quote that is split off into strRemain,
						// the URL a.js is rewritten and the quote is put back after it.
						if (strTkn[i].indexOf("\" +") != -1) {

							int indx = strTkn[i].indexOf("\" +");

							int next_indx = strTkn[i].indexOf("+ \"", indx + 2);

							if (next_indx != -1) {
								plusOpr = 1;
							}
						}
						StringTokenizer st = new StringTokenizer(strTkn[i], " >");
						strTkn[i] = st.nextToken();

						int first_part_length = strTkn[i].length();

						if (plusOpr == 1) {

							strRemain = strTkn[i].substring(strTkn[i].length() - 1, strTkn[i].length());
							strTkn[i] = strTkn[i].substring(0, strTkn[i].length() - 1);

							Log.debugLog(className, "changeEmbededUrlInFile", "", "", ".  strRemain= " + strRemain
									+ "strTkn[i] " + strTkn[i]);
						}

						// first_part_length is taken before that quote is split off, so the quote
						// is not copied twice.
						strRemainSecondPart = urlWithNoEnd.substring(first_part_length, urlWithNoEnd.length());

					}
					if (debugLevel > 1) {
						Log.debugLog(className, "changeEmbededUrlInFile", "", "", "Second Part after the '>' character. secondPart = " + strRemainSecondPart);
					}
				}

				if (debugLevel > 1) {
					Log.debugLog(className, "changeEmbededUrlInFile", "", "",
							"Tag " + tag + " value=" + strTkn[i]);
				}

				// Only &amp; is decoded, so that the path matches the stored file name.
				strTkn[i] = unEsacpeHtml(strTkn[i]);

				// URLs built with the '+' operator are kept as they are
				if (strTkn[i].indexOf("+") != -1) {
					if (debugLevel > 2) {
						Log.debugLog(className, "changeEmbededUrlInFile", "", "",
								"'+' character found in the url.So ignoring it. url = " + strTkn[i]);
					}
					result += " " + tag + "=" + end + strTkn[i] + strRemainSecondPart;
					Log.debugLog(className, "changeEmbededUrlInFile", "", "", "To check end = " + end + " & " + strTkn[i]);

					// end is reset so the next tag in the same line finds its own terminator.
					end = "";
				} else {

					if (debugLevel > 2) {
						Log.debugLog(className, "changeEmbededUrlInFile", "", "",
								"strTkn before the calling replaceUrl. strTkn = " + strTkn[i]);
					}
					Log.debugLog(className, "changeEmbededUrlInFile", "", "", "To check end******* = " + end + " & " + strTkn[i]);
					// changeUrlPathAsPerDumpFilePath must run first: it may set httpFlag, which
					// replaceSpecialCharsInUrl reads and clears.
					strTkn[i] = changeUrlPathAsPerDumpFilePath(strTkn[i]);
					strTkn[i] = replaceSpecialCharsInUrl(strTkn[i]);
					// The tag is written back as the tag argument, so SRC= in the page becomes
					// src= in the output.
					result += " " + tag + "=" + end + strTkn[i] + strRemain + strRemainSecondPart;
					end = "";
				}
			} else {
				result += tag + strTkn[i];
			}
		}
		return result;
	}

	/**
	 * Splits urlPath at the last '/' before any '?', so slashes in a query string stay in the file
	 * part. For "/a/b/c.js?x=1/2" the '?' is at index 9, the last slash before it at 4, the folder
	 * part is "/a/b/" and the file part "c.js?x=1/2". Both parts go through
	 * ScriptUtilsBean.getParsedPath unless httpFlag is set; a URL with no slash is all file part.
	 */
	public String replaceSpecialCharsInUrl(String urlPath) {
		if (debugLevel >= 1) {
			Log.debugLog(className, "replaceSpecialCharsInUrl", "", "", "Method called. urlPath = " + urlPath);
		}
		String host = "";
		String filePath = "";

		int semiColonPos = urlPath.indexOf("?");
		int searchpos = urlPath.length();
		int lastIndexOfSlash;
		if (semiColonPos != -1) {
			searchpos = semiColonPos;
		}
		lastIndexOfSlash = urlPath.lastIndexOf("/", searchpos);

		// A single leading slash stays "/" and is not parsed.
		if (lastIndexOfSlash == 0) {
			host = "/";
		} else if (lastIndexOfSlash > 0) {
			host = urlPath.substring(0, lastIndexOfSlash + 1);
			if (!httpFlag)
				host = ScriptUtilsBean.getParsedPath(host, true);
		}
		filePath = urlPath.substring(lastIndexOfSlash + 1, urlPath.length());

		if (debugLevel > 2) {
			Log.debugLog(className, "replaceSpecialCharsInUrl", "", "", "getting the fileName = " + filePath);
		}

		if (!httpFlag)
			filePath = ScriptUtilsBean.getParsedPath(filePath, false);
		String urlPath1 = host + filePath;

		httpFlag = false;
		return urlPath1;
	}

	/**
	 * Runs each find/replace pair over the string in table order; the table has one pair.
	 */
	public String unEsacpeHtml(String strSrc) {
		if (debugLevel >= 1) {
			Log.debugLog(className, "unEsacpeHtml", "", "", "Method called. strSrc = " + strSrc);
		}
		String[][] find_replace = { { "&amp;", "&" }, };
		for (int i = 0; i < find_replace.length; i++) {
			strSrc = rptUtilsBean.replace(strSrc, find_replace[i][0], find_replace[i][1]);
		}
		return strSrc;
	}

	public String changeUrlPathAsPerDumpFilePath(String strUrl) {
		if (debugLevel > 1) {
			Log.debugLog(className, "changeUrlPathAsPerDumpFilePath", "", "", "Method called. strUrl = " + strUrl);
		}
		try {
			// Group 1 is the scheme with its "//", group 2 everything after it.
			Pattern pattern = Pattern.compile("([hf][t]*[p][a-zA-z]*[:][/][/])([a-zA-z0-9\\s\\W.]*)",
					Pattern.CASE_INSENSITIVE);
			Matcher matcher = pattern.matcher(strUrl);
			boolean matches = matcher.matches();
			String urlPath = "";
			String firstPart = "";
			String secondPart = "";
			String nthPart = "";
			String fqdn = "";

			// Same split for links that start with "//" and have no scheme.
			Pattern pattern1 = Pattern.compile("([/][/])([a-zA-z0-9\\s\\W.]*)", Pattern.CASE_INSENSITIVE);
			Matcher matcher1 = pattern1.matcher(strUrl);
			boolean matches1 = matcher1.matches();

			if (matches || matches1) {
				if (matches) {
					firstPart = matcher.group(1);
					nthPart = matcher.group(2);
				} else {
					firstPart = matcher1.group(1);
					nthPart = matcher1.group(2);
				}

				fqdn = ScriptUtilsBean
						.getParsedPath(firstPart.substring(firstPart.indexOf("//") + 2, firstPart.length()), true);

				if (debugLevel > 2) {
					Log.debugLog(className, "changeUrlPathAsPerDumpFilePath", "", "",
							"This is fullyQualified Path. firstPart = " + firstPart + "hostPart = " + fqdn
									+ ", urlPath = " + strUrl);
				}

				if (!flowName.equals("NA")) {
					secondPart = ScriptUtilsBean.getParsedPath(nthPart, true);

					File strSecondPart = new File(workPath + "TR" + testRunNum + "/scripts/" + scriptName + "/dump/"
							+ flowName + "/" + secondPart);
					if (!strSecondPart.exists()) {
						httpFlag = true;
						return strUrl;
					} else {
						// With no URL info or a "./" root the path starts at "./"; otherwise the
						// page's root path is put in front.
						if (scriptUrlInfo == null) {
							urlPath = "./../../scripts/" + scriptName + "/dump/" + flowName + "/" + fqdn + secondPart;
						} else if (scriptUrlInfo.getRootPath().equals("./")) {
							urlPath = "./../../scripts/" + scriptName + "/dump/" + flowName + "/" + fqdn + secondPart;
						} else {
							urlPath = scriptUrlInfo.getRootPath() + "../../scripts/" + scriptName + "/dump/"
									+ flowName + "/" + fqdn + secondPart;
						}
					}
				} else {
					secondPart = ScriptUtilsBean.getParsedPath(nthPart, true);
					File str_second_path = new File(workPath + "TR" + testRunNum + "/scripts/" + scriptName
							+ "/dump/" + secondPart);
					if (!str_second_path.exists()) {
						httpFlag = true;
						return strUrl;
					} else {
						if (scriptUrlInfo == null) {
							urlPath = "./../../scripts/" + scriptName + "/dump/" + fqdn + secondPart;
						} else if (scriptUrlInfo.getRootPath().equals("./")) {
							urlPath = "./../../scripts/" + scriptName + "/dump/" + fqdn + secondPart;
						} else {
							urlPath = scriptUrlInfo.getRootPath() + "../../scripts/" + scriptName + "/dump/" + fqdn
									+ secondPart;
						}
					}
				}
			} else {
				// For "/img/a.png" the leading slash is dropped and "img/a.png" is added to
				// absolutePath; "img/a.png" alone is added to relativePath.
				if (strUrl.startsWith("/")) {
					if (debugLevel > 1) {
						Log.debugLog(className, "changeUrlPathAsPerDumpFilePath", "", "",
								"This is Absolute Path=" + absolutePath);
					}
					urlPath = absolutePath + strUrl.substring(1, strUrl.length());
				} else {
					if (debugLevel > 2) {
						Log.debugLog(className, "changeUrlPathAsPerDumpFilePath", "", "", "This is Relative Path");
					}
					urlPath = relativePath + strUrl;
				}
			}
			if (debugLevel > 1) {
				Log.debugLog(className, "changeUrlPathAsPerDumpFilePath", "", "", "Returning strUrl = " + urlPath);
			}
			// strUrl is only replaced here, after every step succeeded, so an exception above
			// leaves the original link.
			strUrl = urlPath;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return strUrl;
	}

	/**
	 * Creates the doc file for the current page under docs/<host><url path> and opens docFileOs
	 * and docFilePs on it. Host and path are joined with no separator, and "NA" is used for both
	 * when the page has no URL info. Call it once per page, since each call appends strDocFileExt
	 * to docFileName.
	 */
	private void createDocFile(String strDocFileExt) {
		if (debugLevel > 1) {
			Log.debugLog(className, "createDocFiles", "", "", "Method called.");
		}

		try {
			String hostName = "";
			String pgPath = "";
			if (docFileName.equals("NA")) {
				hostName = "NA";
				pgPath = "NA";
			} else {
				hostName = scriptUrlInfo.getHost();
				pgPath = scriptUrlInfo.getUrlFilePath();
			}

			if (debugLevel > 1) {
				Log.debugLog(className, "createDocFile", "", "", "hostName called ==." + hostName);
				Log.debugLog(className, "createDocFile", "", "", "pgPath called ==." + pgPath);
			}

			File pgPathFile = new File((workPath + "TR" + testRunNum + "/docs/" + hostName + pgPath + ""));

			// mkdirs creates missing parent folders too; a failure is only logged, and creating
			// the file below then fails.
			if (!pgPathFile.exists()) {
				if (!pgPathFile.mkdirs()) {
					Log.errorLog(className, "createDocFile", "", "", "can not make directory. ");
				}

			}

			docFileName = docFileName + strDocFileExt;
			File doc = new File((workPath + "TR" + testRunNum + "/docs/" + hostName + pgPath + "/" + docFileName));

			try {
				if (debugLevel > 1) {
					Log.debugLog(className, "createDocFile", "", "", "Method called.");
				}

				// An existing file from an earlier run is deleted so the page is written fresh.
				if (doc.exists()) {
					doc.delete();
				}
				if (!doc.createNewFile()) {
					System.out.println("Can not create " + docFileName + " file");
				}

			} catch (IOException ie1) {
				Log.errorLog(className, "createDocFile", "", "", "Exception - " + ie1);

				ie1.printStackTrace();
			}
			try {

				docFileOs = new FileOutputStream(doc);
			} catch (FileNotFoundException e1) {
				Log.errorLog(className, "createdocFiles", "", "", "Exception - " + e1);
				e1.printStackTrace();
				System.err.println("Error: " + e1.getMessage());
			}
			docFilePs = new PrintStream(docFileOs);

		} catch (Exception ie1) {
			Log.errorLog(className, "createDocFiles", "", "", "Exception - " + ie1);

			ie1.printStackTrace();
			System.err.println("Error: " + ie1.getMessage());
		}

	}

	/**
	 * One decoder shared by all calls; its malformed-input action is set again on each call.
	 */
	private static Charset charset = Charset.forName("UTF-8");
	private static CharsetDecoder decoder = charset.newDecoder();

	/**
	 * Decodes the buffer's remaining bytes as UTF-8 and moves its position to the limit, so
	 * callers must reset the position before reading the bytes again. Without reset, malformed
	 * bytes make the decode throw and null is returned; with reset they are dropped.
	 */
	private String byteBufferToString(ByteBuffer buffer, int pgSeq, boolean reset) {

		CharBuffer charBuffer = null;

		try {
			// The action is set on every call, so only a call with reset drops malformed bytes.
			decoder.onMalformedInput(reset ? CodingErrorAction.IGNORE : CodingErrorAction.REPORT);
			charBuffer = decoder.decode(buffer);

			return charBuffer.toString();

		} catch (Exception e) {

			Log.debugLog(className, "byteBufferToString", "", "", "Exception. pageSeqNum " + pgSeq);

		}
		return null;
	}

	/**
	 * Logs buffer and channel positions only; any exception is ignored so logging never stops the
	 * read.
	 */
	private void logBufferAndChannelInfo(ByteBuffer buffer, FileChannel fc, String str) {
		try {
			int bufferPosition = buffer.position();
			int bufferLimit = buffer.limit();
			int bufferSize = buffer.remaining();
			int bufferCapacity = buffer.capacity();
			long fileChannelPosition = fc.position();

			Log.debugLog(className, "logBufferAndChannelInfo", "", "",
					str + " - BufferPosition: " + bufferPosition + ", " + "limit: " + bufferLimit + ", "
							+ "remaining: " + bufferSize + ", " + "capacity: " + bufferCapacity);

			Log.debugLog(className, "logBufferAndChannelInfo", "", "",
					str + " - FileChannelPosition: " + fileChannelPosition);

		} catch (Exception e) {

		}
	}

	/**
	 * Writes an HTML body to docFilePs in one pass, copying text unchanged except for three
	 * rewrites: a src attribute, an href inside a line that has "<link", and a "base href" tag. ss
	 * marks the first character not yet written; each rewrite first writes the text before it and
	 * then moves ss past it. A src or href is collected up to the end of its line and rewritten
	 * there by changeEmbededUrlInFile.
	 */
	private void savePageRespDoc(String fileData) {
		Log.debugLog(className, "savePageRespDoc", "", "", "method called ");
		try {

			boolean scriptStart = false;
			boolean srcStart = false;
			boolean hrefStart = false;
			// start of the part not yet written
			int ss = 0;
			int se = 0;
			// start of the src/href attribute being collected
			int tagStart = 0;
			int i = 0;
			String strWrite = "";
			// Four characters before the end, so the checks below can read up to i + 3 (src) or i
			// + 4 (href) without passing the end.
			int stringLength = fileData.length() - 4;

			while (i < fileData.length()) {

				// Matches src in any letter case followed by a space or '=', also at the end of
				// longer names such as data-src, and only while no other attribute is being
				// collected.
				if ((fileData.charAt(i) == 's' || fileData.charAt(i) == 'S') && (scriptStart == false) && (srcStart == false)
						&& (hrefStart == false) && (i <= stringLength)
						&& (fileData.charAt(i + 1) == 'r' || fileData.charAt(i + 1) == 'R')
						&& (fileData.charAt(i + 2) == 'c' || fileData.charAt(i + 2) == 'C')
						&& (fileData.charAt(i + 3) == ' ' || fileData.charAt(i + 3) == '=')) {
					strWrite = fileData.substring(ss, i);
					docFilePs.print(strWrite);

					srcStart = true;
					tagStart = i;
				}
				// An 'l' right after '<' starting "link" opens a link tag; its href, if on the
				// same line, is the only kind of href that gets rewritten.
				if ((fileData.charAt(i) == 'l' || fileData.charAt(i) == 'L') && (srcStart == false)
						&& (hrefStart == false) && (scriptStart == false) && (i > 1) && (i < stringLength)
						&& (fileData.charAt(i - 1) == '<') && (fileData.charAt(i + 1) == 'i' || fileData.charAt(i + 1) == 'I')
						&& (fileData.charAt(i + 2) == 'n' || fileData.charAt(i + 2) == 'N')
						&& (fileData.charAt(i + 3) == 'k' || fileData.charAt(i + 3) == 'K')) {

					scriptStart = true;

				}

				// The newline is not part of the rewritten text, so it is printed after it and ss
				// moves past it.
				if (srcStart == true && fileData.charAt(i) == '\n') {
					srcStart = false;
					strWrite = fileData.substring(tagStart, i);
					tagStart = 0;
					String temp = changeEmbededUrlInFile(strWrite, "(src)|(SRC)|(Src)", "src");
					docFilePs.print(temp + "\n");
					ss = i + 1;
				}

				if (scriptStart == true && hrefStart == false) {
					// A link tag ends at its line's end if no href was found.
					if (fileData.charAt(i) == '\n')
						scriptStart = false;
					if ((fileData.charAt(i) == 'h' || fileData.charAt(i) == 'H') && (i < stringLength)
							&& (fileData.charAt(i + 1) == 'r' || fileData.charAt(i + 1) == 'R')
							&& (fileData.charAt(i + 2) == 'e' || fileData.charAt(i + 2) == 'E')
							&& (fileData.charAt(i + 3) == 'f' || fileData.charAt(i + 3) == 'F')
							&& (fileData.charAt(i + 4) == ' ' || fileData.charAt(i + 4) == '=')) {

						scriptStart = false;

						String temp = fileData.substring(ss, i);
						docFilePs.print(temp);
						hrefStart = true;
						tagStart = i;
					}
				}

				if (hrefStart == true && fileData.charAt(i) == '\n') {
					hrefStart = false;
					strWrite = fileData.substring(tagStart, i);
					String temp = changeEmbededUrlInFile(strWrite, "(href)|(HREF)|(Href)", "href");
					docFilePs.print(temp + "\n");
					ss = i + 1;

				}

				// The base href tag is written out as an html comment
				if ((fileData.charAt(i) == 'b' || fileData.charAt(i) == 'B') && (i + 8 < fileData.length())
						&& (fileData.charAt(i + 1) == 'a' || fileData.charAt(i + 1) == 'A')
						&& (fileData.charAt(i + 2) == 's' || fileData.charAt(i + 2) == 'S')
						&& (fileData.charAt(i + 3) == 'e' || fileData.charAt(i + 3) == 'E')
						&& (fileData.charAt(i + 4) == ' ') && (fileData.charAt(i + 5) == 'h' || fileData.charAt(i + 5) == 'H')
						&& (fileData.charAt(i + 6) == 'r' || fileData.charAt(i + 6) == 'R')
						&& (fileData.charAt(i + 7) == 'e' || fileData.charAt(i + 7) == 'E')
						&& (fileData.charAt(i + 8) == 'f' || fileData.charAt(i + 8) == 'F')) {

					// Takes the character just before "base" as the tag's '<'; text up to it is
					// written, then the tag up to the next '>' is written with '<' turned into
					// "<!--" and '>' into "-->", so <base href="/x/"> becomes <!--base
					// href="/x/"-->.
					se = i - 1;
					String temp = fileData.substring(ss, se);
					docFilePs.print(temp);
					String tmp1 = "";
					se = fileData.indexOf('>', i + 9);
					tmp1 = fileData.substring(i - 1, se + 1);
					Log.debugLog(className, "savePageRespDoc", "", "", "1 baseHrefLink = " + tmp1);
					tmp1 = tmp1.replace("<", "<!--");
					tmp1 = tmp1.replace(">", "-->");
					Log.debugLog(className, "savePageRespDoc", "", "", "2 baseHrefLink =  " + tmp1);
					docFilePs.print(tmp1);

					ss = se + 1;

				}

				i++;
			}
			// Also covers a src or href with no newline after it, which is written unchanged here;
			// the text before it was already written.
			strWrite = fileData.substring((srcStart || hrefStart) ? tagStart : ss, fileData.length());

			docFilePs.print(strWrite);
			// Closing here ends the doc; the caller's later close of the same stream has no
			// further effect.
			docFilePs.close();

		} catch (Exception ie1) {
			Log.errorLog(className, "savePageRespDoc", "", "", "Exception - " + ie1);
		}
	}

	/**
	 * Reads the log from logOffset to its end, one page at a time. Each page is a START_LOG header
	 * line, pageSize bytes of body and a 9-byte END_LOG line. The header is read with readLine and
	 * the rest through the channel of the same RandomAccessFile; the two share one file position,
	 * so after a page the next readLine starts at the following header. Writes one row per page
	 * and records in logOffset where the last complete page ended.
	 */
	private void getDataFromLogFile() {

		int pageSeqNum = 1;
		String pageText = "";
		String logFileName;
		ByteBuffer buffer = ByteBuffer.allocate(buffSize);

		long curPos, fileSize;
		long skippedBytes;
		RandomAccessFile logFileObj = null;

		String fileType = "";

		try {
			Log.debugLog(className, "getDataFromLogFile", "", "", "Method Called");

			// logOffset Offset read
			File logOffsetFile = new File(workPath + "TR" + testRunNum + "/docs/log.Offset");
			if (logOffsetFile.exists() != true) {
				logOffset = 0;
			} else {
				BufferedReader bfrLogOffset = new BufferedReader(new FileReader(logOffsetFile));
				String logOffsetData;
				// Only the first line is read and it must start with "LogOffset"; otherwise
				// reading starts at 0.
				if ((logOffsetData = bfrLogOffset.readLine()) != null) {
					Log.debugLog(className, "getDataFromLogFile", "", "", "logOffsetData = " + logOffsetData);
					if (logOffsetData.trim().startsWith("LogOffset")) {
						String[] data = rptUtilsBean.split(logOffsetData.trim(), "=");
						logOffset = Long.parseLong(data[1].trim());
						Log.debugLog(className, "gietDataFromLogFile", "", "",
								"log data[1] and logOffset + " + data[1] + ", " + logOffset);
					}

				}
				bfrLogOffset.close();
			}
			Log.debugLog(className, "getDataFromLogFile", "", "", "logOffset = " + logOffset);

			File logFile = new File(workPath + "TR" + testRunNum + "/log");
			if (!logFile.exists()) {
				Log.errorLog(className, "getDataFromLogFile", "", "", "ERROR: log file not exists.");
				return;

			}
			// Reading the log file
			logFileName = workPath + "TR" + testRunNum + "/log";
			FileReader reader = null;
			logFileObj = new RandomAccessFile(logFileName, "r");

			FileChannel mrofc = logFileObj.getChannel();

			Log.debugLog(className, "getDataFromLogFile", "", "",
					"logFileName =  " + logFileName + "logFileObj.length() = " + logFileObj.length());

			/*
			 * File has been truncated - so reset the position to beginning
			 */
			if (logFileObj.length() < logOffset) {
				Log.debugLog(className, "getDataFromLogFileInOnlineMode", "", "",
						"File is truncated, set the offSet to 0");
				logOffset = 0;
			}
			Log.debugLog(className, "getDataFromLogFile", "", "", "logOffset = " + logOffset);
			// Moving the pointer logOffset

			logFileObj.seek(logOffset);
			logBufferAndChannelInfo(buffer, mrofc, "BeforeReadLoop");

			String startLog = "";
			long startTime = System.currentTimeMillis();
			System.out.println("Starting reading of log file from offset " + logOffset + ". Timestamp = " + startTime);
			Log.debugLog(className, "getDataFromLogFile", "", "", "Starting reading of log file from offset " + logOffset
					+ ". Timestamp = " + startTime);
			while ((startLog = logFileObj.readLine()) != null) {

				if (debugLevel > 2) {
					Log.debugLog(className, "getDataFromLogFile", "", "", "Line = " + startLog);
				}
				logBufferAndChannelInfo(buffer, mrofc, "AfterReadLine");
				// Lines other than headers, such as leftovers when a page's length does not match
				// its header, are logged and skipped until the next START_LOG.
				if ((!startLog.contains("START_LOG"))) {
					Log.errorLog(className, "getDataFromLogFile", "", "",
							"Unexpected line found in log file. Line = " + startLog);
					continue;

				}
				// Cleared before parsing so a header that fails leaves no row text from the page
				// before.
				pgDumpTextData = "";
				pgDumpIncompleteData = "";
				pgDumpDataBeforePgDumpUrl = "";
				if (debugLevel >= 1) {
					Log.debugLog(className, "getDataFromLogFile", "", "", "Method Started. startLog =" + startLog);
				}

				addDataToPgDumpFile(startLog);
				// A header that failed before its page size was read is skipped like any other
				// line, so reading resumes at the next START_LOG.
				if (pageSize < 0) {
					continue;
				}

				if (debugLevel > 1) {
					Log.debugLog(className, "getDataFromLogFile", "", "",
							"Reading log file for pageSize = " + pageSize);
				}

				// 9 = length of the END_LOG line
				int readSize = pageSize + 9;
				int extraSize = 0;
				// Example: pageSize 104,857,600 with the default buffer gives readSize
				// 104,857,609, so extraSize is 9; the first 104,857,600 bytes are kept as the body
				// and the remaining 9 are skipped below.
				if (readSize > buffSize) {
					System.out.println("Page size (including END_LOG line) " + readSize
							+ " bytes is greater than buffer size " + buffSize
							+ ". Page dump is truncated. Increase buffer size. pageSeqNum = " + pageSeqNum);
					Log.errorLog(className, "getDataFromLogFile", "", "",
							"Page size (including END_LOG line) " + readSize
									+ " bytes is greater than buffer size " + buffSize
									+ ". Page dump is truncated. Increase buffer size. pageSeqNum = " + pageSeqNum);

					extraSize = readSize - buffSize;

					Log.debugLog(className, "getDataFromLogFile", "", "",
							"if readSize is greater than buffSize  extraSize  = " + extraSize);
					pageSize = readSize = buffSize;
				}

				// The limit makes the channel read at most readSize bytes, so no byte of the next
				// header is taken.
				buffer.position(0);
				buffer.limit(readSize);

				if (debugLevel > 2) {
					logBufferAndChannelInfo(buffer, mrofc, "BeforeReadPage");
				}

				int bytesRead = mrofc.read(buffer);

				if (debugLevel > 2) {
					logBufferAndChannelInfo(buffer, mrofc, "AfterReadPage");
				}

				// A single read may return fewer bytes than asked; the loop keeps reading until
				// the buffer holds readSize bytes or the channel returns 0 or -1.
				if (bytesRead != readSize) {

					// Keep reading until the whole page is in the buffer
					curPos = mrofc.position();
					fileSize = mrofc.size();

					Log.debugLog(className, "getDataFromLogFile", "", "",
							"Page response is not complete. Page size (including END_LOG line) is " + readSize
									+ " bytes and bytes read = " + bytesRead + ". Current file position = " + curPos
									+ ", file_size = " + fileSize + "fileSuffix=" + fileSuffix);

					while (bytesRead > 0) {
						Log.debugLog(className, "getDataFromLogFile", "", "",
								"Page response is not complete. Page size (including END_LOG line) is " + readSize
										+ " bytes and bytes read = " + bytesRead);
						bytesRead = mrofc.read(buffer);

						if (buffer.position() != readSize) {
							Log.debugLog(className, "getDataFromLogFile", "", "",
									"Page response is not complete. Page size (including END_LOG line) is "
											+ readSize + " bytes and bytes read = " + bytesRead);
						} else
							break;
					}

					if (buffer.position() != readSize) {
						Log.errorLog(className, "getDataFromLogFile", "", "",
								"Page response is not complete. Page size (including END_LOG line) is " + readSize
										+ " bytes and bytes read = " + bytesRead + "fileSuffix=" + fileSuffix);
						// A page still short is being written or was cut off; the whole read stops
						// here, and since logOffset was not advanced, the next run reads this
						// header again.
						break;
					}
				}

				if (extraSize > 0) {
					curPos = mrofc.position();
					fileSize = mrofc.size();

					Log.debugLog(className, "getDataFromLogFile", "", "",
							"extra_size = " + extraSize + "cur_position = " + curPos + " file_size = " + fileSize);

					// Skips the part of an oversized page that did not fit, so the file position
					// lands on the next header; a shorter skip at end of file is only logged.
					skippedBytes = logFileObj.skipBytes(extraSize);

					if (skippedBytes != extraSize) {
						Log.errorLog(className, "getDataFromLogFile", "", "",
								"skipped_bytes = " + skippedBytes + "extra_size = " + extraSize);
					}
				}

				// Taken only after the page is read in full.
				logOffset = logFileObj.getFilePointer();

				pageText = "";

				// Creating page dump
				createPageDumpForAPage(buffer, pageSeqNum);

				String pageDumpUrl = "";

				// The link is relative to the test run folder. With URL info, a '/' is added only
				// when host plus path does not already end in one; for host h and path /p the link
				// is docs/h/p/<docFileName>.
				if (docFileName.equals("NA")) {
					pageDumpUrl = "docs/" + "NA" + "/NA" + "/" + docFileName;

				} else {
					if ((scriptUrlInfo.getHost() + scriptUrlInfo.getUrlFilePath()).endsWith("/")) {
						pageDumpUrl = "docs/" + scriptUrlInfo.getHost() + scriptUrlInfo.getUrlFilePath() + docFileName;
					} else {
						pageDumpUrl = "docs/" + scriptUrlInfo.getHost() + scriptUrlInfo.getUrlFilePath() + "/"
								+ docFileName;
					}

				}

				if (debugLevel > 2) {
					Log.debugLog(className, "getDataFromLogFile", "", "", "pageDumpUrl = " + pageDumpUrl);

				}

				// Neither text is set when the page had no URL info or the header failed, so such
				// pages get a doc file but no row.
				if (pgDumpTextData.length() > 1) {
					if (debugLevel > 2) {
						Log.debugLog(className, "getDataFromLogFile", "", "", "pgDumpTextData = " + pgDumpTextData);
					}
					pgDumpPs.print(pgDumpDataBeforePgDumpUrl + pageDumpUrl + pgDumpTextData);
					pgDumpPs.print("\n");

				} else if (pgDumpIncompleteData.length() > 1) {

					// Each incomplete row opens the file again, creating it when missing or
					// appending to it otherwise, and closes it after writing.
					File file = new File(workPath + "TR" + testRunNum + "/page_dump_incomplete.txt");
					if (!file.exists()) {
						genPageDumpIncompleteFile();
						if (debugLevel > 1) {
							Log.debugLog(className, "getDataFromLogFile", "", "",
									"pgDumpIncompleteData = " + pgDumpIncompleteData);
						}
						addDataInpgDumpIncompletePs(
								pgDumpDataBeforePgDumpUrl + pageDumpUrl + pgDumpIncompleteData);

					} else {
						FileOutputStream fileOs = new FileOutputStream(file, true);

						pgDumpIncompletePs = new PrintStream(fileOs);
						addDataInpgDumpIncompletePs(
								pgDumpDataBeforePgDumpUrl + pageDumpUrl + pgDumpIncompleteData);
					}
					pgDumpIncompletePs.close();
				}
				pageSeqNum++;

			}

			long endTime = System.currentTimeMillis();
			System.out.println("time after reading log file = " + endTime + " Total time taken to readLog file = "
					+ (endTime - startTime));
			Log.debugLog(className, "getDataFromLogFile", "", "",
					"time after reading log file = " + endTime + " Total time taken to readLog file = "
							+ (endTime - startTime));
			Log.debugLog(className, "getDataFromLogFile", "", "",
					"logOffset from file pointer = " + logOffset);

		} catch (Exception ie1) {
			Log.errorLog(className, "getDataFromLogFile", "", "", "Exception - " + ie1);
			ie1.printStackTrace();
			System.err.println("Error: " + ie1.getMessage());
		} finally {
			// Closing the RandomAccessFile also closes its channel.
			try {
				if (logFileObj != null)
					logFileObj.close();
			} catch (IOException e) {
			}
		}

	}

	/**
	 * Saves the first pageSize bytes of buffer as the page's doc file; the limit leaves out the
	 * END_LOG bytes. An empty body gets a short note. A body that decodes as strict UTF-8 goes
	 * through savePageRespDoc with its links rewritten. Otherwise FileMimeType decides: text types
	 * are decoded again dropping bad bytes, "UnknownType" and msword types are copied raw with no
	 * extension, and other types are copied raw with their subtype as extension, so image/png
	 * gives ".png". Exceptions are ignored.
	 */
	private void createPageDumpForAPage(ByteBuffer buffer, int pageSeqNum) {

		Log.debugLog(className, "createPageDumpForAPage", "", "", "Method Start");
		try {

			Log.debugLog(className, "createPageDumpForAPage", "", "", "Method pageSize = " + pageSize);

			buffer.position(0);
			buffer.limit(pageSize);
			String fileType = "";

			if (pageSize == 0) {
				createDocFile("");
				Log.debugLog(className, "createPageDumpForAPage", "", "",
						"if zero pageSize = " + pageSize);
				docFilePs.print("No data found in the response. Response of this page may be empty.");
				docFilePs.close();
				docFileOs.close();

			} else {

				String pageText = byteBufferToString(buffer, pageSeqNum, false);

				if (pageText != null) {
					createDocFile("");
					savePageRespDoc(pageText);
					docFilePs.close();
					docFileOs.close();

				} else {
					// Checking the type of file to save the page dump with proper extension

					buffer.position(0);
					buffer.limit(pageSize);

					fileType = filemimetype.getFileType(buffer);

					Log.debugLog(className, "getDataFromLogFile", "", "", "contentType = " + fileType);
					String[] strTkn = null;

					if (fileType.startsWith("text")) {
						Log.errorLog(className, "createPageDumpForAPage", "", "",
								"if text file contains binary contentType = " + fileType);

						createDocFile("");

						buffer.position(0);
						buffer.limit(pageSize);
						pageText = byteBufferToString(buffer, pageSeqNum, true);

						savePageRespDoc(pageText);
						docFilePs.close();
						docFileOs.close();

					} else if (fileType.equals("UnknownType") || fileType.indexOf("msword") != -1) {
						Log.errorLog(className, "createPageDumpForAPage", "", "",
								"if text file is not found by fileMimeType is binary contentType = " + fileType);

						createDocFile("");

						docFileChannel = docFileOs.getChannel();
						buffer.position(0);
						buffer.limit(pageSize);
						// Channel writes bypass the PrintStream and copy the bytes as they are.
						docFileChannel.write(buffer);
						docFilePs.close();
						docFileOs.close();

					} else {
						try {
							strTkn = rptUtilsBean.split(fileType, "/");
							createDocFile("." + strTkn[1]);

							docFileChannel = docFileOs.getChannel();

							buffer.position(0);
							buffer.limit(pageSize);
							docFileChannel.write(buffer);
							docFilePs.close();
							docFileOs.close();

						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}

				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Needs pgDumpIncompletePs to be open; each call writes one row and a newline.
	 */
	private void addDataInpgDumpIncompletePs(String data) {
		if (debugLevel > 1) {
			Log.debugLog(className, "addDataInpgDumpIncompletePs", "", "", "Method called");
		}
		try {

			pgDumpIncompletePs.print(data);
			pgDumpIncompletePs.print("\n");

		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Runs an external command and keeps the text after "- " on each output line, so list position
	 * equals the order of lines. It returns with an empty list only when the command fails and
	 * prints nothing; partial output is still used. A line without "- " gives index -1 + 2 = 1, so
	 * all but its first character is kept. Only NullPointerException is caught here.
	 */
	private void getAllErrorNamesForPageErrorCodes() {
		Log.debugLog(className, "getAllErrorNamesForPageErrorCodes", "", "",
				"Method called, getting list of all Page Error Code with corresponding error names");
		arrPageErrorName = new ArrayList<String>();

		try {

			String command = "nsu_get_errors", command_args = "1 1", user = "netstorm", password = null;
			CmdExec cmdExecObj = new CmdExec();
			Vector<String> vecResult = new Vector<String>();

			if ((cmdExecObj.getResultByCommand(vecResult, command, command_args, 0, user, password) == false)
					&& (vecResult.size() == 0)) {
				Log.errorLog(className, "getAllErrorNamesForPageErrorCodes", "", "",
						"Error in running command to get all page error codes");
				return;
			} else {
				for (Object strObject : vecResult) {
					String str = strObject.toString();
					// Error name is kept at the index of its error code
					arrPageErrorName.add(str.substring(str.indexOf("- ") + 2));
				}
			}

			Log.debugLog(className, "getAllErrorNamesForPageErrorCodes", "", "",
					"arrPageErrorName = " + arrPageErrorName.toString());

		} catch (NullPointerException nfe) {
			Log.stackTraceLog(className, "getAllErrorNamesForPageErrorCodes", "", "", "Exception : ", nfe);
			Log.errorLog(className, "getAllErrorNamesForPageErrorCodes", "", "",
					"Error in executing = nsu_get_errors 2 1");
		}
	}

	/**
	 * Parses one START_LOG header into the per-page fields. Fields are split on ';'. Field 0 holds
	 * space-separated words, the second a time and the third the session id after '='. Fields 1 to
	 * 12 are key=value pairs: instance, user id, group, script:flow, page, error code, page
	 * sequence, page size, trace level, file suffix, page status and session status. Fields from
	 * 13 on are joined back with ';' into the parameter substitution text, so any ';' inside it
	 * survives.
	 */
	private void addDataToPgDumpFile(String logDataLine) {

		if (debugLevel > 1) {
			Log.debugLog(className, "addDataToPgDumpFile", "", "",
					"Method CalledlogDataLine = " + logDataLine);
		}
		// Defaults are set first, so a header that throws part way leaves "NA" names and, if the
		// size was not reached, pageSize -1.
		String strTime = "";
		int strSessionId = 0;
		int strSessionInstance = 0;
		int pageSeqNum = 0;
		int traceLevel = 0;
		docFileName = "NA";
		String reqFile = "NA";
		String repBodyFile = "NA";
		String repFile = "NA";
		pageName = "NA";
		String recordedUrl = "NA";
		int userId = 0;
		String strErrorMsg = "NA";
		String groupName = "NA";
		String scriptNameAndFlowPath = "NA";
		String sessStatus = "";
		String strError = "";
		relativePath = "";
		absolutePath = "";
		flowName = "";
		scriptName = "";
		String ParameterSubstitution = "";
		String pageStartTime = "";
		String strPageStatus = "";
		fileSuffix = "";
		pageSize = -1;
		sessStatus = "Successs";

		String logDatAftrSplit[];
		try {
			logDatAftrSplit = logDataLine.split(";");

			String strTmpData[] = logDatAftrSplit[0].split(" ");

			// Drops the part after the last ':' of the time, so 12:05:33:120 becomes 12:05:33.
			pageStartTime = strTmpData[1].substring(0, strTmpData[1].lastIndexOf(":"));
			strTime = pageStartTime;
			strSessionId = Integer.parseInt(strTmpData[2].substring(strTmpData[2].indexOf("=") + 1));

			strSessionInstance = Integer.parseInt(logDatAftrSplit[1].substring(logDatAftrSplit[1].indexOf("=") + 1));

			userId = Integer.parseInt(logDatAftrSplit[2].substring(logDatAftrSplit[2].indexOf("=") + 1));
			groupName = logDatAftrSplit[3].substring(logDatAftrSplit[3].indexOf("=") + 1);
			scriptNameAndFlowPath = logDatAftrSplit[4].substring(logDatAftrSplit[4].indexOf("=") + 1);

			String strScriptTmp[] = logDatAftrSplit[4].substring(logDatAftrSplit[4].indexOf("=") + 1).split(":");

			scriptName = strScriptTmp[0];
			// A flow of "NA" is kept as is; otherwise the flow name runs from the first ':' to the
			// first '.' of the whole field, so script=s1:f1.c gives f1.
			if (!strScriptTmp[1].equals("NA"))
				flowName = logDatAftrSplit[4].substring(logDatAftrSplit[4].indexOf(":") + 1,
						logDatAftrSplit[4].indexOf("."));
			else
				flowName = strScriptTmp[1];
			pageName = logDatAftrSplit[5].substring(logDatAftrSplit[5].indexOf("=") + 1);
			strError = logDatAftrSplit[6].substring(logDatAftrSplit[6].indexOf("=") + 1);
			try {
				// A numeric code picks the name at that index; a non-numeric or out-of-range code
				// keeps its raw text.
				strErrorMsg = arrPageErrorName.get(Integer.parseInt(strError));
			} catch (Exception e) {
				strErrorMsg = strError;
			}
			Log.debugLog(className, "addDataToPgDumpFile", "", "", "Page Status = " + strErrorMsg);
			strPageStatus = logDatAftrSplit[11].substring(logDatAftrSplit[11].indexOf("=") + 1);
			pageSeqNum = Integer.parseInt(logDatAftrSplit[7].substring(logDatAftrSplit[7].indexOf("=") + 1));

			if (logDatAftrSplit.length > 13) {

				for (int i = 13; i < logDatAftrSplit.length; i++) {
					if (i == logDatAftrSplit.length - 1) {

						ParameterSubstitution = ParameterSubstitution + logDatAftrSplit[i];

					} else {

						ParameterSubstitution = ParameterSubstitution + logDatAftrSplit[i] + ";";
					}
				}
			}
			if (debugLevel > 2) {
				Log.debugLog(className, "addDataToPgDumpFile", "", "",
						"ParameterSubstitution = " + ParameterSubstitution);
			}
			// Parsed after the fields above, so a failure up to here leaves pageSize -1 and the
			// page is skipped; a failure after it keeps the size, so the body is still read and
			// the log stays in step.
			pageSize = Integer.parseInt(logDatAftrSplit[8].substring(logDatAftrSplit[8].indexOf("=") + 1));
			traceLevel = Integer.parseInt(logDatAftrSplit[9].substring(logDatAftrSplit[9].indexOf("=") + 1));

			fileSuffix = logDatAftrSplit[10].substring(logDatAftrSplit[10].indexOf("=") + 1);

			String FileExt = "url_req_" + fileSuffix;
			String reqExt = "url_rep_body_" + fileSuffix;
			String repExt = "url_rep_" + fileSuffix;
			String scriptPath = "scripts/" + scriptName;

			scriptUrlInfo = scriptFlowPageMap.getUrlInfoForPage(scriptName, flowName, pageName);

			if (scriptUrlInfo == null) {
				docFileName = "NA";
				System.out.println("Warning : page not found in the index file or url_info.list file");

			} else {
				recordedUrl = scriptUrlInfo.getRecordedUrl();

				if ((isFileExists(FileExt) == true)) {
					reqFile = FileExt;
				}
				if ((isFileExists(reqExt) == true)) {
					repBodyFile = reqExt;
				}

				if ((isFileExists(repExt) == true)) {
					repFile = repExt;
				}

				docFileName = strSessionId + ":" + strSessionInstance + ":" + scriptName + ":" + pageName + ":"
						+ pageSeqNum;

				// Session status is only read for pages with URL info; "NF" is looked up in
				// sessStatusMap, which gives null when this run has not read a status for the
				// session.
				sessStatus = logDatAftrSplit[12].substring(logDatAftrSplit[12].indexOf("=") + 1);

				if (sessStatus.trim().equals("NF")) {
					sessStatus = sessStatusMap.get(strSessionId + ":" + strSessionInstance);
				}

				pgDumpDataBeforePgDumpUrl = strTime + "|" + strSessionId + ":" + strSessionInstance + "|"
						+ strSessionId + ":" + userId + "|" + groupName + "|" + scriptNameAndFlowPath + "|" + scriptPath
						+ "|" + pageName + "|" + recordedUrl + "|";

				// Unknown status goes to the incomplete row with "Incomplete" in the SessStatus
				// column, where readPageDumpIncompleteFile later replaces it.
				if (sessStatus == null) {
					String incompleteStatus = "Incomplete";
					if (debugLevel > 1) {
						Log.debugLog(className, "addDataToPgDumpFile", "", "",
								"sessStatus = " + incompleteStatus + "traceLevel  = " + traceLevel);
					}
					pgDumpIncompleteData = "|" + strErrorMsg + "|" + incompleteStatus + "|" + reqFile + "|"
							+ repBodyFile + "|" + repFile + "|" + traceLevel + "|" + ParameterSubstitution;

				} else {
					pgDumpTextData = "|" + strErrorMsg + "|" + sessStatus + "|" + reqFile + "|" + repBodyFile + "|"
							+ repFile + "|" + traceLevel + "|" + ParameterSubstitution;
				}

				// These base paths are used by changeEmbededUrlInFile for relative and
				// root-relative links. ':' in the host becomes '_', so h:8080 is looked up as
				// h_8080; with a root path other than "./", absolutePath also ends with that root
				// path.
				if (!flowName.equals("NA")) {
					if (scriptUrlInfo.getRootPath().equals("./")) {
						absolutePath = "../../scripts/" + scriptName + "/dump/" + flowName + "/"
								+ scriptUrlInfo.getHost().replace(":", "_") + scriptUrlInfo.getUrlFilePath();
						relativePath = "../../scripts/" + scriptName + "/dump/" + flowName + "/"
								+ scriptUrlInfo.getHost().replace(":", "_") + scriptUrlInfo.getUrlFilePath();

					} else {
						absolutePath = scriptUrlInfo.getRootPath() + "../../scripts/" + scriptName + "/dump/" + flowName
								+ "/" + scriptUrlInfo.getHost().replace(":", "_") + scriptUrlInfo.getUrlFilePath()
								+ scriptUrlInfo.getRootPath();
						relativePath = scriptUrlInfo.getRootPath() + "../../scripts/" + scriptName + "/dump/" + flowName
								+ "/" + scriptUrlInfo.getHost().replace(":", "_") + scriptUrlInfo.getUrlFilePath();
					}

				} else {
					if (scriptUrlInfo.getRootPath().equals("./")) {
						absolutePath = "../../scripts/" + scriptName + "/dump/"
								+ scriptUrlInfo.getHost().replace(":", "_") + scriptUrlInfo.getUrlFilePath();
						relativePath = "../../scripts/" + scriptName + "/dump/"
								+ scriptUrlInfo.getHost().replace(":", "_") + scriptUrlInfo.getUrlFilePath();
					} else {
						absolutePath = scriptUrlInfo.getRootPath() + "../../scripts/" + scriptName + "/dump/"
								+ scriptUrlInfo.getHost().replace(":", "_") + scriptUrlInfo.getUrlFilePath()
								+ scriptUrlInfo.getRootPath();
						relativePath = scriptUrlInfo.getRootPath() + "../../scripts/" + scriptName + "/dump/"
								+ scriptUrlInfo.getHost().replace(":", "_") + scriptUrlInfo.getUrlFilePath();
					}

				}
			}
		} catch (Exception e1) {
			Log.errorLog(className, "getDataFromLogFile", "", "", "Exception - " + e1);
			e1.printStackTrace();
			System.err.println("Error: " + e1.getMessage());
		}

	}

	/**
	 * Resolves rows saved as incomplete: column 1 ("sessionId:instance") is looked up in
	 * sessStatusMap, and a row whose status is now known is written to page_dump.txt with every
	 * field equal to "Incomplete" replaced by the status. The file is then deleted and rows still
	 * unresolved are written to a new one. Only statuses read from sess_status_log during this run
	 * are in the map.
	 */
	private void readPageDumpIncompleteFile() {
		if (debugLevel > 1) {
			Log.debugLog(className, "readPageDumpIncompleteFile", "", "", "Method Called");
		}

		try {
			Vector<String> vecIncompleteRemove = new Vector<String>();

			String str = "";
			File pgDumpIncompletePsFile = new File(workPath + "TR" + testRunNum + "/page_dump_incomplete.txt");
			if (pgDumpIncompletePsFile.exists() != true) {
				return;
			}

			BufferedReader bfr = new BufferedReader(new FileReader(pgDumpIncompletePsFile));
			while ((str = bfr.readLine()) != null) {
				if (str.length() == 0) {
					continue;
				}
				String[] data = rptUtilsBean.split(str.trim(), "|");
				String sessId = data[1];
				if (debugLevel > 1) {
					Log.debugLog(className, "readPageDumpIncompleteFile", "", "", "sessId = " + sessId);
				}

				// getting session status from the hashmap
				String sessStatusTmpData = sessStatusMap.get(sessId);

				if (sessStatusTmpData == null) {
					vecIncompleteRemove.add(str);
					continue;
				}

				String arrPgDumpData = "";
				for (int tmp = 0; tmp < data.length; tmp++) {
					if (data[tmp].equals("Incomplete")) {
						data[tmp] = data[tmp].replace(data[tmp], sessStatusTmpData);
					}
					// A field is added with a '|' only once the text built so far is not blank, so
					// blank leading fields are dropped rather than kept as empty columns.
					if (arrPgDumpData.trim().equals("")) {
						arrPgDumpData = data[tmp];
					} else {
						arrPgDumpData = arrPgDumpData + "|" + data[tmp];
					}
				}

				if (debugLevel > 2) {
					Log.debugLog(className, "readPageDumpIncompleteFile", "", "",
							"arrPgDumpData = " + arrPgDumpData);
				}
				// A row with 16 or more fields is written as rebuilt; a shorter one gets a
				// trailing '|', adding an empty last column.
				if (data.length > 15) {
					pgDumpPs.print(arrPgDumpData);
				} else {
					pgDumpPs.print(arrPgDumpData + "|");
				}

				pgDumpPs.print("\n");
			}
			bfr.close();
			// Deleted before the leftovers are written, since genPageDumpIncompleteFile creates
			// the file anew.
			pgDumpIncompletePsFile.delete();

			if (vecIncompleteRemove.equals(null)) {
				return;
			}

			if (vecIncompleteRemove.size() > 0) {
				Log.debugLog(className, "readPageDumpIncompleteFile", "", "",
						"vecIncompleteRemove.size = " + vecIncompleteRemove.size());
				genPageDumpIncompleteFile();
				for (int i = 0; i < vecIncompleteRemove.size(); i++) {
					pgDumpIncompletePs.print(vecIncompleteRemove.get(i).toString() + "\n");
				}
				pgDumpIncompletePs.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.stackTraceLog(className, "readPageDumpIncompleteFile", "", "", "Exception : ", e);
		}

	}

	/**
	 * Creates page_dump_incomplete.txt if missing and opens pgDumpIncompletePs on it; the stream
	 * is not in append mode, so any earlier content is replaced.
	 */
	private void genPageDumpIncompleteFile() {
		FileOutputStream fileOs = null;
		File pgDumpIncompleteFile = new File(workPath + "TR" + testRunNum + "/page_dump_incomplete.txt");
		try {

			if (debugLevel >= 1) {
				Log.debugLog(className, "genPageDumpIncompleteFile", "", "", "Method Called.");
			}
			if (!pgDumpIncompleteFile.createNewFile()) {
				System.out.println("Can not create page_dump_Incomplete.txt file");
				Log.errorLog(className, "genPageDumpIncompleteFile", "", "",
						"can create page_dump_Incomplte.txt file");
			}
		} catch (IOException ie1) {
			Log.errorLog(className, "genPageDumpIncompleteFile", "", "", "Exception - " + ie1);
			ie1.printStackTrace();
			System.err.println("Error: " + ie1.getMessage());
		}
		try {
			if (debugLevel > 2) {
				Log.debugLog(className, "genPageDumpIncompleteFile", "", "",
						"Creating FileOutputStream for page_Dump.txt files");
			}
			fileOs = new FileOutputStream(pgDumpIncompleteFile);

		} catch (FileNotFoundException e1) {
			Log.errorLog(className, "genPageDumpIncompleteFile", "", "", "Exception - " + e1);
			e1.printStackTrace();
			System.err.println("Error: " + e1.getMessage());
		}
		pgDumpIncompletePs = new PrintStream(fileOs);
	}

	/**
	 * Opens page_dump.txt and fills it. On later runs the file exists, so rows are appended and
	 * saved incomplete rows are resolved after the log is read, letting rows added this run be
	 * resolved too. On the first run the file is created with a header line of 16 column names and
	 * the incomplete file is left for the next run.
	 */
	private void genPageDumpFile() {
		Log.debugLog(className, "genPageDumpFile", "", "", "Method Called.");
		File pgDumpFile = new File(workPath + "TR" + testRunNum + "/page_dump.txt");
		if (pgDumpFile.exists()) {
			try {
				FileOutputStream fileOs = new FileOutputStream(
						(workPath + "TR" + testRunNum + "/page_dump.txt"), true);
				pgDumpPs = new PrintStream(fileOs);
				getDataFromLogFile();
				readPageDumpIncompleteFile();
			} catch (Exception ie1) {

				ie1.printStackTrace();
				System.exit(-1);
			}

		} else {
			FileOutputStream fileOs = null;
			try {
				if (!pgDumpFile.createNewFile()) {
					System.out.println("Can not create page_dump.txt file");
					Log.errorLog(className, "genPageDumpFile", "", "", "can create page_dump.txt file");
				}
			} catch (IOException ie1) {
				Log.errorLog(className, "genPageDumpFile", "", "", "Exception - " + ie1);
				ie1.printStackTrace();
				System.err.println("Error: " + ie1.getMessage());
			}
			try {
				Log.debugLog(className, "genPageDumpFile", "", "", "Creating FileOutputStream for page_Dump.txt files");
				fileOs = new FileOutputStream(pgDumpFile);

			} catch (FileNotFoundException e1) {
				Log.errorLog(className, "getDataFromLogFile", "", "", "Exception - " + e1);
				e1.printStackTrace();
				System.err.println("Error: " + e1.getMessage());
			}
			pgDumpPs = new PrintStream(fileOs);

			pgDumpPs.println(
					"StartTime|SessionInstance|UserId|Group|ScriptName|ScriptURL|PageName|RecordedUrl|PageDumpURL|PageStatus|SessStatus|Req|RepBody|Rep|TraceLevel|ParameterSubstitution");
			getDataFromLogFile();
		}
		pgDumpPs.close();
	}

	/**
	 * Saves logOffset and sessStatusOffset as "LogOffset = N" and "SessStatusoffset = N", the
	 * forms getDataFromLogFile and initData read back. Both files are deleted and recreated. When
	 * the docs folder does not exist nothing is saved, so the next run starts both files from 0.
	 */
	private void setOffsetValues() {
		if (debugLevel > 1) {
			Log.debugLog(className, "setOffsetValues", "", "", "Method Called.");
		}

		try {
			FileOutputStream logOffsetFileOs = null;
			FileOutputStream sessOffsetFileOs = null;
			File logOffsetFile = new File(workPath + "TR" + testRunNum + "/docs/log.Offset");
			File sessStatusOffsetFile = new File(workPath + "TR" + testRunNum + "/docs/sessStatus.Offset");
			try {
				File docUrl = new File(workPath + "TR" + testRunNum + "/docs");
				if (docUrl.exists() != true) {
					System.out.println("doc dir not present at " + workPath + "TR" + testRunNum);
					return;
				}
				if (logOffsetFile.exists()) {
					logOffsetFile.delete();
				}
				if (!logOffsetFile.createNewFile()) {
					System.out.println("Can not create log.offset file");
					Log.errorLog(className, "setOffsetValues", "", "", "can create logOffset file");
				}
				if (sessStatusOffsetFile.exists()) {
					sessStatusOffsetFile.delete();
				}
				if (!sessStatusOffsetFile.createNewFile()) {
					System.out.println("Can not create sessStatus.offset file");
					Log.errorLog(className, "setOffsetValues", "", "", "can create logOffset file");
				}
			} catch (IOException ie1) {
				Log.errorLog(className, "setOffsetValues", "", "", "Exception - " + ie1);
				ie1.printStackTrace();
				System.err.println("Error: " + ie1.getMessage());
			}
			try {
				if (debugLevel > 2) {
					Log.debugLog(className, "setOffsetValues", "", "", "Creating FileOutputStream for page_Dump.txt files");
				}
				logOffsetFileOs = new FileOutputStream(logOffsetFile);
				sessOffsetFileOs = new FileOutputStream(sessStatusOffsetFile);

			} catch (FileNotFoundException e1) {
				Log.errorLog(className, "setOffsetValues", "", "", "Exception - " + e1);
				e1.printStackTrace();
				System.err.println("Error: " + e1.getMessage());
			}
			PrintStream logOffsetFilePs = new PrintStream(logOffsetFileOs);
			if (debugLevel > 2) {
				Log.debugLog(className, "setOffsetValues", "", "", "logOffset = " + logOffset);
			}
			logOffsetFilePs.print("LogOffset = " + logOffset);
			logOffsetFilePs.print("\n");
			logOffsetFileOs.close();
			logOffsetFilePs.close();

			PrintStream sessOffsetFilePs = new PrintStream(sessOffsetFileOs);
			if (debugLevel > 1) {
				Log.debugLog(className, "setOffsetValues", "", "", "SessStatusOffset = " + sessStatusOffset);
			}
			sessOffsetFilePs.print("SessStatusoffset = " + sessStatusOffset);
			sessOffsetFilePs.print("\n");
			sessOffsetFileOs.close();
			sessOffsetFilePs.close();

		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * Argument errors exit with -1; initData must finish before genPageDumpFile reads its maps,
	 * and offsets are saved last so they cover what was processed.
	 */
	public static void main(String[] args) {
		GenerateTestRunPageDump objGnTestPgDump = new GenerateTestRunPageDump();
		if (!objGnTestPgDump.parseOption(args)) {
			System.out.println("Error:  Invalid arguments");
			System.exit(-1);
		}

		if (objGnTestPgDump.isValidArgs() == false) {
			System.out.println("Error:  Invalid arguments");
			System.exit(-1);
		}
		objGnTestPgDump.initData();
		objGnTestPgDump.genPageDumpFile();
		objGnTestPgDump.setOffsetValues();
		System.exit(0);
	}
}
