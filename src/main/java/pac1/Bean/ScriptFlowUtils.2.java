package pac1.Bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.Serializable;
import java.util.Collections;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Resolves flow files, the pages used in them and the flows used by runlogic for the script
 * described by scriptFlowData. Results are cached in scriptFlowData, so scriptFlowData must be set
 * before any method is called.
 */
public class ScriptFlowUtils implements Serializable, ScriptConstants 
{
	private static String 	className					= "ScriptFlowUtils";
	public  ScriptFlowData 	scriptFlowData				= null;
	private String[]		runlogicArr;
	private String			pageName					= null;
	
	/**
	 * Turns a pattern with "*" wildcards into a regex. Only "*" is rewritten and every other
	 * character keeps its regex meaning.
	 */
	class CustomFileFilter implements FilenameFilter 
	{
		String fileNamePattern = "";
		public CustomFileFilter(String filePattern)
		{
			this.fileNamePattern = filePattern.replace("*", "[a-zA-z0-9\\s\\W.]*");
		}
	    public boolean accept(File dir, String name) 
	    {
	        // matches() needs the whole file name to fit, and the check ignores case.
	        return (Pattern.compile(fileNamePattern, Pattern.CASE_INSENSITIVE).matcher(name).matches());
	    }
    }
	
	/*******************************************************************
	 * GETTER METHODS
	 *******************************************************************/

