package pac1.Bean;

import gnu.getopt.Getopt;
import java.io.File;
import java.io.FilenameFilter;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

/**
 * Holds the state of one script tool command, with scriptFlowData as the entry currently being
 * processed. debugFlag and logForTool are static, so they apply to every instance.
 */
public class ScriptFlowUtils implements Serializable, ScriptConstants {
  private static String className = "ScriptFlowUtils";
  public ScriptFlowData scriptFlowData = null;
  private static String debugFlag = "off";

  private String option = null;
  private String pageData = null;
  private static boolean logForTool = false;
  private String flowName = null;
  private String newFlowName = null;
  private boolean isForTR = false;
  private String userName = "netstorm";

  private String protocol = null;

  private ArrayList<ScriptFlowData> flowDataList = new ArrayList<ScriptFlowData>();

  /**
   * Appends Java source for an interface named flowName to the caller's buffer. flowName must be a
   * valid Java identifier, and NSApi must resolve wherever the generated code is compiled.
   */
  public static void writeDataToNsFlowFile(StringBuffer flowDumpData, String flowName) {
    flowDumpData.append("public interface " + flowName + "\n{\n");
    flowDumpData.append(appendIndent() + "public final int NS_AUTO_STATUS = -1;\n");
    flowDumpData.append(appendIndent() + "public final int NS_REQUEST_OK = 0;\n");
    flowDumpData.append(appendIndent() + "public final int NS_BAD_RESP = 22;\n");
    flowDumpData.append(appendIndent() + "public final int SUCCESS = 0;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr64 = 64;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr65 = 65;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr66 = 66;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr67 = 67;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr68 = 68;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr69 = 69;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr70 = 70;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr71 = 71;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr72 = 72;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr73 = 73;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr74 = 74;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr75 = 75;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr76 = 76;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr77 = 77;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr78 = 78;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr79 = 79;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr80 = 80;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr81 = 81;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr82 = 82;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr83 = 83;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr84 = 84;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr85 = 85;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr86 = 86;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr87 = 87;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr88 = 88;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr89 = 89;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr90 = 90;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr91 = 91;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr92 = 92;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr93 = 93;\n");
    flowDumpData.append(appendIndent() + "public final int TxErr94 = 94;\n");
    // Unlike the int codes above, this constant is declared as byte.
    flowDumpData.append(appendIndent() + "public final byte NS_TX_CODE_RMI_CALL_EXCEPTION = 95;\n");

    flowDumpData.append(appendIndent() + "public final String INLINE_URLS = \"INLINE_URLS\";\n");
    // end of the INLINE_URLS section
    flowDumpData.append(appendIndent() + "public final String END_INLINE = \"END_INLINE\";\n");
    // beginning of body txt;
    flowDumpData.append(appendIndent() + "public final String BODY_BEGIN = \"BODY_BEGIN\";\n");

    // end of the body txt
    flowDumpData.append(appendIndent() + "public final String BODY_END = \"BODY_END\";\n");

    flowDumpData.append(appendIndent() + "public final String MULTIPART_BOUNDARY = \"MULTIPART_BOUNDARY\";\n");
    flowDumpData.append(appendIndent() + "public final String MULTIPART_BODY_BEGIN = \"MULTIPART_BODY_BEGIN\";\n");
    flowDumpData.append(appendIndent() + "public final String MULTIPART_BODY_END = \"MULTIPART_BODY_END\";\n");

    flowDumpData.append(appendIndent() + "public final int AUTO_MODE = 0;\n");
    flowDumpData.append(appendIndent() + "public final int BROWSER_MODE = 1;\n");
    flowDumpData.append(appendIndent() + "public final int LIGHTHOUSE_MODE = 2;\n");

    // Also closes the interface body opened on the first line.
    flowDumpData.append(appendIndent() + "public int execute(NSApi nsApi) throws Exception;\n}" + "\n");
  }

  public String fileNameWithoutExtention(String filename) {
    File f = new File(filename);
    int dot = f.getName().lastIndexOf('.');
    // dot > 0 keeps names such as .profile whole. Only a name with a dot loses its directory, so
    // "a/b.txt" returns "b" while "a/b" comes back as given, path included.
    if (dot > 0)
      filename = f.getName().substring(0, dot);
    return filename;
  }

  public static String getPageName(String getPageStatement, String pageType) {
    String pageName = "";
    // The split drops trailing empty strings, so some text must follow the closing quote.
    // ns_web_url("Home", ...) gives three parts and returns Home, while a bare "Home" gives only
    // two parts and returns null.
    String pageData[] = getPageStatement.split("\"");
    if (pageData.length < 3) {
      debugLog(className, "getAllPageList", "", "", "Error in getting the page name invalid page value is given.");
      return null;
    }

    pageName = pageData[1].trim();
    return pageName;
  }

