/*
 * Keeps report templates as JSON files in one of two folders under the work path, with a boolean
 * on each call picking the default folder or the multi-DC folder. It also turns template rows into
 * graph selections. The listing method reads every template file, summarizes it and splits the
 * results into system and user groups, each sorted newest first by modifiedDate. Saving writes a
 * DTO through Gson, and reading parses a file under the read side of a static lock; for a
 * converted template and a real test run, reading also fills graph names and derived formulas from
 * that run's graph catalog. Report-set deletion and save-as are built from a read with test run
 * "-1" followed by a save or a delete. The last group of methods takes a row array of group id,
 * graph id and vector string, and uses tier thresholds to decide whether a graph is listed or
 * which GraphUniqueKeyDTO keys are produced.
 */
package pac1.Bean.Reports;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.commons.lang.ArrayUtils;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.ParseDerivedExp;
import pac1.Bean.PatternUtils;
import pac1.Bean.ReportData;
import pac1.Bean.ReportTemplate;
import pac1.Bean.Reporting.ReportingUtils;
import pac1.Bean.Scenario;
import pac1.Bean.rptUtilsBean;
import pac1.Bean.Reports.TemplateJsonDTO.TemplateReportSet;
import pac1.Bean.Reports.TemplateJsonDTO.TemplateReportSet.ReportSetGraphInfo;

public class TemplateUtils
{
  /**
   * Used as the class tag in every log call in this class.
   */
  public static String className = "TemplateUtils";
  /**
   * Above 0 this turns on the call logs, and above 1 the per-graph logs in getTemplateReports; the
   * last three methods take their own debugLevel parameter, which shadows this field.
   */
  private static byte debugLevel  = (byte) ModuleDebugLevel.reportLogs;

  /**
   * Read once at class load, and both template folders are derived from it, so later changes to
   * the configured work path do not move them.
   */
  private static String workPath = Config.getWorkPath();
  public static String newTemplatePath = workPath + "/templatesJSON";
  public static String multiDCTemplatePath = workPath + "/templatesMD";

  /**
   * In this class only getTemplateReports takes this lock, and only on its read side.
   */
  private static ReentrantReadWriteLock rwlock = new ReentrantReadWriteLock();

  /**
   * Returns an object with SYSTEM_METRIC and USER_DEFINED_METRIC arrays; if the folder is missing,
   * listFiles yields null, the loop throws, and the catch returns the object still empty.
   */
  public static JSONObject infoOfAllAvailableTemplates(boolean isMultiDC)
  {
    JSONObject templateInfo = new JSONObject();

    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "infoOfAllAvailableTemplates", "", "", "method called. ");

      File dir = new File(newTemplatePath);

      // The multi-DC folder replaces the default one; the two are never merged.
      if(isMultiDC)
        dir = new File(multiDCTemplatePath);

      // get list of  files in dir with given extension.
      FilenameFilter filter = new FilenameFilter()
      {
        // The suffix match is case-sensitive, so a file named "X.JSON" is not listed.
        public boolean accept(File f, String name)
        {
          if(name.endsWith(".json"))
            return  true;

          return  false;
        }
      };

      // listFiles gives no defined order, so the swap loop below and the later date sort decide
      // the output order.
      File[] templates = dir.listFiles(filter);

      // put files starting with underscore before the others.
      for(int i = 0; i < templates.length; i++)
      {
        // Pairwise swaps move names starting with "_" ahead of the rest, but the loop is not
        // stable: [b, _a, c, _d] becomes [_a, _d, c, b]. Because the later date sort is stable,
        // this order only decides ties in ModDate.
        for(int j = i+1; j < templates.length; j++)
        {
          if(!templates[i].getName().startsWith("_") && templates[j].getName().startsWith("_"))
          {
            File tmp = templates[j];

            templates[j] = templates[i];

            templates[i] = tmp;
          }
        }
      }

      JSONArray sysDefined = new JSONArray();
      JSONArray userdefined = new JSONArray();

