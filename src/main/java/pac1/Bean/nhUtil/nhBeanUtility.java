/*
 * Manages saved cluster connection entries. It parses kubeconfig-style YAML files line by line
 * into cluster, context and user maps, and reads a pipe-separated summary file into a JSON table.
 * It also checks an add, update or delete request, writes inline certificate or key text to files,
 * and runs a shell script to apply the change. getKubeConficFileData calls
 * readKubernetesConficFile and joins its three maps through the context named after the cluster.
 * kuberOperation calls validateFields, then writeDataInFile for inline data, then runCommands.
 * uploadKubeFile saves multipart uploads into the certificate directory, and every result is
 * reported as JSON.
 */
package pac1.Bean.nhUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.NetHavocExtLogger;

public class nhBeanUtility {

	/**
	 * Source tag passed to every log call in this class.
	 */
	final private static String className = "nhBeanUtility";

	/**
	 * Fills the three caller-supplied maps from the file at kubernetesConFigFilePath +
	 * kuberConfigFileName and returns true when the file was read to the end. Entries are
	 * recognised by fixed line positions after a section marker, not by YAML nesting. Cluster
	 * entries go under their name into kubeCluserList, contexts into kubeContextList and users
	 * into kubeUserList. Returns false when the file is missing or any exception occurs.
	 */
	public static boolean readKubernetesConficFile(String kuberConfigFileName, HashMap<String, KubernetesCluster> kubeCluserList,
			HashMap<String, KubernetesContext> kubeContextList, HashMap<String, KubernetesUsers> kubeUserList,String kubernetesConFigFilePath) {

		BufferedReader br = null;
		String sCurrentLine = null;
		String[] temp = null;
		ArrayList<String> arrData = null;
		String context_name = "name";
		KubernetesCluster client_cluserr = null;
		KubernetesContext client_context = null;
		KubernetesUsers client_user = null;
		File kubernetesConfigFile = null;
		
		NetHavocExtLogger.log(10000, className, "readKubernetesConficFile",
				"come in readKubernetesConficFile");
		
		try {
			// The maps are reset first, so after a call they hold only entries from this file,
			// even when the call fails part way.
			kubeCluserList.clear();
			kubeContextList.clear();
			kubeUserList.clear();
			// The directory and file name are joined with no separator, so the directory path must
			// already end with one.
			String kubernetesConfigFileFullPathName = kubernetesConFigFilePath+ kuberConfigFileName;
			kubernetesConfigFile = new File(kubernetesConfigFileFullPathName);
			if (!kubernetesConfigFile.exists()) {
				NetHavocExtLogger.log(10000, className, "readKubernetesConficFile",
						"File not exists");
				return false;
			}

			br = new BufferedReader(new FileReader(kubernetesConfigFile));
			arrData = new ArrayList<String>();

			// Every line is trimmed before matching, so indentation is ignored and markers such as
			// "- cluster:" are matched at the start of the line.
			while ((sCurrentLine = br.readLine()) != null) {
				arrData.add(sCurrentLine.trim());
			}
			String line_handle = null;
			// Section handlers move index forward over the lines they consume, so the loop's own
			// increment resumes after the last consumed line.
			for (int index = 0; index < arrData.size(); index++) {

				line_handle = arrData.get(index);
				// section start line, kept apart from the lines read inside a section
				String current_line = line_handle;
				// A cluster section must be followed by exactly three lines in this order: a
				// security line, a server line and a name line. A line out of place is simply not
				// recognised.
				if (current_line.startsWith("- cluster:")) {
					client_cluserr = new KubernetesCluster();
					index++;
					if (index < arrData.size()) {
						line_handle = arrData.get(index);
						if (line_handle.contains(":")) {
							temp = line_handle.split(":", 2);
							// Security type codes are "1" for certificate-authority, "0" for
							// insecure-skip-tls-verify and "2" for tls-server-name.
							// getKubeConfigrationTableData maps the same codes to labels.
							if (temp[0].startsWith("certificate-authority")) {
								client_cluserr.setSecurityType("1");
								// Only the base file name is kept for a path value, for example
								// "/etc/x/ca.crt" becomes "ca.crt". A value without a slash is
								// stored trimmed.
								if(temp[1].trim().contains("/")) {
									String []filess = temp[1].split("/");
									client_cluserr.setSecurityInfo(filess[filess.length-1]);
								}else {
								client_cluserr.setSecurityInfo(temp[1].trim());
								}
							}
							if (temp[0].startsWith("insecure-skip-tls-verify")) {
								client_cluserr.setSecurityType("0");
								client_cluserr.setSecurityInfo(temp[1].trim());
							}
							
							if (temp[0].startsWith("tls-server-name")) {
								client_cluserr.setSecurityType("2");
								client_cluserr.setSecurityInfo(temp[1].trim());
							}
						}
					}

					index++;
					if (index < arrData.size()) {
						line_handle = arrData.get(index);
						if (line_handle.contains(":")) {
							temp = line_handle.split(":", 2);
							if (temp[0].startsWith("server")) {
								client_cluserr.setServerName(temp[1].trim());
							}
						}
					}

					index++;
					if (index < arrData.size()) {
						line_handle = arrData.get(index);
						if (line_handle.contains(":")) {
							temp = line_handle.split(":", 2);
							// The cluster is stored only when the third line starts with "name".
							// The map key is trimmed while the stored name keeps any leading
							// space, and a later entry with the same name replaces an earlier one.
							if (temp[0].startsWith(context_name)) {
								client_cluserr.setName(temp[1]);
								NetHavocExtLogger.log(10000, className,
										"readKubernetesConficFile", "come in kubeCluserList data " + client_cluserr.toString());
								kubeCluserList.put(temp[1].trim(), client_cluserr);
							}
						}
					}
				}

				// context Map
				if (current_line.startsWith("- context:")) {
					client_context = new KubernetesContext();
					index++;
					if (index < arrData.size()) {
						line_handle = arrData.get(index);
						if (line_handle.contains(":")) {
							temp = line_handle.split(":", 2);
							if (temp[0].startsWith("cluster")) {
								client_context.setContextClusterName(temp[1].trim());
							}
						}
					}

					index++;
					if (index < arrData.size()) {
						line_handle = arrData.get(index);
						if (line_handle.contains(":")) {
							temp = line_handle.split(":", 2);
							if (temp[0].startsWith("user")) {
								client_context.setContextUserName(temp[1].trim());
							}
						}
					}

					index++;
					if (index < arrData.size()) {
						line_handle = arrData.get(index);
						if (line_handle.contains(":")) {
							temp = line_handle.split(":", 2);
							if (temp[0].startsWith(context_name)) {
								client_context.setContextName(temp[1]);
								// Keyed by the trimmed context name, which getKubeConficFileData
								// later looks up using the cluster name.
								kubeContextList.put(temp[1].trim(), client_context);
								NetHavocExtLogger.log(10000, className, "readKubernetesConficFile",
										"come in kubeContextList data " + client_context.toString());
							}
						}
					}
				}

				// users Map
				if (current_line.startsWith("- name:")) {
					client_user = new KubernetesUsers();
					if (line_handle.contains(":")) {
						temp = line_handle.split(":", 2);
						client_user.setName(temp[1].trim());
					}
					System.out.println("line 1 -->>"+arrData.get(index));
					// Skips the line right after the name line and lands on the first credential
					// line. For example, "- name: u1", "user:", "client-certificate: /d/u1.crt"
					// puts index on the certificate line.
					index = index + 2;
					if (index < arrData.size()) {
						System.out.println("line 2 -->>"+arrData.get(index));
						line_handle = arrData.get(index);
						// A client certificate sets security type "0" and stores only the base
						// file name. The index then moves to the next line, which is expected to
						// be the client-key line.
						if (line_handle.startsWith("client-certificate:")) {
							if (index < arrData.size()) {
								line_handle = arrData.get(index);
								if (line_handle.contains(":")) {
									temp = line_handle.split(":", 2);
									if (temp[0].startsWith("client-certificate")) {
										
										if(temp[1].trim().contains("/")) {
											String []files = temp[1].split("/");
											client_user.setClientCertificateKey(files[files.length-1]);
										}else {
											
										client_user.setClientCertificateKey(temp[1].trim());
										}
			                              
										client_user.setSecurityType("0");
									
									}
								}
								index++;
								if (index < arrData.size()) {
									line_handle = arrData.get(index);

								}
							}
						}
						
						
						// The client key is read from the line now held in line_handle, without
						// advancing. The key's base file name is stored and the type stays "0".
						if (line_handle != null && line_handle.startsWith("client-key:")) {
							if (line_handle.contains(":")) {
								temp = line_handle.split(":", 2);
								if (temp[0].startsWith("client-key")) {
								
									if(temp[1].trim().contains("/")) {
										String []files = temp[1].split("/");
										client_user.setClientKey(files[files.length-1]);
									}else {
									
									client_user.setClientKey(temp[1].trim());
									}
									client_user.setSecurityType("0");
								}
							}

						}
						
					// A password sets type "2" and then advances one line, so a username line is
					// only recognised when it comes directly after the password.
					if (line_handle!= null && line_handle.startsWith("password:")) {
							
							if (line_handle.contains(":")) {
								temp = line_handle.split(":", 2);
								if (temp[0].startsWith("password")) {
									client_user.setPassword(temp[1].trim());
									client_user.setSecurityType("2");
								}
							}
							
							
						index++;
						if (index < arrData.size()) {
							line_handle = arrData.get(index);
						}
						}
						
					// Username also marks the entry as basic auth, type "2". The index does not
					// advance here.
					if (line_handle != null && line_handle.startsWith("username:")) {
							
							if (line_handle.contains(":")) {
								temp = line_handle.split(":", 2);
								if (temp[0].startsWith("username")) {
									client_user.setUserName(temp[1].trim());
									client_user.setSecurityType("2");
								}
							}
							
							
					
						}
						
					// A token line sets type "1" and keeps the value untrimmed, including the
					// space after the colon. It then advances one line.
					if (line_handle != null && line_handle.startsWith("token")) { 
							
							    if (line_handle.contains(":")) {
								temp = line_handle.split(":", 2);
								if (temp[0].startsWith("token")) 
								{
									client_user.setToken(temp[1]);
									client_user.setSecurityType("1");
								}
							    }
							    index++;
							if (index < arrData.size()) {
								line_handle = arrData.get(index);
							}
						 }
						
						
					}
					// The user is stored under its trimmed name even when no credential line
					// matched. In that case its security type is left unset.
					kubeUserList.put(client_user.getName().trim(), client_user);
					NetHavocExtLogger.log(10000, className, "readKubernetesConficFile",
							"come in kubeUserList data " + client_user.toString());
				}
			}
			br.close();
			return true;
		} catch (Exception e) {
			NetHavocExtLogger.log(40000, className, "readKubernetesConficFile",
					"Erorr in readKubernetesConficFile  " + e.getMessage(), e);
			if (br != null) try { br.close(); } catch (Exception ex) { }
			// On any exception, whatever entries were already added stay in the caller's maps.
			return false;
		}
	}

	
	/**
	 * Reads the pipe-separated summary file at kubeConfigPath and returns JSON text. On success it
	 * holds status "SUCCESS" and an "output" array with one object per row; otherwise it holds
	 * only status "ERROR". Columns are cluster name, server, cluster security code and an optional
	 * user security code.
	 */
	public static String getKubeConfigrationTableData(String kubeConfigPath) {
		BufferedReader br = null;
		String sCurrentLine = null;

		File kubernetesConfigFile = null;
		JSONObject resultRequestJson = new JSONObject();
		
		try {
			NetHavocExtLogger.log(10000, className, "getKubeConfigrationTableData",
					"come in getKubeConfigrationTableData  method ");
	
			String kubernetesConfigFileFullPathName = kubeConfigPath;
			kubernetesConfigFile = new File(kubernetesConfigFileFullPathName);
			if (!kubernetesConfigFile.exists()) {
				NetHavocExtLogger.log(20000, className, "getKubeConfigrationTableData",
						"File not found path -->> "+kubeConfigPath);
				resultRequestJson.put("status", "ERROR");  
				return resultRequestJson.toString();
			}

			br = new BufferedReader(new FileReader(kubernetesConfigFile));
			JSONArray masterArrayRequestJson = new JSONArray();
			JSONObject arrayRequestJson = null;
			
			while ((sCurrentLine = br.readLine()) != null) {
				// Only lines that contain a pipe and do not start with "#" are treated as rows.
				if(sCurrentLine.contains("|") && !sCurrentLine.startsWith("#")) {
					// String.split drops trailing empty fields, so a line like "a|b|" yields two
					// fields and is skipped by the length check.
					String[]temptData = sCurrentLine.split("\\|");
					if(temptData.length < 3) {
						continue;
					}
					arrayRequestJson = new JSONObject();
					arrayRequestJson.put("clusterName", temptData[0]);
					arrayRequestJson.put("serverIp",temptData[1]);
					String clusterConf ="";
					String userConf = "";
					// Cluster codes map to labels as 0 for insecure-skip-tls-verify, 1 for
					// certificate-authority and 2 for tls-server-name. Any other value leaves the
					// label empty.
					if(temptData[2].equals("0")) {
						clusterConf = "Insecure-skip-tls-verify";
					}
					if(temptData[2].equals("1")) {
						clusterConf = "Certificate-authority";
					}
					if(temptData[2].equals("2")) {
						clusterConf = "Tls-server-name";
					}
					// The user column is optional. Codes 0, 1 and 2 become client certificate,
					// bearer token and basic auth, so a row "c1|h1|1|2" yields
					// "Certificate-authority" and "Basic auth".
					if(temptData.length > 3 && temptData[3].equals("0")) {
						 userConf = "Client-certificate";
					}
					if(temptData.length > 3 && temptData[3].equals("1")) {
						 userConf = "Bearer token";
					}
					if(temptData.length > 3 && temptData[3].equals("2")) {
						 userConf =  "Basic auth";
					}
				     
					
					arrayRequestJson.put("clusterConf", clusterConf);
					arrayRequestJson.put("userConf", userConf);
					masterArrayRequestJson.add(arrayRequestJson);
				}
			}
			NetHavocExtLogger.log(10000, className, "getKubeConfigrationTableData",
					"final result from getKubeConfigrationTableData"+masterArrayRequestJson);
			resultRequestJson.put("status", "SUCCESS");
			resultRequestJson.put("output", masterArrayRequestJson);
			return resultRequestJson.toString();
		} catch (Exception e) {
			NetHavocExtLogger.log(40000, className, "getKubeConfigrationTableData",
					"Erorr in getKubeConfigrationTableData  " + e.getMessage());
			resultRequestJson.put("status", "ERROR");  
			return resultRequestJson.toString();
		} finally {
			if (br != null) try { br.close(); } catch (Exception ex) { }
		}
	}
	
	
	/**
	 * Applies a cluster request by running netHavoc_kubernetes_configure.sh. Operation "2" deletes
	 * by cluster name, while "0" and "1" pass every connection field as flags. Returns JSON text
	 * with status and a message: the validation message, a file-write error, or the script's
	 * outcome.
	 */
	public static String kuberOperation(RequestNH nh) 
	{
		JSONObject resultRequestJson = new JSONObject();        
		// validateFields returns null when the request is acceptable. Any message stops the
		// request before files are written or the script runs.
		String validationResult = validateFields(nh);
		if(validationResult != null) {
		    resultRequestJson.put("status", "ERROR");
           	resultRequestJson.put("output",validationResult );
			return resultRequestJson.toString();
		}
		
		String kubernatesScriptName = "netHavoc_kubernetes_configure.sh";
		List<String> kubernatesScriptArgs = new ArrayList<String>();
		String clusterConfigration = "";
		String userConfigrationCertificate = "";
		String userConfigrationKey = "";
		Vector<String> result = null;
		try {

			
			NetHavocExtLogger.log(10000, className, "kuberOperation",
					"come in kuberOperation");
			if(nh.getKubeOperation().equals("2")) {
				kubernatesScriptArgs = Arrays.asList("-O", "2", "-N", nh.getKubeClusterName());
				NetHavocExtLogger.log(10000, className, "kuberOperation",
						"come in Delete operation --->>"+kubernatesScriptArgs);
			}
			// For an operation code other than 0, 1 or 2, the argument list stays empty and the
			// script runs without arguments.
			if(nh.getKubeOperation().equals("0") || nh.getKubeOperation().equals("1")) {
				// The cluster value sent with -V depends on the type. Type 0 sends "true", type 1
				// sends a certificate file path, and type 2 sends the TLS server name.
				if(nh.getKubeClusterConfigrationType().equals("0")) {
					clusterConfigration = "true";
				}
				else if(nh.getKubeClusterConfigrationType().equals("1")) {
					if(nh.getKubeCluserCertificateType().equals("file")) {
						clusterConfigration = nh.getKubeCluserCertificateFileName();
					}else {
						// Inline certificate text is saved as the base name of the cluster name,
						// an underscore, the current milliseconds and ".crt". For example, cluster
						// "c1" gives something like "c1_1700000000000.crt".
						String fileName = new File(nh.getKubeClusterName()).getName()+"_"+System.currentTimeMillis()+".crt";
						boolean result1 = writeDataInFile(fileName, nh.getKubeCluserCertificateData().toString(),nh.getCertDirectoryPath());
		    		    if(!result1) {
		    		    	resultRequestJson.put("status", "ERROR");  
		    	           	resultRequestJson.put("output","Error In adding Configration");
						    NetHavocExtLogger.log(40000, className, "kuberOperation",
					                "Error in write data in file for file name   "+fileName);
		    	           	return resultRequestJson.toString();
		    		    }
						// The script receives the full path, while the request keeps only the bare
						// file name. The directory path is joined without a separator.
						clusterConfigration = nh.getCertDirectoryPath()+fileName;
						nh.setKubeCluserCertificateFileName(fileName);
					}
				}else if(nh.getKubeClusterConfigrationType().equals("2")) {
					clusterConfigration = nh.getKubeTLSServerName();
				}
				
				
				
				// User type 0 needs both a certificate and a key. Each comes from a named file or
				// from inline data written to a new file with the same naming scheme.
				if(nh.getKubeUserConfigrationType().equals("0")) {
					if(nh.getKubeUserCertificateType().equals("file")) {
						userConfigrationCertificate = nh.getKubeUserCertificateFileName();
					}else {
						
						String fileName = new File(nh.getKubeClusterName()).getName()+"_"+System.currentTimeMillis()+".crt";
						boolean result1 = writeDataInFile(fileName, nh.getKubeUserCertificateData().toString(),nh.getCertDirectoryPath());
		    		    if(!result1) {
		    		    	resultRequestJson.put("status", "ERROR");  
		    	           	resultRequestJson.put("output", "Error In Creating file");
						    NetHavocExtLogger.log(40000, className, "kuberOperation",
					                "Error in write data in file for file name   "+fileName);
		    	           	return resultRequestJson.toString();
		    		    }
						userConfigrationCertificate = nh.getCertDirectoryPath()+fileName;
						nh.setKubeUserCertificateFileName(fileName);
						
					}
					
					if(nh.getKubeUserKeyType().equals("file")) {
						userConfigrationKey = nh.getKubeUserKeyFileName();
					}else {
						
						String fileName = new File(nh.getKubeClusterName()).getName()+"_"+System.currentTimeMillis()+".key";
						boolean result1 = writeDataInFile(fileName, nh.getKubeUserKeyData().toString(),nh.getCertDirectoryPath());
		    		    if(!result1) {
		    		    	resultRequestJson.put("status", "ERROR");  
		    	           	resultRequestJson.put("output", "Error In Creating file");
						    NetHavocExtLogger.log(40000, className, "kuberOperation",
					                "Error in write data in file for file name   "+fileName);
		    	           	return resultRequestJson.toString();
		    		    }
		    		    
		    		    userConfigrationKey  = nh.getCertDirectoryPath()+fileName;
						nh.setKubeUserKeyFileName(fileName);
					}
					
					
					
				}else if(nh.getKubeUserConfigrationType().equals("1")){
					// For token auth, "-" fills the -n slot and the token goes in -v, so the
					// script always gets both flags.
					userConfigrationCertificate = "-";
					userConfigrationKey = nh.getKubeUserToken();
				}else if(nh.getKubeUserConfigrationType().equals("2")){
					// Basic auth sends the user name with -n and the password with -v.
					userConfigrationCertificate = nh.getKubeUserConfigrationName();
					userConfigrationKey = nh.getKubeUserConfigrationPassword();
				}
				
				
				kubernatesScriptArgs = Arrays.asList("-O", nh.getKubeOperation(), "-N", nh.getKubeClusterName(), "-I", nh.getKubeServerIP(), "-T", nh.getKubeClusterConfigrationType(), "-V",
				                       clusterConfigration, "-t", nh.getKubeUserConfigrationType(), "-n",
						               userConfigrationCertificate, "-v", userConfigrationKey);
			
				// credentials (-n/-v) are left out of the log
				NetHavocExtLogger.log(10000, className, "kuberOperation",
						"come in add/update operation --->>"+"-O "+nh.getKubeOperation()+" -N "+nh.getKubeClusterName()+" -I "+nh.getKubeServerIP()
						+" -T "+nh.getKubeClusterConfigrationType()+" -t "+nh.getKubeUserConfigrationType());
			}
			result = runCommands(kubernatesScriptName, kubernatesScriptArgs);
			NetHavocExtLogger.log(10000, className, "kuberOperation", "result from shell  --->>"+result);
			// The script's first output line decides the status: a line starting with "error"
			// means failure. Every other result, deletes included, reports "Add Sucessfully".
			if(result.get(0).startsWith("error")) {
				resultRequestJson.put("status", "ERROR");  
           	    resultRequestJson.put("output", "Error In adding Configration");
			}else {
				resultRequestJson.put("status", "SUCCESS");  
           	    resultRequestJson.put("output", "Add Sucessfully");
			}
       
			return resultRequestJson.toString();
		} catch (Exception e) {
			resultRequestJson.put("status", "ERROR");  
       	    resultRequestJson.put("output", "Error In adding Configration");
			NetHavocExtLogger.log(40000, className, "kuberOperation",
	                "Error in kuberOperation   "+e.getMessage());
			return resultRequestJson.toString();
		}

	}
	
