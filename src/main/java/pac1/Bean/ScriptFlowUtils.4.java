package pac1.Bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Vector;

import pacRunlogic.RunLogic;

public class ScriptFlowUtils implements Serializable, ScriptConstants {

	private static String className = "ScriptFlowUtils";// Gives the name of the
														// the class
	/**
	 * ScriptflowData attribute data member of the class
	 */
	public ScriptFlowData scriptFlowData = null;

	private String userName = "netstorm"; // Default user
	private StringBuffer errMsg;

	private String templateName = null;

	public static String HEADER_TEMPLATE = "/*-----------------------------------------------------------------------------\n"
			+ "    Name: %s\n"
			+ "    Created By: %s\n"
			+ "    Date of creation: %s\n"
			+ "    Flow details:\n"
			+ "    Build details: %s\n"
			+ "    Modification History:\n"
			+ "-----------------------------------------------------------------------------*/\n";

	/**
	 * This function is used for verifying whether runlogic file exists for the
	 * specified flow or not.
	 * 
	 * @param strFlowName
	 *            name of the flow for which runlogic file is to be verified.
	 * 
	 * @return true if runlogic file exists, false otherwise
	 */
	public boolean isRunLogicDataPresent(String strFlowName) {

		String strScriptName = scriptFlowData.getScriptName();
		String strProjName = scriptFlowData.getProjName();
		String strSubProjName = scriptFlowData.getSubProjName();

		try {

			debugLog(className, "isRunLogicDataPresent", "", "",
					"Method Start. Script Name = " + strScriptName);
			String strScrpitType = getScriptType();
			if (strScrpitType == null) {
				return false;
			}
			if (strScrpitType.equals("LEGACY")) {
				debugLog(className, "isRunLogicDataPresent","","", " Script type is LEGACY. " +"strScriptPath = " + strProjName + "/"
						+ strSubProjName + ",  strScriptName = " + strScriptName
						+ ",  file = runlogic.c");

				scriptFlowData.setErrMsg("Script name is a LEGACY type script, which is not supported.");
				return false;

			}

			String strScriptPath = null;

			if (!strProjName.equals(""))
				strScriptPath = getAbsoluteScriptPath();
			else {
				strScriptPath = strScriptName;
			}

			File file = new File(strScriptPath + "/.runlogic."
					+ strScrpitType.toLowerCase());
			File RunlogicFile = new File(strScriptPath + strFlowName);
			debugLog(className, "isRunLogicDataPresent","","", "strScriptPath = " + strProjName + "/"
					+ strSubProjName + ",  strScriptName = " + strScriptName
					+ ",  file = runlogic.c");
			if (file.exists() || RunlogicFile.exists()) {
				return true;
			} else {
				debugLog(className, "isRunLogicDataPresent","","", ".runlogic.c file not exists. Script Name = "
						+ strScriptName);

				scriptFlowData
						.setErrMsg(".runlogic.c file not exists. Script Name = "
								+ strScriptName);
				return false;
			}
		} catch (Exception e) {
			scriptFlowData.setErrMsg("Error: " + e.getMessage());
			System.err.println("Error: " + e.getMessage());
			e.printStackTrace(System.err);
			return true;
		}

	}// end of isRunLogicDataPresent method

	/**
	 * This function is used to verify whether RunLogic file(s) have been
	 * modified or not. Verification of modification can be done by comparing
	 * contents of runlogic<extension> with .mirror.runlogic<extension> file
	 * 
	 * @return for a single runlogic file, true if it has been modified;
	 *         otherwise false. With a runlogic list the result of each flow
	 *         is stored in the modified map and false is returned.
	 */
	public boolean isRunLogicModified() {

		if (scriptFlowData == null) {
			return false;
		}
		HashMap<String, Boolean> map = new HashMap<String, Boolean>();
		scriptFlowData.setrLModifiedMap(map);

		Vector<String> vctRunlogicList = Optional.ofNullable(
				getRunlogicList()).orElse(new Vector<String>());
		if (vctRunlogicList.isEmpty()) {
			return isRunLogicModified("runlogic", true);
		}

		for (String flowName : vctRunlogicList) {
			map.put(flowName, isRunLogicModified(flowName, false));
		}

		return false;
	}

