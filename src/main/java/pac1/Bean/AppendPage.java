/*
 * Copies chosen pages from one recorded script directory under sessionPath into another, renaming
 * them and chaining them after the destination's last page. main parses the options, builds
 * per-user backup names and validates both scripts and all page names. modifyFiles then backs up
 * the destination and rewrites script.h, script.capture, script.c and script.detail in that order,
 * restoring the backups and exiting on the first failure. Each rewrite reads a destination backup
 * into the shared vecFileData buffer, splices in text copied from the source script, and writes
 * the buffer over the live file. The capture pass must run before script.c and dump/index, because
 * it records the destination's case labels, the URLs of appended pages and the last METHOD value,
 * which those later passes read.
 */
package pac1.Bean;

import gnu.getopt.Getopt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.util.Calendar;
import java.util.Vector;

/**
 * Single-run command-line object: its fields hold the option values and the buffers passed between
 * the rewrite passes, so one instance serves one append.
 */
class AppendPage {

	/**
	 * 
	 * AppendPage.java searches pages in the script and append them to the
	 * another script
	 * 
	 */
	private String className = "AppendPage";

	/**
	 * Set to "on" by -D; any other value makes debugLog print nothing, so messages logged before
	 * -D is parsed are lost.
	 */
	private String debugFlag = "off";

	/**
	 * Reader on the destination backup being rewritten; a pass that returns early leaves it open,
	 * and delBakFile closes it during rollback.
	 */
	BufferedReader br = null;

	FileOutputStream fos = null;

	String srcScriptName = "";
	String destiScriptName = "";

	/**
	 * Page names from -p in the order given; index i pairs with index i of vecDestiPageName in
	 * every pass.
	 */
	Vector<String> vecOrigPageName = new Vector<String>();
	/**
	 * New names from -n; when -n is absent, parseOption makes this field point to the same Vector
	 * object as vecOrigPageName.
	 */
	Vector<String> vecDestiPageName = new Vector<String>();
	
	/**
	 * Case labels of the destination's existing pages, filled by modifyCaptureFile; modifyCFile
	 * takes the last one as the page to chain from, so it stays empty unless the capture pass ran
	 * first.
	 */
	Vector<String> vecSrcPageNames = new Vector<String>();	

	/**
	 * Output buffer for the file being rewritten; each modify method replaces it, and the append
	 * helpers add to whichever buffer is current.
	 */
	Vector<String> vecFileData = null;
	/**
	 * URL objects built from the server lines of appended pages during modifyCaptureFile, later
	 * read by modifyIndexFile.
	 */
	Vector<URL> vecIndexData = null;

	/**
	 * Running brace counts for isMethodOver; they accumulate across lines and are reset to zero
	 * before each method copy.
	 */
	int numOpenBracCount, numCloseBracCount;

	/**
	 * Root directory that holds the script directories; every path here is built as
	 * strScriptPath/scriptName/file.
	 */
	String strScriptPath = Config.getValueWithPath("sessionPath");

	/**
	 * Backup names relative to the destination script directory; they stay empty until
	 * createBakFileNames runs.
	 */
	private String CAPTURE_BAK = "";
	private String DETAIL_BAK = "";
	private String H_BAK = "";
	private String C_BAK = "";
	private String INDEX_BAK = "";
	private String PAGELIST_BAK = "";

	// URLIndex is used to give the sequence number to pages
	private int appendUrlIndex;

	/**
	 * User part of the backup names; -u replaces this default.
	 */
	private String userName = "netstorm";

	/**
	 * Recorded by modifyFiles before any backup is made, so a missing dump/index or pagesList.html
	 * is skipped rather than rewritten.
	 */
	private boolean isIndexExist = false;
	private boolean isPageListExist = false;

	// METHOD value read from the capture file, used for the header dumps
	private String Method = "GET";

	/**
	 * File names inside each script directory that the passes read and rewrite.
	 */
	private static final String C_FILE = "script.c";
	private static final String CAPTURE_FILE = "script.capture";
	private static final String DETAIL_FILE = "script.detail";
	private static final String H_FILE = "script.h";

	/**
	 * Loads the configuration and sets the log prefix; main makes the parsing and validation calls
	 * separately.
	 */
	AppendPage() {
		
		Config.loadConfigFile();
		Config.logFilePrefix = "nsu_append_page";
	}

