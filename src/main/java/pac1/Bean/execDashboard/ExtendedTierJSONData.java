/*
 * Holds the tier-level data for one dashboard view (tier nodes, tier-to-tier call data, non-ND
 * tier entries, edges, time range and data-center name) and turns it into JSON with Gson.
 * Instances are built up through group, which either folds another instance into this one, or, for
 * drill down, replaces this one's state with the other's. Folding joins the scalar fields with
 * commas and merges list elements that compare equal. After grouping, setDCNameInNode or
 * setDCNameInNodeForInstance rename nodes, call data and backends using the data-center name and
 * property files, copying metrics from matching non-ND entries. The postProcess methods then
 * finish the values before convertTOJSONString serializes the object.
 */
package pac1.Bean.execDashboard;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.KPI.constants.KPIConstants;

public class ExtendedTierJSONData {
    private static final Logger logger = LogManager.getLogger(ExtendedTierJSONData.class);

    /**
     * Kept as strings because a non-drill-down group joins the values of several instances with
     * commas, e.g. "false" grouped with "true" becomes "false,true".
     */
    String isRunning = "false";
    String startTimeStamp = "0";
    String endTimeStamp = "0";
    /**
     * Counts the instances folded in by non-drill-down group calls; it starts at 1 for this
     * instance and goes up by one per call.
     */
    int grpCnt = 1;
    String dcName;
    ArrayList<TierNodeInfo> nodeInfo = null;
    ArrayList<TierCallData> callData = null;
    /**
     * Captured from the JVM default zone when the object is built, and serialized with the other
     * fields.
     */
    String timeZone = TimeZone.getDefault().getID();
    String reqVectorName = null;
    String name = null;
    ArrayList<NonNDTierNodeInfo> nonNDTierInfo = null;
    /**
     * Unlike the other lists this starts null; group creates it the first time another instance
     * brings edges.
     */
    List<E2EMainData.Edge> edgeInfo=null;


    /**
     * Creates empty node, call-data and non-ND lists so the add methods can call indexOf on them
     * right away.
     */
    public ExtendedTierJSONData() {
        nodeInfo = new ArrayList<TierNodeInfo>();
        callData = new ArrayList<TierCallData>();
        nonNDTierInfo = new ArrayList<NonNDTierNodeInfo>();
    }

