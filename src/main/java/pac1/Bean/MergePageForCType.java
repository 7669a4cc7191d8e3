/*
 * Merges one page of a recorded script into the page before it, as a command-line tool started
 * from main. main parses -w, -s, -p and -D into fields and derives the backup file names.
 * isValidArgs then finds the flow file holding the page, the page before it and the
 * ScriptFlowUtils helper, and modifyFiles backs up and rewrites the flow file and the dump data.
 * The fields carry state between these steps, so they must run in that order, and
 * updateNumEmbedVal fills strMainData and dataLine1 for modifyFlowFile to use. A failed flow
 * rewrite restores the backups and exits, while later steps only log their failures.
 */
package pac1.Bean;

import gnu.getopt.Getopt;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.Vector;

/**
 * Each step fills fields that later steps read, and modifyFiles ends with System.exit, so an
 * instance serves one merge per JVM run.
 */
public class MergePageForCType implements ScriptConstants {

	/**
	 * Passed to Getopt as the program name and to every debugLog call; the trailing space is part
	 * of the logged text.
	 */
	private String className = "MergePageForCType ";
	private String scriptName = "";
	private String projName = "";
	private String subprojName = "";
	/**
	 * Value of -s. Its first, second and fourth "/"-separated segments become projName,
	 * subprojName and scriptName.
	 */
	private String ProSubScriptPath = "";
	/**
	 * Despite the name, this holds the scripts directory of the project and subproject, not the
	 * script itself; callers append "/" plus the script name.
	 */
	private String scriptNameWithPath = "";
	private String PAGES_LIST_BAK = "";
	/**
	 * Value of -w. Its first two "/"-separated segments select the test-asset root in
	 * extractScriptProjectSubProject.
	 */
	private String workspaceProfilePath = "";
	/**
	 * Value of -p: the page that is folded into its predecessor.
	 */
	private String newPageName = "newPage";
	/**
	 * Name of the page just before newPageName in the flow, set by isValidArgs and passed to
	 * ScriptUrlBean.mergePage.
	 */
	private String destPageName = "";
	private boolean isPagesListExist = false;
	private boolean isTreePathExist = false;
	/**
	 * Only read by the check in parseOption that rejects a value of zero or less.
	 */
	private int startEmbURLNum = 1;
	/**
	 * Set to "on" by -D. debugLog prints nothing otherwise, and the flag is handed to
	 * ScriptPageUtility.
	 */
	private String debugFlag = "off";
	/**
	 * Flow file that holds the page, found by isValidArgs with the script-type extension added if
	 * needed; its base name also names the dump subdirectory.
	 */
	private String flowName ;

    /**
     * Argument text of the merged page, built by updateNumEmbedVal and written by modifyFlowFile
     * as the tail of the previous page's call.
     */
    private String strMainData = "";
    /**
     * Lines that followed INLINE_URLS in the merged page's call, appended after END_INLINE in
     * strMainData.
     */
    private String dataLine1 = "";
    private String FLOW_BAK = "";
    private String INDEX_BAK = "";
    /**
     * Embedded in the three backup file names built by createBakFileNames.
     */
    private String userName = "netstorm";
    private URL newPageUrl = null;
    String dataLine = "";
    StringBuffer errMsg = new StringBuffer();
    /**
     * Created in isValidArgs. modifyFlowFile, modifyIndexFile and updateNumEmbedVal read it, so
     * isValidArgs must run before modifyFiles.
     */
    private ScriptFlowUtils scriptFlowUtils;

    /**
     * Loads the shared configuration and sets the log file prefix before any option is parsed.
     */
    public MergePageForCType() {
    	Config.loadConfigFile();
    	Config.logFilePrefix = "nsu_merge_page";
    }
    
    /**
     * Splits a path such as "p/s/x/myScript" into projName p, subprojName s and scriptName
     * myScript; the third segment is ignored. It runs before the mandatory-option check, so a
     * missing -s or -w gives too few segments. The resulting ArrayIndexOutOfBoundsException
     * reaches the catch in parseOption, which returns false.
     */
    public void extractScriptProjectSubProject(String pathToSplit) {
    	debugLog(className, " extractScriptProjectSubProject ", " ", "", " Method Starts = ");
        String[] pathSplits = pathToSplit.split("/");
        projName = pathSplits[0];
        subprojName = pathSplits[1];
        scriptName = pathSplits[3];
        String[] pathSplitsForWorkspaceProfile = workspaceProfilePath.split("/");
        scriptNameWithPath = TestAssetUtility.getTAPath(pathSplitsForWorkspaceProfile[0],
        		pathSplitsForWorkspaceProfile[1],projName,subprojName)+"scripts";
    }

    public URL getNewPageUrl() {
        return newPageUrl;
    }

    public void setNewPageUrl(URL newUrl) {
        this.newPageUrl = newUrl;
    }

    private boolean isIndexExist = false;

    StringBuffer erMess = new StringBuffer();
    ScriptFlowUtils sFUtils = new ScriptFlowUtils(erMess);

    /**
     * Returns null only if the File constructor throws, for example on a null path.
     */
    private File openFile(String newPage_url_fname) {
    	File newFile=null;
    	try{
    		newFile=new File(newPage_url_fname);
    	}
    	catch(Exception e){e.printStackTrace();
    	}
    	return newFile;
    }

    @SuppressWarnings("unchecked")
    private Vector<String> readFile(String strFileNameWithPath) {
        debugLog(className, "readFile", "", "", "Method called. File name with path = " + strFileNameWithPath);
        try {


            Vector vecDumpInfo = new Vector();
            FileInputStream fisDumpInfo = null;
            debugLog(className, "readFile", "", "", " Method called.vector initialized.. ");
            String strline = " ";
            // The existence check lets a missing file return null instead of throwing
            // FileNotFoundException.
            if (openFile(strFileNameWithPath).exists()) {fisDumpInfo = new FileInputStream(strFileNameWithPath);
            }
            else {
                debugLog(className, "readFile", "", "", "Method called. File not found, filename - " + strFileNameWithPath);
                return null;
            }
            BufferedReader dis = new BufferedReader(new InputStreamReader(fisDumpInfo));
            while ((strline = dis.readLine()) != null) {vecDumpInfo.add(strline);
            }
            dis.close();
            fisDumpInfo.close();
            return vecDumpInfo;
        } catch (Exception e) {e.printStackTrace();
        }return null;
    }

