/*
 * Shared keys and positions for the version-control layer: the JSON labels for log entries and
 * file drop-down items, the array positions read from a log line split on '|', the default author
 * name, and the status and data keys with their success and fail values used in response maps.
 */
package pac1.Bean.versionControl;

public interface VersionControlConstants {
	public static final String SESS_LOGIN_NAME = "productowner";
	public static final String COMMIT_ID_LABEL = "commitid";
	public static final String DATE_TIME_LABEL = "dt";
	public static final String USERNAME_LABEL = "user";
	public static final String DESCRIPTION_LABEL = "desc";
	public static final String FILES_LABEL = "files";
	public static final String FILES_DROP_DOWN_LABEL = "label";
	public static final String FILES_DROP_DOWN_VALUE = "value";
	/**
	 * Positions within a log line split on '|': date-time first, then commit id, then description,
	 * and an optional user name at position 3.
	 */
	public static final int DATE_TIME = 0;
	public static final int COMMIT_ID = 1;
	public static final int DESCRIPTION = 2;
	public static final int USERNAME = 3;
	public static final int FILES = 2; 
	public static final int FILES_DROP_DOWN = 2; 
	public static final String AUTHOR = "productowner";
  public static final String STATUS = "status";
	public static final String DATA = "data";
  public static final String FAIL = "fail";
  public static final String SUCCESS = "success";
}
