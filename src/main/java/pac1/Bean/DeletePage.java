/*
 * Command-line tool that removes one page from a recorded script, which lives as a directory under
 * the configured session path, by editing its files as text. main runs a fixed order: parseOption
 * fills the script, page and user fields, createBakFileNames builds per-user backup names from the
 * user, isValidArgs parses script.capture into PageName objects to check the page exists and may
 * be deleted, and modifyFiles performs the edits. The script.h, script.c, script.capture,
 * script.detail and dump/index editors read the backup copy, build new content in the shared
 * vecFileData and write it over the original, returning 0 on success, 1 when the page is not found
 * and -1 on error. The methods share the reader br, the brace counters and the backup names
 * through fields, so they depend on calls following this order, and modifyFiles ends the process
 * with System.exit.
 */
package pac1.Bean;

import gnu.getopt.Getopt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.StringTokenizer;
import java.util.Vector;

/*
    Deletes a page from a script. Backups of the script files are created first,
    then script.h, script.c, script.capture and script.detail are modified (on failure
    the backups are restored), then UrlInfo.list, dump/index, dump/headers and
    dump/pagesList.html are updated.
*/

class DeletePage {

    private String className = "DeletePage" ;
    /**
     * Switched to "on" only by the -D option; debugLog prints nothing while it holds any other
     * value.
     */
    private String debugFlag = "off";

    /**
     * Reader shared by the modify methods for the backup being read; each sets it to null after a
     * normal close, so a non-null value seen in delBakFile means a step stopped partway and left
     * it open.
     */
    BufferedReader br         = null;
    FileOutputStream fos      = null;

    String strScriptName      = "";
    String strPageName        = "";
    String strPrevPgName      = "";
    /**
     * Output buffer of the current edit: each modify method replaces it with a new Vector, adds
     * every kept line with its "\n" and hands it to scriptFlowUtils.writeToFile.
     */
    Vector vecFileData        = null;

    String strMethod          = "";
    String strUrl             = "";
    String strHost            = "";
    String strProtocol        = "";


    /**
     * Used for writeToFile, whose int result becomes the return code of the modify methods that
     * write a file.
     */
    ScriptFlowUtils scriptFlowUtils = new ScriptFlowUtils();

    /*  When we get out of pre_page_xxx() and check_page_xxx()
        then we need to establish that whether they are over */
    int numOpenBracCount;
    /**
     * Both counters add up across calls to isMethodOver, so together they span all lines of one
     * function; deleteMethod zeroes them before each function it skips.
     */
    int numCloseBracCount;

    /**
     * Base directory of all scripts; every path in the class is built as strScriptPath + "/" +
     * script name + file.
     */
    String strScriptPath = Config.getValueWithPath( "sessionPath" );

    /**
     * Backup file names, empty until createBakFileNames runs; the first four are relative to the
     * script directory, while PAGES_LIST_BAK and INDEX_BAK start with "/dump/" and so already
     * carry their leading slash.
     */
    private String CAPTURE_BAK  = "";
    private String DETAIL_BAK   = "";
    private String H_BAK        = "";
    private String C_BAK        = "";
    private String PAGES_LIST_BAK = "";
    private String INDEX_BAK    = "";


    /**
     * Optional -u value; it becomes part of every backup name, so runs with different user names
     * use separate backup files.
     */
    private String userName     = "";

    /**
     * Set by modifyFiles from the presence of dump/pagesList.html and dump/index before
     * creBakFiles reads them to decide which dump files get a backup.
     */
    private boolean isPagesListExist = false;
    private boolean isIndexExist     = false;



    /**
     * Loads the configuration and sets the log file prefix that Config uses for this command.
     */
    public DeletePage(){
        Config.loadConfigFile();
        Config.logFilePrefix = "nsu_delete_page";
    }

