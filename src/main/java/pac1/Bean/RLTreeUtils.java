/*
 * Computes page views for a script's run logic from a JSON request and returns them as a two-level
 * table of rows. calculatePVS fills the id/flow-path maps from the tree.path file, collects each
 * used flow's page list, and loads the run logic tree from a serialized .obj file. It then derives
 * a session rate and walks the tree's first child with newFlowPathPVS and then calculatePVS. Each
 * step reads fields filled by the step before, so the order matters. Per-path page views are
 * grouped by the last path segment into parent rows, with one child row per full path.
 */
package pac1.Bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Vector;

import org.json.simple.JSONObject;

public class RLTreeUtils implements ScriptConstants{
	private JSONObject jsonObject;
	private HashMap<Integer, String> mapIdFlowPathHashMap = new HashMap<Integer, String>();
	private HashMap<String, Integer> mapFlowPathIdHashMap = new HashMap<String, Integer>();
	private HashMap<String,Vector> pageNameBasedOnFlow = new HashMap<String, Vector>();
	private LinkedHashMap<String,Double> pvsBasedOnPagePath = new LinkedHashMap<String, Double>();
	
	private LinkedHashMap<Integer,Double > pageBasedPVs;
	
	private String projName,subProjName,scriptName;
	private double sessionPacingTime = 0;
	private String workspaceProfilePath = "";
	private String runlogicName = "runlogic";
	private boolean isDefaultRl = true;
	
	/**
	 * Project, sub-project, script and workspace path are required, because toString on a missing
	 * key throws NullPointerException. A missing defaultRunlogic, or the value "true", selects the
	 * default run logic. runlogicName keeps "runlogic" when it is absent or empty.
	 */
	public RLTreeUtils(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
		projName = jsonObject.get("projectName").toString();
		subProjName = jsonObject.get("subProjectName").toString();
		
		scriptName = jsonObject.get("scriptName").toString();
		
		workspaceProfilePath = jsonObject.get("workspaceProfilePath").toString();
	
		isDefaultRl = jsonObject.get("defaultRunlogic") == null || 
		jsonObject.get("defaultRunlogic").toString().equals("true") ? true : false;
	
		runlogicName = (jsonObject.get("runlogicName") == null || jsonObject.get("runlogicName").toString().isEmpty()) ? runlogicName : jsonObject.get("runlogicName").toString(); 
		
	}
	
