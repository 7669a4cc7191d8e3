/*
 * Turns request lists into a generated C-type load script. URL lines from a file or the -u option,
 * protocol task blocks, or captured request and response files become an ordered vector of URLLine
 * records. Those records are written out as flow, init, exit, type, registrations and runlogic
 * files, plus a dump folder of pages and headers. Parsing links each record to its owner, so
 * inline requests hang off their main page and body lines off their request; the writer walks the
 * vector in order and follows those links. State sits in instance and static fields, so
 * parseOption must run before generation, and failed checks end the process.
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
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;

import pacRunlogic.RLReplayAccessLog;
import pacRunlogic.RunLogic;

/**
 * One instance carries a whole run: parseOption fills vecData and the naming state, and the
 * generation methods read them back. In replay mode the same instance is reused for every flow,
 * with vecData swapped out between flows.
 */
public class GenerateScriptForCType {

    private String className    		= "GenerateScriptForCType";
    private String scriptName   		= "";
    private String scriptPath			= "";
    private String projName		 		= "";
    private String subProjName 			= "";
    private String scriptNameWithPath 	= "";
    private String ProSubScriptPath		= "";//project/subproject/script
    private String workspaceProfilePath	= "";
    /**
     * Set to "on" only by -d. Only the instance debugLog method below checks it; the Log.debugLog
     * calls used throughout are not gated by it.
     */
    private String debugFlag    		= "off";
    private String fileNameWithPath 	= "";
    private String capturedScript    	= "";
    /**
     * Base indentation unit handed to ScriptFlowUtils.appendIndent. Argument lines of a call use
     * one unit; request body text uses two units for main URLs and three for inline URLs, through
     * handleBodyData's indentNum.
     */
    private int indent = 4; 
    /**
     * Static because main reads it directly. -F sets it with a .c suffix, and in replay mode
     * genReplayAccessLogScript overwrites it per record, so dump folders and url_info.list follow
     * the flow being written.
     */
    private static String flowName;
    /**
     * Set after genScriptFlowFile or genNewScriptFlow finishes. Once it is true, closeStream also
     * flushes and closes the init, exit and type streams instead of only the flow stream.
     */
    private boolean flag = false;
    /**
     * True when the script directory already exists, so a new flow is added to an existing script.
     * getUniqPageName then seeds its map from that script's pages, and makeScriptFile takes the
     * new-flow branch, which clears this flag again.
     */
    private boolean newflowflag = false;
    private boolean checkMain = false;
    /**
     * Set right after a main page call is printed, so the first inline URL that follows opens the
     * INLINE_URLS section. That first inline URL clears it.
     */
    boolean checkEmbeded = false;
    /**
     * Cleared when a flow is added to an existing script and no flow file of that name existed, so
     * onSessionStart does not try to create the dump root again.
     */
    boolean dumpCheck = true;
    /**
     * Zero right after a main page and one once an inline URL has been written, so every inline
     * URL after the first is preceded by a separating comma.
     */
    int embededLine = 0;
    /**
     * Set by genScriptFlowFile. After the first flow of a replay run it routes makeScriptFile to
     * genNewScriptFlow, and main checks it before regenerating the runlogic for all replay flows.
     */
    private boolean replayAcessFlag = false;
    /**
     * Set by -r. A URL line then carries the flow name as its last field, so setLineInVec reads
     * the URL from the second-to-last field and the replay field checkers run instead of the plain
     * ones.
     */
    private static boolean replayAccessLog = false;//to check the type of file
    private static boolean captureScriptFlag = false;
    /**
     * Set by -b 1. isBody then returns true as soon as any record exists, so a line that is not a
     * valid URL line becomes body text of the preceding request instead of an error. appendToFlow
     * then also writes body lines for GET requests.
     */
    private boolean bodyFlag = false;
    private boolean cFlag = false;//to check that c flag is given for generate script from captured script files
    private PrintStream flowPs;
    private PrintStream initPs;
    private PrintStream exitPs;
    private PrintStream scriptTypePs;
    private PrintStream registrationsSpecPs;

    public static int NUMBER_OF_TOKEN = 4;

    /**
     * These codes are both URLLine type values and the results of getTaskType, and appendToFlow
     * uses them to pick the protocol call it writes. HTTP below is 0, outside this range.
     */
    public static final int SMTP_SEND = 1, POP_GET = 2, POP_STAT = 3, POP_LIST = 4, FTP_GET = 5 , DNS_QUERY = 6;
    
    StringBuffer errMsg = new StringBuffer();
    
    /**
     * Field initialisers run before the constructor body and long before parseOption, so this
     * instance is built with the empty project, subproject and script names above.
     */
    ScriptFlowUtils scriptFlowUtils = new ScriptFlowUtils(workspaceProfilePath, projName, subProjName, scriptName, errMsg);
    
    public static int HTTP = 0;
    
    /**
     * Records in input order. isBody, checkLevel, setBodyInObj and setEmbeddedInObj look only at
     * its last element, so a record must be fully classified before it is appended. Comment lines
     * are never appended.
     */
    private Vector<URLLine> vecData = new Vector<URLLine>();
    /**
     * Flow names used in replay mode, in generation order. createRunlogicDefaultFiles hands them
     * to the replay runlogic and appends default_flow.
     */
    private Vector<String> usedFlowReplayAcess = new Vector<String>();
    private int curLineNum = 0;
    /**
     * Page base names longer than this are cut to 28 characters before sanitising and
     * deduplication. A suffix such as _1 added later can therefore push the final name past 28.
     */
    private int MAX_PAGE_BASE_NAME = 28;
    /**
     * Page names already handed out in this run. Only the keys matter for uniqueness; the stored
     * values are never read back.
     */
    public HashMap map = new HashMap();
    ScriptParsingData scriptParsingData;//obj for ScriptParsingData
    private PrintStream indexPs;
    private FileOutputStream indexFos;
    /**
     * bolCloseBraces, bolCloseBeforeProtocolBraces and bolComingFromProtocol record whether an
     * HTTP call or a protocol task call was written last. appendToFlow and setBracesForIndent flip
     * them, and genNewScriptFlow reads bolComingFromProtocol to choose its closing text.
     */
    private static boolean bolCloseBraces = false;
    private boolean bolCloseBeforeProtocolBraces = true;
    private static boolean bolComingFromProtocol = false;
    /**
     * Every record linked as inline by setEmbeddedInObj, in linking order. urlInfoList walks it
     * with its own running index and pairs its n-th entry with the n-th inline record it meets in
     * vecData.
     */
    ArrayList embededUrlList = new ArrayList();
    /**
     * Handed to ScriptUtilsBean.parseFileNameAndPath for every dumped URL, so whatever that helper
     * records there persists across all pages and flows of the run.
     */
    private HashMap mapForDump = new HashMap();
    private boolean bolFlowType = true;
    private String lastLineBody ="" ;
    
   
    /**
     * User name, with its default set here and -U overriding it. It is passed into every generated
     * file header and to the build version lookup in main.
     */
    private String userName = "netstorm";
    /**
     * Used only when loading captured requests with -m 1: a request closer than this to the
     * previous one becomes an inline URL. -t gives seconds, which are multiplied by 1000; -t 0
     * keeps this default.
     */
    private long thresholdTime = 15000; // 15000 ms = 15 sec
    /**
     * Value of -m. Mode 1 enables time-based inline grouping of captured requests and makes inline
     * URLs use their captured body. It also lets setVectorToScript rewrite embedded links inside
     * dumped main pages.
     */
    private int recordingMode = 0;
    /**
     * Patterns read from url.filters. A URL matching any of them gets no dump and no call in
     * setVectorToScript, although it still takes part in parsing and page naming.
     */
    private ArrayList filteredUrls = new ArrayList();
    /**
     * Body classification results from getDataType. Plain text is written inline; serialised Java
     * objects and binary data are dumped to files.
     */
    private static final int DATA_ASCII = 0;
    private static final int DATA_SJO = 1;
    private static final int DATA_BINARY = 2;
    private static final String[] HTTP_HEADER_STR = {"Accept-Language","Authorization","Cache-Control","Cookie","Content-Length","Content-Type", "Date", 
    		 "Expect", "From", "If-Match","If-Modified-Since", "If-None-Match", "If-Range", 
    		 "If-Unmodified-Since", "Max-Forwards", "Pragma", "Proxy-Authorization", "Range", "TE", "Upgrade",
    	     "Via","x-requested-with","x-forwarded-for","x-forwarded-host","x-forwarded-server", "x-wap-profile", "x-wap-profile-diff", "NUM_EMBED",
    		"UA-CPU","Warning","X-Umeng-Sdk","Content-Encoding","X-Requested-With","x-wl-app-version",
    	    "x-wl-platform-version", "WL-Instance-Id"};
    
    /**
     * Placeholder only. The constructor replaces it with the work path's webapps/temp, where
     * serialised-object XML conversions are written.
     */
    private String tempDirPath = "/home/dorrerio/work/webapps/temp";
    
    /**
     * Maps a time stamp to comment text. After captured loading it is rebuilt so each key is the
     * request time of the main request the comments precede, which setVectorToScript looks up with
     * obj.getTime().
     */
    private HashMap<Long, String> commentsMap ;
    
    /**
     * Name of the transaction most recently opened by appendToFlow. The ns_end_transaction written
     * when that call is closed reuses it.
     */
    private String startTransName = "";
    
    /**
     * Configuration is loaded before the work path is read. scriptNameWithPath holds the work path
     * until parseOption resolves the real script directory. URL filters are read here so they are
     * ready before any generation.
     */
    GenerateScriptForCType() {
	Config.loadConfigFile();
	Config.logFilePrefix = "nsu_gen_cscript";
	String workPath = Config.getWorkPath();
	initializeFilteredUrls();
	scriptNameWithPath = workPath;
	tempDirPath = workPath + "/webapps/temp";
    }

