/*
 * Reads and rewrites the url_info.list index that sits under a recorded script's dump directory,
 * and reads the dump files that index points to. Each data line is a pipe-separated record for one
 * URL of a page; writeToFile's header names the columns, such as page name, Main/InLine type,
 * inline id, URL, dump file, redirection depth, redirect URL, host, snapshot columns and comments.
 * The search methods run an external command that lists the dump files containing a text, then
 * walk the index backward from the requested page to map those files to earlier pages and URLs.
 * The editing methods load the index with readFileInVector, rebuild its lines in memory and hand
 * them back to writeToFile, which rewrites the whole file with a fresh header. The static option
 * fields are filled by parseOption and read by main, which only runs a rename.
 */
package pac1.Bean;

import gnu.getopt.Getopt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * Almost every member is static and shares only className and the option fields. Paths are built
 * either under the workspace from Config.getWorkPath() or taken as given, depending on the method.
 */
public class ScriptUrlBean
{
    /**
     * Tag that every log call in this class passes to Log as its class name.
     */
    static String className = "ScriptUrlBean";
    /**
     * Operation picked with -o; main acts only when it equals "rename".
     */
    static String operationName = "";
    static String scriptName = "";
    /**
     * Old page names from -p, kept in the order given; renamePage pairs each entry with the
     * newPageName entry at the same index.
     */
    static Vector pageNameToChange = new Vector();
    static Vector newPageName = new Vector();
    /**
     * Workspace/profile path from -w, which main passes to TestAssetUtility together with
     * scriptName to locate the script.
     */
    private static String workpsaceProfilePath;

    /**
     * Returns a DTO whose status is false and whose message holds the reason on any failure. An
     * empty flow selects the legacy layout with dumps directly under dump/, and a non-empty flow
     * selects dump/<flow>/.
     */
    public static ScriptAutoCorrelationDTO getDumpFileInfoBySearchingText(String flow,String scriptName, String textToSearch, String pageName) {
        ScriptAutoCorrelationDTO shrDTO = new ScriptAutoCorrelationDTO();
        try {
            Log.debugLog(className, "getDumpFileInfoBySearchingText", "",
                         "", "Method Started. scriptName = " + scriptName +
                         ", textToSearch = " + textToSearch + ", pageName = " +
                         pageName + ",flow name = " + flow);
            StringBuffer errorString = new StringBuffer();
            CmdExec cmdExec = new CmdExec();

            Log.debugLog(className, "getDumpFileInfoBySearchingText", "",
                         "", "scriptName = " + scriptName);
            // Each returned element is taken as the name of a dump file that contains the text.
            // The arguments are joined with spaces into one option string, and the run is made
            // with index 0 and the user and group passed as "root".
            Vector vecResult =
                cmdExec.getResultByCommand("nsi_get_dump_filelist_bypattern",
                                           "-s " + scriptName + " -t " +
                                           textToSearch + " -f " + flow, 0,
                                           "root",
                                           "root");

            Log.debugLog(className, "getDumpFileInfoBySearchingText", "",
                         "",
                         "output size of nsi_get_dump_filelist_bypattern command = " +
                         vecResult.size());                   
            // No output, or output whose first element starts with "Error", is treated as a
            // failure, and every returned element is joined into the message.
            if ( (vecResult.size() < 1) ||
                    (vecResult.get(0).toString().startsWith("Error")) ) {
                for (int i = 0; i < vecResult.size(); i++) {
                    errorString.append(vecResult.get(i));
                }
                System.out.println(errorString);
                shrDTO.setErrMassage(errorString);
                shrDTO.setStatus(false);                 
                return shrDTO;
            }
            
            //Validate if url_info.list file exist
            String urlInfoFilePath = Config.getWorkPath() + "/" + "workspace" +
                    "/" + scriptName + "/dump/url_info.list";
                    
            // Flow scripts keep their own index inside dump/<flow>/, so the flow name replaces the
            // legacy path here.
            if(!flow.equals("")) {
                urlInfoFilePath = Config.getWorkPath() + "/" + "workspace" +
                    "/" + scriptName + "/dump/"+flow+"/url_info.list";
            }

            // A missing index is reported as "text not found" rather than as a missing file, and
            // no file is read.
            File f = new File(urlInfoFilePath);
            if (!f.exists()) {
                shrDTO.setErrMassage(new StringBuffer("Error:Searching Text didn't found in any dump file"));
                shrDTO.setStatus(false);                 
                return shrDTO;
            }
            
            //reading a url_info.list file and storing in array
            ArrayList vecURLInfoList = new ArrayList();
            try {
                Log.debugLog(className, "getDumpFileInfoBySearchingText",
                             "", "",
                             "reading url_info.list from dump path = " +
                             urlInfoFilePath);
                BufferedReader bufferedReader =
                    new BufferedReader(new FileReader(urlInfoFilePath));
                String sCurrentLine = null;
                // Lines are collected only until the first record of the requested page. That
                // page's own URLs and every later page are never searched, so only earlier pages
                // are seen. If the page name never appears, the whole file is collected.
                while ( (sCurrentLine = bufferedReader.readLine()) != null) {
                    if (sCurrentLine.startsWith("#") ||
                        sCurrentLine.length() == 0) {
                        continue;
                    }

                    String[] strArrayLineSplit =
                        rptUtilsBean.split(sCurrentLine, "|");
                    Log.debugLog(className,
                                 "getDumpFileInfoBySearchingText", "", "",
                                 "page name in file = " + strArrayLineSplit[0] +
                                 ", pagename need to match = " + pageName);
                    // Column 0 is the page name, which is matched exactly and with case counting.
                    if (strArrayLineSplit[0].equals(pageName)) {
                        break;
                    } else {
                        vecURLInfoList.add(sCurrentLine);
                    }
                }
                bufferedReader.close();
                String fileName = ""; 

                // The three lists run in parallel with one entry per matching record, in the
                // reverse file order of the walk below, so index k in each list describes the same
                // record.
                ArrayList pageNameList = new ArrayList();
                ArrayList urlList = new ArrayList();
                ArrayList dumpPathList = new ArrayList(); 
                // Page name mapped to a map holding "urlIdList", "urlList" and "dumpList"
                // (parallel lists of inline id, URL and dump file) plus "headerFlag", which starts
                // false.
                HashMap pageUrlInfoMap = new HashMap(); 
                // Page name mapped to a URL-to-[dump file, column 6 redirection depth] map, with
                // pages kept in the order they are first met while walking backward.
                LinkedHashMap pageUrlDumpMap = new LinkedHashMap();
                // Inner map of pageUrlDumpMap for the page most recently added; it is replaced
                // whenever a new page is met.
                LinkedHashMap urlFileMap = new LinkedHashMap();
                // 0 until the first match fixes fileName; after that it stays 1, so later matches
                // only feed the lists and maps.
                int flag = 0; //It indicate that dump path now set for fetching dump file's content
                  
                // The walk runs backward so the first match is the record nearest before the
                // requested page. Example: earlier records with dumps a.html, b.html and c.html,
                // and the command returns a.html and c.html; c.html is visited first, becomes
                // fileName, and dumpPathList ends up as [c.html, a.html].
                for (int i = vecURLInfoList.size() - 1; i >= 0; i--) {
                    Log.debugLog(className,
                                 "getDumpFileInfoBySearchingText", "", "",
                                 "vecURLInfoList = " +
                                 vecURLInfoList.get(i).toString());
                                 
                   //splitting vecURLInfoList
                   String[] urlInfoSplit = 
                           rptUtilsBean.split(vecURLInfoList.get(i).toString(),"|");
                           
                   // Each record is checked against every returned name, so a name the command
                   // repeats adds the same record once per repeat.
                   for (int j=0;j<vecResult.size();j++) {
                        Log.debugLog(className, "getDumpFileInfoBySearchingText","", "",
                                     "dump file name return by command = " +
                                     vecResult.get(j).toString() +
                                     ", dump file name from list = " +
                                     urlInfoSplit[4]);
                        // Column 4 is the dump file name, compared exactly with the command's
                        // output line.
                        if (vecResult.get(j).toString().equals(urlInfoSplit[4])) {
                            
                            // Only the first match, which is the latest in the file, picks the
                            // dump whose contents are returned.
                            if(flag==0) {
                               fileName = urlInfoSplit[4];
                               flag = 1;
                            }
                            
                            Log.debugLog(className,
                                         "getDumpFileInfoBySearchingText",
                                         "", "",
                                         "Matched Line of vecURLInfoList = " +
                                         vecURLInfoList.get(i).toString());
                                         
                            Log.debugLog(className,
                                          "getDumpFileInfoBySearchingText", "", "",
                                          "Dump path = " + urlInfoSplit[4]);
                            dumpPathList.add(urlInfoSplit[4]);
                            
                            Log.debugLog(className,
                                         "getDumpFileInfoBySearchingText","", "",
                                         "URL = " + urlInfoSplit[3]);
                            urlList.add(urlInfoSplit[3]);         
                                                           
                            Log.debugLog(className,
                                         "getDumpFileInfoBySearchingText","", "",
                                         "PageName = " + urlInfoSplit[0]);
                            pageNameList.add(urlInfoSplit[0]);
                            
                            Log.debugLog(className,"getDumpFileInfoBySearchingText",
                                         "", "",
                                         "URL Id= " + urlInfoSplit[2]);
                                                   
                            // An existing entry for the page gets this record's dump file, inline
                            // id and URL appended to its three parallel lists.
                            if((pageUrlInfoMap != null) && (pageUrlInfoMap.get(urlInfoSplit[0]) != null)) {          
                                    Log.debugLog(className,"getDumpFileInfoBySearchingText",
                                                    "", "",
                                                    "Setting pageUrlMap for page" + urlInfoSplit[0] + ", url = "+urlInfoSplit[3] + " and url Id = "+urlInfoSplit[2]);
                                HashMap pageInfoMap = (HashMap)pageUrlInfoMap.get(urlInfoSplit[0]);
                                
                                ArrayList urlIDList = (ArrayList)pageInfoMap.get("urlIdList");
                                ArrayList urlLst = (ArrayList)pageInfoMap.get("urlList");
                                ArrayList dumpLst = (ArrayList)pageInfoMap.get("dumpList");
                                
                                dumpLst.add(urlInfoSplit[4]);
                                urlIDList.add(urlInfoSplit[2]);
                                urlLst.add(urlInfoSplit[3]);
                            }else {
                                Log.debugLog(className,"getDumpFileInfoBySearchingText", "", "",
                                                "pageUrlMap = " +pageUrlInfoMap);
                                Log.debugLog(className,"getDumpFileInfoBySearchingText",
                                            "", "",
                                            "Setting pageUrlMap for page"+ urlInfoSplit[0] + ", url = "+ urlInfoSplit[3] + " and url Id = "+ urlInfoSplit[2]);         
                                
                                if(pageUrlInfoMap == null) {
                                    pageUrlInfoMap = new HashMap();                              
                                }
                                
                                // The first record of a page creates its entry with single-element
                                // lists and headerFlag set to false.
                                HashMap pageInfoMap = new HashMap();
                                ArrayList urlIDList = new ArrayList();
                                ArrayList urlLst = new ArrayList();
                                ArrayList dumpList = new ArrayList();                            
                                
                                urlIDList.add(urlInfoSplit[2]);
                                urlLst.add(urlInfoSplit[3]);
                                dumpList.add(urlInfoSplit[4]);
                                
                                pageInfoMap.put("urlIdList",urlIDList);
                                pageInfoMap.put("urlList",urlLst);
                                pageInfoMap.put("dumpList",dumpList);
                                pageInfoMap.put("headerFlag",false);
                                pageUrlInfoMap.put(urlInfoSplit[0],pageInfoMap);                          
                            }
                            
                            if(pageUrlInfoMap != null) {
                                Log.debugLog(className,"getDumpFileInfoBySearchingText",
                                     "", "","pageUrlMap size = "+pageUrlInfoMap.size());
                            }                         
                                                   
                            // For a page already present, a URL is added only when urlFileMap
                            // lacks it. Because the walk runs backward, a URL that repeats keeps
                            // the dump of its last occurrence in the file.
                            if(pageUrlDumpMap.containsKey(urlInfoSplit[0])) {
                                if(!urlFileMap.containsKey(urlInfoSplit[3])) {//for url
                                    String[] urlFileType = new String[2];
                                    urlFileType[0] = urlInfoSplit[4];
                                    urlFileType[1] = urlInfoSplit[6];
                                    urlFileMap.put(urlInfoSplit[3],urlFileType);                            
                                }
                            }else {
                                
                                // A page seen for the first time gets a fresh URL map, which is
                                // registered under the page and kept for the records that follow.
                                urlFileMap = new LinkedHashMap();
                                String[] urlFileType = new String[2];
                                urlFileType[0] = urlInfoSplit[4];
                                urlFileType[1] = urlInfoSplit[6];
                                urlFileMap.put(urlInfoSplit[3],urlFileType);
                                pageUrlDumpMap.put(urlInfoSplit[0],urlFileMap);                           
                            }
                        }  
                    }
                }
                
               Log.debugLog(className, "getDumpFileInfoBySearchingText", "", "",
                            "Method Started. scriptName = " + scriptName +
                            ", FlowName = " + flow +
                            ",Matched Dump File Path = " + fileName);
                            
               // fileName stays empty when no earlier record's dump is among the command's
               // results, even though the command found the text somewhere.
               if(fileName.equals("")) {
                        shrDTO.setErrMassage(new StringBuffer("Error:Searching Text didn't found in any response of previous pages."));
                        shrDTO.setStatus(false);
                        return shrDTO;
               }        
                            
                StringBuffer strContents;            
                // The dump content comes only from fileName, the nearest match.
                // readFileAsStringBuffer returns a String on failure, so this cast then throws
                // into the catch below.
                if(!flow.equals("")){
                        
                    strContents = 
                    (StringBuffer)readFileAsStringBuffer(Config.getWorkPath() + "/" + "workspace" +
                             "/" + scriptName + "/dump/" + flow +
                             "/" + fileName);
                    
                    Log.debugLog(className,
                                 "getDumpFileInfoBySearchingText", "", "",
                                 "Read Dump File Content Of CType Script");            
                }else {
                    strContents =
                    (StringBuffer)readFileAsStringBuffer(Config.getWorkPath() + "/" + "workspace" +
                             "/" + scriptName + "/dump/" +
                             fileName); 
                    Log.debugLog(className,
                                 "getDumpFileInfoBySearchingText", "", "",
                                 "Read Dump File Content Of Legacy Script");
                }
                
                //reading registrations.spec
                StringBuffer registrationContents = new StringBuffer();
                        
                // registrations.spec is always read from the script root, with or without a flow.
                // A read failure here also ends in the catch through the cast.
                String registrationpath = Config.getWorkPath() + "/" + "workspace" +"/" + scriptName + "/registrations.spec";
                registrationContents = 
                    (StringBuffer)readFileAsStringBuffer(registrationpath);
                Log.debugLog(className,
                             "getDumpFileInfoBySearchingText", "", "",
                             "Read registrations.spec Content Of Script");            
                              
                // The contents are copied into a new StringBuffer before they are stored in the
                // DTO.
                shrDTO.setDumpFileContents(new StringBuffer(strContents));
                shrDTO.setDumpPathList(dumpPathList);
                shrDTO.setPageList(pageNameList);
                shrDTO.setURLList(urlList);
                shrDTO.setpageUrlDumpMap(pageUrlDumpMap);
                shrDTO.setPageUrlMap(pageUrlInfoMap);
                shrDTO.setRegistrationSpecContents(registrationContents);

                shrDTO.setStatus(true);
                shrDTO.setErrMassage(new StringBuffer(""));
                return shrDTO;
            } catch (Exception e) {
                // Catches anything inside the read-and-match stage, including a record with fewer
                // than seven columns, and reports it as a read failure.
                Log.stackTraceLog(className,
                                  "getDumpFileContentsBySearchingText", "", "",
                                  "Exception in reading file = " +
                                  urlInfoFilePath, e);
                shrDTO.setErrMassage(new StringBuffer("Exception in reading file."));
                shrDTO.setStatus(false);                                  
                return shrDTO;                
            }
        } catch (Exception e) {
            // Catches failures before the index is opened, such as a null result from the command.
            shrDTO.setErrMassage(new StringBuffer("Exception in reading file."));
            shrDTO.setStatus(false);             
            return shrDTO;
        } 
    }
    
