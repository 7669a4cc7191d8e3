/*
 * Collects the graphs that saved favorites refer to and builds time-based test run data for the
 * data keys their panels use. getAllGraphUniqueKeyDTOFromFavorite records the test run's default
 * key, picks favorite files by a config keyword, deserializes them and turns each normal or
 * derived graph into a GraphUniqueKeyDTO that has a data index. It also lazily creates the shared
 * ReportData and GraphNames objects. filteredGraphListForTBTRD groups one favorite's graph keys by
 * panel data key in a static map, and generateTBTRDForFavorite then builds one
 * TimeBasedTestRunData per non-default key and stores it in TestRunData. All state is static, so
 * the map grows across favorites, and createGraphNameObj must run before the filter and generate
 * methods read the shared GraphNames.
 */
package pac1.Bean.Favorite.DAO;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;

import pac1.Bean.Config;
import pac1.Bean.DerivedData;
import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.Favorite.Core.DerivedInfo;
import pac1.Bean.Favorite.Core.FavoriteDTO;
import pac1.Bean.Favorite.Core.NormalGraphInfo;
import pac1.Bean.Favorite.Core.PanelGraphInfo;
import pac1.Bean.Favorite.Core.PanelInfo;
import pac1.Bean.Favorite.Utils.FavoriteUtils;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ParseDerivedExp;
import pac1.Bean.PropFileData;
import pac1.Bean.ReportData;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.UserProp;
import pac1.Bean.rptUtilsBean;

public class AutoActiveHandler {

    public static String className = "AutoActiveHandler";
    /**
     * Static and shared by all methods, so constructing any instance changes the trace level for
     * every later static call; values above 0 and above 1 turn on more logging in the expression
     * parsers.
     */
    private static byte debugLevel = 0;
    /**
     * Created at most once by createGraphNameObj; it also supplies getReqTimeBasedTestRunData in
     * generateTBTRDForFavorite.
     */
    private static ReportData reportDataObj = null;
    /**
     * Set only by createGraphNameObj; filteredGraphListForTBTRD and generateTBTRDForFavorite read
     * this static field, while the other public methods use the GraphNames passed to them as a
     * parameter.
     */
    private static GraphNames graphNamesObj = null;
    /**
     * Holds the test run's default data key copied in getAllGraphUniqueKeyDTOFromFavorite; panels
     * without a data key are filed under it, and generateTBTRDForFavorite skips it.
     */
    private static String defaultExecutionView = "";

    /**
     * Maps a panel data key to the graph keys needed for it, without duplicates. Nothing in this
     * class removes entries, so lists from earlier favorites and calls stay and are added to.
     */
    private static HashMap<String, ArrayList<GraphUniqueKeyDTO>> hMapForActiveGraphs = new HashMap<String, ArrayList<GraphUniqueKeyDTO>>();


    /**
     * The instance has no state of its own; the constructor only sets the shared static debug
     * level.
     */
    public AutoActiveHandler(byte debugLevel) {
        AutoActiveHandler.debugLevel = debugLevel;
    }


