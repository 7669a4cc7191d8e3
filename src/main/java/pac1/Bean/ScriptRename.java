/*
 * Renames a script directory under the work path, then rewrites the files inside it that still
 * carry the old name. renameScript checks that both paths stay inside the work path, renames the
 * directory, stamps its modification time and calls modifyFiles. modifyFiles asks ScriptFlowUtils
 * for the script type. A java script gets its .java package and import lines rewritten in the
 * script folder and its runlogic folder. A legacy script gets one dump/pagesList.html updated, and
 * every non-legacy script gets the pagesList.html of each flow updated. The old name is kept in a
 * field between renameScript and the import rewrite, so calls on one instance must not overlap.
 */
package pac1.Bean;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.Vector;

/**
 *This class is use to rename a script or controller/flow file
 */
public class ScriptRename {

  private final String className = "ScriptRename";
  /**
   * Old script name from the most recent renameScript call; modifyAllFiles replaces it in import
   * lines, so it must be set before any file is rewritten.
   */
  private String oldNameOfScript;
  /**
   * Reads tokens 1 to 4 as the path under the work path, the old name, the new name and a file
   * name; token 0 is not read, so the vector needs at least five elements. Returns false when
   * either path escapes the work path, the directory rename fails or an exception is thrown. When
   * the old path is not a directory nothing is renamed, yet modifyFiles still runs and true is
   * returned.
   */
  public boolean renameScript(Vector vecTokens)
  {
    String methodName="renameScript";
    Log.debugLog(className, methodName,"", "", "Method called.");
    String workPath = Config.getWorkPath();
    String pathName = (String)vecTokens.get(1); 
    String oldScriptName = (String)vecTokens.get(2);
    oldNameOfScript = oldScriptName;
    String newScriptName = (String)vecTokens.get(3);
    String fileName = (String)vecTokens.get(4);
    
    
    // Built by plain concatenation: work path "/w", pathName "/a" and old name "s1" give
    // "/w/a/s1".
    File oldFileName = new File(workPath + pathName +"/"+ oldScriptName);
    File newFileName = new File(workPath + pathName+"/" + newScriptName);
    
    try
    {

     // Checking both names rejects names such as "../x" that resolve outside the work path once
     // made canonical; the check runs before anything is renamed.
     if(!isInsideWorkPath(workPath, oldFileName) || !isInsideWorkPath(workPath, newFileName))
     {
       Log.errorLog(className, methodName,"", "", "ERROR:script path is outside the work path ");
       return false;
     }

     if( oldFileName.isDirectory()) 
     {  if( oldFileName.renameTo(newFileName) == false)
        {
          return false;
        }
     
     // The renamed directory is stamped with the current time.
     newFileName.setLastModified(new Date().getTime()); 
     
     }
        
        
    }
    catch(Exception e)
    {
     Log.errorLog(className, methodName,"", "", "ERROR:in renaming ");
     Log.stackTraceLog(className, methodName, "", "", "EXCEPTION : e = ", e);
     return false;
    }
    // Runs outside the try block, so an exception from modifyFiles is not caught here and leaves
    // the directory already renamed.
    modifyFiles(pathName,  newScriptName);
    return true;
  }

