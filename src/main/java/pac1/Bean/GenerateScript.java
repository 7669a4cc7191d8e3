/*
 * Turns a list of web requests, given as a URL file or as -u options, plus multi-line mail, FTP
 * and DNS task blocks, into a new script directory containing script.capture, script.c, script.h
 * and script.detail, along with a dump directory holding an index and per-page header files. main
 * calls parseOption, which reads the options, validates the names and fills vecData in input order
 * through initializeVectorFromFile or initializeFromUOption. main then calls makeScriptFile, which
 * creates the files and walks vecData in setVectorToScript. Whether a line counts as a page, an
 * embedded request or body text depends on the entry before it in vecData. Any validation error
 * goes through showError, which deletes the script directory and exits the JVM, so no caller ever
 * sees the failure returned.
 */
package pac1.Bean;

import gnu.getopt.Getopt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds all parse and output state for one run, so a single instance serves one script; the
 * streams are opened in makeScriptFile and closed in closeStream.
 */
public class GenerateScript
{
  /**
   * Used as the class tag in debug lines and as the program name handed to Getopt.
   */
  private String className = "GenerateScript";
  /**
   * Raw -s value in Project/Subproject/Script form, as checked by isValidProjectSubProjectName.
   */
  private String scriptName = "";
  /**
   * Directory that receives every generated file and that showError removes; it is set as soon as
   * -s is parsed.
   */
  private String scriptNameWithPath = "";
  /**
   * Becomes "on" only when -d is parsed, and debugLog prints nothing before that, so log lines
   * from options read before -d are not shown.
   */
  private String debugFlag = "off";
  private String fileNameWithPath = "";
  /**
   * Set by -r; it makes init_script and every check_page function in script.c return
   * ns_get_replay_page() instead of a fixed next page.
   */
  private boolean isReplayAccessLog = false;
  /**
   * Also makes isBody() true after any entry, so with -b 1 any later line that fails URL
   * classification is kept as body instead of being rejected.
   */
  private boolean bodyFlag = false; //All body will get emitted if this flag is on, else only POST body will get emitted

  // For 'script.capture' script file
  private PrintStream capturePs;
  /**
   * Stream for script.c, which holds init_script and the pre_page_/check_page_ functions.
   */
  private PrintStream cPs;

  /**
   * Stream for script.detail, which holds one block per main page and one per embedded request.
   */
  private PrintStream detailPs;

  // For 'script.h' script file
  private PrintStream hPs;

  /*
   *    SMTP_SEND			1
   *    POP_GET				2
   *    POP_STAT				3
   *    POP_LIST				4
   *    FTP_GET				5
   *    DNS_QUERY			6
   */
  public static int NUMBER_OF_TOKEN = 4;
  /**
   * Task codes, used both as URLLine.type and to choose the handler when a nsu_cmd_end line closes
   * a command block.
   */
  public static final int SMTP_SEND = 1;
  public static final int POP_GET = 2;
  public static final int POP_STAT = 3;
  public static final int POP_LIST = 4;
  public static final int FTP_GET = 5;
  public static final int	DNS_QUERY = 6;
  /**
   * URLLine.type is an int that defaults to 0, so any entry whose type is never set counts as
   * HTTP.
   */
  public static int HTTP = 0;

  // For storing all URL and data from file
  private Vector vecData = new Vector();

  // This is current number of line in the script file.
  // This will be used in debugging when some error occur
  private int curLineNum = 0;

  // To handle duplicate page name in the script
  private int MAX_PAGE_BASE_NAME = 28;
  /**
   * Maps each page name to the last suffix handed out for it; suffixed names are also stored so
   * they cannot be issued again. HTTP pages and task names share this map.
   */
  public HashMap map = new HashMap();

  /**
   * Replaced for every HTTP entry in setVectorToScript; it supplies the dump path, file name and
   * index fields for that entry.
   */
  ScriptParsingData scriptParsingData;
  private PrintStream indexPs;
  private FileOutputStream indexFos;
  /**
   * The same map is passed to every parseFileNameAndPath call, so whatever it records carries over
   * from one page to the next.
   */
  private HashMap<String, String> mapForDump = new HashMap<String, String>();

  /**
   * Returns null only if constructing the File throws, which happens when fName is null.
   */
  private File openFile(String fName)
  {
    try
    {
      return (new File(fName));
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      return (null);
    }
  }

  /**
   * Returns page unchanged the first time a name is seen; otherwise it appends the next free "_N".
   * For example, "index" gives "index", then "index_2", then "index_3". If some input has already
   * produced a page literally named "index_2", the do-while skips that suffix and returns
   * "index_3".
   */
  public String getUniqPageName(String page)
  {
    String pageName = page;
    debugLog(className, "getUniqPageName", "", "", "Method called. page = " + pageName);
    int x = 0;
    if (map.size() == 0)
    {
      debugLog(className, "getUniqPageName", "", "", "hashMap size is zero");
      map.put(pageName, "1");
    }
    else if (map.containsKey(pageName))
    {
      debugLog(className, "getUniqPageName", "", "", "URL already exist in the hash map. Page = " + pageName);
      // Starts counting from the last suffix issued for this base.
      x = Integer.parseInt(map.get(pageName).toString());
      // The loop always increments at least once and passes over suffixed names that are already
      // taken.
      do
      {
        x++;
      } while (map.containsKey(pageName + "_" + x));
      // Stores the new count under the base so the next duplicate continues from it.
      map.put(pageName, x + "");
      pageName = pageName + "_" + x;
      // Registers the suffixed name itself, so a later page whose base is exactly this name also
      // gets a suffix.
      map.put(pageName, "1");
      debugLog(className, "getUniqPageName", "", "", "Setting the name of the page = " + pageName + " and freq of the page = " + x);
    }
    else
    {
      debugLog(className, "getUniqPageName", "", "", "the is get first time. page = " + pageName);
      map.put(pageName, "1");
    }
    debugLog(className, "getUniqPageName", "", "", "returning the page = " + pageName);
    return (pageName);
  }

  public String getPageFromURL(URL aURL)
  {
    debugLog(className, "getPageFromURL", "", "", "Method Started. URL = " + aURL);
    String urlFileNameWithPath;
    String urlFileName = "";
    String pageName = "";
    int indxOf = -1;
    int portNum = aURL.getPort();
    urlFileNameWithPath = aURL.getFile();
    if (urlFileNameWithPath == null)
    {
      debugLog(className, "getPageFromURL", "", "", "urlFileNameWithPath is comming null from the url");
      showError("Bad URL. Invalid protocol url - " + aURL);
    }

    debugLog(className, "getPageFromURL", "", "", "Url file name with path  = " + urlFileNameWithPath + " from the url = " + aURL);
    //if urlFileNameWithPath comes as / or empty then set the pageName = index
    if (urlFileNameWithPath.equals("/") || urlFileNameWithPath.equals(""))
    {
      debugLog(className, "getPageFromURL", "", "", "urlFileNameWithPath is / Or empty");
      pageName = "index";
      debugLog(className, "getPageFromURL", "", "", "setting the page name = " + pageName);
    }
    else
    {
      indxOf = urlFileNameWithPath.lastIndexOf("/");
      if (indxOf == -1)
        debugLog(className, "getPageFromURL", "", "", "character / can not be found in the url = " + urlFileNameWithPath);
      // When no "/" is present, indxOf is -1, so the substring starts at 0 and takes the whole
      // string.
      urlFileName = urlFileNameWithPath.substring(indxOf + 1, urlFileNameWithPath.length());
      debugLog(className, "getPageFromURL", "", "", "index of / = " + indxOf + " and length = " + urlFileNameWithPath.length());
      debugLog(className, "getPageFromURL", "", "", "setting the urlFileName = " + urlFileName);

      // A path ending in "/", such as "/dir/", leaves an empty last segment.
      if (urlFileName.equals(""))
      {
        debugLog(className, "getPageFromURL", "", "", "no string after the /.pageName = " + pageName);
        pageName = "index";
        debugLog(className, "getPageFromURL", "", "", "setting the page name = " + pageName);
      }
      else if (urlFileName.startsWith("?") || urlFileName.startsWith("#"))
      {
        debugLog(className, "getPageFromURL", "", "", "url starting wilh ? Or #. url = " + urlFileName);
        pageName = "index";
        debugLog(className, "getPageFromURL", "", "", "setting the pageName = " + pageName);
      }
      else
      {
        // The segment is non-empty and does not start with a delimiter, so nextToken always
        // returns the text before the first "?" or "#".
        StringTokenizer stringTokenizer = new StringTokenizer(urlFileName, "?#");
        pageName = stringTokenizer.nextToken();
        debugLog(className, "getPageFromURL", "", "", "token = " + pageName + " from the string = " + urlFileNameWithPath);
        debugLog(className, "getPageFromURL", "", "", "setting the page name = " + pageName);
      }

    } // end of else

    // Truncation happens before sanitizing, so the cut counts the raw characters.
    if (pageName.length() > MAX_PAGE_BASE_NAME)
    {
      debugLog(className, "getPageFromURL", "", "", "url length is more than MAX_PAGE_BASE_NAME. MAX_PAGE_BASE_NAME = " + MAX_PAGE_BASE_NAME);
      pageName = pageName.substring(0, MAX_PAGE_BASE_NAME);
    }

    int pageLen = pageName.length();
    debugLog(className, "getPageFromURL", "", "", "length of pageName = " + pageName + " is = " + pageLen);
    // Verify each character is alpha or digit, others are replaced by '_'
    String aPageName = new String();
    debugLog(className, "getPageFromURL", "", "", "The page name before parsing each charater is = " + pageName);
    // Every character other than a letter, digit or "_" becomes "_"; Character.isLetterOrDigit
    // also accepts non-ASCII letters.
    for (int i = 0; i < pageLen; i++)
    {
      if (!(Character.isLetterOrDigit(pageName.charAt(i))) && pageName.charAt(i) != '_')
        aPageName = aPageName + "_";
      else
        aPageName = aPageName + pageName.charAt(i);
    } // end of for
    pageName = aPageName;
    debugLog(className, "getPageFromURL", "", "", "The page name after parsing each charater is = " + pageName);
    // pageName is never empty here. A leading digit or "_" is overwritten by "X", so "404.html"
    // becomes "404_html" and then "X04_html".
    if (!(Character.isLetter(pageName.charAt(0))))
    {
      String rem = pageName.substring(1, pageName.length());
      pageName = "X" + rem;
    }
    pageName = getUniqPageName(pageName);
    return (pageName);
  }

  /**
   * urlLines holds the -u values joined by commas, so it is split at every comma and each trimmed
   * piece must be an absolute URL with a host. showError exits, so only valid lines reach
   * setLineInVec, each as a one-token line.
   */
  private boolean initializeFromUOption(String urlLines)
  {
    debugLog(className, "initializeFromUOption", "", "", "Method called. urlList = " + urlLines);

    try
    {
      String[] urlList = urlLines.split(",");
      for (int i = 0; i < urlList.length; i++)
      {
        String line = urlList[i].trim();
        debugLog(className, "initializeFromUOption", "", "", "line = " + line);
        if (line.equals(""))
        {
          showError("Bad URL. Invalid protocol url - " + line);
        }
        URL aURL;
        // Checking that valid URL is given
        try
        {
          aURL = new URL(line);
          if (aURL.getHost().equals(""))
          {
            showError("Bad URL. Invalid protocol url - " + line);
          }
        }
        catch (Exception e)
        {
          showError("Bad URL. Invalid protocol url - " + line);
        }
        // we are here means there is no error
        setLineInVec(line);
      } // end of for
      return (true);
    }
    catch (Exception ex)
    {
      debugLog(className, "initializeFromUOption", "", "", "Exception - " + ex);
      showError("Exception in reading file.");
      return (false);
    }
  }

