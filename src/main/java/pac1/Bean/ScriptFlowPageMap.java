/*
 * Builds a nested lookup for one test run: script name to flow name to page name to a
 * ScriptUrlInfo holding that page's host, paths and recorded URL. getScriptList walks the run's
 * scripts folder, either flat or in the project/sub-project layout picked by
 * isTestRunInProjSubProjFormat for the run id set through setTestRun. It hands each script to
 * getFlowList, which hands each flow to getPageList. getPageList fills the page map from
 * dump/url_info.list, from dump/index, or from the script's own page list when there is no dump
 * folder. The fields flowMap, pageMap and scriptUrlInfo are working state that these helpers
 * reassign as they go, while scriptMap keeps the finished tree that getUrlInfoForPage reads.
 */
package pac1.Bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;

public class ScriptFlowPageMap {

	/**
	 * Passed as the class tag to every Log call in the instance methods.
	 */
	String className= "ScriptFlowPageMap";
	/**
	 * Result tree built by getScriptList. Keys are script folder names; values are flow maps, or
	 * null for a script whose flow lookup failed.
	 */
	HashMap scriptMap;
	/**
	 * Reassigned to a new map on each getFlowList call, so each script keeps its own flow map once
	 * the reference is stored in scriptMap.
	 */
	HashMap flowMap;
	/**
	 * Reassigned by the page and file readers for every flow, so each flow entry in flowMap holds
	 * its own page map.
	 */
	HashMap pageMap;
	/**
	 * Entry currently being filled. readUrlInfoFile carries it from line to line so that Inline
	 * lines can finish a redirected Main page.
	 */
	ScriptUrlInfo scriptUrlInfo= null;
	/**
	 * Run id used only to find the scripts.list marker file. It stays "NA" until setTestRun is
	 * called.
	 */
	private String testRun = "NA";
	/**
	 * Set to true by getScriptList when the nested layout is detected. Nothing in this class sets
	 * it back to false.
	 */
	public boolean isTRInProjSubProjFormat = false; 
	
	BufferedReader brforUrlInfo = null;
	
   	
	/**
	 * The path must end with a separator, because "scripts/" is appended directly: "/r/TR5/" gives
	 * "/r/TR5/scripts/". The layout is chosen from the testRun field, not from this path, so both
	 * must describe the same run. Returns null if the scripts folder is missing or if any step
	 * throws.
	 */
	public HashMap getScriptList(String path){
		Log.debugLog(className, "getScriptList", "", "", "Method Called. trPath ==" + path);
		
		String pathTillScripts = "";
		try{
			//path = string of test run folder.	
			//Validate pathTillScripts folder exists before calling listFiles method, else listFiles may return null
			pathTillScripts = path + "scripts/";
			File dirPathTillScripts = new File(pathTillScripts);
			if(dirPathTillScripts.exists() == false){
				Log.errorLog(className, "getScriptList", "", "", path + "scripts/ path not exists");
				return null;
			}
			
			// A new map on every call, so a second call replaces the earlier tree instead of
			// adding to it.
			scriptMap= new HashMap();
			
			if (isTestRunInProjSubProjFormat(testRun)) {
				isTRInProjSubProjFormat = true;
				
				// Expected nesting is scripts/<project>/<subProject>/scripts/<script>. Plain files
				// are skipped at each level.
				File[] listOfProjects = dirPathTillScripts.listFiles();
				for (int i = 0; i < listOfProjects.length; i++) {
					
					if (listOfProjects[i].isDirectory()) 
					{
						String project = listOfProjects[i].getName();						
						String pathTillProject = pathTillScripts + project;
						Log.debugLog(className, "getScriptList", "", "", "--pathTillProject = " + pathTillProject);
						
						File dirPathTillProject = new File(pathTillProject);
						// listFiles gives null for a folder it cannot list. The loop then throws,
						// and the outer catch makes the whole call return null.
						File[] listOfSubProjects = dirPathTillProject.listFiles();
						for (int j = 0; j < listOfSubProjects.length; j++) {
							
							if (listOfSubProjects[j].isDirectory()) 
							{
								String subProject = listOfSubProjects[j].getName();
								// For project "P" and sub-project "S" this gives pathTillScripts +
								// "P/S/scripts", with no trailing slash. The four-argument helpers
								// therefore join with "/".
								String pathTillSubProject = pathTillProject + "/" + subProject + "/" + "scripts";
								Log.debugLog(className, "getScriptList", "", "", "---pathTillSubProject = " + pathTillSubProject);
							
								File dirPathTillSubProject = new File(pathTillSubProject);
								File[] listOfScripts = dirPathTillSubProject.listFiles();
								Log.debugLog(className, "getScriptList", "", "", "--listOfScripts.length = " + listOfScripts.length);
								for (int k = 0; k < listOfScripts.length; k++) {
									if (listOfScripts[k].isDirectory()) 
									{
										String scriptName = listOfScripts[k].getName();
										Log.debugLog(className, "getScriptList", "", "", "-scriptName = " + scriptName);								
										// Project and sub-project names are passed down so the
										// recorded URLs can be built relative to the run folder.
										scriptMap.put(scriptName, getFlowList(pathTillSubProject, scriptName, project, subProject));
									}
								}//end script
							}
						}//end sub-project
					}
				}//end project
			} 
			else 
			{
				/****** Old TR Format(scripts/scriptname/ ) *******************************/
				File[] listOfFiles = dirPathTillScripts.listFiles();
				for (int i = 0; i < listOfFiles.length; i++) {
					if (listOfFiles[i].isDirectory()) {
						Log.debugLog(className, "getScriptList", "", "", "listOfFiles[" + i + "] = "+listOfFiles[i].getName());
						// The run path is passed here, not the scripts path. The two-argument
						// getFlowList appends "scripts/<name>/" itself.
						scriptMap.put(listOfFiles[i].getName(),getFlowList(path,listOfFiles[i].getName()));
					}
				}
			}
			
		}catch (Exception e) {
			// Any failure while walking folders drops the whole tree, not just the failing script.
			Log.errorLog(className, "getScriptList", "", "", "Exception ="+e);
			e.printStackTrace();
			return null;				
		}
		
		return scriptMap;
	}
	
