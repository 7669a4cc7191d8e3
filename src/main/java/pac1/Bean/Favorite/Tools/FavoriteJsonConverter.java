/*
 * Converts serialized favorite files into pretty-printed JSON files. FavoriteUtils deserializes a
 * favorite into a FavoriteDTO, and convertToJSON then builds one JsonObject from it. That object
 * holds top-level properties, a PANEL array built by getPanelInfo and getGraphsInfo, and a
 * customMetricsInfo tree built from the merge groups by createRptGrpJsonObj, getRptNodeObj and
 * getLeafNode; writeJSONFavorite saves it under the JSON favorite root, in the favorite's own
 * sub-directory. Conversion runs for one file named relative to the work path, which the
 * four-argument constructor triggers, or for every .fav file under the favorite root. Each method
 * catches its own exceptions and logs them instead of throwing, so a bad favorite is logged and
 * skipped.
 */
package pac1.Bean.Favorite.Tools;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Path;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.apache.commons.io.FileUtils;

import pac1.Bean.Config;
import pac1.Bean.Favorite.Core.CommonInfo;
import pac1.Bean.Favorite.Core.DerivedInfo;
import pac1.Bean.Favorite.Core.FavoriteDTO;
import pac1.Bean.Favorite.Core.MergeInfo;
import pac1.Bean.Favorite.Core.MergeNodeInfo;
import pac1.Bean.Favorite.Core.NormalGraphInfo;
import pac1.Bean.Favorite.Core.PanelGraphInfo;
import pac1.Bean.Favorite.Core.PanelInfo;
import pac1.Bean.Favorite.Utils.FavoriteInfo;
import pac1.Bean.Favorite.Utils.FavoriteKeywords;
import pac1.Bean.Favorite.Utils.FavoriteUtils;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;
import pac1.Bean.webdashboard.tree.dto.CommonNodeInfo;
import pac1.Bean.webdashboard.tree.dto.CustomMetricsInfo;
import pac1.Bean.webdashboard.tree.dto.DerivedMergeInfo;
import pac1.Bean.webdashboard.tree.dto.DerivedNodeInfo;
import pac1.Bean.webdashboard.tree.dto.MergedNodeInfo;
import pac1.Bean.webdashboard.tree.dto.ReportGroupInfo;
import pac1.Bean.webdashboard.tree.dto.ReportInfo;

public class FavoriteJsonConverter implements FavoriteKeywords, FavoriteInfo {
	/**
	 * Tag passed as the first argument to every Log call in this class.
	 */
	private static String className = "FavoriteJsonConverter";
	/**
	 * Gates logging: above 0 enables most debug messages, above 1 adds write timing, and above 2
	 * adds per-file and total messages in the bulk conversion.
	 */
	private byte debugLevel = 0;
	/**
	 * Passed to getGraphUniqueKeyDTO when a normal graph is resolved; stays null when the
	 * no-argument constructor is used.
	 */
	private GraphNames graphNamesObj = null;
	/**
	 * Kept only for reference; the constructor converts this path at once.
	 */
	private String favNameWithRelPath = null;

	/**
	 * Converts immediately, so debugLevel and graphNamesObj must be assigned before the call below
	 * because the conversion reads both; isCallFromDBServlet is only written to the log.
	 */
	public FavoriteJsonConverter(byte debugLevel, GraphNames graphNamesObj, String favNameWithRelPath, boolean isCallFromDBServlet) {
		if(debugLevel > 0) Log.debugLogAlways(className, "FavoriteJsonConverter const.","","","initializing favNameWithRelPath =" + favNameWithRelPath + ", isCallFromDBServlet = " + isCallFromDBServlet);
		this.debugLevel = debugLevel;
		this.graphNamesObj = graphNamesObj;
		this.favNameWithRelPath = favNameWithRelPath;
		convertFavoriteToJsonByRelativePath(favNameWithRelPath);
	}
	
	/**
	 * Leaves debugLevel at 0 and graphNamesObj null, so debug logging is off and normal graphs are
	 * resolved with a null GraphNames.
	 */
	public FavoriteJsonConverter() {
		
	}

