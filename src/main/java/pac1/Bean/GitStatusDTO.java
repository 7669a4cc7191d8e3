package pac1.Bean;

import java.util.Vector;

/**
 * State of one Git operation of a user's work profile (GitExec): kept in its lock file while it
 * runs and, with its status and output, in the profile's .gitOutput.json (written with Gson).
 */
public class GitStatusDTO
{
  private String gitOp, uuid, userName, testAsset, status;
  private long timeStamp;
  private Vector output;

  public void setGitOp(String gitOp) { this.gitOp = gitOp; }
  public String getUuid() { return uuid; }
  public void setUuid(String uuid) { this.uuid = uuid; }
  public void setTimeStamp(long timeStamp) { this.timeStamp = timeStamp; }
  public void setUserName(String userName) { this.userName = userName; }
  public String getTestAsset() { return testAsset; }
  public void setTestAsset(String testAsset) { this.testAsset = testAsset; }
  public void setStatus(String status) { this.status = status; }
  public void setOutput(Vector output) { this.output = output; }

  @Override
  public String toString() {
    return gitOp + "|" + uuid + "|" + timeStamp + "|" + userName + "|" + testAsset + "|" + status + "|" + output;
  }
}