	/**
	 * Returns a File handle for the name. The File constructor does not touch the disk, so callers
	 * still test exists(). An exception is printed and turned into null.
	 */
	private File openFile(String fileName)
	{
		try{
			return new File(fileName);
		}catch(Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}
	
    /**
     * Splits a validated path such as proj/sub/scripts/demo: projName is proj, subProjName is sub,
     * index 2 (the fixed scripts segment) is skipped, and scriptName is demo. It relies on
     * isValidProjectSubProjectName having already enforced the four-part shape; otherwise the
     * index reads would fail.
     */
    public void extractScriptProjectSubProject(String ProjectSubProjectScriptPath)
    {
            
    	Log.debugLog (className,"ectractScriptProjectSubProject","","","Method Starts = ");
            String arrProPath[] = ProjectSubProjectScriptPath.split("/");
            projName = arrProPath[0];
            subProjName = arrProPath[1];
            scriptName = arrProPath[3];
            scriptPath =  ProjectSubProjectScriptPath;            
    }
    
    /**
     * Loads URL filter patterns once, at construction. A missing file leaves the list empty, so
     * nothing is filtered. Lines starting with # and empty lines are skipped; other lines are
     * trimmed and kept in file order. A read error is logged, and whatever was read up to that
     * point stays in the list.
     */
    public void initializeFilteredUrls() 
    {
      Log.debugLog(className, "initializeFilteredUrls", "", "", "Method called.");
      FileInputStream fis = null;
      BufferedReader br = null;
      String line = null;
      try
      {
        String filePath = Config.getWorkPath() + "/webapps/sys/url.filters";
        if(!openFile(filePath).exists())
        {
          Log.debugLog(className, "initializeFilteredUrls", "", "", "The file " + filePath + "  does not exists.");
          return;
        }

        fis = new FileInputStream(filePath);
        br = new BufferedReader(new InputStreamReader(fis));

        while((line = br.readLine()) != null)
        {
          if(!line.startsWith("#") && !line.equals(""))
          {
            filteredUrls.add(line.trim());
          }
        }

        br.close();
        fis.close();
      }
      catch (Exception ex)
      {
        Log.stackTraceLog(className, "initializeFilteredUrls", "", "", "Exception in creating the fileOutputStream Or printStream.", ex);
      }
    }
    
    /**
     * Each filter is turned into a regex by getRegexStr and compiled afresh on every call. It is
     * matched case-insensitively against the whole URL with matches, not find, and the first
     * filter that matches returns true.
     */
    public boolean isFiltered(String url)
    {
      for (int i = 0 ; i < filteredUrls.size(); i++)
      {
        Pattern pattern = Pattern.compile(getRegexStr(filteredUrls.get(i).toString()), Pattern.CASE_INSENSITIVE); // Just compile the pattern to make a class for regex
        Matcher match = pattern.matcher(url);//find the matching for pattern in line
        if(match.matches())
        {
          return match.matches();
        }
      }
      return false;
    }
    
    public String getRegexStr(String regEx)
    {
      StringTokenizer st = new StringTokenizer(regEx, "/");
      String str = "[a-zA-z0-9\\s\\W.]*";
      int tokenCount = 0;
      while(st.hasMoreTokens())
      {
        if(tokenCount != 0)
        {
          str += "[/]";
        }
        String tmp = rptUtilsBean.replace(st.nextToken(), "*", "[a-zA-z0-9\\s\\W.]*"); // Using the Character Classes. *= any character except a newline; \s = A whitespace character: [ \t\n\x0B\f\r]; \W = A non-word character: [^\w].
        str += tmp;
        tokenCount++;
      }
      return str;
    }
    
    /**
     * Returns a page name that no other record of the run uses yet and records it in map. With an
     * empty map, index is stored and returned. A second index finds one key containing it and
     * becomes index_1; a third finds index and index_1 and becomes index_2. Counting uses
     * substring containment, so a key such as myindex also raises the count. A name not yet in the
     * map is stored and returned as given.
     */
    public String getUniqPageName(String pageName)
    {
        Log.debugLog (className,"getUniqPageName","","","Method called. page = " + pageName );
        int counter = 0;
        StringBuffer errMsg = new StringBuffer();
        ScriptFlowUtils scriptFlowUtils = new ScriptFlowUtils(workspaceProfilePath, projName, subProjName, scriptName, errMsg);
        // With an empty map and an existing script, the map is seeded with every page of that
        // script so later names avoid them. On this call the requested name is returned unchanged
        // and is not stored.
        if(map.size() == 0){
                Log.debugLog (className,"getUniqPageName","","","hashMap size is zero. newflowflag = "+newflowflag);
                if(newflowflag)
                {	
                    Vector pageListFromScript = scriptFlowUtils.getAllPageList();
                    for(int i=0;i < pageListFromScript.size(); i++)
                    {
                         map.put(pageListFromScript.get(i).toString(),i);
                    }	
                }
                else
                {
                    map.put(pageName, "0");
                }
        }
	else if(map.containsKey(pageName)&& (map.size() >= 1)){
		Log.debugLog (className,"getUniqPageName","","","URL already exist in the hash map. Page = " + pageName);
		Iterator it = map.keySet().iterator();
		for(it=map.keySet().iterator(); it.hasNext();)
		{
			if(((String)it.next()).indexOf(pageName) > -1)
			{
				counter++;
			}
		}
                if(counter > 0 )
                {
			pageName = pageName + "_"+counter;
		}
		map.put(pageName,(map.size()+1)+"");
		Log.debugLog (className,"getUniqPageName","","","Setting the name of the page = " + pageName +" and freq of the page = ");
	}
	else{
		Log.debugLog (className,"getUniqPageName","","","the page is get first time. page = " + pageName );
		map.put(pageName, "0");
	}
	Log.debugLog (className,"getUniqPageName","","","returning the page = " + pageName);
		return pageName;
		
    }
    
    /**
     * Derives a page name from the URL path only; host, query and fragment play no part. getPath
     * never includes the query, so the ? and # handling in getPageName matters for names that come
     * from prefixes.
     */
    public String getPageFromURL(URL url)
    {        				
        Log.debugLog (className,"getPageFromURL","","","Method Started. URL = " + url );
        String urlFileName = "";
        url.getPort();
        String urlFileNameWithPath = url.getPath();               
        if(urlFileNameWithPath == null)
        {
            Log.debugLog (className,"getPageFromURL","","","urlFileNameWithPath is comming null from the url");
            showError("Bad URL. Invalid protocol url - " + url );
        }
        Log.debugLog (className,"getPageFromURL","","","Url file name with path  = "+ urlFileNameWithPath + " from the url = " + url);
        urlFileName = getPageName(urlFileNameWithPath);
        return urlFileName;
    }
    
    /**
     * Turns a path or name into a unique page name usable in C text. It takes the text after the
     * last slash, cuts it at the first ? or #, and falls back to index when nothing is left. It
     * then truncates to MAX_PAGE_BASE_NAME, replaces every character that is not a letter, digit
     * or underscore, and forces a leading letter. Examples: /shop/cart.jsp gives cart_jsp, / gives
     * index, /a/123.html gives X23_html.
     */
    private String getPageName(String urlFileNameWithPath)
    {
        String pageName = "";
        String token = "";
        
    	if(!urlFileNameWithPath.equals("/") && !urlFileNameWithPath.equals(""))
        {
            int 	lastIndexOf = -1;
            lastIndexOf = urlFileNameWithPath.lastIndexOf("/");
            if(lastIndexOf == -1){
                Log.debugLog (className,"getPageFromURL","","","character / can not be found in the url = "+ urlFileNameWithPath );
            }
            // With no slash, lastIndexOf is -1 and the whole string is kept. That is how a plain
            // name prefix such as login passes through unchanged.
            String urlFileName = urlFileNameWithPath.substring(lastIndexOf+1, urlFileNameWithPath.length());
            Log.debugLog (className,"getPageFromURL","","","index of / = "+ lastIndexOf + " and length = "+ urlFileNameWithPath.length());
            Log.debugLog (className,"getPageFromURL","","","setting the urlFileName = "+ urlFileName);	
            if(urlFileName.equals(""))
            {
                Log.debugLog (className,"getPageFromURL","","","no string after the /."+ "pageName = " + pageName);
                pageName = "index";
                Log.debugLog (className,"getPageFromURL","","","setting the page name = " + pageName);
            }
            else if(urlFileName.startsWith("?") || urlFileName.startsWith("#")){
            
                Log.debugLog (className,"getPageFromURL","","","url starting wilh ? Or #. url = " + urlFileName);
                pageName = "index";
                
                Log.debugLog (className,"getPageFromURL","","","setting the pageName = " + pageName);
            }
            else
            {
                // The earlier branches guarantee that urlFileName is non-empty and does not start
                // with ? or #, so the first token exists. For example, cart.jsp?id=1#top gives
                // cart.jsp.
                StringTokenizer st = new StringTokenizer(urlFileName,"?#");
                token = st.nextToken();
                pageName = token;
                Log.debugLog (className,"getPageFromURL","","","token = " + token + " from the string = " + urlFileNameWithPath);
                Log.debugLog (className,"getPageFromURL","","","setting the page name = " + pageName);
            }
        }
        else{
            Log.debugLog (className,"getPageFromURL","","","urlFileNameWithPath is / Or empty" );
            pageName = "index";
            Log.debugLog (className,"getPageFromURL","","","setting the page name = " + pageName);
        }
        // Truncation happens before sanitising and before getUniqPageName adds any _n suffix.
        if(pageName.length() > MAX_PAGE_BASE_NAME)
        {
            Log.debugLog(className, "getPageFromURL", "", "", "url length is more than MAX_PAGE_BASE_NAME. MAX_PAGE_BASE_NAME = " + MAX_PAGE_BASE_NAME);
            pageName =pageName.substring(0, MAX_PAGE_BASE_NAME);
        }
    	int strSize = pageName.length();
        Log.debugLog (className,"getPageFromURL","","","length of pageName = "+pageName+" is = "+strSize);
        String str_1 = new String();
        Log.debugLog (className,"getPageFromURL","","","The page name before parsing each charater is = " + pageName);
        for (int i = 0; i < strSize; i++)
        {
            // 95 is the underscore, which is kept. Every other character that is not a letter or
            // digit, such as . or -, becomes one underscore, so the length is unchanged.
            if (!(Character.isLetterOrDigit(pageName.charAt(i))) && pageName.charAt(i) != 95)
            {
                  str_1 = str_1+"_";
            } 
            else 
            {
                str_1 = str_1+pageName.charAt(i);
            }	    
        }
        String urlFileName = str_1;
        Log.debugLog (className,"getPageFromURL","","","The page name after parsing each charater is = " + urlFileName);
        // The first character is replaced, not prefixed, so 123_html becomes X23_html and the
        // length stays the same. The name is never empty here, because every branch above yields
        // index or a non-empty token.
        if(!Character.isLetter(urlFileName.charAt(0)))
        {
            urlFileName = "X"+urlFileName.substring(1, urlFileName.length());
        }
        // Deduplication comes last, so two URLs whose names sanitise to the same text still get
        // distinct page names.
        pageName = getUniqPageName(urlFileName);
        return pageName;
    }
    
    /**
     * Handles the -u list. Items are split on commas, so a URL containing a comma cannot be given
     * this way. An optional name: prefix before http is set aside for validation, and the URL must
     * parse with a non-empty host. Each item is a single field, so setLineInVec turns it into a
     * main page record.
     */
    private boolean initializeFromUOption(String urlStrList)
    {
    	Log.debugLog (className,"initializeFromUOption","","","Method called. urlList = "+ urlStrList );
    	try
        {
            String url_arr[] = urlStrList.split(",");
            for(int i = 0; i < url_arr.length; i++)
            {
                String line = url_arr[i].trim();
                String leneWithOutPageName = line;
                if(line.contains(":http"))
                {
                    String vecTemp[] = line.split(":",2);
                    leneWithOutPageName = vecTemp[1];
                }
                Log.debugLog (className,"initializeFromUOption","","","line = "+ line + " - leneWithOutPageName = "+ leneWithOutPageName );
                if(leneWithOutPageName.equals(""))
                {
                    showError("Bad URL. Invalid protocol url - " + line + " - leneWithOutPageName = "+ leneWithOutPageName);
                }
                URL url = null;
                try{
                    url = new URL(leneWithOutPageName);
                    if(url.getHost().equals("")){
                        showError("Bad URL. Invalid protocol url - " + line );
                    }
                }catch(Exception ex){
                    showError("Bad URL. Invalid protocol url - " + line );
                }
                // The original item, prefix included, is handed over. curLineNum is never advanced
                // for this source, so all these records carry line number 0.
                setLineInVec(line);
            }
            return true;
    	}
      	catch (Exception e)
      	{	
            Log.debugLog (className,"initializeFromUOption","","","Exception - "+ e );	
            showError("Exception in reading file.");
            return false;
      	}   
    }
   
    /**
     * Reads the URL file line by line. Lines between nsu_cmd_begin and nsu_cmd_end are gathered
     * into one protocol task, with comment lines inside dropped, and parsed as a whole at the end
     * marker. Every other non-blank line goes to setLineInVec on its own. Structural errors, such
     * as a nested begin or an unknown task type, end the process through showError.
     */
    private boolean initializeVectorFromFile(String fileName)
    {
    	Log.debugLog (className,"initializeVectorFromFile","","","Method called. fileWithPath = "+ fileName );
    	if(!openFile(fileName).exists())
    	{
            Log.debugLog (className,"initializeVectorFromFile","","","FIle not found, filename - " +fileName);
            showError("Given file does not exist or not readable.");
            return false;
        }
        String line;
        String rawLine;
        try
        {
            FileInputStream fis = new FileInputStream(fileName);
            BufferedReader br = new BufferedReader(new InputStreamReader(fis));
            String urlCmdLines = "";
            boolean inURLCmdLines = false;
            int urlCmdType = -1;
            StringBuffer taskName = new StringBuffer();
            while ((rawLine = br.readLine()) != null)
            {
                    line = rawLine.trim();
                    Log.debugLog (className,"initializeVectorFromFile","","","URL line = "+ line );
                    // Counts every physical line, including blank lines and markers, so the line
                    // numbers in error messages match the file as written.
                    curLineNum++;
                    if(line.equals("")){
                            continue;
                    }else if(line.equals("nsu_cmd_begin")){
                            // A second begin before an end means the previous task was left open;
                            // taskName still holds that task's name for the message.
                            if(inURLCmdLines)
                            {
                                    showError("Previous task '" + taskName + "' not terminated with nsu_cmd_end");
                            }
                            inURLCmdLines = true;
                    }else if(line.equals("nsu_cmd_end")){
                            if(!inURLCmdLines)
                            {
                                    showError("Task not started with nsu_cmd_begin");
                            }
                            
                            inURLCmdLines = false;
                            
                            // urlCmdType stays -1 when no known task header line was seen inside
                            // the block, which leads to the bad task type error.
                            if(urlCmdType == SMTP_SEND){
                                    setSMTPLineToObj(urlCmdLines);
                            }else if(urlCmdType == POP_GET){
                                    setPOPGetLineToObj(urlCmdLines);
                            }else if(urlCmdType == POP_LIST){
                                    setPOPListLineToObj(urlCmdLines);
                            }else if(urlCmdType == POP_STAT){
                                    setPOPStatLineToObj(urlCmdLines);
                            }else if(urlCmdType == FTP_GET){
                                	setFTPGetLineToObj(urlCmdLines);
                           	}else if(urlCmdType == DNS_QUERY){
                                	setDNSQueryLineToObj(urlCmdLines);
                            }else{
                                    showError("Bad task type = " + urlCmdType);
                            }
                            
                            // Reset so the next block starts empty. taskName is not reset here;
                            // getTaskType clears it when the next header arrives.
                            urlCmdLines = "";
                            urlCmdType = -1;
                            
                    }else{
                            if(inURLCmdLines){
                                    if(line.startsWith("#")){
                                            continue;
                                    }else if(line.startsWith("SMTP_SEND ") || line.startsWith("POP_GET ") || line.startsWith("POP_LIST ") || line.startsWith("POP_STAT ") || line.startsWith("FTP_GET ") || line.startsWith("DNS_QUERY ") ){
                                            // The header line sets the task type and name. It is
                                            // also kept in urlCmdLines, because each builder
                                            // parses the header again itself.
                                            urlCmdType = getTaskType(line, taskName);
                                    }
                                    
                                    // Lines are rejoined with \n; the builders split them back
                                    // apart with rptUtilsBean.split.
                                    if(urlCmdLines.equals("")){
                                            urlCmdLines = line;
                                    }else{
                                            urlCmdLines += "\n" + line;
                                    }
                            }else{
                                    // The untrimmed line is passed on. setLineInVec's comment test
                                    // trims it, but its body test for a leading # does not.
                                    setLineInVec(rawLine);
                            }	
                    }
            }
                    
            // Catches a block still open at end of file.
            if(inURLCmdLines)
            {
                    showError("Task '" + taskName + "' not terminated with nsu_cmd_end");
            }
            
            return true;
    	}
      	catch (FileNotFoundException ex)
      	{	
            Log.debugLog (className,"initializeVectorFromFile","","","FileNotFoundException - "+ ex );	
            showError("Given file does not exist or not readable.");
            return false;
      	}
        catch (IOException ex)
      	{	
            Log.debugLog (className,"initializeVectorFromFile","","","IOException - "+ ex );	
            showError("Given file does not exist or not readable.");
            return false;
      	}	
      	catch (Exception e)
      	{	
            Log.debugLog (className,"initializeVectorFromFile","","","Exception - "+ e );	
            showError("Exception in reading file.");
            return false;
      	}    
    }
    
    /**
     * Method to check capture script
     * @param captureScriptName 
     * @return 
     * 
     *        Method validates the capture script, which is looked up
     *        under the default test asset path: <default test asset path>scripts/<captureScriptName>.
     *        It must be a directory having request and response directories.
     * 
     */
    private boolean validateCapturedScript(String captureScriptName)
    {
        String workPath = Config.getWorkPath();
        String os = System.getProperty("os.name");
        String collectDefTestAssetAbsPath = "",collectDefScripPathForSingleDir;
        if((os.trim().toLowerCase()).startsWith("win"))
        {
          collectDefTestAssetAbsPath = "C:/home/dorrerio/work/webapps";
        }
        
        // Whatever the operating system, the path comes from TestAssetUtility for the
        // default/default workspace. It is joined to scripts/ with no separator of its own, so the
        // helper's result is used as a directory prefix.
        collectDefTestAssetAbsPath = TestAssetUtility.getTAPath("default", "default");
        collectDefScripPathForSingleDir =  collectDefTestAssetAbsPath+"scripts/"+captureScriptName;
        File arrCaptureFileNames =  openFile(collectDefScripPathForSingleDir);
        if(!arrCaptureFileNames.exists())
        {
            Log.debugLog (className,"validateCapturedScript","","","Capture script not found, capture script name - " + arrCaptureFileNames.getAbsolutePath());
            showError("Given capture script does not exist or not readable.");
            return false;
        }
        if(!arrCaptureFileNames.isDirectory())
        {
            Log.debugLog (className,"validateCapturedScript","","","Capture script directory not found, capture script name - " + arrCaptureFileNames.getAbsolutePath());
            showError("Given capture script directory does not exist or not readable.");
            return false;
        }
        
        // A capture counts as valid only if it is a directory holding both request and response
        // subdirectories; their contents are not checked here.
        File arrReq = openFile(collectDefScripPathForSingleDir + "/request");
        File arrRes = openFile(collectDefScripPathForSingleDir + "/response");
        
        if(!arrReq.exists() || (!arrReq.isDirectory()) || (!arrRes.exists()) || (!arrRes.isDirectory())) 
        {
            Log.debugLog (className,"validateCapturedScript","","","Capture script's request or response not found, capture script name - " + captureScriptName);
            showError("Given capture script's request or response does not exist or not readable.");
            return false;
        }
    	return true;
    }
      
    
    

	/**
	 * Loads captured requests in the order CorrelationService returns them and turns each into a
	 * record through setLineInVecForCapturedScript. With -m 1, a request arriving within
	 * thresholdTime of the previous one becomes an inline URL of the current page. Comments
	 * recorded with the capture are attached to the main request they precede. Any exception ends
	 * the process through showError.
	 */
	private void initializeVectorFromCapturedScriptFiles(String fileName)
    {
    	Log.debugLog (className,"initializeVectorFromCapturedScriptFiles","","","Method called. fileWithPath = "+ fileName );
    	try
    	{
            ReqResFileContent[][] arrDataValuesForReqAndRes = null;
            
            CorrelationService objCorrelationService = new CorrelationService();
            // From how its cells are used below: column 0 holds request headers, protocol and file
            // name; 1 the request body and raw request bytes; 2 the response headers; 3 the
            // response body and raw response bytes; 4 the request time stamp.
            arrDataValuesForReqAndRes = objCorrelationService.getListOfReqAndResponse(fileName, "REQUEST-TIME");
            
            // Comment lines are read from the capture's comments file; a missing file gives an
            // empty map.
            commentsMap = getCommentsMap(TestAssetUtility.getTAPath("default", "default") + "scripts/" + fileName + "/comments");
			// Rebuilt map, keyed by the request time of the main request that each group of
			// comments precedes. It replaces commentsMap after the loop.
			HashMap<Long, String> commentsMap2 = new HashMap<Long, String>();
            // Zero means there is no previous request, so the first request is always a main page.
            long previousTime = 0;
            
            for(int i = 0; i < arrDataValuesForReqAndRes.length; i++)
            {
                boolean isInLineURL = false;
                Log.debugLog (className,"initializeVectorFromCaptureScriptFiles","","","previousReqlastModificationTime = "+previousTime + ", recordingMode = " + recordingMode + ", arrDataValuesForReqAndRes[i][4].requestTimeStamp = "+arrDataValuesForReqAndRes[i][4].requestTimeStamp+ ", 3 index value = "+arrDataValuesForReqAndRes[i][3].requestTimeStamp+", 2 index value = "+arrDataValuesForReqAndRes[i][2].requestTimeStamp+", 1 index value = "+arrDataValuesForReqAndRes[i][1].requestTimeStamp+", o index value = "+arrDataValuesForReqAndRes[i][0].requestTimeStamp);
                // Example with thresholdTime 15000 and requests at 1000, 9000 and 20000. The first
                // is a main page. 9000-1000 = 8000 < 15000 makes the second inline. 20000-9000 =
                // 11000 makes the third inline too, because the gap is measured from the previous
                // request, not from the page's main request. A zero time stamp never groups.
                if(previousTime != 0 && arrDataValuesForReqAndRes[i][4].requestTimeStamp != 0 && recordingMode == 1)
                {
                  
                  Log.debugLog (className,"initializeVectorFromCaptureScriptFiles","","","previousReqlastModificationTime = "+previousTime + ", arrDataValuesForReqAndRes[i][4].requestTimeStamp = "+arrDataValuesForReqAndRes[i][4].requestTimeStamp);
                  if(thresholdTime > (arrDataValuesForReqAndRes[i][4].requestTimeStamp - previousTime))
                  {
                    isInLineURL = true;
                  }
                }
                
                // Comments are gathered only for main requests, so comments timed before an inline
                // request wait for the next main one.
                if(!isInLineURL)
				{
					long finaltimeStamp = -1;
					Iterator<Long> iterator = commentsMap.keySet().iterator();
					String commentsHeader = "";

					ArrayList<Long> list = new ArrayList<Long>();
					while(iterator.hasNext())
					{
						long timeStamp = iterator.next();
						// Every remaining comment at or before this request's time belongs here.
						// They are concatenated in HashMap iteration order, which is not time
						// order, each on its own indented // line.
						if(timeStamp <= arrDataValuesForReqAndRes[i][4].requestTimeStamp)
						{
							commentsHeader = commentsHeader + "\n" + ScriptFlowUtils.appendIndent() + "//" + (commentsMap.get(timeStamp));
							list.add(timeStamp);
						}
					}

					// Removal happens after iteration because removing from a HashMap while
					// iterating its key set throws ConcurrentModificationException. Once removed,
					// a comment cannot be picked up by a later request.
					for(long ts : list)
					commentsMap.remove(ts);

					if(list.size() > 0)
					{
						commentsMap2.put(arrDataValuesForReqAndRes[i][4].requestTimeStamp, commentsHeader);
					}
				}
                
                Log.debugLog (className,"initializeVectorFromCaptureScriptFiles","","","isInLineURL = "+isInLineURL+", file name = "+arrDataValuesForReqAndRes[i][0].fileName+", content type = " + arrDataValuesForReqAndRes[i][3].contentType);
                // The sixth and ninth arguments are the raw response and request bytes, used when
                // bodies are binary.
                setLineInVecForCapturedScript(					
                                                arrDataValuesForReqAndRes[i][0].upperData, 
                                                arrDataValuesForReqAndRes[i][1].body, 
                                                arrDataValuesForReqAndRes[i][2].upperData,
                                                arrDataValuesForReqAndRes[i][3].body,
                								isInLineURL,
                								arrDataValuesForReqAndRes[i][3].responseData,
                								arrDataValuesForReqAndRes[i][0].protocol,
                								arrDataValuesForReqAndRes[i][0].fileName, 
                								arrDataValuesForReqAndRes[i][1].responseData,
                								arrDataValuesForReqAndRes[i][4].requestTimeStamp);
                // Updated for every request, inline or main, so the next gap is measured from this
                // one.
                previousTime = arrDataValuesForReqAndRes[i][4].requestTimeStamp;
                curLineNum++;
            }
			// Comments timed after the last main request are not carried into the rebuilt map.
			commentsMap = commentsMap2; 

     }catch (Exception e){	
            Log.debugLog (className,"initializeVectorFromCaptureScriptFiles","","","Exception - "+ e );	
            showError("Exception in reading capture script.");
     }    
   }
	
    /**
 * used to set the object of URLLine type with header details 
 */
    private boolean setLineInVecForCapturedScript(String reqHeaders, String reqBody, String resHeaders, String resBody, boolean isInLineURL, byte resImageData[], String method, String reqFileName, byte[] reqData, long requestTime)
    {
    	// Builds one HTTP record from a captured request: request headers and body, response
    	// headers, body and raw bytes, method and absolute URL. Inline requests are linked to the
    	// current main page; others get a page name from their URL, which claims that name in map.
    	// The record is appended to vecData, and any exception ends the process.
    	Log.debugLog (className,"setLineInVecForCapturedScript","","","Method called. requestline = "+ reqHeaders );
    	try
        {
            URLLine urlLine = new URLLine();
          
            urlLine.setLine(reqHeaders);
            urlLine.setLineNum(curLineNum);
            urlLine.setType(HTTP);
            urlLine.setTime(requestTime);
            
            if(reqBody != null)
            {
              urlLine.setListOfReqBodyLine(reqBody);
            }
            
            if(resBody != null)
            {
              urlLine.setListOfResBodyLine(resBody);
            }
            //set response data in binary format, if it is file or else null
            if(resImageData != null)
              urlLine.setResBody(resImageData);
            if(reqData != null)
              urlLine.setRequestBinaryData(reqData);
            
            //setting the headers both response and request, which is required for generating script in C from capture script
            urlLine.setListOfResHeadersLine(resHeaders);
            // Request headers are stored with CRLF turned into LF. The request line stays first,
            // and the writers skip it by starting at index 1.
            urlLine.setListOfReqHeadersLine(getRequestHeaders(reqHeaders));
            // The method parameter actually carries the capture's protocol. The returned array is
            // [method, absolute URL].
            String requestLineArr[] = getRequestLineFromReqHeadersLine(reqHeaders, method);
            urlLine.setMethod(requestLineArr[0]);
            
            // Only POST sets isPost here. Captured body text is written by appendToFlow whatever
            // the method.
            if(urlLine.getMethod().equals("POST"))
            		urlLine.setIsPost(true);
            
            // new URL throws for a malformed target, and the catch turns that into an exit.
            URL url = new URL(requestLineArr[1]); //get the request url line from header lines
            urlLine.setURL(url);
            // Inline requests take the page of the main request they attach to and claim no page
            // name of their own.
            if(isInLineURL)
            {
              urlLine.setIsEmbedded(isInLineURL);
              setEmbeddedInObj(urlLine);
            }
            else
            {
               String pageName = getPageFromURL(url);//get page name by splitting on token as slash
               urlLine.setPageName(pageName);      
            }
            //file name of the data file present in request/ or response directory
            urlLine.setFileName(reqFileName);
            vecData.add(urlLine);
            return true;
        }
      	catch (Exception e)
      	{	
            e.printStackTrace();
            Log.debugLog (className,"setLineInVecForCapturedScript","","","Exception in parsing line and in add URL data to vector: "+ e );	
            showError("Exception in parsing line - " + reqHeaders);
            return false;
      	}	
    }
    
    /**
     * Method is used to get the request headers from the request file
     * @param headerData
     * @return
     */
    private String getRequestHeaders(String headerData)
    {
    	Log.debugLog (className,"getRequestHeaders","","","Method called");
    	// Turns CRLF separators into LF and ends every line with LF. Example: GET /
    	// HTTP/1.1\r\nHost: h\r\n gives GET / HTTP/1.1\nHost: h\n. A block without CRLF comes back
    	// as one line plus a newline.
    	String reqHeaderData[] = headerData.split("\r\n");
    	String reqHeader = "";
    	for(int i = 0 ; i < reqHeaderData.length; i++)
    	{
    		reqHeader += reqHeaderData[i];
    		reqHeader += "\n";
    	}
    	return reqHeader;
    }
    
    /**
     * Method is used to get the request line from the request headers
     * @param srcStr
     * @return request line array
     */
    private String[] getRequestLineFromReqHeadersLine(String srcStr, String method)
    {
    	Log.debugLog (className,"getRequestLineFromReqHeadersLine","","","Method called");
    	String urlLine[] = new String[2];
    	// The request line ends at the first CRLF. Its first space-separated field is the method
    	// and the second is the target.
    	String line = srcStr.substring(0, srcStr.indexOf("\r\n"));
    	//split the request line on space to get request type and request url
        urlLine[0] = line.split(" ")[0].trim();
        String url = line.split(" ")[1].trim();
        if(url.startsWith("http") || url.startsWith(method))
        {
            urlLine[1] = url;
        }
        else 
        {
            String host = "";
            int indexOfServerInForm = srcStr.indexOf("\r\n", srcStr.indexOf("Host:"));
            host = srcStr.substring(srcStr.indexOf("Host:") + 5,indexOfServerInForm);
            urlLine[1] = method.toLowerCase() + "://" + host.trim() + url;
        }
        return urlLine;
    }
    
    /**
     * Reads a task header such as POP_GET inbox. It returns the matching type code and writes the
     * task name into taskName, which is cleared first. A header must have exactly two
     * space-separated fields. A line starting with none of the six words returns -1 and leaves
     * taskName empty.
     */
    private int getTaskType(String logicLine,StringBuffer taskName)
    {
    	Log.debugLog (className,"getTaskType","","","Method Called. line = "+ logicLine);
        String strArr[];
        int type = -1;
        taskName.setLength(0);
        // Split on a single space, so two spaces between the word and the name give three fields
        // and fail the check.
        strArr = logicLine.split(" ");
        if(logicLine.startsWith("SMTP_SEND ")){
            if(strArr.length != 2){
                showError("Bad 'SMTP_SEND <task name>' line in SMTP action.");
            }
            taskName.append(strArr[1]);
            type = SMTP_SEND;
        }
        else if(logicLine.startsWith("POP_GET ")){
            if(strArr.length != 2){
                showError("Bad 'POP_GET <task name>' line in POP3 action.");
            }
            taskName.append(strArr[1]);
            type = POP_GET;
        }
        else if(logicLine.startsWith("POP_LIST ")){
            if(strArr.length != 2){
                showError("Bad 'POP_LIST <task name>' line in POP3 action.");
            }
            taskName.append(strArr[1]);
            type = POP_LIST;
        }
        else if(logicLine.startsWith("POP_STAT ")){
            if(strArr.length != 2){
                showError("Bad 'POP_STAT <task name>' line in POP3 action.");
            }
            taskName.append(strArr[1]);
            type = POP_STAT;
        }
        else if(logicLine.startsWith("FTP_GET ")){
            if(strArr.length != 2){
                showError("Bad 'FTP_GET <task name>' line in FTP action.");
            }
            taskName.append(strArr[1]);
            type = FTP_GET;
        }
        else if(logicLine.startsWith("DNS_QUERY ")){
            if(strArr.length != 2){
                showError("Bad 'DNS_QUERY <task name>' line in DNS action.");
            }
            taskName.append(strArr[1]);
            type = DNS_QUERY;
        }
        return type;
    }

    /**
     * Turns an SMTP task block into one SMTP_SEND record whose line is the argument list of the
     * generated call: the task name with its closing quote, then each other line quoted, indented
     * and comma separated. SMTP_SERVER, FROM_EMAIL, TO_EMAILS and BODY are required, and USER_ID
     * and PASSWORD must come together. A repeated key ends the process; lines with other keys are
     * copied through unchecked.
     */
    private void setSMTPLineToObj(String str){
    	Log.debugLog (className,"setSMTPLineToObj","","","Method Called.");
        boolean bolSMTPSend = false;
        boolean bolSMTPServer = false;
        boolean bolFromEmail = false;
        boolean bolToEmails = false;
        int intBody = 0;
        boolean bolUserId = false;
        boolean bolPassword = false;
            
        String strArr[];
        URLLine urlLine= new URLLine();
        String taskNameStr = "Send Mail Task";
        String newLine = "";
        urlLine.setType(SMTP_SEND);
        strArr = rptUtilsBean.split(str, "\n");
        
        String strLine,pageName="", headerAndAuthentication = "";
        
        for(int i = 0; i < strArr.length; i++){
            strLine = strArr[i];
            Log.debugLog (className,"setSMTPLineToObj","","","strLine = "+ strLine);
            
            // The header supplies the page name. It is validated by isValidTaskName and then made
            // unique, so two tasks named mail become mail and mail_1.
            if(strLine.startsWith("SMTP_SEND ")){
                if(bolSMTPSend){
                    showError("There cannot be 'SMTP_SEND <task name>' line more than one time in SMTP action.");
                }
                bolSMTPSend = true;
                
                String[] strTemp = strLine.split(" ");
                if(strTemp.length != 2){
                    showError("Bad 'SMTP_SEND <task name>' line in SMTP action.");
                }
                taskNameStr = strTemp[1].trim();
                taskNameStr = isValidTaskName(taskNameStr);
                pageName = getUniqPageName(taskNameStr);
                // appendToFlow writes the call name and an opening quote before this line, so the
                // page name starts unquoted here and closes its own quote.
                headerAndAuthentication = pageName+"\",\n";
                urlLine.setPageName(pageName);
            }
            else if(strLine.startsWith("SMTP_SERVER")){
                // Passing the seen flag makes checkParamValuePair reject a second SMTP_SERVER; the
                // flag is raised only after the check.
                checkParamValuePair(strLine, "SMTP_SERVER", bolSMTPServer, "SMTP");
                bolSMTPServer = true;
                
                newLine = newLine + ScriptFlowUtils.appendIndent(indent)+ "\"" + strLine + "\",\n";
            }
            else if(strLine.startsWith("FROM_EMAIL")){
                checkParamValuePair(strLine, "FROM_EMAIL", bolFromEmail, "SMTP");
                bolFromEmail = true;
                newLine =newLine +  ScriptFlowUtils.appendIndent(indent) + "\"" + strLine + "\",\n";
            }
            else if(strLine.startsWith("TO_EMAILS")){
                checkParamValuePair(strLine, "TO_EMAILS", bolToEmails, "SMTP");
                bolToEmails = true;
                newLine = newLine +  ScriptFlowUtils.appendIndent(indent) + "\"" + strLine + "\",\n";
            }
            else if(strLine.startsWith("BODY")){
                // BODY only needs at least one =, so body text containing further = signs is
                // accepted, unlike the keys checked by checkParamValuePair.
                String[] smtpBodyStr = strLine.split("=");
                if(smtpBodyStr.length < 2){
                    showError("Bad '<param>=<value>' for BODY in SMTP action.");
                }
                
                if(intBody != 0){
                    showError("There cannot be '<param>=<value>' line for BODY more than one time in SMTP action.");
                }
                intBody = 1;
                
                newLine = newLine +  ScriptFlowUtils.appendIndent(indent) + "\"" + strLine + "\",\n";
            }
            else if(strLine.startsWith("USER_ID")){
                checkParamValuePair(strLine, "USER_ID", bolUserId, "SMTP");
                bolUserId = true;
                
                newLine = newLine + ScriptFlowUtils.appendIndent(indent) + "\"" + strLine + "\",\n";
            }
            else if(strLine.startsWith("PASSWORD")){
                checkParamValuePair(strLine, "PASSWORD", bolPassword, "SMTP");
                bolPassword = true;
                
                newLine = newLine +  ScriptFlowUtils.appendIndent(indent) + "\"" + strLine + "\",\n";
            }
			//MESSAGE_COUNT takes one or two comma separated integers
            else if(strLine.startsWith("MESSAGE_COUNT")){
                // Passing false turns off the duplicate check, so MESSAGE_COUNT may repeat and
                // only its shape is checked. The value must be one integer or two comma-separated
                // integers: 5 and 5,10 pass; 5, fails the trailing comma test; 5,10,15 fails.
                checkParamValuePair(strLine, "MESSAGE_COUNT", false, "SMTP");

                String[] messWordCountStr = strLine.split("=");
                // The trailing comma test is needed because String.split drops trailing empty
                // strings, so 5, would otherwise split into one valid integer.
                if(messWordCountStr[1].lastIndexOf(",") == messWordCountStr[1].length() - 1){
                    showError("Bad '<param>=<value>' for 'MESSAGE_COUNT' in SMTP action.");
                }
                String[] MessageWords = messWordCountStr[1].split(",");
                
                if(MessageWords.length == 2){
                    try{
                        Integer.parseInt(MessageWords[0].trim());
                        Integer.parseInt(MessageWords[1].trim());
                    }catch(Exception e){
                        showError("MESSAGE_COUNT value must be integer.");
                    }
                }else if(MessageWords.length == 1){
                    try{
                        Integer.parseInt(MessageWords[0].trim());
                    }catch(Exception e){
                        showError("MESSAGE_COUNT value must be integer.");
                    }
                }else{
                    showError("Bad '<param>=<value>' for 'MESSAGE_COUNT' in SMTP action.");
                }
                
                newLine = newLine +  ScriptFlowUtils.appendIndent(indent) + "\"" + strLine + "\",\n";
            }

            else{
                newLine = newLine +  ScriptFlowUtils.appendIndent(indent) + "\"" + strLine + "\",\n";
            }
        }
         
        // showError exits, so these checks run in order and only the first missing item is
        // reported.
        if(!bolSMTPSend){
            showError("'SMTP <task name>' line not found in SMTP action.");
        }
        if(!bolSMTPServer){
            showError("'SMTP_SERVER' not found in SMTP action.");
        }
        if(!bolFromEmail){
            showError("'FROM_EMAIL' not found in SMTP action.");
        }
        
        if(!bolToEmails){
            showError("'TO_EMAILS' not found in SMTP action.");
        }
        if(intBody == 0){
            showError("'BODY' not found in SMTP action.");
        }
        if(bolUserId && !bolPassword){
            showError("'PASSWORD' not found in SMTP action.");
        }
        
        if(bolPassword && !bolUserId){
            showError("'USER_ID' not found in SMTP action.");
        }
        
        // Drops the final ,\n so the list ends with a closing quote. The required-key checks above
        // guarantee at least one entry, so there is always text to trim. Result for a small task:
        // mail1", then "SMTP_SERVER=h", and so on, ending with "BODY=hi" and no trailing comma.
        newLine = headerAndAuthentication + newLine.substring(0,newLine.length()-2);
        urlLine.setLine(newLine);
        vecData.add(urlLine);
    }

    /**
     * Same output shape as the SMTP builder, for a POP_GET task. POP_SERVER, USER_ID and PASSWORD
     * are all required and may each appear once; other lines are copied through as quoted
     * arguments.
     */
    private void setPOPGetLineToObj(String str){
    	Log.debugLog (className,"setPOPGetLineToObj","","","Method Called.");
        boolean bolPOPGet = false;
        boolean bolPOPServer = false;
        boolean bolUserId = false;
        boolean bolPassword = false;
        
        String strArr[];
        URLLine urlLine= new URLLine();
        String taskNameStr = "POP Get Task";
        String newLine = "";
        urlLine.setType(POP_GET);
        String pageName = "", headerAndAuthentication = "";
        
        strArr = rptUtilsBean.split(str, "\n");
        
        String strLine;
        for(int i = 0; i < strArr.length; i++){
            strLine = strArr[i];
            Log.debugLog (className,"setPOPGetLineToObj","","","strLine = "+ strLine);
            
            if(strLine.startsWith("POP_GET ")){
                if(bolPOPGet){
                    showError("There cannot be 'POP_GET <task name>' line more than one time in POP3 action.");
                }
                bolPOPGet = true;
                
                String[] strTemp = strLine.split(" ");
                if(strTemp.length != 2){
                    showError("Bad 'POP_GET <task name>' line in POP3 action.");
                }
                
                taskNameStr = strTemp[1].trim();
                taskNameStr = isValidTaskName(taskNameStr);
                pageName = getUniqPageName(taskNameStr);
                urlLine.setPageName(pageName);
                headerAndAuthentication = pageName+"\",\n";
            }
            else if(strLine.startsWith("POP_SERVER")){
                checkParamValuePair(strLine, "POP_SERVER", bolPOPServer, "POP3");
                bolPOPServer = true;
                newLine = newLine +  ScriptFlowUtils.appendIndent(indent) + "\"" + strLine + "\",\n";
            }
            else if(strLine.startsWith("USER_ID")){
                checkParamValuePair(strLine, "USER_ID", bolUserId, "POP3");
                bolUserId = true;
                newLine = newLine +  ScriptFlowUtils.appendIndent(indent) + "\"" + strLine + "\",\n";
            }
            else if(strLine.startsWith("PASSWORD")){
                checkParamValuePair(strLine, "PASSWORD", bolPassword, "POP3");
                bolPassword = true;
                newLine = newLine +  ScriptFlowUtils.appendIndent(indent) + "\"" + strLine + "\",\n";
            }
            else{
               newLine = newLine +  ScriptFlowUtils.appendIndent(indent) + "\"" + strLine + "\",\n"; 
            }
        }
         
        if(!bolPOPGet){
            showError("'POP_GET <task name>' line not found in POP3 action.");
        }
        if(!bolPOPServer){
            showError("'POP_SERVER' not found in POP3 action.");
        }
        if(!bolUserId){
            showError("'UserID' not found in POP3 action.");
        }
        
        if(!bolPassword){
            showError("'Password' not found in POP3 action.");
        }
        
        // At least POP_SERVER, USER_ID and PASSWORD were appended, so the trim of the trailing ,\n
        // always has text to work on.
        newLine = headerAndAuthentication + newLine.substring(0,newLine.length()-2);
        urlLine.setLine(newLine);
        vecData.add(urlLine);
    }
    
    /**
     * POP_STAT counterpart of setPOPGetLineToObj with the same required keys; only the header word
     * and record type differ.
     */
    private void setPOPStatLineToObj(String str){
    	Log.debugLog (className,"setPOPStatLineToObj","","","Method Called.");
        boolean bolPOPStat = false;
        boolean bolPOPServer = false;
        boolean bolUserId = false;
        boolean bolPassword = false;
        
        String strArr[];
        URLLine urlLine= new URLLine();
        String taskNameStr = "POP Get Task";
        String newLine = "";
        urlLine.setType(POP_STAT);
        String pageName = "", headerAndAuthentication = "";
        strArr = rptUtilsBean.split(str, "\n");
        
        String strLine;
        for(int i = 0; i < strArr.length; i++){
            strLine = strArr[i];
            Log.debugLog (className,"setPOPStatLineToObj","","","strLine = "+ strLine);
            
            if(strLine.startsWith("POP_STAT ")){
                if(bolPOPStat){
                    showError("There cannot be 'POP_STAT <task name>' line more than one time in POP3 action.");
                }
                bolPOPStat = true;
                
                String[] strTemp = strLine.split(" ");
                if(strTemp.length != 2){
                    showError("Bad 'POP_STAT <task name>' line in POP3 action.");
                }
                
                taskNameStr = strTemp[1].trim();
                taskNameStr = isValidTaskName(taskNameStr);
                pageName = getUniqPageName(taskNameStr);
                urlLine.setPageName(pageName);
                headerAndAuthentication = pageName+"\",\n";
            }
            else if(strLine.startsWith("POP_SERVER")){
                checkParamValuePair(strLine, "POP_SERVER", bolPOPServer, "POP3");
                bolPOPServer = true;
                newLine = newLine +  ScriptFlowUtils.appendIndent(indent) + "\"" + strLine + "\",\n";
            }
            else if(strLine.startsWith("USER_ID")){
                checkParamValuePair(strLine, "USER_ID", bolUserId, "POP3");
                bolUserId = true;
                newLine = newLine +  ScriptFlowUtils.appendIndent(indent) + "\"" + strLine + "\",\n";
            }
            else if(strLine.startsWith("PASSWORD")){
                checkParamValuePair(strLine, "PASSWORD", bolPassword, "POP3");
                bolPassword = true;
                newLine = newLine +  ScriptFlowUtils.appendIndent(indent) + "\"" + strLine + "\",\n";
            }
            else{
               newLine = newLine +  ScriptFlowUtils.appendIndent(indent) + "\"" + strLine + "\",\n"; 
            }
        }
         
        if(!bolPOPStat){
            showError("'POP_STAT <task name>' line not found in POP3 action.");
        }
        if(!bolPOPServer){
            showError("'POP_SERVER' not found in POP3 action.");
        }
        if(!bolUserId){
            showError("'UserID' not found in POP3 action.");
        }
        
        if(!bolPassword){
            showError("'Password' not found in POP3 action.");
        }
        
        newLine = headerAndAuthentication + newLine.substring(0,newLine.length()-2);
        urlLine.setLine(newLine);
        vecData.add(urlLine);
    }
    
    /**
     * Builds an FTP_GET record. FTP_SERVER, USER_ID, PASSWORD and FILE are required. When given,
     * TRANSFER_MODE must be BINARY and TRANSFER_TYPE must be ACTIVE or PASSIVE. Other lines pass
     * through as quoted arguments.
     */
    private void setFTPGetLineToObj(String str){
    	Log.debugLog (className,"setFTPGetLineToObj","","","Method Called.");
        boolean bolFTPGet = false;
        boolean bolFTPServer = false;
        int intFile = 0;
        boolean bolUserId = false;
        boolean bolPassword = false;
        boolean bolTransferMode = false;
        boolean bolTransferType = false;        
        
        String strArr[];
        URLLine urlLine= new URLLine();
        String taskNameStr = "FTP Get Task";
        String newLine = "";
        urlLine.setType(FTP_GET);
        String pageName = "", headerAndAuthentication = "";
        strArr = rptUtilsBean.split(str, "\n");
        
        String strLine;
        for(int i = 0; i < strArr.length; i++){
            strLine = strArr[i];
            Log.debugLog (className,"setFTPGetLineToObj","","","strLine = "+ strLine);
            
            if(strLine.startsWith("FTP_GET ")){
                if(bolFTPGet){
                    showError("There cannot be 'FTP_GET <task name>' line more than one time in FTP action.");
                }
                bolFTPGet = true;
                
                String[] strTemp = strLine.split(" ");
                if(strTemp.length != 2){
                    showError("Bad 'FTP_GET <task name>' line in FTP action.");
                }
                taskNameStr = strTemp[1].trim();
                taskNameStr = isValidTaskName(taskNameStr);
                pageName = getUniqPageName(taskNameStr);
                urlLine.setPageName(pageName);
                headerAndAuthentication = pageName+"\",\n";
            }
            else if(strLine.startsWith("FTP_SERVER")){
                checkParamValuePair(strLine, "FTP_SERVER", bolFTPServer, "FTP");
                bolFTPServer = true;
                newLine = newLine +  ScriptFlowUtils.appendIndent(indent) + "\"" + strLine + "\",\n";
            }
            else if(strLine.startsWith("USER_ID")){
                checkParamValuePair(strLine, "USER_ID", bolUserId, "FTP");
                bolUserId = true;
                newLine = newLine +  ScriptFlowUtils.appendIndent(indent) + "\"" + strLine + "\",\n";
            }
            else if(strLine.startsWith("PASSWORD")){
                checkParamValuePair(strLine, "PASSWORD", bolPassword, "FTP");
                bolPassword = true;
                newLine = newLine +  ScriptFlowUtils.appendIndent(indent) + "\"" + strLine + "\",\n";
            }else if(strLine.startsWith("FILE")){
                // FILE only needs at least one =. It has no duplicate check, so several FILE lines
                // are all passed on.
                String[] ftpFileStr = strLine.split("=");
                if(ftpFileStr.length < 2){
                    showError("Bad '<param>=<value>' for File in FTP action.");
                }
                
                intFile = 1;
                newLine = newLine +  ScriptFlowUtils.appendIndent(indent) + "\"" + strLine + "\",\n";
            }
            else if(strLine.startsWith("TRANSFER_MODE")){
                checkParamValuePair(strLine, "TRANSFER_MODE", bolTransferMode, "FTP");
                String[] ftpFileStr = strLine.split("=");
                // The mode value is compared exactly after trimming, so binary in lower case is
                // rejected. TRANSFER_TYPE below is upper-cased first, so passive is accepted
                // there.
                if(!ftpFileStr[1].trim().equals("BINARY"))
                {
                    showError("Bad 'TRANSFER_MODE' value in DNS action.\r\nOnly BINARY is supported value for TRANSFER_MODE.");
                }
				
                if(ftpFileStr.length < 2){
                    showError("Bad '<param>=<value>' for Transfer Mode in FTP action.");
                }
                
                bolTransferMode = true;
                newLine = newLine +  ScriptFlowUtils.appendIndent(indent) + "\"" + strLine + "\",\n";
            }
            else if(strLine.startsWith("TRANSFER_TYPE")){
                checkParamValuePair(strLine, "TRANSFER_TYPE", bolTransferType, "FTP");
                String[] ftpFileStr = strLine.split("=");
                String strType = ftpFileStr[1].trim().toUpperCase();
                ArrayList<String> allowTypes = new ArrayList<String>(Arrays.asList(new String[]{"ACTIVE","PASSIVE"})); 
                if(!allowTypes.contains(strType))
                {
                    showError("Bad 'TRANSFER_TYPE' value in DNS action.\r\nOnly ACTIVE|PASSIVE are supported value for TRANSFER_TYPE.");
                }
					
				if(ftpFileStr.length < 2){
                    showError("Bad '<param>=<value>' for Transfer Type in FTP action.");
                }
					
                bolTransferType = true;
                newLine = newLine +  ScriptFlowUtils.appendIndent(indent) + "\"" + strLine + "\",\n";
            }
            else{
               newLine = newLine +  ScriptFlowUtils.appendIndent(indent) + "\"" + strLine + "\",\n"; 
            }
        }
         
        if(!bolFTPGet){
            showError("'FTP_GET <task name>' line not found in FTP action.");
        }
        if(!bolFTPServer){
            showError("'FTP_SERVER' not found in FTP action.");
        }
        if(!bolUserId){
            showError("'UserID' not found in FTP action.");
        }
        
        if(!bolPassword){
            showError("'Password' not found in FTP action.");
        }
        
        if(intFile == 0){
            showError("'File' not found in FTP action.");
        }
        
        newLine = headerAndAuthentication + newLine.substring(0,newLine.length()-2);
        urlLine.setLine(newLine);
        vecData.add(urlLine);
    }

    /**
     * Builds a DNS_QUERY record. DNS_SERVER_IP, TYPE and NAME are required. TYPE and
     * ASSERT_RR_TYPE must be one of the listed record types, RECURSIVE must be YES or NO, and
     * PROTO must be UDP or TCP, all compared after upper-casing. Branches are tested in this order
     * with startsWith, so a key is matched by its leading text.
     */
    private void setDNSQueryLineToObj(String str){
    	Log.debugLog (className,"setDNSQueryLineToObj","","","Method Called.");
        boolean bolDNSQuery = false;
        boolean bolDNSServer = false;
        boolean bolType = false;
        boolean bolName = false;
        boolean bolRecursive = false;
        boolean bolAssertRRType = false;
        boolean bolProto = false;  
        
        String strArr[];
        URLLine urlLine= new URLLine();
        String taskNameStr = "DNS Query Task";
        String newLine = "";
        urlLine.setType(DNS_QUERY);
        String pageName = "", headerAndAuthentication = "";
        strArr = rptUtilsBean.split(str, "\n");

		// One list serves both TYPE and ASSERT_RR_TYPE, so both accept the same seven values.
		ArrayList<String> allowTypes = new ArrayList<String>(Arrays.asList(new String[]{"A","AAAA","CNAME","MX","NS","PTR","SOA"})); 
        
        String strLine;
        for(int i = 0; i < strArr.length; i++){
            strLine = strArr[i];
            Log.debugLog (className,"setDNSQueryLineToObj","","","strLine = "+ strLine);
            
            if(strLine.startsWith("DNS_QUERY ")){
                if(bolDNSQuery){
                    showError("There cannot be 'DNS_QUERY <task name>' line more than one time in DNS action.");
                }
                bolDNSQuery = true;
                
                String[] strTemp = strLine.split(" ");
                if(strTemp.length != 2){
                    showError("Bad 'DNS_QUERY <task name>' line in DNS action.");
                }
                taskNameStr = strTemp[1].trim();
                taskNameStr = isValidTaskName(taskNameStr);
                pageName = getUniqPageName(taskNameStr);
                urlLine.setPageName(pageName);
                headerAndAuthentication = pageName+"\",\n";
            }
            else if(strLine.startsWith("DNS_SERVER_IP")){
                checkParamValuePair(strLine, "DNS_SERVER_IP", bolDNSServer, "DNS");
                bolDNSServer = true;
                newLine = newLine +  ScriptFlowUtils.appendIndent(indent) + "\"" + strLine + "\",\n";
            }
            else if(strLine.startsWith("TYPE")){
                checkParamValuePair(strLine, "TYPE", bolType, "DNS");
				// checkParamValuePair has already required exactly one =, so index 1 exists. The
				// key itself is matched case-sensitively, but the value is not: TYPE=mx passes as
				// MX.
				String strType = strLine.split("=")[1].trim().toUpperCase();

				if(!allowTypes.contains(strType))
				{
					showError("Bad 'TYPE' value in DNS action.\r\nOnly A|AAAA|CNAME|MX|NS|PTR|SOA are supported value for TYPE.");
				}
                bolType = true;
                newLine = newLine +  ScriptFlowUtils.appendIndent(indent) + "\"" + strLine + "\",\n";
            }
            else if(strLine.startsWith("NAME")){
                checkParamValuePair(strLine, "NAME", bolName, "DNS");
                bolName = true;
                newLine = newLine +  ScriptFlowUtils.appendIndent(indent) + "\"" + strLine + "\",\n";
            }
            else if(strLine.startsWith("ASSERT_RR_TYPE")){
                checkParamValuePair(strLine, "ASSERT_RR_TYPE", bolAssertRRType, "DNS");
                bolAssertRRType = true;
				String strType = strLine.split("=")[1].trim().toUpperCase();

				if(!allowTypes.contains(strType))
				{
					showError("Bad 'ASSERT_RR_TYPE' value in DNS action.\r\nOnly A|AAAA|CNAME|MX|NS|PTR|SOA are supported value for ASSERT_RR_TYPE.");
				}
                newLine = newLine +  ScriptFlowUtils.appendIndent(indent) + "\"" + strLine + "\",\n";
            }
            else if(strLine.startsWith("RECURSIVE")){
                checkParamValuePair(strLine, "RECURSIVE", bolRecursive, "DNS");
                bolRecursive = true;
				String strRecursiveType = strLine.split("=")[1].trim().toUpperCase();
				ArrayList<String> allowRecursiveTypes = new ArrayList<String>(Arrays.asList(new String[]{"YES","NO"})); 
				if(!allowRecursiveTypes.contains(strRecursiveType))
				{
					showError("Bad 'RECURSIVE' value in DNS action.\r\nOnly YES|NO are supported value for RECURSIVE.");
				}
                newLine = newLine +  ScriptFlowUtils.appendIndent(indent) + "\"" + strLine + "\",\n";
            }
			else if(strLine.startsWith("PROTO")){
                checkParamValuePair(strLine, "PROTO", bolProto, "DNS");
                bolProto = true;
				String strProtoType = strLine.split("=")[1].trim().toUpperCase();
				ArrayList<String> allowProtoTypes = new ArrayList<String>(Arrays.asList(new String[]{"UDP","TCP"})); 
				if(!allowProtoTypes.contains(strProtoType))
				{
					showError("Bad 'PROTO' value in DNS action.\r\nOnly TCP|UDP are supported value for PROTO.");
				}
                newLine = newLine +  ScriptFlowUtils.appendIndent(indent) + "\"" + strLine + "\",\n";
            }
            else{
               newLine = newLine +  ScriptFlowUtils.appendIndent(indent) + "\"" + strLine + "\",\n"; 
            }
        }
         
        if(!bolDNSQuery){
            showError("'DNS_QUERY <task name>' line not found in DNS action.");
        }
        if(!bolDNSServer){
            showError("'DNS_SERVER_IP' not found in DNS action.");
        }
        if(!bolType){
            showError("'TYPE' not found in DNS action.");
        }
        if(!bolName){
            showError("'NAME' not found in DNS action.");
        }
        
        newLine = headerAndAuthentication + newLine.substring(0,newLine.length()-2);
        urlLine.setLine(newLine);
        vecData.add(urlLine);
    }
    
    /**
     * POP_LIST counterpart of setPOPGetLineToObj, with the same required keys and output shape.
     */
    private void setPOPListLineToObj(String str){
    	Log.debugLog (className,"setPOPListLineToObj","","","Method Called.");
        boolean bolPOPList = false;
        boolean bolPOPServer = false;
        boolean bolUserId = false;
        boolean bolPassword = false;
        
        String strArr[];
        URLLine urlLine= new URLLine();
        String taskNameStr = "POP Get Task";
        String newLine = "";
        urlLine.setType(POP_LIST);
        String pageName = "", headerAndAuthentication = "";
        strArr = rptUtilsBean.split(str, "\n");
        
        String strLine;
        for(int i = 0; i < strArr.length; i++){
            strLine = strArr[i];
            Log.debugLog (className,"setPOPListLineToObj","","","strLine = "+ strLine);
            
            if(strLine.startsWith("POP_LIST ")){
                if(bolPOPList){
                    showError("There cannot be 'POP_LIST <task name>' line more than one time in POP3 action.");
                }
                bolPOPList = true;
                
                String[] strTemp = strLine.split(" ");
                if(strTemp.length != 2){
                    showError("Bad 'POP_LIST <task name>' line in POP3 action.");
                }
                
                taskNameStr = strTemp[1].trim();
                taskNameStr = isValidTaskName(taskNameStr);
                pageName = getUniqPageName(taskNameStr);
                urlLine.setPageName(pageName);
                headerAndAuthentication = pageName+"\",\n";
            }
            else if(strLine.startsWith("POP_SERVER")){
                checkParamValuePair(strLine, "POP_SERVER", bolPOPServer, "POP3");
                bolPOPServer = true;
                newLine = newLine +  ScriptFlowUtils.appendIndent(indent) + "\"" + strLine + "\",\n";
            }
            else if(strLine.startsWith("USER_ID")){
                checkParamValuePair(strLine, "USER_ID", bolUserId, "POP3");
                bolUserId = true;
                newLine = newLine +  ScriptFlowUtils.appendIndent(indent) + "\"" + strLine + "\",\n";
            }
            else if(strLine.startsWith("PASSWORD")){
                checkParamValuePair(strLine, "PASSWORD", bolPassword, "POP3");
                bolPassword = true;
                newLine = newLine +  ScriptFlowUtils.appendIndent(indent) + "\"" + strLine + "\",\n";
            }
            else{
               newLine = newLine +  ScriptFlowUtils.appendIndent(indent) + "\"" + strLine + "\",\n"; 
            }
        }
         
        if(!bolPOPList){
            showError("'POP_LIST <task name>' line not found in POP3 action.");
        }
        if(!bolPOPServer){
            showError("'POP_SERVER' not found in POP3 action.");
        }
        if(!bolUserId){
            showError("'UserID' not found in POP3 action.");
        }
        
        if(!bolPassword){
            showError("'Password' not found in POP3 action.");
        }
        
       newLine = headerAndAuthentication + newLine.substring(0,newLine.length()-2);
       urlLine.setLine(newLine);
       vecData.add(urlLine);
    }

    /**
     * Checks one key=value line. It must split on = into exactly two parts, and bol set means the
     * key was already seen. Examples: A=b passes; A=b=c has three parts and A= has one, because
     * split drops the trailing empty string, so both are rejected. Either failure exits, so the
     * method returns only for an acceptable line.
     */
    public void checkParamValuePair(String srcStr, String param, boolean bol, String protocolName){
    	Log.debugLog (className,"checkParamValuePair","","","Method Called. srcStr = " + srcStr + ", paramName = " + param);
        String[] strTemp = srcStr.split("=");
        
        if(strTemp.length != 2){
            showError("Bad '<param>=<value>' for '"+param+"' in "+protocolName+" action.");
        }
        
        if(bol){
            showError("There cannot be more than one '"+param+"' in "+protocolName+" action.");
        }
    }
    
    /**
     *   returns URL is line is URL
     *   @param line
     *   @return URL / null
     */
    private URL checkURL(String line)
    {
    	Log.debugLog (className,"checkURL","","","Method Called. checkURL = "+line);
      	try
      	{ 
            // Any exception from new URL, for example for null or relative input, gives null. A
            // URL without a host, such as file:/x, is also rejected, so only absolute URLs with a
            // host become records.
            URL url = new URL(line);
            if(url.getHost().equals("")){
                return null;
            }else{
                return url;
            }	
      	}
      	catch(Exception ex)
      	{   
            return null;
      	}
    }
    /**
     *   Check the URL logic if one argument found in the URL line
     *   @param obj
     */    
     private void checkOneArg(URLLine obj)
     {
    	 Log.debugLog (className,"checkOneArg","","","Method Called. line = "+obj.getLine());
         try
         { 
        	String pageName = "";
        	// Body records get no page name. A page name set earlier from a name: prefix is kept;
        	// otherwise one is derived from the URL, which claims it in the shared name map.
        	if(!obj.getIsBody())
        	{
	            if(obj.getPageName() != null && !obj.getPageName().equals(""))
	            {
	            	pageName  = obj.getPageName();
	            }
				else
				{
					pageName = getPageFromURL(obj.getURL());
				}
              		obj.setPageName(pageName);
        	}
			else
			{
				Log.debugLog(className, "checkOneArg", "", "", "This body line, so not getting page name. line = "+obj.getLine());
			}            
         }catch(Exception ex){
            Log.debugLog (className,"checkOneArg","","","Exception in getting page name = "+obj.getLine());
            showError("Exception in getting page name - " + obj.getLine());
         }
     }
     
     /**
      *   Check the URL logic if two arguments found in the URL line
      *   @param obj
      */    
     private void checkTwoArgs(URLLine obj)
     {
    	 // Handles <qualifier> <url> lines. The qualifier is tried as a level, then as a method,
    	 // then as a type. A level has already named the page or linked an inline URL inside
    	 // checkLevel; otherwise the page name is taken from the URL here.
    	 Log.debugLog (className,"checkTwoArgs","","","Method Called. line = "+obj.getLine());
    	 
    	 if(obj.getIsBody())
    	 {
    		 Log.debugLog (className,"checkTwoArgs","","","This is already set as body so ignored. line = "+obj.getLine());
    		 return;
    	 }

    	 String[] strArr= obj.getLine().split(" ");
    	 String firstField  = strArr[0].trim();
    	 // check for level for first field
    	 // 1 for main url and 2 for embedded url
    	 boolean bol = checkLevel(firstField, obj);
    	 if(bol || checkMethod(firstField, obj) || checkType(firstField, obj))
    	 {
             if(!bol)
             {
                 obj.setPageName(getPageFromURL(obj.getURL()));
             }
    	 }
    	 else
    	 {
    		// A qualifier that none of the checks accept turns the line into body text if the
    		// previous record can take a body; otherwise the process exits.
    		if(isBody())
    		{
    			setBodyInObj(obj);
    		}
    		else
    		{
    			showError("Bad URL. Invalid first field at line "+ curLineNum);
    		}
    	 }
     }
     
     /**
      * check the three args line
      * @param obj
      */
     private void checkThreeArgs(URLLine obj)
     {
         Log.debugLog (className,"checkThreeArgs","","","Method Called. line = "+obj.getLine());
    	 if(obj.getIsBody())
    	 {
    		 Log.debugLog  (className,"checkThreeArgs","","","This is already set as body so ignored. line = "+obj.getLine());
    		 return;
    	 }         
         String strArr[] = obj.getLine().split(" ");
         String firstField   = strArr[0].trim();
         String secondField  = strArr[1].trim();
         boolean bol = checkMethod(firstField, obj);
     	 if(bol)
    	 {
    		 if(isBody())
    		 {
    			 setBodyInObj(obj);
    		 }
    		 else
    		 {
    			 showError("Bad URL. Invalid first field at line "+ curLineNum);
    		 }
    	 }
    	 else
    	 {
    		 bol = checkType(firstField, obj);
    		 if(bol)
    		 {
	    		 // Same order as in checkTwoArgs: a level names the page itself, and any other
	    		 // accepted word leaves the page to be named from the URL.
	    		 bol = checkLevel(secondField, obj);
	    		 if(bol || checkMethod(secondField, obj))
	    		 {
	                 if(!bol)
	                 {
	                     obj.setPageName(getPageFromURL(obj.getURL()));
	                 }
	    		 }
	    		 else
	    		 {
		    		 if(isBody())
		    		 {
		    			 setBodyInObj(obj);
		    		 }
		    		 else
		    		 {
		    			 showError("Bad URL. Invalid second field at line "+ curLineNum);
		    		 }	 
	    		 }
    		 }
    		 else
    		 {
    			 bol = checkLevel(firstField, obj);
    			 if(bol)
    			 {
    				 if(!checkMethod(secondField, obj))
    				 {
    		    		 if(isBody())
    		    		 {
    		    			 setBodyInObj(obj);
    		    		 }
    		    		 else
    		    		 {
    		    			 showError("Bad URL. Invalid second field at line "+ curLineNum);
    		    		 }	 
    				 }
    			 }
    			 else
    			 {
    	    		 if(isBody())
    	    		 {
    	    			 setBodyInObj(obj);
    	    		 }
    	    		 else
    	    		 {
    	    			 showError("Bad URL. Invalid first field at line "+ curLineNum);
    	    		 }	 
    			 }
    		 }
    	 }	  
    }

	/**
      * check the four args line
      * @param obj
      */   
     private void checkFourArgs(URLLine obj)
     {      
         // Handles <type> <level> <method> <url>. The checks short-circuit, so checkLevel and
         // checkMethod run, and set fields, only when the earlier fields passed.
         Log.debugLog (className,"checkFourArgs","","","Method Called. line = "+obj.getLine());
    	 if(obj.getIsBody())
    	 {
    		 Log.debugLog (className,"checkFourArgs","","","This is already set as body so ignored. line = "+obj.getLine());
    		 return;
    	 }  
         String strArr[] = obj.getLine().split(" ");
         String firstField   = strArr[0].trim();
         String secondField  = strArr[1].trim();
         String thirdField = strArr[2].trim();

         if(!checkType(firstField, obj) || !checkLevel(secondField, obj) || !checkMethod(thirdField, obj))
         {
             if(isBody())
             {
                 setBodyInObj(obj);
             }
             else
             {
                 showError("Bad URL. Invalid protocol at line "+ curLineNum);
             }
         }
     }
    
     /**
      * check the one argument line for replay acess
      * @param obj
      */    
     private void checkOneArgsForReplayAccessLog(URLLine obj)
     {
         // Checks a replay line of the form <url> <flow>: the first field must be an absolute URL
         // and the second must be non-empty. A line with a single field throws on the index read,
         // which the catch reports before exiting.
         Log.debugLog  (className,"checkOneArgsForReplayAccessLog","","","Method Called. line = "+obj.getLine());
    	 if(obj.getIsBody())
    	 {
    		 Log.debugLog (className,"checkTwoArgsForReplayAccessLog","","","This is already set as body so ignored. line = "+obj.getLine());
    		 return;
    	 }
    	 
         try
         { 
            String line = obj.getLine();
            String firstField   = line.split(" ")[0].trim();
            String secondField  = line.split(" ")[1].trim();	 
            URL url = checkURL(firstField);
            if(null == url)
            {
            	 showError("Bad URL. Invalid first field at line "+ curLineNum);
            }
            else if(secondField.isEmpty())
            {
            	 showError("Bad URL. Invalid first field at line "+ curLineNum);
            }
         }catch(Exception ex)
         {
            Log.debugLog  (className,"checkOneArg","","","Exception in getting page name = "+obj.getLine());
            showError("Exception in getting page name - " + obj.getLine());
         }
     }
     
    /**
     * check the two args line for replay access log: <url> <flow name>
     * @param obj
     */
    private void checkTwoArgsForReplayAccessLog(URLLine obj)
    {
         // Replay layout <url> <flow>. The flow name also becomes the page name, so pages in
         // replay scripts are named after their flow rather than their URL, and no uniqueness step
         // is applied.
         Log.debugLog (className,"checkTwoArgsForReplayAccessLog","","","Method Called. line = "+obj.getLine());
         if(obj.getIsBody())
    	 {
    		 Log.debugLog (className,"checkTwoArgsForReplayAccessLog","","","This is already set as body so ignored. line = "+obj.getLine());
    		 return;
    	 }
         String line = obj.getLine();
         String firstField   = line.split(" ")[0].trim();
         String secondField  = line.split(" ")[1].trim();
         URL url = checkURL(firstField);
         if(null == url)
         {
        	 showError("Bad URL. Invalid first field at line "+ curLineNum);         	 
         }
         else
         {
             obj.setPageName(secondField);
             obj.setFlowName(secondField);
         }
    }
    
     /**
      * check the three args line for replay access log, the third field is the flow name
      * @param obj
      */
     private void checkThreeArgsForReplayAccessLog(URLLine obj)
     {
         // Replay layout <qualifier> <url> <flow>. When the qualifier is a level, checkLevel has
         // already set the page and the flow name stays unset, so genReplayAccessLogScript keeps
         // the previous record's flow name. A method or type qualifier makes the third field both
         // page and flow name.
         Log.debugLog (className,"checkThreeArgsForReplayAccessLog","","","Method Called. line = "+obj.getLine());
    	 if(obj.getIsBody())
    	 {
    		 Log.debugLog (className,"checkThreeArgsForReplayAccessLog","","","This is already set as body so ignored. line = "+obj.getLine());
    		 return;
    	 }         
         String line = obj.getLine();
         String firstField  	= line.split(" ")[0].trim();
         String thirdField = line.split(" ")[2].trim(); 
	     boolean bol = checkLevel(firstField, obj);
	     if(bol || checkMethod(firstField, obj) || checkType(firstField, obj))
	     {
	  	    if(!bol)
	  	    {
	   	   		  obj.setPageName(thirdField);   
	     		  obj.setFlowName(thirdField);
	  	    }
  	     }
		 else {
		     if(isBody())
		     {
		         setBodyInObj(obj);
		     }
		     else
		     {
		         showError("Bad URL. Invalid first field at line "+ curLineNum);
		     }		       	 
		 }
	 }
     
    /**
     * check the four args line for replay access log, the fourth field is the flow name
     * @param obj
     */   
    private void checkFourArgsForReplayAccessLog(URLLine obj)
    {      

	String[] lineWords;        
    	String line;
    	// Replay layout with four fields: the third is the URL and the fourth the flow name. Empty
    	// tokens from repeated spaces are dropped first, so field positions do not depend on
    	// spacing. The first two fields follow the same layout rules as in checkThreeArgs.
    	Log.debugLog(className, "checkFourArgsForReplayAccessLog", "", "", "Method Called. line = " + obj.getLine());
    	
    	if(obj.getIsBody())
    	{
    		Log.debugLog(className, "checkFourArgsForReplayAccessLog", "", "", "This is already set as body so ignored. line = " + obj.getLine());
    		return;
    	}
    	
    	line = obj.getLine();		
        lineWords = line.split(" ");
		ArrayList refinedWords = new ArrayList();
		
		for(int i = 0; i < lineWords.length; i++)
		{
			if( !lineWords[i].trim().equals(""))
			{
				refinedWords.add(lineWords[i]);
			}
			
		}
         
         String firstField   = refinedWords.get(0).toString().trim();
         String secondField  = refinedWords.get(1).toString().trim();
         String fourthField = refinedWords.get(3).toString().trim();
         
         boolean bol = checkMethod(firstField, obj);
     	 if(bol)
    	 {
    		 if(isBody())
    		 {
    			 setBodyInObj(obj);
    		 }
    		 else
    		 {
    			 showError("Bad URL. Invalid first field at line "+ curLineNum);
    		 }
    	 }
    	 else
    	 {
    		 bol = checkType(firstField, obj);
    		 if(bol)
    		 {
	    		 bol = checkLevel(secondField, obj);
	    		 if(bol || checkMethod(secondField, obj))
	    		 {
	                 if(!bol)
	                 {
	                     obj.setPageName(fourthField);
	                     obj.setFlowName(fourthField);
	                 }
	    		 }
	    		 else
	    		 {
		    		 if(isBody())
		    		 {
		    			 setBodyInObj(obj);
		    		 }
		    		 else
		    		 {
		    			 showError("Bad URL. Invalid second field at line "+ curLineNum);
		    		 }	 
	    		 }
    		 }
    		 else
    		 {
    			 bol = checkLevel(firstField, obj);
    			 if(bol)
    			 {
    				 if(!checkMethod(secondField, obj))
    				 {
    					 if(obj.getIsBody())
    					 {
		    		    	if(isBody())
		    		    	{
		    			      setBodyInObj(obj);
		    		    	}
		    		    	else
		    		    	{
		    			  showError("Bad URL. Invalid second field at line "+ curLineNum);
		    		    	}	 
    					 }
    				 }
    			 }
    			 else
    			 {
    	    		 if(isBody())
    	    		 {
    	    			 setBodyInObj(obj);
    	    		 }
    	    		 else
    	    		 {
    	    			 showError("Bad URL. Invalid first field at line "+ curLineNum);
    	    		 }	 
    			 }
    		 }
    		 // When the first field is not a method, the fourth field becomes page and flow name
    		 // on every path that did not exit, overriding any page name checkLevel gave.
    		 obj.setPageName(fourthField);
    		 obj.setFlowName(fourthField);
    	 }	  
    }

	/**
     * check the five args line for replay access log, the fifth field is the flow name
     * @param obj
     */   
    private void checkFiveArgsForReplayAccessLog(URLLine obj)
    {
         // Replay layout <type> <level> <method> <url> <flow>. The fifth field, held in
         // fourthField, becomes page and flow name whenever the checks do not exit, overriding the
         // URL-derived name checkLevel set.
         Log.debugLog (className,"checkFiveArgsForReplayAccessLog","","","Method Called. line = "+obj.getLine());
    	 if(obj.getIsBody())
    	 {
    		 Log.debugLog (className,"checkFiveArgsForReplayAccessLog","","","This is already set as body so ignored. line = "+obj.getLine());
    		 return;
    	 }         
         String[] line = obj.getLine().split(" ");
         String firstField   = line[0].trim();
         String secondField  = line[1].trim(); 
         String thirdField = line[2].trim();
         String fourthField = line[4].trim();
         if(!checkType(firstField, obj) || !checkLevel(secondField, obj) || !checkMethod(thirdField, obj))
    	 {
             if(isBody())
             {
                 setBodyInObj(obj);
             }
             else if(!obj.getIsEmbedded())
             {
                  obj.setFlowName(fourthField);
             }
	         else
	         {
	        	 showError("Bad URL. Invalid protocol at line "+ curLineNum);
	         }
    	 }
    	 obj.setPageName(fourthField);
         obj.setFlowName(fourthField);
    }
      /**
     *   check the value for URL level, it should be 1(URL level main in method) or 2(URL level embedded in method).
     *   @param value
     *   @return true / false
     */
    private boolean checkLevel(String value, URLLine obj)
    {
    	// Accepts only the integers 1 and 2. Level 1 marks a main page and claims a page name from
    	// the URL immediately, so names are handed out in file order. Level 2 marks an inline URL,
    	// which needs an earlier HTTP record to attach to; the process exits if there is none. Any
    	// non-integer returns false through the caught NumberFormatException.
    	Log.debugLog (className,"checkLevel","","","Method Called. value = "+ value );
      	int level = -1;
      	try
      	{ 
            level = Integer.parseInt(value);
            if(level == 1 || level == 2)
            {	
            	// checking level in url objects
            	if(level == 2)
            	{
            		if(vecData.size() == 0)
	            	{
	            		showError("First Url is never be a Embedded URL");
	            	}
	            	if((vecData.get(vecData.size() - 1).getType() != HTTP))
	            	{
	            		showError("Bad URL. Invalid embedded URL, previous URL must be of HTTP type");
	            	}
            		// The URL was already set by setLineInVec, which setEmbeddedInObj needs for
            		// its URL string.
            		obj.setIsEmbedded(true);
                         setEmbeddedInObj(obj);
                          
            	}              	
                else
                {
                    obj.setPageName(getPageFromURL(obj.getURL()));	
                }      
                return true;
            }
            else
            {	
                return false;
            }
      	}
      	catch(Exception ex)
      	{
            return false;
      	}
     }
    
    /**
     *   check the value for URL method
     *   @param value
     *   @return true / false
     */
    private boolean checkMethod(String value, URLLine obj)
    {
    	// Upper-cases the word first. GET, POST, PUT and HEAD are stored, with POST and PUT marked
    	// as carrying a body. The level digits 1 and 2 are refused so that checkLevel can claim
    	// them. Any other word is accepted and stored as the method; for example, delete becomes
    	// DELETE with isPost left unchanged.
    	Log.debugLog(className, "checkMethod", "", "", "Method Called. value = "+ value);
      	try
      	{ 
        	value = value.toUpperCase();
            if(value.equalsIgnoreCase("GET") || value.equalsIgnoreCase("POST")|| value.equalsIgnoreCase("PUT")||value.equalsIgnoreCase("HEAD") )
            {
                obj.setMethod(value);
                obj.setIsPost(value.equalsIgnoreCase("POST") || value.equalsIgnoreCase("PUT"));
            	return true;
            }

            if(value.equalsIgnoreCase("GET") || value.equals("1") || value.equals("2"))
            {
                return false;
            }
            obj.setMethod(value);         
                return true;
      	}
      	catch(Exception ex)
        {
            return false;
      	}
    }
    
    /**
     *   check the value for URL protocol, it should be HTTP or SMTP or POP3 or FTP
     *   @param value
     *   @return true / false
     */
    private boolean checkType(String value, URLLine obj)
    {
    	// Maps the type word, case-insensitively, to a record type: HTTP and the task words
    	// SMTP_SEND, POP_GET, POP_STAT, POP_LIST and FTP_GET. Anything else returns false.
    	Log.debugLog(className, "checkType", "", "", "Method Called. value = "+ value );
      	try
      	{ 
            if(value.equalsIgnoreCase("HTTP")){
                obj.setType(HTTP);
                return true;
            }else if(value.equalsIgnoreCase("SMTP_SEND")){
                obj.setType(SMTP_SEND);
                return true;
            }else if(value.equalsIgnoreCase("POP_GET")){
                obj.setType(POP_GET);
                return true;
            }else if(value.equalsIgnoreCase("POP_STAT")){
                obj.setType(POP_STAT);
                return true;
            }else if(value.equalsIgnoreCase("POP_LIST")){
                obj.setType(POP_LIST);
                return true;
            }else if(value.equalsIgnoreCase("FTP_GET")){
                obj.setType(FTP_GET);
                return true;
            }else{
                return false;
            }
      	}
      	catch(Exception ex)
        {
            return false;
      	}
    }
    
    /**
     * Links a non-URL line to the request that owns its body: the previous record, or that
     * record's owner if the previous line was itself body text. All body lines of one request
     * therefore collect, in order, in the same owner's list. Callers reach this only after isBody
     * returned true, which means vecData is non-empty.
     */
    private void setBodyInObj(URLLine obj)
    {     
    	Log.debugLog(className, "setBodyInObj", "", "", "Method Called. line = "+obj.getLine());
    	if(obj.getIsBody())
    	{
    		Log.debugLog (className,"setBodyInObj","","","This is already set as body no need to set it again so ignored. line = "+obj.getLine());
    		return;
    	}         
    	URLLine preObj = vecData.get(vecData.size() - 1);
    	URLLine srcObj = null;
    	if(preObj.getIsBody())
    		srcObj = preObj.getSrcURLForBody();
    	else
    		srcObj = preObj;
    	obj.setSrcURLForBody(srcObj);    	
    	Vector tempVec = srcObj.getVecListOfBodyLine();
    	tempVec.add(obj);
    	obj.setIsBody(true);        
    }
    
    
    /**
     * Attaches an inline URL to the nearest main page. Starting from the previous record, it steps
     * to that record's owner if it is inline or body text, and once more if the body belonged to
     * an inline URL. Example: main A, inline B, a body line of B, then inline C. C starts at the
     * body line, steps to B, then to A. A's inline list and count grow by one, and the record is
     * also added to embededUrlList.
     */
    private void setEmbeddedInObj(URLLine obj)
    {    	
    	Log.debugLog(className, "setEmbeddedInObj", "", "", "Method Called. line = "+obj.getLine());
    	URLLine preObj = vecData.get(vecData.size() - 1);
    	URLLine srcObj = null;
        String embededUrl = obj.getURL().toString();
        embededUrlList.add(obj);
    	if(preObj.getIsEmbedded())
    		srcObj = preObj.getSrcURLForEmbedded();
    	else
    	{
    		if(preObj.getIsBody())
    			srcObj = preObj.getSrcURLForBody();
    		else
    			srcObj = preObj;
    	}
    	if(srcObj.getIsEmbedded())
    		srcObj = srcObj.getSrcURLForEmbedded();
    	obj.setSrcURLForEmbedded(srcObj); 	
    	Vector tempVec = srcObj.getVecListOfEmbedded();
    	tempVec.add(obj);
    	srcObj.setNumEmbedded(srcObj.getNumEmbedded() + 1);
    }
    
    /**
     * parses a URL line and adds it as URLLine object to the vector
     * @param line
     * @return
     */
    private boolean setLineInVec(String line)
    {
    	
      	// Parses one URL-file line into a record. It handles an optional name: prefix, tests for a
      	// comment, takes the URL from the last field (second-to-last in replay mode), then runs
      	// the field checks chosen by field count. Non-URL lines become body text when the previous
      	// record can take one. Comment records are not stored; every other record is appended to
      	// vecData after classification. Any exception exits.
      	Log.debugLog (className,"setLineInVec","","","Method called. Line = "+ line + ", line number = " + curLineNum);
      	try
      	{
            URLLine obj = new URLLine();
            String leneWithOutPageName = "";
            if(line.contains(":http"))
            {
                String vecTemp[] = line.split(":",2);
                obj.setPageName(getPageName(vecTemp[0]));
                leneWithOutPageName = vecTemp[1];
                line = leneWithOutPageName;
            }
            obj.setLine(line);
            obj.setLineNum(curLineNum);
            // A # line is a comment unless a preceding record can take body text, in which case it
            // is kept as body.
            if(isComment(line))
            {
                Log.debugLog (className,"setLineInVec","","","This is comment so it ignored. line = "+line);
                obj.setIsComment(true);
            }
            else
            {
                // The field count chooses the checker below, so the number of fields decides the
                // layout; replay lines carry one extra field for the flow name.
                String strArr[] = rptUtilsBean.split(line," ");
                int len = strArr.length;
                Log.debugLog (className,"setLineInVec","","","strArr length = "+len);
                String str="";
                try{
                    // A single-field replay line has no second-to-last field. The exception leaves
                    // str null, checkURL rejects it, and the line becomes body text or an error.
                    if(replayAccessLog){
                    str = strArr [strArr.length - 2];
                     
                    }else {
                    	str = strArr [strArr.length - 1];
                   
                    } 
                }catch(ArrayIndexOutOfBoundsException Ex) {
                	str = null;	
                	Log.debugLog (className,"setLineInVec","","","Body Found");
                	
                }
                // Reached only when isComment returned false, which here means the previous record
                // accepts body text.
                if(line.startsWith("#"))
                {
                    setBodyInObj(obj);
                }
                else
                {
                    // When the URL field is not a URL, the line becomes body text if possible. The
                    // field checks below then return early because the record is already body.
                    URL url = checkURL(str);
                    if(url == null)
                    {
                            if(isBody())
                            {
                                    setBodyInObj(obj);
                            }
                            else
                            {
                                    showError("Bad URL. Invalid protocol at line "+ curLineNum);
                            }
                    }
                    else
                    {
                        obj.setURL(url);
                    }
                }
                if(!replayAccessLog)
                	 obj = checkArguments(len, obj);
                else
                {
                	// Zero forces the default branch, which leaves an existing body record
                	// untouched.
                	if(obj.getIsBody())
                		len = 0;
                	obj = checkArgumentsForReplayAcess(len, obj);    	
                }
                vecData.add(obj);
            }  
            return true;
      	}
      	catch (Exception e)
      	{	
            e.printStackTrace();
            Log.debugLog (className,"setLineInVec","","","Exception in parsing line and in add URL data to vector: "+ e );	
            showError("Exception in parsing line - " + line);
            return false;
      	}	
    }

	/**
     * 
     * @param len
     * @return obj
     */
    public URLLine checkArguments(int len, URLLine obj)
    {
        // Dispatches on field count for the plain layouts. A five-field line uses the four-field
        // check, which reads only the first three fields. Any other count becomes body text or an
        // error.
        switch(len)
        {
            case 1:	 checkOneArg(obj);
                         break;
            case 2:	 checkTwoArgs(obj);
                         break;
            case 3:	 checkThreeArgs(obj);
                         break;
            case 4: checkFourArgs(obj);
                case 5: checkFourArgs(obj);
                        break;
            default: if(isBody())
                         {
                             setBodyInObj(obj);
                         }
                         else
                         {
                             showError("Bad URL. Invalid protocol at line "+ curLineNum);
                         }
        }
        return obj;
    }
    
    /**
     * 
     * @param len, obj
     * @return
     */
    public URLLine checkArgumentsForReplayAcess(int len, URLLine obj)
    {
        // Dispatch for replay lines, where the flow name adds one field. A single field is checked
        // as a plain URL; two to five fields go to the replay checkers.
        switch(len)
        {
            case 1: checkOneArg(obj);
                    break;
            case 2: checkTwoArgsForReplayAccessLog(obj);
                    break;
            case 3: checkThreeArgsForReplayAccessLog(obj);
                    break;
            case 4: checkFourArgsForReplayAccessLog(obj);
                    break;
            case 5: checkFiveArgsForReplayAccessLog(obj);
                    break;
            default: if(isBody())
                     {
                         setBodyInObj(obj);
                     }
                     else
                     {
                         showError("Bad URL. Invalid protocol at line "+ curLineNum);
                     }
        }
        return obj;
    }
    
    /**
     * A # line is a comment at the start of the file, or when the previous record cannot take body
     * text. After a POST or PUT, after another body line, or with -b 1, it is body text instead.
     */
    private boolean isComment(String line)
    {
    	Log.debugLog (className,"isComment","","","Method Called = "+ line);
    	if(line.trim().startsWith("#"))
    	{
    		if(vecData.size() == 0)
    		{
    			return true;
    		}
    		else
    		{
    			if(isBody())
    			{
    				return false;
    			}
    			else
    			{
    				return true;
    			}
    		}	
    	}
    	else
    	{
    		return false;
    	}	
    }
    
    /**
     * True when a following non-URL line may be body text: the last record is a POST or PUT, is
     * itself body text, or -b 1 was given. Always false before the first record.
     */
    private boolean isBody()
    {
    	Log.debugLog (className,"isBody","","","Method Called");
    	if(vecData.size() == 0){
            return false;
    	}else{
            URLLine obj = vecData.get(vecData.size() - 1);
            if(!obj.getIsPost() && !obj.getIsBody() && !bodyFlag)
            {
                return false;
            }
            else
            {
                return true;
            }
    	}
    }
    
    public void debugLog(String className, String methodName, String chr1, String str2, String logMessage)
    {   
        // Prints only with -d, in the form time|class|method|message on standard out.
        if(!debugFlag.equals("on"))
        {
            return;
        }
        System.out.println(getDateTime() + "|"  + className + "|"  + methodName + "|" + logMessage);
    }
    
    /**
     * Calendar months are zero-based, hence the +1. HOUR is the 12-hour field without AM/PM, and
     * no field is zero-padded, e.g. 3/7 2:5:9.
     */
    private String getDateTime()
    {
        Calendar cal = Calendar.getInstance();
        return (cal.get(Calendar.MONTH) + 1) + "/" +cal.get(Calendar.DAY_OF_MONTH) +
               " " + cal.get(Calendar.HOUR)+ ":" +cal.get(Calendar.MINUTE) +  ":" +cal.get(Calendar.SECOND );
    }
   
    /**
     * Prints both usage forms to standard error and exits with status 1. Unlike showError, it
     * deletes nothing.
     */
    private void usage(String msg)
    {
    	System.err.println("Error: " + msg);
    	System.err.println("Error: Usage - nsu_gen_cscript -s <scriptname> [ -f <url file name> | -u URL1,URL2,... ][-F flow name][-d to enable debug log][-r for replay access log][-b for body]");
    	System.err.println("Error: Usage - nsu_gen_cscript -s <scriptname> [ -f <url file name> | -u URL1,URL2,... -u URL3][-F flow name][-d to enable debug log][-r for replay access log][-b for body]");	
    	System.exit(1);
    }
		 
    /**
     * Recursively deletes a directory: files first, then each subdirectory after its own contents,
     * then the directory itself. It returns false at the first file or directory that cannot be
     * deleted and leaves the rest. A missing path lists as null and falls through to the final
     * delete, which fails and returns false.
     */
    public boolean deleteDirectory(String path)
    {
	  	Log.debugLog(className,"deleteDirectory","","","Method called. path = "+ path);
    	try
    	{	
	    	File file;
	    	File temp_file;
	      	String[] files = new File(path).list();
	      	if(files != null)
	      	{	
	     		for(int i = 0; i < files.length; i++)
	      		{
	        		temp_file = new File(path + "/" + files[i]);
					if(temp_file.isFile())
	          		{
		     			if(!temp_file.delete())
		         		{
		               		return false;
		           		}
	          		}   
	          		if (temp_file.isDirectory()) 
	          		{
		    			deleteDirectory(path + "/" + files[i]);
	          		}	
	          		file = new File(path + "/" + files[i]);
		 			if(file.isDirectory())
		 			{
		   				if (!file.delete()) 
		   				{
		     				return false;
		   				}
		 			}
					temp_file = null;
	       		}
	        }

	 		if (!(new File(path)).delete()) 
	        {
	            return false;
	        }
	        return true;
      	}
      	catch(Exception ex)
      	{ 
        	Log.debugLog(className,"deleteRptSetDir","","","Exception in deletion of Report Set Dir or report/file ("+ path + ") - " + ex);     	
        	return false;
      	}
    }
    
    /**
     * Error exit used across the parser and writers. It prints the message, removes the directory
     * tree that scriptNameWithPath names at that moment, and ends the process with status -1, so
     * callers never see it return.
     */
    private void showError(String msg)
    {
        System.err.println(msg);
        deleteDirectory(scriptNameWithPath);
        System.exit(-1);    
    }

    /**
     * Fetches the current option's argument. A repeated option, a missing argument, or an argument
     * starting with -, usually the next option taken as an argument, all go to usage and exit. The
     * argument is returned trimmed.
     */
    private String getAndCheckOptArg(boolean bol, int opt, Getopt g){
    	Log.debugLog (className,"getAndCheckOptArg","","","Method called. opt = "+ opt );        
        String optArg;
        if(bol){
            usage("Duplicate " + (char) opt + " option.");
        }
        
        optArg = g.getOptarg();
        if(optArg == null || optArg.startsWith("-")){
            usage("Invalid option argument - " + optArg + ", for option " + (char) opt);
        }
        
        Log.debugLog (className,"getAndCheckOptArg","","","Argument for option " + opt + " is " + optArg);
        return optArg.trim();
    }
    /**
     * Strips everything from the last dot: flow1.c gives flow1, a.b.c gives a.b, and a name
     * without a dot is returned whole.
     */
    private String getFileNameWithoutExtention(String fileName)
    {
    	int index = fileName.lastIndexOf(".");
    	if(index == -1)
    	{
    		return fileName;
    	}
    	else
    	{
    		return fileName.substring(0, index);    		
    	}	
    }

    /**
     * Reads the command line, checks option combinations, and resolves and validates the script
     * path. It then loads records from exactly one source: the URL file, a captured script, or the
     * -u list. Every error path ends in usage or showError, so a normal return means the records
     * are in vecData.
     */
    private boolean parseOption(String [] argv)
    {
    	try
    	{
            int opt;
            // Each flag records that an option was seen, for the duplicate and combination checks.
            boolean scriptNameFlag = false, urlFlag = false, fileFlag = false, bodyOptFlag = false, flowFlag = false,  userFlag = false, mFlag = false, tFlag = false, wFlag = false;//flag to check weather repetative argument is given
            String urlList = "";
            String optArg;
            // Every option except -d takes an argument. -r is declared with one too, so Getopt
            // consumes the word after -r even though only the flag is used.
            Getopt g = new Getopt(className, argv, "ds:w:f:u:F:b:U:c:r:m:t:");
            while((opt = g.getopt()) != -1)
            {
                switch(opt)
                {
                    case 'd':	
                        debugFlag = "on";
                        Log.debugLog (className,"parseOption","","","Setting the debug on");
                        break;
                    case 'c':	
                        if(cFlag)
                        {
                          usage("There cannot be -c option more than one time.");
                        }
                        // Conflicts are checked only against options already read, so whether a
                        // conflict is caught depends on command-line order.
                        if(urlFlag || replayAccessLog || fileFlag){
                                          usage("-f , -r and -u option cannot be specified together.");
                                        }
                        capturedScript= getAndCheckOptArg(cFlag, opt, g);
                        cFlag = true;
                        Log.debugLog (className,"parseOption","","","Setting the capture script Name = " + capturedScript);
                        break;
					case 's':	
                        ProSubScriptPath = getAndCheckOptArg(scriptNameFlag, opt, g);
                        scriptNameFlag = true;
                        break;
					case 'f':	
                        if(fileFlag)
                        {
                          usage("There cannot be -f option more than one time.");
                        }
                        else if(urlFlag){
                                  usage("-f and -u option cannot be specified together.");
                                }
                        fileNameWithPath = getAndCheckOptArg(fileFlag, opt, g);
                        fileFlag = true;
                        Log.debugLog (className,"parseOption","","","Setting the flowName with path = " + fileNameWithPath);
                        break;
                    case 'F':
                        flowName = getAndCheckOptArg(flowFlag, opt, g);
                        flowFlag = true;
                        // The test looks for .c anywhere in the name: login becomes login.c, while
                        // a name that already contains .c is left as given.
                        if(!flowName.contains(".c")){
                            flowName+=".c";
                            }
                        Log.debugLog (className,"parseOption","","","Flow Name:" + flowName);
                        break;
                    case 'w' :
                        workspaceProfilePath = getAndCheckOptArg(wFlag, opt, g);
                        wFlag = true;
                        break;
                    case 'U':	
                        userName = getAndCheckOptArg(userFlag, opt, g);
                        userFlag = true;
                        Log.debugLog (className,"parseOption","","","Setting the userName "+ userName );
                        break;					
                    case 'b'	:
						int bodyOptValue = -1;
						// A non-numeric value leaves -1, which falls to the usage error; only 0
						// and 1 are accepted.
						try { bodyOptValue = Integer.parseInt(getAndCheckOptArg(bodyOptFlag, opt, g)); } catch(NumberFormatException e) { }
                        if (bodyOptValue == 1)
                        {
                            bodyFlag = true;
                        }
						else if(bodyOptValue == 0)
						{
							bodyFlag = false;
						}
						else
						{
							usage("Invalid option argument - " + "b" + ", for option " + (char) opt);
						}	
                        bodyOptFlag = true;
                        Log.debugLog (className,"parseOption","","","Setting the body flag value ");
                        break;
                    case 't':
                        if(tFlag)
                        {
                          usage("There cannot be -t option more than one time.");
                        }
                        // Converts seconds to milliseconds: -t 5 gives 5000. Zero keeps the 15000
                        // default.
                        int pageBoundaryTime = Integer.parseInt(getAndCheckOptArg(tFlag, opt, g));
                        if(pageBoundaryTime != 0)
                        {
                          thresholdTime = pageBoundaryTime*1000;
                        }
                        tFlag = true;
                        Log.debugLog (className,"parseOption","","","Setting the pageBoundaryTime = " + pageBoundaryTime);
                        break;
					// -u may repeat; its values are joined with commas and split again in
					// initializeFromUOption. It has no duplicate check, and its items are trimmed
					// only later.
					case 'u':	
                        if(fileFlag){
                                        usage("-f and -u option cannot be specified together.");
                                }
                        optArg = g.getOptarg();
                        if(optArg == null || optArg.startsWith("-")){
                            usage("Invalid option argument - " + 'f' + ", for option " + (char) opt);
                        }
                        Log.debugLog (className,"parseOption","","","Getting url List = "+ optArg );
                        if(urlList.equals(""))
                            urlList = optArg;
                        else
                            urlList += "," + optArg;
                        
                        urlFlag = true;
                        break;
                                case 'r':				
                                        if(replayAccessLog){
                                              usage("There cannot be -r option more than one time.");
                                        }
                                        else if(flowFlag){
                                              usage("-r and -F option cannot be specified together.");
                                        }
                                        replayAccessLog= true;
                                        Log.debugLog (className,"parseOption","","","Setting the replayAccessLog  "+ replayAccessLog);
                                        break;
					case 'm':
                        if(mFlag)
                        {
                          usage("There cannot be -m option more than one time.");
                        }
                        recordingMode = Integer.parseInt(getAndCheckOptArg(mFlag, opt, g));
                        mFlag = true;
                        Log.debugLog (className,"parseOption","","","Setting the recording mode = " + recordingMode);
                        break;
					case '?':
                        Log.debugLog (className,"parseOption","","","Unknown argument");
                        usage("Unknown argument");
                        break;
                    default :
                        break;    
                }
            }
            // After the loop, the required combinations are checked: a script name; at least one
            // source (-f, -u or -c); -m whenever -c is given; and either a flow name or replay
            // mode.
            if(!scriptNameFlag){
                usage("Script name must be given.");
            }
            
            if(!urlFlag && !fileFlag && !cFlag){
                usage("There should be at least one option -f or -u or -c as arguments.");
            }

			if(cFlag && !mFlag){
                usage("There should be -m options with -c argument.");
			}
			
			if(!flowFlag && !replayAccessLog)
			{
				usage("There should be at least one option -F or -r as arguments.");
			}
			
			// The absolute script directory is resolved before validation, because
			// isValidProjectSubProjectName checks whether it exists.
			scriptNameWithPath = TestAssetUtility.getAbsoluteFilePath(workspaceProfilePath, ProSubScriptPath);
             
			isValidProjectSubProjectName(ProSubScriptPath);
			//project name, sub project name and script name are extracted after validating script name
            extractScriptProjectSubProject(ProSubScriptPath);
			// When several sources were accepted, the file wins, then the capture, then the -u
			// list.
			if(fileFlag)
            {
                
                isValidFile(fileNameWithPath);	
                initializeVectorFromFile(fileNameWithPath);
            }
            else if(cFlag) 
            {
                validateCapturedScript(capturedScript);
        		initializeVectorFromCapturedScriptFiles(capturedScript);
			}
            else
            {
            	initializeFromUOption(urlList);
            }	
			return true;
    	}
      	catch(Exception ex)
      	{	
            Log.debugLog (className,"parseOption","","","Exception in parsing argument: " + ex );
            showError("Exception in parsing argument.");
            return false;
      	}	
    }
    /**
     * Writes the runlogic for the script. In replay mode, every flow in usedFlowReplayAcess plus
     * default_flow goes to the replay runlogic. Otherwise the single -F flow, without its
     * extension, gets the default runlogic. Project, subproject, script name and path come from
     * the fields set in parseOption.
     */
    public void createRunlogicDefaultFiles()
    {
        Log.debugLog (className,"createRunlogicDefaultFiles","","","Method Starts.");
        //setting the project name and script path, which are required to get time stamp and update time stamp
        ScriptFlowData obj = new ScriptFlowData();
        obj.setScriptType("C");
        obj.setProjName(projName);
        obj.setSubProjName(subProjName);
        obj.setScriptName(scriptName);
        obj.setScriptAbsolPath(scriptNameWithPath);
        Vector allFlowNames = new Vector();
        Log.debugLog (className,"createRunlogicDefaultFiles","","","usedFlowReplayAcess "+usedFlowReplayAcess);
    	if(replayAccessLog) //condition to check whether script is replay access log or note
        {
            // default_flow is appended on each call, so main removes the earlier copy before
            // calling again, leaving only one.
            usedFlowReplayAcess.add("default_flow");	
            obj.setUsedFlowNames(usedFlowReplayAcess);  
            Log.debugLog (className,"RunlogicDefaultFiles","","","path = "+obj.getScriptAbsolPath());
            new RLReplayAccessLog(obj);
        }
		else
		{
            allFlowNames.add(getFileNameWithoutExtention(flowName));
            obj.setAllFlowNames(allFlowNames);
            new RunLogic("runlogic").createDefaultRunLogicFile(obj);
        }
    }
    /**
     * Validates project/subproject/scripts/name and notes whether the script already exists. An
     * existing script that holds script.capture is refused; otherwise newflowflag is set so a new
     * flow is added to it. The script segment then goes through isValidScriptName.
     */
    public void isValidProjectSubProjectName(String ProSubScriptPath)
    {
    	Log.debugLog (className,"isValidProjectSubProjectName","","","Method Starts. scriptWithProjName = "+ProSubScriptPath );
        try
        {
	    	String scriptWithProjName = ProSubScriptPath;
	    	// Project and subproject start with a letter, followed by letters, digits, _ or -. The
	    	// third segment must be the literal scripts. The script name starts with a letter or
	    	// dot, followed by up to 127 letters, digits or _. Example: proj/sub/scripts/demo_1
	    	// matches; proj/sub/demo does not.
	    	Pattern patter = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_-]*[/][a-zA-Z][a-zA-Z0-9_-]*[/]scripts[/][.a-zA-Z][a-zA-Z0-9_]{0,127}$");
	    	Matcher match = patter.matcher(scriptWithProjName);
	    	if (!match.matches())
	    	{
                        usage("'Project/Subproject/<ScriptName>' is not given valid format.\r\nFirst character must be alpha for project, subproject and script(script name can also have '.' as first character). Script name is of maximum 32 characters. Other characters are Alpha, Numeric or Underscore");
	    	}
	    	File existScript = new File(scriptNameWithPath);
	    	if(existScript.exists())
	    	{
                    Log.debugLog (className,"isValidProjectSubProjectName","","","" + " Script With Path = "+ scriptNameWithPath+"/"+flowName);
                    File existFlow = new File(scriptNameWithPath+"/"+flowName);
                    // A script holding script.capture is refused with exit status -1, and nothing
                    // is deleted.
                    if(new File(scriptNameWithPath+"/script.capture").exists())
                    {
                        System.out.println("Script - '"+scriptWithProjName+"' already exist.");
                        System.exit(-1);
                    }
                    newflowflag = true;
	    	}
                isValidScriptName(extractScriptNameFromProj(scriptWithProjName));
        }
        catch(Exception ex)
        {
            Log.debugLog (className,"isValidProjectSubProjectName","","","Exception in isValidProjectSubProjectName scriptWithProjName = " + ProSubScriptPath);
            showError("Exception in validating project and subproject"); 	 		
        }
            
    }
    