	/**Retrieves flow list for particular script**/
	private HashMap getFlowList(String path,String scriptName){
		Log.debugLog(className, "getFlowList", "", "", "Method Called."+"trPath = "+path+" scriptName = "+scriptName);
		// A fresh map per script. Reusing the old one would mix flows of different scripts under
		// one scriptMap value.
		flowMap= new HashMap();
			
		ScriptFlowUtils objScriptFlowUt= null;
		try{
			objScriptFlowUt = new ScriptFlowUtils(null);
		
			String scriptPath = path + "scripts/" + scriptName+ "/";
			String scriptType = objScriptFlowUt.getScriptType("","",scriptPath);
			Log.debugLog(className, "getFlowList", "", "", "scriptType = "+scriptType);
			String flowName= "NA";
			Vector vecFlow= null;
			// The type string is compared case-sensitively, so "java" falls through to the
			// single-flow "NA" path.
			if(scriptType.equals("C") || scriptType.equals("JAVA")){
				vecFlow= objScriptFlowUt.getFlowListUsed(scriptPath,"");
				
				Log.debugLog(className, "getFlowList", "", "", "vecFlow = "+vecFlow);
				for(int iFlow=0;iFlow<vecFlow.size();iFlow++){
					Log.debugLog(className, "getAllFlowList", "", "", "flow file found :"+"flowName = "+(String)vecFlow.get(iFlow));
					// Flow names are map keys, so a name listed twice keeps only the page map
					// built last.
					flowMap.put(vecFlow.get(iFlow),getPageList(path,scriptName,(String)vecFlow.get(iFlow)));
				}
			}else{
				Log.debugLog(className, "getFlowList", "", "", "it is a LegacyTypeScript.");
				flowMap.put(flowName,getPageList(path,scriptName,flowName));
			}
			
		}catch (Exception e) {
			Log.errorLog(className, "getFlowList", "", "", "Exception ="+e);
			e.printStackTrace();
			return null;
		}
		
		return flowMap;
	}
	
	/**Retrieves flow list for particular script**/
	private HashMap getFlowList(String path,String scriptName, String project, String subProject){
		Log.debugLog(className, "getFlowList", "", "", "Method Called."+"trPath = "+path+" scriptName = "+scriptName);
		flowMap= new HashMap();
			
		ScriptFlowUtils objScriptFlowUt= null;
		try{
			objScriptFlowUt = new ScriptFlowUtils(null);
		
			String scriptPath = path + "/" + scriptName+ "/";			
			String scriptType = objScriptFlowUt.getScriptType("","",scriptPath);
			Log.debugLog(className, "getFlowList", "", "", "scriptType = "+scriptType);
			String flowName= "NA";
			Vector vecFlow= null;
			if(scriptType.equals("C") || scriptType.equals("JAVA")){
				vecFlow= objScriptFlowUt.getFlowListUsed(scriptPath,"");
				
				Log.debugLog(className, "getFlowList", "", "", "vecFlow = "+vecFlow);
				for(int iFlow=0;iFlow<vecFlow.size();iFlow++){
					Log.debugLog(className, "getAllFlowList", "", "", "flow file found :"+"flowName = "+(String)vecFlow.get(iFlow));
					flowMap.put(vecFlow.get(iFlow),getPageList(path,scriptName,(String)vecFlow.get(iFlow), project, subProject));
				}
			}else{
				Log.debugLog(className, "getFlowList", "", "", "it is a LegacyTypeScript.");
				flowMap.put(flowName,getPageList(path,scriptName,flowName, project, subProject));
			}
			
		}catch (Exception e) {
			Log.errorLog(className, "getFlowList", "", "", "Exception ="+e);
			e.printStackTrace();
			return null;
		}
		
		return flowMap;
	}
	