	/**
	 * Resolves one favorite against the work path, checks that it stays inside it, deserializes it
	 * and hands the DTO to convertToJSON. The JSON sub-directory is the file's directory with the
	 * favorite root removed.
	 */
	public void convertFavoriteToJsonByRelativePath(String relativePath) {
		try {
			Log.debugLogAlways(className, "convertFavoriteToJsonByRelativePath", " ", "", "Method Called.. relativeAbsPath = " + relativePath);
			// Sets the JVM-wide java.io.tmpdir property, so every later temporary file in this
			// process goes under /tmp, not only those made here.
			System.setProperty("java.io.tmpdir", "/tmp");
			String NetstormHome = Config.getWorkPath();
			// The relative path is trimmed, so leading or trailing blanks in the caller's value do
			// not end up in the file name.
			String fullPath = NetstormHome + "/" + relativePath.trim();
			File file = new File(fullPath);
			// Both sides are made absolute and normalized, so ".." segments are resolved before
			// the comparison; with work path /w, "../etc/a.fav" becomes /etc/a.fav and is
			// rejected.
			Path basePath = new File(NetstormHome).toPath().toAbsolutePath().normalize();
			// Path.startsWith compares whole name elements, so /w2/a.fav does not count as inside
			// /w.
			if (!file.toPath().toAbsolutePath().normalize().startsWith(basePath)) {
				Log.errorLog(className, "convertFavoriteToJsonByRelativePath", "", "", "Favorite path is outside of work path. relativePath = " + relativePath);
				return;
			}
			String absolutePath = file.getAbsolutePath();
			// Removes the favorite root from the absolute path; with root /w/fav and file
			// /w/fav/team/a.fav this leaves /team/a.fav.
			String relativeAbsPath = absolutePath.replaceAll(FavoriteUtils.getNewFavoritePath(), "");
			int indexOfLastFileSeparator = relativeAbsPath.lastIndexOf("/");
			// Keeps the leading slash, for example "/a.fav"; the value is used only in the debug
			// message.
			String fileName = relativeAbsPath.substring(indexOfLastFileSeparator, relativeAbsPath.length());
			// For /team/a.fav this gives "/team"; for a file directly under the root, /a.fav, the
			// slash is at index 0 and the result is empty.
			String favRelativePathToWriteJson = relativeAbsPath.substring(0, indexOfLastFileSeparator);
			if(debugLevel > 0) Log.debugLogAlways(className, "convertFavoriteToJsonByRelativePath", "", "","favRelativePathToWriteJson = " + favRelativePathToWriteJson + ",   FavFilePath = " + absolutePath);
			// A null result means the file could not be turned into a FavoriteDTO; it is logged
			// below and no JSON is written.
			FavoriteDTO favoritedto = FavoriteUtils.deSerializeFavorite(absolutePath, debugLevel, (byte) 1);
			if (favoritedto != null) {
				convertToJSON(favRelativePathToWriteJson, favoritedto);
				if (debugLevel > 0) Log.debugLogAlways(className, "convertFavoriteToJsonByRelativePath", "", "", " Converting " + fileName + "  file to JSON file,  Conversion Done! ");
			} else {
				Log.errorLog(className, "convertFavoriteToJsonByRelativePath", "", "Warning: favoriteDTO is not available on path = " + file.getAbsolutePath() + "", " ");
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "convertFavoriteToJsonByRelativePath", "", "", "Exception = ", e);
		}
	}