    /**
     * Returns everything after the last slash, e.g. demo for proj/sub/scripts/demo.
     */
    private String extractScriptNameFromProj(String scriptWithProjName)
    {
        Log.debugLog (className,"extractScriptNameFromProj","","","Method Starts. scriptWithProjName = "+scriptWithProjName );
        try
        {
            int index = scriptWithProjName.lastIndexOf("/");
            return scriptWithProjName.substring(index+1,scriptWithProjName.length());
        }
        catch(Exception ex) 
        {
            Log.debugLog (className,"extractScriptNameFromProj","","","Exception in extracting scriptWithProjName = "+scriptWithProjName);
            showError("Exception in extracting script name");
        }
        return null;
    }
    
    /**
     * Returns the last path element via File.getName, extension included: /a/b/flow.c gives
     * flow.c.
     */
    public String fileNameWithoutExtention(String fileNameWithPath) {
		File file = new File(fileNameWithPath);
		return file.getName();
	}
    /**
     * On the first call for a new script, writes the whole script with genScriptFlowFile and then
     * its runlogic. Later calls in a replay run, and runs against an existing script, write only a
     * flow file with genNewScriptFlow, first deleting any flow file of the same name. Any
     * exception exits.
     */
    public void makeScriptFile(String flowName,String buildVersion)
    {

        Log.debugLog (className,"makeScriptFile","","","Method Starts. ");
        try
        {
            if(!newflowflag && !replayAcessFlag)
            {
                bolFlowType = false;
                genScriptFlowFile(flowName, buildVersion);
                createRunlogicDefaultFiles();
            }
            else
            {
                // Cleared so the existing-script state alone does not steer later calls; in a
                // replay run, replayAcessFlag keeps them on this path.
                newflowflag = false;
                Log.debugLog (className,"makeScriptFile","","","Script exists. Generating another flow Name =  "+flowName);
                getFileNameWithoutExtention(flowName);
                File fl = new File(scriptNameWithPath+"/"+flowName);
                if(fl.exists())
                {
                    Log.debugLog (className,"makeScriptFile","","","script "+getFileNameWithoutExtention(flowName)+", exist");
                    fl.delete();
                    genNewScriptFlow(flowName, buildVersion);
                }else
                {
                    Log.debugLog (className,"makeScriptFile","","","In Same Script New Flow Created ");
                    // Clearing dumpCheck makes onSessionStart skip creating the dump root, which
                    // mkdir would refuse if it already exists.
                    dumpCheck = false;
                    genNewScriptFlow(flowName, buildVersion);
                }					
            }
        }catch(Exception e)
        {
            showError("Exception in creating stream for files.");
        }
    }
    