    /**
     * Legacy entry point: an empty flow makes the search use dump/url_info.list.
     */
    public static Vector getDumpFileContentsBySearchingText(String scriptName,
            String textToSearch,
            String pageName)
    {
        return getDumpFileContentsBySearchingText(
                "",scriptName,textToSearch,pageName);
    }

    //This method search text in all available dump files of page and return its contents
    public static Vector getDumpFileContentsBySearchingText(String flowName,String scriptName,
            String textToSearch,
            String pageName) {
            // Returns a Vector whose element 0 is "Success" or an "Error:" string. On success,
            // element 1 is a ScriptUrlInfo for the nearest matching record and element 2 is a
            // page-to-(URL-to-dump-list) map.
            Log.debugLog(className, "getDumpFileContentsBySearchingText", "", "",
                         "Method Started. scriptName = " + scriptName +
                         ", textToSearch = " + textToSearch + ", pageName = " +
                         pageName + ",flow name = " + flowName);
        // Every path through the method returns this same Vector, so callers check element 0
        // before casting later elements.
        Vector returnList = new Vector();
        try
        {
            StringBuffer errorString=new StringBuffer();
            ScriptUrlInfo scriptUrlInfo= new ScriptUrlInfo();             
            CmdExec cmdExec=new CmdExec();
                            
            Log.debugLog(className,"getDumpFileContentsBySearchingText", "","","scriptName = "+scriptName);
            // Same external search as in getDumpFileInfoBySearchingText: each returned line is
            // expected to be a dump file name that contains the text.
            Vector vecResult =
                    cmdExec.getResultByCommand("nsi_get_dump_filelist_bypattern",
                    "-s "+scriptName+" -t "+textToSearch+" -f "+flowName,
                    0,
                    "root",
                    "root");
                    
            Log.debugLog(className,
                         "getDumpFileContentsBySearchingText", "", "",
                         "output size of nsi_get_dump_filelist_bypattern command = " +
                         vecResult.size());                    
           

            // Only an empty result is turned into an error element here.
            if(vecResult.size()<1)
            {
                returnList.add(new String("Error:Searching Text didn't found in any dump file"));
                return returnList;
            }

            //Validate if url_info.list file exist
            String urlInfoFilePath = Config.getWorkPath() + "/" + "workspace" +
                                     "/" + scriptName + "/dump/url_info.list";
                                     
            if(!flowName.equals("")) {
                urlInfoFilePath = Config.getWorkPath() + "/" + "workspace" +
                                     "/" + scriptName + "/dump/"+flowName+"/url_info.list";
            }

            File f = new File(urlInfoFilePath);
            if (!f.exists())
            {
                returnList.add(new String(
                        "Error:url_info.list file not exist"));
               return returnList;
            }
            
            //reading a url_info.list file and storing in array
            ArrayList vecURLInfoList = new ArrayList();
            // Read failures are logged and swallowed, and matching continues with whatever lines
            // had been collected before the failure.
            try
            {
                Log.debugLog(className,
                         "getDumpFileContentsBySearchingText", "", "",
                         "reading url_info.list from dump path = "+ urlInfoFilePath);
                BufferedReader bufferedReader = new BufferedReader(new FileReader(urlInfoFilePath));
                String sCurrentLine=null;
                while ((sCurrentLine = bufferedReader.readLine()) != null)
                {
                    if(sCurrentLine.startsWith("#") || sCurrentLine.length()==0)//will skip commented and blank line
                        {
                            continue;
                        }

                    String[] strArrayLineSplit=rptUtilsBean.split(sCurrentLine,"|");
                    Log.debugLog(className,
                                 "getDumpFileContentsBySearchingText", "", "",
                                 "page name in file = "+strArrayLineSplit[0]+", pagename need to match = "+pageName);
                    if(strArrayLineSplit[0].equals(pageName))
                    {
                        break;
                    }
                    else
                    {
                        vecURLInfoList.add(sCurrentLine);
                    }
                }
                bufferedReader.close();
            }
            catch (Exception e)
            {
               // After this catch, vecURLInfoList may be partial or empty; an empty list leads to
               // the no-match path further down.
               Log.stackTraceLog(className,
                                 "getDumpFileContentsBySearchingText", "", "",
                                 "Exception in reading file = " + urlInfoFilePath, e);
            }

            // The first match found walking backward, that is, the nearest earlier record whose
            // dump contains the text.
            String matchedDumpFile="";
            boolean matchedDumpFileFound = false;
            // Page name mapped to a URL-to-list-of-dump-files map, with pages in the order the
            // backward walk first meets them.
            LinkedHashMap pageUrlMap = new LinkedHashMap();
            LinkedHashMap urlDumpMap = new LinkedHashMap();
            ArrayList dumpPathList = new ArrayList();
            // Walks the records before the requested page from last to first, the same order as in
            // getDumpFileInfoBySearchingText.
            for(int i=vecURLInfoList.size()-1;i>=0;i--)
            {
                Log.debugLog(className,
                             "getDumpFileContentsBySearchingText", "", "",
                             "vecURLInfoList = "+vecURLInfoList.get(i).toString());
                String[] urlInfoSplit=rptUtilsBean.split(vecURLInfoList.get(i).toString(),"|");
                for(int j=0;j<vecResult.size();j++)
                {
                    Log.debugLog(className,
                             "getDumpFileContentsBySearchingText", "", "",
                             "dump file name return by command = "+vecResult.get(j).toString()+", dump file name from list = "+urlInfoSplit[4]);
                    if(vecResult.get(j).toString().equals(urlInfoSplit[4]))
                    {
                        Log.debugLog(className,
                                     "getDumpFileContentsBySearchingText", "", "",
                                     "Matched Line of vecURLInfoList = "+vecURLInfoList.get(i).toString());
                            
                        // Only the first match fills scriptUrlInfo. The column numbers follow
                        // writeToFile's header, so a record with fewer than 27 columns throws here
                        // and the outer catch returns "Error:Exception".
                        if (!matchedDumpFileFound) {
                        
                            matchedDumpFile = urlInfoSplit[4];
                            scriptUrlInfo.setPageName(urlInfoSplit[0]);
                            
                            // Column 1 holds "Main" for a page's main URL; any other value, such
                            // as "InLine", sets the type to false.
                            if(urlInfoSplit[1].equals("Main")){
                                scriptUrlInfo.setUrlType(true);
                            } else {
                                scriptUrlInfo.setUrlType(false);
                            }
                            
                            scriptUrlInfo.setUrl(urlInfoSplit[3]);
                            
                            try
                            {
                                // A redirection depth that is not a number falls back to 0 instead
                                // of failing the whole search.
                                scriptUrlInfo.setRedirectionDepth(Integer.parseInt(urlInfoSplit[6]));
                            }catch(Exception ex){
                                scriptUrlInfo.setRedirectionDepth(0);
                            } 
                                            
                            // Unlike the redirection depth, the inline id, bytes received and body
                            // size are parsed without a fallback, so a non-numeric value aborts
                            // the search through the outer catch.
                            scriptUrlInfo.setInlineUrlId(Integer.parseInt(urlInfoSplit[2]));
                            scriptUrlInfo.setContentType(urlInfoSplit[5]);
                            scriptUrlInfo.setRedirectUrl(urlInfoSplit[7]);
                            scriptUrlInfo.setHost(urlInfoSplit[8]);
                            scriptUrlInfo.setUrlFilePath(urlInfoSplit[9]);
                            // Column 9 is stored both as the URL file path and as the file path.
                            scriptUrlInfo.setFilePath(urlInfoSplit[9]);
                            scriptUrlInfo.setRootPath(urlInfoSplit[10]);
                            scriptUrlInfo.setStatusCode(urlInfoSplit[11]);
                            scriptUrlInfo.setTime(urlInfoSplit[12]);
                            scriptUrlInfo.setBytesRecieved(Integer.parseInt(urlInfoSplit[13]));
                            scriptUrlInfo.setBodySize(Integer.parseInt(urlInfoSplit[14]));
                            scriptUrlInfo.setMethod(urlInfoSplit[15]);                                
                            // Column 26 is the comments field, the last one named in the header.
                            scriptUrlInfo.setComments(urlInfoSplit[26]);
                   
                            matchedDumpFileFound = true;                                
                        }
                        

                        // Records of a page already seen add their dump file to that URL's list,
                        // or start a new list for a new URL, in urlDumpMap, the map created for
                        // the page most recently met.
                        if(pageUrlMap.containsKey(urlInfoSplit[0])) {
                            if(urlDumpMap.containsKey(urlInfoSplit[3])) {

                                Log.debugLog(className,
                                    "getDumpFileContentsBySearchingText", "", "",
                                    "Dump path = "+urlInfoSplit[4]);
                                // The list is fetched and extended in place, so the change is
                                // visible through pageUrlMap without a put.
                                dumpPathList = (ArrayList)urlDumpMap.get(urlInfoSplit[3]);
                                dumpPathList.add(urlInfoSplit[4]);
                                
                            } else {
                                Log.debugLog(className,"getDumpFileContentsBySearchingText", "" ,"","url = "+ urlInfoSplit[3] + "Dump path = "+urlInfoSplit[4]);
                                dumpPathList = new ArrayList();
                                dumpPathList.add(urlInfoSplit[4]);
                                urlDumpMap.put(urlInfoSplit[3],dumpPathList);
                            }
                        }else{
                            Log.debugLog(className,"getDumpFileContentsBySearchingText", "" ,"","Page Name = "+urlInfoSplit[0]+
                                         ",Url = "+urlInfoSplit[4] + ",Dump Path = "+urlInfoSplit[4]);
                            
                            dumpPathList = new ArrayList();
                            dumpPathList.add(urlInfoSplit[4]);
                            // Meeting a page for the first time replaces urlDumpMap, so later
                            // records go into the map of this page.
                            urlDumpMap=new LinkedHashMap();
                            urlDumpMap.put(urlInfoSplit[3],dumpPathList); 
                            pageUrlMap.put(urlInfoSplit[0],urlDumpMap);
                        }
                    }
                }
            }
            
            Log.debugLog(className, "getDumpFileContentsBySearchingText", "", "",
                     "Method Started. scriptName = " + scriptName +
                     ", FlowName = " + flowName +
                     ",Matched Dump File Path = " + matchedDumpFile);
            // When nothing matched, matchedDumpFile is empty and the path names the dump directory
            // itself. The read then returns its error String, the cast throws, and the outer catch
            // returns "Error:Exception".
            StringBuffer strContents;            
            if(!flowName.equals("")){
                    
                strContents = 
                (StringBuffer)readFileAsStringBuffer(Config.getWorkPath() + "/" + "workspace" +
                         "/" + scriptName + "/dump/" + flowName +
                         "/" + matchedDumpFile);
                
                Log.debugLog(className,
                             "getDumpFileContentsBySearchingText", "", "",
                             "Read Dump File Content Of CType Script");            
            }else {
                strContents =
                (StringBuffer)readFileAsStringBuffer(Config.getWorkPath() + "/" + "workspace" +
                         "/" + scriptName + "/dump/" +
                         matchedDumpFile); 
                Log.debugLog(className,
                             "getDumpFileContentsBySearchingText", "", "",
                             "Read Dump File Content Of Legacy Script");
            }
            // The dump path recorded is the name as written in the index, not the full path that
            // was read.
            scriptUrlInfo.setDumpPath(matchedDumpFile);
            scriptUrlInfo.setDumpFileContents(strContents); 
            Log.debugLog(className,
                             "getDumpFileContentsBySearchingText", "", "",
                             "object scriptUrlInfo created");
            
            // Success layout: "Success", then the ScriptUrlInfo, then the page map.
            returnList.add(new String("Success"));
            returnList.add(scriptUrlInfo);
            returnList.add(pageUrlMap);
            return returnList;
        }
        catch (Exception e)
        {
            // Any failure after the command ran, including casts and parsing, ends here with a
            // single "Error:Exception" element.
            Log.stackTraceLog(className,"getDumpFileContentsBySearchingText","", "", "Exception = ", e);
            returnList.add(new String("Error:Exception"));
            return returnList;
        }   
    }
    
