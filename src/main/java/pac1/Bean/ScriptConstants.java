/*
 * Directory names and two integer codes shared by script-related code through this interface.
 */
package pac1.Bean;

public interface ScriptConstants{
  String DEFAULT_DIR = "dorrerio";
  String SCRIPTS_DIR = "scripts";
  String WORKSPACE_DIR = "workspace";
  String RUNLOGIC_DIR = "/runlogic/"; 
  int NO_CODE = 2;
  int SCRIPT_CODE = 1;
}
