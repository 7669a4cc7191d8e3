/*
 * Runs git work through an external git service command: it builds option lists and executes them
 * with GitExec, either directly or wrapped in an nsi_task_manager call, and turns the output lines
 * into a string, a vector or a status/data map. Most -w values and workspace paths take the form
 * "<user>/<profile>", where one specific user name is mapped to admin. The profile part comes from
 * the profile field when that field is non-empty, and otherwise from the user's active work
 * profile; commit and pull put the password argument after the slash instead. The five-argument
 * overloads store their profile in the field before delegating. Separate helpers validate and
 * store an SSH key, check or stop a running git task through lock-file data, and test whether a
 * workspace holds test assets.
 */
package pac1.Bean;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.stream.Stream;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Holds per-instance state only in the profile field, so separate instances do not see each
 * other's profile overrides.
 */
public class GitOperationHandler
{
  private static final String className = "GitOperationHandler";
  
  /**
   * Empty by default. When non-empty, it replaces the active work profile in the -w value of init,
   * clone, log, diff, modified-files and revert calls. Only the profile-taking overloads set it,
   * and nothing resets it, so the value persists for every later call on this instance.
   */
  private String profile = "";

  /**
   * Asset subfolders under dorrerio/default/default that isCavDir inspects; finding any of them
   * non-empty makes that method return true.
   */
  private String [] testAssetsDir = {"scenarios", "checkprofile", "ReplayAccessLogs", "replay_profiles", "scenario_profiles", "scripts", "services", "testcases", "testsuites"};
  /**
   * Subfolders under dorrerio/data that isCavDir inspects the same way, after the asset folders.
   */
  private String [] dataDir = {"shared", "tmp"};

  //To perform the operation of commit and push the file in GIT
  public String commitFilesInGIT(String message, String operation, String filePath, String repoName, String scriptGroup, String userName, String password)
  {
    // Receives the filtered task manager output, one line per line separator. An exception appends
    // a fixed error sentence, possibly after lines already added.
    StringBuffer respString = new StringBuffer();
    //Create the command string to commit the file in GIT
    try
    {
      String cmd = "nsi_task_manager";
      String profile = null;
      

      String serviceArgs; 
      // A configuration commit sends no -f file path. Every value is wrapped by
      // quoteForTaskManager because all options travel to the task manager inside one --args
      // string.
      if(operation.equalsIgnoreCase("configuration"))
        serviceArgs = "-o COMMIT -m " + quoteForTaskManager(message) + " -n " + quoteForTaskManager(repoName) + " -U " + quoteForTaskManager(userName) + " -w " + quoteForTaskManager((userName.equals("dorrerio") ? "admin" : userName) + "/" + password);
      else
      {  
        // Scenario commits use the fixed repository name NS instead of repoName; other groups send
        // the quoted repoName.
        if(scriptGroup.equalsIgnoreCase("scenarios"))
          serviceArgs = "-o COMMIT -m " + quoteForTaskManager(message) + " -f " + quoteForTaskManager(filePath) + " -n NS" + " -U " + quoteForTaskManager(userName) + " -w " + quoteForTaskManager((userName.equals("dorrerio") ? "admin" : userName) + "/" + password);
        else
          serviceArgs = "-o COMMIT -m " + quoteForTaskManager(message) + " -f " + quoteForTaskManager(filePath) + " -n " + quoteForTaskManager(repoName) + " -U " + quoteForTaskManager(userName) + " -w " + quoteForTaskManager((userName.equals("dorrerio") ? "admin" : userName) + "/" + password);
      }
      // The git service name and its whole option string are separate list entries, so the task
      // manager receives exactly four arguments.
      List<String> args = Arrays.asList("--cmd", "nsu_git_service_ex", "--args", serviceArgs);
      
      Log.debugLogAlways(className, "commitFilesInGIT", "", "", "cmd = " + cmd + " , args = " + args);
      GitExec gitExecutor = new GitExec();
      Vector<String> result = new Vector<String>();

      // The trailing strings are passed to GitExec as given. Only this call supplies a script
      // group; the other task manager calls pass null.
      result = gitExecutor.executeCommandFromTaskManager(cmd, args, userName, "commit", "execute", "-1", scriptGroup);
      // Read after the command returns, so it belongs to this executor's finished run.
      int existStatus = gitExecutor.getExitValue();
      Log.debugLogAlways(className, "commitFilesInGIT", "", "", " existStatus for cmd = " + cmd + args + " is = " + existStatus);
      
      for(int i =0; i<result.size(); i++)
      {
        // Drops lines that begin with "ERROR|" plus the exit status. For example, with status 1 a
        // line "ERROR|1 ..." is skipped, while "ERROR|2 ..." and ordinary output are kept.
        if(result.elementAt(i).toString().startsWith("ERROR|" + existStatus))
          continue;
        
        //Create the vector of string to use in the different operation like commit, refresh, diff etc
        respString.append(result.elementAt(i).toString() + System.lineSeparator());
      }
    }
    catch(Exception ex)
    {
      respString.append("Error while committing file.");
      Log.errorLog(className, "commitFilesInGIT", "", "", "Exception = " + ex);
    }
    
    return respString.toString();
  }