  /**
   * Reads the URL file line by line. Text between nsu_cmd_begin and nsu_cmd_end is collected into
   * one newline-joined block and parsed by the task handler, while every other non-blank line goes
   * to setLineInVec. Returns true when the whole file was read; any error exits through showError.
   */
  private boolean initializeVectorFromFile(String fileName)
  {
    debugLog(className, "initializeVectorFromFile", "", "", "Method called. fileWithPath = " + fileName);
    String rawLine;
    String line;
    File f1 = openFile(fileName);
    if (!f1.exists())
    {
      debugLog(className, "initializeVectorFromFile", "", "", "FIle not found, filename - " + fileName);
      showError("Given file does not exist or not readable.");
      return (false);
    }

    try
    {
      FileInputStream fis = new FileInputStream(fileName);
      BufferedReader br = new BufferedReader(new InputStreamReader(fis));
      // Block state: whether a block is open, the task type taken from its header line, the task
      // name for error messages, and the collected text.
      boolean inCmd = false;
      int taskType = -1;
      StringBuffer taskName = new StringBuffer();
      String cmdLine = "";
      while ((rawLine = br.readLine()) != null)
      {
        line = rawLine.trim();
        debugLog(className, "initializeVectorFromFile", "", "", "URL line = " + line);
        ++curLineNum;
        if (line.equals(""))
          continue;
        else if (line.equals("nsu_cmd_begin"))
        {
          // Blocks cannot nest; a second begin before an end is rejected.
          if (inCmd)
            showError("Previous task '" + taskName + "' not terminated with nsu_cmd_end");
          inCmd = true;
          continue;
        }
        else if (line.equals("nsu_cmd_end"))
        {
          if (!inCmd)
            showError("Task not started with nsu_cmd_begin");
          inCmd = false;
          // The type comes from the header line inside the block. A block with no recognized
          // header keeps -1 and is rejected.
          if (taskType == SMTP_SEND)
            setSMTPLineToObj(cmdLine);
          else if (taskType == POP_GET)
            setPOPGetLineToObj(cmdLine);
          else if (taskType == POP_LIST)
            setPOPListLineToObj(cmdLine);
          else if (taskType == POP_STAT)
            setPOPStatLineToObj(cmdLine);
          else if (taskType == FTP_GET)
            setFTPGetLineToObj(cmdLine);
          else if (taskType == DNS_QUERY)
            setDNSQueryLineToObj(cmdLine);
          else
            showError("Bad task type = " + taskType);

          // Resets the block state so the next block starts clean.
          cmdLine = "";
          taskType = -1;
          continue;
        }
        else if (inCmd)
        {
          // Comment lines inside a block are dropped and never reach the task handler.
          if (line.startsWith("#"))
            continue;
          // A header is recognized only when followed by a space. It is also kept in cmdLine,
          // because the handler parses it again to get the page name.
          if (line.startsWith("SMTP_SEND ") || line.startsWith("POP_GET ") || line.startsWith("POP_LIST ") || line.startsWith("POP_STAT ") || line.startsWith("FTP_GET ") || line.startsWith("DNS_QUERY "))
          {
            taskType = getTaskType(line, taskName);
          }
          if (cmdLine.equals(""))
            cmdLine = line;
          else
            cmdLine += "\n" + line;
          continue;
        }

        // The untrimmed line is passed on, so leading spaces affect how setLineInVec splits it and
        // whether it sees a leading "#".
        setLineInVec(rawLine);


      } // end of while
      // End of file while a block is still open is an error.
      if (inCmd)
        showError("Task '" + taskName + "' not terminated with nsu_cmd_end");
      return (true);
    }
    catch (FileNotFoundException efnf)
    {
      debugLog(className, "initializeVectorFromFile", "", "", "FileNotFoundException - " + efnf);
      showError("Given file does not exist or not readable.");
      return (false);
    }
    catch (IOException eio)
    {
      debugLog(className, "initializeVectorFromFile", "", "", "IOException - " + eio);
      showError("Given file does not exist or not readable.");
      return (false);
    }
    catch (Exception ex)
    {
      debugLog(className, "initializeVectorFromFile", "", "", "Exception - " + ex);
      showError("Exception in reading file.");
      return (false);
    }
  }

  /**
   * Splits on single spaces and requires exactly two fields, for example "FTP_GET f1" gives type 5
   * and taskName "f1". Two spaces between the words give three fields and are rejected. taskName
   * is cleared first so it never carries over from an earlier block.
   */
  private int getTaskType(String cmdLine, StringBuffer taskName)
  {
    debugLog(className, "getTaskType", "", "", "Method Called. line = " + cmdLine);
    int type= -1;
    taskName.setLength(0);
    String[] strArr;
    strArr = cmdLine.split(" ");
    if (cmdLine.startsWith("SMTP_SEND "))
    {
      if (strArr.length != 2)
        showError("Bad 'SMTP_SEND <task name>' line in SMTP action.");
      taskName.append(strArr[1]);
      type = SMTP_SEND;
    }
    else if (cmdLine.startsWith("POP_GET "))
    {
      if (strArr.length != 2)
        showError("Bad 'POP_GET <task name>' line in POP3 action.");
      taskName.append(strArr[1]);
      type = POP_GET;
    }
    else if (cmdLine.startsWith("POP_LIST "))
    {
      if (strArr.length != 2)
        showError("Bad 'POP_LIST <task name>' line in POP3 action.");
      taskName.append(strArr[1]);
      type = POP_LIST;
    }
    else if (cmdLine.startsWith("POP_STAT "))
    {
      if (strArr.length != 2)
        showError("Bad 'POP_STAT <task name>' line in POP3 action.");
      taskName.append(strArr[1]);
      type = POP_STAT;
    }
    else if (cmdLine.startsWith("FTP_GET "))
    {
      if (strArr.length != 2)
        showError("Bad 'FTP_GET <task name>' line in FTP action.");
      taskName.append(strArr[1]);
      type = FTP_GET;
    }
    else if (cmdLine.startsWith("DNS_QUERY "))
    {
      if (strArr.length != 2)
        showError("Bad 'DNS_QUERY <task name>' line in DNS action.");
      taskName.append(strArr[1]);
      type = DNS_QUERY;
    }
    return type;
  }

  /**
   * Builds one SMTP_SEND entry whose text becomes the argument list of smtp_send(...) in
   * script.capture. The unique task name comes first, followed by each other line padded with 19
   * spaces, which lines it up under the first argument after "        smtp_send (". For example,
   * "m1,\n" + pad + "SMTP_SERVER=h,\n" + pad + "FROM_EMAIL=a". Unrecognized lines are passed
   * through unchanged.
   */
  private void setSMTPLineToObj(String cmdLine)
  {

    debugLog(className, "setSMTPLineToObj", "", "", "Method Called.");
    int cnt = 0;
    boolean serverGiven = false;
    boolean frmGiven = false;
    boolean toGiven = false;
    int body = 0;
    boolean userIDGiven = false;
    boolean passwordGiven = false;
    String line;

    URLLine urlline = new URLLine();
    urlline.setType(SMTP_SEND);
    String[] lines;
    lines = rptUtilsBean.split(cmdLine, "\n");
    String theLine = "";
    String head = "";
    for (int i = 0; i < lines.length; i++)
    {
      line = lines[i];
      debugLog(className, "setSMTPLineToObj", "", "", "strLine = " + line);
      if (line.startsWith("SMTP_SEND "))
      {
        if (cnt != 0)
          showError("There cannot be 'SMTP_SEND <task name>' line more than one time in SMTP action.");
        cnt = 1;
        String[] strArr = line.split(" ");
        if (strArr.length != 2)
          showError("Bad 'SMTP_SEND <task name>' line in SMTP action.");
        // isValidTaskName either returns the name or exits, so getUniqPageName always receives a
        // valid name.
        line = getUniqPageName(isValidTaskName(strArr[1].trim()));
        head = line + ",\n";
        urlline.setPageName(line);
      }
      else if (line.startsWith("SMTP_SERVER"))
      {
        // Matching is by prefix and tested in this order, so any line starting with "SMTP_SERVER"
        // is treated as that parameter.
        checkParamValuePair(line, "SMTP_SERVER", serverGiven, "SMTP");
        serverGiven = true;
        theLine += "                   " + line + ",\n";
      }
      else if (line.startsWith("FROM_EMAIL"))
      {
        checkParamValuePair(line, "FROM_EMAIL", frmGiven, "SMTP");
        frmGiven = true;
        theLine += "                   " + line + ",\n";
      }
      else if (line.startsWith("TO_EMAILS"))
      {
        checkParamValuePair(line, "TO_EMAILS", toGiven, "SMTP");
        toGiven = true;
        theLine += "                   " + line + ",\n";
      }
      else if (line.startsWith("BODY"))
      {
        // BODY only needs at least two parts, so its value may itself contain "=", unlike the
        // parameters checked by checkParamValuePair.
        String[] strArr = line.split("=");
        if (strArr.length < 2)
          showError("Bad '<param>=<value>' for BODY in SMTP action.");
        if (body != 0)
          showError("There cannot be '<param>=<value>' line for BODY more than one time in SMTP action.");
        body = 1;
        theLine += "                   " + line + ",\n";
      }
      else if (line.startsWith("USER_ID"))
      {
        checkParamValuePair(line, "USER_ID", userIDGiven, "SMTP");
        userIDGiven = true;
        theLine += "                   " + line + ",\n";
      }
      else if (line.startsWith("PASSWORD"))
      {
        checkParamValuePair(line, "PASSWORD", passwordGiven, "SMTP");
        passwordGiven = true;
        theLine += "                   " + line + ",\n";
      }
      else if (line.startsWith("MESSAGE_COUNT"))
      {
        // Passing false allows MESSAGE_COUNT to appear more than once. The value must be one
        // integer or two integers separated by a comma, as in "2" or "2,5".
        checkParamValuePair(line, "MESSAGE_COUNT", false, "SMTP");
        String[] strArr = line.split("=");
        // String.split drops trailing empty strings, so "2," would split into one part and pass;
        // this explicit test rejects it.
        if (strArr[1].lastIndexOf(",") == strArr[1].length() - 1)
          showError("Bad '<param>=<value>' for 'MESSAGE_COUNT' in SMTP action.");
        String[] strArr1 = strArr[1].split(",");
        if (strArr1.length == 2)
        {
          try
          {
            Integer.parseInt(strArr1[0].trim());
            Integer.parseInt(strArr1[1].trim());
          }
          catch (Exception ex)
          {
            showError("MESSAGE_COUNT value must be integer.");
          }
        }
        else if (strArr1.length == 1)
        {
          try
          {
            Integer.parseInt(strArr1[0].trim());
          }
          catch (Exception ex)
          {
            showError("MESSAGE_COUNT value must be integer.");
          }
        }
        else
          showError("Bad '<param>=<value>' for 'MESSAGE_COUNT' in SMTP action.");
        theLine += "                   " + line + ",\n";
      }
      else
        theLine += "                   " + line + ",\n";
    }
    if (cnt == 0)
      showError("'SMTP <task name>' line not found in SMTP action.");
    if (!serverGiven)
      showError("'SMTP_SERVER' not found in SMTP action.");
    if (!frmGiven)
      showError("'FROM_EMAIL' not found in SMTP action.");
    if (!toGiven)
      showError("'TO_EMAILS' not found in SMTP action.");
    if (body == 0)
      showError("'BODY' not found in SMTP action.");
    // If userid is given then passord is must and vice-verse.
    if (userIDGiven && !passwordGiven)
      showError("'PASSWORD' not found in SMTP action.");
    if (passwordGiven && !userIDGiven)
      showError("'USER_ID' not found in SMTP action.");
    // SMTP_SERVER is required, so theLine is non-empty here; the last two characters removed are
    // the final ",\n".
    line = head + theLine.substring(0, theLine.length() - 2);
    urlline.setLine(line);
    vecData.add(urlline);
    return;
  }

