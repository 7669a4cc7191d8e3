/*
 * Turns recorded page URLs into script dump artefacts: index strings, relative root paths, cleaned
 * file names and paths, dump file lookups through url_info.list, copied dumps for appended pages,
 * and text cut out between left and right bounds. getIndexStrFromUrl writes the static fields
 * rootPath, hostName and dumpFileName on every call, so whoever reads those fields sees the values
 * from the latest call. parseFileNameAndPath chains getParsedPath, isValidLenForPath and
 * trunFileName, and it records names in the caller's fileNameCount map, so passing the same map to
 * every call is what keeps repeated names apart. readFile returns either a StringBuffer or an
 * error String, and its callers test which one came back. escapeStr and unEscapeStr share one
 * table of replacement pairs.
 */
package pac1.Bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

public class ScriptUtilsBean {
	/**
	 * Passed as the first argument to every Log call in this class.
	 */
	static String className = "ScriptUtilsBean";
	
	/**
	 * Overwritten by each getIndexStrFromUrl call with the looked-up dump file name, or "NA" when
	 * that lookup reports a missing url_info.list.
	 */
	public static String dumpFileName = "";
	/**
	 * Host of the latest URL given to getIndexStrFromUrl, with ":port" only when the URL names a
	 * port.
	 */
	public static String hostName = "";
	/**
	 * "./" followed by one "../" for each directory level of the latest URL, as computed by
	 * setRootPath.
	 */
	public static String rootPath = "";
	
	/**
	 * Rows are {escaped form, plain form}: a doubled backslash for one backslash, and
	 * backslash-quote for a quote. escapeStr and unEscapeStr both walk the rows in this order, and
	 * the backslash row must come first.
	 */
	private static String[][] toEscapeUnescapeStr = { 
			{ "\\\\", "\\" }, 
			{ "\\\"", "\"" } };
	
	
	public static String getIndexStrFromUrl(URL strUrl, int url_index, String pageName, boolean isOldFormat, String scriptName, String origPageName, int embeddedUrlIndex, String harID) {

		Log.debugLog(className, "getIndexStrFromUrl", "", "", "Method called. url = " + strUrl + ", Page = " + pageName + ", isOld format = " + isOldFormat);
		String strUrlIndex = null;
		int port = strUrl.getPort();
		// Keeps the path up to and including its last slash, so "/x.html" gives "/". An empty path
		// has no slash, so substring(0, 0) gives "" and setRootPath returns "./".
		String path = strUrl.getPath().substring(0, strUrl.getPath().lastIndexOf("/") + 1);
		String host = strUrl.getHost();
		rootPath = setRootPath(path);
		
		// getPort returns -1 when the URL has no explicit port, so a default port is never added
		// to host.
		if (port!=-1) {
			host = host + ":" + port;
		}
		hostName = host;
		strUrlIndex = url_index + "," + pageName + "," + path + "," + host + "," + rootPath;
		// getFile includes the query string, and this value is used only as the new-format
		// fallback field.
		String strHost = host+strUrl.getFile();
		
		// The lookup runs and replaces the shared field even in old format, where its result is
		// not put into the returned string.
		dumpFileName =  ScriptUrlBean.getDumpFileNameByPageNameAndURLIndex(harID,scriptName, origPageName, embeddedUrlIndex);
		
		// The missing-list text is turned into "NA", so the branch below falls back to appending
		// strHost.
		if(dumpFileName.equalsIgnoreCase("Error:url_info.list file not exist")){
			dumpFileName ="NA";
		}
		Log.debugLog(className, "getIndexStrFromUrl", "", "", "dumpFileName = " + dumpFileName);  
		// Old format returns only the five comma-separated fields.
		if(isOldFormat){
			return strUrlIndex;
		} else {
			if (dumpFileName == null || dumpFileName.equals("NA")) {
				Log.debugLog(className, "getIndexStrFromUrl", "", "", "getDumpFileNameByPageNameAndURLIndex = null");
				strUrlIndex = strUrlIndex + "," + strHost;
			} else {
				Log.debugLog(className, "getIndexStrFromUrl", "", "", "scriptname "+scriptName+" origpagename "+origPageName+" embeddedUrlIndex "+embeddedUrlIndex);
				strUrlIndex = strUrlIndex + "," + dumpFileName;
			}
		}
	    return strUrlIndex;
	}
	
	
	/* Parse the string and find out the corresponding result in ArrayList.
	 */
	public static ArrayList parseStringForLeftAndRightBound(StringBuffer respBody,String LB, String RB){

		// Works on a copy of respBody that is cut down as it is consumed. flagLBFound tells
		// whether an LB has been passed and its RB is still awaited. Example: "x[a]y[b]z" with LB
		// "[" and RB "]" cuts to "a]y[b]z", captures "a", cuts to "y[b]z", then "b]z", captures
		// "b", and stops with ["a","b"].
		String temp;
		Log.debugLog(className, "parseStringForLeftAndRightBound", "", "", "Method called.");
		StringBuffer fileContent=new StringBuffer(); 
		fileContent.append(respBody);
		boolean flagLBFound = false;
		StringBuffer buffslicedStr = new StringBuffer();
		ArrayList arrCapt = new ArrayList();

        try { 
        	// Each bound goes through a UTF-8 URL encode and decode. If that throws, the stack
        	// trace is printed and the bounds are used as passed.
        	temp = URLEncoder.encode(LB, "UTF-8"); 
        	LB = URLDecoder.decode(temp, "UTF-8"); 
        	temp = URLEncoder.encode(RB, "UTF-8"); 
        	RB = URLDecoder.decode(temp, "UTF-8"); 
        } catch (Exception e) {
        	e.printStackTrace();
        }
        int lenLB = LB.length(); 
        int lenRB = RB.length();
		// The branch depends on which bounds are non-empty. When both are empty, the empty list is
		// returned.
		if ((lenLB != 0) && (lenRB != 0)) {
	        while (fileContent.length() > 0) {
	            int LBIndex = fileContent.indexOf(LB); 
	            int RBIndex = fileContent.indexOf(RB);

	            // An LB is consumed when an RB lies after it, or when LB and RB are the same text
	            // and no LB is open. In that case indexOf finds both at one position, so only the
	            // second clause lets it in. Example: LB = RB = "|" on "a|b|c" cuts to "b|c", then
	            // captures "b".
	            if ((LBIndex != -1) && ((RBIndex > LBIndex) || (!flagLBFound && LB.equals(RB)))) {
					buffslicedStr.append(fileContent.substring((LBIndex+lenLB), fileContent.length()));
					fileContent.setLength(0);
					fileContent.append(buffslicedStr);
					buffslicedStr.setLength(0);
					flagLBFound = true;
	            } else { 
	                // Inside a bound, the text before the next RB is captured and the RB is
	                // dropped. If no RB remains, the scan ends and keeps what it has already
	                // captured.
	                if (flagLBFound) {
	                    if (RBIndex > -1) {
	                    	arrCapt.add(fileContent.substring(0, RBIndex));
	                        buffslicedStr.append(fileContent.substring(RBIndex + lenRB, fileContent.length()));
	                        fileContent.setLength(0);
	                        fileContent.append(buffslicedStr);
	                        buffslicedStr.setLength(0);
	                        flagLBFound = false;
	                    } else {
	                    	Log.debugLog(className, "genIndexPage", "", "", "NO More RB Exist");
	                        break;
	                    }
	                } else {
	                    // Outside a bound, the scan stops when no LB is left, when no RB is left,
	                    // or when both are found at one position.
	                    if (LBIndex == -1) {
	                    	Log.debugLog(className, "genIndexPage", "", "", "NO More LB Exist");
	                        break;
	                    } else if ((RBIndex == -1) || (LBIndex == RBIndex)) {
	                        break;
	                    } else {
	                    	buffslicedStr.append(fileContent.substring(LBIndex, fileContent.length()));
	                        fileContent.setLength(0);
	                        fileContent.append(buffslicedStr);
	                        buffslicedStr.setLength(0);
	                    }
	                }
	            }
	        } // while 
        } else if ((lenLB == 0) && (lenRB != 0)) {
            // LB is empty
            int RBIndex = fileContent.indexOf(RB);
            if ((fileContent.length() > 0) && (RBIndex > -1)) {
                arrCapt.add(new StringBuffer(fileContent.substring(0, RBIndex)).toString());
            }
        } else if ((lenLB != 0) && (lenRB == 0)) {
            // RB is empty
            int LBIndex = fileContent.indexOf(LB);
            if ((fileContent.length() > 0) && (LBIndex > -1)) {
                arrCapt.add(new StringBuffer(fileContent.substring((LBIndex + lenLB), fileContent.length())).toString());
            }
        }
        return arrCapt;
	}
	