	/**Retrieves page list for particular flow**/
	private HashMap getPageList(String path,String scriptName, String flowName){
		String flowDir;
		if(!flowName.equals("NA")){
			flowDir = "/"+flowName;
		}else{
			flowDir = "";
		}
		
		String dumpPath = path + "scripts/" + scriptName + "/dump" + flowDir;
		Log.debugLog(className, "getPageList", "", "", "Method Called."+"  path = "+dumpPath+"scriptName = "+scriptName+"flowName = "+flowName);
		
		File dumpfile= new File(dumpPath);
		// Without recorded dumps, only page names are known. Each entry is a ScriptUrlInfo with
		// just the page name set.
		if(!dumpfile.exists()){
			//No dump folder: build the page map from the page list of the script/flow
			pageMap= new HashMap();
			Log.debugLog(className, "getPageList", "", "", dumpPath + " file not exists");
			System.out.println(dumpPath+" not exists");
			
			String pathScr = path + "scripts/" + scriptName;
			int i;
			Vector vecPageList=null;
			// Flow-based scripts take their pages from the named flow. Single-flow scripts use
			// GetPageList on the whole script.
			if(!flowName.equals("NA")){
				ScriptFlowUtils objScriptFlowUt= new ScriptFlowUtils(null);
				vecPageList= objScriptFlowUt.getPageListFromFlow(pathScr,"",flowName,true);
				Log.debugLog(className, "getFlowList", "", "", "vecPageList = "+vecPageList);
			}else{
								
				GetPageList objgetPageList= new GetPageList(true);
				vecPageList= objgetPageList.getPageList(pathScr,"");
				Log.debugLog(className, "getFlowList", "", "", "vecPageList = "+vecPageList);
			}
						
			for(i=0;i<vecPageList.size();i++){
				scriptUrlInfo= new ScriptUrlInfo();
				scriptUrlInfo.setPageName(vecPageList.get(i).toString());
				pageMap.put(vecPageList.get(i).toString(),scriptUrlInfo);
			}
			return pageMap;
		}
		File listOfFiles[]= dumpfile.listFiles();		
		boolean urlFileFound= false;
		boolean indexFileFound = false;

		for(int looper=0;looper<listOfFiles.length;looper++){
			// Names match without regard to case. Because index is read only when url_info.list
			// was not seen, url_info.list always wins when both are present.
			if(listOfFiles[looper].getName().equalsIgnoreCase("url_info.list")){
				urlFileFound= true;
				Log.debugLog(className, "getFlowList", "", "", "urlFileFound = "+urlFileFound);
				
				pageMap= readUrlInfoFile(dumpPath,scriptName,flowName);				
			}
			
			if(listOfFiles[looper].getName().equalsIgnoreCase("index")){
				Log.debugLog(className, "getFlowList", "", "", "indexFound = "+indexFileFound);
				indexFileFound= true;
			}else{
				Log.debugLog(className, "getPageList", "", "", 
						"listOfFiles ["+looper+"]"+listOfFiles[looper]);
			}
		}
		// If readUrlInfoFile returned null, that null is what this method returns.
		if(!urlFileFound && indexFileFound){
			pageMap=readIndexFile(dumpPath,scriptName,flowName);
		}

		// An empty map, not null, signals a dump folder with neither file, so lookups just miss
		// the page.
		if(!urlFileFound && !indexFileFound){
			Log.errorLog(className, "getPageList","","","index and url_info.list file not found.");
			pageMap= new HashMap();
		}			
		return pageMap;
	}
	
	/**
	 * Same source priority as the flat variant. Dump paths are
	 * "<subProjectScripts>/<script>/dump[/<flow>]", and the project names are passed on so
	 * recorded URLs get the nested prefix.
	 */
	private HashMap getPageList(String path,String scriptName, String flowName, String project, String subProject){
		String flowDir;
		if(!flowName.equals("NA")){
			flowDir = "/"+flowName;
		}else{
			flowDir = "";
		}
		
		String dumpPath = path + "/" + scriptName + "/dump" + flowDir;
		Log.debugLog(className, "getPageList", "", "", "Method Called."+"  path = "+dumpPath+"scriptName = "+scriptName+"flowName = "+flowName);
		
		File dumpfile= new File(dumpPath);
		if(!dumpfile.exists()){
			//No dump folder: build the page map from the page list of the script/flow
			pageMap= new HashMap();
			Log.debugLog(className, "getPageList", "", "", dumpPath + " file not exists");
			System.out.println(dumpPath+" not exists");
			
			String pathScr = path + "/" + scriptName;
			int i;
			Vector vecPageList=null;
			if(!flowName.equals("NA")){
				ScriptFlowUtils objScriptFlowUt= new ScriptFlowUtils(null);
				vecPageList= objScriptFlowUt.getPageListFromFlow(pathScr,"",flowName,true);
				Log.debugLog(className, "getPageList", "", "", "vecPageList = "+vecPageList);
			}else{
								
				GetPageList objgetPageList= new GetPageList(true);
				vecPageList= objgetPageList.getPageList(pathScr,"");
				Log.debugLog(className, "getPageList", "", "", "vecPageList = "+vecPageList);
			}
						
			for(i=0;i<vecPageList.size();i++){
				scriptUrlInfo= new ScriptUrlInfo();
				scriptUrlInfo.setPageName(vecPageList.get(i).toString());
				pageMap.put(vecPageList.get(i).toString(),scriptUrlInfo);
			}
			return pageMap;
		}
		File listOfFiles[]= dumpfile.listFiles();		
		boolean urlFileFound= false;
		boolean indexFileFound = false;

		for(int looper=0;looper<listOfFiles.length;looper++){
			if(listOfFiles[looper].getName().equalsIgnoreCase("url_info.list")){
				urlFileFound= true;
				Log.debugLog(className, "getPageList", "", "", "urlFileFound = "+urlFileFound);
				
				pageMap= readUrlInfoFile(dumpPath,scriptName,flowName, project, subProject);		
			}
			
			if(listOfFiles[looper].getName().equalsIgnoreCase("index")){
				Log.debugLog(className, "getPageList", "", "", "indexFound = "+indexFileFound);
				indexFileFound= true;
			}else{
				Log.debugLog(className, "getPageList", "", "", 
						"listOfFiles ["+looper+"]"+listOfFiles[looper]);
			}
		}
		if(!urlFileFound && indexFileFound){
			pageMap=readIndexFile(dumpPath,scriptName,flowName, project, subProject);
		}

		if(!urlFileFound && !indexFileFound){
			Log.errorLog(className, "getPageList","","","index and url_info.list file not found.");
			pageMap= new HashMap();
		}			
		return pageMap;
	}
	
	private String changeRelativePathToAbsolute(String mainRecURL, String host, String lastMainPath){
		String absoluteMainUrl= lastMainPath;
		if(!lastMainPath.startsWith("http://") && !lastMainPath.startsWith("https://")){	
			if(mainRecURL.startsWith("http://")){
				absoluteMainUrl = "http://"+ host+ lastMainPath;
			}else if(mainRecURL.startsWith("https://")){
				absoluteMainUrl= "https://" + host + lastMainPath;	
			}
		}
		return absoluteMainUrl;
	}
	
