package pac1.Bean.AlertEx;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class HttpClientReqHandlerTest {

  /**
   * The same answer from a server with a self-signed certificate (made by keytool, for 127.0.0.1) and from a
   * plain HTTP server: the first is refused (0), the second is taken (200).
   */
  @Test
  public void selfSignedServerIsRefusedAndPlainHttpStillAnswers() throws Exception {
    File store = File.createTempFile("selfsigned", ".p12");
    // Only the unique temporary name is kept; the empty file goes away so keytool creates the
    // keystore itself.
    store.delete();
    Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA", "-alias", "server",
        "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "changeit").inheritIO().start();
    assertEquals(0, keytool.waitFor());
    KeyStore keyStore = KeyStore.getInstance("PKCS12");
    try (FileInputStream in = new FileInputStream(store)) {
      keyStore.load(in, "changeit".toCharArray());
    }
    KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    keys.init(keyStore, "changeit".toCharArray());
    SSLContext context = SSLContext.getInstance("TLS");
    // The server needs only its key; null trust managers and randomness take the defaults.
    context.init(keys.getKeyManagers(), null, null);
    // Port 0 lets the system pick a free port, which is read back from getAddress when the URLs
    // are built.
    HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    https.setHttpsConfigurator(new HttpsConfigurator(context));
    HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    for (HttpServer server : new HttpServer[] {https, http}) {
      server.createContext("/", exchange -> {
        // A length of -1 sends the 200 with no body.
        exchange.sendResponseHeaders(200, -1);
        exchange.close();
      });
      server.start();
    }
    // Both servers are stopped with no delay and the keystore is removed, whether or not the
    // assertions pass.
    try {
      assertEquals(0, HttpClientReqHandler.doGet("https://127.0.0.1:" + https.getAddress().getPort() + "/"));
      assertEquals(200, HttpClientReqHandler.doGet("http://127.0.0.1:" + http.getAddress().getPort() + "/"));
    } finally {
      https.stop(0);
      http.stop(0);
      store.delete();
    }
  }
}
