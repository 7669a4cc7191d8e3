package pac1.Bean;

import gnu.getopt.Getopt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

public class ScriptFlowUtils implements Serializable, ScriptConstants {

	private static String className = "ScriptFlowUtils"; 
	public ScriptFlowData scriptFlowData = null;
	private static String debugFlag = "off"; 
	private String[] runlogicArr;
	
	private String option = null;
	private String pageData = null;

	private static boolean logForTool = false; 
	private String flowName = null;
	private String newFlowName = null;
	private String pageName = null;
	private boolean isForTR = false;
	
	private String userName = "netstorm";
	private String protocol = null;
	private String workspaceProfilePath = "admin/default";
	
	private ArrayList<String> optionList = new ArrayList<String>();
	private ArrayList<ScriptFlowData> flowDataList = new ArrayList<ScriptFlowData>();

	
	private String templateName = null;
	
	/* D-Debug will be always at last option */
	public boolean parseOption(String [] args) {
		debugLog(className, "parseOption", "", "", "Method called. with arguments = "+Arrays.toString(args));
		try {
			boolean isWPPGiven = false;
			boolean isScriptGiven = false;
			boolean isNewFN = false;
			boolean isFN = false; 
			boolean isPageName = false;
			boolean isOption = false;
			boolean isPGData = false;
			boolean isUserNamePresent = false;
			boolean isProtocolPresent = false;
			boolean isRLP = false;
			boolean isTemplateGiven = false;
			int arg;

			// In the getopt spec a letter followed by ':' takes an argument; only D takes none.
			Getopt getOpt = new Getopt(className, args, "w:s:t:l:n:f:p:o:P:U:r:T:D");
			
			 while ((arg= getOpt.getopt()) != -1) {
				 debugLog(className, "parseOption", "", "", "Method called. with arguments : "+arg);
				 switch(arg) {
				 case 'w':
					workspaceProfilePath = getAndCheckOptArg(isWPPGiven, arg, getOpt);
					isWPPGiven = true;
					if (scriptFlowData == null)
						scriptFlowData = new ScriptFlowData();
					scriptFlowData.setWorkspaceProfilePath(workspaceProfilePath);
					break;

				case 's':
					// false is passed so -s may repeat; every occurrence appends to flowDataList,
					// which the multi-script check below counts.
					String scriptPath = getAndCheckOptArg(false, arg, getOpt);
					isScriptGiven = true;
					if (scriptFlowData == null)
						scriptFlowData = new ScriptFlowData();
					scriptFlowData.setRelativeScriptPath(scriptPath);
					
					// Segments 0, 1 and 3 are taken and segment 2 is skipped. Example:
					// "P/S/x/login" gives project P, subproject S, script login. Paths with three
					// or fewer segments leave these names unset.
					String[] paths = scriptPath.split("/");
					if (paths.length > 3) {
						scriptFlowData.setProjName(paths[0]);
						scriptFlowData.setSubProjName(paths[1]);
						scriptFlowData.setScriptName(paths[3]);
					}
					
					flowDataList.add(scriptFlowData);
					break;
					
				case 't':
					String trRecScriptName = getAndCheckOptArg(isForTR, arg, getOpt);
					// -t always starts a fresh entry with empty project and subproject names.
					// getRunlogicList then treats the script name itself as the script directory.
					scriptFlowData = new ScriptFlowData();
					scriptFlowData.setProjName("");
					scriptFlowData.setSubProjName("");
					scriptFlowData.setScriptName(trRecScriptName);
					flowDataList.add(scriptFlowData);
					isForTR = true;
					break;
					
				case 'o':
				    option = getAndCheckOptArg(isOption, arg, getOpt);
                    isOption = true;
                    optionList.add(option);
					break;
					
				case 'P':
					pageData = getAndCheckOptArg(isPGData, arg, getOpt);
					isPGData = true;
					break;

				case 'f':
					flowName = getAndCheckOptArg(isFN, arg, getOpt);
					isFN = true;
					break;
					
				case 'p':
					pageName = getAndCheckOptArg(isPageName, arg, getOpt);
					isPageName = true;
					break;
				case 'l':
					protocol = getAndCheckOptArg(isProtocolPresent, arg, getOpt);
					isProtocolPresent = true;
					break;
					
				case 'n':
					newFlowName = getAndCheckOptArg(isNewFN, arg, getOpt);
					isNewFN = true;
					break;
					
				case 'r':
					String runlogicPara = getAndCheckOptArg(isRLP, arg, getOpt);
					if(runlogicPara != null){
						runlogicArr = runlogicPara.split(",");
					}
					break;
					
				case 'U':
					userName = getAndCheckOptArg(isUserNamePresent, arg, getOpt);
					isUserNamePresent = true;
					break;
        
				case 'T':
					templateName = getAndCheckOptArg(isTemplateGiven, arg, getOpt);
					isTemplateGiven = true;
					break;

				case '?':
					debugLog(className, "getAndCheckOptArg", "", "", "Invalid option");
					usage("Invalid option " + arg + " option.");
					break;
					
				// debugFlag is static, so -D switches debugging on for every instance.
				case 'D':
					debugFlag = "on";
					debugLog(className, "getAndCheckOptArg", "", "", "Setting the debug on");
					break;

				default:
					break;
				}
			}
			
			if(!isWPPGiven){
				debugLog(className, "parseOption", "", "", "Mandatory option [-w] is missing");
				usage("Mandatory option [-w] is missing");
			}
			
			// A script (-s or -t) and an operation (-o) are both required.
			if((!isScriptGiven && !isForTR) || !isOption){
				debugLog(className, "parseOption", "", "", "Mandatory option [-s], [-t] or [-o] is missing");
				usage("Mandatory option [-s], [-t] or [-o] is missing");
			}
			
			// More than one -s/-t entry is accepted only for the two ShowScriptComponents
			// operations.
			if(flowDataList.size() > 1 && !(option.equals("ShowScriptComponentsFromUsedFlow") || option.equals("ShowScriptComponentsFromAllFlow"))){
				debugLog(className, "parseOption", "", "", "Multiple scripts input are only valid for operations: ShowScriptComponentsFromUsedFlow|ShowScriptComponentsFromAllFlow.");
				usage("Multiple scripts input are valid for operations: ShowScriptComponentsFromUsedFlow|ShowScriptComponentsFromAllFlow.");
			}
			
			// These operations need a flow name (-f).
			if((option.equals("ValidateFlow") || option.equals("CreateFlow") || option.equals("DeleteFlow") || option.equals("UpdateDump")
						||option.equals("ShowTxListFromFlow") || option.equals("CreateScript")) 
						&& !isFN){
				debugLog(className, "parseOption", "", "", "Mandatory option for [-f] is missing");
				usage("Mandatory option [-f] is missing");
			}
			if(option.equals("FindFlowNameByPage") && !isPageName){
				debugLog(className, "parseOption", "", "", "Mandatory option for [-p] is missing");
				usage("Mandatory option [-p] is missing");
			}
			
			if(option.equals("CreateScript") && !isProtocolPresent){
				debugLog(className, "parseOption", "", "", "Mandatory option for [-l] is missing");
				usage("Mandatory option [-l] is missing");
			}
			
			if(option.equals("RenameFlow") && (!isFN || !isNewFN) ){
				debugLog(className, "parseOption", "", "", "Mandatory option for [-f or -n] is missing");
				usage("Mandatory option [-f or -n] is missing");
			}
			
			if(option.equals("UpdateDump") && !isPGData){
				debugLog(className, "parseOption", "", "", "Mandatory option for [-P] is missing");
				usage("Mandatory option [-P] is missing");
			}
			return true;
		}
		catch(Exception e) {
			usage("Invalid Syntax");
			e.printStackTrace();
			return false;
		}
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * With no map and no page list, only the returned ids and transactionUrlList are filled.
	 */
	public ArrayList<Integer> searchHeadersByPageId(int pageIdMax, String flowName, String searchStr, ArrayList<String> transactionUrlList){
		return searchHeadersByPageId(pageIdMax, flowName, searchStr, transactionUrlList, null, null);
	}
	
	public ArrayList<Integer> searchHeadersByPageId(int pageIdMax, String flowName, String searchStr, ArrayList<String> transactionUrlList, HashMap<String, HashMap<String, Object>> transactionURLMap, Vector pageList){
		try{
			Log.debugLogAlways(className, "searchHeadersByPageId", "", "","Method called with args-- flow:" + flowName + "search String:" + searchStr + "maxPageId:" + pageIdMax);
			ArrayList<Integer> searchResultPageId = new ArrayList<Integer>();
			// pageIdMax is exclusive: files page_1 through page_(pageIdMax-1) are read.
			for(int curPageId = 1; curPageId < pageIdMax; curPageId++){
				String scriptAbsPath = getAbsoluteScriptPath();
				Log.debugLogAlways(className, "searchHeadersByPageId", "", "","Reading file to search header in page_"+curPageId+".txt");
				String headerFileName = scriptAbsPath + "/dump/"+flowName+"/headers/page_"+curPageId+".txt";
				File headerFile = new File(headerFileName);
				BufferedReader br = new BufferedReader(new FileReader(headerFile));
				int request = 0;
				int lineNo = 0;
				String strline;
				boolean isOnlyResponse = false;
				String url = "";
				while ((strline = br.readLine()) != null) {
					if (strline.equals(""))
						continue;
					// Only the first request block is searched; a second "--Request" marker ends
					// the scan of this page.
					if (strline.startsWith("--Request") && request == 1) 
						break;
					 else if (strline.startsWith("--Request")) {
						request = 1;
						lineNo++;
					} else if (strline.startsWith("--Response")) {
						isOnlyResponse = true;
						lineNo++;
					} else {
						if(lineNo == 1){
							if(strline.indexOf("http") != -1){
								url = strline.substring(strline.indexOf("http"), strline.length());
							}
						}
						// A match counts only after a "--Response" marker has been seen, so
						// request header lines never match.
						if (strline.contains(searchStr) && isOnlyResponse) {
							Log.debugLogAlways(className, "searchHeadersByPageId", "", "","Match Found in page_"+curPageId+".txt");
							searchResultPageId.add(curPageId);
							url = url.replace('|','_');
							transactionUrlList.add(url);
							if(transactionURLMap != null){
								// Page ids start at 1 while pageList is zero-based. pageList must
								// be non-null whenever transactionURLMap is.
								String pageName = pageList.get(curPageId-1).toString();
								if(transactionURLMap.get(pageName) != null) {
									ArrayList<String> tmpurlList = (ArrayList<String>)transactionURLMap.get(pageName).get("urlList");
									// An existing page entry keeps its first URL; a later URL is
									// added only while the list is empty.
									if(tmpurlList.size() < 1){
										tmpurlList.add(url);
									}
						    	   ((HashMap)transactionURLMap.get(pageName)).put("headerFlag", true); 
						        }else{
						        	ArrayList<String> dnm = new ArrayList<String>();
						        	dnm.add(url);
						        	HashMap transData = new HashMap();
					            	transData.put("urlList" , dnm);
					            	transData.put("dumpList", (new ArrayList<String>()));
					            	transData.put("urlIdList", (new ArrayList<String>()));
					            	transData.put("headerFlag", true);
					            	transactionURLMap.put(pageName, transData);
						        }
					        }
							// At most one match is recorded per page.
							break;
						}
						lineNo++;
					}
				}
				br.close();
			}
			Log.debugLogAlways(className, "searchHeadersByPageId", "", "","return pageList --" + searchResultPageId);
			return searchResultPageId;
		} catch(Exception e){
			e.printStackTrace();
		}
		return new ArrayList<Integer>();
	}
	public static void main (String [] args) {
		
		ScriptFlowUtils scriptFlowUtils = new ScriptFlowUtils();
		logForTool = true;
		scriptFlowUtils.parseOption(args);
		
		scriptFlowUtils.listOutput();
		
	}
	
	public String getAbsoluteScriptPath(){
		// scriptFlowData must already exist, which -w, -s or -t ensure.
		debugLog(className, "getAbsoluteScriptPath", "", "", "Method called for WorkspaceProfilePath= "+scriptFlowData.getWorkspaceProfilePath()+",RelativeScriptPath= "+scriptFlowData.getRelativeScriptPath());
		return TestAssetUtility.getAbsoluteFilePath(scriptFlowData.getWorkspaceProfilePath(), scriptFlowData.getRelativeScriptPath());
	}
	
	public String getDefaultRunlogic() {
		
		if(scriptFlowData.getDefaultRunlogicName() == null){
			/* Calling getScriptType() method to set 
			 * Default Runlogic name in ScriptFlowUtils object. 
			 */
			getScriptType();
		}
		return scriptFlowData.getDefaultRunlogicName();
	}

	/**
	 * Returns null when the runlogic directory is absent. Otherwise returns base names of
	 * non-hidden .c, .java and .js files, matched case-insensitively, in listFiles order.
	 */
	public Vector<String> getRunlogicList() {
		
		Vector<String> rlList = new Vector<String>();
		String scriptPath = "";
		// An empty or null project name (the -t case) means the script name is used directly as
		// the path.
		if (scriptFlowData.getProjName() !=null && !scriptFlowData.getProjName().equals("")) {
			scriptPath = getAbsoluteScriptPath();
		} else {
			scriptPath = scriptFlowData.getScriptName();
		}
		Log.debugLog("ScriptFlowUtils", "getRunlogicList", "", "", "script path :" + scriptPath);
		String runlogicPath = scriptPath + "/" + "runlogic";
		File runlogicDir = new File(runlogicPath);
		
		if (!runlogicDir.exists()) {
			return null;
		}
		
		File [] rlFiles = runlogicDir.listFiles(new FilenameFilter() {
			public boolean accept(File dir, String fileName) {
				if (!fileName.startsWith(".") && (fileName.toLowerCase().endsWith(".c") ||
														fileName.toLowerCase().endsWith(".java")||
														fileName.toLowerCase().endsWith(".js") ) ) 
					return true;
				return false;
			};
		});		
		
		for (File rlFile : rlFiles) {
			String rlName = rlFile.getName();
			// Only the last extension is removed: "main.flow.c" gives "main.flow".
			rlName = rlName.substring(0, rlName.lastIndexOf("."));
			rlList.add(rlName);
		}
		
		return rlList;
	}

	/**
	 * Returns trimmed lines, skipping blank and '#' lines. Returns null when the file is missing
	 * or on any error. A missing file also gets its parent directory created, one level only.
	 */
	public static Vector readFileInVector(String file_path_and_name) {
		Log.debugLog(className, "readFileInVector", "", "", "Method called. File Name = " +file_path_and_name );
		try {
			FileInputStream fin;
			BufferedReader br;
			String	strline;
			Vector<String> vec=new Vector<String>();
			File file = new File(file_path_and_name);
			if (!file.exists()) {
				Log.debugLog(className, "readFileInVector", "", "", "File "+ file_path_and_name + " does not exist.");
				// A path with no '/' makes substring throw, which the catch turns into null.
				String dir_path=file_path_and_name.substring(0, file_path_and_name.lastIndexOf("/"));
				File fdir = new File(dir_path);
				if (!fdir.exists()) {
					boolean rc = fdir.mkdir();
					if(rc)
						Log.debugLog(className, "readFileInVector", "", "", "dir " + dir_path+ " created.");
				}
				return null;
			}
			fin = new FileInputStream(file_path_and_name);
			br = new BufferedReader(new InputStreamReader(fin));
			while ((strline = br.readLine()) != null) {
				strline = strline.trim();
				if(strline.length() == 0)
					continue;
				if(strline.startsWith("#"))
					continue;
				Log.debugLog(className, "readFileInVector", "", "", "Adding line in vector. Line = " +strline);
				vec.add(strline);
			}
			br.close();
			fin.close();
			return vec;
		} catch (Exception e) {
			Log.stackTraceLog(className, "readFileInVector", "", "", "Exception - ", e);
			return null;
		}
	}
	
	/**
	 * Skips '//' comments, blank lines and nsl_web_find lines. Returns null if reading fails.
	 */
	private Object[][] getParameterList() {
        ArrayList<String> allParamList = new ArrayList<String>();
		HashMap<String,String> nslParamMap = createParameterMap();
		FileInputStream fin = null;
		BufferedReader br = null;
        try
        {	File f=null;
        	f = getFilePath();
            String strline;
            fin = new FileInputStream(f);
            br = new BufferedReader(new InputStreamReader(fin));
            String title[] = null;
            while((strline = br.readLine()) != null){
            	strline=strline.trim();
            	if(strline.startsWith("//") || strline.equals("") || strline.startsWith("nsl_web_find") || strline.equals(""))
                continue;
            	allParamList.add(strline.trim());
            }
            return getArrayForAllParamType(allParamList, nslParamMap);

        }
        catch(Exception e)
        {
              e.printStackTrace();
        }
        finally{
        	try{
        	if(fin != null)
        		fin.close();
        	if(br != null)
        		br.close();
        	}catch(Exception e){
        		
        	}
        }
        return null;
  	}
	
	/**
	 * Keys use spaces where declarations use underscores; lookups replace '_' with ' ' or take the
	 * first word before '_'.
	 */
	private HashMap<String,String> createParameterMap(){
		HashMap<String,String> nlsParam = new HashMap<String,String> ();
		
		nlsParam.put("static", "File");
		nlsParam.put("search", "Search");
		nlsParam.put("declare", "Declare");
		nlsParam.put("xml", "XML");
		nlsParam.put("index", "Index File");
		nlsParam.put("date", "DateTime");
		nlsParam.put("random string", "Random String");
		nlsParam.put("random number", "Random Number");
		nlsParam.put("unique", "Unique Number");
		nlsParam.put("declare array", "Declare Array");
		nlsParam.put("json", "Json");
		nlsParam.put("unique range", "Unique Range");
		nlsParam.put("sql", "SQL");

		return nlsParam;
	}
	
	/**
	 * Builds one row per input line: [0] is an unchecked Boolean, [1] the name or column, [2] the
	 * type label, [3] the remainder of the argument list. A skipped line leaves its row null, so
	 * the row count always equals the input size.
	 */
	private static Object[][] getArrayForAllParamType(ArrayList allParamList, HashMap nslParamMap){
		try{
		Object [][] paramArr =  new Object [allParamList.size()][4];	
		
		// A line lacking '(', ',' or ')' where a branch expects one makes substring throw. The
		// catch below then returns an empty array for the whole input, not just that row.
		for(int i = 0; i< allParamList.size(); i++){
			String param = allParamList.get(i).toString().trim();
			if(param.isEmpty())
				continue;
			paramArr[i][0] = new Boolean(false);
			
			if(param.startsWith("nsl_random_number_var") || param.startsWith("nsl_random_string_var")){
				
				// Example: "nsl_random_number_var(n, MIN=1)" gives name "n". The type
				// "random_number" becomes "random number", which maps to "Random Number". Column 3
				// is " MIN=1", keeping its leading space.
				paramArr[i][1] = param.substring(param.indexOf("(")+1,param.indexOf(","));
				String paramName = param.substring(param.indexOf("_")+1, param.indexOf("(")); //random_number_var or random_string_var
				String paramType = paramName.substring(0, paramName.lastIndexOf("_"));
				paramArr[i][2] = nslParamMap.get(paramType.replace("_", " "));
				paramArr[i][3] = param.substring(param.indexOf(",")+1,param.indexOf(")"));
				
			}else if(param.startsWith("nsl_static_var") || param.startsWith("nsl_index_file_var")){
				
				// The value runs from after '(' to two characters before the first space, dropping
				// the character just before that space. Example: "nsl_static_var(a,b, FILE=x)"
				// gives "a,b", which is then rejoined below as "a, b", and column 3 becomes
				// "FILE=x".
				String val = param.substring(param.indexOf("(") + 1, param.indexOf(" ") -1);
					if(param.startsWith("nsl_static_var")) {
					String[] valueArr = val.split(",");
					val = valueArr[0];
					for(int j = 1; j<valueArr.length; j++) {
						val  = val +", "+ valueArr[j]; 
					}
				}
				paramArr[i][1] = val;
				String paramName = param.substring(param.indexOf("_")+1, param.indexOf("("));
				// "static_var" gives "static", which maps to File; "index_file_var" gives "index",
				// which maps to Index File.
				paramArr[i][2] = nslParamMap.get(paramName.substring(0, paramName.indexOf("_")));
				paramArr[i][3] = param.substring(param.indexOf(" ")+1,param.indexOf(")"));
				
				/*
				 * Portion for 'nsl_decl_var()' option
				 */
			}else if(param.startsWith("nsl_decl_var")){
				// Without a comma the whole argument up to the last ')' is the name, and column 3
				// is "-".
				paramArr[i][1] = (param.indexOf(",") != -1) ? param.substring(param.indexOf("(")+1,param.indexOf(",")) : param.substring(param.indexOf("(")+1,param.lastIndexOf(")"));
				paramArr[i][2] = "Scratch";
				paramArr[i][3] = (param.indexOf(",") != -1) ? param.substring(param.indexOf(",")+1,param.lastIndexOf(")")) : "-";
				
			}else if(param.startsWith("nsl_search_var")){
				paramArr[i][1] = param.substring(param.indexOf("(")+1,param.indexOf(","));
				paramArr[i][2] = "Search";
				paramArr[i][3] = param.substring(param.indexOf(" ")+1,param.indexOf(")"));
			}else if(param.startsWith("nsl_xml_var")){
				paramArr[i][1] = param.substring(param.indexOf("(")+1,param.indexOf(","));
				paramArr[i][2] = "XML";
				paramArr[i][3] = param.substring(param.indexOf(" ")+1,param.indexOf(")"));
				
			}else if(param.startsWith("nsl_date_var")){
				paramArr[i][1] = param.substring(param.indexOf("(")+1,param.indexOf(","));
				paramArr[i][2] = "Date Time";
				paramArr[i][3] = param.substring(param.indexOf(" ")+1,param.indexOf(")"));
			
			}else if(param.startsWith("nsl_unique_number_var")){
				paramArr[i][1] = param.substring(param.indexOf("(")+1,param.indexOf(","));
				paramArr[i][2] = "Unique Number";
				paramArr[i][3] = param.substring(param.indexOf(" ")+1,param.indexOf(")"));
				
			}else if(param.startsWith("nsl_decl_array")){
				String col = param.substring(param.indexOf("(")+1,param.indexOf(","));
				paramArr[i][1] = col;
				paramArr[i][2] = "Scratch Array";
				paramArr[i][3] = param.substring(param.indexOf(",")+1,param.indexOf(")"));
			
			}else if(param.startsWith("nsl_json_var")){
				String obj_json = param.substring(param.indexOf("(")+1,param.indexOf(","));
				paramArr[i][1] = obj_json;
				paramArr[i][2] = "Json";
				String obj_path=param.substring(param.indexOf(",")+1,param.indexOf(")"));
				// A leading "root." is dropped from the OBJECT_PATH value: OBJECT_PATH="root.a.b"
				// becomes OBJECT_PATH="a.b".
				obj_path = obj_path.replace("OBJECT_PATH=\"root.", "OBJECT_PATH=\"");
				paramArr[i][3] = obj_path;
			}else if(param.startsWith("nsl_unique_range_var")){
				String unique_range = param.substring(param.indexOf("(")+1,param.indexOf(","));
				paramArr[i][1] = unique_range;
				paramArr[i][2] = "Unique Range";
				paramArr[i][3] = param.substring(param.indexOf(",")+1,param.indexOf(")"));
			
			}else if(param.startsWith("nsl_sql_var")){
				// Same slicing as static: the value stops two characters before the first space,
				// then its commas are rejoined with ", ".
				String col = param.substring(param.indexOf("(")+1,param.indexOf(" ")-1);
				String[] valueArr = col.split(",");
				col = valueArr[0];
				for(int j = 1; j<valueArr.length; j++) {
					col  = col +", "+ valueArr[j]; 
				}
				paramArr[i][1] = col;
				String paramName = param.substring(param.indexOf("_")+1, param.indexOf("("));
				paramArr[i][2] = "Dataset using Query";
				paramArr[i][3] = param.substring(param.indexOf(" ")+1,param.indexOf(")"));

			}else if(param.startsWith("nsl_web_find") || param.startsWith(""))
				continue;
			
			else{
				paramArr[i][1] = param.substring(param.indexOf("(")+1,param.indexOf(","));
				String paramName = param.substring(param.indexOf("_")+1, param.indexOf("("));
				paramArr[i][2] = nslParamMap.get(paramName.substring(0, paramName.indexOf("_")));
				paramArr[i][3] = param.substring(param.indexOf(",")+1,param.indexOf(")"));
			}
			
		}
		

		
		return paramArr;
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return new Object[0][4];
	}
}
