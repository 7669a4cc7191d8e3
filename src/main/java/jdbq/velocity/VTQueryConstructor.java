/*
 * Builds a SQL query string by merging a Velocity template with a parsed argument model. Each
 * method creates its own VelocityEngine whose file resource loader reads from the given directory,
 * loads the named template and renders it with the model bound as "commandArgument" and a
 * "newline" string. The two methods differ in failure handling: the transaction error code variant
 * logs any exception and returns null, while constructQuery lets exceptions reach its caller.
 */
package jdbq.velocity;

import java.io.StringWriter;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

import pac1.Bean.DrillDownLogger;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;

public class VTQueryConstructor
{
  private static String className = "VTQueryConstructor";
  
  /**
   * Returns null instead of throwing when the template is missing or fails to render, so the
   * caller must check the result before storing it.
   */
  public String constructQueryForTransactionErrorCode(VTArgsModelForTransactionErrorCode commandArgument, String tempName,String templateFilePath)
  {
    try
    {
      if(ModuleDebugLevel.reportLogs>1) Log.debugLogAlways(className, "constructQueryForTransactionErrorCode", "", "", " method called with queryTemplateName = "+tempName+" , templatePath = "+templateFilePath);
      long st = System.currentTimeMillis();
      Log.debugLogAlways(className, "constructQueryForReports", "", "", "Started query construction using velocity template.");
      VelocityEngine ve = new VelocityEngine();
      // The template name is resolved relative to this directory, and a new engine is built for
      // every call, so nothing is carried over between queries.
      ve.setProperty("file.resource.loader.path", templateFilePath);
      ve.init();
      Template t = new Template();
      t = ve.getTemplate(tempName);
      VelocityContext context = new VelocityContext();
      context.put("commandArgument", commandArgument);
      context.put("newline", "\n");
      StringWriter writer = new StringWriter();
      t.merge(context,writer);
      String query = writer.toString();
      Log.debugLogAlways(className, "constructQueryForReports", "", "", "Total time taken in Constructing QUERY : " + (System.currentTimeMillis() - st) + " ms.");
      return query;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "constructQueryForTransactionErrorCode", "", "", "Exception = ", e);    
      return null;
    }
  }
  
  /**
   * Any template loading or merge exception propagates from here; VTStart.getQueryDataInVector
   * catches it and records it on the model.
   */
  public String constructQuery(VTArgsModel commandArgument, String tempName,String templateFilePath)
  {
    long st = System.currentTimeMillis();
      DrillDownLogger.logDebugLog(className, "constructQuery", "", "", "Started query construction using velocity template.");

    VelocityEngine ve = new VelocityEngine();
    ve.setProperty("file.resource.loader.path", templateFilePath);
    ve.init();
    Template t = new Template();
    t = ve.getTemplate(tempName);
    VelocityContext context = new VelocityContext();
    context.put("commandArgument", commandArgument);
    context.put("newline", "\n");
    StringWriter writer = new StringWriter();
    t.merge(context,writer);
    String query = writer.toString();
     DrillDownLogger.logDebugLog(className, "constructQuery", "", "", "Total time taken in Constructing QUERY : " + (System.currentTimeMillis() - st) + " ms.");
    
    return query;
  }
  
}
