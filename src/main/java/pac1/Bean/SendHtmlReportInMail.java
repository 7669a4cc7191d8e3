/*
 * Sends an HTML status mail for one or more test runs, using settings from command-line options or
 * from the full constructor. Recipients, subject and a body template come from a per-test-case
 * mail file or from a test-suite .conf file. SMTP settings come from a JSON endpoint fetched with
 * curl, and the stored password is AES-decrypted before use. Start time, duration, virtual users
 * and throughput for each run come from one external command, status and test case name from each
 * run's TestSuiteStatus.data file, and iteration counts from a second command; all of these are
 * assembled into an HTML summary table. The instance fields are shared state: getMailConfiguration
 * reads them and also overwrites testCaseName, testSuiteName and duration while it builds the
 * mail.
 */
package pac1.Bean;

import gnu.getopt.Getopt;
import gnu.getopt.LongOpt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.security.Key;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * Each instance handles one mail. Set its fields with parseOptions or the full constructor, then
 * call getMailConfiguration.
 */
public class SendHtmlReportInMail {

  /**
   * Passed as the class tag to every Log call and as the program name to Getopt.
   */
  private String className     = "SendHtmlReportInMail";
  /**
   * Expected to be a slash-separated path; getMailConfiguration cuts it to its third segment
   * before putting it in the subject and body.
   */
  private String testSuiteName = "";
  private String username      = "";
  private String testRun       = "";
  /**
   * Comma-separated test run numbers; spaces around the commas are allowed because the split
   * pattern trims them.
   */
  private String trList        = "";
  private String testCaseList  = "";
  /**
   * Expected as product/group/name. getMailConfiguration splits it on "/" and indexes parts 0 to
   * 2, so fewer than three parts throws ArrayIndexOutOfBoundsException.
   */
  private String testCaseName = "";
  /**
   * Used as the URL prefix for the mail-server config request in getMailConfData, so it has to
   * include the scheme and host.
   */
  private String ipAddress    = "";
  private String duration     = "";
  /**
   * Values above 0 turn on most debug logging; setDebugLevel also logs the level itself when it is
   * above 1.
   */
  private int debugLevel      = 0;
  private String profile = "";
  
  public static final String TLS_IF_AVAIL = "TLS, if Available";
  public static final String TLS = "TLS";
  public static final String SSL = "SSL";
  public static final String MAIL_PASSWORD = "$*$*$*$";
  /**
   * Set by the -m option, which is parsed as an int; only the value 1 selects suite mode, and
   * every other value is handled as test-case mode.
   */
  private int single_mail = 0;
  /**
   * Passed as the -n argument of the iteration-count command and substituted for $TEST_CYCLE_NO in
   * the body.
   */
  private String testCycleNo = "0";
  /**
   * Set by -S. In suite mode it is passed to getTestRunData, where an empty value means "query by
   * the first run" and anything else means "query by time window".
   */
  private String TSStartTime = "";
  /**
   * Suffix of the temporary mail configuration file that is read for the recipients and deleted at
   * the end of getMailConfiguration.
   */
  private String uniqueId = "";

  //single mail : 0 = for testcase mail ; 1 = for testsuite mail

  public SendHtmlReportInMail(String testSuiteName, String testCaseName, String trList, String username, String ipAddress,String uniqueId, String duration, String profile, int debugLevel, String testCycleNo)
  {
    // testRun and trList start out the same. single_mail keeps its default of 0 here, so a mail
    // built through this constructor is always a test-case mail, and debugLevel is taken as given
    // instead of being read from Config.
    this.testSuiteName = testSuiteName;
    this.testCaseName  = testCaseName;
    this.trList        = trList;
    this.testRun       = trList;
    this.debugLevel    = debugLevel;
    this.username      = username;
    this.ipAddress     = ipAddress;
    this.duration      = duration;
    this.uniqueId      = uniqueId;
    this.profile      = profile;
    this.testCycleNo   = testCycleNo;
  }
   
  /**
   * Used by main. Only the debug level is loaded here; every other field stays empty until
   * parseOptions fills it.
   */
  public SendHtmlReportInMail()
  {
    setDebugLevel();
  }
  
  /**
   * If the config value is missing or empty, debugLevel stays 0. A value that is not a number is
   * logged with its stack trace, and the level stays at whatever it was before.
   */
  private void setDebugLevel()
  {
    try{
      String debugLevelStr = Config.getValue("netstorm.execution.debugLevel");
      if(debugLevelStr != null && debugLevelStr.length() != 0)
        debugLevel = Integer.parseInt(debugLevelStr);
      if(debugLevel > 1)
        Log.debugLogAlways(className, "setDebugLevel", "", "", "debugLevel = "+ debugLevel);
    }catch (NumberFormatException e){
      Log.stackTraceLog(className, "setDebugLevel", "", "", "NumberFormatException - ", e);
    }   
  }
 
  /**
   * An empty test case name tells the six-argument overload to report whether any test case in the
   * suite has its iteration flag set.
   */
  public boolean getIfIteration(String username, String profile, String product, String group, String testSuiteName){
    return getIfIteration(username, profile, product, group, testSuiteName, "");
  }
  
  /**
   * Returns the flag for the named test case if it is listed. With an empty name it returns true
   * when any listed row has the flag. Returns false when nothing matches, or when the file can't
   * be read or a row has fewer than five fields.
   */
  public boolean getIfIteration(String username, String profile, String product, String group, String testSuiteName, String testCaseName){
    String[] data = new String[5];
    String path = TestAssetUtility.getTAPath(username,profile,product,group); 
    // The suite file is looked up under the asset path of the given user, profile, product and
    // group.
    File file = new File(path+"/testsuites/" + testSuiteName + ".conf");
    
    try {
      BufferedReader in = new BufferedReader(new FileReader(file));
      String str = "";
      boolean foundIteration = false;
      while ((str = in.readLine()) != null) {
        // Only the leading block of TEST_CASE_NAME lines is scanned; the first line without that
        // prefix ends the loop, so rows after it are never read.
        if(!str.startsWith("TEST_CASE_NAME"))
          break;
        // The line is split on single spaces. Field 1 is the case name and field 4 is the flag, so
        // a row like "TEST_CASE_NAME login a b 1" gives data[1]="login" and data[4]="1", which
        // yields true.
        data = str.trim().split(" ");
        // An exact name match returns at once, so any later row for the same name is ignored.
        if(testCaseName.equals(data[1])) {
          in.close();
          return data[4].equals("1");
        }
        
        if(testCaseName.equals("") && data[4].equals("1")) 
          foundIteration = true;
      }
           
      in.close();

      return foundIteration;
    } catch (Exception e) {
      e.printStackTrace();
      Log.stackTraceLog(className, "IterationStatusForTestSuite", "", "", "Exception in reading file", e);
      return false;
    }    
  }
  