    /**
     * creates the script directory with flow, init, exit, script type and registrations files
     */
    public boolean genScriptFlowFile(String flowName,String buildVersion)
    {
        // Creates the script directory and writes its files: the flow, the init and exit scripts,
        // the type file and registrations.spec. The flow gets a header, a function named after the
        // flow, the body from setVectorToScript, and a closing brace. replayAcessFlag and flag are
        // set at the end and change how later calls behave.
        Log.debugLog(className, "genScriptFlowFile", "", "", "Method called. and Generate Script " + scriptName);
        Log.debugLog(className, "genScriptFlowFile", "", "", "Method called. and Generate Script flowName " + flowName);
        FileOutputStream fos = null, fosScriptType = null, fosInit = null, fosExit = null, fosRegistrationsSpec;
        ScriptFlowUtils scriptFlowUtils = new ScriptFlowUtils(workspaceProfilePath, projName, subProjName, scriptName, errMsg);
        // mkdirs returns false when the directory already exists, so this path needs a fresh
        // script directory; makeScriptFile routes existing scripts to genNewScriptFlow.
        if(!new File(scriptNameWithPath).mkdirs())
        {
            showError("Cannot create Script with name " + scriptName);
        }
        File file = new File(scriptNameWithPath + "/" + flowName);
        File fileInit = new File(scriptNameWithPath + "/init_script.c");
        File fileExit = new File(scriptNameWithPath + "/exit_script.c");
        File fileScriptType = new File(scriptNameWithPath + "/.script.type");
        File fileRegistrationsSpec = new File(scriptNameWithPath + "/registrations.spec");
        
        try
        {	
            Log.debugLog(className, "genScriptFlowFile", "", "", "Creating the file");
            // createNewFile returns false for an existing file. Evaluation stops at the first
            // failure, and showError then exits.
            if(!file.createNewFile() || !fileRegistrationsSpec.createNewFile() || !fileInit.createNewFile() || !fileExit.createNewFile() || !fileScriptType.createNewFile())
                showError("Cannot create script files.");
        }
        catch(IOException e)
        {
            showError("Exception in creating files.");
            Log.debugLog(className, "genScriptFlowFile", "", "", "Exception in creating files:" + e);
            return false;
        }	
        try
        {
            Log.debugLog(className, "genScriptFlowFile", "", "", "Creating FileOutputStream for all files");
            fos = new FileOutputStream(file);
            fosInit = new FileOutputStream(fileInit);
            fosExit = new FileOutputStream(fileExit);
            fosScriptType = new FileOutputStream(fileScriptType);
            fosRegistrationsSpec = new FileOutputStream(fileRegistrationsSpec);
        }
        catch(FileNotFoundException e)
        {
            showError("Exception in creating stream for files.");
            Log.debugLog(className, "genScriptFlowFile", "", "", "Exception in creating stream for files:" + e);
            return false;
        }
        Log.debugLog(className, "genScriptFlowFile", "", "", "Creating PrintStream for all files");
        flowPs = new PrintStream(fos);
        initPs = new PrintStream(fosInit);
        exitPs = new PrintStream(fosExit);
        scriptTypePs = new PrintStream(fosScriptType);
        registrationsSpecPs = new PrintStream(fosRegistrationsSpec);
        System.out.flush();
        
        String flowNameWithoutExtension = getFileNameWithoutExtention(flowName);
        flowPs.print(ScriptFlowUtils.getHeaders(flowNameWithoutExtension, false, userName, buildVersion));
        // The function name is the flow name without .c, so flow1.c contains void flow1().
        flowPs.print("void " + flowNameWithoutExtension + "()\n{");
        initPs.print(ScriptFlowUtils.getDataForFile("init_script", false, userName, buildVersion));
        exitPs.print(ScriptFlowUtils.getDataForFile("exit_script", false, userName, buildVersion));
        scriptTypePs.print("SCRIPT_TYPE=C\nSCRIPT_VERSION=1.0\nRUNLOGIC=runlogic");
        // Replay flows read cav_replay_more_pages and cav_replay_page_id, so those variables are
        // declared here; other scripts get only blank lines.
        if(replayAccessLog == true)
            registrationsSpecPs.print("nsl_decl_var(cav_replay_more_pages);\nnsl_decl_var(cav_replay_page_id);\n");
        else 
            registrationsSpecPs.print("\n\n");
        // setVectorToScript has already closed the last call and transaction, so only the
        // function's closing brace remains.
        if(setVectorToScript())
        {
            if(bolComingFromProtocol)	
                flowPs.print("\n" + "}" + "\n");
            else
                flowPs.print("\n"    +   "}"     + "\n");
        }
        else
        {
            showError("Error in writing to file");
        }
        // flag is still false at this point, so closeStream closes only the flow stream. The init,
        // exit and type streams stay open until a later closeStream call runs with flag set.
        closeStream();
        // From now on, makeScriptFile takes the new-flow path for the rest of this run.
        replayAcessFlag = true;
        flag = true;
        return true;
    }
    
