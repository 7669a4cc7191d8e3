/*
 * Holds one backend call-out record in plain mutable fields and renders it as a pipe-separated
 * line. toString writes five fields in a fixed order: id, duration, call-out type, backend type
 * and sub type. getDefaultCallOutInfo returns a fixed line with the same five-field layout. seqNum
 * and alreadyUsed are stored here but neither method renders them.
 */
package MibeLix.dto;

public class CallOutInfo {
    /**
     * The fields have package access, so other classes in MibeLix.dto can read and write them
     * directly, bypassing the accessors.
     */
    String callOutType;
    String seqNum;
    int backendId; 
    int backEndDuration;
    int backEndType;
    int backEndSubType;
    boolean alreadyUsed;
    
    public int getBackendId() {
		return backendId;
	}

	public void setBackendId(int backendId) {
		this.backendId = backendId;
	}

    public boolean isAlreadyUsed() {
		return alreadyUsed;
	}

	public void setAlreadyUsed(boolean alreadyUsed) {
		this.alreadyUsed = alreadyUsed;
	}

	public String getcallOutType() {
        return callOutType;
    }

    public void setcallOutType(String callOutType) {
        this.callOutType = callOutType;
    }

    public String getseqNum() {
        return seqNum;
    }

    public void setseqNum(String seqNum) {
        this.seqNum = seqNum;
    }

    public int getbackEndDuration() {
        return backEndDuration;
    }

    public void setbackEndDuration(int backEndDuration) {
        this.backEndDuration = backEndDuration;
    }

    
    public int getbackEndType() {
        return backEndType;
    }

    public void setbackEndType(int backEndType) {
        this.backEndType = backEndType;
    }

    public int getbackEndSubType() {
        return backEndSubType;
    }

    public void setbackEndSubType(int backEndSubType) {
        this.backEndSubType = backEndSubType;
    }

    
    /**
     * For id 3, duration 120, type "c", backend type 2 and sub type 5 this gives "3|120|c|2|5". A
     * null callOutType prints as "null", and the trailing empty string only forces string
     * concatenation.
     */
    public String toString() {
        String callOutStr = this.getBackendId()             + "|" +
                            this.getbackEndDuration()       + "|" +
                            this.getcallOutType()    + "|" +
                            this.getbackEndType()           + "|" +
                            this.getbackEndSubType()        + "";  
        return callOutStr;
    }
    
    public String getDefaultCallOutInfo() {
    	String defaultCallOut = "-1" + "|" + "0" + "|" + "-"  + "|" + "-1" + "|" + "-1";
    	return defaultCallOut;
    }
}