  /**
   * Resolves both paths to canonical form, which removes "." and ".." steps and follows symbolic
   * links, then checks that the file's path starts with the base plus a trailing separator. The
   * separator stops a sibling that shares a prefix from passing: base "/work" becomes "/work/", so
   * "/workshop/s" fails while "/work/a/s" passes. A null or empty work path makes the root
   * directory the base, so every absolute path passes. The base itself fails, since "/work" lacks
   * the trailing separator.
   */
  private boolean isInsideWorkPath(String workPath, File file) throws IOException
  {
    File baseDir = (workPath == null || workPath.length() == 0) ? new File(File.separator) : new File(workPath);
    String base = baseDir.getCanonicalPath();
    if(!base.endsWith(File.separator))
      base = base + File.separator;
    return file.getCanonicalPath().startsWith(base);
  }

/**
 * This method is modify pageListFile, package and import section after a legacy, java, Parameterized script is rename
 * @param pathName path of the directory containing the script
 * @param newScriptName new script name after renaming
 */ 
      private void modifyFiles(String pathName, String newScriptName)
      {
        String methodName = "modifyFiles";
        Log.debugLog(className, methodName,"", "", "Method called." + " = " + pathName);
        // Tokens 1, 2, 4 and 5 are used, so pathName must split into at least six parts or an
        // ArrayIndexOutOfBoundsException escapes this method.
        String[] token = rptUtilsBean.split(pathName, "/");
        // Builds the script's relative name as token4/token5/scripts/newName for ScriptFlowUtils
        // and for the pagesList rewrite; tokens 1 and 2 form its base directory.
        String destinationScriptNameWithPath = token[4] + "/" + token[5] + "/" + "scripts" + "/" +newScriptName;
        String ndLocation  = token[1];
        String ndUser = token[2];
        Log.debugLog(className, methodName, "", "", "The destiScriptNameWithPath = " + destinationScriptNameWithPath);
        ScriptFlowUtils scriptFlowUtilsObj = new ScriptFlowUtils(ndLocation + "/" + ndUser, destinationScriptNameWithPath, null);
        String scriptType = scriptFlowUtilsObj.getScriptType();
        String runlogicPath  =  pathName +  "/" + newScriptName + "/runlogic";
         // Lock files in the renamed directory are removed before any file is rewritten.
         rptUtilsBean.deleteAllLockFile(Config.getWorkPath() + "/" + pathName +  "/" + newScriptName );
       
          // scriptType must not be null here. A java script passes through both this block and the
          // non-legacy branch below, so its .java files and its per-flow pagesList files are all
          // rewritten.
          if(scriptType.equalsIgnoreCase("java"))
            {
              changeScriptNameInFile(pathName, newScriptName);
              changeRunlogicNameInFile(runlogicPath, newScriptName);
            }
         
          if(scriptType.trim().equalsIgnoreCase("Legacy"))
            {
              // legacy script
             
             
              String pageListFilePath = Config.getWorkPath() + "/" + pathName +  "/" + newScriptName + "/dump/pagesList.html";
              Log.debugLog(className, methodName, "", "", "The pageListFilePath for legacy type = " + pageListFilePath);
              File legacyPageListFile = new File(pageListFilePath);
               // Without this file the legacy branch ends early and nothing else is changed for
               // it.
               if(!legacyPageListFile.exists())
                 {
                 Log.errorLog(className, methodName, "", "", "pageList.html file not exist in the " + pageListFilePath );
                 return;
               }
                
                modifyPageListFile(legacyPageListFile, pageListFilePath, destinationScriptNameWithPath);
               
            }
          else {
            // java or ppd script
           
               Vector vecOfflowpaths = new Vector();
               // Each entry's toString names a folder under dump/ that holds that flow's
               // pagesList.html.
               vecOfflowpaths = scriptFlowUtilsObj.getAllFlowList(); 
               
              
               for(int i = 0;i<vecOfflowpaths.size();i++ )
               {
                   String pageListFilePath = Config.getWorkPath() + "/" + pathName  +  "/" + newScriptName + "/dump/" + vecOfflowpaths.get(i).toString() + "/pagesList.html";
                   Log.debugLog(className, methodName, "", "", "The pageListFilePath = " + pageListFilePath);
                   File pageListFile = new File(pageListFilePath);
                   
                   // A missing pagesList.html for one flow is skipped; the flows after it are still changed.
                   if(!pageListFile.exists())
                   {
                     Log.errorLog(className, methodName, "", "", "pageList.html file not exist in the " + pageListFilePath );
                     continue;
                   }
                   
                   modifyPageListFile(pageListFile, pageListFilePath, destinationScriptNameWithPath);

               }
            }

      }
      
