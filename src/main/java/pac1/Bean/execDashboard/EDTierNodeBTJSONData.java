/*
 * Holds the tier nodes for one DC name, each with a list of TierBTTableData rows, and merges,
 * trims, rounds and serializes them to JSON with Gson. Two nodes count as the same when their
 * group names match. When a match is found, addEDTierNode and both group methods fold the new node
 * into the existing one, joining tier names with commas and merging rows that compare equal. Group
 * names are only set here by setDCNameInNodeInfo, which also prefixes each tier name with the DC
 * name, so it must run before grouping or no nodes will merge.
 */
package pac1.Bean.execDashboard;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Properties;

import javax.xml.bind.annotation.XmlRootElement;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.KPI.constants.KPIConstants;

@XmlRootElement
public class EDTierNodeBTJSONData implements Serializable  {

    private static final Logger logger = LogManager.getLogger(EDTierNodeBTJSONData.class);

    /**
     * Nodes with distinct group names once built through addEDTierNode or group(..., true); nodes
     * whose group name is null never match anything, so each stays as its own entry.
     */
    ArrayList<EDTierNode> edTierNodeList = new ArrayList<>();

    /**
     * Grows to a comma-joined list when group(..., false) merges another set; setDCNameInNodeInfo
     * puts it in front of every node's tier name.
     */
    String dcName;

    /**
     * Number of rows postProcess() keeps per node when no count is passed.
     */
    int topCount = 10;

    /**
     * indexOf relies on EDTierNode.equals, so a node whose group name already exists is merged
     * into that entry instead of being appended; any exception is logged and the node is dropped.
     */
    public void addEDTierNode(EDTierNode edTierNode) {
        try {
            int index = edTierNodeList.indexOf(edTierNode);
            if (index == - 1) {
                edTierNodeList.add(edTierNode);
            }
            else {
                edTierNodeList.get(index).group(edTierNode);
            }
        }
        catch (Exception e) {
            logger.error("printStackTrace -> " , e);
        }
    }

    /**
     * With isTierGroupExist false, the other set's DC name is appended and its nodes are added one
     * by one. Otherwise the other set is ignored and this list is rebuilt so that entries sharing
     * a group name collapse into the first of them; for example, nodes grouped A, B, A become A
     * (both merged) and B.
     */
    public void group(EDTierNodeBTJSONData anotherEDNode , boolean isTierGroupExist) {
        try {
            if (isTierGroupExist == false) {
                dcName = dcName + "," + anotherEDNode.dcName;
                for (int i = 0 ; i < anotherEDNode.getEdTierNodeList().size() ; i++) {
                    addEDTierNode(anotherEDNode.getEdTierNodeList().get(i));
                }
            }
            else {
                ArrayList<EDTierNode> arrGrouped = new ArrayList<>();
                int index = -1;
                for (int i = 0 ; i < edTierNodeList.size() ; i++) {
                    index = arrGrouped.indexOf(edTierNodeList.get(i));
                    if (index == -1) {
                        arrGrouped.add(edTierNodeList.get(i));
                    }
                    else {
                        arrGrouped.get(index).group(edTierNodeList.get(i));
                    }
                }
                edTierNodeList = null;
                edTierNodeList = arrGrouped;
            }
        }
        catch (Exception e) {
            logger.error("printStackTrace -> " , e);
        }
    }

    public void postProcess() {
        postProcess(topCount);
    }

    /**
     * Must come before grouping, because it sets the group names that equality depends on; the
     * first Properties argument is passed on to each node unchanged.
     */
    public void setDCNameInNodeInfo(Properties innerMappingTableForTierAndGrpName, Properties propEDFilters) {
        try {
            for (int i = 0 ; i < edTierNodeList.size() ; i++) {
                edTierNodeList.get(i).setDCNameInNodeInfo(dcName ,innerMappingTableForTierAndGrpName,propEDFilters);
            }
        }
        catch (Exception e) {
            logger.error("printStackTrace -> " , e);
        }
    }

    public ArrayList<EDTierNode> getEdTierNodeList() {
        return edTierNodeList;
    }

    public void setEdTierNodeList(ArrayList<EDTierNode> edTierNodeList) {
        this.edTierNodeList = edTierNodeList;
    }

    public void roundOffValues() {
        try {
            for (int i = 0 ; i < edTierNodeList.size() ; i++) {
                edTierNodeList.get(i).roundOffValues();
            }
        }
        catch (Exception e) {
            logger.error("printStackTrace -> " , e);
        }
    }

    /**
     * Each node first lets its rows post-process themselves and then trims them to topScore; an
     * exception stops the loop, so later nodes stay untouched.
     */
    public void postProcess(int topScore) {
        try {
            for (int i = 0 ; i < edTierNodeList.size() ; i++) {
                edTierNodeList.get(i).postProcess();
                edTierNodeList.get(i).postCheck(topScore);
            }
        }
        catch (Exception e) {
            logger.error("printStackTrace -> " , e);
        }
    }

    /**
     * One tier, or several merged tiers, with its table rows; type is exposed through getIsTPS and
     * setIsTPS.
     */
    public static class EDTierNode implements Serializable {

