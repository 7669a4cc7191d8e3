package pac1.Bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.util.Vector;

import pacRunlogic.RunLogic;

public class ScriptFlowUtils implements Serializable, ScriptConstants
{
	private static String className = ScriptFlowUtils.class.getSimpleName();
	public ScriptFlowData scriptFlowData = null;
	
	/**
	 * This method will delete the file(flow) and along with its dump and temp files/directory
	 * @param flowname
	 * @param strTestCaseFile
	 * @param script
	 * @return
	 */
	public boolean deleteFlow(String flowname, String strTestCaseFile, String script)
	{
		debugLog(className, "deleteFlow", "", "", "Method called. page = "+flowname);

		boolean deleteFlow = false;
		boolean deleteDir = true;
		String strTestScriptPath = script;
		// A null script type means none could be determined, and nothing is deleted.
		String scriptType = getScriptType();  
		if (scriptType == null) 
			return false;
	              
		if(scriptType.equals("LEGACY")) {
			debugLog(className, "isRunLogicModified", "", "", " Script type is LEGACY. strScriptPath = " + strTestScriptPath);
			scriptFlowData.setErrMsg("Script name is a LEGACY type script, which is not supported.");
			return false;
		}
		String fileExtension = getFileExtensionOnBasisOfScriptType(scriptType);
	
		try
		{
			File fd = new File(getAbsoluteScriptPath()+ flowname + fileExtension);
			if(fd.exists())
			{
				// A flow listed as used by runlogic is never deleted; the file stays and false is
				// returned.
				if(!getFlowListUsed().contains(flowname)){
					deleteFlow = fd.delete();
					// The dump and temp directories are removed only after the flow file itself is
					// gone. Their failures are only logged, and the method still returns true.
					if(deleteFlow)
					{
						if(new File((getAbsoluteScriptPath()) + "/dump/"+ flowname).exists()){
							deleteDir = deleteDirectory((getAbsoluteScriptPath()) + "/dump/"+ flowname);
							if(deleteDir)
							debugLog(className, "modifyDumpForRename", "", "", "Dump deleted.");
							else
							debugLog(className, "modifyDumpForRename", "", "", "Dump cannot be deleted.");
						}
						
						if(new File((getAbsoluteScriptPath()) + "/temp/"+ flowname).exists()){
							deleteDir = deleteDirectory((getAbsoluteScriptPath()) + "/temp/"+ flowname);
							if(deleteDir)
							debugLog(className, "modifyDumpForRename", "", "", "Temp deleted.");
							else
							debugLog(className, "modifyDumpForRename", "", "", "Temp cannot be deleted.");
						}
	
						return true;
					}
				}
				else
				{
					Log.errorLog(className,"deleteFlow","","","Cannot delete Specified file. File is being used in Runlogic" );
				}
				
			}else
			{	
				Log.errorLog(className,"deleteFlow","","","Cannot delete Specified file. File does not exists.");
			}
		
		}catch(Exception e){
		scriptFlowData.setErrMsg("Error: "+e.getMessage());
		System.err.println("Error: "+e.getMessage());			
		return false;
		}
		return false;
	}

	public boolean deleteDirectory(String path) {
		debugLog(className, "deleteDirectory", "", "", "Method called. path = "+path);
		boolean del = false;
		try {
			File dir = new File(path);
			String []flist = dir.list();
	  		File temp = null;
	  		if(flist!=null)	{
	   			for(int i=0; i<flist.length; i++) {
	    				temp = new File(path+"/"+flist[i]);
	    				// Any file that cannot be deleted stops the walk with false, leaving the
	    				// rest of the tree in place.
	    				if(temp.isFile()) {
	     					del = temp.delete();
	     					if(!del)
	      						return false;
	    				}
	    				// The result of the recursion is not checked; a subdirectory left
	    				// non-empty makes the delete on line 112 fail and the method return false.
	    				if(temp.isDirectory()) {
	     					deleteDirectory(path+"/"+flist[i]);
	    				}
	    				if(temp.isDirectory()) {
		     			del = temp.delete();
		     			if(!del)
		      			return false;
	    				}
	   			}
	  		}
			// A path that does not exist gives a null listing and a failed delete, so the result
			// is false.
			if( new File(path).delete() ) return true;
	  		return false;
		} 
		catch(Exception ex) {
  			scriptFlowData.setErrMsg("Error: "+ex.getMessage());
  			Log.stackTraceLog(className,"deleteRptSetDir","","","Exception in deletion of Report Set Dir or report/file ("+path+") - ",ex);
	  		return false;
		}
	}
	
