/*
 * Turns a derived-graph expression into numbered derived graphs, each with a formula and a name.
 * parseDerivedExp either takes a comma-separated fast path or masks each bracketed vector part
 * with an ExpN placeholder through getFilteredExp. It then splits the masked text into operands
 * and operators, restores the bracket parts and resolves each operand's vector list.
 * recalculateDerivedGraphFormula intersects those lists and rebuilds one formula per common
 * vector, or a single formula for aggregate functions. Results accumulate in the parallel lists
 * derGraphNum, derGraphFormula and derGraphName and in graphInfoList, and every parseDerivedExp
 * call clears them first, so read them through the getters before parsing again.
 */
package pac1.Bean.Reports;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.ParseDerivedExp;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.PatternUtils;
import pac1.Bean.ReportData;
import pac1.Bean.rptUtilsBean;

public class ReportDerivedExpParser
{

  public static String className = "ReportDerivedExpParser";
  /**
   * Never reset, so derived graph numbers keep rising across parses made with the same instance:
   * DERIVED_GRAPH_NUM_START, then +1, +2 and so on.
   */
  private AtomicInteger derivedNumberCounter = new AtomicInteger();

  private String prefix = "";
  private String suffix = "";
  private boolean isVecPresent = false;
  /**
   * Log detail grows with the value: above 0 logs entry, above 1 intermediate values, above 2
   * vector lists, above 3 each per-vector formula.
   */
  private byte debugLevel = -1;
  /**
   * Stays null until addGraphInformation first runs and is set back to null at the start of each
   * parse; the firstTime path never fills it.
   */
  private ArrayList<GraphInformation> graphInfoList = null;
  /**
   * Maps a tier name, or "All", to a level that recalculatePattern compares against 4.
   */
  private HashMap<String, Integer> privilages = null;

  public ReportDerivedExpParser(byte debugLevel)
  {
    this.debugLevel = debugLevel;
  }

  /**
   * Replaces the list object, but the next parseDerivedExp clears and refills whatever list is set
   * here.
   */
  public void setDerGraphName(ArrayList<String> derGraphName)
  {
    this.derGraphName = derGraphName;
  }

  /**
   * Parallel lists: the same index in derGraphNum, derGraphFormula and derGraphName describes one
   * derived graph.
   */
  ArrayList<Integer> derGraphNum = new ArrayList<Integer>();
  ArrayList<String> derGraphFormula = new ArrayList<String>();
  ArrayList<String> derGraphName = new ArrayList<String>();
  /**
   * Bracket contents in the order getFilteredExp finds them; entry n is the text that placeholder
   * ExpN stands for.
   */
  ArrayList<String> patternPart = new ArrayList<String>();

  /**
   * Parses the derived expression and fills the derived graph number, formula and name lists.
   *
   * @param derivedExp
   * @param gn
   * @param firstTime
   * @return the resulting derived expression, or null on error
   */
  public String parseDerivedExp(String derivedExp, GraphNames gn, boolean firstTime)
  {
    try
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "parseDerivedExp", "", "", "method called for strDerivedExp = " + derivedExp);

      derivedExp = derivedExp.trim();

