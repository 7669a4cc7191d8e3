/*
 * Rebuilds a viewable page dump from a saved ".orig" response inside a test run's log directory.
 * changePageDumpURLPath resolves and checks the page path, readPageDumpFile loads the ".orig"
 * bytes, and createPageDumpForAPage chooses how to write them: an empty response gets a fixed
 * message, decodable text goes through savePageRespDoc so src and link href values point at dumped
 * resources, and other content is copied byte for byte with an extension taken from the detected
 * MIME type. Calls on one instance share the open doc streams, pageSize, dumpOrigFileObj,
 * fileType, httpFlag and pageDumpCreated. Whether the ".orig" file is deleted afterwards depends
 * on pageDumpCreated. Rewritten paths depend on the flow name, partition ID and project/subproject
 * given to the constructor.
 */
package pac1.Bean;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.comparator.NameFileComparator;

/**
 * Each instance is bound to one test run, partition, script, flow and host, and its fields carry
 * state from one call to the next.
 */
public class PageDumpUtils {

	private static String className = "PageDumpUtils";
	/**
	 * Opened by createDocFile and written or closed by createPageDumpForAPage and savePageRespDoc,
	 * so a doc file must be created before anything prints to it.
	 */
	private FileOutputStream docFileOs = null;
	/**
	 * Wraps docFileOs; text output goes through it, while raw binary content is written to
	 * docFileOs directly.
	 */
	private PrintStream docFilePs;

	/**
	 * Detects the content type of bytes that could not be turned into a string, which picks the
	 * binary branch and the extension.
	 */
	FileMimeType filemimetype = new FileMimeType();

	/**
	 * All text decoding here is UTF-8, matching the check made by isUTF8.
	 */
	private static Charset charset = Charset.forName("UTF-8");
	private static CharsetDecoder decoder = charset.newDecoder();
	/**
	 * "NA" means no flow, which drops the flow directory from every dump path.
	 */
	private String flowName = "NA";
	/**
	 * Set by changeUrlPathAsPerDumpFilePath when a full URL has no dumped file;
	 * replaceSpecialCharsInUrl then leaves that URL unparsed and clears the flag again.
	 */
	private boolean httpFlag = false;
	private String scriptName = null;
	private ScriptUrlInfo scriptUrlInfo = null;

	/**
	 * Root for test run directories; getTestRunDirPath and getScriptPath append "TR<n>/" to it.
	 */
	String workPath = Config.getWorkPath() + "/logs/";
	private int testRunNum = 0;
	/**
	 * A value above zero selects the partition layout, adding one directory level and the
	 * common_files directory to script paths.
	 */
	private long partitionID = 0;
	/**
	 * Length of the ".orig" file, set by readPageDumpFile; zero makes createPageDumpForAPage write
	 * the empty-response message.
	 */
	private int pageSize = 0;

	/**
	 * Prefix for root-relative URLs, set by initDetails; relativePath gets the same value and
	 * serves relative URLs.
	 */
	private String absolutePath = null;
	private String relativePath = null;
	private String userName = null;
	private String groupName = null;
	/**
	 * Extension of the created doc: either found on an existing doc by getExistPageWithExt or the
	 * MIME subtype from createPageDumpForAPage.
	 */
	private String fileType = "";
	/**
	 * The ".orig" file of the current page, remembered so changePageDumpURLPath can delete it once
	 * the new file is written.
	 */
	private File dumpOrigFileObj = null;
	/**
	 * Set only after a doc file has been fully written; changePageDumpURLPath resets it before
	 * each page.
	 */
	private boolean pageDumpCreated = false;
	/**
	 * Stay null when the constructor gets "NA"; paths gain a "project/subproject/" segment only
	 * when both are set.
	 */
	private String projectName, subProjectName;

	public String getFileType() {
		return this.fileType;
	}

	public String getGroupName() {
		return this.groupName;
	}

	public void setGroupName(String strGroupName) {
		groupName = strGroupName;
	}

	public String getUserName() {
		return this.userName;
	}

	public void setUserName(String strUserName) {
		userName = strUserName;
	}

	/**
	 * projectName and subproject must not be null, because equals is called on them; "NA" leaves
	 * the matching field null.
	 */
	public PageDumpUtils(int testrun, long sessionId, String scriptName, String flowPath, ScriptUrlInfo urlInfo, String projectName, String subproject) {
		Log.debugLog(className, "Constructor", "", "", "Object initialized, Test Run = " + testrun + ", Script Name = " + scriptName + ", FlowName = " + flowPath + ", projectName =" + projectName + " , subproject name =" + subproject);
		this.flowName = flowPath;
		this.scriptName = scriptName;
		this.scriptUrlInfo = urlInfo;
		this.testRunNum = testrun;
		this.partitionID = sessionId;
		if (!projectName.equals("NA"))
			this.projectName = projectName;
		if (!subproject.equals("NA"))
			this.subProjectName = subproject;

		// Runs after every field it reads (flow, script, partition, project fields and urlInfo)
		// has been assigned, so this order has to stay.
		initDetails();
	}

	/**
	 * Same as the other constructor but without project fields, so no project segment ever appears
	 * in the paths.
	 */
	public PageDumpUtils(int testrun, long sessionId, String scriptName, String flowPath, ScriptUrlInfo urlInfo) {
		Log.debugLog(className, "Constructor", "", "", "Object initialized, Test Run = " + testrun + ", Script Name = " + scriptName + ", FlowName = " + flowPath);
		this.flowName = flowPath;
		this.scriptName = scriptName;
		this.scriptUrlInfo = urlInfo;
		this.testRunNum = testrun;
		this.partitionID = sessionId;

		initDetails();
	}