	/** Writes a dummy request/response dump file for an appended page.
	 * @param fileName
	 * @param httpMethod
	 * @param contents host followed by the path
	 */
	public static boolean genIndexPage(String fileName, String httpMethod, String contents) {

		// The text before the first "/" is taken as the host and the rest as the request path.
		// Example: "h:80/a/b.html" gives host "h:80" and path "/a/b.html". Contents starting with
		// "/" give an empty host.
		String pathDirs = contents.split("/")[0]; 
		int dirsLen = pathDirs.length();
		int contentsLen = contents.length();
		String strPathName = contents.substring(dirsLen, contentsLen);

		boolean retValue = false;
		Log.debugLog(className, "genIndexPage", "", "", "Method called.");

		int index = 0;
		PrintStream outPS = null;

		File outFile = new File(fileName);
		try {
			// An existing file is not treated as an error; the FileOutputStream below truncates
			// it.
			outFile.createNewFile();
		} catch (IOException ioe) {
			Log.debugLog(className, "genIndexPage", "", "", "Exception in creating stream for files." + ioe);
			ioe.printStackTrace();
			return retValue;
		}

		try {
			Log.debugLog(className, "genIndexPage", "", "", "creating output stream for files.");
			outPS = new PrintStream(new FileOutputStream(outFile));
		} catch (FileNotFoundException e) {
			Log.debugLog(className, "genIndexPage", "", "", "Exception in creating stream for files." + e);

			return retValue;
		}

		// Writes a "--Request" section holding the request line and a Host header, then a
		// "--Response" section holding a fixed note. PrintStream reports no write errors, so only
		// a failure to open leads to false.
		outPS.print("--Request" + "\n");
		outPS.print(httpMethod + " " + strPathName + " HTTP/1.1" + "\n");
		outPS.print("Host: " + pathDirs + "\r\n");
		outPS.print("--Response" + "\n");
		outPS.print("Response is not applicable, as this is generated by nsu_append_page." + "\n");
		outPS.close();
		retValue = true;
		
		return retValue;

	} // endof genIndexPage

	/** Method to set the relative path w.r.t to url 
	 * @param path
	 * @return
	 */
	public static String setRootPath(String path) {
		// Adds one "../" for each slash after the first character. Example: "/a/b/" has slashes at
		// indexes 2 and 4 and gives "./../../", while "/a/b" gives "./../". Exactly "/" stays
		// "./".
		String rootPath = "./";
		if(!path.equals("/")) {
			int len = path.length();
			for(int index = 1; index < len; index++){
				if(path.charAt(index) == '/'){
					rootPath = rootPath + "../";
				}
			}
		}
		return rootPath;
	}
	