    /**
     * Writes one more flow file into an existing script directory and leaves the init, exit and
     * type files alone. The file must not exist yet; makeScriptFile deletes any previous one
     * first.
     */
    public boolean genNewScriptFlow(String flowName,String buildVersion)
    {
    	Log.debugLog(className, "genNewScriptFlow", "", "", "Method Create New Flow in Existing Script " + scriptName);
    	FileOutputStream fos = null;
        File file = new File(scriptNameWithPath + "/" + flowName);
        
        try
        {	
            Log.debugLog(className, "genNewScriptFlow", "", "", "Creating the file");
            if(!file.createNewFile())
                    showError("Cannot create script files.");
        }
        catch(IOException e)
        {
            showError("Exception in creating files.");
            Log.debugLog(className, "genNewScriptFlow", "", "", "Exception in creating files:" + e);
            return false;
        }	
        try
        {
            Log.debugLog(className, "genNewScriptFlow", "", "", "Creating FileOutputStream for flow files");
            fos = new FileOutputStream(file);
        }
        catch(FileNotFoundException e)
        {
            showError("Exception in creating stream for files.");
            Log.debugLog(className, "genNewScriptFlow", "", "", "Exception in creating stream for files:" + e);
            return false;
        }
        Log.debugLog(className, "genNewScriptFlow", "", "", "Creating PrintStream for all files");
        flowPs = new PrintStream(fos);
        System.out.flush();
        
        String flowNameWithoutExtension = getFileNameWithoutExtention(flowName);
        flowPs.print(ScriptFlowUtils.getHeaders(flowNameWithoutExtension, false, userName, buildVersion));
        flowPs.print("void " +flowNameWithoutExtension + "()\n{");
        
        if(setVectorToScript())
        {
            if(bolComingFromProtocol)
            {
                flowPs.print("\n" + ScriptFlowUtils.appendIndent() + "\n" + "}" + "\n");
            }
            else
            {
                flowPs.print("\n" + "}" + "\n");
            }
        }
        else
        {
            showError("Error in writing to file");
        }
        // When flag is still false, as for the first flow written into an existing script, only
        // the flow stream is closed. Otherwise the init, exit and type streams opened by
        // genScriptFlowFile are flushed and closed too.
        closeStream();
        flag = true;
        return true;
    }
    
