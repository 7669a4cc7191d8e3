/*
 * Builds a per-tier lookup of monitoring graphs from a tier-to-graph mapping JSON file, and
 * records which of those tiers belong to the transaction-stats groups. The constructor stores the
 * comma-separated transaction group ids and the GraphNames source, then calls init. init reads the
 * JSON, restoring it from a backup copy when the primary file is absent, and expands each
 * configured tier pattern against the tier names found in its group's vector names. It then fills
 * tierMap and listBTTiers. On a configuration failure init sets error code 1 and a message on the
 * passed DTO and leaves tierMap null.
 */
package pac1.Bean;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.KPI.dto.GroupGraphJsonDto;
import pac1.Bean.KPI.dto.MappedGraphsInfo;
import pac1.Bean.KPI.dto.MappedTierInfo;
import pac1.Bean.KPI.dto.TransInfoJSONDataDTO;

public class MappedGroupGraphInfo {

    private static String className = "MappedGroupGraphInfo";

    /**
     * Keyed by the concrete tier name that matched, not the configured pattern. Stays null until
     * init has parsed a file, so getTierMap returns null after any configuration error.
     */
    private HashMap<String, TierMap> tierMap = null;

    private int BT_GROUP_ID = 10245;
    /**
     * pvs_groupId through JVM_Heap_used_memory_Pct_GraphID each have sixteen entries, the same
     * count as tierArr.
     */
    public static int[] pvs_groupId = {10245, 10245, 10245, 10245, 10245, 10245, 10074, 10074, 20018, 20018, 10245, 10131, 10245, 10171, 10245, 10245};
    public static short[] pvs_graphId = {1, 1, 1 , 1, 1, 1, 1, 1, 1, 1, 1, 29, 1, 1, 1, 1};
    public static int[] res_groupId = {10245, 10245, 10245, 10245, 10245, 10245, 10074, 10074, 20017, 20017, 10245, 10131, 10245, 10171, 10245, 10245};
    public static short[] res_graphId = {2, 2, 2, 2, 2, 2, 5, 5, 1, 1, 2, 35, 2, 1, 2, 2};
    public static int[] Number_of_Young_GC_Min_groupID = {10197, 10197, 10014, 10014, 10197, 10197, 10014, 10014, 10014, 10014, 10162, 0, 10197, 10014, 10014, 10197};
	public static short[] Number_of_Young_GC_Min_graphID = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    public static int[] Number_of_Tenured_GC_Min_GroupID = {10197, 10197, 10014, 10014, 10197, 10197, 10014, 10014, 10014, 10014, 10162, 0, 10197, 10014, 10014, 10197};
	public static short[] Number_of_Tenured_GC_Min_GraphID = {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2};
    public static int[] Time_per_Young_GC_Sec_GroupID = {10197, 10197, 10014, 10014, 10197, 10197, 10014, 10014, 10014, 10014, 10162, 0, 10197, 10014, 10014, 10197};
	public static short[] Time_per_Young_GC_Sec_GraphID = {13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13};
    public static int[] JVM_Heap_used_memory_Pct_GroupID = {10197, 10197, 10014, 10014, 10197, 10197, 10014, 10014, 10014, 10014, 10162, 0, 10197, 10014, 10014, 10197};
	public static short[] JVM_Heap_used_memory_Pct_GraphID = {33, 33, 42, 42, 33, 33, 42, 42, 42, 42, 42, 42, 33, 42, 42, 33};
    public static String[] tierArr = { "ATG-APP-BURST", "ATG-APP-NORMAL", "ATG-OPEN-API-REST-BURST", "ATG-OPEN-API-REST", "ATG-OPEN-API-SAL-NORMAL", "ATG-OPEN-API-SAL-BURST", "ENDECA-MDEX-BURST", "ENDECA-MDEX-NORMAL", "GS-INV-GRID", "GS_OFFER_GRID", "WCS-DELIVERY", "ATG-DB" , "ATG-CSC-BCC" , "GS-ORDER-GRID" , "ATG-OPEN-API-KIOSK" , "ATG-BOTS"};
    /**
     * btTiers holds ten names, each also present in tierArr. It is static and separate from the
     * per-instance listBTTiers that init builds.
     */
    public static String[] btTiers = {"ATG-APP-BURST", "ATG-APP-NORMAL", "ATG-OPEN-API-REST-BURST", "ATG-OPEN-API-REST", "ATG-OPEN-API-SAL-NORMAL", "ATG-OPEN-API-SAL-BURST","WCS-DELIVERY" ,"ATG-CSC-BCC" , "ATG-OPEN-API-KIOSK" , "ATG-BOTS"};
    /**
     * Starts empty and is filled by init with each matched tier name whose group id appears in
     * tx_stats_group_id, each name added once.
     */
    public ArrayList<String> listBTTiers = new ArrayList<>();
    public static int SYSSTATS_GROUP_ID = 10108;
    public static short CPU_UTILISATION_GRAPH_ID = 18;
    /**
     * graphArr, derFormula and compatibilityFormula each hold seven entries.
     */
    public static String[] graphArr = {"PVS", "RES", "CPU", "Number of Young GC/Min", "Number of Tenured GC/Min", "Time per Young GC (Sec)", "JVM Heap used memory (Pct)"};
    public static String[] derFormula = {"SUM", "AVG", "NORAVG", "NORAVG", "NORAVG", "NORAVG", "NORAVG"};
    public static String[] compatibilityFormula = {"NA", "n/1000", "NA", "NA", "NA", "NA", "NA"};

