/*
 * Builds a shared JavaMail SMTP session from an AlertSetting and keeps it in static fields, along
 * with the sender and connection details, which any code can read through the static getters.
 * setSmtpProperty must run with a valid setting before getSession returns anything but null. Each
 * later successful call replaces the session and details for every reader. The constructor also
 * writes the shared controller info field, so creating any instance refreshes it.
 */
package pac1.Bean.multiConditionAlert.mailApi;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.rptUtilsBean;

public class SetExMailProperty 
{
	private static final Logger logger = LogManager.getLogger(SetExMailProperty.class);
	/**
	 * Stays null until a setting passes validateCredential; a failed validation or an exception
	 * keeps whatever session an earlier call built.
	 */
	private static Session session = null;
	private static String sender = null;
	private static String idcName = "";
	
	private static boolean isAuthenticate;
	private static String hostName = "";
	private static String password = "";
	private static int smtpPort;
	private static boolean isUseSecureCon = false;
	private static byte useSecureConType;
	
	
	public SetExMailProperty()
	{
		// This static field is written from an instance constructor, so every new instance
		// overwrites the value that getIdcName returns.
		idcName = rptUtilsBean.getControllerSpecificInfo();
	}
	
	/**
	 * Returns after logging on a null setting (error), on failed validation (debug) or on any
	 * exception (error with stack). Static fields are assigned in order as the method runs, so an
	 * exception part way through leaves the earlier ones updated next to the old session.
	 */
	public void setSmtpProperty(AlertSetting alertSettingConfig)
	{
		 try {
			 	 
			 if(alertSettingConfig != null)
			 {
				 if(!validateCredential(alertSettingConfig))
				 {
					 logger.debug("Credential for mail is empty");
					 return ;
				 }
				 
				 isAuthenticate  = alertSettingConfig.isAuthenticateOn();
				 hostName = alertSettingConfig.getSMTPHost();
				 password = new String(alertSettingConfig.getPwdAuthenticate());
				 Properties properties = new Properties();
				    
				 properties.setProperty("mail.smtp.host", alertSettingConfig.getSMTPHost());
				 properties.put("mail.smtp.user", alertSettingConfig.getUserAuthenticate());
			     properties.put("mail.smtp.auth", alertSettingConfig.isAuthenticateOn());
			     
			     logger.debug("serverName : {}, port : {}, sender : {}", alertSettingConfig.getSMTPHost(), 
			    		 				alertSettingConfig.getSMTPPort(), alertSettingConfig.getUserAuthenticate());
			     
			     // Secure type 2 enables SSL, 0 enables STARTTLS and 1 requires STARTTLS; any
			     // other value adds no secure property, though the flag and type are still stored
			     // below.
			     if (alertSettingConfig.isUseSecureCon()) 
			     {
			    	 if (alertSettingConfig.getUseSecureConType() == 2) 
			    	 {
			    		 properties.put("mail.smtp.ssl.enable", "true");
			    	 }
			    	 else if (alertSettingConfig.getUseSecureConType() == 0) 
			    	 {
			    		 properties.put("mail.smtp.starttls.enable", "true");
			    	 }
			    	 else if (alertSettingConfig.getUseSecureConType() == 1) 
			    	 {
			    		 properties.put("mail.smtp.starttls.required", "true");
			    	 }
			     }
			     
			     isUseSecureCon = alertSettingConfig.isUseSecureCon();
			     useSecureConType = alertSettingConfig.getUseSecureConType();
		                
			     properties.put("mail.smtp.port",alertSettingConfig.getSMTPPort());
			     final String user = alertSettingConfig.getUserAuthenticate();
			     final String pwd = new String(alertSettingConfig.getPwdAuthenticate());		                 
			     sender = user;
			     smtpPort = alertSettingConfig.getSMTPPort();
			     // The anonymous Authenticator captures the local user and password copies, so the
			     // session hands back the credentials from this call even after the static fields
			     // change.
			     session = Session.getInstance(properties, new Authenticator() 
			     	{
			       		protected PasswordAuthentication getPasswordAuthentication() 
			       		{
			       			return new PasswordAuthentication(user,pwd);
			       		}
			        });
			 }
			 else
				 logger.error("Mail Object is null");		 
	     }
		 catch (Exception e) 
		 {
			 logger.error("Exception - ", e);
		 }
	}
	
	
	/**
	 * Requires a non-null, non-empty host and user; when authentication is on, the password is
	 * checked as well. Any exception during the checks counts as invalid.
	 */
	private boolean validateCredential(AlertSetting alertSettingConfig)
	{
		try
		{
			if((alertSettingConfig.getSMTPHost() == null) || alertSettingConfig.getSMTPHost().equals("") ||
 				   (alertSettingConfig.getUserAuthenticate() == null) || alertSettingConfig.getUserAuthenticate().equals("") ||
				 ((alertSettingConfig.isAuthenticateOn()) && (alertSettingConfig.isAuthenticateOn()
			    		&& ((alertSettingConfig.getPwdAuthenticate() == null) || alertSettingConfig.getPwdAuthenticate().equals("")))))
				return false;
			else
				return true;
		}
		catch(Exception e)
		{
			return false;
		}
	}
	
	public static Session getSession()
	{
		return session;
	}

	public static String getSender() {
		return sender;
	}

	public static String getIdcName() {
		return idcName;
	}

	/**
	 * This instance method replaces the static session seen by every caller of getSession.
	 */
	public void setSession(Session session) {
		SetExMailProperty.session = session;
	}

	public static boolean isAuthenticate() {
		return isAuthenticate;
	}


	public static String getHostName() {
		return hostName;
	}


	public static String getPassword() {
		return password;
	}


	public static int getSmtpPort() {
		return smtpPort;
	}

	public static boolean isUseSecureCon() {
		return isUseSecureCon;
	}

	public static void setUseSecureCon(boolean isUseSecureCon) {
		SetExMailProperty.isUseSecureCon = isUseSecureCon;
	}

	public static byte getUseSecureConType() {
		return useSecureConType;
	}

	public static void setUseSecureConType(byte useSecureConType) {
		SetExMailProperty.useSecureConType = useSecureConType;
	}
	
}
