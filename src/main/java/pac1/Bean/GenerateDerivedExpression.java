/*
 * Turns a derived-graph formula whose operands are graph references such as 10134.1.[vector] into
 * a short expression over the variables a1, a2, …, and can turn such an expression back into a
 * formula. genDerivedMathExpression calls getTokens to split the formula into operand tokens,
 * skips numeric tokens, splits each other token with getStringArray and replaces it with the next
 * variable name. Its results go into four index-aligned list fields, all replaced at the start of
 * each call. getOriginalFrmulaFromParsedExp reads the variable list left by that earlier call (or
 * by a setter) and maps each variable back to a value built from the graphs it is given. Failures
 * are logged and returned as an empty string or null rather than thrown.
 */
package pac1.Bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.GraphName.GraphNames;

public class GenerateDerivedExpression 
{
  private String className = "GenerateDerivedExpression";
  /**
   * Debug logging in this class runs only when this is above zero.
   */
  private int    debugLevel = ModuleDebugLevel.webDashboardLogs;

  /**
   * The four lists are parallel: entry i of each describes the same variable, e.g. a1 sits at
   * index 0 together with its token, graph key and function type.
   */
  private ArrayList<GraphUniqueKeyDTO> listGraphs; // List of GraphUniqueKeyDTO to parsed derived expression
  private ArrayList<String> listExpVariable;       // List of variables (EX : a1, a2, a3 ....)
  private ArrayList<String> listExpVarValue;       // List of values for variables
  private ArrayList<Integer> listDerivedGraphType; // Graph Type for each graphs in listGraphs
  
  
  //This method is used to generate derived expression(Mathematical expression) 
  //Ex : expression = (a1 + a2) / a1, list for values (0.[ATG-APP-Burst>SS07..], 0.[ATG>SS..]), list of variables (a1, a2)
  public String genDerivedMathExpression(String derivedExpression, GraphNames gNames)
  {
    try 
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "genDerivedMathExpression", "", "", "Method called. derivedGraphExpression = " + derivedExpression);
      
      // New list objects are created rather than cleared, so lists fetched through the getters
      // before this call keep their old contents.
      listExpVariable = new ArrayList<String>();
      listExpVarValue = new ArrayList<String>();
      listGraphs = new ArrayList<GraphUniqueKeyDTO>();
      listDerivedGraphType = new ArrayList<Integer>();
      int derivedGraphtype = 0;  // Derived Funtion Type
    
      String newDerivedMathExp = "";
      // getTokens returns null for null input or on failure; tokens.length then throws and the
      // outer catch returns an empty string.
      String tokens[] = getTokens(derivedExpression);
      int a = 1;    // Index of the next variable (a1, a2, ...)
      int x = 2;
      
