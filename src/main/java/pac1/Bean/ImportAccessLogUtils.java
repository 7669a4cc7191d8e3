/*
 * Imports web server access log files into a test run from the command line, plus helpers that
 * report file size and line counts and page through a file by byte offset. main calls parseOption,
 * which uses Getopt to fill the instance fields (column positions, separator, date formats, time
 * zone and time selection options, URL pattern pairs, test run data). It then calls doProcess,
 * which copies those fields into an ImportApacheLogSettingDTO, has ImportAccessLogData parse the
 * files, and hands the resulting matrix and vector list to ImportExternalCSVFileData. parseOption
 * must run before doProcess, or the defaults below are used; every argument error goes through
 * usage, which ends the process. The paging helper keeps the last counted line total in the
 * totalLines field across calls on the same instance.
 */
package pac1.Bean;

import gnu.getopt.Getopt;
import gnu.getopt.LongOpt;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
* This class is utility class for import apche log data
*/
public class ImportAccessLogUtils{

	/**
	 * Used as the class tag in every Log call and as the program name given to Getopt.
	 */
	static String className = "ImportAccessLogUtils";
	
	/** 
	* Default constructor
	*/
	public ImportAccessLogUtils() {

	}

	/** 
	* Get files information 
	* @param files list of file with duplication
	* @return LinkedHashMap<String, String[]> contain file name, file size, number of lines, error code(con be 0,1)
	*/
	public LinkedHashMap<String, String[]> getFileInfo(ArrayList<String> files){
		// Builds one entry per path, keyed by the path, in the order given; a repeated path keeps
		// a single entry because put replaces the earlier value.
		Log.debugLog(className, "getFileInfo", "", "", "method called, files "+files);
		LinkedHashMap<String, String[]> fileMap = new LinkedHashMap<String, String[]>();
		for(int i=0; i<files.size(); i++){
			// Here info[0] is a status flag, "0" for a readable file and "1" otherwise, not the
			// file name.
			String[] info = new String[3]; //error code, file size, number of lines
			
			String file = files.get(i);
			File fList = new File(file);
			try {
				// A missing file is recorded rather than skipped, so the caller still sees every
				// requested path.
				if(!fList.exists()){
					info[0] = "1";
					info[1] = "NA";
					info[2] = "NA";
					Log.errorLog(className, "getFileInfo", "", "", "File ("+file+") is not exist");
					fileMap.put(file, info);
				}else{
					info[0] = "0";
					info[1] = String.valueOf(fList.length());
					// countLines reads the whole file again, so the cost grows with file size; a
					// non-empty file with no newline reports 1.
					info[2] = String.valueOf(countLines(file));
					Log.debugLog(className, "getFileInfo", "", "", "File = "+file+" , Size = "+info[1]+" , Lines = "+info[2]);
					fileMap.put(file, info);
				}
			} catch (Exception e) {
				// A failure on one file marks only that entry "1"/"NA" and the loop carries on
				// with the rest.
				Log.stackTraceLog(className, "getFileInfo", "", "", "Exception in getting file ("+file+")info", e);
				info[0] = "1";
				info[1] = "NA";
				info[2] = "NA";
				
				fileMap.put(file, info);
			}
		}
		return fileMap;
	}
	
