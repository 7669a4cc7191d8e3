/*
 * Parses a URL-encoded response into lists of variable types, names and values, grouped by scope,
 * plus an optional list of log lines. The response has up to five sections, and each is opened by
 * a three-character marker. getValues finds each marker and cuts out the text up to the next
 * marker that is present. It splits that text into entries and hands them to one of four filter
 * methods, which split each entry into name, type and value and append them to that scope's three
 * parallel lists. All lists and maps are instance fields, so a second getValues call on the same
 * object appends to what the first call left, and the caller receives the varArgumentsMap field
 * itself.
 */
package pac1.Bean;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class GetLocalClassMethodArgsVal {
	/**
	 * Top-level result. The keys classVariables, methodVariables, localVariables and
	 * threadLocalVariables each map to one of the scope maps below, and the key logs maps to
	 * nLogsMap when a log section was parsed.
	 */
	HashMap<String, HashMap> varArgumentsMap = new HashMap<String, HashMap>();
	/**
	 * Each scope map holds the keys type, var and value, which point at that scope's three lists;
	 * the lists stay aligned by index, so entry i of each describes one variable.
	 */
	HashMap<String, ArrayList<String>> classMap = new HashMap<String, ArrayList<String>>();
	HashMap<String, ArrayList<String>> methodMap = new HashMap<String, ArrayList<String>>();
	HashMap<String, ArrayList<String>> localMap = new HashMap<String, ArrayList<String>>();
	HashMap<String, ArrayList<String>> threadLocalMap = new HashMap<String, ArrayList<String>>();
	HashMap<String, ArrayList<String>> nLogsMap = new HashMap<String, ArrayList<String>>();
	/**
	 * Filled only by filterClassVars, three adds per entry; the method, local and thread-local
	 * triples below are filled the same way by their own filter methods.
	 */
	ArrayList<String> classTypeArr = new ArrayList<String>();
	ArrayList<String> classVarArr = new ArrayList<String>();
	ArrayList<String> classValueArr = new ArrayList<String>();
	ArrayList<String> methodTypeArr = new ArrayList<String>();
	ArrayList<String> methodVarArr = new ArrayList<String>();
	ArrayList<String> methodValueArr = new ArrayList<String>();
	ArrayList<String> localTypeArr = new ArrayList<String>();
	ArrayList<String> localVarArr = new ArrayList<String>();
	ArrayList<String> localValueArr = new ArrayList<String>();
	ArrayList<String> threadLocalTypeArr = new ArrayList<String>();
	ArrayList<String> threadLocalVarArr = new ArrayList<String>();
	ArrayList<String> threadLocalValueArr = new ArrayList<String>();
	ArrayList<String> threadLocalValueLengthArr = new ArrayList<String>();
	/**
	 * Log lines from the LAST_N_LOGS section, each URL-decoded, in response order.
	 */
	ArrayList<String> nLogsList = new ArrayList<String>();
	// URL-encoded section markers and separators of the response
	private static final String CLASS_VARS = "%41";
	private static final String METHOD_ARGS = "%42";
	private static final String METHOD_LOCAL_VAR = "%43";
	private static final String COMMA_CHAR = "%2C";
	private static final String COLLON_CHAR = "%3A";
	private static final String OBJECT_CHAR = "!%23";
	private static final String LAST_N_LOGS = "%45";
	private static final String NEWLINE_CHAR = "%0A";
	private static final String THREAD_LOCAL_VAR = "%44";
	private static final String className = "GetLocalClassMethodArgsVal";
	/**
	 * This method is use to get info of variables from the response and convert it into a HashMap
	 */
   public HashMap getValues(String response,String responseStartTime) {
	   Log.debugLog(className, "getValues", "", "", "getVariableAndArguments CASE STARTED ....");
   	try {	   		
   		// Position of the first occurrence of each section marker, or -1 when the marker is
   		// absent.
   		int methodLocalvarPos = response.indexOf(METHOD_LOCAL_VAR);
   		int methodArgsPos = response.indexOf(METHOD_ARGS);
   		int classVarsPos = response.indexOf(CLASS_VARS);
   		int threadLocalvarPos = response.indexOf(THREAD_LOCAL_VAR);   	
   		int lastNLogpos = response.indexOf(LAST_N_LOGS);
   		if(classVarsPos >=0){
   			ArrayList<String> leftArr1 = new ArrayList<String>();
   	   		ArrayList<String> rightArr1 = new ArrayList<String>();
   	   		String finalRightStr1 = null;
   	   		// A section starts just past its marker (position plus 3, the marker length) and ends
   	   		// at the first later marker found, checked in the fixed order method args, locals,
   	   		// thread locals, logs; with no later marker it runs to the end of the response.
   	   		if(methodArgsPos > 0){
   	   			finalRightStr1 = response.substring(classVarsPos+3, methodArgsPos);
   	   		}else if(methodLocalvarPos > 0){
   	   			finalRightStr1 = response.substring(classVarsPos+3, methodLocalvarPos);
   	   		}else if(threadLocalvarPos > 0) {
   	   		finalRightStr1 = response.substring(classVarsPos+3, threadLocalvarPos);
   	   		}else if(lastNLogpos > 0) {
   	   			finalRightStr1 = response.substring(classVarsPos+3, lastNLogpos);
   	   		} else{
   	   			finalRightStr1 = response.substring(classVarsPos+3);
   	   		}
   	   			// Object entries are set off by OBJECT_CHAR. Pieces containing %3A10%3A are header
   	   			// entries and are parsed with hdr true. Pieces longer than 3 characters are joined
   	   			// with no separator and then split on COMMA_CHAR as ordinary entries. Shorter
   	   			// pieces are dropped.
   	   			if(finalRightStr1.contains(OBJECT_CHAR)){
   	   			String finalRightSecPart1 = "";
   	   			String[] finalRightSpt1 = finalRightStr1.split(OBJECT_CHAR);
   	   			for(String classVarStrFrObject : finalRightSpt1){
   	   				if(classVarStrFrObject.contains("%3A10%3A")){
   	   					leftArr1.add(classVarStrFrObject);
   	   				}else if(classVarStrFrObject.length() > 3){
   	   					finalRightSecPart1 += classVarStrFrObject;
   	   				}
   	   			}
   	   			String[] finalRightSptArr1 = finalRightSecPart1.split(COMMA_CHAR);

   	   			rightArr1 = new ArrayList<>(Arrays.asList(finalRightSptArr1));
   	   			filterClassVars(leftArr1,true);
   	   			filterClassVars(rightArr1,false);
   				} else{
   					// Without object entries, the whole section is a COMMA_CHAR separated list of
   					// entries of the form name, type, value.
   					String[] finalRightSptArr1 = finalRightStr1.split(COMMA_CHAR);
   					rightArr1 = new ArrayList<>(Arrays.asList(finalRightSptArr1));
   					filterClassVars(rightArr1,false);
   				}
   		}
   		// Method arguments are cut and split exactly like class variables. They end at the local,
   		// thread-local or log marker, whichever is checked first and present.
   		if(methodArgsPos >= 0){
   			ArrayList<String> leftArr2 = new ArrayList<String>();
   			ArrayList<String> rightArr2 = new ArrayList<String>();
   			String finalRightStr2 = "";
   			if(methodLocalvarPos > 0){
   				finalRightStr2 = response.substring(methodArgsPos+3, methodLocalvarPos);
   			}else if(threadLocalvarPos > 0){
   				finalRightStr2 = response.substring(methodArgsPos+3, threadLocalvarPos);
   			}else if(lastNLogpos > 0){
   	   			finalRightStr2 = response.substring(methodArgsPos+3, lastNLogpos);
   	   		}else{
   				finalRightStr2 = response.substring(methodArgsPos+3);
   			}   			

   			if(finalRightStr2.contains(OBJECT_CHAR)){
   				String finalRightSecPart2 = "";
   				String[] finalRightSpt2 = finalRightStr2.split(OBJECT_CHAR);
   				for(String classVarStrFrObject : finalRightSpt2){
   					if(classVarStrFrObject.contains("%3A10%3A")){
   						leftArr2.add(classVarStrFrObject);
   					}else if(classVarStrFrObject.length() > 3){
   						finalRightSecPart2 += classVarStrFrObject;
   					}
   				}
   				String[] finalRightSptArr2 = finalRightSecPart2.split(COMMA_CHAR);
   				rightArr2 = new ArrayList<>(Arrays.asList(finalRightSptArr2));
   				filterMethodArgs(leftArr2,true);
   				filterMethodArgs(rightArr2,false);
   			}else{
   				String[] finalRightSptArr2 = finalRightStr2.split(COMMA_CHAR);
   				rightArr2 = new ArrayList<>(Arrays.asList(finalRightSptArr2));
   				filterMethodArgs(rightArr2,false);
   			}
   		}

   		// Method locals end at the thread-local marker if present, otherwise at the log marker,
   		// otherwise at the end of the response.
   		if(methodLocalvarPos != -1){
   			ArrayList<String> leftArr3 = new ArrayList<String>();
   			ArrayList<String> rightArr3 = new ArrayList<String>();
   			String finalRightStr3 = "";
   			if(threadLocalvarPos >= 0){
   				finalRightStr3 = response.substring(methodLocalvarPos+3,threadLocalvarPos);
   			} else if(lastNLogpos >0){
   				finalRightStr3 = response.substring(methodLocalvarPos+3,lastNLogpos);
   			}else{
   				finalRightStr3 = response.substring(methodLocalvarPos+3);
   			}

   			if(finalRightStr3.contains(OBJECT_CHAR)){
   			String finalRightSecPart3 = "";
   			String[] finalRightSpt3 = finalRightStr3.split(OBJECT_CHAR);
   			for(String classVarStrFrObject : finalRightSpt3){
   				if(classVarStrFrObject.contains("%3A10%3A")){
   					leftArr3.add(classVarStrFrObject);
   				}else if(classVarStrFrObject.length() > 3){
   					finalRightSecPart3 += classVarStrFrObject;
   				}
   			}
   			String[] finalRightSptArr3 = finalRightSecPart3.split(COMMA_CHAR);

   			rightArr3 = new ArrayList<>(Arrays.asList(finalRightSptArr3));
   			filterMethodLocalArgs(leftArr3,true);
   			filterMethodLocalArgs(rightArr3,false);
   			}else{
   				String[] finalRightSptArr3 = finalRightStr3.split(COMMA_CHAR);
   				rightArr3 = new ArrayList<>(Arrays.asList(finalRightSptArr3));
   				filterMethodLocalArgs(rightArr3,false);
   			}
   		}
   		// Thread-local entries end at the log marker or run to the end of the response.
   		if(threadLocalvarPos > 0){
   			ArrayList<String> leftArr4 = new ArrayList<String>();
   			ArrayList<String> rightArr4 = new ArrayList<String>();
   			String finalRightStr4 = "";
   			if(lastNLogpos > 0){
   				finalRightStr4 = response.substring(threadLocalvarPos+3, lastNLogpos);
   			}else{
   				finalRightStr4 = response.substring(threadLocalvarPos+3);
   			}

   			if(finalRightStr4.contains(OBJECT_CHAR)){
   				String finalRightSecPart4 = "";
   				String[] finalRightSpt4 = finalRightStr4.split(OBJECT_CHAR);
   				for(String threadLocalVarStrFrObject : finalRightSpt4){
   					if(threadLocalVarStrFrObject.contains("%3A10%3A")){
   						leftArr4.add(threadLocalVarStrFrObject);
   					}else if(threadLocalVarStrFrObject.length() > 3){
   						finalRightSecPart4 += threadLocalVarStrFrObject;
   					}
   				}
   				String[] finalRightSptArr4 = finalRightSecPart4.split(COMMA_CHAR);
   				rightArr4 = new ArrayList<>(Arrays.asList(finalRightSptArr4));
   				filterThreadLocalVars(leftArr4,true);
   				filterThreadLocalVars(rightArr4,false);
   			}else{
   				String[] finalRightSptArr4 = finalRightStr4.split(COMMA_CHAR);
   				rightArr4 = new ArrayList<>(Arrays.asList(finalRightSptArr4));
   				filterThreadLocalVars(rightArr4,false);
   			}
   		}   	
   		
   		// The log section is everything after its marker. It is split on NEWLINE_CHAR, and each
   		// line is decoded with the one-argument URLDecoder.decode, which uses the platform default
   		// charset.
   		if(lastNLogpos > 0){
   			String finalRightStr5 = "";   
   			finalRightStr5 =response.substring(lastNLogpos+3);
   			try {
				String [] responseSplit = finalRightStr5.split(NEWLINE_CHAR);
   			for(String nLogsVar : responseSplit){
   				String decodedVar=java.net.URLDecoder.decode(nLogsVar);
				this.nLogsList.add(decodedVar);			
   			}
   			// Runs only after every line has decoded. If decoding throws, the catch below skips
   			// this put, so the logs key is left out of the result even though some lines may
   			// already be in nLogsList.
   			nLogsMap.put("nLogsList",nLogsList);   			
			} catch (Exception e) {				
				e.printStackTrace();				
				Log.stackTraceLog(className, "className", "", "", "Exception - ", e);
			}  			
   				
   		}
   			// The scope maps are filled even for sections that were absent, so their keys then
   			// point at empty lists. A throw anywhere above skips this whole block, and the map is
   			// returned as it stood.
   			classMap.put("type", classTypeArr);
   			classMap.put("var", classVarArr);
   			classMap.put("value", classValueArr);

   			methodMap.put("type", methodTypeArr);
   			methodMap.put("var", methodVarArr);
   			methodMap.put("value", methodValueArr);

   			localMap.put("type", localTypeArr);
   			localMap.put("var", localVarArr);
   			localMap.put("value", localValueArr);

   			threadLocalMap.put("type", threadLocalTypeArr);
   			threadLocalMap.put("var", threadLocalVarArr);
   			threadLocalMap.put("value", threadLocalValueArr);
   			

   			
   			varArgumentsMap.put("classVariables", classMap);
   			varArgumentsMap.put("methodVariables", methodMap);
   			varArgumentsMap.put("localVariables", localMap);   			
   			varArgumentsMap.put("threadLocalVariables", threadLocalMap);   			
   			
   			if(nLogsMap.containsKey("nLogsList")) {
   				varArgumentsMap.put("logs", nLogsMap); 
   			}   			

   	}catch (Exception e) {
   		Log.stackTraceLog(className, "className", "", "", "Exception - ", e);
   		e.printStackTrace();
	}
   	// The returned map is the field itself, so the caller and this object share it.
   	return varArgumentsMap;
   }
   
   /**
    * this method is use to filter threadlocal variables
    */
   public void filterThreadLocalVars(ArrayList<String> rawString, boolean hdr){
	   // Each entry is name, type and value separated by COLLON_CHAR. With hdr the split is
	   // limited to three parts, so a value containing further separators stays whole:
	   // obj%3A10%3Aa%3Ab gives obj, 10 and a%3Ab. Entries of one character or less are skipped.
	   TypeConstant typeConstant = new TypeConstant();  
	   String str = "";
   	try {
	   	for(String data : rawString){
	   		if(data.length()>1){
		   		String[] splittedData = null;
		   		if(hdr){
		   			splittedData = data.split(COLLON_CHAR,3);
		   		}else{
		   			splittedData = data.split(COLLON_CHAR);
		   		}
		   		// The split is done before this step, so the placeholder codes in the value are
		   		// turned back into percent escapes only now. Uppercase Z codes become the
		   		// COLLON_CHAR and COMMA_CHAR escapes, while lowercase z codes become %7C, %40 and
		   		// the four section-marker escapes; replaceAll is case-sensitive, so %3Z and %3z
		   		// map differently. URL decoding then yields the text.
		   		String updatedStr1 = splittedData[2].replaceAll("%3Z", "%3A")
		   											.replaceAll("%2Z", "%2C")
		   											.replaceAll("%7z", "%7C")
		   											.replaceAll("%0z", "%40")
		   		 									.replaceAll("%1z", "%41")
		   		 									.replaceAll("%2z", "%42")
		   		 									.replaceAll("%3z", "%43")
		   		 									.replaceAll("%4z", "%44");
		   		// The type goes through TypeConstant.getTypeConstant, the name is part 0 and the
		   		// value is part 2. An entry with fewer than three parts throws at splittedData[2]
		   		// before any add, which keeps the lists aligned. The catch then ends the loop, so
		   		// later entries in the list are not read.
		   		threadLocalTypeArr.add(typeConstant.getTypeConstant(splittedData[1]));
		   		threadLocalVarArr.add(splittedData[0]);
		   		threadLocalValueArr.add(java.net.URLDecoder.decode(updatedStr1));
	   		}
		}
   	}catch (Exception e) {
   		Log.stackTraceLog(className, "className", "", "", "Exception - ", e);
   		e.printStackTrace();
	}
   }
   /**
    * this method is use to filter method argument
    */
	public void filterMethodArgs(ArrayList<String> rawString,boolean hdr){
		// Parses entries exactly as filterThreadLocalVars does, appending to the method argument
		// lists instead.
		TypeConstant typeConstant = new TypeConstant();  
		String str = "";
	   	try {
		   	for(String data : rawString){ 		
		   		if(data.length()>1){
			   		String[] splittedData = null;
			   		if(hdr){
			   			splittedData = data.split(COLLON_CHAR,3);
			   		}else{
			   			splittedData = data.split(COLLON_CHAR);
			   		}		   		
			   		String updatedStr1 = splittedData[2].replaceAll("%3Z", "%3A")
			   											.replaceAll("%2Z", "%2C")
			   											.replaceAll("%7z", "%7C")
			   											.replaceAll("%0z", "%40")
			   		 									.replaceAll("%1z", "%41")
			   		 									.replaceAll("%2z", "%42")
			   		 									.replaceAll("%3z", "%43")
			   		 									.replaceAll("%4z", "%44");
			   		methodTypeArr.add(typeConstant.getTypeConstant(splittedData[1]));
			   		methodVarArr.add(splittedData[0]);
			   		methodValueArr.add(java.net.URLDecoder.decode(updatedStr1));
		   		}
			}
	   	}catch (Exception e) {
	   		Log.stackTraceLog(className, "className", "", "", "Exception - ", e);
	   		e.printStackTrace();
		}
	}
	/**
	 * this method is use to filter Method Local Args
	 */
	public void filterMethodLocalArgs(ArrayList<String> rawString, boolean hdr){
		// Parses entries exactly as filterThreadLocalVars does, appending to the method local
		// lists instead.
		TypeConstant typeConstant = new TypeConstant(); 
		try {
		   	for(String data : rawString){
		   		if(data.length()>1){
			   		String[] splittedData = null;
			   		if(hdr){
			   			splittedData = data.split(COLLON_CHAR,3);
			   		}else{
			   			splittedData = data.split(COLLON_CHAR);
			   		}
			   		String updatedStr1 = splittedData[2].replaceAll("%3Z", "%3A")
			   												.replaceAll("%2Z", "%2C")
			   												.replaceAll("%7z", "%7C")
			   												.replaceAll("%0z", "%40")
			   			 									.replaceAll("%1z", "%41")
			   			 									.replaceAll("%2z", "%42")
			   			 									.replaceAll("%3z", "%43")
			   			 									.replaceAll("%4z", "%44");
			   		localTypeArr.add(typeConstant.getTypeConstant(splittedData[1]));
			   		localVarArr.add(splittedData[0]);
			   		localValueArr.add(java.net.URLDecoder.decode(updatedStr1));
		   		}
			}
	   	}catch (Exception e) {
	   		Log.stackTraceLog(className, "className", "", "", "Exception - ", e);
	   		e.printStackTrace();
		}
	}
	/**
	 * this method is use to filter class varaibles
	 */
	public void filterClassVars(ArrayList<String> rawString, boolean hdr){
		// Parses entries exactly as filterThreadLocalVars does, appending to the class variable
		// lists instead.
		TypeConstant typeConstant = new TypeConstant(); 
		try {
		   	for(String data : rawString){
		   		if(data.length()>1){
			   		String[] splittedData = null;
			   		if(hdr){
			   			splittedData = data.split(COLLON_CHAR,3);
			   		}else{
			   			splittedData = data.split(COLLON_CHAR);
			   		}
			   		String updatedStr1 = splittedData[2].replaceAll("%3Z", "%3A")
			   												.replaceAll("%2Z", "%2C")
			   												.replaceAll("%7z", "%7C")
			   												.replaceAll("%0z", "%40")
			   			 									.replaceAll("%1z", "%41")
			   			 									.replaceAll("%2z", "%42")
			   			 									.replaceAll("%3z", "%43")
			   			 									.replaceAll("%4z", "%44");
			   		classTypeArr.add(typeConstant.getTypeConstant(splittedData[1]));
			   		classVarArr.add(splittedData[0]);
			   		classValueArr.add(java.net.URLDecoder.decode(updatedStr1));
		   		}
			}
	   	}catch (Exception e) {
	   		Log.stackTraceLog(className, "className", "", "", "Exception - ", e);
	   		e.printStackTrace();
		}
	}
		
	 /**
	  * Order matters: references starting with "&#12", such as "&#124;", must be replaced before
	  * "&#11" and "&#12" are removed, or they would be cut short. Returns "" for null or empty
	  * input.
	  */
	 private String encodeHTMLStr(String textToEncode) {
			String htmlResp = "";
			if(textToEncode != null && !textToEncode.equals("")){
					// Each pattern is a regex, and the replacement for &#092; is a replacement
					// string in which a backslash must itself be escaped; the four backslashes in
					// source yield one backslash in the output. &#010 has no trailing semicolon,
					// so only those five characters are replaced.
					htmlResp = textToEncode.toString()
							.replaceAll("&#044;", ",")
							.replaceAll("&#58;", ":")
							.replaceAll("&#46;", ".")
							.replaceAll("&#010", "\n")
							.replaceAll("&#039;","'")
							.replaceAll("&#034;", "\"")
							.replaceAll("&#092;", "\\\\")
							.replaceAll("&#124;", "|")
							.replaceAll("&#123;", "{")
							.replaceAll("&#125;", "}")
							.replaceAll("&#126;", "~")
							.replaceAll("&#11", "")
							.replaceAll("&#12", "")
							;
			}
			return htmlResp;
		}

}