  /**
   * Same layout as the SMTP handler, but with 17-space padding to match "        pop_get (".
   * POP_SERVER, USER_ID and PASSWORD are all required.
   */
  private void setPOPGetLineToObj(String cmdLine)
  {
    debugLog(className, "setPOPGetLineToObj", "", "", "Method Called.");
    String line;
    int cnt = 0;
    boolean serverGiven = false;
    boolean userIDGiven = false;
    boolean passwordGiven = false;
    URLLine urlLine = new URLLine();
    String[] lines;
    urlLine.setType(POP_GET);

    lines = rptUtilsBean.split(cmdLine, "\n");
    String theLine = "";
    String head = "";
    for (int i = 0; i < lines.length; i++)
    {
      line = lines[i];
      debugLog(className, "setPOPGetLineToObj", "", "", "strLine = " + line);
      if (line.startsWith("POP_GET "))
      {
        if (cnt != 0)
          showError("There cannot be 'POP_GET <task name>' line more than one time in POP3 action.");
        cnt = 1;
        String[] strArr = line.split(" ");
        if (strArr.length != 2)
          showError("Bad 'POP_GET <task name>' line in POP3 action.");
        line = getUniqPageName(isValidTaskName(strArr[1].trim()));
        head = line + ",\n";
        urlLine.setPageName(line);
      }
      else if (line.startsWith("POP_SERVER"))
      {
        checkParamValuePair(line, "POP_SERVER", serverGiven, "POP3");
        serverGiven = true;
        theLine += "                 " + line + ",\n";
      }
      else if (line.startsWith("USER_ID"))
      {
        checkParamValuePair(line, "USER_ID", userIDGiven, "POP3");
        userIDGiven = true;
        theLine += "                 " + line + ",\n";
      }
      else if (line.startsWith("PASSWORD"))
      {
        checkParamValuePair(line, "PASSWORD", passwordGiven, "POP3");
        passwordGiven = true;
        theLine += "                 " + line + ",\n";
      }
      else
        theLine += "                 " + line + ",\n";
    }
    if (cnt == 0)
      showError("'POP_GET <task name>' line not found in POP3 action.");
    if (!serverGiven)
      showError("'POP_SERVER' not found in POP3 action.");
    if (!userIDGiven)
      showError("'UserID' not found in POP3 action.");
    if (!passwordGiven)
      showError("'Password' not found in POP3 action.");
    line = head + theLine.substring(0, theLine.length() - 2);
    urlLine.setLine(line);
    vecData.add(urlLine);
    return;
  }

  /**
   * POP_STAT variant; the 18-space padding matches "        pop_stat (".
   */
  private void setPOPStatLineToObj(String cmdLine)
  {
    debugLog(className, "setPOPStatLineToObj", "", "", "Method Called.");
    String line;
    int cnt = 0;
    boolean serverGiven = false;
    boolean userIDGiven = false;
    boolean passwordGiven = false;

    URLLine urlLine = new URLLine();

    String[] lines;
    urlLine.setType(POP_STAT);
    lines = rptUtilsBean.split(cmdLine, "\n");
    String theLine = "";
    String head = "";
    for (int i = 0; i < lines.length; i++)
    {
      line = lines[i];
      debugLog(className, "setPOPStatLineToObj", "", "", "strLine = " + line);
      if (line.startsWith("POP_STAT "))
      {
        if (cnt != 0)
          showError("There cannot be 'POP_STAT <task name>' line more than one time in POP3 action.");
        cnt = 1;
        String[] strArr = line.split(" ");
        if (strArr.length != 2)
          showError("Bad 'POP_STAT <task name>' line in POP3 action.");
        line = getUniqPageName(isValidTaskName(strArr[1].trim()));
        head = line + ",\n";
        urlLine.setPageName(line);
      }
      else if (line.startsWith("POP_SERVER"))
      {
        checkParamValuePair(line, "POP_SERVER", serverGiven, "POP3");
        serverGiven = true;
        theLine += "                  " + line + ",\n";
      }
      else if (line.startsWith("USER_ID"))
      {
        checkParamValuePair(line, "USER_ID", userIDGiven, "POP3");
        userIDGiven = true;
        theLine += "                  " + line + ",\n";
      }
      else if (line.startsWith("PASSWORD"))
      {
        checkParamValuePair(line, "PASSWORD", passwordGiven, "POP3");
        passwordGiven = true;
        theLine += "                  " + line + ",\n";
      }
      else
        theLine += "                  " + line + ",\n";
    }
    if (cnt == 0)
      showError("'POP_STAT <task name>' line not found in POP3 action.");
    if (!serverGiven)
      showError("'POP_SERVER' not found in POP3 action.");
    if (!userIDGiven)
      showError("'UserID' not found in POP3 action.");
    if (!passwordGiven)
      showError("'Password' not found in POP3 action.");
    line = head + theLine.substring(0, theLine.length() - 2);
    urlLine.setLine(line);
    vecData.add(urlLine);
    return;
  }

  /**
   * FTP_GET variant with 17-space padding. FILE may repeat and its value may contain "=".
   * TRANSFER_MODE must be exactly BINARY after trimming, and TRANSFER_TYPE must be ACTIVE or
   * PASSIVE in any case; both of these are optional.
   */
  private void setFTPGetLineToObj(String cmdLine)
  {
    debugLog(className, "setFTPGetLineToObj", "", "", "Method Called.");
    String line;
    int cnt = 0;
    boolean serverGiven = false;
    int file = 0;
    boolean userIDGiven = false;
    boolean passwordGiven = false;
    boolean transModeGiven = false;
    boolean transTypeGiven = false;
    URLLine urlLine = new URLLine();
    String[] lines;
    urlLine.setType(FTP_GET);
    lines = rptUtilsBean.split(cmdLine, "\n");
    String theLine = "";
    String head = "";

    for (int i = 0; i < lines.length; i++)
    {
      line = lines[i];
      debugLog(className, "setFTPGetLineToObj", "", "", "strLine = " + line);
      if (line.startsWith("FTP_GET "))
      {
        if (cnt != 0)
          showError("There cannot be 'FTP_GET <task name>' line more than one time in FTP action.");
        cnt = 1;
        String[] strArr = line.split(" ");
        if (strArr.length != 2)
          showError("Bad 'FTP_GET <task name>' line in FTP action.");
        line = getUniqPageName(isValidTaskName(strArr[1].trim()));
        head = line + ",\n";
        urlLine.setPageName(line);
      }
      else if (line.startsWith("FTP_SERVER"))
      {
        checkParamValuePair(line, "FTP_SERVER", serverGiven, "FTP");
        serverGiven = true;
        theLine += "                 " + line + ",\n";
      }
      else if (line.startsWith("USER_ID"))
      {
        checkParamValuePair(line, "USER_ID", userIDGiven, "FTP");
        userIDGiven = true;
        theLine += "                 " + line + ",\n";
      }
      else if (line.startsWith("PASSWORD"))
      {
        checkParamValuePair(line, "PASSWORD", passwordGiven, "FTP");
        passwordGiven = true;
        theLine += "                 " + line + ",\n";
      }
      else if (line.startsWith("FILE"))
      {
        String[] strArr = line.split("=");
        if (strArr.length < 2)
          showError("Bad '<param>=<value>' for File in FTP action.");
        file = 1;
        theLine += "                 " + line + ",\n";
      }
      else if (line.startsWith("TRANSFER_MODE"))
      {
        checkParamValuePair(line, "TRANSFER_MODE", transModeGiven, "FTP");
        // checkParamValuePair has already exited unless the line splits into exactly two parts, so
        // index 1 exists.
        String mode = line.split("=")[1].trim();
        if (!mode.equals("BINARY"))
          showError("Bad '" + "TRANSFER_MODE" + "' value in " + "DNS" + " action.\r\nOnly BINARY is supported value " + "for " + "TRANSFER_MODE" + ".");
        String[] strArr = line.split("=");
        if (strArr.length < 2)
          showError("Bad '<param>=<value>' for Transfer Mode in FTP action.");
        transModeGiven = true;
        theLine += "                 " + line + ",\n";
      }
      else if (line.startsWith("TRANSFER_TYPE"))
      {
        checkParamValuePair(line, "TRANSFER_TYPE", transTypeGiven, "FTP");
        String lType = line.split("=")[1].trim().toUpperCase();
        List<String> lengthList = new ArrayList<String>(Arrays.asList("ACTIVE", "PASSIVE"));
        if (!lengthList.contains(lType))
          showError("Bad '" + "TRANSFER_TYPE" + "' value in " + "DNS" + " action.\r\nOnly ACTIVE|PASSIVE are supported value" + " for " + "TRANSFER_TYPE" + ".");
        String[] strArr = line.split("=");
        if (strArr.length < 2)
          showError("Bad '<param>=<value>' for Transfer Type in FTP action.");
        transTypeGiven = true;
        theLine += "                 " + line + ",\n";
      }
      else
        theLine += "                 " + line + ",\n";
    }

    if (cnt == 0)
      showError("'FTP_GET <task name>' line not found in FTP action.");
    if (!serverGiven)
      showError("'FTP_SERVER' not found in FTP action.");
    if (!userIDGiven)
      showError("'UserID' not found in FTP action.");
    if (!passwordGiven)
      showError("'Password' not found in FTP action.");
    if (file == 0)
      showError("'File' not found in FTP action.");
    line = head + theLine.substring(0, theLine.length() - 2);
    urlLine.setLine(line);
    vecData.add(urlLine);
    return;
  }

