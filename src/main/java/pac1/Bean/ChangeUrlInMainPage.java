/*
 * Command-line tool that rewrites the URLs in a C-type script's flow files and then encodes the
 * names under the script's dump folder. main parses the -s, -w and -D options, checks that the
 * resolved script path exists, and asks ScriptFlowUtils for the script type. A legacy or unknown
 * type ends the process, while a C type runs modifyFlowFile and then
 * encodeSpecialCharacterFromdump, in that order. The fields carry the parsed paths and the debug
 * switch between these steps, so parseOption must run before anything else.
 */
package pac1.Bean;

import gnu.getopt.Getopt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Calendar;
import java.util.Vector;

public class ChangeUrlInMainPage {

	private String className = "ChangeUrlInMainPage"; // Storing Class Name
	private String debugFlag = "off"; // For Debug.
	/**
	 * Value of -s, used as given for path resolution; modifyFlowFile splits it on "/" and reads
	 * parts 0, 1 and 3, so it needs at least four parts.
	 */
	String scriptNameWithProjSubProj = "";
	String workspaceProfilePath = "";
	StringBuffer errMsg = null;
	/**
	 * Absolute script folder built by parseOption from the -w and -s values; every file path below
	 * is built from it.
	 */
	String scriptNameWithPath = "";
	String fileName;
	String mainUrl;
	String changeUrl;
	String[] toChange = null;
	private String strCmdName = "";
	private String userName = "netstorm";
	private String strCmdArgs = "";
	
	Vector<String> vecCmdOut;
	CmdExec cmdExec = new CmdExec();
	
	ScriptFlowUtils scriptFlowUtills = null;
	// Constructor
	ChangeUrlInMainPage() {
		// Config is loaded before the log prefix is set, so the prefix applied to later Log calls
		// is this tool's.
		Config.loadConfigFile(); 
		Config.logFilePrefix = "nsu_change_url";
		Log.debugLog(className, "ChangeUrlInMainPage constructor", "", "", "constructor called");
	}

	// To parse the options
	public boolean parseOption(String args[]) {
		Log.debugLog(className, "parseOption", "", "","Method Start.");
		boolean scriptNameProvided = false; // Whether '-s' option was received.
		boolean argsProvided = false; // whether '-w' option was received.

		try {
			// "s:", "u:" and "w:" take an argument and "D" is a bare flag; Getopt returns '?' for
			// anything else.
			String optString = "s:u:w:D";// options recieved from commandline.

			int c; // returnval of opt_get;

			Getopt g = new Getopt(className, args, optString);

			while((c = g.getopt()) != -1)
			{
					switch(c)
				{
					case 'w':
					// The boolean passed in is false on the first -w and true on a repeat, which
					// makes getAndCheckOptArg end the run.
					workspaceProfilePath = getAndCheckOptArg(argsProvided, c, g);
					argsProvided = true;
					break;
					case 's':
						scriptNameWithProjSubProj = getAndCheckOptArg(scriptNameProvided, c, g);
						scriptNameProvided = true;
						break;
					case 'D':
						debugFlag = "on";
						debugLog(className, "getAndCheckOptArg", "", "","Setting the debug on");
						break;	
					case '?':
						debugLog(className, "getAndCheckOptArg", "", "","Invalid option");
						usage("Invalid option " + (char)g.getOptopt() + " option.");
						break;
				}
			}

			// script_name option is mandatory. Checking whether it is provided or not.
			if (!scriptNameProvided){
			 	usage("Mandatory option is missing");
			}
			// Runs only after every option is read, so the order of -w and -s on the command line
			// doesn't matter.
			scriptNameWithPath=TestAssetUtility.getAbsoluteFilePath(workspaceProfilePath, scriptNameWithProjSubProj);

			
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} 
		return true;
	}

	// Shows the usage
	private void usage(String errMsg) {
		System.out.println("Error: " + errMsg);
		System.out.println("Error: Usage - " + "ChangeUrlInMainPage" + " [-s  Script Name]" + "[-u user Name]" + "[-D to enable debug log]");
		System.exit(-1);
	}


