/*
 * Manages report templates kept as .rtpl files in the templates folder under the configured work
 * path, and matches group index names against level patterns for the GUI. templateOperation reads
 * the operation code from a TemplateReportDTO and performs the add, delete, update, save-as or
 * report edit under the instance's write lock. It then rebuilds a JSON listing of system and user
 * templates under the read lock and stores it on the same DTO; results and messages go back only
 * through the DTO. Each template file holds a summary header, a pipe-separated summary line, a
 * detail header, then one pipe-separated line per report up to the first blank line.
 */
package pac1.Bean.Reporting;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pac1.Bean.Config;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.ReportData;
import pac1.Bean.rptUtilsBean;

public class TemplateReportUtils {

	private static String className = "TemplateReportUtils";
	/**
	 * Written as the first line of every new template; its six columns match the keys readTemplate
	 * gives to the summary line, so both must change together.
	 */
	private final String RTPL_SUMMARY_HDR_LINE = "Name|Description|Creation Date|Modified Date|Owner|Test Run";
	/**
	 * Written as the third line of a template; getTemplateReports relies on this column order,
	 * reading columns 0, 1, 2 and 11 (Report Info, the last one).
	 */
	private final String RTPL_DETAIL_HDR_LINE = "Report Description|Graph View Type|Graph Type|Granularity|X-Axis Time Format|Time|"
																							+ "Time Selection Format|Start Date|Start Time|End Date|End Time|Report Info";
	/**
	 * Appended to names from the GUI to form file names, e.g. "Daily" becomes "Daily.rtpl";
	 * loadRTPLFiles also filters on it.
	 */
	private String TEMPLATE_EX = ".rtpl";
	/**
	 * Set from the DTO at the start of each templateOperation call: above 0 logs calls, above 1
	 * logs paths, above 2 logs delete results. As an instance field it is seen by every method of
	 * this object until the next call resets it.
	 */
	private byte reportDebugLevel = 0;
	/**
	 * With its value of 2, templateOperation logs its elapsed time whenever it reaches its end.
	 */
	private byte reportProfilingLogLevel = 2;
	/**
	 * One lock per instance: writers to the templates folder take the write lock, listing and
	 * report reads take the read lock; it only orders calls made through the same
	 * TemplateReportUtils object. Being reentrant, it lets saveAsTemplate lock again while
	 * templateOperation already holds the write lock.
	 */
	private ReentrantReadWriteLock rwlock = new ReentrantReadWriteLock();
	
	/**
	 * Operation codes carried in the DTO, plus the two template types that readTemplates passes to
	 * readTemplate; codes 7 and 8 sent as operations reach the default case, which only reloads
	 * the listing.
	 */
	public interface TemplateReportsConstants{
		
		public static final byte ADD_TEMPLATE = (byte)0;
		public static final byte DELETE_TEMPLATE = (byte)1;
		public static final byte UPDATE_TEMPLATE = (byte)2;
		public static final byte SAVE_AS_TEMPLATE = (byte)3;
		public static final byte ADD_REPORT = (byte)4;
		public static final byte DELETE_REPORT = (byte)5;
		public static final byte UPDATE_REPORT = (byte)6;
		public static final byte SYSTEM_TEMPLATE = (byte)7;
		public static final byte USER_TEMPLATE = (byte)8;	
		public static final byte MATCH_INDICES = (byte)9;
		public static final byte GET_TEMPLATE_REPORTS = (byte)10;
		
		public static final String OWNER_NETSTORM = "netstorm";
		public static final String OWNER_DASH = "-";
	}

