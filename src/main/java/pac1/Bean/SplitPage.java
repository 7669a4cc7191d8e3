/*
 * Splits one page of a recorded script into two from the command line: the embedded URL at a given
 * position becomes the main URL of a new page placed right after the original, and the embedded
 * URLs after it move with it. main parses and validates the options and derives per-user backup
 * file names. modifyFiles then copies script.h, script.c, script.capture, script.detail and the
 * dump files to backups and rewrites each live file from its backup. The steps share state through
 * fields: the detail step fills embURLDetails, the capture step reads it and sets the new page's
 * URL and method, and the dump index and header steps read those, so the steps must run in that
 * order. A failure in one of the four script files restores them and exits with that step's
 * status; dump-file failures are only logged, and a completed run exits with status 0.
 */
package pac1.Bean;

import gnu.getopt.Getopt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.util.Calendar;
import java.util.Vector;
import java.util.regex.Pattern;

public class SplitPage {

    /**
     * Passed as the class column of every debugLog line.
     */
    private String className = "SplitPage";
    private String scriptName = "";
    private String origPageName = "";
    private String newPageName = "";
	/**
	 * Set by -i; the 1-based position, counted over control lines, of the embedded URL that
	 * becomes the new page's main URL. parseOption rejects zero or less.
	 */
	private int startEmbURLNum = -1;
    /**
     * Switched to "on" by -D; debugLog prints nothing otherwise, and the value is handed on to
     * EmbURLDetails.
     */
    private String debugFlag = "off";
	private int numURL = -1;
	/**
	 * Backup names, filled by createBakFileNames from userName; each is relative to the script
	 * folder, and INDEX_BAK and PAGELIST_BAK include the dump folder.
	 */
	private String CAPTURE_BAK = "";
	private String DETAIL_BAK = "";
	private String H_BAK = "";
	private String C_BAK = "";
	private String INDEX_BAK = "";
	private String PAGELIST_BAK = "";
    /**
     * Set by -u; it is part of every backup file name, so runs under different user names keep
     * separate backups.
     */
    private String userName = "netstorm";
	private String updatePageList = "";
	private boolean isPageListExist = false;
	/**
	 * Running brace counts for isMethodOver; they persist across calls, so modifyCFile zeroes them
	 * before measuring each check page function.
	 */
	private int numOpenBracCount;
	private int numCloseBracCount;

	/**
	 * Built from the split URL's protocol, host and path in addSplitPageCaseInCaptureFile;
	 * modifyIndexFile and genIndexPage read it, so both need the capture step to have run first.
	 */
	private java.net.URL newPageUrl = null;
	/**
	 * Request method of that URL, set in the same step and used by getRequestLine.
	 */
	private String Method = "";
	/**
	 * Recorded by modifyFiles before backups are made; only when dump/index existed are the index
	 * and header steps run.
	 */
	private boolean isIndexExist = false;
	/**
	 * Filled by createEmbURL2MainURLInDetailFile from the split URL's block in script.detail;
	 * addSplitPageCaseInCaptureFile reads it to write the new case, so it is null, and that step
	 * fails, unless the detail step ran first.
	 */
	EmbURLDetails embURLDetails = null;
	/**
	 * Root folder holding one subfolder per script; every file path here is built from it.
	 */
	String strScriptPath;
	
	/**
	 * Resolves the scripts root once, so every later path depends on the loaded configuration.
	 */
	public SplitPage() {
		getAndSetScriptPath();
	}	
	
	/**
	 * Loads the shared configuration, sets the log file prefix, and sets strScriptPath to the work
	 * path followed by /webapps/scripts.
	 */
	private void getAndSetScriptPath() {
        Config.loadConfigFile();
		Config.logFilePrefix = "nsu_split_page";
		String strNS_HOME = Config.getWorkPath();
		strScriptPath = strNS_HOME + "/webapps/scripts";		
	}
	
    public URL getNewPageUrl() {
        return newPageUrl;
    }

    public void setNewPageUrl(URL newPageUrl) {
        this.newPageUrl = newPageUrl;
    }	
	