	// Validating the arguments for null and duplicacy.
	private String getAndCheckOptArg(boolean bArgProvided, int c, Getopt g) {
		debugLog(className, "getAndCheckOptArg", "", "","Method called. opt = " + c);

		// Whether this option has arleady received or not.
		if (bArgProvided) {
			// Displays the error and exits.
			usage("Duplicate " + (char) c + " option.");
		}

		String curArg = g.getOptarg(); // Current option's argument.

		// Current option argument is either null or looks like another option.
		if ((curArg == null) || curArg.startsWith("-")) {
			usage("Invalid option argument - " + curArg + ", for option " + (char) c);
		}
		debugLog(className, "getAndCheckOptArg", "", "", "Argument for option " + c + " is " + curArg);

		return curArg;
	}

	/**
	* Prints the debug logs on console
	**/
	public void debugLog(String sClassName, String sMethod, String sKeyID, String desc, String msg) {
		
		if (!debugFlag.equals("on"))
			return;

		System.out.println(getDateTime() + "|" + sClassName + "|" + sMethod + "|" + msg);
	}

	// Returning the current date and time
	private String getDateTime(){
		
		Calendar calender = Calendar.getInstance();
		// Returning the date and time after formatting according to format
		// mm/dd hh:mm:ss
		return (calender.get(Calendar.MONTH) + 1) + "/" + calender.get(Calendar.DAY_OF_MONTH) + " " +
		 calender.get(Calendar.HOUR) + ":" + calender.get(Calendar.MINUTE) + ":" + calender.get(Calendar.SECOND);
	}
	
	/**
	 * Checks only that the resolved script folder exists; the process stays alive for main to
	 * decide on the exit.
	 */
	private boolean isValidateArgs(){
		Log.debugLog(className, "isValidateArgs", "", "", "Method Called");
		
		File file=new File(scriptNameWithPath);
		if(!file.exists()){
			System.out.println(scriptNameWithPath+"not exists");
			return false;
		}
		return true;
	}
	/**
	 * Both fixed-type branches, like any exception, end the process here; only the C branch
	 * returns normally, after both rewriting steps.
	 */
	public void getScriptType(){

	  try{
		Log.debugLog(className,"getScriptType", "","" , "Method Called.");
		scriptFlowUtills = new ScriptFlowUtils (workspaceProfilePath, scriptNameWithProjSubProj , errMsg );
		String scriptType = scriptFlowUtills.getScriptType();
		
		Log.debugLog(className,"getScriptType", "","" , "scriptType = " + scriptType);
	
		if(scriptType.equals("LEGACY")){
			Log.debugLog(className, "getScriptType", "", "", "Script is Legacy Type");
			System.out.println("Operation is performed only for CType Script. it is a legacy type script");
			System.exit(-1);
		}
		else if(scriptType.equals("C")){
			Log.debugLog(className, "getScriptType", "", "", "Script is C Type");
			System.out.println("script is cType");
			modifyFlowFile();
			encodeSpecialCharacterFromdump();
		}
		else{
			System.out.println("Operation is performed only for CType Script. Script is neither Legacy Type nor CType");
			Log.debugLog(className, "getScriptType", "", "", "script is neither Legacy Type nor CType");
			System.exit(-1);
		}
   
	}catch(Exception e){
		Log.errorLog(className, "getDataFromLogFile", "", "", "Exception - "+e);
		System.err.println("Error: " + e.getMessage());
		System.exit(-1);
	   }
	}

