package pac1.Bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.Vector;

public class ScriptFlowUtils implements Serializable, ScriptConstants
{
  public static int indent = 4;
  private static String className = "ScriptFlowUtils";
  
  private String newFlowName = null;

  /**
   * The four %s fill in this order: name, creator, date, build details.
   */
  public static String HEADER_TEMPLATE = "/*-----------------------------------------------------------------------------\n    Name: %s\n"
      + "    Created By: %s\n    Date of creation: %s\n"
      + "    Flow details:\n    Build details: %s\n    Modification History:\n"
      + "-----------------------------------------------------------------------------*/\n";

  public static String IMPORT_HEADER_FOR_C = "#include <stdio.h>\n#include <stdlib.h> \n#include <string.h>\n#include \"ns_string.h\"\n\n";
  /**
   * System.getenv is read once, at class load. If the variable is unset, getenv returns null and
   * the import path starts with the text "null".
   */
  public static String IMPORT_HEADER_FOR_Js = "import {NsFlow, NS_AUTO_STATUS} from '" + System.getenv("NS_WDIR") 
      + "/libs/node_modules/jsnvm/bundle.js';" + "\n\n";

  /**
   * appendIndent() runs once, when the class loads, so later changes to indent never reach this
   * template or FN_NAME_FOR_Js.
   */
  static String FN_NAME_FOR_C = "int %s ()\n{\n" + appendIndent() + "return 0;" + "\n" + "}" + "\n";
  static String FN_NAME_FOR_Js = "export class %s {\n  static async execute(nsApi) {\n" + appendIndent()
      + " return 0;" + "\n" + "  }" + "\n" + "}";
  
  
  
