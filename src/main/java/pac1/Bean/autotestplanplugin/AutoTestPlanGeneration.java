/*
 * Finds which test cases cover recently changed Java methods and reports that coverage as JSON, or
 * as an xlsx sheet when the instance is built with the export flag. start reads a commit list
 * through GitLabServices and walks each commit's diffs. It keeps modified .java files under the
 * configured source prefix and uses MethodCallIdentifier to find the methods the diff touches.
 * getTCListFromFQM turns those methods into package.class.method names and getTCIDFromFQMTable
 * matches them against a PostgreSQL table of test case ids and fqm strings. Progress for each task
 * id is published in the static autoStatus map while start runs. The remaining static helpers read
 * and write the git config file, run HTTP GETs and manage database resources.
 */
package pac1.Bean.autotestplanplugin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.WorkbookUtil;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.autotestplanplugin.MethodCallIdentifier.ClassDetails;
import pac1.Bean.autotestplanplugin.MethodCallIdentifier.MethodDetails;

public class AutoTestPlanGeneration
{
  /**
   * Shared lenient JSON parser, used for config files, tcid numbers and the coverage map text.
   */
  JsonParser parser = new JsonParser();
  Gson gson = new Gson();
  private static String className = "AutoTestPlanGeneration";
  /**
   * When true, getTCListFromFQM writes the result to an xlsx file and returns its path instead of
   * the JSON itself.
   */
  Boolean isExport = false;
  /**
   * Set by start from the reference argument and read later for the export file name and sheet
   * name, so it keeps its value across calls on the same instance.
   */
  String ref  = "";

  /**
   * Progress percentage per task id (10, 20, 50, 70, 80, 95, 100). It is static so other requests
   * can poll it, and start removes the entry in its finally block, so a finished task has no
   * entry.
   */
  public static ConcurrentHashMap<Integer, Integer> autoStatus = new ConcurrentHashMap<Integer, Integer>();

  public AutoTestPlanGeneration(boolean checkflow)
  {
      isExport = checkflow;
  }
  public AutoTestPlanGeneration()
  {
    isExport = false;
  }

