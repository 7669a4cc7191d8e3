/*
 * Renames one or more pages inside a script from the command line, keeping the script's flow
 * files, dump index files, registration spec, tree-path files, URL info and page HTML consistent
 * with each other. main calls parseOption, which reads -s, -w, -p, -n and -D, resolves the
 * script's absolute path and exits if it is missing. It then calls isValidArgs, which creates
 * ScriptFlowUtils and maps each old page's position to its flow name in hashFlow. Finally it calls
 * createBakFileName and modifyFiles. hashFlow, FLOW_BAK, INDEX_BAK and both page-name vectors are
 * indexed by that same position. Backups are taken before any rewrite, and a failing step calls
 * rollback, which restores them and ends the process.
 */
package pac1.Bean;

import gnu.getopt.Getopt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

public class ChangePageName {
  /**
   * Passed as the first debugLog argument and as the program name given to Getopt.
   */
  private String className = "ChangePageName";
  private String scriptName = "";
  private String projName = "";
  private String subProjName = "";
  /**
   * debugLog prints only while this is "on", which the -D option sets.
   */
  private String debugFlag = "off";	// FOR DEBUG LOG
  private String ProSubScriptName;
  private String ScriptNameWithPath;
  private String workspaceProfilePath = "";
  /**
   * Part of every backup file name built in createBakFileName.
   */
  private String userName = "netstorm";
  /**
   * Paired with vecNewPageName by position: entry i of the old list is renamed to entry i of the
   * new list.
   */
  private Vector<String> vecOldPageName = new Vector<String>();
  private Vector<String> vecNewPageName = new Vector<String>();
  /**
   * Keys are Integer positions into vecOldPageName; values are the flow name returned by
   * getFlowNameByPage, filled in isValidArgs.
   */
  private HashMap hashFlow = new HashMap();
  StringBuffer errMsg = new StringBuffer();

  /**
   * FLOW_BAK and INDEX_BAK hold relative backup names, appended to ScriptNameWithPath, at the same
   * positions as hashFlow.
   */
  private Vector<String> FLOW_BAK = new Vector<String>();
  private Vector<String> INDEX_BAK = new Vector<String>();

  /**
   * Stays null until isValidArgs runs, so every method that reads the script type or writes files
   * through it must come after that call.
   */
  private ScriptFlowUtils scriptFlowUtils = null;

  ChangePageName() {
	// Load Config file
	Config.loadConfigFile();
	Config.logFilePrefix = "nsu_change_page_name";
  }

  /**
   * Splits on "/" and keeps tokens 0, 1 and 3, skipping token 2; "Proj/Sub/Scripts/Login" gives
   * project "Proj", subproject "Sub", script "Login". Fewer than four tokens throws, which
   * parseOption's catch turns into an error exit.
   */
  public void extractScriptProjectSubProject(String scriptPath) {
	debugLog(className, "ectractScriptProjectSubProject", "", "", "Method Starts = ");
	String[] tokens = scriptPath.split("/");
	projName = tokens[0];
	subProjName = tokens[1];
	scriptName = tokens[3];
  }

  //This function is to print the debuging information
  public void debugLog(String className, String methodName, String scriptFlowName, String flowType, String message) {
	// Show debug messages only if debug flag on.
	if (!debugFlag.equals("on"))
	  return;
	// The scriptFlowName and flowType arguments are not printed.
	System.out.println(getDateTime() + "|" + className + "|" + methodName + "|" + message);
  }

  // This function is to get the date and time.
  private String getDateTime() {
	Calendar cal = Calendar.getInstance();
	// Calendar.MONTH is zero-based, hence the +1; HOUR is the 12-hour field and nothing is
	// zero-padded, so 7 March 2:05:09 prints as "3/7 2:5:9".
	return (cal.get(cal.MONTH) + 1) + "/" + cal.get(cal.DATE) + " " + cal.get(cal.HOUR) + ":" + cal.get(cal.MINUTE) + ":" + cal.get(cal.SECOND);
  }

