/*
 * Copies one flow from a source script into a destination script under a new name, renaming its
 * pages so they do not clash with pages already in the destination. main parses the options,
 * builds the backup file names from the user name, validates both scripts and both flow names,
 * then hands control to modifyFiles. modifyFiles first copies the source flow and its dump index
 * into backup files in the destination. It then rewrites the flow from that backup into the new
 * flow file and copies the dump and temp folders. Last, it patches the index, the url_info list,
 * the page list and changed_url.txt. pageMap (old page name to new page name) is filled by
 * modifyFlowFile and read by every later step, so the flow file must be rewritten before anything
 * else. The shared reader br is closed by delBakFile.
 */
package pac1.Bean;

import gnu.getopt.Getopt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * Holds the state of one copy run; every field is filled by the steps main calls in sequence, so
 * an instance is used for a single run.
 */
public class ScriptCopyFlow {
 private String className = "CopyFlow";
 private String debugFlag = "off";
 private String srcScriptNameWithPath = "";
 private String destiScriptNameWithPath = "";
 /**
  * Shared reader reassigned by readFile, modifyIndexFile and modifyChangedUrl; delBakFile closes
  * it if it is still set.
  */
 BufferedReader br = null;
 private String flowName = "";
 /**
  * Suffix counter for getUniqPageName; modifyFlowFile resets it to 0 before each page name lookup,
  * so every page starts again from _1.
  */
 private int count;
 private String newFlowName = ""; 
 /**
  * Suffix appended to the destination script path; empty until createBakFileNames runs. For user
  * "netstorm" it becomes ".netstorm.script.flow.bak".
  */
 private String FLOW_BAK = "";
 private String INDEX_BAK = "";
 private String userName = "netstorm";
 private String strScriptPath = ""; 
 /**
  * Both helpers stay null until isValidArgs creates them, so every step after validation depends
  * on isValidArgs having run first.
  */
 ScriptFlowUtils scriptFlowUtils = null;
 ScriptFlowUtils destiScriptFlowUtils = null;
 private String workspaceProfilePath = "";
 
 /**
  * Maps each old page name to its new unique name; it is recreated on each modifyFlowFile call and
  * is null before that.
  */
 HashMap<String, String> pageMap = null;
 /**
  * Set only when createFlowFile really creates the new flow file, so rollback never deletes a flow
  * file that already existed.
  */
 private boolean flowFileCreated = false;
 
 public ScriptCopyFlow(){
   //Get scripts path
   getAndSetScriptPath();
 }

 /**
  * Every option value is read through getAndCheckOptArg along with its "already seen" flag, so a
  * repeated option ends the process. usage exits, so this method returns true once parsing
  * finishes and false only if an exception is caught; main ignores the result.
  */
 private boolean parseOption(String[] args)
 {
   try
   {
     boolean optSrcScriptFlag = false;
     boolean optDestiScriptFlag = false;
     boolean optFlowNameFlag = false;
     boolean optNewFlowNameFlag = false;
     boolean optUserNameFlag = false;
     boolean optWorkspcaeProfileFlag = false;
     
     // In "s:d:F:n:u:w:D" each letter followed by a colon takes an argument, and D is a bare
     // switch that turns on debug output.
     Getopt g = new Getopt(className, args, "s:d:F:n:u:w:D");
     int opt;
     while ((opt = g.getopt()) != -1)
     {
      switch (opt)
      {
       case 's':
             srcScriptNameWithPath = getAndCheckOptArg(optSrcScriptFlag, opt, g);
             optSrcScriptFlag = true;
         break;
       case 'd':
             destiScriptNameWithPath = getAndCheckOptArg(optDestiScriptFlag, opt, g);
             optDestiScriptFlag = true;
         break;
       case 'F':
         flowName = getAndCheckOptArg(optFlowNameFlag, opt, g);
         optFlowNameFlag = true;
         break;
       case 'n':
         newFlowName = getAndCheckOptArg(optNewFlowNameFlag, opt, g);
         optNewFlowNameFlag = true;
         break;
       case 'D':
                // debugLog prints only after this is set, so -D takes effect from its position on;
                // options parsed before it are not logged.
                this.debugFlag = "on";
                debugLog(className, "getAndCheckOptArg", "", "", "Setting the debug on");
         break;
       case 'u':
    	     userName = getAndCheckOptArg(optUserNameFlag, opt, g);
    	     optUserNameFlag = true;
    	     debugLog(className, "getAndCheckOptArg", "", "", "Setting the userName = " + userName);
    	   break;
       case 'w':
    	     workspaceProfilePath = getAndCheckOptArg(optWorkspcaeProfileFlag, opt, g);
    	     optWorkspcaeProfileFlag = true;
    	   break;
       // Getopt returns '?' for an unknown option and also for an option missing its required
       // argument; getOptopt gives the offending character.
       case '?':
                debugLog(className, "getAndCheckOptArg", "", "", "Invalid option");
         usage("Invalid option " + (char) g.getOptopt() + " option.");
         break;
      }
     }
     
     //Check Mandatory parameter is present or not
     if (!optSrcScriptFlag || !optDestiScriptFlag || !optFlowNameFlag)
     usage("Mandatory option is missing");
     
     //New flow name defaults to the source flow name when not passed as argument
     if (!optNewFlowNameFlag)
     {
       // Example: "-F login" without -n copies the flow under the same name "login"; isValidArgs
       // later adds the extension to both names.
       newFlowName = flowName;
     } 
     return true;
     
   }catch(Exception e)
   {
    e.printStackTrace(); 
   }
   return false;
 }
 