  /**
   * Builds only the option string for an INIT call and runs nothing. If the profile lookup throws,
   * the exception is swallowed and the empty string is returned, because the assignment never
   * completes.
   */
  public String getInitCmd(String userName)
  {
    String args = "";
    try
    {
      args += "-o INIT -n 'NS'" + " -w " + (userName.equals("dorrerio") ? "admin" : userName) + "/" + (profile != null && !profile.equals("") ? profile : TestAssetUtility.getActiveWorkProfile(userName));
    }
    catch(Exception ex)
    {
    }

    return args;
  }

  //To perform the operation of refresh and pull the file from GIT
  public String handleRefeshFromGIT(String repoName, String operation, String filePath, String userName, String password)
  {
    StringBuffer respString = new StringBuffer();
    //Create the command string to refresh the file in GIT
    try
    {
      String cmd = "nsi_task_manager";
      
      // Always pulls the fixed repository NS, with user/password as the -w value.
      String serviceArgs = "-o PULL ";
      serviceArgs += " -n NS";
      serviceArgs += " -w " + quoteForTaskManager((userName.equals("dorrerio") ? "admin" : userName) + "/" + password);
      List<String> args = Arrays.asList("--cmd", "nsu_git_service_ex", "--args", serviceArgs);
      
      Log.debugLogAlways(className, "handleRefeshFromGIT", "", "", "cmd = " + cmd + " , args = " + args);
      GitExec gitExecutor = new GitExec();
      Vector<String> result = new Vector<String>();

      // Runs through the task manager under the label "pull" with no script group; the output is
      // then filtered the same way as in a commit.
      result = gitExecutor.executeCommandFromTaskManager(cmd, args, userName, "pull", "execute", "-1", null);

      int existStatus = gitExecutor.getExitValue();
      Log.debugLogAlways(className, "commitFilesInGIT", "", "", " existStatus for cmd = " + cmd + args + " is = " + existStatus);
      
      for(int i =0; i<result.size(); i++)
      {
        if(result.elementAt(i).toString().startsWith("ERROR|" + existStatus)) 
          continue;
        
        respString.append(result.elementAt(i).toString() + System.lineSeparator());
      }
    }
    catch(Exception ex)
    {
      respString.append("Error while refreshing file.");
      Log.errorLog(className, "handleRefeshFromGIT", "", "", "Exception = " + ex);
    }
    
    return respString.toString();
  }

  //To perform the operation of clone the file from GIT
  public String handleCloneEventFromGIT(String repoName, String userName, String password, boolean resetOption)
  {
    StringBuffer respString = new StringBuffer();

    //Create the command string to clone from GIT
    try
    {
      String cmd = "nsi_task_manager";
      
      // Clone uses -u for the user name, where commit and checkout use -U.
      String serviceArgs = "-o CLONE "; 
      serviceArgs += " -u " + quoteForTaskManager(userName);

      serviceArgs += " -n NS";
      // For example, with an empty profile field and active profile p1, user bob gives -w
      // 'bob/p1'.
      serviceArgs += " -w " + quoteForTaskManager((userName.equals("dorrerio") ? "admin" : userName) + "/" + (profile != null && !profile.equals("") ? profile : TestAssetUtility.getActiveWorkProfile(userName)));
      // resetOption true sends "-c reset"; false sends "-c backup".
      serviceArgs += " -c " + (resetOption ? "reset" : "backup");
      List<String> args = Arrays.asList("--cmd", "nsu_git_service_ex", "--args", serviceArgs);
      
      Log.debugLogAlways(className, "handleRefeshFromGIT", "", "", "cmd = " + cmd + " , args = " + args);
      GitExec gitExecutor = new GitExec();
      Vector<String> result = new Vector<String>();
      result = gitExecutor.executeCommandFromTaskManager(cmd, args, userName, "clone", "execute", "-1", null);
      // A null result from the executor becomes an empty vector, so the loop runs zero times and
      // an empty string is returned.
      if(result == null)
        result = new Vector<String>();

      int existStatus = gitExecutor.getExitValue();
      Log.debugLogAlways(className, "commitFilesInGIT", "", "", " existStatus for cmd = " + cmd + args + " is = " + existStatus);
      
      //Create the vector of string to use in the different operation like commit, refresh, diff etc
      for(int i =0; i<result.size(); i++)
      {
        if(result.elementAt(i).toString().startsWith("ERROR|" + existStatus))
          continue;
        
        respString.append(result.elementAt(i).toString() + System.lineSeparator());
      }
    }
    catch(Exception ex)
    {
      respString.append("Error while cloning.");
      Log.errorLog(className, "handleCloneEventFromGIT", "", "", "Exception = " + ex);
    }
    
    return respString.toString();
  }