  // This function is to get the option argument.
  private String getAndCheckOptArg(boolean optUsageFlag, int optName, Getopt gopt) {
	debugLog(className, "getAndCheckOptArg", "", "", "Method called. opt = " + optName);
	if (optUsageFlag) // optUsageFlag is true means already processing done
	  usage("Duplicate " + (char)optName + " option.");
	String arg = gopt.getOptarg();
	if (arg == null || arg.startsWith("-")) // It can not start with "-"
	  usage("Invalid option argument - " + arg + ", for option " + (char)optName);
	debugLog(className, "getAndCheckOptArg", "", "", "Argument for option " + optName + " is " + arg); // Debug.
	return arg.trim();	// Sending option argument after removing spaces.
  }

  public boolean parseOption(String args[]) {
	debugLog(className, "parseOption", "", "", "Method Start.");
	try {
	  boolean scriptUsed = false;
	  boolean oldPageNameUsed = false;
	  boolean newPageNameUsed = false;
	  boolean profileUsed = false;
	  // s, w, p and n each require an argument; D takes none.
	  Getopt g = new Getopt(className, args, "s:w:p:n:D");
	  int opt;
	  String tempArray[] = null;
	  while ((opt = g.getopt()) != -1) {
		switch (opt) {
		  case 's':	// scriptName with project/sub project eg: /ProjectName/SubProjectName/Scripts/ScriptName
			ProSubScriptName = getAndCheckOptArg(scriptUsed, opt, g);
			scriptUsed = true;
			break;

		  case 'w':
			workspaceProfilePath = getAndCheckOptArg(profileUsed, opt, g);
			profileUsed = true;
			break;

		  case 'p':	// may be given more than once
			// Comma lists and repeated options both append in order, so "-p A,B -p C" yields old
			// names A, B, C.
			tempArray = getAndCheckOptArg(false, opt, g).split(",");
			for (int i = 0; i < tempArray.length; i++)
			  vecOldPageName.add(tempArray[i]);
			oldPageNameUsed = true;
			break;

		  case 'n':	// may be given more than once
			tempArray = getAndCheckOptArg(false, opt, g).split(",");
			for (int i = 0; i < tempArray.length; i++)
			  vecNewPageName.add(tempArray[i]);
			newPageNameUsed = true;
			break;

		  case 'D':
			debugFlag = "on";
			debugLog(className, "parseOption", "", "", "Setting the debug on");
			break;

		  // usage exits the process, so this case never falls through to default.
		  case '?':
			debugLog(className, "parseOption", "", "", "Unknown argument");
			usage("Unknown argument");
		  default:
			break;
		}
	  }
	  // All four flags are plain booleans, so the single "|" gives the same result as "||".
	  if (!scriptUsed | !oldPageNameUsed || !newPageNameUsed || !profileUsed) {
		usage("Mandatory option is missing");
	  }

      /*
      * Final Project name, Subproject name and scriptName from scriptName
      * which cotains projectp name, subproject name and script name.
      **/
      extractScriptProjectSubProject(ProSubScriptName);

	  //added to get Absolute Path for script.
      ScriptNameWithPath = TestAssetUtility.getAbsoluteFilePath(workspaceProfilePath,ProSubScriptName);

      //check that the script exists
      validateProjSubScriptName(ScriptNameWithPath);
	  // Reaching this line means the script directory exists, because validateProjSubScriptName
	  // exits otherwise.
	  return true;

    } catch (Exception e) {
	  e.printStackTrace();
	  debugLog(className, "parseOption", "", "", "Exception in parsing argument: " + e);
	  // showError exits with -1, so the false return below is not reached after an exception.
	  showError("Exception in parsing argument.");
    }
    return false;
  }

  /**
   * Deletes each flow and index backup pair by position. File.delete returns false instead of
   * throwing when a file is absent, and the result is ignored. Only rollback calls this.
   */
  public boolean delBakFile() {
	debugLog(className, "delBakFile", "", "", "Method called.");
	try {
	  for (int i=0; i < FLOW_BAK.size(); i++) {
		String flowBak = FLOW_BAK.get(i);
		String indexBak = INDEX_BAK.get(i);
		File flowBakFile = new File(ScriptNameWithPath + flowBak);
		File indexBakFile = new File(ScriptNameWithPath + indexBak);
		flowBakFile.delete();
		indexBakFile.delete();
	  }
	  return true;
	} catch (Exception e) {
	  return false;
	}
  }

