/*
 * Sends HTML mail, with or without one attached file, through an SMTP server that needs a login.
 * setSmtpProperty must run first, since it builds the session and the single message that every
 * later call reuses. setReciepients adds CC addresses to that message. Each sendMail call resets
 * the TO list from the stored receiver, sets the subject and body, and sends. Failures are logged,
 * and sendMail reports them by returning false instead of throwing.
 */
package pac1.Bean.mailApi;

import java.util.Properties;
import java.util.TimeZone;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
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

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;

public class MailSender {

    private String className = "MailSender";
    Properties mailProperties;
    private String serverName;
    private int port;
    private String sender;
    private String password;
    /**
     * Kept so that each sendMail can rebuild the TO list from it.
     */
    private String receiver;
    private String replyTo;
    /**
     * Shared by all calls on this instance, so subject and content are overwritten on each send
     * while CC addresses accumulate.
     */
    private Message message;

    /**
     * SMTP authentication is always enabled, and the one port is used for both the socket factory
     * and the SMTP connection. Any failure, such as a bad sender or receiver address, is logged
     * rather than thrown, and the message is then not built. STARTTLS is used whenever the server
     * offers it, so the login is encrypted on a submission port.
     */
    public void setSmtpProperty(String server, int port, String sender, String password, String receiver, String replyTo) {
        this.serverName = server;
        this.port = port;
        this.sender = sender;
        this.password = password;
        this.receiver = receiver;
        this.replyTo = replyTo;
        try {
            Properties p = new Properties();
            p.put("mail.smtp.host", server);
            p.put("mail.smtp.socketFactory.port", port);
            p.put("mail.smtp.auth", true);
            p.put("mail.smtp.starttls.enable", true);
            p.put("mail.smtp.port", port);

            // The Authenticator supplies the sender and password passed to this call whenever the
            // session has to log in.
            Session session = Session.getInstance(p,
                new Authenticator() {
                    protected PasswordAuthentication getPasswordAuthentication() {
                        return new PasswordAuthentication(sender, password);
                    }
                });
            
            message = new MimeMessage(session);
            message.setFrom(new InternetAddress(sender));
            // A null or empty replyTo leaves no Reply-To header, as in main, which passes an empty
            // string.
            if (replyTo != null && !replyTo.isEmpty())
                message.setReplyTo(InternetAddress.parse(replyTo));
            // InternetAddress.parse takes a comma-separated list, so receiver may hold several
            // addresses.
            message.setRecipients(Message.RecipientType.TO,
            InternetAddress.parse(receiver));

        } catch (Exception ex) {
            Log.stackTraceLog(className, "setSmtpProperty", "", "", "Exception - ", ex);
            
        }

    }

    public void setReciepients(String reciepients) {
        try{
            // Each call appends to CC. If message was never set, the NullPointerException is
            // caught and logged.
            message.addRecipients(Message.RecipientType.CC,InternetAddress.parse(reciepients));
        }catch(Exception ex){
            Log.stackTraceLog(className, "setReciepients", "", "", "", ex);
        }

    }

    /**
     * Returns true once Transport.send completes; any exception, including one from a null
     * message, gives false.
     */
    public boolean sendMail(String subject, String messageBody) {
        try {

            // Setting TO again replaces the list from setSmtpProperty rather than adding to it.
            message.setRecipients(Message.RecipientType.TO,InternetAddress.parse(receiver));
            message.setSubject(subject);
            message.setContent(messageBody, "text/html");

            Transport.send(message);
            return true;
        } catch (Exception e) {
            Log.stackTraceLog(className, "sendMail", "", "", "Exception - ", e);
            return false;
        }
    }

    public boolean sendMail(String subject, String messageBody, String fileName) {
        try {
            message.setRecipients(Message.RecipientType.TO,InternetAddress.parse(receiver));
            message.setSubject(subject);
            // This body is replaced by the multipart at the later setContent call; the HTML text
            // reaches the reader as the first part.
            message.setContent(messageBody, "text/html");
            //BodyPart for file
            MimeBodyPart mimeBodyPart = new MimeBodyPart();

            Multipart multipart = new MimeMultipart();
            FileDataSource source = new FileDataSource(fileName);
            mimeBodyPart.setDataHandler(new DataHandler(source));
            // The whole path passed in becomes the attachment's name.
            mimeBodyPart.setFileName(fileName);

            MimeBodyPart textBodyPart = new MimeBodyPart();
            textBodyPart.setContent(messageBody, "text/html");

            //adding bodyparts to multipart
            multipart.addBodyPart(textBodyPart);
            multipart.addBodyPart(mimeBodyPart);

            message.setRecipients(Message.RecipientType.TO,InternetAddress.parse(receiver));
            message.setContent(multipart);
            Transport.send(message);
            return true;
        } catch (Exception e) {
            Log.stackTraceLog(className, "sendMail", "", "", "Exception - ", e);
            return false;
        }
    }

    public static void main(String[] args) {
        MailSender ms = new MailSender();
        ms.setSmtpProperty("mail.example", 587, "report.sender@mail.example", "<password>", "report.sender@mail.example","");
        ms.setReciepients("report.cc@mail.example");
        // Shows the needed order: configure, add a CC, then send with an attachment, with the body
        // giving the current time formatted as MM/dd/yyyy HH:mm:ss in the default time zone.
        ms.sendMail("[Report] Performance Report ", "Performace report generated  at " + ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM/dd/yyyy HH:mm:ss",TimeZone.getDefault()),"C:\\home\\netstorm\\work\\webapps\\sys\\.pdfiles\\report_20180501.pdf");
    }
}