	/**
	 * Writes data to directoryPath/fileName, replacing any existing file, and returns false if any
	 * step throws. It creates the directory first when it is missing.
	 */
	public static boolean writeDataInFile(String fileName, String data,String directoryPath) {
		try {
			
			NetHavocExtLogger.log(10000, className, "writeDataInFile", "come in writeDataInFile arg -->>fileName"+fileName+" Directory -->>"+directoryPath);
              
			File directory = new File(directoryPath);
              
			// mkdir creates only the last directory level. If the parent is missing, the write
			// below fails and the method returns false.
			if(!directory.exists()) {
				  directory.mkdir();
				  NetHavocExtLogger.log(10000, className, "writeDataInFile", "Directory on exsist creating new directory --->>"+directory);
			}
			
			File file = new File(directoryPath, fileName);
			BufferedWriter writer = new BufferedWriter(new FileWriter(file));
			try {
				writer.write(data);
			} finally {
				writer.close();
			}
		} catch (Exception e) {
			NetHavocExtLogger.log(40000, className, "writeDataInFile",
	                "Error in writeDataInFile   "+e.getMessage());
			return false;
		}
		return true;
	}
	
	/**
	 * Rebuilds the form fields for one cluster from the file named clusterName + "_config" in the
	 * request's YAML directory. The context named after the cluster leads to its cluster and user
	 * entries. Returns JSON text with those fields and status "SUCCESS", or status "ERROR" when
	 * the read fails or a lookup misses.
	 */
	public static String getKubeConficFileData(RequestNH req)
	{
		    JSONObject resultRequestJson = new JSONObject();        
		    boolean result = false;
		    HashMap<String, KubernetesCluster> kubeCluserList = new HashMap<>();
			HashMap<String, KubernetesContext> kubeContextList = new HashMap<>();
			HashMap<String, KubernetesUsers> kubeUserList = new HashMap<>();
			
			NetHavocExtLogger.log(10000, className, "getKubeConficFileData",
					"come in getKubeConficFileData");
			try {
				String clusterName = req.getKubeClusterName();
				String fileName = clusterName+"_config";
				result = nhBeanUtility.readKubernetesConficFile(fileName, kubeCluserList, kubeContextList, kubeUserList,req.getYmlDirectoryPath());
				if(result) {
					NetHavocExtLogger.log(10000, className, "getKubeConficFileData",
							"come in if condition ");
					    // Each lookup depends on the one before. A missing context, cluster or
					    // user entry gives status "ERROR" with no output fields.
					    if(kubeContextList.containsKey(clusterName)) {
					    	KubernetesContext kubernetesContext = kubeContextList.get(clusterName);
					    	NetHavocExtLogger.log(10000, className, "getKubeConficFileData",
									"kubeContextList data key --->>"+clusterName+"value of hasmap --->>"+kubernetesContext.toString());
					    	if(kubeCluserList.containsKey(kubernetesContext.getContextClusterName())) {
					    		KubernetesCluster kubernetesCluster = kubeCluserList.get(kubernetesContext.getContextClusterName());
					    		NetHavocExtLogger.log(10000, className, "getKubeConficFileData",
										"kubeCluserList data key --->>"+kubernetesContext.getContextClusterName()+"value of hasmap --->>"+kubernetesCluster.toString());
					    		
					    		if(kubeUserList.containsKey(kubernetesContext.getContextUserName())) {
					    			KubernetesUsers kubernetesUsers = kubeUserList.get(kubernetesContext.getContextUserName());
						    		NetHavocExtLogger.log(10000, className, "getKubeConficFileData",
											"kubeUserList data key --->>"+kubernetesContext.getContextUserName()+"value of hasmap --->>"+kubernetesUsers.toString());
						    		
						    	   // Keys match the names of the request's getters, so the form
						    	   // can send the same values back to kuberOperation.
						    	   resultRequestJson.put("kubeClusterName", clusterName);
						    	   resultRequestJson.put("kubeServerIP", kubernetesCluster.getServerName());
						    	   resultRequestJson.put("kubeClusterConfigrationType", kubernetesCluster.getSecurityType());
						    	   // The certificate and key modes are always reported as "file",
						    	   // because the parser keeps only file names and never inline
						    	   // data.
						    	   resultRequestJson.put("kubeCluserCertificateType", "file");
						    	   // The tls-server-name and certificate-authority values both
						    	   // live in securityInfo, so both fields get the same value. The
						    	   // security type tells which one applies.
						    	   resultRequestJson.put("kubeTLSServerName", kubernetesCluster.getSecurityInfo());
						    	   resultRequestJson.put("kubeCluserCertificateFileName", kubernetesCluster.getSecurityInfo());
						    	   resultRequestJson.put("kubeUserConfigrationType", kubernetesUsers.getSecurityType());
						    	   resultRequestJson.put("kubeUserToken", kubernetesUsers.getToken());
						    	   resultRequestJson.put("kubeUserConfigrationName", kubernetesUsers.getUserName());
						    	   resultRequestJson.put("kubeUserConfigrationPassword", kubernetesUsers.getPassword());
						    	   resultRequestJson.put("kubeUserCertificateType", "file");
						    	   resultRequestJson.put("kubeUserCertificateFileName", kubernetesUsers.getClientCertificateKey());
						    	   resultRequestJson.put("kubeUserKeyType", "file");
						    	   resultRequestJson.put("kubeUserKeyFileName", kubernetesUsers.getClientKey());
								   resultRequestJson.put("status", "SUCCESS");
					    		}else {
					    			NetHavocExtLogger.log(40000, className, "getKubeConficFileData",
											"Error in kubeUserList  ", null);
					    			resultRequestJson.put("status", "ERROR");      
					    		}
					    	}else {
					    		NetHavocExtLogger.log(40000, className, "getKubeConficFileData",
										"Error in kubeCluserList  ", null);
					    		resultRequestJson.put("status", "ERROR");      
					    	}
					    		
					    }else {
					    	NetHavocExtLogger.log(40000, className, "getKubeConficFileData",
									"Error in kubeContextList  ", null);
					    	resultRequestJson.put("status", "ERROR");  
					    } 
					    NetHavocExtLogger.log(10000, className, "getKubeConficFileData", "final result  --->>"+resultRequestJson);
					 return resultRequestJson.toString();
				}else {
					resultRequestJson.put("status", "ERROR");  
	           	    resultRequestJson.put("output", "Error In adding Configration");
	           	    NetHavocExtLogger.log(40000, className, "getKubeConficFileData",
							"get false value from readKubernetesConficFile  ", null);
					return resultRequestJson.toString();
				}
				
			} catch (Exception e) {
				NetHavocExtLogger.log(40000, className, "getKubeConficFileData",
						"Error in getKubeConficFileData method "+e.getMessage(), null);
				resultRequestJson.put("status", "ERROR");  
           	    resultRequestJson.put("output", "Error In adding Configration");
				return resultRequestJson.toString();
			}
	}
	
	
	/**
	 * Runs the named script with the given arguments through CmdExec and returns its output lines.
	 * If any exception is thrown, it prints the stack trace and returns null.
	 */
	public static  Vector<String> runCommands( String scriptName, List<String> command1) {
		  CmdExec cmdExec = null;
	      try 
	      { 
	    	  cmdExec = new CmdExec();
	          
	          	 
	          NetHavocExtLogger.log(20000, className,"runCommands", "Command " +scriptName +  " is triggered", null);

	       return   cmdExec.getResultByCommandExtendedVersionNetHavoc(null, scriptName, command1, 1, 
	    		  "netstorm", "root", 
	    		  "nethavoc", 
	    		  "ExitNHProc");
	    	   }
	    	   catch (Exception e) 
	    	   { 
	    		  e.printStackTrace();
	    		  return null;
	    	   }
	           
	    }
	
