/*
 * Builds one group row from a parsed record: headerMap gives a column's position in headerData,
 * and each field takes that cell, or "NA" when the name is missing. Min, Max and Average are read
 * as milliseconds and rewritten as seconds with three-digit milliseconds. Tooltips spell those
 * three and Variance out in hours, minutes, seconds and milliseconds. All formatting happens once
 * in the constructor, and each tooltip is built from the already formatted text.
 */
package pac1.Bean;

import java.util.HashMap;

/*
* This class is used for fill value or
* Differentiating - group based on corresponding key
* Like:- Compare_ST signature,Compare_ST depth etc
*/
public class ASGroupDTO {
	private String CompareST;
	private String STSignature;
	
	private String CompareDepth;
	private String DisplayName;
	private String TopMethods;
	private String Count;
	
	private String Min;
	private String Max;
	private String Average;
	private String Variance;
	private String Tierid;
	private String Serverid;
	private String Appid;
	private String MinDepth;
	private String MaxDepth;
	
	/**
	 * Readable tooltip text; empty when the value does not split into seconds and milliseconds or
	 * every unit is zero.
	 */
	private String MinToolTip;
	private String MaxToolTip;
	private String AvgToolTip;
	private String VmrToolTip;
	
	public ASGroupDTO(String[] headerData, HashMap<String, Integer> headerMap) { 
		
		// A column index past the end of headerData throws from the constructor; only a missing
		// map entry falls back to "NA".
		CompareST        = (headerMap.get("CompareST") == null)       ? "NA" : headerData[headerMap.get("CompareST")]; 
		STSignature      = (headerMap.get("STSignature") == null)     ? "NA" : headerData[headerMap.get("STSignature")]; 
		
		
		CompareDepth     = (headerMap.get("CompareDepth") == null)    ? "NA" : headerData[headerMap.get("CompareDepth")]; 
		DisplayName      = (headerMap.get("DisplayName") == null)     ? "NA" : headerData[headerMap.get("DisplayName")]; 
		TopMethods       = (headerMap.get("TopMethods") == null)      ? "NA" : headerData[headerMap.get("TopMethods")]; 
		Count            = (headerMap.get("Count") == null)           ? "NA" : headerData[headerMap.get("Count")]; 
		
		Min              = (headerMap.get("Min") == null)             ? "NA" : headerData[headerMap.get("Min")]; 
		Max              = (headerMap.get("Max") == null)             ? "NA" : headerData[headerMap.get("Max")]; 
		Average          = (headerMap.get("Average") == null)         ? "NA" : headerData[headerMap.get("Average")]; 
		Variance         = (headerMap.get("Variance") == null)        ? "NA" : headerData[headerMap.get("Variance")]; 
		Tierid           = (headerMap.get("Tierid") == null)          ? "NA" : headerData[headerMap.get("Tierid")]; 
		Serverid         = (headerMap.get("Serverid") == null)        ? "NA" : headerData[headerMap.get("Serverid")]; 
		Appid            = (headerMap.get("Appid") == null)           ? "NA" : headerData[headerMap.get("Appid")]; 
		MinDepth         = (headerMap.get("MinDepth") == null)        ? "NA" : headerData[headerMap.get("MinDepth")]; 
		MaxDepth         = (headerMap.get("MaxDepth") == null)        ? "NA" : headerData[headerMap.get("MaxDepth")]; 
		
		
		// "NA" or any non-numeric cell fails to parse and becomes "00.00".
		Min = getDurationsInSpecifiedFormatTime(Min);
		Max = getDurationsInSpecifiedFormatTime(Max);
		Average = getDurationsInSpecifiedFormatTime(Average);
		
		MinToolTip = generateTooltipForHotspotDuration(Min);
		MaxToolTip = generateTooltipForHotspotDuration(Max);
		AvgToolTip = generateTooltipForHotspotDuration(Average);
		// Variance is not reformatted, so its tooltip depends on the raw cell already having the
		// seconds.milliseconds shape.
		VmrToolTip = generateTooltipForHotspotDuration(Variance);
	}
	
	/**
	 * Drops any fraction by keeping the first piece split at '.', and treats the whole part as
	 * milliseconds: "12345.67" keeps "12345" and gives 12 s and 345 ms, "12.345"; "7" gives
	 * "0.007". Any parse failure returns "00.00".
	 */
	private String getDurationsInSpecifiedFormatTime(String durationStr){
		String formattedTime = "00.00";
		String[] milliSecArr = new String[2];
		try {
			if(durationStr.indexOf(".") != -1){
				milliSecArr = rptUtilsBean.strToArrayData(durationStr, ".");
				if(!milliSecArr[0].toString().trim().equals("0")){
					durationStr = milliSecArr[0].toString();
				}else{
					durationStr = milliSecArr[0].toString().trim();
				}
			}
			long millis =  Long.parseLong(durationStr);
			long miliSecond = millis % 1000;
			long second = (millis - miliSecond) / 1000;

			String strMiliSecond = "" + miliSecond;
			String strSecond = "" + second;
			// Pads milliseconds to three digits, so 5 ms reads ".005", not ".5".
			if (miliSecond < 10)
				strMiliSecond = "00" + miliSecond;

			else if (miliSecond < 100)
				strMiliSecond = "0" + miliSecond;

			formattedTime = strSecond + "." + strMiliSecond;
		} catch (Exception ex) {
		}
		return formattedTime;
	}
	
	/**
	 * Removes commas and splits at '.', then breaks the seconds into units and skips the zero
	 * ones: "3725.040" gives 1 hour, 2 minutes, 5 seconds and 40 ms, which become "1 hour(s),2
	 * minute(s),5 second(s) and 40 milisecond(s)". "00.00" gives an empty tip.
	 */
	private String generateTooltipForHotspotDuration(String formattime){
		String tip = "";

		try {
			String str[] = rptUtilsBean.strToArrayData(formattime.replace(",", ""), ".");
			if(str.length != 2)
			return tip;
			long second = Long.parseLong(str[0]);
			long milisecond = Long.parseLong(str[1]);
			long rem;

			long hours = second / 3600;
			rem = second % 3600;
			long  minutes = rem / 60;
			// Equals rem % 60, because 3600 is a multiple of 60.
			long sec = second % 60;

			if(hours > 0)
				tip = tip.trim().equals("") ? (hours + " hour(s)") : tip + "," + hours+" hour(s)" ;

			if(minutes > 0)
				tip = tip.trim().equals("") ? (minutes+" minute(s)") : tip + "," +minutes +" minute(s)" ;

			if(sec > 0)
				tip = tip.trim().equals("") ? (sec+" second(s)") : tip + "," +sec +" second(s)" ;

			if(milisecond > 0)
				tip = tip.trim().equals("") ? (milisecond+" milisecond(s)") : tip + "," +milisecond +" milisecond(s)" ;

			// Join the last part with "and" instead of a comma
			int cOFlastIndex = tip.lastIndexOf(",");
			if(cOFlastIndex != -1)
				tip = tip.substring(0, cOFlastIndex)+ " and " +tip.substring(cOFlastIndex+1);
				
		} catch (Exception ex){ 
			tip = "";
		}

		return tip;
	}
}
