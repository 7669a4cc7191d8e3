/*
 * Holds one row of timing-bar text values, picked out of a split record by column position. The
 * caller passes the record as a string array and a map from field key to column index. The
 * constructor looks up each key and copies the cell at that index, so one map can serve every
 * record with the same column layout. Fields are package-private and have no accessors, so code in
 * this package reads them directly.
 */
package pac1.Bean;

import java.util.HashMap;

public class SessionTimingBarDTO
{

	
	 /**
	  * The constructor reassigns every field, so callers never see these empty-string defaults. A
	  * field ends up as "-" when its key is absent from the map; otherwise it holds the array
	  * cell, which may itself be null.
	  */
	 String objName="", startPix="", intvalPix="", intvalSec="", connecPix="", connectSec="", sslPix="", sslSec="",
				writePix="", writeSec="", firstPix="", firstSec="", contentPix="", contentSec="", instance ="",
				                                                                     object="",dnsLookupPix="", dnsLookupSec=""  , urlInstance="";
	/**
	 * For example, map {objName=0, startPix=2} with netSt {"a.js", "x", "15"} gives objName
	 * "a.js", startPix "15", and "-" for the other seventeen fields. An index at or past
	 * netSt.length throws ArrayIndexOutOfBoundsException. A null map throws NullPointerException,
	 * and so does a null netSt once any key is present.
	 */
	public SessionTimingBarDTO(String[] netSt, HashMap<String, Integer> map)
	{
		this.objName= map.get("objName") == null ? "-" :  netSt[map.get("objName")];
		this.startPix= map.get("startPix") == null ? "-" :  netSt[map.get("startPix")];
		this.intvalPix= map.get("intvalPix") == null ? "-" :  netSt[map.get("intvalPix")];
		this.intvalSec= map.get("intvalSec") == null ? "-" : netSt[map.get("intvalSec")];
		this.connecPix= map.get("connecPix") == null || map.get("connecPix").toString().trim().equals("Connect Pix") ? "-" :  netSt[map.get("connecPix")];
		this.connectSec= map.get("connectSec") == null || map.get("connectSec").toString().trim().equals("Connect Sec") ? "-" :  netSt[map.get("connectSec")];
		this.sslPix= map.get("sslPix") == null || map.get("sslPix").toString().trim().equals("SSL Pix") ? "-" :  netSt[map.get("sslPix")];
		this.sslSec= map.get("sslSec") == null || map.get("sslSec").toString().trim().equals("SSL Sec") ? "-" :  netSt[map.get("sslSec")];
		this.writePix= map.get("writePix") == null || map.get("writePix").toString().trim().equals("Write Pix") ? "-" :  netSt[map.get("writePix")];
		this.writeSec= map.get("writeSec") == null || map.get("writeSec").toString().trim().equals("Write Sec") ? "-" :  netSt[map.get("writeSec")];
		this.firstPix= map.get("firstPix") == null || map.get("firstPix").toString().trim().equals("First_pix") ? "-" :  netSt[map.get("firstPix")];
		this.firstSec= map.get("firstSec") == null || map.get("firstSec").toString().trim().equals("First Sec") ? "-" :  netSt[map.get("firstSec")];
		this.contentPix= map.get("contentPix") == null || map.get("contentPix").toString().trim().equals("Content Pix") ? "-" :  netSt[map.get("contentPix")];
		this.contentSec= map.get("contentSec") == null || map.get("contentSec").toString().trim().equals("Content Sec") ? "-" :  netSt[map.get("contentSec")];
		this.instance= map.get("instance") == null ? "-" :  netSt[map.get("instance")];
		this.object= map.get("object") == null ? "-" :  netSt[map.get("object")];
		this.dnsLookupPix = map.get("dnsLookupPix") == null ? "-" :  netSt[map.get("dnsLookupPix")];
		this.dnsLookupSec = map.get("dnsLookupSec") == null ? "-" :  netSt[map.get("dnsLookupSec")];
		this.urlInstance = map.get("urlInstance") == null ? "-" :  netSt[map.get("urlInstance")]; 
	}

}