      // Clearing here keeps results from a previous call out of this one; lists already handed out
      // by the getters are the same objects and are emptied too.
      graphInfoList = null;
      derGraphNum.clear();
      derGraphFormula.clear();
      derGraphName.clear();
      patternPart.clear();
      isVecPresent = false;
      prefix = "";
      suffix = "";
      if (firstTime)
      {
        // With no comma the whole expression becomes one graph named "Derived Graph" and is
        // returned unchanged.
        String[] vecPart = rptUtilsBean.split(derivedExp, ",");
        if (vecPart.length > 1)
          isVecPresent = true;
        if (!isVecPresent) // vecPart is NA
        {
          if (debugLevel > 1)
            Log.debugLogAlways(className, "parseDerivedExp", "", "", "Vec is NA. So getting the derived exp will be = " + derivedExp);

          int dernum = ReportUtils.DERIVED_GRAPH_NUM_START + derivedNumberCounter.get();
          derGraphNum.add(dernum);
          derGraphFormula.add(derivedExp);
          derGraphName.add("Derived Graph");
          derivedNumberCounter.addAndGet(1);
          return derivedExp;
        }

        // Each comma-separated formula becomes its own graph, named after its bracket text when it
        // has one: "1.2.[A],1.2.[B]" yields graphs named "A" and "B".
        String[] derExpArr = rptUtilsBean.strToArrayData(derivedExp, ",");
        for (int i = 0; i < derExpArr.length; i++)
        {
          int dernum = ReportUtils.DERIVED_GRAPH_NUM_START + derivedNumberCounter.get();
          derGraphNum.add(dernum);

          derGraphFormula.add(derExpArr[i]);
          String vecNameList = derExpArr[i];
          if (derExpArr[i].indexOf('[') != -1 && derExpArr[i].indexOf(']') != -1)
          {
            vecNameList = derExpArr[i].substring(derExpArr[i].indexOf('[') + 1, derExpArr[i].indexOf(']'));
          }
          derGraphName.add(vecNameList);

          derivedNumberCounter.addAndGet(1);
        }
        // The combined result joins the formulas with '+': "1.2.[A],1.2.[B]" returns
        // "1.2.[A]+1.2.[B]".
        return rptUtilsBean.replace(derivedExp, ",", "+");
      }
        ArrayList<String> derValsList = new ArrayList<String>();
        ArrayList<ArrayList<String>> serverList = new ArrayList<ArrayList<String>>();
        ArrayList<Character> detachedExpression = new ArrayList<Character>();
        
        String tempDerivedExp = ReportUtils.getTrimmedExpression(derivedExp);
        String filteredExp = tempDerivedExp;
         
        // text after the last ']' is kept as suffix, bracket parts are replaced by Exp0, Exp1 ...
        if(filteredExp.contains("[") && filteredExp.contains("]"))
        {
          // For "1.2.[A]/(1.3.[B])" the suffix is ")".
          suffix = filteredExp.substring(filteredExp.lastIndexOf("]")+1, filteredExp.length());
          filteredExp = getFilteredExp(filteredExp);   //filter expression
         isVecPresent = true;
        }
       
        if (debugLevel > 1)
          Log.debugLogAlways(className, "parseDerivedExp", "", "", "tempDerivedExp = " + filteredExp);

        if (!isVecPresent)
        {
          if (debugLevel > 1)
            Log.debugLogAlways(className, "parseDerivedExp", "", "", "Vec is NA. So getting the derived exp will be = " + tempDerivedExp);

          int dernum = ReportUtils.DERIVED_GRAPH_NUM_START + derivedNumberCounter.get();
          derGraphNum.add(dernum);
          derGraphFormula.add(tempDerivedExp);
          derGraphName.add("Derived Graph");
          addGraphInformation(dernum, "Derived Graph", tempDerivedExp);
          derivedNumberCounter.addAndGet(1);
          return tempDerivedExp;
        }

        // Splits on + - * / and records, in order, the operator after each collected operand. A
        // numeric operand is not added and
        // lastIndex stays put, so its text joins the next operand: "2*1.2.Exp0" yields the single
        // operand "2*1.2.Exp0". An operand is collected at the end only when the last character is
        // not an operator.
        int lastIndex = 0;
        // For the masked form "10108.18.Exp0/(10108.18.Exp1+10108.18.Exp2)" the operands are
        // "10108.18.Exp0", "(10108.18.Exp1" and "10108.18.Exp2)", with operators '/' and '+'.
        for (int i = 0; i < filteredExp.length(); i++)
        {
          char c = filteredExp.charAt(i);
          if (c == '+' || c == '-' || c == '*' || c == '/')
          {
            String grpId = filteredExp.substring(lastIndex, i).trim();
            if (!PartitionInfoUtils.isNumeric(grpId)) // numeric operands are not added
            {
              detachedExpression.add(c);
              derValsList.add(grpId);
              lastIndex = i + 1;
            }
          }
          else if (i == (filteredExp.length() - 1))
          {
            String grpId = filteredExp.substring(lastIndex, filteredExp.length()).trim();

            if (!PartitionInfoUtils.isNumeric(grpId)) // numeric operands are not added
            {
              derValsList.add(grpId);
            }
          }
        }
        
