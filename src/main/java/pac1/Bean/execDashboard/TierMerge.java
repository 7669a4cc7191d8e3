/*
 * Keeps flowmap state on disk under Config.getWorkPath()/webapps/flowmapDir: one folder per
 * flowmap holds its own name.properties, TierMapping.properties and TierGroupMapping.properties, a
 * default folder holds shared mappings, and per-user JSON copies live under webapps/TierFlowmap.
 * Most methods load a java.util.Properties file, change entries and store it again, loading before
 * the output stream is opened because opening it truncates the file. Paths built from caller names
 * are mostly checked with isInside before any file is touched. The per-user lists of flowmap names
 * are kept by EDFlowmapInfo.manageFlowmap, called with a byte operation code. Most failures are
 * logged and returned as false, null or an empty result rather than thrown.
 */
package pac1.Bean.execDashboard;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import pac1.Bean.Config;
import pac1.Bean.rptUtilsBean;

public class TierMerge 
{
	 private static final Logger logger = LogManager.getLogger(TierMerge.class);
	 /**
	  * Folder name under webapps that holds every per-flowmap directory; the constructor replaces
	  * this default, and the same value is handed to EDFlowmapInfo.
	  */
	 private String flowmapDir = ".flowmaps"; 
	    
	EDFlowmapInfo edFlowmapInfo = null;
  
  
	/**
	 * Both fields take the given directory name, so EDFlowmapInfo and the paths built here refer
	 * to the same folder; with null, string concatenation puts the text null into every path.
	 */
	public TierMerge(String flowmapDir) {
		super();
		this.flowmapDir = flowmapDir;
		this.edFlowmapInfo = new EDFlowmapInfo(flowmapDir);
	}

    /*Save Customize Tier Name from rename in backend mode*/
    public boolean renameBackend(String actualTierName, String newTierName, String flowMapName, boolean isMappingShared) {
        logger.debug("actualTierName = {}, newTierName = {}, flowMapName = {}, isMappingShared = {}", actualTierName, newTierName, flowMapName, isMappingShared);
        boolean status = false;
        try {
            // The per-flowmap mapping is used by default; a shared mapping goes to the default
            // folder's TierMapping.properties instead.
            String tierMappingPath = Config.getWorkPath() + "/webapps/" + flowmapDir + "/" + flowMapName + "/TierMapping.properties";
            if (isMappingShared) {
                tierMappingPath = Config.getWorkPath() + "/webapps/" + flowmapDir + "/default/TierMapping.properties";
            }

            File tierMappingFile = new File(tierMappingPath);
            // isInside rejects names such as ../x that resolve outside the flowmap base, and the
            // method then returns false without touching any file.
            if (!isInside(Config.getWorkPath() + "/webapps/" + flowmapDir, tierMappingFile)) {
                return status;
            }
            if (!tierMappingFile.exists()) {
                logger.debug("TierMapping.properties does not exists.");
                // A missing mapping file is created empty, parent folders included, so the load
                // below has something to read.
                if (!createTierMappingFile(tierMappingFile)) {
                    return status;
                }
            }

            // The file is fully loaded and closed before the output stream is opened, because
            // opening FileOutputStream truncates it; in the other order the load would see an
            // empty file and existing mappings would be lost.
            FileInputStream inStream = new FileInputStream(tierMappingPath);
            Properties properties = new Properties();
            properties.load(inStream);
            inStream.close();

            FileOutputStream outStream = new FileOutputStream(tierMappingPath);
            // Merged tiers arrive comma-separated and each gets the same name: actualTierName A,B
            // with newTierName Web stores A=Web and B=Web.
            if (actualTierName.indexOf(",") > -1) {
                String[] tiers = actualTierName.split(",");
                for (String tier : tiers) {
                    properties.setProperty(tier, newTierName);
                }
            } else {
                properties.setProperty(actualTierName, newTierName);
            }
            properties.store(outStream, null);
            outStream.close();
            status = true;
        } catch (Exception ex) {
            status = false;
            logger.error("exception occur");
        } finally {
            return status;
        }
    }

    /*Create Tier Mapping file when there is no file present on specified path*/
    private boolean createTierMappingFile(File tierMappingFile) {
        boolean status = false;
        try {
            // Parent folders are made first because createNewFile throws IOException when the
            // directory is absent; createNewFile returns false if the file already exists.
            if (!tierMappingFile.getParentFile().exists()) {
                tierMappingFile.getParentFile().mkdirs();
            }
            status = tierMappingFile.createNewFile();
        } catch (Exception ex) {
            status = false;
            logger.error("Exception occur in createTierMappingFile", ex);
        }
        return status;
    }
    