	/**
	 * Below method is used to get all flow names list and set in class
	 * variable.
	 */
	public Vector<String> getAllFlowList() 
	{
		debugLog(className, "getAllFlowList", "", "", "Method Start. Script Name = " + scriptFlowData.getScriptName());
		Vector<String>	vtFlowList	= null;

		try 
		{
			// A cached list is returned as it is, without rescanning the directory.
			if (scriptFlowData.getAllFlowNames() != null) 
			{
				vtFlowList = scriptFlowData.getAllFlowNames();
				return vtFlowList;
			}

			String scriptType = getScriptType();

			if (scriptType == null)
			{
				return null;
			}
			else if (scriptType.equals("LEGACY")) 
			{
				scriptFlowData.setErrMsg("Error: Script name is a LEGACY type script, which is not supported.");
				return null;
			}
			

			File 	fileScriptPath 	= null;
			String	path 			= "";
			
			// With a project name the absolute script path is used. Without one, the script name
			// itself is taken as the directory path.
			if(scriptFlowData.getProjName() != null && !scriptFlowData.getProjName().equals(""))
				path = getAbsoluteScriptPath();
			else
				path = scriptFlowData.getScriptName();
			
			fileScriptPath = new File(path);

			if (!fileScriptPath.exists()) 
			{
				debugLog(className, "getAllFlowList", "", "", "Path not found - '" + path + "Given Path for file does not exist. Path - " + path);
				return null;
			}
			
			if (!fileScriptPath.isDirectory()) 
			{
				debugLog(className, "getAllFlowList", "", "", "Given path is not a directory. Path - " + path);
				return null;
			}
			
			String[] acctualFileList = null;
			
		
				// Lowercased so the extension matches the file names, e.g. "JAVA" becomes the
				// filter "*.java".
				scriptType = scriptType.toLowerCase();
			if( scriptType != null)
			{
				CustomFileFilter fileFilter 	 = new CustomFileFilter("*." + scriptType);
				acctualFileList					 = fileScriptPath.list(fileFilter);
				vtFlowList = new Vector<String>();
			
				for (int i = 0; i < acctualFileList.length; i++) 
				{
					// Reserved runlogic, init and exit scripts, hidden names and
					// registrations.spec are not flows and are skipped.
					if (acctualFileList[i].equals("init_script." + scriptType) || acctualFileList[i].equals("exit_script." + scriptType) || acctualFileList[i].equals("user_test_init." + scriptType)
							|| acctualFileList[i].equals("user_test_exit." + scriptType) || acctualFileList[i].equals("runlogic." + scriptType) || acctualFileList[i].startsWith(".") || acctualFileList[i].equals("registrations.spec"))
						continue;
					// The filter pattern is loose, so each name is checked again for the exact
					// extension.
					if(acctualFileList[i].endsWith("." + scriptType))
					{
						// Drops the extension: "Login.java" gives "Login".
						vtFlowList.add((acctualFileList[i].split("\\." + scriptType))[0]);
						debugLog(className, "getAllFlowList", "", "", "flow file found : " + acctualFileList[i]);
					}
				}
			}else
				debugLog(className, "getAllFlowList", "", "", "Unknown type script.");
			
			scriptFlowData.setAllFlowNames(vtFlowList);

			// An empty directory still gives an empty list, not null.
			if (vtFlowList.size() <= 0)
				debugLog(className, "getAllFlowList", "", "", "No flow file found with given specific script(" + scriptFlowData.getScriptName() + ") in the path - " + path);
			Collections.sort(vtFlowList);
		} 
		catch (Exception e) 
		{
			// After an exception the list may be null or partly filled, and it is returned as it
			// stands.
			scriptFlowData.setErrMsg("Error: " + e.getMessage());
			System.err.println("Error: " + e.getMessage());
			e.printStackTrace(System.err);
		}
		return vtFlowList;
	}
	
	
	/**
	 * Below method verifies the given flow file is for JAVA TYPE SCRIPT or not
	 * @param configFileName name of the flow file
	 * @param filePath			 path of the file
	 * @return boolean 			 true if given is java type script mains test case
	 */
	private boolean isFlowFileForJavaTypeScript(String configFileName, String filePath)
	{
		Log.debugLog(className, "isFlowFileForJavaTypeScript", "", "", "method called");
		File			fileName		 = new File(filePath + configFileName);
		BufferedReader 	bufferedReader	 = null;
		String			pageNameRegExp	 = "";
		// Accepts "public class Name [extends Base] implements NsFlow[, Other...]", optionally
		// followed by "{". For example "public class Login implements NsFlow" matches.
		String			regExpression	 = "( *)public( +)class( +)[A-Za-z][A-Za-z0-9_]*( +)(extends( +)[A-Za-z][A-Za-z0-9_]*( +))?implements( +)NsFlow(( *)[,]( *)[A-Za-z][A-Za-z0-9_]*)*( *)[{]*";
		String[]		words			 = null;
		Pattern			pattern			 = null;
		Matcher			matcher			 = null;
		
		try 
		{
			bufferedReader = new BufferedReader(new FileReader(fileName));
			
			String line = null;
			while ((line = bufferedReader.readLine()) != null)
			{
				line = line.trim();
				if(line.equals(" ") ||line.startsWith("//")||line.startsWith("/*"))
					continue;
				
				line = line.trim();
				// Only the first line that starts with "public", or with "class" and holds NsFlow,
				// decides the result. Later lines are never read.
				if(line.startsWith("public") || (line.startsWith("class") && line.contains("NsFlow")))
				{
					words = null;
					// The file name without ".java" must appear in that line, so "Login.java"
					// needs "Login" in the class declaration.
					words = configFileName.split("\\.java");
					String tStr = null;
					
					if(line.contains("{"))
					{
						// Only the text before "{" is matched. Without a brace the line is cut
						// just after "NsFlow" (6 characters).
						tStr = line.substring(0, line.indexOf("{"));
					}else
					{
						tStr = line.substring(0, line.indexOf("NsFlow") + 6);
					}
					
					pattern = Pattern.compile(regExpression);
					
					matcher = pattern.matcher(tStr);
					
					if(matcher.matches() && line.contains(words[0]))
						return true;
					Log.errorLog(className, "isFlowFileForJavaTypeScript", "", "", "Error in class name");
					return false;
				}
			
			}
			
			return false;
		}
		catch(IOException e)
		{
			Log.stackTraceLog(className, "isFlowFileForJavaTypeScript", "", "", "Execption in reading flow in java type script", e);
			return false;
		}
		
	}