	/*
	 * Extracts the template name from the info line and appends the template extension.
	 */
	private String getTemplateName(String infoLine) {
		
		// With no '|' in the line, indexOf gives -1 and substring throws; templateOperation's
		// catch logs it and the listing is not reloaded.
		int nameIndex = infoLine.indexOf("|");
		String templateName = infoLine.substring(0, nameIndex) + TEMPLATE_EX;
		return templateName;
	}
	
	
	public void templateOperation(TemplateReportDTO templateReportDTO){
	
		// Only the profiling log uses this; the MATCH_INDICES and GET_TEMPLATE_REPORTS cases
		// return early and log no time.
		long startTime = System.currentTimeMillis();
		String templateName;
		byte operationType = templateReportDTO.getOperationType();
		reportDebugLevel = templateReportDTO.getReportingDebugLvl();
		if(reportDebugLevel>0){
		  Log.debugLogAlways(className, "templateOperation", "", "", "Operation Type = "+operationType+", Reporting Debug Level = "+reportDebugLevel);
		}
		try{
			switch(operationType){
			  // Adding needs the whole info line: the file name comes from its text before the
			  // first '|' and the full line is passed on to saveTemplate.
			  case TemplateReportsConstants.ADD_TEMPLATE :
					if(templateReportDTO.getTemplateReportInfoLine() == null){
						templateReportDTO.setErrorString("Incorrect Template Information sent from GUI.");
						Log.errorLog(className, "templateOperation", "", "", "Incorrect Template Information sent from GUI.");
						break;
					}
					templateName = getTemplateName(templateReportDTO.getTemplateReportInfoLine());
					// The existence check and the file creation share one write-lock hold, so two
					// adds through this object cannot both pass the check.
					rwlock.writeLock().lock();
					try{
						if(!isTemplateExist(templateName)){
							saveTemplate(templateName, templateReportDTO);
						}else{
							templateReportDTO.setErrorString("Template Name " + templateName + " already exists.");
							Log.errorLog(className, "templateOperation", "", "", "Template Name " + templateName + " already exists.");
						}
					}finally{
						rwlock.writeLock().unlock();
					}
					break;
					
					
				// Here the info line carries only the template name, without extension. A missing
				// file is logged but no message is set, and the break leads on to the reload.
				case TemplateReportsConstants.DELETE_TEMPLATE :
					 rwlock.writeLock().lock();
					 try{
						 if(!isTemplateExist(templateReportDTO.getTemplateReportInfoLine() + TEMPLATE_EX)){
							 Log.errorLog(className, "templateOperation", "", "", "User has deleted Template - "+templateReportDTO.getTemplateReportInfoLine()+".");
							 break;
						 }
						 String result =  deleteTemplate(templateReportDTO.getTemplateReportInfoLine() + TEMPLATE_EX);
						 templateReportDTO.setErrorString(result);
					 }finally{
						 rwlock.writeLock().unlock();
					 }
					 break;
				
					 
				// getTemplateName is the current name and the info line holds the new contents,
				// whose leading name may differ; a different name renames the template.
				case TemplateReportsConstants.UPDATE_TEMPLATE :
					rwlock.writeLock().lock();
					try{
						templateName = templateReportDTO.getTemplateName();
						if(!isTemplateExist(templateName + TEMPLATE_EX)){
							Log.errorLog(className, "templateOperation", "", "", "Template Name " + templateName + " has been deleted by some other user.");
							templateReportDTO.setErrorString("Template Name " + templateName + " has been deleted by some other user.");
							break;
						}
						if(templateReportDTO.getTemplateReportInfoLine() == null){
							Log.errorLog(className, "templateOperation", "", "", "Incorrect Template Information sent from GUI.");
							templateReportDTO.setErrorString("Incorrect Template Information sent from GUI.");
							break;
						}
						String infoLineTemplateName = getTemplateName(templateReportDTO.getTemplateReportInfoLine());
						// A rename is refused only when the target name is already taken; keeping
						// the same name (compared after trimming) always proceeds.
						if(!(infoLineTemplateName.trim().equals(templateName.trim() + TEMPLATE_EX) ) && isTemplateExist(infoLineTemplateName)){
							
							Log.errorLog(className, "templateOperation", "", "", "Template Name " + infoLineTemplateName + " already exists.");
							templateReportDTO.setErrorString("Template Name " + infoLineTemplateName + " already exists.");
							break;
						}
						// The update is done as delete then save, so the old file is gone before
						// the new one is written; saveTemplate with UPDATE_TEMPLATE appends only
						// the modified date, owner and test run.
						deleteTemplate(templateName + TEMPLATE_EX);
						saveTemplate(infoLineTemplateName, templateReportDTO);
					}finally{
						rwlock.writeLock().unlock();
					}
					break;
					
					
				// For save-as the info line names the source template and getTemplateName names
				// the copy, which must not exist yet.
				case TemplateReportsConstants.SAVE_AS_TEMPLATE :
					rwlock.writeLock().lock();
					try{
						if(!isTemplateExist(templateReportDTO.getTemplateReportInfoLine() + TEMPLATE_EX)){
							Log.errorLog(className, "templateOperation", "", "", "Template Name " + templateReportDTO.getTemplateReportInfoLine() + " has been deleted by some other user.");
							templateReportDTO.setErrorString("Template Name " + templateReportDTO.getTemplateReportInfoLine() + " has been deleted by some other user.");
							break;
						}
						if(isTemplateExist(templateReportDTO.getTemplateName() + TEMPLATE_EX)){
							Log.errorLog(className, "templateOperation", "", "", "Template Name " + templateReportDTO.getTemplateName() + " already exists.");
							templateReportDTO.setErrorString("Template Name " + templateReportDTO.getTemplateName() + " already exists.");
							break;
						}
						saveAsTemplate(templateReportDTO.getTemplateReportInfoLine(), templateReportDTO.getTemplateName(), templateReportDTO.getOwner());
					}finally{
						rwlock.writeLock().unlock();	
					}
					break;
				
				
				// The info line names the template; the report line text to add comes in the DTO's
				// report name.
				case TemplateReportsConstants.ADD_REPORT :
					rwlock.writeLock().lock();
					 try{
						 if(!isTemplateExist(templateReportDTO.getTemplateReportInfoLine() + TEMPLATE_EX)){
							 Log.errorLog(className, "templateOperation", "", "", "Template Name " + templateReportDTO.getTemplateReportInfoLine() + " has been deleted by some other user.");
							 templateReportDTO.setErrorString("Template Name " + templateReportDTO.getTemplateReportInfoLine() + " has been deleted by some other user.");
							 break;
						 }
						 adddeleteUserReport(templateReportDTO);
					 }finally{
						 rwlock.writeLock().unlock();
					 }
					 break;
					 
					 
				// Same check as adding; adddeleteUserReport tells the two apart by the operation
				// code.
				case TemplateReportsConstants.DELETE_REPORT :
					rwlock.writeLock().lock();
					 try{
						 if(!isTemplateExist(templateReportDTO.getTemplateReportInfoLine() + TEMPLATE_EX)){
							 Log.errorLog(className, "templateOperation", "", "", "Template Name " + templateReportDTO.getTemplateReportInfoLine() + " has been deleted by some other user.");
							 templateReportDTO.setErrorString("Template Name " + templateReportDTO.getTemplateReportInfoLine() + " has been deleted by some other user.");
							 break;
						 }
						 adddeleteUserReport(templateReportDTO);
					 }finally{
						 rwlock.writeLock().unlock();
					 }
					 break;
				
					 
				// Runs without any lock and returns at once, so no template listing is rebuilt and
				// no time is logged.
				case TemplateReportsConstants.MATCH_INDICES:
					matchPatternForIndices(templateReportDTO);
					return;
					
					
				// getTemplateReports takes the read lock itself; the resulting array replaces the
				// DTO's pattern array.
				case TemplateReportsConstants.GET_TEMPLATE_REPORTS :
					JSONArray jsonArray = getTemplateReports(getTemplatePath()+"/"+templateReportDTO.getTemplateName()+TEMPLATE_EX);
					templateReportDTO.setPatternJSONArray(jsonArray);
					return;
					
				default :
					if(reportDebugLevel>0){
						Log.debugLogAlways(className, "templateOperation", "", "", "Loading all Templates.");
					}
					break;
			}
			// Every case that breaks, including those that only set an error message, reaches this
			// reload, so the GUI gets a fresh listing after each edit attempt.
			rwlock.readLock().lock();
			try{
				readTemplates(templateReportDTO);
			}finally{
				if(rwlock.getReadLockCount() > 0){
					rwlock.readLock().unlock();
				}	
			}
		  }catch(Exception e){
			Log.stackTraceLog(className, "templateOperation", "", "", "Exception - ", e);
		  }
		  if(reportProfilingLogLevel>0){
			long endTime = System.currentTimeMillis();
			Log.debugLogAlways(className, "templateOperation", "", "", "Total Time to read all templates and make JSON = "+((endTime-startTime)+" ms."));
		 }
	  }
	