  // i == 0 returns the test suite status, otherwise the test case name of the test run
  public String getStatus(String tr, int i){
    // Both arrays are replaced by the split results. Which one is returned depends on i, and a
    // file that lacks the needed kind of line fails when the returned field is read, so the caller
    // gets "".
    String[] content = new String[5];
    String[] content1 = new String[5];
    Log.debugLog(className, "testRunStatusForTestSuite", "", "","Test Run" + tr);

    // The status file lives under the run's logs/TR<number> directory in the work path. A missing
    // file returns null, which callers turn into "".
    File file = new File(Config.getWorkPath() + "/logs/TR" + tr + "/TestSuiteStatus.data");
   
    Log.debugLog(className, "testRunStatusForTestSuite", "", "","file path " + file);
    try {
      if(!file.exists())
        return null;
      BufferedReader in = new BufferedReader(new FileReader(file));
      String str = "";
      
      // When several lines of a kind are present, the last one wins. Lines starting with
      // TestSuiteStatus fill content, and every other line fills content1.
      while ((str = in.readLine()) != null) {
        if (str.startsWith("TestSuiteStatus")){
          content = str.trim().split(":"); 
        } else{
          content1 = str.trim().split(":");
        }
           
      }
           
      in.close();

      // Only the text between the first and second colon is returned, so a value that itself
      // contains a colon is cut short.
      if(i == 0)
        return content[1];
      else {
        // A value with three or more slash parts is cut to its third part. For example,
        // "X:p/g/login" gives "p/g/login", which is split into three parts and returns "login"; a
        // value without slashes is returned as is.
        String[] str1 = content1[1].split("/");
        if(str1.length > 2)
          content1[1] = str1[2];
        return content1[1];
      }      
    } catch (Exception e) {
      e.printStackTrace();
      Log.stackTraceLog(className, "testRunStatusForTestSuite", "", "", "Exception in reading file", e);
    }    
    return "";
  }
  
  /**
   * Runs the cycle-history command and returns the iteration count of the matching run, or "0"
   * when no row matches.
   */
  public String getIterationCount(String trNo){
    String itercount = "0";
    JSONObject jsonobj = new JSONObject();
    String cmdName = "tsi_show_tsr";
    Vector<String> data = new Vector<>();
    JSONArray jsarray = new JSONArray();
    String workpath = Config.getWorkPath();
    // The test cycle number selects which cycle's history the command lists.
    String argsi = " -n  " + testCycleNo;
    CmdExec cmdE = new CmdExec(); 
    Vector<String> resultsi = cmdE.getResultByCommand(cmdName, argsi, 0, "netstorm", null); 
    // Ten fields are taken from each line of the output, using "-" as the filler value.
    String [][] execHistoryData = rptUtilsBean.getRecFlds(resultsi, "", "0|1|2|3|4|5|6|7|8|9", "-");

    // Row 0 is skipped, as it is taken to be a header. Field 3 is compared with the run number,
    // and the loop stops at the first match.
    for(int i = 1; i < execHistoryData.length; i++){
      if(trNo.equals(execHistoryData[i][3])){
        // The count is the text after the first "-" in field 1, cut at the first ">". For example,
        // "run-12>x" gives "12>x" and then "12". A field with no "-" leaves "0".
        String[] str1 = execHistoryData[i][1].split("-");
        if(str1.length > 1)
          itercount = str1[1];
         String[] str2 = itercount.split(">");
         itercount = str2[0];
         break;
      }

    }
    return itercount;
  }
 
  /**
   * Returns one map per requested run, in the same order as testRunList, with the keys vuser,
   * startTime, duration and, when present, throughPut. A run with no matching row still gets an
   * empty map, so index i stays aligned with the list. Any exception returns null.
   */
  public List<Map<String,String>> getTestRunData(List<String> testRunList,String startTime){
    try{
      CmdExec cme = new CmdExec();
      String cmdName = "nsi_get_usages_report_data";
      String argsi = "";
      // The end of the window is the current time in epoch seconds, which is the unit the command
      // arguments use.
      long longEnd = System.currentTimeMillis()/1000;
      long longStart = 0;
      if(!startTime.equals("")){
        String[] dateTimeArr = startTime.split(" ");
        // A start time with no space is treated as a date only, and midnight is appended so it
        // fits the MM/dd/yy HH:mm:ss pattern.
        if(dateTimeArr.length==1)
          startTime = startTime + " 00:00:00";    
        longStart = ExecutionDateTime.convertFormattedDateToMilliscond(startTime, "MM/dd/yy HH:mm:ss", null)/1000;
      }
      // With no start time, only the first run number is passed to the command. With a start time,
      // every run in the window up to now is fetched and filtered below.
      if(startTime.equals(""))
        argsi = "-t " + testRunList.get(0);
      else
        argsi = " -s " + longStart + " -e " + longEnd;
      Vector<String> resultsi = cme.getResultByCommand(cmdName, argsi, 0, "dorrerio", "dorrerio");
      String [][] execHistoryData = rptUtilsBean.getRecFlds(resultsi, "", "", "-");

      int testRunLength = testRunList.size();
      int i =0;
      List<Map<String,String>> fullData = new ArrayList<>();
      
      while(testRunLength != 0){
        Map<String,String> data= new HashMap<>();
        // The output is scanned from the last row backwards and stops at the first hit, so the
        // last row in the output for a run is used.
        for(int j = execHistoryData.length - 1 ; j >= 0; j--){ 
          if(testRunList.get(i).equals(execHistoryData[j][0])){
            data.put("vuser", execHistoryData[j][4]);
            data.put("startTime", execHistoryData[j][1]);
            // Throughput is read only when a 37th field exists. That field holds JSON whose "http"
            // object has a tx_kbps value, and a missing key throws and makes the whole method
            // return null.
            if(execHistoryData[j].length > 36){
              String jsonStr = execHistoryData[j][36];
              JSONParser parser = new JSONParser();
              JSONObject throughPutobj= (JSONObject) parser.parse(jsonStr);
              JSONObject throughPut  = (JSONObject)parser.parse(throughPutobj.get("http").toString());
              data.put("throughPut", throughPut.get("tx_kbps").toString());
            }
            // Field 2 holds whole seconds and is turned into HH:mm:ss. For example, 3725 gives 1
            // hour, (3725 % 3600) / 60 = 2 minutes and 3725 % 60 = 5 seconds, which prints as
            // 01:02:05.
            long totalSec = Integer.parseInt(execHistoryData[j][2]);
            long hours = totalSec / 3600;
            long minutes = (totalSec % 3600) / 60;
            long seconds = totalSec % 60;
            String durationHHMMSS = String.format("%02d:%02d:%02d", hours, minutes, seconds);
            data.put("duration", durationHHMMSS);
            break;          
          }   
        }
        fullData.add(data);
        i++;
        testRunLength--;
      }
      return fullData;
    }catch(Exception e){
      Log.errorLog(className, "getTestRunData", "", "", "Exception in getting test run data "+ e);
      return null;
    } 
  }