	/**
	 * Builds the full JSON document for one favorite and writes it; relativeFilePath is the
	 * sub-directory under the JSON root and may be null or empty. Missing common info or panels
	 * stops the conversion before anything is written.
	 */
	public void convertToJSON(String relativeFilePath, FavoriteDTO favoriteDTO) {
		try {
			if (debugLevel > 0) Log.debugLogAlways(className, "convertToJSON", "", "", "Method Called. relativeFilePath = " + relativeFilePath);
			if (favoriteDTO == null) { Log.errorLog(className, "convertToJSON", "", "", "favoriteDTO is null for Path = "+ relativeFilePath +". So returning.."); return; }
			CommonInfo commonInfo = favoriteDTO.getCommonInfo();
			PanelInfo[] arrPanelInfo = favoriteDTO.getArrPanelInfo();
			if(commonInfo == null) { Log.errorLog(className, "convertToJSON", "", "", "commonInfo is null for Path = "+ relativeFilePath +". So returning.."); return; }
			if(arrPanelInfo == null) { Log.errorLog(className, "convertToJSON", "", "", "arrPanelInfo is null for Path = "+ relativeFilePath +". So returning.."); return; }
			JsonObject jsonObj = new JsonObject();
			// Fixed success flag and message written into every generated file.
			jsonObj.addProperty("IsSuccess", true);
			jsonObj.addProperty("ErrorMsg", "object is available for loading");
			String favoriteName = favoriteDTO.getFavoriteName();
			// Removes every slash, so "a/b" becomes "ab"; the result is also the output file name,
			// which must not create extra directories.
			favoriteName = favoriteName.replace("/", ""); //removing / from jsonfile name
			jsonObj.addProperty("FavoriteName", favoriteName);
			jsonObj.addProperty("UpdatedBy", commonInfo.getUserName());
			jsonObj.addProperty("FavoriteDesc", commonInfo.getFavoriteDesc());
			jsonObj.addProperty("FavRelPath", relativeFilePath);
			jsonObj.addProperty("NumOfPanels", commonInfo.getNumOfVisiblePanels());
			// Layout and widget ids are always written as the string "1".
			jsonObj.addProperty("LayoutId", "1");
			jsonObj.addProperty("WidgetId", "1");
			// Time, preset and resolution come from the first panel only and stand for the whole
			// favorite; an empty panel array throws here and the catch below ends the conversion
			// with nothing written.
			jsonObj.addProperty("GraphTime", arrPanelInfo[0].getDataKey());
			jsonObj.addProperty("Preset", arrPanelInfo[0].getSelectedPreset());
			jsonObj.addProperty("ViewBy", arrPanelInfo[0].getResolution());
			jsonObj.addProperty("ResolutionString", arrPanelInfo[0].getResolutionString());
			
			JsonArray arrPanelJObj = new JsonArray();
			// A panel that getPanelInfo cannot build comes back as null, which JsonArray.add
			// stores as a JSON null entry, so panel positions stay aligned.
			for (byte index = 0; index < arrPanelInfo.length; index++) {
				JsonObject panelInfoJObj = getPanelInfo(arrPanelInfo, index);
				arrPanelJObj.add(panelInfoJObj);
			}
			jsonObj.add("PANEL", arrPanelJObj);
			MergeInfo[] arrMergeInfo = favoriteDTO.getArrMergeInfo();
			// A fresh container per favorite; its map and both buckets are created when missing,
			// so nothing from an earlier conversion carries over.
			CustomMetricsInfo customMetric = new CustomMetricsInfo();
			HashMap<String, DerivedMergeInfo> hmDerMergeInfo = customMetric.getHmDerMergeInfo();
			if(hmDerMergeInfo == null){
				hmDerMergeInfo = new HashMap<>();
				customMetric.setHmDerMergeInfo(hmDerMergeInfo);
			}
			// Two fixed buckets: "Derived Metrics" receives groups whose reports are all derived,
			// "Merged Metrics" receives the rest.
			DerivedMergeInfo derivedMergeObj = hmDerMergeInfo.get("Derived Metrics");
			if(derivedMergeObj == null){
				derivedMergeObj = new DerivedMergeInfo();
				hmDerMergeInfo.put("Derived Metrics", derivedMergeObj);
			}
			derivedMergeObj.setIsDerived(true);
			
			DerivedMergeInfo notDerivedMergeObj = hmDerMergeInfo.get("Merged Metrics");
			if(notDerivedMergeObj == null){
				notDerivedMergeObj = new DerivedMergeInfo();
				hmDerMergeInfo.put("Merged Metrics", notDerivedMergeObj);
			}
			notDerivedMergeObj.setIsDerived(false);

			// Each merge group is classified by createRptGrpJsonObj and stored by group name, so a
			// later group with the same name replaces an earlier one in the same bucket.
			for (int grpIndex = 0; grpIndex < arrMergeInfo.length; grpIndex++){
				ReportGroupInfo rptGrpNodeObj = new ReportGroupInfo();
				// A false result also comes back when createRptGrpJsonObj fails, which sends that
				// group to the merged bucket.
				boolean isDerivedGroup = createRptGrpJsonObj(rptGrpNodeObj, arrMergeInfo[grpIndex]);
				if(isDerivedGroup){
					HashMap<String, ReportGroupInfo> hmReportGroups = derivedMergeObj.getHmReportGroups();
					if(hmReportGroups == null){
						hmReportGroups = new HashMap<>();
						derivedMergeObj.setHmReportGroups(hmReportGroups);
					}
					hmReportGroups.put(rptGrpNodeObj.getGroupName(), rptGrpNodeObj);
				}else{
					HashMap<String, ReportGroupInfo> hmReportGroups = notDerivedMergeObj.getHmReportGroups();
					if(hmReportGroups == null){
						hmReportGroups = new HashMap<>();
						notDerivedMergeObj.setHmReportGroups(hmReportGroups);
					}
					// Merged groups need a real name; a null name or the literal text "null" is
					// logged and the group is dropped.
					if(rptGrpNodeObj.getGroupName() != null && !rptGrpNodeObj.getGroupName().equals("null")) hmReportGroups.put(rptGrpNodeObj.getGroupName(), rptGrpNodeObj);
					else Log.errorLog(className, "convertToJSON", "", "", "getting group name null.");
				}
					
			}
			derivedMergeObj.setNodeType("Metrics");
			notDerivedMergeObj.setNodeType("Metrics");
		
			Gson gson = new Gson();
			// Plain Gson turns the DTO tree into a JsonElement so it nests inside jsonObj; pretty
			// printing is applied only when the file is written.
			JsonElement customMetricJsonTree = gson.toJsonTree(customMetric, CustomMetricsInfo.class);
			jsonObj.add("customMetricsInfo", customMetricJsonTree);
			// With JSON root /j and relative path "team" the directory is /j/team. With an empty
			// path the four listed names go to /j/system and every other name stays in /j.
			String relJsonFavPathToWrite = FavoriteUtils.getJSONFavoritePath();
			if(relativeFilePath != null && relativeFilePath.length() != 0)
				relJsonFavPathToWrite = relJsonFavPathToWrite + "/" + relativeFilePath;
			if((relativeFilePath == null || relativeFilePath.length() == 0) && (favoriteName.equals("_default") || favoriteName.equals("_WebAnalytics") 
					|| favoriteName.equals("netstorm") || favoriteName.equals("netvision"))){
				relJsonFavPathToWrite = relJsonFavPathToWrite + "/system";
			}
			// The directory must exist before the FileWriter in writeJSONFavorite opens the file;
			// when it cannot be created only an error is logged.
			if(!FavoriteUtils.createRecursiveDir((byte)0, relJsonFavPathToWrite)){
				Log.errorLog(className, "convertToJSON", "", "", " Directory is not created for favorite "+favoriteName+" at path = " + relJsonFavPathToWrite);
			}else{
				// The file is named after the slash-free favorite name plus ".json" and is
				// overwritten if it already exists.
				boolean isSuccessWriteJSObj = writeJSONFavorite(relJsonFavPathToWrite + "/" + favoriteName.trim() + ".json", jsonObj);
				if(isSuccessWriteJSObj){
					if (debugLevel > 0) Log.debugLogAlways(className, "convertToJSON", "", "", "JSON object is successfully written on it's specific path for favname ="+ favoriteName + ", and path =  " + relativeFilePath);
				}else{
					Log.errorLog(className, "convertToJSON", "", "", "JSON object is not successfully written on it's specific path for favname ="+ favoriteName + ", and path =  " + relativeFilePath);
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "convertToJSON", "", "", "Exception = ", e);
		}
	}

	/**
	 * Fills rptGrpNodeObj from one merge group and returns true only when every report in it is
	 * derived; returns false when an exception occurs.
	 */
	private boolean createRptGrpJsonObj(ReportGroupInfo rptGrpNodeObj, MergeInfo mergeInfo) {
		try {
			boolean isDerivedGroup = false;
			rptGrpNodeObj.setNodeType("Group");
			HashMap<String, ReportInfo> hmReports = rptGrpNodeObj.getHmReports();
			if(hmReports == null){
				hmReports = new HashMap<>();
				rptGrpNodeObj.setHmReports(hmReports);
			}
			MergeNodeInfo[] arrMergeNodeInfo = mergeInfo.getArrMergeNodeInfo();
			int derivedNodeCount = 0;

			for (int rptIndex = 0; rptIndex < arrMergeNodeInfo.length; rptIndex++) {
				ReportInfo rptNodeObj = new ReportInfo();
				// When getRptNodeObj switches to the shared Fusion_Node entry, the graphs go into
				// that entry and the object created here stays as constructed, because only the
				// method's local reference changes.
				getRptNodeObj(rptNodeObj, arrMergeNodeInfo[rptIndex], hmReports);
				if (rptNodeObj.getIsDerived()){
					derivedNodeCount++;
				}
				// Derived reports are keyed by their first graph's derived name and non-derived
				// reports by "Fusion_Node", so all non-derived reports of a group share one key;
				// the first one stored is the entry later reports reuse.
				if(rptNodeObj.getOrigRptName() != null && !rptNodeObj.getOrigRptName().equals("null")) hmReports.put(rptNodeObj.getOrigRptName(), rptNodeObj);
			}
			// The group is derived only when the derived count equals the number of reports.
			if(derivedNodeCount == arrMergeNodeInfo.length){
				isDerivedGroup = true;
				String derivedGroupName = arrMergeNodeInfo[0].getMergeGraphInfo().getPanelGraphInfoArr()[0].getDerivedInfo().getDerivedGroupName();
				// The merge group name always wins, whether or not it matches the derived name, so
				// the stored name is the merge group name; description and id still come from the
				// first report's first graph.
				if(!mergeInfo.getMergeGroupName().equals(derivedGroupName)){
					derivedGroupName = mergeInfo.getMergeGroupName(); 
				}
				rptGrpNodeObj.setGroupDesc(arrMergeNodeInfo[0].getMergeGraphInfo().getPanelGraphInfoArr()[0].getDerivedInfo().getDerivedGroupDesc());
				rptGrpNodeObj.setGroupId(arrMergeNodeInfo[0].getMergeGraphInfo().getPanelGraphInfoArr()[0].getDerivedInfo().getGroupId());
				rptGrpNodeObj.setGroupName(derivedGroupName);
			}else{
				rptGrpNodeObj.setGroupDesc(mergeInfo.getMergeGroupDesc());
				rptGrpNodeObj.setGroupId(mergeInfo.getMergeGroupId());
				rptGrpNodeObj.setGroupName(mergeInfo.getMergeGroupName());
			}
			
			return isDerivedGroup;
		} catch (Exception e) {
			Log.stackTraceLog(className, "createRptGrpJsonObj", "", "", "Exception = ", e);
			return false;
		}
	}

	/**
	 * Fills rptNodeObj with one Graph node per panel graph and marks it derived when every graph
	 * is derived. A null mergeNodeInfo marks it non-derived, and a null graph array returns with
	 * the derived flag left unset.
	 */
	private void getRptNodeObj(ReportInfo rptNodeObj, MergeNodeInfo mergeNodeInfo, HashMap<String, ReportInfo> hmReports) {
		try {
			if (mergeNodeInfo == null ) {
				rptNodeObj.setIsDerived(false);
				Log.errorLog(className, "getRptNodeObj", "", "", "Getting arrRptName null.So making node non derived and returning.");
				return;
			} else {
				// A "Fusion_Node" entry already in the group is reused for a non-derived report, so
				// every non-derived report in a group adds its graphs to that one shared entry
				// instead of to the new object the caller passed in.
				if(hmReports.get("Fusion_Node") != null && !isAllGraphsDerived(mergeNodeInfo.getMergeGraphInfo().getPanelGraphInfoArr())){
					rptNodeObj = hmReports.get("Fusion_Node");
				}
				rptNodeObj.setNodeType("Report");
				// LinkedHashMap keeps graphs in panel order; a repeated key replaces the value but
				// keeps its first position.
				LinkedHashMap<String, CommonNodeInfo> hmNodes = rptNodeObj.getHmNodes();
				if(hmNodes == null){
					hmNodes = new LinkedHashMap<>();
					rptNodeObj.setHmNodes(hmNodes);
				}
				int derivedNodeCount = 0;
				PanelGraphInfo[] panelGraphInfoArr = mergeNodeInfo.getMergeGraphInfo().getPanelGraphInfoArr();
				if(panelGraphInfoArr == null){
					Log.errorLog(className, "getRptNodeObj", "", "", "Getting PanelGraphInfo[] null.So returning.");
					return;
				}
				// A null entry is skipped but still counts in panelGraphInfoArr.length, so a
				// report with any null entry is never marked derived.
				for (int graphIndex = 0; graphIndex < panelGraphInfoArr.length; graphIndex++) {
					CommonNodeInfo commonNodeInfoObj = new CommonNodeInfo();
					PanelGraphInfo panelGraphInfo = panelGraphInfoArr[graphIndex];
					if(panelGraphInfo == null){
						Log.errorLog(className, "getRptNodeObj","","","Getting PanelGraphInfo null so continuing the loop.");
					}else{
						// getLeafNode fills the derived or the merged part to match
						// isDerivedGraph, and the key below is read from that same part.
						getLeafNode(commonNodeInfoObj,panelGraphInfo);
						if(panelGraphInfo.isDerivedGraph()){
							derivedNodeCount++;
							hmNodes.put(commonNodeInfoObj.getDerNodeInfo().getDerivedGraphName(), commonNodeInfoObj);
						}
						else{
							hmNodes.put(commonNodeInfoObj.getMerNodeInfo().getGraphName(), commonNodeInfoObj);
						}
					}
				}
				if(derivedNodeCount == panelGraphInfoArr.length){
					// A derived report is named after its first graph's derived graph name; the
					// original formula falls back to the derived formula when it is null.
					rptNodeObj.setIsDerived(true);
					rptNodeObj.setOrigRptName(panelGraphInfoArr[0].getDerivedInfo().getDerivedGraphName());
					String orignalFormula = panelGraphInfoArr[0].getDerivedInfo().getOriginalformula();
					if(orignalFormula == null) orignalFormula = panelGraphInfoArr[0].getDerivedInfo().getDerivedFormula();
					rptNodeObj.setOrigFormula(orignalFormula);
				}else{
					rptNodeObj.setIsDerived(false);
					rptNodeObj.setOrigFormula("NA");
					// This name is the key createRptGrpJsonObj stores the report under, which lets
					// later non-derived reports in the group find and reuse it.
					rptNodeObj.setOrigRptName("Fusion_Node"); 
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "getRptNodeObj", "", "", "Exception = ", e);
		}
	}


	/**
	 * Returns false for a null array or any null or non-derived entry; an empty array returns
	 * true.
	 */
	private boolean isAllGraphsDerived(PanelGraphInfo[] panelGraphInfoArr) {
		if(panelGraphInfoArr == null) return false;
		for (PanelGraphInfo panelGraphInfo : panelGraphInfoArr) {
			if(panelGraphInfo == null || !panelGraphInfo.isDerivedGraph()) return false;
		}
		return true;
	}

	/**
	 * Turns one panel graph into a Graph leaf, filling the derived info for derived graphs and the
	 * merged info for normal ones.
	 */
	private void getLeafNode(CommonNodeInfo commonNodeInfoObj, PanelGraphInfo panelGraphInfo) {
		try {
			commonNodeInfoObj.setNodeType("Graph");
			if (panelGraphInfo.isDerivedGraph()) {
				DerivedNodeInfo deriNodeInfoObj = commonNodeInfoObj.getDerNodeInfo();
				DerivedInfo derivedInfoObj = panelGraphInfo.getDerivedInfo();
				if(deriNodeInfoObj == null){
					deriNodeInfoObj = new DerivedNodeInfo();
					commonNodeInfoObj.setDerNodeInfo(deriNodeInfoObj);
				}
				String derivedFormula = derivedInfoObj.getDerivedFormula() ;
				// Uses the absolute value of the formula's String hash; "ab" hashes to 97*31+98 =
				// 3105, and a hash of -42 becomes 42.
				int derivedNumber = derivedFormula.hashCode();
				if (Math.signum(derivedNumber) == -1) derivedNumber = derivedNumber * -1;
				deriNodeInfoObj.setDerivedFormula(derivedInfoObj.getDerivedFormula());
				deriNodeInfoObj.setDerivedGraphDesc(derivedInfoObj.getDerivedGraphDesc());
				deriNodeInfoObj.setDerivedGraphId(derivedInfoObj.getDerivedGraphId());
				deriNodeInfoObj.setDerivedGraphName(derivedInfoObj.getDerivedGraphName());
				deriNodeInfoObj.setDerivedNumber(derivedNumber);
				deriNodeInfoObj.setIsDerived(true);
				deriNodeInfoObj.setPattern(derivedInfoObj.getPattern());
				deriNodeInfoObj.setPatternFormula(derivedInfoObj.getPatternFormula());
				deriNodeInfoObj.setDerivedGroupName(derivedInfoObj.getDerivedGroupName());
				deriNodeInfoObj.setDerivedReportName(derivedInfoObj.getOriginalReportName());
				// Color is kept as the int from getRGB() and only when a color is set.
				if(derivedInfoObj.getColor() != null) deriNodeInfoObj.setColor(derivedInfoObj.getColor().getRGB()); 
			} else {
				MergedNodeInfo merNodeInfo = commonNodeInfoObj.getMerNodeInfo();
				
				if(merNodeInfo == null){
					merNodeInfo = new MergedNodeInfo();
					commonNodeInfoObj.setMerNodeInfo(merNodeInfo);
				}
				NormalGraphInfo normalGraphInfo = panelGraphInfo.getNormalGraphInfo();
				// Graph id, group id and vector name all come from the favorite unique key.
				merNodeInfo.setGraphId(normalGraphInfo.getFavoriteUniqueKeyDTO().getGraphId());
				merNodeInfo.setGraphName(normalGraphInfo.getGraphName());
				merNodeInfo.setGroupId(normalGraphInfo.getFavoriteUniqueKeyDTO().getGroupId());
				merNodeInfo.setIsDerived(false);
				merNodeInfo.setVeectorName(normalGraphInfo.getFavoriteUniqueKeyDTO().getVectorName());
				if(normalGraphInfo.getColor() != null) merNodeInfo.setColor(normalGraphInfo.getColor().getRGB());
			}

		} catch (Exception e) {
			Log.stackTraceLog(className, "getLeafNode", "", "", "Exception = ", e);
		}

	}

	/**
	 * Builds one PANEL entry with its caption, chart type, legend flag, optional extras and the
	 * Graphs array; returns null when the panel is missing or an exception occurs.
	 */
	private JsonObject getPanelInfo(PanelInfo[] arrPanelInfo, byte indexP) {

		/*
		 * JSONObject "PANEL" : ] { "PanelNum" : 1, "PanelCaption" : "fdgd" ,
		 * "ChartType" : 1 , "IsShowLegend" : true ,"NumOfGraphs" : 3, "Graphs" :
		 * [{//Graph_1 "IsDerived" : true , "GroupId" : 4 , "GraphId" : 2 ,
		 * "GraphDataType" : 1 , "GraphFormula" : 1, "VectorName" :
		 * "nd", "Color" : 1, },};
		 */
		try {
			
			if (debugLevel > 0) Log.debugLogAlways(className, "getPanelInfo", "", "", "MethodCalled. for GraphIndex = " + indexP);
			if (arrPanelInfo == null || arrPanelInfo[indexP] == null) {
				Log.errorLog(className, "getPanelInfo", "", "", "arrPanelInfo is null. For PanelIndex =" + indexP + ". So returning.");
				return null;
			}
			JsonObject panneJSONObj = new JsonObject();
			// PanelNum is the zero-based position of the panel in the array.
			panneJSONObj.addProperty("PanelNum", indexP);
			panneJSONObj.addProperty("PanelCaption", arrPanelInfo[indexP].getPanelCaption());
			panneJSONObj.addProperty("ChartType", arrPanelInfo[indexP].getPanelType());
			// Panel types 15 and 16 are the only ones that carry IsGeoByUSA.
			if(arrPanelInfo[indexP].getPanelType() == 16 || arrPanelInfo[indexP].getPanelType() == 15) panneJSONObj.addProperty("IsGeoByUSA", arrPanelInfo[indexP].isGeoMapByUSA());
			// IsShowLegend is true only when isPieChartOnPanel returns true, and false otherwise.
			if (isPieChartOnPanel(arrPanelInfo[indexP])) panneJSONObj.addProperty("IsShowLegend", true); else panneJSONObj.addProperty("IsShowLegend", false);
			// Must come after the first ChartType entry: addProperty replaces an existing member,
			// so type 32 is written out as 0.
			if(arrPanelInfo[indexP].getPanelType() == 32) panneJSONObj.addProperty("ChartType", (byte) 0);
			if(isPanelDialOrMeter(arrPanelInfo[indexP])) panneJSONObj.addProperty("DialMeterExp", arrPanelInfo[indexP].getDialMeterExp());
			
			int noOfGraphsOnPanel = arrPanelInfo[indexP].getNumOfGraphsOnAPanel();
			panneJSONObj.addProperty("NumOfGraphs", noOfGraphsOnPanel);
			JsonArray arrGraphJSONObj = new JsonArray();
			
			// Loops over the stored graph count, not the array length; an index past the array end
			// throws inside getGraphsInfo, which returns null and leaves a JSON null entry.
			for (int indexG = 0; indexG < arrPanelInfo[indexP].getNumOfGraphsOnAPanel(); indexG++) {
				// When the graph array is null nothing is added, but NumOfGraphs above still
				// reports the stored count.
				if (arrPanelInfo[indexP].getArrPanelGraphInfo() == null) {
					Log.errorLog(className, "getPanelInfo", "", "", "arrPanelGraphInfo is null for PanelIndex = " + indexP + ". So continuing..");
				} else {
					PanelGraphInfo[] panelGraphObj = arrPanelInfo[indexP].getArrPanelGraphInfo();
					JsonObject graphJSONObj = getGraphsInfo(indexP, panelGraphObj, indexG);
					arrGraphJSONObj.add(graphJSONObj);
				}

			}
			panneJSONObj.add("Graphs", arrGraphJSONObj);
			return panneJSONObj;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getPanelInfo", "", "", "Exception = ", e);
			return null;
		}
	}

	/**
	 * Builds one graph entry from either the derived info or the normal graph's unique key;
	 * returns null when the needed info is missing or an exception occurs.
	 */
	private JsonObject getGraphsInfo(int indexP, PanelGraphInfo[] arrPanelGraphInfoObj, int indexG) {
		try {
			if (debugLevel > 0) Log.debugLogAlways(className, "getGraphsInfo", "", "", "MethodCalled. for GraphIndex = " + indexG);
			if (arrPanelGraphInfoObj == null || arrPanelGraphInfoObj[indexG] == null) {
				Log.errorLog(className, "getGraphsInfo", "", "", "arrPanelGraphInfo is null. For GraphIndex =" + indexG + ". So returning.");
				return null;
			}
			JsonObject graphJSONObj = new JsonObject();
			// A graph is written as derived when its flag is set or when its derived info carries
			// a formula, even if the flag is false.
			if(arrPanelGraphInfoObj[indexG].isDerivedGraph() || (arrPanelGraphInfoObj[indexG].getDerivedInfo() != null && arrPanelGraphInfoObj[indexG].getDerivedInfo().getDerivedFormula() != null)) {
				DerivedInfo derivedInfoObj = arrPanelGraphInfoObj[indexG].getDerivedInfo();
				if(derivedInfoObj == null) {
					Log.errorLog(className, "getGraphsInfo", "", "", "DerivedInfoObj is null. For GraphIndex =" + indexG + ". So returning.");
					return null;
				}
				graphJSONObj.addProperty("IsDerived",true);
				graphJSONObj.addProperty("DerGroupName",derivedInfoObj.getDerivedGroupName());
				graphJSONObj.addProperty("DerGroupId",derivedInfoObj.getDerivedGroupID());
				graphJSONObj.addProperty("DerGroupDesc",derivedInfoObj.getDerivedGroupDesc());
				graphJSONObj.addProperty("DerGraphName",derivedInfoObj.getDerivedGraphName());
				// Same absolute hash as getLeafNode's derivedNumber, so a formula gets the same
				// number in PANEL and in customMetricsInfo.
				int hascodeForFormula = derivedInfoObj.getDerivedFormula().hashCode();
				if (Math.signum(hascodeForFormula) == -1) hascodeForFormula = hascodeForFormula * -1;
				graphJSONObj.addProperty("DerGraphNum",hascodeForFormula);
				graphJSONObj.addProperty("DerGraphDesc",derivedInfoObj.getDerivedGraphDesc());
				graphJSONObj.addProperty("DerFormula",derivedInfoObj.getDerivedFormula());
				graphJSONObj.addProperty("Pattern",derivedInfoObj.getPattern());
				graphJSONObj.addProperty("PatternFormula",derivedInfoObj.getPatternFormula());
				if(derivedInfoObj.getColor() != null) graphJSONObj.addProperty("Color",derivedInfoObj.getColor().getRGB());
				return graphJSONObj;
			}
			NormalGraphInfo normalGraphInfoObj = arrPanelGraphInfoObj[indexG].getNormalGraphInfo();
			if(normalGraphInfoObj == null) {
				Log.errorLog(className, "getGraphsInfo", "", "", "NormalGraphInfoObj is null. For GraphIndex =" + indexG + ", PanelIndex = " + indexP + ". So returning.");
				return null;
			}
			// isDerivedGraph() is false on this path, since the derived case already returned
			// above.
			graphJSONObj.addProperty("IsDerived",arrPanelGraphInfoObj[indexG].isDerivedGraph());
			// The unique key is resolved through graphNamesObj, which is null for instances made
			// by the no-argument constructor.
			GraphUniqueKeyDTO GraphUniqueKeyDTOObj = normalGraphInfoObj.getGraphUniqueKeyDTO(graphNamesObj);
			if(GraphUniqueKeyDTOObj != null) {
				graphJSONObj.addProperty("GroupId",GraphUniqueKeyDTOObj.getGroupId());
				graphJSONObj.addProperty("GraphId",GraphUniqueKeyDTOObj.getGraphId());
				graphJSONObj.addProperty("VectorName",GraphUniqueKeyDTOObj.getVectorName());
				graphJSONObj.addProperty("GraphDataType",GraphUniqueKeyDTOObj.getGraphDataType());
				graphJSONObj.addProperty("GraphFormula",GraphUniqueKeyDTOObj.getGraphFormula());
				if(normalGraphInfoObj.getColor() != null) graphJSONObj.addProperty("Color",normalGraphInfoObj.getColor().getRGB());
				return graphJSONObj;
			} else {
				Log.errorLog(className, "getGraphsInfo", "", "", "GraphUniqueKeyDTOObj is null. For GraphIndex =" + indexG + ". So returning.");
				return null;
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "getGraphsInfo", "", "", "Exception = ", e);
			return null;
		}
	}

	/**
	 * Returns true only for panel types 17 to 20; the caller then adds DialMeterExp.
	 */
	private boolean isPanelDialOrMeter(PanelInfo panelInfoObj) {
		try {
			boolean isDialMeterPanel = false;
			byte panelType = panelInfoObj.getPanelType();
			if (debugLevel > 0) Log.debugLogAlways(className, "isPanelDialOrMeter", "", "", "MethodCalled. for panelType = " + panelType);
			if (panelType == 17 || panelType == 18 || panelType == 19 || panelType == 20) {
				isDialMeterPanel = true;
			}
			return isDialMeterPanel;
		} catch (Exception e) {
			Log.stackTraceLog(className, "isPanelDialOrMeter", "", "", "Exception = ", e);
			return false;
		}

	}

	/**
	 * Returns true for panel types 22 to 27 when the graph array has at most five entries, nulls
	 * included; a null array is logged and gives false.
	 */
	private boolean isPieChartOnPanel(PanelInfo panelInfoObj) {
		try {
			boolean isPieChartOnPanel = false;
			byte panelType = panelInfoObj.getPanelType();
			if (debugLevel > 0) Log.debugLogAlways(className, "isPanelDialOrMeter", "", "", "MethodCalled. for panelType = " + panelType);
			if (panelType == 25 || panelType == 27 || panelType == 23 || panelType == 24 || panelType == 26 || panelType == 22) {
				PanelGraphInfo[] arrPanelGraphInfos = panelInfoObj.getArrPanelGraphInfo();
				if(arrPanelGraphInfos != null){
					if(arrPanelGraphInfos.length <= 5) isPieChartOnPanel = true;
				}else{
					Log.errorLog(className, "isPanelDialOrMeter", "", "", "arrPanelGraphInfos is null.");
				}
			}
			return isPieChartOnPanel;
		} catch (Exception e) {
			Log.stackTraceLog(className, "isPanelDialOrMeter", "", "", "Exception = ", e);
			return false;
		}

	}


	/**
	 * Writes jsonObj as pretty-printed JSON to pathToWrite, replacing any existing file, and sets
	 * its owner, group and mode; returns true on success and false when an exception occurs.
	 */
	private boolean writeJSONFavorite(String pathToWrite, JsonObject jsonObj) {
		FileWriter writer = null;
		try {
			if (debugLevel > 0) Log.debugLogAlways(className, "writeJSONFavorite", "", "", "Method Called. pathToWrite = " + pathToWrite);
			long startTimeL = System.currentTimeMillis();

			writer = new FileWriter(pathToWrite);
			GsonBuilder builder = new GsonBuilder();
			builder.setPrettyPrinting();
			Gson gson = builder.create();
			gson.toJson(jsonObj, writer);
			// The file already exists at this point because the FileWriter created it, so the
			// permission change can run before the final flush.
			rptUtilsBean.changeFilePerm(pathToWrite, "netstorm", "netstorm", "775");
			if (debugLevel > 0) Log.debugLogAlways(className, "writeJSONFavorite", "", "", "Method End. favFilePath = " + pathToWrite);
			// Flush and close on the success path; the finally block closes again only to cover
			// the exception path.
			writer.flush();
			writer.close();
			long endTimeL = System.currentTimeMillis();
			// Integer division by 1000, so any run under one second logs 0 sec.
			if (debugLevel > 1) Log.debugLogAlways(className, "writeJSONFavorite", "", "", "Total Time Taken by method writeFavoriteDTO = " + (endTimeL - startTimeL) / 1000 + " sec");
			return true;
		} catch (Exception e) {
			Log.stackTraceLog(className, "writeJSONFavorite", "", "", "Exception - ", e);
			return false;
		} finally {
			if(writer != null) {
				try { writer.close(); } catch (Exception ex) { Log.stackTraceLog(className, "writeJSONFavorite", "", "", "Exception - ", ex); }
			}
		}

	}
	
	/**
	 * Recursively lists every file with the "fav" extension under the favorite root and converts
	 * each one; every file has its own try block, so one failing file is logged and the loop
	 * continues.
	 */
	public void convertAllAvailableFavToJson() {
		try {

			long startTimL = System.currentTimeMillis();
			if (debugLevel > 0)
				Log.debugLogAlways(className, "convertAllAvailableFavToJson", " ", "", "Converting .fav file to JSON file...");
			System.setProperty("java.io.tmpdir", "/tmp");

			String favFilePath = FavoriteUtils.getNewFavoritePath();
			String[] favoriteExtentionToRead = { "fav" };
			Collection<File> filesAvailableList = FileUtils.listFiles(new File(favFilePath), favoriteExtentionToRead, true);
			
			for (File file : filesAvailableList) {
				
				try{
					String favNameWithoutPath = file.getName();
					if(debugLevel > 0) Log.debugLogAlways(className, "convertAllAvailableFavToJson", " ", "", " Converting into object file from "+ favNameWithoutPath + ", Please wait...  ******");
					String favoritefileabspath = file.getAbsolutePath();
					// Files whose absolute path does not contain the root text are skipped,
					// because the substring below assumes the path starts with it.
					if (favoritefileabspath.indexOf(favFilePath) == -1)
							continue;

					// Drops the root and its slash: with root /w/fav, /w/fav/team/a.fav gives
					// "team/a.fav" and the directory "team"; a file directly under the root has no
					// slash and gets an empty directory.
					String relaticeFilePathGot = favoritefileabspath.substring(favFilePath.length() + 1, favoritefileabspath.length());
					int lastFileSeparatorIndex = relaticeFilePathGot.lastIndexOf("/");
					String relaticeFilePath = "";
				
					if (lastFileSeparatorIndex != -1) {
						relaticeFilePath = relaticeFilePathGot.substring(0, lastFileSeparatorIndex);
					}
					
					FavoriteDTO favoritedtoObj = FavoriteUtils.deSerializeFavorite(favoritefileabspath, (byte) 1, (byte) 1);
					if (favoritedtoObj != null) {
						convertToJSON(relaticeFilePath, favoritedtoObj);
						if (debugLevel > 2) Log.debugLogAlways(className, "convertAllAvailableFavToJson", "", "", " Converting into JSON file from " + favNameWithoutPath + ", Conversion Done!");
					} else {
						Log.errorLog(className, "convertAllAvailableFavToJson", "", "Warning: favoriteDTO is not available on path = " + file.getAbsolutePath() + " ", " ");
					}
				}catch (Exception e) {
					Log.errorLog(className, "convertAllAvailableFavToJson", "", "Warning: Error in parsing "+file.getAbsolutePath() + " ", " Exception: " + e);
				}
				
			}
			long endTimL = System.currentTimeMillis();
			if (debugLevel > 2) Log.debugLogAlways(className, "convertAllAvailableFavToJson", " ", "", " Total Time Taken In Conversion " + filesAvailableList.size() + " fav = " + (endTimL - startTimL) / 1000 + " seconds ");
		} catch (Exception e) {
			Log.stackTraceLog(className, "convertAllAvailableFavToJson", "", "", "Exception -", e);

		}
	}
	
	/**
	 * Returns true when a .json file exists at the favorite's path with the root removed and every
	 * ".fav" replaced by ".json", for example /w/fav/team/a.fav checks /team/a.json; null input or
	 * an exception gives false.
	 */
	private boolean isFileAlreadyAvailable(String favoritefileabspath) {
		try {
			boolean isFavoriteAvail = false;
			FileWriter writer = null;
			if(debugLevel > 0) Log.debugLogAlways(className, "isFileAlreadyAvailable", "", "", "favFilePath = " + favoritefileabspath);
			if(favoritefileabspath == null) return isFavoriteAvail;

			String favPathReadInJson = favoritefileabspath.replaceAll(FavoriteUtils.getNewFavoritePath(), "").replace(".fav", ".json");
			if(debugLevel > 0) Log.debugLogAlways(className, "isFileAlreadyAvailable", "", "", "checking favorite existance on path = " + favPathReadInJson);
			File jSonObjFile = new File(favPathReadInJson);
			if (jSonObjFile.exists())
				isFavoriteAvail = true;
			if(debugLevel > 0) {
				Log.debugLogAlways(className, "isFileAlreadyAvailable", "", "", "isFavoriteAvail = " + isFavoriteAvail);
			}
			return isFavoriteAvail;
		} catch (Exception e) {
			Log.stackTraceLog(className, "isFileAlreadyAvailable", "", "", "Exception = ", e);
			return false;
		}
	}
	/**
	 * Runs the bulk conversion with the no-argument constructor, so debugLevel is 0 and only error
	 * and stack-trace logging is produced.
	 */
	public static void main(String[] args) {
		
		FavoriteJsonConverter favJsonCnvr = new FavoriteJsonConverter();
		favJsonCnvr.convertAllAvailableFavToJson();
		
	}
}