	public static URL setUrlObjFromCapture(String fileData, String pageName) {
		URL urlObject = null;
		String strVal = "";
		String protocol = "";
		
		if (fileData.startsWith("URL")) {
			strVal = fileData.split("URL")[1].trim();
			strVal = strVal.substring(1, (strVal.length() - 1));
		} else { 
			protocol = "http";

			String token;
			StringTokenizer strTok = new StringTokenizer(fileData, "=,");

			// The first token is skipped. Fewer than two tokens makes nextToken throw
			// NoSuchElementException.
			token = strTok.nextToken();
			token = strTok.nextToken();
	
			strVal = protocol + "://" + token + "/" + pageName;
		}

		try {
			urlObject = new URL(strVal);
		} catch (MalformedURLException mre) {
			System.out.println("Warning: Can not create URL");
			System.out.println(mre);
			return urlObject;
		}
		return urlObject;
	}
	
	/* Parsed the name of the file or path of the file.*/
	public static String getParsedPath(String path, boolean checkDir){
		// Used for file names (checkDir false). Because '/' is in this list, a file name comes out
		// with no slashes.
		char[] cInPathIllegal = { '/', '\\', ':', '*', '?', '\"',
				'<', '>', '|', ',', '^', '#', ';', '$', '%', '&', ',', '\'', ' ', '+' };
		
		// Used for directories. It keeps '/', '$', '%', '^' and the apostrophe, so "h:80/a b/"
		// becomes "h_80/a_b/".
		char[] cInPathLegal = { '\\', ':', '*', '\"', '<', '>', '|', '?', ',', 
				'#', ';', ' ', '+', '&'};
		
		Log.debugLog(className, "getParsedPath","","","The path name before the parsing = "+path);
		if(checkDir){
			for (int index = 0; index < cInPathLegal.length; index++) {
				path = path.replace(cInPathLegal[index], '_');
			}
		} else {
			for (int index = 0; index < cInPathIllegal.length; index++) {
				path = path.replace(cInPathIllegal[index], '_');
			}
		}
		return path;
	}
	
	/**
	 * StringTokenizer drops empty segments between slashes. The check fails only when a single
	 * segment is longer than 253 characters; the total length is checked by the caller.
	 */
	public static boolean isValidLenForPath(String fullDirPath){
		String dirs[] = strToArrayData(fullDirPath, "/");
		int dirLen = 0;

		for(String dir : dirs) {
			dirLen = dir.length();
			if(dirLen > 253){
				Log.errorLog(className, "isValidLenForPath", "","","The path length is exceding the limit of 253 character, for directory = "+dir);
				return false;
			}
		}
		return true;	
	} 
	
	/**
	 * Cuts only when the name alone is longer than 253 and dirLen is below 253. Example: a
	 * 300-character name with dirLen 100 keeps 153 characters, while a 200-character name is left
	 * for the caller's combined check.
	 */
	public static String trunFileName(String fileName, int dirLen){
		
		int fileNameLen = fileName.length();
		if (fileNameLen > 253 && dirLen < 253){
			Log.debugLog(className, "trunFileName","","","The file name length is exceding the limit of 253 character, fileName = "+fileName);
			fileName = fileName.substring(0, 253 - dirLen);
		}
		return fileName;
	}
	
	/* Parses the file name and file path for special character.*/
	public static ScriptParsingData parseFileNameAndPath(String url, String path, String defaultfileName, HashMap<String, String>  fileNameCount){
		
		// Passes capNSPath false, so both 253-character limits on the full path apply.
		return parseFileNameAndPath(url, path, defaultfileName, fileNameCount, false);
	}
	