    /**
     * Merges another instance into this one; with isDrillDown false the scalar fields are joined
     * with commas and list elements are merged or appended, and with isDrillDown true this
     * object's scalar fields and lists are replaced by those of the other instance.
     */
    public void group(ExtendedTierJSONData extendedTierData, boolean isDrillDown) {
        try {
            if (isDrillDown == false) {
                // Example: a start of "100" grouped with one of "200" gives "100,200", and grpCnt
                // goes from 1 to 2.
                startTimeStamp = startTimeStamp + "," + extendedTierData.getStartTimeStamp();
                endTimeStamp = endTimeStamp + "," + extendedTierData.getEndTimeStamp();
                dcName = dcName + "," + extendedTierData.getDcName();
                isRunning = isRunning + "," + extendedTierData.isRunning();
                grpCnt = grpCnt + 1;
            } else {
                startTimeStamp = extendedTierData.getStartTimeStamp();
                endTimeStamp = extendedTierData.getEndTimeStamp();
                reqVectorName = extendedTierData.getReqVectorName();
                name = extendedTierData.getName();
                dcName = extendedTierData.getDcName();
                //setting nonNDETierInfo as null for deep drill down
                nonNDTierInfo = null;
                isRunning = extendedTierData.isRunning();
            }

            // The drill-down lists are built only from the other instance, so whatever this object
            // held before is dropped, while equal entries inside the other instance are still
            // merged together.
            if (isDrillDown == true) {
                //Group Node Info
                ArrayList<TierNodeInfo> merged = new ArrayList<TierNodeInfo>();
                int index = -1;
                for (int i = 0; i < extendedTierData.getNodeInfo().size(); i++) {
                    // indexOf uses the element type's equals, so what counts as the same node is
                    // decided by TierNodeInfo.
                    index = merged.indexOf(extendedTierData.getNodeInfo().get(i));
                    if (index == -1) {
                        merged.add(extendedTierData.getNodeInfo().get(i));
                    } else {
                        merged.get(index).group(extendedTierData.getNodeInfo().get(i));
                    }
                }
                this.nodeInfo = merged;

                //Group Tier Call Data
                ArrayList<TierCallData> mergedCallData = new ArrayList<TierCallData>();
                int mcdIndex = -1;
                for (int i = 0; i < extendedTierData.getCallData().size(); i++) {
                    mcdIndex = mergedCallData.indexOf(extendedTierData.getCallData().get(i));
                    if (mcdIndex == -1) {
                        // backENDSelfGrp runs only on the first occurrence of an entry, before it
                        // is stored; later equal entries are folded into it through group instead.
                        extendedTierData.getCallData().get(i).backENDSelfGrp();
                        mergedCallData.add(extendedTierData.getCallData().get(i));
                    } else {
                        mergedCallData.get(mcdIndex).group(extendedTierData.getCallData().get(i));
                    }
                }
                this.callData = mergedCallData;
                //Grouping edges
                List<E2EMainData.Edge> mergedEdges= new ArrayList<>();
                for(int i=0;i<extendedTierData.getEdgeInfo().size();i++) {
                    // Edges are added by reference without any merging, so the new list holds the
                    // same edge objects as the other instance.
                    mergedEdges.add( extendedTierData.getEdgeInfo().get(i));
                }
                this.edgeInfo=mergedEdges;
                // Returning here keeps the drill-down case out of the append path below.
                return ;
            }

            //Group Node Info
            ArrayList<TierNodeInfo> nInfo = extendedTierData.getNodeInfo();
            for (int i = 0; i < nInfo.size(); i++) {
                addTierNodeInfo(nInfo.get(i));
            }

            //Group Tier Call Data
            ArrayList<TierCallData> tierCallDataList = extendedTierData.getCallData();
            for (int i = 0; i < tierCallDataList.size(); i++) {
                addTierCallData(tierCallDataList.get(i));
            }
            List<E2EMainData.Edge> edges = extendedTierData.getEdgeInfo();
            // The list is only created when the other instance has edges, so edgeInfo stays null
            // while no instance brings any.
            if (edgeInfo == null && edges != null) {
                edgeInfo = new ArrayList<>();
            }
            for(int i=0;edges != null && i<edges.size();i++) {
                edgeInfo.add(edges.get(i));
            }
        } catch (Exception e) {
            // An exception is logged and swallowed, so the merge may stop part way with some
            // fields already changed.
            logger.error("Exception:{}", e);
        }
    }

    /**
     * Adds the node, or, if an equal node is already in the list, folds it into that node through
     * its group; returns false only when an exception occurs.
     */
    public boolean addTierNodeInfo(TierNodeInfo newNode) {
        try {
            int index = nodeInfo.indexOf(newNode);
            if (index == -1) {
                nodeInfo.add(newNode);
            } else {
                nodeInfo.get(index).group(newNode);
            }
            return true;
        } catch (Exception e) {
            logger.error("Exception:{}", e);
        }
        return false;
    }

    /**
     * Works like addTierNodeInfo on the call-data list: an equal entry is merged through group,
     * otherwise the entry is appended.
     */
    public boolean addTierCallData(TierCallData callData) {
        try {
            int index = this.callData.indexOf(callData);
            if (index == -1) {
                this.callData.add(callData);
            } else {
                this.callData.get(index).group(callData);
            }
            return true;
        } catch (Exception e) {
            logger.error("Exception = {}", e);
        }
        return false;
    }