  /**
   * DNS_QUERY variant with 19-space padding. TYPE and ASSERT_RR_TYPE must be one of the seven
   * listed record types, RECURSIVE must be YES or NO, and PROTO must be UDP or TCP, all
   * case-insensitive. DNS_SERVER_IP, TYPE and NAME are required.
   */
  private void setDNSQueryLineToObj(String cmdLine)
  {
    debugLog(className, "setDNSQueryLineToObj", "", "", "Method Called.");
    String line;
    int cnt = 0;
    boolean serverGiven = false;
    boolean typeGiven = false;
    boolean nameGiven = false;
    boolean recordGiven = false;
    boolean rrTypeGiven = false;
    boolean protoGiven = false;
    URLLine urlLine = new URLLine();
    String[] lines;
    urlLine.setType(DNS_QUERY);
    lines = rptUtilsBean.split(cmdLine, "\n");
    String theLine = "";
    String head = "";
    List<String> types = new ArrayList<String>(Arrays.asList("A", "AAAA", "CNAME", "MX", "NS", "PTR", "SOA"));
    for (int i = 0; i < lines.length; i++)
    {
      line = lines[i];
      debugLog(className, "setDNSQueryLineToObj", "", "", "strLine = " + line);
      if (line.startsWith("DNS_QUERY "))
      {
        if (cnt != 0)
          showError("There cannot be 'DNS_QUERY <task name>' line more than one time in DNS action.");

        cnt = 1;
        String[] strArr = line.split(" ");
        if (strArr.length != 2)
          showError("Bad 'DNS_QUERY <task name>' line in DNS action.");
        //Setting the page name
        line = getUniqPageName(isValidTaskName(strArr[1].trim()));
        head = line + ",\n";
        urlLine.setPageName(line);
      }
      else if (line.startsWith("DNS_SERVER_IP"))
      {
        checkParamValuePair(line, "DNS_SERVER_IP", serverGiven, "DNS");
        serverGiven = true;
        theLine += "                   " + line + ",\n";
      }
      else if (line.startsWith("TYPE"))
      {
        checkParamValuePair(line, "TYPE", typeGiven, "DNS");
        String type = line.split("=")[1].trim().toUpperCase();
        if (!types.contains(type))
        {
          showError("Bad 'TYPE' value in " + "DNS" + " action.\r\nOnly A|AAAA|CNAME|MX|NS|PTR|SOA are supported value for TYPE.");
        }
        typeGiven = true;
        theLine += "                   " + line + ",\n";
      }
      else if (line.startsWith("NAME"))
      {
        checkParamValuePair(line, "NAME", nameGiven, "DNS");
        nameGiven = true;
        theLine += "                   " + line + ",\n";
      }
      else if (line.startsWith("ASSERT_RR_TYPE"))
      {
        String param = "ASSERT_RR_TYPE";
        checkParamValuePair(line, param, rrTypeGiven, "DNS");
        rrTypeGiven = true;
        String type = line.split("=")[1].trim().toUpperCase();
        if (!types.contains(type))
        {
          showError("Bad '" + param + "' value in " + "DNS" + " action.\r\nOnly A|AAAA|CNAME|MX|NS|PTR|SOA are supported value for " + param + ".");
        }
        theLine += "                   " + line + ",\n";
      }
      else if (line.startsWith("RECURSIVE"))
      {
        String param = "RECURSIVE";
        checkParamValuePair(line, param, recordGiven, "DNS");
        // recordGiven tracks RECURSIVE so that a second RECURSIVE line is rejected.
        recordGiven = true;
        String valStr = line.split("=")[1].trim().toUpperCase();
        List<String> recordVal = new ArrayList<String>(Arrays.asList("YES", "NO"));
        if (!recordVal.contains(valStr))
          showError("Bad '" + param + "' value in " + "DNS" + " action.\r\nOnly YES|NO are supported value for " + param + ".");
        theLine += "                   " + line + ",\n";
      }
      else if (line.startsWith("PROTO"))
      {
        String param = "PROTO";
        checkParamValuePair(line, param, protoGiven, "DNS");
        protoGiven = true;
        String valStr = line.split("=")[1].trim().toUpperCase();
        List<String> recordVal = new ArrayList<String>(Arrays.asList("UDP", "TCP"));
        if (!recordVal.contains(valStr))
          showError("Bad '" + param + "' value in " + "DNS" + " action.\r\nOnly TCP|UDP are supported value for " + param + ".");
        theLine += "                   " + line + ",\n";
      }
      else
        theLine += "                   " + line + ",\n";
    }
    if (cnt == 0)
      showError("'DNS_QUERY <task name>' line not found in DNS action.");
    if (!serverGiven)
      showError("'DNS_SERVER_IP' not found in DNS action.");
    if (!typeGiven)
      showError("'TYPE' not found in DNS action.");
    if (!nameGiven)
      showError("'NAME' not found in DNS action.");
    line = head + theLine.substring(0, theLine.length() - 2);
    urlLine.setLine(line);
    vecData.add(urlLine);
    return;
  }

  /**
   * POP_LIST variant; the 18-space padding matches "        pop_list (".
   */
  private void setPOPListLineToObj(String cmdLine)
  {
    debugLog(className, "setPOPListLineToObj", "", "", "Method Called.");
    String line;
    int cnt = 0;
    boolean serverGiven = false;
    boolean userIDGiven = false;
    boolean passwordGiven = false;

    URLLine urlLine = new URLLine();

    String[] lines;
    urlLine.setType(POP_LIST);
    lines = rptUtilsBean.split(cmdLine, "\n");
    String theLine = "";
    String head = "";
    for (int i = 0; i < lines.length; i++)
    {
      line = lines[i];
      debugLog(className, "setPOPListLineToObj", "", "", "strLine = " + line);
      if (line.startsWith("POP_LIST "))
      {
        if (cnt != 0)
          showError("There cannot be 'POP_LIST <task name>' line more than one time in POP3 action.");
        cnt = 1;
        String[] strArr = line.split(" ");
        if (strArr.length != 2)
          showError("Bad 'POP_LIST <task name>' line in POP3 action.");
        line = getUniqPageName(isValidTaskName(strArr[1].trim()));
        head = line + ",\n";
        urlLine.setPageName(line);
      }
      else if (line.startsWith("POP_SERVER"))
      {
        checkParamValuePair(line, "POP_SERVER", serverGiven, "POP3");
        serverGiven = true;
        theLine += "                  " + line + ",\n";
      }
      else if (line.startsWith("USER_ID"))
      {
        checkParamValuePair(line, "USER_ID", userIDGiven, "POP3");
        userIDGiven = true;
        theLine += "                  " + line + ",\n";
      }
      else if (line.startsWith("PASSWORD"))
      {
        checkParamValuePair(line, "PASSWORD", passwordGiven, "POP3");
        passwordGiven = true;
        theLine += "                  " + line + ",\n";
      }
      else
        theLine += "                  " + line + ",\n";
    }
    if (cnt == 0)
      showError("'POP_LIST <task name>' line not found in POP3 action.");
    if (!serverGiven)
      showError("'POP_SERVER' not found in POP3 action.");
    if (!userIDGiven)
      showError("'UserID' not found in POP3 action.");
    if (!passwordGiven)
      showError("'Password' not found in POP3 action.");
    line = head + theLine.substring(0, theLine.length() - 2);
    urlLine.setLine(line);
    vecData.add(urlLine);
    return;
  }

  /**
   * Requires the line to split on "=" into exactly two parts, so both "X=" and "X=a=b" are
   * rejected. flag is true when the parameter was already seen; since showError exits, returning
   * means both checks passed.
   */
  public void checkParamValuePair(String line, String param, boolean flag, String pName)
  {
    debugLog(className, "checkParamValuePair", "", "", "Method Called. srcStr = " + line + ", paramName = " + param);
    if (line.split("=").length != 2)
      showError("Bad '<param>=<value>' for '" + param + "' in " + pName + " action.");
    if (flag)
      showError("There cannot be more than one '" + param + "' in " + pName + " action.");
    return;
  }

  /**
   * Returns null both for text that is not a URL, such as "GET", and for a URL without a host,
   * such as "file:/x".
   */
  private URL checkURL(String aStr)
  {
    debugLog(className, "checkURL", "", "", "Method Called. checkURL = " + aStr);
    URL aURL;

    try
    {
      aURL = new URL(aStr);
      if (!aURL.getHost().equals(""))
        return (aURL);
    }
    catch (Exception e)
    {
    }

    return (null);
  }

  private void checkTwoArgs(URLLine urlLine)
  {
    debugLog(className, "checkTwoArgs", "", "", "Method Called. line = " + urlLine.getLine());
    // Lines that setLineInVec already made body, because their URL was invalid, keep a null URL
    // and must not be parsed further.
    if (urlLine.getIsBody())
    {
      debugLog(className, "checkTwoArgs", "", "", "This is already set as body so ignored. line = " + urlLine.getLine());
      return;
    }

    String[] strArr = urlLine.getLine().split(" ");
    String aStr = strArr[0].trim();
    boolean lvl = false;

    lvl = checkLevel(aStr, urlLine);
    if (lvl || checkMethod(aStr, urlLine) || checkType(aStr, urlLine))
    { // first field is a valid level, method or type
      if (!lvl)
      { // not a level, so get pageName here; checkLevel sets it otherwise
        urlLine.setPageName(getPageFromURL(urlLine.getURL()));
      }
    }
    else
    {
      if (isBody())
        setBodyInObj(urlLine);
      else
        showError("Bad URL. Invalid first field at line " + curLineNum);
    }
    return;
  }

  /**
   * A bare URL keeps the default type HTTP and method GET and becomes a main page. A non-body line
   * here always has a URL, because an invalid one was either made body or caused an exit.
   */
  private void checkOneArg(URLLine urlLine)
  {
    debugLog(className, "checkOneArg", "", "", "Method Called. line = " + urlLine.getLine());
    try
    {
      if (!urlLine.getIsBody())
      {
        urlLine.setPageName(getPageFromURL(urlLine.getURL()));
      }
      else
        debugLog(className, "checkOneArg", "", "", "This body line, so not getting page name. line = " + urlLine.getLine());
    }
    catch (Exception ex)
    {
      debugLog(className, "checkOneArg", "", "", "Exception in getting page name = " + urlLine.getLine());
      showError("Exception in getting page name - " + urlLine.getLine());
    }
  }

  /**
   * Accepts "<type> <level|method> <url>" or "<level> <method> <url>". A line starting with a
   * method, such as "GET x url", is body text or an error. Each check stores its value on urlLine
   * as it succeeds, and those values remain even when the line then becomes body.
   */
  private void checkThreeArgs(URLLine urlLine)
  {
    debugLog(className, "checkThreeArgs", "", "", "Method Called. line = " + urlLine.getLine());

    if (urlLine.getIsBody())
    {
      debugLog(className, "checkThreeArgs", "", "", "This is already set as body so ignored. line = " + urlLine.getLine());
      return;
    }

    String[] strArr = urlLine.getLine().split(" ");
    String aStr = strArr[0].trim();
    String bStr = strArr[1].trim();
    boolean lvl = false;

    if (checkMethod(aStr, urlLine))
    {
      if (isBody())
        setBodyInObj(urlLine);
      else
        showError("Bad URL. Invalid first field at line " + curLineNum);
    }
    else if (checkType(aStr, urlLine))
    {
      // With level 1, checkLevel sets the page name; with level 2, the line is embedded and gets
      // none. Only a method in this position needs the page name set here.
      lvl = checkLevel(bStr, urlLine);
      if (lvl || checkMethod(bStr, urlLine))
      { // second field is a valid level or method
        if (!lvl)
          urlLine.setPageName(getPageFromURL(urlLine.getURL()));
      }
      else
      {
        if (isBody())
          setBodyInObj(urlLine);
        else
          showError("Bad URL. Invalid second field at line " + curLineNum);
      }
    }
    else if (checkLevel(aStr, urlLine))
    {
      if (!checkMethod(bStr, urlLine))
      {
        if (isBody())
          setBodyInObj(urlLine);
        else
          showError("Bad URL. Invalid second field at line " + curLineNum);
      }
    } //end of else for checkLevel
    else
    { // means that are not type, level or method
      if (isBody())
        setBodyInObj(urlLine);
      else
        showError("Bad URL. Invalid first field at line " + curLineNum);
    }
    return;
  }

  /**
   * Only the strict order "<type> <level> <method> <url>" is accepted. Evaluation stops at the
   * first failing field, so values set by the earlier checks stay on a line that becomes body.
   */
  private void checkFourArgs(URLLine urlLine)
  {
    debugLog(className, "checkFourArgs", "", "", "Method Called. line = " + urlLine.getLine());
    if (urlLine.getIsBody())
    {
      debugLog(className, "checkFourArgs", "", "", "This is already set as body so ignored. line = " + urlLine.getLine());
      return;
    }

    String[] strArr = urlLine.getLine().split(" ");
    String aStr = strArr[0].trim();
    String bStr = strArr[1].trim();
    String cStr = strArr[2].trim();

    if (!checkType(aStr, urlLine) || !checkLevel(bStr, urlLine) || !checkMethod(cStr, urlLine))
    {
      if (isBody())
        setBodyInObj(urlLine);
      else
        showError("Bad URL. Invalid protocol at line " + curLineNum);
    }
    return;
  }