	private void matchPatternForIndices(TemplateReportDTO templateReportDTO) {
		String methodName = "matchPatternForIndices";
		if(reportDebugLevel>0){
			Log.debugLogAlways(className, methodName, "", "", "method called. TemplateReportDTO = "+templateReportDTO);
		}
		ArrayList<String> patternList = new ArrayList<String>();
		// A null pattern throws on the split below and ends up in templateOperation's catch.
		String pattern = templateReportDTO.getPatternStr();
		String[] entityLevels = pattern.split(">");
		if(entityLevels == null || entityLevels.length == 0){
			Log.errorLog(className, methodName, "", "", "Pattern is null or empty");
		}
		for(int i =0; i<entityLevels.length;  i++){
			patternList.add(entityLevels[i]);
		}
		String newPattern = "";
		for(int i =0;i<patternList.size();i++){
			String ent = patternList.get(i);
			// A whole level of "*" or "ALL" becomes ".*"; partial wildcards such as "Cav*" are
			// left for calcDataForTable. Example: "Cav*>*>ALL" becomes "Cav*>.*>.*".
			if(ent.trim().equals("*") || ent.trim().equals("ALL")){
				ent = ".*";
			}
			if(i==0){
				newPattern = ent; 
			}else{
				newPattern = newPattern + ">" + ent; 
			}
		}
		if(reportDebugLevel>0){
			Log.debugLogAlways(className, methodName, "", "", "finalEntityList = "+patternList);
		}
		// The boolean result is not used here; success or failure reaches the GUI through the
		// DTO's arrays and error string.
		calcDataForTable(newPattern, templateReportDTO);
	}
	
	private boolean calcDataForTable(String pattern, TemplateReportDTO templateReportDTO) {
		
		try{
		  if(reportDebugLevel>0){
			  Log.debugLogAlways(className, "calcDataForTable", "", "", "Method Called. Pattern = "+pattern);
		  }
		  // The test run and group id are parsed as integers; a non-numeric value throws and is
		  // reported through the error string set in the catch.
		  String trNum = templateReportDTO.getTrNumber();
		  String groupID = templateReportDTO.getGroupID();
		  ReportData reportData = new ReportData(Integer.parseInt(trNum));
		  GraphNames graphNames = reportData.createGraphNamesObj();
		  String[] totalVectors = graphNames.getNameOfGroupIndicesByGroupId(Integer.parseInt(groupID));
		  // The hierarchy string names each level and is split on '>' into the JSON keys, e.g.
		  // "Tier>Server>Instance" gives three keys.
		  String hirarchyString = graphNames.getHirarchicalComponentByGroupId(Integer.parseInt(groupID));
		  String[] hierarcharicalComponentNames = hirarchyString.split(">");
		  // These replacements run on the output of matchPatternForIndices, so a level already
		  // turned into ".*" becomes "..*", which needs at least one character. Example: "Cav*>*"
		  // arrives as "Cav*>.*" and leaves as "Cav.*>..*".
		  if(pattern.contains("*")){
			  pattern = pattern.replace("*", ".*");
		  }
		  if(pattern.contains("+")){
			  pattern = pattern.replace("+", ".+");
		  }
		  // "ALL" is replaced anywhere in the string, not only when it is a whole level.
		  if(pattern.contains("ALL")){
			  pattern = pattern.replace("ALL",".*");
		  }
		  
		  // isVectorMachesPattern reads this back as text and matches level by level, so the
		  // whole-string regex is never applied directly.
		  Pattern p = Pattern.compile(pattern);
		  JsonArray finalJArray = null; 
		  JSONArray jsonArray = null;
		  // The report flag chooses the output library: Gson objects for reports, org.json objects
		  // otherwise; each has its own setter on the DTO.
		  boolean isReport = templateReportDTO.isReport();
		  if(isReport){
			  finalJArray = new JsonArray();  
		  }else{
			  jsonArray = new JSONArray();
		  }
		  for(int i=0; i<totalVectors.length; i++){
			  String vector = totalVectors[i];
			  boolean vectorMatchesPattern = isVectorMachesPattern(vector,p);
			  if(vectorMatchesPattern){
				  String[] vectorArr = vector.split(">");
				  String[] arr = null;
				  // Pad missing hierarchy levels with "NA"
				  if(vectorArr.length < hierarcharicalComponentNames.length){
					  int j =0;
					  arr = new String[hierarcharicalComponentNames.length];
					  for(int k=0; k<vectorArr.length; k++){
						  arr[j] = vectorArr[k];
						  j++;
					  }
					  int diff = hierarcharicalComponentNames.length - vectorArr.length;
					  for(int k=0;k<diff;k++){
						  arr[j] = "NA";
						  j++;
					  }
				  }else{
					  arr = vector.split(">");
				  }
				  JSONObject json = null;
				  JsonObject jObj = null;
				  if(isReport){
					  jObj = new JsonObject();
					  // Each hierarchy level name becomes a key and the vector's value at the same
					  // position becomes its value.
					  for(int j=0; j<hierarcharicalComponentNames.length; j++){
						  jObj.addProperty(hierarcharicalComponentNames[j], arr[j]);
					  }
					  finalJArray.add(jObj.getAsJsonObject());
				  }else{
					  json = new JSONObject();
					  for(int j=0; j<hierarcharicalComponentNames.length; j++){
						  json.put(hierarcharicalComponentNames[j], arr[j]);
					  }
					  jsonArray.put(json);
				  }
				  if(reportDebugLevel>0){
					  Log.debugLogAlways(className, "calcDataForTable", "", "", "vectorName = "+vector);
				  }
			  }
			
		  }
		  // An empty match is logged as an error, but the empty array is still stored, so the GUI
		  // receives an empty table.
		  if(isReport){
			  if(finalJArray.size() == 0){
				  Log.errorLog(className, "showEntityInTable", "", "", "Selected pattern does not exist in the selected group.");
			  }
			  templateReportDTO.setPatternJSONArrayForReports(finalJArray);
			  if(reportDebugLevel>0){
				  Log.debugLogAlways(className, "calcDataForTable", "", "", "*************** PRINTING MATCHED PATTERN VECTORS JSON ***************\n"+finalJArray);
			  }
		  }else{
			  if(jsonArray.length() == 0){
				  Log.errorLog(className, "showEntityInTable", "", "", "Selected pattern does not exist in the selected group.");
			  }
			  templateReportDTO.setPatternJSONArray(jsonArray);
			  if(reportDebugLevel>0){
				  Log.debugLogAlways(className, "calcDataForTable", "", "", "*************** PRINTING MATCHED PATTERN VECTORS JSON ***************\n"+jsonArray);
			  }
		  }
		}catch(Exception e){
			Log.stackTraceLog(className, "calcDataForTable", "", "", "Exception - ", e);
			templateReportDTO.setErrorString("Problem occured in matching pattern.");
			return false;
		}
	  return true;
	}

