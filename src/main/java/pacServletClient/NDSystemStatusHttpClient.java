/*
 * Sends one Java-serialized request object to a servlet by HTTP POST and reads back the one
 * serialized object the servlet answers with, either directly or through an HTTP proxy chosen when
 * the client is built. The proxy, and optionally proxy credentials, are fixed by the constructor;
 * getDataFromServlet then reuses them for each call. Failures don't throw: they are logged, return
 * null and are appended to the caller's message buffer.
 */
package pacServletClient;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.URL;

import pac1.Bean.Log;

/**
 * Sends a serialized request object to a servlet of a dashboard server (POST) and reads the
 * serialized object it answers with, directly or through an HTTP proxy.
 */
public class NDSystemStatusHttpClient
{
  private static String className = "NDSystemStatusHttpClient";
  private int debugLevel;
  /**
   * NO_PROXY by default, so the one-argument constructor connects straight to the server.
   */
  private Proxy proxy = Proxy.NO_PROXY;

  public NDSystemStatusHttpClient(int debugLevel)
  {
    this.debugLevel = debugLevel;
  }

  public NDSystemStatusHttpClient(int debugLevel, String proxyIP, String proxyPort, final String userName, final String password)
  {
    this.debugLevel = debugLevel;
    // A port that is not a number makes Integer.parseInt throw, so the client is never built.
    proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyIP, Integer.parseInt(proxyPort)));
    if(userName != null && !userName.equals(""))
      Authenticator.setDefault(new Authenticator() {
        protected PasswordAuthentication getPasswordAuthentication()
        {
          return new PasswordAuthentication(userName, password.toCharArray());
        }
      });
  }

  /** Returns the answer object, or null with the reason in errMsg. */
  public Object getDataFromServlet(URL codeBase, String servlet, Object request, StringBuffer errMsg)
  {
    try
    {
      URL url = new URL(codeBase.toString() + servlet);
      if(debugLevel > 0)
        Log.debugLog(className, "getDataFromServlet", "", "", "url = " + url);
      HttpURLConnection con = (HttpURLConnection) url.openConnection(proxy);
      con.setRequestMethod("POST");
      con.setDoOutput(true);
      con.setRequestProperty("Content-Type", "application/octet-stream");
      // Closing the object stream finishes the request body; only then is the response read.
      try (ObjectOutputStream out = new ObjectOutputStream(con.getOutputStream()))
      {
        out.writeObject(request);
      }
      // The servlet must answer with a Java-serialized object. An error status makes
      // getInputStream throw, which ends in the catch below.
      try (ObjectInputStream in = new ObjectInputStream(con.getInputStream()))
      {
        return in.readObject();
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getDataFromServlet", "", "", "Exception - ", e);
      if(errMsg != null)
        errMsg.append(e.toString());
      return null;
    }
  }
}
