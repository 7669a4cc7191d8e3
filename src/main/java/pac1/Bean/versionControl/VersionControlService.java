/*
 * REST endpoints under /VersionControlService that take a JSON request, prime the process-wide
 * GitExec password fields from it, and hand the request to a fresh VersionControlUtility for log
 * listing or diff, revert and show operations. The result map of status and data is returned as
 * JSON.
 */
package pac1.Bean.versionControl;

import java.util.HashMap;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import pac1.Bean.GitExec;

@Path("/VersionControlService")
public class VersionControlService {
	
	
	@POST
	@Path("getVersionLogs")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)	
  public HashMap<String, Object> getVersionLogs(VersionControlDTO obj) {
    // A new utility per request, since it keeps execFlag and workPath as per-instance state
    // between its steps.
    VersionControlUtility utility = null;
    utility = new VersionControlUtility();
    // GitExec.passType and GitExec.pass are static, so the lock is held until the command
    // finishes; another request cannot swap the credentials while this one is running.
    synchronized (GitExec.class) {
      GitExec.passType = obj.getPassType();
      GitExec.pass = GitExec.decryptEncryptPass(obj.getPassValue());
      return utility.getVersionLogs(obj);
    }
  }
	
	@POST
	@Path("getDiff")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)	
  public HashMap<String, Object> getDiff(VersionControlDTO obj) {
    VersionControlUtility utility = null;
    utility = new VersionControlUtility();
    synchronized (GitExec.class) {
      GitExec.passType = obj.getPassType();
      GitExec.pass = GitExec.decryptEncryptPass(obj.getPassValue());
      return utility.getDiff(obj);
    }
  }
}