        // put the original bracket parts back in place of Exp0, Exp1 ...
        if ((derValsList != null) && (derValsList.size() > 0))
        {
          for (int i = 0; i < derValsList.size(); i++)
          {
           // Assumes operand i holds placeholder Exp i, so "10108.18.Exp0" becomes
           // "10108.18.[Dorrerio>Ubuntu54]" again.
           derValsList.set(i, derValsList.get(i).replace("Exp" + i, "[" + patternPart.get(i) + "]"));
          }
        }

        // Works out the group id and the vector list for each operand; serverList receives one
        // list per operand that yields vectors.
        for (int j = 0; j < derValsList.size(); j++)
        {
          String strDerivedExp = derValsList.get(j);
          if (debugLevel > 1)
            Log.debugLogAlways(className, "parseDerivedExp", "", "", "strDerivedExp = " + strDerivedExp);

          int isVecDefined = 1;// 0 - group id not found in testrun.gdf, 1 - group id exists

          int stIndex = strDerivedExp.indexOf("[");
          int endIndex = strDerivedExp.lastIndexOf("]");
          int seperatorIdx = strDerivedExp.indexOf(".");
          // An operand without '.', '[' or ']' fails the whole parse with null.
          if ((stIndex == -1) || (endIndex == -1) || (seperatorIdx == -1))
          {
            Log.errorLog(className, "parseDerivedExp", "", "", "Derived formula is wrong. May be it do not contain ., [, ] for formula = " + strDerivedExp);
            return null;
          }
          String groupId = "";
          // this code goes when strDerivedExp contains '_'  ex. QATIER_1530093500.1530093500.[DISK*]/1530093500.1530093500.[NS_CPUBUSY*]
          int idx = strDerivedExp.indexOf("_");
          // With an underscore before '[', the group id is taken after the underscore:
          // "QATIER_1530093500.1530093500.[DISK*]" gives "1530093500".
          if ((idx != -1) && (idx < stIndex))
          {
            groupId = strDerivedExp.substring(idx + 1, seperatorIdx).trim();
          }
          else
          {
            groupId = strDerivedExp.substring(0, seperatorIdx).trim();
          }
          // get only group-id from ( if expression is like this (1530010657.1530010657.[DISK*])
          if (groupId.contains("("))
          {
            idx = groupId.indexOf('(');
            groupId = groupId.substring(idx + 1, groupId.length());
          }

          // Operands whose group id is not numeric add no vector list, but they stay in
          // derValsList and are still rebuilt by recalculateDerivedGraphFormula.
          if (!PartitionInfoUtils.isNumeric(groupId)) // if grpId is not numeric value then skip this operand
          {
            continue;
          }

          // A missing group is only logged; parsing goes on with isVecDefined set to 0.
          if (!gn.isGroupIdExist(Integer.parseInt(groupId)))
          {
            isVecDefined = 0;
            Log.errorLog(className, "parseDerivedExp", "", "", "groupId = " + groupId + " not exist in testrun.gdf.");
          }
          // Text between the first '[' and the last ']', so nested brackets stay inside vecPart.
          String vecPart = strDerivedExp.substring(stIndex + 1, endIndex);

          ArrayList<String> graphVectorList = null;
              
          // if ALL or PATTERN is there in the derived exp then the vectors are matched by pattern for the group id
          if (strDerivedExp.contains("ALL") || strDerivedExp.contains("All") || strDerivedExp.contains("PATTERN"))
          {
            // Both spellings of the pattern marker are stripped from the front: "PATTERN#Host*"
            // becomes "Host*".
            String strPattern = "PATTERN #";
            int index = vecPart.indexOf(strPattern);
            if(index == -1)
            {
              strPattern = "PATTERN#";
              index = vecPart.indexOf(strPattern);
            }
            if (index != -1)
            {
              vecPart = vecPart.substring(strPattern.length(), vecPart.length());
            }

            if (debugLevel > 1)
              Log.debugLogAlways(className, "parseDerivedExp", "", "", "vecPart = " + vecPart + ", groupId = " + groupId);

            // if group id is not defined then each vector part is added as a derived graph
             if (isVecDefined == 0)
             {
               // With the group missing, each comma-separated vector text becomes a graph of its
               // own before pattern matching is still attempted.
               String vecList[] = rptUtilsBean.strToArrayData(vecPart, ",");
               for (int i = 0; i < vecList.length; i++)
               {
                 int dernum = ReportUtils.DERIVED_GRAPH_NUM_START + derivedNumberCounter.get();
                 derGraphNum.add(dernum);
                 derGraphFormula.add(vecList[i]);
                 derGraphName.add("Derived Graph");
                 addGraphInformation(dernum, "Derived Graph", vecList[i]);
                 derivedNumberCounter.addAndGet(1);
               }
           }
           
           // get the vector list matching the pattern
           ArrayList<String> finalGraphVecList = ParseDerivedExp.calcMatchedVectorList(vecPart.trim(), Integer.parseInt(groupId), gn);
           if(finalGraphVecList!=null)
           graphVectorList = new ArrayList<String>(finalGraphVecList);
          }
          
          else
          {
            // Without ALL or PATTERN the bracket holds an explicit comma-separated vector list,
            // used as written.
            String expression[] = rptUtilsBean.strToArrayData(vecPart, ",");
            graphVectorList = new ArrayList<String>(expression.length);
            for (int i = 0; i < expression.length; i++)
            {
              graphVectorList.add(expression[i]);
            }
          }

          if (graphVectorList != null)
          {
            if (debugLevel > 1)
              Log.debugLogAlways(className, "parseDerivedExp", "", "", "size of graphVectorList = " + graphVectorList.size());
          }
          if (debugLevel > 2)
            Log.debugLogAlways(className, "parseDerivedExp", "", "", "graphVectorList = " + graphVectorList);

          // Empty or null lists are left out, so they do not shrink the intersection of the other
          // operands' vectors.
          if ((graphVectorList != null) && (graphVectorList.size() > 0))
          {
            serverList.add(graphVectorList);
          }

        }

