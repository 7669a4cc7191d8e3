/*
 * Renumbers the "id:page|page" entries of tree-path files after a page is deleted or split, and
 * then rewrites the ids passed to UPDATE_USER_FLOW_COUNT(...) in the matching runlogic file and
 * its mirror copy. For each runlogic file found by getAvailableRls, getIdOfBlock first fills
 * listOfId with the ids the runlogic uses. A tree-path method then rewrites the entries and
 * records old-to-new ids in newIdBasedOnOldId, and changeRunlogicID applies that map. The two
 * fields carry state between these calls, so the three must run in that order for each runlogic
 * file.
 */
package pac1.Bean;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;

public class ScriptPageUtility {
	/**
	 * Both collections are cleared before each runlogic file is processed, so ids from earlier
	 * runlogic files do not affect later ones.
	 */
	private HashMap<Integer, Integer> newIdBasedOnOldId = new HashMap<Integer, Integer>();
	private ArrayList<Integer> listOfId = new ArrayList<Integer>();
	/**
	 * Logging is enabled only when this equals "on" exactly.
	 */
	private String debugFlag = "off";
	private final String className = "ScriptPageUtility";
	
	
	
	/**
	 * The flag must not be null, since debugLog calls equals on it.
	 */
	public ScriptPageUtility (String debugFlag){		
		this.debugFlag = debugFlag;
		
	}
	
	/**
	 * userId and scriptName are accepted but not printed, and each line has the form
	 * time|class|method|message.
	 */
	public void debugLog(String classname, String methodName, String userId, String scriptName, String message){
		if (!(debugFlag.equals("on"))) return;
		System.out.println(getDateTime() +"|"+ classname +"|"+ methodName +"|"+ message);
	}
	
	/**
	 * MONTH is zero-based, hence the +1, and HOUR is the 12-hour field with no zero padding, so
	 * 2:05:09 PM on 7 March prints as "3/7 2:5:9".
	 */
	private String getDateTime () {
		Calendar cal = Calendar.getInstance();
		return (cal.get(Calendar.MONTH)+1) + "/" + cal.get(Calendar.DATE) + " " + cal.get(Calendar.HOUR) +":"+cal.get(Calendar.MINUTE)+":"+cal.get(Calendar.SECOND);
	}