  /**
   * The three-argument form always clones with the reset option.
   */
  public String handleCloneEventFromGIT(String repoName, String userName, String password)
  {
    return handleCloneEventFromGIT(repoName, userName, password, true);
  }

  
  //To get all the version of GIT
  public Vector<String> getGIT_VersionLogs(String path, String userName, String selectedOption, String password)
  {
    Vector<String> result = null;

    try
    {
      String command = "nsu_git_service_ex";
      // The caller's path is appended to the work path with no separator inserted.
      path = Config.getWorkPath() + path;
      // selectedOption is sent as -n. String.valueOf turns a null value into the text "null"
      // instead of throwing.
      List<String> args = Arrays.asList("-n", String.valueOf(selectedOption), "-w", (userName.equals("dorrerio") ? "admin" : userName) + "/" + (profile != null && !profile.equals("") ? profile : TestAssetUtility.getActiveWorkProfile(userName)), 
            "-o", "LOG", "-f", path, "-u", userName);
      
      Log.debugLogAlways(className, "getGIT_VersionLogs", "", "", "cmd = " + command + " , args = " + args);
      GitExec gitExecutor = new GitExec();
      // Runs the git service directly, not through the task manager, and returns its lines
      // unfiltered, including any ERROR lines.
      result = gitExecutor.executeCommand(command, args);
      
      int existStatus = gitExecutor.getExitValue();
      Log.debugLogAlways(className, "getGIT_VersionLogs", "", "", " existStatus for cmd = " + command + args + " is = " + existStatus);
      // A non-zero exit appends one error line. If executeCommand returned null, this add throws,
      // and the catch builds a new vector holding only "ERROR in getting GIT logs.".
      if(existStatus != 0)
        result.add("ERROR while getting GIT logs.");
    }
    catch(Exception ex )
    {
      if(result == null)
        result = new Vector<String>();

      result.add("ERROR in getting GIT logs.");
      Log.errorLog(className, "getGIT_VersionLogs", "", "", "Exception = " + ex);      
    }
    
    return result;
  }
  
  //To get the difference or new line change made to a file after certain date
  public Vector<String> getGITdiff(String diff, String userName, String password, String scrptType)
  {
    Vector<String> result = null;

    try
    {
      String command = "nsu_git_service_ex";
   
      // A mutable copy is made so that either -f or -i can be appended below; the list from
      // Arrays.asList alone cannot grow.
      List<String> args = new ArrayList<String>(Arrays.asList("-n", String.valueOf(password), "-u", userName, "-o", "DIFF", "-w", (userName.equals("dorrerio") ? "admin" : userName) + "/" + (profile != null && !profile.equals("") ? profile : TestAssetUtility.getActiveWorkProfile(userName))));
      // A value containing "/" is treated as a path relative to the work path. For example,
      // "/workspace/a/x.c" gives -f <workPath>/workspace/a/x.c, while "a1b2c3" gives -i a1b2c3.
      if(diff.indexOf("/") != -1)//If / is present there then it would NS or other file otherwise it would commit versions
      {
        String filePath = Config.getWorkPath() + diff;
        args.addAll(Arrays.asList("-f", filePath));
      }
      else//In this case it would commit versions
        args.addAll(Arrays.asList("-i", diff));
      
      Log.debugLogAlways(className, "getGITdiff", "", "", "cmd = " + command + " , args = " + args);
      GitExec gitExecutor = new GitExec();
      result = gitExecutor.executeCommand(command, args);
      Log.debugLogAlways(className, "getGITdiff", "", "", "result for diff Git  = " + result);
      
      //An empty result is returned as it is
      if(result != null && result.size() == 0)
        return result;

      int existStatus = gitExecutor.getExitValue();
      Log.debugLogAlways(className, "getGITdiff", "", "", " existStatus for cmd = " + command + args + " is = " + existStatus);
      if(existStatus != 0)
        result.add("ERROR while getting GIT diff.");
    }
    catch(Exception ex )
    {
      if(result == null)
        result = new Vector<String>();
      
      result.add("ERROR in getting GIT diff.");
      Log.errorLog(className, "getGITdiff", "", "", "Exception = " + ex);      
    }
    
    return result;
  }
  