	/**
	 * This function is used to verify whether RunLogic file(s) have been
	 * modified or not. Verification of modification can be done by comparing
	 * contents of runlogic<extension> with .mirror.runlogic<extension> file
	 * 
	 * @return true if the runlogic file has been modified after last save or
	 *         one of its companion files is missing, otherwise false
	 */
	public boolean isRunLogicModified(String fileName, boolean isOldRunLogic) {

		String strScriptName = scriptFlowData.getScriptName();
		String strProjName = scriptFlowData.getProjName();
		String strSubProjName = scriptFlowData.getSubProjName();
		boolean res = false;

		try {

			debugLog(className, "isRunLogicModified", "", "",
					"Method Start. Script Name = " + strScriptName);
			String strScrpitType = getScriptType();
			if (strScrpitType == null) {
				return false;
			}
			if (strScrpitType.equals("LEGACY")) {
				debugLog(className, "isRunLogicModified","","", " Script type is LEGACY. " +"strScriptPath = " + strProjName + "/"
						+ strSubProjName + ",  strScriptName = " + strScriptName
						+ ",  file = runlogic.c");

				scriptFlowData.setErrMsg("Script name is a LEGACY type script, which is not supported.");
				return false;

			}
			String fileExtension = getFileExtensionOnBasisOfScriptType(strScrpitType);

			/**
			 * Script path in which runlogic file exists
			 */

			String strScriptPath = null;
			if (!strProjName.equals(""))
				strScriptPath = getAbsoluteScriptPath();
			else {
				strScriptPath = strScriptName;
			}

			if (!isOldRunLogic) {
				strScriptPath = strScriptPath + "/runlogic/";
			}

			/**
			 * .mirror.runlogic<extension> file object
			 */
			File mirrorFile = new File(strScriptPath + "/.mirror." + fileName
					+ fileExtension);

			/**
			 * .runlogic.c file object
			 */
			File runLogicCFile = new File(strScriptPath +
					"/." + fileName
					+ ".c");

			/**
			 * runlogic<extension> file object
			 */
			File runlogicFile = new File(strScriptPath + "/" + fileName
					+ fileExtension);

			File mirrorFileDotCObj = new File(strScriptPath + "/.mirror."
					+ fileName);

			File oldObjFile = new File(strScriptPath + "/."
					+ fileName + ".obj");
			// For handling existing scripts with mirror file
			if (mirrorFile.exists()) {
				mirrorFile.renameTo(mirrorFileDotCObj);
			}

			debugLog(className, "isRunLogicModified", "", "", "strScriptPath = " + strScriptPath
					+ ",  file = runlogic" + fileExtension);
			if (runLogicCFile.exists()) {
				if (runlogicFile.exists()) {
					if (mirrorFileDotCObj.exists()) {
						if (oldObjFile.exists()) {
							debugLog(className, "isRunLogicModified", "", "", "runlogic"
									+ fileExtension + " and .mirror.runlogic"
									+ fileExtension
									+ " files found. Script Name = "
									+ strScriptName);
							debugLog(className, "isRunLogicModified","","", " Going to compare contents. "
									+ " Script Name = " + strScriptName);
							if (!(getContents(runlogicFile)
									.equals(getContents(mirrorFileDotCObj)))) {
								res = true;
							}
							return res;
						} else {
							debugLog(className, "isRunLogicModified", "", "", oldObjFile
									.getName()
									+ " file not exists. Script Name = "
									+ strScriptName);

							scriptFlowData.setErrMsg(oldObjFile.getName()
									+ " file not exists. Script Name = "
									+ strScriptName);
							return true;
						}
					} else {

						debugLog(className, "isRunLogicModified","","", ".mirror.runlogic"
								+ fileExtension + " file not exists. Script Name = "
								+ strScriptName);

						scriptFlowData.setErrMsg(".mirror.runlogic"
								+ fileExtension + " file not exists. Script Name = "
								+ strScriptName);
						return true;
					}
				} else {

					debugLog(className, "isRunLogicModified", "", "",
							"runlogic" + fileExtension
									+ " file not exists. Script Name = "
									+ strScriptName);

					scriptFlowData.setErrMsg("runlogic" + fileExtension
							+ " file not exists. Script Name = "
							+ strScriptName);
					return true;
				}
			} else {
				if (runlogicFile.exists()) {
					if (mirrorFileDotCObj.exists()) {
						if (oldObjFile.exists()) {
							debugLog(className, "isRunLogicModified", "", "", "runlogic"
									+ fileExtension + " and .mirror.runlogic"
									+ fileExtension
									+ " files found. Script Name = "
									+ strScriptName);
							debugLog(className, "isRunLogicModified","","", " Going to compare contents. "
									+ " Script Name = " + strScriptName);
							if (!(getContents(runlogicFile)
									.equals(getContents(mirrorFileDotCObj)))) {
								res = true;
							}
							return res;
						} else {
							debugLog(className, "isRunLogicModified", "", "", oldObjFile
									.getName()
									+ " file not exists. Script Name = "
									+ strScriptName);

							scriptFlowData.setErrMsg(oldObjFile.getName()
									+ " file not exists. Script Name = "
									+ strScriptName);
							return true;
						}
					} else {

						debugLog(className, "isRunLogicModified","","", ".mirror.runlogic"
								+ fileExtension + " file not exists. Script Name = "
								+ strScriptName);

						scriptFlowData.setErrMsg(".mirror.runlogic" + fileExtension
								+ " file not exists. Script Name = "
								+ strScriptName);
						return true;
					}
				} else {

					debugLog(className, "isRunLogicModified","","", "runlogic" + fileExtension
							+ " file not exists. Script Name = "
							+ strScriptName);

					scriptFlowData.setErrMsg("runlogic" + fileExtension
							+ " file not exists. Script Name = "
							+ strScriptName);
					return false;
				}

			}

		} catch (Exception e) {
			scriptFlowData.setErrMsg("Error: " + e.getMessage());
			System.err.println("Error: " + e.getMessage());
			e.printStackTrace(System.err);
			return false;
		}

	}