  // this function will return true, if value is a level (1 for main, 2 for embedded)
  private boolean checkLevel(String aStr, URLLine urlLine)
  {
    debugLog(className, "checkLevel", "", "", "Method Called. value = " + aStr);
    try
    {
      int level = Integer.parseInt(aStr);
      if (level == 1 || level == 2)
      {
        if (level == 2)
        {
          if (vecData.size() == 0)
            showError("First Url is never be a Embedded URL");

          URLLine lastURLLine = (URLLine) vecData.get(vecData.size() - 1);
          if (lastURLLine.getType() != HTTP)
          {
            showError("Bad URL. Invalid embedded URL, previous URL must be of HTTP type");
          }
          urlLine.setIsEmbedded(true);
          setEmbeddedInObj(urlLine);
        }
        else
        {
          urlLine.setPageName(getPageFromURL(urlLine.getURL()));
        }
        return (true);
      }
    }
    catch (Exception e)
    {
    }

    return (false);
  }

  /**
   * Accepts GET, POST, PUT and HEAD in any case and stores the method upper-case. POST and PUT set
   * isPost, which lets the following non-URL lines become this entry's body.
   */
  private boolean checkMethod(String aStr, URLLine urlLine)
  {
    debugLog(className, "checkMethod", "", "", "Method Called. value = " + aStr);
    try
    {
      String method = aStr.toUpperCase();
      if (aStr.equalsIgnoreCase("GET") || aStr.equalsIgnoreCase("POST") || aStr.equalsIgnoreCase("PUT") || aStr.equalsIgnoreCase("HEAD"))
      {
        urlLine.setMethod(method);
        urlLine.setIsPost(aStr.equalsIgnoreCase("POST") || aStr.equalsIgnoreCase("PUT"));
        return (true);
      }
    }
    catch (Exception e)
    {
    }
    return (false);
  }

  /**
   * Accepts six type words; DNS_QUERY is not among them, so DNS entries come only from command
   * blocks. A URL line given a non-HTTP type gets no dump and is written to script.capture as a
   * call with its raw line as the arguments.
   */
  private boolean checkType(String aStr, URLLine urlLine)
  {
    debugLog(className, "checkType", "", "", "Method Called. value = " + aStr);
    try
    {
      if (aStr.equalsIgnoreCase("HTTP"))
      {
        urlLine.setType(HTTP);
        return (true);
      }
      else if (aStr.equalsIgnoreCase("SMTP_SEND"))
      {
        urlLine.setType(SMTP_SEND);
        return (true);
      }
      else if (aStr.equalsIgnoreCase("POP_GET"))
      {
        urlLine.setType(POP_GET);
        return (true);
      }
      else if (aStr.equalsIgnoreCase("POP_STAT"))
      {
        urlLine.setType(POP_STAT);
        return (true);
      }
      else if (aStr.equalsIgnoreCase("POP_LIST"))
      {
        urlLine.setType(POP_LIST);
        return (true);
      }
      else if (aStr.equalsIgnoreCase("FTP_GET"))
      {
        urlLine.setType(FTP_GET);
        return (true);
      }
    }
    catch (Exception e)
    {
    }
    return (false);
  }

  private void setBodyInObj(URLLine urlLine)
  {
    debugLog(className, "setBodyInObj", "", "", "Method Called. line = " + urlLine.getLine());
    if (urlLine.getIsBody())
    {
      debugLog(className, "setBodyInObj", "", "", "This is already set as body no need to set it again so ignored. line = " + urlLine.getLine());
      return;
    }

    // Callers reach this point only after isBody() returned true, or after isComment returned
    // false for a "#" line, and both require a non-empty vecData.
    URLLine lastURLLine = (URLLine) vecData.get(vecData.size() - 1);
    URLLine srcURLObj = null;

    if (lastURLLine.getIsBody()) // last line is also a body line
    { // get the srcObj of last body
      srcURLObj = lastURLLine.getSrcURLForBody();

    }
    else
    {
      srcURLObj = lastURLLine;
    }
    urlLine.setSrcURLForBody(srcURLObj); // set the srcObj in current obj
    srcURLObj.getVecListOfBodyLine().add(urlLine); // now add current obj in the list of body of its parrent
    urlLine.setIsBody(true);
    return;
  }

  /**
   * Resolves the main page for a level-2 line. After an embedded entry it uses that entry's main,
   * after a body line the body's owner (that owner's main when it is embedded), otherwise the
   * previous entry. urlLine is not yet in vecData, so the last element is the previous line. The
   * count feeds NUM_EMBED in the capture file.
   */
  private void setEmbeddedInObj(URLLine urlLine)
  {
    debugLog(className, "setEmbeddedInObj", "", "", "Method Called. line = " + urlLine.getLine());
    URLLine lastURLLine = (URLLine) vecData.get(vecData.size() - 1);

    URLLine srcURLObj = null;

    if (lastURLLine.getIsEmbedded())
    {
      srcURLObj = lastURLLine.getSrcURLForEmbedded();

    }
    else if (lastURLLine.getIsBody()) // last line is a body line, so use the source of that body
    {
      srcURLObj = lastURLLine.getSrcURLForBody();
      if (srcURLObj.getIsEmbedded())
        srcURLObj = srcURLObj.getSrcURLForEmbedded();

    }
    else
    {
      srcURLObj = lastURLLine;
    }
    urlLine.setSrcURLForEmbedded(srcURLObj); // set the srcObj, now adding this current obj is the list of embedded of its source
    srcURLObj.getVecListOfEmbedded().add(urlLine);
    srcURLObj.setNumEmbedded(srcURLObj.getNumEmbedded() + 1); // increament the total embedded in parrent obj
    return;
  }

  /**
   * Classifies one input line. Comment lines are flagged and then dropped. For any other line, the
   * last space-separated token is taken as the URL, and the token count selects the checker that
   * reads the leading fields. Every non-comment line, whether main, embedded or body, is appended
   * so the next line can see it.
   */
  private boolean setLineInVec(String line)
  {
    debugLog(className, "setLineInVec", "", "", "Method called. Line = " + line + ", line number = " + curLineNum);
    try
    {
      URLLine urlLine = new URLLine(); // here we are creating object of Inner class
      urlLine.setLine(line);
      urlLine.setLineNum(curLineNum);
      if (isComment(line))
      {
        debugLog(className, "setLineInVec", "", "", "This is comment so it ignored. line = " + line);
        urlLine.setIsComment(true);
      }
      else
      {
        String[] strArr = rptUtilsBean.split(line," ");
        int len = strArr.length;
        debugLog(className, "setLineInVec", "", "", "strArr length = " + len);
        // The URL is always the last token, so any type, level or method fields come before it.
        String urlStr = strArr[strArr.length - 1];
        // A "#" line only reaches this point when isComment judged it body text, so it has no URL.
        if (line.startsWith("#"))
        {
          setBodyInObj(urlLine);
        }
        else
        {
          URL aURL = checkURL(urlStr);
          // An invalid URL makes the line body text when the previous entry accepts a body;
          // otherwise it is an error. A body line keeps a null URL.
          if (aURL == null)
          {
            if (isBody())
              setBodyInObj(urlLine);
            else
              showError("Bad URL. Invalid protocol at line " + curLineNum);
          }
          urlLine.setURL(aURL); // setting the url
        }

        // Find length of line and call appropriate method to do validation and set values in obj
        switch (len)
        {
        case 1:
          checkOneArg(urlLine);
          break;
        case 2:
          checkTwoArgs(urlLine);
          break;
        case 3:
          checkThreeArgs(urlLine);
          break;
        case 4:
          checkFourArgs(urlLine);
          break;
        // More than four tokens can only be body text; for example, a form body containing spaces
        // after a POST.
        default:
          if (isBody())
          {
            setBodyInObj(urlLine);
          }
          else
            showError("Bad URL. Invalid protocol at line " + curLineNum);
        }
        // Appending after classification keeps the invariant that the last element is the previous
        // line while the current line is being checked.
        vecData.add(urlLine);
      }
      return (true);
    }
    catch (Exception e)
    {
      debugLog(className, "setLineInVec", "", "", "Exception in parsing line and in add URL data to vector: " + e);
      showError("Exception in parsing line - " + line);
      return (false);
    }
  }

  /**
   * A "#" line is a comment when nothing has been read yet or when the previous entry does not
   * accept a body. After "POST url", a "#x=1" line is kept as body text instead.
   */
  private boolean isComment(String line)
  {
    debugLog(className, "isComment", "", "", "Method Called = " + line);
    if (line.trim().startsWith("#"))
    {
      if (vecData.size() == 0)
        return (true);
      if (isBody()) // if it is body then return false, comment is part of the body in
        return (false); // the body
      else
        return (true);
    }
    return (false);
  }

  /**
   * True after a POST or PUT entry, after any body line, or whenever -b 1 is set. A body run
   * therefore continues until a line parses as a URL line.
   */
  private boolean isBody()
  {
    debugLog(className, "isBody", "", "", "Method Called");
    if (vecData.size() == 0)
      return (false);
    URLLine lastLine = (URLLine) vecData.get(vecData.size() - 1);

    if (lastLine.getIsPost() || lastLine.getIsBody() || bodyFlag) // body should always come after url with POST
    {
      return (true);
    }
    return (false);
  }

  /**
   * Writes "date|class|method|message" to standard output only when debugFlag is "on"; the user
   * and session arguments are not printed.
   */
  public void debugLog(String className, String methodName, String userName, String sessionID, String msg)
  {
    if (!debugFlag.equals("on"))
      return;
    System.out.println(getDateTime() + "|" + className + "|" + methodName + "|" + msg);
  }

  /**
   * Calendar.MONTH is zero-based, hence the +1. HOUR is the 12-hour clock, and no field is
   * zero-padded, as in "3/7 2:5:9".
   */
  private String getDateTime()
  {
    Calendar now = Calendar.getInstance();
    String date = (now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.DAY_OF_MONTH) + " " + now.get(Calendar.HOUR) + ":" + now.get(Calendar.MINUTE) + ":" + now.get(Calendar.SECOND);
    return (date);
  }

  /**
   * Reports option errors on standard error and exits with status 1. Unlike showError, it deletes
   * nothing, because parseOption calls it before any directory is created.
   */
  private void usage(String message)
  {
    System.err.println("Error: " + message);
    System.err.println("Usage1: nsu_gen_script -s <scriptname> [ -f <url file name> | -u URL1 -u URL2 -u URL3...]" + "[-d to enable debug log][-r for replay access log][-b for body]");
    System.err.println("Usage2: nsu_gen_script -s " + "<scriptname> [ -f <url file name> | -u URL1 -u URL2 -u URL3...]" + "[-d to enable debug log][-r for replay access log][-b for body]");
    System.exit(1);
  }