    /**
     * Builds a renamed copy of the flow file lines; the input vector is not modified. Lines that
     * match no branch are copied with a newline added.
     */
    public Vector<String> modifyFlowForRename(String newflowName, Vector vtFile, String scripttype)
    {
      
      Log.debugLog(className, "modifyFlowForRename", "", "", "Method called... ");

      String strPrevFlowname = "";
      String strPrevFlowName = "";
      Vector<String> vtFileNew = new Vector();

      Log.debugLog(className, "modifyFlowForRename", "", "", "vector size = " + vtFile.size());
      for (int intindex = 0; intindex < vtFile.size(); intindex++)
      {
        String strTempLine = vtFile.get(intindex).toString();
        String strFlowName = strTempLine;
        if (vtFile.get(intindex).toString().contains("Name:"))
        {
          Log.debugLog(className, "modifyFlowForRename", "", "", "Modifying Name of flow file");
          // The +5 skips the five characters of "Name:", so the captured value keeps the space
          // after the colon. For example, "    Name: flowA" captures " flowA", and that space is
          // replaced along with the name.
          strPrevFlowname = strTempLine.substring(strTempLine.indexOf("Name:") + 5);
          if (vtFile.get(intindex).toString().indexOf(strPrevFlowname) > -1)
          {
            String strPrevLine = vtFile.get(intindex).toString().replace(strPrevFlowname, newflowName);
            // Each output entry gets its own newline, because writeToFile prints entries back to
            // back.
            vtFileNew.add(strPrevLine + "\n");
          }
        }
        else if (vtFile.get(intindex).toString().startsWith("void") || vtFile.get(intindex).toString().startsWith("public") || (vtFile.get(intindex).toString().startsWith("class") && vtFile.get(intindex).toString().contains("NsFlow")))
        {
          Log.debugLog(className, "modifyFlowForRename", "", "", "Modifying function name in flow file");
          if (scripttype.equals("C"))
          {
            // The +5 skips "void ". For example, "void flowA()" gives "flowA". A matched line
            // without "()" makes indexOf return -1, and substring throws.
            strFlowName = strFlowName.substring(strFlowName.indexOf("void") + 5, strFlowName.indexOf("()"));
          }
          else if (scripttype.equals("JAVA"))
          {
            // The +6 skips "class ", so the rest of the line is kept. For example, "public class
            // flowA extends NsFlow" gives "flowA extends NsFlow". The line must contain "class ".
            strFlowName = strFlowName.substring(strFlowName.indexOf("class") + 6);
          }
          else
          {
            Log.debugLog(className, "modifyFlowForRename", "", "", "method called.");
          }
          if (vtFile.get(intindex).toString().indexOf(strTempLine) > -1)
          {
            if(scripttype.equals("JAVA"))
            {
              // The name is split from its tail. The whole tail is replaced by the new name and
              // then appended back: "public class flowA extends NsFlow" becomes "public class
              // flowB extends NsFlow". A name with no following text leaves strParts with one
              // element, and strParts[1] throws.
              String strParts[] = strFlowName.trim().split(" ", 2);
              
              String strPrevLine = vtFile.get(intindex).toString().replace(strFlowName, newflowName);
              vtFileNew.add(strPrevLine + " " + strParts[1] + "\n");
            }
            else
            {
            String strPrevLine = vtFile.get(intindex).toString().replace(strFlowName, newflowName);
            vtFileNew.add(strPrevLine + "\n");
            }
          }
        }
        else if (vtFile.get(intindex).toString().startsWith("export class ") && getScriptType().equalsIgnoreCase("js"))
        {
          debugLog(className, "modifyFlowFile", "", "", "Modifying flow name in flow file");
          String strline = (String) vtFile.get(intindex).toString();
          // Everything after "class " is replaced, so " extends NsFlow {" is appended again on the
          // next lines. For example, "export class flowA extends NsFlow {" keeps its shape.
          String strScriptFlowName = strline.substring(strline.indexOf("class") + 6, strline.length());
          if (strline.indexOf(strScriptFlowName) > -1) {
            String strPrevLine = strline.replace(strScriptFlowName, newFlowName);
            strPrevLine = strPrevLine += " extends NsFlow {";
            vtFileNew.add(strPrevLine + "\n");
          }
        }
        else
        {
          vtFileNew.add(vtFile.get(intindex).toString() + "\n");
        }
      }
      return (vtFileNew);
      
    }
  public boolean modifyDumpForRename(String strMainPath, String flowName, String newflowName, String strScriptType)
  {
    debugLog(className,"modifyDumpForRename","","","Method called... ");
    
    debugLog(className,"modifyDumpForRename","","","oldFlowName = "+fileNameWithoutExtention(flowName)+"newFlowName = "+newflowName);

    // The dump directory is renamed before the temp directory. A failure at the temp step leaves
    // dump already under the new name.
    if(!(new File(strMainPath + "/" + "dump" + "/" + fileNameWithoutExtention(flowName)).renameTo(new File(strMainPath + "/" + "dump" + "/" + newflowName))))
    {
      debugLog(className,"modifyDumpForRename","","","Dump cannot be renamed.");
      
      return(false);
    }
    else if (!(new File(strMainPath + "/" + "temp" + "/" + fileNameWithoutExtention(flowName)).renameTo(new File(strMainPath + "/" + "temp" + "/" + newflowName))))
    {
      debugLog(className,"modifyDumpForRename","","","Temp cannot be renamed.");
      return false;
    } 
    else if (new File(strMainPath + "/" + "temp"  + "/" + newflowName + "/"+"changed_url.txt").exists())
    {
      debugLog(className,"modifyDumpForRename","","","modifying change_url.txt file.");
  
      Vector vecTemp = readFileInVector(strMainPath + "/" + "temp"  + "/" + newflowName + "/"+"changed_url.txt");
      
      Vector vecFileModified = new Vector();
      for (int newIndex = 0; newIndex < vecTemp.size(); newIndex++)
      {
        //Replace the old flow name with the new one in each line
        String strPrevLine = ((String)vecTemp.get(newIndex)).toString().replace("|" + flowName, "|" + newflowName);
        
        vecFileModified.add(strPrevLine + "\n");
      }
      // This overwrites changed_url.txt inside the temp directory that was just renamed.
      writeToFile(vecFileModified, strMainPath + "/" + "temp" + "/" +newflowName, "changed_url.txt");
    }
    else
    {
      debugLog(className,"modifyDumpForRename","","","Temp cannot be renamed.");
    }
    return(false);
  } 
  public boolean checkFlowExistence(String strPageName, String strFlowName)
  {
    Log.debugLog(className,"checkFlowExistence","","","Method called. page = "+strPageName);
    try
    {
      // The parts are joined with no separator. The script path and strPageName must already end
      // with one.
      if (new File(getAbsoluteScriptPath() + strPageName + strFlowName).exists())
        return true;
      else
      {
        Log.errorLog(className,"checkFlowExistence","","","Cannot rename Specified file. File does not exists.");
        return(false);
      }
    }
    catch(Exception e)
    {
      System.err.println("Error: " + e.getMessage());
      return false;
    }
  }