    /**
     * Equal entries are dropped rather than merged. After a drill-down group sets nonNDTierInfo to
     * null, indexOf throws, the exception is logged and false is returned.
     */
    public boolean addNonNdTierInfo(NonNDTierNodeInfo data) {
        try {
            int index = nonNDTierInfo.indexOf(data);
            if (index == -1) {
                nonNDTierInfo.add(data);
            }
            return true;
        } catch (Exception e) {
            logger.error("Exception = {}", e);
        }
        return false;
    }

    /**
     * Each node is post-processed before its values are rounded, so the rounding applies to the
     * post-processed values; an empty or null list does nothing.
     */
    public void postProcessNodeInfo() {
        try {
            if (nodeInfo == null || nodeInfo.size() == 0) {
                return;
            }
            for (int i = 0; i < nodeInfo.size(); i++) {
                nodeInfo.get(i).postProcess();
                nodeInfo.get(i).roundOffValues();
            }
        } catch (Exception e) {
            logger.error("Exception = {}", e);
        }
    }

    public void postProcessCallData() {
        try {
            if (this.callData == null || this.callData.size() == 0) {
                return;
            }
            for (int i = 0; i < this.callData.size(); i++) {
                this.callData.get(i).postProcess();
            }
        } catch (Exception e) {
            logger.error("Exception = {}", e);
        }
    }

    /**
     * Same as the four-argument form with no node-tier map, so every node's actual node name is
     * set to its tier name without the prefix.
     */
    public void setDCNameInNode(Properties nodeNamePropes, Properties groupPropes, Properties propes) {
        setDCNameInNode(nodeNamePropes, groupPropes, propes, null);
    }

    /**
     * Prefixes the data-center name onto the actual tier names of nodes, call data and backends,
     * and picks display names, coordinates and group names from the properties using the prefixed
     * names as keys. Each call prefixes again, so a second call adds the prefix a second time.
     */
    public void setDCNameInNode(Properties nodeNamePropes, Properties groupPropes, Properties propes, HashMap<String, TierNodeInfo> nodeTierMap) {
        try {
            ExtendedTierJSONData extendedTierData = this;
            ArrayList<TierNodeInfo> tierNodeInfo = extendedTierData.getNodeInfo();
            ArrayList<NonNDTierNodeInfo> nonNDTierInfoList = extendedTierData.getNonNDTierInfo();
            String dcName = extendedTierData.getDcName();
            TierNodeInfo data = null;
            int index = -1;
            for (int i = 0; i < tierNodeInfo.size(); i++) {
                data = tierNodeInfo.get(i);
                String actualTierName = data.getActualTierName();
                // The map is looked up by the tier name before the prefix is added.
                TierNodeInfo tierNodeInfoVal = nodeTierMap == null ? null : nodeTierMap.get(actualTierName);

                if (tierNodeInfoVal == null) {
                    data.setActualNodeName(actualTierName);
                } else {
                    // A tier found in the map gets the prefixed name as its actual node name;
                    // otherwise the unprefixed tier name is kept.
                    data.setActualNodeName(dcName + KPIConstants.DC_NAME_DELIMITER + data.getActualTierName());
                }
                // The prefix is written back into the node, so the property lookups below and any
                // later reads see the prefixed name.
                data.setActualTierName(dcName + KPIConstants.DC_NAME_DELIMITER + data.getActualTierName());
                actualTierName = data.getActualTierName();
                if (nodeNamePropes.containsKey(actualTierName)) {
                    data.setName(nodeNamePropes.getProperty(actualTierName));
                } else {
                    data.setName(dcName + KPIConstants.DC_NAME_DELIMITER + data.getName());
                }
                if (propes.containsKey(actualTierName)) {
                    ArrayList<Integer> cordinate = new ArrayList<Integer>();
                    String[] cord;
                    // The property value must be "x,y", e.g. "120,45" gives the coordinate list
                    // [120, 45]; a value without a comma or with a non-integer part throws, and
                    // the exception ends the whole method.
                    cord = propes.getProperty(actualTierName).split(",");
                    cordinate.add(Integer.parseInt(cord[0]));
                    cordinate.add(Integer.parseInt(cord[1]));
                    data.setCordinate(cordinate);
                }
                // The match is made on the display name chosen just above, so a renamed node only
                // matches a non-ND entry with the new name; on a match the node takes that entry's
                // metrics and is marked entity type 1.
                index = getNonNDENodeIndex(nonNDTierInfoList, data.getName());
                if (index != -1) {
                    NonNDTierNodeInfo nonNDETier = nonNDTierInfoList.get(index);
                    data.setPvs((int) nonNDETier.getPvs());
                    data.setRes(nonNDETier.getRes());
                    data.setCpu(nonNDETier.getCpu());
                    data.setCount((int) nonNDETier.getCount());
                    data.setEntityType(1);
                }
                if (groupPropes.containsKey(actualTierName)) {
                    data.setGroupName(groupPropes.getProperty(actualTierName));
                }
            }

            ArrayList<TierCallData> callDataList = extendedTierData.getCallData();

            for (int p = 0; p < callDataList.size(); p++) {
                TierCallData callData = callDataList.get(p);
                callData.setActualTierName(dcName + KPIConstants.DC_NAME_DELIMITER + callData.getActualTierName());
                if (nodeNamePropes.containsKey(callData.getActualTierName())) {
                    callData.setName(nodeNamePropes.getProperty(callData.getActualTierName()));
                } else {
                    callData.setName(dcName + KPIConstants.DC_NAME_DELIMITER + callData.getName());
                }
                // A group name, when configured, also replaces the call's display name chosen
                // above.
                if (groupPropes.containsKey(callData.getActualTierName())) {
                    callData.setGroupName(groupPropes.getProperty(callData.getActualTierName()));
                    callData.setName(callData.getGroupName());
                }

                ArrayList<TierCallData.BackEnd> backEndList = callData.getBackEndList();
                for (int q = 0; q < backEndList.size(); q++) {
                    TierCallData.BackEnd backEnd = backEndList.get(q);
                    // Backends get the same prefix and naming rule as nodes, but no group name or
                    // coordinates.
                    backEnd.setActualTierName(dcName + KPIConstants.DC_NAME_DELIMITER + backEnd.getActualTierName());
                    if (nodeNamePropes.containsKey(backEnd.getActualTierName())) {
                        backEnd.setName(nodeNamePropes.getProperty(backEnd.getActualTierName()));
                    } else {
                        backEnd.setName(dcName + KPIConstants.DC_NAME_DELIMITER + backEnd.getName());
                    }
                }

            }

        } catch (Exception e) {
            logger.error("Exception = {}", e);
        }
    }

