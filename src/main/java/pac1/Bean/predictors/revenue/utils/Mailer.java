package pac1.Bean.predictors.revenue.utils;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Sends the predictor's mails. The SMTP server comes from the JavaMail system properties
 * mail.smtp.host and mail.smtp.port (default localhost:25); the sender logs in with its id and
 * password when the password is not empty.
 */
public class Mailer {

  public static void send(String id, String password, String[] recipients, String subject, String body) throws Exception {
    send(id, password, recipients, subject, body, null);
  }

  /** Sends body, with the file attached when fileName is not null. */
  public static void send(final String id, final String password, String[] recipients, String subject, String body, String fileName)
      throws Exception {
    Properties props = new Properties();
    props.put("mail.smtp.host", System.getProperty("mail.smtp.host", "localhost"));
    props.put("mail.smtp.port", System.getProperty("mail.smtp.port", "25"));
    boolean auth = password != null && password.length() > 0;
    props.put("mail.smtp.auth", String.valueOf(auth));
    Session session = Session.getInstance(props, !auth ? null : new Authenticator() {
      protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(id, password);
      }
    });

    MimeMessage message = new MimeMessage(session);
    message.setFrom(new InternetAddress(id));
    for (String recipient : recipients)
      message.addRecipient(Message.RecipientType.TO, new InternetAddress(recipient.trim()));
    message.setSubject(subject);
    MimeMultipart multipart = new MimeMultipart();
    MimeBodyPart textPart = new MimeBodyPart();
    textPart.setText(body);
    multipart.addBodyPart(textPart);
    if (fileName != null) {
      MimeBodyPart filePart = new MimeBodyPart();
      filePart.attachFile(fileName);
      multipart.addBodyPart(filePart);
    }
    message.setContent(multipart);
    Transport.send(message);
    PredictionLogger.writeLine("Mail '" + subject + "' sent to " + String.join(",", recipients));
  }
}
