/*
 * Names the location and file of the DC info config and the reload call that the file watcher
 * makes when that file changes.
 */
package pac1.Bean.execDashboard;

public interface DcConfigIntf {
	
	public static final String DC_INFO_CONFIG_FILE_PATH = "/webapps/sys/";
	public static final String DC_INFO_CONFIG_FILE_NAME = "dcinfo.json";
	
	
	public void initConfig();

}