	private boolean isVectorMachesPattern(String vectorName, Pattern patternString) {
		try{
		 if(reportDebugLevel>0){		  
			Log.debugLogAlways(className, "isVectorMachesPattern", "", "", "Method Called. vectorName = " + vectorName + ", patternString = " + patternString );
		 }
			// Now we need to split vectorName into sequences
			boolean finalResult = false;
			java.util.regex.Matcher m = null;
			int finalMatchCounter = 0;
			// The vector is split into its levels and the pattern's text into its per-level
			// regexes, so level i of the vector is checked only against regex i.
			Pattern seqPattern = Pattern.compile(">");
			String[] vectorSeparated = seqPattern.split(vectorName);
			String[] patternString2 = patternString.toString().split(">");
			String patternStringFinal = null;
			// Levels are joined with '~' and split again, which for levels without '~' gives back
			// the same list.
			for(int i=0;i<patternString2.length;i++){
		      if(patternString2[i].equals(">..*")){
		    	continue;
		      }else{
		    	if(patternStringFinal == null){
		    		patternStringFinal = patternString2[i];
		    	}else{
		    		patternStringFinal = patternStringFinal + "~" + patternString2[i];      
		    	}
		      }
			}
			patternString2 = patternStringFinal.split("~");
			int j = 0;
			// The inner loop runs once per vector level (l equals i), fully matching that level
			// against the regex at the same index. A vector with more levels than the pattern
			// indexes past the regex array; the exception is caught and the vector counts as not
			// matching.
			if(0 < patternString.toString().toCharArray().length){
			  for(int i=0; i < vectorSeparated.length; i++){
				String vectorSeq = vectorSeparated[i]; // Value of each sequence
				j++;
				for(int l=i; l < j; l++) {
				  m = Pattern.compile(patternString2[l]).matcher(vectorSeq);
				  finalResult = m.matches();
				  if(finalResult){
					finalMatchCounter++;
				  }
				}
			  }
		    }
			
			 // A vector matches only when every one of its levels matched, so a vector shorter
			 // than the pattern can still match on the levels it has. Example: with "Cav.*>..*",
			 // "Cav1>S1" counts 2 of 2 and matches, while "X>S1" counts 1 of 2 and does not.
			 if(finalMatchCounter != vectorSeparated.length){
				 return false;
			 }else if(finalResult == false){
				 return true;
			 }else{
				 return true;
			 }
		  }catch(Exception e){
		 	Log.stackTraceLog(className, "isVectorMachesPattern", "", "", "Exception - ", e);
		  }
		return false;
		}

	/**
	 * Method to check whether template with name tempName exists or not
	 * @param tempName
	 * @return
	 */
	private boolean isTemplateExist(String tempName) {
		// The name is compared with its extension and case-sensitively. If the folder cannot be
		// listed, listFiles returns null and the loop throws to the caller.
		File files[] = loadRTPLFiles(); 
		for(int i=0; i<files.length; i++){
			String fileName = files[i].getName();
			if(fileName.equals(tempName)){
				if(reportDebugLevel>0){
					Log.debugLogAlways(className, "isTemplateExist", "", "", "Template Name = " + tempName + " matched so only loading templates.");
				}
				return true;
			}
		}
		return false;
	}


	//Save logic starts from here
	/** 
	 * Adds a report to or deletes a report from the template given in the DTO
	 * @param templateReportDTO
	 */
	private void adddeleteUserReport(TemplateReportDTO templateReportDTO) {
		String methodName = "deleteUserReport";
		// The info line holds just the template name here; reportName holds the report line text
		// to add, or for a delete the name of the report to remove.
		String templateName = templateReportDTO.getTemplateReportInfoLine();
		String reportName = templateReportDTO.getReportName();
		if(reportDebugLevel>0){
			Log.debugLogAlways(className, methodName, "", "", "Template Name = " + templateName + ", Report Name = "+ reportName);
		}
	      File tempRTPLFile = null;
	      FileInputStream fs = null;
	      BufferedReader data_input = null;
	      String templatePath = null;
	      String name;
	      try{
	        templatePath = getTemplatePath();
	        if(reportDebugLevel>1){
	       	 Log.debugLogAlways(className, methodName, "", "", "Template Name = " + templateName + ", Template Path = "+ templatePath);
	        }
	        tempRTPLFile = new File(templatePath + "/" + templateName + TEMPLATE_EX);
	        fs = new FileInputStream(tempRTPLFile);
	        data_input = new BufferedReader(new InputStreamReader(fs)); 
	        String line = "";
	        String temp = "";
	        
          //Checking and adding the Header Lines to the tempFile like header line of 1st line.
          temp = temp + data_input.readLine() + "\n";
          // creating other lines like 2nd line which is having template summary info
          line = data_input.readLine();
          // Column 3 of the summary line is the modified date and is stamped with the current time
          // as MM/dd/yy HH:mm:ss; a summary line with fewer than four fields throws and sets the
          // save error.
          Date now = new Date();
          String startDateTime = new SimpleDateFormat("MM/dd/yy HH:mm:ss").format(now);
          String[] lineArray = line.split("\\|");
          lineArray[3] = startDateTime;
          String finalLine = "";
	        
	        // Rejoining with '|' keeps the other columns as read; trailing empty columns are lost
	        // because String.split drops them.
	        for(int i=0; i < lineArray.length; i++){
	      	  if(i == lineArray.length - 1){
	      	    finalLine = finalLine + lineArray[i];
	      	  }else{
	      		finalLine = finalLine + lineArray[i] + "|";
	      	  }
	        }
	        temp = temp + finalLine + "\n";
	        
	        // Reading other header lines that is hard coded
	        temp = temp + data_input.readLine() + "\n";
	        // A delete keeps every report line whose text before the first '|' differs from the
	        // report name, so all reports of that name go; a line without '|' throws and sets the
	        // save error. Reading stops at the first blank line, and nothing after it is written
	        // back.
	        if(templateReportDTO.getOperationType() == TemplateReportsConstants.DELETE_REPORT){
	        	while ((line = data_input.readLine()) != null) {
		     	  if(line.trim().equals("")){
		     		  break;
		     	  }
		          name = line.substring(0,line.indexOf("|"));
		          if(name.equals(reportName)){
		       	     continue;
		          }else{
		        	 temp = temp + line + "\n";
		          }
		        }
	        }else{
	        	while ((line = data_input.readLine()) != null) {
		     	  if(line.trim().equals("")){
		     		  break;
		     	  }
		     	  temp = temp + line + "\n";
		        }
	        	// The new report text is appended without a newline; saveTemplateReportOneLine
	        	// adds the final one.
	        	temp = temp + templateReportDTO.getReportName();
	        }
	        
	        // The whole file is built in memory first and then overwrites the template, so a
	        // failure before this call leaves the file unchanged.
	        saveTemplateReportOneLine(templateName, temp);
	      }catch (Exception e) {
	    	  templateReportDTO.setErrorString("Problem occured in saving Template "+templateName+" .");
	    	  Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
	       }finally{
	    	  closeStream(data_input);
	    	  closeStream(fs);
	       }
	}
	