    /**
     * Writes the opening part of one main record's call and leaves the call open;
     * setVectorToScript adds inline URLs and closes it with ); later. HTTP records get a
     * transaction start, the URL, a METHOD argument unless GET, one HEADER or COOKIE argument per
     * request header, then the captured body and any body lines. Task records get the matching
     * protocol call followed by their prepared argument line.
     */
    private void appendToFlow(URLLine obj){
    	Log.debugLog (className,"appendToFlow","","","Method Called");
        String pageName = obj.pageName;
        String headers = "";
        String listOfReqHeaders[] = null;
        String method = "";
        
        // URLLine defaults its method to GET, so method stays empty here only if a checker stored
        // an empty string.
        if(!obj.getMethod().equals(""))
        	method = obj.getMethod();
        if(obj.getIsHTTP())
        {     
            String url = obj.getURL().toString();
            // Brace state: each HTTP call after the first resets the protocol flags; the first
            // only records that an HTTP call has been written.
            if(bolCloseBraces)
            {
                bolComingFromProtocol = false;
                bolCloseBeforeProtocolBraces = true;
            }
            else
            {
                bolCloseBraces = true;
            }
            
            flowPs.print("\n" + ScriptFlowUtils.appendIndent() + "ns_start_transaction " + "(" + "\"" + pageName + "\");");
            startTransName = pageName;

            flowPs.print("\n" + ScriptFlowUtils.appendIndent() + "ns_web_url (\"" + pageName + "\","); 
            if(method.equals("GET")){
            	flowPs.print("\n" + ScriptFlowUtils.appendIndent(indent)  + "\"URL=" + url + "\"");
            }
            else{
            	flowPs.print("\n" + ScriptFlowUtils.appendIndent(indent)  + "\"URL=" + url + "\"" +",\n" + ScriptFlowUtils.appendIndent(indent) + "\"METHOD=" + method +"\"");
            }
            if(!obj.getListOfReqHeadersLine().equals("")){
            	flowPs.print(",");
                listOfReqHeaders = obj.getListOfReqHeadersLine().split("\n");
                // Index 0 is the request line, so only real header lines become arguments.
                for(int i = 1; i < listOfReqHeaders.length; i++)
                {
                    Log.debugLog(className, "appendToFlow", "", "", "Get request for main URL - " + listOfReqHeaders[i]);
                    if(headers.equals(""))
                    {
                        if(listOfReqHeaders[i].startsWith("Cookie")){
                        	// substring(7) drops Cookie: but keeps what follows, including the
                        	// space: Cookie: a=1 gives COOKIE= a=1. Other headers are escaped for
                        	// a C string literal.
                        	headers = "\"COOKIE=" +listOfReqHeaders[i].substring(7) + "\"";
                        }else{
                        	headers = "\"HEADER=" + escapeStr(listOfReqHeaders[i]) + "\"";
                        }
                    }
                    else
                    {
                        if(listOfReqHeaders[i].startsWith("Cookie")){
                            headers += ",\n"+ScriptFlowUtils.appendIndent(indent)+"\"COOKIE=" +listOfReqHeaders[i].substring(7) + "\"";
                        }else{
                            headers += ",\n"+ScriptFlowUtils.appendIndent(indent)+"\"HEADER=" + escapeStr(listOfReqHeaders[i]) + "\"";
                        }
                    }
                } 
                flowPs.print("\n" + ScriptFlowUtils.appendIndent(indent) + headers.trim());
            }
            
            Log.debugLog (className,"appendToFlow","","","Get Body for main URL varun - " + obj.getListOfReqBodyLine());
            // Captured body text is written first. Body lines from the URL file follow when the
            // record is a POST or PUT, or when -b 1 was given.
            if(!obj.getListOfReqBodyLine().equals("")){
                flowPs.print(",");
                if(!handleBodyData(obj.getListOfReqBodyLine().trim(), 2, obj))
                {
                    Log.errorLog(className, "appendToFlow", "", "", "Error in handling body type");
                }
            }
                
            //get the post line 
            if(obj.getIsPost() || bodyFlag)
            {
                // Body lines are rejoined with \n and trimmed as a whole, so leading and trailing
                // blank body lines disappear.
                String data = "";
                URLLine tempObj;
                Vector tempVec = obj.getVecListOfBodyLine();
				
                if(tempVec.size() > 0)
                {
                	flowPs.print(",");
                    for(int i = 0;i < tempVec.size(); i++)
                    {
                        tempObj = (URLLine) tempVec.get(i);
                        Log.debugLog (className,"appendToFlow","","","Get Body for main URL - " + tempObj.getLine());
                        if(data.equals(""))
                        {
                        	data = tempObj.getLine();
                        }
                        else
                        {
                        	data += "\n"+tempObj.getLine();
                        }                       
                    }
                    if(!handleBodyData(data.trim(), 2, obj))
                    {
                        Log.errorLog(className, "appendToFlow", "", "", "Error in handling body type");
                    }
                }
	    	}
        }
		else if(obj.getType() == 1){
			// Task records: the line built by the set...LineToObj method starts with the page name
			// and its closing quote, which completes the first argument opened here.
			setBracesForIndent();
            flowPs.print("\n" + ScriptFlowUtils.appendIndent() + "ns_smtp_send (\"" + obj.getLine());
		}
        else if(obj.getType() == 2){
            setBracesForIndent();
            flowPs.print("\n" + ScriptFlowUtils.appendIndent() + "ns_pop_get (\"" + obj.getLine());
        }
        else if(obj.getType() == 4){
            setBracesForIndent();
            flowPs.print("\n" + ScriptFlowUtils.appendIndent() + "ns_pop_list (\"" + obj.getLine());
        }
        else if(obj.getType() == 3){
            setBracesForIndent();
            flowPs.print("\n" + ScriptFlowUtils.appendIndent() + "ns_pop_stat (\"" + obj.getLine());
        }
        else if(obj.getType() == 5){
            setBracesForIndent();
            flowPs.print("\n" + ScriptFlowUtils.appendIndent() + "ns_ftp_get (\"" + obj.getLine());
        }
        else if(obj.getType() == 6){
            setBracesForIndent();
            flowPs.print("\n" + ScriptFlowUtils.appendIndent() + "ns_dns_query (\"" + obj.getLine());
        }
        
    }
	/**
	 * Writes one body argument. A form-urlencoded request body, detected from the header text,
	 * goes to a dump file that is referenced by an include-file argument; anything else is written
	 * inline in quotes.
	 */
	private void writeAscIIBodyFlowFile(PrintStream ps, String data, URLLine obj, String headers){
		if(headers.contains("Content-Type: application/x-www-form-urlencoded")){ 
			// The file name combines the source line number and the current millisecond, so bodies
			// from the same line get distinct names unless they are written within the same
			// millisecond.
			String dumpPath = "url_req_body_" + obj.getLineNum() + "_" + ((new Date()).getTime()) + ".body";
			dumpBinaryBody(data, scriptNameWithPath + "/" + "http_request_body" + "/" + dumpPath);
			ps.print( "\n" + ScriptFlowUtils.appendIndent(indent * 2) + "\"$CAVINCLUDE_NOPARAM$=" + "http_request_body" + "/" + dumpPath + "\"" + ",");
		}else{ 
			ps.print( "\n" + ScriptFlowUtils.appendIndent(indent * 2) + "\"" + data + "\"" + ",");
		}
	}
	/**
	 * Classifies body bytes. Two specific leading bytes mark a serialised Java object. Otherwise
	 * any byte below tab means binary; Java bytes are signed, so every byte of 0x80 or above is
	 * negative and also counts as binary, which sends UTF-8 text with non-ASCII characters to a
	 * file. Everything else, including empty input, is plain text; other control bytes are counted
	 * but do not change the result. Example: a=1&b=2 is plain.
	 */
	private int getDataType(byte[] data){
		Log.debugLog (className,"getDataType","","","Method Started");
                if (data.length >= 2 && data[0] == (byte)(0xac) && data[1] == (byte)(0xed)){
                    Log.debugLog (className,"getDataType","","","Data Type is java serializedObject");
                    return DATA_SJO;   
                }
                else
                {
                    int newlineChar = 0;
                    int unprintableChar = 0;
                    for (int i = 0; i < data.length; i++) 
                    {
                        byte s = data[i];
                        if (s < 0x9) {//any byte below tab (including bytes above 0x7F) means binary data
                            Log.debugLog (className,"getDataType","","","Data Type is binary");
                            return DATA_BINARY;
                        }else if((s == 0x9)||(s == 0x0A)||(s == 0x0C)||(s == 0x0D)){
                            //Tab	0x9
                            //Line Feed	0xA
                            //Form Feed	0xC
                            //Carriage Return	0xD
                            newlineChar++;
                        }else if(0x20 <= s && s <= 0x7E){
                            newlineChar++;
                        }else{
                            unprintableChar++;
                        }
                    }
                }
                    return DATA_ASCII;
            }
	
	/**
	 * Writes raw bytes. commons-io creates missing parent directories, so http_request_body
	 * appears on first use. Failures are logged.
	 */
	private void dumpBinaryBody(byte[] b, String filePath )
	{
		File fp = new File(filePath);
		
		try {
			FileUtils.writeByteArrayToFile(fp,b);
		} catch (IOException e) {
			Log.errorLog(className, "dumpBinaryBody", "", "", "Exception in dumping body file" + e);
		}
	}
	
	/**
	 * String variant. FileUtils.writeStringToFile(File, String) uses the platform default charset.
	 */
	private void dumpBinaryBody(String data, String filePath )
	{
		File fp = new File(filePath);
		try {
			FileUtils.writeStringToFile(fp,data);
		} catch (IOException e) {
			Log.errorLog(className, "dumpBinaryBody", "", "", "Exception in dumping body file" + e);
		}
	}
	
	/**
	 * Records that a protocol task call was written last. genNewScriptFlow reads
	 * bolComingFromProtocol to add an extra indented line before the closing brace.
	 */
	private void setBracesForIndent()
	{
		if(bolCloseBeforeProtocolBraces)
        {
            bolCloseBeforeProtocolBraces = false;
        }
        bolComingFromProtocol = true;
	}
	
	/**
	 * Escapes text for a C string literal: each backslash is doubled, then each quote gets a
	 * backslash. The order matters, because escaping quotes first would have their new backslashes
	 * doubled. Example: a\b"c becomes a\\b\"c.
	 */
	private String escapeStr(String src)
	{
		String str[][] = { 
                { "\\\\", "\\" },   // String "\" and {"\\\\", "\\"},we are generating NetStorm scenario in terms of C-Script, 
                                    // If we got path as C:\\Program Files\\Network Configuration\\bin then its only getting as C:Program Files
                                    // Network Configuration\bin in C Script then convert it to C:\\Program Files\\Network Configuration\\bin for
                                    // that we need to place "\\\\" in place of "\\" in SRC, String goes as String \ doesn't accept so that replace with \\
					{ "\\\"", "\"" } }; // String "\"" and {"\\\"", "\""}we are generating NetStorm scenario in terms of C-Script, 
                                    // If we got path as "C:\\Program Files\\Network Configuration\\bin" then its only getting as 
                                    // "C:Program Files\\Network Configuration\\bin" in C Script, then convert it to "C:\\Program Files\\Network
                                    // Configuration\\bin" for that we need to place "\\\"" in place of "\"" in SRC,String goes as String "  doesn't accept
                                    // so that replace with \"
		for (int i = 0 ; i < str.length; i++ )
			src = rptUtilsBean.replace(src, str[i][1], str[i][0]);
		return src;
	}
		
        /**
         * Writes one inline URL as arguments on a single line: URL, then METHOD unless GET, then
         * headers, and a body section for a POST or PUT or with -b 1. The caller has already
         * printed INLINE_URLS or a separating comma and prints END_INLINE afterwards.
         */
        private void appendEmbeddedUrlToFlow(URLLine obj, boolean needParantesisInNewLine)
        {
            String url, method;
            // Marks that an inline URL has been written, so setVectorToScript puts a comma before
            // the next one.
            embededLine = 1;
            String headers = "";
            String listOfReqHeaders[] = null;
            String tempData = "";
            Log.debugLog (className,"appendEmbUrlToDetail","","","Method Called");
            method = obj.getMethod();
            //get the url 
            url = obj.getURL().toString();
            flowPs.print("\n" +ScriptFlowUtils.appendIndent(indent + indent) +  "\"URL=" + url + "\", ");
            if(!method.equals("GET")){
                flowPs.print("\"METHOD=" + method + "\", ");
            }
            if(!obj.getListOfReqHeadersLine().equals("")){
                listOfReqHeaders = obj.getListOfReqHeadersLine().split("\n");
                for(int i = 1; i < listOfReqHeaders.length; i++){
                Log.debugLog  (className,"appendToFlow","","","Get request for main URL - " + listOfReqHeaders[i]);
                if(headers.equals(""))
                    {
                        if(listOfReqHeaders[i].startsWith("Cookie")){
                                headers = "\"COOKIE=" +listOfReqHeaders[i].substring(7) + "\"";
                            }else{
                                headers = "\"HEADER=" + escapeStr(listOfReqHeaders[i]) + "\"";
                            }
                    }
                    else
                    {
                        if(listOfReqHeaders[i].startsWith("Cookie")){
                                headers += ", " +"\"COOKIE=" +listOfReqHeaders[i].substring(7) + "\"";
                            }else{
                                headers += ", " + "\"HEADER=" + escapeStr(listOfReqHeaders[i]) + "\"";
                            }
                    }
                }

                flowPs.print(headers.trim() + ", ");
            }
            //get the post line 
            if(obj.getIsPost() || bodyFlag)
            {	
				URLLine tempObj;
                Vector tempVec = obj.getVecListOfBodyLine();
                Log.debugLog(className, "appendToFlow", "", "", "The recordingMode = " + recordingMode);
                // For a captured script in mode 1, inline URLs use their captured body text, even
                // when it is empty. Otherwise their body lines from the URL file are joined with
                // \n.
                if(cFlag && recordingMode == 1)
                {	
                	if(tempData.equals(""))
                	{
                		tempData = obj.getListOfReqBodyLine();
                	}
					
                	if(!handleBodyData(tempData.trim(), 3, obj))
                    {
                        Log.errorLog(className, "appendToFlow", "", "", "Unable to handle data type");
                    }
				}
				else
				{			
                    if(tempVec.size() > 0)
                    {

                            for(int j = 0; j < tempVec.size(); j++)
                            {
                                    tempObj = (URLLine) tempVec.get(j);
                                    if(tempData.equals("")){
                                            tempData = tempObj.getLine();
                                    }
                                    else{
                                            tempData += "\n" + tempObj.getLine();
                                    }
                            }
                            if(!handleBodyData(tempData.trim(), 3, obj))
                            {
                                Log.errorLog(className, "appendToFlow", "", "", "Unable to handle data type");
                            }
                    }
                }	
            }
        }
    /**
     * creates the dump and headers directories of the flow and opens the index file
     */
    private boolean onSessionStart()
    {
        // Prepares the flow's dump folders: the dump root (unless dumpCheck is off), dump/<flow>,
        // dump/<flow>/headers, and the index file. A failure returns false and is only logged by
        // the caller, so the script is still written without dumps.
        try
        {
            //create dump directory which will contain page.html
            if(dumpCheck)
            {
                // mkdir returns false if dump already exists, which would end this method early;
                // makeScriptFile clears dumpCheck when it writes a flow that had no file before.
                if(!new File(scriptNameWithPath+"/dump/").mkdir())
                {
                        Log.errorLog(className, "onSessionStart", "", "", "Error in creating dump dir");
                        return false;
                }
            }
            File file = new File(scriptNameWithPath+"/dump/"+getFileNameWithoutExtention(flowName)+"");
            File file_1 = new File(scriptNameWithPath+"/dump/"+getFileNameWithoutExtention(flowName)+"/headers/");
            // The per-flow folder must be new; an existing one ends the method without opening the
            // index.
            if(!file.mkdir())
            {
                Log.errorLog(className, "onSessionStart", "", "", "Error in creating dump dir");
                return false;
            }
            if(!file_1.mkdir())
            {
                Log.errorLog(className, "onSessionStart", "", "", "Error in creating headers dir");
            }
            //open FileOutputStream and PrintStream for index
            indexFos = new FileOutputStream(scriptNameWithPath+"/dump/"+getFileNameWithoutExtention(flowName)+"/index");
            // indexPs stays open until onSessionStop, and addMainPageInIndex writes through it.
            indexPs = new PrintStream(indexFos);
            return true;
        }catch(Exception ex){
            Log.stackTraceLog(className, "onSessionStart", "", "", "Exception in creating the fileOutputStream Or printStream for the index file", ex);
            try{
                indexFos.close();
            }catch(IOException ex1){
                Log.stackTraceLog(className, "onSessionStart", "", "", "Exception in closing the fileOutputStream for the index file", ex);
            }
            return false;
        }
    }
    