	/**
	 * Reads pipe-separated lines. Field 0 is the page name and field 1 is the kind; only "Main"
	 * and, during a redirect, "Inline" lines are used. Field 4 names the dump file, 6 is the
	 * redirect depth, 8 the host, 9 the URL file path, 10 the root path, and 17 and 18 are
	 * snapshot names. Fields 3 and 7 drive redirect tracking. Returns null if the file cannot be
	 * read or a line lacks a field the code indexes.
	 */
	private HashMap readUrlInfoFile(String path,String scriptName,String flowName){
		Log.debugLog(className, "readUrlInfoFile", "", "", "Method Called.");
		pageMap= new HashMap();
		String lastMainRecURL="";
		String lastMainPath= "";
		String recordedUrl="";
		boolean redirectionDepthFound= false;
		boolean snapShotsFound= false;
		File fileUrlInfo= new File(path+"/url_info.list");
		BufferedReader brForUrlInfo=null;
		String lineStr="";
		try{
			File snapShot= new File(path+"/Snapshots");
			brForUrlInfo=new BufferedReader(new FileReader(fileUrlInfo));
			while((lineStr= brForUrlInfo.readLine())!=null){
				Log.debugLog(className, "readUrlInfoFile", "", "", "Reading Line="+lineStr);
				// Comment lines starting with "#" and blank lines are skipped before splitting.
				if(lineStr.trim().startsWith("#") || lineStr.trim().equals("")){
					continue;
				}
				String[] arrStr= rptUtilsBean.split(lineStr, "|");
				if(arrStr[1].equals("Main")){
					// A new Main line while a redirect is still open stores the pending entry as
					// it is, so a page whose redirect chain never ended is not lost.
					if((redirectionDepthFound || snapShotsFound)){
						Log.debugLog(className, "readUrlInfoFile", "", "", "Got main url for page "+arrStr[0] +" while previous main url for page "+ 
								scriptUrlInfo.getPageName()+" was redirected with no inline URLs");
						pageMap.put(scriptUrlInfo.getPageName(),scriptUrlInfo);
					}
						// Every Main line resets tracking and starts a new entry. Later Inline
						// lines are attached to this page.
						redirectionDepthFound = false;
						snapShotsFound = false;
						scriptUrlInfo= new ScriptUrlInfo();
						scriptUrlInfo.setPageName(arrStr[0]);
						scriptUrlInfo.setUrlType(true);
						scriptUrlInfo.setHost(arrStr[8]);
						scriptUrlInfo.setUrlFilePath(arrStr[9]);
						scriptUrlInfo.setRootPath(arrStr[10]);
						try{
							// A depth that is not a number is treated as 0, meaning not
							// redirected.
							scriptUrlInfo.setRedirectionDepth(Integer.parseInt(arrStr[6]));
						}catch(Exception e){
							scriptUrlInfo.setRedirectionDepth(0);
						}
						Log.debugLog(className, "readUrlInfoFile", "", "", 
								"Setting values for Main url from url_info.list file. Page name="+arrStr[0] +", Host="+arrStr[8]+", UrlFilePath="+arrStr[9]+
								", Root path="+arrStr[10]+", RedirectionDepth="+arrStr[6]);
						// A redirected Main page is not stored yet. The flag records whether a
						// Snapshots folder exists, and lastMainPath holds the absolute form of
						// field 7 that a following Inline line must match in field 3.
						if(!(scriptUrlInfo.getRedirectionDepth()==0)){
							if(snapShot.exists()){
								snapShotsFound= true;
							}else{
								redirectionDepthFound = true;
							}
							lastMainPath= changeRelativePathToAbsolute(arrStr[3],arrStr[8], arrStr[7]);
							lastMainRecURL= arrStr[4];
							//redirected main url is stored once its final inline url is found
							continue;
						}else{
							Log.debugLog(className, "readUrlInfoFile", "", "", "RedirectionDepth="+scriptUrlInfo.getRedirectionDepth());
							// Recorded URLs are relative to the run folder. With flow "f1" and no
							// Snapshots folder you get "scripts/s1/dump/f1/<field4>". With
							// Snapshots, field 17 is used if not "NA", then field 18, then field
							// 4. Without a flow you get "scripts/s1/dump/<field4>".
							if(!flowName.equals("NA")){
								if(!snapShot.exists()){
									recordedUrl= "scripts/"+scriptName+"/dump/"+flowName+"/"+arrStr[4];
									scriptUrlInfo.setRecordedUrl(recordedUrl);
								}else{
									if(!arrStr[17].trim().equals("NA")){
										recordedUrl= "scripts/"+scriptName+"/dump/"+flowName+"/Snapshots/"+arrStr[17];
									}else if(!arrStr[18].trim().equals("NA")){
										recordedUrl= "scripts/"+scriptName+"/dump/"+flowName+"/Snapshots/"+arrStr[18];
									}else{
										recordedUrl= "scripts/"+scriptName+"/dump/"+flowName+"/"+arrStr[4];
									}									
									scriptUrlInfo.setRecordedUrl(recordedUrl);
								}
							}else{
								recordedUrl= "scripts/"+scriptName+"/dump/"+arrStr[4];
								scriptUrlInfo.setRecordedUrl(recordedUrl);
							}
							lastMainRecURL= arrStr[4];	
						}
				}else if ((arrStr[1].equalsIgnoreCase("Inline")) && (redirectionDepthFound || snapShotsFound)){
					Log.debugLog(className, "readUrlInfoFile", "", "", 
								"Boolean values redirectDepthFound="+redirectionDepthFound+", SnapShotFound="+snapShotsFound+", snapShot.exists()="+
								snapShot.exists() + "\n\n");
					scriptUrlInfo.setPageName(arrStr[0]);
					scriptUrlInfo.setUrlType(true);
					scriptUrlInfo.setHost(arrStr[8]);
					scriptUrlInfo.setUrlFilePath(arrStr[9]);
					// A root path of "NA" is replaced by one derived from the URL file path
					// through ScriptUtilsBean.setRootPath.
					if(arrStr[10].equals("NA")){
						Log.debugLog(className, "readUrlInfoFile", "", "", "RootPath="+ arrStr[10]+" So setting it as="+ScriptUtilsBean.setRootPath(arrStr[9])+
								" from UrlFilePath="+arrStr[9]+ "\n\n");				
						scriptUrlInfo.setRootPath(ScriptUtilsBean.setRootPath(arrStr[9]));						
					}else
					scriptUrlInfo.setRootPath(arrStr[10]);
					try{
						scriptUrlInfo.setRedirectionDepth(Integer.parseInt(arrStr[6]));
					}catch(Exception e){
						scriptUrlInfo.setRedirectionDepth(0);
					}
					Log.debugLog(className, "readUrlInfoFile", "", "", 
							"Setting values for Embded url from url_info.list file. Page name="+arrStr[0] +", Host="+arrStr[8]+", UrlFilePath"+arrStr[9]+
							", Root path="+arrStr[10]+", RedirectionDepth"+arrStr[6]);
		
					// The chain ends when the line is the URL expected next (field 3 equals
					// lastMainPath) and its own depth is 0. The flags are cleared so the recorded
					// URL below gets set.
					if((scriptUrlInfo.getRedirectionDepth() == 0) && (arrStr[3].equals(lastMainPath)) && (redirectionDepthFound || snapShotsFound)){
						redirectionDepthFound= false;
						snapShotsFound = false;
					}else if((arrStr[3].equals(lastMainPath)) && !(Integer.parseInt(arrStr[6]) == 0)
							 && (redirectionDepthFound || snapShotsFound)){
						lastMainPath= changeRelativePathToAbsolute(arrStr[3],arrStr[8], arrStr[7]);
						lastMainRecURL= arrStr[4];
					}else if(!(arrStr[3].equals(lastMainPath)) && !(Integer.parseInt(arrStr[6]) == 0)
							 && (redirectionDepthFound || snapShotsFound)){
						continue;
					}						
					// The recorded URL is set only once the chain has ended. An entry stored
					// mid-chain keeps the recorded URL it already had, if any.
					if(!redirectionDepthFound && !snapShotsFound){
						if(!flowName.equals("NA")){
							if(snapShotsFound){
								if(!arrStr[17].trim().equals("NA")){
									recordedUrl= "scripts/"+scriptName+"/dump/"+flowName+"/Snapshots/"+arrStr[17];
								}else if(!arrStr[18].trim().equals("NA")){
									recordedUrl= "scripts/"+scriptName+"/dump/"+flowName+"/Snapshots/"+arrStr[18];
								}
								scriptUrlInfo.setRecordedUrl(recordedUrl);
							}else{
								recordedUrl= "scripts/"+scriptName+"/dump/"+flowName+"/"+arrStr[4];
								scriptUrlInfo.setRecordedUrl(recordedUrl);
							}
						}else{
							recordedUrl= "scripts/"+scriptName+"/dump/"+arrStr[4];
							scriptUrlInfo.setRecordedUrl(recordedUrl);
						}
					}
				}else{
					continue;
				}
				Log.debugLog(className, "readUrlInfoFile", "", "", "\n\nScriptUrlInfo="+ scriptUrlInfo.toString(0));
				// Page names are keys, so the last line stored for a page replaces earlier ones.
				// Inline updates store the same object again under the current page name.
				pageMap.put(arrStr[0],scriptUrlInfo);			
			}
			// At end of file, an entry still waiting for its chain to end is stored as it is.
			if(redirectionDepthFound || snapShotsFound){
				pageMap.put(scriptUrlInfo.getPageName(),scriptUrlInfo);
			}
		}catch (Exception e) {
			Log.errorLog(className, "readUrlInfoFile", "", "", "Exception = "+e);
			return null;
		}finally{
			// The reader is closed on both normal and exception exits. Close errors are only
			// logged.
			closeReader(brForUrlInfo);
		}		
		return pageMap;
	}
	
	
	/**
	 * Same line format and redirect tracking as the flat variant. Recorded URLs are prefixed with
	 * "scripts/<project>/<subProject>/scripts/<script>", and when a Snapshots folder exists only
	 * field 17 is checked before falling back to field 4.
	 */
	private HashMap readUrlInfoFile(String path, String scriptName, String flowName, String project, String subProject){
		Log.debugLog(className, "readUrlInfoFile", "", "", "Method Called.");
		pageMap= new HashMap();
		String lastMainRecURL="";
		String lastMainPath= "";
		String recordedUrl="";
		boolean redirectionDepthFound= false;
		boolean snapShotsFound= false;
		File fileUrlInfo= new File(path+"/url_info.list");
		BufferedReader brForUrlInfo=null;
		String lineStr="";
		try{
			// Example: project "P", sub-project "S", script "s1" give "scripts/P/S/scripts/s1".
			// With flow "f1" and field 4 "p1.html" the recorded URL is
			// "scripts/P/S/scripts/s1/dump/f1/p1.html".
			String basePath = "scripts/" + project + "/" + subProject + "/scripts/" + scriptName;
			
			Log.debugLog(className, "readUrlInfoFile", "", "", "path = " + path + " ---- project=" + project + " --- subProject =" + subProject);
			
			File snapShot= new File(path+"/Snapshots");
			brForUrlInfo=new BufferedReader(new FileReader(fileUrlInfo));
			while((lineStr= brForUrlInfo.readLine())!=null){
				Log.debugLog(className, "readUrlInfoFile", "", "", "Reading Line="+lineStr);
				if(lineStr.trim().startsWith("#") || lineStr.trim().equals("")){
					continue;
				}
				String[] arrStr= rptUtilsBean.split(lineStr, "|");
				if(arrStr[1].equals("Main")){
					if((redirectionDepthFound || snapShotsFound)){
						Log.debugLog(className, "readUrlInfoFile", "", "", "Got main url for page "+arrStr[0] +" while previous main url for page "+ 
								scriptUrlInfo.getPageName()+" was redirected with no inline URLs");
						pageMap.put(scriptUrlInfo.getPageName(),scriptUrlInfo);
					}
						redirectionDepthFound = false;
						snapShotsFound = false;
						scriptUrlInfo= new ScriptUrlInfo();
						scriptUrlInfo.setPageName(arrStr[0]);
						scriptUrlInfo.setUrlType(true);
						scriptUrlInfo.setHost(arrStr[8]);
						scriptUrlInfo.setUrlFilePath(arrStr[9]);
						scriptUrlInfo.setRootPath(arrStr[10]);
						try{
							scriptUrlInfo.setRedirectionDepth(Integer.parseInt(arrStr[6]));
						}catch(Exception e){
							scriptUrlInfo.setRedirectionDepth(0);
						}
						Log.debugLog(className, "readUrlInfoFile", "", "", 
								"Setting values for Main url from url_info.list file. Page name="+arrStr[0] +", Host="+arrStr[8]+", UrlFilePath="+arrStr[9]+
								", Root path="+arrStr[10]+", RedirectionDepth="+arrStr[6]);
						if(!(scriptUrlInfo.getRedirectionDepth()==0)){
							if(snapShot.exists()){
								snapShotsFound= true;
							}else{
								redirectionDepthFound = true;
							}
							lastMainPath= changeRelativePathToAbsolute(arrStr[3],arrStr[8], arrStr[7]);
							lastMainRecURL= arrStr[4];
							//redirected main url is stored once its final inline url is found
							continue;
						}else{
							Log.debugLog(className, "readUrlInfoFile", "", "", "RedirectionDepth="+scriptUrlInfo.getRedirectionDepth());
							if(!flowName.equals("NA")){
								if(!snapShot.exists()){
									recordedUrl = basePath + "/dump/" + flowName+ "/"+ arrStr[4];
									scriptUrlInfo.setRecordedUrl(recordedUrl);
								}else{
									// Unlike the flat variant, field 18 is never consulted here. A
									// field 17 of "NA" goes straight to the dump file in field 4.
									if(arrStr[17].trim().equals("NA")){
										recordedUrl = basePath + "/dump/" + flowName+ "/"+ arrStr[4];
									}else{
										recordedUrl = basePath + "/dump/" + flowName + "/" + "Snapshots"+ "/"+ arrStr[17];										
									}							
									scriptUrlInfo.setRecordedUrl(recordedUrl);
								}
							}else{
								recordedUrl = basePath + "/dump/"+ arrStr[4];
								scriptUrlInfo.setRecordedUrl(recordedUrl);
							}
							lastMainRecURL= arrStr[4];
						}
				}else if ((arrStr[1].equalsIgnoreCase("Inline")) && (redirectionDepthFound || snapShotsFound)){
					Log.debugLog(className, "readUrlInfoFile", "", "", 
								"Boolean values redirectDepthFound="+redirectionDepthFound+", SnapShotFound="+snapShotsFound+", snapShot.exists()="+
								snapShot.exists() + "\n\n");
					scriptUrlInfo.setPageName(arrStr[0]);
					scriptUrlInfo.setUrlType(true);
					scriptUrlInfo.setHost(arrStr[8]);
					scriptUrlInfo.setUrlFilePath(arrStr[9]);
					if(arrStr[10].equals("NA")){
						Log.debugLog(className, "readUrlInfoFile", "", "", "RootPath="+ arrStr[10]+" So setting it as="+ScriptUtilsBean.setRootPath(arrStr[9])+
								" from UrlFilePath="+arrStr[9]+ "\n\n");				
						scriptUrlInfo.setRootPath(ScriptUtilsBean.setRootPath(arrStr[9]));						
					}else
					scriptUrlInfo.setRootPath(arrStr[10]);
					try{
						scriptUrlInfo.setRedirectionDepth(Integer.parseInt(arrStr[6]));
					}catch(Exception e){
						scriptUrlInfo.setRedirectionDepth(0);
					}
					Log.debugLog(className, "readUrlInfoFile", "", "", 
							"Setting values for Embded url from url_info.list file. Page name="+arrStr[0] +", Host="+arrStr[8]+", UrlFilePath"+arrStr[9]+
							", Root path="+arrStr[10]+", RedirectionDepth"+arrStr[6]);
		
					if((scriptUrlInfo.getRedirectionDepth() == 0) && (arrStr[3].equals(lastMainPath)) && (redirectionDepthFound || snapShotsFound)){
						redirectionDepthFound= false;
						snapShotsFound = false;
					}else if((arrStr[3].equals(lastMainPath)) && !(Integer.parseInt(arrStr[6]) == 0)
							 && (redirectionDepthFound || snapShotsFound)){
						lastMainPath= changeRelativePathToAbsolute(arrStr[3],arrStr[8], arrStr[7]);
						lastMainRecURL= arrStr[4];
					}else if(!(arrStr[3].equals(lastMainPath)) && !(Integer.parseInt(arrStr[6]) == 0)
							 && (redirectionDepthFound || snapShotsFound)){
						continue;
					}						
					if(!redirectionDepthFound && !snapShotsFound){
						if(!flowName.equals("NA")){
							if(snapShotsFound){								
								recordedUrl= basePath + "/dump/" + flowName+ "/" + "Snapshots"+ "/"+ arrStr[17];								
								scriptUrlInfo.setRecordedUrl(recordedUrl);
							}else{
								recordedUrl= basePath + "/dump/" + flowName+ "/" + arrStr[4];
								scriptUrlInfo.setRecordedUrl(recordedUrl);
							}
						}else{
							recordedUrl= basePath + "/dump/" + arrStr[4];
							scriptUrlInfo.setRecordedUrl(recordedUrl);
						}
					}
				}else{
					continue;
				}
				Log.debugLog(className, "readUrlInfoFile", "", "", "\n\nScriptUrlInfo="+ scriptUrlInfo.toString(0));
				pageMap.put(arrStr[0],scriptUrlInfo);			
			}
			// Stores a redirected page that was still open when the file ended, as in the flat
			// reader.
			if(redirectionDepthFound || snapShotsFound){
				pageMap.put(scriptUrlInfo.getPageName(),scriptUrlInfo);
			}
		}catch (Exception e) {
			Log.errorLog(className, "readUrlInfoFile", "", "", "Exception = "+e);
			return null;
		}finally{
			closeReader(brForUrlInfo);
		}		
		return pageMap;
	}
	