  //To get the files which is modified/changed for perticular commit
  public Vector<String> getGITModifyFiles(String commitVal, String userName, String password, String scrptType)
  {
    Vector<String> result = null;

    try
    {
      String command = "nsu_git_service_ex";
      // Sends the LOG operation with the commit value as -i and no -f, so the output concerns that
      // commit rather than a file.
      List<String> args = Arrays.asList("-n", String.valueOf(password), "-o", "LOG", "-u", userName, "-i", String.valueOf(commitVal), "-w", (userName.equals("dorrerio") ? "admin" : userName) + "/" + (profile != null && !profile.equals("") ? profile : TestAssetUtility.getActiveWorkProfile(userName)));
      
      Log.debugLogAlways(className, "getGITModifyFiles", "", "", "cmd = " + command + " , args = " + args);
      GitExec gitExecutor = new GitExec();
      result = gitExecutor.executeCommand(command, args);

      int existStatus = gitExecutor.getExitValue();
      Log.debugLogAlways(className, "getGITModifyFiles", "", "", " existStatus for cmd = " + command + args + " is = " + existStatus);
      if(existStatus != 0)
        result.add("ERROR while getting GIT Modify files.");
    }
    catch(Exception ex )
    {
      if(result == null)
        result = new Vector<String>();
      
      result.add("ERROR in getting GIT Modify files.");
      Log.errorLog(className, "getGITModifyFiles", "", "", "Exception = " + ex);      
    }
    
    return result;
  }
  
  //To perform the revert operation
  public Vector<String> getGITRevert(String userName, String password, String scrptType, String commitVal, String msg)
  {
    Vector<String> result = null;

    try
    {
      String command = "nsu_git_service_ex";      
      List<String> args = Arrays.asList("-n", String.valueOf(password), "-U", userName, "-i", String.valueOf(commitVal), "-o", "REVERT", "-m", String.valueOf(msg), "-w", (userName.equals("dorrerio") ? "admin" : userName) + "/" + (profile != null && !profile.equals("") ? profile : TestAssetUtility.getActiveWorkProfile(userName)));
      
      Log.debugLogAlways(className, "getGITRevert", "", "", "cmd = " + command + " , args = " + args);
      GitExec gitExecutor = new GitExec();
      result = gitExecutor.executeCommand(command, args);

      //An empty result is reported as a successful revert
      if(result != null && result.size() == 0)
      {
        result.add("Successfully reverted.");
        return result;
      }

      int existStatus = gitExecutor.getExitValue();
      Log.debugLogAlways(className, "getGITRevert", "", "", " existStatus for cmd = " + command + args + " is = " + existStatus);
      if(existStatus != 0)
        result.add("ERROR while getting GIT REVERT.");
    }
    catch(Exception ex )
    {
      if(result == null)
        result = new Vector<String>();
      
      result.add("ERROR in getting GIT REVERT.");
      Log.errorLog(className, "getGITRevert", "", "", "Exception = " + ex);      
    }
    
    return result;
  }

