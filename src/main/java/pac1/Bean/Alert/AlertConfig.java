/*
 * Holds the alert and mail settings and reloads them from a list of keyword/value pairs.
 * setAlertConfiguration looks up each keyword through getKeywordValueFromList, which returns "NA"
 * when a keyword is absent. It sets the debug level and derives the alert flag from the schedule
 * interval. It turns mail on only when the mail keyword reads "on", and only then calls
 * loadMailProperty to refill the SMTP host, port, addresses and password. When mail is off, those
 * fields keep whatever values they held before.
 */
package pac1.Bean.Alert;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import pac1.Bean.Log;

public class AlertConfig implements Serializable  
{

   private static final long serialVersionUID = 6800002854775283428L;
   private String className = "AlertConfig";
   
   private String hostName = null ;
   /**
    * Default SMTP port, kept by loadMailProperty when the port keyword is empty or missing; after
    * one successful load it holds the last parsed port instead.
    */
   private int hostPort = 587;
   private String toAddress = null;
   private String fromAddress = null; 
   private String senderPassword = null; 
   private String replyTo = null; 
   private int alertDebugLevel = 0;
   private boolean isMailOnOff = false;
   /**
    * Not read from a keyword of its own; setAlertConfiguration derives it from the schedule
    * interval.
    */
   private boolean AlertOnOff = false;
   
	 public int getAlertDebugLevel() {
		return alertDebugLevel;
	}
	public void setAlertDebugLevel(int alertDebugLevel) {
		this.alertDebugLevel = alertDebugLevel;
	}

	public boolean isMailOnOff() {
		return isMailOnOff;
	}

	public void setMailOnOff(boolean isMailOnOff) {
		this.isMailOnOff = isMailOnOff;
	}

	public boolean isAlertOnOff() {
		return AlertOnOff;
	}
	public void setAlertOnOff(boolean alertOnOff) {
		AlertOnOff = alertOnOff;
	}
	public String getHostName() {
		return hostName;
	}
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
	public int getHostPort() {
		return hostPort;
	}
	public void setHostPort(int hostPort) {
		this.hostPort = hostPort;
	}
	public String getToAddress() {
		return toAddress;
	}
	public void setToAddress(String toAddress) {
		this.toAddress = toAddress;
	}
	public String getFromAddress() {
		return fromAddress;
	}
	public void setFromAddress(String fromAddress) {
		this.fromAddress = fromAddress;
	}
	public String getSenderPassword() {
		return senderPassword;
	}
	public void setSenderPassword(String senderPassword) {
		this.senderPassword = senderPassword;
	}
	public String getReplyTo() {
		return replyTo;
	}
	public void setReplyTo(String replyTo) {
		this.replyTo = replyTo;
	}
	
	
	
	/**
		this method is used to reload the alert config inclduing mail setting 
	*/
	
	public void setAlertConfiguration(ArrayList<String[]> updateKeywords)
	{
		Log.debugLogAlways(className, "setAlertConfiguration","","", " method called");

		// An empty or missing value gives level 0. A non-numeric value makes parseInt throw out of
		// this method before the alert and mail flags are touched.
		String value = getKeywordValueFromList(updateKeywords, "netstorm.execution.alertDebugLevel");
		
		
			if(value.equals("") || value.equals("NA")){
				alertDebugLevel=0;
			}
			else 
				alertDebugLevel = Integer.parseInt(value);
	
		// A missing interval yields "NA", and parseInt then throws NumberFormatException to the
		// caller. AlertOnOff is set to true for a positive interval and to false otherwise.
		int interval = Integer.parseInt(getKeywordValueFromList(updateKeywords, "netstorm.alert.schedule.interval"));
		if(interval > 0){
			AlertOnOff = true;
		}
		else{
			AlertOnOff = false;
		}
		// Matching ignores case, so "ON" or "On" also enable mail. Any other value, including
		// "NA", disables it without clearing the stored mail fields.
		String isOn=getKeywordValueFromList(updateKeywords, "netstorm.execution.alert_email");
		if(isOn.equalsIgnoreCase("on"))
		{
			isMailOnOff = true;
			loadMailProperty(updateKeywords);
		}
		else{
			isMailOnOff = false;
		}
		
	}
	

	/**
	 * Each entry must hold at least two elements: the key at index 0 and the value at index 1.
	 * With duplicate keys the first match wins, e.g. [["k","1"],["k","2"]] with key "k" gives "1".
	 */
	private String getKeywordValueFromList(ArrayList<String[]> updateKeywords, String keyword){
		Log.debugLogAlways(className, "getKeywordValueFromList","","", "Method called for keyword = "+keyword);

		Iterator<String[]> itrKeyowrds = updateKeywords.iterator();
		while(itrKeyowrds.hasNext())
		{
			String []args = itrKeyowrds.next();
			if(args[0].equals(keyword))
				return args[1];
		}
		return "NA";
	}

	
	private void loadMailProperty(ArrayList<String[]> updateKeywords){
		Log.debugLogAlways(className, "loadMailProperty","","", "Method called. Toatl Keywords to update = "+updateKeywords.size());
		try{
			hostName= getKeywordValueFromList(updateKeywords, "netstorm.execution.alert.email_host");
			String port = getKeywordValueFromList(updateKeywords, "netstorm.execution.alert.email_port");
			if(port.equals("") || port.equals("NA"))
			{
				//do nothing as default port is 587
			}
			else 
					hostPort=Integer.parseInt(port);
			// Missing keywords store the literal "NA" here rather than null.
			toAddress=getKeywordValueFromList(updateKeywords, "netstorm.execution.alert.email_TO");
			fromAddress=getKeywordValueFromList(updateKeywords, "netstorm.execution.alert.email_from");
			senderPassword=getKeywordValueFromList(updateKeywords, "netstorm.execution.alert.email_password");
			replyTo=getKeywordValueFromList(updateKeywords, "netstorm.execution.alert.email_replyto");
		}catch(Exception ex)
		{
			// Only the port parse is expected to throw here. hostName has already been replaced by
			// then, while the address and password fields keep their earlier values.
			Log.errorLog(className, "setMailProperty","","", "Error in Getting Mail Setting. ");
		}
	}


}
