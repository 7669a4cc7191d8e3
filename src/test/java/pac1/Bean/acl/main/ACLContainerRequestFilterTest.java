/*
 * Sends anonymous requests to the SQB endpoint of the server started through DDRServer and expects
 * 401 in three cases. The cases are a login flag on a request that is not a login, a SAML
 * group-list flag whose product key has no session, and a product key whose session was last used
 * long ago. The third test edits the userSessionInfo JSON stored in the /DashboardServer servlet
 * context. It restores the saved string in finally, so later requests see the original sessions
 * even when the assertion fails.
 */
package pac1.Bean.acl.main;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import javax.servlet.ServletContext;

import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Test;

import com.google.gson.Gson;

import pac1.Bean.DDRServer;
import pac1.Bean.acl.dto.UniqueUserInfo;
import pac1.Bean.acl.dto.UserSessionInfo;

public class ACLContainerRequestFilterTest {
  /**
   * Each test appends its own flags to this childFlowpath query on run DDRServer.TR.
   */
  private static final String SQB = "/ddrsqb/getSQBInfo/" + DDRServer.TR + "?childFlowpath=5001";

  @Test
  public void loginFlagOnARequestThatIsNoLoginIsRefused() throws Exception {
    // The one-element array is an out-parameter that getAnonymous fills with the HTTP status.
    int[] status = new int[1];
    DDRServer.getAnonymous(SQB + "&isRequestFrmLogin=true", status);
    assertEquals(401, status[0]);
  }

  @Test
  public void samlGroupListFlagWithAKeyThatHasNoSessionIsRefused() throws Exception {
    int[] status = new int[1];
    DDRServer.getAnonymous(SQB + "&samlGroupList=true&productKey=" + DDRServer.enc("bob:127.0.0.1:12-18-2026 09-00-00.000"), status);
    assertEquals(401, status[0]);
  }

  @Test
  public void expiredSessionIsRefusedWhileAnotherUsersSessionIsMarkedForDeletion() throws Exception {
    DDRServer.start();
    // The Jetty server sits in a private static field, so it is read by reflection with a null
    // target.
    Field field = DDRServer.class.getDeclaredField("server");
    field.setAccessible(true);
    ServletContext signIn = null;
    for (Handler handler : ((Server) field.get(null)).getChildHandlersByClass(WebAppContext.class))
      if ("/DashboardServer".equals(((WebAppContext) handler).getContextPath()))
        signIn = ((WebAppContext) handler).getServletContext();
    String saved = (String) signIn.getAttribute("userSessionInfo");
    UserSessionInfo info = new Gson().fromJson(saved, UserSessionInfo.class);
    String expiredKey = "bob:127.0.0.1:12-17-2026 09-00-00.000";
    info.getHmUniqueUserInfo().put(expiredKey, session("bob", expiredKey, false));
    String markedKey = "carol:127.0.0.1:12-17-2026 09-00-00.000:dc2.8080:MDC";
    // Carol's entry has a longer key and markedDel set, so the filter meets another user's marked
    // session while it checks bob's key.
    info.getHmUniqueUserInfo().put(markedKey, session("carol", markedKey, true));
    signIn.setAttribute("userSessionInfo", new Gson().toJson(info));
    try {
      int[] status = new int[1];
      DDRServer.getAnonymous(SQB + "&productKey=" + DDRServer.enc(expiredKey), status);
      assertEquals(401, status[0]);
    } finally {
      signIn.setAttribute("userSessionInfo", saved);
    }
  }

  /** a session last used long ago */
  private static UniqueUserInfo session(String name, String productKey, boolean markedDel) {
    // Name and key are the only values besides markedDel that differ between the two sessions the
    // test creates.
    UniqueUserInfo user = new UniqueUserInfo();
    user.setName(name);
    user.setIp("127.0.0.1");
    user.setLoginTime("12-17-2026 09-00-00.000");
    user.setLastAccessTime("2020-01-01 00-00-00");
    user.setProductKey(productKey);
    user.setMarkedDel(markedDel);
    return user;
  }
}
