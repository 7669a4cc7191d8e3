/*
 * Keeps one mail session and its connection details in static fields, so every part of the process
 * that reads them sees the last configuration. setSmtpProperty checks the AlertSetting through
 * validateCredential, then records the auth flag, host, password, sender and port and builds a new
 * authenticated session. A null or invalid setting returns early, so the values stored before stay
 * in place. Creating an instance refreshes the shared IDC name.
 */
package pac1.Bean.AlertEx.mailApi;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;

import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

public class SetExMailProperty {


    private String className = "SetExMailProperty";
    /**
     * Static and shared by all instances. It stays null until a valid setSmtpProperty call or
     * setSession.
     */
    private static Session session = null;
    private static String sender=null;
    private static String idcName = "";
    private static boolean isAuthenticate;
    private static String hostName = "";
    private static String password = "";
    private static int smtpPort;
    

    public SetExMailProperty() {
        // Each new instance overwrites the static IDC name for every reader.
        idcName = rptUtilsBean.getControllerSpecificInfo();
    }

    /*******
     * Sets all mail properties like server name, port, user and password etc.
     * @param mailSettingObj
     */
    public void setSmtpProperty(AlertSetting mailSettingObj) {
        String methodName = "setSmtpProperty";

        // Trace messages in this class appear only when the alert debug level is above 2.
        if (AlertSetting.alertDebugLevel > 2) {
            Log.debugLogAlways(className, methodName, "", "", "method called");
        }

        try {
            if (mailSettingObj == null) {
                if (AlertSetting.alertDebugLevel > 2) {
                    Log.debugLogAlways(className, methodName, "", "", "Mail Object is null");
                }
                return;
            } else if (!validateCredential(mailSettingObj)) {
                if (AlertSetting.alertDebugLevel > 2) {
                    Log.debugLogAlways(className, methodName, "", "", "Credential for mail is empty");
                }
                return;
            }
                
            isAuthenticate = mailSettingObj.isAuthenticateOn();
            hostName = mailSettingObj.getSMTPHost();
            password = new String(mailSettingObj.getPwdAuthenticate());

            Properties props = new Properties();
            props.setProperty("mail.smtp.host", mailSettingObj.getSMTPHost());
            props.put("mail.smtp.user", mailSettingObj.getUserAuthenticate());
            props.put("mail.smtp.auth", mailSettingObj.isAuthenticateOn());
            // This log line has no debug-level check, so it runs on every call that gets this far.
            Log.debugLogAlways(className, methodName, "", "", "serverName = " + mailSettingObj.getSMTPHost() + ", port = " + mailSettingObj.getSMTPPort() + ", sender = " + mailSettingObj.getUserAuthenticate());
            
            if(mailSettingObj.isUseSecureCon()) {
                if(mailSettingObj.getUseSecureConType() == 2) // SSL
                  props.put("mail.smtp.ssl.enable", "true");
                else if(mailSettingObj.getUseSecureConType() == 0)  //Start Tls
                  props.put("mail.smtp.starttls.enable", "true"); 
                else if(mailSettingObj.getUseSecureConType() == 1) { // Force Tls
                  props.put("mail.smtp.starttls.enable", "true");
                  props.put("mail.smtp.starttls.required", "true");
                }
            }

            // The port is stored as an int here and saved separately for getSmtpPort.
            props.put("mail.smtp.port", mailSettingObj.getSMTPPort());
            final String user1 = mailSettingObj.getUserAuthenticate();
            final String password1 = new String(mailSettingObj.getPwdAuthenticate());
            sender = user1;
            smtpPort = mailSettingObj.getSMTPPort();
            // Session.getInstance creates a new session on each call. The Authenticator returns
            // the user and password copied just above.
            session = Session.getInstance(props, new Authenticator() {
                protected PasswordAuthentication getPasswordAuthentication() {
                    return new PasswordAuthentication(user1, password1);
                }
            });
            
        } catch (Exception e) {
           Log.stackTraceLog(className,methodName,"","","Exception - ",e);
        }
    }

    /**
     * Host and user must be non-null and non-empty. Any exception during the check counts as
     * invalid, so the method returns false instead of throwing.
     */
    private boolean validateCredential(AlertSetting mailSettingObj) {

        String methodName = "validateCredential";
        if (AlertSetting.alertDebugLevel > 2) {
            Log.debugLogAlways(className, methodName, "", "", "method called");
        }
        try {
            // password is only required when authentication is on
            if ((mailSettingObj.getSMTPHost() != null && !mailSettingObj.getSMTPHost().equals(""))
                    && (mailSettingObj.getUserAuthenticate() != null && !mailSettingObj.getUserAuthenticate().equals("")) && 
                    (!mailSettingObj.isAuthenticateOn() || (mailSettingObj.isAuthenticateOn() 
                    && (mailSettingObj.getPwdAuthenticate() != null && !mailSettingObj.getPwdAuthenticate().equals(""))))) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static Session getSession() {
        return session;
    }

    public static String getSender() {
        return sender;
    }

    public static String getIdcName() {
        return idcName;
    }

    public void setSession(Session session) {
        // Instance method that nonetheless replaces the static session seen by all callers.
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
    
}