	/**
	 * Returns null when the request is acceptable, otherwise the message for the first missing
	 * field. Operation and cluster name are always required. The other checks apply only to
	 * operations "0" and "1".
	 */
	public static String validateFields(RequestNH nh){
		String validFormData = null;
		try {
			if (nh.getKubeOperation() == null || nh.getKubeOperation().trim().equalsIgnoreCase("")) {
				validFormData = "Please enter operation";
				return validFormData;
			}
		   if (nh.getKubeClusterName() == null || nh.getKubeClusterName().trim().equalsIgnoreCase("")) {
				validFormData = "Please enter Cluster Name";
				return validFormData;
			}
		   // For any operation other than add or update, only the two checks above apply.
		   if(!nh.getKubeOperation().trim().equalsIgnoreCase("0") && !nh.getKubeOperation().trim().equalsIgnoreCase("1")) {
			   return validFormData;
		   }
		   
		   if (nh.getKubeServerIP() == null || nh.getKubeServerIP().trim().equalsIgnoreCase("")) {
				validFormData = "Please enter Server";
				return validFormData;
			}
		   if (nh.getKubeClusterConfigrationType() == null || nh.getKubeClusterConfigrationType().trim().equalsIgnoreCase("")) {
				validFormData = "Please enter Configuration Type";
				return validFormData;
			}
		   
		   // Cluster type 1 needs a mode. Mode "data" then requires certificate text and mode
		   // "file" requires a file name, while other mode values pass unchecked.
		   if(nh.getKubeClusterConfigrationType().trim().equalsIgnoreCase("1")) {
			   
			   if (nh.getKubeCluserCertificateType() == null || nh.getKubeCluserCertificateType().trim().equalsIgnoreCase("")) {
					validFormData = "Please enter Mode";
					return validFormData;
				}
			   
			   if(nh.getKubeCluserCertificateType().trim().equalsIgnoreCase("data")) {
				   if(nh.getKubeCluserCertificateData() == null || nh.getKubeCluserCertificateData().trim().equalsIgnoreCase("")) {
					   validFormData = "Please enter Data";
					   return validFormData;
				   }
			   }
			   
			   if(nh.getKubeCluserCertificateType().trim().equalsIgnoreCase("file")) {
				   if(nh.getKubeCluserCertificateFileName() == null || nh.getKubeCluserCertificateFileName().trim().equalsIgnoreCase("")) {
					   validFormData = "Please enter File Name";
					   return validFormData;
				   }
			   }
		   }
		   
		   if(nh.getKubeClusterConfigrationType().trim().equalsIgnoreCase("2")) {
			   if(nh.getKubeTLSServerName() == null || nh.getKubeTLSServerName().trim().equalsIgnoreCase("")) {
				   validFormData = "Please enter Host Name";
				   return validFormData;
			   }
		   }
		   
		   // The user type is required for add and update. Types 1 and 2 then need a token, or a
		   // user name and password.
		   if (nh.getKubeUserConfigrationType() == null || nh.getKubeUserConfigrationType().trim().equalsIgnoreCase("")) {
				validFormData = "Please enter User";
				return validFormData;
		     }
		   
		    if(nh.getKubeUserConfigrationType().trim().equalsIgnoreCase("1")) {
		    	if(nh.getKubeUserToken() == null || nh.getKubeUserToken().trim().equalsIgnoreCase("")) {
		    		validFormData = "Please enter Token ";
					   return validFormData;
		    	}
		    	
		    }
		    
		    if(nh.getKubeUserConfigrationType().trim().equalsIgnoreCase("2")) {
		    	if(nh.getKubeUserConfigrationName() == null || nh.getKubeUserConfigrationName().trim().equalsIgnoreCase("")) {
		    		validFormData = "Please enter User Name";
					return validFormData;
		    	}
		    	
		    	if(nh.getKubeUserConfigrationPassword() == null || nh.getKubeUserConfigrationPassword().trim().equalsIgnoreCase("")) {
					validFormData = "Please enter Password";
					return validFormData;
				}
		    }
		    
		    // User type 0 needs a certificate and a key. Each is given as inline data or a file
		    // name and is checked like the cluster certificate.
		    if (nh.getKubeUserConfigrationType().trim().equalsIgnoreCase("0")) {
		    	if(nh.getKubeUserCertificateType() == null || nh.getKubeUserCertificateType().trim().equalsIgnoreCase("")) {
		    		validFormData = "Please enter Mode";
					   return validFormData;
		    	}
		    	
		    	if(nh.getKubeUserCertificateType().trim().equalsIgnoreCase("data")) {
		    		if(nh.getKubeUserCertificateData() == null || nh.getKubeUserCertificateData().trim().equalsIgnoreCase("")) {
		    			validFormData = "Please enter Data";
					    return validFormData;
		    		}
		    	}
		    	
		    	if(nh.getKubeUserCertificateType().trim().equalsIgnoreCase("file")) {
		    		if(nh.getKubeUserCertificateFileName() == null || nh.getKubeUserCertificateFileName().trim().equalsIgnoreCase("")) {
		    			validFormData = "Please Enter file";
					    return validFormData;
		    		}
		    	}
		    	
		    	if(nh.getKubeUserKeyType() == null || nh.getKubeUserKeyType().trim().equalsIgnoreCase("")) {
		    		validFormData = "Please enter Mode";
					   return validFormData;
		    	}
		    	
		    	if(nh.getKubeUserKeyType().trim().equalsIgnoreCase("data")) {
		    		if(nh.getKubeUserKeyData() == null || nh.getKubeUserKeyData().trim().equalsIgnoreCase("")) {
		    			validFormData = "Please enter Data";
					    return validFormData;
		    		}
		    	}
		    	
		    	if(nh.getKubeUserKeyType().trim().equalsIgnoreCase("file")) {
		    		if(nh.getKubeUserKeyFileName() == null || nh.getKubeUserKeyFileName().trim().equalsIgnoreCase("")) {
		    			validFormData = "Please Enter file";
					    return validFormData;
		    		}
		    	}
		    }
			
		} catch (Exception e) {
			return validFormData;
		}
		return validFormData;
	}
	
	
	