  /**
   * The existence check uses the ScriptNameWithPath field; the argument appears only in debug
   * output. A missing script ends the process with -1 without printing a message.
   */
  public void validateProjSubScriptName(String scriptWithProjName) {
    debugLog(className, "validateProjSubScriptName", "", "", "Method Starts. scriptWithProjName = " + scriptWithProjName);
	try {
	  // Validate Script
	  File file = new File(ScriptNameWithPath);
	  boolean isScriptExists = file.exists();
	  if (!isScriptExists) { // Script does not exist
		System.exit(-1);
	  }
	} catch (Exception ex) {
	  debugLog(className, "validateProjSubScriptName", "", "", "Exception in isValidProjectSubProjectName scriptWithProjName = " + scriptWithProjName);
	}
  }

  private void showError(String message) {
	System.err.println(message);
	System.exit(-1);
  }

  /**
   * Cuts at the last dot: "Login.c" becomes "Login", "a.b.c" becomes "a.b", and a name with no dot
   * is returned unchanged.
   */
  private String getFileNameWithoutExtention(String flowName){
	int indexOfDot = flowName.lastIndexOf(".");
	if(indexOfDot == -1) {
		return flowName;
	}else{
		return flowName.substring(0,indexOfDot);
	}
  }

  /**
   * Regenerates the page HTML under dump/<flow> for the script named by the last path segment of
   * the -s value. A write that reports failure is only logged and still returns 0; only an
   * exception returns -1, which modifyFiles turns into a rollback.
   */
  public int modifyPagesListFile(String oldPN, String newPN, String flowName){
	debugLog(className, "modifyPagesListFile", "", "", "path "+ ScriptNameWithPath +
		"dump/ flowName " + getFileNameWithoutExtention(flowName) +" scriptName " +ProSubScriptName.substring(ProSubScriptName.lastIndexOf("/")+1));

	try{

		ScriptPagesHtml spHtml = new ScriptPagesHtml(ScriptNameWithPath+"dump/"+getFileNameWithoutExtention(flowName), ProSubScriptName.substring(ProSubScriptName.lastIndexOf("/")+1));

		// A Snapshots folder under the flow's dump directory selects the browser-page writer;
		// without it the plain page writer is used.
		if(!(new File(ScriptNameWithPath+"dump"+File.separator+getFileNameWithoutExtention(flowName)+File.separator+"Snapshots").exists())){
			if(!spHtml.writeDataToPage()){
				debugLog(className, "modifyPagesListFile", "", "", "dump/Page.html file can not be created");
			}
		}
		else{
			if(!spHtml.writeDataToNsBrowserPage()){
				debugLog(className, "modifyPagesListFile", "", "", "dump/Page.html file can not be created");
			}
	    }
		return 0;
	  }

	  catch(Exception e){
		System.out.println("Error in modifying pagesList.html file");
		System.out.println(e);
		return -1;
      }
  }

  /**
   * For each position, copies the flow file and its dump/<flow>/index to the FLOW_BAK and
   * INDEX_BAK names. Failed copies are only logged, and an exception exits with -1, so the method
   * only ever returns true.
   */
  public boolean createBakFiles() {
	debugLog(className, "creBakFiles", "", "", "Method called. Script Name = " + scriptName);
	String flowName = "";
	try {
	  for (int i=0; i < hashFlow.size(); i++) {
		flowName = (String)hashFlow.get(i);
                // Adds the lowercased script-type extension when it is absent; with type "C", flow
                // "flow1" becomes "flow1.c".
                if(!flowName.contains("."+scriptFlowUtils.getScriptType().toLowerCase())){
                        flowName += "."+scriptFlowUtils.getScriptType().toLowerCase();
                }
		String flowBak = FLOW_BAK.get(i);
		String indexBak = INDEX_BAK.get(i);
		if (!rptUtilsBean.copyToFile(ScriptNameWithPath+flowName, ScriptNameWithPath+flowBak)) {
		  debugLog(className, "creBakFiles", "", "", "Error in creating .flow.c.bak file");
		}
		if (!rptUtilsBean.copyToFile(ScriptNameWithPath+"dump/"+getFileNameWithoutExtention(flowName)+"/index", ScriptNameWithPath+indexBak)) {
		  debugLog(className, "creBakFiles", "", "", "Error in creating .index.bak file");
		}
	  }
	  return true;
	} catch (Exception e) {
	  System.out.println("Error: Creating Backup Files");
	  System.exit(-1);
	}
	return false;
  }