	/**
	 * Copies a template to a new template with an updated summary line
	 * @param templateName
	 * @param saveName
	 * @param userName
	 */
	private void saveAsTemplate(String templateName, String saveName, String userName) {
		
		String methodName = "saveAsTemplate";
   	   FileInputStream fs = null;
	   BufferedReader data_input = null;
	   FileWriter fstream = null;
       BufferedWriter out = null;
       String templatePath = null;
       File tempRTPLFile = null;
	   String line;
	    
     	 try{
       	   templatePath = getTemplatePath()+"/"+templateName+TEMPLATE_EX; 
	       String saveTemplatePath = getTemplatePath()+"/"+saveName+TEMPLATE_EX; 
	       rwlock.writeLock().lock();
	       // Both paths must resolve directly inside the templates folder, so names containing
	       // path separators or ".." are refused without copying.
	       if(!isInTemplateDir(new File(templatePath)) || !isInTemplateDir(new File(saveTemplatePath))){
	    	   Log.errorLog(className, methodName, "", "", "Invalid template name " + saveName + ".");
	    	   return;
	       }
           tempRTPLFile = new File(templatePath);
           fs = new FileInputStream(tempRTPLFile);
	       data_input = new BufferedReader(new InputStreamReader(fs));
	       tempRTPLFile = new File(saveTemplatePath);
	       // The copy is created empty and then opened in append mode; templateOperation has
	       // already checked that it does not exist.
	       tempRTPLFile.createNewFile();
	       if(!rptUtilsBean.changeFilePerm(tempRTPLFile.getAbsolutePath(), "netstorm", "netstorm", "775"))
     			return;
	       fstream = new FileWriter(tempRTPLFile,true);
           out = new BufferedWriter(fstream);
           int count = 0;
           while ((line = data_input.readLine()) != null) {
        	 if(count == 0){
        		 String[] splitSummaryData = line.split("\\|");
        		 if(splitSummaryData.length == 4){
        			 line = line + "|Owner";  
        		 }
        	 }else if(count == 1){
        		 String[] summaryData = line.split("\\|");
            	 summaryData[0] = saveName;
            	   
           	     Date now = new Date();
                String startDateTime = new SimpleDateFormat("MM/dd/yy HH:mm:ss").format(now);
                 line = saveName + "|" + summaryData[1] + "|" + summaryData[2] + "|" + startDateTime + "|" + userName;
                 if(summaryData.length > 5){
                	 line = line + "|" + summaryData[5];
                 }
        	  }
        	  // All other lines, headers and reports alike, are copied unchanged.
        	  out.write(line);
        	  out.newLine();
        	  count = count + 1;
       	  }
       }catch (Exception e) {
    	   Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
       }finally{
    	  	closeStream(data_input);
	    	closeStream(fs);
	    	closeStream(out);
			closeStream(fstream);
			// Releases the hold taken above; the caller's own hold from templateOperation stays
			// until its finally block.
			rwlock.writeLock().unlock();
		}
     }
     
	 /**
	  * Null-safe close used for every stream in this class; a close failure is only logged.
	  */
	 private void closeStream(Closeable clsbl){
		 try {
			if(clsbl != null){
				clsbl.close();
			}
		 } catch (IOException e) {
		     Log.stackTraceLog(className, "closeStream", "", "", "Exception - ", e);
		 }
	 }
     
	private boolean isInTemplateDir(File file) {
		try {
			// Compares canonical paths, so symbolic links and ".." are resolved first. Example:
			// "templates/../x.rtpl" has the work path as its parent and is rejected;
			// "templates/a/b.rtpl" has "templates/a" and is rejected too.
			File baseDir = new File(getTemplatePath()).getCanonicalFile();
			File parentDir = file.getCanonicalFile().getParentFile();
			return baseDir.equals(parentDir);
		} catch (IOException e) {
			Log.stackTraceLog(className, "isInTemplateDir", "", "", "Exception - ", e);
			return false;
		}
	}

	private File[] getFilteredFile(final String templateName) {
		String methodName = "getFilteredFile";
		String templatePath = getTemplatePath();
		if (reportDebugLevel > 1) {
			Log.debugLogAlways(className, methodName, "", "","Template Name = " + templateName + ", Template Path = "+ templatePath);
		  }
		File dir = new File(templatePath);
		// Lists only the file whose name equals templateName exactly; listFiles returns null when
		// the folder cannot be read.
		return dir.listFiles(new FilenameFilter() {
		     public boolean accept(File dir, String givenName) {
		    	 if(givenName.equals(templateName)){
		    		 return true;
		    	 }
		    	 return false;
		     }
		});
	}
	/** 
	 * To delete a particular template
     *
     * @param templateName string.
     */
	private String deleteTemplate(String templateName) {
		String methodName = "deleteTemplate";
		String message = "";
		try{
			String templatePath = getTemplatePath();
			if(reportDebugLevel>1){
				Log.debugLogAlways(className, methodName, "", "", "Template Name = " + templateName + ", Template Path = "+ templatePath);
			}
			// Here templateName already includes the extension. The folder check runs first, so
			// delete is never attempted outside the templates folder. The returned text becomes
			// the DTO's message for a delete.
			File file = new File(templatePath + "/" + templateName);
			boolean success = isInTemplateDir(file) && file.delete();
			if (success) {
				message = "File " + templateName + " is deleted successfully";
			}else{
				message = "File " + templateName + " is not deleted";
			}
			if(reportDebugLevel>2){
				Log.debugLogAlways(className, methodName, "", "", message);
			}
		}catch(Exception e){
			message = "File " + templateName + " is not deleted";
			Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
		}
		return message;
	}
	
	
	/** 
	 * Overwrites the template file with the given content
	 * @param templateName, templateReportLine
	 */
	private void saveTemplateReportOneLine(String templateName, String templateReportLine){ 
	  FileOutputStream fileOut = null;
      PrintStream printStream = null;
      String methodName = "saveTemplateReportOneLine";
	  if(reportDebugLevel>0){
		  Log.debugLogAlways(className, "saveTemplateReportOneLine", "", "", "Template Name = " + templateName + ", Template Report Line = "+ templateReportLine);
	  }
	   try {
           String templatePath = getTemplatePath();
           // templateName comes without the extension, unlike in saveTemplate. FileOutputStream
           // truncates, so the file is replaced by exactly the given text plus the newline println
           // adds.
           File tempRTPLFile = new File(templatePath + "/" + templateName + TEMPLATE_EX);
           if(!isInTemplateDir(tempRTPLFile)){
        	   Log.errorLog(className, methodName, "", "", "Invalid template name " + templateName + ".");
        	   return;
           }
           // Permissions are changed before writing; if that fails the method returns and the
           // template keeps its old contents.
           if(!rptUtilsBean.changeFilePerm(tempRTPLFile.getAbsolutePath(), "netstorm", "netstorm", "775"))
        	   return;
           fileOut = new FileOutputStream(tempRTPLFile);
           printStream = new PrintStream(fileOut);
           // PrintStream does not throw on write errors, so only failures to open the file reach
           // the catch.
           printStream.println(templateReportLine);
           
        }catch (IOException e) {
        	Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
        }finally{
        	closeStream(printStream);
        	closeStream(fileOut);
        }
    }
	