  /**
   * Deletes the tree under path depth-first and returns true only if path itself was removed. It
   * stops with false at the first file or directory that cannot be deleted. A plain file path has
   * no listing, so it is deleted directly.
   */
  public boolean deleteDirectory(String path)
  {
    debugLog(className, "deleteDirectory", "", "", "Method called. path = " + path);

    try
    {

      boolean result = false;
      String[] strArr = new File(path).list();
      if (strArr != null)
      {
        for (int i = 0; i < strArr.length; i++)
        {
          String filePath = path + "/" + strArr[i];
          File f = new File(filePath);
          if (f.isFile())
          {
            result = f.delete();
            if (!result)
              return (result);
          }
          if (f.isDirectory())
            deleteDirectory(filePath);
          // A successful recursive call has already removed the subdirectory, so this second test
          // only matches one left behind, whose failed deletion then stops the walk.
          if (f.isDirectory())
          {
            result = f.delete();
            if (!result)
              return (result);
          }
        } // end of for
      }
      result = new File(path).delete();

      if (result)
        return (true);
    }
    catch (Exception ex)
    {
      debugLog(className, "deleteRptSetDir", "", "", "Exception in deletion of Report Set Dir or report/file (" + path + ") - " + ex);
    }

    return (false);
  }

  // This will give error, delete script directory and Exit
  private void showError(String message)
  {
    // isValidProjectSubProjectName exits when the directory already exists, so the deletion below
    // only ever removes output from the current run.
    System.err.println(message);
    deleteDirectory(scriptNameWithPath);
    System.exit(-1);
  }

  /**
   * Rejects a repeated option, a missing value, and any value beginning with "-", so option values
   * cannot start with a dash. The value is returned trimmed.
   */
  private String getAndCheckOptArg(boolean flag, int c, Getopt g)
  {
    debugLog(className, "getAndCheckOptArg", "", "", "Method called. opt = " + c);
    if (flag)
      usage("Duplicate " + (char) c + " option.");
    String arg = g.getOptarg();
    if (arg == null || arg.startsWith("-"))
      usage("Invalid option argument - " + arg + ", for option " + (char) c);
    debugLog(className, "getAndCheckOptArg", "", "", "Argument for option " + c + " is " + arg);
    return (arg.trim());
  }

  /**
   * Reads all options first, then checks that -s and one of -f or -u were given, validates the
   * script name, and only then loads the input. The load order matters, because the name check
   * exits when the directory exists, before any parse error could delete it.
   */
  private boolean parseOption(String[] args)
  {
    try
    {
      boolean isScript = false;
      boolean isUrlOption = false;
      boolean isFile = false;
      boolean isBody = false;
      boolean isUserName = false;
      String urlList = "";

      // "d" and "r" are flags; s, f, u, b and U take values.
      Getopt g = new Getopt(className, args, "ds:f:u:rb:U:");
      int c = 0;
      while ((c = g.getopt()) != -1)
      {
        switch (c)
        {
        case 's':
          scriptName = getAndCheckOptArg(isScript, c, g);
          isScript = true;
          scriptNameWithPath = Config.getValueWithPath("sessionPath") + "/" + scriptName;
          break;
        case 'd':
          debugFlag = "on";
          debugLog(className, "parseOption", "", "", "Setting the debug on");
          break;
        case 'f':
          if (isFile)
            usage("There cannot be -f option more than one time.");
          // This and the matching test under -u reject the two options together, whichever comes
          // first.
          if (isUrlOption)
            usage("-f and -u option cannot be specified together.");
          fileNameWithPath = getAndCheckOptArg(isFile, c, g);
          isFile = true;
          debugLog(className, "parseOption", "", "", "Setting the fileName with path = " + fileNameWithPath);
          break;
        case 'r':
          isReplayAccessLog = true;
          debugLog(className, "parseOption", "", "", "Setting the replayAccessLog true ");
          break;
        case 'b':
          String arg = getAndCheckOptArg(isBody, c, g);
          // -b takes only 0 or 1. A non-numeric value is treated as invalid and reported through
          // usage.
          int val = -1;
          try
          {
            val = Integer.parseInt(arg);
          }
          catch (NumberFormatException nfe)
          {
            val = -1;
          }
          if (val == 1)
            bodyFlag = true;
          else if (val == 0)
            bodyFlag = false;
          else
            usage("Invalid option argument - b, for option " + (char) c);
          isBody = true;
          debugLog(className, "parseOption", "", "", "Setting the body flag value ");
          break;
        // -u may be repeated; its values are joined with commas and split again in
        // initializeFromUOption.
        case 'u':
          if (isFile)
            usage("-f and -u option cannot be specified together.");
          String opt = g.getOptarg();
          if (opt == null || opt.startsWith("-"))
            usage("Invalid option argument - f, for option " + (char) c);
          debugLog(className, "parseOption", "", "", "Getting url List = " + opt);
          if (urlList.equals(""))
            urlList = opt;
          else
            urlList = urlList + "," + opt;
          isUrlOption = true;
          break;

        case 'U':
          // The -U value is validated and logged but not stored.
          String user = getAndCheckOptArg(isUserName, c, g);
          isUserName = true;
          debugLog(className, "parseOption", "", "", "User Flag = " + isUserName + " User = " + user);
          break;

        // gnu Getopt returns '?' for an unknown option or a missing required argument.
        case '?':
          debugLog(className, "parseOption", "", "", "Unknown argument");
          usage("Unknown argument");
          break;
        }
      }
      if (!isScript)
        usage("Script name must be given.");
      if (!isUrlOption && !isFile)
        usage("There should be at least one option -f or -u as arguments.");

      isValidProjectSubProjectName(scriptName);
      // The results of the loaders are not checked, because every failure inside them exits the
      // JVM.
      if (isFile)
      {
        isValidFile(fileNameWithPath);
        initializeVectorFromFile(fileNameWithPath);
      }
      else
      { // urlList option
        initializeFromUOption(urlList);
      }
      return (true);
    }
    catch (Exception ex)
    {
      debugLog(className, "parseOption", "", "", "Exception in parsing argument: " + ex);
      showError("Exception in parsing argument.");
      return (false);
    }
  }

  /**
   * Writes each vector element's string form, with no separator, to a file in the script
   * directory. Returns 0 on success and -1 on any exception.
   */
  public int writeToFile(Vector fileNameVector, String commentString, String scriptFileName)
  {
    debugLog(className, "writeToFile", "", "", "Method Starts. File name = " + scriptFileName);
    try
    {
      FileOutputStream fos = new FileOutputStream(scriptNameWithPath + "/" + scriptFileName);
      PrintStream filePs = new PrintStream(fos);
      for (int i = 0; i < fileNameVector.size(); i++)
      {
        filePs.print(fileNameVector.elementAt(i));
      }
      filePs.close();
      fos.close();
    }
    catch (Exception e)
    {

      System.out.println("Error in writing file " + scriptFileName);
      e.printStackTrace();
      return (-1);

    }
    return (0);
  }

  /**
   * Starts script.capture with main() and a loop that switches on next_page, seeded from
   * init_script(). Starts script.c with the includes and an open init_script() body. That body is
   * closed by the first appendMainUrlToC, so the C functions chain from page to page.
   */
  private void putHeaders()
  {
    // put the beginning data to .capture file
    debugLog(className, "putHeaders", "", "", "Method Started");
    capturePs.print("main()\n{\n" + "  int next_page, think_time;\n" + "//Define Any NS Variables here. Do not remove" + " or modify this line\n\n//End of NS Variable decalarations. " + "Do not remove or modifify this line\n" + "\n  next_page = init_script();\n" + "\n  while(next_page != -1) {\n    switch(next_page) {\n");

    cPs.print("#include <stdio.h>\n#include <stdlib.h>\n#include <string.h>\n#include \"../../include/ns_string.h\"\n#include \"script.h\"\n"
        + "\nint init_script() {\n");

  } // end of putHeaders

  /**
   * Closes the switch, whose default case ends the loop, and closes the last open check_page
   * function in script.c with -1, or with the replay page under -r. With no main pages, it closes
   * init_script itself.
   */
  public void putFooter()
  {
    debugLog(className, "putFooter", "", "", "Method called.");
    capturePs.print("      default:\n" + "        next_page = -1;\n    }\n" + "    do_think(think_time);\n  }\n" + "  exit_script();\n}");

    if (isReplayAccessLog)
    {
      cPs.print("   int page = ns_get_replay_page();\n");
      cPs.print("   return(page);\n");
    }
    else
      cPs.print("      return -1;\n");

    cPs.print("}\n\nvoid exit_script() {\n      return;\n}\n");
  } // end of putFooter

  /**
   * Creates the script directory and the four files, fails if either already exists, then writes
   * headers, one section per main page, the footer, and closes the streams. Every failure exits
   * through showError, so reaching the end always returns true.
   */
  public boolean makeScriptFile()
  {
    debugLog(className, "makeScriptFile", "", "", "Method called. Script Name = " + scriptName);
    File capture = null;
    File cFile = null;
    File detailFile = null;
    File hFile = null;
    // Making  the  structure of script
    if (!((new File(scriptNameWithPath)).mkdirs()))
      showError("Cannot create Script with name " + scriptName);

    // Create the files in script directory
    capture = new File(scriptNameWithPath + "/script.capture");
    cFile = new File(scriptNameWithPath + "/script.c");
    detailFile = new File(scriptNameWithPath + "/script.detail");
    hFile = new File(scriptNameWithPath + "/script.h");
    try
    {
      debugLog(className, "makeScriptFile", "", "", "Creating the file");
      // createNewFile returns false when the file already exists, which is also treated as fatal.
      if (!capture.createNewFile() || !cFile.createNewFile() || !detailFile.createNewFile() || !hFile.createNewFile())
      {
        showError("Cannot create script files.");
      }
    }
    catch (IOException e)
    {
      showError("Exception in creating files.");
      debugLog(className, "makeScriptFile", "", "", "Exception in creating files:" + e);
      return (false);
    }

    // Creating FileOutputStream for all the 4 type of files
    FileOutputStream captureFs;
    FileOutputStream cFs;
    FileOutputStream detailFs;
    FileOutputStream hFs;
    try
    {
      debugLog(className, "makeScriptFile", "", "", "Creating FileOutputStream for all files");
      captureFs = new FileOutputStream(capture);
      cFs = new FileOutputStream(cFile);
      detailFs = new FileOutputStream(detailFile);
      hFs = new FileOutputStream(hFile);
    }
    catch (FileNotFoundException e)
    {
      showError("Exception in creating stream for files.");
      debugLog(className, "makeScriptFile", "", "", "Exception in creating stream for files:" + e);
      return (false);
    }
    debugLog(className, "makeScriptFile", "", "", "Creating PrintStream for all files");
    capturePs = new PrintStream(captureFs);
    cPs = new PrintStream(cFs);
    detailPs = new PrintStream(detailFs);
    hPs = new PrintStream(hFs);

    // Writing remaining header to the respective files
    System.out.flush();
    putHeaders();

    // setVectorToScript returns false only when an exception escaped its loop.
    if (setVectorToScript())
    {
      putFooter();
    }
    else
    {
      showError("Error in writing to file");
    }
    closeStream();
    return (true);
  }

  /**
   * Defines each page name as its 0-based position among the main entries, for example a third
   * main page gets "#define p 2". These names are the case labels in script.capture.
   */
  private void appendToHFile(String curPage, int numMain)
  {
    hPs.print("#define " + curPage + " " + numMain + "\n");
  }