    /**
     * Collects every piece of text found between leftBound and rightBound in a workspace-relative
     * file, and lets a piece span several lines. Returns the pieces in file order, or null on any
     * error.
     */
    public static ArrayList readFile(String fileName,String rightBound,String leftBound)
    {
        // fileName is taken as relative to the workspace directory under the work path.
        fileName = Config.getWorkPath() + "/" + "workspace" +"/" + fileName;

        // Start offset is startIndex+inc, which keeps the last character of leftBound; the
        // substring(1) calls below drop that character. Example: line `name="abc";` with left
        // `name="` (length 6, inc 5) and right `";` gives substring(5,9) = `"abc`, and then `abc`.
        int  inc=leftBound.length()-1;

        String curData = "";
        boolean  flag = false;
        ArrayList dataList = new ArrayList();
        RandomAccessFile in = null;
        try {
           // This check runs before the file is opened; when it triggers, the whole process exits
           // with status -1 instead of returning.
           if (leftBound == "" || rightBound == "") {
                    Log.debugLog(className,
                                 "getDumpFileContentsBySearchingText", "", "",
                                 "LeftBound Blank or Right Blank");
                    System.exit(-1);
           }

           String tmp = "";
           in = new RandomAccessFile(fileName, "r");

           // startPos is fixed at 0, so reading always starts at the beginning of the file.
           long startPos = 0;

           if (startPos > in.length())
                   startPos = 0;

           in.seek(startPos);
           String str = "";

           int startIndex = -1;
           int endIndex = -1;
           // RandomAccessFile.readLine turns each byte into one char, so text outside the Latin-1
           // range is not decoded as multi-byte characters.
           while ((str = in.readLine()) != null) {
                       // While no piece is open, each line is searched for leftBound; startIndex
                       // keeps its position for the line where the piece starts.
                       if(flag == false)
                           if(((startIndex = str.indexOf(leftBound)) > -1))
                                flag = true;
                       if(flag)
                       {
                           // rightBound is searched from the start of the current line, both on
                           // the opening line and on any line that continues a piece.
                           if((endIndex = str.indexOf(rightBound)) > -1)
                           {
                              // A piece that opens and closes on one line is cut directly from
                              // that line. Otherwise the buffered text plus this line up to
                              // rightBound is used, minus its first character, which is the kept
                              // character of leftBound.
                              if(curData.equals(""))
                                 dataList.add(str.substring(startIndex+inc,endIndex).substring(1,str.substring(startIndex+inc,endIndex).length()));
                              else
                                 dataList.add((curData+str.substring(0,endIndex)).substring(1,(curData+str.substring(0,endIndex)).length()));
                              curData="";
                              flag = false;
                              endIndex=-1;
                              startIndex = -1;
                              continue;

                           }
                           // An open piece with no right bound yet is buffered. The lines are
                           // joined without separators, so line breaks inside a piece are lost.
                           if(curData.equals(""))
                                 curData=str.substring(startIndex+inc,str.length());
                           else
                                 curData=curData+str.substring(0,str.length());
                       }
           }
           in.close();
        } catch (Exception ec) {
                System.out.println("Error: " + ec.getMessage());
                // Any exception, including a missing file, yields null rather than a partial list.
                dataList = null;
        } finally {
                if (in != null) {
                    try { in.close(); } catch (IOException e) { }
                }
        }
        return dataList;
    }
    
    //This method returns the lines of the dump file at the given dump path
    public static Vector getDumpFileContentsBySearchingTextByDumpPath(String flow,String scriptName,String dumpPath)
    {
            // Returns the lines of the dump file, with comment and blank lines skipped, or a
            // single "Error:Dump file not exist" element. readFileInVector can still return null
            // if reading fails.
            Log.debugLog(className,
                                 "getDumpFileContentsBySearchingTextByDumpPath", "", "",
                                 "Method Started. scriptName = "+scriptName+",Dump Path = "+dumpPath);
                                 
            Vector returnList=new Vector();
            //Validate if dump file exist
            String dumpFilePath = Config.getWorkPath() + "/" + "workspace" +
                                    "/" + scriptName + "/dump/" + dumpPath;
                                    
            // dumpPath is relative to dump/ or to dump/<flow>/ when a flow is given.
            if(!flow.equals("")) {
                dumpFilePath = Config.getWorkPath() + "/" + "workspace" +
                                    "/" + scriptName + "/dump/"+flow+"/" + dumpPath;
            }                        
                                 
            Log.debugLog(className,
                                 "getDumpFileContentsBySearchingTextByDumpPath", "", "",
                                 "Dump Path = "+dumpFilePath);            
            File f = new File(dumpFilePath);
            if (!f.exists())
            {
                returnList.add(new String(
                         "Error:Dump file not exist"));
               return returnList;
            }           
            // true makes readFileInVector drop lines that start with "#" and empty lines, the same
            // filter used for the index.
            return readFileInVector(dumpFilePath,true);

    }      

    //This method returns the dump file name of the url at the given index of the page
    public static String getDumpFileNameByPageNameAndURLIndex(String scriptName, String pageName, int url_index)
    {
        // Legacy entry point, passing an empty flow.
        return getDumpFileNameByPageNameAndURLIndex("",scriptName,pageName,url_index);
    }

    /**
     * url_index counts, from 0, the records of pageName in file order; it is not the inline id
     * column. Returns the dump file of that record, follows the redirect chain when its depth is
     * non-zero, returns "" when no such record exists, and returns an "Error:" text when the index
     * file is missing.
     */
    public static String getDumpFileNameByPageNameAndURLIndex(String flow,String scriptName, String pageName, int url_index)
    {
      Log.debugLog(className, "getDumpFileNameByPageNameAndURLIndex", "", "", 
                   "Method Started. scriptName = " + scriptName + 
                   ", pageName = " + pageName + ", url_index = " + url_index);

      String matchedDumpFileName = "";
      try
      {

        String urlInfoFilePath = Config.getWorkPath() + "/" + "workspace" + 
          "/" + scriptName + "/dump/url_info.list";
            
        //dump directory under each flow in C Type script           
        if(!flow.equals(""))
        {
          urlInfoFilePath = Config.getWorkPath() + "/" + "workspace" + 
            "/" + scriptName + "/dump/"+flow+"/url_info.list";
        }

        File f = new File(urlInfoFilePath);
        if (!f.exists())
        {
          return "Error:url_info.list file not exist";
        }
        try
        {
          Log.debugLog(className, 
                       "getDumpFileNameByPageNameAndURLIndex", "", "", 
                       "reading url_info.list from dump path = " + 
                       urlInfoFilePath);
          BufferedReader bufferedReader = 
            new BufferedReader(new FileReader(urlInfoFilePath));

          String sCurrentLine = null;
          // currentIndex counts the data lines read; no result in this method depends on it.
          int currentIndex = 0;
          int matchedPageIndex = -1;

          String dumpFileName = "";
          
          // The whole file is read even after a match, because the loop has no early exit.
          while ((sCurrentLine = bufferedReader.readLine()) != null)
          {
            if ((!sCurrentLine.startsWith("#")) && (sCurrentLine.length() != 0))
            {
              String[] strArrayLineSplit = rptUtilsBean.split(sCurrentLine, "|");
    

              Log.debugLog(className, 
                           "getDumpFileNameByPageNameAndURLIndex", "", "", 
                           "page name in file = " + strArrayLineSplit[0] + 
                           ", pagename need to match = " + pageName);
              //for filter url
              if(strArrayLineSplit[0].equals(pageName)) {
                //this is first page with corresponding page name 
                matchedPageIndex++;  
                // Example: page P has records at inline ids 0, 1 and 2; url_index 2 selects the
                // third record of P, whatever its inline id column says.
                if(matchedPageIndex == url_index) {
                //It is corresponding page , now check it filter or not

                if(Integer.parseInt(strArrayLineSplit[6])==0)
                {
                    // Column 6 is the redirection depth; 0 means this record holds the final
                    // response, so its own dump file is the answer.
                    matchedDumpFileName = strArrayLineSplit[4];
                }
                else
                {
                    boolean flag=true;
                    String redirectURL=strArrayLineSplit[7];
                    
                    // The redirecting record's own dump is the fallback, kept if the chain cannot
                    // be followed further.
                    matchedDumpFileName=strArrayLineSplit[4];

                    matchedDumpFileName = getDumpfileNameForRedirect(urlInfoFilePath,flag,redirectURL,pageName,matchedDumpFileName);
                }
                }    
              }   
              // The count advances only for data lines, since comment and blank lines are skipped
              // by the surrounding check.
              currentIndex = currentIndex + 1;
            }
          }
          bufferedReader.close();
        }
        catch (Exception e)
        {
          Log.stackTraceLog(className, 
                            "getDumpFileNameByPageNameAndURLIndex", "", "", 
                            "Exception = ", e);
          // A failure while reading returns whatever dump name had been found before it.
          return matchedDumpFileName;
        }
      }
      catch (Exception e)
      {
        Log.stackTraceLog(className, "getDumpFileNameByPageNameAndURLIndex", 
                          "", "", "Exception = ", e);
      }
      return matchedDumpFileName;
    }

    /**
     * Starts a redirect walk with an empty set of visited URLs.
     */
    private static String getDumpfileNameForRedirect(String urlInfoFilePath, boolean flag, String redirectURL, String pageName, String matchedDumpFileName) {
        return getDumpfileNameForRedirect(urlInfoFilePath, flag, redirectURL, pageName, matchedDumpFileName, new HashSet<String>());
    }