	/**
	 * Ignores null and any exception from close, so it can run in finally on streams that were
	 * already closed.
	 */
	private void closeQuietly(Closeable c) {
		if (c == null) return;
		try {
			c.close();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Drops each entry whose last page equals pageName and whose id is not used by the runlogic,
	 * then lowers every later id by the number dropped so far. For example, with entries 1:A|B,
	 * 2:A|P and 3:A|C, pageName P and listOfId {1,3}, entry 2 is dropped, 3 becomes 2, and the map
	 * holds 1→1 and 3→2.
	 */
	public void changeTreePathInMergeAndDelete(String pageName, String fileName) {
		String methodName = "changeTreePathFile ";
		debugLog(className,methodName,"","","Method called. "+pageName +", "+ fileName );
		BufferedReader inputReader = null;
		try {
			int deletedCount = 0;
			inputReader = new BufferedReader(new FileReader(fileName));
			StringBuffer buffer = new StringBuffer();
			debugLog(className,methodName,"","","Is file Exists " + (new File(fileName)).exists());
			String line;
			while ((line = inputReader.readLine()) != null) {
				debugLog(className,methodName,"","","line -  " + line );
				String[] lineSplit = line.split(":");
				// Each line must be a numeric id, a colon and a path; anything else throws and
				// reaches the catch below.
				int intialId = Integer.parseInt(lineSplit[0]);
				String[] pageNames = lineSplit[1].split("\\|");
				String lastPageName = pageNames[pageNames.length - 1];
				// Ids still referenced in the runlogic are kept even when their last page matches.
				if (!(listOfId.contains(intialId)) && lastPageName.equals(pageName)) {
					debugLog(className,methodName,"","","Page name found to delete . "+pageName+", "+ deletedCount);
					deletedCount+=1;
					continue;
				}
				int changedId = intialId - deletedCount;
				newIdBasedOnOldId.put(intialId, changedId);
				String sb = changedId + ":" + lineSplit[1] + "\n";
				buffer.append(sb);
			}
			debugLog(className,methodName,"","","Data to write into file "+ buffer.toString() );
			// The file is reopened for writing, which truncates it, only after all input lines
			// were parsed, so a parse error leaves it unchanged.
			BufferedWriter fileWriter = new BufferedWriter(new FileWriter(fileName));
			fileWriter.write(buffer.toString());
			inputReader.close();
			fileWriter.close();
		} catch (Exception exe) {
			// With the map empty, changeRunlogicID leaves every id as it was.
			newIdBasedOnOldId.clear();
			debugLog(className,methodName,"","","Exception during changing file - " + exe);
			System.out.println("Exception is" + exe);
		} finally {
			closeQuietly(inputReader);
		}
	}

	/**
	 * Rewrites the runlogic source with mapped ids and writes the same text to a ".mirror." file
	 * in scriptDir. For "runlogic/flowA.c" the copy is scriptDir/.mirror.flowA; for the main
	 * runlogic it is scriptDir/.mirror.runlogic.
	 */
	private void changeRunlogicID(String scriptDir,String rlName) {
		String methodName="changeRunlogicID ";
		debugLog(className,methodName,"","","Method called. "+ scriptDir);
		String rlFile="runlogic.c";
		String rlFile_copy=".mirror.runlogic";
		
		String rlFile_java="runlogic.java";
		String rlFile_java_copy=".mirror.runlogic";
		
		if(rlName.startsWith("runlogic/")){
			rlFile=rlName;
			rlFile_java=rlName;
			
			String rlFolderPart[]=rlName.split("\\.");
			String rlExt=rlFolderPart[rlFolderPart.length-1];
			
			String tmpRL[]=rlFolderPart[0].split("/");
			rlFile_copy=".mirror."+tmpRL[tmpRL.length-1];
			rlFile_java_copy=rlFile_copy;
		}
		File fc = new File(scriptDir+"/"+rlFile);
		String myFile="";
		String myFile_copy="";
		// For names under runlogic/ both candidates are the same path, so the fallback changes
		// nothing; only the main runlogic chooses between .c and .java here.
		if(fc.exists()){
			myFile=scriptDir+"/"+rlFile;
			myFile_copy=scriptDir+"/"+rlFile_copy;
		}else{
			myFile=scriptDir+"/"+rlFile_java;
			myFile_copy=scriptDir+"/"+rlFile_java_copy;
		}
		BufferedReader inputReader = null;
		BufferedWriter fileWriter = null;
		BufferedWriter fileWriter_copy = null;
		try {
			debugLog(className,methodName,"","","The files to modify . "+ myFile +", "+ myFile_copy );
			inputReader = new BufferedReader(new FileReader(myFile));
			StringBuffer buffer = new StringBuffer();
			String line;
			while ((line = inputReader.readLine()) != null) {
				// Lines whose first non-blank character is '#' are copied unchanged and never
				// renumbered.
				if (line.trim().startsWith("#")) {
					buffer.append(line + "\n");
					continue;
				}
				if (line.contains("UPDATE_USER_FLOW_COUNT")) {
					// The text around the brackets is kept, and the mapped id, if any, replaces
					// the bracket contents.
					int indexOfBracket = line.indexOf("(");
					String lineBegin = line.substring(0, indexOfBracket);
					String substringbefore = line.substring(indexOfBracket + 1, line.indexOf(")"));
					debugLog(className,methodName,"","","The line and id value - " + substringbefore);
					// The text between the first '(' and the first ')' must parse as an int, so
					// surrounding spaces would throw and leave both files unwritten.
					int oldID = Integer.parseInt(substringbefore);
					// An id missing from the map is written back unchanged.
					String sb = lineBegin + "(" + (newIdBasedOnOldId.containsKey(oldID) ? newIdBasedOnOldId.get(oldID) : oldID) + ")" + line.substring(line.indexOf(")") + 1) + "\n";
					buffer.append(sb);
				} else {
					buffer.append(line + "\n");
				}
			}
			debugLog(className,methodName,"","","Data to write to file  - " + buffer.toString() );
			fileWriter = new BufferedWriter(new FileWriter(myFile));
			fileWriter.write(buffer.toString());
			fileWriter_copy = new BufferedWriter(new FileWriter(myFile_copy));
			fileWriter_copy.write(buffer.toString());
			fileWriter.close();
			fileWriter_copy.close();
			inputReader.close();

		} catch (Exception exe) {
			debugLog(className,methodName,"","","Exception during changing file - " + exe);
			System.out.println("Exception is " + exe);
		} finally {
			closeQuietly(inputReader);
			closeQuietly(fileWriter);
			closeQuietly(fileWriter_copy);
		}
	}

	/**
	 * Adds the id inside the first pair of brackets of each non-'#' line containing
	 * UPDATE_USER_FLOW_COUNT to listOfId, keeping duplicates. If a line fails to parse, the ids
	 * collected before it remain.
	 */
	private void getIdOfBlock(String script) {
		String methodName = "getIdOfBlock ";
		debugLog(className,methodName,"","","Method called - " + script );
		BufferedReader inputReader = null;
		try {
			inputReader = new BufferedReader(new FileReader(script));
			StringBuffer buffer = new StringBuffer();
			String line = null;
			while ((line = inputReader.readLine()) != null) {
				if (line.trim().startsWith("#")) {
				} else {
					if (line.contains("UPDATE_USER_FLOW_COUNT")) {
						int id = Integer.parseInt(line.substring(line.indexOf("(") + 1, line.indexOf(")")));
						debugLog(className,methodName,"","","The id of block and flow  - " + id);
						listOfId.add(id);
					}
				}
			}
		} catch (Exception exe) {
			debugLog(className,methodName,"","","Exception occurs while reading file  - " + exe);
			System.out.println("Exception is " + exe);
		} finally {
			closeQuietly(inputReader);
		}

	}
	
	public void modifyRunlogicFile(String domainDirectory, String pageName){
		String methodName = "modifyRunlogicFile ";
		debugLog(className,methodName,"","","Method called. " + domainDirectory +", "+ pageName);
		LinkedList<String> rlList=getAvailableRls(domainDirectory);
		for(String rl: rlList){
			listOfId.clear();
			newIdBasedOnOldId.clear();
			String runLogicFile = domainDirectory + "/"+rl;
			// Must run before the tree-path change, because that step reads listOfId.
			getIdOfBlock(runLogicFile);
			
			String rlFolderPart[]=rl.split("\\.");
			String rlExt=rlFolderPart[rlFolderPart.length-1];
			
			String treeFile="";
			
			// For "runlogic/flowA.c", rlFolderPart[0] is "runlogic/flowA" and the last part here
			// is "flowA".
			String tmpRL[]=rlFolderPart[0].split("/");
			
			// Main runlogic uses ".tree.path", runlogic folder files use "runlogic/.<name>.tree.path"
			if(rl.startsWith("runlogic/"))treeFile="runlogic/."+tmpRL[tmpRL.length-1];
			
			// With no prefix set, the main runlogic maps to domainDirectory/.tree.path.
			treeFile+=".tree.path";
			String treePathFile = domainDirectory + "/"+treeFile;
			changeTreePathInMergeAndDelete(pageName, treePathFile);
			// Runs after the tree-path rewrite because it reads the map that the rewrite just
			// filled.
			changeRunlogicID(domainDirectory,rl);
		}
	}
	
	
	/**
	 * Same sequence as modifyRunlogicFile, except that matching tree-path entries are duplicated
	 * under the new page name instead of removed.
	 */
	public void modifySplitRunLogicFile(String domainDirectory, String pageNameOld, String pageNameNew){
		String methodName = "modifySplitRunLogicFile ";
		debugLog(className,methodName,"","","Method called. " + domainDirectory +", "+ pageNameOld);
		LinkedList<String> rlList=getAvailableRls(domainDirectory);
		for(String rl: rlList){
			listOfId.clear();
			newIdBasedOnOldId.clear();
			String runLogicFile = domainDirectory + "/"+rl;
			getIdOfBlock(runLogicFile);
			
			String rlFolderPart[]=rl.split("\\.");
			String rlExt=rlFolderPart[rlFolderPart.length-1];
			
			String treeFile="";
			
			String tmpRL[]=rlFolderPart[0].split("/");
			
			if(rl.startsWith("runlogic/"))treeFile="runlogic/."+tmpRL[tmpRL.length-1];
			
			treeFile+=".tree.path";
			String treePathFile = domainDirectory + "/"+treeFile;
			changeTreePathForSplit(pageNameOld, treePathFile, pageNameNew);
			changeRunlogicID(domainDirectory,rl);
		}
	}
	
	
	/**
	 * Each entry whose last page is pageNameOld and whose id is not in listOfId is kept and
	 * followed by a copy naming pageNameNew, and every later id rises by the count of copies so
	 * far. For example, 1:A, 2:A|P and 3:A|C with P→Q and listOfId {1,3} become 1:A, 2:A|P, 3:A|Q
	 * and 4:A|C, and the map holds 1→1 and 3→4.
	 */
	public void changeTreePathForSplit(String pageNameOld,String treePathFile, String pageNameNew){
		String methodName = "appendLineToFile ";
		debugLog(className,methodName,"","","Method called. " + pageNameNew +", "+ pageNameOld);
		// Number of inserted copies so far, added to each later id.
		int diffId=0;
		BufferedReader inputReader = null;
        try
        {
        	inputReader = new BufferedReader(new FileReader(treePathFile));
			StringBuffer buffer = new StringBuffer();
			String line;
			while((line = inputReader.readLine())!=null){
				String[] lineSplit = line.split(":");
				int intialId = Integer.parseInt(lineSplit[0]);
				String initialPath = lineSplit[1];
				
				String[] pageNames = initialPath.split("\\|");
				String lastPageName = pageNames[pageNames.length-1];
				int changedId = 0;
				if(!listOfId.contains(intialId) && lastPageName.equals(pageNameOld)){
					buffer.append((intialId+diffId)+":"+initialPath + "\n");
					diffId=diffId+1;
					// String.replace changes every occurrence of pageNameOld in the path, so "P|P"
					// becomes "Q|Q".
					String newLine = initialPath.replace(pageNameOld, pageNameNew);
					buffer.append((intialId+diffId) + ":" + newLine + "\n");
					
				}else{
					changedId = intialId + diffId;
					newIdBasedOnOldId.put(intialId, changedId);
					String sb = changedId + ":" + initialPath + "\n";
					buffer.append(sb);
				}
			}
			debugLog(className,methodName,"","","Data to write to file  - " + buffer.toString() );
			BufferedWriter fileWriter = new BufferedWriter(new FileWriter(treePathFile));
			fileWriter.write(buffer.toString());
			inputReader.close();
			fileWriter.close();
        }
        catch(Exception e)
        {
             // On any failure the map is emptied, so the following runlogic rewrite keeps all ids.
             newIdBasedOnOldId.clear();
             System.out.println(e);
        }
        finally
        {
             closeQuietly(inputReader);
        }
	}
	
	/**
	 * Returns at most one main runlogic, preferring runlogic.c over runlogic.java, followed by the
	 * plain files in the runlogic folder as "runlogic/<name>" in listFiles order.
	 */
	public LinkedList<String> getAvailableRls(String domainDirectory){
		String methodName="getAvailableRls ";
		debugLog(className,methodName,"","","Method Called ");
		LinkedList<String> rlList=new LinkedList<String>();
		if(new File(domainDirectory+"/"+"runlogic.c").exists()){
			rlList.add("runlogic.c");
		}else if(new File(domainDirectory+"/"+"runlogic.java").exists()){
			rlList.add("runlogic.java");
		}
		File rlFolder = new File(domainDirectory+"/"+"runlogic");
		if(rlFolder.exists()){			
			for(File rlFile: rlFolder.listFiles()){
				// Prints every entry name regardless of the debug flag.
				System.out.println(rlFile.getName());
				if(rlFile.isDirectory())continue;				
				// Skips dot-files, such as the ".<name>.tree.path" files kept in this folder.
				if(rlFile.getName().startsWith("."))continue;
				rlList.add("runlogic/"+rlFile.getName());
			}
		}
		debugLog(className,methodName,"","","Available Rls : "+ rlList);
		return rlList;
	}
	
	/**
	 * Returns true when domainDirectory/.tree.path exists or any entry name in the runlogic folder
	 * ends with ".tree.path". It returns false when neither exists and on any exception.
	 */
	public static boolean isTreePathExist(String domainDirectory){
		try{			
			File scriptFile = new File(domainDirectory);
			if(!scriptFile.exists()){
				return false;
			}
			
			File treePathFolder = new File(domainDirectory+"/"+".tree.path");
			if(treePathFolder.exists()){
				return true;
			}else{				
				File rlFolder = new File(domainDirectory+"/"+"runlogic");
				if(!rlFolder.exists()){
					return false;
				}
				String rlFolderFiles[]=rlFolder.list();
				for(String rlFile: rlFolderFiles){
					if(rlFile.endsWith(".tree.path")){
						return true;
					}
				}
				return false;
			}
		}catch(Exception e){
		}
		return false;
	}
}
