package pac1.Bean;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;

public class GitOperationHandlerTest {
  private static final File REPO = new File(Config.getWorkPath() + "/workspace/goh35/default");

  @After
  public void cleanUp() {
    FileUtils.deleteQuietly(REPO.getParentFile());
  }

  private static void git(String... args) throws Exception {
    String[] command = new String[args.length + 7];
    System.arraycopy(new String[] {"git", "-C", REPO.getPath(), "-c", "user.name=goh35", "-c", "user.email=goh35@localhost"}, 0, command, 0, 7);
    System.arraycopy(args, 0, command, 7, args.length);
    assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
  }

  private static void commitOneFile() throws Exception {
    File data = new File(REPO, "dorrerio/shop/web/data/users.csv");
    data.getParentFile().mkdirs();
    git("init", "-q");
    Files.write(data.toPath(), "a,b\n".getBytes());
    git("add", "-A");
    git("commit", "-q", "-m", "first version");
  }

  @Test
  public void revertMessageWithSpacesReachesTheGitServiceAsOneArgument() throws Exception {
    commitOneFile();
    new GitOperationHandler().getGITRevert("goh35", "NS", "data", "HEAD", "Undo first version", "default");
    Process log = new ProcessBuilder("git", "-C", REPO.getPath(), "log", "-1", "--format=%s").start();
    assertEquals("Undo first version", new String(log.getInputStream().readAllBytes()).trim());
  }
}