      // looping to read all the json files in the template dir and getting required info to
      // send data to client on load page.
      for(int i = 0; i < templates.length; i++) // loop on file in template dir.
      {
        // A new parser is made for each file, so no parser state carries from one template to the
        // next.
        JSONParser parser = new JSONParser();


        if(debugLevel > 0)
          Log.debugLogAlways(className, "infoOfAllAvailableTemplates", "", "", "going to read template file.   " + templates[i]);

        if(templates[i].getName().contains(".json"))
        {
          // The filter guarantees the suffix, so removing the last five characters drops exactly
          // ".json".
          String templateNametmp = templates[i].getName().substring(0, templates[i].getName().length() - 5);

          // Names starting with "__" or "." are skipped, but a single leading "_" is kept and
          // later marks a system template.
          if(templateNametmp.startsWith("__") || templateNametmp.startsWith("."))     // ignoring hidden file such __myautotemplate
            continue;
        }

        FileReader fileReader = new FileReader(templates[i]);

        BufferedReader br=new BufferedReader(fileReader);

        // Reading one line only detects an empty file, and the reader is closed at once. Parsing
        // opens a fresh reader, so this line is not lost to the parser.
        boolean isEmpty = br.readLine() == null;
        br.close();

        if(isEmpty)
        {
          Log.errorLog(className, "infoOfAllAvailableTemplates", "", "", templates[i] + "   is  empty file. ");
          continue;
        }

        Object obj = null;

        // A file that fails to parse is logged and skipped without stopping the loop over the
        // others.
        try(FileReader templateReader = new FileReader(templates[i]))
        {
          obj = parser.parse(templateReader);
        }
        catch(Exception ex)
        {
          Log.stackTraceLog(className, "infoOfAllAvailableTemplates", "", "", "Exception in parsing template - " + templates[i], ex);
          continue;
        }

        if(obj == null)
        {
          Log.errorLog(className, "infoOfAllAvailableTemplates", "", "", "  error in parsing template    " + templates[i]);
          continue;
        }

         // Each template must have a JSON object at its top level for this cast to hold.
         JSONObject jsonObject = (JSONObject) obj;

        // Each element must be an object; only its reportSetName is sent to the client, and the
        // graph details stay in the file.
        JSONArray repNameArr = (JSONArray) jsonObject.get("reportSetArray");

        JSONObject toSendInfo = new JSONObject();

        JSONArray reportArrayName = new JSONArray();

        // A template without report sets is left out of both result arrays.
        if(repNameArr == null || repNameArr.size() == 0)
        {
          Log.errorLog(className, "infoOfAllAvailableTemplates", "", "", "template don't have any reportset. " + templates[i]);
          continue;
        }

        for(int rep = 0; rep < repNameArr.size(); rep++)
        {
          JSONObject repinfo = (JSONObject) repNameArr.get(rep);
          reportArrayName.add(repinfo.get("reportSetName"));
        }

        // String concatenation turns a missing modifiedDate into the text "null" instead of
        // throwing.
        String modfDate = jsonObject.get("modifiedDate") + "";
        long tmpModofmillisecond = ExecutionDateTime.convertFormattedDateToMilliscond(modfDate, "MM/dd/yy HH:mm:ss", null);

        // The ModDate key set here is the one sortJSONArray reads, so the two must stay the same
        // name.
        toSendInfo.put("Name", jsonObject.get("templateName"));
        toSendInfo.put("Description", jsonObject.get("description"));
        toSendInfo.put("CreationDate", jsonObject.get("creationDate"));
        toSendInfo.put("ModDate", jsonObject.get("modifiedDate"));
        toSendInfo.put("ModDate_milisecond", tmpModofmillisecond);
        toSendInfo.put("Owner", jsonObject.get("owner"));

        toSendInfo.put("reports", reportArrayName);

        // The "_" prefix of the file name, not any field inside the file, decides which group a
        // template joins.
        if(templates[i].getName().startsWith("_"))
          sysDefined.add(toSendInfo);
        else
          userdefined.add(toSendInfo);


      }