    /**
     * Function is used to get file name without extention
     * @param strFileName	: name of the file with the extention(.)
     * @return File Name without extention
     */
    private String getFileNameWithoutExtention(String strFileName){
    	// The last dot counts, so "flow.c" gives "flow" and "a.b.c" gives "a.b"; a name without a
    	// dot is returned unchanged.
    	int posOfDot = strFileName.lastIndexOf(".");
    	if(posOfDot == -1){return strFileName;
    	}
    	return strFileName.substring(0, posOfDot);
    }

    /**
     * The testRunNumber and sessionInstance arguments are not printed. Because -D is handled in
     * option order, debug lines from options parsed before -D are not shown.
     */
    public void debugLog(String className, String methodName, String testRunNumber, String sessionInstance, String message){
    	if(!debugFlag.equals("on")){
    		return;
    	}
    	System.out.println(getDateTime()+"|"+className+"|"+methodName+"|"+message);
    }

    private String getDateTime()
    {
       Calendar today =  Calendar.getInstance();
       // Calendar.MONTH counts from zero, so one is added. HOUR is the 12-hour field and no field
       // is zero-padded, so 9:05:02 on 7 March prints as 3/7 9:5:2.
       return today.get(Calendar.MONTH)+ 1 + "/" + today.get(Calendar.DATE)+ " " + today.get(Calendar.HOUR) + ":" + today.get(Calendar.MINUTE) + ":" + today.get(Calendar.SECOND);
    }

    /**
     * Prints the error and the usage line, then ends the JVM with status -1, so callers never
     * continue past it.
     */
    private void usage(String strErrMesg){
    	System.out.println("Error: "+strErrMesg);
    	System.out.println("Error: Usage - nsu_merge_page [-s Script Name] [-p Page Name]  [-D to enable debug log]");
    	System.exit(-1);
    }

    /**
     * bool tells whether the option was already seen; a repeat, a missing argument or an argument
     * starting with "-" ends the run through usage.
     */
    private String getAndCheckOptArg(boolean bool, int i, Getopt mp) {
    	debugLog(className,"getAndCheckOptArg","", "", "Method called. opt = " + i);
        // i is printed as its letter, so a repeated -s reports option s.
        if (bool) {usage("Duplicate " + (char) i + " option.");
        }String arg = mp.getOptarg();
        if (arg == null || arg.startsWith("-")) {usage("Invalid option argument - "+arg+", for option "+(char) i);
        }debugLog(className,"getAndCheckOptArg","", "", "Argument for option "+i+" is "+arg);
        return arg;
    }

    private boolean parseOption(String [] args) {
        try {
            boolean pFlag = false, sFlag = false, wFlag = false;
            int opt ;

            // w, s and p each take an argument (the colon), while D is a bare flag.
            Getopt mp = new Getopt(className, args, "w:s:p:D");
            while ((opt = mp.getopt()) != -1) {
                switch (opt) {
                    case 'D':
                        debugFlag = "on";
                        debugLog(className,"getAndCheckOptArg","", "", "Setting the debug on");
                        break;
                    case 'w':
                        workspaceProfilePath = getAndCheckOptArg(wFlag, opt, mp);
                        wFlag = true;
                        break;
                    case 's':
                        ProSubScriptPath = getAndCheckOptArg(sFlag, opt, mp);
                        sFlag = true;
                        break;
                    case 'p':
                        newPageName = getAndCheckOptArg(pFlag, opt, mp);
                        pFlag = true;
                        break;
                  // Getopt returns '?' for an unknown option or a missing argument, and getOptopt
                  // gives the offending option character.
                  case '?':
                	  debugLog(className,"getAndCheckOptArg","", "", "Invalid option");
                      usage("Invalid option " + (char) mp.getOptopt() + " option."); break;
                  default: break;
                }
            }
            this.extractScriptProjectSubProject(ProSubScriptPath);

            // This check runs after extractScriptProjectSubProject, so a missing -s or -w usually
            // fails there first and reaches the caller as a false return.
            if (!sFlag || !pFlag || !wFlag)usage("Mandatory option is missing");
            if (startEmbURLNum <= 0)usage("URL index must be more than zero");
            
            return true;

        } catch (Exception e) {e.printStackTrace();
        }
        // Reached only when an exception was thrown above; main then calls usage.
        return false;
    }

    /**
     * Returns only the last path component, for example "c.flow" from "a/b/c.flow"; the extension
     * is kept.
     */
    public String fileNameWithoutExtention(String path){
    	File file = new File(path);
    	return file.getName();
    }

    /**
     * The flow-file copy must succeed, otherwise the run exits with -1 before anything is changed.
     * The index and pagesList copies are made only when modifyFiles found those files, and their
     * failures are only logged.
     */
    public void creBakFiles(String scriptName1) {
    	debugLog(className,"creBakFiles","", "", "Method called. Script Name = "+scriptName1);
        try {
            if(!rptUtilsBean.copyToFile(scriptNameWithPath + "/" + scriptName1 + "/" + flowName, scriptNameWithPath + "/" + scriptName1 + "/"+FLOW_BAK)){
                debugLog(className,"creBakFiles","", "", "Error in creating .flow.c.bak file");
                System.out.println("ERROR - page can not be merged due to file permission");
                System.exit(-1);
            }
            if(isIndexExist && !rptUtilsBean.copyToFile(scriptNameWithPath + "/" + scriptName1 + "/dump/"+getFileNameWithoutExtention(flowName)+ "/index", scriptNameWithPath + "/" + scriptName1 + "/"+INDEX_BAK)) {debugLog(className,"creBakFiles","", "", "Error in creating .index.bak file");
            }
            if (isPagesListExist && !rptUtilsBean.copyToFile(scriptNameWithPath + "/" + scriptName1 + "/dump/"+getFileNameWithoutExtention(flowName)+"/pagesList.html", scriptNameWithPath + "/" + scriptName1 + "/"+PAGES_LIST_BAK)){debugLog(className,"creBakFiles","", "", "Error in creating "+PAGES_LIST_BAK);
            }
        } catch (Exception e) {
            System.out.println("Error in creating backup files");
            System.exit(-1);
        }
    }