	/**
	 * Decodes the URL, splits it into "host[:port]/dir/" and a file name, cleans both, applies the
	 * length limits unless capNSPath is set, and suffixes names already seen in fileNameCount.
	 * Each early return leaves parsed and checkParsed false, which marks the URL as skipped.
	 */
	public static ScriptParsingData parseFileNameAndPath(String url, String path, String defaultfileName, HashMap<String, String>  fileNameCount, boolean capNSPath) {
		Log.debugLog(className, "parseFileNameAndPath", "", "", "Method called. URL = " + url);

		String fileNameWithPath = "";
		String fileName = "";
		String fileFullPath = "";
		String filePath = "";
		String parsedPathName = "";
		String parsedFileName = "";
		
		boolean checkParsing = false;
		URL urlObj = null;
		
		ScriptParsingData parsedData = new ScriptParsingData();

		// Only a run that reaches the end sets checkParsed to true.
		parsedData.setParsed(false);
		parsedData.setCheckParsed(false);
		
		String strUrl = null;

		try {
			Log.debugLog(className, "parseFileNameAndPath", "", "", "URL before Decoding. URL = " + url);
			strUrl = rptUtilsBean.decode(url);  
			Log.debugLog(className, "parseFileNameAndPath", "", "", "URL after Decoding. URL = " + strUrl);
			// The decoded text is what gets parsed. If it is malformed, the still-empty result is
			// returned.
			urlObj = new URL(strUrl);
		} catch (MalformedURLException mfe) {
			Log.stackTraceLog(className, "parseFileNameAndPath", "", "", "Exception in creating the url for the strUrl = " + strUrl, mfe);
			return parsedData;
		}

		String strHostName = urlObj.getHost();
		int port = urlObj.getPort();
		if (port != -1) {
			strHostName = strHostName + ":" + port;
		}
		
		fileNameWithPath = urlObj.getFile();
		Log.debugLog(className, "parseFileNameAndPath", "","","fileNameWithPath = " + fileNameWithPath);
		int fileEndIndex = fileNameWithPath.length();
		
		// The last slash is searched for only before any "?". Example: "/a/b.jsp?x=/y" gives path
		// "/a/" and file "b.jsp?x=/y", which getParsedPath later turns into "b.jsp_x=_y".
		int fileEndIndexTemp = fileNameWithPath.indexOf("?");
		
		if (fileEndIndexTemp != -1 ){
			fileEndIndex = fileEndIndexTemp;
		}
		
		
		int filePathEndLoc = fileNameWithPath.lastIndexOf("/", fileEndIndex);
		
		fileName = fileNameWithPath.substring(filePathEndLoc+1, fileNameWithPath.length());
		Log.debugLog(className, "parseFileNameAndPath", "","","getting the fileName = " + fileName);
		
		filePath = fileNameWithPath.substring(0, filePathEndLoc+1);
		Log.debugLog(className, "parseFileNameAndPath", "","","getting the path to the file = " + filePath);
		
		// The host is joined to the directory before cleaning, so "h:80" becomes "h_80".
		parsedPathName = getParsedPath(strHostName + filePath, true);
		if (!isValidLenForPath(parsedPathName)) {
			return parsedData;
		}
		
		// dirs is the on-disk directory. If its length exceeds 253, the URL is skipped unless
		// capNSPath is set.
		String dirs = path + "/" + parsedPathName;
		int dirNameLength = dirs.length();
		if (dirNameLength > 253 && !capNSPath) {
			Log.errorLog(className, "parseFileNameAndPath","","","The path length is exceding the limit of 253 character, This url is ignored. path = " + dirs);
			return parsedData;
		}
		
		Log.debugLog(className, "parseFileNameAndPath","","","The path name after the parsing = "+parsedPathName);
		Log.debugLog(className, "parseFileNameAndPath","","","The file name before the parsing = "+fileName);
		// The file name is cleaned, then cut so that directory plus name fit when the name alone
		// is over 253.
		parsedFileName = trunFileName(getParsedPath(fileName, false), dirNameLength);
		
		// A URL ending in "/" has an empty file name, so the caller's default is used.
		if (parsedFileName.equals("")) {
			Log.debugLog(className, "parseFileNameAndPath", "","","The file name is empty, setting file name as current page name. name = "+ defaultfileName);
			parsedFileName = defaultfileName ;
		}
		
		int fileNameLength = parsedFileName.length();
		int urlLength = dirNameLength + fileNameLength;
		
		Log.debugLog(className, "parseFileNameAndPath", "","","The path length = "+ dirNameLength + ", and file Name length = " + fileNameLength);
		
		// Caps the combined length. Example: dirs of 200 with a name of 80 cuts the name to 53.
		// This cannot go negative, because dirs over 253 without capNSPath already returned.
		if (urlLength > 253 && !capNSPath){
			Log.debugLog(className, "parseFileNameAndPath", "","","The file Name with full path is exceding the limit of length, so truncating the file name. FullPath = "+ urlLength);
			parsedFileName = parsedFileName.substring(0, 253 - dirNameLength);
		}
		Log.debugLog(className, "parseFileNameAndPath", "","","The length of the file name after truncating = "+ parsedFileName.length());
		
		// Strips trailing dots and spaces in turn, so "a. ." becomes "a". A name that ends up
		// empty falls back to defaultfileName.
		if (! parsedFileName.equals("") ) {
			parsedFileName = parsedFileName.trim();
			while ((parsedFileName.length() > 0) && (parsedFileName.charAt(parsedFileName.length() - 1) == '.')) {
				parsedFileName = parsedFileName.substring(0, parsedFileName.length() - 1).trim();
			}
			if (parsedFileName.equals(""))
				parsedFileName = defaultfileName;
		}
		
		Log.debugLog(className, "parseFileNameAndPath","","","The file name after the parsing = "+parsedFileName +" and the length = "+parsedFileName.length());
		
		fileFullPath = dirs + parsedFileName;
		
		Log.debugLog(className, "parseFileNameAndPath","","","parsedPath = "+parsedPathName + ", unParsedPath = "+filePath);
		Log.debugLog(className, "parseFileNameAndPath","","","parsedPath = "+parsedFileName + ", unParsedFileName = "+fileName); 
		
		// The key is the cleaned directory and name before any suffix. A first sighting stores
		// "1"; the n-th sighting appends "_n", so the second "index.html" becomes "index.html_2".
		// The empty-map branch does the same as the first-sighting branch.
		String fileNameUniqueValue = parsedPathName+"/"+parsedFileName;
		if (fileNameCount.size() == 0) {
			Log.debugLog(className, "addDumpDirs", "","","hashMap size is zero");
			fileNameCount.put(fileNameUniqueValue, "1");
		} else if (fileNameCount.containsKey(fileNameUniqueValue)) {	
			Log.debugLog(className, "addDumpDirs", "","","URL already exist in the hash mapForFileName. fileNameWithPath = "+ fileNameWithPath);
			
			int freq = Integer.parseInt(fileNameCount.get(fileNameUniqueValue).toString());
		    freq = freq + 1;
			parsedFileName = parsedFileName + "_" + freq + "";
			fileNameCount.put(fileNameUniqueValue, freq + "");
		    // This value is only logged.
		    String fileNameWithPathTemp = fileNameWithPath + "_" + freq + "";
			Log.debugLog(className, "addDumpDirs", "","","Setting the name of the fileNameWithPath = "+ fileNameWithPathTemp+ " and freq of the fileNameWithPath = "+ freq);
		 } else {
			Log.debugLog(className, "addDumpDirs", "","","the is get first time. fileNameWithPath = "+ fileNameUniqueValue);
			fileNameCount.put(fileNameUniqueValue,"1");
		}
		
		// Joined with no separator, because parsedPathName normally keeps the directory's trailing
		// slash.
		String fileNameTmp=parsedPathName+parsedFileName;
		Log.debugLog(className, "parseFileNameAndPath","","","Setting the urlForFile = "+ fileNameTmp);
		
		// Set when cleaning, truncation, the default name or a duplicate suffix changed the file
		// name, or when cleaning changed the host-plus-directory text.
		if(!fileName.equals(parsedFileName) || !(strHostName + filePath).equals(parsedPathName))
			checkParsing = true;
			
		Log.debugLog(className, "parseFileNameAndPath", "", "", "returning the fileName with full Path = " + fileFullPath );
		
		parsedData.setUnParsedPath(filePath);
		parsedData.setUnParsedFileName(fileName);
		parsedData.setParsedPath(parsedPathName);
		parsedData.setParsedFileName(parsedFileName);
		parsedData.setParsed(checkParsing);
		parsedData.setCheckParsed(true);
		parsedData.setUrlForFile(fileNameTmp);
		
		return parsedData;
	}