	/**
	 * Builds the dump-directory prefix used for root-relative and relative URLs, relative to the
	 * page's location. For example, partition 0, no project, script "HPD", flow "flow.c" and host
	 * "shop:8080" give "../../scripts/HPD/dump/flow.c/shop_8080/". scriptUrlInfo must be non-null
	 * here, since getHost is called on it.
	 */
	private void initDetails() {
		Log.debugLog(className, "initDetails", "", "", "method called");
		String absPath = "";
		String relPath = "";
		if (!flowName.equals("NA")) {
			String olderStr = "../../scripts/";
			// A partitioned run keeps its scripts one level higher, under common_files.
			if (partitionID > 0) {
				olderStr = "../../../common_files/scripts/";
			}
			if (projectName != null && subProjectName != null)
				olderStr = olderStr + projectName + "/" + subProjectName + "/";
			// The colon of a host:port is replaced with an underscore, matching how dump
			// directories are named.
			absPath = olderStr + scriptName + "/dump/" + flowName + "/" + scriptUrlInfo.getHost().replace(":", "_") + "/";
			relPath = olderStr + scriptName + "/dump/" + flowName + "/" + scriptUrlInfo.getHost().replace(":", "_") + "/";
		} else {
			String olderStr = "../../scripts/";
			if (partitionID > 0) {
				olderStr = "../../../common_files/scripts/";
			}
			if (projectName != null && subProjectName != null)
				olderStr = olderStr + projectName + "/" + subProjectName + "/";
			absPath = olderStr + scriptName + "/dump/" + scriptUrlInfo.getHost().replace(":", "_") + "/";
			relPath = olderStr + scriptName + "/dump/" + scriptUrlInfo.getHost().replace(":", "_") + "/";
		}

		// Both prefixes are identical; they are kept as separate fields for the two kinds of URL.
		absolutePath = absPath;
		relativePath = relPath;
		Log.debugLog(className, "initDetails", "", "", " absolutePath =" + absolutePath + " - relativePath= " + relativePath);
	}

