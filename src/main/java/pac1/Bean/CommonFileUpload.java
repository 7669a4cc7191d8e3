/*
 * Saves files posted in a multipart servlet request into a given directory, accepting only .hprof
 * or .hprof.gz names in one method and .log names in the other. Both parse the request with
 * Commons FileUpload, skip form fields, check the target with isInsideDir before writing, and set
 * permission 775 through rptUtilsBean. Outcomes come back as the returned string: the stored file
 * name, or text starting with "Error" in place of an exception. getEntryListOfFiles lists the
 * top-level names inside a zip, tar or tar.gz archive for an owner and permission pass.
 */
package pac1.Bean;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

public class CommonFileUpload {
	
  /**
   * With several file parts, each is written in turn and the last name is returned; a later
   * rejected part returns an error after earlier parts were already written. With no file part the
   * result is the empty string.
   */
  public String getFileDataFromFile(HttpServletRequest req, HttpServletResponse res 
                                       ,String dirPath) throws ServletException, IOException 
  { 
    DiskFileItemFactory factory = new DiskFileItemFactory();
    ServletFileUpload upload = new ServletFileUpload(factory);
  	
    try 
    {
      List items = upload.parseRequest(req); 
      String fileName="";
      Iterator iterator = items.iterator();
      while (iterator.hasNext()) 
      { 
      	FileItem item = (FileItem) iterator.next();
      	if (item.isFormField())
      	  continue;
      	fileName = item.getName();
    	if(fileName==null)
    		return "Error : file can not be null";
    	else
    		fileName = fileName.trim();
    
        // Checked before any path is built, so a name with another extension is rejected without
        // writing anything.
        if (!fileName.endsWith(".hprof") && !fileName.endsWith(".hprof.gz")) 
        {  
          return "Error :" + fileName + " is not in hprof format";
        } 
        if (item.isFormField()) 
        {
          System.out.println("isFromField");
          continue;
        }
        String path = dirPath + "/" + fileName;
        File file = new File(path);
        // Rejects names such as ../x.hprof that resolve outside dirPath.
        if (!isInsideDir(dirPath, file))
        {
          return "Error :" + fileName + " is not a valid file name";
        }
        item.write(file);
        rptUtilsBean.ChangePermissionOfFile(path, "775");
        
        // Set owner and permissions of the archive's top-level entries
        Set<String> fileNameList = getEntryListOfFiles(path);
        // Each top-level archive name that still resolves inside dirPath gets owner appowner and
        // permission 775.
        if(fileNameList.size()>0)
        {
        	for(String filename : fileNameList)
        	{
        		if(!isInsideDir(dirPath, new File(dirPath + "/" + filename)))
        			continue;
        		rptUtilsBean.ChangeOwnerOfFile(dirPath + "/" + filename, "appowner");
        		rptUtilsBean.ChangePermissionOfFile(dirPath + "/" + filename, "775");
        	}
        }

      }
      return fileName;
    } 
    catch (Exception e) 
    {
     e.printStackTrace();
     return "Error: while uploading file due to " + e.getMessage();
   } 
 }
  
  /**
   * Compares canonical paths, so .. segments and symbolic links are resolved first. The trailing
   * separator keeps a sibling such as /data/up2/f from matching the base /data/up.
   */
  private static boolean isInsideDir(String dirPath, File file) throws IOException
  {
    String base = new File(dirPath + "/").getCanonicalPath();
    if (!base.endsWith(File.separator))
      base = base + File.separator;
    return file.getCanonicalPath().startsWith(base);
  }
  
