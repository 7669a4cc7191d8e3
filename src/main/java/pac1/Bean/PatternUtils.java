/*
 * Builds and walks a tree of EntityComponent nodes made from '>'-separated vector names. Each
 * level is a LinkedHashMap from a part name to its node, and getPatternData gives a node's
 * children. The getPatternDataDTO methods and getMetaDataInfoHierarchicalStructure insert vectors
 * into a PatternDataDTO part by part, reusing nodes for shared prefixes and dropping tiers not
 * granted level 4 or higher. The walking methods follow selections one level per entry, where an
 * entry is an exact name, an ALL choice or a wildcard, and return the names or nodes reached.
 * Other helpers label response-time slabs and rebuild derived formulas.
 */
package pac1.Bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphName.GroupGraphInfo;
import pac1.Bean.Percentile.AutoSlabInfo;
import pac1.Bean.Percentile.RTGSlabInfo;

public class PatternUtils
{
  /**
   * Source name passed as the first argument of every Log call in this class.
   */
  public static String className = "PatternUtils";
  /**
   * Level separator used to split vector names in both getPatternDataDTO methods, to rejoin the
   * tail of a name at the last header level, and in main. String.split treats it as a regex, which
   * for '>' is the literal character.
   */
  public static String delimeter = ">";

  /************************************************************************************************
   * This method will generate entity map using GDF info line and return map 
   * @param groupID
   * @param graphID
   * @param header
   * @param natternFr
   * @param names
   * @return
   */
  public static PatternDataDTO getPatternDataDTO(int groupID, int graphID, String[] header, String[] natternFr, GraphNames names)
  {
    // Same as the six-argument form with a null privilege map, so every non-deleted vector is kept
    // without tier filtering.
    return getPatternDataDTO(groupID, graphID, header, natternFr, names, null);
  }
  /**
   * Keeps the group's non-deleted vectors and, when the header has a Tier column, drops those
   * whose tier the privilege map does not grant at level 4 or higher. It then inserts each kept
   * vector into a new tree, one part per header level. A part must fully match its natternFr
   * wildcard to become a node, and the first part that fails ends that vector's path. Returns null
   * when the group has no vector names, and the DTO as built so far if an exception is caught.
   */
  public static PatternDataDTO getPatternDataDTO(int groupID, int graphID, String[] header, String[] natternFr, GraphNames names, HashMap<String, Integer> hmTierListWithPrivilege)
   {
    PatternDataDTO patternDataDTO = new PatternDataDTO();
    
    try
    {
      Log.debugLogAlways(className, "getPatternDataDTO", "", "", "Method Called groupID = " + groupID + ", graphID = " + graphID);  
      // Vector names by position, paired with arrStatus[k] below. arrStatus must not be longer
      // than this array, or indexing past its end throws and the DTO is returned before any vector
      // is inserted.
      String[] tmparrIndicesName = names.getNameOfGroupIndicesByGroupId(groupID);
      
      boolean correlationFlag = false;
      // Arrays.toString joins the headers into one string such as "[Tier, Server, Instance]". Any
      // header containing the text Tier, even inside a longer word, turns tier filtering on.
      if(Arrays.toString(header).contains("Tier"))
      {
        correlationFlag = true;
      }
      
      if (tmparrIndicesName == null)
      {
        Log.errorLog(className, "getPatternDataDTO", "", "", "arrIndicesName is null for group id = " + groupID + ", graphId = " + graphID);
        // Null, not an empty DTO, so callers have to check the result before calling
        // getPatternData.
        return null;
      }
      
      GroupGraphInfo ggi1 = names.getGroupGraphMap().get(groupID);
      
      // Drives the loop below, so the length of this array, not the length of the name array,
      // decides how many positions are examined.
      boolean[] arrStatus = ggi1.getGraphNameCommonInfo().getArrVectorStatus();
      
      ArrayList<String> arrIndicesfinallist = new ArrayList<String>();
      String[] arr;

      Log.debugLogAlways(className, "getPatternDataDTO", "", "", "Size of tmparrIndicesName = " + tmparrIndicesName.length + ", Size of arrStatus == " +  arrStatus.length);

      for(int k=0 ; k < arrStatus.length ; k++)
      {
        // it is a normal non-deleted vector which is included only
        if(arrStatus[k] == false)
        {
          /* Restricting tier at runtime according to user's privilege*/
          Log.debugLogAlways(className, "getPatternDataDTO", "", "", "correlationRequestDTO.getHmTierListWithPrivilege() == " + hmTierListWithPrivilege);
          // Without a privilege map, or when no header mentions Tier, the vector is kept
          // unfiltered.
          if(hmTierListWithPrivilege == null || correlationFlag == false)
          {
            arrIndicesfinallist.add(tmparrIndicesName[k]);
          }
          else
          {
            // A map holding only "All" at level 4 or higher grants every tier. For example,
            // {All=5} keeps every vector, while {All=5, T1=2} has two entries and falls to the
            // per-tier check below.
            if(hmTierListWithPrivilege.size() == 1 && hmTierListWithPrivilege.containsKey("All") && hmTierListWithPrivilege.get("All") >= 4)
            {
              if(ModuleDebugLevel.testRunDataLog > 3) Log.debugLogAlways(className, "getPatternDataDTO", "", "", "Adding all indices in the list, no filtration applied");
              arrIndicesfinallist.add(tmparrIndicesName[k]);
            }
            else
            {
              // Keeps the vector when the tier taken from its name is a key of the map with level
              // 4 or higher. Map keys are unique, so at most one entry matches and the vector is
              // added once. Example: "T1>S1>I1" with {T1=4, T2=1} is kept, and with {T2=4} it is
              // dropped. An "All" key has no effect here unless a tier is itself named All.
              for (Map.Entry<String, Integer> e : hmTierListWithPrivilege.entrySet())
              {
                String tier = getTierNameFromInfoLine(groupID, tmparrIndicesName[k], names);
                if(tier.equals(e.getKey()) && hmTierListWithPrivilege.get(tier) >=4 )
                {
                  arrIndicesfinallist.add(tmparrIndicesName[k]);
                }
              }
            }
          }
        }
      }
      
      arr = new String[arrIndicesfinallist.size()];

      // toArray fills the pre-sized array in list order, so the kept vectors stay in position
      // order.
      arr = arrIndicesfinallist.toArray(arr);
      
      if (ModuleDebugLevel.graphNamesLogs > 0)
      Log.debugLogAlways(className, "getPatternDataDTO", "", "", "Final vector list for group =" + groupID + " ,is =" + arrIndicesfinallist);
      LinkedHashMap<String, EntityComponent> patternData = patternDataDTO.getPatternData();
      String pattrnName = null;
      
      // Creates the root level if the new DTO has none; every vector walk below starts from this
      // map.
      if(patternData == null)
        patternDataDTO.setPatternData(new LinkedHashMap<String, EntityComponent>());
  
      LinkedHashMap<String, EntityComponent> patternDataTemp = patternDataDTO.getPatternData();
  
      // Inserts each vector into the tree. Shared leading parts reuse existing nodes, so "T1>S1"
      // and "T1>S2" give one T1 node with children S1 and S2, in insertion order.
      for (int j = 0; j < arr.length; j++)
      {
        String vectorName = arr[j];
  
        String tempstr = vectorName;
        // splitting based on delimeter will return  correct if vector name is End-to-End>run TM
        tempstr.split(delimeter);
        // A name made only of delimiters, such as ">", splits into zero parts and is skipped by
        // the check below. An empty name gives one empty part and goes on.
        String[] strarra = tempstr.split(delimeter);
        if ((strarra == null) || strarra.length == 0)
        {
          Log.errorLog(className, "getPatternDataDTO", "", "", "vectorName name may be null or zero length.");
          continue;
        }
  
        LinkedHashMap<String, EntityComponent> data = null;
        // this will store the Entity of that particular string taken from vector name
        EntityComponent entityComponent = null;
  
        // Each vector starts at the root, and data moves one level down per matched part.
        data = patternDataTemp;
        
        EntityComponent prevEntityComponent = null;
  
        int strarraLength;
  
        // Walks as many levels as both the name and the header have. Example: 4 parts with 3
        // headers walk 3 levels, and 2 parts with 3 headers walk 2.
        if (strarra.length < header.length)
          strarraLength = strarra.length;
        else
          strarraLength = header.length;
  
        for (int h = 0; h < strarraLength; h++)
        {
          // The header label at this depth becomes the type of any node created here.
          pattrnName = header[h].trim();
          
          // Turns the wildcard into a regex by replacing each '*' with ".*", so "T*" becomes
          // "T.*"; other characters keep their regex meaning. natternFr needs an entry for every
          // level walked, or the index fails and the exception handler ends the build.
          String patternExpression = natternFr[h].replace("*", ".*");
          
          String name = strarra[h].trim();
          
          // At the last header level, the remaining parts are joined back with '>' so the deepest
          // node holds the whole tail. Example: headers [Tier, Server, Instance] and
          // "T1>S1>I1>run" give a last node named "I1>run". The joined parts are not trimmed.
          if (h == header.length - 1 && strarra.length > h)
          {
            for (int q = h + 1; q < strarra.length; q++)
            {
              name = name + delimeter + strarra[q];
            }
          }

          Pattern patrrn = Pattern.compile(patternExpression);
          
          Matcher match = null;
          
          match = patrrn.matcher(name);
          
          // matches() needs the whole name to fit the pattern. On failure, the break ends this
          // vector's walk, and nodes already inserted for its earlier parts stay in the tree.
          if(match.matches())
          {
            // An existing node with this name is reused, and the walk descends into its children
            // without creating anything.
            if (data.containsKey(name))
            {
              entityComponent = data.get(name);
              data = entityComponent.getPatternData();
              if(entityComponent != null)
                prevEntityComponent = entityComponent;
              continue;
            }
            else
            {
              // The new node records its name, the header type and the node one level up (null at
              // the root). The walk then descends into the new node's empty child map.
              entityComponent = new EntityComponent(name, pattrnName);
              entityComponent.setParentComponent(prevEntityComponent);
              data.put(name, entityComponent);
              data = data.get(name).getPatternData();
              prevEntityComponent = entityComponent;
            }
          }
          else
            break;
        }
      }
      patternDataDTO.setPatternData(patternDataTemp);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getPatternDataDTO", "", "", "Exception - ", e);
    }
    
     return patternDataDTO;
  }
  
  
  /**
   * Returns true when every position present in both arrays passes names.isVectorMachesPattern. It
   * compares up to the shorter length and stops at the first failure. Example: parts [T1, S1, I1]
   * with patterns [T.*, S.*] check two positions. If either array is empty, no check runs and
   * false is returned. An exception is logged and the last status is returned.
   */
  public static boolean matchVectorExpression(String vectorNameArr[], Pattern compliedVectorNameExpressionArray[], GraphNames name)
  {
    boolean status = false;
    int index = 0;
    try
    {
 
      // Both branches run the same per-position check. The bound is the pattern count here and the
      // part count below, so extra entries on the longer side are ignored.
      if(compliedVectorNameExpressionArray.length <= vectorNameArr.length)
      {
        for(index = 0 ; index < compliedVectorNameExpressionArray.length ; index++)
        {
         
          status = name.isVectorMachesPattern(vectorNameArr[index], compliedVectorNameExpressionArray[index]);
        
          if(!status)
            break;
        }
      }
      else
      {
        for(index = 0 ; index < vectorNameArr.length ; index++)
        {
     
          status = name.isVectorMachesPattern(vectorNameArr[index], compliedVectorNameExpressionArray[index]);
        
          if(!status)
            break;
        }    
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "matchVectorExpression", "", "", "Exception - ", e);
    }
    
    return status;
  }
  
