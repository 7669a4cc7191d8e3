/*
 * Appends pages from a source script's flow files onto the end of one flow in a destination
 * script, then updates the destination's dump data (url info list, index or header files,
 * pagesList.html, body files) to match. main parses options, builds backup names from the user
 * name, validates both scripts and all page names, then calls modifyFiles, which backs up the
 * destination flow, rewrites it and updates the dump files. Instance fields carry state between
 * steps: the page name vectors, per-page source helpers, collected index lines and body file
 * names, and the last HTTP method seen. Most failures print a message and end the process via
 * System.exit.
 */
package pac1.Bean;

import gnu.getopt.Getopt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

import org.apache.commons.io.FileUtils;

public class AppendPageForCType {
	private String className = "AppendPageForCType";
	private String debugFlag = "off";
	/**
	 * Shared reader reused by the read methods; getPageDataToAppend and getPageDataForIndex close
	 * any previous reader before opening a new file, and delBakFile closes whatever is left open.
	 */
	BufferedReader br = null;
	private String destiProSubScriptPath = "";
	private String srcProSubScriptPath = "";
	private String scriptName = "";
	private String projName = "";
	private String subprojName = "";
	private String destiscriptName = "";
	private String destiprojName = "";
	private String destisubprojName = "";	
	private String destiFlowName = "";
	private String pgurl = "";
	/**
	 * Running page number for the destination index; modifyIndexFile counts existing index lines
	 * into it, then increments it once per appended page.
	 */
	private int pageNum = 0;
	/**
	 * HTTP method for generated header files; it starts as GET and is overwritten by each METHOD
	 * line found in appended page data, so with several pages the last such line wins.
	 */
	private String Method = "GET";	
	private String srcworkspaceProfilePath = "";
	private String destiworkspaceProfilePath = "";
	private boolean isIndexExist = false;
	private boolean isPagesListExist = false;
	Vector<String> vecStartDetail,vecEndDetail;
	/**
	 * One source index line per appended page, in the order the pages were given; filled by
	 * getPageDataForIndex and read by position in modifyIndexFile.
	 */
	Vector<String> vecIndexData = new Vector<String>();
	Vector<String> vecOrigPageName = new Vector<String>();
	/**
	 * New names, paired by position with vecOrigPageName; when no -n is given this becomes the
	 * same Vector object as vecOrigPageName.
	 */
	Vector<String> vecDestiPageName = new Vector<String>(); 
	Vector<String> srcFlowList;
	Vector<String> destiFlowList;
	/**
	 * Lines of the page currently being copied, replaced for each page by getPageDataToAppend.
	 */
	Vector<String> dataLine;
	/**
	 * Backup file names, set by createBakFileNames from userName; they stay empty until it runs,
	 * so it must run after parseOption and before any backup, rollback or delete.
	 */
	private String FLOW_BAK = "";
	String urlStr = "";
	private String INDEX_BAK = "";
	/**
	 * Default user name used in backup file names unless -u is given.
	 */
	private String userName ="netstorm";
	String pageName = "";
	String newPageName = "";
	StringBuffer errMsg = new StringBuffer();
	Vector<String> vecPages = new Vector<String>();
	Vector<String> vecFileData;
	/**
	 * Helper for the destination script and flow, created in isValidArgs; the modify steps call it
	 * for script type, indentation and file writing, so they must run only after isValidArgs.
	 */
	ScriptFlowUtils destiScriptFlowUtils = null;
	/**
	 * Maps each original page name to a ScriptFlowUtils built for that page in the source script,
	 * whose getFlowNameByPage gives the source flow holding the page.
	 */
	private HashMap<String,Object> hashMapForFlowName = new HashMap<String,Object>();
	/**
	 * Relative body file paths found in $CAVINCLUDE lines of appended pages; copyBodyFiles copies
	 * them, so it must run after the flow has been rewritten.
	 */
	private ArrayList<String> bodyFileList = new ArrayList<String>();
	/**
	 * Loads configuration and sets the log prefix before any other work.
	 */
	public AppendPageForCType(){
		Config.loadConfigFile();
		Config.logFilePrefix = "nsu_append_page";
		Config.getWorkPath();
	}
	//extract source script path
	public void extractScriptProjectSubProject(String aSourceScriptPath){
		debugLog(className, "exctractScriptProjectSubProject", "", "", "Method Starts = " + aSourceScriptPath);
		// Splits a path of the form proj/subproj/type/scriptname; element 2, the type, is skipped,
		// and a path with fewer than four parts throws ArrayIndexOutOfBoundsException. Example:
		// "p1/s1/t1/sc1" gives projName p1, subprojName s1, scriptName sc1.
		String[] dataArray = aSourceScriptPath.split("/");
		this.projName = dataArray[0];
		this.subprojName = dataArray[1];
		this.scriptName = dataArray[3];		
	}
	//extract destination script path
	public void extractdestiScriptProjectSubProject(String destiPath){
		debugLog(className, "extractdestiScriptProjectSubProject", "", "", "Method Starts = " + destiPath);
		// Same split as for the source path, filling the destination name fields.
		String[] dataArray = destiPath.split("/");
		this.destiprojName = dataArray[0];
		this.destisubprojName = dataArray[1];
		this.destiscriptName = dataArray[3];		
	}	
	//parse command line options for appending pages
	 private boolean parseOption(String[] args) {
		 debugLog(className, "parseOption", "", "", "Method Start.");
		 // Reads options in command-line order; any usage error ends the process, so reaching the
		 // return means all mandatory options passed. Debug messages logged before -D is reached
		 // are dropped because debugFlag is still off.
		 try {
			//source script
			 boolean bl_SrcSubProjScript = false;
			 //original page name
			 boolean bl_Page = false;
			 boolean bl_UserName = false;
			 //destination script
			 boolean bl_DestiScriptName = false;
			 //new page name
			 boolean bl_NewPage = false;
			 //destination flow name
			 boolean bl_DestiFlow = false;
			 //source profile path
			 boolean bl_workspacePath = false;
			 //destination profile path
			 boolean bl_destiWorkspacePath = false;
			int c = 0;
			String strValue;
			// Letters followed by ":" take an argument and D is a bare flag. s, d, F, w, W and u
			// may each be given once; p and n may repeat to name several pages.
			Getopt g = new Getopt(className, args, "s:p:u:d:F:n:w:W:D");
			while ((c = g.getopt()) != -1) {
				 switch (c) {
				 case 's':
					 //source script path ie proj/subproj/type/scriptname
					 srcProSubScriptPath = getAndCheckOptArg(bl_SrcSubProjScript, c, g);
					 bl_SrcSubProjScript = true;					
					 break;
				 case 'd':	
					 //destination script path ie proj/subproj/type/scriptname
					 destiProSubScriptPath = getAndCheckOptArg(bl_DestiScriptName, c, g);
					 bl_DestiScriptName = true;
					 break;
				 case 'F':
					 //destination flow name
					 destiFlowName = getAndCheckOptArg(bl_DestiFlow,c,g);
					 bl_DestiFlow = true;
					 break;
				 case 'p':
					 //original page name
					 String strPageName = getAndCheckOptArg(false,c,g);
					 vecOrigPageName.add(strPageName);
					 bl_Page = true;
					 break;
				 case 'n':
					 //new page name
					 String strNewPageName  = getAndCheckOptArg(false,c,g);
					 // A repeated new name ends the process here, so no two appended pages share a
					 // new name.
					 if(vecDestiPageName.contains(strNewPageName)){
						 System.out.println("Page name - '"+strNewPageName+"' already given as new page");
						 System.exit(-1);
					 }
					 vecDestiPageName.add(strNewPageName);
                     bl_NewPage = true;
					 break;
				 case 'w':
					 //source profile path
					 srcworkspaceProfilePath = getAndCheckOptArg(bl_workspacePath,c,g);
					 bl_workspacePath = true;
					 break;
				 //desti profile path
				 case 'W':
					 destiworkspaceProfilePath = getAndCheckOptArg(bl_destiWorkspacePath,c,g);
					 bl_destiWorkspacePath = true;
					 break;
				 case 'u':
					 strValue = getAndCheckOptArg(bl_UserName, c, g);
					 userName = strValue;
					 bl_UserName = true;
					 debugLog(className, "getAndCheckOptArg", "", "", "Setting the userName = " + strValue);
					 break;
				 case 'D':
					 debugFlag = "on";
					 debugLog(className, "getAndCheckOptArg", "", "", "Setting the debug on");
					 break;						
				 case '?':
					 debugLog(className, "getAndCheckOptArg", "", "", "Invalid option");
					 usage("Invalid option " + (char) g.getOptopt() + " option.");
					 break;
				 }
			 }
			 // s, p, d, F, w and W are mandatory; -n and -u are optional.
			 if(!bl_SrcSubProjScript || !bl_Page || !bl_DestiScriptName || !bl_DestiFlow || !bl_workspacePath || !bl_destiWorkspacePath)
				{
					usage("Mandatory option is missing");
					
				}
			  if(!bl_NewPage)
			 {
				// Without -n, pages keep their original names; both fields then refer to one
				// Vector.
				vecDestiPageName  = vecOrigPageName;
			 }
			 //check size of both vectors
			 else if (vecOrigPageName.size() != vecDestiPageName.size()) {
					 // With -n, the counts must match because new names are paired with original
					 // pages by position: -p A -p B -n X -n Y renames A to X and B to Y.
					 usage("Give new page name for all page(s)"); 
			 }
			 
			 return true;
		 } catch (Exception ex) {
			ex.printStackTrace();
			return false;
		 }
	 }
	//usage for appending feature
	private void usage(String strArgs){
		// Always exits with -1, so callers never continue after it.
		System.out.println("Error: " + strArgs);
		System.out.println("Error: Usage - nsu_append_page [-s Source Script Name] [-d Destination Script Name] [-F Destination Flow Name] [-p Page Name(s)] [-n New Page Name] [-D to enable debug log] [-w workspace/profile]");
		System.exit(-1);	
	}
	//returns option argument
	private String getAndCheckOptArg(boolean bl_Opt, int c, Getopt g) {
		debugLog(className, "getAndCheckOptArg", "", "", "Method called. opt = " + c);
		// The flag is true when the option was already seen, which makes a second -s, -d and so on
		// fatal.
		if (bl_Opt) {
			usage("Duplicate " + (char) c + " option.");
		}

		String strOptArg = g.getOptarg();
		// Rejects a missing argument or one starting with "-", as in "-s -d x", where Getopt hands
		// -d to -s as its argument.
		if ((strOptArg == null) || (strOptArg.startsWith("-"))) {
			usage("Invalid option argument - " + strOptArg + ", for option " + (char) c);
		}
		debugLog(className, "getAndCheckOptArg", "", "", "Argument for option " + c + " is " + strOptArg);
		return strOptArg;
	}
	//debug log
	private void debugLog(String className, String methodName, String param, String paramValues, String message) {
		// Logging is silent unless -D set debugFlag to on.
		if (!(debugFlag.equals("on"))) {
			return;
		}
		System.out.println(getDateTime() + "|" + className + "|" + methodName + "|" + message);
	}
	//getDateTime for debug
	private String getDateTime() {
		Calendar calDate = Calendar.getInstance();
		// Calendar.MONTH is zero-based, hence the +1; HOUR is the 12-hour field and no AM/PM
		// marker is printed.
		String strDateTime = (calDate.get(Calendar.MONTH) + 1) + "/" + calDate.get(Calendar.DATE) + " " + calDate.get(Calendar.HOUR) + ":"+ calDate.get(Calendar.MINUTE) + ":" + calDate.get(Calendar.SECOND);
		return strDateTime;
	}
	//validate Source script and destination scripts
	public boolean isValidArgs() {
		 // Checks in this order: builds the source helper and page list, builds the per-page flow
		 // map, checks the source script exists and holds every page, then builds the destination
		 // helper for destiFlowName, checks the destination script and flow exist, and checks that
		 // the new names are valid and unused. Any failure prints a message and returns false,
		 // which makes main exit with -1. The name fields, hashMapForFlowName and
		 // destiScriptFlowUtils set here are relied on by every later step.
		 debugLog(className, "isValidArgs", "", "", "Method Start.");
		  ScriptFlowUtils objSrcScriptUtils = null ;
		  String absScriptPath = "";
		  Vector vListAllPage = null;
		  //extract script
		  this.extractScriptProjectSubProject(srcProSubScriptPath);
		  
		  //getting information of source script
		 objSrcScriptUtils = new ScriptFlowUtils(srcworkspaceProfilePath,
				 								 projName,
				 								 subprojName,
				 								 scriptName, 
				 								 errMsg);
		 //getting list of pagelist
		  vListAllPage = objSrcScriptUtils.getAllPageList();
		  //creating hashmap for srcflow = passing page name	
		  createHashMapForFlowName();
		  //getting absolute path of source script 
		  absScriptPath = TestAssetUtility.getAbsoluteFilePath(srcworkspaceProfilePath, srcProSubScriptPath);
		  File file = new File(absScriptPath);
		  //checking if exist or not
		  if (!file.exists()) {
			  System.out.println("Script - '" +absScriptPath+"' not exist.");
			  //returning false if not exist
			  return false;
		  }
		  //checking if page name exist or not
		  if (!checkPageNamesInSourceScript(vListAllPage, srcProSubScriptPath)) {
			  return false;
		  }
		  //destination script
		  extractdestiScriptProjectSubProject(destiProSubScriptPath);
		  //getting detail for destination script
		  destiScriptFlowUtils = new ScriptFlowUtils(destiworkspaceProfilePath,
				  									destiprojName,
				  									destisubprojName, 
				  									destiscriptName,
				  									destiFlowName,
				  									"",
				  									"",
				  									errMsg,
				  									false);
		  //getting all flow list from destination script
		  Vector vDestiListFlow = destiScriptFlowUtils.getAllFlowList();
		  //getting all page list from destination script
		  Vector vDestiListAllPage = destiScriptFlowUtils.getAllPageList();
		  //getting absolute path of destination script
		  absScriptPath = TestAssetUtility.getAbsoluteFilePath(destiworkspaceProfilePath, destiProSubScriptPath);
		  file = new File(absScriptPath);
		  //checking destination script exist or not
		  if (!file.exists()) {
			    System.out.println("Script - '" +absScriptPath+"' not exist.");
			    return false;
		  }
		  //checking destination flow exist or not
		  if (vDestiListFlow == null || vDestiListFlow.size() <= 0) {
			  
			  System.out.println("Can not get Flow name(s) for the script - '"+destiProSubScriptPath+"'");
			  return false;
		  }
		  // A flow list that is present but lacks the requested flow is rejected with the same
		  // message as an empty list.
		  if(!vDestiListFlow.contains(destiFlowName)){
			  System.out.println("Can not get Flow name(s) for the script - '"+destiProSubScriptPath+"'");
			  return false;
		 }
		  //checking if pagename exist or not
		  if (!checkPagesInDestiScript(vDestiListAllPage, destiProSubScriptPath)) {
			    return false;
		  }
		  return true;
	}
	//creating pages and page list
	private HashMap createHashMapForFlowName(){
		//creating hashmap for every page mapped with particular flow
		for(int i = 0; i < vecOrigPageName.size(); i++){
			// Built with the page name so getFlowNameByPage can later find which source flow holds
			// this page; a page given twice overwrites the same key.
			ScriptFlowUtils objSrcScriptUtils = new ScriptFlowUtils(srcworkspaceProfilePath,projName,subprojName,scriptName,"","",vecOrigPageName.get(i).toString(),errMsg,false);
			hashMapForFlowName.put(vecOrigPageName.get(i).toString(), objSrcScriptUtils);
		}
		return hashMapForFlowName;
		
	}
	//check page name in source script
	private boolean checkPageNamesInSourceScript(Vector<String> pList, String strSrcProSubScriptPath) {
		try {
			// A missing or empty source page list fails, since at least one page must exist to
			// copy from.
			if (pList == null || pList.size() <= 0) {
				System.out.println("Can not get page name(s) for the script - '"+strSrcProSubScriptPath+"'");
			    return false;
			}
			
		}catch(Exception e){
			System.out.println("Error in getting page name(s) for the script - '" + strSrcProSubScriptPath + "'");
			return false;
		}
		
		//without inner loop searching page name
		for(int i=0; i<vecOrigPageName.size(); i++){
			// Each requested name is trimmed before lookup; the first missing page stops the
			// check.
			if(!pList.contains(vecOrigPageName.get(i).toString().trim()) ){
				System.out.println("Given page name ("+vecOrigPageName.get(i)+") not exist in the script - '" + strSrcProSubScriptPath + "'.\nPlease specify another page name.");
				return false;
			}
		}
		return true;
	}
	//check pagename in destination vector
	private boolean checkPagesInDestiScript(Vector<String> pList, String strDestiProSubScriptPath) {
		try {
			
			// Unlike the source check, an empty page list is accepted here, so a destination
			// script with no pages can still receive new ones.
			if (pList == null ) {
				System.out.println("Can not get page name(s) for the destination script - '" + strDestiProSubScriptPath + "'");
				return false;
			}
		}catch(Exception e){
			System.out.println("Error in getting page name(s) for the script - '" + strDestiProSubScriptPath + "'");
			return false;
		}
		for(int i=0; i<vecDestiPageName.size(); i = i+1){
			//storing destination pagename in newpagename
			newPageName = vecDestiPageName.get(i).toString().trim();
			//checking page name is valid or not
			if(!ScriptFlowUtils.isValidPageName(newPageName)){
				System.out.println("Please enter valid page name.\r\n"+
						"Page name is of maximum 64 characters.\r\n"+
						"Invalid character are - %,\\,/,:,?,\",<,>,|,\',^,#,;,$,&,*,!,(,)");    
				
				return false;
			}
			if(pList.contains(vecDestiPageName.get(i).toString().trim()) ){
				System.out.println("Given page name("+(vecDestiPageName.get(i).toString().trim())+") already exist in the script - '" + strDestiProSubScriptPath + "'.\nPlease specify another page name.");
				return false;
			}
		}
		return true;
	}

