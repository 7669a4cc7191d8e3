/*
 * Runs external commands as child processes and collects their standard output lines, and uses
 * them to drive a task manager that runs one Git operation at a time per user and work profile.
 * executeCommandFromTaskManager starts a task, waits, then asks for its status; a task still
 * running gets a ".lock.git" file and an entry in the static gitStatusInfoMap, both keyed through
 * getWorkProfile. isGitProcessRunning later polls the status, and once the task has ended,
 * setGitOutput writes its result into the last record of a ".gitOutput.json" history, then deletes
 * the lock and the map entry. The static pass, passType and gitStatusInfoMap are shared by every
 * instance.
 */
package pac1.Bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.acl.main.RestAPITokenValidation;

public class GitExec {
	private String className = "GitExec";
   /**
    * Set only when a child process has finished, so after an exception getExitValue still returns
    * the code of the previous run.
    */
   private int exitValue = 0;
  /**
   * Handed to child processes as CAV_PASSWORD or CAV_PASSPHRASE, chosen by passType.
   */
  public static String pass = "";
  public static int passType = 0; //0 if password and 1 if passphrase
   /**
    * Keyed by getWorkProfile, e.g. "bob_wp1"; mirrors the lock file and is filled by readLockFile
    * and createLockFile and cleared by setGitOutput.
    */
   public static HashMap<String, GitStatusDTO> gitStatusInfoMap = new HashMap<String, GitStatusDTO>();
   /**
    * Milliseconds to wait after starting a task before its first status check.
    */
   private final int DELAY_TIME = 10000;

	public Vector executeCommand(String command, String cmdOutputBash) {
		return executeCommand(command, cmdOutputBash, true);
	}

	public Vector executeCommand(String command, String cmdOutputBash, boolean runWithProcBuilder)
	{
		return executeCommand(command, cmdOutputBash, new String[0], runWithProcBuilder);
	}

	/** Runs the command with each element of args as one argument, without splitting or quoting. */
	public Vector executeCommand(String command, List<String> args)
	{
		// An empty body splits to one empty token, which getCmdArray drops, so the command runs
		// with exactly the given args.
		return executeCommand(command, "", args.toArray(new String[0]), true);
	}

	/**
	 * Concatenates two arrays, e.g. ["a","b"] and ["c"] give ["a","b","c"].
	 */
	private String[] appendArgs(String[] cmd, String[] extraArgs) {
		String[] result = Arrays.copyOf(cmd, cmd.length + extraArgs.length);
		System.arraycopy(extraArgs, 0, result, cmd.length, extraArgs.length);
		return result;
	}

