/*
 * Saved queries for each report live on disk under the work path in TR<reportId>/userDefinedQuery,
 * in two parts: a queryInfo file with one name|description|time|creator|report line per query, and
 * a queryData directory with one <name>.txt per query holding query|autoField. saveQuery writes
 * both parts, either appending or replacing the info line. showQuery lists the info lines as DTOs
 * that carry their line index, and showData reads one data file back. deleteUserQuery removes data
 * files and blanks info lines by those indices, leaving the blank lines in place so the indices
 * showQuery handed out still point at the same lines.
 */
package pac1.Bean;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class UserDefinedQueries {
	public static void main(String[] args)
	{
	}
	
	
	/**
	 * delQuery and index are parallel arrays, and each index is a queryInfo line position as given
	 * by showQuery. If their lengths differ, nothing is touched and an empty map is returned; on
	 * success only the "remove" key is set.
	 */
	public HashMap<String, String> deleteUserQuery(String[] delQuery,
			String reportId, String[] index) {
		DrillDownLogger.logDebugLog("UserDefinedQueries", "", "", "","index "+index);
		HashMap<String, String> resultHM = new HashMap<String, String>();
		try {
			
			// An empty delQuery or index array throws here, before anything is deleted, and ends
			// in the catch.
			DrillDownLogger.logDebugLog("UserDefinedQueries", "", "", "","index"+index[0]+"   query   "+delQuery[0] );
			String modelPath = Config.getWorkPath() + "/webapps/logs/"
					+ "TR" + reportId + "/userDefinedQuery";
			
			if(delQuery.length==index.length){
			
			String fileINFO = modelPath + "/queryInfo";
			String fileDATA = modelPath + "/queryData/";
			File f = new File(fileINFO);
			List<String> toCheck = null;
			toCheck = FileUtils.readLines(f);
			File file=null;
			for (int i = 0; i < delQuery.length; i++) {
				DrillDownLogger.logDebugLog("UserDefinedQueries", "", "", "","fileList.size() "+toCheck.size());
				// getName keeps only the last path segment, so "x/q1" maps to queryData/q1.txt,
				// the same name saveQuery and showData build.
				file = new File(fileDATA + new File(delQuery[i]).getName() + ".txt");
				file.delete();
				// The line is blanked rather than removed so later indices in the same loop keep
				// pointing at their lines. An index out of range throws into the catch after
				// earlier data files are already deleted and before queryInfo is rewritten.
				toCheck.set(Integer.parseInt(index[i]), "");
				DrillDownLogger.logDebugLog("UserDefinedQueries", "", "", "",toCheck+" size ="+toCheck.size());

			}
			DrillDownLogger.logDebugLog("UserDefinedQueries", "", "", "","fileList.size() "+toCheck.size());
			// The list still holds the blanked lines, so the rewritten file keeps its line count.
			FileUtils.writeLines(f, toCheck);
			resultHM.put("remove","data and info has been removed ");
			}
		} catch (IOException e) {
			DrillDownLogger.logExceptionLog("UserDefinedQueries","", "", "","Exception:",e);
		} catch (Exception e) {
			DrillDownLogger.logExceptionLog("UserDefinedQueries","", "", "","Exception:",e);
		}
		return resultHM;
	}
	/**
	 * Returns "data" and "autoFill" from the first line of the query's data file, or "error" with
	 * the exception message if the file is missing or empty, or if the line has no pipe.
	 */
	public HashMap showData(String loadQuery, String reportId) {
		DrillDownLogger.logDebugLog("UserDefinedQueries", "", "", "","inside show data "+loadQuery+"   "+reportId);
		HashMap<String, Object> resultHM = new HashMap<String, Object>();
		/**********************For READING FILE OBJECT**********************/
		String modelPath = Config.getWorkPath() + "/webapps/logs/"
				+ "TR" + reportId + "/userDefinedQuery";
		String fileDATA  = modelPath + "/queryData/" + new File(loadQuery).getName() + ".txt";
		try {
			DrillDownLogger.logDebugLog("UserDefinedQueries", "", "", "","try  **** ");
			List<String> data=null;
			String query;
			data=FileUtils.readLines(new File(fileDATA));
			StringBuilder sb=new StringBuilder();
			DrillDownLogger.logDebugLog("UserDefinedQueries", "", "", "","size  **** "+data.size());
			
			query=data.get(0);
			//splitting the data because data is saved as str2|str3( first query then autofill odje of combo)
			
			String[]splittedData=query.split("\\|(?=[^|]*$)");
			DrillDownLogger.logDebugLog("UserDefinedQueries", "", "", "","splitted data obj "+ splittedData[0]+"2nd part"+splittedData[1]);
			//splitted data get 2 part...1st str=query 2nd=autp Fill odje
			resultHM.put("data",splittedData[0]);
			resultHM.put("autoFill",splittedData[1]);
			DrillDownLogger.logDebugLog("UserDefinedQueries", "", "", "", " data for File Object");

			
		} catch (Exception e) {
			DrillDownLogger.logExceptionLog("UserDefinedQueries","", "", "","Exception:",e);
			resultHM.put("error", e.getMessage());
		}
		/**********************END FILE OBJECT**********************/
		return resultHM;
	
	}
	/**
	 * Creates the report folder if it is absent; a missing queryInfo yields empty "data" and
	 * "queryName" lists.
	 */
	public HashMap showQuery(String reportId) {
		HashMap<String, Object> resultHM = new HashMap<String, Object>();
		String modelPath = Config.getWorkPath() + "/webapps/logs/"
				+ "TR" + reportId + "/userDefinedQuery";
		String fileINFO = modelPath + "/queryInfo";
		String fileDATA = modelPath + "/queryData";
		File fileInfoObj = new File(fileINFO);
		
		File path= new File(modelPath);
		ArrayList<UserDefinedQueriesDTO> tableData= new ArrayList<UserDefinedQueriesDTO>();
		ArrayList<String> comboData= new ArrayList<String>();
		
		try{
		if (!path.exists()) {
			path.mkdirs();
			DrillDownLogger.logDebugLog("UserDefinedQueries", "", "", "","path creating");
		}
			DrillDownLogger.logDebugLog("UserDefinedQueries", "", "", "","path already exist");
			
			List<String> fileList=new ArrayList<String>();
			if (fileInfoObj.exists())
				fileList=FileUtils.readLines(fileInfoObj);
			for(int i=0;i<fileList.size();i++){
				// Blank lines left by deleteUserQuery are skipped, but i still counts them, so
				// each DTO id is the real line position that deleteUserQuery later blanks.
				if(0!=fileList.get(i).trim().length()){
					DrillDownLogger.logDebugLog("UserDefinedQueries", "", "", "",fileList.get(i)+" file list lines for DTO");
					
					String [] afterFirstSplit;
					// The -1 limit keeps trailing empty fields, so "q1|d||u|" gives five entries.
					// A line with fewer than five fields throws here or in the DTO constructor,
					// and the whole listing ends with an "error" entry.
					afterFirstSplit=fileList.get(i).split("\\|", -1);
					DrillDownLogger.logDebugLog("UserDefinedQueries", "", "", "","after splited "+ Arrays.toString(afterFirstSplit));
					DrillDownLogger.logDebugLog("UserDefinedQueries", "", "", "",afterFirstSplit[0]+"0"+afterFirstSplit[1]+" 1 "+afterFirstSplit[2]+" 2 "+afterFirstSplit[3]+" 3  data here********** after split");
					UserDefinedQueriesDTO DTO= new UserDefinedQueriesDTO(afterFirstSplit,i);
					tableData.add(DTO);
					comboData.add(DTO.getQueryName());
				}
			}
			resultHM.put("data",tableData);
			resultHM.put("queryName",comboData);
			
		}
		
		catch (Exception e) {
			DrillDownLogger.logExceptionLog("UserDefinedQueries",	"", "", "", "Exception:", e);
			
			resultHM.put("error", e.getMessage());
		}
		return resultHM;
	}
	
	//saving Query
	//modelName and desc is name and description about the query
	
	public HashMap<String, String> saveQuery(String modelName, String query,String reportId, String desc, String createrName,String reportName,String autoField,String modifyQuery) {
		// modifyQuery picks the mode. When validateField accepts it, the info line whose first
		// field equals modelName is replaced; otherwise a new line is appended. The data file is
		// rewritten either way.
		HashMap<String, String> resultHM = new HashMap<String, String>();
		// date calculation for each operation
		DrillDownLogger.logDebugLog("UserDefinedQueries", "", "", "","inside user defined");
		try {
			Calendar cal = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
			String queryTime = sdf.format(cal.getTime());
			DrillDownLogger.logDebugLog("UserDefinedQueries", "", "", "", "Current date in String Format: "+ queryTime);

			// DATA Saving
			String modelPath = Config.getWorkPath() + "/webapps/logs/" + 	"TR" + reportId + "/userDefinedQuery";
			String fileINFO = modelPath + "/queryInfo";
			String fileDATA = modelPath + "/queryData";
			
			File fileInfoObj = new File(fileINFO);
			File fileDataObj = new File(fileDATA);
			if (!fileInfoObj.exists()) {
				DrillDownLogger.logDebugLog("UserDefinedQueries", "", "", "", " file information path doest exist therefore creating one");
				DrillDownLogger.logDebugLog("UserDefinedQueries", "", "", "", fileINFO + "fileINFOOOO");
				fileInfoObj.createNewFile();
			}
			if (!fileDataObj.exists()) {
				DrillDownLogger.logDebugLog("UserDefinedQueries", "", "", "", "file data doest exist therefore creating one ");
				DrillDownLogger.logDebugLog("UserDefinedQueries", "", "", "", fileINFO + "fileINFOOOO22");
				fileDataObj.mkdir();

			}
			// Append mode keeps existing entries when a new info line is added.
			BufferedWriter brFileINFO = new BufferedWriter(new FileWriter(fileInfoObj, true));
			BufferedWriter brFileDATA = null;
			String file=fileDATA + "/" + new File(modelName).getName() + ".txt";
			String stringINFO;
			stringINFO=modelName + "|" + desc + "|" + queryTime + "|" + createrName + "|" + reportName+ "\n";
			try{
				DrillDownLogger.logDebugLog("UserDefinedQueries", "", "", "", "validateField(modify) "+validateField(modifyQuery));
				if(validateField(modifyQuery))
				{
				List<String>fileList=FileUtils.readLines(fileInfoObj);
				//replace the existing entry with the same query name
				for(int i=0;i<fileList.size();i++){
					DrillDownLogger.logDebugLog("UserDefinedQueries", "", "", "", "queryName" + modelName);
					// Only the first pipe field, the query name, is compared, and the loop stops
					// at the first match.
					if (fileList.get(i).split("\\|")[0].equals(modelName)) {
						DrillDownLogger.logDebugLog("UserDefinedQueries", "", "", "", "fileList.get(i)  "+ fileList.get(i).toString());
						fileList.set(i,stringINFO);
						break;
					}
					
				}	
				DrillDownLogger.logDebugLog("UserDefinedQueries", "", "", "", " fileList    "+ fileList.toString());
				FileUtils.writeLines(fileInfoObj,fileList);
				}
				else{
				brFileINFO.write(stringINFO);
				
				}
				File f1 = new File(file);
				f1.createNewFile();
				brFileDATA = new BufferedWriter(new FileWriter(f1));
				
				// Stored as query|autoField on one line; showData splits at the last pipe to get
				// both parts back.
				brFileDATA.write(query + "|" +autoField);

				
				
				resultHM.put("result", "Query Saved Successfully file data name: "+ file + "  file information name:  "+ stringINFO);
				DrillDownLogger.logDebugLog("UserDefinedQueries", "", "", "", "query saved successfully");
			} catch (IOException e) {
				DrillDownLogger.logExceptionLog("UserDefinedQueries","", "", "","Exception:",e);
				resultHM.put("error", e.getMessage());
			}  finally {
				try {
					brFileINFO.close();
					brFileDATA.close();
				} catch (IOException e) {
					DrillDownLogger.logExceptionLog("UserDefinedQueries","", "", "","Exception:",e);
				}
				catch (Exception e) {
					DrillDownLogger.logExceptionLog("UserDefinedQueries","", "", "","Exception:",e);
				}
			}
		} catch (Exception e) {
			DrillDownLogger.logExceptionLog("UserDefinedQueries","", "", "","Exception:",e);
		}
		return resultHM;
	}
	//Field empty validation
	// validateField true for valid
	//false for null
	private boolean validateField(String value) {
		//for modified Query
		if (value == null) {
			return false;
		} else if (value.equals("null")) {
			return false;
		} else if (value.trim().equals("undefined")) {
			return false;
		}
		else if (value.trim().equals("NA")) {
			return false;
		}
		else if (value.trim().equals("")) {
			return false;
		}
		else if (value.trim().equals("NaN")) {
			return false;
		}else if (value.trim().equals("-")) {
			return false;
		} else {
			// Any other value, such as "q1" or " x ", counts as present. "null" is the only value
			// checked without trimming, so " null " is accepted.
			return true;
		}
	}
	
	
}
