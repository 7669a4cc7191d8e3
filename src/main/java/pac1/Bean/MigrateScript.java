/*
 * Converts a legacy script directory into a C-type script directory. The legacy directory holds
 * script.c, script.capture, script.detail, script.h and temp/changed_url.txt. The new directory
 * gets a flow .c file, init_script.c, exit_script.c, .script.type, registrations.spec, default run
 * logic, and copies of the legacy dump and temp trees. main parses options, splits the target path
 * into project/subproject/script, validates the names, checks that the legacy files exist, then
 * calls genScriptOfCTypeFromLegacyType. That method walks the pages listed in script.h and, for
 * each page, merges C hooks, capture URL lines and detail attributes into one ns_web_url call. The
 * parsers share state through instance fields, so for each page the capture file must be read
 * before the detail file.
 */
package pac1.Bean;

import gnu.getopt.Getopt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pacRunlogic.RunLogic;

public class MigrateScript {

	private String className = "MigrateScript";
	/**
	 * Starts as "off" and becomes "on" only when -D is parsed, so debugLog calls made before that
	 * option is reached print nothing.
	 */
	private String debugFlag = "off";
	FileOutputStream fos = null;
	String legacyScriptNameWithProjSubProj = "";

	/**
	 * Rebuilt by getDataFromDetailFile for each page and extended by addDetailsValues; each entry
	 * becomes one indented line inside ns_web_url.
	 */
	public Vector<String> detailData;
	public boolean pageFound = false;
	public boolean cookieFlag = false;
	public boolean attMainURLFound = false;
	/**
	 * Shared line buffer: getDataFromCaptureFile uses it for the //Define block and
	 * getDataFromDetailFile for every detail line, while other methods shadow it with a local of
	 * the same name.
	 */
	public String strLine = "";
	public boolean embeddedURL = false;
	public FileOutputStream indexFos;
	public PrintStream indexPs;

	BufferedReader brForC = null;
	BufferedReader brForChangedUrl = null;

	BufferedReader brForCapture = null;
	/**
	 * Set by isValidProjectSubProjectName when the C-type target directory already exists.
	 */
	public boolean newflowflag = false;
	BufferedReader brForDetail = null;
	String cTypeScriptNameWithProjSubProj = "";
	String cTypeScriptNameWithPath = null;
	String legacyScriptNameWithPath = null;
	String flowName = "";
	Vector<String> vecPrePageData;
	/**
	 * Lines of changed_url.txt after renaming, each already ending in "\n", ready to be written
	 * back unchanged.
	 */
	Vector<String> vecFileData = null;
	Vector<String> vecCheckPageData;
	Vector<String> vectempCheckPageData;
	Vector<String> vecCmdOut;
	Vector<String> urlData;
	/**
	 * Lines between "//Define" and "//End" in script.capture; genScriptOfCTypeFromLegacyType
	 * writes them to registrations.spec.
	 */
	Vector<String> vecCaptureData;
	/**
	 * BODY lines of the current page's capture entry, held until getDataFromDetailFile emits them
	 * after the main URL attributes.
	 */
	Vector<String> vecBody;
	Vector<String> embeddedUrlData = new Vector<String>();
	Vector<String> embeddata = new Vector<String>();
	Vector<String> vecMainUrlData;
	String[] strMainUrl = null;
	String strMainData = "";
	String strHeader = "";
	Vector<String> vecUrlData;
	/**
	 * Number parsed from the NUM_EMBED line of the last page read from the capture file, e.g.
	 * "NUM_EMBED=3);" gives 3.
	 */
	int num = 0;
	private String strCmdName = "";
	private String strCmdArgs = "";
	/**
	 * Third token of the last new #define in script.h.
	 */
	int numOfPages = 0;

	/**
	 * Pieces of the embedded URL currently being parsed from script.detail: the scheme prefix, the
	 * Host value and the request path. addDetailsValues joins them and clears B and C, together
	 * with the other per-URL fields below.
	 */
	public String urlPartA = "", urlPartB = "", urlPartC = "";
	public String method = "";
	public String version = "";
	public String redirect = "";
	public String location = "";
	public Vector<String> cookie = new Vector<String>();
	public String headers = "";
	public Vector<String> body = new Vector<String>();
	public boolean boolBody = false;
	/**
	 * Cookie names from a "Cookie:" detail line in colon form; addDetailsValues turns the colon
	 * into '=' when it writes them out.
	 */
	String strCookieOutput = "";

	public String userName = "netstorm";
	Boolean bolOpenBraces = false;
	/**
	 * Set by getDataFromCaptureFile when a page's capture entry has a BODY line;
	 * getDataFromDetailFile clears it once it has emitted vecBody.
	 */
	Boolean mainBody = false;

	private String cProjName = ""; // Project
	private String cSubProjName = ""; // Subproject
	private String cScriptName = ""; // Script Name
	private String fileName = ""; // FileName
	private String legacyscriptName = "";
	private PrintStream flowPs;
	private PrintStream initPs;
	private PrintStream exitPs;
	private PrintStream scriptTypePs;
	private PrintStream registrationsPs;
	/**
	 * Chooses whether closeStream closes all five output streams or only the flow stream.
	 */
	private boolean closeStreamflag = false;
	/**
	 * Set when any embedded request uses CONNECT, so a warning is printed at the end of
	 * generation.
	 */
	private boolean connectMethodFound = false;

	/**
	 * Indent width passed to scriptFlowUtils.appendIndent; doubled for the first INLINE_URLS
	 * entry.
	 */
	int indent = 4;

	private static final String C_FILE = "script.c";
	private static final String CAPTURE_FILE = "script.capture";
	private static final String DETAIL_FILE = "script.detail";
	private static final String H_FILE = "script.h";
	ScriptFlowUtils scriptFlowUtils = new ScriptFlowUtils();

	/**
	 * Loads the configuration before any path is built from Config.getWorkPath in parseOption.
	 */
	MigrateScript() {
		Config.loadConfigFile();
		Config.logFilePrefix = "nsu_migrate_script";
	}