  /**
   * Emits one switch case per main entry. HTTP entries become web_url(...) with METHOD, URL, an
   * optional BODY and NUM_EMBED. Task entries become a call whose arguments are the text prepared
   * by the block handler. next_page = check_page_<page>() then selects the next case.
   */
  private void appendToCapture(URLLine aobj)
  {
    debugLog(className, "appendToCapture", "", "", "Method Called");
    String curPage = aobj.getPageName();

    String method = "GET";
     if (!aobj.getMethod().equals(""))
     {
       method = aobj.getMethod();
     }

    capturePs.print("      case " + curPage + ":\n" + "        think_time = pre_page_" +
        curPage + "();\n");
    if (aobj.getIsHTTP())
    {
      String curPageUrl = aobj.getURL().toString();
      capturePs.print("        web_url (" + curPage + ",\n          " + "METHOD=" + method + ",\n" + "          URL=" + curPageUrl + ",\n");

      // Body lines are joined with "\n", so a multi-line body keeps its line breaks inside BODY=.
      if (aobj.getIsPost() || bodyFlag)
      {
        String body = "";
        Vector bodyList = aobj.getVecListOfBodyLine(); // get the list of body
        if (bodyList.size() > 0)
        {
          for (int j = 0; j < bodyList.size(); j++)
          {
            URLLine bodyObj = (URLLine) bodyList.get(j);
            debugLog(className, "appendToCapture", "", "", "Get Body for main URL - " + bodyObj.getLine());

            if (body.equals(""))
              body = bodyObj.getLine();
            else
              body += "\n" + bodyObj.getLine();
          }
          capturePs.print("          BODY=" + body + ",\n");
        }
      }
      // NUM_EMBED is the count that setEmbeddedInObj accumulated on this main entry.
      capturePs.print("          NUM_EMBED=" + aobj.getNumEmbedded() + ");\n");
    }
    else if (aobj.getType() == SMTP_SEND)
    {
      capturePs.print("        smtp_send (" + aobj.getLine() + ");\n");
    }
    else if (aobj.getType() == POP_GET)
    {
      capturePs.print("        pop_get (" + aobj.getLine() + ");\n");
    }
    else if (aobj.getType() == POP_LIST)
    {
      capturePs.print("        pop_list (" + aobj.getLine() + ");\n");
    }
    else if (aobj.getType() == POP_STAT)
    {
      capturePs.print("        pop_stat (" + aobj.getLine() + ");\n");
    }
    else if (aobj.getType() == FTP_GET)
    {
      capturePs.print("        ftp_get (" + aobj.getLine() + ");\n");
    }
    else if (aobj.getType() == DNS_QUERY)
    {
      capturePs.print("        dns_query (" + aobj.getLine() + ");\n");
    }

    capturePs.print("        next_page = check_page_" + curPage + "();" + "\n        break;\n\n");

    return;
  }

  // This method will add data to detail file after setting main URL data
  private void appendMainUrlToDetail(URLLine aobj)
  {
    String curPage = aobj.getPageName();
    detailPs.print("--Page " + curPage + "\n" + "CMP_RAT=0/0\n");
    detailPs.print("----\n");
    return;
  }

  /**
   * Writes the return that closes the previous open function, which is init_script for the first
   * page and the previous page's check_page after that. It then opens this page's pre_page and
   * check_page functions. With pages A and B: init_script returns A, check_page_A returns B, and
   * check_page_B is closed by putFooter with -1.
   */
  private void appendMainUrlToC(String curPageName)
  {
    debugLog(className, "appendMainUrlToC", "", "", "Method Called curPageName = " + curPageName);
    if (isReplayAccessLog)
    {
      cPs.print("   int page = ns_get_replay_page();\n");
      cPs.print("   return(page);\n");
    }
    else
      cPs.print("\treturn " + curPageName + ";\n");
    cPs.print("}\n\nint pre_page_" + curPageName + "(void) {\n   return " + "NS_USE_CONFIGURED_THINK_TIME;\n}\n\nint check_page_" + curPageName + "(void) {\n");
    return;
  }

  /**
   * Writes a request block, for example "---- HTTP TX_RAT:0 RX_RAT:0", then "GET /a.gif
   * HTTP/1.1\r\n", then "Host: h:8080\r\n\r\n", with the body (when it applies) before the closing
   * "----".
   */
  private void appendEmbeddedUrlToDetail(URLLine aobj)
  {
    debugLog(className, "appendEmbUrlToDetail", "", "", "Method Called");
    String protocal = aobj.getProtocal() + " ";
    String requestLine = aobj.getRequestLine();
    String host = aobj.getHostName();

    detailPs.print("---- " + protocal + "TX_RAT:0 RX_RAT:0\n" + requestLine + "\r\n");
    detailPs.print("Host: " + host + "\r\n\r\n");
    if ((aobj.getIsPost() || bodyFlag))
    {
      String body = "";
      Vector bodyList = aobj.getVecListOfBodyLine(); // get the list of body
      if (bodyList.size() > 0)
      {
        for (int j = 0; j < bodyList.size(); j++)
        {
          URLLine bodyObj = (URLLine) bodyList.get(j);
          if (body.equals(""))
            body = bodyObj.getLine();
          else
            body += "\n" + bodyObj.getLine();
        }
        detailPs.print(body + "\n");
      }
    }
    detailPs.print("----\n");
  }