          /**
           * This method changes the package and import section of all .java files in the script directory
           * 
           * @param filePath - location of the script directory
           * @param newScriptName - new script name to be save in .java file
           */
          private void changeScriptNameInFile(String filePath, String newScriptName)
          {
                String methodName = "modifyAllFiles";
                Log.debugLog(className, methodName,"", "", "Method called." + " The file path = " + filePath + "/" + newScriptName);
                String allFiles[] = null;
                // list returns null when the directory is missing or cannot be read, and the
                // method then returns without changes.
                allFiles = new File(Config.getWorkPath() + filePath + "/" + newScriptName).list();
                if (allFiles == null) 
                return;
                for (int i = 0; i < allFiles.length; i++)
                 {
                  // Only entries ending in .java are rewritten: Main.java is processed and
                  // notes.txt skipped. Subfolders are not searched.
                  if(allFiles[i].equals(".script.type") || allFiles[i].equals("registrations.spec") || !allFiles[i].endsWith(".java"))
                      continue;
                     modifyAllFiles(new File(Config.getWorkPath () + filePath + File.separator + newScriptName +  File.separator + allFiles[i]), newScriptName);
                  }
           }

          
          /**
           * This method changes the package and import section of all .java and .mirror files under the given runlogic path
           * 
           * @param filePath - location where runlogic files are being placed
           * @param newScriptName - new script name to be save in the files
           */
          private void changeRunlogicNameInFile(String filePath, String newScriptName)
          {
                String methodName = "modifyAllFiles";
                Log.debugLog(className, methodName,"", "", "Method called." + " The runlogic path = " + filePath + "/" + newScriptName);
                String allFiles[] = null;
                allFiles = new File(Config.getWorkPath() + filePath).list();
                if (allFiles == null) 
                return;
                for (int i = 0; i < allFiles.length; i++)
                 {
                  // An entry is rewritten when it ends in .java or its name starts with .mirror:
                  // Flow.java and .mirror_a are processed, and data.txt is skipped.
                  if((allFiles[i].equals(".script.type") || allFiles[i].equals("registrations.spec") || !allFiles[i].endsWith(".java")) && !allFiles[i].startsWith(".mirror"))
                      continue;
                     // Passing name.runlogic makes package lines read "package name.runlogic;";
                     // modifyAllFiles strips the suffix again for import lines.
                     modifyAllFiles(new File(Config.getWorkPath () + filePath + File.separator + allFiles[i]),newScriptName + ".runlogic" );
                  }
           }
      