	/**
	 * Saves each uploaded item under its base name in the work path's netHavoc/kubernetes/cert
	 * directory, creating the directory if needed. Returns JSON with a status flag, a message and
	 * a result. On success the message is the name of the last item.
	 */
	public static JSONObject uploadKubeFile(HttpServletRequest request) { 	
		JSONObject resultData = new JSONObject();
		DiskFileItemFactory factory = null;
		List<FileItem> multifiles =null;
		int i =0;
		String name="";
		String warningMsg ="";
		try {
			 String filePath = Config.getWorkPath() + "/netHavoc/kubernetes/cert";
			 File fileDirectory = new File(filePath);
			 if(!fileDirectory.exists()) {
				 System.out.println("creating a dir====  ");
				 fileDirectory.mkdirs();
			 }
			 System.out.println("filePath = "+filePath);
			 factory = new DiskFileItemFactory();
            ServletFileUpload upload = new  ServletFileUpload(factory);
			 // Parsing the multipart body uses the library's default memory and temporary file
			 // settings.
			 multifiles = upload.parseRequest(request);
			for (FileItem file : multifiles) {
				   name= file.getName();
				 System.out.println("filePath = "+filePath);
				 System.out.println("item Name => "+name );
				 // only the base name is used so the upload stays inside the cert directory
				 String savedName = name == null ? null : new File(name).getName();
				 File savedFile = new File(filePath+"/"+savedName);
				 System.out.println("savedFile = "+savedFile);
				  // The first name that already exists stops the upload with an error. Items
				  // written before it stay on disk.
				  if(savedFile.exists()) {
					  resultData.put("status", false);
					  resultData.put("msg", "Error in uploading a file. File Alredy exist");     
					  resultData.put("result", "ERROR");
					  return resultData;
				  }else {
					  savedFile.createNewFile();
					  file.write(savedFile);
				  }
			}
			resultData.put("status", true);
			resultData.put("msg", name);
			resultData.put("result", "SUCCESS");
			return resultData;
		} catch (Exception e) {
			resultData.put("msg", "Error in uploading a file.");
			resultData.put("status", false);
			resultData.put("result", "ERROR");
			return resultData;
		}
	}
	
	
	
	
	
}