  //Function to write the vector data to the given file.
  public int writeToFile(Vector vecData, String path, String strFlowName)
  {
    FileOutputStream fos;
    debugLog(className, "writeToFile", "", "", "Method Starts. File name = " + strFlowName);
    try
    {  
      fos = new FileOutputStream(path + "/" + strFlowName); 
      PrintStream ps = new PrintStream(fos);
      for(int i = 0; i < vecData.size(); i++)
      {
        ps.print(vecData.elementAt(i));
      }
      ps.close();
      fos.close();
    }
    catch(Exception e)
    {
      Log.errorLog(className, "writeToFile", "", "", "Error in writing file " + strFlowName);
      e.printStackTrace();
      return -1;
    }  
    return 0;
  }

  public static String appendIndent()
  {
    return appendIndent(0);
  }

  /**
   * Returns indent + in spaces. With indent 4 and in 4, that is 8 spaces. A sum of zero or less
   * gives an empty string.
   */
  public static String appendIndent(int in)
  {
    String strIndent = "";
    for (int fi = 0; fi < indent + in; fi++)
    {
      strIndent += " ";
    }
    return (strIndent);
  }

  public static String getHeaders(String flowName, boolean isRecording, String user,String buildDetail)
  {
    debugLog(className, "getHeaders", "", "", "Method called.");
    StringBuffer strBuff = new StringBuffer();
    strBuff.append("/*-----------------------------------------------------------------------------\n");

    strBuff.append(appendIndent());
    strBuff.append("Name: " + flowName + "\n");
    strBuff.append(appendIndent());
    if (isRecording)
    {
      strBuff.append("Recorded By: " + user + "\n");
      strBuff.append(appendIndent());
      strBuff.append("Date of recording: " + getDateTime() + "\n");
    }
    else
    {
      strBuff.append("Generated By: " + user + "\n");
      strBuff.append(appendIndent());
      strBuff.append("Date of generation: " + getDateTime() + "\n");
    }
    strBuff.append(appendIndent());
    strBuff.append("Flow details:" + "\n");
    strBuff.append(appendIndent());
    strBuff.append("Build details: " + buildDetail + "\n");
    strBuff.append(appendIndent());
    strBuff.append("Modification History:" + "\n");
    strBuff.append("-----------------------------------------------------------------------------*/" + "\n\n");
    strBuff.append("#include <stdio.h>\n" +
                    "#include <stdlib.h>\n"+
                    "#include <string.h>\n"+
                    "#include \"ns_string.h\"\n\n");
    return strBuff.toString();
  }

  public static String getHeaders(String flowName, boolean isRecording, String user,String buildDetail, String strProtocol)
  {
    debugLog(className, "getHeaders", "", "", "Method called.");
    StringBuffer strBuff = new StringBuffer();
    strBuff.append("/*-----------------------------------------------------------------------------\n");

    strBuff.append(appendIndent());
    strBuff.append("Name: " + flowName + "\n");
    strBuff.append(appendIndent());
    if (isRecording)
    {
      strBuff.append("Recorded By: " + user + "\n");
      strBuff.append(appendIndent());
      strBuff.append("Date of recording: " + getDateTime() + "\n");
    }
    else
    {
      strBuff.append("Generated By: " + user + "\n");
      strBuff.append(appendIndent());
      strBuff.append("Date of generation: " + getDateTime() + "\n");
    }
    strBuff.append(appendIndent());
    strBuff.append("Flow details:" + "\n");
    strBuff.append(appendIndent());
    strBuff.append("Build details: " + buildDetail + "\n");
    strBuff.append(appendIndent());
    strBuff.append("Protocol: " + strProtocol.toUpperCase() + "\n");
    strBuff.append(appendIndent());
    strBuff.append("Modification History:" + "\n");
    strBuff.append("-----------------------------------------------------------------------------*/" + "\n\n");
    strBuff.append("#include <stdio.h>\n" +
                    "#include <stdlib.h>\n"+
                    "#include <string.h>\n"+
                    "#include \"ns_string.h\"\n\n");
    return strBuff.toString();
  }

