/*
 * Integer status codes 116 to 119 for session-limit, invalid-session, missing-session and
 * missing-audit-log outcomes.
 */
package pac1.Bean.acl.utils;

public class ACLSessionConstants 
{
	public static final int MAXIMUM_SESSION_REACHED = 116;
	public static final int SESSION_NOT_VALID = 117;
	public static final int SESSION_NOT_AVAILABLE = 118;
	public static final int AUDITLOG_DATA_NOT_AVAILABLE = 119;
}