  /**
   * For each page position, the steps run in order: flow file, dump index, registrations.spec,
   * tree paths, URL info, page HTML. A non-zero result calls rollback, which exits, so later steps
   * and pages are skipped. The index i is bounded by hashFlow's size, and isValidArgs has already
   * made both name lists that long.
   */
  public void modifyFiles() throws IOException {
	debugLog(className, "modifyFiles", "", "", "Method called.");
	int numExitVal;
	try {
	  if (!createBakFiles())
		System.exit(-1);
	  String fileName = "";

	  Vector<String> runlogicList = null;
	  for (int i=0; i < hashFlow.size(); i++) {

	   // Returns -1 when the flow file does not exist.
	   if((numExitVal = replacePageName(vecOldPageName.get(i).toString(), vecNewPageName.get(i).toString(), hashFlow.get(i).toString())) != 0) {
	    rollback(numExitVal);
	   }

	   // Returns 0 whenever it completes, including when the index file is missing.
	   if((numExitVal = replacePageNameInIndex(vecOldPageName.get(i).toString(), vecNewPageName.get(i).toString(), hashFlow.get(i).toString())) != 0) {
	    rollback(numExitVal);
	   }
	   fileName = "registrations.spec";
	   // A missing registrations.spec returns -1, which rolls back and exits with -1.
	   if((numExitVal = replacePageNameInRegistrationSpec(vecOldPageName.get(i).toString(), vecNewPageName.get(i).toString(), fileName)) != 0)
     	    rollback(numExitVal);

	   ScriptPageUtility spu = new ScriptPageUtility(debugFlag);
	   runlogicList = scriptFlowUtils.getRunlogicList();
	   // With runlogic entries, each one has its own runlogic/.<name>.tree.path; otherwise a
	   // single .tree.path in the script directory is updated.
	   if (runlogicList != null && runlogicList.size() >= 1){
		   for(int j = 0; j < runlogicList.size(); j++){
			 spu.changeTreePathForSplit(vecOldPageName.get(i).toString(), ScriptNameWithPath +"runlogic/." + runlogicList.elementAt(j) + ".tree.path", vecNewPageName.get(i).toString());
			 spu.changeTreePathInMergeAndDelete(vecOldPageName.get(i).toString(), ScriptNameWithPath +"runlogic/." + runlogicList.elementAt(j) + ".tree.path");
		   }
	   }else{
		 spu.changeTreePathForSplit(vecOldPageName.get(i).toString(), ScriptNameWithPath +".tree.path", vecNewPageName.get(i).toString());
		 spu.changeTreePathInMergeAndDelete(vecOldPageName.get(i).toString(), ScriptNameWithPath +".tree.path");
	   }

	   // Changing pageName in UrlInfo.list file
		Vector pageList = new Vector();
		Vector NewPageList = new Vector();
		pageList.add(vecOldPageName.get(i));
		NewPageList.add(vecNewPageName.get(i));
		//Calling Utils to rename page
		if((ScriptUrlBean.renamePage((hashFlow.get(i).toString()),ScriptNameWithPath, pageList, NewPageList)).equalsIgnoreCase("Success")){
		  System.out.println("Updating UrlInfo.list file in dump file is successful for page = " + vecOldPageName.get(i));
		}else{
		  System.out.println("Warning: Error in updaing UrlInfo.list file in dump file ");
		}

	   // Regenerate the page html in dump
	   if((numExitVal = modifyPagesListFile(vecOldPageName.get(i).toString(), vecNewPageName.get(i).toString(), hashFlow.get(i).toString())) != 0)
   		 rollback(numExitVal);
	  }
	  System.out.println("Change Page Name done Successfully.");
	  // Exits with success even while the backup files remain on disk.
	  System.exit(0);

	} catch (Exception e) {
	  System.out.println("Error: modifying the files");
	  // Any exception from the steps above restores the backups and exits with -1.
	  rollback(-1);
	}
  }