	/**
	 * Reads comma-separated lines. Field 1 is the page name; fields 2, 3 and 4 are URL file path,
	 * host and root path; field 5 is the dump file name. Any missing trailing field becomes "NA".
	 * Example: "0,home,u,h,r,f.html" with flow "f1" gives page "home" and recorded URL
	 * "scripts/s1/dump/f1/f.html".
	 */
	private HashMap readIndexFile(String path, String scriptName, String flowName){
		Log.debugLog(className, "readIndexFile", "", "", "Method Called."+ "");
		pageMap= new HashMap();
		String lineStr="";
		File fileIndex= new File(path+"/index");
		BufferedReader brForIndex= null;;
		
		try{
			brForIndex=new BufferedReader(new FileReader(fileIndex));
			while((lineStr= brForIndex.readLine())!=null){
				if(lineStr.trim().startsWith("#") || lineStr.trim().equals("")){
					continue;
				}
				// A new entry per line. A page name that repeats replaces the earlier entry in the
				// map.
				scriptUrlInfo= new ScriptUrlInfo();
				String recordedUrl="";
				String pageName="";
				// Only read and file errors are caught below. A line giving fewer than two fields
				// throws an unchecked exception, which getFlowList's handler turns into a null
				// flow map for the script.
				String[] arrPage= rptUtilsBean.split(lineStr, ",");
				pageName = arrPage[1];
				scriptUrlInfo.setPageName(pageName);
				
				// Each length check supplies "NA" for a missing column, so short lines still
				// produce complete entries.
				if(arrPage.length < 3){
					scriptUrlInfo.setUrlFilePath("NA");
				}else
					scriptUrlInfo.setUrlFilePath(arrPage[2]);
				
				if(arrPage.length < 4){
					scriptUrlInfo.setHost("NA");
				}else
					scriptUrlInfo.setHost(arrPage[3]);
				
				if(arrPage.length < 5){
					scriptUrlInfo.setRootPath("NA");
				}else
					scriptUrlInfo.setRootPath(arrPage[4]);
			
				Log.debugLog(className, "readIndexFile", "", "", "arrPage.length = "+arrPage.length);
				if(!flowName.equals("NA")){
					if(arrPage.length >= 6){
						recordedUrl= "scripts/"+scriptName+"/dump/"+flowName+"/"+ arrPage[5];						
					}else{
						// Without field 5, the recorded URL still gets a path shape, ending in
						// "NA".
						recordedUrl= "scripts/"+scriptName+"/dump/"+flowName+"/"+"NA";
					}
					scriptUrlInfo.setRecordedUrl(recordedUrl);
				}else{
					if(arrPage.length >= 6){
						recordedUrl = "scripts/"+scriptName+"/dump/"+ arrPage[5];
					}else{
						recordedUrl= "scripts/"+scriptName+"/dump/"+"NA";
					}
					scriptUrlInfo.setRecordedUrl(recordedUrl);
				}
				Log.debugLog(className, "readIndexFile", "", "", "recordedUrl = "+recordedUrl);
				pageMap.put(pageName,scriptUrlInfo);
			}			
						
		}catch(FileNotFoundException e){
			Log.errorLog(className, "readIndexFile", "", "", "Exception = "+e);
			e.printStackTrace();
			// Returns null rather than an empty map when the index file cannot be opened or read.
			return null;
		}catch(IOException e){
			Log.errorLog(className, "readIndexFile", "", "", "Exception = "+e);
			e.printStackTrace();
			return null;
		}finally{
			closeReader(brForIndex);
		}
		return pageMap;
	}
	