      for(int i=0; i<tokens.length; i++)
      {
        String token = tokens[i].trim();
        // The bracket-free copy is used for the numeric test and for splitting, while the
        // bracketed token is what is searched for and replaced in the expression.
        String tempToken = removeBrackets(token);
        try
        { //TODO : Instead of using try catch , use method like isNumeric
          // Numeric tokens such as the 2 in "/2" parse and stay in the expression as written. A
          // number too large for int fails here, but with no dots getStringArray gives three empty
          // parts and it is skipped.
          Integer.parseInt(tempToken);
        }
        catch(Exception ex)
        {
          String infoArray[] = getStringArray(tempToken);
          // getStringArray gives three parts or null; null fails at .length, and that exception
          // reaches the outer catch, giving an empty result.
          if(infoArray.length == 3)
          {  
            String funName = infoArray[0].trim();
            // The first part goes to ParseDerivedExp twice: once for the function type stored in
            // listDerivedGraphType and once for the group id that is parsed as an int below.
            derivedGraphtype = ParseDerivedExp.getDerivedFunTypeFromFormula(funName, "_");

            String groupID = ParseDerivedExp.replaceDerivedFunName(funName);
            String graphID = infoArray[1].trim();
            String tempvectName = infoArray[2].trim();
            if(debugLevel > 0)
              Log.debugLogAlways(className, "genDerivedMathExpression", "", "", "vectName = " + tempvectName);

            String vectName = rptUtilsBean.replace(tempvectName, "[", "");
            vectName = rptUtilsBean.replace(vectName, "]", "");

            if(debugLevel > 0)
              Log.debugLogAlways(className, "genDerivedMathExpression", "", "", "Group Id = " + groupID + ", Graph Id = " + graphID + ", Vector Name = " + vectName);

            // A token missing any of the three parts is left in the expression as written and gets
            // no variable.
            // A token whose text was already replaced by an earlier variable gets no new one.
            if(!groupID.trim().equals("") && !graphID.trim().equals("") &&  !vectName.trim().equals("") && infoArray.length > 2 && derivedExpression.contains(token))
            {
              listExpVariable.add("a" + a);  
              listExpVarValue.add(token);
              // String.replace swaps every occurrence, so a graph used twice gets one variable: in
              // "(A * B) / A" both A become a1, and the second A token is then skipped by the
              // contains test.
              newDerivedMathExp = derivedExpression.replace(token, "a" + a);
              derivedExpression = newDerivedMathExp;
              // A non-numeric group or graph id throws here; the outer catch returns "" and the
              // lists keep only the entries added before it.
              GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(Integer.parseInt(groupID), Integer.parseInt(graphID), vectName, gNames);
              if(debugLevel > 0)
                Log.debugLogAlways(className, "genDerivedMathExpression", "", "", "derivedGraphExpression = " + derivedExpression +
                                    ", Group Id = " + groupID + ", Graph Id = " + graphID + ", Vector Name = " + vectName + ", graphUniqueKeyDTO = " + graphUniqueKeyDTO.toString());
              listGraphs.add(graphUniqueKeyDTO);
              listDerivedGraphType.add(derivedGraphtype);
              a++;
            }
          }
        }
      }//  End of For Loop
      if(debugLevel > 0)
        Log.debugLogAlways(className, "genDerivedMathExpression", "", "", "derivedGraphExpression = " + derivedExpression);
      newDerivedMathExp = derivedExpression;
      // For the expression in main this gives "(a1 + a2)/2".
      return newDerivedMathExp;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "genDerivedMathExpression", "","", "Exception - ", ex);
      return "";
    }  
  }//End of method genDerivedMathExpression
  
  //split expression to tokens
  public String[] getTokens(String expr) 
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getTokens", "", "", "Method Called for expression = " + expr);
      
      // percentage counts the dots seen outside square brackets in the current token, i.e. the
      // group and graph id separators.
      int breakIndex, percentage=0; 
      boolean bracketFound = false,isDigit=false; 
      int i = 0;
      StringBuffer sb = new StringBuffer();

      if (expr == null) 
        return null;

      while(i < expr.length()) 
      {
        char ch = expr.charAt(i);
        // Outside brackets these separators are dropped; inside a bracketed vector name they fall
        // through and are kept.
        if (ch == '(' || ch == ')' || ch == '{' || ch == '}' || ch == ' ')
        {
          if(!bracketFound)
          {
            i ++;
            continue;
          }
        }
        else if(ch == '+' || ch == '-' || ch == '*' || ch == '/')
        {
          if(!bracketFound)
          {
            i ++;
            continue;
          }
        }

        // After two dots, if the next character is not '[', the current and the following
        // character are appended and the token is closed; reading past the end of the string
        // throws and the method returns null.
        if(percentage == 2 && ch != '[')
        {  								
          //check whether counter of '.' is equal to 2,if yes then separate the token, append next token to sb
          sb.append(ch); //append current 
          sb.append(expr.charAt(i+1) + "#$"); //append next and delimeter
          i = i + 1;	 //update index's value;
          
          percentage = 0;//Reset '.' counter 
          i++;
          continue;
        }
        else if(percentage == 2 && ch == '[')
          percentage = 0;//reset '.' counter for []

        // Dots inside brackets are not counted, so a vector name like host01.example does not
        // close the token.
        if (ch == '.' && bracketFound==false)//to count number of '.' occurrences i.e counter
          percentage++;

        if(ch == '[')
          bracketFound = true;                                // Found '[' bracket

        if(ch != ']') 
        {
          //check for token if its int
          breakIndex = i;
          // A digit run is consumed at once; breakIndex stops on the first non-digit, or at the
          // end of the string with ch still holding the last digit.
          while(Character.isDigit(ch))
          { 
            isDigit = true;
            sb.append(ch);
            breakIndex++;
            if(breakIndex >= expr.length()) {
              break;
            }
            ch = expr.charAt(breakIndex);
          }

          // A number not followed by '.' outside brackets is a standalone number token, e.g. the 5
          // in "+ 5)"; a number followed by '.' is an id and its dot is counted instead.
          if(ch != '.' && bracketFound==false && isDigit==true)   //not a '.' and bracket not found means its int
          {
            sb.append("#$");
          }
          else if(ch == '.' && bracketFound==false)
            percentage++;

          isDigit=false;
          // i now points at the character after the digits, which is handled below, and the i++ at
          // the loop end moves past it.
          i = breakIndex;

          if(ch == ']') 
          {
            sb.append("]#$");   
            percentage=0;			//resetting '.' counter
            bracketFound = false;
          } 
          else if (ch == ')' || ch == '(' || ch == '+' || ch == '-' || ch == '*' || ch == '/' || ch == ' ') 
          {
            if(bracketFound)
              sb.append(ch);
          }
          else
            sb.append(ch);
        } 
        else 
        {
          sb.append("]#$");
          bracketFound = false;
          percentage=0;
        }
        i++;
      }//End of while loop.  
      if(sb.toString().endsWith("#$"))
      {
        sb.delete(sb.length() - 2, sb.length());
      }
      // "#$" is the token delimiter; $ must be escaped for the regex. Example: "(10134.1.[A>B] +
      // 5)" gives the tokens "10134.1.[A>B]" and "5".
      return sb.toString().split("\\#\\$");
    }//End of try
    catch(Exception ex)
    {
      Log.errorLog("DerivedData", "getTokens", "", "", "Exception : " + expr);
      return null;
    }
  }//END getTokens
  
  /**
   * Removes every kind of bracket anywhere in the string, including inside the vector name:
   * "10134.1.[A>B]" becomes "10134.1.A>B".
   */
  private String removeBrackets(String s)
  {
    String tempString = s;
   
    tempString = tempString.replace("{", "").replace("}", "").replace("(", "").replace(")", "").replace("[", "").replace("]", "");
    return tempString;
  }

  /**
   * Splits at the first two dots only, so further dots stay in the vector name:
   * "10134.1.A>host01.example" gives "10134", "1" and "A>host01.example". With fewer than two dots
   * the missing parts stay empty; null input ends in the catch and returns null.
   */
  public String[] getStringArray(String inputString)
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getStringArray", "", "", "Method Called. inputString = " + inputString);

      String groupID = "";
      String graphID = "";
      String vectName = "";
      int dotCount = 0; // Number of '.' separators consumed so far
      int index = 0;
      while(index < inputString.length())
      {
        if((inputString.charAt(index) + "").equals("."))
        {
          if(dotCount == 0)
          {
            groupID = inputString.substring(0, index);
            // Drops the leading segment and the dot after it, so the scan continues on the rest of
            // the string.
            inputString = inputString.replaceFirst(groupID + ".", "");
            dotCount++;
            // index is incremented before the next test, so scanning resumes at position 1 and the
            // first character is always taken as part of the next id.
            index = 0;
          }
          else if(dotCount == 1)
          {
            graphID = inputString.substring(0, index);
            inputString = inputString.replaceFirst(graphID + ".", "");
            dotCount++;
            index = 0;
          }
        }
        if(dotCount == 2)
        {
          // Reassigned on each remaining pass; the final value is the whole remaining string.
          vectName = inputString;
        }
        index++;
      }
      String infoArray[] = new String[3];
      infoArray[0] = groupID;
      infoArray[1] = graphID;
      infoArray[2] = vectName;

      return infoArray;
    }
    catch(Exception ex)
    {
      Log.errorLog(className, "getStringArray", "", "", "Exception - " + ex);
      return null;
    }
  }

  public ArrayList<String> getListExpVariable() {
    return listExpVariable;
  }

  /**
   * Setting the variable list lets getOriginalFrmulaFromParsedExp run without a prior
   * genDerivedMathExpression call.
   */
  public void setListExpVariable(ArrayList<String> listExpVariable) {
    this.listExpVariable = listExpVariable;
  }

  public ArrayList<String> getListExpVarValue() {
    return listExpVarValue;
  }

  public void setListExpVarValue(ArrayList<String> listExpVarValue) {
    this.listExpVarValue = listExpVarValue;
  }

  public ArrayList<GraphUniqueKeyDTO> getListGraphs() {
    return listGraphs;
  }

  public void setListGraphs(ArrayList<GraphUniqueKeyDTO> listGraphs) {
    this.listGraphs = listGraphs;
  }

  public ArrayList<Integer> getListDerivedGraphType() {
    return listDerivedGraphType;
  }

  public void setListDerivedGraphType(ArrayList<Integer> listDerivedGraphType) {
    this.listDerivedGraphType = listDerivedGraphType;
  }

  /**
   * Demo: reads a GDF file from a fixed path, parses a sample formula, then rebuilds it with BURST
   * vectors for the same group and graph ids; the result is discarded.
   */
  public static void main(String args[])
  {
    String strGDF[][] = GraphNameUtils.readGDFFile("C:/home/user/work/webapps/logs/TR11127/20160706000000/testrun.gdf");
    GraphNames gNames = new GraphNames(11127, strGDF, null, null, false);
   
    String derivedGraphExpression = "(10134.1.[ATG-APP-NORMAL>host01.example>ALL>Overall] + 10134.2.[ATG-APP-NORMAL>host01.example>ALL>Overall])/2"; 
    GenerateDerivedExpression gDerived = new GenerateDerivedExpression();
    String newDerivedGraphExpression = gDerived.genDerivedMathExpression(derivedGraphExpression, gNames);
    
    ArrayList<GraphUniqueKeyDTO> listGraphs = new ArrayList<GraphUniqueKeyDTO>();
    listGraphs.add(new GraphUniqueKeyDTO(10134, 1, "ATG-APP-BURST>host01.example>ALL>Overall", gNames));
    listGraphs.add(new GraphUniqueKeyDTO(10134, 2, "ATG-APP-BURST>host01.example>ALL>Overall", gNames));
    gDerived.getOriginalFrmulaFromParsedExp(listGraphs, newDerivedGraphExpression);
  }
  
  //This method returns original deriver formula when parsed expression and list of graphs are provided
  //Ex : (a1 * a2) / a1 is given and listGraphs contains the 2 objects
  //It returns (10134.1.[NORMAL>..>Overall] * 10134.2.[BURST>..>Overall]) / 10134.1.[NORMAL>..>Overall]
  public String getOriginalFrmulaFromParsedExp(ArrayList<GraphUniqueKeyDTO> listGraphs, String parsedExp)
  {
    try
    {
      ArrayList<String> listExpVarVal = new ArrayList<String>();
      GraphUniqueKeyDTO graphUniqueKeyDTO;
      for(int i=0; i<listGraphs.size(); i++)
      {
        graphUniqueKeyDTO = listGraphs.get(i);
        // Values take the same group.graph.[vector] shape as the tokens genDerivedMathExpression
        // replaced.
        listExpVarVal.add(graphUniqueKeyDTO.getGroupId() + "." + graphUniqueKeyDTO.getGraphId() + ".[" + graphUniqueKeyDTO.getVectorName() + "]");
      }
      // Both fields are overwritten, so the getters afterwards return these graphs and values
      // rather than those of the last parse.
      listExpVarValue = listExpVarVal;
      this.listGraphs = listGraphs;
     
      // Example: with "(a1 + a2)/2" and the two graphs from main, the result is
      // "(10134.1.[ATG-APP-BURST>host01.example>ALL>Overall] +
      // 10134.2.[ATG-APP-BURST>host01.example>ALL>Overall])/2".
      String originalFormula = parsedExp;
      HashMap<String, String> varToValue = new HashMap<String, String>();
      // Graph i is paired with variable i; a null variable list or one shorter than listGraphs
      // throws, and the method returns null.
      for(int i=0; i<listExpVarValue.size(); i++)
      {
        varToValue.put(listExpVariable.get(i), listExpVarValue.get(i));
      }
      // Whole variable names are replaced in a single pass over the parsed expression.
      Matcher matcher = Pattern.compile("\\ba\\d+\\b").matcher(parsedExp);
      StringBuffer sbFormula = new StringBuffer();
      while(matcher.find())
      {
        String value = varToValue.get(matcher.group());
        // A name with no mapping is kept as written; quoteReplacement makes '$' and '\' in vector
        // names literal.
        matcher.appendReplacement(sbFormula, Matcher.quoteReplacement(value != null ? value : matcher.group()));
      }
      matcher.appendTail(sbFormula);
      originalFormula = sbFormula.toString();
      return originalFormula;
    }
    catch(Exception ex)
    {
      Log.errorLog(className, "getOriginalFrmulaFromParsedExp", "", "", "Exception - " + ex);
      return null;
    }
      
  }
  
}