  /**
   * Copies each flow and index backup back over its original, deletes the backups, then exits with
   * numExitVal. Only the flow and dump index files are restored this way; the other rewritten
   * files keep their changes.
   */
  public void rollback(int numExitVal) {
	debugLog(className, "rollback", "", "", "Method called. Script Name = " + scriptName + ", numExitVal = " + numExitVal);
	String flowName = "";
	try {
	  for (int i=0; i < hashFlow.size(); i++) {
		flowName = (String)hashFlow.get(i);
                if(!flowName.contains("."+scriptFlowUtils.getScriptType().toLowerCase())){
                          flowName += "."+scriptFlowUtils.getScriptType().toLowerCase();
                }
		String flowBak = FLOW_BAK.get(i);
		String indexBak = INDEX_BAK.get(i);
		rptUtilsBean.copyToFile(ScriptNameWithPath+flowBak, ScriptNameWithPath+flowName);
		rptUtilsBean.copyToFile(ScriptNameWithPath+indexBak, ScriptNameWithPath+"dump/"+getFileNameWithoutExtention(flowName)+"/index");
	  }
	  delBakFile();
	  System.exit(numExitVal);

	} catch (Exception e) {
	  System.out.println("Error in Rollback");
	  System.exit(-1);
	}
  }

  /**
   * With userName "netstorm" and flow "flow1", this produces ".netstorm.flow1.flow.bak" and
   * ".netstorm.flow1.index.bak". Positions that share a flow get the same names. It must run after
   * isValidArgs and before createBakFiles.
   */
  public void createBakFileName() {
	debugLog(className, "createBakFileName", "", "", "Method called. Script Name = " + scriptName);
	String flowName = "";
	for (int i=0; i < hashFlow.size(); i++) {
	  flowName = (String)hashFlow.get(i);
	  FLOW_BAK.add("." + userName + "." + flowName + ".flow.bak");
	  INDEX_BAK.add("." + userName + "." + flowName + "." + "index.bak");
	}
  }

  public int replacePageNameInIndex(String oldPageName, String newPageName, String fileName) throws IOException {
    debugLog(className, "replacePageNameInIndex", "", "", "Method called. Script Name = " + scriptName);
    if(!fileName.contains(".c")){
		fileName += ".c";
    }
    Vector<String> fileContent = new Vector<String>();
    String line;
    boolean nextLine = false;
	int counter = 1;
    // Built from the flow name with ".c" appended if absent, then stripped of its extension, so
    // "flow1" resolves to dump/flow1/index.
    File file = new File(ScriptNameWithPath+"dump/"+getFileNameWithoutExtention(fileName)+"/index");
    if (!file.exists()) {
      System.out.println("Index file - does not exist");
      return 0;
    }
    BufferedReader in = new BufferedReader(new FileReader(file));
    while((line=in.readLine()) != null) {
	  //1,value=PAS,
	  if (line.trim().startsWith(counter+","+oldPageName+",")) {
		try {
		  nextLine = true;
		  fileContent.add(line.replaceFirst(oldPageName, newPageName));
		} catch (Exception e) {
		  System.out.println("Error: Cannot Change page names");
		}
	  } else if (nextLine) {
		fileContent.add("\n"+line+"\n");
		nextLine = false;
	  } else {
		fileContent.add(line+"\n");
	  }

	  counter++;
	}
	in.close();
	scriptFlowUtils.writeToFile(fileContent, ScriptNameWithPath, "dump/"+getFileNameWithoutExtention(fileName)+"/index");
	return 0;
  }