	/**
	 * For each flow, reads <script>/<flow>.c and needs dump/<flow>/url_info.list; a missing .c
	 * file ends the run, while a missing list skips the flow unless it is the last one, which ends
	 * the run. Each kept flow file is rewritten from the collected lines.
	 */
	private void modifyFlowFile(){
		Log.debugLog(className, "modifyFlowFile", "", "", "Method Called");

		try{
		    scriptFlowUtills = new ScriptFlowUtils (workspaceProfilePath, scriptNameWithProjSubProj , null );
			Vector<String> allFlowName = scriptFlowUtills.getAllFlowList();

			for(int j =0 ; j < allFlowName.size(); j++){
			    Vector<String> allFlowCont = new Vector<String>(); //Vector for store all content of flow file
			    File flowFilefile = new File(scriptNameWithPath+"/"+allFlowName.get(j)+".c");
			    Vector<String> flowFileRec = null;
			    if(!flowFilefile.exists()){
				    Log.debugLog(className, "modifyFlowFile", "", "", "flowFile not found");
		            System.out.println(allFlowName.get(j)+".c "+" not exists");
				    System.exit(-1);
			    }
                else{
	    	        File urlInfoFile = new File(scriptNameWithPath+"/dump/"+allFlowName.get(j)+"/url_info.list");

	    	        if(!urlInfoFile.exists()){
                        Log.debugLog(className, "modifyFlowFile", "", "", "url_info.list file not found");
		                System.out.println("url_info.list file not found in flow "+allFlowName.get(j));
				        if(j+1 == allFlowName.size()){
					        System.exit(-1);
				        }
				        // Flow is skipped without rewriting its file
				        continue;
	                }
                    else{	
      			        StringBuffer errMsg = null;
			            String []txnList1 = scriptNameWithProjSubProj.split("/");

			            //Vector of pages returned from getPageListFromFlow method
		                Vector<String> pageList = null;
			            // The page list is ordered by call in the flow, and index tracks which
			            // page the lines being read belong to.
			            pageList = scriptFlowUtills.getPageListFromFlow(txnList1[3],txnList1[0]+"/"+txnList1[1], allFlowName.get(j), false);
	        	        String lineContent = "";
	        	        BufferedReader infile = new BufferedReader(new FileReader(flowFilefile));
	        	        // The inner while reads the whole file on the first pass, so pages advance
	        	        // only through the ");" branch; later passes of the for find the reader at
	        	        // end of file.
	        	        for(int index = 0; index < pageList.size(); index++){
	        		        while((lineContent = infile.readLine()) !=null){
	        	                if(lineContent.contains("URL=")){
	        	            	        String [] matchStr;
	        		                String matchLine = null;
			        	            matchStr = lineContent.split("\",");
			        	            for(int in=0;in<matchStr.length;in++){	
	        	        			        if(matchStr[in].contains("\"URL=")){
	        	        				        matchLine=matchStr[in];
                                            //calling method for search and replace from url_info file	        	        				
												String static_match_line = "";
	        	        				        static_match_line = replaceMainUrlToChangedUrl(matchLine,pageList.get(index),allFlowName.get(j));
			        	        		        lineContent = lineContent.replace(matchLine,static_match_line);
	        	        			        }
                                    }
			        		                // Added once per line, after every URL piece of that
			        		                // line has been replaced.
			        		                allFlowCont.add(lineContent+"\n");
			                }
				            else if((lineContent.trim().equals(");"))){
				                // A line holding only ");" closes one page call, so it is
				                // rewritten with a four-space indent and the next page in the list
				                // applies to the following URL lines.
				                allFlowCont.add(ScriptFlowUtils.appendIndent(4)+");"+"\n");
				                index++;
				            }
				            else{
	        	                allFlowCont.add(lineContent+"\n");
				            }
	        		        }
	        	        }
                    }

	                flowFileRec = null;
			        scriptFlowUtills.writeToFile(allFlowCont,scriptNameWithPath,allFlowName.get(j)+".c");
		        }
            }
	    }
	    catch(Exception e){
		    Log.errorLog(className, "modifyFlowFile", "", "", "Exception - "+e);
		    System.err.println("Error: " + e.getMessage());
		    System.exit(-1);
	    }
	}

	/**
	 * Scans the flow's pipe-separated url_info.list for an entry whose field 0 is the page and
	 * whose field 3 equals the text after the first "=" in the piece. The first match replaces
	 * everything after "//" with field 4, a field 4 of "null" keeps the piece, and no match
	 * returns it unchanged.
	 */
	private String replaceMainUrlToChangedUrl(String matchedLine,String pageName,String FlowName){
	    try{
		    String fileContent = "";
		    File infile = new File(scriptNameWithPath+"/dump/"+FlowName+"/url_info.list");
		    if(!infile.exists()){
			
			    System.out.println("url_info.list file not exists");
			    Log.errorLog(className, "reaplceMainUrlToChangeUrl", "", "", "url_info.list file not exists.");
			    System.exit(-1);
			    return matchedLine;
		    }
		    BufferedReader br = new BufferedReader(new FileReader(infile));
		    String line1;
                
		    while((line1 = br.readLine()) != null){
			    this.fileName = "";
			    if(line1.trim().startsWith("#") || line1.trim().equals(""))
				    continue;
			    String[] toChange = null;	
			    // Fields used: 0 page name, 3 URL now in the script, 4 replacement host and path.
			    toChange = rptUtilsBean.split(line1,"|");

			    if (toChange[0].equals(pageName)){  
				
				    if(matchedLine.substring(matchedLine.indexOf("=")+1,matchedLine.length()).equals(toChange[3])){
					
					    if(toChange[4].equals("null")){
						    Log.debugLog(className, "reaplceMainUrlToChangeUrl", "", "", "changedUrl value is null");
						    Log.errorLog(className, "reaplceMainUrlToChangeUrl", "", "", "changedUrl value is null");
						    br.close();
						    return matchedLine;
					    }
					    matchedLine = matchedLine.replace(matchedLine.substring(matchedLine.indexOf("//")+2,matchedLine.length()),toChange[4]);
					    br.close();
					    return matchedLine ;
				    }
			    }
		    }
		    br.close();
		    return matchedLine;
	    }catch(Exception e){
		    Log.errorLog(className, "replaceMainUrlToChangedUrl", "", "", "Exception - "+e);
		    System.err.println("Error: " + e.getMessage());
		    // A null here reaches the caller's String.replace call, which throws, so
		    // modifyFlowFile ends the run.
		    return null;
	    }
    }
    