	/**
	 * Save Template
	 * @param templateName
	 * @param templateReportDTO
	 */
	
	private void saveTemplate (String templateName, TemplateReportDTO templateReportDTO){
        String methodName = "saveTemplate";
        if(reportDebugLevel>0){
        	Log.debugLogAlways(className, methodName, "", "", "Template Name = " + templateName + ", TemplateReportDTO = "+ templateReportDTO);
        }
        FileOutputStream fileOatStream = null;
        PrintStream printStream = null;
        String templatePath = getTemplatePath();
        String templateReportInfo = templateReportDTO.getTemplateReportInfoLine();
        String owner = templateReportDTO.getOwner();
        byte operationType = templateReportDTO.getOperationType();
        String trNumber = templateReportDTO.getTrNumber();
        File tempRTPLFile = null;
        try{
           // templateName here includes the extension, taken from the info line by
           // getTemplateName.
           tempRTPLFile = new File(templatePath + "/" + templateName);
           if(!isInTemplateDir(tempRTPLFile)){
        	   Log.errorLog(className, methodName, "", "", "Invalid template name " + templateName + ".");
        	   templateReportDTO.setErrorString("Problem in creating Template File.");
        	   return;
           }
           // createNewFile returns false when the file already exists, so an existing template is
           // never overwritten here.
           if(!tempRTPLFile.createNewFile()){
        	   Log.errorLog(className, methodName, "", "", "Error in creating file "+tempRTPLFile.getName());
        	   templateReportDTO.setErrorString("Problem in creating Template File.");
        	   return;
           }
           
           if(!rptUtilsBean.changeFilePerm(tempRTPLFile.getAbsolutePath(), "netstorm", "netstorm", "775")){
        	   templateReportDTO.setErrorString("Problem in creating Template File.");
        	   return;
           }
           
           // The info line must carry the summary and the report detail separated by "@@"; the
           // escape only makes the '@' literal. Example: "Daily|desc@@detail" for an add gives the
           // summary "Daily|desc|now|now|owner|test run".
           String[] splitTemplateReportInfo = templateReportInfo.split("\\@@");
           Date now = new Date();
           String startDateTime = null;
          startDateTime = new SimpleDateFormat("MM/dd/yy HH:mm:ss").format(now);
           // An add stamps creation and modified date with the same time; an update appends only
           // one date, so its summary part is expected to already hold name, description and
           // creation date to fill the six header columns.
           if(operationType == TemplateReportsConstants.UPDATE_TEMPLATE){
              splitTemplateReportInfo[0] = splitTemplateReportInfo[0] + "|" + startDateTime;   
           }else{
              splitTemplateReportInfo[0] = splitTemplateReportInfo[0] + "|" + startDateTime + "|" + startDateTime;
           }
           splitTemplateReportInfo[0] = splitTemplateReportInfo[0] + "|" + owner;
           splitTemplateReportInfo[0] = splitTemplateReportInfo[0] + "|" + trNumber;
           fileOatStream = new FileOutputStream(tempRTPLFile);
           printStream = new PrintStream(fileOatStream);
           
           // Writes the four-line layout that readTemplate and getTemplateReports read back: each
           // header line followed by its data.
           printStream.println(RTPL_SUMMARY_HDR_LINE);
           printStream.println(splitTemplateReportInfo[0]);
           printStream.println(RTPL_DETAIL_HDR_LINE);
           printStream.println(splitTemplateReportInfo[1]);
    	   
    	   // On success the DTO's error string carries this confirmation text rather than an
    	   // error.
    	   String msg = "Template " + templateName + " has been successfully saved." ;
    	   templateReportDTO.setErrorString(msg);
        }catch (IOException e){
        	templateReportDTO.setErrorString("Problem occured in saving Template "+templateName+" .");
        	Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
        }finally{
        	closeStream(printStream);
        	closeStream(fileOatStream);
        }
    }
    
    private void sortByUnderScore(File[] items){

       // Moves every name starting with '_' ahead of the others by swapping; order within each
       // group is not kept. Example: [a, _b, c, _d] ends as [_b, _d, c, a].
       for(int i = 0; i < items.length; i++) {
	      for(int j = i+1; j < items.length; j++) {
		     if((!items[i].getName().startsWith("_")) && items[j].getName().startsWith("_")){
			    File temp;
			    temp = items[j];
				items[j] = items[i];
				items[i] = temp;
		     }
	      }
       }
       return;
    }    
    
    public String getTemplatePath() {
	  // Resolved on each call, so every path in this class follows the current work path.
	  return Config.getWorkPath() + "/templates";
    }    
    
    private File[] loadRTPLFiles() {
       String methodName = "loadRTPLFiles";
       String templatePath = getTemplatePath();
       if(reportDebugLevel>0){
     	 Log.debugLogAlways(className, methodName, "", "", "Template Path = " + templatePath);
       }          
    	 File dir = new File(templatePath);      
         return dir.listFiles(new FilenameFilter(){
           public boolean accept(File dir, String givenName) {
        	   // Only names ending in the template extension are listed; listFiles gives no
        	   // particular order and returns null if the folder cannot be read.
        	   if(givenName.endsWith(TEMPLATE_EX))
        		   return true;
        	   return false;
           }
         });
    }

