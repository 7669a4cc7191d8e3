/*
 * Builds a display tree of run-logic DTOs for one script from files under the NS_WDIR logs
 * directory. getRunlogicTreeJson drives the steps in a fixed order. First the tree path file fills
 * the two-way id/flow-path maps, and scriptPath may be rewritten on the way. Next, page lists are
 * loaded for each flow the script uses. Then the serialized node tree is read through a stream
 * limited to a few package prefixes, and expected page views are computed per numeric id. Last,
 * assignId walks the nodes depth first, numbering each DTO from the shared nodeID counter, which
 * must match the ids behind pageBasedPVs.
 */
package pac1.Bean;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

public class RLTreeStructure {

	private static String className = "RLTreeStructure";
	/**
	 * Incremented before each DTO is numbered, so the first id is 1 and ids follow depth-first
	 * order. Example: a top block whose first child is a flow with two pages numbers the flow 1,
	 * the pages 2 and 3, and the next sibling 4.
	 */
	private int nodeID = 0;
	private String scriptPath = "";
	private boolean isFromTR = false;
	/**
	 * Kept as text and parsed as a double in calculateSessionRateFromScenario; a parse failure
	 * yields a rate of 0.0.
	 */
	private String users = "0";
	/**
	 * Only the exact value FIX_SESSION_RATE uses users directly as the rate; any other value
	 * derives the rate from users and sessionPacingTime.
	 */
	private String scenarioType = "FIX_SESSION_RATE";
	private int sessionPacingTime = 120;
	/**
	 * Maps a trimmed flow name to its page list. The value may be null, because
	 * getUsedFlowAndFindPageName stores null lists as well.
	 */
	private HashMap<String, Vector> pageNameBasedOnFlow = new HashMap<String, Vector>();
	/**
	 * This map and the next one hold the same pairs in both directions, read from the tree path
	 * file. A repeated id or path lets the later line win.
	 */
	private HashMap<Integer, String> mapIdFlowPathHashMap = new HashMap<Integer, String>();
	private HashMap<String, Integer> mapFlowPathIdHashMap = new HashMap<String, Integer>();
	/**
	 * Stays null until getRunlogicTreeJson computes it, so assignId and createDtoAndAddToFlow need
	 * that step to run first.
	 */
	private LinkedHashMap<Integer, Double> pageBasedPVs;
	private String workspaceProfilePath = "";
	/**
	 * Null selects the default files .tree.path and .runlogic.obj. Otherwise the files are
	 * .<name>.tree.path and .<name>.obj under a runlogic subfolder.
	 */
	private String runlogicName = null;

	public RLTreeStructure(String workspaceProfilePath, String scriptPath, boolean isFromTR, String users, String scenarioType, int sessionPacingTime, String runlogicName) {
		Log.debugLogAlways(className, "RLTreeStructure", "", "", " Constructor Called. scriptPath - " + scriptPath + ", users - " + users + ", scenarioType - " + scenarioType + ", sessionPacingTime - " + sessionPacingTime);
		this.workspaceProfilePath = workspaceProfilePath;
		this.scriptPath = scriptPath;
		this.isFromTR = isFromTR;
		this.users = users;
		this.scenarioType = scenarioType;
		this.sessionPacingTime = sessionPacingTime;
		this.runlogicName = runlogicName;
	}

