// Stand-in for the maker's monitor client (com.dorrerio.cavmon.client.AdminServer), which asks the monitoring
// agent of a server to run a command there. The monitored servers are this machine: the command runs here
// through bash (the product's programs on PATH, NS_WDIR passed on) and its standard output is the answer.
package com.dorrerio.cavmon.client;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;

public class AdminServer implements AdminServerInterf
{
  public static final int DEFAULT_BOUND_MODE = 0;
  private final StringBuffer errBuf;
  private int timeOut = 600000;

  public AdminServer(int testRun, String controllerIp, String controllerPort, String serverIp, String serverName, int boundMode, String ndcIp, int ndcPort, StringBuffer errBuf, boolean disableLog)
  {
    this.errBuf = errBuf;
  }

  public void setTimeout(int timeOut)
  {
    this.timeOut = timeOut;
  }

  public void setIgnoreServer(boolean ignore)
  {
  }

  public boolean runCommand(String command, PrintStream out)
  {
    try
    {
      ProcessBuilder builder = new ProcessBuilder("bash", "-c", command).redirectError(ProcessBuilder.Redirect.INHERIT);
      String wdir = System.getProperty("NS_WDIR", System.getenv("NS_WDIR"));
      if (wdir != null)
        builder.environment().put("NS_WDIR", wdir);
      Process process = builder.start();
      process.getOutputStream().close();
      try (InputStream in = process.getInputStream())
      {
        in.transferTo(out);
      }
      out.flush();
      if (!process.waitFor(timeOut, TimeUnit.MILLISECONDS))
      {
        process.destroyForcibly();
        errBuf.append("Timeout in running ").append(command);
        return false;
      }
      return process.exitValue() == 0;
    }
    catch (Exception e)
    {
      errBuf.append("Error in running ").append(command).append(": ").append(e);
      return false;
    }
  }

  public boolean runCmdDownloadFile(String command, String localPath, PrintStream out, boolean binary)
  {
    return runCommand(command, out);
  }

  public boolean uploadFile(String sourceFile, String destinationPath)
  {
    try
    {
      File dest = new File(destinationPath);
      Files.copy(new File(sourceFile).toPath(), (dest.isDirectory() ? new File(dest, new File(sourceFile).getName()) : dest).toPath(), StandardCopyOption.REPLACE_EXISTING);
      return true;
    }
    catch (Exception e)
    {
      errBuf.append("Error in uploading ").append(sourceFile).append(": ").append(e);
      return false;
    }
  }
}
