package pac1.Bean;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.Scanner;

import net.sourceforge.jeval.Evaluator;

/**
 * Evaluates check rules for a test run against a check-status profile, and saves the war and
 * release versions under logs/TR<run>/ so later runs can read them back.
 */
public class CheckProfileEvaluator {
  
  private static int debugLevel = 0;
  private static String className = "CheckProfileEvaluator";
  private int testRunNum = -1;
  private String reportJSONData = null;
  private String checkStatusFile = "";
  private transient Evaluator evaluator = null;
  
  private String serverPath = "";
  private String serverName = "";
  private String strReleaseVersion = "";
  private String selectedProfile = "";
  private String username ="";
  TestAssetUtility testAssetUtil = new TestAssetUtility();
  
  //reads the war version saved for the given test run, "NA" if it was never saved
  @SuppressWarnings("unused")
  private String executeMethodBaseLine(int iTestRun){

    if (debugLevel > 0 )
      Log.debugLogAlways(className, "executeMathedBaseLine", "", "", "serverName ="+ serverName + " , serverPath ="+ serverPath );

    String strOutPut = " ";
    StringBuffer strbuf = new StringBuffer();
     
    String strContent = " ";
    
    
    try{
       // This path must match the one executeCommand writes.
       File textFile = new File(Config.getWorkPath() + "/logs/TR" + iTestRun + "/WarVersion.text");
       if (textFile.exists())
       {
         FileReader fReader = new FileReader(textFile);
         BufferedReader warReader = new BufferedReader (fReader);
       
         while ((strContent = warReader.readLine()) != null) 
         {
           strbuf.append(strContent);
           strbuf.append("\n");
         }
       
         fReader.close();
         strOutPut = strbuf.toString();
       }
       else 
       {
         // "NA" only when the file is absent. If reading throws, " " is returned.
         strOutPut= "NA";
       }
      
      if(debugLevel > 0)
        Log.debugLogAlways(className, "executeMathedBaseLine", "", "", "line = "+strContent + "output ="+strContent);
    }catch(Exception e)
    {
      e.printStackTrace();
    }

    return strOutPut;
  }

  //reads the release version saved for the given test run, "NA" if it was never saved
  @SuppressWarnings("unused")
  private String getReleaseVersionForBaseLine(int iTestRun){

    if (debugLevel > 0 )
      Log.debugLogAlways(className, "getReleaseVersionForBaseLine", "", "", "strReleaseVersion ="+ strReleaseVersion);

    String strOutPut = " ";
    StringBuffer strbuf = new StringBuffer();
     
    String strContent = " ";
    
    
    try{
       File textFile = new File(Config.getWorkPath() + "/logs/TR" + iTestRun + "/ReleaseVersion.text");
       if (textFile.exists())
       {
         FileReader fReader = new FileReader(textFile);
         BufferedReader warReader = new BufferedReader (fReader);
       
         while ((strContent = warReader.readLine()) != null) 
         {
           strbuf.append(strContent);
           strbuf.append("\n");
         }
       
         fReader.close();
         strOutPut = strbuf.toString();
       }
       else 
       {
         // "NA" only when the file is absent. If reading throws, " " is returned.
         strOutPut= "NA";
       }
      
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getReleaseVersionForBaseLine", "", "", "line = "+strContent + "output ="+strContent);
    }catch(Exception e)
    {
      e.printStackTrace();
    }
 
    return strOutPut;
  }
  
  private String executeCommand()
  {
    if (debugLevel > 0 )
      Log.debugLogAlways(className, "executeCommand", "", "", "serverName ="+ serverName + " , serverPath ="+ serverPath);
     String line = " ";
     StringBuffer sb = new StringBuffer();
     Process process;

     try
     {
       // exec(String) splits the command on whitespace, so a server name or path containing spaces
       // becomes several arguments.
       process = Runtime.getRuntime().exec("war_version " + serverName + " " + serverPath);   
       
       // stdout is read only after the process has exited.
       process.waitFor();
       BufferedReader reader =
           new BufferedReader(new InputStreamReader(process.getInputStream()));
       
       while ((line = reader.readLine()) != null) 
       {
         sb.append(line+"\n");
       }
       
       //writing war version in a file
       FileWriter fstream = new FileWriter(Config.getWorkPath() + "/logs/TR" + testRunNum + "/WarVersion.text");
       BufferedWriter out = new BufferedWriter(fstream);
       // FileWriter without the append flag truncates, so WarVersion.text holds only this run's
       // output. executeMethodBaseLine reads it back by run number.
       out.write(sb.toString());
       out.close();
       
       if(debugLevel > 0)
         Log.debugLogAlways(className, "executeCommand", "", "", "line = "+line + "output ="+sb.toString());
     }
     catch(Exception e)
     {
       e.printStackTrace();
     }

     return sb.toString();
  }
  