 //This function will return file name without extention.
 private String getFileNameWithoutExtention(String fileName) {
   // Only the last dot is cut: "login.c" gives "login", "a.b.c" gives "a.b", and a name with no
   // dot is returned unchanged.
   int pos = fileName.lastIndexOf(".");
   if(pos == -1) {
     return fileName;
   }
   return fileName.substring(0, pos);
 }
 
 private void getAndSetScriptPath()
 {
   // Runs from the constructor, so the configuration is loaded before any option is parsed.
   Config.loadConfigFile();
   Config.logFilePrefix = "nsu_copy_flow";
	 String workPath = Config.getWorkPath();
	 strScriptPath = workPath + "/webapps/scripts";
 }
 
 /**
  * Runs the checks in a fixed order and returns false with a printed message at the first failure,
  * except a duplicate destination flow name, which exits through usage. It also has side effects
  * later steps rely on: it builds both ScriptFlowUtils objects and appends the script extension to
  * flowName and newFlowName. Any exception is printed and reported as invalid.
  */
 public boolean isValidArgs(){
   debugLog(className, "isValidArgs", "", "", "Method called");
   try{	 
         String srcrScriptFullPath = getAbsoluteScriptPath(workspaceProfilePath, srcScriptNameWithPath);
	 File srcScriptFile = new File(srcrScriptFullPath);
         scriptFlowUtils = new ScriptFlowUtils(workspaceProfilePath, srcScriptNameWithPath, null);
     destiScriptFlowUtils = new ScriptFlowUtils(workspaceProfilePath, destiScriptNameWithPath, null);
	 debugLog(className, "isValidArgs", "", "", "srcScriptNameWithPath  = " + srcScriptNameWithPath + " destiScriptNameWithPath = " + destiScriptNameWithPath);
	 
	 if (!srcScriptFile.exists())
	 {
	   System.out.println("Script - '" + srcScriptNameWithPath + "' not exist.");
	   return false;
	 }
	 
	 String destiScriptFullPath = getAbsoluteScriptPath(workspaceProfilePath, destiScriptNameWithPath);
     File destiScriptFile = new File(destiScriptFullPath);
	 if (!destiScriptFile.exists())
	 {
	 	 System.out.println("Script - '" + destiScriptNameWithPath + "' not exist.");
	 	 return false;
	 }
	 
	 String srcScriptType = scriptFlowUtils.getScriptType();
	 String destiScriptType = destiScriptFlowUtils.getScriptType();
	 debugLog(className, "isValidArgs", "", "", "srcScriptType  = " + srcScriptType + " destiScriptType = " + destiScriptType);

	 // The legacy check ignores case, while the type comparison below is case sensitive.
	 if(srcScriptType.equalsIgnoreCase("LEGACY") || destiScriptType.equalsIgnoreCase("LEGACY"))
	 {
	   System.out.println("Operation can not be performed on legacy type script");
	   return false;
	 }
	 
	 if(!srcScriptType.equals(destiScriptType))
	 {
	   System.out.println(srcScriptNameWithPath + " (" + srcScriptType +") and " + destiScriptNameWithPath +" (" + destiScriptType
	                                   + ") are not compatible because scripts are of different type");
	   return false;  
	 }
	 
	 //For adding extension according to source script type
	 if(!flowName.contains("." + srcScriptType.toLowerCase()))
	   flowName = flowName + "." + srcScriptType.toLowerCase();
	 // The extension is added only when ".<type>" occurs nowhere in the name. With type "C",
	 // "login" becomes "login.c". "x.cfg" already contains ".c", so it stays "x.cfg" and is then
	 // rejected by isValidFlowFileName.
	 if(!newFlowName.contains("." +srcScriptType.toLowerCase()))
	   newFlowName = newFlowName +"." +srcScriptType.toLowerCase();


	 if (!isValidFlowFileName(flowName, "." + srcScriptType.toLowerCase()))
	 {
	   System.out.println("Please enter valid "+flowName+ " name.\r\n name is of maximum 32 characters.\r\nFirst character must be Alpha.\r\n" +
                 "Other characters are Alpha, Numeric or Underscore");
	   return false;
	 }

	 // The flow path is built by appending the file name directly to getAbsoluteScriptPath, as
	 // every path in this class is (+ "dump/", + "temp/"), so that result is used as a directory
	 // prefix.
	 File file = new File( getAbsoluteScriptPath(workspaceProfilePath, srcScriptNameWithPath)+flowName);
	 debugLog(className, "isValidArgs", "", "", "flowName  = " + flowName);	         

	 if (!file.exists())
	 {
		 System.out.println(" In Script - '" + srcScriptNameWithPath +"/" + flowName + "' not exist.");
		 return false;
	 }

     // A match exits the process through usage. Each entry is compared with equals against the new
     // name without its extension.
     Vector vecFlowList = destiScriptFlowUtils.getAllFlowList();
 	 debugLog(className, "isValidArgs", "", "", "vecFlowList  = " + vecFlowList);
	 
 	 for( int i=0 ; i < vecFlowList.size() ; i++ )
	 {
 		 String fileName = getFileNameWithoutExtention(newFlowName);
		 if( fileName.equals(vecFlowList.get(i)) )
		 {
			usage(newFlowName + " is already exist in "+destiScriptNameWithPath+ " please specify another flow name");
		 }
	 } 
	  
	 //Validate new flow name
	 String flowNewName = getFileNameWithoutExtention(newFlowName);
	 debugLog(className, "isValidArgs", "", "", "flowNewName  = " + flowNewName);	         
	        
	 //Check for valid name.
	 if (!ScriptFlowUtils.isValidPageName(flowNewName) || !isValidFlowFileName(newFlowName, "." + srcScriptType.toLowerCase()))
	 {
	   System.out.println("Please enter valid "+newFlowName+ " name.\r\n name is of maximum 32 characters.\r\nFirst character must be Alpha.\r\n" +
                 "Other characters are Alpha, Numeric or Underscore");       	  
	   return false;
	 }
  } catch(Exception e){
	  // Any exception during validation is printed and reported to main as invalid arguments.
	  System.out.println("Error: " + e.getMessage());
	  return false;
  }

  return true;
 }