	public boolean validateFlowName(String page, String strTestCaseFile, String flow)
	{
		debugLog(className, "validateFlowName", "", "", "Method called....");
		boolean found = false;
		String scriptType = getScriptType();  
		if (scriptType == null) 
			return false;
	              
		if(scriptType.equals("LEGACY")) {
			debugLog(className, "validateFlowName", "", "", " Script type is LEGACY. strScriptPath = " + strTestCaseFile);
			scriptFlowData.setErrMsg("Script name is a LEGACY type script, which is not supported.");
			return false;
		}
		String fileExtension = getFileExtensionOnBasisOfScriptType(scriptType);
		
		// The flow file's lines are scanned for its declaration, and a match counts only if the
		// declared name equals the file name.
		Vector flowName = readFileInVector(getAbsoluteScriptPath() + "/" + flow+ fileExtension);
		File source = null;	
		source = new File((strTestCaseFile) + "/"+ page+ "/"+flow+ fileExtension);
		String strFlow = source.getName();
	
		try {
			if(scriptType.equals("C")) {
				for(int i=0; i<flowName.size(); i++) {
					String strFlowName = flowName.get(i).toString();
					if(strFlowName.startsWith("void")) {
						// A line "void login()" yields "login", and ".c" is added when the file
						// name has it, giving "login.c". A "void" line without "()" throws, and
						// the catch returns false.
						strFlowName=strFlowName.substring(strFlowName.indexOf("void")+4,strFlowName.indexOf("()")).trim();
						if(strFlow.contains(".c")){
							strFlowName = strFlowName + ".c";
						}
						if(strFlowName.equals(strFlow)) {
							// The first matching declaration ends the scan.
							found = true;
							break;
						}else	{
							found = false;
							continue; }
					}
				}
			} else if(scriptType.equals("JAVA")) {
					for(int i=0; i<flowName.size(); i++) {
							String strFlowName = flowName.get(i).toString();
							if(strFlowName.startsWith("public class")){
								// The whole rest of the line after "class" must equal the name, so
								// "public class Login" matches "Login.java" but a line with more
								// text after the name does not.
								strFlowName=strFlowName.substring(strFlowName.indexOf("class")+5).trim();
								if(strFlow.contains(".java")){
									strFlowName = strFlowName + ".java";
								}
								if(strFlowName.equals(strFlow)) {
									found = true;
									break;
								}else {
									found = false;
									continue;
								}
						}
					}
			} else {
				debugLog(className, "validateFlowName", "", "", "Unknown type script.");
				return false;
			}
			return found;
		} catch(Exception e) {
			scriptFlowData.setErrMsg("Error: "+e.getMessage());
			System.err.println("Error : "+ strFlow + " File not found" );
			return false;
		}
	}
	