    /**
     * Adds the graphs of every panel of one favorite to the list kept for that panel's data key.
     * Normal graphs give one key each, and derived graphs give every graph their formula names.
     * Any exception is logged and ends the loop, but lists already put into the map stay there.
     */
    public static void filteredGraphListForTBTRD(FavoriteDTO favoriteDTO, int testRun) {
        try {
            if (favoriteDTO == null) {
                Log.errorLog(className, "filteredGraphListForTBTRD", "", "", "favoriteDTO is null and testNum = " + testRun);
                return;
            }

            Log.debugLogAlways(className, "filteredGraphListForTBTRD", "", "", "Method Called favorite name = " + favoriteDTO.getFavoriteName());

            PanelInfo[] arrPanelInfo = favoriteDTO.getArrPanelInfo();
            if (arrPanelInfo == null) {
                Log.errorLog(className, "filteredGraphListForTBTRD", "", "", "arrPanelInfo is null. favorite name = " + favoriteDTO.getFavoriteName());
                return;
            }

            for (int panelNum = 0; panelNum < arrPanelInfo.length; panelNum++) {
                PanelInfo panelInfo = arrPanelInfo[panelNum];
                // A null panel is skipped, and the remaining panels are still processed.
                if (panelInfo == null) {
                    Log.debugLogAlways(className, "filteredGraphListForTBTRD", "", "", "dataKey is null going to set default DataKey");
                    continue;
                }

                String dataKey = panelInfo.getDataKey();
                if (dataKey == null) {
                    Log.debugLogAlways(className, "filteredGraphListForTBTRD", "", "", "dataKey is null or not matched with " +
                            "defaultExecutionView so going to set default DataKey");
                    // Panels without their own key fall back to the test run's default view, so
                    // their graphs merge with the default key's list.
                    dataKey = defaultExecutionView;
                }

                ArrayList<GraphUniqueKeyDTO> graphsListPerDataKey = null;
                // Reusing the stored list merges this panel with earlier panels and favorites that
                // share the key; a new key starts with an empty list.
                if (hMapForActiveGraphs.containsKey(dataKey)) {
                    Log.debugLogAlways(className, "filteredGraphListForTBTRD", "", "", "getting GraphUniqueKeyDTO for Key = " + dataKey
                            + "panelNum = " + panelNum);
                    graphsListPerDataKey = hMapForActiveGraphs.get(dataKey);
                }

                if (graphsListPerDataKey == null) {
                    graphsListPerDataKey = new ArrayList<>();
                }

                PanelGraphInfo[] arrPanelGraphInfo = panelInfo.getArrPanelGraphInfo();
                if (arrPanelGraphInfo == null) {
                    Log.debugLogAlways(className, "filteredGraphListForTBTRD", "", "", "arrPanelGraphInfo is null for favorite = "
                            + favoriteDTO.getFavoriteName());
                    // This continue comes before the put below, so a new key whose panel has no
                    // graph array gets no map entry.
                    continue;
                }


                for (int graphNum = 0; graphNum < arrPanelGraphInfo.length; graphNum++) {
                    PanelGraphInfo panelGraphInfo = arrPanelGraphInfo[graphNum];
                    // A graph is treated as derived when it carries DerivedInfo; otherwise its
                    // NormalGraphInfo gives one key. A null array element throws here and the
                    // outer catch ends the whole favorite.
                    DerivedInfo derivedInfo = panelGraphInfo.getDerivedInfo();
                    if (derivedInfo == null) {
                        NormalGraphInfo normalGraphInfo = panelGraphInfo.getNormalGraphInfo();
                        if (normalGraphInfo == null) {
                            Log.errorLog(className, "filteredGraphListForTBTRD", "", "", "normalGraphInfo and arrDerivedInfo are null");
                            continue;
                        }

                        GraphUniqueKeyDTO graphUniqueKeyDTO = normalGraphInfo.getGraphUniqueKeyDTO(graphNamesObj);
                        // Duplicate check goes through GraphUniqueKeyDTO equality, so the same
                        // graph from two panels is listed once.
                        if (!graphsListPerDataKey.contains(graphUniqueKeyDTO)) {
                            graphsListPerDataKey.add(graphUniqueKeyDTO);
                        }

                    } else { // Derived Graph Info
                        String derivedGraphExpression = derivedInfo.getDerivedFormula();
                        if (derivedGraphExpression == null) {
                            Log.errorLog(className, "filteredGraphListForTBTRD", "", "", "derivedFormula = null");
                            continue;
                        }

                        // A null result means the formula failed to parse, and the graph is
                        // skipped; an empty list adds nothing.
                        ArrayList<GraphUniqueKeyDTO> expressionGraphNumbers = getExpressionGraphNumbers(derivedGraphExpression, graphNamesObj);
                        if (expressionGraphNumbers == null) {
                            Log.errorLog(className, "filteredGraphListForTBTRD", "", "", "expressionGraphNumbers is null for derivedFormula = " + derivedGraphExpression);
                            continue;
                        }
                        // Only keys of the expression that are not already present are appended.
                        for (GraphUniqueKeyDTO expressionGraphKey : expressionGraphNumbers) {
                            if (!graphsListPerDataKey.contains(expressionGraphKey)) {
                                graphsListPerDataKey.add(expressionGraphKey);
                            }
                        }
                    }
                }

                Log.debugLogAlways(className, "filteredGraphListForTBTRD", "", "", "adding GraphUniqueKeyDTO into hashMap for Key = "
                        + dataKey + ",   graphsListPerDataKey size = " + graphsListPerDataKey.size() + " for panelnum = " + panelNum);

                // The put is needed for newly created lists; for an existing key it stores the
                // same list object again.
                hMapForActiveGraphs.put(dataKey, graphsListPerDataKey);

            }
        } catch (Exception ex) {
            Log.stackTraceLog(className, "filteredGraphListForTBTRD", "", "", "Exception - ", ex);
        }
    }


    /**
     * Builds ReportData and GraphNames only on the first call. Later calls with another test run
     * number keep the objects made for the first one.
     */
    static void createGraphNameObj(int testRun) {
        if (reportDataObj == null) {
            reportDataObj = new ReportData(testRun);
            graphNamesObj = reportDataObj.createGraphNamesObj();
        }
    }