 //Flow file name must be a valid page name followed by the script extension
 private boolean isValidFlowFileName(String fileName, String extension)
 {
   // Example with extension ".c": "login.c" gives base "login" and "login" + ".c" matches, so the
   // page-name rule decides. "login" gives "login", which does not equal "login.c", so the result
   // is false.
   String baseName = getFileNameWithoutExtention(fileName);
   return fileName.equals(baseName + extension) && ScriptFlowUtils.isValidPageName(baseName);
 }

 //To get value of parameters
 private String getAndCheckOptArg(boolean optSpecifiedFlag, int opt, Getopt g)
 {
   debugLog(className, "getAndCheckOptArg", "", "", "Method called. opt = " + opt);

   // usage exits, so a duplicate option never reaches the argument read below.
   if (optSpecifiedFlag)
     usage("Duplicate " + (char) opt + " option.");

   String optArg = g.getOptarg();

   // Also rejects a value starting with "-", such as "-s -d x", where Getopt would otherwise take
   // "-d" as the source script name.
   if ((optArg == null) || (optArg.startsWith("-"))) {
     usage("Invalid option argument - " + optArg + ", for option " + (char) opt);
   }
   debugLog(className, "getAndCheckOptArg", "", "", "Argument for option " + opt + " is " + optArg);
   return optArg;
 }
 
 //Usage Message
 private void usage(String errorMesssage)
 {
   // Prints the error and the usage line, then ends the process with status -1; this method never
   // returns to its caller.
   System.out.println("Error: " + errorMesssage);
   System.out.println("Error: Usage - nsu_copy_flow [-s Source Script Name]" +
     " [-d desti Script Name] [-F FlowName] [-n New Flow Name] [-D to enable debug log] [-w workspce/profile]");
   System.exit(-1);
 }

 //Debug Message
 public void debugLog(String className, String method, String key1, String key2, String message)
 {
	 // key1 and key2 are accepted but not printed. A line looks like "3/7
	 // 2:05:09|CopyFlow|isValidArgs|Method called".
	 if(!debugFlag.equals("on")) return;
	 System.out.println(getDateTime() +"|" + className + "|" + method + "|" + message);
 }
 
 
 private String  getDateTime()
 {
   Calendar cal;
   cal = Calendar.getInstance();
   // MONTH is zero based, hence +1; HOUR is the 12-hour clock with no AM/PM marker, and no field
   // is zero padded.
   return (cal.get(Calendar.MONTH)+1) + "/" + cal.get(Calendar.DATE) + " " + cal.get(Calendar.HOUR) + ":" + cal.get(Calendar.MINUTE) + ":" + cal.get(Calendar.SECOND);
 }
 
 /**
  * Copies the source flow file to destination + FLOW_BAK and the source dump index to destination
  * + INDEX_BAK. A failed copy is only logged in debug mode; modifyFlowFile then finds no backup
  * and returns -1, which triggers rollback.
  */
 private void creBakFiles()
 {
   debugLog(className, "creBakFiles", "", "", "Method called.");
   try 
   {
	   // Copy source flow file and index file to backup files in destination script
	   boolean copyFlag = false;
	   copyFlag = rptUtilsBean.copyToFile(getAbsoluteScriptPath(workspaceProfilePath, srcScriptNameWithPath) + flowName, getAbsoluteScriptPath(workspaceProfilePath, destiScriptNameWithPath) + FLOW_BAK);
	   if(!copyFlag)
	   {
	     debugLog(className, "creBakFiles", "", "", "Error in creating " + getAbsoluteScriptPath(workspaceProfilePath, srcScriptNameWithPath) + getFileNameWithoutExtention(flowName) + ".bak file");
	   }

	   copyFlag = rptUtilsBean.copyToFile(getAbsoluteScriptPath(workspaceProfilePath, srcScriptNameWithPath) + "dump/" + getFileNameWithoutExtention(flowName) +"/index", getAbsoluteScriptPath(workspaceProfilePath, destiScriptNameWithPath) + INDEX_BAK);
	   if(!copyFlag)
	   {
	     debugLog(className, "creBakFiles", "", "", "Error in creating index.bak file");
	   }
   }
   catch (Exception e) 
   { 
     System.out.println("Error in creating backup files");
     System.exit(-1);
   } 
 }
 