    /*Save Customize Flow Map name from rename */
    public boolean renameFlowMap(String oldFlowMap,
            String newFlowMap, String sessLoginName,String sessGroupName) {
        logger.debug("Method Called");
        try {
            String unzFolder = Config.getWorkPath() + "/webapps/" + flowmapDir + "/";

            String srcOldPath = unzFolder + oldFlowMap;
            String srcNewPath = unzFolder + newFlowMap;

            String oldPropFile = srcOldPath + "/" + oldFlowMap + ".properties";
            String newPropFile = srcOldPath + "/" + newFlowMap + ".properties";

            File file = new File(srcOldPath);
            File f = new File(oldPropFile);
            File newf = new File(srcNewPath);
            File newpropf = new File(newPropFile);

            // Every path must resolve under the base, and the old folder may not resolve to the
            // base itself, as an empty oldFlowMap would; otherwise the whole base folder would be
            // renamed.
            if (!isInside(unzFolder, file) || !isInside(unzFolder, newf) || !isInside(unzFolder, f)
                    || !isInside(unzFolder, newpropf)
                    || file.getCanonicalFile().equals(new File(unzFolder).getCanonicalFile())) {
                return false;
            }
            // An existing target folder blocks the rename, so this method does not overwrite
            // another flowmap.
            if (newf.exists()) {        
                return false;
            }
            // The properties file is renamed inside the old folder first, since newPropFile is
            // built from srcOldPath; the folder rename then carries it along, e.g.
            // fm1/fm1.properties becomes fm1/fm2.properties and then fm2/fm2.properties.
            f.renameTo(newpropf);
            file.renameTo(newf);
            // EDFlowmapInfo is told about the rename with code 2, passing the new name before the
            // old one.
            edFlowmapInfo.manageFlowmap(sessLoginName, sessGroupName, Byte.valueOf((byte) 2), newFlowMap, oldFlowMap, null);
            return true;
        } catch (Exception ex) {
            logger.error("Exception occur in renameFlowMap", ex);
            return false;
        }
    }
  /*Save Tier Coordinates of flow map*/
   public boolean setTierCordinates(String fileName, String sessLoginName, String sessGroupName, String flowPropertiesVal, String reportVal, String ddval, String flowmapVal)
  {
	logger.debug(" method Called. FileName {} sessLoginName {} sessGroupName = {}",fileName,sessLoginName,sessGroupName);
	try 
	{
	  String flowPropFilePath = "";  
		// flowmapVal may be empty, as saveCopyMap passes it, in which case the properties file
		// lands directly in the flowmap base.
		String flowMapPath = Config.getWorkPath() + "/webapps/" + flowmapDir + "/" + flowmapVal + "/";
	  String flowmapBase = Config.getWorkPath() + "/webapps/" + flowmapDir;
	  // targetPath mirrors the final file path computed below so it can be checked with isInside
	  // before any folder is made.
	  String targetPath = flowMapPath + (reportVal.equals("2") ? ddval + "/Server/Instance/" : "") + fileName + ".properties";
	  if (!isInside(flowmapBase, new File(flowMapPath)) || !isInside(flowmapBase, new File(targetPath))) {
	  	return false;
	  }
	  
 	  File fileName1 = new File (flowMapPath);
	  if (!fileName1.exists()) {
	  	fileName1.mkdirs();
	  }
      // Report type "2" nests the file under ddval/Server/Instance/ inside the flowmap folder; any
      // other value writes it beside the folder's other files.
      if (reportVal.equals("2")) {
          flowPropFilePath = flowPropFilePath + ddval + "/Server/Instance/";
      }
      flowMapPath = flowMapPath + flowPropFilePath;
	  File dirpath = new File(flowMapPath);
	  if (!dirpath.exists()) {
          dirpath.mkdirs();
      }
      
      flowMapPath = flowMapPath + fileName + ".properties";
      
      File propertyFile = new File(flowMapPath);
     
      // Permissions are changed on the flowmap folder only when the properties file is new, using
      // the given login and group names.
      if(!propertyFile.exists()) {
    	  	//create file if not exists
    	  	propertyFile.createNewFile(); 
    	  	rptUtilsBean.changeFilePerm(Config.getWorkPath() + "/webapps/" + flowmapDir + "/" + flowmapVal,sessLoginName,sessGroupName,"775");
      }
      logger.debug("tierCordinate FileName {}", flowMapPath);
      // Input is key=coords pairs joined by |; T1,T2=100,200|T3=5,6 stores T1=100,200, T2=100,200
      // and T3=5,6. A pair without = throws ArrayIndexOutOfBoundsException, caught below as false,
      // and text after a second = is dropped.
      String[] flowPropertiesArr = flowPropertiesVal.split("\\|");
      Properties properties = new Properties();
      FileInputStream inStream = new FileInputStream(propertyFile);
      properties.load(inStream);
      inStream.close();
      for(int i=0;i<flowPropertiesArr.length;i++)
      {
    	 String KeyVal = flowPropertiesArr[i].split("=")[0];
    	 String CordinatesValue = flowPropertiesArr[i].split("=")[1];
    	if (KeyVal.indexOf(",") > -1)  //Save same coordinate on the all merged tiers
     	{
     		String[] TierKeyArr = KeyVal.split(",");
     		for(String key: TierKeyArr)
     		{
     			properties.setProperty(key,CordinatesValue);
     		}
     	}else		//Save coordinate on actual tier
     	{
     		properties.setProperty(KeyVal,CordinatesValue);
     	} 
      }
      
      // Keys not named in the input keep their values, since the file was loaded before being
      // rewritten.
      FileOutputStream outStream = new FileOutputStream(propertyFile);
      properties.store(outStream, null);
      outStream.close();
		 
	  return true;
	} catch (Exception ex) 
	  {
		  logger.error("Exception occur ",ex);
		  return false;
	  }
   }
  