  /**
   * Builds the mail and sends it. The steps run in this order: read recipients, fetch SMTP
   * settings, create the session, set recipients, build the summary table, fill placeholders,
   * attach reports, then send. If no To list is found, it returns before sending, but the finally
   * block still removes the temporary mail configuration.
   */
  public void getMailConfiguration(){ 
    // full test case path, needed to remove the temporary mail configuration afterwards
    String fullTestCaseName = testCaseName;
    try{
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getMailConfiguration", "", "", "Method Called.");

      MailSmsConfigDTO mailSmsDTO = new MailSmsConfigDTO(); 
      String toList = "";
      String ccList = "";
      String bccList = "";
      String subject = "";
      // Used only when the recipient source gives no body; newlines become line breaks later on.
      String mailBody = "Team,\nEnclosed is the report for '"+ testSuiteName +"' Test Suite.\nRegards\nExample Team";
      String[] testcaseName =  testCaseName.split("/");
      JSONObject listOfReceivers = new JSONObject();
      String fileType = "";
      // Suite mode reads the suite's .conf file, and test-case mode reads the test case's mail
      // file through TestSuiteBean.
      if(single_mail == 1)
        fileType = "testsuites"; 
      else
        fileType = "testcases";
      // The three parts of the product/group/name path are passed as separate arguments; fewer
      // than three parts throws, and the outer catch logs it.
      listOfReceivers =  getListOfRecipients(testcaseName[0], testcaseName[1], testcaseName[2], fileType);
      
      if(listOfReceivers != null){
        // An empty or missing To list ends the method here, so no mail is sent. Cc, Bcc, subject
        // and body are optional.
        if(listOfReceivers.get("To") != null && !listOfReceivers.get("To").equals("")) 
          toList = listOfReceivers.get("To").toString();
        else
          return;
        if(listOfReceivers.get("Cc") != null && !listOfReceivers.get("Cc").equals("")) 
          ccList = listOfReceivers.get("Cc").toString();
        if(listOfReceivers.get("Bcc") != null && !listOfReceivers.get("Bcc").equals("")) 
          bccList = listOfReceivers.get("Bcc").toString();
        if(listOfReceivers.get("subject") != null && !listOfReceivers.get("subject").equals("")) 
          subject = listOfReceivers.get("subject").toString();
        if(listOfReceivers.get("body") != null && !listOfReceivers.get("body").equals("")) 
          mailBody = listOfReceivers.get("body").toString();
      }
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getMailConfiguration", "", "", "To list =" + toList + ",cc list =" + ccList + ",bcc list =" + bccList);
      
      // Fills the DTO from the remote config. Failures there are only logged, so the DTO may be
      // partly or wholly unset by the time setPropertiesForMail reads it.
      getMailConfData(mailSmsDTO);
      Log.debugLogAlways(className, "getMailConfiguration", "", "", "before mail send");
      Properties props = null;
      props        =  setPropertiesForMail(mailSmsDTO);
      Log.debugLogAlways(className, "getMailConfiguration", "", "", "Mail configuration method");
	    // Turns on the JavaMail protocol trace for this session.
	    props.put("mail.debug", "true");
      
       
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getMailConfiguration", "", "", "mailSmsDTO set ...." + mailSmsDTO.toString());
     
      Session session = null;
      // The stored password is AES-decrypted with a fixed base64 key. It is kept for both the
      // Authenticator and the explicit transport.connect below, and it is null if decryption
      // fails.
      String password   = decodedPassPhase(mailSmsDTO.getPwd(), "bXCbfYMeKQJipGWtt4safG==");
      try{
        final String user = mailSmsDTO.getUser();
        // The Authenticator gives the DTO user and the decrypted password whenever the session
        // asks for credentials.
        session =  Session.getInstance(props,new Authenticator() {
                        protected PasswordAuthentication getPasswordAuthentication() {
                        return new PasswordAuthentication(user, password);
                      }
                  });
      }catch(Exception ee){
       Log.errorLog(className, "getMailConfiguration", "", "", "exception in session object ="+ ee);
      }catch(Error ee){
       Log.errorLog(className, "getMailConfiguration", "", "", "error in session object ="+ ee);
      }

      try{
      MimeMessage message = new MimeMessage(session); 
      message.setFrom(new InternetAddress(mailSmsDTO.getUser()));
      // Each comma-separated entry is trimmed and parsed by InternetAddress, so a malformed
      // address throws and the inner catch logs it.
      String[] receiverList = toList.split (",");
      InternetAddress []emailReceivers = new InternetAddress[receiverList.length];//make it array
      int index = 0;
      for (String email: receiverList){
        emailReceivers[index] = new InternetAddress(email.trim());
        index++;
      }
      message.setRecipients(Message.RecipientType.TO, emailReceivers);
      if(!ccList.equals("")){
        String[] cc =  ccList.split (",");
        InternetAddress []cclist = new InternetAddress[cc.length];//make it array
        int index1 = 0;
        for (String email1: cc){
          cclist[index1] = new InternetAddress(email1.trim());
          index1++;
        }
        message.setRecipients(Message.RecipientType.CC, cclist);
      }
      if(!bccList.equals("")){
        String[] bcc =  bccList.split (",");
        InternetAddress []bcclist = new InternetAddress[bcc.length];//make it array
        int index2 = 0;
        for (String email2: bcc){
          bcclist[index2] = new InternetAddress(email2.trim());
          index2++;
        }
        message.setRecipients(Message.RecipientType.BCC, bcclist);
      }
      
     // The working copies of the names are cut to their third segment for display.
     // fullTestCaseName keeps the full path for the cleanup in finally.
     testcaseName =  testCaseName.split("/");
     if(testcaseName.length > 2)
       testCaseName = testcaseName[2];
        
     String[] testsuiteName =  testSuiteName.split("/");
     if(testsuiteName.length > 2)
       testSuiteName = testsuiteName[2];

      String status = "";
      String startTime = "";
      String vuser = "";
      String outputPath = "";
      String warningPath = "";
      String user = "";
      String coUsername = testcaseName[0];
      // One fixed account name is mapped to "admin" before the asset path is resolved; any other
      // user name is used unchanged. The same mapping is repeated in finally and in
      // getListOfRecipients.
      if(username.equals("dorrerio"))
        user = "admin";
      else
        user = username;
      // path is computed here but not read again in this method.
      String path = TestAssetUtility.getTAPath(user,profile,coUsername,testcaseName[1]);
      StringBuilder summaryTableData = new StringBuilder();
      List<String> listOfTestRun = new ArrayList<String>();
      // Arrays.asList returns a fixed-size list. It is only read, and it is rebuilt the same way
      // before the attachment loop.
      listOfTestRun = Arrays.asList(trList.split("\\s*,\\s*"));
      summaryTableData.append("<!DOCTYPE html>");
      summaryTableData.append("<head><style>table {border-collapse: collapse;width: 100%;}th,td {text-align: left;padding: 5px;border: 1px solid #ccc;word-wrap: break-word;white-space: break-spaces;} </style></head>");
      summaryTableData.append("<body style=\"font-family: system-ui, -apple-system, BlinkMacSystemFont, 'Segoe UI', Roboto, Oxygen, Ubuntu, Cantarell, 'Open Sans', 'Helvetica Neue', sans-serif;\"><table");      
      // In suite mode there is one row per run. The Iteration Count column is added when any test
      // case in the suite has its flag set, and a row whose own test case has no flag shows "-" in
      // it.
      if( single_mail == 1){   
         boolean iterCount = false;
         iterCount = getIfIteration(user,profile,testcaseName[0],testcaseName[1], testSuiteName);
          summaryTableData.append(" style=\"width: 900px;\"><colgroup><col style=\"width: 200px;\">");
              if(iterCount)
                summaryTableData.append("<col style=\"width: 120px;\">");
            summaryTableData.append("<col style=\"width: 80px;\"><col style=\"width: 130px;\"><col style=\"width: 40px;\"><col style=\"width: 40px;\"><col style=\"width: 60px;\"><col style=\"width: 40px;\"></colgroup>");
          summaryTableData.append("<tr><th>Test Case Name</th>");
          if(iterCount)
                summaryTableData.append("<th>Iteration Count</th>");          
        List<Map<String, String>> listOftestRun= getTestRunData(listOfTestRun, TSStartTime);  
        summaryTableData.append("<th> Test Run</th><th>Start Time</th><th>Duration</th><th>Vuser</th><th>ThroughPut</th><th>Status</th></tr>");
        // Each iteration overwrites status, testCaseName, duration, startTime and vuser. After the
        // loop, the subject and body placeholders therefore use the values of the last run in the
        // list.
        for(int i =0; i < listOfTestRun.size(); i++) {
          Map<String, String> map = new HashMap<String, String>();
          map = listOftestRun.get(i);
          startTime = map.get("startTime");
          vuser = map.get("vuser");
          duration = map.get("duration");
          String throughPut = map.get("throughPut");
          // Argument 0 reads the suite status and argument 1 reads the run's test case name; null,
          // meaning no status file, becomes "".
          status = getStatus(listOfTestRun.get(i),0);
          if(status == null)
            status = "";
          testCaseName = getStatus(listOfTestRun.get(i),1);
          if(testCaseName == null)
            testCaseName = "";
          boolean iterCountPerTR = false;
          // The iteration flag is looked up per row, using this run's test case name from its
          // status file.
          iterCountPerTR = getIfIteration(user,profile,testcaseName[0],testcaseName[1], testSuiteName, testCaseName);
          summaryTableData.append("<tr><td>" + testCaseName + "</td>");
          if(iterCountPerTR){
            String itercount = getIterationCount(listOfTestRun.get(i));
            summaryTableData.append("<td style=\"text-align: right;\">" + itercount + "</td>");
          } else if(iterCount)
            summaryTableData.append("<td style=\"text-align: center;\"> - </td>");
          summaryTableData.append("<td style=\"text-align: right;\">" + listOfTestRun.get(i) + "</td><td>" + startTime + "</td><td style=\"text-align: right;\">" + duration + "</td><td style=\"text-align: right;\">"+ vuser +"</td><td style=\"text-align: right;\">"+ throughPut +"</td>");
          // PASS gets a green badge and FAIL a red one. Any other non-empty status is shown as its
          // own text, also on red.
          if(status.equals("PASS"))
            summaryTableData.append("<td><div style=\"border-radius: 4px;padding: 3px 6px;width: 40px;text-align: center; background-color:#5EF78C;\">PASS</div></td>");
          else if(status.equals("FAIL"))
            summaryTableData.append("<td><div style=\"border-radius: 4px;padding: 3px 6px;width: 40px;text-align: center; background-color:#FE8889;\">FAIL</div></td>");
          else
            summaryTableData.append("<td><div style=\"border-radius: 4px;padding: 3px 6px;width: 40px;text-align: center; background-color:#FE8889;\">" + status + "</div></td>");
        }
      } else {
        // In test-case mode there is a single row for the run in testRun. Its data is queried by
        // run number because the start time passed is "".
        List<String> listTestRun= new ArrayList<String>();
        listTestRun.add(testRun);
        List<Map<String, String>> listOftestRun= getTestRunData(listTestRun,"");
        Map<String, String> map = new HashMap<String, String>();
        map = listOftestRun.get(0);
        boolean iterCount = false;
        // Here the iteration column depends only on this one test case's flag.
        iterCount = getIfIteration(user,profile,testcaseName[0],testcaseName[1], testSuiteName, testCaseName);
        summaryTableData.append(" style=\"width: 750px;\"><colgroup><col style=\"width: 70px;\">");
            if(iterCount)
              summaryTableData.append("<col style=\"width: 120px;\">");
          summaryTableData.append("<col style=\"width: 120px;\"><col style=\"width: 80px;\"><col style=\"width: 40px;\"><col style=\"width: 40px;\"><col style=\"width: 60px;\"><col style=\"width: 40px;\"></colgroup>");       
        status = getStatus(testRun,0);
        if(status == null)
          status = "";
        startTime = map.get("startTime");
        vuser = map.get("vuser");
        duration = map.get("duration");
        String throughPut = map.get("throughPut");
        // The display name is replaced by the name from the status file only when that file
        // exists.
        String trTestCaseName = getStatus(testRun,1);
        if(trTestCaseName != null)
          testCaseName = trTestCaseName;
        summaryTableData.append("<th> Test Run</th>");
        if(iterCount)
          summaryTableData.append("<th>Iteration Count</th>");
        summaryTableData.append("<th>Start Time</th><th>Duration</th><th>Vuser</th><th>ThroughPut</th><th>Status</th></tr>");
        summaryTableData.append("<td style=\"text-align: right;\">" + testRun + "</td>");
        if(iterCount){
          String itercount = getIterationCount(testRun);
          summaryTableData.append("<td style=\"text-align: right;\">" + itercount + "</td>");
        }
        summaryTableData.append("<td style=\"text-align: right;\">" + startTime + "</td><td style=\"text-align: right;\">" + duration + "</td><td style=\"text-align: right;\">"+ vuser +"</td><td style=\"text-align: right;\">"+ throughPut +"</td>");
        if(status.equals("PASS"))
          summaryTableData.append("<td><div style=\"border-radius: 4px;padding: 3px 6px;width: 40px;text-align: center; background-color:#5EF78C;\">PASS</div></td>");
        else if(status.equals("FAIL"))
          summaryTableData.append("<td><div style=\"border-radius: 4px;padding: 3px 6px;width: 40px;text-align: center; background-color:#FE8889;\">FAIL</div></td>");
        else
          summaryTableData.append("<td><div style=\"border-radius: 4px;padding: 3px 6px;width: 40px;text-align: center; background-color:#FE8889;\">NS Fail</div></td>");

      }
      summaryTableData.append("</table></body></html>");
      
      String summaryTable = summaryTableData.toString();
 
      // The table is substituted before the newline conversion below, so line breaks inside the
      // table markup stay untouched.
      if(mailBody.contains("$SUMMARY_TABLE_DATA")) 
        mailBody = mailBody.replace("$SUMMARY_TABLE_DATA", summaryTable);
      // Subject placeholders use the shortened suite and case names and the last status that was
      // computed.
      if(subject.contains("$TESTSUITE_NAME"))
        subject = subject.replace("$TESTSUITE_NAME", testSuiteName);
      if(subject.contains("$TESTCASE_NAME"))
        subject = subject.replace("$TESTCASE_NAME", testCaseName);
      if(subject.contains("$STATUS"))
        subject = subject.replace("$STATUS", status);
      // A configured subject wins. Otherwise the default depends on the mode: test-case mail
      // reports the case and its status, and suite mail only reports completion.
      if(!subject.equals(""))
        message.setSubject(subject);
      else if(single_mail == 0)
          message.setSubject("Test Suite " + testSuiteName + " with Test Case " + testCaseName + " is " + status);
      else
          message.setSubject("Test Suite " + testSuiteName + " is completed.");
      
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getMailConfiguration", "", "", "to,cc and bcc are set, now sending mail...");

      MimeBodyPart mbp = new MimeBodyPart();
      // placeholders are looked up in the body as it was before any substitution
      String htmlBody = mailBody.replace("\n","</br>");
      mailBody = htmlBody;
      // Each check runs against htmlBody, so a value that was substituted earlier and happens to
      // contain another placeholder is not expanded again by these checks.
      if(htmlBody.contains("$TESTSUITE_NAME")) 
        mailBody = mailBody.replace("$TESTSUITE_NAME", testSuiteName);
     
      if(htmlBody.contains("$TESTRUN")) 
        mailBody = mailBody.replace("$TESTRUN", testRun);
      
      if(htmlBody.contains("$IP")) 
        mailBody = mailBody.replace("$IP", ipAddress);
      
      if(htmlBody.contains("$TEST_DURATION")) 
        mailBody = mailBody.replace("$TEST_DURATION", duration);
      
      if(htmlBody.contains("$TESTCASE_NAME")) 
        mailBody = mailBody.replace("$TESTCASE_NAME", testCaseName);
      
      if(htmlBody.contains("$START_TIME")) 
        mailBody = mailBody.replace("$START_TIME", startTime);
      
      if(htmlBody.contains("$VUSER")) 
        mailBody = mailBody.replace("$VUSER", vuser);
      
      if(htmlBody.contains("$STATUS")) 
        mailBody = mailBody.replace("$STATUS", status);
      
      if(htmlBody.contains("$TEST_CYCLE_NO")) 
        mailBody = mailBody.replace("$TEST_CYCLE_NO", testCycleNo);
      
      mbp.setContent(mailBody, "text/html");
      MimeMultipart mmp = new MimeMultipart();
      mmp.addBodyPart(mbp);     
      // Every run in the list gets its TestSuiteReport.html attached when the file exists under
      // webapps/logs/TR<number>/ready_reports; runs without the file are skipped silently.
      listOfTestRun = Arrays.asList(trList.split("\\s*,\\s*"));

      for(int i =0; i < listOfTestRun.size(); i++) {
        String temp = Config.getWorkPath() + "/webapps/logs/TR" + listOfTestRun.get(i) + "/ready_reports" + "/TestSuiteReport.html";
        Log.debugLogAlways(className, "getMailConfiguration", "", "", "inside for looppppp" + temp);        
        File f1=new File(temp);
        if(f1.exists()){
          Log.debugLogAlways(className, "getMailConfiguration", "", "", "inside for loop" + f1);        
          MimeBodyPart mbpAttachment = multipleAttachmentInMail(listOfTestRun.get(i), f1);
          mmp.addBodyPart(mbpAttachment);
        }
      }
      message.setContent(mmp, "text/html");
      // With authentication on, the transport is connected explicitly to the DTO host and port
      // using the decrypted password, and it is closed in finally even if sending fails. Without
      // authentication, the static Transport.send uses the session properties.
      if(mailSmsDTO.isAuthReq()){
        if(debugLevel > 0)
          Log.debugLogAlways(className, "getMailConfiguration", "", "", "Going to create transport object and send mail.");
          
        Transport transport = session.getTransport("smtp");
        Log.debugLogAlways(className, "getMailConfiguration", "", "", "host ="+ mailSmsDTO.getHost() + ",port ="+mailSmsDTO.getPort() + ",user ="+mailSmsDTO.getUser());
        try{
          transport.connect(mailSmsDTO.getHost(), mailSmsDTO.getPort(), mailSmsDTO.getUser(), password);
          // saveChanges updates the message headers before the message is sent through the
          // explicitly opened transport.
          message.saveChanges();
          transport.sendMessage(message, message.getAllRecipients());
        }finally{
          transport.close();
        }
      }else{
        Transport.send(message);
      }
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getMailConfiguration", "", "", "message sent successfully....");
      }catch(Exception ee){
       Log.errorLog(className, "getMailConfiguration", "", "", "Exception in sending mail ="+ ee);
      }catch(Error ee){
       Log.errorLog(className, "getMailConfiguration", "", "", "error in sending mail ="+ ee);
      }
    }catch(Exception ex){
      Log.errorLog(className, "getCheckProfileName", "", "", "Exception in getting mail configuration"+ ex);
    }finally{
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getMailConfiguration", "", "", "Finally block.");
      String path = "";
      String user = "";
      if(username.equals("dorrerio"))
        user = "admin";
      else
        user = username;
      Log.debugLogAlways(className, "getMailConfiguration", "", "", "test case name = "+ testCaseName);
      // Only test-case mode writes a per-run temporary mail configuration, so only that mode
      // deletes it. The path comes from the untouched fullTestCaseName because the field has been
      // shortened by this point.
      if(single_mail == 0){
        String[] testcaseName =  fullTestCaseName.split("/");
        path = TestAssetUtility.getTAPath(user,profile,testcaseName[0],testcaseName[1]);
        // The asset path is joined directly to "testcases/" without a separator here, matching the
        // way getListOfRecipients builds its path.
        File f = new File(path + "testcases/" + testcaseName[2] + "/.temp_mail_configuration" + "_" + uniqueId);
        if (f.exists()) 
          f.delete();
      }
    }
  }