 private void createBakFileNames()
 {
   // Example: with "-u netstorm" the names are ".netstorm.script.flow.bak" and
   // ".netstorm.script.index.bak"; main must call this after parseOption so the -u value is used.
   FLOW_BAK = "." + userName + ".script.flow.bak";
   INDEX_BAK = "." + userName + ".script.index.bak";
 }
 
 /**
  * The source dump/<flow> folder must exist. The destination dump/<newFlow> and temp/<newFlow>
  * folders are made with mkdirs, which returns false when a folder already exists, so an existing
  * target folder stops the copy. The return value depends only on these folder checks, not on the
  * cp output.
  */
 private boolean copyDumpFolder() {
     debugLog(className, "copyDumpFolder", "", "", "Method called.");
     String strDumpFolder = "";
     String strScriptFullPath = "";
     
     try 
     {
    	  CmdExec cmdExec = new CmdExec();
	  
	      debugLog(className, "copyDumpFolder", "", "", getAbsoluteScriptPath(workspaceProfilePath, srcScriptNameWithPath) + "dump/" + getFileNameWithoutExtention(flowName));
	      File file = new File(getAbsoluteScriptPath(workspaceProfilePath, srcScriptNameWithPath) + "dump/" + getFileNameWithoutExtention(flowName));
	      if(!file.exists()) {
	        Log.errorLog(className, "onSessionStart", "", "", "dump dir not exists in " + srcScriptNameWithPath);
	        return false;
	      }
	
	      debugLog(className, "copyDumpFolder", "", "", getAbsoluteScriptPath(workspaceProfilePath, destiScriptNameWithPath) + "dump/" + getFileNameWithoutExtention(newFlowName));
	      File file1 = new File(getAbsoluteScriptPath(workspaceProfilePath, destiScriptNameWithPath) + "dump/" + getFileNameWithoutExtention(newFlowName) + "");
	      boolean status = file1.mkdirs();
	      if(!status) {
	    	  System.out.println("can not make" + newFlowName + "dir in " + destiScriptNameWithPath );
	    	  return false;
	      }
	      
	      //Copy dump folder content
	      Vector<String> result = cmdExec.getResultByCommand("cp", "-rf " + getAbsoluteScriptPath(workspaceProfilePath, srcScriptNameWithPath) + "dump/" + getFileNameWithoutExtention(flowName) + "/* " + getAbsoluteScriptPath(workspaceProfilePath, destiScriptNameWithPath) + "dump/" + getFileNameWithoutExtention(newFlowName) + "/", 1, userName, "root"); 
      
	      //Create temp dir 
	      File tempFolder_File = new File(getAbsoluteScriptPath(workspaceProfilePath, destiScriptNameWithPath) + "temp/" +getFileNameWithoutExtention(newFlowName) + "");
	      // This temp folder is created before the source temp folder is checked, so when the
	      // source has no temp folder the method returns false with the new dump and temp folders
	      // already in place.
	      status = tempFolder_File.mkdirs();
	      if(!status) {
	            System.out.println("can not make" + newFlowName + "dir in " + destiScriptNameWithPath +"/temp" );
	            return false;
	      }
	      
	      //Copy temp folder content in new folder      
	      File srcTempFolder_File = new File(getAbsoluteScriptPath(workspaceProfilePath, srcScriptNameWithPath)+"temp/"+getFileNameWithoutExtention(flowName));
	      if(!srcTempFolder_File.exists()) {
	        Log.errorLog(className, "onSessionStart", "", "", "Error in creating temp dir");
	        return false;
	      }
	      result = cmdExec.getResultByCommand("cp", "-rf " + getAbsoluteScriptPath(workspaceProfilePath, srcScriptNameWithPath)+"temp/"+ getFileNameWithoutExtention(flowName) + "/* " + getAbsoluteScriptPath(workspaceProfilePath, destiScriptNameWithPath)+"temp/"+getFileNameWithoutExtention(newFlowName)+"/", 1, userName, "root");
	
	      debugLog(className, "isValidArgs", "", "", "dump and temp directory copied successfully");
      	  return true; 
      }
      catch (Exception e) 
      { 
         System.err.println("Error: " + e.getMessage()); 
         e.printStackTrace();
      } 
      return false;
  }
  