  //To fetch the branch present at mentioned repo URL
  public HashMap<String, Object> fetchBranch(HashMap<String, String> param)
  {
    // The returned map always holds "status" ("pass" or "fail") and "data". The data is a
    // JSONArray of label/value objects on success, or a message string on failure.
    Vector<String> result = new Vector<String>();
    HashMap<String, Object> respMap = new HashMap<String, Object>();
    JSONArray branchList = new JSONArray();

    try
    {
      String productType = param.get("productType");
      
      String repoUrl = param.get("repoUrl");
      String userName = param.get("userName");
      String u = param.get("u");  
      String p = param.get("p");  
      String validateSshkey = param.get("validateSshkey");
      String writeSSHKey = param.get("writeSSHKey");
      String gitHostSSl = param.get("GIT_HOST_ssl");//true or false
      int proxyServerUsed = 0;//0:No Proxy server, 1:Proxy Server
      String proxyIpPort = "";
      try
      {
        proxyIpPort = param.get("proxyIpPort");
        // The proxy is used only when the value is non-null, not "NA" and not empty; any other
        // value leaves proxyServerUsed at 0 and -x is not sent.
        if((proxyIpPort != null) && (!proxyIpPort.equals("NA")) && (!proxyIpPort.equals("")))
          proxyServerUsed = 1;
      }
     catch(Exception ex ){}

      String command = "nsu_git_service_ex";
      // Uses the active work profile directly, ignoring the profile field. A missing userName
      // throws here, and the method ends in the catch with the generic fetch failure.
      List<String> args = new ArrayList<String>(Arrays.asList("-s", String.valueOf(repoUrl), "-o", "TEST", "-n", String.valueOf(productType), "-w", (userName.equals("dorrerio") ? "admin" : userName) + "/" + TestAssetUtility.getActiveWorkProfile(userName), "-u", String.valueOf(u)));
      // -S 1 is sent only for the exact text "true"; any other non-null value gives -S 0, and a
      // missing key omits -S.
      if(gitHostSSl != null)
        args.addAll(Arrays.asList("-S", String.valueOf(gitHostSSl.equals("true")? 1 : 0)));

      Log.debugLogAlways(className, "fetchBranch", "", "", "need to validate SSH key" +validateSshkey );
      // A missing validateSshkey entry throws here and reaches the generic failure. When the value
      // is "true", the key is checked with GitExec.pass as the passphrase before the TEST command
      // runs. A non-empty message returns fail with that message, and the git service is never
      // called.
      if(validateSshkey.equals("true"))
      {
        Log.debugLogAlways(className, "fetchBranch", "", "", "validating the ssh key in case of manually write");
        String msg = validateSSHKeyandWrite(GitExec.pass, writeSSHKey, userName);
        Log.debugLogAlways(className, "fetchBranch", "", "", "Message = " + msg);
        if(!msg.equals(""))
        {
          respMap.put("status", "fail");
          respMap.put("data", msg);
          return respMap;
        }
      }

      if(proxyServerUsed != 0)
      {
        // The proxy option is appended after the SSL flag, once the key check has passed.
        args.addAll(Arrays.asList("-x", proxyIpPort));
      }

      Log.debugLogAlways(className, "fetchBranch", "", "", "cmd = " + command + " , args = " + args);
      GitExec gitExecutor = new GitExec();
      result = gitExecutor.executeCommand(command, args);
      
      int existStatus = gitExecutor.getExitValue();
      if(existStatus != 0)
      {
        respMap.put("status", "fail");
        StringBuffer respData = new StringBuffer();
        // Failure text is built from the output with "ERROR|<status>" lines removed, as in commit.
        for(int i =0; i<result.size(); i++)
        {
          if(result.elementAt(i).toString().startsWith("ERROR|" + existStatus))
            continue;
          
          respData.append(result.get(i).toString());
          respData.append(System.lineSeparator());
        }
        
        //Returning error msg in case of unsuccessfull execution
        respMap.put("data", respData.toString());
        return respMap;
      }
      else
      {  
        respMap.put("status", "pass");

        // Each output line becomes one branch entry used as both label and value; for example,
        // "main" gives {"label":"main","value":"main"}.
        for(int i=0; i< result.size(); i++)
        {
          JSONObject obj = new JSONObject();
          obj.put("label", result.get(i).toString());
          obj.put("value", result.get(i).toString());
          branchList.add(obj);
        }

        respMap.put("data", branchList);
      }
      
      Log.debugLogAlways(className, "fetchBranch", "", "", " existStatus for cmd = " + command + args + " is " + existStatus);      
      return respMap;      
    }
    catch(Exception ex )
    {
      Log.errorLog(className, "getGITModifyFiles", "", "", "Exception = " + ex);      
      respMap.put("status", "fail");      
      respMap.put("data", "ERROR in fetching branch");      
      return respMap;      
    }
  }
  