  public static String getDataForFileWithType(String type, String flowName, boolean isRecording, String user,
      String buildDetail)
  {
    debugLog(className, "getDataForFileWithType", "", "",
          String.format("Method called. with args = %s, %s, %s, %s, %s", type, flowName, isRecording, user, buildDetail));
    StringBuffer strBuff = new StringBuffer();

      strBuff.append(String.format(HEADER_TEMPLATE, flowName, user, getDateTime(), buildDetail));
      strBuff.append(getImportHeaders(type, flowName));
      // For an unknown type, addFunctionName returns "", so nothing is appended.
      strBuff.append(String.format(addFunctionName(type), flowName));
    return strBuff.toString();
  }

    public static String getFlowHeadersTemplate(String type, String flowName, boolean isRecording, String user,
                                                String buildDetail, boolean isRbu) {
        debugLog(className, "getDataForFileWithType", "", "",
                String.format("Method called. with args = %s, %s, %s, %s, %s", type, flowName, isRecording, user, buildDetail));
        StringBuffer strBuff = new StringBuffer();

        strBuff.append(String.format(HEADER_TEMPLATE, flowName, user, getDateTime(), buildDetail));
        if (isRbu) {
            strBuff.append(rbuTipsTxt);
        }
        strBuff.append(getImportHeaders(type, flowName));

        return strBuff.toString();
    }
  
  private static String getImportHeaders(String type, String flowName)
  {
    if(type.equalsIgnoreCase("c"))
    {
      return(IMPORT_HEADER_FOR_C);
    }
    else if(type.equalsIgnoreCase("js"))
    {
       // replace removes every ".js", not only a trailing one. The names init_script and
       // exit_script are matched exactly and case-sensitively, and they get no import line.
       flowName = flowName.replace(".js", "");
       if(flowName.equals("init_script") || flowName.equals("exit_script")) {
         return("");
       } else {
        return(IMPORT_HEADER_FOR_Js);
       }
    }
    else
    {
      return("");
    }
  }
  
  private static String addFunctionName(String type)
  {
    if(type.equalsIgnoreCase("c"))
    {
      return(FN_NAME_FOR_C);
    }
    else if(type.equalsIgnoreCase("js")) {
      return(FN_NAME_FOR_Js);
    } else
    {
      return("");
    }
  }

  public static String getDataForFile(String flowName, boolean isRecording, String user,String buildDetail)
  {
    debugLog(className, "getDataForFile", "", "", "Method called.");
    StringBuffer strBuff = new StringBuffer();
    
    
    strBuff.append(getHeaders(flowName, isRecording, user,buildDetail));
    strBuff.append("int " + flowName + "()" + "\n{\n" + appendIndent() + "return 0;\n}\n");
    return strBuff.toString();
  }
  
  public static String getDataForScriptTypeFile(String scriptType, String scriptSubType)
  {
    // For example, type "c" with an empty subtype gives
    // "SCRIPT_TYPE=C\nSCRIPT_VERSION=1.0\nRUNLOGIC=runlogic\n". A null subtype throws.
    String strData = "SCRIPT_TYPE=" + scriptType.toUpperCase()+"\n"+"SCRIPT_VERSION="+"1.0";
    
    if(!scriptSubType.equals("")) {
      strData += "\n" + "SCRIPT_SUBTYPE="+scriptSubType;
    }
    
    strData += "\n"+ "RUNLOGIC=runlogic" + "\n";
    
    return strData;
  }

  public static String getHeadersForJavaType(String flowName, String PackageName, boolean isRecording, String user, String buildDetail, String strProtocol)
  {
    return getHeadersForJavaType (flowName, PackageName, isRecording, user, buildDetail, strProtocol, false);
  }  

