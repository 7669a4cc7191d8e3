package pac1.Bean;

import java.util.HashMap;
import java.util.Vector;

/**
 * Static helpers that build test asset, work profile and config paths under the work path, mapping
 * the "dorrerio" workspace to "admin".
 */
public class TestAssetUtility 
{
  private static final String className = "TestAssetUtility";

  public static final String DEFAULT_DIR = "dorrerio";
  public static final String SCRIPTS_DIR = "scripts";
  public static final String WORKSPACE_DIR = "workspace";
  private static String workspaceName = "admin";
  private static String userProfile = "default";
  private static HashMap<String, String> userProfileMap = new HashMap<String, String>();
  public static String customProfile = "";
  
  // builds the test asset path for the given workspace, profile, directory and asset

  public static String getTAPath(String workspace, String profile, String dir, String assetName) 
  { 
    // A null profile falls back to userProfile, which is "default".
    if(profile == null)
      profile = userProfile;

    // the system profile always lives under the admin workspace
    if(profile.equals("system") && workspace != null && !workspace.equals(DEFAULT_DIR))
      return  Config.getWorkPath() + "/" + WORKSPACE_DIR + "/" + 
               "admin" + "/" + profile + "/" + DEFAULT_DIR + "/" + dir + "/" + assetName + "/";

    // A null or "dorrerio" workspace maps to workspaceName ("admin"), the same root the system
    // branch above uses.
    if(workspace == null || workspace.equals(DEFAULT_DIR))
       workspace = workspaceName;
    
    // Example: ("dorrerio", "p1", "scripts", "s1") gives
    // <workPath>/workspace/admin/p1/dorrerio/scripts/s1/ with a trailing slash.
    return  Config.getWorkPath() + "/" + WORKSPACE_DIR + "/" + 
           workspace + "/" + profile + "/" + DEFAULT_DIR + "/" + dir + "/" + assetName + "/";
  }

  public static String getTAPath(String profile, String dir, String assetName) 
  {
    return getTAPath(workspaceName, profile, dir, assetName); 
  }

  public static String getTAPath(String dir, String assetName) 
  {
    return getTAPath(workspaceName, userProfile, dir, assetName); 
  }

  public static String getAbsoluteFilePath(String workspace, String dir) 
  {
    // There is no profile segment here. A null or empty workspace returns dir itself plus "/", not
    // rooted at the work path.
    if (null != workspace && !workspace.isEmpty()) { 
      return  Config.getWorkPath() + "/" +  WORKSPACE_DIR + "/" + 
              workspace + "/" + DEFAULT_DIR + "/" + dir + "/";   
    } else {
      return dir + "/";
    }
  }
	
  // method to return the default work profile
  public static String getActiveWorkProfile() 
  {
    return "default";
  }

  public static String getActiveWorkProfile(String workspace) 
  {
    // A non-empty customProfile overrides the stored profile for every workspace.
    return customProfile.equals("") ? org.dorrerio.main.testasset.main.TestAssetProfile.getActiveWorkProfile(workspace) : customProfile;
  }

  public static void setActiveWorkProfile(String workspace, String workprofile) 
  {
    org.dorrerio.main.testasset.main.TestAssetProfile.setActiveWorkProfile(workspace, workprofile);
  }

  public static String getActiveWorkSpacePath(String workspace) 
  {
    String ws = workspace;
    if(ws.equals(DEFAULT_DIR))
    ws = "admin";

    // The profile is looked up with the caller's workspace name, not the mapped one. Example:
    // "dorrerio" with profile p1 gives "admin/p1", a relative path.
    String workprofile = getActiveWorkProfile(workspace);
    if(workprofile.equals("system"))
      ws = "admin";
      return ws + "/" + workprofile;
  }

  public static String getGitConfigPath(String workspace)
  {
    String ws = workspace;
    if(ws.equals(DEFAULT_DIR))
    ws = "admin";
    return Config.getWorkPath() + "/" + WORKSPACE_DIR + "/" + ws + "/" + getActiveWorkProfile(workspace) + "/.workprofile.conf";
  }

  public static String getGitConfigPath(String workspace, String profileName)
  {
    String ws = workspace;
    if(ws.equals(DEFAULT_DIR))
    ws = "admin";
    // Only "dorrerio" is mapped here; the given profile name is used as is.
    return Config.getWorkPath() + "/" + WORKSPACE_DIR + "/" + ws + "/" + profileName + "/.workprofile.conf";
  }

  public static void setDefaultProfile(String workspace) 
  {
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 1) 
        Log.debugLogAlways(className, "setDefaultProfile", "", "", "method called. ");

      CmdExec cmd = new CmdExec();
      // This local hides the static field. The command gets the mapped name, but the profile is
      // stored under the caller's name.
      String workspaceName = workspace.equals(DEFAULT_DIR) ? "admin" : workspace;
      Vector ret = cmd.getResultByCommand("nsu_wp_mgr", "-o list -u " + workspaceName, 0, workspace, null);
      for(int i = 0; i < ret.size(); i++)
      {
        if (ModuleDebugLevel.webDashboardLogs > 2) 
          Log.debugLogAlways(className, "setDefaultProfile", "", "", "Result data ==> Index: " + i + " Data: " + ret.get(i).toString());

        // each line is "<profile>|<isDefault>"
        String responseTokens[] = ret.get(i).toString().split("\\|");

        // A line without '|' throws here; the catch logs it and the remaining lines are skipped.
        String workProfile = responseTokens[0];
        String isDefaultFlag = responseTokens[1];

        // If several lines are flagged "1", the last one wins.
        if(isDefaultFlag.equals("1"))
        {
          org.dorrerio.main.testasset.main.TestAssetProfile.setActiveWorkProfile(workspace, workProfile);
        }
      }
    }
    catch(Exception ex)
    {
      // Failures are only logged, so the caller cannot tell whether a profile was set.
      Log.stackTraceLog(className, "setDefaultProfile", "", "", "Exception - ", ex);
    }
  }

  public static void deleteWorkProfile(String workspace) 
  {
    try
    {
      org.dorrerio.main.testasset.main.TestAssetProfile.deleteWorkProfile(workspace);
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "deleteWorkProfile", "", "", "Exception - ", ex);
    }
  }
}