    /**
     * Follows redirects inside one page: it finds the record of pageName whose URL (column 3)
     * equals redirectURL, takes its dump file, and recurses while that record redirects again. The
     * URL is compared exactly, without turning relative paths into absolute ones.
     */
    private static String getDumpfileNameForRedirect(String urlInfoFilePath, boolean flag, String redirectURL, String pageName, String matchedDumpFileName, HashSet<String> visitedURLs) {
        // A URL already visited stops the walk, so redirect loops end. Example: A redirects to B
        // and B back to A; the walk visits B, then A, then meets B again and returns A's dump
        // file.
        if(!visitedURLs.add(redirectURL))
            return matchedDumpFileName;
        BufferedReader bufferedReader=null;
            String sCurrentLine = null;
        String[] strArrayLineSplit;
        try {
            bufferedReader = new BufferedReader(new FileReader(urlInfoFilePath));
            // Each recursion level opens and scans the whole index again.
            while ((sCurrentLine = bufferedReader.readLine()) != null) {
                if ((!sCurrentLine.startsWith("#")) && (sCurrentLine.length() != 0))
                {

                    strArrayLineSplit = rptUtilsBean.split(sCurrentLine, "|");

                    // flag is passed as true by every caller shown, so only the page name and URL
                    // decide a match.
                    if(strArrayLineSplit[0].equals(pageName) && flag)
                    {
                        if(strArrayLineSplit[3].equals(redirectURL))
                        {
                            // Depth 0 marks the end of the chain; its dump is taken and the scan
                            // of this level stops.
                            if(Integer.parseInt(strArrayLineSplit[6])==0)
                            {
                                matchedDumpFileName = strArrayLineSplit[4];
                                break;
                            }
                            else
                            {

                                flag=true;
                                // The next hop comes from column 7, the redirect URL of this
                                // record.
                                redirectURL=strArrayLineSplit[7];
                                matchedDumpFileName=strArrayLineSplit[4];
                                // The deeper result overwrites the name, and this level then keeps
                                // scanning, since only a depth-0 hit breaks the loop.
                                matchedDumpFileName = getDumpfileNameForRedirect(urlInfoFilePath,flag, redirectURL, pageName, matchedDumpFileName, visitedURLs);
                            }
                        }
                    }
                }
            }
            bufferedReader.close();
        }
        catch (Exception e)
        {
          Log.stackTraceLog(className, 
                            "getDumpFileNameByPageNameAndURLIndex", "", "", 
                            "Exception = ", e);
          // On failure, the best name found so far is returned instead of an error.
          return matchedDumpFileName;
        }
        return matchedDumpFileName;
    }


    //This method returns click snapshot information mapped to page name
    public static LinkedHashMap<String,String> getSnapShotInfoInNsBrowserForClickAndScript(String dumpPath)
    {
        // Maps "clickAPIName|snapShotClickAction" (columns 19 and 18) to the page name, taken from
        // records whose inline id is -1. Returns null when the index is missing or cannot be read.
        Log.debugLog(className, "getSnapShotInfoInNsBrowserForClickAndScript", "", "","Method Started. path = " +dumpPath);
        // Insertion order is kept; a repeated key keeps its first position, but the later record's
        // page name replaces the value.
        LinkedHashMap<String,String> snapShotMap = new LinkedHashMap();
        try
        {
            //Validate if dump file exist
            String urlInfoFilePath =dumpPath +  "/url_info.list";
            File f = new File(urlInfoFilePath);
            if (!f.exists())
            {
                // dumpPath is the dump directory itself; url_info.list is looked up directly
                // inside it.
                return null;
            }
            
            //reading a url_info.list file and storing in array
            try
            {
                Log.debugLog(className,"getSnapShotInfoInNsBrowserForClickAndScript", "", "","reading url_info.list from dump path = "+urlInfoFilePath);
                BufferedReader bufferedReader = new BufferedReader(new FileReader(urlInfoFilePath));
                String sCurrentLine=null;
                while ((sCurrentLine = bufferedReader.readLine()) != null)
                {
                    if(sCurrentLine.startsWith("#") || sCurrentLine.length()==0)//will skip commented and blank line
                    {
                        continue;
                    }
                    String[] strArrayLineSplit=rptUtilsBean.split(sCurrentLine,"|");
                    
                    Log.debugLog(className,"getSnapShotInfoInNsBrowserForClickAndScript", "", "","page name in file = "+strArrayLineSplit[0]);
                    // A non-numeric inline id throws and the whole result becomes null through the
                    // catch below.
                    if(Integer.parseInt(strArrayLineSplit[2]) == -1)
                    {
                        // Only records with inline id -1 are stored, and lines with fewer than 20
                        // columns throw here.
                        snapShotMap.put(strArrayLineSplit[19]+ "|" + strArrayLineSplit[18],strArrayLineSplit[0]);
                    }
                }
                bufferedReader.close();
                return snapShotMap;
            }
            catch (Exception e)
            {
               Log.stackTraceLog(className, "getSnapShotInfoInNsBrowserForClickAndScript", "", "","Exception = ", e);
               return null;
            }               
        }
        catch (Exception e)
        {
            Log.stackTraceLog(className,"getSnapShotInfoInNsBrowserForClickAndScript","", "", "Exception = ", e);
        }
        return null;
    }
    //This method returns dump file and snapshot information of each main page
    public static LinkedHashMap<String,String[]> getSnapShotInfoInNsBrowser(String dumpPath)
    {
        // For each Main record, maps the page name to [dump file, snapshot before action, snapshot
        // after action] (columns 4, 16 and 17). The first element follows redirects to the final
        // response, and snapshots marked "NA" are filled from the page's other records where
        // possible.
        Log.debugLog(className, "getSnapShotInfoInNsBrowser", "", "","Method Started. path = " +dumpPath);
        LinkedHashMap<String,String[]> snapShotMap = new LinkedHashMap();
        try
        {
            //Validate if dump file exist
            String urlInfoFilePath =dumpPath +  "/url_info.list";
            File f = new File(urlInfoFilePath);
            if (!f.exists())
            {
                return null;
            }
            
            //reading a url_info.list file and storing in array
            try
            {
                Log.debugLog(className,"getSnapShotInfoInNsBrowser", "", "","reading url_info.list from dump path = "+urlInfoFilePath);
                BufferedReader bufferedReader = new BufferedReader(new FileReader(urlInfoFilePath));
                String sCurrentLine=null;
                // These two values are not reset per page, but the snapshot search called with
                // true does not read them.
                boolean isRedirect = false;
                String redirectURL="";
                while ((sCurrentLine = bufferedReader.readLine()) != null)
                {
                    if(sCurrentLine.startsWith("#") || sCurrentLine.length()==0)//will skip commented and blank line
                    {
                        continue;
                    }
                    String[] strArrayLineSplit=rptUtilsBean.split(sCurrentLine,"|");
                    
                    Log.debugLog(className,"getSnapShotInfoInNsBrowser", "", "","page name in file = "+strArrayLineSplit[0]);                    
                    // Only Main records produce entries; inline URLs are read only through the
                    // redirect and snapshot lookups.
                    if(strArrayLineSplit[1].equals("Main"))
                    {
                        String[] initalSnapShotArray;
                        // Depth 0: the Main record itself supplies the dump and both snapshots.
                        if(Integer.parseInt(strArrayLineSplit[6])==0)
                        {
                            initalSnapShotArray = new String[]{strArrayLineSplit[4],strArrayLineSplit[16],strArrayLineSplit[17]};
                        }
                        else
                        {
                            // A redirecting Main record starts with its own values, which the
                            // redirect walk then replaces with values from the records it reaches.
                            isRedirect = true;
                            redirectURL=strArrayLineSplit[7];
                            // Relative redirect targets are made absolute with this record's URL
                            // scheme and host (column 8) so they can match column 3 of the target
                            // record.
                            redirectURL = changeReleativePathToAbsolute(strArrayLineSplit[3],strArrayLineSplit[8],strArrayLineSplit[7]);
                            
                            initalSnapShotArray = new String[]{strArrayLineSplit[4],strArrayLineSplit[16],strArrayLineSplit[17]};

                            // Passes 0 as the last inline id, so only records of the page with
                            // inline id above 0 can be redirect targets. A null result from a
                            // failed read makes the next line throw, and the map becomes null.
                            initalSnapShotArray = getSnapShotInfoForRedirect(urlInfoFilePath,isRedirect,redirectURL,strArrayLineSplit[0],initalSnapShotArray,false,0);
                        }
                            
                        // The second call scans the page's records in order for a snapshot to put
                        // in a slot that is still "NA".
                        if(initalSnapShotArray[1].equals("NA") || initalSnapShotArray[2].equals("NA")){
                            Log.debugLog(className,"getSnapShotInfoInNsBrowser", "", "","page name in file = "+strArrayLineSplit[0]+", snapshotBeforeAction="+initalSnapShotArray[1] +", snapshotAfterAction="+initalSnapShotArray[2]);                    
                            initalSnapShotArray = getSnapShotInfoForRedirect(urlInfoFilePath,
                                    isRedirect,redirectURL,strArrayLineSplit[0],
                                    initalSnapShotArray,true,0);

                        }
                        // A later Main record with the same page name replaces the earlier entry
                        // but keeps its position.
                        snapShotMap.put(strArrayLineSplit[0],initalSnapShotArray);
                    }
                }
                bufferedReader.close();
                return snapShotMap;
            }
            catch (Exception e)
            {
               Log.stackTraceLog(className, "getSnapShotInfoInNsBrowser", "", "","Exception = ", e);
               // Any failure while reading, including short lines or bad numbers, returns null
               // instead of a partial map.
               return null;
            }               
        }
        catch (Exception e)
        {
            Log.stackTraceLog(className,"getSnapShotInfoInNsBrowser","", "", "Exception = ", e);
        }
        return null;
    }    
    /**
     * Works in two modes on strSnapShout, which it changes in place and returns: with
     * snapShotSeach true it fills "NA" snapshot slots from the page's records; otherwise it
     * follows a redirect chain. lastStatusCode carries the inline id of the previous hop, not a
     * status code. Returns null on any exception.
     */
    private static String[] getSnapShotInfoForRedirect(String urlInfoFilePath,boolean flag, String redirectURL, String pageName, String[] strSnapShout,boolean snapShotSeach,int lastStatusCode) {
        BufferedReader bufferedReader=null;
        String sCurrentLine = null;
        String[] strArrayLineSplit;
        try {
            
            Log.debugLog(className, "getSnapShotInfoForRedirect", "", "", "reading url_info.list from dump path = "+ urlInfoFilePath);
            bufferedReader = new BufferedReader(new FileReader(urlInfoFilePath));
            while ((sCurrentLine = bufferedReader.readLine()) != null) {
                if ((!sCurrentLine.startsWith("#")) && (sCurrentLine.length() != 0))
                {
                    strArrayLineSplit = rptUtilsBean.split(sCurrentLine, "|");

                    Log.debugLog(className,"getSnapShotInfoForRedirect", "", "","page name in file = "+strArrayLineSplit[0]);  
                    
                    // Snapshot mode looks only at the page name, ignoring flag and redirectURL.
                    if(snapShotSeach)
                    {
                        // The page's records are visited in file order, so the earliest one with a
                        // usable value wins.
                        if(strArrayLineSplit[0].equals(pageName))
                        {
                            Log.debugLog(className,"getSnapShotInfoForRedirect", "", "","SnapShot not found. So going to find it for page="+strArrayLineSplit[0]);                  
                            boolean snapshotBeforeFound=false;
                            boolean snapshotAfterFound=false;
                                                    
                            // A slot is filled only if it is still "NA" and the record has a real
                            // value.
                            if(!strArrayLineSplit[16].equals("NA") && strSnapShout[1].equals("NA"))
                            {
                                Log.debugLog(className,"getSnapShotInfoForRedirect", "", "","Before SnapShot found"+strArrayLineSplit[16]);                                  
                                strSnapShout[1] = strArrayLineSplit[16];  
                                snapshotBeforeFound=true;                            
                            }
                            if(!strArrayLineSplit[17].equals("NA") && strSnapShout[2].equals("NA"))
                            {                                
                                Log.debugLog(className,"getSnapShotInfoForRedirect", "", "","After SnapShot found"+strArrayLineSplit[17]);                                 
                                strSnapShout[2] = strArrayLineSplit[17];
                                snapshotAfterFound=true;                              
                            }
                            // The method returns as soon as one record fills at least one slot, so
                            // the other slot can stay "NA". Example: [d, NA, NA] and a first
                            // record with before s1 and after NA give [d, s1, NA].
                            if(snapshotBeforeFound || snapshotAfterFound)
                            {
                                bufferedReader.close();
                                return strSnapShout;
                            }
                        }                                      
                    }
                    else
                    {
                        // Redirect mode needs the same page, the exact target URL, and an inline
                        // id greater than the previous hop's, so each hop moves forward in the
                        // page and a chain cannot revisit earlier records.
                        if(strArrayLineSplit[0].equals(pageName) && flag && strArrayLineSplit[3].equals(redirectURL) && Integer.parseInt(strArrayLineSplit[2]) > lastStatusCode)
                        {
                            // Depth 0 ends the chain: the dump and any non-"NA" snapshots of this
                            // record are taken, and the scan stops.
                            if(Integer.parseInt(strArrayLineSplit[6])==0)
                            {
                                // Cleared so that no later record at this level can match after
                                // the end of the chain has been found.
                                flag=false;
                                strSnapShout[0]=strArrayLineSplit[4];
                                if(!strArrayLineSplit[16].equals("NA"))
                                    strSnapShout[1]=strArrayLineSplit[16];
                                if(!strArrayLineSplit[17].equals("NA"))
                                    strSnapShout[2]=strArrayLineSplit[17];
                                break;
                            }
                            else
                            {
                                flag=true;
                                redirectURL=strArrayLineSplit[7];
                                // Builds the next target the same way as
                                // getSnapShotInfoInNsBrowser, so relative redirects match absolute
                                // URLs in column 3.
                                redirectURL = changeReleativePathToAbsolute(strArrayLineSplit[3],strArrayLineSplit[8],strArrayLineSplit[7]);
                                
                                strSnapShout[0]=strArrayLineSplit[4];
                                if(!strArrayLineSplit[16].equals("NA"))
                                    strSnapShout[1]=strArrayLineSplit[16];
                                if(!strArrayLineSplit[17].equals("NA"))
                                    strSnapShout[2]=strArrayLineSplit[17];
                                
                                // A record that redirects to its own URL is not followed, which
                                // avoids endless recursion on that record.
                                if(redirectURL.equals(strArrayLineSplit[3]))
                                    continue;
                                // Recurses with this record's inline id as the lower bound, then
                                // keeps scanning this level with the array the recursion returned.
                                strSnapShout = getSnapShotInfoForRedirect(urlInfoFilePath,flag, redirectURL, strArrayLineSplit[0], strSnapShout,false,Integer.parseInt(strArrayLineSplit[2]));
                            }
                        }                        
                    }
                }
            }
            bufferedReader.close();
        }
        catch (Exception e)
        {
            Log.stackTraceLog(className, "getSnapShotInfoForRedirect", "", "", "Exception = ", e);
            // A read or parse failure returns null, and callers that index the result then throw.
            return null;
        }
        // Returns the same array that was passed in, now updated, unless a failure occurred.
        return strSnapShout;
    }