    /**
     * Adds the main Page Item in the index file in the dump dir of the flow
     * @param str
     */
    public void addMainPageInIndex(String str){
    	Log.debugLog (className,"addMainPageInIndex","","","Method called. lineToBeAdded = " + str);
        // indexPs is null when onSessionStart failed, in which case index lines are skipped.
        if(indexPs != null){
            indexPs.print(str + "\n");
        }
    }
    
    /**
     * Close the opened stream objects and writes the pages html file of the dump
     */
    private boolean onSessionStop(){
        // Closes the index, then has ScriptPagesHtml write the page HTML from the flow's dump
        // folder. It must therefore run after every page has been dumped and indexed.
        try{
            if(indexFos != null){
                indexFos.close();
            }
            if(indexPs != null){
                indexPs.close();
            }
            if(!new ScriptPagesHtml(scriptNameWithPath +"/dump/"+getFileNameWithoutExtention(flowName)+"/", scriptName).writeDataToPage())
            {
                Log.errorLog(className, "stopRecording", "", "", "dump/Page.html file can not be created");
            }
            return true;
        }catch(Exception ex){
            Log.stackTraceLog(className, "onSessionStart", "", "", "Exception in creating the fileOutputStream Or printStream for the index file", ex);
            try{
                indexFos.close();
            }catch(IOException ex1){
                Log.stackTraceLog(className, "onSessionStart", "", "", "Exception in closing the fileOutputStream for the index file", ex);
            }
            return false;
        }
    }
    
    /**
     * To add headers in the Page_#.txt file in dump/headers/
     * @param pageNum
     * @param content
     * @param flag
     */
    public void addPageHdrsToFiles(int pageNum, String content, boolean flag){ 
        Log.debugLog (className,"addPageHdrsToFiles","","","Method called. pageNum = " + pageNum );
    	FileOutputStream tFos = null; //flag true for overWrite and false for Append
    	PrintStream tPs = null ;
    	try{
            //create FileoutPutStream Object
            if(flag){
                // true overwrites page_<n>.txt, as for a main page; false appends to it, as for
                // the inline URLs of that page.
                tFos = new FileOutputStream(scriptNameWithPath + "/dump/" + getFileNameWithoutExtention(flowName) + "//headers/page_" + pageNum + ".txt");
            }else{
                tFos = new FileOutputStream(scriptNameWithPath + "/dump/" + getFileNameWithoutExtention(flowName) + "//headers/page_" + pageNum + ".txt", true);
            }
            //create the PrintStream 
            tPs = new PrintStream(tFos);
            tPs.print(content + "\n");
            tPs.close();
            tFos.close();
    	}catch(Exception ex){
            Log.stackTraceLog(className, "addPageHdrsToFiles", "", "", "Exception in creating the FileOutputStream obj or PrintStream for the page_" + pageNum + ".txt file" , ex);
    	}	
    }
    /**
     * Generates the C Script_name.c file using URLLine object
     * @return
     */
    private boolean setVectorToScript(){
    	// Writes the flow body and its dumps in one pass over vecData. For each HTTP record it
    	// dumps the response, or a placeholder, under dump/<flow>; for a main page it also writes
    	// an index line and a headers file. Main records then open a new call, closing the
    	// previous one with ); and ns_end_transaction, while inline records join the open call's
    	// INLINE_URLS list. Any exception is printed and returns false.
    	Log.debugLog (className,"setVectorToScript","","","Method Starts. vecData = "+vecData.size() );					     	
        URLLine obj;        
    	try{
            // mainPagePrinted tells whether a call is open and must be closed before the next page
            // or at the end. pageCounter holds the 1-based number of the page being written once
            // it is incremented.
            boolean mainPagePrinted = false;            
            int pageCounter = 0;
            if(!onSessionStart()){//fOS and ps opened here, which have to really close.
                Log.debugLog (className,"setVectorToScript","","","Error in openning stream for index file.");
            }
            for(int i = 0; i < vecData.size(); i++){
                obj = vecData.get(i);
                // Filtered URLs get no dump and no call, but they keep their place in vecData,
                // embededUrlList and url_info.list.
                if(isFiltered(obj.getURL().toString()))
                {
                  continue;
                }
                Log.debugLog (className,"setVectorToScript","","","line = "+obj.getLine());																											
                if(obj.getType() == HTTP && !obj.getIsBody())
                {
                    String pageName = obj.getPageName();
                    // Inline URLs are dumped under their main page's name.
                    if(obj.getIsEmbedded()){
                        pageName = obj.getSrcURLForEmbedded().getPageName();
                        Log.debugLog (className,"setVectorToScript","","","This is embedded url going to get page name from its main. PageName = " + pageName);
                    }
                    scriptParsingData = null;
                    scriptParsingData = ScriptUtilsBean.parseFileNameAndPath(obj.getURL().toString(),scriptNameWithPath + "/dump/" + getFileNameWithoutExtention(flowName) + "/", pageName, mapForDump, true);
                    if(scriptParsingData != null){
                        if(scriptParsingData.getUnParsedPath() != null){
                            obj.setDumpPath(scriptParsingData.getParsedPath().toString());
                            obj.setUrlFilePath(scriptParsingData.getUrlForFile());
                        }
                    }
                    // Uses the captured response body if there is one, otherwise a one-line
                    // placeholder naming the page.
                    StringBuffer response = new StringBuffer();
                    if(!obj.getListOfResBodyLine().equals("")){
                        response.append(obj.getListOfResBodyLine());
                    }else{
                        response.append("This file is generated by nsu_gen_cscript for page - " + pageName);
                    }

                    if(scriptParsingData != null && scriptParsingData.isCheckParsed())
                    {
                        URLLine line_data;
                        for(int  j = 0; j < obj.getVecListOfBodyLine().size(); j++){
                            line_data = obj.getVecListOfBodyLine().get(j);
                            response.append("\r\n" + line_data.getLine() );
                        }
                        // Raw response bytes take precedence, so binary responses such as images
                        // are dumped intact. The text path appends the record's body lines after
                        // the response.
                        byte[] imageData = (obj.getResBody() != null) ? obj.getResBody() : response.toString().getBytes();
                        String Tmp_FIle_Name = (scriptNameWithPath + "/dump/"+getFileNameWithoutExtention(flowName)+"/" + scriptParsingData.getParsedPath());
                        if(rptUtilsBean.addDumpDirs(Tmp_FIle_Name, scriptParsingData.getParsedFileName(), imageData, pageName)){
                          // A serialised Java object response also gets an XML rendering next to
                          // it, with .xml appended to its name.
                          if(getDataType(imageData) == DATA_SJO)
                          {
                            String xmlFilePath = Tmp_FIle_Name + "/" + scriptParsingData.getParsedFileName();
                            if(!executeNSObjectConvertor(xmlFilePath, xmlFilePath+".xml")) 
                            {
                              Log.errorLog(className, "setVectorToScript", "", "", "Unable to dump xml file");
                            }
                          }
                        }else {
                            Log.debugLog (className,"setVectorToScript","","","Error can not creating dump for url = "+obj.getURL().toString());
                        }
                        if(obj.isMain()){
                            obj.setRootPath(scriptParsingData.getUnParsedPath());
                            if(new File(scriptNameWithPath+"/dump/"+getFileNameWithoutExtention(flowName)+"/").exists()){
                                String index_line = (pageCounter+1) + "," + obj.getPageName() + "," + scriptParsingData.getUnParsedPath() + "," + obj.getHostName().trim() + "," + obj.getRootPath() + "," + scriptParsingData.getUrlForFile();
                                obj.setDumpPath(scriptParsingData.getUnParsedPath().toString());
                                obj.setUrlFilePath(scriptParsingData.getUrlForFile());
                                addMainPageInIndex(index_line);
                            }
                            if(new File(scriptNameWithPath+"/dump/"+getFileNameWithoutExtention(flowName)+"/headers/").exists()){
                                StringBuffer headerStr = new StringBuffer();
                                if(!obj.getListOfReqHeadersLine().equals("") && !obj.getListOfReqHeadersLine().equals(""))
                                {
                                    headerStr.append("--Request\n");
                                    headerStr.append("\r\n" + obj.getLine() + "\r\n");
                                    if(!obj.getListOfReqBodyLine().equals("")){
                                        headerStr.append("\r\n" + obj.getListOfReqBodyLine() + "\r\n");
                                    }
                                    headerStr.append("--Response\n");
                                    headerStr.append("\r\n" + obj.getListOfResHeadersLine() + "\r\n");
                                } else {
                                    headerStr.append("--Request\n");
                                    headerStr.append(obj.getRequestLine() + "\r\n");
                                    headerStr.append("HOST: " + obj.getHostName() + "\r\n");
                                    headerStr.append("--Response\n");
                                    headerStr.append("Response is not applicable, as this is generated by nsu_gen_cscript.\n");
                                }
                                // The main page's headers start page_<n>.txt fresh. The inline
                                // URLs that follow append to the same file, because pageCounter
                                // has been incremented to n by then.
                                addPageHdrsToFiles(pageCounter+1, headerStr.toString(), true);
                            }
                            try{//update the embedded url paths in the dumped main url file
                                String embededUrl = obj.getURL().toString();
                                // Embedded links in the dumped page are rewritten only with -m 1,
                                // and not for .png, .gif or .jpeg URLs. Failures are logged and do
                                // not stop the flow.
                                if(!embededUrl.endsWith(".png") && !embededUrl.endsWith(".gif") && !embededUrl.endsWith(".jpeg") && recordingMode == 1){
                                    new ScriptParseMainFile(scriptNameWithPath + "/dump/"+getFileNameWithoutExtention(flowName)+ File.separator + scriptParsingData.getParsedPath(), scriptParsingData.getParsedFileName(), obj.getHostName().trim(), scriptParsingData.getUnParsedPath(), obj.getRootPath()).updateUrlOfEmbeddedUrlsOfMainURLDumpFile();
                                }

                            }catch(Exception ex){
                                Log.stackTraceLog(className, "setVectorToScript", "", "", "Exception in updating embedded URLs path", ex);
                            }

                        }else{
                            if(new File(scriptNameWithPath+"/dump/"+getFileNameWithoutExtention(flowName)+"/headers/").exists()){
                                StringBuffer headerStr = new StringBuffer();
                                if(!obj.getListOfReqHeadersLine().equals("") && !obj.getListOfReqHeadersLine().equals("")){
                                    headerStr.append("--Request\n");
                                    headerStr.append("\r\n" + obj.getLine() + "\r\n");
                                    if(!obj.getListOfReqBodyLine().equals("")){   
                                        headerStr.append("\r\n" + obj.getListOfReqBodyLine() + "\r\n");
                                    }
                                    headerStr.append("--Response\n");
                                    headerStr.append("\r\n" + obj.getListOfResHeadersLine() + "\r\n");
                                }else{
                                    headerStr.append("--Request\n");
                                    headerStr.append(obj.getRequestLine() + "\r\n");
                                    headerStr.append("HOST: " + obj.getHostName() + "\r\n");
                                    headerStr.append("--Response\n");
                                    headerStr.append("Response is not applicable, as this is generated by nsu_gen_cscript.\n");
                                }
                                addPageHdrsToFiles(pageCounter, headerStr.toString(), false); 
                            }
                        }	
                    }else{
                        System.out.println("Warning: Dumps & headers can not be created");
                        Log.debugLog (className,"setVectorToScript","","","Error can not creating path and file name for dump for url = "+obj.getURL().toString()); 
                    }	
                 }
            	if(obj.isMain())
            	{
                    int flag = 0;
                    // Operator precedence makes this (!replay && checkEmbeded) || mainPagePrinted,
                    // so an open call is closed before each new main page once any page has been
                    // written.
                    if(!replayAccessLog && checkEmbeded || mainPagePrinted){
                        flowPs.print("\n" + ScriptFlowUtils.appendIndent() + ");" + "\n");
                        flowPs.print("\n" + ScriptFlowUtils.appendIndent() + "ns_end_transaction (\"" + startTransName + "\", NS_AUTO_STATUS);");
                        flowPs.print("\n" + ScriptFlowUtils.appendIndent() + "ns_page_think_time(0);\n");
                    }
                    mainPagePrinted = true;
                    checkEmbeded = true;

                    // Reset so the first inline URL of this page gets no leading comma.
                    embededLine = 0;
                    // Comments attached during capture loading are keyed by this record's request
                    // time.
                    if(commentsMap != null && commentsMap.get(obj.getTime()) != null)
                    {
                 	flowPs.println("\n" + ScriptFlowUtils.appendIndent() + "//" + (commentsMap.get(obj.getTime())));
                    }
                    appendToFlow(obj);
                    pageCounter++;
		}
            	else if(obj.getIsEmbedded())
            	{
                    // From the second inline URL of a page on, a comma separates the previous
                    // END_INLINE from this one. The first inline URL gets its comma together with
                    // INLINE_URLS.
                    if(embededLine >= 1)
                    {
                    	flowPs.print(",");
                    }	
                    int flag = 0;
                    checkMain = true;
                    if(checkEmbeded)
                    {
                        flowPs.print(",");
                        flowPs.print("\n" + ScriptFlowUtils.appendIndent(4) +"INLINE_URLS," ); 
                        checkEmbeded = false;
                        checkMain = false;
                    }
                    appendEmbeddedUrlToFlow(obj, false);
                    // Each inline URL is followed by its own END_INLINE.
                    flowPs.print(ScriptFlowUtils.appendIndent()+"END_INLINE");
                    mainPagePrinted = true;
					
		}
            	else if(obj.getIsBody())
            	{	               		
                        Log.debugLog (className,"setVectorToScript","","","Body found = "+obj.getLine());
		}
            	else
            	{	
                    Log.debugLog (className,"setVectorToScript","","","Unrelated data found = "+obj.getLine());
                    showError("Unrelated data found");
		}
            }//end of for loop
            // Replay flows close with a think time read at run time and divided by 1000. Other
            // flows close the open call only if something was written, with zero think time.
            if(replayAccessLog)
            {
            	flowPs.print("\n" + ScriptFlowUtils.appendIndent() + ");");
            	flowPs.print("\n" + ScriptFlowUtils.appendIndent() + "ns_end_transaction (\"" + startTransName + "\", NS_AUTO_STATUS);");
            	flowPs.print("\n" + "\n" + ScriptFlowUtils.appendIndent() + "ns_page_think_time(((double )ns_get_pg_think_time())/1000.0);\n");
            }
            else if(mainPagePrinted || (!checkMain && checkEmbeded))
            {
            	flowPs.print("\n" + ScriptFlowUtils.appendIndent() + ");" + "\n");
            	flowPs.print("\n" + ScriptFlowUtils.appendIndent() + "ns_end_transaction (\"" + startTransName + "\", NS_AUTO_STATUS);");
            	flowPs.print("\n" + ScriptFlowUtils.appendIndent() + "ns_page_think_time(0);\n");
            }
            // Both run after the loop, once every dump and index line exists.
            onSessionStop();
            urlInfoList(vecData);
    	}
      	catch(Exception ex)
      	{
            ex.printStackTrace();		
            return false;
      	}		
        return true;
    }
    