    /**
     * Works on the given instance rather than on this one. The data-center prefix is only used to
     * build lookup keys, so actual tier names are never changed, and a name with no property entry
     * is left as it is.
     */
    public void setDCNameInNodeForInstance(ExtendedTierJSONData extendedTierData, Properties nodeNamePropes, Properties UNDupes) {
        try {
            ArrayList<TierNodeInfo> tierNodeInfo = extendedTierData.getNodeInfo();
            ArrayList<NonNDTierNodeInfo> nonNDTierInfoList = extendedTierData.getNonNDTierInfo();
            logger.debug("nonNDTierInfoList={}", nonNDTierInfoList == null ? 0 : nonNDTierInfoList.size());
            String dcName = extendedTierData.getDcName();
            TierNodeInfo data = null;
            int index = -1;
            for (int i = 0; i < tierNodeInfo.size(); i++) {
                data = tierNodeInfo.get(i);
                String actualTierName = dcName + KPIConstants.DC_NAME_DELIMITER + data.getActualTierName();
                if (nodeNamePropes.containsKey(actualTierName)) {
                    data.setName(nodeNamePropes.getProperty(actualTierName));
                }
                if (UNDupes.containsKey(actualTierName)) {
                    ArrayList<Integer> cordinate = new ArrayList<Integer>();
                    String[] cord;
                    cord = UNDupes.getProperty(actualTierName).split(",");
                    cordinate.add(Integer.parseInt(cord[0]));
                    cordinate.add(Integer.parseInt(cord[1]));
                    data.setCordinate(cordinate);
                }
                // The node whose tier name equals the instance name takes the coordinates of the
                // first step of the request vector, e.g. for "A>B" the key is the data-center
                // name, delimiter and "A"; this overrides any coordinate set just above.
                if (data.getActualTierName().equals(extendedTierData.getName())) {
                    String[] cord = UNDupes.getProperty(dcName + KPIConstants.DC_NAME_DELIMITER + extendedTierData.getReqVectorName().split(">")[0]).split(",");
                    ArrayList<Integer> cordinate = new ArrayList<Integer>();
                    cordinate.add(Integer.parseInt(cord[0]));
                    cordinate.add(Integer.parseInt(cord[1]));
                    data.setCordinate(cordinate);
                }
                // Matching uses the name after any rename above, as in setDCNameInNode.
                index = getNonNDENodeIndex(nonNDTierInfoList, data.getName());
                if (index != -1) {
                    NonNDTierNodeInfo nonNDETier = nonNDTierInfoList.get(index);
                    data.setPvs((int) nonNDETier.getPvs());
                    data.setRes(nonNDETier.getRes());
                    data.setCpu(nonNDETier.getCpu());
                    data.setCount((int) nonNDETier.getCount());
                    data.setEntityType(1);
                }
            }

            ArrayList<TierCallData> callDataList = extendedTierData.getCallData();
            for (int p = 0; p < callDataList.size(); p++) {
                TierCallData callData = callDataList.get(p);
                String actualTierName = dcName + KPIConstants.DC_NAME_DELIMITER + callData.getActualTierName();
                // Call data and backends only get display names here; unlike setDCNameInNode, no
                // group names are applied.
                if (nodeNamePropes.containsKey(actualTierName)) {
                    callData.setName(nodeNamePropes.getProperty(actualTierName));
                }
                ArrayList<TierCallData.BackEnd> backEndList = callData.getBackEndList();
                for (int q = 0; q < backEndList.size(); q++) {
                    TierCallData.BackEnd backEnd = backEndList.get(q);
                    String backendActualTN = dcName + KPIConstants.DC_NAME_DELIMITER + backEnd.getActualTierName();

                    if (nodeNamePropes.containsKey(backendActualTN)) {
                        backEnd.setName(nodeNamePropes.getProperty(backendActualTN));
                    }
                }

            }

        } catch (Exception e) {
            logger.error("Exception = {}", e);
        }
    }