  /**
   * Works like getPatternDataDTO, but natternFr holds real regexes used without '*' conversion. A
   * vector is also kept only if its parts pass matchVectorExpression, and tier filtering depends
   * only on the privilege map, not on a Tier header. Returns null when the group has no vector
   * names, and the DTO as built so far if an exception is caught.
   */
  public static PatternDataDTO getPatternDataDTOForDerivedTestExpression(int groupID, int graphID, String[] header, String[] natternFr, GraphNames names, HashMap<String, Integer> hmTierListWithPrivilege, Pattern expPattern)
  {
   PatternDataDTO patternDataDTO = new PatternDataDTO();
   
   try
   {
     
     Log.debugLogAlways(className, "getPatternDataDTOForDerivedTestExpression", "", "", "Method Called groupID = " + groupID + ", graphID = " + graphID);  
     // Vector names by position, paired with arrStatus. arrStatus must not be longer than this
     // array, or indexing past its end throws before any vector is inserted.
     String[] tmparrIndicesName = names.getNameOfGroupIndicesByGroupId(groupID);
     
     if (tmparrIndicesName == null)
     {
       Log.errorLog(className, "getPatternDataDTOForDerivedTestExpression", "", "", "arrIndicesName is null for group id = " + groupID + ", graphId = " + graphID);
       return null;
     }
     
     GroupGraphInfo ggi1 = names.getGroupGraphMap().get(groupID);
     
     boolean[] arrStatus = ggi1.getGraphNameCommonInfo().getArrVectorStatus();
     
     ArrayList<String> arrIndicesfinallist = new ArrayList<String>();
     String[] arrIndices;

     Log.debugLogAlways(className, "getPatternDataDTOForDerivedTestExpression", "", "", "Size of tmparrIndicesName = " + tmparrIndicesName.length + ", Size of arrStatus == " + arrStatus.length);

     for(int k=0 ; k < arrStatus.length ; k++)
     {
       // it is a normal non-deleted vector which is included only
       if(arrStatus[k] == false)
       {
         /* Restricting tier at runtime according to user's privilege*/
         Log.debugLogAlways(className, "getPatternDataDTOForDerivedTestExpression", "", "", "correlationRequestDTO.getHmTierListWithPrivilege() == " + hmTierListWithPrivilege);
         
         // Splits with a literal ">", the same separator as delimeter, so the parts line up with
         // the regexes by position.
         String VectorArray[] = tmparrIndicesName[k].split(">");
         // One compiled regex per natternFr entry, built afresh for each vector. An invalid regex
         // throws here and ends the build through the exception handler.
         Pattern compliedVectorNameExpressionArray[] = new Pattern[natternFr.length];
         
         for(int index = 0 ; index < natternFr.length ; index++)
         {
           compliedVectorNameExpressionArray[index] = Pattern.compile(natternFr[index]);
         }

        // Vectors whose leading parts fail their regex are dropped before any privilege check.
        if(matchVectorExpression(VectorArray, compliedVectorNameExpressionArray, names))
        {
          // Unlike getPatternDataDTO, a null map is the only case that skips filtering.
          if (hmTierListWithPrivilege == null)
          {
            arrIndicesfinallist.add(tmparrIndicesName[k]);
          }
          else
          {
            // Same rule as in getPatternDataDTO: a lone "All" at level 4 or higher keeps every
            // vector. Otherwise, the tier taken from the name must map to 4 or higher.
            if(hmTierListWithPrivilege.size() == 1 && hmTierListWithPrivilege.containsKey("All") && hmTierListWithPrivilege.get("All") >= 4)
            {
              if(ModuleDebugLevel.testRunDataLog > 3) Log.debugLogAlways(className, "getPatternDataDTOForDerivedTestExpression", "", "", "Adding all indices in the list, no filtration applied");
              arrIndicesfinallist.add(tmparrIndicesName[k]);
            }
            else
             {
              for (Map.Entry<String, Integer> e : hmTierListWithPrivilege.entrySet())
              {
                String tier = getTierNameFromInfoLine(groupID, tmparrIndicesName[k], names);
                if(tier.equals(e.getKey()) && hmTierListWithPrivilege.get(tier) >=4 )
                {
                  arrIndicesfinallist.add(tmparrIndicesName[k]);
                }
              }
            }
          }
          }
       }
     }
     
     if (ModuleDebugLevel.graphNamesLogs > 1)
     Log.debugLogAlways(className, "getPatternDataDTOForDerivedTestExpression", "", "", "Final arrIndices="+arrIndicesfinallist);
     
     arrIndices = new String[arrIndicesfinallist.size()];

     // Copies the kept names, in order, into the array the tree is built from.
     arrIndices = arrIndicesfinallist.toArray(arrIndices);
     
     Log.debugLogAlways(className, "getPatternDataDTOForDerivedTestExpression", "", "", "Final vector list for group =" + groupID + " ,is =" + arrIndicesfinallist);
     LinkedHashMap<String, EntityComponent> patternData = patternDataDTO.getPatternData();
     String pattrnName = null;
     
     if(patternData == null)
       patternDataDTO.setPatternData(new LinkedHashMap<String, EntityComponent>());
 
     // Root level from which every vector walk below starts.
     LinkedHashMap<String, EntityComponent> patternDataTemp = patternDataDTO.getPatternData();
 
     for (int j = 0; j < arrIndices.length; j++)
     {
       String vectorName = arrIndices[j];
 
       String tempstr = vectorName;
       // splitting based on delimeter will return  correct if vector name is End-to-End>run TM
       tempstr.split(delimeter);
       // A name made only of delimiters splits into no parts and is skipped.
       String[] strarra = tempstr.split(delimeter);
       if ((strarra == null) || strarra.length == 0)
       {
         Log.errorLog(className, "getPatternDataDTOForDerivedTestExpression", "", "", "vectorName name may be null or zero length.");
         continue;
       }
 
       LinkedHashMap<String, EntityComponent> data = null;
       // this will store the Entity of that particular string taken from vector name
       EntityComponent entityComponent = null;
 
       data = patternDataTemp;
       
       EntityComponent prevEntityComponent = null;
 
       int strarraLength;
 
       // Walks min(parts, header length) levels, as in getPatternDataDTO.
       if (strarra.length < header.length)
         strarraLength = strarra.length;
       else
         strarraLength = header.length;
 
       for (int h = 0; h < strarraLength; h++)
       {
         pattrnName = header[h].trim();
         
         // Used as given, so callers write regex syntax. "T.*" matches names starting with T,
         // while "T*" here would match only runs of T or an empty string.
         String patternExpression = natternFr[h];
         
         String name = strarra[h].trim();
         
         // Tail parts past the last header are joined back with '>' into the deepest node's name.
         if (h == header.length - 1 && strarra.length > h)
         {
           for (int q = h + 1; q < strarra.length; q++)
           {
             name = name + delimeter + strarra[q];
           }
         }

         Pattern patrrn = Pattern.compile(patternExpression);
         
         Matcher match = null;
         
         match = patrrn.matcher(name);
         
         // A failed full match ends this vector's walk and keeps the nodes already added for its
         // earlier parts.
         if(match.matches())
         {
           // The existing node is reused, and the walk descends into its children.
           if (data.containsKey(name))
           {
             entityComponent = data.get(name);
             data = entityComponent.getPatternData();
             if(entityComponent != null)
               prevEntityComponent = entityComponent;
             continue;
           }
           else
           {
             // The new node is typed by the header label and linked to the node one level up,
             // which is null at the root.
             entityComponent = new EntityComponent(name, pattrnName);
             entityComponent.setParentComponent(prevEntityComponent);
             data.put(name, entityComponent);
             data = data.get(name).getPatternData();
             prevEntityComponent = entityComponent;
           }
         }
         else
           break;
       }
     }
     patternDataDTO.setPatternData(patternDataTemp);
   }
   catch (Exception e)
   {
     Log.stackTraceLog(className, "getPatternDataDTOForDerivedTestExpression", "", "", "Exception - ", e);
   }
   
    return patternDataDTO;
 }
  
  
  /********************************************************************************
   * This method will merge the children of all passed entities into one map, 
   * skipping tier entities restricted by the privilege map.
   * 
   * @param patternData
   * @param hmTierListWithPrivilege
   * @return
   */
  public static LinkedHashMap<String, EntityComponent> getEntityByMapAndInMap(LinkedHashMap<String, EntityComponent> patternData, HashMap<String, Integer> hmTierListWithPrivilege)
  {
    
    try
    {
      LinkedHashMap<String, EntityComponent>  maptoRet = null;
      
        // A null patternData throws here, and the method returns null through the handler.
        Log.debugLogAlways(className, "getEntityByMapAndInMap", "", "", "Size of map = " + patternData.size());
        
        // Result level: the children of every kept node, keyed by name in first-seen order.
        maptoRet = new LinkedHashMap<String, EntityComponent>();
  
          for (Map.Entry<String, EntityComponent> entry : patternData.entrySet()) 
          {
            EntityComponent entyCompnt = entry.getValue();

           
            // A Tier node is skipped when "All" or its own name maps to a level below 4. A
            // null map skips nothing, and non-Tier nodes are never skipped.
            String entyCompntNamme= entyCompnt.getEntityName();
            /* Restricting tier at runtime according to user's privilege*/
            if(entyCompnt.getType().equalsIgnoreCase("Tier") &&
               hmTierListWithPrivilege != null && ((hmTierListWithPrivilege.get("All") != null && hmTierListWithPrivilege.get("All") <4 ) ||
               (hmTierListWithPrivilege.get(entyCompntNamme) != null && hmTierListWithPrivilege.get(entyCompntNamme) <4 )))
            {
            }
            else
            {
              // Merges this node's children into the result by name.
              LinkedHashMap<String, EntityComponent> ecLMap = entyCompnt.getPatternData();
              for (Map.Entry<String, EntityComponent> e : ecLMap.entrySet())
              {
                // When a child name was already added from another parent, the later child's own
                // children are put into the first child's map. Example: T1{S1{I1}} and T2{S1{I2}}
                // give one S1 with children I1 and I2. The map written to belongs to a node of the
                // input tree, so the merge changes that tree too. A grandchild key seen twice
                // keeps the later value.
                if(maptoRet.containsKey(e.getKey()))
                {
                  
                  String compKey = e.getKey();
                  EntityComponent ecm = e.getValue(); 
                  LinkedHashMap<String, EntityComponent> ecLetnyMap = ecm.getPatternData();
                  for (Map.Entry<String, EntityComponent> e1 : ecLetnyMap.entrySet())
                  {
                    LinkedHashMap<String, EntityComponent> gecLetnyMap = maptoRet.get(compKey).getPatternData();
  
                    gecLetnyMap.put(e1.getKey(), e1.getValue());
                  }
                }
                else
                {
                  // First child with this name; the node reference itself goes into the result.
                  maptoRet.put(e.getKey(), e.getValue());
                }
              }
            }
          }
      return maptoRet;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getEntityByMapAndInMap", "", "", "Exception - ", ex);
    }
    
    return null;
  }  
   /**
    * Returns the level's keys as an array in the map's insertion order. An empty map gives an
    * empty array, and a null map returns null after logging.
    */
   public static String[] getEntityByMap(LinkedHashMap<String, EntityComponent>  patternData)
  {
    
    try
    {
      String[]  maptoRet = null;
      
        Log.debugLogAlways(className, "getEntityByMap", "", "", "Size of map = " + patternData.size());
        
        maptoRet = new String[patternData.size()];
  
        int index = 0;
          for (Map.Entry<String, EntityComponent> entry : patternData.entrySet()) 
          {
            maptoRet[index++] = entry.getKey();
          }
  
      return maptoRet;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getEntityByMap", "", "", "Exception - ", ex);
    }
    
    return null;
  }
  