 /**
  * The order matters. Old backups are removed, new backups are made, and the flow file is
  * rewritten, which fills pageMap for every later step. Later steps run only if the dump and temp
  * copy succeeds, and their failures are printed as warnings without stopping the run.
  */
 private void modifyFiles()
 {
   debugLog(className, "modifyFiles", "", "", "Method called.");
   
   try 
   {
       
       boolean dirStatus = false;
       Vector vecOldPage = new Vector();
       Vector vecNewPage = new Vector();  
       
       //Delete old backup file
       delBakFile();
     
       //Create backup of flow file and index file
       creBakFiles();

       int numExitVal = modifyFlowFile(destiScriptNameWithPath);
       if(numExitVal != 0)
       { 
         debugLog(className, "isValidArgs", "", "", "numExitVal  = " + numExitVal);
         // rollback ends the process with numExitVal, so the steps below run only after the flow
         // file was written.
         rollback(numExitVal);
         System.out.println("Warning: Error in updaing flowFile file  folder");
       }
       else 
       {
         System.out.println("Flow file Copied successfully");
       }
       
       //Copying dump and temp folders 
       dirStatus = copyDumpFolder();
       //Above logic create new dir of script name tag and then copy dump folder from old one
       if(dirStatus)
       {
	      // Reads and rewrites the index inside the newly copied dump folder, so it has to follow
	      // copyDumpFolder.
	      numExitVal = modifyIndexFile(destiScriptNameWithPath);
	      if(numExitVal != 0)
	      {
	        System.out.println("Warning: Error in updaing index file in dump folder");
	      }
	      else
	      {
	        System.out.println("copied Index file successfully");
	      }
      
	      //Replacing page names in url_info file  
	      Set keysets = pageMap.keySet();         //oldpageNames
	      debugLog(className, "modifyFiles", "", "", "keysets.size() = " + keysets.size());
	      if(keysets.size() != 0)
		  {
			 String key = "";
			 Iterator itr = keysets.iterator(); 
			 while(itr.hasNext()){
				key = (String)itr.next();
				vecOldPage.add(key.trim());	
			 }
		  }
		  debugLog(className, "modifyFiles", "", "", "vecOldPage = " + vecOldPage );
		      
		  Collection c = pageMap.values();       //newPageNames
		  if(c.size() != 0)
		  {
			  String key = "";
			  Iterator itr = c.iterator(); 
			  while(itr.hasNext()){
				key = (String)itr.next();
				vecNewPage.add(key.trim());	
			 }
		  }
		  debugLog(className, "modifyFiles", "", "", "vecNewPage = " + vecNewPage + " newFlowName = " + newFlowName);
	      
	      // The status is matched against "Success" ignoring case; any other value is reported as
	      // a warning only.
	      String status = ScriptUrlBean.renamePage(getFileNameWithoutExtention(newFlowName), getAbsoluteScriptPath(workspaceProfilePath, destiScriptNameWithPath), vecOldPage, vecNewPage);
	      if(!status.equalsIgnoreCase("Success"))
	      {
	        System.out.println("Warning: Error in updaing url_info.list file in dump folder");
	      }
	      else
	      {
	    	  System.out.println("Updating url_Info.list file in dump file is successful");
	      }

	      //Copying pagelist file (html one)
		  String destiScriptName = destiScriptFlowUtils.scriptFlowData.getScriptName();
		  String scriptFullPath = getAbsoluteScriptPath(workspaceProfilePath, destiScriptNameWithPath) + "dump/" + getFileNameWithoutExtention(newFlowName); 
		  debugLog(className, "modifyFiles", "", "", "destiScriptName = " + destiScriptName + " scriptFullPath = " + scriptFullPath );
	      // Works on the copied dump folder for the new flow, passing the destination script name
	      // from the destination helper.
	      numExitVal = new ScriptUtilsBean().modifyPageListFile(scriptFullPath, destiScriptName);
	      if(numExitVal != 0)
	      {
	          System.out.println("Warning: Error in updaing page_list.html file in dump folder");
	      }
	      else
	      {
	    	  System.out.println("copied page_list file successfully");
	      }
	      
	      //copying changed_url.txt file from temp folder and updating file name 
	      File changedUrlFile = new File(getAbsoluteScriptPath(workspaceProfilePath, destiScriptNameWithPath)+"temp/"+getFileNameWithoutExtention(newFlowName)+"/changed_url.txt");
	      if(changedUrlFile.exists())
	      {
	        Vector vecChanageUrl = new Vector();
	        vecChanageUrl = modifyChangedUrl(destiScriptNameWithPath,newFlowName);  
	        FileWriter changedURLFile = new FileWriter(getAbsoluteScriptPath(workspaceProfilePath, destiScriptNameWithPath)+"temp/"+getFileNameWithoutExtention(newFlowName)+"/changed_url.txt");
        
	        for(int i=0; i < vecChanageUrl.size();i++)
	        	changedURLFile.write(vecChanageUrl.get(i).toString());
	        changedURLFile.close();
	      }          
       }
     } 
     catch (Exception e) 
     { 
       System.err.println("Error: " + e.getMessage()); 
       e.printStackTrace();
     } 
   }

  /**
   * Returns the lines without their terminators, or null if the file is missing or reading fails.
   * modifyFlowFile then fails on size() and its catch returns 1.
   */
  private Vector<String> readFile(String fileName)
  {
    debugLog(className, "readFile", "", "", "Method called. FIle name with path = " + fileName);
    
    try
    {
      Vector vecTemp = new Vector();
      File openFile = openFile(fileName);
     
      if(!openFile.exists()) {
        debugLog(className, "readFile", "", "", "Method called. FIle not found, filename - " + fileName);
        return null;
      }
      
      FileInputStream fstream = new FileInputStream(fileName);
      br = new BufferedReader (new InputStreamReader (fstream));
      
      String strLine;
      while ((strLine = br.readLine()) != null) {
        vecTemp.add(strLine);   
      } 
      br.close();
      fstream.close();
      return vecTemp;
   }
   catch (Exception e) 
   { 
     System.err.println("Error: " + e.getMessage()); 
     e.printStackTrace();
   } 
     
   return null;
  }

  private File openFile(String fileName) {
	  try
	  {
		 // The null return below is reached only if building the File throws.
		 return new File(fileName);
	  } catch (Exception e) { 
		System.err.println("Error: " + e.getMessage()); 
		e.printStackTrace();
	} 
	 return null;
  }
  