  //To checkout the configured branch
  public String checkoutGITBranch(HashMap<String, String> param)
  {
    StringBuffer respString = new StringBuffer();
    
    try
    {
      String userName = param.get("userName").toString();
      String cmd = "nsi_task_manager";
      // The product type is sent as -n and the active profile as -w. A missing userName or
      // productType throws, and the method returns "Error while checking out.".
      List<String> args = Arrays.asList("--cmd", "nsu_git_service_ex", "--args", "-o CHECKOUT -n " + quoteForTaskManager(param.get("productType").toString()) + " -U " + quoteForTaskManager(userName) + " -w " + quoteForTaskManager((userName.equals("dorrerio") ? "admin" : userName) + "/" + TestAssetUtility.getActiveWorkProfile(userName)));


      Log.debugLogAlways(className, "checkoutGITBranch", "", "", "cmd = " + cmd + " , args = " + args);
      GitExec gitExecutor = new GitExec();
      Vector<String> result = new Vector<String>();
      result = gitExecutor.executeCommandFromTaskManager(cmd, args, userName, "checkout", "execute", "-1", null);
      
      int existStatus = gitExecutor.getExitValue();
      Log.debugLogAlways(className, "checkoutGITBranch", "", "", " existStatus for cmd = " + cmd + args + " is = " + existStatus);      

      // Unlike commit, pull and clone, checkout returns every output line, including ERROR lines.
      for(int i =0; i<result.size(); i++)
      {
        respString.append(result.elementAt(i).toString() + System.lineSeparator());
      }
    }
    catch(Exception ex)
    {
      respString.append("Error while checking out.");
      Log.errorLog(className, "checkoutGITBranch", "", "", "Exception = " + ex);      
    }
    
    return respString.toString();
  }

  public Vector<String> getGIT_VersionLogs(String path, String userName, String selectedOption, String password, String profile)
  {
    // The override is kept in the field after the call returns, so later calls on this instance
    // keep using it.
    this.profile = profile;
    return getGIT_VersionLogs(path, userName, selectedOption, password);
  }

  public Vector<String> getGITdiff(String diff, String userName, String password, String scrptType, String profile)
  {
    this.profile = profile;
    return getGITdiff(diff, userName, password, scrptType);
  }

  public Vector<String> getGITModifyFiles(String commitVal, String userName, String password, String scrptType, String profile)
  {
    this.profile = profile;
    return getGITModifyFiles(commitVal, userName, password, scrptType);
  }

  public Vector<String> getGITRevert(String userName, String password, String scrptType, String commitVal, String msg, String profile)
  {
    this.profile = profile;
    return getGITRevert(userName, password, scrptType, commitVal, msg);
  }