  /**
   * Fills the given DTO in place from the mail-server config endpoint and returns nothing. Any
   * failure, including the command failing or a missing JSON key, is logged and leaves the DTO
   * partly or wholly unset.
   */
  public void getMailConfData(MailSmsConfigDTO mailSmsDTO)
  {
    try
    {
      // Replaces the JVM-wide default socket factory of HttpsURLConnection before the request is
      // made.
      trustManager();
      String url = "";
      String curlCmdArg = "";
     
      url = ipAddress + "/DashboardServer/v2/web/alert/mailserver/config/all";
      // The request is a JSON POST through curl with fixed context fields. -s hides progress
      // output, so only the response body comes back.
      curlCmdArg = "-s --compressed -X POST -H \"Content-Type: application/json\" -d  '{\"cctx\": {\"cck\": \"\",\"pk\": \"\",\"prodType\": \"\",\"u\": \"dorrerio\"}}' \"" + url + "\"";
      Log.debugLogAlways(className, "getMailConfData", "", "", "command : " + curlCmdArg + " url : " + url);
     
      CmdExec cmdExec = new CmdExec(); 
      Vector<String> data = new Vector<>();
      // The command's output lines go into data; result false means the command failed, and
      // data.get(0) then holds the error text.
      boolean result = cmdExec.getResultByCommand(data, "curl", curlCmdArg, 1, "tomcat", "tomcat");
      String res = "";
      if(!result){
        Log.debugLogAlways(className, "getMailConfData", "", "", "command error = " + data.get(0));
        throw new RuntimeException("Failed ");
      } else {
        Log.debugLogAlways(className, "getMailConfData", "", "", "command output = " + data.get(0));
        // Only the first output line is parsed, so the JSON response has to come back on one line.
        res = data.get(0);
      } 
      Log.debugLogAlways(className, "getMailConf", "", "", "res = "+ res);
      JSONParser parser = new JSONParser();
      JSONObject jobj = (JSONObject) parser.parse(res);
      if(jobj.get("config") != null)
      {              
       // The config object is parsed again from its string form. Every key read below has to be
       // present, since a missing one throws NullPointerException on toString().
       JSONObject obj = (JSONObject) parser.parse(jobj.get("config").toString());
       mailSmsDTO.setUserName(obj.get("userName").toString());
       mailSmsDTO.setHost(obj.get("host").toString());
       mailSmsDTO.setUser(obj.get("user").toString());
       // The port is parsed from its string form, so it works whether the JSON holds it as a
       // number or as a string.
       mailSmsDTO.setPort(Integer.parseInt(obj.get("port").toString()));
       mailSmsDTO.setSecConn(obj.get("secConn").toString());
       // authReq and secAuth are cast straight to boolean, so they must be JSON booleans, not
       // strings, or a ClassCastException is thrown.
       mailSmsDTO.setAuthReq((boolean) obj.get("authReq"));
       mailSmsDTO.setSecAuth((boolean) obj.get("secAuth"));
       mailSmsDTO.setPwd(obj.get("pwd").toString());
       Log.debugLogAlways(className, "getMailConfData", "", "", " UserName : " + mailSmsDTO.getUserName() + " Host : " + mailSmsDTO.getHost() + " User : " + mailSmsDTO.getUser() + " Port : " + mailSmsDTO.getPort() + " SecConn : " + mailSmsDTO.getSecConn() + " AuthReq : " + mailSmsDTO.isAuthReq() + " SecAuth : " + mailSmsDTO.isSecAuth());
      } 
    }
    catch(Exception ex)
    {
      Log.errorLog(className,"getMailConf","","","Exception = "+ex);
    }
  }