    /**
     * Copies all three backups back over the script files, deletes the backups and exits with
     * numExitVal. The copy results are not checked, so a backup that was never made leaves its
     * target as it is.
     */
    public void rollback(String scriptName1, int numExitVal) {
    	debugLog(className,"rollback","", "", "Method called. Script Name = "+scriptName1+", numExitVal = "+numExitVal);
        try {
            rptUtilsBean.copyToFile(scriptNameWithPath + "/" + scriptName1 + "/"+FLOW_BAK, scriptNameWithPath + "/" + scriptName1 + "/" + flowName);
            rptUtilsBean.copyToFile(scriptNameWithPath + "/" + scriptName1 + "/"+INDEX_BAK, scriptNameWithPath + "/" + scriptName1 + "/dump/"+getFileNameWithoutExtention(flowName)+"/index");
            rptUtilsBean.copyToFile(scriptNameWithPath + "/" + scriptName1 + "/"+PAGES_LIST_BAK, scriptNameWithPath + "/" + scriptName1 + "/dump/"+getFileNameWithoutExtention(flowName)+"/pagesList.html");
            delBakFile(scriptName1);
            System.exit(numExitVal);
        }catch(Exception e){
            System.out.println("Error in rollback");
            System.exit(-1);
        }
    }

    /**
     * File.delete reports a missing file by returning false rather than throwing. The flow,
     * index and pagesList backups are removed.
     */
    public boolean delBakFile(String scriptName1){
    	debugLog(className,"delBakFile","", "", "Method called. Script Name = "+scriptName1);
        try{
            new File(scriptNameWithPath + "/" + scriptName1 + "/" + FLOW_BAK).delete();
            new File(scriptNameWithPath + "/" + scriptName1 + "/" + INDEX_BAK).delete();
            new File(scriptNameWithPath + "/" + scriptName1 + "/" + PAGES_LIST_BAK).delete();
        }catch (Exception e){
            return false;
        }

        return true;
    }