  private String getReleaseVersion()
  {
    if (debugLevel > 0 )
      Log.debugLogAlways(className, "getReleaseVersion", "", "", "strReleaseVersion ="+ strReleaseVersion);
     String line = " ";
     StringBuffer sb = new StringBuffer();
     Process process;

     try
     {
       process = Runtime.getRuntime().exec("release_version " + strReleaseVersion);   
       
       process.waitFor();
       BufferedReader reader =
           new BufferedReader(new InputStreamReader(process.getInputStream()));
       
       while ((line = reader.readLine()) != null) 
       {
         sb.append(line+"\n");
       }
       
       //writing release version in a file
       FileWriter fstream = new FileWriter(Config.getWorkPath() + "/logs/TR" + testRunNum + "/ReleaseVersion.text");
       BufferedWriter out = new BufferedWriter(fstream);
       // ReleaseVersion.text is overwritten for testRunNum and read back by
       // getReleaseVersionForBaseLine.
       out.write(sb.toString());
       out.close();
       
       if(debugLevel > 0)
         Log.debugLogAlways(className, "getReleaseVersion", "", "", "line = "+line + "output ="+sb.toString());
     }
     catch(Exception e)
     {
       e.printStackTrace();
     }
     // Output starting with "String" is reported as " - ". Any other output is returned as is, one
     // "\n" after each line.
     if(sb.toString().startsWith("String")){
     return " - ";
     }
     else {
      return sb.toString();
     }   
  }
  
  //appends the DESCRIPTION lines of the test case to trDetail.conf of the test run
  private void writeTestCaseDescription(){
    StringBuffer sb = new StringBuffer();
    String str = " ";
    String strConent = " ";
    try{
      
      
      if(debugLevel > 0)
        Log.debugLogAlways(className, "writeTestCaseDescription", "", "", "Method called. ");
      // checkStatusFile needs at least three segments before its last "/": the first two go to
      // getTAPath and the third names the testcases folder. For example "a/b/c/status" gives
      // {"a","b","c"}. With no "/" or fewer segments an exception is thrown, logged below, and
      // nothing is appended.
      int index = checkStatusFile.lastIndexOf("/");
      String inputStrs[] = checkStatusFile.substring(0,index).split("/");
      String taUser;
      // The "appowner" user reads test assets as "admin"; every other user name is used as given.
      if(username.equals("appowner")){
        taUser = "admin";
      }
      else {
        taUser = username;
      }
      File file1 = new File( TestAssetUtility.getTAPath(taUser, selectedProfile,inputStrs[0],inputStrs[1]) + "testcases/" +
       inputStrs[2] + "/testcase.conf");
      if (file1.exists())
      {
        FileReader fReader = new FileReader(file1);
        BufferedReader warReader = new BufferedReader (fReader);
      
        while ((strConent = warReader.readLine()) != null) 
        { 
          if(strConent.startsWith("DESCRIPTION")){
            // Keeps the text after the first space, so "DESCRIPTION Login check" becomes "Login
            // check". With no space, indexOf gives -1, so the whole line is kept.
            sb.append(strConent.substring(strConent.indexOf(" ")+1, strConent.length()));
            sb.append("\n");
          }
        }
      
        fReader.close();
        str = sb.toString();
      }
      else 
      {
        // A missing testcase.conf still appends a single space.
        str=" ";
      }
     
      if(debugLevel > 0){
        Log.debugLogAlways(className, "writeTestCaseDescription", "", "", "Description to be written in file = " + str);
      }
      
      
      File file = new File(Config.getWorkPath() + "/logs/TR" + testRunNum + "/trDetail.conf");
      // Append mode, so each call adds to trDetail.conf rather than replacing it.
      FileWriter oFW = new FileWriter(file, true);
      BufferedWriter oBufWrite = new BufferedWriter(oFW);
      
      oBufWrite.write(str);
      oBufWrite.close();
    }catch(Exception e){
      Log.stackTraceLog(className, "writeTestCaseDescription", "", "", "Exception - ", e);
    }
  }

  public static void main(String sArg[])
  {
 
    try{
      Long startTime = System.currentTimeMillis();
      
      CheckProfileEvaluator oChkProEval = new CheckProfileEvaluator();
      
      // With no arguments the five values are prompted for, in the same order that parseFromMain
      // reads from its array.
      if (sArg.length == 0 || sArg == null){
        Scanner br = new Scanner(System.in);
        System.out.println("Enter the following argumnets:-" );
        System.out.println("1. Enter the test run number.");
        String testRun = br.nextLine();
        System.out.println("2. Enter the check status file path inside testcase.");
        String chKStatus = br.nextLine();
        System.out.println("3. Enter the ipAddress.");
        String ipAddress = br.nextLine();
        System.out.println("4. Enter the username.");
        String userName = br.nextLine();
        System.out.println("5. Enter the profile name."); 
        String profile = br.nextLine();
        String[] strArray = new String[5];
        strArray[0] = testRun;
        strArray[1] = chKStatus;
        strArray[2] = ipAddress;
        strArray[3] = userName;
        strArray[4] = profile;
        oChkProEval.parseFromMain(strArray);
      }
      else {
        oChkProEval.parseOption(sArg);
      }
      oChkProEval.evaluateCheckRulesUsingCheckStatusProfile();
      
     

      // Elapsed wall time in milliseconds, covering argument handling and evaluation.
      System.out.println("Total time = " + (System.currentTimeMillis() - startTime));
    }
    catch(Exception ex){
      ex.printStackTrace();
    }

  }

  public String getReportJSONData() {
    return reportJSONData;
  }

  public void setReportJSONData(String reportJSONData) {
    this.reportJSONData = reportJSONData;
  }
}
