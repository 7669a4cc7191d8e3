/*
 * Turns raw page dump records into the 43-column rows the report tree reads. getParsedData walks
 * the records. It writes header labels for row 0 and derived values for each later row, then calls
 * setOtherValues to copy and clean the remaining columns. Each recorded page URL is looked up once
 * per key, made from the test run and record column 7, through the script flow page map. The
 * result is cached in two parallel lists that callers supply through the setters, along with the
 * generator map and the test run. getPageDumpFormat is a separate static check of whether a test
 * run's dump uses the new format.
 */
package pac1.Bean;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class PageDumpParser {
	
	/**
	 * Keys of the form testRun_column7 that were already looked up. Position k here matches
	 * position k of pageDumpRecordedURLList. It must be non-null before getParsedData runs, or the
	 * call ends with null.
	 */
	private ArrayList<String> pageDumpDetailsList = null;
	/**
	 * Encoded recorded URLs, or PageMissMatch, stored in the same order as their keys in
	 * pageDumpDetailsList.
	 */
	private ArrayList<String> pageDumpRecordedURLList = null;
	/**
	 * When true, data rows put the timestamp in column 0 and leave column 18 unset.
	 */
	private boolean isNDEMode = false;
	/**
	 * Maps a generator index from record column 16 to the text placed in output column 17.
	 */
	private HashMap<String,String> hmapWithGenIdAsKey = null;
	private static final String className = "PageDumpParser";
	/**
	 * Prefix of the cache keys, so the same record column 7 value from different test runs gets
	 * separate entries.
	 */
	private String testRun = "NA";
	/**
	 * Queried with script, flow and page to find the recorded URL for a record.
	 */
	private ScriptFlowPageMap scriptFlowPageMap = null; 
	
	public String getTestRun() {
		return testRun;
	}

	public void setTestRun(String testRun) {
		this.testRun = testRun;
	}

	public void setScriptFlowPageMap(ScriptFlowPageMap scriptFlowPageMap) {
		this.scriptFlowPageMap = scriptFlowPageMap;
	}

	public ScriptFlowPageMap getScriptFlowPageMap() {
		return scriptFlowPageMap;
	}

	public void setPageDumpDetailsList(ArrayList<String> pageDumpDetailsList){
		this.pageDumpDetailsList = pageDumpDetailsList;
	}

	public ArrayList<String> getPageDumpDetailsList(){
		return pageDumpDetailsList;
	}
	
	public void setPageDumpRecordedURLList(ArrayList<String> pageDumpRecordedURLList){
		this.pageDumpRecordedURLList = pageDumpRecordedURLList;
	}

	public ArrayList<String> getPageDumpRecordedURLList(){
		return pageDumpRecordedURLList;
	}
	
	public void setNDEMode(boolean isNDEMode){
		this.isNDEMode = isNDEMode;
	}

	public boolean isNDEMode(){
		return isNDEMode;
	}
	
	public void setHmapWithGenIdAsKey(HashMap<String,String> hmapWithGenIdAsKey) {
		this.hmapWithGenIdAsKey = hmapWithGenIdAsKey;
	}

	public  HashMap<String,String> getHmapWithGenIdAsKey() {
		return hmapWithGenIdAsKey;
	}
	/**
	 * This method will parse the page dump file record list which will contain all the columns of
	 * page dump required for the rest of the report tree
	 * @param recList
	 * 		Existing list of record which contain page dump parameter list in the format which is built during generation of file
	 * @return parseRecList
	 * 		page dump parameter list in format which will contain all the columns of
	 * 	page dump required for the rest of the report tree
	 */
	
	public String[][] getParsedData(String[][] recList){
		
		
		 
		DrillDownLogger.logDebugLog(className, "getParsedData", "", "", "Method started");
		String[][] parseRecList = null;
		
		try{
			
			// Only a header row with more than 18 columns is parsed; otherwise the method returns
			// null. Data rows are not length-checked here: short rows rely on the per-column
			// catches, and any other exception makes the whole call return null.
			if(recList != null && recList[0].length > 18 ){

				// Every output row has 43 columns. Cells not set here stay null until
				// setOtherValues fills them.
				parseRecList = new String[recList.length][43];
			
				for (int i = 0; i < recList.length; i++) {
					
					// Row 0 is the header and gets labels; every later row is a data record.
					if (i!=0){
						String scriptName = recList[i][5];
						String[] projectSubProjectScript = scriptName.split("/");
						DrillDownLogger.logDebugLog(className, "getParsedData", "", "", "projectSubProjectScript ="+scriptName);	
						
						recList[i][5] = scriptName;	
						
						// Only a path of three or more parts yields project and sub project. For
						// example, proj/sub/script gives proj and sub, while sub/script gives NA
						// for both.
						if ( projectSubProjectScript.length > 2 ){
							
							parseRecList[i][22] = projectSubProjectScript[0];
							parseRecList[i][23] = projectSubProjectScript[1];
							
						} else {
							
							parseRecList[i][22] = "NA";
							parseRecList[i][23] = "NA";
						}
						
						
						DrillDownLogger.logDebugLog(className, "getParsedData", "", "", " scriptName In PageDumpParser = "+recList[i][5]);
						
					
						
						String actWebResStatus = "";
						String recordedUrl = "";
						//addition of recorded url starts

						String[] flowNameAndExtn= recList[i][12].split("\\.");
						// Column 19 keeps the text before the first dot of record column 12, so
						// flow1.c becomes flow1.
						parseRecList[i][19] = flowNameAndExtn[0];
						
						// The map lookup runs only for a key not seen before. A repeated key reads
						// the cached URL at the same index of the parallel list.
						if(!pageDumpDetailsList.contains(testRun+"_"+recList[i][7])){
							ScriptUrlInfo scriptUrlInfo = null;

							try{
								String scriptName1	   = recList[i][5];
								String scriptNameIndexArr[] = scriptName1.split("/");
								// The map is queried with the third path part, so proj/sub/script
								// is looked up as script; shorter paths are passed whole.
								if(scriptNameIndexArr.length > 2)
									scriptName1 = scriptNameIndexArr[2];
								
								scriptUrlInfo = scriptFlowPageMap.getUrlInfoForPage(scriptName1,parseRecList[i][19],recList[i][6]);
							} catch(Exception e){
								// A failed lookup is logged and leaves scriptUrlInfo null, which
								// turns into PageMissMatch below.
								Log.stackTraceLog(className, "getUrlInfoForPage", "", "", "Exception in get Sscript URL info"+"("+recList[i][5]+", "+parseRecList[i][19]+", "+recList[i][6]+")"+"from Map", e);
							}
							// The key and its URL are appended in the same order, so indexOf on
							// the key list later finds the URL at the same index.
							pageDumpDetailsList.add(testRun+"_"+recList[i][7]);

							if(scriptUrlInfo != null){
								recordedUrl = URLEncoder.encode(scriptUrlInfo.getRecordedUrl(),"UTF-8");
							} else{
								recordedUrl = "PageMissMatch";
							}

							pageDumpRecordedURLList.add(recordedUrl);
						} else{
							int index = pageDumpDetailsList.indexOf(testRun+"_"+recList[i][7]);
							recordedUrl = pageDumpRecordedURLList.get(index);
						}
						
						//addition of recorded url ends
						String timeStamp = recList[i][1];
					 
							
					
					
					// The header label for column 0 below changes with this same flag, so labels
					// and data stay matched.
					if(isNDEMode){
						parseRecList[i][0] = timeStamp;
					} else{
						parseRecList[i][0] = recList[i][0];
						parseRecList[i][18] = timeStamp;
					}					
					
					try{
						// A null map is caught and logged. A generator index missing from the map
						// gives null. Either way column 17 stays null.
						parseRecList[i][17] = hmapWithGenIdAsKey.get(recList[i][16]);	
					}catch(Exception e){
						Log.stackTraceLog(className, "getParsedDetails", "", "", "Exception in Accessing Array (column 16)", e);
					}
														
					String logSuffixFile = "";
					try{
						// With record column 18 equal to 5 the suffix is 5.dat, giving
						// url_req_5.dat and the matching response names. If the column is absent,
						// the error is logged and the suffix stays empty.
						logSuffixFile = recList[i][18]+".dat";
					} catch(Exception e){
						Log.stackTraceLog(className, "getParsedDetails", "", "", "Exception in Accessing Array (column 18)", e);
					}
					
					parseRecList[i][9] = recordedUrl;				
					
					
					// Records whose status column 8 is ConFail get NA instead of a request file
					// name.
					if( !(recList[i][8].trim().equals("ConFail")) )
						parseRecList[i][11] = "url_req_"+logSuffixFile;
					else
						parseRecList[i][11] = "NA";
						
				
					int reqPayloadSize = 1;
					
					try{
						
						// A value of 1, or text that does not parse, means no response files, so
						// both response columns become NA.
						reqPayloadSize = Integer.parseInt(recList[i][11]);
					} catch(NumberFormatException f){
						reqPayloadSize = 1;
					}
					
					if(reqPayloadSize == 1){
						parseRecList[i][12] = "NA";
						parseRecList[i][13] = "NA";									
					} else{
						if( !(recList[i][8].trim().equals("ConFail")) ) {
						  
							parseRecList[i][12] = "url_rep_body_"+logSuffixFile;
							parseRecList[i][13] = "url_rep_"+logSuffixFile;
						} else{
								parseRecList[i][12] = "NA";
								parseRecList[i][13] = "NA";
						}
					}
					
					parseRecList[i][41] = recList[i][18];//page logSuffix
					// Record column 34 supplies the flow path instance when the row is long
					// enough; otherwise NA.
					parseRecList[i][42] = getOptionalColumn(recList[i], 34, parseRecList[i][42]);//flow path instance
					
					} else{
						
						//For Header Row
						if(isNDEMode){
						 
							parseRecList[i][0] = "Absolute Start Time  ";
					
						} else{						
							parseRecList[i][0] = "Start Time  ";
						
						}
						
						
						// Only columns derived in this method get labels here. The other header
						// cells are copied from the source header by setOtherValues.
						parseRecList[i][9] =  "RecordedPageUrl";
						parseRecList[i][11] = "Req";
						parseRecList[i][12] = "RepBody";
						parseRecList[i][13] = "Rep";
						parseRecList[i][17] = "Generator/Controller";
						parseRecList[i][18] = "absDateTime";
						parseRecList[i][19] = "flowNameWithoutExtn";
						
						parseRecList[i][22] = "projectName";
						parseRecList[i][23] = "subProjectName";
						parseRecList[i][24] = "Page Index";
						parseRecList[i][25] = "Page Instance";
						parseRecList[i][26] = "Session Index";
						parseRecList[i][27] = "Generator Index";
						
						parseRecList[i][28] = "RequestPayloadSize";
						parseRecList[i][29] = "ResponsePayloadSize";
						parseRecList[i][30] = "Status";
						parseRecList[i][31] = "Scheme";
						parseRecList[i][32] = "ConnectionId";
						parseRecList[i][33] = "URLInstance";
						parseRecList[i][34] = "Method";
						parseRecList[i][35] = "Protocol";
						parseRecList[i][36] = "Domain";
						parseRecList[i][37] = "GeneratorName";
						parseRecList[i][38] = "MainUrl";
						parseRecList[i][39] = "Group Number";
						parseRecList[i][40] = "TransactionName";
						parseRecList[i][41] = "Log File Suffix";
						parseRecList[i][42] = "flowPathInstance";
						
					}
						
					// Runs for header and data rows alike, so row 0 receives the source header
					// labels for the copied columns.
					setOtherValues(parseRecList,recList,i);

					
				}//Loop Ends
				

			}
			
			return parseRecList;
			
		} catch (Exception e) {
			// Any exception not caught above, such as a null list or a missing column, is logged
			// and the whole result becomes null.
			parseRecList = null;
			Log.stackTraceLog(className, "getParsedDetails", "", "", "Exception in parsing data", e);
		}
		return parseRecList;
	}
	/**
	 * Copy the remaining columns of a record into the parsed record list
	 * @param parseRecList
	 * 		Parse list to be set
	 * @param dataObj
	 * 		Array of records which contain page dump parameter list in the format which is built during generation of file
	 * @param i
	 * 		current index in the parsed array
	 */
	private void setOtherValues(String[][] parseRecList, String[][] dataObj, int i){
		DrillDownLogger.logDebugLog(className, "setOtherValues", "", "", "Method Started");		
		
		
			// Source column 5 feeds both output columns 4 and 5. Source columns 9, 10 and 11 move
			// to output columns 10, 16 and 14.
			parseRecList[i][1] = dataObj[i][2];		
			parseRecList[i][2] = dataObj[i][3];		
			parseRecList[i][3] = dataObj[i][4];
			parseRecList[i][4] = dataObj[i][5];
			parseRecList[i][5] = dataObj[i][5];
			parseRecList[i][6] = dataObj[i][6]; 
			parseRecList[i][7] = dataObj[i][7];
			parseRecList[i][8] = dataObj[i][8];
			parseRecList[i][10] = dataObj[i][9];
			parseRecList[i][25] = dataObj[i][14];//page instance
			parseRecList[i][26] = dataObj[i][15];//Session Index
			parseRecList[i][27] = dataObj[i][16];//generator index
			
			
			parseRecList[i][14] = dataObj[i][11];
			parseRecList[i][16] = dataObj[i][10];
			
			// Source columns 22 to 33 are optional and feed output columns 28 to 40, except 39,
			// which always comes from source column 17. A shorter row leaves NA.
			parseRecList[i][28] = getOptionalColumn(dataObj[i], 22, parseRecList[i][28]);
			parseRecList[i][29] = getOptionalColumn(dataObj[i], 23, parseRecList[i][29]);
			parseRecList[i][30] = getOptionalColumn(dataObj[i], 24, parseRecList[i][30]);
			parseRecList[i][31] = getOptionalColumn(dataObj[i], 25, parseRecList[i][31]);
			parseRecList[i][32] = getOptionalColumn(dataObj[i], 26, parseRecList[i][32]);
			parseRecList[i][33] = getOptionalColumn(dataObj[i], 27, parseRecList[i][33]);
			parseRecList[i][34] = getOptionalColumn(dataObj[i], 28, parseRecList[i][34]);
			parseRecList[i][35] = getOptionalColumn(dataObj[i], 29, parseRecList[i][35]);
			parseRecList[i][36] = getOptionalColumn(dataObj[i], 30, parseRecList[i][36]);
			parseRecList[i][37] = getOptionalColumn(dataObj[i], 31, parseRecList[i][37]);
			parseRecList[i][38] = getOptionalColumn(dataObj[i], 32, parseRecList[i][38]);
			parseRecList[i][39] = dataObj[i][17];
			parseRecList[i][40] = getOptionalColumn(dataObj[i], 33, parseRecList[i][40]);
			
			
			
			
			
			// Source column 13 first has its escape tokens turned back into characters and is then
			// HTML-escaped. A null value throws, and the caller returns null.
			parseRecList[i][15] = rptUtilsBean.escapeHTML(replaceSpecialCharacters(dataObj[i][13]));
			
			
			// Runs after the copies above, so columns 4 and 5 are cleaned from the same script
			// value.
			parseRecList[i][4] = rptUtilsBean.replaceSpecialCharacter(parseRecList[i][4]);
			parseRecList[i][5] = rptUtilsBean.replaceSpecialCharacter(parseRecList[i][5]);
			parseRecList[i][6] = rptUtilsBean.replaceSpecialCharacter(parseRecList[i][6]);
			parseRecList[i][7] = rptUtilsBean.replaceSpecialCharacter(parseRecList[i][7]);
			parseRecList[i][9] = rptUtilsBean.replaceSpecialCharacter(parseRecList[i][9]);//recorded page url
				
		// Each check needs a length of at least index plus one. For example, a 20-column row
		// supplies output column 20 but gets NA in columns 21 and 24.
		if(dataObj[i].length >= 20){
		parseRecList[i][20] = dataObj[i][19];
		}else{
			parseRecList[i][20] = "NA";
		}
		if(dataObj[i].length >= 21){
		parseRecList[i][21] = dataObj[i][20];
		}else{
			parseRecList[i][21] = "NA";
		}
		if(dataObj[i].length >= 22){
		parseRecList[i][24] = dataObj[i][21]; //Page Index
		}else{
			parseRecList[i][24] = "NA"; //Page Index
		}
	}

	/**
	 * Returns row[index] when that index exists; otherwise it keeps the current cell, or NA when
	 * the cell is null. For example, index 32 on a 30-column row gives NA for an unset cell.
	 */
	private String getOptionalColumn(String[] row, int index, String current){
		if(index < row.length)
			return row[index];
		return current != null ? current : "NA";
	}

	/**
	 * Reverses escape tokens in stored text, one regex replaceAll per token. The carriage return
	 * and tab tokens become a backslash followed by r or t, not control characters. A null string
	 * throws NullPointerException.
	 */
	private String replaceSpecialCharacters(String str){
		DrillDownLogger.logDebugLog(className, "replaceSpecialCharacters", "", "", "Method Started" + str);
		str = str.replaceAll("\\$Cav_%0D", "\\\\r");
		str = str.replaceAll("\\$Cav_%2C", ",");
		str = str.replaceAll("\\$Cav_%09", "\\\\t");
		str = str.replaceAll("\\$Cav_%7C", "|");
		str = str.replaceAll("\\$Cav_%22", "\"");
		str = str.replaceAll("\\$Cav_%26", "&");
		str = str.replaceAll("\\$Cav_%3C", "<");
		str = str.replaceAll("\\$Cav_%3E", ">");
		
		return str;
	}
	
	/**
	 * Return format of page dump file for current test run
	 * @param testRun
	 * 		Current test run which is used to check file format either new or old
	 * @return
	 * 		<code>boolean</code>		TRUE if it should render New formatted file otherwise FALSE
	 */
	public static boolean getPageDumpFormat(String testRun){
		DrillDownLogger.logDebugLog(className, "getPageDumpFormat", "", "", "Method Started for testRun " +testRun);
		String summStr = TestRunDataUtils.getTestRunSummary_Top(Integer.parseInt(testRun)) ;
		try{
	if(summStr != null && !(summStr.equals(""))){	
		String[] summArr = rptUtilsBean.strToArrayData(summStr, "|");
		
	if( summArr !=null && summArr[4].trim().equals("Available_New")){
		return true;
	}
	}	
		} catch(Exception e){	 		
	}
	return false;
	}



}