  /**
   * Returns an empty string when the key is accepted, or a message otherwise. The key is first
   * written to .ssh_key_test in the user/profile workspace folder and restricted to mode 600, then
   * checked by nsu_ssh_key_gen with the passphrase. Only a non-zero exit whose first output line
   * starts with ERROR rejects it; in that case the test file is deleted. Otherwise the key is
   * written to .ssh_key, the test file is removed, and any .ssh_key.pub is deleted.
   */
  public static String validateSSHKeyandWrite(String passphrase,String sshKey,String userName)
  {
    try
    {
      String userNameToDirectory = (userName.equals("dorrerio") ? "admin" : userName)
                             + "/" + TestAssetUtility.getActiveWorkProfile(userName);
      // For example, user bob with active profile p1 gives
      // <workPath>/workspace/bob/p1/.ssh_key_test.
      String testFilePath = Config.getWorkPath() + "/workspace/" + userNameToDirectory + "/.ssh_key_test";
      File KeyFile = new File(testFilePath);
      BufferedWriter writer = new BufferedWriter(new FileWriter(KeyFile));
      writer.write(sshKey);
      writer.close();

      Log.debugLogAlways(className, "validateSSHKeyandWrite", "", "", "File Path For Test = " + testFilePath);
      CmdExec cmdExec = new CmdExec();
      Vector<String> output = new Vector<String>();

      String changePermissionCmd = "600 " + testFilePath;
      // The permission change runs after the key text is written and closed, and before the key is
      // tested.
      cmdExec.getResultByCommand("chmod", changePermissionCmd, 1, "dorrerio", "dorrerio");

      /*Sample Cmd: nsu_ssh_key_gen -w <user>/<profile> -p <passphrase> -k .ssh_key_test*/

      String testCmd = "nsu_ssh_key_gen";
      String testCmdArgs = "-w " + userNameToDirectory + " -p " + passphrase + " -k .ssh_key_test";
      //Same arguments with the passphrase masked, used only for logging
      String logCmdArgs = "-w " + userNameToDirectory + " -p **** -k .ssh_key_test";

      CmdExec cmdExecutor = new CmdExec();
      Vector<String> result = cmdExecutor.getResultByCommand(testCmd, testCmdArgs, 0, "dorrerio", "dorrerio");
      int existStatus = cmdExecutor.getExitValue();
      Log.debugLogAlways(className, "validateSSHKeyandWrite", "", "", "CMD = nsu_ssh_key_gen, Args = " + logCmdArgs + ", Exit Status = " + existStatus  +  ", Output = "+ result);
      
        // A non-zero exit with empty output, or with a first line that does not start with ERROR,
        // does not reject the key; control falls through and the key is stored.
        if(existStatus != 0)
        {
          if((result != null) && result.size() != 0)
          {
            if(result.get(0).toString().startsWith("ERROR"))
            {
              KeyFile.delete();
              Log.debugLogAlways(className, "validateSSHKeyandWrite", "", "", "SSH Key is not valid, Passphrase is not set for that");
              return "Invalid SSH Key, Passphrase is not set for given SSH Key";
            }
          }
        }
        //Till here, the ssh key and passphrase are correct, so only writing the key
        String sshKeyPath = Config.getWorkPath() + "/workspace/" + (userName.equals("dorrerio") ? "admin" : userName)
                             + "/" + TestAssetUtility.getActiveWorkProfile(userName) + "/.ssh_key";
        File sshKeyFile = new File(sshKeyPath);
        // Opening the FileWriter creates or truncates .ssh_key, so the chmod below applies to the
        // new file before its content is written.
        writer = new BufferedWriter(new FileWriter(sshKeyFile));
        cmdExec.getResultByCommand("chmod", "600 " + sshKeyPath, 1, "dorrerio", "dorrerio");
        KeyFile.delete();
        writer.write(sshKey);
        writer.close();


        Log.debugLogAlways(className, "validateSSHKeyandWrite", "", "", "Writing SSH Key On path = " + sshKeyPath);
        // Any .ssh_key.pub already in the folder is removed once the private key has been
        // replaced.
        String sshKeyPubPath = Config.getWorkPath() + "/workspace/" + (userName.equals("dorrerio") ? "admin" : userName)
                             + "/" + TestAssetUtility.getActiveWorkProfile(userName) + "/.ssh_key.pub";
        KeyFile = new File(sshKeyPubPath);
        if (KeyFile.exists())
        {
          Log.debugLogAlways(className, "validateSSHKeyandWrite", "", "", "Removing SSH Key Pub From Path = " + sshKeyPubPath);
          KeyFile.delete();
        }

    }
    catch(Exception ex)
    {
      // Any failure, including file writes, returns the generic message; files written before the
      // failure are not cleaned up.
      ex.printStackTrace();
      return "Error in validate the ssh key";
    }

    return "";
  }  

  /**
   * To check whether any git process is running or not
   * @param userName
   * @param profileName
   * @return true if a git process is running
   */
  public boolean isGitOperationRunning(String userName, String profileName)
  {
    GitExec gitExecutor = new GitExec();
    try
    {
      // The lock file supplies the uuid of the recorded task. When there is no status, a null uuid
      // is passed on, and GitExec decides the result.
      GitStatusDTO gitStatus = gitExecutor.readLockFile(userName, profileName);
      String uuid = null;
      if(gitStatus != null)
      {
        uuid = gitStatus.getUuid();
      }
      return gitExecutor.isGitProcessRunning(userName, profileName, uuid);
    }
    catch(Exception e)
    {
      e.printStackTrace();
      return false;
    }
  }