  /**************************************************************************************************
   * this method will run a loop on selectedEntity and get the entity names of the last selected level
   * @param LinkedHashMap<String, EntityComponent> Map and ArrayList selectedEntitys
   * @return String[] of entity names.
   */
  
  public static String[] getEntityArrByEntityNames(LinkedHashMap<String, EntityComponent> Map, ArrayList<String> selectedEntity)
  {
    // Same walk with no privilege map, so ALL steps merge every tier.
    return getEntityArrByEntityNames(Map, selectedEntity, null);
  }
  
  /**
   * Walks down from Map one level per selected entry and returns the names at the level reached
   * after the last entry. "Select Pattern" or "ALL" merges the children of every node at the
   * current level through getEntityByMapAndInMap, skipping restricted tiers; any other entry must
   * be an exact key. Example: tree T1{S1{I1}} with [T1, ALL] goes from the root to {S1}, then to
   * {I1}, and returns [I1].
   */
  public static String[] getEntityArrByEntityNames(LinkedHashMap<String, EntityComponent> Map, ArrayList<String> selectedEntity, HashMap<String, Integer> hmTierListWithPrivilege) 
  {
    try
    {
      Log.debugLogAlways(className, "getEntityArrByEntityNames", "", "", "Method Called, selectedEntity = " + selectedEntity);
      // Null or empty selections return null rather than an empty array.
      if (selectedEntity == null ||(selectedEntity.size() == 0))
      {
        Log.errorLog(className, "getEntityArrByEntityNames", "", "", "selectedEntity may be null or zero length.");
        return null;
      }
      
      LinkedHashMap<String, EntityComponent> eMap = Map;
  
      for (int i = 0; i < selectedEntity.size(); i++)
      {
        String selectedEntityName = selectedEntity.get(i);
        // The markers are compared case-sensitively, so "all" is looked up as an ordinary key.
        if (selectedEntityName.equals("Select Pattern") || selectedEntityName.equals("ALL"))
        {
          eMap = getEntityByMapAndInMap(eMap, hmTierListWithPrivilege);
        }
        else
        {
          if (!eMap.containsKey(selectedEntityName))
          {
            Log.errorLog(className, "getEntityArrByEntityNames", "", "", "selectedEntityName " + selectedEntityName + " does not exist in map.");
            // An unknown name ends the walk with null, not with an empty result.
            return null;
          }
          eMap = eMap.get(selectedEntityName).getPatternData();
        }
        // The answer is read right after the last entry is applied.
        if (i == selectedEntity.size() - 1)
        {
          return getEntityByMap(eMap);
        }
      }
      return null;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getEntityArrByEntityNames", "", "", "Exception - ", e);
    }
    
    return null;
    
  }

  
  /**
   * Same walk as getEntityArrByEntityNames, but ALL steps pass a null privilege map, so no tier is
   * skipped. Returns null for null or empty input and for any name not found at its level.
   */
  public static String[] getEntityListByEntityNames(LinkedHashMap<String, EntityComponent> Map, ArrayList<String> finalEntity)
  {
    try
    {
      Log.debugLogAlways(className, "getEntityListByEntityNames", "", "", "Method Called, finalEntity = " + finalEntity);
      if (finalEntity == null || finalEntity.size() == 0)
      {
        Log.errorLog(className, "getEntityListByEntityNames", "", "", "finalEntity may be null or zero length.");
        return null;
      }
      
      LinkedHashMap<String, EntityComponent> eMap = Map;
     
      for(int i=0 ; i<finalEntity.size(); i++)
      {
        String finalEntityName = finalEntity.get(i);
        if (finalEntityName.equals("Select Pattern") || finalEntityName.equals("ALL"))
        {
          // With a null privilege map, Tier nodes are merged like any other node.
          eMap = getEntityByMapAndInMap(eMap, null);
        
        }
        else
        {
          if (!eMap.containsKey(finalEntityName))
          {
            Log.errorLog(className, "getEntityListByEntityNames", "", "", "finalEntityName " + finalEntityName + " does not exist in map.");
            return null;
          }

          eMap = eMap.get(finalEntityName).getPatternData();
        }
        if(i == finalEntity.size() - 1)
        {
          return getEntityByMap(eMap);
        }
      }
      return null;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getEntityListByEntityNames", "", "", "Exception - ", e);
    }
    return null;
    
  }
  