  public static String getPageNameFromRegix(String pageData, String pageType) {
    debugLog(className, "getPageName", "", "", " Method called." + pageData + " for page type = " + pageType);
    try {
      // JRMI pages take the first quoted value as page name
      if (pageType.equals("ns_jrmi_page") || pageType.equals("ns_jrmi_sub_step_start"))
        return pageData.split("\"")[1];
      else {
        // Captures the first double-quoted argument that follows an opening bracket, so
        // ns_start_transaction("Login") yields Login. A quote with no bracket before it is not
        // matched.
        Pattern startTxPattern = Pattern.compile("\\(\"([^\"]+)\"");
        Matcher pageMatcher = startTxPattern.matcher(pageData);
        if (!pageMatcher.find())
          return null;

        if (pageMatcher.groupCount() > 0)
          return pageMatcher.group(1);
        // else inside no group
        String foundPage = pageMatcher.group(0);
        // Strips the leading bracket and quote and the trailing quote from the whole match: for
        // ("Home", of length 7, substring(2, 6) gives Home.
        return foundPage.substring(2, foundPage.length() - 1);
      }
    } catch (Exception e) {
      // Any failure returns null rather than throwing, such as a JRMI statement with no quote or a
      // null pageType.
      return null;
    }
  }

  public ScriptFlowData getScriptFlowData() {
    return scriptFlowData;
  }

  public void setScriptFlowData(ScriptFlowData scriptFlowData) {
    this.scriptFlowData = scriptFlowData;
  }

  public static String getDateTime() {
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss");
    Calendar cal = Calendar.getInstance();
    return dateFormat.format(cal.getTime()).toString();
  }

  class CustomFileFilter implements FilenameFilter {
    String fileNamePattern = "";

    public CustomFileFilter(String fileNamePattern) {
      // Each '*' becomes a repeated character class. Every other character keeps its regex
      // meaning, so a '.' in the pattern matches any character.
      this.fileNamePattern = fileNamePattern.replace("*", "[a-zA-z0-9\\s\\W.]*");
    }

    @Override
    public boolean accept(File directory, String f) {
      // The whole name must match, ignoring case. The pattern is compiled again on every call.
      Pattern pattern = Pattern.compile(fileNamePattern, Pattern.CASE_INSENSITIVE);
      Matcher m = pattern.matcher(f);

      return m.matches();
    }
  }