    /**
     * This method is modify pageListFile after renaming script
     * @param legacyPageListFile page list file
     * @param pageListFilePath page list file path
     * @param newScriptName new script name after renaming
     */
      private void modifyPageListFile(File legacyPageListFile, String pageListFilePath,  String newScriptName) 
      {
        // The whole file is read into memory before the writer opens it, so a failure while
        // reading leaves the file as it was. A failure while writing can leave it truncated, and
        // both cases are only logged.
        String methodName = "modifyPageListFile";
        Log.debugLog(className, methodName,"", "", "Method called.");
        BufferedReader brdhtmRead = null;
        FileWriter fileWriter = null;
        String strLine = null;
        Vector vecFileData = new Vector();
        try
        {
          brdhtmRead = new BufferedReader(new FileReader(legacyPageListFile));  
            
          while ((strLine = brdhtmRead.readLine()) != null)
          {
              if(strLine.trim().contains("Script Page Snapshots"))
               {
                 // The +24 skips the 21-character marker and the next three characters, and the
                 // name runs up to the next "<". For the line "<h1>Script Page Snapshots -
                 // a/b/scripts/old</h1>" the text taken is "a/b/scripts/old", and every occurrence
                 // of it in the line becomes the new value. A line with no "<" after the name, or
                 // one too short for the offset, throws and leaves the file unchanged.
                 String strScriptToEnd = strLine.substring(strLine.indexOf("Script Page Snapshots") + 24 , strLine.length());
                 Log.debugLog(className, methodName,"", "", " strScriptToEnd  = " + strScriptToEnd );
                 strLine = strLine.replace(strScriptToEnd.substring(0, strScriptToEnd.indexOf("<")), newScriptName);
                 Log.debugLog(className, methodName,"", "", "strLine = " + strLine);
               }
              // Lines are written back with "\n" endings whatever the file used before.
              vecFileData.add(strLine + "\n");
          } 
          // Opening the writer truncates the file before the buffered lines are written back.
          fileWriter = new FileWriter(pageListFilePath);
          for (int i = 0; i < vecFileData.size(); i++)
            fileWriter.write(vecFileData.get(i).toString());
            
          Log.debugLog(className, methodName,"", "", "vecFileData.size() = " + vecFileData.size());
          fileWriter.close();
        } 
        catch(Exception e)
        {
          Log.errorLog(className, methodName,"", "", "ERROR:in modifying pageList file ");
          Log.stackTraceLog(className, methodName, "", "", "EXCEPTION : e = ", e);
        }
        finally
        {
          closeQuietly(brdhtmRead);
          closeQuietly(fileWriter);
        }
      }

      
      /**
       * This method changes the package and import section of the given file
       * 
       * @param filePath - file to be modified
       * @param newScriptName - new script name to be save in the file
       */
      private void  modifyAllFiles(File filePath, String newScriptName) 
      {
        // Works like modifyPageListFile: it buffers every line, changes some, then overwrites the
        // file. Errors are logged under the renameScript name, and only a failure while writing
        // can leave a partial file.
        String methodName = "modifyAllFiles";
        Log.debugLog(className, methodName,"", "", "Method called." + " The file path = " + filePath);
        BufferedReader brdhtmRead = null;
        String strLine = null;
        Vector vecFileData = new Vector();
        String pacakageName = null;
        FileWriter fileWriter = null;
        try
        {
          brdhtmRead = new BufferedReader(new FileReader(filePath));  
            
          while ((strLine = brdhtmRead.readLine()) != null)
          {
               if(strLine.trim().startsWith("package"))
               {
                 Log.debugLog(className, methodName,"", "", "Method called." + " The file name = " + filePath);
                 // Takes what follows "package " on the trimmed line and replaces it with the new
                 // name plus ";": "package old.pkg;" with name "s2" becomes "package s2;". A line
                 // like "packages" that lacks "package " throws, and the file is left unchanged.
                 pacakageName = strLine.trim().split("package ")[1];
                 strLine = strLine.replace(pacakageName, newScriptName + ";");
               }
               // Only import lines that contain oldNameOfScript change, and every occurrence of it
               // in such a line is replaced.
               if(strLine.trim().startsWith("import") && strLine.contains(oldNameOfScript))
               {
                 // Removing ".runlogic" reassigns the parameter, so any package line later in the
                 // same file would also get the name without the suffix.
                 if(newScriptName.indexOf(".runlogic") != -1)
                     newScriptName = newScriptName.replace(".runlogic", "");
               
                 strLine = strLine.replace(oldNameOfScript, newScriptName);
               }
               vecFileData.add(strLine + "\n");
          }  
          fileWriter = new FileWriter(filePath);
          for (int i = 0; i < vecFileData.size(); i++)
            fileWriter.write(vecFileData.get(i).toString());
            
          fileWriter.close();
        }  
        catch (Exception e)
        {
          
          Log.errorLog(className, "renameScript","", "", "ERROR:in renaming ");
          Log.stackTraceLog(className, "renameScript", "", "", "EXCEPTION : e = ", e);
        }
        finally
        {
          closeQuietly(brdhtmRead);
          closeQuietly(fileWriter);
        }
      }

      /**
       * Null is ignored and an IOException from close is swallowed, so the finally blocks can
       * close both streams even after an earlier explicit close.
       */
      private static void closeQuietly(Closeable c)
      {
        if(c == null)
          return;
        try
        {
          c.close();
        }
        catch(IOException e)
        {
        }
      }
        

}