	/**
	 * Collects the call for one page from its source flow file: the line naming the page and every
	 * following non-blank line up to the first line that starts another request call or contains
	 * ");". That stopping line is not stored; appendPageToFlowFile adds its own closing. Along the
	 * way it records the METHOD value and any body file names. The result is the shared dataLine
	 * field, empty if the page call is not found or the file is missing.
	 */
	private Vector getPageDataToAppend(String newPageName, String strSrcProSubScriptPath) {
		 dataLine = new Vector<String>();
		 debugLog(className, "getPageDataToAppend", "", "", "Method Start. Script Name = " + strSrcProSubScriptPath);
		 
		 try {
			// The page's own source flow, which may differ from destiFlowName, decides which file
			// is read.
			String flowName = ((ScriptFlowUtils)hashMapForFlowName.get(newPageName)).getFlowNameByPage();
			// The extension is taken from the destination script's type, so the source flow file
			// is looked up with that extension.
			String srcFlowPath = TestAssetUtility.getAbsoluteFilePath(srcworkspaceProfilePath, strSrcProSubScriptPath)
					+ flowName+ "."+destiScriptFlowUtils.getScriptType().toLowerCase();
			File file = new File(srcFlowPath);
			 if (!file.exists()) {
				 debugLog(className, "getPageDataToAppend", "", "", "file not found. Script Name = " + strSrcProSubScriptPath);
				 System.out.println("file not exist");
			 } else {
					if (br != null) {
						br.close();
					}
					br = new BufferedReader(new FileReader(file));
					String strLine = "";
					String NewLine = "";
					while ((strLine = br.readLine()) != null) {
						NewLine = strLine;
						if(NewLine.trim().equals("")){
							continue;
						}
						// A line matches when it holds an API name from getNsApiList followed by
						// the quoted page name, with or without a space before the parenthesis:
						// for an API name X and page Login, both X ("Login" and X("Login" match.
						String[] strApis = new ScriptFlowData().getNsApiList() ;
						for(int j=0; j<strApis.length; j++){
						
							boolean isPageFound = NewLine.contains(strApis[j]+" (\""+newPageName+"\"") ||
									NewLine.contains(strApis[j]+"(\""+newPageName+"\"");
							if (isPageFound) {
								dataLine.add(NewLine);
								
								String body = "";
								while ((body = br.readLine()) != null) {
									
									if(body.trim().equals("")){
										continue;
									}
									
									//stop at the start of the next request function
									if(body.contains("ns_web_url (") || body.contains("ns_smtp_send (") ||
										body.contains("ns_pop_get (") || body.contains("ns_pop_stat (") ||
										body.contains("ns_pop_list (") || body.contains("ns_ftp_get (") || 
										body.contains("ns_dns_query (")){
										// Reaching the next request call ends the current one even
										// without a separate closing line.
										break;
									}
									//stop at the end of the current function
									if(body.contains(");")){
										
										// The closing line is consumed without being stored.
										break;
									}
									
									
									
									// Example: the line "METHOD=POST", loses its quotes to become
									// METHOD=POST, and the text after "=" with commas removed
									// gives POST.
									String methodLine = body.trim().replace("\"", "");
									if(methodLine.startsWith("METHOD")){
										setMethod(methodLine.substring(methodLine.indexOf("=")+1).replace(",", "").trim());
										dataLine.add(body);
									}else{
										dataLine.add(body);
									}
									
									// Example: a line "$CAVINCLUDE$=http_request_body/a.body",
									// yields http_request_body/a.body, the span from
									// http_request_body through the end of .body; a line lacking
									// either marker throws and ends the scan through the catch
									// below.
									if(body.trim().startsWith("\"$CAVINCLUDE")){
										String bodyFileName = body.substring(body.indexOf("http_request_body"), body.indexOf(".body")+5);
										bodyFileList.add(bodyFileName);
										Log.debugLog(className, "getPageDataToAppend", "", "", "The body file in the page - "+bodyFileName);
									}
								}

							}							
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				System.err.println("Error: " + e.getMessage());
			}
			
		return dataLine;
	
		}
		
	//storing index data of src script
	
	private Vector getPageDataForIndex(String newPageName, String strSrcProSubScriptPath) {
		// Adds to vecIndexData every line of the page's source flow index whose second
		// comma-separated field equals the page name, each with a trailing newline. The caller
		// ignores the returned dataLine and reads vecIndexData instead. A line without a comma
		// throws and stops the read through the catch below.
		debugLog(className, "getPageDataForIndex", "", "", "Method Start. Script Name = " + strSrcProSubScriptPath);
		try {
			
			String flowName = ((ScriptFlowUtils)hashMapForFlowName.get(newPageName)).getFlowNameByPage();
			String srcFlowPath = TestAssetUtility.getAbsoluteFilePath(srcworkspaceProfilePath, strSrcProSubScriptPath)
					+ "dump/"+flowName +"/index";
			 File file = new File(srcFlowPath);
			 if (!file.exists()) {
				 debugLog(className, "getPageDataForIndex", "", "", "file not found. Script Name = " + strSrcProSubScriptPath);
				 System.out.println("index file not exist");
			 } else {
					if (br != null) {
						br.close();
					}
					br = new BufferedReader(new FileReader(file));
					String strLine = "";
					
					int length = 0;
	            	while ((strLine = br.readLine()) != null) {
	          		 String[] dataArray = strLine.split(",");
	          		 if (dataArray.length == 5)
	          			 length = 1;
	          		 if (dataArray[1].equals(newPageName)) {
	          			 vecIndexData.add(strLine+"\n");
	          		 }
	          		continue;
	          			
	          			
	          		 }
					
				}
			} catch (Exception e) {
				 e.printStackTrace();
				 System.err.println("Error: " + e.getMessage());
			}
		return dataLine;
		}
		
	/**
	 * modifyFiles treats any result other than 0 as failure and rolls back; this returns -1 when
	 * the flow is missing, the append fails or an exception occurs, and otherwise passes on
	 * writeToFile's result.
	 */
	private int validateAndModifyScript(String destiProSubScriptPath) {
		 debugLog(className, "validateAndModifyScript", "", "", " method called. Script Name = " + destiProSubScriptPath);
		 try {
			 //extract destination script
			 extractdestiScriptProjectSubProject(destiProSubScriptPath);
			 //getting all destination flow
			 destiFlowList = destiScriptFlowUtils.getAllFlowList();
			 
			 if(!destiFlowList.contains(destiFlowName)) {
				 debugLog(className, "validateAndModifyScript", "", "", "flow file not found." + destiFlowList+" Script Name = " + destiProSubScriptPath);
				 return -1;
			 } else {
					// A null result means reading or appending failed, so nothing is written.
					if (appendPageToFlowFile(destiFlowName, destiProSubScriptPath) == null) {
						return -1;
					}
					// The rebuilt lines replace the destination flow file named destiFlowName plus
					// the lower-cased script type.
					return destiScriptFlowUtils.writeToFile(vecFileData,
							TestAssetUtility.getAbsoluteFilePath(destiworkspaceProfilePath,
									destiProSubScriptPath) , destiFlowName+"."+destiScriptFlowUtils.getScriptType().toLowerCase());
					}
			} catch (Exception e) {
				System.out.println("Error in getting page name(s) for the script - '" + destiProSubScriptPath + "'");
				
			}
		return -1;
	}

	/**
	 * Rebuilds the destination flow in memory: reads every line, drops the closing lines, appends
	 * each page's call under its new name with a closing ");" and a zero think time call, then
	 * adds the closing lines back. Returns the vector, or null on any exception, for example when
	 * a page's call was not found, dataLine is empty and get(0) throws.
	 */
	private Vector<String> appendPageToFlowFile(String destiFlowName, String destiProSubScriptPath) {
		                                      
		File file = null;
		String line = "";
		vecFileData = new Vector<String>();
		dataLine = new Vector<String>();
		String scriptType = destiScriptFlowUtils.getScriptType();
		String fileName = destiFlowName+"."+scriptType.toLowerCase();
		try {
			file = new File(TestAssetUtility.getAbsoluteFilePath(destiworkspaceProfilePath, destiProSubScriptPath)
					+ fileName);
			if (file.exists()) {
				debugLog(className, "appendPageToFlowFile", "", "", "Method Start.destiFlowName = " + destiFlowName);
				br = new BufferedReader(new FileReader(file));
				while((line = br.readLine())!=(null)){
					vecFileData.add(line+"\n");
                 }
				//removing the closing lines at the end
				if(scriptType.equalsIgnoreCase("c")){
					// For C type flows only the final line is dropped; it is re-added as "}\n"
					// after the loop.
					vecFileData.remove(vecFileData.size()-1);
				}else{
					// Other script types lose their last three lines, which are re-added after the
					// loop as return status; and two closing braces.
					for(int a = 3; a > 0; a--){
						vecFileData.remove(vecFileData.size()-1);
					}
				}
				for(int i=0;i < vecOrigPageName.size(); i++){
				pageName = vecOrigPageName.get(i);
				newPageName = vecDestiPageName.get(i);
				dataLine = getPageDataToAppend(pageName, srcProSubScriptPath);
				debugLog(className, "appendPageToFlowFile", "", "", "Appending data to index file ");
				// Also fills vecIndexData for this page, in page order, for modifyIndexFile.
				getPageDataForIndex(pageName, srcProSubScriptPath);
				if(vecOrigPageName.size()==0){
					if(scriptType.equalsIgnoreCase("c")){
						vecFileData.add("\n}");
					}else{
						vecFileData.add("\n"+destiScriptFlowUtils.appendIndent(4)+ "return status;\n"+ destiScriptFlowUtils.appendIndent()+"}\n}");
					}
					
				}else{
					// Only the first occurrence of the quoted old name is replaced, renaming the
					// call's page argument: with pages Login and Home, X ("Login", becomes X
					// ("Home",. replaceFirst treats the old name as a regular expression.
					vecFileData.add(dataLine.get(0).toString().replaceFirst("\""+pageName+"\"", "\""+newPageName+"\""));
					for(int j = 1;j < dataLine.size();j++){
					// Lines read from the source carry no line ending, so each is prefixed with
					// one.
					vecFileData.add("\n"+dataLine.get(j));
						}
					// The closing line skipped when collecting the call is written back here,
					// indented for the script type.
					vecFileData.add("\n"+(scriptType.equalsIgnoreCase("c") ? destiScriptFlowUtils.appendIndent()+ ");" :destiScriptFlowUtils.appendIndent(4)+ ");"));
						
				}
				if(scriptType.equalsIgnoreCase("c")){
					// Each appended page is followed by a think time call of 0.
					vecFileData.add("\n\n"+destiScriptFlowUtils.appendIndent()+"ns_page_think_time(0);\n\n");
				}else{
					vecFileData.add("\n\n"+destiScriptFlowUtils.appendIndent(4)+"status = nsApi.ns_page_think_time(0);\n\n");
				}
			}
			// Restores the closing lines removed earlier, matching the script type.
			if(scriptType.equalsIgnoreCase("c")){
				vecFileData.add("}\n");
			}else{
				vecFileData.add(destiScriptFlowUtils.appendIndent(4)+ "return status;\n"+ destiScriptFlowUtils.appendIndent()+"}\n}\n");
			}	
			
			} else {
				System.out.println("destination flow does not exist."+TestAssetUtility.getAbsoluteFilePath(destiworkspaceProfilePath, destiProSubScriptPath)
						+ fileName);
			}
	 	} catch(Exception e) {
		// Any exception, such as an empty dataLine, yields null so the caller skips writing.
		System.err.println("Error: " +  e.getMessage());
		return null;
	}
    return vecFileData;
}

	//creating bak file
	private void creBakFiles() {
		try {
			// A failed flow backup ends the process before anything is modified, since rollback
			// restores from that copy.
			if (!rptUtilsBean.copyToFile(TestAssetUtility.getAbsoluteFilePath(destiworkspaceProfilePath, destiProSubScriptPath)+destiFlowName+"."+destiScriptFlowUtils.getScriptType().toLowerCase(),
					TestAssetUtility.getAbsoluteFilePath(destiworkspaceProfilePath, destiProSubScriptPath)+FLOW_BAK)) {
				debugLog(className, "creBakFiles", "", "","Error in creating "
						+ TestAssetUtility.getAbsoluteFilePath(destiworkspaceProfilePath, destiProSubScriptPath) + destiFlowName + ".bak file");
				System.out.println("ERROR - page can not be appended due to file permission");
				System.exit(-1);
			}
			// A failed index backup is only logged, because the destination flow may have no index
			// file.
			if (!rptUtilsBean.copyToFile(TestAssetUtility.getAbsoluteFilePath(destiworkspaceProfilePath, destiProSubScriptPath)+"dump/"+destiFlowName+"/index",
					TestAssetUtility.getAbsoluteFilePath(destiworkspaceProfilePath, destiProSubScriptPath)+INDEX_BAK)) {
				debugLog(className, "creBakFiles", "", "", "Error in creating index.bak file");
				
			}
			
		} catch (Exception e) {
			System.out.println("Error in creating backup files");
			System.exit(-1);
		}
	}
	//creating bak file names
	private void createBakFileNames() {
		// Names start with a dot and include the user name, so different -u values give different
		// backup files in the destination script directory.
		FLOW_BAK 	= "."+userName+".script.flow.bak";
		INDEX_BAK	= "."+userName+".script.index.bak";
	}
	//rollback method
	public  void  rollback (int numExivValue) {
	    debugLog(className, "rollback","","", "Method called. Script Name with proj/SubProj = " + srcProSubScriptPath +
	    	", numExitVal = " +  numExivValue);

        try{
            // Copies the flow backup back over the destination flow file, deletes both backups and
            // ends the process with the given value; only the flow file is restored.
            rptUtilsBean.copyToFile(TestAssetUtility.getAbsoluteFilePath(destiworkspaceProfilePath, destiProSubScriptPath)+FLOW_BAK, TestAssetUtility.getAbsoluteFilePath(destiworkspaceProfilePath, destiProSubScriptPath)+destiFlowName+"."+destiScriptFlowUtils.getScriptType().toLowerCase());
            delBakFile();
            
            System.exit(numExivValue);
            
        }catch(Exception e){
            System.out.println("Error in rollback");
            System.exit(-1);
        }
	}
	//delete bak flow and index files
	public boolean delBakFile() {
		debugLog(className, "delBakFile", "", "", "Method called.");
		try {
			// Closes the shared reader first; deleting a file that does not exist is silently
			// ignored, so this also clears leftovers before new backups are made.
			if (br != null) {
				br.close();
			}
			File file = new File(TestAssetUtility.getAbsoluteFilePath(destiworkspaceProfilePath, destiProSubScriptPath)+FLOW_BAK);
			file.delete();
			
			File fileIndex = new File(TestAssetUtility.getAbsoluteFilePath(destiworkspaceProfilePath, destiProSubScriptPath)+INDEX_BAK);
			fileIndex.delete();
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	//modifying index, header file and pagelist.html
	private void modifyFiles() {
		debugLog(className, "modifyFiles", "", "", "Method called.");
		File file = new File(TestAssetUtility.getAbsoluteFilePath(destiworkspaceProfilePath, destiProSubScriptPath)+"dump/"+destiFlowName+"/index");
		// Whether index and pagesList.html exist is recorded before any change; it later chooses
		// between modifyIndexFile and createHeaderFile and decides whether pagesList.html is
		// regenerated.
		if (file.exists()) {
			debugLog(className, "modifyFiles", "", "", "File dump/flow/index found");
			isIndexExist = true;
		} else {
			isIndexExist = false;
		}
		File PLfile = new File(TestAssetUtility.getAbsoluteFilePath(destiworkspaceProfilePath, destiProSubScriptPath)+"dump/"+destiFlowName+"/pagesList.html");
		if (PLfile.exists()) {
			debugLog(className, "modifyFiles", "", "", "File dump/pagesList.html found");
			isPagesListExist = true;
		} else {
			isPagesListExist = false;
		}
		//deleting bak file if exists
		delBakFile();
		creBakFiles();
		int validateResult = 0;
		// Only the flow rewrite is covered by rollback; the later steps (body files, dumps, url
		// info, index or headers, pagesList.html) only warn or log on failure. copyBodyFiles must
		// follow this call because bodyFileList is filled while the flow is rewritten.
		if ((validateResult = validateAndModifyScript(destiProSubScriptPath)) != 0) {
			rollback(validateResult);
			System.exit(-1);
		}
		//calling method to copy body file
		copyBodyFiles();
		if(createDumpsForAppend()){
			System.out.println("Dumps for append pages are createted successfully");
		}
		for(int i=0;i<vecOrigPageName.size();i++){
		// For each page, ScriptUrlBean.appendPage gets the page's source flow, the destination
		// flow, both script directories and the old and new names; a result other than Success is
		// only a warning. createHeaderFile, which runs later, looks up each new name in the
		// destination url_info.list.
		if((((ScriptUrlBean.appendPage(((ScriptFlowUtils)hashMapForFlowName.get(vecOrigPageName.get(i).toString())).getFlowNameByPage(), destiFlowName, 
								 TestAssetUtility.getAbsoluteFilePath(srcworkspaceProfilePath, srcProSubScriptPath), TestAssetUtility.getAbsoluteFilePath(destiworkspaceProfilePath, destiProSubScriptPath),
								 vecOrigPageName.get(i).toString(), (vecDestiPageName.get((i)).toString())).equalsIgnoreCase("Success"))))){
									 System.out.println("Updating UrlInfo.list file in dump file is successful for page = "
												+ vecOrigPageName.get(i).toString());
				}else{
									 System.out.println("Warning: Error in updaing UrlInfo.list file in dump file ");
									
				}
		}
									 
		//calling method to modify index file
		if (isIndexExist) {
			// Result codes are only logged; the success message and exit 0 follow either way.
			int modifyIndexResult = 0;
			if ((modifyIndexResult = modifyIndexFile()) != 0) {
				debugLog(className, "modifyFiles", "", "", "File dump/flow/index can not be modified.");
			}
		}else{
			int createHeaderResult = 0;
			if ((createHeaderResult = createHeaderFile()) != 0) {
				debugLog(className, "modifyFiles", "", "", "File dump/flow/headers can not be modified.");
			}
		}
		if (isPagesListExist) {
			int modifyPageListResult = 0;
			if ((modifyPageListResult = modifyPagesListFile()) != 0) {
				debugLog(className, "modifyFiles", "", "", "File dump/flow/index can not be modified.");
			}
		}
		// Backups are removed once all steps have run.
		delBakFile();
		System.out.println("Page(s) of script "+srcworkspaceProfilePath+"/"+srcProSubScriptPath+
				" have been appended in script - "+destiworkspaceProfilePath +"/"+destiProSubScriptPath);
		System.exit(0);
	}
	//modifyIndexFile method
	public int modifyIndexFile() {
		debugLog(className, "modifyIndexFile", "", "", "Method Start. ScriptName = " + scriptName);
		String strLine = "";
		Vector<String> vListLines = null;
		Vector<String> vListAfterAdd = new Vector<String>();
		int count = 0;
		boolean isPageFound = false;
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(TestAssetUtility.getAbsoluteFilePath(destiworkspaceProfilePath, destiProSubScriptPath) + "dump/"+destiFlowName+"/index"));  
            vListLines = new Vector<String>();
            String[] dataArray1;
            	while ((strLine = reader.readLine()) != null) {
           		 dataArray1 = strLine.split(",");
           		 if (dataArray1.length == 5)
           			 count = 1;
           			vListLines.add(strLine + "\n");
           		 
           		// Counts every existing line, so the next number is the line count plus one as
           		// long as pageNum started from 0.
           		pageNum++;
	            	}
            	isPageFound = true;
            	for(int j=0;j<vecOrigPageName.size(); j++){
            	//for add case
            		pageNum++;
            		// Fields from index 2 onward are kept; the number and page name are replaced.
            		String[] dataArray = vecIndexData.get(j).toString().split(",");
            		String rem = "";
            		for(int k = 2; k < dataArray.length; k++){
            			
            			rem = rem+ "," +  dataArray[k];
            		}
            		vListLines.addElement(pageNum+","+vecDestiPageName.get(j)+rem);
            		String urlInfo = vecIndexData.elementAt(j);
                    // pagelistUrl takes the fields after the fifth of the source line, and
                    // genIndexPage writes headers/page_<pageNum>.txt from that text.
                    if (genIndexPage(pageNum, pagelistUrl(urlInfo))) {
                        System.out.println("indexfile in headers are updated");                     
                    } 
                    
            	}//for
            	
            reader.close();
            dataArray1 = null;
            //checking page exist or not
            if (!isPageFound) {
            	System.out.println("Warning: Page not found in /dump/"+destiFlowName+"/index");
                return 1;
            }
            //adding updated page list into the index file
            for(int i=0;i<vListAfterAdd.size();i++){
            	String add = vListAfterAdd.get(i).toString();
            	String[] addArray = add.split(",");
            	if(addArray[2].trim().startsWith("/")){
            	    add = add.replaceFirst(addArray[0]+ "", pageNum+"");
            	}
		pageNum++;
		vListLines.add(add);
            }
            String lastLine = vListLines.get(vListLines.size() - 1).toString();
            //obtains page url
            pagelistUrl(lastLine.substring(0, lastLine.indexOf("\n")));
            // Written back as dump/<flow>/index under the destination script.
            return destiScriptFlowUtils.writeToFile(vListLines, TestAssetUtility.getAbsoluteFilePath(destiworkspaceProfilePath, destiProSubScriptPath)+"dump/"+destiFlowName ,
	        		 "/index");
        }//try
           catch (FileNotFoundException e) {
            	System.out.println("Error in modifying index file - file not found");
				return -1;
        }	
		catch (Exception e) {
				e.printStackTrace();
				System.out.println("Error in modifying index file");
				System.out.println(e);
				return -1;
			}
		finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
			}
		}
		
		}
	//createHeaderFile
	public int createHeaderFile() {
		// Used when the destination flow has no index: for each page it finds the page's position
		// in the source url_info.list and the new name's position in the destination
		// url_info.list, then copies headers/page_<source position>.txt to
		// headers/page_<destination position>.txt. Any exception stops the loop and returns -1;
		// pages already handled stay copied.
		debugLog(className, "createHeaderFile", "", "", "Method Start. ScriptName = " + scriptName);
		 try {
				 String srcFlowName = "";
		        	for(int i = 0; i < vecOrigPageName.size(); i++){
		        	
		        	
		        	srcFlowName = ((ScriptFlowUtils)hashMapForFlowName.get(vecOrigPageName.get(i).toString())).getFlowNameByPage();
                //calling url info list of src script
		        	int pageIndexSrc = ScriptUrlBean.getIndexOfPageFormUrlInfoList(TestAssetUtility.getAbsoluteFilePath(srcworkspaceProfilePath, srcProSubScriptPath)+
		        																 "dump/"+srcFlowName+"/url_info.list",vecOrigPageName.get(i).toString());
					String srcFlowPath = TestAssetUtility.getAbsoluteFilePath(srcworkspaceProfilePath, srcProSubScriptPath)+ "dump/" + srcFlowName + "/headers/page_" + pageIndexSrc + ".txt";
					File file = new File(TestAssetUtility.getAbsoluteFilePath(srcworkspaceProfilePath, srcProSubScriptPath)+ "dump/" + destiFlowName+"/headers/");
					//calling url info list of destination script
					int desFile = ScriptUrlBean.getIndexOfPageFormUrlInfoList(TestAssetUtility.getAbsoluteFilePath(destiworkspaceProfilePath, destiProSubScriptPath)+
							"dump/"+destiFlowName+"/url_info.list",vecDestiPageName.get(i).toString());
					String desFlowPath = TestAssetUtility.getAbsoluteFilePath(destiworkspaceProfilePath, destiProSubScriptPath)+"dump/" + destiFlowName + "/headers/page_" + desFile + ".txt";
					File desFileHeader = new File(desFlowPath);
					if(desFileHeader.exists()){
						desFileHeader.delete();
					}
					// The old target is deleted first because Files.copy without REPLACE_EXISTING
					// fails when the target exists.
					Files.copy(Paths.get(srcFlowPath), Paths.get(desFlowPath)); 
		        	}
		   
		 } catch (Exception e) {
			 	e.printStackTrace();
				System.out.println("Error in creating header file");
				System.out.println(e);
				return -1;
			}

		return 0;
	}
	//URL-encodes the fields after the fifth one of an index line
	public String pagelistUrl(String pgUrl) {
        // Fields 0 to 4 must exist or the indexing throws; fields 5 and beyond are rejoined with
        // commas and passed through rptUtilsBean.encode. Example: a,b,c,d,e,f,g gives f,g before
        // encoding.
        String Temp = "", urlInfo = "";
        String[] data = pgUrl.split(",");
        urlInfo = data[0];
        String reqVserver = data[1];
        String subUrl = data[2];
        String requestLine = data[3];
        String timeStamp = data[4];
        for(int i=5; i < data.length; i++) {
            if (i == 5) { 
            Temp = data[i];
            } else {
                Temp += "," + data[i];
            }
        }
        // Replacing the whole input with the encoded text simply returns the encoded text.
        String pgName = pgUrl.replace(pgUrl, rptUtilsBean.encode(Temp));
        return pgName;
	}
	 private boolean genIndexPage(int pageIdx, String urlLine) {
		 // Splits at the first slash: for host/path/x, hostName is host and lastUrl is /path/x;
		 // input without a slash gives the whole string as host and an empty lastUrl.
		 String[] urlArr = urlLine.split("/");
	     String hostName = urlArr[0];
	     String lastUrl  = urlLine.substring(hostName.length(), urlLine.length());
	     debugLog(className, "genIndexPage", "", "", "Method called.");

         File file = new File(TestAssetUtility.getAbsoluteFilePath(destiworkspaceProfilePath, destiProSubScriptPath)+
        		  "dump/"+destiFlowName+"/headers/page_" + pageIdx + ".txt");
         try {
             file.createNewFile();    
         } catch (IOException e1) {
             debugLog(className, "genIndexPage", "", "", "Exception in creating stream for files." + e1);
             e1.printStackTrace();
             return false;
         }
         FileOutputStream stream = null;
         
         try {
        	 debugLog(className, "genIndexPage", "", "", "creating output stream for files.");
             // The file created above is overwritten with a short request-only record: the method
             // from the appended pages, the path, a Host header, and a note that no response
             // exists.
             stream = new FileOutputStream(file);
         } catch (FileNotFoundException e) {
             debugLog(className, "genIndexPage", "", "", "Exception in creating stream for files." + e);
             return false;
         }
         
         PrintStream ps = new PrintStream(stream);
         ps.print("--Request\n");
         ps.print(getMethod() + lastUrl + "\n");
         ps.print("Host: " + hostName + "\r\n");
         ps.print("--Response\n");
         ps.print("Response is not applicable, as this is generated by nsu_append_page.\n");
         ps.close();
         return true;
	 }
	 private boolean createDumpsForAppend() {
		// Creates dump data for each page in order and stops at the first result other than
		// Success, returning false; pages before it keep their dumps.
		for(int i=0;i<vecOrigPageName.size();i++){
		if(ScriptUtilsBean.createDumpsForAppendPage(((ScriptFlowUtils)hashMapForFlowName.get(vecOrigPageName.get(i).toString())).getFlowNameByPage(), destiFlowName,
											TestAssetUtility.getAbsoluteFilePath(srcworkspaceProfilePath, srcProSubScriptPath), 
											TestAssetUtility.getAbsoluteFilePath(destiworkspaceProfilePath, destiProSubScriptPath), 
											vecOrigPageName.get(i).toString(),vecDestiPageName.get(i).toString()).equalsIgnoreCase("Success")){
			debugLog(className, "creDumpsForAppend", "", "", "Successfully created dump file for page = " + vecDestiPageName.get(i).toString());	
		}else{
			debugLog(className, "creDumpsForAppend", "", "", "Error in creating dump file for page = " + vecDestiPageName.get(i).toString());
			return false;
		}
		}
		return true;
	 }
	 //modifyPagesListFile
	 
	 public int modifyPagesListFile() {
		 debugLog(className, "modifyPagesListFile", "", "", "path "+TestAssetUtility.getAbsoluteFilePath(destiworkspaceProfilePath, destiProSubScriptPath)+ "dump/ flowName "+destiFlowName +" scriptName "+destiProSubScriptPath.substring(destiProSubScriptPath.lastIndexOf("/") + 1));
		 int count = 0;
		 try { 
					 ScriptPagesHtml objScriptPgHtml = new ScriptPagesHtml(
									TestAssetUtility.getAbsoluteFilePath(destiworkspaceProfilePath, destiProSubScriptPath)
									+ "dump/" + destiFlowName, destiProSubScriptPath.substring(destiProSubScriptPath.lastIndexOf("/") + 1));
					 boolean isGenerated =true;
					 // A Snapshots directory in the destination dump selects
					 // writeDataToNsBrowserPage, otherwise writeDataToPage is used. Returns 0 on
					 // success, 1 if generation reports false, -1 on exception.
					 if(!(new File(TestAssetUtility.getAbsoluteFilePath(destiworkspaceProfilePath, destiProSubScriptPath)+"dump/"+destiFlowName+"/Snapshots").exists())){
						 isGenerated = objScriptPgHtml.writeDataToPage();
					 }else{
						 isGenerated = objScriptPgHtml.writeDataToNsBrowserPage();
					 }
					 	
					if (isGenerated)
						return 0;
					else
						debugLog(className, "modifyPagesListFile", "", "", "dump/Page.html file can not be created");
						return 1;
		} catch (Exception e) {
				System.out.println("Error in modifying pagesList.html file");
				System.out.println(e);
				return -1;
			}
		}
	//copy body file to new script from the orignal script
	 public void copyBodyFiles(){
		Log.debugLog(className, "copyBodyFiles", "", "", "CopyBodyFiles method called");
		// Each body path is copied from the source script directory to the same relative path
		// under the destination; a failed copy is printed and the rest continue. A file listed
		// twice is copied twice.
		if(bodyFileList.size()>0){
			for(int i=0;i<bodyFileList.size();i++){
				
				String bodyFileName = bodyFileList.get(i);
				Log.debugLog(className, "copyBodyFiles", "", "", "Body file to be copied is - " + bodyFileName);
				try{
					FileUtils.copyFile(new File(TestAssetUtility.getAbsoluteFilePath(srcworkspaceProfilePath, srcProSubScriptPath)+bodyFileName), 
								new File(TestAssetUtility.getAbsoluteFilePath(destiworkspaceProfilePath, destiProSubScriptPath)+bodyFileName));
				}catch(Exception e){
					System.out.println("Exception occurs during copy the file"+e);
				}
			}
			
		}
		
	}
	public static void main(String[] args) {
       // parseOption must come before createBakFileNames, because the backup names use the -u user
       // name; its return value is not checked, as usage errors already exit.
       AppendPageForCType obj = new AppendPageForCType();
       obj.parseOption(args);
       obj.createBakFileNames();
       if (obj.isValidArgs()) {
             obj.modifyFiles();
       } else {
             System.exit(-1);
       }
	}
	/**
	 * Read by genIndexPage when writing header files.
	 */
	public String getMethod() {
		return Method;
	}
	public void setMethod(String method) {
		Method = method;
	}
}