    public void readTemplates(TemplateReportDTO templateReportDTO){
    	String methodName = "readTemplates";
    	if(reportDebugLevel>0){
    		Log.debugLogAlways(className, methodName, "", "", "method called. TemplateReportDTO = "+templateReportDTO);
    	}
    	try{
    		JSONObject jsonObj = new JSONObject();
    		String templatePath = null;
    		File[] files = null;
    		templatePath = getTemplatePath();
    		files = loadRTPLFiles();
    		// Underscore names are moved to the front so that the first loop can stop at the first
    		// other name.
    		sortByUnderScore(files);
    		int i = 0;
    		JSONArray systemTemplates = new JSONArray();
    		// System templates start with "_" and are sorted to the front
			for(i=0; i<files.length; i++){
				// Names starting with "__" are skipped and land in neither list; other underscore
				// names are system templates.
				if(!files[i].getName().startsWith("__")){
					if(!files[i].getName().startsWith("_")){
						// i now points at the first user template; if every name starts with '_',
						// i equals the length and the user loop below is skipped.
						break;
					}
					if(files[i].isFile() && files[i].getName().endsWith(TemplateInfo.TEMPLATE_EXT)){
						JSONObject jsonObject = null;
						// A template whose summary line is empty or cannot be parsed comes back
						// null and is left out.
						jsonObject = readTemplate(templatePath+"/"+files[i].getName(), TemplateReportsConstants.SYSTEM_TEMPLATE);
						if(jsonObject != null){
							systemTemplates.put(jsonObject);
						}
					}
				}
			}//for
			// Sorted by Name ignoring case, since the file listing order is not defined.
			if(systemTemplates.length() > 0)
				sortJSONArray(systemTemplates, "Name");
			
			jsonObj.put("SYSTEM_METRIC", systemTemplates);
    		
    		// Remaining files are user defined templates
    		
    		JSONArray userTemplates = new JSONArray();
    		if(i != files.length){
	   	      for(; i < files.length; i++){
		         if(files[i].isFile() && files[i].getName().endsWith(TemplateInfo.TEMPLATE_EXT)){
		    	 JSONObject jsonObj1 = null;
		    	 jsonObj1 = readTemplate(templatePath+"/"+files[i].getName(), TemplateReportsConstants.USER_TEMPLATE);
		    	 if(jsonObj1 != null){
			    	 userTemplates.put(jsonObj1);
		          }
		         }
		     } //for
	   	     if(userTemplates.length() > 0)
	   	    	sortJSONArray(userTemplates, "Name"); 
    		}
		 // Both keys are always present, possibly with empty arrays; if the folder cannot be
		 // listed, the exception is logged and the DTO's JSON object is not replaced.
		 jsonObj.put("USER_DEFINED_METRIC", userTemplates);
		 if(reportDebugLevel>0){
			 Log.debugLogAlways(className, methodName, "", "", "********** JSON Object Structure of templates and reports ********** \n "+jsonObj);
		 }
		 templateReportDTO.setJsonObject(jsonObj);
    	}catch(Exception e){  
  	      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
        }
     }
    
    private void sortJSONArray(JSONArray jArray, final String key){
	   	 // Objects are copied out, sorted, and written back at the same indices, so the array is
	   	 // reordered in place.
	   	 List <JSONObject> jsonValues = new ArrayList<JSONObject>();
	     for (int i = 0; i < jArray.length(); i++) {
	       try {
			jsonValues.add(jArray.getJSONObject(i));
	       } catch (JSONException e) {
			   Log.stackTraceLog(className, "sortJSONArray", "", "", "Exception - ", e);
	       }
	     }
	     
		Collections.sort(jsonValues, new Comparator<JSONObject>() {
	     private final String KEY_NAME = key;
			           
	     @Override
	     public int compare(JSONObject a, JSONObject b) {
	    	 String valA = new String();
	    	 String valB = new String();
		           
	    	 // If a lookup fails, each value not yet read stays an empty string for the
	    	 // comparison.
	    	 try {
	    		 valA = (String) a.get(KEY_NAME);
	    		 valB = (String) b.get(KEY_NAME);
	    	 } catch (JSONException e) {
	    		 Log.stackTraceLog(className, "sortJSONArray", "", "", "Exception - ", e);
		    	 }
		     return valA.compareToIgnoreCase(valB);
	       }
	     });

	    try {
		   for(int i = 0; i < jsonValues.size(); i++){
			   jArray.put(i, jsonValues.get(i));
		   }
	   } catch (JSONException e) {
		   Log.stackTraceLog(className, "sortJSONArray", "", "", "Exception - ", e);
	   }
   }

  /*
   * Checking if Report already exist or not
   */
  private boolean isReportExists(String templateName, TemplateReportDTO templateReportDTO){
	  String methodName = "isReportExists";
	  FileInputStream fs = null;
	  BufferedReader data_input = null;
	  String reportName = templateReportDTO.getReportName();
	  // The DTO's report name may hold several report lines separated by newlines; each is
	  // identified by its text before the first '|'.
	  String[] reportPlusHeader = reportName.split("\n");
	  try{
		 fs = new FileInputStream(getTemplatePath()+"/"+templateName+TEMPLATE_EX);
		 data_input = new BufferedReader(new InputStreamReader(fs));
		 // The first three lines (summary header, summary and detail header) are skipped; report
		 // names are collected up to the first blank line.
		 String line = data_input.readLine();
		 line = data_input.readLine();
		 line = data_input.readLine();
		 String temp = "";
		 String sameReportNames = "";
		 ArrayList<String> storeOldReports = new ArrayList<String>();
		 while ((line = data_input.readLine()) != null) {
			if(line.trim().equals("")){
			  break;
			}
			String[] lineSplit = null; 
			lineSplit = line.split("\\|");
		    storeOldReports.add(lineSplit[0]); 
		 }
		 for(int i=0; i<reportPlusHeader.length; i++){
		   for(int j=0; j<storeOldReports.size(); j++){
			  if(storeOldReports.get(j).equals(reportPlusHeader[i].substring(0, reportPlusHeader[i].indexOf("|")))){
			    sameReportNames = sameReportNames + reportPlusHeader[i] + ", ";  
			    break;
			  }else{
				 temp = temp + reportPlusHeader[i] + "\n";	  
			  }
			}
		  } 
		 // Whenever the file was read, the message is set, the report text replaced and false
		 // returned; true comes back only when reading or parsing failed.
		 templateReportDTO.setErrorString(sameReportNames + "reports(s) already exists.");
		 templateReportDTO.setReportName(temp);
		 return false;
	   }catch(Exception e){
		 Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
	   }finally{
		  closeStream(data_input);
	      closeStream(fs);
	   }
	   return true;
   }