    @SuppressWarnings("unchecked")
    private int modifyFlowFile(String scriptName1, String strPageName) {
    	debugLog(className,"modifyFlowFile","", "", "Method Start. Script Name = "+scriptName1+", Page Name = "+strPageName);
        String strTempflow = null;
        Vector vecFlowInfo = new Vector();
        String strPageLine = "";
        boolean foundPage = false;
        boolean foundWebUrlBegin = false;
        boolean found = false;
        String scriptType = this.scriptFlowUtils.getScriptType();
        String endLine = "";
        boolean endLineStore = false;

        try {

        	// The whole file is read up front, so the indexes below refer to source lines while
        	// vecFlowInfo grows separately.
        	Vector<String> vecFlowInfoTemp = readFile(scriptNameWithPath + "/" + scriptName1 + "/" +flowName);

            for(int i=0;i<vecFlowInfoTemp.size();i++){
            		// This branch is entered once, on the line after the merged call's ");", and
            		// copies the rest of the file before the loop stops.
            		if(foundPage){
	            			for(int j=i;j<vecFlowInfoTemp.size();j++) {
				            		// The first ns_end_transaction after the merged page is
				            		// replaced by endLine, the last one seen before it. The merged
				            		// requests therefore end under the earlier transaction, and an
				            		// empty endLine leaves a blank line.
				            		if(!endLineStore && (vecFlowInfoTemp.get(j).contains("ns_end_transaction(\"") || vecFlowInfoTemp.get(j).contains("ns_end_transaction (\""))) {
				            			vecFlowInfo.add(endLine + "\n");
				            			endLineStore = true;
				            		} else {
                                    vecFlowInfo.add(vecFlowInfoTemp.get(j).toString() + "\n");
                                }
	            			}
	            			break;
            		} else {
	            		Vector temVec = new Vector();
	            		strTempflow = vecFlowInfoTemp.get(i).toString();
	            		// A ");" marks the end of a statement, so the lines after it up to the
	            		// next page call belong between two pages.
	            		if(vecFlowInfoTemp.get(i).contains(");")) {
	            			foundWebUrlBegin = true;
	            			while(foundWebUrlBegin){
	                            String flowLine = vecFlowInfoTemp.get(i).toString();
	                            // If neither an ns_web_url call nor a final "}" follows, i runs
	                            // past the end and the exception path returns -1.
	                            if(flowLine.contains("ns_web_url (\"") || flowLine.contains("ns_web_url(\"") || (flowLine.contains("}") && i == vecFlowInfoTemp.size() - 1)){ foundWebUrlBegin = false;
	                            } else {
	                                if (flowLine.indexOf("ns_end_transaction") != -1){
	                                endLine = flowLine;
			            			}
	                                temVec.add(flowLine + "\n");
	                                ++i;
	                            }
	            			}

	            			// The trailing "\"," in the match means a page whose name only starts
	            			// with strPageName does not match.
	            			if(vecFlowInfoTemp.get(i).contains("ns_web_url (\"" + strPageName + "\",")||vecFlowInfoTemp.get(i).contains("ns_web_url(\"" + strPageName + "\",")) {
	            				foundPage = true;
	            				String lastLine = "";
	            				// Joins output lines backwards until the source line at the same
	            				// index holds an ns_web_url call, then looks in that text for an
	            				// existing INLINE_URLS list.
	            				for(int x = vecFlowInfo.size() - 1 ; x > 0 ; x--) {
	            					String temp = ((String)vecFlowInfo.get(x)).toString();
	            					if(vecFlowInfoTemp.get(x).contains("ns_web_url (\"") || vecFlowInfoTemp.get(x).contains("ns_web_url(\"")) {
	            						break;
	            					}
	            					lastLine = lastLine + temp;
	            				}

	            				// Without an inline list, the previous call's last argument gets a
	            				// trailing comma and re-indentation (8 spaces for java, 4
	            				// otherwise), and an INLINE_URLS element is added to open one.
	            				if(!lastLine.contains("INLINE_URLS")) {
	            					 String tempstr = ((String)vecFlowInfo.get(vecFlowInfo.size() - 1)).trim();
						             tempstr= tempstr + ",";
						             vecFlowInfo.remove(vecFlowInfo.size() - 1);
						             int s = vecFlowInfo.size();
						             if(scriptType.equalsIgnoreCase("java")) {
						            	 vecFlowInfo.add(s,scriptFlowUtils.appendIndent(8) + tempstr);
						             } else {
						            	 vecFlowInfo.add(s,scriptFlowUtils.appendIndent(4) + tempstr);
						             }

						             vecFlowInfo.add("\n");
						             vecFlowInfo.add("INLINE_URLS");
	            				}

	            				// updateNumEmbedVal returns the index of the merged call's closing
	            				// line, so the outer loop resumes just after it.
	            				i = updateNumEmbedVal(vecFlowInfo, vecFlowInfoTemp, i);
	            				if (i == -1) {
	            					return -1;
	            				}

	            				// Removes trailing blank elements, then gives the last real line a
	            				// trailing comma. INLINE_URLS takes the shallower indent (8 java /
	            				// 4 other) and argument lines the deeper one (12 / 8).
	            				for(int r = vecFlowInfo.size() - 1 ;r > 0 && !found; r--){
	            					String checktemp = ((String)vecFlowInfo.get(r)).toString();
	            					if(checktemp.trim().equals("")) {
	            						vecFlowInfo.remove(r);
	            					} else {
	            						String temp = (String) vecFlowInfo.get(r);
	            						String temp2;
	            						if(temp.equals("INLINE_URLS")){
	            							if(scriptType.equalsIgnoreCase("java")) {
	            								temp2 = scriptFlowUtils.appendIndent(8) + temp.trim() + ",\n";
	            							} else {
	            								temp2 = scriptFlowUtils.appendIndent(4) + temp.trim() + ",\n";
	            							}

	            						} else {
	            							if(scriptType.equalsIgnoreCase("java")) {
	            								temp2 = scriptFlowUtils.appendIndent(12) + temp.trim() + ",\n";
	            							} else {
	            								temp2 = scriptFlowUtils.appendIndent(8) + temp.trim() + ",\n";
	            							}
	            						}

	            						vecFlowInfo.remove(r);
	            						vecFlowInfo.add(r,temp2);
	            						found = true;
	            					}
	            				}

	            				if(scriptType.equalsIgnoreCase("java")) {
	            					// strMainData and the closing ");" become the final element
	            					// before the copied remainder of the file.
	            					vecFlowInfo.add(scriptFlowUtils.appendIndent(12) + strMainData + scriptFlowUtils.appendIndent(4) + ");\n");
	            				} else {
	            					vecFlowInfo.add(scriptFlowUtils.appendIndent(8) + strMainData + scriptFlowUtils.appendIndent()+ ");\n");
	            				}
	            			} else if (vecFlowInfoTemp.get(i).contains("ns_web_url (\"") || vecFlowInfoTemp.get(i).contains("ns_web_url(\"")) {
	            				vecFlowInfo.addAll(temVec);
	            				vecFlowInfo.add(vecFlowInfoTemp.get(i).toString() + "\n");
	            				continue;
	            			} else if (vecFlowInfoTemp.get(i).contains("}") && i == vecFlowInfoTemp.size() - 1){
	            				vecFlowInfo.addAll(temVec);
	            				vecFlowInfo.add(vecFlowInfoTemp.get(i).toString());
	            			}
	            		} else {
            				// Lines before the first ");" are copied one by one.
            				if(!foundWebUrlBegin){
                                vecFlowInfo.add(strTempflow + "\n");
                            }
            			}
            		}
            }

        } catch (Exception e) {
            System.out.println("Error in modifying " + flowName + " file");
            e.printStackTrace();
            return -1;
        }
		// The result of writeToFile is not checked here, so this method reports 0 once the rewrite
		// finishes.
		this.scriptFlowUtils.writeToFile(vecFlowInfo, scriptNameWithPath + "/" + scriptName1, flowName);
		return 0;
    }

    @SuppressWarnings("unchecked")
    public int modifyPagesListFile(String scriptName1, String strPageName) {
        debugLog(className, "modifyPagesListFile", "", "", "path " + scriptNameWithPath + "/" + scriptName1 + "/dump/ flowName " + getFileNameWithoutExtention(flowName) + " scriptName " + scriptName1.substring(scriptName1.lastIndexOf("/") + 1));
        try {
            int numHostNameVal = 0;
            boolean result;
            ScriptPagesHtml pagesHtml = new ScriptPagesHtml(scriptNameWithPath + "/" + scriptName1 + "/dump/" + getFileNameWithoutExtention(flowName), scriptName1.substring(scriptName1.lastIndexOf("/") + 1));
            if (!new File(scriptNameWithPath + "/" + scriptName1 + "/dump/"+getFileNameWithoutExtention(flowName)+"/Snapshots").exists()) {result = pagesHtml.writeDataToPage();
            } else {result = pagesHtml.writeDataToNsBrowserPage();
            }if(result){
                return 0;
            }else{
            debugLog(className,"modifyPagesListFile","", "", "dump/Page.html file can not be created");
            return 1;
            }
        } catch (Exception e) {
            System.out.println("Error in modifying pagesList.html file");
            System.out.println(e);
            return -1;
        }
    }