	/**
	 * resolveClass first strips array brackets and the L...; wrapper, then rejects any class
	 * outside pac1., javax.swing.tree., java.util. and java.lang. Example: "[Ljava.lang.String;"
	 * reduces to java.lang.String and passes. "[I" reduces to "I", whose length of 1 lets
	 * primitive arrays through.
	 */
	private static ObjectInputStream openRunlogicObjStream(File file) throws IOException {
		return new ObjectInputStream(new FileInputStream(file)) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				String name = desc.getName();
				while (name.startsWith("[")) {
					name = name.substring(1);
				}
				if (name.startsWith("L") && name.endsWith(";")) {
					name = name.substring(1, name.length() - 1);
				}
				if (name.length() > 1 && !name.startsWith("pac1.") && !name.startsWith("javax.swing.tree.")
						&& !name.startsWith("java.util.") && !name.startsWith("java.lang.")) {
					throw new IOException("Unexpected class in runlogic object file - " + desc.getName());
				}
				return super.resolveClass(desc);
			}
		};
	}

	/**
	 * Canonical paths resolve ".." and symbolic links before the comparison. Appending the
	 * separator stops a sibling such as /x/logs2 from matching base /x/logs.
	 */
	private static boolean isInsideDir(File baseDir, File file) throws IOException {
		String base = baseDir.getCanonicalPath();
		String target = file.getCanonicalPath();
		return target.equals(base) || target.startsWith(base + File.separator);
	}

	/**
	 * Maps a block type to an image file name. CONDITION and IF share an image, and an unknown
	 * type is returned unchanged. A null type throws here, because nothing catches it.
	 */
	private String getBlockTypeIcon(String blockType) {
		Log.debugLogAlways(className, "getBlockTypeIcon", "", "", "BlockType - " + blockType);
		if (blockType.equals("NS_CTRLBLOCK_SEQUENCE")) {
			return "runlogic-seq.png";
		} else if (blockType.equals("NS_CTRLBLOCK_COUNT")) {
			return "runlogic-count.png";
		} else if (blockType.equals("NS_CTRLBLOCK_WEIGHT")) {
			return "runlogic-weight.png";
		} else if (blockType.equals("NS_CTRLBLOCK_PERCENT")) {
			return	"runlogic-percentage.png";
		} else if (blockType.equals("NS_CTRLBLOCK_DOWHILE")) {
			return	"runlogic-do-while.png";
		} else if (blockType.equals("NS_CTRLBLOCK_WHILE")) {
			return	"runlogic-while.png";
		} else if (blockType.equals("NS_CTRLBLOCK_SWITCH")) {
			return	"runlogic-switch.png";
		} else if (blockType.equals("NS_CTRLBLOCK_CONDITION")) {
			return	"runlogic-condition.png";
		} else if (blockType.equals("NS_CTRLBLOCK_ABANDON")) {
			return	"runlogic-abondon.png";
		} else if (blockType.equals("NS_CTRLBLOCK_IF")) {
			return	"runlogic-condition.png";
		}else {
			return blockType;
		}
	}
	
	/**
	 * Returns CSS icon classes rather than file names. assignId uses these for block nodes.
	 */
	private String getBlockTypeIconV2(String blockType) {
		Log.debugLogAlways(className, "getBlockTypeIcon", "", "", "BlockType - " + blockType);
		if (blockType.equals("NS_CTRLBLOCK_SEQUENCE")) {
			return "icons8 icons8-menu";
		} else if (blockType.equals("NS_CTRLBLOCK_COUNT")) {
			return "las-list-ol-solid";
		} else if (blockType.equals("NS_CTRLBLOCK_WEIGHT")) {
			return "las-balance-scale-solid";
		} else if (blockType.equals("NS_CTRLBLOCK_PERCENT")) {
			return	"las-percent-solid";
		} else if (blockType.equals("NS_CTRLBLOCK_DOWHILE")) {
			return	"cav consul";
		} else if (blockType.equals("NS_CTRLBLOCK_WHILE")) {
			return	"las-redo-alt-solid";
		} else if (blockType.equals("NS_CTRLBLOCK_SWITCH")) {
			return	"cav graph-tree";
		} else if (blockType.equals("NS_CTRLBLOCK_CONDITION")) {
			return	"icons8 icons8-tree-structure";
		} else if (blockType.equals("NS_CTRLBLOCK_ABANDON")) {
			return	"icons8 icons8-filled-circle";
		} else if (blockType.equals("NS_CTRLBLOCK_IF")) {
			return	"If";
		}else {
			return blockType;
		}
	}	
	
	
	/**
	 * Fills parentRLBlockNodeDTO with one child DTO per tree child and recurses into children that
	 * have children of their own. An exception, such as a missing id in pageBasedPVs, is logged
	 * and ends only this parent's remaining children; the caller's loop continues with its
	 * siblings.
	 */
	private void assignId(RLTreeNodeBase parentNode, RunlogicBlockNodeDTO parentRLBlockNodeDTO, boolean isAddPageNames) {
		Log.debugLogAlways(className, "assignId", "", "", "Method called.");
		try {
			int childCount = parentNode.getChildCount();
			// Block styling depends on having children, so the root DTO passed in by
			// getRunlogicTreeJson is styled as a block too.
			if (childCount > 0) {
				parentRLBlockNodeDTO.setExpandedIcon("fa-folder-open");
				parentRLBlockNodeDTO.setCollapsedIcon("fa-folder");
				parentRLBlockNodeDTO.setBlockImage(getBlockTypeIconV2(parentNode.getBlockType()));				
				parentRLBlockNodeDTO.setExpanded(true);
				parentRLBlockNodeDTO.setNodeType("block");
				parentRLBlockNodeDTO.getStyleClass().add("runlogic-tree-block-node");
				parentRLBlockNodeDTO.getStyleClassOrig().add("runlogic-tree-block-node");
				parentRLBlockNodeDTO.setThresholdClass("runlogic-tree-block-node-threshold");
			}
			
			for (int i = 0; i < childCount; i++) {
				nodeID++;
				RunlogicBlockNodeDTO childRLBlockNodeDTO = new RunlogicBlockNodeDTO();
				RLTreeNodeBase childNode = (RLTreeNodeBase) parentNode.getChildAt(i);
				childRLBlockNodeDTO.setData(childNode.getUserObject().toString());
				childRLBlockNodeDTO.setLabel(childNode.getUserObject().toString());
				childRLBlockNodeDTO.setNodeId(nodeID);
				// Reads the PVs by the id just assigned, so pageBasedPVs must have been built with
				// the same numbering.
				childRLBlockNodeDTO.setExpectedPvs(pageBasedPVs.get(nodeID).doubleValue());
				parentRLBlockNodeDTO.getChildren().add(childRLBlockNodeDTO);
				// Leaf versus block is decided by child count, not block type, so a block with no
				// children is styled as a flow.
				if (childNode.getChildCount() > 0) {
					assignId(childNode, childRLBlockNodeDTO, isAddPageNames);
				} else {
					childRLBlockNodeDTO.getStyleClass().add("runlogic-tree-flow-node");
                                        childRLBlockNodeDTO.getStyleClassOrig().add("runlogic-tree-flow-node");
				    childRLBlockNodeDTO.setThresholdClass("runlogic-tree-flow-node-threshold");
					childRLBlockNodeDTO.setBlockImage("runlogic-flownode.png");
					childRLBlockNodeDTO.setNodeType("flow");
					// childNode.getName() is the flow name used as the page-list key.
					if (isAddPageNames) {
						addPageNameToFlowFromList(childRLBlockNodeDTO, childNode.getName());
					}
				}
			}
		} catch (Exception ex) {
			Log.stackTraceLog(className, "assignId", "", "", "Execption - ", ex);
		}
	}

	/**
	 * Looks the flow up in pageNameBasedOnFlow first. On a miss it loads the pages with one of two
	 * ScriptFlowUtils setups, chosen by isFromTR, and caches the result so later flows with the
	 * same name skip the load.
	 */
	private void addPageNameToFlowFromList(RunlogicBlockNodeDTO RLBlockDTO, String flowName) {
		Log.debugLogAlways(className, "addPageNameToFlowFromList", "", "", "Method called. flowName - " + flowName);

		try {
			Vector vector;

			if (pageNameBasedOnFlow.containsKey(flowName)) {
				vector = pageNameBasedOnFlow.get(flowName);
				createDtoAndAddToFlow(RLBlockDTO, vector);
			} else {
				StringBuffer errMsg = new StringBuffer();
				if (isFromTR) {
					ScriptFlowUtils scriptFlowUtils = new ScriptFlowUtils(scriptPath, true, errMsg);
					vector = scriptFlowUtils.getPageListFromFlow(flowName);
				} else {
					ScriptFlowUtils scriptFlowUtils = new ScriptFlowUtils(workspaceProfilePath, "default", "default", "ATG_26_ReleaseBaseline_SDD", flowName, "", "", errMsg, false);
					vector = scriptFlowUtils.getPageListFromFlow("ATG_26_ReleaseBaseline_SDD", "default/default/", flowName, false);
				}
				pageNameBasedOnFlow.put(flowName, vector);
				createDtoAndAddToFlow(RLBlockDTO, vector);
			}
		} catch (Exception ex) {
			Log.stackTraceLog(className, "addPageNameToFlowFromList", "", "", "Execption - ", ex);
		}
	}

	/**
	 * Collapses the flow DTO and adds one page child per vector element, each taking the next
	 * nodeID. A null vector throws at size(), which is logged, and no pages are added.
	 */
	private void createDtoAndAddToFlow(RunlogicBlockNodeDTO parentRLBlockDTO, Vector vector) {
		Log.debugLogAlways(className, "createDtoAndAddToFlow", "", "", "Method called.");

		try {
			parentRLBlockDTO.setExpanded(false);
			List<RunlogicBlockNodeDTO> list = new ArrayList<RunlogicBlockNodeDTO>();
			for (int i = 0; i < vector.size(); i++) {
				nodeID++;
				RunlogicBlockNodeDTO childRLBlockNodeDTO = new RunlogicBlockNodeDTO();
				childRLBlockNodeDTO.setData(vector.get(i).toString());
				childRLBlockNodeDTO.setLabel(vector.get(i).toString());
				childRLBlockNodeDTO.setNodeId(nodeID);
				childRLBlockNodeDTO.setNodeType("page");
				childRLBlockNodeDTO.setBlockImage("runlogic-pagenode.png");
				childRLBlockNodeDTO.getStyleClass().add("runlogic-tree-page-node");
                                childRLBlockNodeDTO.getStyleClassOrig().add("runlogic-tree-page-node");
			    childRLBlockNodeDTO.setThresholdClass("runlogic-tree-page-node-threshold");
				childRLBlockNodeDTO.setExpectedPvs(pageBasedPVs.get(nodeID).doubleValue());
				parentRLBlockDTO.getChildren().add(childRLBlockNodeDTO);
			}
		} catch (Exception ex) {
			Log.stackTraceLog(className, "createDtoAndAddToFlow", "", "", "Execption - ", ex);
		}
	}

	/**
	 * Every branch inside the try returns, so the final return is reached only when equals throws,
	 * that is for a null blockType.
	 */
	private String getBlockTypeIcon1(String blockType) {
		Log.debugLogAlways(className, "getBlockTypeIcon1", "", "", "Method called. blockType - " + blockType);

		try {
			if (blockType.equals("NS_CTRLBLOCK_SEQUENCE")) {
				return "icon runlogic-seq-block";
			} else if (blockType.equals("NS_CTRLBLOCK_COUNT")) {
				return "icon runlogic-block-count";
			} else if (blockType.equals("NS_CTRLBLOCK_WEIGHT")) {
				return "icon runlogic-weight";
			} else if (blockType.equals("NS_CTRLBLOCK_PERCENT")) {
				return	"icon runlogic-percentage";
			} else if (blockType.equals("NS_CTRLBLOCK_DOWHILE")) {
				return	"icon runlogic-do-while";
			} else if (blockType.equals("NS_CTRLBLOCK_WHILE")) {
				return	"icon runlogic-while";
			} else if (blockType.equals("NS_CTRLBLOCK_SWITCH")) {
				return	"icon runlogic-switch";
			} else if (blockType.equals("NS_CTRLBLOCK_CONDITION")) {
				return	"icon runlogic-condition";
			} else if (blockType.equals("NS_CTRLBLOCK_IF")) {
				return	"icon runlogic-condition";
			} else if (blockType.equals("NS_CTRLBLOCK_ABANDON")) {
				return	"icon runlogic-abondon";
			} else {
				return blockType;
			}
		} catch (Exception ex) {
			Log.stackTraceLog(className, "getBlockTypeIcon1", "", "", "Execption - ", ex);
		}
	return "icon runlogic-seq-block";
	}

	/**
	 * Recurses into every descendant, depth first; each visit only reads the children list.
	 */
	private void iterateDTO(RunlogicBlockNodeDTO parentDTO) {
		try {
			if (parentDTO.getChildren().size() > 0) {
				for (int i = 0; i < parentDTO.getChildren().size(); i++) {
					RunlogicBlockNodeDTO childRLBlockDTO = parentDTO.getChildren().get(i);
					iterateDTO(childRLBlockDTO);
				}
			}
		} catch (Exception ex) {
			Log.stackTraceLog(className, "iterateDTO", "", "", "Execption - ", ex);
		}
	}

	/**
	 * Finds the project/subproject path of a script from the test run's scripts.list. Example:
	 * path "TR5/scripts/s1" with name "s1" reads logs/TR5/scripts/scripts.list; the line "p/sp/s1"
	 * matches and the result is "TR5/scripts/p/sp/s1/". testRun is only logged.
	 */
	private String getProjNSubProject(String strScriptPath, String testRun, String scriptName){
		Log.debugLogAlways(className, "getProjNSubProject", "", "", "Method called. strScriptPath - " + strScriptPath + ", testRun - " + testRun + ", scriptName - " + scriptName);
		String strSubProjPath = "";
		String retTemp = "";
		try {
			String strScriptAns = strScriptPath;
			String strScriptName = scriptName;
			// If "/"+scriptName is absent, lastIndexOf gives -1 and substring throws; the catch
			// then returns "".
			String projNameAndTestRun = strScriptAns.substring(0, strScriptAns.lastIndexOf("/"+strScriptName));
			String scriptFile = System.getProperty("NS_WDIR") + "/logs/" + projNameAndTestRun + "/" + "scripts.list";
			BufferedReader reader = null;
			File fileTxt = new File(scriptFile);
			String line = "";
			if (fileTxt.exists()) {
			} else {
				Log.debugLogAlways(className, "getProjNSubProject", "", "", "The required file is not available - " + scriptFile);
				// A missing list file leaves the path unchanged.
				return strScriptPath;
			}
			reader = new BufferedReader(new FileReader(fileTxt));
			try {
				while ((line = reader.readLine()) != null) {
					System.out.println("line  - " + line);
					// The third '/' segment is compared with the script name. A line with fewer
					// than three segments throws, and the method then returns "", because retTemp
					// is built only after this loop.
					if(line.split("/")[2].equals(strScriptName)) {
						strSubProjPath = line + "/";
						break;
					} else {
						continue;
					}
				}
			} finally {
				reader.close();
			}
			// Copies segments up to the first "scripts" segment, each followed by '/', then
			// appends "scripts/" and the matched line. With no match the suffix is empty, giving
			// "TR5/scripts/". With no "scripts" segment, all segments are copied and no subproject
			// path is added.
			String[] tempRet = strScriptPath.split("/");
			for(int iLoop = 0; iLoop < tempRet.length; iLoop++) {
				if(tempRet[iLoop].trim().equals("scripts")){
					if(retTemp.endsWith("/")) {
						retTemp = retTemp + "scripts/" + strSubProjPath;
					} else {
						retTemp = retTemp + "/scripts/" + strSubProjPath;
					}
					break;
				} else {
					retTemp = retTemp + tempRet[iLoop] + "/";
				}
			}

			Log.debugLogAlways(className, "getProjNSubProject", "", "", "Returning script path - " + retTemp);
			return retTemp;
		} catch(Exception ex){
			Log.stackTraceLog(className, "getProjNSubProject", "", "", "Execption - ", ex);
		}
		return retTemp;
	}
	
	/**
	 * Loads the tree path file into both id/flow-path maps. When the test run folder has no
	 * scripts directory, it first inserts the partition name after the first segment. Example:
	 * "TR12/scripts/s1" becomes "TR12/<partition>/scripts/s1/".
	 */
	private void parseTreePathAndCreateHashMap() {
		Log.debugLogAlways(className, "parseTreePathAndCreateHashMap", "", "", "Method called.");
		String fileName = "/.tree.path";
		String filePath = null;
		try {
			String strPart[] = scriptPath.split("/");
			String testRun = strPart[0];
			// contains, not startsWith, is tested; any match drops the first two characters before
			// the number is parsed.
			if(testRun.contains("TR")) {
				testRun = testRun.substring(2);
			}
			String ansInfoPath = System.getProperty("NS_WDIR")+"/logs/"+strPart[0]+"/scripts";
			File fScript = new File(ansInfoPath);
			if( !fScript.exists() ) {
				String partName = "";
				PartitionInfoUtils partUtils = new PartitionInfoUtils();
				// A non-numeric test run makes parseInt throw, which aborts the method through the
				// catch, leaving the maps empty.
				String partNameOfTR = partUtils.getCurrentPartitionNameByTestRunNumber(Integer.parseInt(testRun.trim()));
				for(int iLoop = 0; iLoop < strPart.length; iLoop++) {
					if(iLoop == 0) {
						partName = strPart[0] + "/" + partNameOfTR + "/";
					} else {
						partName = partName + strPart[iLoop] + "/"; 
					}
				}
				scriptPath = partName;
				Log.debugLogAlways(className, "parseTreePathAndCreateHashMap", "", "", "new script path - " + scriptPath);
			}
			// strPart still holds the original segments even when scriptPath was rewritten above.
			String scriptName = strPart[strPart.length - 1];
			// When the second-last segment is not "scripts", filePath stays null and new
			// File(null) throws below. The catch logs it and the maps stay empty.
			if(strPart[strPart.length - 2].equals("scripts")){
				if (runlogicName == null) {
					filePath = System.getProperty("NS_WDIR") + "/logs/" + scriptPath + fileName;
				} else {
					filePath = System.getProperty("NS_WDIR") + "/logs/" + scriptPath + "/runlogic/." + runlogicName + ".tree.path";
				}
				File filePathTempFile = new File(filePath);
				if(!filePathTempFile.exists()) {
					// The tree path file is looked up again under the project/subproject path.
					scriptPath = getProjNSubProject(scriptPath, "TR" + testRun, scriptName);
					filePath = System.getProperty("NS_WDIR") + "/logs/" + scriptPath + (runlogicName == null ? fileName : "/runlogic/." + runlogicName + ".tree.path");
				}
			}
			Log.debugLogAlways(className, "parseTreePathAndCreateHashMap", "", "", "the original tree path - " + filePath);
			File file = new File(filePath);
			// A missing file leaves both maps empty without an error.
			if (!file.exists()) {
				return;
			}
			FileReader fileReader = new FileReader(file);
			BufferedReader bufferedReader = new BufferedReader(fileReader);
			String line;
			try {
				while ((line = bufferedReader.readLine()) != null) {
					// Split limit 2 lets flow paths contain ':'. A line without ':' or with a
					// non-numeric id is skipped.
					String[] lineParts = line.split((":"),2);
					if(lineParts.length < 2 || !lineParts[0].matches("\\d+"))
						continue;
					int flowPathId = Integer.parseInt(lineParts[0]);
					String flowPath = lineParts[1];
					mapIdFlowPathHashMap.put(flowPathId, flowPath);
					mapFlowPathIdHashMap.put(flowPath, flowPathId);
				}
			} finally {
				fileReader.close();
				bufferedReader.close();
			}
	      } catch (Exception ex) {
			Log.stackTraceLog(className, "parseTreePathAndCreateHashMap", "", "", "Execption - ", ex);
		}
	}

	/**
	 * Must run after parseTreePathAndCreateHashMap, because it uses scriptPath as that method may
	 * have rewritten it. Names are trimmed before use as keys, and null page lists are stored so
	 * later lookups find the key.
	 */
	private void getUsedFlowAndFindPageName() {
		Log.debugLogAlways(className, "getUsedFlowAndFindPageName", "", "", "Method called.");
		try {
			StringBuffer errMsg = new StringBuffer();
			Log.debugLogAlways(className, "getUsedFlowAndFindPageName", "", "", "sciptpath for ScriptUtils ->" + scriptPath);
			ScriptFlowUtils scriptFlowUtils = new ScriptFlowUtils(workspaceProfilePath, scriptPath, true, errMsg);
			Vector flowListUsed = scriptFlowUtils.getFlowListUsed();
			for (int i = 0; i < flowListUsed.size(); i++) {
				String flowName = (String) flowListUsed.get(i);
				flowName = flowName.trim();
				Vector pageListFromFlow = scriptFlowUtils.getPageListFromFlow(flowName, false);
				if (pageListFromFlow == null) {
					Log.debugLogAlways(className, "getUsedFlowAndFindPageName", "", "", "Getting null pageList of FlowName - " + flowName);
				} else {
					Log.debugLogAlways(className, "getUsedFlowAndFindPageName", "", "", "FlowName - " + flowName + ", pageList size - " + pageListFromFlow.size());
				}
				pageNameBasedOnFlow.put(flowName, pageListFromFlow);
			}
		} catch (Exception ex) {
			Log.stackTraceLog(className, "getUsedFlowAndFindPageName", "", "", "Execption - ", ex);
		}
	}

	/**
	 * Always returns a DTO. On failure it holds whatever was filled before the exception.
	 */
	public RunlogicBlockNodeDTO getRunlogicTreeJson(boolean isAddPageNames) {
		Log.debugLogAlways(className, "getRunlogicTreeJson", "", "", "Method called.");
                RunlogicBlockNodeDTO parentRLBlockDTO = new RunlogicBlockNodeDTO();
				RLTreeNodeBase runlogicTree = null;
				File fRunlogicObjFile =  null;  

		try {
			parseTreePathAndCreateHashMap();
			getUsedFlowAndFindPageName();
			if (runlogicName == null) {
			 fRunlogicObjFile =  new File(System.getProperty("NS_WDIR") + "/logs/" + scriptPath + "/.runlogic.obj");
			} else {
			 fRunlogicObjFile =  new File(System.getProperty("NS_WDIR") + "/logs/" + scriptPath + "/runlogic/." + runlogicName + ".obj");
			}
			// The canonical check runs before the file is opened, so a scriptPath containing ".."
			// cannot reach outside logs.
			if (!isInsideDir(new File(System.getProperty("NS_WDIR") + "/logs"), fRunlogicObjFile)) {
				throw new IOException("Runlogic object file is outside logs directory - " + fRunlogicObjFile.getPath());
			}
			ObjectInputStream in = openRunlogicObjStream(fRunlogicObjFile);
			try {
				runlogicTree = (RLTreeNodeBase) in.readObject();
			} finally {
				in.close();
			}

			// The serialized root is a wrapper; its first child is the top block and becomes the
			// returned DTO.
			RLTreeNodeBase childNode = (RLTreeNodeBase) runlogicTree.getChildAt(0);
			parentRLBlockDTO.setData(childNode.getUserObject().toString());
			parentRLBlockDTO.setLabel(childNode.getUserObject().toString());
			double sessionRateFromScenario = calculateSessionRateFromScenario(childNode);
			// Example: FIX_SESSION_RATE with users "120" gives 120, and the root shows 2.0.
			parentRLBlockDTO.setExpectedPvs(sessionRateFromScenario/60);

			newFlowPathPVS flowPathPVS = new newFlowPathPVS(pageNameBasedOnFlow, mapFlowPathIdHashMap);
			// Two passes over the same tree. The first fills effectiveSessionRateMap and
			// pageListBasedOnFlow. The second uses those and the session rate to produce page
			// views keyed by id.
			flowPathPVS.getpageCountFromBlock(childNode, 1.0);

			calculatePVS calPVS = new calculatePVS(flowPathPVS.effectiveSessionRateMap, flowPathPVS.pageListBasedOnFlow, mapFlowPathIdHashMap);
			calPVS.setSessionRateToMultiply(sessionRateFromScenario);
			calPVS.getpageCountFromBlock(childNode, 1.0);
			pageBasedPVs = calPVS.getPvsBasedOnId();
			assignId(childNode, parentRLBlockDTO, isAddPageNames);
		} catch (Exception ex) {
			Log.stackTraceLog(className, "getRunlogicTreeJson", "", "", "Execption - ", ex);
		}
		return parentRLBlockDTO;
	}

	/**
	 * Example: a non-fixed scenario with users "100" and pacing 120 gives 100/120*60 = 50. A
	 * pacing of 0 gives Infinity, or NaN when users is 0, because the division is in double.
	 * maxPageCount is computed but only logged.
	 */
	private double calculateSessionRateFromScenario(RLTreeNodeBase childNode) {
		Log.debugLogAlways(className, "calculateSessionRateFromScenario", "", "", "Method called.");
		double maxSessionRate = 0.0;
		try {
			if (scenarioType.equals("FIX_SESSION_RATE")) {
				maxSessionRate = Double.parseDouble(users.trim());
			} else {
				LongestFlowCount longestFlowCount = new LongestFlowCount(pageNameBasedOnFlow);
				int maxPageCount = longestFlowCount.getpageCountFromBlock(childNode);
				Log.debugLogAlways(className, "calculateSessionRateFromScenario", "", "", "The max page count - " + maxPageCount);
				double userCount = Double.parseDouble(users);
				maxSessionRate = (userCount / sessionPacingTime) * 60.0;
                                Log.debugLogAlways(className, "calculateSessionRateFromScenario", "", "", "sess rate - "+maxSessionRate + ", sessionPacingTime - " + sessionPacingTime);
			}
		} catch (Exception ex) {
			Log.stackTraceLog(className, "calculateSessionRateFromScenario", "", "", "Execption - ", ex);
		}
		return maxSessionRate;
	}

	/**
	 * Reads one fixed .obj file, builds the DTO tree with page names and prints it as JSON through
	 * Gson.
	 */
	public static void main(String[] args) {
		try {
			RLTreeStructure rlTreeStructure = new RLTreeStructure("", "", true, "0", "FIX_SESSION_RATE", 120, "run");
			ObjectInputStream in = openRunlogicObjStream(new File("/home/example/work/MYSTUDY/testJavaProg/RunLogicTest/.runlogic.obj"));

			RLTreeNodeBase runlogicTree = (RLTreeNodeBase) in.readObject();

			RunlogicBlockNodeDTO parentRLBlockDTO = new RunlogicBlockNodeDTO();

			RLTreeNodeBase childNode = (RLTreeNodeBase) runlogicTree.getChildAt(0);
			parentRLBlockDTO.setData(childNode.getUserObject().toString());
			parentRLBlockDTO.setLabel(childNode.getUserObject().toString());

			rlTreeStructure.assignId(childNode, parentRLBlockDTO, true);
			rlTreeStructure.iterateDTO(parentRLBlockDTO);

			String jsonData = new Gson().toJson(parentRLBlockDTO);

			System.out.println(jsonData);
		} catch (Exception ex) {
			Log.stackTraceLog(className, "main", "", "", "Execption - ", ex);
		}
	}
}