	private JSONArray getTemplateReports(String templateFilePath) {
		String methodName = "getTemplateReports";
		if(reportDebugLevel>0){
			Log.debugLogAlways(className, methodName, "", "", "Template Name = " + templateFilePath);
		}          
		// Stays empty when the path is outside the templates folder; after a parse error it holds
		// the reports read so far.
		JSONArray jsonArray = new JSONArray();
		FileInputStream fileInputStream = null;
		BufferedReader bufferedReader = null;
		// Taken here rather than by the caller, since the GET_TEMPLATE_REPORTS case calls this
		// without any lock; the early return still releases it in the finally block.
		rwlock.readLock().lock();
		try{
			if(!isInTemplateDir(new File(templateFilePath))){
				Log.errorLog(className, methodName, "", "", "Invalid template file " + templateFilePath + ".");
				return jsonArray;
			}
			fileInputStream = new FileInputStream(templateFilePath);
			bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
			String[] produceElement = {"ReportDesc","GraphViewType","GraphType","ReportInfo"};
			JSONObject jsonObject = null;
			String line = null;
			// Skips the summary header, summary line and detail header.
			line = bufferedReader.readLine();
            line = bufferedReader.readLine();
            line = bufferedReader.readLine();
			while((line = bufferedReader.readLine()) != null){
			   // Report lines end at the first empty line; a line with fewer than twelve columns
			   // throws and stops reading.
			   if(line.length() == 0){
				   break;
			   }
			   jsonObject = new JSONObject();
			   String[] dataLine = line.split("\\|");
			   String reportInfo = null;
			   reportInfo = dataLine[11].trim();
			   // Report info may itself contain '|', so take the rest of the line
			   int index = line.indexOf(reportInfo, line.length() - line.split("\\|", 12)[11].length());
			   if(index != -1){
			      reportInfo = line.substring(index, line.length());	 
			   }
			   dataLine[11] = reportInfo;
			   // Only description, view type, graph type and report info are returned; the
			   // granularity, format and time columns are dropped.
			   String[] keyValue = {dataLine[0], dataLine[1], dataLine[2], dataLine[11]};
			   for(int i=0; i<produceElement.length; i++){
				  jsonObject.put(produceElement[i], keyValue[i]);
			   }
			   jsonArray.put(jsonObject);
			}
		}catch(Exception e){
			Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
		}finally{
			closeStream(bufferedReader);
			closeStream(fileInputStream);
			rwlock.readLock().unlock();
		}
		return jsonArray;
	}
	
  private JSONObject readTemplate(String templateName, byte templateType){
	  String methodName = "readTemplate";
	  if(reportDebugLevel>0){
		  Log.debugLogAlways(className, methodName, "", "", "Template Name = " + templateName);
	  }          
	  FileInputStream fs = null;
      BufferedReader data_input = null;
      // templateName here is a full file path built by readTemplates.
      JSONObject jsonObject = new JSONObject();
      try{
	    fs = new FileInputStream(templateName);
	    data_input = new BufferedReader(new InputStreamReader(fs));
	    JSONArray jsonArray = null;
	    String[] produceElement = {"Name","Description","CreationDate","ModDate","Owner","Test Run"};
        //Skip the header line and process the template summary line as key-value pairs.
        String line = data_input.readLine();
        line = data_input.readLine();
        // A missing or empty summary line yields null, so readTemplates leaves the template out.
        if(line == null || line.length() == 0){
          return null;
        }else{
          if(!processData(line, produceElement, jsonObject, templateType)){
        	  return null;
          }
        }
        // Skips the detail header; each report then contributes only its text before the first
        // '|', and a line without '|' throws.
        line = data_input.readLine();
	    jsonArray = new JSONArray();
	    while ((line = data_input.readLine()) != null) {
		  if(line.length() == 0){
			break;
		  }
		  JSONObject jsonObject2 = null;
		  jsonObject2 = new JSONObject();
		  jsonObject2.put("ReportDesc", line.substring(0, line.indexOf("|")));
		  jsonArray.put(jsonObject2);
		}
	    jsonObject.put("reports", jsonArray);
	    }catch(Exception e){
		   Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
	    }finally{
		    closeStream(data_input);
		    closeStream(fs);
	    }
		// After a logged exception the partly filled object is still returned, so the template is
		// listed, possibly without its reports key.
		return jsonObject;
  }
  
  private boolean processData(String line,String[] produceElement, JSONObject jsonObject, byte templateType){
	  String token = null;
	  // Fields are matched to keys by position; trailing empty fields are dropped by split, and a
	  // line with more fields than keys throws and returns false. Example: "Daily|d|c|m|null"
	  // stores Owner as "netstorm".
	  String[] dataLine = line.split("\\|");
	  try{  
        int i=0;
	    for(int j=0; j<dataLine.length; j++){
	      if(dataLine[j].equals("null")){
		    jsonObject.put(produceElement[j], "netstorm");
		  }else{
		    jsonObject.put(produceElement[j], dataLine[j]);
		  }
	    }
	  // System templates always show owner netstorm; a user summary with exactly four fields has
	  // no owner column and shows "-".
	  if(templateType == TemplateReportsConstants.SYSTEM_TEMPLATE){
       jsonObject.put("Owner", "netstorm");
      }else{
        if(dataLine.length == 4){
          jsonObject.put("Owner", "-");
        }
      }
	  return true;
	  }catch(Exception e){
		Log.stackTraceLog(className, "processData", "", "", "Exception - ", e);
	  }
	  return false;
   }
  
  public static void main(String[] args){
	  // Runs GET_TEMPLATE_REPORTS against the configured work path; the pattern string is not read
	  // by that operation, and the result stays on the DTO without being printed.
	  TemplateReportDTO templateReportDTO = new TemplateReportDTO();
	  templateReportDTO.setOperationType(TemplateReportsConstants.GET_TEMPLATE_REPORTS);
	  templateReportDTO.setReportingDebugLvl((byte)0);
	  templateReportDTO.setTemplateName("zzzzzzzz");
	  templateReportDTO.setPatternStr("Cav*>tttttt>uu*");
	  new TemplateReportUtils().templateOperation(templateReportDTO);
  }
  
  
}