    /**
     * Writes dump/<flow>/url_info.list with one line per main or inline record, in vecData order.
     * Inline entries take their URL, method and host from embededUrlList by position and carry the
     * last main page's name. inlineUrlId is 0 for a main page and 1, 2 and so on for its inline
     * URLs. Exceptions are printed, and whatever was collected is still written.
     */
    public void urlInfoList(Vector vec){
        Log.debugLog (className,"urlInfoList","","","Method Starts.");
        Vector urlInfoList = new Vector();
        String pageName = "";
        int inlineUrlId = 0;
        int i = 0;
        try{
            for(int a = 0; a < vec.size(); a++){
                URLLine obj = (URLLine) vec.get(a);
                if(obj.isMain()||obj.getIsEmbedded()){
                    ScriptUrlInfo urlInfoObj = new ScriptUrlInfo();
                    urlInfoObj.setUrlType(!obj.getIsEmbedded());
                    if(obj.getIsEmbedded()){
                        // Relies on embededUrlList holding inline records in the same order they
                        // appear in vecData.
                        URLLine embedded_obj = (URLLine)embededUrlList.get(i);
                        urlInfoObj.setPageName(pageName);
                        urlInfoObj.setUrl(embedded_obj.getURL().toString());

                        urlInfoObj.setMethod(embedded_obj.getMethod());
                        urlInfoObj.setHost(embedded_obj.getHostName());

                        urlInfoObj.setInlineUrlId(inlineUrlId);
                        // url_info.list names the URL's dump file (its urlFilePath), not its dump folder
                        if(obj.getUrlFilePath() != null){
                            urlInfoObj.setDumpPath(obj.getUrlFilePath());
                        }
                        if(obj.getUrlFilePath() != null){
                            urlInfoObj.setUrlFilePath(obj.getUrlFilePath());
                        }
                        i++;
                    }else{
                        inlineUrlId = 0;
                        urlInfoObj.setUrl(obj.getURL().toString());

                        urlInfoObj.setMethod(obj.getMethod());
                        pageName = obj.getPageName();
                        urlInfoObj.setPageName(pageName);
                        urlInfoObj.setRootPath(obj.getRootPath());
                        urlInfoObj.setInlineUrlId(inlineUrlId);
                        if(obj.getUrlFilePath()!=null){
                            urlInfoObj.setDumpPath(obj.getUrlFilePath());
                        }
                        urlInfoObj.setHost(obj.getHostName());
                        if(obj.getUrlFilePath() != null){
                            urlInfoObj.setUrlFilePath(obj.getUrlFilePath());
                        }
                    }
                    // toString receives the 1-based list position, e.g. 1 for the first main page
                    // and 2 for its first inline URL.
                    urlInfoList.add(urlInfoObj.toString(urlInfoList.size()+1));
                    inlineUrlId++;
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        ScriptUrlBean.writeToFile(scriptNameWithPath + "/dump/"+getFileNameWithoutExtention(flowName)+"/" + "url_info.list",urlInfoList);
    }
    
    /*
     *To check the validity of the given file
     *@ filePath
     */
    public void isValidFile(String flowName){
        // Checks the URL file. A missing file exits with -1 without touching the script directory;
        // an empty file exits through showError.
        Log.debugLog (className,"isValidFile","","","Method Starts. flowName = "+flowName );
        try
        {
            File existScript = new File(flowName);
            if(!existScript.exists())
            {	
                System.err.println("Given urlfile does not exist or not readable.");
                System.exit(-1);
            }
			//checking that the file is not empty
			if(existScript.length() == 0)
            {
                showError("Given urlfile is Empty.");
            }
            
        }
        catch(Exception ex)
        {
            Log.debugLog (className,"isValidFile","","","Exception in isValidFile flowName = " + flowName);
            showError("Exception in validating file");  
        }		
    }
    
    /**
     * Limits the script segment to at most 64 characters: a letter or dot first, then letters,
     * digits or _. Example: .demo_1 passes, and a 65-character name fails the length test first.
     */
    public void isValidScriptName(String scriptName){
    	Log.debugLog  (className,"isValidScriptName","","","Method Starts and Validate The script  "+scriptName);
            if (scriptName.length()>64){
                showError("Script Name should be limited to 64 characters");
            }
            Pattern patter = Pattern.compile("^[.a-zA-Z][a-zA-Z0-9_]{0,64}$");
            Matcher match = patter.matcher(scriptName);
            if (!match.matches())
            {
				showError("Script Name Can only have alphanumeric characters, . or _, in its name");
            }
            
    }
    
    /**
     * To validate the task name
     * @param pageName
     * @return
     */
    public String isValidTaskName(String pageName){
    	Log.debugLog (className,"isValidTaskName","","","Method Starts.");
        // A task name is a letter followed by up to 31 letters, digits or _, so 1 to 32
        // characters; mail-1 fails on the hyphen.
        Pattern patter = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_]{0,31}$");
        Matcher match = patter.matcher(pageName);
        if (!match.matches()){
            
            showError("Bad task name - '"+pageName+"'.\r\nPage name can be of maximum 32 characters.\r\nFirst character must be Alpha.\r\nOther characters are Alpha, Numeric or Underscore");
            return null;
        }
        return pageName;
    }
    /**
     * To close the input stream.
     * @param fis
     * @return
     */
    public boolean closeFIS(FileInputStream fis)
    {
            // Closes the given stream; a failure is printed and reported as false.
            Log.debugLog (className,"closeFIS","","","Method Starts = ");
            try
            {
                    fis.close();
            }
            catch(Exception e)
            {
                    e.printStackTrace();
                    return false;
            }
            return true;
    }
    /**
     * With flag set, flushes and closes the flow, init, type and exit streams; otherwise only the
     * flow stream. The registrations stream is not handled here, and exceptions are only logged.
     */
    public void closeStream(){
        Log.debugLog  (className,"closeStream","","","Method Starts  ");
        try{
            if(flag){
                flowPs.flush();
                initPs.flush();
                scriptTypePs.flush();
                exitPs.flush();
                flowPs.close();
                initPs.close();
                scriptTypePs.close();
                exitPs.close();
            }else{
                flowPs.flush();
                flowPs.close();
            }
    	}catch(Exception ex){
            Log.debugLog (className,"closeStrem","","","Exception in closing the Stream: "+ex);
    	}
    }
    
    /**
     * Entry point. It builds the generator, parses options (which loads all records), and looks up
     * the build version used in file headers. It then writes either one script flow per replay
     * record or a single flow. For -c, the captured script directory is deleted after generation,
     * and a failed deletion is only logged.
     */
    public static void main(String[] args)
    {
    	GenerateScriptForCType generateCScript = new GenerateScriptForCType();
    	generateCScript.parseOption(args);
    	String versionOut = ScriptUtilsBean.getBuildVersion(generateCScript.userName);
    	
    	if(replayAccessLog)//code to cheq that requested script is for replay access log or not
        {
    		generateCScript.genReplayAccessLogScript(versionOut);
    		// replayAcessFlag is set once the first flow has created the script. That first
    		// makeScriptFile call already wrote a runlogic listing only the first flow, so the
    		// runlogic is regenerated here with all flows.
    		if(generateCScript.replayAcessFlag)//to cheq that the flow is created with replay access log or not
                {
                    // Removes the default_flow entry left by the first runlogic call, because
                    // createRunlogicDefaultFiles appends it again. Example: [f1, default_flow, f2]
                    // becomes [f1, f2] and then [f1, f2, default_flow].
                    generateCScript.usedFlowReplayAcess.remove("default_flow");
                    generateCScript.createRunlogicDefaultFiles();	
		}
    	}
    	else
    	{
            // flowName here is the static field set from -F, which already ends in .c.
            generateCScript.makeScriptFile(flowName,versionOut);
			//delete capture script created for this script
                if(generateCScript.cFlag)
                {
                    if(generateCScript.capturedScript != null && !generateCScript.capturedScript.equals(""))
                    {
                        // The capture lives under the default/default test assets. It is removed
                        // only after the script was generated, since any earlier error exits
                        // first.
                        String captureScriptPath = TestAssetUtility.getAbsoluteFilePath(generateCScript.workspaceProfilePath, "default/default") + "/" + "scripts" + "/" + generateCScript.capturedScript;
                        File file = new File (captureScriptPath);
                        if(file.exists()){	
                            try{
                                FileUtils.deleteDirectory(file);
                            }catch(Exception ex){
                                Log.stackTraceLog ("GenerateScriptForCType","delete capture","","","Exception in delete capture",ex);
                            }	
                        }
                    }	
                }	
    	}	
        System.out.println("Script generated Successfully.");
    }
    /*
     *  this function generates the script in case of replay access log
     *  for each flowName 
     * 
     */
    public void genReplayAccessLogScript(String versionOut) {
    // Writes one flow file for each record that is not body text. vecData is copied, then reduced
    // to the single current record for each makeScriptFile call, so each flow holds one page; body
    // lines are still written because appendToFlow reads them from the record's own list. A
    // default flow for unknown page ids is written last. Exceptions are only logged.
    Log.debugLog (className,"genReplayAccessLogScript","","","Method Starts  vecData = "+vecData.size());
        try{
            Vector tempVec = new Vector();
            tempVec.addAll(vecData);      
            Log.debugLog (className,"genReplayAccessLogScript","","","" +" repVecData.size() = "+ tempVec.size());
            
            for(int vecCnt = 0; vecCnt < tempVec.size(); vecCnt++){
                URLLine obj = (URLLine) tempVec.get(vecCnt);
				if(!obj.getIsBody())
				{
                    vecData.clear();
                    Log.debugLog (className,"genReplayAccessLogScript","","","" +" urlLine = "+ obj.getLine());
                    Log.debugLog (className,"genReplayAccessLogScript","","","flowName  = "+obj.getFlowName()); 	                            
                    // A record without its own flow name keeps the previous record's name, because
                    // the static field is overwritten only here.
                    if(obj.getFlowName()!= null)
                    {
                    	flowName = obj.getFlowName();
                    	// The name becomes a file name in the script directory, so it is checked
                    	// before use.
                    	if(!isValidFlowName(flowName))
                    	{
                    		showError("Bad flow name - '" + flowName + "' at line " + obj.getLineNum());
                    	}
                    }
                    vecData.add(obj);
                    // Names are recorded even when repeated, so the runlogic list follows log
                    // order.
                    usedFlowReplayAcess.add(flowName); 
                    // The first call creates the script directory and common files; every later
                    // call adds only a flow file.
                    makeScriptFile(flowName+".c", versionOut);  
                }
		}
		defaultFlow("default_flow.c", versionOut);
        }  
        catch(Exception ex)
        {
            Log.debugLog (className,"genReplayAccessLogScript","","","Exception vecData Size = "+ vecData.size());    	
        } 
    }
    
    /**
     * A flow name is used as a file name directly under the script directory
     */
    private boolean isValidFlowName(String name)
    {
        // Rejects names containing / or \, which would place the flow file in another directory,
        // and rejects the names . and .. as well.
        return name.indexOf('/') == -1 && name.indexOf('\\') == -1 && !name.equals(".") && !name.equals("..");
    }

    /**
     * Generates the Default Flow file for replay access log
     * @param flowName : default flow file name
     */
    public void defaultFlow(String flowName, String buildVersion)
    {
        // Writes default_flow.c, the flow the replay runlogic falls back to. It reads
        // cav_replay_page_id, declared in registrations.spec, logs a critical event with that id,
        // and sets a 0.1 page think time. Creation errors exit through showError.
        Log.debugLog (className,"genNewScriptFlow","","","Method Create New Flow in Existing Script " + scriptName);
        PrintStream ps = null;
        FileOutputStream fos = null;
        File file = new File(scriptNameWithPath + "/" + flowName);
        try{    
            Log.debugLog(className,"genNewScriptFlow","","","Creating the file");  
            if(!file.createNewFile())
                showError("Cannot create script files.");
        }catch(IOException e){
            showError("Exception in creating files.");
            Log.debugLog(className,"genNewScriptFlow","","","Exception in creating files:"+e);
        }    
        try{
            Log.debugLog(className,"genNewScriptFlow","","","Creating FileOutputStream for flow files");
            fos = new FileOutputStream(file);
        }catch(FileNotFoundException e){
            showError("Exception in creating stream for files.");
            Log.debugLog(className,"genNewScriptFlow","","","Exception in creating stream for files:"+e);
        }   
        Log.debugLog(className,"genNewScriptFlow","","","Creating PrintStream for all files");
        ps = new PrintStream(fos);
        System.out.flush();
        ps.print(ScriptFlowUtils.getHeaders(getFileNameWithoutExtention(flowName), false, userName, buildVersion));
        // The function name is fixed to default_flow, whatever the flowName argument.
        ps.print("\nvoid default_flow" + "()\n{\n");
        /*This is to handle fault page in default_flow for replay access log recording*/
        ps.print("  int cav_replay_page_id = ns_get_int_val(\"cav_replay_page_id\");\n"+
        "  //Default is called when page id is not valid. So log event.\n"+
        "  ns_log_event(EVENT_CRITICAL, \"Replay default flow called for invalid page_id = %d\", cav_replay_page_id);\n  ns_page_think_time(0.1); \n");
        ps.print("}");
        ps.close();
    }
	
    /**
     * Writes one BODY_BEGIN ... BODY_END section. The type is judged from the raw captured bytes
     * when present, otherwise from the trimmed text. Plain text is written inline in quotes. Other
     * data is dumped under http_request_body and referenced by an include-file argument, except
     * that a serialised Java object is inlined as XML when the conversion works. indentNum is 2
     * for a main URL and 3 for an inline URL, which also decides how BODY_END is laid out.
     */
    private boolean handleBodyData(String str, int indentNum, URLLine obj)
    {
    	Log.debugLog (className,"handleBodyData","","","Method Started");
    	try
    	{
            // BODY_BEGIN sits one indent unit shallower than the content lines that follow it.
            flowPs.print("\n" + ScriptFlowUtils.appendIndent(indent * (indentNum - 1)) + "BODY_BEGIN,");
            int dataType = DATA_ASCII;
            if(obj.getRequestBinaryData() != null){
		Log.debugLog (className,"handleBodyData","","","File name : "+obj.getFileName()+ "Length of data = "+obj.getRequestBinaryData().length);
                dataType = getDataType(obj.getRequestBinaryData());
            }else{
                Log.debugLog (className,"handleBodyData","","","File name : "+obj.getFileName()+ "Length of data = "+str.getBytes().length);
                dataType = getDataType(str.trim().getBytes());
            }
            if(DATA_ASCII == dataType){
                Log.debugLog (className,"handleBodyData","","","Ascii Data Type Found : "+dataType);
                flowPs.print("\n" + ScriptFlowUtils.appendIndent(indent * indentNum) + "\"" + str.trim() + "\"" + ",");
            }
            else {
                Log.debugLog (className,"handleBodyData","","","Binary Data Type Found : "+dataType);
                String dumpPath = "url_req_body_" + obj.getLineNum() + "_" + ((new Date()).getTime()) + ".body";
                String fileSavePath = scriptNameWithPath + "/" + "http_request_body" + "/" + dumpPath;
                if(obj.getRequestBinaryData() != null)
                    dumpBinaryBody(obj.getRequestBinaryData(), fileSavePath);
                else
                    dumpBinaryBody(str, fileSavePath);
                if(dataType == DATA_SJO)
                {
                    Log.debugLog (className,"handleBodyData","","","Serialized Object Data Type Found");
                    if(!apppendSJOASXML(fileSavePath, indentNum))//If found serilized java object then appending xml strin instead of file name
                    {
                        Log.errorLog(className, "handleBodyData", "", "", "Unable to Get XML data, so dumping file name");
                        flowPs.print("\n" + ScriptFlowUtils.appendIndent(indent * indentNum) + "\"$CAVINCLUDE_NOPARAM$=" + "http_request_body" + "/" + dumpPath + "\"" + ",");	
                    }
                }
                else
                {
                    flowPs.print("\n" + ScriptFlowUtils.appendIndent(indent * indentNum) + "\"$CAVINCLUDE_NOPARAM$=" + "http_request_body" + "/" + dumpPath + "\"" + ",");	
                }
            }
            // Inline URLs continue on the same logical line, so BODY_END is followed by a comma
            // and a fresh indent for END_INLINE. A main URL's BODY_END ends its argument list,
            // which setVectorToScript closes later.
            if(indentNum == 3)//Case for embedded urls
            {
                flowPs.print("\n" + ScriptFlowUtils.appendIndent(indent + indent) + "BODY_END,\n" + ScriptFlowUtils.appendIndent());	
            }
            else{
                flowPs.print("\n" + ScriptFlowUtils.appendIndent(indent) + "BODY_END");
            }
            return true;
    	}
      	catch(Exception ex)
      	{
            Log.stackTraceLog(className, "handleBodyData", "", "", "Exception in handling body type",ex);
            return false;
      	}	
    }
    private boolean apppendSJOASXML(String inputFilePath, int indentLevel){
        // Converts a dumped serialised object to XML in a fixed temporary file and writes it into
        // the flow as one quoted argument. The first XML line goes right after the opening quote,
        // later lines each go on their own indented line, then come the closing quote and comma.
        // Returns false when conversion fails or the XML file is missing, so the caller can fall
        // back to the file reference.
        Log.debugLog(className, "apppendSJOASXML", "", "", "Method Started with parameter: path =" + inputFilePath + ", indent levle :" + indentLevel);
        try{
            // The temporary name is fixed, so each conversion replaces the previous one;
            // convertSJOToXML deletes it before running.
            String tempPath = tempDirPath + "/" + "SerialisedJavaObjectXML.obj"; //Dump the XML data here. and read from it.
            if(convertSJOToXML(inputFilePath, tempPath)){
                Log.debugLog(className, "apppendSJOASXML", "", "", "Command Successfully executed.");
                File file = new File(tempPath);
                if(file.exists()){
                    Log.debugLog(className, "apppendSJOASXML", "", "", "Input File:"+ file.getName() + " exits");
                    FileInputStream fis = null;
                    BufferedReader br = null;
                    try{
                        fis = new FileInputStream(file);
                        br = new BufferedReader(new InputStreamReader(fis));
                        flowPs.print("\n" + ScriptFlowUtils.appendIndent(indent * indentLevel) + "\"");//approiate indent, when serialized obejct is appending
                        String line = null;
                        int i = 0; //to print little differntly for first line, as it is appended in between.
                        while((line = br.readLine()) != null)
                        {
                            if(i == 0)
                            {
                                flowPs.print(line + "\n");
                            }
                            else
                            {
                                flowPs.print(ScriptFlowUtils.appendIndent(indent * indentLevel) + line + "\n");
                            }
                            i++;
                        }
                        flowPs.print("\"" + ",");
                    }catch (Exception ex)
                    {
                        Log.errorLog(className, "apppendSJOASXML", "", "", "Exception reading from file:" + ex);
                    }
                    finally
                    {
                        if(br != null)
                        {
                            br.close();
                        }
                        
                        if(fis != null)
                        {
                            fis.close();
                        }
                    }
                }
                else
                {
                    Log.errorLog(className, "apppendSJOASXML", "", "", "File :" + file.getName() + " doesn't exists.");
                    return false;
                }
            }
            else
            {
                Log.errorLog(className, "apppendSJOASXML", "", "", "Unable to execute command");
                return false;
            }
            
        }catch(Exception ex)
        {
            Log.stackTraceLog(className, "apppendSJOASXML", "", "", "Exception in appending serialized java object xml data", ex);
            return false;
        }
        return true;
        
    }
    
   
      
    /**
     * Ensures the temporary directory exists, creating it and setting its owner and mode through
     * rptUtilsBean.changeFilePerm. It removes any old output so that an earlier file cannot be
     * mistaken for a fresh result, then runs the converter.
     */
    private boolean convertSJOToXML(String source, String dest)
    {
        Log.debugLog(className, "convertSJOToXML", "", "", "Method Started with parameters, input file:" + source + ", outputFile:" + dest);
        try
        {
            File fl = new File(tempDirPath);
            if(!fl.exists())
            {
                Log.debugLog(className, "convertSJOToXML", "", "", "output file directory :" + tempDirPath + ", doesnt exist. so creating it.");
                fl.mkdirs();
                rptUtilsBean.changeFilePerm(tempDirPath, "netstorm", "netstorm", "775");
            }         
            
            File destFile = new File(dest);
            
            if(destFile.exists())
            {
                Log.debugLog(className, "convertSJOToXML", "", "", "output file already exists" + destFile.getName() + ", so removing it.");
                destFile.delete();
            }
            return executeNSObjectConvertor(source, dest);
        }catch (Exception ex)
        {
            Log.stackTraceLog(className, "convertSJOToXML", "", "", "Exception in converting data:", ex);
            return false;
        }
        
    }
    
    /**
     * Runs the external object converter command with -i input -o output -d through CmdExec and
     * returns its success flag; exceptions are logged and give false.
     */
    private boolean executeNSObjectConvertor(String inputFile, String outputFile)
    {
        Log.debugLog(className, "executeNSObjectConvertor", "", "", "Method Started with parameters : input File" + inputFile +", Output File" + outputFile);
        try{
            String cmdPath = "nsi_java_object_convertor";
            String cmdArgs = "-i " + inputFile + " -o " + outputFile + " -d";
            return new CmdExec().getResultByCommand(null, cmdPath, cmdArgs, 0, "root", null);
        }catch(Exception ex)
        {
            Log.stackTraceLog(className, "executeNSObjectConvertor", "", "", "Exception in running command", ex);
        }
        return false;
    }
    
    /**
     * Reads time,comment lines into a map keyed by time stamp. # lines are skipped, and a line
     * needs at least one comma. Only the text between the first and second comma is kept:
     * 1200,Login page maps 1200 to Login page, while 1200,a,b keeps only a. A missing or
     * unreadable file is logged and yields an empty or partial map.
     */
    private HashMap<Long, String> getCommentsMap(String commentsPath)
    {
 	HashMap<Long, String> map = new HashMap<Long, String>();
 	File file = new File(commentsPath);
	String line = "";

 	try 
 	{
 	    BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
	    String [] row;
	    line = br.readLine();

 	    while(line != null)
	    {
 	        if(line.startsWith("#"))
	        {
			line = br.readLine();
 	 	    continue;
 	       	}

		row = line.split(",");	
		if(row.length > 1)
			map.put(Long.parseLong(row[0]), row[1]);
		
		line = br.readLine();
	    }
 	}
 	
	catch (IOException ex) 
 	{	
 	  	Log.stackTraceLog(className, "getCommentsMap", "", "", "Exception:" + ex.getMessage(), ex);  
 	}

	return map;
    }
    
    /**
     * One input line or captured request: a main page, an inline URL linked to its main page
     * through srcURLForEmbedded, body text linked through srcURLForBody, or a comment. Main and
     * inline records own lists of their body lines, and main records own a list of their inline
     * URLs. Captured records also hold headers, bodies and raw bytes.
     */
    class URLLine
    {	
        /**
         * method starts as GET, and the header and body strings start empty, so writers can
         * compare against the empty string without null checks. pageName, flowName and the path
         * fields start null.
         */
        private String line, strOfResHeadersLine = "", strOfReqBodyLine = "", strOfResBodyLine = "", pageName, flowName, dumpPath,  urlFilePath, fileName, method ="GET";
        private boolean isComment, isBody, isEmbedded, isPost;
        private int type, lineNum, numEmbedded = 0; 
        private URL url;
        private Vector<URLLine> vecListOfBodyLine = new Vector<URLLine>();
        private Vector<URLLine> vecListOfEmbedded = new Vector<URLLine>();
        private String strOfReqHeadersLine = "";
        /**
         * imageData holds raw response bytes and requestBinaryData raw request bytes; both are set
         * only for captured requests.
         */
        private byte imageData[];
        private byte requestBinaryData[];
        /**
         * Capture time stamp, in the same unit as thresholdTime, used to look up comments. It
         * stays zero for file and -u records.
         */
        private long time;
        public void setTime(long time){
            this.time = time;
        }
        public long getTime(){
            return time;
        }
        public byte[] getRequestBinaryData(){
            return requestBinaryData;
        }
        public void setRequestBinaryData(byte[] reqData){
            requestBinaryData = reqData;
        }
        public String getMethod(){
        	return method;
        }
		public void setMethod(String method){
        	this.method = method;
        }
        private String rootPath = "";
        
        public String getRootPath(){
            return rootPath;
        }
        
        /**
         * Relative path from a page's dump folder back to the dump root: ./ plus one ../ per slash
         * after the first character. Example: /a/b/c.html has slashes at positions 2 and 4 and
         * gives ./../../; / gives ./.
         */
        public void setRootPath(String path){
            rootPath = "./";
            if(!path.equals("/")){
                int len = path.length();
                for(int i=1; i < len; i++){
                    if(path.charAt(i) == '/'){
                        rootPath += "../";
                    }
                }
            }
        }
        
        private URLLine srcURLForBody;
        private URLLine srcURLForEmbedded;

        public String getLine(){
            return line;
        }

        public int getLineNum(){
            return lineNum;
        }

        public boolean getIsComment(){
            return isComment;
        }

        public boolean getIsBody(){
            return isBody;
        }

        public boolean getIsEmbedded(){
            return isEmbedded;
        }

        public boolean getIsPost(){
            return isPost;
        }

        public boolean getIsHTTP(){
            return type == HTTP;
        }

        public int getType(){
            return type;
        }

        public URLLine getSrcURLForBody(){
            return srcURLForBody;
        }

        public URLLine getSrcURLForEmbedded(){
            return srcURLForEmbedded;
        }

        public Vector<URLLine> getVecListOfBodyLine(){
            return vecListOfBodyLine;
        }
        
        public String getListOfReqHeadersLine(){
            return strOfReqHeadersLine;
        }
        
        public String getListOfResHeadersLine(){
            return this.strOfResHeadersLine;
        }
        
        public String getListOfReqBodyLine(){
            return this.strOfReqBodyLine;
        }
        
        public String getListOfResBodyLine(){
            return strOfResBodyLine;
        }
        
        public Vector<URLLine> getVecListOfEmbedded(){
            return vecListOfEmbedded;
        }

        public String getPageName(){
            return pageName;
        }
        
        public URL getURL(){
            return url;
        }
        
        public int getNumEmbedded(){
        	return numEmbedded;
        }
        
        public String getHostName(){
        	int port = -1;
            port = url.getPort();
            if(port != -1){
                return url.getHost() + ":" + port;
            }else{
                return url.getHost();
            }
        }
        
        public String getProtocal(){
            return url.getProtocol().toUpperCase();
        }
        
        /**
         * Rebuilds a request line from the stored method and URL. getFile keeps the query string,
         * and the version is always HTTP/1.1.
         */
        public String getRequestLine(){
            //<METHOD> <file> HTTP/1.1
            String method = getMethod();
            return method + " " + url.getFile() + " HTTP/1.1";
        }
        
        /**
         * A record is a main page when it is not inline, body text or a comment, so task records
         * also count as main pages.
         */
        public boolean isMain(){
            return !isEmbedded && !isBody && !isComment;
        }
        
        public String getDumpPath(){
            return dumpPath;
        }
        
        public String getUrlFilePath(){
            return urlFilePath;
        }
        
        public byte[] getResBody(){
            return imageData;
        }
        
        public void setDumpPath(String dumpPath){
            this.dumpPath = dumpPath;
        }
        
        public void setLine(String line){
            this.line = line;
        }

        public void setIsComment(boolean isComment){
            this.isComment = isComment;
        }

        public void setIsBody(boolean isBody){
            this.isBody = isBody;
        }

        public void setIsEmbedded(boolean isEmbedded) {
            this.isEmbedded = isEmbedded;
        }

        public void setIsPost(boolean isPost) {
            this.isPost = isPost;
        }

        public void setType(int type){
            this.type = type;
        }

        public void setSrcURLForBody(URLLine srcURLForBody){
            this.srcURLForBody = srcURLForBody;
        }

        public void setSrcURLForEmbedded(URLLine srcURLForEmbedded){
            this.srcURLForEmbedded = srcURLForEmbedded;
        }

        public void setPageName(String pageName) {
            this.pageName = pageName;
        }

        public void setURL(URL url){
            this.url = url;
        }
        
        public void setLineNum(int lineNum){
            this.lineNum = lineNum;
        }
        
        public void setNumEmbedded(int numEmbedded) {
            this.numEmbedded = numEmbedded;
        }
        public String getFlowName() {
    		
    		return this.flowName;
    	}
            
        public void setFlowName(String flowName) {
    		this.flowName = flowName;
    	}
        
        public void setUrlFilePath(String urlFilePath){
            this.urlFilePath = urlFilePath;
        }
        
        public void setListOfReqHeadersLine(String headers) {
            strOfReqHeadersLine = headers;
        }
        
        public void setListOfResHeadersLine(String headers) {
            strOfResHeadersLine = headers;
        }
        
        public void setListOfReqBodyLine(String strOfBody) {
            strOfReqBodyLine = strOfBody;
        }
        
        public void setListOfResBodyLine(String strOfBody) {
            this.strOfResBodyLine = strOfBody;
        }
        
        public void setResBody(byte[] body){
            this.imageData = body;
        }
        
        public String getFileName(){
            return fileName;
        }
        
        public void setFileName(String name){
            this.fileName = name;
        }
        
    }
}