	/**
	 * Both modes return the stdout lines read so far, even when an exception stops the run. Only
	 * the ProcessBuilder mode sets the credential environment variable and, on a nonzero exit,
	 * passes the output to logCmdExecError, which escapes its quotes in place.
	 */
	private Vector executeCommand(String command, String cmdOutputBash, String[] extraArgs, boolean runWithProcBuilder)
	{
			Vector vecCmdOutput = new Vector();
			String str = "";
			// Local copy shadows the field; the field is assigned once the process ends.
			int exitValue;
			Log.debugLog(className, "executeCommand", "", "", "inside executeCommand: cmd, runWithProcBuilder: " + command + "," + runWithProcBuilder);
			if (runWithProcBuilder) {
					ProcessBuilder builder;   
					try {
							String[] cmd = appendArgs(getCmdArray(command, cmdOutputBash), extraArgs);
							builder = new ProcessBuilder(cmd);
							Map<String, String> env = builder.environment();
							if(passType == 0){
							env.put("CAV_PASSWORD",pass);
							}else{
								env.put("CAV_PASSPHRASE",pass);	
							}
							// stderr goes to this JVM's stderr, so stdout is the only pipe this
							// code must drain.
							builder.redirectError(ProcessBuilder.Redirect.INHERIT);
							Process process = builder.start();
							BufferedReader  outputs = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));

							// stdout is read to the end before waitFor, so the child cannot stall
							// on a full output pipe.
							while ((str = outputs.readLine()) != null) {
									Log.cmdLog(className, "executeCommand", "Output", "", "str: " + str);
			 						vecCmdOutput.add(str);
							}
							  exitValue = process.waitFor();
							  if (exitValue == 0) {
								  // get the value from the process direct 
								  exitValue = process.exitValue(); 
								  if (exitValue != 0)
									logCmdExecError(vecCmdOutput, command, cmdOutputBash, "Command execution error", exitValue);
							  } else {   
									logCmdExecError(vecCmdOutput, command, cmdOutputBash, "Command execution error", exitValue);
							  }
							this.exitValue = exitValue;
					} catch (Exception e) {
						Log.stackTraceLog(className, "executeCommand", "", "", "Exception: ", e);
					}
			}else {
					try {
							String[] cmd = appendArgs(getCmdArray(command, cmdOutputBash), extraArgs);

							Log.debugLog(className, "executeCommand", "command", "", "str: " + command);

							// The child inherits this JVM's environment unchanged; callers that
							// need credentials pass them as arguments.
							Process p = Runtime.getRuntime().exec(cmd);

							BufferedReader stdInp = new BufferedReader(new InputStreamReader(p.getInputStream(), "UTF-8"));
							
							while ((str = stdInp.readLine()) != null) {           
									Log.debugLog(className, "executeCommand", "start", "commandRead", "str: " + str);
							        vecCmdOutput.add(str);
							}

							try
                    {
                      // waitFor blocks until the process ends and returns its exit code
							  if ((exitValue = p.waitFor()) == 0) {
								  // get the value from the process direct 
								  exitValue = p.exitValue(); 
								  if (exitValue != 0)
										Log.errorLog(className, "executeCommand", "", "", "Command execution error = vecCmdOutput, cmd, exitValue:" + vecCmdOutput + "," + command + "," + exitValue);
							  } 
							  // Stored whether the code is zero or not.
							  this.exitValue = exitValue;
                    }
                    catch(InterruptedException p1) {  
												Log.errorLog(className, "executeCommand", "", "", "Exception Message  - "+p1.getMessage()+" Cause = "+p1.getCause());
												}

					} catch (Exception ex) {
							Log.errorLog(className, "executeCommand", "", "", "Exception Message  - "+ex.getMessage()+" Cause = "+ex.getCause());
					}
			}
			return vecCmdOutput;
	}
	
	/**
	 * Defaults the operation to "execute".
	 */
	public Vector<String> executeCommandFromTaskManager(String cmd, String cmdAppend, String user, String gitOp) {
			return executeCommandFromTaskManager(cmd, cmdAppend, user, gitOp, "execute");
	}

	public Vector<String> executeCommandFromTaskManager(String cmd, String cmdAppend, String user, String gitOp, String operation) {
			// Defaults the task id to "-1".
			return executeCommandFromTaskManager(cmd, cmdAppend, user, gitOp, operation, "-1");
	}
	
	public Vector<String> executeCommandFromTaskManager(String cmd, String cmdAppend, String user, String gitOp, String operation, String taskid) {
			return executeCommandFromTaskManager(cmd, cmdAppend, user, gitOp, operation, taskid, null);
	}

	public Vector<String> executeCommandFromTaskManager(String cmd, String cmdAppend, String user, String gitOp, String operation, String taskid, String assetName) {
			// getCmdArray puts cmd first, so subList drops it: cmd "nsi_task_manager" with
			// cmdAppend "-a \"x y\"" leaves ["-a", "x y"].
			String[] cmdArray = getCmdArray(cmd, cmdAppend);
			return executeCommandFromTaskManager(cmd, Arrays.asList(cmdArray).subList(1, cmdArray.length), user, gitOp, operation, taskid, assetName);
	}

	/** As above with the arguments before "--op" given one element each, without splitting or quoting. */
	public Vector<String> executeCommandFromTaskManager(String cmd, List<String> cmdArgs, String user, String gitOp, String operation, String taskid, String assetName) {
			// An operation other than execute, status, stop, stopall or list runs nothing and
			// returns this empty Vector.
			Vector<String> output = new Vector();
			Vector<String> outputError = new Vector();
			String workProfile = TestAssetUtility.getActiveWorkProfile(user);
			// Copied so adding "--op" and the rest leaves the caller's list unchanged.
			ArrayList<String> extraArgs = new ArrayList<String>(cmdArgs);
			extraArgs.addAll(Arrays.asList("--op", operation));
			String taskIdVal = "";
			if (operation.equalsIgnoreCase("execute")) {
					// A null asset or "configuration" means the whole workspace, recorded as
					// "All".
					assetName = (null == assetName || assetName.equals("configuration")) ? "All" : assetName;
					// The Runtime.exec path used below sets no environment variables, so the
					// credential travels as an "--env NAME=value" argument.
					extraArgs.add("--env");
					if (GitExec.passType == 0) {
						extraArgs.add("CAV_PASSWORD=" + GitExec.pass);
					}else {
						extraArgs.add("CAV_PASSPHRASE=" + GitExec.pass);
					}
					// With no task id this is true only if a lock entry exists and the task
					// manager reports that task as still running.
					if (!isGitProcessRunning(user, workProfile, null)) {

						output = executeCommand(cmd, "", extraArgs.toArray(new String[0]), false);

						try {
							// No output means no task id, so no lock is made.
							if (output.size() == 0) {
								return output;
							}
							// Waiting lets short tasks finish, so their output can be returned at
							// once and no lock is left behind.
							Thread.sleep(DELAY_TIME);
							// The task manager's first output line is taken as the task id.
							taskIdVal = output.get(0).trim();
							Log.cmdLog(className, "executeCommandFromTaskManager", "", "", "taskId: " + taskIdVal);
							// If the task has already ended, this call makes a lock and history
							// entry for it and at once completes them through setGitOutput, so the
							// run is still recorded.
							boolean isRunning = isGitProcessRunning(user, workProfile, taskIdVal, gitOp);
							Log.cmdLog(className, "executeCommandFromTaskManager", "", "", "static Map: " + gitStatusInfoMap);
							if (isRunning) {
									GitExec.createLockFile(user, workProfile, gitOp, taskIdVal, assetName);
									output = new Vector();
									output.add("The Git operation can take some more time based on your files size. You can check Git operation logs from \"Configuration > Advanced > Git Operation Status\" ");   
							}else {
									GitExec obj = new GitExec();
									// Reads the task's log file, named from taskIdVal, as the
									// reply.
									output = obj.getOutput(obj, workProfile, taskIdVal);
							}
						}catch(InterruptedException e) {
							// Restores the interrupt flag before turning the interrupt into an
							// unchecked exception.
							Thread.currentThread().interrupt();
							throw new RuntimeException("Unexpected interrupt", e);     
						}                                                            
					} else {
							output.add("Only 1 Git operation can be performed at a time.");   
					}
			}else if (operation.equalsIgnoreCase("status") || operation.equalsIgnoreCase("stop")) {
			   // Without an explicit task id this sends the default "-1".
			   extraArgs.add("--taskid");
			   extraArgs.add(String.valueOf(taskid));
					Log.cmdLog(className, "executeCommand", "Output", "", "taskid: " + taskid);

					output = executeCommand(cmd, "", extraArgs.toArray(new String[0]), false);
			}else if (operation.equalsIgnoreCase("stopall") || operation.equalsIgnoreCase("list")) {
					output = executeCommand(cmd, "", extraArgs.toArray(new String[0]), false);
			}

			return output;
	}

	public int getExitValue() {  
      return exitValue;
	}

	/**
	 * Splits on single spaces and rejoins each double-quoted run into one argument without its
	 * quotes. The first element is always firstCmd; empty tokens outside quotes are dropped;
	 * tokens after a quote that never closes are not added.
	 */
	public String[] getCmdArray (String firstCmd, String jsonBody) {    
			ArrayList<String> temp = new ArrayList<String>();
			String[] cmdStrArray = jsonBody.split(" ");
			String cmdInfo = firstCmd;
			temp.add(firstCmd);
			boolean toAppend = false;
			String tmpStr = "";
			for (int i= 0; i < cmdStrArray.length; i++) { 
					// A single token wrapped in quotes, e.g. "\"x\"", becomes x; the length check
					// needs at least one character inside.
					if ((cmdStrArray[i].startsWith("\"") && cmdStrArray[i].endsWith("\"")) && cmdStrArray[i].length() > 2) {   
							temp.add(cmdStrArray[i].substring(1, cmdStrArray[i].length() - 1));  
							cmdInfo = cmdInfo + " " + cmdStrArray[i].substring(1, cmdStrArray[i].length() - 1);
							continue;
					} else if ((cmdStrArray[i].contains("\"")) || toAppend == true) {
							if(cmdStrArray[i].contains("\"")){
									// Each token holding a quote flips between outside and inside
									// a quoted run.
									toAppend = (!toAppend);
							}
							// The closing token ends the run: "\"x " plus "y\"" gives "\"x y\"",
							// stored as x y.
							if (toAppend != true) { 
									tmpStr += (cmdStrArray[i].equals("")) ? " " : cmdStrArray[i];
									temp.add(tmpStr.substring(1, tmpStr.length() - 1));
									cmdInfo = cmdInfo + " " + tmpStr.substring(1, tmpStr.length() - 1);
									tmpStr = "";
									continue;
							}
							// An opening or middle token is kept with a trailing space to rebuild
							// the gap the split removed.
							tmpStr += (cmdStrArray[i].equals("")) ? " " : cmdStrArray[i]; 
							tmpStr += " ";
					}else {
							// Empty tokens come from leading or repeated spaces, or from an empty
							// body.
							if (!cmdStrArray[i].equals("")) {
									temp.add(cmdStrArray[i]);
									cmdInfo = cmdInfo + " " + cmdStrArray[i];   
							}
					}
			}

			String [] cmdArray =  rptUtilsBean.convertArrayListToStrArray(temp);
			return cmdArray;
	}

     /**
      * Logs the command and every output line, then escapes quotes in vecCmdOutput in place, so
      * the caller receives the escaped lines.
      */
     private void logCmdExecError(Vector vecCmdOutput, String cmd, String cmdOutputBash, String logInfo, int exitValue)
     {
       Log.errorLog(className, "logCmdExecError","","", logInfo + " (Command = " + cmd + " " + cmdOutputBash + "), exit value = " + exitValue);
       for (int i =0 ; i < vecCmdOutput.size(); i++)
         Log.errorLog(className, "logCmdExecError","","", vecCmdOutput.get(i).toString());
        escapeQuotes(vecCmdOutput);
     }

     /**
      * Replaces each element with the escaped form of its toString.
      */
     public static void escapeQuotes(Vector vec) {
      for(int i = 0 ;i < vec.size(); i++) {
        String curMsg = vec.get(i).toString();
        vec.set(i, escapeQuotes(curMsg));  
      }   
	}
	
	/**
	 * Puts a backslash before every single quote, then before every double quote; the first pass
	 * adds no double quotes, so the order changes nothing for the second pass.
	 */
	public static String escapeQuotes(String msg)
	{
		// escape single quotes first, then double quotes
		String[] singleMsg = msg.split("'", -1); 
		String msgwithEscapedSingleQuotes = "";
		String msgwithEscapedQuotes = "";
		
		for(int i=0; i<singleMsg.length; i++)
		{
		  // "it's" splits to ["it","s"] and builds "it\'s\'"; the two-character "\'" after the
		  // last piece is cut below, giving "it\'s".
		  msgwithEscapedSingleQuotes+=singleMsg[i] + "\\'";
		}
		// drop the escaped quote appended after the last piece
		if(singleMsg.length > 0)
		msgwithEscapedSingleQuotes = msgwithEscapedSingleQuotes.substring(0, msgwithEscapedSingleQuotes.length() - 2);
	
		// Same scheme for double quotes: a"b becomes a\"b.
		String[] msgSplit = msgwithEscapedSingleQuotes.split("\"", -1); 

		for(int i=0; i<msgSplit.length; i++)
		{
		  msgwithEscapedQuotes += msgSplit[i] + "\\\"";
		}

		if(msgSplit.length > 0)
		msgwithEscapedQuotes = msgwithEscapedQuotes.substring(0, msgwithEscapedQuotes.length() - 2);

		return msgwithEscapedQuotes;
    }
    
    /**
     * Returns "" for "", null on any exception, and "NA" unchanged. Otherwise it decrypts with the
     * key fetched below when one is found and then re-encrypts with EncryptDecryptText; without a
     * key the input is re-encrypted as it stands.
     */
    public static String decryptEncryptPass(String password){
			if(password.equals("")){
				return "";
			}
			try{
				String key = new RestAPITokenValidation().getPublicMetaKeyFromMongoDB(2);

				if(key == null || key.length() == 0){
					Log.errorLog("GitExec", "setGitCOngiguration", "", "", "Private Keys not available. Ignoring Decrpytion." );
				}else{
						AsymmetricEncryption asymmetricEnc = new AsymmetricEncryption();
			
						// Builds the PrivateKey from the fetched key string.
						PrivateKey privKey = asymmetricEnc.getPrivateKeyByStringKey(key);

						if(!password.equals("NA")){
							password = asymmetricEnc.decryptText(password, privKey);
						}
				}
				if(!password.equals("NA")){
				//converting password into encrypted format
				EncryptDecryptText encryptText = new EncryptDecryptText();
				password = encryptText.encryptPassword(password);
				}
				return password;
			}catch(Exception e){
				Log.stackTraceLog("GitExec", "decryptEncryptPass", "", "", "Exception: ", e);
				return null;
			}
		}

		/**
		 * Returns the cached entry when present; otherwise parses the lock file and caches it.
		 * Returns null if the file is missing or cannot be parsed.
		 */
		public GitStatusDTO readLockFile(String user, String workProfile){
			String key = getWorkProfile(user, workProfile);
			Log.debugLog(className, "readLockFile", "", "", "inside readLockFile: gitStatusInfoMap: " + gitStatusInfoMap.toString());
			if (gitStatusInfoMap.containsKey(key)) {
				return gitStatusInfoMap.get(key);
			}
			JSONParser parser = new JSONParser();
			try {
				// User "dorrerio" maps to the admin workspace directory.
				String filePath = Config.getWorkPath() + "/workspace/" + (user.equals("dorrerio") ? "admin/" + workProfile : user + "/" + workProfile);

				String path = TestAssetUtility.getAbsoluteFilePath(null, filePath) + ".lock.git";
				Log.debugLog(className, "readLockFile", "", "", "lockFilePath: " + path);
				File lockFile = new File(path);
				if (!lockFile.exists()) {
					return null;
				}
				GitExec afObject = new GitExec(); 
				// readData returns null on failure; split then throws and the catch returns null.
				String info = afObject.readData(path);
				// The pipe is escaped because split takes a regex. Fields follow the order
				// createLockFile writes: op|uuid|timestamp|user|asset, and fewer than five fields
				// throw into the catch.
				String[] infoArray = info.split("\\|");
	 
				GitStatusDTO gitStatusInfo = new GitStatusDTO();
				gitStatusInfo.setGitOp(infoArray[0]);       
				gitStatusInfo.setUuid(infoArray[1]);
				gitStatusInfo.setTimeStamp(Long.parseLong(infoArray[2]));  
				gitStatusInfo.setUserName(infoArray[3]);  
				gitStatusInfo.setTestAsset(infoArray[4]);  
				gitStatusInfoMap.put(key, gitStatusInfo);
				return gitStatusInfoMap.get(key);
			}catch(Exception e) {
				Log.stackTraceLog("GitExec", "readLockFile", "", "", "Exception:", e);
				return null;
			}
		}

	 public boolean isGitProcessRunning(String user, String workProfile, String taskId) {
	 		return isGitProcessRunning(user, workProfile, taskId, null);
		}

		 /**
		  * A task id from the lock entry wins over the one given. With no lock and no task id this
		  * returns false without querying. When the task manager's first line is "Process is not
		  * running", the run is finished off through setGitOutput and false is returned; empty
		  * output or an exception also gives false.
		  */
		 public boolean isGitProcessRunning(String user, String workProfile, String taskId, String gitOp) {
			try {  
					Log.debugLog(className, "isGitProcessRunning", "", "", "Inside isGitProcessRunning: userName = " + user + ", workProfile = " + workProfile + ", taskId = " + taskId);
					String tmpTaskid = null;
					GitStatusDTO gitStatusInfo = readLockFile(user, workProfile);
					if (gitStatusInfo != null) {
				   tmpTaskid = gitStatusInfo.getUuid();       
					} else {
							if (taskId == null) {
			    return false;
							} else {
			tmpTaskid = taskId;      
							}
					}
					String cmdAppend = "";
					Vector vec = new Vector<>();
					
					// The status call does not go back through isGitProcessRunning, so there is no
					// recursion.
					vec = executeCommandFromTaskManager("nsi_task_manager", cmdAppend, user, "", "status", tmpTaskid, ((gitStatusInfo != null) ? gitStatusInfo.getTestAsset() : "All"));
					Log.debugLog(className, "isGitProcessRunning", "", "", "nsi_task_manager status output: " + vec.toString());

					if (vec.size() > 0) {
							if (((String)vec.get(0)).equalsIgnoreCase("Process is not running")) {
							// The lock created here also appends the history record that
							// setGitOutput then completes.
							if (taskId != null && gitOp != null) { 
														tmpTaskid = taskId;   
													GitExec.createLockFile(user, workProfile, gitOp, tmpTaskid);
							}
							GitExec.setGitOutput(user, workProfile, tmpTaskid);
							return false;
					}


					} else {
							return false;
					}
					// Any other first line counts as a task still running.
					return true;
			}catch(Exception e) {
				Log.stackTraceLog("GitExec", "isGitProcessRunning", "", "", "Exception: ", e);
				return false;
			}
		}  

		/**
		 * An empty Vector makes setGitOutput read the task's own log.
		 */
		public static void setGitOutput(String user, String workProfile, String taskId) {
			setGitOutput(user, workProfile, taskId, new Vector<String>());
		}
		
		/**
		 * Completes the last history record: status "Completed" if any line contains
		 * "status:success", else "Failed". It writes the output without the bare status lines,
		 * then deletes the lock and the map entry so the next operation may start.
		 */
		public static void setGitOutput(String user, String workProfile,  String taskId, Vector<String> output) {
			try {
				GitExec obj = new GitExec();
				String key = obj.getWorkProfile(user, workProfile);
				
				String tmpFile = Config.getWorkPath() + "/workspace/" + (user.equals("dorrerio") ? "admin/" + workProfile : user + "/" + workProfile);
				Gson gson = new GsonBuilder().setPrettyPrinting().create();
				// Given the map key, getOutput prefers a cached entry's uuid over taskId.
				Vector<String> outputTmp = (output.size() == 0) ? obj.getOutput(obj, key, taskId) : output;
				Log.debugLog(obj.className, "setGitOutput", "", "", "git operation output: " + outputTmp.toString());
				JSONArray jsonArray = obj.readAndGetJsonArray(tmpFile);
				// The last record is taken as the current operation, since createLockFile appends
				// it. With an empty history, get(-1) throws, and the lock file and map entry stay
				// in place.
				JSONObject gitObj = (JSONObject)jsonArray.get(jsonArray.size() - 1);
				GitStatusDTO gitStatus = new Gson().fromJson(gitObj.toJSONString(), GitStatusDTO.class);
				// A placeholder line is used, and since it lacks "status:success" the run is
				// marked Failed.
				outputTmp = (outputTmp.size() == 0) ? new Vector<String>(Arrays.asList("Output not available")) : outputTmp;
				if (outputTmp.stream().anyMatch(i -> i.contains("status:success"))) {
					gitStatus.setStatus("Completed");      
				}else {
					gitStatus.setStatus("Failed");
				}
				Vector response = new Vector();
				
				for (String tmp : outputTmp) {
					// trim drops the line separator readDataInVector appends, so the exact
					// comparison still matches.
					if (!tmp.trim().equals("status:success") && !tmp.trim().equals("status:error")) {
						response.add(tmp);	
					}
				} 
				gitStatus.setOutput(response);
				Log.debugLog(obj.className, "setGitOutput", "", "", "GitStatusDTO: " + gitStatus.toString());
				jsonArray.set((jsonArray.size() - 1), gitStatus);
				String fileName = TestAssetUtility.getAbsoluteFilePath(null, tmpFile) + ".gitOutput.json";
				// workProfile is reused here to hold the JSON text.
				workProfile = gson.toJson(jsonArray);
				obj.writeData(fileName, workProfile);

				fileName = TestAssetUtility.getAbsoluteFilePath(null, tmpFile) + ".lock.git";
				Files.deleteIfExists(Paths.get(fileName));
				gitStatusInfoMap.remove(key);
			}catch (Exception e) {
				Log.stackTraceLog("GitExec", "setGitOutput", "", "", "Exception: ", e);
			}
		}

	 	public static boolean createLockFile(String user, String workProfile, String gitOp, String uuid) {
	 		return createLockFile(user, workProfile, gitOp, uuid, null);
		}

		/**
		 * Returns false if the lock already exists, cannot be created, or any step throws. The
		 * asset is recorded only for "commit"; other operations record "All".
		 */
		public static boolean createLockFile(String user, String workProfile, String gitOp, String uuid, String assetName) {
			try {
				GitExec obj = new GitExec();
				String key = obj.getWorkProfile(user, workProfile);
				
				String tmpFile = Config.getWorkPath() + "/workspace/" + (user.equals("dorrerio") ? "admin/" + workProfile : user + "/" + workProfile);

				String fileName = TestAssetUtility.getAbsoluteFilePath(null, tmpFile) + ".lock.git";
				Gson gson = new GsonBuilder().setPrettyPrinting().create();

				File lockFile = new File(fileName);
				if (lockFile.exists()) {
		  return false;
				}
				// createNewFile is atomic, so a caller that lost the race after the exists check
				// gets false here.
				if (!lockFile.createNewFile()) {
					return false;          
				}
				// getTimeInMillis gives epoch milliseconds whatever the zone.
				Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
				long timeStamp = cal.getTimeInMillis();
				// Written in the pipe-separated order that readLockFile parses.
				obj.writeData(fileName, gitOp + "|" + uuid + "|" + timeStamp + "|" + user + "|" + (gitOp.equals("commit") ? assetName : "All"));
				GitStatusDTO gitStatusInfo = new GitStatusDTO();
				gitStatusInfo.setGitOp(gitOp);
				gitStatusInfo.setTimeStamp(timeStamp);      
				gitStatusInfo.setUuid(uuid);
				gitStatusInfo.setUserName(user);
				gitStatusInfo.setTestAsset((gitOp.equals("commit") ? assetName : "All"));  
				gitStatusInfoMap.put(key, gitStatusInfo);
				
				JSONArray jsonArray = obj.readAndGetJsonArray(tmpFile);
				jsonArray.add(gitStatusInfo);
				fileName = TestAssetUtility.getAbsoluteFilePath(null, tmpFile) + ".gitOutput.json";
				workProfile = gson.toJson(jsonArray);
				obj.writeData(fileName, workProfile);
				return true;
			}catch (Exception e) {
				Log.stackTraceLog("GitExec", "createLockFile", "", "", "Exception: ", e);
			}
			return false;
		}
		/**
		 * Takes the base path without a suffix and appends ".gitOutput.json". A missing file,
		 * where readData returns null, or text that does not parse gives an empty array.
		 */
		public JSONArray readAndGetJsonArray(String fileName) {
			try {
				GitExec afObject = new GitExec(); 
				fileName = TestAssetUtility.getAbsoluteFilePath(null, fileName) + ".gitOutput.json";
				String jsonStr = afObject.readData(fileName);
				JSONArray jsonArray = new JSONArray();
				JSONParser parser = new JSONParser();
				if (jsonStr != null) {
						jsonArray = (JSONArray)parser.parse(jsonStr);
				}
				return jsonArray;
			}catch (Exception e) {
				Log.stackTraceLog("GitExec", "readAndGetJsonArray", "", "", "Exception: ", e);
				return new JSONArray();
			}
		}

		/**
		 * Builds the map key, e.g. ("bob","wp1") gives "bob_wp1", and ("bob","system") gives
		 * "admin_system", as does any profile of user "dorrerio".
		 */
		public String getWorkProfile(String user, String workProfile) {
				if (user.equals("dorrerio") || workProfile.equals("system")) {
					user = "admin";
				} 
				
				return user + "_" + workProfile;
		}

		/**
		 * A map entry for key overrides uuid; with no entry and a null uuid the result is empty.
		 * Reads ".<uuid>.log" from the task manager log directory and falls back to
		 * ".<uuid>.error" when the log is missing, empty or a single blank line; if both fail, the
		 * result is empty.
		 */
		public Vector<String> getOutput(GitExec obj, String key, String uuid) {
			String fName = "";
			Log.debugLog(className, "getOutput", "", "", "inside getOutput: gitStatusInfoMap: " + gitStatusInfoMap.toString());
			if (gitStatusInfoMap.containsKey(key)) {
								uuid = gitStatusInfoMap.get(key).getUuid(); 
							} else if (uuid == null) {
								return new Vector<String>();
							}
			fName = Config.getWorkPath() + "/webapps/netstorm/logs/taskmanager/." + uuid + ".log";
			Vector output = obj.readDataInVector(fName);

			// A single line holding only the appended line separator counts as empty.
			if (output == null || output.size() == 0 || (output.size() == 1 && ((String)output.get(0)).trim().equals(""))) {
					fName = Config.getWorkPath() + "/webapps/netstorm/logs/taskmanager/." + uuid + ".error";
					output = obj.readDataInVector(fName);
					if (output == null || output.size() == 0 || (output.size() == 1 && ((String)output.get(0)).trim().equals(""))) {
							output = new Vector<String>();
					}
			}
			return output;  
		}

		/**
		 * Joins lines with the system line separator, then removes one final character, which is
		 * the whole trailing separator where it is "\n". Returns null on any failure.
		 */
		public String readData(String fileName) {
			try {
				StringBuffer stringBuffer = new StringBuffer();
				File file = new File(fileName);

				BufferedReader br = new BufferedReader(new FileReader(file));

				String st = "";

				while ((st = br.readLine()) != null) {
					stringBuffer.append(st);
					stringBuffer.append(System.lineSeparator());
				}
				br.close();
				if (stringBuffer.length() > 0)
				stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
				return stringBuffer.toString();
			}catch(Exception e) {
				Log.stackTraceLog("GitExec", "readData", "", "", "Exception: ", e);
				return null;  
			}
		}

		/**
		 * Each line keeps an appended line separator; returns null on failure, e.g. a missing
		 * file.
		 */
		public Vector<String> readDataInVector(String fileName) {
			try {
				Vector<String> finalData = new Vector<String>();
				File file = new File(fileName);

				BufferedReader br = new BufferedReader(new FileReader(file));

				String st = "";

				while ((st = br.readLine()) != null) {
					finalData.add(st + System.lineSeparator());
				}
				br.close();
				return finalData;
			}catch(Exception e) {
				Log.stackTraceLog("GitExec", "readDataInVector", "", "", "Exception: ", e);
				return null;  
			}
		}

		/**
		 * FileWriter without an append flag replaces the file's contents. Returns false if writing
		 * throws.
		 */
		public boolean writeData(String fileName, String content) {
			try {
				File f = new File(fileName);
				if (!f.exists()) {
					f.createNewFile();
				}   
				BufferedWriter writer = new BufferedWriter(new FileWriter(fileName));
				writer.write(content);
				writer.close();
				return true;
			}catch(Exception e) {
				Log.stackTraceLog("GitExec", "writeData", "", "", "Exception: ", e);
			}
			return false;
		}
}
