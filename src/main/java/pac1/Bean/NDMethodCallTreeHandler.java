/*
 * Turns a query result table of method-call rows, whose row 0 holds header names, into a 38-column
 * string array for a tree-based sequence diagram. The entry method resets three lookup maps and
 * loads method arguments, plus exception names when an exception filter is given, through the
 * query object. For each data row it then sets a visibility flag in column 30 from the filter
 * fields and parameters, and copies every cell into its fixed output column through
 * handleCurrRowValues. Thresholds must be set through the setters before the call. The lookup maps
 * and the name builder are instance state reused by every call, so one instance should serve one
 * call at a time.
 */
package pac1.Bean;

import WelreRex.jdbc.MibeLixExecuteQuery;
import WelreRex.operationBean.MibeLix_2;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NDMethodCallTreeHandler {

    private String className = "NDMethodCallTreeHandler";
    /**
     * Minimum value for input column 2; rows below it are hidden. A '-' is read as -1, so with the
     * default of -1, compare(-1,-1)=0 and such a row is kept.
     */
    private float filterGreaterThan = -1f;
    private int filterTop = -1;
    /**
     * Minimum value for input column 25, checked the same way as the level: a '-' reads as -1 and
     * the default of -1 hides nothing at or above it.
     */
    private float filterSelfTime = -1f;


    /**
     * handleCurrRowValues matches these constants with valueOf, so the trimmed header text must
     * equal a constant exactly, including case. A header that is not listed here throws, and that
     * cell is skipped.
     */
    enum allHeaders{
        MethodName, WallTime, Level, FQMethodSignature, MethodId, BCIArg, TimeStamp, ClassName, ResourceId, SubType, PackageName, CpuTime, EntrySeqNum, ExitSeqNum, SeqNum, WaitTime, 
        SyncTime, IOTime, SuspensionTime, BackendId, Type, TierCallOut, ThreadId, Async_Call_TaskId, thread_q_time, selftime, Custom_Data_Flag, SourceNetwork, DestNetwork, Callout_SeqNo,
        Prev_Fp, method_exit_type, DynamicLoggingFlag
    };

    HashMap<String,String> queryNameMap = null;
    /**
     * Filled per call by getMethodArgumentsIntoMap. Keys look like "4:a:b" for entry and "5:a:b"
     * for exit, and values are comma-joined argument texts.
     */
    HashMap<String,String> mIdWithSeqNoMap = null;
    /**
     * Exception names keyed by the text after the first '.' of a row's subtype. The map is
     * replaced by the query result only when filterEPName is non-empty; otherwise it stays empty
     * and every 'e' row is labelled "Exception : -".
     */
    HashMap<String,String> seqMap = null;
    /**
     * Shared buffer for rebuilt method names, reset before each use.
     */
    StringBuilder methodNameBuilder = new StringBuilder();

    //Method to return 2D String array having method call tree details
    public String[][] getArrayForTreeBasedSequenceDiagram(String[][] outputStrArr, String filterThreadBusiness, String filterBCI, String filterTimeStamp, int networkId, String[] summaryValue,String filterEPName,String agenttype,String serverName,String rootmethodId,NDTestRunMetaData mTestRunMetaData,MibeLixExecuteQuery tracingQueryExecutionObject, String calloutType, String targetName) {

        // One output row for each input row minus the header, so input row r lands in output row
        // r-1. An input of length 1 yields zero rows; an empty input makes the size negative and
        // throws before the try block.
        String[][] callTreeOutArr = new String[outputStrArr.length-1][38];
        try{

            if(null == queryNameMap){
                queryNameMap = new HashMap<String, String>();
            }else{
                queryNameMap.clear();
            }

            if(null == mIdWithSeqNoMap){
                mIdWithSeqNoMap = new HashMap<String, String>();
            }else{
                mIdWithSeqNoMap.clear();
            }
            if(null == seqMap){
                seqMap = new HashMap<String, String>();
            }else{
                seqMap.clear();
            }

            // The summaryValue array must hold at least 12 entries, because indices up to 11 are
            // read below.
            String methodArgumets = tracingQueryExecutionObject.getMethodArguments(networkId+"", summaryValue[9], summaryValue[4]);

            if(filterEPName.length() > 0){
                seqMap = tracingQueryExecutionObject.getExceptionName(networkId+"", 
                        summaryValue[7], 
                        summaryValue[0], 
                        summaryValue[2], 
                        summaryValue[4], 
                        filterEPName, 
                        serverName,
                        rootmethodId);
            }

            // Any map filled by an earlier call was cleared above and is now replaced, so argument
            // lookups only see this call's data.
            mIdWithSeqNoMap = getMethodArgumentsIntoMap(methodArgumets);
            

            // Blank, "undefined" and "null" targets become "NA". handleSingleItemCase treats "NA"
            // as no match, so the target check below then passes for every row.
            if (targetName == null || targetName.trim().equals("") || targetName.trim().equalsIgnoreCase("undefined")|| targetName.trim().equalsIgnoreCase("null")){
            	targetName = "NA";
            }


            //Loop starting from 1 because we dont want to pick up header row
            for(int currRow = 1; currRow < outputStrArr.length; currRow++){
            	
            	// Column 30 is the row's visibility flag. It starts as "true", any failing filter
            	// below sets it to "false", and nothing sets it back.
            	callTreeOutArr[currRow - 1][30] = "true";

                String levelDBvalue = outputStrArr[currRow][2].trim();
                if(levelDBvalue.equals("-")){
                	levelDBvalue = "-1";
                }
                // Example: a level of "3" with filterGreaterThan 5 gives compare(3,5) < 0, so the
                // row is hidden unless it is an exempt callout.
                int levelCompare = Float.compare(Float.parseFloat(levelDBvalue), filterGreaterThan);
                // false means the row's column 9 is one of the callout kinds selected in
                // calloutType.
                boolean subTypeCheck = checkCallOutType(outputStrArr[currRow][9], calloutType);
                String selfTimeDBvalue = outputStrArr[currRow][25].trim();
                if(selfTimeDBvalue.equals("-")){
                	selfTimeDBvalue = "-1";
                }
                int selfTimeCompare = Float.compare(Float.parseFloat(selfTimeDBvalue), filterSelfTime);

                // Selected callouts are exempt from the self-time threshold: a failing comparison
                // is forced to pass.
                if(!subTypeCheck && selfTimeCompare < 0){
                    selfTimeCompare = 1;
                }

                //Apply Filters
                if(selfTimeCompare < 0){
                	callTreeOutArr[currRow-1][30] = "false";
                }
                // Selected callouts are likewise exempt from the level threshold.
                if(!subTypeCheck && levelCompare < 0){
                    levelCompare = 1;
                }

                if(levelCompare < 0){
                	callTreeOutArr[currRow-1][30] = "false";
                }
                
                // Only rows that are not selected callouts get the target, thread, BCI and
                // timestamp filters.
                if(subTypeCheck){
                	
                	boolean subTypeApplicable = false;
                	
                	// The row is applicable when the target is "NA" or column 7 contains none of
                	// its items. Otherwise it is applicable only when column 4 decodes to 1. A
                	// non-numeric column 4 throws, and the outer catch then returns null for the
                	// whole array.
                	if(targetdToBeFiltered(outputStrArr[currRow][7], targetName)){
                		subTypeApplicable = true;
                	}else if(Integer.decode(outputStrArr[currRow][4]) == 1){
                		subTypeApplicable = true;
                	}
                	
                	if(!subTypeApplicable){
                		callTreeOutArr[currRow-1][30] = "false";
                	}

                	// Each of these three filters hides the row when the filter is non-empty and
                	// the column contains none of its comma-separated items (case-insensitive).
                	if(targetdToBeFiltered(outputStrArr[currRow][15], filterThreadBusiness)){
                		callTreeOutArr[currRow-1][30] = "false";
                	}
                	if(targetdToBeFiltered(outputStrArr[currRow][5], filterBCI)){
                		callTreeOutArr[currRow-1][30] = "false";
                	}
                	if(targetdToBeFiltered(outputStrArr[currRow][6], filterTimeStamp)){
                		callTreeOutArr[currRow-1][30] = "false";
                	}
                }

                //start preparing outputStr Array Assigning values to respective cells
                for(int currColumn = 0; currColumn < outputStrArr[currRow].length; currColumn++){
                    // Cells are handled in header order. This matters because the MethodName case
                    // reads output column 6, which the TimeStamp case writes, and column 8 is
                    // written by several headers, so the last one processed wins.
                    handleCurrRowValues(callTreeOutArr, summaryValue, outputStrArr, currRow, currColumn,agenttype,tracingQueryExecutionObject,networkId,mTestRunMetaData);
                }

                // These values are written after the per-cell pass, so for nodejs agents
                // summaryValue[10] replaces the ThreadId written to column 15.
                callTreeOutArr[currRow - 1][12] = summaryValue[1];
                callTreeOutArr[currRow - 1][13] = summaryValue[3];
                callTreeOutArr[currRow - 1][14] = summaryValue[5];
                if(agenttype.equalsIgnoreCase("nodejs")){
                    callTreeOutArr[currRow - 1][15] = summaryValue[10];
                }
                // This changes the caller's summaryValue array, so later rows and the caller see
                // "" instead of "null".
                if(summaryValue[11].equals("null"))
                    summaryValue[11] =  "" ;
                callTreeOutArr[currRow - 1][16] = summaryValue[11];
                callTreeOutArr[currRow-1][17] = serverName;
                callTreeOutArr[currRow - 1][24] = agenttype;

            }// end OF ROW ROW LOOP

        }catch(Exception e){
            // Any exception during setup or the row loop discards all rows built so far, and the
            // caller gets null.
            DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
            callTreeOutArr = null;
        }

        return callTreeOutArr;
    }

    /**
     * Returns false when subType belongs to a kind selected in calloutType, and true otherwise.
     * "T,E" selects T and E, "t" selects t and x, and "J,j" and "a,A" match either case. Matching
     * uses substring search, so calloutType "T,E,D" with subType "E" gives false, and subType "x"
     * with that calloutType gives true.
     */
    public boolean checkCallOutType(String subType,String calloutType){

        if((calloutType.indexOf("T,E")!=-1 && (subType.equals("T") || subType.equals("E"))) || 
                (calloutType.indexOf("D")!=-1 && subType.equals("D")) ||
                (calloutType.indexOf("e")!=-1 && subType.equals("e")) || 
                (calloutType.indexOf("t")!=-1 && (subType.equals("t") || subType.equals("x")))||
                (calloutType.indexOf("J,j")!=-1 && subType.equalsIgnoreCase("j")) ||
                (calloutType.indexOf("a,A")!=-1 && subType.equalsIgnoreCase("a"))){
            return false;
        }else {
            return true;
        }
    }
    /**
     * Records are split on '&', parts on '|' and fields on ':'. Example: "4:7:12:a=5|7:12:b=x"
     * puts "4:7:12" -> "5,x". A null input throws and yields an empty map.
     */
    public HashMap<String, String> getMethodArgumentsIntoMap(String methodArguments){

        HashMap<String, String> mArgsMap = new HashMap<String, String>();

        try{

            String[] arrOfArgs = methodArguments.split("&");
            for (String str : arrOfArgs) {

                DrillDownLogger.logDebugLog(className, "", "", "", "argument-------------------"+str);

                String[] pipeSplitArr = str.split("\\|");
                String key = "";

                DrillDownLogger.logDebugLog(className, "", "", "", "pipe splitted value-------"+pipeSplitArr[0]);
                for(int index=0; index<pipeSplitArr.length; index++){

                    String[] colonSplitArr = pipeSplitArr[index].split(":");

                    if(index == 0){
                        // A leading "4" or "5" in the first part becomes the record's key prefix,
                        // and the next three fields shift left so that the first part lines up
                        // with the later parts. A first part with fewer than four fields throws,
                        // which ends parsing of all remaining records; the entries collected so
                        // far are still returned.
                        if(colonSplitArr[0].equals("4") || colonSplitArr[0].equals("5")){
                            key = colonSplitArr[0];
                            colonSplitArr[0] = colonSplitArr[1];
                            colonSplitArr[1] = colonSplitArr[2];
                            colonSplitArr[2] = colonSplitArr[3];
                        }
                    }

                    // Records whose first field is not "4" or "5" leave the key empty, so all of
                    // their parts are ignored.
                    if(key.equals("4") || key.equals("5")){
                        String entrySeqNum = key+":"+colonSplitArr[0]+":"+colonSplitArr[1];
                        String val = mArgsMap.get(entrySeqNum);
                        if(val == null){
                            // Stores only the text after the first '='; a field without '=' is
                            // stored whole, because indexOf returns -1 and substring starts at 0.
                            mArgsMap.put(entrySeqNum,colonSplitArr[2].substring(colonSplitArr[2].indexOf("=")+1,colonSplitArr[2].length()));
                        }else{
                            // A repeated key appends its value after a comma, keeping the order of
                            // appearance.
                            val += ","+colonSplitArr[2].substring(colonSplitArr[2].indexOf("=")+1,colonSplitArr[2].length());
                            mArgsMap.put(entrySeqNum,val);
                        }
                    }
                }
            }
        }catch(Exception e){
            DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
        }
        return mArgsMap;
    }

    //Method to prepare FQMethodSignature Filter Tree
    public ArrayList<String> getUniqueSignatureForFilterTree(String[][] allMethodCallInfo){

        // Collects distinct column 3 values in first-seen order, skipping null, blank and "-".
        // Index 0 is scanned too, so a header row passed in would be included. Because contains is
        // a linear search, the work grows quadratically with the row count, and on an exception
        // the partial list is returned.
        ArrayList<String> uniqueSignatureArr = new ArrayList<String>();
        try{

            for(int i=0; i<allMethodCallInfo.length; i++){
                String tempSignature = allMethodCallInfo[i][3];
                if(tempSignature!=null && tempSignature.trim().length()>0 && !uniqueSignatureArr.contains(tempSignature) && !tempSignature.equals("-"))
                {
                    uniqueSignatureArr.add( tempSignature );
                }
            }
        }catch(Exception e){
            DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
        }
        return uniqueSignatureArr;
    }


    /**
     * Maps a numeric type code to a backend label; for example "12" gives "JMS". Unknown codes
     * give "", so callout labels built from it start with " Call".
     */
    public String getCallOutType(String subType){

        String calloutType = "";
        if(subType.equals("1")){
            calloutType = "HTTP";
        }else if(subType.equals("5")){
            calloutType = "MEMCACHE";
        }else if(subType.equals("2")){
            calloutType = "JDBC";
        }else if(subType.equals("9")){
            calloutType = "Cassandra";
        }else if(subType.equals("15")){
            calloutType = "Mongo DB";
        }else if(subType.equals("10")){
            calloutType = "DB";
        }else if(subType.equals("16")){
            calloutType = "Redis";
        }else if(subType.equals("11") || subType.equals("12") || subType.equals("13") || subType.equals("14")){
            calloutType = "JMS";
        }else if(subType.equals("25")){
            calloutType = "Dynamo";
        }

        return calloutType;
    }

    //Setter to set some property values. These property values will be used for applying filter in the method
    public void setFilterGreaterThan(float greaterThan){
        this.filterGreaterThan = greaterThan;
    }

    /**
     * Threshold compared against input column 25 in the entry method.
     */
    public void setFilterSelfTime(float selfTime){
        this.filterSelfTime = selfTime;
    }

    public void setFilterTop(int topValue){
        this.filterTop = topValue;
    }

    /**
     * Returns true when the row should be hidden: the filter is non-empty and the value matches
     * none of its items. An empty filter never hides anything.
     */
    private boolean targetdToBeFiltered(String value, String filter) {

    	int len = filter.length();
        boolean status = false;
        if (len > 0) {

            if (filter.indexOf(',') >= 0) {
            	status = handleMultipleItemCase(filter, value);
            } else {
            	status = handleSingleItemCase(filter, len, value);
            }
        }
        
        return status;
	}

	/**
	 * "NA" always counts as no match. Otherwise a match is a case-insensitive substring test, and
	 * it returns false, meaning the row is kept.
	 */
	private boolean handleSingleItemCase(String filter, int len, String value) {
		if(filter.equals("NA")){
			return true;
		}else if (value.toLowerCase().contains(filter.toLowerCase())){
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Keeps the row as soon as one item matches. Example: filter "main,pool" with value "pool-1":
	 * "main" fails, "pool" matches, so the result is false. An empty item, as in "a,,b", matches
	 * any value.
	 */
	private boolean handleMultipleItemCase(String filter, String value) {
		String[] filterCombinations = filter.split(",");
		for (String entity : filterCombinations) {
		    if(!handleSingleItemCase(entity, entity.length(), value)){
				return false;
			}
		}
		return true;
	}

    //Method to handle assignment of values to cells
    private void handleCurrRowValues(String[][] callTreeOutArr, String[] summaryValue, String[][] allMethodCallInfoArr, int currRow, int currColumn,String agenttype,MibeLixExecuteQuery tracingQueryExecutionObject,int networkId,NDTestRunMetaData mTestRunMetaData){

        try{
            String outputStr = allMethodCallInfoArr[currRow][currColumn];

            // The header text for this column comes from row 0, so every data row must have at
            // least as many columns as the header row.
            switch(allHeaders.valueOf((allMethodCallInfoArr[0][currColumn]).trim())){
            
	        	case MethodName:
	        	DrillDownLogger.logDebugLog(className, "", "", "", "outputStr value----------"+outputStr);
	        	// Rows without a method name get a label built from input columns 12 (type), 11
	        	// (callout id), 10 (subtype) and 9 (a one-character flag).
	        	if(null == outputStr || outputStr.equals("-") ){
	                //No method name: build a callout/exception label from type, backend id and flag
	        	    
	        	    DrillDownLogger.logDebugLog(className, "", "", "", "else case for method argumets");
	                String type = allMethodCallInfoArr[currRow][12].toString();
	                String calloutId = allMethodCallInfoArr[currRow][11].toString();
	                String subtype = allMethodCallInfoArr[currRow][10].toString();
	                String flag = allMethodCallInfoArr[currRow][9].toString();
	                // When the type is "-", output column 0 stays null.
	                if(!type.equals("-")){
	                	String backEndName = "";
	                	String backEndTechno = "";
	                	String actualbackendName = "";
	                	
	                	
	                	if(!calloutId.equals("-")){
	                		// A negative id skips the backend lookup, so the backend name parts
	                		// stay empty.
	                		if(Integer.decode(calloutId) >= 0){

		                		DrillDownLogger.logDebugLog(className, "", "", "", "'backendid value-----------"+calloutId);

		                		Map<Integer, String> backendNameMap = tracingQueryExecutionObject.getBackendName(networkId,calloutId);
		                		actualbackendName = backendNameMap.get(Integer.parseInt(calloutId));
		                		DrillDownLogger.logDebugLog(className, "", "", "", "actualbackendName------"+actualbackendName);
		                		backEndTechno = MibeLix_2.getNameFromPropertiesFile(actualbackendName);
		                		backEndName = ": "+ backEndTechno + " ("+actualbackendName+")";		
		                	}
	                	}
	                	
	                	
	                	String tempType = getCallOutType(type);

	                	// A flag longer than one character, or one not listed below, leaves column
	                	// 0 unset.
	                	if(flag.length() == 1){
		                	switch(flag.charAt(0)){

		                		case 'a':
		                			callTreeOutArr[currRow - 1][0] = "Async Call Start("+actualbackendName+")";
		                			break;
		                		case 'j':
		                			callTreeOutArr[currRow - 1][0] = "JMS Call"+backEndName;
		                			break;
		                		case 'A':
		                			callTreeOutArr[currRow - 1][0] = "Async Call End("+actualbackendName+")";
		                			break;
		                		case 'J':
		                			callTreeOutArr[currRow - 1][0] = "JMS Call"+backEndName;
		                			break;
		                		case 'e':
		                			if(!subtype.equals("-")){
		                				// The lookup key is the subtype text after its first '.',
		                				// or the whole subtype if it has no '.'.
		                				String returnExceptionString = seqMap.get(subtype.substring(subtype.indexOf(".")+1, subtype.length()));
		                				if(returnExceptionString != null && returnExceptionString.length() > 0){
		                					callTreeOutArr[currRow - 1][0] = "Exception : "+returnExceptionString;
		                					// Copies the third '_'-separated part into column 8.
		                					// If the name has fewer than three parts this throws
		                					// after column 0 is already set, and the catch below
		                					// skips only column 8.
		                					callTreeOutArr[currRow - 1][8] = returnExceptionString.split("_")[2];	
		                				}else{
		                					callTreeOutArr[currRow - 1][0] = "Exception : -";
		                				}

		                			}
		                			break;
		                		case 't':
		                			callTreeOutArr[currRow - 1][0] = "Asynchronous Thread Call Old";
		                			break;
		                		case 'x':
		                			callTreeOutArr[currRow - 1][0] = "Asynchronous Thread Call New";
		                			break;
		                		case 'T':
		                			callTreeOutArr[currRow - 1][0] = tempType+" Call "+backEndName;
		                			break;
		                		case 'E':
		                			callTreeOutArr[currRow - 1][0] = tempType+" Call "+backEndName+"_error";
		                			break;
		                		case 'D':
		                			callTreeOutArr[currRow - 1][0] = tempType+" Call "+backEndName;
		                			break;
		                		case 'd':
		                			callTreeOutArr[currRow - 1][0] = tempType+" Call "+backEndName+"_error";
		                			break;
		                		default:
		                			break;
		                	}
	                	}
	            	}
	                // This break leaves the switch, so nameless rows never reach the signature
	                // parsing below.
	                break;
	        	}
	            
	            // This relies on the TimeStamp header preceding MethodName. Otherwise column 6 is
	            // still null, the call throws, and the outer catch leaves column 0 unset. Rows
	            // whose timestamp is "-9" keep their raw text.
	            if(callTreeOutArr[currRow - 1][6].equals("-9")){
		            callTreeOutArr[currRow - 1][0] = outputStr;
	            	break;
	            }
	            
	        	String closingBracket = ")";
	            String openingBracket = "(";
	            int index_open_mehtod_argumets = 0;
	            int index_closing_method_argumets = 0;

	            // Takes the text between the first '(' and the first ')'. Anything after ')', such
	            // as a return type, is dropped.
	            index_closing_method_argumets = outputStr.indexOf(closingBracket);
	            index_open_mehtod_argumets = outputStr.indexOf(openingBracket);

	            methodNameBuilder.setLength(0);
	            String methodArgumentsStr="";
	            if(index_closing_method_argumets != -1){
	                /****** adding argument types in method name (ClassName.methodName(int,string)) ********/
	                String methodNameStr=outputStr.substring(0,index_open_mehtod_argumets);
	                String methodArgumntTempStr = outputStr.substring(index_open_mehtod_argumets+1,index_closing_method_argumets);

	                try{

	                    // When agenttype is "NA", column 0 is not written for named methods.
	                    if(!agenttype.equals("NA") ){
	                    	methodNameBuilder.append(methodNameStr);
	                    	methodNameBuilder.append("(");
	                        if (agenttype.equalsIgnoreCase("nodejs")){
	                        	// For nodejs agents the argument list is kept as text, with ';'
	                        	// separators turned into ','.
	                        	methodArgumentsStr = methodArgumntTempStr.replaceAll(";",",");
	                        	methodNameBuilder.append(methodArgumentsStr);
	                        }else{

	                            DrillDownLogger.logDebugLog(className, "", "", "", "arguments value---------"+methodArgumntTempStr);
	                            // JVM type descriptors are decoded:
	                            // "com/a/B.run(ILjava/lang/String;[J)V" becomes
	                            // "com/a/B.run(Integer,String,Long)". A '[' falls to the default
	                            // case, so arrays appear as their element type.
	                            char[] methodArgAdrr = methodArgumntTempStr.toCharArray();
	                            
	                            boolean firstArgument = true;

	                            for(int i=0;i< methodArgAdrr.length;i++){

	                                switch (methodArgAdrr[i]) {
	                                case '(':
	                                    break;
	                                case 'D':
	                                    if(!firstArgument)
	                                    	methodNameBuilder.append(',');
	                                    methodNameBuilder.append("Double");
	                                    firstArgument = false;
	                                    break;
	                                case 'Z':
	                                    if(!firstArgument)
	                                    	methodNameBuilder.append(',');
	                                    methodNameBuilder.append("Boolean");
	                                    firstArgument = false;
	                                    break;
	                                case 'I':
	                                    if(!firstArgument)
	                                    	methodNameBuilder.append(',');
	                                    methodNameBuilder.append("Integer");
	                                    firstArgument = false;
	                                    break;
	                                case 'C':
	                                    if(!firstArgument)
	                                    	methodNameBuilder.append(',');
	                                    methodNameBuilder.append("Character");
	                                    firstArgument = false;
	                                    break;
	                                case 'L':
	                                    // A class descriptor runs up to the next ';' and keeps
	                                    // only the name after its last '/'. Setting i to that ';'
	                                    // lets the loop's i++ step past it. Without a ';' the
	                                    // substring throws, the inner catch runs and column 0
	                                    // stays unset.
	                                    int indexofStringEnds = methodArgumntTempStr.indexOf(";", i);
	                                    String classAppended = methodArgumntTempStr.substring(i, indexofStringEnds);
	                                    if(!firstArgument)
	                                    	methodNameBuilder.append(',');
	                                    methodNameBuilder.append(classAppended.substring(classAppended.lastIndexOf("/") + 1));
	                                    i = indexofStringEnds;
	                                    firstArgument = false;
	                                    break;
	                                case 'B':
	                                    if(!firstArgument)
	                                    	methodNameBuilder.append(',');
	                                    methodNameBuilder.append("Byte");
	                                    firstArgument = false;
	                                    break;
	                                case 'F':
	                                    if(!firstArgument)
	                                    	methodNameBuilder.append(',');
	                                    methodNameBuilder.append("Float");
	                                    firstArgument = false;
	                                    break;
	                                case 'J':
	                                    if(!firstArgument)
	                                    	methodNameBuilder.append(',');
	                                    methodNameBuilder.append("Long");
	                                    firstArgument = false;
	                                    break;
	                                case 'S':
	                                    if(!firstArgument)
	                                    	methodNameBuilder.append(',');
	                                    methodNameBuilder.append("Short");
	                                    firstArgument = false;
	                                    break;
	                                default:
	                                    break;
	                                }
	                            }
	                        }
	                        methodNameBuilder.append(closingBracket);
	                        outputStr = methodNameBuilder.toString();
	                        callTreeOutArr[currRow - 1][0] = outputStr;
	                    }
	                 }catch (Exception e) {
	                     DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
	                 }
	            }else{
	                callTreeOutArr[currRow - 1][0] = outputStr;
	            }
	            break;
	        case WallTime:
	            if(!outputStr.equals("-")){
	                // Re-formats through double; for example "1500" becomes "1500.0". A
	                // non-numeric value throws and leaves column 1 unset. Column 25 is always "-".
	                double timeTakenInNanoSeconds = Double.parseDouble(outputStr);
	                outputStr = timeTakenInNanoSeconds+"";
                    callTreeOutArr[currRow - 1][1] = outputStr;
                    callTreeOutArr[currRow-1][25] = "-";
	            }else{
	                callTreeOutArr[currRow - 1][1] = "-";
	                callTreeOutArr[currRow-1][25] = "-";
	            }
	            break;
	        case Level:
	            callTreeOutArr[currRow - 1][2] = outputStr;
	            break;
	        case FQMethodSignature:
	            DrillDownLogger.logDebugLog(className, "", "", "", "outputStr-------------"+outputStr);
	            callTreeOutArr[currRow - 1][3] = outputStr;
	            callTreeOutArr[currRow-1][18] = MibeLix_2.getAPIInfoForPattern(outputStr);
	            break;
	        case MethodId:
	            callTreeOutArr[currRow - 1][4] = outputStr;
	            break;
	        case BCIArg:
	            callTreeOutArr[currRow - 1][5] = outputStr == null ? "-" : outputStr;
	            break;
	        case TimeStamp:
	            callTreeOutArr[currRow - 1][6] = outputStr;
	            break;
	        case ClassName:
	            callTreeOutArr[currRow - 1][7] = outputStr;
	            break;
	        case ResourceId:
	            // ResourceId, SubType, EntrySeqNum and the exception label all write column 8, so
	            // the one processed last wins.
	            if(!outputStr.equals("0") && !outputStr.equals("-")){
	                outputStr = mTestRunMetaData.getURLName(Integer.toString(networkId), outputStr);
	                callTreeOutArr[currRow - 1][8] = outputStr;
	            }
	            break;
	        case SubType:
	            if(!outputStr.equals("0") && !outputStr.equals("-")){
	                Map<Integer, String> sqlNameMap = tracingQueryExecutionObject.getSqlIdString(outputStr);
	                outputStr = sqlNameMap.get(Integer.decode(outputStr));
	                callTreeOutArr[currRow - 1][8] = outputStr;
	            }else{
	                callTreeOutArr[currRow - 1][8] = "-";
	            }
	            break;
	        case PackageName:
	            callTreeOutArr[currRow - 1][10] = outputStr;
	            break;
	        case CpuTime:
	            try {
	                // Divides by 1,000,000 and passes 3 decimal places to convertTodecimal. A "-"
	                // or any other failure writes "0".
	                callTreeOutArr[currRow - 1][11] = rptUtilsBean.convertTodecimal((Double.parseDouble(outputStr)) / 1000000, 3);
	            } catch (Exception e) {

	                callTreeOutArr[currRow - 1][11] = "0";
	            }

	            break;
	        case EntrySeqNum:
	            // A sequence number of "0" means no argument entry, so no lookup is made.
	            if(!outputStr.equals("0") ){
	                callTreeOutArr[currRow - 1][36] = outputStr;
	                String val = mIdWithSeqNoMap.get("4:"+allMethodCallInfoArr[currRow][1]+":"+outputStr);
	                if(val != null){
	                	// A '%' not followed by two hex digits becomes "%25", and '+' becomes
	                	// "%2B", so both survive decoding as literal characters. For example,
	                	// "50%+x" decodes to "50%+x" instead of throwing or turning '+' into a
	                	// space.
	                	callTreeOutArr[currRow - 1][8] = "Method Arguments : "+URLDecoder.decode(val.replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B"),"UTF-8");
	                }
	            }
	            break;
	        case ExitSeqNum:
	            if(!outputStr.equals("0") ){
	                // Exit arguments use the "5:" prefix and go to column 37 without a label.
	                String val = mIdWithSeqNoMap.get("5:"+allMethodCallInfoArr[currRow][1]+":"+outputStr);
	                if(val != null)
	                	callTreeOutArr[currRow - 1][37] = URLDecoder.decode(val.replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B"),"UTF-8");
	            }
	            break;

	        case SeqNum:
	            callTreeOutArr[currRow - 1][19] = outputStr;
	            break;
	        case WaitTime:
	            callTreeOutArr[currRow - 1][20] = outputStr;
	            break;
	        case SyncTime:
	            callTreeOutArr[currRow - 1][21] = outputStr;
	            break;
	        case IOTime:
	            callTreeOutArr[currRow - 1][22] = outputStr;
	            break;
	        case SuspensionTime:
	            callTreeOutArr[currRow - 1][23] = outputStr;
	            break;
	        case ThreadId:
	                DrillDownLogger.logDebugLog(className, "", "", "", "agenttype value"+agenttype);
	                // For nodejs agents the entry method later overwrites this column with
	                // summaryValue[10].
	                callTreeOutArr[currRow - 1][15] = outputStr;
	                DrillDownLogger.logDebugLog(className, "", "", "", outputStr);
	                
	            break;
	        case Async_Call_TaskId:
	            callTreeOutArr[currRow - 1][26] = outputStr;
	            break;
	        case thread_q_time:
	            callTreeOutArr[currRow - 1][27] = outputStr;
	            break;
	        case selftime:
	            callTreeOutArr[currRow - 1][28] = outputStr;
	            break;
	        case Custom_Data_Flag:
	            callTreeOutArr[currRow - 1][29] = outputStr;
	            break;
	        case SourceNetwork:
	            callTreeOutArr[currRow - 1][31] = outputStr;
	            break;
	        case DestNetwork:
	            callTreeOutArr[currRow - 1][32] = outputStr;
	            break;
	        case Callout_SeqNo:
	            callTreeOutArr[currRow - 1][34] = outputStr;
	            break;
	        case method_exit_type:
                callTreeOutArr[currRow - 1][33] = outputStr;
                break;
	        case DynamicLoggingFlag:
	            callTreeOutArr[currRow - 1][35] = outputStr;
	            break;
            // Listed headers without a case, such as BackendId, Type, TierCallOut and Prev_Fp, are
            // not copied.
            default:
            	break;
            }

        }catch(Exception e){
            // An exception here affects only this cell; the row's other columns are still
            // processed.
            DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
        }

    }
}