  public int modifyIndexFile(String destiScriptNameWithPath) throws FileNotFoundException {
	  debugLog(className, "modifyIndexFile", "", "", "Method called. Script Name = " + destiScriptNameWithPath);
	  
	  Vector indexFileVec = new Vector();
	 
	  boolean pageFound = false;
	  int pageCount = 1;
      String oldPgName = "";
      String newPgName = "";
	  try {
		  String indexFileFullPath = getAbsoluteScriptPath(workspaceProfilePath, destiScriptNameWithPath) + "dump/" + getFileNameWithoutExtention(newFlowName) + "/index";
		  File file  = new File(indexFileFullPath);
	      if(!file.exists()) {
	    	  debugLog(className, "replacePageNameInIndex", "", "", "Index file - does not exist");
	    	  System.out.println("Index file - does not exist");
	    	  return -1;
	      }
		  br = new BufferedReader(new FileReader(file));

	      String strLine = "";
		  while ((strLine = br.readLine()) != null) 
		  {
		 	debugLog(className, "modifyIndexFile", "", "", "strline = " + strLine);
		    oldPgName = rptUtilsBean.split(strLine, ",")[1] ;
		    // A page not in pageMap gives null here; replaceFirst then throws, the inner catch
		    // prints an error, and that line is left out of the new index.
		    newPgName = pageMap.get(oldPgName);
			debugLog(className, "modifyIndexFile", "", "", "Method called. oldPage= " + oldPgName + " newPage = " + newPgName );

		    if(strLine.trim().startsWith(pageCount + ","+ oldPgName+ ","))
		    {
			  try
			  {
				 pageFound = true;
				 // replaceFirst treats the old name as a regular expression and changes only its
				 // first occurrence in the line.
				 indexFileVec.add(strLine.replaceFirst(oldPgName, newPgName) + "\n");
			  } 
			  catch (Exception e) {
				 System.out.println("Error: Cannot Change page names");
			  }	
		    }
		    else
		    {
		      if (pageFound)
		      {
		          indexFileVec.add( "\n" + strLine + "\n");
		          pageFound = false;
		      }
		      else
		    	  indexFileVec.add( "\n" + strLine + "\n");
		    }
		    pageCount++;
		  }
		  br.close();
	  } 
	  catch (IOException e) 
	  {
	      System.err.println("Error: " + e.getMessage());
	      e.printStackTrace();
	  }   
      // Written through the source helper into the destination dump folder, and this happens even
      // when reading stopped partway with an IOException.
      scriptFlowUtils.writeToFile(indexFileVec, getAbsoluteScriptPath(workspaceProfilePath, destiScriptNameWithPath)+"dump/"+getFileNameWithoutExtention(newFlowName) +"/", "index");
      return 0;
  }
  
  
  /**
   * Reads the backup copy in the destination, not the source flow file. It rewrites page-API lines
   * with unique page names and renames the flow inside C, Java and JS code, then writes the result
   * to a newly created flow file. Returns -1 when the backup is missing, 0 after writing, and 1
   * when the file already exists or an exception occurs.
   */
  private int modifyFlowFile(String destiScriptName)
  {
	  debugLog(className, "modifyFlowFile", "", "", "Method called.");
	    int found_Api_Flag = 0;
	    String api = "";
	    String strLine = "";
	    
	    try 
	    {
	        Vector newPg = new Vector();

	        pageMap = new HashMap<String, String>();
	        
	        String flowName_BAK1 = getAbsoluteScriptPath(workspaceProfilePath, destiScriptName) + FLOW_BAK;

	  	    File file = new File(flowName_BAK1); 
	  	    if(!file.exists()) { 
	  	      System.out.println("FLOW_BAK file not exists");
	  	      return -1; 
	      	}
	  	    
		    Vector fileContent = new Vector();       
		    fileContent = readFile(flowName_BAK1);
		    
		    //For Finding the apis names in fileContent of flow file (ns_start_tran etc)
		    String[] NsApiList = new ScriptFlowData().getNsApiList();

		    //Copying flow file content from old to new file
		    for (int lineNum = 0; lineNum < fileContent.size(); lineNum++)
		    { 
				strLine = fileContent.get(lineNum).toString();
		    	for(int i=0;i<NsApiList.length;i++) {
			    	api = NsApiList[i];
			    	// A line counts as a page-API call when any listed API name is followed by (""
			    	// or a space and ("".
			    	if(strLine.contains(api + " (\"") || strLine.contains(api + "(\"")) // To support if there is no space between api name and '('
			    		found_Api_Flag = 1;
		    	}

		    	// API lines are checked first, so such a line is never treated by the renaming
		    	// branches below.
		    	if(found_Api_Flag != 0)
		    	{
		    		found_Api_Flag = 0;
		    		count = 0;
		    		
		    		// Example: for `    api("Home", x);` temp is `    api(` and the old name is
		    		// Home, taken from after "(\"" up to the last quote. The new line is `
		    		// api("Home_1",`, so everything after the page name is replaced by `",`.
		    		String temp = strLine.split("\"")[0] ;
		    		
		    		//to get NewPageName
		    		String oldPgName = strLine.substring(strLine.indexOf("(") + 2, strLine.lastIndexOf("\""));
		    		String newPgName = "";
		    		
		    		//get the unique page name from Destination script
		    		newPgName = pageMap.containsKey(oldPgName) ? pageMap.get(oldPgName) : getUniqPageName(oldPgName);
		    		
		    		// A page that appears more than once keeps the new name it was given the first
		    		// time, because the map is checked before getUniqPageName.
		    		pageMap.put(oldPgName, newPgName);	//This method used for update in index file
		    		newPg.add(temp + "\"" + newPgName + "\",\n");
		          }
		    	else
		    	{
		    	//c script: change flow file function
	    		if(strLine.trim().startsWith("void " + getFileNameWithoutExtention(flowName) + "()") && scriptFlowUtils.getScriptType().equalsIgnoreCase("c"))
	    		{
	    			debugLog(className, "modifyFlowFile", "", "", "Modifying function name in flow file");
	    			int index = strLine.indexOf("void", 0);
	    			//It give just flowname without extention
	    			String funcName = strLine.substring(index+5, strLine.indexOf("()"));
	    			// Example: "void login()" becomes "void copy()" when the new flow is copy.c.
	    			strLine = strLine.replace(funcName, getFileNameWithoutExtention(newFlowName));
	    			newPg.add(strLine + "\n");
	    		} //java script
	    		else if(strLine.trim().startsWith("package") && scriptFlowUtils.getScriptType().equalsIgnoreCase("java"))
	    		{
	    			debugLog(className, "modifyFlowFile", "", "", "Modifying script name in package name in flow file");
	    			// The package becomes the destination script name, taken from the fourth "/"
	    			// part of the destination path.
	    			String destiScriptName1 = getDestinationScriptName(destiScriptName);
	    			String packageName = strLine.trim().split("package ")[1];
	    			// The fixed scripts-package prefix is kept only when the old package contained
	    			// it; otherwise the package is just the script name plus ";".
	    			strLine = strLine.replace(packageName, ((packageName.contains("com.dorrerio.scripts."))? "com.dorrerio.scripts." : "" ) + destiScriptName1 + ";" );
	    			newPg.add(strLine + "\n");
	    		}
	    		else if(strLine.trim().startsWith("public class " + getFileNameWithoutExtention(flowName)) && scriptFlowUtils.getScriptType().equalsIgnoreCase("java"))
	    		{
	    			debugLog(className, "modifyFlowFile", "", "", "Modifying flow name in flow file");
	    			int index = strLine.indexOf("class", 0);
	    			//It give just flowname without extention
	    			String className1 = strLine.substring(index+6, strLine.length());
	    			// Everything after "class " is replaced by the new name: "public class login"
	    			// becomes "public class copy implements NsFlow".
	    			strLine = strLine.replace(className1, getFileNameWithoutExtention(newFlowName));
	    			strLine = strLine + " implements NsFlow";
	    			newPg.add(strLine + "\n");
	    		}
		    	else if(strLine.trim().startsWith("export class " + getFileNameWithoutExtention(flowName)) && scriptFlowUtils.getScriptType().equalsIgnoreCase("js"))
	    		{
	    			debugLog(className, "modifyFlowFile", "", "", "Modifying flow name in flow file");
	    			int index = strLine.indexOf("class", 0);
	    			//It give just flowname without extention
	    			String className1 = strLine.substring(index+6, strLine.length());
	    			strLine = strLine.replace(className1, getFileNameWithoutExtention(newFlowName));
	    			// Example: "export class login" becomes "export class copy extends NsFlow {".
	    			strLine = strLine + " extends NsFlow {";
	    			newPg.add(strLine + "\n");
	    		}
		    	else
		    	{
	                    //New line starting with 'Name:' in the flow file ex Name : newflowName 
		    		if(strLine.contains("Name:"))
		    		{
		    			int index = strLine.indexOf(":", 0);
		    			String name = strLine.substring(0, index+1);
		    			// Everything after the first colon is replaced: "Name: login" becomes
		    			// "Name: copy".
		    			strLine = name + " " + getFileNameWithoutExtention(newFlowName);
		    		}
		    		newPg.add(strLine + "\n");
		        }
		    	}
		    }
		    
		    //Create script file first
		    boolean returnValue = createFlowFile();
	        // createNewFile fails if the flow file already exists. In that case nothing is
	        // written and the method returns 1 below.
	        if (returnValue == true)
	        {
	          // The new flow file is written into the destination script folder under newFlowName,
	          // extension included.
	          destiScriptFlowUtils.writeToFile(newPg, getAbsoluteScriptPath(workspaceProfilePath, destiScriptName), newFlowName);
	          return 0;
	        }
 
	 } catch (Exception e) { 
	     e.printStackTrace();
	     return 1;
	 }
	    return 1;
  }
 
