/*
 * Builds JSON summaries of services kept as directories under a workspace tree laid out as
 * project/subproject/services/<name>, and edits the TCP port lines in a service's
 * service_rtc.conf. getNOServicesFromProjSubProj gets project/subproject pairs from
 * getProjSubProjList (an external command) or from the caller, walks each services directory and
 * hands every subdirectory to one of the two getNetOceanServiceUsingProjSubProj overloads. Those
 * overloads read the conf, temp, log, error, warning and state files through path helpers that all
 * build on getworkspacepath and getServicePath. getRecycleBinServicesFromProjSubProj walks the
 * same pairs over .deletedservices instead. No mutable state is shared; className is only a log
 * tag.
 */
package pac1.Bean;

import java.io.File;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Vector;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class NetOceanCommonUtility {

    /**
     * Tag passed as the class argument to the NetOceanExtLogger calls in this class.
     */
    public static String className = "NetOceanCommonUtil";
     public static void main(String[] args) {
    }

    /**
     * Returns one JSON object per service directory found, over every project/subproject pair.
     * Entries for which the builder returns null are dropped, such as names starting with "__" or
     * services with no conf file. Any exception ends the walk, and the list built so far is
     * returned.
     */
    public ArrayList<JSONObject> getNOServicesFromProjSubProj(String projSubProjMap, HashMap<String, HashMap<String, Integer>> projSubProjMapParams, HashMap<String, HashSet<String>> projSubProj, boolean modifiedCount){
      ArrayList<JSONObject> NoServiceList = new ArrayList<JSONObject>();
      // Passed to the builder, which stores it under the "permission" key.
      String rentationPeriod = "7";
      NetOceanExtLogger.log(20000, className, "getNOServicesFromProjSubProj", "Method called for getting all services from all project/subproject...");
      try
      {
	// With no map from the caller, the pairs come from the external project listing.
	if(projSubProj == null)
          projSubProj = getProjSubProjList();

	for (Map.Entry<String, HashSet<String>> entry :  projSubProj.entrySet())
	{
	  String project = entry.getKey();
	    HashSet<String> subProject = entry.getValue();
	    for(String subProj : subProject)
	    {
	      String path = getworkspacepath() + project + "/" + subProj + "/services";
	      File folder = new File(path);
	      // listFiles gives null when the path is missing or is not a directory, so such pairs are
	      // skipped.
	      File[] listOfFiles = folder.listFiles();
	      if(listOfFiles == null || listOfFiles.length == 0)
		continue;

	      for (File serFile : listOfFiles)
	      {
		// Only subdirectories count as services; plain files in the services folder are ignored.
		if (serFile.isDirectory())
		{
		  JSONObject result = null;
		  // false selects the full summary (logs, type, ports, host); true selects the reduced
		  // overload with fewer keys.
		  if(!modifiedCount)
		    result = getNetOceanServiceUsingProjSubProj(project, subProj, serFile.getName(), rentationPeriod);
		  else
		    result = getNetOceanServiceUsingProjSubProj(project, subProj, serFile.getName(), rentationPeriod, true);
		  if (result != null )
		    NoServiceList.add(result);
		}
	      }
	    } 
	}
      }catch (Exception e){
	// The catch wraps the whole loop, so a failure on one service also skips all later pairs.
	NetOceanExtLogger.log(40000, className, "getNOServicesFromProjSubProj", "Error in getting service from proj/subproj " + e.getMessage(), e);
      }
      return NoServiceList;
    }


  /**
   * Runs nsu_show_projects with " -w admin/system" through CmdExec and groups its output rows into
   * project → set of subprojects. The first row is skipped as a header. The HashSet drops
   * duplicate subprojects, and null or empty output gives an empty map. A row with fewer than four
   * fields throws; the exception is printed and the rows grouped so far are returned.
   */
  public HashMap<String, HashSet<String>> getProjSubProjList() 
    {
      HashMap<String, HashSet<String>> projSubproj = new HashMap<String, HashSet<String>>();

      try {
	Vector<String> retVector = null;
	String cmd;
	cmd = "nsu_show_projects";
	String cmdArgs = " -w admin/system";
	//Execute this command
  CmdExec cmdObj = new CmdExec();
	retVector = cmdObj.getResultByCommand( cmd, cmdArgs, 0, "dorrerio", "dorrerio" );

	if (retVector == null || retVector.size() <= 0) {
	  //do nothing
	} else {

	  // strip off header
	  for (int i = 1; i < retVector .size(); i++)
	  {
	    // The pipe is escaped because split takes a regex, where a bare "|" would match the empty
	    // string. Example: "a|b|P1|S1" gives project P1 (index 2) and subproject S1 (index 3).
	    String[] row = retVector .get(i).toString().split("\\|");
	    HashSet<String> subProj;
	    if (projSubproj.containsKey(row[2]))
	    {
	      subProj =  projSubproj.get(row[2]);
	      subProj.add(row[3]);
	      projSubproj.put(row[2], subProj);
	    }
	    else
	    {
	      subProj = new HashSet<String>();
	      subProj.add(row[3]);
	      projSubproj.put(row[2], subProj);
	    }
	  }
	}
	System.out.println("getProjSubProj == "+projSubproj.toString());
      } catch (Exception e) {
	e.printStackTrace();
      }
      return(projSubproj);
    }

  /**
   * The result ends in "/", so callers append the project name directly, e.g. getworkspacepath() +
   * "P1/S1/services".
   */
  public static String getworkspacepath(){
    String WorkPath = Config.getWorkPath();  //path of dorrerio
    String path = WorkPath + "/workspace/admin/system/dorrerio/";
    return path;
  }
    
    /**
     * Full summary of one service. Returns null for "__"-prefixed names or a missing conf file. If
     * an exception occurs after the JSON object is created, the partly filled object is returned.
     * Final state comes from three sources in order: conf-file URL lines, then the state file,
     * then a non-empty error file, which always wins.
     */
    public JSONObject getNetOceanServiceUsingProjSubProj(String projName, String subProjName, String serviceName, String rtnPeriod)
    {
      String mode = "Simulate";
      String url = "";
      String state = "Running";
      String errorLog = "";
      String warningLog = "";
      String definedHost = "";
      String lastModified = "";
      String lastUpdatedBy = "";
      JSONArray config = new JSONArray();
      JSONObject services = null;
      String urlType = "";
      String sslPort = "";
      String nonSslPort = "";
      int templateCount = 0;
      int modifiedCount = 0; 
      boolean isEnable = true;
      try{

	// Names starting with a double underscore are not listed; the caller drops the null.
	if(serviceName.startsWith("__"))
	  return null;
	
	services = new JSONObject();
	services.put("host", "default");
	services.put("services", serviceName);
	services.put("project", projName);
	services.put("subProject", subProjName);
        services.put("permission", rtnPeriod);
	CorrelationService corr = new CorrelationService();

	String conf_path =  getServiceConfFilePath("default", serviceName, projName, subProjName);
	if(!(new File(conf_path).exists()))
	{
	  NetOceanExtLogger.log(20000, className, "getNetOceanServiceUsingProjSubProj", "Conf Path not exist, so service will not be add in the list."); 
	  return null;
	}
	Vector<String> configRtcfile = corr.readFile(conf_path, true);
	Vector<String> configTempFile = null;
	String tempPath = getServiceTempFilePath("default", serviceName, projName, subProjName);
	// "rtc" is "true" exactly when the temp file exists.
	if((new File(getServiceTempFilePath("default", serviceName, projName, subProjName)).exists()))
	{
	  configTempFile = corr.readFile(tempPath,true);
	  services.put("rtc", "true");
	}
	else
	{
          services.put("rtc", "false");
	}
	// configTempFile stays null unless the temp file was read, so this counts 1 only then.
	if(configTempFile != null)
	  modifiedCount++;
	// readFile is called without an existence check; the null check before the log loop covers a
	// missing file.
	Vector<String> log_data = corr.readFile(getServiceLogFilePath("default", serviceName, projName, subProjName), true);
	Vector<String> stateFileData = new Vector<String>();
	
	if((new File(getServiceErrorFilePath("default", serviceName, projName, subProjName)).exists()))
	{
	  errorLog = corr.convertVecToString(corr.readFile(getServiceErrorFilePath("default", serviceName, projName, subProjName), true));
	}
	if((new File(getServiceWarningFilePath("default", serviceName, projName, subProjName)).exists()))
	{
	  warningLog = corr.convertVecToString(corr.readFile(getServiceWarningFilePath("default", serviceName, projName, subProjName), true));
	}

	if((new File(getServiceStateFilePath("default", serviceName, projName, subProjName)).exists()))
	{
	    stateFileData = corr.readFile(getServiceStateFilePath("default", serviceName, projName, subProjName), true);
	}
	

	NetOceanExtLogger.log(20000, className, "getNetOceanServiceUsingProjSubProj", "Error Logs= "+errorLog);
	NetOceanExtLogger.log(20000, className, "getNetOceanServiceUsingProjSubProj", "Warning Logs= "+warningLog);
	for(int i = 0; i < configRtcfile.size() ; i++)
	{
	  if(configRtcfile.get(i) != null && !configRtcfile.get(i).equals(""))
	  {
	    String[] configData = configRtcfile.get(i).toString().split(" ");
            if(configData == null || configData.length == 0)
              continue;

	    if(configData[0].equals("URL"))
	    {
	      state = "Running";
	      // A URL line with no second token throws out of range, which the outer catch turns into
	      // a partial result.
	      url = configData[1];  
	    }
	    if(configData[0].equals("#URL"))
	    {
	      state = "Stopped";
              isEnable = false;
	      url = configData[1];  
	    }
	    //for state
	    if(!errorLog.equals(""))
	    {
	      state = "Failed";
	    }
            //For Template Count
	    if(configData[0].equals("RESPONSE_TEMPLATE"))
	    {
	      templateCount++;
              // Every RESPONSE_TEMPLATE line adds to the count. The one whose sixth token is
              // "active" sets definedHost from the fourth token. Example: "RESPONSE_TEMPLATE a b
              // h1 c active" gives templateCount 1 and definedHost "h1". Fewer than six tokens
              // throws.
              if(configData[5].equals("active"))
	      {
		definedHost = configData[3];
	      }
	    }
	  }
	}
	 // state saved in the state file overrides the one from the conf file
	if(stateFileData != null && stateFileData.size() > 0)
	{
	  // Only the first line of the state file is read, as key=value. Example: "state=Stopped"
	  // gives "Stopped".
	  state = rptUtilsBean.strToArrayData(stateFileData.elementAt(0).toString(), "=")[1];
	}
	if(!errorLog.equals(""))
	{
	  // A non-empty error file forces Failed over both the conf-derived state and the saved state.
	  state = "Failed";
	}  


	if(log_data != null)
	{
	  for(int i = 0; i < log_data.size() ; i++)
	  {
	    if(log_data.get(i) != null && !log_data.get(i).equals(""))
	    {
	      String[] log_config = log_data.get(i).toString().split("\\|");
	      if(log_config.length == 0)
		continue;
	      // Each log line holds "|"-separated key=value pairs, and the last non-empty line wins.
	      // Example: "t=10:00|u=admin" gives lastModified "10:00" and lastUpdatedBy "admin".
	      lastModified = log_config[0].split("=")[1];
	      lastUpdatedBy = log_config[1].split("=")[1];
		
	    }
	  }
	}

	// An empty type defaults to HTTP, and SPRING and JAVACLASS are turned into display labels;
	// other types pass through unchanged.
	urlType = corr.getURLType(rptUtilsBean.replaceSpecialCharacter(url));   
	if(urlType.trim().equals("")){
	  urlType = "HTTP"; 
	}
	if(urlType.trim().equals("SPRING")){
	  urlType = "SPRING REMOTING"; 
	}
	if(urlType.equals("JAVACLASS"))
        {
          urlType = "Java Class";
        }
	services.put("url", url);
	services.put("template", templateCount);
	services.put("lastModified", lastModified);
	services.put("lastUpdatedBy", lastUpdatedBy);
	services.put("state", state);
	services.put("mode", mode);
	services.put("serviceType", urlType);
        services.put("isEnable", isEnable);
	// Only TCP services get the port keys, read from the conf file's SOCKET_SPORT and SOCKET_PORT
	// lines.
	if(urlType.equals("TCP"))
	{
	  sslPort = getTcpSSLPortsInService("default", serviceName, projName, subProjName);
	  services.put("sslPorts", sslPort);
	  nonSslPort = getTcpNonSSLPorts("default", serviceName, projName, subProjName);
	  services.put("nonSslPorts", nonSslPort);
        }
	// Error and warning text is URL-decoded as UTF-8. A malformed percent sequence throws, and the
	// keys from here on are left unset.
	services.put("serviceError", URLDecoder.decode(errorLog, "UTF-8"));
	services.put("serviceWarning", URLDecoder.decode(warningLog, "UTF-8"));
	services.put("definedHost",definedHost);
	// 1 when the temp file was read, otherwise 0.
	services.put("modifiedCount", modifiedCount);
      } catch (Exception e) {
	NetOceanExtLogger.log(40000, className, "getNetOceanServiceUsingProjSubProj", "Error in get the service details = " + e.getMessage(), e);
      }
      return services;
    }

    
    /**
     * Reduced summary with the same null rules as the full overload. It never reads the error or
     * warning files, so errorLog stays empty and the Failed branches cannot fire. Templates are
     * not counted here, so "template" is always 0. Result keys: host, services, project,
     * subProject, permission, rtc, url, template, state, mode and isEnable.
     */
    public JSONObject getNetOceanServiceUsingProjSubProj(String projName, String subProjName, String serviceName, String rtnPeriod, boolean modfiedFlag)
    {
     NetOceanExtLogger.log(20000, className, "getNetOceanServiceUsingProjSubProj", "Method started");
      String mode = "Simulate";
      String url = "";
      String state = "Running";
      String errorLog = "";
      JSONArray config = new JSONArray();
      JSONObject services = null;
      int templateCount = 0;
      int modifiedCount = 0;
      boolean isEnable = true;
      try{

	if(serviceName.startsWith("__"))
	  return null;

	services = new JSONObject();
	services.put("host", "default");
	services.put("services", serviceName);
	services.put("project", projName);
	services.put("subProject", subProjName);
	services.put("permission", rtnPeriod);
	CorrelationService corr = new CorrelationService();
	String conf_path =  getServiceConfFilePath("default", serviceName, projName, subProjName);
	if(!(new File(conf_path).exists()))
	{
	  return null;
	}
	Vector<String> configRtcfile = corr.readFile(conf_path, true);
	Vector<String> configTempFile = new Vector<>();
	String tempPath = getServiceTempFilePath("default", serviceName, projName, subProjName);
	if((new File(getServiceTempFilePath("default", serviceName, projName, subProjName)).exists()))
	{
	  configTempFile = corr.readFile(tempPath,true);
	  services.put("rtc","true");
	}
	else
	{
	  services.put("rtc", "false");
	}
	if(configTempFile != null)
	  modifiedCount++;
	Vector<String> log_data = corr.readFile(getServiceLogFilePath("default", serviceName, projName, subProjName), true);
        Vector<String> stateFileData = new Vector<String>();
        if((new File(getServiceStateFilePath("default", serviceName, projName, subProjName)).exists()))
        {
          stateFileData = corr.readFile(getServiceStateFilePath("default", serviceName, projName, subProjName), true);
        }
	// Same URL/#URL rules as the full overload: the last matching line sets url and the Running or
	// Stopped state.
	for(int i = 0; i < configRtcfile.size() ; i++)
	{
	  if(configRtcfile.get(i) != null && !configRtcfile.get(i).equals(""))
	  {
	    String[] configData = configRtcfile.get(i).toString().split(" ");
            if(configData == null || configData.length == 0)
              continue;
	    if(configData[0].equals("URL"))
	    {
	      state = "Running";
	      url = configData[1];  
	    }
	    if(configData[0].equals("#URL"))
	    {
	      state = "Stopped";
              isEnable = false;
	      url = configData[1];  
	    }
	    if(!errorLog.equals(""))
	    {
	      state = "Failed";
	    }
	  }
	}
	 // state saved in the state file overrides the one from the conf file
	if(stateFileData != null && stateFileData.size() > 0)
	{
	  // The first state-file line, split on "=", overrides the conf-derived state.
	  state = rptUtilsBean.strToArrayData(stateFileData.elementAt(0).toString(), "=")[1];
	}
	if(!errorLog.equals(""))
	{
	  state = "Failed";
	}  
	services.put("url", url);
	services.put("template", templateCount);
	services.put("state", state);
	services.put("mode", mode);
        services.put("isEnable", isEnable);
      } catch (Exception e) { 
	NetOceanExtLogger.log(40000, className, "getNetOceanServiceUsingProjSubProj", "Error in get the service details = " + e.getMessage(), e);
      }
      return services;
    }

    /**
     * Returns the names of plain files directly under path, excluding subdirectories. A missing or
     * unreadable folder gives an empty set.
     */
    public HashSet<String> listFiles(String path)
    {
      System.out.println("Path of proj/Subproj == " +path);

      File folder = new File(path);
      HashSet<String> listOfServices = new HashSet<String>();
      File[] listOfFiles = folder.listFiles();
      if(listOfFiles != null && listOfFiles.length > 0){
	for (File serFile : listOfFiles) {
	  // The empty branch is how directories are skipped.
	  if (serFile.isDirectory()) {
	    } else {
	    listOfServices.add(serFile.getName());
	  }
	}
      }
      System.out.println("list of services inside Path = "+ path +": Services: "+listOfServices.toString());
      return(listOfServices);
    }

    /**
     * This method is use for get the conf file.
     */
    public String getServiceConfFilePath(String host, String serviceName, String proj, String subProj)
    {
    NetOceanExtLogger.log(20000, className, "getServiceConfFilePath", "Method started");
    String service_rtc_conf_path = "";
    try {
       // getServicePath already ends in "/", so this path contains "//"; java.io.File treats the
       // doubled separator as one.
       service_rtc_conf_path = getServicePath(host, serviceName, proj, subProj) + "/service_rtc.conf";
      System.out.println("Service Conf file Path - "+service_rtc_conf_path);
        return(service_rtc_conf_path);
      } catch (Exception e) {
	NetOceanExtLogger.log(40000, className, "getServiceConfFilePath", "Exception. Reason: " + e.getMessage(), e);
      }

      return(service_rtc_conf_path);
   }

    /**
     * This method is use for get the service path.
     */
    public String getServicePath(String host, String serviceName, String proj, String subProj)
    {
    NetOceanExtLogger.log(20000, className, "getServicePath", "Method started");
    String path = "";
    try {
      // The host argument plays no part in the path. Example: P1, S1, svc gives
      // <workspace>P1/S1/services/svc/.
      path = getworkspacepath() + proj + "/" + subProj + "/services/" + serviceName + "/";
      
      return(path);
      } catch (Exception e) {
	NetOceanExtLogger.log(40000, className, "getServicePath", "Exception. Reason: " + e.getMessage(), e);
      }

      return(path);
   }

    public String getServiceTempFilePath(String host, String serviceName, String proj, String subProj)
    {
    NetOceanExtLogger.log(20000, className, "getServiceConfFilePath", "Method started");
    String service_temp_path = "";
    try {
       // The temp file name is "service._rtc.temp", and the "rtc" flag and modifiedCount depend on
       // it existing.
       service_temp_path = getServicePath(host, serviceName, proj, subProj) + "/service._rtc.temp";
      } catch (Exception e) {
	NetOceanExtLogger.log(40000, className, "getServiceConfFilePath", "Exception. Reason: " + e.getMessage(), e);
      }

      return(service_temp_path);
   }

    //getServiceLogFilePath 
    public String getServiceLogFilePath(String host, String serviceName, String proj, String subProj)
    {
    NetOceanExtLogger.log(20000, className, "getServiceLogFilePath", "Method started");
    String service_log_path = "";
    try {
       service_log_path = getServicePath(host, serviceName, proj, subProj) + "/service.log";
      
      return(service_log_path);
      } catch (Exception e) {
	NetOceanExtLogger.log(40000, className, "getServiceLogFilePath", "Exception. Reason: " + e.getMessage(), e);
      }

      return(service_log_path);
   }

    //getServiceErrorFilePath
    public String getServiceErrorFilePath(String host, String serviceName, String proj, String subProj)
    {
    NetOceanExtLogger.log(20000, className, "getServiceErrorFilePath", "Method started");
    String service_error_file = "";
    // No slash is added, because the service path already ends with one.
    service_error_file = getServicePath(host, serviceName, proj, subProj) + "service.error";
    return service_error_file;
   }

    //getServiceWarningFilePath
    public String getServiceWarningFilePath(String host, String serviceName, String proj, String subProj)
    {
    NetOceanExtLogger.log(20000, className, "getServiceWarningFilePath", "Method started");
    String service_warning_file = "";
    service_warning_file = getServicePath(host, serviceName, proj, subProj) + "service.warn";
    return service_warning_file;
   }
   //get ssl port in service
   public String getTcpSSLPortsInService(String host, String serviceName, String proj, String subProj) {

        String method = "getTcpSSLPortsInService";
	String workPath = "";
	Vector<String> fileData = null;
	File f = null;
        try {
	    // Returns the second token of the first line starting "SOCKET_SPORT " (e.g. "SOCKET_SPORT
	    // 8443" gives "8443"). Returns "" when there is no file, no such line, or an outer
	    // failure. A line with no value makes split return one element. The inner catch prints
	    // that error and the search moves on to later lines.
	    workPath = getServiceConfFilePath(host, serviceName, proj, subProj);
	    f = new File(workPath);
	    if(!f.exists())
	      return "";
	    fileData = rptUtilsBean.readFileInVector(f.getPath());

	    for (int i = 0; i < fileData.size(); i++) {
		if (fileData.get(i).startsWith("SOCKET_SPORT ")) {
		    try {
			
			return (fileData.get(i).split(" ")[1]);
		    } catch (Exception e) {
			e.printStackTrace();
		    }
		}
	    }

	} catch (Exception e)
	{
	  return "";
	}
	return "";
    }

  /**
   * The path here is built from baseWsPath plus "/default/services/". Only the first SOCKET_SPORT
   * line is changed or removed, because the method returns right after writing. With no such line,
   * "SOCKET_SPORT " + value is appended, even when value is empty. Returns the write result, or
   * false for a missing file or an exception.
   */
  public boolean setTcpSSLPortsInService(String baseWsPath, String serviceName, String value)
  {
    CorrelationService corr = new CorrelationService();
    Vector<String> fileData = null;
    File file = null;
    try {
      file = new File(baseWsPath + "/default/services/" + serviceName + "/service_rtc.conf");
      if(!file.exists())
        return false;

      fileData = rptUtilsBean.readFileInVector(file.getPath());

      boolean found = false;
      String newValue = "SOCKET_SPORT " + value;

      for (int i = 0; i < fileData.size(); i++)
      {
	if (fileData.get(i).startsWith("SOCKET_SPORT "))
	{
	  found = true;
	  //an empty value removes the port entry
	  if(value.equals(""))
	    fileData.remove(i);
	  else
	    fileData.set(i, newValue);
	  return corr.writeVectorToFile(file.getPath(), fileData );
	}
      }

      if(!found)
      {
	fileData.add(newValue);
	return corr.writeVectorToFile(file.getPath(), fileData );
      }
    } catch(Exception e)
    {
      e.printStackTrace();
    }
  return false;
  }

  //get non ssl port in service 
  public String getTcpNonSSLPorts(String host, String serviceName, String proj, String subProj) {
      
        String method = "getTcpNonSSLPorts";
	String workPath = "";
	Vector<String> fileData = null;
	File f = null;
        try {
	    // Same lookup as the SSL getter but for "SOCKET_PORT " lines, e.g. "SOCKET_PORT 8080"
	    // gives "8080".
	    workPath = getServiceConfFilePath(host, serviceName, proj, subProj);
	    f = new File(workPath);
	    if(!f.exists())
	      return "";
	    fileData = rptUtilsBean.readFileInVector(f.getPath());

	    for (int i = 0; i < fileData.size(); i++) {
		if (fileData.get(i).startsWith("SOCKET_PORT ")) {
		    try {
			
			return (fileData.get(i).split(" ")[1]);
		    } catch (Exception e) {
			e.printStackTrace();
		    }
		}
	    }

	} catch (Exception e)
	{
	  return "";
	}
	return "";
    }
  
  //set the non ssl port in service 
  public boolean setTcpNonSSLPortsInService(String baseWsPath, String serviceName, String sslValue, String nonSslValue)
  {
    // Every SOCKET_PORT line takes nonSslValue and every SOCKET_SPORT line takes sslValue; an
    // empty value removes the line instead. A key with no line gets a new line appended, even with
    // an empty value. The same vector is then written to service_rtc.conf and service_rtc.temp. If
    // the first write succeeds and the second fails, false is returned with the conf file already
    // changed.
    try 
    { 
      CorrelationService corr = new CorrelationService();
      File file = new File(baseWsPath + "/default/services/" + serviceName + "/service_rtc.conf"); //getting the file from service_rtc.conf
      if (!file.exists())
	return false;
      Vector<String> configVector = rptUtilsBean.readFileInVector(file.getPath());

      boolean ssl = false;        
      boolean nonSsl = false;
      String newValueSsl = "SOCKET_PORT " + nonSslValue;
      String newValueNonSsl = "SOCKET_SPORT " + sslValue;
      for (int i = 0; i < configVector.size(); i++)
      {
	if (configVector.get(i).startsWith("SOCKET_PORT "))
	{
          System.out.println("non ssl port cond match");
	  nonSsl = true;
	  if(nonSslValue.equals(""))
	  {
	    configVector.remove(i);
	    // Removal shifts the next element into slot i, so stepping back keeps it from being
	    // skipped. Example: [A, SOCKET_PORT 1, SOCKET_PORT 2] with empty nonSslValue removes both
	    // port lines.
	    i--;
	  }
	  else
	    configVector.set(i, newValueSsl);
	}
        else if (configVector.get(i).startsWith("SOCKET_SPORT "))
        {
          System.out.println(" ssl port cond match");
          ssl = true;
          if(sslValue.equals(""))
          {
            configVector.remove(i);
            i--;
          }
          else
            configVector.set(i, newValueNonSsl);
        }
      }
      // When no SOCKET_PORT line existed, one is appended; an empty nonSslValue yields the line
      // "SOCKET_PORT ".
      if(nonSsl == false)
        configVector.add(newValueSsl);

      if(ssl == false)
        configVector.add(newValueNonSsl);

      System.out.println("configVector after all operations -- "+configVector);
      if(!corr.writeVectorToFile(baseWsPath + "default/services/" + serviceName + "/service_rtc.conf", configVector))
        return false;

      if(!corr.writeVectorToFile(baseWsPath + "default/services/" + serviceName + "/service_rtc.temp", configVector))
        return false;
	
      return true;
        } catch (Exception e) 
        {
          e.printStackTrace();
         }   

	  return false;
        }

 public String getServiceStateFilePath(String host, String serviceName, String proj, String subProj)
  {
    NetOceanExtLogger.log(20000, className, "getServiceStateFilePath", "Method started");
    String serviceState_file = "";
    // The state file sits in the hidden .serviceState folder inside the service directory, and
    // readers take its first line as key=value.
    serviceState_file = getServicePath(host, serviceName, proj, subProj) + ".serviceState/state";
    return serviceState_file;
  }

  //get the recycle bin services from project subproject
    public ArrayList<JSONObject> getRecycleBinServicesFromProjSubProj(String projSubProjMap, HashMap<String, HashMap<String, Integer>> Map){
    ArrayList<JSONObject> NoServiceList = new ArrayList<JSONObject>();
    String retentionPeriod = "7";
    try{
    
   NetOceanExtLogger.log(20000, className, "getRecycleBinServicesFromProjSubProj", "Get getRecycleBinServicesFromProjSubProj Method called by "+projSubProjMap);

    //making the hashMap for get the project and subproject
    HashMap<String, HashSet<String>> projectSubProjMap = getProjSubProjList();
    NetOceanExtLogger.log(20000, className, "getRecycleBinServicesFromProjSubProj", "Project and SubProject List " +projectSubProjMap);
	for (Map.Entry<String, HashSet<String>> entry :  projectSubProjMap.entrySet())
	{
	  String project = entry.getKey();
	    HashSet<String> subProject = entry.getValue();
	    for(String subProjectName : subProject)
	    {
	      NetOceanExtLogger.log(20000, className, "getRecycleBinServicesFromProjSubProj", "Project = "+ project + " , Sub Project = "+ subProjectName);
	       String path = getworkspacepath() + project + "/" + subProjectName + "/.deletedservices";   
	      NetOceanExtLogger.log(20000, className, "getRecycleBinServicesFromProjSubProj", "Service Path = "+ path); 
	      File folder = new File(path);
	      File[] listOfFiles = folder.listFiles();    
	      if(listOfFiles == null || listOfFiles.length == 0)
		continue;
      // The counter resets for each subproject, so "index" restarts at 1. Example: two entries in
      // P1/S1 get 1 and 2, and the first in P1/S2 gets 1.
      int serialServiceCount = 0;      
	      for (File serFile : listOfFiles)
	      {
		      if (serFile.isDirectory())
          {
            serialServiceCount++;
            NetOceanExtLogger.log(20000, className, "getRecycleBinServicesFromProjSubProj", "Service Name = "+ serFile.getName());
            long lastModified = serFile.lastModified(); // Get File Last Modified TimeStamp in long format
            Date dateTime = new Date(lastModified);
            
            // The time is formatted in the JVM default time zone. Example: lastModified 0 under
            // UTC gives "01/01/1970 00:00:00".
            String trueFormatTime = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(dateTime);
            
		        JSONObject result = null;
		        result = new JSONObject();
		        result.put("services", serFile.getName());
            result.put("dateTime",  trueFormatTime);
            result.put("index", serialServiceCount);
            result.put("project", project);
            result.put("subproject", subProjectName);
		        if (result != null )
		          NoServiceList.add(result);
		      }
	      }
	    } 
	}
    }catch (Exception e){
      // Any exception ends the listing, and the entries collected so far are returned.
      e.printStackTrace();;
    }
    return NoServiceList;
  }

}
