/*
 * Stand-in for the dashboard server's (another program) mail server settings endpoint
 * POST /DashboardServer/v2/web/alert/mailserver/config/all, which SendHtmlReportInMail asks through
 * curl: it answers {"config": <the mail server settings>}, the settings being the work directory's
 * webapps/sys/cavMailSms.json (the file that AlertEx.AlertSetting reads too).
 */
package dashboardserver;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import pac1.Bean.Config;

public class MailServerConfigServlet extends HttpServlet {
	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		String config = new String(Files.readAllBytes(Paths.get(Config.getWorkPath(), "webapps/sys/cavMailSms.json")), "UTF-8");
		resp.setContentType("application/json");
		resp.getWriter().print("{\"config\":" + config.replaceAll("\\s*\n\\s*", " ").trim() + "}");
	}
}