    /**
     * Reads -s, -p, -u and -D through Getopt into the fields; any bad, duplicate or missing
     * mandatory option ends the process through usage, so a false return only comes from an
     * unexpected exception.
     */
    private boolean parseOption(String[] strArrOption){
        debugLog(className,"parseOption","","","Method Start.");
        try {
            boolean isSetScriptName = false;
            boolean isSetPageName   = false;
            boolean isSetUserName   = false;
            int optI = -1;
            // In "s:p:u:D" the colon after s, p and u makes Getopt require an argument for each of
            // them, while D is a plain flag.
            Getopt g = new Getopt(className, strArrOption, "s:p:u:D");
            while ((optI = g.getopt()) != -1) {
                switch (optI) {
                    case 's':
                        strScriptName     = getAndCheckOptArg(isSetScriptName,optI,g);
                        isSetScriptName   = true;
                        break;
                    case 'p':
                        strPageName   = getAndCheckOptArg(isSetPageName,optI,g);
                        isSetPageName = true;
                        break;
                    case 'u':
                        userName      = getAndCheckOptArg(isSetUserName,optI,g);
                        isSetUserName = true;
                        debugLog(className,"getAndCheckOptArg","","","Setting the userName = "+userName);
                        break;
                    case 'D':
                        debugFlag = "on";
                        debugLog(className,"getAndCheckOptArg","","","Setting the debug on");
                        break;
                    // Getopt returns '?' for an unknown option or one missing its argument, and
                    // getOptopt gives the offending option character.
                    case '?':
                        debugLog(className,"getAndCheckOptArg","","","Invalid option");
                        usage("Invalid option " + (char) g.getOptopt() + " option.");
                        break;
                    default :
                        break;
                }
            }
            // Script and page are required; the user name is not, and without -u userName stays
            // empty inside the backup names.
            if ((!isSetScriptName) || (!isSetPageName)) {
                usage("Mandatory option is missing");
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
       }
    }

    /**
     * Prints the error and the usage line, then exits with -1; callers rely on it never returning.
     */
    private void usage(String strError){
        System.out.println("Error: " + strError);
        System.out.println("Error: Usage - nsu_delete_page [-s Script Name] [-p Page Name] [-D to enable debug log]");
        System.exit(-1);
    }

    /**
     * Returns the current option's argument after two checks, each ending the process through
     * usage: the option must not have been seen before, and its argument must exist and not start
     * with "-". So "-s -p" is rejected instead of taking "-p" as the script name.
     */
    private String getAndCheckOptArg(boolean isOptionAlreadySet,int intOpt,Getopt g){
        debugLog(className,"getAndCheckOptArg","","","Method called. opt = " + intOpt);
        String strArg = "";
        if (isOptionAlreadySet){
            usage("Duplicate " + (char) intOpt + " option.");
        } //End of if (isOptionAlreadySet){
        strArg = g.getOptarg();
        if ((strArg == null) || (strArg.startsWith("-"))) {
            usage("Invalid option argument - " + strArg + ", for option " + (char) intOpt);
        }
        debugLog(className,"getAndCheckOptArg","","","Argument for option " + intOpt + " is " + strArg);
        return strArg;
    }

    /**
     * Prints one line as date|caller|method|message only when debugFlag is "on"; the script and
     * user name parameters are not part of the output.
     */
    public void debugLog(String strCaller,String strMethodName,String strScriptName,String strUserName, String strMsg){
        if(!debugFlag.equals("on"))
            return;

        System.out.println(getDateTime()+"|"+strCaller+"|"+strMethodName+"|"+strMsg);
    }

    /**
     * Formats month/day hour:minute:second without zero padding; MONTH is zero-based, hence the
     * +1, and HOUR is the 12-hour field, so 14:05:09 on the 7th of March prints as "3/7 2:5:9".
     */
    private String getDateTime(){
        Calendar cal = Calendar.getInstance();
        return (cal.get(Calendar.MONTH) + 1 + "/" + cal.get(Calendar.DAY_OF_MONTH) + " " + cal.get(Calendar.HOUR) + ":" + cal.get(Calendar.MINUTE) + ":" + cal.get(Calendar.SECOND));
    }

    /**
     * Runs the checks in order and stops at the first failure: the script directory exists, the
     * page name passes ScriptFlowUtils.isValidPageName, script.capture yields page names, the page
     * is among them, and isValidPageType accepts it.
     */
    public boolean isValidArgs (){
        debugLog(className,"isValidArgs","","","Method Start.");

        File file = new File(strScriptPath+"/"+strScriptName);
        if (!file.exists()){
            System.out.println("Script - '" + strScriptName + "' not exist.");
            return false;
        }

        boolean isValidPgName = ScriptFlowUtils.isValidPageName(strPageName);
        if(!isValidPgName){
            return false;
        }
        Vector pageNames = null ;

        try{
            pageNames = getPageNames(strScriptPath, strScriptName);
            if(pageNames == null || pageNames.size() <= 0){
                System.out.println("Can not get page name(s) for the script - '"+strScriptName+"'");
                return false;
            }
        } catch (Exception e) {
            System.out.println("Error in getting page name(s) for the script - '"+strScriptName+"'");
            return false;
        }

        // contains is the override from getPageNames, which compares page names and returns false
        // whenever the script has fewer than two pages, so the only page of a script is reported
        // as not existing.
        if(!pageNames.contains(strPageName.trim())){
            System.out.println("Given page name("+strPageName+") not exist in the script - '" + strScriptName + "'.\nPlease specify another page name.");
            return false;
        }

        //Check now pagename is only http type
        if(!isValidPageType(pageNames)){
            return false;
        }
        return true;
    }

    // Page type 0 is HTTP (web_url)
    private boolean isValidPageType(Vector vecPageNames){
        // pageNameObjFirstElement trails the loop by one step, so when the page is found at an
        // index above 0 it holds the page just before it, and both must have type 0. Example: with
        // pages A(0), B(1), C(0), deleting C fails on B, deleting B fails on its own type, and
        // deleting A succeeds because the first page skips both checks.
        try{
            PageName pageNameObj = null;
            PageName pageNameObjFirstElement = null;
            if(vecPageNames.size() < 1){
                return false;
            }
            for(int ind=0;ind<vecPageNames.size();ind++){
                pageNameObj = (PageName)vecPageNames.get(ind);
                if(ind == 0){
                    pageNameObjFirstElement = pageNameObj;
                }
                if(pageNameObj.getPageName().equals(strPageName)){
                    if(ind == 0){
                        return true;
                    }
                    if(pageNameObjFirstElement.getPageType() != 0){
                        System.out.println("Can be delete only with HTTP type page.\nPlease try to delete another page.");
                        return false;
                    }
                    if(pageNameObj.getPageType() != 0){
                        System.out.println("Only HTTP type page can be deleted.\nPlease try to delete another page.");
                        return false;
                    }
                    return true;
                }
                pageNameObjFirstElement = pageNameObj;
            }
            // Reached only when no entry carries the requested name.
            return false;
        }catch(Exception e){
            System.out.println("Given page name("+strPageName+") not exist in the script - '" + strScriptName + "'.\nPlease specify another page name.");
            return false;
        }
    }

    /**
     * Builds the page list from script.capture: each "case <name>:" line starts a PageName, and
     * the first recognized call line after it (web_url, smtp_send, pop_get, pop_stat, pop_list,
     * ftp_get or dns_query) must carry the same page name and sets type 0 to 6 in that order. A
     * malformed case line, a mismatched call line or a read error returns null.
     */
    public Vector getPageNames(String strScriptPath, String strScriptName){
        debugLog(className,"getPageNames","","","Method Start. ScriptName = " + strScriptName + ", path = " + strScriptPath);
        // contains is overridden to match the String argument against getPageName of each PageName
        // element; with one element or none it returns false.
        Vector vecPageNames = new Vector(){
            public boolean contains(Object arg0) {
                if(size() > 1){
                    boolean allowed = false;
                    for(int i=0; i<size(); i++){
                        if((( PageName)get(i)).getPageName().equals(arg0)){
                            allowed = true;
                            break;
                        }
                    }
                    return allowed;
                }
                else{
                    return false;
                }
            }
        };

        File file = null;
        try{
            file = new File(strScriptPath + "/" + strScriptName +"/script.capture");
        }catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if(!file.exists()){
            System.out.println("FIle not found, filename - "+file);
            return null;
        }
        FileInputStream fis = null;
        try{
            fis = new FileInputStream(file);
        }catch (Exception e) {
            e.printStackTrace();
            closeFIS(fis);
            return null;
        }
        BufferedReader scan = new BufferedReader(new InputStreamReader(fis));
        String strLine = "";
        PageName pageNameObj = null;
        int indicatorForMethodName = 0;
        try{
            while((strLine=scan.readLine())!=null)
            {
                strLine = strLine.trim();
                if(strLine.equals(""))
                    continue;
                // Example: "case page_2:" splits into "case" and "page_2:", and the text before
                // ":" gives "page_2". A missing second token or one without ":" makes the method
                // return null.
                if(strLine.startsWith("case"))
                {
                    debugLog(className,"getPageNames","","","Page line found - " + strLine);
                    String[] strPageLine = strLine.split(" ");
                    if(strPageLine.length < 2){
                        System.out.println("Error in getting the page name invalid case value is given.");
                        return null;
                    }
                    int indexOfPageNameEnd = strPageLine[1].indexOf(":");
                    if(indexOfPageNameEnd == -1)
                    {
                        System.out.println("Error in getting the page name invalid case value is given.");
                        return null;
                    }
                    String strTempPageName = strPageLine[1].trim().substring(0,indexOfPageNameEnd);
                    pageNameObj = new PageName();
                    pageNameObj.setPageName(strTempPageName);
                    // indicatorForMethodName stays 1 from a case line until the first call line is
                    // matched and then drops to 0, so later call lines in the same case block are
                    // ignored and cannot change the type.
                    indicatorForMethodName  = 1;
                    vecPageNames.add(pageNameObj);
                }
                else // HTTP type page
                if(strLine.startsWith("web_url") && indicatorForMethodName != 0){
                    if(!checkPageNameWithMethod(strLine, pageNameObj, "web_url", 0))
                        return null;
                    indicatorForMethodName = 0;
                }
                else // SMTP type page
                if(strLine.startsWith("smtp_send") && indicatorForMethodName != 0){
                    if(!checkPageNameWithMethod(strLine, pageNameObj, "smtp_send", 1))
                        return null;
                    indicatorForMethodName = 0;
                }
                else // POP3 get page
                if(strLine.startsWith("pop_get") && indicatorForMethodName != 0){
                    if(!checkPageNameWithMethod(strLine, pageNameObj, "pop_get", 2))
                        return null;
                    indicatorForMethodName = 0;
                }
                else // POP3 stat page
                if(strLine.startsWith("pop_stat") && indicatorForMethodName != 0){
                    if(!checkPageNameWithMethod(strLine, pageNameObj, "pop_stat", 3))
                        return null;
                    indicatorForMethodName = 0;
                }
                else // POP3 list page
                if(strLine.startsWith("pop_list") && indicatorForMethodName != 0){
                    if(!checkPageNameWithMethod(strLine, pageNameObj, "pop_list", 4))
                        return null;
                    indicatorForMethodName = 0;
                }
                else // FTP type page
                if(strLine.startsWith("ftp_get") && indicatorForMethodName != 0){
                    if(!checkPageNameWithMethod(strLine, pageNameObj, "ftp_get", 5))
                        return null;
                    indicatorForMethodName = 0;
                }
                else // DNS type page
                if(strLine.startsWith("dns_query") && indicatorForMethodName != 0){
                    if(!checkPageNameWithMethod(strLine, pageNameObj, "dns_query", 6))
                        return null;
                    indicatorForMethodName = 0;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            closeFIS(fis);
            return null;
        }finally{
            closeFIS(fis);
        }
        return vecPageNames;
    }

    /**
     * Extracts the page name from the call line with PageName.getPageNameFromRegix and sets the
     * type only if it equals the name taken from the case line; a null name, a mismatch or any
     * exception gives false, which makes getPageNames return null.
     */
    private boolean checkPageNameWithMethod(String strLine, PageName pageNameObj, String strMethodName, int intPageType){
        debugLog(className, "checkPageNameWithMethod", "","", "Method Called. line = " + strLine + ", pageType = " + strMethodName);
        try{
            String tempPageName = PageName.getPageNameFromRegix(strLine, strMethodName);
            debugLog(className,"getPageNames","","","tempPageName = "+tempPageName+", pageNameObj.getPageName() = "+pageNameObj.getPageName());
            if(tempPageName == null || !pageNameObj.getPageName().equals(tempPageName)){
                debugLog(className,"getPageNames","","","Error in getting page name invalid " + strMethodName + " value is given.");
                System.out.println("Error in getting page name invalid " + strMethodName + " value is given.");
                return false;
            }
            pageNameObj.setPageType(intPageType);
            return true;
        }catch(Exception e){
            return false;
        }
    }

    /**
     * Closes the stream and reports success; a failed close, or a null stream whose close throws
     * NullPointerException, is caught and gives false.
     */
    public boolean closeFIS(FileInputStream fis){
        try{
            fis.close();
            return true;
        }catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Pads a one-character string with a leading zero: "7" becomes "07", while "12" or "123" comes
     * back unchanged.
     */
    public static String getTwoDigitFmt(String strNum)
    {
        if(strNum.length() >= 2)
            return strNum + "";
        else
            return "0" + strNum;
    } // End getTwoDigitFmt (String strNum)

    /**
     * Reads the script.h backup and drops the #define of the page, lowering the number of every
     * later #define line by one; earlier lines and all non-#define lines are copied unchanged.
     * Returns 1 if no #define names the page, -1 on a read error or a non-numeric third token,
     * otherwise writeToFile's result for script.h.
     */
    public int modifyHFile(String strScriptName, String strPageName){

        debugLog(className,"modifyHFile","","","Method Start. ScriptName = "+strScriptName+", strPageName = "+strPageName);

        //for modifying script.h file
        String strLine = "";
        int numpage = 0; //numerical value of the page in the #define line
        vecFileData = new Vector();
        String strPageNo = "";
        String strfrmtdPgNo = "";
        String strPageNumCnt="";
        boolean isFound = false ;
        try {
            // Reading the backup instead of script.h leaves the original untouched until
            // writeToFile replaces it, and rollback can copy the backup back over it.
            br = new BufferedReader(new FileReader(strScriptPath+ "/" + strScriptName + "/" + H_BAK));

            while((strLine= br.readLine()) != null)
            {
                // Extra tokens after the number are collected starting from this single space, and
                // each adds another space, so "#define page_4 4 x" is rewritten as "#define page_4
                // 3  x" with two spaces before x.
                strPageNumCnt = " ";
                if(strLine.trim().startsWith("#define"))
                {
                    StringTokenizer token = new StringTokenizer(strLine);
                    if(token.countTokens() >= 3)
                    {
                        strfrmtdPgNo = token.nextToken(); // "#define"
                        strPageNo = token.nextToken(); // page name
                        numpage = Integer.parseInt(token.nextToken()); // Page Number
                        while (token.hasMoreTokens())
                        {
                            strPageNumCnt  = strPageNumCnt  + " " + token.nextToken();
                        }
                    }

                    // The deleted page's own line is skipped; isFound then sends every following
                    // #define through the renumbering branch.
                    if(strPageNo.equals(strPageName))
                    {
                        isFound = true ;
                        continue;
                    }
                    if(isFound == false)
                    {
                        strPrevPgName = strPageNo;
                        vecFileData.addElement(strLine+"\n");
                    }
                    else
                    {
                        // Example: with page_2 deleted, "#define page_3 3" becomes "#define page_3
                        // 2" and "#define page_4 4" becomes "#define page_4 3", closing the gap
                        // left by page_2.
                        vecFileData.addElement(strfrmtdPgNo +" " +strPageNo +" "+ (numpage - 1) + strPageNumCnt +"\n");
                    }
                }
                else
                {
                    vecFileData.addElement(strLine+"\n");
                    continue;
                }
            }
            br.close();
            br = null;
            if(!isFound){
                System.out.println("Page not found in script.h file.");
                return 1;
            }

            return scriptFlowUtils.writeToFile(vecFileData,strScriptPath+"/"+strScriptName+"/" ,"script.h");
        }catch (FileNotFoundException fnf){
            System.out.println("Error in modifying script.h file - file not found");
            return -1;
        }catch (Exception e) {
            System.out.println("Error in modifying script.h file");
            System.out.println(e);
            return -1;
       }
    }

    /*
        Removes the line of the deleted page from dump/index (comment and blank lines
        are dropped too) and, for every following line whose third field starts
        with "/", decreases its sequence number (first field) by 1
    */
    public int modifyIndexFile(String strScriptName, String strPageName){

        debugLog(className,"modifyIndexFile","","","Method Start. ScriptName = "+strScriptName+", strPageName = "+strPageName);

        String strLine     = "";
        String strPgKey    = "";
        int numPageNo      = 0;
        vecFileData        = new Vector();

        try {
            br = new BufferedReader(new FileReader(strScriptPath+ "/" + strScriptName + "/" + INDEX_BAK));
            boolean isFound = false ;
            while((strLine= br.readLine()) != null)
            {
                if(strLine.startsWith("/*") || strLine.startsWith("#") || strLine.startsWith("//") || strLine.trim().equals(""))
                    continue;
                String[] strArrSplit = strLine.split(",");
                if(strArrSplit.length == 5)
                {
                    int numSqnceTokens = 1;
                }
                // The first line whose trimmed second field equals the page name is dropped. A
                // line without a comma throws here, and the method returns -1.
                if(!isFound && strArrSplit[1].trim().equals(strPageName))
                {
                    debugLog(className,"modifyIndexFile","","","Page = "+strPageName+" found in line = " + strLine);
                    isFound = true ;
                    continue;
                }else
                    if(isFound)
                    {
                        String strTempSqnceNo = strArrSplit[2].trim();
                        // Example: after the page's line is dropped, "7,page_8,/home.html,x"
                        // becomes "6,page_8,/home.html,x", while a later line whose third field
                        // does not start with "/" keeps its number. A later line with fewer than
                        // three fields throws and the method returns -1.
                        if(strTempSqnceNo.startsWith("/"))
                        {
                            numPageNo = Integer.parseInt(strArrSplit[0]);
                            numPageNo = numPageNo - 1;

                            debugLog(className,"modifyIndexFile","","","Going to replace = "+(numPageNo+1)+"| with = "+numPageNo+"| in line  = "+strLine);

                            // replaceFirst treats the old number as a regular expression and
                            // replaces its first occurrence, which for a plain number such as "7"
                            // is the leading field.
                            strLine = strLine.replaceFirst(strArrSplit[0]+"", numPageNo+"");
                        }
                    }
                vecFileData.addElement(strLine+"\n");
            }
            br.close();
            br = null;

            if(!isFound){
                System.out.println("Warning: Page not found in dump/index file.");
                return 1;
            }

            // Returns 1 when no line names the page, in which case dump/index is not rewritten;
            // modifyFiles only logs a non-zero result from this method.
            return scriptFlowUtils.writeToFile(vecFileData,strScriptPath+"/"+strScriptName+"/" ,"/dump/index");
        }catch (FileNotFoundException fnf){
            System.out.println("Error in modifying index file - file not found");
            return -1;
        }catch (Exception e) {
            System.out.println("Error in modifying index file");
            System.out.println(e);
            return -1;
       }
    }

    /*
        Finds the position of the page in the pagesList.html backup, deletes the
        header file dump/headers/page_<position>.txt and renames every following
        header file to one position lower
        Eg. delete page_3.txt
        rename  page_4.txt to page_3.txt
         "" page_5.txt to page_4.txt
    */
    public int modifyDumpHeaderFile(String strScriptName, String strPageName){

        // The page's position is the 1-based count of trimmed lines starting with the td valign
        // prefix, up to and including the one holding ">name<"; counting stops once found, and the
        // angle brackets keep "page_1" from matching a row for "page_10". The pagesList backup is
        // read, so positions are those before the deletion; if pagesList.html was absent no backup
        // exists and the method returns -1. Once the page is found it returns 0 whatever
        // renamePageFiles reports.
        debugLog(className,"modifyDumpHeaderFile","","","Method Start. ScriptName = ");

        String strLine     = "";
        String strPgKey    = "";
        int numPageNo      = -1;
        int indexForPageFileName = 0;
        try {
            BufferedReader localBr = new BufferedReader(new FileReader(strScriptPath+ "/" + strScriptName + PAGES_LIST_BAK));
            boolean isFound = false ;
            while((strLine= localBr.readLine()) != null)
            {
                if(strLine.trim().startsWith("<td valign =\" middle\"") && !isFound )
                {
                    indexForPageFileName++;
                    if(strLine.indexOf(">"+strPageName+"<")!= -1)
                    {
                        debugLog(className,"modifyDumpHeaderFile","","","Page = "+strPageName+" found in line = " + strLine);
                        isFound = true ;
                        numPageNo = indexForPageFileName ;

                    }
                }
            }
            localBr.close();
            localBr = null;

            if(!isFound){
                System.out.println("Page not found in header file.");
                return 1;
            }
            renamePageFiles(numPageNo, strScriptName);
            return 0;
        }catch (FileNotFoundException fnf){
            System.out.println("Error in modifying header file - file not found");
            return -1;
        }catch (Exception e) {
            System.out.println("Error in modifying header file");
            System.out.println(e);
            return -1;
       }
    }

    /**
     * Deletes page_<pageI>.txt, then shifts each later header file down by one position, returning
     * false as soon as an expected file is missing or a rename fails. The directory is listed
     * after the deletion, so its entry count bounds the loop.
     */
    private boolean renamePageFiles(int pageI, String strScrName){
        debugLog(className,"renamePageFiles","","","Method called. index ="+pageI);
        boolean isRenamed      = false;
        File headerFilesDir    = new File(strScriptPath + "/" + strScrName +"/dump//headers/");

        if(!headerFilesDir.exists())
        {
            System.out.println("Script - '" + strScrName + "/dump//headers/' not exist.");
            return false;
        }
        if(delIndexPage(pageI, strScrName))
            debugLog(className,"renamePageFiles","","","header file deleted for index = "+pageI);

        // Example: headers page_1 to page_5 and pageI 3: after deleting page_3 the list has 4
        // entries, so cntPages runs 3 and 4, renaming page_4 to page_3 and page_5 to page_4. When
        // pageI exceeds the entry count, as for the last page, the loop never runs and false is
        // returned.
        String[] strPageFiles = headerFilesDir.list();
        for(int cntPages=pageI; cntPages <= strPageFiles.length ; cntPages++)
        {
            int numNexCnt = cntPages + 1;
            File pageFile = new File(strScriptPath + "/" + strScrName +"/dump/headers/page_"+numNexCnt+".txt");
            if(pageFile.exists())
            {
                debugLog(className,"renamePageFiles","","","Going to rename "+strScriptPath + "/" + strScrName +"/dump/headers/page_"+numNexCnt+".txt"+ " by " + strScriptPath + "/" + strScrName +"/dump/headers/page_"+cntPages+".txt");
                isRenamed = pageFile.renameTo(new File(strScriptPath + "/" + strScrName +"/dump/headers/page_"+cntPages+".txt"));

                if(isRenamed){
                    debugLog(className,"renamePageFiles","","","File renamed to /headers/page_"+cntPages+".txt");
                }else{
                    debugLog(className,"renamePageFiles","","","File cannot be renamed to /headers/page_"+cntPages+".txt");
                    return false;
                }
            } // End if(pageFile.exists())
            else
            {
                System.out.println("Script - '" + strScrName +"/dump//headers/page_"+numNexCnt+".txt' not exist.");
                return false;
            }
        } // End for(int cntPages=pageI; cntPages <= strPageFiles.length; cntPages++)
        return isRenamed;
    }

    /**
     * Returns File.delete's result, false when the header file is absent or could not be removed;
     * renamePageFiles only logs it and shifts the later files either way.
     */
    private boolean delIndexPage(int pageI,String strScpNm){
        debugLog(className,"delIndexPage","","","Method called.");
        boolean isDeleted  = false;
        File toDelPage  = new File(strScriptPath + "/" + strScpNm +"/dump//headers/page_"+pageI+".txt");
        try{
            isDeleted = toDelPage.delete();
        }catch (Exception e) {
            debugLog(className,"genIndexPage","","","Exception in deleting stream for files."+e);
            e.printStackTrace();
            return false;
        }
        return isDeleted;
    }

    /*
       Regenerates dump/pagesList.html for the script
    */
    public int modifyPagesListFile(String strScriptName, String strPageName){

        // The last path segment of the script name is passed to ScriptPagesHtml, so "group/demo"
        // yields "demo"; without a "/" lastIndexOf gives -1 and the whole name is used.
        debugLog(className,"modifyPagesListFile","","","path "+strScriptPath+ "/" + strScriptName + "/dump scriptName "+strScriptName.substring( strScriptName.lastIndexOf("/")+1));
        try {
            // Returns 0 when writeDataToPage reports success, 1 when it reports failure and -1 on
            // an exception.
            if(new ScriptPagesHtml(strScriptPath+"/"+strScriptName+"/dump", strScriptName.substring( strScriptName.lastIndexOf("/")+1 )).writeDataToPage()){
                return 0;
            }
            debugLog(className,"modifyPagesListFile","","","dump/Page.html file can not be created");
            return 1;
        }catch (Exception e) {
            System.out.println("Error in modifying pagesList.html file");
            System.out.println(e);
            return -1;
       }
    }

    /*
        Removes pre_page_ and check_page_ methods of the deleted page from script.c and
        replaces the "return <deleted page>;" line of the previous page with the return
        statement of the deleted page's check_page_ method
    */
    public int modifyCFile(String strScriptName, String strPageName){

        // Copies the script.c backup while skipping the pre_page_ and check_page_ functions of the
        // page; the last "return" line inside check_page_ is kept in strRslt. Returns 1 when
        // either function is absent, -1 on a brace error or when no kept line starts with "return
        // <page>;", otherwise writeToFile's result.
        debugLog(className,"modifyCFile","","","Method Start. ScriptName = "+strScriptName+", strPageName = "+strPageName);

        String strLine = "";
        String strRslt = "";
        vecFileData    = new Vector();
        boolean isDeletePrePg = false;
        boolean isCheckPg     = false;
        int preLinePageNo     = -1;
        try {
            //for modifying script.c file
            br = new BufferedReader(new FileReader(strScriptPath+ "/" + strScriptName + "/" + C_BAK));
            // Blank lines alternate between kept and dropped: in a run of three the first and
            // third are kept and the second is skipped, so a pair of blank lines becomes one.
            boolean isFrstBlankEncntrd = false;
            while((strLine= br.readLine()) != null)
            {
                // The name must be followed by "(", so deleting page_1 does not match pre_page_10.
                if(strLine.trim().startsWith("int pre_page_"+strPageName+"("))
                {
                    isDeletePrePg = true;
                    if(deleteMethod(br,strLine,"") == null){
                        System.out.println("Syntax error in script.c file");
                        return -1;
                    }
                    continue;
                }
                else if(strLine.trim().startsWith("int check_page_"+strPageName+"("))
                {
                    // deleteMethod consumes the function's lines from br, so this loop resumes
                    // right after its closing brace.
                    isCheckPg       = true;
                    strRslt        = deleteMethod(br,strLine,"return");
                    if(strRslt == null){
                        System.out.println("Syntax error in script.c file");
                        return -1;
                    }
                    continue;
                }
                else
                    if(strLine.trim().equals(""))
                    {
                        if(isFrstBlankEncntrd){
                            isFrstBlankEncntrd = false;
                            continue;
                        }
                        else
                            isFrstBlankEncntrd = true;
                    }
                    else
                        isFrstBlankEncntrd = false;
                // Records the index of the last kept line starting with "return <page>;"; because
                // the page's own functions are skipped, it lies in another function, and the ";"
                // keeps page_1 from matching page_10.
                vecFileData.addElement(strLine+"\n");
                if(strLine.trim().startsWith("return "+strPageName+";"))
                    preLinePageNo     = vecFileData.size()-1;
            }
            br.close();
            br = null;

            if(!isDeletePrePg || !isCheckPg)
            {
                System.out.println("pre_page or check_page method not found in script.c file.");
                return 1;
            }
            if(preLinePageNo == -1)
            {
                System.out.println("Return type of previous page is not found");
                return -1;
            }
            else
            {
                // Example: if the kept line is "return page_3;" and page_3's check_page_ ended
                // with "return page_4;", that line now reads "return page_4;", with the
                // indentation it had inside page_3.
                vecFileData.set(preLinePageNo, strRslt+"\n");
            }
            return scriptFlowUtils.writeToFile(vecFileData, strScriptPath+"/"+strScriptName ,"script.c");
        }catch (FileNotFoundException fnf){
            System.out.println("Error in modifying script.c file - file not found");
            return -1;
        }catch (Exception e) {
            System.out.println("Error in modifying script.c file");
            System.out.println(e);
            return -1;
       }
    }

    /**
     * Reads lines from localBr until the braces counted from strCurLine onward balance, leaving
     * the reader just past the closing line. With strNeedLine empty every line matches startsWith,
     * so the result is the closing line; otherwise it is the last matching line. Returns null on
     * EOF before balance, on a signature line that balances by itself, on a missing needed line or
     * on an exception.
     */
    public String deleteMethod(BufferedReader localBr, String strCurLine, String strNeedLine){

        debugLog(className,"deleteMethod","","","Method Start.");

        String strLine = "";
        String strForRtn = "";
        try {

            numCloseBracCount = 0; // to check for closing brackets of the methods pre_page/check_method
            numOpenBracCount  = 0; // to check for opening brackets of the methods pre_page/check_method

            if(isMethodOver(strCurLine))
            {
                return null;
            }

            while(((strLine = localBr.readLine()) != null) )
            {
                // Each line is checked before the brace test, so a return on the closing line
                // itself still counts.
                if(strLine.trim().startsWith(strNeedLine))
                    strForRtn = strLine;
                if(isMethodOver(strLine))
                {
                    break;
                }
            }

            if(strLine == null)
            {
                System.out.println("End bracked not found for the method.");
                return null;
            }
            if(!strNeedLine.equals(""))
                if(strForRtn.equals(""))
                {
                    System.out.println("Line starting with "+strNeedLine+" not found.");
                    return null;
                }

            return strForRtn;
        }catch (Exception e) {
            System.out.println(e);
            return null;
       }
    }
    /**
     * Adds the line's '{' and '}' characters to the running counters, with no regard for quotes or
     * comments, and reports the end once closing braces reach the opening ones. Example: "int
     * f(){" gives 1 and 0, false; "if(x){" gives 2 and 0; two later "}" lines give 2 and 2, true.
     * Lines before the first brace leave both at 0 and return false.
     */
    public boolean isMethodOver(String strLine){
        for(int cntChar=0; cntChar<strLine.length(); cntChar++)
        {
            if(strLine.charAt(cntChar) == '{')
            {
              numOpenBracCount++;
            }
            if(strLine.charAt(cntChar) == '}')
            {
              numCloseBracCount++;
            }

        }
        if((numCloseBracCount == 0) && (numOpenBracCount == 0))
        {
            return false;
        }
        // A surplus of closing braces still ends the function, with a printed warning.
        if( numCloseBracCount >= numOpenBracCount)
        {
            if(numCloseBracCount > numOpenBracCount)
            {
                System.out.println("Number of closing brackets are more than opening brackets, ignored");
            }
            return true;
        }
        return false;
    }

    /*
        For capture file deleting, it contains list to start with case and case for
        this page must be followed by break statement along with many more then we
        need to delete all this lines
        Eg. case page_xx: ......(many more)........ break;

    */
    public int modifyCaptureFile(String strScriptName, String strPageName){

        // Copies the script.capture backup, dropping the line "case <page>:" and every following
        // line through the first "break;", which is dropped too. Returns 1 if no such case line
        // exists and -1 on any exception or when another "case " line appears before the break; a
        // block with no break drops everything to the end of the file.
        debugLog(className,"modifyCaptureFile","","","Method Start. Script Name = "+strScriptName+", Page Name = "+strPageName);


        vecFileData = new Vector();
        String strLine = "";
        boolean isFound = false;
        boolean isDelLine = false;
        try{
            br = new BufferedReader(new FileReader(strScriptPath+"/"+strScriptName+"/"+CAPTURE_BAK));

            while((strLine = br.readLine()) != null)
            {
                // The trimmed line must equal "case <page>:" exactly, so a case line with extra
                // spaces inside is not found.
                if(strLine.trim().equals("case "+strPageName+":"))
                {
                    isDelLine = true;
                    isFound   = true;
                    continue;
                }
                if(isDelLine)
                {
                    if(strLine.trim().equals("break;"))
                    {
                        isDelLine = false;
                    }
                    if(strLine.trim().startsWith("case "))
                    {
                        System.out.println("Syntax Error in capture file. Another case found before break");
                        return -1;
                    }
                    continue;
                }
                vecFileData.addElement(strLine+"\n");
            }
            br.close();
            br = null;
            if(!isFound){
                System.out.println(strPageName +" not found in script.capture file");
                return 1;
            }
            return scriptFlowUtils.writeToFile(vecFileData,strScriptPath+"/"+strScriptName+"/","script.capture") ;
        }catch (Exception e) {
            System.out.println("Error in modifying script.capture file");
            e.printStackTrace();
            return -1;
       }
    }

    /*
        The "--Page xx_xx" line of the deleted page is replaced by the line
        "// End -- added by nsu_page_split command" and the following lines are
        deleted up to the next line containing "--Page ", which is kept
    */
    public int modifyDetailFile(String strScriptName, String strPageName){

        // Returns 1 when no "--Page <page>" line exists, -1 on a read error, otherwise
        // writeToFile's result. If no later "--Page " marker follows the page, everything after it
        // is dropped.
        debugLog(className,"modifyDetailFile","","","Method called.");
        vecFileData = new Vector();
        String strLine = "";
        boolean isFound = false ;

        try {
            br = new BufferedReader(new FileReader(strScriptPath+"/"+strScriptName+"/"+DETAIL_BAK));
            boolean isToDelete = false;
            while((strLine = br.readLine()) != null)
            {
                // The start marker must match the whole trimmed line, while the end marker only
                // has to contain "--Page ", so any line holding it ends the deletion and is kept.
                if(strLine.trim().equals("--Page "+strPageName))
                {
                    isToDelete = true ;
                    isFound = true ;
                    vecFileData.addElement("// End -- added by nsu_page_split command\n");
                    continue;
                }
                if(isToDelete)
                {
                    if(strLine.trim().contains("--Page "))
                    {
                        vecFileData.addElement(strLine+"\n");
                        isToDelete = false;
                    }
                    continue;
                }
                vecFileData.addElement(strLine+"\n");
            }
            br.close();
            br = null;
            if(!isFound){
                System.out.println("Page not found in script.detail file.");
                return 1;
            }
            return scriptFlowUtils.writeToFile(vecFileData,strScriptPath+"/"+strScriptName+"/" ,"script.detail");
        }catch (FileNotFoundException fnf){
            System.out.println("Error in modifying script.detail file - file not found");
            return -1;
        }catch (Exception e) {
            System.out.println("Error in modifying script.detail file");
            System.out.println(e);
            return -1;
       }
    }

    /**
     * Copies each file to its backup name in the same directory before any edit; the dump backups
     * are made only when the flags set by modifyFiles say those files exist.
     */
    public void creBakFiles(String strScriptName){
        try
        {
            // Only a failed script.h copy stops the run, with status -1. Other failed copies are
            // only logged.
            if(!rptUtilsBean.copyToFile(strScriptPath+ "/" + strScriptName + "/script.h", strScriptPath+ "/" + strScriptName + "/"+H_BAK)){
                debugLog(className,"creBakFiles","","","Error in creating script.h.bak file");
                System.out.println("ERROR - page can not be deleted due to file permission");
                System.exit(-1);
            }
            if(!rptUtilsBean.copyToFile(strScriptPath+ "/" + strScriptName + "/script.c", strScriptPath+ "/" + strScriptName + "/"+C_BAK)){
                debugLog(className,"creBakFiles","","","Error in creating script.c.bak file");
            }
            if(!rptUtilsBean.copyToFile(strScriptPath+ "/" + strScriptName + "/script.capture", strScriptPath+ "/" + strScriptName + "/"+CAPTURE_BAK)){
                debugLog(className,"creBakFiles","","","Error in creating script.capture.bak file");
            }
            if(!rptUtilsBean.copyToFile(strScriptPath+ "/" + strScriptName + "/script.detail", strScriptPath+ "/" + strScriptName + "/"+DETAIL_BAK)){
                debugLog(className,"creBakFiles","","","Error in creating script.detail.bak file");
            }
            // Without this backup, modifyDumpHeaderFile later cannot open PAGES_LIST_BAK and
            // returns -1.
            if(isPagesListExist){
                if(!rptUtilsBean.copyToFile(strScriptPath+ "/" + strScriptName + "/dump/pagesList.html", strScriptPath+ "/" + strScriptName + "/"+PAGES_LIST_BAK)){
                    debugLog(className,"creBakFiles","","","Error in creating "+PAGES_LIST_BAK);
                }
            }
            if(isIndexExist){
                if(!rptUtilsBean.copyToFile(strScriptPath+ "/" + strScriptName + "/dump/index", strScriptPath+ "/" + strScriptName + "/"+INDEX_BAK)){
                        debugLog(className,"creBakFiles","","","Error in creating "+INDEX_BAK);
                }
            }
        }catch (Exception e)
        {
            System.out.println("Error in creating backup files");
            System.exit(-1);
        }
    }

    /**
     * Copies the four core backups over the edited files, deletes all backups and exits with
     * numExitVal, so it never returns to modifyFiles. Dump files need no restore here, since
     * modifyFiles calls it only from the four core steps, before any dump file is changed. An
     * exception exits with -1.
     */
    public void rollback(String strScriptName, int numExitVal){
        debugLog(className,"rollback","","","Method called. Script Name = "+strScriptName+", numExitVal = "+numExitVal);

        try {
            rptUtilsBean.copyToFile(strScriptPath+ "/" + strScriptName + "/"+H_BAK, strScriptPath+ "/" + strScriptName + "/script.h");
            rptUtilsBean.copyToFile(strScriptPath+ "/" + strScriptName + "/"+C_BAK, strScriptPath+ "/" + strScriptName + "/script.c");
            rptUtilsBean.copyToFile(strScriptPath+ "/" + strScriptName + "/"+CAPTURE_BAK, strScriptPath+ "/" + strScriptName + "/script.capture");
            rptUtilsBean.copyToFile(strScriptPath+ "/" + strScriptName + "/"+DETAIL_BAK, strScriptPath+ "/" + strScriptName + "/script.detail");
            delBakFile(strScriptName);
            System.exit(numExitVal);
        }catch (Exception e)
        {
            System.out.println("Error in rollback");
            System.exit(-1);
        }
    }

    /**
     * Closes a reader that a failed step left open, then deletes all six backups, ignoring each
     * delete's result; returns false only if closing or deleting throws.
     */
    public boolean delBakFile(String strScriptName){
        debugLog(className,"delBakFile","","","Method called. Script Name = "+strScriptName);
        try
        {
            if(br != null)
            {
                br.close();
            }
            File fle = null;
            fle = new File(strScriptPath+ "/" + strScriptName + "/"+DETAIL_BAK);
            fle.delete();
            fle = new File(strScriptPath+ "/" + strScriptName + "/"+CAPTURE_BAK);
            fle.delete();
            fle = new File(strScriptPath+ "/" + strScriptName + "/"+C_BAK);
            fle.delete();
            fle = new File(strScriptPath+ "/" + strScriptName + "/"+H_BAK);
            fle.delete();
            fle = new File(strScriptPath+ "/" + strScriptName + "/"+PAGES_LIST_BAK);
            fle.delete();
            fle = new File(strScriptPath+ "/" + strScriptName + "/"+INDEX_BAK);
            fle.delete();

            return true;
        }catch (Exception e){
            return false;
        }
    }

    /**
     * Runs the deletion in a fixed order: the four core edits, each followed by rollback on a
     * non-zero result, then the UrlInfo.list update through ScriptUrlBean, then dump/index and the
     * header files when dump/index exists, and pagesList.html last when it exists. Failures after
     * the core edits are only printed or logged, and the method ends the process with
     * System.exit(0) or through rollback with its code.
     */
    public void modifyFiles(String strScriptName, String strPageName){
        debugLog(className,"modifyFiles","","","Method called. Script Name = "+strScriptName+", Orignal Page Name = "+strPageName);
        File fleTmp = new File(strScriptPath+ "/" + strScriptName + "/dump/pagesList.html");

        if(fleTmp.exists()){
            debugLog(className,"modifyFiles","","","File dump/pagesList.html found");
            isPagesListExist = true;
        }else{
            isPagesListExist = false;
        }

        fleTmp = new File(strScriptPath+ "/" + strScriptName + "/dump/index");
        if(fleTmp.exists()){
            debugLog(className,"modifyFiles","","","File dump/index found");
            isIndexExist = true;
        }else{
            isIndexExist     = false;
        }

        // Existing backups with the same names are removed before new ones are copied, so each
        // backup holds the files as they are at the start of this run.
        delBakFile(strScriptName);
        creBakFiles(strScriptName);
        int numReturnVal = -1;

        // Each step returns 0, 1 or -1; any non-zero result makes rollback exit with that code, so
        // the next step only runs after a success.
        numReturnVal = modifyHFile(strScriptName, strPageName);
        if(numReturnVal != 0){
            rollback(strScriptName, numReturnVal);
        }

        numReturnVal = modifyCFile(strScriptName, strPageName);
        if(numReturnVal != 0){
            rollback(strScriptName, numReturnVal);
        }

        numReturnVal = modifyCaptureFile(strScriptName, strPageName);
        if(numReturnVal != 0){
            rollback(strScriptName, numReturnVal);
        }

        numReturnVal = modifyDetailFile(strScriptName, strPageName);
        if(numReturnVal != 0){
            rollback(strScriptName, numReturnVal);
        }
        // The UrlInfo.list update runs only after all four core edits succeed; its failure prints
        // a warning and is not rolled back.
        if(ScriptUrlBean.deletePage("",strScriptName,strPageName).equalsIgnoreCase("Success")){
            System.out.println("Updating UrlInfo.list file in dump file is successful for page = " + strPageName);
        }else{
            System.out.println("Warning: Error in updaing UrlInfo.list file in dump file ");
        }

        // dump/index and the header files are both handled under the dump/index check;
        // modifyDumpHeaderFile also needs the pagesList backup, which exists only if
        // pagesList.html did.
        if(isIndexExist){
            numReturnVal = modifyIndexFile(strScriptName, strPageName);
            if(numReturnVal != 0){
                debugLog(className,"modifyFiles","","","File dump/index can not be modified.");
            }

            numReturnVal = modifyDumpHeaderFile(strScriptName, strPageName);
            if(numReturnVal != 0){
                debugLog(className,"modifyDumpHeaderFile","","","File dump/header can not be modified.");
            }
        }

        // pagesList.html is regenerated after the header files are renumbered;
        // modifyDumpHeaderFile has already read the backup, not this file.
        if(isPagesListExist)
        {
            numReturnVal = modifyPagesListFile(strScriptName, strPageName);
            if(numReturnVal != 0){
                debugLog(className,"modifyFiles","","","File dump/pagesList.html can not be modified.");
            }
        }
        System.out.println("Page "+strPageName+" have been deleted in its previous page in "+strScriptName+" script");
        System.exit(0);
    }

    /**
     * Must run after parseOption sets userName and before any backup is made. Example: with -u
     * user1 the script.h backup is ".user1.script.h.bak" in the script directory and the index
     * backup is "dump/.user1.index.bak".
     */
    private void createBakFileNames(){
        debugLog(className,"creBakFiles","","","Method called. Script Name = "+strScriptName);

        CAPTURE_BAK  = "."+ userName + ".script.capture"+".bak";
        DETAIL_BAK   = "."+ userName + ".script.detail"+".bak";
        H_BAK        = "."+ userName + ".script.h"+".bak";
        C_BAK        = "."+ userName + ".script.c"+".bak";
        PAGES_LIST_BAK = "/dump/."+ userName + ".pagesList.html.bak";
        INDEX_BAK    = "/dump/."+ userName + ".index.bak";
    }

    /**
     * Fixed call order: options, backup names, validation, then modifyFiles, which exits by
     * itself; a failed validation exits with -1.
     */
    public static void main(String[] args) {
       DeletePage dp = new DeletePage();
       dp.parseOption(args);
       dp.createBakFileNames();
       String scriptName = dp.strScriptName;
       String pageName   = dp.strPageName;
       if(dp.isValidArgs()){
           dp.modifyFiles(scriptName,pageName);
       }else{
           System.exit(-1);
       }
    }

}
