/*
 * Writes the given source text into an ".rtf" file named by the caller inside the work path's
 * webapps/common directory, first removing any existing file of that name. The caller's text has
 * "<mark>" and "</mark>" tags stripped before writing. Errors are logged and printed, not thrown.
 */
package pac1.Bean;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class DowloadSourceCode 
{
	private final static String className = "DowloadSourceCode";
	
	public void downLoadCode(String source, String fileName)
	{
		try
		{
		
		    String file_Name = Config.getWorkPath() + "/webapps/common/" + fileName + ".rtf";
		    Log.debugLog(className,"downLoadCode","","","downLoadCode method call-File Name is-"+file_Name);
			 
			 File file = null;
			 
			 BufferedWriter bw = null;
		     FileWriter fw = null;
			 
			 file = new File(file_Name);
			 
			 String baseDirPath = new File(Config.getWorkPath() + "/webapps/common").getCanonicalPath();
			 // Comparing canonical paths rejects names such as ones containing "../" that would
			 // resolve outside the common directory. Adding the separator also stops a sibling
			 // directory whose name only begins with "common" from passing the check.
			 if(!file.getCanonicalPath().startsWith(baseDirPath + File.separator))
			 {
			     Log.debugLog(className,"downLoadCode","","","File Name is outside of common directory-"+file_Name);
			     return;
			 }
			
			 // remove any existing file before writing
			 if(file.exists())
			 {
			     file.delete();
			 }
			
			 try 
			 {	
			       source = source.replace("<mark>", "");
			       source = source.replace("</mark>", "");
			       fw = new FileWriter(file);
			       bw = new BufferedWriter(fw);
			       bw.write(source);
			 } 
			 catch (IOException e) 
			 {
				 Log.stackTraceLog(className,"downLoadCode","","","Exception - ", e);
			     e.printStackTrace();
			 } 
			 finally
			 {
			            try 
			            {
				            if (bw != null)
				            {
				                // The BufferedWriter is closed first so its buffered text is
				                // flushed to the FileWriter before that is closed.
				                bw.close();
				            }
				            if (fw != null)
				            {
				                fw.close();
				            }
			
			            } 
			            catch (IOException e) 
			            {
			            	Log.stackTraceLog(className,"downLoadCode","","","Exception - ", e);
				            e.printStackTrace();
			            }
	         }
		}
		catch(Exception e) 
        {
            Log.stackTraceLog(className,"downLoadCode","","","Exception - ", e);
            e.printStackTrace();
        }
	}
	

}