	// Fetch the content of file and return the same
	public static String getContents(File aFile) {
		StringBuilder contents = new StringBuilder();

		try {
			// use buffering, reading one line at a time
			// FileReader always assumes default encoding is OK!
			BufferedReader input = new BufferedReader(new FileReader(aFile));
			try {
				String line = null; // not declared within while loop
				/*
				 * readLine is a bit quirky : it returns the content of a line
				 * MINUS the newline. it returns null only for the END of the
				 * stream. it returns an empty String if two newlines appear in
				 * a row.
				 */
				while ((line = input.readLine()) != null) {
					contents.append(line);
					contents.append(System.getProperty("line.separator"));
				}
			} finally {
				input.close();
			}
		} catch (IOException ex) {
			ex.printStackTrace();

		}

		return contents.toString();
	}

	/**
	 * This function creates a flow in the specified script.
	 * 
	 * @param flowName
	 *            : Name of the flow to be added
	 * @param scriptPath
	 *            : Path on which script is located
	 * @param strTrSelected
	 *            : Build details written in the file header
	 * @return true if flow created without any error, otherwise false
	 */
	public boolean createFlow(String flowName, String scriptPath,
			String strTrSelected) {

		debugLog(className, "createFlow", "", "", "Method called.");

		String strScriptType = getScriptType();
		if (strScriptType == null) {
			return false;
		}

		if (strScriptType.equals("LEGACY")) {
			debugLog(className, "isRunLogicModified","","", " Script type is LEGACY. " + "strScriptPath = " + scriptPath);
			scriptFlowData.setErrMsg("Script name is a LEGACY type script, which is not supported.");
			return false;
		}
		String scriptExt = getFileExtensionOnBasisOfScriptType(strScriptType);
		PrintStream fileStream = createPrintStream(getAbsoluteScriptPath()
				+ flowName + scriptExt);

		if (strScriptType.equals("C")) {
			fileStream.print(getHeaders(flowName, false, userName, strTrSelected));
			fileStream.println("\nvoid " + flowName + "()\n{");
			if (templateName != null && !templateName.equals("")) {
				writeTemplateDataInFlowPs(fileStream, scriptExt);
			}
			fileStream.print("\n}");
		} else if (strScriptType.equals("JAVA")) {
			if(getRunlogicList() == null){
				fileStream.print(getHeadersForJavaType(flowName, scriptPath
						.substring(scriptPath.lastIndexOf("/") + 1), false,
						userName, strTrSelected, "", true));
			}else{
				fileStream.print(getHeadersForJavaType(flowName, scriptPath
						.substring(scriptPath.lastIndexOf("/") + 1), false,
						userName, strTrSelected, ""));
			}
			fileStream.print("\npublic class " + flowName + " implements NsFlow"	+ "\n{" + "\n" + appendIndent() + "public int execute(NSApi nsApi) throws Exception" + "\n"
					+ appendIndent()+"{"
					+ "\n" + appendIndent(4) + "int status = 0;"+"\n");
			if (templateName != null && !templateName.equals("")) {
				writeTemplateDataInFlowPs(fileStream, scriptExt);
			}
			fileStream.print("\n" + appendIndent(4) + "return status;"
					+ "\n" + appendIndent() + "}"
					+ "\n}");
		} else if (strScriptType.equals("JS")) {
			fileStream.print(String.format(HEADER_TEMPLATE, flowName, userName,
					getDateTime(), strTrSelected));
			debugLog(className, "CreateFlow", "", "", "Creating the file");
			fileStream.print(getImportHeaders("js", flowName));
			fileStream.print("export class " + flowName + " extends NsFlow {"
					+ "\n" + "  async execute(nsApi) {" + "\n"
					+ appendIndent(2) + "let status = 0;" + "\n" + "\n");
			if (templateName != null && !templateName.equals("")) {
				writeTemplateDataInFlowPs(fileStream, ".js");
			}
			fileStream.println("\n" + appendIndent(4) + "return status;"
					+ "\n" + appendIndent() + "}"
					+ "\n}");
		} else {
			debugLog(className, "createFlow", "", "", "Unknown type of script.");
		}
		return true;
	}