    /**
     * For every data key gathered by filteredGraphListForTBTRD except the default view, parses the
     * granularity, turns the key into a TestRunDataType and asks ReportData for time-based data
     * limited to the key's graph list. Keys with empty lists, unknown prefixes or a null result
     * are skipped. defaultExecutionView and reportDataObj must already be set by the other
     * methods.
     */
    public static void generateTBTRDForFavorite(TestRunData testRunData) {
        try {
            Log.debugLogAlways(className, "generateTBTRDForFavorite", "", "", "Method Called.    defaultExecutionView = " + defaultExecutionView);

            TimeBasedTestRunData timeBasedTRDObj = null;
            for (Map.Entry<String, ArrayList<GraphUniqueKeyDTO>> mapEntry : hMapForActiveGraphs.entrySet()) {
                String key = mapEntry.getKey();
                // The default view's time-based data is not built here; the log treats it as
                // already present in TestRunData.
                if (defaultExecutionView.equals(key)) {
                    Log.errorLog(className, "generateTBTRDForFavorite", "", "", "TBTRD for key = " + key + " already created.");
                    continue;
                }

                ArrayList<GraphUniqueKeyDTO> graphsList = mapEntry.getValue();
                if (graphsList == null || graphsList.size() == 0) {
                    Log.errorLog(className, "generateTBTRDForFavorite", "", "", "graphsList is null or zero size for dataKey = " + key);
                    continue;
                }

                // Granularity is taken from the numeric suffix after the last '_' of the key
                int granularity = -1;
                try {
                    if (key.contains("_")) {
                        // Matches an optional sign, digits and an optional decimal part. For key
                        // "Last_60_300" the suffix is "300", so granularity is 300. A suffix of
                        // "1.5", or the empty suffix of a key ending in '_', matches the pattern,
                        // but parseInt then throws, and the catch leaves granularity at -1. A key
                        // without '_' also keeps -1.
                        String regex = "[-+]?[0-9]*\\.?[0-9]*";
                        String granularityStr = key.substring(key.lastIndexOf("_") + 1, key.length());
                        boolean isMatched = Pattern.matches(regex, granularityStr);
                        Log.debugLogAlways(className, "generateTBTRDForFavorite", "", "", "granularity = " +
                                granularityStr + "  ,isMatched = " + isMatched);
                        if (isMatched) {
                            granularity = Integer.parseInt(granularityStr);
                        }
                        Log.debugLogAlways(className, "generateTBTRDForFavorite", "", "", "passedGranularity = " + granularity);
                    }
                } catch (Exception ex) {
                    Log.stackTraceLog(className, "", "", "", "Exception - ", ex);
                }

                boolean isDefaultView = false;
                // The key prefix decides the time window: whole scenario, specified time, or last
                // N minutes; any other key returns null and is skipped.
                TestRunDataType panelReqObj = getTestRunDataTypeForGranularityByExistingKey(key, granularity, debugLevel);
                if (panelReqObj == null) {
                    Log.errorLog(className, "generateTBTRDForFavorite", "", "", "panelReqObj is null for dataKey = " + key);
                    continue;
                }
                // Passes the request object's start and end times, the parsed granularity, the
                // interval of the shared GraphNames and this key's graph list as an array.
                timeBasedTRDObj = reportDataObj.getReqTimeBasedTestRunData(true, panelReqObj.getStartDateTime(), panelReqObj.getEndDateTime(), "",
                        granularity, 0, isDefaultView, graphNamesObj.getInterval(), 9, "netstorm",
                        TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(graphsList), panelReqObj);


                if (timeBasedTRDObj == null) {
                    Log.errorLog(className, "generateTBTRDForFavorite", "", "", "timeBasedTRDObj = null");
                    continue;
                }

                // Attaches the shared GraphNames so the new data resolves graphs against the same
                // name table used to build its keys.
                timeBasedTRDObj.setGraphNamesObj(graphNamesObj);
                Log.debugLogAlways(className, "generateTBTRDForFavorite", "", "", "TBTRD is created for key = " + key +
                        ". So updating it into TestRunData. graphsList = " + graphsList);
                // Stored under the same data key the panels carry, so a panel can look up its data
                // by that key.
                testRunData.insertDataInHashMap(key, timeBasedTRDObj);
            }

        } catch (Exception ex) {
            Log.stackTraceLog(className, "generateTBTRDForFavorite", "", "", "Exception - ", ex);
        }
    }