    private static String changeReleativePathToAbsolute(String currentURL,String host, String redirectProtocol) {
        if(!redirectProtocol.startsWith("http://") && !redirectProtocol.startsWith("https://"))
        {
            // Only the two schemes are recognised, and the check is case-sensitive.
            String protocol = currentURL.startsWith("http://")?"http://":(currentURL.startsWith("https://")?"https://":"");
            // No slash is added between host and target, so a target without a leading "/" is
            // joined directly to the host.
            if(!protocol.equals("") ) {
                redirectProtocol = protocol+host+redirectProtocol;
            }
        }
        return redirectProtocol;
    }
    
    //This method reads a file and returns its contents as a String Buffer
    public static Object readFileAsStringBuffer(String dumpPath)
    {
        // Returns the file as a StringBuffer, or the String "Error in reading file" on failure.
        // The return type is Object, so callers that cast to StringBuffer get a ClassCastException
        // when the read fails.
        Log.debugLog(className, "readFileAsStringBuffer", "", "Method Started.", "Dump Path = "+dumpPath);
        //Read Dump File
        if(dumpPath.startsWith("/webapps"))
            dumpPath = Config.getWorkPath() + "/" + dumpPath;
        
        // Paths starting with "/webapps" are first rewritten to sit under the work path.
        StringBuffer strBuffer = new StringBuffer();
        try
        {
            BufferedReader bufferedReader =new BufferedReader(new FileReader(dumpPath));

            String str = null;
            while ((str = bufferedReader.readLine()) != null)
            {
                // Each line gets "\n", so Windows line endings become "\n" and the result always
                // ends with a newline when the file is not empty.
                strBuffer.append(str+"\n");
            }
            bufferedReader.close();
            return strBuffer;
        }
        catch (Exception e)
        {
            Log.stackTraceLog(className, "readFileAsStringBuffer", "", "", "Exception in reading file = "+dumpPath, e);
            // Failures are logged and returned as a String, not thrown.
            return new String("Error in reading file");
        }
    }
    
    /**
     * Returns the file's lines, or null when the file is missing or reading fails. With
     * ignoreCommentLine, lines that start with "#" and empty lines are dropped; lines holding only
     * spaces are kept.
     */
    public static Vector readFileInVector(String filePath,boolean ignoreCommentLine) 
    {
        Log.debugLog(className, "readFileInVector", "", "","Method called. FIle Name = " + filePath);
        try {
            Vector<String> fileData = new Vector<String>();

            // new File does no I/O, so existence is checked separately on the next line.
            File file = openFile(filePath);
            if (!file.exists()) {
                Log.errorLog(className, "readFileInVector", "", "","File not found, filename - " + filePath);
                return null;
            }

            FileInputStream fstream = new FileInputStream(filePath);
            BufferedReader reader = new BufferedReader(new InputStreamReader(fstream));

            String strLine = null;
            while ((strLine = reader.readLine()) != null)  {
                // Both conditions depend on ignoreCommentLine, so with false every line, including
                // the header, is returned.
                if((ignoreCommentLine && strLine.startsWith("#")) || (ignoreCommentLine && strLine.length()==0)) 
                    continue;
                fileData.add(strLine);
            }
            reader.close();
            fstream.close();
            return fileData;
        }catch (Exception e){Log.stackTraceLog(className, "readFileInVector", "","", "Exception - ", e);}
        // Reached only through the catch, so null means a read error rather than an empty file.
        return null;
    }    

    /**
     * Legacy entry point with an empty flow.
     */
    public static String splitPage(String ScriptPath, String pageName, String newPageName,int embeddedURLIndex)
    {
       return splitPage("",ScriptPath,pageName,newPageName,embeddedURLIndex);
    }

    /**
     * ScriptPath is used as given, not under the workspace. The record of pageName whose inline id
     * equals embeddedURLIndex becomes the Main record of newPageName, and each later record of
     * pageName becomes an inline URL of the new page. Example: P with ids 0 to 3 split at 2 keeps
     * P ids 0 and 1, and gets Q|Main|0 from old id 2 and Q|InLine|1 from old id 3.
     */
    public static String splitPage(String flow,String ScriptPath, String pageName, String newPageName,int embeddedURLIndex)
    {
       //reading url_info.list file
       Log.debugLog(className, "splitPage", "", "", "Method Started. flowName = "+flow+", pageName = "+pageName+", newPageName = "+newPageName+", embeddedURLIndex = "+embeddedURLIndex);
       // Only the index file is edited; the dump files it points to are not moved or renamed.
       String urlInfoFilePath=ScriptPath+"/dump/url_info.list";
       
       if(!flow.equals("")) {
           urlInfoFilePath=ScriptPath+"/dump/"+flow+"/url_info.list";
       }
       
       File f= new File(urlInfoFilePath);
       if(!f.exists())
       {
           return "Error:url_info.list file not exist";
       }

       try
       {
           // A null result from a failed read throws on size() and ends in the catch with
           // "Error:Exception comes".
           Vector readFile=readFileInVector(urlInfoFilePath,true);
           Log.debugLog(className, "splitPage", "", "", "number of lines in url_info.list = "+readFile.size());
           Vector writeFile=new Vector();
           boolean isPageFound=false;
           // Inline ids of the new page start at 1 because id 0 is taken by its Main record.
           int mergeCount=1;
        for(int i=0;i<readFile.size();i++)
        {
            String[] pageDtl= rptUtilsBean.split(readFile.get(i).toString(),"|");
            Log.debugLog(className, "splitPage", "", "", "page name, embedded url index in file = "+pageDtl[0]+", "+pageDtl[2]);
            // The inline id is compared as text, so "02" in the file would not match index 2.
            if(pageDtl[0].equals(pageName) && pageDtl[2].equals(embeddedURLIndex+""))
            {
                String updatedString=newPageName+"|Main|0";
                // Columns 3 up to the one before the last are copied; the last column, comments,
                // is replaced by the split note below.
                for(int j=3;j<pageDtl.length-1;j++)
                {
                    updatedString=updatedString+"|"+pageDtl[j];
                }
                // Later records moved to the new page keep their own comments; only the split
                // record gets this note.
                updatedString=updatedString+"|This page split from "+pageName+" by nsu_split_page utility";
                writeFile.add(updatedString);
                Log.debugLog(className, "splitPage", "", "", "Case 1 added line  = "+updatedString);
                isPageFound=true;
            }
            else if(isPageFound && pageName.equals(pageDtl[0]))//urls of the old page after the split point move to the new page
            {
                // Every record of pageName after the split point moves, whether or not it directly
                // follows the split record.
                String updatedString=newPageName+"|InLine|"+mergeCount;
                for(int j=3;j<pageDtl.length;j++)
                {
                    updatedString=updatedString+"|"+pageDtl[j];
                }
                writeFile.add(updatedString);
                Log.debugLog(className, "splitPage", "", "", "Case 2 added line  = "+updatedString);
                mergeCount++; //increament inline url counter of new page
            }
            else
            {
                // Records of other pages, and records of pageName before the split point, are kept
                // unchanged and in place.
                writeFile.add(readFile.get(i));
                Log.debugLog(className, "splitPage", "", "", "Case 3 added line  = "+readFile.get(i));
            }
        }
        //write the file
           boolean isDataWritten=writeToFile(urlInfoFilePath,writeFile);
           // When no record matched, the file is still rewritten with unchanged data and "Success"
           // is returned.
           if(!isDataWritten)
           {
                return "Error:in wrting file url_info.list";
           }
           return "Success";
       }
       catch(Exception e)
       {
            // Any exception, including short records, ends here without the file being rewritten.
            Log.stackTraceLog(className,"splitPage", "","","Exception in spliting page = ",e);
            return "Error:Exception comes";
       }
    }

    /**
     * Legacy entry point with an empty flow.
     */
    public static String deletePage(String testCaseKey, String scriptName, String pageName)
    {
        return deletePage("", testCaseKey, scriptName, pageName);
    }
    
    /**
     * Removes every record of pageName and rewrites the index. Returns "Success", an "Error:"
     * text, or null when the page is not found, in which case the file is left untouched.
     */
    public static String deletePage(String flow,String testCaseKey, String scriptName, String pageName)
    {
        //reading url_info.list file
        Log.debugLog(className, "deletePage", "", "", "Method Started. flowName = "+flow+", pageName = "+pageName);
        String urlInfoFilePath= Config.getWorkPath() + "/" + "workspace" +"/" + scriptName + "/dump/url_info.list";
        
        // a flow script: testCaseKey is workspace/profile and scriptName project/subproject/scripts/script
        if(!flow.equals("")) {
            // For a flow script, elements 0, 1 and 3 of the script name are used; element 2 is not
            // read, and "scripts" is written literally in the path.
            String[] scriptNameSplit = scriptName.split("/");
            String[] testCaseKeySplit = testCaseKey.split("/");
            // testCaseKey must split into at least two parts and scriptName into at least four, or
            // this throws before the try block and reaches the caller.
            String scriptPath = TestAssetUtility.getTAPath(testCaseKeySplit[0], testCaseKeySplit[1], scriptNameSplit[0], scriptNameSplit[1])+"scripts" + "/" +scriptNameSplit[3];
            urlInfoFilePath=scriptPath+"/dump/"+flow+"/url_info.list";
        }
       
        File f= new File(urlInfoFilePath);
        if(!f.exists()) {
            return "Error:url_info.list file not exist";
        }

        try
        {
           // Comment and blank lines are dropped on read, and writeToFile restores a fresh header.
           Vector readFile=readFileInVector(urlInfoFilePath,true);
           Log.debugLog(className, "mergePage", "", "", "number of lines in url_info.list = "+readFile.size());
           Vector deletedPageContent=new Vector();
           boolean isPageDeleted=false;
           for(int i=0;i<readFile.size();i++)
           {
               String[] pageDtl= rptUtilsBean.split(readFile.get(i).toString(),"|");
               Log.debugLog(className, "deletePage", "", "", "page name in file = "+pageDtl[0]);
               // Every record of the page is removed wherever it appears, including inline URLs,
               // without renumbering other pages.
               if(pageDtl[0].equals(pageName)) {
                   isPageDeleted=true;
               } else {
                   deletedPageContent.addElement(readFile.get(i).toString());   
               }
           }
           // Nothing is written when the page is absent, so the file keeps its original header and
           // layout.
           if(!isPageDeleted)
           {
               System.out.println(pageName+" not found in url_info.list file");
               // Returns null here, not an "Error:" string, so callers must test for null
               // separately.
               return null;
           }

           //write the file
           boolean isDataWritten=writeToFile(urlInfoFilePath,deletedPageContent);
           if(!isDataWritten)
           {
               return "Error:in wrting file url_info.list";
           }
           return "Success";
       }
       catch(Exception e)
       {
            Log.stackTraceLog(className,"mergePage", "","","Exception in merging page = ",e);
            return "Error:Exception comes";
       }
  }

