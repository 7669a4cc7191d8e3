package pac1.Bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Lists flows, pages, transactions and sync points of a script by scanning its source files.
 * Failures are reported through scriptFlowData's error message rather than thrown, so
 * scriptFlowData must be set before any call.
 */
public class ScriptFlowUtils implements Serializable, ScriptConstants {
	private static String className = "ScriptFlowUtils";
	public ScriptFlowData scriptFlowData = null;

	/**
	 * Appends to the caller's vector the distinct names of flows declared as "extern FlowReturn"
	 * in a runlogic file. A missing file only sets the error message and leaves the vector
	 * unchanged.
	 */
	private void setUsedFlowFromRunlogicForCtypeScript(File runlogicFile, Vector<String> a_usedFlow) {
		debugLog(className, "setUsedFlowFromRunlogicForCtypeScript", "", "", "Method Start. Script Name = " + runlogicFile.getAbsolutePath());
		String line = "";
		if (!runlogicFile.exists()) {
			debugLog(className, "setUsedFlowFromRunlogicForCtypeScript", "", "", "runlogic file not exists. Script Name = " + runlogicFile.getAbsolutePath());
			scriptFlowData.setErrMsg("Error: runlogic file not exists. Script Name = " + runlogicFile.getAbsolutePath());
			return;
		}
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader(runlogicFile));
		} 
		catch (FileNotFoundException e) {
			scriptFlowData.setErrMsg("Error: " + e.getMessage());
			System.err.println("Error: " + e.getMessage());
			e.printStackTrace(System.err);
		}
		try {
			while ((line = br.readLine()) != null) {
				line = line.trim();
				if (line.equals(" ") || line.equals("//"))
					continue;
				if (line.startsWith("extern FlowReturn")) {
					line = line.trim();
					// Splits on single spaces: "extern FlowReturn login(void);" gives parts[2] =
					// "login(void);", which becomes "login".
					String parts[] = line.split(" ");
					// Declarations with fewer than three tokens are skipped rather than failing
					// the whole file.
					if (parts.length < 3) {
						debugLog(className, "setUsedFlowFromRunlogicForCtypeScript", "", "", "Error in getting the page name invalid page value is given.");
						continue;
					}
					line = (parts[2]).trim();
					line = line.substring(0, parts[2].indexOf("("));
					if (!a_usedFlow.contains(line))
						a_usedFlow.add(line);
					debugLog(className, "setUsedFlowFromRunlogicForCtypeScript", "", "", "flow name found." + a_usedFlow + " Script Name = " + runlogicFile.getAbsolutePath());
				}
			}
		} catch (IOException e) {
			scriptFlowData.setErrMsg("Error: " + e.getMessage());
			System.err.println("Error: " + e.getMessage());
			e.printStackTrace(System.err);
		}
	}

	/**
	 * Returns the distinct page names of all used flows, sorted. Returns null for an unknown
	 * script type. After an exception the list may be null or only partly filled.
	 */
	public Vector<String> getPageListUsed() {
		Vector<String> usedPage = null;
		Vector<String> usedFlow = null;
		String pageName = "";
		String scriptType = "";
		try {
			debugLog(className, "getPageListUsed", "", "", "Method Start. Script Name = " + scriptFlowData.getScriptName());
			// A stored page list is returned as is, without recomputing or re-sorting.
			if (scriptFlowData.getUsedPageNames() != null) {
				return scriptFlowData.getUsedPageNames();
			}
			scriptType = getScriptType();
			if (scriptType ==  null) {
				return null;
			}
			if (scriptFlowData.getUsedFlowNames() == null) {
				usedFlow = getFlowListUsed();
			}
			else {
				usedFlow = scriptFlowData.getUsedFlowNames();
			}
			usedPage = new Vector<String>();
			for (int i = 0; i < usedFlow.size(); i++) {
				Vector<String> usedPageInFlow = getPageListFromFlow(usedFlow.get(i));
				for (int j = 0; j < usedPageInFlow.size(); j++) {
					pageName =  usedPageInFlow.get(j).toString();
					if (!usedPage.contains(pageName))
						usedPage.add(pageName);
				}
			}
			Collections.sort(usedPage);
		}
		
		catch (Exception e) {
			scriptFlowData.setErrMsg("Error: " + e.getMessage());
			System.err.println("Error: " + e.getMessage());
			e.printStackTrace(System.err);
		}
		return usedPage;
	}
	
	public Vector<String> getTransListFromUsedFlow(String scriptName, String scriptDir) {
		debugLog(className, "getTransListUsedFlow", "", "", " method called. Script Name = " + scriptName);
		String transaction = "";
		String flowName = "";
		Vector<String> usedPage = new Vector<String>();
		Vector<String> transList = new Vector<String>();
		File flowFile = null;
		try {
			usedPage = getFlowListUsed();
			String scriptType = getScriptType();
			if (scriptType == null)
				return null;
			String fileExtension = getFileExtensionOnBasisOfScriptType(scriptType);
			for (int i = 0; i < usedPage.size(); i++) {
				flowName = usedPage.get(i);
				flowFile = null;
				// With a script directory the path gets an explicit separator. Without one,
				// scriptName is joined to the flow name directly and so must already end in a
				// separator.
				if (!scriptDir.equals(""))
					flowFile = new File(this.getAbsoluteScriptPath() + "/" + flowName + fileExtension);
				else
					flowFile = new File(scriptName + flowName + fileExtension);
				// One missing used-flow file makes the whole call return null.
				if (!flowFile.exists()) {
					debugLog(className, "getTransListUsedFlow", "", "", "Flow file not found." + flowName + " Script Name = " + scriptName);
					scriptFlowData.setErrMsg("Error: Flow file " + flowName + " not found for Script Name = " + scriptName);
					return null;
				}
				debugLog(className, "getTransListUsedFlow", "", "", "flow file found." + flowName + " Script Name = " + scriptName);
				transList = getTransListFromFlow(scriptName, scriptDir, flowName);
			}
			Collections.sort(transList);
		} 
		catch (Exception e) {
			scriptFlowData.setErrMsg("Error: " + e.getMessage());
			System.err.println("Error: " + e.getMessage());
			e.printStackTrace(System.err);
		}
		return transList;
	}
	
	/**
	 * "C" and "LEGACY" both map to ".c". Any other type is lower-cased, so "JAVA" gives ".java".
	 * The type must not be null.
	 */
	private String getFileExtensionOnBasisOfScriptType(String scriptType) {
		debugLog(className, "getFileExtensionOnBasisOfScriptType", "", "", " method called.");
		String fileExtension = ".c";
		if (!scriptType.equals("C") && !scriptType.equals("LEGACY")) {
			fileExtension = "." + scriptType.toLowerCase();
		}
		return fileExtension;
	}
	
	/**
	 * Returns the distinct transaction names of one flow, sorted. A missing file gives an empty
	 * list plus an error message.
	 */
	public Vector<String> getTransListFromFlow(String scriptName, String scriptDir, String flowName) {
		debugLog(className, "getTransListFromFlow", "", "", " method called. Script Name = " + scriptName);
		String line = "";
		String lineContent = "";
		String flowFileName = "";
		Vector<String> transList = new Vector<String>();
		String fileExtension = "";
		try {
			String scriptType = getScriptType();
			if (scriptType == null)
				return null;
			fileExtension = getFileExtensionOnBasisOfScriptType(scriptType);
			File flowFile = null;	
			// getAbsoluteScriptPath() is joined to the flow name without a separator here.
			if (!scriptDir.equals(""))
				flowFile = new File(this.getAbsoluteScriptPath()  + flowName + fileExtension);
			else
				flowFile = new File(scriptName + flowName + fileExtension);
			if (!flowFile.exists()) {
				scriptFlowData.setErrMsg("Error: Flow file not found." + flowFileName + " Script Name = " + scriptName);
				debugLog(className, "getTransListFromFlow", "", "", "flow file not found." + flowFileName + " Script Name = " + scriptName);
				return transList;
			}
			debugLog(className, "getTransListFromFlow", "", "", "flow file found." + flowFileName + " Script Name = " + scriptName);
			BufferedReader br = new BufferedReader(new FileReader(flowFile));
			while ((line = br.readLine()) != null) {
				line = line.trim();
				if (line.equals(" ") || line.equals("//") || line.equals("/*") || line.equals("*/"))
					continue;
				if (line.contains("ns_start_transaction") || line.contains("ns_define_transaction")) {
					debugLog(className, "getTransListFromFlow", "", "", "transaction found. line=" + line + " Script Name = " + scriptName);
					lineContent = "";
					// For a quoted name the text between the first two quotes is used:
					// ns_start_transaction("Login"); splits into three pieces and yields "Login".
					// Fewer than three pieces means the quote never closes, and the whole flow
					// yields null.
					if (line.contains("\"")) {
						lineContent = line.substring(line.indexOf("\""), line.lastIndexOf("\""));
						String tempLine[] = line.split("\"");
						if (tempLine.length < 3) {
							scriptFlowData.setErrMsg("Error: Error in getting the Transaction invalid Transaction value is given.");
							debugLog(className, "getTransListFromFlow", "", "", "Error in getting the Transaction invalid Transaction value is given.");
							return null;
						}
						lineContent = (tempLine[1]).trim();
						lineContent = lineContent.substring(0, tempLine[1].length());
					}
					else {
						// An unquoted name is taken between the first "(" and the last ")":
						// ns_define_transaction(LOGIN) yields "LOGIN". A line without both
						// brackets throws, and the outer handler returns the names collected so
						// far, unsorted.
						lineContent = line.substring(line.indexOf("(") + 1, line.lastIndexOf(")"));
					}
					debugLog(className, "getTransListFromFlow", "", "", "Transaction name found." + lineContent + " Script Name = " + scriptName);
					if (!transList.contains(lineContent))
						transList.add(lineContent);
				}				
			}
			Collections.sort(transList);
		} 
		catch (Exception e) {
			scriptFlowData.setErrMsg("Error: " + e.getMessage());
			System.err.println("Error: " + e.getMessage());
			e.printStackTrace(System.err);
		}
		return transList;
	}
	
	/**
	 * Concatenates the transactions of every flow and sorts them. Names are not de-duplicated
	 * across flows. Returns null as soon as one flow file is missing.
	 */
	public Vector<String> getTransListForAllFlow(String scriptName, String scriptDir) {
		debugLog(className, "getTransListForAllFlow", "", "", " method called. Script Name = " + scriptName);
		String transaction = "";
		String flowName = "";
		Vector<String> allFlow = new Vector<String>();
		Vector<String> transList = new Vector<String>();
		File flowFile = null;
		try {
			allFlow = getAllFlowList();
			String scriptType = getScriptType();
			if (scriptType == null)
				return null;
			String fileExtension = getFileExtensionOnBasisOfScriptType(scriptType);
			debugLog(className, "getTransListForAllFlow", "", "", "flow list file found." + allFlow);
			for (int i = 0; i < allFlow.size(); i++) {
				flowName = allFlow.get(i);
				debugLog(className, "getTransListForAllFlow", "", "", "flow = " + flowName + " file found. Script Name = " + scriptName);
				flowFile = null;
				if (!scriptDir.equals(""))
					flowFile = new File(this.getAbsoluteScriptPath() + flowName + fileExtension);
				else
					flowFile = new File(scriptName + flowName + fileExtension);
				if (!flowFile.exists()) {
					debugLog(className, "getTransListForAllFlow", "", "", "flow file not found." + flowName + " Script Name = " + scriptName);
					scriptFlowData.setErrMsg("Error: Flow file not found." + flowName + " Script Name = " + scriptName);
					return null;
				}
				debugLog(className, "getTransListForAllFlow", "", "", "getting list of transaction from flow=" + flowName + " Script Name = " + scriptName);
				transList.addAll(getTransListFromFlow(scriptName, scriptDir,flowName));
			}
			Collections.sort(transList);
		} 
		catch (Exception e) {
			scriptFlowData.setErrMsg("Error: " + e.getMessage());
			System.err.println("Error: " + e.getMessage());
			e.printStackTrace(System.err);
		}
		return transList;
	}
	
	/**
	 * Same traversal as getTransListForAllFlow, but collects component entries and keeps flow
	 * order unsorted.
	 */
	public Vector<String> getScriptComponentsFromAllFlow(String scriptName, String scriptDir) {
		debugLog(className, "getScriptComponentsForAllFlow", "", "", " method called. Script Name = " + scriptName);
		String transaction = "";
		String flowName = "";
		Vector<String> allFlow = new Vector<String>();
		Vector<String> transList = new Vector<String>();
		File flowFile = null;
		try {
			allFlow = getAllFlowList();
			String scriptType = getScriptType();
			if (scriptType == null)
				return null;
			String fileExtension = getFileExtensionOnBasisOfScriptType(scriptType);
			debugLog(className, "getScriptComponentsForAllFlow", "", "", "flow list file found." + allFlow);
			for (int i = 0; i < allFlow.size(); i++) {
				flowName = allFlow.get(i);
				debugLog(className, "getScriptComponentsForAllFlow", "", "", "flow = " + flowName + " file found. Script Name = " + scriptName);
				flowFile = null;
				if (!scriptDir.equals(""))
					flowFile = new File(this.getAbsoluteScriptPath() + flowName + fileExtension);
				else
					flowFile = new File(scriptName + flowName + fileExtension);
				if (!flowFile.exists()) {
					debugLog(className, "getScriptComponentsForAllFlow", "", "", "flow file not found." + flowName + " Script Name = " + scriptName);
					scriptFlowData.setErrMsg("Error: Flow file not found." + flowName + " Script Name = " + scriptName);
					return null;
				}
				debugLog(className, "getScriptComponentsForAllFlow", "", "", "getting list of transaction from flow=" + flowName + " Script Name = " + scriptName);
				transList.addAll(getScriptComponentsFromFlow(scriptName, scriptDir,flowName));
			}
		} 
		catch (Exception e) {
			scriptFlowData.setErrMsg("Error: " + e.getMessage());
			System.err.println("Error: " + e.getMessage());
			e.printStackTrace(System.err);
		}
		return transList;
	}

	/**
	 * Collects component entries for the used flows only. Without a script directory, the path is
	 * built as scriptName + "/" + flow.
	 */
	public Vector<String> getScriptComponentsFromUsedFlow(String scriptName, String scriptDir) {
		debugLog(className, "getScriptComponentsFromUsedFlow", "", "", " method called. Script Name = " + scriptName);
		String transaction = "";
		String flowName = "";
		Vector<String> usedPage = new Vector<String>();
		Vector<String> transList = new Vector<String>();
		File flowFile = null;
		try {
			usedPage = getFlowListUsed();
			String scriptType = getScriptType();
			if (scriptType == null)
				return null;
			String fileExtension = getFileExtensionOnBasisOfScriptType(scriptType);
			for (int i = 0; i < usedPage.size(); i++) {
				flowName = usedPage.get(i);
				flowFile = null;
				if (!scriptDir.equals(""))
					flowFile = new File(this.getAbsoluteScriptPath() + flowName + fileExtension);
				else
					flowFile = new File(scriptName +"/"+ flowName + fileExtension);
				if (!flowFile.exists()) {
					debugLog(className, "getScriptComponentsFromUsedFlow", "", "", "Flow file not found." + flowName + " Script Name = " + scriptName);
					scriptFlowData.setErrMsg("Error: Flow file " + flowName + " not found for Script Name = " + scriptName);
					return null;
				}
				debugLog(className, "getScriptComponentsFromUsedFlow", "", "", "flow file found." + flowName + " Script Name = " + scriptName);
				transList.addAll( getScriptComponentsFromFlow(scriptName, scriptDir, flowName));
			}
		} 
		catch (Exception e) {
			scriptFlowData.setErrMsg("Error: " + e.getMessage());
			System.err.println("Error: " + e.getMessage());
			e.printStackTrace(System.err);
		}
		return transList;
	}

	/**
	 * Reads one flow file and lists its pages, transactions and sync points as pipe-separated
	 * entries. Returns an empty list if the file is missing and null if a quoted name has no
	 * closing quote.
	 */
	public Vector<String> getScriptComponentsFromFlow(String scriptName, String scriptDir, String flowName) {
		debugLog(className, "getScriptComponentsFromFlow", "", "", " method called. Script Name = " + scriptName);
		String line = "";
		String lineContent = "";
		String flowFileName = "";
		Vector<String> transList = new Vector<String>();
		Vector<String> syncPointList = new Vector<String>();
		Vector<String> showComponent = new Vector<String>();
		String fileExtension = "";
		try {
			File flowFile = null;
			String scriptType = getScriptType();
			if (scriptType == null)
				return null;
			fileExtension = getFileExtensionOnBasisOfScriptType(scriptType);
			if (!scriptDir.equals(""))
				flowFile = new File(this.getAbsoluteScriptPath()  + flowName + fileExtension);
			else{
				flowFile = new File(scriptName +"/"+ flowName + fileExtension);
				// Reduces the script path to its last component, so it must end in exactly one
				// separator, for example "/home/u/scripts/shop/" becomes "shop".
				scriptName = scriptName.substring(scriptName.substring(0,scriptName.length()-1).lastIndexOf("/")+1, scriptName.length()-1);
			}

			String scriptInfo = "";
			// Every returned entry has the form script|type|flow|Kind|name, for example
			// "shop|C|login|Transaction|Checkout".
			scriptInfo = scriptName +"|"+ scriptType + "|" +flowName ;
			if (!flowFile.exists()) {
				scriptFlowData.setErrMsg("Error: Flow file not found." + flowFileName + " Script Name = " + scriptName);
				debugLog(className, "getScriptComponentsFromFlow", "", "", "flow file not found." + flowFileName + " Script Name = " + scriptName);
				return showComponent;
			}
			debugLog(className, "getScriptComponentsFromFlow", "", "", "flow file found." + flowFileName + " Script Name = " + scriptName);
			BufferedReader br = new BufferedReader(new FileReader(flowFile));
			// true while inside a /* ... */ block comment
			boolean isComment = false;
			while ((line = br.readLine()) != null) {
				line = line.trim();
				// "//" lines are only skipped outside a block comment; inside one, the
				// block-comment handling below applies.
				if ( line.equals(" ") || (line.startsWith("//") && (!isComment)) )
					continue;
				// Lines inside a block comment are skipped until one contains the closing marker.
				if (line.startsWith("/*")) {
					isComment = true;
				}	
				if (isComment && !line.contains("*/")) {
					continue;
				}	
				// A line that ends with the closing marker is dropped entirely. Otherwise the text
				// after the marker is scanned.
				if (line.contains("*/")) {
					isComment = false;
					if(line.endsWith("*/")) {
						line = "";
						continue;
					}
					else {
						line = line.substring(line.indexOf("*/") + 1);
					}	
				}
				// A comment opened mid-line keeps the code before it and makes the following lines
				// count as comment.
				if (line.contains("/*")) {
					line = line.substring(0 , line.indexOf("/*"));
					isComment = true;
				}
				// Transaction, sync point and page checks are independent, so one line can add to
				// more than one list.
				if (line.contains("ns_start_transaction") || line.contains("ns_define_transaction")) {
					debugLog(className, "getScriptComponentsFromFlow", "", "", "transaction found. line=" + line + " Script Name = " + scriptName);
					lineContent = "";
					if (line.contains("\"")) {
						lineContent = line.substring(line.indexOf("\""), line.lastIndexOf("\""));
						String tempLine[] = line.split("\"");
						if (tempLine.length < 3) {
							scriptFlowData.setErrMsg("Error: Error in getting the Transaction invalid Transaction value is given.");
							debugLog(className, "getTransListFromFlow", "", "", "Error in getting the Transaction invalid Transaction value is given.");
							return null;
						}
						lineContent = (tempLine[1]).trim();
						lineContent = lineContent.substring(0, tempLine[1].length());
					}
					else {
						lineContent = line.substring(line.indexOf("(") + 1, line.lastIndexOf(")"));
					}
					debugLog(className, "getScriptComponentsFromFlow", "", "", "Transaction name found." + lineContent + " Script Name = " + scriptName);
					if (!transList.contains(lineContent))
						transList.add(scriptInfo + "|Transaction|" +lineContent);
				}

				if (line.contains("ns_sync_point") || line.contains("ns_define_sync_point")) {
					debugLog(className, "getScriptComponentsFromFlow", "", "", "transaction found. line=" + line + " Script Name = " + scriptName);
					lineContent = "";
					if (line.contains("\"")) {
						lineContent = line.substring(line.indexOf("\""), line.lastIndexOf("\""));
						String tempLine[] = line.split("\"");
						if (tempLine.length < 3) {
							scriptFlowData.setErrMsg("Error: Error in getting the Transaction invalid Transaction value is given.");
							debugLog(className, "getScriptComponentsFromFlow", "", "", "Error in getting the Transaction invalid Transaction value is given.");
							return null;
						}
						lineContent = (tempLine[1]).trim();
						lineContent = lineContent.substring(0, tempLine[1].length());
					}
					else {
						lineContent = line.substring(line.indexOf("(") + 1, line.lastIndexOf(")"));
					}
					debugLog(className, "getScriptComponentsFromFlow", "", "", "Transaction name found." + lineContent + " Script Name = " + scriptName);
					if (!syncPointList.contains(lineContent))
						syncPointList.add(scriptInfo + "|SyncPoint|" +lineContent);
				}

				lineContent  = null;
				// API names are tried in list order and the first one contained in the line
				// decides the page name. Lines that match none produce no page entry.
				String allNsApi[] = scriptFlowData.getNsApiList();
				lineContent = null;
				debugLog(className, "getScriptComponentsFromFlow", "", "", "page name found." + lineContent + " Script Name = " + scriptName);
				for (int k=0; k<allNsApi.length; k++) {
					if (line.contains(allNsApi[k])) {
						lineContent = getPageNameFromRegix(line, allNsApi[k]);
						break;
					}
				}
				if (lineContent == null) {
					debugLog(className, "getScriptComponentsFromFlow", "", "", "Error in getting page name invalid " + lineContent + " value is given.");
					scriptFlowData.setErrMsg("Error in getting page name, invalid " + lineContent + " value is given.");
					continue;
				}
				if (!showComponent.contains(lineContent)) {
					debugLog(className, "getScriptComponentsFromFlow", "", "", "Adding page name." + lineContent + " Script Name = " + scriptName);
					showComponent.add( scriptInfo + "|Page|"+ lineContent );
				}
			}
		    // Output order is pages first, then transactions, then sync points.
		    showComponent.addAll(transList);
			showComponent.addAll(syncPointList);
		}catch (Exception e) {
			scriptFlowData.setErrMsg("Error: " + e.getMessage());
			System.err.println("Error: " + e.getMessage());
			e.printStackTrace(System.err);
		}
		return showComponent;
	}
	
	/**
	 * With no runlogic list, presence is checked on the single "/.runlogic.obj" path. Otherwise a
	 * name-to-boolean map is attached to scriptFlowData, holding one entry per runlogic.
	 */
	public boolean isRunLogicDataPresent() {
		try{
			Vector<String> runlogicList = getRunlogicList();
			if (null == runlogicList || runlogicList.size() < 1) {
				return isRunLogicDataPresent("/.runlogic.obj");
			}
			HashMap<String, Object> runLogicDataPresentMap = new HashMap<String, Object>();
			// Only reached when a runlogic list exists. A null scriptFlowData gives false instead
			// of an exception.
			if (null == scriptFlowData) {
				return false;
			}
			scriptFlowData.setrLDataPresentMap(runLogicDataPresentMap);
			String rlName = null;
			boolean isExist = false;
			for (Iterator iterator = runlogicList.iterator(); iterator.hasNext();) {
				rlName = (String) iterator.next();
				isExist = isRunLogicDataPresent("/runlogic/." + rlName + ".obj");
				runLogicDataPresentMap.put(rlName, isExist);
			}
			// True whenever the map was built, even if no runlogic has data. The per-name results
			// are only in the map.
			return true;
		}
		catch (Exception e) {
			scriptFlowData.setErrMsg("Error: " + e.getMessage());
			System.err.println("Error: " + e.getMessage());
			e.printStackTrace(System.err);
			return false;
		}	
	}
	
}