	/**
	 * Consecutive delimiters yield no empty entries. Any exception returns null instead of a
	 * partial array.
	 */
	public static String[] strToArrayData(String str, String delim) {
		String[] strData = null;
		try {
			StringTokenizer strTok = new StringTokenizer(str, delim);
			strData = new String[strTok.countTokens()];
			int i = 0;
			while (strTok.hasMoreTokens()) {
				strData[i] = strTok.nextToken();
				i++;
			}
		} catch (Exception ex) {
			Log.stackTraceLog(className, "strToArrayData","","","Exception in change from string to array -", ex);
			return null;
		}
		return strData;
	}	
	
	/** This class provides the dump file contents for given scriptName and 
	 * searchText.
	 * @param scriptName
	 * @param textToSearch
	 * @return
	 */
	public static ScriptUrlInfo getDumpFileContentsBySearchingText(String scriptName, String textToSearch, String pageName) {
		// Each output line of nsi_get_dump_filelist_bypattern is taken as a dump file name that
		// contains the text. No lines gives a placeholder with an error dump path. One line is
		// read directly. Several lines are narrowed down through url_info.list. Any exception
		// gives the "Error:Exception" result.
		Log.debugLog(className, "getDumpFileContentsBySearchingText", "", "", "Method Started. scriptName = " + scriptName + ", textToSearch = " + textToSearch + ", pageName = " + pageName);
		StringBuffer dumpFileContents = new StringBuffer(); 
		ScriptUrlInfo scriptUrlInfo = new ScriptUrlInfo();
		ArrayList urlInfoList;
		
		try {
			CmdExec cmdExec = new CmdExec();
			Vector op;
			
			Log.debugLog(className, "getDumpFileContentsBySearchingText", "", "", "scriptpath = " + scriptName);
			
			op = cmdExec.getResultByCommand("nsi_get_dump_filelist_bypattern", "-s " + scriptName + " -t " + textToSearch, 0, "netstorm", null );
			
			Log.debugLog(className, "getDumpFileContentsBySearchingText", "", "", "output size of nsi_get_dump_filelist_bypattern command = " + op.size());
		
			if(op.size() < 1) { 
				scriptUrlInfo.setPageName("NA");
				scriptUrlInfo.setUrlType(true);
				scriptUrlInfo.setUrl("NA");
				scriptUrlInfo.setRedirectionDepth(0);
				scriptUrlInfo.setDumpPath("Error:Searching Text didn't found in any dump file");
				
				dumpFileContents.append("");
				scriptUrlInfo.setDumpFileContents(dumpFileContents);
				return scriptUrlInfo;
			} else if(op.size() == 1) {
				scriptUrlInfo.setPageName("NA");
				scriptUrlInfo.setUrlType(true);
				scriptUrlInfo.setUrl("NA");
				scriptUrlInfo.setRedirectionDepth(0);
				scriptUrlInfo.setDumpPath(op.get(0).toString());
				
				// readFile returns a String on failure. The cast then throws ClassCastException,
				// which the outer catch turns into the error result.
				dumpFileContents = (StringBuffer) readFile(Config.getWorkPath() + "/scripts/" + scriptName + "/dump/" + op.get(0).toString());
				scriptUrlInfo.setDumpFileContents(dumpFileContents);
				return scriptUrlInfo;
			} else {
				// Reads url_info.list lines up to, but not including, the first line whose field 1
				// equals pageName. Fields used: 1 page, 2 "Main" or other, 3 URL, 4 redirection
				// depth, 5 dump file name.
				String dumpURLInfoListFile = Config.getWorkPath() + "/scripts/" + scriptName + "/dump/" + "url_info.list";
	
				urlInfoList = new ArrayList();
				BufferedReader br = null;
				
				try {
					Log.debugLog(className, "getDumpFileContentsBySearchingText", "", "", "reading url_info.list from dump path = " + dumpURLInfoListFile);
					br = new BufferedReader(new FileReader(dumpURLInfoListFile));
					String str = null;
					
					while ((str = br.readLine()) != null) {
						String arrStr[] = rptUtilsBean.split(str, "|");
						
						Log.debugLog(className, "getDumpFileContentsBySearchingText", "", "", "page name in file = "+ arrStr[1]+ ", pagename need to match = "+pageName);
						
						if (arrStr[1].equals(pageName)){
							break;
						} else {
							urlInfoList.add(str);
						}
					}
				} catch (Exception e) {
					Log.stackTraceLog(className, "getDumpFileContentsBySearchingText", "", "", "Exception in reading file = " + dumpURLInfoListFile, e);
					// Rethrown so that the outer catch builds the error result; the finally block
					// closes the reader first.
					throw e;
				} finally {
					if (br != null) br.close();
				}
				String dumpFileNameFromList = ""; 
				
				// Walks backwards, so the entry listed nearest before the page wins when several
				// dump files match.
				for (int index = (urlInfoList.size() - 1); index >= 0; index--) {
					
					Log.debugLog(className, "getDumpFileContentsBySearchingText", "", "", "vecURLInfoList = " + urlInfoList.get(index).toString());
					
					String arrStr[] = rptUtilsBean.split(urlInfoList.get(index).toString(), "|");
					boolean b = false;
					
					for (int j = 0; j < op.size(); j++) {
						
						Log.debugLog(className, "getDumpFileContentsBySearchingText", "", "", "dump file name return by command = "+op.get(j).toString()+", dump file name from list = "+ arrStr[5]);
						
						if (op.get(j).toString().equals(arrStr[5])) {
							dumpFileNameFromList = arrStr[5];
							b = true;
							scriptUrlInfo.setPageName(arrStr[1]);
							if(arrStr[2].equals("Main")) {
								scriptUrlInfo.setUrlType(true);
							} else {
								scriptUrlInfo.setUrlType(false);
							}
							scriptUrlInfo.setUrl(arrStr[3]);
							try {
								// A non-numeric depth is stored as 0.
								scriptUrlInfo.setRedirectionDepth(Integer.parseInt(arrStr[4]));
							} catch (Exception exUlrDepth) {
								scriptUrlInfo.setRedirectionDepth(0);
							}
							break;
						}
					}
					if (b) {
						break;
					}
				}
				Object fileData = readFile(Config.getWorkPath() + "/scripts/" + scriptName + "/dump/" + dumpFileNameFromList);
				// On a read failure, the dump path carries "Error:", readFile's message and the
				// file name, and the contents are empty.
				if (!(fileData instanceof StringBuffer))
					dumpFileNameFromList = "Error:" + fileData + " " + dumpFileNameFromList;
				dumpFileContents = (fileData instanceof StringBuffer) ? (StringBuffer) fileData : new StringBuffer();
				scriptUrlInfo.setDumpPath(dumpFileNameFromList);
				scriptUrlInfo.setDumpFileContents(dumpFileContents);
				Log.debugLog(className, "getDumpFileContentsBySearchingText", "", "", "object scriptUrlInfo created");
				return scriptUrlInfo;
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "getDumpFileContentsBySearchingText", "", "", "Exception = ", e);
			scriptUrlInfo.setPageName("NA");
			scriptUrlInfo.setUrlType(true);
			scriptUrlInfo.setUrl("NA");
			scriptUrlInfo.setRedirectionDepth(0);
			scriptUrlInfo.setDumpPath("Error:Exception");
			
			dumpFileContents = new StringBuffer();
			dumpFileContents.append("5 =========== " + dumpFileContents.length());
			scriptUrlInfo.setDumpFileContents(dumpFileContents);
			return scriptUrlInfo;
		}
	}