	/**
	 * Reads the command line with GNU getopt. s, d, p, n and u take an argument and D takes none.
	 * -p and -n may repeat and build parallel lists; a repeated -n name exits at once, while
	 * repeated -p names are kept. Every usage error prints the usage line and exits the process,
	 * so false only comes from an unexpected exception. Example: -s a -d b -p p1 -p p2 -n x -n y
	 * maps p1 to x and p2 to y.
	 */
	public boolean parseOption(String[] args) {
		debugLog(className, "parseOption", "", "", "Method Start.");

		try {

			boolean isSrcGiven = false, isDestiGiven = false, isPageGiven = false, isNewNameGiven = false, isUserNameGiven = false;

			// A colon after a letter marks an option that takes an argument, so this string gives
			// five argument options and the flag D.
			Getopt mainOpt = new Getopt(className, args, "s:p:u:d:n:D");

			int intOpt;
			String strOptArg;
			while ((intOpt = mainOpt.getopt()) != -1) {
				switch (intOpt) {
				case 's':
					srcScriptName = getAndCheckOptArg(isSrcGiven, intOpt, mainOpt);
					isSrcGiven = true;
					break;

				case 'd':
					destiScriptName = getAndCheckOptArg(isDestiGiven, intOpt,
							mainOpt);
					isDestiGiven = true;
					break;

				case 'p':
					// false is passed because -p may repeat; only the argument itself is checked.
					strOptArg = getAndCheckOptArg(false, intOpt, mainOpt);
					vecOrigPageName.add(strOptArg);
					isPageGiven = true;
					break;

				case 'n':
					strOptArg = getAndCheckOptArg(false, intOpt, mainOpt);
					// New names become case labels and #define names in the destination, so a name
					// given twice is refused before validation.
					if (vecDestiPageName.contains(strOptArg)) {
						System.out.println("Page name - '" + strOptArg
								+ "' already given as new page");
						System.exit(-1);
					}
					vecDestiPageName.add(strOptArg);
					isNewNameGiven = true;
					break;

				case 'D':
					debugFlag = "on";
					debugLog(className, "getAndCheckOptArg", "", "",
							"Setting the debug on");
					break;

				case 'u':
					userName = getAndCheckOptArg(isUserNameGiven, intOpt,
							mainOpt);
					isUserNameGiven = true;
					debugLog(className, "getAndCheckOptArg", "", "",
							"Setting the userName = " + userName);
					break;

				// getopt returns '?' for an unknown letter or a missing argument; usage exits, so
				// the break is not reached.
				case '?':
					debugLog(className, "getAndCheckOptArg", "", "",
							"Invalid option");
					usage("Invalid option " + (char) mainOpt.getOptopt() + " option.");
					break; // getopt() already printed an error
				}
			}

			/* Check for mandatory parameters */
			if (!isSrcGiven || !isPageGiven || !isDestiGiven) {
				usage("Mandatory option is missing");
			}

			// Without -n each page keeps its own name; with -n there must be exactly one new name
			// per -p, so two -p and one -n are rejected.
			if (!isNewNameGiven)
				vecDestiPageName = vecOrigPageName; // if new name is not given
													// then name is of page is
													// taken as new name
			else if (vecOrigPageName.size() != vecDestiPageName.size())
				usage("Give new page name for all page(s)");

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	/**
	 * Prints the error and the usage line, then ends the process with -1; callers rely on it not
	 * returning.
	 */
	private void usage(String errMsg) {
		System.out.println("Error: " + errMsg);
		System.out
				.println("Error: Usage -  nsu_append_page  [-s Source Script Name] [-d Destination Script Name] [-p Page Name(s)] "
						+ "[-n New Page Name] [-D to enable debug log]");
		System.exit(-1);
	}

	/**
	 * Each single valued option may be given once, and an argument starting with '-' is taken as
	 * missing. The option is printed as its letter, so a repeated -s reports s.
	 */
	private String getAndCheckOptArg(boolean isSet, int intOpt, Getopt mainOpt) {
		debugLog(className, "getAndCheckOptArg", "", "",
				"Method called. opt = " + intOpt);

		// isSet is the caller's flag for whether the option was already seen; repeatable options
		// pass false.
		if (isSet)
			usage("Duplicate " + (char) intOpt + " option.");

		String strOptArg = mainOpt.getOptarg();
		if (strOptArg == null || strOptArg.startsWith("-"))
			usage("Invalid option argument - " + strOptArg + ", for option "
					+ (char) intOpt);

		debugLog(className, "getAndCheckOptArg", "", "", "Argument for option "
				+ intOpt + " is " + strOptArg);
		return strOptArg;
	}

	/**
	 * Prints one pipe-separated line only when debug is on; the customer and test-run arguments
	 * are not printed.
	 */
	public void debugLog(String fileName, String functionName,
			String customerID, String testRunNo, String debugText) {
		if (!debugFlag.equals("on"))
			return;

		// Output format:
		// 01/01 00:00:00|AppendPage|parseOption|srcScriptName
		System.out.println(getDateTime() + "|" + fileName + "|" + functionName
				+ "|" + debugText);

	}

	/**
	 * Builds the debug timestamp. MONTH is zero-based, so 1 is added; HOUR is the 12-hour clock;
	 * no field is zero-padded. Example: March 7 at 14:05:09 gives 3/7 2:5:9.
	 */
	private String getDateTime() {
		Calendar cal = Calendar.getInstance();
		return (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.DATE)
				+ " " + cal.get(Calendar.HOUR) + ":" + cal.get(Calendar.MINUTE)
				+ ":" + cal.get(Calendar.SECOND);
	}

	/**
	 * Checks in this order: the two scripts differ, both directories exist under strScriptPath,
	 * every -p page is a case label in the source capture, and every new name is valid and not
	 * already in the destination. The first failure prints a message and returns false, and main
	 * then exits with -1.
	 */
	public boolean isValidArgs() {
		debugLog(className, "isValidArgs", "", "", "Method Start.");

		if (srcScriptName.equals(destiScriptName)) {
			System.out
					.println("source Script And Destination script can not be same");
			return false;
		}

		if (!new File(strScriptPath + "/" + srcScriptName).exists()) {
			System.out.println("Script - '" + srcScriptName + "' not exist.");
			return false;
		}
		if (!new File(strScriptPath + "/" + destiScriptName).exists()) {
			System.out.println("Script - '" + destiScriptName + "' not exist.");
			return false;
		}

		// CHECKING PAGES IN SOURCE SCRIPT
		if (!checkPageNamesInSourceScript())
			return false;

		// check if page is already exists in the script
		if (!checkPagesInDestiScript())
			return false;

		return true;
	}

	/**
	 * Fails when the source capture gives no page list, an empty list, or a list missing any
	 * requested page; requested names are trimmed before the lookup.
	 */
	private boolean checkPageNamesInSourceScript() {
		Vector pageNames = null;

		try {
			if ((pageNames = getPageNames(strScriptPath, srcScriptName)) == null
					|| pageNames.size() <= 0) {
				System.out.println("Can not get page name(s) for the script - '"
						+ srcScriptName + "'");
				return false;
			}

		} catch (Exception e) {
			System.out.println("Error in getting page name(s) for the script - '"
					+ srcScriptName + "'");
			return false;
		}

		// checking if given pages not exist in the script
		for (int i = 0; i < vecOrigPageName.size(); i++) {
			if (!pageNames.contains(vecOrigPageName.get(i).toString().trim())) {
				System.out.println("Given page name ("
						+ vecOrigPageName.get(i)
						+ ") not exist in the script - '" + srcScriptName
						+ "'.\nPlease specify another page name.");
				return false;
			}
		}

		return true;
	}

	/**
	 * All new names are checked for validity before any is checked for a clash, so an invalid name
	 * is reported even when another name also exists in the destination.
	 */
	private boolean checkPagesInDestiScript() {
		Vector pageNames = null;

		try {
			if ((pageNames = getPageNames(strScriptPath, destiScriptName)) == null
					|| pageNames.size() <= 0) {
				System.out.println("Can not get page name(s) for the script - '"
						+ destiScriptName + "'");
				return false;
			}

		} catch (Exception e) {
			System.out.println("Error in getting page name(s) for the script - '"
					+ destiScriptName + "'");
			return false;
		}

		// checking if given pages name is valid
		for (int i = 0; i < vecDestiPageName.size(); i++) {
			if (!ScriptFlowUtils.isValidPageName(vecDestiPageName
					.get(i).toString())) {
				System.out
						.println("Given new page name is not valid name.Give another name and it should be maximum upto 32 characters.");
				return false;
			}
		}

		// checking if page is already exists in the script
		for (int i = 0; i < vecDestiPageName.size(); i++) {

			// A new name equal to an existing destination label would create a second case with
			// that label, so it is refused.
			if (pageNames.contains(vecDestiPageName.get(i).toString().trim())) {
				System.out.println("Given page name(" + vecDestiPageName.get(i).toString().trim()
								+ ") already exist in the script - '"
								+ destiScriptName + "'.\nPlease specify another page name.");
				return false;
			}
		}
		
		return true;
	}

	/**
	 * Collects case labels from script.capture of the given script, in file order. Each trimmed
	 * line starting with "case" is split on single spaces, and the second token is cut at its
	 * first ':'. Example: "case login:" gives login. Returns null when the file is missing or
	 * unreadable, or when a case line has no second token or no ':'. Two spaces after case leave
	 * an empty second token, which counts as invalid.
	 */
	public Vector getPageNames(String strPath, String script) {
		debugLog(className, "getPageNames", "", "", "Method Start. ScriptName = " + srcScriptName + ", path = " + strPath);
		Vector pageNames = new Vector();
		File scriptFile = null;
		FileInputStream fis = null;

		try {
			scriptFile = new File(strPath + "/" + script + "/" + CAPTURE_FILE);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		// checking if file not exist
		if (!scriptFile.exists()) {
			System.out.println("FIle not found, filename - " + scriptFile);
			return null;
		}

		try {
			fis = new FileInputStream(scriptFile);
		} catch (Exception e) {
			e.printStackTrace();
			closeFIS(fis);
			return null;
		}

		BufferedReader br = new BufferedReader(new InputStreamReader(fis));

		String strData = "";

		try {
			while ((strData = br.readLine()) != null) {
				strData = strData.trim();
				if (!strData.equals("") && strData.startsWith("case")) {
					debugLog(className, "getPageNames", "", "",
							"Page line found - " + scriptFile);
					
					String[] pageData = strData.split(" ");
					if(pageData.length < 2) {
						System.out.println("Error in getting the page name invalid case value is given.");
						return null;
					} 
					int pageIndex = pageData[1].indexOf(":");
					if(pageIndex == -1) {
						System.out.println("Error in getting the page name invalid case value is given.");
						return null;
					}
					pageNames.add(pageData[1].trim().substring(0, pageIndex));
				}
			}
			closeFIS(fis);
			return pageNames;
		} catch (Exception ie) {
			ie.printStackTrace();
			closeFIS(fis);
			return null;
		}
	}

	/**
	 * Closes the stream and reports success; a null stream raises NullPointerException, which is
	 * caught, printed and returned as false.
	 */
	public boolean closeFIS(FileInputStream fis) {
		try {
			fis.close();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	// Modify the common script.h file This is the file where pages are defined
	/**
	 * while parsing this file all content are read and then at the end the
	 * content is appending to the output file. while parsing it is cheking if
	 * any pages are listed after "#define" keyword. If pages are listed, <br>
	 * the number is increased and is added to the page name while appending
	 * pages in the out put file.
	 */
	public int modifyHFile() {
		debugLog(className, "modifyHFile", "", "",
				"Method Start. ScriptName = " + srcScriptName
						+ ", destiScript = " + destiScriptName);
		// pgCount ends as the number of #define lines, and the new pages are numbered on from it
		// in -n order. Example: three existing defines and two new pages x, y add "#define x 3"
		// and "#define y 4".
		int pgCount = 0;
		String line = "";

		try {
			vecFileData = new Vector();
			br = new BufferedReader(new FileReader(strScriptPath + "/"
					+ destiScriptName + "/" + H_BAK));

			while ((line = br.readLine()) != null) {

				// In this code pageCount is the defined index value as page
				// name is after #define keyword.
				// For example. + #define page_1 0 + This is the line in script.h
				// file here pgCount value is 0
				// and page_1 is page name for this example.

				if (line.trim().startsWith("#define"))
					++pgCount;
				// Every line, define or not, is kept in order, so the old file is reproduced in
				// full before the new defines.
				vecFileData.addElement(line + "\n");
			}

			// Now append the data to output file
			// vecFileData -- containing old file Data
			// vecDestiPageName -- containing page names need to be appended

			for (int i = 0; i < vecDestiPageName.size(); i++) {
				vecFileData.addElement("#define "
						+ vecDestiPageName.get(i).toString() + " " + pgCount
						+ "\n");
				++pgCount;
			}

			br.close();
			br = null;

			// writing to script.h file
			return writeToFile(vecFileData, H_FILE);
		} catch (FileNotFoundException fe) {
			System.out
					.println("Error in modifying script.h file - file not found");
			return (-1);
		} catch (Exception e) {
			System.out.println("Error in modifying script.h file");
			System.out.println(e);
			return (-1);
		}

	}

	// Modify script.c file. This is file containing the methods defined for
	// pages. pre_page_<page_name> and check_page_<page_name> are the methods
	// per page,defined in the script.c file

	public int modifyCFile() {
		debugLog(className, "modifyCFile", "", "", "Method Start.");

		String line = "";
		vecFileData = new Vector();

		try {
			// The chain point comes from the capture pass; if that pass found no case labels,
			// there is no page to link from, so this pass fails and modifyFiles rolls back.
			if (vecSrcPageNames.isEmpty()) {
				System.out.println("Error in modifying script.c file - no page found in script.capture file");
				return (-1);
			}
			br = new BufferedReader(new FileReader(strScriptPath + "/"
					+ destiScriptName + "/" + C_BAK));

			int flag = 0;
			int pageFlag = 0;
			while ((line = br.readLine()) != null) {
				String trimLine = line.trim();
				// finding function check_page_<lastpage>
				if (trimLine.indexOf("check_page_"
						+ vecSrcPageNames.get(vecSrcPageNames.size() - 1) + "(") != -1) {
					// Example: if the destination's last case is login, any line containing
					// "check_page_login(" sets the flag, including the declaration line itself,
					// and the next return line is redirected.
					pageFlag = 1;
				}
				if ((pageFlag != 0) && (trimLine.startsWith("return"))) {
					// Replace the return of the last page's check method so
					// that it goes to the first appended page:
					// return pg1;
					// }

					vecFileData.addElement("      return "
							+ vecDestiPageName.get(0).toString() + ";\n"
							+ "}\n\n");

					// this loop is for appending pre_page and check_page
					// methods for the pages to the output file
					for (int i = 0; i < vecOrigPageName.size(); i++) {
						// Each copied check method returns the next new page name and the last
						// returns -1. Example: -p p1 -p p2 -n x -n y gives x returning y and y
						// returning -1.
						String nextPgName = "";
						if (i == (vecOrigPageName.size() - 1))
							nextPgName = "-1";
						else
							nextPgName = vecDestiPageName.get(i + 1).toString();

						// A page whose pre or check method cannot be copied fails the whole pass.
						if (!appendMethodsToCFile(vecOrigPageName.get(i)
								.toString(), nextPgName, vecDestiPageName
								.get(i).toString()))
							return -1;
					}

					// pageFlag is cleared so that later return statements in the file are kept as
					// they are.
					flag = 1;
					pageFlag = 0;
					continue;
				}
				// The replacement above already wrote a closing brace, so the first line starting
				// with '}' after the redirected return is dropped once; lines after it are copied
				// unchanged.
				if ((flag != 0) && (line.trim().startsWith("}"))) {
					flag = 0;
					continue;
				}

				vecFileData.addElement(line + "\n");

			}
			br.close();
			br = null;

			// writing to script.c file
			return writeToFile(vecFileData, C_FILE);
		} catch (FileNotFoundException fe) {
			System.out
					.println("Error in modifying script.c file - file not found");
			return (-1);
		} catch (Exception e) {
			System.out.println("Error in modifying script.c file");
			System.out.println(e);
			return (-1);
		}
	}

	/**
	 * Only the first token that starts with pre_page_ is tested. It matches when it equals
	 * pre_page_ plus the name, or starts with that text followed by '('. Example: for page ab,
	 * "pre_page_ab(int)" matches but "pre_page_abc(int)" does not, because '(' must follow the
	 * exact name.
	 */
	private boolean checkPrePageInCFile(String line, String pageName) {
		String[] tempStr = rptUtilsBean.strToArrayData(line, " ");

		for (int i = 0; i < tempStr.length; i++) {
			if (tempStr[i].startsWith("pre_page_")) {
				if (tempStr[i].equals("pre_page_" + pageName)
						|| tempStr[i].startsWith("pre_page_" + pageName + "("))
					return true;
				else
					return false;
			}// if
		}// for
		return false;
	}

	/**
	 * Same test as checkPrePageInCFile for the check_page_ prefix; a bare token such as
	 * check_page_ab, as in "int check_page_ab (void)", also matches.
	 */
	private boolean checkCheckPageInCFile(String line, String pageName) {
		String[] tempStr = rptUtilsBean.strToArrayData(line, " ");

		for (int i = 0; i < tempStr.length; i++) {
			if (tempStr[i].startsWith("check_page_")) {
				if (tempStr[i].equals("check_page_" + pageName)
						|| tempStr[i].startsWith("check_page_" + pageName + "("))
					return true;
				else
					return false;
			}// if
		}// for
		return false;
	}

	/**
	 * This function reads line from script file and check following: 1.
	 * pre_page_<page_name> method 1. check_page_<page_name> method If any of
	 * these methods is found then next line read and written to the output file
	 */
	private boolean appendMethodsToCFile(String strPgName, String nextPgName,
			String newPgName) {
		debugLog(className, "appendMethodsToCFile", "", "",
				"Method Start. strPgName = " + strPgName + ", nextPgName = "
						+ nextPgName);
		boolean isPrePageFound = false;
		boolean isCheckPageFound = false;
		String line = "";
		BufferedReader br = null;
		// Methods are read from the source script's live script.c, and the file is scanned again
		// for each page.
		String filename = strScriptPath + "/" + srcScriptName + "/" + C_FILE;

		try {
			br = new BufferedReader(new FileReader(filename));
			while ((line = br.readLine()) != null) {

				// in this condition string line is matched
				// int pre_page_<pg>(<script_name>)
				// example - int pre_page_abc(int);
				if (checkPrePageInCFile(line, strPgName)) {
					isPrePageFound = true;
					// The helper reads the method body from this same reader, so scanning resumes
					// after the copied method; a failed copy ends the search with false.
					if (!setPrePageMethodToCFile(br, strPgName, newPgName, line))
						return false;
				}

				// in this condition string line is matched
				// int check_page_<pg>(<script_name>)
				// example - int check_page_abc(int);
				else if (checkCheckPageInCFile(line, strPgName)) {
					isCheckPageFound = true;
					if (!setCheckPageMethodToCFile(br, strPgName, newPgName,
							nextPgName, line))
						return false;
				}
			}
			br.close();
			br = null;

			// Both methods must be found; copies already added to vecFileData stay there, but the
			// caller then returns -1.
			if (isPrePageFound && isCheckPageFound)
				return true;
			else {
				System.out
						.println("pre_page or check_page method not found in script.c file.");
				return false;
			}
		} catch (FileNotFoundException fe) {
			System.out
					.println("Error in modifying script.c file - file not found");
			return false;
		} catch (Exception e) {
			System.out.println("Error in modifying script.c file");
			System.out.println(e);
			return false;
		} finally {
			// Closes the reader on every exit, including the early returns inside the loop.
			try {
				if (br != null)
					br.close();
			} catch (Exception ce) {
			}
		}
	}
	
	
	/**
	 * Appends the named page's section of the source script.detail to vecFileData. Lines are
	 * skipped until the --Page header for pgName, the header is renamed, and the following lines
	 * are copied up to the next --Page header or the end of the file. Lines starting with //
	 * inside the section are dropped. Returns false if the header is never found.
	 */
	private boolean appendPageToDetailFile(String pgName, String newPgName) {
		debugLog(className, "appendPageToDetailFile", "", "", "Method Start. pageName = " + pgName + ", newPageName = " + newPgName);
		String str = "";
		BufferedReader reader = null;
		boolean isPageFound = false;
		String filename = strScriptPath + "/" + srcScriptName + "/" + DETAIL_FILE;

		try {
			// adding filed name in the output file.
			reader = new BufferedReader(new FileReader(filename));
			while ((str = reader.readLine()) != null) {
				if((isPageFound && str.trim().startsWith("--Page ")) )
					break;
				
				if(str.trim().startsWith("//"))
					continue;
				
				// The copy test runs before the header test, so the header line is added only
				// once, by the branch below.
				if(isPageFound)
					vecFileData.addElement(str + "\n");
				
				if(checkPageInDetail(str, pgName)) {
					isPageFound = true;
					// Example: with -p login -n home, "--Page login" becomes "--Page home"; any
					// text after the name stays.
					str = rptUtilsBean.replace(str, "--Page " + pgName, "--Page " + newPgName);
					vecFileData.addElement(str + "\n");
				}
			}
			reader.close();
			reader = null;

			if(isPageFound)
				return true;
			else {
				System.out.println("Error in getting page - " + pgName + " not found in script.detail file of script - " + srcScriptName);
				return false;
			}
		} catch (FileNotFoundException fe) {
			System.out
					.println("Error in modifying script.detail file - file not found");
			return false;
		} catch (Exception e) {
			System.out.println("Error in modifying script.detail file");
			System.out.println(e);
			return false;
		}
	}	
	
	/**
	 * Finds the first --Page token and tests the next token. It matches when that token equals the
	 * page name, or when it has '/' at the index equal to the name's length, as login/2 does for
	 * login. A --Page token at the end of the line, or a next token shorter than that index,
	 * throws; the exception is caught and treated as no match.
	 */
	private boolean checkPageInDetail(String line, String pageName) {
		try {
			String[] strLine = rptUtilsBean.strToArrayData(line, " ");

			for (int i = 0; i < strLine.length; i++) {
				if (strLine[i].equals("--Page")) {
					if (strLine[i + 1].equals(pageName))
						return true;
					if (strLine[i + 1].charAt(pageName.length()) == '/')
						return true;
					return false;
				}
			}
		} catch (Exception e) {
			return false;
		}

		return false;
	}
	
	/**
	 * Same test as checkPageInDetail for case lines: the next token may be the name with or
	 * without ':', or may have '/' just past the length of the name plus ':'. Example: for login,
	 * "case login:" matches and "case logins:" does not.
	 */
	private boolean checkPageInCapture(String line, String pageName) {
		try {
			String[] strLine = rptUtilsBean.strToArrayData(line, " ");

			for (int i = 0; i < strLine.length; i++) {
				if (strLine[i].equals("case")) {
					if (strLine[i + 1].equals(pageName) || strLine[i + 1].equals(pageName + ":")) 
						return true;
					if (strLine[i + 1].charAt((pageName + ":").length()) == '/')
						return true;
					return false;
				}
			}
		} catch (Exception e) {
			return false;
		}

		return false;
	}	
	
	/**
	 * Copies one page's case block from the source script.capture into vecFileData under its new
	 * name. The case label, the pre_page_ and check_page_ references and the first argument of
	 * protocol calls are renamed, // lines are dropped, and copying stops at the next case or
	 * default. Server lines also produce URL objects for the index pass, and METHOD lines update
	 * Method. Returns true only when a later case or default ended the block, so a page at the
	 * very end of the file fails.
	 */
	private boolean appendPageToCaptureFile(String pgName, String newPgName) {
		debugLog(className, "appendPageToCaptureFile", "", "", "Method Start. pageName = " + pgName + ", newPageName = " + newPgName);
		String str = "";
		BufferedReader reader = null;
		boolean isPageFound = false;
		boolean isEndFound = false;
		String filename = strScriptPath + "/" + srcScriptName + "/" + CAPTURE_FILE;

		try {
			// adding filed name in the output file.
			reader = new BufferedReader(new FileReader(filename));
			while ((str = reader.readLine()) != null) {
				// The label test comes before the end test, so the page's own case line is not
				// taken as the end of the block.
				if(checkPageInCapture(str, pgName)) {
					isPageFound = true;
					str = rptUtilsBean.replace(str, "case " + pgName + ":", "case " + newPgName + ":");
					vecFileData.addElement(str + "\n");					
					continue;
				}
					
				// Lines before the page's label are not copied.
				if(isPageFound == false) 
					continue;				
				if((str.trim().indexOf("pre_page_" + pgName + "(")) != -1) {
					str = rptUtilsBean.replace(str, "pre_page_" + pgName + "(", "pre_page_" + newPgName + "(");
					vecFileData.addElement(str + "\n");
					continue;
				} else if((str.trim().indexOf("check_page_" + pgName + "(")) != -1) {
					str = rptUtilsBean.replace(str, "check_page_" + pgName + "(", "check_page_" + newPgName + "(");
					vecFileData.addElement(str + "\n");					
					continue;
				} else if(str.trim().startsWith("web_url") || str.trim().startsWith("smtp_send") || str.trim().startsWith("pop_get")
						|| str.trim().startsWith("pop_stat") || str.trim().startsWith("pop_list") || str.trim().startsWith("ftp_get")
						|| str.trim().startsWith("dns_query")) {
					// Only the page argument right after "(" is renamed; the call name, URL and other
					// arguments keep their text.
					str = rptUtilsBean.replace(str, "(" + pgName + ",", "(" + newPgName + ",");
					vecFileData.addElement(str + "\n");					
					continue;
				} else if(str.trim().startsWith("case ") || str.trim().startsWith("default:")) {
					isEndFound = true;
					break;					
				} else if(str.trim().startsWith("//"))
					continue;				
				
				String trimStr = str.trim();
				// Each server line adds one URL entry named after the new page, so a page with
				// several requests adds several entries to vecIndexData.
				if(trimStr.startsWith("URL=") || trimStr.startsWith("SMTP_SERVER=") || trimStr.startsWith("POP_SERVER=") 
						 || trimStr.startsWith("FTP_SERVER=") || trimStr.startsWith("DNS_SERVER_IP=")) {
					debugLog(className, "appendPageToCaptureFile", "", "", "Method Start. adding data to the vector = " + str);
					URL urlObj = ScriptUtilsBean.setUrlObjFromCapture(trimStr, newPgName);
					vecIndexData.add(urlObj);
				}
				
				// Keeps the text between '=' and the last character, so METHOD=POST, gives POST.
				// The last METHOD seen across all appended pages is the one modifyIndexFile uses
				// for every header dump.
				if(trimStr.startsWith("METHOD="))
					setMethod(trimStr.substring(trimStr.indexOf("=") + 1, trimStr.length() -1));
					
				// Server and METHOD lines are still copied unchanged after they are read.
				vecFileData.addElement(str + "\n");
			}
			reader.close();
			reader = null;

			if(isPageFound && isEndFound)
				return true;
			else 
				return false;
		} catch (FileNotFoundException fe) {
			System.out.println("Error in modifying script.capture file - file not found");
			return false;
		} catch (Exception e) {
			System.out.println("Error in modifying script.capture file");
			System.out.println(e);
			return false;
		}
	}	
	

	/**
	 * Copies one pre_page method from br into vecFileData. The declaration line is renamed, and
	 * every following line is copied until the braces balance; then a blank line is added. Returns
	 * false if the file ends first. The reader is left just after the method.
	 */
	public boolean setPrePageMethodToCFile(BufferedReader br, String strPgName,
			String newPgName, String strLine) {
		debugLog(className, "setPrePageMethodToCFile", "", "",
				"Method Start. strPgName = " + strPgName + ", newPageName = "
						+ newPgName + ", strLine = " + strLine);
		boolean isOver = false;
		try {
			// The counters are fields shared with isMethodOver, so they must be zeroed before each
			// method is copied.
			numCloseBracCount = 0;
			numOpenBracCount = 0;

			// setting the counter for '}' and '{' values in line;
			// a method that ends on its first line is not copied
			if (isMethodOver(strLine))
				return false;

			// add page name in the next line
			strLine = rptUtilsBean.replace(strLine, "int pre_page_" + strPgName
					+ "(", "int pre_page_" + newPgName + "(");
			// The rename matches the exact text "int pre_page_<old>(", so "int pre_page_login("
			// becomes "int pre_page_home(".
			vecFileData.addElement(strLine + "\n");

			//while read lines from Buffered Reader
			while ((strLine = br.readLine()) != null) {
				
				// now write the same data to the vector
				vecFileData.addElement(strLine + "\n");

				if (isMethodOver(strLine)) {
					vecFileData.addElement("\n");					
					isOver = true;
					break;
				}
			}

			if (isOver)
				return true;
			else
				return false;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Same copy as setPrePageMethodToCFile, for a check_page method, except that each line
	 * starting with return is replaced by a return of nextPgName. The copied page therefore leads
	 * to the next appended page, or ends the chain with -1. No blank line is added after the last
	 * page, because the rest of the destination file follows it.
	 */
	private boolean setCheckPageMethodToCFile(BufferedReader br,
			String strPgName, String newPgName, String nextPgName, String strLine) {
		debugLog(className, "setCheckPageMethodToCFile", "", "",
				"Method Start. strPgName = " + strPgName + ", newPageName = "
						+ newPgName + ", nextPage = " + nextPgName
						+ ", strLine = " + strLine);
		boolean isOver = false;
		try {
			numCloseBracCount = 0;
			numOpenBracCount = 0;

			if (isMethodOver(strLine))
				return false;

			// add page name in the next line
			strLine = rptUtilsBean.replace(strLine, "int check_page_"
					+ strPgName + "(", "int check_page_" + newPgName + "(");

			vecFileData.addElement(strLine + "\n");

			while ((strLine = br.readLine()) != null) {
				
				//check if return statement then return the next page name instead
				if(strLine.trim().startsWith("return"))					
					vecFileData.addElement("   return " +  nextPgName + ";\n");
				else
					vecFileData.addElement(strLine + "\n");
				
				if (isMethodOver(strLine)) {
					if(!nextPgName.equals("-1"))
						vecFileData.addElement("\n");
					isOver = true;
					break;
				}
			}
			if (isOver)
				return true;
			else
				return false;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Adds the braces of one line to the running counts. It reports the method as over once at
	 * least one brace has been seen and the closing count reaches the opening count. Example: "int
	 * f() {" gives 1 and 0, then "}" gives 1 and 1 and returns true. Extra closing braces are
	 * reported but still count as over, and braces inside strings or comments are counted too.
	 */
	public boolean isMethodOver(String strLine) {
		debugLog(className, "isMethodOver", "", "",
				"Method Start., strLine = " + strLine);

		for (int i = 0; i < strLine.length(); i++) {
			if (strLine.charAt(i) == '{')
				numOpenBracCount++;
			if (strLine.charAt(i) == '}')
				numCloseBracCount++;
		}

		if (numOpenBracCount != 0 || numCloseBracCount != 0) {
			if (numCloseBracCount >= numOpenBracCount) {
				if (numCloseBracCount > numOpenBracCount)
					System.out
							.println("Number of closing brackets are more than opening brackets, ignored");

				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * Rebuilds script.capture from the destination backup and inserts the appended pages' case
	 * blocks just before the default: line, so they follow the last existing case. It also starts
	 * a fresh vecIndexData and fills vecSrcPageNames. If the backup has no default: line, no page
	 * is inserted and the pass still returns 0.
	 */
	public int modifyCaptureFile() {
		debugLog(className, "modifyCaptureFile", "", "",
				"Method Start. Script Name = " + srcScriptName);
		vecFileData = new Vector();
		vecIndexData = new Vector();

		String line = "";

		try {
			br = new BufferedReader(new FileReader(strScriptPath + "/"
					+ destiScriptName + "/" + CAPTURE_BAK));
			while ((line = br.readLine()) != null) {
				
				// appended pages are inserted before the default case
				if (line.trim().startsWith("default:")) {
					// Pages are inserted in -p order; the first page that cannot be copied fails
					// the pass, and modifyFiles rolls back.
					for (int i = 0; i < vecOrigPageName.size(); i++) {
						if (!appendPageToCaptureFile(vecOrigPageName.get(i).toString(), vecDestiPageName.get(i).toString())) {
							System.out.println("Error in modifying script.capture file - page " + vecOrigPageName.get(i) + " can not be copied");
							return (-1);
						}
					}
					
					vecFileData.addElement(line + "\n");					
				} else 
					vecFileData.addElement(line + "\n");
				
				// Only lines read from the destination backup are scanned here, so the list holds
				// the destination's existing pages, not the appended ones, in case label order.
				String trimCase = line.trim();
				if (trimCase.startsWith("case ") && trimCase.indexOf(":") != -1)
					vecSrcPageNames.add(trimCase.substring(5, trimCase.indexOf(":")).trim());
			}

			br.close();
			br = null;

			// writing to script.capture file
			return writeToFile(vecFileData, CAPTURE_FILE);
		} catch (FileNotFoundException fe) {
			System.out
					.println("Error in modifying script.capture file - file not found");
			return (-1);
		} catch (Exception e) {
			System.out.println("Error in modifying script.capture file");
			e.printStackTrace();
			return (-1);
		}

	}

	// Modifying script.detail file
	public int modifyDetailFile() {
		debugLog(className, "modifyDetailFile", "", "", "Method called.");

		String line = "";
		vecFileData = new Vector();

		try {
			br = new BufferedReader(new FileReader(strScriptPath + "/"
					+ destiScriptName + "/" + DETAIL_BAK));

			while ((line = br.readLine()) != null) {
				vecFileData.addElement(line + "\n");
			}
			
			// The whole destination file is kept, and each page's section is appended after it in
			// -p order; a missing section fails the pass.
			for(int i = 0; i < vecOrigPageName.size(); i++) {
				if(!appendPageToDetailFile(vecOrigPageName.get(i).toString(), vecDestiPageName.get(i).toString()))
					return -1;
			}

			br.close();
			br = null;

			// writing to script.detail file
			return writeToFile(vecFileData, DETAIL_FILE);
		} catch (FileNotFoundException fe) {
			System.out
					.println("Error in modifying script.detail file - file not found");
			return (-1);
		} catch (Exception e) {
			System.out.println("Error in modifying script.detail file");
			System.out.println(e);
			return (-1);
		}
	}

	/**
	 * Regenerates dump/pagesList.html with ScriptPagesHtml and passes the last path segment of the
	 * destination name, so proj/shop gives shop. Returns 0 on success, 1 when the writer reports
	 * failure and -1 on an exception; modifyFiles only logs a nonzero result.
	 */
	public int modifyPageListFile() {
		debugLog(className, "modifyPagesListFile", "", "", "path " + strScriptPath + "/" + destiScriptName + "/dump" + " scriptName " + destiScriptName.substring(destiScriptName.lastIndexOf("/") + 1));
		try {
			if (!(new ScriptPagesHtml(strScriptPath+"/" + destiScriptName +"/dump", destiScriptName.substring(destiScriptName.lastIndexOf("/")+ 1)).writeDataToPage())) {
				debugLog(className, "modifyPagesListFile", "","", "dump/Page.html file can not be created");
				return 1;
			}
			return 0;
		} catch (Exception e) {
			System.out.println("Error in modifying pagesList.html file");
			System.out.println(e);
			return (-1);
		}
	}

	/**
	 * Takes the first line that starts with the middle-aligned td cell and contains ">pgName<",
	 * cuts it before "')>pgName", and ends it with the new name plus the closing anchor and cell
	 * tags. If no line matches, the last line examined is returned unchanged, or an empty string
	 * when the vector is empty.
	 */
	public String getUrl(Vector vecData, String pgName, String regPgName) {
		String str = "";
		for (int i = 0; i < vecData.size(); i++) {
			str = (vecData.get(i)).toString();

			if (str.trim().startsWith("<td valign =\" middle\"")
					&& (str.indexOf(">" + pgName + "<") != -1)) {
				str = str.substring(0, str.indexOf("')>" + pgName));
				str = str + "')>" + regPgName + "</a></td>";
				break;
			}
		}

		return str;
	}

	public int modifyIndexFile() {
		debugLog(className, "modifyIndexFile", "", "",
				"Method Start. ScriptName = " + destiScriptName);
		String line = "";
		String strIndexEntry = "";
		boolean isFiveFields = false;
		vecFileData = new Vector();
		int outFileCount = 0;

		try {
			br = new BufferedReader(new FileReader(strScriptPath + "/"
					+ destiScriptName + "/" + INDEX_BAK));

			// here for checking count of line in the index file
			while ((line = br.readLine()) != null) {
				if (!line.startsWith("/*") && !line.startsWith("#")
						&& !line.startsWith("//") && !line.trim().equals("")) {
					outFileCount++;
					if ((line.split(",").length) == 5)
						isFiveFields = true;
					vecFileData.addElement(line + "\n");
				}
			}
			
			// update Index in global variable whenever entry is added to the index file. 
			appendUrlIndex = outFileCount;
			for (int i = 0; i < vecIndexData.size(); i++) {
				outFileCount++;

				// The dump file name is looked up in url_info.list under workspace/; legacy scripts are under sessionPath.
				strIndexEntry = ScriptUtilsBean.getIndexStrFromUrl(vecIndexData.get(i), outFileCount, vecDestiPageName.get(i), isFiveFields, "../" + Config.getValue("sessionPath") + "/" + srcScriptName, vecOrigPageName.get(i).toString(), 0, "");
				vecFileData.addElement(strIndexEntry + "\n");

				String dumpFilePath = strScriptPath + "/" + destiScriptName + "/dump/headers/page_" + outFileCount + ".txt";
				// Each header dump uses the METHOD last read by the capture pass and the URL's
				// host, optional port and file.
				ScriptUtilsBean.genIndexPage(dumpFilePath, getMethod(), getDumpFileUrl(vecIndexData.get(i)));
			}
			
			int hmtlFileCount = vecFileData.size() + 1;

			br.close();
			br = null;

			// writing to dump/index file
			return writeToFile(vecFileData, "/dump/index");

		} catch (FileNotFoundException fe) {
			System.out
					.println("Error in modifying index file - file not found");
			return (-1);
		} catch (Exception e) {
			System.out.println("Error in modifying index file");
			System.out.println(e);
			e.printStackTrace();
			return (-1);
		}
	}

	public String getDumpFileUrl(URL urlObj) {
		int port = urlObj.getPort();
		String path = urlObj.getPath();

		path = path.substring(0, path.lastIndexOf("/") + 1);
		String fileName = path + urlObj.getFile();

		fileName = urlObj.getHost();
		if (port != -1)
			fileName = fileName + ":" + port;
		
		fileName = fileName + urlObj.getFile();

		return fileName;
	}

	/**
	 * Writes each element of vecData as text to the named file under the destination script
	 * directory and replaces its old content; elements already carry their line breaks. Returns 0,
	 * or -1 after printing the error.
	 */
	public int writeToFile(Vector vecData, String fileName) {
		debugLog(className, "writeToFile", "", "", "Method called..");

		String str = "";
		String name = "";

		try {
			fos = new FileOutputStream(strScriptPath + "/" + destiScriptName
					+ "/" + fileName);
			PrintStream ps = new PrintStream(fos);

			for (int i = 0; i < vecData.size(); i++) {
				ps.print(vecData.elementAt(i));
			}

			ps.close();
			fos.close();

			return (0);
		} catch (Exception exc) {
			System.out.println("Error in writing file " + fileName);
			System.out.println(exc);
			return (-1);
		}
	}

	/**
	 * Creates dump files for each appended page through ScriptUtilsBean.createDumpsForAppendPage,
	 * passing both script directories with a trailing slash. Stops at the first result other than
	 * Success, compared ignoring case.
	 */
	private boolean createDumpsForAppend() {
		String mode = "";
		for(int i = 0; i < vecOrigPageName.size(); i++) {
			if (!ScriptUtilsBean.createDumpsForAppendPage(mode, "", strScriptPath + "/" + srcScriptName + "/", strScriptPath + "/" + destiScriptName + "/", vecOrigPageName.get(i).toString(),vecDestiPageName.get(i).toString()).equalsIgnoreCase("Success")) {
				debugLog(className, "creDumpsForAppend", "", "", "Error in creating dump file for page = " + vecDestiPageName.get(i).toString());
				return false;
			} 
			debugLog(className, "creDumpsForAppend", "", "", "Successfully created dump file for page = " + vecDestiPageName.get(i).toString());
		}
		return true;
	}

	// this function takes backup for Script.capture,script.detail,script.h and
	// script.c
	public void creBakFiles() {

		// Only a failed script.h copy aborts, with exit -1 and a permission message. Other failed
		// copies are only logged when debug is on, which also covers a missing dump/index or
		// pagesList.html. The index and page list backups land inside dump because their names
		// begin with /dump/.
		try {
			// backup script.h file 
			if (!rptUtilsBean.copyToFile(strScriptPath + "/" + destiScriptName+ "/" + H_FILE,strScriptPath+ "/" + destiScriptName + "/" + H_BAK)) {
				debugLog(className, "creBakFiles", "", "", "Error in creating script.h.bak file");
				System.out.println("ERROR - page can not be appended due to file permission");
				System.exit(-1);
			}
			
			// backup script.c file 
			if (!rptUtilsBean.copyToFile(strScriptPath + "/" + destiScriptName+ "/" + C_FILE, strScriptPath + "/" + destiScriptName+ "/" + C_BAK)) {
				debugLog(className, "creBakFiles", "", "","Error in creating script.c.bak file");							
			}
			
			// backup script.capture file 
			if (!rptUtilsBean.copyToFile(strScriptPath + "/" + destiScriptName + "/" + CAPTURE_FILE,strScriptPath + "/" + destiScriptName + "/" + CAPTURE_BAK)) {
				debugLog(className, "creBakFiles", "", "","Error in creating script.capture.bak file");							
			}
			
			// backup script.detail file 
			if (!rptUtilsBean.copyToFile(strScriptPath + "/" + destiScriptName + "/" + DETAIL_FILE,strScriptPath + "/" + destiScriptName + "/" + DETAIL_BAK)) {
				debugLog(className, "creBakFiles", "", "","Error in creating script.detail.bak file");						
			}

			// backup index file 
			if (!rptUtilsBean.copyToFile(strScriptPath + "/" + destiScriptName +"/dump/index",strScriptPath +"/" + destiScriptName +"/" + INDEX_BAK)) {
				debugLog(className, "creBakFiles", "", "","Error in creating index.bak file");											
			}
			
			// backup page list file 
			if (!rptUtilsBean.copyToFile(strScriptPath + "/" + destiScriptName +"/dump/pagesList.html",strScriptPath +"/" + destiScriptName +"/" + PAGELIST_BAK)) {
				debugLog(className, "creBakFiles", "", "","Error in creating pagesList.html.bak file");											
			}

		} catch (Exception e) {
			System.out.println("Error in creating backup files");
			System.exit(-1);
		}
	}

	/**
	 * Restores script.h, script.c, script.capture and script.detail from their backups, deletes
	 * all backups and exits with numExitVal, so no later pass runs. dump/index and pagesList.html
	 * are not restored here.
	 */
	public void rollback(int numExitVal) {
		debugLog(className, "rollback", "", "",
				"Method called. Script Name = " + srcScriptName
						+ ", numExitVal = " + numExitVal);

		try {
			rptUtilsBean.copyToFile(strScriptPath + "/" + destiScriptName + "/" + H_BAK, 
									strScriptPath + "/" + destiScriptName + "/" + H_FILE);
			
			rptUtilsBean.copyToFile(strScriptPath + "/" + destiScriptName + "/" + C_BAK,
					strScriptPath + "/" + destiScriptName + "/" + C_FILE);
			
			rptUtilsBean.copyToFile(strScriptPath + "/" + destiScriptName + "/" + CAPTURE_BAK,
					strScriptPath + "/" + destiScriptName + "/" + CAPTURE_FILE);
			
			rptUtilsBean.copyToFile(strScriptPath + "/" + destiScriptName + "/" + DETAIL_BAK,
					strScriptPath + "/" + destiScriptName + "/" + DETAIL_FILE);
			
			delBakFile();

			System.exit(numExitVal);
		} catch (Exception e) {
			System.out.println("Error in rollback");
			System.exit(-1);
		}
	}

	// deleting backup files
	public boolean delBakFile() {
		debugLog(className, "delBakFile", "", "", "Method called.");
		try {
			// Closing br first releases any backup reader a failed pass left open, before its file
			// is deleted.
			if (br != null)
				br.close();

			// File.delete just returns false for a missing file, so this also runs before any
			// backup exists.
			new File(strScriptPath + "/" + destiScriptName + "/" + DETAIL_BAK)
					.delete();

			new File(strScriptPath + "/" + destiScriptName + "/" + CAPTURE_BAK)
					.delete();

			new File(strScriptPath + "/" + destiScriptName + "/" + C_BAK)
					.delete();

			new File(strScriptPath + "/" + destiScriptName + "/" + H_BAK)
					.delete();

			new File(strScriptPath + "/" + destiScriptName + "/" + INDEX_BAK)
					.delete();

			new File(strScriptPath + "/" + destiScriptName + "/" + PAGELIST_BAK)
					.delete();

		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Runs the whole append. It records whether the optional dump files exist, replaces old
	 * backups with fresh ones, then rewrites each core file; any core pass returning nonzero calls
	 * rollback, which exits. The capture pass must stay before script.c and dump/index. Failures
	 * of the optional index and page list passes, of dump creation and of the url list updates are
	 * only logged or printed, and the run exits with 0.
	 */
	public void modifyFiles() {
		debugLog(className, "rollback", "", "", "Method called.");
		int numExitVal = 0;

		// Check if index file exists and set flag
		if (new File(strScriptPath + "/" + destiScriptName + "/dump/index")
				.exists()) {
			debugLog(className, "modifyFiles", "", "", "File dump/index found");
			isIndexExist = true;
		} else
			isIndexExist = false;

		// Check if pagesList.html file name exist set flag
		if (new File(strScriptPath + "/" + destiScriptName
				+ "/dump/pagesList.html").exists()) {
			debugLog(className, "modifyFiles", "", "",
					"File dump/pagesList.html found");
			isPageListExist = true;
		} else
			isPageListExist = false;

		// delete BakFile and create new back file
		// before start modifying first create back files in the script
		delBakFile();
		// Stale backups from an earlier run are deleted first, so the backups taken here reflect
		// the destination as it is before this run.
		creBakFiles();

		// modify script.h file
		if ((numExitVal = modifyHFile()) != 0)
			rollback(numExitVal);

		// modify script.capture and write the output to Vectors
		if ((numExitVal = modifyCaptureFile()) != 0)
			rollback(numExitVal);

		// modifyCFile() script.c
		if ((numExitVal = modifyCFile()) != 0)
			rollback(numExitVal);

		// modify script.detail file
		if ((numExitVal = modifyDetailFile()) != 0)
			rollback(numExitVal);

		// modify index file if exist
		if (isIndexExist) {
			if ((numExitVal = modifyIndexFile()) != 0)
				debugLog(className, "modifyFiles", "", "",
						"File dump/index can not be modified.");
		}

		// modify pagesList.html file
		if (isPageListExist) {
			if ((numExitVal = modifyPageListFile()) != 0)
				debugLog(className, "modifyFiles", "", "",
						"File dump/pagesList.html can not be modified.");
		}

		// create dump file as well for append page
		if (createDumpsForAppend())
			System.out.println("Dumps for append pages are createted successfully");

		// updating UrlInfo.list file
		for(int i = 0; i < vecOrigPageName.size(); i++) {
			// One url list update per page; a failure prints a warning, and the remaining pages
			// are still processed.
			if (ScriptUrlBean.appendPage(srcScriptName, destiScriptName, vecOrigPageName.get(i).toString(), vecDestiPageName.get(i).toString()).equalsIgnoreCase("Success")) 
				System.out.println("Updating UrlInfo.list file in dump file is successful for page = " + vecOrigPageName.get(i).toString());
			else
				System.out.println("Warning: Error in updaing UrlInfo.list file in dump file ");			
		}
		
		System.out.println("Page(s) of script " + srcScriptName + " have been appended in script - " + destiScriptName);
		System.exit(0);
	}

	/**
	 * Backup names are hidden per-user files in the destination directory, such as
	 * .<user>.script.c.bak; the index and page list backups sit inside dump. This must run after
	 * parseOption, because -u changes userName.
	 */
	private void createBakFileNames() {
		debugLog(className, "createBakFileNames", "", "",
				"Method called. Script Name = " + srcScriptName);

		CAPTURE_BAK = "." + userName + "." + CAPTURE_FILE + ".bak";
		DETAIL_BAK = "." + userName + "." + DETAIL_FILE + ".bak";
		H_BAK = "." + userName + "." + H_FILE + ".bak";
		C_BAK = "." + userName + "." + C_FILE + ".bak";
		INDEX_BAK = "/dump/." + userName + ".index.bak";
		PAGELIST_BAK = "/dump/." + userName + ".pagesList.html.bak";
	}

	/**
	 * Entry point: the result of parseOption is not checked, because option errors exit inside it,
	 * and createBakFileNames comes after it so that -u is applied.
	 */
	public static void main(String[] args) {

		AppendPage appPage = new AppendPage();

		appPage.parseOption(args);
		appPage.createBakFileNames();

		if (appPage.isValidArgs())
			appPage.modifyFiles();
		else
			System.exit(-1);
	}

	/**
	 * Method value last read by appendPageToCaptureFile, or GET if none was read.
	 */
	public String getMethod() {
		return Method;
	}

	public void setMethod(String method) {
		Method = method;
	}
}