  /**
   * Returns the text before the first occurrence of prefix; "ReqSUM{x}" with "SUM" gives "Req".
   * When prefix is absent, indexOf gives -1, substring throws, and the logged handler leaves the
   * empty string.
   */
  private static String getReplacePrefixStr(String str ,String prefix)
  {
    String rtrnPrefix= "";
    try
    {
      int d = str.indexOf(prefix);

      rtrnPrefix=str.substring(0,d); 
    }
    catch(Exception e)
    {
      Log.errorLog(className, "getReplacePrefixStr", "", "", "Exception - "+ e);
    }
    return rtrnPrefix;
  }
  
  // this method will give the part of the graph name before the aggregate keyword (SUM, MAX, MIN, AVG, SUMCOUNT) or before '{'
  public static String findPrefix(String vectorGRaphName) 
  {
    String graphPrefix="";
    try
    {
      // Keywords are tested in the order written, and the first one found decides the cut.
      // Example: "HitsMAX{a}" has no SUM, so the MAX branch gives "Hits".
      if(vectorGRaphName.indexOf("SUM") != -1)
      {
        graphPrefix=getReplacePrefixStr(vectorGRaphName,"SUM");
      }
      else if(vectorGRaphName.indexOf("MAX") != -1)
      {
        graphPrefix=getReplacePrefixStr(vectorGRaphName,"MAX");
      } 
      else if(vectorGRaphName.indexOf("MIN") != -1)
      {
        graphPrefix=getReplacePrefixStr(vectorGRaphName,"MIN");
      } 
      else if(vectorGRaphName.indexOf("AVG") != -1)
      {
        graphPrefix=getReplacePrefixStr(vectorGRaphName,"AVG");
      }
      else if(vectorGRaphName.indexOf("SUMCOUNT") != -1)
      {
        graphPrefix=getReplacePrefixStr(vectorGRaphName,"SUMCOUNT");
      }   
      else
      {
        // With no keyword the cut is at '{'. A name with no '{' either yields the empty string.
        graphPrefix=getReplacePrefixStr(vectorGRaphName,"{");
      }
    }
    catch(Exception e)
    {
      Log.errorLog(className, "findPrefix", "", "", "Exception - "+ e);
    }
    return graphPrefix;
  }
  
  /**
   * Keeps the text before the first '[' as the graph part and emits it once per vector inside
   * brackets, joined by '+'. It then appends whatever follows the last ']'. Example: "G[a]*2" with
   * [x, y] gives "G[x]+G[y]*2". A formula without '[' or an empty vector list throws, and null is
   * returned after logging.
   */
  public static String recalculateDerivedGraphFormulaForPattern(ArrayList<String> finalvector,String vectorGRaphName)
  {
    try
    {
      String fullvectorName=vectorGRaphName.substring(0, vectorGRaphName.indexOf("["));
      
      StringBuilder newFormula=new StringBuilder();
      String prefix= findPrefix(fullvectorName);
      // now we will create the new formula with prefix and all vectors separated by +(plus)
      StringBuilder sb= new StringBuilder();
      newFormula.append(fullvectorName).append("[").append(finalvector.get(0)).append("]");
      
      // part of the formula after the last closing bracket
      String methodPart = vectorGRaphName.substring(vectorGRaphName.lastIndexOf("]")+1,vectorGRaphName.length());
      
      for(int i=1; i<finalvector.size(); i++)
      {
        newFormula.append("+").append(fullvectorName).append("[").append(finalvector.get(i)).append("]");
      } 
      
      newFormula.append(sb).append(methodPart);
      return newFormula.toString();
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "recalculateDerivedGraphFormulaForPattern", "", "", "Exception - ", e);
    }
    return null;
  }
  
/**
 * Splits the vector name and the pattern text on '>' and full-matches part i of the name against
 * pattern part i, counting successes. It returns true only when every name part matched. Example:
 * "T1>S1" against "T.*>S.*" counts 2 of 2 and gives true, while "T1>X1" counts 1 and gives false.
 * A name with more parts than the pattern indexes past the pattern parts, and the handler returns
 * false; extra pattern parts are ignored.
 */