   /*Save Copy of Flow Map*/
   public boolean saveCopyMap(String fileName, String userName,String sessLoginName, String flowPropertiesVal, String flowMapJson) 
   {
	   logger.debug(" method Called. FileName {} sessLoginName {}",fileName,userName);
	   try {
		  //Save JSON in webapps
		  String flowMapPath = Config.getWorkPath() + "/webapps/TierFlowmap/"; 
		  File f = new File(flowMapPath);
		   if(!f.exists())
		   {
		     f.mkdir();
		   }
  		  flowMapPath = Config.getWorkPath() + "/webapps/TierFlowmap/"+userName+"/"; 
  		  String tierFlowmapBase = Config.getWorkPath() + "/webapps/TierFlowmap/";
  		  // Both the user folder and the JSON file must resolve under TierFlowmap, so user or file
  		  // names that climb out with ../ are refused.
  		  if (!isInside(tierFlowmapBase, new File(flowMapPath)) || !isInside(tierFlowmapBase, new File(flowMapPath + fileName + ".json")))
  		  {
  			  return false;
  		  }
  		    f = new File(flowMapPath);
		    if(!f.exists())
		    {
		    	f.mkdir();
		    }
		  flowMapPath = flowMapPath + fileName + ".json";
		  logger.debug(" flowmapJSON Path = {}",flowMapPath);
		  // The raw JSON is written first because cordinateReplaceForCopyFlowMap reads it back
		  // from this same path.
		  FileWriter file = new FileWriter(flowMapPath);
                  file.write(flowMapJson);
		  file.flush();
		  file.close();
		  logger.debug(" fileName Path for Tier Cordinates = {}.properties",fileName);
		  //save All Tiers Cordinates Properties file
		  setTierCordinates(fileName, userName,sessLoginName, flowPropertiesVal,"", "", "");//Write All Cordinates of tiers
		  // The preceding call stores the coordinates in flowmapDir/fileName.properties, with
		  // empty flowmapVal and reportVal and with userName and sessLoginName filling its login
		  // and group slots; the JSON is then rebuilt from those coordinates.
		  JSONObject flowMapJSON = cordinateReplaceForCopyFlowMap(userName, fileName);//generate flowmapJSON
		  // A null result leaves the first-written JSON in place and reports false.
		  if (flowMapJSON == null) {
			  return false;
		  }
		  //again write on file the new JSON
		  file = new FileWriter(flowMapPath);
		  file.write(flowMapJSON.toString());
		  file.flush();
		  file.close();
		  
		  
		  return true;
	  } catch (Exception e) {
		  logger.error("Exception occur ",e);
		  return false;
	  }
   }
  
   /*Save Online Copy of Flow Map*/
   public boolean saveOnlineCopyMap(String graphKey, String reqTestRunNum, String sessLoginName, String sessGroupName, String valueType, 
                                    String flowMapName, String mappingValues, String oldFlowMap, boolean isOverride, String shareWithList)
  {
	logger.debug(" method Called. FileName {} sessLoginName {} flowMapName {} overrideFlow {}, flowmapDir = {}",flowMapName,sessLoginName,oldFlowMap,isOverride, flowmapDir);
	try {  
      // These four values are stored alongside the mapping entries in the flowmap's own properties
      // file.
      Properties properties = new Properties();
      properties.setProperty("GRAPH_KEY",graphKey);
      properties.setProperty("reqTestRunNum",reqTestRunNum);
      properties.setProperty("sessLoginName",sessLoginName);
      properties.setProperty("valueType",valueType);

      String flowMapPath = Config.getWorkPath() + "/webapps/"; 
      flowMapPath = flowMapPath + "" + flowmapDir + "/" + flowMapName + "/";
      Boolean writeSuccess=true;	
      File checkFile=new File(flowMapPath);
      if(!isInside(Config.getWorkPath() + "/webapps/" + flowmapDir, checkFile)){
    	  return false;
      }
      // Without override, an existing non-default folder means the name is taken: writeSuccess
      // turns false and neither the mapping nor the list entry is written. The check must run
      // before mkdirs below, after which the folder would always exist.
      if(!isOverride && !flowMapName.equals("default")){
    	  File checkFolder=new File(Config.getWorkPath() + "/webapps/"+ "" + flowmapDir + "/" + flowMapName + "/");
          if(checkFolder.exists()){
        	  writeSuccess=false;
          }
    	
      }
      // A newly made folder gets mode 775 for the session login and group.
      if(!checkFile.exists()){
    	  	checkFile.mkdirs();
		    //set file permission
    	  	rptUtilsBean.changeFilePerm(flowMapPath,sessLoginName,sessGroupName,"775");
    	}
 	  // A fresh non-default copy inherits the old flowmap's TierMapping and TierGroupMapping files
 	  // when they exist inside the base.
 	  if(!isOverride && !flowMapName.equals("default") && writeSuccess){//copying into a new non-default flowmap
    	  //flowmapfolder has been created, copy mapping files from old folder to this folder 
    	  String oldTierMapPath=Config.getWorkPath() + "/webapps/"+ "" + flowmapDir + "/" + oldFlowMap + "/TierMapping.properties";
    	  String oldTierGrpMapPath=Config.getWorkPath() + "/webapps/"+ "" + flowmapDir + "/" + oldFlowMap + "/TierGroupMapping.properties";
    	  if(isInside(Config.getWorkPath() + "/webapps/" + flowmapDir, new File(oldTierMapPath)) && new File(oldTierMapPath).exists()){//old Tiermapping present, copy it
    		  copyFile(oldTierMapPath, flowMapPath+"TierMapping.properties");
    	  }
    	  if(isInside(Config.getWorkPath() + "/webapps/" + flowmapDir, new File(oldTierGrpMapPath)) && new File(oldTierGrpMapPath).exists()){ //old TierGroupmapping present, copy it
    		  copyFile(oldTierGrpMapPath, flowMapPath+"TierGroupMapping.properties");
    	  }
      }
      flowMapPath = flowMapPath + flowMapName + ".properties";
      File propertyFile = new File(flowMapPath);
      
      // The file is created whenever it is missing, even when writeSuccess is false.
      if(!propertyFile.exists()) {
    	  	//create file if not exists
    	  	propertyFile.createNewFile(); 
      }
      if(writeSuccess){
    	  // Entries are separated by @ and split on =: a@b=1 stores a with an empty value and b as
    	  // 1, while b=1=2 keeps only 1. Existing file contents are replaced, not merged, since
    	  // these properties were never loaded from disk.
    	  String[] flowPropertiesArr = mappingValues.split("@");
	      for(int i=0;i<flowPropertiesArr.length;i++)
	      {
	    	 String[] pairs= flowPropertiesArr[i].split("=");
	    	 if (pairs.length==1)
	    		 properties.setProperty(pairs[0] ,"");
	    	 else
	    		 properties.setProperty(pairs[0] ,pairs[1]);
	      }

	      FileOutputStream outStream = new FileOutputStream(propertyFile);
	      properties.store(outStream, null);
	      outStream.close();
      }
      // Only a newly created non-default flowmap is added to the user's list, with shareWithList.
      if(!isOverride && !flowMapName.equals("default") && writeSuccess){//new non-default flowmap, add this flow name to list
    	  makeFlowmapList(sessLoginName, flowMapName, shareWithList);
      }
      return writeSuccess;
    } catch (Exception ex) 
    {
      logger.error("Exception occur ",ex);
      return false;
    }
  }
  
