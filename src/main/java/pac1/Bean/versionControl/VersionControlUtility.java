/*
 * Builds argument lists for the external nsu_git_service_ex command, runs it through GitExec, and
 * turns its output lines into maps of status and data for the REST layer. Each operation sets '-n'
 * product, '-o' operation and '-w' workspace flags, calls executeGITCmds, then reads execFlag,
 * which executeGITCmds sets on the side: 1 when no output came back, 2 when the command exited
 * non-zero. createJSONObject turns output lines into JSON objects whose shape depends on the
 * callFor mode. Because execFlag and workPath live on the instance, one instance should serve one
 * request at a time.
 */
package pac1.Bean.versionControl;

import java.io.File;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.io.FileUtils;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.AsymmetricEncryption;
import pac1.Bean.Config;
import pac1.Bean.EncryptDecryptText;
import pac1.Bean.GitExec;
import pac1.Bean.Log;
import pac1.Bean.TestAssetUtility;
import pac1.Bean.rptUtilsBean;

public class VersionControlUtility implements VersionControlConstants {
	
	private String className = "ScenVuserUtility";
	/**
	 * Starts as the configured work path but is overwritten with a rearranged script path by
	 * getVersionLogs.
	 */
	private String workPath = Config.getWorkPath() + "/";
	private String cmd = "nsu_git_service_ex";
	/**
	 * executeGITCmds never clears this on success, so each caller resets it to 0 after reading a
	 * failure; otherwise a later call on the same instance would see a stale failure.
	 */
	private int execFlag = 0; // 0 for SUCCESS, 1 for FAILED nsu_git_service_ex AND 2 for FAILED

  /**
   * Lists commit history either for one file or for one commit id, returning parsed log entries as
   * a JSON array under DATA.
   */
  public HashMap<String, Object> getVersionLogs(VersionControlDTO obj) {
    JSONArray array = new JSONArray();
    HashMap<String, Object> hashMap = new HashMap<>();
    try {
      List<String> args = new ArrayList<>();
      Vector<String> vector;
      int i;
      JSONObject obData;
      int index = 0;
      String callFor;
      callFor = obj.getCallFor();
      args.addAll(Arrays.asList("-n", String.valueOf(obj.getProductType())));
      // "Logs" asks for the history of a file; any other callFor looks up a single commit with
      // '-i'.
      if (callFor.equals("Logs")) {
        if (obj.getCallFrom().equals("datafile")) {
        	args.addAll(Arrays.asList("-o", "LOG", "-f", String.valueOf(obj.getName()), "-w", workspaceArg(obj)));
        } else { // From Script
          // Needs at least four '/'-separated parts and reorders them as 1/2/0/3, e.g. "a/b/c/d"
          // becomes "b/c/a/d".
          String [] paths = (obj.getName().toString()).split("\\/");
          workPath = paths[1] + "/" + paths[2] + "/" + paths[0] + "/" + paths[3];
          args.addAll(Arrays.asList("-o", "LOG", "-f", workPath, "-w", workspaceArg(obj)));
        }
      } else {
      	args.addAll(Arrays.asList("-o", "LOG", "-i", String.valueOf(obj.getCommitid()), "-w", workspaceArg(obj)));
      }
      GitExec ge = new GitExec();
      vector = executeGITCmds(args);
      // Flag 1 returns empty data, while flag 2 returns the raw output lines as data so the caller
      // sees the command's message.
      if (execFlag == 1) {
  			hashMap.put(STATUS, FAIL);
	      Log.errorLog(className, "getDiff", "", "", "Error in excuting nsi_git_service.sh.");
	      hashMap.put(DATA, "");
	      execFlag = 0;
	      return hashMap;
  		} else if (execFlag == 2) {
  			hashMap.put(STATUS, FAIL);
  			Log.errorLog(className, "getDiff", "", "", vector.toString());
  			hashMap.put(DATA, vector);
  			execFlag = 0;
  			return hashMap;
  		}
        // Lines that yield no fields are skipped, and index advances only for kept entries.
        for (i = 0; i < vector.size(); i++) {
          String vecData = (vector.get(i));
          obData = new JSONObject();
          createJSONObject(vecData, obData, callFor);
          if (!obData.isEmpty()) {
             // Only the final output line is marked, and only if it produced an entry.
             if (i == vector.size()-1 )
                obData.put("checkFlag", true);
             array.add(index++, obData);  
          }  
        }
        hashMap.put(STATUS, SUCCESS);
	      hashMap.put(DATA, array);
    } catch (Exception e) {
    	e.printStackTrace();
    	hashMap.put(STATUS, FAIL);
    	hashMap.put(DATA, "");
    }
    return hashMap;
  }
  
