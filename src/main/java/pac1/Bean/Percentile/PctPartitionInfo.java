/*
 * Holds, for one named partition, a message file location, four lists of version data (sizes,
 * available version numbers, timestamps, packet sizes) and a start/end file index range. Callers
 * fill it through the setters or through copy() from another instance. The getters hand out the
 * stored list objects themselves, so edits made through a returned list change this object too.
 */
package pac1.Bean.Percentile;

import java.util.ArrayList;

public class PctPartitionInfo {
    private String pctMessageFilePath = "";
    private String partitionName = "";
    private ArrayList<Long> arrPCTVersionSizeList = new ArrayList<Long>();
    /**
     * These three lists have package access, so classes in the same package can reach them without
     * the getters.
     */
    ArrayList<Integer> arrAvailablePCTVersionList = new ArrayList<Integer>();
    ArrayList<Long> arrPCTVersionTS = new ArrayList<Long>();
    ArrayList<Long> pctPktSizeList = new ArrayList<Long>();

    /**
     * Both indexes stay -1 until their setters are called, so -1 reads as "not set"; nothing here
     * rejects other negative values.
     */
    private int startFileIndex = -1;
    private int endFileIndex = -1;

    /**
     * All four lists start empty, and the index range keeps its -1 defaults.
     */
    public PctPartitionInfo(String pctFileLoc, String partitionName) {

        this.pctMessageFilePath = pctFileLoc;
        this.partitionName = partitionName;
    }

    /**
     * Only the list references are taken, so afterwards both objects share the same four lists and
     * a change through either one shows in both. The path, partition name and file indexes are
     * left as they were, and a null argument throws NullPointerException.
     */
    public void copy(PctPartitionInfo pctPartitionInfo) {
        this.arrPCTVersionSizeList = pctPartitionInfo.getArrPCTVersionSizeList();
        this.arrAvailablePCTVersionList = pctPartitionInfo.getArrAvailablePCTVersionList();
        this.arrPCTVersionTS = pctPartitionInfo.getArrPCTVersionTS();
        this.pctPktSizeList = pctPartitionInfo.getPctPktSizeList();
    }

    public ArrayList<Long> getPctPktSizeList() {
        return pctPktSizeList;
    }

    public void setPctPktSizeList(ArrayList<Long> pctPktSizeList) {
        this.pctPktSizeList = pctPktSizeList;
    }

    public ArrayList<Integer> getArrAvailablePCTVersionList() {
        return arrAvailablePCTVersionList;
    }

    public void setArrAvailablePCTVersionList(ArrayList<Integer> arrAvailablePCTVersionList) {
        this.arrAvailablePCTVersionList = arrAvailablePCTVersionList;
    }

    public ArrayList<Long> getArrPCTVersionTS() {
        return arrPCTVersionTS;
    }

    public void setArrPCTVersionTS(ArrayList<Long> arrPCTVersionTS) {
        this.arrPCTVersionTS = arrPCTVersionTS;
    }

    public ArrayList<Long> getArrPCTVersionSizeList() {
        return arrPCTVersionSizeList;
    }

    public void setArrPCTVersionSizeList(ArrayList<Long> arrPCTVersionSizeList) {
        this.arrPCTVersionSizeList = arrPCTVersionSizeList;
    }

    public String getPctMessageFilePath() {
        return pctMessageFilePath;
    }

    public void setPctMessageFilePath(String pctMessageFilePath) {
        this.pctMessageFilePath = pctMessageFilePath;
    }

    public String getPartitionName() {
        return partitionName;
    }

    public void setPartitionName(String partitionName) {
        this.partitionName = partitionName;
    }

    public int getStartFileIndex() {
        return startFileIndex;
    }

    public void setStartFileIndex(int startFileIndex) {
        this.startFileIndex = startFileIndex;
    }

    public int getEndFileIndex() {
        return endFileIndex;
    }

    public void setEndFileIndex(int endFileIndex) {
        this.endFileIndex = endFileIndex;
    }

    /**
     * Each list prints through ArrayList.toString, for example "[3, 5]".
     */
    @Override
    public String toString() {
        return "PctPartitionInfo [pctMessageFilePath=" + pctMessageFilePath + ", partitionName=" + partitionName
                + ", arrPCTVersionSizeList=" + arrPCTVersionSizeList + ", arrAvailablePCTVersionList="
                + arrAvailablePCTVersionList + ", arrPCTVersionTS=" + arrPCTVersionTS + ", pctPktSizeList="
                + pctPktSizeList + ", startFileIndex=" + startFileIndex + ", endFileIndex=" + endFileIndex + "]";
    }

}