  /**
   * Wraps the report file as an attachment named TestSuiteReport_<run>.html so that reports from
   * several runs have distinct names. Returns null on failure.
   */
  public MimeBodyPart multipleAttachmentInMail(String TrNo, File file) {
    try{
      MimeBodyPart mbp = new MimeBodyPart();
      FileDataSource fds = new FileDataSource(file);
      mbp.setDataHandler(new DataHandler(fds));
      mbp.setFileName("TestSuiteReport_" + TrNo + ".html");
      return mbp;
    }catch(Exception e){
      Log.errorLog(className, "multipleAttachmentInMail", "", "", "Exception in mail attachment ="+ e);
      return null;
      } 
  }
  
  /**
   * Builds an SSLContext that uses the default key and trust managers, because null is passed for
   * both, and installs its socket factory as the HttpsURLConnection default for the whole JVM.
   * Failures are only printed.
   */
  public static void trustManager() {
    try {
      SSLContext sc = SSLContext.getInstance("SSL");
      sc.init(null, null, new SecureRandom());
      HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        
      } catch (Exception e) {
          e.printStackTrace();
      } 
  }

  /**
   * Returns a JSON object with the keys To, Cc, Bcc, subject, body and possibly report. It returns
   * null on any Exception or Error, and getMailConfiguration then sends nothing.
   */
  public JSONObject getListOfRecipients(String product, String group, String testCaseName, String fileType){
    
    try{
      
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getListOfRecipients", "", "", "Method Called.");
      
      JSONObject recipientsList = new JSONObject();

      String user = "";

      if(username.equals("dorrerio"))
        user = "admin";
      else
        user = username;
      String path = "";
      path = TestAssetUtility.getTAPath(user,profile,product,group);
      // fileType is "testsuites" or "testcases", and the name is appended after it with no
      // extension. The suite reader adds ".conf" itself.
      path = path + fileType + "/" + testCaseName; 
      Log.debugLogAlways(className, "getlistofreciepients", "", "", "singlr mail = " + single_mail + ", test case path = " + path);
      if(single_mail == 1)
        recipientsList = GetMailConfFromTestsuite(path, recipientsList);
      else{
        // In test-case mode, the file contents are loaded into a TestSuiteBean cache object that
        // is keyed by uniqueId, and its getters supply the values.
        TestSuiteBean.TestCaseCacheData ctfmm = new TestSuiteBean.TestCaseCacheData();
        TestSuiteBean testsuiteBean = new TestSuiteBean();
        testsuiteBean.GetMailConfigurationFileData(path, ctfmm, uniqueId );
        recipientsList.put("To", ctfmm.getMailTo());
        recipientsList.put("Cc", ctfmm.getMailCc());
        recipientsList.put("Bcc", ctfmm.getMailBcc());
        recipientsList.put("subject", ctfmm.getMailSubject());
        recipientsList.put("body", ctfmm.getMailBody());
        recipientsList.put("report", ctfmm.getIsMailEnabled());
      }
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getListOfRecipients", "", "", "recipients list,To list =" + recipientsList.get("To") + ",Cc list =" + recipientsList.get("Cc") + ",Bcc list =" + recipientsList.get("Bcc"));
      
      return recipientsList;
      
   }catch(Exception ex){
      Log.errorLog(className, "getListOfRecipients", "", "", "Exception in getting recipients list = " + ex);
      return null;
    }catch(Error e){
      Log.errorLog(className, "getListOfRecipients", "", "", "Error in getting recipients list = " + e);
    }

    return null;
  }