    /*
    This method is used to update Value in property file.
    */
    public void flowmapUpdateValues(String flowmapName, String attribute, String attributeVal)
    {
    logger.debug(" method Called. flowMapName {} mapKey = {}, mapValue = {}",flowmapName, attribute, attributeVal );
    try 
    {
        // The file must exist; a missing one makes FileInputStream throw, which is only logged,
        // and nothing is written.
        String FileName = Config.getWorkPath() + "/webapps/" + flowmapDir + "/" + flowmapName + "/" + flowmapName + ".properties";
        if (!isInside(Config.getWorkPath() + "/webapps/" + flowmapDir, new File(FileName))) {
            return;
        }
        FileInputStream in = new FileInputStream(FileName);
        Properties properties = new Properties();
        properties.load(in);
        in.close();
        
        // Other keys survive because the whole file is loaded first and then rewritten.
        properties.setProperty(attribute, attributeVal);
        
        FileOutputStream out = new FileOutputStream(FileName);
        properties.store(out, null);
        out.close();
    } catch (Exception ex) { 
        logger.error("Exception occur ",ex);
    }
    }
  /*Save flow map name in List file*/
  public void makeFlowmapList(String username, String flowMapList, String shareWithList)
  {
	    logger.debug(" method Called. Username {} flowmapList {}",username,flowMapList);
	    try
	    {
	       // Code 0 registers the name for the user, with shareWithList in the group slot.
	       edFlowmapInfo.manageFlowmap(username, shareWithList, Byte.valueOf((byte) 0), flowMapList, null, null);
	    }catch(Exception ex)
	    {
	    	logger.error("Exception occur ",ex);
	    }
  }

  public void sharedFlowmapList(String username, String flowMapList, String sessGroupName){
	    logger.debug(" method Called. Username {} flowmapList {}",username,flowMapList);
	    try
	    {
	       // Same call as makeFlowmapList but with code 3 and the session group in place of a
	       // share list.
	       edFlowmapInfo.manageFlowmap(username, sessGroupName, Byte.valueOf((byte) 3), flowMapList, null, null);
	    }catch(Exception ex)
	    {
	    	logger.error("Exception occur ",ex);
	    }
  }
  
  /*Delete flowmap name from list */
  public void deleteFromFlowMapList(String username, String flowMapList, String sessGroupName){
	    logger.debug(" method Called. Username {} flowmapList {}",username,flowMapList);
	    try
	    {
	       // Code 1 is sent with the given names for the user and group.
	       edFlowmapInfo.manageFlowmap(username, sessGroupName, Byte.valueOf((byte) 1), flowMapList, null, null);
	    }catch(Exception ex)
	    {
	    	logger.error("Exception occur ",ex);
	    }
  }
  
    /*Get Flow Map Properties*/
  public String getOnlineCopyFlowInfo(String sessLoginName, String sessGroupName, String flowmapName)
  {
	  try
	    {
	      String properties = "";
	      // Returns null when the file resolves outside the base, is missing or cannot be read.
	      String flowPropFilePath = Config.getWorkPath()+"/webapps/"+flowmapDir+"/" + flowmapName + "/"+flowmapName+".properties";
	      File file = new File(flowPropFilePath);
	      if(!isInside(Config.getWorkPath()+"/webapps/"+flowmapDir, file) || !file.exists())
	      {
	       return null;
	      }
	      
	      FileInputStream in = new FileInputStream(file);
	      Properties prop = new Properties();
	      prop.load(in);
	      in.close();
	  	  Gson gson = new Gson();
	  	  // Gson serialises the Properties map, giving a JSON object of key to string value.
	  	  properties = gson.toJson(prop);
	    return properties;
	    }catch(IOException ex1)
	    {
	    	logger.error("printStackTrace -> ",ex1);
	    	return null;
	    }
	    catch(Exception ex)
	    {
	    	logger.error("Exception occur ",ex);
	    	return null;
	    }
  }
   