    /**
     * Parses a derived formula into the group, graph and vector it names, without checking that
     * the data exists. Every parsed reference is kept, and "All" expands to each vector of the
     * group. A HashSet removes duplicates, so the returned list does not follow formula order. Any
     * exception, such as a non-numeric id or a token with fewer than three parts, returns null for
     * the whole expression.
     */
    public static ArrayList<GraphUniqueKeyDTO> getExpressionGraphNumbersForDiscontinuedGraphs(String derivedGraphExpression, GraphNames graphNamesObj) {
        if (debugLevel > 0) {
            Log.debugLogAlways(className, "getExpressionGraphNumbersForDiscontinuedGraphs", "", "", "derivedGraphExpression = " + derivedGraphExpression);
        }
        Set<GraphUniqueKeyDTO> graphInfo = new HashSet<GraphUniqueKeyDTO>();
        String[] splitGroupGraphVecNames;
        try {
            DerivedDataProcessor ddp = new DerivedDataProcessor();
            String[] strTokens = ddp.getTokens(derivedGraphExpression);
            for (int j = 0; j < strTokens.length; j++) {
                // A token that getStringArray cannot split yields null and is skipped; the other
                // tokens still count.
                splitGroupGraphVecNames = ddp.getStringArray(strTokens[j]);
                if (splitGroupGraphVecNames == null) {
                    if (debugLevel > 1) {
                        Log.errorLog(className, "getExpressionGraphNumbersForDiscontinuedGraphs", "", "", "Error in Parsing Expression Token = " + strTokens[j]);
                    }
                } else {


                    // Part 0 is the group id after replaceDerivedFunName, part 1 the graph id, and
                    // part 2 the vector name with its square brackets removed.
                    String groupId = ParseDerivedExp.replaceDerivedFunName(splitGroupGraphVecNames[0].trim());
                    String graphId = splitGroupGraphVecNames[1].trim();
                    String vectorName = splitGroupGraphVecNames[2].trim().replace("[", "").replace("]", "");

                    if (debugLevel > 1) {
                        Log.debugLogAlways(className, "getExpressionGraphNumbersForDiscontinuedGraphs", "", "", "groupId = " + groupId + ", graphId = " + graphId + ", vector Name = " + vectorName);
                    }

                    // An empty group id drops only this token. A non-numeric one makes parseInt
                    // throw below, and the whole result becomes null.
                    if (groupId == null || groupId.trim().equals("")) {
                        Log.errorLog(className, "getExpressionGraphNumbersForDiscontinuedGraphs", "", "", "groupId is null or empty." + groupId);
                        continue;
                    }

                    // "All", in any letter case, means every vector currently known for the group;
                    // if the group has no names list, the token adds nothing.
                    if (vectorName.equalsIgnoreCase("All")) {
                        String[] vectorNameArr = graphNamesObj.getNameOfGroupIndicesByGroupId(Integer.parseInt(groupId));
                        if (vectorNameArr != null) {
                            for (int cnt = 0; cnt < vectorNameArr.length; cnt++) {
                                GraphUniqueKeyDTO graphUniqueKeyObj = new GraphUniqueKeyDTO(Integer.parseInt(groupId), Short.parseShort(graphId), vectorNameArr[cnt], graphNamesObj);
                                graphInfo.add(graphUniqueKeyObj);
                            }
                        }
                    } else {
                        GraphUniqueKeyDTO graphUniqueKeyObj = new GraphUniqueKeyDTO(Integer.parseInt(groupId), Short.parseShort(graphId), vectorName, graphNamesObj);
                        graphInfo.add(graphUniqueKeyObj);
                    }
                }
            }

            return new ArrayList<GraphUniqueKeyDTO>(graphInfo);
        } catch (Exception ex) {
            Log.stackTraceLog(className, "getExpressionGraphNumbersForDiscontinuedGraphs", "", "", "Exception - ", ex);
            return null;
        }
    }