    /**
     * Legacy entry point with an empty flow.
     */
    public static String mergePage(String ScriptPath, String fromPageName, String toPageName)
    {
         return mergePage("",ScriptPath,fromPageName,toPageName);
    }
    /**
     * ScriptPath is relative to the workspace. Every record of fromPageName is removed and
     * re-added as inline URLs of toPageName, right after that page's block, and the source Main
     * record becomes InLine too. Returns an error without writing when toPageName is absent.
     */
    public static String mergePage(String flow,String ScriptPath, String fromPageName, String toPageName)
    {

     //reading url_info.list file
     Log.debugLog(className, "mergePage", "", "", "Method Started. flowName = "+flow+", sourcePageName = "+fromPageName+", destinationPageName = "+toPageName);
     // Flow scripts use dump/<flow>/url_info.list instead of the dump root.
     String urlInfoFilePath=Config.getWorkPath() + "/" + "workspace" +
             "/" + ScriptPath + "/dump/url_info.list";
     if(!flow.equals("")) {
         urlInfoFilePath=Config.getWorkPath() + "/" + "workspace" +
             "/" + ScriptPath + "/dump/"+flow+"/url_info.list";
     }
     
     File f= new File(urlInfoFilePath);
     if(!f.exists())
     {
             return "Error:url_info.list file not exist";
     }

     try
     {
         // A null result from a failed read throws on size() and ends in the catch.
         Vector readFile=readFileInVector(urlInfoFilePath,true);
         Log.debugLog(className, "mergePage", "", "", "number of lines in url_info.list = "+readFile.size());
         Vector resultWriteFileVector=new Vector();
         Vector writeFile=new Vector();
         Vector sourcePageVector=new Vector();
         boolean record=false;

         for(int i=0;i<readFile.size();i++)
         {
                 String[] pageDtl= rptUtilsBean.split(readFile.get(i).toString(),"|");
                 Log.debugLog(className, "mergePage", "", "", "page name in file = "+pageDtl[0]);
                 // Source records are pulled out first, so they are gone from their old position
                 // whatever the target's position is.
                 if(pageDtl[0].equals(fromPageName))
                 {
                         sourcePageVector.add(readFile.get(i).toString());
                 }
                 else
                 {
                     writeFile.add(readFile.get(i).toString());
                 }
         }
         // Counts the target's records, which gives the next free inline id. Example: target ids
         // 0, 1 and 2 make inlineCounter 3, so the source records become ids 3, 4 and so on.
         int inlineCounter=0;
         for(int j=0;j<writeFile.size();j++)
         {
            String[] seprateLine=rptUtilsBean.split(writeFile.get(j).toString(),"|");
                // While target records continue, record stays true, so the insertion waits for the
                // first line that does not belong to the target.
                if(seprateLine[0].equals(toPageName))
                {
                    resultWriteFileVector.add(writeFile.get(j));
                    record=true;
                    inlineCounter++;
                }
                else if(record)
                {
                    // The source records go in before the first line after the target's block,
                    // keeping the target's URLs contiguous.
                    resultWriteFileVector=addSourceURLForMerge(sourcePageVector,fromPageName,toPageName,inlineCounter,resultWriteFileVector);
                    resultWriteFileVector.add(writeFile.get(j));
                    record=false;
                }
                else
                {
                    resultWriteFileVector.add(writeFile.get(j).toString());
                }
         }
         // No target record means an error and the file is not rewritten, even though the source
         // lines were already split off in memory.
         if(inlineCounter == 0)
         {
              return "Error:"+toPageName+" not found in url_info.list file";
         }
         // When the target's block ends the file, no later line triggered the insertion, so the
         // source records are appended here.
         if(record)
         {
              resultWriteFileVector=addSourceURLForMerge(sourcePageVector,fromPageName,toPageName,inlineCounter,resultWriteFileVector);
              record=false;
         }
                 //write the file
     boolean isDataWritten=writeToFile(urlInfoFilePath,resultWriteFileVector);
     if(!isDataWritten)
     {
             return "Error:in wrting file url_info.list";
     }
     return "Success";
     }
     catch(Exception e)
     {
            Log.stackTraceLog(className,"mergePage", "","","Exception in merging page = ",e);
            return "Error:Exception comes";
     }
    }
/**
 * Turns each source record into "newPageName|InLine|id" with ids counting up from newInlineURLID.
 * Columns 3 up to the one before the last are copied, and comments are replaced by a merge note.
 * Adds to the passed vector and returns that same vector.
 */
private static Vector addSourceURLForMerge(Vector sourcePageVector,String sourcePageName,String newPageName,int newInlineURLID,Vector resultWriteFileVector)
     {
             for(int k=0;k<sourcePageVector.size();k++)
             {
                 String[] seprateLine=rptUtilsBean.split(sourcePageVector.get(k).toString(),"|");
                 // The type is always InLine, so a merged Main record loses its Main status.
                 String updateUrlInfo=newPageName+"|InLine|"+newInlineURLID;
                 newInlineURLID++;
                 // Starting at 3 drops the old page name, type and inline id, which are replaced
                 // by the prefix built above.
                 for(int ii=3;ii<seprateLine.length-1;ii++)
                 {
                    updateUrlInfo=updateUrlInfo+"|"+seprateLine[ii];
                 }
                 // The last column is replaced by this note, so the source's own comments are
                 // lost.
                 updateUrlInfo=updateUrlInfo+"|This page merged from "+sourcePageName;
                 resultWriteFileVector.add(updateUrlInfo);
             }
             return resultWriteFileVector;
     }

    /**
     * Entry point without flows; the two script paths are passed on as the script names.
     */
    public static String appendPage(String soruceScriptPath, String destinationScriptPath, String pageNameToAppend, String appendTo)
     {
         return appendPage("","",soruceScriptPath,destinationScriptPath,pageNameToAppend,appendTo);
     }
     /**
      * Both script names are paths used as given. Every record of sourcePageName is renamed to
      * destinationPageName and appended to the end of the destination index, keeping type and
      * inline id unchanged. Returns "Success" even when the source page has no records.
      */
     public static String appendPage(String sourceFlow,String destinationFlow,String sourceScriptName, String destinationScriptName, String sourcePageName, String destinationPageName)
     {

      //reading url_info.list file
      Log.debugLog(className, "appendPage", "", "", "Method Started. sourceFlowName = "+sourceFlow+
                           ", destinationFlowName = "+destinationFlow+
                           ", sourceScriptName = "+sourceScriptName+
                           ", destinationScriptName = "+destinationScriptName+
                           ", sourcePageName = "+sourcePageName+
                           ", destinationPageName = "+destinationPageName);
                                                
        //for source script            
      String sourceScriptPath=sourceScriptName+"/dump/url_info.list";
      // Source and destination can use different flows, each under its own script's dump
      // directory.
      if(!sourceFlow.equals("")) {
          sourceScriptPath=sourceScriptName+"/dump/"+sourceFlow+"/url_info.list";
      }

      File f= new File(sourceScriptPath);
      if(!f.exists()) {
              return "Error:url_info.list file not exist in script "+sourceScriptName;
      }
      
      //for destination script
      String destinationScriptPath= destinationScriptName+"/dump/url_info.list";
      if(!destinationFlow.equals("")) {
          destinationScriptPath = destinationScriptName+"/dump/"+destinationFlow+"/url_info.list";
      }
      
      f= new File(destinationScriptPath);
      if(!f.exists()) {
              return "Error:url_info.list file not exist in script "+destinationScriptPath;
      }
      
      
      try
      {
        // Only the source file goes through readFileInVector; the destination is never read, only
        // appended to.
        Vector sourceScriptDumpList=readFileInVector(sourceScriptPath,true);
        Log.debugLog(className, "appendPage", "", "", "number of lines in source url_info.list = "+sourceScriptDumpList.size());
        Vector appendElements=new Vector();
        
    
        for(int i=0;i<sourceScriptDumpList.size();i++)
        {
            String[] pageDtl= rptUtilsBean.split(sourceScriptDumpList.get(i).toString(),"|");
            Log.debugLog(className, "appendPage", "", "", "page name in file = "+pageDtl[0]);
            // Source records are taken wherever they appear, in file order.
            if(pageDtl[0].equals(sourcePageName))
            {
              // Only the page name is replaced; columns 1 up to the one before the last, including
              // Main/InLine and inline id, are copied unchanged.
              String updatedString=destinationPageName;
              // The comments column is dropped and replaced by the note naming the source script
              // and page.
              for(int j=1;j<pageDtl.length-1;j++)
              {
                  updatedString=updatedString+"|"+pageDtl[j];
              }
              updatedString=updatedString+"|This page append from script "+sourceScriptName+ " and page name "+sourcePageName;
                appendElements.add(updatedString);
            }
        }
            //destination script
          File file = new File(destinationScriptPath);
          // FileWriter in append mode leaves the destination's header and records as they are and
          // adds lines at the end, with no renumbering against any existing destinationPageName
          // records.
          PrintWriter out = new PrintWriter(new FileWriter(file, true));  
          for(int j=0;j<appendElements.size();j++)
          {
            out.println(appendElements.get(j).toString());//append to url_info.list
          }
          out.close();

        // The dump files named by the copied records are not copied between scripts.
        return "Success";
      }
      catch(Exception e)
      {
             Log.stackTraceLog(className,"appendPage", "","","Exception in merging page = ",e);
             return "Error:Exception comes";
      }
     }

     
      /**
       * Legacy entry point with an empty flow.
       */
      public static String renamePage(String scriptPath, Vector oldPageName, Vector newPageName)
      {
         return renamePage("", scriptPath, oldPageName, newPageName);
      }
      
      /**
       * Renames pages listed in oldPageName to the names at the same index in newPageName, and
       * replaces the comments column of each renamed record. Returns "Success" also when the index
       * file does not exist, which makes a missing file a no-op.
       */
      public static String renamePage(String flow,String scriptPath, Vector oldPageName, Vector newPageName)
      {

       //reading url_info.list file
       Log.debugLog(className, "renamePage", "", "",
               "Method Started");
       // scriptPath is joined to "dump/" with no separator, so it must already end with one.
       String urlInfoFilePath =
               scriptPath + "dump/url_info.list";
               
                //dump directory under each flow in C Type script            
        if(!flow.equals(""))
        {
          urlInfoFilePath =
               scriptPath + "dump/"+flow+"/url_info.list";
        } 


       File f = new File(urlInfoFilePath);
       // A script without an index is treated as done, not as an error.
       if (!f.exists())
       {
               return "Success";
       }

       try
       {
               // A null result from a failed read throws on size() and ends in the catch.
               Vector readFile = readFileInVector(urlInfoFilePath, true);
               Log.debugLog(className, "renamePage", "", "",
                                        "number of lines in url_info.list = " +
                                                                         readFile.size());

               Vector renameContent = new Vector();

               for (int i = 0; i < readFile.size(); i++)
               {
                       String[] pageDtl =
                               rptUtilsBean.split(readFile.get(i).toString(), "|");

                       String replaceString = readFile.get(i).toString();
                       // Names are tried in list order and the first match wins. A newPageName
                       // shorter than oldPageName throws when a later old name matches, and the
                       // file is then not written.
                       for(int nameIdx = 0; nameIdx < oldPageName.size(); nameIdx++) {
                           if (pageDtl[0].equals(oldPageName.get(nameIdx).toString()))
                           {
                              // Columns 1 up to the one before the last are kept after the new
                              // name, so type and inline id are unchanged.
                              String updatedString = newPageName.get(nameIdx).toString();
                              for (int j = 1; j < pageDtl.length - 1; j++)
                              {
                                      updatedString = updatedString + "|" + pageDtl[j];
                              }
                              updatedString =updatedString +
                                              "|This page renamed from "+ oldPageName.get(nameIdx).toString()+ " by nsu_change_page_name utility";
                              replaceString = updatedString;
                              // Stopping at the first match applies each line's rename once.
                              // Example: old [P, Q] with new [Q, P] swaps the two pages, because a
                              // P line that became Q is not checked against Q again.
                              break;//once page name matched, need to go for other page in file
                           }// end page comparison if
                       }//end of oldPageName loop        
                      
                       // Every line is written back, renamed or not, in its original order.
                       renameContent.add(replaceString);
                       Log.debugLog(className, "renamePage", "", "",
                                       "Case 1 added line  = " + replaceString);
               }//end read file loop

               //write the file
               boolean isDataWritten =
                       writeToFile(urlInfoFilePath, renameContent);
               if (!isDataWritten)
               {
                       return "Error:in wrting file url_info.list";
               }
               return "Success";
       }
       catch (Exception e)
       {
               Log.stackTraceLog(className, "renamePage", "", "",
                                         "Exception in renamePage = ", e);
               return "Error:Exception comes";
       }

      }
      
