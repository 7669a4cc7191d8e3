/*
 * Tests VersionControlService and GitOperationHandler against a real repository. The repository is
 * built by running the git command line in the work path folder that belongs to user vc13 and
 * profile default. Requests made as vc13 find that repository; requests made as vc31 find none and
 * are expected to answer "fail". The vc13 folder is deleted after each test, so every test starts
 * without a repository, and git must be on the PATH.
 */
package pac1.Bean.versionControl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.json.simple.JSONObject;
import org.junit.After;
import org.junit.Test;

import pac1.Bean.Config;
import pac1.Bean.GitOperationHandler;

public class VersionControlServiceTest {
  /**
   * The path ends in the same user name (vc13) and profile (default) that request() puts in every
   * DTO, which is how the service is expected to find this repository.
   */
  private static final File REPO = new File(Config.getWorkPath() + "/workspace/vc13/default");

  @After
  public void cleanUp() {
    // The user's folder is deleted, not just the repository, and deleteQuietly makes this a no-op
    // when a test never created it.
    FileUtils.deleteQuietly(REPO.getParentFile());
  }

  private static void git(String... args) throws Exception {
    String[] command = new String[args.length + 7];
    System.arraycopy(new String[] {"git", "-C", REPO.getPath(), "-c", "user.name=vc13", "-c", "user.email=vc13@localhost"}, 0, command, 0, 7);
    System.arraycopy(args, 0, command, 7, args.length);
    // inheritIO shows git's own output in the test log; a nonzero exit status fails the test at
    // the step that broke.
    assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
  }

  private static VersionControlDTO request(String callFor) {
    VersionControlDTO dto = new VersionControlDTO();
    dto.setCallFor(callFor);
    dto.setProductType("NS");
    dto.setUserName("vc13");
    dto.setActiveProfile("default");
    return dto;
  }

  @Test
  public void listsTheCommitsOfAFileAndItsDifference() throws Exception {
    // The file sits one folder deeper than the names used in the requests below; the service is
    // expected to add that leading folder itself.
    File data = new File(REPO, "dorrerio/shop/web/data/users.csv");
    data.getParentFile().mkdirs();
    git("init", "-q");
    Files.write(data.toPath(), "a,b\n1,2\n".getBytes());
    git("add", "-A");
    git("commit", "-q", "-m", "first version");
    Files.write(data.toPath(), "a,b\n3,4\n".getBytes());
    // The -a flag stages users.csv because it is already tracked from the first commit.
    git("commit", "-q", "-a", "-m", "second row");

    VersionControlDTO logs = request("Logs");
    logs.setCallFrom("datafile");
    logs.setName("shop/web/data/users.csv");
    HashMap<String, Object> answer = new VersionControlService().getVersionLogs(logs);
    assertEquals("success", answer.get("status"));
    List<JSONObject> commits = (List<JSONObject>) answer.get("data");
    // Commits come newest first: index 0 is "second row", and index 1 is the first commit.
    assertEquals(2, commits.size());
    assertEquals("second row", commits.get(0).get("desc"));
    assertEquals("vc13", commits.get(1).get("user"));

    VersionControlDTO diff = request("Diff");
    diff.setCallFrom("data");
    // The diff request names shop/web/users.csv with callFrom "data", and the test expects it to
    // reach the data file committed above.
    diff.setFiles("shop/web/users.csv");
    // Diffing from the first commit, whose row 1,2 became 3,4, must give the line pair "-1,2" then
    // "+3,4".
    diff.setCommitid(commits.get(1).get("commitid").toString());
    String text = new VersionControlService().getDiff(diff).get("data").toString();
    assertTrue(text, text.contains("-1,2\n+3,4\n"));
  }

  @Test
  public void answersFailWhenTheProfileHasNoRepository() {
    VersionControlDTO logs = request("Logs");
    // No vc31 folder exists, so the service has no repository to read.
    logs.setUserName("vc31");
    logs.setCallFrom("datafile");
    logs.setName("shop/web/data/users.csv");
    assertEquals("fail", new VersionControlService().getVersionLogs(logs).get("status"));

    VersionControlDTO show = request("Show");
    show.setUserName("vc31");
    show.setCommitid("HEAD");
    assertEquals("fail", new VersionControlService().getDiff(show).get("status"));
  }

  @Test
  public void diffAnswersFailWhenTheGitServiceFails() {
    VersionControlDTO diff = request("Diff");
    diff.setUserName("vc31");
    diff.setCallFrom("data");
    diff.setFiles("shop/web/users.csv");
    diff.setCommitid("HEAD");
    assertEquals("fail", new VersionControlService().getDiff(diff).get("status"));
  }

  /**
   * Makes one commit, runs the given revert, and returns the subject of the newest commit, trimmed
   * of git's trailing newline.
   */
  private static String revertOfOneCommit(Runnable revert) throws Exception {
    File data = new File(REPO, "dorrerio/shop/web/data/users.csv");
    data.getParentFile().mkdirs();
    git("init", "-q");
    Files.write(data.toPath(), "a,b\n".getBytes());
    git("add", "-A");
    git("commit", "-q", "-m", "first version");
    revert.run();
    Process log = new ProcessBuilder("git", "-C", REPO.getPath(), "log", "-1", "--format=%s").start();
    return new String(log.getInputStream().readAllBytes()).trim();
  }

  @Test
  public void revertMessageWithQuotesReachesTheGitServiceAsOneArgument() throws Exception {
    VersionControlDTO revert = request("Revert");
    revert.setCommitid("HEAD");
    // The quotes must survive unchanged as the commit subject, which holds only if the whole
    // message reaches git as one argument.
    revert.setMsg("Undo the \"first\" version");
    assertEquals("Undo the \"first\" version", revertOfOneCommit(() -> new VersionControlService().getDiff(revert)));
  }

  @Test
  public void gitOperationHandlerRevertMessageWithSpacesReachesTheGitServiceAsOneArgument() throws Exception {
    assertEquals("Undo first version", revertOfOneCommit(() -> new GitOperationHandler().getGITRevert("vc13", "NS", "data", "HEAD", "Undo first version", "default")));
  }
}
