/*
 * Static helpers for the reporting layer. They list and read report template files under the work
 * path, turn a colon-separated report info string into GraphUniqueKeyDTO keys checked against a
 * GraphNames object, and match vector names against patterns. They also build TestRunDataType
 * objects from granularity keys, turn GMT timestamps into chart Millisecond values, and list or
 * delete a test run's Word and HTML report folders. The graph-key methods split rptInfo into
 * parallel group, graph, vector and alternate-vector arrays, then filter each entry by group
 * existence, vector status and tier counts; the NetCloud path hands vector names to getGUKDTO.
 * Static state is limited to workPath, read once from Config, and testNumber, which feeds the
 * separator lookup.
 */
package pac1.Bean.Reporting;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.TimeZone;
import java.util.Vector;
import java.util.regex.Pattern;

import org.jfree.data.time.Millisecond;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.PatternUtils;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.rptUtilsBean;

public class ReportingUtils 
{
    /**
     * Tag passed as the source name to the Log calls in this class.
     */
    private static String className = "ReportingUtils";
    /**
     * Read once when the class loads; the template and report paths are all built below this
     * directory.
     */
    public static String workPath = Config.getWorkPath();
    public static String TEMPLATE_EX = ".rtpl";
    public static boolean bolCmpRpt = false;
    /**
     * Fallback zone that getSystemTimeZoneGMTOffset returns when the date command gives no usable
     * offset.
     */
    public static String DEFAULT_TIMEZONE_GMT_OFFSET = "GMT-0500";
    
    /**
     * Fixed positions 0 to 3, named for the template's name, description, creation date and
     * modification date.
     */
    public static final byte TEMPLATE_NAME_INDX = 0;
    public static final byte TEMPLATE_DESC_INDX = 1;
    public static final byte TEMPLATE_CREATION_DATE_INDX = 2;    
    public static final byte TEMPLATE_MODIFICATION_DATE_INDX = 3;    
    
    /**
     * Passed to ReportUtils.getVectorSeperator when vector names must be split; starts at -1 and
     * no method here assigns it.
     */
    static int testNumber=-1;
    
    /**
     * No trailing slash, e.g. workPath "/home/x/work" gives "/home/x/work/templates".
     */
    public static String getTemplatePath()
    {
        return workPath + "/templates";
    }
    
    /**
     * Convenience overload that runs with debug logging off (level 0).
     */
    public static void setListOfTemplates(Object object)
    {
        byte debugLog=(byte)0;
         
        setListOfTemplates(debugLog,object);
    }
    