  /**
   * Runs REVERT, SHOW or DIFF for a commit. Show returns parsed file/status objects, and the other
   * modes return all output as one string.
   */
  public HashMap<String, Object> getDiff(VersionControlDTO obj) {
    StringBuffer sb = new StringBuffer();
    HashMap<String, Object> hashMap = new HashMap<>();
    try {
      List<String> args = null;
      Vector<String> vector;
      String callFor = obj.getCallFor();
      // Revert passes the user and the commit message, while Show passes only the user.
      if (callFor.equals("Revert")) {
      	args = Arrays.asList("-n", String.valueOf(obj.getProductType()), "-o", "REVERT", "-i", String.valueOf(obj.getCommitid()), "-U", String.valueOf(obj.getUserName()), "-m", String.valueOf(obj.getMsg()), "-w", workspaceArg(obj));
      } else if (callFor.equals("Show")) {
      	args = Arrays.asList("-n", String.valueOf(obj.getProductType()), "-o", "SHOW", "-i", String.valueOf(obj.getCommitid()), "-U", String.valueOf(obj.getUserName()), "-w", workspaceArg(obj));
      } else if (callFor.equals("DiffForDevMode") || callFor.equals("Diff")) {
        String files = "";
        // Each entry is split on '/'. Its first two parts select the test-asset path, callFrom is
        // added as a folder, then the third part as the file name, and the entries are joined
        // again with commas. For example, "x/y/f.txt" with callFrom "scripts" becomes
        // getTAPath(user, profile, "x", "y") + "scripts/f.txt".
        String[] splitedArr = obj.getFiles().split(",");
        for(int i = 0; i < splitedArr.length; i++ ) {
          String[] splitedFiles = splitedArr[i].split("/");
          if(i > 0)
            files += ",";
          // The productowner login is mapped to "admin", as in workspaceArg.
          files += TestAssetUtility.getTAPath(obj.getUserName().equals(SESS_LOGIN_NAME)?"admin":obj.getUserName(), obj.getActiveProfile(),splitedFiles[0], splitedFiles[1]) + obj.getCallFrom()+ "/" + splitedFiles[2];
        }
        args = Arrays.asList("-n", String.valueOf(obj.getProductType()), "-o", "DIFF", "-i", String.valueOf(obj.getCommitid()), "-f", files, "-w", workspaceArg(obj));
      }
      GitExec ge = new GitExec();
      vector = executeGITCmds(args);
      if (execFlag == 1) {
  			hashMap.put(STATUS, FAIL);
	      Log.errorLog(className, "getDiff", "", "", "Error in excuting nsi_git_service.sh.");
	      hashMap.put(DATA, "");
	      execFlag = 0;
	      return hashMap;
  		} else if (execFlag == 2) {
  			hashMap.put(STATUS, FAIL);
  			Log.errorLog(className, "getDiff", "", "", vector.toString());
  		}
    	JSONArray array = new JSONArray();
    	JSONObject obData;
    	// Non-Show output is joined with the platform line separator. Show lines are parsed as
    	// "file|status".
    	if (!callFor.equals("Show")) {
	      for (int i = 0; i < vector.size(); i++) {
	        sb.append((vector.get(i)));
	        sb.append(System.lineSeparator());
	      }
    	} else {
    		for (int i = 0; i < vector.size(); i++) {
    			obData = new JSONObject();    			
    			createJSONObject(vector.get(i), obData, callFor);
    			array.add(obData);
    		}
    	}
    	// Success is set only when no failure was flagged. For flag 2 the earlier fail status
    	// stays and the flag is reset.
    	if (execFlag == 0)
    		hashMap.put(STATUS, SUCCESS);
    	else if (execFlag == 2)
    		execFlag = 0;
    	if (!callFor.equals("Show"))
    		hashMap.put(DATA, sb.toString());
    	else
    		hashMap.put(DATA, array);
    } catch (Exception e) {
    	e.printStackTrace();
    	hashMap.put(STATUS, FAIL);
    	hashMap.put(DATA, "");
    }
    return hashMap;
  }
  