  /*Get flowmap list*/
  public String getOnlineCopyFlowmapList(String shareWithList, String username, String sessGroupName, String sessLoginName)
  {
	  	logger.debug(" method Called. SessLoginName {}",username);
	  	String flowmapList = "";
	  	try{
	  		// null tells the caller the lookup failed, apart from whatever string getFlowmap
	  		// returns.
	  		flowmapList = edFlowmapInfo.getFlowmap(username, sessGroupName, sessLoginName);
	  	}
	  	catch(Exception ex)
	  	{
	  		logger.error("Exception occur ",ex);
	  		flowmapList = null;
	  	}
	  	return flowmapList;
		
  }
  
  /*List of Copy Saved Flow Map Names */
  public String getCopyFlowmapList(String sessLoginName)
  {
	  logger.debug(" method Called. SessLoginName {}",sessLoginName);
	  String jsonForFiles = "";
	  try
	  {
     	String tierFlowmapPath = Config.getWorkPath() + "/webapps/TierFlowmap/";
     	File tierfiles = new File(tierFlowmapPath);
          // An empty string means no copies exist; null is kept for exceptions.
          if(!tierfiles.exists())
          {
        	  logger.debug("Given file = {} does not exists.", tierFlowmapPath);
              return "";
          }
          
    	  String userFlowmapPath = Config.getWorkPath() + "/webapps/TierFlowmap/"+sessLoginName+"/";
    	  File jsonFiles = new File(userFlowmapPath); 
    	  
    	  if (!jsonFiles.exists()) {
               logger.debug("Given file = {} does not exists.", userFlowmapPath);
               return "";
           }
           
           // Only regular files ending in .json are listed, each followed by a comma, e.g.
           // a.json,b.json, for two copies.
           File[] listOfFiles = jsonFiles.listFiles();
           for (int j = 0; j < listOfFiles.length; j++) {
               String flName = "";
               if (listOfFiles[j].isFile()) {
                   flName = listOfFiles[j].getName();
                   if (flName.endsWith(".json")) {
                       jsonForFiles = jsonForFiles + flName + ",";
                   }
               }
           }
           
           logger.debug(" method Called. Json List {}",jsonForFiles);
	    return jsonForFiles;
	  } catch(Exception ex)
	   {
		  logger.error("Exception occur ",ex);
		  return null;
	   }
  }
  
  /*Delete from Flowmap List */
  public String deleteFlowmapList(String sessLoginName,String deleteFlList, String sessGroupName)
  {
      logger.debug(" method Called. SessLoginName {} deleteFlowList {}",sessLoginName,deleteFlList);
      try{
          String topoFolder = Config.getWorkPath() + "/webapps/" + flowmapDir+"/";

          File topoDir = new File(topoFolder);
          String deleteFlowMap[] = deleteFlList.split(",");
          File topoBase = topoDir.getCanonicalFile();
          for (int j = 0; j < deleteFlowMap.length; j++) {
              File target = new File(topoFolder + deleteFlowMap[j]);
              // Each requested name is deleted only if it resolves inside the base and is not the
              // base itself, so an empty entry from a list like a,,b is skipped rather than wiping
              // the whole folder.
              if (isInside(topoFolder, target) && !target.getCanonicalFile().equals(topoBase)) {
                  deleteFile(target);
              }
          }
          String flowMapList = "";

          // Remaining directories other than default are joined with commas; the comma is left off
          // only after the last array entry, so the text ends with a comma when that entry is a
          // file or default, e.g. a,b, for [a, b, default]. listFiles gives no fixed order.
          File[] listOfFiles = topoDir.listFiles();
          for (int j = 0; j < listOfFiles.length; j++) {
              String flName = "";
              if (listOfFiles[j].isDirectory()) {
                  flName = listOfFiles[j].getName();
                  if (flName.equals("default")) {
                      continue;
                  }
                  if (j == listOfFiles.length - 1) {
                      flowMapList = flowMapList + flName;
                  } else {
                      flowMapList = flowMapList + flName + ",";
                  }

              }
          }
          // The list in EDFlowmapInfo is updated with every requested name, not only the folders
          // actually deleted.
          deleteFromFlowMapList(sessLoginName,deleteFlList, sessGroupName);
          logger.debug(" method Called. Json List {}",flowMapList);
          return flowMapList;
      }catch(Exception ex)
      {
          logger.error("Exception occur ",ex);
          return null;
      }
  }
  
  private void deleteFile(File fl) {
      logger.debug("file = {}", fl);
      try {
          // Children are deleted first because File.delete fails on a non-empty directory; the
          // directory itself goes only if nothing is left afterwards.
          if (fl.isDirectory()) {

              for (String child : fl.list()) {
                  deleteFile(new File(fl, child));
              }
              if (fl.list().length == 0) {
                  fl.delete();
              }

          } else {
              fl.delete();
          }
      } catch (Exception ex) {
          logger.error("Exception occur ", ex);
      }
  }
  