	/**
	 * Renames a flow file and updates its content, dump, runlogic and breakpoint references.
	 * @param oldFlowName
	 * @param newFlowName
	 * @return true if the flow file was renamed
	 */
	public boolean renameScriptFlow(String oldFlowName, String newFlowName)
	{
		Log.debugLog(className, "renameScriptFlow", "", "", "Method called... ");
		String strScriptPath = getAbsoluteScriptPath();
		Vector pageDATA = null;
		boolean renamed = false;
		File oldFlowfile;
		boolean exists = true;
		File newFlowfile;

		String scriptType = getScriptType();
		if (scriptType == null) 
			return false;
		
		if(scriptType.equals("LEGACY")) {
			Log.debugLog(className, "renameScriptFlow", "", "", " Script type is LEGACY. strScriptPath = " + getAbsoluteScriptPath());
			scriptFlowData.setErrMsg("Script name is a LEGACY type script, which is not supported.");
			return false;
		}
		String fileExtension = getFileExtensionOnBasisOfScriptType(scriptType);
		// The old flow's lines are read before the rename, because the old path no longer exists
		// afterwards; they are rewritten under the new name on line 247.
		pageDATA=ScriptUrlBean.readFileInVector(strScriptPath+ "/" + oldFlowName + fileExtension, false);
	
		exists = checkFlowExistence(oldFlowName, fileExtension);
		if (exists) {
			Log.debugLog(className, "renameScriptFlow", "", "", "flow="+oldFlowName+ " exists.");

			exists = checkFlowExistence(newFlowName, fileExtension);
			if (!exists) {
				Log.debugLog(className, "renameScriptFlow", "", "", "Checking if flow is being used by runlogic.");
				
				// A flow referenced by runlogic is not renamed, which keeps runlogic calls
				// pointing at an existing file.
				if(!getFlowListUsed().contains(oldFlowName + fileExtension)){
					String oldFlowName_filepath = strScriptPath + "/" + oldFlowName + fileExtension;
					String newFlowName_filepath = strScriptPath + "/" + newFlowName + fileExtension;
					oldFlowfile = new File(oldFlowName_filepath);
					newFlowfile = new File(newFlowName_filepath);
					Log.debugLog(className, "renameScriptFlow", "", "", "oldFlowName file path = " + oldFlowName_filepath +
							" newFlowName file path= " + newFlowName_filepath);
					try {
						Log.debugLog(className, "renameScriptFlow", "", "", "coming to rename flow");
						renamed = oldFlowfile.renameTo(newFlowfile);
					} catch (Exception ex) {
						Log.debugLog(className, "renameScriptFlow", "", "", "Exception occurs in renaming flow.");
					}

					// Content, dump, runlogic and breakpoint updates run only after the file
					// rename succeeds, so a failed renameTo leaves every reference unchanged.
					if(renamed) {
						Log.debugLog(className, "renameScriptFlow", "", "", "renaming flow file");

						writeToFile(modifyFlowForRename(newFlowName, pageDATA, scriptType),strScriptPath ,newFlowName + fileExtension);
						Log.debugLog(className, "renameScriptFlow", "", "", "Modifying dump and temp of flow");
						
						modifyDumpForRename(strScriptPath, oldFlowName, newFlowName, fileExtension);

						modifyRunlogicObjFile(strScriptPath, oldFlowName, newFlowName);

						modifyFlowNameInBreakPointFile(strScriptPath, oldFlowName, newFlowName, fileExtension);

					} 
				} 				
				else
				{
					Log.debugLog(className, "renameScriptFlow", "", "", "Cannot Rename Specific file.File is being used by RunLogic");
					Log.errorLog(className, "renameScriptFlow", "", "", "Cannot Rename Specific file.File is being used by RunLogic");
				}
			}else{
				Log.debugLog(className, "renameScriptFlow", "", "", "flow="+newFlowName+" already exists.");
				Log.errorLog(className, "renameScriptFlow", "", "", "Flow name already exists. Give another file name");
				// An existing target name ends the whole JVM with status -1 rather than returning
				// false, so callers never see a result in that case.
				System.exit(-1);
			}
		}
	  return renamed;	
	}
	
	
	/**
	 * Renames a flow in the runlogic object files and runlogic sources; when a runlogic list
	 * exists, each listed runlogic under the runlogic directory is updated.
	 * @param strScriptPath
	 * @param oldFlowName
	 * @param newFlowName
	 */
	private void modifyRunlogicObjFile(String strScriptPath, String oldFlowName, String newFlowName)
	{
	   Log.debugLog(className, "modifyRunlogicObjFile", "", "", "Method called. workPath : "+strScriptPath+" oldflowName : "+oldFlowName+" newFlowName : "+newFlowName);

	   Vector rlList = getRunlogicList();
	   String scriptType = getScriptType();
   	   Log.debugLog(className, "rlList ", "", "", "Method called. rlList : "+rlList);
  	   RunLogic runLogicObj = new RunLogic();

  	   if(rlList != null && rlList.size() >= 1)
  	   {
 		// Each listed runlogic has its files under runlogic/. For rlName "main" and type C these
 		// are ".main.obj", "main.c" and ".mirror.main".
 		for(String rlName :(Vector<String>)rlList)		
		{	
		  modifyRunlogicFiles(strScriptPath+"/runlogic", oldFlowName, newFlowName, "."+rlName+".obj"); 
		  renameFlowInRunlogic(strScriptPath+"/runlogic/", oldFlowName, newFlowName, scriptType, runLogicObj, rlName, ".mirror."+rlName);
		}
  	   } else {

	     // With no runlogic list, the files sit in the script root: ".runlogic.obj",
	     // "runlogic.<type>" and ".mirror.runlogic".
	     modifyRunlogicFiles(strScriptPath, oldFlowName, newFlowName, ".runlogic.obj");
	     renameFlowInRunlogic(strScriptPath, oldFlowName, newFlowName, scriptType, runLogicObj, "runlogic", ".mirror.runlogic");
  	   }
	}
	
