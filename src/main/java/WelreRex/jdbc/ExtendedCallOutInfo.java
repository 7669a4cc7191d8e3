/*
 * Holds the data of one backend callout as a plain mutable bean: every field is read and written
 * only through a matching getter and setter, with no checks, conversions or derived values.
 * Numeric details such as backend id, type, subtype, duration and resource id sit in public int
 * and float fields. A parallel set of private String fields holds the same kinds of values as
 * text, and nothing here keeps the two sets in step. A map of database callouts keyed by Integer
 * and an untyped list of coherence callouts hang off the same object.
 */
package WelreRex.jdbc;

import WelreRex.dto.BackendCalloutData;

import java.util.ArrayList;
import java.util.HashMap;

public class ExtendedCallOutInfo
{


    /*callout info fields*/
    public int backendId;
    /**
     * These fields are public, so callers can skip the accessors; the ints start at 0 and the
     * float at 0.0 until set.
     */
    public int backEndType;
    public int backEndSubType;
    public float backEndDuration;
    /**
     * statusCODE and the String statusCode further down are separate fields, so setting one leaves
     * the other unchanged and the accessor pair must be chosen by exact case.
     */
    public String statusCODE;

    public int resourceId;
    private String seqNum;
    private String thedtoSeqNum;
    /**
     * Has no access modifier, so any class in WelreRex.jdbc can also read or write it directly,
     * besides the accessors.
     */
    String completeSqNum;

    private int Ecount;

    private String backendName;
    private long absoluteStartTime ;
    /**
     * From prevFPT down to errorCount, the nineteen String fields appear in the same order as the
     * callout index constants IDX_PREV_API (0) through IDX_TOTAl_ERR_COUNT (18) in
     * TransactionFlowNewMacros; they stay null until set.
     */
    private String prevFPT;
    private String callOutType;
    private String seqNo;
    private String callReSeqNo;
    /**
     * backendID is text and independent of the int backendId above; backendType and backendSubType
     * likewise differ from backEndType and backEndSubType only by letter case, so getBackendId and
     * getBackendID return different fields.
     */
    private String backendID;
    private String backendType;
    private String backendSubType;
    private String startTime;
    private String duration;
    private String statusCode;
    private String asyncFlag;
    private String resourceID;
    private String senderNWDelay;
    private String receiveNWDelay;
    private String minDur;
    private String maxDur;
    private String totalDur;
    private String count;
    private String errorCount;

    /**
     * Stays null until setMapDBCallouts is called, so readers must handle null before looking up a
     * callout by its Integer key.
     */
    private HashMap<Integer,BackendCalloutData> mapDBCallouts; 
    
     /**
      * Raw ArrayList, so element types are not checked at compile time and readers must cast what
      * they take out.
      */
     private ArrayList coherenceCallOuts;

    public int getBackendId() {
        return backendId;
    }

    public void setBackendId(int backendId) {
        this.backendId = backendId;
    }

    public int getBackEndType() {
        return backEndType;
    }

    public void setBackEndType(int backEndType) {
        this.backEndType = backEndType;
    }

    public int getBackEndSubType() {
        return backEndSubType;
    }

    public void setBackEndSubType(int backEndSubType) {
        this.backEndSubType = backEndSubType;
    }

    public float getBackEndDuration() {
        return backEndDuration;
    }

    public void setBackEndDuration(float backEndDuration) {
        this.backEndDuration = backEndDuration;
    }

    public String getStatusCODE() {
        return statusCODE;
    }

    public void setStatusCODE(String statusCODE) {
        this.statusCODE = statusCODE;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getSeqNum() {
        return seqNum;
    }

    public void setSeqNum(String seqNum) {
        this.seqNum = seqNum;
    }

    public String getThedtoSeqNum() {
        return thedtoSeqNum;
    }

    public void setThedtoSeqNum(String thedtoSeqNum) {
        this.thedtoSeqNum = thedtoSeqNum;
    }

    public String getCompleteSqNum() {
        return completeSqNum;
    }

    public void setCompleteSqNum(String completeSqNum) {
        this.completeSqNum = completeSqNum;
    }

    public int getEcount() {
        return Ecount;
    }

    public void setEcount(int i) {
        this.Ecount = i;
    }

    public String getBackendName() {
        return backendName;
    }

    public void setBackendName(String backendName) {
        this.backendName = backendName;
    }

    public long getAbsoluteStartTime() {
        return absoluteStartTime;
    }

    public void setAbsoluteStartTime(long absoluteStartTime) {
        this.absoluteStartTime = absoluteStartTime;
    }

    public String getPrevFPT() {
        return prevFPT;
    }

    public void setPrevFPT(String prevFPT) {
        this.prevFPT = prevFPT;
    }

    public String getCallOutType() {
        return callOutType;
    }

    public void setCallOutType(String callOutType) {
        this.callOutType = callOutType;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public String getCallReSeqNo() {
        return callReSeqNo;
    }

    public void setCallReSeqNo(String callReSeqNo) {
        this.callReSeqNo = callReSeqNo;
    }

    public String getBackendID() {
        return backendID;
    }

    public void setBackendID(String backendID) {
        this.backendID = backendID;
    }

    public String getBackendType() {
        return backendType;
    }

    public void setBackendType(String backendType) {
        this.backendType = backendType;
    }

    public String getBackendSubType() {
        return backendSubType;
    }

    public void setBackendSubType(String backendSubType) {
        this.backendSubType = backendSubType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getAsyncFlag() {
        return asyncFlag;
    }

    public void setAsyncFlag(String asyncFlag) {
        this.asyncFlag = asyncFlag;
    }

    public String getResourceID() {
        return resourceID;
    }

    public void setResourceID(String resourceID) {
        this.resourceID = resourceID;
    }

    public String getSenderNWDelay() {
        return senderNWDelay;
    }

    public void setSenderNWDelay(String senderNWDelay) {
        this.senderNWDelay = senderNWDelay;
    }

    public String getReceiveNWDelay() {
        return receiveNWDelay;
    }

    public void setReceiveNWDelay(String receiveNWDelay) {
        this.receiveNWDelay = receiveNWDelay;
    }

    public String getMinDur() {
        return minDur;
    }

    public void setMinDur(String minDur) {
        this.minDur = minDur;
    }

    public String getMaxDur() {
        return maxDur;
    }

    public void setMaxDur(String maxDur) {
        this.maxDur = maxDur;
    }

    public String getTotalDur() {
        return totalDur;
    }

    public void setTotalDur(String totalDur) {
        this.totalDur = totalDur;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(String errorCount) {
        this.errorCount = errorCount;
    }

    public HashMap<Integer, BackendCalloutData> getMapDBCallouts() {
        return mapDBCallouts;
    }

    /**
     * Stores the caller's map reference itself, so later changes made through either reference are
     * seen by both.
     */
    public void setMapDBCallouts(HashMap<Integer, BackendCalloutData> mapDBCallouts) {
        this.mapDBCallouts = mapDBCallouts;
    }

    public ArrayList getCoherenceCallOuts() {
        return coherenceCallOuts;
    }

    /**
     * Keeps the given list reference, and getCoherenceCallOuts returns that same live list rather
     * than a copy.
     */
    public void setCoherenceCallOuts(ArrayList coherenceCallOuts) {
        this.coherenceCallOuts = coherenceCallOuts;
    }
    
    
}