	/**
	 * Same index format as the flat variant. Recorded URLs get the nested prefix, e.g. project
	 * "P", sub-project "S", script "s1", flow "f1", field 5 "f.html" give
	 * "scripts/P/S/scripts/s1/dump/f1/f.html".
	 */
	private HashMap readIndexFile(String path, String scriptName, String flowName, String project, String subProject){
		Log.debugLog(className, "readIndexFile", "", "", "Method Called. path =" + path + " scriptName =" + scriptName +
				"  flowName=" + flowName);
		pageMap= new HashMap();
		String lineStr="";
		File fileIndex= new File(path+"/index");
		BufferedReader brForIndex= null;;
		
		try{
			// Has a trailing slash so that script name can be appended directly below.
			String basePath = project + "/" + subProject + "/scripts/";
			brForIndex=new BufferedReader(new FileReader(fileIndex));
			while((lineStr= brForIndex.readLine())!=null){
				if(lineStr.trim().startsWith("#") || lineStr.trim().equals("")){
					continue;
				}
				scriptUrlInfo= new ScriptUrlInfo();
				String recordedUrl="";
				String pageName= "";
				String[] arrPage= rptUtilsBean.split(lineStr, ",");
				pageName= arrPage[1];
				scriptUrlInfo.setPageName(pageName);
				
				if(arrPage.length < 3){
					scriptUrlInfo.setUrlFilePath("NA");
				}else
					scriptUrlInfo.setUrlFilePath(arrPage[2]);
				
				if(arrPage.length < 4){
					scriptUrlInfo.setHost("NA");
				}else
					scriptUrlInfo.setHost(arrPage[3]);
				
				if(arrPage.length < 5){
					scriptUrlInfo.setRootPath("NA");
				}else
					scriptUrlInfo.setRootPath(arrPage[4]);
			
				Log.debugLog(className, "readIndexFile", "", "", "arrPage.length = "+arrPage.length);
				if(!flowName.equals("NA")){
					if(arrPage.length >= 6)
						recordedUrl= "scripts/" + basePath + scriptName + "/dump/" + flowName + "/" +
										arrPage[5];
					else
						recordedUrl= "scripts/" + basePath + scriptName + "/dump/" + flowName + "/" + "NA";
					scriptUrlInfo.setRecordedUrl(recordedUrl);
				}else{
					if(arrPage.length >= 6)
						recordedUrl = "scripts/" + basePath +scriptName + "/dump/"+ arrPage[5];
					else
						recordedUrl= "scripts/"+ basePath + scriptName + "/dump/" + "NA";
						
					scriptUrlInfo.setRecordedUrl(recordedUrl);
				}
				Log.debugLog(className, "readIndexFile", "", "", "recordedUrl = "+recordedUrl);
				pageMap.put(pageName,scriptUrlInfo);
			}			
						
		}catch(FileNotFoundException e){
			Log.errorLog(className, "readIndexFile", "", "", "Exception = "+e);
			e.printStackTrace();
			return null;
		}catch(IOException e){
			Log.errorLog(className, "readIndexFile", "", "", "Exception = "+e);
			e.printStackTrace();
			return null;
		}finally{
			closeReader(brForIndex);
		}
		return pageMap;
	}
	