  /**
   * Creates dump and dump/headers and opens dump/index. A missing dump directory returns false. A
   * failed headers directory is only logged, because setVectorToScript checks for each directory
   * before writing into it.
   */
  private boolean onSessionStart()
  {
    try
    {
      File dumpDir = new File(scriptNameWithPath + "/dump/");
      File headersDir = new File(scriptNameWithPath + "/dump/headers/");
      if (!dumpDir.mkdir())
      {
        Log.errorLog(className, "onSessionStart", "", "", "Error in creating dump dir");
        return (false);
      }
      if (!headersDir.mkdir())
      {
        Log.errorLog(className, "onSessionStart", "", "", "Error in creating headers dir");
      }
      indexFos = new FileOutputStream(scriptNameWithPath + "/dump/" + "index");
      indexPs = new PrintStream(indexFos);
      return true;
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "onSessionStart", "", "", "Exception in creating the fileOutputStream Or printStream for the index file", ex);
      try
      {
        if (indexFos != null)
          indexFos.close();
      }
      catch (IOException ioe)
      {
        Log.stackTraceLog(className, "onSessionStart", "", "", "Exception in closing the fileOutputStream for the index file", ex);
      }
    }
    return (false);
  }

  /**
   * indexPs is opened by onSessionStart; setVectorToScript calls this only after confirming that
   * the dump directory exists.
   */
  public void addMainPageInIndex(String lineToBeAdded)
  {
    Log.debugLog(className, "addMainPageInIndex", "", "", "Method called. lineToBeAdded = " + lineToBeAdded);
    indexPs.print(lineToBeAdded + "\n");
  }

  /**
   * Writes dump/headers/page_<n>.txt, where n is the 1-based number of the main page.
   */
  public void addPageHdrsToFiles(int pageNumber, String headers)
  {
    Log.debugLog(className, "addPageHdrsToFiles", "", "", "Method called. pageNum = " + pageNumber);
    PrintStream pageHdrPS = null;
    FileOutputStream fos = null;
    try
    {
      fos = new FileOutputStream(scriptNameWithPath + "/dump/headers/" + "page_" + pageNumber + ".txt");
      pageHdrPS = new PrintStream(fos);
      pageHdrPS.print(headers + "\n");
      fos.close();
      fos.close();
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "addPageHdrsToFiles", "", "", "Exception in creating the " + "FileOutputStream obj or PrintStream for the page_" + pageNumber + ".txt file", ex);
    }
  }

  /**
   * Closes the index stream before building the pages HTML from the dump directory. A failed HTML
   * write is only logged and still returns true.
   */
  private boolean onSessionStop()
  {
    try
    {
      if (indexFos != null)
      {
        indexFos.close();
      }
      if (indexPs != null)
        indexPs.close();

      ScriptPagesHtml cph = new ScriptPagesHtml(scriptNameWithPath + "/dump/", scriptName);
      if (!cph.writeDataToPage())
      {
        Log.errorLog(className, "stopRecording", "", "", "dump/Page.html file can not be created");
      }
      return true;
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "onSessionStart", "", "", "Exception in creating the fileOutputStream Or printStream for the index file", ex);
      try
      {
        if (indexFos != null)
          indexFos.close();
      }
      catch (IOException ioe)
      {
        Log.stackTraceLog(className, "onSessionStart", "", "", "Exception in closing the fileOutputStream for the index file", ex);
      }
    }
    return false;
  }

  /**
   * Walks vecData once in input order. Every HTTP entry that is not body gets a dump file named
   * after its main page, containing a header line and its body lines. Main HTTP entries also get
   * an index line and a headers file. Every main entry, of any type, gets its script.h,
   * script.capture, script.c and script.detail output, while embedded entries get a detail block.
   * curNumMain is used 0-based in script.h and 1-based in the index and the headers.
   */
  private boolean setVectorToScript()
  {
    debugLog(className, "setVectorToScript", "", "", "Method Starts.");
    try
    {
      int curNumMain = 0;
      // A failure here does not stop generation; the dump writes below are skipped by their
      // directory-existence checks.
      if (!onSessionStart())
      {
        debugLog(className, "setVectorToScript", "", "", "Error in openning stream for index file.");
      }
      for (int i = 0; i < vecData.size(); i++)
      {
        URLLine aobj = (URLLine) vecData.get(i);
        debugLog(className, "setVectorToScript", "", "", "line = " + aobj.getLine());

        if (aobj.getType() == HTTP && !aobj.getIsBody())
        {
          String pageName = aobj.getPageName();
          // Embedded entries have no page name of their own, so their dump files are grouped under
          // their main page.
          if (aobj.getIsEmbedded())
          {
            URLLine mainAobj = aobj.getSrcURLForEmbedded();
            pageName = mainAobj.getPageName();
            debugLog(className, "setVectorToScript", "", "", "This is embedded url going to get page name " + "from its main. PageName = " + pageName);
          }
          scriptParsingData = null;
          scriptParsingData =ScriptUtilsBean.parseFileNameAndPath(aobj.getURL().toString(), scriptNameWithPath + "/dump/", pageName,mapForDump, true);

          StringBuffer sb = new StringBuffer();
          sb.append("This file is generated by nsu_gen_script for page" + " - " + pageName);

          // Creating dump file for data
          if (scriptParsingData != null && scriptParsingData.isCheckParsed())
          {
            for (int j = 0; j < aobj.getVecListOfBodyLine().size(); j++)
            {
              URLLine bodyObj = (URLLine) aobj.getVecListOfBodyLine()
                  .get(j);
              sb.append("\r\n" + bodyObj.getLine());
            }
            if (!rptUtilsBean.addDumpDirs(scriptNameWithPath + "/dump/" +scriptParsingData.getParsedPath(), scriptParsingData.getParsedFileName(),
                sb.toString().getBytes(), pageName))
            {
              debugLog(className, "setVectorToScript", "", "", "Error can not creating dump for url = " + aobj.getURL().toString());
            }

            if (aobj.isMain())
            {
              // The root path must be set before the index line is built, because that line reads
              // it back; for example, "/a/b/c.html" gives "./../../".
              aobj.setRootPath(scriptParsingData.getUnParsedPath()); // setting root path
              if ((new File(scriptNameWithPath + "/dump/")).exists())
              {
                // Index line fields: 1-based page number, page name, unparsed path, host[:port],
                // root path and URL-for-file.
                addMainPageInIndex(
                        (curNumMain + 1) + "," +
                                aobj.getPageName() + "," +
                                scriptParsingData.getUnParsedPath() + "," +
                                aobj.getHostName().trim() +
                                "," +
                                aobj.getRootPath() + "," +
                                scriptParsingData.getUrlForFile()
                );
              }
              if ((new File(scriptNameWithPath + "/dump/headers/")).exists())
              {
                // Creating dump of headers also
                StringBuffer headers = new StringBuffer();
                headers.append("--Request\n");
                headers.append(aobj.getRequestLine() + "\r\n");
                headers.append("Host: " + aobj.getHostName() + "\r\n");
                headers.append("--Response\n");
                headers.append("Response is not applicable, as this is" +
                                " generated by nsu_gen_script.\n");
                addPageHdrsToFiles(curNumMain + 1, headers.toString());
              }
            }
          }
          else
          {
            System.out.println("Warning: Dumps & headers can not be created");
            debugLog(className, "setVectorToScript", "", "", "Error can not creating path and file name for dump " + "for url = " + aobj.getURL().toString());
          }
        }
        if (aobj.isMain())
        {
          String curPage = aobj.getPageName();
          appendToHFile(curPage, curNumMain);
          appendToCapture(aobj);
          appendMainUrlToC(curPage);
          appendMainUrlToDetail(aobj);
          curNumMain++;
        }
        else if (aobj.getIsEmbedded())
        {
          appendEmbeddedUrlToDetail(aobj);
        }
        else if (aobj.getIsBody())
        {
          debugLog(className, "setVectorToScript", "", "", "Body found = " + aobj.getLine());
        }
        else
        {
          debugLog(className, "setVectorToScript", "", "", "Unrelated data found = " + aobj.getLine());
          showError("Unrelated data found");
        }
      } // end of for loop

      onSessionStop();
      return (true);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      return (false);
    }
  }

  /**
   * Returns the text after the last "/", for example "proj/sub/s1" gives "s1"; a string with no
   * "/" is returned whole.
   */
  private String extractScriptNameFromProj(String scriptWithProjName)
  {
    debugLog(className, "extractScriptNameFromProj", "", "", "Method Starts. scriptWithProjName = " + scriptWithProjName);
    try
    {
      int lidx = scriptWithProjName.lastIndexOf("/");
      return (scriptWithProjName.substring(lidx + 1, scriptWithProjName.length()));
    }
    catch (Exception ex)
    {
      debugLog(className, "extractScriptNameFromProj", "", "", "Exception in extracting scriptWithProjName = " + scriptWithProjName);
      showError("Exception in extracting script name");
    }
    return null;
  }

  /**
   * The pattern requires exactly three segments. Project and subproject start with a letter; the
   * script starts with a letter or "."; the rest of each is letters, digits or "_". For example,
   * "p1/sub_a/.s2" passes and "p1/s/2x" fails. An existing directory exits without calling
   * showError, so it is never deleted.
   */
  public void isValidProjectSubProjectName(String projSubproj)
  {
    debugLog(className, "isValidProjectSubProjectName", "", "", "Method Starts. scriptWithProjName = " + projSubproj);
    String projSubproj1;
    try
    {
      Pattern pt = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_]*[/][a-zA-Z][a-zA-Z0-9_]*[/][.a-zA-Z][a-zA-Z0-9_]{0,31}$");
      Matcher m = pt.matcher(projSubproj);
      if (!m.matches())
        usage("'Project/Subproject/<ScriptName>' is not given valid format.\r\n" + "First character must be alpha for project, subproject" +
            " and script(script name can also have '.' as " +
            "first character). Script name is of maximum 32 characters. Other " + "characters are Alpha, Numeric or Underscore");
      File f = new File(scriptNameWithPath);
      if (f.exists())
      {
        // The pattern allows 32 characters in the script part; isValidScriptName narrows this to
        // 31 by length.
        System.out.println("Script - '" + projSubproj + "' already exist.");
        System.exit(-1);
      }
      projSubproj1 = extractScriptNameFromProj(projSubproj);
      isValidScriptName(projSubproj1);
    }
    catch (Exception ex)
    {
      debugLog(className, "isValidProjectSubProjectName", "", "", "Exception in isValidProjectSubProjectName scriptWithProjName = " + projSubproj);
      showError("Exception in validating project and subproject");
    }
  }

  /**
   * Exits when the path does not exist; readability is not checked here.
   */
  public void isValidFile(String file)
  {
    debugLog(className, "isValidFile", "", "", "Method Starts. fileName = " + file);
    try
    {
      File f = new File(file);
      if (!f.exists())
      {
        showError("Given urlfile does not exist or not readable.");
      }
    }
    catch (Exception ex)
    {
      debugLog(className, "isValidFile", "", "", "Exception in isValidFile fileName = " + file);
      showError("Exception in validating file");
    }
  }

  /**
   * Rejects names longer than 31 characters first, then anything outside a leading letter or "."
   * followed by letters, digits or "_".
   */
  public void isValidScriptName(String scriptName)
  {
    Pattern pt;
    Matcher m;
    if (scriptName.length() > 31)
    {
      showError("Script Name should be limited to 31 characters");
    }
    pt = Pattern.compile("^[.a-zA-Z][a-zA-Z0-9_]{0,31}$");
    m = pt.matcher(scriptName);
    if (!m.matches())
      showError("Script Name Can only have alphanumeric characters, . or _, in its name");
    return;
  }

  /**
   * Allows a letter followed by up to 31 letters, digits or "_", so at most 32 characters. Unlike
   * URL-derived names, task names are neither sanitized nor cut to MAX_PAGE_BASE_NAME. The name is
   * returned so it can be passed straight into getUniqPageName.
   */
  public String isValidTaskName(String taskName)
  {
    Pattern pt;
    Matcher m;
    pt = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_]{0,31}$");
    m = pt.matcher(taskName);
    if (!m.matches())
    {
      showError("Bad task name - '" + taskName + "'.\r\n" + "Page name can be of maximum 32 characters.\r\n" + "First character must be Alpha.\r\n" + "Other characters are Alpha, Numeric or Underscore");
      return null;
    }
    return taskName;
  }

  /**
   * Returns false and prints the stack trace if close throws.
   */
  public boolean closeFIS(FileInputStream fis)
  {
    try
    {
      fis.close();
      return true;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return false;
    }
  }

  /**
   * Flushes all four script streams before closing them; an exception is only logged.
   */
  public void closeStream()
  {
    debugLog(className, "closeStream", "", "", "Method called.");
    try
    {
      capturePs.flush();
      cPs.flush();
      hPs.flush();
      detailPs.flush();

      capturePs.close();
      cPs.close();
      hPs.close();
      detailPs.close();
    }
    catch (Exception e)
    {
      debugLog(className, "closeStrem", "", "", "Exception in closing the Stream: " + e);
    }
    return;
  }

  /**
   * parseOption either returns after loading the input or exits, so makeScriptFile always runs on
   * a fully parsed vecData.
   */
  public static void main(String args[])
  {
    GenerateScript gs = new GenerateScript();
    gs.parseOption(args);

    // If reached here, means no error
    gs.makeScriptFile();
    System.out.println("Script generated Successfully.");
  }

  /**
   * One record per accepted input line. Body lines point to their owner and sit in the owner's
   * vecListOfBodyLine; embedded lines point to their main entry and sit in its vecListOfEmbedded.
   * It is an inner class, so getIsHTTP can read the outer HTTP value.
   */
  class URLLine
  {
    /**
     * The raw input line for URL entries; for task entries, the formatted argument text built by
     * the block handler.
     */
    private String line;
    private boolean isComment; // true if line is a comment line
    private boolean isBody; // true if line is body for POST method or following comment line
                        // by a POST method url
    private URLLine sourceURLForBody;
    private URLLine sourceURLForEmbedded;

    /**
     * Each list is filled only on the owner or main entry, and in input order.
     */
    private Vector vecListOfBodyLine = new Vector();
    private Vector vecListOfEmbedded = new Vector();
    private boolean isEmbedded; // true if it is embedded for HTTP type
    private boolean isPost;

    private int type;
    /**
     * Stays null for embedded and body lines.
     */
    private String pageName;
    private URL url;
    private int lineNum;
    /**
     * Incremented together with each addition to vecListOfEmbedded, so it always equals that
     * list's size.
     */
    private int numEmbedded = 0;
    private String method = "GET";

    public String getMethod()
    {
      return method;
    }

    public void setMethod(String method)
    {
      this.method = method;
    }

    private String rootPath = "";

    public String getRootPath()
    {
      return rootPath;
    }

    /**
     * Builds "./" plus one "../" for each "/" after the first character. "/" gives "./", "/a/"
     * gives "./../", and "/a/b/c.html" gives "./../../".
     */
    public void setRootPath(String path)
    {
      rootPath = "./";
      if(!path.equals("/"))
      {
        int length = path.length();
        for(int i=1;i < length;i++)
        {
          if(path.charAt(i)=='/')
          {
            rootPath += "../";
          }
        }
      }
    }

    public String getLine()
    {
      return line;
    }

    public int getLineNum()
    {
      return lineNum;
    }

    public boolean getIsComment()
    {
      return isComment;
    }

    public boolean getIsBody()
    {
      return isBody;
    }

    public boolean getIsEmbedded()
    {
      return isEmbedded;
    }

    public boolean getIsPost()
    {
      return isPost;
    }

    public boolean getIsHTTP()
    {
      return (type == HTTP);
    }

    public int getType()
    {
      return type;
    }

    public URLLine getSrcURLForBody()
    {
      return sourceURLForBody;
    }

    public URLLine getSrcURLForEmbedded()
    {
      return sourceURLForEmbedded;
    }

    public Vector getVecListOfBodyLine()
    {
      return vecListOfBodyLine;
    }

    public Vector getVecListOfEmbedded()
    {
      return vecListOfEmbedded;
    }

    public String getPageName()
    {
      return pageName;
    }

    public URL getURL()
    {
      return url;
    }

    public int getNumEmbedded()
    {
      return numEmbedded;
    }

    public String getHostName()
    {
      int defaultHttpPortNum = -1;
      int tempPortNum = url.getPort();
      if (tempPortNum != defaultHttpPortNum)
      {
        return (url.getHost() + ":" + tempPortNum);
      }
      else
        return (url.getHost());
    }

    /**
     * Upper-cased scheme, for example "HTTP" or "HTTPS".
     */
    public String getProtocal()
    {
      return (url.getProtocol().toUpperCase());
    }

    public String getRequestLine()
    {
      String meth = getMethod();
      return meth + " " + url.getFile() + " HTTP/1.1";
    }

    /**
     * True for HTTP pages and task entries alike; comment lines never reach vecData, so in
     * practice this means neither embedded nor body.
     */
    public boolean isMain()
    {
      if (!isEmbedded && !isBody && !isComment)
        return true;
      return false;
    }

    public void setLine(String line)
    {
      this.line = line;
    }

    public void setIsComment(boolean val)
    {
      this.isComment = val;
    }

    public void setIsBody(boolean val)
    {
      this.isBody = val;
    }

    public void setIsEmbedded(boolean val)
    {
      this.isEmbedded = val;
    }

    public void setIsPost(boolean val)
    {
      this.isPost = val;
    }

    public void setType(int val)
    {
      this.type = val;
    }

    public void setSrcURLForBody(URLLine obj)
    {
      this.sourceURLForBody = obj;
    }

    public void setSrcURLForEmbedded(URLLine obj)
    {
      this.sourceURLForEmbedded = obj;
    }

    public void setVecListOfEmbedded(Vector vec)
    {
      this.vecListOfEmbedded = vec;
    }

    public void setPageName(String val)
    {
      this.pageName = val;
    }

    public void setURL(URL val)
    {
      this.url = val;
    }

    public void setLineNum(int val)
    {
      this.lineNum = val;
    }

    public void setNumEmbedded(int num)
    {
      this.numEmbedded = num;
    }

  } // end of inner class

} // end of class