	/**
	 * Renames a flow in the runlogic source file and in its mirror file.
	 * @param strScriptPath
	 * @param oldFlowName
	 * @param newFlowName
	 * @param scriptType
	 * @param runLogicObj
	 * @param rlName
	 * @param mirroredRlName
	 */
	public void renameFlowInRunlogic(String strScriptPath, String oldFlowName, String newFlowName, String scriptType, RunLogic runLogicObj, String rlName, String mirroredRlName)
	{
		Log.debugLog(className, "custom_renameFlowInRunlogic ", "", "", "Method called. "
				+"workPath : "+strScriptPath+" oldFlowName : "+oldFlowName+" newFlowName : "+newFlowName
				+" scriptType: " + scriptType+ 
				" rlName: "+rlName+" mirrorRlName: "+mirroredRlName);
		try {
	     		// The source file's extension is the lower-cased script type, e.g. JAVA gives
	     		// "runlogic.java". An exception here skips the mirror file as well.
	     		renameFlowNameInRunLogicFiles(strScriptPath, oldFlowName, newFlowName, rlName+"."+ scriptType.toLowerCase());
		        renameFlowNameInRunLogicFiles(strScriptPath, oldFlowName, newFlowName,  mirroredRlName);
		} catch (Exception ex) {
			Log.errorLog(className,"Error renameFlowNameInRunLogicFiles","","",ex.getMessage());
		}
	}
	
	// Rewrites the runlogic file, replacing the old flow name in flow calls and flow log lines; comment lines are kept as they are.
	public boolean renameFlowNameInRunLogicFiles(String strScriptPath1,String flowname ,String newFlowName, String rlfileName ) 
	{

		String content = null;
		StringBuffer modifiedRunLogicFile = new StringBuffer();
		String  stcScriptPath = strScriptPath1; 
		String fileName = stcScriptPath + "/" + rlfileName;
	try {
		Log.debugLog(className, "renameFlowNameInRunLogicFiles", "", "", "filepath"+fileName);
		File modifyFile = new File(fileName);
		FileReader fr = new FileReader(modifyFile);
		BufferedReader br = new BufferedReader(fr);
		String line = null;
		String stringToReplace = "";
		while((line = br.readLine())!=null) 
		{
			// Comment lines are copied unchanged, even when they mention the old flow name.
			if(line.startsWith("/*") || line.startsWith("#") || line.startsWith("//")) {
				modifiedRunLogicFile.append(line + "\n");
				}
			else if(line.contains(" " + flowname+ "()") || line.contains("{ " + flowname + " }") || line.contains(" " + flowname + "Obj.execute(nsApi)") || line.contains("this." + flowname + "Obj.execute(nsApi)"))
			{
				stringToReplace = ScriptUtilsBean.replace(line, flowname, newFlowName);
				modifiedRunLogicFile.append((stringToReplace) + "\n");
			}
			else if(line.contains("NSDL2_RUNLOGIC") && line.substring(line.indexOf("-") + 1, line.lastIndexOf("\"")).equals(" " + flowname))
			{
				stringToReplace = line.substring(0, line.indexOf("-")) + "- " + newFlowName + "\");";
				modifiedRunLogicFile.append((stringToReplace) + "\n");
			}
			else if(line.contains("Executing flow") && line.substring(line.indexOf("-") + 1).equals(" " + flowname))
			{
				stringToReplace = line.substring(0, line.indexOf("-")) + "- " + newFlowName;
				modifiedRunLogicFile.append((stringToReplace) + "\n");
			}
			else
			{
				modifiedRunLogicFile.append(line + "\n");
			}
		}
		content = modifiedRunLogicFile.toString() + "\n";
		
		Log.debugLog(className, "renameFlowNameInRunLogicFiles modifiedRunLogicFile", "", "", "file name : " +fileName);
		writeDataInFile(fileName, content.getBytes());
		
	} catch (MalformedURLException me) {
		Log.stackTraceLog(className,"renameFlowNameInRunLogicFiles","","","Error in url format = ", me);
		return false;
	} catch (IOException e) {
		Log.stackTraceLog(className,"renameFlowNameInRunLogicFiles","","","Error in Reading File = ", e);
		return false;
	}
	return false;
	}
	
