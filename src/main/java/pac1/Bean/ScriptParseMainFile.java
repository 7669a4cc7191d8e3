/*
 * Rewrites saved HTML and CSS dump files so that embedded resource URLs point at local dump paths.
 * Each update method renames the dump file to a ".orig" copy, reads its lines into arrListForFile,
 * and writes every line back to the original name. HTML lines go through changeEmbededUrlInFile
 * and CSS lines through changeCssEmbededUrlInFile. Both pull the quoted or bare value, unescape
 * "&amp;", map it with changeUrlPathAsPerDumpFilePath and then pass it to
 * replaceSpecialCharsInUrl. arrListForFile is shared by both update methods and nothing clears it,
 * so lines read by an earlier call on the same instance are written again by a later one.
 */
package pac1.Bean;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScriptParseMainFile
{
	/**
	 * Passed as the class name to every Log call.
	 */
	private String className = "ScriptParseMainFile";
	private String redirectURL = "";
	/**
	 * Directory of the dump file; it is joined with fileName and a separator to build both the
	 * working path and the ".orig" path.
	 */
	private String fullPath = "";
	private String unParsedPath = "";
	private String fileName = "";
	/**
	 * Placed after rootPath + "../" for URLs that start with "/", so that they land under this
	 * host's dump directory.
	 */
	private String hostName = ""; 
	/**
	 * Prefix for every rewritten absolute URL; "../" is always appended to it, so it is expected
	 * to end with a slash.
	 */
	private String rootPath = "";
	/**
	 * Holds the lines of the ".orig" file so that they can be rewritten after the original path
	 * has been truncated for output.
	 */
	private ArrayList arrListForFile = new ArrayList();
	
    public ScriptParseMainFile(String fullPath, String fileName, String hostName, String unParsedPath, String rootPath) 
    {		
    	this.hostName = hostName;
    	this.fullPath = fullPath;
    	this.fileName = fileName;	
    	this.unParsedPath = unParsedPath;   
		this.rootPath = rootPath;
    }
	
    /**
     * Returns false if the file is missing, cannot be renamed, cannot be read, or if writing
     * throws. Returns true both after a rewrite and when the file is not text, which is left
     * untouched.
     */
    public boolean updateUrlOfEmbeddedUrlsOfMainURLDumpFile()
    {
    	try
    	{
    		Log.debugLog(className, "updateUrlOfEmbeddedUrlsOfMainURLDumpFile", "", "", "Method called. path = "+fullPath+", fileName = "+fileName+", hostName = "+hostName+", unParedPath = "+unParsedPath);
    		File file = new File(fullPath+(File.separator)+fileName);
    		if(!file.exists())
    		{
    			Log.errorLog(className, "updateUrlOfEmbeddedUrlsOfMainURLDumpFile", "", "", "Main url dump file is not existing. Dump file Name = "+fileName);
    			return false;
    		}
    		
    		// Non-text dumps such as images are skipped before the rename, so they keep their name
    		// and get no ".orig" copy.
    		FileMimeType fileMime = new FileMimeType(fullPath+(File.separator)+fileName);
    		if(!fileMime.checkForTextFile())
    		{
    			Log.debugLog(className, "updateUrlOfEmbeddedUrlsOfMainURLDumpFile", "", "", "File path = "+fullPath+", fileName = "+fileName +" is not a text file.");
    			return true;
    		}
    		
    		Log.debugLog(className, "updateUrlOfEmbeddedUrlsOfMainURLDumpFile", "", "", "Renaming file = "+fullPath+"/"+fileName+" to orig file");
    		// The untouched input survives as "<name>.orig" and the rewritten output takes the
    		// original name.
    		if(!file.renameTo(new File(fullPath+(File.separator)+fileName+".orig" )))
    		{
    			Log.errorLog(className, "updateUrlOfEmbeddedUrlsOfMainURLDumpFile", "", "", "Unable to rename file = "+fullPath+"/"+fileName+" to orig file");
    			return false;
    		}
    		
        	try 
        	{
    			BufferedReader reader = new BufferedReader(new FileReader(fullPath+(File.separator)+fileName+".orig"));
    			//Read File Line By Line
    			String strLine = "";
    			try
    			{
    				while ((strLine= reader.readLine()) != null) 
    				{
    					arrListForFile.add(strLine);
    				}
    			}
    			finally
    			{
    				reader.close();
    			}
    			
    		} 
    		catch (Exception e) 
    		{
    			e.printStackTrace();
    			Log.stackTraceLog(className, "updateUrlOfEmbeddedUrlsOfMainURLDumpFile", "", "", "Exception in while reading "+fullPath+(File.separator)+fileName+".orig file = ", e);
    			// On a read failure the ".orig" file is renamed back, so the dump keeps its
    			// original name.
    			new File(fullPath+(File.separator)+fileName+".orig").renameTo(file);
    			return false;
    		}
    		
    		FileOutputStream fo = new FileOutputStream(file);
    		PrintStream out = new PrintStream(fo);
    		try
    		{
    		
    		for (int i = 0; i < arrListForFile.size(); i++) 
    		{
    			String strLine = arrListForFile.get(i).toString();            			
    			if(strLine.indexOf("<link") != -1)
    				strLine = changeEmbededUrlInFile(strLine, "( href)|( HREF)|( Href)", "href");
    			// Comments out the base tag so it no longer redirects relative URLs, e.g. <base
    			// href="/x/"> becomes <!--base href="/x/"-->. If no ">" follows, indexOf gives -1,
    			// baseEnd becomes 0, and the range runs to the end of the line.
    			if(strLine.indexOf("<base href=") != -1)
    			{
    				int baseStart = strLine.indexOf("<base href=");
    				int baseEnd = strLine.indexOf(">", baseStart) + 1;
    				if(baseEnd == 0)
    					baseEnd = strLine.length();
    				strLine = strLine.substring(0, baseStart) + strLine.substring(baseStart, baseEnd).replace("<","<!--").replace(">", "-->") + strLine.substring(baseEnd);
    			}
    			strLine = changeEmbededUrlInFile(strLine, "( src)|( SRC)|( Src)", "src");		
    			out.println(strLine);
    		}
    		}
    		finally
    		{
    			// The PrintStream is closed before the FileOutputStream it wraps, and both are
    			// closed even when a write throws.
    			out.close();
    			fo.close();
    		}
    	}
    	catch(Exception exp)
    	{
    		Log.stackTraceLog(className, "updateUrlOfEmbeddedUrlsOfMainURLDumpFile", "", "", "Exception in creating the FileInputStream", exp);
    		return false;
    	}
    	return true;		
    }
	
	
	/**
	 * Splits on the attribute regex (for example " src" with a leading space), keeps part 0 as the
	 * prefix and rebuilds each later part as " " + tag + "=" + quote + mapped value + rest.
	 * Spacing around "=" is dropped and the attribute is rewritten in the lowercase given by tag.
	 */
	public String changeEmbededUrlInFile(String str, String delim, String tag)
	{
		Log.debugLog(className, "changeEmbededUrlInFile", "", "", "Method called. str = "+str);
		int idx = 0;
		String endVal = "";
		String secondPart ="";
		String[] strSplit = str.split(delim);
		str = strSplit[0];
		
		// endVal is "" on entry to every "=" branch, because it starts empty and is reset after
		// each rebuilt attribute.
		while(strSplit.length > idx+1)
		{
			idx = idx+1;
			String rawPart = strSplit[idx];
			strSplit[idx] = strSplit[idx].trim(); //For removing the spaces ex.  src =' --> src='
			if(strSplit[idx].startsWith("="))
			{
				Log.debugLog(className, "changeEmbededUrlInFile", "", "", tag + " found with equals operator. str = "+strSplit[idx]);
				//For removing the equals operator from string ex. ="<img src='....   <img src=" 
				strSplit[idx] = strSplit[idx].substring(1, strSplit[idx].length()); 
				strSplit[idx] = strSplit[idx].trim(); //For removing the spaces ex. ="  <img src=" 
				// A value starting with a backslash takes the two-character terminator \" so that
				// escaped quotes inside script strings are matched.
				if(strSplit[idx].startsWith("\\"))
				{
					Log.debugLog(className, "changeEmbededUrlInFile", "", "", "'\\' character found in the url. url = "+strSplit[idx]);
					endVal = "\\\"";
				}
				
				if(strSplit[idx].startsWith("\""))
				{
					endVal = "\"";
				}
				
				if(strSplit[idx].startsWith("'"))
				{
					endVal = "'";
				}
				
				Log.debugLog(className, "changeEmbededUrlInFile", "", "", "end character for the url of embeded url = "+endVal);

				int endIndex = -1;
				if(!endVal.equals(""))
				{
					// The search starts after the opening quote. For "a/b.css" rel="x" endIndex is
					// 8, the value is a/b.css and secondPart is " rel="x".
					endIndex = strSplit[idx].indexOf(endVal, endVal.length());
					if(endIndex != -1)
					{
						String temp = strSplit[idx];
						strSplit[idx] = strSplit[idx].substring(endVal.length(), endIndex);
						secondPart = temp.substring(endIndex, temp.length());
						Log.debugLog(className, "changeEmbededUrlInFile", "", "", "Second Part after "+endVal+" character. secondPart = "+secondPart);
					}
					else
					{
						Log.errorLog(className, "changeEmbededUrlInFile", "", "", "End terminator not found for "+ strSplit[idx] +" and end character is "+endVal);
						// With no closing quote, the value is everything after the opening quote.
						// The quote is still put back in front of it at rebuild.
						strSplit[idx] = strSplit[idx].substring(endVal.length());
						secondPart = "";
					}
				}
				else
				{
					Log.debugLog(className, "changeEmbededUrlInFile", "", "", "end is empty so searching for the > for end");
					String  strSplitTemp = strSplit[idx];
					// A bare value ends at the first space or ">". The rest of the part, from the
					// value's length onward, becomes secondPart.
					StringTokenizer st = new StringTokenizer(strSplit[idx], " >");
					strSplit[idx] = st.hasMoreTokens() ? st.nextToken() : "";
					secondPart = strSplitTemp.substring(strSplit[idx].length(), strSplitTemp.length());						
					Log.debugLog(className, "changeEmbededUrlInFile", "", "", "Second Part after the '>' character. secondPart = "+secondPart);
					
				}

				Log.debugLog(className, "changeEmbededUrlInFile", "", "", "Tag " + tag + " value="+ strSplit[idx]);
				
				strSplit[idx] = unEsacpeHtml(strSplit[idx]);
				
				// A value containing "+" is written back with only "&amp;" unescaped, without path
				// mapping.
				if(strSplit[idx].indexOf("+") != -1)
				{
					Log.debugLog(className, "changeEmbededUrlInFile", "", "", "'+' character found in the url.So ignoring it. url = "+strSplit[idx]);
					str = str+ " " + tag + "=" + endVal + strSplit[idx] +secondPart; 
					endVal = "";
				}
				else	
				{
					Log.debugLog(className, "changeEmbededUrlInFile", "", "", "strTkn before the calling replaceUrl. strTkn = "+strSplit[idx]);
					strSplit[idx] = changeUrlPathAsPerDumpFilePath(strSplit[idx]);
					strSplit[idx] = replaceSpecialCharsInUrl(strSplit[idx]);
					str = str+ " " + tag + "=" + endVal + strSplit[idx] +secondPart;
					endVal = "";
				}
			}
			else
			{
				// The part did not start with "=" after trimming, as with " srcset" split at "
				// src". The untrimmed text is re-appended after the tag, so the original wording
				// is kept.
				str = str+ " " + tag+rawPart;
			}
		}
		
		Log.debugLog(className, "changeEmbededUrlInFile", "", "", "returning the string = "+str);
		
		return str;
	}
	
	
    /**
     * The directory part, up to and including the last "/" before any "?", and the file part are
     * passed separately to ScriptUtilsBean.getParsedPath. For a/b/c.js?x=1 the slash is at 3,
     * giving "a/b/" and "c.js?x=1". If there is no slash the whole string is the file part; a
     * leading "/" alone becomes the path "/".
     */
    public String replaceSpecialCharsInUrl(String strTkn)
    {
    	Log.debugLog(className, "replaceSpecialCharsInUrl", "", "", "Method called. urlPath = "+strTkn);
    	int endIndx = strTkn.indexOf("?");
    	int pathEnd = strTkn.length();
    	if(endIndx != -1) //Only the part before the ? is searched for the last slash
    	{
    		pathEnd = endIndx;
    	}
		
    	String filePath = "";
		int lastIndexOfSlash = strTkn.lastIndexOf("/", pathEnd);
		if(lastIndexOfSlash == 0)
		{
			filePath = "/"; //If the filepath is like this /index.html so the path is only "/"
		}
		else if(lastIndexOfSlash > 0)
		{
			String fileNameFirstPart = strTkn.substring(0, lastIndexOfSlash+1);
			Log.debugLog(className, "replaceSpecialCharsInUrl", "", "", "getting the path to the dirPartOfUrl = "+fileNameFirstPart);
			filePath = ScriptUtilsBean.getParsedPath(fileNameFirstPart, true);
		}
		
		String fileName = strTkn.substring(lastIndexOfSlash+1, strTkn.length());
		Log.debugLog(className, "replaceSpecialCharsInUrl", "", "", "getting the fileName = "+fileName);
		fileName = ScriptUtilsBean.getParsedPath(fileName, false);	
		strTkn = filePath+fileName;
		Log.debugLog(className, "replaceSpecialCharsInUrl", "", "", "urlPath after the calling replaceUrl. urlPath = "+strTkn);
		return strTkn;		
    }
	
	/**
	 * Three cases. A URL starting with a scheme ending in "://", or with "//", becomes rootPath +
	 * "../" + the parsed text after "//" within the scheme group + the rest of the URL. A URL
	 * starting with "/" becomes rootPath + "../" + hostName + URL. Anything else is returned
	 * unchanged.
	 */
	public String changeUrlPathAsPerDumpFilePath(String strUrl)
	{	
		Log.debugLog(className, "changeUrlPathAsPerDumpFilePath", "", "", "Method called. strUrl = "+strUrl);
		Pattern patternForProtocol = Pattern.compile("([hf][t]*[p][a-zA-z]*[:][/][/])([a-zA-z0-9\\s\\W.]*)", Pattern.CASE_INSENSITIVE);		
		Matcher matcherForProtocol = patternForProtocol.matcher(strUrl);
		boolean matchedForProtocl = matcherForProtocol.matches();
		
		Pattern patternForRelativeProtocol = Pattern.compile("([/][/])([a-zA-z0-9\\s\\W.]*)", Pattern.CASE_INSENSITIVE);		
		Matcher matcherForRelativeProtocol = patternForRelativeProtocol.matcher(strUrl);
		boolean matchedForRalativeProtocol  = matcherForRelativeProtocol.matches();

		
		if(matchedForProtocl || matchedForRalativeProtocol)
		{
			String firstPart = "";
			String domaindPart = "";
			if(matchedForProtocl)
			{
				firstPart = matcherForProtocol.group(1);
				domaindPart = matcherForProtocol.group(2);					
			}
			else
			{
				firstPart = matcherForRelativeProtocol.group(1);
				domaindPart = matcherForRelativeProtocol.group(2);
			}
				
			// Group 1 always ends with "//", so hostPart is the text after that within the group.
			int hostNameStartPos = firstPart.indexOf("//");  // e.g for 'http://' it will return 5
			String hostPart = firstPart.substring(hostNameStartPos+2);
			Log.debugLog(className, "changeUrlPathAsPerDumpFilePath", "", "", "This is fullyQualified Path. firstPart = "+firstPart+"hostPart = "+hostPart+", urlPath = "+domaindPart);
			
			hostPart = ScriptUtilsBean.getParsedPath(hostPart, true);
			strUrl = rootPath+"../"+hostPart+domaindPart;
		}
		else
		{
			if(strUrl.startsWith("/"))
			{
				Log.debugLog(className, "changeUrlPathAsPerDumpFilePath", "", "", "This is Absolute Path");
				strUrl = rootPath+"../"+hostName+strUrl;
			}
			else
			{
				Log.debugLog(className, "changeUrlPathAsPerDumpFilePath", "", "", "This is Relative Path");
			}								
		}
		
		Log.debugLog(className, "changeUrlPathAsPerDumpFilePath", "", "", "Returning strUrl = "+strUrl);
		return strUrl;
	}
	
	
    /**
     * Only "&amp;" is turned into "&". The table is applied in order, so adding pairs would chain
     * on earlier results.
     */
    public String unEsacpeHtml(String strSrc)
    {
    	Log.debugLog(className, "unEsacpeHtml", "", "", "Method called. strSrc = "+strSrc);
	    String[][] arrEsc = 
	    {
		    { "&amp;", "&" },
        };
	    for (int i = 0; i < arrEsc.length; i++)
		    strSrc = rptUtilsBean.replace (strSrc, arrEsc[i][0], arrEsc[i][1]);
	    Log.debugLog(className, "unEsacpeHtml", "", "", "returning the string strSrc = "+strSrc);
	    return strSrc;
    }
	
	public boolean updateCssUrlInEmbeddedURLDumpFile()
	{
		Log.debugLog(className, "updateCssUrlInEmbeddedURLDumpFile", "", "", "Method called. path = "+fullPath+", fileName = "+fileName+", hostName = "+hostName+", unParedPath = "+unParsedPath);
		File file = new File(fullPath+"/"+fileName);
		if(!file.exists())
		{
			Log.errorLog(className, "updateCssUrlInEmbeddedURLDumpFile", "", "", "css url dump file is not existing. Dump file Name = "+fileName);
			return false;
		}			
		
		file.renameTo(new File(fullPath+"/"+fileName+".orig" ));    			
		try
		{
			FileInputStream fr = new FileInputStream(fullPath+"/"+fileName+".orig");
			DataInputStream in = new DataInputStream(fr);
			String strLine ="";

			while ((strLine = in.readLine()) != null)
			{
				arrListForFile.add(strLine);
			}
			in.close();
			fr.close();
			
			FileOutputStream fo = new FileOutputStream(file);
			PrintStream out = new PrintStream(fo);
			
			for (int i = 0; i < arrListForFile.size(); i++) 
			{
				strLine = arrListForFile.get(i).toString();
				if(strLine.indexOf("@import url") != -1)
					strLine = changeCssEmbededUrlInFile(strLine, "@import url", "@import url");
				out.println(strLine);
			}
			
			out.close();
			fo.close();
		}
		catch(Exception exp)
		{
			Log.stackTraceLog(className, "updateCssUrlInEmbeddedURLDumpFile", "", "", "Exception in creating the FileInputStream", exp);
			return false;
		}
		return true;		
	}
	
	public String changeCssEmbededUrlInFile(String str, String delim, String tag)
	{
		Log.debugLog(className, "changeCssEmbededUrlInFile", "", "", "Method called. str = "+str);
		int idx = 1;
		String endVal = "";
		String secondPart ="";
		String[] strSplit = str.split(delim);
		str = strSplit[0];
		
		while(strSplit.length > idx)
		{
			String rawPart = strSplit[idx];
			strSplit[idx] = strSplit[idx].trim(); //For removing the spaces ex.  url (' --> url('
			if(strSplit[idx].startsWith("("))
			{
				Log.debugLog(className, "changeCssEmbededUrlInFile", "", "", tag + " found with bracket . str = "+strSplit[idx]);
				//For removing the opening bracket from string ex. ('/styles/a.css');  '/styles/a.css');
				strSplit[idx] = strSplit[idx].substring(1, strSplit[idx].length()); 
				strSplit[idx] = strSplit[idx].trim(); //For removing the spaces after the bracket
				
				if(strSplit[idx].startsWith("'"))
				{
					endVal = "'";
				}
				
				if(strSplit[idx].startsWith("\""))
				{
					endVal = "\"";
				}
				
				Log.debugLog(className, "changeCssEmbededUrlInFile", "", "", "end character for the url of embeded url = "+endVal);

				int endIndex = -1;
				if(!endVal.equals(""))
				{
					endIndex = strSplit[idx].indexOf(endVal, endVal.length());
					if(endIndex != -1)
					{
						String temp = strSplit[idx];
						strSplit[idx] = strSplit[idx].substring(endVal.length(), endIndex);
						secondPart = temp.substring(endIndex, temp.length());
						Log.debugLog(className, "changeCssEmbededUrlInFile", "", "", "Second Part after "+endVal+" character. secondPart = "+secondPart);
					}
					else
						Log.errorLog(className, "changeCssEmbededUrlInFile", "", "", "End terminator not found for "+ strSplit[idx] +" and end character is "+endVal);
				}
				else
				{
					// An unquoted value runs up to the first ")", or to the end of the part if
					// there is none, and is trimmed.
					int closeIndex = strSplit[idx].indexOf(")");
					if(closeIndex == -1)
						closeIndex = strSplit[idx].length();
					secondPart = strSplit[idx].substring(closeIndex);
					strSplit[idx] = strSplit[idx].substring(0, closeIndex).trim();
				}
				
				strSplit[idx] = unEsacpeHtml(strSplit[idx]);
				strSplit[idx] = changeUrlPathAsPerDumpFilePath(strSplit[idx]);
				strSplit[idx] = replaceSpecialCharsInUrl(strSplit[idx]);
				str = str+ tag+ "(" + endVal + strSplit[idx] +secondPart; 
				endVal = "";
			}
			else
			{
				Log.errorLog(className, "changeCssEmbededUrlInFile", "", "", "End terminator not found for "+ strSplit[idx] +" and end character is "+endVal);
				// A part without "(" is appended unchanged after the delimiter text.
				str = str+ tag+rawPart;
			}
			
			idx = idx+1;
		}
		
		Log.debugLog(className, "changeCssEmbededUrlInFile", "", "", "returning the string = "+str);
		
		return str;
	}
    
    public static void main(String[] args)
    {
    	String[] stt11 = {"<link type=\"text/css\" href=\"das/common/styles/publicsite.css\" rel=\"stylesheet\" media=\"screen,projection,print\" />",
    			"<script type=\"text/javascript\" src=\"/das/common/scripts/wfwiblib?.js\"></script>",
    			"<script type=\"text/javascript\" src=\"./das/common/scripts/wfwiblib?.js\"></script>",
    			"<script type=\"text/javascript\" src=\"/das/common/scripts/wfwiblib.js\"></script>",
    			"<link type=\"text/css\" href=\"/das/common/styles/publicsite.css\" rel=\"stylesheet\" media=\"screen,projection,print\" />",
    			"@import url('/styles/prod_optimized.css');@import url('/styles/shop_1_0.css');@import url('/styles/print_1_5.css');@import url('/styles/multibox_1_0.css');"};    	
    	ScriptParseMainFile script = new ScriptParseMainFile("", "wfwiblib?.js", "www.google.com", "abc/def", "../../../");
    	for(int i=0; i< stt11.length ; i++)
    	{
    		String str = stt11[i];
    		if(str.indexOf("<link") != -1)
    			System.out.println(script.changeEmbededUrlInFile(str, "( href)|( HREF)|( Href)", "href"));
    		else
    			System.out.println(script.changeEmbededUrlInFile(str, "( src)|( SRC)|( Src)", "src"));    			
    	}    	
    }
}