  /**
   * Picks the reader by suffix (.zip, .tar or .tar.gz); any other suffix gives an empty set. A
   * directory entry adds its first path segment, and a file entry is added by full name unless its
   * first segment is already present, so the result depends on entry order: a/b.txt before a/
   * yields both a/b.txt and a, while a/ first yields only a. Errors are printed and the names
   * gathered so far are returned.
   */
  private Set<String> getEntryListOfFiles(String fileName)
	{
		Set<String> fileNameList = new HashSet<String>();
		try
    {
		  if(fileName.endsWith(".zip"))
		  {
			  ZipFile zipFile = new ZipFile(fileName);
		    Enumeration<?> entries1 = zipFile.entries();
		    while (entries1.hasMoreElements()) 
		    {
		    	ZipEntry entry = (ZipEntry) entries1.nextElement();
		    	if(entry.isDirectory())
		    	{
		    		fileNameList.add(entry.getName().split("/")[0]);
		    	}
		    	else
		    	{
		    		if(!fileNameList.contains(entry.getName().split("/")[0]))
		    			fileNameList.add(entry.getName());
		    	}
		    }
		  }
		  else if(fileName.endsWith(".tar"))
		  {
			  FileInputStream fis = new FileInputStream(fileName);
			  TarArchiveInputStream tis = (TarArchiveInputStream)new ArchiveStreamFactory().createArchiveInputStream("tar", fis);
			  TarArchiveEntry tarEntry = null;
			  while ((tarEntry = tis.getNextEntry()) != null) 
			  {
		    	if(tarEntry.isDirectory())
		    	{
		    		fileNameList.add(tarEntry.getName().split("/")[0]);
		    	}
		    	else
		    	{
		    		if(!fileNameList.contains(tarEntry.getName().split("/")[0]))
		    			fileNameList.add(tarEntry.getName());
		    	}
		    }
			  tis.close();
		  }
		  else if(fileName.endsWith(".tar.gz"))
		  {
			  GzipCompressorInputStream fis = new GzipCompressorInputStream(new BufferedInputStream(new FileInputStream(fileName)));
			  TarArchiveInputStream tis = new TarArchiveInputStream(fis);
			  TarArchiveEntry tarEntry = null;
			  while ((tarEntry = tis.getNextEntry()) != null) 
			  {
		    	if(tarEntry.isDirectory())
		    	{
		    		fileNameList.add(tarEntry.getName().split("/")[0]);
		    	}
		    	else
		    	{
		    		if(!fileNameList.contains(tarEntry.getName().split("/")[0]))
		    			fileNameList.add(tarEntry.getName());
		    	}
		    }
			  tis.close();
		  }
	  }
    catch (Exception e)
	  {
		  e.printStackTrace();
	  }
		
		return fileNameList;
	}
  
  /**
   * Removes all whitespace from the name, so my gc.log is saved as mygc.log. Only names ending in
   * .log are written; any other name returns an error string.
   */
  public String getGCLogFileDataFromFile(HttpServletRequest req, HttpServletResponse res 
      ,String dirPath) throws ServletException, IOException 
  { 
	  DiskFileItemFactory factory = new DiskFileItemFactory();
	  ServletFileUpload upload = new ServletFileUpload(factory);
	  	
	  	try 
	  	{
		  List items = upload.parseRequest(req); 
		  String fileName="";
		  Iterator iterator = items.iterator();
		  while (iterator.hasNext()) 
		  { 
		  	FileItem item = (FileItem) iterator.next();
		  	if (item.isFormField())
		  	  continue;
		  	fileName = item.getName();
	    	
		  	if(fileName==null)
		  		return "Error : file can not be null";
		  	else
		  		fileName = fileName.trim().replaceAll("\\s","");
	    
		  	if (fileName.endsWith(".log"))
		    {  
		  		String path = dirPath + "/" + fileName;
		  		File file = new File(path);
		  		if (!isInsideDir(dirPath, file))
		  		{
		  			return "Error :" + fileName + " is not a valid file name";
		  		}
		  		item.write(file);
		  		rptUtilsBean.ChangePermissionOfFile(path, "775");
	   
		    } 
		  	else 
		    {  
		  		return "Error :" + fileName + " is not in hprof format";
		    } 
		  } 
		  return fileName;
	  	} 
	  	catch (Exception e) 
	  	{
	  		e.printStackTrace();
	  		return "Error: while uploading file due to " + e.getMessage();
	  	} 
	}

  public static void main(String[] args)
  {
	  
  }
}