    /**
     * Returns the 1-based position of pageName among records that are Main with inline id 0, or -1
     * if it is absent or the file cannot be read. Example: Main records A, B and C give 2 for B. A
     * non-numeric inline id raises NumberFormatException, which is not caught here.
     */
    public static int getIndexOfPageFormUrlInfoList(String urlInfoFilePath, String pageName)
    {
        //reading url_info.list file and find index of page name under split page option

        BufferedReader bufferedReader=null;
        String sCurrentLine = null;
        // Only records with inline id 0 and type Main are counted; inline URLs and Main records
        // with other ids are skipped.
        int mainPageCount = 0;
        int pageindex = -1;
        String[] strArrayLineSplit;
        String pageNameLastFetched = "";

        try {
           bufferedReader = new BufferedReader(new FileReader(urlInfoFilePath));

            while ((sCurrentLine = bufferedReader.readLine()) != null)
            {
                     if(sCurrentLine.startsWith("#") || sCurrentLine.length()==0) //ignore comment
                     {
                         continue;
                     }
                     strArrayLineSplit=rptUtilsBean.split(sCurrentLine,"|");

                     Log.debugLog(className, "getIndexOfPageFormUrlInfoList", "", "","page name in file = " + strArrayLineSplit[0] + 
                                  ", pagename need to match = " +pageName);
                     
                     // The inline id is parsed before the type is checked, so a bad id fails even
                     // on inline lines.
                     if((Integer.parseInt(strArrayLineSplit[2]) != 0)|| !(strArrayLineSplit[1].equals("Main")))
                              continue;
                     
                     // Counted before the name test, so the matching page's own Main record is
                     // included in its position.
                     mainPageCount++;

                     if(strArrayLineSplit[0].equals(pageName))
                     {
                       Log.debugLog(className, "getIndexOfPageFormUrlInfoList", "", "","Page = "+pageName+" found in line = "+sCurrentLine);
                       // The first match ends the scan, so a repeated page name gives the position
                       // of its first Main record.
                       pageindex=mainPageCount;
                       break;
                     }
                     
              }
              bufferedReader.close();
        }
         catch (FileNotFoundException e)
         {
             Log.stackTraceLog(className, "getIndexOfPageFormUrlInfoList", "", "","Exception in getting index of page = ",e);
         }
         catch (IOException e)
         {
             Log.stackTraceLog(className, "getIndexOfPageFormUrlInfoList", "", "","Exception in index of page = ",e);
         }
         // Stays -1 when the file is missing, since FileNotFoundException is caught here.
         return pageindex;
    }

    /**
     * new File throws only for a null name, in which case this logs the exception and returns
     * null.
     */
    private static File openFile(String fname) {
        try {
            return new File(fname);
        } catch (Exception e) {
            Log.stackTraceLog(className, "openFile", "", "", "Exception - ", e);
        }
        return null;
    }    
        
    /**
     * Truncates fname and writes the version line, the column header, a blank line and then each
     * element's toString(). Returns false only when an exception is raised, such as when the file
     * cannot be opened.
     */
    public static boolean writeToFile(String fname,Vector fileData) {

        Log.debugLog(className, "writeToFile", "", "","Method called. FIle Name = " + fname);
        try {

            // FileOutputStream without append mode replaces the whole file, so fileData must hold
            // every data line to keep.
            FileOutputStream fs = new FileOutputStream(new File(fname));
            PrintStream p = new PrintStream(fs);
            // The header is rewritten on every save. Because readFileInVector(path, true) drops
            // "#" and blank lines, a read-edit-write cycle keeps a single header.
            p.println("#version=1.0");
            p.println("#pageName|urlType|inlineUrlId|Url|dumpFileName|ContentType|redirectionDepth|redirectUrl|UrlHost|urlFilePath|rootPath|statusCode|time(Sec.)|bytesRecieved|bodySize|method|SnapShotBeforAction|SnapShotAfterAction|snapShotClickAction|clickAPIName|future1|future2|future3|future4|future5|future6|comments");
            p.println("");
            // Lines are written as given; no column count or format is checked.
            for (int i = 0; i < fileData.size(); i++) 
                p.println(fileData.get(i).toString());
            
            p.close();
            fs.close();

            return true;
        } catch (Exception e) {
            Log.stackTraceLog(className, "writeToFile", "", "", "Exception - ", e);
        }
        return false;
    }

    /**
     * Inserts the pipe-separated record urlInfo into the flow's index and creates a placeholder
     * for its dump file. scriptName is relative to the workspace, and flowName always becomes part
     * of the path. Returns false on a missing or unreadable index, a write failure, a dump that
     * already exists, or any exception.
     */
    public static boolean UpdateDump(String scriptName, String flowName, String urlInfo)
    {
        Log.debugLog(className, "UpdateDump", "", "","Method called. scriptName = " + scriptName +
                     ", flowName = " + flowName + " , urlInfo = "+urlInfo); 
        try {
            // The flow directory is always used, so an empty flowName gives the path
            // "dump//url_info.list".
            String urlInfoFilePath = getScriptPath() + scriptName + "/dump/" + flowName + "/url_info.list";
            Vector v = new Vector();
            // Stays true only when the new record's inline id is "0", in which case it is appended
            // at the end of the file.
            boolean addFlag = true;
            // Turns true once the new record is inserted, after which later records of the same
            // page have their inline ids shifted by one.
            boolean dumpPathMofify = false;
            File f = new File(urlInfoFilePath);
            if (!f.exists())
            {
                return false;
            }

            // Comment and blank lines are already removed here, so the "#" test in the loop does
            // not skip any line.
            Vector readFile=readFileInVector(urlInfoFilePath, true);
            if(readFile==null)
            {
                return false;
            }

            for(int i=0;i<readFile.size();i++)
            {
                if(!readFile.get(i).toString().startsWith("#"))
                {
                    String[] samplingInfoData=rptUtilsBean.strToArrayData(urlInfo,"|");
                    // An inline id of "0" means a new page, so existing records are copied
                    // unchanged and the record is added after the loop.
                    if(samplingInfoData[2].equals("0"))
                    {
                            // Records are copied in their original order in this branch.
                            v.add(readFile.get(i).toString());
                    }
                    else
                    {
                        addFlag = false;

                                String[] pageMetaData=rptUtilsBean.strToArrayData(readFile.get(i).toString(),"|");
                                // The new record goes right after the record of the same page
                                // whose inline id is one less. Example: page P with ids 0, 1 and 2
                                // and a new id of 2 insert the new record after id 1, and the old
                                // id 2 becomes 3.
                                if(pageMetaData[0].equals(samplingInfoData[0]) && Integer.parseInt(pageMetaData[2]) == Integer.parseInt(samplingInfoData[2])-1)
                                {
                                        v.add(readFile.get(i).toString());
                                        v.add(modifyDumpFilePath(urlInfo));
                                        dumpPathMofify = true;
                                }
                                else if(dumpPathMofify)
                                {
                                        // modifyInlineId changes only records of the same page, so
                                        // records of other pages after the insert point are kept
                                        // as they are.
                                        v.add(modifyInlineId(readFile.get(i).toString(),samplingInfoData[0]));
                                }
                                else
                                {
                                        v.add(readFile.get(i).toString());
                                }
                    }
                }
            }
            // When the new id is non-zero and no record with the previous id exists, the new
            // record is not written, but the file is still rewritten and the placeholder dump is
            // still attempted.
            if(addFlag)
            {
                v.add(modifyDumpFilePath(urlInfo));
            }
            boolean flag = writeToFile(urlInfoFilePath, v);
            // Short-circuit order means the placeholder dump is created only after a successful
            // write. A dump that already exists returns false even though the index was updated.
            if(!flag || !createDumpDirAndFile(scriptName, flowName, urlInfo))
            {
                return false;
            }

        } catch (Exception e) {
            Log.stackTraceLog(className,"UpdateDump", "", "", "Exception in writting data from url_info.list file. -", e);
            return false;
        }
        return true;
    }

    private static String modifyDumpFilePath(String urlInfo) {

        Log.debugLog(className, "modifyDumpFilePath", "", "","Method called. urlInfo = " + urlInfo);
        String res=urlInfo;
        String[] strArrayInlineSplit=rptUtilsBean.strToArrayData(res,"|");
        // Only the first "://" counts; the rest of the name is kept as it is.
        if(strArrayInlineSplit[4].contains("://"))
        {
            strArrayInlineSplit[4] = strArrayInlineSplit[4].substring(strArrayInlineSplit[4].indexOf("://")+3);
            res="";
            for(int i=0;i<strArrayInlineSplit.length;i++)
            {
                res=res+strArrayInlineSplit[i]+"|";
            }
            // The loop puts a "|" after every field, so the last one is cut off here to restore
            // the original separators.
            int pipeLastIndex=res.lastIndexOf('|');
            res=res.substring(0,pipeLastIndex);
        }
        return res;
    }
    
    /**
     * Adds 1 to column 2 (inline id) when column 0 equals pageName. Example: "P|InLine|3|..."
     * becomes "P|InLine|4|...". Other pages are returned unchanged, and a non-numeric id throws to
     * the caller.
     */
    private static String modifyInlineId(String data,String pageName) {
        Log.debugLog(className, "modifyInlineId", "", "","Method called. urlInfo = " + data+". pageName = "+pageName);
        String res=data;
        String[] strArrayInlineSplit=rptUtilsBean.strToArrayData(res,"|");
        if(strArrayInlineSplit[0].equals(pageName))
        {
            // The id is parsed as an int, so a value out of int range throws
            // NumberFormatException.
            int inLineID=Integer.parseInt(strArrayInlineSplit[2]);
            inLineID++;
            strArrayInlineSplit[2]=new Integer(inLineID).toString();
            res="";
            for(int i=0;i<strArrayInlineSplit.length;i++)
                res=res+strArrayInlineSplit[i]+"|";
            // Removes the trailing "|" added by the join loop.
            int newIndex = new String(res).lastIndexOf('|');
            res = new String(res).substring(0,newIndex);
        }
        return res;
    }
    
    //creates dump directory and dump file
    private static boolean createDumpDirAndFile(String scriptName, String flowName, String urlInfo) {
 
        // Creates the placeholder for the record's dump file under dump/<flow>/. A name containing
        // "/" is created as a file, after any missing parent directories; a name without "/" is
        // made a directory that holds index.html. Example: "h/a/b.html" creates the directories
        // h/a and the file b.html; "h" creates the directory h and h/index.html.
        Log.debugLog(className, "createDumpDirAndFile", "", "","Method called. scriptName = " + scriptName +
                     ", flowName = " + flowName + " , urlInfo = "+urlInfo);

        try 
        {
            String[] strArrayInlineSplit=rptUtilsBean.strToArrayData(urlInfo,"|");
            // An empty dump name gets no placeholder and counts as a failure.
            if(strArrayInlineSplit[4].equals(""))
            {
                return false;
            }
            String path = "";
            // The scheme is stripped the same way as in modifyDumpFilePath, so the file lands
            // where the rewritten record points.
            if(strArrayInlineSplit[4].contains("://"))
            {
                path = strArrayInlineSplit[4].substring(strArrayInlineSplit[4].indexOf("://")+3);
            }
            else
            {
                path = strArrayInlineSplit[4];
            }
            
            String dumpDirectoryPath = getScriptPath() + scriptName + "/dump/" + flowName 
                        + "/" + path;
               
            File dumpDirectory = new File(dumpDirectoryPath);

            // An existing target returns false, so UpdateDump reports failure even though the
            // index was already rewritten.
            if (dumpDirectory.exists())
            {
                return false;
            }
            
            String dirPath = "";
            // The parent directory is everything before the last "/" of the full path; without a
            // slash the target itself serves as the directory.
            if(path.contains("/"))
                dirPath = (new String(dumpDirectoryPath)).substring(0,(new String(dumpDirectoryPath)).lastIndexOf("/"));
            else
                dirPath = dumpDirectoryPath;
            
            File dirFile = new File(dirPath);
            if(!dirFile.exists()) 
            {
                // mkdirs also creates any missing parents; its result is not checked, and a
                // failure surfaces when the file is created.
                dirFile.mkdirs();
            }
            if(path.contains("/"))
            {            
                // createNewFile returns false if the file appeared meanwhile, which is reported as
                // a failure.
                if(dumpDirectory.createNewFile())
                {
                    FileOutputStream fs = new FileOutputStream(dumpDirectory);
                    PrintStream p = new PrintStream(fs);
                    p.println("This is generated by NetStorm");
                    p.println("");
                    p.close();
                    fs.close();
                }
                else
                {
                    return false;
                }
            }
            else
            {
                // For a name without a slash, the directory stands for the resource and its
                // content goes into an index.html inside it.
                dumpDirectory = new File(dirPath+"/index.html");
                if(!dumpDirectory.createNewFile())
                {
                    return false;
                }
                else
                {
                    FileOutputStream fs = new FileOutputStream(dumpDirectory);
                    PrintStream p = new PrintStream(fs);
                    p.println("This is generated by NetStorm");
                    p.println("");
                    p.close();
                    fs.close();
                }
            }
            
        } catch (Exception e) {
            Log.stackTraceLog(className,"updateDump", "", "", "Exception in writting data from url_info.list file. -", e);
            return false;
        }
        return true;
    }

