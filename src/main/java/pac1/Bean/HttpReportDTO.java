/*
 * Holds one HTTP header name and value with its object type, tier, server and application, plus
 * request and response body text. The body fields start as fixed descriptive text until setReqBody
 * or setRespBody replace them.
 */
package pac1.Bean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class HttpReportDTO{

	private String HTTPObjType;
	private String HTTPHeaderName;
	private String HTTPHeaderValue;
	private String TierName;
	private String ServerName;
	private String AppName;
	private String ReqBody ="This is request Body. The changes in the DDR UI would be about "
			+ " the request and response body data that we have captured and as decided it will be dumped "
			+ " in the HTTP Report of the Flowpath section of the request along with the other details. There will be new panes in RHS to show the captured request/response body.";
	private String RespBody = "This is response Body. Inside the ResponseBodyProcessor, several methods named captureBody() are there, and inside these methods body is converted into String and "
			+ "then we simply check if there\u2019s still more space in the StringBuffer then we append the body inside it.";
	
	/**
	 * Each loop pass overwrites the header fields, so only the last entry visited survives, and a
	 * HashMap gives no set visiting order. Tier, server, app and type are assigned only inside the
	 * loop, so an empty map leaves every field null. The caller's map is cleared afterwards. A
	 * null map throws before that point; the exception is printed and the fields stay null.
	 */
	public HttpReportDTO(HashMap<String,String> HTTPHeaderInfo, String HTTPObjType, String tierName, String serverName, String appName) {
		try{
		Set set = HTTPHeaderInfo.entrySet();
		Iterator iterator = set.iterator();
		while (iterator.hasNext()) {
			Map.Entry mentry = (Map.Entry) iterator.next();
			this.HTTPHeaderName = (String) mentry.getKey();
			this.HTTPHeaderValue = (String) mentry.getValue();
			this.HTTPObjType =  HTTPObjType;
			this.TierName = tierName;
			this.ServerName = serverName;
			this.AppName = appName;
		}
		HTTPHeaderInfo.clear();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public String getHTTPObjType() {
		return HTTPObjType;
	}

	public void setHTTPObjType(String hTTPObjType) {
		HTTPObjType = hTTPObjType;
	}

	public String getHTTPHeaderName() {
		return HTTPHeaderName;
	}

	public void setHTTPHeaderName(String hTTPHeaderName) {
		HTTPHeaderName = hTTPHeaderName;
	}

	public String getHTTPHeaderValue() {
		return HTTPHeaderValue;
	}

	public void setHTTPHeaderValue(String hTTPHeaderValue) {
		HTTPHeaderValue = hTTPHeaderValue;
	}

	public String getTierName() {
		return TierName;
	}

	public void setTierName(String tierName) {
		TierName = tierName;
	}

	public String getServerName() {
		return ServerName;
	}

	public void setServerName(String serverName) {
		ServerName = serverName;
	}

	public String getAppName() {
		return AppName;
	}

	public void setAppName(String appName) {
		AppName = appName;
	}
	public String getReqBody() {
		return ReqBody;
	}

	public void setReqBody(String reqBody) {
		ReqBody = reqBody;
	}

	public String getRespBody() {
		return RespBody;
	}

	public void setRespBody(String respBody) {
		RespBody = respBody;
	}

}