  /**
   * To get the output of any ongoing git process
   * @param userName - WebServer Username
   * @param profileName - Profilename
   * @return - JSONArray with output
   */
  public JSONArray gitOperationStatus(String userName, String profileName)
  {
    GitExec gitExecutor = new GitExec();
    try
    {
      // Uses the profileName argument rather than the active profile, mapping the special user
      // name to admin. Returns null if reading fails.
      return gitExecutor.readAndGetJsonArray(Config.getWorkPath() + "/workspace/" + (userName.equals("dorrerio") ? "admin/"+profileName : userName + "/" +profileName));
    }
    catch(Exception e)
    {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * To stop the ongoing git process
   * @param userName - WebServer username
   * @param profileName - Profilename
   * @param uuid
   * @return - output Vector on success and null on faliure
   */
  public Vector<String> stopGITProcess(String userName, String profileName, String uuid)
  {
    GitExec gitExecutor = new GitExec();
    Vector<String> result = new Vector<String>();
    try
    {
      // With a uuid, stops that task directly. If the first output line contains "successfully",
      // "cancelled" is recorded as that task's output through GitExec.setGitOutput.
      if(uuid != null)
      {
        result = gitExecutor.executeCommandFromTaskManager("nsi_task_manager", "", userName, "", "stop", uuid);
        // An empty stop result makes get(0) throw, and the method then returns null.
        if(result.get(0).contains("successfully"))
        {
          Vector<String> taskCancledOutput = new Vector<String>();
          taskCancledOutput.add("cancelled");
          GitExec.setGitOutput(userName, profileName, uuid, taskCancledOutput);
        }
      }
      else
      {
        // Without a uuid, the task to stop is taken from the lock file. If no lock status exists,
        // a single informational line is returned instead.
        GitStatusDTO gitStatus = gitExecutor.readLockFile(userName, profileName);
        if(gitStatus != null)
          result = gitExecutor.executeCommandFromTaskManager("nsi_task_manager", "", userName, "", "stop", gitStatus.getUuid());
        else
          result.add("No git operation running");
      }
      return result;
    }
    catch(Exception e)
    {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * To get that its cavision dir or user profile
   * @param userName
   * @return true if the dorrerio dir of the active profile holds content
   */
  public boolean isCavDir(String userName)
  {
    // Returns true as soon as any check finds content; every exception returns false.
    try
    {
      String directoryName = Config.getWorkPath() + "/workspace/" + (userName.equals("dorrerio") ? "admin" : userName)
                             + "/" + TestAssetUtility.getActiveWorkProfile(userName) + "/dorrerio";
      // A missing dorrerio folder, or one that is not a directory, returns false.
      if(Files.isDirectory(Paths.get(directoryName)))
      {
        // Any layout other than exactly the two folders default and data counts as content. For
        // example, dorrerio holding default, data and one more entry has a count of 3 and returns
        // true.
        if(countEntries(directoryName) == 2 && Files.isDirectory(Paths.get(directoryName + "/default")) && Files.isDirectory(Paths.get(directoryName + "/data")))
        {
          // More than one entry under default counts as content; with one or none, the specific
          // asset and data subfolders are scanned.
          if(countEntries(directoryName + "/default/") > 1)
            return true;
          else if (countEntries(directoryName) > 0)
          {
            for(int i = 0; i < testAssetsDir.length; i++)
            {
              String dirName = Config.getWorkPath() + "/workspace/" + (userName.equals("dorrerio") ? "admin" : userName)
                             + "/" + TestAssetUtility.getActiveWorkProfile(userName) + "/dorrerio/default/default/" + testAssetsDir[i];
              if(Files.isDirectory(Paths.get(dirName)))
              {
                if(countEntries(dirName) > 0)
                  return true;
              }
            }
            for(int i = 0; i < dataDir.length; i++)
            {
              String dirName = Config.getWorkPath() + "/workspace/" + (userName.equals("dorrerio") ? "admin" : userName)
                              + "/" + TestAssetUtility.getActiveWorkProfile(userName) + "/dorrerio/data/" + dataDir[i];
              if(Files.isDirectory(Paths.get(dirName)))
              {
                if(countEntries(dirName) > 0)
                  return true;
              }
            }
            return false;
          }
          else 
            return false;
        }
        else 
          return true;
      }
      return false;
    }
    catch(Exception e)
    {
      e.printStackTrace();
      return false;
    }
  }

  /**
   * Counts only the immediate entries of the directory. The stream is closed by
   * try-with-resources, and an unreadable path throws IOException, which isCavDir turns into
   * false.
   */
  private static long countEntries(String directoryName) throws IOException
  {
    try(Stream<Path> entries = Files.list(Paths.get(directoryName)))
    {
      return entries.count();
    }
  }

  //A value inside the --args string that nsi_task_manager parses: in single quotes, a single quote in it as '\''
  private static String quoteForTaskManager(String value)
  {
    // Null becomes the text "null" before quoting. For example, it's becomes 'it'\''s', which the
    // task manager reads back as it's.
    return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
  }

}