	/**
	 * Below method is used to get page name list used in flow
	 * 
	 * @param flowFile
	 *            name of the flow file
	 * @return vector data type have list of page names in given flow file
	 */
	public Vector<String> getPageListFromFlow(String flowFile)
	{
		debugLog(className, "getPageListFromFlow", "", "", "Method Start.");
		String projectName 			= scriptFlowData.getProjName();
		String productVersionName	= scriptFlowData.getSubProjName();
		String	PS_NAME				= scriptFlowData.getScriptName();
		// Gives "proj/sub", or "" when either part is empty. An empty value makes the
		// four-argument overload work from the script name alone.
		String absoluteProductPath 	= projectName+"/"+productVersionName;
		
		if(projectName.equals("") || productVersionName.equals(""))
			absoluteProductPath = "";
		
		return getPageListFromFlow(PS_NAME , absoluteProductPath, flowFile, true);
	}
	
	/**
	 * Below method is used to get page name list used in flow
	 * 
	 * @param flowFile
	 *            name of the flow file
	 * @return vector data type have list of page names in given flow file
	 */
	public Vector<String> getPageListFromFlow(String flowFile, boolean ifSort)
	{
		debugLog(className, "getPageListFromFlow", "", "", "Method Start.");
		String projectName 			= scriptFlowData.getProjName();
		String productVersionName	= scriptFlowData.getSubProjName();
		String	PS_NAME				= scriptFlowData.getScriptName();
		String absoluteProductPath 	= projectName+"/"+productVersionName;
		
		if(projectName.equals("") || productVersionName.equals(""))
			absoluteProductPath = "";
		
		return getPageListFromFlow(PS_NAME , absoluteProductPath, flowFile, ifSort);
	}
	