  /**
   * Parses the suite .conf file line by line and adds its mail settings to recipientsList. On any
   * exception it returns whatever has been collected so far, which may be an empty map.
   */
  private JSONObject GetMailConfFromTestsuite(String path, JSONObject recipientsList) {
    try {
      File testcase = new File(path + ".conf");
      Log.debugLog(className, "GetMonConfigurationFileData", "", "", "method called");
      String temp = "";
      String str = "";
      String fileData = "";
      String data = "";
      FileInputStream fstream = new FileInputStream(testcase);
      BufferedReader br = new BufferedReader(new InputStreamReader(fstream));
      String[] tempStrArr;
      while ((str = br.readLine()) != null) {
        temp = str.trim();
        // Lines that start with "#" after trimming are skipped entirely, so they never reach the
        // body.
        if (temp.startsWith("#")) {
          continue;
        } else {
          fileData = fileData + temp + "\n";
        }

        // The trailing space is part of the match, so a bare REPORT_AS_ATTACHMENT line with no
        // value is not handled here and falls through to the body branch.
        if (temp.startsWith("REPORT_AS_ATTACHMENT ")) {
          tempStrArr = temp.split(" ");
          recipientsList.put("report", tempStrArr[1]);
        } else if (temp.startsWith("MAIL_TO")) {
          // Only the second space-separated token is kept, so an address list must be written
          // without spaces after the commas.
          tempStrArr = temp.split(" ");
          if(tempStrArr.length > 1)
            recipientsList.put("To", tempStrArr[1]);
        } else if (temp.startsWith("MAIL_CC")) {
          tempStrArr = temp.split(" ");
          if(tempStrArr.length > 1)
            recipientsList.put("Cc", tempStrArr[1]);
        } else if (temp.startsWith("MAIL_BCC")) {
          tempStrArr = temp.split(" ");
          if(tempStrArr.length > 1)
            recipientsList.put("Bcc", tempStrArr[1]);
        } else if (temp.startsWith("MAIL_SUBJECT")) {
          // Words are rejoined with single spaces, so runs of spaces in the subject shrink to one.
          tempStrArr = temp.split(" ");
          String tempSubject = "";
          if(tempStrArr.length > 1){
            for(int j = 1 ; j < tempStrArr.length; j++){
              if(j == 1)
                tempSubject = tempStrArr[j];
              else
                tempSubject = tempSubject + " " +tempStrArr[j];
            }
            Log.debugLogAlways(className, "GetMail", "", "", "temp Subject = " + tempSubject);
            recipientsList.put("subject", tempSubject);
          }
        } else if (temp.startsWith("MAIL_BODY")) {
          // A MAIL_BODY line with text starts the body fresh from that text, dropping anything
          // gathered before it. A bare MAIL_BODY line leaves data as it was.
          tempStrArr = temp.split(" ");
          Log.debugLogAlways(className, "GetMail", "", "", "str value = " + temp);
          if(tempStrArr.length > 1){
            for(int k = 1 ; k < tempStrArr.length; k++){
              if(k == 1)
                data = tempStrArr[k];
              else
                data = data + " " + tempStrArr[k];
            }
          }
        } else {
          // Every other non-comment line is appended to the body on a new line, wherever it
          // appears in the file.
          data = data + "\n" + temp;
          Log.debugLogAlways(className, "GetMail", "", "", "temp bpody = " + data);
        }
      }
      br.close();
      Log.debugLogAlways(className, "GetMail", "", "", "final temp body = " + data);
      // The body is always put, even when it is empty, and an empty value makes
      // getMailConfiguration keep its default body.
      recipientsList.put("body", data);
      return recipientsList;
    } catch (Exception e) {
      e.printStackTrace();
      return recipientsList;
    }
  }