  public static boolean isValidPageName(String name) {
    debugLog(className, "isValidPageName", "", "", "Method called. pageName = " + name);

    try {
      String type = "newPage";
      String firstChar = type.substring(0, 1).toUpperCase();
      String str2 = new String(type.substring(1, type.length()));
      str2 = str2.replace(type.substring(1, type.length()), type.substring(1, type.length()));
      String restChar = str2;
      String capital = firstChar + restChar;
      String validPageMessage = "Please enter valid " + type + "  name." + "\r\n" + capital +
              " name is of maximum 64 characters.\r\n" +
              "Invalid character are - %,\\,/,:,?,\",<,>,|,',^,#,;,$,&,*,!,(,)";
      if (name.equals(".")) {
        debugLog(className, "isValidPageName", "", "", "Please enter valid " + type + "  name, only '.' not allowed." +
                "\r\n" + capital + " name is of maximum 64 characters.\r\n" +
                "Invalid character are - %,\\,/,:,?,\",<,>,|,',^,#,;,$,&,*,!");
        return false;
      }
      // The name is rejected if any of these characters splits it into two non-empty parts, as in
      // "a#b". A lone leading or trailing one leaves a single token and is caught by the pattern
      // below.
      StringTokenizer st = new StringTokenizer(name, "!~`%/\\:?\"<>|'^#;\\$&*()");
      int nCount = st.countTokens();
      if (nCount > 1) {
        debugLog(className, "isValidPageName", "", "", validPageMessage);
        return false;
      }

      // The first character must be a letter, followed by up to 63 letters, digits, underscores or
      // hyphens, so 64 characters at most.
      Pattern pattern = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_-]{0,63}$");
      Matcher matcher = pattern.matcher(name);
      if (matcher.matches()) {
        return true;
      } else {
        validPageMessage = "Please enter valid " + type + " name." + "\r\n" + capital +
                " name is of maximum 64 characters." + "\r\n" +
                "First character must be Alpha." + "\r\n" +
                "Other characters are Alpha, Numeric or Underscore";
        debugLog(className, "isValidPageName", "", "", validPageMessage);
        return false;
      }
    } catch (Exception exec) {
      debugLog(className, "isValidPageName", "", "", "Exception in validaing new  name" + exec);
      return false;
    }
  }

  public static String getTwoDigitFmt(String strg) {
    // Only one-character input is padded: "5" becomes "05" and "" becomes "0". Longer strings are
    // returned as given.
    if (strg.length() >= 2)
      return strg + "";
    else
      return "0" + strg;
  }

  public static boolean validateFileName(int compareValue) {
    if (compareValue == 1 || compareValue == 4 || compareValue == 2 || compareValue == 3 || compareValue == 7 ||
            compareValue == 8 || compareValue == 5 || compareValue == 10) {
      // Shows a modal error dialog, so a display is needed; in a headless JVM Swing throws
      // HeadlessException.
      JOptionPane
              .showMessageDialog(null, "This file name is reserved, use another file name.", "ERROR",
                      JOptionPane.ERROR_MESSAGE);
      return false;
    }
    return true;

  }

  public String getAndCheckOptArg(boolean duplicate, int opt, Getopt option) {
    debugLog(className, "getAndCheckOptArg", "", "", "Method called. opt = " + opt);
    // usage exits the JVM, so neither a duplicate option nor a bad argument ever returns to the
    // caller.
    if (duplicate)
      usage("Duplicate " + opt + " option.");
    String str = option.getOptarg();
    // An argument starting with '-' is treated as the next option, so values beginning with a dash
    // cannot be passed.
    if (str == null || str.startsWith("-"))
      usage("Invalid option argument - " + str + ", for option " + opt);
    debugLog(className, "getAndCheckOptArg", "", "", "Argument for option " + opt + " is " + str);
    return str;
  }

  public void usage(String msg) {
    System.out.println("Error: " + msg);
    System.out.println("Error: Usage - nsu_script_tool " +
            "[-s proj/subProject/script Name]" +
            " [-o GetScriptType|GetScriptSubType|AllFlowList|AllPageList|ValidateFlow|CreateFlow|UsedFlowList|" +
            "FindFlowNameByPage|ShowTxListFromFlow|ShowTxListAllFlow|ShowTxListFromUsedFlow|" +
            "ShowScriptComponentsFromUsedFlow|ShowScriptComponentsFromAllFlow|RenameFlow|DeleteFlow|" +
            "CreateScript|UpdateDump]" + " [-w workspace/profile]" + " [-r runlogic1,runlogic2, ..]" +
            "[-D to enable debug log]");

    // The shell reports exit status -1 as 255.
    System.exit(-1);
  }

  private static void debugLog(String ClassName, String Method, String File_Name,
                               String Tx_Name,
                               String message) {
    // Logging stays off unless debugFlag is exactly "on". In tool mode, timestamped lines go to
    // standard output instead of Log.
    if (!debugFlag.equals("on"))
      return;

    if (logForTool)
      System.out.println(getDateTime() + "|" + ClassName + "|" + Method + "|" + message);
    else
      Log.debugLog(ClassName, Method, File_Name, Tx_Name, message);
  }

  public Object listOutput() {
    // scriptFlowData must already be set, since it is read here before the loop replaces it.
    debugLog(className, "listOutput", "", "", "Method called for " + scriptFlowData.getScriptName());

    int i = 0,
            j = 0;

    String str = "";
    File trFolder = null,
            trFolderScripts = null;
    File listOfFiles[] = null;
    // Project Data
    String pName = "",
            scriptPath = "";
    Object output = null;
    for (i = 0; i < flowDataList.size(); i++) {
      // The shared field is rebound here because getOutput and the methods it calls read
      // scriptFlowData rather than a parameter. Only the last entry's output is returned.
      scriptFlowData = flowDataList.get(i);
      pName = "";
      str = "";
      if (isForTR) {
        String scriptName = scriptFlowData.getScriptName();
        String path = Config.getWorkPath() + "/logs/TR" + scriptName + "/";
        trFolder = new File(path);
        if (!trFolder.exists()) {
          System.out.println("TR " + scriptName + " does not exists at path = " + trFolder.getPath());
          // A missing test run folder ends the whole listing, so later entries in flowDataList are
          // not processed.
          return output;
        }
        trFolderScripts = new File(path + "scripts/");

        if (!trFolderScripts.exists()) {
          Log.errorLog(className, "getScriptList", "", "", path + "scripts/" + " path not exists");
          return output;
        }
        // In scripts folder, run all scripts.
        debugLog(className, "listOutput", "", "", "Iterating scripts inside testrun.");
        listOfFiles = trFolderScripts.listFiles();
        for (j = 0; j < listOfFiles.length; j++) {
          if (listOfFiles[j].isDirectory()) {
            debugLog(className, "getScriptList", "", "", "listOfFiles[" + j + "] = " + listOfFiles[j].getName());
            pName = "";
            scriptPath = path + "scripts/" + listOfFiles[j].getName() + "/";
            scriptFlowData = new ScriptFlowData();
            scriptFlowData.setProjName(pName);
            scriptFlowData.setSubProjName(str);
            scriptFlowData.setScriptName(scriptPath);

            // The script directory is passed as the script name and the empty project name as the
            // path.
            output = getOutput(scriptPath, pName);
          }
        }
      } else {
        // The project path takes the form project/subProject.
        pName = scriptFlowData.getProjName() + "/" + scriptFlowData.getSubProjName();

        output = getOutput(scriptFlowData.getScriptName(), pName);
      }
    }
    return output;
  }

  public Object getOutput(String tempScriptName, String scriptPath) {
    debugLog(className, "getOutput", "", "", "Method called. opt = " + option);

    Object output = null;
    String str = "";

    debugLog(className, "getOutput", "", "", "Method called. scriptPath = " + scriptPath + "/" + tempScriptName);

    if (option != null) {
      if (option.equalsIgnoreCase("GetScriptType")) {
        debugLog(className, "GetScriptType", "", "", "Method called. opt = " + option);
        output = getScriptType();
        // The type is printed only when a single entry was requested; otherwise the caller gets it
        // only as the return value.
        if (flowDataList.size() == 1)
          System.out.println(validateOutput(output, false));
      } else if (option.equalsIgnoreCase("GetScriptSubType")) {
        debugLog(className, "getAllFlowList", "", "", "Method called. opt = " + option);
        // Called for its side effect of filling the sub type in scriptFlowData; its return value
        // is not used.
        getScriptType();
        String subType = scriptFlowData.getSubScriptType();
        System.out.println(validateOutput(subType, false));
        output = subType;
      } else if (option.equalsIgnoreCase("AllFlowList")) {
        debugLog(className, "getAllFlowList", "", "", "Method called. opt = " + option);
        output = getAllFlowList();

        // The cast needs the getter to return a Vector whenever its result is non-null. A null
        // result is replaced by a one-element Vector holding the error message.
        IterateVector((Vector) validateOutput(output, true));
      } else if (option.equalsIgnoreCase("AllPageList")) {
        debugLog(className, "getAllPageList", "", "", "Method called. opt = " + option);
        output = getAllPageList();

        IterateVector((Vector) validateOutput(output, true));
      } else if (option.equalsIgnoreCase("GetPageListFromFlow")) {
        debugLog(className, "getPageListFromFlow", "", "", "Method called. opt = " + option);
        output = getPageListFromFlow(scriptFlowData.getScriptName(), scriptPath, flowName, true);

        IterateVector((Vector) validateOutput(output, true));
      } else if (option.equalsIgnoreCase("ValidateFlow")) {
        debugLog(className, "ValidateFlow", "", "", "Method called. opt = " + option);
        boolean result = validateFlowName(scriptFlowData.getScriptName(), scriptPath, flowName);
        System.out.println(result + "");
        output = result;
      } else if (option.equalsIgnoreCase("CreateFlow")) {
        debugLog(className, "CreateFlow", "", "", "Method called. opt = " + option);
        // Get build version
        str = ScriptUtilsBean.getBuildVersion(userName);
        // The script is addressed as project/subProject/script.
        boolean result = createFlow(flowName, scriptPath + "/" + tempScriptName, str);
        System.out.println(result + "");
        output = result;
      } else if (option.equalsIgnoreCase("UsedFlowList")) {
        debugLog(className, "UsedFlowList", "", "", "Method called. opt = " + option);
        output = getFlowListUsed();
        System.out.println("UsedFlowList");
        IterateVector((Vector) validateOutput(output, true));
      } else if (option.equalsIgnoreCase("FindFlowNameByPage")) {
        debugLog(className, "FindFlowNameByPage", "", "", "Method called. opt = " + option);
        output = getFlowNameByPage();
        System.out.println(validateOutput(output, false));
      } else if (option.equalsIgnoreCase("ShowTxListFromFlow")) {
        debugLog(className, "ShowTxListFromFlow", "", "", "Method called. opt = " + option);
        output = getTransListFromFlow(tempScriptName, scriptPath, flowName);
        IterateVector((Vector) validateOutput(output, true));
      } else if (option.equalsIgnoreCase("ShowTxListAllFlow")) {
        debugLog(className, "ShowTxListAllFlow", "", "", "Method called. opt = " + option);
        output = getTransListForAllFlow(tempScriptName, scriptPath);
        IterateVector((Vector) validateOutput(output, true));
      } else if (option.equalsIgnoreCase("ShowTxListFromUsedFlow")) {
        debugLog(className, "ShowTListFromUsedFlow", "", "", "Method called. opt = " + option);
        output = getTransListFromUsedFlow(tempScriptName, scriptPath);
        IterateVector((Vector) validateOutput(output, true));
      } else if (option.equalsIgnoreCase("ShowScriptComponentsFromAllFlow")) {
        debugLog(className, "ShowScriptComponentsFromAllFlow", "", "", "Method called. opt = " + option);
        output = getScriptComponentsFromAllFlow(tempScriptName, scriptPath);
        IterateVector((Vector) validateOutput(output, true));
      } else if (option.equalsIgnoreCase("ShowScriptComponentsFromUsedFlow")) {
        debugLog(className, "ShowScriptComponentsFromUsedFlow", "", "", "Method called. opt = " + option);
        output = getScriptComponentsFromUsedFlow(tempScriptName, scriptPath);
        IterateVector((Vector) validateOutput(output, true));
      } else if (option.equalsIgnoreCase("RenameFlow")) {
        debugLog(className, "RenameFlow", "", "", "Method called. opt = " + option);
        // Everything from the first dot onward is dropped, so "Login.java" becomes "Login" before
        // the rename.
        if (flowName.contains("."))
          flowName = flowName.substring(0, flowName.indexOf("."));
        boolean result = renameScriptFlow(flowName, newFlowName);
        System.out.println(result + "");
        output = result;
      } else if (option.equalsIgnoreCase("DeleteFlow")) {
        debugLog(className, "DeleteFlow", "", "", "Method called. opt = " + option);
        boolean result = deleteFlow(flowName, tempScriptName, scriptPath);
        System.out.println(result + "");
        output = result;
      } else if (option.equalsIgnoreCase("CreateScript")) {
        debugLog(className, "CreateScript", "", "", "Method called. opt = " + option);
        String scriptType = null;

        // protocol must be set for this option. An unrecognised value is only logged, and
        // createScript then receives a null type.
        if (protocol.equals("WebJava"))
          scriptType = "JAVA";
        else if (protocol.equals("WebC"))
          scriptType = "C";
        else if (protocol.equals("WebJavascript"))
          scriptType = "JS";
        else
          debugLog(className, "CreateScript", "", "", "unknown type script.");
        boolean result = createScript(scriptFlowData.getProjName(), scriptFlowData.getSubProjName(),
                scriptFlowData.getScriptName(), flowName, scriptType);
        System.out.println(result + "");
        output = result;
      } else if (option.equalsIgnoreCase("UpdateDump")) {
        debugLog(className, "UpdateDump", "", "", "Method called. opt = " + option);
        boolean result = ScriptUrlBean.UpdateDump(
                scriptFlowData.getProjName() + "/" +
                        scriptFlowData.getSubProjName() + "/" +
                        scriptFlowData.getScriptName(),
                flowName, pageData);
        System.out.println(result + "");
        output = result;
      } else if (option.equalsIgnoreCase("AllParams")) {
        debugLog(className, "AllParams", "", "", "Method called. opt = " + option);
        output = getParameterList();
      } else if (option.equalsIgnoreCase("Info")) {
        debugLog(className, "Info", "", "", "Method called. opt = " + option);
        output = getScriptTypeInfo();
      } else {
        // A null option skips every branch and returns null without printing anything.
        scriptFlowData.setErrMsg("Error: Please give correct option for Script tool.");
        System.out.println(scriptFlowData.getErrMsg());
        output = scriptFlowData.getErrMsg();
      }

    }
    return output;
  }

  /**
   * Non-null output passes through unchanged. Null becomes the current entry's error message,
   * wrapped in a Vector when asList is true, so list callers can always iterate the result.
   */
  public Object validateOutput(Object output, boolean asList) {
    debugLog(className, "validateOutput", "", "", "Method called. For object = " + output);
    Vector<String> vList = null;
    if (output != null) {
      return output;
    } else {
      if (asList) {
        vList = new Vector<String>();
        vList.add(scriptFlowData.getErrMsg());
        return vList;
      } else {
        return scriptFlowData.getErrMsg();
      }
    }
  }

}