    @SuppressWarnings("unchecked")
    public int modifyIndexFile(String strPageName) {
    	debugLog(className, "modifyIndexFile", "", "", "Method Start. ScriptName = " + scriptName + ", strPageName = " + strPageName);
        BufferedReader br;

    	String strLine = "";
    	String extractPname = "";
    	String strTokens[] = null;
    	Object oFlowListFromFlow = null;

        int icount = 0;
        Vector vecIndexInfo = new Vector();
        try {br = new BufferedReader(new FileReader(scriptNameWithPath + "/" + scriptName + "/dump/" + getFileNameWithoutExtention(flowName)+ "/index"));
             boolean status =false;
             int colNo =1;
            while ((strLine = br.readLine()) != null) {if(strLine.split(",").length == 5){}strTokens = strLine.split(",");
                // The first line whose trimmed second column equals the page name is dropped. Every
                // later line whose third column starts with "/" has its leading number lowered by
                // one.
                if(!status && strTokens[colNo].trim().equals(strPageName)){
                    debugLog(className, "modifyIndexFile", "", "", "Page = " + strPageName + " found in line = " + strLine);
                    status = true;
                    // Logs the last line kept so far, which is the line just before the dropped
                    // one.
                    debugLog(className, "modifyIndexFile", "", "", "Removing line = " + vecIndexInfo.get(vecIndexInfo.size()-1));
                    continue;
                }else if( status && strTokens[colNo+1].trim().startsWith("/")){
                    // With "5,page6,/path" the leading 5 becomes 4. replaceFirst changes the first
                    // occurrence of that number text in the line.
                    int num = Integer.parseInt(strTokens[0]);
                    num--;
                    debugLog(className, "modifyIndexFile", "", "", "Going to replace = "+(num + 1)+"| with = "+num+"| in line  = "+strLine);
                    strLine = strLine.replaceFirst(strTokens[0]+"", num+"");
                }
                vecIndexInfo.addElement(strLine + "\n");
            }br.close();
            oFlowListFromFlow=null;
            if (!status) {
                System.out.println("Warning: Page not found in dump/" + getFileNameWithoutExtention(flowName) + "/index");
                return 1;
            }
            // Unlike modifyFlowFile, the writeToFile result becomes this method's return value.
            return this.scriptFlowUtils.writeToFile(vecIndexInfo, scriptNameWithPath + "/" + scriptName, "/dump/" + getFileNameWithoutExtention(flowName)+ "/index");
            }
        catch (FileNotFoundException fe) {
            System.out.println("Error in modifying index file - file not found");
            return -1;
        } catch (Exception e) {
            System.out.println("Error in modifying index file");
            System.out.println(e);
            return -1;
        }

        }

    @SuppressWarnings("unchecked")
    public int modifyDumpHeaderFile(String scriptName1, String strPageName) {
    	debugLog(className, "modifyDumpHeaderFile", "", "", "Method Start. ScriptName = ");
        BufferedReader br;

    	String strLine = "";

    	Object oFlowListFromFlow = null;

        int icount = 0;
        int pageIndex = -1;
        try {
        	boolean status =false;
        	if (!new File(scriptNameWithPath + "/" + scriptName1 + "/dump/"+getFileNameWithoutExtention(flowName)+"/Snapshots").exists()) {	//For html record
				br = new BufferedReader(new FileReader(scriptNameWithPath + "/" + scriptName + "/dump/"+ getFileNameWithoutExtention(flowName)+"/pagesList.html"));
				while ((strLine = br.readLine()) != null) {
					// Each page row opens with this cell. Counting such lines up to the one with
					// ">name<" gives the position, so a page in the third row yields pageIndex 3.
					if(strLine.trim().startsWith("<td valign =\" middle\"") && status == false){
						icount++;
						if(strLine.indexOf(">"+strPageName+"<") != -1){ //line contains page name.
							debugLog(className, "modifyDumpHeaderFile", "", "", "Page = " + strPageName + " found in line = " + strLine + ", pageCount = " + icount);
							status = true;
							pageIndex = icount;
						}
					}
				}
				br.close();
				oFlowListFromFlow=null;
			}else{ //dump/Snapshots folder exists
				// For browser recordings the position comes from url_info.list; -1 means the page
				// is not there.
				pageIndex = ScriptUrlBean.getIndexOfPageFormUrlInfoList(scriptNameWithPath + "/" + scriptName + "/dump/" + getFileNameWithoutExtention(flowName)+"/url_info.list",  strPageName);
				if(pageIndex != -1){
					status = true;
				}
			}
            if (!status) {
                System.out.println("Page not found in header file.");
                return 1;
            }

            renamePageFiles(pageIndex, scriptName1);

            return 0;
        } catch (FileNotFoundException fe) {
            System.out.println("Error in modifying header file - file not found");
            return -1;
        } catch (Exception e) {
            System.out.println("Error in modifying header file");
            System.out.println(e);
            return -1;
        }

        }

    /**
     * Merges headers/page_N.txt into page_(N-1).txt, deletes page_N.txt and shifts the later files
     * down by one. Returns false if the headers directory or an expected file is missing, or if a
     * rename fails.
     */
    private boolean renamePageFiles(int pageIndex, String scriptName1){
    	debugLog(className,"renamePageFiles","", "", "Method called. index ="+ pageIndex);
    	boolean status = false;
    	File headersFDir = new File(scriptNameWithPath + "/" + scriptName1 + "/dump/"+getFileNameWithoutExtention(flowName)+"/headers/");

    	if(!headersFDir.exists()) {
    		System.out.println("Script - '" + scriptName1 + "/dump/"+getFileNameWithoutExtention(flowName)+"/headers/' not exist.");
			return false;
    	}
    	boolean deleteIndex = false;
    	// The old file is deleted only after its content was appended, so a failed append keeps
    	// both files.
    	if(mergedumpHeaderFile(pageIndex, scriptName1)) {
    		deleteIndex = delIndexPage(pageIndex, scriptName1);
    	}

    	if(deleteIndex) {
    		debugLog(className, "renamePageFiles", "", "", "header file deleted for index = " + pageIndex);
    	}

    	// Listed after the deletion, so with page_1 to page_5 and pageIndex 3 the list holds 4
    	// names. The loop then renames page_4 to page_3 and page_5 to page_4. The bound matches
    	// the page count only when the directory holds nothing but these files.
    	String[] listOfPages = headersFDir.list();

        for (int i = pageIndex; i <= listOfPages.length ; i++) {
			int j = i + 1;
			File oldFile = new File(scriptNameWithPath + "/" + scriptName1 + "/dump/"+getFileNameWithoutExtention(flowName)+"/headers/page_"+ j +".txt");

			if(!oldFile.exists()) {
				System.out.println("Script - '" + scriptName1 + "/dump/"+getFileNameWithoutExtention(flowName)+"/headers/page_"+j+".txt' not exist.");
				return false;
			}

			debugLog(className, "renamePageFiles", "", "", "Going to rename "+ scriptNameWithPath + "/" + scriptName1 + "/dump/"+getFileNameWithoutExtention(flowName)+"/headers/page_"+ j +".txt"+" by "+scriptNameWithPath + "/" + scriptName1 + "/dump/"+getFileNameWithoutExtention(flowName)+"/headers/page_"+ i +".txt");
			status = oldFile.renameTo(new File(scriptNameWithPath + "/" + scriptName1 + "/dump/"+getFileNameWithoutExtention(flowName)+"/headers/page_"+ i +".txt"));
			if(!status){
				debugLog(className, "renamePageFiles", "", "", "File cannot be renamed to "+getFileNameWithoutExtention(flowName)+"/headers/page_"+ i +".txt");
				return false;
			}else{
				debugLog(className, "renamePageFiles", "", "", "File renamed to "+getFileNameWithoutExtention(flowName)+"/headers/page_"+ i +".txt");
			}
		}

    	return status;

    }