  /**
   * Maps the DTO onto JavaMail SMTP properties. Returns null on any exception, for example when
   * host or secConn is null.
   */
  public Properties setPropertiesForMail(MailSmsConfigDTO emailconfig){
    try{
       if(debugLevel > 0)
         Log.debugLogAlways(className, "setPropertiesForMail", "", "", "Method called");
      
      Properties props = new Properties();
      int isVerificationReqd = 0;
      
      boolean secConnReq = true;

      props.setProperty("mail.smtp.host", emailconfig.getHost());
      props.put("mail.smtp.user",emailconfig.getUser());
      // auth and port are stored as Boolean and Integer objects through put, not as strings.
      props.put("mail.smtp.auth",emailconfig.isAuthReq());
      // The value "NA" means no secure connection, so none of the three security properties below
      // is set.
      if(emailconfig.getSecConn().equals("NA"))
        secConnReq = false;
      if(debugLevel > 0)
        Log.debugLogAlways(className, "setPropertiesForMail", "", "", "secConn =" + secConnReq);
      
      if(secConnReq)
      {
        // "TLS, if Available" enables STARTTLS, "TLS" makes STARTTLS required, and "SSL" uses SSL
        // from the start; any other value adds no security property.
        if(emailconfig.getSecConn().equals(TLS_IF_AVAIL))
          props.put("mail.smtp.starttls.enable", "true");
        else if(emailconfig.getSecConn().equals(TLS))
          props.put("mail.smtp.starttls.required", "true");
        else if(emailconfig.getSecConn().equals(SSL))
          props.put("mail.smtp.ssl.enable", "true");
      } 
      props.put("mail.smtp.port",emailconfig.getPort());
      return  props;
      }catch(Exception ex){
        Log.errorLog(className, "setPropertiesForMail", "", "", "Exception in setting properties for sending mail ="+ ex);
        return null;
      }     
    }
  