    /**
     * Fills the static option fields from args. -o, -w and -s take one argument and may appear
     * once; -p and -n may repeat, and each comma-separated value is appended in order. -D takes no
     * argument and has no effect here. A missing -s, -p or -n, an unknown option or a bad argument
     * prints usage and exits the process.
     */
    public static boolean parseOption(String[] args)
    {
        Log.debugLog(className, "parseOption", "", "","Method Start.");
        try
        {
            boolean scriptFlag = false;
            boolean operationFlag = false;
            boolean pageNameFlag = false;
            boolean newPageNameFlag = false;
            boolean workspaceFlag = false;

            // In the option string, a letter followed by ":" takes an argument; "D" alone is a
            // flag and falls through to default.
            Getopt gopt = new Getopt(className, args, "o:s:p:n:w:D");
            int c;

            // getopt returns -1 once all options are read; any remaining non-option arguments are
            // ignored.
            while ((c = gopt.getopt()) != -1)
            {
               String optarg;
               switch(c)
               {
                    case 'o':
                        operationName = getAndCheckOptArg(operationFlag,c, gopt);
                        operationFlag=true;
                        break;
                    case 'w':
                        workpsaceProfilePath = getAndCheckOptArg(workspaceFlag, c, gopt);
                        workspaceFlag = true;
                        break;                        
                    case 's':
                        scriptName = getAndCheckOptArg(scriptFlag, c, gopt);
                        scriptFlag = true;
                        break;
                    // Passing false skips the duplicate check, so -p may repeat; every value adds
                    // to pageNameToChange in order.
                    case 'p':
                        optarg = getAndCheckOptArg(false, c, gopt);
                        String[] splitoptArgs = optarg.split(",");
                        for(int i=0; i<splitoptArgs.length; i++) {
                            pageNameToChange.add(splitoptArgs[i]);
                        }
                        pageNameFlag = true;
                        break; 
                    case 'n':
                        optarg = getAndCheckOptArg(false, c, gopt);
                        splitoptArgs = optarg.split(",");
                        for(int i=0; i<splitoptArgs.length; i++) {
                            newPageName.add(splitoptArgs[i]);
                        }                    
                        newPageNameFlag = true;
                        break;
                    // usage exits the process, so the fall-through into default is never reached
                    // after an unknown option.
                    case '?':
                        Log.debugLog(className, "parseOption", "", "","Unknown argument");
                        usage("Unknown argument");
                    
                    // -D and any other accepted option without a case end up here with no action.
                    default:
                        break;
                }
            }

            // -o and -w are not required here, but main renames only when -o is "rename".
            if(!scriptFlag || !pageNameFlag || !newPageNameFlag)
            {
                usage("Mandatory option is missing");
            }
       }
       catch(Exception e)
       {
            e.printStackTrace();
            Log.debugLog(className, "parseOption", "", "", "Exception in parsing argument: "+ e);
            // showError exits the process, so the return below is reached only if exit does not
            // end the JVM.
            showError("Exception in parsing argument.");
            return false;
       }
       return true;
    }

    // prints the error message and exits
    private static void showError(String str) {
            // Exits with status -1 right after printing, so the method never returns normally.
            System.err.println(str);
            System.exit(-1);
    }  
    
    // get and check argument for the option.
    private static String getAndCheckOptArg(boolean flag, int opt,Getopt gopt) {
        // Shared argument check for every option that takes a value.
        Log.debugLog(className, "getAndCheckOptArg", "", "","Method called. opt = " + opt);

        // A true flag means the option was already seen, which ends the process through usage.
        if(flag) {
            usage("Duplicate "+(char) opt+" option.");
        }
        String optarg = gopt.getOptarg();
        // An argument starting with "-" is rejected, which catches an option whose value was left
        // out and which took the next option as its value.
        if(optarg == null || optarg.startsWith("-")) {
            usage("Invalid option argument - "+optarg+", for option "+ (char) opt);
        }

        Log.debugLog(className, "getAndCheckOptArg", "", "","Argument for option "+opt+" is "+optarg);
        // Surrounding spaces are trimmed from the stored value.
        return optarg.trim();
    }
    
    /**
     * Description: To display nsu_change_page_name utility usage and exit
     */
    private static void usage(String msg)
    {
        // Prints the message and the usage text to standard error and exits with status -1; the
        // usage text lists -s, -p, -n and -D but not -o or -w.
        System.err.println("Error: "+msg+"\n");
        System.err.println("Error: Usage - nsu_change_page_name [ -s scriptName ] [ -p oldPageName_1 -p oldPageName_2,..oldPageName_n ] [ -n newPageName_1 -n newPageName_2,..newPageName_n ]  [-D to enable debug log]");
        System.exit(-1);
    }
    /**
     * Ends with "/", so callers add a workspace-relative script name directly.
     */
    private static String getScriptPath() {
        return Config.getWorkPath() + "/" + "workspace" + "/";
    }

  
    //get url info from url_info.list file
    public static String[][] getURLInfo(String sourcePath, String flowName) {
        // Returns one row per line that rptUtilsBean.readFileInVector returns from the script's
        // index. Each row holds up to 27 split fields plus, in slot 27, the headers file of the
        // Main URL that comes before it, or "NA" before the first Main. Returns null when no index
        // is found or on any exception.
        Log.debugLog(className, "getURLInfo", "", "","Method called. sourceScriptName = " + sourcePath);
        try {
            // The legacy index directly under dump/ is tried first, and its headers directory goes
            // with it.
            String urlInfoFilePath = getScriptPath() + sourcePath+ "/dump/url_info.list";
            String headersFilePath = getScriptPath() + sourcePath + "/dump/headers/";
                        
            File f = new File(urlInfoFilePath);
            // The flow index and flow headers directory are used only when the legacy index is
            // missing.
            if (!f.exists())
            {
                urlInfoFilePath = getScriptPath() + 
                    sourcePath+ "/dump/"+flowName+"/url_info.list"; // for C type
                f = new File(urlInfoFilePath);
                
                headersFilePath = getScriptPath() + sourcePath + "/dump/"+flowName+"/headers/";
                
                if (!f.exists()) {
                    Log.errorLog(className, "getURLInfo", "", "", 
                                 "url_info.list file does not exist in Legacy as well as C type script");
                    return null;
                }
            }
            
            // Header files are numbered from 1 in the order "Main" cells appear across the whole
            // file.
            int headerCount = 1;

            // This is rptUtilsBean's reader, not the one in this class, so its handling of comment
            // and blank lines is not set here.
            Vector vecRead = rptUtilsBean.readFileInVector(urlInfoFilePath);
            if (vecRead == null) {
                return null;
            }

            //Display the content of vector
            String urlData[][] = new String[vecRead.size()][28];
            // Kept across rows, so inline URLs inherit the header file of the last Main record
            // before them.
            String headerFilePath = "NA";
            for (int i = 0; i < vecRead.size(); i++) {
                String[] inlineInfoSplit =
                    rptUtilsBean.strToArrayData(vecRead.get(i).toString(), "|");

                for (int j = 0; j < inlineInfoSplit.length; j++) {

                    // Any field equal to "Main" advances the header count, not only column 1.
                    // Example: the first two Main records get page_1.txt and page_2.txt.
                    if (inlineInfoSplit[j].equals("Main")) {
                        headerFilePath = 
                                headersFilePath + "page_" + headerCount + ".txt";
                        headerCount++;
                    }

                    // Slot 27 is written inside the field loop, so a line with no fields leaves
                    // that row entirely null.
                    urlData[i][j] = inlineInfoSplit[j];
                    urlData[i][27] = headerFilePath;

                }
            }
            return urlData;
        } catch (Exception e) {
            Log.stackTraceLog(className, "getURLInfo", "", "", 
                              "Exception in getting data from url_info.list file. -", 
                              e);
            return null;
        }
    }


    /**
     * Instance entry point with an empty flow, which leaves "dump//" in the path built by the
     * overload.
     */
    public StringBuffer getDumpFileContentsFromUrlInfo(String testCaseName , String pageName , int index) {
         return getDumpFileContentsFromUrlInfo(testCaseName, "" , pageName , index);
    
    }
    /**
     * Looks up the dump file of the url-th record of pageName with
     * getDumpFileNameByPageNameAndURLIndex and reads it. Returns null on any failure, including
     * the ClassCastException raised when readFileAsStringBuffer returns its error String.
     */
    public StringBuffer getDumpFileContentsFromUrlInfo(String testCaseName ,String scriptFlowName, String pageName , int index) {
   
          try {
            // An empty result or an "Error:" text from the lookup is still joined into the path,
            // so the read fails and the method returns null.
            String matchedDumpFile  = getDumpFileNameByPageNameAndURLIndex(scriptFlowName,testCaseName ,pageName , index);
            System.out.println("value is of matchedDumpFile = "+matchedDumpFile);
            // Unlike the search methods, the flow segment is always present in the path, empty or
            // not.
            StringBuffer dumpContent = (StringBuffer)readFileAsStringBuffer(Config.getWorkPath() + "/" + "workspace" +
                                 "/" + testCaseName + "/dump/" +scriptFlowName+"/"+
                                 matchedDumpFile); 
             return dumpContent;
        } catch (Exception e) {
            Log.stackTraceLog(className,
                                   "getDumpFileNameByPageNameAndURLIndex", "", "",
                                   "Exception = ", e);
             System.out.println("in catch block");                      
            // Prints a note to standard output and returns null instead of passing the exception
            // on.
            return null;
        }
    }
    
    /**
     * Description: To get url header information from headers file
     */
    public static StringBuffer getURLHeaderInfo(String headerPath) {
        // Returns the headers file as text with each line ended by the platform line separator, or
        // null if reading fails.
        Log.debugLog(className, "getURLHeaderInfo", "", "","Method called. headerFilePath = " + headerPath);
        try {
            StringBuffer result = new StringBuffer();

            // The platform separator is used here, unlike readFileAsStringBuffer, which always
            // uses "\n".
            String n = System.getProperty("line.separator");

            //Read file in vector
            Vector vecRead = rptUtilsBean.readFileInVector(headerPath);
            //Display the content of vector
            for (int i = 0; i < vecRead.size(); i++) {
                // A null vector from a missing file throws on size(), and the catch turns that
                // into a null return.
                result.append(vecRead.get(i).toString() + n);
            }
            return result;
        } catch (Exception e) {
            Log.stackTraceLog(className, "getURLHeaderInfo", "", "","Exception in reading headers file. -", e);
        }
        return null;
    }

   /**
    * Runs the command-line tool: parseOption exits the process on bad input, and only the "rename"
    * operation does any work.
    */
   public static void main(String[] args) {
        parseOption(args);
    
        // Any other -o value, or no -o at all, ends the run without changes.
        if(operationName.equals("rename"))
        {
            // Resolves the script from the -w and -s values and renames on the legacy path with no
            // flow. The returned status string is discarded, so the exit code does not show
            // whether the rename succeeded.
            renamePage(TestAssetUtility.getAbsoluteFilePath(workpsaceProfilePath, scriptName), pageNameToChange,newPageName);
        }
   }
}