public static boolean isVectorMachesPattern(String vectorName, Pattern pttrn)
{
  try
  {
    Log.debugLogAlways(className, "isVectorMachesPattern", "", "", "Method Called. vectorName = " + vectorName + ", patternString = " + pttrn);
  
    boolean isMatched = false;
    String replaceString=null;
    int count = 0, len = 0;
  
    //splitting on the basis of >
      Pattern p = Pattern.compile(">");
      // Pattern.split drops trailing empty parts, so "T1>" gives one part.
      String[] vectorNamesplit = p.split(vectorName);
      String [] pattnsplit = (pttrn.toString()).split(">");
  
      //Joining pattern parts with ~ for split.
      for (int i = 0; i < pattnsplit.length; i++)
      {
        if (!pattnsplit[i].equals(">..*"))
        {
          if (replaceString == null)
            replaceString = pattnsplit[i];
          else
            replaceString = replaceString + "~" + pattnsplit[i];
        }
      }
  
      //splitting converted string for further calculation;
      String[] newSplitPattern = replaceString.split("~");
      replaceString = null;
  
      Pattern newPattn = null;
      Matcher newMatch = null;
      String newMatchString = null;
  
      //Methods for loop:
      //For 1st element Start from 0 to 1 that is one element vectorName wil be match to that
      //For 2nd Start 0 to 2 and so on
  
      if (pttrn.toString().toCharArray().length > 0)
      {
        // len equals i + 1 whenever the inner loop starts, so the inner loop runs once per part
        // and compares vectorNamesplit[i] with newSplitPattern[i].
        for (int i = 0; i < vectorNamesplit.length; i++)
        {
          newMatchString = vectorNamesplit[i];
          len++;
          for (int j = i; j < len; j++)
          {
            newPattn = Pattern.compile(newSplitPattern[j]);
            newMatch = newPattn.matcher(newMatchString);
            isMatched = newMatch.matches();
            if (isMatched)
              count++;
          }
        }
      }
  
      // Any failed part leaves count short of the part count and gives false. A name that splits
      // into no parts, such as ">", gives count 0, equal to its length, and reaches the final
      // return true.
      if (count != vectorNamesplit.length)
      {
        isMatched = false;
        return isMatched;
      }
  
      if (isMatched)
      {
        return isMatched;
      }
  }
  catch(Exception e)
  {
    return false;
  }
  return true;
}

/**
 * Builds a label by putting "P" before the number, so 95 gives "P95"; no ordinal suffix is added.
 */
public static String getOrdinalSuffixOf(int k) 
{
  String ordinal = "P";
  ordinal = ordinal + k;
  return ordinal; 
}

/**
 * Ten unit-wide slabs, "0-1" through "9-10", with no unit suffix, used when no slab list is
 * available.
 */
public static String[] getDefaultSlabinfo()
{
  String defArraySlab[]; 
  defArraySlab = new String[10];

  for (int i = 0; i < 10; i++) 
  {
    defArraySlab[i] = i + "-" + (i + 1);
  }
  
  return defArraySlab;
}

/**
 * Gets slab ranges for the values from RTGSlabInfo.getAutoSlabInfo and labels each "start-end"
 * pair in seconds or minutes. With no slabs, the unlabelled defaults are returned. Each entry must
 * be two integers joined by '-', or parsing throws, the trace is printed and null is returned.
 */
public static String[] getSlabInfo(double[] requestDatDouble, int freq)
{
  try
  {
  AutoSlabInfo autoSlabInfo = RTGSlabInfo.getAutoSlabInfo(freq, requestDatDouble);
  
  String arrSlabInfoData[] = null;
  if(autoSlabInfo != null)
    arrSlabInfoData = autoSlabInfo.getArrSlabInfo();
  
  // An empty slab array from the helper is treated the same as no result.
  if((arrSlabInfoData == null) || ( arrSlabInfoData.length == 0))
  {
    arrSlabInfoData = getDefaultSlabinfo();
  }
  else
  {
    for (int i = 0; i < arrSlabInfoData.length; i++)
    {

      String[] value = arrSlabInfoData[i].split("-");
      // Runs once, with j = 0, so value[0] is the start and value[1] is the end.
      for (int j = 0; j < 1; j++)
      {
        // The minute form below is used only when both start and end are multiples of 60. For
        // example, "0-60" becomes "0-1 m" and "0-30" becomes "0-30 s".
        if ((Integer.parseInt(value[j]) % 60) != 0 || (Integer.parseInt(value[j + 1]) % 60) != 0)
        {
          arrSlabInfoData[i] = value[j] + "-" + value[j + 1] + " s";
        }
        else
        {
          // Integer division by 60, where both ends are whole minutes; "120-300" gives "2-5 m".
          arrSlabInfoData[i] = (Integer.parseInt(value[j]) / 60) + "-" + (Integer.parseInt(value[j + 1])) / 60 + " m";
        }
      }
    }
  }

  return arrSlabInfoData;
  }
  catch (Exception e)
  {
    e.printStackTrace();
    return null;
  }
}
/**
 * Applies the same labelling as the other getSlabInfo to a given slab list and writes the labels
 * into a new array of the same length, so the input is left unchanged. Example: "60-120" gives
 * "1-2 m" and "30-90" gives "30-90 s". A null or empty list gives the unlabelled defaults, and an
 * entry that is not two integers joined by '-' returns null.
 */
public static String[] getSlabInfo(String arrSlabInfo[])
{
  try
  {
    String[] arrOut = null;         

    if(arrSlabInfo != null)
      arrOut = new String[arrSlabInfo.length];

    if ((arrSlabInfo == null) || (arrSlabInfo.length == 0))
    {
      arrOut = getDefaultSlabinfo();
    } 
    else
    {
      for (int i = 0; i < arrSlabInfo.length; i++)
      {
  
        String[] value = arrSlabInfo[i].split("-");
        for (int j = 0; j < 1; j++)
        {
          if ((Integer.parseInt(value[j]) % 60) != 0 || (Integer.parseInt(value[j + 1]) % 60) != 0)
          {
            arrOut[i] = value[j] + "-" + value[j + 1] + " s";
          } 
          else
          {
            arrOut[i] = (Integer.parseInt(value[j]) / 60) + "-" + (Integer.parseInt(value[j + 1])) / 60 + " m";
          }
        }
      }
    }
      return arrOut;
  }
  catch (Exception e)
  {
    return null;
  }
}

  
/**
 * Flattens one level by returning the children of every listed node, in order. Children with the
 * same name under different parents are all kept, unlike the name-keyed merge in
 * getEntityByMapAndInMap. A null list returns null after logging.
 */
public static ArrayList<EntityComponent> getEntityComponentList(ArrayList<EntityComponent> map)
{
  
  try
  {

    ArrayList<EntityComponent>  maptoRet = null;
    
    Log.debugLogAlways(className, "getEntityComponentList", "", "", "Size of map = " + map.size());
      
      maptoRet = new ArrayList<EntityComponent>(); 

        for(EntityComponent entyCompnt: map)
        {
         LinkedHashMap<String, EntityComponent> ecLMap = entyCompnt.getPatternData();
         for (Map.Entry<String, EntityComponent> e : ecLMap.entrySet())
            {
              maptoRet.add(e.getValue());
            }
        }


    return maptoRet;
  }
  catch(Exception ex)
  {
    Log.stackTraceLog(className, "getEntityComponentList", "", "", "Exception - ", ex);
  }
  
  return null;
}


/**
 * Walks a list of nodes one selection at a time and returns node objects instead of names. "Select
 * Pattern" or "ALL" takes the children of every current node. "#PATTERN" followed by a wildcard,
 * and any other entry, take the children of nodes whose names match that wildcard, through
 * matchPatternAndGetChildEntity. Returns the node list built for the last entry, or null for empty
 * input, for an exception, or when a plain entry matches nothing.
 */
