/*
 * Collects the parts of one embedded URL request from separate text lines. init reads a settings
 * line for protocol, redirect choice, pre/post callbacks, location and TX/RX rates. The other
 * setters take the host line, the request line, the cookie line, and header and body lines, which
 * pile up in call order. All splitting goes through strToArrayData, a StringTokenizer wrapper.
 * Parse errors print a stack trace and leave fields as far as they were set.
 */
package pac1.Bean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.StringTokenizer;

class EmbURLDetails{

	private String className = "EmbURLDetails";
	private String debugFlag= "off";

	String protocolType = "";
	String redirectOp = "";
	String tx_RAT="";
	String rx_RAT="";
	String postCB="";
	String preCB="";
	String location="";
	String host="";
	String reguestType="";
	String embdURL="";
	ArrayList<String> arrListHdr = new ArrayList<String>();
	ArrayList<String> arrListBody = new ArrayList<String>();
	ArrayList<String> arrListCookieName = new ArrayList<String>();

	boolean redirectFlag = false;
	boolean postCBFlag = false;
	boolean preCBFlag = false;
	boolean locationFlag = false;
	boolean cookieFlag = false;

	public EmbURLDetails(String debugFlag){
		this.debugFlag = debugFlag;
	}

	public void debugLog(String aSource, String aFunction, String lte, String iter, String aMessage) {

		// Writes date|source|function|message to standard output only when the flag is exactly
		// "on".
		if(!debugFlag.equals("on")) return;
		String str = getDateTime() + "|" + aSource + "|" + aFunction + "|" + aMessage ;
		System.out.println(str);
		return;
	}

	private String getDateTime() {

		Calendar cal = Calendar.getInstance();

		// MONTH is zero-based, hence the +1; HOUR is the 12-hour clock and nothing is zero-padded,
		// so the result looks like 3/7 2:5:9.
		return cal.get(cal.MONTH)+1+"/"+cal.get(cal.DAY_OF_MONTH)+" "+cal.get(cal.HOUR)+":"+cal.get(cal.MINUTE)+":"+cal.get(cal.SECOND);
	}

	public void init(String curStr){

		debugLog(className, "init", "", "", "Method called.");

		try{

			// The match is a case-sensitive search anywhere in the line, not only in a protocol
			// field.
			if(curStr.indexOf("HTTPS")!=-1) protocolType = "https";
			else protocolType = "http";


			int tempInt = curStr.indexOf("REDIRECT");
			if(tempInt!=-1){

				redirectFlag = true;
				// Reads the character just after the first '=' following REDIRECT, so "REDIRECT=Y"
				// gives YES; any other character leaves redirectOp empty while redirectFlag is
				// still true.
				char temp_Char = curStr.charAt(curStr.indexOf("=", tempInt)+1); 
				if(temp_Char=='N') redirectOp = "NO"; 
				if(temp_Char=='Y') redirectOp = "YES"; 
			}

			tempInt = curStr.indexOf("POST_CB");
			// Cuts the value at the first space, so "POST_CB=cbA TX_RAT:5" gives "cbA".
			if(tempInt!=-1) {postCBFlag = true; postCB = firstToken(curStr.substring(curStr.indexOf("=", tempInt)+1), " ");}

			tempInt = curStr.indexOf("PRE_CB");
			if(tempInt!=-1) {preCBFlag = true; preCB = firstToken(curStr.substring(curStr.indexOf("=", tempInt)+1), " ");}

			tempInt = curStr.indexOf("LOCATION");
			// LOCATION is not cut at a space and keeps the rest of the line.
			if(tempInt!=-1){ locationFlag = true; location = curStr.substring(curStr.indexOf("=", tempInt)+1);}

			tempInt = curStr.indexOf("TX_RAT");
			// The rates use ':' instead of '=', so "TX_RAT:100 RX_RAT:200" gives "100" and "200".
			if(tempInt!=-1) tx_RAT = firstToken(curStr.substring(curStr.indexOf(":", tempInt)+1), " "); 

			tempInt = curStr.indexOf("RX_RAT");
			if(tempInt!=-1) rx_RAT = firstToken(curStr.substring(curStr.indexOf(":", tempInt)+1), " ");


		}catch(Exception e){

			e.printStackTrace();
		}
	}
	public void setCookieInfo(String curStr){

		try{

			cookieFlag = true;
			// The flag is set before parsing, so it stays true even if parsing fails; "Cookie:
			// a=1; b=2" yields names a and b.
			String tempStr[] = strToArrayData(curStr.substring(curStr.indexOf(":")+1), ";");
			String tempStr2[];
			for(int i=0; i<tempStr.length; i++){

				tempStr2 = strToArrayData(tempStr[i], "=");

				arrListCookieName.add(tempStr2[0].trim());
			}

		}catch(Exception e){

			e.printStackTrace();
		}
	}
	public void setHostInfo(String curStr){

		// With no ':' the index is -1+1=0 and the whole line is kept; "Host: h:8080" gives
		// "h:8080".
		host = curStr.substring(curStr.indexOf(":")+1).trim();
		debugLog(className, "setHostInfo", "", "", "Set host = "+host);
	}
	public void setReqTypeAndEmbURLInfo(String curStr){

		try{

			// "GET /a.gif HTTP/1.1" gives method GET and URL /a.gif; a one-token line sets the
			// method, then throws into the catch.
			String tempStr[] = strToArrayData(curStr, " ");

			reguestType = tempStr[0];
			debugLog(className, "setReqTypeAndEmbURLInfo", "", "", "Set request type = "+reguestType);

			embdURL = tempStr[1];
			debugLog(className, "setReqTypeAndEmbURLInfo", "", "", "Set embeded URL = "+embdURL);



		}catch(Exception e){

			e.printStackTrace();
		}

	}
	public void setHdrInfo(String curStr){

		arrListHdr.add(curStr);
	}
	public void setBodyInfo(String curStr){

		arrListBody.add(curStr);
	}
	private String firstToken(String str, String delimiter){

		String[] arr = strToArrayData(str, delimiter);
		// Returns "" when there are no tokens or tokenizing returned null.
		return (arr != null && arr.length > 0) ? arr[0] : "";
	}
	public String[] strToArrayData(String str, String delimiter){

		StringTokenizer strTokenLocalObj = null;
		int i=0;
		try{

			strTokenLocalObj = new StringTokenizer(str, delimiter);
			// The tokenizer skips empty tokens between repeated delimiters, so countTokens sizes
			// the array exactly.
			String[] tempArrStr = new String[strTokenLocalObj.countTokens()];

			while(strTokenLocalObj.hasMoreTokens()){

				tempArrStr[i] = strTokenLocalObj.nextToken();
				i++;
			}

			return tempArrStr;

		}catch(Exception e){             

			e.printStackTrace();
		}

		return null;            
	}
}