    /**
     * Only builds a File object without touching the disk; a null name throws from the File
     * constructor and yields null here.
     */
    private File openFile(String filename) {
        File fp = null;
        try {
            fp = new File(filename);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return fp;
    }	
	
	/**
	 * Returns the lines without their terminators, so writers re-add "\n". A missing file or a
	 * read error gives null; the modify steps then throw on size() and their catch blocks return
	 * -1.
	 */
	private Vector<String> readFile(String filename) {
		String strMethodName = "readFile";
		debugLog(className, strMethodName, "", "", "Method called. FIle name with path = " + filename);	
		try {
			Vector<String> vecReadData = new Vector<String>();
			File f = openFile(filename);
			if (!f.exists()) {
				debugLog(className, strMethodName, "", "", "Method called. FIle not found, filename - "+filename);
				return null;
			}	
			FileInputStream fis = new FileInputStream(filename);
			BufferedReader in = new BufferedReader(new InputStreamReader(fis));
			String strLine;
			while ((strLine = in.readLine()) != null) {
				debugLog(className, strMethodName, "", "", "Adding line in vector. Line = " + strLine);						
				vecReadData.add(strLine);
			}
			in.close();
			fis.close();
			return vecReadData;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}	
	
    /**
     * Prints only while debugFlag is "on"; -D sets it during parsing, so messages from options
     * handled before -D are not printed. sessionId and require are not used.
     */
    public void debugLog(String className, String MethodName,	String sessionId, String require, String Message) {
        if (!this.debugFlag.equals("on")) return;
        System.out.println(getDateTime() +"|"+className+"|"+MethodName +"|"+ Message);
    }	
	
	/**
	 * Calendar months are zero-based, hence the +1; HOUR is the 12-hour field and nothing is
	 * zero-padded, so 14:05:09 on 7 March prints as 3/7 2:5:9.
	 */
	private String getDateTime() {
		Calendar cal = Calendar.getInstance();
		return (cal.get(Calendar.MONTH) + 1) + "/"
				+ cal.get(Calendar.DAY_OF_MONTH) + " "
				+ cal.get(Calendar.HOUR) + ":" + cal.get(Calendar.MINUTE)
				+ ":" + cal.get(Calendar.SECOND);
	}	
	
	/**
	 * Never returns: prints the message and the usage, then ends the process with status -1, so
	 * callers need no error path after it.
	 */
	private void usage(String Message) {
		System.out.println("Error: " + Message);
		System.out.println("Error: Usage -  nsu_split_page "
						   + "[-s Script Name] " + "[-o Original Page Name] " + "[-p New Page Name] " 
						   + "[-i Start Embeded URL number] "
						   + "[-D to enable debug log]" );
		System.exit(-1);
	}	
	
    /**
     * A repeated option, or an argument that is missing or begins with "-", exits through usage;
     * otherwise the argument text is returned.
     */
    private String getAndCheckOptArg(boolean dup, int ch, Getopt g) {
		String strMethodName = "getAndCheckOptArg"; 
		debugLog(className, strMethodName,"", "", "Method called. opt = " + ch);
		if (dup)
			usage("Duplicate " + ch + " option.");
		String str = g.getOptarg();
		if (str == null || str.startsWith("-") == true) {
			usage("Invalid option argument - " + str + ", for option " + ch);
		}
		debugLog(className, strMethodName, "", "", "Argument for option " + ch + " is " + str);			
		return str;
	} 	
	    /**
	     * Fills the option fields from args. s, o, p and i are mandatory and i must be above zero;
	     * a missing, repeated or malformed option exits through usage, while a non-numeric -i
	     * throws NumberFormatException, which is caught and gives false.
	     */
	    private boolean parseOption(String[] args) {
        int ch = 1;
        try {
            boolean isOSet = false;
            boolean isPSet = false;
            boolean isSSet = false;
            boolean isISet = false;
            boolean isUPresent = false;
            // n is declared as taking an argument, so Getopt consumes it, but the default branch
            // ignores it.
            Getopt g = new Getopt(className, args, "s:o:p:i:n:u:D");

            while ((ch = g.getopt()) != -1) {
                switch (ch) {
                case 's':
                    scriptName = getAndCheckOptArg(isSSet, ch, g);
					isSSet = true;
                    break;
                case 'o':
					origPageName = getAndCheckOptArg(isOSet, ch, g);					
                    isOSet = true;
                    break;
                case 'p':
					newPageName = getAndCheckOptArg(isPSet, ch, g);					
					isPSet = true;
                    break;
                case 'i':
					String strIndex = getAndCheckOptArg(isISet, ch, g);					
					isISet = true;
					startEmbURLNum = Integer.parseInt(strIndex);
                    break;
                case 'D':
                    debugFlag = "on";
					debugLog(className, "getAndCheckOptArg", "", "", "Setting the debug on");						
                    break;
				case 'u':
					userName = getAndCheckOptArg(isUPresent, ch, g);
					isUPresent = true;
					debugLog(className, "getAndCheckOptArg", "", "", "Setting the userName = " + userName);
					break;	                    
                // Getopt returns '?' for an unknown option or a missing argument.
                case '?':
					debugLog(className, "getAndCheckOptArg", "", "", "Invalid option");
                    usage("Invalid option " + ch + " option.");
                    break;
                default:
                }
            }
            // Checked after the loop, so the options may come in any order.
            if ((!isSSet || !isOSet || !isPSet || !isISet)) {
                usage("Mandatory option is missing");
            }
			if(startEmbURLNum <= 0) {
                usage("URL index must be more than zero");				
			}
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }	
	
	/**
	 * Only a failed copy of script.h stops the run, with exit status -1, before anything is
	 * changed. The other copy failures are only logged.
	 */
	public void creBakFiles(String strScriptName) {
		debugLog(className, "creBakFiles", "", "",  "Method called. Script Name = " + strScriptName);
		try {
			// Backups go into the script folder; the modify steps read only from them and write
			// the live files, so each step starts from the content as it was before the run.
			if(!rptUtilsBean.copyToFile(strScriptPath+"/"+strScriptName+"/script.h",strScriptPath+"/"+strScriptName+"/"+H_BAK)) {
				debugLog(className, "creBakFiles", "", "", "Error in creating .script.h.bak file");
				System.out.println("ERROR - page cannot be splitted due to file permission");
				System.exit(-1);
			}
			
			if(!rptUtilsBean.copyToFile(strScriptPath+"/"+strScriptName+"/script.c",strScriptPath+"/"+strScriptName+"/"+C_BAK)) {
				debugLog(className, "creBakFiles", "", "", "Error in creating .script.c.bak file");
			}
			
			if(!rptUtilsBean.copyToFile(strScriptPath+"/"+strScriptName+"/script.capture",strScriptPath+"/"+strScriptName+"/"+CAPTURE_BAK)) {
				debugLog(className, "creBakFiles", "", "", "Error in creating .script.capture.bak file");
			}
			if(!rptUtilsBean.copyToFile(strScriptPath+"/"+strScriptName+"/script.detail",strScriptPath+"/"+strScriptName+"/"+DETAIL_BAK)) {
				debugLog(className, "creBakFiles", "", "", "Error in creating .script.capture.bak file");
			}
			if(!rptUtilsBean.copyToFile(strScriptPath+"/"+strScriptName+"/dump/index",strScriptPath+"/"+strScriptName+"/"+INDEX_BAK)) {
				debugLog(className, "creBakFiles", "", "", "Error in creating .index.bak file");
			}		
			if(!rptUtilsBean.copyToFile(strScriptPath+"/"+strScriptName+"/dump/pagesList.html",strScriptPath+"/"+strScriptName+"/"+PAGELIST_BAK)) {
				debugLog(className, "creBakFiles", "", "", "Error in creating .pageList.html.bak file");
			}
		} catch(Exception e) {
			System.out.println("Error in creating backup files");
			System.exit(-1);
		}
	}	
	
	/**
	 * Copies the four script-file backups back over the live files and ends the process with
	 * nmExitVal, so it never returns. dump/index and the pages list are not restored.
	 */
	public void rollback(String strScriptName, int nmExitVal) {
		debugLog(className, "rollback", "", "",  "Method called. Script Name = " + strScriptName+", numExitVal = "+nmExitVal);
		try{
			rptUtilsBean.copyToFile(strScriptPath+"/"+strScriptName+"/"+H_BAK,strScriptPath+"/"+strScriptName+"/script.h");
			rptUtilsBean.copyToFile(strScriptPath+"/"+strScriptName+"/"+C_BAK,strScriptPath+"/"+strScriptName+"/script.c");
			rptUtilsBean.copyToFile(strScriptPath+"/"+strScriptName+"/"+CAPTURE_BAK,strScriptPath+"/"+strScriptName+"/script.capture");
			rptUtilsBean.copyToFile(strScriptPath+"/"+strScriptName+"/"+DETAIL_BAK,strScriptPath+"/"+strScriptName+"/script.detail");
			System.exit(nmExitVal);
		} catch(Exception e){
			System.out.println("Error in rollback");
			System.exit(-1);			
		}	
	}
	/**
	 * Clearing earlier backups means a copy that fails in creBakFiles leaves no older backup
	 * behind; the modify step then gets null from readFile and fails. Results of delete are
	 * ignored, and the pages list backup is not deleted here.
	 */
	public boolean delBakFile(String strScriptName) {
		 debugLog(className, "delBakFile", "", "",  "Method called. Script Name = " + strScriptName);	
		 try { 
		 	File file_MvBak = new File(strScriptPath+"/"+strScriptName+"/"+DETAIL_BAK);
		 	file_MvBak.delete();
		 	file_MvBak = new File(strScriptPath+"/"+strScriptName+"/"+CAPTURE_BAK);
			file_MvBak.delete();			
		 	file_MvBak = new File(strScriptPath+"/"+strScriptName+"/"+C_BAK);
			file_MvBak.delete();				
		 	file_MvBak = new File(strScriptPath+"/"+strScriptName+"/"+H_BAK);
			file_MvBak.delete();				
		 	file_MvBak = new File(strScriptPath+"/"+strScriptName+"/"+INDEX_BAK);
			file_MvBak.delete();					
		 }catch(Exception e){
			return false;
		 }
		 return true;		
	}
	
	/**
	 * Drives the whole split and always ends the process: through rollback at the first failing
	 * script-file step, or with status 0 at the end.
	 */
	public void modifyFiles(String strScriptName, String strPageName) {
		String strMethodName = "modifyFiles";
		int numExitVal;
		debugLog(className, strMethodName, "", "", "Method called. Script Name = " + strScriptName + ", Orignal Page Name = " + strPageName);
		// Existence is checked before the backups are taken; the index and header steps need
		// dump/index, and the pages list step needs dump/pagesList.html.
		if(new File(strScriptPath+"/"+strScriptName+"/dump/index").exists()) {
			debugLog(className, strMethodName, "", "", "File dump/index found");			
			isIndexExist = true;			
		} else {
			isIndexExist = false;			
		}
		if(new File(strScriptPath+"/"+strScriptName+"/dump/pagesList.html").exists()) {
			debugLog(className, strMethodName, "", "", "File dump/pagesList.html found");			
			isPageListExist = true;			
		} else {
			isPageListExist = false;			
		}		
		delBakFile(strScriptName);
		creBakFiles(strScriptName);
		// script.h, script.c, script.detail and script.capture are rewritten in this order, and
		// any nonzero result restores all four and exits with that value. The detail step must
		// come before the capture step, which reads embURLDetails.
		if((numExitVal = modifyHFile(strScriptName, strPageName)) != 0) {
			rollback(strScriptName, numExitVal);
		}
		if((numExitVal = modifyCFile(strScriptName, strPageName)) != 0) {
			rollback(strScriptName, numExitVal);
		}		
		if((numExitVal = modifyDetailFile(strScriptName, strPageName)) != 0) {
			rollback(strScriptName, numExitVal);
		}		
		if((numExitVal = modifyCaptureFile(strScriptName, strPageName)) != 0) {
			rollback(strScriptName, numExitVal);	
		}
		// From here on, failures are only logged, and the four script files stay split.
		if(isIndexExist){
			if((numExitVal = modifyIndexFile(strScriptName, strPageName)) != 0) {
				debugLog(className, strMethodName, "", "", "File dump/index can not be modified.");
			}
		
			// Depends on newPageUrl and Method, which the capture step set.
			if((numExitVal = modifyDumpHeaderFile(strScriptName, strPageName)) != 0) {
				debugLog(className, "modifyDumpHeaderFile", "", "", "File dump/header can not be modified.");
			}			
		}		
		if(isPageListExist) {
			if((numExitVal = modifyPagesListFile(strScriptName, strPageName)) != 0) {
				debugLog(className, strMethodName, "", "", "File dump/pageList.html can not be modified.");
			}			
		}
// get mainurldumpfilename, hostname, rooturlfile
		String strFileName = rptUtilsBean.decode(ScriptUtilsBean.dumpFileName);
		String strHostName = ScriptUtilsBean.getParsedPath(ScriptUtilsBean.hostName, true);
		String strRootUrlFileName = ScriptUtilsBean.rootPath;
		debugLog(className, strMethodName, "", "", "HOSTNAME " + strHostName 
								+ ", dumpFileName " + strFileName
								+ ", rootPath " + strRootUrlFileName);
		ScriptParseMainFile objScriptParseMainFile = new ScriptParseMainFile(strScriptPath + "/" + strScriptName+"/dump",
		 						strFileName, strHostName, "", strRootUrlFileName);
		// Both calls work on the dump folder; their failures print warnings, but the run still
		// exits with status 0.
		if(objScriptParseMainFile.updateUrlOfEmbeddedUrlsOfMainURLDumpFile()) {
		} else {
			System.out.println("Warning: Error in updating embedded urls in dump file " + strFileName);
		}			
		if(ScriptUrlBean.splitPage(strScriptName, origPageName, newPageName, startEmbURLNum).equalsIgnoreCase("Success"))	{
			System.out.println("Updating UrlInfo.list file in dump file is successful.");
		} else {
			System.out.println("Warning: Error in updating UrlInfo.list file in dump file ");
		}
		System.out.println("Page " + strPageName + " have been splited of script " + strScriptName);
		System.exit(0);
	}
	
	/**
	 * Rewrites script.h from its backup: after the #define of the page being split, it inserts a
	 * #define for the new page with the next number and renumbers every later #define
	 * consecutively. With "#define Home 3" followed by "#define Cart 4", the output holds Home 3,
	 * New 4 and Cart 5. Returns -1 if the page's #define is missing or a #define has fewer than
	 * three space-separated fields; a non-numeric page number throws and also gives -1.
	 */
	private int modifyHFile(String strScriptName, String strPageName) {
		String strMethodName = "modifyHFile"; 
		String strLine = "";
		String strDataToUpdate = "";
		String strPageNameTrim = "";
		Vector<String> vecModifyData = new Vector<String>();
		int pageLabelFlag=0;
		try{
			Vector<String> vecFileData = readFile(strScriptPath+"/"+strScriptName+"/"+H_BAK);					
			int numPageNum = -1;
			for (int line = 0; line < vecFileData.size(); line++) {
				strLine = vecFileData.get(line).toString();
				// Once the page is found, each later #define gets the next number regardless of
				// its old value; other lines pass through unchanged.
				if(pageLabelFlag != 0) {
					if (strLine.trim().startsWith("#define")) {
						strPageNameTrim = strLine.trim();					
						String strArr[] = strPageNameTrim.split(" ");					
						if (strArr.length < 3) {
							debugLog(className, "modifyHFile", "", "","page number not found in script.h file.");
							return -1;
						}
						strLine = "#define " + strArr[1] + " " + numPageNum++;
					} 
					debugLog(className, strMethodName, "", "", "Adding line in new vector. Line = " + strLine);							
					vecModifyData.add(strLine+"\n");	
				} else {
					debugLog(className, strMethodName, "", "", "Adding line in new vector. Line = " + strLine);
					vecModifyData.add(strLine+"\n");					
				}
				// Checked after the line is copied, so the new #define lands right after the
				// original one; the trailing space keeps a page whose name only starts with
				// strPageName from matching.
				if (strLine.trim().startsWith("#define " + strPageName + " ")) {	
					pageLabelFlag = 1;
					strPageNameTrim = strLine.trim();
					String strArr[] = strPageNameTrim.split(" ");					
					if (strArr.length < 3) {
						debugLog(className, "modifyHFile", "", "","page number not found in script.h file.");
						return -1;
					}
					// After the new page takes this number, numPageNum is one past it, which is
					// where the renumbering of later #defines starts.
					numPageNum = Integer.parseInt(strArr[2]);
					numPageNum += 1;
					vecModifyData.add("// Start -- added by nsu_page_split command\n");						 
					strDataToUpdate = "#define " + newPageName + " " + numPageNum++ ;
					debugLog(className, strMethodName, "", "", "Adding line in new vector. Line = " + strDataToUpdate);											
					vecModifyData.add(strDataToUpdate+"\n");
					vecModifyData.add("// End -- added by nsu_page_split command\n");						 
				}
			}	
			if (pageLabelFlag == 0) {
				debugLog(className, strMethodName, "", "", "#define with page name - "+ strPageName + " not found in script.h file.");
				System.out.println("page Not found in the Script");				
				return -1;
			}
			for(int l=0; l<vecModifyData.size(); l++) {
				debugLog(className, strMethodName, "", "", "New Data = " + vecModifyData.get(l).toString());				
			}
			return writeToFile (vecModifyData, strScriptName, "script.h");
		} catch (Exception e) {
			System.out.println("Error in modifying script.h file");
			e.printStackTrace();
			return -1;
		}
	}
	
	/**
	 * Rewrites script.c from its backup. It finds int pre_page_<page>( and int check_page_<page>(,
	 * copies the check function up to its balancing closing brace, and remembers its return line.
	 * Once both functions have been seen, addSplitPageFuncInCFile appends functions for the new
	 * page and points the old check function's return at it. Returns -1 when either function is
	 * missing, the check function never closes, or a line starting a pre_page or exit_script
	 * function appears before it closes.
	 */
	public int modifyCFile(String strScriptName, String strPageName) {
		String strMethodName = "modifyCFile"; 
		String strLine = "";
		String strDataToUpdate = "";
		Vector<String> vecModifyData = new Vector<String>();
		boolean addSplitPageFuncInCFile = false;
		boolean preFuncFlag = false;
		boolean checkFuncFlag = false;
		int returnIndex = -1;
		char[] chPageName = null;
		try {
			Vector<String> vecFileData = readFile(strScriptPath+"/"+strScriptName+"/"+C_BAK);
			debugLog(className,strMethodName, "", "", "vecFileData size = " + vecFileData.size());
			for (int line = 0; line < vecFileData.size(); line++) {
				strLine = vecFileData.get(line);
				debugLog(className,strMethodName, "", "", "Adding line in new vector. Line = " + strLine+", index = "+line);
				vecModifyData.add(strLine+"\n");	
				strDataToUpdate="";
				// Wraps each character of the page name in its own bracket class, so "Home"
				// becomes [H][o][m][e] and characters such as '.' in a name match only themselves.
				chPageName = strPageName.toCharArray();
				for(int i=0; i<chPageName.length; i++){
					strDataToUpdate += "["+chPageName[i]+"]";				
				}			
				// Matches int, spaces, pre_page_ and the exact name, optional spaces and an
				// opening parenthesis, then anything; trimming allows indentation.
				if (Pattern.matches("[i][n][t][ ]+[p][r][e][_][p][a][g][e][_]"+strDataToUpdate+"[ ]*[\\(][a-zA-z0-9\\s\\W. \\(\\){};]*", strLine.trim())) {
					preFuncFlag = true;
				}
				if (Pattern.matches("[i][n][t][ ]+[c][h][e][c][k][_][p][a][g][e][_]"+strDataToUpdate+"[ ]*[\\(][a-zA-z0-9\\s\\W. \\(\\){};]*", strLine.trim())) {
					debugLog(className, strMethodName, "", "", "Found Check Page at index = "+line+", line = " + strLine);				
					checkFuncFlag = true;
					// The counters are fields shared with isMethodOver, so they are zeroed before
					// each function is measured; the declaration line is counted first, and a
					// function that opens and closes on that line is rejected.
					numCloseBracCount=0;
					numOpenBracCount=0;				
					if(isMethodOver(strLine)) {
						return -1;
					}
					// Lines consumed here are copied unchanged, and the outer index then jumps to
					// the closing line, so each source line up to this point has the same index in
					// vecModifyData; that lets returnIndex, a source index, address vecModifyData.
					for(int i=line+1; ; i++) {
						// reached end of file before the check page method closed
						if (i >= vecFileData.size()) {
							System.out.println("Invalid check page method in script.c file for page - "+strPageName);
							return -1;
						}
						strLine = vecFileData.get(i);
							// With several return lines, the last one before the closing brace is
							// kept.
							if (strLine.trim().startsWith("return")) {
								debugLog(className, strMethodName, "", "", "return found with closing braces.Adding line in new vector. Line = " + strLine);				
								vecModifyData.add(strLine+"\n");
								returnIndex = i;
							} else if (strLine.trim().length() == 0) {
								debugLog(className, strMethodName, "", "", "Empty Line. Adding line in new vector. Line = " + strLine);
								vecModifyData.add(strLine+"\n");
							} else if (isMethodOver(strLine.trim())) {
								debugLog(className, strMethodName, "", "", "Adding line in new vector. Line = " + vecFileData.get(i).toString());
								vecModifyData.add(vecFileData.get(i).toString()+"\n");
								line = i;
								break;										
							} else if ( Pattern.matches("[i][n][t][ ]+[p][r][e][_][p][a][g][e][_][a-zA-z0-9\\s\\W. \\(\\){};]*", strLine.trim()))  {
								// custom code 
								System.out.println("Invalid check page method in script.c file for page - "+strPageName);			
								return -1;	
							} else if ( Pattern.matches("[v][o][i][d][ ]+[e][x][i][t][_][s][c][r][i][p][t][a-zA-z0-9\\s\\W. \\(\\){};]*", strLine.trim())) {
								// custom code 
								System.out.println("Invalid check page method in script.c file for page - "+strPageName);			
								return -1;								
							} else {
								debugLog(className, strMethodName, "", "", "Unknown Line. Adding line in new vector. Line = " + strLine);
								vecModifyData.add(strLine+"\n");
							}
					}
				}
				// Runs once, at the first line where both functions have been seen, so the new
				// functions follow whichever of the two comes later.
				if (addSplitPageFuncInCFile == false && preFuncFlag == true && checkFuncFlag == true) {
					addSplitPageFuncInCFile = true;
					addSplitPageFuncInCFile(vecModifyData, returnIndex);
				}
			}						

			// returnIndex of -1 is not an error here; addSplitPageFuncInCFile writes a placeholder
			// return and a message instead.
			if (preFuncFlag == false || checkFuncFlag == false) {	
				debugLog(className, strMethodName,"", "","pre_page or check_page method not found in script.c file.");
				System.out.println("pre_page or check_page method not found in script.c file for page - "+strPageName);			
				return -1;	
			} else if (returnIndex == -1) {	
				debugLog(className, strMethodName,"", "","Return type of page previous page is not found");
			}	
			for(int l=0; l<vecModifyData.size(); l++) {
				debugLog(className, strMethodName, "", "", "New Data = " + vecModifyData.get(l).toString());				
			}
			return writeToFile (vecModifyData, strScriptName, "script.c");			
		} catch (Exception e) {
			System.out.println("Error in modifying script.c file");
			e.printStackTrace();
			return -1;
		}		
	}
	
	/**
	 * Rewrites script.detail from its backup; the section starting with "--Page <page>" is handed
	 * to createEmbURL2MainURLInDetailFile, which also fills embURLDetails. Returns -1 if the page
	 * line is absent or that helper fails.
	 */
	public int modifyDetailFile(String strScriptName, String strPageName) {
		String strMethodName = "modifyDetailFile";
		debugLog(className, strMethodName, "", "", "Method Start. Script Name = " + strScriptName + ", Page Name = " + strPageName);
		Vector<String> vecModifyCaptureData = new Vector<String>();
		String strLine = "";
		boolean state = false;
		try {
			Vector<String> vecFileData = readFile(strScriptPath+"/"+strScriptName+"/"+DETAIL_BAK);			
			for (int line = 0; line < vecFileData.size(); line++) {
				strLine = vecFileData.get(line).toString();
				debugLog(className, "modifyDetailFile", "", "", "Adding line in new vector. Line = " + strLine);				
				vecModifyCaptureData.add(strLine+"\n");
				if (strLine.trim().equals("--Page " + strPageName)) {		
					state = true;	
					// The helper returns the index just before the next line to copy, so the
					// loop's increment resumes exactly there.
					line = createEmbURL2MainURLInDetailFile(vecModifyCaptureData, vecFileData, line);
					if(line == -1) {
						return -1;
					}
				}
			}	
			
			if (state == false) {
				System.out.println("Page not found in script.detail file.");
				return -1;
			}
			return writeToFile (vecModifyCaptureData, strScriptName, "script.detail");			
		} catch (Exception e) {
			System.out.println("Error in modifying script.detail file");
			e.printStackTrace();
			return -1;
		}
	}
	
	/**
	 * Rewrites script.capture from its backup; at the line "case <page>:" the helper copies the
	 * case with a reduced NUM_EMBED and appends a case for the new page. A missing page returns 1,
	 * which modifyFiles also treats as failure.
	 */
	public int modifyCaptureFile(String strScriptName, String strPageName) {
		String strMethodName = "modifyCaptureFile";
		debugLog(className, strMethodName, "", "", "Method Start. Script Name = " + strScriptName + ", Page Name = " + strPageName);
		Vector<String> vecModifyCaptureData = new Vector<String>();
		String strLine = "";
		boolean state = false;
		int numPageNum = 0;
		try {
			Vector<String> vecFileData = readFile(strScriptPath+"/"+strScriptName+"/"+CAPTURE_BAK);						
			for (int line = 0; line < vecFileData.size(); line++) {
				strLine = vecFileData.get(line).toString();
				debugLog(className, "modifyDetailFile", "", "", "Adding line in new vector. Line = " + strLine);												
				vecModifyCaptureData.add(strLine+"\n");				
				if (strLine.trim().equals("case " + strPageName + ":")) {
					state = true;	
					// The helper returns the index of the case's break line, so copying resumes
					// after it.
					line = addSplitPageCaseInCaptureFile(vecModifyCaptureData, vecFileData, line);
					if(line == -1) {
						return -1;
					}
				}
			}	
			if (state == false) {
				System.out.println("Page not found in script.capture file.");
				return 1;
			}
			return writeToFile (vecModifyCaptureData, strScriptName, "script.capture");			
		} catch (Exception e) {
			System.out.println("Error in modifying script.capture file");
			System.out.println(e);			
			return -1;
		}		
	}
	
	/**
	 * Rewrites dump/index from its backup. Each line is comma-separated, with an integer first
	 * field and the page name in the second. A line for the new page, built by ScriptUtilsBean
	 * from newPageUrl with the page's number plus one, goes right after the page's line. Each
	 * later line whose third field starts with "/" gets its first field raised by one, so
	 * "4,Cart,/cart,..." becomes "5,Cart,/cart,...". Returns 1 if the page is missing and -1 on
	 * any error, including a later line with fewer than three fields.
	 */
	public int modifyIndexFile(String strScriptName, String strPageName) { 
		debugLog(className, "modifyIndexFile", "", "", "Method Start. ScriptName = " + strScriptName + ", strPageName = " + strPageName);
		BufferedReader bf = null;
		try {
			String strTemp = "";
			String strReplace = "";
			boolean state = false;
			boolean isStandardNVSETemplate = false;
			Integer numTempPageIndex = null;
			Integer numTemp = null;
			Vector<String> vecPageData = new Vector<String>();
			bf = new BufferedReader(new FileReader(strScriptPath+"/"+strScriptName+"/"+INDEX_BAK));
			while ((strTemp = bf.readLine()) != null) {
				String strTempArr[] = strTemp.split(",");
				// Sticky: once any line read so far has exactly five fields, the flag passed for
				// the new line is true; only lines up to the matched page can affect it.
				if (strTempArr.length == 5) {
					isStandardNVSETemplate = true;
				}
				// Matches the first line whose trimmed second field equals the page name. A line
				// with fewer than two fields throws, and the step returns -1.
				if (state == false && strTempArr[1].trim().equals(strPageName)) {
					debugLog(className, "modifyIndexFile", "", "","Page = " + strPageName + " found in line = "+strTemp);
					state = true;
					vecPageData.addElement(strTemp + "\n");
					numTemp = Integer.parseInt(strTempArr[0]);
					strTemp = ScriptUtilsBean.getIndexStrFromUrl(getNewPageUrl(), numTemp + 1, newPageName, isStandardNVSETemplate, strScriptName,
										origPageName, startEmbURLNum, "") + "\n";
					vecPageData.addElement(strTemp);
				} else if (state == true) {
					if (strTempArr[2].trim().startsWith("/")){
						numTempPageIndex = Integer.parseInt(strTempArr[0]);
						numTempPageIndex += 1;
						debugLog(className, "modifyIndexFile", "", "","Going to replace = " + numTempPageIndex.toString() + 1
												+ "| with = " + numTempPageIndex.toString() + "| in line  = " + strTemp);
						// replaceFirst treats the first field as a regular expression; since it is
						// digits at the start of the line, its first occurrence is the leading
						// number.
						strReplace = strTemp.replaceFirst(strTempArr[0] + "",	numTempPageIndex + "");
						strTemp = strReplace;					
					}					
					vecPageData.addElement(strTemp + "\n");
					updatePageList = strTemp;
				} else {
					vecPageData.addElement(strTemp + "\n");
				}
			}
			bf.close();
			bf = null;
			if (state == false) {
				System.out.println("Page not found in index file.");
				return 1;
			}			
			return writeToFile (vecPageData, strScriptName, "/dump/index");			
		} catch (FileNotFoundException fileNotFoundException) {
			System.out.println("Error in modifying index file - file not found");
			return -1;
		} catch (Exception e) {
			System.out.println("Error in modifying index file");
			e.printStackTrace();
			return -1;
		} finally {
			if (bf != null) {
				try {
					bf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}	
	
	/**
	 * Finds the page's row in the pages list backup and shifts the per-page header files to make
	 * room for the new page. Rows are lines starting with <td valign =" middle"; numIndex starts
	 * at 1 and rises before each row is tested, so a page in the third row gives 4. Returns 1 if
	 * no row contains ">page<", -1 if the backup is missing or on error, and otherwise 0, whatever
	 * renamePageFiles reports.
	 */
	public int modifyDumpHeaderFile(String strScriptName, String strPageName) {
		debugLog(className, "modifyDumpHeaderFile", "", "", "Method Start. ScriptName = ");
		BufferedReader bf = null;
		String strTemp = "";
		boolean state = false;
		int numIndex = 1;
		int numPageConstantTag = -1;
		
		try {		
			bf = new BufferedReader(new FileReader(strScriptPath+"/"+strScriptName+PAGELIST_BAK));
			while ((strTemp = bf.readLine()) != null) {
				// Once the page is found, state stops further counting, so only its first matching
				// row counts.
				if (strTemp.trim().startsWith("<td valign =\" middle\"") && state == false) {
					numIndex++;
					if (strTemp.indexOf(">"+strPageName+"<") != -1) {	
						debugLog(className, "modifyDumpHeaderFile", "", "", "Page = " + strPageName + " found in line = "+strTemp);					
						numPageConstantTag = numIndex;
						state = true;					
					}
				}
			}				
			bf.close();
			bf = null;
			if (state == false) {
				System.out.println("Page not found in header file.");
				return 1;
			}
			
			// create or renamePageFiles
			renamePageFiles(numPageConstantTag, strScriptName);
			return 0;
		} catch (FileNotFoundException fileNotFoundException) {
			System.out.println("Error in modifying header file - file not found");
			return -1;
		} catch (Exception e) {
			System.out.println("Error in modifying header file");
			System.out.println(e);			
			return -1;
		}
	}
	
	/**
	 * Hands the dump folder and the last path component of the script name to ScriptPagesHtml,
	 * e.g. "a/b" gives "b"; returns 0, 1 when writing fails, or -1 on an exception.
	 */
	public int modifyPagesListFile(String strScriptName, String strPageName) {
		String strMethodName = "modifyPagesListFile";
		debugLog(className, strMethodName, "", "", "path "+strScriptPath+"/"+strScriptName+"/dump"+" scriptName "+strScriptName.substring(strScriptName.lastIndexOf("/")+1));		
		try {
			ScriptPagesHtml pagesHtml = new ScriptPagesHtml(strScriptPath+"/"+strScriptName+"/dump", strScriptName.substring(strScriptName.lastIndexOf("/")+1));
			if(pagesHtml.writeDataToPage()) {
				return 0;
			} else {
				debugLog(className, strMethodName, "", "", "dump/Page.html file can not be created");				
				return 1;
			}
		} catch(Exception e) {
			System.out.println("Error in modifying pagesList.html file");
			System.out.println(e);			
			return -1;
		}
	}
	
	/**
	 * Moves headers/page_N.txt to page_N+1.txt for N from the number of entries in the headers
	 * folder down to index, then creates page_<index>.txt for the new page. Working downward means
	 * each target name is already free: with five files and index 4, page_5 becomes page_6, then
	 * page_4 becomes page_5. A missing file or failed rename stops the shift partway and returns
	 * false; the caller ignores the result.
	 */
	private boolean renamePageFiles(int index, String strScriptName) {
		boolean result = false;
		File file;
		File file_Temp;
		int value = 0;
		String strMethodName = "renamePageFiles";
		debugLog(className, strMethodName, "", "", "Method called. index =" + index);
		File file_MainDir = new File(strScriptPath+"/"+strScriptName+"/dump/"+"/headers/");
		if (!file_MainDir.exists()) {
			System.out.println("Script - '" + strScriptName + "/dump/"+"/headers/" + "' not exist.");
			return false;
		}
		// The count covers every entry in the folder, so the folder is expected to hold only
		// page_1.txt to page_N.txt without gaps.
		value = file_MainDir.list().length;
		for (int count = value; count >= index ; count--) {
			file = new File(strScriptPath+"/"+strScriptName+"/dump/"+"/headers/"+"page_" + count + ".txt");
			if (!file.exists()) {
				System.out.println("Script - '" + strScriptName + "/dump/"+"/headers/"+"page_" + count + ".txt" + "' not exist.");
				return false;
			}
			debugLog(className, strMethodName, "", "", "Going to rename "+strScriptPath+"/"+strScriptName+"/dump/"+"/headers/"+"page_" + count + ".txt by "+strScriptPath+"/"+strScriptName+"/dump/"+"/headers/"+"page_" + (count+1) + ".txt");									
			result = file.renameTo(new File(strScriptPath+"/"+strScriptName+"/dump/"+"/headers/"+"page_" + (count+1) + ".txt"));			
			if(!result) {
				 debugLog(className, strMethodName, "", "", "File cannot be renamed to /headers/"+"page_" + (count + 1) + ".txt");
				 return false;
			} else {
				 debugLog(className, strMethodName, "", "", "File renamed to /headers/"+"page_" + (count + 1) + ".txt");
			}
		}
		if(genIndexPage(index, strScriptName)) {
			 debugLog(className, strMethodName, "", "", "header file generated for index = " + index);
			 return false;
		}		
		return result;
	}
	
    /**
     * Writes a header file for the new page: a request section with getRequestLine and a Host line
     * from newPageUrl, then a fixed response note. Request lines end in "\r\n", section markers in
     * "\n". Returns false if the file cannot be created or opened; a null newPageUrl throws, which
     * modifyDumpHeaderFile turns into -1.
     */
    private boolean genIndexPage(int index, String strScriptName) {
		String strMethodName = "genIndexPage";
		debugLog(className, strMethodName, "", "", "Method called.");
		int line = 0;
		File file = null;
		file = new File(strScriptPath+"/"+strScriptName+"/dump/"+"/headers/" + "page_" + index + ".txt");
		try {
			// createNewFile leaves an existing file alone; the stream opened next truncates it
			// anyway.
			file.createNewFile();
		} catch (IOException e1) {
			debugLog(className, strMethodName, "", "", "Exception in creating stream for files." + e1);
			e1.printStackTrace();
			return false;
		}
		FileOutputStream fo = null;
		try {
			fo = new FileOutputStream(file);
		} catch (FileNotFoundException e3) {
			debugLog(className, strMethodName, "", "", "Exception in creating stream for files."+ e3);
			return false;
		}
		
		PrintStream ps = new PrintStream(fo);
		ps.print("--Request" + "\n");
		ps.print(this.getRequestLine() + "\r\n");
		ps.print("Host: " + getNewPageUrl().getHost() + "\r\n");
		ps.print("--Response" + "\n");
		ps.print("Response is not applicable, as this is generated by nsu_split_page.\n");
		ps.close();

		return true;
    }	
	
	public String getRequestLine(){
		String request = this.getMethod();
        request += (" " + getNewPageUrl().getFile() + " HTTP/1.1");
        return (request);			
	}	
	
	/**
	 * Appends, between start and end markers, a pre_page function for the new page that returns
	 * NS_USE_CONFIGURED_THINK_TIME, and a check_page function whose body is the original check
	 * function's return line. It then overwrites that line with a return of the new page, so the
	 * original page leads to the new page and the new page leads wherever the original did. index
	 * points into vecFileData, which here is the output vector; with -1 a placeholder is written
	 * and the user is told to set the return manually.
	 */
	private String addSplitPageFuncInCFile(Vector<String> vecFileData, int index){
		String strMethodName = "addSplitPageFuncInCFile";
		debugLog(className, strMethodName, "", "","Method called.");
		String strAddData = "";
		try {	
			vecFileData.add("// Start -- added by nsu_page_split command\n");
			strAddData = "int " + "pre_page_" + newPageName + "(void) {\n";
			debugLog(className, strMethodName, "", "","Add data line to new vector = "+strAddData);			
			vecFileData.add(strAddData);
			strAddData = "   return NS_USE_CONFIGURED_THINK_TIME;\n";
			debugLog(className, strMethodName, "", "","Add data line to new vector = "+strAddData);			
			vecFileData.add(strAddData);
			strAddData = "}\n\n";
			debugLog(className, strMethodName, "", "","Add data line to new vector = "+strAddData);			
			vecFileData.add(strAddData);		
			strAddData = "int check_page_" + newPageName + "(void) {\n";
			debugLog(className, strMethodName, "", "","Add data line to new vector = "+strAddData);			
			vecFileData.add(strAddData);			
			if(index == -1) {
				strAddData = "\treturn add new page here;\n";
				debugLog(className, strMethodName, "", "","Add data line to new vector = "+strAddData);			
				vecFileData.add(strAddData);
			} else {
				// Read before the set below, so the new function receives the original return
				// line.
				strAddData = vecFileData.get(index);
				debugLog(className, strMethodName, "", "","Add data line to new vector = "+strAddData);			
				vecFileData.add(strAddData);
			}
			strAddData = "}\n";
			debugLog(className, strMethodName, "", "","Add data line to new vector = "+strAddData);			
			vecFileData.add(strAddData);
			vecFileData.add("// End -- added by nsu_page_split command\n");			
			
			if(index != -1) {
				debugLog(className, strMethodName, "", "","Set return type to = "+newPageName);							
				vecFileData.set(index, "\treturn "+newPageName+";\n");
			} else {
				System.out.println("Customize code found in parent check page method.\n"+
									"Return type is not set, set it manually.");
			}
			return newPageName;
		} catch(Exception e){
			e.printStackTrace();
			return "";
		}
	}	
	
	/**
	 * Walks one page section of script.detail, from the line after its --Page line to the next
	 * --Page line or the end. Lines starting "----" with more text open an embedded URL block and
	 * are counted. At the startEmbURLNum-th block it writes a new --Page header, a CMP_RAT line
	 * with optional REDIRECT, POST_CB, PRE_CB and LOCATION parts, and a COOKIE line. The block's
	 * request, Host, Cookie, header and body lines are parsed into embURLDetails instead of being
	 * copied. Later lines of the section, including the remaining blocks, follow and so belong to
	 * the new page.
	 */
	private int createEmbURL2MainURLInDetailFile(Vector<String> vecModifyData, Vector<String> vecFileData, int startIndex){
		String strMethodName = "createEmbURL2MainURLInDetailFile";
		debugLog(className, strMethodName, "", "", "Method called.");

		String strLine = "";
		String strDataToUpdate = "";
		boolean state = false;
		boolean bodyInfo = false;
		int controlLineIndex = -1;		
		int embdUrlCount = 0;
		int line = startIndex + 1;
		try{
			for(; line<vecFileData.size(); line++) {
				strLine = vecFileData.get(line).toString();
				if (strLine.trim().startsWith("--Page") ) {
					break;
				} else if (strLine.trim().startsWith("----") && strLine.length() > 4) {
					controlLineIndex = line;
					embdUrlCount++;
				}
				// embdUrlCount has just reached startEmbURLNum on this control line, so this
				// branch handles the chosen block.
				if(embdUrlCount == startEmbURLNum) {
					if (strLine.trim().startsWith("----") && strLine.length() > 4) {
						strDataToUpdate = vecFileData.get(controlLineIndex).toString();
						debugLog(className, strMethodName, "", "", "Control Line = " + strDataToUpdate);
						embURLDetails = new EmbURLDetails(debugFlag);
						embURLDetails.init(strDataToUpdate);
						for(int loop=controlLineIndex; loop<vecModifyData.size(); loop++){
							vecModifyData.removeElementAt(loop);
						}
						vecModifyData.add("// Start -- added by nsu_page_split command\n");								
						strDataToUpdate = "--Page " + newPageName+"\n";
						debugLog(className, strMethodName, "", "", "Add data line to new vector = " + strDataToUpdate);
						vecModifyData.add(strDataToUpdate);
						
						strDataToUpdate = "CMP_RAT=" + embURLDetails.tx_RAT + "/" + embURLDetails.rx_RAT;
						if(embURLDetails.redirectFlag){
							strDataToUpdate += ";REDIRECT=" + embURLDetails.redirectOp;
						}
						if(embURLDetails.postCBFlag){
							strDataToUpdate += ";POST_CB=" + embURLDetails.postCB;
						}
						if (embURLDetails.preCBFlag){
							strDataToUpdate += ";PRE_CB=" + embURLDetails.preCB;
						}
						if (embURLDetails.locationFlag){
							strDataToUpdate += ";LOCATION=" + embURLDetails.location;
						}
						debugLog(className, strMethodName, "", "", "Add data line to new vector = " + strDataToUpdate);
						vecModifyData.add(strDataToUpdate+"\n");
						// No bound check: a block without a closing bare "----" runs past the end,
						// and the resulting exception makes the method return -1.
						for(int l=controlLineIndex + 1; ; l++){
							strLine = vecFileData.get(l).toString();
							if (strLine.trim().startsWith("GET") || strLine.trim().startsWith("POST")) {
								embURLDetails.setReqTypeAndEmbURLInfo(strLine);
							} else if(strLine.trim().startsWith("Host")) {
								embURLDetails.setHostInfo(strLine);										
							} else if(strLine.trim().startsWith("Cookie")) {
								embURLDetails.setCookieInfo(strLine);										
							} else if (strLine.trim().startsWith("----") && strLine.trim().length() == 4 ) {
								line = l;
								state = true;
								if(embURLDetails.cookieFlag) {
									strDataToUpdate = "COOKIE=";
									// Names are joined with "; " and the list ends with ";", so
									// cookies a and b give COOKIE=a; b;.
									for(int cook=0; cook<embURLDetails.arrListCookieName.size(); cook++) {
										if(cook == 0) {
											strDataToUpdate += embURLDetails.arrListCookieName.get(cook).toString() + ";";
										} else {
											strDataToUpdate += " "+embURLDetails.arrListCookieName.get(cook).toString() + ";";
										}
									}
									debugLog(className, strMethodName, "", "", "Add data line to new vector = " + strDataToUpdate);
									vecModifyData.add(strDataToUpdate+"\n");										
								}

								break;	
							} else if(strLine.trim().length() == 0) {
								bodyInfo = true;									
							} else if(bodyInfo == true) {
								embURLDetails.setBodyInfo(strLine);
							} else {
								embURLDetails.setHdrInfo(strLine);
							}
						}
					}
				}
				debugLog(className, strMethodName, "", "", "Add data line to new vector = " + strLine);
				vecModifyData.add(strLine+"\n");						
				// Set only after the chosen block, so the end marker follows its closing "----".
				if(state == true) {
					state = false;
					vecModifyData.add("// End -- added by nsu_page_split command\n");										
				}				
			}		
			// embURLDetails is only created when the count reaches startEmbURLNum, so null means
			// the page has fewer embedded URLs than that.
			if (embURLDetails == null) {				
				System.out.println("Embedded URL index("+startEmbURLNum+") not found in page - '"+origPageName+"'");				
				return -1;
			}
		} catch(Exception e){
			e.printStackTrace();
			return -1;			
		}
		// Returns line - 1 so the caller's increment lands on the next --Page line, or past the
		// end: stopping at a --Page line at index 20 returns 19.
		return line - 1;
	}
	
	/**
	 * Copies the original case through its break line, lowering NUM_EMBED to startEmbURLNum - 1.
	 * It then appends a case for the new page that calls its pre_page and check_page functions,
	 * plus a web_url built from embURLDetails with the remaining count. With NUM_EMBED=10 and -i
	 * 4, the original keeps 3, the 4th URL becomes the new page's main URL, and the new page gets
	 * 6. It also sets Method and newPageUrl for the dump steps.
	 */
	private int addSplitPageCaseInCaptureFile(Vector<String> vecModifyData, Vector<String> vecFileData, int startIndex){
		String strMethodName = "addSplitPageCaseInCaptureFile";
		debugLog(className, strMethodName, "", "", "Method called.");
		
		String strLine = "";		
		int toSplitEmbedUrl =-1;
		int reduceNumEmbed = -1;
		int line1 = startIndex + 1;
		try{
			for(; line1<vecFileData.size(); line1++) {
				strLine = vecFileData.get(line1).toString();
				if ( strLine.trim().startsWith("NUM_EMBED")) {
					String strNumEmbArr[] = embURLDetails.strToArrayData(strLine.trim(), "=");
					int numNumEmb = Integer.parseInt(embURLDetails.strToArrayData(strNumEmbArr[1], ")")[0]);
					reduceNumEmbed = numNumEmb - startEmbURLNum;
					// numNumEmb - (reduceNumEmbed + 1) works out to startEmbURLNum - 1.
					strLine = "          NUM_EMBED="+(numNumEmb-(reduceNumEmbed+1))+");";
				}
				debugLog(className, strMethodName, "", "", "Add data line to New vector = " + strLine);
				vecModifyData.add(strLine+"\n");	
				if ( strLine.trim().startsWith("break")) {
					break;
				}
			}
			vecModifyData.add("// Start -- added by nsu_page_split command\n");
			strLine = "      case "+newPageName+":";
			debugLog(className, strMethodName, "", "", "Add data line to New vector = " + strLine);
			vecModifyData.add(strLine+"\n");
			strLine = "        think_time = pre_page_"+newPageName+"();";
			debugLog(className, strMethodName, "", "", "Add data line to New vector = " + strLine);
			vecModifyData.add(strLine+"\n");
			strLine = "        web_url ("+newPageName+",";
			debugLog(className, strMethodName, "", "", "Add data line to New vector = " + strLine);
			vecModifyData.add(strLine+"\n");
			strLine = "          METHOD="+embURLDetails.reguestType+",";
			setMethod(embURLDetails.reguestType);			
			debugLog(className, strMethodName, "", "", "Add data line to New vector = " + strLine);
			vecModifyData.add(strLine+"\n");
			strLine = "          URL="+embURLDetails.protocolType+"://"+embURLDetails.host+embURLDetails.embdURL+",";
			debugLog(className, strMethodName, "", "", "Add data line to New vector = " + strLine);
			// A malformed protocol, host or path makes the URL constructor throw, and the method
			// returns -1.
			setNewPageUrl(new java.net.URL (embURLDetails.protocolType+"://"+embURLDetails.host+embURLDetails.embdURL+""));			
			vecModifyData.add(strLine+"\n");
			for(int l=0; l<embURLDetails.arrListHdr.size(); l++) {
				strLine = "          HEADER="+embURLDetails.arrListHdr.get(l).toString()+",";
				debugLog(className, strMethodName, "", "", "Add data line to New vector = " + strLine);
				vecModifyData.add(strLine+"\n");					
			}			
			// The first body line gets BODY=, and the last one, or a single one, gets a trailing
			// ", ": lines a, b, c are written as "BODY=a", "b" and "c, ".
			for(int m=0; m<embURLDetails.arrListBody.size(); m++) {
				if(m == 0) {
					strLine = "          BODY="+embURLDetails.arrListBody.get(m).toString();
					if((embURLDetails.arrListBody.size()-1) == 0) {
						strLine += ", ";
					}
				} else if(m == (embURLDetails.arrListBody.size() - 1)) {
					strLine = "          "+embURLDetails.arrListBody.get(m).toString()+", ";
				} else {
					strLine = "          "+embURLDetails.arrListBody.get(m).toString();
				}
				
				debugLog(className, strMethodName, "", "", "Add data line to New vector = " + strLine);
				vecModifyData.add(strLine+"\n");						
			}
			strLine = "          NUM_EMBED="+reduceNumEmbed+");";
			debugLog(className, strMethodName, "", "", "Add data line to New vector = " + strLine);
			vecModifyData.add(strLine+"\n");		
			strLine = "        next_page = check_page_"+newPageName+"();";
			debugLog(className, strMethodName, "", "", "Add data line to New vector = " + strLine);
			vecModifyData.add(strLine+"\n");				
			strLine = "        break;";
			debugLog(className, strMethodName, "", "", "Add data line to New vector = " + strLine);
			vecModifyData.add(strLine+"\n");				
			vecModifyData.add("// End -- added by nsu_page_split command\n");			
			// Returns the index of the break line, or the list size when the case has none; in
			// that case the new case goes after the rest of the file.
			return line1;
		} catch(Exception e){
			e.printStackTrace();
			return -1;			
		}		
	}
	
	/**
	 * Overwrites the file under the script folder with the elements as they are, adding no
	 * separators, so each element must carry its own line end; returns 0 or -1.
	 */
	public int writeToFile (Vector<String> vecModifyData, String strScriptName, String fileName){
		String strMethodName = "writeToFile";
		debugLog(className, strMethodName, "", "", "Method Starts. File name = " + fileName);
		FileOutputStream fos =null;
		try {	
			fos = new FileOutputStream(strScriptPath+"/"+strScriptName+"/"+fileName);
			PrintStream pw = new PrintStream(fos); 
			for(int l = 0; l<vecModifyData.size(); l++){	
				pw.print(vecModifyData.elementAt(l));
			}
			pw.close();
			fos.close();			
		} catch (Exception e) {
			System.out.println("Error in writing file "+fileName);
			e.printStackTrace();
			return -1;
		}
		return 0;		
	}
	
	/**
	 * Checks the new page name, that the script folder exists, and that the trimmed new name is
	 * not already a case label in the live script.capture; each failure prints a message and
	 * returns false.
	 */
	public boolean isValidArgs(){
		if(!ScriptFlowUtils.isValidPageName(newPageName)) {
			System.out.println("Given new page name is not valid name."
								+"Give another name and it should be maximum upto 32 characters.");			
			return false;		
		}	
		
		if (!new File(strScriptPath+"/"+scriptName).exists()) {
			System.out.println("Script - '" + scriptName + "' not exist.");
			return false;
		}
				
		Vector<String> vecPageName = null;
		try{
			// Existing names are read before any backup or change is made.
			if((vecPageName = getPageNames(strScriptPath, scriptName)) == null || vecPageName.size() <= 0) {
				System.out.println("Can not get page name(s) for the script - '" + scriptName + "'");
				return false;
			}
		} catch(Exception e){
			System.out.println("Error in getting page name(s) for the script - '" + scriptName + "'");						
			return false;
		}	
		
		if(vecPageName.contains(newPageName.trim())) {
			System.out.println("Given new page name("+newPageName+") already exist in the script - "+scriptName+".\n"
								+"Please specify another page name.");			
			return false;		
		}
		return true;
	}
	
	/**
	 * Adds one line's braces to the running field counts and reports whether the function has
	 * closed: true once at least one brace has been seen and closing braces are no fewer than
	 * opening ones. For "int f() {", "x(); {", "}", "}" it returns false, false, false, true, with
	 * counts 1/0, 2/0, 2/1, 2/2.
	 */
	public boolean isMethodOver(String strMethod){
		String strMethodName = "isMethodOver";
		debugLog(className, strMethodName, "", "","Method Start., strLine = " + strMethod);
		for(int x=0; x<strMethod.length(); x++){
			if (strMethod.charAt(x) == '{'){
				numOpenBracCount++;
			}
			if(strMethod.charAt(x) == '}'){
				numCloseBracCount++;
			}
		}	
		if( (numOpenBracCount == 0) && (numCloseBracCount == 0) ){
			return false;
		} else if (numCloseBracCount >= numOpenBracCount ) {
			if(numCloseBracCount > numOpenBracCount ) {
				System.out.println("Number of closing brackets are more than opening brackets, ignored");			
			}			
			return true;
		}
		return false;		
	}
			
	/**
	 * Returns false instead of throwing when closing fails, including for a null stream.
	 */
	public boolean closeFIS(FileInputStream fis) {
			try{
				fis.close();
			}catch(Exception e){
				e.printStackTrace();
				return false;
			}
			return true; 
	}	
	
	/**
	 * Reads the live script.capture and collects the label of each trimmed line starting with
	 * "case": the second space-separated token up to its colon, so "case Home:" gives Home.
	 * Returns null if the file is missing or unreadable, or if such a line lacks a second token or
	 * a colon in it.
	 */
	public Vector<String> getPageNames(String path,String scriptName){	
		String strMethodName="getPageNames";
		debugLog(className, strMethodName, "", "", "Method called. path = "+path+", scriptName = "+scriptName);					
		Vector<String> vPages = new Vector<String>();
		String tempStr= null;
		File pageNameFile =null;
		try{
			pageNameFile = new File(path+"/"+scriptName+"/"+"script.capture");
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
		if(!pageNameFile.exists()) {
			System.out.println("FIle not found, filename - " + pageNameFile);
			return null;
		}
		FileInputStream fis =null;
		try{
			fis = new FileInputStream(pageNameFile);
		}catch(Exception e){
			e.printStackTrace();
			closeFIS(fis);
			return null;
		}	
		BufferedReader in = new BufferedReader(new InputStreamReader(fis));
		String strLine="";
		try{
			while ((strLine = in.readLine()) != null) { 			
			  tempStr=strLine.trim();
			  if(tempStr.equals("")){
				continue;
			  }	
			  else if(tempStr.startsWith("case")){
				debugLog(className, strMethodName, "", "", "Page line found - "+pageNameFile);					
				String[] nameArr = tempStr.split(" ");
				if(nameArr.length<2){
					System.out.println("Error in getting the page name invalid case value is given.");
					closeFIS(fis);
					return null;
				}
				int temp = nameArr[1].indexOf(":");
				if(temp==-1) {
					System.out.println("Error in getting the page name invalid case value is given.");
					closeFIS(fis);
					return null;
				} else {
					vPages.add ((nameArr[1].trim()).substring(0,temp));
				}
			  } else{
				continue;							
			  }
			}
			closeFIS(fis);
		return vPages;
		}
		catch(Exception e){
			e.printStackTrace();
			closeFIS(fis);
			return null;
		}	
	}
	
	/**
	 * Builds the hidden backup names, prefixed with a dot and userName; it must run after
	 * parseOption so -u applies, and before anything touches the backups.
	 */
	private void createBakFileNames() {
		CAPTURE_BAK = "."+userName+".script.capture.bak";
		DETAIL_BAK = "."+userName+".script.detail.bak";
		H_BAK = "."+userName+".script.h.bak";		
		C_BAK = "."+userName+".script.c.bak";
		INDEX_BAK = "/dump/."+userName+".index.bak";
		PAGELIST_BAK = "/dump/."+userName+".pagesList.html.bak";
	}	
	
	/**
	 * Order matters: options first, then backup names that depend on -u, then validation, then
	 * modifyFiles, which ends the process itself.
	 */
	public static void main(String[] args) {
		SplitPage splitPage = new SplitPage();
		if(!splitPage.parseOption(args)) {
			System.exit(-1);
		}
		splitPage.createBakFileNames();
		String strScriptName = splitPage.scriptName;
		String strPageName	= splitPage.origPageName;
		if(splitPage.isValidArgs()){
			splitPage.modifyFiles(strScriptName, strPageName);		
		} else {
			System.exit(-1);
		}		
	}
	
	public String getMethod() {
        return Method;
    }
	
	public void setMethod(String _method) {
        this.Method = _method;
    }		
	
}
