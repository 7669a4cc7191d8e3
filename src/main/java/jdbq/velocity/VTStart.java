/*
 * Drives the query path: a command-argument string is parsed into a model, VTQueryConstructor
 * renders SQL from a Velocity template, and a new VTQueryExecutor runs it for the stored user
 * name. getQueryDataInVector returns rows as strings or a row count on the model, getQueryDataInRS
 * returns a raw ResultSet, and the transaction error code method uses its own model type and
 * parser method. The queryType field is shared between calls: the four-argument overload sets it
 * and it stays set for later calls on the same instance.
 */
package jdbq.velocity;

import java.sql.ResultSet;

import jdbq.velocity.utils.VTQueryUtils;

import pac1.Bean.DrillDownLogger;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;

public class VTStart
{
  private String userName = "dorrerio";
  public VTStart() {}
  public VTStart(String username)
  {
    userName = username;
 }

  private static String className = "VTStart";
  
  /**
   * "dataQuery" asks for row data and "countQuery" makes getQueryDataInVector wrap the rendered
   * query in a COUNT(*); the value is also given to the parser as --querytype.
   */
  public String queryType = "dataQuery";
  
  public VTArgsModel getQueryDataInVector(String commandArguments,String queryTemplateName,String queryTemplateFilePath,String query_type)
  {
    queryType = query_type;    
    return(this.getQueryDataInVector(commandArguments,queryTemplateName,queryTemplateFilePath));
  }

  /**
   * Returns null when parsing or anything outside the executor's own handling throws. A null from
   * the constructor leaves the model's query unset from the template, and execution is still
   * attempted.
   */
  public VTArgsModelForTransactionErrorCode getQueryDataInVectorForTransactionErrorCode(String commandArguments,String queryTemplateName,String queryTemplateFilePath)
  {
    try
    {
      if(ModuleDebugLevel.reportLogs>1) Log.debugLogAlways(className, "getQueryDataInVectorForReports", "", "", " method called with cmdArgs = "+commandArguments+" , queryTemplateName = "+queryTemplateName+" , templatePath =  "+queryTemplateFilePath);
      String queryString = "";
      VTArgsParser argsParser = new VTArgsParser();
      VTQueryConstructor vtQueryConstructor = new VTQueryConstructor();
      VTArgsModelForTransactionErrorCode commandArgument = new VTArgsModelForTransactionErrorCode();
      commandArgument = argsParser.parseArgumentsForTransactionErrorCode(commandArguments);
      queryString = vtQueryConstructor.constructQueryForTransactionErrorCode(commandArgument, queryTemplateName,queryTemplateFilePath);
      if(queryString!=null) commandArgument.setQuery(queryString);
      if(ModuleDebugLevel.reportLogs>1) Log.debugLogAlways(className, "getQueryDataInVectorForTransactionErrorCode", "", "", "output of query = "+queryString);
      return (new VTQueryExecutor(userName).getQueryDataForTransactionErrorCode(commandArgument,queryType));
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getQueryDataInVectorForReports", "", "", "Exception = ", e);
      return null;
    }
  }
  