  public static String getHeadersForJavaType(String flowName, String PackageName, boolean isRecording, String user, String buildDetail, String strProtocol, boolean isRunlogic)
  {
    debugLog(className, "getHeaders", "", "", "Method called.");
    StringBuffer strBuff = new StringBuffer();
    strBuff.append("/*-----------------------------------------------------------------------------\n");

    strBuff.append(appendIndent());
    strBuff.append("Name: " + flowName + "\n");
    strBuff.append(appendIndent());
    if (isRecording)
    {
      strBuff.append("Recorded By: " + user + "\n");
      strBuff.append(appendIndent());
      strBuff.append("Date of recording: " + getDateTime() + "\n");
    }
    else
    {
      strBuff.append("Generated By: " + user + "\n");
      strBuff.append(appendIndent());
      strBuff.append("Date of generation: " + getDateTime() + "\n");
    }
    strBuff.append(appendIndent());
    strBuff.append("Flow details:" + "\n");
    strBuff.append(appendIndent());
    strBuff.append("Build details: " + buildDetail + "\n");
    strBuff.append(appendIndent());
    strBuff.append("Modification History:" + "\n");
    // Only whether strProtocol is empty matters; its value is never written. Here the Protocol
    // line comes after Modification History.
    if(!strProtocol.equals(""))
    {
      strBuff.append(appendIndent());
      strBuff.append("Protocol: Java RMI" + "\n");
    }
    strBuff.append("-----------------------------------------------------------------------------*/" + "\n\n");
    // With isRunlogic, the package gets a fixed prefix. Otherwise PackageName is used as given.
    strBuff.append("package " + ((isRunlogic)?("com.dorrerio.scripts."):("")) + PackageName + ";\n");
    if(!strProtocol.equals(""))
    {
      strBuff.append("import com.dorrerio.rmi.*;\n");
      strBuff.append("import java.rmi.*;\n");
      strBuff.append("import java.rmi.server.*; \n");
      strBuff.append("import java.lang.reflect.*;\n");
      strBuff.append("import com.censhare.server.rmi.*;\n");
      strBuff.append("import com.censhare.support.transaction.*;\n");
      strBuff.append("import com.censhare.support.xml.*;\n");
      strBuff.append("import com.thoughtworks.xstream.*;\n");
      strBuff.append("import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;\n");
      strBuff.append("import com.fasterxml.jackson.annotation.JsonAutoDetect;\n");
      strBuff.append("import com.fasterxml.jackson.annotation.PropertyAccessor;\n");
      strBuff.append("import com.fasterxml.jackson.databind.ObjectMapper;\n");
      strBuff.append("import com.fasterxml.jackson.databind.SerializationFeature;\n");
      strBuff.append("import com.fasterxml.jackson.core.JsonParser;\n");
      strBuff.append("import com.thoughtworks.xstream.*;\n");
      strBuff.append("import com.censhare.support.io.*;\n");
      strBuff.append("import com.censhare.support.rmi.*;\n");
      strBuff.append("import com.dorrerio.json.*;\n");
      strBuff.append("import java.io.*;\n");
    }
    strBuff.append("import pacJnvmApi.NSApi;\n");
    strBuff.append("import pacJnvmApi.NsFlow;\n\n");
    return strBuff.toString();
  }
  
  public static String getDataForJavaTypeFile(String name, String PackageName, boolean isRecording, String user, String buildDetail)
  {
    debugLog(className, "getDataForFile", "", "", "Method called.");
    StringBuffer strBuff = new StringBuffer();
    
    
    strBuff.append(getHeadersForJavaType(name, PackageName, isRecording, user, buildDetail, ""));
    // init_script and exit_script get a bare class with a static execute whose body is indented 8
    // spaces. Every other name goes through writeDataToNsFlowFile.
    if(name.equals("init_script"))
    {
        strBuff.append("public class " + name + "\n"+"{\n");
        strBuff.append(appendIndent()+"public static int execute(NSApi nsApi)\n"+appendIndent()+"{\n");
        strBuff.append(appendIndent(4)+"return 0;\n"+appendIndent()+"}\n}\n");
    }
    else if(name.equals("exit_script"))
    {
        strBuff.append("public class " + name + "\n"+"{\n");
        strBuff.append(appendIndent()+"public static int execute(NSApi nsApi)\n"+appendIndent()+"{\n");
        strBuff.append(appendIndent(4)+"return 0;\n"+appendIndent()+"}\n}\n");
    }
    else
    {
      writeDataToNsFlowFile(strBuff, name);
    }
    return strBuff.toString();
  }
  