    /**
     * Does the same parsing as the discontinued variant, but each key also gets its graph's data
     * source type. A single named vector is kept only when that type is not 0 or a data index is
     * found. Keys expanded from "All" are always kept. Returns null on any exception.
     */
    public static ArrayList<GraphUniqueKeyDTO> getExpressionGraphNumbers(String derivedGraphExpression, GraphNames graphNamesObj) {
        if (debugLevel > 0) {
            Log.debugLogAlways(className, "getExpressionGraphNumbers", "", "", "derivedGraphExpression = " + derivedGraphExpression);
        }
        Set<GraphUniqueKeyDTO> graphInfo = new HashSet<GraphUniqueKeyDTO>();
        String[] splitGroupGraphVecNames;
        try {
            DerivedDataProcessor ddp = new DerivedDataProcessor();
            String[] strTokens = ddp.getTokens(derivedGraphExpression);
            for (int j = 0; j < strTokens.length; j++) {
                splitGroupGraphVecNames = ddp.getStringArray(strTokens[j]);
                if (splitGroupGraphVecNames == null) {
                    if (debugLevel > 1) {
                        Log.errorLog(className, "getExpressionGraphNumbers", "", "", "Error in Parsing Expression Token = " + strTokens[j]);
                    }
                } else {

                    String groupId = ParseDerivedExp.replaceDerivedFunName(splitGroupGraphVecNames[0].trim());
                    String graphId = splitGroupGraphVecNames[1].trim();
                    String vectorName = splitGroupGraphVecNames[2].trim().replace("[", "").replace("]", "");

                    if (debugLevel > 1) {
                        Log.debugLogAlways(className, "getExpressionGraphNumbers", "", "", "groupId = " + groupId + ", graphId = " + graphId + ", vector Name = " + vectorName);
                    }

                    if (groupId == null || groupId.trim().equals("")) {
                        Log.errorLog(className, "getExpressionGraphNumbers", "", "", "groupId is null or empty." + groupId);
                        continue;
                    }

                    // Vectors taken from the group's own name list are kept without the existence
                    // check used for a single vector.
                    if (vectorName.equalsIgnoreCase("All")) {
                        String[] vectorNameArr = graphNamesObj.getNameOfGroupIndicesByGroupId(Integer.parseInt(groupId));
                        if (vectorNameArr != null) {
                            for (int cnt = 0; cnt < vectorNameArr.length; cnt++) {
                                GraphUniqueKeyDTO graphUniqueKeyObj = new GraphUniqueKeyDTO(Integer.parseInt(groupId), Short.parseShort(
                                        graphId), vectorNameArr[cnt], graphNamesObj);
                                graphUniqueKeyObj.setDataSourceType(graphNamesObj.getGraphDataSourceByGroupIdGraphId(Integer.parseInt(groupId)
                                        , Short.parseShort(graphId)));
                                graphInfo.add(graphUniqueKeyObj);
                            }
                        }
                    } else {
                        GraphUniqueKeyDTO graphUniqueKeyObj = new GraphUniqueKeyDTO(Integer.parseInt(groupId), Short.parseShort(graphId), vectorName, graphNamesObj);
                        graphUniqueKeyObj.setDataSourceType(graphNamesObj.getGraphDataSourceByGroupIdGraphId(Integer.parseInt(groupId)
                                , Short.parseShort(graphId)));
                        int graphDataIndex = graphNamesObj.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyObj);
                        // Keeps a vector with source type 0 only when the name table gives it a
                        // data index (-1 means none); other source types skip the index check.
                        if (graphUniqueKeyObj.getDataSourceType() != 0 || graphDataIndex != -1) {
                            graphInfo.add(graphUniqueKeyObj);
                        }
                    }
                }
            }

            return new ArrayList<GraphUniqueKeyDTO>(graphInfo);
        } catch (Exception ex) {
            Log.stackTraceLog(className, "getExpressionGraphNumbers", "", "", "Exception - ", ex);
            return null;
        }
    }


    /**
     * Turns a time-based data key into a request type by prefix, splitting the key on '_'. A blank
     * key or one starting with "WholeScenario" gives type 0 with "NA" times.
     * "SPECIFIED_TIME_<start>_<end>" gives type 2 with parts 2 and 3 as the times. "Last_60_300"
     * gives type 1 with 60 from part 1. Other prefixes and any exception, including a null key or
     * too few parts, give null.
     */
    public static TestRunDataType getTestRunDataTypeForGranularityByExistingKey(String strTimeBasedTestRunDataKey, int granularity, int traceLevel) {
        try {
            if (traceLevel > 1) {
                Log.debugLogAlways(className, "getTestRunDataTypeForGranularityByExistingKey", "", "", "Method Called for panelDataTypeKey = " + strTimeBasedTestRunDataKey);
            }
            if (strTimeBasedTestRunDataKey.trim().startsWith("WholeScenario") || strTimeBasedTestRunDataKey.trim().equals("")) {
                if (traceLevel > 1) {
                    Log.debugLogAlways(className, "getTestRunDataTypeForGranularityByExistingKey", "", "", "Whole Scenario key");
                }
                // Whole-scenario requests need no time bounds, so the minutes value is -1 and both
                // times are "NA".
                return new TestRunDataType(0, granularity, -1, "NA", "NA", false, false);
            } else if (strTimeBasedTestRunDataKey.trim().startsWith("SPECIFIED_TIME_")) {
                String[] getStringArray = rptUtilsBean.split(strTimeBasedTestRunDataKey, "_");
                if (traceLevel > 1) {
                    Log.debugLogAlways(className, "getTestRunDataTypeForGranularityByExistingKey", "", "", "StartTime = " + getStringArray[2] + " EndTime = " + getStringArray[3]);
                }
                return new TestRunDataType(2, granularity, -1, getStringArray[2], getStringArray[3], false, false);
            } else if (strTimeBasedTestRunDataKey.trim().startsWith("Last_")) {
                String[] getStringArray = rptUtilsBean.split(strTimeBasedTestRunDataKey, "_");
                if (traceLevel > 1) {
                    Log.debugLogAlways(className, "getTestRunDataTypeForGranularityByExistingKey", "", "", "Apply Granularity with Last " + getStringArray[1] + " Minute Data.");
                }
                // Only the minute count from part 1 is used here; the granularity comes from the
                // caller.
                return new TestRunDataType(1, granularity, Integer.parseInt(getStringArray[1].trim()), "NA", "NA", false, false);
            }

        } catch (Exception e) {
            Log.errorLog(className, "getTestRunDataTypeForGranularityByExistingKey", "", "", "Exception = " + e);
        }
        return null;
    }


    /**
     * Returns the configured favorite loading type as an integer, or -1 when the keyword is
     * missing, blank or not a number. Callers treat only 0 as the choice to load user favorites
     * alone.
     */
    private static int getFavoriteKeywordValue() {
        try {
            String favoriteLoadingType = Config.getValue("netstorm.execution.favoriteloadingtype");
            if (favoriteLoadingType == null || favoriteLoadingType.trim().equals("")) {
                Log.debugLogAlways(className, "getFavoriteKeywordValue", "", "", "keyword netstorm.execution.favoriteloadingtype not found in config.ini file.");
                return -1;
            }

            return Integer.parseInt(favoriteLoadingType.trim());
        } catch (Exception ex) {
            Log.stackTraceLog(className, "getFavoriteKeywordValue", "", "", "Exception - ", ex);
            return -1;
        }
    }


    /**
     * Gathers every favorite name from all users' property data, each name once and in order of
     * first appearance. An exception stops the gathering but keeps names found so far.
     * "system/_default" is added only when no name was found, and "system/netvision" is added
     * whenever it is missing, so the list is never empty.
     */
    private static ArrayList<String> getDefaultFavoriteNameList() {
        ArrayList<String> favoriteNamesList = new ArrayList<>();
        try {
            UserProp uProp = new UserProp();
            uProp.readFile();
            HashMap<String, PropFileData> graphsDataKeyWiseMapObj = uProp.getHashMapObject();
            PropFileData propFileData;
            for (Map.Entry<String, PropFileData> userPropInfo : graphsDataKeyWiseMapObj.entrySet()) {
                propFileData = userPropInfo.getValue();
                ArrayList<String> favListPerUser = propFileData.getFavoriteNamesList();
                for (int cnt = 0; cnt < favListPerUser.size(); cnt++) {
                    String favoriteName = favListPerUser.get(cnt);
                    if (!favoriteNamesList.contains(favoriteName)) { // If favorite is not in favoriteNamesList then add it.
                        favoriteNamesList.add(favoriteName);
                    }
                }
            }
        } catch (Exception ex) {
            Log.stackTraceLog(className, "getDefaultFavoriteNameList", "", "", "Exception - ", ex);
        }

        if (favoriteNamesList.size() == 0) {
            favoriteNamesList.add("system/_default");
        }

        if (!favoriteNamesList.contains("system/netvision")) {
            favoriteNamesList.add("system/netvision");
        }

        return favoriteNamesList;
    }


    /**
     * Resolves every graph in the selected favorites to a GraphUniqueKeyDTO that has a data index
     * in the given GraphNames, skipping graphs with no data. Order follows files, panels, graphs
     * and tokens, with duplicates removed. It also sets defaultExecutionView and creates the
     * shared GraphNames through createGraphNameObj. Errors in one token, panel or file skip only
     * that part. Null comes back only when an exception escapes, for example when testRunData is
     * null.
     */
    public static GraphUniqueKeyDTO[] getAllGraphUniqueKeyDTOFromFavorite(GraphNames graphNamesObj, TestRunData testRunData) {
        try {

            Log.debugLogAlways(className, "getAllGraphUniqueKeyDTOFromFavorite", "", "", "Method Called. testRunData Default Key = " + testRunData.strTimeBasedTestRunDataKey);

            long startTime = System.currentTimeMillis();
            // Must be set before filteredGraphListForTBTRD and generateTBTRDForFavorite run, since
            // both rely on it for the default key.
            defaultExecutionView = testRunData.strTimeBasedTestRunDataKey;

            ArrayList<GraphUniqueKeyDTO> graphUKeyDTOList = new ArrayList<>();
            Collection<File> fileList = null;

            int favoriteLoadingType = getFavoriteKeywordValue();
            // Keyword 0 loads only the users' favorites; any other value, including -1 for a
            // missing keyword, loads every .fav file under the favorite path.
            if (favoriteLoadingType == 0) {
                fileList = new ArrayList<>();
                ArrayList<String> favNameList = getDefaultFavoriteNameList();
                Log.debugLogAlways(className, "getAllGraphUniqueKeyDTOFromFavorite", "", "", "favNameList = " + favNameList);
                String path = FavoriteUtils.getNewFavoritePath();
                for (int cnt = 0; cnt < favNameList.size(); cnt++) {
                    try {
                        // A name such as "system/_default" becomes <favorite
                        // path>/system/_default.fav; files that do not exist are skipped without a
                        // log entry.
                        String completeFileName = path + "/" + favNameList.get(cnt) + ".fav";
                        File file = new File(completeFileName);
                        if (file != null && file.exists()) {
                            fileList.add(file);
                        }
                    } catch (Exception ex) {
                        Log.errorLog(className, "getAllGraphUniqueKeyDTOFromFavorite", "", "", "Exception - " + ex);
                    }
                }
            } else {
                // Recursive search, so favorites in subfolders of the favorite path count too.
                fileList = FileUtils.listFiles(new File(FavoriteUtils.getNewFavoritePath()), new String[]{"fav"}, true);
            }


            String favoritePath;
            for (File favoriteFileName : fileList) {
                favoritePath = favoriteFileName.getAbsolutePath();
                Log.debugLogAlways(className, "getAllGraphUniqueKeyDTOFromFavorite", "", "", "Deserializing favorite = " + favoritePath);
                FavoriteDTO favoriteDTO = FavoriteUtils.deSerializeFavorite(favoritePath, debugLevel, (byte) 0);
                if (favoriteDTO == null) {
                    Log.errorLog(className, "getAllGraphUniqueKeyDTOFromFavorite", "", "", "favoriteDTO is null for " + favoritePath);
                    continue;
                }

                // Runs only after a favorite deserializes, so if no favorite does, the shared
                // ReportData and GraphNames stay unset. Lookups in this method use the
                // graphNamesObj parameter, which hides the static field of the same name.
                createGraphNameObj(testRunData.getTestRun());

                String favoriteName = favoriteDTO.getFavoriteName();
                PanelInfo[] arrPanelInfos = favoriteDTO.getArrPanelInfo();
                if (arrPanelInfos == null) {
                    Log.errorLog(className, "getAllGraphUniqueKeyDTOFromFavorite", "", "", "arrPanelInfos is null for Favorite " + favoriteName);
                    continue;
                }

                for (int panelNum = 0; panelNum < arrPanelInfos.length; panelNum++) {
                    try {
                        PanelInfo panelInfoObj = arrPanelInfos[panelNum];
                        if (panelInfoObj == null) {
                            Log.errorLog(className, "getAllGraphUniqueKeyDTOFromFavorite", "", "", "arrPanelInfos is null for Favorite " + favoriteName);
                            continue;
                        }

                        PanelGraphInfo[] arrPanelGraphInfo = panelInfoObj.getArrPanelGraphInfo();
                        if (arrPanelGraphInfo == null) {
                            Log.errorLog(className, "getAllGraphUniqueKeyDTOFromFavorite", "", "", "arrPanelGraphInfo is null for Favorite " + favoriteName);
                            continue;
                        }


                        for (int graphNum = 0; graphNum < arrPanelGraphInfo.length; graphNum++) {

                            // For derived graphs, every group/graph/vector reference in the
                            // formula becomes its own key; normal graphs give one key.
                            if (arrPanelGraphInfo[graphNum].isDerivedGraph()) {
                                DerivedInfo derivedGraphInfo = arrPanelGraphInfo[graphNum].getDerivedInfo();
                                if (derivedGraphInfo == null) {
                                    Log.errorLog(className, "getAllGraphUniqueKeyDTOFromFavorite", "", "", "derivedInfo is null for Favorite " + favoriteName);
                                    continue;
                                }

                                // Tokens that parse as integers are numeric constants in the
                                // formula and are skipped by the empty catch flow below.
                                String[] tokens = DerivedData.getTokens(derivedGraphInfo.getDerivedFormula());
                                for (int cnt = 0; cnt < tokens.length; cnt++) {
                                    String grpInfoNGraphNum = tokens[cnt];
                                    // Numeric tokens are constants; the rest are group/graph/vector references
                                    try {
                                        Integer.parseInt(grpInfoNGraphNum);
                                    } catch (Exception ex) {
                                        try {
                                            // Braces, parentheses and square brackets are stripped
                                            // before the function name is replaced, so the
                                            // remaining text splits into group, graph and vector
                                            // parts.
                                            grpInfoNGraphNum = ParseDerivedExp.replaceDerivedFunName(grpInfoNGraphNum.replace("{", "").replace("}", "").replace("(", "").replace(")", "").replace("[", "").replace("]", ""));
                                            String[] arrGrpInfoNGraphNvName = DerivedData.convertStringToStrinArray(grpInfoNGraphNum);
                                            int grpNumber = Integer.parseInt(arrGrpInfoNGraphNvName[0]);
                                            int graphNumber = Integer.parseInt(arrGrpInfoNGraphNvName[1]);
                                            String vectorName = arrGrpInfoNGraphNvName[2].trim();
                                            int graphDataIndex = graphNamesObj.getGraphDataIdxByGrpIdGraphIdVecName(grpNumber, graphNumber, vectorName);
                                            // -1 means the vector has no data in this test run, so
                                            // the graph is not activated.
                                            if (graphDataIndex != -1) {
                                                GraphUniqueKeyDTO temp = new GraphUniqueKeyDTO(grpNumber, graphNumber, vectorName, graphNamesObj);
                                                // Data index, graph formula and data type are set
                                                // before the duplicate check, so equality is tested
                                                // on the fully filled key.
                                                temp.setGraphDataIndex(graphDataIndex, graphNamesObj.getGraphFormula(temp.getGroupId(), temp.getGraphId()), graphNamesObj.getDataTypeNum(temp.getGroupId(), temp.getGraphId()));
                                                if (!graphUKeyDTOList.contains(temp)) {
                                                    graphUKeyDTOList.add(temp);
                                                }
                                            }
                                        } catch (Exception exe) {
                                            // A malformed reference is logged and skipped; the
                                            // rest of the formula's tokens are still read.
                                            Log.errorLog(className, "getAllGraphUniqueKeyDTOFromFavorite", "", "", "Exception - " + exe);
                                        }
                                    }
                                }

                            } else {
                                NormalGraphInfo normalGraphInfo = arrPanelGraphInfo[graphNum].getNormalGraphInfo();
                                if (normalGraphInfo == null) {
                                    Log.errorLog(className, "getAllGraphUniqueKeyDTOFromFavorite", "", "", "normalGraphInfo is null for Favorite " + favoriteName);
                                    continue;
                                }

                                GraphUniqueKeyDTO graphUniqueKeyDTO = normalGraphInfo.getGraphUniqueKeyDTO(graphNamesObj);
                                if (graphUniqueKeyDTO == null) {
                                    Log.errorLog(className, "getAllGraphUniqueKeyDTOFromFavorite", "", "", "graphUniqueKeyDTO is null for Favorite " + favoriteName);
                                    continue;
                                }


                                int groupNum = graphUniqueKeyDTO.getGroupId();
                                short graphId = graphUniqueKeyDTO.getGraphId();
                                String vectorName = graphUniqueKeyDTO.getVectorName();
                                // A vector index of zero or less means the index is not resolved
                                // yet, so the name is set again through GraphNames.
                                if (graphUniqueKeyDTO.getVectorNameIdx() <= 0) {
                                    graphUniqueKeyDTO.setVectorName(graphNamesObj, vectorName);
                                }

                                // "%2C" is turned back into a comma for the lookup only; for
                                // example "a%2Cb" is looked up as "a,b", while the key keeps its
                                // stored name.
                                int graphDataIndex = graphNamesObj.getGraphDataIdxByGrpIdGraphIdVecName(groupNum, graphId, vectorName.replaceAll("%2C", ","));
                                if (graphDataIndex != -1) {
                                    graphUniqueKeyDTO.setGraphDataIndex(graphDataIndex, graphNamesObj.getGraphFormula(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId()),
                                            graphNamesObj.getDataTypeNum(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId()));
                                    if (!graphUKeyDTOList.contains(graphUniqueKeyDTO)) {
                                        graphUKeyDTOList.add(graphUniqueKeyDTO);
                                    }
                                }
                            }
                        }

                    } catch (Exception ex) {
                        // Catching per panel means one bad panel skips only its remaining graphs,
                        // not the rest of the favorite.
                        Log.stackTraceLog(className, "getAllGraphUniqueKeyDTOFromFavorite", "", "", "Exception - ", ex);
                    }
                }
            }

            Log.debugLogAlways(className, "getAllGraphUniqueKeyDTOFromFavorite", "", "", "Total Activate Graphs = " + graphUKeyDTOList.size());
            // The list is turned into an array for the caller, still in first-seen order.
            GraphUniqueKeyDTO[] arrGraphUKeyDTO = TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(graphUKeyDTOList);
            Log.debugLogAlways(className, "getAllGraphUniqueKeyDTOFromFavorite", "", "", "graphUKeyDTOList = " + graphUKeyDTOList);
            long endTime = System.currentTimeMillis();
            Log.debugLogAlways(className, "getAllGraphUniqueKeyDTOFromFavorite", "", "", "Total Time: " + ((endTime - startTime) / 1000)
                    + " ms. to make GraphUniqueKetDTO[] for all Graphs saved in number of favorites: " + fileList.size());
            return arrGraphUKeyDTO;
        } catch (Exception e) {
            Log.stackTraceLog(className, "getAllGraphUniqueKeyDTOFromFavorite", "", "", "Exception - ", e);
        }
        // Reached only when an exception escapes the outer try; partial results are dropped.
        return null;
    }

}