  /**
   * plan must look like "gitid:project". Any exception, such as a missing colon or a non-numeric
   * id, is logged and turns into "{}". The result is the string built by getTCListFromFQM.
   */
  public String start(String plan, String refernce , String fromDate, String toDate, int commitCount, String file_path, String flow, int taskId)
  {
    Log.debugLog(className, "start", "","","Method start");

    try
    {
      autoStatus.put(taskId, 10);
      // With no flow value there is nothing to look up, so the task ends at once with an empty
      // object.
      if(flow == null || flow.equals(""))
      {
        autoStatus.put(taskId, 100);
        return "{}";
      }

      // For example "12:group/app" gives gitid 12 and plan "group/app". Only the text between the
      // first and second colon is kept as the project.
      String[] plan1 = plan.split(":");
      int gitid = Integer.parseInt(plan1[0]);
      plan = plan1[1];

      MethodIdentifer md = new MethodCallIdentifier();
      GitLabServices gb = new GitLabServices();

      JsonArray jaArray = null;
      String commit_id = "", since = "", until = "";
      String gitRef = "";
        // An empty reference leaves both gitRef and the ref field as they were, so ref can still
        // hold a value from an earlier call.
        if(refernce != null && !refernce.equals(""))
        {
          gitRef = refernce;
          ref = refernce;
        }



      RestAPITester rest = null;
      autoStatus.put(taskId, 20);

      // The compared-commit call is used only for the tag flow with a non-zero id and both dates.
      // Every other case, including tag with a missing date, falls through to the same commit-list
      // call as the date flow.
      if (flow.equals("tag") && gitid != 0 && fromDate != null && !fromDate.equals("") && toDate != null && !toDate.equals(""))
          jaArray = gb.GetComparedCommitList(gitid, fromDate, toDate);
      else if(flow.equals("date"))
      {
        jaArray = gb.GetCommitedList(gitid, gitRef, file_path, fromDate, toDate, commitCount);
      }
      else
      {
          jaArray = gb.GetCommitedList(gitid, gitRef, file_path, fromDate, toDate, commitCount);
      }

      // No commits means no changed methods, so the task is marked done and "{}" is returned.
      if(jaArray == null || jaArray.size()==0)
      {
        autoStatus.put(taskId, 100);
        return "{}";
      }

      autoStatus.put(taskId, 50);
      ArrayList<ClassDetails> cdResultList = new ArrayList();
      JsonArray jaArray_diff = null;
      JsonObject jo_temp = null;
      boolean isDelete = false;

      // Prefix from gitconfig.json that a changed file's path must start with to be analysed.
      String javaPathKey = getGitPath();// it will fetch from config file
      for(int indx = 0; indx < jaArray.size(); indx++)
      {
          jo_temp = jaArray.get(indx).getAsJsonObject();

          // If a commit has no id, commit_id keeps the value from the previous commit.
          if(jo_temp.get("id") != null && !jo_temp.get("id").isJsonNull())
            commit_id = jo_temp.get("id").getAsString();

          jaArray_diff = gb.GetCommitedDiffDetails(gitid, commit_id);

          for(int index = 0; index < jaArray_diff.size(); index++)
          {
            isDelete = false;
            JsonObject jo_diff = jaArray_diff.get(index).getAsJsonObject();

            // Only modified files are analysed. Added, deleted and renamed files are skipped, and
            // a diff entry missing any of these three flags throws and ends the whole run with
            // "{}".
            isDelete = jo_diff.get("new_file").getAsBoolean() || jo_diff.get("deleted_file").getAsBoolean() ||  jo_diff.get("renamed_file").getAsBoolean();
            if(isDelete)
              continue;

            String dataPath = jo_diff.get("new_path").getAsString();
            if(dataPath == null || !(dataPath.contains(".java")) || !(dataPath.startsWith(javaPathKey)))
              continue;
            String data = gb.GetCommitedRawData(gitid, dataPath, commit_id);
            String diff_data = jo_diff.get("diff").getAsString();
            // Files whose diff yields no lines, or in which no method is identified, add nothing
            // to the result.
            ArrayList<Integer> diffLine = md.getDiffLine(diff_data);
            if(diffLine.size() == 0)
                continue;
            ClassDetails cddetails = md.IdentifyJavaMethodCall(data, diffLine);
            if(cddetails == null || cddetails.getMethodDetails().size() <= 0)
              continue;
            // The commit id and path are stored on the details because getTCListFromFQM later
            // builds the commit link and the path column from them.
            cddetails.setCommitId(commit_id);
            cddetails.setFilePath(dataPath);
            cdResultList.add(cddetails);
          }
      }

            autoStatus.put(taskId, 70);
      // gb.GITLAP_IP becomes the base of each commit link in the report.
      return getTCListFromFQM(cdResultList, plan, gb.GITLAP_IP, taskId);
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "start", "", "", "Exception:", ex);
      autoStatus.put(taskId, 100);
      return "{}";
    }
	finally
  {
    // Runs after every return above, so even the 100 entries set on early exits are removed.
    autoStatus.remove(taskId);
  }
  }

  /**
   * Returns the "path" field of gitconfig.json. It returns an empty string when the file is
   * missing or empty, does not start with "{", or cannot be parsed.
   */
  private String getGitPath()
  {
    Log.debugLog(className, "getGitPath", "", "", "Method start");
    String filepath = "";
    try
    {
      filepath = Config.getWorkPath() + "/webapps/sys/nettest/gitconfig.json";
      String data = readDataFromFile(filepath);
      // readDataFromFile trims each line, so a file whose JSON starts after leading spaces still
      // passes this check.
      if(data == null || data.equals("") || !data.startsWith("{"))
        return "";
      
      JsonObject jo = (JsonObject)parser.parse(data);
      return jo.get("path").getAsString();
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getGitPath", "", "", "Exception:", ex);
      return "";
    }
  }


  /**
   * Builds one package.class.method name per changed method and a matching SQL where clause with
   * one LIKE placeholder per name. It then passes both to getTCIDFromFQMTable. The same name seen
   * in two commits is added twice to the clause, but the maps keep only the later commit id and
   * path.
   */
  private String getTCListFromFQM(ArrayList<ClassDetails> cdResultList, String plan, String gitip, int taskId)
  {
    Log.debugLog(className, "getTCListFromFQM", "","","Method start");
    String where = "";
    ArrayList<String> likeValues = new ArrayList<>();
    ArrayList<MethodDetails> methodList = null;
    HashMap<String, Boolean> coveredMethods = new HashMap();
    try
    {
      HashMap<String, String> fqmlink = new HashMap();
      for(ClassDetails cd: cdResultList)
      {
        methodList = cd.getMethodDetails();
        String classname = cd.getClassName();
        String packageName = cd.getPackage();
        for(MethodDetails md: methodList)
        {
          //get list of fqm for each classdetails
          String fqm = packageName+"."+classname+"."+md.getMethodName();
          fqmlink.put(fqm,  cd.getCommitId()+":"+cd.getFilePath());
          coveredMethods.put(fqm,  false);
          likeValues.add("%"+fqm+"%");
          // The clause grows as " where fqm like ? or  fqm like ? ...", keeping the placeholders
          // in the same order as likeValues.
          if(where.equals(""))
            where = " where fqm like ?";
          else
            where = where + " or  fqm like ?";
        }
      }

      autoStatus.put(taskId, 80);
      // The commit id is appended later, giving a link made of the server, the project, "/commit/"
      // and the commit id.
      String link = gitip+"/"+plan+"/commit/";

      JsonObject jo = null;
      // If no method was collected, no query runs and jo stays null, so "{}" is returned.
      if(where != "")
        jo = getTCIDFromFQMTable(where,likeValues,fqmlink,link,coveredMethods);
      autoStatus.put(taskId, 95);
      if(jo == null)
      {
        return"{}";
      }
      else
      {
        if(isExport)
        {
          // A ref such as "feature/login" gives "autotestplan_feature_login.xlsx". The slash is
          // replaced so the name cannot point into a subfolder.
          String filepath = "autotestplan_"+ref.replace("/", "_")+".xlsx";
          return autoTestPlanExport(jo, filepath);
        }
        else
          return jo.toString();
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getTCListFromFQM", "", "", "Exception:", ex);
      return "{}";
    }
  }

  /**
   * Runs the LIKE query and builds the report. "tcidlist" maps each stored fqm to its commit link,
   * file path and list of test case ids. "coverageDetails" nests package, then class, then an
   * array of {methodName, cover}, and the counts and percentages are computed at the end. On any
   * exception it returns what has been built so far.
   */
  private JsonObject getTCIDFromFQMTable(String where, ArrayList<String> likeValues, HashMap<String,String> fqmHm, String link, HashMap<String,Boolean>coveredMethods)
  {
    Log.debugLog(className, "getTCIDFromFQMTable", "", "", "Method start");
    PreparedStatement ps = null;
    Connection conn = null;
    ResultSet resultset = null;
    JsonObject coveageDetailsobj = new JsonObject();
    coveageDetailsobj.addProperty("coveredMethods", 0);

    try
    {
      // The table name ends with the client id, and the values for the placeholders are bound
      // below rather than joined into the text.
      String query_table = "select tcid,fqm from nttestcasefqm_"+Config.getClientId()+where+" order by tcid";
      Log.debugLog(className, "getTCIDFromFQMTable", "","","query "+query_table);
      conn = getRemoteConnection();
      ps = conn.prepareStatement(query_table);
      for(int i = 0; i < likeValues.size(); i++)
        ps.setString(i + 1, likeValues.get(i));
      resultset = ps.executeQuery();

      HashMap<String, HashMap<String, JsonArray>> packageFqmDetailsmap = new HashMap();
      HashMap<String, JsonArray> methodfqmDetailsmap = null;
      JsonObject coYerageObj = null;
      JsonArray jacoverageDetails = null;
      JsonObject tcidjsonarray = new JsonObject();
      int tcid = 0;
      String fqm = "";
      String newMethodName = "";
      String methodName = "";
      String packageName = "";
      String className = "";
      while (resultset.next())
      {
        tcid = resultset.getInt("tcid");
        fqm = resultset.getString("fqm");
        // A stored fqm such as "a.b.C.run(int)" splits into class "C", package "a.b" and method
        // "run(int)".
        String[] fqmparts = fqm.split("\\.");

        className = fqmparts[fqmparts.length-2];
        packageName = fqm.substring(0,fqm.indexOf("."+className));
        methodName = fqmparts[fqmparts.length - 1];
        // LIKE matches substrings, so "%a.b.C.run%" also returns rows for "a.b.C.runAll()". Only
        // rows whose text before "(" is exactly a changed method name are kept. A stored fqm
        // without "(" throws and ends the loop.
        if(fqmHm.get(fqm.substring(0,fqm.indexOf("("))) == null)
          continue;
        String Methodlink = link+fqmHm.get(fqm.substring(0,fqm.indexOf("("))).split(":")[0];
        newMethodName = fqm.substring(0,fqm.indexOf("("));
        // Marks the method as covered by at least one test case.
        if(coveredMethods.containsKey(newMethodName))
          coveredMethods.put(newMethodName, true);

        if(packageFqmDetailsmap.containsKey(packageName))
        {
          methodfqmDetailsmap = packageFqmDetailsmap.get(packageName);
          if(methodfqmDetailsmap.containsKey(className))
          {
            // After the first row of a method it is removed from coveredMethods, so later rows for
            // the same method get null here and are not added or counted again.
            if(coveredMethods.get(newMethodName) != null)
            {
              jacoverageDetails = methodfqmDetailsmap.get(className);
              coYerageObj = new JsonObject();
              coYerageObj.addProperty("methodName",methodName);
              coYerageObj.addProperty("cover",coveredMethods.get(newMethodName));
              coveageDetailsobj.addProperty("coveredMethods", coveageDetailsobj.get("coveredMethods").getAsInt()+1);
              jacoverageDetails.add(coYerageObj);
              methodfqmDetailsmap.put(className,jacoverageDetails);
            }
          }
          else
          {
          jacoverageDetails = new JsonArray();
            coYerageObj = new JsonObject();
            coYerageObj.addProperty("methodName",methodName);
            coYerageObj.addProperty("cover",coveredMethods.get(newMethodName));
            coveageDetailsobj.addProperty("coveredMethods", coveageDetailsobj.get("coveredMethods").getAsInt()+1);
            jacoverageDetails.add(coYerageObj);
            methodfqmDetailsmap.put(className,jacoverageDetails);
          }
          if(coveredMethods.get(newMethodName) != null)
            packageFqmDetailsmap.put(packageName, methodfqmDetailsmap);
        }
        else
        {
          methodfqmDetailsmap = new HashMap();
          jacoverageDetails = new JsonArray();
          coYerageObj = new JsonObject();
          coYerageObj.addProperty("methodName",methodName);
          coYerageObj.addProperty("cover",coveredMethods.get(newMethodName));
          coveageDetailsobj.addProperty("coveredMethods", coveageDetailsobj.get("coveredMethods").getAsInt()+1);
          jacoverageDetails.add(coYerageObj);
          methodfqmDetailsmap.put(className,jacoverageDetails);
          packageFqmDetailsmap.put(packageName, methodfqmDetailsmap);
        }
        // Removing the name means coveredMethods ends up holding only changed methods that no row
        // matched, all with the value false.
        coveredMethods.remove(newMethodName);

       
        // Every matching row adds its tcid here, so a method hit by test cases 5 and 7 ends with
        // tcidlist [5,7].
        if(tcidjsonarray.get(fqm) != null)
        {
          tcidjsonarray.get(fqm).getAsJsonObject().get("tcidlist").getAsJsonArray().add(parser.parse(tcid+""));
        }
        else
        {
          JsonObject jo1 = new JsonObject();
          ArrayList<Integer> fqmList = new ArrayList();
          fqmList.add(tcid);
          jo1.addProperty("link",Methodlink);
          jo1.addProperty("path",fqmHm.get(fqm.substring(0,fqm.indexOf("("))).split(":")[1]);
          // fqmList.toString() gives text such as "[5]", which parses into a JSON array of
          // numbers.
          jo1.add("tcidlist",parser.parse(fqmList.toString()));
          tcidjsonarray.add(fqm, jo1);
        }
        
      }

        // Adds each unmatched method to the same package and class tree with cover false.
        for(String m : coveredMethods.keySet())
        {
          String[] fqmparts = m.split("\\.");
          className = fqmparts[fqmparts.length-2];
          packageName = m.substring(0,m.indexOf("."+className));
          methodName = fqmparts[fqmparts.length - 1];
          if(packageFqmDetailsmap.containsKey(packageName))
          {
            methodfqmDetailsmap = packageFqmDetailsmap.get(packageName);
            if(methodfqmDetailsmap.containsKey(className))
            {
              jacoverageDetails = methodfqmDetailsmap.get(className);
              coYerageObj = new JsonObject();
              coYerageObj.addProperty("methodName",methodName);
              coYerageObj.addProperty("cover",coveredMethods.get(m));
              jacoverageDetails.add(coYerageObj);
              methodfqmDetailsmap.put(className,jacoverageDetails);
            }
            else
            {
            jacoverageDetails = new JsonArray();
              coYerageObj = new JsonObject();
              coYerageObj.addProperty("methodName",methodName);
              coYerageObj.addProperty("cover",coveredMethods.get(m));
              jacoverageDetails.add(coYerageObj);
              methodfqmDetailsmap.put(className,jacoverageDetails);
            }
            packageFqmDetailsmap.put(packageName, methodfqmDetailsmap);
          }
          else
          {
            methodfqmDetailsmap = new HashMap();
            jacoverageDetails = new JsonArray();
            coYerageObj = new JsonObject();
            coYerageObj.addProperty("methodName",methodName);
            coYerageObj.addProperty("cover",coveredMethods.get(m));
            jacoverageDetails.add(coYerageObj);
            methodfqmDetailsmap.put(className,jacoverageDetails);
            packageFqmDetailsmap.put(packageName, methodfqmDetailsmap);
          }
        }

      coveageDetailsobj.add("tcidlist", tcidjsonarray);
      // The map's toString output uses key=value with unquoted keys, which this parser accepts
      // because JsonParser reads strings leniently.
      coveageDetailsobj.add("coverageDetails", parser.parse(packageFqmDetailsmap.toString()));

      // For example, 3 matched methods and 1 unmatched method give TotalMethods 4,
      // CoveredPercentage 75.0 and UnCoveredPercentage 25.0.
      int totalFqms = coveredMethods.size() + coveageDetailsobj.get("coveredMethods").getAsInt(); 
      float cover = coveageDetailsobj.get("coveredMethods").getAsInt();
      float uncover = coveredMethods.size();
      float coveragePer = (cover/totalFqms)*100;
      float uncoverPer = (uncover/totalFqms)*100;
      coveageDetailsobj.addProperty("TotalMethods",totalFqms);
      coveageDetailsobj.addProperty("UncoveredMethods",uncover);
      coveageDetailsobj.addProperty("CoveredPercentage",coveragePer);
      coveageDetailsobj.addProperty("UnCoveredPercentage",uncoverPer);

      return coveageDetailsobj;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getTCIDFromFQMTable", "", "", "Exception:", ex);
      return coveageDetailsobj;
    }
    finally
    {
        closeDBResources(conn, ps, resultset);
    }
  }

  class FQM
  {
    int tcid = 0;
    ArrayList<String> fqmlist = null;
  }

  class ExportData
  {
    int tcid = 0;
    ArrayList<String> methodList;
  }

  /**
   * Writes the "tcidlist" part of the report to an xlsx file in the storeXls folder and returns
   * {"path": full path}. It returns "{}" if the name leaves that folder, if "tcidlist" is absent,
   * or if writing fails.
   */
  public String autoTestPlanExport(JsonObject jo, String filepath)
  {
    String [] COLUMNs = {"Tcid", "FQM", "LINK", "File Path"};
    Log.debugLog(className, "autoTestPlanExport","", "", "Method start");
    Workbook workbook = null;
    try
    {
      String folderpath = Config.getWorkPath()+"/webapps/netdiagnostics/storeXls/";
      File folder = new File(folderpath);
      if(!folder.exists())
      {
        folder.mkdirs();
      }
      filepath = folderpath+filepath;
      File file = new File(filepath);
      // Comparing canonical paths rejects a name such as "../x.xlsx" that would resolve outside
      // storeXls.
      if(!file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator))
      {
        Log.debugLog(className, "autoTestPlanExport","", "", "Export file is outside of " + folderpath + ": " + filepath);
        return "{}";
      }
      // An earlier export with the same name is replaced.
      if(file.exists()) 
      {
        file.delete(); 
      }
      workbook = new XSSFWorkbook();
      workbook.getCreationHelper();
      // createSafeSheetName changes the ref into a name Excel accepts as a sheet title.
      Sheet sheet = workbook.createSheet(WorkbookUtil.createSafeSheetName(ref));
      // Create a Font for styling header cells
      Font headerFont = workbook.createFont();
      headerFont.setBold(true);
      headerFont.setFontHeightInPoints((short) 14);
      headerFont.setColor(IndexedColors.RED.getIndex());
      // Create a CellStyle with the font
      CellStyle headerCellStyle = workbook.createCellStyle();
      headerCellStyle.setFont(headerFont);

        // Create a Row
      Row headerRow = sheet.createRow(0);
        // Create cells
      for(int i = 0;i < COLUMNs.length; i++) 
      {
        Cell cell = headerRow.createCell(i);
        cell.setCellValue(COLUMNs[i]);
        cell.setCellStyle(headerCellStyle);
      }

      // "tcidlist" maps each fqm to {link, path, tcidlist}. It is regrouped here into an array of
      // {tcid, fqminfo:[{fqm, link, path}]}.
      if(jo.get("tcidlist") == null)
      {
        return "{}";
      }
      JsonArray  data = new JsonArray();
      HashMap<String, JsonObject> rowsByTcid = new HashMap();
      for(Map.Entry<String, JsonElement> entry : jo.get("tcidlist").getAsJsonObject().entrySet())
      {
        JsonObject info = entry.getValue().getAsJsonObject();
        // For example, "a.b.C.run()" with tcidlist [5,7] and "a.b.C.stop()" with [5] give a row
        // for tcid 5 with two fqminfo entries and a row for tcid 7 with one. Rows follow the order
        // in which each tcid first appears.
        for(JsonElement t : info.get("tcidlist").getAsJsonArray())
        {
          JsonObject tcRow = rowsByTcid.get(t.getAsString());
          if(tcRow == null)
          {
            tcRow = new JsonObject();
            tcRow.addProperty("tcid", t.getAsString());
            tcRow.add("fqminfo", new JsonArray());
            rowsByTcid.put(t.getAsString(), tcRow);
            data.add(tcRow);
          }
          JsonObject fqmInfo = new JsonObject();
          fqmInfo.addProperty("fqm", entry.getKey());
          fqmInfo.add("link", info.get("link"));
          fqmInfo.add("path", info.get("path"));
          tcRow.get("fqminfo").getAsJsonArray().add(fqmInfo);
        }
      }
      
      // Create other rows and cells with the test case data
      int rowNum = 1;

      for(JsonElement jsonElement : data) 
      {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        String tcid = jsonObject.get("tcid").getAsString();
        JsonArray fqminfo = jsonObject.get("fqminfo").getAsJsonArray();
        Row row = sheet.createRow(rowNum++);
        row.createCell(0).setCellValue(tcid);
      
          for(int i = 0;i< fqminfo.size();i++)
          {
            JsonObject jo1 = fqminfo.get(i).getAsJsonObject();
            // The first method goes on the tcid's own row, and each further method gets a new row
            // with the tcid column left empty. In the example above, tcid 5 fills rows 1 and 2 and
            // tcid 7 fills row 3.
            if(i == 0)
            {
              row.createCell(1).setCellValue(jo1.get("fqm").getAsString());
              row.createCell(2).setCellValue(jo1.get("link").getAsString());
              row.createCell(3).setCellValue(jo1.get("path").getAsString());
            }
            else
            {
              Row row1 = sheet.createRow(rowNum++);
              row1.createCell(1).setCellValue(jo1.get("fqm").getAsString());
              row1.createCell(2).setCellValue(jo1.get("link").getAsString());
              row1.createCell(3).setCellValue(jo1.get("path").getAsString());
            }
          }
      }

      
       // Resize all columns to fit the content size
      for(int i = 0; i < COLUMNs.length; i++) 
      {
        // Runs after all rows are written so the widths fit the final content.
        sheet.autoSizeColumn(i);
      }

      try(FileOutputStream fileOut = new FileOutputStream(file))
      {
        workbook.write(fileOut);
      }

      JsonObject jo1 = new JsonObject();
      jo1.addProperty("path",filepath);
      return jo1.toString();
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "autoTestPlanExport","", "", "Exception:", ex);
      return "{}";
    }
    finally
    {
      // Closing the workbook
      if(workbook != null)
      {
        try
        {
          workbook.close();
        }
        catch(Exception e)
        {
          Log.stackTraceLog(className, "autoTestPlanExport","", "", "Exception:", e);
        }
      }
    }

  }


  /* saves the gitlab configuration if type = edit, otherwise returns the saved configuration*/
  public String gitConfig(String type, String gitip, String access_token, String path)
  {
    // type "edit" overwrites gitconfig.json with the three given values. Any other non-empty type
    // returns the stored file as JSON and ignores the arguments. An empty type returns "{}".
    Log.debugLog(className, "gitConfig", "","","Method start");
    Log.debugLog(className, "gitConfig", "","","flag: "+type);
    JsonObject jo = new JsonObject();
    try
    {
      jo.addProperty("gitip", gitip);
      jo.addProperty("access_token", access_token);
      jo.addProperty("path", path);
      String filepath = Config.getWorkPath() + "/webapps/sys/nettest/";
      Log.debugLog(className, "gitConfig", "","","filePath: "+filepath);
      File folder = new File(filepath);
      // The folder is created even for a read, so a later edit can write into it.
      if(!folder.exists())
        folder.mkdirs();
      filepath = filepath + "gitconfig.json";
      File file = new File(filepath);
      if(type == null || type.equals(""))
        return "{}";
      else if(type.equals("edit"))
      {
        // append is false, so the file holds only the latest configuration, followed by a line
        // separator.
        writeDataInFile(file, jo.toString(), true, false);
        return jo.toString();
      }
      else
      {
        String data = readDataFromFile(filepath);
        if(data == null || data.equals(""))
          return "{}";
        else
          return ((JsonObject)parser.parse(data)).toString();
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "gitConfig", "", "", "Exception:", ex);
      ex.printStackTrace();
      return "{}";
    }
  }

  /**
   * Creates the file if needed and writes data, either appended or replacing the contents.
   * Failures are only logged, so callers cannot tell if the write failed.
   */
  public static void writeDataInFile(File file, String data, boolean newLine, boolean append)
  {  
    Log.debugLog(className, "writeDataInFile","", "","Method Start: Path==> "+file.getPath());
       try
       {          
        if (!file.exists())
        file.createNewFile();
        //using FileWriter even to append data
        try(FileWriter fileWriter = new FileWriter(file,append))
        {
        fileWriter.write(data);
        if(newLine)
        fileWriter.write(System.getProperty("line.separator"));
        }
        }      
       catch(Exception e)
       {
        Log.stackTraceLog(className, "writeDataInFile", "", "", "Exception:", e);
       }  
  }

  /**
   * Returns the file's lines trimmed and joined with no separator. A missing or unreadable file
   * gives an empty string. For example, the lines "  {" and "  \"path\":\"src\"}" become
   * {"path":"src"}.
   */
  public static String readDataFromFile(String fileName) 
  {
    String data = "";
    String result = "";

       try 
       {
         File file = new File(fileName);       
         try(BufferedReader br = new BufferedReader(new FileReader(file)))
         {
         while ((data = br.readLine()) != null) 
               result += data.trim();        
         }
         return result;      
       } 
       catch (Exception e) 
       {  
         Log.stackTraceLog(className, "writeDataInFile", "", "", "Exception:", e); 
         return "";
        }       
     }


   /**
    * Sends a GET and returns the response body as text. It returns null on any failure, and the
    * client is closed by try-with-resources.
    */
   public static String getHttpResponse(String url)
   {
    HttpGet get = new HttpGet(url);
    HttpResponse ret = null;
    try(CloseableHttpClient httpClient = HttpClientBuilder.create().build())
    {
      ret = httpClient.execute(get);
      HttpEntity entity = ret.getEntity();
      return EntityUtils.toString(entity);

    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getHttpResponse ", "","","Exception:", ex);
      return null;
    }
  }

  /**
   * Closes whichever resources are non-null and closes the connection only if it is still open.
   * SQL errors are logged, not thrown.
   */
  public static void closeDBResources(Connection conn, PreparedStatement ps, ResultSet rs)
  {
    try
    {
      if(ps != null)
        ps.close();
      if(rs != null)
        rs.close();
      if(conn != null && !conn.isClosed())
        conn.close();
    }
    catch(SQLException e)
    {
      Log.stackTraceLog(className, "closeDBResources", "","", "Exception-", e);
    }
  }


  /**
   * Loads the PostgreSQL driver and connects to the local test database. Despite the throws
   * clause, failures are logged and null is returned, so callers must expect a null connection.
   */
  public static Connection getRemoteConnection() throws SQLException
  {
    Connection conn;
    try
    {
      Class.forName("org.postgresql.Driver");
      // connecting to the test database on the localhost
      String url = "jdbc:postgresql://127.0.0.1:5432/test";
      conn = DriverManager.getConnection(url, "testplan_user", "");
      return conn;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getRemoteConnection", "","", "Exception: ", e);
      return null;
    }
  }

  /**
   * Lists {fpi, fqm} for every row of the NDPluginTools table with the given tcid. Errors are
   * logged and the array built so far is returned, which is "[]" when nothing was read.
   */
  public String getTcidMethodReport(int tcid)
  {
    Log.debugLog(className, "getTcidMethodReport", "","method start", "");
    ResultSet rs = null;
    JsonObject jobj = null;
    JsonArray jArray = new JsonArray();
    try
    {
      String query = "select fpi,fqm from "+NDPluginTools.tableName+" where tcid ="+tcid;
      Log.debugLog(className, "getTcidMethodReport", "","","query:- "+query);
      rs = DBConnectionManager.executeQuery(query);
      while(rs.next())
      {
        jobj = new JsonObject();
        jobj.addProperty("fpi",rs.getLong("fpi"));
        jobj.addProperty("fqm",rs.getString("fqm"));
        jArray.add(jobj);
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getTcidMethodReport", "","","Exception: ", ex);
    }
    finally
    {
        // Only the result set is passed, so the statement and connection behind it are left to
        // DBConnectionManager.
        closeDBResources(null, null, rs);
    }
    return jArray.toString();
  }
}
