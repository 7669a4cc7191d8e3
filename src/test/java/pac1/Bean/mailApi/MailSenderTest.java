package pac1.Bean.mailApi;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class MailSenderTest {
  /**
   * A submission server that offers STARTTLS and login: the sender asks for TLS before it logs in,
   * so the password does not go out in the clear. The server notes the commands it gets and stops
   * after the one that follows EHLO.
   */
  @Test
  public void loginWaitsForTheStartTlsThatTheServerOffers() throws Exception {
    List<String> commands = Collections.synchronizedList(new ArrayList<String>());
    try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      Thread smtp = new Thread(() -> {
        try (Socket socket = server.accept();
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "US-ASCII"));
            Writer out = new OutputStreamWriter(socket.getOutputStream(), "US-ASCII")) {
          out.write("220 localhost ESMTP\r\n");
          out.flush();
          String line;
          while ((line = in.readLine()) != null) {
            commands.add(line);
            if (!line.startsWith("EHLO"))
              break;
            out.write("250-localhost\r\n250-STARTTLS\r\n250 AUTH PLAIN LOGIN\r\n");
            out.flush();
          }
        } catch (IOException e) {
          commands.add(e.toString());
        }
      });
      smtp.start();
      MailSender sender = new MailSender();
      sender.setSmtpProperty("127.0.0.1", server.getLocalPort(), "reports@localhost", "secret", "ops@localhost", "");
      sender.sendMail("Performance Report", "<p>Report</p>");
      smtp.join(10000);
    }
    assertEquals("STARTTLS", commands.get(1));
  }
}