	/**
	 * Read file from given offset or line number
	 * @param fileName          Full path of log File
	 * @param offset            Offset line in file
	 * @param linesToRead       Number of lines to be displayed
	 * @param checkUnit         If true then total lines of the file are counted
	 * @param fastLineCounting  fastLineCounting true then count newline characters the way "wc -l" does
	 * @return ArrayList:   list of contains two or four object
	 * 						Index 0: status; Return error or Success string caller need to check for "ERROR:"
	 *                      index 1: Offset after reading
	 *                      index 2: Lines read
	 *                      index 3: Total File lines
	 */
	public ArrayList readFileContentByOffsetOrLineNum(String fileName, long offset, int linesToRead, boolean checkUnit, boolean fastLineCounting){
        // Error results hold two elements (a message starting "ERROR:" and the offset); success
        // holds four: "SUCCESS", the new byte offset as a Long, a StringBuffer of the lines read,
        // and totalLines.
        RandomAccessFile rbytefile = null;
        try{
            Log.debugLog(className, "readFileContentByOffsetOrLineNum","","","Method Called. offset = "+offset + ", lineToRead = "+linesToRead+", flagLineNumber = "+checkUnit);
            // Zero or negative counts are rejected before the file is touched, and the offset
            // comes back unchanged.
            if(linesToRead <= 0){
                ArrayList arrError = new ArrayList();
                    arrError.add("ERROR: Please enter more than zero lines to read from file.");
                    arrError.add(offset);
                    return arrError;
            }

            File file = new File(fileName);
            if (!file.exists()) {
                ArrayList arrError = new ArrayList();
                    arrError.add("ERROR: File does not exist at specified path. Please enter valid file path that exist.");
                    arrError.add(offset);
                    return arrError;
            }

            // Opened read-only; the finally block below closes it on every return path after this
            // point.
            rbytefile = new RandomAccessFile(fileName, "r");

            if(rbytefile == null){
                ArrayList arrError = new ArrayList();
                    arrError.add("ERROR: File does not exist at specified path. Please enter valid file path that exist.");
                    arrError.add(offset);
                    return arrError;
            }
            
            // When checkUnit is false, no counting happens and totalLines keeps the value from the
            // last counting call on this instance, 0 if none. This lets a pager count once and
            // then read many pages.
            if(checkUnit == true){
	            long totalTime = System.currentTimeMillis();
	            // countNewLines counts only newline bytes, the way wc -l does, so a non-empty file
	            // without a newline gives 0 here and 1 from countLines.
	            if(fastLineCounting == true){
					totalLines = countNewLines(fileName);
	            }else{
	            	totalLines = countLines(fileName);
	            }
	            totalTime = System.currentTimeMillis() - totalTime;
	            Log.debugLogAlways(className, "", "", "", "Total time taken in read total line in file = "+ totalTime+" miliseconds.");
            }
            setTotalLines(totalLines);

            long lengthOfFile = rbytefile.length();
			
            // An offset equal to or past the length is refused; for example, offset 100 on a
            // 100-byte file returns the end-of-file error.
            if( lengthOfFile > offset){

                if(offset != 0){
                	long temp = offset;
                	// For a nonzero offset, temp becomes offset plus the character count of the
                	// rest of the line starting there. offset changes only if a carriage-return
                	// byte (13) is read below.
                	rbytefile.seek(offset);
                	temp = temp+rbytefile.readLine().length();
                	
                	while(temp != -1){
                		// readByte throws at end of file; that failure is swallowed and temp is
                		// still decremented, so the loop keeps going until temp reaches -1.
                		try{
							byte tempB = rbytefile.readByte();
                			// A byte of 13 moves offset to the current temp and ends the loop. Any
                			// other byte seeks back to the original offset, so later passes read
                			// that same byte again.
                			if( tempB == 13){
                				offset = temp;
                				rbytefile.seek(offset);
                				break;
                			}else{
                				rbytefile.seek(offset);
                    		}
                		}catch(Exception e){
                			
                		}
                		temp--;
                	}
                }
                
                // Reposition to the final offset, since the alignment loop may have left the
                // pointer elsewhere.
                rbytefile.seek(offset);
                StringBuffer str = new StringBuffer();

                for(int i=0; i<linesToRead; i++){
                    // RandomAccessFile.readLine turns each byte into one char, so multi-byte UTF-8
                    // text comes out as separate characters. It strips the \n, \r or \r\n
                    // terminator, and a plain \n is appended instead.
                    String nline = rbytefile.readLine();

                    if(nline != null){
                        // The byte offset moves to the file pointer, past the line and its
                        // terminator. For example, "abc\n" moves it by 4, and the caller passes the
                        // returned offset back to continue.
                        offset = rbytefile.getFilePointer();
                        str.append(nline+"\n");
                    }else{
                    	if(nline == null){
                    		// End of file stops the loop early, so fewer than linesToRead lines
                    		// can be returned; offset then stays at the last line's end.
                    		break;
                    	}else if(lengthOfFile > offset){
                            continue;
                        }else{
                            break;
                        }
                    }
                }

                // The caller must check index 0 before casting; the offset here is the value to
                // pass back for the next page.
                ArrayList arrayList = new ArrayList();
                arrayList.add("SUCCESS");
                arrayList.add(offset);
                arrayList.add(str);
                arrayList.add(totalLines);
                
                return arrayList;
            }else{
                ArrayList arrError = new ArrayList();
                arrError.add("ERROR: Reached end of file, given offset is out of scope. Offset cannot be greater than file size.");
                arrError.add(offset);
                return arrError;
            }
        }catch(Exception e){
            // The offset reported is whatever the variable held when the exception was thrown,
            // which may already have moved past the caller's value.
            ArrayList arrError = new ArrayList();
            arrError.add("ERROR: Exception in reading file. Please see error logs.");
            arrError.add(offset);
            Log.stackTraceLog(className, "readFileContentByOffsetOrLineNum", "", "", "Exception - ", e);

            return arrError;
        }finally{
            // Close errors are ignored so they cannot replace the result already being returned.
            if(rbytefile != null){
                try{
                    rbytefile.close();
                }catch(IOException ioe){
                }
            }
        }
    }