      // Both groups come back sorted newest first by ModDate.
      templateInfo.put("SYSTEM_METRIC",sortJSONArray(sysDefined));
      templateInfo.put("USER_DEFINED_METRIC",sortJSONArray(userdefined));
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "infoOfAllAvailableTemplates", "", "", "Exception - ", ex);
    }

    return  templateInfo;
  }

  /**
   * Copies the objects into a list, sorts them by the "MM/dd/yy HH:mm:ss" ModDate field and
   * returns a new array; if the sort throws, the catch returns the original array unsorted.
   */
  public static JSONArray sortJSONArray(JSONArray jsonArray)
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "sortJSONArray", "", "", "method called. ");

      List<JSONObject> jsonValues = new ArrayList<JSONObject>();

      for(int i = 0; i < jsonArray.size(); i++)
      {
        JSONObject obj = (JSONObject) jsonArray.get(i);
        jsonValues.add(obj);
      }

      Collections.sort(jsonValues, new Comparator<JSONObject>()
      {
        public int compare(JSONObject json1, JSONObject json2)
        {
          // ModDate must be a String, or this cast throws and the array comes back unsorted.
          String older = (String) json1.get("ModDate");
          String newer = (String) json2.get("ModDate");

          long mili1 = ExecutionDateTime.convertFormattedDateToMilliscond(older, "MM/dd/yy HH:mm:ss",null );
          long mili2 = ExecutionDateTime.convertFormattedDateToMilliscond(newer, "MM/dd/yy HH:mm:ss",null );

          int ret = 0;

          // This gives descending order: with mili1 = 1000 and mili2 = 2000 the result is 1, so
          // json2 sorts before json1 and the newest template comes first.
          if(mili2 > mili1)
            ret = 1;
          else if(mili2 < mili1)
            ret = -1;

          return ret;
        }
      });

      // A fresh array is built, so the caller's array is left as it was.
      jsonArray = new JSONArray();

      for (int i = 0; i < jsonValues.size(); i++)
        jsonArray.add(jsonValues.get(i));
    }

       catch(Exception ex)
       {
         Log.stackTraceLog(className, "infoOfAllAvailableTemplates", "", "", "Exception - ", ex);
       }

     return jsonArray;
  }

  /**
   * Creates the folder if needed, checks the name, replaces any existing file with pretty-printed
   * JSON of the DTO and returns true; any exception is logged and gives false.
   */
  public static boolean saveTemplateJson(TemplateJsonDTO templateToSave, String templateName,boolean isMultiDC)
  {
    FileWriter writer = null;

    try
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "saveTemplateJson", "","", "method called." + newTemplatePath + "/" + templateName + ".json");

      // lets create dir if not already exists
      if(isMultiDC)
        TemplateJsonConverterTool.createNewDir(multiDCTemplatePath);
      else
        TemplateJsonConverterTool.createNewDir(newTemplatePath);

      writer = null;

      File file = null;

      if(isMultiDC)
        file = new File(multiDCTemplatePath + "/" + templateName + ".json");
      else
         file = new File(newTemplatePath + "/" + templateName + ".json");

      // Rejects names that resolve outside the folder, for example "../x", whose canonical path
      // leaves the template folder.
      if(!isInsideDir(isMultiDC ? multiDCTemplatePath : newTemplatePath, file))
      {
        Log.errorLog(className, "saveTemplateJson", "", "", "Invalid template name = " + templateName);
        return false;
      }

      // Deletion comes first, and its result is only logged; FileWriter opens without append, so
      // the write below still replaces the content if delete returns false.
      if(file.exists())
      {
        boolean ret = file.delete();
        Log.debugLogAlways(className, "saveTemplateJson", "", "", "template filr " + templateName + ".json exists hence first deleting it status for it " + ret);
      }

      if(isMultiDC)
        writer = new FileWriter(multiDCTemplatePath + "/" + templateName + ".json");
      else
        writer = new FileWriter(newTemplatePath + "/" + templateName + ".json");

      // Gson writes the DTO's fields, so the file layout follows TemplateJsonDTO and
      // getClassObject reads it back the same way.
      Gson gson = new GsonBuilder().setPrettyPrinting().create();

      gson.toJson(templateToSave, writer);

      // This runs before flush and close, while part of the JSON may still be buffered in the
      // writer.
      if(isMultiDC)
        rptUtilsBean.changeFilePerm(multiDCTemplatePath + "/" + templateName + ".json", "appuser", "appuser", "777");
      else
        rptUtilsBean.changeFilePerm(newTemplatePath + "/" + templateName + ".json", "appuser", "appuser", "777");

      writer.flush();

      writer.close();
    }
    catch (Exception e2)
    {
      Log.stackTraceLog(className, "saveTemplateJson", "", "", "Exception - ", e2);
      return false;
    }

    return true;
  }

  /**
   * Returns true when the file was deleted or was already absent, and false when the name is
   * rejected or an exception occurs.
   */
  public static boolean deletTemplateJson(String fileName,boolean isMultiDC)
  {
    try
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "deletTemplateJson", "", "" , "file = " + fileName);

      // The default-folder path is built first and replaced in multi-DC mode, so the flag alone
      // picks the folder.
      File file = new File(newTemplatePath + "/" + fileName + ".json");

      if(isMultiDC)
         file = new File(multiDCTemplatePath + "/" + fileName + ".json");

      if(!isInsideDir(isMultiDC ? multiDCTemplatePath : newTemplatePath, file))
      {
        Log.errorLog(className, "deletTemplateJson", "", "", "Invalid template name = " + fileName);
        return false;
      }

      // A missing file counts as success, so deleting the same template twice returns true both
      // times.
      if(!file.exists())
      {
        Log.debugLogAlways(className, "deleteTemplate", "", "", "file = " + fileName + " does not exist.");
        return true;
      }

      file.delete();

      return true;
    }
    catch (Exception e2)
    {
      Log.stackTraceLog(className, "saveTemplateJson", "", "", "Exception - ", e2);
      return false;
    }

  }

  // getting all the information of template json to java class object.
  public static TemplateJsonDTO getTemplateReports(String templateName, String testRun, boolean isMultiDC)
  {

    if(debugLevel > 0)
      Log.debugLogAlways(className, "getTemplateReports", "", "", "Template Name = " + templateName + " testRun= " + testRun);

    // Returns the template as a DTO, or null if the name is rejected, the file is missing or
    // unparsable, or testRun is not numeric. Names and formulas are resolved only when the
    // template is converted and testRun is not "-1"; testRun must be non-null in that case.
    JSONParser parser = new JSONParser();

    // The lock is taken before the try, so the finally releases it on every exit, including the
    // early null return for a rejected name.
    rwlock.readLock().lock();

    try
    {
      TemplateJsonDTO templateToSave;

      String reportName = newTemplatePath + "/" + templateName + ".json";

      if(isMultiDC)
        reportName = multiDCTemplatePath + "/" + templateName + ".json";

      if(!isInsideDir(isMultiDC ? multiDCTemplatePath : newTemplatePath, new File(reportName)))
      {
        Log.errorLog(className, "getTemplateReports", "", "", "Invalid template name = " + templateName);
        return null;
      }

      Object obj;
      // A missing template file throws FileNotFoundException here, which the catch below turns
      // into a null return.
      try(FileReader templateReader = new FileReader(reportName))
      {
        obj = parser.parse(templateReader);
      }

      // The file is parsed twice: first by json-simple, then the object is written back to a
      // string and read by Gson into the DTO.
      templateToSave = TemplateUtils.getClassObject(((JSONObject) obj).toJSONString());

      boolean isConverted = templateToSave.isConverted();

      if(debugLevel > 1)
        Log.debugLogAlways(className, "getTemplateReports", "", "", "Template Name = " + templateName + " testRun= " + testRun + "  ,isConverted= " + isConverted);

      // "-1" means no test run: the stored values are returned as they are, which the report-set
      // delete and save-as methods depend on so they save the file content back unchanged.
      if(isConverted && !testRun.equalsIgnoreCase("-1"))   // meaning testRun already there.
      {
        TemplateReportSet[] reportSetArray = templateToSave.getReportSetArray();

        // A non-numeric testRun makes parseInt throw, and the method returns null.
        ReportData repData = new ReportData(Integer.parseInt(testRun));

        GraphNames graphs = repData.createGraphNamesObj();

        for(int r = 0; r < reportSetArray.length; r++)
        {
          TemplateReportSet reportSet = reportSetArray[r];

          if(debugLevel> 1)
            Log.debugLogAlways(className, "getTemplateReports","", "", "reportSet Name = " + reportSet.getReportSetName());

          ReportSetGraphInfo[] tmplRepGrpInfo = reportSet.getReportSetGraphInfo();

          //loop for all graphs in each report
          for(int g = 0; g < tmplRepGrpInfo.length; g++)
          {
            ReportSetGraphInfo gp = tmplRepGrpInfo[g];

            // this is not derived graph.
            if(gp.getParsedFormula() == null)
            {
              // A plain graph's name is looked up in this run by group id, graph id and vector
              // "All". Only a non-empty result overwrites the stored name, so a graph absent from
              // this run keeps its saved name.
              String graphName = graphs.getGraphNameByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(gp.getGroupId(), gp.getGraphId(), "All", graphs),false);

              if(debugLevel > 1)
                Log.debugLogAlways(className, "getTemplateReports","", "", "graphName    " + graphName);

              if(graphName != null && !graphName.equalsIgnoreCase(""))
                gp.setGraphName(graphName);
            }
            else //derived  graph.
            {
              String parsedFormula = gp.getParsedFormula();

              // The partly encoded formula is expanded against this run's graphs; an empty or
              // "ERROR" result leaves the stored derived formula untouched.
              String finalDerivedString = ParseDerivedExp.replaceExpFromPartialEncodedToFullExp(parsedFormula, graphs);

              if(debugLevel > 1)
                Log.debugLogAlways(className, "getTemplateReports", "","", "finalDerivedString    "+ finalDerivedString);

              if (finalDerivedString != null && !finalDerivedString.equalsIgnoreCase("") && !finalDerivedString.equalsIgnoreCase("ERROR"))
                gp.setDerivedFormula(finalDerivedString);
            }
          }
          // The graph info objects were changed in place, so this setter and the one below store
          // the same arrays back.
          reportSet.setReportSetGraphInfo(tmplRepGrpInfo);
        }

        templateToSave.setReportSetArray(reportSetArray);
      }

      return templateToSave;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getTemplateReports", "", "", "Exception - ", ex);
    }
    finally
    {
      rwlock.readLock().unlock();
    }

    return  null;
  }


  /**
   * Removes the first report set whose name matches exactly (case-sensitive) and saves the
   * template. Without a match the template is saved unchanged and true can still come back. A null
   * read makes the next line throw, which gives false.
   */
  public static boolean deletReportSetFromTemplate(String templateName, String reportSetName,boolean isMultiDC)
  {
    try
    {
     if(debugLevel > 0)
      Log.debugLogAlways(className, "deletReportSetFromTemplate", "", "", "Template Name = " + templateName + "   ,report set name   =  " + reportSetName);
      // get the existing template without resolving graph names, hence test run is -1
      TemplateJsonDTO temp = getTemplateReports(templateName, "-1",isMultiDC);

      TemplateReportSet[] repSetArr = temp.getReportSetArray();

      // A template that holds only one report set is deleted as a whole file instead of being
      // saved with an empty set array.
      if(repSetArr.length == 1)
        return TemplateUtils.deletTemplateJson(templateName,isMultiDC);

      for(int i = 0; i < repSetArr.length; i++)
      {
        if(repSetArr[i].getReportSetName().equals(reportSetName))
        {           // found it
          // ArrayUtils.remove returns a new array one element shorter, which must be cast back to
          // the element type and set on the DTO.
          repSetArr = (TemplateReportSet[]) ArrayUtils.remove(repSetArr, i);

          temp.setReportSetArray(repSetArr);
          break;
        }
      }

      return saveTemplateJson(temp, templateName,isMultiDC);
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "deletReportSetFromTemplate", "", "", "Exception - ", ex);
    }

    return  false;
  }


  /**
   * Returns template names without ".json", sorted in natural String order, so uppercase names
   * come before lowercase ones. It returns null if the folder is missing or an exception occurs.
   * Unlike the listing method there is no filter, and entries are kept when their name contains
   * ".json".
   */
  public static ArrayList<String> getAllAvailableTemplatesNameList(boolean isMultiDC)
  {
    String templateName = "";
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getAllAvailableTemplatesNameList", "", "", "Method Called ");

      File dir = new File(newTemplatePath);

      if(isMultiDC)
        dir = new File(multiDCTemplatePath);

      if(!dir.exists())
        return null;

      String[] templates = dir.list();

      ArrayList<String> tNames = new ArrayList<String>();

      for(int i = 0; i < templates.length; i++)
      {
        if(templates[i].contains(".json"))
        {
          templateName = templates[i].substring(0, templates[i].length() - 5);

          // This hidden-file rule matches the listing method, checking the full file name for a
          // "__" or "." prefix.
          if (templates[i].startsWith("__") || templates[i].startsWith("."))     // ignoring hidden file such __myautotemplate
            continue;

          tNames.add(templateName);
        }
      }
      // sorting them ascending orded by name
      Collections.sort(tNames);

      return tNames;
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "getTemplatesName", "", "", "Exception - ", ex);
      return null;
    }
  }

  /**
   * If repsetName is "NA" in any case, the whole source template is copied under the new name with
   * a fresh modified date, and its creation date is kept. Otherwise the named report set is
   * copied, renamed, onto the end of an existing target template. A missing source or target
   * template reads as null, which throws and gives false.
   */
  public static boolean saveAsTemplateAction(String oldTemplateName, String repsetName, String newTemplateName, String newRepsetName,boolean isMultiDC)
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "saveAsTemplateAction", "", "", "Method Called ");

      TemplateJsonDTO oldTemp = getTemplateReports(oldTemplateName, "-1",isMultiDC);

      Calendar cal = Calendar.getInstance();

      cal.setTime(new Date());

      // This uses the same "MM/dd/yy HH:mm:ss" format that the listing and sort methods parse, so
      // a saved copy sorts correctly by date.
      String modifiedTime = ExecutionDateTime.convertDateTimeStampToFormattedString(cal.getTimeInMillis(), "MM/dd/yy HH:mm:ss",null);

      if(repsetName.equalsIgnoreCase("NA"))   // hence this is for full template
      {
        oldTemp.setModifiedDate(modifiedTime);
        oldTemp.setTemplateName(newTemplateName);

        // Only the new file is written; the source template file stays as it was.
        return saveTemplateJson(oldTemp, newTemplateName,isMultiDC);
      }
      else // for report set
      {
        TemplateJsonDTO newTemp = getTemplateReports(newTemplateName, "-1",isMultiDC);

        newTemp.setModifiedDate(modifiedTime);

        // One slot more than the target holds: a target with 3 sets gives an array of 4, where
        // indices 0 to 2 are copied and index 3 takes the copied set.
        TemplateReportSet[] repsets = new TemplateReportSet[1+ newTemp.getReportSetArray().length];

        TemplateReportSet[] oldTempRepset = oldTemp.getReportSetArray();

        for(int i = 0; i < newTemp.getReportSetArray().length; i++)
          repsets[i] = newTemp.getReportSetArray()[i];

        int r = 0;
        for(r = 0; r < oldTempRepset.length; r++)
        {
          TemplateReportSet repTmp = oldTempRepset[r];

          // Unlike deletReportSetFromTemplate, this name match ignores case, and only the first
          // match is used.
          if(repTmp.getReportSetName().equalsIgnoreCase(repsetName))
          {
            // The rename changes the set object read from the source, but the source file is not
            // saved again, so only the target gets the new name.
            repTmp.setReportSetName(newRepsetName);

            // The extra slot is filled only on a case-insensitive name match. Without a match
            // nothing is saved and false is returned.
            repsets[repsets.length-1] = repTmp;

            break;
          }
        }

        if(r == oldTempRepset.length)
          return false;

        newTemp.setReportSetArray(repsets);

        return saveTemplateJson(newTemp, newTemplateName,isMultiDC);
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "saveAsTemplateAction", "", "", "Exception - ", ex);
    }

    return false;
  }

  //parsing graph name
   public static String parseVectorInCaseOfPattern(String[] graphKey, GraphNames graphs, byte debugLevel)
  {
    // graphKey holds group id, graph id and vector string. A vector string without a pattern
    // prefix comes back as it is, with "all" in any case changed to "ALL". A scalar group given
    // "All" returns "NA". For a vector group, a PATTERN or "all" entry is expanded through
    // ReportTemplate.createModifiedList.
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "checkTemplateForPattern", "", "", "Values = " + Arrays.toString(graphKey));

      int groupid = Integer.parseInt(graphKey[0]);

      String vecNameWithpattern = graphKey[2];

      boolean isPattern = false;

      String vecName = graphKey[2];

      // The prefix test is case-sensitive: "all" is not a pattern and comes back as "ALL", while
      // "All" and "ALL" count as patterns.
      if(vecNameWithpattern.startsWith("PATTERN") || vecNameWithpattern.startsWith("ALL") || vecNameWithpattern.startsWith("All"))
        isPattern = true;

      // any case of "all" is changed to ALL.
      if(vecName.equalsIgnoreCase("all"))
        vecName = vecName.toUpperCase();

      if(!isPattern)
        return vecName;

      // now this is pattern case each_name_from_vector_file will be with PATTERN #
      if(vecName.contains("PATTERN"))
      {
        // The text after the first '#' is kept, trimmed: "PATTERN # x" gives "x". Without a '#',
        // indexOf returns -1 and the whole string is kept.
        int indx = vecName.indexOf("#");

        vecName = vecName.substring(indx + 1).trim();
      }

      // group is scaler but vecNameWithpattern is "All".
      if(!graphs.isGroupTypeVector(groupid) && vecNameWithpattern.equalsIgnoreCase("All"))    // just cross check that pattern case only for vector
      {
        Log.errorLog(className, "parseVectorInCaseOfPattern", "", "", "group is scaler still vector name is all.  " + groupid + " ,vectorString=  "+ vecNameWithpattern);
        return "NA";
      }

      if(graphs.isGroupTypeVector(groupid)) // if group is vector than only we need to create new list else no
      {
        // vecName here is either "ALL" or the text after '#', and it is passed on as the pattern
        // to expand.
        if(vecNameWithpattern.contains("PATTERN") || vecNameWithpattern.equalsIgnoreCase("all")) // Group type is vector and pattern is found then create new vector list
           vecName = ReportTemplate.createModifiedList(vecName, graphs, groupid, "", debugLevel);
      }

      return vecName;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "parseVectorInCaseOfPattern", "", "", "Exception - ", ex);
    }

    //returning if exception comes
    return  graphKey[1];
  }

  /**
   * Returns false only for a group whose hierarchy component contains "Tier" when a matching tier
   * has a threshold of 4 or less. Group 1001, groups missing from the run, other groups and any
   * exception all return true, so the graph stays in the list.
   */
  public static boolean getGraphUniqueKeyDTOByRptInfoForCreatingTemplateList(int debugLevel, String[] arr, GraphNames graphs, int testRun, HashMap<String, Integer> graphThreshold)
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getGraphUniqueKeyDTOByRptInfoForCreatingTemplateList", "", "", "Method Called.  ");

      int showGroupData = 0;

      // With testRun -1 the scenario keyword is not read and showGroupData stays 0, so "NA"
      // vectors are never renamed to "Overall".
      if(testRun != -1)
      {
        String showGroupDataStr[] = Scenario.getKeywordValues("SHOW_GROUP_DATA", testRun);

        if ((showGroupDataStr != null) && (showGroupDataStr.length!=0)  && !showGroupDataStr[0].equals(""))
          showGroupData = Integer.parseInt(showGroupDataStr[0].trim());
      }

      int Groupid = Integer.parseInt(arr[0]);
      int graphid = Integer.parseInt(arr[1]);
      String vecstr = arr[2];

      if(Groupid == 1001)
        return true;

      // skip groups which are not present in this test run.
      if(!graphs.isGroupIdExist(Groupid))
      {
        if(debugLevel > 0)
          Log.debugLogAlways(className, "getGraphUniqueKeyDTOByRptInfoForCreatingTemplateList", "", "", "Group ID = " + Groupid +" does not exist in this testrun so not going to process.");
        return  true;
      }

      // Both branches assign the trimmed string, so vecStr is always vecstr.trim().
      String vecStr = "NA";

      if(!vecstr.trim().equals("NA"))
        vecStr = vecstr.trim();
      else
        vecStr = vecstr.trim();

      // The vector string is passed with ';' as the delimiter, so one row can name several
      // vectors.
      String[] vectorNamesList = rptUtilsBean.strToArrayData(vecStr, ";");

      String gpName = graphs.getHirarchicalComponentByGroupId(Groupid);

      boolean ishier = false;

      // The threshold checks below run only when this flag is set; otherwise both branches return
      // true.
      if (gpName.contains("Tier"))
        ishier = true;

      // The match is exact and case-sensitive, so "ALL" goes to the per-vector branch as an
      // ordinary name.
      if(vecStr.equals("All"))   // all case.  vecStr is the same.
      {
        String[] PatVectorNames = graphs.getNameOfIndicesByGroupIdAndGraphId(Groupid, graphid);

        if(PatVectorNames != null)
        {
          for(int p=0; p<PatVectorNames.length; p++)  // loop for each patternvector name
          {
            String newvecStr = PatternUtils.getTierNameFromInfoLine(Groupid, PatVectorNames[p], graphs);

            //if this graph's threshold level was already set by tier, then this call wont consider tier level thresholds
            if(ishier)
            {
              if(graphThreshold.get(newvecStr) != null)
              {
                Integer threshold = graphThreshold.get(newvecStr);

                // The first tier found at 4 or less stops the loop: with {"T1": 3} the result is
                // false, and with {"T1": 5} the loop continues and the method ends with true.
                if(threshold.intValue() <= 4)  // means thresholds for this tier is ok with one or both levels.
                  return false;
              }
            }
          }
        }

        return  true;
      }
      else
      {
        for(int i = 0; i < vectorNamesList.length; i++)  // loop for each vector name
        {
          String vectorName = vectorNamesList[i];

          // handel case of overall vect and showgroup true.
          if(vectorName.equalsIgnoreCase("NA") && showGroupData > 0)
            vectorName = "Overall";

          String newvecStr = PatternUtils.getTierNameFromInfoLine(Groupid, vectorName, graphs);

          //if this graph's threshold level was already set by tier, then this call wont consider tier level thresholds
          if(ishier)
          {
            if(graphThreshold.get(newvecStr) !=  null)
            {
              Integer threshold = graphThreshold.get(newvecStr);

              if(threshold.intValue() <= 4)  // means thresholds for this tier is ok with one or both levels.
                return  false;
            }
          }
        }

        return  true;
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getGraphUniqueKeyDTOByRptInfoForCreatingTemplateList", "", "", "Exception - ", ex);
    }

    return  true; // under case of crash also we are adding this graph in list
  }

    //used to generate graph unique key from report info
  public static GraphUniqueKeyDTO[] getGraphUniqueKeyDTOByRptInfo(int debugLevel, String[] arr, GraphNames graphs, int testRun, HashMap<String, Integer> graphThreshold, boolean insertPrevCurrName, Vector<String> drillDownList, String[] vectorRefApiFlag)
  {
    // Builds the keys for one report row. It returns an empty array for group 1001 or a group
    // missing from the run, null when no key is collected or an exception occurs, and otherwise
    // the keys with duplicates removed in first-seen order. vectorRefApiFlag must not be null.
    ArrayList<GraphUniqueKeyDTO> tempGraphDTO = new ArrayList<GraphUniqueKeyDTO>();

    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getGraphUniqueKeyDTOByRptInfo", "", "", "Method Called.  ");

      int showGroupData = 0;
      if(testRun != -1)
      {
        String showGroupDataStr[] = Scenario.getKeywordValues("SHOW_GROUP_DATA", testRun);

        if ((showGroupDataStr != null) && (showGroupDataStr.length!=0)  && !showGroupDataStr[0].equals(""))
          showGroupData = Integer.parseInt(showGroupDataStr[0].trim());
      }

      int Groupid = Integer.parseInt(arr[0]);
      int graphid = Integer.parseInt(arr[1]);
      String vecstr = arr[2];

      String seperator = null;

      // The separator is fetched only when the prev/current name option or a drill-down list is in
      // use, which are the only paths that read it.
      if(insertPrevCurrName == true || drillDownList != null)
        seperator = ReportUtils.getVectorSeperator(testRun);

      if(Groupid == 1001)
        return new GraphUniqueKeyDTO[0];
      // skip groups which are not present in this test run.
      if(!graphs.isGroupIdExist(Groupid))
      {
        if(debugLevel > 0)
          Log.debugLogAlways(className, "getGraphUniqueKeyDTOByRptInfo", "", "", "Group ID = " + Groupid +" does not exist in this testrun so not going to process.");
        return  new GraphUniqueKeyDTO[0];
      }

      String vecStr = "NA";

      if(!vecstr.trim().equals("NA"))
        vecStr = vecstr.trim();
      else
        vecStr = vecstr.trim();

      // The "System Metrics" name sends a row down the per-vector path even when prev/current
      // names or drill-down are requested.
      String gpName = graphs.getMetricsNameByGroupId(Groupid);
      String[] vectorNamesList = rptUtilsBean.strToArrayData(vecStr, ";");

      String hiName = graphs.getHirarchicalComponentByGroupId(Groupid);
      boolean ishier = false;

      if (hiName.contains("Tier"))
        ishier = true;


      if(vecStr.equals("All"))   // all case.  vecStr is the same.
      {
        String[] PatVectorNames = graphs.getNameOfIndicesByGroupIdAndGraphId(Groupid, graphid);

        if(PatVectorNames != null)
        {
          // && binds tighter than ||, so this reads as (neither option in use) or (System
          // Metrics).
          if(insertPrevCurrName == false && drillDownList == null || gpName.equals("System Metrics"))
          {
              for(int p=0; p<PatVectorNames.length; p++)  // loop for each patternvector name
              {
                String newvecStr = PatternUtils.getTierNameFromInfoLine(Groupid, PatVectorNames[p], graphs);

                byte dataVar = 0;

                //converting input string array to byte values, keeping the last valid one for null entries
                int size = vectorRefApiFlag.length;
                // One key is built per flag entry, using the latest valid value seen: flags ["2",
                // null, "5"] give keys with data values 2, 2 and 5. Equal keys are dropped later
                // by the set.
                for(int i=0; i<size; i++) {
                  if(vectorRefApiFlag[i] != null && !vectorRefApiFlag[i].equals("null"))  {
                    dataVar = Byte.parseByte(vectorRefApiFlag[i]);
                  }
                    // A key is added when its vector status is false and the group is not tiered,
                    // when its status is false and the "All" threshold is above 4, or when its
                    // tier's threshold is above 4. This is the inverse of the 4-or-less exclusion
                    // in the list method.
                    GraphUniqueKeyDTO tmpKeyDTO = new GraphUniqueKeyDTO(Groupid, Short.parseShort(graphid+""), PatVectorNames[p], dataVar, graphs);

                    //if tier means tiername alone as key; in other cases, complete vec name
                    if(ReportUtils.getVectorStatus(tmpKeyDTO,graphs) == false && ishier == false)
                      tempGraphDTO.add(tmpKeyDTO);
                    else if (ReportUtils.getVectorStatus(tmpKeyDTO,graphs)== false && graphThreshold != null && graphThreshold.get("All") != null && graphThreshold.get("All").intValue() > 4)
                      tempGraphDTO.add(tmpKeyDTO);
                    else if(graphThreshold.get(newvecStr) != null)
                    {
                      Integer threshold = graphThreshold.get(newvecStr);
                      //handling dummy graphs in template list
                      if(threshold.intValue() > 4)  // means thresholds for this tier is ok with one or both levels.
                        tempGraphDTO.add(tmpKeyDTO);
                    }
                }
              }
            }
            else
              ReportingUtils.getGUKDTO(PatVectorNames, tempGraphDTO, seperator, Groupid, graphid, graphs);
        }
      }
      else // vector case.
      {
        if(insertPrevCurrName == false && drillDownList == null || gpName.equals("System Metrics"))
        {
            for(int i = 0; i < vectorNamesList.length; i++)  // loop for each vector name
            {
              String vectorName = vectorNamesList[i];

              // handel case of overall vect and showgroup true.
              if(vectorName.equalsIgnoreCase("NA") && showGroupData > 0)
                vectorName = "Overall";

              byte dataVar = 0;

              // converting input string array to byte values, keeping the last valid one for null entries
              int size = vectorRefApiFlag.length;
              // Same per-flag rule as the "All" branch: each entry yields one key carrying the
              // latest valid data value.
              for(int j=0; j<size; j++) {
                if(vectorRefApiFlag[j] != null && !vectorRefApiFlag[j].equals("null"))
                  dataVar = Byte.parseByte(vectorRefApiFlag[j]);

                GraphUniqueKeyDTO tmpKeyDTO = new GraphUniqueKeyDTO(Groupid, Short.parseShort(graphid+""), vectorName, dataVar, graphs);
                String newvecStr = PatternUtils.getTierNameFromInfoLine(Groupid, vectorName, graphs);

                //if tier means tiername alone as key; in other cases, complete vec name
                if(ReportUtils.getVectorStatus(tmpKeyDTO,graphs) == false && ishier == false)
                  tempGraphDTO.add(tmpKeyDTO);
                else if (ReportUtils.getVectorStatus(tmpKeyDTO,graphs) == false && graphThreshold != null && graphThreshold.get("All") != null && graphThreshold.get("All").intValue() > 4)
                  tempGraphDTO.add(tmpKeyDTO);
                else if(graphThreshold.get(newvecStr) !=  null)
                {
                  Integer threshold = graphThreshold.get(newvecStr);
                  //handling dummy graphs in template list
                  if(threshold.intValue() > 4)  // means thresholds for this tier is ok with one or both levels.
                    tempGraphDTO.add(tmpKeyDTO);
                }
              }
            }
          }
        else
          ReportingUtils.getGUKDTO(vectorNamesList, tempGraphDTO, seperator, Groupid, graphid, graphs);
      }

      if(debugLevel > 0)
        Log.debugLogAlways(className, "getGraphUniqueKeyDTOByRptInfo", "", "", "tempGraphDTO = " + tempGraphDTO);

      // No collected key gives null rather than the empty array from the early group checks, so
      // callers can tell the two cases apart.
      if(tempGraphDTO.size() == 0)     // returning null in this case
        return null;

      // Each collected vector name is split by the separator and its second part is replaced by
      // each drill-down entry: with separator ">", "a>b>c" and drill list [x, y], this gives
      // "a>x>c" and "a>y>c". A name with fewer than two parts makes the index write throw, and the
      // method returns null.
      if(drillDownList != null)
      {
        // The size is taken before the loop, so added drill-down keys are not expanded again.
        int sizeArray = tempGraphDTO.size();
        //preparing dummy graph info list
        for(int i=0; i< sizeArray; i++)
        {
          GraphUniqueKeyDTO tmpKeyDTO = tempGraphDTO.get(i);
          String[] vectName = tmpKeyDTO.getVectorName().split(seperator);
          for(int j=0; j<drillDownList.size(); j++)
          {
            String builtNameStr = "";
            vectName[1] = drillDownList.get(j);

            for (int k = 0; k < vectName.length; k++)
            {
              if (k == (vectName.length - 1))
              {
                builtNameStr += vectName[k];
              }
              else
                builtNameStr += vectName[k] + seperator;
            }

            GraphUniqueKeyDTO dummyKeyDTO = new GraphUniqueKeyDTO(tmpKeyDTO.getGroupId(), tmpKeyDTO.getGraphId(), builtNameStr, graphs);

            //skipping a dummy graph info if this not found in groupVectorFile
            if((graphs.getGraphDataIdxByGrpIdGraphIdVecName(tmpKeyDTO.getGroupId(), tmpKeyDTO.getGraphId(), builtNameStr) != -1) && ReportUtils.getVectorStatus(tmpKeyDTO,graphs) == false)
              tempGraphDTO.add(dummyKeyDTO);
          }
        }

        if(debugLevel > 0)
          Log.debugLogAlways(className, "getGraphUniqueKeyDTOByRptInfo", "", "", "After Adding Generator tempGraphDTO = " + tempGraphDTO);

      }


      // LinkedHashSet drops keys that are equal by equals and hashCode and keeps first-insertion
      // order.
      LinkedHashSet<GraphUniqueKeyDTO> set = new LinkedHashSet<GraphUniqueKeyDTO>(tempGraphDTO);
      GraphUniqueKeyDTO[] returnArray = new GraphUniqueKeyDTO[set.size()];

      set.toArray(returnArray);

      return returnArray;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getGraphUniqueKeyDTOByRptInfo", "", "", "Exception - ", ex);
    }

    return  null;
  }

  /**
   * Canonical paths resolve ".." and symbolic links before comparing. Adding a trailing separator
   * stops sibling folders from passing: with base /w/templatesJSON, the target
   * /w/templatesJSONx/a.json fails the prefix "/w/templatesJSON/", and so does the base folder
   * itself.
   */
  private static boolean isInsideDir(String baseDir, File file) throws IOException
  {
    String base = new File(baseDir).getCanonicalPath();
    String target = file.getCanonicalPath();
    return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
  }

   /**
    * Gson maps the JSON fields onto TemplateJsonDTO; pretty printing has no effect when reading.
    */
   public static TemplateJsonDTO getClassObject(String jsonStr)
  {
    Gson gson = new GsonBuilder().setPrettyPrinting().create();

    return  gson.fromJson(jsonStr, TemplateJsonDTO.class);
  }
}