    /**
     * Returns true only when File.delete reports that page_<pageIndex>.txt was removed.
     */
    private boolean delIndexPage(int pageIndex, String scriptName1){
    	debugLog(className, "delIndexPage", "", "", "Method called.");
        boolean status = false;
        File deletePageFile = new File(scriptNameWithPath + "/" + scriptName1 + "/dump/"+getFileNameWithoutExtention(flowName)+"/headers/page_"+ pageIndex +".txt");
        try{
            if(deletePageFile.delete()){
                status = true;
            }
            return status;
        }catch(Exception e){
            debugLog(className, "genIndexPage", "", "", "Exception in deleting stream for files."+e);
            e.printStackTrace();
            return false;
        }
    }

    // Collects the request lines of the merged page into strMainData and returns the index of the last processed line.
    private int updateNumEmbedVal(Vector<String> vecFlow, Vector<String> vecTempInfo , int i) {
    	debugLog(className, "updateNumEmbedVal", "at index = ", "", "Method called. = " + i);
        try{
        String strLine = "";
        int k = 0;
        int itemData = 1;
        boolean startBODY = false;
        boolean foundINLINEurls = false;
        boolean foundBODY = false;
        boolean multipartFlag = false;
        boolean itemDataFlag = false;
        StringBuffer multipartBody = new StringBuffer();
        StringBuffer data = new StringBuffer();
        String scriptType = this.scriptFlowUtils.getScriptType();
        String  temp = "";
        for (int j = i+1; j < vecTempInfo.size(); j++) {

        strLine = vecTempInfo.get(j).toString();

            if (strLine.contains("ns_web_url (\"")||strLine.contains("ns_web_url(\"")) {
                    break;
            } else{
                // Collects the inline lines up to, but not including, the first one whose trimmed
                // text ends with ");". j is set so that this closing line is visited next, and the
                // ");" check then stops the loop.
                if((vecTempInfo.get(j).toString()).contains("INLINE_URLS,")){
                    foundINLINEurls = true;
                    for(k = j+1;k<vecTempInfo.size();k++){
                        String lineCont = (vecTempInfo.get(k)).toString();
                        if(lineCont.trim().endsWith(");"))break;
                        dataLine1 = dataLine1 + lineCont +"\n";
                    }//End For loop
                    j=k-1;
                    continue;
                }//End if foundINLINEurls = true;
                else if(vecTempInfo.get(k).toString().contains(");")){
                    break;
                }
                else if( !foundINLINEurls ) {
                    // Lines before any BODY, ITEMDATA or MULTIPART_BODY_BEGIN marker are plain
                    // arguments. A "//" comment is followed by a newline and an indent (8 for c,
                    // 12 otherwise) so it stays on its own line.
                    if ( !( (vecTempInfo.get(j).toString()).contains("BODY") || (vecTempInfo.get(j)).contains("ITEMDATA") || (vecTempInfo.get(j)).contains("MULTIPART_BODY_BEGIN") )  && !startBODY) {
                        if((vecTempInfo.get(j).toString()).trim().startsWith("//")){
                            if(scriptType.equalsIgnoreCase("c")) {
                                strMainData = strMainData + vecTempInfo.get(j).toString().trim() + "\n" + scriptFlowUtils.appendIndent(8);
                            } else {
                                strMainData = strMainData + vecTempInfo.get(j).toString().trim() + "\n" + scriptFlowUtils.appendIndent(12);
                            }
                        } else {
                            strMainData = strMainData + vecTempInfo.get(j).toString().trim() + " ";
                        }
                    } else { //else if data not in 'Itemdata' format
                        // Once a body marker is seen, startBODY keeps body handling on until the
                        // next line ends with "INLINE_URLS," or ");".
                        startBODY = true;
                        foundBODY = true;

                        // The first body line, unless it opens an ITEMDATA, BODY_BEGIN or
                        // multipart block, is added as it stands on a new line indented by four
                        // spaces.
                        if( itemData == 1 && !(vecTempInfo.get(j)).contains("MULTIPART_BODY_BEGIN") && !(vecTempInfo.get(j)).contains("ITEMDATA,") && !(vecTempInfo.get(j)).trim().startsWith("BODY_BEGIN,")){
                            strMainData = strMainData +"\n    "+vecTempInfo.get(j);
                        } else if( !(vecTempInfo.get(j)).contains("ITEMDATA_END") && !(vecTempInfo.get(j)).trim().startsWith("BODY_END") || multipartFlag ) {
                            // Lines of an ITEMDATA or BODY_BEGIN block are buffered in data: the
                            // opening line at the shallower indent, the contents one step deeper.
                            // The buffer is flushed into strMainData when ITEMDATA_END or BODY_END
                            // arrives.
                            if( ( (vecTempInfo.get(j)).toString().contains("ITEMDATA,") ||  (vecTempInfo.get(j)).trim().startsWith("BODY_BEGIN,") || itemDataFlag ) && !multipartFlag){
                                if(!(vecTempInfo.get(j)).contains("ITEMDATA,") && !(vecTempInfo.get(j)).contains("BODY_BEGIN,")){
                                    if(scriptType.equalsIgnoreCase("c")) {
                                        data.append("\n"+scriptFlowUtils.appendIndent(12) + (vecTempInfo.get(j)).trim());
                                    } else {
                                        data.append("\n"+scriptFlowUtils.appendIndent(16) + (vecTempInfo.get(j)).trim());
                                    }

                                } else {
                                    if(scriptType.equalsIgnoreCase("c")) {
                                        data.append("\n"+scriptFlowUtils.appendIndent(8) + (vecTempInfo.get(j)).trim());
                                    } else {
                                        data.append("\n"+scriptFlowUtils.appendIndent(12) + (vecTempInfo.get(j)).trim());
                                    }
                                }
                                itemDataFlag = true;

                            } else if ((vecTempInfo.get(j)).contains("MULTIPART_BODY_END") ) {
                                multipartBody.append("\n"+(vecTempInfo.get(j)));
                                strMainData = strMainData + multipartBody.toString();
                                multipartFlag = false;
                            } else if ( !(vecTempInfo.get(j)).contains("MULTIPART_BODY_BEGIN") && !multipartFlag){
                                strMainData = strMainData +"\n"+ (vecTempInfo.get(j)).trim();
                            } else {
                                multipartBody.append("\n"+(vecTempInfo.get(j)));
                                multipartFlag = true;
                            }
                        } else {
                            if(scriptType.equalsIgnoreCase("c")) {
                                data.append("\n"+scriptFlowUtils.appendIndent(8) + (vecTempInfo.get(j)).trim());
                            } else {
                                data.append("\n"+scriptFlowUtils.appendIndent(12) + (vecTempInfo.get(j)).trim());
                            }
                            strMainData = strMainData + data.toString();
                            itemDataFlag = false;
                        }
                        itemData =itemData + 1;
                        if( (vecTempInfo.get(j+1)).endsWith("INLINE_URLS,") ||  (vecTempInfo.get(j+1)).endsWith(");") ){
                            startBODY =false;
                            strMainData = strMainData + "\n";
                        }
                    }// End of else if data not in 'Itemdata' format
                }
                    k= j;
            }// End of else condition;
        }
        if(foundINLINEurls){
                if(scriptFlowUtils.getScriptType().equalsIgnoreCase("c")) {
                    strMainData += scriptFlowUtils.appendIndent(8)+"END_INLINE,\n"+dataLine1;
                } else {
                    strMainData += scriptFlowUtils.appendIndent(12)+"END_INLINE,\n"+dataLine1;
                }
        }else{
            // Without inline URLs the text ends with the closing ");" plus a space, and these
            // three characters are cut. For example "\"URL=/a\", \"METHOD=GET\", ); " becomes
            // "\"URL=/a\", \"METHOD=GET\", " and then "\"URL=/a\", \"METHOD=GET\",, END_INLINE".
            strMainData = strMainData.substring(0,strMainData.length()-3);

            if(foundBODY){
                if(scriptFlowUtils.getScriptType().equalsIgnoreCase("c")) {
                    strMainData = strMainData.trim() + ", " + "\n"+scriptFlowUtils.appendIndent(8) +  "END_INLINE" + "\n";
                } else {
                    strMainData = strMainData.trim() + ", " + "\n"+scriptFlowUtils.appendIndent(12) +  "END_INLINE" + "\n";
                }
            }else{
                // Without a body the END_INLINE marker stays on the same line as the arguments.
                strMainData = strMainData.trim() + ", " +  "END_INLINE" + "\n";
            }
        }

        // Index of the merged call's closing line, which modifyFlowFile uses as its new loop
        // position.
        return k;
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    public boolean isValidArgs() {
    	debugLog(className, " isValidArgs ", " ", " ", " Method Starts. ");
    	Object oPageListFromFlow = null;

    	scriptFlowUtils = new ScriptFlowUtils(workspaceProfilePath, projName, subprojName, scriptName, errMsg);
    	String scriptType = this.scriptFlowUtils.getScriptType();
    	flowName = scriptFlowUtils.getFlowNameByPage(this.newPageName);
    	if(flowName == null){
    		System.out.println("PageName does not exist.");
    		return false;
    	}
    	Vector indexInfo = new Vector();

      	indexInfo = scriptFlowUtils.getPageListFromFlow(scriptName, projName + "/" + subprojName, getFileNameWithoutExtention(flowName),false);

        if(!new File(scriptNameWithPath+"/"+scriptName).exists()) {
        	System.out.println("Script - '" + scriptName + "' not exist.");
        	return false;
        }

    	if(flowName == null){
    		System.out.println("PageName does not exist.");
    		return false;
    	}
      // Adds the lower-cased script type as the extension if missing, so a flow named "flow1" with
      // type "C" becomes "flow1.c".
      if (! flowName.contains("."+scriptType.toLowerCase()))
      {
        flowName = flowName + "." + scriptType.toLowerCase();
      }
        try {           
        	debugLog(className, "isValidArgs", "", "", "Flow name = " + flowName + ", scriptName = " + scriptName);

               if(!indexInfo.contains(newPageName)){
                   System.out.println("Page Not Exist In "+ProSubScriptPath+"/" +flowName);
                   return false;
               }
               // The first page has no predecessor to merge into, so it is rejected.
               if(indexInfo.get(0).toString().equals(newPageName)){
                   System.out.println("Cannot merge first page.\nPlease try to merge another page.");
                   return false;
               }
               if((indexInfo != null) && (indexInfo.size() > 0)){
            	   // With pages [home, login, search] and -p search, destPageName becomes login;
            	   // if the name appears twice, the last occurrence wins.
            	   for(int i=0;i<indexInfo.size();i++){if( indexInfo.get(i).toString().equals(newPageName) ){
            		   destPageName = indexInfo.get(i-1).toString();
            		   }
               }
               }else {debugLog(className, "isValidArgs", "", "", "Can not get page name(s) for the script - '" + scriptName + "'");
            	   return false;
               }
           } catch (Exception e) {
        	   System.out.println("Error in getting page name(s) for the script - '" + scriptName + "'");
        	   debugLog(className, "isValidArgs", "", "", "Error in getting page name(s) for the script - '" + scriptName + "'");
               return false;
           }
        oPageListFromFlow=null;
        return true;
    }

    private void createBakFileNames(){
        // The names start with a dot and sit in the script's own directory, for example
        // ".netstorm.script.flow.bak".
        FLOW_BAK= "."+userName+".script.flow.bak";
        INDEX_BAK= "."+userName+".script.index.bak";
        PAGES_LIST_BAK= "."+userName+".script.pagesList.bak";

    }

    /**
     * Records which dump files exist, replaces stale backups with fresh ones and rewrites the flow
     * file; a failure there rolls back and exits with the returned code. Then, in order, it
     * updates the index, header files, url_info.list, pagesList.html and the run logic, where
     * failures are only logged or printed, and exits with 0.
     */
    public void modifyFiles(String scriptName1, String strPageName) {
        debugLog(className, "modifyFiles", "", "", "Method called. Script Name = " + scriptName1 + ", Orignal Page Name = " + strPageName);

        if (new File(scriptNameWithPath + "/" + scriptName1 + "/dump/"+getFileNameWithoutExtention(flowName)+"/pagesList.html").exists()) {
            debugLog(className,"modifyFiles","", "", "File dump/pagesList.html found");
            isPagesListExist = true;
        } else {isPagesListExist = false;
        }
        if (ScriptPageUtility.isTreePathExist(scriptNameWithPath + "/" + scriptName1)) {
            debugLog(className,"modifyFiles","", "", "File .tree.path exist");
            isTreePathExist = true;
        } else {isTreePathExist = false;
        }
        if (new File(scriptNameWithPath + "/" + scriptName1 + "/dump/"+getFileNameWithoutExtention(flowName)+"/index").exists()) {
            debugLog(className,"modifyFiles","", "", "File dump/index found");
            isIndexExist = true;
        } else {isIndexExist = false;
        }


        // Old backups are cleared first so that a rollback never restores files from an earlier
        // run.
        delBakFile(scriptName1);

        creBakFiles(scriptName1);

        int indexFlg = 0;


        indexFlg = modifyFlowFile(scriptName1, strPageName);
        if (indexFlg != 0) {rollback(scriptName1, indexFlg);
        }
        if( isIndexExist && modifyIndexFile(strPageName) != 0){debugLog(className,"modifyFiles","", "", "File index can not be modified.");
        }

        // Runs before mergePage and modifyPagesListFile because it reads the page's position from
        // the pre-merge pagesList.html or url_info.list.
        if( isPagesListExist && modifyDumpHeaderFile(scriptName1,strPageName)!= 0){
        	debugLog(className,"modifyDumpHeaderFile","", "", "File dump/header can not be modified.");
        }

        //Update url_info.list in dump for the merged page (mergePage takes the script path under workspace/)
        if(ScriptUrlBean.mergePage(getFileNameWithoutExtention(flowName), workspaceProfilePath + "/" + TestAssetUtility.DEFAULT_DIR + "/" + ProSubScriptPath, strPageName, destPageName).equalsIgnoreCase("Success")) {
        	System.out.println("Updating UrlInfo.list file in dump file is successful for page = "+strPageName);
        }else {
        	System.out.println("Warning: Error in updaing UrlInfo.list file in dump file ");
        }

        if (isPagesListExist && modifyPagesListFile(scriptName1, strPageName) != 0) {debugLog(className,"modifyFiles","", "", "File pagesList.html can not be modified.");
        }
        // Only scripts with a .tree.path file have their run logic updated.
        if (isTreePathExist) {new ScriptPageUtility(debugFlag).modifyRunlogicFile(scriptNameWithPath + "/" + scriptName1,strPageName);
        }

        System.out.println("Page "+strPageName+" have been merged in its previous page in " + scriptName1 + " script");
        System.exit(0);
    }

    /**
     * Appends headers/page_N.txt to the end of page_(N-1).txt, so pageIndex 4 adds page_4's text
     * to page_3. The bytes are decoded with the platform charset. Any read or write error prints a
     * message and returns false.
     */
    public boolean mergedumpHeaderFile(int pageIndex, String scriptName1){
        String fromFile = scriptNameWithPath + "/" + scriptName1 + "/dump/"+getFileNameWithoutExtention(flowName)+"/headers/page_"+ pageIndex +".txt";
        String toFile = scriptNameWithPath + "/" + scriptName1 + "/dump/"+getFileNameWithoutExtention(flowName)+"/headers/page_"+ (pageIndex - 1)  +".txt";

        String content;
        try {
            content = new String ( Files.readAllBytes( Paths.get(fromFile)));
            BufferedWriter writer = new BufferedWriter(new FileWriter(toFile,true));
            writer.write(content);
            writer.close();
        }catch (Exception e) {
            System.out.println("Error in getting dump Header page data '" + fromFile + "'");
            debugLog(className, "mergedumpHeaderFile","", "", "'Error in getting dump Header page data '" + fromFile + "'");
            return false;
        }
        return true;
    }

    /**
     * Runs the steps in their required order: options, backup names, validation, then the merge,
     * which ends the JVM itself.
     */
    public static void main(String[] args) {
        MergePageForCType mPage = new MergePageForCType();
        // parseOption returns false only after an exception, and usage then exits with -1.
        if (!mPage.parseOption(args)) {
            mPage.usage("Invalid or missing option");
        }
        mPage.createBakFileNames();
        // Copied after parsing, since parseOption fills both fields through the -s and -p options.
        String str1 = mPage.scriptName;
        String str2 = mPage.newPageName;
        if (mPage.isValidArgs()) {
            mPage.modifyFiles(str1, str2);
        } else {System.exit( -1);
        }
    }
}