	private void writeTemplateDataInFlowPs(PrintStream printStream,
			String scriptExt) {
		try {
			Path templateDir = Paths.get(Config.getWorkPath(), "webapps", "help",
					"script", "templates").toAbsolutePath().normalize();
			Path filePath = templateDir.resolve(templateName + scriptExt)
					.normalize();
			if (!filePath.startsWith(templateDir)) {
				debugLog(className, "createFlow", "",
						"",
						"Template file is not inside template directory : "
								+ templateName);
				return;
			}
			debugLog(className, "createFlow", "",
					"",
					"template file path : " + filePath.toString());
			List<String> lines = Files.readAllLines(filePath);
			for (String line : lines) {
				printStream.println(line);
			}
		} catch (Exception e) {
			debugLog(className, "createFlow", "",
					"",
					"Error in create flow with template " + e
							.getMessage());
		}
		
	}

	/**
	 * This function returns the print stream for file name passed in the
	 * argument.
	 * 
	 * @param strFileName
	 *            : Name of the file for which print stream is required
	 * @return print stream of file.
	 */
	public PrintStream createPrintStream(String strFileName) {

		PrintStream fileStream = null;
		FileOutputStream file = null;
		File objFile = null;

		objFile = new File(strFileName);
		try {
			objFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();

			return null;
		}
		try
		{
			file = new FileOutputStream(objFile);
		}
		catch(FileNotFoundException e)
		{
			e.printStackTrace();
			return null;
		}	
		
		fileStream = new PrintStream(file);

		return fileStream;
	}