	/**
	 * Below method is used to get page name list used in flow
	 * 
	 * @param PS_NAME
	 * @param PROJECT
	 * @param flowFile
	 *            name of the flow file
	 * @return vector data type have list of page names in given flow file
	 */
	public Vector<String> getPageListFromFlow(String PS_NAME, String PROJECT, String flowFile, boolean ifSort)
	{
		debugLog(className, "getPageListFromFlow", "", "", " method called. Script Name = " + PS_NAME);

		String scriptAbsolPath 	= "";
		File flowPtr 			= null;
		String line 			= "";
		String[] nsApiList 		= scriptFlowData.getNsApiList();
		String scriptType 		= "";
		
		// PROJECT is only tested for being empty here. Its value is used otherwise only in error
		// messages.
		if(!PROJECT.equals(""))
			scriptType = getScriptType();
		else
			scriptType = getScriptType("", "", PS_NAME);	
		
		if (scriptType == null)
			return null;
		else if (scriptType.equals("LEGACY")) 
		{
			scriptFlowData.setErrMsg("Error: Script name is a LEGACY type script, which is not supported.");
			return null;
		}
		
		try
		{
			if (flowFile == null) 
			{
				scriptFlowData.setErrMsg("Error: No flow file found with given specific script(" + PS_NAME + ") in the path - " + PROJECT);
				debugLog(className, "getPageListFromFlow", "", "", "No flow file found with given specific script(" + PS_NAME + ") in the path - " + PROJECT);
				return null;
			}
		
			String typeFileName 	= getFileExtensionOnBasisOfScriptType(scriptType);
			
			Vector<String> listAdd 	= new Vector<String>();
			BufferedReader buffer 	= null;
			
			String pageName 	= "";
			boolean commentFound= false;
			
			if(!PROJECT.equals(""))
				scriptAbsolPath = getAbsoluteScriptPath() + flowFile + typeFileName;
			else
				scriptAbsolPath = PS_NAME + "/" + flowFile + typeFileName;

			flowPtr = new File(scriptAbsolPath);

			// A missing flow file gives an empty list, not null.
			if (!flowPtr.exists()) 
			{
				Log.errorLog(className, "getPageListFromFlow", "", "", "flow file not found."+ flowFile+" Script Name = " + PS_NAME + ", " + scriptAbsolPath);
			} 
			else 
			{
				buffer = new BufferedReader(new FileReader(flowPtr));
				while ((line = buffer.readLine()) != null) 
				{
					debugLog(className, "getPageListFromFlow", "", "", "Searching page name Line = " + line + " Script Name = " + PS_NAME);
					line = line.trim();

					// "//" lines are skipped only outside a block comment.
					if(line.equals(" ") || (line.startsWith("//") && !commentFound))
						continue;

					if(line.startsWith("\"") && commentFound)//in case of java ns_web_url will have /* in it.
					{
						if(line.endsWith("*/"))
							commentFound = false;
						continue;
					}
					
					if(!line.startsWith("\""))
					{
						if(line.startsWith("/*"))
							commentFound	= true;
						// Text between BODY_BEGIN and BODY_END is treated like a comment and never
						// searched for page APIs.
						if(line.startsWith("BODY_BEGIN"))
							commentFound	= true;
						if(line.startsWith("BODY_END"))
							commentFound	= false;
						
						if(commentFound && !line.contains("*/"))
							continue;
						
						if(line.contains("*/"))
						{
							commentFound = false;
							
							if(line.endsWith("*/"))
								continue;
								
							line = line.substring(line.indexOf("*/") + 1);
						}
							
						if(line.contains("/*") && !line.contains("\""))
						{
							line	= line.substring(0, line.indexOf("/*"));
							commentFound =  true;
						}
					}

					
					if(!commentFound) //in case of java comment will be /*...*/ so we can not make decision based on there.
					{
						// Reset for every line, so it stays null when no API name occurs on the
						// line.
						pageName				= null;
						debugLog(className, "getPageListFromFlow" , "", "", "page name found."+ pageName+" Script Name = " + PS_NAME);
						// The first API in nsApiList that the line contains is the one used.
						for(int nsApiCount = 0; nsApiCount < nsApiList.length ; nsApiCount++)
						{
							if(line.contains(nsApiList[nsApiCount]))
							{
								pageName = getPageNameFromRegix(line, nsApiList[nsApiCount]);
								break;
							}
						}
						
						if(pageName == null)
						{
							debugLog(className, "getPageListFromFlow", "", "", "Error in getting page name invalid " + pageName + " value is given.");
							scriptFlowData.setErrMsg("Error in getting page name, invalid " + pageName + " value is given.");
						}
						else if (!listAdd.contains(pageName)) 
						{
							// Duplicates are dropped. First-seen order is kept unless ifSort is
							// set.
							debugLog(className, "getPageListFromFlow", "", "", "Adding page name."+ pageName+" Script Name = " + PS_NAME);
							listAdd.add(pageName);
						}
					}

					// Quoted text is removed before looking for comment markers, so markers inside
					// string literals do not change the comment state.
					line = getLineWithoutCodes(line);
					
					if(line.indexOf("/*") != -1)
						commentFound = true;
					
					if(line.indexOf("*/") != -1)
						commentFound = false;
				}
				
				if(ifSort)
					Collections.sort(listAdd);
			}
			return listAdd;
		}
		catch (Exception e)
		{
			System.err.println("Error: " + e.getMessage());
			scriptFlowData.setErrMsg("Error: " + e.getMessage());
			e.printStackTrace(System.err);
		}
		return null;
	}
	