  /**
   * Collects the distinct files touched by one or more commits as label/value pairs for a
   * drop-down, running one LOG call per comma-separated commit id.
   */
  public HashMap<String, Object> getModifiedFilesForDropDown(VersionControlDTO obj) {
    JSONArray array = new JSONArray();
    HashMap<String, Object> hashMap = new HashMap<>();
    try {
      List<String> args;
      Vector<String> vector;
      int i;
      JSONObject obData;
      int index = 0;
      String [] commitids = obj.getCommitid().split(",");
      GitExec ge = new GitExec();
      // Shared across all commits, so a file touched by several commits appears once. A repeated
      // line leaves obData empty and is skipped.
      Set<Object> uniqueFilesSet = new HashSet<Object>();
      for (int j = 0; j < commitids.length; j++) {
      	args = new ArrayList<>(Arrays.asList("-n", String.valueOf(obj.getProductType()), "-o", "LOG"));
  			args.addAll(Arrays.asList("-i", commitids[j], "-w", workspaceArg(obj)));
  			vector = executeGITCmds(args);
  	    // A failure on any commit ends the whole call and discards files already collected.
  	    if (execFlag == 1) {
  				hashMap.put(STATUS, FAIL);
  		    Log.errorLog(className, "getDiff", "", "", "Error in excuting nsi_git_service.sh.");
  		    hashMap.put(DATA, "");
  		    execFlag = 0;
  		    return hashMap;
    		} else if (execFlag == 2) {
    			hashMap.put(STATUS, FAIL);
    			Log.errorLog(className, "getDiff", "", "", vector.toString());
    			hashMap.put(DATA, vector);
    			execFlag = 0;
    			return hashMap;
    		}
    	  // Because index restarts at 0 for each commit, a later commit's files are inserted ahead
    	  // of earlier ones. For example, commit A giving [a1,a2] then B giving [b1] ends as
    	  // [b1,a1,a2].
    	  index = 0;
    	  for (i = 0; i < vector.size(); i++) {
    	  		obData = new JSONObject();
    	  	 
    	  		if (uniqueFilesSet.add(vector.get(i)))
    	  			createJSONObject((vector.get(i)), obData, "FilesForDropDown");
    	      if (!obData.isEmpty()) {
    	         array.add(index++, obData);
    	      }	
    	  	}
      }
      hashMap.put(STATUS, SUCCESS);
      hashMap.put(DATA, array);
      return hashMap;
    } catch (Exception e) {
    	e.printStackTrace();
    	hashMap.put(STATUS, FAIL);
    	hashMap.put(DATA, "");
    }
    return hashMap;
  }
  
