/*
 * Sends one plain-text mail through an SMTP server that requires login, using the sender address
 * and password both as the From address and as the login. SendAlertMail returns true once
 * Transport.send finishes and false on any exception, which it logs and prints.
 */
package pac1.Bean;

import java.util.Properties;

import javax.mail.Address;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class SendMail {

	private static String className="SendMail";

	/**
	 * replyTo must not be null. Unless it is blank or "NA", it is split on commas and each part is
	 * parsed, so a malformed part makes the call fail.
	 */
	public static boolean SendAlertMail(String host, String port,
			final String frmEmail, final String password,
			String toEmail, String subject, String body, String replyTo) {
		String methodName = "SendAlertMail";
		try {

			Log.debugLogAlways(className, methodName, "", "", "Method Called ... ");
			String replyToValue = replyTo;
			String[] replyToAddrArray = replyToValue.split(",");
			Address[] replyToAddresses = null;
			// One slot per comma-separated part. For a blank or "NA" value the slots stay null but
			// are never used, since the same test guards setReplyTo.
			replyToAddresses = new Address[replyToAddrArray.length];
			if(!replyToValue.trim().equals("") && !replyToValue.trim().equalsIgnoreCase("NA"))
				for(int i=0;i<replyToAddrArray.length; i++)
					replyToAddresses[i] = new InternetAddress(replyToAddrArray[i]);

			Properties props = new Properties();
			props.put("mail.smtp.host", host);

			// The same port value goes to both the socket factory and the SMTP connection.
			props.put("mail.smtp.socketFactory.port", port);
			props.put("mail.smtp.auth", "true");
			props.put("mail.smtp.port", port);

			// getInstance creates a new session for each call, so this call's properties and
			// authenticator are the ones used.
			Session session = Session.getInstance(props,
					new Authenticator() {
				protected PasswordAuthentication getPasswordAuthentication() {
					return new PasswordAuthentication(frmEmail, password);
				}
			});

			Message message = new MimeMessage(session);
			message.setFrom(new InternetAddress(frmEmail));
			// parse accepts a comma-separated list, so toEmail may name several recipients; a
			// malformed address ends the call with false.
			message.setRecipients(Message.RecipientType.TO,
					InternetAddress.parse(toEmail));
			if(!replyToValue.trim().equals("") && !replyToValue.trim().equalsIgnoreCase("NA"))
				message.setReplyTo(replyToAddresses);
			message.setSubject(subject);
			message.setText(body);

			Transport.send(message);
			return true;
		} 
		catch (Exception e) 
		{
			System.out.println("Email sending failed..");
			Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
			e.printStackTrace();
			return false;
		}
	}

	public static void main(String args[])
	{
		try
		{
			String host = "mail.example";
			String port = "587";

			String frmEmail = "sender@mail.example";
			String password = "<PASSWORD>";
			String email = "recipient@mail.example";
			String subject = "hi for dummary .... ";
			String body = "hey whats up ... ";
			String replyTo="";
			SendMail f1 = new SendMail();
			// Example call with fixed values; the static method is reached through an instance and
			// its result is ignored.
			f1.SendAlertMail(host, port, frmEmail, password, email, subject, body, replyTo);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

}