	/**
	 * init splits this on commas without trimming, so "10245, 20018" yields " 20018", which no
	 * group id string can equal.
	 */
	private String tx_stats_group_id = "";
	private GraphNames graphNames = null;
    
    /**
     * Both fields are set before init because init reads them. Failures surface through the DTO's
     * error code or a null getTierMap(), not as exceptions, so callers should check those after
     * construction.
     */
    public MappedGroupGraphInfo(final TransInfoJSONDataDTO tranInfoJSONDataDTO, String tx_stats_group_id, final String id, GraphNames graphNames) {
        try {
					this.tx_stats_group_id = tx_stats_group_id;
					this.graphNames = graphNames;
            init(tranInfoJSONDataDTO, id);
            if(ModuleDebugLevel.commonLogs>2)
            	Log.debugLogAlways(className, "constructor", "", "","tx_stats_group_id ="+tx_stats_group_id);
        }
        catch (Exception ex) {
            Log.stackTraceLog(MappedGroupGraphInfo.className, "constructor", "", "", "Exception :", ex);
        }
    }
    
    /**
     * For every configured graph and every tier entry under it, matches the entry's tier pattern
     * against the tier names of its group. A graph record is then registered under each matched
     * tier. Each early return sets error code 1 and a message on tranInfoJSONDataDTO before
     * tierMap is created.
     */
    private void init(TransInfoJSONDataDTO tranInfoJSONDataDTO, final String id) {
        try {
					if(ModuleDebugLevel.commonLogs>2)
							Log.debugLogAlways(className, "init", "", "","tx_stats_group_id ="+tx_stats_group_id);
					// Making a List of the ids lets each matched group id be tested with contains
					// once it is turned into a string.
					List<String> tx_stats_gids = Arrays.asList(tx_stats_group_id.split(","));
            
            GroupGraphJsonDto groupGraphJsonDto = null;
            Gson gson = new Gson();
            try {
                
                String JSON_FILE_PATH = Config.getWorkPath() +  "/webapps/.flowmaps/default/TierGroupGraphMapping.JSON";
                 File filePath = new File(JSON_FILE_PATH);
                 
                 // A missing primary file is first restored from the backup under webapps/sys and
                 // then parsed from the primary path.
                 if(filePath.exists() && !filePath.isDirectory()) { 
                        Log.debugLogAlways(MappedGroupGraphInfo.className, "init", "", "","TierGroupGraphMapping.JSON exists.");
                       // try-with-resources closes the reader even when Gson throws.
                       try (FileReader reader = new FileReader(JSON_FILE_PATH)) {
                           groupGraphJsonDto = gson.fromJson(reader, GroupGraphJsonDto.class);
                       }
                   }
                   else {
                       Log.debugLogAlways(MappedGroupGraphInfo.className, "init", "", "","TierGroupGraphMapping.JSON doesn't exists.So trying to copy from backup file.");
                       String JSON_FILE_PATH_BKP = Config.getWorkPath() + "/webapps/sys/" + "TierGroupGraphMapping.JSON.bkp";
                       final File filePathBKP = new File(JSON_FILE_PATH_BKP);
                       if(filePathBKP.exists() && !filePathBKP.isDirectory()) {
                           Log.debugLogAlways(MappedGroupGraphInfo.className, "init", "", "","TierGroupGraphMapping.JSON.bkp file exists.So copying from backup file.");
                           try {
                               // The copy overwrites the primary path, so later runs find the file
                               // there directly.
                               copyFileUsingStream(filePathBKP,filePath);
                               try (FileReader reader = new FileReader(JSON_FILE_PATH)) {
                                   groupGraphJsonDto = gson.fromJson(reader, GroupGraphJsonDto.class);
                               }
                           }
                           catch(IOException ex) {
                               Log.stackTraceLog(MappedGroupGraphInfo.className, "init", "", "", "Exception :", ex);
                               tranInfoJSONDataDTO.setErrorCode(1);
                               tranInfoJSONDataDTO.setError("IOException occured while writing config file content from backup file.");
                               return;
                           }
                       }
                       else {
                           Log.errorLog(MappedGroupGraphInfo.className, "init", "", "","TierGroupGraphMapping.JSON.bkp config file doesn't exist.So cannot create original config file.");
                           tranInfoJSONDataDTO.setErrorCode(1);
                           tranInfoJSONDataDTO.setError("KPI Configuration error occured.Unable to find config directories");
                           return;
                       }
                   }
            }
            catch (JsonSyntaxException e) {
                Log.stackTraceLog(className, "init", "", "", "Exception :", e);
                tranInfoJSONDataDTO.setErrorCode(1);
                tranInfoJSONDataDTO.setError("JsonSyntaxException occured in config file.");
                return;
            }
            catch (JsonIOException e) {
                Log.stackTraceLog(className, "init", "", "", "Exception :", e);
                tranInfoJSONDataDTO.setErrorCode(1);
                tranInfoJSONDataDTO.setError("JsonIOException occured while reaading config file.");
                return;
            }
            catch (FileNotFoundException e) {
                Log.stackTraceLog(className, "init", "", "", "Exception :", e);
                tranInfoJSONDataDTO.setErrorCode(1);
                tranInfoJSONDataDTO.setError("FileNotFoundException occured while trying to read config file.");
                return;
            }
            // Gson returns null for an empty file, so an empty mapping file ends here with the
            // same message as a missing backup.
            if (groupGraphJsonDto == null) {
                Log.errorLog(className, "init", "", "", "getting groupGraphJsonDto null.So returning.");
                tranInfoJSONDataDTO.setErrorCode(1);
                tranInfoJSONDataDTO.setError("KPI Configuration error occured.Unable to find config directories");
                return;
            }
       
            Log.debugLogAlways(MappedGroupGraphInfo.className, "init", "", "", "Creating TierMap from JSON file.");
            // Created only after a file has been parsed, so every error return above leaves
            // tierMap null.
            this.tierMap = new HashMap<String, TierMap>();
            final ArrayList<MappedGraphsInfo> listMappedGraphsInfo = groupGraphJsonDto.getMappedGraphs();
            MappedTierInfo tmpMappedTierInfo = null;
            for (int i = 0; i < listMappedGraphsInfo.size(); ++i) {
                final ArrayList<MappedTierInfo> listMappedTierInfo = listMappedGraphsInfo.get(i).getListMappedTierInfo();
                final ArrayList<MappedTierInfo> tierList = new ArrayList<MappedTierInfo>();
                tmpMappedTierInfo = new MappedTierInfo();
                for (int k = 0; k < listMappedTierInfo.size(); ++k) {
                	String[] vectorArr = this.graphNames.getVectorNamesArrByGroupId(listMappedTierInfo.get(k).getGroupId());
                	// Turn wildcard tier names into regular expressions
                	if(listMappedTierInfo.get(k).getTierName().contains("*"))
                		listMappedTierInfo.get(k).setTierName( listMappedTierInfo.get(k).getTierName().replace("*", ".*"));
                	// The star rewrite runs first and adds no '+', so the two rewrites do not
                	// interfere; "APP+" becomes "APP.+", needing at least one character after APP.
                	// The rewritten name is stored back into the parsed entry.
                	if(listMappedTierInfo.get(k).getTierName().contains("+"))
                		listMappedTierInfo.get(k).setTierName( listMappedTierInfo.get(k).getTierName().replace("+", ".+"));
                	// Other regex characters in the configured name, such as '.', keep their regex
                	// meaning.
                	final String regExp = listMappedTierInfo.get(k).getTierName();
                	// The set keeps each tier once when a group has many vectors under one tier,
                	// e.g. "T1>S1>I1" and "T1>S2>I2" both give "T1" from the first ">" segment.
                	HashSet<String> tierNamesSet  = new HashSet<String>();
                	for(int p=0;p<vectorArr.length;p++){
                		String vector = vectorArr[p];
                		String tmpArr[] = vector.split(">");
                		String tierName = tmpArr[0];
                		tierNamesSet.add(tierName);
                	}
                	for (String tierName : tierNamesSet) {
						Pattern pattern = Pattern.compile(regExp);
						Matcher matcher = pattern.matcher(tierName);
						// lookingAt anchors only at the start, so the pattern has to match a
						// prefix of the name. "APP-.*" matches "APP-NORMAL", and a plain "APP"
						// matches "APP-NORMAL" as well.
						if(matcher.lookingAt()){
							tmpMappedTierInfo.setDerivedFormula(listMappedTierInfo.get(k).getDerivedFormula());
							tmpMappedTierInfo.setTierName(tierName);
							tmpMappedTierInfo.setTypeConversionFormula(listMappedTierInfo.get(k).getTypeConversionFormula());
							tmpMappedTierInfo.setGraphId(listMappedTierInfo.get(k).getGraphId());
							tmpMappedTierInfo.setGroupId(listMappedTierInfo.get(k).getGroupId());
							tierList.add(tmpMappedTierInfo);
						}
                	
	                	for (int p = 0; p < tierList.size(); p++) {
						    tmpMappedTierInfo =  tierList.get(p);					
						    // The TierMap is created when a tier is first seen; later entries for
						    // the same tier reuse it.
						    TierMap tierMapObj = this.tierMap.get(tmpMappedTierInfo.getTierName());
						    if (tierMapObj == null) {
						        tierMapObj = new TierMap();
						        this.tierMap.put(tmpMappedTierInfo.getTierName(), tierMapObj);
						    }
						    ArrayList<String> tierListTmp = tierMapObj.getTierList();
						    // Keeps the tier's own name once in its TierMap list.
						    if(!tierListTmp.contains(tmpMappedTierInfo.getTierName())){
						    	tierListTmp.add(tmpMappedTierInfo.getTierName());
						    	tierMapObj.setTierList(tierListTmp);
						    }
						    HashMap<String, MappedGraphsInfo> hmMappedGraphsInfo = tierMapObj.getHmGraphsInfo();
						    // A TierMap without a graphs map gets one attached here, so the put
						    // below is kept.
						    if (hmMappedGraphsInfo == null) {
						        hmMappedGraphsInfo = new HashMap<String, MappedGraphsInfo>();
						        tierMapObj.setHmGraphsInfo(hmMappedGraphsInfo);
						    }
						    // A fresh record with its own copy of the matched values is stored.
						    // This way the per-tier entry does not change when tmpMappedTierInfo
						    // is overwritten by later matches.
						    final MappedGraphsInfo mappedGraphsInfoObj = new MappedGraphsInfo();
						    mappedGraphsInfoObj.setDisplayName(listMappedGraphsInfo.get(i).getDisplayName());
						    final ArrayList<MappedTierInfo> listMappedTierInfoObj = new ArrayList<MappedTierInfo>();
						    final MappedTierInfo mappedTierInfoObj = new MappedTierInfo();
						    mappedTierInfoObj.setGraphId(tmpMappedTierInfo.getGraphId());
						    mappedTierInfoObj.setGroupId(tmpMappedTierInfo.getGroupId());
						    mappedTierInfoObj.setTierName(tmpMappedTierInfo.getTierName());
						    mappedTierInfoObj.setDerivedFormula(tmpMappedTierInfo.getDerivedFormula());
						    mappedTierInfoObj.setTypeConversionFormula(tmpMappedTierInfo.getTypeConversionFormula());
						    listMappedTierInfoObj.add(mappedTierInfoObj);
						    mappedGraphsInfoObj.setListMappedTierInfo(listMappedTierInfoObj);
						    // Keyed by graph display name, so a later graph entry with the same
						    // display name for the same tier replaces the earlier one.
						    hmMappedGraphsInfo.put(listMappedGraphsInfo.get(i).getDisplayName(), mappedGraphsInfoObj);    
						    // The group id is compared as a decimal string. For example, group
						    // 10245 with tx_stats_group_id "10245,20018" is treated as a
						    // transaction tier.
						    int groupID = tmpMappedTierInfo.getGroupId();
						    //Check whether tier is TX tier or not
						    if(tx_stats_gids.contains(groupID+""))
						    {
						    	if(ModuleDebugLevel.commonLogs>2)
					    			Log.debugLogAlways(className, "init", "", "","GroupID ="+groupID+" is TX Tier.");
						        mappedGraphsInfoObj.setIsBTTier(true);
						        String _tierName = tmpMappedTierInfo.getTierName();
						        // Keeps listBTTiers free of duplicates across graphs and entries.
						        if(!listBTTiers.contains(_tierName))
						        	listBTTiers.add(_tierName);
						    }
						    else
						    {
						    	if(ModuleDebugLevel.commonLogs>2)
						    		Log.debugLogAlways(className, "init", "", "","GroupID ="+groupID+" is Not TX Tier.");
						        mappedGraphsInfoObj.setIsBTTier(false);
						    }
							
						}
					}
				}
            }
        }
        catch (Exception e) {
            // Other runtime failures are only logged. tierMap may then be partly filled, because
            // it already exists at this point.
            Log.stackTraceLog(MappedGroupGraphInfo.className, "init", "", "", "Exception :", e);
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1 at end of file. Failures while opening or
     * copying are logged and not rethrown, so only an IOException from the closes in finally
     * reaches the caller.
     */
    private static void copyFileUsingStream(final File source, final File dest) throws IOException {
        Log.debugLog(MappedGroupGraphInfo.className, "copyFileUsingStream", "", "", "Method Called.");

        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(source);
            outputStream = new FileOutputStream(dest);
            final byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            inputStream.close();
            outputStream.close();
        }
        catch (Exception e) {
            Log.stackTraceLog(MappedGroupGraphInfo.className, "copyFileUsingStream", "", "", "", e);
        }
        finally {
            try {
                if (inputStream != null)
                    inputStream.close();
            }
            finally {
                // The nested finally makes sure the output stream is closed even when closing the
                // input stream throws.
                if (outputStream != null)
                    outputStream.close();
            }
        }
    }
    
    /**
     * Returns the live map itself, or null if init did not reach map creation.
     */
    public HashMap<String, TierMap> getTierMap() {
        return this.tierMap;
    }
    
    public void setTierMap(final HashMap<String, TierMap> tierMap) {
        this.tierMap = tierMap;
    }
    
    /**
     * Returns the live list, so changes made by a caller show up in this object.
     */
    public ArrayList<String> getListBTTiers() {
        return listBTTiers;
    }
    
    public void setListBTTiers(final ArrayList<String> btTiers) {
        listBTTiers = btTiers;
    }
}