	public RLTreeTableDTO[] calculatePVS(){
		RLTreeTableDTO[] dtos = null;
		
		try{
			//1.Fetch all flow names and flow id from tree.path
			parseTreePathAndCreateHashMap();
			
			//2.For each flow find page names
			getUsedFlowAndFindPageName();
			
			// Unlike the tree.path name, the .obj name always carries the run logic name, even for
			// the default run logic.
			String path = getAbsoluteScriptPath()+"."+runlogicName+".obj";
			
			File file = new File(path);
			FileInputStream fin = new FileInputStream(file);
			RLTreeNodeBase rlTreeNodeBase;
			// fin is closed in the finally block whether or not readObject succeeds.
			try{
				ObjectInputStream oin = new ObjectInputStream(fin);
				rlTreeNodeBase = (RLTreeNodeBase)oin.readObject();
			}finally{
				fin.close();
			}
			// All later calculations start from the root's first child, not from the deserialized
			// root itself.
			rlTreeNodeBase = (RLTreeNodeBase)rlTreeNodeBase.getChildAt(0);
			
			//3. Calculate session rate from given input
			double calculateSessionRateFromScenario = calculateSessionRateFromScenario(rlTreeNodeBase);
			
		
			//4.Calculate effective session rate with failure rate
			newFlowPathPVS flowPvs = new newFlowPathPVS(pageNameBasedOnFlow, mapFlowPathIdHashMap);
			// A missing or unparsable pageFailureRate is printed and treated as 0; the same rule
			// is repeated for the calculator below.
			try{
				flowPvs.setPageFailureRate(Double.parseDouble(jsonObject.get("pageFailureRate").toString()));
			}catch (Exception e) {
				e.printStackTrace();
				flowPvs.setPageFailureRate(0);
			}
			
			// This walk runs before calculatePVS is built, because that constructor reads
			// flowPvs.effectiveSessionRateMap and pageListBasedOnFlow.
			flowPvs.getpageCountFromBlock(rlTreeNodeBase, 1d);
			
			//5.Calculate page view based on path and flow+page
			calculatePVS calculator = new calculatePVS(flowPvs.effectiveSessionRateMap, flowPvs.pageListBasedOnFlow, 
					mapFlowPathIdHashMap);
			// The session rate from step 3 is handed to the calculator here; in non-fixed
			// scenarios it may be Infinity or NaN when the page count is 0.
			calculator.setSessionRateToMultiply(calculateSessionRateFromScenario);
			try{
				calculator.setPageFailureRate(Double.parseDouble(jsonObject.get("pageFailureRate").toString()));
			}catch (Exception e) {
				e.printStackTrace();
				calculator.setPageFailureRate(0);
			}
			calculator.getpageCountFromBlock(rlTreeNodeBase,1d);
			
			
			//6.Collect page views by id and by page path
			pageBasedPVs = calculator.getPvsBasedOnId();
			
			pvsBasedOnPagePath = calculator.getPvsBasedOnPagePath();
			
			//Build table rows from the page views of each page path
			dtos = iterateLinkedHashMap();
				
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return dtos;
	}
	
	/**
	 * Keyed by the last segment of a page path and kept in first-seen order; it is cleared on
	 * every call, so repeated calls rebuild it.
	 */
	LinkedHashMap<String, RLTreeTableDTO> pageDtoList = new LinkedHashMap<String, RLTreeTableDTO>();
	/**
	 * Groups page views by page name. For example, "Home|Login"=2.0 and "Search|Login"=3.0 give
	 * one parent "Login" with pvs 5.0 and children "Home>Login" (2.0) and "Search>Login" (3.0). A
	 * path without "|" becomes both the parent and its single child under the same name.
	 */
	private RLTreeTableDTO[] iterateLinkedHashMap(){
		
		RLTreeTableDTO[] dtos = null;
		pageDtoList.clear();
		
		try{
			for(String pagePath : pvsBasedOnPagePath.keySet()){
				String[] pageName = pagePath.split("\\|");
				
				if(!pageDtoList.containsKey(pageName[pageName.length - 1])){
					RLTreeTableDTO dto = new RLTreeTableDTO();
					dto.getData().put("name", pageName[pageName.length - 1].replace("|", ">"));
					dto.getData().put("pvs", pvsBasedOnPagePath.get(pagePath));
					
					RLTreeTableDTO dto1 = new RLTreeTableDTO();
					dto1.getData().put("name", pagePath.replace("|", ">"));
					dto1.getData().put("pvs", pvsBasedOnPagePath.get(pagePath));
					
					dto.getChildren().add(dto1);
					
					pageDtoList.put(pageName[pageName.length - 1], dto);
					
				}else{
					RLTreeTableDTO dto = pageDtoList.get(pageName[pageName.length - 1]);
					// The parent's running total is read back as an Object, parsed, increased by
					// this path's value and stored again.
					double pvs = Double.parseDouble((dto.getData().get("pvs").toString()));
					pvs += pvsBasedOnPagePath.get(pagePath);
					dto.getData().put("pvs", pvs);
					
					RLTreeTableDTO dto1 = new RLTreeTableDTO();
					dto1.getData().put("name", pagePath.replace("|", ">"));
					dto1.getData().put("pvs", pvsBasedOnPagePath.get(pagePath));
					dto.getChildren().add(dto1);
				}
				
			}
			
			// Rows come out in the order each page name was first seen in pvsBasedOnPagePath.
			dtos = new RLTreeTableDTO[pageDtoList.size()];
			int i=0;
			for(String pageName : pageDtoList.keySet()){
				dtos[i] = pageDtoList.get(pageName);
				i++;
			}
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return dtos;
	}
	
	/**
	 * Maps each used flow name, trimmed, to its page list. An exception stops the loop and leaves
	 * the map only partly filled.
	 */
	private void getUsedFlowAndFindPageName(){
		try{
			StringBuffer requiredPath = new StringBuffer();
			ScriptFlowUtils scriptFlowUtils = new ScriptFlowUtils(workspaceProfilePath,
					projName,subProjName,scriptName,"","","",requiredPath,false);
			
			Vector flowListUsed = scriptFlowUtils.getFlowListUsed();
			for(int i=0;i<flowListUsed.size();i++){
				String flowName = ((String)flowListUsed.get(i)).trim();
				
				Vector pageListFromLocalFlow = scriptFlowUtils.getPageListFromFlow(flowName, false);
				
				pageNameBasedOnFlow.put(flowName, pageListFromLocalFlow);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Reads the tree.path file into both direction maps. For a non-default run logic
	 * ".<runlogicName>" is inserted before ".tree.path". If the file is missing, a message is
	 * printed and the maps stay empty, and calculatePVS still continues.
	 */
	private void parseTreePathAndCreateHashMap(){
		try{
			
			String treePath = getAbsoluteScriptPath() + (isDefaultRl ? "" : "." +runlogicName)+ ".tree.path";
			
			File file = new File(treePath);
			if(!file.exists()){
				System.out.println("The required file is not available - "+treePath);
				return;
			}
			
			FileReader fi = new FileReader(file);
			BufferedReader bi = new BufferedReader(fi);
			try{
			String line = null;
			while((line=bi.readLine())!=null){
				//tree.path line format = <ID>:<flow path>
				String[] split = line.split(":",2);
				if(split.length < 2){
					System.out.println("Skipping invalid tree path line - "+line);
					continue;
				}

				int id;
				try{
					id = Integer.parseInt(split[0]);
				}catch (NumberFormatException ne) {
					System.out.println("Skipping invalid tree path line - "+line);
					continue;
				}
				String path = split[1];
				
				mapIdFlowPathHashMap.put(id,path);
				
				mapFlowPathIdHashMap.put(path, id);
			}
			
			}finally{
			fi.close();
			bi.close();
			}
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	
	/**
	 * scenarioType is read outside the try block, so a missing value propagates to calculatePVS.
	 * FIX_SESSION_RATE uses sessRate as given. Any other type derives the rate: 5 pages,
	 * avgRespTime 1 and avgPageThinkTime 2 give a pacing of 2*5*(1+2)=30, and 100 users give
	 * (100/30)*60=200.
	 */
	private double calculateSessionRateFromScenario(RLTreeNodeBase rlTreeNodeBase){
		double sessRate = 0;
		String scenarioType = jsonObject.get("scenarioType").toString();
		try{
			if(scenarioType.equals("FIX_SESSION_RATE")){
				sessRate = Double.parseDouble(jsonObject.get("sessRate").toString());
			}
			else{
				//find max page count
				LongestFlowCount longestFlowCount = new LongestFlowCount(pageNameBasedOnFlow);
				int pageCount = longestFlowCount.getpageCountFromBlock(rlTreeNodeBase);
				
				System.out.println("The max page count - "+pageCount);
				
				double vUsers = Double.parseDouble(jsonObject.get("numUsers").toString());
				double avgThinktime = Double.parseDouble(jsonObject.get("avgPageThinkTime").toString());
				
				sessionPacingTime = 2*pageCount*(Double.parseDouble(jsonObject.get("avgRespTime").toString())+
						avgThinktime);
				
				sessRate = (vUsers/sessionPacingTime)*60;
				
				System.out.println("sess rate - "+sessRate+", sessionPacingTime - "+sessionPacingTime);
			}
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return sessRate;
	}
	
	/**
	 * Set only by the derived-rate branch, so it stays 0 for FIX_SESSION_RATE or before
	 * calculatePVS runs.
	 */
	public double getSessionPacingTime(){
		return sessionPacingTime;
	}
	
	/**
	 * The relative path is "<proj>/<subProj>/scripts/<script>", with "/runlogic/" appended for a
	 * non-default run logic, and it is resolved against the workspace profile by TestAssetUtility.
	 */
	public String getAbsoluteScriptPath(){
		String rlExtension = isDefaultRl ? "" : "/runlogic/";
		return TestAssetUtility.getAbsoluteFilePath(workspaceProfilePath, 
				projName+"/"+subProjName+"/"+"scripts"+"/"+scriptName+rlExtension);
	}
}