	/**
	 * Reads the tree built by getScriptList. If that has not run, scriptMap is null and an empty
	 * ScriptUrlInfo is returned. The script name must map to a non-null flow map, or the nested
	 * lookup throws.
	 */
	public ScriptUrlInfo getUrlInfoForPage(String scriptName, String flowName, String pageName){
		Log.debugLog(className, "getUrlInfoForPage", "", "", "Method Called for scriptName="+scriptName+", flowName="+
						flowName+", pageName="+pageName);
		if(null != scriptMap){
			HashMap scriptFlowMap = (HashMap)scriptMap.get(scriptName);	
			// A flow name missing from the map yields null here, which is handled the same way as
			// a missing page.
			HashMap pageMap= (HashMap)scriptFlowMap.get(flowName);
			ScriptUrlInfo strUrlInfo= null;
			// When the page or its map is missing the method returns null. The new object created
			// in the else branch is only assigned to the scriptUrlInfo field.
			if(pageMap != null && pageMap.containsKey(pageName)){
	     		strUrlInfo=(ScriptUrlInfo)pageMap.get(pageName);
			}else{            		
				scriptUrlInfo= new ScriptUrlInfo();
			}
			return strUrlInfo;
		}
		return new ScriptUrlInfo();
	}

	/**
	 * Accepts null, so finally blocks can call it even when opening the file failed. Close errors
	 * are logged, not thrown, so they never replace the caller's return value.
	 */
	private void closeReader(BufferedReader br){
		if(br != null){
			try{
				br.close();
			}catch(IOException e){
				Log.errorLog(className, "closeReader", "", "", "Exception = "+e);
			}
		}
	}