	/** This method creates the dump dirs required for append page.
	 * srcRoot and destRoot should be strings with '/' at the end.
	 * @param srcRoot
	 * @param destRoot
	 * @param pageName
	 * @param url_index
	 * @return
	 */
	public static String createDumpsForAppendPage(String srcRoot, String destRoot, String pageName, String url_index) {
		// Empty HAR ids mean that no HAR subdirectory is placed under dump/.
		return createDumpsForAppendPage("","",srcRoot, destRoot, pageName, url_index);
	}	
	
	/**
	 * For every url_info.list line whose field 0 equals pageName, copies the dump file at field 4
	 * into the same relative directory under destRoot. The snapshot images named in fields 16 and
	 * 17 are also copied when both Snapshots directories exist. Returns "Success" or a string
	 * starting with "Error:".
	 */
	public static String createDumpsForAppendPage(String srcHARId, String destHARId, String srcRoot, String destRoot, String pageName, String url_index) {

		Log.debugLog(className, "createDumpsForAppendPage", "", "", "Method Started");
		CmdExec cmdExec = new CmdExec();

		String srcURLInfoListFile = srcRoot + "dump/" + "url_info.list";
		// A non-empty HAR id adds a subdirectory of that name under dump/ for the source.
		if(!srcHARId.equals("")){
			srcURLInfoListFile = srcRoot + "dump/" + srcHARId+"/" + "url_info.list";
		}
		// Returns the same text that getIndexStrFromUrl maps to "NA".
		if (!(new File(srcURLInfoListFile).exists()))  { 
			return "Error:url_info.list file not exist";
		}

		try {
			
			String strVal[] ;
			
			Vector vecURLInfoList = ScriptUrlBean.readFileInVector(srcURLInfoListFile, true);
			Log.debugLog(className, "createDumpsForAppendPage", "", "", "number of lines in source url_info.list = "+ vecURLInfoList.size());

			for (int index = 0; index < vecURLInfoList.size(); index++) {
				strVal = rptUtilsBean.split(vecURLInfoList.get(index).toString(), "|");
				Log.debugLog(className, "createDumpsForAppendPage", "", "", "page name in file = "+ strVal[0]);
				
				if (strVal[0].equals(pageName)) {
					
					String dumpPath = strVal[4];

					String srcPath = srcRoot + "dump/" + dumpPath;
					if(!srcHARId.equals("")){
						srcPath  = srcRoot + "dump/" + srcHARId + "/" +dumpPath;
					}
					
					// The dump path must contain "/". Otherwise substring(0, -1) throws and the
					// outer catch returns "Error:Exception comes".
					String checkForNPGeneratePath = dumpPath.substring(0, dumpPath.lastIndexOf("/"));
					String destPath = destRoot + "dump/" + checkForNPGeneratePath + "";
					if(!destHARId.equals("")){
						destPath = destRoot + "dump/" + destHARId + "/" + checkForNPGeneratePath + "";
					}

					File file = new File(destPath);
					// A failed mkdirs stops the whole method, even when earlier lines were already
					// copied.
					if (!file.exists()) {
						boolean status = file.mkdirs(); 
						if (!status) {
							Log.debugLog(className, "createDumpsForAppendPage", "", "", "Error in creating dump dir");
							return "Error:dump directory is not created";
						}
					}
					// Copy failures are only logged, and the loop goes on.
					copyDumpFiles(srcPath, destPath);
					File srcSnapShotsDir =  new File(srcRoot + "dump/" + srcHARId + "/Snapshots");
					File destSnapShotsDir = new File(destRoot + "dump/" + destHARId + "/Snapshots");
					// Skips snapshot copying for this line only; later matching lines are still
					// processed.
					if(!srcSnapShotsDir.exists() || !destSnapShotsDir.exists()){
						continue;
					}
						String srcSnapShotImageAfterAction = strVal[17];
						String srcSnapShotImageBeforeAction = strVal[16]; 
						
						// "NA" in a snapshot field means that no image is recorded.
						if(!srcSnapShotImageAfterAction.equals("NA")){
							Log.debugLog(className, "createDumpsForAppendPage", "", "", "srcSnapShotImageAfterAction = " + srcSnapShotImageAfterAction);
							srcPath = srcRoot + "dump/" + srcHARId + "/Snapshots/" + srcSnapShotImageAfterAction;
							destPath = destRoot + "dump/" + destHARId + "/Snapshots";
							copyDumpFiles(srcPath , destPath);
						}
						if(!srcSnapShotImageBeforeAction.equals("NA")){
							Log.debugLog(className, "createDumpsForAppendPage", "", "", "srcSnapShotImageBeforeAction = " + srcSnapShotImageBeforeAction);
				
							srcPath = srcRoot + "dump/" + srcHARId + "/Snapshots/" + srcSnapShotImageBeforeAction;
							destPath = destRoot + "dump/" + destHARId + "/Snapshots";
							copyDumpFiles(srcPath, destPath);
						}
					
				}
			
			}
		} catch (Exception ex) {
			Log.stackTraceLog(className, "createDumpsForAppendPage", "", "", "Exception - ", ex);
			return "Error:Exception comes";
		}

		return "Success";	
	}
		
	
	/** This class provides the dump file name by passing pageName and
	 * index number. 
	 * @param pageName
	 * @param url_index
	 * @return dumpFileName
	 */
	public static String getDumpFileNameByPageNameAndURLIndex(String scriptName, String pageName, int url_index) {
		// Counts the lines whose field 1 equals pageName, with url_index being zero-based among
		// them. Example: url_index 1 returns field 5 of the second matching line. No match or a
		// read error returns "".
		Log.debugLog(className, "getDumpFileNameByPageNameAndURLIndex", "", "", "Method Started. scriptName = " + scriptName + ", pageName = " + pageName + ", url_index = " + url_index);
		String dumpFileName = "";
		int index = -1;
		BufferedReader br = null;
		String strVal[]; 
		
		try {
			String urlInfoListFile = Config.getWorkPath() + "/scripts/" + scriptName + "/dump/" + "url_info.list";
			Log.debugLog(className, "getDumpFileNameByPageNameAndURLIndex", "", "", "reading url_info.list from dump path = " + urlInfoListFile);
			br = new BufferedReader(new FileReader(urlInfoListFile));
		  	
	  		// read file line by line
	  		String str = null;
				
			while ((str = br.readLine()) != null) {
				strVal = rptUtilsBean.split( str,"|");
				Log.debugLog(className, "getDumpFileNameByPageNameAndURLIndex", "", "", "page name in file = " + strVal[1] + ", pagename need to match = " + pageName);
				if(strVal[1].equals(pageName)){
					index++;
					if(index == url_index){
						dumpFileName = strVal[5];
					}
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "getDumpFileNameByPageNameAndURLIndex", "", "", "Exception = ", e);
		} finally {
			try { if (br != null) br.close(); } catch (IOException ioe) {}
		}
		
		return dumpFileName;
	}
	
	/** Reads the given file into a StringBuffer; returns an error string on failure.
	 * 
	 * @param fileName
	 * @return
	 */
	public static Object readFile(String fileName){
		// Paths starting with "/webapps" are resolved under the work path. readLine strips each
		// line ending and "\n" is added back, so "\r\n" endings come out as "\n". The declared
		// type is Object: a StringBuffer on success or the text "Error in reading file" on
		// failure.
		Log.debugLog(className, "readFile", "", "", "Method Started.");

		StringBuffer readFileBuf = new StringBuffer();
		String strVal = null;
		String fileNameWorkPath = fileName;
		BufferedReader br = null;
		
			if (fileName.startsWith("/webapps"))
				fileNameWorkPath = Config.getWorkPath() + "/" + fileName;
			
		try {
			br = new BufferedReader(new FileReader(fileNameWorkPath));
			
			String str = null;
				
			while ((str = br.readLine()) != null) {
				strVal = str.toString();
				readFileBuf.append(strVal + "\n");
			}
		} catch (Exception e) {
				Log.stackTraceLog(className, "readFile", "", "", "Exception in reading file = " + fileNameWorkPath, e);
				return "Error in reading file";
		} finally {
			try { if (br != null) br.close(); } catch (IOException ioe) {}
		}
			
		return readFileBuf;
		}
	
	/** place the escape sequence in strValue.
	 * @return
	 */
	public static String escapeStr(String strValue) {
		// Backslashes are doubled before quotes get their backslash. The reverse order would
		// double that added backslash as well. Example: a\b"c becomes a\\b\"c.
		for (int count = 0; count < toEscapeUnescapeStr.length; count++) {
			strValue = replace(strValue, toEscapeUnescapeStr[count][1], toEscapeUnescapeStr[count][0]);
		}
		return strValue;
	}

	/** replaces the escape sequence with corresponding charter in strValue.
	 * @return
	 */	
	public static String unEscapeStr(String strValue) {
		// Same row order in reverse direction. Example: a\\b\"c becomes a\b"c.
		for (int count = 0; count < toEscapeUnescapeStr.length; count++) {
			strValue = replace(strValue, toEscapeUnescapeStr[count][0], toEscapeUnescapeStr[count][1]);
		}
		return strValue;
	}
	
	/** This class generates regular expression pattern for pageName.
	 * @return
	 */	
	public static String getRegexStr(String strValue) {
		StringTokenizer strTok = new StringTokenizer(strValue, "/");
		String strReg = "[a-zA-z0-9\\s\\W.]*";
		int i = 0;
			
		while (strTok.hasMoreTokens()) {
			if (i != 0) 
				strReg += "[/]";
			strValue = strTok.nextToken();
		    strValue = replace(strValue, "*", "[a-zA-z0-9\\s\\W.]*");
			strReg += strValue;
			i++;
		}

		return strReg;
	}
	
	/** Function (utility) which replaces, if the string "strFromMatch" is found, with the string "strToReplace"
	 ** and returns it.
	 ** //@params - String sourceStr, String strFromMatch, String strToReplace.
	 **/
	public static String replace(String sourceStr, String strFromMatch, String strToReplace) {
	  	// A null source returns "". Matches are found left to right without overlap, and inserted
	  	// text is not scanned again, so replace("aaa","aa","b") gives "ba". strFromMatch must be
	  	// non-empty, since an empty match would never advance ptrOld.
	  	if (sourceStr == null) return "";
	  	int urlPtr;
	  	int fromMatchLen = strFromMatch.length(); 
	  	int ptrOld = 0;
	  	StringBuffer newUrl = new StringBuffer();

	 	while (( urlPtr = sourceStr.indexOf( strFromMatch, ptrOld)) != -1 ) {
			newUrl.append(sourceStr.substring(ptrOld, urlPtr));
	   		newUrl.append(strToReplace);
	   		ptrOld = urlPtr + fromMatchLen;
	  	}

	  	newUrl.append(sourceStr.substring( ptrOld));
	  	return newUrl.toString();
	}
	
	/** Modifies the pageList.html when flow is signIn.jsp.
	 * @param path
	 * @return
	 */
	public int modifyPageListFile(String path, String scriptName) {
		// A Snapshots subdirectory under path selects writeDataToNsBrowserPage; otherwise
		// writeDataToPage is used. Returns 0 when the writer reports true, and -1 on false or on
		// any exception.
		Log.debugLog(className, "modifyPagesListFile", "", "", "path  = " + path+ " scriptName " + scriptName);

		int retValue = 0;
		boolean bool=false;
		try {
			ScriptPagesHtml htmlObj = new ScriptPagesHtml(path,scriptName);		
			File myFileObj = new File(path + java.io.File.separator+"Snapshots");		
			if(!myFileObj.exists()) {      // no Snapshots dir: non-nsbrowser mode
				bool = htmlObj.writeDataToPage();
			}else {
				bool = htmlObj.writeDataToNsBrowserPage();			
			}			
			if (bool ) {
				retValue = 0;
			}else {
				retValue = -1;
				Log.debugLog(className, "modifyPagesListFile", "", "", "dump/Page.html file can not be created");
			}

		} catch(Exception e) {
			System.out.println("Error in modifying pagesList.html file");
			System.out.println(e);
			retValue = -1;
		}
		return retValue;
	}
	
	/**
	 * destPath is a directory. The text from the last "/" of srcPath, slash included, is appended
	 * to it to form the target file. The copy runs in 1024-byte chunks, and an IOException is only
	 * logged.
	 */
	private static void copyDumpFiles(String srcPath, String destPath){
	InputStream in = null;
	OutputStream out = null;
		try{
			String strFileName = srcPath.substring(srcPath.lastIndexOf("/"));
			destPath = destPath + strFileName;
			
			Log.debugLog(className, "copyDumpFiles", "", "", "Method start src file = " + srcPath + ", destFile = " + destPath);
			
			File srcFile = new File(srcPath);
			File destFile = new File(destPath);
			
			in = new FileInputStream(srcFile);
			out = new FileOutputStream(destFile);
			
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) > 0){
				out.write(buf, 0, len);
			}
			in.close();
			out.close();
		}catch(IOException ex){
			Log.stackTraceLog(className, "copyDumpFiles", "", "", "Exception in copy dump files", ex);
		}finally{
			try{ if(in != null) in.close(); }catch(IOException e){}
			try{ if(out != null) out.close(); }catch(IOException e){}
		}
	}
	
	/**
	 * getting the product build version from the given control host
	 * @param ctrlHost
	 * @return 
	 */
	public static String getBuildVersion(String ctrlHost){
		// Runs "nsu_get_version -g" against ctrlHost with the user argument "root" and no timeout.
		String bldVersion;
		CmdExec cmdExec = new CmdExec();
		String command = "nsu_get_version";
		String option = "-g";
		int timeout = 0;
		Vector opReturn = new Vector();

		boolean bStatus = cmdExec.getResultByCommand(opReturn, command, option, timeout, ctrlHost, "root");
		
		// Uses the first output line and removes the 12-character "GUI:Version " prefix when
		// present. A failed command or empty output gives "Not Available".
		if(bStatus && opReturn.size() > 0){
			bldVersion = opReturn.elementAt(0).toString();
			if(bldVersion.startsWith("GUI:Version ")){
				bldVersion = bldVersion.substring(12);
			}
	    }else{
	    	bldVersion = "Not Available";
	    }
		return bldVersion;
	}
	
}