public static ArrayList<EntityComponent> getEntityArrByEntityNamesAndPattern(ArrayList<EntityComponent> map, ArrayList<String> selectedEntity)
{
  try
  {
    Log.debugLogAlways(className, "getEntityArrByEntityNamesAndPattern", "", "", "Method Called, selectedEntity = " + selectedEntity);
    if (selectedEntity == null ||(selectedEntity.size() == 0))
    {
      Log.errorLog(className, "getEntityArrByEntityNamesAndPattern", "", "", "selectedEntity may be null or zero length.");
      return null;
    }
    
    ArrayList<EntityComponent> eMap = map;
    // Holds the nodes picked by the most recent entry; it is cleared before each entry fills it.
    ArrayList<EntityComponent> peerLevelEntity = new ArrayList<EntityComponent>();

    for (int i = 0; i < selectedEntity.size(); i++)
    {
      String selectedEntityName = selectedEntity.get(i);
      if (selectedEntityName.equals("Select Pattern") || selectedEntityName.equals("ALL"))
      {
        peerLevelEntity.clear();
        // eMap becomes the flattened children list, so a later entry works on that level.
        eMap = (ArrayList)getEntityComponentList(eMap);
        peerLevelEntity.addAll(eMap);
      }
      else if(selectedEntityName.startsWith("#PATTERN"))
      {
        peerLevelEntity.clear();
        // The text after the marker is the wildcard, so "#PATTERNT*" gives "T*".
        String patternName=selectedEntityName.substring("#PATTERN".length(), selectedEntityName.length());
        ArrayList<EntityComponent> peerLevel_Components = new ArrayList<EntityComponent>();
        peerLevel_Components = (ArrayList)matchPatternAndGetChildEntity(eMap, patternName);
        // A pattern that matches nothing leaves the list empty and the walk goes on, unlike a
        // plain entry below.
        peerLevelEntity.addAll(peerLevel_Components);
      }
      else
      {
        peerLevelEntity.clear();
        // A plain entry is also matched as a wildcard, so '*' works in it too. An empty match
        // returns null at once.
        peerLevelEntity.addAll(matchPatternAndGetChildEntity(eMap, selectedEntityName));
        if(peerLevelEntity.size() == 0)
        {
          return null;
        }
      }
      if (i == selectedEntity.size() - 1)
      {
        return peerLevelEntity;
      }
    }
    return null;
  }
  catch(Exception e)
  {
    
    e.printStackTrace();
    Log.stackTraceLog(className, "getEntityArrByEntityNames", "", "", "Exception - ", e);
  }
  
  return null;
  
}


/**
 * Returns the listed nodes themselves whose names match the wildcard, with '*' turned into ".*".
 * Matching goes through isVectorMachesPattern, which compares part by part on '>', so a name with
 * more parts than the pattern fails. Example: names [T1, T2, X] with "T*" give [T1, T2].
 */
public static ArrayList<EntityComponent> matchPatternAndGetPeerLevelEntity(ArrayList<EntityComponent> map, String patternString)
{
  String pattern = patternString.replace("*", ".*");
  ArrayList<EntityComponent> peerLevel_Entity_Componet = new ArrayList<EntityComponent>();
  Pattern compliedPatternString = Pattern.compile(pattern);
  
  for(EntityComponent entitPeerLevelCompnt :map)
  {
    if(PatternUtils.isVectorMachesPattern(entitPeerLevelCompnt.getEntityName(), compliedPatternString))
    {
      peerLevel_Entity_Componet.add(entitPeerLevelCompnt);
    }
  }
  
  return peerLevel_Entity_Componet;
 }


/**
 * Uses the same name test as matchPatternAndGetPeerLevelEntity but returns, in order, the children
 * of each matching node instead of the node itself.
 */
private static ArrayList<EntityComponent> matchPatternAndGetChildEntity(ArrayList<EntityComponent> map, String patternString)
 {
  String pattern = patternString.replace("*", ".*");
  ArrayList<EntityComponent> peerLevel_Entity_Componet = new ArrayList<EntityComponent>();
  Pattern compliedPatternString = Pattern.compile(pattern);
  
  for(EntityComponent entitPeerLevelCompnt :map)
  {
    if(PatternUtils.isVectorMachesPattern(entitPeerLevelCompnt.getEntityName(), compliedPatternString))
    {
      LinkedHashMap<String, EntityComponent> ecLMap = entitPeerLevelCompnt.getPatternData();
      for (Map.Entry<String, EntityComponent> e : ecLMap.entrySet())
      {
        peerLevel_Entity_Componet.add(e.getValue());
      }
    }
  }
  
  return peerLevel_Entity_Componet;
 }

/************************************************************************************************
 * Builds the entity hierarchy from the given vector names and returns the maximum number of levels
 *
 */
public static int getMetaDataInfoHierarchicalStructure(PatternDataDTO patternDataDTO, String arrIndices[])
{
  // Local copy of the separator that shadows the class field.
  String delimeter = ">";
  int totalParts = 0;

  try
  {
    LinkedHashMap<String, EntityComponent> patternData = patternDataDTO.getPatternData();
    String attributeName = null;
    
    // Creates the root level if the DTO has none; every vector is inserted from there.
    if(patternData == null)
      patternDataDTO.setPatternData(new LinkedHashMap<String, EntityComponent>());

    LinkedHashMap<String, EntityComponent> patternDataTemp = patternDataDTO.getPatternData();

    // Every vector is inserted in full, one node per part, and shared leading parts reuse existing
    // nodes.
    for (int j = 0; j < arrIndices.length; j++)
    {
      String vectorName = arrIndices[j];

      String[] strarra =  vectorName.split(delimeter);

      LinkedHashMap<String, EntityComponent> data = null;

      // this will store the Entity of that particular string taken from vector name
      EntityComponent entityComponent = null;

      data = patternDataTemp;

      int strarraLength =  strarra.length;

      // Example: "A>B>C" and "A>D" build A{B{C}, D} and leave totalParts at 3.
      if(totalParts < strarraLength)
        totalParts = strarraLength; //total part is maximum number of parts of vector names

      // One "*" per part. It becomes ".*", which matches any part without a line break, so the
      // walk is not cut short for ordinary names.
      String HdrArray[] = new String[strarra.length];

      for(int l = 0; l < strarra.length ; l++)
        HdrArray[l] = "*";

      EntityComponent prevEntityComponent = null;

      for (int h = 0; h < strarra.length; h++)
      {
        attributeName = HdrArray[h].trim();
        
        String patternExpression = attributeName.replace("*", ".*");
        
        String name = strarra[h].trim();

        Pattern patrrn = Pattern.compile(patternExpression);
        
        Matcher match = null;
        
        match = patrrn.matcher(name);
        if (match.matches())
        {
          if (data.containsKey(name))
          {
            entityComponent = data.get(name);
            data = entityComponent.getPatternData();
            if(entityComponent != null)
              prevEntityComponent = entityComponent;
            continue;
          }
          else
          {
            // With no header, the node's type is set to its own name.
            entityComponent = new EntityComponent(name, name);
            entityComponent.setParentComponent(prevEntityComponent);
            data.put(name, entityComponent);
            data = data.get(name).getPatternData();
            prevEntityComponent = entityComponent;
          }
        }
        else
        {
          break;
        }
      }
    }

    patternDataDTO.setPatternData(patternDataTemp);
  }
  catch(Exception ex)
  {
    // On an exception, the trace is printed and the count reached so far is returned, for example
    // 0 for a null array.
    ex.printStackTrace();
  }
  return totalParts;
}
/**
 * Returns the part of the vector name that sits at the group's Tier label. The labels come from
 * the group's '>'-separated hierarchy string, and the last label equal to "Tier" sets the index.
 * If the name's part count differs from the label count, or no Tier label exists, the first part
 * is used. Example: labels "Server>Tier" with "S1>T1" give "T1", and "S1" alone gives "S1".
 * Returns null when the group has no hierarchy string or on an exception.
 */
public static String getTierNameFromInfoLine(int groupId, String vectorName, GraphNames names)
{
  try
  {
    String hirarchicalComponentofInfolineByGID = names.getHirarchicalComponentByGroupId(groupId);
    if(hirarchicalComponentofInfolineByGID == null) return null;
    String[] taqArray = hirarchicalComponentofInfolineByGID.split(">");
    int indexOfTier =0;
    String []insArray = vectorName.split(">");
    for(int i= 0; i < taqArray.length ; i ++)
    {
      if(taqArray[i].equals("Tier"))
        indexOfTier = i;   
    }
    if(taqArray.length != insArray.length)
      indexOfTier = 0;
    // trim drops surrounding spaces, so " T1 " compares equal to a privilege key "T1".
    return insArray[indexOfTier].trim();
  }
  catch(Exception e)
  {
    Log.stackTraceLog(className, "", "", "getTierNameFromInfoLine", "Exception :-", e);
  }  
  return null;
}