  /**
   * Runs SHOW without a commit id and returns each distinct "file|status" line as an object.
   */
  public HashMap<String, Object> getModifiedFilesStatus(VersionControlDTO obj) {
    JSONArray array = new JSONArray();
    HashMap<String, Object> hashMap = new HashMap<>();
    try {
      List<String> args;
      Vector<String> vector;
      int i;
      JSONObject obData;
      int index = 0;
      args = Arrays.asList("-n", String.valueOf(obj.getProductType()), "-o", "SHOW", "-w", workspaceArg(obj));
      vector = executeGITCmds(args);
      Set<Object> uniqueFilesSet = new HashSet<Object>();
      if (execFlag == 1) {
  			hashMap.put(STATUS, FAIL);
  	    Log.errorLog(className, "getModifiedFilesStatus", "", "", "Error in excuting nsi_git_service.sh.");
  	    hashMap.put(DATA, "");
  	    execFlag = 0;
  	    return hashMap;
  		} else if (execFlag == 2) {
  			hashMap.put(STATUS, FAIL);
  			Log.errorLog(className, "getModifiedFilesStatus", "", "", vector.toString());
  			hashMap.put(DATA, vector);
  			execFlag = 0;
  			return hashMap;
  		}
    	  for (i = 0; i < vector.size(); i++) {
    	  		obData = new JSONObject();
    	  	 
    	  		if (uniqueFilesSet.add(vector.get(i)))
    	  			createJSONObject((vector.get(i)), obData, "Show");
    	      if (!obData.isEmpty()) {
    	         array.add(index++, obData);
    	      }	
    	  	}
      hashMap.put(STATUS, SUCCESS);
      hashMap.put(DATA, array);
      return hashMap;
    } catch (Exception e) {
    	e.printStackTrace();
    	hashMap.put(STATUS, FAIL);
    	hashMap.put(DATA, "");
    }
    return hashMap;
  }
  
  /**
   * Fills obData according to callFor. Any other value leaves it empty, which callers use to skip
   * the line.
   */
  private void createJSONObject(String vecData, JSONObject obData, String callFor) throws Exception {
    String [] subStr;
    if (callFor.equals("Logs")) {
      // Needs at least three fields or the index throws to the caller. A fourth field gives the
      // user, otherwise AUTHOR is used.
      subStr = rptUtilsBean.split(vecData,"|");
      obData.put(DATE_TIME_LABEL, subStr[DATE_TIME]);
      obData.put(COMMIT_ID_LABEL, subStr[COMMIT_ID]);
      obData.put(DESCRIPTION_LABEL, subStr[DESCRIPTION]);
      if (subStr.length > 3)
        obData.put(USERNAME_LABEL, subStr[USERNAME]);
      else
      	obData.put(USERNAME_LABEL, AUTHOR);
    } else if (callFor.equals("Files")) {
    	obData.put(FILES_LABEL, vecData);
    } else if (callFor.equals("FilesForDropDown")) {
    	obData.put(FILES_DROP_DOWN_LABEL, vecData);
    	obData.put(FILES_DROP_DOWN_VALUE, vecData);
    } else if (callFor.equals("Show")) {
    	// Needs two fields: the file name and its status.
    	subStr = rptUtilsBean.split(vecData,"|");
    	obData.put("file", subStr[0]);
    	obData.put("status", subStr[1]);
    }
  }
    
  /**
  * Method to execute Git commands
  * @param args - Arguments passed to the git service command
  */
  public Vector<String> executeGITCmds (List<String> args) {
    Vector<String> vector = new Vector<>();
    try {
      // Logs the full argument list before each run.
      Log.debugLogAlways(className, "getGIT_VersionLogs", "", "", "cmd = " + cmd + " , args = " + args);
      GitExec ge = new GitExec();
      vector = ge.executeCommand(cmd, args);
    	// There are three outcomes. Exit 0 with output returns the lines unchanged. Null output
    	// sets flag 1 and returns a single error line. A non-zero exit sets flag 2 and returns the
    	// output so callers can report it.
    	if (vector != null && ge.getExitValue() == 0) {
    		return vector;
    	} else if (vector == null) {
    		execFlag = 1;
    		Log.errorLog(className, "getDiff", "", "", "Error in excuting nsi_git_service.sh.");
    		vector = new Vector<>();
    		vector.add("ERROR in getting GIT logs.");
    		return vector;
    	} else {
    	  Log.errorLog(className, "getDiff", "", "", vector.toString());
    	  execFlag = 2;
    	}
    } catch (Exception e) {
    	// An exception is only printed, leaving the flag unchanged and returning whatever vector
    	// held.
    	e.printStackTrace();
    }
    return vector;
  }