  /**
   * Scans the template directory, keeps regular files whose names end in
   * TemplateInfo.TEMPLATE_EXT, strips that extension, sorts the names and stores the list on the
   * TemplateInfo passed in. The object must be a TemplateInfo or the cast throws. If the directory
   * is missing, listFiles returns null and the loop throws. Both exceptions are logged and the
   * template list is left untouched.
   */
  public static void setListOfTemplates(byte debugLog,Object object)
  {
    try 
    {    
      byte debugLogLevel = (byte)0;
      if(debugLog > debugLogLevel )
        Log.debugLogAlways(className, "setListOfTemplates","","","Methdo called.");
      TemplateInfo tInfo = (TemplateInfo) object;
      ArrayList list = new ArrayList();
      String path = getTemplatePath();
      File dir = new File(path);
      File [] templatesPathArr = dir.listFiles();
      
      for(int index=0; index < templatesPathArr.length;++index)
      {
        if(templatesPathArr[index].isFile())
        {
          // getName gives only the file name, without its directory.
          String tFileNameWithPath = templatesPathArr[index].getName();
          
          // Names starting with a double underscore are left out of the list and logged.
          if(tFileNameWithPath.startsWith("__"))
          {
            Log.debugLogAlways(className, "setListOfTemplates","","","Ignoring templateName " + tFileNameWithPath);
            continue;
          }
            
          
          if(tFileNameWithPath.endsWith(TemplateInfo.TEMPLATE_EXT))
          {
            int extLen = TemplateInfo.TEMPLATE_EXT.length();
            int subStringLength = tFileNameWithPath.length() -extLen;
             
            // endsWith has already ensured the name is at least as long as the extension, so this
            // guard only keeps the whole name if that were not so.
            if(subStringLength < 0)
              subStringLength = tFileNameWithPath.length();
            
            
            list.add(tFileNameWithPath.substring(0,subStringLength));
          }
        }
      }
      // Natural String order, so uppercase names sort before lowercase ones.
      Collections.sort(list);
      tInfo.setTemplateList(list);
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "setListOfTemplates","","","Exception - ", ex);
    }
    
  }

  /**
   * True for any existing path, file or directory alike; false when it does not exist or when the
   * check throws.
   */
  public static boolean isFileAvailable(byte debugLog,String fileWithPath)
  {
    try 
    {    
      byte debugLogLevel = (byte)0;
      if(debugLog > debugLogLevel )
        Log.debugLogAlways(className, "isFileAvailable","","","Method Called. fileWithPath = " + fileWithPath);
        
        File f = new File(fileWithPath);
      
      if(!f.exists())
        return false;
      
      return true;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "isFileAvailable","","","Exception - ", ex);
    }
    return false;
  }
    
  /**
   * Returns the trimmed lines of the template in file order, skipping lines that start with '#'
   * after trimming, so indented comments are dropped too. Blank lines are kept and count towards
   * the minimum. Reads with the platform default charset. Returns null for a missing or unreadable
   * file and for a file with fewer than three remaining lines.
   */
  public static  Vector<String> readTemplateFile(byte debugLog, String tFileName)
  {
    try 
    {
      byte debugLogLevel = (byte)0;
      if(debugLog > debugLogLevel )
        Log.debugLogAlways(className, "readTemplateFile","","","Method called. Template Name = " + tFileName);
          
      Vector lineVector = new Vector();
      FileInputStream fis = new FileInputStream(tFileName);
      BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
      String line;

      while( (line = reader.readLine()) != null)
      {
        line = line.trim();
        
        if(line.startsWith("#"))
          continue;
        
        lineVector.add(line);
      }

      reader.close();
      fis.close();                    

      // Example: two comment lines plus two data lines leave a size of 2, so the file is rejected.
      if( lineVector.size() < 3)
      {
        Log.errorLog(className,"readTemplateFile","", "", "Invalid template file. Number of lines in the template file must be >= 3");
        return null;
      }

      return lineVector;
    } 
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "readTemplateFile","","","Exception - ", ex);
    }
    return null;
  }
  
  
  /**
   * Keeps at most three fraction digits and drops trailing zeros, with no grouping separator. For
   * example, 12.34567 becomes "12.346" and 5.0 becomes "5". The decimal sign follows the default
   * locale.
   */
  public static String fmtDouble(double x)
  {              
    DecimalFormat fmt = new DecimalFormat("###.###");
    return fmt.format(x);
  }
  
  /**
   * Overload with no test run and no tier counts. SHOW_GROUP_DATA is not looked up, so showGroup
   * stays 0. In the non-NetCloud path, vectors of groups whose hierarchical component contains
   * "Tier" are then never added, because both add conditions need tierCountMap.
   */
  public static GraphUniqueKeyDTO[] getGraphUniqueKeyDTOByRptInfo(int debugLog,String rptInfo,GraphNames gNames,boolean isNetCloudTest,Vector<String> NCGeneratorList)
  {
    return getGraphUniqueKeyDTOByRptInfo(debugLog,rptInfo,gNames,isNetCloudTest,NCGeneratorList,-1,null);
  }
  
  /**
   * Builds one flat, de-duplicated array of graph keys from rptInfo, which has the form
   * name=list:name=list:... The four lists, by position, are group IDs, graph IDs, vector names
   * and alternate vector names. They are comma separated and aligned by index, and the names
   * inside one entry are ';' separated. Example: "a=3,5:b=1,2:c=All,NA:d=NA,T1;T2" asks for all
   * vectors of group 3 graph 1, and for T1 and T2 of group 5 graph 2. Returns null when no key
   * qualifies or on any parse error.
   */
  public static GraphUniqueKeyDTO[] getGraphUniqueKeyDTOByRptInfo(int debugLog,String rptInfo,GraphNames gNames,boolean isNetCloudTest,Vector<String> NCGeneratorList,int testrunID,HashMap<String,Integer> tierCountMap)
  {
    try 
    {
      
      if(debugLog > 0)
        Log.debugLogAlways(className, "getGraphUniqueKeyDTOByRptInfo","","","Method Called. rptInfo = " + rptInfo+", isNetCloudTest = "+isNetCloudTest+", NCGeneratorList = "+NCGeneratorList);
      // Defaults to "0" when the test run is -1 or the keyword is missing or empty. A non-numeric
      // value makes parseInt throw, and the method then returns null.
      String showGroupData = "0";
      if(testrunID!=-1)
      {
        String[] keywordArray= Scenario.getKeywordValues("SHOW_GROUP_DATA",testrunID);
        if(keywordArray!=null && keywordArray.length!=0 && !keywordArray[0].equals(""))
          showGroupData=keywordArray[0].trim();
      }
      int showGroup=Integer.parseInt(showGroupData);
      
      
      String [] tArr = rptUtilsBean.strToArrayData(rptInfo, ":");
      String [][] tfinalArray = new String[tArr.length][];
      
      for(int i =0 ; i < tArr.length;++i)
      {
        // Only the text after '=' is used; the name before it is ignored, so sections are
        // recognised purely by position.
        String [] temp = rptUtilsBean.strToArrayData(tArr[i], "=");
        String [] tArr2 = rptUtilsBean.strToArrayData(temp[1], ",");
        tfinalArray[i] = tArr2;
        
      }

      String[] groupIDarr = null;
      String[] graphIDarr = null;
      String[] vecNamearr = null;
      String[] altVecNamearr = null;

      //initializing arrays  
      for (int i = 0; i < tfinalArray.length; i++)
      {  
          // Only the first four sections are used. With fewer than four, the missing arrays stay
          // null and the main loop throws, so the method returns null.
          if (i == 0)
            groupIDarr = new String[tfinalArray[i].length];
          else if (i == 1)
            graphIDarr = new String[tfinalArray[i].length];
          else if (i == 2)
            vecNamearr = new String[tfinalArray[i].length];
          else if (i == 3)
            altVecNamearr = new String[tfinalArray[i].length];
      }  

      //copying data in respective arrays  
      for (int i = 0; i < tfinalArray.length; i++){  
          for (int j = 0; j < tfinalArray[i].length; j++)
          {  
            if (i == 0)
              groupIDarr[j] = tfinalArray[i][j];
            else if (i == 1)
              graphIDarr[j] = tfinalArray[i][j];
            else if (i == 2)
              vecNamearr[j] = tfinalArray[i][j]; 
            else if (i == 3)
              altVecNamearr[j] = tfinalArray[i][j];
          }  
      }  
      
      
      //Now, When we will have group id/graph id we can easily know vector name/index from GraphName object
      String dataIdxArr[] = null;
      
      
      
      // Collects keys from all entries; duplicates are removed only when the final array is built.
      ArrayList<GraphUniqueKeyDTO> tempGraphDTO = new ArrayList<GraphUniqueKeyDTO>();
      
      String seperatorVec = null;
      // A separator is fetched only when vector names may be rebuilt per generator or controller.
      if(isNetCloudTest || NCGeneratorList != null)
        seperatorVec = ReportUtils.getVectorSeperator(testNumber);
      
      // graphIDarr, vecNamearr and altVecNamearr must have at least as many entries as groupIDarr,
      // or indexing throws.
      for(int idx = 0; idx < groupIDarr.length; ++idx)
      {
        int trimmedGroupId = Integer.parseInt(groupIDarr[idx].trim());
        int trimmedgraphId = Integer.parseInt(graphIDarr[idx].trim());
        
        // Group 1001 is always skipped here.
        if(trimmedGroupId == 1001)
          continue; 
        
        // Groups unknown to this test run's GraphNames are skipped, since none of their vectors
        // could be resolved.
        if(!gNames.isGroupIdExist(trimmedGroupId))
        {
          if(debugLog > 0)
            Log.debugLogAlways(className, "getGraphUniqueKeyDTOByRptInfo","","","Group ID = " + trimmedGroupId + " does not exist in this testrun so not going to process.");
          continue;
        }
        
        String vecNamesArr = "NA";
        
        // An alternate list other than "NA" takes precedence over the plain vector list for the
        // same entry.
        if(!altVecNamearr[idx].trim().equals("NA"))
          vecNamesArr = altVecNamearr[idx].trim();
        else
          vecNamesArr = vecNamearr[idx].trim();

        String metricsName = gNames.getMetricsNameByGroupId(trimmedGroupId);
                      
          String [] tmpVecName = rptUtilsBean.strToArrayData(vecNamesArr, ";");
          
          String hierarchicalCompName = gNames.getHirarchicalComponentByGroupId(trimmedGroupId);

          // groups with a Tier component are filtered by the tier count
          boolean isTiercompCheck = false;
          // When this is true, the vectors of the group are admitted only through the tier-count
          // condition below.
          if(hierarchicalCompName.contains("Tier"))
          {
             isTiercompCheck = true; 
          }

           
          // "All" takes every index name the group/graph pair has in GraphNames, instead of the
          // ';' list.
          if(vecNamesArr.equals("All"))
          {            
            dataIdxArr = gNames.getNameOfIndicesByGroupIdAndGraphId(trimmedGroupId,trimmedgraphId);
            
            if(dataIdxArr != null)
            {              
              // && binds tighter than ||, so this is (not NetCloud and no generator list) or the
              // group's metrics are "System Metrics". System Metrics groups therefore always take
              // the direct path.
              if(!isNetCloudTest && (NCGeneratorList == null) || metricsName.equals("System Metrics"))// In case if vector name is All and it is not net cloud test
              {
                for(int indx = 0; indx < dataIdxArr.length; ++indx)
                {
                  String tierNameFromLine = PatternUtils.getTierNameFromInfoLine(trimmedGroupId,dataIdxArr[indx],gNames);
                  
                  GraphUniqueKeyDTO graph = new GraphUniqueKeyDTO(trimmedGroupId,trimmedgraphId,dataIdxArr[indx],gNames);
                  
                  // A key is added outright when getVectorStatus is false and the group has no
                  // Tier component. The else-if groups as (status false and the "All" count > 4)
                  // or (the count for this vector's tier > 4), so its second half admits the key
                  // whatever the status. Example: map {"T1":5} with the vector in tier T1 adds it;
                  // a count of 4 does not.
                  if(!ReportUtils.getVectorStatus(graph,gNames) && !isTiercompCheck)
                  {
                    tempGraphDTO.add(graph);
                  }
                  // otherwise add only when the tier count exceeds 4
                  else if(!ReportUtils.getVectorStatus(graph,gNames) && tierCountMap != null && tierCountMap.get("All")!= null && tierCountMap.get("All")>4 || tierCountMap != null && tierCountMap.get(tierNameFromLine) != null && tierCountMap.get(tierNameFromLine)>4)
                  {
                    tempGraphDTO.add(graph);
                  }
                  
                }
              }
              else
                getGUKDTO(dataIdxArr,tempGraphDTO,seperatorVec,trimmedGroupId,trimmedgraphId,gNames);
            }
          }
          else
          {
            
                           
             // Same precedence as the "All" branch: the direct path runs outside NetCloud or for
             // System Metrics groups.
             if(!isNetCloudTest && (NCGeneratorList == null) || metricsName.equals("System Metrics"))// In case when vector name is not All and it is not net cloud test
              {
                
                 for(int arrIdx =0; arrIdx < tmpVecName.length; ++arrIdx)
                 {
                    String vecName = tmpVecName[arrIdx];
                    // When SHOW_GROUP_DATA is above 0, a "NA" name becomes "Overall". For example,
                    // a vector list "NA" yields a key whose vector is "Overall".
                    if(vecName.equalsIgnoreCase("NA")&&showGroup > 0)
                    vecName="Overall";
                    
                    GraphUniqueKeyDTO graph = new GraphUniqueKeyDTO(trimmedGroupId,trimmedgraphId,vecName,gNames);
                    String tiernameFrmInfo=PatternUtils.getTierNameFromInfoLine(trimmedGroupId,vecName,gNames);


                    // The tier filtering matches the "All" branch, applied to the names listed
                    // explicitly.
                    if(!ReportUtils.getVectorStatus(graph,gNames) && !isTiercompCheck)
                    {
                      tempGraphDTO.add(graph);
                    }
                    // otherwise add only when the tier count exceeds 4
                    else if(!ReportUtils.getVectorStatus(graph,gNames) && tierCountMap != null && tierCountMap.get("All")!= null && tierCountMap.get("All")>4 || tierCountMap != null && tierCountMap.get(tiernameFrmInfo) != null && tierCountMap.get(tiernameFrmInfo)>4)
                    {
                      tempGraphDTO.add(graph);
                    }
                 }  
            }
            else
            { 
              // NetCloud path: getGUKDTO rewrites each name into its controller-level form before
              // adding it.
              getGUKDTO(tmpVecName,tempGraphDTO,seperatorVec,trimmedGroupId,trimmedgraphId,gNames);
            }
          }
      }
      
       if(debugLog > 0)
        Log.debugLogAlways(className, "getGraphUniqueKeyDTOByRptInfo","","","tempGraphDTO = " + tempGraphDTO);
        
        // An empty result is returned as null rather than as an empty array.
        if(tempGraphDTO.size() == 0)
          return null;
        
        // For each key collected so far, the second separator-delimited part of the vector name is
        // replaced by each generator name. The rebuilt name is kept only if GraphNames has a data
        // index for it and getVectorStatus is false. Example with separator ">": "C>G1>Page" and
        // generators G2, G3 give "C>G2>Page" and "C>G3>Page".
        if (NCGeneratorList != null)
        {
           // The size is captured first, so keys appended in this loop are not expanded again.
           int tempGraphSize = tempGraphDTO.size();
           
           for(int t=0;t<tempGraphSize;t++)
           {
              GraphUniqueKeyDTO tmpGrp = tempGraphDTO.get(t);
              // split treats the separator as a regular expression. A name with only one part
              // makes Arr[1] throw, and the method then returns null.
              String[] Arr = tmpGrp.getVectorName().split(seperatorVec);
              for(int k=0;k<NCGeneratorList.size();k++)
              {
                String serverName = "";
                Arr[1] = NCGeneratorList.get(k);
                for(int h =0;h<Arr.length;h++)
                {
                  if (h == Arr.length-1)
                    serverName += Arr[h];
                  else
                    serverName += Arr[h] +seperatorVec;
                }
                GraphUniqueKeyDTO tmp = new GraphUniqueKeyDTO(tmpGrp.getGroupId(),tmpGrp.getGraphId(),serverName,gNames);
                if(gNames.getGraphDataIdxByGrpIdGraphIdVecName(tmpGrp.getGroupId(),tmpGrp.getGraphId(),serverName) != -1)
                {              
                  if(!ReportUtils.getVectorStatus(tmp,gNames))
                    tempGraphDTO.add(tmp);      
                }
              }
           }   
           if(debugLog > 0)
              Log.debugLogAlways(className, "getGraphUniqueKeyDTOByRptInfo","","","After Adding Generator tempGraphDTO = " + tempGraphDTO);
        }
        
      // Removes duplicates according to GraphUniqueKeyDTO equality while keeping insertion order,
      // so the first occurrence of each key wins.
      LinkedHashSet <GraphUniqueKeyDTO>hsList = new LinkedHashSet<GraphUniqueKeyDTO>(tempGraphDTO);
      GraphUniqueKeyDTO[] arr = new GraphUniqueKeyDTO[hsList.size()];
      
      hsList.toArray(arr);
      return arr;      
          
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className,"getGraphUniqueKeyDTOByRptInfo" , "" ,"" , "due to " + rptInfo+ ", Exception - ", ex);
    }     
    
    return null;
  }
  
  /**
   * Per-entry variant: returns one key array for each rptInfo entry not skipped, in input order,
   * so callers can keep groups apart. Unlike the flat version, it does not check whether the group
   * exists and has no NetCloud or generator handling. Explicit vector lists here are filtered by
   * getVectorStatus only. Returns null on any parse error.
   */
  public static ArrayList<GraphUniqueKeyDTO[]> getGraphUniqueKeyDTOByRptInfo(int debugLog,String rptInfo,GraphNames gNames,int testrunID,HashMap<String,Integer> tierCountMap)
  {
    try 
    {
      
      if(debugLog > 0)
        Log.debugLogAlways(className, "getGraphUniqueKeyDTOByRptInfo","","","Method Called. rptInfo = " + rptInfo);
        
      String showGroupData = "0";
      if(testrunID!=-1)
      {
        String[] keywordArray= Scenario.getKeywordValues("SHOW_GROUP_DATA",testrunID);
        if(keywordArray!=null && keywordArray.length!=0 && !keywordArray[0].equals(""))
          showGroupData=keywordArray[0].trim();
      }
      int showGroup=Integer.parseInt(showGroupData);
      
      ArrayList<GraphUniqueKeyDTO[]> arrList_Graphs = new ArrayList<>();
      String [] tArr = rptUtilsBean.strToArrayData(rptInfo, ":");
      String [][] tfinalArray = new String[tArr.length][];
      
      for(int i =0 ; i < tArr.length;++i)
      {
        String [] temp = rptUtilsBean.strToArrayData(tArr[i], "=");
        String [] tArr2 = rptUtilsBean.strToArrayData(temp[1], ",");
        tfinalArray[i] = tArr2;
        
      }

      String[] groupIDarr = null;
      String[] graphIDarr = null;
      String[] vecNamearr = null;
      String[] altVecNamearr = null;

      //initializing arrays  
      for (int i = 0; i < tfinalArray.length; i++)
      {  
          if(i == 0)
            groupIDarr = new String[tfinalArray[i].length];
          else if (i == 1)
            graphIDarr = new String[tfinalArray[i].length];
          else if (i == 2)
            vecNamearr = new String[tfinalArray[i].length];
          else if (i == 3)
            altVecNamearr = new String[tfinalArray[i].length];
      }  

      //copying data in respective arrays  
      for (int i = 0; i < tfinalArray.length; i++){  
          for (int j = 0; j < tfinalArray[i].length; j++)
          {  
            if (i == 0)
              groupIDarr[j] = tfinalArray[i][j];
            else if (i == 1)
              graphIDarr[j] = tfinalArray[i][j];
            else if (i == 2)
              vecNamearr[j] = tfinalArray[i][j]; 
            else if (i == 3)
              altVecNamearr[j] = tfinalArray[i][j];
          }  
      }  
      
      
      //Now, When we will have group id/graph id we can easily know vector name/index from GraphName object
      String dataIdxArr[] = null;
      
     
      
      // The parsing above is the same as in the flat variant, with the same four positional
      // sections.
      for(int idx = 0; idx < groupIDarr.length; ++idx)
      {
        int trimmedGroupId = Integer.parseInt(groupIDarr[idx].trim());
        int trimmedgraphId = Integer.parseInt(graphIDarr[idx].trim());
        
        if(trimmedGroupId == 1001)
          continue; 
        
       
        
        
        String vecNamesArr = "NA";
        
        if(!altVecNamearr[idx].trim().equals("NA"))
          vecNamesArr = altVecNamearr[idx].trim();
        else
          vecNamesArr = vecNamearr[idx].trim();
            
                      
          String [] tmpVecName = rptUtilsBean.strToArrayData(vecNamesArr, ";");
          // A fresh list per entry keeps each entry's keys in its own array.
          ArrayList<GraphUniqueKeyDTO> tempGraphDTO = new ArrayList<>();
          
          String hierarchicalCompName = gNames.getHirarchicalComponentByGroupId(trimmedGroupId);

          // groups with a Tier component are filtered by the tier count
          boolean isTiercompCheck = false;
          if(hierarchicalCompName.contains("Tier"))
          {
             isTiercompCheck = true;
         
          }
           
          // The "All" expansion applies the same tier-count rule as the flat variant.
          if(vecNamesArr.equals("All"))
          {            
            dataIdxArr = gNames.getNameOfIndicesByGroupIdAndGraphId(trimmedGroupId,trimmedgraphId);
            if(dataIdxArr != null)
            {
              
              for(int indx = 0; indx < dataIdxArr.length; ++indx)
              {
                String tierNameFromLine = PatternUtils.getTierNameFromInfoLine(trimmedGroupId,dataIdxArr[indx],gNames);
                 
                GraphUniqueKeyDTO graph = new GraphUniqueKeyDTO(trimmedGroupId,trimmedgraphId,dataIdxArr[indx],gNames);
                
                if(!ReportUtils.getVectorStatus(graph,gNames) && !isTiercompCheck)
                {
                  tempGraphDTO.add(graph);
                }
                // otherwise add only when the tier count exceeds 4
                else if(!ReportUtils.getVectorStatus(graph,gNames) && tierCountMap != null && tierCountMap.get("All")!= null && tierCountMap.get("All")>4 || tierCountMap != null && tierCountMap.get(tierNameFromLine) != null && tierCountMap.get(tierNameFromLine)>4)
                {
                  tempGraphDTO.add(graph);
                }
                
              }
            }
          }
          else
          { 
                for(int arrIdx =0; arrIdx < tmpVecName.length; ++arrIdx)
                {
                  String vecName = tmpVecName[arrIdx];
                  if(vecName.equalsIgnoreCase("NA")&&showGroup > 0)
                    vecName="Overall";

                  GraphUniqueKeyDTO graph = new GraphUniqueKeyDTO(trimmedGroupId,trimmedgraphId,vecName,gNames);
                  // Explicit names here skip the tier-count check; only keys whose getVectorStatus
                  // is true are dropped.
                  if(ReportUtils.getVectorStatus(graph,gNames))
                  continue;
                  tempGraphDTO.add(graph);
                }  
          }
          if(debugLog > 0)
            Log.debugLogAlways(className, "getGraphUniqueKeyDTOByRptInfo","","","tempGraphDTO = " + tempGraphDTO);
          GraphUniqueKeyDTO [] tGraph = TimeBasedDataUtils.convertArrayListToGraphUniqueKetDTOArray(tempGraphDTO);
          
          arrList_Graphs.add(tGraph);
          
          tempGraphDTO.clear();
      }
      
        
          
      return arrList_Graphs;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className,"getGraphUniqueKeyDTOByRptInfo" , "" ,"" , "due to " + rptInfo+ ", Exception - ", ex);
    }     
    
    return null;
  }
  
  
 /**
  * Turns each vector name into a controller-level name. The prefix is "Controller"+sep+"Overall"
  * for Test Metrics groups and "Dorrerio"+sep+"Controller" for others, followed by the name's
  * parts from the third onward. Example with ">": "C>G1>Page>Step" in a non-Test group gives
  * "Dorrerio>Controller>Page>Step". A key is kept only if GraphNames has a data index for it, it
  * is not already listed, and getVectorStatus is false. seperatorVec must be non-null.
  */
 public static void getGUKDTO(String [] tmpVecNameArr,ArrayList<GraphUniqueKeyDTO> tempGraphDTO,String seperatorVec,int trimmedGroupId,int trimmedgraphId,GraphNames gNames)
 {
   try
   {
         GraphUniqueKeyDTO graph;
         for(int i=0;i<tmpVecNameArr.length;i++)
         {
           String[]  vecNameArrForSplitSer = tmpVecNameArr[i].split(seperatorVec);
           
           String metricsName = gNames.getMetricsNameByGroupId(trimmedGroupId);
           // A group with no metrics name stops the whole call, so any names after this one are
           // not processed either.
           if(metricsName == null)
             return;
           
           
           String col1 = "";
           
           if (metricsName.equals("Test Metrics"))
             col1 = "Controller"+seperatorVec+"Overall";
           else
             col1 = "Dorrerio"+seperatorVec+"Controller";
           if(vecNameArrForSplitSer.length > 2) 
           {
             for(int k1=2;k1 < vecNameArrForSplitSer.length;k1++)
             {
               col1 += seperatorVec+vecNameArrForSplitSer[k1];
             }
           }
           else
           {
             // A one- or two-part name of "NA" or "Overall" takes the group's first vector name
             // instead, but only when that name has more than two parts.
             if(vecNameArrForSplitSer[0].equalsIgnoreCase("NA")||vecNameArrForSplitSer[0].equalsIgnoreCase("Overall"))
           {
             // use the group's first vector name when it has more than two parts
             String [] tempArr1 = gNames.getVectorNamesArrByGroupId(trimmedGroupId);
             // An empty vector-name array makes this throw; the exception is logged and the
             // remaining names are skipped.
             String col2 = tempArr1[0];
              if(col2.split(seperatorVec).length > 2)
                 col1 = col2;
             }
           }
              
            graph = new GraphUniqueKeyDTO(trimmedGroupId,trimmedgraphId,col1,gNames);
            // -1 means the rebuilt name has no data in this test run, so no key is added for it.
            if(gNames.getGraphDataIdxByGrpIdGraphIdVecName(trimmedGroupId,trimmedgraphId,col1) == -1)
              continue;

            if(!tempGraphDTO.contains(graph) && !ReportUtils.getVectorStatus(graph,gNames))
              tempGraphDTO.add(graph);
        }
      }
      catch(Exception e)
      {
        Log.stackTraceLog(className, "getGUKDTO", "", "", "Exception - ", e);
      }
      return;
     
 }
 
 /**
  * If the pattern text has no '^', the result is a plain full match of the pattern against
  * vectorName. Otherwise the vector name is split on '>', and each part is tested against the
  * pattern segment at the same position. The match count and the last result then decide, as
  * described below. Any exception returns false.
  */
 public static boolean isVectorMachesPattern(String vectorName,Pattern pattern)
  {
    try {
            char[] stringArray = pattern.toString().toCharArray();
            boolean oneReg=false;// pattern contains a negated character class "[^"
            boolean bol=false;
            int count1=0,count2=0;
            String splitter=">";

            for(int i=0; i<stringArray.length;i++)
            {
                char c = stringArray[i];
                // Counts carets anywhere in the pattern text, so an anchor and a negated class
                // both switch to segment matching.
                if(c=='^')
                 count1++;
            }
            if(count1 > 0)
            {
               Pattern p1 = Pattern.compile(splitter);
               String [] vectorNameArray = p1.split(vectorName);

               String []patternArr = pattern.toString().split(">");
               String strnew=null;
               for(int j=0;j<stringArray.length;j++)
               {
                 // "[^" marks a negated character class; it reverses the outcome when all parts
                 // match.
                 if(stringArray[j]=='[' && stringArray[j+1]=='^')
                 {
                   oneReg=true;
                 }
               }
               // Each '>'-separated pattern segment loses its brackets and carets and gains a
               // leading '^'. Example: "[^abc]>.*" gives "^abc" and "^.*".
               for(int i=0;i<patternArr.length;i++)
               {
                  patternArr[i] = patternArr[i].replace("[", "");
                  patternArr[i] = patternArr[i].replace("]", "");
                  patternArr[i] = patternArr[i].replace("^", "");


                  patternArr[i]="^"+patternArr[i];
                  if(patternArr[i].equals(">..*"))
                     continue;
                  if(strnew==null)
                      strnew = patternArr[i];
                  else
                      strnew=strnew+"~"+patternArr[i];

               }
               patternArr = strnew.split("~");
               String currentpattern=null;
               int z=0;
               char[] stringArray1 = pattern.toString().toCharArray();
               // z rises with indxvec, so the inner loop runs once per part and tests part i
               // against segment i. count2 counts matches and bol keeps the last result. More
               // parts than segments makes the indexing throw, which returns false.
               for(int i=0; i<stringArray1.length;i++)
               {
                    char c = stringArray1[i];
                    if(c=='^')
                    {
                      for(int indxvec=0;indxvec < vectorNameArray.length;indxvec++)
                      {
                        currentpattern=vectorNameArray[indxvec];
                        z++;
                        for(int p=indxvec;p<z;p++)
                        {
                           bol=Pattern.compile(patternArr[p]).matcher(currentpattern).matches();
                           if(bol)
                              count2++;
                        }
                      }
                      break;
                    }
               }
               // Example: pattern "[^abc]>.*" with vector "abc>x" matches both parts, so count2 is
               // 2, bol is true and false is returned. With a negated class, a partial match whose
               // last part fails returns true. Any case not decided here falls through to the full
               // match.
               if(oneReg==true)
                {
                   if(count2==vectorNameArray.length)
                   {
                       if(bol)
                          return false;
                   }
                   else
                   {
                       if(!bol && count2 > 0)
                          return true;
                   }
                }
                else
                {
                   if((count2)==vectorNameArray.length)
                   {
                     if(bol)
                         return true;
                   }
                   else
                   {
                      return false;
                   }
                }
             }
            if(!pattern.matcher(vectorName).matches())   
                return false;
            
            return true;
     }
     catch(Exception e)
     {
         return false;
     }
    
  }

  
  

  
  
  
  
  /**
   * Maps a granularity key to a TestRunDataType. "WholeScenario..." or a blank key gives type 0.
   * "SPECIFIED_TIME_<start>_<end>" gives type 2, taking the third and fourth '_' fields as start
   * and end, so those values cannot contain '_'. "Last_<n>" gives type 1 with n as the third
   * argument, e.g. "Last_15" passes 15. Other keys return null, and a null or malformed key is
   * logged and also yields null.
   */
  public static TestRunDataType getTestRunDataTypeForGranularityByExistingKey(String key,int testRunNumber,int debugLog)
  {
    TestRunDataType obj = null;
    try
    {
      if(debugLog > 1)
        Log.debugLogAlways(className,"getTestRunDataTypeForGranularityByExistingKey" , "" ,"" , "Method Called for panelDataTypeKey = " + key);
      
      
       if((key.trim()).startsWith("WholeScenario") || (key.trim()).equals(""))
        {
          if(debugLog > 1)
            Log.debugLogAlways(className,"getTestRunDataTypeForGranularityByExistingKey" , "" ,"" , "Whole Scenario key");

          obj = new TestRunDataType(0, testRunNumber, -1, "NA", "NA",false,false);
        }
        else if((key.trim()).startsWith("SPECIFIED_TIME_"))
        {        
          String[] localArr = rptUtilsBean.split(key, "_");
          
          if(debugLog > 1)
            Log.debugLogAlways(className,"getTestRunDataTypeForGranularityByExistingKey" , "" ,"" , "StartTime = " + localArr[2] + " EndTime = " + localArr[3]);
                       
          obj = new TestRunDataType(2, testRunNumber, -1, localArr[2], localArr[3],false,false); 
        }
        else if((key.trim()).startsWith("Last_"))
        {
          String[] localArr = rptUtilsBean.split(key, "_");
          if(debugLog > 1)
            Log.debugLogAlways(className,"getTestRunDataTypeForGranularityByExistingKey" , "" ,"" , "Apply Granularity with Last " + localArr[1] + " Minute Data.");
                    
          obj = new TestRunDataType(1, testRunNumber, Integer.parseInt(localArr[1].trim()), "NA", "NA",false,false); 
        }
        else
        {
          return null;
        }
    }
    catch(Exception e)
    {
      Log.errorLog(className, "getTestRunDataTypeForGranularityByExistingKey", "", "", "Exception = "+e);
    }
    return obj;
    
  }
  
  /**
   * Subtracts firstRecordGMT from currentTimeGMT to get elapsed milliseconds, then wraps that
   * offset from the epoch as a JFreeChart Millisecond. For example, 90000 ms elapsed is the
   * instant 90 seconds after the epoch. Each call runs the date command through
   * getSystemTimeZoneGMTOffset.
   */
  public static Millisecond getTimeInMillisecondFormat(long currentTimeGMT,long firstRecordGMT)
  {     
    try
    {
      TimeZone systemTimeZone = getSystemTimeZoneGMTOffset();
      
      long timeInMillis = currentTimeGMT - firstRecordGMT;

      Calendar systemCalender = Calendar.getInstance(systemTimeZone);

      systemCalender.setTimeInMillis(timeInMillis);

      return new Millisecond(systemCalender.getTime());
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getTimeInMillisecondFormat","","","Exception - ", ex);
    }
    return null;
  }

  /**
   * Runs date with a +%z format through CmdExec, so output such as "+0530" becomes zone
   * "GMT+0530". A null result, text containing "ERROR", or an exception (including an empty
   * result, where get(0) throws) falls back to DEFAULT_TIMEZONE_GMT_OFFSET.
   */
  public static TimeZone getSystemTimeZoneGMTOffset()
  {
    try
    {
      Vector dateVec = new CmdExec().getResultByCommand("date","+%z #GMT",1,"netstorm","root");

      if(dateVec != null && !dateVec.get(0).toString().contains("ERROR"))
        return TimeZone.getTimeZone("GMT"+dateVec.get(0).toString());
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getSystemTimeZoneGMTOffset","","","Exception - ", ex);
    }
    return TimeZone.getTimeZone(DEFAULT_TIMEZONE_GMT_OFFSET);
  }
  
  /**
   * Same elapsed-time conversion, but the caller supplies the zone, so no shell command runs.
   */
  public static Millisecond getTimeInMillisecondFormat(long currentTimeGMT,long firstRecordGMT,TimeZone timeZone)
  {     
    try
    {
      long timeInMillis = currentTimeGMT - firstRecordGMT;

      Calendar systemCalender = Calendar.getInstance(timeZone);

      systemCalender.setTimeInMillis(timeInMillis);

      return new Millisecond(systemCalender.getTime());
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getTimeInMillisecondFormat","","","Exception - ", ex);
    }
    return null;
  }
  
  
  // Parses rptInfo into percentile numbers: ',' separates the lists, ';' the numbers.
  public static int[][] getPercentileNumbersByRptInfo(byte debugLog,String rptInfo)
  {
    try
    {
      String[] tempArr = rptUtilsBean.split(rptInfo,",");
      // Each row's 100-slot array is replaced by one sized to its own list, so rows can differ in
      // length. Example: "50;90;95,99" gives [[50,90,95],[99]]. Any non-integer makes the method
      // return null.
      int[][] retArr = new int[tempArr.length][100];
      
      for(int i=0; i<tempArr.length; ++i)
      {
        String[] localArr = rptUtilsBean.strToArrayData(tempArr[i], ";");
        int[] tArr = new int[localArr.length];
        
        for(int j=0; j < tArr.length; ++j)
          tArr[j] = Integer.parseInt(localArr[j]); 
        
        retArr[i] = tArr;
      }
      
      return retArr;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getPercentileNumbersByRptInfo","","","Exception - ", ex);
    }
    
    return null;
    
  }
  
  public static String getWordReportPath(int testRunNumber)
  {
    // Example: test run 1234 gives workPath + "/webapps/logs/TR1234/reports/wordReports/", with a
    // trailing slash.
    return(workPath + "/webapps/logs/"+"TR" + testRunNumber+"/reports/"+"wordReports/");
  }
  
  public static String getHtmlReportPath(int testRunNumber)
  {
    return(workPath + "/webapps/logs/"+"TR" + testRunNumber+"/reports/"+"htmlReports/");
  }
  
  /**
   * Adds one ReportDTO for each subdirectory of the run's Word report folder (type 0), then the
   * HTML report folder (type 1), using the folder's last-modified time. Missing folders are
   * skipped, since list returns null for them. Returns the same object that was passed in, or null
   * after a logged exception.
   */
  public static ReportDTO getAllReports(ReportDTO reportDTOObj)
  {
    try
    {
      String dirPath = getWordReportPath(reportDTOObj.getTestNumber());
      Log.debugLogAlways(className,"getAllReports" , "" ,"" , "dirPath = " + dirPath);
     
      File file = new File(dirPath);
      String[] allDirInDr = file.list(new FilenameFilter() 
      {
        @Override
        public boolean accept(File current, String name)
        {
          // Only directories count as reports; plain files in the folder are ignored.
          return new File(current, name).isDirectory();
        }
      });
      
      if(allDirInDr != null)
      {        
        for(int i =0;i<allDirInDr.length;++i)
        {
          File fname = new File(dirPath, allDirInDr[i]);
          String name = fname.getName();
          long ft = fname.lastModified();
          // Formats in the JVM default time zone, e.g. "03/07/24 14:05:09".
          SimpleDateFormat dformat = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
          String dtime = dformat.format(ft);
          
          reportDTOObj.addReportDTO(new ReportDTO(name, (byte)0, dtime, "netstorm", dirPath));
        }
      }
      
      dirPath = getHtmlReportPath(reportDTOObj.getTestNumber());
      Log.debugLogAlways(className,"getAllReports" , "" ,"" , "dirPath = " + dirPath);
      file = new File(dirPath);      
      allDirInDr = file.list(new FilenameFilter() {
        @Override
        public boolean accept(File current, String name)
        {
          return new File(current, name).isDirectory();
        }
      });
      
      if(allDirInDr != null)
      {
        for(int i =0;i<allDirInDr.length;++i)
        {        
          File fname = new File(dirPath, allDirInDr[i]);
          String name = fname.getName();
          long ft = fname.lastModified();
          SimpleDateFormat dformat = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
          String dtime = dformat.format(ft);
          reportDTOObj.addReportDTO(new ReportDTO(name, (byte)1, dtime, "netstorm", dirPath));
        }
      }      
      
      return reportDTOObj;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getAllReports","","","Exception - ", ex);
    }
    
    return null;
  }
  
  /**
   * Deletes children before the directory itself, because File.delete fails on a non-empty
   * directory. Only the top-level result is returned, so a child that cannot be deleted shows up
   * as false here. A missing path also returns false.
   */
  public static boolean deleteDirectory(File file)
  {
    if (file.exists())
    {
      File[] files = file.listFiles();
      if (null != files)
      {
        for (int i = 0; i < files.length; i++)
        {
          if (files[i].isDirectory())
          {
            deleteDirectory(files[i]);
          }
          else
          {
            files[i].delete();
          }
        }
      }
    }

    return (file.delete());
  }
  
  /**
   * Each path may be a report directory or a plain file; for a file, listFiles returns null, so
   * deleteDirectory deletes it directly. A null or empty list is logged and the method returns
   * without doing anything.
   */
  public static void deleteReport(ArrayList<String> reportNameWithPath)
  { 
    try
    {
      Log.debugLogAlways(className, "deleteReport","","","reportNameWithPath = " + reportNameWithPath);
      if(reportNameWithPath == null || reportNameWithPath.size() == 0)
      {
        Log.debugLogAlways(className, "deleteReport","","","reportNameWithPath size may be zero or reportNameWithPath may be null.");
        return;
      }
      
      for(int i=0; i < reportNameWithPath.size(); ++i)
      {
        String filePath = reportNameWithPath.get(i);

        File file = new File(filePath);
        boolean isDeleted = deleteDirectory(file);

        // A false result is only logged; the remaining paths are still processed.
        Log.debugLogAlways(className, "deleteReport","","","filePath = " + filePath + ", isDeleted = " + isDeleted);
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "deleteReport","","","Exception -", ex);
    }
  }
}