	/**
	 * Reads -s legacy path, -d target path, -F flow file, -u user and -D debug. The legacy and
	 * target paths are taken relative to <work path>/scripts/. Returns false only when an
	 * exception escapes, for example a -s value with fewer than three '/' segments, where taking
	 * the third segment throws.
	 */
	public boolean parseOption(String args[]) {
		debugLog(className, "parseOption", "", "", "Method Start.");
		try {
			// -------------------------------------------------------------
			// Declare variables to parse command line arguments
			// ------------------------------------------------------------- 
			int opt = 0;
			boolean legacyScriptSeen = false;
			boolean cTypeScriptSeen = false;
			boolean userNameSeen = false;
			boolean flowNameSeen = false;
			Getopt g = new Getopt(className, args, "s:d:F:u:D");
			while ((opt = g.getopt()) != -1) {
				switch (opt) {
				case 'u':
					userName = getAndCheckOptArg(userNameSeen, opt, g);
					userNameSeen = true;
					debugLog(className, "getAndCheckOptArg", "", "", "Setting the userName = " + userName);
					break;

				case 'd':
					cTypeScriptNameWithProjSubProj = getAndCheckOptArg(cTypeScriptSeen, opt, g);
					cTypeScriptSeen = true;
					cTypeScriptNameWithPath = Config.getWorkPath() + "/scripts/" + cTypeScriptNameWithProjSubProj;
					break;

				case 's':
					legacyScriptNameWithProjSubProj = getAndCheckOptArg(legacyScriptSeen, opt, g);
					legacyScriptSeen = true;
					legacyScriptNameWithPath = Config.getWorkPath() + "/scripts/" + legacyScriptNameWithProjSubProj;
					break;

				case 'F':
					fileName = getAndCheckOptArg(flowNameSeen, opt, g);
					// Adds ".c" only when the name has no ".c" anywhere, so "login" becomes
					// "login.c" while "login.c" and "a.cfg" are left as given.
					if (!fileName.contains(".c")) {
						fileName = fileName + ".c";
					}
					flowNameSeen = true;
					debugLog(className, "parseOption", "", "", "Flow Name");
					break;

				case 'D':
					debugFlag = "on";
					debugLog(className, "getAndCheckOptArg", "", "", "Setting the debug on");
					break;

				case '?':
					debugLog(className, "getAndCheckOptArg", "", "", "Invalid option");
					usage("Invalid option " + (char) g.getOptopt() + " option.");
					break;
				}
			}
			// Both -s and -d are required; usage prints the message and ends the process.
			if (!legacyScriptSeen || !cTypeScriptSeen) {
				usage("Mandatory option is missing");
			}
			// Third path segment of the legacy path, e.g. "proj/sub/oldscript" gives "oldscript",
			// which becomes the default flow file "oldscript.c" when -F is absent.
			legacyscriptName = legacyScriptNameWithProjSubProj.split("/")[2];
			if (!flowNameSeen) {
				fileName = legacyscriptName + ".c";
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	private void usage(String msg) {
		System.out.println("Error: " + msg);
		System.out.println("Error: Usage - nsu_migrate_script [-s Legacy Script Name] [-d  Type  Script Name] [-D to enable debug log]");
		System.exit(-1);
	}

	/**
	 * Ends the process if the option was already seen or its argument is missing or starts with
	 * '-'. The second case catches input such as "-s -d", where getopt took "-d" as the value of
	 * -s.
	 */
	private String getAndCheckOptArg(boolean opSeen, int op, Getopt g) {
		debugLog(className, "getAndCheckOptArg", "", "", "Method called. opt = " + op);
		if (opSeen) {
			usage("Duplicate " + (char) op + " option.");
		}
		String str = g.getOptarg();
		if (str == null || str.startsWith("-")) {
			usage("Invalid option argument - " + str + ", for option " + (char) op);
		}
		debugLog(className, "getAndCheckOptArg", "", "", "Argument for option " + op + " is " + str);
		return str;
	}

	/**
	 * The prefix and errorType arguments are accepted but not printed.
	 */
	public void debugLog(String clsName, String mthName, String prefix, String errorType, String err) {
		if (!debugFlag.equals("on")) {
			return;
		}
		System.out.println((getDateTime() + '|' + clsName + "|" + mthName + '|' + err));
	}

	/**
	 * Calendar.MONTH is zero-based, hence +1. HOUR is the 12-hour field and nothing is
	 * zero-padded, so 7 March at 14:05:09 prints as "3/7 2:5:9".
	 */
	private String getDateTime() {
		Calendar calendar = Calendar.getInstance();
		String monthAndDay = (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH);
		String hrsMinSec = calendar.get(Calendar.HOUR) + ":" + calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND);
		return (monthAndDay + " " + hrsMinSec);
	}

	/**
	 * Expects exactly "project/subproject/script"; fewer than three segments throws
	 * ArrayIndexOutOfBoundsException, which is not caught here, because main calls this before the
	 * format check.
	 */
	public void extractScriptProjectSubProject(String scriptProjSubProj) {
		debugLog(className, "exctractScriptProjectSubProject", "", "", "Method Starts = ");
		String str[] = scriptProjSubProj.split("/");
		cProjName = str[0];
		cSubProjName = str[1];
		cScriptName = str[2];
	}

	/**
	 * Collects page names in file order from "#define NAME NUMBER" lines of script.h, skipping
	 * names already seen. A missing file gives an empty list, so no pages are generated. Any
	 * exception is printed and the names found so far are returned.
	 */
	public Vector<String> getPageListFromScriptHeaderFile(String fileName) {

		BufferedReader br1 = null;
		Vector<String> vecPageNames = new Vector<String>();
		String[] scriptDetail = null;
		String strLine = "";
		try {
			debugLog(className, "getpageLIstFromH", "", "", "Method Start. Script Name = " + legacyScriptNameWithProjSubProj);

			File fileH = new File(fileName + "/" + H_FILE);
			if (!fileH.exists()) {
				debugLog(className, "getpageLIstFromH", "", "", H_FILE + " file not found. Script Name = " + legacyScriptNameWithProjSubProj);
			} else {
				br1 = new BufferedReader(new FileReader(fileH));
				while ((strLine = br1.readLine()) != null) {
					if (strLine.trim().startsWith("#define")) {
						// Splits on single spaces, so the name is token 1 and the number token 2
						// only when they are separated by exactly one space.
						scriptDetail = strLine.trim().split(" ");
						if (!vecPageNames.contains(scriptDetail[1])) {
							vecPageNames.add(scriptDetail[1]);
							numOfPages = Integer.parseInt(scriptDetail[2]);
							debugLog(className, "getPageList", "", "", "Page name." + scriptDetail[1]);
						} else {
							debugLog(className, "getPageList", "", "", "Duplicate Page names in script.");
						}
					}
				}
				br1.close();

			}
		} catch (Exception e) {
			System.err.println("Error: " + e.getMessage());
		}

		return vecPageNames;
	}


	/**
	 * Checks in turn the legacy directory, script.c, script.capture, script.detail and
	 * temp/changed_url.txt, returning false at the first one missing.
	 */
	public boolean isFileExists() {
		debugLog(className, "isFileExists", "", "", "Method Start.");
		if (!new File(legacyScriptNameWithPath).exists()) {
			debugLog(className, "isFileExists", "", "", legacyScriptNameWithProjSubProj + " script not exists");
			return false;
		}
		if (!new File(legacyScriptNameWithPath + "/" + C_FILE).exists()) {
			debugLog(className, "isFileExists", "", "", legacyScriptNameWithProjSubProj + " script not exists");
			return false;
		}
		if (!new File(legacyScriptNameWithPath + "/" + CAPTURE_FILE).exists()) {
			debugLog(className, "isFileExists", "", "", "In" + legacyScriptNameWithProjSubProj + CAPTURE_FILE + " script not exists");
			return false;
		}
		if (!new File(legacyScriptNameWithPath + "/" + DETAIL_FILE).exists()) {
			debugLog(className, "isFileExists", "", "", "In" + legacyScriptNameWithProjSubProj + DETAIL_FILE + "not exists");
			return false;

		}
		if (!new File(legacyScriptNameWithPath + "/temp/" + "changed_url.txt").exists()) {
			debugLog(className, "isFileExists", "", "", legacyScriptNameWithProjSubProj + " changed_url.txt not exists");
			return false;

		}
		return true;
	}

	/**
	 * Reads the changed_url.txt already copied under the new script's temp/<flow> directory, so it
	 * must run after the temp copy. Mentions of script.capture or script.detail are renamed to
	 * scriptName, e.g. "login.c". Lines that mention script.c but neither of the other two are
	 * dropped.
	 */
	public Vector modifyChangedUrl(String scriptPath, String scriptName) {

		String strLine = "";
		String str = "";

		vecFileData = new Vector<String>();

		try {
			debugLog(className, "modify_changed_url_txt", "", "", "Method Start");
			brForChangedUrl = new BufferedReader(new FileReader(scriptPath + "/temp/" + getFileNameWithoutExtention(scriptName) + "/changed_url.txt"));
			while ((strLine = brForChangedUrl.readLine()) != null) {
				// "script.capture" itself contains "script.c", so capture lines enter this branch
				// and are handled by its first case.
				if (strLine.contains(CAPTURE_FILE) || strLine.contains(DETAIL_FILE) || strLine.contains(C_FILE)) {
					if (strLine.contains(CAPTURE_FILE)) {
						str = strLine.replace(CAPTURE_FILE, scriptName);
						vecFileData.addElement(str + "\n");
					} else if (strLine.contains(DETAIL_FILE)) {
						str = strLine.replace(DETAIL_FILE, scriptName);
						vecFileData.addElement(str + "\n");
					}
				} else {
					vecFileData.addElement(strLine + "\n");
				}
			}
			brForChangedUrl.close();

		} catch (Exception e) {
			e.printStackTrace();
			System.err.println("Error: " + e.getMessage());
		}
		return vecFileData;
	}

	/**
	 * Scans script.c for the pre_page_<page> and check_page_<page> functions. The pre_page body is
	 * gathered up to its "return NS_USE_CONFIGURED_THINK_TIME;" line. The check_page body is
	 * gathered differently depending on whether a next page exists: for the last page it goes into
	 * vecCheckPageData up to its return line; otherwise it goes into vectempCheckPageData up to
	 * the next pre_page function. Blank and comment lines are skipped throughout.
	 */
	public void getDataFromCFile(String fileName, String pageName, String nextPageName) {
		String strLine = "";
		String prePageFunc = "";
		vecPrePageData = new Vector<String>();
		vecCheckPageData = new Vector<String>();
		vectempCheckPageData = new Vector<String>();
		try {
			debugLog(className, "getDataFromCFile", "", "", "Method Start");
			brForC = new BufferedReader(new FileReader(legacyScriptNameWithPath + "/" + C_FILE));
			while ((strLine = brForC.readLine()) != null) {
				if (strLine.startsWith("//") || strLine.trim().equals(""))
					continue;
				if (strLine.contains("pre_page_" + pageName + "(")) {
					if (strLine.contains("{")) {
						// Brace on the header line: body lines start immediately.
						while (((strLine = brForC.readLine()) != null) && !(strLine.trim().equals("return NS_USE_CONFIGURED_THINK_TIME;"))) {
							vecPrePageData.add(strLine);
						}
					} else {
						// Brace on its own line: that line is read and discarded before
						// collecting.
						brForC.readLine();
						while (((strLine = brForC.readLine()) != null) && !strLine.trim().equals("return NS_USE_CONFIGURED_THINK_TIME;")) {
							vecPrePageData.add(strLine);
						}
					}

				}
				if (strLine.contains("check_page_" + pageName + "(")) {
					if (strLine.contains("{")) {
						while ((strLine = brForC.readLine()) != null) {
							if (!strLine.trim().equals("") && !strLine.trim().startsWith("//")) {
								// With a following page, collection runs into the start of the
								// next pre_page function, so the tail of check_page is included;
								// the caller later drops the last two lines.
								if (!nextPageName.equals("")) {
									if (!strLine.contains("pre_page_"))
										vectempCheckPageData.add(strLine);
									else
										break;
								} else {
									// Last page: stops at the first line containing "return",
									// which is not kept.
									if (!strLine.contains("return"))
										vecCheckPageData.add(strLine);
									else
										break;
								}
							}
						}
					} else {
						brForC.readLine();
						while ((strLine = brForC.readLine()) != null) {
							if (!strLine.trim().equals("") && !strLine.trim().startsWith("//")) {
								if (nextPageName != "") {
									// In this layout only the next page's own pre_page header
									// stops collection, unlike the brace-on-header case above,
									// which stops at any pre_page_.
									if (!strLine.contains("pre_page_" + nextPageName + "("))
										vectempCheckPageData.add(strLine);
									else
										break;
								} else {
									if (!strLine.contains("return"))
										vecCheckPageData.add(strLine);
									else
										break;
								}
							}
						}
					}

				}
			}
			brForC.close();

		} catch (Exception e) {
			e.printStackTrace();
			System.err.println("Error: " + e.getMessage());
		}
	}

	/**
	 * Re-reads the whole script.capture on every call. It refills vecCaptureData from every
	 * //Define...//End block, then gathers the lines after "web_url (<page>," up to NUM_EMBED or
	 * next_page into urlData. BODY lines go to vecBody and set mainBody. An empty pageName matches
	 * no web_url line, so the call made with "" only harvests vecCaptureData.
	 */
	public void getDataFromCaptureFile(String fileName, String pageName) {
		
		String data = "";
		String data1 = "";
		String fData = "";
		
		urlData = new Vector<String>();
		vecCaptureData = new Vector<String>();
		vecBody = new Vector<String>();
		try {
			debugLog(className, "getDataFromCaptureFile", "", "", "Method Start");
			brForCapture = new BufferedReader(new FileReader(legacyScriptNameWithPath + "/" + CAPTURE_FILE));

			fData = "";
			while ((fData = brForCapture.readLine()) != null) {
				try {

					// The //Define marker itself starts with "//", so after its block is read the
					// marker line is skipped by the comment check below.
					if (fData.contains("//Define")) {
						while (((strLine = brForCapture.readLine()) != null) && (!strLine.contains("//End"))) {
							vecCaptureData.add(strLine);
						}
					}
				} catch (Exception e) {
					debugLog(className, "getDataFromCaptureFile", "", "", "Syntax error in script.captureFile");
					System.out.println("Syntax Error in Script.capture File");
				}

				if (fData.trim().startsWith("//") || fData.trim().equals(""))
					continue;
				// Matching needs the exact text "web_url (" followed by the page name and a comma.
				if (fData.contains("web_url (" + pageName + ",")) {

					while ((data = brForCapture.readLine()) != null) {

						if (data.trim().startsWith("//"))
							continue;
						if (!data.contains("BODY")) {
							if (data.contains("NUM_EMBED")) {
								data1 = data.trim();
								// Takes the text between '=' and ");", e.g. "NUM_EMBED=2);" gives
								// 2; a line without ");" throws and is reported by the outer
								// handler.
								num = (Integer.parseInt(data1.substring(data1.indexOf("=") + 1, data1.indexOf(");"))));
								break;
							} else if (data.contains("next_page")) {
								break;
							} else {
								urlData.add(data);
							}
						} else {
							// From the first BODY line on, every line up to NUM_EMBED is treated
							// as body, including lines that are not BODY entries.
							mainBody = true;
							vecBody.add(data);

							while (((fData = brForCapture.readLine()) != null)) {
								if (!fData.contains("NUM_EMBED"))
									vecBody.add(fData);

								else {
									data1 = fData.trim();
									num = (Integer.parseInt(data1.substring(data1.indexOf("=") + 1, data1.indexOf(");"))));
									break;
								}
							}
						}
					}
				}
			}
			brForCapture.close();
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println("Error: " + e.getMessage());
		}

	}

	public Vector<String> appendCaptureDataToFlow(String fileName, String pageName) {
		String str1 = "";
		vecUrlData = new Vector<String>();
		vecMainUrlData = new Vector<String>();
		String strData = null;
		try {
			debugLog(className, "appendCaptureDataToFlow", "", "", "Method Start");
			getDataFromCaptureFile(fileName, pageName);

			Iterator<String> it = urlData.iterator();
			String data = "";
			while (it.hasNext()) {
				str1 = "\n" + it.next();
				vecUrlData.add(str1);
			}
			for (int i = 0; i < vecUrlData.size(); i++) {
				strData = vecUrlData.get(i).toString().replaceAll(",", " ");
				// The check runs on the trimmed text after commas are removed, so "METHOD=GET," is
				// also dropped.
				if (!strData.trim().equals("METHOD=GET")) {
					if (strData.contains("\"")) {
						strData = strData.replace("\"", "\\\"");
					}
					vecMainUrlData.add("\"" + strData.trim());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println("Error: " + e.getMessage());
		}
		return vecMainUrlData;
	}

	/**
	 * Builds the ns_web_url attribute lines for one page from script.detail. It skips to the
	 * "--PAGE <page>" marker, compared case-insensitively as a substring. The next line supplies
	 * main-URL fields, then COOKIE and body entries follow. Later "---- HTTP/HTTPS/TX" blocks each
	 * become an inline URL, until "--Page" or end of file. Any exception yields an empty vector.
	 */
	@SuppressWarnings("deprecation")
	public Vector<String> getDataFromDetailFile(String fileName, String pageName, boolean done) {
		detailData = new Vector<String>();
		int numofLines = 0;
		// These flags hold state across lines of one call and are reset for each page, whereas
		// urlPartA keeps its value between calls.
		pageFound = false;
		embeddedURL = false;
		cookieFlag = false;
		attMainURLFound = false;

		try {
			final String[] headersType = { "Accept-Charset", "Accept-Encoding", "X-Flash-Version", "Accept-Language", "Accept", "Set-Cookie", "Cookie", "Content-Length", "Content-Type", "Referrer", "Upgrade", "User-Agent", "X-Requested-With", "X-Forwarded-For", "X-Forwarded-Host", "X-Forwarded-Server", "X-Wap-Profile", "X-Wap-Profile-Diff", "NUM_", "UA-CPU", "Warning", "Location", "Authorization", "Cache-Control", "Connection", "Date", "Expect", "From", "Host", "If-Match", "If-Modified-Since", "If-None-Match", "If-Range", "If-Unmodified-Since", "Max-Forwards", "Pragma", "Proxy-Authorization", "Range", "TE", "Via", "Code", "Status", "Accept-Ranges", "Age", "Allow", "Content-Encoding", "Content-Language", "Content-Location", "Content-Disposition", "Content-MD5", "Content-Range", "ETag", "Expires", "Last-Modified", "Link", "P3P", "Refresh", "Retry-After", "Server", "Trailer", "Transfer-Encoding", "Vary", "WWW-Authenticate" };
			debugLog(className, "getDataFromDetailFile", "", "", "Method Start");
			File file = new File(legacyScriptNameWithPath + "/" + DETAIL_FILE);
			BufferedReader br = new BufferedReader(new FileReader(file));

			while ((strLine = br.readLine()) != null) {

				if (strLine.trim().startsWith("//") || strLine.trim().equals(""))
					continue;

				if (!pageFound) {

					if (strLine.toUpperCase().contains("--PAGE " + pageName.toUpperCase())) {
						pageFound = true;
						debugLog(className, "getDataFromDetailFile", "", "", "Method Start");
					}
					continue;
				} else {
					if (!attMainURLFound) {
						debugLog(className, "getDataFromDetailFile", "", "", "attributes of Main URL found.");
						attMainURLFound = true;

						// Fields after the first are quoted in order. Field 2 has PRE_CB renamed
						// to PreURLCallback, field 3 has POST_CB renamed to PostURLCallback, and
						// field 4 gets ';' inside its quotes. Field 0 is not used, and nothing is
						// added when there is only one field.
						String details[] = rptUtilsBean.split(strLine.trim(), ";");
						if (details.length > 1) {
							if (details.length > 1) {
								debugLog(className, "getDataFromDetailFile", "", "", "Method Start");
								detailData.add("\"" + details[1] + "\",");
							}
							if (details.length > 2) {
								debugLog(className, "getDataFromDetailFile", "", "", "Method Start");
								detailData.add("\"" + details[2].replace("PRE_CB", "PreURLCallback") + "\",");
							}
							if (details.length > 3) {
								debugLog(className, "getDataFromDetailFile", "", "", "Method Start");
								detailData.add("\"" + details[3].replace("POST_CB", "PostURLCallback") + "\",");
							}
							if (details.length > 4) {
								debugLog(className, "getDataFromDetailFile", "", "", "detailData4 =" + detailData);
								detailData.add("\"" + details[4] + ";\",");
							}
						}
						continue;

					} else {
						// The body from the capture file is written right after the main-URL
						// cookie, each line cut at its first comma; a body line with no comma
						// makes substring throw, and the whole page result becomes empty.
						if (strLine.trim().startsWith("COOKIE")) {
							cookieFlag = true;
							detailData.add(makeCookieString(strLine, true));
							if (mainBody) {
								mainBody = false;
								if (vecBody.size() != 0) {
									Iterator<String> it = vecBody.iterator();
									String str = "";
									while (it.hasNext()) {
										str = it.next().trim();
										detailData.add("\"" + str.substring(0, str.indexOf(",")) + "\",");
									}
								}
							}
							continue;
						} else {
							// Without a COOKIE line, the body is written on the first line after
							// the attributes, and that line is not parsed further.
							if ((!cookieFlag) && mainBody) {
								if (mainBody) {
									mainBody = false;
									if (vecBody.size() > 0) {
										Iterator<String> it = vecBody.iterator();
										String str = "";
										while (it.hasNext()) {
											str = it.next().trim();
											detailData.add("\"" + str.substring(0, str.indexOf(",")) + "\",");
										}
									}
								}
								continue;
							} else {
								// Case-sensitive "--Page" marks the start of the next page and
								// ends this one.
								if (strLine.trim().contains("--Page")) {

									break;
								} else {

									if (!embeddedURL) {
										if (!(strLine.trim().equals("")) && !(strLine.trim().startsWith("//"))) {
											// The first URL marker only opens the inline list.
											// "---- HTTPS" is tested first because it also
											// contains "---- HTTP", and TX lines use the http
											// prefix.
											if (strLine.toUpperCase().contains("---- HTTPS") || strLine.toUpperCase().contains("---- HTTP") || strLine.toUpperCase().contains("---- TX")) {
												embeddedURL = true;
												if (strLine.toUpperCase().contains("---- HTTPS")) {
													urlPartA = "INLINE_URLS,\n" + scriptFlowUtils.appendIndent(indent + indent) + "\"URL=https://";
												} else {
													urlPartA = "INLINE_URLS,\n" + scriptFlowUtils.appendIndent(indent + indent) + "\"URL=http://";
												}
												if (strLine.toUpperCase().contains("REDIRECT")) {
													// Tokens after REDIRECT: the first is widened Y to
													// YES (e.g. "REDIRECT=Y" to "REDIRECT=YES");
													// location is token 3 when TX_RAT and LOCATION both
													// appear, otherwise token 1.
													String str = strLine.substring(strLine.toUpperCase().indexOf("REDIRECT"));
													String str1[] = str.trim().split(" ");
													if (str1[0].toUpperCase().contains("Y")) {
														redirect = str1[0].replaceAll("Y", "YES");
													}
													if ((str.contains("TX_RAT")) && (str.contains("LOCATION"))) {
														location = str1[3];
													} else {
														location = str1[1];
													}
													if (location.startsWith(":")) {
														location = location.substring(1);
													}
													// Every colon is turned into '=', after one leading
													// colon is removed.
													location = location.replace(":", "=");
												}
											} else {
												if (strLine.contains("Cookie")) {
													strCookieOutput = makeCookieString(strLine, false);
												} else if (strLine.contains("----")) {
												} else if (strLine.trim().startsWith("//")) {
												}
											}
										}
									} else {
										// Each later marker first flushes the URL collected so far
										// with a trailing comma after END_INLINE, then starts a
										// new one without the INLINE_URLS prefix.
										if (strLine.toUpperCase().contains("---- HTTPS") || strLine.toUpperCase().contains("---- HTTP") || strLine.toUpperCase().contains("---- TX")) {
											addDetailsValues(false);
											String inlineUrls = scriptFlowUtils.appendIndent() + "INLINEURLS,";
											if (strLine.toUpperCase().contains("---- HTTPS")) {
												urlPartA = scriptFlowUtils.appendIndent() + "\"URL=https://";
											} else {
												urlPartA = scriptFlowUtils.appendIndent() + "\"URL=http://";
											}
											if (strLine.toUpperCase().contains("REDIRECT")) {
												String str = strLine.substring(strLine.toUpperCase().indexOf("REDIRECT"));
												String str1[] = str.trim().split(" ");
												if (str1[0].toUpperCase().contains("Y")) {
													redirect = str1[0].replaceAll("Y", "YES");
												}
												if ((str.toUpperCase().contains("TX_RAT")) && (str.toUpperCase().contains("LOCATION"))) {
													location = str1[3];
												} else {
													location = str1[1];
												}
											}
										} else if (!strLine.contains("----") && !(strLine.trim().equals(""))) {
											if (strLine.toUpperCase().trim().startsWith("GET") || strLine.toUpperCase().trim().startsWith("POST") || strLine.trim().startsWith("CONNECT") || strLine.toUpperCase().trim().startsWith("PUT") || strLine.toUpperCase().trim().startsWith("TRACE") || strLine.toUpperCase().trim().startsWith("DELETE") || strLine.toUpperCase().trim().startsWith("OPTIONS") || strLine.toUpperCase().trim().startsWith("HEAD")) {
												if (strLine.toUpperCase().trim().startsWith("POST")) {
													method = "METHOD=POST";
												} else if (strLine.toUpperCase().trim().startsWith("PUT")) {
													method = "METHOD=PUT";
												} else if (strLine.contains("CONNECT")) {
													method = "METHOD=CONNECT";
													connectMethodFound = true;
													continue;
												} else if (strLine.toUpperCase().trim().startsWith("DELETE")) {
													method = "METHOD=DELETE";
												} else if (strLine.toUpperCase().trim().startsWith("TRACE")) {
													method = "METHOD=TRACE";
												} else if (strLine.toUpperCase().trim().startsWith("OPTIONS")) {
													method = "METHOD=OPTIONS";
												} else if (strLine.toUpperCase().trim().startsWith("HEAD")) {
													method = "METHOD=HEAD";
												}
												// For "GET /index.html HTTP/1.0" this gives
												// "/index.html" and version "1.0". The indices come
												// from the untrimmed line, so leading whitespace
												// would shift them. A version of 1.1 is not written.
												urlPartC = strLine.trim().substring(strLine.toUpperCase().indexOf("/"), strLine.indexOf("HTTP") - 1);
												String[] httplineTokens = strLine.trim().substring((strLine.indexOf("HTTP"))).trim().split("/");
												if (!httplineTokens[1].equals("1.1")) {
													version = httplineTokens[1];
												}
											} else if (strLine.trim().split(":")[0].trim().equalsIgnoreCase("Host")) {
												urlPartB = strLine.trim().substring(strLine.trim().indexOf(":") + 2);
											} else if (strLine.contains("Cookie")) {
												strCookieOutput = makeCookieString(strLine, false);
											} else {
												// Lines starting with any listed header name are
												// joined into one HEADER string separated by
												// `","HEADER=`. count starts at zero for every line,
												// so each match is appended. A line matching no name
												// is kept as a BODY entry.
												int count = 0;
												for (int i = 0; i < headersType.length; i++) {
													if (strLine.trim().startsWith(headersType[i])) {
														if (headers.equals("")) {
															count++;
															if (strLine.contains("\"")) {
																strLine = strLine.replace("\"", "\\\"");
															}
															headers = "HEADER=" + strLine;
															break;
														} else if (count == 0) {
															count++;
															if (strLine.contains("\"")) {
																strLine = strLine.replace("\"", "\\\"");
															}
															headers = headers + "\",\"HEADER=" + strLine;
															break;
														}
													} else if (i == headersType.length - 1) {
														// Lines that match no known header are treated as request body
														body.add(scriptFlowUtils.appendIndent() + "\"BODY=" + strLine);
														break;
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			br.close();
			// Flushes the last pending inline URL, marking it as the final one.
			if (!urlPartA.equals(""))
				addDetailsValues(true);

			return detailData;
		} catch (Exception e) {
			e.printStackTrace();
			return new Vector<String>();
		}
	}

	public void addDetailsValues(boolean Done) {

		String strDetails = "";
		// The URL is written only when both host and path are known; CONNECT replaces it with
		// scheme and host only.
		if (!urlPartB.trim().equals("") && !urlPartC.trim().equals(""))
			strDetails = urlPartA + urlPartB + urlPartC + "\"";
		if (method.equals("METHOD=CONNECT"))
			strDetails = urlPartA + urlPartB + "\"";
		if (!method.equals(""))
			strDetails = strDetails + ",\"" + method + "\"";
		if (!version.equals(""))
			strDetails = strDetails + ",\"" + version + "\"";
		if (!redirect.equals(""))
			strDetails = strDetails + ",\"" + redirect + "\"";
		if (!location.equals(""))
			strDetails = strDetails + ",\"" + location + "\"";
		// The cookie string already ends in a comma, which is why the header below gets no leading
		// comma when a cookie is present.
		if (!strCookieOutput.equals(""))
		{
			strDetails = strDetails + "," + strCookieOutput.replace(":", "=");
		}
		if (!headers.equals("")) {
			if (strCookieOutput.equals("")) {
				strDetails = strDetails + ",\"" + headers + "\"";
			} else {
				strDetails = strDetails + "\"" + headers + "\"";
			}
		}
		if (body.size() > 0)
			strDetails = strDetails + ",";
		detailData.add(strDetails);
		String str = "";
		// Only the final URL of a page omits the comma after END_INLINE.
		if (Done)
			str = " END_INLINE";
		else
			str = " END_INLINE,";
		// Without body lines, END_INLINE is appended to the entry just added, provided that entry
		// is not empty.
		if ((body != null) && (body.size() > 0)) {
			for (int i = 0; i < body.size(); i++) {
				if (i == body.size() - 1) {
					detailData.add(body.get(i).toString() + "\",");
				} else {
					detailData.add(body.get(i).toString());
				}
			}
			detailData.add(scriptFlowUtils.appendIndent() + str);
		} else if (!strDetails.equals(""))
			detailData.set(detailData.size() - 1, detailData.get(detailData.size() - 1) + "," + str);
		urlPartB = "";
		urlPartC = "";
		method = "";
		version = "";
		redirect = "";
		strCookieOutput = "";
		location = "";
		cookie = new Vector<String>();
		headers = "";
		body = new Vector<String>();
		boolBody = false;
	}

	/**
	 * Keeps only cookie names, e.g. "Cookie: a=1; b=2" with OpenBraces false gives
	 * `"COOKIE:a;b;",`. With true the separator is '=' rather than ':', as in "COOKIE=a=1;b=2",
	 * which gives `"COOKIE=a;b;",`.
	 */
	public String makeCookieString(String strLine, boolean OpenBraces) {
		String strCookie = "";
		String strKeyword = "\"COOKIE";
		String colon = "=";
		if (!OpenBraces)
			colon = ":";
		strKeyword = strKeyword + colon;
		// The position of the first separator is found on the untrimmed line but applied to the
		// trimmed one, so the cut assumes no leading whitespace.
		strCookie = strLine.trim().substring(strLine.toUpperCase().indexOf(colon) + 1).trim();
		String[] arrOfStr = strCookie.trim().split(";");
		String s = "";
		for (int j = 0; j < arrOfStr.length; j++) {
			s = arrOfStr[j].trim();
			// Only the part before the first '=' is kept, with quotes escaped.
			String a[] = s.trim().split("=");
			if (a[0].contains("\"")) {
				a[0] = a[0].replace("\"", "\\\"");
			}
			if (j == 0) {
				strKeyword = strKeyword + a[0];
			} else {
				strKeyword = strKeyword + ";" + a[0];
			}
		}
		strKeyword = strKeyword + ";\",";
		return strKeyword;
	}

	/**
	 * Prints to stderr and ends the process; callers never continue after it.
	 */
	private void showError(String err) {
		System.err.println(err);
		System.exit(-1);
	}

	/**
	 * Removes text from the last dot, so "login.c" gives "login", "a.b.c" gives "a.b" and
	 * ".hidden" gives "".
	 */
	private String getFileNameWithoutExtention(String fileName) {
		String tmpFlowName;
		int index = fileName.lastIndexOf(".");
		if (index == -1)
			tmpFlowName = fileName;
		else
			tmpFlowName = fileName.substring(0, index);
		return tmpFlowName;
	}

	/**
	 * Checks the "project/subproject/script" format of the argument. The existence check and the
	 * script-name check use the C-type target fields, whatever path is passed in.
	 */
	public void isValidProjectSubProjectName(String scriptWithProjName) {
		debugLog(className, "isValidProjectSubProjectName", "", "", "Method Starts. scriptWithProjName = " + scriptWithProjName);
		try {
			// The script part allows 1 to 32 characters here, but isValidScriptName then limits it
			// to 31.
			Pattern p = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_]*[/][a-zA-Z][a-zA-Z0-9_]*[/][.a-zA-Z][a-zA-Z0-9_]{0,31}$");
			Matcher m = p.matcher(scriptWithProjName);
			if (!m.matches()) {
				showError("'Project/Subproject/<ScriptName>' is not given valid format.\r\nFirst character must be alpha for project, subproject and script(script name can also have '.' as first character). Script name is of maximum 32 characters. Other characters are Alpha, Numeric or Underscore");
			}
			// Check whether the C type script already exists; if so, mark it as a new flow.
			File fScriptNameCType = new File(cTypeScriptNameWithPath);
			if (fScriptNameCType.exists()) {
				debugLog(className, "isValidProjectSubProjectName", "", "Script ", "+ getFileNameWithoutExtention(fileName)+");
				newflowflag = true;
			}
			// Uses cScriptName, so extractScriptProjectSubProject must have run first.
			isValidScriptName(cScriptName);
		} catch (Exception e) {
			debugLog(className, "isValidProjectSubProjectName", "", "", "Exception in isValidProjectSubProjectName scriptWithProjName = " + scriptWithProjName);
			showError("Exception in validating project and subproject");
		}
	}

	/**
	 * Ends the process if the name exceeds 31 characters or starts with something other than a
	 * letter or '.', or holds characters other than letters, digits and '_'.
	 */
	public void isValidScriptName(String scriptName) {

		debugLog(className, "isValidScriptName", "", "", "Method Starts and Validate The script  " + scriptName);
		if (scriptName.length() > 31) {
			showError("Script Name should be limited to 31 characters");
		}
		Pattern p = Pattern.compile("^[.a-zA-Z][a-zA-Z0-9_]{0,31}$");
		Matcher m = p.matcher(scriptName);
		if (!m.matches()) {
			showError("Script Name Can only have alphanumeric characters, . or _, in its name");
		}
	}

	/**
	 * Describes the new C script, with one flow named after the flow file without extension, and
	 * has RunLogic write its default run logic file. It depends on the project fields set by
	 * extractScriptProjectSubProject.
	 */
	public void createRunlogicDefaultFiles() {

		debugLog(className, "createRunlogicDefaultFiles", "", "", "Method Starts.");
		ScriptFlowData sfd = new ScriptFlowData();
		sfd.setScriptType("C");
		sfd.setProjName(cProjName);
		sfd.setSubProjName(cSubProjName);
		sfd.setScriptName(cScriptName);
		Vector<String> flowVector = new Vector<String>();
		flowVector.add(getFileNameWithoutExtention(fileName));
		sfd.setAllFlowNames(flowVector);
		sfd.setScriptAbsolPath(cTypeScriptNameWithPath);
		RunLogic runLogic = new RunLogic();
		runLogic.createDefaultRunLogicFile(sfd);
	}

	/**
	 * Creates the target script and writes every file. Steps run in this order: directories and
	 * empty files, run logic, dump and temp copies, flow header, registrations, init/exit/type
	 * files, one ns_web_url block per page, closing brace, then the changed_url rewrite. Every
	 * return path yields false, and main ignores the result.
	 */
	public boolean genScriptOfCTypeFromLegacyType(String cTypeScriptName, String strPage, String cmdName) throws IOException {
		debugLog(className, "genScriptOfCTypeFromLegacyType", "", "", "Method Start");
		FileOutputStream registrationsFos = null;
		FileOutputStream initFos = null;
	
		FileOutputStream exitFos = null;
		FileOutputStream scriptTypeFos = null;
		String strPageName = null ;
		
	    new ScriptFlowUtils();
		FileOutputStream l_objIndexFOS = null;
		CmdExec cmdExec = new CmdExec();
		File fScriptPath = new File(cTypeScriptNameWithPath);
		// mkdirs returns false when the directory already exists, so an existing target ends the
		// process here.
		if (!fScriptPath.mkdirs()) {
			showError("Cannot create Script with name " + cTypeScriptName);
		}

		File fFlowFile = new File(cTypeScriptNameWithPath + "/" + fileName);
		File fInitFile = new File(cTypeScriptNameWithPath + "/" + "init_script.c");
		File fExitFile = new File(cTypeScriptNameWithPath + "/" + "exit_script.c");
		File fScriptTypeFile = new File(cTypeScriptNameWithPath + "/" + ".script.type");
		File fRegistrationsFile = new File(cTypeScriptNameWithPath + "/" + "registrations.spec");

		try {
			debugLog(className, "genScriptOfCTypeFromLegacyType", "", "", "Creating the file");
			// createNewFile is false for a file that already exists, which also ends the process.
			if (!(fFlowFile.createNewFile() && fRegistrationsFile.createNewFile() && fInitFile.createNewFile() && fExitFile.createNewFile() && fScriptTypeFile.createNewFile())) {
				showError("Cannot create script files.");
			}
		} catch (IOException e) {
			showError("Exception in creating files.");
			debugLog(className, "genScriptOfCTypeFromLegacyType", "", "", "Exception in creating files:" + e);
			return false;
		}

		FileOutputStream flowFos;
		try {
			debugLog(className, "genScriptOfCTypeFromLegacyType", "", "", "Creating FileOutputStream for all files");
			flowFos = new FileOutputStream(fFlowFile);
			
			 initFos = new FileOutputStream(fInitFile);
			exitFos = new FileOutputStream(fExitFile);
			scriptTypeFos = new FileOutputStream(fScriptTypeFile);
		    registrationsFos = new FileOutputStream(fRegistrationsFile);
		} catch (FileNotFoundException e1) {
			showError("Exception in creating stream for files.");
			debugLog(className, "genScriptOfCTypeFromLegacyType", "", "", "Exception in creating stream for files:" + e1);
			return false;
		}

		debugLog(className, "genScriptOfCTypeFromLegacyType", "", "", "Creating PrintStream for all files");
		flowPs = new PrintStream(flowFos);
		 initPs = new PrintStream(initFos);
		 exitPs = new PrintStream(exitFos);
		 registrationsPs = new PrintStream(registrationsFos);
		 scriptTypePs = new PrintStream(scriptTypeFos);
		
		String strValue;
		// Create runlogic files
		createRunlogicDefaultFiles();
		
		// Here we are handling dump dir.
		if(!(new File(cTypeScriptNameWithPath + "/" + "dump/" + getFileNameWithoutExtention(fileName) + "").mkdirs()))
		{
			// The copy commands below run only after the directory exists.
			Log.errorLog(className, "onSessionStart", "", "", "Error in creating dump dir");
			return false;
		}
		
		String dumpdir = cTypeScriptNameWithPath + "/" + "dump/" + getFileNameWithoutExtention(fileName) + "/";

		// Copies the legacy dump tree into dump/<flow>, then runs chmod, chown and chgrp on it
		// through CmdExec with userName and "root" as the last two arguments.
		strCmdName = "cp";
		strCmdArgs = "-rf" + " " + legacyScriptNameWithPath + "/" + "dump" + "/" + "*" + " " + dumpdir;
		vecCmdOut = cmdExec.getResultByCommand(strCmdName, strCmdArgs, 1, userName, "root");
		strCmdName = "chmod";
		strCmdArgs = " +x " + dumpdir;
		vecCmdOut = cmdExec.getResultByCommand(strCmdName, strCmdArgs, 1, userName, "root");
		strCmdName = "chown";
		strCmdArgs = " " + "netstorm" + " " + dumpdir;
		vecCmdOut = cmdExec.getResultByCommand(strCmdName, strCmdArgs, 1, userName, "root");
		strCmdName = "chgrp";
		strCmdArgs = " " + "netstorm" + " " + dumpdir;
		vecCmdOut = cmdExec.getResultByCommand(strCmdName, strCmdArgs, 1, userName, "root");

		// Here we are handling temp dir.
		File ftampDir = new File(cTypeScriptNameWithPath + "/" + "temp/" + getFileNameWithoutExtention(fileName) + "");
		// The temp copy must precede modifyChangedUrl, which reads changed_url.txt from this
		// directory.
		if(!ftampDir.mkdirs())
		{
			Log.errorLog(className, "onSessionStart", "", "", "Error in creating dump dir");
			return false;
		}
		String temppdir = cTypeScriptNameWithPath + "/" + "temp/" + getFileNameWithoutExtention(fileName) + "/";
		if ((ftampDir != null)) {
			debugLog(className, "createFlowFile", "", "", "copy dump directory to legacy script to c type Script");		
			strCmdName ="cp";
			strCmdArgs ="-rf"+" "+ legacyScriptNameWithPath + "/" + "temp" + "/" +"*"+" "+ temppdir;
			vecCmdOut = cmdExec.getResultByCommand(strCmdName, strCmdArgs, 1, userName, "root");
			strCmdName ="chmod";
			strCmdArgs =" +x " + temppdir;
			vecCmdOut = cmdExec.getResultByCommand(strCmdName, strCmdArgs, 1, userName, "root");
			strCmdName ="chown";
			strCmdArgs =" "+"netstorm"+" "+ temppdir;
			vecCmdOut = cmdExec.getResultByCommand(strCmdName, strCmdArgs, 1, userName, "root");
			strCmdName ="chgrp";
			strCmdArgs =" "+"netstorm"+" "+ temppdir;
			vecCmdOut = cmdExec.getResultByCommand(strCmdName, strCmdArgs, 1, userName, "root");
		}

		// The build version is passed into the generated headers of the flow, init and exit files.
		strValue = ScriptUtilsBean.getBuildVersion(userName);
		
		flowPs.print(scriptFlowUtils.getHeaders(getFileNameWithoutExtention(fileName), false, userName, strValue));
		flowPs.print("void " + getFileNameWithoutExtention(fileName) + "()" + "\n" + "{");
		// strPage is "" when called from main, so this call only fills vecCaptureData, which then
		// goes to registrations.spec one trimmed line each.
		getDataFromCaptureFile(legacyScriptNameWithProjSubProj, strPage);

		if (vecCaptureData.size() != 0) {
			String str = "";
			for (String value : vecCaptureData) {
				str = value.trim();
				registrationsPs.print("\n" + str);
			}
		}

	
		initPs.print(scriptFlowUtils.getDataForFile("init_script", false, userName, strValue));
		exitPs.print(scriptFlowUtils.getDataForFile("exit_script", false, userName, strValue));
		
		scriptTypePs.print("SCRIPT_TYPE=C"+"\n"+"SCRIPT_VERSION=1.0");
		
		String strPage1 = "";
		Vector<String> vecPageList = null;
		// Each page from script.h yields pre_page lines, an ns_web_url call and check_page lines
		// in the flow function.
		vecPageList = getPageListFromScriptHeaderFile(legacyScriptNameWithPath);
		for (int i = 0; i < vecPageList.size(); i++) {
			strPageName = vecPageList.get(i).toString();
			// The next page's name controls how getDataFromCFile bounds check_page; "" marks the
			// last page.
			if (i + 1 < vecPageList.size()) {
				strPage1 = vecPageList.get(i + 1).toString();
			} else {
				strPage1 = "";
			}
			
			
			getDataFromCFile(legacyScriptNameWithProjSubProj, strPageName, strPage1);
			
			if (vecPrePageData.size() != 0) {
				Iterator<String> it = vecPrePageData.iterator();
				while (it.hasNext()) {
					String	pageName = scriptFlowUtils.appendIndent() + it.next().trim();
					flowPs.print("\n" + pageName);
				}
				flowPs.print( "\n");
			} 
			else {
				// No pre_page data, just move on to the next line
				flowPs.print("\n");
			}

			vecMainUrlData = new Vector<String>();
			vecMainUrlData = appendCaptureDataToFlow(legacyScriptNameWithProjSubProj, strPageName);
			// The capture data must be read before the detail data for this page, because
			// getDataFromDetailFile consumes the mainBody and vecBody left by it.
			flowPs.print("\n" + scriptFlowUtils.appendIndent() + "ns_web_url(" + "\"" + strPageName + "\"" + "," + "\n");
			Iterator<String> it = vecMainUrlData.iterator();
			String mainData = "";
			int count = 0;
			int size = 0;
			while (it.hasNext()) {
				mainData = scriptFlowUtils.appendIndent(indent) + it.next();
				// HEADER fragments are printed without a newline and all but the first are
				// trimmed, so consecutive headers end up joined on one line.
				if (mainData.contains("HEADER")) {
					count++;
					if (count > 1) {
						mainData = mainData.trim();
						mainData = mainData + "\",";
					} else {
						mainData = mainData + "\",";
					}
					flowPs.print(mainData);
				} 
				else {
					mainData = mainData + "\",";
					flowPs.print( mainData + "\n");
				}
			}

				Vector<String> vectDetailsData = new Vector<String>();
				// Each detail entry goes on its own line at one extra indent, and the call is
				// closed with ");".
				vectDetailsData = getDataFromDetailFile(legacyScriptNameWithProjSubProj, strPageName, true);
				for (int j = 0; j < vectDetailsData.size(); j++) {
				    flowPs.print("\n" + scriptFlowUtils.appendIndent(indent) + vectDetailsData.get(j).toString());
				}
				    flowPs.print("\n" + scriptFlowUtils.appendIndent() +");" + "\n");
			   
				// Only the last page has its check_page body in vecCheckPageData; other pages use
				// the trimmed temporary list and end with ns_page_think_time(0).
				if (strPage1 == "") {
					if (vecCheckPageData.size() != 0) {
						Iterator<String> it1 = vecCheckPageData.iterator();
						while (it1.hasNext()) {
							String pageName = scriptFlowUtils.appendIndent() + it1.next().trim();
							flowPs.print("\n" + pageName);
						}
						flowPs.print("\n");
					} else {
						flowPs.print("\n");
					}
				} else {
					if (vectempCheckPageData.size() != 0) {
						// Skips the last two collected lines, which belong to the text leading
						// into the next pre_page function; this starts from an empty
						// vecCheckPageData.
						for (int k = 0; k < vectempCheckPageData.size() - 2; k++) {
							vecCheckPageData.add(vectempCheckPageData.get(k).toString());
						}
						Iterator<String> it1 = vecCheckPageData.iterator();
						while (it1.hasNext()) {
							String pageName = scriptFlowUtils.appendIndent() + it1.next().trim();
							flowPs.print("\n" + pageName);
						}
						flowPs.print("\n" + "\n" + scriptFlowUtils.appendIndent() + "ns_page_think_time(0);" + "\n");
					} else {
						flowPs.print("\n" + scriptFlowUtils.appendIndent() + "ns_page_think_time(0);" + "\n");
					}
				}

			}


		flowPs.print("\n" + "}");

		// Rewrites changed_url.txt in place within the new temp/<flow> directory, replacing old
		// file names with the flow file name.
		vecFileData = modifyChangedUrl(cTypeScriptNameWithPath, fileName);
		FileWriter changedUrlFile = new FileWriter(cTypeScriptNameWithPath + "/temp/" + getFileNameWithoutExtention(fileName) + "/" + "changed_url.txt");

		for (int i = 0; i < vecFileData.size(); i++)
			changedUrlFile.write(vecFileData.get(i).toString());
		
		changedUrlFile.close();
		if (connectMethodFound) {
			
			System.out.println("Method connect use in this script so it will create problem in exicuting ");
		}
		// Closes the flow stream, plus the others when closeStreamflag is set.
		closeStream();
		return false;
	}

	/**
	 * Flushes before closing; any exception is only logged when debug output is on.
	 */
	public void closeStream() {
		debugLog(className, "closeStream", "", "", "Method Starts  ");
		try {
			if (closeStreamflag) {

				flowPs.flush();
				initPs.flush();
				scriptTypePs.flush();
				exitPs.flush();
				registrationsPs.flush();
				flowPs.close();
				initPs.close();
				scriptTypePs.close();
				exitPs.close();
				registrationsPs.close();
			} else {
				flowPs.flush();
				flowPs.close();

			}
		} catch (Exception e) {
			debugLog(className, "closeStrem", "", "", "Exception in closing the Stream: " + e);
		}
	}

	/**
	 * Validation runs before any file is created. The target is validated and split into parts,
	 * the legacy path is validated, the flow name is checked, and the legacy files must exist.
	 * Only then is the target generated with an empty page name and command name.
	 */
	public static void main(String[] args) throws IOException {
		String tmpFlowName = "";
		String cmdName = "";
		MigrateScript mObj = new MigrateScript();
		mObj.parseOption(args);
		mObj.extractScriptProjectSubProject(mObj.cTypeScriptNameWithProjSubProj);
		mObj.isValidProjectSubProjectName(mObj.cTypeScriptNameWithProjSubProj);
		mObj.isValidProjectSubProjectName(mObj.legacyScriptNameWithProjSubProj);
		mObj.isValidScriptName(mObj.getFileNameWithoutExtention(mObj.fileName));
		if (!mObj.isFileExists())
			mObj.showError(mObj.legacyScriptNameWithProjSubProj + " script not exists");
		mObj.genScriptOfCTypeFromLegacyType(mObj.cTypeScriptNameWithProjSubProj, tmpFlowName, cmdName);
	}

}