	public boolean writeDataInFile(String fileName, byte[] data) 
	{
		try 
		{
			// Parent directories are created first. Any failure here is ignored, so that
			// FileOutputStream reports it instead; a bare file name with no parent also lands
			// here.
			try{if(!(new File(fileName).getParentFile().exists())) new File(fileName).getParentFile().mkdirs();}catch(Exception e){}
			// Opened with append set to false, so the whole file is replaced with the new content.
			FileOutputStream fos = new FileOutputStream(fileName,false);
			fos.write(data);
			fos.close();
		} 
		catch (Exception e) 
		{
			return false;
		}
		return true;
	}
	
	  public void modifyRunlogicFiles(String strScriptPath, String oldflowName, String newFlowName, String fileName)
	 {
	    byte[] byteData  =null;
	    String[] strData = null;
	    String newXml = null;

	    // The .obj file is converted to XML lines, edited as text, and converted back before it is
	    // overwritten. A missing or unreadable file makes this return without writing anything.
	    strData = getXMLFromObj(strScriptPath, fileName);
	    if(strData == null)
	    {
		Log.debugLog(className, "modifyRunlogicObjFile", "", "", "objDataInXml getting null so returning.");
		return;
	    }
	    newXml = getXMLWithNewFlow(strData, oldflowName, newFlowName);
	    byteData = getObjectFromXml(newXml);
	    try
	    {
		FileOutputStream fs = new FileOutputStream(strScriptPath + "/" + fileName);
		fs.write(byteData);
		fs.close();
	    }
	    catch(Exception e)
	    {
		Log.stackTraceLog(className, "modifyRunlogicObjFile", "", "", "Exception in renaming flow in .runlogic.obj file", e);
	    }
	}

	private void modifyFlowNameInBreakPointFile(String strScriptPath, String oldFlowName, String newFlowName, String fileExtension)
	{
		debugLog(className, "modifyFlowNameInBreakPointFile", "", "", "oldFlowName file path = " + strScriptPath+"/"+oldFlowName + " newFlowName file path= " + newFlowName + ", fileExtension = " + fileExtension);

		try 
		{
			// The breakpoint file is rewritten only if it exists; a flow without breakpoints needs
			// no update.
			if(new File(strScriptPath + "/" + ".BreakPoint.dat").exists())
			{
				Vector breakPointData = ScriptUrlBean.readFileInVector(strScriptPath + "/.BreakPoint.dat", false);
                            Vector newBreakPointRecord = new Vector();
				for(int cnt = 0; cnt < breakPointData.size(); cnt++) {
					// Each record is trimmed and then re-terminated with "\n". Only "<old><ext>"
					// is replaced, e.g. "login.c" becomes "home.c".
					String record = ((String)breakPointData.get(cnt)).trim();
					if(record.contains(oldFlowName + fileExtension)) record = record.replace(oldFlowName + fileExtension, newFlowName + fileExtension);
                        	
					newBreakPointRecord.add(record+"\n");
				}
			writeToFile(newBreakPointRecord, strScriptPath, "/.BreakPoint.dat");
		}
		
		} 
		catch(Exception e){
			Log.stackTraceLog(className,"modifyFlowNameInBreakPointFile","","","Exception in renaming flow in .BreakPoint.dat",e);
		}
	}
	