/**
 * this method will return next level components list for requested component names
 * @param componentNames
 * @param patternDataDTO
 * @return
 */
public static List<String> getNextLevelComponentList(String componentNames, PatternDataDTO patternDataDTO)
{
  try
  {
    // Names at the level reached. Each comma-separated step replaces this set rather than adding
    // to it.
    Set<String> nodesnm = new HashSet();
    // Child maps of the nodes picked by the latest step; the next step searches inside these.
    ArrayList<LinkedHashMap> currNodes = new ArrayList<>();
    // The text "null", even with surrounding spaces, is handled the same as a null argument.
    if(componentNames == null || componentNames.trim().equals("null"))// if componentNames is null than we are returning top level components
    {
      nodesnm.addAll(patternDataDTO.getPatternData().keySet());
      return new ArrayList<>(nodesnm);
    }
    // Each comma-separated entry narrows one level. Only the first entry resolves against the top
    // level, so a step after one that matched nothing yields nothing. The result comes from a
    // HashSet, so order is not kept and duplicate names across parents collapse.
    String componentNamesArry[] = componentNames.split(",");
    for(int i = 0; i < componentNamesArry.length; i++)//populating selected hierarchical component associated chiled and stored in an accumulated set
    {
      if(componentNamesArry[i].startsWith("PATTERN#"))//if component is a PATTERN constrcting map on the basis of pattern(regualar expression)
      {
        // The text after the marker is the pattern. '*' becomes ".*" and then '+' becomes ".+".
        String customHcmpt = componentNamesArry[i].split("PATTERN#")[1];  
        String pt = customHcmpt;
        pt = pt.replace("*", ".*");
        pt = pt.replace("+", ".+");
        Pattern compiledPattern = Pattern.compile(pt);
        if(i == 0)//constructs set
        {
          Set<String> nodeln = new HashSet<>();
          ArrayList<LinkedHashMap> nxtNds = new ArrayList<>();
          for(Map.Entry<String, EntityComponent> entry : patternDataDTO.getPatternData().entrySet())
          {
            EntityComponent entityCmp = entry.getValue();
            Matcher matched = compiledPattern.matcher(entityCmp.getEntityName());
            // find() accepts a match anywhere in the name, so "PATTERN#T*" (regex "T.*") picks
            // both "T1" and "XT1".
            if(matched.find() == false)
              continue;
            
            LinkedHashMap<String, EntityComponent> nodes = new LinkedHashMap<String, EntityComponent>();    
            nodes = entityCmp.getPatternData();
            nxtNds.add(nodes);
            nodeln.addAll(nodes.keySet());
          }
          currNodes = nxtNds;
          nodesnm = nodeln;
        }
        else// constructing set from the components that the earlier steps selected
        {
          Set<String> nodeln = new HashSet<>();
          ArrayList<LinkedHashMap> nxtNds = new ArrayList<>();
          for(int j = 0; j < currNodes.size(); j++)
          {
            LinkedHashMap<String, EntityComponent> currNode = currNodes.get(j);
            for(Map.Entry<String, EntityComponent> entry : currNode.entrySet())
            {
              EntityComponent entityCmp = entry.getValue();     
              Matcher matched = compiledPattern.matcher(entityCmp.getEntityName());
              if(matched.find() == false)
                continue;
              
              LinkedHashMap<String, EntityComponent> nodes = new LinkedHashMap<String, EntityComponent>();    
              nodes = entityCmp.getPatternData();
              nxtNds.add(nodes);
              if(!nodeln.containsAll(nodes.keySet()))
                nodeln.addAll(nodes.keySet());
            }
          }
          currNodes = nxtNds;
          nodesnm = nodeln;
        }
      }
      else if(componentNamesArry[i].equalsIgnoreCase("all"))// if requested component is ALL that is option is selected in multi-select box
      {
        // "all", in any letter case, takes every child of every current node.
        if(i == 0)
        {
          Set<String> nodeln = new HashSet<>();
          ArrayList<LinkedHashMap> nxtNds = new ArrayList<>();
          for(Map.Entry<String, EntityComponent> entry : patternDataDTO.getPatternData().entrySet())
          {
            EntityComponent entityCmp = entry.getValue();     
            LinkedHashMap<String, EntityComponent> nodes = new LinkedHashMap<String, EntityComponent>();    
            nodes = entityCmp.getPatternData();
            nxtNds.add(nodes);
            nodeln.addAll(nodes.keySet());
          }
          currNodes = nxtNds;
          nodesnm = nodeln;
        }
        else
        {
          Set<String> nodeln = new HashSet<>();
          ArrayList<LinkedHashMap> nxtNds = new ArrayList<>();
          for(int j = 0; j < currNodes.size(); j++)
          {
            LinkedHashMap<String, EntityComponent> currNode = currNodes.get(j);
            for(Map.Entry<String, EntityComponent> entry : currNode.entrySet())
            {
              EntityComponent entityCmp = entry.getValue();     
              LinkedHashMap<String, EntityComponent> nodes = new LinkedHashMap<String, EntityComponent>();    
              nodes = entityCmp.getPatternData();
              nxtNds.add(nodes);
              if(!nodeln.containsAll(nodes.keySet()))
                nodeln.addAll(nodes.keySet());
            }
          }
          currNodes = nxtNds;
          nodesnm = nodeln;
        }
      }
      else//this is the block where component is selected in more ..option
      {
        if(i == 0)
        {
          Set<String> nodeln = new HashSet<>();
          ArrayList<LinkedHashMap> nxtNds = new ArrayList<>();

          // A plain entry is an exact key. If it is missing at the first step, the result stays
          // empty.
          EntityComponent entityCmp = patternDataDTO.getPatternData().get(componentNamesArry[i]);
          LinkedHashMap<String, EntityComponent> nodes = new LinkedHashMap<String, EntityComponent>();    
          if(entityCmp != null)
          {
            nodes = entityCmp.getPatternData();
            nxtNds.add(nodes);
            nodeln.addAll(nodes.keySet());
            currNodes = nxtNds;
            nodesnm = nodeln;
          }
        }
        else
        {
          Set<String> nodeln = new HashSet<>();
          ArrayList<LinkedHashMap> nxtNds = new ArrayList<>();
          // A later plain entry is looked up as an exact key in each map gathered by the previous
          // step, and the children of every hit are pooled. Example: "ALL,S1" gives the children
          // of S1 under every top-level node.
          for(int j = 0; j < currNodes.size(); j++)
          {
            LinkedHashMap<String, EntityComponent> currNode = currNodes.get(j);
            EntityComponent entityCmp = currNode.get(componentNamesArry[i]);
            LinkedHashMap<String, EntityComponent> nodes = new LinkedHashMap<String, EntityComponent>();    
            if(entityCmp != null)
            {
              nodes = entityCmp.getPatternData();
              nxtNds.add(nodes);
              nodeln.addAll(nodes.keySet());
            }
          }
          currNodes = nxtNds;
          nodesnm = nodeln;
        }   
      }
    }
    return new ArrayList<>(nodesnm);
  }
  catch(Exception e)
  {
    Log.stackTraceLog(className, "getNetxtLevelComponentList", "", "", "Exception :-", e);
  }
  return null;
}
/**
 * Multi-select form of getNextLevelComponentList, where each step is a list of names instead of
 * one comma-separated entry. For a PATTERN# or "all" step, only the first element counts. For
 * plain names, every name in the list is looked up in each current map and the children of all
 * hits are pooled. Example: [[T1, T2], [S1]] gathers the children of T1 and T2, then the children
 * of S1 inside each. A null or empty outer list, or a null first list, returns every top-level
 * name.
 */