  /**
   * Logs the message and ends the whole JVM with exit status 1.
   */
  private void usage(String msg) 
   {
    Log.errorLog(className, "usage", "", "", "Error:" + msg);
    System.exit(1);
   }
  
  /**
   * Fills the fields from command-line options: i is the address, w the user, p the profile, m the
   * mail mode, s the suite, t the runs, T the test cycle and S the suite start time. Each option
   * needs an argument. An exception, such as a non-numeric -m value, is logged and stops parsing
   * of the options that follow.
   */
  public void parseOptions(String[] args) 
   {  
     try 
     {
        boolean trNo = false;
        boolean ipSet = false;
        boolean profle = false;
        LongOpt[] longopts = new LongOpt[8];
        longopts[0] = new LongOpt("i", LongOpt.REQUIRED_ARGUMENT, null, 'i');
        longopts[1] = new LongOpt("w", LongOpt.REQUIRED_ARGUMENT, null, 'w');
        longopts[2] = new LongOpt("p", LongOpt.REQUIRED_ARGUMENT, null, 'p');
        longopts[3] = new LongOpt("m", LongOpt.REQUIRED_ARGUMENT, null, 'm');
        longopts[4] = new LongOpt("s", LongOpt.REQUIRED_ARGUMENT, null, 's');
        longopts[5] = new LongOpt("t", LongOpt.REQUIRED_ARGUMENT, null, 't');
        longopts[6] = new LongOpt("T", LongOpt.REQUIRED_ARGUMENT, null, 'T');
        longopts[7] = new LongOpt("S", LongOpt.REQUIRED_ARGUMENT, null, 'S');
      
        // The short option string and the long option table define the same eight letters, so each
        // option works as -x value or --x value.
        Getopt getopt = new Getopt(className, args, "i:w:p:m:s:t:T:S:", longopts);
        int arg;
        while ((arg = getopt.getopt()) != -1) 
         {
          switch (arg) {
          case 'i':		  
            if(debugLevel > 0)
              Log.debugLogAlways(className, "parseOption", "", "", " inside i = "+ getopt.getOptarg());
              ipAddress = getopt.getOptarg();
              ipSet = true;
              break;

              case 'w':
              if(debugLevel > 0)
                Log.debugLogAlways(className, "parseOption", "", "", " inside w = "+ getopt.getOptarg());
                username = getopt.getOptarg();
                break;

              case 'p':
              if(debugLevel > 0)
                Log.debugLogAlways(className, "parseOption", "", "", " inside p = "+ getopt.getOptarg());
                profile = getopt.getOptarg();
                break;

              case 'm':
              if(debugLevel > 0)
                Log.debugLogAlways(className, "parseOption", "", "", " inside m = "+ getopt.getOptarg());
                // Only 1 selects suite mode; other numbers are accepted and handled as test-case
                // mode.
                single_mail = Integer.parseInt(getopt.getOptarg());
                break;

              case 's':
              if(debugLevel > 0)
                Log.debugLogAlways(className, "parseOption", "", "", " inside s = "+ getopt.getOptarg());
                testSuiteName = getopt.getOptarg();
                // The suite name is also used as the test case path, so getMailConfiguration
                // splits it into product, group and name.
                testCaseName = testSuiteName;
                break;

              case 't':
              if(debugLevel > 0)
                Log.debugLogAlways(className, "parseOption", "", "", " inside t = "+ getopt.getOptarg());
                trList = getopt.getOptarg();
                break;

              case 'T':
              if(debugLevel > 0)
                Log.debugLogAlways(className, "parseOption", "", "", " inside T = "+ getopt.getOptarg());
                testCycleNo = getopt.getOptarg();
                break;
            
              case 'S':
              if(debugLevel > 0)
                Log.debugLogAlways(className, "parseOption", "", "", " inside S = "+ getopt.getOptarg());
                Log.debugLogAlways(className, "parseOption", "", "", " inside S = "+ getopt.getOptarg());
                TSStartTime = getopt.getOptarg();
                break; 

              // Getopt returns '?' for an unknown option or a missing argument, and usage then
              // exits the process.
              case '?':
                usage("Unknown argument");
                break;
            default:
        }
      }
    } catch(Exception e) {
        Log.errorLog(className, "setPropertiesForMail", "", "", "Exception in parsing  ="+ e);
        Log.stackTraceLog(className, "parseOption", "", "", "Error in argument parsing", e);
    }
  }

  /**
   * Base64-decodes the stored value and decrypts it with AES, using the provider's default mode
   * and padding for "AES". Any failure, including a null input or a bad key length, returns null.
   */
  public static String decodedPassPhase(String PasswordHash, String userKey)
  {
    try{

      Key key = generateKey(userKey);
      Cipher chiper = Cipher.getInstance("AES");
      chiper.init(Cipher.DECRYPT_MODE,key);

      byte[] decodedvalue   = java.util.Base64.getDecoder().decode(PasswordHash);
      byte[] decValue       = chiper.doFinal(decodedvalue);
      // The decrypted bytes are turned into text with the platform default charset.
      String decryptedValue = new String(decValue);
      return decryptedValue;
    }catch(Exception pe){
    }
    return null;
  }

  /**
   * The base64 text is decoded into raw AES key bytes. AES only accepts a 16-, 24- or 32-byte key,
   * so any other length fails when the cipher is initialised.
   */
  public static Key generateKey(String userKey) throws Exception
  {
    byte[] decodedKey     = java.util.Base64.getDecoder().decode(userKey.getBytes());
    Key key               = new SecretKeySpec(decodedKey, "AES");
    return key;
  }
 
  /**
   * Loads the debug level, parses the options and sends one mail. The process ends early only if
   * usage calls System.exit.
   */
  public static void main(String args[])
  {
    SendHtmlReportInMail smb = new SendHtmlReportInMail();
    smb.parseOptions(args);
    smb.getMailConfiguration();
  } 
}
