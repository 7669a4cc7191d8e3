/*
 * Sends the dashboard PDF report by authenticated SMTP with STARTTLS. sendMail builds per-call
 * session properties, addresses the message to TO and CC recipients, attaches the file plus a text
 * part, connects explicitly and sends. It reports the outcome as a status string.
 */
package pac1.Bean;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class sendPDMail {
	static Session session;
	Properties mailProperties;
	private static Message message;
	
	private static final String className = "sendPDMail";

	/**
	 * Returns "Mail Sent" or "Mail Sent Fail". Any exception, including a null requestor array or
	 * an unreadable file, is logged and mapped to the failure string, so callers never see it.
	 */
	public static String sendMail(final String smtpServer, final int serverPort, final String useremail, final String password,
			final String toRecipients,final String dateValue,final String filename,final String[] inputRequestor)
	{
		  try {	
				Properties props = new Properties();

				// host setup
				props.put("mail.smtp.host", smtpServer);
				props.put("mail.smtp.socketFactory.port", serverPort);
				props.put("mail.smtp.auth", true);
	
				// 587 is the popular port for TLS
				props.put("mail.smtp.user", useremail); // sender email id
				props.put("mail.smtp.port", serverPort);
				props.put("mail.smtp.starttls.enable", true);
				props.put("mail.debug", true);

				// getInstance makes a new session each call, so this call's props and credentials apply.
				Session session = Session.getInstance(props,
						new javax.mail.Authenticator() {
							protected PasswordAuthentication getPasswordAuthentication() {
								return new PasswordAuthentication(useremail,
										password);// Specify the Username and the PassWord
							}
						});
					
				// The password goes only to the authenticator and connect, not into props, so this
				// log line never contains it.
				Log.debugLog(className, "sendMail", "", "", "set property ==== > " + props.toString());

				Message message = new MimeMessage(session);
				message.setFrom(new InternetAddress(useremail));
				
				// the first requestor entry is skipped; the rest go in CC
				for(int i=1;i < inputRequestor.length;i++)
				{

					message.addRecipients(javax.mail.Message.RecipientType.CC,InternetAddress.parse(inputRequestor[i]));
				}

				message.setSubject("[PerfDashBoard] Performance Report "+dateValue);
				Multipart multipart = new MimeMultipart();

				//Setting Attachment
				MimeBodyPart attachmentPart = new MimeBodyPart();
				MimeBodyPart textPart = new MimeBodyPart();
				textPart.setText("Hi, Please Find an attachment regarding performance dashboard Report for date - "+dateValue);

				// The file is read from the given path, but recipients see a name built from
				// dateValue. For example, "2" gives Performance_Dashboard_Report_2.pdf. The
				// attachment is added before the text, so it is the first body part.
				attachmentPart.attachFile(filename);
				attachmentPart.setFileName("Performance_Dashboard_Report_"+dateValue+".pdf");
				multipart.addBodyPart(attachmentPart);
				multipart.addBodyPart(textPart);

				
				message.setRecipients(MimeMessage.RecipientType.TO,InternetAddress.parse(toRecipients));
				
				message.setContent(multipart);
				Transport transport = session.getTransport("smtp");
				try {
			    // The finally block closes the transport even when connect or send fails; the
			    // exception still reaches the outer catch.
			    transport.connect(smtpServer, serverPort, useremail, password);
				
				message.saveChanges();
		        // getAllRecipients covers both TO and CC, so the requestors added above receive
		        // the mail too.
		        transport.sendMessage(message, message.getAllRecipients());
				} finally {
			    transport.close();
				}
				Log.debugLog(className, "sendMail", "", "", "sending a mail");
	  	}
	    		
	    	catch(Exception e) 
	    	{
	    		Log.stackTraceLog(className, "sendMail", "", "", "Error in sending a mail - ", e);
				return "Mail Sent Fail";

	    	}
			return "Mail Sent";

	    
	}
	
	
	
	

	    public void setReciepients(String recipients)
	    {
	    	try
	    	{
	    		message.addRecipients(javax.mail.Message.RecipientType.CC,InternetAddress.parse(recipients));	    	
	    	}catch (Exception e) {
				e.printStackTrace();
			}

	    }

		public static void main(String[] args) {
		}
		
}