  /*change cordinate from properties file and generate flow map json again*/
  public JSONObject cordinateReplaceForCopyFlowMap(String userName, String fileName)
  {
	  // Stays null if reading the properties file fails, and saveCopyMap treats null as failure.
	  JSONObject jsonObject = null;
	  try{
		  // Coordinates come from flowmapDir/fileName.properties, the file setTierCordinates
		  // writes when given an empty flowmap name.
		  String flowMapPath = Config.getWorkPath() + "/webapps/" + flowmapDir + "/" + fileName + ".properties";
		  FileInputStream in = new FileInputStream(flowMapPath);
          Properties properties = new Properties();
          properties.load(in);
          in.close();
          FileReader readerJson = new FileReader(Config.getWorkPath() + "/webapps/TierFlowmap/" + userName + "/" + fileName + ".json");
          JSONParser jsonParser = new JSONParser();
          jsonObject = (JSONObject) jsonParser.parse(readerJson);
          readerJson.close();
          // Each node in nodeInfo must carry actualTierName; a tier with no stored coordinate
          // makes getProperty return null, and the split then throws a NullPointerException that
          // is not caught here and reaches the caller.
          JSONArray jsonCordinateArray = (JSONArray) jsonObject.get("nodeInfo");    // Get Node Info From JSON
          String cordinateVal = "";
          JSONArray cordinatesNewArr = new JSONArray();
          
          for (int i = 0; i < jsonCordinateArray.size(); i++) {
              JSONObject finalObj = (JSONObject) jsonCordinateArray.get(i);
              String actualName = (String) finalObj.get("actualTierName");
              
              // For merged tiers the array is rebuilt per tier, so the node gets the coordinates
              // of the last tier listed.
              if (actualName.indexOf(",") > -1)  //multiple tiers are merged
              {
              	  
              	  String[] TierNameArr = actualName.split(",");
              	  for(String tierName : TierNameArr)
              	  {
              		  String[] cordinate = properties.getProperty(tierName).split(",");
	                  cordinatesNewArr = new JSONArray();
	                  for (String c : cordinate) {
	                      cordinatesNewArr.add(c);
	                  }
              	  }
              	  
              }else{
              		// Only one tier write on coordinates json.
              		String[] cordinate = properties.getProperty(actualName).split(",");
                      // A stored value 120,340 becomes the JSON array ["120","340"], holding
                      // strings rather than numbers.
                      cordinatesNewArr = new JSONArray();
                      for (String c : cordinate) {
                          cordinatesNewArr.add(c);
                      }
              }
              // The node object is changed in place, so the returned jsonObject carries the new
              // coordinates.
              finalObj.put("cordinate", cordinatesNewArr);    //Add new coordinate
          }
	  }
	  catch (FileNotFoundException ex1) {
          logger.error("printStackTrace -> ", ex1);
	  } catch (IOException ex2) {
          logger.error("printStackTrace -> ", ex2);
	  } catch (ParseException ex3) {
          logger.error("printStackTrace -> ", ex3);
	  }
	  // An IO or parse error after jsonObject was parsed returns it without the coordinate
	  // updates; errors before that return null.
	  return jsonObject;
  }
  