    /**
     * Linear search that returns the index of the first entry whose name equals nodeName, or -1
     * for a null or empty list; a null nodeName makes equals throw, which is logged and also gives
     * -1.
     */
    public int getNonNDENodeIndex(ArrayList<NonNDTierNodeInfo> nonNDEList, String nodeName) {
        logger.debug("nonNDEList={}, name={}", nonNDEList == null ? 0 : nonNDEList.size(), nodeName);
        try {
            int retVal = -1;
            if (nonNDEList == null || nonNDEList.size() == 0) {
                return retVal;
            }
            for (int i = 0; i < nonNDEList.size(); i++) {
                if (nodeName.equals(nonNDEList.get(i).getName())) {
                    return i;
                }
            }
        } catch (Exception e) {
            logger.error("Exception = {}", e);
        }
        return -1;
    }

    public String convertTOJSONString() {
        try {
            // A default Gson skips static fields such as the logger and leaves out null fields, so
            // a nonNDTierInfo set to null by drill down is absent from the output.
            Gson gson = new GsonBuilder().create();
            // Convert Java object to JSON format,
            // and returned as JSON formatted string
            String json = gson.toJson(this);
            return json;
        } catch (Exception e) {
            logger.error("Exception = {}", e);
        }
        return null;
    }

    public String getStartTimeStamp() {
        return startTimeStamp;
    }

    /**
     * Stores the number as a decimal string so it can later be joined with others by group.
     */
    public void setStartTimeStamp(long startTimeStamp) {
        this.startTimeStamp = startTimeStamp + "";
    }