	/** 
	* Get file information 
	* @param file file name inclding path
	* @return String[] value contain file name, file size, number of lines
	*/
	public static String[] getEachFileInfo(String file){
		// Unlike getFileInfo, info[0] holds the path itself, and problems show only as "NA" size
		// and line count; no exception leaves this method.
		Log.debugLog(className, "getEachFileInfo", "", "", "method called, files "+file);
		String[] info = new String[3]; //file name, file size, number of lines
		File fList = new File(file);
		try {
			if(!fList.exists()){
				info[0] = file;
				info[1] = "NA";
				info[2] = "NA";
				Log.errorLog(className, "getEachFileInfo", "", "", "File ("+file+") is not exist");
			}else{
				info[0] = file;
				info[1] = String.valueOf(fList.length());
				// Counting uses countLines, so an empty file reports 0 and a non-empty file with
				// no newline reports 1.
				info[2] = String.valueOf(countLines(file));
				Log.debugLog(className, "getFileInfo", "", "", "File = "+file+" , Size = "+info[1]+" , Lines = "+info[2]);
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "getFileInfo", "", "", "Exception in getting file ("+file+")info", e);
			info[0] = file;
			info[1] = "NA";
			info[2] = "NA";
		}
		return info;
	}
	
	/** 
	* This will convert bytes to KB, MB or GB
	* @param size bytes size
	* @return String value with unit
	*/
	public static String getSizeWithUnit(String size){
		// The limits are strict, so exactly 1024 bytes stays "1,024 bytes"-style output. For
		// example, "1536" gives 1536/1024.0 = 1.5, which goes through convTo3DigitDecimal and
		// convertNumberToCommaSeparate before " KB" is added.
		try{
			long length = Long.parseLong(size);
			if(length > 1073741824){
				return rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convTo3DigitDecimal(length/1073741824.0))+" GB";
			}else if(length > 1048576){
				return rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convTo3DigitDecimal(length/1048576.0))+" MB";
			}else if(length > 1024){
				return rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convTo3DigitDecimal(length/1024.0))+" KB";
			}else{
				return rptUtilsBean.convertNumberToCommaSeparate(size)+ " bytes";
			}
		}catch (Exception e) {
			// Null or non-numeric input, or a failure in the formatting helpers, gives "0 bytes"
			// instead of an exception.
			return "0 bytes";
		}
	}
	
	/**
	 * Counts newline bytes in 1024-byte reads and treats a non-empty file with no newline as one
	 * line.
	 */
	public static int countLines(String filename) throws IOException {
		InputStream is = new BufferedInputStream(new FileInputStream(filename));
		try {
			byte[] c = new byte[1024];
			int count = 0;
			int readChars = 0;
			boolean empty = true;
			while ((readChars = is.read(c)) != -1) {
				empty = false;
				for (int i = 0; i < readChars; ++i) {
					if (c[i] == '\n') {
						++count;
					}
				}
			}
			// Examples: an empty file gives 0, "abc" gives 1, "a\nb" gives 1 and "a\nb\n" gives 2;
			// a last line without a newline is counted only when it is the only line.
			return (count == 0 && !empty) ? 1 : count;
		} finally {
			// Closed in finally so a read failure does not leave the file open.
			is.close();
		}
	}
	
	/**
	 * Counts newline bytes exactly, through a FileChannel into a 64 KB buffer, with no special
	 * case: an empty file or one with no newline gives 0.
	 */
	private static int countNewLines(String fileName) throws IOException {
		FileInputStream in = new FileInputStream(fileName);
		try {
			FileChannel channel = in.getChannel();
			ByteBuffer buffer = ByteBuffer.allocate(65536);
			// data is the buffer's own backing array, so bytes read by the channel are visible
			// through it without copying.
			byte[] data = buffer.array();
			int count = 0;
			while (channel.read(buffer) != -1) {
				// position equals the bytes read in this pass, because the buffer is cleared after
				// each pass and refilled from index 0.
				int length = buffer.position();
				for (int i = 0; i < length; ++i) {
					if (data[i] == '\n') {
						++count;
					}
				}
				buffer.clear();
			}
			return count;
		} finally {
			in.close();
		}
	}
	
	/**
	 * Set by readFileContentByOffsetOrLineNum on each call and returned by it as the fourth
	 * element; it stays 0 until a call with checkUnit true.
	 */
	private int totalLines = 0;
	
	public int getTotalLines() {
		return totalLines;
	}

	public void setTotalLines(int totalLines) {
		this.totalLines = totalLines;
	}

	/**
	 * Files to import, one per --log_file occurrence.
	 */
	private ArrayList logFilelist = new ArrayList();
	/**
	 * Filled in pairs with URLVectorList by --specific_url, so the same index links a URL pattern
	 * to its vector name.
	 */
	private ArrayList URLPatternList = new ArrayList();
	private ArrayList URLVectorList = new ArrayList();

	//Fields in Access log file
	private int urlField = 6; 
	/**
	 * Column positions handed to the settings DTO; parseLogFields replaces all five together or
	 * none.
	 */
	private int responseTimeField = 8;
	private int statusField = 7;
	private int dataSizeField = 5;
	private int dateTimeField = 4;
	/**
	 * Replaced by --saparator; the text is passed through unchecked.
	 */
	private String sepratorField = "space";
	/**
	 * Replaced by --interval, which parseOption requires, so the command-line flow never uses this
	 * default.
	 */
	private int interval = 10000;

	/**
	 * Set by --test_start_time, --test_end_time and --test_date_time_format; testTimezone keeps
	 * its default unless --test_time_zone is given.
	 */
	String testStartTime;
	String testEndTIme;
	String testTimezone = "Asia/Calcutta";
	String testDateTimeFormat;
	int testRunNumber;

	//Log file process option
	String logFileDataTimeFormat = "dd/MMM/yyyy:HH:mm:ss";
	/**
	 * 0 means no time selection; --log_date_time_selection sets 1 or 2 together with
	 * logFileTimeSelectionValue.
	 */
	int logFileTimeSelection = 0;
	String logFileTimeSelectionValue = "";
	/**
	 * 2 or 3 carry no value; 0 or 1 come with logFileTimeZoneOptionValue from --log_time_zone.
	 */
	int logFileTimeZoneOption = 3;
	String logFileTimeZoneOptionValue = "";
	//mic = micro second, mis = milli second, sec = second
	String unitServiceTime = "mic";
	boolean isFormClient = false;
	/**
	 * --url_pattern_type "1" clears this; any other value sets it.
	 */
	boolean isRequestLineUsed = true;
	/**
	 * --graph_type "0" keeps the standard graph; any other value clears it.
	 */
	boolean isStandardGraph = true;
	/**
	 * Set only by --aggregate_all_url "1,<name>", which also stores the vector name.
	 */
	boolean isAggregateForAllURL = false;
	String vectorNameForAllURL = "";
	
	
	/**
	 * Maps the parsed options onto the settings DTO, parses the logs, and on success exports the
	 * result matrix into the test run. It returns what is left of the parser's result list, or a
	 * one-element error list.
	 */
	public ArrayList doProcess() {

		try{
			Log.debugLog(className, "doProcess", "","","method called");
			StringBuffer errorBuff = null;
			boolean flag = true;

			ImportApacheLogSettingDTO importApacheLogSettingDTO = new ImportApacheLogSettingDTO();

			importApacheLogSettingDTO.setDataSizeField(dataSizeField);
			importApacheLogSettingDTO.setDateTimeField(dateTimeField);
			importApacheLogSettingDTO.setUrlField(urlField);
			importApacheLogSettingDTO.setResponseTimeField(responseTimeField);
			importApacheLogSettingDTO.setStatusField(statusField);
			importApacheLogSettingDTO.setSelectedFileList(logFilelist);

			// Specific URL mode is turned on only when --specific_url supplied at least one
			// pattern and vector pair.
			if(URLPatternList.size() > 0){
				importApacheLogSettingDTO.setForSpecificUrl(true);
				importApacheLogSettingDTO.setUrlName(URLPatternList);
				importApacheLogSettingDTO.setUrlVectorName(URLVectorList);
			}else{
				importApacheLogSettingDTO.setForSpecificUrl(false);
			}

			importApacheLogSettingDTO.isRequestLineUsed(isRequestLineUsed);
			importApacheLogSettingDTO.isFormClientUsed(false);
			importApacheLogSettingDTO.setSepratorField(sepratorField);
			importApacheLogSettingDTO.setStanderd(isStandardGraph);

			if(isAggregateForAllURL){
				importApacheLogSettingDTO.setForAllUrl(true);
				importApacheLogSettingDTO.setVectorName(vectorNameForAllURL);
			}else{
				importApacheLogSettingDTO.setForAllUrl(false);
			}
			importApacheLogSettingDTO.setInterval(interval);
			importApacheLogSettingDTO.setDateTimeFormat(logFileDataTimeFormat);
			// "mis" maps to Milliseconds and "mic" to Microseconds; any other text, "sec"
			// included, falls to Seconds.
			if(unitServiceTime.equals("mis")){
				importApacheLogSettingDTO.setResponseTimeUnit("Milliseconds");
			}else if(unitServiceTime.equals("mic")){
				importApacheLogSettingDTO.setResponseTimeUnit("Microseconds");
			}else{
				importApacheLogSettingDTO.setResponseTimeUnit("Seconds");
			}
			importApacheLogSettingDTO.setDateTimeSelectionZoneFlag(logFileTimeZoneOption);
			// The zone value goes to the DTO only for options 0 and 1; for 2 and 3 the flag alone
			// is sent.
			if(logFileTimeZoneOption == 0 || logFileTimeZoneOption == 1){
				importApacheLogSettingDTO.setDateTimeSelectionZone(logFileTimeZoneOptionValue);
			}
			importApacheLogSettingDTO.setImportDataTimeSelectionFlag(logFileTimeSelection);
			// Likewise, a time selection value goes to the DTO only for selection modes 1 and 2.
			if(logFileTimeSelection == 1 || logFileTimeSelection == 2){
				importApacheLogSettingDTO.setImportDataTimeSelection(logFileTimeSelectionValue);
			}
			importApacheLogSettingDTO.setStartTestRunTime(testStartTime);
			importApacheLogSettingDTO.setEndTestRunTime(testEndTIme);
			importApacheLogSettingDTO.setDateTimeFormatForTestRun(testDateTimeFormat);
			importApacheLogSettingDTO.setTimeZoneForTestRun(testTimezone);
			
			System.out.println("Start log file processing ... ");
			// The test run number goes in as a string, and the second constructor argument is
			// null.
			ImportAccessLogData importApacheLogData = new ImportAccessLogData(importApacheLogSettingDTO , null , String.valueOf(testRunNumber));
			
			errorBuff = new StringBuffer();
			// Parsing problems are written into errorBuff; an empty buffer afterwards is the
			// success signal checked below.
			ArrayList arrayList = (ArrayList) importApacheLogData.processFilesToParse(errorBuff);
			if(!errorBuff.equals("")){
				System.out.println("End log file processing");
			}
			
			if(errorBuff.toString().equals("")){
				// On success the last three list elements are, from the end: the double[][] result
				// matrix, an element that is removed and discarded, and the vector list. Each is
				// removed after it is read.
				double[][] resultMatrix = (double[][]) arrayList.get(arrayList.size()-1);
				arrayList.remove(arrayList.size()-1);
				// The standard-graph flag is taken back from the DTO rather than from the
				// discarded list element.
				boolean isStanderd = importApacheLogSettingDTO.getStanderd();
				arrayList.remove(arrayList.size()-1);
				ArrayList vectorList = (ArrayList) arrayList.get(arrayList.size()-1);
				arrayList.remove(arrayList.size()-1);
				
				System.out.println("Export test run sample ... ");
				ImportExternalCSVFileData obj = new ImportExternalCSVFileData(testRunNumber);
				// A false return from the export leaves errorBuff empty, which selects the "Error
				// in export data" message below.
				flag = obj.importApacheAccessLogData(resultMatrix, vectorList, isStanderd);
				
			}
			// Three outcomes: parse and export both succeeded, parse reported errors (those are
			// printed), or only the export failed.
			if(flag && errorBuff.toString().equals("")){
				System.out.println("process complete.");
			}else if (!errorBuff.toString().equals("")){
				System.out.println(errorBuff);
			}else{
				System.out.println("Error in export data in test run");
			}
			return arrayList;
		}catch (Exception e) {
			// Any exception returns a list holding one String[] of {"ERROR:", message}, the
			// two-string shape main prints.
			Log.stackTraceLog(className, "doProcess", "","","Error in getting apache log data", e);
			StringBuffer errorBuff = new StringBuffer("Error in getting apache log data. Please see error log.");
			Log.stackTraceLog(className , "ApacheLogProcessOnServer" , "" , "" , "Exception in getting apache log data. -" , e);
			ArrayList arrayList = new ArrayList();
			String[] strings = new String[2];
			strings[0] = "ERROR:";
			strings[1] = "ERROR Found error in getting apache log data.";
			arrayList.add(strings);
			return arrayList;
		}
	}
	
	/**
	 * Check for options allowed at most once: isAlreadySet is the caller's seen-flag, and callers
	 * set it only after this returns.
	 */
	private String getAndCheckOptArg(boolean isAlreadySet, int opt, Getopt g){
		if(isAlreadySet)usage("Duplicate "+(char) opt+" option.");
		String optArg = g.getOptarg();
		// opt arrives as an int and is printed as its letter, for example b.
		// usage() exits the process, so a repeated option or a missing or dash-leading argument
		// never reaches the trim below.
		if(optArg == null || optArg.startsWith("-"))usage("Invalid option argument - "+optArg+", for option "+(char) opt);;
		return optArg.trim();
	}
	
	/**
	 * Reads "key=number" pairs separated by commas, for example
	 * "req_line=6,code=7,res_time=8,res_size=5,date_time=4", and applies them only when all five
	 * keys are present.
	 */
	public boolean parseLogFields(String logFields){
		int req_line=-1,code=-1,res_time=-1,res_size=-1,date_time=-1;
		boolean flag = true;
		// A null list is rejected; getAndCheckOptArg never returns null, so the command-line path
		// does not reach this.
		if(logFields == null){
			return false;
		}
        
        String[] arr1 = logFields.split(",");
        for(int i=0; i<arr1.length; i++){
        	String str = arr1[i];
        	// Keys are matched with startsWith, so text after the key name before "=" is accepted.
        	// A non-numeric value throws NumberFormatException, which reaches the catch in
        	// parseOption, and a repeated key keeps its last value.
        	if(str.startsWith("req_line")){
        		String[] arr2 = str.split("=");
        		if(arr2.length > 1){
        			req_line = Integer.parseInt(arr2[1]);
        		}
        	}
        	
        	if(str.startsWith("code")){
        		String[] arr2 = str.split("=");
        		if(arr2.length > 1){
        			code = Integer.parseInt(arr2[1]);
        		}
        	}
        	
        	if(str.startsWith("res_time")){
        		String[] arr2 = str.split("=");
        		if(arr2.length > 1){
        			res_time = Integer.parseInt(arr2[1]);
        		}
        	}
        	
        	if(str.startsWith("res_size")){
        		String[] arr2 = str.split("=");
        		if(arr2.length > 1){
        			res_size = Integer.parseInt(arr2[1]);
        		}
        	}
        	
        	if(str.startsWith("date_time")){
        		String[] arr2 = str.split("=");
        		if(arr2.length > 1){
        			date_time = Integer.parseInt(arr2[1]);
        		}
        	}
        }
        
        // -1 marks a missing key, so "req_line=6,code=7" returns false and leaves every field
        // unchanged; an explicit value of -1 also counts as missing.
        if((req_line != -1) && (code != -1) && (res_time != -1) && (res_size != -1) && (date_time != -1)){
        	urlField = req_line;
        	responseTimeField = res_time;
        	statusField = code;
        	dataSizeField = res_size;
        	dateTimeField = date_time;
        }else{
        	flag = false;
        }
        
		return flag;
	} 
	
	/**
	 * Each boolean records whether its option was seen, serving both the duplicate check in
	 * getAndCheckOptArg and the required-option checks after the loop.
	 */
	public void parseOption(String args[]){
		int ch;
		boolean file = false;
		boolean fields = false;
		boolean unit = false;
		// Same name as a field: inside this method the bare name is the seen-flag and
		// this.logFileDataTimeFormat is the format string. testRunNumber and interval below work
		// the same way.
		boolean logFileDataTimeFormat = false;
		boolean separator = false;
		
		boolean graphtype = false;
		boolean aggregateallurl = false;
		boolean specific_url = false;
		boolean urlpatterntype = false;
		
		boolean logtimeselection = false;
		boolean logtimezone = false;
		
		//Additional fields
		boolean testRunNumber=false, startTime=false, endTime=false, testRunDateTimeFormat=false, testTimeZone=false, interval=false;
		
		try{
			LongOpt[] longopts;
			// Each long option maps to the short letter in its last argument, so --fields and -b
			// are the same case in the switch.
			longopts = new LongOpt[17];
			longopts[0] = new LongOpt("log_file", LongOpt.REQUIRED_ARGUMENT, null, 'a');
			longopts[1] = new LongOpt("fields", LongOpt.REQUIRED_ARGUMENT, null, 'b');
			longopts[2] = new LongOpt("unit", LongOpt.REQUIRED_ARGUMENT, null, 'c');
			longopts[3] = new LongOpt("log_date_time_format", LongOpt.REQUIRED_ARGUMENT, null, 'd');
			longopts[4] = new LongOpt("saparator", LongOpt.REQUIRED_ARGUMENT, null, 'e');
			longopts[5] = new LongOpt("graph_type", LongOpt.REQUIRED_ARGUMENT, null, 'f');
			longopts[6] = new LongOpt("aggregate_all_url", LongOpt.REQUIRED_ARGUMENT, null, 'g');
			longopts[7] = new LongOpt("specific_url", LongOpt.REQUIRED_ARGUMENT, null, 'h');
			longopts[8] = new LongOpt("log_date_time_selection", LongOpt.REQUIRED_ARGUMENT, null, 'i');
			longopts[9] = new LongOpt("log_time_zone", LongOpt.REQUIRED_ARGUMENT, null, 'j');
			longopts[10] = new LongOpt("url_pattern_type", LongOpt.REQUIRED_ARGUMENT, null, 'k');
			
			//Additional options
			longopts[11] = new LongOpt("test_run_number", LongOpt.REQUIRED_ARGUMENT, null, 'm');
			longopts[12] = new LongOpt("test_start_time", LongOpt.REQUIRED_ARGUMENT, null, 'n');
			longopts[13] = new LongOpt("test_end_time", LongOpt.REQUIRED_ARGUMENT, null, 'o');
			longopts[14] = new LongOpt("test_date_time_format", LongOpt.REQUIRED_ARGUMENT, null, 'p');
			longopts[15] = new LongOpt("test_time_zone", LongOpt.REQUIRED_ARGUMENT, null, 'q');
			longopts[16] = new LongOpt("interval", LongOpt.REQUIRED_ARGUMENT, null, 'r');
			
			// A colon after each letter means that option requires an argument; Getopt returns '?'
			// for anything not listed.
			String optString = "a:b:c:d:e:f:g:h:i:j:k:m:n:o:p:q:r:";
			Getopt g = new Getopt(className, args, optString, longopts);

			while ((ch = g.getopt()) != -1){
				String input;
				switch (ch){
	                case 'a': {
	                	// --log_file may repeat and skips the duplicate check; each non-empty
	                	// value adds one file, and an empty one still counts as seen.
	                	input = g.getOptarg();
	                	file = true;
	                	if(!input.equals("")) {
	                		logFilelist.add(input);
	                	}
	                }break;
	                case 'b' : {
	                	input = getAndCheckOptArg(fields, (char) ch, g);
	                	fields = true;
	                	// Any field list without all five keys ends the process; a non-numeric
	                	// value throws instead and ends it through the catch below.
	                	if(!parseLogFields(input)) {
	                		usage("Parsing error in log file field value.");
	                	}
	                	break;
	                }
	                case 'c' : {
	                	input = getAndCheckOptArg(unit, (char) ch, g);
	                	unit = true;
	                	// Stored unchecked; doProcess maps "mis" and "mic" and treats anything
	                	// else as seconds.
	                	unitServiceTime = input;
	                	break;					
	                }
					case 'd' : {
						input = getAndCheckOptArg(logFileDataTimeFormat, (char) ch, g);
						logFileDataTimeFormat = true;
						this.logFileDataTimeFormat = input;
						break;
					}
					case 'e' : {
						input = getAndCheckOptArg(separator, (char) ch, g);
						separator = true;
						this.sepratorField = input;
						break;
					}
					
					
					case 'f' : {
						input = getAndCheckOptArg(graphtype, (char) ch, g);
						graphtype = true;
						if(input.equals("0")){
							isStandardGraph = true;
						}else{
							isStandardGraph = false;
						}
						break;
					}
					
					case 'g' : {
						input = getAndCheckOptArg(aggregateallurl, (char) ch, g);
						aggregateallurl = true;
						if(input.equals("0")){
							this.isAggregateForAllURL = false;
						}else{
							// Accepted forms are "0" or "1,<vectorName>". For example, "1,AllUrls"
							// turns on aggregation with vector AllUrls, while "1" alone or "2,x"
							// ends the process.
							String[] arr = input.split(",");
							if(arr.length > 1){
								if(arr[0].equals("1")){
									this.isAggregateForAllURL = true;
									this.vectorNameForAllURL = arr[1];
								}else{
									usage("Parsing error in \"--aggregate_all_url\" argument.");
								}
							}else{
								usage("Parsing error in \"--aggregate_all_url\" argument.");
							}
						}						
						break;
					}
					
					case 'h' : {
						input = URLDecoder.decode(g.getOptarg());
						specific_url = true;
						if(!input.equals("")) {
							String[] arr = input.split(",");
							if(arr.length > 1){
								URLPatternList.add(arr[0]);
								URLVectorList.add(arr[1]);
							}else{
								usage("Parsing error in \"--specific_url\" argument.Vector Name or URL pattern is missing.");
							}
	                	}
						break;
					}
					
					case 'i' : {
						input = getAndCheckOptArg(logtimeselection, (char) ch, g);
						logtimeselection = true;
						
						if(input.equals("0")){
							this.logFileTimeSelection = 0;
						}else{
							// "0" means no selection. With a second part, a first part of "1"
							// gives mode 1 and any other first part gives mode 2; for example,
							// "5,x" gives mode 2 with value "x".
							String[] arr = input.split(",");
							if(arr.length > 1){
								if(arr[0].trim().equals("1")){
									this.logFileTimeSelection = 1;
								}else{
									this.logFileTimeSelection = 2;
								}
								this.logFileTimeSelectionValue = arr[1];
							}else{
								usage("Parsing error in \"--log_date_time_selection\" argument.");
							}
						}
						break;					
					}
					
					case 'j' : {
						input = (getAndCheckOptArg(logtimezone, (char) ch, g)).trim();
						logtimezone = true;
						
						// "2" or "3" stand alone. "0,zone" or "1,zone" set that option with the
						// zone; any other first part, such as "4,x", keeps the previous option but
						// still stores "x".
						if(input.equals("2") || input.equals("3")){
							this.logFileTimeZoneOption = Integer.parseInt(input);
						}else{
							String[] arr = input.split(",");
							if(arr.length > 1){
								if(arr[0].equals("0")){
									this.logFileTimeZoneOption = 0;
								}else if(arr[0].equals("1")){
									this.logFileTimeZoneOption = 1;
								}
								this.logFileTimeZoneOptionValue = arr[1];
							}else{
								usage("Parsing error in \"--log_time_zone\" argument. Access log time zone argument is not valid.");
							}
						}
						break;
					}
					
					case 'k' : {
						input = getAndCheckOptArg(urlpatterntype, (char) ch, g);
						urlpatterntype = true;
						
						if(input.equals("1")){
							this.isRequestLineUsed = false;
						}else{
							this.isRequestLineUsed = true;
						}
						break;
					}
					
					//start addtional option parsing
					case 'm' : {
						input = getAndCheckOptArg(testRunNumber, (char) ch, g);
						testRunNumber = true;
						try{
							
							// A non-numeric run number ends the process through usage.
							this.testRunNumber = Integer.parseInt(input);
						}catch (Exception e) {
							usage("Test run number should be numeric value.");
						}
						break;
					}
					
					case 'n' : {
						input = getAndCheckOptArg(startTime, (char) ch, g);
						startTime = true;
						this.testStartTime = input;
						break;
					}
					
					case 'o' : {
						input = getAndCheckOptArg(endTime, (char) ch, g);
						endTime = true;
						this.testEndTIme = input;
						break;
					}
					
					case 'p' : {
						input = getAndCheckOptArg(testRunDateTimeFormat, (char) ch, g);
						testRunDateTimeFormat = true;
						this.testDateTimeFormat = input;
						break;
					}
					
					case 'q' : {
						input = getAndCheckOptArg(testTimeZone, (char) ch, g);
						testTimeZone = true;
						this.testTimezone = input;
						break;
					}
	                
					case 'r' : {
						input = getAndCheckOptArg(interval, (char) ch, g);
						interval = true;
						try{
							// Parsed as an int, and a non-numeric value ends the process; the
							// usage text describes the unit as milliseconds.
							this.interval = Integer.parseInt(input);
						}catch (Exception e) {
							usage("Test run interval should be numerci value.(In miliseconds)");
						}
						break;
					}
					
					// end of addtional option parsing
					case '?':{
						// Getopt itself reports the unknown option first; this then ends the
						// process.
						usage("Unknown argument");
	                    break;
	                }
	                default :{
	                	
	                }	          
	            }
	        }
			
			// Required options are checked in this order and the first one missing ends the
			// process; --unit, --saparator, --graph_type, --log_date_time_selection,
			// --log_time_zone, --url_pattern_type and --test_time_zone are optional with defaults.
			if(!file) {
				usage("Argument \"--log_file\" is missing,log file must be required.");
			}
			
			if(!logFileDataTimeFormat) {
				usage("Argument \"--log_date_time_format\" is missing, log file date-time format is required(example: MM/dd/yyy:hh:mm:ss )).");
			}
			
			// At least one of --aggregate_all_url and --specific_url is needed, so a run always
			// has some URL vector to report.
			if(!aggregateallurl){
				if(!specific_url) {
					usage("Argument \"--aggregate_all_url\"  and \"--specific_url\" are missing. Atleast one option is required.");
				}
			}
			
			if(!testRunNumber) {
				usage("Argument \"--test_run_number\" is missing, test run number is required.");
			}
			
			if(!startTime) {
				usage("Argument \"--test_start_time\" is missing, testrun start time is required.");
			}
			
			if(!endTime) {
				usage("Argument \"--test_end_time\" is missing, testrun end time is required.");
			}
			
			if(!testRunDateTimeFormat) {
				usage("Argument \"--test_date_time_format\" is missing, testrun end time is required.");
			}
			
			if(!interval) {
				usage("Argument \"--interval\" is missing, testrun interval is required.");
			}
		} catch (Exception e) {
			// Failures such as NumberFormatException from parseLogFields land here and end the
			// process with a generic message.
			Log.stackTraceLog(className, "parseOption", "", "", "Error in argument parsing", e);
			e.printStackTrace();
			usage("Error in argument parsing.");
		}
	}

	/**
	 * Prints to standard error and exits with status 1, so it never returns; callers rely on this
	 * to stop processing after an error.
	 */
	private void usage(String msg){
		System.err.println("Error: "+msg);
		System.exit(1);
	}

	public static void main(String args[]){
		
		// The order matters: parseOption fills the fields that doProcess reads.
		ImportAccessLogUtils importAccessLogUtils = new ImportAccessLogUtils();
		importAccessLogUtils.parseOption(args);
		ArrayList arrayList = importAccessLogUtils.doProcess();
		
		for (int i = 0; i < arrayList.size(); i++) {
			// Every element left in the list is cast to String[] and printed as two lines.
			String[] strings = (String[]) arrayList.get(i);
			System.out.println(strings[0]);
			System.out.println(strings[1]);
		}
		// The process exits with status 1 on every path, including a complete success.
		System.exit(1);
	}

}