  /*Delete Group from Tier Mapping file*/
  public void deleteGroupTierList(String grpName, String flowMapName, String flowmapType,boolean isDeleteShared)
  {
	  logger.debug(" method Called. Delete Tier List = {}",grpName);
	  try{
		  // TierGroupMapping.properties is used unless flowmapType is backend, which switches to
		  // TierMapping.properties, or to the default folder's copy when isDeleteShared is set.
		  String tierMappingPath = Config.getWorkPath() + "/webapps/" + flowmapDir + "/" + flowMapName + "/TierGroupMapping.properties";
		
		  if(flowmapType.equals("backend")) //backend case
		  {
		    	tierMappingPath = Config.getWorkPath() + "/webapps/" + flowmapDir + "/" + flowMapName + "/TierMapping.properties";
			  if(isDeleteShared)
			  {
				    //delete Customise name from shared file
					tierMappingPath = Config.getWorkPath() + "/webapps/" + flowmapDir + "/default/TierMapping.properties";
			  }
		  }
		  
		  File tierMappingFile = new File(tierMappingPath);
		  if(!isInside(Config.getWorkPath() + "/webapps/" + flowmapDir, tierMappingFile))
		  {
			  return;
		  }
		  if(!tierMappingFile.exists())
		  {
			  logger.debug("TierGroupMapping.properties does not exists.");
			  return;
		  }
		  
		  FileInputStream inStream = new FileInputStream(tierMappingPath);
		  Properties properties = new Properties();
		  properties.load(inStream);
		  inStream.close();
		  Iterator i = properties.entrySet().iterator();
		  Map.Entry entry; 
		  String delteTierGrp = null;
		  // Removes every key equal, ignoring case, to any comma-separated name in grpName and
		  // keeps the value of the first removed entry as the group being left; it stays null when
		  // nothing matched.
		  while(i.hasNext()){
			  entry = (Map.Entry)i.next();
			  String key = entry.getKey().toString();
			  String[] tierName = grpName.split(",");
			  for (int j = 0; j < tierName.length; j++) {              	 
				   if (key.equalsIgnoreCase(tierName[j])) 
				   {
		            	if(delteTierGrp == null) //get actual Tier Group Name
		            	{
		            		delteTierGrp = entry.getValue().toString();
		            	}
		            	i.remove();
		            	break;
				   }
			  }
		  }
		  
		  //Check Tier Group name present on tier group mapping file or not
		  boolean checkGroup = false;
		  // checkGroup becomes true if some remaining tier still maps to that group; with a null
		  // group, equalsIgnoreCase returns false throughout.
		  Set set = properties.entrySet();
		  Iterator iterator = set.iterator();
		  while(iterator.hasNext()) {
			  Map.Entry me = (Map.Entry)iterator.next();
		      String val = me.getValue().toString();
		      if(val != null && val.equalsIgnoreCase(delteTierGrp))
		      {
		    	  checkGroup = true;
		    	  break;
		      }
		  }

		  // The mapping is rewritten before showTier is handled, so it changes even when the
		  // flowmap's own properties file is absent.
		  FileOutputStream outStream = new FileOutputStream(tierMappingPath);
		  properties.store(outStream, null);
		  outStream.close();
		  //Update the showTier list in the flow map property file
          if (!(flowMapName.equals("") || flowMapName.equals("default"))) 
          {
        	  //check file is exist or not
              String checkPath = Config.getWorkPath() + "/webapps/" + flowmapDir + "/" + flowMapName + "/" + flowMapName + ".properties";
              File checkFile = new File(checkPath);
              if(!isInside(Config.getWorkPath() + "/webapps/" + flowmapDir, checkFile))
              {
                  return;
              }
              
              if(!checkFile.exists())
			  {
				  logger.debug("{}.properties does not exists.", flowMapName);
				  return;
			  }
              
              String flMapPath = Config.getWorkPath() + "/webapps/" + flowmapDir + "/" + flowMapName + "/" + flowMapName + ".properties";
              File flMapFile = new File(flMapPath);
              if(!flMapFile.exists())
    		  {
            	  logger.debug("{}.properties does not exists.", flowMapName);
            	  //create file if not exists
            	  flMapFile.getParentFile().mkdir();
            	  flMapFile.createNewFile(); 
            	  
    		  }
		      FileInputStream inStreams = new FileInputStream(flMapPath);
		      Properties flProp = new Properties();
		      flProp.load(inStreams);
		      inStreams.close();
		      String currGrp = flProp.getProperty("showTier", "");
		      String[] tierGp = currGrp.split(",");
		      String  newgroup = "";
		    
		      // Worked example: mapping T1=G1, T2=G1, T3=G2, showTier G1,T5 and grpName T1,T2
		      // remove both tiers and leave no G1 entry, so G1 is dropped and showTier becomes
		      // T5,T1,T2; were G1 still in use it would be kept.
		      String[] deleteGrp = grpName.split(",");
		      for( String type :tierGp)
		      {
		    	if(!type.equals("")) //empty string value
		    	{
		    		if(Arrays.asList(deleteGrp).contains(type)) //present in unset List
		    		{
		    			continue;
		    		}
		    		
		    		if(checkGroup)
	    			{
	    				newgroup = newgroup + type + ",";
	    				continue;
	    			}
		    		if(type.equals(delteTierGrp))
		    		{
		    			continue;
		    		}else{
		    			newgroup = newgroup + type + ",";
		    		}
		    	}
		      }
		      
		      // The names from grpName are appended at the end, with no trailing comma.
		      newgroup = newgroup + grpName; 
		     
		      flProp.setProperty("showTier", newgroup);
		      FileOutputStream outStreams = new FileOutputStream(flMapPath);
		      flProp.store(outStreams, null);
		      outStreams.close();
          }
		  
	  }catch(Exception em)
	  {
		  logger.error("exception occur");
	  }
  }
  
  //Delete Customize name
  public boolean deleteGroup(String grpName, String flowMapName)
  { 
	 try{
	     logger.debug("removeGroup method Called. Group Name={}", grpName);
	     // Entries are removed by value, so every tier mapped to grpName, ignoring case, leaves
	     // the group mapping file.
	     String tierMappingPath = Config.getWorkPath() + "/webapps/" + flowmapDir + "/" + flowMapName + "/TierGroupMapping.properties";
	     File tierMappingFile = new File(tierMappingPath);
	     if(!isInside(Config.getWorkPath() + "/webapps/" + flowmapDir, tierMappingFile))
	     {
		  return false;
	     }
	     if(!tierMappingFile.exists())
	     {
		  logger.debug("TierGroupMapping.properties does not exists.");
		  // A missing file is created empty, so the method still returns true when there was
		  // nothing to remove.
		  if(!createTierMappingFile(tierMappingFile))
		  {
		  return false;
		  }
		
	     }
	     FileInputStream inStream = new FileInputStream(tierMappingPath);
	     Properties properties = new Properties();
	     properties.load(inStream);
	     inStream.close();
      
	     // Opening the output stream empties the file; this works only because its contents were
	     // loaded above.
	     FileOutputStream outStream = new FileOutputStream(tierMappingPath);
	  
	     Iterator i = properties.entrySet().iterator();
	     while (i.hasNext()) {
	    	 
	            Map.Entry entry = (Map.Entry) i.next();
	            String val = entry.getValue().toString();
	            if (val.equalsIgnoreCase(grpName)) 
	            {
	            	i.remove();
	            }
	     }
      
	     properties.store(outStream, null);
	     outStream.close();
	     return true;
	 }catch(Exception ex)
	 {
	   logger.error("exception occur");
	   return false;
	 }

  }
  /**
   * Compares canonical paths by name elements, so links and .. are resolved first and a sibling
   * such as .flowmaps2 does not count as inside .flowmaps; the base itself counts as inside, and
   * an IOException from canonicalisation propagates.
   */
  private boolean isInside(String baseDir, File file) throws IOException
  {
	  Path base = new File(baseDir).getCanonicalFile().toPath();
	  return file.getCanonicalFile().toPath().startsWith(base);
  }

