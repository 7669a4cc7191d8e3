package pac1.Bean.Entity;

import java.io.Serializable;

import pac1.Bean.Log;

//This class used to notify ND Client that ND-PUBLIC reveived Full Data.
//In case full data not recvd, it need full data again.
public class NDSystemStatusCode implements Serializable{
	private static String className = "NDSystemStatusCode";
	private static final long serialVersionUID = 51586648008033568L;
	
	/**
	 * Negative codes mark an error or an ignored message, 0 marks success, and positive codes ask
	 * for data to be sent again.
	 */
	public static byte ERROR = -1;
	
	//Ignore message.
	public static byte IGNORE_MSG = -2;
	
	private long ndPublicTS = 0;
	
	//Successfully saved data.
	public static byte SUCCESS = 0;
	
	//Needs topology.
	public static byte NEED_TOPOLOGY = 1;
	
	//Needs Topology with colors.
	public static byte NEED_COLOR_MAP = 2;
	
	/**
	 * Defaults to SUCCESS, so the no-arg constructor reports success with both timestamps at 0.
	 */
	private byte responseCode = SUCCESS;
	
	private long NDClientTS = 0;
	
	public NDSystemStatusCode(){
		Log.debugLogAlways(className, "NDSystemStatusCode:Constructor", "", "", "Default Constructor.");
	}
	
	/**
	 * Neither constructor sets ndPublicTS; only setNDPublicTS does. Every construction is logged
	 * regardless of trace level.
	 */
	public NDSystemStatusCode(byte responseCode, long NDClientTS){
		Log.debugLogAlways(className, "NDSystemStatusCode:Constructor", "", "", "responseCode = " + responseCode + ", NDClientTS = " + NDClientTS);
		
		this.responseCode = responseCode;
		this.NDClientTS = NDClientTS;
	}

	public byte getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(byte responseCode) {
		this.responseCode = responseCode;
	}

	public long getNDClientTS() {
		return NDClientTS;
	}

	public void setNDClientTS(long nDClientTS) {
		this.NDClientTS = nDClientTS;
	}

	public long getNDPublicTS() {
		return ndPublicTS;
	}

	public void setNDPublicTS(long ndPublicTS) {
		this.ndPublicTS = ndPublicTS;
	}

	@Override
	public String toString() {
		return "NDSystemStatusCode [responseCode=" + responseCode
				+ ", NDClientTS=" + NDClientTS + ", ndPublicTS = " + ndPublicTS +"]";
	}
}
