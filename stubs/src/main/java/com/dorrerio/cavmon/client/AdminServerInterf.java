// Stand-in for the maker's monitor client (com.dorrerio.cavmon.client.AdminServerInterf).
package com.dorrerio.cavmon.client;

import java.io.PrintStream;

public interface AdminServerInterf
{
  void setTimeout(int timeOut);
  void setIgnoreServer(boolean ignore);
  /** Runs the command on the server and writes its output to out; true when it ends with status 0. */
  boolean runCommand(String command, PrintStream out);
  /** As runCommand, for a command whose output is a file that the caller keeps at localPath. */
  boolean runCmdDownloadFile(String command, String localPath, PrintStream out, boolean binary);
  /** Copies a file of this machine to the server's destination path. */
  boolean uploadFile(String sourceFile, String destinationPath);
}