  public void changeScriptNameInFile(String strFlowPath, String newScriptName)
  {
    Log.debugLog(className, "changeScriptNameInFile", "", "", "Method called. The scriptType is java");
  
    final File fileMain = new File(strFlowPath);
    String[] strFileFlowName = null;
    // If the path is not a directory, the list stays null and the loop below does nothing.
    if (fileMain.isDirectory())
    {
      strFileFlowName = fileMain.list();
    }
    for (int iFlowSize = 0; strFileFlowName != null && iFlowSize < strFileFlowName.length; iFlowSize++)
    {
      // At the top level, the prefix must be ".mirror.". The runlogic filter below accepts any
      // name that starts with ".mirror".
      if (strFileFlowName[iFlowSize].endsWith(".java") || strFileFlowName[iFlowSize].startsWith(".mirror."))
      {
        final String strFlowFilePath = strFlowPath + "/" + strFileFlowName[iFlowSize];
        
        modifyAllFiles(new File(strFlowFilePath), newScriptName);
      }
    }
    //This code is for iterating runlogic directory of Java Script.
    File fileRunlogicDir = new File(strFlowPath, "runlogic");
    // The runlogic subdirectory is optional. Without it, only the top-level files are rewritten.
    if(!fileRunlogicDir.exists() || !fileRunlogicDir.isDirectory())
    {
      return;
    }
    
    String[] strRunlogicFiles = fileRunlogicDir.list(new FilenameFilter()
    {
      public boolean accept(File dir, String name)
      {
        return name.endsWith(".java") || name.startsWith(".mirror");
      }
    });
    
    if(strRunlogicFiles==null || strRunlogicFiles.length < 1)
    {
      return;
    }
    else
    {
      for(String strFile: strRunlogicFiles)
      {
        modifyAllFiles(new File(fileRunlogicDir, strFile), newScriptName);
      }
    }
  }

  private void modifyAllFiles(File actualFile, String newScriptName)
  {
    Log.debugLog(className, "modifyAllFiles", "", "", "Method called. The file path = " + actualFile);
    FileWriter fstream = null;
    BufferedReader br = null;
    String strLine;
    Vector vecFileData = new Vector();
    try
    {
      br = new BufferedReader(new FileReader(actualFile));
      while((strLine = br.readLine()) != null)
      {
        if(strLine.trim().startsWith("package "))
        {
          String strSubLine[] = strLine.trim().split("package ");
          Log.debugLog(className, "modifyAllFiles", "", "", " strScriptToEnd  = " + strSubLine[1]);
          if(strSubLine[1].contains(".runlogic"))
          {
            // Any package that contains ".runlogic" collapses to the new name. For example,
            // "package a.old.runlogic;" becomes "package newName.runlogic;". The split uses the
            // trimmed line, and replace works on the original line, so indentation is kept.
            strLine = strLine.replace(strSubLine[1], newScriptName+".runlogic;");
          }
          else
          {
            strLine = strLine.replace(strSubLine[1], newScriptName+";");
          }
          Log.debugLog(className, "modifyAllFiles", "", "", "strLine = " + strLine);
        }
       
        // In files under a runlogic directory, every wildcard import line, whatever its package,
        // is replaced whole by an import of the new script package. Its indentation is dropped.
        if(actualFile.getParentFile().getName().equals("runlogic") && strLine.trim().startsWith("import") && strLine.trim().endsWith(".*;")) 
        {
          strLine = strLine.replace(strLine, "import "+newScriptName+".*;");
          Log.debugLog(className, "modifyAllFiles", "", "", "strLine = " + strLine);
        }
        vecFileData.add(strLine + "\n");
      }
      
      // The whole file is read into memory first, because opening a FileWriter truncates the file.
      fstream = new FileWriter(actualFile);
      
      for(int iFor=0;iFor < vecFileData.size();iFor++)
      {
        fstream.write(vecFileData.get(iFor).toString());
      }
      Log.debugLog(className, "modifyAllFiles", "", "", "vecFileData.size() = " + vecFileData.size());
      fstream.close();
    }
    catch (Exception e)
    {
      // Errors are logged and not rethrown, so the caller cannot tell whether the file was
      // rewritten.
      Log.stackTraceLog(className, "modifyAllFiles", "", "", "Exception in rename script", e);
    }
  }
}