	/**
	 * Must be called before getScriptList, which uses this id to decide between the flat and
	 * nested layouts.
	 */
	public void setTestRun(String trId) {
		testRun = trId;
	}
	
	public String getTestRun() {
		return testRun;
	}
	
	//Test run is in project/sub-project format when scripts/scripts.list exists in it
	public static boolean isTestRunInProjSubProjFormat(String testRun)
	{
		// Static, so the layout can be checked without an instance. The marker path is the work
		// path plus "/logs/TR", the id and "/scripts/scripts.list"; for id "1234" that is
		// "<work>/logs/TR1234/scripts/scripts.list". Any exception while checking gives false,
		// which selects the flat layout.
		Log.debugLog("ScriptFlowPageMap", "isTestRunInProjSubProjFormat ", "", "", "Method called. testRun = " + testRun);
		boolean isTRInProjSubProjFormat = false;
		try 
		{
			String filePath = Config.getWorkPath() + "/logs/TR" + testRun +  "/scripts/scripts.list";
			Log.debugLog("ScriptFlowPageMap", "isTestRunInProjSubProjFormat ", "", "", "Method called. filePath = " + filePath);
			
			File file = new File(filePath);
			
			if (file.exists() == false)
				isTRInProjSubProjFormat = false;
			else
				isTRInProjSubProjFormat = true;
				
		} 
		catch (Exception e) 
		{
			Log.stackTraceLog("ScriptFlowPageMap", "isTestRunInProjSubProjFormat ", "", "", 
					"exception in getting test run project subproject type -", e);
			isTRInProjSubProjFormat = false;
		}
		return isTRInProjSubProjFormat;
	}
}