	/**
	 * Below method is used to get the line which does
	 * not contain any code in inside double codes
	 * @param str
	 * @return string which have value without inside double codes
	 */
	private static String getLineWithoutCodes(String str)
	{
		try
		{
			// Escaped quotes are removed first so they do not split the line.
			str = str.replace("\\\"", "");
			String[] slice = str.split("\"");
			// A line with no quote comes back unchanged.
			if(slice.length <= 1)
				return str;
			
			str = "";
			
			for(int i = 0; i < slice.length; i = i + 2)
			{
				str = str + slice[i];
			}
			return str;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return str;
	}
	
	/**
	 * Below method is used to get list of all page names in all the flow files
	 * @return vector containing page names in all flow files
	 */
	@SuppressWarnings("unchecked")
	public Vector<String> getAllPageList()
	{
		debugLog(className, "getAllPageList", "", "", " method called. Script Name = " + this.getAbsoluteScriptPath());
		
		Vector<String>	vctPageName 	= null;
		Vector<String> 	vtFlowList 		= null;
	
		
		// Cached pages are returned without reading any flow file.
		if (scriptFlowData.getAllPageNames() != null)
			return scriptFlowData.getAllPageNames();
		
		if (getScriptType() == null)
			return null;
		
		try
		{
			if(scriptFlowData.getAllFlowNames() != null)
				vtFlowList = scriptFlowData.getAllFlowNames();
			else
				vtFlowList	= getAllFlowList();

			if (vtFlowList == null) 
			{
				scriptFlowData.setErrMsg("Error: No flow file found with given script in the path - " + this.getAbsoluteScriptPath());
				debugLog(className, "getAllPageList", "", "", "No flow file found with given script in the path - " + this.getAbsoluteScriptPath());
				return null;
			}
			
			vctPageName 	= new Vector<String>();
			
			for (int i = 0; i < vtFlowList.size(); i++) 
			{
				// Pages from every flow are merged without duplicates and then sorted. A null page
				// list from any flow lands in the catch, and the whole call returns null.
				Vector<String> pageList =  getPageListFromFlow(vtFlowList.get(i));
				
				for(int j = 0; j < pageList.size(); j++)
				{
					String pageName = pageList.get(j).toString();
					
					if (!vctPageName.contains(pageName))
						vctPageName.add(pageName);
				}
			}
				
			
			Collections.sort(vctPageName);
			return vctPageName;

		} 
		catch (Exception e) 
		{
			System.err.println("Error: " + e.getMessage());
			scriptFlowData.setErrMsg("Error: " + e.getMessage());
			e.printStackTrace(System.err);
		}
		return null;
	}
	
	/**
	 * Below method is used to get flow file name using given page name
	 * @return flow file name
	 */
	public String getFlowNameByPage() 
	{
		debugLog(className, "getFlowNameByPage", "", "", "Method Start.");
		return this.getFlowNameByPage(this.pageName);
	}
	
	/**
	 * Below method is used to get flow file name in which
	 * given page is used
	 * @param pageName
	 * @return flow name file which have the page
	 */
	public String getFlowNameByPage(String pageName) 
	{
		debugLog(className, "getFlowNameByPage", "", "", "Method Start. Script Name = " + this.getAbsoluteScriptPath() + ", Page Name = " + pageName);
		
		Vector<String>	vtFlowList		= null;
		BufferedReader 	bfrReader 		= null;
		boolean 		bFound	 		= false;
		File 			flowPtr 		= null;
		
		String 			line 			= "";
		String 			scrAbsPath 		= "";
		String			flowName 		= "";
		String[]		arrNSAPIs		= null;
		
		try 
		{
			String scriptType = getScriptType();
			
			if (scriptType == null)
				return null;
			else if (scriptType.equals("LEGACY")) 
			{
				scriptFlowData.setErrMsg("Error: Script name is a LEGACY type script, which is not supported.");
				return null;
			}
			
			String typeFileName = getFileExtensionOnBasisOfScriptType(scriptType);
			
			if(scriptFlowData.getAllFlowNames() != null)
				vtFlowList = scriptFlowData.getAllFlowNames();
			else
				vtFlowList = getAllFlowList();
			
			arrNSAPIs		= scriptFlowData.getNsApiList();

			for (int counter = 0; counter < vtFlowList.size(); counter++) 
			{
				flowName = vtFlowList.get(counter).toString();

				scrAbsPath = getAbsoluteScriptPath() + flowName + typeFileName;

				flowPtr = new File(scrAbsPath);

				if (flowPtr.exists()) 
				{
					bfrReader = new BufferedReader(new FileReader(flowPtr));
					boolean isCommentFound = false;
					
					while ((line = bfrReader.readLine()) != null) 
					{
						line = line.trim();
						if (line.equals("") || line.startsWith("//"))
							continue;
						
						if (line.trim().startsWith("/*") || line.trim().endsWith("/*")) 
						{
							isCommentFound = true;
						}
						if (line.trim().endsWith("*/")) 
						{
							isCommentFound = false;
						}
	
						if (isCommentFound == true)
							continue;
						
						for(int nCounter = 0; nCounter < arrNSAPIs.length; nCounter++)
						{
							// Needs the API name, at most one space, "(" and the page name in
							// quotes. The closing quote makes "Home" fail to match "HomePage".
							if (line.contains(arrNSAPIs[nCounter] + " (\"" + pageName + "\"") || line.trim().contains(arrNSAPIs[nCounter] + "(\"" + pageName + "\"")) 
							{
								bFound = true;
								break;
							}
							else if ((nCounter + 1) == arrNSAPIs.length)
								break;
						}
						if (bFound == true)
							break;
					}
					// The first flow in list order that uses the page wins. null is returned when
					// no flow uses it.
					if (bFound) 
					{
						return flowName;
					}
				} 
				else 
				{
					debugLog(className, "getFlowNameByPage", "", "", "file not found. Script Name = " + this.getAbsoluteScriptPath());
					scriptFlowData.setErrMsg("Error: Flow File not exist - " + flowName);
				}

			}
		} 
		catch (Exception e) 
		{
			System.err.println("Error: " + e.getMessage());
			Log.errorLog(className, "getFlowNameByPage", "", "", "Error in modifying flow file");
			e.printStackTrace(System.err);
			return flowName;
		}
		return null;
	}
	
	/**
	 * Below method is used to get vector of used flow files in runlogic
	 * @param scriptName
	 * @param absoluteScriptPath
	 * @return vector containing the list of all the used flow files
	 */
	public Vector<String> getFlowListUsed(String scriptName, String absoluteScriptPath) 
	{
		// Overwrites the script name and path in scriptFlowData before delegating.
		scriptFlowData.setScriptName(scriptName);
		scriptFlowData.setScriptAbsolPath(absoluteScriptPath);
		return getFlowListUsed();
	}
	
	/**
	 * Below method is used to get vector for list of all the used flow files
	 * in the runlogic
	 * @return vector containing the list of all the used flow files in runlogic
	 */
	public Vector<String> getFlowListUsed() 
	{
		String scriptType = "";
		
		Vector<String> vctFlowNames = new Vector<String>();
		
		String typeFileName 		= "";
		String absoluteProductPath	= "";
		try 
		{
			debugLog(className, "getFlowListUsed", "", "", "Method Start. Script Name = " + this.getAbsoluteScriptPath());
		
			if(scriptFlowData.getProjName() != null && !scriptFlowData.getProjName().equals(""))
				scriptType = getScriptType();
			else
				scriptType = getScriptType("", "", scriptFlowData.getScriptName());
			
			if (scriptType == null)
				return null;
		
			else if (scriptType.equals("LEGACY")) 
			{
				scriptFlowData.setErrMsg("Error: Script name is a LEGACY type script, which is not supported.");
				return null;
			}
		
			// The cache is checked only after type validation, so a null or LEGACY type is
			// rejected even when used flows are cached.
			if (scriptFlowData.getUsedFlowNames() != null) 
			{
				vctFlowNames = scriptFlowData.getUsedFlowNames();
				return vctFlowNames;
			}

			typeFileName = getFileExtensionOnBasisOfScriptType(scriptType);

			if(scriptFlowData.getProjName() != null && !scriptFlowData.getProjName().equals(""))
				absoluteProductPath = getAbsoluteScriptPath();
			else
				absoluteProductPath = scriptFlowData.getScriptName();
		
			String runlogicFlowFileName = null;
			File runlogicPtr = null;
		
			// The main runlogic file is parsed only while runlogicArr is empty. Once the array is
			// set, later calls read only the files under "runlogic/".
			if (runlogicArr == null || runlogicArr.length == 0) 
			{
				if (true) 
				{
					runlogicFlowFileName = absoluteProductPath + "/runlogic" + typeFileName;

					runlogicPtr = new File(runlogicFlowFileName);
					debugLog(className, "getFlowListUsed", "", "", "ScriptPath = " + absoluteProductPath + ",  file = runlogic" + typeFileName);
				} 
				if (scriptType.equals("C"))
				{
					// One vector collects flows from the main and sub runlogic files.
					setUsedFlowFromRunlogicForCtypeScript(runlogicPtr, vctFlowNames);
				} 
				else if (scriptType.equals("JAVA") || scriptType.equals("JS"))
				{ 
					setUsedFlowFromRunlogicForJavatypeScript(runlogicPtr, vctFlowNames);
				}
				else
				{
					debugLog(className, "getFlowListUsed", "", "", "unknown type script");
				}
			
				Vector<String> runlogicVect = getRunlogicList();

				if (runlogicVect != null)
					runlogicArr = runlogicVect.toArray(new String[runlogicVect.size()]);
			}

			if (runlogicArr != null) 
			{
				for (String element : runlogicArr)
				{
					// Each entry maps to <script path>/runlogic/<entry><extension>.
					runlogicFlowFileName = absoluteProductPath + "/runlogic/" + element + typeFileName;

					runlogicPtr = new File(runlogicFlowFileName);

					debugLog(className, "getFlowListUsed", "", "", "ScriptPath = " + absoluteProductPath + ",  file = runlogic" + typeFileName);

					if (scriptType.equals("C")) 
					{
						setUsedFlowFromRunlogicForCtypeScript(runlogicPtr, vctFlowNames);
					} 
					else if (scriptType.equals("JAVA") || scriptType.equals("JS")) 
					{
						setUsedFlowFromRunlogicForJavatypeScript(runlogicPtr, vctFlowNames);
					}
					else 
					{
						debugLog(className, "getFlowListUsed", "", "", "unknown type script");
					}
					
				}
			}
		} 
		catch (Exception e) 
		{
			scriptFlowData.setErrMsg("Error: " + e.getMessage());
			System.err.println("Error: " + e.getMessage());
			e.printStackTrace(System.err);
		}

		return vctFlowNames;
	}
	
	
	/**
	 * Below method is used to get and set list of all the
	 * used flow created using java type script
	 * @param runlogicFile
	 * @param vctFlow
	 */
	private void setUsedFlowFromRunlogicForJavatypeScript(File runlogicFile, Vector<String> vctFlow) 
	{
		debugLog(className, "setUsedFlowFromRunlogicForJavatypeScript", "", "", "Method Start. Script Name = " + runlogicFile.getAbsolutePath());
		
		String line = "";

		if (runlogicFile.exists()) 
		{
			BufferedReader bReader 	= null;
			try 
			{
				bReader = new BufferedReader(new FileReader(runlogicFile));
			} 
			catch (FileNotFoundException e)
			{
				scriptFlowData.setErrMsg("Error: " + e.getMessage());
				System.err.println("Error: " + e.getMessage());
				e.printStackTrace(System.err);
			}

			try 
			{
				// Only lines between the Start and End marker comments are parsed for flow names.
				boolean startString = false;
				int firstNew		= -1;
				
				while ((line = bReader.readLine()) != null) 
				{
					line = line.trim();

					if(line.equals("//Start - List of used flows in the runlogic")) 
					{
						startString = true;
					}
					
					if(startString && line.equals("//End - List of used flows in the runlogic"))
					{
						firstNew = 0;
						break;
					}
					if(startString == true)
					{
						// Text after the first "new" up to "(" is the flow name: "Login l = new
						// Login();" gives "Login". A line with "new" but no "(" throws here, and
						// the IOException handler does not catch that.
						firstNew = line.indexOf("new");
						
						if(firstNew != -1)
						{
							String flowName 		= line.substring(firstNew + 3).trim();
							String flow 			= flowName.substring(0, flowName.indexOf("("));

							debugLog(className, "getUsedFlowFromRunlogicForCtypeScript", "", "", "flow name found."+ flow+" Script Name = " + runlogicFile.getAbsolutePath());
							if(!vctFlow.contains(flow))
								vctFlow.add(flow);
					
						}
					}
				}
			}
			catch (IOException e) 
			{
				scriptFlowData.setErrMsg("Error: " + e.getMessage());
				System.err.println("Error: " + e.getMessage());
				e.printStackTrace(System.err);

			}
		} 
		else 
		{
			debugLog(className, "setUsedFlowFromRunlogicForJavatypeScript", "", "", "runlogic file not exists. Script Name = " + runlogicFile.getAbsolutePath());
			scriptFlowData.setErrMsg("Error: runlogic file not exists. Script Name = " + runlogicFile.getAbsolutePath());
		}
	}

}
