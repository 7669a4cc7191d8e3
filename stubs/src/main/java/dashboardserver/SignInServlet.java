/*
 * Stand-in for the product's dashboard server (the /DashboardServer web application, another
 * program) as far as sign-in goes: it keeps the "userSessionInfo" attribute of its own context,
 * which ACLContainerRequestFilter reads and updates. A login registers a session through the
 * project's own UserSessionHandler (ALLOWED_SESSIONS and the session expiry stay in force) and
 * answers the product key that later requests carry as ?productKey=. No password is checked.
 */
package dashboardserver;

import java.io.IOException;
import java.util.TimeZone;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.acl.main.ACLPrivileges;
import pac1.Bean.acl.main.UserSessionHandler;

public class SignInServlet extends HttpServlet {
	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		String path = req.getPathInfo() == null ? "" : req.getPathInfo();
		String productKey;
		if (path.endsWith("/session/login") && req.getParameter("userName") != null)
			productKey = req.getParameter("userName") + ":" + ACLPrivileges.getClientIpAddr(req) + ":"
					+ ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM-dd-yyyy HH-mm-ss.SSS", TimeZone.getDefault());
		else if (path.endsWith("/user/registerUserSessionInfo") && req.getParameter("productKey") != null)
			productKey = req.getParameter("productKey");
		else {
			resp.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		boolean valid = new UserSessionHandler(productKey, getServletContext(), true).isValidSession();
		resp.setContentType("application/json");
		if (!valid)
			resp.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
		resp.getWriter().print(valid ? "{\"productKey\":\"" + productKey + "\"}" : "{\"status\":\"117\"}");
	}
}