public static  List<String> getNextLevelListOnMultiSelect(ArrayList<ArrayList<String>> lSlectdComps, PatternDataDTO patternDataDTO)
{
  try
  {
    Set<String> nodesnm = new HashSet();
    ArrayList<LinkedHashMap> currNodes = new ArrayList<>();
    if(lSlectdComps == null || lSlectdComps.size() < 1 || lSlectdComps.get(0) == null)// if nothing is selected than we are returning top level components
    {
      nodesnm.addAll(patternDataDTO.getPatternData().keySet());
      return new ArrayList<>(nodesnm);
    }
    for(int i = 0; i < lSlectdComps.size(); i++)//populating all selected chiled and stored in an accumulated ArrayList
    {
      // A step list that is empty, or whose first element is null, ends with an empty list rather
      // than the top-level names.
      if(lSlectdComps.get(i).size() < 1 || lSlectdComps.get(i).get(0) == null)
        return new ArrayList<>();
      if(lSlectdComps.get(i).get(0).startsWith("PATTERN#"))//if component is a PATTERN constrcting map on the basis of pattern
      {
        String customHcmpt = lSlectdComps.get(i).get(0).split("PATTERN#")[1];  
        String pt = customHcmpt;
        pt = pt.replace("*", ".*");
        pt = pt.replace("+", ".+");
        Pattern compiledPattern = Pattern.compile(pt);
        if(i == 0)
        {
          
          Set<String> nodeln = new HashSet<>();
          ArrayList<LinkedHashMap> nxtNds = new ArrayList<>();
          for(Map.Entry<String, EntityComponent> entry : patternDataDTO.getPatternData().entrySet())
          {
            EntityComponent entityCmp = entry.getValue();     
            Matcher matched = compiledPattern.matcher(entityCmp.getEntityName());
            // find() accepts a match anywhere in the name, as in getNextLevelComponentList.
            if(matched.find() == false)
              continue;
            
            LinkedHashMap<String, EntityComponent> nodes = new LinkedHashMap<String, EntityComponent>();    
            nodes = entityCmp.getPatternData();
            nxtNds.add(nodes);
            nodeln.addAll(nodes.keySet());
          }
          currNodes = nxtNds;
          nodesnm = nodeln;
        }
        else
        {
          Set<String> nodeln = new HashSet<>();
          ArrayList<LinkedHashMap> nxtNds = new ArrayList<>();
          for(int j = 0; j < currNodes.size(); j++)
          {
            LinkedHashMap<String, EntityComponent> currNode = currNodes.get(j);
            for(Map.Entry<String, EntityComponent> entry : currNode.entrySet())
            {
              EntityComponent entityCmp = entry.getValue();     
              Matcher matched = compiledPattern.matcher(entityCmp.getEntityName());
              if(matched.find() == false)
                continue;
              
              LinkedHashMap<String, EntityComponent> nodes = new LinkedHashMap<String, EntityComponent>();    
              nodes = entityCmp.getPatternData();
              nxtNds.add(nodes);
              if(!nodeln.containsAll(nodes.keySet()))
                nodeln.addAll(nodes.keySet());
            }
          }
          currNodes = nxtNds;
          nodesnm = nodeln;
        }
      }
      else if(lSlectdComps.get(i).get(0).equalsIgnoreCase("all"))
      {
        if(i == 0)
        {
          Set<String> nodeln = new HashSet<>();
          ArrayList<LinkedHashMap> nxtNds = new ArrayList<>();
          for(Map.Entry<String, EntityComponent> entry : patternDataDTO.getPatternData().entrySet())
          {
            EntityComponent entityCmp = entry.getValue();     
            LinkedHashMap<String, EntityComponent> nodes = new LinkedHashMap<String, EntityComponent>();    
            nodes = entityCmp.getPatternData();
            nxtNds.add(nodes);
            nodeln.addAll(nodes.keySet());
          }
          currNodes = nxtNds;
          nodesnm = nodeln;
        }
        else
        {
          Set<String> nodeln = new HashSet<>();
          ArrayList<LinkedHashMap> nxtNds = new ArrayList<>();
          for(int j = 0; j < currNodes.size(); j++)
          {
            LinkedHashMap<String, EntityComponent> currNode = currNodes.get(j);
            for(Map.Entry<String, EntityComponent> entry : currNode.entrySet())
            {
              EntityComponent entityCmp = entry.getValue();     
              LinkedHashMap<String, EntityComponent> nodes = new LinkedHashMap<String, EntityComponent>();    
              nodes = entityCmp.getPatternData();
              nxtNds.add(nodes);
              if(!nodeln.containsAll(nodes.keySet()))
                nodeln.addAll(nodes.keySet());
            }
          }
          currNodes = nxtNds;
          nodesnm = nodeln;
        }
      }
      else
      {
        if(lSlectdComps.get(i) == null || lSlectdComps.get(i).size() < 1)
          return new ArrayList<>();
        if(i == 0)
        {
          Set<String> nodeln = new HashSet<>();
          ArrayList<LinkedHashMap> nxtNds = new ArrayList<>();
          for(String str : lSlectdComps.get(i))
          {
            EntityComponent entityCmp = patternDataDTO.getPatternData().get(str);
              
            
            // Names absent from the top level are skipped; if none are found, the result is empty.
            if(entityCmp == null)
              continue;
            LinkedHashMap<String, EntityComponent> nodes = new LinkedHashMap<String, EntityComponent>();    
            nodes = entityCmp.getPatternData();
            nxtNds.add(nodes);
            nodeln.addAll(nodes.keySet());
          }
          currNodes = nxtNds;
          nodesnm = nodeln;
        }
        else
        {
          Set<String> nodeln = new HashSet<>();
          ArrayList<LinkedHashMap> nxtNds = new ArrayList<>();
          for(int j = 0; j < currNodes.size(); j++)
          {
            LinkedHashMap<String, EntityComponent> currNode = currNodes.get(j);
            for(String str : lSlectdComps.get(i))
            {
              EntityComponent entityCmp = currNode.get(str);
              if(entityCmp == null)
                continue;
              LinkedHashMap<String, EntityComponent> nodes = new LinkedHashMap<String, EntityComponent>();    
              nodes = entityCmp.getPatternData();
              nxtNds.add(nodes);
              nodeln.addAll(nodes.keySet());
            }
          }
          currNodes = nxtNds;
          nodesnm = nodeln;
        } 
      }
     }
    return new ArrayList<>(nodesnm);
  }
  catch(Exception e)
  {
    Log.stackTraceLog(className, "getNextLevelListOnMultiSelect", "", "", "Exception :-", e);
  }
  return null;
}





/**
 * Sample run that reads a GDF file from a fixed path and builds GraphNames for it. It builds the
 * tree for one group using a "*" pattern for each level, then walks one level down from a fixed
 * top-level name. The result is not used.
 */
public static void main(String[] args)
{
  int iTestRun = 11127;
  int lGroupID = 10117;
  int lgraphID = 1;
  GraphNames names;
  PatternDataDTO patternDataDTO = null;
  String gdfName = "c:/home/examplecorp/netstorm/work/webapps/logs/TR" + iTestRun + "/" + "testrun.gdf";
  String[][] gDFData = GraphNameUtils.readGDFFile(gdfName);
  names = new GraphNames(iTestRun, gDFData, null, null, false);
  // The headers come from the group's hierarchy labels. getPatternDataDTO needs a pattern for each
  // level it walks, and three are supplied here.
  String arrColumnNames[] = rptUtilsBean.strToArrayData(names.getHirarchicalComponentByGroupId(lGroupID),delimeter);
  String arrPatternFrames[] = new String[3];
  arrPatternFrames[0] = "*";
  arrPatternFrames[1] = "*";
  arrPatternFrames[2] = "*";
  
  patternDataDTO = getPatternDataDTO(lGroupID, lgraphID, arrColumnNames, arrPatternFrames, names);    
  
    ArrayList<String> selectedEntity = new ArrayList<String>();
    selectedEntity.add("ExampleCorp");
 
    getEntityArrByEntityNames(patternDataDTO.getPatternData(), selectedEntity);
   
}

}