	/**
	 * Renames every folder, then every file, under the dump folder to its encoded form, listing
	 * them with the system find command; a missing dump folder is only logged.
	 */
	private void encodeSpecialCharacterFromdump(){
	    try{
		    Log.debugLog(className, "encodeSpecialCharacterFromdump", "", "", "Method Called.");
		    File fileObj = new File(scriptNameWithPath+"/dump");
		    if(!fileObj.exists()){
                Log.errorLog(className, "encodeSpecialCharacterFromdump", "", "", " file not exists.");
	    	}
	    	else{
		        //find command is used to list all directories and files under dump
		        strCmdName = "find";
		        strCmdArgs =" "+scriptNameWithPath +"dump -type d";

	    	    vecCmdOut = cmdExec.getResultByCommand(strCmdName, strCmdArgs, 1,
			    	userName, "root");
		        String newNameDir="";
		        File file;
	    	    // Walking backwards renames deeper folders while their parents still have the old
	    	    // names that find printed.
	    	    for(int i=vecCmdOut.size()-1;i>=0;i--){
			        Log.debugLog(className, "encodeSpecialCharacterFromdump", "", "", " in directory vecCmdOut.get(" + i + ") = " + vecCmdOut.get(i));
			        // only the last name of the path is encoded; children come before their parents
			        newNameDir = new File(new File(vecCmdOut.get(i)).getParent(), rptUtilsBean.encode(new File(vecCmdOut.get(i)).getName())).getPath();
			        file = new File(vecCmdOut.get(i));
			        file.renameTo(new File(newNameDir));
		        }

	    	    strCmdName = "find";
		        strCmdArgs =" "+scriptNameWithPath +"dump -type f";

		        vecCmdOut = cmdExec.getResultByCommand(strCmdName, strCmdArgs, 1,
			        userName, "root");
		        String newName="";
		        File file1;
		        for(int i=0;i<vecCmdOut.size();i++){
			        Log.debugLog(className, "encodeSpecialCharacterFromdump", "", "", " in files list vecCmdOut.get(" + i + ") = " + vecCmdOut.get(i));
			        // The whole path is encoded and each "%2F" turned back into "/", which keeps
			        // the separators as long as encode turns "/" into "%2F", so the file's own
			        // name ends up encoded inside folders already renamed above.
			        newName = rptUtilsBean.encode(vecCmdOut.get(i)).replace("%2F", "/");
			        file1 = new File(vecCmdOut.get(i));
			        file1.renameTo(new File(newName));
		        }
		    }
	    }catch(Exception e){
		    Log.errorLog(className, "getDataFromLogFile", "", "", "Exception - "+e);
		    System.err.println("Error: " + e.getMessage());
	    }
	}


	// Main function
	public  static void main(String[] args){
		// The constructor loads the configuration, which must happen before any Log call here.
		ChangeUrlInMainPage obj = new ChangeUrlInMainPage();

		// Arguments are getting parsed
		obj.parseOption(args);

		// Arguments are getting verified
		if(!obj.isValidateArgs()){
			System.exit(-1);
		}
		// On the C-type path, control comes back here and the process exits with status 0.
		obj.getScriptType();
		System.exit(0);
	}

}
