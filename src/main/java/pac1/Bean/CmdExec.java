package pac1.Bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs a program of the product (nsi_*, nsu_*, ndi_* ... found on PATH) or a system command with its
 * argument string through bash, so quotes, $VARS and globs in the arguments work as on a shell, with
 * NS_WDIR set to the work path; the forms that take the arguments as a list run the program with each
 * of them as one argument of its own, with no shell between. The output lines are returned; when the
 * command fails its stderr lines follow them. cmdType tells a product program (0) from a system command
 * (1): both are looked up on PATH. A command for another user than the current one runs through
 * "sudo -n -u" when that works, else as the current user. The fifth argument (a password in some
 * callers) is not needed for that.
 */
public class CmdExec
{
  private static String className = "CmdExec";
  private static final Map<String, Boolean> sudoAllowed = new ConcurrentHashMap<String, Boolean>();
  private int exitValue = -1;

  public int getExitValue()
  {
    return exitValue;
  }

  /** Output lines; on failure the last line starts with "ERROR". */
  public Vector<String> getResultByCommand(String cmdName, String args, int cmdType, String userName, String password)
  {
    Vector<String> output = new Vector<String>();
    if (!getResultByCommand(output, cmdName, args, cmdType, userName, password))
      output.add("ERROR: command " + cmdName + " failed, exit value = " + exitValue);
    return output;
  }

  /** As above, each of args one argument of cmdName (no shell reads them). */
  public Vector<String> getResultByCommand(String cmdName, List<String> args, int cmdType, String userName, String password)
  {
    Vector<String> output = new Vector<String>();
    if (run(output, cmdName, null, args, userName, "", null) != 0)
      output.add("ERROR: command " + cmdName + " failed, exit value = " + exitValue);
    return output;
  }

  /** Adds the output lines to output (may be null); true when the command exits with 0. */
  public boolean getResultByCommand(Vector output, String cmdName, String args, int cmdType, String userName, String password)
  {
    return getIntResultByCommand(output, cmdName, args, cmdType, userName, password, "") == 0;
  }

  /** As getResultByCommand, returning the exit value; tag names the call in the log. */
  public int getIntResultByCommand(Vector output, String cmdName, String args, int cmdType, String userName, String password, String tag)
  {
    return run(output == null ? new Vector() : output, cmdName, args, null, userName, tag, null);
  }

  /** For NetHavoc scripts: reading stops at a line equal to exitMarker (the script may leave children running). */
  public Vector<String> getResultByCommandExtendedVersionNetHavoc(Vector<String> output, String cmdName, String args, int cmdType, String userName, String password, String module, String exitMarker)
  {
    if (output == null)
      output = new Vector<String>();
    run(output, cmdName, args, null, userName, module, exitMarker);
    return output;
  }

  /** As above, each of args one argument of cmdName (no shell reads them). */
  public Vector<String> getResultByCommandExtendedVersionNetHavoc(Vector<String> output, String cmdName, List<String> args, int cmdType, String userName, String password, String module, String exitMarker)
  {
    if (output == null)
      output = new Vector<String>();
    run(output, cmdName, null, args, userName, module, exitMarker);
    return output;
  }

  /** Writes a shell script that runs the command as getResultByCommand does; returns its path ("" on failure). */
  public String createCmdWrapper(String cmdName, String args, int cmdType, String userName, String password)
  {
    try
    {
      File wrapper = File.createTempFile("cmd_wrapper_", ".sh");
      wrapper.deleteOnExit();
      StringBuilder script = new StringBuilder("export NS_WDIR='" + Config.getWorkPath().replace("'", "'\\''") + "'\nexec");
      for (String part : command(cmdName, args, null, userName))
        script.append(" '").append(part.replace("'", "'\\''")).append("'");
      Files.write(wrapper.toPath(), (script + "\n").getBytes(StandardCharsets.UTF_8));
      return wrapper.getAbsolutePath();
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "createCmdWrapper", "", "", "Exception in creating wrapper for " + cmdName, e);
      return "";
    }
  }

  /** argList, when not null, are the arguments of cmdName one by one, without bash; else args is read by bash. */
  private static List<String> command(String cmdName, String args, List<String> argList, String userName)
  {
    List<String> cmd = new ArrayList<String>();
    if (runAsOtherUser(userName))
      cmd.addAll(Arrays.asList("sudo", "-n", "-u", userName, "env", "PATH=" + System.getenv("PATH"), "NS_WDIR=" + Config.getWorkPath()));
    if (argList != null)
    {
      cmd.add(cmdName);
      cmd.addAll(argList);
    }
    else
      cmd.addAll(Arrays.asList("bash", "-c", cmdName + (args == null ? "" : " " + args)));
    return cmd;
  }

  private int run(Vector output, String cmdName, String args, List<String> argList, String userName, String tag, String exitMarker)
  {
    String cmdLine = cmdName + (argList != null ? " " + argList : args == null ? "" : " " + args);
    List<String> cmd = command(cmdName, args, argList, userName);
    Log.debugLog(className, "run", tag, "", "Running " + cmd);
    File errFile = null;
    try
    {
      errFile = File.createTempFile("cmdexec", ".err");
      ProcessBuilder builder = new ProcessBuilder(cmd).redirectError(errFile);
      builder.environment().put("NS_WDIR", Config.getWorkPath());
      Process process = builder.start();
      process.getOutputStream().close();
      BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
      String line;
      while ((line = reader.readLine()) != null)
      {
        if (line.equals(exitMarker))
          return exitValue = 0;
        output.add(line);
      }
      exitValue = process.waitFor();
      if (exitValue != 0)
      {
        output.addAll(Files.readAllLines(errFile.toPath(), StandardCharsets.UTF_8));
        Log.errorLog(className, "run", tag, "", "Command '" + cmdLine + "' failed, exit value = " + exitValue + ", output = " + output);
      }
    }
    catch (Exception e)
    {
      exitValue = -1;
      output.add("ERROR: " + e);
      Log.stackTraceLog(className, "run", tag, "", "Exception in running '" + cmdLine + "'", e);
    }
    finally
    {
      if (errFile != null)
        errFile.delete();
    }
    return exitValue;
  }

  private static boolean runAsOtherUser(String userName)
  {
    if (userName == null || userName.equals("") || userName.equals(System.getProperty("user.name")))
      return false;
    return sudoAllowed.computeIfAbsent(userName, user -> {
      try
      {
        Process p = new ProcessBuilder("sudo", "-n", "-u", user, "true").redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        return p.waitFor() == 0;
      }
      catch (Exception e)
      {
        return false;
      }
    });
  }
}