    public String getEndTimeStamp() {
        return endTimeStamp;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp + "";
    }

    public String getDcName() {
        return dcName;
    }

    public String getReqVectorName() {
        return reqVectorName;
    }

    public void setReqVectorName(String reqVectorName) {
        this.reqVectorName = reqVectorName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDcName(String dcName) {
        this.dcName = dcName;
    }

    public ArrayList<TierNodeInfo> getNodeInfo() {
        return nodeInfo;
    }

    public void setNodeInfo(ArrayList<TierNodeInfo> nodeInfo) {
        this.nodeInfo = nodeInfo;
    }

    public ArrayList<TierCallData> getCallData() {
        return callData;
    }

    public void setCallData(ArrayList<TierCallData> callData) {
        this.callData = callData;
    }

    public ArrayList<NonNDTierNodeInfo> getNonNDTierInfo() {
        return nonNDTierInfo;
    }

    public void setNonNDTierInfo(ArrayList<NonNDTierNodeInfo> nonNDTierInfo) {
        this.nonNDTierInfo = nonNDTierInfo;
    }

    public int getGrpCnt() {
        return grpCnt;
    }

    public void setGrpCnt(int grpCnt) {
        this.grpCnt = grpCnt;
    }

    /**
     * Returns the string form, which after grouping may hold several comma-separated flags.
     */
    public String isRunning() {
        return isRunning;
    }

    public void setRunning(String isRunning) {
        this.isRunning = isRunning;
    }

    //copies this instance into the given object; edges are shared, other lists are copied per element
    public ExtendedTierJSONData copyObject(ExtendedTierJSONData clonedObject) {
        // Long.parseLong needs each timestamp to be a single number; a grouped value such as
        // "100,200" throws NumberFormatException, which this method does not catch.
        clonedObject.setStartTimeStamp(Long.parseLong(startTimeStamp));
        clonedObject.setEndTimeStamp(Long.parseLong(endTimeStamp));
        // Only these scalar fields and the lists are copied; reqVectorName, name and timeZone are
        // not passed to the target.
        clonedObject.setGrpCnt(grpCnt);
        clonedObject.setDcName(dcName);
        clonedObject.setRunning(isRunning);

        if (nodeInfo != null) {
            ArrayList<TierNodeInfo> nodeInfos = new ArrayList<TierNodeInfo>();
            for (TierNodeInfo nInfo : nodeInfo) {
                nodeInfos.add(nInfo.copyObject(new TierNodeInfo()));
            }
            clonedObject.setNodeInfo(nodeInfos);
        }
        if (edgeInfo != null) {
            ArrayList<E2EMainData.Edge> edgeInfos = new ArrayList<>();
            for (E2EMainData.Edge edge: edgeInfo) {
                edgeInfos.add(edge);
            }
            clonedObject.setEdgeInfo(edgeInfos);
        }
        if (callData != null) {
            ArrayList<TierCallData> tierCallDataList = new ArrayList<TierCallData>();
            for (TierCallData tData : callData) {
                tierCallDataList.add(tData.copyObject(new TierCallData()));
            }
            clonedObject.setCallData(tierCallDataList);
        }
        if (nonNDTierInfo != null) {
            ArrayList<NonNDTierNodeInfo> nonNDTierInfoList = new ArrayList<NonNDTierNodeInfo>();
            for (NonNDTierNodeInfo nonNDTierNodeInfo : nonNDTierInfo) {
                nonNDTierInfoList.add(nonNDTierNodeInfo.copyObject(new NonNDTierNodeInfo()));
            }
            clonedObject.setNonNDTierInfo(nonNDTierInfoList);
        }
        return clonedObject;
    }

    public List<E2EMainData.Edge> getEdgeInfo() {
        return edgeInfo;
    }

    public void setEdgeInfo(List<E2EMainData.Edge> edgeInfo) {
        this.edgeInfo = edgeInfo;
    }
}
