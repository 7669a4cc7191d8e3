/*
 * Holds one row of a session timing table, built from a split record plus two values supplied by
 * the caller. Most fields are copied from the string array at the column index the map gives for
 * their key, or set to "-" when the key is missing. The DNS lookup time and page name come
 * straight from constructor arguments instead. All fields are public, so callers read them
 * directly.
 */
package pac1.Bean;

import java.util.HashMap;

public class SessionTimingTableDTO {
public	String objName="", status="", httpCode="", connReused="", sslReused="",startTime ="", totalTime="", connectTime="",
	                sslTime="", reqTime="", firstByte="", contentDownload="", totalBytes="", flowpath="", fpSignature="",
		                                             instance ="", object="", dnsLookup="", pageName="", urlInstance ="", urlType = "", method = "",
		                                             protocol = "", hostId = "", absoluteStartTime = "";

	/**
	 * For example, map {httpCode=3} with netSt {"a", "b", "c", "200"} sets httpCode to "200" and
	 * leaves every other keyed field as "-". An index at or past netSt.length throws
	 * ArrayIndexOutOfBoundsException, and a null map throws NullPointerException.
	 */
	public SessionTimingTableDTO(String[] netSt, HashMap<String, Integer> map, String dnsLooUpTime, String pageName) {

		this.objName= map.get("objName") == null ? "-" :  netSt[map.get("objName")];
		this.status= map.get("status") == null ? "-" :  netSt[map.get("status")];
		this.httpCode= map.get("httpCode") == null ? "-" :  netSt[map.get("httpCode")];
		this.connReused= map.get("connReused") == null ? "-" : netSt[map.get("connReused")];
		this.sslReused= map.get("sslReused") == null ? "-" :  netSt[map.get("sslReused")];
		this.startTime= map.get("startTime") == null ? "-" :  netSt[map.get("startTime")];
		this.totalTime= map.get("totalTime") == null ? "-" :  netSt[map.get("totalTime")];
		this.connectTime=   map.get("connectTime") == null ? "-" :   netSt[map.get("connectTime")];
		this.sslTime= map.get("sslTime") == null ? "-" :  netSt[map.get("sslTime")];
		this.reqTime= map.get("reqTime") == null ? "-" :  netSt[map.get("reqTime")];
		this.firstByte= map.get("firstByte") == null ? "-" : netSt[map.get("firstByte")];
		this.contentDownload= map.get("contentDownload") == null ? "-" :  netSt[map.get("contentDownload")];
		this.totalBytes= map.get("totalBytes") == null ? "-" :  netSt[map.get("totalBytes")];
		this.flowpath= map.get("flowpath") == null ? "-" :  netSt[map.get("flowpath")];
		this.fpSignature= map.get("fpSignature") == null ? "-" :  netSt[map.get("fpSignature")];
		this.instance= map.get("instance") == null ? "-" :  netSt[map.get("instance")];
		this.object= map.get("object") == null ? "-" :  netSt[map.get("object")];
		// dnsLooUpTime, and pageName below, are stored exactly as passed with no "-" substitution,
		// so a null argument leaves that field null.
		this.dnsLookup= dnsLooUpTime;
		this.urlInstance = map.get("urlInstance") == null ? "-" :  netSt[map.get("urlInstance")];
		this.urlType = map.get("urlType") == null ? "-" :  netSt[map.get("urlType")];
		this.method = map.get("method") == null ? "-" :  netSt[map.get("method")];
		this.protocol = map.get("protocol") == null ? "-" :  netSt[map.get("protocol")];
		this.hostId = map.get("hostId") == null ? "-" :  netSt[map.get("hostId")];
		this.pageName=pageName;
	
		this.absoluteStartTime= map.get("absoluteStartTime") == null ? "-" : netSt[map.get("absoluteStartTime")];
	}

}
