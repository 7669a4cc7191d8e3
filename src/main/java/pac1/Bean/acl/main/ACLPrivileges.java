package pac1.Bean.acl.main;

import javax.servlet.http.HttpServletRequest;

/**
 * Access-control helpers of the REST layer.
 */
public class ACLPrivileges {
	/**
	 * The client's address: the first address of X-Forwarded-For when a proxy set it, else the
	 * peer address of the connection.
	 */
	public static String getClientIpAddr(HttpServletRequest request) {
		String forwarded = request.getHeader("X-Forwarded-For");
		if (forwarded != null && !forwarded.trim().isEmpty() && !forwarded.equalsIgnoreCase("unknown"))
			return forwarded.split(",")[0].trim();
		return request.getRemoteAddr();
	}
}