	/**
	 * This function creates a script of specified type
	 * 
	 * @param strProjName
	 *            : Name of the project
	 * @param strSubProjName
	 *            : Name of the subproject
	 * @param strScriptName
	 *            : Name of the Script to be created
	 * @param strFlowName
	 *            : Flow name
	 * @param strScriptType
	 *            : Script type
	 * @return true if create script sucusessfully, otherwise false
	 */
	public boolean createScript(String strProjName, String strSubProjName,
			String strScriptName, String strFlowName, String strScriptType) {

		String prjNamePath = "";
		prjNamePath = getAbsoluteScriptPath();

		try {
			debugLog(className, "CreateScript", "", "", "Creating the file");

			File theScriptDir = new File(prjNamePath);
			PrintStream fileStream;
			if (!isInsideDir(prjNamePath, strFlowName)) {
				debugLog(className, "CreateScript", "", "",
						"Invalid flow name = " + strFlowName);
				System.err.println("Error: Invalid flow name");
				errMsg.append("Error: Invalid flow name");
				return false;
			}
			if (theScriptDir.exists()) {
				debugLog(className, "CreateScript", "", "",
						"Script already exists");
				System.err.println("Error: Script already exists");
				errMsg.append("Error: Script already exists");
				return false;
			}
			boolean result = theScriptDir.mkdirs();
			if (!result) {
				debugLog(className, "CreateScript", "", "",
						"Could not create all directories");
				if (!theScriptDir.exists()) {
					debugLog(className, "CreateScript", "", "",
							"Script directory does not exists");
					Log.errorLog(className, "CreateScript", "", "",
							"Error in the creating script directory");

					System.err.println("Error: Error in the creating Script.");
					errMsg.append("Error: Error in the creating Script");
					return false;
				}
			}
			String strTrSelected = ScriptUtilsBean.getBuildVersion(userName);
			ScriptFlowUtils flowUtils = new ScriptFlowUtils();
			ScriptFlowData sflowData = new ScriptFlowData();

			fileStream = flowUtils.createPrintStream(prjNamePath + "/" + strFlowName + "."+ strScriptType.toLowerCase());
			PrintStream script_file_stream = flowUtils.createPrintStream(prjNamePath + "/.script.type");
			PrintStream init_script_file_stream = flowUtils.createPrintStream(prjNamePath + "/init_script." + strScriptType.toLowerCase());
			PrintStream exit_script_file_stream = flowUtils.createPrintStream(prjNamePath + "/exit_script." + strScriptType.toLowerCase());
			PrintStream registration_file_stream = flowUtils.createPrintStream(prjNamePath + "/registrations.spec");
			debugLog(className, "CreateScript", "", "","Creating registrations.spec file");
			// Write an empty registrations file
			registration_file_stream.print("\n\n");

			if (strScriptType.equalsIgnoreCase("c")) {
				fileStream.print(getHeaders(strFlowName, false, userName,strTrSelected));
				debugLog(className, "CreateScript", "", "",	"Creating the file");
				fileStream.println("\nvoid " + strFlowName + "()\n{\n");
				// if a template name is set then write
				// template file data in flow file
				if (templateName != null && !templateName.equals("")) {
					writeTemplateDataInFlowPs(fileStream, ".c");
				}
				fileStream.println("\n}");

				debugLog(className, "CreateScript", "", "",	"Creating .script.type file");
				script_file_stream.println("SCRIPT_TYPE=C" + "\nSCRIPT_VERSION=1.0"+ "\nRUNLOGIC=runlogic");

				debugLog(className, "CreateScript", "", "",	"Creating init_script file");
				init_script_file_stream.print(getDataForFile("init_script",	false, userName, strTrSelected));

				debugLog(className, "CreateScript", "", "",	"Creating exit_script file");
				exit_script_file_stream.print(getDataForFile("exit_script",	false, userName, strTrSelected));

				sflowData.setScriptType("C");

			} else if (strScriptType.equalsIgnoreCase("java")) {
				fileStream.print(getHeadersForJavaType(strFlowName, strScriptName, false, userName, strTrSelected, ""));
				debugLog(className, "CreateScript", "", "", "Creating the file");
				fileStream.println("public class " + strFlowName + " implements NsFlow"
						+ "\n{" + "\n" + appendIndent() + "public int execute(NSApi nsApi) throws Exception" + "\n"
						+ appendIndent()+"{"
						+ "\n" + appendIndent(4) + "int status = 0;");
				// if a template name is set then write
				// template file data in flow file
				if (templateName != null && !templateName.equals("")) {
					writeTemplateDataInFlowPs(fileStream, ".java");
				}
				fileStream.println("\n" + appendIndent(4) + "return status;"
						+ "\n" + appendIndent() + "}"
						+ "\n}");

				debugLog(className, "CreateScript", "", "",
						"Creating .script.type file");
				script_file_stream.println("SCRIPT_TYPE=JAVA"
						+ "\nSCRIPT_VERSION=1.0" + "\nRUNLOGIC=runlogic");

				debugLog(className, "CreateScript", "", "",
						"Creating init_script file");
				init_script_file_stream
						.print(getDataForJavaTypeFile("init_script",
								strScriptName, false, userName, strTrSelected));

				debugLog(className, "CreateScript", "", "",
						"Creating exit_script file");
				exit_script_file_stream
						.print(getDataForJavaTypeFile("exit_script",
								strScriptName, false, userName, strTrSelected));

				sflowData.setScriptType("JAVA");

			} else {
				fileStream.print(String.format(HEADER_TEMPLATE, strFlowName, userName,
						getDateTime(), strTrSelected));
				debugLog(className, "CreateScript", "", "","Creating the file");
				fileStream.print(getImportHeaders("js", strFlowName));
				fileStream.print("export class " + strFlowName
						+ " extends NsFlow {" + "\n" + "  async execute(nsApi) {" + "\n"
						+ appendIndent(3) + "let status = 0;" + "\n");
				// if a template name is set then write template file data in flow file
				if (templateName != null && !templateName.equals("")) {
					writeTemplateDataInFlowPs(fileStream, ".js");
				}
				fileStream.println("\n" + appendIndent(4) + "return status;"
						+ "\n" + appendIndent() + "}"
						+ "\n}");

				debugLog(className, "CreateScript", "", "",
						"Creating .script.type file");
				script_file_stream.println("SCRIPT_TYPE=JS" + "\nSCRIPT_VERSION=1.0"
						+ "\nRUNLOGIC=runlogic");

				debugLog(className, "CreateScript", "", "",
						"Creating init_script file");
				init_script_file_stream
						.print(getDataForFileWithType("js", "init_script",
								false, userName, strTrSelected));

				debugLog(className, "CreateScript", "", "",
						"Creating exit_script file");
				exit_script_file_stream
						.print(getDataForFileWithType("js", "exit_script",
								false, userName, strTrSelected));

				flowUtils.createPrintStream(prjNamePath + "/package.json").print(String.format(JSON_DATA_FOR_JS, strScriptName));
				sflowData.setScriptType("JS");
			}

			sflowData.setProjName(strProjName);
			sflowData.setSubProjName(strSubProjName);
			sflowData.setScriptName(strScriptName);

			Vector<String> allFlowNames = new Vector<String>();
			allFlowNames.add(strFlowName);

			sflowData.setAllFlowNames(allFlowNames);
			sflowData.setScriptAbsolPath(prjNamePath);
			debugLog(className, "CreateScript", "", "", "Creating Runlogic files");
			RunLogic runLogic = new RunLogic("runlogic");
			runLogic.createDefaultRunLogicFile(sflowData);

			// Create dump directory along with header directory
			File dumpFile = new File(prjNamePath + "/dump/" + strFlowName
					+ "/headers");
			result = dumpFile.mkdirs();
			if (!result) {
				debugLog(className, "CreateScript", "", "",
						"Could not create dump directories");
				if (!dumpFile.exists()) {
					debugLog(className, "CreateScript", "", "",
							"Script/Dump directory does not exists");

					errMsg.append("Error: Script/Dump directory does not exists");
					Log.errorLog(className, "CreateScript", "", "",
							"Error in the creating Script/Dump directory");
					return false;
				}
			}

			debugLog(className, "CreateScript", "", "", "Creating url_info.list.");
			ScriptUrlBean.writeToFile(prjNamePath + "/dump/" + strFlowName + "/url_info.list",	new Vector<String>());

			return true;
		} catch (Exception e) {
			scriptFlowData.setErrMsg("Error: " + e.getMessage());
			errMsg.append("Error: Error in the creating Script");
			e.printStackTrace();
			Log.stackTraceLog(className, "CreateScript", "", "",
					"Exception in the creating the script files:", e);
			return false;
		}
	}

	/**
	 * This function prints each element of the vector to standard output
	 * 
	 * @param scrlDataStr
	 *            vector whose elements are printed
	 */
	public void IterateVector(Vector scrlDataStr) {
		Iterator it = scrlDataStr.iterator();

		while (it.hasNext()) {
			System.out.println(it.next());
		}

	}

	private static boolean isInsideDir(String baseDir, String name) {
		Path base = Paths.get(baseDir).toAbsolutePath().normalize();
		Path target = base.resolve(name).normalize();
		return target.startsWith(base) && !target.equals(base);
	}

}// end of ScriptFlowUtils