  private int replacePageName(String oldPageName, String newPageName, String fileName) throws IOException {
	ScriptFlowData scriptFlowData = new ScriptFlowData();
    debugLog(className, "replacePageName", "", "", "Method called. Script Name = " + scriptName);
	if(!fileName.contains("."+scriptFlowUtils.getScriptType().toLowerCase())){
		fileName += "."+scriptFlowUtils.getScriptType().toLowerCase();
	}

	Vector<String> fileContent = new Vector<String>();
	String line;
    boolean nextLine = false;

    File file = new File(ScriptNameWithPath+fileName);
	if (!file.exists())
	  return -1;
	BufferedReader in = new BufferedReader(new FileReader(file));
	String temp = "";
	String api[];

  // Supplies the other API names whose first argument may be a quoted page name.
  api = scriptFlowData.getNsApiList();
	while((line=in.readLine()) !=null){
	  //ns_start_transaction( "Index"...)
	  temp = line.trim();
	  if (temp.trim().contains("ns_start_transaction(\""+oldPageName+"\"") || temp.trim().contains("ns_start_transaction (\""+oldPageName+"\"") ||
		  temp.trim().contains("ns_end_transaction(\""+oldPageName+"\"") || temp.trim().contains("ns_end_transaction (\""+oldPageName+"\"")) {
		// Transaction start and end calls are matched with or without a space before the
		// parenthesis; the first quoted occurrence is replaced, so ns_start_transaction("Login"
		// becomes ns_start_transaction("SignIn". oldPageName is used as a regular expression here.
		fileContent.add(line.replaceFirst("\""+oldPageName+"\"", "\""+newPageName+"\"")+"\n");
		continue;
	   }
	  //ns_page_think_time(, OLD_PAGE_NAME)
	  //ns_page_think_time (, "OLD_PAGE_NAME");
	  //ns_page_think_time(, strdup("OLD_PAGE_NAME")
	  for(int j=0; j < api.length; j++){
		// The first API whose call starts with the quoted old name rewrites the line and stops the
		// scan.
		if((temp.trim().contains(api[j]+" (\""+oldPageName+"\"") || temp.trim().contains(api[j]+"(\""+oldPageName+"\""))) {
		  fileContent.add(line.replaceFirst("\""+oldPageName+"\"", "\""+newPageName+"\"")+"\n");
		  break;
		} else {
		  // A line that matches no API is written once, when the last API has been checked.
		  if (j+1 == api.length) {
			if (nextLine) {
			  fileContent.add("\n"+line+"\n");
			  nextLine = false;
			  break;
			} else fileContent.add(line+"\n");continue;
		  }
		}
	  }
	}
	in.close();
	scriptFlowUtils.writeToFile(fileContent, ScriptNameWithPath, fileName);
	return 0;
  }

  /**
   * Only lines starting with nsl_search_var(, nsl_xml_var(, nsl_web_find( or nsl_json_var( and
   * containing "PAGE=old," are changed; every other line is copied unchanged. A missing file
   * returns -1.
   */
  private int replacePageNameInRegistrationSpec(String oldPageName, String newPageName, String fileName) throws IOException {
	debugLog(className, "replacePageNameInRegistrationSpec", "", "", "Method called. Script Name = " + scriptName);
	Vector<String> fileContent = new Vector<String>();
	String line;
    File file = new File(ScriptNameWithPath+fileName);
	if (!file.exists())
	  return -1;
	BufferedReader in = new BufferedReader(new FileReader(file));
	String temp = "";
	while((line=in.readLine()) !=null) {
	  if(line.startsWith("nsl_search_var(") || line.startsWith("nsl_xml_var(") || line.startsWith("nsl_web_find(") || line.startsWith("nsl_json_var(")) {
		if (line.contains("PAGE="+oldPageName+",")) {
		  debugLog(className, "replacePageNameInRegistrationSpec", "", "", "The old page name and new page name = " + oldPageName + " , " + newPageName);
		  // \b requires a word boundary after the old name, so with old name "Home", "PAGE=Home,"
		  // is replaced but "PAGE=Home2" is not.
		  line = line.replaceAll("PAGE="+oldPageName+"\\b", "PAGE="+newPageName);
		  fileContent.add(line+"\n");
		} else {
		  fileContent.add(line+"\n");
		}
		continue;
	  } else {
		fileContent.add(line+"\n");
		continue;
	  }
	}
	in.close();
    scriptFlowUtils.writeToFile(fileContent, ScriptNameWithPath, fileName);
	return 0;
  }

