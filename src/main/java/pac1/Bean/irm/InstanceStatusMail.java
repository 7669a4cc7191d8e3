/*
 * Sends an HTML status mail over SMTP, using settings read from mailconfig.properties under the
 * work path. sendMail first calls setConfig, which loads the file into the instance field props
 * and builds a mail Session. sendMail then reads the sender, recipients, subject and credentials
 * from that same props, so it relies on setConfig having just run. Any failure is logged and
 * becomes a null session or a false result instead of an exception.
 */
package pac1.Bean.irm;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import pac1.Bean.Config;
import pac1.Bean.Log;

public class InstanceStatusMail {
    
    /**
     * Resolved once when the class loads, so a later change of the work path is not seen.
     */
    private static String mailFile = Config.getWorkPath() +"/webapps/.irm/mailconfig.properties";
    private Properties props = null;
    private static String className = "InstanceStatusMail";
    
    //This method is used to set the config
    private Session setConfig()
    {
        Session mailSession = null;
        String methodName = "setConfig" ;
        Log.debugLog(className,methodName,"","","method called.");
        try
        { 
            File file = new File(mailFile);
            // A missing file yields null, which sendMail reports as a configuration error.
            if(!file.exists())
            {
               Log.errorLog(className,methodName,"","","mail config file not found.");
               return null;
            }
           
            InputStream input = new FileInputStream(file);
            try {
            
            // defaults, overridable by the mail config file
            props = new Properties();
            props.setProperty("mail.transport.protocol", "smtp");  
            props.setProperty("mail.smtp.host", "smtp.example");  
            props.setProperty("mail.smtp.port", "587");  
            props.setProperty("mail.smtp.auth", "true");  
            props.setProperty("mail.smtp.starttls.required", "true");
            // Loaded after the defaults, so any key present in the file replaces the matching
            // default; for example, a mail.smtp.port line of 25 replaces 587.
            props.load(input);
            } finally {
            input.close();
            }
            
             mailSession = Session.getInstance(props, new Authenticator() {
             @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                // Credentials are read from props when the session asks for them, not copied when
                // the session is created.
                return new PasswordAuthentication(props.getProperty("username"),props.getProperty("password"));
            }
            });
                    
        } 
            catch(Exception e)
            {
                Log.stackTraceLog(className,methodName,"","","Caught Exception in setConfig ",e);
                return null;
            }
        return mailSession;
    }
    
    //This method is used to send mail
    public boolean sendMail(String mailBody)
    {
        boolean status = false;
        String methodName = "sendMail";
        Log.debugLog(className,methodName,"","","method called. with msg: "+mailBody);
        try
        {
           Session mailSession=setConfig();  
           if(mailSession == null)
           {
              Log.errorLog(className,methodName,"","","Error in mail server configuration or validation of user.");
              return false;
           }   
           
          
           Transport transport = mailSession.getTransport();
        
            Message message = new MimeMessage(mailSession);
            message.setFrom(new InternetAddress(props.getProperty("mailFrom")));
            // mailTo may hold several comma-separated addresses, and each one becomes a TO
            // recipient.
            InternetAddress[] address = InternetAddress.parse(props.getProperty("mailTo"));
            message.addRecipients(Message.RecipientType.TO, address);
            message.setSubject(props.getProperty("mailSubject"));
            message.setContent(mailBody,"text/html");
            
           Log.debugLog(className,methodName,"","","user name set as : "+props.getProperty("username"));
           // The port string is parsed here, so a non-numeric port throws, is caught below and
           // makes sendMail return false.
           transport.connect(props.getProperty("mail.smtp.host"),Integer.parseInt(props.getProperty("mail.smtp.port")), props.getProperty("username"),props.getProperty("password"));

           try {
           transport.sendMessage(message, message.getRecipients(Message.RecipientType.TO));
           } finally {
           // Closing in finally releases the connection even when sending throws.
           transport.close();
           }
          
           // Reached only after the message was handed to the server without error.
           status = true;   
        }
        catch(Exception e)
        {
           
            Log.stackTraceLog(className,methodName,"","","Caught Exception in sending mail ",e);
            return status;
        }
    
    return status;
    }
    
    public static void main(String[] args)
    {
       InstanceStatusMail mail = new InstanceStatusMail();
       String  msg = "Hi All, ";
       boolean status = mail.sendMail(msg);
       if(status)
       {
        System.out.println("Mail success fully sent");
       }
       else
       {
        System.out.println("Unable to sent Mail");
       }
    
    }
    
}