	/**
	 * Only the first 1024 bytes are examined. An empty array is treated as text, and any
	 * exception, such as a null array, also gives false.
	 */
	public boolean isBinaryFile(byte[] readBufferArray) {
		try {
			int nonAsciiCount = 0;
			int asciiCount = 0;
			int tempReadBufferLen = readBufferArray.length;
			byte tempReadBufferArray[] = null;
			if (tempReadBufferLen > 1024)
				tempReadBufferLen = 1024;
			tempReadBufferArray = new byte[tempReadBufferLen];
			for (int i = 0; i < tempReadBufferLen; i++) {
				tempReadBufferArray[i] = readBufferArray[i];
			}

			for (int i = 0; i < tempReadBufferArray.length; i++) {
				int ch = tempReadBufferArray[i];
				// Java bytes are signed, so every byte at or above 0x80 reads as negative and also
				// takes this early return, as do control bytes below tab.
				if (ch < 9) {
					return true;
				} else if (ch != 9 && ch != 10 && ch != 12 && ch != 13 && (ch < 32 || ch > 126)) {
					nonAsciiCount++;
				} else {
					asciiCount++;
				}
			}

			if (nonAsciiCount == 0)
				return false;

			// Integer percentage: 96 non-text bytes out of 100 give 96, which is binary, while 95
			// out of 100 gives 95, which is still text.
			if (100 * nonAsciiCount / (asciiCount + nonAsciiCount) > 95)
				return true;
			else
				return false;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Returns null when the bytes look binary and are not valid UTF-8; createPageDumpForAPage
	 * reads that null as "not text" and falls back to MIME detection.
	 */
	private String byteArrayToString(byte[] readBufferArray) {
		String bufferString = "";
		try {
			if (isBinaryFile(readBufferArray)) {
				if (!isUTF8(readBufferArray)) {
					bufferString = null;
					return null;
				}
			}
			// Bytes that pass the checks, including binary-looking but valid UTF-8, are decoded as
			// UTF-8.
			bufferString = new String(readBufferArray, charset);
			return bufferString;
		} catch (Exception e) {
			Log.stackTraceLog(className, "byteArrayToString", "", "", "Exception in converting buffer into string", e);
			bufferString = null;
			return null;
		}

	}

	/**
	 * Walks the array one sequence at a time: the lead byte's high bits give the sequence length
	 * (1 to 6), and each following byte must have the form 10xxxxxx. For example, 0xC3 0xA9 passes
	 * as one two-byte sequence, while a lone 0xC3 at the end fails because the index runs past the
	 * array.
	 */
	public static final boolean isUTF8(byte[] utf8) {

		for (int i = 0; i < utf8.length; i++) {

			int tag; // Tag stores the number of bytes in the UTF-8 sequence.
			// Determine the number of bytes in a UTF-8 sequence from its tag.
			if ((utf8[i] & 0x80) == 0)
				tag = 1;
			else if ((utf8[i] & 0xE0) == 0xC0)
				tag = 2;
			else if ((utf8[i] & 0xF0) == 0xE0)
				tag = 3;
			else if ((utf8[i] & 0xF8) == 0xF0)
				tag = 4;
			else if ((utf8[i] & 0xFC) == 0xF8)
				tag = 5;
			else if ((utf8[i] & 0xFE) == 0xFC)
				tag = 6;
			else
				return false;

			// Step over the subsequent bytes of the UTF-8 sequence (beyond the
			// tag byte), checking for Bit #8 set and Bit #7 not set.
			for (--tag; tag > 0; --tag)
				if (++i >= utf8.length || (utf8[i] & 0xC0) != 0x80)
					return false;
		}
		// An empty array counts as valid UTF-8.
		return true;
	}

	/**
	 * pagePath is relative to the test run directory, and ".orig" is appended to it when reading.
	 * Returns false if the path leaves that directory, the ".orig" file is missing or unreadable,
	 * or an exception occurs; otherwise it returns true even when no doc file was produced.
	 */
	public boolean changePageDumpURLPath(String pagePath) {
		Log.debugLog(className, "changePageDumpURLPath", "", "", "method called, Page dump path = " + pagePath);
		try {
			String absDumpFilePath = getTestRunDirPath() + pagePath;
			Log.debugLog(className, "changePageDumpURLPath", "", "", "Absolute page dump path = " + absDumpFilePath);

			// Rejects paths such as "../x" that resolve outside the test run directory before any
			// file is read or deleted.
			if (!isInsideDir(getTestRunDirPath(), absDumpFilePath)) {
				Log.errorLog(className, "changePageDumpURLPath", "", "", "Page dump path is outside the test run directory. Page dump path = " + pagePath);
				return false;
			}

			byte[] readDumpBuffer = readPageDumpFile(absDumpFilePath);

			if (readDumpBuffer == null)
				return false;

			// Cleared first so that a flag left over from an earlier page cannot cause this page's
			// ".orig" to be deleted.
			pageDumpCreated = false;
			createPageDumpForAPage(readDumpBuffer, absDumpFilePath);

			// The source is deleted only after a doc file was fully written, so a failed
			// conversion keeps the ".orig" for another try.
			if (pageDumpCreated && dumpOrigFileObj.exists())
				dumpOrigFileObj.delete();

		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Compares canonical paths, which resolve ".." and symbolic links. Appending the separator
	 * stops ".../TR1" from accepting ".../TR10/x".
	 */
	private static boolean isInsideDir(String baseDir, String path) throws IOException {
		String base = new File(baseDir).getCanonicalPath();
		String target = new File(path).getCanonicalPath();
		return target.equals(base) || target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
	}

	// looks for an already created docs file of the page dump and takes its
	// extension as the file type.
	private boolean getExistPageWithExt(String origPageDump) {
		String file = "";
		try {
			Log.debugLog(className, "getExistPageWithExt", "", "", "method called");
			// Uses only the last path segment as the file name; a path without File.separator is
			// taken whole.
			int intIndexFile = origPageDump.lastIndexOf(File.separator);

			if (intIndexFile != -1) {
				file = origPageDump.substring(intIndexFile + 1, origPageDump.length());
			} else {
				file = origPageDump;
			}

			Log.debugLog(className, "getExistPageWithExt", "", "", "File = " + file);

			// Existing docs live in page_dump/docs under the test run directory. If that directory
			// is missing, listFiles gives null, Arrays.asList throws, and the catch returns false.
			String docpath = getTestRunDirPath() + "/page_dump/docs/";

			// listing files whose names start with the page dump file name
			List<File> filelist = Arrays.asList(new File(docpath).listFiles(new CustomFileFilter(file + "*")));

			Log.debugLog(className, "getExistPageWithExt", "", "", "List Files = " + filelist);

			// Listing order is not specified, so the first matching name decides the result.
			for (int i = 0; i < filelist.size(); i++) {
				String fileWithExt = filelist.get(i).getName();
				// A doc with exactly the page name has no extension, so fileType stays as it is.
				if (fileWithExt.trim().equals(file)) {
					Log.debugLog(className, "getExistPageWithExt", "", "", "Page Dump File = " + origPageDump);
					return false;
				}

				if (fileWithExt.startsWith(file)) {
					int fileWithExtIndx = fileWithExt.indexOf(file);
					// Skips the name and one separator character, so "page_0.html" for "page_0"
					// gives "html".
					String fileExt = fileWithExt.substring(fileWithExtIndx + (file.length() + 1));

					Log.debugLog(className, "getExistPageWithExt", "", "", "Page Dump File = " + origPageDump + " , with Extension = " + fileExt);

					fileType = fileExt;
					return true;
				}
			}

		} catch (Exception e) {
			Log.stackTraceLog(className, "", "", "", "Exception", e);
			return false;
		}
		return false;
	}

	/**
	 * Turns a name with "*" into a case-insensitive regular expression for listFiles; the rest of
	 * the name is used as regex text too.
	 */
	class CustomFileFilter implements FilenameFilter {

		String matchPatterns = "";

		public CustomFileFilter(String filePattern) {
			// The replacement class covers letters, digits, whitespace and non-word characters, so
			// "*" matches any run of characters.
			matchPatterns = filePattern.replace("*", "[a-zA-z0-9\\s\\W.]*");
		}

		public boolean accept(File dir, String filename) {

			// Compiled again for every file listed.
			Pattern pattern = Pattern.compile(matchPatterns, Pattern.CASE_INSENSITIVE);
			Matcher matcher = pattern.matcher(filename);

			return matcher.matches();

		}
	}

	/**
	 * Reads the whole ".orig" file into one array sized by its length, which the int cast limits
	 * to what an int can hold. Returns null when the file is missing or reading fails.
	 */
	private byte[] readPageDumpFile(String absfilePath) {
		Log.debugLog(className, "readPageDumpFile", "", "", "Method called, Page Dump File path = " + absfilePath);
		try {
			byte readBufferArray[] = null;
			String absOrigFilePath = absfilePath + ".orig";

			// Kept in the field so changePageDumpURLPath can delete this same file later.
			dumpOrigFileObj = new File(absOrigFilePath);

			if (!dumpOrigFileObj.exists()) {
				Log.debugLog(className, "readPageDumpFile", "", "", "Dump original file(" + absOrigFilePath + ") is not exist.");
				// With no ".orig" the page may already have been converted; this call only records
				// the extension of that earlier doc in fileType, and its return value is ignored.
				getExistPageWithExt(absfilePath);
				return null;
			} else
				readBufferArray = new byte[(int) dumpOrigFileObj.length()];

			// Must be set before createPageDumpForAPage runs, because that method uses it to
			// detect an empty response.
			pageSize = (int) dumpOrigFileObj.length();

			RandomAccessFile logOrigFile = null;
			logOrigFile = new RandomAccessFile(absOrigFilePath, "r");
			int totalRead = 0;
			int intReadCount = 0;
			int fileSize = (int) dumpOrigFileObj.length();

			try {
				// Stops once the counted bytes reach the file size or the stream ends, and the
				// finally block closes the file either way.
				while (fileSize > totalRead && (intReadCount = logOrigFile.read(readBufferArray)) != -1) {
					totalRead += intReadCount;
				}
			} finally {
				logOrigFile.close();
			}
			Log.debugLog(className, "readPageDumpFile", "", "", "File size = " + pageSize + ", Number of read bytes are = " + totalRead);
			logOrigFile = null;
			return readBufferArray;
		}

		catch (Exception e) {
			Log.stackTraceLog(className, "readPageDumpFile", "", "", "Exception caught in reading page dump file = " + absfilePath, e);
		}
		return null;
	}

	/**
	 * Replaces any existing file with a new empty one and opens both shared streams on it, which
	 * the caller must close. Returns false, logging the reason, when the file cannot be created or
	 * opened.
	 */
	private boolean createDocFile(String docFileName) {
		Log.debugLog(className, "createDocFiles", "", "", "Method called for file path = " + docFileName);
		try {
			File file = new File(docFileName);
			try {
				Log.debugLog(className, "createDocFile", "", "", "Method called.");
				// Deleting first means a rerun overwrites an earlier doc instead of failing on
				// createNewFile.
				if (file.exists())
					file.delete();
				if (!file.createNewFile()) {
					Log.errorLog(className, "createdocFiles", "", "", "Can not create " + docFileName + " file");
					return false;
				}
			} catch (IOException e) {
				Log.errorLog(className, "createDocFile", "", "", "Exception - " + e);
				return false;
			}
			try {
				docFileOs = new FileOutputStream(file);
			} catch (FileNotFoundException e) {
				Log.errorLog(className, "createdocFiles", "", "", "Exception - " + e);
				Log.stackTraceLog(className, "createdocFiles", "", "", "Exception - ", e);
				return false;
			}
			docFilePs = new PrintStream(docFileOs);
		} catch (Exception e) {
			Log.stackTraceLog(className, "createdocFiles", "", "", "Exception - ", e);
			return false;
		}
		return true;
	}

	/**
	 * Returns the absolute path of a session directory of the given test run.
	 */
	private static String getSessionDirPath(String sessionDirName, String testrunID) {
		return Config.getWorkPath() + "/webapps/logs/" + "TR" + testrunID + "/" + sessionDirName;
	}

	/**
	 * Accepts directories whose names contain at least one digit.
	 */
	static FileFilter sessionDirFilter = new FileFilter() {

		public boolean accept(File scriptName) {
			Pattern pattern = Pattern.compile(".*[0-9].*");
			if (scriptName.isDirectory() && (pattern.matcher(scriptName.getName()).matches())) {
				return true;
			} else {
				return false;
			}
		}
	};

	/**
	 * Returns true when the test run's webapps log directory has at least one such directory. It
	 * returns false when there is none, and also on any exception, including a missing directory
	 * whose null listing makes Arrays.asList throw.
	 */
	public static boolean checkPartition(String testRunID) {
		try {
			List<File> listAllSessionDirs = Arrays.asList(new File(getSessionDirPath("", testRunID)).listFiles(sessionDirFilter));
			if (listAllSessionDirs == null || listAllSessionDirs.size() == 0) {
				Log.errorLog(className, "listAllSessionDirs", "", "", "No partition available inside active testrun.");
				return false;
			} else {
				NameFileComparator namefileComparator = new NameFileComparator();
				namefileComparator.sort(listAllSessionDirs);
				return true;
			}
		} catch (Exception e) {
			return false;
		}

	}

	private void createPageDumpForAPage(byte[] pageDumpFile, String pageDumpPath) {
		Log.debugLog(className, "createPageDumpForAPage", "", "", "Method Start");
		try {
			Log.debugLog(className, "createPageDumpForAPage", "", "", "Method pageSize = " + pageSize);
			String file = "";
			// An empty response is written as a readable message to the page path, without an
			// extension.
			if (pageSize == 0) {
				if (!createDocFile(pageDumpPath))
					return;
				Log.debugLog(className, "createPageDumpForAPage", "", "", "if zero pageSize = " + pageSize);
				docFilePs.print("No data found in the response. Response of this page may be empty.");
				docFilePs.close();
				docFileOs.close();
				pageDumpCreated = true;
				return;
			}
			// A non-null string means the bytes are plain text or valid UTF-8, so links inside can
			// be rewritten.
			file = byteArrayToString(pageDumpFile);
			if (file != null) {
				if (file.contains("html"))
					pageDumpPath = pageDumpPath + ".html";
				
				// The ".html" suffix is added whenever the text contains "html" anywhere, in that
				// exact lower case.
				if (!createDocFile(pageDumpPath))
					return;
				savePageRespDoc(file);
				docFilePs.close();
				docFileOs.close();
				File origfile = new File(pageDumpPath);
				Log.debugLog(className, "createPageDumpForAPage", "", "",
						" Original Page Size(" + pageSize + ") Read By Buffer and Created Page Dump File ( " + origfile.getAbsolutePath() + " )Size " + origfile.length());
				return;
			} else {
				// Reached only when byteArrayToString returned null, so the MIME type decides
				// between rewriting and copying.
				String contentType = filemimetype.getFileType(pageDumpFile);
				Log.debugLog(className, "getDataFromLogFile", "", "", "contentType = " + contentType);
				// Content that the MIME check calls text is still decoded as UTF-8 and rewritten,
				// even though it failed the binary test.
				if (contentType.startsWith("text")) {
					Log.errorLog(className, "createPageDumpForAPage", "", "", "if text file contains binary contentType = " + contentType);
					if (!createDocFile(pageDumpPath))
						return;
					savePageRespDoc(new String(pageDumpFile, charset));
					docFilePs.close();
					docFileOs.close();
					File origfile = new File(pageDumpPath);
					Log.debugLog(className, "createPageDumpForAPage", "", "",
							" Original Page Size(" + pageSize + ") Read By Buffer and Created Page Dump File ( " + origfile.getAbsolutePath() + " )Size " + origfile.length());
					return;
				} else if (contentType.equals("UnknownType") || contentType.indexOf("msword") != -1) {
					Log.errorLog(className, "createPageDumpForAPage", "", "", "if text file is not found by fileMimeType is binary contentType = " + contentType);
					if (!createDocFile(pageDumpPath))
						return;
					docFileOs.write(pageDumpFile);
					docFilePs.close();
					docFileOs.close();
					pageDumpCreated = true;
					File origfile = new File(pageDumpPath);
					Log.debugLog(className, "createPageDumpForAPage", "", "",
							" Original Page Size(" + pageSize + ") Read By Buffer and Created Page Dump File ( " + origfile.getAbsolutePath() + " )Size " + origfile.length());
					return;
				}
				else {
					try {
						// The second element returned by rptUtilsBean.split for "/" becomes both
						// fileType and the new file's extension. If there is no second element,
						// the exception is printed and no file is created.
						String typeValue[] = rptUtilsBean.split(contentType, "/");
						fileType = typeValue[1];
						if (!createDocFile(pageDumpPath + "." + typeValue[1])) {
							return;
						}

						docFileOs.write(pageDumpFile);
						docFilePs.close();
						docFileOs.close();
						pageDumpCreated = true;
						File origfile = new File(pageDumpPath + "." + typeValue[1]);
						Log.debugLog(className, "createPageDumpForAPage", "", "",
								" Original Page Size(" + pageSize + ") Read By Buffer and Created Page Dump File ( " + origfile.getAbsolutePath() + " )Size " + origfile.length());
						return;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Scans the page one character at a time, passing text through unchanged while cutting out
	 * attribute text for rewriting. After "src" followed by a space or "=", everything up to the
	 * next newline goes to changeEmbededUrlInFile. After "<link", the same happens from "href" to
	 * the newline. A "<base href" tag is written inside an HTML comment. Only one capture is open
	 * at a time, and a line feed closes it. On success it closes the print stream and sets
	 * pageDumpCreated.
	 */
	private void savePageRespDoc(String str) {
		Log.debugLog(className, "savePageRespDoc", "", "", "method called ");
		try {
			int endLink = 0;
			int endSrc = 0;
			int endHref = 0;
			int endLink22 = str.length() - 4;// comparing with this value to
												// prevent
												// crossing the <link> index
			int fromIndx = 0;
			int toIndx = 0;
			// fromIndx marks the start of text not yet printed; toIndx marks the start of the
			// attribute being captured.
			for (int strCount = 0; strCount < str.length(); strCount++) {

				// rewriting the urls of src attributes and <link> href
				// attributes so that they point to the dumped files
				if ((str.charAt(strCount) == 's' || str.charAt(strCount) == 'S') && endLink == 0 && endSrc == 0
						&& endHref == 0 && strCount + 3 < str.length() && (str.charAt(strCount + 1) == 'r' || str.charAt(strCount + 1) == 'R')
						&& (str.charAt(strCount + 2) == 'c' || str.charAt(strCount + 2) == 'C')
						&& (str.charAt(strCount + 3) == ' ' || str.charAt(strCount + 3) == '=')) {
					// For "<img src=\"a.png\">\n", "<img " is printed here and "src=\"a.png\">" is
					// later handed to changeEmbededUrlInFile.
					String strSplit = str.substring(fromIndx, strCount);
					docFilePs.print(strSplit);
					endSrc = 1;
					toIndx = strCount;
					continue;
				}

				// "<link" only arms the href search; nothing is printed until href is found or the
				// line ends.
				if (((str.charAt(strCount) == 'l' || str.charAt(strCount) == 'L') && (endSrc == 0 && endHref == 0 && endLink == 0 && strCount > 1 && strCount < endLink22))) {
					if (str.charAt(strCount - 1) == '<' && (str.charAt(strCount + 1) == 'i' || str.charAt(strCount + 1) == 'I')
							&& (str.charAt(strCount + 2) == 'n' || str.charAt(strCount + 2) == 'N') && (str.charAt(strCount + 3) == 'k' || str.charAt(strCount + 3) == 'K')) {
						endLink = 1;
						continue;
					}
				}

				// A newline ends the src capture; the rewritten text is printed with the newline,
				// and unprinted text now starts after it.
				if (endSrc == 1 && str.charAt(strCount) == '\n') {
					endSrc = 0;
					String strSplit = str.substring(toIndx, strCount);
					toIndx = 0;
					strSplit = changeEmbededUrlInFile(strSplit, "(src)|(SRC)|(Src)", "src");
					docFilePs.print(strSplit + "\n");
					fromIndx = strCount + 1;
					continue;
				}

				// A link tag with no href before the end of its line is dropped from the search,
				// and its line passes through unchanged.
				if (endLink == 1 && endHref == 0) {

					if (str.charAt(strCount) == '\n') {
						endLink = 0;
					}

					if ((str.charAt(strCount) == 'h' || str.charAt(strCount) == 'H') && strCount + 4 < str.length() && (str.charAt(strCount + 1) == 'r' || str.charAt(strCount + 1) == 'R')
							&& (str.charAt(strCount + 2) == 'e' || str.charAt(strCount + 2) == 'E') && (str.charAt(strCount + 3) == 'f' || str.charAt(strCount + 3) == 'F')
							&& (str.charAt(strCount + 4) == ' ' || str.charAt(strCount + 4) == '=')) {
						endLink = 0;
						String strSplit = str.substring(fromIndx, strCount);
						docFilePs.print(strSplit);
						endHref = 1;

						toIndx = strCount;
						continue;
					}
				}

				// Same as the src case, with the href tag name for the rewrite.
				if (endHref == 1 && str.charAt(strCount) == '\n') {

					endHref = 0;
					String strSplit = str.substring(toIndx, strCount);
					strSplit = changeEmbededUrlInFile(strSplit, "(href)|(HREF)|(Href)", "href");
					toIndx = 0;
					docFilePs.print(strSplit + "\n");
					fromIndx = strCount + 1;
					continue;
				}

				// the <base href> tag is written out commented
				if ((str.charAt(strCount) == 'b' || str.charAt(strCount) == 'B') && strCount + 8 < str.length() && (str.charAt(strCount + 1) == 'a' || str.charAt(strCount + 1) == 'A')
						&& (str.charAt(strCount + 2) == 's' || str.charAt(strCount + 2) == 'S') && (str.charAt(strCount + 3) == 'e' || str.charAt(strCount + 3) == 'E')
						&& str.charAt(strCount + 4) == ' ' && (str.charAt(strCount + 5) == 'h' || str.charAt(strCount + 5) == 'H')
						&& (str.charAt(strCount + 6) == 'r' || str.charAt(strCount + 6) == 'R') && (str.charAt(strCount + 7) == 'e' || str.charAt(strCount + 7) == 'E')
						&& (str.charAt(strCount + 8) == 'f' || str.charAt(strCount + 8) == 'F')) {
					// Prints up to the character before "base", which is expected to be "<", so
					// the tag itself is not printed twice.
					String strSplit = str.substring(fromIndx, strCount - 1);
					docFilePs.print(strSplit);

					// If no ">" follows, iend is -1 and the substring throws. The catch then logs
					// the error, and pageDumpCreated stays false.
					int iend = str.indexOf('>', strCount + 9);
					String baseStr = str.substring(strCount - 1, iend + 1);
					Log.debugLog(className, "savePageRespDoc", "", "", "1 baseHrefLink = " + baseStr);
					// Every angle bracket inside the tag is replaced, so "<base href=\"x\">"
					// becomes "<!--base href=\"x\"-->" and the browser resolves links against the
					// dump location.
					baseStr = baseStr.replace("<", "<!--").replace(">", "-->");
					Log.debugLog(className, "savePageRespDoc", "", "", "2 baseHrefLink =  " + baseStr);
					docFilePs.print(baseStr);
					fromIndx = iend + 1;
					continue;
				}
			}

			String strSplit = "";
			// Everything after the last processed point is printed unchanged.
			strSplit = str.substring(fromIndx, str.length());
			docFilePs.print(strSplit);
			docFilePs.close();
			pageDumpCreated = true;

		} catch (Exception ex) {

			Log.errorLog(className, "savePageRespDoc", "", "", "Exception - " + ex);
			return;
		}
		return;
	}

	/**
	 * Splits the captured text at each occurrence of the tag name followed by optional spaces and
	 * "=", then rebuilds it with each URL rewritten. For "src=\"img/a.png\" alt=\"x\">" the pieces
	 * are "" and "=\"img/a.png\" alt=\"x\">". The quoted value "img/a.png" is rewritten, the rest
	 * "\" alt=\"x\">" is kept, and the result is " src=\"" + new URL + "\" alt=\"x\">".
	 */
	public String changeEmbededUrlInFile(String str, String strTag, String tagName) {
		Log.debugLog(className, "changeEmbededUrlInFile", "", "", "Method called. str = " + str);
		// Only the three casings in strTag split the text. The lookahead keeps the "=" in the
		// following piece.
		String[] strTkn = str.split("(" + strTag + ")(?=\\s*=)");
		// Text before the first attribute is kept as it is.
		String strReplace = strTkn[0];
		String end = "";
		String secondPart = "";
		for (int i = 1; strTkn.length > i; i++) {
			String value = strTkn[i].trim();
			if (value.startsWith("=")) {
				Log.debugLog(className, "changeEmbededUrlInFile", "", "", tagName + " found with equals operator. str = " + value);
				value = value.substring(1, value.length()).trim();
				Log.debugLog(className, "changeEmbededUrlInFile", "", "", tagName + " strTkn[i]@@@@@@ = " + value);
				// A value starting with a backslash is an escaped quote inside script text, so the
				// closing marker becomes backslash-quote.
				if (value.startsWith("\\")) {
					Log.debugLog(className, "changeEmbededUrlInFile", "", "", "'\\' character found in the url. url = " + value);
					Log.debugLog(className, "changeEmbededUrlInFile", "", "", "So the url after removing '\\' url = " + value);
					end = "\\\"";
				}
				// A plain double or single quote overrides any earlier choice; an unquoted value
				// leaves end empty.
				if (value.startsWith("\"")) {
					end = "\"";
				} else if (value.startsWith("'")) {
					end = "'";
				}
				Log.debugLog(className, "changeEmbededUrlInFile", "", "", "end character for the url of embeded url = " + end);
				int index = -1;
				String strRemain = "";
				if (!end.equals("")) {
					// The search for the closing quote starts after the opening one. secondPart
					// starts at the closing quote, so that quote is written back after the new
					// URL.
					index = value.indexOf(end, end.length());
					if (index != -1) {
						str = value.substring(end.length(), index);
						secondPart = value.substring(index, value.length());
						value = str;
						Log.debugLog(className, "changeEmbededUrlInFile", "", "", "Second Part after " + end + " character. secondPart = " + secondPart);
					} else {
						Log.errorLog(className, "changeEmbededUrlInFile", "", "", "End terminator not found for " + value + " and end character is " + end);
						value = value.substring(end.length());
						secondPart = "";
					}
				} else {
					Log.debugLog(className, "changeEmbededUrlInFile", "", "", "end is empty so searching for the > for end");
					str = value;
					if (str.equals("")) {
						secondPart = "";
					} else {
						int secondPartIndex = -1;
						boolean plusFlag = false;
						// A value containing a closing quote, " +" and later "+ \"" is script
						// string concatenation; plusFlag then holds back the last character of the
						// URL token.
						if (value.indexOf("\" +") != -1) {
							secondPartIndex = value.indexOf("\" +");
							if (value.indexOf("+ \"", secondPartIndex + 2) != -1) {
								plusFlag = true;
							}
						}
						// An unquoted URL ends at the first space or ">", so "a.png>" gives
						// "a.png" with ">" kept in secondPart.
						StringTokenizer str2 = new StringTokenizer(value, " >");
						String str1 = str2.nextToken();
						index = str1.length();
						value = str1;
						if (plusFlag) {
							strRemain = value.substring(value.length() - 1, value.length());
							value = value.substring(0, value.length() - 1);
							Log.debugLog(className, "changeEmbededUrlInFile", "", "", ".  strRemain= " + strRemain + "strTkn[i] " + value);

						}

						// index is the token length, so secondPart is everything after the URL
						// token in the untrimmed value.
						secondPart = str.substring(index, str.length());
					}
					Log.debugLog(className, "changeEmbededUrlInFile", "", "", "Second Part after the '>' character. secondPart = " + secondPart);
				}

				Log.debugLog(className, "changeEmbededUrlInFile", "", "", "Tag " + tagName + " value=" + value);
				// Decodes "&amp;" before the lookup so URLs match the dumped file names.
				value = unEsacpeHtml(value);

				// URLs still containing "+" are built at run time, so they are written back
				// without path rewriting.
				if (value.indexOf("+") != -1) {
					Log.debugLog(className, "changeEmbededUrlInFile", "", "", "'+' character found in the url.So ignoring it. url = " + value);
					strReplace = strReplace + " " + tagName + "=" + end + value + secondPart;
					Log.debugLog(className, "changeEmbededUrlInFile", "", "", "To check end = " + end + " & " + value);
					end = "";
				}

				else {
					Log.debugLog(className, "changeEmbededUrlInFile", "", "", "strTkn before the calling replaceUrl. strTkn = " + value);
					Log.debugLog(className, "changeEmbededUrlInFile", "", "", "To check end******* = " + end + " & " + value);
					// Path mapping must come before replaceSpecialCharsInUrl, because it sets
					// httpFlag, which that method reads and then clears.
					value = changeUrlPathAsPerDumpFilePath(value);
					value = replaceSpecialCharsInUrl(value);
					strReplace = strReplace + " " + tagName + "=" + end + value + strRemain + secondPart;
					end = "";
				}
			} else {
				// A piece without "=" gets the tag name joined back without a leading space.
				strReplace = strReplace + tagName + value;
			}
		}
		return strReplace;
	}

	/**
	 * For run 6223 without a partition this gives workPath + "TR6223/"; with partition 5 it gives
	 * workPath + "TR6223/5/".
	 */
	private String getTestRunDirPath() {
		if (partitionID > 0) {
			return (workPath + "TR" + testRunNum + "/" + partitionID + "/");
		} else {
			return (workPath + "TR" + testRunNum + "/");
		}
	}

	/**
	 * Scripts of a partitioned run are shared under common_files; without a partition they sit
	 * directly in the test run directory.
	 */
	private String getScriptPath() {
		if (partitionID > 0) {
			return (workPath + "TR" + testRunNum + "/common_files/");
		} else {
			return (workPath + "TR" + testRunNum + "/");
		}
	}

	/**
	 * Maps one URL to the dumped copy of its resource. A full URL (scheme plus "//") or a
	 * protocol-relative "//" URL is looked up under the script's dump directory, and is replaced
	 * with a relative path only if that dump exists. A URL starting with "/" is joined to
	 * absolutePath, and any other URL to relativePath plus the page's URL file path. Any exception
	 * is printed, and the URL is returned as it stood at that point.
	 */
	public String changeUrlPathAsPerDumpFilePath(String str) {
		Log.debugLog(className, "changeUrlPathAsPerDumpFilePath", "", "", "Method called. strUrl = " + str);

		String strUrl = str;
		try {
			String firstIndex = "";
			String urlPath = "";
			String hostPart = "";

			String regExpression = "([hf][t]*[p][a-zA-z]*[:][/][/])([a-zA-z0-9\\s\\W.]*)";

			Pattern pattern = Pattern.compile(regExpression, Pattern.CASE_INSENSITIVE);
			Matcher matcher = pattern.matcher(strUrl);

			boolean b = matcher.matches();

			// Tried as well so that "//shop/a.png" is handled like a full URL.
			Pattern patternForDQ = Pattern.compile("([/][/])([a-zA-z0-9\\s\\W.]*)", Pattern.CASE_INSENSITIVE);
			Matcher matcherForDQ = patternForDQ.matcher(strUrl);

			boolean dq = matcherForDQ.matches();
			if (b || dq) {
				if (b) {
					firstIndex = matcher.group(1);
					urlPath = matcher.group(2);
				} else {
					firstIndex = matcherForDQ.group(1);
					urlPath = matcherForDQ.group(2);
				}

				// Derived from the text after "//" in group 1 and placed before the URL path in
				// the rewritten link.
				hostPart = ScriptUtilsBean.getParsedPath(firstIndex.substring(firstIndex.indexOf("//") + 2), true);

				Log.debugLog(className, "changeUrlPathAsPerDumpFilePath", "", "",
						"This is fullyQualified Path. firstPart = " + firstIndex + "hostPart = " + hostPart + ", urlPath = " + strUrl);

				if (!flowName.equals("NA")) {
					// parsed path part of the url
					urlPath = ScriptUtilsBean.getParsedPath(urlPath, true);
					// The existence check uses an absolute path under the test run, while the link
					// written below is relative to the page.
					String scriptLogPath = getScriptPath() + "scripts/" + scriptName + "/dump/" + flowName + "/" + urlPath;
					if (projectName != null && subProjectName != null)
						scriptLogPath = getScriptPath() + "scripts/" + projectName + "/" + subProjectName + "/" + scriptName + "/dump/" + flowName + "/" + urlPath;
					File logFile = new File(scriptLogPath);
					if (!logFile.exists()) {
						// dumped page not found, url is kept as it is
						httpFlag = true;
						return strUrl;
					} else {
						// The "./" prefix depends only on the page's root path, or on
						// scriptUrlInfo being null; the directory layout is the same either way.
						String olderStr;
						if (scriptUrlInfo == null) {
							olderStr = "./../../scripts/";
							if (partitionID > 0) {
								olderStr = "./../../../common_files/scripts/";
							}
							if (projectName != null && subProjectName != null)
								olderStr = olderStr + projectName + "/" + subProjectName + "/";
							strUrl = olderStr + scriptName + "/dump/" + flowName + "/" + hostPart + urlPath;
						} else {
							if (scriptUrlInfo.getRootPath().equals("./")) {
								olderStr = "./../../scripts/";
								if (partitionID > 0) {
									olderStr = "./../../../common_files/scripts/";
								}
								if (projectName != null && subProjectName != null)
									olderStr = olderStr + projectName + "/" + subProjectName + "/";
								strUrl = olderStr + scriptName + "/dump/" + flowName + "/" + hostPart + urlPath;
							} else {
								olderStr = "../../scripts/";
								if (partitionID > 0) {
									olderStr = "../../../common_files/scripts/";
								}
								if (projectName != null && subProjectName != null)
									olderStr = olderStr + projectName + "/" + subProjectName + "/";
								strUrl = olderStr + scriptName + "/dump/" + flowName + "/" + hostPart + urlPath;
							}
						}
					}
				} else {
					// parsed path part of the url
					urlPath = ScriptUtilsBean.getParsedPath(urlPath, true);
					// Without a flow the dump lookup leaves out the flow directory.
					File logFile = new File(getScriptPath() + "scripts/" + scriptName + "/dump/" + urlPath);
					if (!logFile.exists()) {
						// dumped page not found, url is kept as it is
						httpFlag = true;
						return strUrl;
					} else {
						String olderStr = "./../../scripts/";
						if (partitionID > 0) {
							olderStr = "./../../../common_files/scripts/";
						}
						if (projectName != null && subProjectName != null)
							olderStr = olderStr + projectName + "/" + subProjectName + "/";
						if (scriptUrlInfo == null) {
							strUrl = olderStr + scriptName + "/dump/" + hostPart + urlPath;
						} else {
							if (scriptUrlInfo.getRootPath().equals("./")) {
								strUrl = olderStr + scriptName + "/dump/" + hostPart + urlPath;
							} else {
								strUrl = olderStr + scriptName + "/dump/" + hostPart + urlPath;
							}
						}
					}

				}

			} 

			else {
				// For "/images/a.png" with absolutePath "../../scripts/HPD/dump/shop_8080/", the
				// result is "../../scripts/HPD/dump/shop_8080/images/a.png".
				if (strUrl.startsWith("/")) {
					Log.debugLog(className, "changeUrlPathAsPerDumpFilePath", "", "", "This is Absolute Path=" + absolutePath);
					strUrl = absolutePath + strUrl.substring(1, strUrl.length());
				} else {
					Log.debugLog(className, "changeUrlPathAsPerDumpFilePath", "", "", "This is Relative Path");
					// Requires scriptUrlInfo; if it is null, the exception leaves the URL
					// unchanged.
					strUrl = relativePath + scriptUrlInfo.getUrlFilePath() + strUrl;
				}
			}

			Log.debugLog(className, "changeUrlPathAsPerDumpFilePath", "", "", "Returning strUrl = " + strUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strUrl;
	}

	// To change Special char in url if found.
	public String replaceSpecialCharsInUrl(String str) {
		Log.debugLog(className, "replaceSpecialCharsInUrl", "", "", "Method called. urlPath = " + str);
		// Splits the URL at its last "/" before any "?" and runs the directory and the file name
		// through ScriptUtilsBean.getParsedPath separately. For "dir/a.php?x=1/2" the split falls
		// at index 3, giving "dir/" and "a.php?x=1/2", so a query is kept with the file name.
		int urlEndIndex = str.indexOf("?");
		int endIndex = str.length();
		if (urlEndIndex != -1) {
			endIndex = urlEndIndex;
		}
		String dirPath = "";
		// A URL without "/" has an index of -1, so the directory is empty and the whole string is
		// the file name.
		int lastSlashIndex = str.lastIndexOf("/", endIndex);
		if (lastSlashIndex == 0) {
			dirPath = "/";
		} else if (lastSlashIndex > 0) {
			dirPath = str.substring(0, (lastSlashIndex + 1));
			// Parsing is skipped when the previous mapping kept the original URL because no dump
			// was found.
			if (!httpFlag) {
				dirPath = ScriptUtilsBean.getParsedPath(dirPath, true);
			}
		}

		String fileName = str.substring(lastSlashIndex + 1, str.length());
		Log.debugLog(className, "replaceSpecialCharsInUrl", "", "", "getting the fileName = " + fileName);

		if (!httpFlag) {
			fileName = ScriptUtilsBean.getParsedPath(fileName, false);
		}
		str = dirPath + fileName;
		// Cleared so the next URL starts unflagged.
		httpFlag = false;
		return str;
	}

	/**
	 * Applies each pair in the table with rptUtilsBean.replace, in table order.
	 */
	public String unEsacpeHtml(String strSrc) {
		Log.debugLog(className, "unEsacpeHtml", "", "", "Method called. strSrc = " + strSrc);

		// Only &amp; is decoded, so query strings in attribute values match the dumped file names.
		// Further pairs can be added to this table.
		String[][] html = { { "&amp;", "&" } };

		for (int index = 0; index < html.length; index++) {
			strSrc = rptUtilsBean.replace(strSrc, html[index][0], html[index][1]);
		}
		return strSrc;
	}

	/**
	 * Manual driver: loads the script map of one test run, builds an instance without a partition
	 * or project, and regenerates a single page dump.
	 */
	public static void main(String[] args) {
		ScriptFlowPageMap sfpm = new ScriptFlowPageMap();
		sfpm.getScriptList(Config.getWorkPath() + "/logs/TR6223/");
		System.out.println(sfpm.scriptMap.toString());
		ScriptUrlInfo uinfo = sfpm.getUrlInfoForPage("HPD", "flow", "index_html");
		PageDumpUtils p = new PageDumpUtils(6223, 0, "HPD", "flow.c", uinfo);
		p.changePageDumpURLPath("docs\\192.168.1.36_81\\tours\\0_1_HPD_index_html_0");
	}
}
