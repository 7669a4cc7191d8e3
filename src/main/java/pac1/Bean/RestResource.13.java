package pac1.Bean;
import com.google.gson.GsonBuilder;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("/ddr")
public class RestResource 
{
  public static String methodBodyStr = "";
  public static String strDirectory = "";
  String userName = "appadmin";

  public synchronized String readMethodBody(String strClassDir,String strJar, String strJarDir, String strProjectName, String strVmid,String strTestRunNumber, String strSL, String strinjectApp, String strEventPack, String strMethodClass, String strEL)
  {
    String strTestRunNo = testRunNo(strTestRunNumber);
    String strDir = "";
    String strBaseDir = ""; //directory the source file has to be located in
    String strRtr = ""; //message or method body returned to the caller
    try
    {
      DrillDownLogger.logDebugLog("RestResource", "readMethodBody", "", "", "SL Number and EL Number= ="+strSL+"-----"+strEL);

      strEventPack = strEventPack.replace(".", "/");

      //checking if it is a jar file that is decompiled or a class file that is decompiled
      //if it is a jar/war then executing handleDecompilingJar else handleDecompilingClass
      if(validateField(strJar))
      {
        String strJarChangedForSrc = strJar.substring(0, strJar.lastIndexOf("_"));
        strRtr = handleDecompilingJar(strClassDir,strJarChangedForSrc,strJar, strJarDir, strProjectName, strVmid, strEventPack,strMethodClass, strTestRunNo);
        //decompilation went fine, keep a fallback message in case the method body cannot be read
        if(strRtr.equalsIgnoreCase("OK")) {
          strRtr = "Unable to parse method content.";
        }

        try{
          strBaseDir = Config.getWorkPath() + "/logs/TR" + strTestRunNo + "/.netdiagnostics";
          strDir = Config.getWorkPath()+"/logs/TR" + strTestRunNo + "/.netdiagnostics/" + strJar + "/" + strEventPack + "/" + strMethodClass;

          //if the jar is a war file, then the source path is at level /WEB-INF/classes/..rest path
          if(strJarChangedForSrc.endsWith(".war")) {
            strDir = Config.getWorkPath() + "/logs/TR" + strTestRunNo + "/.netdiagnostics/" + strJar + "/WEB-INF/classes/" + strEventPack + "/" + strMethodClass;
          }

          DrillDownLogger.logDebugLog("RestResource", "readMethodBody", "", "", "strDir is ="+strDir);
        }catch(Exception e) {
          DrillDownLogger.logExceptionLog("", "readMethodBody", "", "", "Exception as strDir not found- ", e);
          strRtr = "Something went wrong while fetching method content.";
          DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
        }
      }
      else
      {
        String strNewEvent = strClassDir.split("\\(")[0].substring(0, strClassDir.split("\\(")[0].lastIndexOf("."));//fully qualified class name without the method part
        String strNewEventPack = strNewEvent.substring(0, strNewEvent.lastIndexOf("."));//package name

        //a constructor is searched by its class name
        if (strEL.equals("<init>")) {
          strEL = strNewEvent.substring(strNewEvent.lastIndexOf(".") + 1,strNewEvent.length());
        } 
        
        strRtr = handleDecompilingClass(strNewEvent,strNewEventPack, strJarDir, strProjectName,strVmid, strEventPack, strMethodClass,strTestRunNo);
        //decompilation went fine, keep a fallback message in case the method body cannot be read
        if(strRtr.equalsIgnoreCase("OK")) {
          strRtr = "Unable to parse method content.";
        }

        try{
            strBaseDir = Config.getWorkPath() + "/.netdiagnostics";
            strDir = Config.getWorkPath() + "/.netdiagnostics/" + strNewEventPack + "/" + strNewEvent + ".java";
            String logDecompilingSetting = Config.getIntValue("decompilerSetting", "2");
 
            StringBuilder fileStm = new StringBuilder();
            if(Integer.parseInt(logDecompilingSetting) == 1) //CFR setting, source file is placed under the package directories
            {  
                String decompiledFileName = strNewEvent.substring(strNewEvent.lastIndexOf(".")).replace(".",""); //simple class name

                String[] packageWithoutSlash = strNewEventPack.split("\\."); //split packages
                for(int i=0; i<packageWithoutSlash.length; i++)
                {
                  fileStm.append("/"); //appending slash (WebServer.analyzer becomes WebServer/analyzer)
                  fileStm.append(packageWithoutSlash[i]);
                }
                strDir = strDir + fileStm.toString() + "/" + decompiledFileName + ".java"; //java file becomes ../WebServer/analyzer/decompiledFileName.java
                strDirectory = strDir;
            } 

            DrillDownLogger.logDebugLog("RestResource", "readMethodBody", "", "", "strDir is ="+strDir);

        }catch(Exception e) {
          DrillDownLogger.logExceptionLog("", "readMethodBody", "", "", "Exception as strDir not found- ", e);
          strRtr = "Something went wrong while fetching method content.";
          DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);

        }
      }
      BufferedReader br = null;
      String strTemp = null;
      StringBuilder strLong = new StringBuilder();
      StringBuilder arrFilePointer = new StringBuilder();
      String strfilePointRet= "";

      try {
        if(!isInsideDir(strDir, strBaseDir) || !isInsideDir(strBaseDir, Config.getWorkPath()))
        {
          DrillDownLogger.logDebugLog("RestResource", "readMethodBody", "", "", "Source path is outside of the source directory- "+strDir);
          return strRtr;
        }
        br = new BufferedReader(new FileReader(strDir));
      } catch (FileNotFoundException e1) {
        DrillDownLogger.logExceptionLog("", "readMethodBody", "", "", "FileNotFound- ", e1);
        return strRtr;
      }
      while((strTemp =  br.readLine()) != null)
      {
        if(strTemp.contains(strSL) || strTemp.contains(strinjectApp))//mark the matching lines
        {
          strTemp = "<mark>"+strTemp+"</mark>";
        }
        
        //removing line number if exists from each line i.e. /* 100 */ from a java file
        String strTempWithoutLineNumber = removeLineNumber(strTemp);

        strLong.append(strTempWithoutLineNumber);
        strLong.append('\n');
        //lines that may declare the method, including native and abstract ones
        if(strTempWithoutLineNumber.trim().startsWith("public") || strTempWithoutLineNumber.trim().startsWith("private") || strTempWithoutLineNumber.trim().startsWith("protected") 
        || strTempWithoutLineNumber.trim().startsWith("void") || strTempWithoutLineNumber.trim().startsWith("synchronized") || strTempWithoutLineNumber.trim().startsWith("abstract")
        || strTempWithoutLineNumber.trim().startsWith("native") || strTempWithoutLineNumber.trim().startsWith("Object") || strTempWithoutLineNumber.trim().startsWith("static") 
        || (strTempWithoutLineNumber.trim().indexOf(strEL)!=-1 && (strTempWithoutLineNumber.trim().indexOf(";")==-1 || strTempWithoutLineNumber.indexOf("throws")!=-1)))

        {
          if(strTempWithoutLineNumber.indexOf(" "+strEL+"(") != -1 || strTempWithoutLineNumber.indexOf(" "+strEL+" (") != -1 || strTempWithoutLineNumber.indexOf(" "+strEL+"  (") != -1) {
            arrFilePointer.append(strTempWithoutLineNumber);
            arrFilePointer.append("|");
          }
        }

      }

      String strNew = "";
      String strNewSub = "";
      String strInBtw = "";
      strNew = strLong.toString();
      strfilePointRet = arrFilePointer.toString();

      //not calculating methodBody if no patterns found to match method declaration
      if(!"".equals(strfilePointRet) && null!=strfilePointRet)
      {
          String strCost[] = strfilePointRet.split("\\|");
          int  intCount = 0;

          //each entry is one matching method declaration line
          for(String tmp:strCost)
          {
            int lastInd = strNew.indexOf(tmp);
            strNewSub = strNew.substring(lastInd, strNew.length());//file content starting at the declaration
            int intDeleteIndex = 0;

            //a native method or a declaration ending with ; (abstract method) has no body
            if(tmp.trim().startsWith("native") || tmp.trim().endsWith(";"))
            {
              intDeleteIndex = tmp.length();
            } else {
                  //for normal methods, finding the brace that closes the method body
                  for(int i = 0;i < strNewSub.length();i++)
                  {
                    if(strNewSub.charAt(i) == '{')
                      intCount++;
                    if(strNewSub.charAt(i) == '}')
                    {
                      intCount--;

                      if(intCount == 0)
                      {
                        intDeleteIndex = i;
                        break;
                      }
                    }
                  }
            } 

            strInBtw = strNewSub.substring(0, intDeleteIndex +1);
            strRtr = strInBtw.replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("&lt;mark&gt;", "<mark>").replaceAll("&lt;/mark&gt;", "</mark>");
          }
             
          if(strRtr.length()==0) //if strRtr is blank it means unable to get method body
          {
            strRtr = "Method body does not found in source code";
          }

      }
      else
      {
          //no declaration of the method found in the source
          strRtr = "Method does not found in source code";  
      }

      
      methodBodyStr = strRtr.trim();//kept for getVariableAndArguments
      return strRtr.trim();
    }
    catch(Exception e)
    {
      DrillDownLogger.logExceptionLog("", "getMethodBody", "", "", "Exception - ", e);
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
    }
    return strRtr;
  }
  
  //returns true if strPath resolves to strBaseDir or to a location below it
  private static boolean isInsideDir(String strPath, String strBaseDir) throws IOException {
    String strBase = new File(strBaseDir).getCanonicalPath();
    String strResolved = new File(strPath).getCanonicalPath();
    return strResolved.equals(strBase) || strResolved.startsWith(strBase + File.separator);
  }

  //function removeLineNumber used to remove line number comment from source code, if exists
  //i.e /* 100 */
  private String removeLineNumber(String strTemp) {
    int start, end;
    try{
    
      start = strTemp.indexOf("/*");
      end = strTemp.indexOf("*/");

      String str1="";
      if(start!=-1 && end!=-1) {
        strTemp=strTemp.replace(strTemp.substring(start,end+2),str1); //replacing /* ... */ from strTemp by making it blank
      }
    }catch(Exception e)
    {
      DrillDownLogger.logExceptionLog("RestResource", "removeLineNumber", "", "", "Exception - ", e);
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
    }
    return strTemp;
  }

  //function used to decompile jar/war file
  //1. if source code has already been decompiled and located in testRunNumber/.netdiagnostics/jarname then do nothing
  //2. if the .class file is there, decompile it
  //3. else, check if jar is present in .netdiagnostics/JAR
  //   a. if jar not present, fetch it from NDC via "send_jarContent" message
  //   b. then execute jarExtractor.sh and decompile the extracted class
  public synchronized String handleDecompilingJar(String classDir, String jarDir, String strJar, String strJarDir,String strProjectName, String strVmid, String strEventPack,String strMethodClass, String strTestRunNumber)
  {
      DrillDownLogger.logDebugLog("RestResource", "handleDecomilingJar", "", "", "method called");

      String jarShellArguments;
      String strTestRunNo = testRunNo(strTestRunNumber);
      String strRet = "OK";

      Vector vecOutTemp = new Vector();
      String strShName = "jarExtractor.sh";//jar Extractor.sh file to execute during decompilation

      //fetching from config if .class need to be decompiled using procyon or CFR decompiler
      String logDecompilingSetting = Config.getIntValue("decompilerSetting", "2");
      DecompilerJarFile decompiler = new DecompilerJarFile();

      String strMethodClassWithoutExtension = strMethodClass.substring(0, strMethodClass.lastIndexOf("."));

      //path of the source/class file without extension
      String strJavaFilePath = Config.getWorkPath() + "/logs/TR" + strTestRunNo + "/.netdiagnostics/" +strJar + "/" + strEventPack +"/"+ strMethodClassWithoutExtension;
      //if the jar is a war file, then the source path is at level /WEB-INF/classes/..rest path
      if(jarDir.endsWith(".war"))
      {
            strJavaFilePath = Config.getWorkPath() + "/logs/TR" + strTestRunNo + "/.netdiagnostics/" + strJar +"/WEB-INF/classes/" + strEventPack +"/"+strMethodClassWithoutExtension;
      }
      strDirectory = strJavaFilePath;

      String strUIDPath =  Config.getWorkPath() + "/logs/TR" + strTestRunNo + "/.netdiagnostics/" + strJar;
      String strJarFilePath = Config.getWorkPath() + "/.netdiagnostics/JAR/" + strJar + "/*";
      String strJarPath = Config.getWorkPath() + "/.netdiagnostics/JAR/" + strJar + "/" + jarDir;
      
      DrillDownLogger.logDebugLog("RestResource", "handleDecomilingJar", "", "", "javaFilePathStr ="+strJavaFilePath+" ,uidPathStr= " +strUIDPath +" ,jarPathstr="+ strJarFilePath+" ,jarPath= "+strJarPath);

      File jarPathFile=new File(strJarPath);
      File javaPathFile=new File(strJavaFilePath + ".java");
      File UIDPathFile=new File(strUIDPath);
      try{
          String strSourceBaseDir = Config.getWorkPath() + "/logs/TR" + strTestRunNo + "/.netdiagnostics";
          if(!isInsideDir(strSourceBaseDir, Config.getWorkPath()) || !isInsideDir(strJavaFilePath, strSourceBaseDir)
             || !isInsideDir(strUIDPath, strSourceBaseDir) || !isInsideDir(strJarPath, Config.getWorkPath() + "/.netdiagnostics/JAR"))
          {
                  DrillDownLogger.logDebugLog("RestResource", "handleDecomilingJar", "", "", "Path is outside of the source directory- "+strJavaFilePath);
                  return "Unable to parse method content.";
          }
          //This will check the class.java is already created,If created, then nothing to do
          if(javaPathFile.isFile())
          {
                  return strRet;
          }
          else
          {
                  DrillDownLogger.logDebugLog("RestResource", "", "", "", "Java file not exist.... going to decomile class file.....");
                  DrillDownLogger.logDebugLog("RestResource", "handleDecomilingJar", "", "", "Java file not exist,going to decomile class file.");
                  //when .java not present then check whether .class file exist or not
                  //if class file exits then decomplie it
                  File classPathFile=new File(strJavaFilePath + ".class");
                  if(classPathFile.isFile())
                  {
                          DrillDownLogger.logDebugLog("RestResource", "", "", "", "Class file exis.. so decomplie it......");
                          DrillDownLogger.logDebugLog("RestResource", "handleDecomilingJar", "", "", "Class file found so going to decompile the .class file");
                          
                          if(Integer.parseInt(logDecompilingSetting) > 1)
                          {
                              DecompilerJarFile.decompileClassUsingProcyon(strJavaFilePath + ".class", strJavaFilePath + ".java");
                          }
                          else
                          {
                              decompiler.decompileClassUsingCFR(strJavaFilePath + ".class", strUIDPath);
                          }
                          return "Decompiling successfull.";
                  }
                  else//If class file not exist then check the jar/uid location
                  {
                          if(UIDPathFile.exists())
                          {
                                  return strRet;
                          }
                          else{
                                  if(!jarPathFile.isFile())
                                  {
                                          DrillDownLogger.logDebugLog("RestResource", "handleDecomilingJar", "", "", "Checking for JARS in .netdiagnostics/JAR folder , not present in that folder ,going to request for jar to NDC");
                                          strRet = getJarFromNDC(strJarDir, strProjectName, strVmid, strJar); //returns OK, else the error message
                                          DrillDownLogger.logDebugLog("RestResource", "handleDecomilingJar", "", "", "Message return from NDC is = "+strRet);
                                          if(!strRet.equals("OK"))
                                          {
                                                  return strRet;
                                          }
                                  }

                                      DrillDownLogger.logDebugLog("RestResource", "handleDecomilingJar", "", "", "If jar present in .netdiagonstics/JAR folder then run the shell jarExtractor");
                                      jarShellArguments = UIDPathFile+" "+strJarFilePath+" "+strUIDPath;
                                      boolean bolRsltFlag = false;
                                      bolRsltFlag = (new CmdExec()).getResultByCommand(vecOutTemp, strShName, jarShellArguments, 0,userName, null); //Executing the shell script jarExtractor.sh which extracts the class files
                                      DrillDownLogger.logDebugLog("RestResource", "handleDecomilingJar", "", "", "shell jarExtractor.sh arguments ="+jarShellArguments+" -- after excuting command bool value ="+bolRsltFlag);
                                      DrillDownLogger.logDebugLog("RestResource", "", "", "","Shell argument ="+jarShellArguments+" Bolean return = "+bolRsltFlag);
                                      
                                      if(bolRsltFlag) //if jarshell is executed successfully then shell has also extracted class
                                      { 
                                              DrillDownLogger.logDebugLog("RestResource", "handleDecomilingJar", "", "", "shell jarExtractor.sh execute sucessfully..Class found , Now going to Decomipile the class file");
                                              
                                              if(Integer.parseInt(logDecompilingSetting) > 1)
                                              {
                                                  DecompilerJarFile.decompileClassUsingProcyon(strJavaFilePath + ".class", strJavaFilePath + ".java");
                                              }
                                              else
                                              {
                                                  decompiler.decompileClassUsingCFR(strJavaFilePath + ".class", strUIDPath);
                                              }                                                 
                                              return strRet;
                                      }
                                      else  // as jarshell not run successfully then .class file not extracted 
                                      {
                                              DrillDownLogger.logDebugLog("RestResource", "Extracting jar", "", "", "extracting jar for error case hence returning ....cmdargs "+jarShellArguments);
                                              return "jarExtractor.sh not found.";
                                      }
                          }
                  }
          }
          
      }catch(Exception e){
              DrillDownLogger.logExceptionLog("RestResource", "handleDecompilingJar", "", "", "Exception - ", e);
              DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
              return strRet;
      }
  }

  //function used to request the jar from NDC for a particular VM
  public String getJarFromNDC(String strProjectName, String strVmid, String strEventPack, String strJar)
  {
      DrillDownLogger.logDebugLog("RestResource", "getJarFromNDC", "", "", "getJarFromNDC method called...");
      try
      {
          boolean bolRsltFlag; 
          String  strMsg = "OK";
          String strCtrlCmdName = "ndi_send_msg_ex";
          String strCmdArgs;
          String strNDCIP = "127.0.0.1";
          String strDefaultNDCPort = "7892";
          String strNDCPort;
          String strTemp = getNDCPort();//getting ndc port
          Vector vecOut = new Vector();

          if(strTemp.indexOf(":") != -1) //ndc.conf can also have ip:port in PORT i.e like PORT 127.0.0.1:7891, hence splitting
          {
              if(!strTemp.startsWith(":") && !strTemp.endsWith(":"))
              {
                  String strArr[] = strTemp.split(":");
                  strNDCIP = strArr[0];
                  strNDCPort = strArr[1];     
              }
              else
              {
                  strNDCPort = strTemp.replaceAll(":", "");
              }
          }
          else
         {
           strNDCPort = strTemp;
         }

          strCmdArgs = " " + strNDCIP + " " + strNDCPort;

          strCmdArgs = strCmdArgs + " \"nd_control_req:action=send_jarContent;";
          strCmdArgs = strCmdArgs + "UID=" + strJar + ";";

          if(validateField(strProjectName))
              strCmdArgs = strCmdArgs + "Tier="+strProjectName+";";
          else
              strCmdArgs = strCmdArgs + "Tier=ALL;";

          if(validateField(strVmid))
              strCmdArgs = strCmdArgs + "Server="+strVmid+";";
          else
              strCmdArgs = strCmdArgs + "Server=ALL;";

          if(validateField(strEventPack))
              strCmdArgs = strCmdArgs + "Instance="+strEventPack+";";
          else
              strCmdArgs = strCmdArgs + "Instance=ALL;";
                  
          strCmdArgs = strCmdArgs + "\n\"";

          DrillDownLogger.logDebugLog("RestResource", "", "", "", "strCmdArgs --- " +strCmdArgs);
          DrillDownLogger.logDebugLog("RestResource", "getJarFromNDC", "", "", "strCmdArgs is = "+strCmdArgs);

          bolRsltFlag = (new CmdExec()).getResultByCommand(vecOut, strCtrlCmdName, strCmdArgs, 0, userName, null);
          DrillDownLogger.logDebugLog("RestResource", "", "", "", "bolRsltFlag in ndc control msg: " + bolRsltFlag + " and vecoOut= " +vecOut.toString());

          try
          { 
            if(!bolRsltFlag) {
              strMsg = "Error: Unable to execute command 'ndi_send_msg_ex'";
            }
            if(vecOut.toString().contains("ERROR") || vecOut.toString().contains("Error") || vecOut.toString().contains("Connection closed by NDCollector") ||  vecOut.toString().contains("Error")   )
            {
                strMsg = ("Unable to fetch source code due to "+vecOut.toString().substring(vecOut.toString().lastIndexOf(";")+1,vecOut.toString().length()-1)).replaceAll("=", "-"); 
              }        
          }catch(Exception e)
          {
            DrillDownLogger.logExceptionLog("RestResource", "getJarFromNDC", "", "", "Exception - ", e);
            DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
            strMsg = "Error: Unable to execute command 'ndi_send_msg_ex'";
          }
        return strMsg;
      }
      catch(Exception e)
      {
        DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
      }
      return "Error: Unable to execute command 'ndi_send_msg_ex'";
  }
  
  //function getNDCPort used to return the NDC port to which the message will be send
  public static String getNDCPort()
  {
      DrillDownLogger.logDebugLog("RestResource", "getNDCPort", "", "", "getNDCPort method called...");

      FileInputStream file = null;
      BufferedInputStream buf = null;
      DataInputStream data = null;

      String   strNDCPort = "";
      File objFile = new File(Config.getWorkPath() + "/ndc/conf/ndc.conf");

      try
      {
          file = new FileInputStream(objFile);
          buf = new BufferedInputStream(file);
          data = new DataInputStream(buf);

          while(data.available() != 0)
          {
            String strTemp = data.readLine();
                    
            if(!strTemp.contains("#") && strTemp.toString().trim().startsWith("PORT"))
            {
                strNDCPort = strTemp.toString().trim().split(" ")[1];
                DrillDownLogger.logDebugLog("RestResource", "getNDCPort", "", "", "NDC PORT IS = "+strNDCPort);
            }
          }
        }
        catch (IOException e1)
        {
            DrillDownLogger.logExceptionLog("RestResource", "getNDCPort", "", "", "Exception - ", e1);
            DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e1);
        }
        finally
        {
            try{
                file.close();
                buf.close();
                data.close();

            }catch (IOException e1)
            {
                DrillDownLogger.logExceptionLog("RestResource", "getNDCPort", "", "", "Exception - ", e1);
                DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e1);
            }
        }
        return strNDCPort;
  }

  @SuppressWarnings("unchecked")
  @POST
  @Path("/getVariableAndArguments")
  @Produces("text/plain")
  /*
  This method is responsible for getting all the local variables and arguments where the exception is thrown 
  */
  public String getVariableAndArguments(HashMap<String, String> getVarValue) 
  {
    DrillDownLogger.logDebugLog("RestResource", "getVariableAndArguments", "", "", "getVariableAndArguments CASE STARTED ....stackTrace= "+getVarValue.get("stackTrace"));
    try 
    {
      String strVarValue;
      HashMap getValues;
      getValues = assignTypeVarValue(new GetLocalClassMethodArgsVal().getValues(getVarValue.get("stackTrace"), methodBodyStr));
      strVarValue = (new GsonBuilder()).create().toJson(getValues);
      return strVarValue;
    }catch (Exception e) 
    {
      DrillDownLogger.logExceptionLog("RestResource", "getVariableAndArguments", "", "", "Exception - ", e);
      DrillDownLogger.logExceptionLog("RestResource", "", "", "", "Exception:", e);
    }
    return "";
  }
}