	private String[] getXMLFromObj(String workPath, String runlogicFileName) 
	{
		Log.debugLog(className, "getXMLFromObj","",""," Method called.");

		byte[] bytes = null;
		byte[] byteData = null;
		String [] xml = null;
		File runlogicObjectFile = new File(workPath + "/" + runlogicFileName);
		// The buffer is sized to the file length and filled by a single read. A missing file gives
		// length 0 and then FileNotFoundException, so null is returned.
		bytes = new byte[(int)runlogicObjectFile.length()];
		try
		{
			FileInputStream fin = new FileInputStream(runlogicObjectFile);
			fin.read(bytes);
			fin.close();
		}
		catch(FileNotFoundException fe) {
			Log.debugLog(className, "modifyRunlogicObjFile", "", "", " The runlogic object file is not found.");
			return null;
		}
		catch(IOException ie) {
			Log.debugLog(className, "modifyRunlogicObjFile", "", "", "Exception occurs while reading file.");
			return null;
		}

		try
		{
			RunlogicObjectUtility runlogicObjectUtility = new  RunlogicObjectUtility(2);
			StringBuffer errorMessage = new StringBuffer();
			byteData =runlogicObjectUtility.getObjectBasedType(2, bytes,errorMessage);
			String strXml = new String(byteData);
			Log.debugLog(className, "modifyRunlogicObjFile", "", "", "Object successfully converted to XML." + strXml);
			// The XML is split into lines so that getXMLWithNewFlow can edit it one line at a
			// time; any conversion failure returns null instead.
			xml = strXml.split("\n");
		}
		catch(Exception e)
		{
			return null;
		}
		return xml;
	}
	
	private byte[] getObjectFromXml(String xml) {
		Log.debugLog(className, "getObjectFromXml", "", "", " Method called. The changed xml file = "+xml);		
		byte[] objectData = null;
		try{
			RunlogicObjectUtility runlogicObjectUtility = new  RunlogicObjectUtility(2);
			StringBuffer errorMessage = new StringBuffer();
			objectData = runlogicObjectUtility.getObjectBasedType(1, xml.getBytes(),errorMessage);
		}catch(Exception e){
			Log.debugLog(className, "getObjectFromXml", "", "", " Exception occurs while serializing to object. ");
			return null;
		}
		return objectData;
	}

	private String getXMLWithNewFlow(String[] xml, String oldflowName , String newFlowName) 
	{
		Log.debugLog(className, "modifyRunlogicObjFile", "", "", "Method called. oldflowName : "+oldflowName+" newFlowName : "+newFlowName);
		String strNewXml = "";
		for(int inc=0; inc < xml.length; inc++) {
			String strString = xml[inc];
			if(strString.contains("<string>" + oldflowName + "</string>") || 
					strString.contains("<name>" + oldflowName + "</name>") || 
					strString.contains("<string>" + oldflowName + " (") || 
					strString.contains("<string>" + oldflowName + "(") || 
					strString.contains("<name>" + oldflowName + "(") || 
					strString.contains("<name>" + oldflowName + " (") || 
					strString.contains(oldflowName + "</string") || 
					strString.contains(oldflowName + "</name")) {
				String tempxml = xml[inc];
				int string_first = tempxml.indexOf(">");
				int last_string = tempxml.lastIndexOf("<");
				if(string_first>=0 && last_string>=0) {
					String first_part = tempxml.substring(0, string_first+1);
					String third_part = tempxml.substring(last_string, tempxml.length());
					// Only the text between the first '>' and the last '<' is changed, and only
					// whole-word matches: "<name>login (1)</name>" becomes "<name>home
					// (1)</name>", while "login2" is left alone.
					String changed_string = tempxml.substring(string_first+1, last_string).replaceAll("\\b"+oldflowName + "\\b",newFlowName);
					tempxml = first_part + changed_string + third_part;
					strNewXml += tempxml + "\n";
				}else{
					strNewXml += xml[inc] + "\n";
				}
			} else {
				strNewXml += xml[inc] + "\n";
			}
		}
		return strNewXml;
	}
}