  	//Modify changed_url.txt file name in temp folder
	public Vector modifyChangedUrl(String desiScriptNameWithPath, String newFlow)
	{
		String flowNewName = "";
		String flowOldName = "";
		Vector vecChanageUrl = new Vector();        	 
		String strLine = "";
		try{
  			debugLog(className, "modifyChangedUrl", "", "", "Method Start");
			br = new BufferedReader(new FileReader(getAbsoluteScriptPath(workspaceProfilePath, desiScriptNameWithPath)+"temp/"+getFileNameWithoutExtention(newFlow)+"/changed_url.txt"));
			while((strLine = br.readLine()) != null)
			{
			 if( strLine.contains(flowName))
			 {
				 flowNewName = strLine.replace(flowName, newFlow);
				 vecChanageUrl.addElement(flowNewName + "\n");
			 }
			 else
				 vecChanageUrl.addElement(strLine + "\n");
			}
			br.close();
		} catch (Exception e) { 
		      System.err.println("Error: " + e.getMessage()); 
		      e.printStackTrace();
		}   
		return vecChanageUrl;
	}
  
  //Get destination script name from the fourth component of the script path
 private String getDestinationScriptName(String destiScriptName)
 {
	 String desiFullSciptName = "";
	 String []destiName =  ((destiScriptName.trim()).split("/"));
	 // Index 3 of the "/" split: "proj/sub/scripts/S1" gives "S1". A path with fewer than four
	 // parts throws, and modifyFlowFile's catch then returns 1.
	 desiFullSciptName = destiName[3];
	 return desiFullSciptName;
 }
  