 	/**
 	 * Decrypts the two credential fields of the test string with the stored private key,
 	 * re-encrypts them, and runs the TEST operation. The command output is returned as one text
 	 * under "response".
 	 */
 	public HashMap<String, Object> authorizeCredentials(VersionControlDTO obj) {
    HashMap<String, Object> hashMap = new HashMap<>();
    Vector<String> vector;
    try {
      String re = "";
      String output = "";
      // Needs at least five space-separated fields. "NA" in field 3 or 4 means no value and is not
      // decrypted.
      String[] splitedTest = obj.getTestString().split(" ");
      String p = splitedTest[3];
      String sp = splitedTest[4];
      
      // Without a readable, non-empty .privateKey file, the fields are used as received.
      String encryptionKeyPath = Config.getWorkPath() + "/webapps/sys/config/.EncryptionKeyPair";
      File encryptionKeyFile = new File (encryptionKeyPath);
      String privateKeyString = null;
      File privateKeyFile = new File(encryptionKeyPath + "/" + ".privateKey");
      if (encryptionKeyFile.exists()) {
        if (privateKeyFile.exists()) {
          privateKeyString = FileUtils.readFileToString(privateKeyFile);
        }
      }
      // if keys are not available to decrpyt the password so ignore the decryption and try with the current password
      if (privateKeyString == null || privateKeyString.length() == 0) {
        Log.errorLog(className, "authorizeCredentials", "", "", "Private Keys not available. Ignoring Decrpytion. encryptionKeyPath = " + encryptionKeyPath);
      } else {
        Log.debugLogAlways(className, "authorizeCredentials", "", "", "Private key loaded, decrypting credentials.");
        AsymmetricEncryption keyGen = new AsymmetricEncryption();
        PrivateKey privateKey = keyGen.getPrivateKeyByStringKey(privateKeyString);
        if (!p.equals("NA"))
          p = keyGen.decryptText(p, privateKey);
        if (!sp.equals("NA"))
          sp = keyGen.decryptText(sp, privateKey);
        Log.debugLogAlways(className, "authorizeCredentials", "", "", "Password decrypted.");
      }
      
      splitedTest[3] = p;
      splitedTest[4] = sp;

      // The re-encryption runs whether or not decryption happened.
      EncryptDecryptText encryptDecryptText = new EncryptDecryptText();
      splitedTest[3] = encryptDecryptText.encryptPassword(splitedTest[3]);
      splitedTest[4] = encryptDecryptText.encryptPassword(splitedTest[4]);

      // Writes the rebuilt string back into the request, so obj carries the re-encrypted form
      // afterwards.
      obj.setTestString(rptUtilsBean.strArrayToStr(splitedTest, " "));
      Log.debugLogAlways(className, "authorizeCredentials", "", "", "Test String prepared.");
			// execFlag is not consulted here: whatever lines come back are joined into response
			// with status success.
			vector = executeGITCmds(Arrays.asList("-o", "TEST", "-n", String.valueOf(obj.getProductType()), "-u", String.valueOf(obj.getUserName()), "-m", String.valueOf(obj.getTestString()), "-w", workspaceArg(obj)));
      JSONObject success = new JSONObject();
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < vector.size(); i++) {
      	sb.append((vector.get(i)).toString() + System.lineSeparator() );
    	}
    	success.put("response", sb.toString());
      hashMap.put(STATUS, SUCCESS);
    	hashMap.put(DATA, success);
    } catch (Exception e) {
    	// On exception the map is returned empty, without a status key.
    	e.printStackTrace();
    }
    return hashMap;
  }

  /**
   * Builds "<user>/<profile>", with productowner mapped to "admin"; e.g. user "productowner" with
   * profile "p1" gives "admin/p1".
   */
  private String workspaceArg(VersionControlDTO obj) {
    return (obj.getUserName().equals(SESS_LOGIN_NAME)?"admin":obj.getUserName()) + "/" + obj.getActiveProfile();
  }
}