        return recalculateDerivedGraphFormula(derValsList, serverList, detachedExpression,tempDerivedExp);
    }
    catch (Exception ex)
    {
      // Any exception during parsing, such as a non-numeric group id in parseInt, ends in a logged
      // stack trace and a null result.
      Log.stackTraceLog(className, "parseDerivedExp", "", "", "Exception - ", ex);
    }
    return null;
  }

  /**
   * Builds the derived expression for each common vector.
   *
   * @param derValsList
   * @param serverList
   * @param detachedExpression
   * @param derExp
   * @return the combined expression, or null on error
   */
  private String recalculateDerivedGraphFormula(ArrayList<String> derValsList, ArrayList<ArrayList<String>> serverList, ArrayList<Character> detachedExpression, String derExp)
  {
    try
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "recalculateDerivedGraphFormula", "", "", "expList = " + derValsList);

      StringBuilder storedExpression = new StringBuilder();
      // Text before the first '[' of the whole expression; a function name there selects aggregate
      // handling.
      String strFunc = derExp.substring(0, derExp.indexOf("["));
      boolean isAggFunction = false;
      // Matching uses contains, so a name such as "SUMCOUNT" is already caught by the "SUM" test.
      if(strFunc.contains("SUM") || strFunc.contains("MAX") || strFunc.contains("MIN") || strFunc.contains("AVG") || strFunc.contains("SUMCOUNT") || strFunc.contains("COUNT"))
      {
        isAggFunction = true;
      }

      if (debugLevel > 1)
        Log.debugLogAlways(className, "recalculateDerivedGraphFormula", "", "", "prefix = " + prefix + ", subStr = " + strFunc  + " , suffix = " + suffix);

      
      // Vectors common to every operand; they become the rows of the rebuilt formula.
      ArrayList<String> patternList = getUniqueVectorList(serverList);

      // Null means serverList was empty, because no operand produced a vector list.
      if ((patternList == null))// patternList may be null
      {
        Log.errorLog(className, "recalculateDerivedGraphFormula", "", "", "patternList may be null or size is zero. So can't generate the derived exp.");
        return null;
      }

      // With no common vector the original expression becomes a single "Derived_With_Sum" graph.
      if(patternList.size() == 0)
      {
        if (debugLevel > 2)
          Log.debugLogAlways(className, "recalculateDerivedGraphFormula", "", "", "patternList size is 0.");
        
        int dernum = ReportUtils.DERIVED_GRAPH_NUM_START + derivedNumberCounter.get();
        derGraphNum.add(dernum);
        derGraphFormula.add(storedExpression.append(derExp).toString());
        derGraphName.add("Derived_With_Sum");
        addGraphInformation(dernum, "Derived_With_Sum", storedExpression.toString());
        derivedNumberCounter.addAndGet(1);
        return storedExpression.toString();
      }
      
      // For each common vector, every operand's text before '[' is reused with that vector in the
      // brackets, and the operands are joined by the recorded operators: "1.2.[A*]/1.3.[A*]" with
      // vector "Host1" gives "1.2.[Host1]/1.3.[Host1]".
      for (int i = 0; i < patternList.size(); i++)
      {
        String expressionDetail = "";
        for (int j = 0; j < derValsList.size(); j++)
        {
          String grpId = derValsList.get(j);
          String substr = grpId.substring(0, grpId.indexOf("["));

          int index = substr.indexOf("(");
          // For every operand after the first, text up to and including '(' is dropped from its
          // prefix.
          if((index != -1) && (j != 0))
          {
            substr = substr.substring(index + 1,substr.length());
          }  
              
          String graphName = patternList.get(i);
          String tmpExp = "";
          if ((i == 0) && (j == 0))
          {
            expressionDetail = substr + "[" + graphName + "]";
          }
          else if ((i == 0) && (j > 0) )
          {
            // Operator j-1 is the one that followed operand j-1 in the original expression.
            char operator = detachedExpression.get(j - 1);
            tmpExp = substr + "[" + graphName + "]";
            expressionDetail =  (expressionDetail + operator + tmpExp);
          }          
          else if (j == 0)
          {
            expressionDetail = substr + "[" + graphName + "]";
          }
          else if (j > 0)
          {
            char operator = detachedExpression.get(j - 1);
            tmpExp = substr + "[" + graphName + "]";
            expressionDetail =  (expressionDetail + operator + tmpExp);
          }
        }
        // Each per-vector formula is wrapped with prefix and suffix before it is stored.
        String tempStoredExpression = prefix + expressionDetail + suffix;
    
        // Per-vector formulas are joined with '+' to build the combined return value.
        if (i == 0)
        {
          storedExpression.append(tempStoredExpression);
        }
        else
        {
          storedExpression.append('+');
          storedExpression.append(tempStoredExpression);
        }
        
        // Without an aggregate function, each common vector becomes its own derived graph named
        // after the vector.
        if(isAggFunction == false)
        {
          String vectorName = patternList.get(i);
          int dernum = ReportUtils.DERIVED_GRAPH_NUM_START + derivedNumberCounter.get();
          derGraphNum.add(dernum);
          derGraphFormula.add(tempStoredExpression); //assigned dernum in formula list
          derGraphName.add(vectorName); //at the same index assigned graph name list
          derivedNumberCounter.addAndGet(1);
          addGraphInformation(dernum, vectorName, tempStoredExpression);
          if (debugLevel > 3)
            Log.debugLogAlways(className, "recalculateDerivedGraphFormula", "", "", "formula = " + tempStoredExpression + ", vector Name = " + vectorName);
        }
        
      }
      // Each per-vector part already ends with the suffix; it is appended only if the combined
      // expression does not already end with it.
      if(isAggFunction == false && suffix != null && !suffix.equalsIgnoreCase("") && suffix.length() > 0 && !storedExpression.toString().endsWith(suffix))
      {
        storedExpression.append(suffix);
      }

      // With an aggregate function, only the combined formula is registered, as one
      // "Derived_With_Function" graph.
      if(isAggFunction == true)
      {
        int dernum = ReportUtils.DERIVED_GRAPH_NUM_START + derivedNumberCounter.get();
        derGraphNum.add(dernum);
        derGraphFormula.add(storedExpression.toString());
        derGraphName.add("Derived_With_Function");
        derivedNumberCounter.addAndGet(1);
        addGraphInformation(dernum,"Derived_With_Function",storedExpression.toString());
      }
      
      return storedExpression.toString();
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "recalculateDerivedGraphFormula", "", "", "Exception - ", ex);
    }
    return null;
  }

  /**
   * Returns the vectors common to all lists.
   *
   * @param calculatePatternList
   * @return the common vectors, or null if the list is empty
   */
  private ArrayList<String> getUniqueVectorList(ArrayList<ArrayList<String>> calculatePatternList)
  {
    try
    {
      ArrayList<String> tempList = null;

      if (calculatePatternList.size() == 1)// a single list is returned as it is
      {
        return calculatePatternList.get(0);
      }
      else if (calculatePatternList.size() > 1)
      {
        // retainAll narrows the first list in place and keeps its order and duplicates: [a,b,c]
        // against [c,a] leaves [a,c].
        tempList = calculatePatternList.get(0);
        for (int i = 1; i < calculatePatternList.size(); i++)
        {
          tempList.retainAll(calculatePatternList.get(i));
        }
        return tempList;
      }
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "getUniqueVectorList", "", "", "Exception - ", ex);
    }
    // Reached when the input list is empty, or after an exception.
    return null;
  }

  /**
   * Method used find the raw vector name matches for the pattern
   *
   * @param patList
   * @param groupId
   * @param gn
   * @return
   */
  public ArrayList<String> recalculatePattern(String patList, String groupId, GraphNames gn)
  {
    try
    {
      // A non-numeric group id throws here and the method returns null from the catch.
      int igrpId = Integer.parseInt(groupId);
      if (gn.isGroupIdExist(igrpId))
      {
        ArrayList<String> patternList = new ArrayList<String>();
        // Translates wildcards into regex: "Host*" becomes "Host.*" and ALL or All becomes ".*".
        // "*" is replaced first, so the ".*" that ALL inserts is not rewritten again.
        patList = patList.replace("*", ".*");
        patList = patList.replace("+", ".+");
        patList = patList.replace("ALL", ".*");
        patList = patList.replace("All", ".*");
        Pattern pattern = Pattern.compile(patList);

        String[] general_grpMachines = gn.getVectorNamesArrByGroupId(igrpId);
        String hirarchicalComponent = gn.getHirarchicalComponentByGroupId(igrpId);
        
        boolean isTierVector = false;
        // Tier vectors go through the privilege check below; vectors of other groups are added on
        // a match alone.
        if(hirarchicalComponent.contains("Tier"))//if any tier present in the vector name
        {
          isTierVector = true;
        }
        
        for (int k = 0; k < general_grpMachines.length; k++)
        {
          String tierName = PatternUtils.getTierNameFromInfoLine(igrpId, general_grpMachines[k], gn);  //get tier name from infoline
          if (gn.isVectorMachesPattern(general_grpMachines[k], pattern)) // when pattern matches on each vector
          {
            if(!isTierVector) // non tier vector add in the list
            {
              patternList.add(general_grpMachines[k]);
            }  
            else
            {
              //for tier vector check privileges.
              if((privilages.get("All") != null && privilages.get("All") <= 4) || (privilages.get(tierName) != null && privilages.get(tierName) <= 4))
              {
                // A level of 4 or below under "All", or under the vector's tier, leaves the vector
                // out. setPrivilages must be called first, otherwise this lookup throws and the
                // method returns null.
                continue;
              }
              else
              {
                patternList.add(general_grpMachines[k]); 
              }
            }
          } 
        }
        // May be empty when no vector matches or all matches are excluded.
        return patternList;
      }
      else
      {
        Log.errorLog(className, "recalculatePattern", "", "", "GroupId does not exist in testrun.gdf.");
        return null;
      }
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "recalculatePattern", "", "", "Exception - ", ex);
    }
    return null;
  }


  /**
   * This method is used to create GraphNames object
   * @return 
   */
  private GraphNames createGraphNames()
  {
    try
    {
      ReportData rd = new ReportData(1159);
      return rd.createGraphNamesObj();
    }  
    catch(Exception ex)
    {
      // Any failure while building the object is logged and results in null.
      Log.stackTraceLog(className, "createGraphNames", "", "", "Exception -", ex);
    }
    return null;
  }
  
  
  /**
   * Replaces each top-level bracket part, together with the character just before it, with ".ExpN"
   * and records the contents in patternPart: "10108.18.[A]/(10108.18.[B])" becomes
   * "10108.18.Exp0/(10108.18.Exp1)" with patternPart [A, B].
   */
  private String getFilteredExp(String derivedExp)
  {
     try
     {
       if(debugLevel > 1)
         Log.debugLogAlways(className, "getFilteredExp", "", "", "method called.");

       int count = 0;
       while(derivedExp.indexOf('[') != -1)
       {
         int stIndex = derivedExp.indexOf('[');   // store the index of '['
         int endIndex = -1 ;
    
         // The stack finds the ']' that matches the first '[', so "1.2.[A[x]]" yields the part
         // "A[x]".
         Stack st = new Stack();
         for(int i = stIndex; i < derivedExp.length(); i++)
         {
           char c = derivedExp.charAt(i);
           if(c == '[')
           {
              st.push(derivedExp.charAt(i));
           }
           else if(c == ']')
           {
              st.pop();
           }

           if(st.isEmpty())
           {
             endIndex = i;
             break;
           }
       }
       // An unmatched '[' leaves endIndex at -1, so this substring throws and the method returns
       // null.
       String temp1 = derivedExp.substring(stIndex+1,endIndex);  // values between [ ]
       patternPart.add(temp1);

       // stIndex-1 drops the character before '[', normally the '.', which ".Exp" then restores; a
       // '[' at position 0 throws here.
       String temp2 = derivedExp.substring(0, stIndex-1);//values before group id
       String temp3 = derivedExp.substring(endIndex+1, derivedExp.length()); //values after ]

       derivedExp = temp2 +".Exp"+ count +temp3;

          count++;
       }   
        return derivedExp;
     }
     catch(Exception ex)
     {
       Log.stackTraceLog(className, "getFilteredExp", "", "", "Exception -" , ex);
     }
     return null;
  }
  /**
   * Method to create graph information by each derived graph.
   */
  private void addGraphInformation(int dernum, String vectorName, String formula)
  {
    if(graphInfoList == null)
      graphInfoList = new ArrayList<GraphInformation>();
    GraphInformation grpInfo = new GraphInformation();
    grpInfo.setDerived(true);
    grpInfo.setDerGraphNum(dernum);
    grpInfo.setDerGraphName(vectorName);
    grpInfo.setDerGraphFormula(formula);
    graphInfoList.add(grpInfo);
  }
  
  
  /**
   * Runs the parser on a sample three-operand expression; the results the getters return are not
   * used.
   */
  public static void main(String args[])
  {
    ReportDerivedExpParser rd = new ReportDerivedExpParser((byte)1);
    String derivedExp = "10108.18.[Dorrerio>Ubuntu54]/(10108.18.[Dorrerio>NSAppliance]+10108.18.[QATier>Ubuntu36])";
    rd.parseDerivedExp(derivedExp, rd.createGraphNames(), false);
    rd.getDerGraphNum();
    rd.getDerGraphFormula();
    rd.getDerGraphName();
  }

    public byte getDebugLevel()
    {
        return debugLevel;
    }

    public void setDebugLevel(byte debugLevel)
    {
        this.debugLevel = debugLevel;
    }

    /**
     * Returns the live list, which the next parseDerivedExp clears.
     */
    public ArrayList<Integer> getDerGraphNum() 
    {
        return derGraphNum;
    }

    public void setDerGraphNum(ArrayList<Integer> derGraphNum) 
    {
        // parseDerivedExp clears and refills whichever list is set here.
        this.derGraphNum = derGraphNum;
    }

    public ArrayList<String> getDerGraphFormula() 
    {
        return derGraphFormula;
    }

    public void setDerGraphFormula(ArrayList<String> derGraphFormula)
    {
        this.derGraphFormula = derGraphFormula;
    }

    public ArrayList<String> getDerGraphName() 
    {
        return derGraphName;
    }

    public ArrayList<GraphInformation> getGraphInfoList() {
        return graphInfoList;
    }

    public void setGraphInfoList(ArrayList<GraphInformation> graphInfoList) {
        this.graphInfoList = graphInfoList;
    }

    public HashMap<String, Integer> getPrivilages() {
      return privilages;
    }

    public void setPrivilages(HashMap<String, Integer> privilages) {
      this.privilages = privilages;
    }
}