 //Create flow file in destination script path
 private boolean createFlowFile()
 {
   boolean retstatus = false;
   try 
   {
     //Create Flow File
     File flowFile = new File(getAbsoluteScriptPath(workspaceProfilePath, destiScriptNameWithPath) + newFlowName);
     // createNewFile returns false when the file already exists, so an existing flow is never
     // overwritten.
     boolean returnValue = flowFile.createNewFile();
     if (returnValue)
     {
       retstatus = true;
       flowFileCreated = true;
     }
     else
     {
       System.out.println("can not create Flow file");
       retstatus = false;
     }
   } catch(Exception e)
   {
     retstatus = false;
   }
   return retstatus;
 }
 
 //This method added for get uniq page name
	public String getUniqPageName(String page)
	{
		Log.debugLog(className,"getUniqPageName","","","Method called. page = " + page);
		// A name is taken if the destination already has the page or another page was already
		// given it in this run. Example with count starting at 0: "Home" taken gives "Home_1". If
		// that is taken, "_1" is cut and "Home_2" is tried, and so on. From count 11 three
		// characters are cut, so "Home_10" becomes "Home_11". The cut lengths assume a one-digit
		// suffix up to 10 and a two-digit one after that.
		if(destiScriptFlowUtils.getAllPageList().contains(page) || (pageMap != null && pageMap.containsValue(page)))
		{
		  count++;
		  if(count>1)
		    if (count > 10)
		      page = page.substring(0, page.length()-3);
		    else
		      page = page.substring(0, page.length()-2);
		  return getUniqPageName(page+"_" + count);
		}
		else
		  return page;
	}
 
  /**
   * Removes what this run produced, meaning the new flow file if it was created here plus both
   * backups, then ends the process with numExitVal; it never returns normally.
   */
  public void rollback(int numExitVal) {
    debugLog(className, "rollback", "", "", "Method called. Script Name with proj/SubProj = " + destiScriptNameWithPath + ", numExitVal = " + numExitVal);

    try
    { 
      //Remove the new flow file, if this run created it.
      if (flowFileCreated)
        new File(getAbsoluteScriptPath(workspaceProfilePath, destiScriptNameWithPath) + newFlowName).delete();
      // A failure to delete is not reported, since delBakFile always returns true unless it
      // throws.
      delBakFile();
      System.exit(numExitVal);
    }
    catch(Exception e)
    {
      System.out.println("Error in rollback");
      System.exit(-1);
    }
  }
  
 //Delete backup flow file and index file.
 public boolean delBakFile()
 {
   // Runs at the start of modifyFiles to clear backups left over from an earlier run, and from
   // rollback. A successful run leaves its backups in place until the next run.
   debugLog(className, "delBakFile", "", "", "Method called.");
   boolean status = false;
   try 
   {   
     //Deleteing backup flow file and index file.
	 if (br != null)
	   br.close();
     File flowBackupFile = new File(getAbsoluteScriptPath(workspaceProfilePath, destiScriptNameWithPath) + FLOW_BAK);
     // Deletes from the destination script directory and reports true whatever the delete results are.
     status = flowBackupFile.delete();       
     File indexBakcUpFile = new File(getAbsoluteScriptPath(workspaceProfilePath, destiScriptNameWithPath) + INDEX_BAK);
     status = indexBakcUpFile.delete();
     return true;
   }
   catch(Exception e)
   {
     return false;
   }
 }
 
  /**
   * The call order is required: -u must be parsed before the backup names are built, and
   * isValidArgs must succeed before modifyFiles, which relies on the helpers and extended names it
   * sets up. Invalid arguments end with status -1.
   */
  public static void main(String[] args)
  {
	  ScriptCopyFlow scriptCopyFlow = new ScriptCopyFlow();
	  
	  //Get and Verify the parameters
      scriptCopyFlow.parseOption(args);

      //Create backup files names
      scriptCopyFlow.createBakFileNames();
      
      if (scriptCopyFlow.isValidArgs())
      {
        //Modified dump and temp folders
        scriptCopyFlow.modifyFiles();
      }
      else
        System.exit(-1);
  }

public String getAbsoluteScriptPath(String workspaceProfilePath, String scriptNameWithPath) {
  // Every path in this class goes through this call, with the -w value as the first argument; it
  // is empty when -w is not given.
  return TestAssetUtility.getAbsoluteFilePath(workspaceProfilePath, scriptNameWithPath);
}
  
  
}