  /**
   * Copies in 1024-byte chunks until read returns -1, and FileOutputStream replaces any existing
   * target; an IOException is only logged.
   */
  private void copyFile(String unzpath, String dirFlowmap)
  {
	  logger.debug("copyFile method Called. from File Path = {}, to File Path={}", unzpath, dirFlowmap);
  	try {
  		File zipfile = new File(unzpath);
  		File newFile = new File(dirFlowmap);
  		FileInputStream fis = new FileInputStream(zipfile);
  		FileOutputStream fos = new FileOutputStream(newFile);
  		byte[] buffer = new byte[1024];
  		int bytesRead;
  		while ((bytesRead = fis.read(buffer)) > 0) {
  			fos.write(buffer, 0, bytesRead);
  		}
  		fis.close();
  		fos.close();
  	} catch (IOException ex) {
  		logger.error("exception occur");
  	}
  }
  
  /*Save Name of Default Flow Map*/
  public boolean setDefaultFlowmap(String username, String flowMapName, String sessGroupName,String initFile)
  {
	 logger.debug("userName {}, defaultFM = {}",username,flowMapName);
	 try{
		 boolean succ=false;
		 boolean succ1=false;
		 // Code 5 stores the default flowmap name and code 3 the init file. When both are given
		 // both calls must succeed, otherwise one success is enough: flowMapName fm with an empty
		 // initFile runs only the code 5 call and returns its result, and with neither given the
		 // result is false.
		 if(flowMapName!=null && flowMapName.length()>0){
			succ=edFlowmapInfo.manageFlowmap(username, sessGroupName, Byte.valueOf((byte) 5), flowMapName, null, null); 
		 }
		 if (initFile!=null && initFile.length()>0){
			 succ1=edFlowmapInfo.manageFlowmap(username, sessGroupName, Byte.valueOf((byte) 3), flowMapName, null, initFile); 
		 }
		 if(flowMapName!=null && flowMapName.length()>0 && initFile!=null && initFile.length()>0){
			 return succ&&succ1;
		 }else{
			 return succ||succ1;
		 }
		
		 
	 }catch(Exception ex) {
		 logger.error(" Exception ", ex);
		 return false;
	 }
  }
  
  public static void main(String args[])  {
	 // Only constructs an instance with a null directory name.
	 TierMerge  tm= new TierMerge(null);
  }
  /*read tier and group mapping files*/
  public String readTierMappingFile(String flowMapName, boolean check)
  {
	  logger.debug(" method Called  flowMapName={}",flowMapName);
	  String mappingFileVal = "";
	  try{
		    String tierMappingPath = "";
		    // check selects the shared default TierMapping.properties instead of the flowmap's
		    // own.
		    if(!check)
		    {
			    tierMappingPath = Config.getWorkPath() + "/webapps/" + flowmapDir + "/" + flowMapName + "/TierMapping.properties";
		    }else{
		    	//read shared file
		    	tierMappingPath = Config.getWorkPath() + "/webapps/" + flowmapDir + "/default/TierMapping.properties";
		    }
		    File tierMappingFile = new File(tierMappingPath);
		    if(!isInside(Config.getWorkPath() + "/webapps/" + flowmapDir, tierMappingFile) || !tierMappingFile.exists())
		    {
		    	// null marks a missing or out-of-base file; an empty string comes back if reading
		    	// fails.
		    	return null;
		    }
		    FileInputStream inStream = new FileInputStream(tierMappingFile);
		    Properties properties = new Properties();
		    properties.load(inStream);
		    inStream.close();
		    Gson gson = new Gson();
		    // The mapping comes back as a JSON object of tier key to the stored name, as written
		    // by renameBackend.
		    mappingFileVal = gson.toJson(properties);
	  }catch(Exception ex)
	  {
		  logger.error("exception occur");
	  }
	  return mappingFileVal;
  }
  /*Save Undo Renaming of Tiername*/
  public void saveUndoRenaming(String flowMapName, ArrayList<String> actualNames, boolean check)
  {
	  logger.debug(" method Called  flowMapName={}",flowMapName);
	  try{
		    String tierMappingPath = "";
		    if(!check)
		    {
			    tierMappingPath = Config.getWorkPath() + "/webapps/" + flowmapDir + "/" + flowMapName + "/TierMapping.properties";
		    }else{
		    	//read shared file
		    	tierMappingPath = Config.getWorkPath() + "/webapps/" + flowmapDir + "/default/TierMapping.properties";
		    }
		    File tierMappingFile = new File(tierMappingPath);
		    if(!isInside(Config.getWorkPath() + "/webapps/" + flowmapDir, tierMappingFile) || !tierMappingFile.exists())
		    {
		    	return;
		    }
		    FileInputStream inStream = new FileInputStream(tierMappingFile);
		    Properties properties = new Properties();
		    properties.load(inStream);
		    // Removing a name absent from the file has no effect; the remaining entries are
		    // written back through a FileWriter, which truncates the file after it was loaded.
		    for(String name: actualNames)
		    {	
		    	properties.remove(name);
		    }
		    FileWriter fout = new FileWriter(tierMappingPath);
		    properties.store(fout, null);
		    fout.close();
		    inStream.close();
	  }catch(Exception ex)
	  {
		  logger.error("exception occur");
	  }
  }
}