  /**
   * Creates scriptFlowUtils, which the later steps need, and fills hashFlow. It then checks, in
   * order: each mapped flow file exists, the two name lists have equal counts, every old page is
   * among all pages, and no new page already is. The first failure prints a message and returns
   * false.
   */
  private boolean isValidArgs() {
	scriptFlowUtils = new ScriptFlowUtils(workspaceProfilePath, projName, subProjName, scriptName, errMsg);
    String scriptType = scriptFlowUtils.getScriptType();

	debugLog(className, "isValidArgs", "", "", "Method called. ");
	String flowName = "";
	String pageName = "";
	Vector allPage = new Vector();
	boolean found=false;

	//Added method in scriptFlowUtils to get all the pages.
	allPage = scriptFlowUtils.getAllPageList();

	for(int k=0;  k <  vecOldPageName.size(); k++){
	  pageName = vecOldPageName.get(k);
	  // Keys are the autoboxed position k, matching the int lookups made elsewhere.
	  hashFlow.put(k, scriptFlowUtils.getFlowNameByPage(pageName));
	}

	if(vecOldPageName.size() != 0){
	  flowName = "";
	  for (int i = 0; i < vecOldPageName.size(); i++) {
		flowName = (String)hashFlow.get(i);
		// The flow file is looked up as <script>/<flow>.<lowercased type>.
		File check = new File(ScriptNameWithPath+"/"+flowName+"."+scriptType.toLowerCase());
                if (!(check.exists())){
		  debugLog(className, "isValidArgs", "", "Method called. ", "Flow does Not Exist for given page name");
		  System.out.println("Flow does Not Exist for given page name");
		  return false;
		}
	  }
	}

	if(vecOldPageName.size() != 0){
	    if (vecOldPageName.size() != vecNewPageName.size()) {
		  System.out.println("Number of old page(s) and new page(s) must be equal.");
		  return false;
		}

        for(int i=0; i < vecOldPageName.size(); i++){
            if(allPage.contains(vecOldPageName.get(i).toString())){
            }else{
				System.out.println("Page name - '"+ vecOldPageName.get(i).toString()+"' Not exist '");
				return false;
			}
            // Set only after an old page has passed the existence check; a failure returns before
            // this line.
            found = true;
        }

        if(found){
			for(int i=0; i < vecNewPageName.size(); i++){
				if(allPage.contains(vecNewPageName.get(i).toString())){
					System.out.println("Page name - '"+ vecNewPageName.get(i).toString()+"' already exist '");
					return false;
				}
		    }
		}
	}

    return true;
  }

  /**
   * Prints the message and the usage text to stderr, then exits with -1, so callers never continue
   * after it.
   */
  private void usage(String message) {
	System.err.println("Error: " + message + "\n");
	System.err.println("Error: Usage - nsu_change_page_name [ -s scriptName ] [ -p oldPageName_1 -p oldPageName_2,..oldPageName_n ]"
                           + " [ -n newPageName_1 -n newPageName_2,..newPageName_n ]  [-D to enable debug log] [-w workspace/profile]");
	System.exit(-1);
  }

  /**
   * The call order parseOption, isValidArgs, createBakFileName, modifyFiles is required because
   * each step fills the fields the next one reads.
   */
  public static void main(String args[]) throws IOException {
	ChangePageName changePageName = new ChangePageName();
	changePageName.parseOption(args);

	if (changePageName.isValidArgs()) {
	  changePageName.createBakFileName();
	  changePageName.modifyFiles();
	} else {
	 System.exit(-1);
	}
  }
}