        private String tierName;
        private String groupName;
        int type = 0;
        private ArrayList<EDTierNodeBTDTO.TierBTTableData> data = new ArrayList<>();

        public EDTierNode() {

        }

        /**
         * Only merged nodes, whose tier name holds a comma, are sorted, using the rows' own
         * natural ordering; a single tier keeps its rows in insertion order.
         */
        private void sort() {
            try {
                if (tierName.contains(",")) {
                    Collections.sort(data);
                }
            }
            catch (Exception e) {
                logger.error("printStackTrace -> " , e);
            }
        }

        /**
         * A null tier name is not prefixed. The group name comes from propEDFilters when the
         * prefixed tier name is a key there, and otherwise equals the prefixed tier name.
         */
        public void setDCNameInNodeInfo(String dcName , Properties innerMappingTableForTierAndGrpName, Properties propEDFilters) {
            try {
                if (tierName != null)
                    tierName = dcName + KPIConstants.DC_NAME_DELIMITER + tierName;
                if (propEDFilters.containsKey(tierName))
                    groupName = propEDFilters.getProperty(tierName);
                else
                    groupName = tierName;
            }
            catch (Exception e) {
                logger.error("printStackTrace -> " , e);
            }
        }

        /**
         * Removing at index topScore repeatedly drops the tail: with 13 rows and topScore 10, diff
         * is 3 and rows 10, 11 and 12 go, leaving the first ten after sorting.
         */
        public void postCheck(int topScore) {
            try {
                sort();
                if (data.size() > topScore) {
                    int diff = data.size() - topScore;
                    for (int i = 0; i < diff; i++) {
                        data.remove(topScore);
                    }
                }
            }
            catch (Exception e) {
                logger.error("printStackTrace -> " , e);
            }
        }

        public void roundOffValues() {
            try {
                for (int i = 0 ; i < data.size() ; i++) {
                    data.get(i).roundOffValues();
                }
            }
            catch (Exception e) {
                logger.error("printStackTrace -> " , e);
            }
        }


        public void postProcess() {
            try {
                for (int i = 0 ; i < data.size() ; i++) {
                    data.get(i).postProcess();
                }
            }
            catch (Exception e) {
                logger.error("printStackTrace -> " , e);
            }
        }

        /**
         * Replaces data with a new list that holds the same row objects, so adding or removing
         * rows here no longer affects any other holder of the old list, while changes made to the
         * rows themselves still do.
         */
        public void deepCopyDataObj() {
            try {
                ArrayList<EDTierNodeBTDTO.TierBTTableData> dataArrList = new ArrayList<>();
                dataArrList.addAll(data);
                data = null;
                data = dataArrList;
            }
            catch (Exception e) {
                logger.error("printStackTrace -> " , e);
            }
        }

        @Override
        public String toString() {
            return "data" + data;
        }

        /**
         * Tier names are joined with a comma whatever their group. Each incoming row is merged
         * into an equal row already held, or appended if none exists.
         */
        public void group(EDTierNode anotherTierNode) {
            try {
                tierName = tierName + "," + anotherTierNode.getTierName();
                for (int i = 0 ; i < anotherTierNode.getData().size() ; i++) {
                    int index = data.indexOf(anotherTierNode.getData().get(i));
                    if (index == -1)
                        data.add(anotherTierNode.getData().get(i));
                    else
                        data.get(index).group(anotherTierNode.getData().get(i));
                }
            }
            catch (Exception e) {
                logger.error("printStackTrace -> " , e);
            }
        }

        /**
         * Equality is by group name alone; a null group name on either side or a non-EDTierNode
         * argument (the cast fails and is caught) gives false.
         */
        @Override
        public boolean equals(Object obj) {
            try {
                EDTierNode another = (EDTierNode) obj;
                if (another.groupName == null || groupName == null) {
                    return false;
                }
                if (groupName.equals(another.getGroupName()) == false) {
                    return false;
                }
                return true;
            }
            catch (Exception e) {
                logger.error("printStackTrace -> " , e);
                return false;
            }
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getTierName() {
            return tierName;
        }

        public void setTierName(String tierName) {
            this.tierName = tierName;
        }

        public ArrayList<EDTierNodeBTDTO.TierBTTableData> getData() {
            return data;
        }

        public void setData(ArrayList<EDTierNodeBTDTO.TierBTTableData> data) {
            this.data = data;
        }

        public int getIsTPS() {
            return type;
        }

        public void setIsTPS(int isTPS) {
            this.type = isTPS;
        }
    }

    public String getDcName() {
        return dcName;
    }

    public void setDcName(String dcName) {
        this.dcName = dcName;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    /**
     * Serializes this object's fields (the node list, DC name and top count) with Gson; returns
     * null if serialization throws.
     */
    public String getJSONObject() {
        try {
            Gson _gson = new GsonBuilder().create();
            return _gson.toJson(this);

        }
        catch (Exception e) {
            logger.error("printStackTrace -> " , e);
        }
        return null;
    }

}