  public VTArgsModel getQueryDataInVector(String commandArguments,String queryTemplateName,String queryTemplateFilePath) 
  {
    long st = System.currentTimeMillis();
    DrillDownLogger.logDebugLog(className, "getQueryDataInVector", "", "", "Started for executing template : " + queryTemplateName);

    String queryString = "";
    VTQueryConstructor vtQueryConstructor = new VTQueryConstructor();
    String zoneId = "";
    VTArgsModel commandArgument = new VTArgsModel();
    try
    {
      VTArgsParser argsParser = new VTArgsParser();
      VTQueryUtils queryUtils = new VTQueryUtils();
      // Appending the current query type as a flag hands it to the parser together with the
      // caller's arguments.
      commandArguments = commandArguments + " --querytype "+queryType;
      long stepStart = System.currentTimeMillis();
      DrillDownLogger.logDebugLog(className, "getQueryDataInVector", "", "", "Started parsing all commandArguments : " + commandArguments);
      commandArgument = argsParser.parseArguments(commandArguments);
      DrillDownLogger.logDebugLog(className, "getQueryDataInVector", "", "", "Completed argument parsing and total time taken for success case : " + (System.currentTimeMillis() - stepStart) + " ms.");
      // Runs on the parsed model before the template is merged, so whatever it changes on the
      // model is visible to the template.
      queryUtils.handleTimeFiltersInQuery(commandArgument);
      stepStart = System.currentTimeMillis();
      DrillDownLogger.logDebugLog(className, "getQueryDataInVector", "", "", "Started parsing all commandArguments : " + commandArguments);
      queryString = vtQueryConstructor.constructQuery(commandArgument, queryTemplateName,queryTemplateFilePath);
      DrillDownLogger.logDebugLog(className, "getQueryDataInVector", "", "", "Completed Query Construction. Total time taken in Making Query String : " + (System.currentTimeMillis() - stepStart) + " ms.");
      // The full data query is kept on the model even for a count request; the count query is
      // stored separately through setCountQuery.
      commandArgument.setQuery(queryString);
      if (queryType.equals("countQuery"))
      {
        DrillDownLogger.logDebugLog(className, "getQueryDataInVector", "", "", "queryType = 'countQuery' and going to Make COUNT QUERY.......");
        // Everything from the first uppercase "LIMIT" onward is dropped so the count covers all
        // matching rows, and the rest becomes a subquery: "SELECT a FROM t LIMIT 50" turns into
        // SELECT COUNT(*) AS "Rows" FROM (SELECT a FROM t) AS "TOTAL". A lowercase "limit" is not
        // matched.
        int countIndex = queryString.indexOf("LIMIT");
        if (countIndex != -1) queryString = queryString.substring(0, countIndex);
        queryString = "SELECT \nCOUNT(*) AS \"Rows\" \nFROM (\n" + queryString + "\n) AS \"TOTAL\" ";
        commandArgument.setCountQuery(queryString);
      }
      stepStart = System.currentTimeMillis();
      DrillDownLogger.logDebugLog(className, "getQueryDataInVector", "", "", "Starting Excecution of Query here QueryType ="+queryType);
      // The executor hands back the same model it was given, now holding rows, a count or an error
      // message.
      commandArgument = new VTQueryExecutor(userName).getQueryData(commandArgument,queryType);
      DrillDownLogger.logDebugLog(className, "getQueryDataInVector", "", "", "Completed Query Execution and total time taken for success case : " + (System.currentTimeMillis() - stepStart) + " ms.");
    }
    catch(Exception e)
    {     
      DrillDownLogger.logExceptionLog(className, "getQueryDataInVector", "", "", "Completed with exception while executing template : " + queryTemplateName,e);
      DrillDownLogger.logDebugLog(className, "getQueryDataInVector", "", "", "Total time taken for exception case : " + (System.currentTimeMillis() - st) + " ms.");  
      // The failure is told as VTQueryExecutor tells its own, in the error message. A failed
      // parse leaves no model, and null is returned.
      if(commandArgument != null)
        commandArgument.setErrorMessage("\nStatus -" + e.getMessage());
    }
    return  commandArgument;
  }

  /**
   * Unlike getQueryDataInVector, no --querytype flag is appended and no count query is built. The
   * ResultSet comes back open, so the caller owns it and must close it; any failure is logged and
   * yields null.
   */
  public ResultSet getQueryDataInRS(String commandArguments,String queryTemplateName,String queryTemplateFilePath)
  {
    ResultSet resultSet;
    VTQueryConstructor vtQueryConstructor = new VTQueryConstructor();
    VTArgsParser argsParser = new VTArgsParser();
    VTQueryUtils queryUtils = new VTQueryUtils();
    VTArgsModel commandArgument ;
    try
    {
      commandArgument = argsParser.parseArguments(commandArguments);
      queryUtils.handleTimeFiltersInQuery(commandArgument);
      commandArgument.setQuery(vtQueryConstructor.constructQuery(commandArgument, queryTemplateName,queryTemplateFilePath));
      resultSet = (new VTQueryExecutor(userName)).getQueryRSData(commandArgument);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getQueryDataInRS", "", "", "Exception = ", e);
      resultSet = null;
    }
    return resultSet ;
  }
}
